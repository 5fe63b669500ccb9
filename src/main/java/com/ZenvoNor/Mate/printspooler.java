/*
 * Runs an Android background service that polls a PRINT folder every 500 ms and sends each queued
 * document to a receipt printer over TCP port 9100, over Bluetooth serial, or to a printer built
 * into the device. service_create prepares the folder, the timer and two failure lists, and
 * service_start enables the timer. Each timer tick starts a fresh ResumableSub_PrintSpooler_Tick,
 * a state machine that walks the folder and suspends while it waits for connection and rendering
 * events. Printer addresses, models and substitutes come from the SQL database reached through
 * mostCurrent._main, so the service must exist and that database must be open before a tick does
 * any work. The static lists count failed connections per printer across ticks, and
 * controllastampantioffline reports to main_2 once any count reaches 15.
 */
package com.ZenvoNor.Mate;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.reflect.Method;

/**
 * Android Service whose lifecycle callbacks hand control to the B4A runtime through processBA and
 * ServiceHelper. The underscore-prefixed static methods below are the subs that runtime raises by
 * name.
 */
public class printspooler extends Service {

	/**
	 * Set in onCreate and cleared in onDestroy. Every static sub that queries the database goes
	 * through mostCurrent._main, so those subs need a live service instance.
	 */
	static printspooler mostCurrent;
	/**
	 * Process-wide B4A context. The first onCreate in a process builds it, and later service
	 * instances reuse it. raiseEvent dispatches through it to the methods registered by
	 * loadHtSubs.
	 */
	public static BA processBA;
	private ServiceHelper _service;
    public static Class<?> getObject() {
		return printspooler.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
		// Only the first creation in a process builds processBA, so process globals are set up
		// once even when Android recreates the service.
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.ZenvoNor.Mate", "com.ZenvoNor.Mate.printspooler");
			if (BA.isShellModeRuntimeCheck(processBA)) 
				processBA.raiseEvent2(null, true, "SHELL", false);		
			try {
                // Runs main_2.initializeProcessGlobals by reflection, so this module's timer and
                // lists exist before any event is raised. Any failure aborts creation as a
                // RuntimeException.
                Class.forName(BA.applicationContext.getPackageName() + ".main_2").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
			// Registers this class's methods by lower-case name so that raiseEvent can find
			// service_create, service_start and the timer sub.
			processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
		_service = new ServiceHelper(this);
        // Points the runtime at the current instance. onDestroy sets this back to null.
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) 
			processBA.raiseEvent2(null, true, "CREATE", true, "com.ZenvoNor.Mate.printspooler", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		// If the starter helper reports that it is not ready, service_create is not raised here.
		// The deferred runnable in onStartCommand raises it later instead.
		if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (printspooler) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
		
	}
	@Override
	public void onStart(Intent intent, int startId) {
		// Legacy start callback. It is routed to onStartCommand with zero flags and a zero start
		// id.
		onStartCommand(intent, 0, 0);
	}
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
    	// When the starter helper cannot run handleStart right away, the deferred runnable first
    	// raises service_create and then calls handleStart. On that path service_create therefore
    	// still comes before service_start.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            @Override
            public void run() {
                handleStart(intent);
            }}))
			ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
				@Override
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (printspooler) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY: if Android kills the process, the service stays stopped until
		// something starts it again.
		return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
       super.onTaskRemoved(rootIntent);
    }
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (printspooler) Start **");
    	// service_start is looked up by its registered name. If the sub declares a parameter, it
    	// receives the start intent wrapped by ServiceHelper; otherwise it is raised with no
    	// arguments. If the sub is absent, nothing is raised.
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
        BA.LogInfo("** Service (printspooler) Destroy **");
		// service_destroy disables the spool timer before mostCurrent is cleared. After that, the
		// static subs can no longer reach the database through mostCurrent._main.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		// Marks the context as paused, so module checks such as IsPaused see the service as
		// inactive.
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; the service is only started.
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Static, so the same timer survives re-creation of the service. service_create initializes it
 * only when it is not yet initialized.
 */
public static anywheresoftware.b4a.objects.Timer _printspoolertimer = null;
/**
 * Base folder chosen in service_create. Spool documents live in its PRINT subfolder.
 */
public static String _targetdir = "";
/**
 * Failure records (_statostampante) for main printers, matched by Alias. They persist across
 * ticks, and service_create empties the list when it reinitializes it.
 */
public static anywheresoftware.b4a.objects.collections.List _tentativioffline = null;
/**
 * The same kind of records for substitute printers. The Alias is resolved from the printer ID
 * through Tab_Stampanti.
 */
public static anywheresoftware.b4a.objects.collections.List _tentativiofflinesost = null;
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
public com.ZenvoNor.Mate.s_smb _s_smb = null;
public com.ZenvoNor.Mate.seacservice _seacservice = null;
public com.ZenvoNor.Mate.settings _settings = null;
public com.ZenvoNor.Mate.sp_skt _sp_skt = null;
public com.ZenvoNor.Mate.starter _starter = null;
public com.ZenvoNor.Mate.xuiviewsutils _xuiviewsutils = null;
    /**
     * Failure record for one printer. Alias identifies the printer, and Tentativi counts failed
     * connections until a later success removes the record.
     */
    public static class _statostampante{
public boolean IsInitialized;
public String Alias;
public int Tentativi;
public int TentativiSost;
public void Initialize() {
IsInitialized = true;
Alias = "";
Tentativi = 0;
TentativiSost = 0;
}
@Override
        public String toString() {
            return BA.TypeToString(this, false);
        }}
/**
 * Searches _tentativioffline linearly by alias. A matching record has its Tentativi incremented;
 * otherwise a new record starts at 1. Example: two failed connections to alias BAR leave one
 * record with Tentativi 2, not two records.
 */
public static String  _aggiungiastampanteoffline(String _aliasstp) throws Exception{
int _i = 0;
boolean _trov = false;
com.ZenvoNor.Mate.printspooler._statostampante _sst = null;
com.ZenvoNor.Mate.printspooler._statostampante _sstampa = null;
_i = 0;
_trov = Common.False;
{
final int step15 = 1;
// For an empty list the limit is -1, so the loop body never runs and a new record is added.
final int limit15 = (int) (_tentativioffline.getSize()-1);
_i = (int) (0) ;
for (;(step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15) ;_i = ((int)(0 + _i + step15))  ) {
_sst = new com.ZenvoNor.Mate.printspooler._statostampante();
_sst = (com.ZenvoNor.Mate.printspooler._statostampante)(_tentativioffline.Get(_i));
// Alias comparison uses case-sensitive String.equals. The record is changed in place inside the
// list, so no re-insertion is needed.
if ((_sst.Alias).equals(_aliasstp)) { 
_sst.Tentativi = (int) (_sst.Tentativi+1);
_trov = Common.True;
break;
 };
 }
};
// A new record is added only when no existing alias matched. This keeps at most one record per
// alias as long as every insertion goes through this method.
if (_trov==Common.False) { 
_sstampa = new com.ZenvoNor.Mate.printspooler._statostampante();
_sstampa.Alias = _aliasstp;
_sstampa.Tentativi = (int) (1);
_tentativioffline.Add((Object)(_sstampa));
 };
return "";
}
/**
 * Looks up the substitute printer's Alias by ID, then counts the failure in _tentativiofflinesost
 * the same way _aggiungiastampanteoffline does. When no row has that ID, nothing is recorded. The
 * cursor is closed in both cases.
 */
public static String  _aggiungiastampanteofflinesost(long _idstampante) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _ocursor = null;
String _aliasstp = "";
int _i = 0;
boolean _trov = false;
com.ZenvoNor.Mate.printspooler._statostampante _sst = null;
com.ZenvoNor.Mate.printspooler._statostampante _sstampa = null;
_ocursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The numeric ID is concatenated into the SQL text as a number string.
_ocursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery("SELECT Alias FROM Tab_Stampanti WHERE ID = "+BA.NumberToString(_idstampante)));
if (_ocursor.getRowCount()!=0) { 
_ocursor.setPosition((int) (0));
_aliasstp = _ocursor.GetString("Alias");
_i = 0;
_trov = Common.False;
{
final int step10 = 1;
final int limit10 = (int) (_tentativiofflinesost.getSize()-1);
_i = (int) (0) ;
for (;(step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10) ;_i = ((int)(0 + _i + step10))  ) {
_sst = new com.ZenvoNor.Mate.printspooler._statostampante();
_sst = (com.ZenvoNor.Mate.printspooler._statostampante)(_tentativiofflinesost.Get(_i));
if ((_sst.Alias).equals(_aliasstp)) { 
_sst.Tentativi = (int) (_sst.Tentativi+1);
_trov = Common.True;
break;
 };
 }
};
if (_trov==Common.False) { 
_sstampa = new com.ZenvoNor.Mate.printspooler._statostampante();
_sstampa.Alias = _aliasstp;
_sstampa.Tentativi = (int) (1);
_tentativiofflinesost.Add((Object)(_sstampa));
 };
 };
_ocursor.Close();
return "";
}
// Scales the image down to fit within the given maximum size, keeping its proportions.
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _caricaimmagine_adapt(double _altezzamax,double _larghezzamax,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _immagine) throws Exception{
double _larghezzaprop = 0;
double _altezzaprop = 0;
double _scala = 0;
// Uses the smaller of the two fit ratios so that both sides end up within bounds. Example: an
// 800x400 image with altezzamax 200 and larghezzamax 400 gives 0.5 for both ratios, so the else
// branch sets scala to 0.5 and the target becomes 400x200.
if ((_larghezzamax/(double)_immagine.getWidth())>(_altezzamax/(double)_immagine.getHeight())) { 
_scala = _altezzamax/(double)_immagine.getHeight();
 }else {
_scala = _larghezzamax/(double)_immagine.getWidth();
 };
_larghezzaprop = _immagine.getWidth()*_scala;
_altezzaprop = _immagine.getHeight()*_scala;
// Resizes only when the dominant side exceeds its limit: the width for landscape or square images,
// the height for portrait ones. Otherwise the input bitmap is returned as it is, so small images
// are never enlarged.
if (_immagine.getWidth()>=_immagine.getHeight() && _immagine.getWidth()>_larghezzamax) { 
_immagine = _immagine.Resize((float) (_larghezzaprop),(float) (_altezzaprop),Common.True);
 }else if (_immagine.getWidth()<_immagine.getHeight() && _immagine.getHeight()>_altezzamax) { 
_immagine = _immagine.Resize((float) (_larghezzaprop),(float) (_altezzaprop),Common.True);
 };
return _immagine;
}
/**
 * Returns the IndirizzoIp of the Tab_Stampanti_Gestione row for IDTab. It returns an empty string
 * when there is no row or the column is null, and callers treat an empty result as "no substitute
 * to try".
 */
public static String  _controllapresenzasostituta(long _idtab) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _ocursor = null;
String _indirizzoip = "";
_ocursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ocursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery("SELECT IndirizzoIp AS IP FROM Tab_Stampanti_Gestione WHERE IDTab = "+BA.NumberToString(_idtab)));
_indirizzoip = "";
if (_ocursor.getRowCount()!=0) { 
_ocursor.setPosition((int) (0));
if (_ocursor.GetString("IP")!= null) { 
_indirizzoip = _ocursor.GetString("IP");
 };
 };
_ocursor.Close();
return _indirizzoip;
}
/**
 * Scans every main-printer record and sets the flag when any record has 15 or more failed
 * attempts. Each call passes true or false to main_2's NotificaAnomalia, so the notice also clears
 * once records drop below 15 or are removed.
 */
public static String  _controllastampantioffline() throws Exception{
int _i = 0;
boolean _tentaoff = false;
com.ZenvoNor.Mate.printspooler._statostampante _sst = null;
_i = 0;
_tentaoff = Common.False;
{
final int step5 = 1;
final int limit5 = (int) (_tentativioffline.getSize()-1);
_i = (int) (0) ;
for (;(step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5) ;_i = ((int)(0 + _i + step5))  ) {
_sst = new com.ZenvoNor.Mate.printspooler._statostampante();
_sst = (com.ZenvoNor.Mate.printspooler._statostampante)(_tentativioffline.Get(_i));
if (_sst.Tentativi>=15) { 
_tentaoff = Common.True;
 };
 }
};
// While main_2 is paused the report is skipped. The next tick runs this check again.
if (Common.Not(Common.IsPaused(processBA,(Object)(main_2.getObject())))) { 
Common.CallSubNew2(processBA,(Object)(main_2.getObject()),"NotificaAnomalia",(Object)(_tentaoff));
 };
return "";
}
public static void  _printspooler_tick() throws Exception{
// Each timer tick builds a new state machine starting at state 0 and resumes it once. The machine
// runs until its first suspension, and WaitFor or Sleep events resume it afterwards.
ResumableSub_PrintSpooler_Tick rsub = new ResumableSub_PrintSpooler_Tick(null);
rsub.resume(processBA, null);
}
/**
 * Creates the shared timer and lists. It runs once per process through initializeProcessGlobals,
 * before service_create initializes them.
 */
public static String  _process_globals() throws Exception{
_targetdir = "";
_printspoolertimer = new anywheresoftware.b4a.objects.Timer();
_tentativioffline = new anywheresoftware.b4a.objects.collections.List();
_tentativiofflinesost = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * Called after a successful connection. It removes the first record with a matching alias, so the
 * failure count starts again from zero. Breaking right after RemoveAt stops the loop from indexing
 * past the shortened list.
 */
public static String  _rimuoviastampanteoffline(String _aliasstp) throws Exception{
int _i = 0;
com.ZenvoNor.Mate.printspooler._statostampante _sst = null;
{
final int step1 = 1;
final int limit1 = (int) (_tentativioffline.getSize()-1);
_i = (int) (0) ;
for (;(step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1) ;_i = ((int)(0 + _i + step1))  ) {
_sst = new com.ZenvoNor.Mate.printspooler._statostampante();
_sst = (com.ZenvoNor.Mate.printspooler._statostampante)(_tentativioffline.Get(_i));
if ((_sst.Alias).equals(_aliasstp)) { 
_tentativioffline.RemoveAt(_i);
break;
 };
 }
};
return "";
}
/**
 * The substitute counterpart of _rimuoviastampanteoffline. It first resolves the ID to an alias
 * through Tab_Stampanti, and an unknown ID leaves the list unchanged.
 */
public static String  _rimuoviastampanteofflinesost(long _idstampante) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _ocursor = null;
String _aliasstp = "";
int _i = 0;
com.ZenvoNor.Mate.printspooler._statostampante _sst = null;
_ocursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ocursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery("SELECT Alias FROM Tab_Stampanti WHERE ID = "+BA.NumberToString(_idstampante)));
if (_ocursor.getRowCount()!=0) { 
_ocursor.setPosition((int) (0));
_aliasstp = _ocursor.GetString("Alias");
{
final int step8 = 1;
final int limit8 = (int) (_tentativiofflinesost.getSize()-1);
_i = (int) (0) ;
for (;(step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8) ;_i = ((int)(0 + _i + step8))  ) {
_sst = new com.ZenvoNor.Mate.printspooler._statostampante();
_sst = (com.ZenvoNor.Mate.printspooler._statostampante)(_tentativiofflinesost.Get(_i));
if ((_sst.Alias).equals(_aliasstp)) { 
_tentativiofflinesost.RemoveAt(_i);
break;
 };
 }
};
 };
_ocursor.Close();
return "";
}
public static String  _service_create() throws Exception{
// Uses the app's external default folder when external storage is writable, and internal storage
// otherwise.
if (File.getExternalWritable()) { 
_targetdir = File.getDirDefaultExternal();
 }else {
_targetdir = File.getDirInternal();
 };
// The tick reads documents only from this PRINT subfolder, so it is created up front.
if (!File.IsDirectory(_targetdir,"PRINT")) { 
File.MakeDir(_targetdir,"PRINT");
 };
if (!_printspoolertimer.IsInitialized()) { 
// Interval of 500 ms. The event prefix PrintSpooler routes each tick to _printspooler_tick.
_printspoolertimer.Initialize(processBA,"PrintSpooler",500L);
 };
// Initialize drops any existing records, so failure counts restart whenever the service is
// created.
_tentativioffline.Initialize();
_tentativiofflinesost.Initialize();
return "";
}
public static String  _service_destroy() throws Exception{
// Stops future ticks. A tick that is already suspended in a wait can still resume and, at its end,
// enable the timer again.
_printspoolertimer.setEnabled(Common.False);
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Each start re-enables polling. The tick itself turns the timer off while it works.
_printspoolertimer.setEnabled(Common.True);
return "";
}
/**
 * These handler bodies are empty. The connection result reaches the waiting tick through WaitFor,
 * which resumes it with the event's argument in result[0].
 */
public static void  _escposserial_connected(boolean _success) throws Exception{
}
public static String  _escpossocket_connected(boolean _successful) throws Exception{
return "";
}
public static String  _escposstream_newdata(byte[] _buffer) throws Exception{
return "";
}
/**
 * The tick waits on this event after each PDF page is handed to barcode._getbytesforbitmap5, and
 * only then renders the next page.
 */
public static void  _getbytesforbitmap5_complete() throws Exception{
}
// Scans the PRINT folder and sends each queued document (.txt, .pdf, .mpdf) to its printer.
public static class ResumableSub_PrintSpooler_Tick extends BA.ResumableSub {
/**
 * _printspooler_tick passes null. The machine works with static members and its own fields.
 */
public ResumableSub_PrintSpooler_Tick(com.ZenvoNor.Mate.printspooler parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.printspooler parent;
/**
 * Extra SQL condition that excludes the order currently open in main_2. It is empty when there is
 * none.
 */
String _condordap = "";
long _idoap = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ocursor = null;
int _o = 0;
String _filterinprep = "";
anywheresoftware.b4a.objects.collections.List _doclist = null;
/**
 * Printers found unreachable during this tick. Later documents addressed to them are skipped
 * without another connection attempt.
 */
anywheresoftware.b4a.objects.collections.List _stampantioffline = null;
int _i = 0;
String _docname = "";
anywheresoftware.b4a.objects.collections.List _docbody = null;
String _docbody2 = "";
String _stpname = "";
boolean _stpoffline = false;
String _stpipsost = "";
long _stpidsost = 0L;
long _stpidlingua = 0L;
String _qry = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _ipcursor = null;
String _stpip = "";
String _stpdesc = "";
String _stpmodel = "";
anywheresoftware.b4a.phone.Phone _thispg = null;
anywheresoftware.b4j.object.JavaObject _printer = null;
anywheresoftware.b4j.object.JavaObject _device = null;
anywheresoftware.b4a.objects.Serial _escposserial = null;
String _macaddr = "";
anywheresoftware.b4a.objects.collections.Map _paireddevices = null;
String _descatt = "";
boolean _success = false;
anywheresoftware.b4a.randomaccessfile.AsyncStreams _escposstream = null;
boolean _checknumord = false;
String _fattord = "";
String _idord = "";
String _stringadaeliminare = "";
String _stringadomicilio = "";
String _stringamemo = "";
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _mybitmap = null;
com.ZenvoNor.Mate.barcode _mybarcode = null;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _qrbitmap = null;
com.ZenvoNor.Mate.qrgenerator _qrcode = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b4abitmap = null;
com.ZenvoNor.Mate.barcode _mybarcodeqr = null;
anywheresoftware.b4a.objects.SocketWrapper _escpossocket = null;
/**
 * True when the document goes to the substitute printer after the main one failed. A redirect
 * header is then printed before the body.
 */
boolean _isstpreind = false;
boolean _successful = false;
String _stringafattorino = "";
com.ZenvoNor.Mate.print _soststp = null;
String _tempstr = "";
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpfatt = null;
com.ZenvoNor.Mate.qrgenerator2 _qrcodefatt = null;
com.ZenvoNor.Mate.barcode _mybarcodefatt = null;
String _mystr = "";
anywheresoftware.b4a.phone.Phone _thisphone = null;
String _aliasstp = "";
com.ZenvoNor.Mate.makepdf _mpdf = null;
int _pagecount = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _pic = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _picredim = null;
String _rendername = "";
int _scalex = 0;
com.ZenvoNor.Mate.iminprintutils _iminprintutil = null;
/**
 * Each loop keeps its step and limit in fields because the loop body may suspend. Local variables
 * would be lost between resume calls.
 */
int step14;
int limit14;
int step37;
int limit37;
int step118;
int limit118;
int step407;
int limit407;
int step429;
int limit429;
int step458;
int limit458;
int step505;
int limit505;
int step585;
int limit585;
int step607;
int limit607;
int step661;
int limit661;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each pass runs one case, sets the next state and breaks back to this loop. A return suspends
    // the machine until the awaited event, and state -1 ends it.
    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
// If the database is not open yet, the tick ends before the timer is disabled. The timer is
// therefore still running and retries 500 ms later.
if (!mostCurrent._main._ssql.IsInitialized()) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
// Turning the timer off first stops ticks from overlapping while this one is suspended on
// connections or sleeps. The normal end, the missing-folder exit and the uncaught-exception path
// all turn it back on.
_printspoolertimer.setEnabled(Common.False);
_controllastampantioffline();
break;

case 7:
this.state = 32;
// Deferred-order branch. It runs only when comandedifferite is on and preparazordini is off.
if (mostCurrent._main._comandedifferite && !mostCurrent._main._preparazordini) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
_condordap = "";
break;

case 10:
this.state = 17;
if (Common.Not(Common.IsPaused(processBA,(Object)(main_2.getObject())))) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
// Asks main_2 for its open order ID. A result of 0 means no order is open, and the condition stays
// empty.
_idoap = BA.ObjectToLongNumber(Common.CallSubNew(processBA,(Object)(main_2.getObject()),"OttientiOrdineAperto"));
break;

case 13:
this.state = 16;
if (_idoap!=0) { 
this.state = 15;
}
break;

case 15:
this.state = 16;
// Example: an open order with ID 57 adds AND Ordine_Det.ID_Ordine <> 57, so that order is left out
// of the scan.
_condordap = "AND Ordine_Det.ID_Ordine <> "+BA.NumberToString(_idoap)+" ";
break;

case 16:
this.state = 17;
break;

case 17:
this.state = 18;
_ocursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Selects one row per order (via GROUP BY) among orders with unprinted detail lines, ID_Tavolo 0,
// Pagato other than 'D', and line type other than 'RO'.
_ocursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery("SELECT Ordine_Det.ID_Ordine AS IDOrd FROM Ordine_Det INNER JOIN Ordine_Testa ON Ordine_Det.ID_Ordine = Ordine_Testa.ID_Ordine WHERE Ordine_Det.Stampato = '0' AND Ordine_Testa.ID_Tavolo =  0 AND Ordine_Testa.Pagato <> 'D' "+_condordap+" AND Ordine_Det.TipoRiga <> 'RO' GROUP BY Ordine_Det.ID_Ordine"));
break;

case 18:
this.state = 31;
step14 = 1;
// With zero rows, limit14 is -1, so state 459 falls straight through to closing the cursor.
limit14 = (int) (_ocursor.getRowCount()-1);
_o = (int) (0) ;
this.state = 459;
break;

case 20:
this.state = 21;
_ocursor.setPosition(_o);
break;

case 21:
this.state = 30;
if (mostCurrent._main._mod_tablet.equals("I")) { 
this.state = 23;
}else {
this.state = 25;
}
break;

case 23:
this.state = 30;
utils._lanciastampacomanda(processBA,_ocursor.GetInt("IDOrd"),Common.False,(int) (0),Common.False,(List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) Common.Null));
break;

case 25:
this.state = 26;
_filterinprep = "";
break;

case 26:
this.state = 29;
if (mostCurrent._main._preparazordini) { 
this.state = 28;
}
break;

case 28:
this.state = 29;
// With preparazordini set, only lines whose OrdineConsegna is 0 or less are marked.
_filterinprep = " AND OrdineConsegna <= 0 ";
break;

case 29:
this.state = 30;
// Both the detail table and Ordine_RigheMultiple are updated with the same order ID and filter, so
// the order no longer matches the selection on the next tick.
mostCurrent._main._ssql.ExecNonQuery("UPDATE [Ordine_Det] SET Stampato = '1', Inviato = '1' WHERE ID_Ordine = "+BA.NumberToString(_ocursor.GetInt("IDOrd"))+" "+_filterinprep);
mostCurrent._main._ssql.ExecNonQuery("UPDATE Ordine_RigheMultiple SET Stampato = '1', Inviato = '1' WHERE ID_Ordine = "+BA.NumberToString(_ocursor.GetInt("IDOrd"))+" "+_filterinprep);
break;

case 30:
this.state = 460;
break;

case 31:
this.state = 32;
_ocursor.Close();
break;

case 32:
this.state = 35;
// If the PRINT folder has disappeared, the timer is turned back on and the tick ends without
// processing anything.
if (!File.IsDirectory(_targetdir,"PRINT")) { 
this.state = 34;
}
break;

case 34:
this.state = 35;
_printspoolertimer.setEnabled(Common.True);
return;

case 35:
this.state = 36;
_doclist = new anywheresoftware.b4a.objects.collections.List();
// ListFiles returns bare names. Each name is later combined with _targetdir/PRINT.
_doclist = File.ListFiles(_targetdir+"/PRINT");
_stampantioffline = new anywheresoftware.b4a.objects.collections.List();
_stampantioffline.Initialize();
break;

case 36:
this.state = 458;
// Walks the list from the last index down to 0 with step -1. For three names the indexes are 2, 1
// and 0; an empty list starts at -1 and ends at once.
step37 = -1;
limit37 = (int) (0);
_i = (int) (_doclist.getSize()-1) ;
this.state = 461;
break;

case 38:
this.state = 39;
_docname = "";
break;

case 39:
this.state = 44;
// Guard for an index past the end of the list. That iteration is skipped.
if (_doclist.getSize()<=_i) { 
this.state = 41;
}
break;

case 41:
this.state = 462;
break;

case 44:
this.state = 45;
_docname = BA.ObjectToString(_doclist.Get(_i));
break;

case 45:
this.state = 457;
// A document removed since the listing is skipped.
if (File.Exists(_targetdir+"/PRINT",_docname)) { 
this.state = 47;
}
break;

case 47:
this.state = 48;
break;

case 48:
this.state = 51;
// Names that contain none of the three extensions are deleted from the folder and skipped.
if (!_docname.contains(".txt") && !_docname.contains(".pdf") && !_docname.contains(".mpdf")) { 
this.state = 50;
}
break;

case 50:
this.state = 51;
File.Delete(_targetdir+"/PRINT",_docname);
this.state = 462;
break;

case 51:
this.state = 456;
// The contains checks run in this order. A name ending in .mpdf does not contain .pdf, because its
// dot is followed by m, so each kind reaches its own branch.
if (_docname.contains(".txt")) { 
this.state = 53;
}else if (_docname.contains(".pdf")) { 
this.state = 250;
}else if (_docname.contains(".mpdf")) { 
this.state = 354;
}
break;

case 53:
this.state = 54;
_docbody = new anywheresoftware.b4a.objects.collections.List();
_docbody2 = "";
// The document is read both as lines and as a single string. Only the string form is sent to the
// printer.
_docbody = File.ReadList(_targetdir+"/PRINT",_docname);
_docbody2 = File.ReadString(_targetdir+"/PRINT",_docname);
_stpname = "";
// The printer alias sits between character 18 and the .txt extension. Example: an 18-character
// prefix followed by KITCHEN.txt yields KITCHEN. Names shorter than that would throw.
_stpname = _docname.substring((int) (18),_docname.lastIndexOf(".txt"));
_stpoffline = Common.False;
break;

case 54:
this.state = 57;
// Skips documents for a printer already found unreachable in this tick. The document stays in the
// folder for a later tick.
if (_stampantioffline.IndexOf((Object)(_stpname))!=-1) { 
this.state = 56;
}
break;

case 56:
this.state = 462;
break;

case 57:
this.state = 58;
_stpipsost = "";
_stpidsost = (long) (0);
_stpidlingua = (long) (0);
_qry = "";
_ipcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_stpip = "";
_stpdesc = "";
// GENERIC is used as the model whenever the Modello column is null.
_stpmodel = "GENERIC";
_qry = "SELECT\t\tTab_Stampanti_Gestione.IndirizzoIP AS IP, Tab_Stampanti_Descrizioni.Descrizione AS NomeSTP, Tab_Stampanti_Gestione.IDStpSostituta AS IDStpSost, Tab_Stampanti_Gestione.IDLinguaStampa AS IDLinguaStampa, Tab_Stampanti_Gestione.Modello AS Modello FROM\t\t(Tab_Stampanti INNER JOIN Tab_Stampanti_Gestione ON Tab_Stampanti.ID = Tab_Stampanti_Gestione.IDTab) LEFT JOIN Tab_Stampanti_Descrizioni ON Tab_Stampanti.ID = Tab_Stampanti_Descrizioni.IDTab WHERE\t\tTab_Stampanti.Alias = ? ";
// The alias is passed as a bound query parameter. The query joins the printer's management
// settings with an optional description row.
_ipcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery2(_qry, new String[]{_stpname}));
break;

case 58:
this.state = 67;
// An alias with no configured printer leaves the document in place and moves on to the next one.
if (_ipcursor.getRowCount()!=0) { 
this.state = 60;
}else {
this.state = 66;
}
break;

case 60:
this.state = 61;
_ipcursor.setPosition((int) (0));
_stpip = _ipcursor.GetString("IP").trim();
_stpdesc = _ipcursor.GetString("NomeSTP");
_stpidsost = _ipcursor.GetLong("IDStpSost");
// The substitute's IP is resolved now, so a failed main connection can fall back without another
// lookup.
_stpipsost = _controllapresenzasostituta(_ipcursor.GetLong("IDStpSost"));
_stpidlingua = _ipcursor.GetLong("IDLinguaStampa");
break;

case 61:
this.state = 64;
if (_ipcursor.GetString("Modello")!= null) { 
this.state = 63;
}
break;

case 63:
this.state = 64;
_stpmodel = _ipcursor.GetString("Modello");
break;

case 64:
this.state = 67;
_ipcursor.Close();
break;

case 66:
this.state = 67;
_ipcursor.Close();
this.state = 462;
break;

case 67:
this.state = 78;
// When dirottainterne is on and the alias resolves to one of the three internal-printer models,
// the settings are reloaded for the printer whose ID is main._idstampante, replacing those found
// by alias.
if (mostCurrent._main._dirottainterne && (_stpmodel.equals("INNER_IMIN") || _stpmodel.equals("INNER_SUNMI") || _stpmodel.equals("INNER_XONXOFF"))) { 
this.state = 69;
}
break;

case 69:
this.state = 70;
_qry = "SELECT\t\tTab_Stampanti_Gestione.IndirizzoIP AS IP, Tab_Stampanti_Descrizioni.Descrizione AS NomeSTP, Tab_Stampanti_Gestione.IDStpSostituta AS IDStpSost, Tab_Stampanti_Gestione.IDLinguaStampa AS IDLinguaStampa, Tab_Stampanti_Gestione.Modello AS Modello FROM\t\t(Tab_Stampanti INNER JOIN Tab_Stampanti_Gestione ON Tab_Stampanti.ID = Tab_Stampanti_Gestione.IDTab) LEFT JOIN Tab_Stampanti_Descrizioni ON Tab_Stampanti.ID = Tab_Stampanti_Descrizioni.IDTab WHERE\t\tTab_Stampanti.ID = "+BA.NumberToString(mostCurrent._main._idstampante)+" ";
_ipcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery(_qry));
break;

case 70:
this.state = 77;
if (_ipcursor.getRowCount()!=0) { 
this.state = 72;
}
break;

case 72:
this.state = 73;
_ipcursor.setPosition((int) (0));
_stpip = _ipcursor.GetString("IP").trim();
_stpdesc = _ipcursor.GetString("NomeSTP");
_stpidsost = _ipcursor.GetLong("IDStpSost");
_stpipsost = _controllapresenzasostituta(_ipcursor.GetLong("IDStpSost"));
_stpidlingua = _ipcursor.GetLong("IDLinguaStampa");
break;

case 73:
this.state = 76;
if (_ipcursor.GetString("Modello")!= null) { 
this.state = 75;
}
break;

case 75:
this.state = 76;
_stpmodel = _ipcursor.GetString("Modello");
break;

case 76:
this.state = 77;
break;

case 77:
this.state = 78;
_ipcursor.Close();
break;

case 78:
this.state = 248;
// The three internal models print through the device's own printer or over Bluetooth serial. Every
// other model, including GENERIC, goes to a network socket.
if (_stpmodel.equals("INNER_IMIN") || _stpmodel.equals("INNER_SUNMI") || _stpmodel.equals("INNER_XONXOFF")) { 
this.state = 80;
}else {
this.state = 156;
}
break;

case 80:
this.state = 81;
_thispg = new anywheresoftware.b4a.phone.Phone();
break;

case 81:
this.state = 154;
// Two specific device models use a line-printer API instantiated by class name through JavaObject.
// The text is sent in a single printNormal call between open and close, and the document is then
// deleted.
if (Phone.getModel().equals("V-R200") || Phone.getModel().equals("V-R7000")) { 
this.state = 83;
}else {
this.state = 85;
}
break;

case 83:
this.state = 154;
_printer = new anywheresoftware.b4j.object.JavaObject();
_device = new anywheresoftware.b4j.object.JavaObject();
_printer.InitializeNewInstance("jp.co.casio.vx.framework.device.LinePrinter",new Object[0]);
_device.InitializeNewInstance("jp.co.casio.vx.framework.device.lineprintertools.PrinterDeviceBuiltin",new Object[0]);
_device.RunMethod("setMulticharMode",new Object[]{3});
_printer.RunMethod("open",new Object[]{_device.getObject()});
_printer.RunMethod("printNormal",new Object[]{_docbody2});
_printer.RunMethod("close",new Object[0]);
File.Delete(_targetdir+"/PRINT",_docname);
break;

case 85:
this.state = 86;
_escposserial = new anywheresoftware.b4a.objects.Serial();
break;

case 86:
this.state = 89;
// The event prefix EscPosSerial ties the Connected event to the escposserial_connected wait below.
if (!_escposserial.IsInitialized()) { 
this.state = 88;
}
break;

case 88:
this.state = 89;
_escposserial.Initialize("EscPosSerial");
break;

case 89:
this.state = 90;
_macaddr = "";
_paireddevices = new anywheresoftware.b4a.objects.collections.Map();
// GetPairedDevices maps Bluetooth device names to MAC addresses. The loop below picks the address
// whose name matches.
_paireddevices = _escposserial.GetPairedDevices();
break;

case 90:
this.state = 108;
// The pairing search runs inside a try region. catchState 107 makes an exception jump to the
// logging case instead of ending the tick.
this.catchState = 107;
this.state = 92;
break;

case 92:
this.state = 93;
this.catchState = 107;
break;

case 93:
this.state = 105;
step118 = 1;
limit118 = (int) (_paireddevices.getSize()-1);
_i = (int) (0) ;
this.state = 463;
break;

case 95:
this.state = 96;
_descatt = "";
break;

case 96:
this.state = 101;
// The paired-device name to look for depends on the model: BluetoothPrinter for one internal
// model, InnerPrinter for the other two.
if (_stpmodel.equals("INNER_IMIN")) { 
this.state = 98;
}else if (_stpmodel.equals("INNER_SUNMI") || _stpmodel.equals("INNER_XONXOFF")) { 
this.state = 100;
}
break;

case 98:
this.state = 101;
_descatt = "BluetoothPrinter";
break;

case 100:
this.state = 101;
_descatt = "InnerPrinter";
break;

case 101:
this.state = 104;
if ((_paireddevices.GetKeyAt(_i).equals((Object)(_descatt))) || (_paireddevices.GetKeyAt(_i).equals((Object)("InnerPrinter")) && _stpmodel.equals("INNER_IMIN") && mostCurrent._main._dirottainterne == BA.ObjectToBoolean("InnerPrinter"))) { 
this.state = 103;
}
break;

case 103:
this.state = 104;
// The loop does not stop at a match, so if several devices match, the last one wins.
_macaddr = BA.ObjectToString(_paireddevices.GetValueAt(_i));
break;

case 104:
this.state = 464;
break;

case 105:
this.state = 108;
break;

case 107:
this.state = 108;
this.catchState = 0;
// An exception while reading the pairings is logged, and the tick continues with whatever address
// it found before the failure.
Common.LogImpl("4193134830",Common.LastException(processBA).getMessage(),0);
break;

case 108:
this.state = 153;
this.catchState = 0;
// With no matching paired device, nothing is connected or deleted, so the document is retried on
// the next tick.
if (!_macaddr.equals("")) { 
this.state = 110;
}
break;

case 110:
this.state = 111;
_escposserial.Connect(processBA,_macaddr);
// Suspends the tick until escposserial_connected fires. State 465 stores its Boolean in _success.
Common.WaitFor("escposserial_connected", processBA, this, null);
this.state = 465;
return;

case 111:
this.state = 152;
// If the Bluetooth connection fails, the document is kept for a later tick.
if (_success) { 
this.state = 113;
}
break;

case 113:
this.state = 114;
break;

case 114:
this.state = 151;
if (_escposserial.IsInitialized()) { 
this.state = 116;
}
break;

case 116:
this.state = 117;
_escposstream = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
// The per-document tag results are reset, so values from a previous document in the same tick
// cannot carry over.
_checknumord = Common.False;
_fattord = "";
_idord = "";
_stringadaeliminare = "";
_stringadomicilio = "";
_stringamemo = "";
break;

// The document may contain tagged sections that are removed from the text and printed as codes.
case 117:
this.state = 120;
if (_docbody2.contains("<strDom>")) { 
this.state = 119;
}
break;

case 119:
this.state = 120;
// The domicile text is framed by two identical <strDom> tags, and indexOf+8 skips the 8-character
// opening tag. Example: A<strDom>xyz<strDom>B gives xyz, removes <strDom>xyz<strDom>, and leaves
// AB.
_stringadomicilio = _docbody2.substring((int) (_docbody2.indexOf("<strDom>")+8),_docbody2.lastIndexOf("<strDom>"));
_stringadaeliminare = _docbody2.substring(_docbody2.indexOf("<strDom>"),(int) (_docbody2.lastIndexOf("<strDom>")+8));
_docbody2 = _docbody2.replace(_stringadaeliminare,"");
break;

case 120:
this.state = 123;
if (_docbody2.contains("<idMemo>")) { 
this.state = 122;
}
break;

case 122:
this.state = 123;
// <idMemo> uses the same pair of identical tags as <strDom>, with the same 8-character offsets.
_stringamemo = _docbody2.substring((int) (_docbody2.indexOf("<idMemo>")+8),_docbody2.lastIndexOf("<idMemo>"));
_stringadaeliminare = _docbody2.substring(_docbody2.indexOf("<idMemo>"),(int) (_docbody2.lastIndexOf("<idMemo>")+8));
_docbody2 = _docbody2.replace(_stringadaeliminare,"");
break;

case 123:
this.state = 126;
if (_docbody2.contains("<numOrd>")) { 
this.state = 125;
}
break;

case 125:
this.state = 126;
// <numOrd> has a separate closing tag, and the removed span ends 9 characters past its index,
// which is its length. Example: X<numOrd>42</numOrd>Y gives idord 42 and leaves the body as XY.
_idord = _docbody2.substring((int) (_docbody2.indexOf("<numOrd>")+8),_docbody2.indexOf("</numOrd>"));
_stringadaeliminare = _docbody2.substring(_docbody2.indexOf("<numOrd>"),(int) (_docbody2.indexOf("</numOrd>")+9));
_docbody2 = _docbody2.replace(_stringadaeliminare,"");
_checknumord = Common.True;
break;

case 126:
this.state = 129;
if (_docbody2.contains("<fattOrd>")) { 
this.state = 128;
}
break;

case 128:
this.state = 129;
// <fattOrd> is 9 characters long and </fattOrd> is 10, which gives the offsets 9 and 10.
_fattord = _docbody2.substring((int) (_docbody2.indexOf("<fattOrd>")+9),_docbody2.indexOf("</fattOrd>"));
_stringadaeliminare = _docbody2.substring(_docbody2.indexOf("<fattOrd>"),(int) (_docbody2.indexOf("</fattOrd>")+10));
_docbody2 = _docbody2.replace(_stringadaeliminare,"");
break;

case 129:
this.state = 130;
// The stream is opened only after every tag is stripped, so the bytes written match the cleaned
// text.
_escposstream.Initialize(processBA,_escposserial.getInputStream(),_escposserial.getOutputStream(),"EscPosStream");
break;

case 130:
this.state = 137;
if (_docbody2.contains("<logo>")) { 
this.state = 132;
}
break;

case 132:
this.state = 133;
// The <logo> marker is removed whether or not logo.png exists.
_docbody2 = _docbody2.replace("<logo>","");
break;

case 133:
this.state = 136;
if (File.Exists(File.getDirInternal(),"logo.png")) { 
this.state = 135;
}
break;

case 135:
this.state = 136;
_mybitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The logo is loaded scaled to fit 175x75 dip, keeping its aspect ratio, and sent ahead of the
// text through barcode._getbytesforbitmap3.
_mybitmap = Common.LoadBitmapResize(File.getDirInternal(),"logo.png",Common.DipToCurrent((int) (175)),Common.DipToCurrent((int) (75)),Common.True);
_mybarcode = new com.ZenvoNor.Mate.barcode();
_mybarcode._initialize(processBA);
_mybarcode._getbytesforbitmap3(_mybitmap,(int) (0),_escposstream,_idord,Common.False,"1");
break;

case 136:
this.state = 137;
break;

case 137:
this.state = 138;
// The cleaned text is written as UTF-8. The 100 ms utils._sleep2 pause separates it from the
// images that follow.
_escposstream.Write(_docbody2.getBytes("UTF8"));
utils._sleep2(processBA,100L);
_mybarcode = new com.ZenvoNor.Mate.barcode();
_mybitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_mybarcode._initialize(processBA);
break;

case 138:
this.state = 141;
if (_checknumord) { 
this.state = 140;
}
break;

case 140:
this.state = 141;
_mybitmap = _mybarcode._drawcode128(_idord);
// The Code 128 bitmap keeps its width and is squashed to half its height without keeping the
// aspect ratio; for example, 400x200 becomes 400x100.
_mybitmap = _mybitmap.Resize(_mybitmap.getWidth(),(float) (_mybitmap.getHeight()/(double)2),Common.False);
// Pipe characters are removed from the caption. The fifth argument is true only when neither an
// invoice code nor an address QR follows, so it marks the last of those three elements.
_mybarcode._getbytesforbitmap3(_mybitmap,(int) (0),_escposstream,_idord.replace("|",""),(_fattord.length()==0) && (_stringadomicilio.trim().equals("")),"5");
break;

case 141:
this.state = 144;
if (_fattord.length()>0) { 
this.state = 143;
}
break;

case 143:
this.state = 144;
_mybitmap = _mybarcode._drawcode128(_fattord);
_mybitmap = _mybitmap.Resize(_mybitmap.getWidth(),(float) (_mybitmap.getHeight()/(double)2),Common.False);
// The invoice barcode's fifth argument is true only when no address QR follows it.
_mybarcode._getbytesforbitmap3(_mybitmap,(int) (0),_escposstream,_fattord,_stringadomicilio.trim().equals(""),"5");
break;

case 144:
this.state = 147;
if (!_stringadomicilio.trim().equals("")) { 
this.state = 146;
}
break;

case 146:
this.state = 147;
_qrbitmap = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
_qrcode = new com.ZenvoNor.Mate.qrgenerator();
// The address QR is generated at size 200 and converted to a Canvas bitmap so that the same byte
// routine can send it.
_qrcode._initialize(processBA,(int) (200));
_qrbitmap = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) _qrcode._create(_stringadomicilio).getObject());
_b4abitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b4abitmap = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) _qrbitmap.getObject());
_mybarcodeqr = new com.ZenvoNor.Mate.barcode();
_mybarcodeqr._initialize(processBA);
_mybarcodeqr._getbytesforbitmap3(_b4abitmap,(int) (0),_escposstream,"",Common.True,"5");
break;

case 147:
this.state = 150;
if (!_stringamemo.trim().equals("")) { 
this.state = 149;
}
break;

case 149:
this.state = 150;
_mybarcode = new com.ZenvoNor.Mate.barcode();
_mybitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_mybarcode._initialize(processBA);
_mybitmap = _mybarcode._drawcode128(_stringamemo);
// The memo barcode uses idord as its caption and a literal true as the fifth argument.
_mybarcode._getbytesforbitmap3(_mybitmap,(int) (0),_escposstream,_idord,Common.True,"5");
break;

case 150:
this.state = 151;
// The document is deleted once everything has been queued on the stream. A failure before this
// step leaves it in place for a retry.
File.Delete(_targetdir+"/PRINT",_docname);
_escposstream.Close();
break;

case 151:
this.state = 152;
// Disconnect runs after every successful Bluetooth connection, even if the stream step was
// skipped.
_escposserial.Disconnect();
utils._sleep2(processBA,50L);
break;

case 152:
this.state = 153;
break;

case 153:
this.state = 154;
break;

case 154:
this.state = 248;
break;

case 156:
this.state = 157;
_escpossocket = new anywheresoftware.b4a.objects.SocketWrapper();
break;

case 157:
this.state = 160;
if (!_escpossocket.IsInitialized()) { 
this.state = 159;
}
break;

case 159:
this.state = 160;
_escpossocket.Initialize("EscPosSocket");
break;

case 160:
this.state = 161;
_isstpreind = Common.False;
// Network printers are reached on TCP port 9100 with a 1500 ms connect timeout. The tick suspends
// until EscPosSocket_Connected fires, and state 466 stores the result in _successful.
_escpossocket.Connect(processBA,_stpip,(int) (9100),(int) (1500));
Common.WaitFor("escpossocket_connected", processBA, this, _escpossocket);
this.state = 466;
return;

case 161:
this.state = 176;
if (!_successful) { 
this.state = 163;
}else {
this.state = 175;
}
break;

case 163:
this.state = 164;
// The main printer's failure count goes up before the substitute is tried. The socket is closed so
// it can be reinitialized for the next attempt.
_aggiungiastampanteoffline(_stpname);
_escpossocket.Close();
break;

// The main printer is unreachable: try its substitute printer, if any.
case 164:
this.state = 173;
if (!_stpipsost.equals("")) { 
this.state = 166;
}
break;

case 166:
this.state = 167;
_escpossocket.Initialize("EscPosSocket");
// The substitute gets a longer 3000 ms timeout on the same port.
_escpossocket.Connect(processBA,_stpipsost,(int) (9100),(int) (3000));
Common.WaitFor("escpossocket_connected", processBA, this, _escpossocket);
this.state = 467;
return;

case 167:
this.state = 172;
if (!_successful) { 
this.state = 169;
}else {
this.state = 171;
}
break;

case 169:
this.state = 172;
// The substitute's failures are counted separately, keyed by its printer ID.
_aggiungiastampanteofflinesost(_stpidsost);
break;

case 171:
this.state = 172;
_rimuoviastampanteofflinesost(_stpidsost);
// Success through the substitute marks the job as redirected. The main printer stays counted as
// failed.
_isstpreind = Common.True;
break;

case 172:
this.state = 173;
break;

case 173:
this.state = 176;
break;

case 175:
this.state = 176;
// A direct success clears the main printer's failure record.
_rimuoviastampanteoffline(_stpname);
break;

case 176:
this.state = 247;
// _successful holds the outcome of the last attempt, main or substitute, so either route leads on
// to printing.
if (_successful) { 
this.state = 178;
}else {
this.state = 246;
}
break;

case 178:
this.state = 179;
break;

case 179:
this.state = 244;
if (_escpossocket.IsInitialized()) { 
this.state = 181;
}
break;

case 181:
this.state = 182;
break;

case 182:
this.state = 243;
// Printing happens only on a socket that is still connected. Otherwise the socket is just closed
// and the document stays in the folder.
if (_escpossocket.getConnected()) { 
this.state = 184;
}
break;

case 184:
this.state = 185;
_escposstream = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
_checknumord = Common.False;
_fattord = "";
_idord = "";
_stringadaeliminare = "";
_stringadomicilio = "";
_stringamemo = "";
// Network jobs also recognise a <strFatt> section, which the Bluetooth path leaves in the text.
_stringafattorino = "";
break;

case 185:
this.state = 188;
if (_docbody2.contains("<strDom>")) { 
this.state = 187;
}
break;

case 187:
this.state = 188;
_stringadomicilio = _docbody2.substring((int) (_docbody2.indexOf("<strDom>")+8),_docbody2.lastIndexOf("<strDom>"));
_stringadaeliminare = _docbody2.substring(_docbody2.indexOf("<strDom>"),(int) (_docbody2.lastIndexOf("<strDom>")+8));
_docbody2 = _docbody2.replace(_stringadaeliminare,"");
break;

case 188:
this.state = 191;
if (_docbody2.contains("<strFatt>")) { 
this.state = 190;
}
break;

case 190:
this.state = 191;
// <strFatt> uses a pair of identical tags like <strDom>, and its 9-character length sets the
// offsets.
_stringafattorino = _docbody2.substring((int) (_docbody2.indexOf("<strFatt>")+9),_docbody2.lastIndexOf("<strFatt>"));
_stringadaeliminare = _docbody2.substring(_docbody2.indexOf("<strFatt>"),(int) (_docbody2.lastIndexOf("<strFatt>")+9));
_docbody2 = _docbody2.replace(_stringadaeliminare,"");
break;

case 191:
this.state = 194;
if (_docbody2.contains("<idMemo>")) { 
this.state = 193;
}
break;

case 193:
this.state = 194;
_stringamemo = _docbody2.substring((int) (_docbody2.indexOf("<idMemo>")+8),_docbody2.lastIndexOf("<idMemo>"));
_stringadaeliminare = _docbody2.substring(_docbody2.indexOf("<idMemo>"),(int) (_docbody2.lastIndexOf("<idMemo>")+8));
_docbody2 = _docbody2.replace(_stringadaeliminare,"");
break;

case 194:
this.state = 197;
if (_docbody2.contains("<numOrd>")) { 
this.state = 196;
}
break;

case 196:
this.state = 197;
_idord = _docbody2.substring((int) (_docbody2.indexOf("<numOrd>")+8),_docbody2.indexOf("</numOrd>"));
_stringadaeliminare = _docbody2.substring(_docbody2.indexOf("<numOrd>"),(int) (_docbody2.indexOf("</numOrd>")+9));
_docbody2 = _docbody2.replace(_stringadaeliminare,"");
_checknumord = Common.True;
break;

case 197:
this.state = 200;
if (_docbody2.contains("<fattOrd>")) { 
this.state = 199;
}
break;

case 199:
this.state = 200;
_fattord = _docbody2.substring((int) (_docbody2.indexOf("<fattOrd>")+9),_docbody2.indexOf("</fattOrd>"));
_stringadaeliminare = _docbody2.substring(_docbody2.indexOf("<fattOrd>"),(int) (_docbody2.indexOf("</fattOrd>")+10));
_docbody2 = _docbody2.replace(_stringadaeliminare,"");
break;

case 200:
this.state = 201;
// As on the serial path, the stream is opened only after every tag has been stripped from the
// body.
_escposstream.Initialize(processBA,_escpossocket.getInputStream(),_escpossocket.getOutputStream(),"EscPosStream");
break;

case 201:
this.state = 208;
if (_docbody2.contains("<logo>")) { 
this.state = 203;
}
break;

case 203:
this.state = 204;
_docbody2 = _docbody2.replace("<logo>","");
break;

case 204:
this.state = 207;
if (File.Exists(File.getDirInternal(),"logo.png")) { 
this.state = 206;
}
break;

case 206:
this.state = 207;
_mybitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_mybitmap = Common.LoadBitmapResize(File.getDirInternal(),"logo.png",Common.DipToCurrent((int) (175)),Common.DipToCurrent((int) (75)),Common.True);
_mybarcode = new com.ZenvoNor.Mate.barcode();
_mybarcode._initialize(processBA);
_mybarcode._getbytesforbitmap3(_mybitmap,(int) (0),_escposstream,_idord,Common.False,"1");
break;

case 207:
this.state = 208;
break;

case 208:
this.state = 211;
if (_isstpreind) { 
this.state = 210;
}
break;

case 210:
this.state = 211;
_soststp = new com.ZenvoNor.Mate.print();
_soststp._initialize(processBA,_stpidsost);
// The redirect header from print._ottieniintestazionereindiriz, built for the substitute ID and
// the original alias, is written first. A 20 ms Sleep follows, resuming at state 468.
_escposstream.Write(_soststp._ottieniintestazionereindiriz(_stpname).getBytes("UTF8"));
Common.Sleep(processBA,this,(int) (20));
this.state = 468;
return;

// Print language 7 is sent in GB2312 after the Chinese character mode command.
case 211:
this.state = 216;
if (_stpidlingua!=7) { 
this.state = 213;
}else {
this.state = 215;
}
break;

case 213:
this.state = 216;
_escposstream.Write(_docbody2.getBytes("UTF8"));
break;

case 215:
this.state = 216;
// These two control characters go out as UTF-8, and then the body follows encoded as GB2312 rather
// than UTF-8.
_tempstr = BA.ObjectToString(Common.Chr(28))+BA.ObjectToString(Common.Chr(38));
_escposstream.Write(_tempstr.getBytes("UTF8"));
_escposstream.Write(_docbody2.getBytes("GB2312"));
break;

case 216:
this.state = 217;
// A non-blocking 75 ms pause comes before the images. On resume, state 469 recreates the barcode
// helper.
Common.Sleep(processBA,this,(int) (75));
this.state = 469;
return;

case 217:
this.state = 220;
if (_checknumord) { 
this.state = 219;
}
break;

case 219:
this.state = 220;
_mybitmap = _mybarcode._drawcode128(_idord);
_mybitmap = _mybitmap.Resize(_mybitmap.getWidth(),(float) (_mybitmap.getHeight()/(double)2),Common.False);
_mybarcode._getbytesforbitmap3(_mybitmap,(int) (0),_escposstream,_idord.replace("|",""),(_fattord.length()==0) && (_stringadomicilio.trim().equals("")),"5");
break;

case 220:
this.state = 223;
if (_fattord.length()>0) { 
this.state = 222;
}
break;

case 222:
this.state = 223;
_mybitmap = _mybarcode._drawcode128(_fattord);
_mybitmap = _mybitmap.Resize(_mybitmap.getWidth(),(float) (_mybitmap.getHeight()/(double)2),Common.False);
_mybarcode._getbytesforbitmap3(_mybitmap,(int) (0),_escposstream,_fattord,_stringadomicilio.trim().equals(""),"5");
break;

case 223:
this.state = 226;
if (!_stringadomicilio.trim().equals("")) { 
this.state = 225;
}
break;

case 225:
this.state = 226;
_b4abitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_qrcode = new com.ZenvoNor.Mate.qrgenerator();
_qrcode._initialize(processBA,(int) (200));
_b4abitmap = _qrcode._create(_stringadomicilio);
_mybarcodeqr = new com.ZenvoNor.Mate.barcode();
_mybarcodeqr._initialize(processBA);
// Here the QR's fifth argument is true only when no courier QR follows.
_mybarcodeqr._getbytesforbitmap3(_b4abitmap,(int) (0),_escposstream,"",_stringafattorino.trim().equals(""),"5");
break;

case 226:
this.state = 233;
if (!_stringafattorino.trim().equals("")) { 
this.state = 228;
}
break;

case 228:
this.state = 229;
break;

case 229:
this.state = 232;
// The courier text is cut to its first 230 characters before encoding; a 300-character string
// keeps characters 0 to 229.
if (_stringafattorino.length()>230) { 
this.state = 231;
}
break;

case 231:
this.state = 232;
_stringafattorino = _stringafattorino.substring((int) (0),(int) (230));
break;

case 232:
this.state = 233;
_bmpfatt = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_qrcodefatt = new com.ZenvoNor.Mate.qrgenerator2();
// qrgenerator2 at size 300 builds this QR, unlike the size-200 generator used for the address.
_qrcodefatt._initialize(processBA,(int) (300));
_bmpfatt = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) _qrcodefatt._create(_stringafattorino).getObject());
Common.LogImpl("4193135171",_stringafattorino,Colors.Magenta);
_mybarcodefatt = new com.ZenvoNor.Mate.barcode();
_mybarcodefatt._initialize(processBA);
_mybarcodefatt._getbytesforbitmap3(_bmpfatt,(int) (0),_escposstream,"",Common.True,"5");
break;

case 233:
this.state = 236;
if (!_stringamemo.trim().equals("")) { 
this.state = 235;
}
break;

case 235:
this.state = 236;
_mybarcode = new com.ZenvoNor.Mate.barcode();
_mybitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_mybarcode._initialize(processBA);
// The memo value goes through utils._riempistringasx with width 6 and fill character 0, then gets
// the prefix AT to form the barcode text.
_mystr = "AT"+utils._riempistringasx(processBA,_stringamemo,(int) (6),"0");
_mybitmap = _mybarcode._drawcode128(_mystr);
_mybarcode._getbytesforbitmap3(_mybitmap,(int) (0),_escposstream,_mystr,Common.True,"5");
break;

case 236:
this.state = 237;
Common.LogImpl("4193135197","HO STAMPATO LA STAMPA "+_docname,Colors.Magenta);
// The document is deleted after all writes have been issued on the stream.
File.Delete(_targetdir+"/PRINT",_docname);
break;

case 237:
this.state = 242;
// Extra log output runs only when company_id equals 2240.
if (mostCurrent._main._company_id.equals(BA.NumberToString(2240))) { 
this.state = 239;
}
break;

case 239:
this.state = 242;
utils._printlog(processBA,"STAMPATO FILE "+_docname);
break;

case 242:
this.state = 243;
_escposstream.Close();
break;

case 243:
this.state = 244;
_escpossocket.Close();
utils._sleep2(processBA,50L);
break;

case 244:
this.state = 247;
break;

case 246:
this.state = 247;
// Both the main printer and the substitute failed. The alias joins this tick's skip list and the
// document is kept for a retry.
_stampantioffline.Add((Object)(_stpname));
_escpossocket.Close();
utils._sleep2(processBA,50L);
this.state = 462;
break;

case 247:
this.state = 248;
break;

case 248:
this.state = 456;
break;

case 250:
this.state = 251;
_thisphone = new anywheresoftware.b4a.phone.Phone();
break;

case 251:
this.state = 352;
// PDF jobs need API level 21 or later. On older systems the document is deleted without being
// printed.
if (Phone.getSdkVersion()>=21) { 
this.state = 253;
}else {
this.state = 351;
}
break;

case 253:
this.state = 254;
_docbody2 = "";
_stpipsost = "";
_stpidsost = (long) (0);
_qry = "";
_ipcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_stpip = "";
_stpdesc = "";
_aliasstp = "";
_stpmodel = "GENERIC";
// In this branch the PDF goes to the printer whose ID is main._idstampante; the document name does
// not choose the printer.
_qry = "SELECT\t\tTab_Stampanti_Gestione.IndirizzoIP AS IP, Tab_Stampanti_Descrizioni.Descrizione AS NomeSTP, Tab_Stampanti.Alias AS AliasSTP, Tab_Stampanti_Gestione.IDStpSostituta AS IDStpSost, Tab_Stampanti_Gestione.Modello AS Modello FROM\t\t(Tab_Stampanti INNER JOIN Tab_Stampanti_Gestione ON Tab_Stampanti.ID = Tab_Stampanti_Gestione.IDTab) LEFT JOIN Tab_Stampanti_Descrizioni ON Tab_Stampanti.ID = Tab_Stampanti_Descrizioni.IDTab WHERE\t\tTab_Stampanti.ID = "+BA.NumberToString(mostCurrent._main._idstampante)+" ";
_ipcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery(_qry));
break;

case 254:
this.state = 259;
if (_ipcursor.getRowCount()!=0) { 
this.state = 256;
}else {
this.state = 258;
}
break;

case 256:
this.state = 259;
_ipcursor.setPosition((int) (0));
_stpip = _ipcursor.GetString("IP").trim();
_stpdesc = _ipcursor.GetString("NomeSTP");
_aliasstp = _ipcursor.GetString("AliasSTP");
_stpidsost = _ipcursor.GetLong("IDStpSost");
_stpipsost = _controllapresenzasostituta(_ipcursor.GetLong("IDStpSost"));
if (_ipcursor.GetString("Modello")!= null) { 
_stpmodel = _ipcursor.GetString("Modello");
 };
_ipcursor.Close();
break;

case 258:
this.state = 259;
_ipcursor.Close();
this.state = 462;
break;

case 259:
this.state = 262;
// The skip check uses the alias just read from the database.
if (_stampantioffline.IndexOf((Object)(_aliasstp))!=-1) { 
this.state = 261;
}
break;

case 261:
this.state = 462;
break;

case 262:
this.state = 349;
// PDF routing: two internal models go to the device printer or over serial, the third internal
// model uses iminprintutils, and every other model uses a network socket.
if (_stpmodel.equals("INNER_SUNMI") || _stpmodel.equals("INNER_XONXOFF")) { 
this.state = 264;
}else if (_stpmodel.equals("INNER_IMIN")) { 
this.state = 305;
}else {
this.state = 311;
}
break;

case 264:
this.state = 265;
_thispg = new anywheresoftware.b4a.phone.Phone();
break;

case 265:
this.state = 303;
if (Phone.getModel().equals("V-R200") || Phone.getModel().equals("V-R7000")) { 
this.state = 267;
}else {
this.state = 269;
}
break;

case 267:
this.state = 303;
_printer = new anywheresoftware.b4j.object.JavaObject();
_device = new anywheresoftware.b4j.object.JavaObject();
_printer.InitializeNewInstance("jp.co.casio.vx.framework.device.LinePrinter",new Object[0]);
_device.InitializeNewInstance("jp.co.casio.vx.framework.device.lineprintertools.PrinterDeviceBuiltin",new Object[0]);
_device.RunMethod("setMulticharMode",new Object[]{3});
_printer.RunMethod("open",new Object[]{_device.getObject()});
_printer.RunMethod("printNormal",new Object[]{_docbody2});
_printer.RunMethod("close",new Object[0]);
File.Delete(_targetdir+"/PRINT",_docname);
break;

case 269:
this.state = 270;
_escposserial = new anywheresoftware.b4a.objects.Serial();
break;

case 270:
this.state = 273;
if (!_escposserial.IsInitialized()) { 
this.state = 272;
}
break;

case 272:
this.state = 273;
_escposserial.Initialize("EscPosSerial");
break;

case 273:
this.state = 274;
_macaddr = "";
_paireddevices = new anywheresoftware.b4a.objects.collections.Map();
_paireddevices = _escposserial.GetPairedDevices();
break;

case 274:
this.state = 287;
this.catchState = 286;
this.state = 276;
break;

case 276:
this.state = 277;
this.catchState = 286;
break;

case 277:
this.state = 284;
step407 = 1;
limit407 = (int) (_paireddevices.getSize()-1);
_i = (int) (0) ;
this.state = 470;
break;

case 279:
this.state = 280;
break;

case 280:
this.state = 283;
// Unlike text jobs, the paired device is matched against the printer description NomeSTP.
if (_paireddevices.GetKeyAt(_i).equals((Object)(_stpdesc))) { 
this.state = 282;
}
break;

case 282:
this.state = 283;
_macaddr = BA.ObjectToString(_paireddevices.GetValueAt(_i));
break;

case 283:
this.state = 471;
break;

case 284:
this.state = 287;
break;

case 286:
this.state = 287;
this.catchState = 0;
Common.LogImpl("4193135320",Common.LastException(processBA).getMessage(),0);
break;

case 287:
this.state = 302;
this.catchState = 0;
if (!_macaddr.equals("")) { 
this.state = 289;
}
break;

case 289:
this.state = 290;
_escposserial.Connect(processBA,_macaddr);
Common.WaitFor("escposserial_connected", processBA, this, null);
this.state = 472;
return;

case 290:
this.state = 301;
if (_success) { 
this.state = 292;
}
break;

case 292:
this.state = 293;
break;

case 293:
this.state = 300;
if (_escposserial.IsInitialized()) { 
this.state = 295;
}
break;

case 295:
this.state = 296;
_escposstream = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
_escposstream.Initialize(processBA,_escposserial.getInputStream(),_escposserial.getOutputStream(),"EscPosStream");
_mybarcode = new com.ZenvoNor.Mate.barcode();
_mybitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_mybarcode._initialize(processBA);
_mpdf = new com.ZenvoNor.Mate.makepdf();
_pagecount = (int) (0);
_mpdf._initialize(processBA);
// makepdf._convertipdfimg is given the document path and returns a page count. Each page is then
// read back as JPG_APG<i>.png from main._targetdir/PrintSupport.
_pagecount = _mpdf._convertipdfimg(File.Combine(_targetdir+"/PRINT",_docname),"");
break;

case 296:
this.state = 299;
step429 = 1;
// A page count of 0 makes the limit -1, so no page is printed, but the document is still deleted.
limit429 = (int) (_pagecount-1);
_i = (int) (0) ;
this.state = 473;
break;

// Each PDF page was rendered to an image; scale it to 500 px wide and print it.
case 298:
this.state = 474;
_pic = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_picredim = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_rendername = "";
_rendername = "JPG_APG"+BA.NumberToString(_i)+".png";
_pic.Initialize(mostCurrent._main._targetdir+"/PrintSupport",_rendername);
_scalex = (int) (500);
// Each page is scaled to 500 px wide with proportional height; a 1000x1414 page becomes 500x707.
_picredim = _pic.Resize(_scalex,(float) (_scalex*_pic.getHeight()/(double)_pic.getWidth()),Common.True);
_mybarcode._getbytesforbitmap5(_picredim,(int) (0),_escposstream,Common.True);
// The tick waits for getbytesforbitmap5_complete before rendering the next page, so pages go out
// one at a time.
Common.WaitFor("getbytesforbitmap5_complete", processBA, this, null);
this.state = 475;
return;

case 299:
this.state = 300;
File.Delete(_targetdir+"/PRINT",_docname);
_escposstream.Close();
break;

case 300:
this.state = 301;
_escposserial.Disconnect();
utils._sleep2(processBA,50L);
break;

case 301:
this.state = 302;
break;

case 302:
this.state = 303;
break;

case 303:
this.state = 349;
break;

case 305:
this.state = 306;
_iminprintutil = new com.ZenvoNor.Mate.iminprintutils();
// iminprintutils is bound to this service class and prints page bitmaps directly. This route has
// no connection step and no failure tracking.
_iminprintutil._initialize(processBA,printspooler.getObject());
_mybarcode = new com.ZenvoNor.Mate.barcode();
_mybitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_mybarcode._initialize(processBA);
_mpdf = new com.ZenvoNor.Mate.makepdf();
_pagecount = (int) (0);
_mpdf._initialize(processBA);
_pagecount = _mpdf._convertipdfimg(File.Combine(_targetdir+"/PRINT",_docname),"");
break;

case 306:
this.state = 309;
step458 = 1;
limit458 = (int) (_pagecount-1);
_i = (int) (0) ;
this.state = 476;
break;

case 308:
this.state = 477;
_pic = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_picredim = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_rendername = "";
_rendername = "JPG_APG"+BA.NumberToString(_i)+".png";
_pic.Initialize(mostCurrent._main._targetdir+"/PrintSupport",_rendername);
_scalex = (int) (500);
_picredim = _pic.Resize(_scalex,(float) (_scalex*_pic.getHeight()/(double)_pic.getWidth()),Common.True);
_iminprintutil._printsinglebitmap(_picredim);
break;

case 309:
this.state = 349;
// A single partial cut follows all the pages, and then the document is deleted.
_iminprintutil._partialcut();
File.Delete(_targetdir+"/PRINT",_docname);
break;

case 311:
this.state = 312;
_escpossocket = new anywheresoftware.b4a.objects.SocketWrapper();
break;

case 312:
this.state = 315;
if (!_escpossocket.IsInitialized()) { 
this.state = 314;
}
break;

case 314:
this.state = 315;
_escpossocket.Initialize("EscPosSocket");
break;

case 315:
this.state = 316;
_escpossocket.Connect(processBA,_stpip,(int) (9100),(int) (1500));
// Same port and 1500 ms timeout as for text jobs. Failures are recorded under the alias read from
// the database.
Common.WaitFor("escpossocket_connected", processBA, this, null);
this.state = 478;
return;

case 316:
this.state = 331;
if (!_successful) { 
this.state = 318;
}else {
this.state = 330;
}
break;

case 318:
this.state = 319;
_aggiungiastampanteoffline(_aliasstp);
_escpossocket.Close();
break;

case 319:
this.state = 328;
if (!_stpipsost.equals("")) { 
this.state = 321;
}
break;

case 321:
this.state = 322;
_escpossocket.Initialize("EscPosSocket");
_escpossocket.Connect(processBA,_stpipsost,(int) (9100),(int) (3000));
Common.WaitFor("escpossocket_connected", processBA, this, _escpossocket);
this.state = 479;
return;

case 322:
this.state = 327;
if (!_successful) { 
this.state = 324;
}else {
this.state = 326;
}
break;

case 324:
this.state = 327;
_aggiungiastampanteofflinesost(_stpidsost);
break;

case 326:
this.state = 327;
_rimuoviastampanteofflinesost(_stpidsost);
break;

case 327:
this.state = 328;
break;

case 328:
this.state = 331;
break;

case 330:
this.state = 331;
_rimuoviastampanteoffline(_aliasstp);
break;

case 331:
this.state = 348;
if (_successful) { 
this.state = 333;
}else {
this.state = 347;
}
break;

case 333:
this.state = 334;
break;

case 334:
this.state = 345;
if (_escpossocket.IsInitialized()) { 
this.state = 336;
}
break;

case 336:
this.state = 337;
break;

case 337:
this.state = 344;
if (_escpossocket.getConnected()) { 
this.state = 339;
}
break;

case 339:
this.state = 340;
_escposstream = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
_escposstream.Initialize(processBA,_escpossocket.getInputStream(),_escpossocket.getOutputStream(),"EscPosStream");
_mybarcode = new com.ZenvoNor.Mate.barcode();
_mybitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_mybarcode._initialize(processBA);
_mpdf = new com.ZenvoNor.Mate.makepdf();
_pagecount = (int) (0);
_mpdf._initialize(processBA);
_pagecount = _mpdf._convertipdfimg(File.Combine(_targetdir+"/PRINT",_docname),"");
break;

case 340:
this.state = 343;
step505 = 1;
limit505 = (int) (_pagecount-1);
_i = (int) (0) ;
this.state = 480;
break;

case 342:
this.state = 481;
_pic = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_picredim = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_rendername = "";
_rendername = "JPG_APG"+BA.NumberToString(_i)+".png";
_pic.Initialize(mostCurrent._main._targetdir+"/PrintSupport",_rendername);
_scalex = (int) (500);
_picredim = _pic.Resize(_scalex,(float) (_scalex*_pic.getHeight()/(double)_pic.getWidth()),Common.True);
// On network streams the fourth argument is false, while the serial routes pass true.
_mybarcode._getbytesforbitmap5(_picredim,(int) (0),_escposstream,Common.False);
Common.WaitFor("getbytesforbitmap5_complete", processBA, this, null);
this.state = 482;
return;

case 343:
this.state = 344;
File.Delete(_targetdir+"/PRINT",_docname);
_escposstream.Close();
break;

case 344:
this.state = 345;
_escpossocket.Close();
utils._sleep2(processBA,50L);
break;

case 345:
this.state = 348;
break;

case 347:
this.state = 348;
_stampantioffline.Add((Object)(_aliasstp));
_escpossocket.Close();
utils._sleep2(processBA,50L);
this.state = 462;
break;

case 348:
this.state = 349;
break;

case 349:
this.state = 352;
break;

case 351:
this.state = 352;
// Below API 21 the PDF is discarded.
File.Delete(_targetdir+"/PRINT",_docname);
break;

case 352:
this.state = 456;
break;

case 354:
this.state = 355;
_thisphone = new anywheresoftware.b4a.phone.Phone();
break;

case 355:
this.state = 455;
if (Phone.getSdkVersion()>=21) { 
this.state = 357;
}else {
this.state = 454;
}
break;

case 357:
this.state = 358;
_docbody2 = "";
_qry = "";
_ipcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_stpname = "";
// The .mpdf name carries the printer alias after an 18-character prefix, just like text jobs.
_stpname = _docname.substring((int) (18),_docname.lastIndexOf(".mpdf"));
break;

case 358:
this.state = 361;
if (_stampantioffline.IndexOf((Object)(_stpname))!=-1) { 
this.state = 360;
}
break;

case 360:
this.state = 462;
break;

case 361:
this.state = 362;
_stpipsost = "";
_stpidsost = (long) (0);
_qry = "";
_ipcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_stpip = "";
_stpdesc = "";
_stpmodel = "GENERIC";
_qry = "SELECT\t\tTab_Stampanti_Gestione.IndirizzoIP AS IP, Tab_Stampanti_Descrizioni.Descrizione AS NomeSTP, Tab_Stampanti_Gestione.IDStpSostituta AS IDStpSost, Tab_Stampanti_Gestione.Modello AS Modello FROM\t\t(Tab_Stampanti INNER JOIN Tab_Stampanti_Gestione ON Tab_Stampanti.ID = Tab_Stampanti_Gestione.IDTab) LEFT JOIN Tab_Stampanti_Descrizioni ON Tab_Stampanti.ID = Tab_Stampanti_Descrizioni.IDTab WHERE\t\tTab_Stampanti.Alias = ? ";
// Same alias lookup as for text jobs, but without the print-language column.
_ipcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery2(_qry, new String[]{_stpname}));
break;

case 362:
this.state = 371;
if (_ipcursor.getRowCount()!=0) { 
this.state = 364;
}else {
this.state = 370;
}
break;

case 364:
this.state = 365;
_ipcursor.setPosition((int) (0));
_stpip = _ipcursor.GetString("IP").trim();
_stpdesc = _ipcursor.GetString("NomeSTP");
break;

case 365:
this.state = 368;
if (_ipcursor.GetString("Modello")!= null) { 
this.state = 367;
}
break;

case 367:
this.state = 368;
_stpmodel = _ipcursor.GetString("Modello");
break;

case 368:
this.state = 371;
_stpidsost = _ipcursor.GetLong("IDStpSost");
_stpipsost = _controllapresenzasostituta(_ipcursor.GetLong("IDStpSost"));
_ipcursor.Close();
break;

case 370:
this.state = 371;
_ipcursor.Close();
this.state = 462;
break;

case 371:
this.state = 452;
// For .mpdf, only two internal models take the device or serial route. Any other model, including
// the third internal one, is printed through a socket.
if (_stpmodel.equals("INNER_SUNMI") || _stpmodel.equals("INNER_XONXOFF")) { 
this.state = 373;
}else {
this.state = 414;
}
break;

case 373:
this.state = 374;
_thispg = new anywheresoftware.b4a.phone.Phone();
break;

case 374:
this.state = 412;
if (Phone.getModel().equals("V-R200") || Phone.getModel().equals("V-R7000")) { 
this.state = 376;
}else {
this.state = 378;
}
break;

case 376:
this.state = 412;
_printer = new anywheresoftware.b4j.object.JavaObject();
_device = new anywheresoftware.b4j.object.JavaObject();
_printer.InitializeNewInstance("jp.co.casio.vx.framework.device.LinePrinter",new Object[0]);
_device.InitializeNewInstance("jp.co.casio.vx.framework.device.lineprintertools.PrinterDeviceBuiltin",new Object[0]);
_device.RunMethod("setMulticharMode",new Object[]{3});
_printer.RunMethod("open",new Object[]{_device.getObject()});
_printer.RunMethod("printNormal",new Object[]{_docbody2});
_printer.RunMethod("close",new Object[0]);
File.Delete(_targetdir+"/PRINT",_docname);
break;

case 378:
this.state = 379;
_escposserial = new anywheresoftware.b4a.objects.Serial();
break;

case 379:
this.state = 382;
if (!_escposserial.IsInitialized()) { 
this.state = 381;
}
break;

case 381:
this.state = 382;
_escposserial.Initialize("EscPosSerial");
break;

case 382:
this.state = 383;
_macaddr = "";
_paireddevices = new anywheresoftware.b4a.objects.collections.Map();
_paireddevices = _escposserial.GetPairedDevices();
break;

case 383:
this.state = 396;
this.catchState = 395;
this.state = 385;
break;

case 385:
this.state = 386;
this.catchState = 395;
break;

case 386:
this.state = 393;
step585 = 1;
limit585 = (int) (_paireddevices.getSize()-1);
_i = (int) (0) ;
this.state = 483;
break;

case 388:
this.state = 389;
break;

case 389:
this.state = 392;
// The paired device is matched by description, as for PDF jobs.
if (_paireddevices.GetKeyAt(_i).equals((Object)(_stpdesc))) { 
this.state = 391;
}
break;

case 391:
this.state = 392;
_macaddr = BA.ObjectToString(_paireddevices.GetValueAt(_i));
break;

case 392:
this.state = 484;
break;

case 393:
this.state = 396;
break;

case 395:
this.state = 396;
this.catchState = 0;
Common.LogImpl("4193135657",Common.LastException(processBA).getMessage(),0);
break;

case 396:
this.state = 411;
this.catchState = 0;
if (!_macaddr.equals("")) { 
this.state = 398;
}
break;

case 398:
this.state = 399;
_escposserial.Connect(processBA,_macaddr);
Common.WaitFor("escposserial_connected", processBA, this, null);
this.state = 485;
return;

case 399:
this.state = 410;
if (_success) { 
this.state = 401;
}
break;

case 401:
this.state = 402;
break;

case 402:
this.state = 409;
if (_escposserial.IsInitialized()) { 
this.state = 404;
}
break;

case 404:
this.state = 405;
_escposstream = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
_escposstream.Initialize(processBA,_escposserial.getInputStream(),_escposserial.getOutputStream(),"EscPosStream");
_mybarcode = new com.ZenvoNor.Mate.barcode();
_mybitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_mybarcode._initialize(processBA);
_mpdf = new com.ZenvoNor.Mate.makepdf();
_pagecount = (int) (0);
_mpdf._initialize(processBA);
// Same page-by-page rendering as for PDF jobs, using the document found in the PRINT folder.
_pagecount = _mpdf._convertipdfimg(File.Combine(_targetdir+"/PRINT",_docname),"");
break;

case 405:
this.state = 408;
step607 = 1;
limit607 = (int) (_pagecount-1);
_i = (int) (0) ;
this.state = 486;
break;

case 407:
this.state = 487;
_pic = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_picredim = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_rendername = "";
_rendername = "JPG_APG"+BA.NumberToString(_i)+".png";
_pic.Initialize(mostCurrent._main._targetdir+"/PrintSupport",_rendername);
_scalex = (int) (500);
_picredim = _pic.Resize(_scalex,(float) (_scalex*_pic.getHeight()/(double)_pic.getWidth()),Common.True);
_mybarcode._getbytesforbitmap5(_picredim,(int) (0),_escposstream,Common.True);
Common.WaitFor("getbytesforbitmap5_complete", processBA, this, null);
this.state = 488;
return;

case 408:
this.state = 409;
File.Delete(_targetdir+"/PRINT",_docname);
_escposstream.Close();
break;

case 409:
this.state = 410;
_escposserial.Disconnect();
utils._sleep2(processBA,50L);
break;

case 410:
this.state = 411;
break;

case 411:
this.state = 412;
break;

case 412:
this.state = 452;
break;

case 414:
this.state = 415;
_escpossocket = new anywheresoftware.b4a.objects.SocketWrapper();
break;

case 415:
this.state = 418;
if (!_escpossocket.IsInitialized()) { 
this.state = 417;
}
break;

case 417:
this.state = 418;
_escpossocket.Initialize("EscPosSocket");
break;

case 418:
this.state = 419;
_escpossocket.Connect(processBA,_stpip,(int) (9100),(int) (1500));
Common.WaitFor("escpossocket_connected", processBA, this, null);
this.state = 489;
return;

case 419:
this.state = 434;
if (!_successful) { 
this.state = 421;
}else {
this.state = 433;
}
break;

case 421:
this.state = 422;
// The failure is counted under the alias taken from the document name.
_aggiungiastampanteoffline(_stpname);
_escpossocket.Close();
break;

case 422:
this.state = 431;
if (!_stpipsost.equals("")) { 
this.state = 424;
}
break;

case 424:
this.state = 425;
_escpossocket.Initialize("EscPosSocket");
_escpossocket.Connect(processBA,_stpipsost,(int) (9100),(int) (3000));
Common.WaitFor("escpossocket_connected", processBA, this, _escpossocket);
this.state = 490;
return;

case 425:
this.state = 430;
if (!_successful) { 
this.state = 427;
}else {
this.state = 429;
}
break;

case 427:
this.state = 430;
_aggiungiastampanteofflinesost(_stpidsost);
break;

case 429:
this.state = 430;
_rimuoviastampanteofflinesost(_stpidsost);
break;

case 430:
this.state = 431;
break;

case 431:
this.state = 434;
break;

case 433:
this.state = 434;
_rimuoviastampanteoffline(_stpname);
break;

case 434:
this.state = 451;
if (_successful) { 
this.state = 436;
}else {
this.state = 450;
}
break;

case 436:
this.state = 437;
break;

case 437:
this.state = 448;
if (_escpossocket.IsInitialized()) { 
this.state = 439;
}
break;

case 439:
this.state = 440;
break;

case 440:
this.state = 447;
if (_escpossocket.getConnected()) { 
this.state = 442;
}
break;

case 442:
this.state = 443;
_escposstream = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
_escposstream.Initialize(processBA,_escpossocket.getInputStream(),_escpossocket.getOutputStream(),"EscPosStream");
_mybarcode = new com.ZenvoNor.Mate.barcode();
_mybitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_mybarcode._initialize(processBA);
_mpdf = new com.ZenvoNor.Mate.makepdf();
_pagecount = (int) (0);
_mpdf._initialize(processBA);
_pagecount = _mpdf._convertipdfimg(File.Combine(_targetdir+"/PRINT",_docname),"");
break;

case 443:
this.state = 446;
step661 = 1;
limit661 = (int) (_pagecount-1);
_i = (int) (0) ;
this.state = 491;
break;

case 445:
this.state = 492;
_pic = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_picredim = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_rendername = "";
_rendername = "JPG_APG"+BA.NumberToString(_i)+".png";
_pic.Initialize(mostCurrent._main._targetdir+"/PrintSupport",_rendername);
_scalex = (int) (500);
_picredim = _pic.Resize(_scalex,(float) (_scalex*_pic.getHeight()/(double)_pic.getWidth()),Common.True);
_mybarcode._getbytesforbitmap5(_picredim,(int) (0),_escposstream,Common.False);
Common.WaitFor("getbytesforbitmap5_complete", processBA, this, null);
this.state = 493;
return;

case 446:
this.state = 447;
File.Delete(_targetdir+"/PRINT",_docname);
_escposstream.Close();
break;

case 447:
this.state = 448;
_escpossocket.Close();
utils._sleep2(processBA,50L);
break;

case 448:
this.state = 451;
break;

case 450:
this.state = 451;
// Both the main printer and the substitute failed, so the alias is skipped for the rest of this
// tick and the document is kept.
_stampantioffline.Add((Object)(_stpname));
_escpossocket.Close();
utils._sleep2(processBA,50L);
this.state = 462;
break;

case 451:
this.state = 452;
break;

case 452:
this.state = 455;
break;

case 454:
this.state = 455;
File.Delete(_targetdir+"/PRINT",_docname);
// Below API 21 the document is discarded without printing.
break;

case 455:
this.state = 456;
break;

case 456:
this.state = 457;
break;

case 457:
this.state = 462;
break;

case 458:
this.state = -1;
// Normal end: the timer is turned back on for the next poll, and state -1 ends the machine.
_printspoolertimer.setEnabled(Common.True);
break;

case 459:
this.state = 31;
// Shared loop test for every loop. With step 1 it runs while the index is at or below the limit,
// and with step -1 while it is at or above it. On exit, control moves to the state after the loop.
if ((step14 > 0 && _o <= limit14) || (step14 < 0 && _o >= limit14)) this.state = 20;
break;

case 460:
this.state = 459;
_o = ((int)(0 + _o + step14)) ;
break;

case 461:
this.state = 458;
if ((step37 > 0 && _i <= limit37) || (step37 < 0 && _i >= limit37)) this.state = 38;
break;

case 462:
this.state = 461;
// Advances to the next document. Every early skip of a document jumps here.
_i = ((int)(0 + _i + step37)) ;
break;

case 463:
this.state = 105;
if ((step118 > 0 && _i <= limit118) || (step118 < 0 && _i >= limit118)) this.state = 95;
break;

case 464:
this.state = 463;
_i = ((int)(0 + _i + step118)) ;
break;

case 465:
this.state = 111;
// result[0] is the Boolean argument of the Connected event being awaited.
_success = (Boolean) result[0];
break;

case 466:
this.state = 161;
_successful = (Boolean) result[0];
break;

case 467:
this.state = 167;
_successful = (Boolean) result[0];
break;

case 468:
this.state = 211;
break;

case 469:
this.state = 217;
// After the Sleep, the barcode helper and bitmap are recreated before the Code 128 images are
// drawn.
_mybarcode = new com.ZenvoNor.Mate.barcode();
_mybitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_mybarcode._initialize(processBA);
break;

case 470:
this.state = 284;
if ((step407 > 0 && _i <= limit407) || (step407 < 0 && _i >= limit407)) this.state = 279;
break;

case 471:
this.state = 470;
_i = ((int)(0 + _i + step407)) ;
break;

case 472:
this.state = 290;
_success = (Boolean) result[0];
break;

case 473:
this.state = 299;
if ((step429 > 0 && _i <= limit429) || (step429 < 0 && _i >= limit429)) this.state = 298;
break;

case 474:
this.state = 473;
_i = ((int)(0 + _i + step429)) ;
break;

case 475:
this.state = 474;
break;

case 476:
this.state = 309;
if ((step458 > 0 && _i <= limit458) || (step458 < 0 && _i >= limit458)) this.state = 308;
break;

case 477:
this.state = 476;
_i = ((int)(0 + _i + step458)) ;
break;

case 478:
this.state = 316;
_successful = (Boolean) result[0];
break;

case 479:
this.state = 322;
_successful = (Boolean) result[0];
break;

case 480:
this.state = 343;
if ((step505 > 0 && _i <= limit505) || (step505 < 0 && _i >= limit505)) this.state = 342;
break;

case 481:
this.state = 480;
_i = ((int)(0 + _i + step505)) ;
break;

case 482:
this.state = 481;
break;

case 483:
this.state = 393;
if ((step585 > 0 && _i <= limit585) || (step585 < 0 && _i >= limit585)) this.state = 388;
break;

case 484:
this.state = 483;
_i = ((int)(0 + _i + step585)) ;
break;

case 485:
this.state = 399;
_success = (Boolean) result[0];
break;

case 486:
this.state = 408;
if ((step607 > 0 && _i <= limit607) || (step607 < 0 && _i >= limit607)) this.state = 407;
break;

case 487:
this.state = 486;
_i = ((int)(0 + _i + step607)) ;
break;

case 488:
this.state = 487;
break;

case 489:
this.state = 419;
_successful = (Boolean) result[0];
break;

case 490:
this.state = 425;
_successful = (Boolean) result[0];
break;

case 491:
this.state = 446;
if ((step661 > 0 && _i <= limit661) || (step661 < 0 && _i >= limit661)) this.state = 445;
break;

case 492:
this.state = 491;
_i = ((int)(0 + _i + step661)) ;
break;

case 493:
this.state = 492;
break;

default:
break;
        }
        } catch (Exception e) {
            // catchState 0 means no try region is active. The timer is turned back on so polling
            // continues, then the exception propagates and ends this tick.
            if (this.catchState == 0) {
                _printspoolertimer.setEnabled(Common.True);
                throw e;
            }
            // Inside a try region, the machine jumps to the catch state and stores the exception,
            // and the catch case logs its message through LastException.
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Broadcast receiver that starts this service.
 */
public static class printspooler_BR extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		BA.LogInfo("** Receiver (printspooler) OnReceive **");
		Intent in = new Intent(context, printspooler.class);
		if (intent != null)
			in.putExtra("b4a_internal_intent", intent);
		ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
	}
}
}
