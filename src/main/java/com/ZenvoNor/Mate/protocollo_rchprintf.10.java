package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

public class protocollo_rchprintf extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    public Common __c = null;
    public String _ipmisuratore = "";
    public Object _mcallback = null;
    public boolean _logrt = false;
    public main_2 _main = null;
    public utils _utils = null;
    public dbutils _dbutils = null;
    public httputils2service _httputils2service = null;

    // Sends the closing commands (=C3, =C10, =C1) to the PrintF device and reports the result
    // through Chiusura_completed.
    public static class ResumableSub_Chiusura extends BA.ResumableSub {
        public ResumableSub_Chiusura(protocollo_rchprintf parent, int _chiusuraconriep) {
            this.parent = parent;
            this._chiusuraconriep = _chiusuraconriep;
        }

        protocollo_rchprintf parent;
        int _chiusuraconriep;
        String _scontrino = "";
        boolean _printsucc = false;
        String _str = "";
        Map _mymap = null;
        Map _items = null;
        Map _mapreq = null;
        int _intperrcode = 0;

        httpjob _jprintf = null;
        String _xml = "";
        xml2map _xmlp = null;
        String _errorcode = "";

        @Override
        public void resume(BA _ba, Object[] result) throws Exception {
            while (this.state != -1) {
                try {
                    switch (this.state) {
                        case 0:
                            this.state = 1;
_scontrino = "";
_printsucc = parent.__c.False;
// The three commands go in one request, in this order; Chr(9) and Chr(10) are tab and newline.
_scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+parent.__c.Chr((int) (10))+"<Service>"+parent.__c.Chr((int) (10));
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<cmd>"+"=C3"+parent.__c.Chr((int) (9))+"</cmd>"+parent.__c.Chr((int) (10));
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<cmd>"+"=C10"+parent.__c.Chr((int) (9))+"</cmd>"+parent.__c.Chr((int) (10));
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<cmd>"+"=C1"+parent.__c.Chr((int) (9))+"</cmd>"+parent.__c.Chr((int) (10));
_scontrino = _scontrino+"</Service>"+parent.__c.Chr((int) (10));
_str = "";
_jprintf = new httpjob();
_jprintf._initialize(_ba,"SendPrintF",parent);
parent.__c.LogImpl("4199753746",_scontrino,0);
if (true) break;

case 1:
this.state = 6;
if (parent._logrt) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
parent._utils._scrivilogrt(_ba,"PRINTF",parent._ipmisuratore,parent.__c.True,_scontrino);
if (true) break;

case 6:
this.state = 7;
// The timeout is in milliseconds: 300000 ms is five minutes.
_jprintf._getrequest().setTimeout((int) (300000));
_jprintf._poststring("http://"+parent._ipmisuratore+"/service.cgi",_scontrino);
_jprintf._getrequest().SetContentType("application/xml");
// Suspends here; the job comes back in result[0] when state 51 resumes.
parent.__c.WaitFor("jobdone", _ba, this, (Object)(_jprintf));
this.state = 51;
return;
case 51:
this.state = 7;
_jprintf = (httpjob) result[0];
if (true) break;

case 7:
this.state = 50;
// An HTTP failure skips parsing and goes to the logging branch at state 37.
if (_jprintf._success) { 
this.state = 9;
}else {
this.state = 37;
}if (true) break;

case 9:
this.state = 10;
// Set on HTTP success alone; a device errorCode above zero below only shows a message and does not
// clear it.
_printsucc = parent.__c.True;
if (true) break;

case 10:
this.state = 35;
// Any exception from here to state 35, including a failed parse or a missing Service or Request
// node, jumps to state 34.
this.catchState = 34;
this.state = 12;
if (true) break;

case 12:
this.state = 13;
this.catchState = 34;
_xml = "";
_xmlp = new xml2map();
_xml = _jprintf._getstring();
parent.__c.LogImpl("4199753766",_xml,0);
if (true) break;

case 13:
this.state = 18;
if (parent._logrt) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 18;
parent._utils._scrivilogrt(_ba,"PRINTF",parent._ipmisuratore,parent.__c.False,_xml);
if (true) break;

case 18:
this.state = 19;
_mymap = new Map();
_mymap.Initialize();
_xmlp._initialize(_ba);
_mymap = _xmlp._parse(_xml);
_items = new Map();
_items = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _mymap.Get((Object)("Service")));
_mapreq = new Map();
_mapreq = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _items.Get((Object)("Request")));
_errorcode = BA.ObjectToString(_mapreq.Get((Object)("errorCode")));
if (true) break;

case 19:
this.state = 32;
// A missing or non-numeric errorCode is not treated as an error.
if (parent.__c.IsNumber(_errorcode)) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
// Parsed as a double and truncated, so "3" gives 3.0 and then 3.
_intperrcode = (int) (Double.parseDouble(_errorcode));
if (true) break;

case 22:
this.state = 31;
if (_intperrcode>0) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 25;
_str = parent._printf_codiceerrore(_errorcode);
if (true) break;

case 25:
this.state = 30;
// A failure in showing the message is logged at state 29 and does not end the closing.
this.catchState = 29;
this.state = 27;
if (true) break;

case 27:
this.state = 30;
this.catchState = 29;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence(_str),BA.ObjectToCharSequence("GenialMate"),_ba);
if (true) break;

case 29:
this.state = 30;
this.catchState = 34;
parent._dbutils._scrivilog(_ba,parent._main._targetdir,"Chiusura 1 PrintF -> "+parent.__c.LastException(_ba).getMessage());
if (true) break;

case 30:
this.state = 31;
this.catchState = 34;
if (true) break;

case 31:
this.state = 32;
if (true) break;

case 32:
this.state = 35;
if (true) break;

case 34:
this.state = 35;
// Cleared first so that an exception inside this handler is rethrown rather than looping.
this.catchState = 0;
parent._dbutils._scrivilog(_ba,parent._main._targetdir,"Chiusura 2 PrintF -> "+parent.__c.LastException(_ba).getMessage());
parent.__c.LogImpl("4199753807",BA.ObjectToString(parent.__c.LastException(_ba)),0);
// The exception text becomes the message passed to Chiusura_completed.
_str = BA.ObjectToString(parent.__c.LastException(_ba));
if (true) break;

case 35:
this.state = 50;
this.catchState = 0;
if (true) break;

case 37:
this.state = 38;
if (true) break;

case 38:
this.state = 43;
// If _getstring throws, for example when there is no response body, state 42 logs that instead.
this.catchState = 42;
this.state = 40;
if (true) break;

case 40:
this.state = 43;
this.catchState = 42;
parent._dbutils._scrivilog(_ba,parent._main._targetdir,"Chiusura 3 PrintF Str -> "+_jprintf._getstring());
if (true) break;

case 42:
this.state = 43;
this.catchState = 0;
parent._dbutils._scrivilog(_ba,parent._main._targetdir,"Chiusura 3 PrintF Str -> file non presente");
if (true) break;

case 43:
this.state = 44;
this.catchState = 0;
parent._dbutils._scrivilog(_ba,parent._main._targetdir,"Chiusura 3 PrintF LEM -> "+parent._httputils2service._lasterrormessage);
parent.__c.LogImpl("4199753821",BA.ObjectToString(_jprintf._success),0);
_printsucc = parent.__c.False;
if (true) break;

case 44:
this.state = 49;
if (parent._logrt) { 
this.state = 46;
}if (true) break;

case 46:
this.state = 49;
parent._utils._scrivilogrt(_ba,"PRINTF",parent._ipmisuratore,parent.__c.False,BA.ObjectToString(_jprintf._success)+"\n"+_jprintf._errormessage+"\n"+parent._httputils2service._lasterrormessage);
if (true) break;

case 49:
this.state = 50;
if (true) break;

// Every path ends here, so the job is released and the callback is raised exactly once.
case 50:
this.state = -1;
_jprintf._release();
// Runs Chiusura_completed on mcallback after the current event, with the success flag and the
// message, which is empty unless set above.
parent.__c.CallSubDelayed3(_ba,parent._mcallback,"Chiusura_completed",(Object)(_printsucc),(Object)(_str));
if (true) break;

default:
if (true) break;
            }
        }
        catch (Exception e) {
            // With catchState 0 no handler is active and the exception propagates; otherwise
            // execution resumes at the handler state with the exception stored for LastException.
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            _ba.setLastException(e);
        }
            }
        }
    }

// Sends the open-drawer command (=C86) to the PrintF device and reports the result
// through ApriCassetto_completed.
public static class ResumableSub_ApriCassetto extends BA.ResumableSub {
public ResumableSub_ApriCassetto(protocollo_rchprintf parent) {
this.parent = parent;
}
protocollo_rchprintf parent;
boolean _printsucc = false;
String _scontrino = "";
httpjob _jprintf = null;
String _xml = "";
xml2map _xmlp = null;
Map _mymap = null;
Map _items = null;
Map _mapreq = null;
String _errorcode = "";
String _str = "";

@Override
public void resume(BA _ba, Object[] result) throws Exception{

        while (state != -1) {
            try {
            switch (state) {
                case 0:
state = 1;
_printsucc = parent.__c.False;
_scontrino = "";
_scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+parent.__c.Chr((int) (10))+"<Service>"+parent.__c.Chr((int) (10));
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<cmd>"+"=C86"+parent.__c.Chr((int) (9))+"</cmd>"+parent.__c.Chr((int) (10));
_scontrino = _scontrino+"</Service>"+parent.__c.Chr((int) (10));
_jprintf = new httpjob();
_jprintf._initialize(_ba,"SendPrintF",parent);
parent.__c.LogImpl("4199884812",_scontrino,0);
if (true) break;

case 1:
state = 6;
if (parent._logrt) { 
state = 3;
}if (true) break;

case 3:
state = 6;
parent._utils._scrivilogrt(_ba,"PRINTF",parent._ipmisuratore,parent.__c.True,_scontrino);
if (true) break;

case 6:
state = 7;
if (true) break;

case 7:
state = 12;
// A delay under 5000 ms is replaced by 10000 ms and written back to main, so later calls use the
// new value too.
if (parent._main._ritardocassa<5000) { 
state = 9;
}if (true) break;

case 9:
state = 12;
parent._main._ritardocassa = (int) (10000);
if (true) break;

case 12:
state = 13;
// _ritardocassa is used as the timeout in milliseconds.
_jprintf._getrequest().setTimeout(parent._main._ritardocassa);
_jprintf._poststring("http://"+parent._ipmisuratore+"/service.cgi",_scontrino);
_jprintf._getrequest().SetContentType("application/xml");
parent.__c.WaitFor("jobdone", _ba, this, (Object)(_jprintf));
this.state = 41;
return;
case 41:
this.state = 13;
_jprintf = (httpjob) result[0];
if (true) break;

case 13:
this.state = 40;
if (_jprintf._success) { 
this.state = 15;
}else {
this.state = 33;
}if (true) break;

case 15:
this.state = 16;
_printsucc = parent.__c.True;
_xml = "";
_xmlp = new xml2map();
_xml = _jprintf._getstring();
parent.__c.LogImpl("4199884826",_xml,0);
if (true) break;

case 16:
this.state = 21;
if (parent._logrt) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 21;
parent._utils._scrivilogrt(_ba,"PRINTF",parent._ipmisuratore,parent.__c.False,_xml);
if (true) break;

case 21:
state = 22;
_mymap = new Map();
_mymap.Initialize();
_xmlp._initialize(_ba);
if (true) break;

case 22:
state = 27;
// Only the parse is guarded; on failure the exception is logged and the steps from state 27 still
// run.
this.catchState = 26;
this.state = 24;
if (true) break;

case 24:
state = 27;
this.catchState = 26;
_mymap = _xmlp._parse(_xml);
if (true) break;

case 26:
state = 27;
this.catchState = 0;
parent.__c.LogImpl("4199884837",BA.ObjectToString(parent.__c.LastException(_ba)),0);
if (true) break;

case 27:
state = 28;
this.catchState = 0;
_items = new Map();
_items = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _mymap.Get((Object)("Service")));
_mapreq = new Map();
_mapreq = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _items.Get((Object)("Request")));
_errorcode = BA.ObjectToString(_mapreq.Get((Object)("errorCode")));
if (true) break;

case 28:
state = 31;
// Compared as text, so any value other than exactly "0", including a missing code, counts as an
// error.
if ((_errorcode.equals("0")) == false) { 
state = 30;
}if (true) break;

case 30:
state = 31;
_str = parent._printf_codiceerrore(_errorcode);
parent.__c.LogImpl("4199884847",_str,0);
// Unlike Chiusura, a device error here clears the success flag.
_printsucc = parent.__c.False;
if (true) break;

case 31:
state = 40;
if (true) break;

case 33:
state = 34;
parent.__c.LogImpl("4199884852",BA.ObjectToString(_jprintf._success),0);
_printsucc = parent.__c.False;
if (true) break;

case 34:
state = 39;
if (parent._logrt) { 
state = 36;
}if (true) break;

case 36:
state = 39;
parent._utils._scrivilogrt(_ba,"PRINTF",parent._ipmisuratore,parent.__c.False,BA.ObjectToString(_jprintf._success)+"\n"+_jprintf._errormessage+"\n"+parent._httputils2service._lasterrormessage);
if (true) break;

case 39:
state = 40;
if (true) break;

case 40:
state = -1;
_jprintf._release();
parent.__c.CallSubDelayed2(_ba,parent._mcallback,"ApriCassetto_completed",(Object)(_printsucc));
if (true) break;

default:
if (true) break;
            }
            }
            catch (Exception e) {
                // With catchState 0 the exception propagates; otherwise execution jumps to the
                // handler state with the exception stored.
                if (this.catchState == 0) {
                    throw e;
                }
                this.state = this.catchState;
                _ba.setLastException(e);
            }
        }
    }
}
}
