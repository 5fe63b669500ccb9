/*
 * Shows a modal panel over an activity for changing one order's status, delivery time and, for
 * delivery orders, its courier, keeping the local SQL table and a cloud server in step. Initialize
 * stores the activity and the local order id and defers InitializeResum, which reads the order
 * row, fetches the server's current state with an HTTP GET, writes it back locally and only then
 * builds the views. The Apply button runs Btn_Applica_Click, which turns the spinner choice into a
 * letter code for the server and a number for the local table, posts JSON and, on success, updates
 * the row, closes the panel and asks main to refresh. Both long steps are resumable state machines
 * that pause at WaitFor and resume with the finished httpjob.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class view_statoordinecloud extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table, static and so shared by every instance; filled by the first instance to
     * initialize and handed to each later BA.
     */
    private static HashMap<String, Method> htSubs;
	public anywheresoftware.b4a.keywords.Common __c = null;
	/**
	 * Creates this instance's BA once, then runs class_globals so every view and field is reset.
	 * In shell mode it is called through reflection; otherwise it is raised as an event.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.view_statoordinecloud");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.view_statoordinecloud.class).invoke(this, new Object[] {null});
		else
			ba.raiseEvent2(null, true, "class_globals", false);
	}
/**
 * Module references; _main, _syncservice, _utils and _httputils2service are the ones read by this
 * class.
 */
public dateutils _dateutils = null;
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
public anywheresoftware.b4a.objects.PanelWrapper _pnl_shadow = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_container = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_esci = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_titolo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_oracons = null;
public anywheresoftware.b4a.objects.LabelWrapper _txt_oracons = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_statoord = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _txt_statoord = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_fattorino = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _txt_fattorino = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_applica = null;
/**
 * Delivery date copied from the local order row in InitializeResum and sent unchanged as
 * DataModificaStato when a new status is posted.
 */
public String _dataconsegna = "";
/**
 * Local primary key of the order, used in every WHERE clause against Ordine_Testa.
 */
public long _id_ordine = 0L;
/**
 * Server-side order id read from the ORDWEB column; it addresses the GET and is sent as IDOrdine
 * in the POST. It stays 0 if the local row was not found.
 */
public long _id_ordine_cloud = 0L;
public anywheresoftware.b4a.objects.ActivityWrapper _mactivity = null;
public Object _mcallback = null;
public String _meventname = "";
public de.donmanfred.TimePickerDialogWrapper _timep = null;
/**
 * Starts the Apply flow; the resumable sub runs until its first WaitFor and then returns control
 * to the UI thread.
 */
public void  _btn_applica_click() throws Exception{
ResumableSub_Btn_Applica_Click rsub = new ResumableSub_Btn_Applica_Click(this);
rsub.resume(ba, null);
}
/**
 * State machine for Apply: each case is one step, state names the next, and a return after WaitFor
 * suspends it until the job finishes. Locals are fields so they survive the pause.
 */
public static class ResumableSub_Btn_Applica_Click extends BA.ResumableSub {
public ResumableSub_Btn_Applica_Click(com.ZenvoNor.Mate.view_statoordinecloud parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.view_statoordinecloud parent;
String _oracons = "";
String _statoord = "";
int _statoordqry = 0;
long _newidfatt = 0L;
anywheresoftware.b4a.objects.collections.Map[] _fattmap = null;
anywheresoftware.b4a.objects.collections.Map _mapreq = null;
String _payload = "";
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongen = null;
com.ZenvoNor.Mate.httpjob _jconford = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_oracons = "";
_statoord = "";
_statoordqry = (int) (0);
// The delivery time is taken from the label text, which the time picker may have changed since the
// panel was built.
_oracons = parent._txt_oracons.getText();
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(ba,BA.ObjectToCharSequence("Invio nuovo stato..."));
if (true) break;

case 1:
this.state = 10;
// Spinner index selects the status. Index 0 gives R/0, 1 gives A/1, 2 gives U/5, 3 gives C/6: the
// letter goes to the server, the number to the local Accettato column. Any other index leaves both
// empty and zero.
switch (BA.switchObjectToInt(parent._txt_statoord.getSelectedIndex(),(int) (0),(int) (1),(int) (2),(int) (3))) {
case 0: {
this.state = 3;
if (true) break;
}
case 1: {
this.state = 5;
if (true) break;
}
case 2: {
this.state = 7;
if (true) break;
}
case 3: {
this.state = 9;
if (true) break;
}
}
if (true) break;

case 3:
this.state = 10;
_statoord = "R";
_statoordqry = (int) (0);
 if (true) break;

case 5:
this.state = 10;
_statoord = "A";
_statoordqry = (int) (1);
 if (true) break;

case 7:
this.state = 10;
_statoord = "U";
_statoordqry = (int) (5);
 if (true) break;

case 9:
this.state = 10;
_statoord = "C";
_statoordqry = (int) (6);
 if (true) break;

case 10:
this.state = 11;
// Courier id defaults to 0, which is what is sent when no courier is picked or the lookup fails.
_newidfatt = (long) (0);
if (true) break;

case 11:
this.state = 28;
// Index 0 is the blank first entry of the courier spinner, so only a real courier choice goes on
// to the lookup.
if (parent._txt_fattorino.getSelectedIndex()>0) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
_fattmap = new anywheresoftware.b4a.objects.collections.Map[(int) (0)];
{
int count = _fattmap.length;
for (int index = 0;index < count;index++) {
_fattmap[index] = new anywheresoftware.b4a.objects.collections.Map();
}
}
// The tag holds the Map array built in InitializeResum; it replaces the empty array made just
// above. For orders that are not deliveries the tag was never set and this yields null.
_fattmap = (anywheresoftware.b4a.objects.collections.Map[])(parent._txt_fattorino.getTag());
if (true) break;

case 14:
this.state = 27;
// Null is checked first so the equals call on the tag is not reached when no array was stored.
if (_fattmap!= null && parent._txt_fattorino.getTag().equals((Object)(""))==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
if (true) break;

case 17:
this.state = 26;
// Setting catchState to 25 makes any exception in the lookup jump to state 25, which just clears
// catchState and keeps _newidfatt at 0.
this.catchState = 25;
this.state = 19;
if (true) break;

case 19:
this.state = 20;
this.catchState = 25;
if (true) break;

case 20:
this.state = 23;
// The spinner is one ahead of the array because of its blank first item: picking index 2 reads
// _fattmap[1] and its "ID".
if (_fattmap[(int) (parent._txt_fattorino.getSelectedIndex()-1)].IsInitialized()) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
_newidfatt = BA.ObjectToLongNumber(_fattmap[(int) (parent._txt_fattorino.getSelectedIndex()-1)].Get((Object)("ID")));
 if (true) break;

case 23:
this.state = 26;
 if (true) break;

case 25:
this.state = 26;
this.catchState = 0;
 if (true) break;

case 26:
this.state = 27;
this.catchState = 0;
 if (true) break;

case 27:
this.state = 28;
 if (true) break;

case 28:
this.state = 29;
_mapreq = new anywheresoftware.b4a.objects.collections.Map();
_payload = "";
_jsongen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_mapreq.Initialize();
// Request body fields: server order id, letter status, the stored delivery date, the time text,
// the courier id and an empty note.
_mapreq.Put((Object)("IDOrdine"),(Object)(parent._id_ordine_cloud));
_mapreq.Put((Object)("Stato"),(Object)(_statoord));
_mapreq.Put((Object)("DataModificaStato"),(Object)(parent._dataconsegna));
_mapreq.Put((Object)("OraModificaStato"),(Object)(_oracons));
_mapreq.Put((Object)("idFattorino"),(Object)(_newidfatt));
_mapreq.Put((Object)("NoteStato"),(Object)(""));
_jsongen.Initialize(_mapreq);
// Pretty-printed with indent 1 and logged in gray so the exact payload can be read in the log.
_payload = _jsongen.ToPrettyString((int) (1));
anywheresoftware.b4a.keywords.Common.LogImpl("4302841918",_payload,anywheresoftware.b4a.keywords.Common.Colors.Gray);
_jconford = new com.ZenvoNor.Mate.httpjob();
_jconford._initialize(ba,"JConfOrd",parent);
// The request must exist before its headers are set, so the POST is prepared here and the content
// type, 25 second timeout and the Company, User, PIN and SerialID headers follow.
_jconford._poststring(parent._syncservice._webpath+"/Ordini/Stato/Cloud/",_payload);
_jconford._getrequest().SetContentType("application/json");
_jconford._getrequest().setTimeout((int) (25000));
_jconford._getrequest().SetHeader("Company",parent._main._company_id);
_jconford._getrequest().SetHeader("User",BA.NumberToString(parent._main._accesso_id));
_jconford._getrequest().SetHeader("PIN",parent._main._accesso_pin);
_jconford._getrequest().SetHeader("SerialID",BA.NumberToString(parent._main._disp_seriale_id));
// Suspends until a JobDone for this job arrives; resume then runs state 39 with the job in
// result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_jconford));
this.state = 39;
return;
case 39:
this.state = 29;
_jconford = (com.ZenvoNor.Mate.httpjob) result[0];
// The progress dialog opened at the start is hidden whether the request succeeded or not.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

case 29:
this.state = 38;
if (_jconford._success) { 
this.state = 31;
}else {
this.state = 37;
}if (true) break;

case 31:
this.state = 32;
// Only after the server accepted the change is the local row updated, with the numeric status, the
// time text and the courier id.
parent._main._ssql.ExecNonQuery("UPDATE Ordine_Testa SET Accettato = "+BA.NumberToString(_statoordqry)+", OraConsegna = '"+_oracons+"', IDFattorino = '"+BA.NumberToString(_newidfatt)+"' WHERE ID_Ordine = "+BA.NumberToString(parent._id_ordine));
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Stato cambiato correttamente"),BA.ObjectToCharSequence(parent._main._applicationname),ba);
// Closing before the refresh means the panel is gone when the order list is redrawn.
parent._close();
 if (true) break;

case 32:
this.state = 35;
// The refresh subs are called only if main is not paused.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(ba,parent._main.getObject()))) { 
this.state = 34;
}if (true) break;

case 34:
this.state = 35;
// Redraws main's order list with arguments 0 and an empty string, then reloads its order count.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._main.getObject()),"Mostra_Elenco_Ordini",(int) (0),(Object)(""));
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(parent._main.getObject()),"RicaricaNumeroOrdini");
 if (true) break;

case 35:
this.state = 38;
 if (true) break;

case 37:
this.state = 38;
// The failure log joins the last recorded exception's message and the last error message of the
// HTTP service, each on its own line.
anywheresoftware.b4a.keywords.Common.LogImpl("4302841949","Errore Invio "+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage()+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.CRLF)+parent._httputils2service._lasterrormessage,anywheresoftware.b4a.keywords.Common.Colors.Red);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Impossibile accettare. Errore di collegamento."),BA.ObjectToCharSequence(parent._main._applicationname),ba);
 if (true) break;

case 38:
this.state = -1;
// Reached from both the success and the failure branch, so the job is released once in either
// case.
_jconford._release();
if (true) break;

            }
        }
        catch (Exception e) {
			// With catchState 0 the exception leaves the sub; otherwise the machine jumps to the
			// handler state and records it as the last exception.
			if (catchState == 0)
				throw e;
			else {
				state = catchState;
				ba.setLastException(e);
				continue;
			}
		}
    }
}
}
/**
 * Close button handler; it just removes the panel.
 */
public String  _btn_esci_click() throws Exception{
_close();
return "";
}
/**
 * Resets each view wrapper and field to a fresh, uninitialized state; views get their event names
 * only later in InitializeResum.
 */
public String  _class_globals() throws Exception{
_pnl_shadow = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_container = new anywheresoftware.b4a.objects.PanelWrapper();
_btn_esci = new anywheresoftware.b4a.objects.ButtonWrapper();
_lbl_titolo = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_oracons = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_oracons = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_statoord = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_statoord = new anywheresoftware.b4a.objects.SpinnerWrapper();
_lbl_fattorino = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_fattorino = new anywheresoftware.b4a.objects.SpinnerWrapper();
_btn_applica = new anywheresoftware.b4a.objects.ButtonWrapper();
_id_ordine = (long) (0);
_id_ordine_cloud = (long) (0);
_dataconsegna = "";
_mactivity = new anywheresoftware.b4a.objects.ActivityWrapper();
_mcallback = new Object();
_meventname = "";
_timep = new de.donmanfred.TimePickerDialogWrapper();
return "";
}
/**
 * Removes the child views and then the shadow panel itself from the activity, which takes away the
 * whole modal.
 */
public String  _close() throws Exception{
_pnl_shadow.RemoveAllViews();
_pnl_shadow.RemoveView();
return "";
}
/**
 * Stores the host activity, callback, event name and local order id, then queues InitializeResum
 * with CallSubDelayed so the network and view work runs after this call returns.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _activity,Object _callback,String _eventname,long _iddoc) throws Exception{
innerInitialize(_ba);
_mactivity = _activity;
_mcallback = _callback;
_meventname = _eventname;
_id_ordine = _iddoc;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,this,"InitializeResum");
return "";
}
public void  _initializeresum() throws Exception{
ResumableSub_InitializeResum rsub = new ResumableSub_InitializeResum(this);
rsub.resume(ba, null);
}
/**
 * Loads the order locally, syncs it from the server and builds the panel. Any failure before
 * layout leaves the activity untouched, since views are added only in state 47.
 */
public static class ResumableSub_InitializeResum extends BA.ResumableSub {
public ResumableSub_InitializeResum(com.ZenvoNor.Mate.view_statoordinecloud parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.view_statoordinecloud parent;
/**
 * Saved loop step and limit for the courier fill loop (16) and the preselect loop (24), kept as
 * fields so the loops can be split across states.
 */
int step16;
int limit16;
int step24;
int limit24;
String _qry = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _acursor = null;
String _nomecli = "";
String _oracons = "";
int _stato = 0;
boolean _isdom = false;
long _idfat = 0L;
com.ZenvoNor.Mate.httpjob _getord = null;
boolean _succ = false;
String _jsonord = "";
anywheresoftware.b4a.objects.collections.Map _mapord = null;
anywheresoftware.b4a.objects.collections.JSONParser _jsonp = null;
anywheresoftware.b4a.objects.collections.List _listtesta = null;
anywheresoftware.b4a.objects.collections.Map _maptesta = null;
int _funit = 0;
int _unit = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bg1 = null;
String[] _arrtime = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _fcursor = null;
anywheresoftware.b4a.objects.collections.Map[] _mapfatt = null;
int _f = 0;
int _i = 0;
com.ZenvoNor.Mate.styleview _styleview1 = null;
com.ZenvoNor.Mate.styleview _styleview2 = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
_qry = "";
_acursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_nomecli = "";
_oracons = "";
_stato = (int) (0);
_isdom = anywheresoftware.b4a.keywords.Common.False;
_idfat = (long) (0);
// The LEFT JOIN keeps the order row even when no customer matches on both IDCliente and
// DeviceCliente; customer columns are then null.
_qry = "SELECT Ordine_Testa.OraConsegna AS ORA, Ordine_Testa.DataConsegna AS DATA, Ordine_Testa.ID_Ordine_Cloud AS ORDWEB, Ordine_Testa.Domicilio AS DOM, Anagrafica_EntitaContabili.RagioneSociale AS RAGSOC, Anagrafica_EntitaContabili.Nome AS NOME, Anagrafica_EntitaContabili.Cognome AS COGN, Ordine_Testa.Accettato AS STATO FROM Ordine_Testa LEFT JOIN Anagrafica_EntitaContabili ON Ordine_Testa.IDCliente = Anagrafica_EntitaContabili.ID AND Ordine_Testa.DeviceCliente = Anagrafica_EntitaContabili.Device WHERE Ordine_Testa.ID_Ordine = "+BA.NumberToString(parent._id_ordine);
_acursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_acursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
if (true) break;

case 1:
this.state = 31;
// With no row the defaults stay: empty name and time, status 0, not a delivery, and the cloud id
// keeps its earlier value.
if (_acursor.getRowCount()!=0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_acursor.setPosition((int) (0));
parent._id_ordine_cloud = _acursor.GetLong("ORDWEB");
parent._dataconsegna = _acursor.GetString("DATA");
if (_acursor.GetString("ORA")!= null) { 
_oracons = _acursor.GetString("ORA");};
if (true) break;

case 4:
this.state = 9;
// Only DOM equal to 1 marks a delivery order, which is what shows the courier row later.
if (_acursor.GetInt("DOM")==1) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
_isdom = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 8:
this.state = 9;
_isdom = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 9:
this.state = 14;
if (_acursor.GetString("RAGSOC")!= null) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 14;
// Company name wins when present. Otherwise the name is built from surname and first name: RAGSOC
// null, COGN "rossi", NOME "anna" gives "ROSSI ANNA"; with COGN null it becomes " ANNA", trimmed
// to "ANNA" at state 30.
_nomecli = _acursor.GetString("RAGSOC").toUpperCase();
 if (true) break;

case 14:
this.state = 15;
if (true) break;

case 15:
this.state = 30;
if (_nomecli.trim().equals("")) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
if (true) break;

case 18:
this.state = 23;
if (_acursor.GetString("COGN")!= null) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 23;
_nomecli = _acursor.GetString("COGN").toUpperCase();
 if (true) break;

case 23:
this.state = 24;
if (true) break;

case 24:
this.state = 29;
if (_acursor.GetString("NOME")!= null) { 
this.state = 26;
}if (true) break;

case 26:
this.state = 29;
_nomecli = _nomecli+" "+_acursor.GetString("NOME").toUpperCase();
 if (true) break;

case 29:
this.state = 30;
 if (true) break;

case 30:
this.state = 31;
_nomecli = _nomecli.trim();
// Local status, used only if the server step below does not replace it.
_stato = _acursor.GetInt("STATO");
 if (true) break;

case 31:
this.state = 32;
_acursor.Close();
// The cursor is closed before the request so it is not held open during the wait.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(ba,BA.ObjectToCharSequence("Ricezione stato ordine..."));
_getord = new com.ZenvoNor.Mate.httpjob();
_getord._initialize(ba,"GetOrd",parent);
// GET on the orders path with the company id and the server order id as query parameter, 30 second
// timeout and the same four headers as the POST.
_getord._download(parent._syncservice._webpath+"/Ordini/"+parent._main._company_id+"?ID_Ordine="+BA.NumberToString(parent._id_ordine_cloud));
_getord._getrequest().setTimeout((int) (30000));
_getord._getrequest().SetHeader("User",BA.NumberToString(parent._main._accesso_id));
_getord._getrequest().SetHeader("PIN",parent._main._accesso_pin);
_getord._getrequest().SetHeader("SerialID",BA.NumberToString(parent._main._disp_seriale_id));
_getord._getrequest().SetHeader("Company",parent._main._company_id);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_getord));
this.state = 75;
return;
case 75:
this.state = 32;
_getord = (com.ZenvoNor.Mate.httpjob) result[0];
_succ = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

case 32:
this.state = 47;
if (_getord._success) { 
this.state = 34;
}else {
this.state = 46;
}if (true) break;

case 34:
this.state = 35;
if (true) break;

case 35:
this.state = 44;
// Any exception while parsing the response sends the machine to state 43.
this.catchState = 43;
this.state = 37;
if (true) break;

case 37:
this.state = 38;
this.catchState = 43;
_jsonord = _getord._getstring();
_mapord = new anywheresoftware.b4a.objects.collections.Map();
_jsonp = new anywheresoftware.b4a.objects.collections.JSONParser();
_jsonp.Initialize(_jsonord);
_mapord = _jsonp.NextObject();
_listtesta = new anywheresoftware.b4a.objects.collections.List();
// The response is expected as an object whose "Ordine_Testa" is a list; its first element is the
// order header. A missing key or empty list throws and lands in state 43.
_listtesta = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mapord.Get((Object)("Ordine_Testa"))));
_maptesta = new anywheresoftware.b4a.objects.collections.Map();
_maptesta = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_listtesta.Get((int) (0))));
// The server's "Accettato" overrides the local status, so the spinner shows the server's state.
_stato = (int) (BA.ObjectToNumber(_maptesta.Get((Object)("Accettato"))));
if (true) break;

case 38:
this.state = 41;
// Courier id is read only when the server sends a non-null "IdFattorino"; otherwise it stays 0.
if (_maptesta.Get((Object)("IdFattorino"))!= null) { 
this.state = 40;
}if (true) break;

case 40:
this.state = 41;
_idfat = BA.ObjectToLongNumber(_maptesta.Get((Object)("IdFattorino")));
 if (true) break;

case 41:
this.state = 44;
// Writes the server's status and courier back to the local row before the panel is shown.
parent._main._ssql.ExecNonQuery("UPDATE Ordine_Testa SET Accettato = "+BA.NumberToString(_stato)+", IDFattorino = "+BA.NumberToString(_idfat)+" WHERE ID_Ordine = "+BA.NumberToString(parent._id_ordine));
 if (true) break;

case 43:
this.state = 44;
this.catchState = 0;
_getord._release();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Impossibile elaborare questo ordine"),BA.ObjectToCharSequence(parent._main._applicationname),ba);
// Returning here ends the sub without building the panel, so nothing is added to the activity.
if (true) return ;
 if (true) break;

case 44:
this.state = 47;
this.catchState = 0;
 if (true) break;

case 46:
this.state = 47;
_getord._release();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Impossibile connettersi al server"),BA.ObjectToCharSequence(parent._main._applicationname),ba);
// On a failed request the sub also ends before any view is created.
if (true) return ;
 if (true) break;

case 47:
this.state = 48;
_getord._release();
// Event names given here route clicks to Pnl_Shadow_Click, Btn_Esci_Click, Txt_OraCons_Click and
// Btn_Applica_Click.
parent._pnl_shadow.Initialize(ba,"Pnl_Shadow");
parent._pnl_container.Initialize(ba,"Pnl_Container");
parent._btn_esci.Initialize(ba,"Btn_Esci");
parent._lbl_titolo.Initialize(ba,"");
parent._lbl_oracons.Initialize(ba,"");
parent._txt_oracons.Initialize(ba,"Txt_OraCons");
parent._lbl_statoord.Initialize(ba,"");
parent._txt_statoord.Initialize(ba,"");
parent._lbl_fattorino.Initialize(ba,"");
parent._txt_fattorino.Initialize(ba,"");
parent._btn_applica.Initialize(ba,"Btn_Applica");
// Layout grid: _funit is 50 dip and sizes rows and columns, _unit is 40 dip and is the left
// margin.
_funit = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_unit = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
// The shadow panel fills the activity and is brought to the front so it covers the screen behind
// the dialog.
parent._mactivity.AddView((android.view.View)(parent._pnl_shadow.getObject()),(int) (0),(int) (0),parent._mactivity.getWidth(),parent._mactivity.getHeight());
parent._pnl_shadow.BringToFront();
// Container is half the shadow's width and height, centered: for a 1000 by 600 shadow, x = 500 -
// 250 = 250, y = 300 - 150 = 150, size 500 by 300.
parent._pnl_shadow.AddView((android.view.View)(parent._pnl_container.getObject()),(int) ((double)(parent._pnl_shadow.getWidth()/2.0)-parent._pnl_shadow.getWidth()/2.0/2.0),(int) ((double)(parent._pnl_shadow.getHeight()/2.0)-parent._pnl_shadow.getHeight()/2.0/2.0),(int) (parent._pnl_shadow.getWidth()/2.0),(int) (parent._pnl_shadow.getHeight()/2.0));
// Close button is a _funit square at the container's top-right corner.
parent._pnl_container.AddView((android.view.View)(parent._btn_esci.getObject()),(int) (parent._pnl_container.getWidth()-_funit),(int) (0),_funit,_funit);
// Alpha 100 of 255 black dims the screen behind the dialog.
parent._pnl_shadow.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (0),(int) (0),(int) (0)));
parent._btn_esci.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
// The button text is a single glyph from the FontAwesome typeface.
parent._btn_esci.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf00d))));
parent._btn_esci.setTextSize((float) (50));
parent._btn_esci.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
parent._btn_esci.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
parent._btn_esci.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_bg1 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bg1.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
parent._pnl_container.setBackground(_bg1.getObject());
// _oracons is expected in hour:minute form. Both parts are parsed as numbers for the picker's initial
// time, with the 24-hour flag set; if it cannot be read, the current time is used.
try {
_arrtime = anywheresoftware.b4a.keywords.Common.Regex.Split(":",_oracons);
parent._timep.Initialize(ba,"TimeP",(int) (Double.parseDouble(_arrtime[(int) (0)])),(int) (Double.parseDouble(_arrtime[(int) (1)])),anywheresoftware.b4a.keywords.Common.True);
} catch (Exception e) {
ba.setLastException(e);
parent._timep.Initialize(ba,"TimeP",anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),anywheresoftware.b4a.keywords.Common.True);
}
// Character 10 is a line feed, so the customer name sits on a second line of the title.
parent._lbl_titolo.setText(BA.ObjectToCharSequence("STATO ORDINE "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+_nomecli));
parent._lbl_oracons.setText(BA.ObjectToCharSequence("CONSEGNA:"));
parent._txt_oracons.setText(BA.ObjectToCharSequence(_oracons));
parent._lbl_statoord.setText(BA.ObjectToCharSequence("STATO:"));
// Order of these four entries must match the index mappings in Btn_Applica_Click and in state 65.
parent._txt_statoord.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Rifiutato","Preso in carico","L'ordine ha lasciato il negozio","Consegnato"}));
parent._btn_applica.setText(BA.ObjectToCharSequence("APPLICA"));
parent._lbl_fattorino.setText(BA.ObjectToCharSequence("FATTORINO:"));
if (true) break;

case 48:
this.state = 65;
if (_isdom) { 
this.state = 50;
}else {
this.state = 64;
}if (true) break;

case 50:
this.state = 51;
_fcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Couriers are users flagged Fattorino = '1' for the current company.
_fcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT ID, Alias FROM Archivio_Utenti WHERE Fattorino = '1' AND IDAzienda = "+parent._main._company_id));
// A blank first entry lets "no courier" be chosen; it shifts every courier one index up from its
// array slot.
parent._txt_fattorino.Add("");
_mapfatt = new anywheresoftware.b4a.objects.collections.Map[_fcursor.getRowCount()];
{
int count = _mapfatt.length;
for (int index = 0;index < count;index++) {
_mapfatt[index] = new anywheresoftware.b4a.objects.collections.Map();
}
}
if (true) break;

case 51:
this.state = 54;
this.step16 = 1;
this.limit16 = (int) (_fcursor.getRowCount()-1);
_f = (int) (0) ;
this.state = 76;
if (true) break;

case 53:
this.state = 77;
_fcursor.setPosition(_f);
parent._txt_fattorino.Add(_fcursor.GetString("Alias"));
// Each slot keeps the courier's ID and Alias so Apply can find the ID from the spinner index.
_mapfatt[_f].Initialize();
_mapfatt[_f].Put((Object)("ID"),(Object)(_fcursor.GetLong("ID")));
_mapfatt[_f].Put((Object)("Alias"),(Object)(_fcursor.GetString("Alias")));
 if (true) break;

case 54:
this.state = 55;
_fcursor.Close();
// The array is stored on the spinner's tag, which is how Btn_Applica_Click reaches it.
parent._txt_fattorino.setTag((Object)(_mapfatt));
if (true) break;

case 55:
this.state = 62;
this.step24 = 1;
this.limit24 = (int) (_mapfatt.length-1);
_i = (int) (0) ;
this.state = 78;
if (true) break;

case 57:
this.state = 58;
if (true) break;

case 58:
this.state = 61;
// Both sides are boxed longs, so equals matches by value: with _idfat 7 and a slot i holding ID 7,
// index i+1 is selected.
if (_mapfatt[_i].Get((Object)("ID")).equals((Object)(_idfat))) { 
this.state = 60;
}if (true) break;

case 60:
this.state = 61;
parent._txt_fattorino.setSelectedIndex((int) (_i+1));
 if (true) break;

case 61:
this.state = 79;
if (true) break;

case 62:
this.state = 65;
 if (true) break;

case 64:
this.state = 65;
// For pickup orders the courier row is hidden; its spinner stays empty, so Apply sends courier 0.
parent._lbl_fattorino.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._txt_fattorino.setVisible(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 65:
this.state = 74;
// Maps the numeric status back to a spinner index: 0 to 0, 1 to 1, 5 to 2, 6 to 3. Any other value
// leaves the selection as it is.
switch (BA.switchObjectToInt(_stato,(int) (0),(int) (1),(int) (5),(int) (6))) {
case 0: {
this.state = 67;
if (true) break;
}
case 1: {
this.state = 69;
if (true) break;
}
case 2: {
this.state = 71;
if (true) break;
}
case 3: {
this.state = 73;
if (true) break;
}
}
if (true) break;

case 67:
this.state = 74;
parent._txt_statoord.setSelectedIndex((int) (0));
 if (true) break;

case 69:
this.state = 74;
parent._txt_statoord.setSelectedIndex((int) (1));
 if (true) break;

case 71:
this.state = 74;
parent._txt_statoord.setSelectedIndex((int) (2));
 if (true) break;

case 73:
this.state = 74;
parent._txt_statoord.setSelectedIndex((int) (3));
 if (true) break;

case 74:
this.state = -1;
parent._lbl_titolo.setTextColor(parent._main._pri_theme_color);
parent._lbl_oracons.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
parent._txt_oracons.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
parent._lbl_statoord.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
parent._txt_statoord.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
parent._btn_applica.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
parent._lbl_fattorino.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
parent._txt_fattorino.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
parent._lbl_titolo.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
parent._lbl_oracons.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
parent._txt_oracons.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
parent._lbl_statoord.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
parent._btn_applica.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
parent._lbl_fattorino.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_styleview1 = new com.ZenvoNor.Mate.styleview();
_styleview1._initialize(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(parent._txt_statoord.getObject())));
// Both spinners get their underline in the primary theme color through the styleview helper.
_styleview1._edit_changeunderlinecolor(parent._main._pri_theme_color);
parent._txt_statoord.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
parent._txt_statoord.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_styleview2 = new com.ZenvoNor.Mate.styleview();
_styleview2._initialize(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(parent._txt_fattorino.getObject())));
_styleview2._edit_changeunderlinecolor(parent._main._pri_theme_color);
parent._txt_fattorino.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
parent._txt_fattorino.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
parent._lbl_titolo.setTextSize((float) (28));
parent._lbl_oracons.setTextSize((float) (20));
parent._txt_oracons.setTextSize((float) (22));
parent._lbl_statoord.setTextSize((float) (20));
parent._txt_statoord.setTextSize((float) (22));
parent._btn_applica.setTextSize((float) (20));
parent._lbl_fattorino.setTextSize((float) (20));
parent._txt_fattorino.setTextSize((float) (22));
_bg1 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Apply button background: category theme color, 10 dip corner radius and a 1 dip black border.
_bg1.Initialize2(parent._main._cat_theme_color,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.Black);
parent._btn_applica.setBackground(_bg1.getObject());
parent._btn_applica.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
parent._txt_oracons.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
// Title spans the top two rows; label and control rows follow at 3, 4 and 5 times _funit, labels 3
// units wide at _unit, controls starting 3 units further right.
parent._pnl_container.AddView((android.view.View)(parent._lbl_titolo.getObject()),(int) (0),(int) (0),parent._pnl_container.getWidth(),(int) (_funit*2));
parent._pnl_container.AddView((android.view.View)(parent._lbl_oracons.getObject()),_unit,(int) (_funit*3),(int) (_funit*3),_funit);
parent._pnl_container.AddView((android.view.View)(parent._txt_oracons.getObject()),(int) (_unit+_funit*3),(int) (_funit*3),(int) (_funit*4),_funit);
parent._pnl_container.AddView((android.view.View)(parent._lbl_statoord.getObject()),_unit,(int) (_funit*4),(int) (_funit*3),_funit);
parent._pnl_container.AddView((android.view.View)(parent._txt_statoord.getObject()),(int) (_unit+_funit*3),(int) (_funit*4),(int) (_funit*6),_funit);
parent._pnl_container.AddView((android.view.View)(parent._lbl_fattorino.getObject()),_unit,(int) (_funit*5),(int) (_funit*3),_funit);
parent._pnl_container.AddView((android.view.View)(parent._txt_fattorino.getObject()),(int) (_unit+_funit*3),(int) (_funit*5),(int) (_funit*6),_funit);
// The button sits in the bottom-right block of 4 by 2 units, inset 15 dip on each side: with
// _funit 50 and 1 dip per pixel it is 170 by 70 at x = width - 185.
parent._pnl_container.AddView((android.view.View)(parent._btn_applica.getObject()),(int) (parent._pnl_container.getWidth()-_funit*4+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),(int) (parent._pnl_container.getHeight()-_funit*2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),(int) (_funit*4-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),(int) (_funit*2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))));
if (true) break;

case 76:
this.state = 54;
int step16 = this.step16;
int limit16 = this.limit16;
// Loop test evaluated before each pass: counts _f from 0 to rowCount - 1; with no rows the limit
// is -1 and the body never runs.
if ((step16 > 0 && _f <= limit16) || (step16 < 0 && _f >= limit16)) this.state = 53;
if (true) break;

case 77:
this.state = 76;
_f = ((int)(0 + _f + this.step16)) ;
if (true) break;

case 78:
this.state = 62;
int step24 = this.step24;
int limit24 = this.limit24;
// Same test for the preselect loop over every array slot; a match does not stop it early.
if ((step24 > 0 && _i <= limit24) || (step24 < 0 && _i >= limit24)) this.state = 57;
if (true) break;

case 79:
this.state = 78;
_i = ((int)(0 + _i + this.step24)) ;
if (true) break;
}
        } 
        catch (Exception e) {
			if (catchState == 0)
				throw e;
			else {
				state = catchState;
				ba.setLastException(e);
				continue;
			}
		}
    }
}
}
/**
 * Tapping the dimmed area closes the panel without sending anything.
 */
public String  _pnl_shadow_click() throws Exception{
_close();
return "";
}
public String  _timep_oncancel() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("4302710785","Date_onCancel",0);
return "";
}
public String  _timep_ondismiss() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("4302776321","Date_onDismiss",0);
return "";
}
/**
 * Hour and minute are each passed with width 2 and fill "0" to the utils helper and joined with a
 * colon; seconds are not used.
 */
public String  _timep_ontimeset(int _hour,int _minute,int _seconds) throws Exception{
_txt_oracons.setText(BA.ObjectToCharSequence(_utils._riempistringasx(ba,BA.NumberToString(_hour),(int) (2),BA.NumberToString(0))+":"+_utils._riempistringasx(ba,BA.NumberToString(_minute),(int) (2),BA.NumberToString(0))));
return "";
}
/**
 * Tapping the time text opens the picker, which was started with the order's time or the current
 * time.
 */
public String  _txt_oracons_click() throws Exception{
_timep.show(BA.NumberToString(0));
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "CLOSE"))
	return _close();
return BA.SubDelegator.SubNotFound;
}

/**
 * No body; the two resumable subs take their job results through WaitFor on jobdone.
 */
public void  _jobdone(com.ZenvoNor.Mate.httpjob _job) throws Exception{
}
/**
 * Empty handler; taps inside the container run this and not the shadow panel's close handler.
 */
public String  _pnl_container_click() throws Exception{
return "";
}
}
