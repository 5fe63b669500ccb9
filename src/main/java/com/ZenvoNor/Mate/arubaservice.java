/*
 * Runs a background job that uploads pending electronic invoices to a remote e-invoicing web
 * service and polls their delivery status, writing the outcome into the local Vendite_Testa table.
 * The Android lifecycle methods hand creation and start to the B4A runtime. That runtime raises
 * service_create, which picks production or demo endpoints and creates a one-minute timer, and
 * service_start, which enables the timer. Each timer tick disables the timer, optionally runs the
 * pending-invoice upload, then the status check, and re-enables the timer. The upload, status and
 * listing subs are resumable state machines that first obtain a bearer token, park on WaitFor
 * while HTTP jobs run, and signal their caller with CallSubDelayed. Endpoints, credentials and
 * tokens live in static fields shared by all of them.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

public class arubaservice extends  android.app.Service 
{

 /**
  * Receiver that starts this service when its broadcast fires; the incoming intent is attached
  * under the internal extra key so the start path can unwrap it later.
  */
 public static class arubaservice_BR extends android.content.BroadcastReceiver {

  @Override
  public void onReceive(android.content.Context context, android.content.Intent intent) {
   BA.LogInfo("** Receiver (arubaservice) OnReceive **");
   android.content.Intent in = new android.content.Intent(context, arubaservice.class);
   if (intent != null)
    in.putExtra("b4a_internal_intent", intent);
   ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
  }

 }

 
 /**
  * Binding is not offered, so the service can only be started, never bound.
  */
 @Override 
 public android.os.IBinder onBind(android.content.Intent intent) {
  return null;
 }
 /**
  * Live instance, set in onCreate and cleared in onDestroy; _service_start reaches the
  * ServiceHelper through it.
  */
 static arubaservice mostCurrent;
 /**
  * Process-wide runtime context that outlives single service instances, so the one-time setup in
  * onCreate runs only while it is still null.
  */
 public static BA processBA;
 private ServiceHelper _service;

	public static Class<?> getObject() {
		return arubaservice.class;
	}

@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.ZenvoNor.Mate", "com.ZenvoNor.Mate.arubaservice");
            if (BA.isShellModeRuntimeCheck(processBA)) {
			    processBA.raiseEvent2(null, true, "SHELL", false);
		    }
            try {
                // Process globals are initialized through main_2's initializeProcessGlobals, found
                // by reflection; any failure is rethrown unchecked and aborts creation.
                Class<?> c = Class.forName(BA.applicationContext.getPackageName() + ".main_2");
                c.getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Registers this class's subs by lowercase name, which is how handleStart can look up
            // "service_start" in htSubs and raiseEvent can find "service_create".
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
		_service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.ZenvoNor.Mate.arubaservice", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // service_create is raised here only when the starter helper allows it; otherwise
        // onStartCommand raises it later inside the deferred runnable, just before handleStart.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (arubaservice) Create ***");
            processBA.raiseEvent(null, "service_create");
		}
		processBA.runHook("oncreate", this, null);
    }

@Override
	public void onStart(android.content.Intent intent, int startId) {
		// Legacy start entry point, forwarded with zero flags and start id.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When the helper accepts the start, handleStart runs through the first runnable;
    	// otherwise the second runnable is queued until layout, and it raises service_create
    	// before handleStart so creation still precedes the start event.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (arubaservice) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY: if the system kills the process, the service is not recreated until
		// something starts it again.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
	public void onTaskRemoved(android.content.Intent rootIntent) {
		super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (arubaservice) Start **");
    	// A missing service_start sub makes the start a no-op; _service_start takes an
    	// IntentWrapper, so the parameter-count branch wraps the intent for it.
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
		super.onDestroy();
        BA.LogInfo("** Service (arubaservice) Destroy **");
	    processBA.raiseEvent(null, "service_destroy");
        // Detaching the service and marking the context paused makes later IsPaused checks report
        // this module as paused.
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public dateutils _dateutils = null;
public main_2 _main = null;
public utils _utils = null;
public backoffice _backoffice = null;
public utility _utility = null;
public syncservice _syncservice = null;
public s_skt _s_skt = null;
public activitysumup _activitysumup = null;
public apiutils _apiutils = null;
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
public seacservice _seacservice = null;
public settings _settings = null;
public sp_skt _sp_skt = null;
public starter _starter = null;
public xuiviewsutils _xuiviewsutils = null;
/**
 * Base endpoints for sign-in and for invoice calls, assigned in _service_create from the
 * production flag.
 */
public static String _arubapathauthen = "";
public static String _arubapathservice = "";
public static String _xmlpath = "";
/**
 * Credentials sent only by the sign-in request; _utente is also the username query parameter of
 * the listing call.
 */
public static String _utente = "";
public static String _password = "";
/**
 * Bearer token and refresh token, overwritten by every successful sign-in or refresh and read by
 * each request that sets the Authorization header.
 */
public static String _aruba_access_token = "";
public static String _aruba_refresh_token = "";
/**
 * Holds the HTTP success of the last sign-in or refresh; InviaFattura sets it to true right before
 * testing it.
 */
public static boolean _tokensucc = false;
public static anywheresoftware.b4a.objects.collections.Map _mapfindbyusern = null;
/**
 * numberOfElements from the last listing response, exposed through _getnumofelem.
 */
public static int _numofelem = 0;
/**
 * Timer created in _process_globals and initialized once in _service_create with a 60 000 ms
 * interval, raising Aruba_ResendTimer_Tick.
 */
public static anywheresoftware.b4a.objects.Timer _aruba_resendtimer = null;
/**
 * Reads a whole file into memory: the stream starts with a 100-byte buffer that grows as Copy2
 * writes, so any file size fits; a missing file makes OpenInput throw to the caller.
 */
public static byte[] _readfile_asbyte(String _filedir,String _filename) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _result = null;
_result = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_result.InitializeToBytesArray((int) (100));
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(_filedir,_filename).getObject()),(java.io.OutputStream)(_result.getObject()));
return _result.ToBytesArray();
}
//Servizio per verificare lo stato di una fattura tramite il nome del file
public static void  _aruba_getbyfilename(Object _mymodule,String _filename) throws Exception{
// The resumable sub runs synchronously up to its first WaitFor and then returns here; the caller
// learns of completion only through Aruba_getByFilename_completed on _mymodule.
ResumableSub_Aruba_getByFilename rsub = new ResumableSub_Aruba_getByFilename(null,_mymodule,_filename);
rsub.resume(processBA, null);
}
/**
 * Each state is one step; a WaitFor stores the state to resume at and returns, and the runtime
 * later calls resume again with the awaited values in result, until state -1 ends it.
 */
public static class ResumableSub_Aruba_getByFilename extends BA.ResumableSub {
public ResumableSub_Aruba_getByFilename(com.ZenvoNor.Mate.arubaservice parent,Object _mymodule,String _filename) {
this.parent = parent;
this._mymodule = _mymodule;
this._filename = _filename;
}
com.ZenvoNor.Mate.arubaservice parent;
Object _mymodule;
String _filename;
boolean _hastoken = false;
String _filen = "";
httpjob _j = null;
String _json = "";
JSONParser _jsonp = null;
Map _mymap = null;
List _invoiceslist = null;
Map _invoicesmap = null;
String _nfat = "";
String _status = "";
String _lastupdate = "";
String _datacreazione = "";
int _id_cassa = 0;
String[] _arrbarr = null;
String _strnoteextra = "";
String _inviatasdi = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The token completion is directed at _mymodule, and result[0] carries the boolean that
// arubaGetAccessToken_completed receives.
_arubagetaccesstoken(_mymodule);
Common.WaitFor("arubagetaccesstoken_completed", processBA, this, null);
this.state = 33;
return;
case 33:
this.state = 1;
_hastoken = (Boolean) result[0];
break;

case 1:
// Without a token the flow jumps straight to state 32, so no HTTP job is created or released and
// only the completion call is made.
this.state = 32;
if (_hastoken) {
this.state = 3;
}
break;

case 3:
this.state = 4;
_filen = _filename;
_j = new httpjob();
_j._initialize(processBA, "GBF", arubaservice.getObject());
// The stored name carries no extension, so ".p7m" is appended; for example "F1" is requested as
// filename=F1.p7m.
_j._download(_arubapathservice + "/services/invoice/out/getByFilename?filename=" + _filen + ".p7m");
_j._getrequest().SetHeader("Accept", "application/json");
_j._getrequest().SetHeader("Authorization", "Bearer " + _aruba_access_token);
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 34;
return;
case 34:
this.state = 4;
_j = (httpjob) result[0];
break;

case 4:
this.state = 31;
// A failed HTTP job only logs in red and then releases the job at state 31.
if (_j._success) {
this.state = 6;
}
else {
this.state = 30;
}
break;

case 6:
this.state = 7;
_json = "";
_jsonp = new JSONParser();
_json = _j._getstring();
_mymap = new Map();
_jsonp.Initialize(_json);
_mymap = _jsonp.NextObject();
break;

case 7:
this.state = 28;
// A response object without "id" is treated as not found and leaves the database untouched.
if (_mymap.Get("id") != null) {
this.state = 9;
}
else {
this.state = 27;
}
break;

case 9:
this.state = 10;
_invoiceslist = new List();
_invoiceslist = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _mymap.Get("invoices"));
// An empty "invoices" list jumps to state 27, which passes through 28 and 31 to the release and
// completion.
if (_invoiceslist.getSize() == 0) {
this.state = 27;
break;
}
_invoicesmap = new Map();
// Only the first entry of "invoices" is used. An empty list skips the update and goes on to the
// completion at the end.
_invoicesmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _invoiceslist.Get(0));
_nfat = BA.ObjectToString(_invoicesmap.Get("number"));
_status = BA.ObjectToString(_invoicesmap.Get("status"));
// Keeps the first 19 characters of lastUpdate, date and time to the second, so the field must be
// at least that long.
_lastupdate = BA.ObjectToString(_mymap.Get("lastUpdate")).substring(0, 19);
_filename = BA.ObjectToString(_mymap.Get("filename")).replace(".p7m", "");
// invoiceDate is cut to its date part and dashes become slashes, turning YYYY-MM-DD into
// YYYY/MM/DD to match the DataDoc format used in the WHERE clause.
_datacreazione = BA.ObjectToString(_invoicesmap.Get("invoiceDate")).substring(0, 10).replace("-", "/");
// The register number defaults to 1 and is replaced below by the first entry of
// main_2._a_mis_fiscali when that array is not empty.
_id_cassa = 1;
break;

case 10:
this.state = 13;
if (main_2._a_mis_fiscali.length > 0) {
this.state = 12;
}
break;

case 12:
this.state = 13;
// The entry is parsed as a double and truncated, so "2" and "2.0" both give register 2; a
// non-numeric entry throws, and this sub has no catch state.
_id_cassa = (int) Double.parseDouble(main_2._a_mis_fiscali[0]);
break;

case 13:
this.state = 16;
// Numeri fattura lunghi e non numerici: si tengono gli ultimi 8 caratteri
if (_nfat.length() > 8 && Common.Not(Common.IsNumber(_nfat))) {
this.state = 15;
}
break;

case 15:
this.state = 16;
// Truncation runs before the slash split, so "XY0042/FE", nine non-numeric characters, becomes
// "Y0042/FE" here and "Y0042" at state 18.
_nfat = _nfat.substring(_nfat.length() - 8);
break;

case 16:
this.state = 19;
if (_nfat.contains("/")) {
this.state = 18;
}
break;

case 18:
this.state = 19;
// Only the part before the first slash is kept as the progressive number matched in Vendite_Testa.
_arrbarr = Regex.Split("/", _nfat);
_nfat = _arrbarr[0];
break;

case 19:
this.state = 20;
_strnoteextra = "";
// NoteExtra receives the remote status followed by a space and the truncated lastUpdate.
_strnoteextra = _status + " " + _lastupdate;
_inviatasdi = "0";
break;

case 20:
this.state = 25;
// Stati che indicano una fattura gia' trasmessa allo SDI
if (!_status.equals("Inviata") && !_status.equals("Scartata") && !_status.equals("Non Consegnata")
        && !_status.equals("Recapito Impossibile") && !_status.equals("Consegnata")
        && !_status.equals("Accettata") && !_status.equals("Rifiutata")
        && !_status.equals("Decorrenza Termini")) {
this.state = 24;
}
else {
this.state = 22;
}
break;

case 22:
this.state = 25;
_inviatasdi = "1";
break;

case 24:
this.state = 25;
_inviatasdi = "0";
break;

case 25:
this.state = 28;
// The update is parameterized on the sent flag, note, file name, document date and number; it
// matches only rows of the current company and register whose Logotipo is an invoice logotype or
// 'NAC', and matching no row is not an error.
main_2._ssql.ExecNonQuery2("UPDATE Vendite_Testa SET InviatoSDI = ?, NoteExtra = ?,NomeFileXML = ?"
        + " WHERE ID_Azienda = " + main_2._company_id + " AND DataDoc = ? AND Progressivo = ? AND nCassa = "
        + BA.NumberToString(_id_cassa)
        + " AND (Logotipo IN (SELECT Logotipo_Fat FROM Flag_Azienda) OR Logotipo = 'NAC' )",
        Common.ArrayToList(new Object[]{_inviatasdi, _strnoteextra, _filename, _datacreazione, _nfat}));
break;

case 27:
this.state = 28;
break;

case 28:
this.state = 31;
break;

case 30:
this.state = 31;
Common.LogImpl("444630108", "Impossibile raggiungere il servizio. Controllare la connessione.", Colors.Red);
break;

case 31:
this.state = 32;
// Reached from both the success and the failure branch, so the job is released whenever it was
// created.
_j._release();
break;

case 32:
this.state = -1;
// Signals completion with no result; callers that WaitFor aruba_getbyfilename_completed resume
// from here.
Common.CallSubDelayed(processBA, _mymodule, "Aruba_getByFilename_completed");
break;
            }
        }
}
}
/**
 * Empty target sub; the name exists so CallSubDelayed and WaitFor in the calling module have
 * something to match.
 */
public static void  _aruba_getbyfilename_completed() throws Exception{
}
//Servizio per inviare una fattura elettronica ad Aruba
public static void  _aruba_inviafattura(Object _mymodule,Object[] _params) throws Exception{
// Parameters are ten positional values in the order read at state 3; the result arrives as a Map
// with success, code and message through Aruba_InviaFattura_completed.
ResumableSub_Aruba_InviaFattura rsub = new ResumableSub_Aruba_InviaFattura(null,_mymodule,_params);
rsub.resume(processBA, null);
}
/**
 * Flow: token, resolve register, locate or generate the XML, read it, base64-encode it into a JSON
 * upload, then record the outcome in Vendite_Testa and report a response map to _mymodule.
 */
public static class ResumableSub_Aruba_InviaFattura extends BA.ResumableSub {
public ResumableSub_Aruba_InviaFattura(com.ZenvoNor.Mate.arubaservice parent,Object _mymodule,Object[] _params) {
this.parent = parent;
this._mymodule = _mymodule;
this._params = _params;
}
com.ZenvoNor.Mate.arubaservice parent;
Object _mymodule;
Object[] _params;
boolean _hastoken = false;
Map _respmap = null;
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
StringUtils _strutils = null;
boolean _generafile = false;
boolean _xmlsucc = false;
String _nomefile = "";
String _qry = "";
SQL.CursorWrapper _ccursor = null;
String _xmlstring = "";
String _payload = "";
httpjob _j = null;
byte[] _a = null;
String _json = "";
JSONParser _jsonp = null;
Map _mymap = null;
String _newfilename = "";
boolean _esito = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
// The token completion is addressed to this module, not to _mymodule, so the wait resumes here
// whoever the caller is.
_arubagetaccesstoken(arubaservice.getObject());
Common.WaitFor("arubagetaccesstoken_completed", processBA, this, null);
this.state = 76;
return;
case 76:
this.state = 1;
_hastoken = (Boolean) result[0];
_respmap = new Map();
// The response map is created once the token wait returns, and every later branch fills it before
// the final completion.
_respmap.Initialize();
break;

case 1:
this.state = 72;
if (_hastoken) {
this.state = 3;
}
else {
this.state = 71;
}
break;

case 3:
this.state = 4;
// Positions: 0 Logotipo, 1 Progressivo, 2 Anno, 3 company id, 4 IDCliente, 5 DeviceCliente, 6
// NomeFileXML, 7 DataDoc, 8 nChiusura, 9 IDIntFiscale; InviaFattureInSospesoAruba builds the array
// in this order.
_fatt_logotipo = BA.ObjectToString(_params[0]);
_fatt_progressivo = (int) BA.ObjectToNumber(_params[1]);
_fatt_anno = (int) BA.ObjectToNumber(_params[2]);
_fatt_idazienda = (int) BA.ObjectToNumber(_params[3]);
_fatt_idcliente = (int) BA.ObjectToNumber(_params[4]);
_fatt_devicecliente = BA.ObjectToString(_params[5]);
_xmlfilename = BA.ObjectToString(_params[6]);
_fatt_datadoc = BA.ObjectToString(_params[7]);
_fatt_nchiusura = BA.ObjectToString(_params[8]);
_fatt_idintfiscale = BA.ObjectToString(_params[9]);
_id_cassa = 1;
break;

case 4:
this.state = 9;
// Opens a try block: while catchState is 8, an exception in state 6 sends the flow to state 8
// instead of leaving the sub.
this.catchState = 8;
this.state = 6;
break;

case 6:
this.state = 9;
this.catchState = 8;
// An empty or non-numeric fiscal register array throws here, and the catch keeps the default
// register 1.
_id_cassa = (int) Double.parseDouble(main_2._a_mis_fiscali[0]);
break;

case 8:
this.state = 9;
// Clearing catchState ends the try block, so later exceptions propagate out of resume.
this.catchState = 0;
break;

case 9:
this.state = 10;
this.catchState = 0;
_rootextdir = "";
_rootextdir = File.getDirRootExternal();
_pdfbytes = new byte[0];
_strutils = new StringUtils();
break;

case 10:
this.state = 13;
// A null name from the database becomes empty so the trim calls below cannot fail.
if (_xmlfilename == null) {
this.state = 12;
}
break;

case 12:
this.state = 13;
_xmlfilename = "";
break;

case 13:
this.state = 14;
_generafile = true;
break;

case 14:
this.state = 17;
// Se il file XML esiste gia' non va rigenerato
if (!_xmlfilename.trim().equals("") && File.Exists(_rootextdir + "/GenialMate/XML_Fatture", _xmlfilename)) {
this.state = 16;
}
break;

case 16:
this.state = 17;
_generafile = false;
break;

case 17:
this.state = 32;
if (_generafile) {
this.state = 19;
}
break;

case 19:
this.state = 20;
// company id, nChiusura and IDIntFiscale are parsed as numbers here, so non-numeric strings throw
// while catchState is 0.
utils._creaxmlfatturaelettronica(processBA, arubaservice.getObject(), _fatt_logotipo, _fatt_progressivo,
        _fatt_anno, (int) Double.parseDouble(main_2._company_id), _id_cassa, _fatt_idcliente,
        _fatt_devicecliente, _fatt_datadoc, (int) Double.parseDouble(_fatt_nchiusura),
        (long) Double.parseDouble(_fatt_idintfiscale));
// The builder's success flag is stored in _xmlsucc, but the next steps decide only on the file
// name read back from Vendite_Testa.
Common.WaitFor("creaxmlfatturaelettronica_completed", processBA, this, null);
this.state = 77;
return;
case 77:
this.state = 20;
_xmlsucc = (Boolean) result[0];
_nomefile = "";
// The lookup uses the full invoice key, including register, closure and fiscal id, so the name
// read back belongs to this single invoice.
_qry = "SELECT NomeFileXML FROM Vendite_Testa WHERE ID_Azienda = " + main_2._company_id
        + " AND Progressivo = '" + BA.NumberToString(_fatt_progressivo) + "' AND Logotipo = '"
        + _fatt_logotipo + "' AND DataDoc = '" + _fatt_datadoc + "' AND Anno = '"
        + BA.NumberToString(_fatt_anno) + "' AND nCassa = " + BA.NumberToString(_id_cassa)
        + " AND nChiusura = " + _fatt_nchiusura + " AND IDIntFiscale = " + _fatt_idintfiscale + " ";
_ccursor = new SQL.CursorWrapper();
_ccursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery(_qry));
break;

case 20:
this.state = 31;
// No row, or a null NomeFileXML, leaves the name empty, which leads to the NO_XML response at
// state 68.
if (_ccursor.getRowCount() > 0) {
this.state = 22;
}
else {
this.state = 30;
}
break;

case 22:
this.state = 23;
_ccursor.setPosition(0);
break;

case 23:
this.state = 28;
if (_ccursor.GetString("NomeFileXML") != null) {
this.state = 25;
}
else {
this.state = 27;
}
break;

case 25:
this.state = 28;
_xmlfilename = _ccursor.GetString("NomeFileXML");
break;

case 27:
this.state = 28;
_xmlfilename = "";
break;

case 28:
this.state = 31;
break;

case 30:
this.state = 31;
_xmlfilename = "";
break;

case 31:
this.state = 32;
_ccursor.Close();
break;

case 32:
this.state = 69;
// The name is non-blank either because the file already existed or because the database returned
// one after generation.
if (!_xmlfilename.trim().equals("")) {
this.state = 34;
}
else {
this.state = 68;
}
break;

case 34:
this.state = 35;
break;

case 35:
this.state = 44;
// A name that exists in the database but not on disk gives the NO_XML response straight away.
if (File.Exists(_rootextdir + "/GenialMate/XML_Fatture", _xmlfilename)) {
this.state = 37;
}
else {
this.state = 39;
}
break;

case 37:
this.state = 44;
_pdfbytes = _readfile_asbyte(_rootextdir + "/GenialMate/XML_Fatture", _xmlfilename);
break;

case 39:
this.state = 40;
_respmap.Put("success", false);
_respmap.Put("code", "NO_XML");
_respmap.Put("message", "File XML della fattura non generato. Controllare i dati esercente ed il regime fiscale su \"DATI AZIENDA\"");
break;

case 40:
this.state = 43;
// The completion is sent only while the caller module is not paused; otherwise the response map is
// dropped.
if (!Common.IsPaused(processBA, _mymodule)) {
this.state = 42;
}
break;

case 42:
this.state = 43;
Common.CallSubDelayed2(processBA, _mymodule, "Aruba_InviaFattura_completed", _respmap);
break;

case 43:
this.state = 44;
// Returning here ends the sub: no wait is pending, so state 44 is never resumed and the final
// completion at state 74 is not sent a second time.
return;

case 44:
this.state = 45;
_xmlstring = "";
// Base64 output contains no quotes or backslashes, so placing it directly inside the JSON string
// literal keeps the payload valid.
_xmlstring = _strutils.EncodeBase64(_pdfbytes);
// Forcing the flag makes the upload branch at state 45 run every time this point is reached.
_tokensucc = true;
break;

case 45:
this.state = 66;
if (_tokensucc) {
this.state = 47;
}
break;

case 47:
this.state = 48;
// The credential and domain fields are sent as empty strings next to the encoded file.
_payload = "{\"dataFile\":\"" + _xmlstring + "\",\"credential\":\"\",\"domain\":\"\"}";
_j = new httpjob();
_j._initialize(processBA, "SendXml", arubaservice.getObject());
Common.LogImpl("444499052", _payload, 0);
_a = _payload.getBytes("UTF8");
// The upload gets 60 seconds, against 20 seconds for sign-in, because the body holds the whole
// encoded file.
_j._getrequest().setTimeout(60000);
_j._poststring(_arubapathservice + "services/invoice/upload", _payload);
_j._getrequest().SetHeader("Authorization", "Bearer " + _aruba_access_token);
_j._getrequest().SetContentType("application/json;charset=UTF-8");
// The last payload is written to the default external folder, overwriting the previous upload's
// copy.
File.WriteString(File.getDirDefaultExternal(), "PayloadArubaFattura.txt", _payload);
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 78;
return;
case 78:
this.state = 48;
_j = (httpjob) result[0];
break;

case 48:
this.state = 65;
if (_j._success) {
this.state = 50;
}
else {
this.state = 64;
}
break;

case 50:
this.state = 51;
_json = "";
_jsonp = new JSONParser();
_json = _j._getstring();
Common.LogImpl("444499069", _json, 0);
_mymap = new Map();
_jsonp.Initialize(_json);
_mymap = _jsonp.NextObject();
break;

case 51:
this.state = 62;
// "0000" is the success code. A body without errorCode is handled as a failed upload.
if ("0000".equals(_mymap.Get("errorCode"))) {
this.state = 53;
}
else {
this.state = 61;
}
break;

case 53:
this.state = 54;
// The remote upload name without ".p7m" becomes the new local name of the XML file.
_newfilename = BA.ObjectToString(_mymap.Get("uploadFileName")).replace(".p7m", "");
// The file is renamed inside _xmlpath, the same folder the XML was read from; the rename reports
// failure as false rather than throwing.
_esito = _filemove(_xmlpath, _xmlfilename, _xmlpath, _newfilename);
break;

case 54:
this.state = 59;
// A failed rename skips the NomeFileXML update, but state 59 still marks the invoice as sent.
if (_esito) {
this.state = 56;
}
else {
this.state = 58;
}
break;

case 56:
this.state = 59;
// Single quotes in the new name are doubled so the SQL string literal stays intact.
main_2._ssql.ExecNonQuery("UPDATE Vendite_Testa SET NomeFileXML ='" + _newfilename.replace("'", "''")
        + "' WHERE ID_Azienda = " + main_2._company_id + " AND Progressivo = '"
        + BA.NumberToString(_fatt_progressivo) + "' AND Logotipo = '" + _fatt_logotipo
        + "' AND DataDoc = '" + _fatt_datadoc + "' AND Anno = '" + BA.NumberToString(_fatt_anno)
        + "' AND nCassa = " + BA.NumberToString(_id_cassa) + " AND nChiusura = " + _fatt_nchiusura
        + " AND IDIntFiscale = " + _fatt_idintfiscale + " ");
break;

case 58:
this.state = 59;
break;

case 59:
this.state = 62;
// InviatoAruba = '1' with InviatoSDI = '0' is the combination that ArubaControlloStatusFatture
// selects, so the invoice is picked up by the next status check.
main_2._ssql.ExecNonQuery("UPDATE Vendite_Testa SET InviatoAruba = '1',InviatoSDI = '0', NoteExtra = 'Inviato ad Aruba', Inviata = '0' WHERE ID_Azienda = "
        + main_2._company_id + " AND Progressivo = '" + BA.NumberToString(_fatt_progressivo)
        + "' AND Logotipo = '" + _fatt_logotipo + "' AND DataDoc = '" + _fatt_datadoc + "' AND Anno = '"
        + BA.NumberToString(_fatt_anno) + "' AND nCassa = " + BA.NumberToString(_id_cassa)
        + " AND nChiusura = " + _fatt_nchiusura + " AND IDIntFiscale = " + _fatt_idintfiscale + " ");
Common.LogImpl("444499105", "Nome file: " + BA.ObjectToString(_mymap.Get("uploadFileName")), Colors.RGB(255, 123, 0));
_respmap.Put("success", true);
_respmap.Put("code", "0000");
_respmap.Put("message", "");
break;

case 61:
this.state = 62;
// Rejections are written to the log file under the target directory together with the remote error
// code and description.
dbutils._scrivilog(processBA, main_2._targetdir, "Aruba_InviaFattura -> "
        + BA.ObjectToString(_mymap.Get("errorCode")) + " - "
        + BA.ObjectToString(_mymap.Get("errorDescription")));
Common.LogImpl("444499115", BA.ObjectToString(_mymap.Get("errorCode")) + " - "
        + BA.ObjectToString(_mymap.Get("errorDescription")), Colors.RGB(255, 123, 0));
// Resetting InviatoAruba to '0' puts the invoice back in the set that InviaFattureInSospesoAruba
// sends again.
main_2._ssql.ExecNonQuery("UPDATE Vendite_Testa SET InviatoAruba = '0',InviatoSDI = '0' WHERE ID_Azienda = "
        + main_2._company_id + " AND Progressivo = '" + BA.NumberToString(_fatt_progressivo)
        + "' AND Logotipo = '" + _fatt_logotipo + "' AND DataDoc = '" + _fatt_datadoc + "' AND Anno = '"
        + BA.NumberToString(_fatt_anno) + "' AND nCassa = " + BA.NumberToString(_id_cassa)
        + " AND nChiusura = " + _fatt_nchiusura + " AND IDIntFiscale = " + _fatt_idintfiscale + " ");
_respmap.Put("success", false);
_respmap.Put("code", _mymap.Get("errorCode"));
_respmap.Put("message", _mymap.Get("errorDescription"));
break;

case 62:
this.state = 65;
break;

case 64:
this.state = 65;
dbutils._scrivilog(processBA, main_2._targetdir, "Aruba_InviaFattura  2-> " + _j._errormessage);
Common.LogImpl("444499144", "Impossibile raggiungere il servizio. Controllare la connessione." + _j._errormessage, Colors.RGB(255, 123, 0));
main_2._ssql.ExecNonQuery("UPDATE Vendite_Testa SET InviatoAruba = '0',InviatoSDI = '0' WHERE ID_Azienda = "
        + main_2._company_id + " AND Progressivo = '" + BA.NumberToString(_fatt_progressivo)
        + "' AND Logotipo = '" + _fatt_logotipo + "' AND DataDoc = '" + _fatt_datadoc + "' AND Anno = '"
        + BA.NumberToString(_fatt_anno) + "' AND nCassa = " + BA.NumberToString(_id_cassa)
        + " AND nChiusura = " + _fatt_nchiusura + " AND IDIntFiscale = " + _fatt_idintfiscale + " ");
_respmap.Put("success", false);
_respmap.Put("code", "NO_XML");
_respmap.Put("message", "Impossibile raggiungere il servizio. Controllare la connessione. " + _j._errormessage);
break;

case 65:
this.state = 66;
// Reached after success, rejection or transport failure, so the job is released whenever the
// upload was attempted.
_j._release();
break;

case 66:
this.state = 69;
break;

case 68:
this.state = 69;
_respmap.Put("success", false);
_respmap.Put("code", "NO_XML");
_respmap.Put("message", "File XML della fattura non generato. Controllare i dati esercente ed il regime fiscale su \"DATI AZIENDA\"");
break;

case 69:
this.state = 72;
break;

case 71:
this.state = 72;
_respmap.Put("success", false);
// A failed sign-in skips all file and database work and only reports NO_TOKEN.
_respmap.Put("code", "NO_TOKEN");
_respmap.Put("message", "Impossibile ottenere il token. Riprovare pi\u00f9 tardi o contattare l'assistenza.");
break;

case 72:
this.state = 75;
// As at state 40, the completion is delivered only if the caller module is not paused.
if (!Common.IsPaused(processBA, _mymodule)) {
this.state = 74;
}
break;

case 74:
this.state = 75;
Common.CallSubDelayed2(processBA, _mymodule, "Aruba_InviaFattura_completed", _respmap);
break;

case 75:
this.state = -1;
break;
            }
        }catch (Exception e) {
            // Only exceptions raised while a catch state is set, here only the register parse, are
            // redirected; any other exception leaves resume.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);}
    }
}
}
public static void  _aruba_inviafattura_completed(anywheresoftware.b4a.objects.collections.Map _respmap) throws Exception{
}
//Servizio per ottenere l'elenco delle fatture di una determinata azienda
public static void  _aruba_findbyusername(Object _mymodule,Object[] _params) throws Exception{
// Lists remote invoices for the user with paging and sender and receiver filters, then marks the
// matching local rows with status "Inviata" as sent.
ResumableSub_Aruba_findByUsername rsub = new ResumableSub_Aruba_findByUsername(null,_mymodule,_params);
rsub.resume(processBA, null);
}
public static class ResumableSub_Aruba_findByUsername extends BA.ResumableSub {
public ResumableSub_Aruba_findByUsername(com.ZenvoNor.Mate.arubaservice parent,Object _mymodule,Object[] _params) {
this.parent = parent;
this._mymodule = _mymodule;
this._params = _params;
}
com.ZenvoNor.Mate.arubaservice parent;
Object _mymodule;
Object[] _params;
int limit57;
int step57;
boolean _hastoken = false;
httpjob _j = null;
String _pag = "";
String _size = "";
String _startdate = "";
String _enddate = "";
String _countrysender = "";
String _vatorfiscalcodes = "";
String _vatorfiscalcoder = "";
String _countryreceiver = "";
String _tempvats = "";
String _tempfiscalcodes = "";
String _tempvatr = "";
String _tempfiscalcoder = "";
String _requestparam = "";
String _json = "";
JSONParser _jsonp = null;
Map _mymap = null;
List _listcont = null;
int _id_cassa = 0;
int _k = 0;
Map _fatturemap = null;
List _invoiceslist = null;
Map _invoicesmap = null;
String _nfat = "";
String _status = "";
String _lastupdate = "";
String _filename = "";
String _datacreazione = "";
String[] _arrbarr = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
_arubagetaccesstoken(arubaservice.getObject());
Common.WaitFor("arubagetaccesstoken_completed", processBA, this, null);
this.state = 49;
return;
case 49:
this.state = 1;
_hastoken = (Boolean) result[0];
break;

case 1:
this.state = 48;
if (_hastoken) {
this.state = 3;
}
break;

case 3:
this.state = 4;
_j = new httpjob();
_vatorfiscalcodes = "";
_vatorfiscalcoder = "";
_pag = "0";
_size = "50";
_startdate = "2017-01-01T00:00:00";
_enddate = "2020-01-01T00:00:00";
_countrysender = "IT";
_tempvats = "12345678901";
_tempfiscalcodes = "12345678901";
_countryreceiver = "";
_tempvatr = "";
_tempfiscalcoder = "";
break;

case 4:
this.state = 11;
// A sender VAT code takes precedence; the fiscal code is used only when the VAT code is blank.
if (!_tempvats.trim().equals("")) {
this.state = 6;
}
else if (!_tempfiscalcodes.trim().equals("") && _tempvats.trim().equals("")) {
this.state = 8;
}
else {
this.state = 10;
}
break;

case 6:
this.state = 11;
_vatorfiscalcodes = "&vatcodeSender=" + _tempvats;
break;

case 8:
this.state = 11;
_vatorfiscalcodes = "&vatcodeSender=&fiscalcodeSender=" + _tempfiscalcodes;
break;

case 10:
this.state = 11;
Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(processBA, "Cedente senza p.iva e codice fiscale", main_2._linguamate)), false);
// With neither sender code, a toast is shown and the sub returns with no wait pending, so
// Aruba_findByUsername_completed is never called.
return;

case 11:
this.state = 18;
// Receiver filters follow the same precedence, and with neither receiver code no receiver
// parameter is sent.
if (!_tempvatr.trim().equals("")) {
this.state = 13;
}
else if (!_tempfiscalcoder.trim().equals("") && _tempvatr.trim().equals("")) {
this.state = 15;
}
else {
this.state = 17;
}
break;

case 13:
this.state = 18;
_vatorfiscalcoder = "&countryReceiver=" + _countryreceiver + "&vatcodeReceiver=" + _tempvatr;
break;

case 15:
this.state = 18;
_vatorfiscalcoder = "&fiscalcodeReceiver=" + _tempfiscalcoder;
break;

case 17:
this.state = 18;
_vatorfiscalcoder = "";
break;

case 18:
this.state = 19;
_j._initialize(processBA, "FBU", arubaservice.getObject());
// Each part starts with "&" so it can follow the username parameter; with page 0 and size 50 the
// string begins "&pag=0&size=50".
_requestparam = "&pag=" + _pag + "&size=" + _size + "&startDate=" + _startdate + "&endDate=" + _enddate
        + "&countrySender=" + _countrysender + _vatorfiscalcodes + _vatorfiscalcoder;
_j._download(_arubapathservice + "/services/invoice/out/findByUsername?username=" + _utente + _requestparam);
_j._getrequest().SetHeader("Accept", "application/json");
_j._getrequest().SetHeader("Authorization", "Bearer " + _aruba_access_token);
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 50;
return;
case 50:
this.state = 19;
_j = (httpjob) result[0];
break;

case 19:
this.state = 47;
if (_j._success) {
this.state = 21;
}
else {
this.state = 46;
}
break;

case 21:
this.state = 22;
_json = "";
_jsonp = new JSONParser();
_json = _j._getstring();
_mymap = new Map();
_jsonp.Initialize(_json);
Common.LogImpl("444564549", _json, 0);
_mymap = _jsonp.NextObject();
// The element count is stored in the shared static, where _getnumofelem can read it after the sub
// completes.
_numofelem = (int) BA.ObjectToNumber(_mymap.Get("numberOfElements"));
break;

case 22:
this.state = 44;
if (_numofelem > 0) {
this.state = 24;
}
break;

case 24:
this.state = 25;
_listcont = new List();
// "content" holds one map per remote document; each is read in the loop below.
_listcont = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _mymap.Get("content"));
_id_cassa = 1;
break;

case 25:
this.state = 30;
// Same guarded register parse as in InviaFattura: a failure keeps register 1.
this.catchState = 29;
this.state = 27;
break;

case 27:
this.state = 30;
this.catchState = 29;
_id_cassa = (int) Double.parseDouble(main_2._a_mis_fiscali[0]);
break;

case 29:
this.state = 30;
this.catchState = 0;
break;

case 30:
this.state = 43;
this.catchState = 0;
// Counted loop over the content list: the limit is size minus 1, state 51 tests it and state 52
// steps it, so an empty list runs no iteration.
this.step57 = 1;
this.limit57 = _listcont.getSize() - 1;
_k = 0;
this.state = 51;
break;

case 51:
this.state = 43;
if (step57 > 0 && _k <= limit57 || step57 < 0 && _k >= limit57) {
this.state = 32;
}
break;

case 52:
this.state = 51;
_k = _k + 0 + step57;
break;

case 32:
this.state = 33;
_fatturemap = new Map();
_fatturemap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _listcont.Get(_k));
_invoiceslist = new List();
_invoiceslist = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _fatturemap.Get("invoices"));
_invoicesmap = new Map();
// Each document must carry at least one invoice entry; only the first is read.
_invoicesmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _invoiceslist.Get(0));
_nfat = BA.ObjectToString(_invoicesmap.Get("number"));
_status = BA.ObjectToString(_invoicesmap.Get("status"));
// As in getByFilename, lastUpdate and invoiceDate must hold at least 19 and 10 characters.
_lastupdate = BA.ObjectToString(_fatturemap.Get("lastUpdate")).substring(0, 19);
_filename = BA.ObjectToString(_fatturemap.Get("filename")).replace(".p7m", "");
_datacreazione = BA.ObjectToString(_invoicesmap.Get("invoiceDate")).substring(0, 10).replace("-", "/");
Common.LogImpl("444564573", _nfat, 0);
Common.LogImpl("444564574", _datacreazione, 0);
Common.LogImpl("444564575", _status, 0);
break;

case 33:
this.state = 36;
// Numeri fattura lunghi e non numerici: si tengono gli ultimi 8 caratteri
if (_nfat.length() > 8 && Common.Not(Common.IsNumber(_nfat))) {
this.state = 35;
}
break;

case 35:
this.state = 36;
_nfat = _nfat.substring(_nfat.length() - 8);
break;

case 36:
this.state = 39;
if (_nfat.contains("/")) {
this.state = 38;
}
break;

case 38:
this.state = 39;
_arrbarr = Regex.Split("/", _nfat);
_nfat = _arrbarr[0];
break;

case 39:
this.state = 42;
// Only the status "Inviata" updates the row here, and NoteExtra receives just the lastUpdate text.
if (_status.equals("Inviata")) {
this.state = 41;
}
break;

case 41:
this.state = 42;
main_2._ssql.ExecNonQuery2("UPDATE Vendite_Testa SET InviatoSDI = '1', NoteExtra = ?"
        + ",NomeFileXML = ? WHERE ID_Azienda = " + main_2._company_id
        + " AND DataDoc = ? AND Progressivo = ?"
        + " AND nCassa = " + BA.NumberToString(_id_cassa)
        + " AND (Logotipo IN (SELECT Logotipo_Fat FROM Flag_Azienda) OR Logotipo = 'NAC' )",
        Common.ArrayToList(new Object[]{_lastupdate, _filename, _datacreazione, _nfat}));
break;

case 42:
this.state = 52;
break;

case 43:
this.state = 44;
break;

case 44:
this.state = 47;
break;

case 46:
this.state = 47;
Common.LogImpl("444564612", "Impossibile raggiungere il servizio. Controllare la connessione.", Colors.Red);
break;

case 47:
this.state = 48;
break;

case 48:
this.state = -1;
// Reached with or without a token, and after both HTTP outcomes, but not after the early return at
// state 10.
Common.CallSubDelayed(processBA, _mymodule, "Aruba_findByUsername_completed");
break;
            }
        }catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);}
    }
}
}
/**
 * Renames through java.io.File.renameTo and returns its boolean, so a failed move yields false
 * instead of an exception.
 */
public static boolean  _filemove(String _fromdir,String _fromfilename,String _todir,String _tofilename) throws Exception{
anywheresoftware.b4j.object.JavaObject _fromfile = null;
anywheresoftware.b4j.object.JavaObject _tofile = null;
_fromfile = new anywheresoftware.b4j.object.JavaObject();
_fromfile.InitializeNewInstance("java.io.File",new Object[]{(Object)(_fromdir),(Object)(_fromfilename)});
_tofile = new anywheresoftware.b4j.object.JavaObject();
_tofile.InitializeNewInstance("java.io.File",new Object[]{(Object)(_todir),(Object)(_tofilename)});
return BA.ObjectToBoolean(_fromfile.RunMethod("renameTo",new Object[]{(Object)(_tofile.getObject())}));
}
public static anywheresoftware.b4a.objects.collections.Map  _getmapfindbyusern() throws Exception{
return _mapfindbyusern;
}
public static int  _getnumofelem() throws Exception{
return _numofelem;
}
//Invia ad Aruba le fatture rimaste in sospeso
public static void  _inviafattureinsospesoaruba() throws Exception{
// Sends each invoice not yet uploaded, one after another, waiting for every upload before the
// next, and signals InviaFattureInSospesoAruba_completed at the end.
ResumableSub_InviaFattureInSospesoAruba rsub = new ResumableSub_InviaFattureInSospesoAruba(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_InviaFattureInSospesoAruba extends BA.ResumableSub {
public ResumableSub_InviaFattureInSospesoAruba(com.ZenvoNor.Mate.arubaservice parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.arubaservice parent;
int limit10;
int step10;
SQL.CursorWrapper _aruba_cursor_datifatt = null;
String _qry = "";
int _i = 0;
Map _respmap = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_aruba_cursor_datifatt = new SQL.CursorWrapper();
_qry = "";
// Selects this company's rows with InviatoAruba = '0' whose Logotipo is in either invoice logotype
// list of Flag_Azienda or is 'NAC'.
_qry = "SELECT\t\t Vendite_testa.Logotipo AS Logotipo, Vendite_testa.Progressivo AS Progressivo, Vendite_testa.Anno AS Anno, Vendite_testa.ValoreSconto AS ValoreSconto, Vendite_testa.IDCliente AS IDCliente, Vendite_testa.RecoverCode AS RecoverCode, Vendite_testa.DeviceCliente AS DeviceCliente, Vendite_testa.NomeFileXML AS NomeFileXML, Vendite_testa.DataDoc AS DataDoc, Vendite_testa.nChiusura AS nChiusura, Vendite_testa.IDIntFiscale AS IDIntFiscale  FROM\t\tVendite_testa WHERE\t\tVendite_testa.ID_Azienda = "
        + main_2._company_id
        + " AND Vendite_testa.InviatoAruba = '0' AND (Vendite_testa.Logotipo IN (SELECT Logotipo_Fat FROM Flag_Azienda) OR Vendite_testa.Logotipo IN (SELECT Logotipo_Fat_Conti FROM Flag_Azienda) OR Vendite_testa.Logotipo = 'NAC' )";
_aruba_cursor_datifatt = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery(_qry));
break;

case 1:
this.state = 4;
// An empty result closes the cursor and signals completion immediately.
if (_aruba_cursor_datifatt.getRowCount() == 0) {
this.state = 3;
}
break;

case 3:
this.state = 4;
_aruba_cursor_datifatt.Close();
Common.CallSubDelayed(processBA, arubaservice.getObject(), "InviaFattureInSospesoAruba_completed");
// Returning with no wait pending ends the sub, so state 4 never runs and the completion at state
// 11 is not sent again.
return;

case 4:
this.state = 11;
this.step10 = 1;
// Row loop from 0 to rowCount minus 1; state 12 tests the limit and state 13 advances the index.
this.limit10 = _aruba_cursor_datifatt.getRowCount() - 1;
_i = 0;
this.state = 12;
break;

case 12:
this.state = 11;
if (step10 > 0 && _i <= limit10 || step10 < 0 && _i >= limit10) {
this.state = 6;
}
break;

case 13:
this.state = 12;
_i = _i + 0 + step10;
break;

case 6:
this.state = 7;
_aruba_cursor_datifatt.setPosition(_i);
// Built in the positional order that Aruba_InviaFattura reads; company id comes from main_2
// instead of the cursor.
Object[] _fattparams = new Object[10];
_fattparams[0] = _aruba_cursor_datifatt.GetString("Logotipo");
_fattparams[1] = _aruba_cursor_datifatt.GetString("Progressivo");
_fattparams[2] = _aruba_cursor_datifatt.GetString("Anno");
_fattparams[3] = main_2._company_id;
_fattparams[4] = _aruba_cursor_datifatt.GetString("IDCliente");
_fattparams[5] = _aruba_cursor_datifatt.GetString("DeviceCliente");
_fattparams[6] = _aruba_cursor_datifatt.GetString("NomeFileXML");
_fattparams[7] = _aruba_cursor_datifatt.GetString("DataDoc");
_fattparams[8] = _aruba_cursor_datifatt.GetString("nChiusura");
_fattparams[9] = _aruba_cursor_datifatt.GetString("IDIntFiscale");
// Passing this module as the caller makes the completion land here, where the WaitFor resumes.
_aruba_inviafattura(arubaservice.getObject(), _fattparams);
Common.WaitFor("aruba_inviafattura_completed", processBA, this, null);
this.state = 14;
return;
case 14:
this.state = 7;
// The response map is kept but does not change the flow; a failed upload moves on to the next row.
_respmap = (Map) result[0];
break;

case 7:
this.state = 10;
// Pausa di due minuti ogni 10 richieste
if (_i % 10 == 0 && _i != 0) {
this.state = 9;
}
break;

case 9:
this.state = 10;
// Two-minute pause after the uploads at indexes 10, 20 and so on; index 0 is excluded, so the
// first pause follows the eleventh upload.
Common.Sleep(processBA, this, 120000);
this.state = 15;
return;
case 15:
this.state = 10;
Common.LogImpl("444826672", "ARUBA: Controllo stato fatture, pausa 10 richieste", 0);
break;

case 10:
this.state = 13;
break;

case 11:
this.state = -1;
_aruba_cursor_datifatt.Close();
Common.CallSubDelayed(processBA, arubaservice.getObject(), "InviaFattureInSospesoAruba_completed");
break;
            }
        }
}
}
public static void  _inviafattureinsospesoaruba_completed() throws Exception{
}
//Servizio per recuperare lo stato di una fattura del servizio Aruba
public static void  _arubacontrollostatusfatture() throws Exception{
// Rechecks the remote status of invoices already uploaded, one filename lookup at a time, newest
// document number first.
ResumableSub_ArubaControlloStatusFatture rsub = new ResumableSub_ArubaControlloStatusFatture(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_ArubaControlloStatusFatture extends BA.ResumableSub {
public ResumableSub_ArubaControlloStatusFatture(com.ZenvoNor.Mate.arubaservice parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.arubaservice parent;
int limit18;
int step18;
SQL.CursorWrapper _aruba_cursor_datifatt = null;
String _qry = "";
String _annocond = "";
SQL.CursorWrapper _fcursor = null;
int _i = 0;
String _strnomefilexml = "";
String _filename = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_aruba_cursor_datifatt = new SQL.CursorWrapper();
_qry = "";
_annocond = "";
_fcursor = new SQL.CursorWrapper();
// The fiscal year configured for the company, if any, restricts the check to invoices of that
// year.
_fcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
        main_2._ssql.ExecQuery("SELECT Anno FROM Flag_Azienda WHERE IDAzienda = " + main_2._company_id));
break;

case 1:
this.state = 4;
// With no Flag_Azienda row the year condition stays empty and all years are checked.
if (_fcursor.getRowCount() != 0) {
this.state = 3;
}
break;

case 3:
this.state = 4;
_fcursor.setPosition(0);
// The fragment starts with AND and ends with a space so it fits between the other WHERE
// conditions.
_annocond = "AND Vendite_testa.Anno = '" + _fcursor.GetString("Anno") + "' ";
break;

case 4:
this.state = 5;
_fcursor.Close();
// Picks rows uploaded but not yet sent, plus rows marked as sent whose NoteExtra starts with
// "Inviata", so those keep being polled.
_qry = "SELECT\t\t Vendite_testa.Logotipo AS Logotipo, Vendite_testa.Progressivo AS Progressivo, Vendite_testa.Anno AS Anno, Vendite_testa.ValoreSconto AS ValoreSconto, Vendite_testa.IDCliente AS IDCliente, Vendite_testa.RecoverCode AS RecoverCode, Vendite_testa.DeviceCliente AS DeviceCliente, Vendite_testa.NomeFileXML AS NomeFileXML  FROM\t\tVendite_testa WHERE\t\tVendite_testa.ID_Azienda = "
        + main_2._company_id
        + " AND ((Vendite_testa.InviatoSDI = '0' AND Vendite_testa.InviatoAruba = '1') OR (Vendite_testa.InviatoSDI = '1' AND Vendite_testa.InviatoAruba = '1' AND Vendite_testa.NoteExtra LIKE 'Inviata%')) "
        + _annocond
        + "AND (Vendite_testa.Logotipo IN (SELECT Logotipo_Fat FROM Flag_Azienda) OR Vendite_testa.Logotipo IN (SELECT Logotipo_Fat_Conti FROM Flag_Azienda) OR Vendite_testa.Logotipo = 'NAC'  ) ORDER BY Vendite_testa.NumDoc DESC ";
_aruba_cursor_datifatt = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery(_qry));
break;

case 5:
this.state = 8;
if (_aruba_cursor_datifatt.getRowCount() == 0) {
this.state = 7;
}
break;

case 7:
this.state = 8;
_aruba_cursor_datifatt.Close();
Common.CallSubDelayed(processBA, arubaservice.getObject(), "ArubaControlloStatusFatture_completed");
// Early return with no wait pending; the completion at state 22 is not sent again.
return;

case 8:
this.state = 22;
this.step18 = 1;
this.limit18 = _aruba_cursor_datifatt.getRowCount() - 1;
_i = 0;
this.state = 23;
break;

case 23:
this.state = 22;
if (step18 > 0 && _i <= limit18 || step18 < 0 && _i >= limit18) {
this.state = 10;
}
break;

case 24:
this.state = 23;
_i = _i + 0 + step18;
break;

case 10:
this.state = 11;
_aruba_cursor_datifatt.setPosition(_i);
_strnomefilexml = "";
break;

case 11:
this.state = 18;
// Rows with a null or blank file name make no request but still count toward the pause below.
if (_aruba_cursor_datifatt.GetString("NomeFileXML") != null) {
this.state = 13;
}
break;

case 13:
this.state = 14;
// The trimmed value only decides whether a request is made; the untrimmed column value is what
// gets sent.
_strnomefilexml = _aruba_cursor_datifatt.GetString("NomeFileXML").trim();
break;

case 14:
this.state = 17;
if (!_strnomefilexml.equals("")) {
this.state = 16;
}
break;

case 16:
this.state = 17;
_filename = _aruba_cursor_datifatt.GetString("NomeFileXML");
_aruba_getbyfilename(arubaservice.getObject(), _filename);
Common.WaitFor("aruba_getbyfilename_completed", processBA, this, null);
this.state = 25;
return;
case 25:
this.state = 17;
break;

case 17:
this.state = 18;
break;

case 18:
this.state = 21;
// Pausa di due minuti ogni 10 richieste
if (_i % 10 == 0 && _i != 0) {
this.state = 20;
}
break;

case 20:
this.state = 21;
// Same two-minute pause after indexes 10, 20 and so on.
Common.Sleep(processBA, this, 120000);
this.state = 26;
return;
case 26:
this.state = 21;
Common.LogImpl("444892214", "ARUBA: Controllo stato fatture, pausa 10 richieste", 0);
break;

case 21:
this.state = 24;
break;

case 22:
this.state = -1;
_aruba_cursor_datifatt.Close();
Common.CallSubDelayed(processBA, arubaservice.getObject(), "ArubaControlloStatusFatture_completed");
break;
            }
        }
}
}
public static void  _arubacontrollostatusfatture_completed() throws Exception{
}
//Servizio per ottenere l'access token da utilizzare in tutti i casi successivi
public static void  _arubagetaccesstoken(Object _mymodule) throws Exception{
// Signs in with the stored credentials, saves both tokens on success, and reports the HTTP success
// as a boolean to _mymodule.
ResumableSub_arubaGetAccessToken rsub = new ResumableSub_arubaGetAccessToken(null,_mymodule);
rsub.resume(processBA, null);
}
public static class ResumableSub_arubaGetAccessToken extends BA.ResumableSub {
public ResumableSub_arubaGetAccessToken(com.ZenvoNor.Mate.arubaservice parent,Object _module) {
this.parent = parent;
this._module = _module;
}
com.ZenvoNor.Mate.arubaservice parent;
Object _module;
String _payload = "";
httpjob _j = null;
boolean _rsuccess = false;
String _json = "";
JSONParser _jsonp = null;
Map _mymap = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Credentials are URL-encoded for the form body, so a user "a b" is sent as "a+b".
_payload = "grant_type=password&username=" + java.net.URLEncoder.encode(_utente, "UTF-8") + "&password=" + java.net.URLEncoder.encode(_password, "UTF-8");
_j = new httpjob();
_j._initialize(processBA, "", arubaservice.getObject());
// The 20-second timeout makes an unreachable server fail the job instead of blocking the waiting
// caller indefinitely.
_j._getrequest().setTimeout(20000);
_j._poststring(_arubapathauthen + "/auth/signin", _payload);
_j._getrequest().SetContentType("application/x-www-form-urlencoded;charset=UTF-8");
_rsuccess = false;
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 7;
return;
case 7:
this.state = 1;
_j = (httpjob) result[0];
// The success flag is captured right after the job returns and is the value handed to the
// completion.
_rsuccess = _j._success;
break;

case 1:
this.state = 6;
if (_j._success) {
this.state = 3;
}
else {
this.state = 5;
}
break;

case 3:
this.state = 6;
_json = "";
_jsonp = new JSONParser();
_json = _j._getstring();
_mymap = new Map();
_jsonp.Initialize(_json);
_mymap = _jsonp.NextObject();
// Both tokens are replaced only on HTTP success; on failure the previous values stay.
_aruba_access_token = BA.ObjectToString(_mymap.Get("access_token"));
_aruba_refresh_token = BA.ObjectToString(_mymap.Get("refresh_token"));
break;

case 5:
this.state = 6;
Common.LogImpl("444367904", "Impossibile raggiungere il servizio. Controllare la connessione.", Colors.Red);
break;

case 6:
this.state = -1;
// The response body has been read before the job is released.
_tokensucc = _j._success;
_j._release();
// Callers wait on arubagetaccesstoken_completed and read this boolean from result[0].
Common.CallSubDelayed2(processBA, _module, "arubaGetAccessToken_completed", _rsuccess);
break;
            }
        }
}
}
public static void  _arubagetaccesstoken_completed(boolean _rsuccess) throws Exception{
}
//Ottieni il nuovo refresh token
public static void  _arubagetrefreshtoken() throws Exception{
// Signs in first and, only on success, posts a refresh_token grant to the same sign-in path; no
// completion is signalled.
ResumableSub_arubaGetRefreshToken rsub = new ResumableSub_arubaGetRefreshToken(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_arubaGetRefreshToken extends BA.ResumableSub {
public ResumableSub_arubaGetRefreshToken(com.ZenvoNor.Mate.arubaservice parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.arubaservice parent;
boolean _hastoken = false;
String _payload = "";
httpjob _j = null;
String _json = "";
JSONParser _jsonp = null;
Map _mymap = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_arubagetaccesstoken(arubaservice.getObject());
Common.WaitFor("arubagetaccesstoken_completed", processBA, this, null);
this.state = 11;
return;
case 11:
this.state = 1;
_hastoken = (Boolean) result[0];
break;

case 1:
this.state = 10;
if (_hastoken) {
this.state = 3;
}
break;

case 3:
this.state = 4;
// The refresh request sends the refresh token just stored by the preceding sign-in.
_payload = "grant_type=refresh_token&refresh_token=" + _aruba_refresh_token;
_j = new httpjob();
_j._initialize(processBA, "", arubaservice.getObject());
_j._getrequest().setTimeout(20000);
_j._poststring(_arubapathauthen + "/auth/signin", _payload);
_j._getrequest().SetContentType("application/x-www-form-urlencoded;charset=UTF-8");
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 12;
return;
case 12:
this.state = 4;
_j = (httpjob) result[0];
break;

case 4:
this.state = 9;
if (_j._success) {
this.state = 6;
}
else {
this.state = 8;
}
break;

case 6:
this.state = 9;
_json = "";
_jsonp = new JSONParser();
_json = _j._getstring();
_mymap = new Map();
_jsonp.Initialize(_json);
_mymap = _jsonp.NextObject();
_aruba_access_token = BA.ObjectToString(_mymap.Get("access_token"));
_aruba_refresh_token = BA.ObjectToString(_mymap.Get("refresh_token"));
break;

case 8:
this.state = 9;
Common.LogImpl("444433442", "Impossibile raggiungere il servizio. Controllare la connessione.", Colors.Red);
break;

case 9:
this.state = 10;
// Records the outcome of the refresh request in the shared flag.
_tokensucc = _j._success;
_j._release();
break;

case 10:
this.state = -1;
break;
            }
        }
}
}
/**
 * Empty target sub whose name matches the WaitFor in InviaFattura that receives the XML builder's
 * result.
 */
public static void  _creaxmlfatturaelettronica_completed(boolean _xmlsucc) throws Exception{
}
/**
 * Empty target sub whose name matches the WaitFor calls on HTTP jobs.
 */
public static void  _jobdone(httpjob _j) throws Exception{
}
/**
 * Resets every shared static, creating a fresh Map and an uninitialized Timer that _service_create
 * then initializes.
 */
public static String  _process_globals() throws Exception{
_arubapathauthen = "";
_arubapathservice = "";
_xmlpath = "";
_utente = "";
_password = "";
_aruba_access_token = "";
_aruba_refresh_token = "";
_tokensucc = false;
_mapfindbyusern = new anywheresoftware.b4a.objects.collections.Map();
_numofelem = (int) (0);
_aruba_resendtimer = new anywheresoftware.b4a.objects.Timer();
return "";
}
public static String  _service_create() throws Exception{
// The production flag of main_2 chooses between production and demo endpoints, each passed through
// main_2._indirizzocloud.
if (main_2._servizi_produzione==anywheresoftware.b4a.keywords.Common.True) { 
_arubapathauthen = main_2._indirizzocloud("https://auth.fatturazioneelettronica.aruba.it/");
_arubapathservice = main_2._indirizzocloud("https://ws.fatturazioneelettronica.aruba.it/");
 }else {
_arubapathauthen = main_2._indirizzocloud("https://demoauth.fatturazioneelettronica.aruba.it/");
_arubapathservice = main_2._indirizzocloud("https://demows.fatturazioneelettronica.aruba.it/");
 };
// Folder for generated XML files; InviaFattura reads from it and renames files inside it.
_xmlpath = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/GenialMate/XML_Fatture";
// The guard initializes the timer once per process, so later service creations keep the same
// timer.
if (_aruba_resendtimer.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_aruba_resendtimer.Initialize(processBA,"Aruba_ResendTimer",(long) (60*1000));
 };
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Leaves automatic foreground mode before enabling the timer.
mostCurrent._service.StopAutomaticForeground();
// The first tick comes one interval, 60 seconds, after start.
_aruba_resendtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static void  _aruba_resendtimer_tick() throws Exception{
// One timer run: optional pending upload, then status check, with the timer held off while they
// run.
ResumableSub_Aruba_ResendTimer_Tick rsub = new ResumableSub_Aruba_ResendTimer_Tick(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_Aruba_ResendTimer_Tick extends BA.ResumableSub {
public ResumableSub_Aruba_ResendTimer_Tick(com.ZenvoNor.Mate.arubaservice parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.arubaservice parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Disabling first keeps a long run, which can include two-minute sleeps, from overlapping the next
// tick.
_aruba_resendtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 1:
//try
this.state = 10;
this.catchState = 9;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 9;
if (true) break;

case 4:
this.state = 7;
// Pending invoices are uploaded only when main_2's automatic forwarding flag is set; the status
// check runs either way.
if (main_2._hasinoltroautofatture) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_inviafattureinsospesoaruba();
anywheresoftware.b4a.keywords.Common.WaitFor("inviafattureinsospesoaruba_completed", processBA, this, null);
this.state = 11;
return;
case 11:
this.state = 7;
 if (true) break;

case 7:
this.state = 10;
// Runs after the optional upload has completed, so invoices uploaded in this run are already
// eligible for the check.
_arubacontrollostatusfatture();
anywheresoftware.b4a.keywords.Common.WaitFor("arubacontrollostatusfatture_completed", processBA, this, null);
this.state = 12;
return;
case 12:
this.state = 10;
 if (true) break;

case 9:
this.state = 10;
this.catchState = 0;
// Only exceptions thrown on this sub's own call path arrive here, for example from the first
// synchronous steps of the two called subs; the message is written to the log file.
dbutils._scrivilog(processBA,main_2._targetdir,"Aruba_ResendTimer_Tick -> "+anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage());
 if (true) break;

case 10:
this.state = -1;
this.catchState = 0;
// Reached after success or after a logged exception, so the timer resumes and the next run comes
// one interval after this one ends.
_aruba_resendtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

            }
    }catch (Exception e) {
			// Exceptions raised while catchState is 9 are redirected to the logging state; any
			// other exception leaves resume.
			if (this.catchState == 0)
				throw e;
			this.state = this.catchState;
			processBA.setLastException(e);}
    }
}
}
}
