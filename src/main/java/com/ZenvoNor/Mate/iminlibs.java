/*
 * Wraps a static handle on the vendor class com.imin.library.IminSDKManager so other code can open
 * the cash drawer. Initialize must run first: it binds the BA runtime, resets the globals, stores
 * the caller's context, points both channels at null and then tries to bind channel to the SDK
 * class for static calls. OpenCashbox then invokes opencashBox through that binding. Failures in
 * either step are stored with setLastException instead of being thrown, and both methods always
 * return an empty string.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class iminlibs extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares one sub table; the first instance fills it from this class
     * and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is built only once per instance, so calling Initialize again keeps the same
        // runtime but still reruns the globals below.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.iminlibs");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals are set by calling _class_globals through reflection;
        // otherwise they are raised as the class_globals event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.iminlibs.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public Object _context = null;
public anywheresoftware.b4j.object.JavaObject _channel = null;
public anywheresoftware.b4j.object.JavaObject _mchannel = null;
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
		 //BA.debugLineNum = 10;BA.debugLine="Sub Class_Globals";
 //BA.debugLineNum = 11;BA.debugLine="Private context As Object";
_context = new Object();
 //BA.debugLineNum = 12;BA.debugLine="Private channel As JavaObject";
_channel = new anywheresoftware.b4j.object.JavaObject();
 //BA.debugLineNum = 13;BA.debugLine="Private mchannel As JavaObject";
_mchannel = new anywheresoftware.b4j.object.JavaObject();
 //BA.debugLineNum = 14;BA.debugLine="End Sub";
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _nactivity) throws Exception{
// This must come first, because it reruns _class_globals, which sets _context to a fresh Object;
// assigning nactivity before this call would lose it.
innerInitialize(_ba);
anywheresoftware.b4j.object.JavaObject _com = null;
anywheresoftware.b4j.object.JavaObject _mcbmanager = null;
 //BA.debugLineNum = 16;BA.debugLine="Public Sub Initialize(nactivity As Object)";
 //BA.debugLineNum = 17;BA.debugLine="context = nactivity";
_context = _nactivity;
 //BA.debugLineNum = 18;BA.debugLine="Dim com As JavaObject";
_com = new anywheresoftware.b4j.object.JavaObject();
 //BA.debugLineNum = 19;BA.debugLine="com.InitializeContext(ba)";
_com.InitializeContext(ba);
// both channels start out wrapping null
_channel = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), Common.Null);
_mchannel = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), Common.Null);
 //BA.debugLineNum = 23;BA.debugLine="Try";
try { //BA.debugLineNum = 24;BA.debugLine="channel.InitializeStatic(\"com.imin.library.IminS";
// If the SDK class cannot be loaded, the exception is caught and channel keeps wrapping null, so a
// later OpenCashbox call fails as well and is caught there too.
_channel.InitializeStatic("com.imin.library.IminSDKManager");
 } 
       catch (Exception e) {
			ba.setLastException(e); 
}
 //BA.debugLineNum = 27;BA.debugLine="Dim mcbManager As JavaObject";
_mcbmanager = new anywheresoftware.b4j.object.JavaObject();
 //BA.debugLineNum = 28;BA.debugLine="End Sub";
return "";
}
public String  _opencashbox() throws Exception{
		 //BA.debugLineNum = 36;BA.debugLine="Sub OpenCashbox";
 //BA.debugLineNum = 37;BA.debugLine="Try";
try { //BA.debugLineNum = 38;BA.debugLine="channel.RunMethod(\"opencashBox\", Null)";
// An empty argument array calls the static method with no parameters; any failure is only
// recorded, so the caller cannot tell success from the "" result.
_channel.RunMethod("opencashBox",new Object[0]);
 } 
       catch (Exception e) {
			ba.setLastException(e); 
}
 //BA.debugLineNum = 41;BA.debugLine="End Sub";
return "";
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
// The sender is stored for the sub being called, and every name is reported as not found here.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
