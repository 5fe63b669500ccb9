/*
 * Builds table-style PDF reports, saves them as PDF_APG.pdf in a PDF_APG folder under external
 * storage, and can copy, render or print that file. _initialize must run first: it sets the layout
 * numbers and _folder, and the setters only take effect if called after it. _creapdf or _creapdf2
 * then write the document, and _salvapdf, _stampapdf and _stampapdf_idstp read the resulting file.
 * _stampapdf calls _convertipdfimg, which renders each page to a JPEG through _render and leaves
 * _render holding the page count that the print loop relies on. _pdfcontent is filled by the
 * writer's conversion callback and is passed on when the file is written.
 */
package com.ZenvoNor.Mate;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;

import cn.com.zj.zjwfprinter.PrintDemo;

public class pdfcreator extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares one sub lookup table; it is filled only when the first
     * instance initializes.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            // The BA context is created only once, so calling innerInitialize again on the same
            // instance does not rebuild it.
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.pdfcreator");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals are set up by invoking _class_globals through reflection;
        // otherwise the class_globals event is raised. Both paths reset every field to its
        // default.
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", pdfcreator.class).invoke(this, new Object[] {null});
		}else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

        /**
         * Records the sender and always answers SubNotFound, so calls by name fall back to the
         * reflected methods in htSubs.
         */
        public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public com.rootsoft.pdfwriter.myPDFWriter _pdfwriter1 = null;
public com.rootsoft.pdfwriter.StandardFonts _fonts = null;
public com.rootsoft.pdfwriter.PaperSize _papersize = null;
public String _pdfcontent = "";
/**
 * Vertical step between lines, in PDF units; every line drawn moves the write position down by
 * this amount.
 */
public int _interlinearighe = 0;
public int _toptitolo = 0;
public int _dimfontrighe = 0;
public int _dimfonttitolo = 0;
public int _widthpdf = 0;
/**
 * Rows per page, used both to size the page height and, in _creapdf2, as the cell count that
 * triggers a page break.
 */
public int _elemperpg = 0;
public de.donmanfred.PDFRendererwrapper _render = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _c = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rect1 = null;
/**
 * Layout scale: 1.6 on the T2 models listed in _initialize and 1 elsewhere. It scales the default
 * sizes and the x positions used by _creapdf2.
 */
public double _moltiplicatore = 0;
public String _folder = "";
public String _filename = "";
public b4a.example.dateutils _dateutils = null;
public com.ZenvoNor.Mate.main_2 _main = null;
public com.ZenvoNor.Mate.utils _utils = null;
public com.ZenvoNor.Mate.backoffice _backoffice = null;
public com.ZenvoNor.Mate.utility _utility = null;
public com.ZenvoNor.Mate.syncservice _syncservice = null;
public com.ZenvoNor.Mate.s_skt _s_skt = null;
public com.ZenvoNor.Mate.activitysumup _activitysumup = null;
public com.ZenvoNor.Mate.apiutils _apiutils = null;
public com.ZenvoNor.Mate.arubaservice _arubaservice = null;
public com.ZenvoNor.Mate.asaservice _asaservice = null;
public com.ZenvoNor.Mate.autostart _autostart = null;
public com.ZenvoNor.Mate.charts _charts = null;
public com.ZenvoNor.Mate.customerdisplay _customerdisplay = null;
public com.ZenvoNor.Mate.dbutils _dbutils = null;
public com.ZenvoNor.Mate.ecrutils _ecrutils = null;
public com.ZenvoNor.Mate.gybservice _gybservice = null;
public com.ZenvoNor.Mate.httppost _httppost = null;
public com.ZenvoNor.Mate.httputils2service _httputils2service = null;
public com.ZenvoNor.Mate.idaservice _idaservice = null;
public com.ZenvoNor.Mate.incomingcall _incomingcall = null;
public com.ZenvoNor.Mate.inizializzadb _inizializzadb = null;
public com.ZenvoNor.Mate.models _models = null;
public com.ZenvoNor.Mate.printspooler _printspooler = null;
public com.ZenvoNor.Mate.s_smb _s_smb = null;
public com.ZenvoNor.Mate.seacservice _seacservice = null;
public com.ZenvoNor.Mate.settings _settings = null;
public com.ZenvoNor.Mate.sp_skt _sp_skt = null;
public com.ZenvoNor.Mate.starter _starter = null;
public com.ZenvoNor.Mate.xuiviewsutils _xuiviewsutils = null;
/**
 * Resets the fields to empty objects and zero sizes; the real layout values are only set
 * afterwards in _initialize.
 */
public String  _class_globals() throws Exception{
_pdfwriter1 = new com.rootsoft.pdfwriter.myPDFWriter();
_fonts = new com.rootsoft.pdfwriter.StandardFonts();
_papersize = new com.rootsoft.pdfwriter.PaperSize();
_pdfcontent = "";
_interlinearighe = (int) (0);
_toptitolo = (int) (0);
_dimfontrighe = (int) (0);
_dimfonttitolo = (int) (0);
_widthpdf = (int) (0);
_elemperpg = (int) (0);
_render = new de.donmanfred.PDFRendererwrapper();
_c = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_rect1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_moltiplicatore = 0;
_folder = "";
_filename = "";
return "";
}
/**
 * Returns "" for null, otherwise a version with the replacements below, cut to 30 characters plus
 * "...". Example: "Caffè (grande)" becomes "Caffe - grande)" after the "(" step, then "Caffe -
 * grande" once ")" is removed and è becomes e.
 */
public String  _controllostringa(String _stringa) throws Exception{
if (_stringa== null) { 
if (true) return "";
 };
// replace characters the Type1 Courier font cannot render
if (_stringa.contains("(")) { 
_stringa = _stringa.replace("(","- ");
 };
if (_stringa.contains(")")) { 
_stringa = _stringa.replace(")","");
 };
if (_stringa.contains("’")) { 
_stringa = _stringa.replace("’","'");
 };
if (_stringa.contains("€")) { 
_stringa = _stringa.replace("€","E");
 };
if (_stringa.contains("è")) { 
_stringa = _stringa.replace("è","e");
 };
if (_stringa.contains("È")) { 
_stringa = _stringa.replace("È","E");
 };
if (_stringa.contains("Ù")) { 
_stringa = _stringa.replace("Ù","U");
 };
if (_stringa.contains("ù")) { 
_stringa = _stringa.replace("ù","u");
 };
// A string of 31 or more characters comes back as its first 30 characters followed by "...", so it
// is 33 characters long.
if (_stringa.length()>30) { 
_stringa = _stringa.substring((int) (0),(int) (30))+"...";
 };
return _stringa;
}
/**
 * Renders every page of _folder/PDF_APG.pdf into a JPEG at quality 100. Any exception stops the
 * loop and shows the translated "Impossibile stampare" toast instead of propagating.
 */
public String  _convertipdfimg() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
try { _render.Initialize(ba,"",_folder,"PDF_APG.pdf");
{
final int step5 = 1;
// The upper bound is pageCount-1, so a 3-page PDF produces JPG_APG0.jpg, JPG_APG1.jpg and
// JPG_APG2.jpg. Those are the names _stampapdf reads back.
final int limit5 = (int) (_render.getPageCount()-1);
for (int i = (int) (0) ; (step5 > 0 && i <= limit5) || (step5 < 0 && i >= limit5); i = ((int)(0 + i + step5)) ) {
 // each page is saved as JPG_APG<page>.jpg
_b = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(),_render.renderPageforDisplay(i));
// Opens the file without append, so any JPEG with the same page name is overwritten.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_folder,"JPG_APG"+BA.NumberToString(i)+".jpg",anywheresoftware.b4a.keywords.Common.False);
_b.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(Bitmap.CompressFormat.class,"JPEG"));
_out.Close();
 }
};
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,"Impossibile stampare",main_2._linguamate)),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Writes a grid. Each element of _righe is one line, column j is drawn at x = _larghezza[j], and
 * the path of the written file is returned.
 */
public String  _creapdf(String[][] _righe,int _n_colonne,String _titolo,int[] _larghezza,String[] _intestazione) throws Exception{
anywheresoftware.b4a.objects.collections.List _list1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
if (_n_colonne!=_larghezza.length) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Numero di colonne e numero degli elementi della larghezza non sono uguali "),anywheresoftware.b4a.keywords.Common.False);
 };
// Page height H = rows*spacing + title top + 2*title font. With the defaults (scale 1) that is
// 50*35 + 30 + 2*40 = 1860.
_pdfwriter1.Initialize(ba,"PDFWriter1",_widthpdf,(int) ((_elemperpg*_interlinearighe)+(_toptitolo+_dimfonttitolo*2)));
anywheresoftware.b4a.keywords.Common.DoEvents();
// The y position counts down from the page height, starting below the title margin. With the
// defaults it starts at 1860 - 30 = 1830.
int _posii = (int) (((_elemperpg*_interlinearighe)+(_toptitolo+_dimfonttitolo*2))-_toptitolo);
// white background image covering the page
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// A 5x5 white bitmap is stretched by addImage2 to the full page size, so it paints the whole page
// background.
_b.InitializeMutable((int) (5),(int) (5));
_c.Initialize2((android.graphics.Bitmap)(_b.getObject()));
_rect1.Initialize((int) (0),(int) (0),_b.getWidth(),_b.getHeight());
_c.DrawRect((android.graphics.Rect)(_rect1.getObject()),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (255),(int) (255)),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
_pdfwriter1.addImage2((int) (0),(int) (0),_widthpdf,(int) ((_elemperpg*_interlinearighe)+(_toptitolo+_dimfonttitolo*2)),_c.getBitmap().getObject());
_pdfwriter1.setFont("Type1","Courier");
_titolo = _controllostringa(_titolo);
// Title at y = 1830 with the defaults, then the position drops by one spacing to 1795.
_pdfwriter1.addText((int) (5),_posii,_dimfonttitolo,_titolo);
_posii = (int) (_posii-_interlinearighe);
// The header row is drawn only when its first label is non-empty. It adds one blank spacing before
// it and one after, so with the defaults it lands at 1760 and the first row at 1690.
if ((_intestazione[(int) (0)]).equals("") == false) { 
_posii = (int) (_posii-_interlinearighe);
{
final int step8 = 1;
final int limit8 = (int) (_intestazione.length-1);
for (int _j = (int) (0) ; (step8 > 0 && _j <= limit8) || (step8 < 0 && _j >= limit8); _j = ((int)(0 + _j + step8)) ) {
String _testo = _controllostringa(_intestazione[_j]);
_pdfwriter1.addText(_larghezza[_j],_posii,_dimfontrighe,_testo);
 }
};
_posii = (int) (_posii-_interlinearighe);
 };
{
final int step14 = 1;
final int limit14 = (int) (_righe.length-1);
for (int _i = (int) (0) ; (step14 > 0 && _i <= limit14) || (step14 < 0 && _i >= limit14); _i = ((int)(0 + _i + step14)) ) {
// Each row moves down one spacing before any of its cells are drawn.
_posii = (int) (_posii-_interlinearighe);
{
final int step15 = 1;
final int limit15 = (int) (_n_colonne-1);
for (int _j = (int) (0) ; (step15 > 0 && _j <= limit15) || (step15 < 0 && _j >= limit15); _j = ((int)(0 + _j + step15)) ) {
// Only the first _n_colonne cells of each row are read, and each cell goes through
// _controllostringa.
String _testo = _controllostringa(_righe[_i][_j]);
_pdfwriter1.addText(_larghezza[_j],_posii,_dimfontrighe,_testo);
 }
};
// A new page starts when the next row would fall within one line spacing of the bottom; the new
// page restarts at full page height without the title offset.
if (((_posii-_interlinearighe)<_interlinearighe)) { 
// The new page restarts y at the full height H, without the title offset subtracted at the start.
_posii = (int) (((_elemperpg*_interlinearighe)+(_toptitolo+_dimfonttitolo*2)));
_pdfwriter1.newPage();
// The font and the white background are set again on each new page, in the same way as on the
// first page.
_pdfwriter1.setFont("Type1","Courier");
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b.InitializeMutable((int) (5),(int) (5));
_c.Initialize2((android.graphics.Bitmap)(_b.getObject()));
_rect1.Initialize((int) (0),(int) (0),_b.getWidth(),_b.getHeight());
_c.DrawRect((android.graphics.Rect)(_rect1.getObject()),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (255),(int) (255)),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
_pdfwriter1.addImage2((int) (0),(int) (0),_widthpdf,(int) ((_elemperpg*_interlinearighe)+(_toptitolo+_dimfonttitolo*2)),_c.getBitmap().getObject());
 };
 }
};
// Converts the document; the conversion result reaches _pdfcontent through
// _pdfwriter1_conversiondone.
_pdfwriter1.ConverseDocument();
_list1 = new anywheresoftware.b4a.objects.collections.List();
// clear the output folder before writing the new PDF
if (anywheresoftware.b4a.keywords.Common.File.Exists(_folder,"PDF_APG.pdf")) { 
_list1.Initialize();
// When an earlier PDF exists, every file listed in the folder is deleted, including JPEGs left by
// _convertipdfimg, not just the PDF.
_list1 = anywheresoftware.b4a.keywords.Common.File.ListFiles(_folder);
{
final int step34 = -1;
final int limit34 = (int) (0);
for (int _i = (int) (_list1.getSize()-1) ; (step34 > 0 && _i <= limit34) || (step34 < 0 && _i >= limit34); _i = ((int)(0 + _i + step34)) ) {
anywheresoftware.b4a.keywords.Common.File.Delete(_folder,BA.ObjectToString(_list1.Get(_i)));
 }
};
 };
// Written as ISO-8859-1, which matches the ASCII-only output of _controllostringa.
_pdfwriter1.outputToFile(_folder,"PDF_APG.pdf",_pdfcontent,"ISO-8859-1");
_filename = "PDF_APG.pdf";
anywheresoftware.b4a.keywords.Common.DoEvents();
return anywheresoftware.b4a.keywords.Common.File.Combine(_folder,_filename);
}
/**
 * Writes records as label/value lines. Each cell of a record goes on its own line, with its header
 * text at x = _larghezza[0]*scale and its value at x = _larghezza[1]*scale. A dashed separator
 * follows each record.
 */
public String  _creapdf2(String[][] _righe,int _n_colonne,String _titolo,int[] _larghezza,String[] _intestazione) throws Exception{
anywheresoftware.b4a.objects.collections.List _list1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
int _posii = 0;
String _stringa = "";
int _i = 0;
int _k = 0;
int _j = 0;
int _flag = 0;
int _pagina = 0;
int _l = 0;
_pdfwriter1.Initialize(ba,"PDFWriter1",_widthpdf,(int) ((_elemperpg*_interlinearighe)+(_toptitolo+_dimfonttitolo*2)));
anywheresoftware.b4a.keywords.Common.DoEvents();
_posii = (int) (((_elemperpg*_interlinearighe)+(_toptitolo+_dimfonttitolo*2))-_toptitolo);
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b.InitializeMutable((int) (5),(int) (5));
_c.Initialize2((android.graphics.Bitmap)(_b.getObject()));
_rect1.Initialize((int) (0),(int) (0),_b.getWidth(),_b.getHeight());
_c.DrawRect((android.graphics.Rect)(_rect1.getObject()),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (255),(int) (255)),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
_pdfwriter1.addImage2((int) (0),(int) (0),_widthpdf,(int) ((_elemperpg*_interlinearighe)+(_toptitolo+_dimfonttitolo*2)),_c.getBitmap().getObject());
_pdfwriter1.setFont("Type1","Courier");
_titolo = _controllostringa(_titolo);
_pdfwriter1.addText((int) (5),_posii,_dimfonttitolo,_titolo);
_posii = (int) (_posii-_interlinearighe);
_stringa = "";
_i = (int) (0);
_k = (int) (0);
_j = (int) (0);
// _k is the record, _j the column inside it, _pagina the current page number, and _flag decides
// whether the current label or value is drawn.
_flag = (int) (1);
_pagina = (int) (1);
{
final int step13 = 1;
// One iteration per cell: 4 records of 3 columns give i = 0..11. With zero columns or no rows the
// loop body never runs.
final int limit13 = (int) ((_righe.length*_n_colonne)-1);
for (_i = (int) (0) ; (step13 > 0 && _i <= limit13) || (step13 < 0 && _i >= limit13); _i = ((int)(0 + _i + step13)) ) {
_posii = (int) (_posii-_interlinearighe);
// each line holds two columns: the header label and the value
{
final int step16 = 1;
final int limit16 = (int) (1);
// Pass 0 chooses the header label for column _j and pass 1 chooses the value. Only pass 1 advances
// _j, so both texts refer to the same column.
for (_l = (int) (0) ; (step16 > 0 && _l <= limit16) || (step16 < 0 && _l >= limit16); _l = ((int)(0 + _l + step16)) ) {
_flag = (int) (1);
switch (_l) {
case 0: {
// An empty cell draws neither its label nor its value.
if ((_righe[_k][_j]).equals("") == false) { 
_stringa = _intestazione[_j];
 }else {
_flag = (int) (0);
 };
 break; }
case 1: {
if ((_righe[_k][_j]).equals("") == false) { 
_stringa = _righe[_k][_j];
_j = (int) (_j+1);
 }else {
_j = (int) (_j+1);
_flag = (int) (0);
 };
 break; }
default: {
_flag = (int) (1);
 break; }
}
;
if (_flag==1) { 
_stringa = _controllostringa(_stringa);
// The x position comes from _larghezza[_l], not the column index, so only the first two widths
// matter in this layout.
_pdfwriter1.addText((int) (_larghezza[_l]*_moltiplicatore),_posii,_dimfontrighe,_stringa);
 };
 }
};
// a full record has been written: move to the next one and draw a separator
if (_j%_n_colonne==0) { 
_k = (int) (_k+1);
 };
// With 3 columns, after the third cell _j = 3 and 3 % 3 == 0. The record index advances, a
// separator is drawn between two spacing steps, and _j goes back to 0.
if (_j%_n_colonne==0) { 
_posii = (int) (_posii-_interlinearighe);
_pdfwriter1.addText((int) (0),_posii,_dimfontrighe,"----------------------------------------------------------");
_j = (int) (0);
_posii = (int) (_posii-_interlinearighe);
 };
// A page break happens when the cell counter reaches 50, 100, … (rows per page times the page
// number) or when y falls below 50, whichever comes first.
if ((_i==((_elemperpg*_pagina))) || _posii<50) { 
_posii = (int) (((_elemperpg*_interlinearighe)+(_toptitolo+_dimfonttitolo*2)));
_pdfwriter1.newPage();
_pagina = (int) (_pagina+1);
_pdfwriter1.setFont("Type1","Courier");
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b.InitializeMutable((int) (5),(int) (5));
_c.Initialize2((android.graphics.Bitmap)(_b.getObject()));
_rect1.Initialize((int) (0),(int) (0),_b.getWidth(),_b.getHeight());
_c.DrawRect((android.graphics.Rect)(_rect1.getObject()),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (255),(int) (255)),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
_pdfwriter1.addImage2((int) (0),(int) (0),_widthpdf,(int) ((_elemperpg*_interlinearighe)+(_toptitolo+_dimfonttitolo*2)),_c.getBitmap().getObject());
 };
 }
};
_pdfwriter1.ConverseDocument();
_list1 = new anywheresoftware.b4a.objects.collections.List();
// clear the output folder before writing the new PDF
if (anywheresoftware.b4a.keywords.Common.File.Exists(_folder,"PDF_APG.pdf")) { 
_list1.Initialize();
_list1 = anywheresoftware.b4a.keywords.Common.File.ListFiles(_folder);
{
final int step47 = -1;
final int limit47 = (int) (0);
for (_i = (int) (_list1.getSize()-1) ; (step47 > 0 && _i <= limit47) || (step47 < 0 && _i >= limit47); _i = ((int)(0 + _i + step47)) ) {
anywheresoftware.b4a.keywords.Common.File.Delete(_folder,BA.ObjectToString(_list1.Get(_i)));
 }
};
 };
// Same output rules as _creapdf: the old folder contents are cleared, and the file is written as
// ISO-8859-1 under the fixed name PDF_APG.pdf.
_pdfwriter1.outputToFile(_folder,"PDF_APG.pdf",_pdfcontent,"ISO-8859-1");
_filename = "PDF_APG.pdf";
anywheresoftware.b4a.keywords.Common.DoEvents();
return anywheresoftware.b4a.keywords.Common.File.Combine(_folder,_filename);
}
public int  _get_dimfontrighe() throws Exception{
return _dimfontrighe;
}
public int  _get_dimfonttitolo() throws Exception{
return _dimfonttitolo;
}
public int  _get_elemperpg() throws Exception{
return _elemperpg;
}
public int  _get_interlinearighe() throws Exception{
return _interlinearighe;
}
public int  _get_toptitolo() throws Exception{
return _toptitolo;
}
/**
 * Unlike the other getters, this one returns the width as a string.
 */
public String  _get_widthpdf() throws Exception{
return BA.NumberToString(_widthpdf);
}
/**
 * Sets scale-dependent defaults. With scale 1.6 the spacing is 56, the title top 48, the row font
 * 35 (22*1.6 = 35.2 truncated) and the title font 64, giving a page height of 50*56 + 48 + 128 =
 * 2976.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.phone.Phone _ph = null;
_ph = new anywheresoftware.b4a.phone.Phone();
// larger layout on T2-series devices
if ((_ph.getModel().equals("T2") || _ph.getModel().equals("T2lite") || _ph.getModel().equals("T2mini") || _ph.getModel().equals("T2s"))) { 
_moltiplicatore = 1.6;
 }else {
_moltiplicatore = 1;
 };
_elemperpg = (int) (50);
_widthpdf = (int) (1000);
_interlinearighe = (int) (35*_moltiplicatore);
_toptitolo = (int) (30*_moltiplicatore);
_dimfontrighe = (int) (22*_moltiplicatore);
_dimfonttitolo = (int) (40*_moltiplicatore);
// Creates the PDF_APG directory only if it is missing; _folder always points to it afterwards.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"PDF_APG")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"PDF_APG");
 };
_folder = anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/PDF_APG";
return "";
}
/**
 * Handler for the ConversionDone event under the "PDFWriter1" prefix given to Initialize. Whatever
 * it has stored when outputToFile runs is what gets written.
 */
public String  _pdfwriter1_conversiondone(String _pdfb64) throws Exception{
_pdfcontent = _pdfb64;
return "";
}
/**
 * Asks the user for a folder and a name and copies the last generated PDF_APG.pdf there, adding
 * ".pdf" to the chosen name. An empty _path starts the dialog at the external storage root.
 */
public String  _salvapdf(String _path) throws Exception{
InputDialog.FileDialog _fd = null;
String _filepath = "";
String _filename = "";
int _result = 0;
_fd = new InputDialog.FileDialog();
_fd.TextColor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_fd.setScrollingBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_fd.setFastScroll(anywheresoftware.b4a.keywords.Common.True);
if (_path.equals("")) { 
_fd.setFilePath(anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),""));
 }else {
_fd.setFilePath(anywheresoftware.b4a.keywords.Common.File.Combine(_path,""));
 };
_fd.setFileFilter(".pdf");
_filepath = "";
_filename = "";
_fd.Show(BA.ObjectToCharSequence("Scegli la cartella e il nome nella quale salvare il PDF"),"Okay","Cancel","",ba,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
_filepath = _fd.getFilePath();
_filename = _fd.getChosenName();
// Cancelling the dialog does nothing. Confirming without a name shows a toast and returns without
// copying.
if (_fd.getResponse()==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if (_filename.equals("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,"Manca il nome del file",backoffice._linguabackoffice)),anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
_result = 0;
if (anywheresoftware.b4a.keywords.Common.File.Exists(_filepath,_filename+".pdf")) { 
// Answering yes deletes the existing file before copying, because the copy goes to the same name.
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(utils._traduciparole(ba,"E' già presente un file con quel nome, sovrascriverlo?",backoffice._linguabackoffice)),BA.ObjectToCharSequence(main_2._applicationname),"Si","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),ba);
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
anywheresoftware.b4a.keywords.Common.File.Delete(_filepath,_filename+".pdf");
anywheresoftware.b4a.keywords.Common.File.Copy(_folder,"PDF_APG.pdf",_filepath,_filename+".pdf");
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,"File salvato",backoffice._linguabackoffice)),anywheresoftware.b4a.keywords.Common.False);
utils._chiuditastiera(ba);
 }else {
// let the user pick another name
_salvapdf(_filepath);
 };
 }else {
anywheresoftware.b4a.keywords.Common.File.Copy(_folder,"PDF_APG.pdf",_filepath,_filename+".pdf");
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,"File salvato",backoffice._linguabackoffice)),anywheresoftware.b4a.keywords.Common.False);
utils._chiuditastiera(ba);
 };
 };
return "";
}
/**
 * The first argument sets the title font size and the second the row font size.
 */
public String  _set_dimfont(int _dt,int _d) throws Exception{
_dimfontrighe = _d;
_dimfonttitolo = _dt;
return "";
}
public String  _set_elemperpg(int _e) throws Exception{
_elemperpg = _e;
return "";
}
public String  _set_interlinearighe(int _i) throws Exception{
_interlinearighe = _i;
return "";
}
public String  _set_toptitolo(int _t) throws Exception{
_toptitolo = _t;
return "";
}
public String  _set_widthpdf(int _w) throws Exception{
_widthpdf = _w;
return "";
}
/**
 * Renders the PDF to JPEGs, opens a connection to _printer on port 9100, prints each page image at
 * width 1000, then sends a cut.
 */
public String  _stampapdf(String _printer) throws Exception{
PrintDemo _printdemo = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
int _n = 0;
_convertipdfimg();
_printdemo = new PrintDemo();
_printdemo.initialize(ba);
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_printdemo.connectPT(_printer,(int) (9100));
try {
{
final int step3 = 1;
// The page count comes from _render, which _convertipdfimg has just initialized, so the two steps
// must run in this order.
final int limit3 = (int) (_render.getPageCount()-1);
for (_n = (int) (0) ; (step3 > 0 && _n <= limit3) || (step3 < 0 && _n >= limit3); _n = ((int)(0 + _n + step3)) ) {
_bmp.Initialize(_folder,"JPG_APG"+BA.NumberToString(_n)+".jpg");
_printdemo.Print_BMP(PrintDemo.POSPrintBMP((android.graphics.Bitmap)(_bmp.getObject()),(int) (1000),(int) (0)));
// utils._sleep2 is called with 10000 after each page, before the next image is sent.
utils._sleep2(ba,(long) (10000));
 }
};
_printdemo.cut();
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,"Impossibile stampare",main_2._linguamate)),anywheresoftware.b4a.keywords.Common.False);
 };
// The connection is closed after the try block, so it runs both after a successful print and after
// a caught failure.
_printdemo.wifiPTclose();
return "";
}
/**
 * Copies the current PDF under the same name into the PRINT subfolder of main_2._targetdir.
 */
public String  _stampapdf_idstp() throws Exception{
anywheresoftware.b4a.keywords.Common.File.Copy(_folder,"PDF_APG.pdf",main_2._targetdir+"/PRINT","PDF_APG.pdf");
return "";
}
}
