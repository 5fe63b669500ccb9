/*
 * Runs an Android background service that moves files over SMB shares every 3 seconds and applies
 * product obsolescence updates from downloaded files. onCreate builds the shared processBA and
 * raises service_create, which starts the 3-second TimerInvio timer and sets up the SMB client
 * with the event prefix "SMBs". Each timer tick runs a ResumableSub_TimerInvio_Tick state machine.
 * It stops the timer and sets _tickbusy. It then uploads local invoice and sales files, downloads
 * remote .pb files, updates Listino and writes per-device notice files. Only then does it restart
 * the timer. _service_start shares _timerinvio and _tickbusy with the tick, so a start never
 * restarts the timer in the middle of a tick.
 */
package com.ZenvoNor.Mate;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.SMB;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.reflect.Method;

public class s_smb extends Service {
	/**
	 * Forwards any broadcast to the s_smb service, nesting the original intent under the extra
	 * "b4a_internal_intent" so the start handling can recover it.
	 */
	public static class s_smb_BR extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (s_smb) OnReceive **");
			Intent in = new Intent(context, s_smb.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver
					(context, in, false, BA.class);
		}

	}
	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; the service is driven only through start intents.
		return null;
	}
	/**
	 * SMB client whose completion events arrive as smbs_* events, which the tick's Wait For calls
	 * consume.
	 */
	public static SMB _smbs = null;
	/**
	 * Static, so it survives service instances; the IsInitialized check in _service_create relies
	 * on this.
	 */
	public static Timer _timerinvio = null;
	/**
	 * True from the first tick state until state 112 or an uncaught exception; _service_start
	 * reads it to decide whether to re-enable the timer.
	 */
	public static boolean _tickbusy = false;
	/**
	 * Set in onCreate and cleared in onDestroy; the tick reaches main_2 and s_skt data only
	 * through this reference.
	 */
	static s_smb mostCurrent;
	public main_2 _main = null;
	public utility _utility = null;
	public Common __c = null;
	public dateutils _dateutils = null;
	public utils _utils = null;
	public backoffice _backoffice = null;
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
	public seacservice _seacservice = null;
	public settings _settings = null;
	public sp_skt _sp_skt = null;
	public starter _starter = null;
	public xuiviewsutils _xuiviewsutils = null;
	private ServiceHelper _service;
	public static Class<?> getObject() {
		return s_smb.class;
	}
	/**
	 * Created once per process and shared by every instance of this service and by all its events.
	 */
	public static BA processBA;
	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
		// Runs only on the first creation in the process: builds the BA, initializes process
		// globals through main_2 by reflection, and loads the sub table that handleStart searches.
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.ZenvoNor.Mate", "com.ZenvoNor.Mate.s_smb");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
			try {
				// Any reflection failure is rethrown unchecked, so the service fails to create
				// instead of running without globals.
				Class.forName(BA.applicationContext.getPackageName() + ".main_2").getMethod("initializeProcessGlobals").invoke(null, null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			processBA.loadHtSubs(this.getClass());
			ServiceHelper.init();
		}
		// A fresh helper is made for each service instance, even when processBA is reused.
		_service = new ServiceHelper(this);
		processBA.service = this;
		if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.ZenvoNor.Mate.s_smb", processBA, _service, Common.Density);
		}
		// When the starter helper defers creation, service_create is not raised here; the runnable
		// queued in onStartCommand raises it later.
		if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
			processBA.setActivityPaused(false);
			BA.LogInfo("*** Service (s_smb) Create ***");
			processBA.raiseEvent(null, "service_create");
		}
		processBA.runHook("oncreate", this, null);
	}
	@Override
	public void onStart(Intent intent, int startId) {
		// The old start callback is forwarded with zero flags and start id, so both entry points
		// share one path.
		onStartCommand(intent, 0, 0);
	}

	@Override
	public int onStartCommand(final Intent intent, int flags, int startId) {
		// When the helper accepts the handleStart runnable, nothing more is done here. Otherwise
		// creation was deferred, so the queued runnable raises service_create before handleStart,
		// keeping create before start.
		if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
			public void run() {
				handleStart(intent);
			}}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
					processBA.setActivityPaused(false);
					BA.LogInfo("** Service (s_smb) Create **");
					processBA.raiseEvent(null, "service_create");
					handleStart(intent);
					ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
		processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// The system does not recreate the service after killing it unless a new start intent
		// arrives.
		return Service.START_NOT_STICKY;
	}
	@Override
	public void onTaskRemoved(Intent rootIntent) {
		super.onTaskRemoved(rootIntent);
	}
	private void handleStart(Intent intent) {
		BA.LogInfo("** Service (s_smb) Start **");
		// The event is looked up by name in the sub table. _service_start takes one parameter, so
		// it receives the intent wrapped by the helper.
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
		// Raises service_destroy before clearing processBA.service and mostCurrent, so the event
		// can still use both.
		super.onDestroy();
		BA.LogInfo("** Service (s_smb) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
		processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
		processBA.runHook("ondestroy", this, null);
	}
/**
 * Called once per process to create the timer and SMB client. _tickbusy starts false so the first
 * start may enable the timer.
 */
public static String  _process_globals() throws Exception{
_timerinvio = new Timer();
_smbs = new SMB();
_tickbusy = false;
return "";
}
public static String  _service_create() throws Exception{
mostCurrent._service.AutomaticForegroundMode = 3;
// The static timer is initialized only once. A later service_create in the same process keeps the
// existing timer and its enabled state. Its ticks raise TimerInvio, which runs _timerinvio_tick
// every 3000 ms.
if (!_timerinvio.IsInitialized()) {
_timerinvio.Initialize(processBA,"TimerInvio",3000L);
_timerinvio.setEnabled(true);
 };
// The "SMBs" prefix makes the client raise smbs_uploadcompleted, smbs_listcompleted,
// smbs_downloadcompleted and smbs_deletecompleted, which the tick waits for.
_smbs.Initialize("SMBs");
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(IntentWrapper _intent1) throws Exception{
// Each start re-enables sending, unless a tick is still running and will re-enable it itself.
if (!_tickbusy) _timerinvio.setEnabled(true);
return "";
}
/**
 * Handler bodies are empty because each result is taken by the matching Wait For in the tick.
 */
public static void  _smbs_deletecompleted(String _url,String _remotefile,boolean _success) throws Exception{
}
public static void  _smbs_downloadcompleted(String _url,String _remotefile,boolean _success) throws Exception{
}
public static void  _smbs_listcompleted(String _url,boolean _success,SMB.SmbFileWrapper[] _entries) throws Exception{
}
public static void  _smbs_uploadcompleted(String _url,String _remotefile,boolean _success) throws Exception{
}
/**
 * Each tick starts a new state machine at state 0. The timer is disabled in that state, so ticks
 * do not overlap.
 */
public static void  _timerinvio_tick() throws Exception{
// parent is null. Every access through it in the tick is to a static member, which Java resolves
// from the declared type without dereferencing.
ResumableSub_TimerInvio_Tick rsub = new ResumableSub_TimerInvio_Tick(null);
rsub.resume(processBA, null);
}
/**
 * Locals of the tick live in fields so they survive each suspension at a Wait For. Each limitN and
 * stepN pair holds the bounds of one for loop.
 */
public static class ResumableSub_TimerInvio_Tick extends BA.ResumableSub {
public ResumableSub_TimerInvio_Tick(s_smb parent) {
this.parent = parent;
}
s_smb parent;
List _sendfiles = null;
int _i = 0;
String _filename = "";
String _url = "";
String _remotefile = "";
boolean _success = false;
boolean _dsuc = false;
String _l_url = "";
boolean _l_success = false;
SMB.SmbFileWrapper[] _l_entries = null;
String _d_url = "";
String _d_remotefile = "";
boolean _d_success = false;
List _listafile = null;
int _j = 0;
List _filecont = null;
String _obs = "";
String _descprod = "";
long _idprod = 0L;
SQL.CursorWrapper _pcursor = null;
int _k = 0;
int limit5;
int step5;
int limit26;
int step26;
int limit56;
int step56;
int limit71;
int step71;
int limit88;
int step88;
int limit94;
int step94;
int limit100;
int step100;

// State machine: each Wait For returns and resumes at the state stored before returning.
@Override
public void resume(BA ba, Object[] result) throws Exception{

    // The loop runs states until one returns: state -1 ends the tick, and each Wait For returns
    // after storing its resume state.
    while (true) {
    try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Stopping the timer keeps another tick from starting while this one waits on SMB calls. State 112
// restarts it.
parent._timerinvio.setEnabled(false);
_tickbusy = true;
if (true) break;

case 1:
this.state = 26;
// Without the invoice flag, state 26 skips straight to the sales section.
if (parent.mostCurrent._main._hasinviopcfatture) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 25;
// Any exception in the invoice listing or upload loop jumps to state 24. That state logs the
// exception and goes on to the sales section.
this.catchState = 24;
this.state = 6;
if (true) break;

case 6:
this.state = 7;
this.catchState = 24;
_sendfiles = new List();
_sendfiles = File.ListFiles(parent.mostCurrent._main._dirfatsmb);
if (true) break;

case 7:
this.state = 22;
step5 = 1;
// With an empty list the limit is -1, so the test in state 113 fails at once and the loop is
// skipped. With 3 files the limit is 2 and _i takes 0, 1 and 2.
limit5 = (int) (_sendfiles.getSize()-1);
_i = (int) (0) ;
this.state = 113;
if (true) break;

case 9:
this.state = 10;
_filename = BA.ObjectToString(_sendfiles.Get(_i));
if (true) break;

case 10:
this.state = 21;
// A listed file may already be gone by this time, so it is checked again before uploading.
if (File.Exists(parent.mostCurrent._main._dirfatsmb,_filename)) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
// The file is uploaded into the Fatture share on the configured host and keeps its local name.
parent._smbs.UploadFile(processBA,parent.mostCurrent._main._dirfatsmb,_filename,"smb://"+parent.mostCurrent._main._ipinviopcfatture+"/Fatture/",_filename);
// The tick suspends here. It resumes at state 115 with result holding the url, the remote file
// name and the success flag.
Common.WaitFor("smbs_uploadcompleted", processBA, this, null);
this.state = 115;
return;
case 115:
this.state = 13;
_url = (String) result[0];
_remotefile = (String) result[1];
_success = (Boolean) result[2];
if (true) break;

case 13:
this.state = 20;
// A failed upload leaves the local file in place, so it is sent again on the next tick.
if (_success) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
_dsuc = false;
// The local copy is removed only after a confirmed upload.
_dsuc = File.Delete(parent.mostCurrent._main._dirfatsmb,_filename);
if (true) break;

case 16:
this.state = 19;
if (!_dsuc) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
// A second delete is tried when the first reports false; its result is not checked.
File.Delete(parent.mostCurrent._main._dirfatsmb,_filename);
if (true) break;

case 19:
this.state = 20;
if (true) break;

case 20:
this.state = 21;
if (true) break;

case 21:
this.state = 114;
if (true) break;

case 114:
this.state = 113;
_i = ((int)(0 + _i + step5)) ;
if (true) break;

case 22:
this.state = 25;
 if (true) break;

case 24:
this.state = 25;
this.catchState = 0;
// After logging, state 25 clears the catch target before the sales section.
Common.LogImpl("4206700577",BA.ObjectToString(Common.LastException(processBA)),0);
 if (true) break;

case 25:
this.state = 26;
this.catchState = 0;
 if (true) break;

case 26:
this.state = 112;
// When the sales flag is false, the tick skips uploads, downloads and product updates and goes
// straight to state 112.
if (parent.mostCurrent._main._inviovendite_sagraiol) { 
this.state = 28;
}if (true) break;

case 28:
this.state = 29;
if (true) break;

case 29:
this.state = 53;
this.catchState = 52;
this.state = 31;
if (true) break;

case 31:
this.state = 32;
this.catchState = 52;
_sendfiles = new List();
_sendfiles = File.ListFiles(parent.mostCurrent._main._dirsmb);
if (true) break;

case 32:
this.state = 50;
step26 = 1;
limit26 = (int) (_sendfiles.getSize()-1);
_i = (int) (0) ;
this.state = 116;
if (true) break;

case 34:
this.state = 35;
_filename = BA.ObjectToString(_sendfiles.Get(_i));
if (true) break;

case 35:
this.state = 49;
if (File.Exists(parent.mostCurrent._main._dirsmb,_filename)) { 
this.state = 37;
}if (true) break;

case 37:
this.state = 38;
// Same upload, delete and retry rules as the invoice loop, but from _dirsmb to the
// Sagraiol/Mate_CSV share.
parent._smbs.UploadFile(processBA,parent.mostCurrent._main._dirsmb,_filename,"smb://"+parent.mostCurrent._main._inviovendite_sagraiol_ip+"/Sagraiol/Mate_CSV/",_filename);
Common.WaitFor("smbs_uploadcompleted", processBA, this, null);
this.state = 118;
return;
case 118:
this.state = 38;
_url = (String) result[0];
_remotefile = (String) result[1];
_success = (Boolean) result[2];
if (true) break;

case 38:
this.state = 48;
if (_success) { 
this.state = 40;
}if (true) break;

case 40:
this.state = 41;
_dsuc = false;
_dsuc = File.Delete(parent.mostCurrent._main._dirsmb,_filename);
if (true) break;

case 41:
this.state = 44;
if (!_dsuc) { 
this.state = 43;
}if (true) break;

case 43:
this.state = 44;
File.Delete(parent.mostCurrent._main._dirsmb,_filename);
if (true) break;

case 44:
this.state = 47;
// After each successful upload whose remote name contains ExportListino.csv, the utility module's
// completion sub is called, provided that module is not paused.
if (!Common.IsPaused(processBA,utility.getObject()) && _remotefile.contains("ExportListino.csv")) { 
this.state = 46;
}if (true) break;

case 46:
this.state = 47;
Common.CallSubNew(processBA,utility.getObject(),"BtnExportSagraiol_completed");
 if (true) break;

case 47:
this.state = 48;
if (true) break;

case 48:
this.state = 49;
if (true) break;

case 49:
this.state = 117;
if (true) break;

case 117:
this.state = 116;
_i = ((int)(0 + _i + step26)) ;
if (true) break;

case 50:
this.state = 53;
 if (true) break;

case 52:
this.state = 53;
this.catchState = 0;
Common.LogImpl("4206700615",BA.ObjectToString(Common.LastException(processBA)),0);
 if (true) break;

case 53:
this.state = 111;
this.catchState = 0;
// A new try region begins. Exceptions from directory setup onward go to state 110 instead of the
// upload handler.
this.catchState = 110;
this.state = 55;
if (true) break;

case 55:
this.state = 56;
this.catchState = 110;
if (true) break;

case 56:
this.state = 59;
// Sagraiol and Sagraiol/PB under the target directory are created if missing, so the downloads and
// the listing in state 78 have a folder.
if (!File.Exists(parent.mostCurrent._main._targetdir,"Sagraiol")) { 
this.state = 58;
}if (true) break;

case 58:
this.state = 59;
File.MakeDir(parent.mostCurrent._main._targetdir,"Sagraiol");
 if (true) break;

case 59:
this.state = 62;
if (!File.Exists(parent.mostCurrent._main._targetdir+"/Sagraiol","PB")) { 
this.state = 61;
}if (true) break;

case 61:
this.state = 62;
File.MakeDir(parent.mostCurrent._main._targetdir+"/Sagraiol","PB");
 if (true) break;

case 62:
this.state = 63;
// Only remote files matching *.pb in the Mate_PB share are listed.
parent._smbs.ListFiles(processBA,"smb://"+parent.mostCurrent._main._inviovendite_sagraiol_ip+"/Sagraiol/Mate_PB/","*.pb");
Common.WaitFor("smbs_listcompleted", processBA, this, null);
this.state = 119;
return;
case 119:
this.state = 63;
_l_url = (String) result[0];
_l_success = (Boolean) result[1];
_l_entries = (SMB.SmbFileWrapper[]) result[2];
if (true) break;

case 63:
this.state = 78;
// If the listing fails, downloads are skipped but local PB files still go through state 78.
if (_l_success) { 
this.state = 65;
}if (true) break;

case 65:
this.state = 66;
if (true) break;

case 66:
this.state = 77;
step56 = 1;
limit56 = (int) (_l_entries.length-1);
_i = (int) (0) ;
this.state = 120;
if (true) break;

case 68:
this.state = 69;
_filename = _l_entries[_i].getName();
// Each listed file is copied under its own name into the local Sagraiol/PB folder.
parent._smbs.DownloadFile(processBA,"smb://"+parent.mostCurrent._main._inviovendite_sagraiol_ip+"/Sagraiol/Mate_PB/",_filename,parent.mostCurrent._main._targetdir+"/Sagraiol/PB",_filename);
Common.WaitFor("smbs_downloadcompleted", processBA, this, null);
this.state = 122;
return;
case 122:
this.state = 69;
_d_url = (String) result[0];
_d_remotefile = (String) result[1];
_d_success = (Boolean) result[2];
if (true) break;

case 69:
this.state = 76;
if (_d_success) { 
this.state = 71;
}if (true) break;

case 71:
this.state = 72;
// The remote file is deleted only after a successful download, using the url and name returned by
// the download event. If either step fails, the file stays on the share and is fetched again on a
// later tick.
parent._smbs.DeleteFile(processBA,_d_url,_d_remotefile);
Common.WaitFor("smbs_deletecompleted", processBA, this, null);
this.state = 123;
return;
case 123:
this.state = 72;
_d_url = (String) result[0];
_d_remotefile = (String) result[1];
_d_success = (Boolean) result[2];
if (true) break;

case 72:
this.state = 75;
// _d_success now holds the delete result, so the log line appears only when the remote copy was
// removed.
if (_d_success) { 
this.state = 74;
}if (true) break;

case 74:
this.state = 75;
Common.LogImpl("4206700644","S_SMB - sagraiol:\t\tBlocco prodotto scaricato correttamente ["+_d_remotefile+"]",0);
if (true) break;

case 75:
this.state = 76;
if (true) break;

case 76:
this.state = 121;
if (true) break;

case 77:
this.state = 78;
 if (true) break;

case 78:
this.state = 79;
_listafile = new List();
// Every file in the local PB folder is processed, including files left from earlier ticks.
_listafile = File.ListFiles(parent.mostCurrent._main._targetdir+"/Sagraiol/PB");
if (true) break;

case 79:
this.state = 108;
step71 = 1;
limit71 = (int) (_listafile.getSize()-1);
_j = (int) (0) ;
this.state = 124;
if (true) break;

case 81:
this.state = 82;
_filename = "";
_filecont = new List();
_filename = BA.ObjectToString(_listafile.Get(_j));
_filecont = File.ReadList(parent.mostCurrent._main._targetdir+"/Sagraiol/PB",_filename);
// A file with fewer than two lines is deleted and skipped. The break leaves the switch, and state
// 125 advances _j.
if (_filecont.getSize() < 2) {
File.Delete(parent.mostCurrent._main._targetdir+"/Sagraiol/PB",_filename);
this.state = 125;
break;
}
_obs = "";
_descprod = "";
_idprod = (long) (0);
_pcursor = new SQL.CursorWrapper();
_descprod = BA.ObjectToString(_filecont.Get((int) (0)));
_descprod = _descprod.trim();
_obs = BA.ObjectToString(_filecont.Get((int) (1)));
// The trimmed description is uppercased and compared against UPPER(Prodotto). A description
// without % or _ therefore matches only names equal to it apart from case.
_pcursor = (SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent.mostCurrent._main._ssql.ExecQuery2("SELECT ID_Prodotto FROM Listino WHERE UPPER(Prodotto) LIKE ? ", new String[]{_descprod.toUpperCase()})));
if (true) break;

case 82:
this.state = 107;
// When no product matches, state 107 still closes the cursor and deletes the file.
if (_pcursor.getRowCount()!=0) { 
this.state = 84;
}if (true) break;

case 84:
this.state = 85;
// Only the first matching row is used when several products match.
_pcursor.setPosition((int) (0));
_idprod = _pcursor.GetLong("ID_Prodotto");
parent.mostCurrent._main._ssql.ExecNonQuery2("UPDATE Listino SET Obsoleto = ? WHERE ID_Prodotto = ?", Common.ArrayToList(new Object[]{(Object)(_obs),(Object)(_idprod)}));
if (true) break;

case 85:
this.state = 92;
step88 = 1;
// One notice is written for each kiosk entry. An empty array gives limit -1 and no notices.
limit88 = (int) (parent.mostCurrent._s_skt._kiosk.length-1);
_k = (int) (0) ;
this.state = 126;
if (true) break;

case 87:
this.state = 88;
if (true) break;

case 88:
this.state = 91;
// Each entry's folder is named by its progressivo and is created on first use.
if (!File.Exists(parent.mostCurrent._main._pathkiosk,BA.NumberToString(parent.mostCurrent._s_skt._kiosk[_k]._progressivo))) { 
this.state = 90;
}if (true) break;

case 90:
this.state = 91;
File.MakeDir(parent.mostCurrent._main._pathkiosk,BA.NumberToString(parent.mostCurrent._s_skt._kiosk[_k]._progressivo));
 if (true) break;

case 91:
this.state = 127;
// The notice is carried in the file name and the content is empty. For progressivo 3, obsolete
// value "1" and product 42, the file is 3#OBSOLETO#1#42# in folder 3.
File.WriteString(parent.mostCurrent._main._pathkiosk+"/"+BA.NumberToString(parent.mostCurrent._s_skt._kiosk[_k]._progressivo),BA.NumberToString(parent.mostCurrent._s_skt._kiosk[_k]._progressivo)+"#OBSOLETO#"+_obs+"#"+BA.NumberToString(_idprod)+"#","");
 if (true) break;

case 92:
this.state = 99;
step94 = 1;
// The same notice is written for each mmenu entry under _pathmmenu.
limit94 = (int) (parent.mostCurrent._s_skt._mmenu.length-1);
_k = (int) (0) ;
this.state = 128;
if (true) break;

case 94:
this.state = 95;
if (true) break;

case 95:
this.state = 98;
if (!File.Exists(parent.mostCurrent._main._pathmmenu,BA.NumberToString(parent.mostCurrent._s_skt._mmenu[_k]._progressivo))) { 
this.state = 97;
}if (true) break;

case 97:
this.state = 98;
File.MakeDir(parent.mostCurrent._main._pathmmenu,BA.NumberToString(parent.mostCurrent._s_skt._mmenu[_k]._progressivo));
 if (true) break;

case 98:
this.state = 129;
File.WriteString(parent.mostCurrent._main._pathmmenu+"/"+BA.NumberToString(parent.mostCurrent._s_skt._mmenu[_k]._progressivo),BA.NumberToString(parent.mostCurrent._s_skt._mmenu[_k]._progressivo)+"#OBSOLETO#"+_obs+"#"+BA.NumberToString(_idprod)+"#","");
 if (true) break;

case 99:
this.state = 106;
step100 = 1;
// The same notice is written for each cameriere entry under _pathcam.
limit100 = (int) (parent.mostCurrent._s_skt._cameriere.length-1);
_k = (int) (0) ;
this.state = 130;
if (true) break;

case 101:
this.state = 102;
if (true) break;

case 102:
this.state = 105;
if (!File.Exists(parent.mostCurrent._main._pathcam,BA.NumberToString(parent.mostCurrent._s_skt._cameriere[_k]._progressivo))) { 
this.state = 104;
}if (true) break;

case 104:
this.state = 105;
File.MakeDir(parent.mostCurrent._main._pathcam,BA.NumberToString(parent.mostCurrent._s_skt._cameriere[_k]._progressivo));
 if (true) break;

case 105:
this.state = 131;
File.WriteString(parent.mostCurrent._main._pathcam+"/"+BA.NumberToString(parent.mostCurrent._s_skt._cameriere[_k]._progressivo),BA.NumberToString(parent.mostCurrent._s_skt._cameriere[_k]._progressivo)+"#OBSOLETO#"+_obs+"#"+BA.NumberToString(_idprod)+"#","");
 if (true) break;

case 106:
this.state = 107;
if (true) break;

case 107:
this.state = 125;
// The PB file is removed whether or not a product matched, so each file is applied at most once.
_pcursor.Close();
File.Delete(parent.mostCurrent._main._targetdir+"/Sagraiol/PB",_filename);
 if (true) break;

case 108:
this.state = 111;
if (true) break;

case 110:
this.state = 111;
this.catchState = 0;
// After an exception the cursor is closed if open. The current file and the rest stay in the
// folder until a later tick.
Common.LogImpl("4206700720",BA.ObjectToString(Common.LastException(processBA)),0);
if (_pcursor != null && _pcursor.IsInitialized()) _pcursor.Close();
 if (true) break;

case 111:
this.state = 112;
this.catchState = 0;
 if (true) break;

case 112:
this.state = -1;
// The timer restarts and the busy flag clears only after every enabled section has run.
parent._timerinvio.setEnabled(true);
_tickbusy = false;
 if (true) break;

case 113:
this.state = 22;
// Loop test for the invoice upload loop. It sends control to the body at state 9 or past the loop
// to state 22.
if ((step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5)) this.state = 9;
if (true) break;

case 116:
this.state = 50;
if ((step26 > 0 && _i <= limit26) || (step26 < 0 && _i >= limit26)) this.state = 34;
if (true) break;

case 120:
this.state = 77;
if ((step56 > 0 && _i <= limit56) || (step56 < 0 && _i >= limit56)) this.state = 68;
if (true) break;

case 121:
this.state = 120;
_i = ((int)(0 + _i + step56)) ;
if (true) break;

case 124:
this.state = 108;
// Loop test for the local PB files. It goes to state 81 for the next file or to state 108 once all
// are done.
if ((step71 > 0 && _j <= limit71) || (step71 < 0 && _j >= limit71)) this.state = 81;
if (true) break;

case 125:
this.state = 124;
_j = ((int)(0 + _j + step71)) ;
if (true) break;

case 126:
this.state = 92;
if ((step88 > 0 && _k <= limit88) || (step88 < 0 && _k >= limit88)) this.state = 87;
if (true) break;

case 127:
this.state = 126;
_k = ((int)(0 + _k + step88)) ;
if (true) break;

case 128:
this.state = 99;
if ((step94 > 0 && _k <= limit94) || (step94 < 0 && _k >= limit94)) this.state = 94;
if (true) break;

case 129:
this.state = 128;
_k = ((int)(0 + _k + step94)) ;
if (true) break;

case 130:
this.state = 106;
if ((step100 > 0 && _k <= limit100) || (step100 < 0 && _k >= limit100)) this.state = 101;
if (true) break;

case 131:
this.state = 130;
_k = ((int)(0 + _k + step100)) ;
if (true) break;

default:
	break;
    }
    } catch (Exception e) {
        // With no catch region active, the busy flag is cleared before rethrowing. The timer stays
        // disabled until _service_start re-enables it.
        if (this.catchState == 0) {
            _tickbusy = false;
            throw e;
        }
        // Inside a try region, execution resumes at that region's catch state. The stored
        // exception is what LastException returns there.
        this.state = this.catchState;
        processBA.setLastException(e);
    }
}
    }
}
}
