/*
 * Android service that sets up the process-wide BA runtime and holds the application error
 * handler. onCreate builds the shared processBA once, runs main_2's process-globals initializer by
 * reflection and loads the sub map. onStartCommand either starts at once or queues the start until
 * layouts are ready; in both paths handleStart raises service_start, whose handler stops the
 * automatic foreground. The nested receiver forwards each broadcast to this service with the
 * original intent attached as an extra, and _application_error writes every error to a timestamped
 * file while pruning older ones.
 */
package com.ZenvoNor.Mate;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

import java.lang.reflect.Method;

public class starter extends Service {
	public static class starter_BR extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (starter) OnReceive **");
			Intent in = new Intent(context, starter.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver
					(context, in, true, BA.class);
		}

	}

    /**
     * Set in onCreate; _service_start reaches the ServiceHelper through it.
     */
    static starter mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public Common __c = null;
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
    public seacservice _seacservice = null;
    public settings _settings = null;
    public sp_skt _sp_skt = null;
    public xuiviewsutils _xuiviewsutils = null;

    public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        // The BA is created only once per process. Later re-creations of the service reuse it and
        // only replace _service and processBA.service.
        if (processBA == null) {
            processBA = new BA(this, null, null, "com.ZenvoNor.Mate", "com.ZenvoNor.Mate.starter");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // A failure here is rethrown as a RuntimeException, so the service doesn't go on
                // running without the process globals.
                Class.forName(BA.applicationContext.getPackageName() + ".main_2").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.ZenvoNor.Mate.starter", processBA, _service, Common.Density);
        }
		processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
		// When StarterHelper reports that the service wasn't started through the wait-for-layouts
		// path, the service stops itself.
		if (!ServiceHelper.StarterHelper.runWaitForLayouts()) {
			BA.LogInfo("stopping spontaneous created service");
            stopSelf();
        }
        
	}
		@Override
	public void onStart(Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
    	// If StarterHelper accepts the runnable, it handles the start. Otherwise the start is
    	// queued, and the queued runnable raises service_create again before calling handleStart.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
			
				@Override
				public void run() {
					handleStart(intent);
				}
			}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				@Override
				public void run() {
					processBA.setActivityPaused(false);
			        BA.LogInfo("** Service (starter) Create **");
			        processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY tells Android not to recreate the service after it is killed unless new
		// start intents are pending.
		return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        processBA.raiseEvent(null, "service_taskremoved");
        
    }
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	// service_start is raised only when a handler exists. If that handler takes a parameter,
    	// it gets the start intent wrapped by StarterHelper.
    	Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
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
        // Only logs; no service_destroy event is raised from here.
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }
/**
 * With more than 9 files, names are sorted ascending and entries 0 to size-9 are deleted. For
 * example, 12 files delete indices 0 to 3, leaving 8, and then 9 after the new file is written.
 * Because this method's file names embed the date and time as yyyy-MM-dd_HH-mm-ss, name order is
 * also age order for those files.
 */
public static boolean _application_error(B4AException _error,String _stacktrace) throws Exception{
try {
String _directory_error = new RuntimePermissions().GetSafeDirDefaultExternal("Error_Logs");
List _files_error = File.ListFiles(_directory_error);
// keep the error log folder small: remove the oldest files first
if (_files_error.getSize()>9) { 
_files_error.Sort(true);
final int limit = _files_error.getSize()-9;
for (int _i = 0; _i <= limit; _i++) {
if (File.Exists(_directory_error,BA.ObjectToString(_files_error.Get(_i)))) { 
File.Delete(_directory_error,BA.ObjectToString(_files_error.Get(_i)));
 }};
 };
// These formats are set on the global DateTime and stay in effect for later callers. The hyphens
// in the time keep colons out of the file name.
DateTime.setDateFormat("yyyy-MM-dd");
DateTime.setTimeFormat("HH-mm-ss");
long _now = DateTime.getNow();
File.WriteList(_directory_error,"Errore_"+DateTime.Date(_now)+"_"+DateTime.Time(_now)+".txt",Common.ArrayToList(new String[]{BA.ObjectToString(_error),_stacktrace}));
} catch (Exception e) {
			// Any failure while pruning or writing is only logged, and the method still returns
			// true.
			processBA.setLastException(e);
Common.LogImpl("4219545628",BA.ObjectToString(Common.LastException(processBA)),0);
}
return true;
}

public static String  _process_globals() throws Exception{
return "";
}

public static String  _service_create() throws Exception{
return "";
}

public static String  _service_destroy() throws Exception{
return "";
}

public static String  _service_start(IntentWrapper _startingintent) throws Exception{
// Leaves the automatic foreground mode as soon as the service starts.
mostCurrent._service.StopAutomaticForeground();
return "";
}

public static String  _service_taskremoved() throws Exception{
return "";
}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
