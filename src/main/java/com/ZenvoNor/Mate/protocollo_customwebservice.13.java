package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

/*
 * Resumable subroutines that send the fiscal closing and the cash drawer opening
 * commands as XML to the printer, then read and report the answer.
 */
public class
protocollo_customwebservice extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    public Common __c = null;
public String  _ipmisuratore = "";
/**
 * Target of the delayed completion calls Chiusura_completed and ApriCassetto_completed.
 */
public Object _mcallback = null;
/**
 * Sent as both the username and the password of every request.
 */
public String  _matricolart = "";
public main_2 _main = null;
public httputils2service _httputils2service = null;
    /**
     * Report routine: _chiusuraconriep 0 selects the Z report and any other value the XZ report.
     * It finishes by raising Chiusura_completed with a success flag and a text, which stays empty
     * on success.
     */
    public static class ResumableSub_Chiusura extends BA.ResumableSub {
        public ResumableSub_Chiusura(com.ZenvoNor.Mate.protocollo_customwebservice parent,int _chiusuraconriep) {
            this.parent = parent;
            this._chiusuraconriep = _chiusuraconriep;
        }
        com.ZenvoNor.Mate.protocollo_customwebservice parent;
        int _chiusuraconriep;
        String _scontrino = "";
        boolean _success = false;
        String _str = "";
        httpjob _jcustom = null;
        String _xml = "";
        xml2map _xmlp = null;
        Map _mymap = null;
        Map _mapresponse = null;
        Map _attributes = null;
        String _successchiu = "";
        String _status = "";
        Map _mapaddinfo = null;

            @Override
    public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_scontrino = "";
_success = parent.__c.False;
// The XML header is built first; the report element and the closing tag are appended in later
// states.
_scontrino = ""+"<?xml version=\""+"1.0"+"\""+" encoding="+"\""+"utf-8"+"\""+"?>";
_scontrino = _scontrino+"<printerFiscalReport>";
if (true) break;

case 1:
// a closing with summary prints the XZ report, otherwise the Z report
this.state = 6;
if (_chiusuraconriep==0) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
// The description attribute is main_2._accesso_opermf as text, so a value of 3 yields
// <printZReport description="3" ></printZReport>.
_scontrino = _scontrino+"<printZReport description=\""+BA.NumberToString(main_2._accesso_opermf)+"\" ></printZReport>";
 if (true) break;

case 5:
this.state = 6;
_scontrino = _scontrino+"<printXZReport description=\""+BA.NumberToString(main_2._accesso_opermf)+"\" ></printXZReport>";
 if (true) break;

case 6:
this.state = 7;
_scontrino = _scontrino+"</printerFiscalReport>";
_str = "";
_jcustom = new httpjob();
_jcustom._initialize(ba,"",parent);
parent.__c.LogImpl("4193986582",_scontrino,0);
_jcustom._username = parent._matricolart;
_jcustom._password = parent._matricolart;
_jcustom._poststring("http://"+parent._ipmisuratore+"/xml/printer.htm",_scontrino);
// _getrequest returns the request prepared by _poststring, so the content type and timeout here
// apply to that request before WaitFor.
_jcustom._getrequest().SetContentType("text/plain");
if (true) break;

case 7:
// the request timeout is never shorter than 15 seconds
this.state = 12;
// Example: a value of 8000 is overwritten with 15000 in the shared static field, so later calls
// also see 15000; a value of 20000 is kept.
if (main_2._ritardocassa<15000) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
main_2._ritardocassa = 15000;
 if (true) break;

case 12:
this.state = 13;
_jcustom._getrequest().setTimeout(main_2._ritardocassa);
// resume returns here; the framework re-enters it in state 34 with the finished httpjob in
// result[0].
parent.__c.WaitFor("jobdone", ba, this, _jcustom);
this.state = 34;
return;
case 34:
this.state = 13;
_jcustom = (httpjob) result[0];
if (true) break;

case 13:
this.state = 33;
if (_jcustom._success) { 
this.state = 15;
}else {
this.state = 32;
}if (true) break;

case 15:
this.state = 16;
// This provisional true is overwritten by the parsing branches below, or by case 29 if an
// exception is thrown.
_success = parent.__c.True;
_xml = "";
_xmlp = new xml2map();
_xml = _jcustom._getstring();
parent.__c.LogImpl("4193986601",_xml,0);
_mymap = new Map();
_mymap.Initialize();
_xmlp._initialize(ba);
if (true) break;

case 16:
this.state = 19;
// An empty body releases the job, reports false with empty text and returns at once, so case 33
// does not run.
if ((_xml).equals("")) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
_jcustom._release();
parent.__c.CallSubDelayed3(ba,parent._mcallback,"Chiusura_completed",parent.__c.False,"");
return;

case 19:
this.state = 30;
// Any exception thrown while parsing or reading the maps in cases 21 to 27 jumps to case 29, where
// the exception text becomes the callback message.
this.catchState = 29;
this.state = 21;
if (true) break;

case 21:
this.state = 22;
this.catchState = 29;
_mymap = _xmlp._parse(_xml);
_mapresponse = new Map();
// The reply is read as response, then its Attributes map, then the success and status entries.
_mapresponse = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _mymap.Get("response"));
_attributes = new Map();
_attributes = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _mapresponse.Get("Attributes"));
_successchiu = BA.ObjectToString(_attributes.Get("success"));
_status = BA.ObjectToString(_attributes.Get("status"));
if (true) break;

case 22:
this.state = 27;
// Only the exact string "true" counts as success; any other value, including an absent one, goes
// to case 26.
if ((_successchiu).equals("true")) { 
this.state = 24;
}else {
this.state = 26;
}if (true) break;

case 24:
this.state = 27;
_mapaddinfo = new Map();
_mapaddinfo = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _mapresponse.Get("addInfo"));
_success = parent.__c.True;
 if (true) break;

case 26:
this.state = 27;
_success = parent.__c.False;
// On a refusal, the full reply XML is passed to the callback as the message.
_str = _xml;
 if (true) break;

case 27:
this.state = 30;
 if (true) break;

case 29:
this.state = 30;
this.catchState = 0;
_success = parent.__c.False;
parent.__c.LogImpl("4193986629",BA.ObjectToString(parent.__c.LastException(ba)),0);
_str = BA.ObjectToString(parent.__c.LastException(ba));
 if (true) break;

case 30:
this.state = 33;
// Resetting catchState to 0 makes later exceptions propagate out of resume instead of looping
// back.
this.catchState = 0;
 if (true) break;

case 32:
this.state = 33;
_success = parent.__c.False;
parent.__c.LogImpl("4193986634",BA.ObjectToString(_jcustom._success),0);
parent.__c.LogImpl("4193986635",_jcustom._errormessage,0);
parent.__c.LogImpl("4193986636",httputils2service._lasterrormessage,0);
// For example, the text takes the form "<job error> - <service last error>".
_str = _jcustom._errormessage+" - "+httputils2service._lasterrormessage;
 if (true) break;

case 33:
this.state = -1;
// Every path that reaches this state releases the job before the callback fires.
_jcustom._release();
parent.__c.CallSubDelayed3(ba,parent._mcallback,"Chiusura_completed",_success,_str);
if (true) break;

            }
        } 
        catch (Exception e) {
            // With catchState 0 the exception leaves resume; otherwise it is stored for
            // LastException and the loop continues at the catch state.
            if (catchState == 0)
                throw e;
            state = catchState;
			ba.setLastException(e);
        }

    }
}
}
/**
 * Drawer routine: the same request and parsing flow as the report routine, but with a fixed
 * openDrawer command. ApriCassetto_completed receives only the boolean, with no message.
 */
public static class ResumableSub_ApriCassetto extends BA.ResumableSub {
        public ResumableSub_ApriCassetto(com.ZenvoNor.Mate.protocollo_customwebservice parent) {
            this.parent = parent;
        }
        com.ZenvoNor.Mate.protocollo_customwebservice parent;
        boolean _success = false;
        String _scontrino = "";
        httpjob _jcustom = null;
        String _xml = "";
        xml2map _xmlp = null;
        Map _mymap = null;
        Map _mapresponse = null;
        Map _attributes = null;
        String _successapricass = "";
        String _status = "";
        Map _mapaddinfo = null;

            @Override
    public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_success = parent.__c.False;
_scontrino = "";
_scontrino = ""+"<?xml version=\""+"1.0"+"\""+" encoding="+"\""+"utf-8"+"\""+"?>";
_scontrino = _scontrino+"<printerCommand>";
_scontrino = _scontrino+"<openDrawer></openDrawer>";
_scontrino = _scontrino+"</printerCommand>";
_jcustom = new httpjob();
_jcustom._initialize(ba,"",parent);
parent.__c.LogImpl("4194117641",_scontrino,0);
_jcustom._username = parent._matricolart;
_jcustom._password = parent._matricolart;
// The request settings match the report routine: same URL, same credentials, same text/plain
// content type.
_jcustom._poststring("http://"+parent._ipmisuratore+"/xml/printer.htm",_scontrino);
_jcustom._getrequest().SetContentType("text/plain");
if (true) break;

case 1:
// the request timeout is never shorter than 15 seconds
this.state = 6;
if (main_2._ritardocassa<15000) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
main_2._ritardocassa = 15000;
 if (true) break;

case 6:
this.state = 7;
_jcustom._getrequest().setTimeout(main_2._ritardocassa);
// The framework re-enters resume in state 28 with the finished job.
parent.__c.WaitFor("jobdone", ba, this, _jcustom);
this.state = 28;
return;
case 28:
this.state = 7;
_jcustom = (httpjob) result[0];
if (true) break;

case 7:
this.state = 27;
if (_jcustom._success) { 
this.state = 9;
}else {
this.state = 26;
}if (true) break;

case 9:
this.state = 10;
_success = parent.__c.True;
_xml = "";
_xmlp = new xml2map();
_xml = _jcustom._getstring();
parent.__c.LogImpl("4194117659",_xml,0);
_mymap = new Map();
_mymap.Initialize();
_xmlp._initialize(ba);
if (true) break;

case 10:
this.state = 13;
// An empty reply reports false and returns early without passing through case 27.
if ((_xml).equals("")) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_jcustom._release();
parent.__c.CallSubDelayed2(ba,parent._mcallback,"ApriCassetto_completed",parent.__c.False);
return;

case 13:
this.state = 24;
// From here through case 21 any exception jumps to case 23, where it is logged and marks failure; no error text
// reaches the callback.
this.catchState = 23;
this.state = 15;
if (true) break;

case 15:
this.state = 16;
this.catchState = 23;
_mymap = _xmlp._parse(_xml);
_mapresponse = new Map();
_mapresponse = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _mymap.Get("response"));
_attributes = new Map();
_attributes = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _mapresponse.Get("Attributes"));
_successapricass = BA.ObjectToString(_attributes.Get("success"));
_status = BA.ObjectToString(_attributes.Get("status"));
if (true) break;

case 16:
this.state = 21;
// A success attribute other than "true" only sets false; the reply text is not forwarded.
if ((_successapricass).equals("true")) { 
this.state = 18;
}else {
this.state = 20;
}if (true) break;

case 18:
this.state = 21;
_mapaddinfo = new Map();
_mapaddinfo = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _mapresponse.Get("addInfo"));
_success = parent.__c.True;
 if (true) break;

case 20:
this.state = 21;
_success = parent.__c.False;
 if (true) break;

case 21:
this.state = 24;
 if (true) break;

case 23:
this.state = 24;
this.catchState = 0;
_success = parent.__c.False;
parent.__c.LogImpl("4194117685",BA.ObjectToString(parent.__c.LastException(ba)),0);
 if (true) break;

case 24:
this.state = 27;
this.catchState = 0;
 if (true) break;

case 26:
this.state = 27;
_success = parent.__c.False;
// On an HTTP failure the details go only to the log; the callback gets false.
parent.__c.LogImpl("4194117689",BA.ObjectToString(_jcustom._success),0);
parent.__c.LogImpl("4194117690",_jcustom._errormessage,0);
parent.__c.LogImpl("4194117691",httputils2service._lasterrormessage,0);
 if (true) break;

case 27:
this.state = -1;
_jcustom._release();
parent.__c.CallSubDelayed2(ba,parent._mcallback,"ApriCassetto_completed",_success);
if (true) break;

            }
        } 
        catch (Exception e) {
            // The same exception routing as in the report routine: with catchState 0 the exception
            // is rethrown, otherwise execution continues at the catch state.
            if (catchState == 0)
                throw e;
            state = catchState;
			ba.setLastException(e);
        }

    }
}
}
}
