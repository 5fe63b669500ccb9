package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

/**
 * Host for the printer's web service, with the callback target for completion subs and the value
 * sent as HTTP username and password; every resumable sub reads them through its parent reference.
 */
public class protocollo_customwebservice extends B4AClass.ImplB4AClass implements BA.SubDelegator {
public Common __c = null;
public String _ipmisuratore = "";
/**
 * Receiver of getCodiceIvaRT_completed and Flusso_completed, called with CallSubDelayed so the
 * callback runs after the current event finishes.
 */
public Object _mcallback = null;
/**
 * Copied into both _username and _password of every httpjob built here.
 */
public String _matricolart = "";
public main_2 _main = null;
public httputils2service _httputils2service = null;

/**
 * Asks the device for the VAT rate stored under number _codice. It finishes by calling
 * getCodiceIvaRT_completed with (success, rate).
 */
public static class ResumableSub_getCodiceIvaRT extends BA.ResumableSub {
public ResumableSub_getCodiceIvaRT(protocollo_customwebservice parent,int _codice) {
this.parent = parent;
this._codice = _codice;
}
protocollo_customwebservice parent;
int _codice;
boolean _success = false;
int _aliquota = 0;
String _scontrino = "";
httpjob _jcustom = null;
String _xml = "";
xml2map _xmlp = null;
Map _mymap = null;
Map _mapresponse = null;
Map _attributes = null;
String _successiva = "";
String _status = "";
Map _mapaddinfo = null;
String _responsebuf = "";
String _temp = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // resume runs in a loop: each case sets the next state and breaks to run it. Returning after
    // WaitFor suspends the sub, and the next resume call continues at the stored state.
    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_success = parent.__c.False;
_aliquota = (int) (0);
_scontrino = "";
// Chr(34) inserts double quotes, so for _codice 5 the command body is <getVatRate
// numVat="5"></getVatRate> inside printerCommand.
_scontrino = "<?xml version="+parent.__c.Chr((int) (34))+"1.0"+parent.__c.Chr((int) (34))+" encoding="+parent.__c.Chr((int) (34))+"utf-8"+parent.__c.Chr((int) (34))+"?>";
_scontrino = _scontrino+"<printerCommand>";
_scontrino = _scontrino+"<getVatRate  numVat="+parent.__c.Chr((int) (34))+BA.NumberToString(_codice)+parent.__c.Chr((int) (34))+"></getVatRate>";
_scontrino = _scontrino+"</printerCommand>";
_jcustom = new httpjob();
_jcustom._initialize(ba,"",parent);
parent.__c.LogImpl("4194576395",_scontrino,0);
_jcustom._username = parent._matricolart;
_jcustom._password = parent._matricolart;
// SetContentType on the following line applies to the request that poststring has just built, so
// it must come after this call.
_jcustom._poststring("http://"+parent._ipmisuratore+"/xml/printer.htm",_scontrino);
_jcustom._getrequest().SetContentType("text/plain");
if (true) break;

case 1:
this.state = 6;
// the request timeout is at least 15 seconds
if (parent._main._ritardocassa<15000) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
// This writes to the shared field in main, so a value of 8000 becomes 15000 for this and every
// later request.
parent._main._ritardocassa = (int) (15000);
if (true) break;

case 6:
this.state = 7;
_jcustom._getrequest().setTimeout(parent._main._ritardocassa);
// After WaitFor registers this sub for the job's jobdone event, state 32 is stored and resume
// returns; the completed job comes back in result[0].
parent.__c.WaitFor("jobdone", ba, this, (Object)(_jcustom));
this.state = 32;
return;
case 32:
this.state = 7;
_jcustom = (httpjob) result[0];
;
if (true) break;

case 7:
this.state = 31;
if (_jcustom._success) { 
this.state = 9;
}else {
this.state = 30;
}if (true) break;

case 9:
this.state = 10;
// Set to true before parsing. If an exception occurs in states 15 to 22, state 27 logs it and sets
// this back to false.
_success = parent.__c.True;
_xml = "";
_xmlp = new xml2map();
_xml = _jcustom._getstring();
parent.__c.LogImpl("4194576413",_xml,0);
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_mymap.Initialize();
_xmlp._initialize(ba);
if (true) break;

case 10:
this.state = 13;
if (_xml.equals("")) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
// This path returns directly, so it releases the job and sends the two-argument callback itself for
// an empty body.
_jcustom._release();
parent.__c.CallSubDelayed3(ba,parent._mcallback,"getCodiceIvaRT_completed",(Object)(parent.__c.False),(Object)(_aliquota));
if (true) return ;

case 13:
this.state = 28;
this.catchState = 27;
this.state = 15;
if (true) break;

case 15:
this.state = 16;
this.catchState = 27;
// catchState is 27 here, so a parse failure or a missing response, Attributes or success entry in
// the nested maps goes to state 27 instead of propagating.
_mymap = _xmlp._parse(_xml);
_mapresponse = new anywheresoftware.b4a.objects.collections.Map();
_mapresponse = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mymap.Get((Object)("response"))));
_attributes = new anywheresoftware.b4a.objects.collections.Map();
_attributes = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mapresponse.Get((Object)("Attributes"))));
_successiva = BA.ObjectToString(_attributes.Get((Object)("success")));
_status = BA.ObjectToString(_attributes.Get((Object)("status")));
if (true) break;

case 16:
this.state = 25;
// Only the exact string "true" counts as success; any other value, including "null" from a missing
// attribute, leads to state 24.
if (_successiva.equals("true")) { 
this.state = 18;
}else {
this.state = 24;
}if (true) break;

case 18:
this.state = 19;
_mapaddinfo = new anywheresoftware.b4a.objects.collections.Map();
_mapaddinfo = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mapresponse.Get((Object)("addInfo"))));
_responsebuf = BA.ObjectToString(_mapaddinfo.Get((Object)("responseBuf")));
// the rate sits at characters 2..3 of the response buffer
_temp = _responsebuf.substring((int) (2),(int) (4));
if (true) break;

case 19:
this.state = 22;
// A non-numeric slice leaves _aliquota at 0, yet state 22 still reports success as true.
if (parent.__c.IsNumber(_temp)) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
_aliquota = (int) (Double.parseDouble(_temp));
if (true) break;

case 22:
this.state = 25;
_success = parent.__c.True;
 if (true) break;

case 24:
this.state = 25;
_success = parent.__c.False;
 if (true) break;

case 25:
this.state = 28;
;
 if (true) break;

case 27:
this.state = 28;
this.catchState = 0;
// Logs the caught exception and reports failure. The rate keeps whatever value it had, 0 unless
// state 21 already ran.
parent.__c.LogImpl("4194576446",BA.ObjectToString(parent.__c.LastException(ba)),0);
_success = parent.__c.False;
 if (true) break;

case 28:
this.state = 31;
this.catchState = 0;
;
 if (true) break;

case 30:
this.state = 31;
_success = parent.__c.False;
// HTTP failure path: logs the job's flag, its error message and the service's last error, then
// falls through to the shared release and callback.
parent.__c.LogImpl("4194576450",BA.ObjectToString(_jcustom._success),0);
parent.__c.LogImpl("4194576451",_jcustom._errormessage,0);
parent.__c.LogImpl("4194576452",parent._httputils2service._lasterrormessage,0);
 if (true) break;

case 31:
this.state = -1;
;
// Every path except the empty-body return ends here, so the job is released once and exactly one
// completion call is made.
_jcustom._release();
parent.__c.CallSubDelayed3(ba,parent._mcallback,"getCodiceIvaRT_completed",(Object)(_success),(Object)(_aliquota));
if (true) break;
    }
        } catch (Exception e) {
            // catchState 0 means the failure happened outside a guarded region, so it is rethrown
            // to the caller of resume.
            if (catchState == 0) {
                throw e;
            }
            state = catchState;
            ba.setLastException(e);
        }
}
}
}

/**
 * Sends a printXReport command and reports only a success flag, through Flusso_completed with one
 * argument.
 */
public static class ResumableSub_Flusso extends BA.ResumableSub {
public ResumableSub_Flusso(protocollo_customwebservice parent) {
this.parent = parent;
}
protocollo_customwebservice parent;
boolean _success = false;
String _scontrino = "";
httpjob _jcustom = null;
String _xml = "";
xml2map _xmlp = null;
Map _mymap = null;
Map _mapresponse = null;
Map _attributes = null;
String _successflusso = "";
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
_scontrino = "<?xml version="+parent.__c.Chr((int) (34))+"1.0"+parent.__c.Chr((int) (34))+" encoding="+parent.__c.Chr((int) (34))+"utf-8"+parent.__c.Chr((int) (34))+"?>";
_scontrino = _scontrino+"<printerFiscalReport>";
// The description attribute carries main._accesso_opermf, formatted with NumberToString and quoted
// with Chr(34).
_scontrino = _scontrino+"<printXReport description="+parent.__c.Chr((int) (34))+BA.NumberToString(parent._main._accesso_opermf)+parent.__c.Chr((int) (34))+"></printXReport>";
_scontrino = _scontrino+"</printerFiscalReport>";
_jcustom = new httpjob();
_jcustom._initialize(ba,"",parent);
parent.__c.LogImpl("4194052106",_scontrino,0);
_jcustom._username = parent._matricolart;
_jcustom._password = parent._matricolart;
_jcustom._poststring("http://"+parent._ipmisuratore+"/xml/printer.htm",_scontrino);
_jcustom._getrequest().SetContentType("text/plain");
if (true) break;

case 1:
this.state = 6;
// the request timeout is at least 15 seconds
if (parent._main._ritardocassa<15000) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
parent._main._ritardocassa = (int) (15000);
if (true) break;

case 6:
this.state = 7;
_jcustom._getrequest().setTimeout(parent._main._ritardocassa);
// Suspends until jobdone; resumption continues at state 28, which takes the finished job from
// result[0].
parent.__c.WaitFor("jobdone", ba, this, (Object)(_jcustom));
this.state = 28;
return;
case 28:
this.state = 7;
_jcustom = (httpjob) result[0];
;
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
// As in getCodiceIvaRT, an exception while parsing sets this back to false in state 23.
_success = parent.__c.True;
_xml = "";
_xmlp = new xml2map();
_xml = _jcustom._getstring();
parent.__c.LogImpl("4194052124",_xml,0);
_mymap = new Map();
_mymap.Initialize();
_xmlp._initialize(ba);
if (true) break;

case 10:
this.state = 13;
if (_xml.equals("")) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
// This returns directly, so for an empty body state 27 is skipped and the job is released here.
_jcustom._release();
// Reports failure for an empty body without parsing, since xml2map would receive an empty
// document.
parent.__c.CallSubDelayed2(ba,parent._mcallback,"Flusso_completed",(Object)(parent.__c.False));
if (true) return ;

case 13:
this.state = 24;
this.catchState = 23;
this.state = 15;
if (true) break;

case 15:
this.state = 16;
// Exceptions from here through state 21 are routed to state 23.
this.catchState = 23;
_mymap = _xmlp._parse(_xml);
_mapresponse = new Map();
_mapresponse = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mymap.Get((Object)("response"))));
_attributes = new Map();
_attributes = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mapresponse.Get((Object)("Attributes"))));
_successflusso = BA.ObjectToString(_attributes.Get((Object)("success")));
_status = BA.ObjectToString(_attributes.Get((Object)("status")));
if (true) break;

case 16:
this.state = 21;
// As in getCodiceIvaRT, only the literal "true" from the success attribute marks the report as
// done.
if (_successflusso.equals("true")) { 
this.state = 18;
}else {
this.state = 20;
}if (true) break;

case 18:
this.state = 21;
_mapaddinfo = new Map();
_mapaddinfo = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mapresponse.Get((Object)("addInfo"))));
_success = parent.__c.True;
 if (true) break;

case 20:
this.state = 21;
_success = parent.__c.False;
 if (true) break;

case 21:
this.state = 24;
;
 if (true) break;

case 23:
this.state = 24;
this.catchState = 0;
parent.__c.LogImpl("4194052150",BA.ObjectToString(parent.__c.LastException(ba)),0);
_success = parent.__c.False;
 if (true) break;

case 24:
this.state = 27;
this.catchState = 0;
;
 if (true) break;

case 26:
this.state = 27;
_success = parent.__c.False;
parent.__c.LogImpl("4194052154",BA.ObjectToString(_jcustom._success),0);
parent.__c.LogImpl("4194052155",_jcustom._errormessage,0);
parent.__c.LogImpl("4194052156",parent._httputils2service._lasterrormessage,0);
 if (true) break;

case 27:
this.state = -1;
;
_jcustom._release();
// Uses CallSubDelayed2 because Flusso_completed takes only the success flag.
parent.__c.CallSubDelayed2(ba,parent._mcallback,"Flusso_completed",(Object)(_success));
if (true) break;
    }
        } catch (Exception e) {
            if (catchState == 0) {
                throw e;
            }
            state = catchState;
            ba.setLastException(e);
        }
}
}
}

/**
 * Holds the state for printing a receipt from sale document _numdoc. Its fields are three SQL
 * cursors, per-line product values, payment arrays with a tender count and total, and the same
 * request and reply fields used by the other two subs.
 */
public static class ResumableSub_CustomWebService_StampaScontrinoDaVendita extends BA.ResumableSub {
public ResumableSub_CustomWebService_StampaScontrinoDaVendita(protocollo_customwebservice parent,long _numdoc) {
this.parent = parent;
this._numdoc = _numdoc;
}
protocollo_customwebservice parent;
long _numdoc;
/**
 * Loop limits and steps are fields, so a for loop's bounds survive when resume returns for a
 * WaitFor and is called again.
 */
int limit106;
int limit37;
int step106;
int step37;
String _scontrino = "";
int _justification = 0;
String _qry = "";
SQL.CursorWrapper _ventestacursor = null;
SQL.CursorWrapper _vendetcursor = null;
SQL.CursorWrapper _venpagcursor = null;
int _i = 0;
boolean _prodottofiscale = false;
int _decprod = 0;
String _qtaris = "";
double _prz = 0;
String _descpro = "";
int _reparto = 0;
long _idiva = 0L;
int _codiceivart = 0;
String _strscontop = "";
double _scontopdet = 0;
String[] _siglapag = null;
String[] _pagamento = null;
String[] _valorepag = null;
/**
 * Payment data is split across these arrays, counted by _tndrcnt and summed in _totalepag.
 */
int[] _indicepag = null;
int _tndrcnt = 0;
double _totalepag = 0;
int _p = 0;
boolean _success = false;
httpjob _jcustom = null;
String _xml = "";
xml2map _xmlp = null;
Map _mymap = null;
Map _mapresponse = null;
Map _attributes = null;
/**
 * Holds the success attribute of the printer's reply, compared with "true" in the same way as
 * _successiva and _successflusso.
 */
String _successscontr = "";
String _status = "";
Map _mapaddinfo = null;
}
}
