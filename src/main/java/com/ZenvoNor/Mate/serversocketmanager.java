/*
 * Runs a TCP listener on one port that accepts a client and exchanges length-prefixed messages
 * with it through AsyncStreams, optionally zlib-compressed. Each text message is forwarded to subs
 * named after the event prefix on the owning module. Two timers work together: KeepAlive fires
 * every 5 seconds and sends a keepalive frame, while CheckStream is a 20-second watchdog that each
 * incoming message rearms. When the watchdog fires it only sets _checktimeout, and the next
 * KeepAlive tick sees the flag and restarts the listener. Initialize must run before Start because
 * it builds the BA context and the timers, and a stream error or end reopens the listener on the
 * same port.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class serversocketmanager extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Builds the BA context only on the first call and fills the static sub map once per class, so
     * later instances reuse it; then runs _class_globals, by reflection in shell mode and as an
     * event otherwise, to create fresh field objects.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.serversocketmanager");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", serversocketmanager.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper _mysocket = null;
public anywheresoftware.b4a.objects.SocketWrapper _skt = null;
public anywheresoftware.b4a.objects.Timer _keepalive = null;
public anywheresoftware.b4a.randomaccessfile.AsyncStreams _outstream = null;
/**
 * Port the listener binds; Start rejects 0, and every restart reuses this value.
 */
public int _port = 0;
/**
 * Target object and name prefix for callbacks: with prefix "Srv", messages go to Srv_NewString or
 * Srv_JSONAccepted on this object.
 */
public Object _module = null;
public String _eventname = "";
/**
 * Tag put in brackets at the front of each socket log line, followed by the port, for example
 * [1][5000].
 */
public int _progressivo = 0;
/**
 * When true, every frame in both directions is zlib-compressed, so both ends must use the same
 * setting.
 */
public boolean _is_zip = false;
public anywheresoftware.b4a.objects.Timer _checkstream = null;
/**
 * Set by the watchdog or by a failed rebind, and cleared by KeepAlive_Tick or by any incoming
 * message.
 */
public boolean _checktimeout = false;
public boolean _connected = false;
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
public com.ZenvoNor.Mate.sp_skt _sp_skt = null;
public com.ZenvoNor.Mate.starter _starter = null;
public com.ZenvoNor.Mate.xuiviewsutils _xuiviewsutils = null;
/**
 * Fires once 20 s pass with no incoming message after the watchdog was armed; it disables itself
 * so it fires only once and leaves the restart to KeepAlive_Tick.
 */
public String  _checkstream_tick() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("4211288065","["+BA.NumberToString(_progressivo)+"] CheckStream_Tick andato in timeout",anywheresoftware.b4a.keywords.Common.Colors.Red);
com.ZenvoNor.Mate.utils._scrivilogsocket(getActivityBA(),"["+BA.NumberToString(_progressivo)+"]["+BA.NumberToString(_port)+"] Socket andato in Timeout");
_checktimeout = anywheresoftware.b4a.keywords.Common.True;
_checkstream.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _class_globals() throws Exception{
_mysocket = new anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper();
_skt = new anywheresoftware.b4a.objects.SocketWrapper();
_keepalive = new anywheresoftware.b4a.objects.Timer();
_outstream = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
_port = 0;
_module = new Object();
_eventname = "";
_progressivo = (int) (0);
_is_zip = false;
_checkstream = new anywheresoftware.b4a.objects.Timer();
_checktimeout = false;
_connected = false;
return "";
}
/**
 * KeepAlive starts at once, every 5000 ms, even before any socket exists. CheckStream stays off
 * until the first message or restart, so an idle listener with no client never times out.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _mod,String _event,boolean _iszip) throws Exception{
innerInitialize(_ba);
_module = _mod;
_eventname = _event;
_keepalive.Initialize(ba,"KeepAlive",(long) (5000));
_keepalive.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_is_zip = _iszip;
_checkstream.Initialize(ba,"CheckStream",(long) (20000));
_checkstream.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _keepalive_tick() throws Exception{
anywheresoftware.b4a.randomaccessfile.CompressedStreams _cst = null;
// a timeout was detected: rearm the watchdog and restart the listener
if (_checktimeout) { 
anywheresoftware.b4a.keywords.Common.LogImpl("4210763783","["+BA.NumberToString(_progressivo)+"] Sblocco",anywheresoftware.b4a.keywords.Common.Colors.Red);
com.ZenvoNor.Mate.utils._scrivilogsocket(getActivityBA(),"["+BA.NumberToString(_progressivo)+"]["+BA.NumberToString(_port)+"] Socket Sblocco per timeout");
_checktimeout = anywheresoftware.b4a.keywords.Common.False;
_checkstream.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_checkstream.setInterval((long) (20000));
_checkstream.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// Stop also turns KeepAlive off; it is turned on again at the end of this tick, so the 5-second
// cycle continues.
_stop();
_start(_port);
 };
_keepalive.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// Before the first client connects, _outstream is a fresh uninitialized AsyncStreams, so nothing
// is written.
if (_outstream.IsInitialized()) { 
if (_is_zip) { 
_cst = new anywheresoftware.b4a.randomaccessfile.CompressedStreams();
// Compressed the same way as SendStream, so the peer decodes keepalives like any other frame.
_outstream.Write(_cst.CompressBytes("#KEEPALIVE#".getBytes("UTF8"),"zlib"));
 }else {
_outstream.Write("#KEEPALIVE#".getBytes("UTF8"));
 };
 };
_keepalive.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * On success the new socket becomes the single active client, replacing _skt. Its streams are
 * wrapped in AsyncStreams under the "outStream" prefix, whose events are the outStream_ subs
 * below. On failure nothing changes apart from the log.
 */
public String  _mysocket_newconnection(boolean _successful,anywheresoftware.b4a.objects.SocketWrapper _newsocket) throws Exception{
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
if (_checktimeout) { 
com.ZenvoNor.Mate.utils._scrivilogsocket(getActivityBA(),"["+BA.NumberToString(_progressivo)+"]["+BA.NumberToString(_port)+"] Socket Nuova connessione dopo Timeout");
 };
if (_successful) { 
_connected = anywheresoftware.b4a.keywords.Common.True;
_skt = _newsocket;
_in = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_in.setObject((java.io.InputStream)(_skt.getInputStream()));
_out.setObject((java.io.OutputStream)(_skt.getOutputStream()));
// Prefix mode puts a length header on each message, so NewData receives whole messages and the
// peer must use prefix mode too; True selects big-endian headers.
_outstream.InitializePrefix(ba,(java.io.InputStream)(_in.getObject()),anywheresoftware.b4a.keywords.Common.True,(java.io.OutputStream)(_out.getObject()),"outStream");
 };
return "";
}
/**
 * A stream error takes the same recovery path as a normal close, which reopens the listener.
 */
public String  _outstream_error() throws Exception{
_connected = anywheresoftware.b4a.keywords.Common.False;
_outstream_terminated();
return "";
}
/**
 * Handles one whole message: it rearms the watchdog, decompresses if needed, drops keepalives and
 * routes the rest. Text containing "#OK#" anywhere goes to <event>_JSONAccepted and any other text
 * goes to <event>_NewString. An exception is logged with the tag and the message is dropped.
 */
public String  _outstream_newdata(byte[] _buffer) throws Exception{
String _txt = "";
byte[] _bytesout = null;
anywheresoftware.b4a.randomaccessfile.CompressedStreams _cst = null;
try { _connected = anywheresoftware.b4a.keywords.Common.True;
// any incoming data clears the timeout and rearms the watchdog
_checktimeout = anywheresoftware.b4a.keywords.Common.False;
_checkstream.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_checkstream.setInterval((long) (20000));
_checkstream.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_txt = "";
if (_is_zip) { 
_cst = new anywheresoftware.b4a.randomaccessfile.CompressedStreams();
_bytesout = _cst.DecompressBytes(_buffer,"zlib");
_txt = anywheresoftware.b4a.keywords.Common.BytesToString(_bytesout,(int) (0),_bytesout.length,"UTF8");
 }else {
_txt = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
 };
// A peer keepalive only counts as activity: the watchdog was already rearmed above, and the frame
// is not forwarded.
if (_txt.contains("#KEEPALIVE#")) { 
if (true) return "";
 };
if (_txt.contains("#OK#")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_module,_eventname+"_JSONAccepted",(Object)(_txt));
 }else {
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_module,_eventname+"_NewString",(Object)(_txt));
 };
 } 
       catch (Exception e31) {
			ba.setLastException(e31);
anywheresoftware.b4a.keywords.Common.LogImpl("4211222566","outStream_NewData"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage(),anywheresoftware.b4a.keywords.Common.Colors.Red);
com.ZenvoNor.Mate.dbutils._scrivilog(getActivityBA(),com.ZenvoNor.Mate.main_2._targetdir,"outstream_newData -> "+BA.NumberToString(_progressivo)+"  -  "+anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
 };
return "";
}
/**
 * Closes the stream, the client and the listener, then creates a new AsyncStreams, SocketWrapper
 * and ServerSocketWrapper and listens again on the same port so another client can connect.
 */
public String  _outstream_terminated() throws Exception{
anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper _mysocket2 = null;
if (_progressivo==1) { 
anywheresoftware.b4a.keywords.Common.LogImpl("4211091460","",0);
 };
_connected = anywheresoftware.b4a.keywords.Common.False;
_outstream.Close();
_skt.Close();
_mysocket.Close();
_outstream = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
_skt = new anywheresoftware.b4a.objects.SocketWrapper();
_mysocket2 = new anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper();
_mysocket = _mysocket2;
try { _mysocket.Initialize(ba,_port,"mySocket");
_mysocket.Listen();
 } 
       catch (Exception e15) {
			// A bind failure is logged, and the next KeepAlive_Tick restarts the listener.
			ba.setLastException(e15);
anywheresoftware.b4a.keywords.Common.LogImpl("4211091486","ServerSocketManager.outStreamTerminated: Porta "+BA.NumberToString(_port)+" già in uso.",0);
_checktimeout = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
/**
 * Queues the message on the current stream. It returns true when Write raised no exception and
 * false when it did; a true result does not confirm delivery.
 */
public boolean  _sendstream(String _message) throws Exception{
byte[] _bytesout = null;
anywheresoftware.b4a.randomaccessfile.CompressedStreams _cst = null;
try { if (_is_zip) { 
_bytesout = _message.getBytes("UTF8");
_cst = new anywheresoftware.b4a.randomaccessfile.CompressedStreams();
_bytesout = _cst.CompressBytes(_bytesout,"zlib");
_outstream.Write(_bytesout);
 }else {
_outstream.Write(_message.getBytes("UTF8"));
 };
if (true) return anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e14) {
			ba.setLastException(e14);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Returns the device IP on success, or an error message for port 0 or a failed bind. Closing the
 * existing listener and client first lets a restart rebind the same port. It does not touch the
 * timers.
 */
public String  _start(int _p) throws Exception{
_port = _p;
com.ZenvoNor.Mate.utils._scrivilogsocket(getActivityBA(),"["+BA.NumberToString(_progressivo)+"]["+BA.NumberToString(_port)+"] Socket Start");
if (_port==0) { 
if (true) return "Errore. Porta non valida";
 };
if (_mysocket.IsInitialized()) { 
_outstream.Close();
_skt.Close();
_mysocket.Close();
 };
try { _mysocket.Initialize(ba,_port,"mySocket");
_mysocket.Listen();
if (true) return _mysocket.GetMyIP();
 } 
       catch (Exception e10) {
			ba.setLastException(e10);
if (true) return "Porta già in uso";
 };
return "";
}
/**
 * Turns off both timers and closes the stream, client and listener without recreating them, so a
 * later Start initializes the listener again.
 */
public String  _stop() throws Exception{
_keepalive.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_checkstream.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_outstream.Close();
_skt.Close();
_mysocket.Close();
com.ZenvoNor.Mate.utils._scrivilogsocket(getActivityBA(),"["+BA.NumberToString(_progressivo)+"]["+BA.NumberToString(_port)+"] Socket Stop");
return "";
}
/**
 * Events reach the subs through the htSubs map, so this delegate never handles a name itself and
 * always reports SubNotFound.
 */
@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
