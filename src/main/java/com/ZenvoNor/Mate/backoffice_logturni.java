/*
 * Builds a back-office panel that lists a user's work shifts and lets each one be reprinted.
 * _initialize creates the views and adds them to the root panel at zero size. _refresh then styles
 * them, fills both date labels with today's date as yyyy/MM/dd and calls _disponi to size them,
 * and _getview hands the panel to the host screen. Tapping a date label opens a date picker whose
 * callback writes the chosen date back. The search button queries Log_Operatori through the shared
 * main_2._ssql database, pairs each shift start from the chosen date with the first later shift
 * end, and draws one row per pair; each row's print button carries the log ID in its tag for the
 * print handlers.
 */
package com.ZenvoNor.Mate;

import animcheckboxwrapper.animCheckBoxWrapper;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import de.donmanfred.DatePickerDialogWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * B4A class whose event handlers are found by name: a view initialized with the event prefix
 * "Btn_Elabora" routes its click to _btn_elabora_click, and the same holds for "Txt_DaData",
 * "Txt_AData", "btnStampa", "Dat_DaData" and "Dat_AData".
 */
public class backoffice_logturni extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Map of sub names to methods; it is static, so it is loaded by reflection once for the class
     * and then shared by every instance.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA context on the first call only, then creates the view wrappers by running
     * _class_globals. It must run before anything touches the view fields, which are null until
     * then.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "com.ZenvoNor.Mate.backoffice_logturni");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
           
        }
        // In shell mode _class_globals is invoked directly by reflection; otherwise it is raised
        // as the "class_globals" event through the BA context.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", backoffice_logturni.class).invoke(this, new Object[] {null});
		else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    /**
     * Root panel returned by _getview; every other view on this screen is added to it in
     * _initialize.
     */
    public anywheresoftware.b4a.objects.PanelWrapper _panelmain = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_dadata = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_adata = null;
    /**
     * Start date as yyyy/MM/dd; the search reads it as its lower bound, and tapping it opens the
     * picker whose result arrives in _dat_dadata_ondateset.
     */
    public anywheresoftware.b4a.objects.LabelWrapper _txt_dadata = null;
    /**
     * End date as yyyy/MM/dd, set to today by _refresh and changed by the picker behind
     * _dat_adata_ondateset.
     */
    public anywheresoftware.b4a.objects.LabelWrapper _txt_adata = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _btn_elabora = null;
    /**
     * Scroll view whose inner panel holds one result row per shift start, rebuilt on each search.
     */
    public anywheresoftware.b4a.objects.ScrollViewWrapper _scr_risultati = null;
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
 * Rebuilds the result list: one query fetches the shift starts, then one query per start fetches
 * its matching end, and a row is added only when an end exists. Rows are 47 dip tall and placed by
 * the start's index, so with 3 starts where only the second lacks an end, rows sit at 0 and 94 dip
 * and the 47 dip slot between them stays empty.
 */
public String  _btn_elabora_click() throws Exception{
double _dimcel = 0;
_dimcel = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (47));
// Clearing first keeps rows from an earlier search from staying under the new ones.
_scr_risultati.getPanel().RemoveAllViews();
// Slashes are dropped so the yyyy/MM/dd label becomes yyyyMMdd digits, which sort as numbers in
// date order; the query strips the stored Data the same way before comparing.
final String _data_astart = _txt_dadata.getText().replace("/","");
// shift starts of the logged user from the selected date on
final String _sql = ("SELECT   Log_Operatori.Data as Data, Log_Operatori.Ora as Ora,Archivio_Utenti.alias as Oper,Log_Operatori.ID as ID FROM Log_Operatori INNER JOIN Archivio_Utenti ON Log_Operatori.IDUtente = Archivio_Utenti.ID WHERE   (Log_Operatori.IDUtente = "+BA.NumberToString(main_2._accesso_id)+") And (Log_Operatori.IDAzienda = "+main_2._company_id+") And (CAST(REPLACE(Log_Operatori.Data,'/','') AS Numeric)>= '"+_data_astart+"')  And (Log_Operatori.IndiceOperazione = "+BA.NumberToString(main_2._logoperat.INIZIO_TURNO)+") ORDER BY Log_Operatori.Data ASC, Log_Operatori.Ora ASC ");
// Cursor over the shift starts, oldest first; it is read by position inside the loop and closed
// only after the loop ends.
final anywheresoftware.b4a.sql.SQL.CursorWrapper _tut_turni = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery(_sql))));
// Inner height is the row count times the row height, e.g. 10 starts at 47 dip give 470 dip, so
// the scroll range covers every slot even when some stay empty.
_scr_risultati.getPanel().setHeight((int) (_tut_turni.getRowCount()*_dimcel));
// With no starts a translated toast is shown and the loop below runs zero times, leaving the list
// empty.
if (_tut_turni.getRowCount()==0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,"",backoffice._linguabackoffice)),anywheresoftware.b4a.keywords.Common.False);
 };
{
final int step50 = 1;
final int limit50 = (int) (_tut_turni.getRowCount()-1);
// Walks the starts from index 0 to row count minus 1; the step is fixed at 1, so only the first
// half of the condition ever applies.
for (int _it = (int) (0); (step50 > 0 && _it <= limit50) || (step50 < 0 && _it >= limit50); _it = ((int)(0 + _it + step50))) {
_tut_turni.setPosition(_it);
// Date and time lose their separators, so a start at 08:05 is compared as 0805; the query below
// matches an end on the same day at or after that time, or on any later day.
final String _dataora_log_da = _tut_turni.GetString("Data").replace("/","");
final String _oraora_log_da = _tut_turni.GetString("Ora").replace(":","");
// first end of shift logged after this shift start
final String _sql_turni_esist = "SELECT   Data, Ora FROM Log_Operatori WHERE   (idUtente = "+BA.NumberToString(main_2._accesso_id)+") And (IDAzienda = "+main_2._company_id+") And (((CAST(REPLACE(Data,'/','') AS Numeric)= '"+_dataora_log_da+"')  And (CAST(REPLACE(Ora,':','') AS Numeric) >= '"+_oraora_log_da+"')) OR (CAST(REPLACE(Data,'/','') AS Numeric) > '"+_dataora_log_da+"'))  And (IndiceOperazione = "+BA.NumberToString(main_2._logoperat.FINE_TURNO)+") ORDER BY Data ASC, Ora ASC ";
final anywheresoftware.b4a.sql.SQL.CursorWrapper _turni_esist = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery(_sql_turni_esist))));
if (_turni_esist.getRowCount()>0) { 
// Ends come back ordered by date and time, so position 0 is the earliest end after this start and
// any later ends are ignored.
_turni_esist.setPosition((int) (0));
// Each row is a panel holding the operator, start date, start time, end date and end time labels
// plus a print button.
final anywheresoftware.b4a.objects.PanelWrapper _pnlprodotto = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlprodotto.Initialize(ba,"");
final anywheresoftware.b4a.objects.LabelWrapper _lbl1 = new anywheresoftware.b4a.objects.LabelWrapper();
final anywheresoftware.b4a.objects.LabelWrapper _lbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
final anywheresoftware.b4a.objects.LabelWrapper _lbl3 = new anywheresoftware.b4a.objects.LabelWrapper();
final anywheresoftware.b4a.objects.LabelWrapper _lbl4 = new anywheresoftware.b4a.objects.LabelWrapper();
final anywheresoftware.b4a.objects.LabelWrapper _lbl5 = new anywheresoftware.b4a.objects.LabelWrapper();
final anywheresoftware.b4a.objects.ButtonWrapper _stampa = new anywheresoftware.b4a.objects.ButtonWrapper();
_lbl1.Initialize(ba,"");
_lbl2.Initialize(ba,"");
_lbl3.Initialize(ba,"");
_lbl4.Initialize(ba,"");
_lbl5.Initialize(ba,"");
// The "btnStampa" prefix ties the button to _btnstampa_click and _btnstampa_longclick, which read
// the tag set below.
_stampa.Initialize(ba,"btnStampa");
_style_view_lblgrid(_lbl1);
_style_view_lblgrid(_lbl2);
_style_view_lblgrid(_lbl3);
_style_view_lblgrid(_lbl4);
// The tag holds the Log_Operatori ID of the shift start; the print handlers read it back through
// Sender.
_stampa.setTag((Object)(_tut_turni.GetLong("ID")));
// Loads bill.png from the assets, resized to 50 dip by the row height with its aspect ratio kept.
_stampa.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bill.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),(int) (_dimcel),anywheresoftware.b4a.keywords.Common.True).getObject()));
_style_view_lblgrid(_lbl5);
// The row is added before its children so its width, the scroll view width, is known when the
// columns below are computed from it.
_scr_risultati.getPanel().AddView((android.view.View)(_pnlprodotto.getObject()),(int) (0),(int) (_it*_dimcel),_scr_risultati.getWidth(),(int) (_dimcel));
// Columns are fractions of the row width W: the operator label takes W/8 from 0, and the four date
// and time labels start at W/5, 2W/5, 3W/5 and 4W/5. With W of 1000 px and 50 dip equal to 100 px
// they span 200-400, 400-600, 600-800 and 800-900, and the button takes 900-1000.
_pnlprodotto.AddView((android.view.View)(_lbl5.getObject()),(int) (0),(int) (0),(int) (_pnlprodotto.getWidth()/(double)8),(int) (_dimcel));
_pnlprodotto.AddView((android.view.View)(_lbl1.getObject()),(int) ((_pnlprodotto.getWidth()/(double)5)*1),(int) (0),(int) (_pnlprodotto.getWidth()/(double)5),(int) (_dimcel));
_pnlprodotto.AddView((android.view.View)(_lbl2.getObject()),(int) ((_pnlprodotto.getWidth()/(double)5)*2),(int) (0),(int) (_pnlprodotto.getWidth()/(double)5),(int) (_dimcel));
_pnlprodotto.AddView((android.view.View)(_lbl3.getObject()),(int) ((_pnlprodotto.getWidth()/(double)5)*3),(int) (0),(int) (_pnlprodotto.getWidth()/(double)5),(int) (_dimcel));
_pnlprodotto.AddView((android.view.View)(_lbl4.getObject()),(int) ((_pnlprodotto.getWidth()/(double)5)*4),(int) (0),(int) ((_pnlprodotto.getWidth()/(double)5)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),(int) (_dimcel));
_pnlprodotto.AddView((android.view.View)(_stampa.getObject()),(int) (_pnlprodotto.getWidth()-(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)))),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),(int) (_dimcel));
// Every row gets the same background object from backoffice._referencebackground_item.
_pnlprodotto.setBackground((android.graphics.drawable.Drawable)(backoffice._referencebackground_item));
_lbl1.setText(BA.ObjectToCharSequence(_tut_turni.GetString("Data")));
// Stored times may contain dots; they are shown with colons.
_lbl2.setText(BA.ObjectToCharSequence(_tut_turni.GetString("Ora").replace(".",":")));
_lbl3.setText(BA.ObjectToCharSequence(_turni_esist.GetString("Data")));
_lbl4.setText(BA.ObjectToCharSequence(_turni_esist.GetString("Ora").replace(".",":")));
// Operator alias comes from the join with Archivio_Utenti.
_lbl5.setText(BA.ObjectToCharSequence(_tut_turni.GetString("Oper")));
 };
// Each end cursor is closed inside its own pass, whether or not a row was drawn.
_turni_esist.Close();
// keep the UI responsive on long lists
if ((_it%15)==0) { 
// Runs at indexes 0, 15, 30 and so on, letting queued UI messages run mid-loop; a handler that
// fires then sees a partly built list.
anywheresoftware.b4a.keywords.Common.DoEvents();
 };
 }
};
// Closed only after the loop because every pass reads it by position.
_tut_turni.Close();
return "";
}
/**
 * Reprints the shift whose start ID is in the tapped button's tag, passing False to
 * _stamparieputenti; _btnstampa_longclick differs only in passing True and in its toast. When the
 * configured printer is not found, nothing is printed and no toast appears.
 */
public String  _btnstampa_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _lbls = null;
long _numstampaw = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cstampa = null;
com.ZenvoNor.Mate.print _prnstampa = null;
_lbls = new anywheresoftware.b4a.objects.ButtonWrapper();
// Sender gives the button that raised the event; it is wrapped so its tag can be read.
_lbls = (anywheresoftware.b4a.objects.ButtonWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_lbls, (android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
_numstampaw = BA.ObjectToLongNumber(_lbls.getTag());
_cstampa = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Looks up the printer whose ID is main_2._idstampante within the current company; the printing
// class is built from the ID at position 0.
_cstampa = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery(("SELECT     ID, Alias FROM       Tab_Stampanti WHERE      ID = '"+BA.NumberToString(main_2._idstampante)+"' AND IDAzienda = "+main_2._company_id)))));
if (_cstampa.getRowCount()!=0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Stampa turno in corso"),anywheresoftware.b4a.keywords.Common.False);
_cstampa.setPosition((int) (0));
_prnstampa = new com.ZenvoNor.Mate.print();
_prnstampa._initialize(ba,_cstampa.GetLong("ID"));
// DateTime.DateFormat is process-wide in B4A, so later DateTime.Date calls anywhere in the app
// format as dd/MM/yyyy.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_prnstampa._stamparieputenti("","",main_2._accesso_id,BA.NumberToString(main_2._accesso_tipo),"RISTAMPATURNO",anywheresoftware.b4a.keywords.Common.False,_numstampaw);
 };
_cstampa.Close();
return "";
}
/**
 * Same flow as _btnstampa_click, run on a long press of the row's print button.
 */
public String  _btnstampa_longclick() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _lbls = null;
long _numstampaw = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cstampa = null;
com.ZenvoNor.Mate.print _prnstampa = null;
_lbls = new anywheresoftware.b4a.objects.ButtonWrapper();
_lbls = (anywheresoftware.b4a.objects.ButtonWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_lbls, (android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
_numstampaw = BA.ObjectToLongNumber(_lbls.getTag());
_cstampa = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cstampa = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery(("SELECT     ID, Alias FROM       Tab_Stampanti WHERE      ID = '"+BA.NumberToString(main_2._idstampante)+"' AND IDAzienda = "+main_2._company_id)))));
if (_cstampa.getRowCount()!=0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Stampa completa turno in corso"),anywheresoftware.b4a.keywords.Common.False);
_cstampa.setPosition((int) (0));
_prnstampa = new com.ZenvoNor.Mate.print();
_prnstampa._initialize(ba,_cstampa.GetLong("ID"));
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// True here is the only argument that differs from the tap handler's call.
_prnstampa._stamparieputenti("","",main_2._accesso_id,BA.NumberToString(main_2._accesso_tipo),"RISTAMPATURNO",anywheresoftware.b4a.keywords.Common.True,_numstampaw);
 };
// The cursor is closed whether or not a printer row was found.
_cstampa.Close();
return "";
}
/**
 * Creates the wrapper objects for the view fields; innerInitialize runs it, and _initialize then
 * initializes each wrapper with its event prefix.
 */
public String  _class_globals() throws Exception{
_panelmain = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl_dadata = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_adata = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_dadata = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_adata = new anywheresoftware.b4a.objects.LabelWrapper();
_btn_elabora = new anywheresoftware.b4a.objects.ButtonWrapper();
_scr_risultati = new anywheresoftware.b4a.objects.ScrollViewWrapper();
return "";
}
/**
 * Cancelling the end-date picker only logs; the label keeps its previous text.
 */
public String  _dat_adata_oncancel() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("469468161","Date_onCancel",0);
return "";
}
/**
 * Writes the picked end date as yyyy/MM/dd; e.g. month 2 from the picker becomes "3", padded to
 * "03", and day 7 becomes "07".
 */
public String  _dat_adata_ondateset(int _year,int _month,int _dayofmonth) throws Exception{
final String _newyear = BA.NumberToString(_year);
// the picker reports a zero-based month
String _newmonth = BA.NumberToString((_month+1));
// Padding to two characters with "0" keeps the text ten characters long, which _txt_adata_click
// checks before splitting it.
_newmonth = utils._riempistringasx(ba,_newmonth,(int) (2),"0");
String _newday = BA.NumberToString(_dayofmonth);
_newday = utils._riempistringasx(ba,_newday,(int) (2),"0");
_txt_adata.setText(BA.ObjectToCharSequence(_newyear+"/"+_newmonth+"/"+_newday));
return "";
}
/**
 * Dismissing the end-date picker only logs.
 */
public String  _dat_adata_ondismiss() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("469533697","Date_onDismiss",0);
return "";
}
/**
 * Cancelling the start-date picker only logs; the label keeps its previous text.
 */
public String  _dat_dadata_oncancel() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("469206017","Date_onCancel",0);
return "";
}
/**
 * Mirror of _dat_adata_ondateset for the start-date label, whose text the search then reads.
 */
public String  _dat_dadata_ondateset(int _year,int _month,int _dayofmonth) throws Exception{
final String _newyear = BA.NumberToString(_year);
// the picker reports a zero-based month
String _newmonth = BA.NumberToString((_month+1));
// A two-digit month and day keep the label ten characters long for _txt_dadata_click and give an
// eight-digit yyyyMMdd when the search strips the slashes.
_newmonth = utils._riempistringasx(ba,_newmonth,(int) (2),"0");
String _newday = BA.NumberToString(_dayofmonth);
_newday = utils._riempistringasx(ba,_newday,(int) (2),"0");
_txt_dadata.setText(BA.ObjectToCharSequence(_newyear+"/"+_newmonth+"/"+_newday));
return "";
}
/**
 * Dismissing the start-date picker only logs.
 */
public String  _dat_dadata_ondismiss() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("469271553","Date_onDismiss",0);
return "";
}
/**
 * Styles a button with the caller's background and text colours, 20 sp text, 1 dip padding and
 * centred text; _refresh uses it for the search button.
 */
public String  _disegnaview_button(anywheresoftware.b4a.objects.ButtonWrapper _bottone,int _testo,int _backgroundc) throws Exception{
_bottone.setColor(_backgroundc);
_bottone.setTextColor(_testo);
_bottone.setTextSize((float) (20));
_bottone.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_bottone.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
return "";
}
/**
 * Styles an animated check box, using the main_2 theme colour for the tick and the unchecked ring.
 */
public String  _disegnaview_chk(animCheckBoxWrapper _chkoggetto) throws Exception{
_chkoggetto.setStrokeWidth((int) (2));
_chkoggetto.setInnerCircleColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_chkoggetto.setInnerCircleAlpha((int) (50));
_chkoggetto.setTickColor(main_2._pri_theme_color);
_chkoggetto.setUncheckedOuterCircleColor(main_2._pri_theme_color);
return "";
}
/**
 * Styles an edit text with black 18 sp left-aligned text and 1 dip padding.
 */
public String  _disegnaview_edittext(anywheresoftware.b4a.objects.EditTextWrapper _ettesto) throws Exception{
_ettesto.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_ettesto.setTextSize((float) (18));
_ettesto.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_ettesto.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
return "";
}
/**
 * Same styling as _disegnaview_edittext, applied to a label.
 */
public String  _disegnaview_edittext_id(anywheresoftware.b4a.objects.LabelWrapper _ettesto) throws Exception{
_ettesto.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_ettesto.setTextSize((float) (18));
_ettesto.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_ettesto.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
return "";
}
/**
 * Styles a label with the caller's colours and text size, 10 dip left padding, centred text and
 * the given title; _refresh uses it for all four date labels.
 */
public String  _disegnaview_label(anywheresoftware.b4a.objects.LabelWrapper _ettesto,int _backgroundc,int _testo,String _titolo,int _dimtesto) throws Exception{
_ettesto.setColor(_backgroundc);
_ettesto.setTextColor(_testo);
_ettesto.setTextSize((float) (_dimtesto));
_ettesto.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_ettesto.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_ettesto.setText(BA.ObjectToCharSequence(_titolo));
return "";
}
/**
 * Like _disegnaview_label but with a fixed 16 sp text aligned left.
 */
public String  _disegnaview_label2(anywheresoftware.b4a.objects.LabelWrapper _ettesto,int _backgroundc,int _testo,String _titolo) throws Exception{
_ettesto.setColor(_backgroundc);
_ettesto.setTextColor(_testo);
_ettesto.setTextSize((float) (16));
_ettesto.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_ettesto.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_ettesto.setText(BA.ObjectToCharSequence(_titolo));
return "";
}
/**
 * Styles a spinner white with black 18 sp text, for both the closed spinner and its dropdown.
 */
public String  _disegnaview_spinner(anywheresoftware.b4a.objects.SpinnerWrapper _sp) throws Exception{
_sp.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_sp.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_sp.setTextSize((float) (18));
_sp.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_sp.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_sp.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
return "";
}
/**
 * Places the date labels in a row, the search button centred below them and the result list
 * beneath, from the root panel width W with 50 dip rows and a 50 dip margin. With W of 1000 px at
 * one pixel per dip, the start caption spans 25-225, its date 225-475, the end caption 525-725 and
 * its date 725-975; the button spans 400-600.
 */
public String  _disponi() throws Exception{
double _dimcel = 0;
double _margine = 0;
_dimcel = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_margine = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_lbl_dadata.SetLayout((int) (_margine/(double)2),(int) (_margine/(double)5),(int) (_panelmain.getWidth()/(double)5),(int) (_dimcel));
// Each date field is placed just right of its caption, so the caption must be laid out first.
_txt_dadata.SetLayout((int) (_lbl_dadata.getLeft()+_lbl_dadata.getWidth()),_lbl_dadata.getTop(),(int) (_panelmain.getWidth()/(double)4),(int) (_dimcel));
_lbl_adata.SetLayout((int) ((_txt_dadata.getLeft()+_txt_dadata.getWidth())+_margine),(int) (_margine/(double)5),(int) (_panelmain.getWidth()/(double)5),(int) (_dimcel));
_txt_adata.SetLayout((int) (_lbl_adata.getLeft()+_lbl_adata.getWidth()),_lbl_adata.getTop(),(int) (_panelmain.getWidth()/(double)4),(int) (_dimcel));
// Left edge W/2 - W/10 with width W/5 centres the button horizontally.
_btn_elabora.SetLayout((int) ((_panelmain.getWidth()/(double)2)-(_panelmain.getWidth()/(double)10)),(int) ((_lbl_dadata.getTop()+_lbl_dadata.getHeight())+_margine/(double)5),(int) (_panelmain.getWidth()/(double)5),(int) (_dimcel));
// The list starts 25 dip below the button, is 50 dip narrower than the panel and ends 25 dip above
// its bottom; it reads the panel height, so the panel must have its final size before _refresh
// runs.
_scr_risultati.SetLayout(_lbl_dadata.getLeft(),(int) ((_btn_elabora.getTop()+_btn_elabora.getHeight())+_margine/(double)2),(int) ((_panelmain.getWidth())-_margine),(int) ((_panelmain.getHeight()-_btn_elabora.getTop()-_btn_elabora.getHeight())-_margine));
return "";
}
/**
 * Returns the root panel for the host to place in its own layout; the host reaches it through
 * callSub as "GETVIEW".
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getview() throws Exception{
return _panelmain;
}
/**
 * Must run before _refresh: innerInitialize creates the wrappers, they are initialized here with
 * their event prefixes, and each is added to the root panel at zero size until _disponi sizes it.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_panelmain.Initialize(ba,"panelMain");
_lbl_dadata.Initialize(ba,"");
_lbl_adata.Initialize(ba,"");
_txt_dadata.Initialize(ba,"Txt_DaData");
_txt_adata.Initialize(ba,"Txt_AData");
_btn_elabora.Initialize(ba,"Btn_Elabora");
// 100 is only the starting inner height; each search resets it to fit its rows.
_scr_risultati.Initialize(ba,(int) (100));
_panelmain.AddView((android.view.View)(_lbl_dadata.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmain.AddView((android.view.View)(_lbl_adata.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmain.AddView((android.view.View)(_txt_dadata.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmain.AddView((android.view.View)(_txt_adata.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmain.AddView((android.view.View)(_btn_elabora.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmain.AddView((android.view.View)(_scr_risultati.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
return "";
}
/**
 * Restyles the controls, resets both date labels to today and redoes the layout, so any dates the
 * user picked are replaced; the host calls it through callSub as "REFRESH".
 */
public String  _refresh() throws Exception{
int _coloretesto = 0;
int _testobianco = 0;
long _datainizio = 0L;
String _testo = "";
_testobianco = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (255),(int) (255));
_coloretesto = main_2._pri_theme_color;
final int _nero = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (0),(int) (0));
_disegnaview_label(_lbl_dadata,_coloretesto,_testobianco,utils._traduciparole(ba,"DA DATA:",backoffice._linguabackoffice),(int) (18));
_disegnaview_label(_lbl_adata,_coloretesto,_testobianco,utils._traduciparole(ba,"A DATA:",backoffice._linguabackoffice),(int) (18));
_disegnaview_label(_txt_dadata,_testobianco,_nero,"",(int) (18));
_disegnaview_label(_txt_adata,_testobianco,_nero,"",(int) (18));
_disegnaview_button(_btn_elabora,_testobianco,_coloretesto);
_btn_elabora.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"CERCA",backoffice._linguabackoffice)));
_datainizio = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
// today as yyyy/MM/dd
_testo = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_datainizio))+"/"+utils._riempistringasx(ba,BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_datainizio)),(int) (2),"0")+"/"+utils._riempistringasx(ba,BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_datainizio)),(int) (2),"0");
// With both labels on today, a search right after a refresh lists the shifts started today or
// later.
_txt_dadata.setText(BA.ObjectToCharSequence(_testo));
_txt_adata.setText(BA.ObjectToCharSequence(_testo));
_disponi();
return "";
}
/**
 * Styles one result label with black 16 sp text in the main_2 regular font, 5 dip side padding,
 * left-aligned and vertically centred.
 */
public String  _style_view_lblgrid(anywheresoftware.b4a.objects.LabelWrapper _oggetto) throws Exception{
_oggetto.setTextSize((float) (16));
_oggetto.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_oggetto.setTypeface((android.graphics.Typeface)(main_2._font_regular.getObject()));
_oggetto.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_oggetto.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
return "";
}
/**
 * Opens a date picker on the end date, seeded from the label when its text has ten characters; the
 * picker raises "Dat_AData" events, handled by _dat_adata_ondateset, _dat_adata_oncancel and
 * _dat_adata_ondismiss.
 */
public String  _txt_adata_click() throws Exception{
DatePickerDialogWrapper _seldata = null;
String _newyear = "";
String _newmonth = "";
String _newday = "";
_seldata = new DatePickerDialogWrapper();
// the label holds yyyy/MM/dd; otherwise start from today
if (_txt_adata.getText().length()==10) { 
// Fixed positions assume yyyy/MM/dd: year at 0-4, month at 5-7, day at 8-10.
_newyear = _txt_adata.getText().substring((int) (0),(int) (4));
_newmonth = _txt_adata.getText().substring((int) (5),(int) (7));
_newday = _txt_adata.getText().substring((int) (8),(int) (10));
 }else {
_newyear = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_newmonth = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_newday = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
 };
// the picker expects a zero-based month
_newmonth = BA.NumberToString(Double.parseDouble(_newmonth)-1);
// Each value goes through Double and back to int, so month "03" becomes 3.0, is stored as "2" by
// the line above, and reaches the picker as 2.
_seldata.Initialize(ba,"Dat_AData",(int) (Double.parseDouble(_newyear)),(int) (Double.parseDouble(_newmonth)),(int) (Double.parseDouble(_newday)));
_seldata.show("");
return "";
}
/**
 * Same as _txt_adata_click for the start date; the picker's "Dat_DaData" events reach
 * _dat_dadata_ondateset.
 */
public String  _txt_dadata_click() throws Exception{
DatePickerDialogWrapper _seldata = null;
String _newyear = "";
String _newmonth = "";
String _newday = "";
_seldata = new DatePickerDialogWrapper();
// the label holds yyyy/MM/dd; otherwise start from today
if (_txt_dadata.getText().length()==10) { 
// Fixed positions assume yyyy/MM/dd: year at 0-4, month at 5-7, day at 8-10.
_newyear = _txt_dadata.getText().substring((int) (0),(int) (4));
_newmonth = _txt_dadata.getText().substring((int) (5),(int) (7));
_newday = _txt_dadata.getText().substring((int) (8),(int) (10));
 }else {
_newyear = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_newmonth = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_newday = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
 };
// the picker expects a zero-based month
_newmonth = BA.NumberToString(Double.parseDouble(_newmonth)-1);
_seldata.Initialize(ba,"Dat_DaData",(int) (Double.parseDouble(_newyear)),(int) (Double.parseDouble(_newmonth)),(int) (Double.parseDouble(_newday)));
_seldata.show("");
return "";
}
/**
 * Dispatches the host's by-name calls; the sender is stored first so Sender works inside the
 * called sub. Only the three names checked here are answered, and any other name returns
 * SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// ATTIVAMODIFICA takes a Boolean as its first argument; an empty args array or a value of another
// type throws here.
if (BA.fastSubCompare(sub, "ATTIVAMODIFICA"))
	return _attivamodifica((Boolean) args[0]);
if (BA.fastSubCompare(sub, "GETVIEW"))
	return _getview();
if (BA.fastSubCompare(sub, "REFRESH"))
	return _refresh();
return BA.SubDelegator.SubNotFound;
}
/**
 * Reached through callSub with the flag unboxed from args[0]; the flag is ignored and an empty
 * string returned.
 */
public String  _attivamodifica(boolean _attiva) throws Exception{
// this view has nothing to enable or disable
return "";
}
}
