package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

public class protocollo_epsonfpmate extends B4AClass.ImplB4AClass implements BA.SubDelegator{
 public anywheresoftware.b4a.keywords.Common __c = null;
public String _ipmisuratore = "";
public Object _mcallback = null;
public boolean _logrt = false;
public com.ZenvoNor.Mate.main_2 _main = null;
public com.ZenvoNor.Mate.utils _utils = null;
public com.ZenvoNor.Mate.dbutils _dbutils = null;
public com.ZenvoNor.Mate.httputils2service _httputils2service = null;

/**
 * Resumable sub that asks the printer for an electronic receipt with directIO 9226 posted as SOAP
 * to fpmate.cgi. It reports back to funccallback through
 * EpsonFPMate_LeggiScontrinoElettronico_completed.
 */
public static class ResumableSub_EpsonFPMate_LeggiScontrinoElettronico extends BA.ResumableSub {
public ResumableSub_EpsonFPMate_LeggiScontrinoElettronico(com.ZenvoNor.Mate.protocollo_epsonfpmate parent,Object _funccallback,int _nchiusura,int _nscontrino) {
this.parent = parent;
this._funccallback = _funccallback;
this._nchiusura = _nchiusura;
this._nscontrino = _nscontrino;
}
com.ZenvoNor.Mate.protocollo_epsonfpmate parent;
Object _funccallback;
int _nchiusura;
int _nscontrino;
String _scontrino = "";
String _day = "";
String _data = "";
com.ZenvoNor.Mate.httpjob _jstmate = null;
boolean _succreq = false;
anywheresoftware.b4a.objects.collections.Map _mapresp = null;
String _xml = "";
com.ZenvoNor.Mate.xml2map _xmlp = null;
anywheresoftware.b4a.objects.collections.Map _mymap = null;
anywheresoftware.b4a.objects.collections.Map _envelope = null;
anywheresoftware.b4a.objects.collections.Map _body = null;
anywheresoftware.b4a.objects.collections.Map _response = null;
anywheresoftware.b4a.objects.collections.Map _addinfo = null;
anywheresoftware.b4a.objects.collections.Map _attributes = null;
String _success = "";
String _responsedata = "";
String _strcomposto = "";
String _pdffilename = "";
String _pdfurl = "";

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    // Each case sets the next state before breaking, and the loop runs until state -1 or a WaitFor
    // returns.
    while (true) {
        try {
            switch (state) {
                case -1:
return;

case 0:
state = 1;
_scontrino = "";
// DateFormat is global to DateTime, so ddMMyy stays in effect for every later DateTime.Date call
// in the app, not only this one.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("ddMMyy");
_day = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// directIO 9226 payload: 8 zeros, closure number, receipt number, date, "00"
_data = "00000000";
_data = _data+parent._utils._riempistringasx(ba,BA.NumberToString(_nchiusura),(int) (4),"0");
_data = _data+parent._utils._riempistringasx(ba,BA.NumberToString(_nscontrino),(int) (4),"0");
_data = _data+_day+"00";
_scontrino = _scontrino+"<?xml version=\"1.0\" encoding=\"UTF-8\"?> "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+"<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"> "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+"\t<s:Body> "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+"\t\t<printerCommand> "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+"\t\t\t<directIO command=\"9226\" data=\""+_data+"\" /> "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+"\t\t</printerCommand> "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+"\t</s:Body> "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+"</s:Envelope> ";
_jstmate = new com.ZenvoNor.Mate.httpjob();
_jstmate._initialize(ba,"",parent);
anywheresoftware.b4a.keywords.Common.LogImpl("4196673561",_scontrino,0);
 if (true) break;

case 1:
state = 6;
if (parent._logrt) { 
state = 3;
}if (true) break;

case 3:
state = 6;
parent._utils._scrivilogrt(ba,"EPSONFPMATE",parent._ipmisuratore,anywheresoftware.b4a.keywords.Common.True,_scontrino);
 if (true) break;

case 6:
state = 7;
_jstmate._poststring("http://"+parent._ipmisuratore+"/cgi-bin/fpmate.cgi",_scontrino);
_jstmate._getrequest().SetContentType("text/xml");
// The timeout is 12000 ms, so 12 seconds.
_jstmate._getrequest().setTimeout((int) (12000));
// Suspends until the HttpJob raises JobDone. Execution resumes in case 41 with the finished job in
// result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _jstmate);
this.state = 41;
return;
case 41:
this.state = 7;
_jstmate = (com.ZenvoNor.Mate.httpjob) result[0];
// These are the defaults for every failure path: false plus an empty, uninitialized map passed to
// the callback.
_succreq = false;
_mapresp = new anywheresoftware.b4a.objects.collections.Map();
 if (true) break;

case 7:
state = 40;
if (_jstmate._success) { 
state = 9;
}else {
state = 33;
}if (true) break;

case 9:
state = 10;
_xml = "";
_xmlp = new com.ZenvoNor.Mate.xml2map();
_xml = _jstmate._getstring();
 if (true) break;

case 10:
state = 15;
if (parent._logrt) { 
state = 12;
}if (true) break;

case 12:
state = 15;
parent._utils._scrivilogrt(ba,"EPSONFPMATE",parent._ipmisuratore,anywheresoftware.b4a.keywords.Common.False,_xml);
 if (true) break;

case 15:
state = 16;
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_mymap.Initialize();
_xmlp._initialize(ba);
 if (true) break;

case 16:
state = 21;
// Parse errors from the next state jump to case 20 instead of propagating.
this.catchState = 20;
state = 18;
if (true) break;

case 18:
state = 21;
this.catchState = 20;
_mymap = _xmlp._parse(_xml);
 if (true) break;

case 20:
// the response could not be parsed
state = 21;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("4196673586",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
parent._dbutils._scrivilog(ba,parent._main._targetdir,"RISPOSTA EPSON XML : "+_xml+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._mcallback,"EpsonFPMate_StampaScontrino_completed",(Object)(anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.Null);
 return;

case 21:
state = 22;
// Clearing catchState means a missing Envelope, Body or response node throws straight out of
// resume instead of reaching case 20.
this.catchState = 0;
_envelope = new anywheresoftware.b4a.objects.collections.Map();
_envelope = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mymap.Get((Object)("Envelope"))));
_body = new anywheresoftware.b4a.objects.collections.Map();
_body = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_envelope.Get((Object)("Body"))));
_response = new anywheresoftware.b4a.objects.collections.Map();
_response = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_body.Get((Object)("response"))));
_addinfo = new anywheresoftware.b4a.objects.collections.Map();
_addinfo = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_response.Get((Object)("addInfo"))));
 if (true) break;

case 22:
state = 31;
// When addInfo is absent the converted wrapper is uninitialized, which is treated as a failed
// read.
if (_addinfo.IsInitialized()) { 
state = 24;
}else {
state = 30;
}if (true) break;

case 24:
state = 25;
_attributes = new anywheresoftware.b4a.objects.collections.Map();
_attributes = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_response.Get((Object)("Attributes"))));
_success = BA.ObjectToString(_attributes.Get((Object)("success")));
 if (true) break;

case 25:
state = 28;
// Success is compared as the literal string "true". Any other value leaves succreq false and
// mapresp uninitialized from case 41.
if ((_success).equals("true")) { 
state = 27;
}if (true) break;

case 27:
state = 28;
_responsedata = BA.ObjectToString(_addinfo.Get((Object)("responseData")));
anywheresoftware.b4a.keywords.Common.LogImpl("4196673607",_responsedata,0);
// after offset 159: 40 characters of PDF file name, then the PDF URL
_strcomposto = _responsedata.substring((int) (159),_responsedata.length()-1);
_pdffilename = _strcomposto.substring((int) (0),(int) (40));
// The final character of strcomposto is dropped as well, so the URL ends two characters before the
// end of responseData.
_pdfurl = _strcomposto.substring((int) (40),_strcomposto.length()-1);
_succreq = anywheresoftware.b4a.keywords.Common.True;
_mapresp.Initialize();
_mapresp.Put((Object)("URL"),(Object)(_pdfurl.trim()));
_mapresp.Put((Object)("filename"),(Object)(_pdffilename.trim()));
 if (true) break;

case 28:
state = 31;
 if (true) break;

case 30:
state = 31;
_succreq = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 31:
state = 40;
 if (true) break;

case 33:
state = 34;
anywheresoftware.b4a.keywords.Common.LogImpl("4196673621",BA.ObjectToString(_jstmate._success),0);
anywheresoftware.b4a.keywords.Common.LogImpl("4196673622",_jstmate._errormessage,0);
anywheresoftware.b4a.keywords.Common.LogImpl("4196673623",parent._httputils2service._lasterrormessage,0);
 if (true) break;

case 34:
state = 39;
if (parent._logrt) { 
state = 36;
}if (true) break;

case 36:
state = 39;
parent._utils._scrivilogrt(ba,"EPSONFPMATE",parent._ipmisuratore,anywheresoftware.b4a.keywords.Common.False,BA.ObjectToString(_jstmate._success)+"\n"+_jstmate._errormessage+"\n"+parent._httputils2service._lasterrormessage);
 if (true) break;

case 39:
state = 40;
_succreq = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 40:
state = -1;
// The job is released before the callback is queued, on both the HTTP-failure and the
// parsed-response paths.
_jstmate._release();
// The callback receives succreq and a map with "URL" and "filename" keys when the read succeeded.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_funccallback,"EpsonFPMate_LeggiScontrinoElettronico_completed",(Object)(_succreq),(Object)(_mapresp));
 if (true) break;
            }
        }
        catch (Exception e) {
            // A non-zero catchState routes the exception to that handler state. LastException then
            // exposes it there.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}

/**
 * Local state of the EpsonFpMate_AnnullaScontrino resumable sub, kept in fields so it survives
 * suspensions.
 */
public static class ResumableSub_EpsonFpMate_AnnullaScontrino extends BA.ResumableSub {
public ResumableSub_EpsonFpMate_AnnullaScontrino(com.ZenvoNor.Mate.protocollo_epsonfpmate parent,Object _tag,long _numdoc) {
this.parent = parent;
this._tag = _tag;
this._numdoc = _numdoc;
}
int limit144;
int limit214;
int limit73;
int step144;
int step214;
int step73;
Map _receiptkey = null;
Object[] _tags = null;
String _prog = "";
String _chiusu = "";
String _datadoc = "";
String _datadoc2 = "";
Object[] _chiave = null;
List _listprod = null;
List _listpag = null;
Map _mapvenddet = null;
Map _mapvendpag = null;
String[] _datatemp = null;
String _anno = "";
String _strannullamento = "";
String _scontrino = "";
int _justification = 0;
String _qry = "";
SQL.CursorWrapper _ventestacursor = null;
double _sconto = 0.0;
double _totalevendita = 0.0;
double _totalevenditanetta = 0.0;
SQL.CursorWrapper _vendetcursor = null;
SQL.CursorWrapper _venpagcursor = null;
int _i = 0;
boolean _prodottofiscale = false;
String _qtaris = "";
double _prz = 0.0;
String _descpro = "";
int _reparto = 0;
double _scontov = 0.0;
double _scontop = 0.0;
double _resoscontov = 0.0;
String _strscontop = "";
String[] _siglapag = null;
String[] _pagamento = null;
String[] _valorepag = null;
int[] _indicepag = null;
int _tndrcnt = 0;
double _totalepag = 0.0;
int _p = 0;
double _valoreriga = 0.0;
int _h = 0;
com.ZenvoNor.Mate.httpjob _jfpmate = null;
boolean _succreq = false;
String _xml = "";
com.ZenvoNor.Mate.xml2map _xmlp = null;
Map _mymap = null;
Map _envelope = null;
Map _body = null;
Map _response = null;
Map _addinfo = null;
String _numscontrino = "";
String _fiscalreceiptamount = "";
String _fiscalreceiptdate = "";
String _fiscalreceipttime = "";
String _zrepnumber = "";
Map _attributes = null;
String _success = "";
String _stato = "";
String _code = "";
String _str = "";
com.ZenvoNor.Mate.printreceipt _prtrec = null;
com.ZenvoNor.Mate.protocollo_epsonfpmate parent;
Object _tag;
long _numdoc;
}
}
