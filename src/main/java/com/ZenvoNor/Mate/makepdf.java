/*
 * Renders sales documents to PDF through the Android PdfDocument canvas and routes them towards
 * printing. _generafattura wraps its arguments in ResumableSub_GeneraFattura, whose resume method
 * walks a numbered state machine. That machine reads the sale header, VAT totals, detail rows,
 * customer and payments from main_2._ssql, sizes one tall page, and draws each section top to
 * bottom by advancing a single _rowh cursor. It then saves the file under Archivio_Fatture and, if
 * asked, copies it into PRINT. _generafrontalino draws a small label page into PRINT. _stampapdf
 * calls _convertipdfimg, which needs the _pdfreader built in _class_globals, so _initialize must
 * run before either of them.
 */
package com.ZenvoNor.Mate;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.Accessibility;
import anywheresoftware.b4a.objects.PdfDocumentWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import cn.com.zj.zjwfprinter.PrintDemo;

import com.rootsoft.pdfwriter.PaperSize;

import uk.co.hadlay.RenderPDF.RenderPDF;

/**
 * Class module instance: its BA object, created once in innerInitialize, is what every drawing,
 * toast and log call here receives as ba.
 */
public class makepdf extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by every instance; the first instance to initialize fills it and
     * later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Builds the BA context only on the first call, so repeated _initialize calls keep the same
     * context. Every call re-runs class_globals, which replaces _pdfcanvas and _pdfreader with new
     * objects.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "com.ZenvoNor.Mate.makepdf");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell-mode debugging, class_globals is called by reflection with a null argument.
        // Otherwise it is raised as an event, and that ends in _class_globals creating the shared
        // canvas and PDF reader.
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.makepdf.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.drawable.CanvasWrapper _pdfcanvas = null;
    /**
     * PDF renderer shared by _convertipdfimg. It is created in _class_globals and re-initialized
     * with a new file and password on every conversion, so overlapping conversions on one instance
     * would interfere.
     */
    public uk.co.hadlay.RenderPDF.RenderPDF _pdfreader = null;
    /**
     * Module references that are never assigned here. The code reaches those modules through
     * static members instead, such as main_2._ssql, main_2._targetdir and utils._round5up.
     */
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
     * Keeps the invoice arguments and every local value as fields, so the drawing can stop at the
     * Sleep call in state 236 and resume later with the layout cursor, cursors and PDF document
     * still intact.
     */
    public static class ResumableSub_GeneraFattura extends anywheresoftware.b4a.BA.ResumableSub {
        /**
         * Only copies the arguments; no query runs until resume is first called with state 0.
         */
        public ResumableSub_GeneraFattura(com.ZenvoNor.Mate.makepdf parent,boolean _stampa,String _fatt_logotipo,int _fatt_progressivo,String _fatt_data,int _fatt_anno,int _fatt_ncassa,int _fatt_nchiusura,long _fatt_idintfiscale,int _fatt_idazienda,int _fatt_idcliente,String _fatt_devicecliente) {
            this.parent = parent;
            this._stampa = _stampa;
            this._fatt_logotipo = _fatt_logotipo;
            this._fatt_progressivo = _fatt_progressivo;
            this._fatt_data = _fatt_data;
            this._fatt_anno = _fatt_anno;
            this._fatt_ncassa = _fatt_ncassa;
            this._fatt_nchiusura = _fatt_nchiusura;
            this._fatt_idintfiscale = _fatt_idintfiscale;
            this._fatt_idazienda = _fatt_idazienda;
            this._fatt_idcliente = _fatt_idcliente;
            this._fatt_devicecliente = _fatt_devicecliente;
        }
        com.ZenvoNor.Mate.makepdf parent;
        boolean _stampa;
        String _fatt_logotipo;
        int _fatt_progressivo;
        String _fatt_data;
        int _fatt_anno;
        int _fatt_ncassa;
        int _fatt_nchiusura;
        long _fatt_idintfiscale;
        int _fatt_idazienda;
        int _fatt_idcliente;
        String _fatt_devicecliente;

        /**
         * Bound and step for each for-loop in the state machine, named after the loop. Every step
         * is set to 1, and each limit is the item count minus one, so an empty array or cursor
         * gives -1 and the loop body is skipped.
         */
        int limit127;
        int limit131;
        int limit135;
        int limit159;
        int limit163;
        int limit206;
        int limit251;
        int limit302;
        int limit366;
        int limit386;
        int step127;
        int step131;
        int step135;
        int step159;
        int step163;
        int step206;
        int step251;
        int step302;
        int step366;
        int step386;
        String _qry = "";
        SQL.CursorWrapper _tescursor = null;
        SQL.CursorWrapper _ivacursor = null;
        SQL.CursorWrapper _detcursor = null;
        SQL.CursorWrapper _clicursor = null;
        SQL.CursorWrapper _rifcursor = null;
        double _valoresconto = 0.0;
        String _recovercode = "";
        double _percsconto = 0.0;
        double _totalenettofattura = 0.0;
        String _docpdf = "";
        String _ora = "";
        TypefaceWrapper _doctypefaceregular = null;
        TypefaceWrapper _doctypefacebold = null;
        Accessibility.Accessibility2 _access = null;
        int _doctextsizebig = 0;
        int _doctextsize = 0;
        int _doctextsizesmall = 0;
        boolean _issunmi = false;
        Phone _thisdevice = null;
        PaperSize _papersize = null;
        /**
         * Page width as text ("908"). It is parsed back to a number for StartPage and for the
         * right edge of every box and separator line.
         */
        String _unmpdf = "";
        PdfDocumentWrapper _pdfwriter1 = null;
        /**
         * Vertical drawing cursor in page units. It starts at 50 and each drawn line adds _rowunmh
         * (55), so the order of the states is the order of the sections on the page.
         */
        int _rowh = 0;
        int _rowunmh = 0;
        /**
         * Base page height before extras. Later steps add 500 for the _hasgyb block, 200 when
         * there is a header discount, about 71.5 per referenced receipt, and 55 per detail row.
         */
        long _docheight = 0L;
        CanvasWrapper.BitmapWrapper _bitmap1 = null;
        CanvasWrapper.RectWrapper _destrect = null;
        String _nfatt = "";
        SQL.CursorWrapper _ecursor = null;
        String[] _arrayemett = null;
        String[] _arrayindirizemett = null;
        SQL.CursorWrapper _dscursor = null;
        String[] _arraynome2 = null;
        String _nome2 = "";
        CanvasWrapper.RectWrapper _emerecr = null;
        int _i = 0;
        String[] _arraycliente = null;
        String[] _arrayindirizcli = null;
        CanvasWrapper.RectWrapper _clirecr = null;
        String _strsezionale = "";
        String _data = "";
        /**
         * Rif_FatDiff of the last detail row that got a reference heading. Starting at 0 means
         * rows with no reference never trigger a heading.
         */
        long _rif_fatdiff = 0L;
        double _totaledettagli = 0.0;
        /**
         * Controls whether detail rows are drawn. It starts true in state 114 and only state 132
         * clears it, so once cleared it stays false for every remaining row.
         */
        boolean _includidettagli = false;
        String _datarifsf = "";
        SQL.CursorWrapper _ducursor = null;
        int _decprod = 0;
        int _decprodlst = 0;
        String _descitem = "";
        String[] _arrayprod = null;
        int _p = 0;
        double _scontov = 0.0;
        double _scontop = 0.0;
        String _strperc = "";
        CanvasWrapper.RectWrapper _ivarecr = null;
        double _sumnet = 0.0;
        double _sumvat = 0.0;
        double _vat_amount = 0.0;
        double _net_amount = 0.0;
        double _gross_amount = 0.0;
        double _iva_per = 0.0;
        String _strsplitpay = "";
        SQL.CursorWrapper _spcursor = null;
        SQL.CursorWrapper _pcursor = null;
        String[] _arrcaus = null;
        int _m = 0;
        String _fattfilename = "";
        File.OutputStreamWrapper _os = null;

        /**
         * Runs states in a loop until one returns. State -1 ends the run, states 3 and 15 abort
         * before any PDF is written, and state 236 returns after scheduling Sleep, which calls
         * resume again at state 262.
         */
        @Override
        public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
_qry = "";
_tescursor = new SQL.CursorWrapper();
_ivacursor = new SQL.CursorWrapper();
_detcursor = new SQL.CursorWrapper();
_clicursor = new SQL.CursorWrapper();
_rifcursor = new SQL.CursorWrapper();
// Header row for the sale. Logotipo and the document date are bound as parameters; the numeric
// keys are concatenated. The same eight-key filter recurs in every later per-sale query.
_qry = "SELECT * FROM Vendite_Testa WHERE ID_Azienda = "+BA.NumberToString(_fatt_idazienda)+" AND Progressivo = "+BA.NumberToString(_fatt_progressivo)+" AND Logotipo = ? AND Anno = "+BA.NumberToString(_fatt_anno)+" AND DataDoc = ? AND nCassa = "+BA.NumberToString(_fatt_ncassa)+" AND nChiusura = "+BA.NumberToString(_fatt_nchiusura)+" AND IDIntFiscale = "+BA.NumberToString(_fatt_idintfiscale)+" ";
_tescursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery2(_qry, new String[] {String.valueOf(_fatt_logotipo), String.valueOf(_fatt_data)}));
break;

case 1:
this.state = 4;
// No matching header means nothing to print: the cursor is closed and resume returns without
// creating a PDF or reaching the final cleanup state.
if (_tescursor.getRowCount()==0) {
this.state = 3;
}
break;

case 3:
this.state = 4;
_tescursor.Close();
return;

case 4:
this.state = 5;
_tescursor.setPosition(0);
// VAT summary grouped by rate, taken first from the fixed-menu detail table. Each row gives a rate
// (ValoreIva) and the gross total at that rate.
_qry = "SELECT\t\tVendite_det_MenuFissi.Logotipo AS Logotipo, Vendite_det_MenuFissi.Progressivo AS Progressivo, Tab_IVA_Gestione.Aliquota AS ValoreIva, SUM(Vendite_det_MenuFissi.Totale) As Totale FROM     \tVendite_det_MenuFissi INNER JOIN Tab_IVA_Gestione ON \tVendite_det_MenuFissi.IDIva = Tab_IVA_Gestione.IDTab WHERE     \tVendite_det_MenuFissi.Logotipo = ? AND Vendite_det_MenuFissi.Progressivo = '"+BA.NumberToString(_fatt_progressivo)+"' AND Vendite_det_MenuFissi.Id_Azienda = "+BA.NumberToString(_fatt_idazienda)+" AND Vendite_det_MenuFissi.Anno = "+BA.NumberToString(_fatt_anno)+" AND Vendite_det_MenuFissi.DataDoc = ? AND Vendite_det_MenuFissi.nCassa = "+BA.NumberToString(_fatt_ncassa)+" AND Vendite_det_MenuFissi.nChiusura = "+BA.NumberToString(_fatt_nchiusura)+" AND Vendite_det_MenuFissi.IDIntFiscale = "+BA.NumberToString(_fatt_idintfiscale)+" GROUP BY \tVendite_det_MenuFissi.Logotipo, Vendite_det_MenuFissi.Progressivo,Tab_IVA_Gestione.Aliquota ";
_ivacursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery2(_qry, new String[] {String.valueOf(_fatt_logotipo), String.valueOf(_fatt_data)}));
break;

case 5:
this.state = 8;
// Falls back to Vendite_det for the VAT summary when the fixed-menu table has no rows for this
// sale; the first cursor is replaced without being closed.
if (_ivacursor.getRowCount()==0) {
this.state = 7;
}
break;

case 7:
this.state = 8;
_qry = "SELECT\t\tVendite_det.Logotipo AS Logotipo, Vendite_det.Progressivo AS Progressivo, Tab_IVA_Gestione.Aliquota AS ValoreIva, SUM(Vendite_det.Totale) As Totale FROM     \tVendite_det INNER JOIN Tab_IVA_Gestione ON \tVendite_det.IDIva = Tab_IVA_Gestione.IDTab WHERE     \tVendite_det.Logotipo = ? AND Vendite_det.Progressivo = '"+BA.NumberToString(_fatt_progressivo)+"' AND Vendite_det.Id_Azienda = "+BA.NumberToString(_fatt_idazienda)+" AND Vendite_det.Anno = "+BA.NumberToString(_fatt_anno)+" AND Vendite_det.DataDoc = ? AND Vendite_det.nCassa = "+BA.NumberToString(_fatt_ncassa)+" AND Vendite_det.nChiusura = "+BA.NumberToString(_fatt_nchiusura)+" AND Vendite_det.IDIntFiscale = "+BA.NumberToString(_fatt_idintfiscale)+" GROUP BY \tVendite_det.Logotipo, Vendite_det.Progressivo,Tab_IVA_Gestione.Aliquota ";
_ivacursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery2(_qry, new String[] {String.valueOf(_fatt_logotipo), String.valueOf(_fatt_data)}));
break;

case 8:
this.state = 9;
// Detail rows for drawing, with the same fixed-menu-first lookup as the VAT query. The LEFT JOIN
// keeps rows whose VAT id has no rate.
_qry = "SELECT     Tab_IVA_Gestione.Aliquota AS ValoreIva, Vendite_det_MenuFissi.IDProdotto AS IDProd, Vendite_det_MenuFissi.Descrizione AS Desc, Vendite_det_MenuFissi.Qta AS Qta, Vendite_det_MenuFissi.Totale AS Totale, Vendite_det_MenuFissi.Rif_FatDiff AS Rif_FatDiff, Vendite_det_MenuFissi.Prezzo AS Prezzo, Vendite_det_MenuFissi.ScontoV AS ScontoV, Vendite_det_MenuFissi.ScontoP AS ScontoP, Vendite_det_MenuFissi.TotaleNetto AS TotaleNetto, Vendite_det_MenuFissi.DescrizioneRicCliente AS DescCli, Vendite_det_MenuFissi.Variazioni AS Variazioni FROM         Vendite_det_MenuFissi LEFT JOIN Tab_IVA_Gestione ON Vendite_det_MenuFissi.IDIva = Tab_IVA_Gestione.IDTab WHERE     \tVendite_det_MenuFissi.Logotipo = ? AND Vendite_det_MenuFissi.Progressivo = '"+BA.NumberToString(_fatt_progressivo)+"' AND Vendite_det_MenuFissi.Id_Azienda = "+BA.NumberToString(_fatt_idazienda)+" AND Vendite_det_MenuFissi.Anno = '"+BA.NumberToString(_fatt_anno)+"' AND Vendite_det_MenuFissi.DataDoc = ? AND Vendite_det_MenuFissi.nCassa = "+BA.NumberToString(_fatt_ncassa)+" AND Vendite_det_MenuFissi.nChiusura = "+BA.NumberToString(_fatt_nchiusura)+" AND Vendite_det_MenuFissi.IDIntFiscale = "+BA.NumberToString(_fatt_idintfiscale)+" ";
_detcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery2(_qry, new String[] {String.valueOf(_fatt_logotipo), String.valueOf(_fatt_data)}));
break;

case 9:
this.state = 12;
if (_detcursor.getRowCount()==0) {
this.state = 11;
}
break;

case 11:
this.state = 12;
_qry = "SELECT     Tab_IVA_Gestione.Aliquota AS ValoreIva, Vendite_det.IDProdotto AS IDProd, Vendite_det.Descrizione AS Desc, Vendite_det.Qta AS Qta, Vendite_det.Totale AS Totale, Vendite_det.Rif_FatDiff AS Rif_FatDiff, Vendite_det.Prezzo AS Prezzo, Vendite_det.ScontoV AS ScontoV, Vendite_det.ScontoP AS ScontoP, Vendite_det.TotaleNetto AS TotaleNetto, Vendite_det.DescrizioneRicCliente AS DescCli, Vendite_det.Variazioni AS Variazioni FROM         Vendite_det LEFT JOIN Tab_IVA_Gestione ON Vendite_det.IDIva = Tab_IVA_Gestione.IDTab WHERE     \tVendite_det.Logotipo = ? AND Vendite_det.Progressivo = '"+BA.NumberToString(_fatt_progressivo)+"' AND Vendite_det.Id_Azienda = "+BA.NumberToString(_fatt_idazienda)+" AND Vendite_det.Anno = '"+BA.NumberToString(_fatt_anno)+"' AND Vendite_det.DataDoc = ? AND Vendite_det.nCassa = "+BA.NumberToString(_fatt_ncassa)+" AND Vendite_det.nChiusura = "+BA.NumberToString(_fatt_nchiusura)+" AND Vendite_det.IDIntFiscale = "+BA.NumberToString(_fatt_idintfiscale)+" ";
_detcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery2(_qry, new String[] {String.valueOf(_fatt_logotipo), String.valueOf(_fatt_data)}));
break;

case 12:
this.state = 13;
// Recipient record, matched on customer id, originating device and company. The nation code is
// joined in but is not drawn on the page.
_qry = "SELECT     Anagrafica_EntitaContabili.RagioneSociale, Anagrafica_EntitaContabili.Indirizzo, Anagrafica_EntitaContabili.Cap, Anagrafica_EntitaContabili.Citta, Anagrafica_EntitaContabili.Provincia, Anagrafica_EntitaContabili.CodiceFiscale, Anagrafica_EntitaContabili.PartitaIva, Anagrafica_EntitaContabili.GYBSincronizzato, Anagrafica_EntitaContabili.PEC, Anagrafica_EntitaContabili.CUU, Anagrafica_EntitaContabili.GYBUserCode, Anagrafica_EntitaContabili.GYBUserId, Tab_Nazioni.Codice AS Nazione FROM       Anagrafica_EntitaContabili LEFT JOIN Tab_Nazioni ON Anagrafica_EntitaContabili.IDNazione = Tab_Nazioni.ID WHERE     Anagrafica_EntitaContabili.ID = "+BA.NumberToString(_fatt_idcliente)+" AND Anagrafica_EntitaContabili.Device = ? AND Anagrafica_EntitaContabili.IDAzienda = "+BA.NumberToString(_fatt_idazienda)+" ";
_clicursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery2(_qry, new String[] {String.valueOf(_fatt_devicecliente)}));
// Counts the distinct non-zero Rif_FatDiff values on this sale. State 44 uses the count to reserve
// height for the reference headings drawn inside the detail loop.
_qry = "SELECT COUNT(*) AS nRif FROM (SELECT \tVendite_det.Rif_FatDiff FROM         Vendite_det WHERE     \tVendite_det.Logotipo = ? AND Vendite_det.Progressivo = '"+BA.NumberToString(_fatt_progressivo)+"' AND Vendite_det.Id_Azienda = "+BA.NumberToString(_fatt_idazienda)+" AND Vendite_det.Anno = '"+BA.NumberToString(_fatt_anno)+"' AND Vendite_det.DataDoc = ? AND Vendite_det.nCassa = "+BA.NumberToString(_fatt_ncassa)+" AND Vendite_det.nChiusura = "+BA.NumberToString(_fatt_nchiusura)+" AND Vendite_det.IDIntFiscale = "+BA.NumberToString(_fatt_idintfiscale)+" And Vendite_det.Rif_FatDiff <> 0 GROUP BY Vendite_det.Rif_FatDiff) ";
_rifcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery2(_qry, new String[] {String.valueOf(_fatt_logotipo), String.valueOf(_fatt_data)}));
break;

case 13:
this.state = 16;
// Without a recipient the invoice cannot be drawn, so all five cursors opened so far are closed
// and the routine stops after logging.
if (_clicursor.getRowCount()==0) {
this.state = 15;
}
break;

case 15:
this.state = 16;
Common.LogImpl("4179175560","GYBServie GYB_InviaFattura: Impossibile estrarre il destinatario",0);
_tescursor.Close();
_ivacursor.Close();
_detcursor.Close();
_clicursor.Close();
_rifcursor.Close();
return;

case 16:
this.state = 17;
_clicursor.setPosition(0);
_valoresconto = 0;
_recovercode = "";
_percsconto = 0;
// Discount share of the pre-discount total. For example, ValoreSconto 10 and TotaleV 90 give
// 10*100/(90+10) = 10.
_percsconto = _tescursor.GetDouble("ValoreSconto")*100.0/(_tescursor.GetDouble("TotaleV")+_tescursor.GetDouble("ValoreSconto"));
_totalenettofattura = 0;
_totalenettofattura = _tescursor.GetDouble("TotaleV");
// Net invoice total rounded to two decimals through utils._round5up; this value is not read again
// in the later states.
_totalenettofattura = utils._round5up(ba,_totalenettofattura,2);
_recovercode = _tescursor.GetString("RecoverCode");
_valoresconto = _tescursor.GetDouble("ValoreSconto");
_docpdf = "";
// Sets the global time format used by other DateTime calls. The hour drawn on the page comes from
// the OraDoc column, and state 19 cuts it to five characters, so "14:35:12" becomes "14:35".
DateTime.setTimeFormat("hh:mm");
_ora = _tescursor.GetString("OraDoc");
break;

case 17:
this.state = 20;
if (_ora.length()>5) {
this.state = 19;
}
break;

case 19:
this.state = 20;
_ora = _ora.substring(0,5);
break;

case 20:
this.state = 21;
// Both faces are stored, but every DrawText below uses the monospace one, which keeps the padded
// columns aligned.
_doctypefaceregular = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.MONOSPACE);
_doctypefacebold = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.DEFAULT);
_access = new Accessibility.Accessibility2();
_access.GetUserFontScale();
Common.LogImpl("4179175613","SCALA DISPOSITIVO\t-------------------------> "+BA.NumberToString(_access.GetUserFontScale()),0);
_doctextsizebig = 0;
_doctextsize = 0;
_doctextsizesmall = 0;
_issunmi = false;
_thisdevice = new Phone();
break;

case 21:
this.state = 26;
// Only the four T2-family model names select the smaller text sizes in state 29; any other model
// uses state 31.
if (_thisdevice.getModel().equals("T2") || _thisdevice.getModel().equals("T2lite") || _thisdevice.getModel().equals("T2mini") || _thisdevice.getModel().equals("T2s")) {
this.state = 23;
}
break;

case 23:
this.state = 26;
_issunmi = true;
break;

case 26:
this.state = 27;
break;

case 27:
this.state = 32;
if (_issunmi) {
this.state = 29;
} else {
this.state = 31;
}
break;

case 29:
this.state = 32;
// Sizes are divided by the user's font scale so that the printed size does not grow with system
// scaling. With scale 1.15: 45/1.15 = 39, 34/1.15 = 29, 30/1.15 = 26 after truncation to int.
_doctextsizebig = (int) (45.0/_access.GetUserFontScale());
_doctextsize = (int) (34.0/_access.GetUserFontScale());
_doctextsizesmall = (int) (30.0/_access.GetUserFontScale());
break;

case 31:
this.state = 32;
// Default sizes for other devices; with scale 1.15 these give 43, 34 and 26.
_doctextsizebig = (int) (50.0/_access.GetUserFontScale());
_doctextsize = (int) (40.0/_access.GetUserFontScale());
_doctextsizesmall = (int) (30.0/_access.GetUserFontScale());
break;

case 32:
this.state = 33;
_papersize = new PaperSize();
// Fixed page width of 908 units, stored as a string and parsed wherever a width is needed.
_unmpdf = BA.NumberToString(908);
_pdfwriter1 = new PdfDocumentWrapper();
_pdfwriter1.Initialize();
// Row cursor starts at 50 with a 55-unit line step. The base height of 2300 covers the fixed
// sections before the per-row additions.
_rowh = 50;
_rowunmh = 55;
_docheight = 2300L;
break;

case 33:
this.state = 38;
if (main_2._hasgyb) {
this.state = 35;
}
break;

case 35:
this.state = 38;
// Reserves room for the logo, code and three text lines drawn in state 228 when main_2._hasgyb is
// set.
_docheight = _docheight+500;
break;

case 38:
this.state = 39;
break;

case 39:
this.state = 44;
if (_valoresconto!=0) {
this.state = 41;
}
break;

case 41:
this.state = 44;
// Reserves room for the TOTALE LORDO and SCONTO EURO lines that state 194 may draw.
_docheight = _docheight+200;
break;

case 44:
this.state = 45;
_rifcursor.setPosition(0);
// Adds 1.3 line steps per referenced receipt. For nRif 2: 2*(55*1.3) = 143, so 2300 becomes 2443.
_docheight = (long) (_docheight+_rifcursor.GetInt("nRif")*(_rowunmh*1.3));
_rifcursor.Close();
// The page height must be fixed before drawing starts, so it adds 55 per detail row: 2443 plus 10
// rows gives 2993. Content beyond that height is clipped.
_pdfwriter1.StartPage((int) (Double.parseDouble(_unmpdf)),(int) (_docheight+_detcursor.getRowCount()*_rowunmh));
_pdfwriter1.getCanvas().DrawColor(Colors.White);
break;

case 45:
this.state = 48;
// The logo is optional and comes from internal storage. It is drawn into a 700x250 box starting at
// the current row, and the cursor then moves 250 plus one line.
if (File.Exists(File.getDirInternal(),"logo.png")) {
this.state = 47;
}
break;

case 47:
this.state = 48;
_bitmap1 = new CanvasWrapper.BitmapWrapper();
_bitmap1 = Common.LoadBitmapResize(File.getDirInternal(),"logo.png",Common.DipToCurrent(700),Common.DipToCurrent(100),true);
_destrect = new CanvasWrapper.RectWrapper();
_destrect.Initialize(10,_rowh,710,_rowh+250);
_pdfwriter1.getCanvas().DrawBitmap(_bitmap1.getObject(),(Rect) Common.Null,_destrect.getObject());
_rowh = _rowh+250+_rowunmh;
break;

case 48:
this.state = 49;
_nfatt = BA.NumberToString(_fatt_progressivo);
break;

case 49:
this.state = 52;
// Draws a not-for-sale banner line when the licence code contains "NFR".
if (main_2._codicecanone.contains("NFR")) {
this.state = 51;
}
break;

case 51:
this.state = 52;
_pdfwriter1.getCanvas().DrawText(ba,"- LICENZA NON DESTINATA ALLA VENDITA -",20.0F,_rowh,_doctypefaceregular.getObject(),_doctextsizebig,Colors.Black,Paint.Align.LEFT);
_rowh = _rowh+_rowunmh;
break;

case 52:
this.state = 53;
_ecursor = new SQL.CursorWrapper();
// Issuer lookup: the fiscal holder whose ID equals the invoice's IDIntFiscale for the current
// company.
_ecursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT * FROM Anagrafica_EntitaContabili WHERE IDAzienda = "+main_2._company_id+" AND (IntestatarioFiscale = 1) AND ID = "+BA.NumberToString(_fatt_idintfiscale)));
break;

case 53:
this.state = 56;
if (_ecursor.getRowCount()==0) {
this.state = 55;
}
break;

case 55:
this.state = 56;
_ecursor.Close();
// Fallback issuer: the point-of-sale entity of this company whose ID is main_2._idpuntovendita.
_ecursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT * FROM Anagrafica_EntitaContabili WHERE IDAzienda = "+main_2._company_id+" AND PuntoVendita = '1' AND Anagrafica_EntitaContabili.ID = "+BA.NumberToString(main_2._idpuntovendita)));
break;

case 56:
this.state = 86;
// When neither lookup finds a row, the whole issuer box is skipped and drawing continues at the
// recipient block in state 86.
if (_ecursor.getRowCount()!=0) {
this.state = 58;
}
break;

case 58:
this.state = 59;
_ecursor.setPosition(0);
// Name and address are upper-cased, curly apostrophes are turned into plain ones, and the text is
// split into lines of at most 22 and 32 characters by utils._ottienimultirigasmart.
_arrayemett = utils._ottienimultirigasmart(ba,_ecursor.GetString("RagioneSociale").toUpperCase().replace("\u2019","'"),22);
_arrayindirizemett = utils._ottienimultirigasmart(ba,_ecursor.GetString("Indirizzo").toUpperCase().replace("\u2019","'"),32);
_dscursor = new SQL.CursorWrapper();
_arraynome2 = new String[0];
_dscursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Nome2 FROM Fis_Azienda WHERE IDAzienda = "+main_2._company_id));
break;

case 59:
this.state = 69;
if (_dscursor.getRowCount()!=0) {
this.state = 61;
}
break;

case 61:
this.state = 62;
_dscursor.setPosition(0);
_nome2 = "";
break;

case 62:
this.state = 65;
// Nome2 is optional. When it is null or blank, _arraynome2 stays empty, its loop limit is -1, and
// no second-name lines are drawn.
if (_dscursor.GetString("Nome2")!= null) {
this.state = 64;
}
break;

case 64:
this.state = 65;
_nome2 = _dscursor.GetString("Nome2").trim();
break;

case 65:
this.state = 68;
if (!_nome2.equals("")) {
this.state = 67;
}
break;

case 67:
this.state = 68;
_arraynome2 = utils._ottienimultirigasmart(ba,_nome2.toUpperCase().replace("\u2019","'"),23);
break;

case 68:
this.state = 69;
break;

case 69:
this.state = 70;
_dscursor.Close();
_emerecr = new CanvasWrapper.RectWrapper();
// The box is opened as a 5-unit-wide rectangle at the current row. State 85 widens it to the page
// width and sets the bottom once all issuer lines are drawn.
_emerecr.Initialize(5,_rowh,10,_rowh);
_rowh = _rowh+_rowunmh;
break;

case 70:
this.step127 = 1;
this.limit127 = _arrayemett.length-1;
_i = 0;
this.state = 242;
break;

case 72:
this.state = 243;
_pdfwriter1.getCanvas().DrawText(ba,_arrayemett[_i],20.0F,_rowh,_doctypefaceregular.getObject(),_doctextsizebig,Colors.Black,Paint.Align.LEFT);
_rowh = _rowh+_rowunmh;
break;

case 73:
this.step131 = 1;
this.limit131 = _arraynome2.length-1;
_i = 0;
this.state = 244;
break;

case 75:
this.state = 245;
_pdfwriter1.getCanvas().DrawText(ba,_arraynome2[_i],20.0F,_rowh,_doctypefaceregular.getObject(),_doctextsizesmall,Colors.Black,Paint.Align.LEFT);
_rowh = _rowh+_rowunmh;
break;

case 76:
this.step135 = 1;
this.limit135 = _arrayindirizemett.length-1;
_i = 0;
this.state = 246;
break;

case 78:
this.state = 247;
_pdfwriter1.getCanvas().DrawText(ba,_arrayindirizemett[_i],20.0F,_rowh,_doctypefaceregular.getObject(),_doctextsizesmall,Colors.Black,Paint.Align.LEFT);
_rowh = _rowh+_rowunmh;
break;

case 79:
this.state = 80;
_pdfwriter1.getCanvas().DrawText(ba,_ecursor.GetString("Citta").toUpperCase().replace("\u2019","'")+", "+_ecursor.GetString("Cap").toUpperCase()+", "+_ecursor.GetString("Provincia").toUpperCase(),20.0F,_rowh,_doctypefaceregular.getObject(),_doctextsizesmall,Colors.Black,Paint.Align.LEFT);
_rowh = _rowh+_rowunmh;
break;

case 80:
this.state = 85;
// Prints the VAT number when present; otherwise it falls back to the tax code column.
if (_ecursor.GetString("PartitaIva")!= null && !_ecursor.GetString("PartitaIva").equals("")) {
this.state = 82;
} else {
this.state = 84;
}
break;

case 82:
this.state = 85;
_pdfwriter1.getCanvas().DrawText(ba,"P.IVA: "+_ecursor.GetString("PartitaIva").toUpperCase(),20.0F,_rowh,_doctypefaceregular.getObject(),_doctextsizesmall,Colors.Black,Paint.Align.LEFT);
break;

case 84:
this.state = 85;
_pdfwriter1.getCanvas().DrawText(ba,"COD.F: "+_ecursor.GetString("CodiceFiscale").toUpperCase(),20.0F,_rowh,_doctypefaceregular.getObject(),_doctextsizesmall,Colors.Black,Paint.Align.LEFT);
break;

case 85:
this.state = 86;
_rowh = _rowh+_rowunmh;
// Closes the issuer frame at the current cursor, then leaves a two-line gap before the recipient
// heading.
_emerecr.setRight((int) (Double.parseDouble(_unmpdf)));
_emerecr.setBottom(_rowh);
_pdfwriter1.getCanvas().DrawRect(_emerecr.getObject(),Colors.LightGray,false,Common.DipToCurrent(5));
_rowh = _rowh+_rowunmh*2;
break;

case 86:
this.state = 87;
// The recipient block mirrors the issuer block, but the name wraps at 32 characters and uses the
// small size; its data comes from the cursor checked in state 13.
_arraycliente = utils._ottienimultirigasmart(ba,_clicursor.GetString("RagioneSociale").toUpperCase().replace("\u2019","'"),32);
_arrayindirizcli = utils._ottienimultirigasmart(ba,_clicursor.GetString("Indirizzo").toUpperCase().replace("\u2019","'"),32);
_pdfwriter1.getCanvas().DrawText(ba,"DESTINATARIO",20.0F,_rowh,_doctypefaceregular.getObject(),_doctextsizebig,Colors.Gray,Paint.Align.LEFT);
// Half-line step after the gray heading: 55/2.0 is 27.5, added and truncated, so a cursor at 600
// moves to 627.
_rowh = (int) (_rowh+_rowunmh/2.0);
_clirecr = new CanvasWrapper.RectWrapper();
_clirecr.Initialize(5,_rowh,10,_rowh);
_rowh = _rowh+_rowunmh;
break;

case 87:
this.step159 = 1;
this.limit159 = _arraycliente.length-1;
_i = 0;
this.state = 248;
break;

case 89:
this.state = 249;
_pdfwriter1.getCanvas().DrawText(ba,_arraycliente[_i],20.0F,_rowh,_doctypefaceregular.getObject(),_doctextsizesmall,Colors.Black,Paint.Align.LEFT);
_rowh = _rowh+_rowunmh;
break;

case 90:
this.step163 = 1;
this.limit163 = _arrayindirizcli.length-1;
_i = 0;
this.state = 250;
break;

case 92:
this.state = 251;
_pdfwriter1.getCanvas().DrawText(ba,_arrayindirizcli[_i],20.0F,_rowh,_doctypefaceregular.getObject(),_doctextsizesmall,Colors.Black,Paint.Align.LEFT);
_rowh = _rowh+_rowunmh;
break;

case 93:
this.state = 94;
_pdfwriter1.getCanvas().DrawText(ba,_clicursor.GetString("Citta").toUpperCase().replace("\u2019","'")+", "+_clicursor.GetString("Cap").toUpperCase()+", "+_clicursor.GetString("Provincia").toUpperCase(),20.0F,_rowh,_doctypefaceregular.getObject(),_doctextsizesmall,Colors.Black,Paint.Align.LEFT);
_rowh = _rowh+_rowunmh;
break;

case 94:
this.state = 99;
if (_clicursor.GetString("PartitaIva")!= null && !_clicursor.GetString("PartitaIva").equals("")) {
this.state = 96;
} else {
this.state = 98;
}
break;

case 96:
this.state = 99;
_pdfwriter1.getCanvas().DrawText(ba,"P.IVA: "+_clicursor.GetString("PartitaIva").toUpperCase(),20.0F,_rowh,_doctypefaceregular.getObject(),_doctextsizesmall,Colors.Black,Paint.Align.LEFT);
break;

case 98:
this.state = 99;
_pdfwriter1.getCanvas().DrawText(ba,"COD.F: "+_clicursor.GetString("CodiceFiscale").toUpperCase(),20.0F,_rowh,_doctypefaceregular.getObject(),_doctextsizesmall,Colors.Black,Paint.Align.LEFT);
break;

case 99:
this.state = 100;
_rowh = _rowh+_rowunmh;
_clirecr.setRight((int) (Double.parseDouble(_unmpdf)));
_clirecr.setBottom(_rowh);
_pdfwriter1.getCanvas().DrawRect(_clirecr.getObject(),Colors.LightGray,false,Common.DipToCurrent(5));
_rowh = _rowh+_rowunmh*2;
_strsezionale = "";
break;

case 100:
this.state = 103;
// A non-blank main_2._sezionalefatture is appended to the number after a slash.
if (!main_2._sezionalefatture.trim().equals("")) {
this.state = 102;
}
break;

case 102:
this.state = 103;
_strsezionale = "/"+main_2._sezionalefatture;
break;

case 103:
this.state = 108;
// Logotipo "NAC" titles the page as a credit note; any other value gives an invoice title. The
// number is passed to utils._riempistringasx with width 8 and fill "0".
if (_fatt_logotipo.equals("NAC")) {
this.state = 105;
} else {
this.state = 107;
}
break;

case 105:
this.state = 108;
_pdfwriter1.getCanvas().DrawText(ba,"NOTA C. "+_fatt_logotipo+utils._riempistringasx(ba,_nfatt,8,"0")+_strsezionale,20.0F,_rowh,_doctypefaceregular.getObject(),_doctextsizebig,Colors.Black,Paint.Align.LEFT);
break;

case 107:
this.state = 108;
_pdfwriter1.getCanvas().DrawText(ba,"FATTURA "+_fatt_logotipo+utils._riempistringasx(ba,_nfatt,8,"0")+_strsezionale,20.0F,_rowh,_doctypefaceregular.getObject(),_doctextsizebig,Colors.Black,Paint.Align.LEFT);
break;

case 108:
this.state = 109;
_rowh = _rowh+_rowunmh;
_data = "";
break;

case 109:
this.state = 114;
// A 10-character DataDoc is read as yyyy-MM-dd by position and redrawn as dd-MM-yyyy (characters
// 8-10, 5-7, 0-4); any other length is printed as stored.
if (_tescursor.GetString("DataDoc").length()==10) {
this.state = 111;
} else {
this.state = 113;
}
break;

case 111:
this.state = 114;
_data = _tescursor.GetString("DataDoc").substring(8,10)+"-"+_tescursor.GetString("DataDoc").substring(5,7)+"-"+_tescursor.GetString("DataDoc").substring(0,4);
break;

case 113:
this.state = 114;
_data = _tescursor.GetString("DataDoc");
break;

case 114:
this.state = 115;
_docpdf = "DATA  "+_data;
_pdfwriter1.getCanvas().DrawText(ba,_docpdf,20.0F,_rowh,_doctypefaceregular.getObject(),_doctextsize,Colors.Gray,Paint.Align.LEFT);
_docpdf = "ORA\t"+_ora;
_pdfwriter1.getCanvas().DrawText(ba,_docpdf,600.0F,_rowh,_doctypefaceregular.getObject(),_doctextsize,Colors.Gray,Paint.Align.LEFT);
_rowh = _rowh+_rowunmh*2;
// Column heading above the amounts at x 700; Chr(13) is appended to the text.
_docpdf = "   EURO"+BA.ObjectToString(Common.Chr(13));
_pdfwriter1.getCanvas().DrawText(ba,_docpdf,700.0F,_rowh,_doctypefaceregular.getObject(),_doctextsize,Colors.Gray,Paint.Align.LEFT);
_rowh = _rowh+_rowunmh;
_rif_fatdiff = 0L;
_totaledettagli = 0;
_includidettagli = true;
break;

case 115:
this.step206 = 1;
// One pass per detail row, in cursor order; when it ends, control goes to the VAT table in state
// 187.
this.limit206 = _detcursor.getRowCount()-1;
_i = 0;
this.state = 252;
break;

case 117:
this.state = 118;
_detcursor.setPosition(_i);
break;

case 118:
this.state = 123;
// When main_2._escludiprezzozeroscontrino is "1", zero-priced rows are neither drawn nor added to
// _totaledettagli.
if (_detcursor.GetDouble("Prezzo")==0 && main_2._escludiprezzozeroscontrino.equals("1")) {
this.state = 120;
}
break;

case 120:
// Skip zero-priced lines: go straight to the next loop iteration
this.state = 253;
break;

case 123:
this.state = 124;
break;

case 124:
this.state = 135;
// A reference heading is drawn each time Rif_FatDiff changes from the last seen value. Rows with
// reference 0 never trigger one while _rif_fatdiff is still 0.
if (_rif_fatdiff!=_detcursor.GetLong("Rif_FatDiff").longValue()) {
this.state = 126;
}
break;

case 126:
this.state = 127;
_rifcursor = new SQL.CursorWrapper();
// Looks up the referenced receipt by NumDoc so that its number, date and total can be quoted in
// the heading.
_qry = "SELECT Progressivo, DataDoc, TotaleV FROM Vendite_Testa WHERE NumDoc = "+BA.NumberToString(_detcursor.GetLong("Rif_FatDiff"));
_rifcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery(_qry));
break;

case 127:
this.state = 134;
if (_rifcursor.getRowCount()!=0) {
this.state = 129;
}
break;

case 129:
this.state = 130;
_rifcursor.setPosition(0);
_rowh = (int) (_rowh+_rowunmh/2.0);
_datarifsf = "";
_datarifsf = utils._cambiaformatodata(ba,_rifcursor.GetString("DataDoc"),"yyyy/MM/dd","dd-MM-yyyy");
// Heading text: the referenced progressive number, its date converted from yyyy/MM/dd to
// dd-MM-yyyy, and its total rounded to two decimals.
_docpdf = "Rif. s.f. "+BA.NumberToString(_rifcursor.GetLong("Progressivo"))+" del "+_datarifsf+" (\u20ac "+utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_rifcursor.GetDouble("TotaleV"),2)))+")";
_pdfwriter1.getCanvas().DrawText(ba,_docpdf,20.0F,_rowh,_doctypefaceregular.getObject(),_doctextsizesmall,Colors.Black,Paint.Align.LEFT);
_rowh = _rowh+_rowunmh;
break;

case 130:
this.state = 133;
// Without extended mode (main_2._fatriep_estesa false), details are switched off from the first
// reference heading onward, so only the headings remain.
if (!main_2._fatriep_estesa) {
this.state = 132;
}
break;

case 132:
this.state = 133;
_includidettagli = false;
break;

case 133:
this.state = 134;
break;

case 134:
this.state = 135;
_rifcursor.Close();
_rif_fatdiff = _detcursor.GetLong("Rif_FatDiff");
break;

case 135:
this.state = 186;
if (_includidettagli) {
this.state = 137;
}
break;

case 137:
this.state = 138;
_ducursor = new SQL.CursorWrapper();
_decprod = 0;
_decprodlst = 2;
// Quantity decimals default to 0 and price decimals to 2 when the product has no unit-of-measure
// row in the price list.
_ducursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Tab_UnitaMisura_Gestione.Decimali As Decimali, Tab_UnitaMisura_Gestione.DecimaliPrzProdotti As DecimaliPrzProdotti FROM Listino INNER JOIN Tab_UnitaMisura_Gestione ON Listino.IDUnMisura = Tab_UnitaMisura_Gestione.IDTab WHERE Listino.ID_Prodotto = "+BA.NumberToString(_detcursor.GetLong("IDProd"))));
break;

case 138:
this.state = 141;
if (_ducursor.getRowCount()>0) {
this.state = 140;
}
break;

case 140:
this.state = 141;
_ducursor.setPosition(0);
_decprod = _ducursor.GetInt("Decimali");
_decprodlst = _ducursor.GetInt("DecimaliPrzProdotti");
break;

case 141:
this.state = 142;
_ducursor.Close();
_descitem = _detcursor.GetString("Desc").replace("\u2019","'");
break;

case 142:
this.state = 145;
// A negative-priced row whose Variazioni is "ACCONTO" gets a translated down-payment deduction
// prefix in front of its description.
if (_detcursor.GetString("Variazioni").equals("ACCONTO") && _detcursor.GetDouble("Prezzo")<0) {
this.state = 144;
}
break;

case 144:
this.state = 145;
_descitem = utils._controllastringascontrino(ba,utils._traduciparole(ba,"DETRAZIONE ACCONTO",main_2._linguamate))+" "+_descitem;
break;

case 145:
this.state = 146;
// Quantity rounded to the unit's decimals and padded to width 4, drawn at x 20; the description
// starts at x 160.
_docpdf = utils._riempistringasx(ba,BA.NumberToString(utils._round5up(ba,_detcursor.GetDouble("Qta"),_decprod)),4," ");
_pdfwriter1.getCanvas().DrawText(ba,_docpdf,20.0F,_rowh,_doctypefaceregular.getObject(),_doctextsizesmall,Colors.Black,Paint.Align.LEFT);
_arrayprod = new String[0];
break;

case 146:
this.state = 151;
// Category "C" wraps the description at 15 characters instead of 23. This leaves room for the unit
// price that state 162 draws at x 500 for the same category.
if (utils._ottienitipocategoria(ba,_detcursor.GetLong("IDProd")).equals("C")) {
this.state = 148;
} else {
this.state = 150;
}
break;

case 148:
this.state = 151;
_arrayprod = utils._ottienimultirigasmart(ba,_descitem,15);
break;

case 150:
this.state = 151;
_arrayprod = utils._ottienimultirigasmart(ba,_descitem,23);
break;

case 151:
this.step251 = 1;
this.limit251 = _arrayprod.length-1;
_p = 0;
this.state = 254;
break;

case 153:
this.state = 154;
_pdfwriter1.getCanvas().DrawText(ba,_arrayprod[_p],160.0F,_rowh,_doctypefaceregular.getObject(),_doctextsizesmall,Colors.Black,Paint.Align.LEFT);
break;

case 154:
this.state = 159;
// Moves down between wrapped description lines but not after the last one, so the row total drawn
// in state 163 shares the last description line.
if (_arrayprod.length>0 && _p<_arrayprod.length-1) {
this.state = 156;
}
break;

case 156:
this.state = 159;
_rowh = _rowh+_rowunmh;
break;

case 159:
this.state = 255;
break;

case 160:
this.state = 163;
if (utils._ottienitipocategoria(ba,_detcursor.GetLong("IDProd")).equals("C")) {
this.state = 162;
}
break;

case 162:
this.state = 163;
// Unit price in brackets, rounded to the list-price decimals, drawn only for category "C" rows.
_docpdf = "("+utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_detcursor.GetDouble("Prezzo"),_decprodlst)))+")";
_pdfwriter1.getCanvas().DrawText(ba,_docpdf,500.0F,_rowh,_doctypefaceregular.getObject(),_doctextsize,Colors.Black,Paint.Align.LEFT);
break;

case 163:
this.state = 164;
// Row net total rounded to 2 decimals and padded to width 7 at x 700; this line also ends the row
// by advancing the cursor.
_docpdf = utils._riempistringasx(ba,utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_detcursor.GetDouble("TotaleNetto"),2))),7," ");
_pdfwriter1.getCanvas().DrawText(ba,_docpdf,700.0F,_rowh,_doctypefaceregular.getObject(),_doctextsize,Colors.Black,Paint.Align.LEFT);
_rowh = _rowh+_rowunmh;
break;

case 164:
this.state = 171;
// Optional customer note, prefixed by main_2._titolodescriccliente and indented to x 100; it is
// skipped when the value is null or empty.
if (_detcursor.GetString("DescCli")!= null) {
this.state = 166;
}
break;

case 166:
this.state = 167;
break;

case 167:
this.state = 170;
if (!_detcursor.GetString("DescCli").equals("")) {
this.state = 169;
}
break;

case 169:
this.state = 170;
_docpdf = main_2._titolodescriccliente+": "+_detcursor.GetString("DescCli");
_pdfwriter1.getCanvas().DrawText(ba,_docpdf,100.0F,_rowh,_doctypefaceregular.getObject(),_doctextsizesmall,Colors.Black,Paint.Align.LEFT);
_rowh = _rowh+_rowunmh;
break;

case 170:
this.state = 171;
break;

case 171:
this.state = 172;
_scontov = 0;
_scontop = 0;
// A row discount line appears only when the rounded value discount is non-zero. A percentage alone
// with a zero value draws nothing.
_scontov = utils._round5up(ba,_detcursor.GetDouble("ScontoV"),2);
_scontop = _detcursor.GetDouble("ScontoP");
break;

case 172:
this.state = 185;
if (_scontov!=0) {
this.state = 174;
}
break;

case 174:
this.state = 175;
_strperc = "";
break;

case 175:
this.state = 184;
if (_scontop!=0) {
this.state = 177;
}
break;

case 177:
this.state = 178;
break;

case 178:
this.state = 183;
// Whole percentages print without decimals, so 10.0 gives "10%". Fractional ones go through
// two-decimal formatting, so 12.5 is drawn in that format.
if (_scontop%1==0) {
this.state = 180;
} else {
this.state = 182;
}
break;

case 180:
this.state = 183;
_strperc = BA.NumberToString(Common.Round(_scontop))+"%";
break;

case 182:
this.state = 183;
_strperc = utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_scontop,2)))+"%";
break;

case 183:
this.state = 184;
break;

case 184:
this.state = 185;
_docpdf = "     SCONTO "+_strperc;
_pdfwriter1.getCanvas().DrawText(ba,_docpdf,20.0F,_rowh,_doctypefaceregular.getObject(),_doctextsizesmall,Colors.Black,Paint.Align.LEFT);
// The discount amount is negated before formatting, so a 3.50 discount is shown in the amount
// column as a negative value.
_docpdf = utils._riempistringasx(ba,utils._formattaprezzo(ba,BA.NumberToString(0.0-_scontov)),7," ");
_pdfwriter1.getCanvas().DrawText(ba,_docpdf,700.0F,_rowh,_doctypefaceregular.getObject(),_doctextsize,Colors.Black,Paint.Align.LEFT);
_rowh = _rowh+_rowunmh;
break;

case 185:
this.state = 186;
break;

case 186:
this.state = 253;
// Sums the raw Totale of every row that was not skipped for zero price, including rows hidden by a
// reference heading; state 192 compares the sum with the header total.
_totaledettagli = _totaledettagli+_detcursor.GetDouble("Totale");
break;

case 187:
this.state = 188;
_rowh = _rowh+_rowunmh;
// Opens the VAT frame the same way as the issuer box: a narrow rectangle that state 191 stretches
// to the page width after the rate rows.
_ivarecr = new CanvasWrapper.RectWrapper();
_ivarecr.Initialize(5,_rowh,10,_rowh);
_rowh = _rowh+_rowunmh;
_docpdf = "ALIQ.";
_pdfwriter1.getCanvas().DrawText(ba,_docpdf,20.0F,_rowh,_doctypefaceregular.getObject(),_doctextsizesmall,Colors.Gray,Paint.Align.LEFT);
_docpdf = "IMPONIBILE";
_pdfwriter1.getCanvas().DrawText(ba,_docpdf,250.0F,_rowh,_doctypefaceregular.getObject(),_doctextsizesmall,Colors.Gray,Paint.Align.LEFT);
_docpdf = "   IVA";
_pdfwriter1.getCanvas().DrawText(ba,_docpdf,700.0F,_rowh,_doctypefaceregular.getObject(),_doctextsizesmall,Colors.Gray,Paint.Align.LEFT);
_rowh = _rowh+_rowunmh;
_sumnet = 0;
_sumvat = 0;
break;

case 188:
this.step302 = 1;
this.limit302 = _ivacursor.getRowCount()-1;
_i = 0;
this.state = 256;
break;

case 190:
this.state = 257;
_ivacursor.setPosition(_i);
_vat_amount = 0;
_net_amount = 0;
_gross_amount = 0;
_iva_per = 0;
_iva_per = _ivacursor.GetDouble("ValoreIva");
_gross_amount = _ivacursor.GetDouble("Totale");
// Net amount is derived from the gross total at each rate: a gross of 122 at 22% gives 122*100/122
// = 100.00 net, and VAT = 122 - 100 = 22.00.
_net_amount = _gross_amount*100.0/(_iva_per+100.0);
_net_amount = utils._round5up(ba,_net_amount,2);
_vat_amount = utils._round5up(ba,_gross_amount-_net_amount,2);
_docpdf = utils._formattaprezzo(ba,BA.NumberToString(_iva_per));
_pdfwriter1.getCanvas().DrawText(ba,_docpdf,20.0F,_rowh,_doctypefaceregular.getObject(),_doctextsizesmall,Colors.Black,Paint.Align.LEFT);
_docpdf = utils._formattaprezzo(ba,BA.NumberToString(_net_amount));
_pdfwriter1.getCanvas().DrawText(ba,_docpdf,250.0F,_rowh,_doctypefaceregular.getObject(),_doctextsizesmall,Colors.Black,Paint.Align.LEFT);
_docpdf = utils._riempistringasx(ba,utils._formattaprezzo(ba,BA.NumberToString(_vat_amount)),8," ");
_pdfwriter1.getCanvas().DrawText(ba,_docpdf,700.0F,_rowh,_doctypefaceregular.getObject(),_doctextsizesmall,Colors.Black,Paint.Align.LEFT);
_rowh = _rowh+_rowunmh;
// Totals add the already rounded per-rate values, so the TOT. line equals the sum of the printed
// rows.
_sumnet = _sumnet+_net_amount;
_sumvat = _sumvat+_vat_amount;
break;

case 191:
this.state = 192;
// Separator drawn half a line above the new cursor, across the full page width, before the totals
// row.
_pdfwriter1.getCanvas().DrawLine(5.0F,(float) (_rowh-_rowunmh/2.0),(float) (Double.parseDouble(_unmpdf)),(float) (_rowh-_rowunmh/2.0),Colors.LightGray,Common.DipToCurrent(5));
_rowh = _rowh+_rowunmh;
_docpdf = "TOT.";
_pdfwriter1.getCanvas().DrawText(ba,_docpdf,20.0F,_rowh,_doctypefaceregular.getObject(),_doctextsize,Colors.Black,Paint.Align.LEFT);
_docpdf = utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_sumnet,2)));
_pdfwriter1.getCanvas().DrawText(ba,_docpdf,250.0F,_rowh,_doctypefaceregular.getObject(),_doctextsize,Colors.Black,Paint.Align.LEFT);
_docpdf = utils._riempistringasx(ba,utils._formattaprezzo(ba,BA.NumberToString(_sumvat)),7," ");
_pdfwriter1.getCanvas().DrawText(ba,_docpdf,680.0F,_rowh,_doctypefaceregular.getObject(),_doctextsize,Colors.Black,Paint.Align.LEFT);
_rowh = _rowh+_rowunmh;
_ivarecr.setRight((int) (Double.parseDouble(_unmpdf)));
_ivarecr.setBottom(_rowh);
_pdfwriter1.getCanvas().DrawRect(_ivarecr.getObject(),Colors.LightGray,false,Common.DipToCurrent(5));
_rowh = _rowh+_rowunmh;
break;

case 192:
this.state = 195;
// Gross and discount lines appear only when the header has a discount and the rounded detail sum
// differs from TotaleV. Example: details 100, discount 10, TotaleV 90 prints gross 100.00 and
// discount 10.00.
if (_valoresconto!=0 && utils._round5up(ba,_totaledettagli,2)!=utils._round5up(ba,_tescursor.GetDouble("TotaleV"),2)) {
this.state = 194;
}
break;

case 194:
this.state = 195;
_rowh = _rowh+_rowunmh;
_docpdf = "TOTALE LORDO";
_pdfwriter1.getCanvas().DrawText(ba,_docpdf,20.0F,_rowh,_doctypefaceregular.getObject(),_doctextsize,Colors.Black,Paint.Align.LEFT);
_docpdf = utils._riempistringasx(ba,utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_tescursor.GetDouble("TotaleV")+_valoresconto,2))),7," ");
_pdfwriter1.getCanvas().DrawText(ba,_docpdf,700.0F,_rowh,_doctypefaceregular.getObject(),_doctextsize,Colors.Black,Paint.Align.LEFT);
_rowh = _rowh+_rowunmh;
_docpdf = "SCONTO EURO";
_pdfwriter1.getCanvas().DrawText(ba,_docpdf,20.0F,_rowh,_doctypefaceregular.getObject(),_doctextsize,Colors.Black,Paint.Align.LEFT);
_docpdf = utils._riempistringasx(ba,utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_valoresconto,2))),7," ");
_pdfwriter1.getCanvas().DrawText(ba,_docpdf,700.0F,_rowh,_doctypefaceregular.getObject(),_doctextsize,Colors.Black,Paint.Align.LEFT);
break;

case 195:
this.state = 196;
_rowh = _rowh+_rowunmh;
_docpdf = "TOTALE EURO";
_pdfwriter1.getCanvas().DrawText(ba,_docpdf,20.0F,_rowh,_doctypefaceregular.getObject(),_doctextsizebig,Colors.Black,Paint.Align.LEFT);
_docpdf = utils._riempistringasx(ba,utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_tescursor.GetDouble("TotaleV"),2))),7," ");
_pdfwriter1.getCanvas().DrawText(ba,_docpdf,650.0F,_rowh,_doctypefaceregular.getObject(),_doctextsizebig,Colors.Black,Paint.Align.LEFT);
_rowh = _rowh+_rowunmh;
_pdfwriter1.getCanvas().DrawLine(5.0F,(float) (_rowh-_rowunmh/2.0),(float) (Double.parseDouble(_unmpdf)),(float) (_rowh-_rowunmh/2.0),Colors.LightGray,Common.DipToCurrent(5));
_strsplitpay = "";
_spcursor = new SQL.CursorWrapper();
// The recipient's VAT collectability setting decides whether the payment lines carry a
// split-payment suffix.
_spcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery2("SELECT EsigibilitaIva FROM AnEntCont_DatiContabili WHERE IDEntita = "+BA.NumberToString(_fatt_idcliente)+" AND DeviceEntita = ? ", new String[] {String.valueOf(_fatt_devicecliente)}));
break;

case 196:
this.state = 207;
if (_spcursor.getRowCount()!=0) {
this.state = 198;
}
break;

case 198:
this.state = 199;
_spcursor.setPosition(0);
break;

case 199:
this.state = 206;
if (_spcursor.GetString("EsigibilitaIva")!= null) {
this.state = 201;
}
break;

case 201:
this.state = 202;
break;

case 202:
this.state = 205;
// Only the exact value "S" enables the suffix; a null or any other value leaves it empty.
if (_spcursor.GetString("EsigibilitaIva").equals("S")) {
this.state = 204;
}
break;

case 204:
this.state = 205;
_strsplitpay = " (split)";
break;

case 205:
this.state = 206;
break;

case 206:
this.state = 207;
break;

case 207:
this.state = 208;
_spcursor.Close();
_pcursor = new SQL.CursorWrapper();
// Payment rows for the sale with their translated method names. Each row is drawn in large text
// with its value rounded to two decimals.
_qry = "SELECT    Vendite_pagamenti.Valore AS Valore, Tab_TipiPagamento_Descrizioni.Descrizione AS DescPag FROM         Vendite_pagamenti LEFT JOIN Tab_TipiPagamento_Descrizioni ON Vendite_pagamenti.IDPagamento = Tab_TipiPagamento_Descrizioni.IDTab WHERE     \tVendite_pagamenti.Logotipo = ? AND Vendite_pagamenti.Progressivo = '"+BA.NumberToString(_fatt_progressivo)+"' AND Vendite_pagamenti.Id_Azienda = "+BA.NumberToString(_fatt_idazienda)+" AND Vendite_pagamenti.Anno = '"+BA.NumberToString(_fatt_anno)+"' AND Vendite_pagamenti.DataDoc = ? AND Vendite_pagamenti.nCassa = "+BA.NumberToString(_fatt_ncassa)+" AND Vendite_pagamenti.nChiusura = "+BA.NumberToString(_fatt_nchiusura)+" AND Vendite_pagamenti.IDIntFiscale = "+BA.NumberToString(_fatt_idintfiscale)+" ";
_pcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery2(_qry, new String[] {String.valueOf(_fatt_logotipo), String.valueOf(_fatt_data)}));
break;

case 208:
this.step366 = 1;
this.limit366 = _pcursor.getRowCount()-1;
_p = 0;
this.state = 258;
break;

case 210:
this.state = 259;
_pcursor.setPosition(_p);
_rowh = _rowh+_rowunmh;
_docpdf = _pcursor.GetString("DescPag")+_strsplitpay;
_pdfwriter1.getCanvas().DrawText(ba,_docpdf,20.0F,_rowh,_doctypefaceregular.getObject(),_doctextsizebig,Colors.Black,Paint.Align.LEFT);
_docpdf = utils._riempistringasx(ba,utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_pcursor.GetDouble("Valore"),2))),7," ");
_pdfwriter1.getCanvas().DrawText(ba,_docpdf,650.0F,_rowh,_doctypefaceregular.getObject(),_doctextsizebig,Colors.Black,Paint.Align.LEFT);
_rowh = _rowh+_rowunmh;
break;

case 211:
this.state = 214;
// The separator under the payments is drawn only when at least one payment row exists.
if (_pcursor.getRowCount()!=0) {
this.state = 213;
}
break;

case 213:
this.state = 214;
_pdfwriter1.getCanvas().DrawLine(5.0F,(float) (_rowh-_rowunmh/2.0),(float) (Double.parseDouble(_unmpdf)),(float) (_rowh-_rowunmh/2.0),Colors.LightGray,Common.DipToCurrent(5));
break;

case 214:
this.state = 215;
_pcursor.Close();
break;

case 215:
this.state = 226;
// Notes are drawn only when Causale is non-null and non-blank, wrapped at 40 characters under a
// heading.
if (_tescursor.GetString("Causale")!= null) {
this.state = 217;
}
break;

case 217:
this.state = 218;
break;

case 218:
this.state = 225;
if (!_tescursor.GetString("Causale").trim().equals("")) {
this.state = 220;
}
break;

case 220:
this.state = 221;
_rowh = _rowh+_rowunmh;
_docpdf = "CAUSALE/NOTE";
_pdfwriter1.getCanvas().DrawText(ba,_docpdf,20.0F,_rowh,_doctypefaceregular.getObject(),_doctextsizesmall,Colors.Black,Paint.Align.LEFT);
_rowh = _rowh+_rowunmh;
_arrcaus = utils._ottienimultirigasmart(ba,_tescursor.GetString("Causale"),40);
break;

case 221:
this.step386 = 1;
this.limit386 = _arrcaus.length-1;
_m = 0;
this.state = 260;
break;

case 223:
this.state = 261;
_docpdf = _arrcaus[_m];
_pdfwriter1.getCanvas().DrawText(ba,_docpdf,20.0F,_rowh,_doctypefaceregular.getObject(),_doctextsizesmall,Colors.Black,Paint.Align.LEFT);
_rowh = _rowh+_rowunmh;
break;

case 224:
this.state = 225;
_pdfwriter1.getCanvas().DrawLine(5.0F,(float) (_rowh-_rowunmh/2.0),(float) (Double.parseDouble(_unmpdf)),(float) (_rowh-_rowunmh/2.0),Colors.LightGray,Common.DipToCurrent(5));
break;

case 225:
this.state = 226;
break;

case 226:
this.state = 229;
// Draws the gyb_stampa.png asset from the app assets into a 500x250 box, then a code line made of
// the invoice year and the header's RecoverCode, followed by three fixed text lines.
if (main_2._hasgyb) {
this.state = 228;
}
break;

case 228:
this.state = 229;
_bitmap1 = new CanvasWrapper.BitmapWrapper();
_bitmap1.Initialize(File.getDirAssets(),"gyb_stampa.png");
_destrect = new CanvasWrapper.RectWrapper();
_destrect.Initialize(10,_rowh,510,_rowh+250);
_pdfwriter1.getCanvas().DrawBitmap(_bitmap1.getObject(),(Rect) Common.Null,_destrect.getObject());
_rowh = _rowh+250+_rowunmh;
_pdfwriter1.getCanvas().DrawText(ba,"GYB #"+BA.NumberToString(_fatt_anno)+"/"+_recovercode,20.0F,_rowh,_doctypefaceregular.getObject(),_doctextsize,Colors.Black,Paint.Align.LEFT);
_rowh = _rowh+_rowunmh*2;
_docpdf = "\t\t\tGetYourBill e' un servizio gratuito";
_pdfwriter1.getCanvas().DrawText(ba,_docpdf,20.0F,_rowh,_doctypefaceregular.getObject(),_doctextsizesmall,Colors.Black,Paint.Align.LEFT);
_rowh = _rowh+_rowunmh;
_docpdf = "\t\t\tper gestire le fatture online.";
_pdfwriter1.getCanvas().DrawText(ba,_docpdf,20.0F,_rowh,_doctypefaceregular.getObject(),_doctextsizesmall,Colors.Black,Paint.Align.LEFT);
_rowh = _rowh+_rowunmh;
_docpdf = "\t\t\tRegistrati su www.getyourbill.com";
_pdfwriter1.getCanvas().DrawText(ba,_docpdf,20.0F,_rowh,_doctypefaceregular.getObject(),_doctextsizesmall,Colors.Black,Paint.Align.LEFT);
_rowh = _rowh+_rowunmh;
break;

case 229:
this.state = 230;
// Fixed footer of four lines, drawn at x 15.
_docpdf = "Documento privo di valenza fiscale ai sensi";
_pdfwriter1.getCanvas().DrawText(ba,_docpdf,15.0F,_rowh,_doctypefaceregular.getObject(),_doctextsizesmall,Colors.Black,Paint.Align.LEFT);
_rowh = _rowh+_rowunmh;
_docpdf = "dell\u2019art. 21 DPR 633/72.L\u2019originale sar\u00e0 disponibile ";
_pdfwriter1.getCanvas().DrawText(ba,_docpdf,15.0F,_rowh,_doctypefaceregular.getObject(),_doctextsizesmall,Colors.Black,Paint.Align.LEFT);
_rowh = _rowh+_rowunmh;
_docpdf = "all\u2019indirizzo telematico da Lei fornito oppure ";
_pdfwriter1.getCanvas().DrawText(ba,_docpdf,15.0F,_rowh,_doctypefaceregular.getObject(),_doctextsizesmall,Colors.Black,Paint.Align.LEFT);
_rowh = _rowh+_rowunmh;
_docpdf = "nella Sua area riservata dell\u2019Agenzia delle Entrate.";
_pdfwriter1.getCanvas().DrawText(ba,_docpdf,15.0F,_rowh,_doctypefaceregular.getObject(),_doctextsizesmall,Colors.Black,Paint.Align.LEFT);
_rowh = _rowh+_rowunmh;
// Ends the only page; all drawing must come before this call.
_pdfwriter1.FinishPage();
break;

case 230:
this.state = 233;
// Ensures the archive folder exists under main_2._targetdir before the file is written.
if (!File.Exists(main_2._targetdir,"Archivio_Fatture")) {
this.state = 232;
}
break;

case 232:
this.state = 233;
File.MakeDir(main_2._targetdir,"Archivio_Fatture");
break;

case 233:
this.state = 234;
_fattfilename = "";
// The file name combines year, Logotipo and the progressive number padded by
// utils._riempistringasx to 8 with "0". Regenerating the same sale therefore overwrites the
// earlier file.
_fattfilename = "Documento_"+BA.NumberToString(_fatt_anno)+"_"+_fatt_logotipo+utils._riempistringasx(ba,BA.NumberToString(_fatt_progressivo),8,"0")+".pdf";
File.WriteString(main_2._targetdir+"/Archivio_Fatture",_fattfilename,"");
_os = new File.OutputStreamWrapper();
_os = File.OpenOutput(main_2._targetdir+"/Archivio_Fatture",_fattfilename,false);
// Writing to the stream must finish before Close; the document itself is closed right after so it
// is not reused.
_pdfwriter1.WriteToStream(_os.getObject());
_os.Close();
_pdfwriter1.Close();
break;

case 234:
this.state = 241;
// Printing is done by copying the archived file into the PRINT folder; no printer is contacted
// here.
if (_stampa) {
this.state = 236;
}
break;

case 236:
this.state = 237;
File.Copy(main_2._targetdir+"/Archivio_Fatture",_fattfilename,main_2._targetdir+"/PRINT",_fattfilename);
// Sleep schedules the next resume and returns. Execution then continues in state 262 and state
// 237, so _generafattura's caller gets control back before any copy is made.
Common.Sleep(ba,this,500);
this.state = 262;
return;

case 237:
this.state = 240;
// A second copy named with a "_copy" suffix is queued when main_2._numcopiefattura is true.
if (main_2._numcopiefattura) {
this.state = 239;
}
break;

case 239:
this.state = 240;
File.Copy(main_2._targetdir+"/Archivio_Fatture",_fattfilename,main_2._targetdir+"/PRINT",_fattfilename+"_copy");
break;

case 240:
this.state = 241;
break;

case 241:
// Last state. The remaining open cursors are closed here; _rifcursor, _spcursor and _pcursor were
// closed in earlier states.
this.state = -1;
_tescursor.Close();
_ivacursor.Close();
_detcursor.Close();
_clicursor.Close();
_ecursor.Close();
break;

// For-loop control states: test the bound, then step the counter
case 242:
// The test supports both signs of step. Since every step here is 1, the body runs while the
// counter is at most the limit, and then control goes to the state after the loop.
this.state = 73;
if ((this.step127 > 0 && _i <= this.limit127) || (this.step127 < 0 && _i >= this.limit127)) this.state = 72;
break;

case 243:
this.state = 242;
_i = _i+this.step127;
break;

case 244:
this.state = 76;
if ((this.step131 > 0 && _i <= this.limit131) || (this.step131 < 0 && _i >= this.limit131)) this.state = 75;
break;

case 245:
this.state = 244;
_i = _i+this.step131;
break;

case 246:
this.state = 79;
if ((this.step135 > 0 && _i <= this.limit135) || (this.step135 < 0 && _i >= this.limit135)) this.state = 78;
break;

case 247:
this.state = 246;
_i = _i+this.step135;
break;

case 248:
this.state = 90;
if ((this.step159 > 0 && _i <= this.limit159) || (this.step159 < 0 && _i >= this.limit159)) this.state = 89;
break;

case 249:
this.state = 248;
_i = _i+this.step159;
break;

case 250:
this.state = 93;
if ((this.step163 > 0 && _i <= this.limit163) || (this.step163 < 0 && _i >= this.limit163)) this.state = 92;
break;

case 251:
this.state = 250;
_i = _i+this.step163;
break;

case 252:
this.state = 187;
// The detail loop exits to the VAT table; per-row branches go to state 253, which steps _i and
// retests here.
if ((this.step206 > 0 && _i <= this.limit206) || (this.step206 < 0 && _i >= this.limit206)) this.state = 117;
break;

case 253:
this.state = 252;
_i = _i+this.step206;
break;

case 254:
this.state = 160;
if ((this.step251 > 0 && _p <= this.limit251) || (this.step251 < 0 && _p >= this.limit251)) this.state = 153;
break;

case 255:
this.state = 254;
_p = _p+this.step251;
break;

case 256:
this.state = 191;
if ((this.step302 > 0 && _i <= this.limit302) || (this.step302 < 0 && _i >= this.limit302)) this.state = 190;
break;

case 257:
this.state = 256;
_i = _i+this.step302;
break;

case 258:
this.state = 211;
if ((this.step366 > 0 && _p <= this.limit366) || (this.step366 < 0 && _p >= this.limit366)) this.state = 210;
break;

case 259:
this.state = 258;
_p = _p+this.step366;
break;

case 260:
this.state = 224;
if ((this.step386 > 0 && _m <= this.limit386) || (this.step386 < 0 && _m >= this.limit386)) this.state = 223;
break;

case 261:
this.state = 260;
_m = _m+this.step386;
break;

case 262:
// Resumed after Sleep
this.state = 237;
break;

default:
break;
            }
        }
    }
}
/**
 * Runs on each initialization and gives the instance a new canvas and PDF renderer.
 */
public String  _class_globals() throws Exception{
_pdfcanvas = new CanvasWrapper();
_pdfreader = new RenderPDF();
return "";
}
/**
 * Renders each page of the given PDF to a PNG named JPG_APG<page>.png in PrintSupport under the
 * default external directory, and returns the page count. If opening fails the count stays 0; a
 * failure during rendering still returns the count already read.
 */
public int  _convertipdfimg(String _ipdf,String _passwordpdf) throws Exception{
int _npag = 0;
if (!File.Exists(main_2._targetdir,"PrintSupport")) {
File.MakeDir(main_2._targetdir,"PrintSupport");
}
try {
_pdfreader.Initialize(_ipdf,_passwordpdf);
_npag = _pdfreader.GetPageCount();
// Render-for-print mode and density 100 are set before every page; the PNG is written at quality
// 100.
for (int _p = 0; _p <= _npag-1; _p++) {
_pdfreader.SetRenderForPrint(true);
_pdfreader.SetDensity(100);
Common.LogImpl("4179240986","Bitmap Density: "+BA.NumberToString(_pdfreader.GetDensity()),0);
CanvasWrapper.BitmapWrapper _bmp1 = new CanvasWrapper.BitmapWrapper();
File.OutputStreamWrapper _os = File.OpenOutput(File.getDirDefaultExternal()+"/PrintSupport","JPG_APG"+BA.NumberToString(_p)+".png",false);
_bmp1.Initialize3(_pdfreader.RenderPage(_p));
_bmp1.WriteToStream(_os.getObject(),100,Bitmap.CompressFormat.PNG);
_os.Close();
}
_pdfreader.Close();
return _npag;
} catch (Exception e) {
ba.setLastException(e);
Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,"Impossibile stampare",main_2._linguamate)),false);
Common.LogImpl("4179241001",Common.LastException(ba).getMessage(),0);
}
return _npag;
}
/**
 * Starts the state machine and returns when it first stops: at completion, at an early abort, or
 * at the Sleep before the print copy.
 */
public void  _generafattura(boolean _stampa,String _fatt_logotipo,int _fatt_progressivo,String _fatt_data,int _fatt_anno,int _fatt_ncassa,int _fatt_nchiusura,long _fatt_idintfiscale,int _fatt_idazienda,int _fatt_idcliente,String _fatt_devicecliente) throws Exception{
ResumableSub_GeneraFattura rsub = new ResumableSub_GeneraFattura(this,_stampa,_fatt_logotipo,_fatt_progressivo,_fatt_data,_fatt_anno,_fatt_ncassa,_fatt_nchiusura,_fatt_idintfiscale,_fatt_idazienda,_fatt_idcliente,_fatt_devicecliente);
rsub.resume(ba, null);
}
/**
 * Builds one label page. _prm holds header text, price, unit text and barcode value; _flags turns
 * barcode, header and price on in that order. It always returns an empty string.
 */
public String  _generafrontalino(String _skey,Object[] _prm,Object[] _flags) throws Exception{
String _descriz_barcode = BA.ObjectToString(_prm[0]);
String _price = BA.ObjectToString(_prm[1]);
String _descrizione = BA.ObjectToString(_prm[2]);
String _barcodecode = BA.ObjectToString(_prm[3]);
DateTime.setTimeFormat("hh:mm");
String _vm_orario = DateTime.Time(DateTime.getNow());
if (_vm_orario.length()>5) {
_vm_orario = _vm_orario.substring(0,5);
}
boolean _stampawithbarcode = BA.ObjectToBoolean(_flags[0]);
boolean _stampawithheader = BA.ObjectToBoolean(_flags[1]);
boolean _stampawithprice = BA.ObjectToBoolean(_flags[2]);
// With every option off there is nothing to draw, so a translated toast is shown and no file is
// produced.
if (!_stampawithbarcode && !_stampawithheader && !_stampawithprice) {
Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(this.ba,"Abilita almeno una delle opzioni di stampa",backoffice._linguabackoffice)),false);
return "";
}
TypefaceWrapper _ftscontrino = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.MONOSPACE);
TypefaceWrapper _ftnormale = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.DEFAULT);
Accessibility.Accessibility2 _access = new Accessibility.Accessibility2();
_access.GetUserFontScale();
Common.LogImpl("4179437605","SCALA DISPOSITIVO\t-------------------------> "+BA.NumberToString(_access.GetUserFontScale()),0);
int _textsizemain;
// Smaller text on T2-family devices
if (Phone.getModel().equals("T2") || Phone.getModel().equals("T2lite") || Phone.getModel().equals("T2mini") || Phone.getModel().equals("T2s")) {
_textsizemain = (int) (45.0/_access.GetUserFontScale());
} else {
_textsizemain = (int) (50.0/_access.GetUserFontScale());
}
int _textsizesmall = (int) (30.0/_access.GetUserFontScale());
PaperSize _printpapersize = new PaperSize();
String _docsize = BA.NumberToString(1300);
PdfDocumentWrapper _pdfdoc = new PdfDocumentWrapper();
_pdfdoc.Initialize();
// The page is 1300 wide and 600 high when a barcode is printed, otherwise 300.
long _docheight = _stampawithbarcode ? 600L : 300L;
_pdfdoc.StartPage((int) (Double.parseDouble(_docsize)),(int) (_docheight));
CanvasWrapper _canvas1 = _pdfdoc.getCanvas();
_canvas1.DrawColor(Colors.White);
barcode _bc = new barcode();
_bc._initialize(this.ba);
// The Code 128 bitmap is generated for every call but drawn, stretched into 1000x300 at the
// top-left, only when the barcode flag is set.
CanvasWrapper.BitmapWrapper _bmp = _bc._drawcode128(_barcodecode);
if (_stampawithbarcode) {
CanvasWrapper.RectWrapper _destrect1 = new CanvasWrapper.RectWrapper();
_destrect1.Initialize(0,0,1000,300);
_pdfdoc.getCanvas().DrawBitmap(_bmp.getObject(),(Rect) Common.Null,_destrect1.getObject());
}
int _curhalted = 150;
if (_stampawithprice) {
String _price_details;
// With no unit text the price carries a euro sign. With unit text the bare price is drawn, and a
// euro-per-unit line goes below it.
if (_descrizione.equals("")) {
_price_details = "\u20ac "+utils._formattaprezzo(this.ba,_price);
} else {
_price_details = utils._formattaprezzo(this.ba,_price);
}
_canvas1.DrawText(this.ba,_price_details,950.0F,90,_ftscontrino.getObject(),_textsizemain,Colors.Black,Paint.Align.LEFT);
if (!_descrizione.equals("")) {
// Unit line right-aligned under the price
int _pricewidth = (int) _pdfdoc.getCanvas().MeasureStringWidth(_price_details,_ftscontrino.getObject(),_textsizemain);
// Right-aligns the unit line with the price: x = 950 + priceWidth - unitWidth, so widths 200 and
// 260 place it at 890.
int _unitwidth = (int) _pdfdoc.getCanvas().MeasureStringWidth("\u20ac/"+_descrizione,_ftscontrino.getObject(),_textsizemain);
_pdfdoc.getCanvas().DrawText(this.ba,"\u20ac/"+_descrizione,_pricewidth+950-_unitwidth,150,_ftscontrino.getObject(),_textsizemain,Colors.Black,Paint.Align.LEFT);
}
}
// The barcode digits go at y 375, and the cursor then moves to 450, so a header lands at 470;
// without a barcode the header lands at 170.
if (_stampawithbarcode) {
_curhalted = 355;
_pdfdoc.getCanvas().DrawText(this.ba,_barcodecode,300.0F,_curhalted+20,_ftscontrino.getObject(),_textsizesmall,Colors.Black,Paint.Align.LEFT);
_curhalted = _curhalted+55+40;
}
if (_stampawithheader) {
_curhalted = _curhalted+20;
_pdfdoc.getCanvas().DrawText(this.ba,_descriz_barcode,100.0F,_curhalted,_ftscontrino.getObject(),_textsizemain,Colors.Black,Paint.Align.LEFT);
}
_pdfdoc.FinishPage();
// The name is a millisecond timestamp plus the key with an .mpdf extension, so labels from the
// same key do not collide unless they fall in the same millisecond.
DateTime.setDateFormat("yyyyMMddHHmmssSSS");
String _timestamp = DateTime.Date(DateTime.getNow());
String _pdfname = _timestamp+"_"+_skey+".mpdf";
File.WriteString(printspooler._targetdir+"/PRINT",_pdfname,"");
File.OutputStreamWrapper _os1 = File.OpenOutput(main_2._targetdir+"/PRINT",_pdfname,false);
_pdfdoc.WriteToStream(_os1.getObject());
_os1.Close();
_pdfdoc.Close();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * Reads a whole file into a byte array by copying its input stream into a memory stream with an
 * initial capacity of 100 bytes.
 */
public byte[]  _readfile_asbyte(String _directory,String _filename) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _ostream = null;
_ostream = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_ostream.InitializeToBytesArray((int) (100));
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(_directory,_filename).getObject()),(java.io.OutputStream)(_ostream.getObject()));
return _ostream.ToBytesArray();
}
/**
 * Rasterizes the PDF with _convertipdfimg, connects to the printer at the given IP and port, and
 * sends each page image followed by a cut. It returns true only when every step finishes without
 * an exception.
 */
public boolean  _stampapdf(String _ipdf,String _passwordpdf,String _printerip,String _printerport) throws Exception{
if (!File.Exists(main_2._targetdir,"PrintSupport")) {
File.MakeDir(main_2._targetdir,"PrintSupport");
}
int _npag = _convertipdfimg(_ipdf,_passwordpdf);
boolean _stampato = false;
PrintDemo _printer = new PrintDemo();
try {
_printer.initialize(ba);
CanvasWrapper.BitmapWrapper _bmp = new CanvasWrapper.BitmapWrapper();
// The port string is parsed as a double and cast, so "9100" becomes 9100. A non-numeric port
// throws inside the try and makes the method return false.
_printer.connectPT(_printerip,(int) (Double.parseDouble(_printerport)));
for (int _p = 0; _p <= _npag-1; _p++) {
String _pagename = "JPG_APG"+BA.NumberToString(_p)+".png";
_bmp.Initialize(main_2._targetdir+"/PrintSupport",_pagename);
// Each page PNG is reloaded from PrintSupport and converted with width 500 before sending.
_printer.Print_BMP(PrintDemo.POSPrintBMP(_bmp.getObject(),500,0));
}
_printer.cut();
_printer.wifiPTclose();
// Set only after the cut and close succeed, so any earlier exception leaves the result false.
_stampato = true;
} catch (Exception e) {
// On failure the connection is closed and the message is logged both to the console and to a log
// file under main_2._targetdir.
ba.setLastException(e);
_printer.wifiPTclose();
Common.LogImpl("4179306544",Common.LastException(ba).getMessage(),0);
dbutils._scrivilog(ba,main_2._targetdir,"MAKEPDF stampaPdf-> "+Common.LastException(ba).getMessage());
}
return _stampato;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
