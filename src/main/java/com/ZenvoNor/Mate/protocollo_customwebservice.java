package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Arrays;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.objects.collections.List;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;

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
public void  _customwebservice_annullascontrino(Object _tag,long _numdoc) throws Exception{
new ResumableSub_CustomWebService_AnnullaScontrino(this, _tag, _numdoc).resume(ba, null);
}
public void  _customwebservice_resoscontrino(Object _tag,long _numdoc,anywheresoftware.b4a.objects.ScrollViewWrapper _scroll) throws Exception{
new ResumableSub_CustomWebService_ResoScontrino(this, _tag, _numdoc, _scroll).resume(ba, null);
}
public void  _customwebservice_stampacorrispettivononriscosso(long _numdoc) throws Exception{
new ResumableSub_CustomWebService_StampaCorrispettivoNonRiscosso(this, _numdoc).resume(ba, null);
}
public void  _customwebservice_stampafattura_nf(long _numdoc) throws Exception{
new ResumableSub_CustomWebService_StampaFattura_NF(this, _numdoc).resume(ba, null);
}
public void  _customwebservice_stampamatrice(com.ZenvoNor.Mate.regutils _regutils,long _idintfiscale) throws Exception{
new ResumableSub_CustomWebService_StampaMatrice(this, _regutils, _idintfiscale).resume(ba, null);
}
public void  _customwebservice_stampapreconto(com.ZenvoNor.Mate.regutils _regutils,long _idintfiscale) throws Exception{
new ResumableSub_CustomWebService_StampaPreconto(this, _regutils, _idintfiscale).resume(ba, null);
}
public void  _customwebservice_stampascontrino(com.ZenvoNor.Mate.regutils _regutils,long _idintfiscale) throws Exception{
new ResumableSub_CustomWebService_StampaScontrino(this, _regutils, _idintfiscale).resume(ba, null);
}
public void  _customwebservice_stampascontrinocortesia(long _numdoc) throws Exception{
new ResumableSub_CustomWebService_StampaScontrinoCortesia(this, _numdoc).resume(ba, null);
}
public void  _customwebservice_stampascontrinodavendita(long _numdoc) throws Exception{
new ResumableSub_CustomWebService_StampaScontrinoDaVendita(this, _numdoc).resume(ba, null);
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
// The outcome is sent to mcallback as the text "true" or "false" plus the raw printerStatus, after
// both a failed and a successful request.
Common.CallSubDelayed3(ba,parent._mcallback,"VerificaStatoCustom_Completed",(Object)(_success),(Object)(_printerstatus));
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
_success = Common.False;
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
/**
 * Sends XML commands to the device at _ipmisuratore by HTTP POST to /xml/printer.htm. Each command
 * is a resumable sub that reports its result by calling a named sub on _mcallback, so the caller
 * must implement those subs.
 */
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
// Chr(34) is the double quote, so this builds the prolog <?xml version="1.0" encoding="utf-8"?>
// without escaping.
_scontrino = "<?xml version="+parent.__c.Chr((int) (34))+"1.0"+parent.__c.Chr((int) (34))+" encoding="+parent.__c.Chr((int) (34))+"utf-8"+parent.__c.Chr((int) (34))+"?>";
_scontrino = _scontrino+"<printerCommand>";
_scontrino = _scontrino+"<getVatRate  numVat="+parent.__c.Chr((int) (34))+BA.NumberToString(_codice)+parent.__c.Chr((int) (34))+"></getVatRate>";
_scontrino = _scontrino+"</printerCommand>";
_jcustom = new httpjob();
_jcustom._initialize(ba,"",parent);
parent.__c.LogImpl("4194576395",_scontrino,0);
// The same matricolart value is sent as both the user name and the password.
_jcustom._username = parent._matricolart;
_jcustom._password = parent._matricolart;
_jcustom._poststring("http://"+parent._ipmisuratore+"/xml/printer.htm",_scontrino);
// The content type is set on the request that _poststring has already built, so it must come after
// that call.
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
// This writes back to the shared field in main, so the raised value also applies to every later
// request that reads it.
parent._main._ritardocassa = (int) (15000);
if (true) break;

case 6:
this.state = 7;
_jcustom._getrequest().setTimeout(parent._main._ritardocassa);
// Suspends until this job's jobdone event. The sub then resumes at state 32, where result[0] holds
// the finished job.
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
// A non-numeric pair leaves _aliquota at 0, but state 22 still reports success.
if (parent.__c.IsNumber(_temp)) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
// The value is parsed as a double and then truncated, so "10" gives 10.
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
parent.__c.LogImpl("4194576450",BA.ObjectToString(_jcustom._success),0);
parent.__c.LogImpl("4194576451",_jcustom._errormessage,0);
parent.__c.LogImpl("4194576452",parent._httputils2service._lasterrormessage,0);
 if (true) break;

case 31:
this.state = -1;
;
_jcustom._release();
// Reached after every path except the empty-body one. It releases the job and then queues the
// callback, which runs after the current event.
parent.__c.CallSubDelayed3(ba,parent._mcallback,"getCodiceIvaRT_completed",(Object)(_success),(Object)(_aliquota));
if (true) break;
    }
        } catch (Exception e) {
            // With catchState 0 no try block is active and the exception propagates. Otherwise the
            // state machine continues at the catch state, and LastException returns e.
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
 * Asks the device to print an X report. The report description is _accesso_opermf. It finishes by
 * calling Flusso_completed with the outcome.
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
parent.__c.CallSubDelayed2(ba,parent._mcallback,"Flusso_completed",(Object)(parent.__c.False));
if (true) return ;

case 13:
this.state = 24;
this.catchState = 23;
this.state = 15;
if (true) break;

case 15:
this.state = 16;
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
// Only the literal string "true" in the response's success attribute counts as success. A missing
// attribute counts as failure.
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
 * Builds the fiscal receipt XML for sale _numdoc, posts it to the printer, and always ends by
 * calling CustomWebService_StampaScontrinoDaVendita_completed on _mcallback with a boolean. All
 * locals are fields so they survive the WaitFor pause.
 */
/**
 * Holds the state for printing the receipt of sale document _numdoc: the cursors, line and payment
 * values, and the HTTP job.
 */
public static class ResumableSub_CustomWebService_StampaScontrinoDaVendita extends BA.ResumableSub {
    public ResumableSub_CustomWebService_StampaScontrinoDaVendita(com.ZenvoNor.Mate.protocollo_customwebservice parent,long _numdoc) {
        this.parent = parent;
        this._numdoc = _numdoc;
    }
protocollo_customwebservice parent;
long _numdoc;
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
String _successscontr = "";
String _status = "";
Map _mapaddinfo = null;
    @Override
	public void resume(BA ba, Object[] result) throws Exception{

        // Each case sets the next state before breaking, so the loop walks the steps in order.
        // State -1 ends the sub, and a plain return pauses it until resume is called again.
        while (true) {
        try {
            switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_scontrino = "";
_scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printerFiscalReceipt>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<beginFiscalReceipt></beginFiscalReceipt>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_justification = (int) (1);
_qry = "";
_qry = "SELECT * FROM Vendite_Testa WHERE NumDoc = "+BA.NumberToString(_numdoc);
_ventestacursor = new SQL.CursorWrapper();
_ventestacursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
if (true) break;

case 1:
//if
this.state = 4;
// A sale without a header row closes its cursor, reports false and stops. The detail and payment
// cursors are not opened yet at this point.
if (_ventestacursor.getRowCount()==0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_ventestacursor.Close();
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Vendita non trovata"),parent.__c.False);
parent.__c.CallSubDelayed2(ba,parent._mcallback,"CustomWebService_StampaScontrinoDaVendita_completed",(Object)(parent.__c.False));
if (true) return ;
 if (true) break;

case 4:
this.state = 5;
_vendetcursor = new SQL.CursorWrapper();
// rows of fixed menus first
_qry = "SELECT Vendite_Det_MenuFissi.IDProdotto, Vendite_Det_MenuFissi.Variazioni, Vendite_Det_MenuFissi.Prezzo, Vendite_Det_MenuFissi.Descrizione, Vendite_Det_MenuFissi.Qta, Vendite_Det_MenuFissi.IDReparto, Tab_RepartiReg_Descrizioni.Descrizione AS Cat,Vendite_Det_MenuFissi.IDIva as IDIva, Vendite_Det_MenuFissi.ScontoV AS ScontoV, Vendite_Det_MenuFissi.ScontoP AS ScontoP, 0 AS IDUnMisura FROM Vendite_Det_MenuFissi  LEFT JOIN Tab_RepartiReg_Descrizioni ON Vendite_Det_MenuFissi.IDReparto = Tab_RepartiReg_Descrizioni.IDTab AND Tab_RepartiReg_Descrizioni.IDLingua = 0 WHERE Vendite_Det_MenuFissi.NumDoc = "+BA.NumberToString(_numdoc);
_vendetcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
if (true) break;

case 5:
//if
this.state = 8;
// An empty fixed-menu result is not an error. It only switches the query to Vendite_Det, and false
// is reported only if that query is empty too.
if (_vendetcursor.getRowCount()==0) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
_vendetcursor.Close();
// no fixed menus: fall back to the ordinary sale rows
_qry = "SELECT Vendite_Det.IDProdotto, Vendite_Det.Variazioni, Vendite_Det.Prezzo, Vendite_Det.Descrizione, Vendite_Det.Qta, Vendite_Det.IDReparto, Tab_Categorie_Descrizioni.Descrizione AS Cat,Vendite_Det.IDIva as IDIva, Vendite_Det.ScontoV AS ScontoV, Vendite_Det.ScontoP AS ScontoP, Listino.IDUnMisura AS IDUnMisura FROM Vendite_Det  LEFT JOIN Listino ON Vendite_Det.IDProdotto = Listino.ID_Prodotto LEFT JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab AND Tab_Categorie_Descrizioni.IDLingua = 0 WHERE Vendite_Det.NumDoc = "+BA.NumberToString(_numdoc);
_vendetcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
if (true) break;

case 8:
//if
this.state = 11;
if (_vendetcursor.getRowCount()==0) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
_vendetcursor.Close();
_ventestacursor.Close();
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Vendita senza righe"),parent.__c.False);
parent.__c.CallSubDelayed2(ba,parent._mcallback,"CustomWebService_StampaScontrinoDaVendita_completed",(Object)(parent.__c.False));
if (true) return ;
 if (true) break;

case 11:
this.state = 12;
_qry = "SELECT Vendite_Pagamenti.TipoPagamento AS TipoPagamento, Vendite_Pagamenti.Valore AS Valore, Tab_TipiPagamento_Gestione.ParametroECR FROM Vendite_Pagamenti LEFT JOIN Tab_TipiPagamento_Gestione ON Vendite_Pagamenti.IDPagamento = Tab_TipiPagamento_Gestione.IDTab WHERE Vendite_Pagamenti.NumDoc = "+BA.NumberToString(_numdoc);
_venpagcursor = new SQL.CursorWrapper();
_venpagcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
if (true) break;

case 12:
//if
this.state = 15;
// A sale with no payment rows is rejected here. Every later step can therefore count on
// _venpagcursor having at least one row.
if (_venpagcursor.getRowCount()==0) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Vendita senza pagamento"),parent.__c.False);
_venpagcursor.Close();
_ventestacursor.Close();
_vendetcursor.Close();
parent.__c.CallSubDelayed2(ba,parent._mcallback,"CustomWebService_StampaScontrinoDaVendita_completed",(Object)(parent.__c.False));
if (true) return ;
 if (true) break;

case 15:
//for
this.state = 68;
this.step37 = 1;
// The bounds are inclusive, so rows 0 to RowCount-1 are visited. State 152 advances _i and returns
// to the test in 151.
this.limit37 = (int) (_vendetcursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 151;
if (true) break;

case 151:
this.state = 68;
if ((step37 > 0 && _i <= limit37) || (step37 < 0 && _i >= limit37)) this.state = 17;
 if (true) break;

case 152:
this.state = 151;
_i = ((int)(0 + _i + step37));
 if (true) break;

case 17:
this.state = 18;
_vendetcursor.setPosition(_i);
_prodottofiscale = parent.__c.True;
if (true) break;

case 18:
//if
this.state = 21;
// Rows with IDProdotto 0 skip the category check and stay fiscal.
if (_vendetcursor.GetInt("IDProdotto")!=0) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 21;
_prodottofiscale = parent._utils._controllafiscalitacategoria(ba,_vendetcursor.GetInt("IDProdotto"));
 if (true) break;

case 21:
//if
this.state = 26;
if (!_prodottofiscale) { 
this.state = 23;
}if (true) break;

case 23:
// non-fiscal product: skip the row
this.state = 152;
 if (true) break;

case 26:
this.state = 27;
_decprod = (int) (2);
if (true) break;

case 27:
//if
this.state = 30;
if (_vendetcursor.GetLong("IDUnMisura")>0) { 
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
_decprod = parent._utils._calcoladecimaliprezzounitamisura(ba,_vendetcursor.GetLong("IDUnMisura"));
 if (true) break;

case 30:
this.state = 31;
_qtaris = "";
if (true) break;

case 31:
//if
this.state = 36;
if ((_vendetcursor.GetDouble("Qta")%1)==0) { 
this.state = 33;
}else {
this.state = 35;
}if (true) break;

case 33:
this.state = 36;
_qtaris = BA.NumberToString(_vendetcursor.GetInt("Qta"));
 if (true) break;

case 35:
this.state = 36;
_qtaris = BA.NumberToString(_vendetcursor.GetDouble("Qta"));
 if (true) break;

case 36:
this.state = 37;
_prz = parent._utils._round5up(ba,Double.parseDouble(_vendetcursor.GetString("Prezzo")),(int) (2));
if (true) break;

case 37:
//if
this.state = 40;
// More than two price decimals means the row is priced by unit of measure. The row is then printed
// as one item at the line total: 0.35 × 12.90 = 4.515, rounded to two decimals, with quantity "1".
if (_decprod>2) { 
this.state = 39;
}if (true) break;

case 39:
// priced by unit of measure: print the line total with quantity 1
this.state = 40;
_prz = parent._utils._round5up(ba,Double.parseDouble(_qtaris)*_prz,(int) (2));
_qtaris = "1";
 if (true) break;

case 40:
this.state = 41;
// The quantity is sent in thousandths, so 1.5 becomes 1500 and 1 becomes 1000. This must come
// after the unit-of-measure step above, which resets the quantity to "1".
_qtaris = BA.NumberToString(((double)(Double.parseDouble(_qtaris))*1000));
 if (true) break;

case 41:
//if
this.state = 44;
// Zero-price rows are skipped only when _escludiprezzozeroscontrino is exactly "1".
if (_prz==0 && (parent._main._escludiprezzozeroscontrino).equals("1")) { 
this.state = 43;
}if (true) break;

case 43:
this.state = 152;
 if (true) break;

case 44:
this.state = 45;
_descpro = "";
_descpro = parent._utils._controllastringascontrino(ba,_vendetcursor.GetString("Descrizione"));
if (true) break;

case 45:
//if
this.state = 48;
// Descriptions are cut to their first 30 characters.
if (_descpro.length()>30) { 
this.state = 47;
}if (true) break;

case 47:
this.state = 48;
_descpro = _descpro.substring((int) (0),(int) (30));
 if (true) break;

case 48:
//if
this.state = 53;
// Zero-quantity rows print nothing, not even their discount.
if (_vendetcursor.GetDouble("Qta")==0) { 
this.state = 50;
}if (true) break;

case 50:
this.state = 152;
 if (true) break;

case 53:
this.state = 54;
_reparto = parent._utils._calcolarepartovalore(ba,_vendetcursor.GetString("IDReparto"));
_idiva = (long) (0);
_idiva = _vendetcursor.GetLong("IDIva");
_codiceivart = (int) (0);
_codiceivart = parent._utils._calcolacodiceivartdaid(ba,_idiva);
// unitPrice is sent in hundredths, so 4.52 is sent as 452. department and idVat are reused by this
// row's discount line below.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecItem description= \""+_descpro+"\" quantity=\""+_qtaris+"\" unitPrice=\""+BA.NumberToString(_prz*100)+"\" department=\""+BA.NumberToString(_reparto)+"\" idVat = \""+BA.NumberToString(_codiceivart)+"\"></printRecItem>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 54:
//if
this.state = 67;
// A row discount line is written only when the amount ScontoV is nonzero. ScontoP only adds a
// percentage to the description.
if (_vendetcursor.GetDouble("ScontoV")!=0) { 
this.state = 56;
}if (true) break;

case 56:
this.state = 57;
_strscontop = "";
_scontopdet = parent._utils._round5up(ba,_vendetcursor.GetDouble("ScontoP"),(int) (2));
if (true) break;

case 57:
//if
this.state = 66;
if (_scontopdet!=0) { 
this.state = 59;
}if (true) break;

case 59:
this.state = 60;
if (true) break;

case 60:
//if
this.state = 65;
// A whole percentage prints as " 10%". A fractional one goes through _formattaprezzo.
if ((_scontopdet%1)==0) { 
this.state = 62;
}else {
this.state = 64;
}if (true) break;

case 62:
this.state = 65;
_strscontop = " "+BA.NumberToString(parent.__c.Round(_scontopdet))+"%";
 if (true) break;

case 64:
this.state = 65;
_strscontop = " "+parent._utils._formattaprezzo(ba,BA.NumberToString(_scontopdet))+"%";
 if (true) break;

case 65:
this.state = 66;
 if (true) break;

case 66:
this.state = 67;
// The amount is ScontoV in hundredths, rounded, so 1.25 becomes 125.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecItemAdjustment adjustmentType=\""+BA.NumberToString(3)+"\" description=\"SCONTO"+_strscontop+"\" amount=\""+BA.NumberToString(parent.__c.Round(_vendetcursor.GetDouble("ScontoV")*100))+"\" department=\""+BA.NumberToString(_reparto)+"\" idVat=\""+BA.NumberToString(_codiceivart)+"\" /> ";
 if (true) break;

case 67:
this.state = 152;
if (true) break;

case 68:
this.state = 69;
// Header fields are read from the first header row only.
_ventestacursor.setPosition((int) (0));
if (true) break;

case 69:
//if
this.state = 72;
// The sale-level discount is applied to the subtotal, and only when it is positive.
if (_ventestacursor.GetDouble("ValoreSconto")>0) { 
this.state = 71;
}if (true) break;

case 71:
this.state = 72;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecSubtotalAdjustment  adjustmentType=\"3\" description=\"SCONTO :\" amount=\""+BA.NumberToString(parent.__c.Round(parent._utils._round5up(ba,_ventestacursor.GetDouble("ValoreSconto"),(int) (2))*100))+"\" ></printRecSubtotalAdjustment>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 72:
//if
this.state = 77;
if (_venpagcursor.getRowCount()!=0) { 
this.state = 74;
}else {
this.state = 76;
}if (true) break;

case 74:
this.state = 77;
// The arrays are indexed by the payment row position _p, one slot per row.
_siglapag = new String[_venpagcursor.getRowCount()];
Arrays.fill(_siglapag,"");
_pagamento = new String[_venpagcursor.getRowCount()];
Arrays.fill(_pagamento,"");
_valorepag = new String[_venpagcursor.getRowCount()];
Arrays.fill(_valorepag,"");
_indicepag = new int[_venpagcursor.getRowCount()];
if (true) break;

case 76:
this.state = 77;
_siglapag = new String[(int) (1)];
Arrays.fill(_siglapag,"");
_pagamento = new String[(int) (1)];
Arrays.fill(_pagamento,"");
_valorepag = new String[(int) (1)];
Arrays.fill(_valorepag,"");
_indicepag = new int[(int) (1)];
 if (true) break;

case 77:
this.state = 78;
_tndrcnt = parent._utils._ottienitendercontanti(ba);
_totalepag = 0;
if (true) break;

case 78:
//if
this.state = 123;
if (_venpagcursor.getRowCount()!=0) { 
this.state = 80;
}else {
this.state = 116;
}if (true) break;

case 80:
this.state = 81;
if (true) break;

case 81:
//for
this.state = 114;
this.step106 = 1;
this.limit106 = (int) (_venpagcursor.getRowCount()-1);
_p = (int) (0) ;
this.state = 153;
if (true) break;

case 153:
this.state = 114;
if ((step106 > 0 && _p <= limit106) || (step106 < 0 && _p >= limit106)) this.state = 83;
if (true) break;

case 154:
this.state = 153;
_p = ((int)(0 + _p + step106));
if (true) break;

case 83:
this.state = 84;
_venpagcursor.setPosition(_p);
// The running total adds the raw values. Each printed payment uses its own value rounded to two
// decimals.
_totalepag = _totalepag+_venpagcursor.GetDouble("Valore");
_valorepag[_p] = BA.NumberToString(parent._utils._round5up(ba,_venpagcursor.GetDouble("Valore"),(int) (2)));
if (true) break;

case 84:
//if
this.state = 113;
// A positive ParametroECR is kept as the payment index. Otherwise the index is 0. Both branches
// set the same description and type code for each TipoPagamento.
if (_venpagcursor.GetInt("ParametroECR")>0) { 
this.state = 86;
}else {
this.state = 100;
}if (true) break;

case 86:
this.state = 87;
if (true) break;

case 87:
//if
this.state = 98;
// C and AC are cash (1), P is BANCOMAT (2), CA is cards (3), A is cheques (5), and T and AT are
// tickets (4). Any other code leaves the description and type as "".
if ((_venpagcursor.GetString("TipoPagamento")).equals("C") || (_venpagcursor.GetString("TipoPagamento")).equals("AC")) { 
this.state = 89;
}else if((_venpagcursor.GetString("TipoPagamento")).equals("P")) { 
this.state = 91;
}else if((_venpagcursor.GetString("TipoPagamento")).equals("CA")) { 
this.state = 93;
}else if((_venpagcursor.GetString("TipoPagamento")).equals("A")) { 
this.state = 95;
}else if((_venpagcursor.GetString("TipoPagamento")).equals("T") || (_venpagcursor.GetString("TipoPagamento")).equals("AT")) { 
this.state = 97;
}if (true) break;

case 89:
this.state = 98;
_pagamento[_p] = "CONTANTI";
_siglapag[_p] = "1";
 if (true) break;

case 91:
this.state = 98;
_pagamento[_p] = "BANCOMAT";
_siglapag[_p] = "2";
 if (true) break;

case 93:
this.state = 98;
_pagamento[_p] = "CARTE";
_siglapag[_p] = "3";
 if (true) break;

case 95:
this.state = 98;
_pagamento[_p] = "ASSEGNI";
_siglapag[_p] = "5";
 if (true) break;

case 97:
this.state = 98;
_pagamento[_p] = "TICKET";
_siglapag[_p] = "4";
 if (true) break;

case 98:
this.state = 113;
_indicepag[_p] = _venpagcursor.GetInt("ParametroECR");
 if (true) break;

case 100:
this.state = 101;
if (true) break;

case 101:
//if
this.state = 112;
if ((_venpagcursor.GetString("TipoPagamento")).equals("C") || (_venpagcursor.GetString("TipoPagamento")).equals("AC")) { 
this.state = 103;
}else if((_venpagcursor.GetString("TipoPagamento")).equals("P")) { 
this.state = 105;
}else if((_venpagcursor.GetString("TipoPagamento")).equals("CA")) { 
this.state = 107;
}else if((_venpagcursor.GetString("TipoPagamento")).equals("A")) { 
this.state = 109;
}else if((_venpagcursor.GetString("TipoPagamento")).equals("T") || (_venpagcursor.GetString("TipoPagamento")).equals("AT")) { 
this.state = 111;
}if (true) break;

case 103:
this.state = 112;
_siglapag[_p] = "1";
_pagamento[_p] = "CONTANTI";
_indicepag[_p] = (int) (0);
 if (true) break;

case 105:
this.state = 112;
_siglapag[_p] = "2";
_pagamento[_p] = "BANCOMAT";
_indicepag[_p] = (int) (0);
 if (true) break;

case 107:
this.state = 112;
_siglapag[_p] = "3";
_pagamento[_p] = "CARTE";
_indicepag[_p] = (int) (0);
 if (true) break;

case 109:
this.state = 112;
_siglapag[_p] = "5";
_pagamento[_p] = "ASSEGNI";
_indicepag[_p] = (int) (0);
 if (true) break;

case 111:
this.state = 112;
_siglapag[_p] = "4";
_pagamento[_p] = "TICKET";
_indicepag[_p] = (int) (0);
 if (true) break;

case 112:
this.state = 113;
 if (true) break;

case 113:
this.state = 154;
// One printRecTotal is written per payment row, with the amount in hundredths: 20.00 is sent as
// 2000.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecTotal description=\""+_pagamento[_p]+"\" payment=\""+BA.NumberToString(Double.parseDouble(_valorepag[_p])*100)+"\" paymentType=\""+_siglapag[_p]+"\" ></printRecTotal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 114:
this.state = 123;
if (true) break;

case 116:
this.state = 117;
if (true) break;

case 117:
//if
this.state = 122;
if (_tndrcnt>0) { 
this.state = 119;
}else {
this.state = 121;
}if (true) break;

case 119:
this.state = 122;
_siglapag[(int) (0)] = "0";
_indicepag[(int) (0)] = _tndrcnt;
 if (true) break;

case 121:
this.state = 122;
_siglapag[(int) (0)] = "0";
_indicepag[(int) (0)] = (int) (0);
 if (true) break;

case 122:
this.state = 123;
_pagamento[(int) (0)] = "CONTANTI";
// This path writes a single cash total of type "0" for the whole accumulated amount.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecTotal description=\""+_pagamento[(int) (0)]+"\" payment=\""+BA.NumberToString(_totalepag*100)+"\" paymentType=\""+_siglapag[(int) (0)]+"\" ></printRecTotal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 123:
this.state = 124;
// The closing tags must follow every item, adjustment and total line.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<endFiscalReceiptCut></endFiscalReceiptCut>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</printerFiscalReceipt>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_success = parent.__c.False;
_jcustom = new httpjob();
_jcustom._initialize(ba,"",parent);
parent.__c.LogImpl("4194380058",_scontrino,0);
// The same _matricolart value is set as both username and password.
_jcustom._username = parent._matricolart;
_jcustom._password = parent._matricolart;
_jcustom._poststring("http://"+parent._ipmisuratore+"/xml/printer.htm",_scontrino);
// The content type and timeout are set on the request built by _poststring, before WaitFor yields.
_jcustom._getrequest().SetContentType("text/plain");
if (true) break;

case 124:
//if
this.state = 129;
// The timeout is never below 15000 ms. The raised value is written back to _main._ritardocassa, so
// it also stays for later callers.
if (parent._main._ritardocassa<15000) { 
this.state = 126;
}if (true) break;

case 126:
this.state = 129;
parent._main._ritardocassa = (int) (15000);
 if (true) break;

case 129:
this.state = 130;
_jcustom._getrequest().setTimeout(parent._main._ritardocassa);
// Execution pauses here and resumes in state 155 when the job's jobdone event fires. The job is
// then returned in result[0].
parent.__c.WaitFor("jobdone", ba, this, _jcustom);
this.state = 155;
return;
case 155:
this.state = 130;
_jcustom = (httpjob) result[0];
if (true) break;

case 130:
//if
this.state = 150;
if (_jcustom._success) { 
this.state = 132;
}else {
this.state = 149;
}if (true) break;

case 132:
this.state = 133;
_success = parent.__c.True;
_xml = "";
_xmlp = new xml2map();
_xml = _jcustom._getstring();
parent.__c.LogImpl("4194380076",_xml,0);
_mymap = new Map();
_mymap.Initialize();
_xmlp._initialize(ba);
if (true) break;

case 133:
//if
this.state = 136;
// An empty response body reports false and returns at once.
if ((_xml).equals("")) { 
this.state = 135;
}if (true) break;

case 135:
this.state = 136;
_jcustom._release();
_ventestacursor.Close();
_vendetcursor.Close();
_venpagcursor.Close();
parent.__c.CallSubDelayed2(ba,parent._mcallback,"CustomWebService_StampaScontrinoDaVendita_completed",(Object)(parent.__c.False));
if (true) return ;
 if (true) break;

case 136:
//Try
this.state = 147;
// From here until state 147, any exception jumps to state 146. That state logs the exception, sets
// _success False and continues to the common ending.
this.catchState = 146;
this.state = 138;
if (true) break;

case 138:
this.state = 139;
this.catchState = 146;
_mymap = _xmlp._parse(_xml);
_mapresponse = new Map();
_mapresponse = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mymap.Get((Object)("response"))));
_attributes = new Map();
_attributes = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mapresponse.Get((Object)("Attributes"))));
_successscontr = BA.ObjectToString(_attributes.Get((Object)("success")));
_status = BA.ObjectToString(_attributes.Get((Object)("status")));
if (true) break;

case 139:
//if
this.state = 144;
// The printer's success attribute is compared as the exact string "true".
if ((_successscontr).equals("true")) { 
this.state = 141;
}else {
this.state = 143;
}if (true) break;

case 141:
this.state = 144;
_mapaddinfo = new Map();
_mapaddinfo = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mapresponse.Get((Object)("addInfo"))));
_success = parent.__c.True;
 if (true) break;

case 143:
this.state = 144;
_success = parent.__c.False;
 if (true) break;

case 144:
this.state = 147;
 if (true) break;

case 146:
this.state = 147;
this.catchState = 0;
parent.__c.LogImpl("4194380102",BA.ObjectToString(parent.__c.LastException(ba)),0);
_success = parent.__c.False;
 if (true) break;

case 147:
this.state = 150;
this.catchState = 0;
 if (true) break;

case 149:
this.state = 150;
_success = parent.__c.False;
parent.__c.LogImpl("4194380106",BA.ObjectToString(_jcustom._success),0);
parent.__c.LogImpl("4194380107",_jcustom._errormessage,0);
parent.__c.LogImpl("4194380108",parent._httputils2service._lasterrormessage,0);
 if (true) break;

case 150:
this.state = -1;
// This is the normal ending. It releases the job, closes all three cursors and sends the final
// _success to the callback once.
_jcustom._release();
_ventestacursor.Close();
_vendetcursor.Close();
_venpagcursor.Close();
parent.__c.CallSubDelayed2(ba,parent._mcallback,"CustomWebService_StampaScontrinoDaVendita_completed",(Object)(_success));
if (true) break;

}
        }
        catch (Exception e) {
            // With catchState 0 the exception is not handled here and propagates. Otherwise the
            // loop resumes at the handler state, with the exception recorded for LastException.
            if (catchState == 0)
                throw e;
            else {
                state = catchState;
                ba.setLastException(e);
            }
        }
        }
    }
}
// Builds the courtesy receipt XML for a sales document and posts it to the printer's web service.
/**
 * This sub holds the courtesy-receipt state for sale _numdoc in fields, so the values survive
 * across resumes.
 */
public static class ResumableSub_CustomWebService_StampaScontrinoCortesia extends BA.ResumableSub {
    /**
     * _numdoc selects the document in both Vendite_Testa (header) and Vendite_Det (lines); every query
     * below filters on it.
     */
    public ResumableSub_CustomWebService_StampaScontrinoCortesia(com.ZenvoNor.Mate.protocollo_customwebservice parent,long _numdoc) {
        this.parent = parent;
        this._numdoc = _numdoc;
    }
    com.ZenvoNor.Mate.protocollo_customwebservice parent;
    long _numdoc;
    Map _receiptkey = null;
    String _scontrino = "";
    int _justification = 0;
    int _numcol = 0;
    String _progress = "";
    String _datadoc = "";
    String _oradoc = "";
    long _idintfisc = 0L;
    SQL.CursorWrapper _tescursor = null;
    SQL.CursorWrapper _emecursor = null;
    String _qry = "";
    String _codiceintestatario = "";
    String _ragionesociale = "";
    String _indirizzo = "";
    String _citta = "";
    String _telefono = "";
    String[] _arr_codiceintestatario = null;
    String[] _arr_ragionesociale = null;
    String[] _arr_indirizzo = null;
    String[] _arr_citta = null;
    int _r = 0;
    SQL.CursorWrapper _detcursor = null;
    int _i = 0;
    String _descitem = "";
    int _decprod = 0;
    double _qtaitem = 0;
    String[] _arrayprod = null;
    int _p = 0;
    httpjob _jcustom = null;
    boolean _succreq = false;
    String _xml = "";
    xml2map _xmlp = null;
    Map _mymap = null;
    int step47;
    int limit47;
    int step50;
    int limit50;
    int step53;
    int limit53;
    int step56;
    int limit56;
    int step68;
    int limit68;
    int step78;
    int limit78;
@Override
public void resume(BA ba, Object[] result) throws Exception{

            // Each case is one step. The loop runs until state -1, or until the WaitFor step
            // returns and a later resume call re-enters at the saved state.
            while (true) {
                try {
                switch (state) {
                    case -1:
return;

case 0:
this.state = 1;
_receiptkey = new anywheresoftware.b4a.objects.collections.Map();
_scontrino = "";
_justification = (int) (1);
// Characters per printed line. Wrap widths are derived from it: 45 for the header, 45-6 = 39 for
// item descriptions, and 45-12 = 33 for the padded first item line.
_numcol = (int) (45);
_progress = "";
_datadoc = "";
_oradoc = "";
_idintfisc = 0L;
_tescursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// If no header row exists, the progress number, date and time stay empty and the entity id stays
// 0. The entity lookup then usually ends in the point-of-sale fallback.
_tescursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Progressivo, DataDoc, OraDoc, IDIntFiscale FROM Vendite_Testa WHERE NumDoc = "+BA.NumberToString(_numdoc)));
if (true) break;

case 1:
//if
this.state = 4;
if (_tescursor.getRowCount()!=0) { 
this.state = 3;
};
if (true) break;

case 3:
this.state = 4;
_tescursor.setPosition((int) (0));
_progress = _tescursor.GetString("Progressivo");
_datadoc = _tescursor.GetString("DataDoc");
_oradoc = _tescursor.GetString("OraDoc");
_idintfisc = _tescursor.GetLong("IDIntFiscale");
 if (true) break;

case 4:
this.state = 5;
;
_tescursor.Close();
// Chr codes used throughout: 0x3c '<', 62 '>', 34 '"', 63 '?', 47 '/', 9 tab, 10 newline. Every
// element is written on its own line, tab-indented.
_scontrino = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x3c)))+"?xml version="+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34)))+"1.0"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34)))+" encoding="+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34)))+"UTF-8"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (63)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (62)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x3c)))+"printerNotFiscal"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (62)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x3c)))+"displayText data="+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34)))+"  "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (47)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (62)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x3c)))+"beginNotFiscal "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (47)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (62)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_emecursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_qry = "";
_qry = "SELECT \tAnagrafica_EntitaContabili.*, Tab_Nazioni.Codice AS Nazione FROM         Anagrafica_EntitaContabili LEFT JOIN Tab_Nazioni ON Anagrafica_EntitaContabili.IDNazione = Tab_Nazioni.ID WHERE       Anagrafica_EntitaContabili.IDAzienda = "+parent._main._company_id+" AND Anagrafica_EntitaContabili.ID = "+BA.NumberToString(_idintfisc)+" ";
_emecursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
 if (true) break;

case 5:
//if
this.state = 8;
// The fallback below runs only when the document's entity gives no row. It reads the configured
// point of sale instead, which must also be flagged PuntoVendita = '1'.
if (_emecursor.getRowCount()==0) { 
this.state = 7;
}if (true) break;

case 7:
// No header for the document's entity: fall back to the point of sale
this.state = 8;
_emecursor.Close();
_qry = "SELECT \tAnagrafica_EntitaContabili.*, Tab_Nazioni.Codice AS Nazione FROM         Anagrafica_EntitaContabili LEFT JOIN Tab_Nazioni ON Anagrafica_EntitaContabili.IDNazione = Tab_Nazioni.ID WHERE       Anagrafica_EntitaContabili.IDAzienda = "+parent._main._company_id+" AND Anagrafica_EntitaContabili.PuntoVendita = '1' AND Anagrafica_EntitaContabili.ID = "+BA.NumberToString(parent._main._idpuntovendita);
_emecursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
 if (true) break;

case 8:
//if
this.state = 36;
// If neither query found a row, the whole header block is skipped and the receipt starts at the
// title. Step 36 still closes the cursor on both paths.
if (_emecursor.getRowCount()!=0) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
_emecursor.setPosition((int) (0));
_codiceintestatario = "";
_ragionesociale = "";
_indirizzo = "";
_citta = "";
_telefono = "";
 if (true) break;

case 11:
//if
this.state = 16;
// An empty PartitaIva picks the "COD.F " label instead of "P.IVA ".
if ((_emecursor.GetString("PartitaIva")).equals("") == false) { 
this.state = 13;
}else {
this.state = 15;
}if (true) break;

case 13:
this.state = 16;
_codiceintestatario = parent._utils._controllastringascontrino(ba,"P.IVA "+_emecursor.GetString("PartitaIva"));
 if (true) break;

case 15:
this.state = 16;
_codiceintestatario = parent._utils._controllastringascontrino(ba,"COD.F "+_emecursor.GetString("CodiceFiscale"));
 if (true) break;

case 16:
this.state = 17;
_ragionesociale = parent._utils._controllastringascontrino(ba,_emecursor.GetString("RagioneSociale").trim().toUpperCase());
_indirizzo = parent._utils._controllastringascontrino(ba,_emecursor.GetString("Indirizzo").trim());
_citta = parent._utils._controllastringascontrino(ba,_emecursor.GetString("Cap").trim()+" "+_emecursor.GetString("Citta").trim()+" "+_emecursor.GetString("Provincia").trim().toUpperCase());
if (true) break;

case 17:
//if
this.state = 22;
if (_emecursor.GetString("Telefono")!= null) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 22;
_telefono = parent._utils._controllastringascontrino(ba,"Tel. "+_emecursor.GetString("Telefono").trim());
 if (true) break;

case 22:
this.state = 23;
;
// These empty arrays are overwritten right below by the wrapped lines. An empty result keeps its
// loop from running.
_arr_codiceintestatario = new String[(int) (0)];
java.util.Arrays.fill(_arr_codiceintestatario,"");
_arr_ragionesociale = new String[(int) (0)];
java.util.Arrays.fill(_arr_ragionesociale,"");
_arr_indirizzo = new String[(int) (0)];
java.util.Arrays.fill(_arr_indirizzo,"");
_arr_citta = new String[(int) (0)];
java.util.Arrays.fill(_arr_citta,"");
_arr_codiceintestatario = parent._utils._ottienimultirigasmart(ba,_codiceintestatario,_numcol);
_arr_ragionesociale = parent._utils._ottienimultirigasmart(ba,_ragionesociale,_numcol);
_arr_indirizzo = parent._utils._ottienimultirigasmart(ba,_indirizzo,_numcol);
_arr_citta = parent._utils._ottienimultirigasmart(ba,_citta,_numcol);
if (true) break;

case 23:
//for
this.state = 26;
this.step47 = 1;
// The limit is length-1, so an empty array gives -1 and the loop body never runs. Header blocks
// print in this order: name in font 4, then address, city and code in font 2.
this.limit47 = (int) (_arr_ragionesociale.length-1);
_r = (int) (0) ;
this.state = 77;
if (true) break;

case 25:
this.state = 78;
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x3c)))+"printNormal font=\"4\" data= \""+_arr_ragionesociale[_r]+"\"  "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (47)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (62)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 if (true) break;

case 26:
//for
this.state = 29;
this.step50 = 1;
this.limit50 = (int) (_arr_indirizzo.length-1);
_r = (int) (0) ;
this.state = 79;
if (true) break;

case 28:
this.state = 80;
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x3c)))+"printNormal font=\"2\" data= \""+_arr_indirizzo[_r]+"\"  "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (47)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (62)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 if (true) break;

case 29:
//for
this.state = 32;
this.step53 = 1;
this.limit53 = (int) (_arr_citta.length-1);
_r = (int) (0) ;
this.state = 81;
if (true) break;

case 31:
this.state = 82;
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x3c)))+"printNormal font=\"2\" data= \""+_arr_citta[_r]+"\"  "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (47)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (62)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 if (true) break;

case 32:
//for
this.state = 35;
this.step56 = 1;
this.limit56 = (int) (_arr_codiceintestatario.length-1);
_r = (int) (0) ;
this.state = 83;
if (true) break;

case 34:
this.state = 84;
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x3c)))+"printNormal font=\"2\" data= \""+_arr_codiceintestatario[_r]+"\"  "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (47)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (62)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 if (true) break;

case 35:
this.state = 36;
;
 if (true) break;

case 36:
this.state = 37;
;
_emecursor.Close();
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x3c)))+"printNormal font=\"1\" data= \"\"  "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (47)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (62)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x3c)))+"printNormal font=\"2\" data= \"              SCONTRINO DI CORTESIA\"  "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (47)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (62)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x3c)))+"printNormal font=\"1\" data= \"\"  "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (47)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (62)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x3c)))+"printNormal font=\"1\" data= \"rif. s.f. "+_progress+" - "+_datadoc+" "+_oradoc+"\"  "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (47)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (62)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x3c)))+"printNormal font=\"1\" data= \"\"  "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (47)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (62)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_detcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_detcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT  Vendite_Det.Qta, Vendite_Det.Descrizione, Listino.IDUnMisura FROM Vendite_Det LEFT JOIN Listino ON Vendite_Det.IDProdotto = Listino.ID_Prodotto WHERE Vendite_Det.NumDoc = "+BA.NumberToString(_numdoc)+" "));
if (true) break;

case 37:
//for
this.state = 54;
this.step68 = 1;
// With no detail rows the limit is -1 and no item lines are printed, but the frame and footer are
// still sent.
this.limit68 = (int) (_detcursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 85;
if (true) break;

case 39:
this.state = 40;
_detcursor.setPosition(_i);
_descitem = parent._utils._controllastringascontrino(ba,_detcursor.GetString("Descrizione"));
_decprod = (int) (0);
_qtaitem = 0;
 if (true) break;

case 40:
//if
this.state = 43;
// Only rows with a positive unit-of-measure id take their quantity decimals from that unit. All
// others round the quantity to 0 decimals.
if (_detcursor.GetLong("IDUnMisura")>0) { 
this.state = 42;
}if (true) break;

case 42:
this.state = 43;
_decprod = parent._utils._calcoladecimaliprezzounitamisura(ba,_detcursor.GetLong("IDUnMisura"));
 if (true) break;

case 43:
this.state = 44;
;
_qtaitem = parent._utils._round5up(ba,_detcursor.GetDouble("Qta"),_decprod);
_arrayprod = parent._utils._ottienimultirigasmart(ba,_descitem,(int) (_numcol-6));
if (true) break;

case 44:
//for
this.state = 53;
this.step78 = 1;
this.limit78 = (int) (_arrayprod.length-1);
_p = (int) (0) ;
this.state = 87;
if (true) break;

case 46:
this.state = 47;
;
 if (true) break;

case 47:
//if
this.state = 52;
if (_p==0) { 
this.state = 49;
}else {
this.state = 51;
}if (true) break;

case 49:
// First line carries the quantity
this.state = 52;
// Layout is a 5-column quantity field followed by the description padded to 33 columns, so the
// first line spans 38 columns.
_arrayprod[_p] = ""+parent._utils._riempistringasx(ba,BA.NumberToString(_qtaitem)+" ",(int) (5),BA.ObjectToString(" "))+parent._utils._riempistringa(ba,_arrayprod[_p],(int) (_numcol-12),BA.ObjectToString(" "));
 if (true) break;

case 51:
this.state = 52;
// Five spaces indent continuation lines under the description, past the quantity column.
_arrayprod[_p] = "     "+_arrayprod[_p];
 if (true) break;

case 52:
this.state = 88;
;
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x3c)))+"printNormal font=\"1\" data= \""+_arrayprod[_p]+"\"  "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (47)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (62)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 if (true) break;

case 53:
this.state = 86;
;
 if (true) break;

case 54:
this.state = 55;
;
_detcursor.Close();
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x3c)))+"printNormal font=\"1\" data= \"\"  "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (47)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (62)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
anywheresoftware.b4a.keywords.Common.LogImpl("4194707603",_scontrino,0);
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x3c)))+"endNotFiscal "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (47)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (62)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+"</printerNotFiscal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_jcustom = new com.ZenvoNor.Mate.httpjob();
_jcustom._initialize(ba,"",parent);
anywheresoftware.b4a.keywords.Common.LogImpl("4194707610",_scontrino,0);
// Both credentials are set from _matricolart.
_jcustom._username = parent._matricolart;
_jcustom._password = parent._matricolart;
_jcustom._poststring("http://"+parent._ipmisuratore+"/xml/printer.htm",_scontrino);
// The content type and the timeout further down are set on the request after _poststring and
// before WaitFor yields.
_jcustom._getrequest().SetContentType("text/plain");
if (true) break;

case 55:
//if
this.state = 60;
// This puts a floor of 15000 ms on the timeout. It writes the shared _main._ritardocassa field, so
// a configured 8000 stays 15000 for every later caller.
if (parent._main._ritardocassa<15000) { 
this.state = 57;
}if (true) break;

case 57:
this.state = 60;
parent._main._ritardocassa = (int) (15000);
 if (true) break;

case 60:
this.state = 61;
;
_jcustom._getrequest().setTimeout(parent._main._ritardocassa);
// Suspends until jCustom raises jobdone; resumes at state 89
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _jcustom);
// When resumed, step 89 takes the finished job from result[0]. It sets the outcome to false before
// the success check decides it.
this.state = 89;
return;

case 61:
//if
this.state = 76;
// _success only covers the HTTP exchange. On success the printer's reply is still parsed for its
// own success flag.
if (_jcustom._success) { 
this.state = 63;
}else {
this.state = 75;
}if (true) break;

case 63:
this.state = 64;
_succreq = anywheresoftware.b4a.keywords.Common.True;
_xml = "";
_xmlp = new com.ZenvoNor.Mate.xml2map();
_xml = _jcustom._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("4194707628",_xml,0);
_xmlp._initialize(ba);
 if (true) break;

case 64:
//try
this.state = 73;
// Any exception from steps 66–70 lands in step 72. There it is only logged, and _succreq keeps the
// true set in step 63.
this.catchState = 72;
this.state = 66;
if (true) break;

case 66:
this.state = 67;
this.catchState = 72;
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_mymap = _xmlp._parse(_xml);
// The reply is walked through three levels: the first value of the root, then its "response"
// entry, then that entry's first value. A missing level throws into the catch, and the request
// still counts as successful.
_mymap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mymap.GetValueAt((int) (0))));
_mymap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mymap.Get((Object)("response"))));
_mymap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mymap.GetValueAt((int) (0))));
 if (true) break;

case 67:
//if
this.state = 70;
// Only the exact string "False" marks a failure. Any other value keeps the result true, and an
// absent key throws into the catch.
if (_mymap.Get((Object)("success")).equals((Object)("False"))) { 
this.state = 69;
}if (true) break;

case 69:
this.state = 70;
_succreq = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 70:
this.state = 73;
;
 if (true) break;

case 72:
this.state = 73;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("4194707649",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 73:
this.state = 76;
this.catchState = 0;
;
 if (true) break;

case 75:
this.state = 76;
anywheresoftware.b4a.keywords.Common.LogImpl("4194707654",BA.ObjectToString(_jcustom._success),0);
anywheresoftware.b4a.keywords.Common.LogImpl("4194707655",_jcustom._errormessage,0);
anywheresoftware.b4a.keywords.Common.LogImpl("4194707656",parent._httputils2service._lasterrormessage,0);
_succreq = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 76:
this.state = -1;
;
// The job is released before the callback, so the callback gets only the boolean outcome.
_jcustom._release();
// The callback always fires exactly once, after the job has finished, with true or false.
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,parent._mcallback,"CustomWebService_StampaScontrinoCortesia_completed",(Object)(_succreq));
if (true) break;

case 77:
//for
this.state = (this.step47 > 0 && _r <= limit47) || (this.step47 < 0 && _r >= limit47) ? 25 : 26;
if (true) break;

case 78:
this.state = 77;
_r = (int) (_r + 0 + this.step47);
if (true) break;

case 79:
//for
this.state = (this.step50 > 0 && _r <= limit50) || (this.step50 < 0 && _r >= limit50) ? 28 : 29;
if (true) break;

case 80:
this.state = 79;
_r = (int) (_r + 0 + this.step50);
if (true) break;

case 81:
//for
this.state = (this.step53 > 0 && _r <= limit53) || (this.step53 < 0 && _r >= limit53) ? 31 : 32;
if (true) break;

case 82:
this.state = 81;
_r = (int) (_r + 0 + this.step53);
if (true) break;

case 83:
//for
this.state = (this.step56 > 0 && _r <= limit56) || (this.step56 < 0 && _r >= limit56) ? 34 : 35;
if (true) break;

case 84:
this.state = 83;
_r = (int) (_r + 0 + this.step56);
if (true) break;

case 85:
//for
this.state = (this.step68 > 0 && _i <= limit68) || (this.step68 < 0 && _i >= limit68) ? 39 : 54;
if (true) break;

case 86:
this.state = 85;
_i = (int) (_i + 0 + this.step68);
if (true) break;

case 87:
//for
this.state = (this.step78 > 0 && _p <= limit78) || (this.step78 < 0 && _p >= limit78) ? 46 : 53;
if (true) break;

case 88:
this.state = 87;
_p = (int) (_p + 0 + this.step78);
if (true) break;

case 89:
this.state = 61;
_jcustom = (com.ZenvoNor.Mate.httpjob) result[0];
_succreq = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

default:
if (true) break;
            }
                } catch (Exception e) {
                    // With catchState 0 there is no active try block, so the exception propagates
                    // out of resume. Otherwise execution continues at the catch step and
                    // LastException holds the error.
                    if (this.catchState == 0) {
                        throw e;
                    }
                    this.state = this.catchState;
                    ba.setLastException(e);
                }
        }
    }
}
/**
 * Protocol class for the Custom web service. The receipt sub takes the printer address, the
 * credential and the callback target from its fields.
 */
    /**
     * State of the fiscal receipt sub. Each stepNN/limitNN pair holds the bounds of one for loop,
     * so the values survive from one case to the next.
     */
public static class ResumableSub_CustomWebService_StampaScontrino extends BA.ResumableSub {
        public ResumableSub_CustomWebService_StampaScontrino(com.ZenvoNor.Mate.protocollo_customwebservice parent,com.ZenvoNor.Mate.regutils _regut,long _idintfiscale) {
            this.parent = parent;
            this._regut = _regut;
            this._idintfiscale = _idintfiscale;
        }
        int limit101;
        int limit274;
        int limit348;
        int limit66;
        int limit69;
        int limit73;
        int limit77;
        int limit80;
        int step101;
        int step274;
        int step348;
        int step66;
        int step69;
        int step73;
        int step77;
        int step80;
        Map _receiptkey = null;
        String _scontrino = "";
        int _justification = 0;
        SQL.CursorWrapper _tcursor = null;
        SQL.CursorWrapper _tescursor = null;
        String _rifcli = "";
        String _codiceintestatario = "";
        String _ragionesociale = "";
        String _nomecognome = "";
        String _indirizzo = "";
        String _citta = "";
        String[] _arr_codiceintestatario = null;
        String[] _arr_ragionesociale = null;
        String[] _arr_nomecognome = null;
        String[] _arr_indirizzo = null;
        String[] _arr_citta = null;
        int _r = 0;
        double _totalesel = 0.0;
        SQL.CursorWrapper _ocursor = null;
        String _qry = "";
        int _i = 0;
        String _descpro = "";
        double _valsupp = 0.0;
        int _tiposupp = 0;
        boolean _prodottofiscale = false;
        double _qtadet = 0.0;
        double _prezzounitario = 0.0;
        long _idiva = 0L;
        int _codiceivart = 0;
        int _decprod = 0;
        double _vv = 0.0;
        double _prz = 0.0;
        String _variapersnote = "";
        int _reparto = 0;
        String _strscontop = "";
        double _scontopdet = 0.0;
        double _scontovalore = 0.0;
        double _scontovalorecop = 0.0;
        double _restoticket = 0.0;
        long _idiva2 = 0L;
        double _totaleselfisc = 0.0;
        String _scodesc = "";
        String _barcodeevas = "";
        String[] _siglapag = null;
        String[] _pagamento = null;
        double[] _valorepag = null;
        int[] _indicepag = null;
        int _tndrcnt = 0;
        double _totalepag = 0.0;
        int _p = 0;
        double _totdiffpag = 0.0;
        int _h = 0;
        double _totpagvalore = 0.0;
        int _ntendernr = 0;
        boolean _success = false;
        httpjob _jcustom = null;
        String _xml = "";
        xml2map _xmlp = null;
        Map _mymap = null;
        Map _mapresponse = null;
        Map _attributes = null;
        String _successscontr = "";
        String _status = "";
        int _numdoc = 0;
        int _numchiusura = 0;
        Map _mapaddinfo = null;
        protocollo_customwebservice parent;
        regutils _regut;
        long _idintfiscale;
        /**
         * Builds the Custom XML fiscal receipt for the current order, posts it to the
         * fiscal printer and reports the result (with receipt number and closure number)
         * to the callback.
         */
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Each pass runs one case. The case first stores the state to run next, may overwrite
            // it on a branch, then breaks back to this loop. Values live in fields so they survive
            // the suspension at WaitFor. Resume returns only at state -1, at the early exit for an
            // empty response, or right after WaitFor.
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            state = 1;
                            _receiptkey = new Map();
                            _scontrino = "";
                            // The receipt is built as one XML string. It is opened here and closed
                            // only just before posting, so every element added in between must
                            // keep it well formed.
                            _scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + Common.CRLF;
                            _scontrino = _scontrino + Common.TAB + "<printerFiscalReceipt>" + Common.CRLF;
                            _scontrino = _scontrino + Common.TAB + "<beginFiscalReceipt></beginFiscalReceipt>"
                                    + Common.CRLF;
                            _justification = 1;
                            break;
                        case 1:
                            state = 12;
                            // The order number line is printed only when
                            // main_2._stmpordsuscontrino is set.
                            if (main_2._stmpordsuscontrino) {
                                state = 3;
                            }
                            break;
                        case 3:
                            state = 4;
                            _scontrino = _scontrino + Common.TAB
                                    + "<printRecMessage messageType= \"1\" font= \"1\"  message=\"ORDINE "
                                    + _regut._idordine + "\"></printRecMessage>" + Common.CRLF;
                            _tcursor = new SQL.CursorWrapper();
                            _tcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery("SELECT Tab_Tavoli.Numero_Tavolo FROM Tab_Tavoli INNER JOIN Ordine_Testa ON Tab_Tavoli.ID_Tavolo = Ordine_Testa.ID_Tavolo WHERE Ordine_Testa.ID_Ordine = "
                                            + _regut._idordine));
                            break;
                        case 4:
                            state = 11;
                            // The cursor is closed even when no table row is found, because the
                            // empty branch goes straight to state 11.
                            if (_tcursor.getRowCount() != 0) {
                                state = 6;
                            }
                            break;
                        case 6:
                            state = 7;
                            _tcursor.setPosition(0);
                            break;
                        case 7:
                            state = 10;
                            if (_tcursor.GetString("Numero_Tavolo") != null) {
                                state = 9;
                            }
                            break;
                        case 9:
                            state = 10;
                            _scontrino = _scontrino + Common.TAB
                                    + "<printRecMessage messageType= \"1\" font= \"1\"  message=\"TAVOLO "
                                    + _tcursor.GetString("Numero_Tavolo") + "\" ></printRecMessage>" + Common.CRLF;
                            break;
                        case 10:
                            state = 11;
                            break;
                        case 11:
                            state = 12;
                            _tcursor.Close();
                            break;
                        case 12:
                            state = 23;
                            // The operator line is printed only when the setting is the text "1".
                            if (main_2._stampaopscontrino.equals("1")) {
                                state = 14;
                            }
                            break;
                        case 14:
                            state = 15;
                            _tescursor = new SQL.CursorWrapper();
                            _tescursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery("SELECT Archivio_Utenti.Alias AS Alias FROM Archivio_Utenti WHERE Archivio_Utenti.ID = "
                                            + BA.NumberToString(main_2._accesso_id)));
                            break;
                        case 15:
                            state = 22;
                            if (_tescursor.getRowCount() != 0) {
                                state = 17;
                            }
                            break;
                        case 17:
                            state = 18;
                            _tescursor.setPosition(0);
                            break;
                        case 18:
                            state = 21;
                            if (_tescursor.GetString("Alias") != null) {
                                state = 20;
                            }
                            break;
                        case 20:
                            state = 21;
                            _scontrino = _scontrino + Common.TAB
                                    + "<printRecMessage messageType= \"1\" font= \"1\"  message=\"OPERATORE: "
                                    + _tescursor.GetString("Alias") + "\" ></printRecMessage>" + Common.CRLF;
                            break;
                        case 21:
                            state = 22;
                            break;
                        case 22:
                            state = 23;
                            _tescursor.Close();
                            break;
                        case 23:
                            state = 44;
                            if (main_2._stmprifsuscontrino) {
                                state = 25;
                            }
                            break;
                        case 25:
                            state = 26;
                            _tcursor = new SQL.CursorWrapper();
                            _tcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery("SELECT PersonaRif FROM Ordine_Testa WHERE ID_Ordine = "
                                            + _regut._idordine));
                            break;
                        case 26:
                            state = 43;
                            if (_tcursor.getRowCount() != 0) {
                                state = 28;
                            }
                            break;
                        case 28:
                            state = 29;
                            _tcursor.setPosition(0);
                            break;
                        case 29:
                            state = 42;
                            if (_tcursor.GetString("PersonaRif") != null) {
                                state = 31;
                            }
                            break;
                        case 31:
                            state = 32;
                            _rifcli = _tcursor.GetString("PersonaRif").trim();
                            break;
                        case 32:
                            state = 37;
                            // The reference is trimmed, then cut to 38 characters, so a
                            // 45-character reference keeps its first 38. A reference that is blank
                            // after trimming prints nothing.
                            if (_rifcli.length() > 38) {
                                state = 34;
                            }
                            break;
                        case 34:
                            state = 37;
                            _rifcli = _rifcli.substring(0, 38);
                            break;
                        case 37:
                            state = 38;
                            break;
                        case 38:
                            state = 41;
                            if (!_rifcli.equals("")) {
                                state = 40;
                            }
                            break;
                        case 40:
                            state = 41;
                            _scontrino = _scontrino + Common.TAB
                                    + "<printRecMessage messageType= \"1\" font= \"1\"  message=\"RIF.: " + utils._controllastringaxml(ba, _rifcli, true)
                                    + "\" ></printRecMessage>" + Common.CRLF;
                            break;
                        case 41:
                            state = 42;
                            break;
                        case 42:
                            state = 43;
                            break;
                        case 43:
                            state = 44;
                            _tcursor.Close();
                            break;
                        case 44:
                            state = 81;
                            // CNR prints the customer block split into lines. SP prints only the
                            // VAT number or fiscal code line. Other types print neither.
                            if (main_2._tipofatturasel.equals("CNR")) {
                                state = 46;
                            } else if (main_2._tipofatturasel.equals("SP")) {
                                state = 74;
                            }
                            break;
                        case 46:
                            state = 47;
                            _codiceintestatario = "";
                            _ragionesociale = "";
                            _nomecognome = "";
                            _indirizzo = "";
                            _citta = "";
                            break;
                        case 47:
                            state = 52;
                            // The VAT number is preferred; when it is empty, the fiscal code is
                            // used. PIva must not be null.
                            if (!_regut._regcliente.PIva.equals("")) {
                                state = 49;
                            } else {
                                state = 51;
                            }
                            break;
                        case 49:
                            state = 52;
                            _codiceintestatario = utils._controllastringascontrino(ba,
                                    "P.IVA " + _regut._regcliente.PIva);
                            break;
                        case 51:
                            state = 52;
                            _codiceintestatario = utils._controllastringascontrino(ba,
                                    "COD.F " + _regut._regcliente.CodFiscale);
                            break;
                        case 52:
                            state = 53;
                            _ragionesociale = utils._controllastringascontrino(ba, _regut._regcliente.RagSociale);
                            _nomecognome = utils._controllastringascontrino(ba,
                                    _regut._regcliente.Nome + " " + _regut._regcliente.Cognome);
                            _indirizzo = utils._controllastringascontrino(ba, _regut._regcliente.Indirizzo);
                            _citta = utils._controllastringascontrino(ba,
                                    _regut._regcliente.Citta + " " + _regut._regcliente.Provincia);
                            _ragionesociale = utils._controllastringaxml(ba, _ragionesociale, true);
                            _nomecognome = utils._controllastringaxml(ba, _nomecognome, true);
                            _indirizzo = utils._controllastringaxml(ba, _indirizzo, true);
                            _citta = utils._controllastringaxml(ba, _citta, true);
                            _arr_codiceintestatario = new String[0];
                            Arrays.fill(_arr_codiceintestatario, "");
                            _arr_ragionesociale = new String[0];
                            Arrays.fill(_arr_ragionesociale, "");
                            _arr_nomecognome = new String[0];
                            Arrays.fill(_arr_nomecognome, "");
                            _arr_indirizzo = new String[0];
                            Arrays.fill(_arr_indirizzo, "");
                            _arr_citta = new String[0];
                            Arrays.fill(_arr_citta, "");
                            // customer data split into lines of at most 25 characters
                            _arr_codiceintestatario = utils._ottienimultirigasmart(ba, _codiceintestatario, 25);
                            _arr_ragionesociale = utils._ottienimultirigasmart(ba, _ragionesociale, 25);
                            _arr_nomecognome = utils._ottienimultirigasmart(ba, _nomecognome, 25);
                            _arr_indirizzo = utils._ottienimultirigasmart(ba, _indirizzo, 25);
                            _arr_citta = utils._ottienimultirigasmart(ba, _citta, 25);
                            break;
                        case 53:
                            state = 56;
                            step66 = 1;
                            // limit is length - 1, so an empty array gives -1. The loop test at
                            // state 360 then fails at once and nothing is printed.
                            limit66 = _arr_codiceintestatario.length - 1;
                            _r = 0;
                            // The second assignment to state wins. Control goes to the loop test,
                            // which continues at state 56 when the loop is done.
                            state = 360;
                            break;
                        case 55:
                            state = 361;
                            _scontrino = _scontrino + Common.TAB
                                    + "<printRecMessage messageType= \"1\" font= \"1\" message=\""
                                    + _arr_codiceintestatario[_r] + "\" ></printRecMessage>" + Common.CRLF;
                            break;
                        case 56:
                            state = 59;
                            step69 = 1;
                            limit69 = _arr_ragionesociale.length - 1;
                            _r = 0;
                            state = 362;
                            break;
                        case 58:
                            state = 363;
                            _scontrino = _scontrino + Common.TAB
                                    + "<printRecMessage messageType= \"1\" font= \"1\"  message=\""
                                    + _arr_ragionesociale[_r] + "\" ></printRecMessage>" + Common.CRLF;
                            break;
                        case 59:
                            state = 66;
                            // name and surname are printed only when there is no company name
                            if (_arr_ragionesociale.length == 0) {
                                state = 61;
                            }
                            break;
                        case 61:
                            state = 62;
                            break;
                        case 62:
                            state = 65;
                            step73 = 1;
                            limit73 = _arr_nomecognome.length - 1;
                            _r = 0;
                            state = 364;
                            break;
                        case 64:
                            state = 365;
                            _scontrino = _scontrino + Common.TAB
                                    + "<printRecMessage messageType= \"1\" font= \"1\"  message=\""
                                    + _arr_nomecognome[_r] + "\" ></printRecMessage>" + Common.CRLF;
                            break;
                        case 65:
                            state = 66;
                            break;
                        case 66:
                            state = 69;
                            step77 = 1;
                            limit77 = _arr_indirizzo.length - 1;
                            _r = 0;
                            state = 366;
                            break;
                        case 68:
                            state = 367;
                            _scontrino = _scontrino + Common.TAB
                                    + "<printRecMessage  messageType= \"1\" font= \"1\"  message=\""
                                    + _arr_indirizzo[_r] + "\" ></printRecMessage>" + Common.CRLF;
                            break;
                        case 69:
                            state = 72;
                            step80 = 1;
                            limit80 = _arr_citta.length - 1;
                            _r = 0;
                            state = 368;
                            break;
                        case 71:
                            state = 369;
                            _scontrino = _scontrino + Common.TAB
                                    + "<printRecMessage  messageType= \"1\" font= \"1\"  message=\""
                                    + _arr_citta[_r] + "\" ></printRecMessage>" + Common.CRLF;
                            break;
                        case 72:
                            state = 81;
                            break;
                        case 74:
                            state = 75;
                            break;
                        case 75:
                            state = 80;
                            if (!_regut._regcliente.PIva.equals("")) {
                                state = 77;
                            } else {
                                state = 79;
                            }
                            break;
                        case 77:
                            state = 80;
                            _codiceintestatario = utils._controllastringascontrino(ba,
                                    "P.IVA " + _regut._regcliente.PIva);
                            break;
                        case 79:
                            state = 80;
                            _codiceintestatario = utils._controllastringascontrino(ba,
                                    "COD.F " + _regut._regcliente.CodFiscale);
                            break;
                        case 80:
                            state = 81;
                            _scontrino = _scontrino + Common.TAB
                                    + "<printRecMessage messageType= \"1\" font= \"1\"  message=\""
                                    + _codiceintestatario + "\" ></printRecMessage>" + Common.CRLF;
                            break;
                        case 81:
                            state = 82;
                            // _totalesel feeds the fidelity balance, the cash shortfall and the
                            // no-payment total.
                            _totalesel = utils._calcolatotaleordine_fiscale(ba, _regut._idordine, _idintfiscale);
                            break;
                        case 82:
                            state = 87;
                            // The fidelity lines need a selected card. Type S shows the balance
                            // minus the order total in euro, so 50 - 12.30 gives 37.70. Type P
                            // shows the balance as points, not reduced by the order.
                            if (main_2._id_fidelity_selez != 0L && main_2._tipo_fidelity_selez.equals("S")) {
                                state = 84;
                            } else if (main_2._id_fidelity_selez != 0L && main_2._tipo_fidelity_selez.equals("P")) {
                                state = 86;
                            }
                            break;
                        case 84:
                            state = 87;
                            _scontrino = _scontrino + Common.TAB
                                    + "<printRecMessage messageType= \"1\" font= \"1\"  message=\"FIDELITY "
                                    + main_2._code_fidelity_selez + "\" ></printRecMessage>" + Common.CRLF;
                            _scontrino = _scontrino + Common.TAB
                                    + "<printRecMessage messageType= \"1\" font= \"1\"  message=\"VALORE ATTUALE "
                                    + utils._formattaprezzo(ba, BA.NumberToString(utils._round5up(ba,
                                            main_2._val_fidelity_selez - _totalesel, 2)))
                                    + " EURO \" ></printRecMessage>" + Common.CRLF;
                            break;
                        case 86:
                            state = 87;
                            _scontrino = _scontrino + Common.TAB
                                    + "<printRecMessage messageType= \"1\" font= \"1\"  message=\"FIDELITY "
                                    + main_2._code_fidelity_selez + "\" ></printRecMessage>" + Common.CRLF;
                            _scontrino = _scontrino + Common.TAB
                                    + "<printRecMessage messageType= \"1\" font= \"1\"  message=\"VALORE ATTUALE "
                                    + utils._formattaprezzo(ba,
                                            BA.NumberToString(utils._round5up(ba, main_2._val_fidelity_selez, 2)))
                                    + " PUNTI \" ></printRecMessage>" + Common.CRLF;
                            break;
                        case 87:
                            state = 88;
                            _ocursor = new SQL.CursorWrapper();
                            _qry = "";
                            break;
                        case 88:
                            state = 193;
                            step101 = 1;
                            // Loops over the rows being paid. main_2._a_paga_idfs and
                            // main_2._a_paga_qnta are read with the same _i, so they must be at
                            // least as long as _a_paga_riga. When the array is empty, limit is -1
                            // and no row is printed.
                            limit101 = main_2._a_paga_riga.length - 1;
                            _i = 0;
                            state = 370;
                            break;
                        case 90:
                            state = 91;
                            break;
                        case 91:
                            state = 96;
                            // with multi-fiscality, rows of other fiscal interfaces are skipped
                            if (main_2._a_paga_idfs[_i] != _idintfiscale && main_2._multifiscalita_attiva) {
                                state = 93;
                            }
                            break;
                        case 93:
                            state = 96;
                            // Jumping to state 371 moves on to the next row. Every row skip below
                            // uses the same jump.
                            state = 371;
                            break;
                        case 96:
                            state = 97;
                            // The LEFT JOIN keeps order rows that have no price-list entry. Rows
                            // with TipoRiga 'T' never join Listino, so their Listino columns come
                            // back null.
                            _qry = "Select Listino.ID_Prodotto as ID, Ordine_Det.Descrizione as Prod, Ordine_Det.Qta As Quant, Ordine_Det.Prezzo As Pre, Ordine_Det.Riga As Rig, Listino.IDUnMisura,Listino.IDIva as IDIva, Ordine_Det.ScontoV, Ordine_Det.ScontoP, Ordine_Det.Acconto, Ordine_Det.TipoRiga FROM Ordine_Det LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' WHERE Ordine_Det.ID_Ordine = "
                                    + _regut._idordine + " AND Ordine_det.Riga = "
                                    + BA.NumberToString(main_2._a_paga_riga[_i]);
                            _ocursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery(_qry));
                            break;
                        case 97:
                            state = 192;
                            if (_ocursor.getRowCount() != 0) {
                                state = 99;
                            }
                            break;
                        case 99:
                            state = 100;
                            _ocursor.setPosition(0);
                            _descpro = "";
                            break;
                        case 100:
                            state = 105;
                            if (!main_2._stmpcatnoart) {
                                state = 102;
                            } else {
                                state = 104;
                            }
                            break;
                        case 102:
                            state = 105;
                            _descpro = utils._controllastringascontrino(ba, _ocursor.GetString("Prod"));
                            break;
                        case 104:
                            state = 105;
                            _descpro = utils._ottieninomecategoriadirigaordine(ba,
                                    (long) Double.parseDouble(_regut._idordine), main_2._a_paga_riga[_i]);
                            break;
                        case 105:
                            state = 110;
                            // Acconto 1 puts the translated word ACCONTO in front of the
                            // description, and Acconto 2 puts DETRAZIONE ACCONTO there.
                            if (_ocursor.GetInt("Acconto") == 1) {
                                state = 107;
                            } else if (_ocursor.GetInt("Acconto") == 2) {
                                state = 109;
                            }
                            break;
                        case 107:
                            state = 110;
                            _descpro = utils._controllastringascontrino(ba,
                                    utils._traduciparole(ba, "ACCONTO", main_2._linguamate)) + " " + _descpro;
                            break;
                        case 109:
                            state = 110;
                            _descpro = utils._controllastringascontrino(ba,
                                    utils._traduciparole(ba, "DETRAZIONE ACCONTO", main_2._linguamate)) + " "
                                    + _descpro;
                            break;
                        case 110:
                            state = 111;
                            // Escaping runs after the prefix is added, so the whole text goes
                            // through it. The text is cut to 30 characters afterwards.
                            _descpro = utils._controllastringaxml(ba, _descpro, true);
                            break;
                        case 111:
                            state = 114;
                            if (_descpro.length() > 30) {
                                state = 113;
                            }
                            break;
                        case 113:
                            state = 114;
                            _descpro = _descpro.substring(0, 30);
                            break;
                        case 114:
                            state = 123;
                            // Rows with TipoRiga "S" are written as a subtotal adjustment instead
                            // of an item, and the loop then moves on. A positive price uses
                            // adjustmentType 2; zero or negative uses 3. The amount is the
                            // absolute value in cents, so -2.50 gives type 3 and amount 250.
                            if (_ocursor.GetString("TipoRiga").equals("S")) {
                                state = 116;
                            }
                            break;
                        case 116:
                            state = 117;
                            _valsupp = utils._round5up(ba, _ocursor.GetDouble("Pre"), 2);
                            _tiposupp = 0;
                            break;
                        case 117:
                            state = 122;
                            if (_valsupp > 0.0) {
                                state = 119;
                            } else {
                                state = 121;
                            }
                            break;
                        case 119:
                            state = 122;
                            _tiposupp = 2;
                            break;
                        case 121:
                            state = 122;
                            _tiposupp = 3;
                            break;
                        case 122:
                            state = 123;
                            _scontrino = _scontrino + Common.TAB + "<printRecSubtotalAdjustment adjustmentType=\""
                                    + BA.NumberToString(_tiposupp) + "\" description=\"" + _descpro + "\" amount=\""
                                    + BA.NumberToString(Common.Abs(Common.Round(_valsupp * 100.0)))
                                    + "\" ></printRecSubtotalAdjustment>";
                            state = 371;
                            break;
                        case 123:
                            state = 124;
                            _prodottofiscale = true;
                            break;
                        case 124:
                            state = 127;
                            // Rows with ID 0 stay fiscal. All other rows take the fiscal flag of
                            // their category.
                            if (_ocursor.GetInt("ID") != 0) {
                                state = 126;
                            }
                            break;
                        case 126:
                            state = 127;
                            _prodottofiscale = utils._controllafiscalitacategoria(ba, _ocursor.GetInt("ID"));
                            break;
                        case 127:
                            state = 134;
                            // Non-fiscal products are skipped unless the invoice type is CNR or
                            // main_2._stpprodmonop is "FISC".
                            if (!_prodottofiscale && !main_2._tipofatturasel.equals("CNR")) {
                                state = 129;
                            }
                            break;
                        case 129:
                            state = 130;
                            break;
                        case 130:
                            state = 133;
                            if (!main_2._stpprodmonop.equals("FISC")) {
                                state = 132;
                            }
                            break;
                        case 132:
                            state = 133;
                            state = 371;
                            break;
                        case 133:
                            state = 134;
                            break;
                        case 134:
                            state = 135;
                            _qtadet = 0.0;
                            _prezzounitario = 0.0;
                            _idiva = 0L;
                            _codiceivart = 0;
                            _decprod = 2;
                            break;
                        case 135:
                            state = 138;
                            if (_ocursor.GetLong("IDUnMisura") > 0L) {
                                state = 137;
                            }
                            break;
                        case 137:
                            state = 138;
                            _decprod = utils._calcoladecimaliprezzounitamisura(ba, _ocursor.GetLong("IDUnMisura"));
                            break;
                        case 138:
                            state = 143;
                            if (_decprod > 2) {
                                state = 140;
                            } else {
                                state = 142;
                            }
                            break;
                        case 140:
                            state = 143;
                            // more than 2 price decimals: printed as one item with the row total
                            _qtadet = 1.0;
                            // For example, if _calcolatotalerigaordine gives 1.234 and 3 are being
                            // paid, the result is 3.702, rounded to 3.70. It prints as quantity
                            // 1000 and unitPrice 370.
                            _prezzounitario = utils._round5up(ba,
                                    utils._calcolatotalerigaordine(ba, (int) Double.parseDouble(_regut._idordine),
                                            _ocursor.GetInt("Rig")) * main_2._a_paga_qnta[_i],
                                    2);
                            break;
                        case 142:
                            state = 143;
                            // With 2 decimals or fewer, the paid quantity is kept and the unit
                            // price is the value from _calcolatotalerigaordine.
                            _qtadet = main_2._a_paga_qnta[_i];
                            _prezzounitario = utils._calcolatotalerigaordine(ba,
                                    (int) Double.parseDouble(_regut._idordine), _ocursor.GetInt("Rig"));
                            break;
                        case 143:
                            state = 144;
                            _idiva = _ocursor.GetLong("IDIva");
                            _codiceivart = utils._calcolacodiceivartdaid(ba, _idiva);
                            _vv = utils._calcolavalorevariazioni(ba, _regut._idordine,
                                    BA.NumberToString(main_2._a_paga_riga[_i]), 0, true);
                            // The price is first rounded to the unit's decimals (2 by default).
                            // After the zero check it is multiplied by 100 and rounded to a whole
                            // number, so 4.5 becomes 450.
                            _prz = utils._round5up(ba, _prezzounitario, _decprod);
                            break;
                        case 144:
                            state = 147;
                            // Zero-price rows are dropped only when
                            // main_2._escludiprezzozeroscontrino is "1". The check uses the price
                            // before it is converted to cents.
                            if (_prz == 0.0 && main_2._escludiprezzozeroscontrino.equals("1")) {
                                state = 146;
                            }
                            break;
                        case 146:
                            state = 147;
                            state = 371;
                            break;
                        case 147:
                            state = 148;
                            _prz = utils._round5up(ba, _prz * 100.0, 0);
                            _variapersnote = "";
                            break;
                        case 148:
                            state = 159;
                            // Variation text is built only when the row's variations have a
                            // nonzero value and items are printed by name rather than by category.
                            // "Alias" fetches per-row text and "Fissa" prints "+Variaz". "None",
                            // or any other setting, leaves the text empty.
                            if (_vv != 0.0 && !main_2._stmpcatnoart) {
                                state = 150;
                            }
                            break;
                        case 150:
                            state = 151;
                            break;
                        case 151:
                            state = 158;
                            if (main_2._descrvariazscontrino.equals("Alias")) {
                                state = 153;
                            } else if (main_2._descrvariazscontrino.equals("Fissa")) {
                                state = 155;
                            } else if (main_2._descrvariazscontrino.equals("None")) {
                                state = 157;
                            }
                            break;
                        case 153:
                            state = 158;
                            _variapersnote = utils._getvariapersnoteperscontrino(ba,
                                    (long) Double.parseDouble(_regut._idordine), main_2._a_paga_riga[_i]);
                            break;
                        case 155:
                            state = 158;
                            _variapersnote = "+Variaz";
                            break;
                        case 157:
                            state = 158;
                            _variapersnote = "";
                            break;
                        case 158:
                            state = 159;
                            // The variation note goes through the same receipt and XML cleaning as
                            // the description, then is cut to 30 characters.
                            _variapersnote = utils._controllastringascontrino(ba, _variapersnote);
                            _variapersnote = utils._controllastringaxml(ba, _variapersnote, true);
                            break;
                        case 159:
                            state = 162;
                            if (_descpro.length() > 30) {
                                state = 161;
                            }
                            break;
                        case 161:
                            state = 162;
                            _descpro = _descpro.substring(0, 30);
                            break;
                        case 162:
                            state = 165;
                            if (_variapersnote.length() > 30) {
                                state = 164;
                            }
                            break;
                        case 164:
                            state = 165;
                            _variapersnote = _variapersnote.substring(0, 30);
                            break;
                        case 165:
                            state = 170;
                            // A row with nothing left to pay is skipped only at this point, after
                            // its query and price have already been worked out.
                            if (main_2._a_paga_qnta[_i] == 0.0) {
                                state = 167;
                            }
                            break;
                        case 167:
                            state = 170;
                            state = 371;
                            break;
                        case 170:
                            // For example, 2 becomes 2000, 0.5 becomes 500, and the 1 used for
                            // rows with more than 2 decimals becomes 1000.
                            state = 171;
                            // quantity is sent in thousandths
                            _qtadet = _qtadet * 1000.0;
                            _reparto = utils._calcolarepartoprodotto(ba, _ocursor.GetInt("ID"),
                                    _ocursor.GetInt("Rig"), _regut._idordine);
                            break;
                        case 171:
                            state = 174;
                            // Deposit-deduction rows (Acconto 2) print a type F subtotal
                            // adjustment, using the absolute price in cents, instead of an item.
                            // They also skip the discount and note lines.
                            if (_ocursor.GetInt("Acconto") == 2) {
                                state = 173;
                            }
                            break;
                        case 173:
                            state = 174;
                            _scontrino = _scontrino + Common.TAB
                                    + "<printRecSubtotalAdjustment adjustmentType=\"F\" description=\"" + _descpro
                                    + "\" amount=\"" + BA.NumberToString(Common.Abs(_prz))
                                    + "\" ></printRecSubtotalAdjustment>";
                            state = 371;
                            break;
                        case 174:
                            state = 175;
                            _scontrino = _scontrino + Common.TAB + "<printRecItem description= \"" + _descpro
                                    + "\"  unitPrice=\"" + BA.NumberToString(_prz) + "\" department=\""
                                    + BA.NumberToString(_reparto) + "\"  quantity=\"" + BA.NumberToString(_qtadet)
                                    + "\" idVat = \"" + BA.NumberToString(_codiceivart) + "\" ></printRecItem>"
                                    + Common.CRLF;
                            break;
                        case 175:
                            state = 188;
                            // A row discount is printed only when ScontoV is nonzero. ScontoP only
                            // decides whether a percentage appears in the description.
                            if (_ocursor.GetDouble("ScontoV").doubleValue() != 0.0) {
                                state = 177;
                            }
                            break;
                        case 177:
                            state = 178;
                            _strscontop = "";
                            _scontopdet = utils._round5up(ba, _ocursor.GetDouble("ScontoP"), 2);
                            break;
                        case 178:
                            state = 187;
                            if (_scontopdet != 0.0) {
                                state = 180;
                            }
                            break;
                        case 180:
                            state = 181;
                            break;
                        case 181:
                            state = 186;
                            // Whole percentages print without decimals, so 10 gives " 10%". Other
                            // values, such as 12.5, go through _formattaprezzo.
                            if (_scontopdet % 1.0 == 0.0) {
                                state = 183;
                            } else {
                                state = 185;
                            }
                            break;
                        case 183:
                            state = 186;
                            _strscontop = " " + BA.NumberToString(Common.Round(_scontopdet)) + "%";
                            break;
                        case 185:
                            state = 186;
                            _strscontop = " " + utils._formattaprezzo(ba, BA.NumberToString(_scontopdet)) + "%";
                            break;
                        case 186:
                            state = 187;
                            break;
                        case 187:
                            state = 188;
                            // row discount proportioned to the quantity being paid
                            _scontovalore = Common.Round(_ocursor.GetDouble("ScontoV") / _ocursor.GetDouble("Quant")
                                    * main_2._a_paga_qnta[_i] * 100.0);
                            // For example, ScontoV 3.00 on Quant 3 with 2 being paid gives 3 / 3 ×
                            // 2 × 100 = 200 cents. Quant must not be 0.
                            _scontrino = _scontrino + Common.TAB + "<printRecItemAdjustment adjustmentType=\""
                                    + BA.NumberToString(3) + "\" description=\"SCONTO" + _strscontop + "\" amount=\""
                                    + BA.NumberToString(_scontovalore) + "\" department=\""
                                    + BA.NumberToString(_reparto) + "\" idVat=\"" + BA.NumberToString(_codiceivart)
                                    + "\" /> ";
                            break;
                        case 188:
                            state = 191;
                            if (!_variapersnote.equals("")) {
                                state = 190;
                            }
                            break;
                        case 190:
                            state = 191;
                            _scontrino = _scontrino + Common.TAB
                                    + "<printRecMessage messageType= \"1\" font= \"1\"  message=\"" + _variapersnote
                                    + "\" ></printRecMessage>" + Common.CRLF;
                            break;
                        case 191:
                            state = 192;
                            break;
                        case 192:
                            state = 371;
                            break;
                        case 193:
                            state = 206;
                            // The cover charge is printed only when covers are in the bill and the
                            // cover price is nonzero. With multi-fiscality on, the cover
                            // department must also belong to this fiscal interface.
                            if (main_2._ncoperti_in_conto > 0 && main_2._prezzocoperto != 0.0
                                    && !(main_2._ditta_intfiscrepartocoperto != _idintfiscale
                                            && main_2._multifiscalita_attiva)) {
                                state = 195;
                            }
                            break;
                        case 195:
                            state = 196;
                            _idiva = utils._calcolaidivadaidreparto(ba, main_2._ditta_valorerepartocoperto);
                            _codiceivart = utils._calcolacodiceivartdaid(ba, _idiva);
                            // The quantity is in thousandths and the price in cents. For example,
                            // 4 covers at 2.50 give quantity 4000 and unitPrice 250.
                            _scontrino = _scontrino + Common.TAB + "<printRecItem  description= \""
                                    + main_2._descrizionecoperti + "\" quantity=\""
                                    + BA.NumberToString(main_2._ncoperti_in_conto * 1000) + "\" unitPrice=\""
                                    + BA.NumberToString(Common.Round(main_2._prezzocoperto * 100.0)) + "\" department=\""
                                    + BA.NumberToString(main_2._ditta_valorerepartocoperto) + "\" idVat = \""
                                    + BA.NumberToString(_codiceivart) + "\"></printRecItem>" + Common.CRLF;
                            break;
                        case 196:
                            state = 205;
                            if (main_2._percscontocoperti > 0.0) {
                                state = 198;
                            }
                            break;
                        case 198:
                            state = 199;
                            _strscontop = "";
                            break;
                        case 199:
                            state = 204;
                            if (main_2._percscontocoperti % 1.0 == 0.0) {
                                state = 201;
                            } else {
                                state = 203;
                            }
                            break;
                        case 201:
                            state = 204;
                            _strscontop = " " + BA.NumberToString(Common.Round(main_2._percscontocoperti)) + "%";
                            break;
                        case 203:
                            state = 204;
                            _strscontop = " " + utils._formattaprezzo(ba,
                                    BA.NumberToString(main_2._percscontocoperti)) + "%";
                            break;
                        case 204:
                            state = 205;
                            // For example, 4 covers × 2.50 × 10 / 100 = 1.00, rounded to 2
                            // decimals.
                            _scontovalorecop = utils._round5up(ba, main_2._ncoperti_in_conto * main_2._prezzocoperto
                                    * main_2._percscontocoperti / 100.0, 2);
                            _scontrino = _scontrino + Common.TAB + "<printRecItemAdjustment adjustmentType=\""
                                    + BA.NumberToString(3) + "\" description=\"SCONTO" + _strscontop + "\" amount=\""
                                    + BA.NumberToString(Common.Round(_scontovalorecop * 100.0)) + "\" department=\""
                                    + BA.NumberToString(main_2._ditta_valorerepartocoperto) + "\" idVat=\""
                                    + BA.NumberToString(_codiceivart) + "\" /> ";
                            break;
                        case 205:
                            state = 206;
                            break;
                        case 206:
                            state = 207;
                            // CheckRestoTicket runs on main_2 and returns the leftover ticket
                            // value. Only a positive value adds an item.
                            _restoticket = BA.ObjectToNumber(Common.CallSubNew(ba, main_2.getObject(),
                                    "CheckRestoTicket"));
                            break;
                        case 207:
                            state = 210;
                            if (_restoticket > 0.0) {
                                state = 209;
                            }
                            break;
                        case 209:
                            state = 210;
                            _restoticket = utils._round5up(ba, _restoticket, 2);
                            // The leftover is printed as one unit (quantity 1000) named "Buono
                            // ticket", in the department found for rate 0, with the price in
                            // cents. For example, 1.35 gives 135.
                            _idiva2 = utils._calcolaidivadaidreparto(ba, utils._cercarepartodaaliquotaiva(ba, 0));
                            _codiceivart = utils._calcolacodiceivartdaid(ba, _idiva2);
                            _scontrino = _scontrino + Common.TAB
                                    + "<printRecItem  description= \"Buono ticket\" quantity=\""
                                    + BA.NumberToString(1000) + "\" unitPrice=\""
                                    + BA.NumberToString(utils._round5up(ba, _restoticket * 100.0, 0))
                                    + "\" department=\"" + BA.NumberToString(utils._cercarepartodaaliquotaiva(ba, 0))
                                    + "\" idVat = \"" + BA.NumberToString(_codiceivart) + "\" ></printRecItem>"
                                    + Common.CRLF;
                            break;
                        case 210:
                            state = 211;
                            // The fiscal total is worked out again here and rounded to 2 decimals.
                            // The single-use voucher and the MULTI fidelity total use this value.
                            // The shortfall check and the no-payment total use _totalesel.
                            _totaleselfisc = utils._round5up(ba,
                                    utils._calcolatotaleordine_fiscale(ba, _regut._idordine, _idintfiscale), 2);
                            break;
                        case 211:
                            state = 214;
                            // A single-use voucher (usage MONO or empty) takes the whole fiscal
                            // total off as a type F adjustment. For example, 12.30 gives 1230.
                            if (main_2._id_fidelity_selez != 0L && main_2._tipo_fidelity_selez.equals("S")
                                    && (main_2._tuso_fidelity_selez.equals("MONO")
                                            || main_2._tuso_fidelity_selez.equals(""))) {
                                state = 213;
                            }
                            break;
                        case 213:
                            state = 214;
                            _scontrino = _scontrino + Common.TAB
                                    + "<printRecSubtotalAdjustment adjustmentType=\"F\" description=\"BUONO MONOUSO\" amount=\""
                                    + BA.NumberToString(Common.Round(_totaleselfisc * 100.0))
                                    + "\" ></printRecSubtotalAdjustment>";
                            break;
                        case 214:
                            state = 223;
                            if (main_2._sconto_e > 0.0) {
                                state = 216;
                            }
                            break;
                        case 216:
                            state = 217;
                            _scodesc = "";
                            break;
                        case 217:
                            state = 222;
                            if (main_2._mod_scontoperc) {
                                state = 219;
                            } else {
                                state = 221;
                            }
                            break;
                        case 219:
                            state = 222;
                            _scodesc = "SCONTO " + BA.NumberToString(main_2._sconto_p) + "%";
                            break;
                        case 221:
                            state = 222;
                            _scodesc = "SCONTO";
                            break;
                        case 222:
                            state = 223;
                            // The order discount amount is main_2._sconto_e times 100, rounded to
                            // 2 decimals, so 5 gives 500. The percentage appears in the
                            // description only when main_2._mod_scontoperc is set.
                            _scontrino = _scontrino + Common.TAB
                                    + "<printRecSubtotalAdjustment  adjustmentType=\"3\" description=\"" + _scodesc
                                    + "\" amount=\"" + BA.NumberToString(utils._round5up(ba, main_2._sconto_e * 100.0, 2))
                                    + "\" ></printRecSubtotalAdjustment>" + Common.CRLF;
                            break;
                        case 223:
                            state = 226;
                            // The lottery code is sent only when it is exactly 8 characters long.
                            // The field must not be null.
                            if (main_2._codice_lotteriasco_selez.length() == 8) {
                                state = 225;
                            }
                            break;
                        case 225:
                            state = 226;
                            _scontrino = _scontrino + Common.TAB + "<setLotteryCode code=\""
                                    + main_2._codice_lotteriasco_selez + "\" ></setLotteryCode>";
                            break;
                        case 226:
                            state = 229;
                            if (main_2._evasioneordini && main_2._stpbarcodeevasione) {
                                state = 228;
                            }
                            break;
                        case 228:
                            state = 229;
                            // The barcode holds "X|" followed by the order id.
                            _barcodeevas = "X|" + _regut._idordine;
                            _scontrino = _scontrino + Common.TAB
                                    + "<printBarCodeTrailer hRIPosition=\"2\" codeType=\"4\" code=\"" + _barcodeevas
                                    + "\" barCodeHeigth=\"4\"></printBarCodeTrailer>";
                            break;
                        case 229:
                            state = 234;
                            // The payment arrays get one slot per order payment, or a single slot
                            // when there are none. The single slot is needed because the
                            // default-cash and CNR paths write to index 0.
                            if (main_2._ordine_pagamenti.length != 0) {
                                state = 231;
                            } else {
                                state = 233;
                            }
                            break;
                        case 231:
                            state = 234;
                            _siglapag = new String[main_2._ordine_pagamenti.length];
                            Arrays.fill(_siglapag, "");
                            _pagamento = new String[main_2._ordine_pagamenti.length];
                            Arrays.fill(_pagamento, "");
                            _valorepag = new double[main_2._ordine_pagamenti.length];
                            _indicepag = new int[main_2._ordine_pagamenti.length];
                            break;
                        case 233:
                            state = 234;
                            _siglapag = new String[1];
                            Arrays.fill(_siglapag, "");
                            _pagamento = new String[1];
                            Arrays.fill(_pagamento, "");
                            _valorepag = new double[1];
                            _indicepag = new int[1];
                            break;
                        case 234:
                            state = 332;
                            // Invoice type "FA" writes no printRecTotal at all. Every other type
                            // reaches either the CNR total or the payment totals.
                            if (!main_2._tipofatturasel.equals("FA")) {
                                state = 236;
                            }
                            break;
                        case 236:
                            state = 237;
                            break;
                        case 237:
                            state = 331;
                            if (!main_2._tipofatturasel.equals("CNR")) {
                                state = 239;
                            } else {
                                state = 318;
                            }
                            break;
                        case 239:
                            state = 240;
                            break;
                        case 240:
                            state = 316;
                            // When an "S" fidelity card is selected, the order payments are not
                            // printed. Usage MULTI pays the fiscal total with paymentType 53.
                            // Usage MONO or empty prints a zero cash total, because the single-use
                            // voucher has already taken the full amount off. Any other usage
                            // prints no total.
                            if (main_2._id_fidelity_selez != 0L && main_2._tipo_fidelity_selez.equals("S")) {
                                state = 242;
                            } else {
                                state = 250;
                            }
                            break;
                        case 242:
                            state = 243;
                            break;
                        case 243:
                            state = 248;
                            if (main_2._tuso_fidelity_selez.equals("MULTI")) {
                                state = 245;
                            } else if (main_2._tuso_fidelity_selez.equals("MONO")
                                    || main_2._tuso_fidelity_selez.equals("")) {
                                state = 247;
                            }
                            break;
                        case 245:
                            state = 248;
                            _scontrino = _scontrino + Common.TAB
                                    + "<printRecTotal description=\"SCONTO A PAGARE\" payment=\""
                                    + BA.NumberToString(Common.Round(_totaleselfisc * 100.0))
                                    + "\" paymentType=\"53\" ></printRecTotal>" + Common.CRLF;
                            break;
                        case 247:
                            state = 248;
                            _scontrino = _scontrino + Common.TAB + "<printRecTotal description=\"CONTANTI\" payment=\""
                                    + BA.NumberToString(0) + "\" paymentType=\"1\" ></printRecTotal>" + Common.CRLF;
                            break;
                        case 248:
                            state = 316;
                            break;
                        case 250:
                            state = 251;
                            _tndrcnt = utils._ottienitendercontanti(ba);
                            _totalepag = 0.0;
                            break;
                        case 251:
                            state = 302;
                            if (main_2._ordine_pagamenti.length != 0) {
                                state = 253;
                            } else {
                                state = 295;
                            }
                            break;
                        case 253:
                            state = 254;
                            break;
                        case 254:
                            state = 293;
                            step274 = 1;
                            limit274 = main_2._ordine_pagamenti.length - 1;
                            _p = 0;
                            state = 372;
                            break;
                        case 256:
                            state = 257;
                            // _totalepag adds the unrounded values, while _valorepag keeps each
                            // value rounded to 2 decimals. The shortfall check compares both
                            // totals rounded to 2 decimals.
                            _totalepag = _totalepag + main_2._ordine_pagamenti[_p].ValorePagamento;
                            _valorepag[_p] = utils._round5up(ba, main_2._ordine_pagamenti[_p].ValorePagamento, 2);
                            break;
                        case 257:
                            state = 292;
                            // When ValoreTender is positive, the tender number itself becomes the
                            // paymentType text. Otherwise a fixed code is chosen from
                            // CodicePagamento. Code B is matched only in the fixed-code branch;
                            // with a tender it takes the default branch and prints Descrizione.
                            if (main_2._ordine_pagamenti[_p].ValoreTender > 0) {
                                state = 259;
                            } else {
                                state = 275;
                            }
                            break;
                        case 259:
                            state = 260;
                            break;
                        case 260: {
                            state = 273;
                            // CodicePagamento must not be null, since equals is called on it.
                            String codicePagamento = main_2._ordine_pagamenti[_p].CodicePagamento;
                            if (codicePagamento.equals("C") || codicePagamento.equals("AC")) {
                                state = 262;
                            } else if (codicePagamento.equals("P")) {
                                state = 264;
                            } else if (codicePagamento.equals("CA")) {
                                state = 266;
                            } else if (codicePagamento.equals("A")) {
                                state = 268;
                            } else if (codicePagamento.equals("T") || codicePagamento.equals("AT")) {
                                state = 270;
                            } else {
                                state = 272;
                            }
                            break;
                        }
                        case 262:
                            state = 273;
                            _pagamento[_p] = "CONTANTI";
                            _siglapag[_p] = BA.NumberToString(main_2._ordine_pagamenti[_p].ValoreTender);
                            break;
                        case 264:
                            state = 273;
                            _pagamento[_p] = "BANCOMAT";
                            _siglapag[_p] = BA.NumberToString(main_2._ordine_pagamenti[_p].ValoreTender);
                            break;
                        case 266:
                            state = 273;
                            _pagamento[_p] = "CARTE";
                            _siglapag[_p] = BA.NumberToString(main_2._ordine_pagamenti[_p].ValoreTender);
                            break;
                        case 268:
                            state = 273;
                            _pagamento[_p] = "ASSEGNI";
                            _siglapag[_p] = BA.NumberToString(main_2._ordine_pagamenti[_p].ValoreTender);
                            break;
                        case 270:
                            state = 273;
                            _pagamento[_p] = "TICKET";
                            _siglapag[_p] = BA.NumberToString(main_2._ordine_pagamenti[_p].ValoreTender);
                            break;
                        case 272:
                            state = 273;
                            _pagamento[_p] = utils._controllastringascontrino(ba,
                                    main_2._ordine_pagamenti[_p].Descrizione);
                            _siglapag[_p] = BA.NumberToString(main_2._ordine_pagamenti[_p].ValoreTender);
                            break;
                        case 273:
                            state = 292;
                            // _indicepag is read only by the CNR total. On this path the XML gets
                            // _pagamento as the description and _siglapag as the paymentType.
                            _indicepag[_p] = 1;
                            break;
                        case 275:
                            state = 276;
                            break;
                        case 276: {
                            state = 291;
                            String codicePagamento = main_2._ordine_pagamenti[_p].CodicePagamento;
                            if (codicePagamento.equals("C") || codicePagamento.equals("AC")) {
                                state = 278;
                            } else if (codicePagamento.equals("P")) {
                                state = 280;
                            } else if (codicePagamento.equals("CA")) {
                                state = 282;
                            } else if (codicePagamento.equals("B")) {
                                state = 284;
                            } else if (codicePagamento.equals("A")) {
                                state = 286;
                            } else if (codicePagamento.equals("T") || codicePagamento.equals("AT")) {
                                state = 288;
                            } else {
                                state = 290;
                            }
                            break;
                        }
                        case 278:
                            state = 291;
                            _siglapag[_p] = "1";
                            _pagamento[_p] = "CONTANTI";
                            _indicepag[_p] = 1;
                            break;
                        case 280:
                            state = 291;
                            _siglapag[_p] = "8";
                            _pagamento[_p] = "BANCOMAT";
                            _indicepag[_p] = 1;
                            break;
                        case 282:
                            state = 291;
                            _siglapag[_p] = "3";
                            _pagamento[_p] = "CARTE";
                            _indicepag[_p] = 1;
                            break;
                        case 284:
                            state = 291;
                            _siglapag[_p] = "3";
                            _pagamento[_p] = "BONIFICO";
                            _indicepag[_p] = 1;
                            break;
                        case 286:
                            state = 291;
                            _siglapag[_p] = "2";
                            _pagamento[_p] = "ASSEGNI";
                            _indicepag[_p] = 0;
                            break;
                        case 288:
                            state = 291;
                            _siglapag[_p] = "5";
                            _pagamento[_p] = "TICKET";
                            _indicepag[_p] = 1;
                            break;
                        case 290:
                            state = 291;
                            _siglapag[_p] = "1";
                            _pagamento[_p] = utils._controllastringascontrino(ba,
                                    main_2._ordine_pagamenti[_p].Descrizione);
                            _indicepag[_p] = 1;
                            break;
                        case 291:
                            state = 292;
                            break;
                        case 292:
                            state = 373;
                            break;
                        case 293:
                            state = 302;
                            break;
                        case 295:
                            state = 296;
                            break;
                        case 296:
                            state = 301;
                            if (_tndrcnt > 0) {
                                state = 298;
                            } else {
                                state = 300;
                            }
                            break;
                        // With no order payments, the single cash line uses paymentType "1"
                        // whatever _tndrcnt is. _indicepag[0] only records the tender count.
                        case 298:
                            state = 301;
                            _siglapag[0] = "1";
                            _indicepag[0] = _tndrcnt;
                            break;
                        case 300:
                            state = 301;
                            _siglapag[0] = "1";
                            _indicepag[0] = 1;
                            break;
                        case 301:
                            state = 302;
                            _pagamento[0] = "CONTANTI";
                            break;
                        case 302:
                            state = 303;
                            Common.LogImpl("4194183714", "", 0);
                            break;
                        case 303:
                            state = 306;
                            // payments not covering the total: the difference is paid in cash
                            if (utils._round5up(ba, _totalepag, 2) < utils._round5up(ba, _totalesel, 2)
                                    && _totalepag != 0.0) {
                                state = 305;
                            }
                            break;
                        case 305:
                            state = 306;
                            _totdiffpag = 0.0;
                            // The shortfall is written in cents. For example, a total of 20.00
                            // paid with 15.00 gives 5.00, then 500. When no payments exist
                            // (_totalepag is 0), this step is skipped and state 314 prints the
                            // full total instead.
                            _totdiffpag = utils._round5up(ba, _totalesel - _totalepag, 2);
                            _totdiffpag = utils._round5up(ba, _totdiffpag * 100.0, 0);
                            _scontrino = _scontrino + Common.TAB + "<printRecTotal description=\"CONTANTI\" payment=\""
                                    + BA.NumberToString(_totdiffpag) + "\" paymentType=\"1\" ></printRecTotal>"
                                    + Common.CRLF;
                            break;
                        case 306:
                            state = 315;
                            if (main_2._ordine_pagamenti.length != 0) {
                                state = 308;
                            } else {
                                state = 314;
                            }
                            break;
                        case 308:
                            state = 309;
                            break;
                        case 309:
                            state = 312;
                            step348 = 1;
                            limit348 = main_2._ordine_pagamenti.length - 1;
                            _h = 0;
                            state = 374;
                            break;
                        case 311:
                            state = 375;
                            _totpagvalore = 0.0;
                            // Each payment is rounded to 2 decimals, then written in cents. For
                            // example, 7.5 becomes 7.50, then 750.
                            _totpagvalore = utils._round5up(ba, _valorepag[_h], 2);
                            _totpagvalore = utils._round5up(ba, _totpagvalore * 100.0, 0);
                            _scontrino = _scontrino + Common.TAB + "<printRecTotal description=\"" + _pagamento[_h]
                                    + "\" payment=\"" + BA.NumberToString(_totpagvalore) + "\" paymentType=\""
                                    + _siglapag[_h] + "\" ></printRecTotal>" + Common.CRLF;
                            break;
                        case 312:
                            state = 315;
                            break;
                        case 314:
                            state = 315;
                            // With no payments recorded, the whole selected total goes on one line
                            // in cents, using the description and type from slot 0. For example,
                            // 18.4 becomes 18.40, then 1840.
                            _totalesel = utils._round5up(ba, _totalesel, 2);
                            _totalesel = utils._round5up(ba, _totalesel * 100.0, 0);
                            _scontrino = _scontrino + Common.TAB + "<printRecTotal description=\"" + _pagamento[0]
                                    + "\" payment=\"" + BA.NumberToString(_totalesel) + "\" paymentType=\""
                                    + _siglapag[0] + "\" ></printRecTotal>" + Common.CRLF;
                            break;
                        case 315:
                            state = 316;
                            break;
                        case 316:
                            state = 331;
                            break;
                        case 318:
                            state = 319;
                            _totalepag = utils._calcolatotaleordine_fiscale(ba, _regut._idordine, _idintfiscale);
                            _ntendernr = 0;
                            _ntendernr = utils._ottienitendernonriscosso(ba);
                            break;
                        case 319:
                            state = 330;
                            // A positive non-collected tender number from utils becomes the
                            // paymentType. Otherwise the type is 51 when main_2._xml7attivo is set
                            // and 3 when it is not.
                            if (_ntendernr > 0) {
                                state = 321;
                            } else {
                                state = 323;
                            }
                            break;
                        case 321:
                            state = 330;
                            _indicepag[0] = _ntendernr;
                            break;
                        case 323:
                            state = 324;
                            break;
                        case 324:
                            state = 329;
                            if (main_2._xml7attivo) {
                                state = 326;
                            } else {
                                state = 328;
                            }
                            break;
                        case 326:
                            state = 329;
                            _indicepag[0] = (int) Double.parseDouble("51");
                            break;
                        case 328:
                            state = 329;
                            _indicepag[0] = (int) Double.parseDouble("3");
                            break;
                        case 329:
                            state = 330;
                            break;
                        case 330:
                            state = 331;
                            _pagamento[0] = "CORR. NON RISCOSSO";
                            // The CNR amount is the fiscal total in cents, so 23.5 gives 2350. The
                            // printed paymentType comes from _indicepag[0], not from _siglapag[0].
                            _valorepag[0] = Common.Round(_totalepag * 100.0);
                            _siglapag[0] = "3";
                            _scontrino = _scontrino + Common.TAB + "<printRecTotal description=\"" + _pagamento[0]
                                    + "\" payment=\"" + BA.NumberToString(_valorepag[0]) + "\" paymentType=\""
                                    + BA.NumberToString(_indicepag[0]) + "\" ></printRecTotal>" + Common.CRLF;
                            break;
                        case 331:
                            state = 332;
                            break;
                        case 332:
                            state = 333;
                            _scontrino = _scontrino + Common.TAB + "<endFiscalReceiptCut></endFiscalReceiptCut>"
                                    + Common.CRLF;
                            _scontrino = _scontrino + Common.TAB + Common.TAB + "</printerFiscalReceipt>"
                                    + Common.CRLF;
                            _success = false;
                            // The job is bound to parent, so parent receives its jobdone event.
                            _jcustom = new httpjob();
                            _jcustom._initialize(ba, "", parent);
                            Common.LogImpl("4194183794", _scontrino, 0);
                            // Every receipt overwrites ULTIMO_SCONTRINO.txt in the default
                            // external folder, so only the last XML sent is kept there.
                            File.WriteString(File.getDirDefaultExternal(), "ULTIMO_SCONTRINO.txt", _scontrino);
                            _jcustom._username = parent._matricolart;
                            _jcustom._password = parent._matricolart;
                            _jcustom._poststring("http://" + parent._ipmisuratore + "/xml/printer.htm", _scontrino);
                            // The content type and the timeout are set on the request object after
                            // _poststring and before the sub waits for the job.
                            _jcustom._getrequest().SetContentType("text/plain");
                            break;
                        case 333:
                            state = 338;
                            // The printer timeout never goes below 15000 ms. A lower
                            // main_2._ritardocassa is raised in place, so the higher value also
                            // applies to later receipts. For example, 8000 becomes 15000 and 20000
                            // stays as it is.
                            if (main_2._ritardocassa < 15000) {
                                state = 335;
                            }
                            break;
                        case 335:
                            state = 338;
                            main_2._ritardocassa = 15000;
                            break;
                        case 338: {
                            state = 339;
                            _jcustom._getrequest().setTimeout(main_2._ritardocassa);
                            // Suspends until _jcustom raises jobdone. Resume then restarts at
                            // state 376, which takes the finished job from result[0] and goes on
                            // at state 339.
                            Common.WaitFor("jobdone", ba, this, _jcustom);
                            state = 376;
                            return;
                        }
                        case 339:
                            state = 359;
                            // On an HTTP failure the outcome is false. The job's success flag, its
                            // error message and httputils2service's last error are logged.
                            if (_jcustom._success) {
                                state = 341;
                            } else {
                                state = 358;
                            }
                            break;
                        case 341:
                            state = 342;
                            _success = true;
                            _xml = "";
                            _xmlp = new xml2map();
                            _xml = _jcustom._getstring();
                            Common.LogImpl("4194183812", _xml, 0);
                            _mymap = new Map();
                            _mymap.Initialize();
                            _xmlp._initialize(ba);
                            break;
                        case 342:
                            state = 345;
                            // An empty response body reports false with a Null receipt key and
                            // returns at once. State 359, with its _release and its final
                            // callback, does not run in this case.
                            if (_xml.equals("")) {
                                state = 344;
                            }
                            break;
                        case 344:
                            state = 345;
                            _jcustom._release();
                            Common.CallSubDelayed3(ba, parent._mcallback, "CustomWebService_StampaScontrino_completed",
                                    false, Common.Null);
                            return;
                        case 345:
                            state = 356;
                            // From here to state 353, any exception jumps to state 355, which logs
                            // it and rejoins at state 356. State 356 resets catchState to 0, so
                            // later steps fail normally.
                            catchState = 355;
                            state = 347;
                            break;
                        case 347:
                            state = 348;
                            catchState = 355;
                            _mymap = _xmlp._parse(_xml);
                            _mapresponse = new Map();
                            _mapresponse = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _mymap.Get("response"));
                            _attributes = new Map();
                            _attributes = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _mapresponse.Get("Attributes"));
                            // The reply is expected to have this shape: response > Attributes
                            // holding success and status, and response > addInfo holding fiscalDoc
                            // and nClose.
                            _successscontr = BA.ObjectToString(_attributes.Get("success"));
                            _status = BA.ObjectToString(_attributes.Get("status"));
                            _numdoc = 0;
                            _numchiusura = 0;
                            break;
                        case 348:
                            state = 353;
                            // success is compared with the text "true". Any other text counts as
                            // the printer not confirming the receipt.
                            if (_successscontr.equals("true")) {
                                state = 350;
                            } else {
                                state = 352;
                            }
                            break;
                        case 350:
                            state = 353;
                            _mapaddinfo = new Map();
                            _mapaddinfo = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _mapresponse.Get("addInfo"));
                            _success = true;
                            _numdoc = (int) BA.ObjectToNumber(_mapaddinfo.Get("fiscalDoc"));
                            _numchiusura = (int) BA.ObjectToNumber(_mapaddinfo.Get("nClose"));
                            // _receiptkey is initialized only here. The callback therefore gets a
                            // map with Progressivo (from fiscalDoc) and nChiusura (from nClose)
                            // only after a confirmed print.
                            _receiptkey.Initialize();
                            _receiptkey.Put("Progressivo", _numdoc);
                            _receiptkey.Put("nChiusura", _numchiusura);
                            break;
                        case 352:
                            state = 353;
                            _success = false;
                            break;
                        case 353:
                            state = 356;
                            break;
                        case 355:
                            state = 356;
                            catchState = 0;
                            _success = false;
                            Common.LogImpl("4194183846", BA.ObjectToString(Common.LastException(ba)), 0);
                            break;
                        case 356:
                            state = 359;
                            catchState = 0;
                            break;
                        case 358:
                            state = 359;
                            _success = false;
                            Common.LogImpl("4194183850", BA.ObjectToString(_jcustom._success), 0);
                            Common.LogImpl("4194183851", _jcustom._errormessage, 0);
                            Common.LogImpl("4194183852", httputils2service._lasterrormessage, 0);
                            break;
                        case 359:
                            state = -1;
                            _jcustom._release();
                            // CallSubDelayed3 queues the callback, so the caller's handler runs
                            // after this resume returns. The state is already -1 by then.
                            Common.CallSubDelayed3(ba, parent._mcallback, "CustomWebService_StampaScontrino_completed",
                                    _success, _receiptkey);
                            break;
                        case 360:
                            state = 56;
                            // All the loop tests share this shape. With step 1, the body runs
                            // while the index is at most limit, and the paired case adds step and
                            // comes back here.
                            if (step66 > 0 && _r <= limit66 || step66 < 0 && _r >= limit66) {
                                state = 55;
                            }
                            break;
                        case 361:
                            state = 360;
                            _r = _r + 0 + step66;
                            break;
                        case 362:
                            state = 59;
                            if (step69 > 0 && _r <= limit69 || step69 < 0 && _r >= limit69) {
                                state = 58;
                            }
                            break;
                        case 363:
                            state = 362;
                            _r = _r + 0 + step69;
                            break;
                        case 364:
                            state = 65;
                            if (step73 > 0 && _r <= limit73 || step73 < 0 && _r >= limit73) {
                                state = 64;
                            }
                            break;
                        case 365:
                            state = 364;
                            _r = _r + 0 + step73;
                            break;
                        case 366:
                            state = 69;
                            if (step77 > 0 && _r <= limit77 || step77 < 0 && _r >= limit77) {
                                state = 68;
                            }
                            break;
                        case 367:
                            state = 366;
                            _r = _r + 0 + step77;
                            break;
                        case 368:
                            state = 72;
                            if (step80 > 0 && _r <= limit80 || step80 < 0 && _r >= limit80) {
                                state = 71;
                            }
                            break;
                        case 369:
                            state = 368;
                            _r = _r + 0 + step80;
                            break;
                        case 370:
                            state = 193;
                            if (step101 > 0 && _i <= limit101 || step101 < 0 && _i >= limit101) {
                                state = 90;
                            }
                            break;
                        case 371:
                            state = 370;
                            if (_ocursor.IsInitialized()) {
                                _ocursor.Close();
                                _ocursor = new SQL.CursorWrapper();
                            }
                            _i = _i + 0 + step101;
                            break;
                        case 372:
                            state = 293;
                            if (step274 > 0 && _p <= limit274 || step274 < 0 && _p >= limit274) {
                                state = 256;
                            }
                            break;
                        case 373:
                            state = 372;
                            _p = _p + 0 + step274;
                            break;
                        case 374:
                            state = 312;
                            if (step348 > 0 && _h <= limit348 || step348 < 0 && _h >= limit348) {
                                state = 311;
                            }
                            break;
                        case 375:
                            state = 374;
                            _h = _h + 0 + step348;
                            break;
                        case 376:
                            state = 339;
                            _jcustom = (httpjob) result[0];
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    // When catchState is 0 the exception leaves resume. Otherwise it is stored as
                    // the last exception and execution goes on at catchState. Only the response
                    // parsing sets catchState, to 355.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }
    /*
     * Builds the pre-bill as a non-fiscal XML print job, posts it to the printer
     * and reports the outcome to the callback.
     */
    /**
     * State of the preconto print sub, kept in fields so the values survive between resumes.
     */
public static class ResumableSub_CustomWebService_StampaPreconto extends BA.ResumableSub {
        int limit40;
        int limit55;
        int step40;
        int step55;
        Map _receiptkey = null;
        String _scontrino = "";
        int _justification = 0;
        int _numcol = 0;
        String _id_ordine = "";
        SQL.CursorWrapper _clicursor = null;
        SQL.CursorWrapper _tescursor = null;
        double _totale = 0.0;
        String _datacons = "";
        String _oracons = "";
        String _numtavolo = "";
        int _i = 0;
        SQL.CursorWrapper _detcursor = null;
        String _descitem = "";
        int _decprod = 0;
        String _qtaitem = "";
        String _prztotitem = "";
        String[] _arrayprod = null;
        int _p = 0;
        String _strscontop = "";
        double _scontopdet = 0.0;
        String _strsxcop = "";
        String _strdxcop = "";
        httpjob _jcustom = null;
        boolean _succreq = false;
        String _xml = "";
        xml2map _xmlp = null;
        Map _mymap = null;
        /**
         * Locals are kept as fields so their values survive the suspension at WaitFor.
         */
        protocollo_customwebservice parent;
        regutils _regut;
        long _idintfiscale;
/**
 * This class builds printer XML jobs and posts them over HTTP to _ipmisuratore.
 */
/**
 * Stores the owning protocol object, the regutils that holds the order, and the fiscal
 * interface id.
 */
public ResumableSub_CustomWebService_StampaPreconto(com.ZenvoNor.Mate.protocollo_customwebservice parent,com.ZenvoNor.Mate.regutils _regut,long _idintfiscale) {
this.parent = parent;
this._regut = _regut;
this._idintfiscale = _idintfiscale;
}
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            switch (state) {
                case -1:

return;

case 0:
//C
this.state = 1;
_receiptkey = new anywheresoftware.b4a.objects.collections.Map();
_scontrino = "";
_justification = (int) (1);
// Every column width below derives from this 44-column line.
_numcol = (int) (44);
_id_ordine = _regut._idordine;
_clicursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_tescursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_totale = 0;
_datacons = "";
_oracons = "";
_numtavolo = "";
_scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+"<printerNotFiscal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<beginNotFiscal ></beginNotFiscal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 1:
//if
this.state = 4;
// A blank or whitespace-only title prints no title line.
if ((parent._main._titolostampapreconto.trim().equals("") == false)) { 
this.state = 3;
}if (true) break;

// The pad width is 44/2 plus half the title length. A 10-character title gives 22 + 5 = 27.
case 3:
//C
this.state = 4;
// centred title line
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal font="+"\""+"4"+"\""+" data= "+"\""+parent._utils._riempistringasx(ba,parent._utils._controllastringascontrino(ba,parent._main._titolostampapreconto),(int) ((_numcol/(double)2)+(parent._main._titolostampapreconto.length()/(double)2))," ")+"\""+" ></printNormal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 4:
//C
this.state = 5;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal  font=\"1\" data= \"\" ></printNormal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal  font=\"2\" data= "+"\"ORDINE:    "+_id_ordine+"\" ></printNormal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal  font=\"2\" data= "+"\"OPERATORE: "+parent._main._accesso_user+"\" ></printNormal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_tescursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Ordine_Testa.*, Tab_Tavoli.Numero_Tavolo, Tab_Conti.NomeConto FROM Ordine_Testa LEFT JOIN Tab_Tavoli ON Ordine_Testa.ID_Tavolo = Tab_Tavoli.ID_Tavolo LEFT JOIN Tab_Conti ON Ordine_Testa.IDConto = Tab_Conti.ID WHERE Ordine_Testa.ID_Ordine = "+_id_ordine));
if (true) break;

case 5:
//if
this.state = 18;
// With no header row, the table, account and delivery lines are skipped, but the cursor is still
// closed in state 18.
if (_tescursor.getRowCount()!=0) { 
this.state = 7;
}if (true) break;

case 7:
//C
this.state = 8;
_tescursor.setPosition((int) (0));
_datacons = _tescursor.GetString("DataConsegna");
_oracons = _tescursor.GetString("OraConsegna");
if (true) break;

case 8:
//if
this.state = 11;
// Numero_Tavolo and NomeConto come from LEFT JOINs and are null when the order has no table or
// account.
if (_tescursor.GetString("Numero_Tavolo")!= null) { 
this.state = 10;
}if (true) break;

case 10:
//C
this.state = 11;
_numtavolo = _tescursor.GetString("Numero_Tavolo");
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal  font=\"2\" data= "+"\"TAVOLO:    "+_numtavolo+"\" ></printNormal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 11:
//if
this.state = 14;
if (_tescursor.GetString("NomeConto")!= null) { 
this.state = 13;
}if (true) break;

case 13:
//C
this.state = 14;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal  font=\"2\" data= "+"\"CONTO:     "+parent._utils._controllastringaxml(ba,_tescursor.GetString("NomeConto"),parent.__c.True)+"\" ></printNormal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 14:
//if
this.state = 17;
// orders without a table are deliveries
if (_tescursor.GetLong("ID_Tavolo")==(long)(0)) { 
this.state = 16;
}if (true) break;

case 16:
//C
this.state = 17;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal  font=\"3\" data= "+"\"DATA CONSEGNA: "+_datacons+"\" ></printNormal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal  font=\"3\" data= "+"\"ORA CONSEGNA:  "+_oracons+"\" ></printNormal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 17:
//C
this.state = 18;
if (true) break;

case 18:
//C
this.state = 19;
_tescursor.Close();
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal  font=\"1\" data= \"\" ></printNormal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal  font=\"1\" data= \"\" ></printNormal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal  font=\"2\" data= "+"\""+parent._utils._riempistringasx(ba,"EURO",_numcol," ")+"\" ></printNormal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 19:
//for
this.state = 59;
this.step40 = 1;
// An empty _a_paga_riga gives limit40 of -1, so the loop is skipped and the total stays 0.
this.limit40 = (int) (parent._main._a_paga_riga.length-1);
_i = (int) (0) ;
this.state = 85;
if (true) break;

case 21:
//C
this.state = 22;
if (true) break;

case 22:
//if
this.state = 27;
// Rows are filtered by fiscal unit only when multi-fiscal mode is on. Otherwise every row to pay
// is printed.
if (parent._main._a_paga_idfs[_i]!=_idintfiscale && parent._main._multifiscalita_attiva) { 
this.state = 24;
}if (true) break;

case 24:
//C
// row belongs to another fiscal unit: skip it
this.state = 86;
if (true) break;

case 27:
//C
this.state = 28;
_detcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// _a_paga_idfs and _a_paga_qnta are read with the same index as _a_paga_riga, so they need at
// least as many entries.
_detcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT  Ordine_Det.Qta, Ordine_Det.Descrizione, Ordine_Det.Prezzo, Ordine_Det.ScontoV, Ordine_Det.ScontoP, Listino.IDUnMisura FROM Ordine_Det LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto WHERE Ordine_Det.ID_Ordine = "+_id_ordine+" AND Ordine_Det.Riga = "+BA.NumberToString(parent._main._a_paga_riga[_i])+" "));
if (true) break;

case 28:
//if
this.state = 58;
// A row with no matching detail record prints nothing and adds nothing, but its cursor is still
// closed.
if (_detcursor.getRowCount()!=0) { 
this.state = 30;
}if (true) break;

case 30:
//C
this.state = 31;
_detcursor.setPosition((int) (0));
_descitem = parent._utils._controllastringascontrino(ba,_detcursor.GetString("Descrizione"));
_decprod = (int) (0);
_qtaitem = "";
_prztotitem = "";
if (true) break;

case 31:
//if
this.state = 34;
// Without a unit of measure, the quantity is rounded to 0 decimals.
if (_detcursor.GetLong("IDUnMisura")>0) { 
this.state = 33;
}if (true) break;

case 33:
//C
this.state = 34;
_decprod = parent._utils._calcoladecimaliprezzounitamisura(ba,_detcursor.GetLong("IDUnMisura"));
if (true) break;

case 34:
//C
this.state = 35;
_qtaitem = BA.NumberToString(parent._utils._round5up(ba,parent._main._a_paga_qnta[_i],_decprod));
// _id_ordine must be numeric text. It is parsed here and also concatenated unquoted into both SQL
// queries.
_prztotitem = BA.NumberToString(parent._utils._calcolatotalerigaordine(ba,(int)(Double.parseDouble(_id_ordine)),parent._main._a_paga_riga[_i])*parent._main._a_paga_qnta[_i]);
// Descriptions wrap at 32 columns (44 - 12). With the 5-column quantity and the 7-column price on
// the first line, the row is 44 wide.
_arrayprod = parent._utils._ottienimultirigasmart(ba,_descitem,(int) (_numcol-12));
if (true) break;

case 35:
//for
this.state = 44;
this.step55 = 1;
// An empty split leaves limit55 at -1, so no product line prints, yet the row still counts toward
// the total.
this.limit55 = (int) (_arrayprod.length-1);
_p = (int) (0) ;
this.state = 87;
if (true) break;

case 37:
//C
this.state = 38;
if (true) break;

case 38:
//if
this.state = 43;
if (_p==0) { 
this.state = 40;
}else {
this.state = 42;
}if (true) break;

case 40:
//C
this.state = 43;
// first line carries quantity and line total
_arrayprod[_p] = parent._utils._riempistringasx(ba,_qtaitem+" ",(int) (5)," ")+parent._utils._riempistringa(ba,_arrayprod[_p],(int) (_numcol-12)," ")+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,(double)(Double.parseDouble(_prztotitem)),(int) (2)))),(int) (7)," ");
if (true) break;

case 42:
//C
this.state = 43;
// Continuation lines are indented 5 spaces so they sit under the description, past the quantity
// column.
_arrayprod[_p] = "     "+_arrayprod[_p];
if (true) break;

case 43:
//C
this.state = 88;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal  font=\"1\" data= "+"\""+_arrayprod[_p]+"\" ></printNormal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 44:
//if
this.state = 57;
// The discount line appears only for a nonzero ScontoV. The percentage is added only when ScontoP
// is also nonzero.
if (_detcursor.GetDouble("ScontoV")!=0) { 
this.state = 46;
}if (true) break;

case 46:
//C
this.state = 47;
_strscontop = "";
_scontopdet = parent._utils._round5up(ba,_detcursor.GetDouble("ScontoP"),(int) (2));
if (true) break;

case 47:
//if
this.state = 56;
if (_scontopdet!=0) { 
this.state = 49;
}if (true) break;

case 49:
//C
this.state = 50;
if (true) break;

case 50:
//if
this.state = 55;
// Whole percentages print without decimals, e.g. 10.0 gives " 10%". Others, such as 12.5, go
// through _formattaprezzo.
if (_scontopdet%1==0) { 
this.state = 52;
}else {
this.state = 54;
}if (true) break;

case 52:
//C
this.state = 55;
_strscontop = " "+BA.NumberToString(parent.__c.Round(_scontopdet))+"%";
if (true) break;

case 54:
//C
this.state = 55;
_strscontop = " "+parent._utils._formattaprezzo(ba,BA.NumberToString(_scontopdet))+"%";
if (true) break;

case 55:
//C
this.state = 56;
if (true) break;

case 56:
//C
this.state = 57;
// The amount field width is 44 minus the percent text length minus 13. With " 10%" it is 27.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal  font=\"1\" data= "+"\"   SCONTO : "+_strscontop+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,(double) (0-_detcursor.GetDouble("ScontoV")),(int) (2)))),(int) (_numcol-(_strscontop.length()+13))," ")+"\" "+"></printNormal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 57:
//C
this.state = 58;
// The running total keeps unrounded line amounts. Rounding to two decimals happens only when the
// total is printed.
_totale = _totale+(double)(Double.parseDouble(_prztotitem))-_detcursor.GetDouble("ScontoV");
if (true) break;

case 58:
//C
this.state = 86;
_detcursor.Close();
if (true) break;

case 59:
//if
this.state = 62;
// The cover charge prints when there are covers and the mode is "F". Multi-fiscal mode must also
// be off, or this fiscal unit must own the cover department.
if (parent._main._ncoperti_in_conto>0 && parent._main._gestionecoperti.equals("F") && (parent._main._ditta_intfiscrepartocoperto==_idintfiscale || !parent._main._multifiscalita_attiva)) { 
this.state = 61;
}if (true) break;

case 61:
//C
this.state = 62;
_strsxcop = "";
_strdxcop = "";
_strsxcop = parent._utils._riempistringasx(ba,BA.NumberToString(parent._main._ncoperti_in_conto),(int) (4)," ")+" "+parent._main._descrizionecoperti;
// Example: 2 covers at 1.50 give 3.00, padded to fill 44 minus the left part's length so the line
// stays 44 wide.
_strdxcop = parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,parent._main._ncoperti_in_conto*parent._main._prezzocoperto,(int) (2)))),(int) (_numcol-_strsxcop.length())," ");
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal  font=\"1\" data= "+"\""+_strsxcop+_strdxcop+"\" "+"></printNormal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_totale = _totale+(parent._main._ncoperti_in_conto*parent._main._prezzocoperto);
if (true) break;

case 62:
//C
this.state = 63;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal  font=\"1\" data= "+"\"\" ></printNormal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
// "TOT. EURO" is 9 characters, so the amount is padded to 35 to fill 44 columns.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal  font=\"3\" data= "+"\"TOT. EURO"+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totale,(int) (2)))),(int) (_numcol-9)," ")+"\" "+"></printNormal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal  font=\"1\" data= "+"\"\" ></printNormal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<displayText data=\"TOT. EURO "+parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totale,(int) (2))))+"\" "+"></displayText>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<endNotFiscal  ></endNotFiscal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+"</printerNotFiscal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_jcustom = new com.ZenvoNor.Mate.httpjob();
_jcustom._initialize(ba,"",parent);
parent.__c.LogImpl("4194773169",_scontrino,0);
// The same file is overwritten on every print, so it holds only the latest job.
parent.__c.File.WriteString(parent.__c.File.getDirDefaultExternal(),"ULTIMO_SCONTRINO.txt",_scontrino);
// The same value is sent as both user name and password.
_jcustom._username = parent._matricolart;
_jcustom._password = parent._matricolart;
_jcustom._poststring("http://"+parent._ipmisuratore+"/xml/printer.htm",_scontrino);
_jcustom._getrequest().SetContentType("text/plain");
if (true) break;

case 63:
//if
this.state = 68;
if (parent._main._ritardocassa<15000) { 
this.state = 65;
}if (true) break;

case 65:
//C
this.state = 68;
// This raises the shared setting itself, so every later print also waits at least 15000 ms.
parent._main._ritardocassa = (int) (15000);
if (true) break;

case 68:
//C
this.state = 69;
_jcustom._getrequest().setTimeout(parent._main._ritardocassa);
// Execution suspends here, and resume is re-entered in state 89 with the finished job as
// result[0].
parent.__c.WaitFor("jobdone", ba, this, (Object)(_jcustom));
this.state = 89;
return;

case 89:
//C
this.state = 69;
_jcustom = (com.ZenvoNor.Mate.httpjob) result[0];
// The result starts false, and only the success branch below sets it true.
_succreq = false;
if (true) break;

case 69:
//if
this.state = 84;
if (_jcustom._success) { 
this.state = 71;
}else {
this.state = 83;
}if (true) break;

case 71:
//C
this.state = 72;
// A successful HTTP exchange counts as a successful print unless the parsed reply says otherwise
// below.
_succreq = true;
_xml = "";
_xmlp = new com.ZenvoNor.Mate.xml2map();
_xml = _jcustom._getstring();
parent.__c.LogImpl("4194773188",_xml,0);
_xmlp._initialize(ba);
if (true) break;

case 72:
//try
this.state = 81;
// Exceptions raised in states 74 to 78 resume at state 80 instead of leaving resume.
this.catchState = 80;
this.state = 74;
if (true) break;

case 74:
//C
this.state = 75;
this.catchState = 80;
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_mymap = _xmlp._parse(_xml);
// The reply is walked as the root's first value, then its "response" entry, then that entry's
// first value. A reply with another shape throws here and is handled the same way.
_mymap = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) _mymap.GetValueAt((int) (0)));
_mymap = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) _mymap.Get((Object)("response")));
_mymap = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) _mymap.GetValueAt((int) (0)));
if (true) break;

case 75:
//if
this.state = 78;
// Only a literal "False" in the printer's reply marks failure. If "success" is absent, Get yields
// null and the equals call throws. The catch at state 80 then logs it, and the result stays true.
if ((_mymap.Get((Object)("success"))).equals((Object)("False"))) { 
this.state = 77;
}if (true) break;

case 77:
//C
this.state = 78;
_succreq = false;
if (true) break;

case 78:
//C
this.state = 81;
if (true) break;

case 80:
//C
this.state = 81;
this.catchState = 0;
parent.__c.LogImpl("4194773209",BA.ObjectToString(parent.__c.LastException(ba)),0);
if (true) break;

case 81:
//C
this.state = 84;
// The catch state is cleared so exceptions after the parse reach the caller again.
this.catchState = 0;
if (true) break;

case 83:
//C
this.state = 84;
parent.__c.LogImpl("4194773251",BA.ObjectToString(_jcustom._success),0);
parent.__c.LogImpl("4194773252",_jcustom._errormessage,0);
parent.__c.LogImpl("4194773253",parent._httputils2service._lasterrormessage,0);
_succreq = false;
if (true) break;

case 84:
//C
this.state = -1;
// Both outcomes end here. The job is released and the callback fires exactly once with the result.
_jcustom._release();
parent.__c.CallSubNew2(ba,parent._mcallback,"CustomWebService_StampaPreconto_completed",(Object)(_succreq));
if (true) break;

case 85:
//for
this.state = 59;
if ((step40 > 0 && _i <= limit40) || (step40 < 0 && _i >= limit40)) this.state = 21;
if (true) break;

case 86:
//C
this.state = 85;
_i = ((int)(0 + _i + step40));
if (true) break;

case 87:
//for
this.state = 44;
if ((step55 > 0 && _p <= limit55) || (step55 < 0 && _p >= limit55)) this.state = 37;
if (true) break;

case 88:
//C
this.state = 87;
_p = ((int)(0 + _p + step55));
if (true) break;

            }
        }
        catch (Exception e) {
            // With no active catch state, the exception leaves resume.
            if (catchState == 0)
                throw e;
            else {
                state = catchState;
                ba.setLastException(e);
            }
        }
    }
}
    }
/**
 * Every local of the routine is a field here, so its value survives the suspension at WaitFor.
 * The state field selects the step to run on each call of resume().
 */
/**
 * Like the pre-bill routine, this keeps its locals as fields so they persist across suspension.
 */
public static class ResumableSub_CustomWebService_StampaMatrice extends BA.ResumableSub {
public ResumableSub_CustomWebService_StampaMatrice(com.ZenvoNor.Mate.protocollo_customwebservice parent,com.ZenvoNor.Mate.regutils _regut,long _idintfiscale) {
this.parent = parent;
this._regut = _regut;
this._idintfiscale = _idintfiscale;
}
com.ZenvoNor.Mate.protocollo_customwebservice parent;
com.ZenvoNor.Mate.regutils _regut;
long _idintfiscale;
anywheresoftware.b4a.objects.collections.Map _receiptkey = null;
String _scontrino = "";
int _justification = 0;
int _numcol = 0;
String _id_ordine = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _clicursor = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _tescursor = null;
String _googlemapstr = "";
double _totale = 0;
String _datacons = "";
String _oracons = "";
String _numtavolo = "";
String _codiceintestatario = "";
String _ragionesociale = "";
String _nomecognome = "";
String _indirizzo = "";
String _citta = "";
String[] _arr_codiceintestatario = null;
String[] _arr_ragionesociale = null;
String[] _arr_nomecognome = null;
String[] _arr_indirizzo = null;
String[] _arr_citta = null;
int _r = 0;
int _i = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _detcursor = null;
String _descitem = "";
int _decprod = 0;
String _qtaitem = "";
String _prztotitem = "";
String[] _arrayprod = null;
int _p = 0;
String _strscontop = "";
double _scontopdet = 0;
String _strsxcop = "";
String _strdxcop = "";
String _rowpag = "";
com.ZenvoNor.Mate.main_2._pagamento _mpagam = null;
com.ZenvoNor.Mate.httpjob _jcustom = null;
boolean _succreq = false;
String _xml = "";
com.ZenvoNor.Mate.xml2map _xmlp = null;
anywheresoftware.b4a.objects.collections.Map _mymap = null;
int limit65;
int limit59;
int limit62;
int limit71;
int limit100;
int limit140;
int limit85;
int limit68;
int step65;
int step59;
int step62;
int step71;
int step100;
int step140;
int step85;
int step68;
		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			// Each case sets the next state and breaks out of the switch. The loop then runs that
			// state, until state -1 returns or WaitFor suspends.
			while (true) {
				try {
					switch (state) {
						case -1:
							return;

						case 0:
							this.state = 1;
							this._receiptkey = new Map();
							this._scontrino = "";
							this._justification = (int) (1);
							this._numcol = (int) (44);
							this._id_ordine = this._regut._idordine;
							this._clicursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
							this._tescursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
							this._googlemapstr = "";
							this._totale = 0;
							this._datacons = "";
							this._oracons = "";
							this._numtavolo = "";
							// The receipt is built as one XML document, one tab-indented element
							// per line.
							this._scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + BA.ObjectToString(Common.Chr(10));
							this._scontrino = this._scontrino + "<printerNotFiscal>" + BA.ObjectToString(Common.Chr(10));
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<beginNotFiscal ></beginNotFiscal>" + BA.ObjectToString(Common.Chr(10));
							if (true) break;

						case 1:
							//if
							this.state = 4;
							// The title line is printed only when the title is not blank after
							// trimming.
							if ((parent._main._titolostampamatrice).trim().equals("") == false) {
								this.state = 3;
							}
							if (true) break;

						case 3:
							this.state = 4;
							// title centred on the line: padded on the left to half the width plus half its length
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printNormal font=" + "\"" + "4" + "\"" + " data= " + "\""
									+ parent._utils._riempistringasx(ba, parent._utils._controllastringascontrino(ba, parent._main._titolostampamatrice),
											(int) (this._numcol / 2.0 + parent._main._titolostampamatrice.length() / 2.0), " ")
									+ "\"" + " ></printNormal>" + BA.ObjectToString(Common.Chr(10));
							if (true) break;

						case 4:
							this.state = 5;
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printNormal  font=\"1\" data= \"\" ></printNormal>" + BA.ObjectToString(Common.Chr(10));
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printNormal  font=\"2\" data= \"ORDINE:    " + this._id_ordine + "\" ></printNormal>" + BA.ObjectToString(Common.Chr(10));
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printNormal  font=\"2\" data= \"OPERATORE: " + parent._main._accesso_user + "\" ></printNormal>" + BA.ObjectToString(Common.Chr(10));
							// Table and account are LEFT JOINed, so their columns may be null;
							// states 8 and 11 test for that. With no header row, the table and
							// delivery lines are skipped and _datacons stays "".
							this._tescursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Ordine_Testa.*, Tab_Tavoli.Numero_Tavolo, Tab_Conti.NomeConto " + "FROM Ordine_Testa " + "LEFT JOIN Tab_Tavoli ON Ordine_Testa.ID_Tavolo = Tab_Tavoli.ID_Tavolo " + "LEFT JOIN Tab_Conti ON Ordine_Testa.IDConto = Tab_Conti.ID " + "WHERE Ordine_Testa.ID_Ordine = " + this._id_ordine));
							if (true) break;

						case 5:
							//if
							this.state = 18;
							if (this._tescursor.getRowCount() != 0) {
								this.state = 7;
							}
							if (true) break;

						case 7:
							this.state = 8;
							this._tescursor.setPosition(0);
							this._datacons = this._tescursor.GetString("DataConsegna");
							this._oracons = this._tescursor.GetString("OraConsegna");
							if (true) break;

						case 8:
							//if
							this.state = 11;
							if (this._tescursor.GetString("Numero_Tavolo") != null) {
								this.state = 10;
							}
							if (true) break;

						case 10:
							this.state = 11;
							this._numtavolo = this._tescursor.GetString("Numero_Tavolo");
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printNormal  font=\"2\" data= \"TAVOLO:    " + this._numtavolo + "\" ></printNormal>" + BA.ObjectToString(Common.Chr(10));
							if (true) break;

						case 11:
							//if
							this.state = 14;
							if (this._tescursor.GetString("NomeConto") != null) {
								this.state = 13;
							}
							if (true) break;

						case 13:
							this.state = 14;
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printNormal  font=\"2\" data= \"CONTO:     " + parent._utils._controllastringaxml(ba, this._tescursor.GetString("NomeConto"), true) + "\" ></printNormal>" + BA.ObjectToString(Common.Chr(10));
							if (true) break;

						case 14:
							//if
							this.state = 17;
							// An order with ID_Tavolo 0 has no table, so the delivery date and
							// time are printed instead.
							if (this._tescursor.GetLong("ID_Tavolo").longValue() == 0L) {
								this.state = 16;
							}
							if (true) break;

						case 16:
							this.state = 17;
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printNormal  font=\"3\" data= \"DATA CONSEGNA: " + this._datacons + "\" ></printNormal>" + BA.ObjectToString(Common.Chr(10));
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printNormal  font=\"3\" data= \"ORA CONSEGNA:  " + this._oracons + "\" ></printNormal>" + BA.ObjectToString(Common.Chr(10));
							if (true) break;

						case 17:
							this.state = 18;
							if (true) break;

						case 18:
							this.state = 19;
							this._tescursor.Close();
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printNormal  font=\"1\" data= \"\" ></printNormal>" + BA.ObjectToString(Common.Chr(10));
							// The INNER JOIN needs a customer matching both ID and Device. Without
							// one, the whole recipient block and the map link are skipped.
							this._clicursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Anagrafica_EntitaContabili.*, Ordine_Testa.Domicilio, Ordine_Testa.ID_Tavolo " + "FROM Anagrafica_EntitaContabili " + "INNER JOIN Ordine_Testa ON Anagrafica_EntitaContabili.ID = Ordine_Testa.IDCliente AND Anagrafica_EntitaContabili.Device = Ordine_Testa.DeviceCliente " + "WHERE Ordine_Testa.ID_Ordine = " + this._id_ordine));
							if (true) break;

						case 19:
							//if
							this.state = 47;
							if (this._clicursor.getRowCount() != 0) {
								this.state = 21;
							}
							if (true) break;

						case 21:
							this.state = 22;
							this._clicursor.setPosition(0);
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printNormal operator=\"" + BA.NumberToString(parent._main._accesso_opermf) + "\" font=\"2\" data= \"DESTINATARIO:\"  />" + BA.ObjectToString(Common.Chr(10));
							this._codiceintestatario = "";
							this._ragionesociale = "";
							this._nomecognome = "";
							this._indirizzo = "";
							this._citta = "";
							if (true) break;

						case 22:
							//if
							this.state = 27;
							// A non-empty VAT number is labelled P.IVA.
							if (this._clicursor.GetString("PartitaIva").equals("") == false) {
								this.state = 24;
							} else {
								this.state = 26;
							}
							if (true) break;

						case 24:
							this.state = 27;
							this._codiceintestatario = parent._utils._controllastringascontrino(ba, "P.IVA " + this._clicursor.GetString("PartitaIva"));
							if (true) break;

						case 26:
							this.state = 27;
							this._codiceintestatario = parent._utils._controllastringascontrino(ba, "COD.F " + this._clicursor.GetString("CodiceFiscale"));
							if (true) break;

						case 27:
							this.state = 28;
							this._ragionesociale = parent._utils._controllastringascontrino(ba, this._clicursor.GetString("RagioneSociale").trim().toUpperCase());
							this._nomecognome = parent._utils._controllastringascontrino(ba, this._clicursor.GetString("Nome").trim().toUpperCase() + " " + this._clicursor.GetString("Cognome").trim().toUpperCase());
							this._indirizzo = parent._utils._controllastringascontrino(ba, this._clicursor.GetString("Indirizzo").trim());
							this._citta = parent._utils._controllastringascontrino(ba, this._clicursor.GetString("Citta").trim() + " " + this._clicursor.GetString("Provincia").trim().toUpperCase());
							this._arr_codiceintestatario = new String[(int) (0)];
							java.util.Arrays.fill(this._arr_codiceintestatario, "");
							this._arr_ragionesociale = new String[(int) (0)];
							java.util.Arrays.fill(this._arr_ragionesociale, "");
							this._arr_nomecognome = new String[(int) (0)];
							java.util.Arrays.fill(this._arr_nomecognome, "");
							this._arr_indirizzo = new String[(int) (0)];
							java.util.Arrays.fill(this._arr_indirizzo, "");
							this._arr_citta = new String[(int) (0)];
							java.util.Arrays.fill(this._arr_citta, "");
							// Every recipient field is wrapped to _numcol columns. The loops below
							// print company name first, then the identifier, name, address and
							// city.
							this._arr_codiceintestatario = parent._utils._ottienimultirigasmart(ba, this._codiceintestatario, this._numcol);
							this._arr_ragionesociale = parent._utils._ottienimultirigasmart(ba, this._ragionesociale, this._numcol);
							this._arr_nomecognome = parent._utils._ottienimultirigasmart(ba, this._nomecognome.trim(), this._numcol);
							this._arr_indirizzo = parent._utils._ottienimultirigasmart(ba, this._indirizzo, this._numcol);
							this._arr_citta = parent._utils._ottienimultirigasmart(ba, this._citta, this._numcol);
							if (true) break;

						case 28:
							//for
							this.state = 31;
							this.step59 = 1;
							// The limit is length - 1, so an empty array prints nothing. The same
							// holds for the loops below.
							this.limit59 = (int) (this._arr_ragionesociale.length - 1);
							this._r = (int) (0);
							this.state = 131;
							if (true) break;

						case 131:
							this.state = 31;
							if ((step59 > 0 && this._r <= limit59) || (step59 < 0 && this._r >= limit59)) {
								this.state = 30;
							}
							if (true) break;

						case 132:
							this.state = 131;
							this._r = (int) ((_r + 0) + this.step59);
							if (true) break;

						case 30:
							this.state = 132;
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printNormal font=\"1\" data= \"" + this._arr_ragionesociale[this._r] + "\"  ></printNormal>" + BA.ObjectToString(Common.Chr(10));
							if (true) break;

						case 31:
							//for
							this.state = 34;
							this.step62 = 1;
							this.limit62 = (int) (this._arr_codiceintestatario.length - 1);
							this._r = (int) (0);
							this.state = 133;
							if (true) break;

						case 133:
							this.state = 34;
							if ((step62 > 0 && this._r <= limit62) || (step62 < 0 && this._r >= limit62)) {
								this.state = 33;
							}
							if (true) break;

						case 134:
							this.state = 133;
							this._r = (int) ((_r + 0) + this.step62);
							if (true) break;

						case 33:
							this.state = 134;
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printNormal font=\"1\" data= \"" + this._arr_codiceintestatario[this._r] + "\"  ></printNormal>" + BA.ObjectToString(Common.Chr(10));
							if (true) break;

						case 34:
							//for
							this.state = 37;
							this.step65 = 1;
							this.limit65 = (int) (this._arr_nomecognome.length - 1);
							this._r = (int) (0);
							this.state = 135;
							if (true) break;

						case 135:
							this.state = 37;
							if ((step65 > 0 && this._r <= limit65) || (step65 < 0 && this._r >= limit65)) {
								this.state = 36;
							}
							if (true) break;

						case 136:
							this.state = 135;
							this._r = (int) ((_r + 0) + this.step65);
							if (true) break;

						case 36:
							this.state = 136;
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printNormal font=\"1\" data= \"" + this._arr_nomecognome[this._r] + "\"  ></printNormal>" + BA.ObjectToString(Common.Chr(10));
							if (true) break;

						case 37:
							//for
							this.state = 40;
							this.step68 = 1;
							this.limit68 = (int) (this._arr_indirizzo.length - 1);
							this._r = (int) (0);
							this.state = 137;
							if (true) break;

						case 137:
							this.state = 40;
							if ((step68 > 0 && this._r <= limit68) || (step68 < 0 && this._r >= limit68)) {
								this.state = 39;
							}
							if (true) break;

						case 138:
							this.state = 137;
							this._r = (int) ((_r + 0) + this.step68);
							if (true) break;

						case 39:
							this.state = 138;
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printNormal font=\"1\" data= \"" + this._arr_indirizzo[this._r] + "\"  ></printNormal>" + BA.ObjectToString(Common.Chr(10));
							if (true) break;

						case 40:
							//for
							this.state = 43;
							this.step71 = 1;
							this.limit71 = (int) (this._arr_citta.length - 1);
							this._r = (int) (0);
							this.state = 139;
							if (true) break;

						case 139:
							this.state = 43;
							if ((step71 > 0 && this._r <= limit71) || (step71 < 0 && this._r >= limit71)) {
								this.state = 42;
							}
							if (true) break;

						case 140:
							this.state = 139;
							this._r = (int) ((_r + 0) + this.step71);
							if (true) break;

						case 42:
							this.state = 140;
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printNormal font=\"1\" data= \"" + this._arr_citta[this._r] + "\"  ></printNormal>" + BA.ObjectToString(Common.Chr(10));
							if (true) break;

						case 43:
							//if
							this.state = 46;
							// A map link is built only for a home delivery that is not bound to a
							// table. Each field is URL-encoded so it stays one query-string token.
							if (this._clicursor.GetInt("Domicilio") == 1 && this._clicursor.GetInt("ID_Tavolo") == 0) {
								this.state = 45;
							}
							if (true) break;

						case 45:
							this.state = 46;
							this._googlemapstr = "http://maps.google.com/maps?q=";
							this._googlemapstr = this._googlemapstr + java.net.URLEncoder.encode(this._clicursor.GetString("Indirizzo"), "UTF-8");
							this._googlemapstr = this._googlemapstr + ",+" + java.net.URLEncoder.encode(this._clicursor.GetString("Citta"), "UTF-8");
							this._googlemapstr = this._googlemapstr + ",+" + java.net.URLEncoder.encode(this._clicursor.GetString("Cap"), "UTF-8");
							this._googlemapstr = this._googlemapstr + ",+" + java.net.URLEncoder.encode(this._clicursor.GetString("Provincia"), "UTF-8");
							if (true) break;

						case 46:
							this.state = 47;
							if (true) break;

						case 47:
							this.state = 48;
							this._clicursor.Close();
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printNormal  font=\"1\" data= \"\" ></printNormal>" + BA.ObjectToString(Common.Chr(10));
							// "EURO" is padded on the left to the full width so it sits over the
							// price column.
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printNormal  font=\"2\" data= \"" + parent._utils._riempistringasx(ba, "EURO", (int) (this._numcol), " ") + "\" ></printNormal>" + BA.ObjectToString(Common.Chr(10));
							if (true) break;

						case 48:
							//for
							this.state = 88;
							this.step85 = 1;
							// _a_paga_riga, _a_paga_qnta and _a_paga_idfs are read with the same
							// index _i, so they must have the same length. An empty list prints no
							// rows and leaves _totale at 0.
							this.limit85 = (int) (parent._main._a_paga_riga.length - 1);
							this._i = (int) (0);
							this.state = 141;
							if (true) break;

						case 141:
							this.state = 88;
							if ((step85 > 0 && this._i <= limit85) || (step85 < 0 && this._i >= limit85)) {
								this.state = 50;
							}
							if (true) break;

						case 142:
							this.state = 141;
							this._i = (int) ((_i + 0) + this.step85);
							if (true) break;

						case 50:
							this.state = 51;
							if (true) break;

						case 51:
							//if
							this.state = 56;
							// With multi-fiscality off every row is printed. With it on, only rows
							// whose fiscal id equals _idintfiscale are printed.
							if (parent._main._a_paga_idfs[_i] != _idintfiscale && parent._main._multifiscalita_attiva) {
								this.state = 53;
							}
							if (true) break;

						case 53:
							// row of another fiscal unit: skip to the next one
							this.state = 142;
							if (true) break;

						// A row that is printed opens its own detail cursor, and state 87 closes
						// it before the next row.
						case 56:
							this.state = 57;
							this._detcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
							this._detcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT  Ordine_Det.Qta, Ordine_Det.Descrizione, Ordine_Det.Prezzo, Ordine_Det.ScontoV, Ordine_Det.ScontoP, Listino.IDUnMisura " + "FROM Ordine_Det " + "LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto " + "WHERE Ordine_Det.ID_Ordine = " + this._id_ordine + " AND Ordine_Det.Riga = " + BA.NumberToString(parent._main._a_paga_riga[_i]) + " "));
							if (true) break;

						case 57:
							//if
							this.state = 87;
							if (this._detcursor.getRowCount() != 0) {
								this.state = 59;
							}
							if (true) break;

						case 59:
							this.state = 60;
							this._detcursor.setPosition(0);
							this._descitem = parent._utils._controllastringascontrino(ba, this._detcursor.GetString("Descrizione"));
							this._decprod = (int) (0);
							this._qtaitem = "";
							this._prztotitem = "";
							if (true) break;

						case 60:
							//if
							this.state = 63;
							// Only products with a unit of measure get extra quantity decimals.
							// Otherwise the quantity is rounded to 0 decimals.
							if (this._detcursor.GetLong("IDUnMisura") > 0L) {
								this.state = 62;
							}
							if (true) break;

						case 62:
							this.state = 63;
							this._decprod = parent._utils._calcoladecimaliprezzounitamisura(ba, this._detcursor.GetLong("IDUnMisura"));
							if (true) break;

						case 63:
							this.state = 64;
							this._qtaitem = BA.NumberToString(parent._utils._round5up(ba, parent._main._a_paga_qnta[_i], this._decprod));
							// The row total comes from the order line and is multiplied by the
							// quantity being paid, so a partial payment prints only its share.
							// _id_ordine must hold a plain number, or Double.parseDouble throws.
							this._prztotitem = BA.NumberToString(parent._utils._calcolatotalerigaordine(ba, (int) (Double.parseDouble(this._id_ordine)), parent._main._a_paga_riga[_i]) * parent._main._a_paga_qnta[_i]);
							// The description is wrapped to 44 - (5 + 7) = 32 columns, leaving 5
							// for the quantity and 7 for the price.
							this._arrayprod = parent._utils._ottienimultirigasmart(ba, this._descitem, (int) (this._numcol - (5 + 7)));
							if (true) break;

						case 64:
							//for
							this.state = 73;
							this.step100 = 1;
							this.limit100 = (int) (this._arrayprod.length - 1);
							this._p = (int) (0);
							this.state = 143;
							if (true) break;

						case 143:
							this.state = 73;
							if ((step100 > 0 && this._p <= limit100) || (step100 < 0 && this._p >= limit100)) {
								this.state = 66;
							}
							if (true) break;

						case 144:
							this.state = 143;
							this._p = (int) ((_p + 0) + this.step100);
							if (true) break;

						case 66:
							this.state = 67;
							if (true) break;

						case 67:
							//if
							this.state = 72;
							// Only the first wrapped line carries quantity and price. For example
							// "2    " + a 32-column description + a 7-column price gives 44
							// columns. Continuation lines get five spaces so they stay under the
							// description.
							if (this._p == 0) {
								this.state = 69;
							} else {
								this.state = 71;
							}
							if (true) break;

						case 69:
							this.state = 72;
							this._arrayprod[_p] = parent._utils._riempistringasx(ba, this._qtaitem + " ", (int) (5), " ") + parent._utils._riempistringa(ba, this._arrayprod[_p], (int) (this._numcol - (5 + 7)), " ") + parent._utils._riempistringasx(ba, parent._utils._formattaprezzo(ba, BA.NumberToString(parent._utils._round5up(ba, (double) (Double.parseDouble(this._prztotitem)), (int) (2)))), (int) (7), " ");
							if (true) break;

						case 71:
							this.state = 72;
							this._arrayprod[_p] = "     " + this._arrayprod[_p];
							if (true) break;

						case 72:
							this.state = 144;
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printNormal  font=\"1\" data= \"" + this._arrayprod[_p] + "\" ></printNormal>" + BA.ObjectToString(Common.Chr(10));
							if (true) break;

						case 73:
							//if
							this.state = 86;
							// The discount line is printed only for a non-zero value discount. The
							// percentage is added only if ScontoP is still non-zero after rounding
							// to 2 decimals.
							if (this._detcursor.GetDouble("ScontoV").doubleValue() != 0.0) {
								this.state = 75;
							}
							if (true) break;

						case 75:
							this.state = 76;
							this._strscontop = "";
							this._scontopdet = parent._utils._round5up(ba, this._detcursor.GetDouble("ScontoP"), (int) (2));
							if (true) break;

						case 76:
							//if
							this.state = 85;
							if (this._scontopdet != 0) {
								this.state = 78;
							}
							if (true) break;

						case 78:
							this.state = 79;
							if (true) break;

						case 79:
							//if
							this.state = 84;
							// A whole percentage prints without decimals, so 10.0 gives " 10%". A
							// fractional one such as 12.5 goes through _formattaprezzo.
							if (this._scontopdet % 1 == 0) {
								this.state = 81;
							} else {
								this.state = 83;
							}
							if (true) break;

						case 81:
							this.state = 84;
							this._strscontop = " " + BA.NumberToString(Common.Round(this._scontopdet)) + "%";
							if (true) break;

						case 83:
							this.state = 84;
							this._strscontop = " " + parent._utils._formattaprezzo(ba, BA.NumberToString(this._scontopdet)) + "%";
							if (true) break;

						case 84:
							this.state = 85;
							if (true) break;

						case 85:
							this.state = 86;
							// The value discount is shown negated. Its right-hand field shrinks by
							// the percentage text, so " 10%" (4 characters) leaves 44 - 17 = 27
							// columns.
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printNormal  font=\"1\" data= \"   SCONTO : " + this._strscontop + parent._utils._riempistringasx(ba, parent._utils._formattaprezzo(ba, BA.NumberToString(parent._utils._round5up(ba, 0.0 - this._detcursor.GetDouble("ScontoV").doubleValue(), (int) (2)))), (int) (this._numcol - (this._strscontop.length() + 13)), " ") + "\" ></printNormal>" + BA.ObjectToString(Common.Chr(10));
							if (true) break;

						case 86:
							this.state = 87;
							// The running total takes the full row price minus the value discount,
							// whether or not a discount line was printed. A ScontoV of 0 leaves it
							// unchanged.
							this._totale = this._totale + (double) (Double.parseDouble(this._prztotitem)) - this._detcursor.GetDouble("ScontoV");
							if (true) break;

						case 87:
							this.state = 142;
							this._detcursor.Close();
							if (true) break;

						case 88:
							//if
							this.state = 91;
							// The cover charge is billed only in "F" mode with at least one cover,
							// and only by the fiscal unit that owns the cover department unless
							// multi-fiscality is off.
							if (parent._main._ncoperti_in_conto > 0 && parent._main._gestionecoperti.equals("F") && (parent._main._ditta_intfiscrepartocoperto == _idintfiscale || !parent._main._multifiscalita_attiva)) {
								this.state = 90;
							}
							if (true) break;

						case 90:
							this.state = 91;
							this._strsxcop = "";
							this._strdxcop = "";
							this._strsxcop = parent._utils._riempistringasx(ba, BA.NumberToString(parent._main._ncoperti_in_conto), (int) (4), " ") + " " + parent._main._descrizionecoperti;
							// For example 2 covers at 1.50 print "   2 " plus the description,
							// then 3.00 padded to fill the rest of the 44 columns. The same 3.00
							// is added to _totale.
							this._strdxcop = parent._utils._riempistringasx(ba, parent._utils._formattaprezzo(ba, BA.NumberToString(parent._utils._round5up(ba, (double) (parent._main._ncoperti_in_conto) * parent._main._prezzocoperto, (int) (2)))), (int) (this._numcol - this._strsxcop.length()), " ");
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printNormal  font=\"1\" data= \"" + this._strsxcop + this._strdxcop + "\" ></printNormal>" + BA.ObjectToString(Common.Chr(10));
							this._totale = this._totale + (double) (parent._main._ncoperti_in_conto) * parent._main._prezzocoperto;
							if (true) break;

						case 91:
							this.state = 92;
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printNormal  font=\"1\" data= \"\" ></printNormal>" + BA.ObjectToString(Common.Chr(10));
							if (true) break;

						case 92:
							//if
							this.state = 95;
							// The gross and discount lines appear only for a positive order
							// discount, which is then taken off the total.
							if (parent._main._sconto_e > 0) {
								this.state = 94;
							}
							if (true) break;

						case 94:
							this.state = 95;
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printNormal font=\"1\" data= \"TOTALE LORDO" + parent._utils._riempistringasx(ba, parent._utils._formattaprezzo(ba, BA.NumberToString(parent._utils._round5up(ba, (double) (this._totale), (int) (2)))), (int) (this._numcol - (5 + 7)), " ") + "\"  ></printNormal>" + BA.ObjectToString(Common.Chr(10));
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printNormal font=\"1\" data= \"SCONTO EURO" + parent._utils._riempistringasx(ba, parent._utils._formattaprezzo(ba, BA.NumberToString(parent._utils._round5up(ba, (double) (parent._main._sconto_e), (int) (2)))), (int) (this._numcol - (4 + 7)), " ") + "\"  ></printNormal>" + BA.ObjectToString(Common.Chr(10));
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printNormal font=\"1\" data= \"\"  ></printNormal>" + BA.ObjectToString(Common.Chr(10));
							this._totale = this._totale - (double) (parent._main._sconto_e);
							if (true) break;

						case 95:
							this.state = 96;
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printNormal  font=\"3\" data= \"TOT. EURO" + parent._utils._riempistringasx(ba, parent._utils._formattaprezzo(ba, BA.NumberToString(parent._utils._round5up(ba, (double) (this._totale), (int) (2)))), (int) (this._numcol - 9), " ") + "\" ></printNormal>" + BA.ObjectToString(Common.Chr(10));
							if (true) break;

						case 96:
							//if
							this.state = 105;
							// Each recorded payment is printed with its own amount. With none
							// recorded, a single CONTANTI line shows the whole total.
							if (parent._main._ordine_pagamenti.length > 0) {
								this.state = 98;
							} else {
								this.state = 104;
							}
							if (true) break;

						case 98:
							this.state = 99;
							if (true) break;

						case 99:
							//for
							this.state = 102;
							this.step140 = 1;
							this.limit140 = (int) (parent._main._ordine_pagamenti.length - 1);
							this._i = (int) (0);
							this.state = 145;
							if (true) break;

						case 145:
							this.state = 102;
							if ((step140 > 0 && this._i <= limit140) || (step140 < 0 && this._i >= limit140)) {
								this.state = 101;
							}
							if (true) break;

						case 146:
							this.state = 145;
							this._i = (int) ((_i + 0) + this.step140);
							if (true) break;

						case 101:
							this.state = 146;
							this._rowpag = "";
							this._mpagam = parent._main._ordine_pagamenti[_i];
							this._rowpag = this._mpagam.Descrizione;
							this._rowpag = this._rowpag + parent._utils._riempistringasx(ba, parent._utils._formattaprezzo(ba, BA.NumberToString(parent._utils._round5up(ba, (double) (this._mpagam.ValorePagamento), (int) (2)))), (int) (this._numcol - this._rowpag.length()), " ");
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printNormal font=\"1\" data= \"" + this._rowpag + "\"  ></printNormal>" + BA.ObjectToString(Common.Chr(10));
							if (true) break;

						case 102:
							this.state = 105;
							if (true) break;

						case 104:
							this.state = 105;
							this._rowpag = "CONTANTI";
							this._rowpag = this._rowpag + parent._utils._riempistringasx(ba, parent._utils._formattaprezzo(ba, BA.NumberToString(parent._utils._round5up(ba, (double) (this._totale), (int) (2)))), (int) (this._numcol - this._rowpag.length()), " ");
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printNormal font=\"1\" data= \"" + this._rowpag + "\"  ></printNormal>" + BA.ObjectToString(Common.Chr(10));
							if (true) break;

						case 105:
							//if
							this.state = 108;
							if (this._googlemapstr.equals("") == false) {
								this.state = 107;
							}
							if (true) break;

						case 107:
							this.state = 108;
							// The map link is escaped for XML before it goes into the code
							// attribute.
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printBarCode hRIPosition=\"0\" codeType=\"6\" code=\"" + parent._utils._controllastringaxml(ba, this._googlemapstr, true) + "\" ></printBarCode>" + BA.ObjectToString(Common.Chr(10));
							if (true) break;

						case 108:
							this.state = 109;
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printNormal  font=\"1\" data= \"\" ></printNormal>" + BA.ObjectToString(Common.Chr(10));
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<displayText data=\"TOT. EURO " + parent._utils._formattaprezzo(ba, BA.NumberToString(parent._utils._round5up(ba, (double) (this._totale), (int) (2)))) + "\" ></displayText>" + BA.ObjectToString(Common.Chr(10));
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<endNotFiscal  ></endNotFiscal>" + BA.ObjectToString(Common.Chr(10));
							this._scontrino = this._scontrino + "</printerNotFiscal>" + BA.ObjectToString(Common.Chr(10));
							this._jcustom = new httpjob();
							this._jcustom._initialize(ba, "", parent);
							Common.LogImpl("4194838824", this._scontrino, 0);
							// Each receipt overwrites the previous copy of the file.
							File.WriteString(File.getDirDefaultExternal(), "ULTIMO_SCONTRINO.txt", this._scontrino);
							// The same value is sent as both user name and password.
							this._jcustom._username = parent._matricolart;
							this._jcustom._password = parent._matricolart;
							this._jcustom._poststring("http://" + parent._ipmisuratore + "/xml/printer.htm", this._scontrino);
							// This changes the request already built by _poststring, before the
							// job is waited on.
							this._jcustom._getrequest().SetContentType("text/plain");
							if (true) break;

						case 109:
							//if
							this.state = 114;
							// The timeout is never below 15000 ms. A lower setting in main is
							// raised there, not just for this request.
							if (parent._main._ritardocassa < (int) (15000)) {
								this.state = 111;
							}
							if (true) break;

						case 111:
							this.state = 114;
							parent._main._ritardocassa = (int) (15000);
							if (true) break;

						case 114:
							this.state = 115;
							this._jcustom._getrequest().setTimeout(parent._main._ritardocassa);
							// execution resumes in state 147 once the job is done
							Common.WaitFor("jobdone", ba, this, this._jcustom);
							// The state is set after WaitFor, and the return suspends. The next
							// resume() call starts at 147 with the finished job in result[0].
							this.state = 147;
							return;

						case 147:
							this.state = 115;
							this._jcustom = (httpjob) result[0];
							this._succreq = false;
							if (true) break;

						case 115:
							//if
							this.state = 130;
							// Only a completed HTTP request is parsed; a failed one is logged in
							// state 129 and reported as unsuccessful.
							if (this._jcustom._success) {
								this.state = 117;
							} else {
								this.state = 129;
							}
							if (true) break;

						case 117:
							this.state = 118;
							this._succreq = true;
							this._xml = "";
							this._xmlp = new xml2map();
							this._xml = this._jcustom._getstring();
							Common.LogImpl("4194838843", this._xml, 0);
							this._xmlp._initialize(ba);
							if (true) break;

						case 118:
							//try
							this.state = 127;
							// Any exception from here to state 124 lands in state 126, which only
							// logs it. A reply that cannot be parsed therefore leaves _succreq
							// true, as set in state 117.
							this.catchState = 126;
							this.state = 120;
							if (true) break;

						case 120:
							this.state = 121;
							this.catchState = 126;
							this._mymap = new Map();
							this._mymap = this._xmlp._parse(this._xml);
							// The reply must nest as root, then "response", then its first child
							// holding "success". Any other shape throws and is caught through
							// state 126.
							this._mymap = (Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) (this._mymap.GetValueAt(0)));
							this._mymap = (Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) (this._mymap.Get("response")));
							this._mymap = (Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) (this._mymap.GetValueAt(0)));
							if (true) break;

						case 121:
							//if
							this.state = 124;
							// Only the exact string "False" marks the print as failed. Any other
							// value, including other casings, keeps _succreq true.
							if (this._mymap.Get("success").equals((Object) ("False"))) {
								this.state = 123;
							}
							if (true) break;

						case 123:
							this.state = 124;
							this._succreq = false;
							if (true) break;

						case 124:
							this.state = 127;
							if (true) break;

						case 126:
							this.state = 127;
							// catchState goes back to 0 so that later exceptions are rethrown by
							// the outer catch instead of looping back into this handler.
							this.catchState = 0;
							Common.LogImpl("4194838864", BA.ObjectToString(Common.LastException(ba)), 0);
							if (true) break;

						case 127:
							this.state = 130;
							this.catchState = 0;
							if (true) break;

						case 129:
							this.state = 130;
							Common.LogImpl("4194838868", BA.ObjectToString(this._jcustom._success), 0);
							Common.LogImpl("4194838869", this._jcustom._errormessage, 0);
							Common.LogImpl("4194838870", parent._httputils2service._lasterrormessage, 0);
							this._succreq = false;
							if (true) break;

						case 130:
							this.state = -1;
							// The job is released and the callback is raised on every path: HTTP
							// failure, parse failure or a "False" reply. The caller always gets
							// exactly one completion with the final _succreq.
							this._jcustom._release();
							Common.CallSubNew2(ba, parent._mcallback, "CustomWebService_StampaMatrice_completed", this._succreq);
							if (true) break;
					}
				} catch (Exception e) {
					// catchState 0 means the failing state was outside any try region, so the
					// exception leaves resume(). Otherwise execution continues at the handler
					// state.
					if (this.catchState == 0) {
						throw e;
					}
					this.state = this.catchState;
					ba.setLastException(e);
				}
			}
		}
}
/**
 * Holds resumable subs that build an XML print document for a sale and post it over HTTP to
 * "/xml/printer.htm" on the host in `parent._ipmisuratore`.
 */
/**
 * Resumable sub that prints document `_numdoc` as an invoice copy. `resume` is re-entered with
 * `state`. It suspends at the HTTP wait and ends at -1 after calling
 * `CustomWebService_StampaFattura_NF_completed` with `_succreq`.
 */
public static class ResumableSub_CustomWebService_StampaFattura_NF extends BA.ResumableSub {
public ResumableSub_CustomWebService_StampaFattura_NF(com.ZenvoNor.Mate.protocollo_customwebservice parent,long _numdoc) {
this.parent = parent;
this._numdoc = _numdoc;
}
int limit125;
int limit151;
int limit188;
int limit68;
int limit71;
int limit74;
int limit77;
int limit80;
int limit89;
int step125;
int step151;
int step188;
int step68;
int step71;
int step74;
int step77;
int step80;
int step89;
com.ZenvoNor.Mate.protocollo_customwebservice parent;
long _numdoc;
anywheresoftware.b4a.objects.collections.Map _receiptkey = null;
String _scontrino = "";
int _justification = 0;
int _numcol = 0;
String _qry = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _clicursor = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _tescursor = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _detcursor = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ivacursor = null;
double _totalesel = 0;
double _percsconto = 0;
double _valoresconto = 0;
double _totaledettagli = 0;
String _annofattura = "";
String _logotipofattura = "";
String _progressivofattura = "";
String _datafattura = "";
String _strsezionale = "";
String _codiceintestatario = "";
String _ragionesociale = "";
String _nomecognome = "";
String _indirizzo = "";
String _citta = "";
String[] _arr_codiceintestatario = null;
String[] _arr_ragionesociale = null;
String[] _arr_nomecognome = null;
String[] _arr_indirizzo = null;
String[] _arr_citta = null;
int _r = 0;
long _rif_fatdiff = 0;
boolean _includidettagli = false;
int _i = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rifcursor = null;
String _datarifsf = "";
String _strdetrif = "";
String _strdetrif1 = "";
String _strdetrif2 = "";
int _decprod = 0;
String _qtaitem = "";
String _prztotitem = "";
String _descitem = "";
String[] _arrayprod = null;
int _p = 0;
String _strscontop = "";
double _scontopdet = 0;
double _sumnet = 0;
double _sumvat = 0;
double _vat_amount = 0;
double _net_amount = 0;
double _gross_amount = 0;
double _iva_per = 0;
String _strsplitpay = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _spcursor = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _pcursor = null;
String _rowpag = "";
httpjob _jcustom = null;
boolean _succreq = false;
String _xml = "";
xml2map _xmlp = null;
anywheresoftware.b4a.objects.collections.Map _mymap = null;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and breaks back here. The loop leaves only by `return`, at
    // state -1 or while suspended in `WaitFor`.
    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_receiptkey = new anywheresoftware.b4a.objects.collections.Map();
_scontrino = "";
_justification = 0;
_justification = (int) (1);
_numcol = 0;
// Every column width below comes from this value. The description gets 44-12 = 32 columns, each
// VAT column gets (int)(44/3) = 14, and the payment and total amounts fill what is left of 44.
_numcol = (int) (44);
_qry = "";
_clicursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_tescursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_detcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ivacursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_totalesel = 0;
_percsconto = 0;
_valoresconto = 0;
_totaledettagli = 0;
_annofattura = "";
_logotipofattura = "";
_progressivofattura = "";
_datafattura = "";
_strsezionale = "";
if (true) break;

case 1:
//if
this.state = 4;
// The section suffix is added only when the setting is not blank after trimming. The appended text
// itself is not trimmed.
if ((parent._main._sezionalefatture.trim().equals("") == false)) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
_strsezionale = "/"+parent._main._sezionalefatture;
 if (true) break;

case 4:
//C
this.state = 5;
// There is one row per distinct Logotipo, Progressivo and VAT rate, and Totale sums the line
// totals at that rate. The VAT summary at state 97 reads these rows.
_qry = "SELECT\t\tVendite_det.Logotipo AS Logotipo, Vendite_det.Progressivo AS Progressivo, Tab_IVA_Gestione.Aliquota AS ValoreIva, SUM(Vendite_det.Totale) As Totale FROM     \tVendite_det INNER JOIN Tab_IVA_Gestione ON \tVendite_det.IDIva = Tab_IVA_Gestione.IDTab WHERE     \tVendite_det.NumDoc = "+BA.NumberToString(_numdoc)+" GROUP BY \tVendite_det.Logotipo, Vendite_det.Progressivo,Tab_IVA_Gestione.Aliquota ";
_ivacursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
// Fixed-menu detail rows are tried first. The plain Vendite_det rows are queried only when this
// returns no rows. The LEFT JOINs keep lines that have no VAT or price-list match.
_qry = "SELECT     Tab_IVA_Gestione.Aliquota AS ValoreIva, Vendite_det_MenuFissi.IDProdotto AS IDProd, Vendite_det_MenuFissi.Descrizione AS Desc, Vendite_det_MenuFissi.Qta AS Qta, Vendite_det_MenuFissi.Totale AS Totale, Vendite_det_MenuFissi.Rif_FatDiff AS Rif_FatDiff, Vendite_det_MenuFissi.Prezzo AS Prezzo, Vendite_det_MenuFissi.ScontoV AS ScontoV, Vendite_det_MenuFissi.ScontoP AS ScontoP, Vendite_det_MenuFissi.TotaleNetto AS TotaleNetto, Listino.IDUnMisura AS IDUnMisura, Vendite_det_MenuFissi.Variazioni AS Variazioni FROM         Vendite_det_MenuFissi LEFT JOIN Tab_IVA_Gestione ON Vendite_det_MenuFissi.IDIva = Tab_IVA_Gestione.IDTab LEFT JOIN Listino ON Vendite_det_MenuFissi.IDProdotto = Listino.ID_Prodotto WHERE     \tVendite_det_MenuFissi.NumDoc = "+BA.NumberToString(_numdoc)+" ";
_detcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
 if (true) break;

case 5:
//if
this.state = 8;
if (_detcursor.getRowCount()==0) { 
this.state = 7;
}if (true) break;

case 7:
//C
this.state = 8;
_qry = "SELECT     Tab_IVA_Gestione.Aliquota AS ValoreIva, Vendite_det.IDProdotto AS IDProd, Vendite_det.Descrizione AS Desc, Vendite_det.Qta AS Qta, Vendite_det.Totale AS Totale, Vendite_det.Rif_FatDiff AS Rif_FatDiff, Vendite_det.Prezzo AS Prezzo, Vendite_det.ScontoV AS ScontoV, Vendite_det.ScontoP AS ScontoP, Vendite_det.TotaleNetto AS TotaleNetto, Listino.IDUnMisura AS IDUnMisura, Vendite_det.Variazioni AS Variazioni FROM         Vendite_det LEFT JOIN Tab_IVA_Gestione ON Vendite_det.IDIva = Tab_IVA_Gestione.IDTab LEFT JOIN Listino ON Vendite_det.IDProdotto = Listino.ID_Prodotto WHERE     \tVendite_det.NumDoc = "+BA.NumberToString(_numdoc)+" ";
_detcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
 if (true) break;

case 8:
//C
this.state = 9;
// When the header row is missing, totals stay 0 and number and date stay empty, but the document
// is still built and sent.
_tescursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT * FROM Vendite_Testa WHERE NumDoc = "+BA.NumberToString(_numdoc)));
if (true) break;

case 9:
//if
this.state = 12;
if (_tescursor.getRowCount()!=0) { 
this.state = 11;
}if (true) break;

case 11:
//C
this.state = 12;
_tescursor.setPosition((int) (0));
// The printed total is rounded to 2 decimals here, and again wherever it is compared or printed.
_totalesel = parent._utils._round5up(ba,_tescursor.GetDouble("TotaleV"),(int) (2));
_valoresconto = _tescursor.GetDouble("ValoreSconto");
// This is the header discount as a percentage of the pre-discount total. For example, TotaleV 90
// and ValoreSconto 10 give 10*100/(90+10) = 10%.
_percsconto = (_tescursor.GetDouble("ValoreSconto")*100)/(_tescursor.GetDouble("TotaleV")+_tescursor.GetDouble("ValoreSconto"));
_annofattura = _tescursor.GetString("Anno");
_datafattura = _tescursor.GetString("DataDoc");
_logotipofattura = _tescursor.GetString("Logotipo");
_progressivofattura = _tescursor.GetString("Progressivo");
 if (true) break;

case 12:
//C
this.state = 13;
// The header cursor is closed here whether or not a row was found.
_tescursor.Close();
_scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrino = _scontrino+"<printerNotFiscal>"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<beginNotFiscal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" />"+BA.ObjectToString(Common.Chr((int) (10)));
// The progressive number is padded to 8 characters with "0", and the section suffix follows it.
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font=\"4\" data= \""+"FATTURA N. "+_logotipofattura+parent._utils._riempistringasx(ba,_progressivofattura,(int) (8),"0")+_strsezionale+""+"\"  />"+BA.ObjectToString(Common.Chr((int) (10)));
// The stored date is read as yyyy/MM/dd and printed as dd MMM yyyy.
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font=\"2\" data= \""+"del "+parent._utils._cambiaformatodata(ba,_datafattura,"yyyy/MM/dd","dd MMM yyyy")+""+"\"  />"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font=\"1\" data= \""+""+"\"  />"+BA.ObjectToString(Common.Chr((int) (10)));
// The customer must match on both ID and Device. With no match the whole recipient block is
// skipped (state 38).
_clicursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Anagrafica_EntitaContabili.* FROM Anagrafica_EntitaContabili INNER JOIN Vendite_Testa ON Anagrafica_EntitaContabili.ID = Vendite_Testa.IDCliente AND Anagrafica_EntitaContabili.Device = Vendite_Testa.DeviceCliente WHERE Vendite_Testa.NumDoc = "+BA.NumberToString(_numdoc)));
if (true) break;

case 13:
//if
this.state = 38;
if (_clicursor.getRowCount()!=0) { 
this.state = 15;
}if (true) break;

case 15:
//C
this.state = 16;
_clicursor.setPosition((int) (0));
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font=\"2\" data= \""+"DESTINATARIO:"+"\"  />"+BA.ObjectToString(Common.Chr((int) (10)));
_codiceintestatario = "";
_ragionesociale = "";
_nomecognome = "";
_indirizzo = "";
_citta = "";
if (true) break;

case 16:
//if
this.state = 21;
// The VAT number is preferred. The fiscal code is printed only when PartitaIva is an empty string.
if ((_clicursor.GetString("PartitaIva").equals("") == false)) { 
this.state = 18;
}else {
this.state = 20;
}if (true) break;

case 18:
//C
this.state = 21;
_codiceintestatario = parent._utils._controllastringascontrino(ba,"P.IVA "+_clicursor.GetString("PartitaIva"));
 if (true) break;

case 20:
//C
this.state = 21;
_codiceintestatario = parent._utils._controllastringascontrino(ba,"COD.F "+_clicursor.GetString("CodiceFiscale"));
 if (true) break;

case 21:
//C
this.state = 22;
_ragionesociale = parent._utils._controllastringascontrino(ba,_clicursor.GetString("RagioneSociale").trim().toUpperCase());
_nomecognome = parent._utils._controllastringascontrino(ba,_clicursor.GetString("Nome").trim().toUpperCase()+" "+_clicursor.GetString("Cognome").trim().toUpperCase());
_indirizzo = parent._utils._controllastringascontrino(ba,_clicursor.GetString("Indirizzo").trim());
_citta = parent._utils._controllastringascontrino(ba,_clicursor.GetString("Citta").trim()+" "+_clicursor.GetString("Provincia").trim().toUpperCase());
// These empty arrays are replaced by the wrapped lines assigned just below.
_arr_codiceintestatario = new String[(int) (0)];
java.util.Arrays.fill(_arr_codiceintestatario,"");
_arr_ragionesociale = new String[(int) (0)];
java.util.Arrays.fill(_arr_ragionesociale,"");
_arr_nomecognome = new String[(int) (0)];
java.util.Arrays.fill(_arr_nomecognome,"");
_arr_indirizzo = new String[(int) (0)];
java.util.Arrays.fill(_arr_indirizzo,"");
_arr_citta = new String[(int) (0)];
java.util.Arrays.fill(_arr_citta,"");
// Each field is wrapped to at most `_numcol` columns. They are printed in a different order from
// this one: business name, then code, name, address, city.
_arr_codiceintestatario = parent._utils._ottienimultirigasmart(ba,_codiceintestatario,_numcol);
_arr_ragionesociale = parent._utils._ottienimultirigasmart(ba,_ragionesociale,_numcol);
_arr_nomecognome = parent._utils._ottienimultirigasmart(ba,_nomecognome.trim(),_numcol);
_arr_indirizzo = parent._utils._ottienimultirigasmart(ba,_indirizzo,_numcol);
_arr_citta = parent._utils._ottienimultirigasmart(ba,_citta,_numcol);
if (true) break;

// This is the shape used by every loop here. The limit is taken once at entry, the check is at 141
// and the increment at 142. An empty array gives limit -1, so the body never runs.
case 22:
//for
this.state = 25;
this.step68 = 1;
this.limit68 = (int) (_arr_ragionesociale.length-1);
_r = (int) (0) ;
this.state = 141;
if (true) break;

case 141:
//C
this.state = 25;
if ((step68 > 0 && _r <= limit68) || (step68 < 0 && _r >= limit68)) this.state = 24;
if (true) break;

case 142:
//C
this.state = 141;
_r = ((int)(0 + _r + step68)) ;
if (true) break;

case 24:
//C
this.state = 142;
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font=\"1\" data= \""+_arr_ragionesociale[_r]+"\"  />"+BA.ObjectToString(Common.Chr((int) (10)));
 if (true) break;

case 25:
//for
this.state = 28;
this.step71 = 1;
this.limit71 = (int) (_arr_codiceintestatario.length-1);
_r = (int) (0) ;
this.state = 143;
if (true) break;

case 143:
//C
this.state = 28;
if ((step71 > 0 && _r <= limit71) || (step71 < 0 && _r >= limit71)) this.state = 27;
if (true) break;

case 144:
//C
this.state = 143;
_r = ((int)(0 + _r + step71)) ;
if (true) break;

case 27:
//C
this.state = 144;
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font=\"1\" data= \""+_arr_codiceintestatario[_r]+"\"  />"+BA.ObjectToString(Common.Chr((int) (10)));
 if (true) break;

case 28:
//for
this.state = 31;
this.step74 = 1;
this.limit74 = (int) (_arr_nomecognome.length-1);
_r = (int) (0) ;
this.state = 145;
if (true) break;

case 145:
//C
this.state = 31;
if ((step74 > 0 && _r <= limit74) || (step74 < 0 && _r >= limit74)) this.state = 30;
if (true) break;

case 146:
//C
this.state = 145;
_r = ((int)(0 + _r + step74)) ;
if (true) break;

case 30:
//C
this.state = 146;
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font=\"1\" data= \""+_arr_nomecognome[_r]+"\"  />"+BA.ObjectToString(Common.Chr((int) (10)));
 if (true) break;

case 31:
//for
this.state = 34;
this.step77 = 1;
this.limit77 = (int) (_arr_indirizzo.length-1);
_r = (int) (0) ;
this.state = 147;
if (true) break;

case 147:
//C
this.state = 34;
if ((step77 > 0 && _r <= limit77) || (step77 < 0 && _r >= limit77)) this.state = 33;
if (true) break;

case 148:
//C
this.state = 147;
_r = ((int)(0 + _r + step77)) ;
if (true) break;

case 33:
//C
this.state = 148;
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font=\"1\" data= \""+_arr_indirizzo[_r]+"\"  />"+BA.ObjectToString(Common.Chr((int) (10)));
 if (true) break;

case 34:
//for
this.state = 37;
this.step80 = 1;
this.limit80 = (int) (_arr_citta.length-1);
_r = (int) (0) ;
this.state = 149;
if (true) break;

case 149:
//C
this.state = 37;
if ((step80 > 0 && _r <= limit80) || (step80 < 0 && _r >= limit80)) this.state = 36;
if (true) break;

case 150:
//C
this.state = 149;
_r = ((int)(0 + _r + step80)) ;
if (true) break;

case 36:
//C
this.state = 150;
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font=\"1\" data= \""+_arr_citta[_r]+"\"  />"+BA.ObjectToString(Common.Chr((int) (10)));
 if (true) break;

case 37:
//C
this.state = 38;
 if (true) break;

case 38:
//C
this.state = 39;
_clicursor.Close();
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font=\"1\" data= \""+""+"\"  />"+BA.ObjectToString(Common.Chr((int) (10)));
// "EURO" is padded with spaces to the full 44 columns, which puts it over the amount column.
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font=\"2\" data= \""+parent._utils._riempistringasx(ba,"EURO",_numcol," ")+""+"\"  />"+BA.ObjectToString(Common.Chr((int) (10)));
// A value of 0 means no reference has been printed yet. Once `_includidettagli` turns false it
// stays false for the rest of the loop.
_rif_fatdiff = (long) (0);
_includidettagli = Common.True;
if (true) break;

case 39:
//for
this.state = 94;
this.step89 = 1;
// With no detail rows the limit is -1 and no item lines are printed.
this.limit89 = (int) (_detcursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 151;
if (true) break;

case 151:
//C
this.state = 94;
if ((step89 > 0 && _i <= limit89) || (step89 < 0 && _i >= limit89)) this.state = 41;
if (true) break;

case 152:
//C
this.state = 151;
_i = ((int)(0 + _i + step89)) ;
if (true) break;

case 41:
//C
this.state = 42;
_detcursor.setPosition(_i);
if (true) break;

case 42:
//if
this.state = 47;
// Zero-priced rows are skipped only when the setting is "1". A skipped row also adds nothing to
// `_totaledettagli`.
if (_detcursor.GetDouble("Prezzo")==0 && parent._main._escludiprezzozeroscontrino.equals("1")) { 
this.state = 44;
}if (true) break;

case 44:
//C
this.state = 47;
// zero-priced row is skipped: go straight to the next loop step
this.state = 152;
if (true) break;

case 47:
//C
this.state = 48;
;
if (true) break;

case 48:
//if
this.state = 59;
// A reference heading is printed each time Rif_FatDiff changes from the previous row. The query
// has no ORDER BY, so rows sharing a reference get one heading only when they come back adjacent.
if (_rif_fatdiff!=_detcursor.GetLong("Rif_FatDiff")) { 
this.state = 50;
}if (true) break;

case 50:
//C
this.state = 51;
_rifcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_qry = "SELECT Progressivo, DataDoc, TotaleV FROM Vendite_Testa WHERE NumDoc = "+BA.NumberToString(_detcursor.GetLong("Rif_FatDiff"));
_rifcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
if (true) break;

case 51:
//if
this.state = 58;
if (_rifcursor.getRowCount()!=0) { 
this.state = 53;
}if (true) break;

case 53:
//C
this.state = 54;
_rifcursor.setPosition((int) (0));
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font=\"1\" data= \""+""+"\"  />"+BA.ObjectToString(Common.Chr((int) (10)));
_datarifsf = "";
_datarifsf = parent._utils._cambiaformatodata(ba,_rifcursor.GetString("DataDoc"),"yyyy/MM/dd","dd-MM-yyyy");
_strdetrif = "";
_strdetrif1 = "";
_strdetrif2 = "";
_strdetrif1 = "Rif. s.f. "+BA.NumberToString(_rifcursor.GetLong("Progressivo"))+" del "+_datarifsf;
_strdetrif2 = parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,(double) ((Double)_rifcursor.GetDouble("TotaleV")),(int) (2))));
// The amount fills the columns left after the label. A 26-character label leaves 44-26 = 18
// columns for it.
_strdetrif = _strdetrif1+parent._utils._riempistringasx(ba,_strdetrif2,(int) (_numcol-_strdetrif1.length())," ");
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font=\"1\" data= \""+_strdetrif+"\"  />"+BA.ObjectToString(Common.Chr((int) (10)));
if (true) break;

case 54:
//if
this.state = 57;
// In the compact mode, item lines stop after the first referenced document that is found. That
// includes the current row and all later ones.
if (parent._main._fatriep_estesa==Common.False) { 
this.state = 56;
}if (true) break;

case 56:
//C
this.state = 57;
_includidettagli = Common.False;
 if (true) break;

case 57:
//C
this.state = 58;
;
 if (true) break;

case 58:
//C
this.state = 59;
// The current reference is remembered even when its header row was missing, so the same reference
// is not looked up again on the next row.
_rifcursor.Close();
_rif_fatdiff = _detcursor.GetLong("Rif_FatDiff");
 if (true) break;

case 59:
//if
this.state = 93;
if (_includidettagli) { 
this.state = 61;
}if (true) break;

case 61:
//C
this.state = 62;
_decprod = (int) (0);
_qtaitem = "";
_prztotitem = "";
if (true) break;

case 62:
//if
this.state = 65;
// Only items with a unit of measure above 0 get that unit's decimals. The rest round the quantity
// to 0 decimals.
if (_detcursor.GetLong("IDUnMisura")>0) { 
this.state = 64;
}if (true) break;

case 64:
//C
this.state = 65;
_decprod = parent._utils._calcoladecimaliprezzounitamisura(ba,_detcursor.GetLong("IDUnMisura"));
 if (true) break;

case 65:
//C
this.state = 66;
_qtaitem = BA.NumberToString(parent._utils._round5up(ba,(double) ((Double)_detcursor.GetDouble("Qta")),_decprod));
_descitem = parent._utils._controllastringascontrino(ba,_detcursor.GetString("Desc"));
if (true) break;

case 66:
//if
this.state = 69;
// Negative "ACCONTO" rows get the translated deduction label in front of their description.
if ((_detcursor.GetString("Variazioni").equals("ACCONTO") && _detcursor.GetDouble("Totale")<0)) { 
this.state = 68;
}if (true) break;

case 68:
//C
this.state = 69;
_descitem = parent._utils._controllastringascontrino(ba,parent._utils._traduciparole(ba,"DETRAZIONE ACCONTO",parent._main._linguamate))+" "+_descitem;
 if (true) break;

case 69:
//C
this.state = 70;
// The description is wrapped to 32 columns so that 5 (quantity) + 32 + 7 (amount) = 44.
_arrayprod = parent._utils._ottienimultirigasmart(ba,_descitem,_numcol-12);
if (true) break;

case 70:
//for
this.state = 79;
this.step125 = 1;
this.limit125 = (int) (_arrayprod.length-1);
_p = (int) (0) ;
this.state = 153;
if (true) break;

case 153:
//C
this.state = 79;
if ((step125 > 0 && _p <= limit125) || (step125 < 0 && _p >= limit125)) this.state = 72;
if (true) break;

case 154:
//C
this.state = 153;
_p = ((int)(0 + _p + step125)) ;
if (true) break;

case 72:
//C
this.state = 73;
if (true) break;

case 73:
//if
this.state = 78;
// Only the first wrapped line carries quantity and amount. The later lines are indented 5 spaces
// to sit under the description.
if (_p==0) { 
this.state = 75;
}else {
this.state = 77;
}if (true) break;

case 75:
//C
this.state = 78;
_arrayprod[_p] = parent._utils._riempistringasx(ba,_qtaitem+" ",(int) (5)," ")+parent._utils._riempistringa(ba,_arrayprod[_p],_numcol-12," ")+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,(double) ((Double)_detcursor.GetDouble("Totale")),(int) (2)))),(int) (7)," ");
 if (true) break;

case 77:
//C
this.state = 78;
_arrayprod[_p] = "     "+_arrayprod[_p];
 if (true) break;

case 78:
//C
this.state = 154;
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font=\"1\" data= \""+_arrayprod[_p]+"\"  />"+BA.ObjectToString(Common.Chr((int) (10)));
 if (true) break;

case 79:
//if
this.state = 92;
// The discount line appears only when ScontoV is nonzero. The percentage text is added only when
// ScontoP also rounds to nonzero.
if (_detcursor.GetDouble("ScontoV")!=0) { 
this.state = 81;
}if (true) break;

case 81:
//C
this.state = 82;
_strscontop = "";
_scontopdet = parent._utils._round5up(ba,_detcursor.GetDouble("ScontoP"),(int) (2));
 if (true) break;

case 82:
//if
this.state = 91;
if (_scontopdet!=0) { 
this.state = 84;
}if (true) break;

case 84:
//C
this.state = 85;
 if (true) break;

case 85:
//if
this.state = 90;
// A whole percentage prints without decimals, so 10.00 shows as " 10%". Any other value goes
// through the price formatter.
if (_scontopdet % 1==0) { 
this.state = 87;
}else {
this.state = 89;
}if (true) break;

case 87:
//C
this.state = 90;
_strscontop = " "+BA.NumberToString(Common.Round(_scontopdet))+"%";
 if (true) break;

case 89:
//C
this.state = 90;
_strscontop = " "+parent._utils._formattaprezzo(ba,BA.NumberToString(_scontopdet))+"%";
 if (true) break;

case 90:
//C
this.state = 91;
;
 if (true) break;

case 91:
//C
this.state = 92;
// The amount is shown negated. The 12 subtracted is the length of "   SCONTO : ", so the amount
// ends at column 44.
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font=\"1\" data= \""+"   SCONTO : "+_strscontop+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,(double) (0-_detcursor.GetDouble("ScontoV")),(int) (2)))),(int) (_numcol-(_strscontop.length()+12))," ")+""+"\"  />"+BA.ObjectToString(Common.Chr((int) (10)));
 if (true) break;

case 92:
//C
this.state = 93;
;
 if (true) break;

case 93:
//C
this.state = 152;
;
// This runs for every row not skipped at 446, including rows whose lines were suppressed. The sum
// is Totale minus ScontoV.
_totaledettagli = _totaledettagli+_detcursor.GetDouble("Totale")-_detcursor.GetDouble("ScontoV");
 if (true) break;

case 94:
//C
this.state = 95;
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font=\"1\" data= \""+""+"\"  />"+BA.ObjectToString(Common.Chr((int) (10)));
// There are three 14-column headings, 42 characters in all.
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font="+"\""+"2"+"\""+" data= "+"\""+parent._utils._riempistringasx(ba,"ALIQ.",(int) (_numcol/(double)3)," ")+parent._utils._riempistringasx(ba,"IMPONIBILE.",(int) (_numcol/(double)3)," ")+parent._utils._riempistringasx(ba,"IVA",(int) (_numcol/(double)3)," ")+"\""+"  />"+BA.ObjectToString(Common.Chr((int) (10)));
_sumnet = 0;
_sumvat = 0;
if (true) break;

case 95:
//for
this.state = 98;
this.step151 = 1;
this.limit151 = (int) (_ivacursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 155;
if (true) break;

case 155:
//C
this.state = 98;
if ((step151 > 0 && _i <= limit151) || (step151 < 0 && _i >= limit151)) this.state = 97;
if (true) break;

case 156:
//C
this.state = 155;
_i = ((int)(0 + _i + step151)) ;
if (true) break;

case 97:
//C
this.state = 156;
_ivacursor.setPosition(_i);
_vat_amount = 0;
_net_amount = 0;
_gross_amount = 0;
_iva_per = 0;
_iva_per = _ivacursor.GetDouble("ValoreIva");
// The header discount is spread across each VAT group. Totale 110 at 10% with a 10% discount gives
// gross 99, net 100*99/110 = 90 and VAT 9.
_gross_amount = _ivacursor.GetDouble("Totale")-_ivacursor.GetDouble("Totale")*_percsconto/(double)100;
_net_amount = 100*_gross_amount/(_iva_per+100);
_net_amount = parent._utils._round5up(ba,_net_amount,(int) (2));
// VAT is taken from the already rounded net, so net + VAT equals the gross to the cent.
_vat_amount = parent._utils._round5up(ba,_gross_amount-_net_amount,(int) (2));
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font="+"\""+"1"+"\""+" data= "+"\""+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_iva_per,(int) (2)))),(int) (_numcol/(double)3)," ")+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(_net_amount)),(int) (_numcol/(double)3)," ")+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(_vat_amount)),(int) (_numcol/(double)3)," ")+"\""+"  />"+BA.ObjectToString(Common.Chr((int) (10)));
_sumnet = _sumnet+_net_amount;
_sumvat = _sumvat+_vat_amount;
 if (true) break;

case 98:
//C
this.state = 99;
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font="+"\""+"1"+"\""+" data= "+"\""+parent._utils._riempistringasx(ba,"TOT.",(int) (_numcol/(double)3)," ")+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(_sumnet)),(int) (_numcol/(double)3)," ")+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(_sumvat)),(int) (_numcol/(double)3)," ")+"\""+"  />"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font=\"1\" data= \""+parent._utils._riempistringa(ba,"",_numcol,"_")+"\"  />"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font=\"1\" data= \""+""+"\"  />"+BA.ObjectToString(Common.Chr((int) (10)));
if (true) break;

case 99:
//if
this.state = 102;
// The gross and discount lines are printed only when there is a header discount and the detail sum
// differs from the header total at 2 decimals.
if (_valoresconto!=0 && parent._utils._round5up(ba,_totaledettagli,(int) (2))!=parent._utils._round5up(ba,_totalesel,(int) (2))) { 
this.state = 101;
}if (true) break;

case 101:
//C
this.state = 102;
// "TOTALE LORDO" is 12 characters, hence width 32. "SCONTO EURO" and "TOTALE EURO" are 11
// characters, hence width 33.
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font=\"1\" data= \""+"TOTALE LORDO"+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totalesel+_valoresconto,(int) (2)))),(int) (_numcol-12)," ")+""+"\"  />"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font=\"1\" data= \""+"SCONTO EURO"+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_valoresconto,(int) (2)))),(int) (_numcol-11)," ")+""+"\"  />"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font=\"1\" data= \""+parent._utils._riempistringa(ba,"",_numcol,"_")+"\"  />"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font=\"1\" data= \""+""+"\"  />"+BA.ObjectToString(Common.Chr((int) (10)));
 if (true) break;

case 102:
//C
this.state = 103;
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font=\"3\" data= \""+"TOTALE EURO"+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totalesel,(int) (2)))),(int) (_numcol-11)," ")+""+"\"  />"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font=\"1\" data= \""+""+"\"  />"+BA.ObjectToString(Common.Chr((int) (10)));
_strsplitpay = "";
_spcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// An EsigibilitaIva of "S" adds " (split)" to every payment line. A null value or a missing
// customer row leaves it empty.
_spcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT AnEntCont_DatiContabili.EsigibilitaIva FROM AnEntCont_DatiContabili INNER JOIN Vendite_Testa ON AnEntCont_DatiContabili.IDEntita = Vendite_Testa.IDCliente AND AnEntCont_DatiContabili.DeviceEntita = Vendite_Testa.DeviceCliente WHERE Vendite_Testa.NumDoc = "+BA.NumberToString(_numdoc)+" "));
if (true) break;

case 103:
//if
this.state = 114;
if (_spcursor.getRowCount()!=0) { 
this.state = 105;
}if (true) break;

case 105:
//C
this.state = 106;
_spcursor.setPosition((int) (0));
if (true) break;

case 106:
//if
this.state = 113;
if (_spcursor.GetString("EsigibilitaIva") != null) { 
this.state = 108;
}if (true) break;

case 108:
//C
this.state = 109;
if (true) break;

case 109:
//if
this.state = 112;
if (_spcursor.GetString("EsigibilitaIva").equals("S")) { 
this.state = 111;
}if (true) break;

case 111:
//C
this.state = 112;
_strsplitpay = " (split)";
 if (true) break;

case 112:
//C
this.state = 113;
;
 if (true) break;

case 113:
//C
this.state = 114;
;
 if (true) break;

case 114:
//C
this.state = 115;
_spcursor.Close();
_pcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_qry = "SELECT    Vendite_pagamenti.Valore AS Valore, Tab_TipiPagamento_Descrizioni.Descrizione AS DescPag FROM         Vendite_pagamenti LEFT JOIN Tab_TipiPagamento_Descrizioni ON Vendite_pagamenti.IDPagamento = Tab_TipiPagamento_Descrizioni.IDTab WHERE     \tVendite_pagamenti.NumDoc = "+BA.NumberToString(_numdoc)+" ";
_pcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
if (true) break;

case 115:
//for
this.state = 118;
this.step188 = 1;
this.limit188 = (int) (_pcursor.getRowCount()-1);
_p = (int) (0) ;
this.state = 157;
if (true) break;

case 157:
//C
this.state = 118;
if ((step188 > 0 && _p <= limit188) || (step188 < 0 && _p >= limit188)) this.state = 117;
if (true) break;

case 158:
//C
this.state = 157;
_p = ((int)(0 + _p + step188)) ;
if (true) break;

case 117:
//C
this.state = 158;
_pcursor.setPosition(_p);
_rowpag = "";
_rowpag = _pcursor.GetString("DescPag")+_strsplitpay;
// The amount is right-aligned into the columns left after the description and the split marker.
_rowpag = _rowpag+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,(double) ((Double)_pcursor.GetDouble("Valore")),(int) (2)))),(int) (_numcol-_rowpag.length())," ");
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font=\"1\" data= \""+_rowpag+"\"  />"+BA.ObjectToString(Common.Chr((int) (10)));
 if (true) break;

case 118:
//C
this.state = 119;
_pcursor.Close();
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font=\"1\" data= \""+""+"\"  />"+BA.ObjectToString(Common.Chr((int) (10)));
// The width is (int)(10 + 44/2.0) = 32, which pads the 21-character label so it sits near the
// centre.
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font="+"\""+"1"+"\""+" data= "+"\""+parent._utils._riempistringasx(ba,"- COPIA DI CORTESIA -",(int) (10+_numcol/(double)2)," ")+"\""+"  />"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<displayText data=\""+"FATT. "+_logotipofattura+parent._utils._riempistringasx(ba,_progressivofattura,(int) (8),"0")+_strsezionale+""+"\"  />"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<endNotFiscal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" />"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrino = _scontrino+"</printerNotFiscal>"+BA.ObjectToString(Common.Chr((int) (10)));
_jcustom = new httpjob();
_jcustom._initialize(ba,"",parent);
Common.LogImpl("4194970006",_scontrino,0);
// The file is overwritten on every call, so it holds only the last document built.
File.WriteString(File.getDirDefaultExternal(),"ULTIMO_SCONTRINO.txt",_scontrino);
_jcustom._username = parent._matricolart;
_jcustom._password = parent._matricolart;
_jcustom._poststring("http://"+parent._ipmisuratore+"/xml/printer.htm",_scontrino);
// The content type is set on the request built by the post call above, before it is sent.
_jcustom._getrequest().SetContentType("text/plain");
if (true) break;

case 119:
//if
this.state = 124;
// The timeout is raised to at least 15000 ms. This writes back to the shared setting, so later
// callers see the raised value too.
if (parent._main._ritardocassa<15000) { 
this.state = 121;
}if (true) break;

case 121:
//C
this.state = 124;
parent._main._ritardocassa = (int) (15000);
 if (true) break;

case 124:
//C
this.state = 125;
;
_jcustom._getrequest().setTimeout(parent._main._ritardocassa);
// Execution suspends here and resumes at state 159 when "jobdone" fires, with the finished job in
// `result[0]`.
Common.WaitFor("jobdone", ba, this, _jcustom);
this.state = 159;
return;
case 159:
//C
this.state = 125;
_jcustom = (httpjob) result[0];
;
_succreq = Common.False;
if (true) break;

case 125:
//if
this.state = 140;
// HTTP success alone sets the result to true. Only the parsed response can turn it back to false.
if (_jcustom._success) { 
this.state = 127;
}else {
this.state = 139;
}if (true) break;

case 127:
//C
this.state = 128;
_succreq = Common.True;
_xml = "";
_xmlp = new xml2map();
_xml = _jcustom._getstring();
Common.LogImpl("4194970024",_xml,0);
_xmlp._initialize(ba);
if (true) break;

case 128:
//try
this.state = 137;
// An exception while navigating or reading the response goes to 136. There it is logged, and
// `_succreq` stays as set at 938.
this.catchState = 136;
this.state = 130;
if (true) break;

case 130:
//C
this.state = 131;
this.catchState = 136;
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_mymap = _xmlp._parse(_xml);
// The success flag is read from the first value under "response", which sits inside the root
// element's first value.
_mymap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mymap.GetValueAt((int) (0))));
_mymap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mymap.Get((Object)("response"))));
_mymap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mymap.GetValueAt((int) (0))));
 if (true) break;

case 131:
//if
this.state = 134;
// Only the exact string "False" counts as failure. A missing key makes `Get` return null, and the
// `equals` call then throws into 136.
if (_mymap.Get((Object)("success")).equals((Object)("False"))) { 
this.state = 133;
}if (true) break;

case 133:
//C
this.state = 134;
_succreq = Common.False;
 if (true) break;

case 134:
//C
this.state = 137;
;
 if (true) break;

case 136:
//C
this.state = 137;
this.catchState = 0;
Common.LogImpl("4194970045",BA.ObjectToString(Common.LastException(ba)),0);
 if (true) break;

case 137:
//C
this.state = 140;
this.catchState = 0;
 if (true) break;

case 139:
//C
this.state = 140;
Common.LogImpl("4194970049",BA.ObjectToString(_jcustom._success),0);
Common.LogImpl("4194970050",_jcustom._errormessage,0);
Common.LogImpl("4194970051",parent._httputils2service._lasterrormessage,0);
_succreq = Common.False;
 if (true) break;

case 140:
//C
this.state = -1;
;
// The job is released on both paths before the callback receives `_succreq`.
_jcustom._release();
Common.CallSubNew2(ba,parent._mcallback,"CustomWebService_StampaFattura_NF_completed",_succreq);
if (true) break;

            }
        } catch (Exception e0) {
            // A catchState of 0 means no try block is active, so the exception propagates out of
            // `resume`.
            if (this.catchState == 0)
                throw e0;
            else {
                this.state = this.catchState;
                ba.setLastException(e0);
            }
        }
    }
}
}
/**
 * Resumable sub that builds a non-fiscal XML receipt for document _numdoc and posts it to the
 * printer at parent._ipmisuratore. It waits for the reply and reports the outcome through
 * parent._mcallback. Each case sets the next state before breaking, and state -1 ends the sub.
 */
/**
 * Resumable sub for printing document `_numdoc` as a non-collected receipt. Only its state fields
 * and constructor are defined here.
 */
public static class ResumableSub_CustomWebService_StampaCorrispettivoNonRiscosso extends BA.ResumableSub {
int limit103;
int limit137;
int limit57;
int limit62;
int limit67;
int limit72;
int limit77;
int limit88;
int step103;
int step137;
int step57;
int step62;
int step67;
int step72;
int step77;
int step88;
public ResumableSub_CustomWebService_StampaCorrispettivoNonRiscosso(com.ZenvoNor.Mate.protocollo_customwebservice parent,long _numdoc) {
this.parent = parent;
this._numdoc = _numdoc;
}
com.ZenvoNor.Mate.protocollo_customwebservice parent;
long _numdoc;
anywheresoftware.b4a.objects.collections.Map _receiptkey = null;
String _scontrino = "";
int _justification = 0;
int _numcol = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _clicursor = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _tescursor = null;
double _totale = 0;
String _datacons = "";
String _aliasutente = "";
double _valoresconto = 0;
int _opermf = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _opecursor = null;
String _intestaz = "";
String _codiceintestatario = "";
String _ragionesociale = "";
String _nomecognome = "";
String _indirizzo = "";
String _citta = "";
String[] _arr_codiceintestatario = null;
String[] _arr_ragionesociale = null;
String[] _arr_nomecognome = null;
String[] _arr_indirizzo = null;
String[] _arr_citta = null;
int _r = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _detcursor = null;
int _i = 0;
String _descitem = "";
int _decprod = 0;
String _qtaitem = "";
String _prztotitem = "";
String[] _arrayprod = null;
int _p = 0;
String _strscontop = "";
double _scontopdet = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _pagcursor = null;
String _rowpag = "";
httpjob _jcustom = null;
boolean _succreq = false;
String _xml = "";
xml2map _xmlp = null;
anywheresoftware.b4a.objects.collections.Map _mymap = null;
@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
_receiptkey = new anywheresoftware.b4a.objects.collections.Map();
_scontrino = "";
_justification = (int) (1);
// number of characters per printed line
_numcol = (int) (44);
_clicursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_tescursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_totale = 0;
_datacons = "";
_aliasutente = "";
_valoresconto = 0;
_opermf = (int) (1);
_opecursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// With no matching operator row, _aliasutente stays "", and the OPERATORE line is skipped at case
// 5.
_opecursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Archivio_Utenti.Alias, Archivio_Utenti.NrOperatoreMF FROM Archivio_Utenti INNER JOIN Vendite_Testa ON Archivio_Utenti.ID = Vendite_Testa.IDUtente WHERE Vendite_Testa.NumDoc = "+BA.NumberToString(_numdoc)));
if (true) break;

case 1:
//if
state = 4;
if (_opecursor.getRowCount()!=0) { 
state = 3;
}if (true) break;

case 3:
state = 4;
_opecursor.setPosition((int) (0));
_aliasutente = _opecursor.GetString("Alias");
_opermf = _opecursor.GetInt("NrOperatoreMF");
 if (true) break;

case 4:
state = 5;
_opecursor.Close();
// Every element ends with Chr(10), and every element inside printerNotFiscal starts with a Chr(9)
// tab.
_scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+"<printerNotFiscal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr((int) (9))+"<beginNotFiscal ></beginNotFiscal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
// The title is 18 characters, so the pad width is 44/2 + 18/2 = 31. For odd lengths the int cast
// truncates the sum.
_intestaz = "CORR. NON RISCOSSO";
// title centred on the line
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr((int) (9))+"<printNormal font="+"\""+BA.NumberToString(4)+"\""+" data= "+"\""+(parent._utils._riempistringasx(ba,_intestaz,(int) (_numcol/2.0+_intestaz.length()/2.0)," "))+"\""+" ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr((int) (9))+"<printNormal  font=\"1\" data= \"\" ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
if (true) break;

case 5:
//if
state = 8;
if (_aliasutente.equals("") == false) { 
state = 7;
}if (true) break;

case 7:
state = 8;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr((int) (9))+"<printNormal  font=\"2\" data= "+"\""+"OPERATORE: "+_aliasutente+"\""+" ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 if (true) break;

case 8:
state = 9;
_tescursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Vendite_Testa.DataDoc AS Data, Vendite_Testa.ValoreSconto FROM Vendite_Testa WHERE Vendite_Testa.NumDoc = "+BA.NumberToString(_numdoc)));
if (true) break;

case 9:
//if
state = 12;
// Without a header row, _valoresconto stays 0 and no delivery date line is printed.
if (_tescursor.getRowCount()!=0) { 
state = 11;
}if (true) break;

case 11:
state = 12;
_tescursor.setPosition((int) (0));
_valoresconto = _tescursor.GetDouble("ValoreSconto");
// Slashes in the document date are printed as dashes.
_datacons = _tescursor.GetString("Data").replace("/","-");
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr((int) (9))+"<printNormal  font=\"3\" data= "+"\""+"DATA CONSEGNA: "+_datacons+"\""+" ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 if (true) break;

case 12:
state = 13;
_tescursor.Close();
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr((int) (9))+"<printNormal  font=\"1\" data= "+"\""+""+"\""+" ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_clicursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Anagrafica_EntitaContabili.* FROM Anagrafica_EntitaContabili INNER JOIN Vendite_Testa ON Anagrafica_EntitaContabili.ID = Vendite_Testa.IDCliente AND Anagrafica_EntitaContabili.Device = Vendite_Testa.DeviceCliente WHERE Vendite_Testa.NumDoc = "+BA.NumberToString(_numdoc)));
if (true) break;

case 13:
//if
state = 58;
// When the document has no matching customer row, the whole DESTINATARIO block is skipped.
if (_clicursor.getRowCount()!=0) { 
state = 15;
}if (true) break;

case 15:
state = 16;
_clicursor.setPosition((int) (0));
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr((int) (9))+"<printNormal font=\"2\" data= "+"\""+"DESTINATARIO:"+"\""+"  />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_codiceintestatario = "";
_ragionesociale = "";
_nomecognome = "";
_indirizzo = "";
_citta = "";
if (true) break;

case 16:
//if
state = 21;
// A non-empty VAT number takes precedence. Otherwise the fiscal code is printed, even if it is
// empty.
if ((_clicursor.GetString("PartitaIva")).equals("") == false) { 
state = 18;
}else {
state = 20;
}if (true) break;

case 18:
state = 21;
_codiceintestatario = parent._utils._controllastringascontrino(ba,"P.IVA "+_clicursor.GetString("PartitaIva"));
 if (true) break;

case 20:
state = 21;
_codiceintestatario = parent._utils._controllastringascontrino(ba,"COD.F "+_clicursor.GetString("CodiceFiscale"));
 if (true) break;

case 21:
state = 22;
_ragionesociale = parent._utils._controllastringascontrino(ba,_clicursor.GetString("RagioneSociale").trim().toUpperCase());
_nomecognome = parent._utils._controllastringascontrino(ba,_clicursor.GetString("Nome").trim().toUpperCase()+" "+_clicursor.GetString("Cognome").trim().toUpperCase());
_indirizzo = parent._utils._controllastringascontrino(ba,_clicursor.GetString("Indirizzo").trim());
_citta = parent._utils._controllastringascontrino(ba,_clicursor.GetString("Citta").trim()+" "+_clicursor.GetString("Provincia").trim().toUpperCase());
_arr_codiceintestatario = new String[(int) (0)];
java.util.Arrays.fill(_arr_codiceintestatario,"");
_arr_ragionesociale = new String[(int) (0)];
java.util.Arrays.fill(_arr_ragionesociale,"");
_arr_nomecognome = new String[(int) (0)];
java.util.Arrays.fill(_arr_nomecognome,"");
_arr_indirizzo = new String[(int) (0)];
java.util.Arrays.fill(_arr_indirizzo,"");
_arr_citta = new String[(int) (0)];
java.util.Arrays.fill(_arr_citta,"");
// Each customer field is passed to _ottienimultirigasmart with _numcol as the width. Lines that
// are blank after trimming are not printed (see the ifs inside the loops).
_arr_codiceintestatario = parent._utils._ottienimultirigasmart(ba,_codiceintestatario,_numcol);
_arr_ragionesociale = parent._utils._ottienimultirigasmart(ba,_ragionesociale,_numcol);
_arr_nomecognome = parent._utils._ottienimultirigasmart(ba,_nomecognome.trim(),_numcol);
_arr_indirizzo = parent._utils._ottienimultirigasmart(ba,_indirizzo,_numcol);
_arr_citta = parent._utils._ottienimultirigasmart(ba,_citta,_numcol);
if (true) break;

case 22:
//for
state = 29;
step57 = 1;
// Same loop pattern as the others: limit is length-1, so an empty array runs zero iterations.
limit57 = (int) (_arr_ragionesociale.length-1);
_r = (int) (0) ;
this.state = 136;
if (true) break;

case 136:
this.state = 29;
if ((step57 > 0 && _r <= limit57) || (step57 < 0 && _r >= limit57)) this.state = 24;
if (true) break;

case 137:
this.state = 136;
_r = ((int)(0 + _r + step57)) ;
if (true) break;

case 24:
this.state = 25;
if (true) break;

case 25:
//if
this.state = 28;
if (_arr_ragionesociale[_r].trim().length()>0) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 28;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr((int) (9))+"<printNormal font=\"1\" data= "+"\""+_arr_ragionesociale[_r]+"\""+"  ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 if (true) break;

case 28:
this.state = 137;
if (true) break;

case 29:
//for
this.state = 36;
step62 = 1;
limit62 = (int) (_arr_codiceintestatario.length-1);
_r = (int) (0) ;
this.state = 138;
if (true) break;

case 138:
this.state = 36;
if ((step62 > 0 && _r <= limit62) || (step62 < 0 && _r >= limit62)) this.state = 31;
if (true) break;

case 139:
this.state = 138;
_r = ((int)(0 + _r + step62)) ;
if (true) break;

case 31:
this.state = 32;
if (true) break;

case 32:
//if
this.state = 35;
if (_arr_codiceintestatario[_r].trim().length()>0) { 
this.state = 34;
}if (true) break;

case 34:
this.state = 35;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr((int) (9))+"<printNormal font=\"1\" data= "+"\""+_arr_codiceintestatario[_r]+"\""+"  ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 if (true) break;

case 35:
this.state = 139;
if (true) break;

case 36:
//for
this.state = 43;
step67 = 1;
limit67 = (int) (_arr_nomecognome.length-1);
_r = (int) (0) ;
this.state = 140;
if (true) break;

case 140:
this.state = 43;
if ((step67 > 0 && _r <= limit67) || (step67 < 0 && _r >= limit67)) this.state = 38;
if (true) break;

case 141:
this.state = 140;
_r = ((int)(0 + _r + step67)) ;
if (true) break;

case 38:
this.state = 39;
if (true) break;

case 39:
//if
this.state = 42;
if (_arr_nomecognome[_r].trim().length()>0) { 
this.state = 41;
}if (true) break;

case 41:
this.state = 42;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr((int) (9))+"<printNormal font=\"1\" data= "+"\""+_arr_nomecognome[_r]+"\""+"  ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 if (true) break;

case 42:
this.state = 141;
if (true) break;

case 43:
//for
this.state = 50;
step72 = 1;
limit72 = (int) (_arr_indirizzo.length-1);
_r = (int) (0) ;
this.state = 142;
if (true) break;

case 142:
this.state = 50;
if ((step72 > 0 && _r <= limit72) || (step72 < 0 && _r >= limit72)) this.state = 45;
if (true) break;

case 143:
this.state = 142;
_r = ((int)(0 + _r + step72)) ;
if (true) break;

case 45:
this.state = 46;
if (true) break;

case 46:
//if
this.state = 49;
if (_arr_indirizzo[_r].trim().length()>0) { 
this.state = 48;
}if (true) break;

case 48:
this.state = 49;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr((int) (9))+"<printNormal font=\"1\" data= "+"\""+_arr_indirizzo[_r]+"\""+"  ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 if (true) break;

case 49:
this.state = 143;
if (true) break;

case 50:
//for
this.state = 57;
step77 = 1;
limit77 = (int) (_arr_citta.length-1);
_r = (int) (0) ;
this.state = 144;
if (true) break;

case 144:
this.state = 57;
if ((step77 > 0 && _r <= limit77) || (step77 < 0 && _r >= limit77)) this.state = 52;
if (true) break;

case 145:
this.state = 144;
_r = ((int)(0 + _r + step77)) ;
if (true) break;

case 52:
this.state = 53;
if (true) break;

case 53:
//if
this.state = 56;
if (_arr_citta[_r].trim().length()>0) { 
this.state = 55;
}if (true) break;

case 55:
this.state = 56;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr((int) (9))+"<printNormal font=\"1\" data= "+"\""+_arr_citta[_r]+"\""+"  ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 if (true) break;

case 56:
this.state = 145;
 if (true) break;

case 57:
this.state = 58;
 if (true) break;

case 58:
this.state = 59;
_clicursor.Close();
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr((int) (9))+"<printNormal  font=\"1\" data= "+"\""+""+"\""+" ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr((int) (9))+"<printNormal  font=\"2\" data= "+"\""+parent._utils._riempistringasx(ba,"EURO",_numcol," ")+"\""+" ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_detcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_detcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT  Vendite_Det.Qta, Vendite_Det.Descrizione, Vendite_Det.Prezzo, Vendite_Det.Totale, Vendite_Det.TotaleNetto, Vendite_Det.ScontoV, Vendite_Det.ScontoP, Listino.IDUnMisura, Vendite_Det.Variazioni FROM Vendite_Det LEFT JOIN Listino ON Vendite_Det.IDProdotto = Listino.ID_Prodotto WHERE Vendite_Det.NumDoc = "+BA.NumberToString(_numdoc)+" "));
if (true) break;

case 59:
//for
this.state = 99;
step88 = 1;
// With no detail rows the loop is skipped, and _totale stays 0.
limit88 = (int) (_detcursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 146;
if (true) break;

case 146:
this.state = 99;
if ((step88 > 0 && _i <= limit88) || (step88 < 0 && _i >= limit88)) this.state = 61;
if (true) break;

case 147:
this.state = 146;
_i = ((int)(0 + _i + step88)) ;
if (true) break;

case 61:
this.state = 62;
_detcursor.setPosition(_i);
if (true) break;

case 62:
//if
this.state = 67;
// The exclusion needs both a price of exactly 0 and the setting string equal to "1".
if (_detcursor.GetDouble("Prezzo")==0 && (parent._main._escludiprezzozeroscontrino).equals(BA.NumberToString(1))) { 
this.state = 64;
}if (true) break;

case 64:
// zero-priced item excluded from the receipt: go to the next row
this.state = 67;
// This overrides the 67 set just above, so the row jumps straight to the loop step. It prints
// nothing and adds nothing to _totale.
this.state = 147;
if (true) break;

case 67:
this.state = 68;
_descitem = parent._utils._controllastringascontrino(ba,_detcursor.GetString("Descrizione"));
if (true) break;

case 68:
//if
this.state = 71;
// Only a negative ACCONTO row gets the translated "DETRAZIONE ACCONTO" prefix.
if ((_detcursor.GetString("Variazioni")).equals("ACCONTO") && _detcursor.GetDouble("Totale")<0) { 
this.state = 70;
}if (true) break;

case 70:
this.state = 71;
_descitem = parent._utils._controllastringascontrino(ba,parent._utils._traduciparole(ba,"DETRAZIONE ACCONTO",parent._main._linguamate))+" "+_descitem;
 if (true) break;

case 71:
this.state = 72;
_decprod = (int) (0);
_qtaitem = "";
_prztotitem = "";
if (true) break;

case 72:
//if
this.state = 75;
// The quantity is rounded to 0 decimals unless the item has a unit of measure id above 0.
if (_detcursor.GetLong("IDUnMisura")>0) { 
this.state = 74;
}if (true) break;

case 74:
this.state = 75;
_decprod = parent._utils._calcoladecimaliprezzounitamisura(ba,_detcursor.GetLong("IDUnMisura"));
 if (true) break;

case 75:
this.state = 76;
_qtaitem = BA.NumberToString(parent._utils._round5up(ba,_detcursor.GetDouble("Qta"),_decprod));
_prztotitem = BA.NumberToString(_detcursor.GetDouble("TotaleNetto"));
// The description is wrapped to _numcol-12 = 32 columns, to leave room for the quantity and price
// columns.
_arrayprod = parent._utils._ottienimultirigasmart(ba,_descitem,(int) (_numcol-12));
if (true) break;

case 76:
//for
this.state = 85;
step103 = 1;
limit103 = (int) (_arrayprod.length-1);
_p = (int) (0) ;
this.state = 148;
if (true) break;

case 148:
this.state = 85;
if ((step103 > 0 && _p <= limit103) || (step103 < 0 && _p >= limit103)) this.state = 78;
if (true) break;

case 149:
this.state = 148;
_p = ((int)(0 + _p + step103)) ;
if (true) break;

case 78:
this.state = 79;
if (true) break;

case 79:
//if
this.state = 84;
if (_p==0) { 
this.state = 81;
}else {
this.state = 83;
}if (true) break;

case 81:
// first line: quantity, description and price
this.state = 84;
// The line is 5 quantity columns plus 32 description columns plus 7 price columns, 44 in total.
// The price is TotaleNetto rounded to 2 decimals.
_arrayprod[_p] = parent._utils._riempistringasx(ba,_qtaitem+" ",(int) (5)," ")+parent._utils._riempistringa(ba,_arrayprod[_p],(int) (_numcol-12)," ")+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,Double.parseDouble(_prztotitem),(int) (2)))),(int) (7)," ");
 if (true) break;

case 83:
this.state = 84;
// Continuation lines are indented 5 spaces so they sit under the description column.
_arrayprod[_p] = "     "+_arrayprod[_p];
 if (true) break;

case 84:
this.state = 149;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr((int) (9))+"<printNormal  font=\"1\" data= "+"\""+_arrayprod[_p]+"\""+" ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 if (true) break;

case 85:
//if
this.state = 98;
// A discount line is printed only when ScontoV is non-zero. The percentage is shown only when
// ScontoP rounds to a non-zero value.
if (_detcursor.GetDouble("ScontoV")!=0) { 
this.state = 87;
}if (true) break;

case 87:
this.state = 88;
_strscontop = "";
_scontopdet = parent._utils._round5up(ba,_detcursor.GetDouble("ScontoP"),(int) (2));
if (true) break;

case 88:
//if
this.state = 97;
if (_scontopdet!=0) { 
this.state = 90;
}if (true) break;

case 90:
this.state = 91;
if (true) break;

case 91:
//if
this.state = 96;
// For example, 10.0 prints as " 10%", while 12.5 goes through _formattaprezzo.
if (_scontopdet%1==0) { 
this.state = 93;
}else {
this.state = 95;
}if (true) break;

case 93:
// whole-number percentage
this.state = 96;
_strscontop = " "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(_scontopdet))+"%";
 if (true) break;

case 95:
this.state = 96;
_strscontop = " "+parent._utils._formattaprezzo(ba,BA.NumberToString(_scontopdet))+"%";
 if (true) break;

case 96:
this.state = 97;
 if (true) break;

case 97:
this.state = 98;
// "   SCONTO : " is 12 characters. With " 10%", the amount pad width is 44-(4+13) = 27, for 43
// columns in all. ScontoV is shown negated.
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr((int) (9))+"<printNormal  font=\"1\" data= "+"\""+"   SCONTO : "+_strscontop+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,(0-_detcursor.GetDouble("ScontoV")),(int) (2)))),(int) (_numcol-(_strscontop.length()+13))," ")+"\""+" ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 if (true) break;

case 98:
this.state = 147;
// Each printed row adds TotaleNetto minus ScontoV. For example, TotaleNetto 10.00 with ScontoV
// 1.00 adds 9.00.
_totale = _totale+Double.parseDouble(_prztotitem)-_detcursor.GetDouble("ScontoV");
 if (true) break;

case 99:
this.state = 100;
_detcursor.Close();
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr((int) (9))+"<printNormal  font=\"1\" data= "+"\""+""+"\""+" ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
if (true) break;

case 100:
//if
this.state = 103;
// The gross and discount lines appear only when the header discount is positive. "TOTALE LORDO"
// takes 12 columns plus 32 of padding, and "SCONTO EURO" takes 11 plus 33, both 44 in total.
if (_valoresconto>0) { 
this.state = 102;
}if (true) break;

case 102:
this.state = 103;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr((int) (9))+"<printNormal font=\"1\" data= "+"\""+"TOTALE LORDO"+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totale,(int) (2)))),(int) (_numcol-12)," ")+"\""+"  ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr((int) (9))+"<printNormal font=\"1\" data= "+"\""+"SCONTO EURO"+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_valoresconto,(int) (2)))),(int) (_numcol-11)," ")+"\""+"  ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr((int) (9))+"<printNormal font=\"1\" data= "+"\""+""+"\""+"  ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
// The header discount is taken off only after the gross total has been printed. The printed "TOT.
// EURO" and "NON RISCOSSO" amounts are therefore net of it.
_totale = _totale-_valoresconto;
 if (true) break;

case 103:
this.state = 104;
// "TOT. EURO" is 9 characters, so the amount is padded to 35 columns.
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr((int) (9))+"<printNormal  font=\"3\" data= "+"\""+"TOT. EURO"+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totale,(int) (2)))),(int) (_numcol-9)," ")+"\""+" ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_pagcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_pagcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT * FROM Vendite_Pagamenti WHERE NumDoc = "+BA.NumberToString(_numdoc)));
if (true) break;

case 104:
//if
this.state = 113;
// Each payment row prints its description with the value padded to fill the rest of the 44
// columns.
if (_pagcursor.getRowCount()>0) { 
this.state = 106;
}else {
this.state = 112;
}
if (true) break;

case 106:
this.state = 107;
if (true) break;

case 107:
//for
this.state = 110;
step137 = 1;
limit137 = (int) (_pagcursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 150;
if (true) break;

case 150:
this.state = 110;
if ((step137 > 0 && _i <= limit137) || (step137 < 0 && _i >= limit137)) this.state = 109;
if (true) break;

case 151:
this.state = 150;
_i = ((int)(0 + _i + step137)) ;
if (true) break;

case 109:
this.state = 151;
_pagcursor.setPosition(_i);
_rowpag = "";
_rowpag = _pagcursor.GetString("Descrizione");
_rowpag = _rowpag+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_pagcursor.GetDouble("Valore"),(int) (2)))),(int) (_numcol-_rowpag.length())," ");
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr((int) (9))+"<printNormal font=\"1\" data= "+"\""+_rowpag+"\""+"  ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 if (true) break;

case 110:
this.state = 113;
if (true) break;

case 112:
// no payment rows: the whole total is printed as not collected
this.state = 113;
// "NON RISCOSSO" is 12 characters, so the amount is padded to 32 columns.
_rowpag = "NON RISCOSSO";
_rowpag = _rowpag+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totale,(int) (2)))),(int) (_numcol-_rowpag.length())," ");
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr((int) (9))+"<printNormal font=\"1\" data= "+"\""+_rowpag+"\""+"  ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 if (true) break;

case 113:
this.state = 114;
_pagcursor.Close();
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr((int) (9))+"<printNormal  font=\"1\" data= "+"\""+""+"\""+" ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
// This repeats the rounded total as a displayText element, separate from the printed lines.
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr((int) (9))+"<displayText data=\"TOT. EURO "+parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totale,(int) (2))))+"\""+" ></displayText>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr((int) (9))+"<endNotFiscal  ></endNotFiscal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+"</printerNotFiscal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_jcustom = new com.ZenvoNor.Mate.httpjob();
_jcustom._initialize(ba,"",parent);
anywheresoftware.b4a.keywords.Common.LogImpl("4194904347",_scontrino,0);
// A copy of each receipt goes to ULTIMO_SCONTRINO.txt in the default external folder. Every call
// overwrites the previous copy.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"ULTIMO_SCONTRINO.txt",_scontrino);
// The same value, parent._matricolart, is used as both user name and password for the printer
// request.
_jcustom._username = parent._matricolart;
_jcustom._password = parent._matricolart;
// Content type and timeout are set on the request that _poststring builds, so they must come after
// this call.
_jcustom._poststring("http://"+parent._ipmisuratore+"/xml/printer.htm",_scontrino);
_jcustom._getrequest().SetContentType("text/plain");
if (true) break;

case 114:
//if
this.state = 119;
// The request timeout is never below 15000 ms. A raised value is written back into
// parent._main._ritardocassa, so it also applies to later calls.
if (parent._main._ritardocassa<15000) { 
this.state = 116;
}if (true) break;

case 116:
this.state = 119;
parent._main._ritardocassa = (int) (15000);
 if (true) break;

case 119:
this.state = 120;
_jcustom._getrequest().setTimeout(parent._main._ritardocassa);
// Execution returns here and resumes in case 152 when "jobdone" fires for _jcustom. result[0] is
// the finished job.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _jcustom);
this.state = 152;
return;
case 152:
this.state = 120;
_jcustom = (com.ZenvoNor.Mate.httpjob) result[0];
_succreq = false;
if (true) break;

case 120:
//if
this.state = 135;
// _succreq is True after any HTTP success and turns False only when the reply's "success" value
// equals the exact string "False". A reply that fails to parse is only logged, and _succreq stays
// True.
if (_jcustom._success) { 
this.state = 122;
}else {
this.state = 134;
}if (true) break;

case 122:
this.state = 123;
_succreq = anywheresoftware.b4a.keywords.Common.True;
_xml = "";
_xmlp = new com.ZenvoNor.Mate.xml2map();
_xml = _jcustom._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("4194904365",_xml,0);
_xmlp._initialize(ba);
if (true) break;

case 123:
//try
this.state = 132;
// While catchState is 131, any exception thrown in cases 125 to 128 is routed by the outer catch
// to case 131 instead of leaving resume.
this.catchState = 131;
this.state = 125;
if (true) break;

case 125:
this.state = 126;
this.catchState = 131;
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_mymap = _xmlp._parse(_xml);
// The parsed reply is walked as: first top-level value, then its "response" entry, then that
// entry's first value. A reply of a different shape throws here and ends in case 131.
_mymap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mymap.GetValueAt((int) (0))));
_mymap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mymap.Get((Object)("response"))));
_mymap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mymap.GetValueAt((int) (0))));
if (true) break;

case 126:
//if
this.state = 129;
if ((_mymap.Get((Object)("success"))).equals((Object)("False"))) { 
this.state = 128;
}if (true) break;

case 128:
this.state = 129;
_succreq = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 129:
this.state = 132;
 if (true) break;

case 131:
this.state = 132;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("4194904386",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 132:
this.state = 135;
this.catchState = 0;
 if (true) break;

case 134:
this.state = 135;
anywheresoftware.b4a.keywords.Common.LogImpl("4194904390",BA.ObjectToString(_jcustom._success),0);
anywheresoftware.b4a.keywords.Common.LogImpl("4194904391",_jcustom._errormessage,0);
anywheresoftware.b4a.keywords.Common.LogImpl("4194904392",parent._httputils2service._lasterrormessage,0);
_succreq = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 135:
this.state = -1;
// The callback always runs, on HTTP failure too, and only after the job is released. It carries
// _succreq as its only argument.
_jcustom._release();
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,parent._mcallback,"CustomWebService_StampaCorrispettivoNonRiscosso_completed",(Object)(_succreq));
if (true) break;

            }
        }
        catch (Exception e0) {
            // jump to the active catch block, if any
            if (catchState == 0)
                throw e0;
            else {
                // With catchState 0 the exception leaves resume. Otherwise the loop continues at
                // the catch state with the exception stored for LastException.
                state = catchState;
                ba.setLastException(e0);
            }
        }
    }
}
}
	/**
	 * Refund flow: send the refund header, then rebuild it with the checked rows, discounts and end
	 * cut, send it again and save the refund locally. The outcome goes to
	 * "CustomWebService_ResoScontrino_completed".
	 */
	/**
	 * Holds the state of a resumable sub. Each local is kept as a field so its value survives
	 * while the sub is paused and is still there when it resumes.
	 */
public static class ResumableSub_CustomWebService_ResoScontrino extends BA.ResumableSub {
		/**
		 * Stores the arguments as given. Nothing is checked or copied here.
		 */
		public ResumableSub_CustomWebService_ResoScontrino(com.ZenvoNor.Mate.protocollo_customwebservice parent,Object _tag,long _numdoc,anywheresoftware.b4a.objects.ScrollViewWrapper _scroll) {
			this.parent = parent;
			this._tag = _tag;
			this._numdoc = _numdoc;
			this._scroll = _scroll;
		}
		com.ZenvoNor.Mate.protocollo_customwebservice parent;
		Object _tag;
		long _numdoc;
		anywheresoftware.b4a.objects.ScrollViewWrapper _scroll;
		/**
		 * Loop bounds and steps are fields too, so a For loop can pick up where it stopped after a
		 * pause.
		 */
		int limit104;
		int limit171;
		int step104;
		int step171;
		/**
		 * Every field starts as null, an empty string or zero until the sub assigns it.
		 */
		anywheresoftware.b4a.objects.collections.Map _receiptkey = null;
		Object[] _tags = null;
		String _prog = "";
		String _chiusu = "";
		String _datadoc = "";
		String _datadoc2 = "";
		Object[] _chiave = null;
		List _listprod = null;
		List _listpag = null;
		anywheresoftware.b4a.objects.collections.Map _mapvenddet = null;
		anywheresoftware.b4a.objects.collections.Map _mapvendpag = null;
		String[] _datatemp = null;
		String _strcodlott = "";
		String _scontrino = "";
		boolean _success = false;
		httpjob _jcustom = null;
		String _xml = "";
		xml2map _xmlp = null;
		anywheresoftware.b4a.objects.collections.Map _mymap = null;
		anywheresoftware.b4a.objects.collections.Map _mapresponse = null;
		anywheresoftware.b4a.objects.collections.Map _attributes = null;
		String _successscontr = "";
		String _status = "";
		double _totsconto = 0;
		String _qry = "";
		anywheresoftware.b4a.sql.SQL.CursorWrapper _ventestacursor = null;
		double _sconto = 0;
		double _totalevendita = 0;
		double _totalereso = 0;
		int _i = 0;
		anywheresoftware.b4a.objects.PanelWrapper _panel = null;
		anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _check = null;
		anywheresoftware.b4a.objects.LabelWrapper _lblqtatot = null;
		anywheresoftware.b4a.objects.EditTextWrapper _qtas = null;
		anywheresoftware.b4a.objects.LabelWrapper _descr = null;
		anywheresoftware.b4a.objects.LabelWrapper _prezzo = null;
		long _qtaselez = 0L;
		String _descrprodotto = "";
		String _przprodotto = "";
		Object[] _tagprezzo = null;
		long _id = 0L;
		long _idiva = 0L;
		String _tiporiga = "";
		long _reparto = 0L;
		int _codiceivart = 0;
		double _scontov = 0;
		String _detvaring = "";
		String _detpers = "";
		double _scontop = 0;
		double _qtatot = 0;
		int _prz = 0;
		int _qta = 0;
		double _resoscontov = 0;
		String _strscontop = "";
		double _scontopdet = 0;
		double _totpagato = 0;
		double _pagatoriga = 0;
		anywheresoftware.b4a.sql.SQL.CursorWrapper _venpagcursor = null;
		int _j = 0;
		double _valoreriga = 0;
		/**
		 * The second request has its own job, XML, map and status fields, so it never overwrites
		 * what the first request left in _jcustom and the related fields.
		 */
		httpjob _jresocustom = null;
		String _xml2 = "";
		xml2map _xmlp2 = null;
		anywheresoftware.b4a.objects.collections.Map _mymap2 = null;
		anywheresoftware.b4a.objects.collections.Map _mapresponse2 = null;
		anywheresoftware.b4a.objects.collections.Map _attributes2 = null;
		String _successscontr2 = "";
		String _status2 = "";
		com.ZenvoNor.Mate.printreceipt _prtrec = null;
/**
 * Sends refund receipts as XML over HTTP to the device at _ipmisuratore and reports outcomes to
 * _mcallback through CallSubDelayed2.
 */
	@Override
	public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
		try {

		switch (state) {
			case -1:
return;

case 0:
//C
this.state = 1;
_receiptkey = new Map();
// The five-slot key starts with placeholders that are overwritten once the sale header is found.
_chiave = new Object[(int) (5)];
{
int d0 = _chiave.length;
for (int i0 = 0;i0 < d0;i0++) {
_chiave[i0] = new Object();
}
}
;
_listprod = new List();
_listprod.Initialize();
_listpag = new List();
_listpag.Initialize();
_mapvenddet = new Map();
_mapvendpag = new Map();
// _tag must be an Object[] holding the progressive, the closure and the date at 0, 1 and 2.
_tags = (Object[])(_tag);
_prog = BA.ObjectToString(_tags[(int) (0)]);
_chiusu = BA.ObjectToString(_tags[(int) (1)]);
_datadoc = BA.ObjectToString(_tags[(int) (2)]);
_datadoc2 = BA.ObjectToString(_tags[(int) (2)]);
// Both values pass through _riempistringasx with width 4 and "0" before going into docRefZ and
// docRefNumber.
_chiusu = parent._utils._riempistringasx(ba,_chiusu,(int) (4),"0");
_prog = parent._utils._riempistringasx(ba,_prog,(int) (4),"0");
// document date rebuilt from its "/"-separated parts for the printer
_datatemp = parent.__c.Regex.Split("/",_datadoc);
// The parts are read as year/month/day, so "yyyy/MM/dd" becomes "ddMMyy". The text needs three "/"
// parts and a first part of at least four characters; otherwise an exception leaves resume, since
// no catch state is set yet.
_datadoc = _datatemp[(int) (2)]+_datatemp[(int) (1)]+_datatemp[(int) (0)].substring((int) (2),(int) (4));
_strcodlott = "";
if (true) break;

case 1:
//if
this.state = 6;
// With no lottery code selected, codLottery gets the fixed "xxxxxxxx" value, so the attribute is
// never empty.
if ((parent._main._codice_lotteriasco_selez).equals("")) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
//C
this.state = 6;
_strcodlott = "xxxxxxxx";
 if (true) break;

case 5:
//C
this.state = 6;
_strcodlott = parent._main._codice_lotteriasco_selez;
 if (true) break;

case 6:
//C
this.state = 7;
;
_scontrino = "";
// The first request carries only the refund header with no items. The itemised refund below is
// built only if this request comes back with success "true".
_scontrino = "<?xml version="+parent.__c.Chr((int) (34))+"1.0"+parent.__c.Chr((int) (34))+" encoding="+parent.__c.Chr((int) (34))+"UTF-8"+parent.__c.Chr((int) (34))+"?>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printerFiscalReceipt>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<beginRtDocRefund docRefZ="+parent.__c.Chr((int) (34))+_chiusu+parent.__c.Chr((int) (34))+" docRefNumber="+parent.__c.Chr((int) (34))+_prog+parent.__c.Chr((int) (34))+" docDate="+parent.__c.Chr((int) (34))+_datadoc+parent.__c.Chr((int) (34))+" printPreview="+parent.__c.Chr((int) (34))+"0"+parent.__c.Chr((int) (34))+"  checkOnly ="+parent.__c.Chr((int) (34))+"0"+parent.__c.Chr((int) (34))+" fiscalSerial="+parent.__c.Chr((int) (34))+parent._matricolart+parent.__c.Chr((int) (34))+" codLottery="+parent.__c.Chr((int) (34))+_strcodlott+parent.__c.Chr((int) (34))+" ></beginRtDocRefund>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</printerFiscalReceipt>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_success = parent.__c.False;
_jcustom = new httpjob();
_jcustom._initialize(ba,"",parent);
parent.__c.LogImpl("4194510895",_scontrino,(int) (0));
// The serial is sent as fiscalSerial and also as both the HTTP user name and password.
_jcustom._username = parent._matricolart;
_jcustom._password = parent._matricolart;
_jcustom._poststring("http://"+parent._ipmisuratore+"/xml/printer.htm",_scontrino);
_jcustom._getrequest().SetContentType("text/plain");
 if (true) break;

case 7:
//if
this.state = 12;
// The timeout is at least 15000 ms. The raised value is written back into _main._ritardocassa, so
// it stays for later users of that field.
if (parent._main._ritardocassa<15000) { 
this.state = 9;
} if (true) break;

case 9:
//C
this.state = 12;
parent._main._ritardocassa = (int) (15000);
 if (true) break;

case 12:
//C
this.state = 13;
;
_jcustom._getrequest().setTimeout(parent._main._ritardocassa);
// WaitFor hands control back. resume is called again in state 111 with the finished job in
// result[0].
parent.__c.WaitFor("jobdone", ba, this, (Object)(_jcustom));
this.state = 111;
return;
case 111:
//C
this.state = 13;
_jcustom = (httpjob) result[0];
;
if (true) break;

case 13:
//if
this.state = 33;
if (_jcustom._success) { 
this.state = 15;
}else {
this.state = 32;
}if (true) break;

case 15:
//C
this.state = 16;
_success = parent.__c.True;
_xml = "";
_xmlp = new xml2map();
_xml = _jcustom._getstring();
parent.__c.LogImpl("4194510913",_xml,(int) (0));
_mymap = new Map();
_mymap.Initialize();
_xmlp._initialize(ba);
 if (true) break;

case 16:
//if
this.state = 19;
// An empty reply body reports False to the callback and ends the sub here.
if ((_xml).equals("")) { 
this.state = 18;
}if (true) break;

case 18:
//C
this.state = 19;
_jcustom._release();
parent.__c.CallSubDelayed2(ba,parent._mcallback,"CustomWebService_ResoScontrino_completed",(Object)(parent.__c.False));
if (true) return ;
 if (true) break;

case 19:
//C
this.state = 30;
// From here on, an exception thrown while parsing is routed by the resume loop to state 29, where
// it is logged and the refund counts as failed.
this.catchState = 29;
this.state = 21;
;
if (true) break;

case 21:
//C
this.state = 22;
this.catchState = 29;
_mymap = _xmlp._parse(_xml);
_mapresponse = new Map();
// The reply is read as response, then Attributes, then success and status. success is compared as
// the string "true".
_mapresponse = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (_mymap.Get((Object)("response")))));
_attributes = new Map();
_attributes = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (_mapresponse.Get((Object)("Attributes")))));
_successscontr = BA.ObjectToString(_attributes.Get((Object)("success")));
_status = BA.ObjectToString(_attributes.Get((Object)("status")));
 if (true) break;

case 22:
//if
this.state = 27;
if ((_successscontr).equals("true")) { 
this.state = 24;
}else {
this.state = 26;
}if (true) break;

case 24:
//C
this.state = 27;
_success = parent.__c.True;
 if (true) break;

case 26:
//C
this.state = 27;
_success = parent.__c.False;
 if (true) break;

case 27:
//C
this.state = 30;
;
 if (true) break;

case 29:
//C
this.state = 30;
this.catchState = 0;
parent.__c.LogImpl("4194510939",BA.ObjectToString(parent.__c.LastException(ba)),(int) (0));
_success = parent.__c.False;
 if (true) break;

case 30:
//C
this.state = 33;
this.catchState = 0;
;
 if (true) break;

case 32:
//C
this.state = 33;
_success = parent.__c.False;
parent.__c.LogImpl("4194510943",BA.ObjectToString(_jcustom._success),(int) (0));
parent.__c.LogImpl("4194510944",_jcustom._errormessage,(int) (0));
parent.__c.LogImpl("4194510945",parent._httputils2service._lasterrormessage,(int) (0));
 if (true) break;

case 33:
//C
this.state = 34;
;
// The first job is released whether or not it succeeded, before any database work.
_jcustom._release();
if (true) break;

case 34:
//if
this.state = 110;
if (_success) { 
this.state = 36;
}else {
this.state = 109;
}if (true) break;

case 36:
//C
this.state = 37;
_totsconto = 0;
_qry = "";
_qry = "SELECT * FROM Vendite_Testa WHERE NumDoc = "+BA.NumberToString(_numdoc);
_ventestacursor = new SQL.CursorWrapper();
_ventestacursor = (SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery(_qry))));
if (true) break;

case 37:
//if
this.state = 42;
// When no sale header matches, a toast is shown and the sub ends without calling the completion
// callback.
if (_ventestacursor.getRowCount()==0) { 
this.state = 39;
}else {
this.state = 41;
}if (true) break;

case 39:
//C
this.state = 42;
_ventestacursor.Close();
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Vendita non trovata"),parent.__c.False);
if (true) return ;
 if (true) break;

case 41:
//C
this.state = 42;
_ventestacursor.setPosition((int) (0));
// This is the key for the local save: Logotipo, the padded progressive, DataDoc, Anno and the
// document number.
_chiave[(int) (0)] = (Object)(_ventestacursor.GetString("Logotipo"));
_chiave[(int) (1)] = (Object)(_prog);
_chiave[(int) (2)] = (Object)(_ventestacursor.GetString("DataDoc"));
_chiave[(int) (3)] = (Object)(_ventestacursor.GetString("Anno"));
_chiave[(int) (4)] = (Object)(_numdoc);
 if (true) break;

case 42:
//C
this.state = 43;
;
_sconto = 0;
_totalevendita = 0;
 if (true) break;

case 43:
//if
this.state = 48;
if (_ventestacursor.GetDouble("ValoreSconto")>0) { 
this.state = 45;
}else {
this.state = 47;
}if (true) break;

case 45:
//C
this.state = 48;
_sconto = _ventestacursor.GetDouble("ValoreSconto");
// TotaleV plus the discount gives the pre-discount total that divides the header-discount share.
// Both values stay 0 when the sale has no header discount.
_totalevendita = _ventestacursor.GetDouble("TotaleV")+_sconto;
 if (true) break;

case 47:
//C
this.state = 48;
_sconto = 0;
_totalevendita = 0;
 if (true) break;

case 48:
//C
this.state = 49;
;
_scontrino = "<?xml version="+parent.__c.Chr((int) (34))+"1.0"+parent.__c.Chr((int) (34))+" encoding="+parent.__c.Chr((int) (34))+"UTF-8"+parent.__c.Chr((int) (34))+"?>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printerFiscalReceipt>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<beginRtDocRefund docRefZ="+parent.__c.Chr((int) (34))+_chiusu+parent.__c.Chr((int) (34))+" docRefNumber="+parent.__c.Chr((int) (34))+_prog+parent.__c.Chr((int) (34))+" docDate="+parent.__c.Chr((int) (34))+_datadoc+parent.__c.Chr((int) (34))+" printPreview="+parent.__c.Chr((int) (34))+"0"+parent.__c.Chr((int) (34))+"  checkOnly ="+parent.__c.Chr((int) (34))+"0"+parent.__c.Chr((int) (34))+" fiscalSerial="+parent.__c.Chr((int) (34))+parent._matricolart+parent.__c.Chr((int) (34))+" codLottery="+parent.__c.Chr((int) (34))+_strcodlott+parent.__c.Chr((int) (34))+" ></beginRtDocRefund>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_totalereso = 0;
if (true) break;

case 49:
//for
// one row panel per product shown in the scroll view
this.state = 74;
step104 = 1;
// With no row panels the limit is -1 and the loop is skipped, so the receipt holds only the header
// and the end.
limit104 = (int) (_scroll.getPanel().getNumberOfViews()-1);
_i = (int) (0) ;
this.state = 112;
if (true) break;

case 112:
//for
this.state = 74;
if ((step104 > 0 && _i <= limit104) || (step104 < 0 && _i >= limit104)) {
this.state = 51;
}
if (true) break;

case 113:
//C
this.state = 112;
_i = ((int)(0 + _i + step104));
 if (true) break;

case 51:
//C
this.state = 52;
_panel = new PanelWrapper();
_panel = (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_scroll.getPanel().GetView(_i).getObject())));
_check = new CompoundButtonWrapper.CheckBoxWrapper();
// Row panels are read by child index: 0 is the total quantity label, 1 the quantity edit, 2 the
// description, 3 the price label and 4 the check box. Only checked rows are refunded.
_check = (CompoundButtonWrapper.CheckBoxWrapper)(AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(), (CheckBox)(_panel.GetView((int) (4)).getObject())));
 if (true) break;

case 52:
//if
this.state = 73;
if (_check.getChecked()==parent.__c.True) { 
this.state = 54;
}if (true) break;

case 54:
//C
this.state = 55;
_lblqtatot = new LabelWrapper();
_lblqtatot = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_panel.GetView((int) (0)).getObject())));
_qtas = new EditTextWrapper();
_qtas = (EditTextWrapper)(AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText)(_panel.GetView((int) (1)).getObject())));
_descr = new LabelWrapper();
_descr = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_panel.GetView((int) (2)).getObject())));
_prezzo = new LabelWrapper();
_prezzo = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_panel.GetView((int) (3)).getObject())));
// The quantity text is parsed as a double and truncated, so "2.7" counts as 2. Empty or
// non-numeric text throws and, with catchState 0, leaves resume.
_qtaselez = (long) (Double.parseDouble(_qtas.getText()));
_descrprodotto = parent._utils._controllastringascontrino(ba,_descr.getText());
_przprodotto = _prezzo.getText();
// The price label tag is an Object[] with at least eight entries: id, VAT id, row type,
// department, value discount, DetVarIng, DetPers and discount percent.
_tagprezzo = (Object[])(_prezzo.getTag());
_id = BA.ObjectToLongNumber(_tagprezzo[(int) (0)]);
_idiva = BA.ObjectToLongNumber(_tagprezzo[(int) (1)]);
_tiporiga = BA.ObjectToString(_tagprezzo[(int) (2)]);
_reparto = BA.ObjectToLongNumber(_tagprezzo[(int) (3)]);
_codiceivart = (int) (0);
_codiceivart = parent._utils._calcolacodiceivartdaid(ba,_idiva);
_scontov = BA.ObjectToNumber(_tagprezzo[(int) (4)]);
_detvaring = BA.ObjectToString(_tagprezzo[(int) (5)]);
_detpers = BA.ObjectToString(_tagprezzo[(int) (6)]);
_scontop = BA.ObjectToNumber(_tagprezzo[(int) (7)]);
_qtatot = (double)(Double.parseDouble(_lblqtatot.getText()));
_prz = (int) (0);
// The price goes out in cents and the quantity in thousandths: "3.50" gives 350, and 2 units give
// 2000.
_prz = (int) (parent.__c.Round(Double.parseDouble(_przprodotto)*100));
_qta = (int) (_qtaselez*1000);
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printRecItem description= "+parent.__c.Chr((int) (34))+_descrprodotto+parent.__c.Chr((int) (34))+"  unitPrice="+parent.__c.Chr((int) (34))+BA.NumberToString(_prz)+parent.__c.Chr((int) (34))+" department="+parent.__c.Chr((int) (34))+BA.NumberToString(_reparto)+parent.__c.Chr((int) (34))+"  quantity="+parent.__c.Chr((int) (34))+BA.NumberToString(_qta)+parent.__c.Chr((int) (34))+" idVat = "+parent.__c.Chr((int) (34))+BA.NumberToString(_codiceivart)+parent.__c.Chr((int) (34))+"></printRecItem>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_resoscontov = 0;
 if (true) break;

case 55:
//if
this.state = 68;
// Only a row with a value discount gets that discount scaled to the returned quantity. A discount
// of 3.00 on 4 units with 1 returned gives 0.75, sent as amount 75. These are doubles, so a total
// quantity of 0 yields Infinity or NaN rather than an exception.
if (_scontov!=0) { 
this.state = 57;
}if (true) break;

case 57:
//C
this.state = 58;
// line discount proportional to the returned quantity
_resoscontov = (_scontov/_qtatot)*_qtaselez;
_strscontop = "";
_scontopdet = parent._utils._round5up(ba,_scontop,(int) (2));
 if (true) break;

case 58:
//if
this.state = 67;
if (_scontopdet!=0) { 
this.state = 60;
}if (true) break;

case 60:
//C
this.state = 61;
 if (true) break;

case 61:
//if
this.state = 66;
// A whole percentage prints without decimals, so 10 becomes " 10%". Other values go through
// _formattaprezzo.
if (_scontopdet % 1==0) { 
this.state = 63;
}else {
this.state = 65;
}if (true) break;

case 63:
//C
this.state = 66;
_strscontop = " "+BA.NumberToString(parent.__c.Round(_scontopdet))+"%";
 if (true) break;

case 65:
//C
this.state = 66;
_strscontop = " "+parent._utils._formattaprezzo(ba,BA.NumberToString(_scontopdet))+"%";
 if (true) break;

case 66:
//C
this.state = 67;
;
 if (true) break;

case 67:
//C
this.state = 68;
;
// The adjustment amount is in cents. With no percent, the description is just "SCONTO".
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printRecItemAdjustment adjustmentType="+parent.__c.Chr((int) (34))+BA.NumberToString(3)+parent.__c.Chr((int) (34))+" description="+parent.__c.Chr((int) (34))+"SCONTO"+_strscontop+parent.__c.Chr((int) (34))+" amount="+parent.__c.Chr((int) (34))+BA.NumberToString(parent.__c.Round(_resoscontov*100))+parent.__c.Chr((int) (34))+" department="+parent.__c.Chr((int) (34))+BA.NumberToString(_reparto)+parent.__c.Chr((int) (34))+" idVat="+parent.__c.Chr((int) (34))+BA.NumberToString(_codiceivart)+parent.__c.Chr((int) (34))+" /> ";
 if (true) break;

case 68:
//C
this.state = 69;
;
// The refund total adds price times returned quantity, minus the scaled line discount. The
// header-discount share is kept apart in _totsconto.
_totalereso = _totalereso+(Double.parseDouble(_przprodotto)*_qtaselez)-_resoscontov;
// Initialize gives a fresh map for each row, so maps already added to _listprod keep their values.
_mapvenddet.Initialize();
_mapvenddet.Put((Object)("IDProdotto"),(Object)(_id));
_mapvenddet.Put((Object)("Descrizione"),(Object)(_descrprodotto));
_mapvenddet.Put((Object)("Qta"),(Object)(_qtaselez));
_mapvenddet.Put((Object)("Prezzo"),(Object)(_przprodotto));
_mapvenddet.Put((Object)("Reparto"),(Object)(_reparto));
_mapvenddet.Put((Object)("IDIva"),(Object)(_idiva));
_mapvenddet.Put((Object)("TipoRiga"),(Object)(_tiporiga));
_mapvenddet.Put((Object)("DetVarIng"),(Object)(_detvaring));
_mapvenddet.Put((Object)("DetPers"),(Object)(_detpers));
_mapvenddet.Put((Object)("ScontoV"),(Object)(_resoscontov));
_mapvenddet.Put((Object)("ScontoP"),(Object)(_scontop));
_listprod.Add(_mapvenddet.getObject());
 if (true) break;

case 69:
//if
this.state = 72;
if (_sconto>0) { 
this.state = 71;
}if (true) break;

case 71:
//C
this.state = 72;
// This is the row's share of the header discount, in proportion to the row value against the
// pre-discount sale total. A header discount of 10 on a total of 100, returning 20 worth, adds 2.
// It is reached only when _sconto > 0, so _totalevendita is not 0 here.
_totsconto = _totsconto+((Double.parseDouble(_przprodotto)*_qtaselez)*_sconto/_totalevendita);
 if (true) break;

case 72:
//C
this.state = 73;
;
 if (true) break;

case 73:
//C
this.state = 113;
;
 if (true) break;

case 74:
//if
this.state = 77;
if (_sconto>0) { 
this.state = 76;
}if (true) break;

case 76:
//C
this.state = 77;
_sconto = parent._utils._round5up(ba,_ventestacursor.GetDouble("ValoreSconto"),(int) (2));
 if (true) break;

case 77:
//C
this.state = 78;
;
_ventestacursor.Close();
_totpagato = 0;
_pagatoriga = 0;
_qry = "SELECT Vendite_Pagamenti.TipoPagamento AS TipoPagamento, Vendite_Pagamenti.Valore AS Valore, Tab_TipiPagamento_Gestione.ParametroECR, Vendite_Pagamenti.Descrizione AS Descrizione, Vendite_Pagamenti.IDPagamento AS IDPagamento FROM Vendite_Pagamenti LEFT JOIN Tab_TipiPagamento_Gestione ON Vendite_Pagamenti.IDPagamento = Tab_TipiPagamento_Gestione.IDTab WHERE Vendite_Pagamenti.NumDoc = "+BA.NumberToString(_numdoc);
_venpagcursor = new SQL.CursorWrapper();
_venpagcursor = (SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery(_qry))));
if (true) break;

case 78:
//for
this.state = 88;
step171 = 1;
limit171 = (int) (_venpagcursor.getRowCount()-1);
_j = (int) (0) ;
this.state = 114;
if (true) break;

case 114:
//for
this.state = 88;
if ((step171 > 0 && _j <= limit171) || (step171 < 0 && _j >= limit171)) {
this.state = 80;
}
if (true) break;

case 115:
//C
this.state = 114;
_j = ((int)(0 + _j + step171));
 if (true) break;

case 80:
//C
this.state = 81;
_venpagcursor.setPosition(_j);
_pagatoriga = _venpagcursor.GetDouble("Valore");
 if (true) break;

case 81:
//if
// each payment row is capped to what is still left of the refund total
this.state = 84;
// Payments are consumed in cursor order up to the refund total. With a refund of 30 and payment
// rows of 20 and 25, the rows get 20 and 10, and any later row gets 0.
if (_pagatoriga>_totalereso-_totpagato) { 
this.state = 83;
}if (true) break;

case 83:
//C
this.state = 84;
_pagatoriga = _totalereso-_totpagato;
 if (true) break;

case 84:
//if
this.state = 87;
if (_pagatoriga>_totalereso) { 
this.state = 86;
}if (true) break;

case 86:
//C
this.state = 87;
_pagatoriga = parent._utils._round5up(ba,_totalereso,(int) (2));
 if (true) break;

case 87:
//C
this.state = 115;
;
_totpagato = _totpagato+_pagatoriga;
_valoreriga = _venpagcursor.GetDouble("Valore");
// A fresh map for each payment row keeps earlier entries in _listpag intact.
_mapvendpag.Initialize();
_mapvendpag.Put((Object)("Descrizione"),(Object)(_venpagcursor.GetString("Descrizione")));
_mapvendpag.Put((Object)("Tipo"),(Object)(_venpagcursor.GetString("TipoPagamento")));
_mapvendpag.Put((Object)("ID"),(Object)(_venpagcursor.GetString("IDPagamento")));
_mapvendpag.Put((Object)("Valore"),(Object)(_pagatoriga));
_listpag.Add(_mapvendpag.getObject());
 if (true) break;

case 88:
//C
this.state = 89;
_venpagcursor.Close();
_success = parent.__c.False;

;
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<endFiscalReceiptCut></endFiscalReceiptCut>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</printerFiscalReceipt>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_jresocustom = new httpjob();
_jresocustom._initialize(ba,"",parent);
parent.__c.LogImpl("4194511123",_scontrino,(int) (0));
_jresocustom._username = parent._matricolart;
_jresocustom._password = parent._matricolart;
_jresocustom._poststring("http://"+parent._ipmisuratore+"/xml/printer.htm",_scontrino);
_jresocustom._getrequest().SetContentType("text/plain");
// The second request has a fixed 12000 ms timeout, independent of _ritardocassa.
_jresocustom._getrequest().setTimeout((int) (12000));
parent.__c.WaitFor("jobdone", ba, this, (Object)(_jresocustom));
this.state = 116;
return;
case 116:
//C
this.state = 89;
_jresocustom = (httpjob) result[0];
;
if (true) break;

case 89:
//if
this.state = 107;
if (_jresocustom._success) { 
this.state = 91;
}if (true) break;

case 91:
//C
this.state = 92;
_success = parent.__c.True;
_xml2 = "";
_xmlp2 = new xml2map();
_xml2 = _jresocustom._getstring();
parent.__c.LogImpl("4194511138",_xml2,(int) (0));
_mymap2 = new Map();
_mymap2.Initialize();
_xmlp2._initialize(ba);
 if (true) break;

case 92:
//if
this.state = 95;
if ((_xml2).equals("")) { 
this.state = 94;
}if (true) break;

case 94:
//C
this.state = 95;
_jresocustom._release();
parent.__c.CallSubDelayed2(ba,parent._mcallback,"CustomWebService_ResoScontrino_completed",(Object)(parent.__c.False));
if (true) return ;
 if (true) break;

case 95:
//C
this.state = 106;
this.catchState = 105;
this.state = 97;
;
if (true) break;

case 97:
//C
this.state = 98;
this.catchState = 105;
_mymap2 = _xmlp2._parse(_xml2);
_mapresponse2 = new Map();
_mapresponse2 = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (_mymap2.Get((Object)("response")))));
_attributes2 = new Map();
_attributes2 = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (_mapresponse2.Get((Object)("Attributes")))));
_successscontr2 = BA.ObjectToString(_attributes2.Get((Object)("success")));
_status2 = BA.ObjectToString(_attributes2.Get((Object)("status")));
 if (true) break;

case 98:
//if
this.state = 103;
if ((_successscontr2).equals("true")) { 
this.state = 100;
}else {
this.state = 102;
}if (true) break;

case 100:
//C
this.state = 103;
_success = parent.__c.True;
// Only a confirmed refund is saved locally, as "RDC", with the payment and discount totals passed
// through _round5up to 2 decimals.
_prtrec = new printreceipt();
_prtrec._initialize(ba,parent,"SalvaAnnulloScontrino",(long) (0),(int) (0),(long) (0),"",(long) (0),(double) (0));
_prtrec._salvavenditadavenditainlocale("RDC",_chiave,_receiptkey,_listprod,parent._utils._round5up(ba,_totpagato,(int) (2)),_listpag,parent._utils._round5up(ba,_totsconto,(int) (2)));
 if (true) break;

case 102:
//C
this.state = 103;
_success = parent.__c.False;
 if (true) break;

case 103:
//C
this.state = 106;
;
 if (true) break;

case 105:
//C
this.state = 106;
this.catchState = 0;
parent.__c.LogImpl("4194511168",BA.ObjectToString(parent.__c.LastException(ba)),(int) (0));
_success = parent.__c.False;
 if (true) break;

case 106:
//C
this.state = 107;
this.catchState = 0;
;
 if (true) break;

case 107:
//C
this.state = 110;
;
_jresocustom._release();
// The sub returns right after this callback, so the callback in the final state does not run again
// on this path.
parent.__c.CallSubDelayed2(ba,parent._mcallback,"CustomWebService_ResoScontrino_completed",(Object)(_success));
if (true) return ;
 if (true) break;

case 109:
//C
this.state = 110;
_success = parent.__c.False;
 if (true) break;

case 110:
//C
this.state = -1;
;
// This is reached only when the first request did not succeed, so the callback receives False.
parent.__c.CallSubDelayed2(ba,parent._mcallback,"CustomWebService_ResoScontrino_completed",(Object)(_success));
if (true) break;
            }
        }
    catch (Exception e) {
		            // With catchState 0 the exception propagates out of resume. Otherwise it is
		            // stored for LastException and the loop continues at the catch state.
		            if (this.catchState == 0)
		                throw e;
		            this.state = this.catchState;
		            ba.setLastException(e);
		        }
        }
}
	}
/**
 * Holds the state of the cancellation flow; the constructor only stores the parent, the tag and
 * the document number.
 */
public static class ResumableSub_CustomWebService_AnnullaScontrino extends BA.ResumableSub {
public ResumableSub_CustomWebService_AnnullaScontrino(protocollo_customwebservice parent,Object _tag,long _numdoc) {
this.parent = parent;
this._tag = _tag;
this._numdoc = _numdoc;
}
protocollo_customwebservice parent;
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
String _strcodlott = "";
String _scontrino = "";
boolean _success = false;
int _statusannullamento = 0;
httpjob _jcustom = null;
String _xml = "";
xml2map _xmlp = null;
Map _mymap = null;
Map _mapresponse = null;
Map _attributes = null;
String _successscontr = "";
String _status = "";
Map _mapaddinfo = null;
double _totsconto = 0;
String _qry = "";
SQL.CursorWrapper _ventestacursor = null;
double _sconto = 0;
double _totalevendita = 0;
SQL.CursorWrapper _vendetcursor = null;
int _i = 0;
String _qtaris = "";
int _qta = 0;
double _prz = 0;
String _descpro = "";
int _reparto = 0;
long _idiva = 0L;
int _codiceivart = 0;
double _totpagato = 0;
double _pagatoriga = 0;
SQL.CursorWrapper _venpagcursor = null;
int _j = 0;
double _valoreriga = 0;
printreceipt _prtrec = null;
Object _tag;
long _numdoc;
int limit115;
int limit159;
int step115;
int step159;
/**
 * Resumable state machine that voids a fiscal receipt on the printer and, if that works, saves the
 * void locally. Each resume() call runs states until a wait or a return; state -1 means finished.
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
_receiptkey = new Map();
// _tag must be an Object[] with at least three items: progressive, closure and date. _datadoc2
// keeps the raw date, since _datadoc is reformatted below.
_tags = (Object[])(_tag);
_prog = BA.ObjectToString(_tags[(int) (0)]);
_chiusu = BA.ObjectToString(_tags[(int) (1)]);
_datadoc = BA.ObjectToString(_tags[(int) (2)]);
_datadoc2 = BA.ObjectToString(_tags[(int) (2)]);
_chiave = new Object[(int) (5)];
{
int d0 = _chiave.length;
for (int i0 = 0;i0 < d0;i0++) {
_chiave[i0] = new Object();
}
}
_listprod = new List();
_listprod.Initialize();
_listpag = new List();
_listpag.Initialize();
_mapvenddet = new Map();
_mapvendpag = new Map();
_chiusu = parent._utils._riempistringasx(ba,_chiusu,(int) (4),"0");
_prog = parent._utils._riempistringasx(ba,_prog,(int) (4),"0");
// date "a/b/cccc" becomes "cccc" + "b" + last two digits of "a"
_datatemp = parent.__c.Regex.Split("/",_datadoc);
_datadoc = _datatemp[(int) (2)]+_datatemp[(int) (1)]+_datatemp[(int) (0)].substring((int) (2),(int) (4));
_strcodlott = "";
if (true) break;

case 1:
this.state = 6;
// With no lottery code selected, a placeholder is sent, so the codLottery attribute is always
// present.
if ((parent._main._codice_lotteriasco_selez).equals("")) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_strcodlott = "xxxxxxxx";
 if (true) break;

case 5:
this.state = 6;
_strcodlott = parent._main._codice_lotteriasco_selez;
 if (true) break;

case 6:
this.state = 7;
_scontrino = "";
// Chr(10) is a newline and Chr(9) a tab; the XML is indented one tab per element.
_scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printerFiscalReceipt>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<beginRtDocAnnulment docRefZ="+parent.__c.QUOTE+_chiusu+parent.__c.QUOTE+" docRefNumber="+parent.__c.QUOTE+_prog+parent.__c.QUOTE+" docDate="+parent.__c.QUOTE+_datadoc+parent.__c.QUOTE+" printPreview="+parent.__c.QUOTE+"0"+parent.__c.QUOTE+" fiscalSerial="+parent.__c.QUOTE+parent._matricolart+parent.__c.QUOTE+" checkOnly ="+parent.__c.QUOTE+"0"+parent.__c.QUOTE+" codLottery="+parent.__c.QUOTE+_strcodlott+parent.__c.QUOTE+"></beginRtDocAnnulment>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</printerFiscalReceipt>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
parent.__c.LogImpl("4194445359",_scontrino,(int) (0));
_success = false;
_statusannullamento = (int) (0);
_jcustom = new httpjob();
_jcustom._initialize(ba,"",parent);
parent.__c.LogImpl("4194445364",_scontrino,(int) (0));
_jcustom._username = parent._matricolart;
_jcustom._password = parent._matricolart;
_jcustom._poststring("http://"+parent._ipmisuratore+"/xml/printer.htm",_scontrino);
// The content type goes on the request built by _poststring, so it must come after that call.
_jcustom._getrequest().SetContentType("text/plain");
 if (true) break;

case 7:
this.state = 12;
// Timeouts under 15000 ms are raised to 15000. This is written back into _main._ritardocassa, so
// later jobs use the raised value too.
if (parent._main._ritardocassa<15000) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
parent._main._ritardocassa = (int) (15000);
 if (true) break;

case 12:
this.state = 13;
_jcustom._getrequest().setTimeout(parent._main._ritardocassa);
// Execution resumes in state 81 when this job raises jobdone; result[0] is the finished job.
parent.__c.WaitFor("jobdone", ba, this, _jcustom);
this.state = 81;
return;
case 81:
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
_success = parent.__c.True;
_xml = "";
_xmlp = new xml2map();
_xml = _jcustom._getstring();
parent.__c.LogImpl("4194445382",_xml,(int) (0));
_mymap = new Map();
_mymap.Initialize();
_xmlp._initialize(ba);
 if (true) break;

case 16:
this.state = 19;
// An empty response reports False to the callback and ends here. This path skips state 33, so it
// releases the job itself.
if ((_xml).equals("")) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
_jcustom._release();
parent.__c.CallSubDelayed2(ba,parent._mcallback,"CustomWebService_AnnullaScontrino_completed",(Object)(parent.__c.False));
return;

case 19:
this.state = 30;
// Any exception while parsing the response goes to state 29, which logs it and sets _success
// False.
this.catchState = 29;
this.state = 21;
if (true) break;

case 21:
this.state = 22;
this.catchState = 29;
_mymap = _xmlp._parse(_xml);
_mapresponse = new Map();
_mapresponse = (Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mymap.Get((Object)("response")))));
_attributes = new Map();
_attributes = (Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mapresponse.Get((Object)("Attributes")))));
_successscontr = BA.ObjectToString(_attributes.Get((Object)("success")));
_status = BA.ObjectToString(_attributes.Get((Object)("status")));
if (true) break;

case 22:
this.state = 27;
// The printer's success attribute is compared as text, so only "true" counts. status is parsed via
// Double, so "2" and "2.0" both work.
if ((_successscontr).equals("true")) { 
this.state = 24;
}else {
this.state = 26;
}if (true) break;

case 24:
this.state = 27;
_mapaddinfo = new Map();
_mapaddinfo = (Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mapresponse.Get((Object)("addInfo")))));
_success = parent.__c.True;
_statusannullamento = (int)(Double.parseDouble(_status));
 if (true) break;

case 26:
this.state = 27;
_success = parent.__c.False;
 if (true) break;

case 27:
this.state = 30;
 if (true) break;

case 29:
this.state = 30;
this.catchState = 0;
parent.__c.LogImpl("4194445409",BA.ObjectToString(parent.__c.LastException(ba)),(int) (0));
_success = parent.__c.False;
 if (true) break;

case 30:
this.state = 33;
this.catchState = 0;
 if (true) break;

case 32:
this.state = 33;
_success = parent.__c.False;
parent.__c.LogImpl("4194445413",BA.ObjectToString(_jcustom._success),(int) (0));
parent.__c.LogImpl("4194445414",_jcustom._errormessage,(int) (0));
parent.__c.LogImpl("4194445415",parent._httputils2service._lasterrormessage,(int) (0));
 if (true) break;

case 33:
this.state = 34;
// The job is released on both the transport-failure and the parsed-response paths.
_jcustom._release();
if (true) break;

case 34:
this.state = 80;
if (_success) { 
this.state = 36;
}else {
this.state = 79;
}if (true) break;

case 36:
this.state = 37;
_totsconto = 0;
_qry = "";
_qry = "SELECT * FROM Vendite_Testa WHERE NumDoc = "+BA.NumberToString(_numdoc);
_ventestacursor = new SQL.CursorWrapper();
_ventestacursor = (SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (parent._main._ssql.ExecQuery(_qry))));
if (true) break;

case 37:
this.state = 42;
// If no sale header exists, a toast is shown and the callback reports False.
if (_ventestacursor.getRowCount()==0) { 
this.state = 39;
}else {
this.state = 41;
}if (true) break;

case 39:
this.state = 42;
_ventestacursor.Close();
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Vendita non trovata"),parent.__c.False);
parent.__c.CallSubDelayed2(ba,parent._mcallback,"CustomWebService_AnnullaScontrino_completed",(Object)(parent.__c.False));
return;

case 41:
this.state = 42;
_ventestacursor.setPosition((int) (0));
// Key layout used when saving: Logotipo, progressive, DataDoc, Anno, NumDoc.
_chiave[(int) (0)] = (Object)(_ventestacursor.GetString("Logotipo"));
_chiave[(int) (1)] = (Object)(_prog);
_chiave[(int) (2)] = (Object)(_ventestacursor.GetString("DataDoc"));
_chiave[(int) (3)] = (Object)(_ventestacursor.GetString("Anno"));
_chiave[(int) (4)] = (Object)(_numdoc);
 if (true) break;

case 42:
this.state = 43;
_sconto = 0;
_totalevendita = 0;
if (true) break;

case 43:
this.state = 48;
// _totalevendita is the gross before discount, e.g. TotaleV 18.00 + ValoreSconto 2.00 = 20.00.
if (_ventestacursor.GetDouble("ValoreSconto")>0) { 
this.state = 45;
}else {
this.state = 47;
}if (true) break;

case 45:
this.state = 48;
_sconto = _ventestacursor.GetDouble("ValoreSconto");
_totalevendita = _ventestacursor.GetDouble("TotaleV")+_sconto;
if (true) break;

case 47:
this.state = 48;
_sconto = 0;
_totalevendita = 0;
 if (true) break;

case 48:
this.state = 49;
_scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printerFiscalReceipt>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<beginRtDocAnnulment docRefZ="+parent.__c.QUOTE+_chiusu+parent.__c.QUOTE+" docRefNumber="+parent.__c.QUOTE+_prog+parent.__c.QUOTE+" docDate="+parent.__c.QUOTE+_datadoc+parent.__c.QUOTE+" printPreview="+parent.__c.QUOTE+"0"+parent.__c.QUOTE+"  checkOnly ="+parent.__c.QUOTE+"0"+parent.__c.QUOTE+" fiscalSerial="+parent.__c.QUOTE+parent._matricolart+parent.__c.QUOTE+" codLottery="+parent.__c.QUOTE+_strcodlott+parent.__c.QUOTE+" ></beginRtDocAnnulment>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_vendetcursor = new SQL.CursorWrapper();
// Fixed-menu detail rows are tried first; the plain sale rows are read only when there are none.
_qry = "SELECT Vendite_Det_MenuFissi.IDProdotto, Vendite_Det_MenuFissi.Variazioni, Vendite_Det_MenuFissi.Prezzo, Vendite_Det_MenuFissi.Descrizione, Vendite_Det_MenuFissi.Qta, Vendite_Det_MenuFissi.IDReparto, Tab_RepartiReg_Descrizioni.Descrizione AS Cat,Vendite_Det_MenuFissi.IDIva as IDIva,Vendite_Det_MenuFissi.TipoRiga as TipoRiga, Vendite_Det_MenuFissi.DetVarIng, Vendite_Det_MenuFissi.DetPers, Vendite_Det_MenuFissi.ScontoV, Vendite_Det_MenuFissi.ScontoP FROM Vendite_Det_MenuFissi  LEFT JOIN Tab_RepartiReg_Descrizioni ON Vendite_Det_MenuFissi.IDReparto = Tab_RepartiReg_Descrizioni.IDTab AND Tab_RepartiReg_Descrizioni.IDLingua = 0 WHERE Vendite_Det_MenuFissi.NumDoc = ";
_qry = _qry+BA.NumberToString(_numdoc);
_vendetcursor = (SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (parent._main._ssql.ExecQuery(_qry))));
if (true) break;

case 49:
this.state = 52;
if (_vendetcursor.getRowCount()==0) { 
this.state = 51;
}if (true) break;

case 51:
this.state = 52;
// no fixed-menu rows: read the ordinary sale rows instead
_vendetcursor.Close();
_qry = "SELECT Vendite_Det.IDProdotto, Vendite_Det.Variazioni, Vendite_Det.Prezzo, Vendite_Det.Descrizione, Vendite_Det.Qta, Vendite_Det.IDReparto, Tab_Categorie_Descrizioni.Descrizione AS Cat,Vendite_Det.IDIva as IDIva,Vendite_Det.TipoRiga as TipoRiga, Vendite_Det.DetVarIng, Vendite_Det.DetPers, Vendite_Det.ScontoV, Vendite_Det.ScontoP FROM Vendite_Det  LEFT JOIN Listino ON Vendite_Det.IDProdotto = Listino.ID_Prodotto LEFT JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab AND Tab_Categorie_Descrizioni.IDLingua = 0 WHERE Vendite_Det.NumDoc = ";
_qry = _qry+BA.NumberToString(_numdoc);
_vendetcursor = (SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (parent._main._ssql.ExecQuery(_qry))));
 if (true) break;

case 52:
this.state = 70;
this.step115 = 1;
// The limit is rowCount-1, so with zero rows the loop body never runs.
this.limit115 = (int) (_vendetcursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 82;
if (true) break;

case 54:
this.state = 55;
_vendetcursor.setPosition(_i);
_qtaris = "";
if (true) break;

case 55:
this.state = 60;
// Whole quantities are formatted through GetInt, so 2 is written as "2" rather than "2.0".
if (_vendetcursor.GetDouble("Qta")%1==0) { 
this.state = 57;
}else {
this.state = 59;
}if (true) break;

case 57:
this.state = 60;
_qtaris = BA.NumberToString(_vendetcursor.GetInt("Qta"));
if (true) break;

case 59:
this.state = 60;
_qtaris = BA.NumberToString(_vendetcursor.GetDouble("Qta"));
 if (true) break;

case 60:
this.state = 61;
// _qta truncates, so a quantity of 1.5 is saved as 1 while the printer line gets 1500.
_qta = (int)(Double.parseDouble(_qtaris));
// quantity sent to the printer in thousandths
_qtaris = BA.NumberToString(Double.parseDouble(_qtaris)*1000);
// The price is rounded to 2 decimals. unitPrice below is sent in cents, e.g. 3.50 becomes 350.
_prz = parent._utils._round5up(ba,(double)(Double.parseDouble(_vendetcursor.GetString("Prezzo"))),(int) (2));
_descpro = "";
_descpro = parent._utils._controllastringascontrino(ba,_vendetcursor.GetString("Descrizione"));
if (true) break;

case 61:
this.state = 64;
// Descriptions are cut to 30 characters for both the printer line and the saved row.
if (_descpro.length()>30) { 
this.state = 63;
}if (true) break;

case 63:
this.state = 64;
_descpro = _descpro.substring((int) (0),(int) (30));
 if (true) break;

case 64:
this.state = 69;
// Rows with zero quantity go neither to the XML nor to _listprod.
if (_vendetcursor.GetDouble("Qta")==0) { 
this.state = 66;
}if (true) break;

case 66:
this.state = 69;
// zero quantity: skip to the next row
this.state = 83;
if (true) break;

case 69:
this.state = 83;
_reparto = parent._utils._calcolarepartovalore(ba,_vendetcursor.GetString("IDReparto"));
_idiva = 0L;
_idiva = _vendetcursor.GetLong("IDIva");
_codiceivart = 0;
_codiceivart = parent._utils._calcolacodiceivartdaid(ba,_idiva);
// Initialize gives the map a new backing object, so rows already added to _listprod are not
// overwritten.
_mapvenddet.Initialize();
_mapvenddet.Put((Object)("IDProdotto"),(Object)(_vendetcursor.GetInt("IDProdotto")));
_mapvenddet.Put((Object)("Descrizione"),(Object)(_descpro));
_mapvenddet.Put((Object)("Qta"),(Object)(_qta));
_mapvenddet.Put((Object)("Prezzo"),(Object)(_prz));
_mapvenddet.Put((Object)("Reparto"),(Object)(_reparto));
_mapvenddet.Put((Object)("IDIva"),(Object)(_idiva));
_mapvenddet.Put((Object)("TipoRiga"),(Object)(_vendetcursor.GetString("TipoRiga")));
_mapvenddet.Put((Object)("DetVarIng"),(Object)(_vendetcursor.GetString("DetVarIng")));
_mapvenddet.Put((Object)("DetPers"),(Object)(_vendetcursor.GetString("DetPers")));
_mapvenddet.Put((Object)("ScontoV"),(Object)(_vendetcursor.GetString("ScontoV")));
_mapvenddet.Put((Object)("ScontoP"),(Object)(_vendetcursor.GetString("ScontoP")));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecItem description= "+parent.__c.QUOTE+_descpro+parent.__c.QUOTE+" quantity="+parent.__c.QUOTE+_qtaris+parent.__c.QUOTE+" unitPrice="+parent.__c.QUOTE+BA.NumberToString(parent.__c.Round(_prz*100))+parent.__c.QUOTE+" department="+parent.__c.QUOTE+BA.NumberToString(_reparto)+parent.__c.QUOTE+" idVat = "+parent.__c.QUOTE+BA.NumberToString(_codiceivart)+parent.__c.QUOTE+"></printRecItem>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_listprod.Add(_mapvenddet.getObject());
if (true) break;

case 70:
this.state = 73;
// The discount is re-read from the header cursor, which is still open at row 0, and rounded to 2
// decimals.
if (_sconto>0) { 
this.state = 72;
}if (true) break;

case 72:
this.state = 73;
_sconto = parent._utils._round5up(ba,_ventestacursor.GetDouble("ValoreSconto"),(int) (2));
 if (true) break;

case 73:
this.state = 74;
_totpagato = 0;
_pagatoriga = 0;
_qry = "SELECT Vendite_Pagamenti.TipoPagamento AS TipoPagamento, Vendite_Pagamenti.Valore AS Valore, Tab_TipiPagamento_Gestione.ParametroECR, Vendite_Pagamenti.Descrizione AS Descrizione, Vendite_Pagamenti.IDPagamento AS IDPagamento FROM Vendite_Pagamenti LEFT JOIN Tab_TipiPagamento_Gestione ON Vendite_Pagamenti.IDPagamento = Tab_TipiPagamento_Gestione.IDTab WHERE Vendite_Pagamenti.NumDoc = ";
_qry = _qry+BA.NumberToString(_numdoc);
_venpagcursor = new SQL.CursorWrapper();
_venpagcursor = (SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (parent._main._ssql.ExecQuery(_qry))));
if (true) break;

case 74:
this.state = 77;
this.step159 = 1;
this.limit159 = (int) (_venpagcursor.getRowCount()-1);
_j = (int) (0) ;
this.state = 84;
if (true) break;

case 76:
this.state = 85;
_venpagcursor.setPosition(_j);
// Every payment row is summed; the total is rounded to 2 decimals when saved.
_pagatoriga = _venpagcursor.GetDouble("Valore");
_totpagato = _totpagato+_pagatoriga;
_valoreriga = _venpagcursor.GetDouble("Valore");
// A new backing map per payment, for the same reason as _mapvenddet.
_mapvendpag.Initialize();
_mapvendpag.Put((Object)("Descrizione"),(Object)(_venpagcursor.GetString("Descrizione")));
_mapvendpag.Put((Object)("Tipo"),(Object)(_venpagcursor.GetString("TipoPagamento")));
_mapvendpag.Put((Object)("ID"),(Object)(_venpagcursor.GetString("IDPagamento")));
_mapvendpag.Put((Object)("Valore"),(Object)(_pagatoriga));
_listpag.Add(_mapvendpag.getObject());
if (true) break;

case 77:
this.state = 80;
_success = parent.__c.True;
_prtrec = new printreceipt();
// The void is saved as document type "ADC", with "SalvaAnnulloScontrino" as the printreceipt
// callback name.
_prtrec._initialize(ba,parent._mcallback,"SalvaAnnulloScontrino",(long) (0),(int) (0),(long) (0),"",(long) (0),0);
_prtrec._salvavenditadavenditainlocale("ADC",_chiave,_receiptkey,_listprod,parent._utils._round5up(ba,_totpagato,(int) (2)),_listpag,_sconto);
_ventestacursor.Close();
_vendetcursor.Close();
_venpagcursor.Close();
// It returns here so the completed callback fires only once. State 80 is reached only from the
// failure branch.
parent.__c.CallSubDelayed2(ba,parent._mcallback,"CustomWebService_AnnullaScontrino_completed",(Object)(_success));
return;

case 79:
this.state = 80;
_success = parent.__c.False;
if (true) break;

case 80:
this.state = -1;
parent.__c.CallSubDelayed2(ba,parent._mcallback,"CustomWebService_AnnullaScontrino_completed",(Object)(_success));
if (true) break;

case 82:
this.state = 70;
// Generic for-loop test. With step 1 this reduces to _i <= limit115.
if ((this.step115 > 0 && _i <= limit115) || (this.step115 < 0 && _i >= limit115)) this.state = 54;
if (true) break;

case 83:
this.state = 82;
_i = ((int)(0 + _i + this.step115)) ;
if (true) break;

case 84:
this.state = 77;
if ((this.step159 > 0 && _j <= limit159) || (this.step159 < 0 && _j >= limit159)) this.state = 76;
if (true) break;

case 85:
this.state = 84;
_j = ((int)(0 + _j + this.step159)) ;
if (true) break;
}
                } catch (Exception e0) {
                    // With no catch state set, the exception propagates. Otherwise execution jumps
                    // to the catch state, and the exception stays available through LastException.
                    if (this.catchState == 0) {
                        throw e0;
                    }
                    this.state = this.catchState;
                    ba.setLastException(e0);
                }
            }
        }
}
/*
 * Resumable subroutines that send the fiscal closing and the cash drawer opening
 * commands as XML to the printer, then read and report the answer.
 */
    /**
     * Resumable closing job: the int argument picks the report (0 gives the Z report, anything
     * else the XZ report) and the result goes to the callback's Chiusura_completed with a success
     * flag and a message.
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
// The same value serves as user name and password for the printer's authentication.
_jcustom._username = parent._matricolart;
_jcustom._password = parent._matricolart;
_jcustom._poststring("http://"+parent._ipmisuratore+"/xml/printer.htm",_scontrino);
// The content type is set after PostString because the request object is created by that call.
_jcustom._getrequest().SetContentType("text/plain");
if (true) break;

case 7:
// the request timeout is never shorter than 15 seconds
this.state = 12;
// This writes the raised value back into the shared main_2 field, so every later request also
// starts from at least 15000 ms.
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
// The sub suspends here; on JobDone it re-enters at state 34 with the finished job in result[0].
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
if ((_xml).equals("")) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
// An empty body reports failure with an empty message and returns at once, so case 33 does not run
// for this path.
_jcustom._release();
parent.__c.CallSubDelayed3(ba,parent._mcallback,"Chiusura_completed",parent.__c.False,"");
return;

case 19:
this.state = 30;
// From here through case 27 any exception jumps to case 29, which logs it and keeps its text as
// the message for the callback.
this.catchState = 29;
this.state = 21;
if (true) break;

case 21:
this.state = 22;
this.catchState = 29;
_mymap = _xmlp._parse(_xml);
_mapresponse = new Map();
_mapresponse = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _mymap.Get("response"));
_attributes = new Map();
_attributes = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _mapresponse.Get("Attributes"));
_successchiu = BA.ObjectToString(_attributes.Get("success"));
_status = BA.ObjectToString(_attributes.Get("status"));
if (true) break;

case 22:
this.state = 27;
// Only the exact lowercase string "true" in the success attribute counts as success; a missing
// attribute or any other text falls to the failure branch.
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
// On a refused closing the raw printer answer becomes the callback message.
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
this.catchState = 0;
 if (true) break;

case 32:
this.state = 33;
_success = parent.__c.False;
parent.__c.LogImpl("4193986634",BA.ObjectToString(_jcustom._success),0);
parent.__c.LogImpl("4193986635",_jcustom._errormessage,0);
parent.__c.LogImpl("4193986636",httputils2service._lasterrormessage,0);
// The message joins both errors, e.g. "timeout" and "no route" give "timeout - no route".
_str = _jcustom._errormessage+" - "+httputils2service._lasterrormessage;
 if (true) break;

// Common exit for the HTTP success and failure branches: release the job, then report once.
case 33:
this.state = -1;
_jcustom._release();
parent.__c.CallSubDelayed3(ba,parent._mcallback,"Chiusura_completed",_success,_str);
if (true) break;

            }
        } 
        catch (Exception e) {
            // With no protected block active (catchState 0) the exception leaves the sub;
            // otherwise the loop resumes at the catch state.
            if (catchState == 0)
                throw e;
            state = catchState;
			ba.setLastException(e);
        }

    }
}
}
/**
 * Resumable drawer opening: it reports to the callback's ApriCassetto_completed with a success
 * flag only.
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
// The sub suspends here; on JobDone it re-enters at state 28 with the finished job in result[0].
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
if ((_xml).equals("")) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
// An empty body reports failure and returns at once, so case 27 does not run for this path.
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
// Only the exact lowercase string "true" counts as a successful drawer opening.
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
parent.__c.LogImpl("4194117689",BA.ObjectToString(_jcustom._success),0);
parent.__c.LogImpl("4194117690",_jcustom._errormessage,0);
parent.__c.LogImpl("4194117691",httputils2service._lasterrormessage,0);
 if (true) break;

case 27:
// Common exit for the HTTP success and failure branches: release the job, then report once.
this.state = -1;
_jcustom._release();
parent.__c.CallSubDelayed2(ba,parent._mcallback,"ApriCassetto_completed",_success);
if (true) break;

            }
        } 
        catch (Exception e) {
            if (catchState == 0)
                throw e;
            state = catchState;
			ba.setLastException(e);
        }

    }
}
}
}
