/*
 * Runs a background Android service that swaps JSON files with an SMB share on a five-minute
 * timer. Each tick downloads the remote TX files into a local IDA/RX folder and deletes each
 * remote copy that downloaded. It imports a rooms file into Tab_Conti and today's customersInRooms
 * file into Anagrafica_EntitaContabili. Then it uploads every file in local IDA/TX to the remote
 * RX folder. _esporta_ordine_ida writes an order as JSON into IDA/TX for that upload step. Android
 * callbacks pass into the B4A runtime through the shared static processBA, which raises
 * service_create, service_start and service_destroy on the underscore methods.
 */
package com.ZenvoNor.Mate;

import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class idaservice extends  android.app.Service{
	/**
	 * Receiver that starts this service from a broadcast. It nests the received intent under the
	 * b4a_internal_intent extra so the start path can recover it.
	 */
	public static class idaservice_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (idaservice) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, idaservice.class);
			// The extra is attached only when a broadcast intent exists; otherwise the service
			// starts with an empty intent.
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy. The static methods reach _main, _utils and
     * _service through it, so calling them with no live instance ends in a NullPointerException.
     */
    static idaservice mostCurrent;
	/**
	 * Shared by every instance in the process. onCreate builds it only while it is still null, so
	 * a recreated service reuses the same BA and its loaded subs.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return idaservice.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Runs on the first creation in a process only: it builds the BA, runs process globals,
        // loads the event subs and initialises the helper.
        if (processBA == null) {
		processBA = new BA(this, null, null, "com.ZenvoNor.Mate", "com.ZenvoNor.Mate.idaservice");
		if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "SHELL", false);		}
		try {
            // Calls initializeProcessGlobals on main_2 by reflection. Any failure is wrapped in a
            // RuntimeException, which aborts service creation.
            Class.forName(BA.applicationContext.getPackageName() + ".main_2").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
		// Fills htSubs from this class; handleStart later looks up service_start in that table.
		processBA.loadHtSubs(this.getClass());
        ServiceHelper.init();
        }
        // Each instance gets its own ServiceHelper, even when processBA is reused; _service_start
        // calls StopAutomaticForeground on it.
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.ZenvoNor.Mate.idaservice", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When this returns false, service_create is not raised here; the deferred runnable in
        // onStartCommand raises it before the start event instead.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (idaservice) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);

	}
	@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The legacy start callback delegates with zero flags and startId, so both entry points
		// share one path.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If the starter helper accepts the runnable, handleStart runs through it. Otherwise a
    	// runnable is queued with addWaitForLayout that raises service_create, runs the start
    	// handler and then clears the wait.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }
        }))
			ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
				public void run() {
					processBA.setActivityPaused(false);
					BA.LogInfo("** Service (idaservice) Create **");
					processBA.raiseEvent(null, "service_create");
					handleStart(intent);
					ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
         // The hook runs after either branch, with the untouched Android arguments.
         processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Not sticky: after the system kills the process, the service is not recreated unless a
		// new start request arrives.
		return android.app.Service.START_NOT_STICKY;
    }
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    /**
     * Raises service_start only if such a sub was loaded. The wrapped intent is passed only when
     * the sub declares parameters, which _service_start does.
     */
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (idaservice) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
                // Rebuilds an IntentWrapper from the incoming intent, which may carry the
                // b4a_internal_intent extra set by the receiver.
                anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
	@Override
	public void onDestroy() {
        // service_destroy is raised before processBA.service and mostCurrent are cleared, so the
        // handler can still reach them.
        super.onDestroy();
		BA.LogInfo("** Service (idaservice) Destroy **");
    	processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Returns no binder, so clients can only start this service, never bind to it.
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * One SMB client for the whole process. Each tick reinitialises it, and its completion events
 * resume the waiting tick.
 */
public static anywheresoftware.b4a.objects.SMB _smbi = null;
/**
 * Fires Timer_Sincro_IDA_Tick. The tick disables it on entry and re-enables it only in its final
 * state.
 */
public static anywheresoftware.b4a.objects.Timer _timer_sincro_ida = null;
public b4a.example.dateutils _dateutils = null;
/**
 * _main supplies the database (_ssql), the local root folder (_targetdir), the share host
 * (_percorsoida), the room container id (_idstanzaida) and _company_id used below.
 */
public com.ZenvoNor.Mate.main_2 _main = null;
public com.ZenvoNor.Mate.utils _utils = null;
public com.ZenvoNor.Mate.backoffice _backoffice = null;
public com.ZenvoNor.Mate.utility _utility = null;
public com.ZenvoNor.Mate.syncservice _syncservice = null;
public com.ZenvoNor.Mate.s_smb _s_smb = null;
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
public com.ZenvoNor.Mate.incomingcall _incomingcall = null;
public com.ZenvoNor.Mate.inizializzadb _inizializzadb = null;
public com.ZenvoNor.Mate.models _models = null;
public com.ZenvoNor.Mate.printspooler _printspooler = null;
public com.ZenvoNor.Mate.seacservice _seacservice = null;
public com.ZenvoNor.Mate.settings _settings = null;
public com.ZenvoNor.Mate.sp_skt _sp_skt = null;
public com.ZenvoNor.Mate.starter _starter = null;
public com.ZenvoNor.Mate.xuiviewsutils _xuiviewsutils = null;
/**
 * Exports one order as a JSON file in IDA/TX and always returns an empty string. It reads the
 * order head, resolves the customer alias and the operator name, and turns each unpaid detail row
 * into a JSON object with VAT. It gives the order a bill id if it has none, then writes the file.
 * If the head row is missing, an empty file is still written. _idordine is placed in the SQL as
 * text and later parsed as a number, so it must be numeric text.
 */
public static String  _esporta_ordine_ida(String _idordine) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cw = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cw2 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cw3 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cwiva = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _qrydettaglio = null;
long _idclientealias = 0L;
String _nomeoperatore = "";
long _idconto = 0L;
int _i = 0;
String _rige = "";
String _tuttesrighe = "";
double _totaleord = 0;
double _totaleriga = 0;
int _al_iva = 0;
String _um = "";
String _data = "";
long _now = 0L;
String _prezzo = "";
String _importo_tot_riga = "";
String _importo_iva = "";
String _totale = "";
String _testo_ordine = "";
_cw = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Head row of the order; every later head field is read from this cursor, which stays open until
// after the JSON is built.
_cw = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery("SELECT \t ID_Ordine_Conto, DataOrdine, OraOrdine, ID_Tavolo, PersonaRif, Pagato, Note, IDCliente, IDConto, ID_Operatore, DeviceCliente FROM Ordine_Testa WHERE ID_Ordine = "+_idordine));
if (_cw.getRowCount()!=0) { 
_cw.setPosition((int) (0));
_cw2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The customer row is matched on both ID and Device. Its Alias becomes IDPresenza in the JSON; the
// tick stores id_presence there for customers it imports. It stays 0 when no row matches.
_cw2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery("SELECT Alias FROM Anagrafica_EntitaContabili WHERE ID = "+BA.NumberToString(_cw.GetLong("IDCliente"))+" AND Device = '"+_cw.GetString("DeviceCliente")+"' "));
_idclientealias = 0L;
if (_cw2.getRowCount()!=0) { 
_cw2.setPosition((int) (0));
_idclientealias = _cw2.GetLong("Alias");
 };
_cw2.Close();
_cw3 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The operator's Alias becomes Nome_Operatore; it is empty when no user row matches.
_cw3 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery("SELECT Alias FROM Archivio_Utenti WHERE ID = "+BA.NumberToString(_cw.GetLong("ID_Operatore"))+" "));
_nomeoperatore = "";
if (_cw3.getRowCount()!=0) { 
_cw3.setPosition((int) (0));
_nomeoperatore = _cw3.GetString("Alias");
 };
_cw3.Close();
_qrydettaglio = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Only rows not marked paid are exported, and Qta is reduced by QtaPagate, so the file carries
// only what is still owed.
_qrydettaglio = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery("SELECT Prezzo, Descrizione, Riga, (Qta - QtaPagate) AS Qta, ID_Prodotto, TipoRiga, Pagato, NumRicevuta, NoteRiga FROM Ordine_Det WHERE ID_Ordine = "+_idordine+" AND Pagato <> 'S' "));
{
final int step54 = 1;
// With zero detail rows the limit is -1, the loop body never runs, and Ordine_Det becomes an empty
// array.
final int limit54 = (int) (_qrydettaglio.getRowCount()-1);
_i = (int) (0) ;
for (;(step54 > 0 && _i <= limit54) || (step54 < 0 && _i >= limit54);_i = ((int)(0 + _i + step54))  ) {
_qrydettaglio.setPosition(_i);
_cwiva = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// VAT rate and unit come from the price list. The unit join is a LEFT JOIN, so UM can be null even
// when a rate is found.
_cwiva = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery("SELECT Tab_IVA_Gestione.Aliquota, Tab_UnitaMisura_Descrizioni.Descrizione as UM FROM (Listino INNER JOIN Tab_IVA_Gestione ON Listino.IDIva = Tab_IVA_Gestione.IDTab) LEFT JOIN Tab_UnitaMisura_Descrizioni ON Listino.IDUnMisura  = Tab_UnitaMisura_Descrizioni.IDTab WHERE Listino.ID_Prodotto = "+BA.NumberToString(_qrydettaglio.GetLong("ID_Prodotto"))));
_al_iva = 0;
_um = "";
// Fallbacks: no price-list row gives rate 0 and unit PZ; a null unit alone also gives PZ.
if (_cwiva.getRowCount()!=0) { 
_cwiva.setPosition((int) (0));
_al_iva = (int) (_cwiva.GetInt("Aliquota"));
if (_cwiva.GetString("UM")!= null) { 
_um = _cwiva.GetString("UM");
 }else {
_um = "PZ";
 };
 }else {
_al_iva = (int) (0);
_um = "PZ";
 };
_cwiva.Close();
// Line total of the unpaid quantity, also summed into the order total
_totaleriga = mostCurrent._utils._calcolatotalerigaordine(processBA,(int)(Double.parseDouble(_idordine)),_qrydettaglio.GetInt("Riga"))*_qrydettaglio.GetDouble("Qta");
_totaleord = _totaleord+_totaleriga;
// Amounts are rounded to two decimals, formatted, and any dot becomes a comma, so a formatted
// 12.50 is sent as the string 12,50.
_prezzo = mostCurrent._utils._formattaprezzo(processBA,BA.NumberToString(mostCurrent._utils._round5up(processBA,_qrydettaglio.GetDouble("Prezzo"),(int) (2)))).replace(".",",");
_importo_tot_riga = mostCurrent._utils._formattaprezzo(processBA,BA.NumberToString(mostCurrent._utils._round5up(processBA,_totaleriga,(int) (2)))).replace(".",",");
// VAT included in the line total
_importo_iva = mostCurrent._utils._formattaprezzo(processBA,BA.NumberToString(mostCurrent._utils._round5up(processBA,_totaleriga*_al_iva/(double)(_al_iva+100),(int) (2)))).replace(".",",");
// Descrizione, NoteRiga and UM pass through _escapejson. A null value comes back null and is
// concatenated as the text null inside the quotes.
_rige = "{ \"Riga\": "+BA.NumberToString(_qrydettaglio.GetInt("Riga"))+", \"Qta\": "+BA.NumberToString(_qrydettaglio.GetDouble("Qta"))+", \"UM\": \""+_escapejson(_um)+"\", \"TipoRiga\": \""+_qrydettaglio.GetString("TipoRiga")+"\", \"IDProdotto\": "+BA.NumberToString(_qrydettaglio.GetLong("ID_Prodotto"))+", \"Pagato\": \""+_qrydettaglio.GetString("Pagato")+"\", \"NumRicevuta\": \""+_qrydettaglio.GetString("NumRicevuta")+"\", \"PrezzoStr\": \""+_prezzo+"\", \"Importo_TOT_riga\": \""+_importo_tot_riga+"\", \"Al_IVA\": \""+BA.NumberToString(_al_iva)+"\", \"Importo_IVA\": \""+_importo_iva+"\", \"Descrizione\": \""+_escapejson(_qrydettaglio.GetString("Descrizione"))+"\", \"Descrizione_aggiuntiva\": \""+_escapejson(_qrydettaglio.GetString("NoteRiga"))+"\" }";
// A separator follows every row but the last: with three rows, commas follow rows 0 and 1, giving
// a valid array body.
if (_i!=_qrydettaglio.getRowCount()-1) { 
_rige = _rige+", ";
 };
_tuttesrighe = _tuttesrighe+_rige;
 }
};
_qrydettaglio.Close();
// An existing bill id is reused. When it is 0, a new one from _getmaxid is stored on the order so
// later exports of the same order send the same ID.
_idconto = _cw.GetLong("ID_Ordine_Conto");
if (_idconto==0) { 
_idconto = mostCurrent._utils._getmaxid(processBA,"Ordine_Testa","ID_Ordine_Conto");
mostCurrent._main._ssql.ExecNonQuery("UPDATE Ordine_Testa SET ID_Ordine_Conto = "+BA.NumberToString(_idconto)+" WHERE ID_Ordine = "+_idordine);
 };
_totale = mostCurrent._utils._formattaprezzo(processBA,BA.NumberToString(mostCurrent._utils._round5up(processBA,_totaleord,(int) (2)))).replace(".",",");
// Importo_Tot rounds the sum of unrounded line totals once, so it can differ by a cent from adding
// the rounded Importo_TOT_riga strings.
_testo_ordine = "{ \"Ordine_Testa\": [{ \"ID\": "+BA.NumberToString(_idconto)+", \"ID_Ordine\": "+_idordine+", \"DataOrdine\": \""+_cw.GetString("DataOrdine")+"\", \"OraOrdine\": \""+_cw.GetString("OraOrdine")+"\", \"ID_Tavolo\": "+BA.NumberToString(_cw.GetLong("ID_Tavolo"))+", \"PersonaRif\": \""+_escapejson(_cw.GetString("PersonaRif"))+"\", \"Nome_Operatore\": \""+_escapejson(_nomeoperatore)+"\", \"Pagato\": \""+_cw.GetString("Pagato")+"\", \"Note\": \""+_escapejson(_cw.GetString("Note"))+"\", \"IDCliente\": "+BA.NumberToString(_cw.GetLong("IDCliente"))+", \"IDConto\": "+BA.NumberToString(_cw.GetLong("IDConto"))+", \"IDPresenza\": "+BA.NumberToString(_idclientealias)+", \"DeviceCliente\": \""+_cw.GetString("DeviceCliente")+"\", \"Importo_Tot\": \""+_totale+"\" }], \"Ordine_Det\": ["+_tuttesrighe+"] }";
 }else {
// A missing order still produces a file below, with empty content.
_testo_ordine = "";
 };
_cw.Close();
// IDA is created before IDA/TX because TX sits inside it.
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._targetdir,"IDA")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(mostCurrent._main._targetdir,"IDA");
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._targetdir+"/IDA","TX")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(mostCurrent._main._targetdir+"/IDA","TX");
 };
// These setters act on the shared DateTime keyword, so later date formatting elsewhere in the
// process also uses these patterns.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyyMMdd");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HHmmss");
_now = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
// The name follows yyyyMMdd_HHmmss_Ordine_<id>.json; two exports of the same order within one
// second share a name and the second overwrites the first.
_data = anywheresoftware.b4a.keywords.Common.DateTime.Date(_now)+"_"+anywheresoftware.b4a.keywords.Common.DateTime.Time(_now)+"_Ordine_"+_idordine+".json";
anywheresoftware.b4a.keywords.Common.File.WriteString(mostCurrent._main._targetdir+"/IDA/TX",_data,_testo_ordine);
return "";
}
public static String  _escapejson(String _testo) throws Exception{
// Backslashes and double quotes are escaped, so the text stays one JSON string. Null stays Null.
if (_testo== null) { 
if (true) return _testo;};
// Backslashes are doubled first, so the backslashes added before quotes are not doubled again:
// a"b\c becomes a\"b\\c.
return _testo.replace("\\","\\\\").replace("\"","\\\"");
}
/**
 * Creates the SMB client and the timer once per process; the timer is initialised in
 * service_create and the client on every tick.
 */
public static String  _process_globals() throws Exception{
_smbi = new anywheresoftware.b4a.objects.SMB();
_timer_sincro_ida = new anywheresoftware.b4a.objects.Timer();
return "";
}
public static String  _service_create() throws Exception{
// Interval of 300000 ms, i.e. five minutes. The timer is not enabled here; service_start enables
// it.
_timer_sincro_ida.Initialize(processBA,"Timer_Sincro_IDA",(long) (300000));
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
/**
 * Enables the timer and runs one tick at once, so the first sync does not wait a full interval.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
_timer_sincro_ida.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._service.StopAutomaticForeground();
_timer_sincro_ida_tick();
return "";
}
/**
 * The SMB completion subs are empty; the tick gets these same events through its Wait For calls.
 */
public static void  _smbi_deletecompleted(String _url, String _remotefile, boolean _success) throws Exception{
}
public static void  _smbi_downloadcompleted(String _url, String _remotefile, boolean _success) throws Exception{
}
public static void  _smbi_listcompleted(String _url, boolean _success, anywheresoftware.b4a.objects.SMB.SmbFileWrapper[] _entries) throws Exception{
}
public static void  _smbi_uploadcompleted(String _url, String _remotefile, boolean _success) throws Exception{
}
public static void  _timer_sincro_ida_tick() throws Exception{
// Every tick builds a fresh state object with a null parent and starts it at state 0.
ResumableSub_Timer_Sincro_IDA_Tick rsub = new ResumableSub_Timer_Sincro_IDA_Tick(null);
rsub.resume(processBA, null);
}
/**
 * Locals and loop counters are fields so they survive each return while an SMB call is pending.
 * state selects where resume continues.
 */
public static class ResumableSub_Timer_Sincro_IDA_Tick extends BA.ResumableSub {
public ResumableSub_Timer_Sincro_IDA_Tick(com.ZenvoNor.Mate.idaservice parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.idaservice parent;
String _qry = "";
String _percorsosmb_ida_tx = "";
String _percorsosmb_ida_rx = "";
String _url = "";
boolean _listsuccess = false;
anywheresoftware.b4a.objects.SMB.SmbFileWrapper[] _entries = null;
int _i = 0;
String _remotefile = "";
boolean _downloadsuccess = false;
boolean _deletesuccess = false;
anywheresoftware.b4a.objects.collections.List _filelist = null;
String _filename = "";
String _filecont = "";
anywheresoftware.b4a.objects.collections.JSONParser _json = null;
anywheresoftware.b4a.objects.collections.Map _contmap = null;
anywheresoftware.b4a.objects.collections.List _listcont = null;
double _dim_x = 0;
double _dim_y = 0;
double _pos_x = 0;
double _pos_y = 0;
int _j = 0;
anywheresoftware.b4a.objects.collections.Map _roomsmap = null;
String _room_name = "";
long _id_room = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _aecursor = null;
long _now = 0L;
String _nomefile = "";
anywheresoftware.b4a.objects.collections.Map _clientmap = null;
long _id_presence = 0L;
long _id_customer = 0L;
long _id_structure = 0L;
String _surname = "";
String _name = "";
String _status = "";
anywheresoftware.b4a.objects.collections.List _locallist = null;
boolean _success = false;
boolean _delok = false;
int step16;
int limit16;
int step30;
int limit30;
int step46;
int limit46;
int step75;
int limit75;
int step89;
int limit89;
int step116;
int limit116;

// State machine: each Wait For stores the next state and returns until the SMB event resumes it
@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and breaks; the loop runs until a Wait For returns or state -1
    // ends the sub. Loop headers use paired states, one testing the bound and one stepping the
    // counter.
    while (true) {
        switch (state) {
            case -1:
return;

// The timer is disabled first so it cannot start another tick while this one waits on SMB
// callbacks.
case 0:
this.state = 1;
_qry = "";
// The remote TX folder is the download source and the remote RX folder the upload target, the
// reverse of the local folder roles.
_percorsosmb_ida_tx = "smb://"+mostCurrent._main._percorsoida /*String*/ +"/ida/Trasmissioni/ZenvoNor/TX/";
_percorsosmb_ida_rx = "smb://"+mostCurrent._main._percorsoida /*String*/ +"/ida/Trasmissioni/ZenvoNor/RX/";
_timer_sincro_ida.setEnabled(anywheresoftware.b4a.keywords.Common.False);
break;

case 1:
this.state = 4;
// Makes sure local IDA and then IDA/RX exist before files are downloaded into RX.
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._targetdir,"IDA")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.File.MakeDir(mostCurrent._main._targetdir,"IDA");
break;

case 4:
this.state = 7;
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._targetdir+"/IDA","RX")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.File.MakeDir(mostCurrent._main._targetdir+"/IDA","RX");
break;

case 7:
this.state = 8;
// The SMBI prefix is why the awaited events are named smbi_…; only .json entries are listed.
_smbi.Initialize("SMBI");
_smbi.ListFiles(processBA,_percorsosmb_ida_tx,"*.json");
// WaitFor registers this object for the event, then the state is set to 81 and resume returns. The
// event later calls resume with url, success and the entries array in result.
anywheresoftware.b4a.keywords.Common.WaitFor("smbi_listcompleted", processBA, this, null);
this.state = 81;
return;
case 81:
this.state = 8;
_url = (String) result[0];
_listsuccess = (Boolean) result[1];
_entries = (anywheresoftware.b4a.objects.SMB.SmbFileWrapper[]) result[2];
anywheresoftware.b4a.keywords.Common.LogImpl("4166526994","IDA list su "+_url+" "+BA.ObjectToString(_listsuccess)+" numero file "+BA.NumberToString(_entries.length),0);
break;

case 8:
this.state = 19;
// A failed listing skips the downloads, but the local import and upload steps still run.
if (_listsuccess) { 
this.state = 10;
}
break;

case 10:
this.state = 11;
break;

case 11:
this.state = 18;
step16 = 1;
limit16 = (int) (_entries.length-1);
_i = (int) (0) ;
this.state = 82;
break;

case 82:
this.state = 18;
if ((step16 > 0 && _i <= limit16) || (step16 < 0 && _i >= limit16)) this.state = 13;
break;

case 83:
this.state = 82;
_i = ((int)(0 + _i + step16)) ;
break;

case 13:
this.state = 14;
// Each entry is downloaded under the same name into local IDA/RX, one at a time, since every
// download is awaited before the next.
_smbi.DownloadFile(processBA,_percorsosmb_ida_tx,_entries[_i].getName(),mostCurrent._main._targetdir+"/IDA/RX",_entries[_i].getName());
anywheresoftware.b4a.keywords.Common.WaitFor("smbi_downloadcompleted", processBA, this, null);
this.state = 84;
return;
case 84:
this.state = 14;
_url = (String) result[0];
_remotefile = (String) result[1];
_downloadsuccess = (Boolean) result[2];
break;

case 14:
this.state = 17;
// The remote file is deleted only after a successful download; a failed one stays on the share and
// is tried again next tick.
if (_downloadsuccess) { 
this.state = 16;
}
break;

case 16:
this.state = 17;
anywheresoftware.b4a.keywords.Common.LogImpl("4166527001","IDA file scaricato "+_remotefile,0);
// Deletes using the url and file name returned by the download event.
_smbi.DeleteFile(processBA,_url,_remotefile);
anywheresoftware.b4a.keywords.Common.WaitFor("smbi_deletecompleted", processBA, this, null);
this.state = 85;
return;
case 85:
this.state = 17;
_url = (String) result[0];
_remotefile = (String) result[1];
_deletesuccess = (Boolean) result[2];
anywheresoftware.b4a.keywords.Common.LogImpl("4166527005","IDA file "+_remotefile+" eliminato "+BA.ObjectToString(_deletesuccess),0);
break;

case 17:
this.state = 83;
break;

case 18:
this.state = 19;
break;

case 19:
this.state = 44;
// The rooms import runs only when a room container id is set; the customers import below runs
// either way.
if (mostCurrent._main._idstanzaida!=0L) { 
this.state = 21;
}
break;

case 21:
this.state = 22;
_filelist = new anywheresoftware.b4a.objects.collections.List();
_filelist = anywheresoftware.b4a.keywords.Common.File.ListFiles(mostCurrent._main._targetdir+"/IDA/RX");
break;

case 22:
this.state = 43;
step30 = 1;
limit30 = (int) (_filelist.getSize()-1);
_i = (int) (0) ;
this.state = 86;
break;

case 86:
this.state = 43;
if ((step30 > 0 && _i <= limit30) || (step30 < 0 && _i >= limit30)) this.state = 24;
break;

case 87:
this.state = 86;
_i = ((int)(0 + _i + step30)) ;
break;

case 24:
this.state = 25;
_filename = "";
_filecont = "";
_filename = BA.ObjectToString(_filelist.Get(_i));
_filecont = anywheresoftware.b4a.keywords.Common.File.ReadString(mostCurrent._main._targetdir+"/IDA/RX",_filename);
break;

case 25:
this.state = 42;
// The rooms file must be named exactly rooms.json, case included; every other file falls through
// to the next index.
if ((_filename).equals("rooms.json")) { 
this.state = 27;
}
break;

case 27:
this.state = 28;
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_json.Initialize(_filecont);
_contmap = new anywheresoftware.b4a.objects.collections.Map();
_contmap = _json.NextObject();
_listcont = new anywheresoftware.b4a.objects.collections.List();
// The first value of the top-level object must be the array of rooms; its key is not checked.
_listcont = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_contmap.GetValueAt((int) (0))));
// Removes room accounts (IDCamera not 0) that no unpaid order points to, so rooms missing from the
// new list disappear while rooms with open orders keep their rows.
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Tab_Conti WHERE IDCamera <> 0 AND ID NOT IN (SELECT IDConto FROM Ordine_Testa WHERE Pagato <> 'S' )");
// Room tiles use fractional coordinates: 0.14 wide, 0.1 high, 0.02 gaps, starting at 0.02, 0.02.
_dim_x = 0.14;
_dim_y = 0.1;
_pos_x = 0.02;
_pos_y = 0.02;
break;

case 28:
this.state = 41;
step46 = 1;
limit46 = (int) (_listcont.getSize()-1);
_j = (int) (0) ;
this.state = 88;
break;

case 88:
this.state = 41;
if ((step46 > 0 && _j <= limit46) || (step46 < 0 && _j >= limit46)) this.state = 30;
break;

case 89:
this.state = 88;
_j = ((int)(0 + _j + step46)) ;
break;

case 30:
this.state = 31;
_roomsmap = new anywheresoftware.b4a.objects.collections.Map();
_roomsmap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_listcont.Get(_j)));
_room_name = "";
_id_room = 0L;
_room_name = BA.ObjectToString(_roomsmap.Get((Object)("room_name")));
_id_room = BA.ObjectToLongNumber(_roomsmap.Get((Object)("id_room")));
break;

case 31:
this.state = 34;
// Wrap to a new row when the next room would not fit
if (_pos_x+_dim_x>=1) { 
this.state = 33;
}
break;

case 33:
this.state = 34;
_pos_x = 0.02;
_pos_y = _pos_y+_dim_y+0.02;
break;

case 34:
this.state = 35;
_aecursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// A room is matched to its account through IDCamera; no row means insert, otherwise update.
_aecursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery("SELECT * FROM Tab_Conti WHERE IDCamera = "+BA.NumberToString(_id_room)));
break;

case 35:
this.state = 40;
if (_aecursor.getRowCount()==0) { 
this.state = 37;
}else {
this.state = 39;
}
break;

case 37:
this.state = 40;
// A new account takes an ID from _getmaxid, no customer and white colour. The room name is bound
// as a parameter.
_qry = "INSERT INTO Tab_Conti (ID,IDAzienda,IDStanza,NomeConto,ColoreObj,IDCliente,PosObj_X,PosObj_Y,DimObj_X,DimObj_Y,IDConto_Locale,DeviceCliente,IDCamera) VALUES  ("+BA.NumberToString(mostCurrent._utils._getmaxid(processBA,"Tab_Conti","ID"))+", "+mostCurrent._main._company_id+", "+BA.NumberToString(mostCurrent._main._idstanzaida)+", ?, 'white', 0, "+BA.NumberToString(_pos_x)+", "+BA.NumberToString(_pos_y)+", "+BA.NumberToString(_dim_x)+", "+BA.NumberToString(_dim_y)+", 0, '', "+BA.NumberToString(_id_room)+")";
mostCurrent._main._ssql.ExecNonQuery2(_qry, anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {_room_name}));
break;

case 39:
this.state = 40;
// The update keeps the account ID and customer link and rewrites only name, container and layout.
_qry = "UPDATE Tab_Conti SET  NomeConto = ?, IDStanza = "+BA.NumberToString(mostCurrent._main._idstanzaida)+", PosObj_X = "+BA.NumberToString(_pos_x)+", PosObj_Y = "+BA.NumberToString(_pos_y)+", DimObj_X = "+BA.NumberToString(_dim_x)+", DimObj_Y = "+BA.NumberToString(_dim_y)+" WHERE IDCamera = "+BA.NumberToString(_id_room);
mostCurrent._main._ssql.ExecNonQuery2(_qry, anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {_room_name}));
break;

case 40:
this.state = 89;
_aecursor.Close();
// Advances x past this tile and its gap for the next room.
_pos_x = _pos_x+_dim_x+0.02;
break;

case 41:
this.state = 42;
// Once all rooms are written, rooms.json is deleted. State 43 then leaves the file loop, so later
// files in this listing are not checked in this pass.
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._main._targetdir+"/IDA/RX",_filename);
this.state = 43;
break;

case 42:
this.state = 87;
break;

case 43:
this.state = 44;
break;

case 44:
this.state = 45;
_filelist = new anywheresoftware.b4a.objects.collections.List();
// Lists RX again, so a deleted rooms.json is no longer present.
_filelist = anywheresoftware.b4a.keywords.Common.File.ListFiles(mostCurrent._main._targetdir+"/IDA/RX");
break;

case 45:
this.state = 62;
step75 = 1;
limit75 = (int) (_filelist.getSize()-1);
_i = (int) (0) ;
this.state = 90;
break;

case 90:
this.state = 62;
if ((step75 > 0 && _i <= limit75) || (step75 < 0 && _i >= limit75)) this.state = 47;
break;

case 91:
this.state = 90;
_i = ((int)(0 + _i + step75)) ;
break;

case 47:
this.state = 48;
_filename = "";
_filecont = "";
_filename = BA.ObjectToString(_filelist.Get(_i));
_filecont = anywheresoftware.b4a.keywords.Common.File.ReadString(mostCurrent._main._targetdir+"/IDA/RX",_filename);
// Today's expected name is rebuilt for each file, with month and day left-padded to two digits.
_now = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_nomefile = "";
// Today's file is named yyyyMMddcustomersInRooms.JSON
_nomefile = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_now))+mostCurrent._utils._riempistringasx(processBA,BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_now)),(int) (2),"0")+mostCurrent._utils._riempistringasx(processBA,BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_now)),(int) (2),"0")+"customersInRooms.JSON";
break;

case 48:
this.state = 61;
// Matching ignores case. No branch of this loop deletes files, so today's file is read again on
// every tick and files for other days stay in RX.
if ((_filename.toLowerCase()).equals(_nomefile.toLowerCase())) { 
this.state = 50;
}
break;

case 50:
this.state = 51;
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_json.Initialize(_filecont);
_contmap = new anywheresoftware.b4a.objects.collections.Map();
_contmap = _json.NextObject();
_listcont = new anywheresoftware.b4a.objects.collections.List();
// Same layout as the rooms file: the first value of the top-level object is the customer array.
_listcont = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_contmap.GetValueAt((int) (0))));
break;

case 51:
this.state = 60;
step89 = 1;
limit89 = (int) (_listcont.getSize()-1);
_j = (int) (0) ;
this.state = 92;
break;

case 92:
this.state = 60;
if ((step89 > 0 && _j <= limit89) || (step89 < 0 && _j >= limit89)) this.state = 53;
break;

case 93:
this.state = 92;
_j = ((int)(0 + _j + step89)) ;
break;

case 53:
this.state = 54;
_clientmap = new anywheresoftware.b4a.objects.collections.Map();
_clientmap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_listcont.Get(_j)));
_id_presence = 0L;
_id_customer = 0L;
_id_room = 0L;
_id_structure = 0L;
_surname = "";
_name = "";
_status = "";
_id_presence = BA.ObjectToLongNumber(_clientmap.Get((Object)("id_presence")));
_id_customer = BA.ObjectToLongNumber(_clientmap.Get((Object)("id_customer")));
_surname = BA.ObjectToString(_clientmap.Get((Object)("surname")));
_name = BA.ObjectToString(_clientmap.Get((Object)("name")));
_id_room = BA.ObjectToLongNumber(_clientmap.Get((Object)("id_room")));
_id_structure = BA.ObjectToLongNumber(_clientmap.Get((Object)("id_structure")));
_status = BA.ObjectToString(_clientmap.Get((Object)("status")));
_aecursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Imported customers are keyed by ID and a Device of IDA- plus the structure id, which keeps them
// apart from rows with other Device values.
_aecursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery("SELECT * FROM Anagrafica_EntitaContabili WHERE ID = "+BA.NumberToString(_id_customer)+" AND Device = 'IDA-"+BA.NumberToString(_id_structure)+"' "));
break;

case 54:
this.state = 59;
if (_aecursor.getRowCount()==0) { 
this.state = 56;
}else {
this.state = 58;
}
break;

case 56:
this.state = 59;
// The bound values fill RagioneSociale as surname plus name, then Cognome and Nome. Alias stores
// the presence id, which the order export sends as IDPresenza.
mostCurrent._main._ssql.ExecNonQuery2("INSERT INTO Anagrafica_EntitaContabili(ID, IDAzienda, Codice, RagioneSociale, Cognome, Nome, Cap, Provincia, Email, Telefono, PartitaIva, CodiceFiscale, Indirizzo, Citta, Device, Modificato,Alias, IDTipoSociet\u00e0, IDNazione, IDZona, IDSottozona, IDLingua, Cellulare, Fax, IscrizioneREA, Note, DataNascita, Sesso, PercorsoImg, PIN, PUK, Obsoleto,Layout_OrdiniMobile, InterfacciaWeb, DataModifica, IdIva, IntestatarioFiscale, Destinazione, PuntoVendita, IntFiscDefault,PEC,CUU ) VALUES ("+BA.NumberToString(_id_customer)+","+mostCurrent._main._company_id+",'"+BA.NumberToString(_id_customer)+"' , ? , ? , ? , '' , '' , '' , '' , '' , '' , '' , '','IDA-"+BA.NumberToString(_id_structure)+"', 'N','"+BA.NumberToString(_id_presence)+"',0,'',0,0,0,'','','','','','','','','',0,'','','',0,0,0,0,0,'','')", anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {_surname+" "+_name, _surname, _name}));
break;

case 58:
this.state = 59;
// Bound order matches SET: Nome, Cognome, then RagioneSociale as surname plus name.
mostCurrent._main._ssql.ExecNonQuery2("UPDATE Anagrafica_EntitaContabili SET Nome = ?, Cognome = ?, RagioneSociale = ?, Alias = '"+BA.NumberToString(_id_presence)+"' WHERE ID = "+BA.NumberToString(_id_customer)+" AND Device = 'IDA-"+BA.NumberToString(_id_structure)+"' ", anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {_name, _surname, _surname+" "+_name}));
break;

case 59:
this.state = 93;
_aecursor.Close();
// Links the room's account to this customer; if no account has that IDCamera, no row changes.
mostCurrent._main._ssql.ExecNonQuery("UPDATE Tab_Conti SET IDCliente = "+BA.NumberToString(_id_customer)+", DeviceCliente = 'IDA-"+BA.NumberToString(_id_structure)+"' WHERE IDCamera = "+BA.NumberToString(_id_room));
break;

case 60:
// After today's file is processed, the loop ends without checking the remaining files.
this.state = 62;
break;

case 61:
this.state = 91;
break;

case 62:
this.state = 63;
_locallist = new anywheresoftware.b4a.objects.collections.List();
break;

case 63:
this.state = 80;
// IDA/TX is created only by the order export, so it may be missing; then nothing is uploaded.
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._targetdir+"/IDA/","TX")) { 
this.state = 65;
}
break;

case 65:
this.state = 66;
_locallist = anywheresoftware.b4a.keywords.Common.File.ListFiles(mostCurrent._main._targetdir+"/IDA/TX");
break;

case 66:
this.state = 79;
step116 = 1;
limit116 = (int) (_locallist.getSize()-1);
_i = (int) (0) ;
this.state = 94;
break;

case 94:
this.state = 79;
if ((step116 > 0 && _i <= limit116) || (step116 < 0 && _i >= limit116)) this.state = 68;
break;

case 95:
this.state = 94;
_i = ((int)(0 + _i + step116)) ;
break;

case 68:
this.state = 69;
// Each local file is uploaded under its own name to the remote RX folder, one upload awaited at a
// time.
_smbi.UploadFile(processBA,mostCurrent._main._targetdir+"/IDA/TX",BA.ObjectToString(_locallist.Get(_i)),_percorsosmb_ida_rx,BA.ObjectToString(_locallist.Get(_i)));
anywheresoftware.b4a.keywords.Common.WaitFor("smbi_uploadcompleted", processBA, this, null);
this.state = 96;
return;
case 96:
this.state = 69;
_url = (String) result[0];
_remotefile = (String) result[1];
_success = (Boolean) result[2];
break;

case 69:
this.state = 78;
// A failed upload leaves the local file in place, so it is sent again next tick.
if (_success) { 
this.state = 71;
}
break;

case 71:
this.state = 72;
_delok = anywheresoftware.b4a.keywords.Common.False;
// A successful upload is followed by a local delete, tried once more if it fails. A file that
// survives both attempts is uploaded again next tick.
_delok = anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._main._targetdir+"/IDA/TX",BA.ObjectToString(_locallist.Get(_i)));
break;

case 72:
this.state = 77;
if (anywheresoftware.b4a.keywords.Common.Not(_delok)) { 
this.state = 74;
}
break;

case 74:
this.state = 77;
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._main._targetdir+"/IDA/TX",BA.ObjectToString(_locallist.Get(_i)));
break;

case 77:
this.state = 78;
break;

case 78:
this.state = 95;
break;

case 79:
this.state = 80;
break;

case 80:
// Final state: the timer is re-enabled. An exception before this point leaves the timer disabled
// until service_start enables it again.
this.state = -1;
_timer_sincro_ida.setEnabled(anywheresoftware.b4a.keywords.Common.True);
break;

default:
break;
            }
        }
    }
}
}
