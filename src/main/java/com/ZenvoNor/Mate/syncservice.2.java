/*
 * Runs an Android background service that drives periodic synchronisation through a set of timers,
 * each of which raises its tick handler through processBA. Creation sets up the timers with their
 * intervals: 30, 50, 35 and 100 seconds for the four sync levels, ten minutes for the log and one
 * minute for the auto check and the monitor. Start then switches them on and records the moment in
 * a shared timestamp that the monitor compares against. The sync entry points and most tick
 * handlers build a resumable sub and resume it, so their work can pause on the empty completion
 * handlers near the end of the class.
 */
package com.ZenvoNor.Mate;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

/**
 * All timers, queues and the context are static, so every tick handler reads and changes the same
 * state no matter which instance is current.
 */
public class syncservice extends Service {
    /**
     * Holds the running instance; _service_create reaches the service wrapper through it to set
     * the foreground mode.
     */
    static syncservice mostCurrent;
    /**
     * Context passed to every timer Initialize and to every resumable sub; the event name given at
     * Initialize, such as TimerLog, is dispatched through it to the matching _timerlog_tick
     * method.
     */
    public static BA processBA;
    
    public static Timer _timersync_lv1 = null;
    public static Timer _timersync_lv2 = null;
    public static Timer _timersync_lv3 = null;
    public static Timer _timersync_lv4 = null;
    public static Timer _timerchkauto = null;
    /**
     * Time in milliseconds from DateTime.getNow, stamped in _service_start; _timermonitor_tick
     * measures from it to decide whether sync timer 1 has been idle too long.
     */
    public static long _timer1_disabmom = 0;
    public static Timer _timerlog = null;
    public static Timer _timermonitor = null;
    /**
     * Items waiting to be sent one by one to InviaDisponibilitaSuCloud on the next
     * _timer_aggdispcloud tick, after which the list is cleared.
     */
    public static List _list_aggdispcloud;
    /**
     * One-shot drain timer: its tick disables it first, so it fires again only after something
     * re-enables it.
     */
    public static Timer _timer_aggdispcloud;
	
	/**
	 * Ingredient counterpart of _list_aggdispcloud, drained in the same tick into
	 * InviaDisponibilitaIngredienteSuCloud.
	 */
	public static List _list_aggdispingrcloud;
    public dateutils _dateutils = null;
public main_2 _main = null;
public dbutils _dbutils = null;

 
 /**
  * Only the level 3 and level 4 sync timers and the log timer are left running here; level 1,
  * level 2, the auto check and the monitor stay off until _service_start enables them.
  */
 public static String  _service_create() throws Exception{
mostCurrent._service.AutomaticForegroundMode = 3;
 //BA.debugLine="TimerSync_Lv1.Initialize(processBA, \"TimerSync_Lv";
_timersync_lv1.Initialize(processBA,"TimerSync_Lv1",(long) (30*1000));
 //BA.debugLine="TimerSync_Lv1.Enabled = False";
_timersync_lv1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="TimerSync_Lv2.Initialize(processBA, \"TimerSync_Lv";
_timersync_lv2.Initialize(processBA,"TimerSync_Lv2",(long) (50*1000));
 //BA.debugLine="TimerSync_Lv2.Enabled = False";
_timersync_lv2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="TimerSync_Lv3.Initialize(processBA, \"TimerSync_Lv";
_timersync_lv3.Initialize(processBA,"TimerSync_Lv3",(long) (35*1000));
 //BA.debugLine="TimerSync_Lv3.Enabled = True";
_timersync_lv3.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="TimerSync_Lv4.Initialize(processBA, \"TimerSync_Lv";
_timersync_lv4.Initialize(processBA,"TimerSync_Lv4",(long) (100*1000));
 //BA.debugLine="TimerSync_Lv4.Enabled = True";
_timersync_lv4.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="TimerLog.Initialize(processBA, \"TimerLog\", (10 * 6";
_timerlog.Initialize(processBA,"TimerLog",(long) ((10*60)*1000));
 //BA.debugLine="TimerLog.Enabled = True";
_timerlog.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="TimerChkAuto.Initialize(processBA, \"TimerChkAuto\"";
_timerchkauto.Initialize(processBA,"TimerChkAuto",(long) (1*60*1000));
 //BA.debugLine="TimerChkAuto.Enabled = False";
_timerchkauto.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="TimerMonitor.Initialize(processBA, \"TimerMonitor\"";
_timermonitor.Initialize(processBA,"TimerMonitor",(long) (1*60*1000));
 //BA.debugLine="TimerMonitor.Enabled = False";
_timermonitor.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="End Sub";
return "";
}

 @Override
	 public IBinder onBind(Intent intent) {
		 return null;
	 }

/**
 * Each start turns every sync timer and the monitor on, ties the auto check to
 * main_2._chiusurafiscaleautomatica, and restamps _timer1_disabmom so the monitor's five-minute
 * window counts from this start.
 */
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
 //BA.debugLine="TimerSync_Lv1.Enabled = True";
_timersync_lv1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="TimerSync_Lv2.Enabled = True";
_timersync_lv2.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="TimerSync_Lv3.Enabled = True";
_timersync_lv3.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="TimerSync_Lv4.Enabled = True";
_timersync_lv4.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="TimerChkAuto.Enabled = ChiusuraFiscaleAutomatica";
_timerchkauto.setEnabled(main_2._chiusurafiscaleautomatica);
 //BA.debugLine="TimerMonitor.Enabled = True";
_timermonitor.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="Timer1_DisabMom = DateTime.Now";
_timer1_disabmom = DateTime.getNow();
 //BA.debugLine="TimerLog.Enabled = True";
_timerlog.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="End Sub";
return "";
}
/**
 * Each of these entry points builds its resumable sub with a null parent and resumes it at once on
 * processBA; control returns to the caller when the sub first pauses or ends.
 */
public static void  _sicronizza_retail_param(Object _cref) throws Exception{
ResumableSub_Sicronizza_Retail_Param rsub = new ResumableSub_Sicronizza_Retail_Param(null,_cref);
rsub.resume(processBA, null);
}
public static void  _sincronizza_fidelity(boolean _domainok) throws Exception{
ResumableSub_Sincronizza_Fidelity rsub = new ResumableSub_Sincronizza_Fidelity(null,_domainok);
rsub.resume(processBA, null);
}
public static void  _sincronizza_listino(Object _cref, boolean _flag) throws Exception{
ResumableSub_Sincronizza_Listino rsub = new ResumableSub_Sincronizza_Listino(null,_cref,_flag);
rsub.resume(processBA, null);
}
public static void  _sincronizza_ordini(boolean _flag) throws Exception{
ResumableSub_Sincronizza_Ordini rsub = new ResumableSub_Sincronizza_Ordini(null,_flag);
rsub.resume(processBA, null);
}
public static void  _sincronizza_parametri(Object _cref) throws Exception{
ResumableSub_Sincronizza_Parametri rsub = new ResumableSub_Sincronizza_Parametri(null,_cref);
rsub.resume(processBA, null);
}
public static void  _sincronizza_prenotazioni(boolean _flag) throws Exception{
ResumableSub_Sincronizza_Prenotazioni rsub = new ResumableSub_Sincronizza_Prenotazioni(null,_flag);
rsub.resume(processBA, null);
}
/**
 * All seven arguments go unchanged into the resumable sub; what the flags and texts mean is
 * decided there.
 */
public static void  _sincronizza_tabella(String _tablename, Map[] _maps, boolean _flag1, String _text1, String _text2, String _text3,
        boolean _flag2) throws Exception{
ResumableSub_Sincronizza_Tabella rsub = new ResumableSub_Sincronizza_Tabella(null,_tablename,_maps,_flag1,_text1,_text2,_text3,_flag2);
rsub.resume(processBA, null);
}
public static void  _sincronizza_utenti(boolean _flag) throws Exception{
ResumableSub_Sincronizza_Utenti rsub = new ResumableSub_Sincronizza_Utenti(null,_flag);
rsub.resume(processBA, null);
}
/**
 * Confirms every help request whose Evasa column is the text '0' through one shared
 * ordinicloudutils helper; with no matching rows the helper is never created, and the cursor is
 * closed in both cases.
 */
public static String  _svuotarichiesteaiuto() throws Exception{
SQL.CursorWrapper _cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT ID FROM Archivio_RichiesteAiuto WHERE Evasa = '0' "));
if (_cursor.getRowCount() != 0) {
ordinicloudutils _ordinicloud = new ordinicloudutils();
_ordinicloud._initialize(processBA, getObject());
// The loop bound is inclusive, so three rows give positions 0, 1 and 2.
int limit = _cursor.getRowCount() - 1;
for (int _i = 0; _i <= limit; _i++) {
_cursor.setPosition(_i);
_ordinicloud._confermarichiestaaiuto(_cursor.GetLong("ID"));
}
}
_cursor.Close();
return "";
}
/**
 * The timer is switched off before the queues are walked, so it runs once for each time it is
 * enabled.
 */
public static String  _timer_aggdispcloud_tick() throws Exception{
_timer_aggdispcloud.setEnabled(false);
if (_list_aggdispcloud.IsInitialized()) {
int limit = _list_aggdispcloud.getSize() - 1;
for (int _i = 0; _i <= limit; _i++) {
// CallSubDelayed2 puts the call on the message queue instead of running it here, so each item
// object is handed over before the list is cleared below.
Common.CallSubDelayed2(processBA, getObject(), "InviaDisponibilitaSuCloud", _list_aggdispcloud.Get(_i));
}
_list_aggdispcloud.Clear();
}
// Each list is checked with IsInitialized because either one may never have been created; an
// uninitialised list is skipped rather than read.
if (_list_aggdispingrcloud.IsInitialized()) {
int limit = _list_aggdispingrcloud.getSize() - 1;
for (int _i = 0; _i <= limit; _i++) {
Common.CallSubDelayed2(processBA, getObject(), "InviaDisponibilitaIngredienteSuCloud", _list_aggdispingrcloud.Get(_i));
}
_list_aggdispingrcloud.Clear();
}
return "";
}
public static void  _timerchkauto_tick() throws Exception{
ResumableSub_TimerChkAuto_Tick rsub = new ResumableSub_TimerChkAuto_Tick(null);
rsub.resume(processBA, null);
}
public static String  _timerlog_tick() throws Exception{
// Nothing to send until a user has logged in
if (main_2._accesso_id == 0L) {
return "";
}
// The timer stays off while the import runs and is switched back on afterwards whether the import
// returned or threw, because the catch only records and logs the exception.
_timerlog.setEnabled(false);
// Without an initialised database the tick does nothing except turn the timer off and on again.
if (main_2._ssql.IsInitialized()) {
try {
_importarichiestainviolog(getObject());
} catch (Exception e) {
processBA.setLastException(e);
Common.LogImpl("428704779", BA.ObjectToString(Common.LastException(processBA)), 0);
}
}
_timerlog.setEnabled(true);
return "";
}
public static String  _timermonitor_tick() throws Exception{
// Re-enables the first sync timer if it has stayed disabled for too long
if (!_timersync_lv1.getEnabled()) {
// The period is split into separate fields, and the next check looks only at minutes and hours.
dateutils._period _period = dateutils._periodbetween(processBA, _timer1_disabmom, DateTime.getNow());
// If timer 1 was stamped at 10:00 and is still off, a tick at 10:05 sees Minutes 5 and waits,
// while a tick at 10:06 sees Minutes 6 and restarts it; an hour or more also triggers the restart.
if (_period.Minutes > 5 || _period.Hours > 0) {
_timersync_lv1.setEnabled(true);
// The restart is written both to the log file in main_2._targetdir and to the log output in red.
dbutils._scrivilog(processBA, main_2._targetdir, "Riavviato timer 1 per inattivit\u00e0");
Common.LogImpl("431653896", "Riavviato timer 1 per inattivit\u00e0", Colors.Red);
}
}
return "";
}
/**
 * Like the sync entry points, each timer tick only starts its resumable sub; the work itself runs
 * inside the sub.
 */
public static void  _timersync_lv1_tick() throws Exception{
ResumableSub_TimerSync_Lv1_Tick rsub = new ResumableSub_TimerSync_Lv1_Tick(null);
rsub.resume(processBA, null);
}
public static void  _timersync_lv2_tick() throws Exception{
ResumableSub_TimerSync_Lv2_Tick rsub = new ResumableSub_TimerSync_Lv2_Tick(null);
rsub.resume(processBA, null);
}
public static void  _timersync_lv3_tick() throws Exception{
ResumableSub_TimerSync_Lv3_Tick rsub = new ResumableSub_TimerSync_Lv3_Tick(null);
rsub.resume(processBA, null);
}
public static void  _timersync_lv4_tick() throws Exception{
ResumableSub_TimerSync_Lv4_Tick rsub = new ResumableSub_TimerSync_Lv4_Tick(null);
rsub.resume(processBA, null);
}

// Event targets awaited with Wait For by the resumable subs
public static void  _accettazioneordiniautomatica_completed() throws Exception{}
public static void  _checkexpirationdate_completed(boolean _success) throws Exception{}
public static void  _complete(boolean _success) throws Exception{}
public static void  _confermamovmagazzino_completed(boolean _success) throws Exception{}
public static void  _eliminacalcellatidacloud_completed() throws Exception{}
public static void  _eliminavendita_completed(boolean _success) throws Exception{}
public static void  _esegui_chiusurafiscale_completed(boolean _success, String _message) throws Exception{}
public static void  _importa_listino_completed(boolean _success) throws Exception{}
public static void  _inviaanagrafica_completed(boolean _success) throws Exception{}
public static void  _inviaemailfattureamm_completed() throws Exception{}
public static void  _invialogeventi_completed() throws Exception{}
public static void  _inviamagazzinomov_completed(boolean _success) throws Exception{}
public static void  _inviaordineaweb_completed(boolean _success) throws Exception{}
public static void  _inviaprenotazione_completed(boolean _success) throws Exception{}
public static void  _inviatabellasingola_completed() throws Exception{}
public static void  _inviavendita_completed(boolean _success) throws Exception{}
public static void  _inviofilelog_completed(boolean _success) throws Exception{}
public static void  _jobdone(httpjob _job) throws Exception{}
public static void  _scaricaanagrafiche_completed(boolean _success) throws Exception{}
public static void  _scaricamovmagazzino_completed() throws Exception{}
public static void  _scaricaordinedaweb_completed(boolean _success) throws Exception{}
/**
 * Nothing is stopped here, so the static timers keep the state they had when the service was
 * destroyed.
 */
public static String  _service_destroy() throws Exception{
return "";
}
public static void  _sincronizza_fidelity_completed() throws Exception{}
public static void  _sincronizza_utenti_completed() throws Exception{}
public static void  _sincronizzalistino_completed() throws Exception{}
public static void  _sincronizzaordini_completed() throws Exception{}
public static void  _sincronizzaprenotazioni_completed() throws Exception{}
public static void  _sincronizzatabella_completed() throws Exception{}
public static void  _smtpclient_messagesent(boolean _success) throws Exception{}

/**
 * Holds the level 4 tick's local state as fields so that it survives each pause inside the sub;
 * each limitN and stepN pair stores the bound and stride of one of its loops.
 */
public static class ResumableSub_TimerSync_Lv4_Tick extends BA.ResumableSub {
int limit104;
int limit110;
int limit125;
int limit27;
int limit53;
int limit9;
int step104;
int step110;
int step125;
int step27;
int step53;
int step9;
SQL.CursorWrapper _ecursor = null;
int _i = 0;
Map _mapstn = null;
List _lsttav = null;
SQL.CursorWrapper _tcursor = null;
int _t = 0;
Map _maptav = null;
List _lstcnt = null;
Map _mapcnt = null;
String _payload = "";
JSONParser.JSONGenerator _jsongen = null;
httpjob _job = null;
String _response = "";
JSONParser _jsonpar = null;
Map _mapids = null;
List _lstidstav = null;
List _lstidscnt = null;
long _res_idlocale = 0L;
long _res_idcloud = 0L;
int _r = 0;
Map _mapidstav = null;
Map _mapidscnt = null;
httpjob _del = null;
/**
 * Set from the constructor argument; the tick wrapper passes null.
 */
syncservice parent;

public ResumableSub_TimerSync_Lv4_Tick(syncservice parent) {
this.parent = parent;
}
}
}
