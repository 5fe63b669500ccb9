package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

// Talks to an Epson FP-Mate fiscal printer: builds SOAP/XML requests, posts them over HTTP
// and reads the replies.
public class protocollo_epsonfpmate extends B4AClass.ImplB4AClass implements BA.SubDelegator{

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Host part of the printer URL.
 */
public String _ipmisuratore = "";
/**
 * Receives Flusso_completed with the outcome as a boolean.
 */
public Object _mcallback = null;
/**
 * When true, requests, replies and HTTP errors are also written through _scrivilogrt.
 */
public boolean _logrt = false;
public com.ZenvoNor.Mate.main_2 _main = null;
public com.ZenvoNor.Mate.utils _utils = null;
public com.ZenvoNor.Mate.httputils2service _httputils2service = null;

/**
 * Keeps the locals of the sale-receipt routine for document _numdoc, so they survive between
 * resumes.
 */
public static class ResumableSub_EpsonFpMate_StampaScontrinoDaVendita extends BA.ResumableSub {
	public ResumableSub_EpsonFpMate_StampaScontrinoDaVendita(com.ZenvoNor.Mate.protocollo_epsonfpmate parent,long _numdoc) {
		this.parent = parent;
		this._numdoc = _numdoc;
	}
	com.ZenvoNor.Mate.protocollo_epsonfpmate parent;
	long _numdoc;
	int limit103;
	int limit39;
	int step103;
	int step39;
	String _scontrino = "";
	int _justification = 0;
	String _qry = "";
	anywheresoftware.b4a.sql.SQL.CursorWrapper _ventestacursor = null;
	anywheresoftware.b4a.sql.SQL.CursorWrapper _vendetcursor = null;
	anywheresoftware.b4a.sql.SQL.CursorWrapper _venpagcursor = null;
	int _i = 0;
	boolean _prodottofiscale = false;
	int _decprod = 0;
	String _qtaris = "";
	double _prz = 0;
	String _descpro = "";
	int _reparto = 0;
	String _strscontop = "";
	double _scontopdet = 0;
	String[] _siglapag = null;
	String[] _pagamento = null;
	String[] _valorepag = null;
	int[] _indicepag = null;
	int _tndrcnt = 0;
	double _totalepag = 0;
	int _p = 0;
	com.ZenvoNor.Mate.httpjob _jfpmate = null;
	boolean _succreq = false;
	String _xml = "";
	com.ZenvoNor.Mate.xml2map _xmlp = null;
	anywheresoftware.b4a.objects.collections.Map _mymap = null;
	anywheresoftware.b4a.objects.collections.Map _envelope = null;
	anywheresoftware.b4a.objects.collections.Map _body = null;
	anywheresoftware.b4a.objects.collections.Map _response = null;
	anywheresoftware.b4a.objects.collections.Map _addinfo = null;
	String _numscontrino = "";
	String _fiscalreceiptamount = "";
	String _fiscalreceiptdate = "";
	String _fiscalreceipttime = "";
	String _zrepnumber = "";
	anywheresoftware.b4a.objects.collections.Map _attributes = null;
	String _success = "";
	String _stato = "";
	String _code = "";
	String _str = "";
}
// Asks the printer for an X report and reports the outcome through "Flusso_completed".
public static class ResumableSub_Flusso extends BA.ResumableSub {
	public ResumableSub_Flusso(com.ZenvoNor.Mate.protocollo_epsonfpmate parent) {
		this.parent = parent;
	}
	com.ZenvoNor.Mate.protocollo_epsonfpmate parent;
	String _scontrino = "";
	boolean _success = false;
	anywheresoftware.b4a.objects.collections.Map _mymap = null;
	anywheresoftware.b4a.objects.collections.Map _envelope = null;
	anywheresoftware.b4a.objects.collections.Map _body = null;
	anywheresoftware.b4a.objects.collections.Map _response = null;
	anywheresoftware.b4a.objects.collections.Map _attributes = null;
	String _successflus = "";
	String _stato = "";
	String _code = "";
	String _str = "";
	com.ZenvoNor.Mate.httpjob _jfpmate = null;
	String _xml = "";
	com.ZenvoNor.Mate.xml2map _xmlp = null;

	/**
	 * Called once to start and again each time a wait finishes. The switch on state picks up where
	 * the previous call left off.
	 */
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
_success = false;
// SOAP envelope requesting an X report for the logged-in operator
_scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+"<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<s:Body>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printerFiscalReport>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
// The operator number comes from main_2._accesso_opermf.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+BA.ObjectToString(parent.__c.Chr((int) (9)))+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printXReport operator=\""+BA.NumberToString(com.ZenvoNor.Mate.main_2._accesso_opermf)+"\"/>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</printerFiscalReport>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</s:Body>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+"</s:Envelope>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_jfpmate = new com.ZenvoNor.Mate.httpjob();
_jfpmate._initialize(ba,"",parent);
parent.__c.LogImpl("4196476942",_scontrino,0);
if (true) break;

case 1:
this.state = 6;
if (parent._logrt) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
// True is passed when logging the outgoing request. The reply and the error details are logged
// with False.
parent._utils._scrivilogrt(ba,"EPSONFPMATE",parent._ipmisuratore,parent.__c.True,_scontrino);
if (true) break;

case 6:
this.state = 7;
// Posts the envelope to fpmate.cgi on the host held in _ipmisuratore.
_jfpmate._poststring("http://"+parent._ipmisuratore+"/cgi-bin/fpmate.cgi",_scontrino);
// This has to come after _poststring, which sets up the request whose content type is changed
// here.
_jfpmate._getrequest().SetContentType("text/xml; charset=utf-8");
// The method returns right after registering the wait. The next call enters at case 37, with the
// finished job in result[0].
parent.__c.WaitFor("jobdone", ba, this, _jfpmate);
this.state = 37;
return;
case 37:
this.state = 7;
_jfpmate = (com.ZenvoNor.Mate.httpjob) result[0];
if (true) break;

case 7:
this.state = 36;
if (_jfpmate._success) { 
this.state = 9;
}else {
this.state = 29;
}if (true) break;

case 9:
this.state = 10;
// Any HTTP success first sets this to true. It stays true unless the printer's reply says
// success="false".
_success = parent.__c.True;
_xml = "";
_xmlp = new com.ZenvoNor.Mate.xml2map();
_xml = _jfpmate._getstring();
parent.__c.LogImpl("4196476956",_xml,0);
if (true) break;

case 10:
this.state = 15;
if (parent._logrt) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 15;
parent._utils._scrivilogrt(ba,"EPSONFPMATE",parent._ipmisuratore,parent.__c.False,_xml);
if (true) break;

case 15:
this.state = 16;
_mymap = new anywheresoftware.b4a.objects.collections.Map();
// The map is initialised before parsing, so a failed parse leaves an empty map rather than an
// uninitialised one.
_mymap.Initialize();
_xmlp._initialize(ba);
if (true) break;

case 16:
//try
this.state = 21;
// Points the handler at case 20, so only an exception thrown while parsing the reply is caught and
// logged.
this.catchState = 20;
this.state = 18;
if (true) break;

case 18:
this.state = 21;
this.catchState = 20;
_mymap = _xmlp._parse(_xml);
 if (true) break;

case 20:
//catch
this.state = 21;
this.catchState = 0;
parent.__c.LogImpl("4196476967",BA.ObjectToString(parent.__c.LastException(ba)),0);
 if (true) break;

case 21:
this.state = 22;
// Turns the handler back off, so an exception from here on reaches the outer catch and is
// rethrown.
this.catchState = 0;
_envelope = new anywheresoftware.b4a.objects.collections.Map();
_envelope = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) _mymap.Get((Object)("Envelope")));
_body = new anywheresoftware.b4a.objects.collections.Map();
_body = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) _envelope.Get((Object)("Body")));
_response = new anywheresoftware.b4a.objects.collections.Map();
_response = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) _body.Get((Object)("response")));
_attributes = new anywheresoftware.b4a.objects.collections.Map();
_attributes = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) _response.Get((Object)("Attributes")));
_successflus = BA.ObjectToString(_attributes.Get((Object)("success")));
_stato = BA.ObjectToString(_attributes.Get((Object)("status")));
_code = BA.ObjectToString(_attributes.Get((Object)("code")));
parent.__c.LogImpl("4196476981",_successflus,0);
parent.__c.LogImpl("4196476982",_stato,0);
if (true) break;

case 22:
this.state = 27;
// Only the literal "false" counts as a refusal. Any other value of the attribute is treated as
// success.
if ((_successflus).equals("false")) { 
this.state = 24;
}else {
this.state = 26;
}if (true) break;

case 24:
this.state = 27;
// Shows the printer's reply to the user as "code - status".
_str = ("")+parent.__c.SmartStringFormatter("",(Object)(_code))+(" - ")+parent.__c.SmartStringFormatter("",(Object)(_stato))+("");
parent.__c.Msgbox(BA.ObjectToCharSequence(_str),BA.ObjectToCharSequence("GenialMate"),ba);
_success = parent.__c.False;
 if (true) break;

case 26:
this.state = 27;
_success = parent.__c.True;
 if (true) break;

case 27:
this.state = 36;
 if (true) break;

case 29:
this.state = 30;
parent.__c.LogImpl("4196476993",BA.ObjectToString(_jfpmate._success),0);
parent.__c.LogImpl("4196476994",_jfpmate._errormessage,0);
parent.__c.LogImpl("4196476995",parent._httputils2service._lasterrormessage,0);
if (true) break;

case 30:
this.state = 35;
if (parent._logrt) { 
this.state = 32;
}if (true) break;

case 32:
this.state = 35;
parent._utils._scrivilogrt(ba,"EPSONFPMATE",parent._ipmisuratore,parent.__c.False,BA.ObjectToString(_jfpmate._success)+"\n"+_jfpmate._errormessage+"\n"+parent._httputils2service._lasterrormessage);
if (true) break;

case 35:
this.state = 36;
 if (true) break;

case 36:
this.state = -1;
// Runs on every path, after an HTTP failure as well as after a reply, so the job is always
// released and Flusso_completed is always raised once.
_jfpmate._release();
parent.__c.CallSubDelayed2(ba,parent._mcallback,"Flusso_completed",(Object)(_success));
if (true) break;
}
    } catch (Exception e) {
        // A catchState of 0 means no handler is active for the current state.
        if (this.catchState == 0)
            throw e;
        // Jumps to the handler state and records the exception, so LastException in case 20 can
        // log it.
        this.state = this.catchState;
        ba.setLastException(e);}
}

    
    }
}
}
