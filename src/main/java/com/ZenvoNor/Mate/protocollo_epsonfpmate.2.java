/*
 * Sends a POS payment request for a given amount to a fiscal printer over HTTP and reports the
 * outcome to a caller. ResumableSub_InvioPagamentoAPos is a state machine: each call to resume
 * runs cases until a WaitFor suspends it, and the framework later re-enters it with the finished
 * job. The class fields are read by every step: the printer host, the logging switch, the callback
 * target and, through _main, the operator number. The two HTTP posts always run in order, and the
 * second is sent only when the first reply's success attribute is not "false".
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class protocollo_epsonfpmate extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
/**
 * Host part of both request URLs; it is also passed as the device name to the request and response
 * logs.
 */
public String _ipmisuratore = "";
/**
 * Target of CallSubDelayed2 when the payment finishes; it must be able to receive
 * InvioPagamentoAPos_completed with one boolean argument.
 */
public Object _mcallback = null;
/**
 * When true, every request body, reply body and transport error is also written through
 * _scrivilogrt.
 */
public boolean _logrt = false;
public com.ZenvoNor.Mate.main_2 _main = null;
public com.ZenvoNor.Mate.utils _utils = null;
public httputils2service _httputils2service = null;

// Asks the fiscal printer to authorize a POS payment of the given amount; when the printer
// accepts it, a non-fiscal receipt with the POS message is printed. Failed transactions are
// written to the transaction log and the result is passed to InvioPagamentoAPos_completed.
public static class ResumableSub_InvioPagamentoAPos extends BA.ResumableSub {
    /**
     * Only captures the owner and the amount; nothing runs until the framework first calls resume
     * with state 0.
     */
    public ResumableSub_InvioPagamentoAPos(com.ZenvoNor.Mate.protocollo_epsonfpmate parent,double _totale) {
        this.parent = parent;
        this._totale = _totale;
    }
    com.ZenvoNor.Mate.protocollo_epsonfpmate parent;
    double _totale;
    /**
     * Final result passed to the callback. It is set true when the first post succeeds, false on
     * transport failure or refusal, and true again before the non-fiscal print.
     */
    boolean _success = false;
    String _scontrino = "";
    String _strresp = "";
    httpjob _ingjob = null;
    String _xml = "";
    xml2map _xmlp = null;
    anywheresoftware.b4a.objects.collections.Map _mymap = null;
    anywheresoftware.b4a.objects.collections.Map _envelope = null;
    anywheresoftware.b4a.objects.collections.Map _body = null;
    anywheresoftware.b4a.objects.collections.Map _response = null;
    anywheresoftware.b4a.objects.collections.Map _attributes = null;
    String _successapricass = "";
    String _stato = "";
    String _code = "";
    String _str = "";
    String _scontrstp = "";
    httpjob _jfpmate2 = null;

    @Override
    public void resume(BA ba, Object[] result) throws Exception{

        // catchState names the state that handles an exception thrown inside the active Try block
        while (true) {
            try {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
_success = Common.False;
_scontrino = "";
_scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrino = _scontrino+"<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<s:Body>"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printerCommand>"+BA.ObjectToString(Common.Chr((int) (10)));
// The amount is rounded by _round5up to 2 decimals before being written into the attribute, and
// the operator attribute comes from _main._accesso_opermf.
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+BA.ObjectToString(Common.Chr((int) (9)))+BA.ObjectToString(Common.Chr((int) (9)))+"<authorizeSales operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\"  amount=\""+BA.NumberToString(parent._utils._round5up(ba,_totale,(int) (2)))+"\" />"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"</printerCommand>"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"</s:Body>"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrino = _scontrino+"</s:Envelope>"+BA.ObjectToString(Common.Chr((int) (10)));
_strresp = "";
_ingjob = new httpjob();
// The job is awaited below through WaitFor on "jobdone" with the job as the sender, so the reply
// reaches this sub rather than a separate event handler.
_ingjob._initialize(ba,"ingJob",parent);
Common.LogImpl("4197001232",_scontrino,Common.Colors.Cyan);
if (true) break;

case 1:
//if
this.state = 6;
// With logging off, state 1 goes straight to 6 and skips the request log at state 3.
if (parent._logrt) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
parent._utils._scrivilogrt(ba,"EPSONFPMATE",parent._ipmisuratore,Common.True,_scontrino);
 if (true) break;

case 6:
this.state = 7;
// 180000 ms is 3 minutes. It is sent both as a query parameter for the printer and as the HTTP
// client timeout on the next lines.
_ingjob._poststring("http://"+parent._ipmisuratore+"/cgi-bin/fpmate.cgi?timeout=180000",_scontrino);
_ingjob._getrequest().SetContentType("text/xml");
_ingjob._getrequest().setTimeout((int) (180000));
// WaitFor registers this sub and the return exits resume. The framework calls resume again at
// state 71 with the completed job in result[0].
Common.WaitFor("jobdone", ba, this, (Object)(_ingjob));
this.state = 71;
return;
case 71:
this.state = 7;
_ingjob = (httpjob) result[0];
if (true) break;

case 7:
//if
this.state = 66;
// This only tests transport success; whether the printer accepted the payment is decided later
// from the reply attributes.
if ((_ingjob._success==Common.True)) { 
this.state = 9;
}else {
this.state = 59;
}if (true) break;

case 9:
this.state = 10;
_success = Common.True;
_xml = "";
_xmlp = new xml2map();
_strresp = _ingjob._getstring();
_xml = _strresp;
Common.LogImpl("4197001247",_xml,Common.Colors.Blue);
if (true) break;

case 10:
//if
this.state = 15;
if (parent._logrt) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 15;
parent._utils._scrivilogrt(ba,"EPSONFPMATE",parent._ipmisuratore,Common.False,_xml);
 if (true) break;

case 15:
this.state = 16;
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_mymap.Initialize();
_xmlp._initialize(ba);
if (true) break;

case 16:
//try
this.state = 21;
this.catchState = 20;
this.state = 18;
if (true) break;

case 18:
this.state = 21;
this.catchState = 20;
// Character 2 is removed from the reply before parsing. If parsing still fails, state 20 logs the
// exception and _mymap stays the empty map created at state 15.
_xml = _xml.replace(BA.ObjectToString(Common.Chr((int) (2))),"");
_mymap = _xmlp._parse(_xml);
 if (true) break;

case 20:
this.state = 21;
this.catchState = 0;
Common.LogImpl("4197001260",BA.ObjectToString(Common.LastException(ba)),0);
 if (true) break;

case 21:
this.state = 22;
// An exception while walking the parsed maps goes to state 24, which treats the reply as a refusal,
// so the callback below is still reached.
this.catchState = 24;
_envelope = new anywheresoftware.b4a.objects.collections.Map();
_envelope = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mymap.Get((Object)("Envelope")))));
_body = new anywheresoftware.b4a.objects.collections.Map();
_body = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_envelope.Get((Object)("Body")))));
_response = new anywheresoftware.b4a.objects.collections.Map();
_response = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_body.Get((Object)("response")))));
_attributes = new anywheresoftware.b4a.objects.collections.Map();
_attributes = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_response.Get((Object)("Attributes")))));
_successapricass = BA.ObjectToString(_attributes.Get((Object)("success")));
_stato = BA.ObjectToString(_attributes.Get((Object)("status")));
_code = BA.ObjectToString(_attributes.Get((Object)("code")));
Common.LogImpl("4197001274",_successapricass,0);
Common.LogImpl("4197001275",_stato,0);
this.catchState = 0;
 if (true) break;

case 22:
//if
this.state = 57;
// Only the exact string "false" counts as a refusal; any other value of the success attribute
// leads to the non-fiscal print at state 26.
if ((_successapricass.equals("false"))) { 
this.state = 24;
}else {
this.state = 26;
}if (true) break;

case 24:
this.state = 57;
this.catchState = 0;
_success = Common.False;
// The message shows the printer's code and status joined by " - ". For example, code E and status
// 2 give "E - 2".
_str = _code+" - "+_stato;
// The dialog is not awaited, so the flow goes on to the transaction log and the callback while it
// is shown.
Common.MsgboxAsync(BA.ObjectToCharSequence(_str),BA.ObjectToCharSequence("GenialMate"),ba);
 if (true) break;

case 26:
this.state = 27;
_success = Common.True;
_scontrstp = "";
_scontrstp = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrstp = _scontrstp+"<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrstp = _scontrstp+BA.ObjectToString(Common.Chr((int) (9)))+"<s:Body>"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrstp = _scontrstp+BA.ObjectToString(Common.Chr((int) (9)))+"<printerNonFiscal>"+BA.ObjectToString(Common.Chr((int) (10)));
// The begin, message and end commands all carry the same operator number as the payment request.
_scontrstp = _scontrstp+BA.ObjectToString(Common.Chr((int) (9)))+"<beginNonFiscal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" />"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrstp = _scontrstp+BA.ObjectToString(Common.Chr((int) (9)))+BA.ObjectToString(Common.Chr((int) (9)))+BA.ObjectToString(Common.Chr((int) (9)))+"<printRecMessage  operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" messageType=\"8\" clearEFTPOSBuffer=\"0\" />"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrstp = _scontrstp+BA.ObjectToString(Common.Chr((int) (9)))+"<endNonFiscal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" />"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrstp = _scontrstp+BA.ObjectToString(Common.Chr((int) (9)))+"</printerNonFiscal>"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrstp = _scontrstp+BA.ObjectToString(Common.Chr((int) (9)))+"</s:Body>"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrstp = _scontrstp+"</s:Envelope>"+BA.ObjectToString(Common.Chr((int) (10)));
_jfpmate2 = new httpjob();
// This job is only awaited by sender through WaitFor, so the event name passed here is not used to
// route its reply.
_jfpmate2._initialize(ba,"",parent);
Common.LogImpl("4197001302",_scontrstp,0);
if (true) break;

case 27:
//if
this.state = 32;
if (parent._logrt) { 
this.state = 29;
}if (true) break;

case 29:
this.state = 32;
parent._utils._scrivilogrt(ba,"EPSONFPMATE",parent._ipmisuratore,Common.True,_scontrstp);
 if (true) break;

case 32:
this.state = 33;
// This post has no timeout query parameter, but the client timeout is still set to 180000 ms
// below.
_jfpmate2._poststring("http://"+parent._ipmisuratore+"/cgi-bin/fpmate.cgi",_scontrstp);
_jfpmate2._getrequest().SetContentType("text/xml");
_jfpmate2._getrequest().setTimeout((int) (180000));
Common.WaitFor("jobdone", ba, this, (Object)(_jfpmate2));
this.state = 72;
return;
case 72:
this.state = 33;
_jfpmate2 = (httpjob) result[0];
if (true) break;

case 33:
//if
this.state = 56;
// Neither branch changes _success. The print reply is parsed into _mymap but not inspected, so a
// failed print still reports the payment as accepted.
if ((_jfpmate2._success)) { 
this.state = 35;
}else {
this.state = 49;
}if (true) break;

case 35:
this.state = 36;
_xml = "";
_xmlp = new xml2map();
_xml = _jfpmate2._getstring();
Common.LogImpl("4197001317",_xml,0);
 if (true) break;

case 36:
//if
this.state = 41;
if (parent._logrt) { 
this.state = 38;
}if (true) break;

case 38:
this.state = 41;
parent._utils._scrivilogrt(ba,"EPSONFPMATE",parent._ipmisuratore,Common.False,_xml);
 if (true) break;

case 41:
this.state = 42;
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_mymap.Initialize();
_xmlp._initialize(ba);
if (true) break;

case 42:
//try
this.state = 47;
this.catchState = 46;
this.state = 44;
if (true) break;

case 44:
this.state = 47;
this.catchState = 46;
_mymap = _xmlp._parse(_xml);
 if (true) break;

case 46:
this.state = 47;
this.catchState = 0;
Common.LogImpl("4197001328",BA.ObjectToString(Common.LastException(ba)),0);
 if (true) break;

case 47:
this.state = 56;
this.catchState = 0;
 if (true) break;

case 49:
this.state = 50;
 if (true) break;

case 50:
//if
this.state = 55;
if (parent._logrt) { 
this.state = 52;
}if (true) break;

case 52:
this.state = 55;
// Transport failures of the print are only logged when _logrt is true; otherwise nothing records
// them.
parent._utils._scrivilogrt(ba,"EPSONFPMATE",parent._ipmisuratore,Common.False,BA.ObjectToString(_jfpmate2._success)+"\n"+_jfpmate2._errormessage+"\n"+parent._httputils2service._lasterrormessage);
 if (true) break;

case 55:
this.state = 56;
 if (true) break;

case 56:
this.state = 57;
// States 47 and 55 both lead here, so the second job is released whether its post succeeded or
// not.
_jfpmate2._release();
 if (true) break;

case 57:
this.state = 66;
 if (true) break;

case 59:
this.state = 60;
_success = Common.False;
Common.LogImpl("4197001343",BA.ObjectToString(_ingjob._success),0);
Common.LogImpl("4197001344",_ingjob._errormessage,0);
Common.LogImpl("4197001345",parent._httputils2service._lasterrormessage,0);
// The failure details are joined with carriage returns for the transaction log. The optional log
// at state 62 joins the same parts with newlines.
_strresp = BA.ObjectToString(_ingjob._success)+BA.ObjectToString(Common.Chr((int) (13)))+_ingjob._errormessage+BA.ObjectToString(Common.Chr((int) (13)))+parent._httputils2service._lasterrormessage;
if (true) break;

case 60:
//if
this.state = 65;
if (parent._logrt) { 
this.state = 62;
}if (true) break;

case 62:
this.state = 65;
parent._utils._scrivilogrt(ba,"EPSONFPMATE",parent._ipmisuratore,Common.False,BA.ObjectToString(_ingjob._success)+"\n"+_ingjob._errormessage+"\n"+parent._httputils2service._lasterrormessage);
 if (true) break;

case 65:
this.state = 66;
 if (true) break;

case 66:
this.state = 67;
// Every path through the first request reaches state 66, so the first job is released exactly once
// before the result is reported.
_ingjob._release();
if (true) break;

case 67:
//if
this.state = 70;
// The transaction log receives the payment request and _strresp only on failure. After a refusal,
// _strresp holds the raw printer reply; after a transport error, it holds the error details.
if (_success==Common.False) { 
this.state = 69;
}if (true) break;

case 69:
this.state = 70;
parent._utils._scrivilogtransazionepos(ba,_scontrino,_strresp);
 if (true) break;

case 70:
// State -1 is set before the callback, so any later resume returns at once.
this.state = -1;
Common.CallSubDelayed2(ba,parent._mcallback,"InvioPagamentoAPos_completed",(Object)(_success));
if (true) break;

            }
            } catch (Exception e) {
                // Exceptions raised outside a Try block, where catchState is 0, propagate to the
                // framework. Otherwise resume continues at the handler state, and the exception is
                // stored for LastException.
                if (catchState == 0) {
                    throw e;
                }
                state = catchState;
                ba.setLastException(e);
            }
        }
    }
}
}
