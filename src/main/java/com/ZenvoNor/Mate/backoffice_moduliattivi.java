/*
 * Builds a scrollable table of the store's licences, modules and fees with their expiry state, and
 * rebuilds it on demand. _initialize creates the container, a header row, a scroll view and a
 * button, all at zero size. _getview hands the container to the caller, which must size it before
 * _refresh lays everything out from the container's width and height. _refresh reads the module
 * archive through _main's database, maps each code to a description, and adds one coloured row per
 * recognised code. The button runs a resumable sub that asks the sync service to recheck licences
 * and then fees, waiting for each to finish, before refreshing; _setmostrasoloinscadenza narrows
 * the list to near-expiry rows from the next refresh on.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Implements SubDelegator so that other modules can run GETVIEW and REFRESH by name through
 * callSub; all other state lives in the public fields below.
 */
public class backoffice_moduliattivi extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Maps sub names to methods through reflection; it is static, so it is loaded once for the
     * class and reused by the BA of every instance.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates this instance's BA only on the first call, then resets the globals; it must run
     * before any view field is touched, since those are null until _class_globals assigns them.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.backoffice_moduliattivi");
            // Only the first instance pays the reflection cost; later instances receive the cached
            // map through the BA constructor.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals routine is invoked by reflection, otherwise it is raised as an
        // event; either path ends in _class_globals.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.backoffice_moduliattivi.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelcontainer = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scroll_moludi = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_tipo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_desc = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_codice = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_scandenza = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_attivo = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_aggiorna = null;
/**
 * When true, _refresh lists only rows that are active and within one month of expiry; it is
 * changed through _setmostrasoloinscadenza.
 */
public boolean _soloinscadenza = false;
public b4a.example.dateutils _dateutils = null;
/**
 * _refresh reads the database connection, the store id and the RT descriptions from _main, and
 * most module codes from _syncservice.
 */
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
 * Starts the resumable refresh; the handler returns as soon as the sub reaches a WaitFor or ends,
 * and the rest runs when the sync service raises its completion events.
 */
public void _btn_aggiorna_click() throws Exception{
ResumableSub_Btn_Aggiorna_Click rsub = new ResumableSub_Btn_Aggiorna_Click(this);
rsub.resume(ba, null);
}
/**
 * State machine for the button: states 0 and 1 decide whether to contact the sync service, 3 and 5
 * each send one request and suspend, 6 rebuilds the list, and 4 and -1 end it.
 */
public static class ResumableSub_Btn_Aggiorna_Click extends BA.ResumableSub {
public ResumableSub_Btn_Aggiorna_Click(com.ZenvoNor.Mate.backoffice_moduliattivi parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.backoffice_moduliattivi parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each resume call steps through states until it returns at a WaitFor or reaches -1; the
    // result array is ignored because the awaited events pass no parameters.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
 if (true) break;

case 1:
// refresh the licences only when the sync service is running
this.state = 4;
// IsPaused returning false means the service is running; if it is paused the state stays 4 and the
// sub ends without refreshing, so the list keeps its old contents.
if (anywheresoftware.b4a.keywords.Common.IsPaused(ba,(Object)(parent._syncservice.getObject()))==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}
 if (true) break;

case 3:
this.state = 4;
// Passes this object so the service can raise checklicenzemoduliattivi_completed back on it.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(parent._syncservice.getObject()),"checkLicenzeModuliAttivi",(Object)(parent));
anywheresoftware.b4a.keywords.Common.WaitFor("checklicenzemoduliattivi_completed", ba, this, null);
// State 5 is stored before returning, so the next resume continues with the fee check instead of
// repeating the licence request.
this.state = 5;
return;

case 5:
this.state = 4;
// Fees are checked only after the licence check has finished, so the two requests never overlap;
// the list is rebuilt in state 6 once both are done.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(parent._syncservice.getObject()),"checkCanoniAttivi",(Object)(parent));
anywheresoftware.b4a.keywords.Common.WaitFor("checkcanoniattivi_completed", ba, this, null);
this.state = 6;
return;

case 6:
this.state = 4;
parent._refresh();
 if (true) break;

case 4:
this.state = -1;
 if (true) break;

            }
        }
    }
}
/**
 * Recreates the view wrappers and clears the filter; it runs from innerInitialize, before
 * _initialize initialises those views.
 */
public String  _class_globals() throws Exception{
_panelcontainer = new anywheresoftware.b4a.objects.PanelWrapper();
_scroll_moludi = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_lbl_tipo = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_desc = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_codice = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_scandenza = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_attivo = new anywheresoftware.b4a.objects.LabelWrapper();
_btn_aggiorna = new anywheresoftware.b4a.objects.ButtonWrapper();
_soloinscadenza = false;
return "";
}
/**
 * Returns the container that holds the header, the button and the scroll view; the caller adds it
 * to its layout and must size it before calling _refresh.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getview() throws Exception{
if (true) return _panelcontainer;
return null;
}
/**
 * Views are added at zero size because their positions depend on the container's final size, which
 * only _refresh reads; the event prefixes route container and button clicks to the handlers named
 * after them.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_panelcontainer.Initialize(ba,"PanelContainer");
_scroll_moludi.Initialize(ba,(int)(0));
_lbl_tipo.Initialize(ba,"");
_lbl_desc.Initialize(ba,"");
_lbl_codice.Initialize(ba,"");
_lbl_scandenza.Initialize(ba,"");
_lbl_attivo.Initialize(ba,"");
_btn_aggiorna.Initialize(ba,"Btn_Aggiorna");
_panelcontainer.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_scroll_moludi.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_scroll_moludi.getPanel().setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_panelcontainer.AddView((android.view.View)(_scroll_moludi.getObject()),(int)(0),(int)(0),(int)(0),(int)(0));
_panelcontainer.AddView((android.view.View)(_lbl_tipo.getObject()),(int)(0),(int)(0),(int)(0),(int)(0));
_panelcontainer.AddView((android.view.View)(_lbl_desc.getObject()),(int)(0),(int)(0),(int)(0),(int)(0));
_panelcontainer.AddView((android.view.View)(_lbl_codice.getObject()),(int)(0),(int)(0),(int)(0),(int)(0));
_panelcontainer.AddView((android.view.View)(_lbl_scandenza.getObject()),(int)(0),(int)(0),(int)(0),(int)(0));
_panelcontainer.AddView((android.view.View)(_lbl_attivo.getObject()),(int)(0),(int)(0),(int)(0),(int)(0));
_panelcontainer.AddView((android.view.View)(_btn_aggiorna.getObject()),(int)(0),(int)(0),(int)(0),(int)(0));
return "";
}
/**
 * Rebuilds the whole table from the database on every call, so it can be called repeatedly; every
 * position derives from the container's size, so that size must already be set.
 */
public String  _refresh() throws Exception{
int _filemoduli = 0;
double _arealabel = 0;
anywheresoftware.b4a.objects.PanelWrapper _panellabel = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_tipoa = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_desca = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_codicea = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_scandenzaa = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_attivoa = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _curs_anagraficamoduli = null;
int _i_table = 0;
int _nriga = 0;
long _ndata = 0L;
long _newdata = 0L;
String _strscadenza = "";
String _datascadenza = "";
boolean _nrigaattiva = false;
boolean _inscadenza = false;
String _descmodulo = "";
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas = null;
// Drops the rows of a previous refresh so they are not stacked twice.
_scroll_moludi.getPanel().RemoveAllViews();
// The scroll view leaves 50dip on each side, 100dip on top for the button and header, and 50dip
// below; a container of 800 by 600 dip gives a 700 by 450 dip list at (50, 100).
_scroll_moludi.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(100)),(int)(_panelcontainer.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(100))),(int)(_panelcontainer.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(150))));
// One value serves as both the row height and the side of the square button.
_filemoduli = anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(50));
// each row is split into six columns; the description takes two
_arealabel = _scroll_moludi.getWidth()/(double)6;
// Header labels sit in the 50dip band just above the list, starting at the list's left edge plus
// their column offset; for a 600-pixel list each unit is 100 pixels, so the columns start at 0,
// 100, 300, 400 and 500.
_lbl_tipo.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(50)),(int)(_arealabel),_filemoduli);
_lbl_desc.SetLayout((int)((anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(50))+_arealabel)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(50)),(int)((_arealabel)*2),_filemoduli);
_lbl_codice.SetLayout((int)((anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(50))+(_arealabel)*3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(50)),(int)(_arealabel),_filemoduli);
_lbl_scandenza.SetLayout((int)((anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(50))+(_arealabel)*4)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(50)),(int)(_arealabel),_filemoduli);
_lbl_attivo.SetLayout((int)((anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(50))+(_arealabel)*5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(50)),(int)(_arealabel),_filemoduli);
// A 50dip square at the top right, 15dip in from the container's right edge.
_btn_aggiorna.SetLayout((int)(_panelcontainer.getWidth()-_filemoduli-anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(15))),(int)(0),_filemoduli,_filemoduli);
_btn_aggiorna.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_btn_aggiorna.setTextSize((float)(40));
_btn_aggiorna.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// The character is drawn in the icon typeface set two lines below, with no padding inside the
// square.
_btn_aggiorna.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int)(0xf021))));
_btn_aggiorna.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_btn_aggiorna.setPadding(new int[]{(int)(0),(int)(0),(int)(0),(int)(0)});
_styleview_labeltitolo(_lbl_tipo);
_styleview_labeltitolo(_lbl_desc);
_styleview_labeltitolo(_lbl_codice);
_styleview_labeltitolo(_lbl_scandenza);
_styleview_labeltitolo(_lbl_attivo);
_lbl_tipo.setText(BA.ObjectToCharSequence("TIPO"));
_lbl_desc.setText(BA.ObjectToCharSequence("MODULO"));
_lbl_codice.setText(BA.ObjectToCharSequence("CODICE"));
_lbl_scandenza.setText(BA.ObjectToCharSequence("SCADENZA"));
_lbl_attivo.setText(BA.ObjectToCharSequence("ATTIVO"));
// The current time in milliseconds is taken once, so every row is compared with the same instant.
_ndata = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_curs_anagraficamoduli = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The LEFT JOIN keeps every module row whether or not a device of this store matches, and DISTINCT
// removes the copies produced when several devices match; rows are grouped by tipo, then
// TipoDispCollegato descending, then Codice.
_curs_anagraficamoduli.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT DISTINCT Archivio_Moduli.* FROM Archivio_Moduli LEFT JOIN Tab_DispositiviApp ON Archivio_Moduli.IDdispositivo = Tab_DispositiviApp.IDDispSeriale AND Tab_DispositiviApp.IDPuntoVendita = "+BA.NumberToString(_main._idpuntovendita)+" ORDER BY tipo, TipoDispCollegato DESC, Codice ")));
{
final int step88 = 1;
// With no rows the limit is -1, so the body never runs and the list ends up with height zero.
final int limit88 = (int)(_curs_anagraficamoduli.getRowCount()-1);
_i_table = (int)(0) ;
for (;_i_table <= limit88 ;_i_table = _i_table + step88 ) {
_curs_anagraficamoduli.setPosition(_i_table);
// Reset for each row because a failed parse skips the assignments below, and the row must not
// inherit the previous row's values.
_datascadenza = "";
_nrigaattiva = anywheresoftware.b4a.keywords.Common.False;
try { _strscadenza = _curs_anagraficamoduli.GetString("scadenza");
// DateTime's format is shared by the whole app, so it is set before parsing and again before
// formatting; it stays at whichever format was set last.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyyMMdd");
_newdata = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_strscadenza);
// A yyyyMMdd value parses to midnight, and the test is strict, so an expiry dated today is already
// inactive.
if (_newdata>_ndata) { 
_nrigaattiva = anywheresoftware.b4a.keywords.Common.True;
 }else {
_nrigaattiva = anywheresoftware.b4a.keywords.Common.False;
 };
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd MMM yyyy");
_datascadenza = anywheresoftware.b4a.keywords.Common.DateTime.Date(_newdata);
// expiring: still active but within one month of the expiry date
_newdata = anywheresoftware.b4a.keywords.Common.DateTime.Add(_newdata,(int)(0),(int)(-1),(int)(0));
// Example: with the expiry 40 days away, the date one month earlier is still in the future, so the
// row is only active; with it 10 days away, that date has passed and the row is expiring.
if (_nrigaattiva && _ndata>_newdata) { 
_inscadenza = anywheresoftware.b4a.keywords.Common.True;
 }else {
_inscadenza = anywheresoftware.b4a.keywords.Common.False;
 };
 } 
       catch (Exception e109) {
			// A missing or unparsable expiry lands here: the row keeps "not active" and an empty
			// date, and it never counts as expiring, so it is hidden when only expiring rows are
			// shown.
			ba.setLastException(e109);
anywheresoftware.b4a.keywords.Common.LogImpl("470647877",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),(int)(0));
_inscadenza = anywheresoftware.b4a.keywords.Common.False;
 };
// Without the filter every row passes; with it, only active rows within a month of expiry pass.
if ((anywheresoftware.b4a.keywords.Common.Not(_soloinscadenza)) || (_inscadenza)) { 
// the last matching code sets the description
_descmodulo = "";
// Some codes are compared with values held by the sync service and others with literals; every
// test runs for every row.
if ((_curs_anagraficamoduli.GetString("codice")).equals(_syncservice._food_mod_accessi)) { 
_descmodulo = "Gestione turni";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals(_syncservice._food_mod_gyb)) { 
_descmodulo = "GetYourBill";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals(_syncservice._food_mod_ida)) { 
_descmodulo = "IDA Hotel";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals(_syncservice._food_mod_asa)) { 
_descmodulo = "ASA Hotel";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals(_syncservice._food_mod_aruba)) { 
_descmodulo = "Aruba";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals(_syncservice._food_mod_seac)) { 
_descmodulo = "Seac";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals(_syncservice._food_mod_d_hub)) { 
_descmodulo = "Digital Hub";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals(_syncservice._food_mod_tab)) { 
_descmodulo = "Tabacchi";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals(_syncservice._food_mod_selforder)) { 
_descmodulo = "SelfOrder";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals(_syncservice._food_mod_app)) { 
_descmodulo = "App. Cameriere";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals(_syncservice._food_mod_app_conti)) { 
_descmodulo = "App. Cameriere conti";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals(_syncservice._food_mod_callerid)) { 
_descmodulo = "App. Caller ID";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals(_syncservice._food_mod_calleridevo)) { 
_descmodulo = "App. Caller ID Evo";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals("APE")) { 
_descmodulo = "App. Fattorino";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals(_syncservice._food_mod_api_selforder)) { 
_descmodulo = "API import ordini terze parti";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals(_syncservice._food_mod_fo_so)) { 
_descmodulo = "Capacità Fasce Orarie per Self Order";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals(_syncservice._food_mod_fc_web)) { 
_descmodulo = "Fidelity Web";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals(_syncservice._gr_mod_carb)) { 
_descmodulo = "Carburanti";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals(_syncservice._food_mod_conti)) { 
_descmodulo = "Conti e camere";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals(_syncservice._food_mod_ombr)) { 
_descmodulo = "Ombrelloni";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals(_syncservice._food_mod_disp)) { 
_descmodulo = "Disponibilità";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals(_syncservice._food_mod_epsinge)) { 
_descmodulo = "Invio Pag.Elettronico a Ingenico tramite Epson";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals(_syncservice._food_mod_bilance)) { 
_descmodulo = "Bilance";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals(_syncservice._food_mod_segnaposti)) { 
_descmodulo = "Segnaposti";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals("SER1")) { 
_descmodulo = "Sincro listini, backoffice";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals("SER2")) { 
_descmodulo = "Sincro vendite e magazzino";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals("SER3")) { 
_descmodulo = "Aggiornamenti applicativi";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals("SER4")) { 
_descmodulo = "Servizio 1+2+3 e SelfOrder";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals("SER_GM")) { 
_descmodulo = "Pack Mate";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals("SER_GMS")) { 
_descmodulo = "Pack Mate stagionale";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals("SER_GML")) { 
_descmodulo = "Pack Mate LITE";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals("SER1+SER3")) { 
_descmodulo = "Sincro listini, backoffice ed aggiornamento app.";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals("NFR")) { 
_descmodulo = "Non ad uso commerciale";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals("NFR_B")) { 
_descmodulo = "Base, non ad uso commerciale";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals("SAGRA")) { 
_descmodulo = "Sagraiol";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals("SER2_SER3")) { 
_descmodulo = "Sincro vendite e magazzino, aggiornamento app.";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals("PK23_01")) { 
_descmodulo = "Pack Mate Base";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals("PK23_02")) { 
_descmodulo = "Pack Mate Base + B.O.";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals("PK23_04")) { 
_descmodulo = "Pack Mate Base + Cameriere";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals("PK23_05")) { 
_descmodulo = "Pack Mate Base + B.O. + Cameriere";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals("PK23_06")) { 
_descmodulo = "Pack Mate Base + B.O. + Cameriere + Statistiche web";
 };
// PK23_07 and SER_GM get the same description, so only the code column tells those rows apart.
if ((_curs_anagraficamoduli.GetString("codice")).equals("PK23_07")) { 
_descmodulo = "Pack Mate";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals("PK23_08")) { 
_descmodulo = "Pack Mate + B.O.";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals("PK23_09")) { 
_descmodulo = "Pack Mate + B.O. + Statistiche web";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals("BOSAG13")) { 
_descmodulo = "Pack Mate Sagre (fino a 3 disp.)";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals("BOSAG46")) { 
_descmodulo = "Pack Mate Sagre (fino a 6 disp.)";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals("PACK_G")) { 
_descmodulo = "Pack Gold";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals("MOD064")) { 
_descmodulo = "Interconnessione con punto cassa aggiuntivo.";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals("MOD065")) { 
_descmodulo = "Interconnessione con punto vendita aggiuntivo.";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals(_syncservice._food_mod_conn_ingenico)) { 
_descmodulo = "Connettore ingenico";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals(_syncservice._food_mod_gv)) { 
_descmodulo = "Gratta e Vinci";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals(_syncservice._food_mod_multifisc)) { 
_descmodulo = "Multifiscalità";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals(_syncservice._food_mod_spese_trasp)) { 
_descmodulo = "Spese di trasporto";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals(_syncservice._food_mod_uscite)) { 
_descmodulo = "Uscite portate (ordine di consegna portate)";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals(_syncservice._food_mod_casse_auto)) { 
_descmodulo = "Casse automatiche";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals(_syncservice._food_mod_link_stanze)) { 
_descmodulo = "Link WEB su stanze";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals(_syncservice._food_mod_variaz_prod)) { 
_descmodulo = "Variazioni/Personalizzazioni/Multigusto/Supplementi su prodotti";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals(_syncservice._food_mod_funz_pre)) { 
_descmodulo = "Funzioni su preferiti";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals(_syncservice._food_mod_etichette_prod)) { 
_descmodulo = "Stampa etichette dei prodotti evasi";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals(_syncservice._food_mod_pager)) { 
_descmodulo = "Pager (campanelli/cercapersone)";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals(_syncservice._food_mod_invia_ord_cloud)) { 
_descmodulo = "Invio degli ordini a cloud";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals(_syncservice._food_mod_display_cort)) { 
_descmodulo = "Conto e pubblicità sul Display di Cortesia";
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals(_syncservice._food_mod_conti_separati)) { 
_descmodulo = "Conti separti";
 };
// RT connection rows add a description read from _main after the fixed prefix.
if ((_curs_anagraficamoduli.GetString("codice")).equals(_syncservice._food_mod_mis_epson)) { 
_descmodulo = "Collegamento RT: "+_main._descmis_epson_epos;
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals(_syncservice._food_mod_mis_micrelec)) { 
_descmodulo = "Collegamento RT: "+_main._descmis_micrelec;
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals(_syncservice._food_mod_mis_ditron)) { 
_descmodulo = "Collegamento RT: "+_main._descmis_ditron_xonxoff;
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals(_syncservice._food_mod_mis_olivetti)) { 
_descmodulo = "Collegamento RT: "+_main._descmis_olivetti;
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals(_syncservice._food_mod_mis_rch)) { 
_descmodulo = "Collegamento RT: "+_main._descmis_rch;
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals(_syncservice._food_mod_mis_3i)) { 
_descmodulo = "Collegamento RT: "+_main._descmis_3i;
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals(_syncservice._food_mod_mis_edit)) { 
_descmodulo = "Collegamento RT: "+_main._descmis_edit;
 };
if ((_curs_anagraficamoduli.GetString("codice")).equals(_syncservice._food_mod_mis_custom)) { 
_descmodulo = "Collegamento RT: "+_main._descmis_custom_webserv;
 };
// unknown codes are not listed
if (!_descmodulo.equals("")) { 
// Each row is its own panel, holding five labels laid out on the same six-unit grid as the header.
_panellabel = new anywheresoftware.b4a.objects.PanelWrapper();
_panellabel.Initialize(ba,"");
_lbl_tipoa = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_desca = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_codicea = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_scandenzaa = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_attivoa = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_tipoa.Initialize(ba,"");
_lbl_desca.Initialize(ba,"");
_lbl_codicea.Initialize(ba,"");
_lbl_scandenzaa.Initialize(ba,"");
_lbl_attivoa.Initialize(ba,"");
_styleview_label(_lbl_tipoa);
_styleview_label(_lbl_desca);
_styleview_label(_lbl_codicea);
_styleview_label(_lbl_scandenzaa);
_styleview_label(_lbl_attivoa);
// Any tipo other than L, M or C leaves the type column blank.
if ((_curs_anagraficamoduli.GetString("tipo")).equals("L")) { 
_lbl_tipoa.setText(BA.ObjectToCharSequence("Licenza"));
 }else if((_curs_anagraficamoduli.GetString("tipo")).equals("M")) { 
_lbl_tipoa.setText(BA.ObjectToCharSequence("Modulo"));
 }else if((_curs_anagraficamoduli.GetString("tipo")).equals("C")) { 
_lbl_tipoa.setText(BA.ObjectToCharSequence("Canone"));
 };
_lbl_desca.setText(BA.ObjectToCharSequence(_descmodulo));
_lbl_codicea.setText(BA.ObjectToCharSequence(_curs_anagraficamoduli.GetString("codice")));
_lbl_scandenzaa.setText(BA.ObjectToCharSequence(_datascadenza));
// Row colours: active and expiring in orange, active otherwise in black, inactive (including an
// unreadable expiry) in red.
if (_nrigaattiva) { 
_lbl_attivoa.setText(BA.ObjectToCharSequence("SI"));
if (_inscadenza) { 
_lbl_tipoa.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int)(255),(int)(175),(int)(0)));
_lbl_desca.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int)(255),(int)(175),(int)(0)));
_lbl_codicea.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int)(255),(int)(175),(int)(0)));
_lbl_scandenzaa.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int)(255),(int)(175),(int)(0)));
_lbl_attivoa.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int)(255),(int)(175),(int)(0)));
 }else {
_lbl_tipoa.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_desca.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_codicea.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_scandenzaa.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_attivoa.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
 }else {
_lbl_attivoa.setText(BA.ObjectToCharSequence("NO"));
_lbl_tipoa.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_lbl_desca.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_lbl_codicea.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_lbl_scandenzaa.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_lbl_attivoa.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 };
// Row n is placed at y = n times the row height, so with 50dip rows the third shown row starts at
// 100dip; skipped codes do not advance n and leave no gap.
_scroll_moludi.getPanel().AddView((android.view.View)(_panellabel.getObject()),(int)(0),(int)(_nriga*_filemoduli),_scroll_moludi.getWidth(),_filemoduli);
_panellabel.AddView((android.view.View)(_lbl_tipoa.getObject()),(int)(0),(int)(0),(int)(_arealabel),_filemoduli);
// The description spans two units, so the code column starts at three units rather than two.
_panellabel.AddView((android.view.View)(_lbl_desca.getObject()),(int)(_arealabel),(int)(0),(int)((_arealabel)*2),_filemoduli);
_panellabel.AddView((android.view.View)(_lbl_codicea.getObject()),(int)((_arealabel)*3),(int)(0),(int)(_arealabel),_filemoduli);
_panellabel.AddView((android.view.View)(_lbl_scandenzaa.getObject()),(int)((_arealabel)*4),(int)(0),(int)(_arealabel),_filemoduli);
_panellabel.AddView((android.view.View)(_lbl_attivoa.getObject()),(int)((_arealabel)*5),(int)(0),(int)(_arealabel),_filemoduli);
_canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_canvas.Initialize((android.view.View)(_panellabel.getObject()));
// Draws a 2dip light-grey separator along the row panel's bottom edge.
_canvas.DrawLine((float)(0),(float)(_panellabel.getHeight()),(float)(_panellabel.getWidth()),(float)(_panellabel.getHeight()),anywheresoftware.b4a.keywords.Common.Colors.LightGray,(float)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(2))));
_nriga = _nriga + 1;
 };
 };
 }
};
_curs_anagraficamoduli.Close();
// The inner panel's height equals the rows added, so the list scrolls over exactly those rows;
// seven rows of 50dip give 350dip.
_scroll_moludi.getPanel().setHeight((int)(_nriga*_filemoduli));
return "";
}
/**
 * Only stores the flag; the table changes at the next _refresh, for example after the next button
 * press.
 */
public String  _setmostrasoloinscadenza(boolean _soloinscadenzanew) throws Exception{
_soloinscadenza = _soloinscadenzanew;
return "";
}
/**
 * Row style: 18-point text, left-aligned and vertically centred, with 5dip side padding; the text
 * colour is set later from each row's state.
 */
public String  _styleview_label(anywheresoftware.b4a.objects.LabelWrapper _mylabel) throws Exception{
_mylabel.setTextSize((float)(18));
_mylabel.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_mylabel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_mylabel.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(5)),(int)(0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(5)),(int)(0)});
return "";
}
/**
 * Header style: the same as the row style but with 20-point bold black text.
 */
public String  _styleview_labeltitolo(anywheresoftware.b4a.objects.LabelWrapper _mylabel) throws Exception{
_mylabel.setTextSize((float)(20));
_mylabel.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_mylabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_mylabel.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_mylabel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_mylabel.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(5)),(int)(0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(5)),(int)(0)});
return "";
}
/**
 * Dispatches the two subs that can be called by name; the sender is stored first for the called
 * sub, and any other name returns SubNotFound.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "GETVIEW"))
	return _getview();
if (BA.fastSubCompare(sub, "REFRESH"))
	return _refresh();
return BA.SubDelegator.SubNotFound;
}

/**
 * The body is empty; the click handler's WaitFor on this event name is what resumes the refresh
 * when the sync service raises it.
 */
public void _checkcanoniattivi_completed() throws Exception{
}
/**
 * The body is empty; it is resumed the same way as the fee event, but for the licence check.
 */
public void _checklicenzemoduliattivi_completed() throws Exception{
}
/**
 * Receives clicks on the container through its event prefix and does nothing with them.
 */
public String  _panelcontainer_click() throws Exception{
return "";
}
}
