package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class protocollo_epsonfpmate extends B4AClass.ImplB4AClass implements BA.SubDelegator{

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _ipmisuratore = "";
public Object _mcallback = null;
public boolean _logrt = false;
public com.ZenvoNor.Mate.main_2 _main = null;
public com.ZenvoNor.Mate.utils _utils = null;
public com.ZenvoNor.Mate.httputils2service _httputils2service = null;

// Invia il comando openDrawer al misuratore via FPMate e notifica l'esito a mCallback
public static class ResumableSub_ApriCassetto extends BA.ResumableSub {
public ResumableSub_ApriCassetto(com.ZenvoNor.Mate.protocollo_epsonfpmate parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.protocollo_epsonfpmate parent;
boolean _success = false;
String _scontrino = "";
com.ZenvoNor.Mate.httpjob _jfpmate = null;
String _xml = "";
com.ZenvoNor.Mate.xml2map _xmlp = null;
anywheresoftware.b4a.objects.collections.Map _mymap = null;
anywheresoftware.b4a.objects.collections.Map _envelope = null;
anywheresoftware.b4a.objects.collections.Map _body = null;
anywheresoftware.b4a.objects.collections.Map _response = null;
anywheresoftware.b4a.objects.collections.Map _attributes = null;
String _successapricass = "";
String _stato = "";
String _code = "";
String _str = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

    switch (state) {
// State -1 means the sub has finished; further resumes do nothing.
case -1:
return;

case 0:
this.state = 1;
_success = false;
_scontrino = "";
_scontrino = BA.ObjectToString("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">")+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+parent.__c.Chr((int) (9))+BA.ObjectToString("<s:Body>")+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+parent.__c.Chr((int) (9))+BA.ObjectToString("<printerCommand>")+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+parent.__c.Chr((int) (9))+parent.__c.Chr((int) (9))+parent.__c.Chr((int) (9))+BA.ObjectToString("<openDrawer operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" />")+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+parent.__c.Chr((int) (9))+BA.ObjectToString("</printerCommand>")+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+parent.__c.Chr((int) (9))+BA.ObjectToString("</s:Body>")+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString("</s:Envelope>")+BA.ObjectToString(parent.__c.Chr((int) (10)));
_jfpmate = new com.ZenvoNor.Mate.httpjob();
_jfpmate._initialize(ba,"",parent);
parent.__c.LogImpl("4196542480",_scontrino,0);
if (true) break;

case 1:
this.state = 6;
if (parent._logrt) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
// The fourth argument is True for the outgoing request and False for responses and errors.
parent._utils._scrivilogrt(ba,"EPSONFPMATE",parent._ipmisuratore,parent.__c.True,_scontrino);
 if (true) break;

case 6:
this.state = 7;
_jfpmate._poststring("http://"+parent._ipmisuratore+"/cgi-bin/fpmate.cgi",_scontrino);
// Must follow _poststring, which builds the request that _getrequest returns.
_jfpmate._getrequest().SetContentType("text/xml");
if (true) break;

case 7:
this.state = 12;
// The timeout never goes below 15000 ms; a smaller value in main._ritardocassa is raised in place,
// so later users of that shared field also see the raised value, e.g. 8000 becomes 15000.
if (parent._main._ritardocassa<15000) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
parent._main._ritardocassa = (int) (15000);
 if (true) break;

case 12:
this.state = 13;
_jfpmate._getrequest().setTimeout(parent._main._ritardocassa);
// Suspends here until the job raises JobDone; execution resumes at state 43 with the finished job
// in result[0].
parent.__c.WaitFor("jobdone", ba, this, _jfpmate);
this.state = 43;
return;
case 43:
this.state = 13;
_jfpmate = (com.ZenvoNor.Mate.httpjob) result[0];
;
if (true) break;

case 13:
this.state = 42;
if (_jfpmate._success) { 
this.state = 15;
}else {
this.state = 35;
}if (true) break;

case 15:
this.state = 16;
// Starts true on a successful HTTP exchange; the success attribute in the reply can turn it false
// later.
_success = parent.__c.True;
_xml = "";
_xmlp = new com.ZenvoNor.Mate.xml2map();
_xml = _jfpmate._getstring();
parent.__c.LogImpl("4196542498",_xml,0);
if (true) break;

case 16:
this.state = 21;
if (parent._logrt) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 21;
parent._utils._scrivilogrt(ba,"EPSONFPMATE",parent._ipmisuratore,parent.__c.False,_xml);
 if (true) break;

case 21:
this.state = 22;
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_mymap.Initialize();
_xmlp._initialize(ba);
if (true) break;

case 22:
this.state = 27;
this.catchState = 26;
this.state = 24;
if (true) break;

case 24:
this.state = 27;
this.catchState = 26;
// If parsing throws, control jumps to state 26 and _mymap keeps the empty map created just above,
// so the lookups below run against it.
_mymap = _xmlp._parse(_xml);
 if (true) break;

case 26:
this.state = 27;
this.catchState = 0;
parent.__c.LogImpl("4196542509",BA.ObjectToString(parent.__c.LastException(ba)),0);
 if (true) break;

case 27:
this.state = 28;
this.catchState = 0;
_envelope = new anywheresoftware.b4a.objects.collections.Map();
_envelope = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mymap.Get((Object)("Envelope"))));
_body = new anywheresoftware.b4a.objects.collections.Map();
_body = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_envelope.Get((Object)("Body"))));
_response = new anywheresoftware.b4a.objects.collections.Map();
_response = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_body.Get((Object)("response"))));
_attributes = new anywheresoftware.b4a.objects.collections.Map();
_successapricass = "";
_attributes = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_response.Get((Object)("Attributes"))));
_successapricass = BA.ObjectToString(_attributes.Get((Object)("success")));
_stato = "";
_stato = BA.ObjectToString(_attributes.Get((Object)("status")));
_code = "";
_code = BA.ObjectToString(_attributes.Get((Object)("code")));
parent.__c.LogImpl("4196542523",_successapricass,0);
parent.__c.LogImpl("4196542524",_stato,0);
 if (true) break;

case 28:
this.state = 33;
// Only the exact text "false" counts as a failure; any other value, including a missing success
// attribute, leaves _success true.
if ((_successapricass).equals("false")) { 
this.state = 30;
}else {
this.state = 32;
}if (true) break;

case 30:
this.state = 33;
_success = parent.__c.False;
_str = "";
// Shows the printer's error code and status to the user, e.g. "code - status".
_str = _code+" - "+_stato;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence(_str),BA.ObjectToCharSequence("GenialMate"),ba);
 if (true) break;

case 32:
this.state = 33;
_success = parent.__c.True;
 if (true) break;

case 33:
this.state = 42;
;
 if (true) break;

// An HTTP-level failure is logged from three sources: the job flag, the job message and the last
// service error.
case 35:
this.state = 36;
_success = parent.__c.False;
parent.__c.LogImpl("4196542539",BA.ObjectToString(_jfpmate._success),0);
parent.__c.LogImpl("4196542540",_jfpmate._errormessage,0);
parent.__c.LogImpl("4196542541",parent._httputils2service._lasterrormessage,0);
if (true) break;

case 36:
this.state = 41;
if (parent._logrt) { 
this.state = 38;
}if (true) break;

case 38:
this.state = 41;
parent._utils._scrivilogrt(ba,"EPSONFPMATE",parent._ipmisuratore,parent.__c.False,BA.ObjectToString(_jfpmate._success)+"\n"+_jfpmate._errormessage+"\n"+parent._httputils2service._lasterrormessage);
 if (true) break;

case 41:
this.state = 42;
;
 if (true) break;

// Every branch ends here, so the callback fires exactly once per call, after the job is released.
case 42:
this.state = -1;
;
_jfpmate._release();
// CallSubDelayed2 runs ApriCassetto_completed on mCallback after this sub returns, passing the
// final _success value.
parent.__c.CallSubDelayed2(ba,parent._mcallback,"ApriCassetto_completed",(Object)(_success));
if (true) break;
}
        }
           catch (Exception e) {
			// With no catch state active the exception propagates; otherwise the state machine
			// jumps to the registered catch state.
			if (catchState == 0)
				throw e;
			state = catchState;
			ba.setLastException(e);
		}
    }
}
}
}
