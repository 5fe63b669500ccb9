/*
 * Runs a background Android service that exchanges '#'-tagged text messages with a peer terminal
 * and applies the data it receives to the SQLite database held by main. In service_create a
 * repeating 3000 ms timer is set up, and when main's tablet mode is "C" the client socket manager
 * connects to main's IP on port progressivoterminale+1200. Each timer tick sends the files found
 * in main's dirskt folder, and the peer's "#OK#" acknowledgements lead to _servermate_jsonaccepted
 * deleting them. Incoming strings reach _servermate_newstring, which checks the message for
 * several tags in turn, updates tables and replies with "#OK#" strings. Order unlocks use a second
 * socket on port 65499: _lock_skt_sbloccaordine leaves a marker file and connects, then the
 * resumable connected handler sends a #LOCK# request and deletes the marker once the reply says
 * OK.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

/**
 * All handlers and shared objects are static and belong to the process, so they outlive one
 * service instance. The instance itself holds the ServiceHelper and is published as mostCurrent,
 * and the handlers reach main and the other modules through mostCurrent.
 */
public class sp_skt extends  android.app.Service {
	/**
	 * Forwards each broadcast it receives into a start of this service.
	 */
	public static class sp_skt_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			BA.LogInfo("** Receiver (sp_skt) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, sp_skt.class);
			// The original intent travels as the "b4a_internal_intent" extra so the start handler
			// can unwrap it. A null intent starts the service without that extra.
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver
					(context, in, false, BA.class);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy. Every handler that reads mostCurrent._main needs a
     * live service instance, or it throws a NullPointerException.
     */
    static sp_skt mostCurrent;
	/**
	 * Created once for each process on the first onCreate and kept when the service is destroyed
	 * and created again. Events, subs lookup and the startup helpers all go through it.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    /**
     * Returns the class object so that runtime helpers such as the socket manager's event target
     * can address this module's subs by class.
     */
    public static Class<?> getObject() {
		return sp_skt.class;
	}
    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // This block runs only when the process has no BA yet. A later re-creation of the service
        // reuses processBA and skips the globals setup, so _process_globals runs once for each
        // process.
        if (processBA == null) {
		processBA = new BA(this, null, null, "com.ZenvoNor.Mate", "com.ZenvoNor.Mate.sp_skt");
		if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "SHELL", false);
		}
		try {
                    // Reflection call into main_2's initializeProcessGlobals, which is what brings
                    // this module's _process_globals into play. Any failure is rethrown unchecked,
                    // so service creation aborts.
                    Class.forName(BA.applicationContext.getPackageName() + ".main_2").getMethod("initializeProcessGlobals").invoke(null, null);
                } catch (Exception e) {
			throw new RuntimeException(e);
		}
		// Registers this class's methods by name so that raiseEvent and handleStart's htSubs
		// lookup can find subs such as "service_start".
		processBA.loadHtSubs(this.getClass());
        ServiceHelper.init();
        }
        // A fresh helper for each instance, and _service_create later sets its foreground mode
        // through mostCurrent._service.
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.ZenvoNor.Mate.sp_skt", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When the starter helper returns true, service_create is raised here. Otherwise the
        // deferred runnable in onStartCommand raises it before the first start, so create always
        // comes before start.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (sp_skt) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// Older platform entry point, passed on with flags and startId of zero.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If the helper accepts the start, it runs handleStart through this runnable. If it
    	// returns false, the runnable below is queued instead, and it raises service_create and
    	// then service_start in that order.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
			@Override
			public void run() {
				handleStart(intent);
			}
		})) {
			ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
				@Override
				public void run() {
					processBA.setActivityPaused(false);
	                BA.LogInfo("** Service (sp_skt) Create **");
					processBA.raiseEvent(null, "service_create");
	                handleStart(intent);
	                ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY tells the system not to re-create the service by itself after killing
		// it, so the next run depends on a new start request.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    /**
     * Raises service_start with an IntentWrapper only when the registered sub declares a
     * parameter, as _service_start here does. If no such sub is registered, nothing is raised.
     */
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (sp_skt) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
        	if (startEvent.getParameterTypes().length > 0) {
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
        // Raises service_destroy, which is empty here, and then drops the instance references, so
        // static handlers must not run afterwards expecting mostCurrent.
        super.onDestroy();
        BA.LogInfo("** Service (sp_skt) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Holds the order id of the most recent unlock request. The connected handler reads this shared
 * value when the connection completes, not a copy taken at request time.
 */
public static long _idordineunlock = 0L;
/**
 * Socket for the unlock channel. Its event prefix "SktUnlockOrdine" routes the connect result to
 * _sktunlockordine_connected.
 */
public static anywheresoftware.b4a.objects.SocketWrapper _sktunlockordine = null;
/**
 * Once initialized in service_create, it raises TimerInvio_Tick every 3000 ms while enabled.
 */
public static anywheresoftware.b4a.objects.Timer _timerinvio = null;
public static boolean _refresh = false;
/**
 * Wraps the unlock socket's streams in the connected handler. Its NewData event is what that
 * handler waits for.
 */
public static anywheresoftware.b4a.randomaccessfile.AsyncStreams _strunlockordine = null;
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
public com.ZenvoNor.Mate.starter _starter = null;
public com.ZenvoNor.Mate.xuiviewsutils _xuiviewsutils = null;
/**
 * Peer connection created in _process_globals. With event name "ServerMate" and this module as
 * target, its received strings and acknowledgements arrive in _servermate_newstring and
 * _servermate_jsonaccepted.
 */
public static clientsocketmanager _servermate = null;
/**
 * Records the id, writes the marker file and starts an asynchronous connect to port 65499 with a
 * 5000 ms timeout. The outcome arrives later in _sktunlockordine_connected. For example, order 42
 * on terminal 3 gives the marker Unlock_42_3.TXT, which contains "42".
 */
public static String  _lock_skt_sbloccaordine(long _ordweb) throws Exception{
String _nomefilelet = "";
_idordineunlock = _ordweb;
// Initializes the socket only when it is not initialized yet, binding its events to the
// SktUnlockOrdine prefix.
if (_sktunlockordine.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sktunlockordine.Initialize("SktUnlockOrdine");};
_nomefilelet = "Unlock_"+BA.NumberToString(_idordineunlock)+"_"+BA.NumberToString(mostCurrent._main._progressivoterminale)+".TXT";
// marker file, so the unlock is retried until the server confirms it
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._targetdir+"/SKT_UNLOCK",_nomefilelet)==anywheresoftware.b4a.keywords.Common.False) { 
// The marker is written only if it is absent, so a replayed request does not rewrite an existing
// file.
anywheresoftware.b4a.keywords.Common.File.WriteString(mostCurrent._main._targetdir+"/SKT_UNLOCK",_nomefilelet,BA.NumberToString(_idordineunlock));};
_sktunlockordine.Connect(processBA,mostCurrent._main._mod_ip,65499,(int) (5*1000));
return "";
}
/**
 * Creates the shared objects once for each process. They stay uninitialized until service_create
 * and _lock_skt_sbloccaordine initialize them.
 */
public static String  _process_globals() throws Exception{
_servermate = new clientsocketmanager();
_timerinvio = new anywheresoftware.b4a.objects.Timer();
_sktunlockordine = new anywheresoftware.b4a.objects.SocketWrapper();
_idordineunlock = 0L;
_refresh = anywheresoftware.b4a.keywords.Common.False;
_strunlockordine = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
return "";
}
/**
 * Replays pending unlocks by reading the first line of each file in the external SKT_UNLOCK folder
 * as an order id and requesting that unlock again. An empty folder does nothing. An empty file
 * makes Get(0) throw, which ends the loop and lands in the tick's catch.
 */
public static String  _processafileslock() throws Exception{
anywheresoftware.b4a.objects.collections.List _mylist = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.List _mylistreadstr = null;
long _ordweb = 0L;
_mylist = new anywheresoftware.b4a.objects.collections.List();
_mylist.Initialize();
_mylist = anywheresoftware.b4a.keywords.Common.File.ListFiles(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/SKT_UNLOCK");
{
final int step10 = 1;
// Size minus one gives the last index. For an empty list this is -1, so the loop body never runs.
final int limit10 = (int) (_mylist.getSize()-1);
for (_i = (int) (0) ; (step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10); _i = ((int)(0 + _i + step10)) ) {
_mylistreadstr = new anywheresoftware.b4a.objects.collections.List();
_mylistreadstr.Initialize();
_mylistreadstr = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/SKT_UNLOCK",BA.ObjectToString(_mylist.Get(_i)));
_ordweb = 0L;
// Only the first line matters. It is parsed as a number, so text that is not numeric throws.
_ordweb = BA.ObjectToLongNumber(_mylistreadstr.Get((int) (0)));
// Each call overwrites _idordineunlock and reconnects the same shared socket before the earlier
// connection has reported back.
_lock_skt_sbloccaordine(_ordweb);
 }
};
return "";
}
/**
 * Sets the helper's foreground mode, starts the send timer and, only in tablet mode "C", opens the
 * peer connection. For example, terminal 5 uses port 1205.
 */
public static String  _service_create() throws Exception{
mostCurrent._service.AutomaticForegroundMode = 3;
// The IsInitialized guard keeps a second service_create in the same process from initializing the
// timer again.
if (_timerinvio.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_timerinvio.Initialize(processBA,"TimerInvio",(long) (3000));
_timerinvio.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
if ((mostCurrent._main._mod_tablet).equals("C")) { 
_servermate._initialize(processBA,getObject(),"ServerMate",mostCurrent._main._to_zip);
_servermate._start(mostCurrent._main._mod_ip,mostCurrent._main._progressivoterminale+1200);
 };
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
/**
 * Every start enables the timer again. Because create runs before start, the timer is already
 * initialized here.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
_timerinvio.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Handles the peer's acknowledgement of a sent file. After "#OK#" is removed, the rest is used as
 * a file name in dirskt.
 */
public static String  _servermate_jsonaccepted(String _idfilemb) throws Exception{
_idfilemb = _idfilemb.replace("#OK#","");
// up to three attempts to delete the acknowledged file
if (anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._main._dirskt,_idfilemb)==anywheresoftware.b4a.keywords.Common.False) { 
// If all three deletes fail, the file stays and the next tick sends it again.
if (anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._main._dirskt,_idfilemb)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._main._dirskt,_idfilemb);
 };
 };
return "";
}
/**
 * Handles one incoming string. Each tag is tested with contains in a fixed order and with no else,
 * so a message holding several tags runs each matching block. Later blocks then see _mstring as
 * changed by earlier ones, for example the tag removal in #CODICICONTO#. Nearly every branch ends
 * with an "#OK#" reply to the peer.
 */
public static String  _servermate_newstring(String _mstring) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
anywheresoftware.b4a.objects.collections.JSONParser _jsonconti = null;
anywheresoftware.b4a.objects.collections.List _lcodici = null;
long _newid = 0L;
anywheresoftware.b4a.objects.collections.Map _map2 = null;
anywheresoftware.b4a.objects.collections.Map _mordine = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
long _now = 0L;
String[] _dati = null;
String _msg = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _c_listdepositi = null;
long _arrivo1 = 0L;
String _guid = "";
String _stati_dett_ordini = "";
anywheresoftware.b4a.objects.collections.JSONParser _parser_siline = null;
anywheresoftware.b4a.objects.collections.Map _dati_ordine = null;
anywheresoftware.b4a.objects.collections.List _stati_dett_ordini_list = null;
anywheresoftware.b4a.objects.collections.Map _stat_line = null;
String _tabella = "";
String _sql = "";
Object[] _sqlargs = null;
Object[] _updateargs = null;
long _idordinestato = 0L;
String _msgbox = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
int _v1 = 0;
int _ordine = 0;
int _ordweb = 0;
int _riga = 0;
int _idordine = 0;
boolean _printerror = false;
String _jsonstring = "";
String _prenotazione = "";
String _idprenotazione = "";
String _motivo = "";
String _jsonprenotazione = "";
String _querystring = "";
String _nomefile = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _mc = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _mc1 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _mc2 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _mc3 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _mc4 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _mc5 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _mc6 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _mc7 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _mc8 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _mcordine = null;
boolean _disegnatavoli = false;
anywheresoftware.b4a.keywords.Common.LogImpl("4218169346", "",0);
// Stock update for one product in this point of sale's 'BO' row of Listino_Depositi.
if (_mstring.contains("#DISP_PROD#")) { 
_dati = new String[(int) (0)];
java.util.Arrays.fill(_dati,"");
_msg = "";
// Fields are split on '#'. For "A#DISP_PROD#17#10#8#Q#2", index 2 is product 17, 3 the stock 10, 4
// the availability 8, 5 the availability type Q and 6 the committed amount 2.
_dati = anywheresoftware.b4a.keywords.Common.Regex.Split("#",_mstring);
// With fewer than seven fields the table is left untouched, but the acknowledgement below is still
// sent. With fewer than three fields, dati[2] below throws.
if (_dati.length>=7) { 
_c_listdepositi = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c_listdepositi.setObject((android.database.Cursor)(mostCurrent._main._ssql.ExecQuery2(("SELECT * FROM Listino_Depositi WHERE IDTab = ? AND IDDeposito = "+BA.NumberToString(mostCurrent._main._idpuntovendita)+" AND DevDeposito = 'BO'"),new String[]{_dati[(int) (2)]})));
anywheresoftware.b4a.keywords.Common.LogImpl("4218169359", "AGGIORNO ESISTENZA "+_dati[(int) (3)]+" DISPONIBILITA "+_dati[(int) (4)]+" PRODOTTO "+_dati[(int) (2)]+" Impegnato "+_dati[(int) (6)],anywheresoftware.b4a.keywords.Common.Colors.Magenta);
// A missing row is created first so that the UPDATE that follows has a row to change.
if (_c_listdepositi.getRowCount()==0) { 
mostCurrent._utils._inizializza_listino_depositi(processBA,(long) (Double.parseDouble(_dati[(int) (2)])),0L,"","");
 };
_c_listdepositi.Close();
mostCurrent._main._ssql.ExecNonQuery2(("UPDATE Listino_Depositi SET Esistenza = ?, Disponibilita = ?, TipoDisponibilita = ?, Impegnato = ? WHERE IDTab = ? AND IDDeposito = "+BA.NumberToString(mostCurrent._main._idpuntovendita)+" AND DevDeposito = 'BO'"),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_dati[(int) (3)],_dati[(int) (4)],_dati[(int) (5)],_dati[(int) (6)],_dati[(int) (2)]}));
// The product grid is refreshed only while main is not paused. CallSubNew runs it at once, on this
// thread.
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._main.getObject()))==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._main.getObject()),"AggiornaDisponib_GrigliaProdotti");};
 };
// The example above is acknowledged as "#OK#A#DISP_PROD#17#".
_msg = _dati[(int) (0)]+"#DISP_PROD#"+_dati[(int) (2)]+"#";
_servermate._sendstring("#OK#"+_msg);
 };
// Same flow as #DISP_PROD#, but for Tab_Ingredienti_Depositi and an ingredient id.
if (_mstring.contains("#DISP_INGR#")) { 
_dati = new String[(int) (0)];
java.util.Arrays.fill(_dati,"");
_msg = "";
_dati = anywheresoftware.b4a.keywords.Common.Regex.Split("#",_mstring);
if (_dati.length>=7) { 
_c_listdepositi = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c_listdepositi.setObject((android.database.Cursor)(mostCurrent._main._ssql.ExecQuery2(("SELECT * FROM Tab_Ingredienti_Depositi WHERE IDTab = ? AND IDDeposito = "+BA.NumberToString(mostCurrent._main._idpuntovendita)+" AND DevDeposito = 'BO'"),new String[]{_dati[(int) (2)]})));
anywheresoftware.b4a.keywords.Common.LogImpl("4218169395", "AGGIORNO ESISTENZA "+_dati[(int) (3)]+" DISPONIBILITA "+_dati[(int) (4)]+" INGREDIENTE "+_dati[(int) (2)]+" Impegnato "+_dati[(int) (6)],anywheresoftware.b4a.keywords.Common.Colors.Magenta);
if (_c_listdepositi.getRowCount()==0) { 
mostCurrent._utils._inizializza_tab_ingredienti_depositi(processBA,(long) (Double.parseDouble(_dati[(int) (2)])),0L,"","");
 };
_c_listdepositi.Close();
mostCurrent._main._ssql.ExecNonQuery2(("UPDATE Tab_Ingredienti_Depositi SET Esistenza = ?, Disponibilita = ?, TipoDisponibilita = ?, Impegnato = ? WHERE IDTab = ? AND IDDeposito = "+BA.NumberToString(mostCurrent._main._idpuntovendita)+" AND DevDeposito = 'BO'"),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_dati[(int) (3)],_dati[(int) (4)],_dati[(int) (5)],_dati[(int) (6)],_dati[(int) (2)]}));
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._main.getObject()))==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._main.getObject()),"AggiornaDisponib_GrigliaProdotti");};
 };
_msg = _dati[(int) (0)]+"#DISP_INGR#"+_dati[(int) (2)]+"#";
_servermate._sendstring("#OK#"+_msg);
 };
// Replaces the account's list of codes. After the tag is removed, field 1 must be the numeric
// account id and field 2 a JSON object with a "Codici" list. A '#' inside the JSON would split it.
if (_mstring.contains("#CODICICONTO#")) { 
_mstring = _mstring.replace("#CODICICONTO#","");
_dati = new String[(int) (0)];
java.util.Arrays.fill(_dati,"");
_dati = anywheresoftware.b4a.keywords.Common.Regex.Split("#",_mstring);
// A field 1 that is not numeric skips the database work, yet the acknowledgement is still sent.
if (anywheresoftware.b4a.keywords.Common.IsNumber(_dati[(int) (1)])==anywheresoftware.b4a.keywords.Common.True) { 
// The delete and all inserts share one transaction. An exception skips TransactionSuccessful, so
// EndTransaction rolls back and the old codes stay.
mostCurrent._main._ssql.BeginTransaction();
try {
_arrivo1 = 0L;
_arrivo1 = (long) (Double.parseDouble(_dati[(int) (1)]));
_jsonconti = new anywheresoftware.b4a.objects.collections.JSONParser();
_jsonconti.Initialize(_dati[(int) (2)]);
_map2 = _jsonconti.NextObject();
// ID_Conto is read but then overwritten in the loop. The delete and inserts key on the account id
// from field 1.
_newid = BA.ObjectToLongNumber(_map2.Get((Object)("ID_Conto")));
_lcodici = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_map2.Get((Object)("Codici"))));
mostCurrent._main._ssql.ExecNonQuery(("DELETE FROM Tab_Conti_Codici WHERE ID_Conto = "+BA.NumberToString(_arrivo1)+" "));
{
final int step107 = 1;
final int limit107 = (int) (_lcodici.getSize()-1);
for (_i = (int) (0) ; (step107 > 0 && _i <= limit107) || (step107 < 0 && _i >= limit107); _i = ((int)(0 + _i + step107)) ) {
// Each code gets a new primary key from utils, taken one at a time inside the transaction.
_newid = mostCurrent._utils._ottieninuovoid(processBA,"Tab_Conti_Codici","ID");
mostCurrent._main._ssql.ExecNonQuery2(("INSERT INTO Tab_Conti_Codici (ID, ID_Conto, Codice) VALUES ("+BA.NumberToString(_newid)+", "+BA.NumberToString(_arrivo1)+", ?) "),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{BA.ObjectToString(_lcodici.Get(_i))}));
 }
};
mostCurrent._main._ssql.TransactionSuccessful();
 } 
       catch (Exception e122) {
			processBA.setLastException(e122);
anywheresoftware.b4a.keywords.Common.LogImpl("4218169453", BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
mostCurrent._main._ssql.EndTransaction();
 };
// Echoes the account id and JSON back to the peer, after the transaction has ended or was skipped.
_servermate._sendstring("#OK##CODICICONTO#"+_dati[(int) (1)]+"#"+_dati[(int) (2)]+"#");
 };
// Closing message. All orders are deleted, the terminal number is acknowledged, and if main is not
// paused its tables view and order count are refreshed.
if (_mstring.contains("#CHIUSURA#")) { 
_mstring = _mstring.replace("#CHIUSURA#","");
mostCurrent._utils._elimina_tutti_gli_ordini(processBA);
_servermate._sendstring("#OK#"+BA.NumberToString(mostCurrent._main._progressivoterminale)+"#CHIUSURA#");
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._main.getObject())))) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,(Object)(mostCurrent._main.getObject()),"Disegna_Tavoli",(Object)(_disegnatavoli),(Object)(mostCurrent._main._idsalasel));
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._main.getObject()),"RicaricaNumeroOrdini");
 };
 };
// Imports rooms, accounts and tables from one JSON object whose keys name the tables.
if (_mstring.contains("#STANZE#")) { 
try {
// Cuts everything before the first '#', so "abc#STANZE#{...}" becomes "#STANZE#{...}" and then
// "{...}".
_mstring = _mstring.substring(_mstring.indexOf("#"));
_mstring = _mstring.replace("#STANZE#","");
// The acknowledgement goes out before parsing, so the peer gets OK even when the import fails.
_servermate._sendstring("#OK#"+BA.NumberToString(mostCurrent._main._progressivoterminale)+"#STANZE#");
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_jp.Initialize(_mstring);
_map1 = _jp.NextObject();
mostCurrent._dbutils._importjson(processBA,"Tab_Stanze",_map1,mostCurrent._main._ssql);
mostCurrent._dbutils._importjson(processBA,"Tab_Conti",_map1,mostCurrent._main._ssql);
mostCurrent._dbutils._importjson(processBA,"Tab_Tavoli",_map1,mostCurrent._main._ssql);
// Account codes are imported only when the JSON has that key.
if (_map1.Get((Object)("Tab_Conti_Codici"))!= null) { 
mostCurrent._dbutils._importjson(processBA,"Tab_Conti_Codici",_map1,mostCurrent._main._ssql);
 };
anywheresoftware.b4a.keywords.Common.LogImpl("4218169515", "LEGGO #STANZE#",0);
 } 
       catch (Exception e153) {
			processBA.setLastException(e153);
// Import errors are saved to Error_LetturaStanze.txt in the external folder and not passed on.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"Error_LetturaStanze.txt",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)));
 };
// Runs whether or not the import succeeded, queued to main once main is active.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._main.getObject()),"SP_ImportaStanze",(Object)(anywheresoftware.b4a.keywords.Common.True));
 };
if (_mstring.contains("#ELIMINARIGA#")) { 
_mstring = _mstring.substring(_mstring.indexOf("#"));
_mstring = _mstring.replace("#ELIMINARIGA#","");
_ordweb = 0;
_ordweb = (int) (Double.parseDouble(_mstring.substring((int) (0),_mstring.indexOf("#"))));
_riga = 0;
// Everything after the first '#' must be just the line number. A further '#' field would make the
// parse throw.
_riga = (int) (Double.parseDouble(_mstring.substring((int) (_mstring.indexOf("#")+1))));
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c.setObject((android.database.Cursor)(mostCurrent._main._ssql.ExecQuery(("SELECT ID_Ordine FROM Ordine_Testa WHERE ID_Ordine_Web = "+BA.NumberToString(_ordweb)))));
// If no local order has this web id, nothing is deleted, but the acknowledgement is still sent.
if (_c.getRowCount()==0) { 
 }else {
_c.setPosition((int) (0));
_ordine = 0;
_ordine = _c.GetInt("ID_Ordine");
// The line is removed from Ordine_Det and from five child tables keyed by ID_Ordine and
// Riga_Ordine.
mostCurrent._main._ssql.ExecNonQuery(("DELETE FROM Ordine_Det WHERE ID_Ordine = "+BA.NumberToString(_ordine)+" AND Riga = "+BA.NumberToString(_riga)));
mostCurrent._main._ssql.ExecNonQuery(("DELETE FROM Ordine_Personalizzazioni WHERE ID_Ordine = "+BA.NumberToString(_ordine)+" AND Riga_Ordine = "+BA.NumberToString(_riga)));
mostCurrent._main._ssql.ExecNonQuery(("DELETE FROM Ordine_Variazioni WHERE ID_Ordine = "+BA.NumberToString(_ordine)+" AND Riga_Ordine = "+BA.NumberToString(_riga)));
mostCurrent._main._ssql.ExecNonQuery(("DELETE FROM Ordine_RigheMultiple WHERE ID_Ordine = "+BA.NumberToString(_ordine)+" AND Riga_Ordine = "+BA.NumberToString(_riga)));
mostCurrent._main._ssql.ExecNonQuery(("DELETE FROM Ordine_RigheLibere WHERE ID_Ordine = "+BA.NumberToString(_ordine)+" AND Riga_Ordine = "+BA.NumberToString(_riga)));
mostCurrent._main._ssql.ExecNonQuery(("DELETE FROM Ordine_Segnaposti WHERE ID_Ordine = "+BA.NumberToString(_ordine)+" AND Riga_Ordine = "+BA.NumberToString(_riga)));
};
_servermate._sendstring("#OK#"+BA.NumberToString(mostCurrent._main._progressivoterminale)+"#ELIMINARIGA#"+BA.NumberToString(_ordweb)+"#"+BA.NumberToString(_riga));
_c.Close();
 };
// Booking import. For "X#PRENOTAZIONE#88#Cena#{...}", jsonstring is "X#PRENOTAZIONE#88#Cena#",
// which serves as the message key. The id is 88 and the JSON is whatever follows the last '#'.
if (_mstring.contains("#PRENOTAZIONE#")) { 
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_printerror = anywheresoftware.b4a.keywords.Common.False;
_mordine = new anywheresoftware.b4a.objects.collections.Map();
// Takes everything up to and including the last '#'. It names the archive entry, the
// acknowledgement and any resend file.
_jsonstring = _mstring.substring((int) (0),(int) (_mstring.lastIndexOf("#")+1));
_prenotazione = _mstring.substring((int) (1),_mstring.length());
_prenotazione = _prenotazione.replace("#PRENOTAZIONE#","");
_idprenotazione = _prenotazione.substring((int) (0),_prenotazione.indexOf("#"));
_prenotazione = _prenotazione.substring((int) (_prenotazione.indexOf("#")+1),_prenotazione.length());
// Takes the first 15 characters after the id, so a remainder shorter than 15 characters throws
// here.
_motivo = _prenotazione.substring((int) (0),(int) (15));
_jsonprenotazione = _prenotazione.substring((int) (_prenotazione.lastIndexOf("#")+1),_prenotazione.length());
_motivo = _motivo.replace("#","");
_parser.Initialize(_jsonprenotazione);
// A parse failure is caught. The map is reinitialized so that the later Clear works, and the
// resend path below is chosen.
try {
_mordine = _parser.NextObject();
 } 
       catch (Exception e189) {
			processBA.setLastException(e189);
_printerror = anywheresoftware.b4a.keywords.Common.True;
_mordine.Initialize();
anywheresoftware.b4a.keywords.Common.LogImpl("4218169606", anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
if (_printerror==anywheresoftware.b4a.keywords.Common.False) { 
// The import and the follow-up run in one transaction. If the booking now exists with Pagato '1'
// it is deleted again, and otherwise its customer data is imported.
mostCurrent._main._ssql.BeginTransaction();
try {
mostCurrent._dbutils._importjsonprenotazione(processBA,"Archivio_Prenotazioni",_mordine,mostCurrent._main._ssql,(long) (Double.parseDouble(_idprenotazione)),(long) (Double.parseDouble(mostCurrent._main._company_id)));
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_querystring = ("SELECT * FROM Archivio_Prenotazioni WHERE  (Pagato = '1' AND ID_Prenotazione = ?)");
_c.setObject((android.database.Cursor)(mostCurrent._main._ssql.ExecQuery2(_querystring,new String[]{_idprenotazione})));
_v1 = _c.getRowCount();
_c.Close();
if (_v1==0) { 
mostCurrent._dbutils._importjsonanagrafica(processBA,"Anagrafica_EntitaContabili",_mordine,mostCurrent._main._ssql);
 }else {
mostCurrent._main._ssql.ExecNonQuery2(("DELETE FROM [Archivio_Prenotazioni] WHERE ID_Prenotazione = ? AND ID_Azienda = "+mostCurrent._main._company_id),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_idprenotazione}));
 };
mostCurrent._main._ssql.TransactionSuccessful();
 } 
       catch (Exception e201) {
			processBA.setLastException(e201);
anywheresoftware.b4a.keywords.Common.LogImpl("4218169642", BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
mostCurrent._main._ssql.EndTransaction();
 }else {
if ((mostCurrent._main._abilitalogftp).equals("S")) { 
mostCurrent._dbutils._scrivilog(processBA,mostCurrent._main._targetdir,"File Rovinato:"+_jsonstring);};
// keeps the unreadable booking so it can be sent again
_now = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
// These format setters affect later DateTime.Date and Time calls everywhere in the process, not
// only here.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyyMMdd");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HHmmss");
// The name joins date, time and the message key. For example, a booking received at 14:05:09 gets
// 20xxMMdd_140509_MiRimandiPren_<key>.TXT in targetdir.
_nomefile = anywheresoftware.b4a.keywords.Common.DateTime.Date(_now)+"_"+anywheresoftware.b4a.keywords.Common.DateTime.Time(_now)+"_MiRimandiPren_"+_jsonstring+".TXT";
anywheresoftware.b4a.keywords.Common.File.WriteString(mostCurrent._main._targetdir,_nomefile,_prenotazione+"\t"+BA.NumberToString(mostCurrent._main._progressivoterminale));
 };
try {
_mordine.Clear();
 } 
       catch (Exception e210) {
			processBA.setLastException(e210);
if ((mostCurrent._main._abilitalogftp).equals("S")) { 
mostCurrent._dbutils._scrivilog(processBA,mostCurrent._main._targetdir,"Errore Cancellazione Map1.Clear:"+anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage());};
 };
if ((mostCurrent._main._abilitalogftp).equals("S")) { 
mostCurrent._dbutils._scrivilog(processBA,mostCurrent._main._targetdir,"Archivio il file  "+_jsonstring+" come gia' importato");};
// The key is archived whether or not the import succeeded. An insert error is only logged when FTP
// logging is "S".
try {
mostCurrent._main._ssql.ExecNonQuery2("INSERT INTO Archivio_FileImportati (Descrizione, Tipo) VALUES (?,'O')",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_jsonstring}));
 } 
       catch (Exception e216) {
			processBA.setLastException(e216);
if ((mostCurrent._main._abilitalogftp).equals("S")) { 
mostCurrent._dbutils._scrivilog(processBA,mostCurrent._main._targetdir,"ERRORE: Il file era già stato archiviato su Archivio_FileImportati");};
 };
// Acknowledges with the key and then calls main's room management click handler at once.
_servermate._sendstring("#OK#"+_jsonstring);
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._main.getObject()),"BtnApriGestioneSala_Click");
 };
// Applies preparation states to order lines. After the first character and the tag are removed,
// field 0 is the order id and the rest is JSON holding an "Ordine_StatoDettagli" list.
if (_mstring.contains("#STATO_DETTAGLI_ORDINE#")) { 
_parser_siline = new anywheresoftware.b4a.objects.collections.JSONParser();
_guid = _mstring.substring((int) (1)).replace("#STATO_DETTAGLI_ORDINE#","");
_tabella = "";
_idordinestato = (long) (Double.parseDouble(anywheresoftware.b4a.keywords.Common.Regex.Split("#",_guid)[(int) (0)]));
// The acknowledgement is sent before the JSON is parsed, so a parse error still leaves the peer
// acknowledged.
_servermate._sendstring("#OK#"+BA.NumberToString(mostCurrent._main._progressivoterminale)+"#STATO_DETTAGLI_ORDINE#"+BA.NumberToString(_idordinestato)+"#");
_stati_dett_ordini = _guid.substring((int) (_guid.indexOf("#")+1));
_parser_siline.Initialize(_stati_dett_ordini);
_dati_ordine = _parser_siline.NextObject();
_stati_dett_ordini_list = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_dati_ordine.Get((Object)("Ordine_StatoDettagli"))));
{
final int step281 = 1;
final int limit281 = (int) (_stati_dett_ordini_list.getSize()-1);
for (_i = (int) (0) ; (step281 > 0 && _i <= limit281) || (step281 < 0 && _i >= limit281); _i = ((int)(0 + _i + step281)) ) {
_stat_line = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_stati_dett_ordini_list.Get(_i)));
_sql = "";
// Matches only when the JSON value equals the Integer 0. Such entries update the whole line in
// Ordine_Det, and any other value targets a sub-line in Ordine_RigheMultiple.
if ((_stat_line.Get((Object)("SottoRiga"))).equals((Object)(0))) { 
_tabella = "Ordine_Det";
_sql = "ID_Ordine = ? AND Riga = ? ";
_sqlargs = new Object[]{BA.ObjectToString(_stat_line.Get((Object)("ID_Ordine"))),BA.ObjectToString(_stat_line.Get((Object)("Riga")))};
 }else {
_tabella = "Ordine_RigheMultiple";
_sql = "ID_Ordine = ? AND Riga_Ordine = ? AND Riga_Prodotto = ? ";
_sqlargs = new Object[]{BA.ObjectToString(_stat_line.Get((Object)("ID_Ordine"))),BA.ObjectToString(_stat_line.Get((Object)("Riga"))),BA.ObjectToString(_stat_line.Get((Object)("SottoRiga")))};
 };
_updateargs = new Object[]{BA.ObjectToString(_stat_line.Get((Object)("Evaso"))),BA.ObjectToString(_stat_line.Get((Object)("Evaso_Ora"))),BA.ObjectToString(_stat_line.Get((Object)("InPreparazione"))),BA.ObjectToString(_stat_line.Get((Object)("InPreparazione_Ora"))),BA.ObjectToString(_stat_line.Get((Object)("ProssimaPrep"))),BA.ObjectToString(_stat_line.Get((Object)("ProssimaPrep_Ora")))};
// Builds the argument list: six SET values followed by the two or three WHERE keys. A line-level
// update therefore has 8 arguments and a sub-line update 9.
_updateargs = java.util.Arrays.copyOf(_updateargs,_updateargs.length+_sqlargs.length);
System.arraycopy(_sqlargs,0,_updateargs,6,_sqlargs.length);
mostCurrent._main._ssql.ExecNonQuery2("UPDATE "+_tabella+" SET Evaso = ?, Evaso_Ora = ?, InPreparazione = ?, InPreparazione_Ora = ?, ProssimaPrep = ?, ProssimaPrep_Ora = ? WHERE "+_sql,anywheresoftware.b4a.keywords.Common.ArrayToList(_updateargs));
 }
};
 };
// Imports a complete order. The number after the tag is the web order id, stored in _riga.
if (_mstring.contains("#ORDINE#")) { 
_guid = "";
_msgbox = "";
_guid = _mstring.substring((int) (_mstring.indexOf("#")));
_guid = _guid.replace("#ORDINE#","");
_msgbox = _guid.substring((int) (0),_guid.indexOf("#"));
_riga = 0;
_riga = (int)(Double.parseDouble(_msgbox));
// header of the message up to the fourth '#', used as the file identifier
_msgbox = _mstring.substring((int) (0),(int) (_mstring.indexOf("#",_mstring.indexOf("#",_mstring.indexOf("#",_mstring.indexOf("#")+1)+1)+1)+1));
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c.setObject((android.database.Cursor)(mostCurrent._main._ssql.ExecQuery(("SELECT ID_Tavolo FROM Ordine_Testa WHERE ID_Ordine_Web = "+BA.NumberToString(_riga)))));
if (_c.getRowCount()==0) { 
 }else {
_c.setPosition((int) (0));
_c.GetLong("ID_Tavolo");
 };
_c.Close();
_mstring = _mstring.substring((int) (1));
_mstring = _mstring.replace("#ORDINE#","");
// Skips 16 characters past the '#' after the order id, so the field after the id, plus its '#',
// must be exactly 16 characters long for the JSON to start here.
_mstring = _mstring.substring((int) (_mstring.indexOf("#")+16));
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_v1 = 0;
_mc1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// A header already in Archivio_FileImportati sets _v1 to 0. The import and the screen refresh are
// then skipped, but the acknowledgement at the end is still sent.
_mc1.setObject((android.database.Cursor)(mostCurrent._main._ssql.ExecQuery2("SELECT * FROM Archivio_FileImportati WHERE Descrizione = ?",new String[]{_msgbox})));
if (_mc1.getRowCount()!=0) { 
_v1 = (int) (0);
 }else {
_v1 = (int) (1);
 };
_mc1.Close();
if (_v1==1) { 
_idordine = 0;
try {
_parser.Initialize(_mstring);
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1 = _parser.NextObject();
_mcordine = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Finds the local order by web id, or by local id when it has no web id. A paid order ('S') has
// its Ordine_Sinc rows removed before the import.
_mcordine.setObject((android.database.Cursor)(mostCurrent._main._ssql.ExecQuery(("SELECT ID_Ordine, Pagato, ID_Tavolo FROM Ordine_Testa WHERE ID_Ordine_Web = "+BA.NumberToString(_riga)+" OR (ID_Ordine = "+BA.NumberToString(_riga)+" AND ID_Ordine_Web = 0 ) "))));
if (_mcordine.getRowCount()!=0) { 
_mcordine.setPosition((int) (0));
if (_mcordine.GetString("Pagato")!= null) { 
if ((_mcordine.GetString("Pagato")).equals("S")) { 
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Ordine_Sinc WHERE ID_Ordine = "+BA.NumberToString(_mcordine.GetLong("ID_Ordine")));};
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("4218169888", "PAGATO A NULL ID ORDINE "+BA.NumberToString(_riga),anywheresoftware.b4a.keywords.Common.Colors.Red);
 };
_mcordine.GetInt("ID_Ordine");
 };
_mcordine.Close();
anywheresoftware.b4a.keywords.Common.LogImpl("4218169896", BA.ObjectToString(_map1),anywheresoftware.b4a.keywords.Common.Colors.Magenta);
// The header import returns the local order id, which keys every detail import below.
_idordine = (int) (mostCurrent._dbutils._importjsonordinetestata(processBA,"Ordine_Testa",_map1,mostCurrent._main._ssql,(long) (0),(long) (Double.parseDouble(mostCurrent._main._company_id))));
// rows not yet transferred, read before the order details are replaced
_mc2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_mc3 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_mc4 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_mc5 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_mc6 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_mc7 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_mc8 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_mc2.setObject((android.database.Cursor)(mostCurrent._main._ssql.ExecQuery(("SELECT * FROM Ordine_Det WHERE ID_Ordine = "+BA.NumberToString(_idordine)+" AND Trasferito = '0'"))));
_mc3.setObject((android.database.Cursor)(mostCurrent._main._ssql.ExecQuery(("SELECT Ordine_Personalizzazioni.* FROM Ordine_Personalizzazioni INNER JOIN Ordine_Det ON Ordine_Personalizzazioni.ID_Ordine = Ordine_Det.ID_Ordine AND Ordine_Personalizzazioni.Riga_Ordine = Ordine_Det.Riga WHERE Ordine_Det.ID_Ordine = "+BA.NumberToString(_idordine)+" AND Ordine_Det.Trasferito = '0'"))));
_mc4.setObject((android.database.Cursor)(mostCurrent._main._ssql.ExecQuery(("SELECT Ordine_Variazioni.* FROM Ordine_Variazioni INNER JOIN Ordine_Det ON Ordine_Variazioni.ID_Ordine = Ordine_Det.ID_Ordine AND Ordine_Variazioni.Riga_Ordine = Ordine_Det.Riga WHERE Ordine_Det.ID_Ordine = "+BA.NumberToString(_idordine)+" AND Ordine_Det.Trasferito = '0'"))));
_mc5.setObject((android.database.Cursor)(mostCurrent._main._ssql.ExecQuery(("SELECT Ordine_RigheLibere.* FROM Ordine_RigheLibere INNER JOIN Ordine_Det ON Ordine_RigheLibere.ID_Ordine = Ordine_Det.ID_Ordine AND Ordine_RigheLibere.Riga_Ordine = Ordine_Det.Riga WHERE Ordine_Det.ID_Ordine = "+BA.NumberToString(_idordine)+" AND Ordine_Det.Trasferito = '0'"))));
_mc6.setObject((android.database.Cursor)(mostCurrent._main._ssql.ExecQuery(("SELECT Ordine_RigheMultiple.* FROM Ordine_RigheMultiple INNER JOIN Ordine_Det ON Ordine_RigheMultiple.ID_Ordine = Ordine_Det.ID_Ordine AND Ordine_RigheMultiple.Riga_Ordine = Ordine_Det.Riga WHERE Ordine_Det.ID_Ordine = "+BA.NumberToString(_idordine)+" AND Ordine_Det.Trasferito = '0'"))));
_mc7.setObject((android.database.Cursor)(mostCurrent._main._ssql.ExecQuery(("SELECT Ordine_Utenti.* FROM Ordine_Utenti INNER JOIN Ordine_Det ON Ordine_Utenti.ID_Ordine = Ordine_Det.ID_Ordine AND Ordine_Utenti.Riga_Ordine = Ordine_Det.Riga WHERE Ordine_Det.ID_Ordine = "+BA.NumberToString(_idordine)+" AND Ordine_Det.Trasferito = '0'"))));
_mc8.setObject((android.database.Cursor)(mostCurrent._main._ssql.ExecQuery(("SELECT Ordine_Segnaposti.* FROM Ordine_Segnaposti INNER JOIN Ordine_Det ON Ordine_Segnaposti.ID_Ordine = Ordine_Det.ID_Ordine AND Ordine_Segnaposti.Riga_Ordine = Ordine_Det.Riga WHERE Ordine_Det.ID_Ordine = "+BA.NumberToString(_idordine)+" AND Ordine_Det.Trasferito = '0'"))));
// The cursors above must be opened before this call clears the details. Afterwards the details
// come back from the JSON, rows with Riga 0 are dropped, child tables are imported and the saved
// untransferred rows are merged back in.
mostCurrent._utils._svuota_dettagli(processBA,_idordine,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._dbutils._importjsonordinedet(processBA,"Ordine_Det",_map1,mostCurrent._main._ssql,(long) (_idordine),(long) (Double.parseDouble(mostCurrent._main._company_id)));
mostCurrent._utils._aggiornadescrizionidettagliordine(processBA,(long) (_idordine));
mostCurrent._main._ssql.ExecNonQuery(("DELETE FROM Ordine_Det WHERE Riga = 0 AND ID_Ordine = "+BA.NumberToString(_idordine)));
mostCurrent._dbutils._importjsonordine(processBA,"Ordine_Personalizzazioni",_map1,mostCurrent._main._ssql,(long) (_idordine),(long) (Double.parseDouble(mostCurrent._main._company_id)));
mostCurrent._dbutils._importjsonordine(processBA,"Ordine_Variazioni",_map1,mostCurrent._main._ssql,(long) (_idordine),(long) (Double.parseDouble(mostCurrent._main._company_id)));
mostCurrent._dbutils._importjsonordine(processBA,"Ordine_RigheMultiple",_map1,mostCurrent._main._ssql,(long) (_idordine),(long) (Double.parseDouble(mostCurrent._main._company_id)));
mostCurrent._dbutils._importjsonordine(processBA,"Ordine_RigheLibere",_map1,mostCurrent._main._ssql,(long) (_idordine),(long) (Double.parseDouble(mostCurrent._main._company_id)));
mostCurrent._dbutils._importjsonordine(processBA,"Ordine_Utenti",_map1,mostCurrent._main._ssql,(long) (_idordine),(long) (Double.parseDouble(mostCurrent._main._company_id)));
mostCurrent._dbutils._importjsonordine(processBA,"Ordine_Segnaposti",_map1,mostCurrent._main._ssql,(long) (_idordine),(long) (Double.parseDouble(mostCurrent._main._company_id)));
mostCurrent._dbutils._importjsonanagrafica(processBA,"Anagrafica_EntitaContabili",_map1,mostCurrent._main._ssql);
mostCurrent._dbutils._importcursorordinedet(processBA,_mc2,_mc3,_mc4,_mc5,_mc6,mostCurrent._main._ssql,(long) (_idordine),(long) (Double.parseDouble(mostCurrent._main._company_id)));
_mc7.Close();
_mc8.Close();
// When main reports a lock, the order is unlocked through utils once the import is done.
if (mostCurrent._main._haslock==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._utils._invioordine_sblocca(processBA,(long) (_idordine));};
 } 
       catch (Exception e405) {
			processBA.setLastException(e405);
anywheresoftware.b4a.keywords.Common.LogImpl("4218169988", anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
mostCurrent._dbutils._scrivilog(processBA,mostCurrent._main._targetdir,"ServerMate_NewString import tabelle ordine catch -> "+anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage());
if (_mcordine!= null && _mcordine.IsInitialized()) { 
_mcordine.Close();};
if (_mc2!= null && _mc2.IsInitialized()) { 
_mc2.Close();};
if (_mc3!= null && _mc3.IsInitialized()) { 
_mc3.Close();};
if (_mc4!= null && _mc4.IsInitialized()) { 
_mc4.Close();};
if (_mc5!= null && _mc5.IsInitialized()) { 
_mc5.Close();};
if (_mc6!= null && _mc6.IsInitialized()) { 
_mc6.Close();};
if (_mc7!= null && _mc7.IsInitialized()) { 
_mc7.Close();};
if (_mc8!= null && _mc8.IsInitialized()) { 
_mc8.Close();};
return "";
 };
// Archiving the header after a successful import is what makes a repeat of this message skip the
// import at the check above.
mostCurrent._main._ssql.ExecNonQuery2("INSERT INTO Archivio_FileImportati (Descrizione,Tipo) VALUES (?,'')",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_msgbox}));
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._main.getObject()))==anywheresoftware.b4a.keywords.Common.False) { 
// get_IDOrdine is called twice, once to test and once to convert. A result that is not numeric
// counts as 0.
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._main.getObject()),"get_IDOrdine")))) { 
_ordine = (int) (BA.ObjectToNumber(anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._main.getObject()),"get_IDOrdine")));}
else {
_ordine = 0;};
// Rows are reloaded, delayed, only when main is showing the order just imported.
if (_ordine==_idordine) { 
anywheresoftware.b4a.keywords.Common.LogImpl("4218170005", "! ! ! Ordine "+BA.NumberToString(_idordine)+" appena importato, ricarico le righe",anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (200),(int) (153),(int) (0)));
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._main.getObject()),"RicaricaRigheOrdine");
 };
 };
 };
// Runs only for a new header: tables are redrawn unless the selected room's type is "C", and the
// order count is reloaded.
if (_v1==1) { 
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._main.getObject())))) { 
_mc = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_mc.setObject((android.database.Cursor)(mostCurrent._main._ssql.ExecQuery(("SELECT Tipo_Stanza FROM Tab_Stanze WHERE Id_Azienda = "+mostCurrent._main._company_id+" AND Indirizzo_URL = ''  AND ID_Stanza = "+BA.NumberToString(mostCurrent._main._idsalasel)+" ORDER BY Ordina_Stanza"))));
if (_mc.getRowCount()>0) { 
_mc.setPosition((int) (0));
if ((_mc.GetString("Tipo_Stanza")).equals("C") == false) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,(Object)(mostCurrent._main.getObject()),"Disegna_Tavoli",(Object)(_disegnatavoli),(Object)(mostCurrent._main._idsalasel));};
 };
_mc.Close();
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._main.getObject()),"RicaricaNumeroOrdini");
 };
 };
// Acknowledges with the header, both for a new order and for a duplicate.
_servermate._sendstring("#OK#"+_msgbox);
 };
return "";
}
/**
 * parent is null. The fields reached through parent are static, so Java resolves them by class and
 * no NullPointerException occurs.
 */
public static void  _sktunlockordine_connected(boolean _successful) throws Exception{
new ResumableSub_SktUnlockOrdine_Connected(null,_successful).resume(processBA, null);
}
/**
 * State machine behind the connected handler: resume advances through numbered states, WaitFor
 * suspends it, and catchState gives the state to jump to when an exception occurs.
 */
public static class ResumableSub_SktUnlockOrdine_Connected extends BA.ResumableSub {
public ResumableSub_SktUnlockOrdine_Connected(com.ZenvoNor.Mate.sp_skt parent,boolean _successful) {
this.parent = parent;
this._successful = _successful;
}
com.ZenvoNor.Mate.sp_skt parent;
boolean _successful;
long _ordweb = 0L;
String _send = "";
long _v_data = 0L;
String _nomefilelet = "";
byte[] _buffer = null;
String _text = "";
String[] _resp = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
 if (true) break;

case 1:
this.state = 26;
// Proceeds only when the connect succeeded. Otherwise control goes straight to state 26, which
// closes the stream and socket.
if (_successful && anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(parent._idordineunlock))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_ordweb = parent._idordineunlock;
 if (true) break;

case 4:
this.state = 9;
// An exception while wrapping the streams jumps to state 8, which logs it and returns without
// passing through state 26.
this.catchState = 8;
this.state = 6;
if (true) break;

case 6:
this.state = 9;
this.catchState = 8;
// Prefix mode means the peer must use the same length-prefixed framing, or replies will not be
// split into messages.
parent._strunlockordine.InitializePrefix(processBA,(java.io.InputStream)(parent._sktunlockordine.getInputStream()),anywheresoftware.b4a.keywords.Common.True,(java.io.OutputStream)(parent._sktunlockordine.getOutputStream()),"StrUnlockOrdine");
 if (true) break;

case 8:
this.state = 9;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("4218365970",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 if (true) return;

case 9:
this.state = 10;
this.catchState = 0;
_send = "";
// Request text, for example "#LOCK#N#42#3#T#7" for order 42, terminal 3 and access id 7.
_send = "#LOCK#N#"+BA.NumberToString(_ordweb)+"#"+BA.NumberToString(parent.mostCurrent._main._progressivoterminale)+"#T#"+BA.NumberToString(parent.mostCurrent._main._accesso_id);
_v_data = (long) (0);
_v_data = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyyMMdd");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HHmmss.SSS");
// Rebuilt here with the same pattern as in _lock_skt_sbloccaordine, so it names the marker of the
// id read at connect time.
_nomefilelet = "Unlock_"+BA.NumberToString(parent._idordineunlock)+"_"+BA.NumberToString(parent.mostCurrent._main._progressivoterminale)+".TXT";
parent._strunlockordine.Write(_send.getBytes("UTF8"));
// Suspends until the stream raises its NewData event, then resumes at state 27 with the received
// bytes in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("strunlockordine_newdata", processBA, this, null);
this.state = 27;
return;
case 27:
this.state = 10;
_buffer = (byte[]) result[0];
;
_text = "";
_text = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
_resp = new String[(int) (0)];
java.util.Arrays.fill(_resp,"");
// A reply of "#rLOCK#OK" splits into "", "rLOCK" and "OK", so index 1 holds the reply type and
// index 2 the outcome.
_resp = anywheresoftware.b4a.keywords.Common.Regex.Split("#",_text);
 if (true) break;

case 10:
this.state = 25;
if (_resp.length>1) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 24;
if ((_resp[(int) (1)]).equals("rLOCK")) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
this.state = 23;
if ((_resp[(int) (2)]).equals("OK")) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
anywheresoftware.b4a.keywords.Common.LogImpl("4218366009","Sbloccato ordine "+BA.NumberToString(_ordweb),0);
if (true) break;

case 19:
this.state = 22;
// The marker is deleted only on an rLOCK OK reply. Any other reply leaves it in place, and the
// next tick replays it when main has a lock.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/SKT_UNLOCK",_nomefilelet)) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/SKT_UNLOCK",_nomefilelet);
anywheresoftware.b4a.keywords.Common.LogImpl("4218366013","Eliminato file  "+_nomefilelet,0);
 if (true) break;

case 22:
this.state = 23;
;
 if (true) break;

case 23:
this.state = 24;
;
 if (true) break;

case 24:
this.state = 25;
;
 if (true) break;

case 25:
this.state = 26;
;
 if (true) break;

// Every path that does not end in an exception finishes here, closing the stream and then the
// socket.
case 26:
this.state = -1;
;
parent._strunlockordine.Close();
parent._sktunlockordine.Close();
if (true) break;
            }
        }
        catch (Exception e0) {
            // With no catch state set the exception propagates. Otherwise the machine continues at
            // the catch state, with the exception recorded for LastException.
            if (this.catchState == 0)
                throw e0;
            this.state = this.catchState;
            processBA.setLastException(e0);
        }
    }
}
}

/**
 * Intentionally empty. It gives the NewData event a target, and WaitFor in the connected handler
 * receives the data.
 */
public static void  _strunlockordine_newdata(byte[] _buffer) throws Exception{
}
/**
 * Sends each file in dirskt to the peer, choosing the tag from the file name. Files stay until
 * acknowledged, so each tick sends again every file still waiting.
 */
public static String  _timerinvio_tick() throws Exception{
anywheresoftware.b4a.objects.collections.List _mylist = null;
int _i = 0;
String _filename = "";
String _strbody = "";
// The timer is off while files are sent and is switched back on at the end, even after an error,
// so ticks never overlap.
_timerinvio.setEnabled(anywheresoftware.b4a.keywords.Common.False);
try {
_mylist = new anywheresoftware.b4a.objects.collections.List();
_mylist = anywheresoftware.b4a.keywords.Common.File.ListFiles(mostCurrent._main._dirskt);
{
final int step3 = 1;
final int limit3 = (int) (_mylist.getSize()-1);
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_filename = BA.ObjectToString(_mylist.Get(_i));
// Subfolders and files removed since the listing are skipped.
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._dirskt,_filename)==anywheresoftware.b4a.keywords.Common.True && anywheresoftware.b4a.keywords.Common.File.IsDirectory(mostCurrent._main._dirskt,_filename)==anywheresoftware.b4a.keywords.Common.False) { 
_strbody = anywheresoftware.b4a.keywords.Common.File.ReadString(mostCurrent._main._dirskt,_filename);
// The name tests are independent, so a name matching several patterns is sent once for each match.
// The realignment file sends only its tag, without a body.
if (_filename.contains("_Ordine_")) { 
_servermate._sendstring("#ORDINE#"+_filename+"#"+_strbody);};
if (_filename.contains("riallineamento.JSON")) { 
_servermate._sendstring("#RIALLINEAMENTO#");};
if (_filename.contains("_Tavoli_")) { 
_servermate._sendstring("#TAVOLI#"+_filename+"#"+_strbody);};
if (_filename.contains("_mov_disp_prod_")) { 
_servermate._sendstring("#DISP_PROD#"+_filename+"#"+_strbody);};
if (_filename.contains("_mov_disp_ingr_")) { 
_servermate._sendstring("#DISP_INGR#"+_filename+"#"+_strbody);};
};
 }
};
if (mostCurrent._main._haslock==anywheresoftware.b4a.keywords.Common.True) { 
_processafileslock();};
 } 
       catch (Exception e22) {
			processBA.setLastException(e22);
// An exception stops the remaining files for this tick and is only logged. The next tick starts
// over.
mostCurrent._dbutils._scrivilog(processBA,mostCurrent._main._targetdir,"TimerInvio_Ttck catch = :"+anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage());
 };
_timerinvio.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}

@Override
public android.os.IBinder onBind(android.content.Intent intent) {
	return null;
}
}
