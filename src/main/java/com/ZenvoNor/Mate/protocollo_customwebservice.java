package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import java.lang.reflect.Method;
import java.util.HashMap;

public class protocollo_customwebservice extends B4AClass.ImplB4AClass implements BA.SubDelegator{
private static HashMap<String, Method> htSubs;
public anywheresoftware.b4a.keywords.Common __c = null;
public String _ipmisuratore = "";
public Object _mcallback = null;
public String _matricolart = "";
public anywheresoftware.b4a.objects.ButtonWrapper _viewconverter = null;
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

private void innerInitialize(BA ba) throws Exception {
    if (this.ba == null) {
        this.ba = new BA(ba, this, htSubs, "com.ZenvoNor.Mate.protocollo_customwebservice");
        // The sub table is shared across all instances through the static htSubs and is loaded
        // only by the first instance.
        if (htSubs == null) {
            this.ba.loadHtSubs(getClass());
            htSubs = this.ba.htSubs;
        }
    }
    if (BA.isShellModeRuntimeCheck(this.ba)) {
        getClass().getMethod("_class_globals", protocollo_customwebservice.class).invoke(this, new Object[]{null});
    } else {
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }
}

public void  _apricassetto() throws Exception{
new ResumableSub_ApriCassetto(this).resume(ba, null);
}
public void  _chiusura(int _tipochiusura) throws Exception{
new ResumableSub_Chiusura(this, _tipochiusura).resume(ba, null);
}
public String  _class_globals() throws Exception{
_ipmisuratore = "";
// mcallback starts as a plain placeholder object and is replaced by the one given to _initialize.
_mcallback = new Object();
_matricolart = "";
_viewconverter = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
public void  _customwebservice_annullascontrino(Object _mycallback,long _totalescontrino) throws Exception{
new ResumableSub_CustomWebService_AnnullaScontrino(this, _mycallback, _totalescontrino).resume(ba, null);
}
public void  _customwebservice_resoscontrino(Object _mycallback,long _mipsizero,anywheresoftware.b4a.objects.ScrollViewWrapper _svbaby) throws Exception{
new ResumableSub_CustomWebService_ResoScontrino(this, _mycallback, _mipsizero, _svbaby).resume(ba, null);
}
public void  _customwebservice_stampacorrispettivononriscosso(long _oid) throws Exception{
new ResumableSub_CustomWebService_StampaCorrispettivoNonRiscosso(this, _oid).resume(ba, null);
}
public void  _customwebservice_stampafattura_nf(long _id) throws Exception{
new ResumableSub_CustomWebService_StampaFattura_NF(this, _id).resume(ba, null);
}
public void  _customwebservice_stampamatrice(com.ZenvoNor.Mate.regutils _regutils,long _ordineid) throws Exception{
new ResumableSub_CustomWebService_StampaMatrice(this, _regutils, _ordineid).resume(ba, null);
}
public void  _customwebservice_stampapreconto(com.ZenvoNor.Mate.regutils _regutils,long _ordineid) throws Exception{
new ResumableSub_CustomWebService_StampaPreconto(this, _regutils, _ordineid).resume(ba, null);
}
public void  _customwebservice_stampascontrino(com.ZenvoNor.Mate.regutils _regutils,long _ordineid) throws Exception{
new ResumableSub_CustomWebService_StampaScontrino(this, _regutils, _ordineid).resume(ba, null);
}
public void  _customwebservice_stampascontrinocortesia(long _oid) throws Exception{
new ResumableSub_CustomWebService_StampaScontrinoCortesia(this, _oid).resume(ba, null);
}
public void  _customwebservice_stampascontrinodavendita(long _oid) throws Exception{
new ResumableSub_CustomWebService_StampaScontrinoDaVendita(this, _oid).resume(ba, null);
}
public void  _flusso() throws Exception{
new ResumableSub_Flusso(this).resume(ba, null);
}
public void  _getcodiceivart(int _idivart) throws Exception{
new ResumableSub_getCodiceIvaRT(this, _idivart).resume(ba, null);
}
public void  _getcodiceseriale() throws Exception{
new ResumableSub_getCodiceSeriale(this).resume(ba, null);
}
public String  _initialize(anywheresoftware.b4a.BA _ba,String _ip,Object _oc) throws Exception{
innerInitialize(_ba);
_ipmisuratore = _ip;
_mcallback = _oc;
SQL.CursorWrapper _cursorparam = new SQL.CursorWrapper();
// the RT serial number is also used as the device's login
_cursorparam = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT  Tab_Retail_Param.Matricola FROM    Tab_Retail_Param  WHERE Tab_Retail_Param.IDDispSeriale = "+BA.NumberToString(main_2._disp_seriale_id)));
// Only the first matching row is used. With no row or a null value, _matricolart keeps the empty
// value set by class_globals.
if (_cursorparam.getRowCount()>0) { 
_cursorparam.setPosition((int) (0));
if (_cursorparam.GetString("Matricola")!= null) { 
_matricolart = _cursorparam.GetString("Matricola");};
 };
_cursorparam.Close();
return "";
}
// printerStatus is a string of '0'/'1' flags, fpStatus tells which document is open
public main_2._resultandvalue  _verificaerrorirtcustom(String _printerstatus,String _fpstatus,String _receiptstep,String _mfstatus) throws Exception{
main_2._resultandvalue _r1 = null;
String _errorhbyteall = "";
char[] _errorhbyte = null;
boolean _no_errori_b = false;
String _no_errori_msg = "";
_r1 = new com.ZenvoNor.Mate.main_2._resultandvalue();
_errorhbyteall = _printerstatus;
_errorhbyte = new char[_errorhbyteall.length()];
{
final int step2 = 1;
final int limit2 = (int) (_errorhbyte.length-1);
// Copies printerStatus into a char array one character at a time. An empty string gives an empty
// array.
for (int _i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ; _i = ((int)(0 + _i + step2)) ) {
_errorhbyte[_i] = _errorhbyteall.charAt(_i);
}
};
_no_errori_b = __c.True;
_no_errori_msg = "";
// printerStatus must have at least five characters. Positions 0 to 4 are read with no length
// check, so a shorter string throws here.
if ((_errorhbyte[(int) (0)])==BA.ObjectToChar("1")) { 
_no_errori_msg = _no_errori_msg+"Coperchio aperto - ";
_no_errori_b = __c.False;
}else {
_no_errori_b = __c.True;
 };
if ((_errorhbyte[(int) (1)])==BA.ObjectToChar("1")) { 
_no_errori_msg = _no_errori_msg+"Fine carta - ";
_no_errori_b = __c.False;
 };
// Positions 2 and 4 only add a warning to the message and leave Result unchanged. Only positions
// 0, 1 and 3 make Result false.
if ((_errorhbyte[(int) (2)])==BA.ObjectToChar("1")) { 
_no_errori_msg = _no_errori_msg+"Quasi fine carta - ";
 };
if ((_errorhbyte[(int) (3)])==BA.ObjectToChar("1")) { 
_no_errori_msg = _no_errori_msg+"Giornale elettronico pieno - ";
_no_errori_b = __c.False;
 };
if ((_errorhbyte[(int) (4)])==BA.ObjectToChar("1")) { 
_no_errori_msg = _no_errori_msg+"Giornale elettronico quasi pieno - ";
 };
// fpStatus is matched exactly against three patterns. Any other value, such as "000", adds
// nothing.
if ((_fpstatus).equals("100")) { 
_no_errori_b = __c.False;
_no_errori_msg = _no_errori_msg+"Scontrino fiscale aperto - ";
 }else if((_fpstatus).equals("010")) { 
_no_errori_b = __c.False;
_no_errori_msg = _no_errori_msg+"Scontrino non fiscale aperto - ";
 }else if((_fpstatus).equals("001")) { 
_no_errori_b = __c.False;
_no_errori_msg = _no_errori_msg+"Fattura aperta - ";
 };
// fiscal memory
if (Common.Not(_mfstatus.equalsIgnoreCase("ok"))) { 
_no_errori_msg = _no_errori_msg+"Memoria fiscale piena o non presente ";
_no_errori_b = __c.False;
 };
_r1.Initialize();
_r1.Value = (Object)(_no_errori_msg);
_r1.Result = _no_errori_b;
return _r1;
}
public void  _verificastatocustom() throws Exception{
new ResumableSub_VerificaStatoCustom(this).resume(ba, null);
}

@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// No sub is dispatched by name here. Every call records the sender and then reports SubNotFound.
return BA.SubDelegator.SubNotFound;
}

public void  _jobdone(com.ZenvoNor.Mate.httpjob _j) throws Exception{
return;}
public String  _messaggiocodiceerrore(int _tipoerrore) throws Exception{
return "";
}

public static class ResumableSub_VerificaStatoCustom extends BA.ResumableSub {
public ResumableSub_VerificaStatoCustom(com.ZenvoNor.Mate.protocollo_customwebservice parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.protocollo_customwebservice parent;
String _scontrino = "";
String _success = "";
com.ZenvoNor.Mate.main_2._resultandvalue _stringarisp = null;
com.ZenvoNor.Mate.httpjob _jcustom = null;
String _xml = "";
com.ZenvoNor.Mate.xml2map _xmlp = null;
anywheresoftware.b4a.objects.collections.Map _mymap = null;
anywheresoftware.b4a.objects.collections.Map _mapresponse = null;
anywheresoftware.b4a.objects.collections.Map _attributes = null;
String _printerstatus = "";
String _fpstatus = "";
String _receiptstep = "";
String _mfstatus = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
this.state = 1;
_scontrino = "";
_success = "";
_stringarisp = new com.ZenvoNor.Mate.main_2._resultandvalue();
_scontrino = "<?xml version="+Common.QUOTE+"1.0"+Common.QUOTE+" encoding="+Common.QUOTE+"utf-8"+Common.QUOTE+"?>";
_scontrino = _scontrino+"<printerCommand><queryPrinterStatus></queryPrinterStatus></printerCommand>";
_jcustom = new com.ZenvoNor.Mate.httpjob();
_jcustom._initialize(ba,"",parent);
Common.LogImpl("4193921033",_scontrino,0);
// Username and password are both the RT serial number read in _initialize. If no parameter row was
// found, both are empty.
_jcustom._username = parent._matricolart;
_jcustom._password = parent._matricolart;
_jcustom._poststring("http://"+parent._ipmisuratore+"/xml/printer.htm",_scontrino);
// Content type and timeout are set on the request built by _poststring, before the sub yields at
// WaitFor.
_jcustom._getrequest().SetContentType("text/plain");
continue;

                    case 1:
this.state = 6;
// The request timeout is never below 15000 ms. A lower main_2._ritardocassa is raised to 15000 in
// the shared field itself, so every later user of that value also sees the larger delay.
if (main_2._ritardocassa<15000) { 
this.state = 3;
}
continue;

                    case 3:
this.state = 6;
main_2._ritardocassa = (int) (15000);
continue;

                    case 6:
this.state = 7;
_jcustom._getrequest().setTimeout(main_2._ritardocassa);
// Suspends until the jobdone event for this job. Execution comes back in state 23 with the
// finished job in result[0].
Common.WaitFor("jobdone", ba, this, (Object)(_jcustom));
this.state = 23;
return;

                    case 7:
this.state = 22;
if (_jcustom._success) { 
this.state = 9;
}
continue;

                    case 9:
this.state = 10;
_success = BA.ObjectToString(Common.True);
_xml = "";
_xmlp = new com.ZenvoNor.Mate.xml2map();
_xml = _jcustom._getstring();
Common.LogImpl("4193921052",_xml,0);
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_mymap.Initialize();
_xmlp._initialize(ba);
continue;

                    case 10:
this.state = 21;
// An empty body skips parsing and reports failure in state 20, logging the job's error details.
if (_xml.equals("")==Common.False) { 
this.state = 12;
}else {
this.state = 20;
}
continue;

                    case 12:
this.state = 13;
continue;

                    case 13:
this.state = 18;
// Exceptions raised while parsing the response are routed to state 17, which logs them and reports
// failure instead of aborting the sub.
this.catchState = 17;
this.state = 15;
continue;

                    case 15:
this.state = 18;
this.catchState = 17;
// Expects the root "response" with an "addInfo" entry holding printerStatus, fpStatus, receiptStep
// and mfStatus.
_mymap = _xmlp._parse(_xml);
_mapresponse = new anywheresoftware.b4a.objects.collections.Map();
_mapresponse = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mymap.Get((Object)("response"))));
_attributes = new anywheresoftware.b4a.objects.collections.Map();
_attributes = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mapresponse.Get((Object)("addInfo"))));
_printerstatus = BA.ObjectToString(_attributes.Get((Object)("printerStatus")));
_fpstatus = BA.ObjectToString(_attributes.Get((Object)("fpStatus")));
_receiptstep = BA.ObjectToString(_attributes.Get((Object)("receiptStep")));
_mfstatus = BA.ObjectToString(_attributes.Get((Object)("mfStatus")));
_stringarisp = parent._verificaerrorirtcustom(_printerstatus,_fpstatus,_receiptstep,_mfstatus);
continue;

                    case 17:
this.state = 18;
this.catchState = 0;
Common.LogImpl("4193921069",BA.ObjectToString(Common.LastException(ba)),0);
_success = BA.ObjectToString(Common.False);
continue;

                    case 18:
this.state = 21;
this.catchState = 0;
continue;

                    case 20:
this.state = 21;
_success = BA.ObjectToString(Common.False);
Common.LogImpl("4193921074",BA.ObjectToString(_jcustom._success),0);
Common.LogImpl("4193921075",_jcustom._errormessage,0);
Common.LogImpl("4193921076",httputils2service._lasterrormessage,0);
continue;

                    case 21:
this.state = 22;
_jcustom._release();
continue;

                    case 22:
this.state = -1;
// The outcome is sent to this instance, not to mcallback. It is sent as the text "true" or "false"
// plus the raw printerStatus, after both a failed and a successful request.
Common.CallSubDelayed3(ba,parent,"VerificaStatoCustom_Completed",(Object)(_success),(Object)(_printerstatus));
continue;

                    case 23:
this.state = 7;
// The finished job delivered by jobdone replaces the local reference before the success check.
_jcustom = (com.ZenvoNor.Mate.httpjob) result[0];
continue;

                    default:
continue;
                }
            }
        } catch (Exception e) {
            // A catchState of 0 means no handler is active, so the exception propagates to the
            // caller. Otherwise execution resumes at the handler state, with the exception stored
            // for LastException.
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}

public static class ResumableSub_getCodiceSeriale extends BA.ResumableSub {
public ResumableSub_getCodiceSeriale(com.ZenvoNor.Mate.protocollo_customwebservice parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.protocollo_customwebservice parent;
boolean _success = false;
String _seriale = "";
String _scontrino = "";
com.ZenvoNor.Mate.httpjob _jcustom = null;
String _xml = "";
com.ZenvoNor.Mate.xml2map _xmlp = null;
anywheresoftware.b4a.objects.collections.Map _mymap = null;
anywheresoftware.b4a.objects.collections.Map _mapresponse = null;
anywheresoftware.b4a.objects.collections.Map _attributes = null;
String _successinfo = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
this.state = 1;
_success = Common.False;
_seriale = "";
_scontrino = "";
_scontrino = "<?xml version="+Common.QUOTE+"1.0"+Common.QUOTE+" encoding="+Common.QUOTE+"utf-8"+Common.QUOTE+"?>";
_scontrino = _scontrino+"<printerCommand>";
_scontrino = _scontrino+"<getInfo></getInfo>";
_scontrino = _scontrino+"</printerCommand>";
_jcustom = new com.ZenvoNor.Mate.httpjob();
_jcustom._initialize(ba,"",parent);
Common.LogImpl("4194641931",_scontrino,0);
_jcustom._username = parent._matricolart;
_jcustom._password = parent._matricolart;
_jcustom._poststring("http://"+parent._ipmisuratore+"/xml/printer.htm",_scontrino);
_jcustom._getrequest().SetContentType("text/plain");
continue;

                    case 1:
this.state = 6;
// Same floor as in VerificaStatoCustom: a main_2._ritardocassa under 15000 ms is overwritten
// globally with 15000 before it becomes the timeout.
if (main_2._ritardocassa<15000) { 
this.state = 3;
}
continue;

                    case 3:
this.state = 6;
main_2._ritardocassa = (int) (15000);
continue;

                    case 6:
this.state = 7;
_jcustom._getrequest().setTimeout(main_2._ritardocassa);
Common.WaitFor("jobdone", ba, this, (Object)(_jcustom));
this.state = 28;
return;

                    case 7:
this.state = 27;
if (_jcustom._success) { 
this.state = 9;
}else {
this.state = 26;
}
continue;

                    case 9:
this.state = 10;
_success = Common.True;
_xml = "";
_xmlp = new com.ZenvoNor.Mate.xml2map();
_xml = _jcustom._getstring();
Common.LogImpl("4194641949",_xml,0);
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_mymap.Initialize();
_xmlp._initialize(ba);
continue;

                    case 10:
this.state = 13;
if (_xml.equals("")) { 
this.state = 12;
}
continue;

                    case 12:
this.state = 13;
// empty response: report failure and stop here
Common.CallSubDelayed2(ba,parent._mcallback,"getCodiceSeriale_completed",(Object)(Common.False));
return;

                    case 13:
this.state = 24;
this.catchState = 23;
this.state = 15;
continue;

                    case 15:
this.state = 16;
this.catchState = 23;
_mymap = _xmlp._parse(_xml);
_mapresponse = new anywheresoftware.b4a.objects.collections.Map();
// Expects the root "infoResp" with an "Attributes" entry. The success flag comes from Attributes,
// but serialNumber is read from infoResp itself.
_mapresponse = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mymap.Get((Object)("infoResp"))));
_attributes = new anywheresoftware.b4a.objects.collections.Map();
_attributes = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mapresponse.Get((Object)("Attributes"))));
_successinfo = BA.ObjectToString(_attributes.Get((Object)("success")));
continue;

                    case 16:
this.state = 21;
// Only the exact lowercase text "true" counts as success. Any other value reports failure with an
// empty serial.
if (_successinfo.equals("true")) { 
this.state = 18;
}else {
this.state = 20;
}
continue;

                    case 18:
this.state = 21;
_seriale = BA.ObjectToString(_mapresponse.Get((Object)("serialNumber")));
_success = Common.True;
continue;

                    case 20:
this.state = 21;
_seriale = "";
_success = Common.False;
continue;

                    case 21:
this.state = 24;
continue;

                    case 23:
this.state = 24;
this.catchState = 0;
Common.LogImpl("4194641976",BA.ObjectToString(Common.LastException(ba)),0);
continue;

                    case 24:
this.state = 27;
this.catchState = 0;
continue;

                    case 26:
this.state = 27;
_success = Common.False;
Common.LogImpl("4194641980",BA.ObjectToString(_jcustom._success),0);
Common.LogImpl("4194641981",_jcustom._errormessage,0);
Common.LogImpl("4194641982",httputils2service._lasterrormessage,0);
continue;

                    case 27:
this.state = -1;
_jcustom._release();
// Reports success and serial to the callback object given in _initialize. The empty-response path
// above sends only one argument instead.
Common.CallSubDelayed3(ba,parent._mcallback,"getCodiceSeriale_completed",(Object)(_success),(Object)(_seriale));
continue;

                    case 28:
this.state = 7;
_jcustom = (com.ZenvoNor.Mate.httpjob) result[0];
continue;

                    default:
continue;
                }
            }
        } catch (Exception e) {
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
