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

// Sends the fiscal report request (X/Z or Z) to the printer and reports the outcome through "Chiusura_completed".
public static class ResumableSub_Chiusura extends BA.ResumableSub {
public ResumableSub_Chiusura(com.ZenvoNor.Mate.protocollo_epsonfpmate parent,int _chiusuraconriep) {
this.parent = parent;
this._chiusuraconriep = _chiusuraconriep;
}
com.ZenvoNor.Mate.protocollo_epsonfpmate parent;
int _chiusuraconriep;
String _scontrino = "";
boolean _success = false;
String _str = "";
com.ZenvoNor.Mate.httpjob _jfpmate = null;
String _xml = "";
com.ZenvoNor.Mate.xml2map _xmlp = null;
anywheresoftware.b4a.objects.collections.Map _mymap = null;
anywheresoftware.b4a.objects.collections.Map _envelope = null;
anywheresoftware.b4a.objects.collections.Map _body = null;
anywheresoftware.b4a.objects.collections.Map _response = null;
anywheresoftware.b4a.objects.collections.Map _attributes = null;
String _successchiu = "";
String _stato = "";
String _code = "";

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
    try {
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_scontrino = "";
_success = parent.__c.False;
// Chr(10) ends each line and Chr(9) indents, so the request body is readable in the log.
_scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+"<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<s:Body>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printerFiscalReport>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 1:
this.state = 6;
// A nonzero _chiusuraconriep requests printXZReport, while zero requests printZReport. Both
// branches rejoin at state 6 to close the envelope.
if (_chiusuraconriep!=0) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+BA.ObjectToString(parent.__c.Chr((int) (9)))+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printXZReport operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" timeout=\""+BA.NumberToString((40 * 1000))+"\" comment=\"timeout 40 secondi\" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 5:
this.state = 6;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+BA.ObjectToString(parent.__c.Chr((int) (9)))+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printZReport operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" timeout=\""+BA.NumberToString((40 * 1000))+"\" comment=\"timeout 40 secondi\" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 6:
this.state = 7;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</printerFiscalReport>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</s:Body>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+"</s:Envelope>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_str = "";
_jfpmate = new com.ZenvoNor.Mate.httpjob();
_jfpmate._initialize(ba,"",parent);
parent.__c.LogImpl("4196411413",_scontrino,0);
 if (true) break;

case 7:
this.state = 12;
if (parent._logrt) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
parent._utils._scrivilogrt(ba,"EPSONFPMATE",parent._ipmisuratore,parent.__c.True,_scontrino);
 if (true) break;

case 12:
this.state = 13;
_jfpmate._poststring("http://"+parent._ipmisuratore+"/cgi-bin/fpmate.cgi",_scontrino);
_jfpmate._getrequest().SetContentType("text/xml");
// 5 minutes
_jfpmate._getrequest().setTimeout((int) (300000));
// Execution suspends here and resumes in state 43 once the job raises its JobDone event, with the
// finished job in result[0].
parent.__c.WaitFor("jobdone", ba, this, (Object)(_jfpmate));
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
// This provisional success only reflects the HTTP exchange. States 30 and 32 overwrite it from the
// printer's own success attribute.
_success = parent.__c.True;
_xml = "";
_xmlp = new com.ZenvoNor.Mate.xml2map();
_xml = _jfpmate._getstring();
parent.__c.LogImpl("4196411426",_xml,0);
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
// parsing errors are logged and handled in state 26
this.state = 27;
// While catchState is 26, an exception thrown by the parse makes the outer catch jump to state 26
// instead of propagating.
this.catchState = 26;
this.state = 24;
if (true) break;

case 24:
this.state = 27;
this.catchState = 26;
_mymap = _xmlp._parse(_xml);
 if (true) break;

case 26:
this.state = 27;
// Resetting catchState to 0 means a later exception in this sub is rethrown to the caller rather
// than looping back into the handler.
this.catchState = 0;
parent.__c.LogImpl("4196411438",BA.ObjectToString(parent.__c.LastException(ba)),0);
 if (true) break;

case 27:
this.state = 28;
this.catchState = 0;
_envelope = new anywheresoftware.b4a.objects.collections.Map();
// If parsing failed, _mymap is still the empty map created in state 21, so this lookup finds no
// Envelope key.
_envelope = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mymap.Get((Object)("Envelope"))));
_body = new anywheresoftware.b4a.objects.collections.Map();
_body = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_envelope.Get((Object)("Body"))));
_response = new anywheresoftware.b4a.objects.collections.Map();
_response = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_body.Get((Object)("response"))));
_attributes = new anywheresoftware.b4a.objects.collections.Map();
_attributes = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_response.Get((Object)("Attributes"))));
_successchiu = BA.ObjectToString(_attributes.Get((Object)("success")));
_stato = BA.ObjectToString(_attributes.Get((Object)("status")));
_code = BA.ObjectToString(_attributes.Get((Object)("code")));
parent.__c.LogImpl("4196411453",_successchiu,0);
parent.__c.LogImpl("4196411454",_stato,0);
 if (true) break;

case 28:
this.state = 33;
// Only the exact string "false" counts as a printer refusal. Any other value leads to success.
if (_successchiu.equals("false")) { 
this.state = 30;
}else {
this.state = 32;
}if (true) break;

case 30:
this.state = 33;
_str = _code+" - "+_stato;
// The refusal is shown to the user as "code - status", and the same text is passed to the
// callback.
parent.__c.Msgbox(BA.ObjectToCharSequence(_str),BA.ObjectToCharSequence("GenialMate"),ba);
_success = parent.__c.False;
 if (true) break;

case 32:
this.state = 33;
_success = parent.__c.True;
 if (true) break;

case 33:
this.state = 42;
;
 if (true) break;

case 35:
this.state = 36;
_success = parent.__c.False;
// On transport failure, the message joins the job's error with the last error recorded by
// httputils2service.
_str = _jfpmate._errormessage+" - "+parent._httputils2service._lasterrormessage;
parent.__c.LogImpl("4196411469",BA.ObjectToString(_jfpmate._success),0);
parent.__c.LogImpl("4196411470",_jfpmate._errormessage,0);
parent.__c.LogImpl("4196411471",parent._httputils2service._lasterrormessage,0);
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

case 42:
this.state = -1;
;
// The job is released before the callback on every path. Success, printer refusal, parse failure
// and HTTP failure all end here, so Chiusura_completed fires exactly once.
_jfpmate._release();
// The callback receives the final success flag and the message text, which is empty when the
// printer accepted the report.
parent.__c.CallSubDelayed3(ba,parent._mcallback,"Chiusura_completed",(Object)(_success),(Object)(_str));
if (true) break;

default:
if (true) break;
}
        }
    } catch (Exception e) {
        // A catchState of 0 means no handler is active, so the exception leaves the resumable sub.
        if (this.catchState == 0) {
            throw e;
        }
        this.state = this.catchState;
        ba.setLastException(e);
    }
    }
}
}
}
