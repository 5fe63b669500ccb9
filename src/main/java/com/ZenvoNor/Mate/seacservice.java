/*
 * Runs an Android service that periodically sends pending electronic invoices from the local
 * SQLite database to a remote web service and then polls the delivery state of invoices already
 * sent, writing the results back into Vendite_testa. The Android lifecycle callbacks build one
 * shared process BA. They then raise service_create, which picks the base URL, reads the client id
 * and initializes a 60-second timer, and service_start, which enables that timer. Each timer tick
 * runs a resumable sub that disables the timer, sends pending invoices when
 * main_2._hasinoltroautofatture is set, checks invoice states and re-enables the timer in its
 * finally step. Each step signals completion with CallSubDelayed on an event that the caller
 * awaits with Wait For, and static fields hold the credentials, base path, client id and timer
 * that all steps share.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

import b4a.example.dateutils;

public class seacservice extends  android.app.Service{
	/**
	 * Forwards every broadcast it receives to this service; the received intent travels inside the
	 * new intent as the b4a_internal_intent extra.
	 */
	public static class seacservice_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			BA.LogInfo("** Receiver (seacservice) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, seacservice.class);
			// A null intent is not wrapped, so the service starts with no extra in that case.
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver
					(context, in, false, BA.class);
		}
	}
	/**
	 * The latest live instance, set in onCreate and cleared in onDestroy; _service_start reaches
	 * the instance's ServiceHelper through it.
	 */
	static seacservice mostCurrent;
	/**
	 * Process-wide BA shared by every instance; it is created only on the first onCreate in the
	 * process and then reused.
	 */
	public static BA processBA;
	private ServiceHelper _service;
	/**
	 * Used as the target module in the CallSubDelayed calls below, so the _completed events are
	 * raised on this service.
	 */
	public static Class<?> getObject() {
		return seacservice.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
        // This block runs only for the first instance in the process; process globals are loaded
        // by reflection through main_2.initializeProcessGlobals, and any failure there aborts
        // creation as a RuntimeException.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.ZenvoNor.Mate", "com.ZenvoNor.Mate.seacservice");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                Class.forName(BA.applicationContext.getPackageName() + ".main_2").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
		        throw new RuntimeException(e);
            }
            // Registers this class's methods by name, which is what lets handleStart find
            // service_start in htSubs.
            processBA.loadHtSubs(this.getClass());
	        ServiceHelper.init();
        }
		// Each instance gets its own ServiceHelper, and the shared BA is pointed at the current
		// instance so events reach it.
		_service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.ZenvoNor.Mate.seacservice", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // service_create is raised here only when startFromServiceCreate returns true; the else
        // branch in onStartCommand is the other place that raises it.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (seacservice) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);

	}
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When StarterHelper.onStartCommand returns true, it takes the runnable that only calls
    	// handleStart. Otherwise a runnable queued with addWaitForLayout raises service_create,
    	// then handleStart, and then removes the wait.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (seacservice) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY: the system does not restart the service by itself after killing it.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    /**
     * service_start is raised only if a method of that name was registered. When that method
     * declares a parameter, the intent is first converted to an IntentWrapper through
     * StarterHelper; _service_start takes one, so that path is used here.
     */
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (seacservice) Start **");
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
        // The destroy event runs while processBA.service still refers to this instance; only
        // afterwards are the references cleared and the BA marked paused.
        super.onDestroy();
		BA.LogInfo("** Service (seacservice) Destroy **");
    	processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}public anywheresoftware.b4a.keywords.Common __c = null;
	/**
	 * Shared by the HTTP subs below: _utente and _password form the Basic credentials, _clientid
	 * is sent as the ClientId header and _pathservice is the base URL.
	 */
	public static String _utente = "";
	public static String _password = "";
	public static String _clientid = "";
	public static String _pathservice = "";
	/**
	 * Fires Seac_ResendTimer_Tick every 60 s once enabled; the tick disables it while its work is
	 * in progress.
	 */
	public static anywheresoftware.b4a.objects.Timer _seac_resendtimer = null;
	public dateutils _dateutils = null;
	public main_2 _main = null;
	public utils _utils = null;
	public backoffice _backoffice = null;
	public utility _utility = null;
	public syncservice _syncservice = null;
	public s_skt _s_skt = null;
	public activitysumup _activitysumup = null;
	public apiutils _apiutils = null;
	public arubaservice _arubaservice = null;
	public asaservice _asaservice = null;
	public autostart _autostart = null;
	public charts _charts = null;
	public customerdisplay _customerdisplay = null;
	public dbutils _dbutils = null;
	public ecrutils _ecrutils = null;
	public gybservice _gybservice = null;
	public httppost _httppost = null;
	public httputils2service _httputils2service = null;
	public idaservice _idaservice = null;
	public incomingcall _incomingcall = null;
	public inizializzadb _inizializzadb = null;
	public models _models = null;
	public printspooler _printspooler = null;
	public s_smb _s_smb = null;
	public settings _settings = null;
	public sp_skt _sp_skt = null;
	public starter _starter = null;
	public xuiviewsutils _xuiviewsutils = null;
/**
 * Resets the shared fields and creates the timer object, which _service_create initializes later.
 */
public static String  _process_globals() throws Exception{
_utente = "";
_password = "";
_clientid = "";
_pathservice = "";
_seac_resendtimer = new anywheresoftware.b4a.objects.Timer();
return "";
}
public static String  _service_create() throws Exception{
// main_2._servizi_produzione selects the production or the test base address, and both pass
// through main_2._indirizzocloud.
if (main_2._servizi_produzione /*boolean*/ ) { 
_pathservice = main_2._indirizzocloud("https://fattext.seac.it/");
 }else {
_pathservice = main_2._indirizzocloud("http://fattext.seac.it/test/");
 };
anywheresoftware.b4a.sql.SQL.CursorWrapper _seac_cursor_datiazi = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The client id comes from the first non-obsolete FatEl_TabParametri row with Tabella 'Seac'. If
// there is no row, or its Valore is null or empty, _clientid keeps its current value.
_seac_cursor_datiazi = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery("SELECT * FROM FatEl_TabParametri WHERE Tabella = 'Seac' AND Obsoleto = '0' ")));
if (_seac_cursor_datiazi.getRowCount()!=0) { 
_seac_cursor_datiazi.setPosition((int) (0));
if (_seac_cursor_datiazi.GetString("Valore")!= null && _seac_cursor_datiazi.GetString("Valore").equals("") == false) { 
_clientid = _seac_cursor_datiazi.GetString("Valore");
 };
 };
_seac_cursor_datiazi.Close();
// The guard stops a later create from initializing the timer again; the interval is 60*1000 =
// 60000 ms.
if (anywheresoftware.b4a.keywords.Common.Not(_seac_resendtimer.IsInitialized())) { 
_seac_resendtimer.Initialize(processBA,"Seac_ResendTimer",(long) (60*1000));
 };
return "";
}
/**
 * Takes the service out of automatic foreground mode, then starts the periodic tick.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
mostCurrent._service.StopAutomaticForeground();
_seac_resendtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Each tick builds a new state machine with a null parent and starts it at state 0; it returns at
 * its first Wait For and resumes later.
 */
public static void  _seac_resendtimer_tick() throws Exception{
ResumableSub_Seac_ResendTimer_Tick rsub = new ResumableSub_Seac_ResendTimer_Tick(null);
rsub.resume(processBA, null);
}
// Resumable subs run as state machines: each Wait For / Sleep returns and later resumes at the stored state.
public static class ResumableSub_Seac_ResendTimer_Tick extends BA.ResumableSub {
public ResumableSub_Seac_ResendTimer_Tick(seacservice parent) {
this.parent = parent;
}
seacservice parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// With the timer off, no new tick can start while this one is waiting for the HTTP work to finish.
_seac_resendtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (true) break;
case 1:
//try
this.state = 10;
// catchState 9 sends any exception raised during the try states to the catch state through the
// handler at the bottom of resume.
this.catchState = 9;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 9;
// When the flag is false, state 4 moves straight on to the status check at state 7.
if (main_2._hasinoltroautofatture /*boolean*/ ) { 
this.state = 6;
}if (true) break;

case 4:
this.state = 7;
;
 if (true) break;

case 6:
this.state = 7;
// The sub is started before WaitFor registers; this is possible because completion is posted with
// CallSubDelayed rather than raised during the call.
_inviafattureinsospeso();
anywheresoftware.b4a.keywords.Common.WaitFor("inviafattureinsospeso_completed", processBA, this, null);
this.state = 11;
return;
case 11:
this.state = 7;
;
 if (true) break;

case 7:
this.state = 10;
_controllostatusfatture();
anywheresoftware.b4a.keywords.Common.WaitFor("controllostatusfatture_completed", processBA, this, null);
this.state = 12;
return;
case 12:
this.state = 10;
;
 if (true) break;

case 9:
//catch
this.state = 10;
this.catchState = 0;
// Catch: writes the last exception's message to the log in main_2._targetdir, then continues to
// the finally state.
dbutils._scrivilog(processBA,main_2._targetdir /*String*/ ,"Seac_ResendTimer_Tick -> "+anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage());
 if (true) break;

case 10:
//finally
this.state = -1;
// Clearing catchState means an exception raised from here on leaves resume instead of looping back
// to the catch.
this.catchState = 0;
_seac_resendtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
if (true) break;
}
}
catch (Exception e0) {
// catchState 0 means no try is active, so the exception is rethrown to whoever called resume.
if (this.catchState == 0)
    throw e0;
else {
    this.state = this.catchState;
    processBA.setLastException(e0);}
}
}
}
}

/**
 * Selects the current company's unsent invoices (InviatoAruba = '0') whose Logotipo is a
 * Flag_Azienda invoice logotype or 'NAC'. It sends them one at a time, awaiting each InviaFattura
 * result, with a two-minute pause at regular intervals. InviaFattureInSospeso_completed is raised
 * on both exit paths.
 */
public static class ResumableSub_InviaFattureInSospeso extends BA.ResumableSub {
public ResumableSub_InviaFattureInSospeso(seacservice parent) {
this.parent = parent;
}
seacservice parent;
anywheresoftware.b4a.sql.SQL.CursorWrapper _seac_cursor_datifatt = null;
String _qry = "";
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _respmap = null;
int step10;
int limit10;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_seac_cursor_datifatt = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_qry = "";
// Columns are aliased to their plain names so the loop can read them with GetString("Logotipo")
// and similar calls.
_qry = "SELECT\t\t Vendite_testa.Logotipo AS Logotipo, Vendite_testa.Progressivo AS Progressivo, Vendite_testa.Anno AS Anno, Vendite_testa.ValoreSconto AS ValoreSconto, Vendite_testa.IDCliente AS IDCliente, Vendite_testa.RecoverCode AS RecoverCode, Vendite_testa.DeviceCliente AS DeviceCliente, Vendite_testa.NomeFileXML AS NomeFileXML, Vendite_testa.DataDoc AS DataDoc, Vendite_testa.nChiusura AS nChiusura, Vendite_testa.IDIntFiscale AS IDIntFiscale  FROM\t\tVendite_testa WHERE\t\tVendite_testa.ID_Azienda = "+main_2._company_id /*String*/ +" AND Vendite_testa.InviatoAruba = '0' AND (Vendite_testa.Logotipo IN (SELECT Logotipo_Fat FROM Flag_Azienda) OR Vendite_testa.Logotipo IN (SELECT Logotipo_Fat_Conti FROM Flag_Azienda) OR Vendite_testa.Logotipo = 'NAC' )";
_seac_cursor_datifatt = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery(_qry)));
if (true) break;

case 1:
//if
this.state = 4;
// With no rows, the cursor is closed and completion is signalled at once; nothing resumes this
// instance afterwards.
if (_seac_cursor_datifatt.getRowCount()==0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_seac_cursor_datifatt.Close();
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,seacservice.getObject(),"InviaFattureInSospeso_completed");
if (true) return ;

case 4:
this.state = 11;
this.step10 = 1;
// Loop bounds: step 1 and limit rowCount-1. With 3 rows, _i takes 0, 1 and 2, and state 12 exits
// to state 11 when _i reaches 3.
this.limit10 = _seac_cursor_datifatt.getRowCount()-1;
_i = 0 ;
this.state = 12;
if (true) break;

case 6:
this.state = 7;
_seac_cursor_datifatt.setPosition(_i);
// The ten values are positional; ResumableSub_InviaFattura reads them by index 0 to 9 in exactly
// this order, with main_2._company_id at index 3. This service is the target module, so
// InviaFattura_completed returns here.
_inviafattura(seacservice.getObject(),new Object[]{(Object)(_seac_cursor_datifatt.GetString("Logotipo")),(Object)(_seac_cursor_datifatt.GetString("Progressivo")),(Object)(_seac_cursor_datifatt.GetString("Anno")),(Object)(main_2._company_id /*String*/ ),(Object)(_seac_cursor_datifatt.GetString("IDCliente")),(Object)(_seac_cursor_datifatt.GetString("DeviceCliente")),(Object)(_seac_cursor_datifatt.GetString("NomeFileXML")),(Object)(_seac_cursor_datifatt.GetString("DataDoc")),(Object)(_seac_cursor_datifatt.GetString("nChiusura")),(Object)(_seac_cursor_datifatt.GetString("IDIntFiscale"))});
anywheresoftware.b4a.keywords.Common.WaitFor("inviafattura_completed", processBA, this, null);
this.state = 14;
return;
case 14:
this.state = 7;
// result[0] is the response map sent by InviaFattura; the loop moves on to the next row whatever
// that response says.
_respmap = (anywheresoftware.b4a.objects.collections.Map) result[0];
;
if (true) break;

case 7:
//if
this.state = 10;
// The pause follows the sends at indices 10, 20, 30 and so on. With 25 rows, it comes after the
// 11th and 21st invoices, giving two pauses.
if (_i%10==0 && _i!=0) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
// 2*60*1000 = 120000 ms, during which this sub is suspended and the timer stays disabled.
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (2*60*1000));
this.state = 15;
return;
case 15:
this.state = 10;
;
anywheresoftware.b4a.keywords.Common.LogImpl("4207093808","ARUBA: Controllo stato fatture, pausa 10 richieste",0);
 if (true) break;

case 10:
this.state = 13;
;
 if (true) break;

case 11:
this.state = -1;
;
// Normal end of the loop: the cursor is closed and the caller's Wait For is released.
_seac_cursor_datifatt.Close();
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,seacservice.getObject(),"InviaFattureInSospeso_completed");
if (true) return ;

case 12:
//for: next row while _i is within the limit
this.state = 11;
if (this.step10 > 0 && _i <= this.limit10 || this.step10 < 0 && _i >= this.limit10) this.state = 6;
if (true) break;

case 13:
this.state = 12;
_i = ((int)(0 + _i + this.step10 )) ;
if (true) break;
}
}
}
}

/**
 * Unpacks the ten positional values and settles the register number. It regenerates the XML file
 * unless the stored one exists, reads the file name back from Vendite_Testa, POSTs the XML and
 * updates the row according to the reply. The result map holds success, code and message and is
 * raised as InviaFattura_completed on _mymodule, once on each normal path.
 */
public static class ResumableSub_InviaFattura extends BA.ResumableSub {
public ResumableSub_InviaFattura(seacservice parent,Object _mymodule,Object[] _params) {
this.parent = parent;
this._mymodule = _mymodule;
this._params = _params;
}
seacservice parent;
Object _mymodule;
Object[] _params;
anywheresoftware.b4a.objects.collections.Map _respmap = null;
String _fatt_logotipo = "";
int _fatt_progressivo = 0;
int _fatt_anno = 0;
int _fatt_idazienda = 0;
int _fatt_idcliente = 0;
String _fatt_devicecliente = "";
String _xmlfilename = "";
String _fatt_datadoc = "";
String _fatt_nchiusura = "";
String _fatt_idintfiscale = "";
int _id_cassa = 0;
String _rootextdir = "";
byte[] _pdfbytes = null;
anywheresoftware.b4a.objects.StringUtils _strutils = null;
boolean _generafile = false;
boolean _xmlsucc = false;
String _nomefile = "";
String _qry = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccursor = null;
String _xmlstring = "";
httpjob _j = null;
String _usrpsw = "";
String _auth = "";
anywheresoftware.b4a.objects.StringUtils _su = null;
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
String _json = "";
anywheresoftware.b4a.objects.collections.JSONParser _jsonp = null;
anywheresoftware.b4a.objects.collections.Map _mymap = null;
String _errormessage = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_respmap = new anywheresoftware.b4a.objects.collections.Map();
_respmap.Initialize();
_fatt_logotipo = BA.ObjectToString(_params[(int) (0)]);
// Numeric values go through ObjectToNumber before the int cast, so "12" gives 12; this step is
// outside the try, so a non-numeric value ends resume with an exception.
_fatt_progressivo = (int) (BA.ObjectToNumber(_params[(int) (1)]));
_fatt_anno = (int) (BA.ObjectToNumber(_params[(int) (2)]));
_fatt_idazienda = (int) (BA.ObjectToNumber(_params[(int) (3)]));
_fatt_idcliente = (int) (BA.ObjectToNumber(_params[(int) (4)]));
_fatt_devicecliente = BA.ObjectToString(_params[(int) (5)]);
_xmlfilename = BA.ObjectToString(_params[(int) (6)]);
_fatt_datadoc = BA.ObjectToString(_params[(int) (7)]);
_fatt_nchiusura = BA.ObjectToString(_params[(int) (8)]);
_fatt_idintfiscale = BA.ObjectToString(_params[(int) (9)]);
// Default register number, kept when the first entry of main_2._a_mis_fiscali cannot be parsed.
_id_cassa = (int) (1);
if (true) break;

case 1:
//try
this.state = 6;
this.catchState = 5;
this.state = 3;
if (true) break;

case 3:
this.state = 6;
this.catchState = 5;
// Parsing through Double accepts "2" and "2.0" alike, both giving 2; any exception goes to state
// 5, which keeps the default.
_id_cassa = (int) (Double.parseDouble(main_2._a_mis_fiscali[(int) (0)]));
 if (true) break;

case 5:
//catch: the register number stays 1
this.state = 6;
this.catchState = 0;
 if (true) break;

case 6:
this.state = 7;
this.catchState = 0;
;
_rootextdir = "";
// XML files live under <external root>/GenialMate/XML_Fatture for both the existence check and the
// read.
_rootextdir = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal();
_pdfbytes = new byte[(int) (0)];
;
_strutils = new anywheresoftware.b4a.objects.StringUtils();
if (true) break;

case 7:
//if
this.state = 10;
// A null file name becomes empty so the trim calls below cannot fail.
if (_xmlfilename== null) { 
this.state = 9;
;}if (true) break;

case 9:
this.state = 10;
_xmlfilename = "";
 if (true) break;

case 10:
this.state = 11;
;
_generafile = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 11:
//if
this.state = 14;
// Generation is skipped only when the stored name is non-empty and that file is present; in every
// other case the XML is built again.
if (_xmlfilename.trim().equals("") == false && anywheresoftware.b4a.keywords.Common.File.Exists(_rootextdir+"/GenialMate/XML_Fatture",_xmlfilename)) { 
this.state = 13;
;}if (true) break;

case 13:
this.state = 14;
_generafile = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 14:
//if
this.state = 29;
if (_generafile) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
// Company id, closing number and fiscal id are converted through Double; this service is the
// target, so creaxmlfatturaelettronica_completed is delivered here.
utils._creaxmlfatturaelettronica(processBA,seacservice.getObject(),_fatt_logotipo,_fatt_progressivo,_fatt_anno,(int) (Double.parseDouble(main_2._company_id /*String*/ )),_id_cassa,_fatt_idcliente,_fatt_devicecliente,_fatt_datadoc,(int) (Double.parseDouble(_fatt_nchiusura)),(long) (Double.parseDouble(_fatt_idintfiscale)));
anywheresoftware.b4a.keywords.Common.WaitFor("creaxmlfatturaelettronica_completed", processBA, this, null);
this.state = 53;
return;
case 53:
this.state = 17;
// Whether the send goes ahead depends on the file name read back below, not on this flag.
_xmlsucc = (Boolean) result[0];
;
_nomefile = "";
// The row is matched on company, Progressivo, Logotipo, DataDoc, Anno, nCassa, nChiusura and
// IDIntFiscale; the UPDATE statements below use the same key.
_qry = "SELECT NomeFileXML FROM Vendite_Testa WHERE ID_Azienda = "+main_2._company_id /*String*/ +" AND Progressivo = '"+BA.NumberToString(_fatt_progressivo)+"' AND Logotipo = '"+_fatt_logotipo+"' AND DataDoc = '"+_fatt_datadoc+"' AND Anno = '"+BA.NumberToString(_fatt_anno)+"' AND nCassa = "+BA.NumberToString(_id_cassa)+" AND nChiusura = "+_fatt_nchiusura+" AND IDIntFiscale = "+_fatt_idintfiscale+" ";
_ccursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ccursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery(_qry)));
if (true) break;

case 17:
//if
this.state = 28;
// With no matching row, or a null NomeFileXML, the name becomes empty, which leads to the NO_XML
// result at state 51.
if (_ccursor.getRowCount()>0) { 
this.state = 19;
}else {
this.state = 27;
}if (true) break;

case 19:
this.state = 20;
_ccursor.setPosition((int) (0));
 if (true) break;

case 20:
//if
this.state = 25;
if (_ccursor.GetString("NomeFileXML")!= null) { 
this.state = 22;
}else {
this.state = 24;
}if (true) break;

case 22:
this.state = 25;
_xmlfilename = _ccursor.GetString("NomeFileXML");
 if (true) break;

case 24:
this.state = 25;
_xmlfilename = "";
 if (true) break;

case 25:
this.state = 28;
;
 if (true) break;

case 27:
this.state = 28;
_xmlfilename = "";
 if (true) break;

case 28:
this.state = 29;
;
_ccursor.Close();
 if (true) break;

case 29:
//if
this.state = 52;
// A non-empty name moves on to reading the file; an empty one fails without any HTTP request.
if (_xmlfilename.trim().equals("") == false) { 
this.state = 31;
}else {
this.state = 51;
}if (true) break;

case 31:
this.state = 32;
_xmlstring = "";
if (true) break;

case 32:
//if
this.state = 37;
// The file is checked again because it may be missing even though a name is stored.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_rootextdir+"/GenialMate/XML_Fatture",_xmlfilename)) { 
this.state = 34;
}else {
this.state = 36;
}if (true) break;

case 34:
this.state = 37;
_xmlstring = anywheresoftware.b4a.keywords.Common.File.ReadString(_rootextdir+"/GenialMate/XML_Fatture",_xmlfilename);
 if (true) break;

case 36:
this.state = 37;
_respmap.Put((Object)("success"),(Object)(anywheresoftware.b4a.keywords.Common.False));
_respmap.Put((Object)("code"),(Object)("NO_XML"));
_respmap.Put((Object)("message"),(Object)("File XML della fattura non generato. Controllare i dati esercente ed il regime fiscale su \"DATI AZIENDA\""));
// This is the only exit that raises the completion event itself, and it returns before any HTTP
// job has been created.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,_mymodule,"InviaFattura_completed",_respmap);
if (true) return ;

case 37:
this.state = 38;
;
_j = new httpjob();
// The job is named "SendXml" and targets this service; the jobdone Wait For below is tied to this
// specific job.
_j._initialize(processBA,"SendXml",seacservice.getObject());
_usrpsw = _utente+":"+_password;
_auth = "";
_su = new anywheresoftware.b4a.objects.StringUtils();
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
// HTTP Basic header: "user:password" is encoded as UTF-8 bytes and then Base64.
_auth = "Basic "+_su.EncodeBase64(_bc.StringToBytes(_usrpsw,"utf-8"));
// POSTs the XML to invoice/ under the base path; content type, headers and the 60000 ms timeout
// are set on the same request afterwards, before WaitFor gives up control.
_j._poststring(_pathservice+"invoice/",_xmlstring);
_j._getrequest().SetContentType("application/xml");
_j._getrequest().SetHeader("Authorization",_auth);
_j._getrequest().SetHeader("ClientId",_clientid);
_j._getrequest().setTimeout((int) (60*1000));
// Writes a copy of each payload to PayloadSeacFattura.txt in the default external folder,
// replacing the previous copy.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"PayloadSeacFattura.txt",_xmlstring);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 54;
return;
case 54:
this.state = 38;
_j = (httpjob) result[0];
;
if (true) break;

case 38:
//if
this.state = 49;
// A job without success goes to state 48, which reports that the service could not be reached.
if (_j._success) { 
this.state = 40;
}else {
this.state = 48;
}if (true) break;

case 40:
this.state = 41;
_json = "";
_jsonp = new anywheresoftware.b4a.objects.collections.JSONParser();
_json = _j._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("4207290477",_json,0);
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_jsonp.Initialize(_json);
// The reply body is parsed as a JSON object; this is outside any try, so a body that does not
// parse ends resume with an exception.
_mymap = _jsonp.NextObject();
if (true) break;

case 41:
//if
this.state = 46;
// Success needs both status 200 and a ProgressivoInvio above zero; a 200 reply with
// ProgressivoInvio 0 takes the failure branch.
if (_j._statuscode==200 && BA.ObjectToNumber(_mymap.Get((Object)("ProgressivoInvio")))>0) { 
this.state = 43;
}else {
this.state = 45;
}if (true) break;

case 43:
this.state = 46;
// On success the row gets InviatoAruba 1 and InviatoSDI 0, and ProgressivoInvio is stored in
// EvasoBarData, which ControlloStatusFatture later reads back as ProgressivoInvio to poll the
// state.
main_2._ssql.ExecNonQuery("UPDATE Vendite_Testa SET InviatoAruba = '1',InviatoSDI = '0', NoteExtra = 'Inviato a Seac', Inviata = '0', EvasoBarData = "+BA.ObjectToString(_mymap.Get((Object)("ProgressivoInvio")))+" WHERE ID_Azienda = "+main_2._company_id /*String*/ +" AND Progressivo = '"+BA.NumberToString(_fatt_progressivo)+"' AND Logotipo = '"+_fatt_logotipo+"' AND DataDoc = '"+_fatt_datadoc+"' AND Anno = '"+BA.NumberToString(_fatt_anno)+"' AND nCassa = "+BA.NumberToString(_id_cassa)+" AND nChiusura = "+_fatt_nchiusura+" AND IDIntFiscale = "+_fatt_idintfiscale+" ");
_respmap.Put((Object)("success"),(Object)(anywheresoftware.b4a.keywords.Common.True));
_respmap.Put((Object)("code"),(Object)(_j._statuscode));
_respmap.Put((Object)("message"),(Object)(""));
 if (true) break;

case 45:
this.state = 46;
anywheresoftware.b4a.keywords.Common.LogImpl("4207290501",httputils2service._lasterrormessage,0);
_errormessage = BA.ObjectToString(_mymap.Get((Object)("Message")));
dbutils._scrivilog(processBA,main_2._targetdir /*String*/ ,"Seac_InviaFattura -> "+BA.NumberToString(_j._statuscode)+" - "+_errormessage);
anywheresoftware.b4a.keywords.Common.LogImpl("4207290504",BA.NumberToString(_j._statuscode)+" - "+_errormessage,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (123),(int) (0)));
// Failure resets both flags to 0, so the next tick picks this invoice up again; the reply's
// Message field becomes the result message.
main_2._ssql.ExecNonQuery("UPDATE Vendite_Testa SET InviatoAruba = '0',InviatoSDI = '0' WHERE ID_Azienda = "+main_2._company_id /*String*/ +" AND Progressivo = '"+BA.NumberToString(_fatt_progressivo)+"' AND Logotipo = '"+_fatt_logotipo+"' AND DataDoc = '"+_fatt_datadoc+"' AND Anno = '"+BA.NumberToString(_fatt_anno)+"' AND nCassa = "+BA.NumberToString(_id_cassa)+" AND nChiusura = "+_fatt_nchiusura+" AND IDIntFiscale = "+_fatt_idintfiscale+" ");
_respmap.Put((Object)("success"),(Object)(anywheresoftware.b4a.keywords.Common.False));
_respmap.Put((Object)("code"),(Object)(_j._statuscode));
_respmap.Put((Object)("message"),(Object)(_errormessage));
 if (true) break;

case 46:
this.state = 49;
;
 if (true) break;

case 48:
this.state = 49;
anywheresoftware.b4a.keywords.Common.LogImpl("4207290524",httputils2service._lasterrormessage,0);
// Transport failure: the row is reset the same way, and the result carries code NO_XML with the
// job's error text.
dbutils._scrivilog(processBA,main_2._targetdir /*String*/ ,"Seac_InviaFattura  2-> "+_j._errormessage);
anywheresoftware.b4a.keywords.Common.LogImpl("4207290527","Impossibile raggiungere il servizio. Controllare la connessione."+_j._errormessage,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (123),(int) (0)));
main_2._ssql.ExecNonQuery("UPDATE Vendite_Testa SET InviatoAruba = '0',InviatoSDI = '0' WHERE ID_Azienda = "+main_2._company_id /*String*/ +" AND Progressivo = '"+BA.NumberToString(_fatt_progressivo)+"' AND Logotipo = '"+_fatt_logotipo+"' AND DataDoc = '"+_fatt_datadoc+"' AND Anno = '"+BA.NumberToString(_fatt_anno)+"' AND nCassa = "+BA.NumberToString(_id_cassa)+" AND nChiusura = "+_fatt_nchiusura+" AND IDIntFiscale = "+_fatt_idintfiscale+" ");
_respmap.Put((Object)("success"),(Object)(anywheresoftware.b4a.keywords.Common.False));
_respmap.Put((Object)("code"),(Object)("NO_XML"));
_respmap.Put((Object)("message"),(Object)("Impossibile raggiungere il servizio. Controllare la connessione. "+_j._errormessage));
 if (true) break;

case 49:
this.state = 52;
;
// The job is released on every path that created one.
_j._release();
 if (true) break;

case 51:
this.state = 52;
// With no usable file name, a failure map is built, and state 52 then raises the completion.
_respmap.Put((Object)("success"),(Object)(anywheresoftware.b4a.keywords.Common.False));
_respmap.Put((Object)("code"),(Object)("NO_XML"));
_respmap.Put((Object)("message"),(Object)("File XML della fattura non generato. Controllare i dati esercente ed il regime fiscale su \"DATI AZIENDA\""));
 if (true) break;

case 52:
this.state = -1;
;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,_mymodule,"InviaFattura_completed",_respmap);
if (true) break;
}
}
catch (Exception e0) {
if (this.catchState == 0)
    throw e0;
else {
    this.state = this.catchState;
    processBA.setLastException(e0);}
}
}
}
}

/**
 * Starts the state machine; its result arrives as InviaFattura_completed on _mymodule.
 */
public static void  _inviafattura(Object _mymodule,Object[] _params) throws Exception{
ResumableSub_InviaFattura rsub = new ResumableSub_InviaFattura(null,_mymodule,_params);
rsub.resume(processBA, null);
}
public static void  _inviafattureinsospeso() throws Exception{
ResumableSub_InviaFattureInSospeso rsub = new ResumableSub_InviaFattureInSospeso(null);
rsub.resume(processBA, null);
}
public static void  _controllostatusfatture() throws Exception{
ResumableSub_ControlloStatusFatture rsub = new ResumableSub_ControlloStatusFatture(null);
rsub.resume(processBA, null);
}
/**
 * Reads an optional year filter from Flag_Azienda, then selects sent invoices (InviatoAruba 1)
 * that either are not yet confirmed by SDI or have a NoteExtra that starts with 'Inviata', newest
 * NumDoc first. Rows with a positive ProgressivoInvio are polled one by one through
 * LetturaStatusFattura. ControlloStatusFatture_completed is raised on both exit paths.
 */
public static class ResumableSub_ControlloStatusFatture extends BA.ResumableSub {
public ResumableSub_ControlloStatusFatture(seacservice parent) {
this.parent = parent;
}
seacservice parent;
anywheresoftware.b4a.sql.SQL.CursorWrapper _seac_cursor_datifatt = null;
String _qry = "";
String _annocond = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _fcursor = null;
int _i = 0;
int step18;
int limit18;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_seac_cursor_datifatt = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_qry = "";
_annocond = "";
_fcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_fcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Anno FROM Flag_Azienda WHERE IDAzienda = "+main_2._company_id /*String*/ )));
;
if (true) break;

case 1:
//if
this.state = 4;
// If the company has no Flag_Azienda row, _annocond stays empty and invoices from all years are
// checked.
if (_fcursor.getRowCount()!=0) { 
this.state = 3;
;}if (true) break;

case 3:
this.state = 4;
_fcursor.setPosition((int) (0));
_annocond = "AND Vendite_testa.Anno = '"+_fcursor.GetString("Anno")+"' ";
 if (true) break;

case 4:
this.state = 5;
;
_fcursor.Close();
// LetturaStatusFattura writes NoteExtra "Inviata ..." when there is a receipt but no delivery, so
// those rows are polled again on later ticks; rows marked Consegnata or Scartata no longer match.
_qry = "SELECT\t\t Vendite_testa.NumDoc, Vendite_testa.EvasoBarData AS ProgressivoInvio  FROM\t\tVendite_testa WHERE\t\tVendite_testa.ID_Azienda = "+main_2._company_id /*String*/ +" AND ((Vendite_testa.InviatoSDI = '0' AND Vendite_testa.InviatoAruba = '1') OR (Vendite_testa.InviatoSDI = '1' AND Vendite_testa.InviatoAruba = '1' AND Vendite_testa.NoteExtra LIKE 'Inviata%')) "+_annocond+"AND (Vendite_testa.Logotipo IN (SELECT Logotipo_Fat FROM Flag_Azienda) OR Vendite_testa.Logotipo IN (SELECT Logotipo_Fat_Conti FROM Flag_Azienda) OR Vendite_testa.Logotipo = 'NAC'  ) ORDER BY Vendite_testa.NumDoc DESC ";
_seac_cursor_datifatt = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery(_qry)));
if (true) break;

case 5:
//if
this.state = 8;
if (_seac_cursor_datifatt.getRowCount()==0) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
_seac_cursor_datifatt.Close();
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,seacservice.getObject(),"ControlloStatusFatture_completed");
if (true) return ;

case 8:
this.state = 15;
this.step18 = 1;
this.limit18 = _seac_cursor_datifatt.getRowCount()-1;
_i = 0 ;
this.state = 16;
if (true) break;

case 10:
this.state = 11;
_seac_cursor_datifatt.setPosition(_i);
if (true) break;

case 11:
//if
this.state = 14;
// Rows whose ProgressivoInvio is 0 or below are skipped without a request.
if (_seac_cursor_datifatt.GetLong("ProgressivoInvio")>0) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
_letturastatusfattura(_seac_cursor_datifatt.GetLong("NumDoc"),_seac_cursor_datifatt.GetLong("ProgressivoInvio"));
anywheresoftware.b4a.keywords.Common.WaitFor("letturastatusfattura_completed", processBA, this, null);
this.state = 18;
return;
case 18:
this.state = 14;
;
 if (true) break;

case 14:
this.state = 17;
;
 if (true) break;

case 15:
this.state = -1;
;
_seac_cursor_datifatt.Close();
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,seacservice.getObject(),"ControlloStatusFatture_completed");
if (true) return ;

case 16:
//for: next row while _i is within the limit
this.state = 15;
if (this.step18 > 0 && _i <= this.limit18 || this.step18 < 0 && _i >= this.limit18) this.state = 10;
if (true) break;

case 17:
this.state = 16;
_i = ((int)(0 + _i + this.step18 )) ;
if (true) break;
}
}
}
}

// Event subs targeted by Wait For; they have no body of their own.
public static void  _controllostatusfatture_completed() throws Exception{
}
public static void  _creaxmlfatturaelettronica_completed(boolean _xmlsucc) throws Exception{
}
public static void  _inviafattura_completed(anywheresoftware.b4a.objects.collections.Map _resp) throws Exception{
}
public static void  _inviafattureinsospeso_completed() throws Exception{
}
/**
 * Starts the state machine; its completion is signalled as letturastatusfattura_completed on this
 * service.
 */
public static void  _letturastatusfattura(long _numdoc,long _progressivoinvio) throws Exception{
ResumableSub_LetturaStatusFattura rsub = new ResumableSub_LetturaStatusFattura(null,_numdoc,_progressivoinvio);
rsub.resume(processBA, null);
}
/**
 * GETs invoiceState for one send id, parses the XML with xml2map and turns each Stato entry into a
 * NoteExtra text, running one UPDATE per entry. Each UPDATE overwrites the last, so with two
 * entries the second one's text is what remains.
 */
public static class ResumableSub_LetturaStatusFattura extends BA.ResumableSub {
public ResumableSub_LetturaStatusFattura(seacservice parent,long _numdoc,long _progressivoinvio) {
this.parent = parent;
this._numdoc = _numdoc;
this._progressivoinvio = _progressivoinvio;
}
seacservice parent;
long _numdoc;
long _progressivoinvio;
httpjob _j = null;
String _usrpsw = "";
String _auth = "";
anywheresoftware.b4a.objects.StringUtils _su = null;
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
String _xml = "";
xml2map _xmlparser = null;
anywheresoftware.b4a.objects.collections.Map _mapxml = null;
anywheresoftware.b4a.objects.collections.Map _mapstati = null;
anywheresoftware.b4a.objects.collections.List _liststato = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _mapstato = null;
String _stato = "";
String _status = "";
String _strnoteextra = "";
anywheresoftware.b4a.objects.collections.Map _mapdati = null;
boolean _cons = false;
String _strdataoracons = "";
String _strdataoraric = "";
String _objlsterr = "";
anywheresoftware.b4a.objects.collections.List _lsterr = null;
anywheresoftware.b4a.objects.collections.Map _maplisterr = null;
int _e = 0;
anywheresoftware.b4a.objects.collections.Map _maperr = null;
String _descrmoterr = "";
int step30;
int limit30;
int step74;
int limit74;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_j = new httpjob();
_j._initialize(processBA,"SendXml",seacservice.getObject());
_usrpsw = _utente+":"+_password;
_auth = "";
_su = new anywheresoftware.b4a.objects.StringUtils();
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_auth = "Basic "+_su.EncodeBase64(_bc.StringToBytes(_usrpsw,"utf-8"));
// Download issues a GET, with the send id as the IdentificativoSdI query parameter; the headers
// are set on the request before the wait.
_j._download(_pathservice+"invoiceState?IdentificativoSdI="+BA.NumberToString(_progressivoinvio));
_j._getrequest().SetHeader("Authorization",_auth);
_j._getrequest().SetHeader("ClientId",_clientid);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 68;
return;
case 68:
this.state = 1;
_j = (httpjob) result[0];
;
if (true) break;

case 1:
//if
this.state = 67;
if (_j._success) { 
this.state = 3;
}else {
this.state = 66;
}if (true) break;

case 3:
this.state = 4;
_xml = "";
_xml = _j._getstring();
 if (true) break;

case 4:
//try
this.state = 64;
this.catchState = 63;
this.state = 6;
if (true) break;

case 6:
this.state = 7;
this.catchState = 63;
// Removes the XML declaration before parsing.
_xml = _xml.replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>","");
anywheresoftware.b4a.keywords.Common.LogImpl("4207224854",_xml,0);
_xmlparser = new xml2map();
_mapxml = new anywheresoftware.b4a.objects.collections.Map();
_xmlparser._initialize(processBA);
_mapxml = _xmlparser._parse(_xml);
_mapstati = new anywheresoftware.b4a.objects.collections.Map();
_mapstati = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mapxml.Get((Object)("Stati"))));
_liststato = new anywheresoftware.b4a.objects.collections.List();
if (true) break;

case 7:
//if
this.state = 12;
// A repeated Stato element arrives as a List and a single one as a Map; the single case is wrapped
// in a one-item list so the same loop handles both.
if (_mapstati.Get((Object)("Stato")) instanceof java.util.List) { 
this.state = 9;
}else if(_mapstati.Get((Object)("Stato")) instanceof java.util.Map) { 
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
_liststato = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mapstati.Get((Object)("Stato"))));
 if (true) break;

case 11:
this.state = 12;
_liststato.Initialize();
_liststato.Add(_mapstati.Get((Object)("Stato")));
 if (true) break;

case 12:
this.state = 61;
this.step30 = 1;
// limit = size-1, so an empty list gives -1 and the loop body never runs.
this.limit30 = _liststato.getSize()-1;
_i = 0 ;
this.state = 69;
if (true) break;

case 14:
this.state = 15;
_mapstato = new anywheresoftware.b4a.objects.collections.Map();
_mapstato = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_liststato.Get(_i)));
// The first key of each state map names the kind of receipt, and that key's value holds its
// details.
_stato = BA.ObjectToString(_mapstato.GetKeyAt((int) (0)));
anywheresoftware.b4a.keywords.Common.LogImpl("4207224873",_stato,0);
_status = "";
_strnoteextra = "";
if (true) break;

case 15:
//if
this.state = 60;
// Matching is case-insensitive. Any other state name leaves NoteExtra empty, but the UPDATE at
// state 60 still runs and sets InviatoSDI 1.
if (_stato.toLowerCase().equals("ricevutaconsegna")) { 
this.state = 17;
}else if(_stato.toLowerCase().equals("ricevutascarto")) { 
this.state = 42;
}else if(_stato.toLowerCase().equals("ricevutaimpossibilitarecapito")) { 
this.state = 59;
}if (true) break;

case 17:
this.state = 18;
_mapdati = new anywheresoftware.b4a.objects.collections.Map();
_mapdati = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mapstato.Get((Object)(_stato))));
_cons = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 18:
//if
this.state = 29;
if (_mapdati.ContainsKey((Object)("DataOraConsegna"))) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 21;
_strdataoracons = "";
_strdataoracons = BA.ObjectToString(_mapdati.Get((Object)("DataOraConsegna")));
if (true) break;

case 21:
//if
this.state = 28;
if (_strdataoracons.equals("") == false) { 
this.state = 23;
}if (true) break;

case 23:
this.state = 24;
if (true) break;

case 24:
//if
this.state = 27;
// The delivery time counts only when it is longer than 16 characters; YYYY-MM-DDThh:mm:ss keeps
// its first 16 characters, up to the minutes, and the T becomes a space.
if (_strdataoracons.length()>16) { 
this.state = 26;
}if (true) break;

case 26:
this.state = 27;
_status = "Consegnata";
_strdataoracons = _strdataoracons.substring((int) (0),(int) (16));
_cons = anywheresoftware.b4a.keywords.Common.True;
_strnoteextra = _status+" "+utils._controllastringaquery(processBA,_strdataoracons.replace("T"," "));
 if (true) break;

case 27:
this.state = 28;
;
 if (true) break;

case 28:
this.state = 29;
;
 if (true) break;

case 29:
//if
this.state = 40;
// With no usable delivery time, the status becomes Inviata with the receipt time, cut to 16
// characters when longer; unlike the delivery time, the T is kept.
if (anywheresoftware.b4a.keywords.Common.Not(_cons)) { 
this.state = 31;
}if (true) break;

case 31:
this.state = 32;
_status = "Inviata";
_strdataoraric = "";
_strdataoraric = BA.ObjectToString(_mapdati.Get((Object)("DataOraRicezione")));
if (true) break;

case 32:
//if
this.state = 39;
if (_strdataoraric.equals("") == false) { 
this.state = 34;
}if (true) break;

case 34:
this.state = 35;
if (true) break;

case 35:
//if
this.state = 38;
if (_strdataoraric.length()>16) { 
this.state = 37;
}if (true) break;

case 37:
this.state = 38;
_strdataoraric = _strdataoraric.substring((int) (0),(int) (16));
 if (true) break;

case 38:
this.state = 39;
;
 if (true) break;

case 39:
this.state = 40;
;
_strnoteextra = _status+" "+utils._controllastringaquery(processBA,_strdataoraric);
 if (true) break;

case 40:
this.state = 60;
;
 if (true) break;

// Rejection: errors come from ListaErrori/Errore, with the same List-or-Map handling as Stato. Two
// errors A and B give "Scartata: A, B".
case 42:
this.state = 43;
_status = "Scartata";
_mapdati = new anywheresoftware.b4a.objects.collections.Map();
_mapdati = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mapstato.Get((Object)(_stato))));
_objlsterr = "";
_lsterr = new anywheresoftware.b4a.objects.collections.List();
_maplisterr = new anywheresoftware.b4a.objects.collections.Map();
_maplisterr = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mapdati.Get((Object)("ListaErrori"))));
if (true) break;

case 43:
//if
this.state = 48;
if (_maplisterr.Get((Object)("Errore")) instanceof java.util.List) { 
this.state = 45;
}else if(_maplisterr.Get((Object)("Errore")) instanceof java.util.Map) { 
this.state = 47;
}if (true) break;

case 45:
this.state = 48;
_lsterr = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_maplisterr.Get((Object)("Errore"))));
 if (true) break;

case 47:
this.state = 48;
_lsterr.Initialize();
_lsterr.Add(_maplisterr.Get((Object)("Errore")));
 if (true) break;

case 48:
this.state = 57;
this.step74 = 1;
this.limit74 = _lsterr.getSize()-1;
_e = 0 ;
this.state = 71;
if (true) break;

case 50:
this.state = 51;
_maperr = new anywheresoftware.b4a.objects.collections.Map();
_maperr = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_lsterr.Get(_e)));
if (true) break;

case 51:
//if
this.state = 56;
// The separator goes before every error except the first.
if (_e!=0) { 
this.state = 53;
}if (true) break;

case 53:
this.state = 56;
_objlsterr = _objlsterr+", ";
 if (true) break;

case 56:
this.state = 72;
;
_objlsterr = _objlsterr+utils._controllastringaquery(processBA,BA.ObjectToString(_maperr.Get((Object)("Descrizione"))));
 if (true) break;

case 57:
this.state = 60;
;
_strnoteextra = _status+": "+_objlsterr;
if (true) break;

case 59:
this.state = 60;
// Undeliverable receipts carry one Descrizione, which is appended after the status.
_status = "Recapito Impossibile";
_mapdati = new anywheresoftware.b4a.objects.collections.Map();
_mapdati = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mapstato.Get((Object)(_stato))));
_descrmoterr = BA.ObjectToString(_mapdati.Get((Object)("Descrizione")));
_strnoteextra = _status+": "+utils._controllastringaquery(processBA,_descrmoterr);
 if (true) break;

case 60:
this.state = 70;
;
// Matched by NumDoc alone and run once per state entry, so later entries overwrite earlier
// NoteExtra values.
main_2._ssql.ExecNonQuery("UPDATE Vendite_Testa SET InviatoSDI = '1', NoteExtra = '"+_strnoteextra+"' WHERE NumDoc = "+BA.NumberToString(_numdoc));
 if (true) break;

case 61:
this.state = 64;
;
anywheresoftware.b4a.keywords.Common.LogImpl("4207224947",BA.ObjectToString(_mapxml),0);
if (true) break;

case 63:
//catch
this.state = 64;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("4207224949",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
dbutils._scrivilog(processBA,main_2._targetdir /*String*/ ,"Seac_StatoFattura -> "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)));
dbutils._scrivilog(processBA,main_2._targetdir /*String*/ ,"Seac_StatoFattura XML -> "+_xml);
 if (true) break;

case 64:
this.state = 67;
this.catchState = 0;
;
 if (true) break;

case 66:
// HTTP failure is only logged; the row is left unchanged, so it is polled again on the next tick.
this.state = 67;
anywheresoftware.b4a.keywords.Common.LogImpl("4207224955",httputils2service._lasterrormessage,0);
anywheresoftware.b4a.keywords.Common.LogImpl("4207224956",_j._errormessage,0);
anywheresoftware.b4a.keywords.Common.LogImpl("4207224957",_j._getstring(),0);
 if (true) break;

case 67:
this.state = -1;
;
_j._release();
// Raised on both the success and failure paths, releasing ControlloStatusFatture's Wait For.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,seacservice.getObject(),"LetturaStatusFattura_completed");
if (true) return ;

case 69:
//for: next state entry while _i is within the limit
this.state = 61;
if (this.step30 > 0 && _i <= this.limit30 || this.step30 < 0 && _i >= this.limit30) this.state = 14;
if (true) break;

case 70:
this.state = 69;
_i = ((int)(0 + _i + this.step30 )) ;
if (true) break;

case 71:
//for: next error entry while _e is within the limit
this.state = 57;
if (this.step74 > 0 && _e <= this.limit74 || this.step74 < 0 && _e >= this.limit74) this.state = 50;
if (true) break;

case 72:
this.state = 71;
_e = ((int)(0 + _e + this.step74 )) ;
if (true) break;
}
}
catch (Exception e0) {
if (this.catchState == 0)
    throw e0;
else {
    this.state = this.catchState;
    processBA.setLastException(e0);}
}
}
}
}

public static void  _letturastatusfattura_completed() throws Exception{
}
/**
 * Target of the "jobdone" Wait For in InviaFattura and LetturaStatusFattura; the finished job
 * reaches them as result[0].
 */
public static void  _jobdone(httpjob _j) throws Exception{
}
public static String  _service_destroy() throws Exception{
return "";
}
}
