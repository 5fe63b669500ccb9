/*
 * Runs an Android service that registers a SIP account, reacts to SIP call events and telephony
 * state changes, plays and stops the default ringtone, and records calls in the Archivio_Chiamate
 * table of the database held by main_2. The nested receiver forwards broadcasts to the service.
 * onCreate builds the shared processBA once per process, then the lifecycle methods raise the
 * service_create, service_start and service_destroy handlers below. The static handlers share call
 * state through _currentcall, _callringing_peer, _numerotelefono, _inchiamata and
 * _chiamataaccettata. After most archive writes or state changes, Main is asked to refresh its
 * view, but only while Main is not paused.
 */
package com.ZenvoNor.Mate;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

/**
 * Android Service whose lifecycle callbacks raise the static underscore-prefixed handlers through
 * processBA; those handlers reach the Main module, the service helper and dbutils through
 * mostCurrent, so they need a live service instance.
 */
public class incomingcall extends Service{
	/**
	 * Broadcast receiver that starts this service with an explicit intent, carrying the received
	 * broadcast under the "b4a_internal_intent" extra.
	 */
	public static class incomingcall_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (incomingcall) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, incomingcall.class);
			// A null broadcast still starts the service, just without the extra.
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy; every static handler that reads mostCurrent._main
     * or mostCurrent._service depends on it being set.
     */
    static incomingcall mostCurrent;
	/**
	 * Static, so one BA instance survives across service instances in the same process and is
	 * created only on the first onCreate.
	 */
	public static BA processBA;
    private ServiceHelper _service;

    public static Class<?> getObject() {
		return incomingcall.class;
	}
  
  @Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Only the first creation in a process builds processBA, runs the global initialisation
        // and loads the sub table; later service instances reuse all of it.
        if (processBA == null) {
		processBA = new BA(this, null, null, "com.ZenvoNor.Mate", "com.ZenvoNor.Mate.incomingcall");
		if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "SHELL", false);
		}
		try {
            // Looks up main_2 by package name through reflection and invokes its static
            // initializeProcessGlobals; any failure is wrapped in a RuntimeException, so service
            // creation aborts rather than running with uninitialised globals.
            Class.forName(BA.applicationContext.getPackageName() + ".main_2").getMethod("initializeProcessGlobals").invoke(null, null);
            
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
        // Loads this class's event subs into processBA before any event is raised, so the
        // raiseEvent calls below can find the handlers.
        processBA.loadHtSubs(this.getClass());
        ServiceHelper.init();
        }
        // A new ServiceHelper is made for each service instance, even when processBA is reused.
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.ZenvoNor.Mate.incomingcall", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When this returns false nothing is raised here; the deferred runnable in onStartCommand
        // also raises service_create, so the create handler can be reached from either place.
        if (!ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
				
		} else {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (incomingcall) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        // The hook runs after create whichever branch was taken.
        processBA.runHook("oncreate", this, null);
       
    }
		/**
		 * Legacy start callback; it forwards to onStartCommand with zero flags and start id.
		 */
		@Override
		public void onStart(android.content.Intent intent, int startId) {
			onStartCommand(intent, 0, 0);
		}
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When the helper returns true, it receives a runnable that only calls handleStart.
    	// Otherwise a runnable is queued that first unpauses and raises service_create, then
    	// handleStart, and finally clears the wait flag.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
			public void run() {
		        handleStart(intent);
            }
        }))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (incomingcall) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        // The hook receives the raw intent, flags and start id as an object array.
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY tells Android not to recreate the service after it is killed unless new
		// start intents are pending.
		return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    /**
     * Looks up the service_start sub and raises it. If the sub declares parameters, the start
     * intent is first wrapped by handleStartIntent; if no such sub exists, nothing is raised.
     */
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (incomingcall) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		} else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
    /**
     * service_destroy is raised before service and mostCurrent are cleared, so the destroy
     * handler, which closes SIP, still runs with the service reachable.
     */
    @Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (incomingcall) Destroy **");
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
 * Holds an android.media.Ringtone through reflection once _service_create has loaded the default
 * ringtone; _sip_callringing plays it and _ringtone_stop stops it.
 */
public static anywheresoftware.b4j.object.JavaObject _ringtone = null;
public static anywheresoftware.b4a.phone.PhoneEvents _pe = null;
public static anywheresoftware.b4a.phone.Phone.PhoneId _phoneid = null;
public static String _incomph = "";
/**
 * Set true by _rispondichiamata; reset to false by KillCall, by the IDLE phone state and by
 * _sip_callended.
 */
public static boolean _chiamataaccettata = false;
/**
 * Checked by the re-registration timer so that SIP is not restarted during a call; _sip_callended
 * and KillCall set it back to false.
 */
public static boolean _inchiamata = false;
/**
 * Drives _reinizializzosip_timer_tick, which closes and re-registers the SIP account.
 */
public static anywheresoftware.b4a.objects.Timer _reinizializzosip_timer = null;
/**
 * Number of the current SIP call after trimming; _inseriscichiamatasuarchivio writes a row only
 * while it is non-empty.
 */
public static String _numerotelefono = "";
/**
 * Peer URI of the last ringing event, used to ignore duplicate ringing events; cleared when a call
 * ends or is killed.
 */
public static String _callringing_peer = "";
public static anywheresoftware.b4a.phone.RingtoneManagerWrapper _rm = null;
public static anywheresoftware.b4a.objects.SIP _sip = null;
/**
 * The call being handled; _sip_callringing replaces it only when no other call is in progress, and
 * _sipeffettuachiamata replaces it with each outgoing call.
 */
public static anywheresoftware.b4a.objects.SIP.SipAudioCallWrapper _currentcall = null;
/**
 * Reflects the latest registration outcome: true after RegistrationDone, false after
 * RegistrationFailed.
 */
public static boolean _connesso = false;
public b4a.example.dateutils _dateutils = null;
public static anywheresoftware.b4a.phone.Phone _phone = null;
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
 * Posts a low-importance notification with id 1 that opens Main when tapped.
 */
public static String  _createnotification() throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _n = null;
_n = new anywheresoftware.b4a.objects.NotificationWrapper();
_n.Initialize2(_n.IMPORTANCE_LOW);
_n.setIcon("icon");
_n.SetInfoNew(processBA,BA.ObjectToCharSequence("Tracking location"),BA.ObjectToCharSequence(""),(Object)(mostCurrent._main.getObject()));
_n.Notify((int) (1));
return "";
}
/**
 * Writes one Archivio_Chiamate row for _numerotelefono with the given state and Inviata '1',
 * matching the caller against the customer table by landline or mobile number. Then, if Main is
 * not paused, it asks Main to refresh either the full view (RINGING) or only the phone icon (any
 * other state). An empty number skips the insert but still triggers the refresh.
 */
public static String  _inseriscichiamatasuarchivio(String _stato) throws Exception{
String _orachiamata = "";
String _datachiamata = "";
long _idcliente = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cntaz = null;
String _deviceclient = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cnt = null;
int _newid = 0;
String _query = "";
anywheresoftware.b4a.keywords.Common.LogImpl("4169082883","NumeroTelefono "+_numerotelefono,0);
if (_numerotelefono.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
 // look up the customer by landline or mobile number
_cntaz = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery2("SELECT ID,Device,RagioneSociale,Cognome,Nome,Citta,Indirizzo,Cap,Provincia,Telefono,Cellulare,Email FROM Anagrafica_EntitaContabili WHERE IDAzienda = "+mostCurrent._main._company_id+" AND (Telefono = ? OR Cellulare = ?) ",new String[]{_numerotelefono,_numerotelefono}));
// When several customers share the number, the first returned row wins; with no match, the row is
// stored with IDCliente 0 and an empty device.
if (_cntaz.getRowCount()>0) { 
_cntaz.setPosition((int) (0));
_idcliente = _cntaz.GetLong("ID");
_deviceclient = _cntaz.GetString("Device");
 }else {
_idcliente = 0L;
_deviceclient = "";
 };
_cntaz.Close();
// These setters change the shared DateTime formats, so the Date and Time calls below return an
// eight-digit date and a six-digit time, and later DateTime calls elsewhere in the process use the
// same formats.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyyMMdd");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HHmmss");
_datachiamata = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_orachiamata = anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
 // the new ID follows the highest one in the archive
_cnt = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery("SELECT MAX(ID) AS maxId FROM Archivio_Chiamate "));
// An aggregate without GROUP BY returns one row, so the first branch is the usual one; for
// example, a maxId of 41 gives a new ID of 42.
if (_cnt.getRowCount()>0) { 
_cnt.setPosition((int) (0));
_newid = (int) (_cnt.GetInt("maxId")+1);
 }else {
_newid = (int) (1);
 };
_cnt.Close();
_query = "INSERT INTO Archivio_Chiamate (ID,IDAzienda,Numero,IDCliente,DeviceCliente,Ora_Chiamata,Data_Chiamata,Stato,Inviata) VALUES (";
// The ID, company id and customer id are concatenated into the SQL, while the number, device and
// state are bound to the three ? placeholders in that order.
_query = _query+BA.NumberToString(_newid)+","+mostCurrent._main._company_id+",?,"+BA.NumberToString(_idcliente)+",?,'"+_orachiamata+"','"+_datachiamata+"',?,'1')";
mostCurrent._main._ssql.ExecNonQuery2(_query,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_numerotelefono,_deviceclient,_stato}));
 };
// CallSubDelayed queues the call to Main, so the refresh runs after this handler returns.
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._main.getObject()))==anywheresoftware.b4a.keywords.Common.False) { 
if (_stato.equals("RINGING")==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.LogImpl("4169082929","CallSubDelayed(Main,IncomingCall_AggiornaView)",0);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._main.getObject()),"IncomingCall_AggiornaView");
 }else {
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._main.getObject()),"IncomingCall_AggiornaView_IconaTelefono");
 };
 };
return "";
}
/**
 * Starts the KillCall state machine at state 0 with no parent instance; it runs synchronously
 * until it either finishes or waits for sip_CallEstablished.
 */
public static void  _killcall() throws Exception{
ResumableSub_KillCall rsub = new ResumableSub_KillCall(null);
rsub.resume(processBA, null);
}
// Ends the current call if it is active; otherwise answers it and ends it once established.
public static class ResumableSub_KillCall extends BA.ResumableSub {
public ResumableSub_KillCall(com.ZenvoNor.Mate.incomingcall parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.incomingcall parent;

/**
 * Each case sets the next state and breaks back into the loop. catchState 15 sends any exception
 * to the logging case. Tracing the paths: an uninitialised call goes 4→13; an active call goes
 * 4→7→9 (EndCall)→12→13; a ringing call goes 4→7→11, answers with a 30-second timeout and returns,
 * resuming at 17 to end the call once it is established. Every path that does not throw reaches 13
 * and then 16→-1.
 */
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
this.state = 16;
this.catchState = 15;
this.state = 3;
 if (true) break;

case 3:
this.state = 4;
this.catchState = 15;
anywheresoftware.b4a.keywords.Common.LogImpl("4168361987","KILL CALLL",anywheresoftware.b4a.keywords.Common.Colors.Red);
 if (true) break;

case 4:
this.state = 13;
if (_currentcall.IsInitialized()) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
 if (true) break;

case 7:
this.state = 12;
if (_currentcall.getIsInCall()) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
_currentcall.EndCall();
 if (true) break;

case 11:
this.state = 12;
_currentcall.AnswerCall((int) (30));
anywheresoftware.b4a.keywords.Common.WaitFor("sip_callestablished", processBA, this, null);
this.state = 17;
return;

case 12:
this.state = 13;
 if (true) break;

case 13:
this.state = 16;
// Reached on every non-failing path, so the accepted flag, ringtone and duplicate-ringing guard
// are reset whether the call was ended directly or after answering.
_chiamataaccettata = anywheresoftware.b4a.keywords.Common.False;
_ringtone_stop();
_callringing_peer = "";
 if (true) break;

case 15:
this.state = 16;
// catchState is cleared here, so an exception thrown after the logging step is rethrown instead of
// looping back.
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("4168362012",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 if (true) break;

case 16:
this.state = -1;
this.catchState = 0;
 if (true) break;

case 17:
 // resumed after sip_CallEstablished
this.state = 12;
_currentcall.EndCall();
_inchiamata = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;
            }
        } catch (Exception e) {
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Handles telephony state changes for regular phone calls. An empty incoming number returns at
 * once, with no archive write and no refresh. RINGING may bring Main forward and stores a row with
 * Inviata '0'; OFFHOOK changes nothing; IDLE clears the accepted flag. Any other state string
 * matches no case. Every non-empty number then reaches the Main refresh check.
 */
public static String  _pe_phonestatechanged(String _state,String _incomingnumber,anywheresoftware.b4a.objects.IntentWrapper _intentrefrence) throws Exception{
String _orachiamata = "";
String _datachiamata = "";
long _idcliente = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cntaz = null;
String _deviceclient = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cnt = null;
int _newid = 0;
String _query = "";
anywheresoftware.b4a.keywords.Common.LogImpl("4168230913",_state,0);
if ((_incomingnumber).equals("")) { 
if (true) return "";};
switch (BA.switchObjectToInt(_state,"RINGING","OFFHOOK","IDLE")) {
case 0: {
 // company 53 does not bring Main to the foreground
if ((mostCurrent._main._company_id).equals(BA.NumberToString(53))==anywheresoftware.b4a.keywords.Common.False) { 
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._main.getObject()))) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
 };
 };
 // strip the Italian country prefix
if (_incomingnumber.contains("+39")) { 
_incomingnumber = _incomingnumber.replace("+39","");
 };
// Stripping the prefix can leave an empty string, for example when the number was only "+39"; then
// no row is written.
if (_incomingnumber.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
_cntaz = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery2("SELECT ID,Device,RagioneSociale,Cognome,Nome,Citta,Indirizzo,Cap,Provincia,Telefono,Cellulare,Email FROM Anagrafica_EntitaContabili WHERE IDAzienda = "+mostCurrent._main._company_id+" AND (Telefono = ? OR Cellulare = ?) ",new String[]{_incomingnumber,_incomingnumber}));
if (_cntaz.getRowCount()>0) { 
_cntaz.setPosition((int) (0));
_idcliente = _cntaz.GetLong("ID");
_deviceclient = _cntaz.GetString("Device");
 }else {
_idcliente = 0L;
_deviceclient = "";
 };
_cntaz.Close();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyyMMdd");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HHmmss");
_datachiamata = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_orachiamata = anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_cnt = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery("SELECT MAX(ID) AS maxId FROM Archivio_Chiamate "));
if (_cnt.getRowCount()>0) { 
_cnt.setPosition((int) (0));
_newid = (int) (_cnt.GetInt("maxId")+1);
 }else {
_newid = (int) (1);
 };
_cnt.Close();
_query = "INSERT INTO Archivio_Chiamate (ID,IDAzienda,Numero,IDCliente,DeviceCliente,Ora_Chiamata,Data_Chiamata,Stato,Inviata) VALUES (";
// Unlike the SIP path, the state is fixed to RINGING and Inviata is '0', and only the number and
// device are bound as parameters.
_query = _query+BA.NumberToString(_newid)+","+mostCurrent._main._company_id+",?,"+BA.NumberToString(_idcliente)+",?,'"+_orachiamata+"','"+_datachiamata+"','RINGING','0')";
mostCurrent._main._ssql.ExecNonQuery2(_query,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_incomingnumber,_deviceclient}));
 };
 break; }
case 1: {
 break; }
case 2: {
_chiamataaccettata = anywheresoftware.b4a.keywords.Common.False;
 break; }
}
;
// The refresh is queued only while Main is not paused, for each of the three states.
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._main.getObject()))==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("4168230986","CallSubDelayed(Main,IncomingCall_AggiornaView)",0);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._main.getObject()),"IncomingCall_AggiornaView");
 };
return "";
}
/**
 * Resets every shared process-wide value to a fresh object or default, so SIP, the current call,
 * the ringtone holder and the timer all start uninitialised.
 */
public static String  _process_globals() throws Exception{
_pe = new anywheresoftware.b4a.phone.PhoneEvents();
_phoneid = new anywheresoftware.b4a.phone.Phone.PhoneId();
_incomph = "";
_phone = new anywheresoftware.b4a.phone.Phone();
_sip = new anywheresoftware.b4a.objects.SIP();
_currentcall = new anywheresoftware.b4a.objects.SIP.SipAudioCallWrapper();
_rm = new anywheresoftware.b4a.phone.RingtoneManagerWrapper();
_ringtone = new anywheresoftware.b4j.object.JavaObject();
_chiamataaccettata = false;
_inchiamata = false;
_reinizializzosip_timer = new anywheresoftware.b4a.objects.Timer();
_numerotelefono = "";
_callringing_peer = "";
_connesso = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Re-registers the SIP account unless a call is marked as in progress or the current call object
 * is in a call. It also enables the timer whenever the timer is uninitialised or disabled, so the
 * first run starts the periodic cycle.
 */
public static String  _reinizializzosip_timer_tick() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("4168165377","PASSATO PER REINIZZIALIZZO SIP",0);
if (_inchiamata==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.LogImpl("4168165381","Utente in chiamata, non riavvio il sip",0);
if (true) return "";
 };
if (_currentcall!= null && _currentcall.IsInitialized()==anywheresoftware.b4a.keywords.Common.True && _currentcall.getIsInCall()==anywheresoftware.b4a.keywords.Common.True) { 
if (true) return "";
 };
 // re-registration runs every 5 minutes
if (_reinizializzosip_timer.IsInitialized()==anywheresoftware.b4a.keywords.Common.False || _reinizializzosip_timer.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
// Initialising only when uninitialised or disabled avoids resetting the period of a timer that is
// already running.
_reinizializzosip_timer.Initialize(processBA,"ReinizializzoSip_Timer",300000L);
_reinizializzosip_timer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
// On devices without SIP or VoIP support, only a log line and a long toast are produced, and the
// account is not touched.
if (_sip.getIsSipSupported()==anywheresoftware.b4a.keywords.Common.False || _sip.getIsVoipSupported()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("4168165399","Not supported.",anywheresoftware.b4a.keywords.Common.Colors.Red);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("SIP not supported."),anywheresoftware.b4a.keywords.Common.True);
 }else {
try {
if (_sip.getIsInitialized()) { 
_sip.Close();
 };
// A URI containing "@" is used whole as "sip:" plus the URI with Initialize2; otherwise the
// username and URI are passed separately to Initialize.
if (mostCurrent._main._callerid_uri.contains("@")) { 
_sip.Initialize2("SIP","sip:"+mostCurrent._main._callerid_uri,mostCurrent._main._callerid_password,processBA);
 }else {
_sip.Initialize("SIP",mostCurrent._main._callerid_username,mostCurrent._main._callerid_uri,mostCurrent._main._callerid_password,processBA);
 };
// A port of 0 or below keeps the library's default port.
if (mostCurrent._main._callerid_porta>0) { 
_sip.setPort(mostCurrent._main._callerid_porta);
anywheresoftware.b4a.keywords.Common.LogImpl("4168165419",BA.NumberToString(mostCurrent._main._callerid_porta),anywheresoftware.b4a.keywords.Common.Colors.Blue);
 };
_sip.setAutoRegistration(anywheresoftware.b4a.keywords.Common.True);
_sip.Register(processBA);
 } 
       catch (Exception e21) {
			processBA.setLastException(e21);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage()),anywheresoftware.b4a.keywords.Common.False);
 };
 };
return "";
}
public static String  _ringtone_stop() throws Exception{
// Calls Ringtone.stop through reflection with no arguments on the object loaded in
// _service_create.
_ringtone.RunMethod("stop",(Object[]) anywheresoftware.b4a.keywords.Common.Null);
return "";
}
/**
 * Answers the current call with a 30-second timeout only when a call object exists and it is not
 * already in a call, then marks it accepted; errors are logged and swallowed.
 */
public static String  _rispondichiamata() throws Exception{
try {
if (_currentcall.IsInitialized() && _currentcall.getIsInCall()==anywheresoftware.b4a.keywords.Common.False) { 
_currentcall.AnswerCall((int) (30));
_chiamataaccettata = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.LogImpl("4168296454","ciao",0);
 };
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
anywheresoftware.b4a.keywords.Common.LogImpl("4168296458",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
public static String  _service_create() throws Exception{
anywheresoftware.b4j.object.JavaObject _con = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper _url = null;
mostCurrent._service.AutomaticForegroundMode = 3;
// SIP is set up only if it is not already initialised, so a repeated create in the same process
// keeps the existing registration.
if (_sip.getIsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
if (_sip.getIsSipSupported()==anywheresoftware.b4a.keywords.Common.False || _sip.getIsVoipSupported()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("4167968774","Not supported.",anywheresoftware.b4a.keywords.Common.Colors.Red);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("SIP not supported."),anywheresoftware.b4a.keywords.Common.True);
 }else {
try {
if (_sip.getIsInitialized()) { 
_sip.Close();
 };
if (mostCurrent._main._callerid_uri.contains("@")) { 
_sip.Initialize2("SIP","sip:"+mostCurrent._main._callerid_uri,mostCurrent._main._callerid_password,processBA);
 }else {
_sip.Initialize("SIP",mostCurrent._main._callerid_username,mostCurrent._main._callerid_uri,mostCurrent._main._callerid_password,processBA);
 };
if (mostCurrent._main._callerid_porta>0) { 
_sip.setPort(mostCurrent._main._callerid_porta);
anywheresoftware.b4a.keywords.Common.LogImpl("4167968793",BA.NumberToString(mostCurrent._main._callerid_porta),anywheresoftware.b4a.keywords.Common.Colors.Blue);
 };
_sip.setAutoRegistration(anywheresoftware.b4a.keywords.Common.True);
_sip.Register(processBA);
 } 
       catch (Exception e21) {
			processBA.setLastException(e21);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage()),anywheresoftware.b4a.keywords.Common.False);
 };
 };
 };
 // load the default ringtone through RingtoneManager
_con = new anywheresoftware.b4j.object.JavaObject();
_con.InitializeContext(processBA);
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeStatic("android.media.RingtoneManager");
_url = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
// The default ringtone URI is parsed and passed with the application context to the static
// RingtoneManager.getRingtone, and the returned Ringtone replaces the empty holder created in
// _process_globals.
_url.Parse(_rm.GetDefault(_rm.TYPE_RINGTONE));
_ringtone = (anywheresoftware.b4j.object.JavaObject) (_jo.RunMethodJO("getRingtone",new Object[]{(Object)(_con.getObject()),(Object)(_url.getObject())}));
// The timer is prepared here but left disabled; the tick handler enables it whenever it finds it
// disabled.
if (_reinizializzosip_timer.IsInitialized()==anywheresoftware.b4a.keywords.Common.False || _reinizializzosip_timer.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
_reinizializzosip_timer.Initialize(processBA,"ReinizializzoSip_Timer",300000L);
_reinizializzosip_timer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _service_destroy() throws Exception{
// Closes the SIP manager when the service is destroyed.
_sip.Close();
return "";
}
/**
 * Declaring the intent parameter makes handleStart build an IntentWrapper before raising this sub;
 * the body does nothing with it.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
/**
 * Shows a toast anchored to the top-left corner, offset by x and y pixels. A false flag gives
 * duration 0 (Toast.LENGTH_SHORT) and true gives 1 (Toast.LENGTH_LONG); for example, callers pass
 * 50 and 0 to place it 50 pixels from the left at the top edge.
 */
public static String  _showtoastat(int _x,int _y,String _txt,boolean _longduration) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4j.object.JavaObject _toast = null;
int _duration = 0;
_duration = (int)  (0);
if (_longduration) { 
_duration = (int) (1);};
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeContext(processBA);
_toast = new anywheresoftware.b4j.object.JavaObject();
_toast = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _toast.InitializeStatic("android.widget.Toast").RunMethod("makeText",new Object[]{_jo.getObject(),(Object)(_txt),(Object)(_duration)}));
_toast.RunMethod("setGravity",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.TOP,anywheresoftware.b4a.keywords.Common.Gravity.LEFT)),(Object)(_x),(Object)(_y)});
_toast.RunMethod("show",(Object[]) anywheresoftware.b4a.keywords.Common.Null);
return "";
}
/**
 * Clears the ringing guard and the in-call flags, ends the current call if one exists, archives an
 * IDLE row and stops the ringtone. The archive call must come before _numerotelefono is cleared,
 * because an empty number writes no row; the archive call also queues Main's phone-icon refresh.
 */
public static String  _sip_callended() throws Exception{
String _key = "";
_callringing_peer = "";
_key = _currentcall.getPeerUri();
if (_inchiamata==anywheresoftware.b4a.keywords.Common.True) { 
if (_chiamataaccettata==anywheresoftware.b4a.keywords.Common.True) { 
_chiamataaccettata = anywheresoftware.b4a.keywords.Common.False;
 };
 };
_inchiamata = anywheresoftware.b4a.keywords.Common.False;
_key.equals("");
anywheresoftware.b4a.keywords.Common.LogImpl("4168886292","CallEnded",0);
if ((_currentcall.IsInitialized())) { 
_currentcall.EndCall();
 };
_inseriscichiamatasuarchivio("IDLE");
_numerotelefono = "";
anywheresoftware.b4a.keywords.Common.LogImpl("4168886302","Stoppo la suoneria",0);
_ringtone_stop();
return "";
}
/**
 * Only logs the error code and message; no call state is changed.
 */
public static String  _sip_callerror(int _errorcode,String _errormessage) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("4169148417","CallError, ErrorCode="+BA.NumberToString(_errorcode)+", ErrorMessage="+_errormessage,0);
return "";
}
/**
 * Starts the call audio with the speaker off and logs the peer URI to the target directory. For
 * peers whose URI contains "Anon", it returns before the Main refresh and the ringtone stop.
 */
public static String  _sip_callestablished() throws Exception{
String[] _parti = null;
String _numero = "";
if (_currentcall.getIsInCall()) { 
if (true) return "";};
anywheresoftware.b4a.keywords.Common.LogImpl("4168624135","CallEstablished",0);
_currentcall.StartAudio();
_currentcall.setSpeakerMode(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._dbutils._scrivilog(processBA,mostCurrent._main._targetdir,_currentcall.getPeerUri());
if (_currentcall.getPeerUri().contains("Anon")) { 
if (true) return "";
 };
// For a peer URI such as "sip:1001@host", the first part is "sip:1001" and removing "sip:" leaves
// "1001".
_parti = anywheresoftware.b4a.keywords.Common.Regex.Split("@",_currentcall.getPeerUri());
if (_parti.length>0) { 
 // the number extracted here is not used further
_numero = _parti[(int) (0)].replace("sip:","");
if ((_numero).equals("") == false) { 
if (mostCurrent._main._callerid_rimuovisx>0) { 
try {
// For example, with callerid_rimuovisx 2, "1001" becomes "01"; a count longer than the number
// throws, and the catch keeps the untrimmed value.
_numero = _numero.substring(mostCurrent._main._callerid_rimuovisx);
 } 
       catch (Exception e26) {
			processBA.setLastException(e26);
anywheresoftware.b4a.keywords.Common.LogImpl("4168624156","Lunghezza eccessiva",0);
 };
 };
 };
 };
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._main.getObject()))==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("4168624164","CallSubDelayed(Main,IncomingCall_AggiornaView)",0);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._main.getObject()),"IncomingCall_AggiornaView");
 };
_ringtone_stop();
return "";
}
public static String  _sip_calling() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("4168755201","Calling",0);
return "";
}
/**
 * Handles an incoming SIP call. It ignores repeats from the same peer, shows a toast and adopts
 * the call only when none is in progress. Anonymous calls are not archived and do not ring. For
 * other calls it derives and trims the number, archives a RINGING row (which queues Main's full
 * refresh) and then plays the ringtone.
 */
public static String  _sip_callringing(anywheresoftware.b4a.objects.SIP.SipAudioCallWrapper _thiscall) throws Exception{
String[] _parti = null;
anywheresoftware.b4a.keywords.Common.LogImpl("4169017357","CallRinging "+_thiscall.getPeerUri(),anywheresoftware.b4a.keywords.Common.Colors.Green);
 // ignore repeated ringing events from the same peer
if (_callringing_peer.equals(_thiscall.getPeerUri())==anywheresoftware.b4a.keywords.Common.True) { 
if (true) return "";
 };
// The peer is recorded and the toast shown even when the checks below end up keeping the existing
// call.
_callringing_peer = _thiscall.getPeerUri();
_showtoastat((int) (50),(int) (0),"Ringing from: "+_thiscall.getPeerUri(),anywheresoftware.b4a.keywords.Common.False);
if (_currentcall.equals((Object)(_thiscall))) { 
if (true) return "";};
// A second call arriving during an active one is not adopted, so the number, archive and ringtone
// stay tied to the first call.
if (_currentcall.IsInitialized() && _currentcall.getIsInCall()==anywheresoftware.b4a.keywords.Common.True) { 
if (true) return "";
 };
_currentcall = _thiscall;
mostCurrent._dbutils._scrivilog(processBA,mostCurrent._main._targetdir,_thiscall.getPeerUri());
if (_currentcall.getPeerUri().contains("Anon")) { 
if (true) return "";};
_parti = anywheresoftware.b4a.keywords.Common.Regex.Split("@",_currentcall.getPeerUri());
if (_parti.length>0) { 
_numerotelefono = _parti[(int) (0)].replace("sip:","");
if ((_numerotelefono).equals("") == false) { 
 // drop the configured number of leading characters
if (mostCurrent._main._callerid_rimuovisx>0) { 
try {
_numerotelefono = _numerotelefono.substring(mostCurrent._main._callerid_rimuovisx);
 } 
       catch (Exception e43) {
			processBA.setLastException(e43);
anywheresoftware.b4a.keywords.Common.LogImpl("4169017394","Lunghezza eccessiva",0);
 };
 };
 };
 }else {
// When splitting yields no parts, the number is cleared, so _inseriscichiamatasuarchivio writes no
// row.
_numerotelefono = "";
 };
if (_numerotelefono.contains("+39")) { 
_numerotelefono = _numerotelefono.replace("+39","");
 };
_inseriscichiamatasuarchivio("RINGING");
_ringtone.RunMethod("play",(Object[]) anywheresoftware.b4a.keywords.Common.Null);
return "";
}
public static String  _sip_registering() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("4168427521","Registering",0);
return "";
}
public static String  _sip_registrationdone(long _expirytime) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("4168558593","RegistrationDone, ExpiryTime="+BA.NumberToString(_expirytime),0);
// Shows a short toast at the top-left and marks the account as registered.
_showtoastat((int) (50),(int) (0),"SIP registrato con successo",anywheresoftware.b4a.keywords.Common.False);
_connesso = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public static String  _sip_registrationfailed(int _errorcode,String _message) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("4168493057","Failed, ErrorCode="+BA.NumberToString(_errorcode)+", Message="+_message,anywheresoftware.b4a.keywords.Common.Colors.Red);
// Marks the account as not registered; the failure code and message are only logged.
_connesso = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._main.getObject()));
return "";
}
public static String  _sipeffettuachiamata(String _numero) throws Exception{
String _asteriskdomain = "";
if (mostCurrent._main._callerid_uri.contains("@")) { 
// Index 1 is the text between the first and second "@" of the configured URI.
_asteriskdomain = anywheresoftware.b4a.keywords.Common.Regex.Split("@",mostCurrent._main._callerid_uri)[(int) (1)];
 }else {
_asteriskdomain = mostCurrent._main._callerid_uri;
 };
_currentcall = _sip.MakeCall(processBA,_numero+"@"+_asteriskdomain,(int) (30));
_numerotelefono = _numero;
return "";
}
}
