package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * B4A class instance: ImplB4AClass supplies the ba field used by every method, and SubDelegator
 * lets the framework route sub calls by name through callSub.
 */
public class view_incomingcallsevo extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the name-to-Method table is loaded by reflection once, by the first instance that
     * initializes, and is then reused by every later instance's BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates this instance's BA only on the first call, then runs _class_globals on every call,
     * so each _initialize resets all view wrappers and customer fields to their defaults before
     * the overlay is built again.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.view_incomingcallsevo");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is invoked reflectively; otherwise it is raised as the
        // class_globals event, which reaches the same _class_globals method.
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", view_incomingcallsevo.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 /**
  * Left null here; the class calls the keyword members statically through
  * anywheresoftware.b4a.keywords.Common instead.
  */
 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * _pnl_shadow covers the whole activity and is the root of every view this class adds;
 * _pnl_container sits inside it and holds the call list, the address panel and the history strip.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnl_shadow = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_container = null;
/**
 * Holds one call row at a time, because _caricachiamate clears its inner panel before adding a
 * row.
 */
public anywheresoftware.b4a.objects.ScrollViewWrapper _scr_calls = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelindirizzi = null;
/**
 * Filled by _caricalistastorico with one column per sales document, laid out left to right.
 */
public anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _hscr_storicoordini = null;
/**
 * Service buttons (take-away.png, delivery.png and calendar.png assets) and ASSOCIA. In mode 1
 * ASSOCIA is hidden and the image buttons follow the _main flags; in mode 0 only ASSOCIA is shown.
 * All four receive the current params array as tag in _caricachiamate.
 */
public anywheresoftware.b4a.objects.ButtonWrapper _imgasporto = null;
public anywheresoftware.b4a.objects.ButtonWrapper _imgdomicilio = null;
public anywheresoftware.b4a.objects.ButtonWrapper _imgcalendario = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnassocia = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnchiudipanel = null;
/**
 * Host activity, callback object and event-name prefix given to _initialize; _elaborachiamata
 * raises <_meventname>_completed on _mcallback, and the history handlers call
 * AggiungiProdottoStoricoCliente and AggiornaVarPersOrdine on it.
 */
public anywheresoftware.b4a.objects.ActivityWrapper _mactivity = null;
public Object _mcallback = null;
public String _meventname = "";
/**
 * Address picker: the inner panel of _sv_indirizzicontainer holds _panelindirizzodefault at index
 * 0 and one row per alternative address after it. Every row has its label at child 0 and its
 * checkbox at child 1, and the checkbox handlers find views only by these positions.
 */
public anywheresoftware.b4a.objects.PanelWrapper _panelindirizzocontainer = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelindirizzodefault = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv_indirizzicontainer = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblindirizzodefault = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblintindirizzodefault = null;
/**
 * Tagged ["0","0"] by _disponipanelindirizzi, the pair the handlers treat as the default registry
 * address.
 */
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chbindirizzodefault = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblintindirizzialternativi = null;
/**
 * Current customer key: an ID is only unique together with its device string, so every customer
 * query filters on both; 0 with an empty device means no customer.
 */
public long _idcliente = 0L;
public String _devicecliente = "";
/**
 * Selected contact and address IDs kept as strings; "0"/"0" means the default registry address. A
 * picked row without an address ID can leave the text "null" here, which _btnassocia_click turns
 * into an empty string.
 */
public String _idindirizzoselezionato = "";
public String _idcontattoselezionato = "";
public String _numerotelefono = "";
/**
 * Set only when loading in mode 1, from the IDChiamata of the shown archive row.
 */
public long _idchiamata = 0L;
public String _idcontatto = "";
/**
 * Load mode passed to _initialize: 1 lists ringing calls from Archivio_Chiamate, 0 shows the
 * customer selected in _main.
 */
public long _mtipocaricamento = 0L;
/**
 * Registry form opened by the add button and when no call is found; _class_globals creates a new
 * one on each _initialize and _pnl_shadow_click cancels it.
 */
public com.ZenvoNor.Mate.view_anagraficaclienti _aggindir = null;
/**
 * Module references; of these the class uses _main (database, company ID, flags and selected
 * customer), _utils, _dbutils and _incomingcall.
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
 * Opens the registry form for the current customer and call, passing this instance as callback
 * with event name View_AnagraficaClienti. The sender's tag is read, but the form gets its data
 * from the fields, not from that array.
 */
public String  _btnaggiungianagrafica_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
Object[] _params = null;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn = (anywheresoftware.b4a.objects.ButtonWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_btn,(android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
_params = (Object[])(_btn.getTag());
_aggindir._initialize(ba,_mactivity,this,"View_AnagraficaClienti",_idcliente,_devicecliente,_numerotelefono,_idcontatto,_idchiamata,_mtipocaricamento);
_aggindir._refresh(1,"-1");
return "";
}
/**
 * Same as the click handler, but called directly by _caricachiamate when no call row exists, so
 * there is no sender; the params argument is not read.
 */
public String  _btnaggiungianagraficaclick(Object[] _params) throws Exception{
_aggindir._initialize(ba,_mactivity,this,"View_AnagraficaClienti",_idcliente,_devicecliente,_numerotelefono,_idcontatto,_idchiamata,_mtipocaricamento);
_aggindir._refresh(1,"-1");
return "";
}
/**
 * Associates the shown call with the checked address: slots 4 and 5 of the shared params array
 * receive the contact and address IDs, then _elaborachiamata finishes the call.
 */
public String  _btnassocia_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _btn = null;
Object[] _params = null;
_btn = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_btn = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_btn,(android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
_params = (Object[])(_btn.getTag());
// Turns both a Java null and the text "null" into an empty string; the text form appears when a
// picked address row has no address ID.
if (_idcontattoselezionato== null || (_idcontattoselezionato).equals("null")) { 
_idcontattoselezionato = "";
 };
// The array is the same instance tagged on the row and on all its buttons, so this write is seen
// through every one of them.
_params[(int) (4)] = (Object)(_idcontattoselezionato);
if (_idindirizzoselezionato== null || (_idindirizzoselezionato).equals("null")) { 
_idindirizzoselezionato = "";
 };
_params[(int) (5)] = (Object)(_idindirizzoselezionato);
_elaborachiamata(_params);
return "";
}
/**
 * Hang-up button: archives the shown call as closed, resets the overlay to no customer and reloads
 * in mode 1, so the next ringing call, if any, takes its place.
 */
public String  _btnchiudichiamata_click() throws Exception{
Object[] _params = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
long _now = 0L;
String _data = "";
String _ora = "";
String _sqlstr = "";
_params = new Object[(int) (6)];
{
int d0 = _params.length;
for (int i0 = 0;i0 < d0;i0++) {
_params[i0] = new Object();
}
}
;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn = (anywheresoftware.b4a.objects.ButtonWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_btn,(android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
_params = (Object[])(_btn.getTag());
// These setters change the global DateTime formats, so later DateTime.Date and Time calls anywhere
// in the app return yyyyMMdd and HHmmss until something sets them again. These fixed-width strings
// are what the mode 1 query compares as text.
_now = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyyMMdd");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HHmmss");
_data = anywheresoftware.b4a.keywords.Common.DateTime.Date(_now);
_ora = anywheresoftware.b4a.keywords.Common.DateTime.Time(_now);
// Number and device are bound as parameters
_sqlstr = "INSERT INTO Archivio_Chiamate (ID,IDAzienda,Numero,IDCliente,DeviceCliente,Ora_Chiamata,Data_Chiamata,Stato,Inviata) VALUES ("+BA.NumberToString(_utils._ottieninuovoid(ba,"Archivio_Chiamate","ID"))+","+_main._company_id+",?,"+BA.ObjectToString(_params[(int) (1)])+",?,'"+_ora+"','"+_data+"','IDLE','0')";
// The ID comes from _utils._ottieninuovoid and slot 1 is concatenated as customer ID; the two
// placeholders take slot 0 (number) and then slot 2 (device), in that order. The new IDLE row,
// timed now, satisfies the NOT IN subquery for every earlier ringing row with this number, so they
// drop out of the next mode 1 load. Inviata is '0' here, unlike the '1' written for rows archived
// automatically in _caricachiamate.
_main._ssql.ExecNonQuery2(_sqlstr,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(BA.ObjectToString(_params[(int) (0)])),(Object)(BA.ObjectToString(_params[(int) (2)]))}));
// Rebuilds the address panel for key 0 with an empty device instead of the closed call's customer.
_disponipanelindirizzi((long) (0),"");
// Customer state is cleared before the reload, so the history below is queried for ID 0 with an
// empty device until the reload fills it for the next call.
_idcliente = (long) (0);
_devicecliente = "";
_caricalistastorico();
// With the closed number filtered out, this shows the next newest ringing call, or an empty row
// plus the registry form when none is left.
_caricachiamate((long) (1));
// Queued instead of called directly, so main's IncomingCall_AggiornaView runs after this click
// handler returns.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,(Object)(_main.getObject()),"IncomingCall_AggiornaView");
// The ringtone stop is sent only while the incomingcall service is not paused.
if (anywheresoftware.b4a.keywords.Common.IsPaused(ba,_incomingcall.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(_incomingcall.getObject()),"ringtone_stop");
 };
return "";
}
/**
 * Closes the overlay the same way as a tap on the dimmed background.
 */
public String  _btnchiudipanel_click() throws Exception{
_pnl_shadow_click();
return "";
}
/**
 * Rebuilds the call panel from one query. Only row 0 is rendered; in mode 1 every later row with
 * another number is archived as a closed call. When a customer is found, the address list and order history are
 * filled; with no row, an empty row is shown and the registry form opens.
 */
public String  _caricachiamate(long _tipocaricamento) throws Exception{
anywheresoftware.b4a.objects.collections.List _resultchiamate = null;
boolean _bison = false;
int _riga = 0;
String _sqlstr = "";
long _now = 0L;
String _data = "";
String _ora = "";
String _data1 = "";
String _data2 = "";
String _numeroprimo = "";
int _count = 0;
int _altezza = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlchiamate = null;
anywheresoftware.b4a.objects.LabelWrapper _lblnumchiamata = null;
anywheresoftware.b4a.objects.LabelWrapper _lblnominativo = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlpulsanti = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnaggiungianagrafica = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnchiudichiamata = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnchiudi = null;
long _idcliente_loc = 0L;
String _device_loc = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursoranagrafica = null;
Object[] _params = null;
anywheresoftware.b4a.agraham.reflection.Reflection _javaobj = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cdbtn1 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cdbtn2 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cdbtn3 = null;
_resultchiamate = new anywheresoftware.b4a.objects.collections.List();
_resultchiamate.Initialize();
// Never changed in this method, so it is false wherever it is read: as params slot 6 in mode 1 and
// as the scrollbar flag.
_bison = false;
// Mode 0 takes the customer selected in _main; with none selected the device becomes the text "0",
// so the registry query then looks for ID 0 with device "0". Mode 1 keeps the current fields,
// which _btnchiudichiamata_click clears before reloading.
if (_tipocaricamento==0) { 
if (_main._id_cliente_selez!=0) { 
_idcliente = _main._id_cliente_selez;
_devicecliente = _main._device_cliente_selez;
 }else {
_idcliente = (long) (0);
_devicecliente = BA.NumberToString(0);
 };
 };
// _data2 is today and _data1 is the same instant minus 86,400,000 ms (24 × 60 × 60 × 1000), that
// is yesterday, both in yyyyMMdd.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyyMMdd");
_now = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_data2 = anywheresoftware.b4a.keywords.Common.DateTime.Date(_now);
_now = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_now = (long) (_now-86400000L);
_data1 = anywheresoftware.b4a.keywords.Common.DateTime.Date(_now);
// Row height of 200 dip, converted to pixels for the current screen.
_altezza = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200));
if (_tipocaricamento==1) { 
// Never increased afterwards, so the empty row is also placed at top 0.
_count = (int) (0);
// Ringing calls of today and yesterday not followed by a closed call
_sqlstr = "SELECT \t ACAp.Numero, ACAp.Ora_Chiamata, ACAp.ID as IDChiamata, ACAp.Data_Chiamata, Anagrafica_EntitaContabili.Nome, Anagrafica_EntitaContabili.Cognome, Anagrafica_EntitaContabili.RagioneSociale, Anagrafica_EntitaContabili.Citta, Anagrafica_EntitaContabili.Indirizzo, AnEntCont_Contatti.ID AS IDContatto, ACAp.IDCliente AS ID, ACAp.DeviceCliente AS Device , Anagrafica_EntitaContabili.ID As IDCli , Anagrafica_EntitaContabili.Device As DeviceCli , AnEntCont_Contatti.IDEntita As IDEntita , AnEntCont_Contatti.DeviceEntita As DeviceEntita FROM Archivio_Chiamate AS ACAp LEFT JOIN Anagrafica_EntitaContabili ON  (ACAp.IDCliente = Anagrafica_EntitaContabili.ID AND ACAp.DeviceCliente = Anagrafica_EntitaContabili.Device) OR ACAp.Numero = Anagrafica_EntitaContabili.Cellulare OR ACAp.Numero = Anagrafica_EntitaContabili.Telefono LEFT JOIN AnEntCont_Contatti ON (Anagrafica_EntitaContabili.ID = AnEntCont_Contatti.IDEntita AND Anagrafica_EntitaContabili.Device = AnEntCont_Contatti.DeviceEntita) OR ACAp.Numero = AnEntCont_Contatti.Cellulare WHERE \tACAp.Stato = 'RINGING' AND (ACAp.Data_Chiamata = '"+_data2+"'";
_sqlstr = _sqlstr+" OR Data_Chiamata = '"+_data1+"')";
// A ringing row is hidden once an IDLE row with the same number is later in date, or on the same
// date at the same or a later time. Dates and times are compared as text, which orders correctly
// only because both are fixed-width digit strings: "093005" sorts before "101500" both as text and
// as a time. The OR joins can return one ringing call several times, once per matching registry or
// contact row; DESC order puts the newest call in row 0.
_sqlstr = _sqlstr+" AND ACAp.Numero NOT IN ( SELECT ACCh.Numero FROM Archivio_Chiamate AS ACCh WHERE \tACCh.Stato = 'IDLE' AND (ACCh.Data_Chiamata > ACAp.Data_Chiamata OR (ACCh.Data_Chiamata = ACAp.Data_Chiamata AND ACCh.Ora_Chiamata >= ACAp.Ora_Chiamata)) ) ORDER BY ACAp.Data_Chiamata Desc, ACAp.Ora_Chiamata Desc ";
 }else {
// Mode 0 reads the customer by its key. The constant 0 AS ID and '' AS Device make the fallback
// chain below take IDCli/DeviceCli, and Telefono is returned under the name Numero.
_sqlstr = "SELECT \tAnagrafica_EntitaContabili.Nome, Anagrafica_EntitaContabili.Cognome, Anagrafica_EntitaContabili.RagioneSociale, Anagrafica_EntitaContabili.Citta, Anagrafica_EntitaContabili.Indirizzo, Anagrafica_EntitaContabili.Telefono as Numero, AnEntCont_Contatti.ID AS IDContatto, 0 AS ID, '' AS Device , Anagrafica_EntitaContabili.ID As IDCli , Anagrafica_EntitaContabili.Device As DeviceCli , AnEntCont_Contatti.IDEntita As IDEntita , AnEntCont_Contatti.DeviceEntita As DeviceEntita FROM  Anagrafica_EntitaContabili LEFT JOIN AnEntCont_Contatti ON (Anagrafica_EntitaContabili.ID = AnEntCont_Contatti.IDEntita AND Anagrafica_EntitaContabili.Device = AnEntCont_Contatti.DeviceEntita) WHERE \tAnagrafica_EntitaContabili.ID = "+BA.NumberToString(_idcliente)+" AND Device = '"+_devicecliente+"' ";
 };
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cursor,(android.database.Cursor)(_main._ssql.ExecQuery(_sqlstr))));
// Only one row is ever shown, so the previous one is removed first.
_scr_calls.getPanel().RemoveAllViews();
// Every row after the first with another number is archived as a closed call
{
final int step111 = 1;
final int limit111 = (int) (_cursor.getRowCount()-1);
for (_riga = (int) (1); (step111 > 0 && _riga <= limit111) || (step111 < 0 && _riga >= limit111); _riga = ((int)(0 + _riga + step111)) ) {
// The single cursor has one position, so row 0 is re-read on every pass before moving to row
// _riga. Worked example with numbers A, A, B, C: row 1 is skipped as A, and rows 2 and 3 get IDLE
// rows for B and C.
_cursor.setPosition((int) (0));
_numeroprimo = BA.ObjectToString(_cursor.GetString("Numero"));
_cursor.setPosition(_riga);
// Rows with the shown number belong to the shown call and are not archived.
if (_numeroprimo.equals(BA.ObjectToString(_cursor.GetString("Numero")))) { 
continue;
 };
// Each archived row is timed now with the same yyyyMMdd/HHmmss formats as the hang-up insert, so
// those numbers are filtered out of the next mode 1 load.
_now = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyyMMdd");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HHmmss");
_data = anywheresoftware.b4a.keywords.Common.DateTime.Date(_now);
_ora = anywheresoftware.b4a.keywords.Common.DateTime.Time(_now);
// Inviata '1' marks these automatic rows; the row's ID is written quoted, and number and device
// are bound as parameters in that order.
_sqlstr = "INSERT INTO Archivio_Chiamate (ID,IDAzienda,Numero,IDCliente,DeviceCliente,Ora_Chiamata,Data_Chiamata,Stato,Inviata) VALUES ("+BA.NumberToString(_utils._ottieninuovoid(ba,"Archivio_Chiamate","ID"))+","+_main._company_id+",?,'"+BA.NumberToString(_cursor.GetLong("ID"))+"',?,'"+_ora+"','"+_data+"','IDLE','1')";
_main._ssql.ExecNonQuery2(_sqlstr,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(BA.ObjectToString(_cursor.GetString("Numero"))),(Object)(BA.ObjectToString(_cursor.GetString("Device")))}));
 }
};
if (_cursor.getRowCount()>0) { 
_cursor.setPosition((int) (0));
if (_tipocaricamento==1) { 
// Only the mode 1 query selects IDChiamata, so the column is read in that mode only.
_idchiamata = _cursor.GetLong("IDChiamata");
 };
_idcontatto = _cursor.GetString("IDContatto");
_pnlchiamate = new anywheresoftware.b4a.objects.PanelWrapper();
_lblnumchiamata = new anywheresoftware.b4a.objects.LabelWrapper();
_lblnominativo = new anywheresoftware.b4a.objects.LabelWrapper();
_pnlpulsanti = new anywheresoftware.b4a.objects.PanelWrapper();
_btnaggiungianagrafica = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnchiudichiamata = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnchiudi = new anywheresoftware.b4a.objects.ButtonWrapper();
// Event prefixes route clicks by name: Call_RowPanel reaches _call_rowpanel_click and BtnChiudi
// reaches _btnchiudi_click, both of which return at once, while btnAggiungiAnagrafica and
// btnChiudiChiamata reach their own handlers.
_pnlchiamate.Initialize(ba,"Call_RowPanel");
_lblnumchiamata.Initialize(ba,"");
_lblnominativo.Initialize(ba,"");
_pnlpulsanti.Initialize(ba,"");
_btnaggiungianagrafica.Initialize(ba,"btnAggiungiAnagrafica");
_btnchiudichiamata.Initialize(ba,"btnChiudiChiamata");
_btnchiudi.Initialize(ba,"BtnChiudi");
_scr_calls.getPanel().AddView((android.view.View)(_pnlchiamate.getObject()),(int) (0),(int) (0),_scr_calls.getWidth(),_altezza);
// The inner panel is made 20 dip taller than the row's bottom edge: 0 + 200 + 20 dip.
_scr_calls.getPanel().setHeight((int) (_pnlchiamate.getTop()+_pnlchiamate.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
// Customer taken from the call, then from the registry, then from the contact
_idcliente_loc = 0L;
_device_loc = "";
// Worked example: ID 0 and IDCli 57 give customer 57 with DeviceCli; when all three are 0 the key
// stays 0 with an empty device.
if (_cursor.GetLong("ID")!=0) { 
_idcliente_loc = _cursor.GetLong("ID");
_device_loc = _cursor.GetString("Device");
 }else if(_cursor.GetLong("IDCli")!=0) { 
_idcliente_loc = _cursor.GetLong("IDCli");
_device_loc = _cursor.GetString("DeviceCli");
 }else if(_cursor.GetLong("IDEntita")!=0) { 
_idcliente_loc = _cursor.GetLong("IDEntita");
_device_loc = _cursor.GetString("DeviceEntita");
 };
// Shared params layout: [0] number, [1] customer ID, [2] device, [3] service code (starts as
// "ASP"), [4] contact ID, [5] address ID, [6] flag. Slots 4 and 5 are filled by the click handlers
// from the address selection; slot 6 is false in mode 1 and true in mode 0. Slot 1 holds a Long
// here, which matters for the equality test in _elaborachiamata.
_params = new Object[]{(Object)(_cursor.GetString("Numero")),(Object)(_idcliente_loc),(Object)(_device_loc),(Object)("ASP"),(Object)(0),(Object)(0),(Object)(0)};
if (_tipocaricamento==1) { 
_params[(int) (6)] = (Object)(_bison);
 }else {
_params[(int) (6)] = (Object)(anywheresoftware.b4a.keywords.Common.True);
 };
// One array instance becomes the tag of the row panel and of seven buttons, so a write through any
// one tag changes what all of them hold.
_pnlchiamate.setTag((Object)(_params));
_imgasporto.setTag((Object)(_params));
_imgdomicilio.setTag((Object)(_params));
_imgcalendario.setTag((Object)(_params));
_btnassocia.setTag((Object)(_params));
_btnchiudi.setTag((Object)(_params));
_btnaggiungianagrafica.setTag((Object)(_params));
_btnchiudichiamata.setTag((Object)(_params));
// Kept for the registry form, which receives it from this field in _btnaggiungianagrafica_click.
_numerotelefono = _cursor.GetString("Numero");
// The number label fills the top half; the name label starts at a quarter of the height and is
// also half tall, so the two overlap in the middle quarter. Buttons are 50 × 50 dip, 59 dip above
// the row's bottom: the add panel 60 dip from the right edge, hang-up 20 dip from the left.
_pnlchiamate.AddView((android.view.View)(_lblnumchiamata.getObject()),(int) (0),(int) (0),_scr_calls.getWidth(),(int) (_pnlchiamate.getHeight()/(double)2));
_pnlchiamate.AddView((android.view.View)(_lblnominativo.getObject()),(int) (0),(int) (_pnlchiamate.getHeight()/(double)4),_scr_calls.getWidth(),(int) (_pnlchiamate.getHeight()/(double)2));
_pnlchiamate.AddView((android.view.View)(_pnlpulsanti.getObject()),(int) (_pnlchiamate.getLeft()+_pnlchiamate.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),(int) (_pnlchiamate.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (59))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_pnlchiamate.AddView((android.view.View)(_btnchiudichiamata.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),(int) (_pnlchiamate.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (59))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_pnlpulsanti.AddView((android.view.View)(_btnaggiungianagrafica.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (46)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (46)));
// Hang-up is offered only in mode 1, where there is an archived call to close.
if (_tipocaricamento==0) { 
_btnchiudichiamata.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
_btnchiudichiamata.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
_btnchiudi.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_btnchiudi.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf00d))));
_btnchiudi.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_btnchiudi.setTextSize((float) (40));
_btnchiudi.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btnchiudi.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
if (_cursor.GetString("Numero")!= null) { 
_lblnumchiamata.setText(BA.ObjectToCharSequence("\ud83d\udcde "+_cursor.GetString("Numero")));
 };
// The name lookup also filters on the company ID. If the customer is not found for this company,
// both cursors are closed and the method returns with the row added but unnamed and unstyled,
// without refreshing the address panel or the history and without updating _idcliente.
if (_idcliente_loc!=0) { 
_cursoranagrafica = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursoranagrafica = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cursoranagrafica,(android.database.Cursor)(_main._ssql.ExecQuery("SELECT * FROM Anagrafica_EntitaContabili WHERE IDAzienda = "+_main._company_id+" AND ID = "+BA.NumberToString(_idcliente_loc)+" AND Device = '"+_device_loc+"'"))));
if (_cursoranagrafica.getRowCount()==0) { 
_cursoranagrafica.Close();
_cursor.Close();
return "";};
_cursoranagrafica.setPosition((int) (0));
// The company name wins when non-empty; otherwise Cognome, then a space and Nome. With Cognome
// null and Nome "X" the label becomes " X", and the trim below turns it into "X".
if (_cursoranagrafica.GetString("RagioneSociale")!= null && (_cursoranagrafica.GetString("RagioneSociale")).equals("") == false) { 
_lblnominativo.setText(BA.ObjectToCharSequence(_cursoranagrafica.GetString("RagioneSociale")));
 }else {
if (_cursoranagrafica.GetString("Cognome")!= null) { 
_lblnominativo.setText(BA.ObjectToCharSequence(_cursoranagrafica.GetString("Cognome")));
 };
if (_cursoranagrafica.GetString("Nome")!= null) { 
_lblnominativo.setText(BA.ObjectToCharSequence(_lblnominativo.getText()+" "+_cursoranagrafica.GetString("Nome")));
 };
 };
_cursoranagrafica.Close();
 }else {
_lblnominativo.setText(BA.ObjectToCharSequence(""));
 };
_lblnominativo.setText(BA.ObjectToCharSequence(_lblnominativo.getText().trim()));
// Runs for every found row, even with key 0, so the address panel always matches the shown row.
_disponipanelindirizzi(_idcliente_loc,_device_loc);
_javaobj = new anywheresoftware.b4a.agraham.reflection.Reflection();
_javaobj.Target = _scr_calls.getObject();
// Reflection calls setVerticalScrollBarEnabled with the text of _bison, "false", so the call list
// shows no vertical scrollbar.
_javaobj.RunMethod2("setVerticalScrollBarEnabled",BA.ObjectToString(_bison),"java.lang.boolean");
_cdbtn1 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Initialize2 takes fill color, corner radius, border width and border color: a white card with 15
// dip corners and no border.
_cdbtn1.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.Colors.Gray);
_pnlchiamate.setBackground((android.graphics.drawable.Drawable)(_cdbtn1.getObject()));
_lblnumchiamata.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lblnominativo.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lblnumchiamata.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblnominativo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_btnaggiungianagrafica.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_btnaggiungianagrafica.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_btnaggiungianagrafica.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe145))));
_btnaggiungianagrafica.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_btnaggiungianagrafica.setTextSize((float) (30));
_btnaggiungianagrafica.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_btnaggiungianagrafica.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
// The bitmap is sized from the button's current width and height, which AddView above has already
// set.
_btnchiudichiamata.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"phones_down.png",_btnchiudichiamata.getWidth(),_btnchiudichiamata.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject()));
_btnchiudichiamata.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_btnchiudichiamata.setTextSize((float) (30));
_btnchiudichiamata.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_btnchiudichiamata.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_pnlpulsanti.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))));
_cdbtn2 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cdbtn2.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.Gray);
_pnlpulsanti.setBackground((android.graphics.drawable.Drawable)(_cdbtn2.getObject()));
_lblnumchiamata.setTextSize((float) (30));
// Names longer than 30 characters drop from text size 30 to 24.
if (_lblnominativo.getText().length()>30) { 
_lblnominativo.setTextSize((float) (24));
 }else {
_lblnominativo.setTextSize((float) (30));
 };
// A customer counts as identified only with a non-zero ID and a non-empty device; it then becomes
// the current customer and its history is loaded. Otherwise the fields are cleared and the default
// checkbox hidden, and the history strip is not rebuilt.
if (_idcliente_loc!=0 && (_device_loc).equals("") == false) { 
_chbindirizzodefault.setVisible(anywheresoftware.b4a.keywords.Common.True);
_idcliente = _idcliente_loc;
_devicecliente = _device_loc;
_caricalistastorico();
 }else {
_idcliente = (long) (0);
_devicecliente = "";
_chbindirizzodefault.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
 };
// No call found: empty row, then the registry form is opened
if (_cursor.getRowCount()==0) { 
// No row: the contact ID becomes "0", and the row is built as for a found call but with an empty
// number and zero IDs.
_idcontatto = BA.NumberToString(0);
_pnlchiamate = new anywheresoftware.b4a.objects.PanelWrapper();
_lblnumchiamata = new anywheresoftware.b4a.objects.LabelWrapper();
_lblnominativo = new anywheresoftware.b4a.objects.LabelWrapper();
_pnlpulsanti = new anywheresoftware.b4a.objects.PanelWrapper();
_btnaggiungianagrafica = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnchiudichiamata = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnchiudi = new anywheresoftware.b4a.objects.ButtonWrapper();
_pnlchiamate.Initialize(ba,"Call_RowPanel");
_lblnumchiamata.Initialize(ba,"");
_lblnominativo.Initialize(ba,"");
_pnlpulsanti.Initialize(ba,"");
_btnaggiungianagrafica.Initialize(ba,"btnAggiungiAnagrafica");
_btnchiudichiamata.Initialize(ba,"btnChiudiChiamata");
_btnchiudi.Initialize(ba,"BtnChiudi");
// Top is _count × _altezza = 0, and this row is 20 dip taller than a found row.
_scr_calls.getPanel().AddView((android.view.View)(_pnlchiamate.getObject()),(int) (0),(int) (_count*_altezza),_scr_calls.getWidth(),(int) (_altezza+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
_scr_calls.getPanel().setHeight((int) (_pnlchiamate.getTop()+_pnlchiamate.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
// Slots 1 and 2 are Integer 0 here, so _elaborachiamata sees slot 1 equal to 0 and creates a new
// customer.
_params = new Object[]{(Object)(""),(Object)(0),(Object)(0),(Object)("ASP"),(Object)(0),(Object)(0),(Object)(0)};
_pnlchiamate.setTag((Object)(_params));
_imgasporto.setTag((Object)(_params));
_imgdomicilio.setTag((Object)(_params));
_imgcalendario.setTag((Object)(_params));
_btnassocia.setTag((Object)(_params));
_btnchiudi.setTag((Object)(_params));
_btnaggiungianagrafica.setTag((Object)(_params));
_btnchiudichiamata.setTag((Object)(_params));
_numerotelefono = "";
_pnlchiamate.AddView((android.view.View)(_lblnumchiamata.getObject()),(int) (0),(int) (0),_scr_calls.getWidth(),(int) (_pnlchiamate.getHeight()/(double)2));
_pnlchiamate.AddView((android.view.View)(_lblnominativo.getObject()),(int) (0),(int) (_pnlchiamate.getHeight()/(double)4),_scr_calls.getWidth(),(int) (_pnlchiamate.getHeight()/(double)2));
_pnlchiamate.AddView((android.view.View)(_pnlpulsanti.getObject()),(int) (_pnlchiamate.getLeft()+_pnlchiamate.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),(int) (_pnlchiamate.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (59))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_pnlchiamate.AddView((android.view.View)(_btnchiudichiamata.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),(int) (_pnlchiamate.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (59))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_pnlpulsanti.AddView((android.view.View)(_btnaggiungianagrafica.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (46)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (46)));
if (_tipocaricamento==0) { 
_btnchiudichiamata.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
_btnchiudichiamata.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
_btnchiudi.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_btnchiudi.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf00d))));
_btnchiudi.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_btnchiudi.setTextSize((float) (40));
_btnchiudi.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btnchiudi.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_javaobj = new anywheresoftware.b4a.agraham.reflection.Reflection();
_javaobj.Target = _scr_calls.getObject();
_javaobj.RunMethod2("setVerticalScrollBarEnabled",BA.ObjectToString(_bison),"java.lang.boolean");
_cdbtn3 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cdbtn3.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.Colors.Gray);
_pnlchiamate.setBackground((android.graphics.drawable.Drawable)(_cdbtn3.getObject()));
_lblnumchiamata.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lblnominativo.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lblnumchiamata.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblnominativo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_btnaggiungianagrafica.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_btnaggiungianagrafica.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_btnaggiungianagrafica.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe145))));
_btnaggiungianagrafica.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_btnaggiungianagrafica.setTextSize((float) (30));
_btnaggiungianagrafica.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_btnaggiungianagrafica.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btnchiudichiamata.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"phones_down.png",_btnchiudichiamata.getWidth(),_btnchiudichiamata.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject()));
_btnchiudichiamata.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_btnchiudichiamata.setTextSize((float) (30));
_btnchiudichiamata.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_btnchiudichiamata.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
// Overrides the mode test above: with no call row the hang-up button is always hidden.
_btnchiudichiamata.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pnlpulsanti.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))));
_cdbtn2 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cdbtn2.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.Gray);
_pnlpulsanti.setBackground((android.graphics.drawable.Drawable)(_cdbtn2.getObject()));
_lblnumchiamata.setTextSize((float) (30));
if (_lblnominativo.getText().length()>30) { 
_lblnominativo.setTextSize((float) (24));
 }else {
_lblnominativo.setTextSize((float) (30));
 };
// Clears the customer and opens the registry form at once, without waiting for a tap.
_idcliente = (long) (0);
_devicecliente = "";
_chbindirizzodefault.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btnaggiungianagraficaclick(_params);
 };
_cursor.Close();
return "";
}
/**
 * Fills the history strip with up to ten sales documents of the current customer, newest first,
 * one column each, with the document's detail rows stacked in a vertical scroll inside the column.
 * It reads _idcliente and _devicecliente, so callers set those first; with no documents the strip
 * stays empty and 5 dip wide.
 */
public String  _caricalistastorico() throws Exception{
int _pannelloheight = 0;
int _topinterno = 0;
int _leftpnl2 = 0;
int _margininterno = 0;
double _pnlheight = 0;
double _pnlwidth = 0;
double _pnlcol1_dx = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _curstorico = null;
int _n = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnlriga = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlinfo = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlinfotesta = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cdbtn1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldata = null;
anywheresoftware.b4a.objects.LabelWrapper _lblora = null;
anywheresoftware.b4a.objects.LabelWrapper _lblaggtuttoord = null;
anywheresoftware.b4a.objects.LabelWrapper _lblnotetesta = null;
anywheresoftware.b4a.objects.ScrollViewWrapper _scrdet = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _curdet = null;
double _gap = 0;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnldet = null;
anywheresoftware.b4a.objects.LabelWrapper _lblqta = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldescrizione = null;
anywheresoftware.b4a.objects.LabelWrapper _lblprezzo = null;
anywheresoftware.b4a.objects.LabelWrapper _btnaggfattooggi = null;
anywheresoftware.b4a.objects.LabelWrapper _lblvar = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _curvariazioni = null;
int _i1 = 0;
Object[] _varnt = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cwdet = null;
anywheresoftware.b4j.object.JavaObject _bar = null;
_hscr_storicoordini.getPanel().RemoveAllViews();
// Layout constants: detail rows are built from a 40 dip base, column headers are 50 dip tall, and
// the first column starts 5 dip from the left.
_pannelloheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
_topinterno = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_leftpnl2 = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_margininterno = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0));
_pnlheight = _hscr_storicoordini.getHeight();
_pnlwidth = _hscr_storicoordini.getWidth();
// Column width is a third of the strip minus 10 dip. Example at density 1 with a 900 px strip: 300
// − 10 = 290 px per column, each column moves _leftpnl2 on by 290 + 5, and three documents end at
// 5 + 3 × 295 = 890 px.
_pnlcol1_dx = _pnlwidth/(double)3-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
_curstorico = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// DataDoc and OraDoc are stored with '/' and ':' separators; REPLACE removes them and CAST makes
// numbers, so a yyyy/MM/dd date sorts as an eight-digit number and times sort the same way. LIMIT
// 10 keeps the ten newest.
_curstorico = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_curstorico,(android.database.Cursor)(_main._ssql.ExecQuery("SELECT Vendite_Testa.DataDoc, Vendite_Testa.OraDoc, Vendite_Testa.NumDoc, Vendite_Testa.NoteExtra FROM Vendite_Testa WHERE Vendite_Testa.IDCliente = "+BA.NumberToString(_idcliente)+" AND Vendite_Testa.DeviceCliente = '"+_devicecliente+"' ORDER BY CAST(REPLACE(Vendite_Testa.DataDoc,'/','') AS Numeric) DESC, CAST(REPLACE(Vendite_Testa.OraDoc,':','') AS Numeric) DESC LIMIT 10"))));
{
final int step17 = 1;
final int limit17 = (int) (_curstorico.getRowCount()-1);
_n = (int) (0) ;
for (;(step17 > 0 && _n <= limit17) || (step17 < 0 && _n >= limit17) ;_n = ((int)(0 + _n + step17)) ) {
_curstorico.setPosition(_n);
_pnlriga = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlinfo = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlinfotesta = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlriga.Initialize(ba,"");
_pnlinfo.Initialize(ba,"");
_pnlinfotesta.Initialize(ba,"pnlInfoTesta");
_cdbtn1 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cdbtn1.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.Black);
// Added 1 dip tall; its real height is set only after the details are built, and its children are
// sized from _pnlheight and _topinterno instead of this height.
_hscr_storicoordini.getPanel().AddView((android.view.View)(_pnlriga.getObject()),_leftpnl2,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_pnlcol1_dx),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_lbldata = new anywheresoftware.b4a.objects.LabelWrapper();
_lblora = new anywheresoftware.b4a.objects.LabelWrapper();
_lblaggtuttoord = new anywheresoftware.b4a.objects.LabelWrapper();
_lblnotetesta = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldata.Initialize(ba,"");
_lblora.Initialize(ba,"");
_lblnotetesta.Initialize(ba,"");
_lblaggtuttoord.Initialize(ba,"lblAggTuttoOrd");
// A 50 dip header above a details panel as tall as the strip minus 25 dip.
_pnlriga.AddView((android.view.View)(_pnlinfotesta.getObject()),(int) (0),(int) (0),_pnlriga.getWidth(),_topinterno);
_pnlriga.AddView((android.view.View)(_pnlinfo.getObject()),(int) (0),_topinterno,_pnlriga.getWidth(),(int) (_pnlheight-(_topinterno/(double)2)));
_pnlinfotesta.AddView((android.view.View)(_lbldata.getObject()),(int) (0),(int) (0),(int) (_pnlriga.getWidth()/(double)2),_topinterno);
_pnlinfotesta.AddView((android.view.View)(_lblora.getObject()),(int) (_pnlriga.getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (0),(int) (_pnlriga.getWidth()/(double)2),(int) (_topinterno/(double)2));
_pnlinfotesta.AddView((android.view.View)(_lblaggtuttoord.getObject()),(int) (_pnlriga.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)));
_pnlinfotesta.AddView((android.view.View)(_lblnotetesta.getObject()),(int) (0),(int) (_topinterno/(double)2),_pnlriga.getWidth(),(int) (_topinterno/(double)2));
_pnlinfotesta.setColor(_main._pri_theme_color);
_pnlriga.setBackground((android.graphics.drawable.Drawable)(_cdbtn1.getObject()));
// _utils._cambiaformatodata receives the stored yyyy/MM/dd text and the display pattern dd MMM
// yyyy.
_lbldata.setText(BA.ObjectToCharSequence(_utils._cambiaformatodata(ba,_curstorico.GetString("DataDoc"),"yyyy/MM/dd","dd MMM yyyy")));
// Keeps the first five characters of OraDoc, so OraDoc must be at least five characters long or
// substring throws.
_lblora.setText(BA.ObjectToCharSequence(_curstorico.GetString("OraDoc").substring((int) (0),(int) (5))));
_lblnotetesta.setText(BA.ObjectToCharSequence(_curstorico.GetString("NoteExtra")));
_lbldata.setTextSize((float) (18));
_lblora.setTextSize((float) (18));
_lblnotetesta.setTextSize((float) (16));
_lbldata.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.TOP,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lblora.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.TOP,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lblnotetesta.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.TOP));
_lbldata.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lblora.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lblnotetesta.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbldata.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lblora.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lblnotetesta.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
_lbldata.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (0),(int) (0),(int) (0)});
_lblora.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lblnotetesta.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (0),(int) (0)});
_lblnotetesta.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (246),(int) (237),(int) (152)));
_lblaggtuttoord.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf061))));
_lblaggtuttoord.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_lblaggtuttoord.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lblaggtuttoord.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lblaggtuttoord.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (0),(int) (0),(int) (0)});
_lblaggtuttoord.setTextSize((float) (22));
// Both the arrow label and the header carry NumDoc, which _lblaggtuttoord_click and
// _pnlinfotesta_click read to re-add the whole document.
_lblaggtuttoord.setTag((Object)(_curstorico.GetLong("NumDoc")));
_pnlinfotesta.setTag((Object)(_curstorico.GetLong("NumDoc")));
_lblaggtuttoord.BringToFront();
_scrdet = new anywheresoftware.b4a.objects.ScrollViewWrapper();
// Inner height starts at 100 and is set to fit the rows after the loop.
_scrdet.Initialize(ba,(int) (100));
_pnlinfo.AddView((android.view.View)(_scrdet.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_pnlinfo.getWidth(),_pnlinfo.getHeight());
// The next column starts one column width plus 5 dip further right.
_leftpnl2 = (int) (_leftpnl2+_pnlcol1_dx+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_gap = 0;
_curdet = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Rows whose TipoRiga is 'T' are left out of the display; the whole-document handlers query
// Vendite_Det without this filter.
_curdet = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_curdet,(android.database.Cursor)(_main._ssql.ExecQuery("SELECT * FROM Vendite_Det WHERE TipoRiga <> 'T' AND NumDoc = "+BA.NumberToString(_curstorico.GetLong("NumDoc"))))));
{
final int step98 = 1;
final int limit98 = (int) (_curdet.getRowCount()-1);
_i = (int) (0) ;
for (;(step98 > 0 && _i <= limit98) || (step98 < 0 && _i >= limit98) ;_i = ((int)(0 + _i + step98)) ) {
_curdet.setPosition(_i);
_pnldet = new anywheresoftware.b4a.objects.PanelWrapper();
_pnldet.Initialize(ba,"pnlDet");
// Each detail row is 40 + 20 = 60 dip tall and placed at _gap, which grows by the row height plus
// 2 dip: at density 1 rows sit at 0, 62 and 124 px.
_scrdet.getPanel().AddView((android.view.View)(_pnldet.getObject()),(int) (0),(int) (_gap),_pnlriga.getWidth(),(int) (_pannelloheight+(_pannelloheight/(double)2)));
_lblqta = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldescrizione = new anywheresoftware.b4a.objects.LabelWrapper();
_lblprezzo = new anywheresoftware.b4a.objects.LabelWrapper();
_btnaggfattooggi = new anywheresoftware.b4a.objects.LabelWrapper();
_lblvar = new anywheresoftware.b4a.objects.LabelWrapper();
_lblqta.Initialize(ba,"");
_lbldescrizione.Initialize(ba,"");
_lblprezzo.Initialize(ba,"");
_btnaggfattooggi.Initialize(ba,"lblAggOrd");
_lblvar.Initialize(ba,"");
// _lblaggord_click strips exactly the suffix " ×" to parse the quantity back, so this text and
// that parse must change together.
_lblqta.setText(BA.ObjectToCharSequence(_curdet.GetString("Qta")+" \u00d7"));
_lbldescrizione.setText(BA.ObjectToCharSequence(_curdet.GetString("Descrizione")));
// The price is rounded by _utils._round5up to 2 decimals and formatted by _utils._formattaprezzo
// before its suffix is appended.
_lblprezzo.setText(BA.ObjectToCharSequence(_utils._formattaprezzo(ba,BA.NumberToString(_utils._round5up(ba,_curdet.GetDouble("Prezzo").doubleValue(),(int) (2))))+"\u20ac"));
_btnaggfattooggi.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf061))));
_btnaggfattooggi.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_curvariazioni = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Variations of this detail row, matched on NumDoc and the row's ID, joined to their type alias
// and ingredient name.
_curvariazioni = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_curvariazioni,(android.database.Cursor)(_main._ssql.ExecQuery("SELECT Tab_TipiVariazioni.Alias As TipoVar, Tab_Ingredienti_Descrizioni.Descrizione As Ingrediente FROM Vendite_Variazioni INNER JOIN Tab_TipiVariazioni ON Tab_TipiVariazioni.ID = Vendite_Variazioni.ID_Tipo_Variazione INNER JOIN Tab_Ingredienti_Descrizioni ON Tab_Ingredienti_Descrizioni.IDTab = Vendite_Variazioni.ID_Ingrediente WHERE NumDoc = "+BA.NumberToString(_curstorico.GetLong("NumDoc"))+" AND IDDet = "+BA.NumberToString(_curdet.GetDouble("ID"))))));
{
final int step110 = 1;
final int limit110 = (int) (_curvariazioni.getRowCount()-1);
for (_i1 = (int) (0); (step110 > 0 && _i1 <= limit110) || (step110 < 0 && _i1 >= limit110); _i1 = ((int)(0 + _i1 + step110)) ) {
_curvariazioni.setPosition(_i1);
// Builds "type ingredient, type ingredient" for the small label; with no variations it stays
// empty.
if (_i1==0) { 
_lblvar.setText(BA.ObjectToCharSequence(_curvariazioni.GetString("TipoVar")+" "+_curvariazioni.GetString("Ingrediente")));
 }else {
_lblvar.setText(BA.ObjectToCharSequence(_lblvar.getText()+", "+_curvariazioni.GetString("TipoVar")+" "+_curvariazioni.GetString("Ingrediente")));
 };
 }
};
_curvariazioni.Close();
_lblqta.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbldescrizione.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lblvar.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.TOP));
_lblprezzo.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_btnaggfattooggi.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lblqta.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbldescrizione.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblvar.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblprezzo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_btnaggfattooggi.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblqta.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbldescrizione.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lblvar.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lblprezzo.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btnaggfattooggi.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lblqta.setTextSize((float) (16));
_lbldescrizione.setTextSize((float) (14));
_lblvar.setTextSize((float) (10));
_lblprezzo.setTextSize((float) (16));
_btnaggfattooggi.setTextSize((float) (22));
_varnt = new Object[(int) (3)];
{
int d0 = _varnt.length;
for (int i0 = 0;i0 < d0;i0++) {
_varnt[i0] = new Object();
}
}
;
// Rows with a product get [IDProdotto, NumDoc, detail ID] as the row panel's tag and the product
// ID alone on the arrow label. Rows without one get [0,0,0] and a hidden arrow, which makes
// _pnldet_click return without adding anything.
if (_curdet.GetLong("IDProdotto")>0) { 
_varnt = new Object[]{(Object)(_curdet.GetLong("IDProdotto")),(Object)(_curstorico.GetLong("NumDoc")),(Object)(_curdet.GetDouble("ID"))};
_btnaggfattooggi.setTag((Object)(_curdet.GetLong("IDProdotto")));
_pnldet.setTag((Object)(_varnt));
 }else {
_btnaggfattooggi.setVisible(anywheresoftware.b4a.keywords.Common.False);
_varnt = new Object[]{(Object)(0),(Object)(0),(Object)(0)};
_pnldet.setTag((Object)(_varnt));
 };
// Positions as fractions of the row width: quantity in the first fifth, description from one fifth
// over three fifths, variations from one seventh over two fifths below the description, price in
// the lower half at three fifths, arrow in the last 40 dip.
_pnldet.AddView((android.view.View)(_lblqta.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (_pnldet.getWidth()/(double)5),(int) (_pnldet.getHeight()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_pnldet.AddView((android.view.View)(_lbldescrizione.getObject()),(int) (_pnldet.getWidth()/(double)5),(int) (0),(int) (_pnldet.getWidth()/(double)5*3),(int) (_pnldet.getHeight()/(double)3*2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (7))));
_pnldet.AddView((android.view.View)(_lblvar.getObject()),(int) (_pnldet.getWidth()/(double)7),(int) (_lbldescrizione.getTop()+_lbldescrizione.getHeight()),(int) (_pnldet.getWidth()/(double)5*2),(int) (_pnldet.getHeight()/(double)3*2));
_pnldet.AddView((android.view.View)(_lblprezzo.getObject()),(int) (_pnldet.getWidth()/(double)5*3),(int) (_pnldet.getHeight()/(double)2),(int) (_pnldet.getWidth()/(double)5),(int) (_pnldet.getHeight()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_pnldet.AddView((android.view.View)(_btnaggfattooggi.getObject()),(int) (_pnldet.getWidth()-_pannelloheight),(int) (_pnldet.getHeight()/(double)2-_pnldet.getHeight()/(double)4),_pannelloheight,(int) (_pnldet.getHeight()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_cwdet = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
// Draws a 3 dip black separator along the row's bottom edge.
_cwdet.Initialize((android.view.View)(_pnldet.getObject()));
_cwdet.DrawLine((float) (0),(float) (_pnldet.getHeight()),(float) (_pnldet.getWidth()),(float) (_pnldet.getHeight()),anywheresoftware.b4a.keywords.Common.Colors.Black,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))));
_gap = _gap+_pnldet.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
}
};
// Inner height is the stacked rows plus 540 dip, and requestLayout is called through JavaObject so
// the scroll view measures the new size.
_scrdet.getPanel().setHeight((int) (_gap+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (540))));
_bar = new anywheresoftware.b4j.object.JavaObject();
_bar = (anywheresoftware.b4j.object.JavaObject)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_bar,(java.lang.Object)(_scrdet.getPanel().getObject())));
_bar.RunMethod("requestLayout",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
// With the details in place, the column gets its real height, 10 dip less than the strip.
_pnlriga.setHeight((int) (_pnlheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_curdet.Close();
}
};
_curstorico.Close();
// The width ends at the last column's right edge plus 5 dip, so horizontal scrolling reaches every
// column.
_hscr_storicoordini.getPanel().setWidth(_leftpnl2);
return "";
}
/**
 * Handles an alternative address checkbox. Unchecking falls back to another checked box or to the
 * default address; checking keeps highlighted only rows sharing an ID with the sender, unchecks
 * the default and stores the sender's IDs as the selection. The list is disabled through
 * _dbutils._abilitapanel while boxes change and re-enabled at the end.
 */
public String  _chbindalternativo_checkedchange(boolean _checked) throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chb = null;
boolean _check = false;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnlind = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _checkindalt = null;
Object[] _tag = null;
Object[] _tag2 = null;
String _idcontattoselez = "";
String _idindirizzoselez = "";
String _idcontattoalt = "";
String _idindirizzoalt = "";
anywheresoftware.b4a.objects.LabelWrapper _lblpara = null;
_chb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_chb = (anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_chb,(android.widget.CheckBox)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
_dbutils._abilitapanel(ba,_sv_indirizzicontainer.getPanel(),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.LogImpl("4293666820","chbIndAlternativo_CheckedChange "+BA.ObjectToString(_chb.getChecked()),anywheresoftware.b4a.keywords.Common.Colors.Cyan);
if (_checked!=anywheresoftware.b4a.keywords.Common.True) { 
_check = anywheresoftware.b4a.keywords.Common.False;
// Looks for any checked address
{
final int step230 = 1;
// The scan includes index 0, the default row, whose checkbox is _chbindirizzodefault tagged
// ["0","0"]. Example: with the default checked and an alternative unchecked, the scan stops at
// index 0 with ["0","0"] and check true, so neither branch below changes anything.
final int limit230 = (int) (_sv_indirizzicontainer.getPanel().getNumberOfViews()-1);
_i = (int) (0) ;
for (;(step230 > 0 && _i <= limit230) || (step230 < 0 && _i >= limit230) ;_i = ((int)(0 + _i + step230)) ) {
_pnlind = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlind = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_pnlind,(android.view.ViewGroup)(_sv_indirizzicontainer.getPanel().GetView(_i).getObject())));
_checkindalt = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_checkindalt = (anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_checkindalt,(android.widget.CheckBox)(_pnlind.GetView((int) (1)).getObject())));
// Reset on each pass, so after a full scan with nothing checked _tag is empty and is replaced by
// ["0","0"] below.
_tag = new Object[]{};
if (_checkindalt.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_tag = (Object[])(_checkindalt.getTag());
_check = anywheresoftware.b4a.keywords.Common.True;
break;
 };
 }
};
if (_chbindirizzodefault.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_check = anywheresoftware.b4a.keywords.Common.True;};
if (_tag.length==Double.parseDouble("0")) { 
_tag = new Object[]{(Object)("0"),(Object)("0")};
 };
anywheresoftware.b4a.keywords.Common.LogImpl("4293666871","checkTrovato "+BA.ObjectToString(_check),anywheresoftware.b4a.keywords.Common.Colors.Cyan);
anywheresoftware.b4a.keywords.Common.LogImpl("4293666872","chbIndirizzoDefault.Checked "+BA.ObjectToString(_chbindirizzodefault.getChecked()),anywheresoftware.b4a.keywords.Common.Colors.Cyan);
anywheresoftware.b4a.keywords.Common.LogImpl("4293666873","Tag(1) "+BA.ObjectToString(_tag[(int) (1)]),anywheresoftware.b4a.keywords.Common.Colors.Cyan);
anywheresoftware.b4a.keywords.Common.LogImpl("4293666874","Tag(0) "+BA.ObjectToString(_tag[(int) (0)]),anywheresoftware.b4a.keywords.Common.Colors.Cyan);
// Nothing checked anywhere: the default address is checked again and highlighted, and the
// selection becomes "0"/"0". Example: the default is unchecked and the user unchecks the only
// checked alternative.
if (_check==anywheresoftware.b4a.keywords.Common.False && _chbindirizzodefault.getChecked()==anywheresoftware.b4a.keywords.Common.False && (_tag[(int) (1)]).equals((Object)("0")) && (_tag[(int) (0)]).equals((Object)("0"))) { 
_chbindirizzodefault.setChecked(anywheresoftware.b4a.keywords.Common.True);
_chbindirizzodefault.setTextSize((float) (18));
_chbindirizzodefault.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_idindirizzoselezionato = "0";
_idcontattoselezionato = "0";
 }else if(_check==anywheresoftware.b4a.keywords.Common.True && _chbindirizzodefault.getChecked()==anywheresoftware.b4a.keywords.Common.True && ((_tag[(int) (1)]).equals((Object)("0"))==false || (_tag[(int) (0)]).equals((Object)("0"))==false)) { 
_chbindirizzodefault.setChecked(anywheresoftware.b4a.keywords.Common.False);
_chbindirizzodefault.setTextSize((float) (16));
_chbindirizzodefault.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_idindirizzoselezionato = BA.ObjectToString(_tag[(int) (1)]);
_idcontattoselezionato = BA.ObjectToString(_tag[(int) (0)]);
 };
 }else {
// Keeps only the address matching the sender highlighted
{
final int step253 = 1;
final int limit253 = (int) (_sv_indirizzicontainer.getPanel().getNumberOfViews()-1);
_i = (int) (0) ;
for (;(step253 > 0 && _i <= limit253) || (step253 < 0 && _i >= limit253) ;_i = ((int)(0 + _i + step253)) ) {
_pnlind = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlind = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_pnlind,(android.view.ViewGroup)(_sv_indirizzicontainer.getPanel().GetView(_i).getObject())));
_checkindalt = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_checkindalt = (anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_checkindalt,(android.widget.CheckBox)(_pnlind.GetView((int) (1)).getObject())));
_tag = (Object[])(_chb.getTag());
_tag2 = (Object[])(_checkindalt.getTag());
_idcontattoselez = BA.ObjectToString(_tag[(int) (0)]);
_idcontattoalt = BA.ObjectToString(_tag2[(int) (0)]);
_idindirizzoselez = BA.ObjectToString(_tag[(int) (1)]);
_idindirizzoalt = BA.ObjectToString(_tag2[(int) (1)]);
_lblpara = new anywheresoftware.b4a.objects.LabelWrapper();
_lblpara = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_lblpara,(android.widget.TextView)(_pnlind.GetView((int) (0)).getObject())));
// A row is unchecked and dimmed when it differs from the sender in both contact and address ID, or
// when it is the default pair "0"/"0". Example with sender ["5","9"]: row ["7","12"] is unchecked,
// row ["5","12"] keeps its state and is highlighted, and the selection becomes the sender's pair
// "5"/"9".
if ((_idcontattoselez.equals(_idcontattoalt) == false && _idindirizzoselez.equals(_idindirizzoalt) == false) || (_idcontattoalt.equals("0") && _idindirizzoalt.equals("0"))) { 
_checkindalt.setChecked(anywheresoftware.b4a.keywords.Common.False);
_lblpara.setTextSize((float) (16));
_lblpara.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
 }else {
_lblpara.setTextSize((float) (18));
_lblpara.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_idcontattoselezionato = _idcontattoselez;
_idindirizzoselezionato = _idindirizzoselez;
 };
 }
};
// The default box is unchecked after the scan, whatever the rows matched.
_chbindirizzodefault.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
_dbutils._abilitapanel(ba,_sv_indirizzicontainer.getPanel(),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Handles the default address checkbox. Unchecking applies the same fallback rules as the
 * alternative handler; checking unchecks the other address boxes, dims their labels and sets the
 * selection to "0"/"0".
 */
public String  _chbindirizzodefault_checkedchange(boolean _checked) throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chb = null;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnlind = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _checkindalt = null;
Object[] _tag = null;
anywheresoftware.b4a.objects.LabelWrapper _lblpara = null;
boolean _check = false;
_chb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_chb = (anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_chb,(android.widget.CheckBox)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
// _class_globals creates the address scroll view uninitialized, and the box can change state
// before _initialize initializes it; the handler does nothing in that case.
if (anywheresoftware.b4a.keywords.Common.Not(_sv_indirizzicontainer.IsInitialized())) { 
return "";
 };
anywheresoftware.b4a.keywords.Common.LogImpl("4293994501","chbIndirizzoDefault_CheckedChange "+BA.ObjectToString(_checked),anywheresoftware.b4a.keywords.Common.Colors.Magenta);
_dbutils._abilitapanel(ba,_sv_indirizzicontainer.getPanel(),anywheresoftware.b4a.keywords.Common.False);
if (_checked!=anywheresoftware.b4a.keywords.Common.True) { 
_check = anywheresoftware.b4a.keywords.Common.False;
{
final int step226 = 1;
final int limit226 = (int) (_sv_indirizzicontainer.getPanel().getNumberOfViews()-1);
_i = (int) (0) ;
for (;(step226 > 0 && _i <= limit226) || (step226 < 0 && _i >= limit226) ;_i = ((int)(0 + _i + step226)) ) {
_pnlind = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlind = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_pnlind,(android.view.ViewGroup)(_sv_indirizzicontainer.getPanel().GetView(_i).getObject())));
_checkindalt = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_checkindalt = (anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_checkindalt,(android.widget.CheckBox)(_pnlind.GetView((int) (1)).getObject())));
_tag = new Object[]{};
if (_checkindalt.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_tag = (Object[])(_checkindalt.getTag());
_check = anywheresoftware.b4a.keywords.Common.True;
break;
 };
 }
};
if (_tag.length==Double.parseDouble("0")) { 
_tag = new Object[]{(Object)("0"),(Object)("0")};
 };
anywheresoftware.b4a.keywords.Common.LogImpl("4293994549","checkTrovato "+BA.ObjectToString(_check),anywheresoftware.b4a.keywords.Common.Colors.Magenta);
anywheresoftware.b4a.keywords.Common.LogImpl("4293994550","chbIndirizzoDefault.Checked "+BA.ObjectToString(_chbindirizzodefault.getChecked()),anywheresoftware.b4a.keywords.Common.Colors.Magenta);
anywheresoftware.b4a.keywords.Common.LogImpl("4293994551","tag(1) "+BA.ObjectToString(_tag[(int) (1)]),anywheresoftware.b4a.keywords.Common.Colors.Magenta);
anywheresoftware.b4a.keywords.Common.LogImpl("4293994552","tag(0) "+BA.ObjectToString(_tag[(int) (0)]),anywheresoftware.b4a.keywords.Common.Colors.Magenta);
// Same fallback as in _chbindalternativo_checkedchange: with nothing checked the default is
// checked again, and with a real alternative checked the default is cleared.
if (_check==anywheresoftware.b4a.keywords.Common.False && _chbindirizzodefault.getChecked()==anywheresoftware.b4a.keywords.Common.False && (_tag[(int) (1)]).equals((Object)("0")) && (_tag[(int) (0)]).equals((Object)("0"))) { 
_chbindirizzodefault.setChecked(anywheresoftware.b4a.keywords.Common.True);
_chbindirizzodefault.setTextSize((float) (18));
_chbindirizzodefault.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_idindirizzoselezionato = "0";
_idcontattoselezionato = "0";
 }else if(_check==anywheresoftware.b4a.keywords.Common.True && _chbindirizzodefault.getChecked()==anywheresoftware.b4a.keywords.Common.True && ((_tag[(int) (1)]).equals((Object)("0"))==false || (_tag[(int) (0)]).equals((Object)("0"))==false)) { 
_chbindirizzodefault.setChecked(anywheresoftware.b4a.keywords.Common.False);
_chbindirizzodefault.setTextSize((float) (16));
_chbindirizzodefault.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_idindirizzoselezionato = BA.ObjectToString(_tag[(int) (1)]);
_idcontattoselezionato = BA.ObjectToString(_tag[(int) (0)]);
 };
 }else {
// Unchecks every alternative address
{
final int step279 = 1;
final int limit279 = (int) (_sv_indirizzicontainer.getPanel().getNumberOfViews()-1);
_i = (int) (0) ;
for (;(step279 > 0 && _i <= limit279) || (step279 < 0 && _i >= limit279) ;_i = ((int)(0 + _i + step279)) ) {
_pnlind = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlind = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_pnlind,(android.view.ViewGroup)(_sv_indirizzicontainer.getPanel().GetView(_i).getObject())));
_checkindalt = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_checkindalt = (anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_checkindalt,(android.widget.CheckBox)(_pnlind.GetView((int) (1)).getObject())));
_lblpara = new anywheresoftware.b4a.objects.LabelWrapper();
_lblpara = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_lblpara,(android.widget.TextView)(_pnlind.GetView((int) (0)).getObject())));
_tag = (Object[])(_checkindalt.getTag());
if ((_checkindalt).equals((Object)(_chbindirizzodefault)) == false) { 
if (_checkindalt.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_checkindalt.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
_lblpara.setTextSize((float) (16));
_lblpara.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
 };
 }
};
_idcontattoselezionato = "0";
_idindirizzoselezionato = "0";
 };
_dbutils._abilitapanel(ba,_sv_indirizzicontainer.getPanel(),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Replaces every view with a new, uninitialized wrapper, resets the customer state with the
 * selection at "0"/"0" and creates a fresh registry form object; it runs on each _initialize
 * through innerInitialize.
 */
public String  _class_globals() throws Exception{
_pnl_shadow = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_container = new anywheresoftware.b4a.objects.PanelWrapper();
_scr_calls = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_panelindirizzi = new anywheresoftware.b4a.objects.PanelWrapper();
_hscr_storicoordini = new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper();
_imgasporto = new anywheresoftware.b4a.objects.ButtonWrapper();
_imgdomicilio = new anywheresoftware.b4a.objects.ButtonWrapper();
_imgcalendario = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnassocia = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnchiudipanel = new anywheresoftware.b4a.objects.ButtonWrapper();
_mactivity = new anywheresoftware.b4a.objects.ActivityWrapper();
_mcallback = new Object();
_meventname = "";
_panelindirizzocontainer = new anywheresoftware.b4a.objects.PanelWrapper();
_panelindirizzodefault = new anywheresoftware.b4a.objects.PanelWrapper();
_sv_indirizzicontainer = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_lblindirizzodefault = new anywheresoftware.b4a.objects.LabelWrapper();
_lblintindirizzodefault = new anywheresoftware.b4a.objects.LabelWrapper();
_chbindirizzodefault = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_lblintindirizzialternativi = new anywheresoftware.b4a.objects.LabelWrapper();
_idcliente = 0L;
_devicecliente = "";
_idindirizzoselezionato = "0";
_idcontattoselezionato = "0";
_numerotelefono = "";
_idchiamata = 0L;
_idcontatto = "";
_mtipocaricamento = 0L;
_aggindir = new com.ZenvoNor.Mate.view_anagraficaclienti();
return "";
}
public String  _close() throws Exception{
_pnl_shadow_click();
return "";
}
/**
 * Maps both a Java null and the text "null" to an empty string and returns any other value
 * unchanged.
 */
public String  _controllanull(String _input) throws Exception{
if (_input== null || (_input).equals("null")) { 
return "";
 };
return _input;
}
/**
 * Rebuilds the address list for the given customer key: the default registry address in a 60 dip
 * row at index 0, then one 50 dip row per contact address or loose address. The default box is
 * checked on every rebuild, and a row matching the open order's delivery address is pre-checked.
 */
public String  _disponipanelindirizzi(long _idcliente_loc,String _device_loc) throws Exception{
double _lblindirizzotop = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursorindirizzodefault = null;
String _motivodefault = "";
Object[] _varianti = null;
double _nexttop = 0;
double _altezzariga = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursoralternativo = null;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnlindalternativo = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltestoalternativo = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chbalternativo = null;
String _customer_address = "";
Object[] _tag = null;
String _id_ordine = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
String _id = "";
String _idselezionato = "";
_sv_indirizzicontainer.getPanel().RemoveAllViews();
// The default row is re-added as child 0 first, since the handlers find its checkbox by position.
_sv_indirizzicontainer.getPanel().AddView((android.view.View)(_panelindirizzodefault.getObject()),(int) (0),(int) (0),_panelindirizzocontainer.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_panelindirizzodefault.RemoveAllViews();
_panelindirizzodefault.AddView((android.view.View)(_lblindirizzodefault.getObject()),(int) (0),(int) (0),(int) (_panelindirizzodefault.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_panelindirizzodefault.AddView((android.view.View)(_chbindirizzodefault.getObject()),(int) (_panelindirizzodefault.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_lblindirizzotop = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0));
_cursorindirizzodefault = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursorindirizzodefault = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cursorindirizzodefault,(android.database.Cursor)(_main._ssql.ExecQuery("SELECT * FROM Anagrafica_EntitaContabili WHERE Anagrafica_EntitaContabili.ID = "+BA.NumberToString(_idcliente_loc)+" And Anagrafica_EntitaContabili.Device = '"+_device_loc+"' "))));
_motivodefault = "";
if (_cursorindirizzodefault.getRowCount()>0) { 
_cursorindirizzodefault.setPosition((int) (0));
// Default address text: "Indirizzo , ", a line break (character 10), then "Citta , Provincia ,
// Cap", each part empty when null; with no registry row the label is empty.
_motivodefault = _controllanull(_cursorindirizzodefault.GetString("Indirizzo"))+" , "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+_controllanull(_cursorindirizzodefault.GetString("Citta"))+" , "+_controllanull(_cursorindirizzodefault.GetString("Provincia"))+" , "+_controllanull(_cursorindirizzodefault.GetString("Cap"));
 };
_cursorindirizzodefault.Close();
_lblintindirizzodefault.setText(BA.ObjectToCharSequence("Indirizzo di consegna : "));
_lblintindirizzodefault.setTextSize((float) (15));
_lblintindirizzodefault.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_lblintindirizzodefault.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.TOP));
_lblintindirizzodefault.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lblindirizzodefault.setText(BA.ObjectToCharSequence(_motivodefault));
_lblindirizzodefault.setTextSize((float) (18));
_lblindirizzodefault.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblindirizzodefault.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// The default checkbox and row are tagged ["0","0"], the pair the handlers read as the default
// address.
_varianti = new Object[]{(Object)("0"),(Object)("0")};
_chbindirizzodefault.setTag((Object)(_varianti));
_panelindirizzodefault.setTag((Object)(_varianti));
_lblintindirizzialternativi.Initialize(ba,"");
_chbindirizzodefault.setChecked(anywheresoftware.b4a.keywords.Common.True);
// Alternative rows start under the 60 dip default row and are 50 dip each: at density 1 they sit
// at 60, 110 and 160 px.
_nexttop = _lblindirizzotop+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60));
_lblintindirizzialternativi.BringToFront();
_lblintindirizzialternativi.setText(BA.ObjectToCharSequence("Indirizzi alternativi : "));
_lblintindirizzialternativi.setTextSize((float) (15));
_lblintindirizzialternativi.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_lblintindirizzialternativi.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.TOP));
_lblintindirizzialternativi.setPadding(new int[]{(int) (10),(int) (0),(int) (0),(int) (0)});
// Contact addresses plus the addresses not linked to any contact
_cursoralternativo = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Contacts get their linked address through a LEFT JOIN, so a contact without an address yields
// IDInd null; the second part adds the customer's addresses no contact points to, with IDCont 0.
// UNION also drops exact duplicate rows.
_cursoralternativo = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cursoralternativo,(android.database.Cursor)(_main._ssql.ExecQuery("SELECT AnEntCont_Contatti.ID as IDCont,AnEntCont_Indirizzi.ID as IDInd, AnEntCont_Contatti.Cellulare As Telefono,AnEntCont_Contatti.Posizione As Descrizione,AnEntCont_Indirizzi.Indirizzo As Indirizzo, AnEntCont_Indirizzi.Citta As Citta,AnEntCont_Indirizzi.CAP As CAP,AnEntCont_Indirizzi.Provincia As Provincia,AnEntCont_Indirizzi.Scala As Scala, AnEntCont_Indirizzi.Interno As Interno,AnEntCont_Indirizzi.Piano As Piano,AnEntCont_Indirizzi.Citofono As Citofono,AnEntCont_Indirizzi.Note As Note FROM AnEntCont_Contatti LEFT JOIN  AnEntCont_Indirizzi ON  AnEntCont_Contatti.IDIndirizzo = AnEntCont_Indirizzi.ID  WHERE AnEntCont_Contatti.IDEntita = "+BA.NumberToString(_idcliente_loc)+" And AnEntCont_Contatti.DeviceEntita = '"+_device_loc+"' UNION SELECT 0 as IDCont,AnEntCont_Indirizzi.ID as IDInd,'' As Telefono,AnEntCont_Indirizzi.Descrizione As Descrizione,AnEntCont_Indirizzi.Indirizzo As Indirizzo, AnEntCont_Indirizzi.Citta As Citta,AnEntCont_Indirizzi.CAP As CAP,AnEntCont_Indirizzi.Provincia As Provincia,AnEntCont_Indirizzi.Scala As Scala, AnEntCont_Indirizzi.Interno As Interno,AnEntCont_Indirizzi.Piano As Piano,AnEntCont_Indirizzi.Citofono As Citofono,AnEntCont_Indirizzi.Note As Note FROM AnEntCont_Indirizzi WHERE AnEntCont_Indirizzi.IDEntita = "+BA.NumberToString(_idcliente_loc)+" And AnEntCont_Indirizzi.DeviceEntita = '"+_device_loc+"' AND ID NOT IN (SELECT IDIndirizzo FROM AnEntCont_Contatti ) "))));
_altezzariga = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
{
final int step101 = 1;
final int limit101 = (int) (_cursoralternativo.getRowCount()-1);
_i = (int) (0) ;
for (;(step101 > 0 && _i <= limit101) || (step101 < 0 && _i >= limit101) ;_i = ((int)(0 + _i + step101)) ) {
_cursoralternativo.setPosition(_i);
_pnlindalternativo = new anywheresoftware.b4a.objects.PanelWrapper();
_lbltestoalternativo = new anywheresoftware.b4a.objects.LabelWrapper();
_chbalternativo = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_pnlindalternativo.Initialize(ba,"pnlIndAlternativo");
_lbltestoalternativo.Initialize(ba,"");
_chbalternativo.Initialize(ba,"chbIndAlternativo");
_sv_indirizzicontainer.getPanel().AddView((android.view.View)(_pnlindalternativo.getObject()),(int) (0),(int) (_nexttop),_sv_indirizzicontainer.getWidth(),(int) (_altezzariga));
_pnlindalternativo.AddView((android.view.View)(_lbltestoalternativo.getObject()),(int) (0),(int) (0),(int) (_sv_indirizzicontainer.getWidth()-(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))+_altezzariga)),(int) (_altezzariga));
_pnlindalternativo.AddView((android.view.View)(_chbalternativo.getObject()),(int) (_sv_indirizzicontainer.getWidth()-_altezzariga),(int) (0),(int) (_altezzariga),(int) (_altezzariga));
// The label is "Telefono, Descrizione", followed, when IDInd is not null, by " : " and the
// non-empty parts Indirizzo, Citta and CAP each with ", ", then Provincia. Example: empty phone,
// description D, address I, city C, others empty gives "D : I, C, ".
_customer_address = _controllanull(_cursoralternativo.GetString("Telefono"));
if ((_customer_address).equals("") == false) { 
_customer_address = _customer_address+", ";};
_customer_address = _customer_address+_controllanull(_cursoralternativo.GetString("Descrizione"));
if (_customer_address== null || (_customer_address).equals("")) { 
_customer_address = "";
 };
if (_cursoralternativo.GetString("IDInd")!= null) { 
_customer_address = _customer_address+" : ";
if (!_controllanull(_cursoralternativo.GetString("Indirizzo")).equals("")) { 
_customer_address = _customer_address+_controllanull(_cursoralternativo.GetString("Indirizzo"))+", ";};
if (!_controllanull(_cursoralternativo.GetString("Citta")).equals("")) { 
_customer_address = _customer_address+_controllanull(_cursoralternativo.GetString("Citta"))+", ";};
if (!_controllanull(_cursoralternativo.GetString("CAP")).equals("")) { 
_customer_address = _customer_address+_controllanull(_cursoralternativo.GetString("CAP"))+", ";};
if (!_controllanull(_cursoralternativo.GetString("Provincia")).equals("")) { 
_customer_address = _customer_address+_controllanull(_cursoralternativo.GetString("Provincia"));};
 };
_lbltestoalternativo.setText(BA.ObjectToCharSequence(_customer_address));
_lbltestoalternativo.setTextSize((float) (16));
_lbltestoalternativo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_lbltestoalternativo.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbltestoalternativo.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
// Tag [IDCont, IDInd] as read from the cursor: IDCont is "0" for loose addresses, and IDInd may be
// null for a contact without an address.
_tag = new Object[]{(Object)(_cursoralternativo.GetString("IDCont")),(Object)(_cursoralternativo.GetString("IDInd"))};
_chbalternativo.setTag((Object)(_tag));
_pnlindalternativo.setTag((Object)(_tag));
// Pre-checks the delivery address already set on the open order
_id_ordine = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(_main.getObject()),"get_IDOrdine"));
// Main's get_IDOrdine is called once per row, and an empty result means no open order. A row is
// pre-checked only when its address ID is non-empty, not "0", and equal to the order's
// IDIndirizzoCons.
if ((_id_ordine).equals("") == false) { 
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cur,(android.database.Cursor)(_main._ssql.ExecQuery("SELECT * FROM Ordine_Testa WHERE ID_Ordine = "+_id_ordine))));
if (_cur.getRowCount()>0) { 
_cur.setPosition((int) (0));
_id = _controllanull(_cursoralternativo.GetString("IDInd"));
_idselezionato = _controllanull(_cur.GetString("IDIndirizzoCons"));
if (anywheresoftware.b4a.keywords.Common.Not(_id.equals("")) && anywheresoftware.b4a.keywords.Common.Not(_id.equals("0")) && _id.equals(_idselezionato)) { 
_chbalternativo.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
 };
_cur.Close();
 };
_nexttop = _nexttop+_altezzariga;
 }
};
_cursoralternativo.Close();
// Inner height is the last row's bottom plus one more row height.
_sv_indirizzicontainer.getPanel().setHeight((int) (_nexttop+_altezzariga));
return "";
}
/**
 * Finishes the call with the given params: when the caller has no usable customer, a new registry
 * record is created and written into slots 1 and 2. Then the overlay closes and
 * <_meventname>_completed is raised on _mcallback with the same array.
 */
public String  _elaborachiamata(Object[] _params) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
String _nuovo = "";
long _nuovo_iddest = 0L;
boolean _createnuovo = false;
if (_params[(int) (2)]!= null && _params[(int) (2)]!= null) { 
// equals compares boxed types too. An Integer 0, as set for the empty row, matches (Object)0,
// while a Long 0 from a found row does not. Such a row still qualifies, because its device in slot
// 2 is then "".
if ((_params[(int) (1)]).equals((Object)(0)) || (_params[(int) (2)]).equals((Object)(""))) { 
_createnuovo = anywheresoftware.b4a.keywords.Common.True;};
 };
// Unknown caller: a new customer record is created with the next free code and ID
if (_params[(int) (1)]== null || _params[(int) (2)]== null || _createnuovo) { 
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Finds the highest numeric Codice and the highest ID among this company's records whose device is
// "TB" plus the terminal number, so new IDs are counted per device, matching the ID-plus-device
// key.
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cur,(android.database.Cursor)(_main._ssql.ExecQuery("SELECT  \t (SELECT max(cast(Codice as integer)) As maxCod FROM Anagrafica_EntitaContabili WHERE IDAzienda = "+_main._company_id+" AND Device = 'TB"+BA.NumberToString(_main._progressivoterminale)+"' ) AS maxCod, (Select Max(ID) As maxID FROM Anagrafica_EntitaContabili WHERE IDAzienda = "+_main._company_id+" AND Device = 'TB"+BA.NumberToString(_main._progressivoterminale)+"') AS maxID"))));
_cur.setPosition((int) (0));
// A maxCod of 0 gives "000001"; otherwise maxCod + 1 goes to _utils._riempistringasx with width 6
// and fill "0", so maxCod 41 passes 42.
if (_cur.GetInt("maxCod")==0) { 
_nuovo = "000001";
 }else {
_nuovo = _utils._riempistringasx(ba,BA.NumberToString(Double.parseDouble(_cur.GetString("maxCod"))+1),(int) (6),"0");
 };
// The new ID is maxID + 1 within the same device.
_nuovo_iddest = (long) ((_cur.GetInt("maxID")+1));
_cur.Close();
// The caller's number from slot 0 is bound as Telefono, which the mode 1 query joins on, so a
// later call from this number finds this record; the other fields get empty or zero defaults.
_main._ssql.ExecNonQuery2("INSERT INTO Anagrafica_EntitaContabili(ID, IDAzienda, Codice, RagioneSociale, Cognome, Nome, Cap, Provincia, Email, Telefono, PartitaIva, CodiceFiscale, Indirizzo, Citta, Device, Modificato,Alias, IDTipoSociet\u00e0, IDNazione, IDZona, IDSottozona, IDLingua, Cellulare, Fax, IscrizioneREA, Note, DataNascita, Sesso, PercorsoImg, PIN, PUK, Obsoleto,Layout_OrdiniMobile, InterfacciaWeb, DataModifica, IdIva, IntestatarioFiscale, Destinazione, PuntoVendita, IntFiscDefault, GYBLocationId,PEC,CUU,GYBUserCode,GYBUserId) VALUES ("+BA.NumberToString(_nuovo_iddest)+","+_main._company_id+",'"+_nuovo+"' , '' , '' , '' , '' , '' , '' , ? , '' , '' , '' , '','TB"+BA.NumberToString(_main._progressivoterminale)+"', 'N','',0,"+BA.NumberToString(380)+",0,0,0,'','','','','','','','','',0,'','','',"+BA.NumberToString(0)+",0,0,0,0,0,'','','','')",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(BA.ObjectToString(_params[(int) (0)]))}));
// The new key replaces slots 1 and 2, so the completion event receives the created customer.
_params[(int) (1)] = (Object)(_nuovo_iddest);
_params[(int) (2)] = (Object)("TB"+BA.NumberToString(_main._progressivoterminale));
 };
// The overlay is torn down before the callback runs.
_pnl_shadow_click();
// CallSubNew2 calls <_meventname>_completed on _mcallback with the whole params array as its
// single argument.
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_mcallback,_meventname+"_completed",(Object)(_params));
return "";
}
/**
 * Button showing take-away.png: puts service code ASP and the current selection into the shared
 * params, sets ID_Tavolo and Domicilio to 0 on an open order, then finishes the call.
 */
public String  _imgasporto_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _btn = null;
Object[] _params = null;
String _id_ordine = "";
_btn = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_btn = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_btn,(android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
_params = (Object[])(_btn.getTag());
_params[(int) (3)] = (Object)("ASP");
// The selection is copied as it is, without the null normalization that _btnassocia_click applies.
_params[(int) (4)] = (Object)(_idcontattoselezionato);
_params[(int) (5)] = (Object)(_idindirizzoselezionato);
// An empty ID from main means no open order, and the update is skipped.
_id_ordine = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(_main.getObject()),"get_IDOrdine"));
if ((_id_ordine).equals("") == false) { 
_main._ssql.ExecNonQuery("UPDATE Ordine_Testa SET ID_Tavolo = 0, Domicilio = 0 WHERE  ID_Ordine = "+_id_ordine);
 };
_elaborachiamata(_params);
return "";
}
/**
 * Button showing calendar.png: service code CAL and the current selection; no order row is
 * updated.
 */
public String  _imgcalendario_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _btn = null;
Object[] _params = null;
_btn = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_btn = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_btn,(android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
_params = (Object[])(_btn.getTag());
_params[(int) (3)] = (Object)("CAL");
_params[(int) (4)] = (Object)(_idcontattoselezionato);
_params[(int) (5)] = (Object)(_idindirizzoselezionato);
_elaborachiamata(_params);
return "";
}
/**
 * Button showing delivery.png: service code DOM; an open order gets ID_Tavolo 0 and Domicilio 1.
 */
public String  _imgdomicilio_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _btn = null;
Object[] _params = null;
String _id_ordine = "";
_btn = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_btn = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_btn,(android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
_params = (Object[])(_btn.getTag());
_params[(int) (3)] = (Object)("DOM");
_params[(int) (4)] = (Object)(_idcontattoselezionato);
_params[(int) (5)] = (Object)(_idindirizzoselezionato);
_id_ordine = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(_main.getObject()),"get_IDOrdine"));
if ((_id_ordine).equals("") == false) { 
_main._ssql.ExecNonQuery("UPDATE Ordine_Testa SET ID_Tavolo = 0, Domicilio = 1 WHERE  ID_Ordine = "+_id_ordine);
 };
_elaborachiamata(_params);
return "";
}
/**
 * Stores host, callback, event prefix and load mode, builds the overlay on the activity and loads
 * the call row last through _caricachiamate. Every call first resets all globals through
 * innerInitialize, so it also serves to reopen the overlay after _pnl_shadow_click.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _mactivity_main,Object _activityparam,String _eventname,long _tipocaricamento) throws Exception{
innerInitialize(_ba);
String _sqlstr = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cdcanvas = null;
_mactivity = _mactivity_main;
_mcallback = _activityparam;
_meventname = _eventname;
_mtipocaricamento = _tipocaricamento;
_pnl_shadow.Initialize(ba,"Pnl_Shadow");
_pnl_container.Initialize(ba,"Pnl_Container");
_panelindirizzi.Initialize(ba,"PanelIndirizzi");
_imgasporto.Initialize(ba,"ImgAsporto");
_imgdomicilio.Initialize(ba,"ImgDomicilio");
_imgcalendario.Initialize(ba,"ImgCalendario");
_btnassocia.Initialize(ba,"BtnAssocia");
_btnchiudipanel.Initialize(ba,"BtnChiudiPanel");
_scr_calls.Initialize(ba,(int) (0));
_hscr_storicoordini.Initialize(ba,(int) (0),"HScr_StoricoOrdini");
// The shadow fills the activity; the container is inset 20 dip and is two thirds of the width plus
// 30 dip wide. At density 1 on a 1200 × 800 px activity the container is 830 × 760 px at (20, 20).
_mactivity.AddView((android.view.View)(_pnl_shadow.getObject()),(int) (0),(int) (0),_mactivity.getWidth(),_mactivity.getHeight());
_pnl_shadow.AddView((android.view.View)(_pnl_container.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),(int) (_pnl_shadow.getWidth()/(double)3*2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),_pnl_shadow.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
// The three service buttons are children of the shadow, not of the container, placed 225, 150 and
// 75 dip left of the container's right edge, starting 50 dip above its bottom.
_pnl_shadow.AddView((android.view.View)(_imgcalendario.getObject()),(int) (_pnl_container.getLeft()+_pnl_container.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (225))),(int) (_pnl_container.getTop()+_pnl_container.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_pnl_shadow.AddView((android.view.View)(_imgasporto.getObject()),(int) (_pnl_container.getLeft()+_pnl_container.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))),(int) (_pnl_container.getTop()+_pnl_container.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_pnl_shadow.AddView((android.view.View)(_imgdomicilio.getObject()),(int) (_pnl_container.getLeft()+_pnl_container.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75))),(int) (_pnl_container.getTop()+_pnl_container.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
// The call list takes two fifths of the container width minus 30 dip and a third of its height;
// the address panel starts at two fifths and takes three fifths minus 30 dip; the history strip
// fills the lower two thirds minus 65 dip. With the 830 px container: call list 302 px wide,
// address panel at x 332 and 468 px wide.
_pnl_container.AddView((android.view.View)(_scr_calls.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_pnl_container.getWidth()/(double)5*2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),(int) (_pnl_container.getHeight()/(double)3));
_pnl_container.AddView((android.view.View)(_panelindirizzi.getObject()),(int) (_pnl_container.getWidth()/(double)5*2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),(int) (_pnl_container.getWidth()/(double)5*3-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),(int) (_pnl_container.getHeight()/(double)3-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))));
_pnl_container.AddView((android.view.View)(_hscr_storicoordini.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_pnl_container.getHeight()/(double)3),(int) (_pnl_container.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),(int) (_pnl_container.getHeight()/(double)3*2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65))));
_pnl_container.AddView((android.view.View)(_btnassocia.getObject()),(int) (_pnl_container.getLeft()+_pnl_container.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (175))),(int) (_pnl_container.getTop()+_pnl_container.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_pnl_container.AddView((android.view.View)(_btnchiudipanel.getObject()),(int) (_pnl_container.getWidth()+_pnl_container.getLeft()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_btnchiudipanel.BringToFront();
// Bitmaps come from the app assets, resized to the sizes AddView set; the calendar image uses the
// delivery button's size, which is the same 60 × 60 dip.
_imgasporto.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"take-away.png",_imgasporto.getWidth(),_imgasporto.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject()));
_imgdomicilio.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"delivery.png",_imgdomicilio.getWidth(),_imgdomicilio.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject()));
_imgcalendario.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"calendar.png",_imgdomicilio.getWidth(),_imgdomicilio.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject()));
_imgasporto.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_imgdomicilio.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_imgcalendario.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// White background with 15 dip corners and a 1 dip red border; the label goes through
// _utils._traduciparole with _main._linguamate.
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.Red);
_btnassocia.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_btnassocia.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"ASSOCIA",_main._linguamate)));
_btnassocia.setTextSize((float) (18));
_btnassocia.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_imgcalendario.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// Mode 1 shows the service buttons allowed by the _main flags; the calendar button is at first
// shown only when a room of type 'C' exists for the company.
if (_tipocaricamento==1) { 
if (_main._abilitaoasporto) { 
_imgasporto.setVisible(anywheresoftware.b4a.keywords.Common.True);}
else {
_imgasporto.setVisible(anywheresoftware.b4a.keywords.Common.False);};
if (_main._abilitaodomicilio) { 
_imgdomicilio.setVisible(anywheresoftware.b4a.keywords.Common.True);}
else {
_imgdomicilio.setVisible(anywheresoftware.b4a.keywords.Common.False);};
if (_main._abilitaocalendario) { 
_sqlstr = "SELECT ID_Stanza as ID , Desc_Stanza As DESCR, Immagine_Stanza as Immagine, Tipo_Stanza FROM Tab_Stanze WHERE ID_Azienda = "+_main._company_id+" AND Tipo_Stanza = 'C' ORDER BY Ordina_Stanza ";
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cursor,(android.database.Cursor)(_main._ssql.ExecQuery(_sqlstr))));
if (_cursor.getRowCount()>0) { 
_imgcalendario.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
_imgcalendario.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
_cursor.Close();
 }else {
_imgcalendario.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// The calendar stays shown in mode 1 whatever the check above gives: no setting turns
// _abilitaocalendario on, so without this line the "CAL" service could never be chosen.
_imgcalendario.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btnassocia.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
// Mode 0 offers only ASSOCIA, which leaves slot 3 at its default "ASP".
_imgasporto.setVisible(anywheresoftware.b4a.keywords.Common.False);
_imgdomicilio.setVisible(anywheresoftware.b4a.keywords.Common.False);
_imgcalendario.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btnassocia.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
_btnchiudipanel.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_btnchiudipanel.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5cd))));
_btnchiudipanel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_btnchiudipanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_btnchiudipanel.setTextSize((float) (40));
_btnchiudipanel.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
// Black at alpha 100 of 255 dims the activity behind the overlay; BringToFront keeps it above
// views the activity added earlier.
_pnl_shadow.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (0),(int) (0),(int) (0)));
_pnl_shadow.BringToFront();
_cdcanvas = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// The container background uses _main._cat_theme_color with 15 dip corners.
_cdcanvas.Initialize(_main._cat_theme_color,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
_pnl_container.setBackground((android.graphics.drawable.Drawable)(_cdcanvas.getObject()));
_panelindirizzocontainer.Initialize(ba,"panelIndirizzoContainer");
_lblindirizzodefault.Initialize(ba,"");
_lblintindirizzodefault.Initialize(ba,"");
_chbindirizzodefault.Initialize(ba,"chbIndirizzoDefault");
_panelindirizzodefault.Initialize(ba,"panelIndirizzoDefault");
_sv_indirizzicontainer.Initialize(ba,(int) (0));
// The address header label covers the top 30 dip, and the address scroll view starts below it at
// 30 dip.
_panelindirizzi.AddView((android.view.View)(_panelindirizzocontainer.getObject()),(int) (0),(int) (0),_panelindirizzi.getWidth(),_panelindirizzi.getHeight());
_panelindirizzi.AddView((android.view.View)(_lblintindirizzodefault.getObject()),(int) (0),(int) (0),(int) (_panelindirizzocontainer.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_panelindirizzocontainer.AddView((android.view.View)(_sv_indirizzicontainer.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),_panelindirizzi.getWidth(),(int) (_panelindirizzocontainer.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))));
// Must run last: it fills views created above and reads the address and history views.
_caricachiamate(_mtipocaricamento);
return "";
}
/**
 * Returns the text "true" or "false": true only while the shadow is initialized, attached to a
 * parent and visible. After _pnl_shadow_click detaches it the result is "false"; any exception is
 * recorded, logged and also gives "false".
 */
public String  _isopen() throws Exception{
boolean _ret = false;
_ret = anywheresoftware.b4a.keywords.Common.False;
try {
if (_pnl_shadow!= null && _pnl_shadow.IsInitialized() && _pnl_shadow.getParent()!= null && _pnl_shadow.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
_ret = anywheresoftware.b4a.keywords.Common.True;
 };
 } 
       catch (Exception e7) {
			ba.setLastException(e7);
anywheresoftware.b4a.keywords.Common.LogImpl("4292683789","",(int) (0));
 };
return BA.ObjectToString(_ret);
}
/**
 * Re-adds one history detail row to the open order, once per unit of its quantity, copying the
 * row's variations and personalizations when it has any.
 */
public String  _lblaggord_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _lbl = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlparent = null;
anywheresoftware.b4a.objects.LabelWrapper _lblqta = null;
String _qta = "";
Object[] _varianti = null;
long _idprodotto = 0L;
long _numdoc = 0L;
long _iddet = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _curvariazioni = null;
boolean _hasvariazioni = false;
anywheresoftware.b4a.sql.SQL.CursorWrapper _curpersonalizzazioni = null;
boolean _haspersonalizzazioni = false;
int _q = 0;
int _i = 0;
int _v = 0;
int _p = 0;
String _id_ordine = "";
int _riga_ordine = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
_dbutils._abilitapanel(ba,_hscr_storicoordini.getPanel(),anywheresoftware.b4a.keywords.Common.False);
_lbl = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_lbl = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_lbl,(android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
// The sender's own tag holds the product ID; this value is replaced by slot 1 of the parent row's
// tag below.
_numdoc = BA.ObjectToLongNumber(_lbl.getTag());
_pnlparent = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlparent = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_pnlparent,(android.view.ViewGroup)(_lbl.getParent())));
_lblqta = new anywheresoftware.b4a.objects.LabelWrapper();
// Child 0 of the detail row is the quantity label, the first view added to it.
_lblqta = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_lblqta,(android.widget.TextView)(_pnlparent.GetView((int) (0)).getObject())));
_qta = _lblqta.getText();
_varianti = (Object[])(_pnlparent.getTag());
_idprodotto = BA.ObjectToLongNumber(_varianti[(int) (0)]);
_numdoc = BA.ObjectToLongNumber(_varianti[(int) (1)]);
_iddet = BA.ObjectToLongNumber(_varianti[(int) (2)]);
// Rows without a product carry [0,0,0] and add nothing.
if (_idprodotto==0) { 
return "";};
_curvariazioni = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_curvariazioni = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_curvariazioni,(android.database.Cursor)(_main._ssql.ExecQuery("SELECT * FROM Vendite_Variazioni WHERE NumDoc = "+BA.NumberToString(_numdoc)+" AND IDDet = "+BA.NumberToString(_iddet)))));
_hasvariazioni = _curvariazioni.getRowCount()>0;
_curpersonalizzazioni = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_curpersonalizzazioni = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_curpersonalizzazioni,(android.database.Cursor)(_main._ssql.ExecQuery("SELECT * FROM Vendite_Personalizzazioni WHERE NumDoc = "+BA.NumberToString(_numdoc)+" AND IDDet = "+BA.NumberToString(_iddet)))));
_haspersonalizzazioni = _curpersonalizzazioni.getRowCount()>0;
// The quantity label reads "<qty> ×"
_q = (int) (Double.parseDouble(_qta.replace(" \u00d7",""))-1);
{
// The loop runs from 0 to _q inclusive, so a quantity is added (int)(Qta − 1) + 1 times: "3 ×"
// gives _q 2 and three adds, "1.5 ×" gives _q 0 and one add, "0 ×" gives _q −1 and none.
final int step44 = 1;
final int limit44 = _q;
_i = (int) (0) ;
for (;(step44 > 0 && _i <= limit44) || (step44 < 0 && _i >= limit44) ;_i = ((int)(0 + _i + step44)) ) {
if (_hasvariazioni==anywheresoftware.b4a.keywords.Common.False && _haspersonalizzazioni==anywheresoftware.b4a.keywords.Common.False) { 
// Without variations or personalizations the callback adds a plain product (flag False); otherwise
// it gets True and the extras are copied onto the order row just created.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_mcallback,"AggiungiProdottoStoricoCliente",(Object)(_idprodotto),(Object)(anywheresoftware.b4a.keywords.Common.False));
 }else {
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_mcallback,"AggiungiProdottoStoricoCliente",(Object)(_idprodotto),(Object)(anywheresoftware.b4a.keywords.Common.True));
_id_ordine = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(_main.getObject()),"get_IDOrdine"));
if ((_id_ordine).equals("") == false) { 
// The product just added is the last order row
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cur,(android.database.Cursor)(_main._ssql.ExecQuery("SELECT Riga FROM Ordine_Det WHERE ID_Ordine = "+_id_ordine+" ORDER BY Riga Desc"))));
// With no order rows, the copies are written against row 0.
_riga_ordine = 0;
if (_cur.getRowCount()>0) { 
_cur.setPosition((int) (0));
_riga_ordine = _cur.GetInt("Riga");
 };
_cur.Close();
{
final int step62 = 1;
final int limit62 = (int) (_curvariazioni.getRowCount()-1);
_v = (int) (0) ;
for (;(step62 > 0 && _v <= limit62) || (step62 < 0 && _v >= limit62) ;_v = ((int)(0 + _v + step62)) ) {
_curvariazioni.setPosition(_v);
// Variations are copied field by field from the sales row to the order row, keeping
// Riga_Variazione and SottoRiga_Ordine.
_main._ssql.ExecNonQuery("INSERT INTO [Ordine_Variazioni] (ID_Ordine, Riga_Ordine, Riga_Variazione, ID_Tipo_Variazione, ID_Ingrediente, SottoRiga_Ordine) VALUES ("+_id_ordine+", "+BA.NumberToString(_riga_ordine)+", "+BA.NumberToString(_curvariazioni.GetInt("Riga_Variazione"))+", "+BA.NumberToString(_curvariazioni.GetLong("ID_Tipo_Variazione"))+", "+BA.NumberToString(_curvariazioni.GetLong("ID_Ingrediente"))+", "+BA.NumberToString(_curvariazioni.GetLong("SottoRiga_Ordine"))+")");
 }
};
{
final int step68 = 1;
final int limit68 = (int) (_curpersonalizzazioni.getRowCount()-1);
_p = (int) (0) ;
for (;(step68 > 0 && _p <= limit68) || (step68 < 0 && _p >= limit68) ;_p = ((int)(0 + _p + step68)) ) {
_curpersonalizzazioni.setPosition(_p);
_main._ssql.ExecNonQuery("INSERT INTO [Ordine_Personalizzazioni] (ID_Ordine, Riga_Ordine, ID_Pers) VALUES ("+_id_ordine+", "+BA.NumberToString(_riga_ordine)+", "+BA.NumberToString(_curpersonalizzazioni.GetLong("ID_Pers"))+")");
 }
};
// Tells the callback which order row received the copied extras.
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_mcallback,"AggiornaVarPersOrdine",(Object)(_riga_ordine));
 };
 };
 }
};
// The cursors are read by position on each unit, so one pair serves all iterations and is closed
// once at the end.
_curvariazioni.Close();
_curpersonalizzazioni.Close();
_dbutils._abilitapanel(ba,_hscr_storicoordini.getPanel(),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Re-adds every product row of a past document: each Vendite_Det row with IDProdotto > 0 is added
 * (int)(Qta − 1) + 1 times, with the same extras copy as a single row. Unlike the display, this
 * query also takes TipoRiga 'T' rows that have a product.
 */
public String  _lblaggtuttoord_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _lbl = null;
long _numdoc = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _curdet = null;
int _j = 0;
double _qta = 0;
long _idprodotto = 0L;
int _iddet = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _curvariazioni = null;
boolean _hasvariazioni = false;
anywheresoftware.b4a.sql.SQL.CursorWrapper _curpersonalizzazioni = null;
boolean _haspersonalizzazioni = false;
int _q = 0;
int _i = 0;
int _v = 0;
int _p = 0;
String _id_ordine = "";
int _riga_ordine = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
// The history strip is disabled through _dbutils._abilitapanel while the order changes and
// re-enabled at the end.
_dbutils._abilitapanel(ba,_hscr_storicoordini.getPanel(),anywheresoftware.b4a.keywords.Common.False);
_lbl = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_lbl = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_lbl,(android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
_numdoc = BA.ObjectToLongNumber(_lbl.getTag());
_curdet = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_curdet = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_curdet,(android.database.Cursor)(_main._ssql.ExecQuery("SELECT * FROM Vendite_Det WHERE NumDoc = "+BA.NumberToString(_numdoc)))));
{
final int step8 = 1;
final int limit8 = (int) (_curdet.getRowCount()-1);
_j = (int) (0) ;
for (;(step8 > 0 && _j <= limit8) || (step8 < 0 && _j >= limit8) ;_j = ((int)(0 + _j + step8)) ) {
_curdet.setPosition(_j);
if (_curdet.GetLong("IDProdotto")>0) { 
_qta = _curdet.GetDouble("Qta");
_idprodotto = _curdet.GetLong("IDProdotto");
_iddet = _curdet.GetInt("ID");
_curvariazioni = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_curvariazioni = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_curvariazioni,(android.database.Cursor)(_main._ssql.ExecQuery("SELECT * FROM Vendite_Variazioni WHERE NumDoc = "+BA.NumberToString(_numdoc)+" AND IDDet = "+BA.NumberToString(_iddet)))));
_hasvariazioni = _curvariazioni.getRowCount()>0;
_curpersonalizzazioni = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_curpersonalizzazioni = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_curpersonalizzazioni,(android.database.Cursor)(_main._ssql.ExecQuery("SELECT * FROM Vendite_Personalizzazioni WHERE NumDoc = "+BA.NumberToString(_numdoc)+" AND IDDet = "+BA.NumberToString(_iddet)))));
_haspersonalizzazioni = _curpersonalizzazioni.getRowCount()>0;
_q = (int) (_qta-1);
{
final int step26 = 1;
final int limit26 = _q;
_i = (int) (0) ;
for (;(step26 > 0 && _i <= limit26) || (step26 < 0 && _i >= limit26) ;_i = ((int)(0 + _i + step26)) ) {
if (_hasvariazioni==anywheresoftware.b4a.keywords.Common.False && _haspersonalizzazioni==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_mcallback,"AggiungiProdottoStoricoCliente",(Object)(_idprodotto),(Object)(anywheresoftware.b4a.keywords.Common.False));
 }else {
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_mcallback,"AggiungiProdottoStoricoCliente",(Object)(_idprodotto),(Object)(anywheresoftware.b4a.keywords.Common.True));
_id_ordine = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(_main.getObject()),"get_IDOrdine"));
if ((_id_ordine).equals("") == false) { 
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cur,(android.database.Cursor)(_main._ssql.ExecQuery("SELECT Riga FROM Ordine_Det WHERE ID_Ordine = "+_id_ordine+" ORDER BY Riga Desc"))));
_riga_ordine = 0;
if (_cur.getRowCount()>0) { 
_cur.setPosition((int) (0));
_riga_ordine = _cur.GetInt("Riga");
 };
_cur.Close();
{
final int step54 = 1;
final int limit54 = (int) (_curvariazioni.getRowCount()-1);
_v = (int) (0) ;
for (;(step54 > 0 && _v <= limit54) || (step54 < 0 && _v >= limit54) ;_v = ((int)(0 + _v + step54)) ) {
_curvariazioni.setPosition(_v);
_main._ssql.ExecNonQuery("INSERT INTO [Ordine_Variazioni] (ID_Ordine, Riga_Ordine, Riga_Variazione, ID_Tipo_Variazione, ID_Ingrediente, SottoRiga_Ordine) VALUES ("+_id_ordine+", "+BA.NumberToString(_riga_ordine)+", "+BA.NumberToString(_curvariazioni.GetInt("Riga_Variazione"))+", "+BA.NumberToString(_curvariazioni.GetLong("ID_Tipo_Variazione"))+", "+BA.NumberToString(_curvariazioni.GetLong("ID_Ingrediente"))+", "+BA.NumberToString(_curvariazioni.GetLong("SottoRiga_Ordine"))+")");
 }
};
{
final int step60 = 1;
final int limit60 = (int) (_curpersonalizzazioni.getRowCount()-1);
_p = (int) (0) ;
for (;(step60 > 0 && _p <= limit60) || (step60 < 0 && _p >= limit60) ;_p = ((int)(0 + _p + step60)) ) {
_curpersonalizzazioni.setPosition(_p);
_main._ssql.ExecNonQuery("INSERT INTO [Ordine_Personalizzazioni] (ID_Ordine, Riga_Ordine, ID_Pers) VALUES ("+_id_ordine+", "+BA.NumberToString(_riga_ordine)+", "+BA.NumberToString(_curpersonalizzazioni.GetLong("ID_Pers"))+")");
 }
};
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_mcallback,"AggiornaVarPersOrdine",(Object)(_riga_ordine));
 };
 };
 }
};
// These cursors are opened per detail row, so they are closed inside the row loop.
_curvariazioni.Close();
_curpersonalizzazioni.Close();
 };
 }
};
_curdet.Close();
_dbutils._abilitapanel(ba,_hscr_storicoordini.getPanel(),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Toggles the checkbox at child 1 of the tapped row, so a tap anywhere on the row acts like a tap
 * on its box.
 */
public String  _panelindirizzodefault_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chb = null;
_dbutils._abilitapanel(ba,_sv_indirizzicontainer.getPanel(),anywheresoftware.b4a.keywords.Common.False);
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_pnl,(android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
_chb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_chb = (anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_chb,(android.widget.CheckBox)(_pnl.GetView((int) (1)).getObject())));
if (_chb.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_chb.setChecked(anywheresoftware.b4a.keywords.Common.False);
 }else {
_chb.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
_dbutils._abilitapanel(ba,_sv_indirizzicontainer.getPanel(),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Only reads the sender; a long press changes nothing.
 */
public String  _panelindirizzodefault_longclick() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_pnl,(android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
return "";
}
/**
 * Hides the overlay, removes all its children and detaches the shadow from the activity, so the
 * same instance needs a new _initialize to show again; an initialized registry form is cancelled
 * through its _btn_indir_annulla_click.
 */
public String  _pnl_shadow_click() throws Exception{
_pnl_container.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pnl_shadow.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pnl_shadow.RemoveAllViews();
_pnl_shadow.RemoveView();
_numerotelefono = "";
if (_aggindir.IsInitialized()) { 
_aggindir._btn_indir_annulla_click();};
return "";
}
/**
 * Tapping a detail row adds its product once, whatever its quantity, with the same extras copy as
 * _lblaggord_click.
 */
public String  _pnldet_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnlinfo = null;
Object[] _varianti = null;
long _idprodotto = 0L;
long _numdoc = 0L;
long _iddet = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _curvariazioni = null;
boolean _hasvariazioni = false;
anywheresoftware.b4a.sql.SQL.CursorWrapper _curpersonalizzazioni = null;
boolean _haspersonalizzazioni = false;
String _id_ordine = "";
int _i = 0;
int _riga_ordine = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
_dbutils._abilitapanel(ba,_hscr_storicoordini.getPanel(),anywheresoftware.b4a.keywords.Common.False);
_pnlinfo = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlinfo = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_pnlinfo,(android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
_varianti = (Object[])(_pnlinfo.getTag());
_idprodotto = BA.ObjectToLongNumber(_varianti[(int) (0)]);
_numdoc = BA.ObjectToLongNumber(_varianti[(int) (1)]);
_iddet = BA.ObjectToLongNumber(_varianti[(int) (2)]);
// Rows without a product re-enable the strip and return.
if (_idprodotto==0) { 
_dbutils._abilitapanel(ba,_hscr_storicoordini.getPanel(),anywheresoftware.b4a.keywords.Common.True);
return "";};
_curvariazioni = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_curvariazioni = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_curvariazioni,(android.database.Cursor)(_main._ssql.ExecQuery("SELECT * FROM Vendite_Variazioni WHERE NumDoc = "+BA.NumberToString(_numdoc)+" AND IDDet = "+BA.NumberToString(_iddet)))));
_hasvariazioni = _curvariazioni.getRowCount()>0;
_curpersonalizzazioni = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_curpersonalizzazioni = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_curpersonalizzazioni,(android.database.Cursor)(_main._ssql.ExecQuery("SELECT * FROM Vendite_Personalizzazioni WHERE NumDoc = "+BA.NumberToString(_numdoc)+" AND IDDet = "+BA.NumberToString(_iddet)))));
_haspersonalizzazioni = _curpersonalizzazioni.getRowCount()>0;
if (_hasvariazioni==anywheresoftware.b4a.keywords.Common.False && _haspersonalizzazioni==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_mcallback,"AggiungiProdottoStoricoCliente",(Object)(_idprodotto),(Object)(anywheresoftware.b4a.keywords.Common.False));
 }else {
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_mcallback,"AggiungiProdottoStoricoCliente",(Object)(_idprodotto),(Object)(anywheresoftware.b4a.keywords.Common.True));
_id_ordine = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(_main.getObject()),"get_IDOrdine"));
if ((_id_ordine).equals("") == false) { 
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cur,(android.database.Cursor)(_main._ssql.ExecQuery("SELECT Riga FROM Ordine_Det WHERE ID_Ordine = "+_id_ordine+" ORDER BY Riga Desc"))));
_riga_ordine = 0;
if (_cur.getRowCount()>0) { 
_cur.setPosition((int) (0));
_riga_ordine = _cur.GetInt("Riga");
 };
_cur.Close();
{
final int step31 = 1;
final int limit31 = (int) (_curvariazioni.getRowCount()-1);
_i = (int) (0) ;
for (;(step31 > 0 && _i <= limit31) || (step31 < 0 && _i >= limit31) ;_i = ((int)(0 + _i + step31)) ) {
_curvariazioni.setPosition(_i);
_main._ssql.ExecNonQuery("INSERT INTO [Ordine_Variazioni] (ID_Ordine, Riga_Ordine, Riga_Variazione, ID_Tipo_Variazione, ID_Ingrediente, SottoRiga_Ordine) VALUES ("+_id_ordine+", "+BA.NumberToString(_riga_ordine)+", "+BA.NumberToString(_curvariazioni.GetInt("Riga_Variazione"))+", "+BA.NumberToString(_curvariazioni.GetLong("ID_Tipo_Variazione"))+", "+BA.NumberToString(_curvariazioni.GetLong("ID_Ingrediente"))+", "+BA.NumberToString(_curvariazioni.GetLong("SottoRiga_Ordine"))+")");
 }
};
{
final int step37 = 1;
final int limit37 = (int) (_curpersonalizzazioni.getRowCount()-1);
_i = (int) (0) ;
for (;(step37 > 0 && _i <= limit37) || (step37 < 0 && _i >= limit37) ;_i = ((int)(0 + _i + step37)) ) {
_curpersonalizzazioni.setPosition(_i);
_main._ssql.ExecNonQuery("INSERT INTO [Ordine_Personalizzazioni] (ID_Ordine, Riga_Ordine, ID_Pers) VALUES ("+_id_ordine+", "+BA.NumberToString(_riga_ordine)+", "+BA.NumberToString(_curpersonalizzazioni.GetLong("ID_Pers"))+")");
 }
};
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_mcallback,"AggiornaVarPersOrdine",(Object)(_riga_ordine));
 };
 };
_curvariazioni.Close();
_curpersonalizzazioni.Close();
_dbutils._abilitapanel(ba,_hscr_storicoordini.getPanel(),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Same toggle as the default row, for an alternative address row.
 */
public String  _pnlindalternativo_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chb = null;
_dbutils._abilitapanel(ba,_sv_indirizzicontainer.getPanel(),anywheresoftware.b4a.keywords.Common.False);
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_pnl,(android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
_chb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_chb = (anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_chb,(android.widget.CheckBox)(_pnl.GetView((int) (1)).getObject())));
if (_chb.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_chb.setChecked(anywheresoftware.b4a.keywords.Common.False);
 }else {
_chb.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
_dbutils._abilitapanel(ba,_sv_indirizzicontainer.getPanel(),anywheresoftware.b4a.keywords.Common.True);
return "";
}
public String  _pnlindalternativo_longclick() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_pnl,(android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
return "";
}
/**
 * Tapping a document header re-adds the whole document, like its arrow label.
 */
public String  _pnlinfotesta_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _lbl = null;
long _numdoc = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _curdet = null;
int _j = 0;
double _qta = 0;
long _idprodotto = 0L;
int _iddet = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _curvariazioni = null;
boolean _hasvariazioni = false;
anywheresoftware.b4a.sql.SQL.CursorWrapper _curpersonalizzazioni = null;
boolean _haspersonalizzazioni = false;
int _q = 0;
int _i = 0;
int _v = 0;
int _p = 0;
String _id_ordine = "";
int _riga_ordine = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
_dbutils._abilitapanel(ba,_hscr_storicoordini.getPanel(),anywheresoftware.b4a.keywords.Common.False);
_lbl = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_lbl = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_lbl,(android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
_numdoc = BA.ObjectToLongNumber(_lbl.getTag());
_curdet = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_curdet = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_curdet,(android.database.Cursor)(_main._ssql.ExecQuery("SELECT * FROM Vendite_Det WHERE NumDoc = "+BA.NumberToString(_numdoc)))));
{
final int step8 = 1;
final int limit8 = (int) (_curdet.getRowCount()-1);
_j = (int) (0) ;
for (;(step8 > 0 && _j <= limit8) || (step8 < 0 && _j >= limit8) ;_j = ((int)(0 + _j + step8)) ) {
_curdet.setPosition(_j);
if (_curdet.GetLong("IDProdotto")>0) { 
_idprodotto = _curdet.GetLong("IDProdotto");
// Same flow as _lblaggtuttoord_click, with Qta read as a double.
_qta = _curdet.GetDouble("Qta");
_iddet = _curdet.GetInt("ID");
_curvariazioni = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_curvariazioni = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_curvariazioni,(android.database.Cursor)(_main._ssql.ExecQuery("SELECT * FROM Vendite_Variazioni WHERE NumDoc = "+BA.NumberToString(_numdoc)+" AND IDDet = "+BA.NumberToString(_iddet)))));
_hasvariazioni = _curvariazioni.getRowCount()>0;
_curpersonalizzazioni = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_curpersonalizzazioni = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_curpersonalizzazioni,(android.database.Cursor)(_main._ssql.ExecQuery("SELECT * FROM Vendite_Personalizzazioni WHERE NumDoc = "+BA.NumberToString(_numdoc)+" AND IDDet = "+BA.NumberToString(_iddet)))));
_haspersonalizzazioni = _curpersonalizzazioni.getRowCount()>0;
// The count rule is the same: (int)(Qta − 1) + 1 adds, so Qta 2 gives two adds.
_q = (int) (_qta-1L);
{
final int step26 = 1;
final int limit26 = _q;
_i = (int) (0) ;
for (;(step26 > 0 && _i <= limit26) || (step26 < 0 && _i >= limit26) ;_i = ((int)(0 + _i + step26)) ) {
if (_hasvariazioni==anywheresoftware.b4a.keywords.Common.False && _haspersonalizzazioni==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_mcallback,"AggiungiProdottoStoricoCliente",(Object)(_idprodotto),(Object)(anywheresoftware.b4a.keywords.Common.False));
 }else {
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_mcallback,"AggiungiProdottoStoricoCliente",(Object)(_idprodotto),(Object)(anywheresoftware.b4a.keywords.Common.True));
_id_ordine = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(_main.getObject()),"get_IDOrdine"));
if ((_id_ordine).equals("") == false) { 
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_cur,(android.database.Cursor)(_main._ssql.ExecQuery("SELECT Riga FROM Ordine_Det WHERE ID_Ordine = "+_id_ordine+" ORDER BY Riga Desc"))));
_riga_ordine = 0;
if (_cur.getRowCount()>0) { 
_cur.setPosition((int) (0));
_riga_ordine = _cur.GetInt("Riga");
 };
_cur.Close();
{
final int step54 = 1;
final int limit54 = (int) (_curvariazioni.getRowCount()-1);
_v = (int) (0) ;
for (;(step54 > 0 && _v <= limit54) || (step54 < 0 && _v >= limit54) ;_v = ((int)(0 + _v + step54)) ) {
_curvariazioni.setPosition(_v);
_main._ssql.ExecNonQuery("INSERT INTO [Ordine_Variazioni] (ID_Ordine, Riga_Ordine, Riga_Variazione, ID_Tipo_Variazione, ID_Ingrediente, SottoRiga_Ordine) VALUES ("+_id_ordine+", "+BA.NumberToString(_riga_ordine)+", "+BA.NumberToString(_curvariazioni.GetInt("Riga_Variazione"))+", "+BA.NumberToString(_curvariazioni.GetLong("ID_Tipo_Variazione"))+", "+BA.NumberToString(_curvariazioni.GetLong("ID_Ingrediente"))+", "+BA.NumberToString(_curvariazioni.GetLong("SottoRiga_Ordine"))+")");
 }
};
{
final int step60 = 1;
final int limit60 = (int) (_curpersonalizzazioni.getRowCount()-1);
_p = (int) (0) ;
for (;(step60 > 0 && _p <= limit60) || (step60 < 0 && _p >= limit60) ;_p = ((int)(0 + _p + step60)) ) {
_curpersonalizzazioni.setPosition(_p);
_main._ssql.ExecNonQuery("INSERT INTO [Ordine_Personalizzazioni] (ID_Ordine, Riga_Ordine, ID_Pers) VALUES ("+_id_ordine+", "+BA.NumberToString(_riga_ordine)+", "+BA.NumberToString(_curpersonalizzazioni.GetLong("ID_Pers"))+")");
 }
};
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_mcallback,"AggiornaVarPersOrdine",(Object)(_riga_ordine));
 };
 };
 }
};
_curvariazioni.Close();
_curpersonalizzazioni.Close();
 };
 }
};
_curdet.Close();
_dbutils._abilitapanel(ba,_hscr_storicoordini.getPanel(),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Dispatches the two subs reachable by name, CARICACHIAMATE and CLOSE. The sender is stored first
 * so Sender(ba) works inside them, and args[0] is converted from any Number to long; any other
 * name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception{
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "CARICACHIAMATE"))
	return _caricachiamate(((Number)args[0]).longValue());
if (BA.fastSubCompare(sub, "CLOSE"))
	return _close();
return BA.SubDelegator.SubNotFound;
}
/**
 * Handlers for the BtnChiudi and Call_RowPanel event names set in _caricachiamate; they return at
 * once, so tapping those views does nothing.
 */
public String  _btnchiudi_click() throws Exception{
return "";
}
public String  _call_rowpanel_click() throws Exception{
return "";
}
}
