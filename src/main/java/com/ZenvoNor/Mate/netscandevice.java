/*
 * Scans the hosts numbered 1 to 254 under the first three octets of the device's own address and
 * reports which ones answer. _initialize stores the callback and derives that prefix.
 * _startscannetwork then sends 254 HTTP status queries or opens 254 socket connections, depending
 * on the protocol string. Each answer arrives in _jobdone or _scanskt_connected. Both share the
 * _attemps counter and the _listip result list, report progress to the callback's
 * ScanNetwork_attemps sub, and raise ScanNetwork_completed with the found addresses once the count
 * reaches 254.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

public class netscandevice extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Per-host slot for the socket scan: Socket is the connecting socket, and Tag is set by
 * _startscannetwork to the host number 1..254, which _scanskt_connected reads back to rebuild the
 * address.
 */
public static class _sockettag{
public boolean IsInitialized;
public anywheresoftware.b4a.objects.SocketWrapper Socket;
public Object Tag;
/**
 * Gives the slot a fresh socket and a placeholder Tag; _startscannetwork calls it on every scan,
 * so a slot's previous socket is replaced rather than reused.
 */
public void Initialize() {
IsInitialized = true;
Tag = new Object();
Socket = new anywheresoftware.b4a.objects.SocketWrapper();
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Port for the socket scan only; the HTTP scan uses the default HTTP port through its URL.
 */
public long _mport = 0L;
/**
 * Addresses that answered, in arrival order; handed whole to ScanNetwork_completed.
 */
public anywheresoftware.b4a.objects.collections.List _listip = null;
public anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper _intercon = null;
public String _deviceip = "";
public String _netclass = "";
/**
 * Connect timeout in milliseconds for the socket scan only; the HTTP scan sets its own fixed 5000
 * ms.
 */
public int _mtimeout = 0;
public Object _mcallback = null;
public String _mprotocol = "";
public com.ZenvoNor.Mate.netscandevice._sockettag[] _listsocket = null;
/**
 * Answers counted so far in either scan mode; reaching 254, one per host, triggers completion.
 */
public int _attemps = 0;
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
public String  _class_globals() throws Exception{
_mport = 0L;
_listip = new anywheresoftware.b4a.objects.collections.List();
_intercon = new anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper();
_deviceip = "";
_netclass = "";
_mtimeout = 5000;
_mcallback = new Object();
_mprotocol = "";
// one socket slot for each host address 1..254
_listsocket = new com.ZenvoNor.Mate.netscandevice._sockettag[(int) (254)];
{
int d0 = _listsocket.length;
for (int i0 = 0;i0 < d0;i0++) {
_listsocket[i0] = new com.ZenvoNor.Mate.netscandevice._sockettag();
}
}
;
_attemps = 0;
return "";
}
public long  _getport() throws Exception{
return _mport;
}
public int  _gettimeout() throws Exception{
return _mtimeout;
}
/**
 * Must run before _startscannetwork. innerInitialize first runs _class_globals, which resets every
 * field to its default, so the assignments below must come after it. The server socket is used
 * here only to read the device's own address through GetMyIP.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,long _port,String _protocol) throws Exception{
innerInitialize(_ba);
_mprotocol = _protocol;
_mport = _port;
_mcallback = _callback;
_listip.Initialize();
_intercon.Initialize(ba,(int) (0),"");
_deviceip = _intercon.GetMyIP();
Arrays.fill(new String[(int) (0)],"");
// network prefix: first three octets of the device address
_netclass = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Regex.Split("\\.",_deviceip)[(int) (0)])+"."+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Regex.Split("\\.",_deviceip)[(int) (1)])+"."+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Regex.Split("\\.",_deviceip)[(int) (2)])+".";
return "";
}
/**
 * Completion handler for each HTTP job of the scan, reached through callSub. A host counts as
 * found only if the job succeeded and the reply parses through Envelope, Body, response and
 * Attributes; an exception while doing so is logged and leaves the result false.
 */
public String  _jobdone(com.ZenvoNor.Mate.httpjob _j) throws Exception{
boolean _result = false;
com.ZenvoNor.Mate.xml2map _xml = null;
String _strrisp = "";
anywheresoftware.b4a.objects.collections.Map _risp = null;
anywheresoftware.b4a.objects.collections.Map _envelope = null;
anywheresoftware.b4a.objects.collections.Map _vBody = null;
anywheresoftware.b4a.objects.collections.Map _vresponse = null;
anywheresoftware.b4a.objects.collections.Map _vAttributes = null;
String _strsuccess = "";
String _strstatus = "";
String _strcode = "";
_result = false;
if (_j._success==anywheresoftware.b4a.keywords.Common.True) { 
_xml = new com.ZenvoNor.Mate.xml2map();
_xml._initialize(ba);
_strrisp = _j._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("4181207046",_strrisp,0);
_risp = new anywheresoftware.b4a.objects.collections.Map();
_risp.Initialize();
try {
_risp = _xml._parse(_strrisp);
_envelope = new anywheresoftware.b4a.objects.collections.Map();
_envelope = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_risp.Get((Object)("Envelope"))));
_vBody = new anywheresoftware.b4a.objects.collections.Map();
_vBody = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_envelope.Get((Object)("Body"))));
_vresponse = new anywheresoftware.b4a.objects.collections.Map();
_vresponse = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_vBody.Get((Object)("response"))));
_vAttributes = new anywheresoftware.b4a.objects.collections.Map();
_vAttributes = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_vresponse.Get((Object)("Attributes"))));
// Only success decides the result: it is compared with the string form of False, so any other
// value counts as found.
_strsuccess = BA.ObjectToString(_vAttributes.Get((Object)("success")));
_strstatus = BA.ObjectToString(_vAttributes.Get((Object)("status")));
_strcode = BA.ObjectToString(_vAttributes.Get((Object)("code")));
// the device answered: it is an FP-Mate unless it reports success = false
_result = (_strsuccess).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False)) == false;
 } 
       catch (Exception e23) {
			ba.setLastException(e23);
anywheresoftware.b4a.keywords.Common.LogImpl("4181207074",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA())),0);
 };
 };
// Counted outside the success branch, so failed or timed-out requests still move the scan towards
// completion.
_attemps = (int) (_attemps+1);
if (_result) { 
// The job name holds the host address set in _startscannetwork, so that address is what gets
// listed.
_listip.Add((Object)(_j._jobname));};
anywheresoftware.b4a.keywords.Common.LogImpl("4181207085","["+BA.NumberToString(_attemps)+"]"+_j._jobname+" "+BA.ObjectToString(_result),anywheresoftware.b4a.keywords.Common.Colors.Green);
_j._release();
// Progress is reported synchronously after every answer, while completion goes through
// CallSubDelayed2 and runs only after the current event has finished.
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_mcallback,"ScanNetwork_attemps",(Object)(_attemps));
if (_attemps>=254) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_mcallback,"ScanNetwork_completed",(Object)(_listip));
 };
return "";
}
public String  _scanskt_connected(boolean _success) throws Exception{
anywheresoftware.b4a.objects.SocketWrapper _csock = null;
int _mytag = 0;
int _ix = 0;
_csock = (anywheresoftware.b4a.objects.SocketWrapper) anywheresoftware.b4a.keywords.Common.Sender(getActivityBA());
// find the slot of the socket that raised the event
{
final int step7 = 1;
final int limit7 = (int) (_listsocket.length-1);
_ix = (int) (0) ;
for (;_ix <= limit7 ;_ix = _ix + step7 ) {
// Only a matching slot increments _attemps, while the close and progress call below run even
// without a match.
if (_listsocket[_ix].Socket.equals((Object)(_csock))) { 
_mytag = (int) (BA.ObjectToNumber(_listsocket[_ix].Tag));
_attemps = (int) (_attemps+1);
if (_success) { 
_listip.Add((Object)(_netclass+BA.NumberToString(_mytag)));};
anywheresoftware.b4a.keywords.Common.LogImpl("4181141517","["+BA.NumberToString(_attemps)+"]"+_netclass+BA.NumberToString(_mytag)+" "+BA.ObjectToString(_success),anywheresoftware.b4a.keywords.Common.Colors.Green);
break;
 };
 }
};
// Closed whether or not it connected, since only reachability is recorded.
_csock.Close();
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_mcallback,"ScanNetwork_attemps",(Object)(_attemps));
if (_attemps>=254) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_mcallback,"ScanNetwork_completed",(Object)(_listip));
 };
return "";
}
public String  _setport(long _port) throws Exception{
_mport = _port;
return "";
}
public String  _settimeout(int _timeout) throws Exception{
_mtimeout = _timeout;
return "";
}
/**
 * Fires all 254 probes at once without waiting; results return asynchronously through the two
 * handlers. _initialize must have set the prefix beforehand.
 */
public String  _startscannetwork() throws Exception{
int _i = 0;
String _tmp = "";
com.ZenvoNor.Mate.httpjob _job = null;
int _i1 = 0;
if ((_mprotocol).equals("EPSONFPMATE")) { 
// send a printer status query to every host of the subnet
{
final int step27 = 1;
final int limit27 = (int) (254);
_i = (int) (1) ;
for (;_i <= limit27 ;_i = _i + step27 ) {
_tmp = "";
// Builds a SOAP envelope holding one queryPrinterStatus command; Chr(10) ends each line and Chr(9)
// indents.
_tmp = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_tmp = _tmp+"<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_tmp = _tmp+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<s:Body>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_tmp = _tmp+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<printerCommand>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_tmp = _tmp+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<queryPrinterStatus  operator=\"Main.ACCESSO_OPERMF\" statusType=\"0\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_tmp = _tmp+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"</printerCommand>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_tmp = _tmp+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"</s:Body>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_tmp = _tmp+"</s:Envelope>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_job = new com.ZenvoNor.Mate.httpjob();
// Created with this instance as target, so its completion comes back as JobDone through callSub.
_job._initialize(ba,"jfpmate",this);
anywheresoftware.b4a.keywords.Common.LogImpl("4181075988",_tmp,0);
// The job name is the host address, which _jobdone adds to _listip on success.
_job._jobname = _netclass+BA.NumberToString(_i);
_job._poststring("http://"+_netclass+BA.NumberToString(_i)+"/cgi-bin/fpmate.cgi",_tmp);
_job._getrequest().SetContentType("text/xml");
// This 5000 ms timeout is fixed and ignores _mtimeout.
_job._getrequest().setTimeout((int) (5000));
 }
};
 }else {
// try a socket connection to every host of the subnet
{
final int step46 = 1;
final int limit46 = (int) (254);
_i1 = (int) (1) ;
for (;_i1 <= limit46 ;_i1 = _i1 + step46 ) {
// The slot index is the host number minus one, e.g. host 1 uses slot 0 and host 254 uses slot 253,
// matching the array's 254 entries.
_listsocket[(int) (_i1-1)].Initialize();
_listsocket[(int) (_i1-1)].Tag = (Object)(_i1);
_listsocket[(int) (_i1-1)].Socket.Initialize("ScanSkt");
// The port is narrowed from long to int, and the timeout comes from _mtimeout.
_listsocket[(int) (_i1-1)].Socket.Connect(ba,_netclass+BA.NumberToString(_i1),(int) (_mport),_mtimeout);
 }
};
 };
return "";
}

private static HashMap<String, Method> htSubs;
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
	BA.senderHolder.set(sender);
	if (BA.fastSubCompare(sub, "JOBDONE")) return(_jobdone((com.ZenvoNor.Mate.httpjob) args[0]));
	return BA.SubDelegator.SubNotFound;
}
/**
 * Creates the BA wrapper once per instance and fills the static sub table once per class, then
 * runs _class_globals, resetting all fields: by reflection in shell mode, otherwise through
 * raiseEvent2.
 */
private void innerInitialize(BA _ba) throws Exception {
  if (ba == null) {
	ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.netscandevice");
    if (htSubs == null) {
	  ba.loadHtSubs(this.getClass());
      htSubs = ba.htSubs;
    }
  }
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.netscandevice.class).invoke(this, new Object[] {null});
}else
ba.raiseEvent2(null, true, "class_globals", false);
}
}
