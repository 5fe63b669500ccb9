package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.sql.SQL;
import java.util.Arrays;
import anywheresoftware.b4a.objects.collections.List;

// Fiscal printer command entry points and their shared setup; each command
// hands its work to a resumable sub-routine.
public class protocollo_epsonfpmate extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is built only on the first initialize. Later calls reuse it and only rerun the
        // globals reset below.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.protocollo_epsonfpmate");
            // htSubs is static, so the first instance fills it by reflection over this class and
            // every later instance shares that map.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is invoked reflectively. Otherwise it is raised as the
        // class_globals event. Either way every field is reset to its default.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", protocollo_epsonfpmate.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
    public anywheresoftware.b4a.keywords.Common __c = null;
    /**
     * Host part of the printer URL.
     */
    public String _ipmisuratore = "";
    /**
     * Receives Flusso_completed with the outcome as a boolean.
     */
    public Object _mcallback = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _viewconverter = null;
    /**
     * When true, requests, replies and HTTP errors are also written through _scrivilogrt.
     */
    public boolean _logrt = false;
    public com.ZenvoNor.Mate.main_2._tiposcontrinodigitale _datiscontrinodigitale = null;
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
    public void _apricassetto() throws Exception {
        // Each command builds a fresh resumable sub and starts it with no prior result. The call
        // returns when the sub first pauses or ends, so a return here does not mean the printer
        // work has finished.
        new ResumableSub_ApriCassetto(this).resume(ba, null);
    }
    public void _chiusura(int mode) throws Exception {
        new ResumableSub_Chiusura(this, mode).resume(ba, null);
    }
    /**
     * Resets all per-instance state. The printer address becomes empty, the callback becomes a
     * placeholder object and logging is turned off.
     */
    public String _class_globals() throws Exception {
        _ipmisuratore = "";
        _mcallback = new Object();
        _viewconverter = new anywheresoftware.b4a.objects.ButtonWrapper();
        _logrt = false;
        _datiscontrinodigitale = new com.ZenvoNor.Mate.main_2._tiposcontrinodigitale();
        return "";
    }
    public void _epsonfpmate_annullascontrino(Object tag, long id) throws Exception {
        new ResumableSub_EpsonFpMate_AnnullaScontrino(this, tag, id).resume(ba, null);
    }
    public void _epsonfpmate_leggiscontrinoelettronico(Object callback, int nChiusura, int nScontrino) throws Exception {
        new ResumableSub_EpsonFPMate_LeggiScontrinoElettronico(this, callback, nChiusura, nScontrino).resume(ba, null);
    }
    public void _epsonfpmate_resoscontrino(Object tag, long id, ScrollViewWrapper scrollView) throws Exception {
        new ResumableSub_EpsonFpMate_ResoScontrino(this, tag, id, scrollView).resume(ba, null);
    }
    public void _epsonfpmate_ristampascontrinodart(long id) throws Exception {
        new ResumableSub_EpsonFPMate_RistampaScontrinoDaRT(this, id).resume(ba, null);
    }
    public void _epsonfpmate_stampacorrispettivononriscosso(long id) throws Exception {
        new ResumableSub_EpsonFPMate_StampaCorrispettivoNonRiscosso(this, id).resume(ba, null);
    }
    public void _epsonfpmate_stampafattura_nf(long id) throws Exception {
        new ResumableSub_EpsonFPMate_StampaFattura_NF(this, id).resume(ba, null);
    }
    public void _epsonfpmate_stampalinkscontrinodigitale(Object callback, String url, String fileName) throws Exception {
        new ResumableSub_EpsonFPMate_StampaLinkScontrinoDigitale(this, callback, url, fileName).resume(ba, null);
    }
    public void _epsonfpmate_stampamatrice(regutils reg, long id) throws Exception {
        new ResumableSub_EpsonFPMate_StampaMatrice(this, reg, id).resume(ba, null);
    }
    public void _epsonfpmate_stampapreconto(regutils reg, long id) throws Exception {
        new ResumableSub_EpsonFPMate_StampaPreconto(this, reg, id).resume(ba, null);
    }
    public void _epsonfpmate_stampascontrino(regutils reg, long id) throws Exception {
        new ResumableSub_EpsonFPMate_StampaScontrino(this, reg, id).resume(ba, null);
    }
    public void _epsonfpmate_stampascontrinocortesia(long id) throws Exception {
        new ResumableSub_EpsonFPMate_StampaScontrinoCortesia(this, id).resume(ba, null);
    }
    public void _epsonfpmate_stampascontrinodavendita(long id) throws Exception {
        new ResumableSub_EpsonFpMate_StampaScontrinoDaVendita(this, id).resume(ba, null);
    }
    public void _flusso() throws Exception {
        new ResumableSub_Flusso(this).resume(ba, null);
    }
    public String _initialize(BA _ba, String ip, Object callback, int logRt) throws Exception {
        // This must run before the assignments below, because it resets _ipmisuratore, _mcallback
        // and _logrt through class_globals. Swapping the order would wipe the values passed in.
        innerInitialize(_ba);
        _ipmisuratore = ip;
        _mcallback = callback;
        // Only exactly 1 enables logging. For example, 0, 2 and -1 all leave it off.
        _logrt = logRt == 1;
        return "";
    }
    public void _inviopagamentoapos(double amount) throws Exception {
        new ResumableSub_InvioPagamentoAPos(this, amount).resume(ba, null);
    }
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // The sender is stored for the sub being called. This method always answers SubNotFound,
        // so no sub is dispatched from here.
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
    public void _epsonfpmate_leggiscontrinoelettronico_completed(boolean success, Map result) throws Exception {}
    public void _epsonfpmate_stampalinkscontrinodigitale_completed() throws Exception {}
    public void _jobdone(httpjob job) throws Exception {}
// Asks the fiscal printer to authorize a POS payment of the given amount; when the printer
// accepts it, a non-fiscal receipt with the POS message is printed. Failed transactions are
// written to the transaction log and the result is passed to InvioPagamentoAPos_completed.
public static class ResumableSub_InvioPagamentoAPos extends BA.ResumableSub {
    public ResumableSub_InvioPagamentoAPos(com.ZenvoNor.Mate.protocollo_epsonfpmate parent,double _totale) {
        this.parent = parent;
        this._totale = _totale;
    }
    com.ZenvoNor.Mate.protocollo_epsonfpmate parent;
    double _totale;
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
// The amount goes through _round5up with 2 decimals before formatting. The operator number comes
// from _accesso_opermf, and the same value is used in every command of the receipt.
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+BA.ObjectToString(Common.Chr((int) (9)))+BA.ObjectToString(Common.Chr((int) (9)))+"<authorizeSales operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\"  amount=\""+BA.NumberToString(parent._utils._round5up(ba,_totale,(int) (2)))+"\" />"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"</printerCommand>"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"</s:Body>"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrino = _scontrino+"</s:Envelope>"+BA.ObjectToString(Common.Chr((int) (10)));
_strresp = "";
_ingjob = new httpjob();
_ingjob._initialize(ba,"ingJob",parent);
Common.LogImpl("4197001232",_scontrino,Common.Colors.Cyan);
if (true) break;

case 1:
//if
this.state = 6;
if (parent._logrt) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
parent._utils._scrivilogrt(ba,"EPSONFPMATE",parent._ipmisuratore,Common.True,_scontrino);
 if (true) break;

case 6:
this.state = 7;
// The printer-side timeout in the query and the client timeout below are both 180000 ms (3
// minutes). Keep them equal so neither side stops waiting before the other.
_ingjob._poststring("http://"+parent._ipmisuratore+"/cgi-bin/fpmate.cgi?timeout=180000",_scontrino);
_ingjob._getrequest().SetContentType("text/xml");
_ingjob._getrequest().setTimeout((int) (180000));
// Execution pauses here and resumes in state 71 with the finished job in result[0].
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
if ((_ingjob._success==Common.True)) { 
this.state = 9;
}else {
this.state = 59;
}if (true) break;

case 9:
this.state = 10;
// A successful HTTP exchange is provisionally a success. The printer's own success attribute can
// still turn it into a failure.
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
// Control character 2 is stripped before parsing. If parsing still throws, state 20 only logs the
// error and _mymap stays the empty map created in state 15.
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
// The response is read along the path Envelope > Body > response > Attributes, using these exact
// key spellings.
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
// Only the literal text "false" counts as a refusal. Any other value of the success attribute
// leads to the receipt-printing branch.
if ((_successapricass.equals("false"))) { 
this.state = 24;
}else {
this.state = 26;
}if (true) break;

case 24:
this.state = 57;
this.catchState = 0;
// A refusal overrides the true set in state 9. The code and status are shown to the operator, and
// the raw reply stays in _strresp for the transaction log.
_success = Common.False;
_str = _code+" - "+_stato;
Common.MsgboxAsync(BA.ObjectToCharSequence(_str),BA.ObjectToCharSequence("GenialMate"),ba);
 if (true) break;

case 26:
this.state = 27;
// From here on, _success stays true whatever happens to the non-fiscal print. A failed second
// request is only written to the RT log.
_success = Common.True;
_scontrstp = "";
_scontrstp = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrstp = _scontrstp+"<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrstp = _scontrstp+BA.ObjectToString(Common.Chr((int) (9)))+"<s:Body>"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrstp = _scontrstp+BA.ObjectToString(Common.Chr((int) (9)))+"<printerNonFiscal>"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrstp = _scontrstp+BA.ObjectToString(Common.Chr((int) (9)))+"<beginNonFiscal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" />"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrstp = _scontrstp+BA.ObjectToString(Common.Chr((int) (9)))+BA.ObjectToString(Common.Chr((int) (9)))+BA.ObjectToString(Common.Chr((int) (9)))+"<printRecMessage  operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" messageType=\"8\" clearEFTPOSBuffer=\"0\" />"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrstp = _scontrstp+BA.ObjectToString(Common.Chr((int) (9)))+"<endNonFiscal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" />"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrstp = _scontrstp+BA.ObjectToString(Common.Chr((int) (9)))+"</printerNonFiscal>"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrstp = _scontrstp+BA.ObjectToString(Common.Chr((int) (9)))+"</s:Body>"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrstp = _scontrstp+"</s:Envelope>"+BA.ObjectToString(Common.Chr((int) (10)));
_jfpmate2 = new httpjob();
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
// This request carries no timeout query, but it keeps the same 180000 ms client timeout.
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
parent._utils._scrivilogrt(ba,"EPSONFPMATE",parent._ipmisuratore,Common.False,BA.ObjectToString(_jfpmate2._success)+"\n"+_jfpmate2._errormessage+"\n"+parent._httputils2service._lasterrormessage);
 if (true) break;

case 55:
this.state = 56;
 if (true) break;

case 56:
this.state = 57;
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
// On a transport failure, _strresp holds the success flag, the job error and the service's last
// error, separated by CR. This is the text saved in the transaction log.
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
// Every path through the first request ends here, so _ingjob is released exactly once.
_ingjob._release();
if (true) break;

case 67:
//if
this.state = 70;
// Only failed payments, whether refused or failed in transport, are written to the POS transaction
// log together with the request that was sent.
if (_success==Common.False) { 
this.state = 69;
}if (true) break;

case 69:
this.state = 70;
parent._utils._scrivilogtransazionepos(ba,_scontrino,_strresp);
 if (true) break;

case 70:
this.state = -1;
// Every path that gets past the parsing reaches this point, so the callback module always receives
// the final boolean.
Common.CallSubDelayed2(ba,parent._mcallback,"InvioPagamentoAPos_completed",(Object)(_success));
if (true) break;

            }
            } catch (Exception e) {
                // catchState 0 means no Try block is active, so the exception is rethrown to the
                // caller.
                if (catchState == 0) {
                    throw e;
                }
                // Jump to the catch state of the active Try block, keeping the exception for
                // LastException.
                state = catchState;
                ba.setLastException(e);
            }
        }
    }
}
// Talks to an Epson FP-Mate fiscal printer: builds SOAP/XML requests, posts them over HTTP
// and reads the replies.
/**
 * This resumable sub prints a fiscal receipt for sale _numdoc. Every local lives in a field so
 * it survives the WaitFor on the HTTP job. Each exit path calls
 * EpsonFpMate_StampaScontrinoDaVendita_completed on parent._mcallback with a boolean result.
 */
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
		// State machine: builds the fpmate SOAP receipt from the sale, posts it and waits for JobDone.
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
                                // Chr(10) and Chr(9) only lay out the XML as newlines and tabs.
                                // The printer does not rely on them.
                                _scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+BA.ObjectToString(Common.Chr(10));
                                _scontrino = _scontrino+"<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">"+BA.ObjectToString(Common.Chr(10));
                                _scontrino = _scontrino+BA.ObjectToString(Common.Chr(9))+"<s:Body>"+BA.ObjectToString(Common.Chr(10));
                                _scontrino = _scontrino+BA.ObjectToString(Common.Chr(9))+"<printerFiscalReceipt>"+BA.ObjectToString(Common.Chr(10));
                                // Justification 1 is sent on every printed element.
                                _justification = 1;
                                _qry = "";
                                _qry = "SELECT *";
                                _qry = _qry+" FROM "+"Vendite_Testa";
                                // NumDoc is a long, so it is concatenated unquoted into the SQL.
                                _qry = _qry+" WHERE NumDoc = "+BA.NumberToString(_numdoc);
                                _ventestacursor = new SQL.CursorWrapper();
                                _ventestacursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery(_qry));
                                break;

                            case 1:
                                this.state = 4;
                                // A missing sale header aborts before any XML item is built.
                                if (_ventestacursor.getRowCount()==0) {
                                    this.state = 3;
                                }
                                break;

                            case 3:
                                this.state = 4;
                                _ventestacursor.Close();
                                Common.ToastMessageShow(BA.ObjectToCharSequence("Vendita non trovata"),false);
                                // CallSubDelayed2 runs the callback after this method returns. The
                                // return right after it ensures that no later state sends a second
                                // result.
                                Common.CallSubDelayed2(ba,parent._mcallback,"EpsonFpMate_StampaScontrinoDaVendita_completed",(Object)(false));
                                return;

                            case 4:
                                this.state = 5;
                                _vendetcursor = new SQL.CursorWrapper();
                                // Both detail queries must return the same column aliases, because
                                // the loop reads them by name: IDProdotto, Variazioni, Prezzo,
                                // Descrizione, Qta, IDReparto, Cat, ScontoV, ScontoP and
                                // IDUnMisura. Fixed-menu rows get IDUnMisura 0, so _decprod stays
                                // 2 for them.
                                _qry = "SELECT Vendite_Det_MenuFissi.IDProdotto, Vendite_Det_MenuFissi.Variazioni, Vendite_Det_MenuFissi.Prezzo, Vendite_Det_MenuFissi.Descrizione, Vendite_Det_MenuFissi.Qta, Vendite_Det_MenuFissi.IDReparto, Tab_RepartiReg_Descrizioni.Descrizione AS Cat, Vendite_Det_MenuFissi.ScontoV AS ScontoV, Vendite_Det_MenuFissi.ScontoP AS ScontoP, 0 AS IDUnMisura FROM Vendite_Det_MenuFissi ";
                                _qry = _qry+" LEFT JOIN Tab_RepartiReg_Descrizioni ON Vendite_Det_MenuFissi.IDReparto = Tab_RepartiReg_Descrizioni.IDTab AND Tab_RepartiReg_Descrizioni.IDLingua = 0 WHERE Vendite_Det_MenuFissi.NumDoc = "+BA.NumberToString(_numdoc);
                                _vendetcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery(_qry));
                                break;

                            case 5:
                                this.state = 8;
                                // An empty fixed-menu result is not an error. It only triggers the
                                // second query in state 7, and the sale aborts only if that query
                                // is empty too.
                                if (_vendetcursor.getRowCount()==0) {
                                    this.state = 7;
                                }
                                break;

                            case 7:
                                this.state = 8;
                                _vendetcursor.Close();
                                // No fixed-menu rows: fall back to the ordinary sale rows
                                _qry = "SELECT Vendite_Det.IDProdotto, Vendite_Det.Variazioni, Vendite_Det.Prezzo, Vendite_Det.Descrizione, Vendite_Det.Qta, Vendite_Det.IDReparto, Tab_Categorie_Descrizioni.Descrizione AS Cat, Vendite_Det.ScontoV AS ScontoV, Vendite_Det.ScontoP AS ScontoP, Listino.IDUnMisura AS IDUnMisura FROM Vendite_Det ";
                                _qry = _qry+" LEFT JOIN Listino ON Vendite_Det.IDProdotto = Listino.ID_Prodotto LEFT JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab AND Tab_Categorie_Descrizioni.IDLingua = 0 WHERE Vendite_Det.NumDoc = "+BA.NumberToString(_numdoc);
                                _vendetcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery(_qry));
                                break;

                            case 8:
                                this.state = 11;
                                if (_vendetcursor.getRowCount()==0) {
                                    this.state = 10;
                                }
                                break;

                            case 10:
                                this.state = 11;
                                _vendetcursor.Close();
                                _ventestacursor.Close();
                                Common.ToastMessageShow(BA.ObjectToCharSequence("Vendita senza righe"),false);
                                Common.CallSubDelayed2(ba,parent._mcallback,"EpsonFpMate_StampaScontrinoDaVendita_completed",(Object)(false));
                                return;

                            case 11:
                                this.state = 12;
                                _qry = "SELECT Vendite_Pagamenti.TipoPagamento AS TipoPagamento, Vendite_Pagamenti.Valore AS Valore, Tab_TipiPagamento_Gestione.ParametroECR FROM Vendite_Pagamenti LEFT JOIN Tab_TipiPagamento_Gestione ON Vendite_Pagamenti.IDPagamento = Tab_TipiPagamento_Gestione.IDTab WHERE Vendite_Pagamenti.NumDoc = "+BA.NumberToString(_numdoc);
                                _venpagcursor = new SQL.CursorWrapper();
                                _venpagcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery(_qry));
                                break;

                            case 12:
                                this.state = 15;
                                // A sale with no payment rows aborts here, so every later state
                                // can assume at least one payment row.
                                if (_venpagcursor.getRowCount()==0) {
                                    this.state = 14;
                                }
                                break;

                            case 14:
                                this.state = 15;
                                Common.ToastMessageShow(BA.ObjectToCharSequence("Vendita senza pagamento"),false);
                                _venpagcursor.Close();
                                _ventestacursor.Close();
                                _vendetcursor.Close();
                                Common.CallSubDelayed2(ba,parent._mcallback,"EpsonFpMate_StampaScontrinoDaVendita_completed",(Object)(false));
                                return;

                            case 15:
                                this.state = 16;
                                // The same operator, main_2._accesso_opermf, is written on every
                                // element of the receipt.
                                _scontrino = _scontrino+BA.ObjectToString(Common.Chr(9))+"<beginFiscalReceipt operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" />"+BA.ObjectToString(Common.Chr(10));
                                break;

                            case 16:
                                // For I = 0 To vendetCursor.RowCount-1
                                this.state = 68;
                                this.step39 = 1;
                                // At least one detail row is guaranteed by state 8, so the limit
                                // is never below 0.
                                this.limit39 = _vendetcursor.getRowCount()-1;
                                _i = 0;
                                this.state = 152;
                                break;

                            case 18:
                                this.state = 19;
                                _vendetcursor.setPosition(_i);
                                // Rows with IDProdotto 0 stay fiscal and skip the category check.
                                // Only rows with a product id are checked against their category's
                                // fiscal setting.
                                _prodottofiscale = true;
                                break;

                            case 19:
                                this.state = 22;
                                if (_vendetcursor.GetInt("IDProdotto")!=0) {
                                    this.state = 21;
                                }
                                break;

                            case 21:
                                this.state = 22;
                                _prodottofiscale = utils._controllafiscalitacategoria(ba,_vendetcursor.GetInt("IDProdotto"));
                                break;

                            case 22:
                                this.state = 27;
                                if (!_prodottofiscale) {
                                    this.state = 24;
                                }
                                break;

                            case 24:
                                // Non-fiscal product: skip to the next row
                                this.state = 153;
                                break;

                            case 27:
                                this.state = 28;
                                // The default is 2 decimals. Only a positive IDUnMisura can change
                                // it, and only values above 2 switch to row-total pricing.
                                _decprod = 2;
                                break;

                            case 28:
                                this.state = 31;
                                if (_vendetcursor.GetLong("IDUnMisura")>0) {
                                    this.state = 30;
                                }
                                break;

                            case 30:
                                this.state = 31;
                                _decprod = utils._calcoladecimaliprezzounitamisura(ba,_vendetcursor.GetLong("IDUnMisura"));
                                break;

                            case 31:
                                this.state = 32;
                                _qtaris = "";
                                break;

                            case 32:
                                this.state = 37;
                                // Whole quantities are written through GetInt, so 2.0 is sent as
                                // "2". Fractional ones such as 1.5 keep their decimals.
                                if (_vendetcursor.GetDouble("Qta").doubleValue()%1==0) {
                                    this.state = 34;
                                } else {
                                    this.state = 36;
                                }
                                break;

                            case 34:
                                this.state = 37;
                                _qtaris = BA.NumberToString(_vendetcursor.GetInt("Qta"));
                                break;

                            case 36:
                                this.state = 37;
                                _qtaris = BA.NumberToString(_vendetcursor.GetDouble("Qta"));
                                break;

                            case 37:
                                this.state = 38;
                                // Prezzo is read as text and parsed. A null or non-numeric value
                                // throws here while catchState is 0, so the exception leaves
                                // resume and no completion callback is sent.
                                _prz = utils._round5up(ba,Double.parseDouble(_vendetcursor.GetString("Prezzo")),2);
                                break;

                            case 38:
                                this.state = 41;
                                if (_decprod>2) {
                                    this.state = 40;
                                }
                                break;

                            case 40:
                                // Price per unit of measure: print the row total with quantity 1
                                this.state = 41;
                                // Example: quantity 0.35 at 12.90 with _decprod 3 gives 0.35 ×
                                // 12.90 = 4.515. The line is printed as quantity "1" at unit price
                                // 4.515. This reparses _qtaris, so it relies on the text written
                                // in state 34 or 36 being a plain decimal.
                                _prz = utils._round5up(ba,Double.parseDouble(_qtaris)*_prz,_decprod);
                                _qtaris = "1";
                                break;

                            case 41:
                                this.state = 44;
                                // The zero-price test runs after the unit-of-measure conversion,
                                // so it sees the row total when _decprod is above 2. The row is
                                // dropped only when the setting equals "1".
                                if (_prz==0 && main_2._escludiprezzozeroscontrino.equals("1")) {
                                    this.state = 43;
                                }
                                break;

                            case 43:
                                this.state = 153;
                                break;

                            case 44:
                                this.state = 45;
                                _descpro = "";
                                _descpro = utils._controllastringascontrino(ba,_vendetcursor.GetString("Descrizione"));
                                break;

                            case 45:
                                this.state = 48;
                                // The cleaned description is capped at 30 characters before it
                                // goes into the description attribute.
                                if (_descpro.length()>30) {
                                    this.state = 47;
                                }
                                break;

                            case 47:
                                this.state = 48;
                                _descpro = _descpro.substring(0,30);
                                break;

                            case 48:
                                this.state = 53;
                                // Rows with zero quantity never print. This check comes after the
                                // price and description are built, so those values are discarded
                                // for such rows.
                                if (_vendetcursor.GetDouble("Qta").doubleValue()==0) {
                                    this.state = 50;
                                }
                                break;

                            case 50:
                                this.state = 153;
                                break;

                            case 53:
                                this.state = 54;
                                _reparto = utils._calcolarepartovalore(ba,_vendetcursor.GetString("IDReparto"));
                                // One printRecItem is written per fiscal, priced,
                                // non-zero-quantity row, using the department resolved from
                                // IDReparto.
                                _scontrino = _scontrino+BA.ObjectToString(Common.Chr(9))+"<printRecItem operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" description= \""+_descpro+"\" quantity=\""+_qtaris+"\" unitPrice=\""+BA.NumberToString(_prz)+"\" department=\""+BA.NumberToString(_reparto)+"\" justification=\""+BA.NumberToString(_justification)+"\" />"+BA.ObjectToString(Common.Chr(10));
                                break;

                            case 54:
                                this.state = 67;
                                // A discount line appears only when the value discount ScontoV is
                                // non-zero. ScontoP only adds a percentage to the label, and the
                                // amount sent is ScontoV as read, not rounded.
                                if (_vendetcursor.GetDouble("ScontoV").doubleValue()!=0) {
                                    this.state = 56;
                                }
                                break;

                            case 56:
                                this.state = 57;
                                _strscontop = "";
                                _scontopdet = utils._round5up(ba,_vendetcursor.GetDouble("ScontoP"),2);
                                break;

                            case 57:
                                this.state = 66;
                                if (_scontopdet!=0) {
                                    this.state = 59;
                                }
                                break;

                            case 59:
                                this.state = 60;
                                break;

                            case 60:
                                this.state = 65;
                                // A whole percentage prints without decimals, for example 10 gives
                                // " 10%". A fractional one such as 7.5 goes through
                                // _formattaprezzo.
                                if (_scontopdet%1==0) {
                                    this.state = 62;
                                } else {
                                    this.state = 64;
                                }
                                break;

                            case 62:
                                this.state = 65;
                                _strscontop = " "+BA.NumberToString(Common.Round(_scontopdet))+"%";
                                break;

                            case 64:
                                this.state = 65;
                                _strscontop = " "+utils._formattaprezzo(ba,BA.NumberToString(_scontopdet))+"%";
                                break;

                            case 65:
                                this.state = 66;
                                break;

                            case 66:
                                this.state = 67;
                                _scontrino = _scontrino+BA.ObjectToString(Common.Chr(9))+"<printRecItemAdjustment  operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" adjustmentType=\""+BA.NumberToString(0)+"\" description=\"SCONTO"+_strscontop+"\" amount=\""+BA.NumberToString(_vendetcursor.GetDouble("ScontoV"))+"\" department=\""+BA.NumberToString(_reparto)+"\" justification=\""+BA.NumberToString(_justification)+"\" /> ";
                                break;

                            case 67:
                                this.state = 153;
                                break;

                            case 68:
                                this.state = 69;
                                // The header cursor is read only here, after the item loop. Its
                                // row count was checked in state 1.
                                _ventestacursor.setPosition(0);
                                break;

                            case 69:
                                this.state = 72;
                                // A header-level discount becomes a subtotal adjustment of type 2,
                                // rounded to 2 decimals, after all item lines.
                                if (_ventestacursor.GetDouble("ValoreSconto")>0) {
                                    this.state = 71;
                                }
                                break;

                            case 71:
                                this.state = 72;
                                _scontrino = _scontrino+BA.ObjectToString(Common.Chr(9))+"<printRecSubtotalAdjustment operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" adjustmentType=\"2\" description=\"SCONTO :\" amount=\""+BA.NumberToString(utils._round5up(ba,_ventestacursor.GetDouble("ValoreSconto").doubleValue(),2))+"\"  justification=\""+BA.NumberToString(_justification)+"\" />"+BA.ObjectToString(Common.Chr(10));
                                break;

                            case 72:
                                this.state = 77;
                                if (_venpagcursor.getRowCount()!=0) {
                                    this.state = 74;
                                } else {
                                    this.state = 76;
                                }
                                break;

                            case 74:
                                this.state = 77;
                                // These arrays are sized to the payment row count and indexed by
                                // _p. Slots are filled in state 83 and the branches that follow.
                                _siglapag = new String[_venpagcursor.getRowCount()];
                                Arrays.fill(_siglapag,"");
                                _pagamento = new String[_venpagcursor.getRowCount()];
                                Arrays.fill(_pagamento,"");
                                _valorepag = new String[_venpagcursor.getRowCount()];
                                Arrays.fill(_valorepag,"");
                                _indicepag = new int[_venpagcursor.getRowCount()];
                                break;

                            case 76:
                                this.state = 77;
                                _siglapag = new String[1];
                                Arrays.fill(_siglapag,"");
                                _pagamento = new String[1];
                                Arrays.fill(_pagamento,"");
                                _valorepag = new String[1];
                                Arrays.fill(_valorepag,"");
                                _indicepag = new int[1];
                                break;

                            case 77:
                                this.state = 78;
                                _tndrcnt = utils._ottienitendercontanti(ba);
                                _totalepag = 0;
                                break;

                            case 78:
                                this.state = 123;
                                if (_venpagcursor.getRowCount()!=0) {
                                    this.state = 80;
                                } else {
                                    this.state = 116;
                                }
                                break;

                            case 80:
                                this.state = 81;
                                break;

                            case 81:
                                // For p = 0 To VenPagCursor.RowCount-1
                                this.state = 114;
                                this.step103 = 1;
                                this.limit103 = _venpagcursor.getRowCount()-1;
                                _p = 0;
                                this.state = 154;
                                break;

                            case 83:
                                this.state = 84;
                                _venpagcursor.setPosition(_p);
                                // The running total adds the unrounded values, unlike _valorepag,
                                // which holds each value rounded to 2 decimals.
                                _totalepag = _totalepag+_venpagcursor.GetDouble("Valore");
                                _valorepag[_p] = BA.NumberToString(utils._round5up(ba,_venpagcursor.GetDouble("Valore").doubleValue(),2));
                                break;

                            case 84:
                                // Payment with a printer tender index configured vs. default indices
                                this.state = 113;
                                // When ParametroECR is positive, it becomes the tender index and
                                // TipoPagamento only chooses the label and paymentType. Otherwise
                                // fixed indices are used: 0 for cash and cheques, 1 for debit
                                // card, card and ticket.
                                if (_venpagcursor.GetInt("ParametroECR")>0) {
                                    this.state = 86;
                                } else {
                                    this.state = 100;
                                }
                                break;

                            case 86:
                                this.state = 87;
                                break;

                            case 87:
                                this.state = 98;
                                // Mapping of TipoPagamento: C and AC mean cash ("0"), P and CA
                                // mean card ("2"), A means cheque ("1"), T and AT mean ticket
                                // ("3"). Any other code leaves the description and paymentType as
                                // "". The index then comes from ParametroECR here, or stays 0 in
                                // the default branch.
                                if (_venpagcursor.GetString("TipoPagamento").equals("C") || _venpagcursor.GetString("TipoPagamento").equals("AC")) {
                                    this.state = 89;
                                } else if (_venpagcursor.GetString("TipoPagamento").equals("P")) {
                                    this.state = 91;
                                } else if (_venpagcursor.GetString("TipoPagamento").equals("CA")) {
                                    this.state = 93;
                                } else if (_venpagcursor.GetString("TipoPagamento").equals("A")) {
                                    this.state = 95;
                                } else if (_venpagcursor.GetString("TipoPagamento").equals("T") || _venpagcursor.GetString("TipoPagamento").equals("AT")) {
                                    this.state = 97;
                                }
                                break;

                            case 89:
                                this.state = 98;
                                _pagamento[_p] = "CONTANTI";
                                _siglapag[_p] = "0";
                                break;

                            case 91:
                                this.state = 98;
                                _pagamento[_p] = "BANCOMAT";
                                _siglapag[_p] = "2";
                                break;

                            case 93:
                                this.state = 98;
                                _pagamento[_p] = "CARTE";
                                _siglapag[_p] = "2";
                                break;

                            case 95:
                                this.state = 98;
                                _pagamento[_p] = "ASSEGNI";
                                _siglapag[_p] = "1";
                                break;

                            case 97:
                                this.state = 98;
                                _pagamento[_p] = "TICKET";
                                _siglapag[_p] = "3";
                                break;

                            case 98:
                                this.state = 113;
                                _indicepag[_p] = _venpagcursor.GetInt("ParametroECR");
                                break;

                            case 100:
                                this.state = 101;
                                break;

                            case 101:
                                this.state = 112;
                                if (_venpagcursor.GetString("TipoPagamento").equals("C") || _venpagcursor.GetString("TipoPagamento").equals("AC")) {
                                    this.state = 103;
                                } else if (_venpagcursor.GetString("TipoPagamento").equals("P")) {
                                    this.state = 105;
                                } else if (_venpagcursor.GetString("TipoPagamento").equals("CA")) {
                                    this.state = 107;
                                } else if (_venpagcursor.GetString("TipoPagamento").equals("A")) {
                                    this.state = 109;
                                } else if (_venpagcursor.GetString("TipoPagamento").equals("T") || _venpagcursor.GetString("TipoPagamento").equals("AT")) {
                                    this.state = 111;
                                }
                                break;

                            case 103:
                                this.state = 112;
                                _siglapag[_p] = "0";
                                _pagamento[_p] = "CONTANTI";
                                _indicepag[_p] = 0;
                                break;

                            case 105:
                                this.state = 112;
                                _siglapag[_p] = "2";
                                _pagamento[_p] = "BANCOMAT";
                                _indicepag[_p] = 1;
                                break;

                            case 107:
                                this.state = 112;
                                _siglapag[_p] = "2";
                                _pagamento[_p] = "CARTE";
                                _indicepag[_p] = 1;
                                break;

                            case 109:
                                this.state = 112;
                                _siglapag[_p] = "1";
                                _pagamento[_p] = "ASSEGNI";
                                _indicepag[_p] = 0;
                                break;

                            case 111:
                                this.state = 112;
                                _siglapag[_p] = "3";
                                _pagamento[_p] = "TICKET";
                                _indicepag[_p] = 1;
                                break;

                            case 112:
                                this.state = 113;
                                break;

                            case 113:
                                this.state = 155;
                                // One printRecTotal is written per payment row, in cursor order,
                                // each with its own amount rounded to 2 decimals.
                                _scontrino = _scontrino+BA.ObjectToString(Common.Chr(9))+"<printRecTotal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" description=\""+_pagamento[_p]+"\" payment=\""+_valorepag[_p]+"\" paymentType=\""+_siglapag[_p]+"\" index=\""+BA.NumberToString(_indicepag[_p])+"\" justification=\""+BA.NumberToString(_justification)+"\" />"+BA.ObjectToString(Common.Chr(10));
                                break;

                            case 114:
                                this.state = 123;
                                break;

                            case 116:
                                this.state = 117;
                                break;

                            case 117:
                                this.state = 122;
                                if (_tndrcnt>0) {
                                    this.state = 119;
                                } else {
                                    this.state = 121;
                                }
                                break;

                            case 119:
                                this.state = 122;
                                _siglapag[0] = "0";
                                _indicepag[0] = _tndrcnt;
                                break;

                            case 121:
                                this.state = 122;
                                _siglapag[0] = "0";
                                _indicepag[0] = 0;
                                break;

                            case 122:
                                this.state = 123;
                                _pagamento[0] = "CONTANTI";
                                _scontrino = _scontrino+BA.ObjectToString(Common.Chr(9))+"<printRecTotal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" description=\""+_pagamento[0]+"\" payment=\""+BA.NumberToString(_totalepag)+"\" paymentType=\""+_siglapag[0]+"\" index=\""+BA.NumberToString(_indicepag[0])+"\" justification=\""+BA.NumberToString(_justification)+"\" />"+BA.ObjectToString(Common.Chr(10));
                                break;

                            case 123:
                                this.state = 124;
                                // The closing tags must follow the last payment line so the
                                // envelope is complete before it is posted.
                                _scontrino = _scontrino+BA.ObjectToString(Common.Chr(9))+"<endFiscalReceipt operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" />"+BA.ObjectToString(Common.Chr(10));
                                _scontrino = _scontrino+BA.ObjectToString(Common.Chr(9))+BA.ObjectToString(Common.Chr(9))+"</printerFiscalReceipt>"+BA.ObjectToString(Common.Chr(10));
                                _scontrino = _scontrino+BA.ObjectToString(Common.Chr(9))+"</s:Body>"+BA.ObjectToString(Common.Chr(10));
                                _scontrino = _scontrino+"</s:Envelope>"+BA.ObjectToString(Common.Chr(10));
                                // The job is initialized with an empty name and parent as the
                                // event target.
                                _jfpmate = new com.ZenvoNor.Mate.httpjob();
                                _jfpmate._initialize(ba,"",parent);
                                Common.LogImpl("4196804874",_scontrino,0);
                                // The envelope is posted over plain HTTP to the fpmate.cgi
                                // endpoint at parent._ipmisuratore.
                                _jfpmate._poststring("http://"+parent._ipmisuratore+"/cgi-bin/fpmate.cgi",_scontrino);
                                // The content type and SOAPAction header are set on the job's
                                // request before the method yields at WaitFor.
                                _jfpmate._getrequest().SetContentType("text/xml");
                                _jfpmate._getrequest().SetHeader("SOAPAction","");
                                break;

                            case 124:
                                // Minimum request timeout of 15 seconds
                                this.state = 129;
                                // This writes the shared main_2._ritardocassa setting, not a local
                                // copy. Once a lower value has been raised to 15000, it stays
                                // raised for every later caller.
                                if (main_2._ritardocassa<15000) {
                                    this.state = 126;
                                }
                                break;

                            case 126:
                                this.state = 129;
                                main_2._ritardocassa = 15000;
                                break;

                            case 129:
                                this.state = 130;
                                _jfpmate._getrequest().setTimeout(main_2._ritardocassa);
                                // The job itself is the sender waited on. Execution resumes in
                                // state 156, which takes the finished job from result[0].
                                Common.WaitFor("jobdone", ba, this, _jfpmate);
                                this.state = 156;
                                return;

                            case 130:
                                this.state = 151;
                                if (_jfpmate._success) {
                                    this.state = 132;
                                } else {
                                    this.state = 150;
                                }
                                break;

                            case 132:
                                this.state = 133;
                                _succreq = true;
                                _xml = "";
                                _xmlp = new com.ZenvoNor.Mate.xml2map();
                                _xml = _jfpmate._getstring();
                                Common.LogImpl("4196804892",_xml,0);
                                _mymap = new Map();
                                _mymap.Initialize();
                                _xmlp._initialize(ba);
                                break;

                            case 133:
                                this.state = 138;
                                // Only the XML parse in state 135 is guarded. On an exception,
                                // control goes to 137, which logs it and continues with the empty
                                // map initialized in state 132.
                                this.catchState = 137;
                                this.state = 135;
                                break;

                            case 135:
                                this.state = 138;
                                this.catchState = 137;
                                _mymap = _xmlp._parse(_xml);
                                break;

                            case 137:
                                this.state = 138;
                                this.catchState = 0;
                                Common.LogImpl("4196804900",BA.ObjectToString(Common.LastException(ba)),0);
                                break;

                            case 138:
                                this.state = 139;
                                // catchState returns to 0, so any exception from here on
                                // propagates out of resume instead of jumping back to the parse
                                // handler.
                                this.catchState = 0;
                                _envelope = new Map();
                                // The response is walked as Envelope, then Body, then response,
                                // then addInfo. A missing level leaves the next wrapper
                                // uninitialized, which state 139 treats as failure.
                                _envelope = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mymap.Get((Object)("Envelope"))));
                                _body = new Map();
                                if (_envelope.IsInitialized()) {
                                    _body = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_envelope.Get((Object)("Body"))));
                                }
                                _response = new Map();
                                if (_body.IsInitialized()) {
                                    _response = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_body.Get((Object)("response"))));
                                }
                                _addinfo = new Map();
                                if (_response.IsInitialized()) {
                                    _addinfo = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_response.Get((Object)("addInfo"))));
                                }
                                break;

                            case 139:
                                this.state = 148;
                                if (_addinfo.IsInitialized()) {
                                    this.state = 141;
                                } else {
                                    this.state = 147;
                                }
                                break;

                            case 141:
                                this.state = 142;
                                _numscontrino = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptNumber")));
                                _fiscalreceiptamount = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptAmount")));
                                _fiscalreceiptdate = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptDate")));
                                _fiscalreceipttime = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptTime")));
                                _zrepnumber = BA.ObjectToString(_addinfo.Get((Object)("zRepNumber")));
                                // success, status and code come from the response element's
                                // Attributes map. The addInfo values hold the receipt details.
                                _attributes = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_response.Get((Object)("Attributes"))));
                                _success = BA.ObjectToString(_attributes.Get((Object)("success")));
                                _stato = BA.ObjectToString(_attributes.Get((Object)("status")));
                                _code = BA.ObjectToString(_attributes.Get((Object)("code")));
                                Common.LogImpl("4196804925",_success,0);
                                Common.LogImpl("4196804926",_stato,0);
                                break;

                            case 142:
                                this.state = 145;
                                // Only the literal string "false" marks a failure. A missing or
                                // different "success" attribute leaves _succreq true, so the
                                // receipt counts as printed.
                                if (_success.equals("false")) {
                                    this.state = 144;
                                }
                                break;

                            case 144:
                                this.state = 145;
                                _str = "";
                                _str = _code+" - "+_stato;
                                // The printer's code and status are shown together, for example
                                // "<code> - <status>".
                                Common.MsgboxAsync(BA.ObjectToCharSequence(_str),BA.ObjectToCharSequence("GenialMate"),ba);
                                _succreq = false;
                                break;

                            case 145:
                                this.state = 148;
                                break;

                            case 147:
                                this.state = 148;
                                _succreq = false;
                                break;

                            case 148:
                                this.state = 151;
                                break;

                            case 150:
                                this.state = 151;
                                // On a transport failure, both the job's error and the service's
                                // last error are logged, and the result is false.
                                Common.LogImpl("4196804940",BA.ObjectToString(_jfpmate._success),0);
                                Common.LogImpl("4196804941",_jfpmate._errormessage,0);
                                Common.LogImpl("4196804942",httputils2service._lasterrormessage,0);
                                _succreq = false;
                                break;

                            case 151:
                                this.state = -1;
                                // This is the single exit after the request. It releases the job,
                                // closes all three cursors and sends the final result.
                                _jfpmate._release();
                                _ventestacursor.Close();
                                _vendetcursor.Close();
                                _venpagcursor.Close();
                                Common.CallSubDelayed2(ba,parent._mcallback,"EpsonFpMate_StampaScontrinoDaVendita_completed",(Object)(_succreq));
                                break;

                            case 152:
                                this.state = 68;
                                // The loop test accepts either step sign, but the step is always 1
                                // here. With limit RowCount-1, rows 0 through RowCount-1 are
                                // visited.
                                if ((step39 > 0 && _i <= limit39) || (step39 < 0 && _i >= limit39)) this.state = 18;
                                break;

                            case 153:
                                this.state = 152;
                                _i = _i + step39;
                                break;

                            case 154:
                                this.state = 114;
                                if ((step103 > 0 && _p <= limit103) || (step103 < 0 && _p >= limit103)) this.state = 83;
                                break;

                            case 155:
                                this.state = 154;
                                _p = _p + step103;
                                break;

                            case 156:
                                this.state = 130;
                                // _succreq is reset here and set to true only after a successful
                                // HTTP response.
                                _jfpmate = (com.ZenvoNor.Mate.httpjob) result[0];
                                _succreq = false;
                                break;

                            default:
                                break;
                        }
                    }
                } catch (Exception e) {
                    // With catchState 0, the exception leaves resume. Otherwise execution
                    // continues at catchState with the exception stored in ba.
                    if (this.catchState == 0) {
                        throw e;
                    }
                    this.state = this.catchState;
                    ba.setLastException(e);
                }
            }
        }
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
/**
 * Resumable sub that reads the sale header and lines for _numdoc, builds the non-fiscal XML,
 * posts it to the printer and reports the outcome through the parent's callback. Its locals
 * are fields so they keep their values across the suspension at WaitFor.
 */
/**
 * This holds the state of the courtesy-receipt resumable sub for sale _numdoc. Its locals are
 * fields so that they keep their values across waits.
 */
public static class ResumableSub_EpsonFPMate_StampaScontrinoCortesia extends BA.ResumableSub {
		public ResumableSub_EpsonFPMate_StampaScontrinoCortesia(com.ZenvoNor.Mate.protocollo_epsonfpmate parent,long _numdoc) {
			this.parent = parent;
			this._numdoc = _numdoc;
		}
		com.ZenvoNor.Mate.protocollo_epsonfpmate parent;
		long _numdoc;
		anywheresoftware.b4a.objects.collections.Map _receiptkey = null;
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
		int step49;
		int limit49;
		int step52;
		int limit52;
		int step55;
		int limit55;
		int step58;
		int limit58;
		int step70;
		int limit70;
		int step80;
		int limit80;
// This file shows one part of the protocollo_epsonfpmate class: the resumable sub that builds
// the non-fiscal XML for a courtesy receipt, sends it to the printer and handles the reply.
		@Override
		public void resume(BA ba, Object[] result) throws Exception{

        // Each case sets the next state and breaks back into this loop. Only the WaitFor return
        // and state -1 leave it.
        while (true) {
          try {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
_receiptkey = new Map();
_scontrino = "";
_justification = 1;
// 45 is the line width used to wrap all text, and the item line widths are derived from it.
_numcol = (int) (45);
_progress = "";
_datadoc = "";
_oradoc = "";
_idintfisc = 0L;
_tescursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_tescursor.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT Progressivo, DataDoc, OraDoc, IDIntFiscale FROM Vendite_Testa WHERE NumDoc = "+BA.NumberToString(_numdoc))));
if (true) break;

case 1:
//if
this.state = 4;
// With no header row, progress, date and time stay empty and IDIntFiscale stays 0. The entity
// query then looks up ID 0 and normally falls back to the point of sale.
if (_tescursor.getRowCount()!=0) { 
this.state = 3;
}if (true) break;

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
_tescursor.Close();
_scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+"<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<s:Body>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printerNonFiscal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
// All printNormal lines below are placed between this beginNonFiscal and the endNonFiscal added
// after the items.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<displayText operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" data=\"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<beginNonFiscal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_emecursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_qry = "";
_qry = "SELECT \tAnagrafica_EntitaContabili.*, Tab_Nazioni.Codice AS Nazione FROM         Anagrafica_EntitaContabili LEFT JOIN Tab_Nazioni ON Anagrafica_EntitaContabili.IDNazione = Tab_Nazioni.ID WHERE       Anagrafica_EntitaContabili.IDAzienda = "+parent._main._company_id+" AND Anagrafica_EntitaContabili.ID = "+BA.NumberToString(_idintfisc)+" ";
_emecursor.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
if (true) break;

case 5:
//if
this.state = 8;
if (_emecursor.getRowCount()==0) { 
this.state = 7;
}if (true) break;

case 7:
// no matching entity: fall back to the point of sale's own data
this.state = 8;
_emecursor.Close();
// The fallback also requires PuntoVendita = '1'.
_qry = "SELECT \tAnagrafica_EntitaContabili.*, Tab_Nazioni.Codice AS Nazione FROM         Anagrafica_EntitaContabili LEFT JOIN Tab_Nazioni ON Anagrafica_EntitaContabili.IDNazione = Tab_Nazioni.ID WHERE       Anagrafica_EntitaContabili.IDAzienda = "+parent._main._company_id+" AND Anagrafica_EntitaContabili.PuntoVendita = '1' AND Anagrafica_EntitaContabili.ID = "+BA.NumberToString(parent._main._idpuntovendita);
_emecursor.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
 if (true) break;

case 8:
this.state = 9;
if (true) break;

case 9:
//if
this.state = 36;
// When neither query found a row, no header lines are printed and the receipt starts at the
// courtesy title.
if (_emecursor.getRowCount()!=0) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
_emecursor.setPosition((int) (0));
_codiceintestatario = "";
_ragionesociale = "";
_indirizzo = "";
_citta = "";
_telefono = "";
if (true) break;

case 12:
//if
this.state = 15;
// A non-empty PartitaIva gives a "P.IVA" line. Otherwise the fiscal code is printed after "COD.F".
if ((_emecursor.GetString("PartitaIva")).equals("") == false) { 
this.state = 14;
}else {
this.state = 16;
}if (true) break;

case 14:
this.state = 15;
_codiceintestatario = parent._utils._controllastringascontrino(ba,"P.IVA "+_emecursor.GetString("PartitaIva"));
 if (true) break;

case 15:
this.state = 18;
 if (true) break;

case 16:
this.state = 17;
_codiceintestatario = parent._utils._controllastringascontrino(ba,"COD.F "+_emecursor.GetString("CodiceFiscale"));
 if (true) break;

case 17:
this.state = 18;
 if (true) break;

case 18:
this.state = 19;
_ragionesociale = parent._utils._controllastringascontrino(ba,_emecursor.GetString("RagioneSociale").trim().toUpperCase());
_indirizzo = parent._utils._controllastringascontrino(ba,_emecursor.GetString("Indirizzo").trim());
_citta = parent._utils._controllastringascontrino(ba,_emecursor.GetString("Cap").trim()+" "+_emecursor.GetString("Citta").trim()+" "+_emecursor.GetString("Provincia").trim().toUpperCase());
if (true) break;

case 19:
//if
this.state = 22;
if (_emecursor.GetString("Telefono")!= null) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
_telefono = parent._utils._controllastringascontrino(ba,"Tel. "+_emecursor.GetString("Telefono").trim());
 if (true) break;

case 22:
this.state = 23;
_arr_codiceintestatario = new String[(int) (0)];
Arrays.fill(_arr_codiceintestatario,"");
_arr_ragionesociale = new String[(int) (0)];
Arrays.fill(_arr_ragionesociale,"");
_arr_indirizzo = new String[(int) (0)];
Arrays.fill(_arr_indirizzo,"");
_arr_citta = new String[(int) (0)];
Arrays.fill(_arr_citta,"");
// split the header fields into lines that fit the printer width
_arr_codiceintestatario = parent._utils._ottienimultirigasmart(ba,_codiceintestatario,_numcol);
_arr_ragionesociale = parent._utils._ottienimultirigasmart(ba,_ragionesociale,_numcol);
_arr_indirizzo = parent._utils._ottienimultirigasmart(ba,_indirizzo,_numcol);
_arr_citta = parent._utils._ottienimultirigasmart(ba,_citta,_numcol);
if (true) break;

// Header order is name (font 4), then address, city and tax code (font 2). Each field may span
// several lines.
case 23:
//for
this.state = 26;
this.step49 = 1;
this.limit49 = (int) (_arr_ragionesociale.length-1);
_r = (int) (0) ;
this.state = 85;
if (true) break;

case 85:
//for condition
this.state = 26;
// With step 1 this runs r from 0 to length-1. An empty array gives a limit of -1, so nothing is
// printed for that field.
if (this.step49 > 0 && _r <= this.limit49 || this.step49 < 0 && _r >= this.limit49) {
this.state = 25;
}
if (true) break;

case 25:
this.state = 86;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" font=\"4\" data= \""+_arr_ragionesociale[_r]+"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 86:
this.state = 85;
_r = ((int)(0 + _r + step49)) ;
if (true) break;

case 26:
//for
this.state = 29;
this.step52 = 1;
this.limit52 = (int) (_arr_indirizzo.length-1);
_r = (int) (0) ;
this.state = 87;
if (true) break;

case 87:
//for condition
this.state = 29;
if (this.step52 > 0 && _r <= this.limit52 || this.step52 < 0 && _r >= this.limit52) {
this.state = 28;
}
if (true) break;

case 28:
this.state = 88;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" font=\"2\" data= \""+_arr_indirizzo[_r]+"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 88:
this.state = 87;
_r = ((int)(0 + _r + step52)) ;
if (true) break;

case 29:
//for
this.state = 32;
this.step55 = 1;
this.limit55 = (int) (_arr_citta.length-1);
_r = (int) (0) ;
this.state = 89;
if (true) break;

case 89:
//for condition
this.state = 32;
if (this.step55 > 0 && _r <= this.limit55 || this.step55 < 0 && _r >= this.limit55) {
this.state = 31;
}
if (true) break;

case 31:
this.state = 90;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" font=\"2\" data= \""+_arr_citta[_r]+"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 90:
this.state = 89;
_r = ((int)(0 + _r + step55)) ;
if (true) break;

case 32:
//for
this.state = 35;
this.step58 = 1;
this.limit58 = (int) (_arr_codiceintestatario.length-1);
_r = (int) (0) ;
this.state = 91;
if (true) break;

case 91:
//for condition
this.state = 35;
if (this.step58 > 0 && _r <= this.limit58 || this.step58 < 0 && _r >= this.limit58) {
this.state = 34;
}
if (true) break;

case 34:
this.state = 92;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" font=\"2\" data= \""+_arr_codiceintestatario[_r]+"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 92:
this.state = 91;
_r = ((int)(0 + _r + step58)) ;
if (true) break;

case 35:
this.state = 36;
 if (true) break;

case 36:
this.state = 37;
_emecursor.Close();
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" font=\"1\" data= \"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" font=\"2\" data= \"              SCONTRINO DI CORTESIA\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" font=\"1\" data= \"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" font=\"1\" data= \"rif. s.f. "+_progress+" - "+_datadoc+" "+_oradoc+"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" font=\"1\" data= \"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_detcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_detcursor.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT  Vendite_Det.Qta, Vendite_Det.Descrizione, Listino.IDUnMisura FROM Vendite_Det LEFT JOIN Listino ON Vendite_Det.IDProdotto = Listino.ID_Prodotto WHERE Vendite_Det.NumDoc = "+BA.NumberToString(_numdoc)+" ")));
if (true) break;

case 37:
//for
this.state = 54;
this.step70 = 1;
this.limit70 = (int) (_detcursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 93;
if (true) break;

case 93:
//for condition
this.state = 54;
if (this.step70 > 0 && _i <= this.limit70 || this.step70 < 0 && _i >= this.limit70) {
this.state = 39;
}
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
// A sale line with no matching Listino row or unit of measure keeps 0 decimals, so its quantity is
// rounded to a whole number.
if (_detcursor.GetLong("IDUnMisura")>0) { 
this.state = 42;
}if (true) break;

case 42:
this.state = 43;
_decprod = parent._utils._calcoladecimaliprezzounitamisura(ba,_detcursor.GetLong("IDUnMisura"));
 if (true) break;

case 43:
this.state = 44;
_qtaitem = parent._utils._round5up(ba,_detcursor.GetDouble("Qta"),_decprod);
// Descriptions wrap at numcol-6 columns, which is 39 with numcol 45, leaving room for the quantity
// column on the first line.
_arrayprod = parent._utils._ottienimultirigasmart(ba,_descitem,(int) (_numcol-6));
if (true) break;

case 44:
//for
this.state = 53;
this.step80 = 1;
this.limit80 = (int) (_arrayprod.length-1);
_p = (int) (0) ;
this.state = 95;
if (true) break;

case 95:
//for condition
this.state = 53;
if (this.step80 > 0 && _p <= this.limit80 || this.step80 < 0 && _p >= this.limit80) {
this.state = 46;
}
if (true) break;

case 46:
this.state = 47;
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
// first line: quantity, then the description
this.state = 52;
// The first line is the quantity plus a space, padded to 5 characters, followed by the description
// padded to numcol-12, which is 33 with numcol 45.
_arrayprod[_p] = parent._utils._riempistringasx(ba,BA.NumberToString(_qtaitem)+" ",(int) (5)," ")+parent._utils._riempistringa(ba,_arrayprod[_p],(int) (_numcol-12)," ");
 if (true) break;

case 51:
this.state = 52;
// Continuation lines get five spaces so they line up with the description after the 5-character
// quantity column.
_arrayprod[_p] = "     "+_arrayprod[_p];
 if (true) break;

case 52:
this.state = 96;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" font=\"1\" data= \""+_arrayprod[_p]+"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 96:
this.state = 95;
_p = ((int)(0 + _p + step80)) ;
if (true) break;

case 53:
this.state = 94;
 if (true) break;

case 94:
this.state = 93;
_i = ((int)(0 + _i + step70)) ;
if (true) break;

case 54:
this.state = 55;
_detcursor.Close();
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" font=\"1\" data= \"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
// This log is taken before endNonFiscal and the closing tags are added. The full request is logged
// again just before posting.
parent.__c.LogImpl("4197066901",_scontrino,0);
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<endNonFiscal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</printerNonFiscal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</s:Body>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+"</s:Envelope>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_jfpmate = new httpjob();
_jfpmate._initialize(ba,"",parent);
parent.__c.LogImpl("4197066910",_scontrino,0);
// The content type and timeout set after PostString still apply because the job is submitted only
// after this sub yields at WaitFor. Keep both before the wait.
_jfpmate._poststring("http://"+parent._ipmisuratore+"/cgi-bin/fpmate.cgi",_scontrino);
_jfpmate._getrequest().SetContentType("text/xml");
if (true) break;

case 55:
//if
this.state = 60;
// The shared delay setting in main is raised to at least 15000 ms and written back, so every later
// caller keeps the raised value too. Example: a configured 8000 becomes 15000, while 20000 is left
// as is.
if (parent._main._ritardocassa<15000) { 
this.state = 57;
}if (true) break;

case 57:
// minimum printer timeout
this.state = 60;
parent._main._ritardocassa = (int) (15000);
 if (true) break;

case 60:
this.state = 61;
_jfpmate._getrequest().setTimeout(parent._main._ritardocassa);
// wait for the printer reply
parent.__c.WaitFor("jobdone", ba, this, _jfpmate);
// Returning here suspends the sub. When the job finishes, resume is called again with the job in
// result[0] and carries on at state 97.
this.state = 97;
return;

case 97:
this.state = 61;
_jfpmate = (httpjob) result[0];
_succreq = parent.__c.False;
if (true) break;

case 61:
//if
this.state = 84;
if (_jfpmate._success) { 
this.state = 63;
}else {
this.state = 83;
}if (true) break;

case 63:
this.state = 64;
_succreq = parent.__c.True;
_xml = "";
_xmlp = new xml2map();
_xml = _jfpmate._getstring();
parent.__c.LogImpl("4197066927",_xml,0);
_mymap = new Map();
_mymap.Initialize();
_xmlp._initialize(ba);
if (true) break;

case 64:
//try
this.state = 69;
// Only the parse runs under catchState 68. A parse error is logged and processing goes on at state
// 69 with the empty map made in state 63. The lookups after it run with catchState 80, so a missing
// element ends as a failure.
this.catchState = 68;
this.state = 66;
if (true) break;

case 66:
this.state = 69;
this.catchState = 68;
_mymap = _xmlp._parse(_xml);
 if (true) break;

case 68:
this.state = 69;
this.catchState = 0;
parent.__c.LogImpl("4197066935",BA.ObjectToString(parent.__c.LastException(ba)),0);
 if (true) break;

case 69:
this.state = 70;
this.catchState = 80;
_envelope = new Map();
// The reply is walked as Envelope, Body, response, addInfo. The status attributes come from the
// Attributes map of response.
_envelope = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mymap.Get((Object)("Envelope"))));
_body = new Map();
_body = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_envelope.Get((Object)("Body"))));
_response = new Map();
_response = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_body.Get((Object)("response"))));
_addinfo = new Map();
_addinfo = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_response.Get((Object)("addInfo"))));
 if (true) break;

case 70:
//if
this.state = 81;
this.catchState = 0;
// A reply without addInfo counts as a failure even though the HTTP request succeeded.
if (_addinfo.IsInitialized()) { 
this.state = 72;
}else {
this.state = 80;
}if (true) break;

case 72:
this.state = 73;
_numscontrino = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptNumber")));
_fiscalreceiptamount = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptAmount")));
_fiscalreceiptdate = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptDate")));
_fiscalreceipttime = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptTime")));
_zrepnumber = BA.ObjectToString(_addinfo.Get((Object)("zRepNumber")));
_attributes = new Map();
_attributes = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_response.Get((Object)("Attributes"))));
_success = BA.ObjectToString(_attributes.Get((Object)("success")));
_stato = BA.ObjectToString(_attributes.Get((Object)("status")));
_code = BA.ObjectToString(_attributes.Get((Object)("code")));
parent.__c.LogImpl("4197066959",_success,0);
parent.__c.LogImpl("4197066960",_stato,0);
 if (true) break;

case 73:
//if
this.state = 78;
// Only the exact text "false" counts as a printer refusal. Any other value, including an absent
// attribute, takes the success branch.
if ((_success).equals("false")) { 
this.state = 75;
}else {
this.state = 77;
}if (true) break;

case 75:
this.state = 78;
_str = _code+" - "+_stato;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence(_str),BA.ObjectToCharSequence("GenialMate"),ba);
_succreq = parent.__c.False;
 if (true) break;

case 77:
this.state = 78;
_receiptkey.Initialize();
_receiptkey.Put((Object)("Progressivo"),(Object)(_numscontrino));
_receiptkey.Put((Object)("nChiusura"),(Object)(_zrepnumber));
 if (true) break;

case 78:
this.state = 81;
if (true) break;

case 80:
this.state = 81;
this.catchState = 0;
_succreq = parent.__c.False;
 if (true) break;

case 81:
this.state = 84;
 if (true) break;

case 83:
this.state = 84;
parent.__c.LogImpl("4197066977",BA.ObjectToString(_jfpmate._success),0);
parent.__c.LogImpl("4197066978",_jfpmate._errormessage,0);
parent.__c.LogImpl("4197066979",parent._httputils2service._lasterrormessage,0);
_succreq = parent.__c.False;
 if (true) break;

case 84:
this.state = -1;
_jfpmate._release();
// Every path that reaches state 84 sends this callback exactly once. It carries false unless the
// request succeeded, addInfo was present and the success attribute was not "false". The job is
// released first, and the receipt key filled in state 77 is not passed.
parent.__c.CallSubNew2(ba,parent._mcallback,"EpsonFPMate_StampaScontrinoCortesia_completed",_succreq);
if (true) break;
            }
          } catch (Exception e) {
            // With catchState 0 the exception leaves resume. Otherwise the state machine jumps to
            // the catch state and keeps the exception for LastException.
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
 * Builds the SOAP receipt XML for the fiscal printer, posts it to /cgi-bin/fpmate.cgi at
 * `_ipmisuratore`, and reports the outcome through `_mcallback`.
 */
/**
 * Resumable state machine for printing one fiscal receipt. Every local lives in a field so its
 * value survives the two kinds of pause, the HTTP wait and the digital-receipt waits. `state`
 * selects the next case. -1 ends the run, and each `return` inside a case hands control back until
 * `resume` is called again.
 */
public static class ResumableSub_EpsonFPMate_StampaScontrino extends BA.ResumableSub {
public ResumableSub_EpsonFPMate_StampaScontrino(com.ZenvoNor.Mate.protocollo_epsonfpmate parent, com.ZenvoNor.Mate.regutils _regut,long _idintfiscale) {
this.parent = parent;
this._regut = _regut;
this._idintfiscale = _idintfiscale;
}
com.ZenvoNor.Mate.protocollo_epsonfpmate parent;
com.ZenvoNor.Mate.regutils _regut;
long _idintfiscale;
anywheresoftware.b4a.objects.collections.Map _receiptkey = null;
int _index = 0;
String _scontrino = "";
String _comm1133 = "";
String _comm1132 = "";
int _justification = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _tescursor = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _tcursor = null;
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
double _totalesel = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ocursor = null;
String _qry = "";
int _i = 0;
String _descpro = "";
double _valsupp = 0;
int _tiposupp = 0;
boolean _prodottofiscale = false;
double _qtadet = 0;
double _prezzounitario = 0;
int _decprod = 0;
double _vv = 0;
double _prz = 0;
String _variapersnote = "";
int _reparto = 0;
String _strscontop = "";
double _scontopdet = 0;
double _scontovalore = 0;
double _scontovalorecop = 0;
double _restoticket = 0;
double _totaleselfisc = 0;
String _scodesc = "";
String _datalot = "";
String _barcodeevas = "";
String[] _siglapag = null;
String[] _pagamento = null;
double[] _valorepag = null;
int[] _indicepag = null;
int _tndrcnt = 0;
double _totalepag = 0;
int _p = 0;
double _totdiffpag = 0;
int _h = 0;
int _ntendernr = 0;
httpjob _jfpmate = null;
boolean _succreq = false;
String _xml = "";
xml2map _xmlp = null;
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
boolean _erstatosucc = false;
anywheresoftware.b4a.objects.collections.Map _erstatomap = null;
int step73;
int limit73;
int step77;
int limit77;
int step82;
int limit82;
int step87;
int limit87;
int step91;
int limit91;
int step119;
int limit119;
int step287;
int limit287;
int step360;
int limit360;
@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{
    // Cases chain by setting `state` and breaking out of the switch. The loop runs until a case
    // returns, either at -1 or when a WaitFor pauses it.
    while (true) {
try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_receiptkey = new anywheresoftware.b4a.objects.collections.Map();
// Header messages are numbered from 1 in the order they are appended, so each printRecMessage with
// an index increments it right after.
_index = (int) (1);
_scontrino = "";
_scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
_scontrino = _scontrino+"<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<s:Body>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printerFiscalReceipt>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
if (true) break;

case 1:
this.state = 12;
// The digital-receipt directIO lines are added only when the data exists, is initialized, and is
// not the CARTA emission.
if (parent._datiscontrinodigitale!= null) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 11;
if (parent._datiscontrinodigitale.IsInitialized) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 10;
if (parent._datiscontrinodigitale.EmissioneScontrinoDigitale!=parent._main._emissionescontrinodigitale.CARTA) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_comm1133 = "";
_comm1132 = "";
// Operator, then emission, each passed to `_riempistringasx` with width 2 and fill "0", followed
// by the literal "02".
_comm1133 = parent._utils._riempistringasx(ba,BA.NumberToString(parent._main._accesso_opermf),(int) (2),"0")+parent._utils._riempistringasx(ba,BA.NumberToString(parent._datiscontrinodigitale.EmissioneScontrinoDigitale),(int) (2),"0")+"02";
_comm1132 = parent._utils._riempistringasx(ba,BA.NumberToString(parent._main._accesso_opermf),(int) (2),"0")+parent._utils._riempistringasx(ba,BA.NumberToString(parent._datiscontrinodigitale.IDScontrinoDigitale),(int) (2),"0")+parent._datiscontrinodigitale.Valore+" ";
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<directIO command=\"1133\" data=\""+_comm1133+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<directIO command=\"1132\" data=\""+_comm1132+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
 if (true) break;

case 10:
this.state = 11;
 if (true) break;

case 11:
this.state = 12;
 if (true) break;

case 12:
this.state = 13;
// The same justification value is used on every item, adjustment and total of the receipt.
_justification = (int) (1);
if (true) break;

case 13:
this.state = 16;
if (parent._main._stmpordsuscontrino==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecMessage operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" messageType= \"1\" index=\""+BA.NumberToString(_index)+"\" message=\""+parent._utils._controllastringascontrino(ba,parent._utils._calcolaunitavendita(ba,_regut._idordine))+" ORDINE "+_regut._idordine+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
_index = (int) (_index+1);
 if (true) break;

case 16:
this.state = 27;
if ((parent._main._stampaopscontrino).equals("1")) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
_tescursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Only the first row's Alias is used. A null Alias prints no operator line.
_tescursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT Archivio_Utenti.Alias AS Alias FROM Archivio_Utenti WHERE Archivio_Utenti.ID = "+BA.NumberToString(parent._main._accesso_id))));
 if (true) break;

case 19:
this.state = 26;
if (_tescursor.getRowCount()!=0) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
_tescursor.setPosition((int) (0));
 if (true) break;

case 22:
this.state = 25;
if (_tescursor.GetString("Alias")!= null) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 25;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecMessage operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" messageType= \"1\" index=\""+BA.NumberToString(_index)+"\" message=\"OPERATORE: "+_tescursor.GetString("Alias")+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
_index = (int) (_index+1);
 if (true) break;

case 25:
this.state = 26;
 if (true) break;

case 26:
this.state = 27;
// Closed on every path of this block, whether or not a row was found.
_tescursor.Close();
 if (true) break;

case 27:
this.state = 48;
if (parent._main._stmprifsuscontrino==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
_tcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_tcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT PersonaRif FROM Ordine_Testa WHERE ID_Ordine = "+_regut._idordine)));
 if (true) break;

case 30:
this.state = 47;
if (_tcursor.getRowCount()!=0) { 
this.state = 32;
}if (true) break;

case 32:
this.state = 33;
_tcursor.setPosition((int) (0));
 if (true) break;

case 33:
this.state = 46;
if (_tcursor.GetString("PersonaRif")!= null) { 
this.state = 35;
}if (true) break;

case 35:
this.state = 36;
_rifcli = _tcursor.GetString("PersonaRif").trim();
 if (true) break;

case 36:
this.state = 41;
// The reference is trimmed, then cut to 38 characters. An empty result prints nothing.
if (_rifcli.length()>38) { 
this.state = 38;
}if (true) break;

case 38:
this.state = 41;
_rifcli = _rifcli.substring((int) (0),(int) (38));
 if (true) break;

case 41:
this.state = 42;
 if (true) break;

case 42:
this.state = 45;
if ((_rifcli).equals("") == false) { 
this.state = 44;
}if (true) break;

case 44:
this.state = 45;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecMessage operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" messageType= \"1\" index=\""+BA.NumberToString(_index)+"\" message=\"RIF.: "+_rifcli+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
_index = (int) (_index+1);
 if (true) break;

case 45:
this.state = 46;
 if (true) break;

case 46:
this.state = 47;
 if (true) break;

case 47:
this.state = 48;
_tcursor.Close();
 if (true) break;

case 48:
this.state = 85;
// "CNR" prints the full customer block, "SP" prints only the tax-code line, and other types print
// no customer data.
if ((parent._main._tipofatturasel).equals("CNR")) { 
this.state = 50;
}else if((parent._main._tipofatturasel).equals("SP")) { 
this.state = 78;
}if (true) break;

case 50:
this.state = 51;
_codiceintestatario = "";
_ragionesociale = "";
_nomecognome = "";
_indirizzo = "";
_citta = "";
 if (true) break;

case 51:
this.state = 56;
// The VAT number is preferred. The fiscal code is used only when PIva is "".
if ((_regut._regcliente.PIva).equals("") == false) { 
this.state = 53;
}else {
this.state = 55;
}if (true) break;

case 53:
this.state = 56;
_codiceintestatario = parent._utils._controllastringascontrino(ba,"P.IVA "+_regut._regcliente.PIva);
 if (true) break;

case 55:
this.state = 56;
_codiceintestatario = parent._utils._controllastringascontrino(ba,"COD.F "+_regut._regcliente.CodFiscale);
 if (true) break;

case 56:
this.state = 57;
_ragionesociale = parent._utils._controllastringascontrino(ba,_regut._regcliente.RagSociale);
_nomecognome = parent._utils._controllastringascontrino(ba,_regut._regcliente.Nome+" "+_regut._regcliente.Cognome);
_indirizzo = parent._utils._controllastringascontrino(ba,_regut._regcliente.Indirizzo);
_citta = parent._utils._controllastringascontrino(ba,_regut._regcliente.Citta+" "+_regut._regcliente.Provincia);
_ragionesociale = parent._utils._controllastringaxml(ba,_ragionesociale,anywheresoftware.b4a.keywords.Common.True);
_nomecognome = parent._utils._controllastringaxml(ba,_nomecognome,anywheresoftware.b4a.keywords.Common.True);
_indirizzo = parent._utils._controllastringaxml(ba,_indirizzo,anywheresoftware.b4a.keywords.Common.True);
_citta = parent._utils._controllastringaxml(ba,_citta,anywheresoftware.b4a.keywords.Common.True);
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
// Each field is split into rows of at most 25 characters, one printRecMessage per row.
_arr_codiceintestatario = parent._utils._ottienimultirigasmart(ba,_codiceintestatario,(int) (25));
_arr_ragionesociale = parent._utils._ottienimultirigasmart(ba,_ragionesociale,(int) (25));
_arr_nomecognome = parent._utils._ottienimultirigasmart(ba,_nomecognome,(int) (25));
_arr_indirizzo = parent._utils._ottienimultirigasmart(ba,_indirizzo,(int) (25));
_arr_citta = parent._utils._ottienimultirigasmart(ba,_citta,(int) (25));
if (true) break;

case 57:
this.state = 60;
this.step73 = 1;
// limit = length-1, so an empty array prints no rows.
this.limit73 = (int) (_arr_codiceintestatario.length-1);
_r = (int) (0) ;
this.state = 427;
if (true) break;

case 59:
this.state = 428;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecMessage operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" messageType= \"1\" index=\""+BA.NumberToString(_index)+"\" message=\""+_arr_codiceintestatario[_r]+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
_index = (int) (_index+1);
 if (true) break;

case 60:
this.state = 63;
this.step77 = 1;
this.limit77 = (int) (_arr_ragionesociale.length-1);
_r = (int) (0) ;
this.state = 429;
if (true) break;

case 62:
this.state = 430;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecMessage operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" messageType= \"1\" index=\""+BA.NumberToString(_index)+"\" message=\""+_arr_ragionesociale[_r]+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
_index = (int) (_index+1);
 if (true) break;

case 63:
this.state = 70;
// The name and surname are printed only when the company name is blank.
if (_ragionesociale.trim().equals("")) { 
this.state = 65;
}if (true) break;

case 65:
this.state = 66;
if (true) break;

case 66:
this.state = 69;
this.step82 = 1;
this.limit82 = (int) (_arr_nomecognome.length-1);
_r = (int) (0) ;
this.state = 431;
if (true) break;

case 68:
this.state = 432;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecMessage operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" messageType= \"1\" index=\""+BA.NumberToString(_index)+"\" message=\""+_arr_nomecognome[_r]+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
_index = (int) (_index+1);
 if (true) break;

case 69:
this.state = 70;
 if (true) break;

case 70:
this.state = 73;
this.step87 = 1;
this.limit87 = (int) (_arr_indirizzo.length-1);
_r = (int) (0) ;
this.state = 433;
if (true) break;

case 72:
this.state = 434;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecMessage operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" messageType= \"1\" index=\""+BA.NumberToString(_index)+"\" message=\""+_arr_indirizzo[_r]+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
_index = (int) (_index+1);
 if (true) break;

case 73:
this.state = 76;
this.step91 = 1;
this.limit91 = (int) (_arr_citta.length-1);
_r = (int) (0) ;
this.state = 435;
if (true) break;

case 75:
this.state = 436;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecMessage operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" messageType= \"1\" index=\""+BA.NumberToString(_index)+"\" message=\""+_arr_citta[_r]+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
_index = (int) (_index+1);
 if (true) break;

case 76:
this.state = 85;
 if (true) break;

case 78:
this.state = 79;
if (true) break;

case 79:
this.state = 84;
if ((_regut._regcliente.PIva).equals("") == false) { 
this.state = 81;
}else {
this.state = 83;
}if (true) break;

case 81:
this.state = 84;
_codiceintestatario = parent._utils._controllastringascontrino(ba,"P.IVA "+_regut._regcliente.PIva);
 if (true) break;

case 83:
this.state = 84;
_codiceintestatario = parent._utils._controllastringascontrino(ba,"COD.F "+_regut._regcliente.CodFiscale);
 if (true) break;

case 84:
this.state = 85;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecMessage operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" messageType= \"1\" index=\""+BA.NumberToString(_index)+"\" message=\""+_codiceintestatario+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
_index = (int) (_index+1);
 if (true) break;

case 85:
this.state = 86;
// Passing 0 computes the order total used for the remaining fidelity balance.
_totalesel = parent._utils._calcolatotaleordine_fiscale(ba,_regut._idordine,(long) (0));
if (true) break;

case 86:
this.state = 91;
if (parent._main._id_fidelity_selez!=0 && (parent._main._tipo_fidelity_selez).equals("S")) { 
this.state = 88;
}else if(parent._main._id_fidelity_selez!=0 && (parent._main._tipo_fidelity_selez).equals("P")) { 
this.state = 90;
}if (true) break;

case 88:
this.state = 91;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecMessage operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" messageType= \"1\" index=\""+BA.NumberToString(_index)+"\" message=\"FIDELITY "+parent._main._code_fidelity_selez+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
_index = (int) (_index+1);
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecMessage operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" messageType= \"1\" index=\""+BA.NumberToString(_index)+"\" message=\"VALORE ATTUALE "+parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,parent._main._val_fidelity_selez-_totalesel,(int) (2))))+" EURO \" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
_index = (int) (_index+1);
 if (true) break;

case 90:
this.state = 91;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecMessage operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" messageType= \"1\" index=\""+BA.NumberToString(_index)+"\" message=\"FIDELITY "+parent._main._code_fidelity_selez+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
_index = (int) (_index+1);
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecMessage operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" messageType= \"1\" index=\""+BA.NumberToString(_index)+"\" message=\"VALORE ATTUALE "+parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,parent._main._val_fidelity_selez,(int) (2))))+" PUNTI \" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
_index = (int) (_index+1);
 if (true) break;

case 91:
this.state = 92;
// All numbered header messages must be appended before this point. Item and payment lines follow
// it.
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<beginFiscalReceipt operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
_ocursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_qry = "";
if (true) break;

case 92:
this.state = 204;
this.step119 = 1;
// Walks every line selected for payment, from 0 to length-1. An empty `_a_paga_riga` yields a
// receipt with no item lines.
this.limit119 = (int) (parent._main._a_paga_riga.length-1);
_i = (int) (0) ;
this.state = 437;
if (true) break;

case 94:
this.state = 95;
if (true) break;

case 95:
this.state = 100;
// With multifiscality on, lines that belong to another fiscal interface (`_a_paga_idfs[_i]`
// differs from `_idintfiscale`) are skipped. `_a_paga_idfs` and `_a_paga_qnta` are read with the
// same index as `_a_paga_riga`, so they must be at least as long.
if (parent._main._a_paga_idfs[_i]!=_idintfiscale && parent._main._multifiscalita_attiva) { 
this.state = 97;
}if (true) break;

case 97:
this.state = 100;
this.state = 438;
if (true) break;

case 100:
this.state = 101;
// One query per payment line. Zero rows skip the line silently.
_qry = "Select Listino.ID_Prodotto as ID, Ordine_Det.Descrizione as Prod, Ordine_Det.Qta As Quant, Ordine_Det.Prezzo As Pre, Ordine_Det.Riga As Rig, Listino.IDUnMisura, Ordine_Det.ScontoV, Ordine_Det.ScontoP, Ordine_Det.Acconto, Ordine_Det.TipoRiga AS TipoRiga FROM Ordine_Det LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' WHERE Ordine_Det.ID_Ordine = "+_regut._idordine+" AND Ordine_det.Riga = "+BA.NumberToString(parent._main._a_paga_riga[_i]);
_ocursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
 if (true) break;

case 101:
this.state = 203;
if (_ocursor.getRowCount()!=0) { 
this.state = 103;
}if (true) break;

case 103:
this.state = 104;
_ocursor.setPosition((int) (0));
_descpro = "";
 if (true) break;

case 104:
this.state = 109;
if (parent._main._stmpcatnoart!=anywheresoftware.b4a.keywords.Common.True) { 
this.state = 106;
}else {
this.state = 108;
}if (true) break;

case 106:
this.state = 109;
_descpro = parent._utils._controllastringascontrino(ba,_ocursor.GetString("Prod"));
 if (true) break;

case 108:
this.state = 109;
// `_idordine` is parsed as a number here and at 731, 737 and 792, so it must hold a numeric
// string.
_descpro = parent._utils._ottieninomecategoriadirigaordine(ba,(long) (Double.parseDouble(_regut._idordine)),parent._main._a_paga_riga[_i]);
 if (true) break;

case 109:
this.state = 114;
if (_ocursor.GetInt("Acconto")==1) { 
this.state = 111;
}else if(_ocursor.GetInt("Acconto")==2) { 
this.state = 113;
}if (true) break;

case 111:
this.state = 114;
_descpro = parent._utils._controllastringascontrino(ba,parent._utils._traduciparole(ba,"ACCONTO",parent._main._linguamate))+" "+_descpro;
 if (true) break;

case 113:
this.state = 114;
_descpro = parent._utils._controllastringascontrino(ba,parent._utils._traduciparole(ba,"DETRAZIONE ACCONTO",parent._main._linguamate))+" "+_descpro;
 if (true) break;

case 114:
this.state = 115;
_descpro = parent._utils._controllastringaxml(ba,_descpro,anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 115:
this.state = 118;
// The description is cut to 30 characters after the XML check.
if (_descpro.length()>30) { 
this.state = 117;
}if (true) break;

case 117:
this.state = 118;
_descpro = _descpro.substring((int) (0),(int) (30));
 if (true) break;

case 118:
this.state = 127;
// Rows of TipoRiga "S" become subtotal adjustments instead of items. The amount is sent as an
// absolute value and its sign only chooses adjustmentType: 7 when positive, 2 when zero or
// negative. The line then skips all item logic.
if ((_ocursor.GetString("TipoRiga")).equals("S")) { 
this.state = 120;
}if (true) break;

case 120:
this.state = 121;
_valsupp = parent._utils._round5up(ba,_ocursor.GetDouble("Pre"),(int) (2));
_tiposupp = (int) (0);
 if (true) break;

case 121:
this.state = 126;
if (_valsupp>0) { 
this.state = 123;
}else {
this.state = 125;
}if (true) break;

case 123:
this.state = 126;
_tiposupp = (int) (7);
 if (true) break;

case 125:
this.state = 126;
_tiposupp = (int) (2);
 if (true) break;

case 126:
this.state = 127;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecSubtotalAdjustment operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" adjustmentType=\""+BA.NumberToString(_tiposupp)+"\" description=\""+_descpro+"\" amount=\""+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Abs(_valsupp))+"\"  justification=\""+BA.NumberToString(_justification)+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
this.state = 438;
if (true) break;

case 127:
this.state = 128;
_prodottofiscale = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 128:
this.state = 131;
// Only rows with a non-zero ID ask for category fiscality. Otherwise the line keeps the default of
// fiscal.
if (_ocursor.GetInt("ID")!=0) { 
this.state = 130;
}if (true) break;

case 130:
this.state = 131;
_prodottofiscale = parent._utils._controllafiscalitacategoria(ba,_ocursor.GetInt("ID"));
 if (true) break;

case 131:
this.state = 138;
// Non-fiscal products are dropped, unless the document is "CNR" or `_stpprodmonop` is "FISC".
if (_prodottofiscale==anywheresoftware.b4a.keywords.Common.False && (parent._main._tipofatturasel).equals("CNR")==false) { 
this.state = 133;
}if (true) break;

case 133:
this.state = 134;
if (true) break;

case 134:
this.state = 137;
if ((parent._main._stpprodmonop).equals("FISC") == false) { 
this.state = 136;
}if (true) break;

case 136:
this.state = 137;
this.state = 438;
if (true) break;

case 137:
this.state = 138;
 if (true) break;

case 138:
this.state = 139;
_qtadet = 0;
_prezzounitario = 0;
_decprod = (int) (2);
 if (true) break;

case 139:
this.state = 142;
if (_ocursor.GetLong("IDUnMisura")>0) { 
this.state = 141;
}if (true) break;

case 141:
this.state = 142;
_decprod = parent._utils._calcoladecimaliprezzounitamisura(ba,_ocursor.GetLong("IDUnMisura"));
 if (true) break;

case 142:
this.state = 147;
// When the unit of measure needs more than 2 price decimals, the line is sent as quantity 1 with
// the whole amount as price. Example: line total 1.234 and qty 2 give unitPrice round5up(2.468, 2)
// = 2.47.
if (_decprod>2) { 
this.state = 144;
}else {
this.state = 146;
}if (true) break;

case 144:
this.state = 147;
_qtadet = 1;
_prezzounitario = parent._utils._round5up(ba,parent._utils._calcolatotalerigaordine(ba,(int) (Double.parseDouble(_regut._idordine)),_ocursor.GetInt("Rig"))*parent._main._a_paga_qnta[_i],(int) (2));
 if (true) break;

case 146:
this.state = 147;
_qtadet = parent._main._a_paga_qnta[_i];
_prezzounitario = parent._utils._calcolatotalerigaordine(ba,(int) (Double.parseDouble(_regut._idordine)),_ocursor.GetInt("Rig"));
 if (true) break;

case 147:
this.state = 148;
_vv = parent._utils._calcolavalorevariazioni(ba,_regut._idordine,BA.NumberToString(parent._main._a_paga_riga[_i]),(int) (0),anywheresoftware.b4a.keywords.Common.True);
// Price is rounded to `_decprod` decimals. For the qty-1 case it was already rounded to 2 at 731,
// so this has no further effect there.
_prz = parent._utils._round5up(ba,_prezzounitario,_decprod);
if (true) break;

case 148:
this.state = 151;
// Zero-price lines are dropped only when `_escludiprezzozeroscontrino` is "1".
if (_prz==0 && (parent._main._escludiprezzozeroscontrino).equals("1")) { 
this.state = 150;
}if (true) break;

case 150:
this.state = 151;
this.state = 438;
if (true) break;

case 151:
this.state = 152;
_variapersnote = "";
if (true) break;

case 152:
this.state = 166;
// The variation note is built only for non-zero variation value and when category names are not
// printed instead of articles.
if (_vv!=0 && parent._main._stmpcatnoart!=anywheresoftware.b4a.keywords.Common.True) { 
this.state = 154;
}if (true) break;

case 154:
this.state = 155;
if (true) break;

case 155:
this.state = 162;
switch (BA.switchObjectToInt(parent._main._descrvariazscontrino,"Alias","Fissa","None")) {
case 0: {
this.state = 157;
if (true) break;
}
case 1: {
this.state = 159;
if (true) break;
}
case 2: {
this.state = 161;
if (true) break;
}
}
if (true) break;

case 157:
this.state = 162;
_variapersnote = parent._utils._getvariapersnoteperscontrino(ba,(long) (Double.parseDouble(_regut._idordine)),parent._main._a_paga_riga[_i]);
 if (true) break;

case 159:
this.state = 162;
_variapersnote = "+Variaz";
 if (true) break;

case 161:
this.state = 162;
_variapersnote = "";
 if (true) break;

case 162:
this.state = 165;
// The note is cut to 30 characters before both string checks.
if (_variapersnote.length()>30) { 
this.state = 164;
}if (true) break;

case 164:
this.state = 165;
_variapersnote = _variapersnote.substring((int) (0),(int) (30));
 if (true) break;

case 165:
this.state = 166;
_variapersnote = parent._utils._controllastringascontrino(ba,_variapersnote);
_variapersnote = parent._utils._controllastringaxml(ba,_variapersnote,anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 166:
this.state = 171;
// Zero-quantity lines are skipped only here, after the variation note was built. Keep the check
// before any XML for the line is appended.
if (parent._main._a_paga_qnta[_i]==0) { 
this.state = 168;
}if (true) break;

case 168:
this.state = 171;
this.state = 438;
if (true) break;

case 171:
this.state = 172;
_reparto = parent._utils._calcolarepartoprodotto(ba,_ocursor.GetInt("ID"),_ocursor.GetInt("Rig"),_regut._idordine);
 if (true) break;

case 172:
this.state = 175;
// Lines with Acconto 2 are printed as an item adjustment of type 10 for the absolute price. They
// then continue, so no item, discount or variation note follows for them.
if (_ocursor.GetInt("Acconto")==2) { 
this.state = 174;
}if (true) break;

case 174:
this.state = 175;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecItemAdjustment  operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" adjustmentType=\""+BA.NumberToString(10)+"\" description=\""+_descpro+"\" amount=\""+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Abs(_prz))+"\" department=\""+BA.NumberToString(_reparto)+"\" justification=\""+BA.NumberToString(_justification)+"\" /> ";
this.state = 438;
if (true) break;

case 175:
this.state = 180;
// A negative price cannot go into printRecItem. It is sent as an adjustment of type 0 for |qty ×
// price| rounded to 2, e.g. qty 2 × -1.50 gives 3.00.
if (_prz>=0) { 
this.state = 177;
}else {
this.state = 179;
}if (true) break;

case 177:
this.state = 180;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecItem operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" description= \""+_descpro+"\" quantity=\""+BA.NumberToString(_qtadet)+"\" unitPrice=\""+BA.NumberToString(_prz)+"\" department=\""+BA.NumberToString(_reparto)+"\" justification=\""+BA.NumberToString(_justification)+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
 if (true) break;

case 179:
this.state = 180;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecItemAdjustment  operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" adjustmentType=\""+BA.NumberToString(0)+"\" description=\""+_descpro+"\" amount=\""+BA.NumberToString(parent._utils._round5up(ba,anywheresoftware.b4a.keywords.Common.Abs(_qtadet*_prz),(int) (2)))+"\" department=\""+BA.NumberToString(_reparto)+"\" justification=\""+BA.NumberToString(_justification)+"\" /> ";
 if (true) break;

case 180:
this.state = 199;
// A line discount is printed only when ScontoV is non-zero. A percent below 100 gives a
// proportional type-0 adjustment. 100 or more gives a type-11 adjustment for the full line value
// (qty × price).
if (_ocursor.GetDouble("ScontoV")!=0) { 
this.state = 182;
}if (true) break;

case 182:
this.state = 183;
_strscontop = "";
_scontopdet = parent._utils._round5up(ba,_ocursor.GetDouble("ScontoP"),(int) (2));
 if (true) break;

case 183:
this.state = 198;
if (_scontopdet<100) { 
this.state = 185;
}else {
this.state = 197;
}if (true) break;

case 185:
this.state = 186;
if (true) break;

case 186:
this.state = 195;
if (_scontopdet!=0) { 
this.state = 188;
}if (true) break;

case 188:
this.state = 189;
if (true) break;

case 189:
this.state = 194;
// Whole percentages print without decimals (10.0 gives " 10%"). Fractional ones go through
// `_formattaprezzo` (12.5 gives " " + formatted + "%").
if (_scontopdet%1==0) { 
this.state = 191;
}else {
this.state = 193;
}if (true) break;

case 191:
this.state = 194;
_strscontop = " "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(_scontopdet))+"%";
 if (true) break;

case 193:
this.state = 194;
_strscontop = " "+parent._utils._formattaprezzo(ba,BA.NumberToString(_scontopdet))+"%";
 if (true) break;

case 194:
this.state = 195;
 if (true) break;

case 195:
this.state = 198;
// The stored discount is split by the quantity being paid now. Example: ScontoV 3.00 over Quant 3
// with 2 being paid gives 2.00.
_scontovalore = parent._utils._round5up(ba,(_ocursor.GetDouble("ScontoV")/_ocursor.GetDouble("Quant"))*parent._main._a_paga_qnta[_i],(int) (2));
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecItemAdjustment  operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" adjustmentType=\""+BA.NumberToString(0)+"\" description=\"SCONTO"+_strscontop+"\" amount=\""+BA.NumberToString(_scontovalore)+"\" department=\""+BA.NumberToString(_reparto)+"\" justification=\""+BA.NumberToString(_justification)+"\" /> ";
 if (true) break;

case 197:
this.state = 198;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecItemAdjustment  operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" adjustmentType=\""+BA.NumberToString(11)+"\" description=\"\" amount=\""+BA.NumberToString(parent._utils._round5up(ba,_qtadet*_prz,(int) (2)))+"\" department=\""+BA.NumberToString(_reparto)+"\" justification=\""+BA.NumberToString(_justification)+"\" /> ";
 if (true) break;

case 198:
this.state = 199;
 if (true) break;

case 199:
this.state = 202;
if (_variapersnote.length()>0) { 
this.state = 201;
}if (true) break;

case 201:
this.state = 202;
// Variation notes use messageType 4 and carry no index, so they do not advance `_index`.
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecMessage operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" messageType= \"4\"  message=\""+_variapersnote+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
 if (true) break;

case 202:
this.state = 203;
 if (true) break;

case 203:
this.state = 438;
 if (true) break;

case 204:
this.state = 217;
// The cover charge is added once per receipt. It requires a positive count and a non-zero price,
// and this interface must own the cover department, or `_idintfiscale` must be 0, or
// multifiscality must be off.
if (parent._main._ncoperti_in_conto>0 && parent._main._prezzocoperto!=0 && (parent._main._ditta_intfiscrepartocoperto==_idintfiscale || _idintfiscale==0 || parent._main._multifiscalita_attiva==false)) { 
this.state = 206;
}if (true) break;

case 206:
this.state = 207;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecItem operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" description= \""+parent._main._descrizionecoperti+"\" quantity=\""+BA.NumberToString(parent._main._ncoperti_in_conto)+"\" unitPrice=\""+BA.NumberToString(parent._main._prezzocoperto)+"\" department=\""+BA.NumberToString(parent._main._ditta_valorerepartocoperto)+"\" justification=\""+BA.NumberToString(_justification)+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
if (true) break;

case 207:
this.state = 216;
if (parent._main._percscontocoperti>0) { 
this.state = 209;
}if (true) break;

case 209:
this.state = 210;
_strscontop = "";
 if (true) break;

case 210:
this.state = 215;
if (parent._main._percscontocoperti%1==0) { 
this.state = 212;
}else {
this.state = 214;
}if (true) break;

case 212:
this.state = 215;
_strscontop = " "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(parent._main._percscontocoperti))+"%";
 if (true) break;

case 214:
this.state = 215;
_strscontop = " "+parent._utils._formattaprezzo(ba,BA.NumberToString(parent._main._percscontocoperti))+"%";
 if (true) break;

case 215:
this.state = 216;
// Cover discount = covers × price × percent / 100, rounded to 2. Example: 4 × 2.50 × 10 / 100 =
// 1.00.
_scontovalorecop = parent._utils._round5up(ba,((double) parent._main._ncoperti_in_conto*parent._main._prezzocoperto)*parent._main._percscontocoperti/(double)100,(int) (2));
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecItemAdjustment  operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" adjustmentType=\""+BA.NumberToString(0)+"\" description=\"SCONTO"+_strscontop+"\" amount=\""+BA.NumberToString(_scontovalorecop)+"\" department=\""+BA.NumberToString(parent._main._ditta_valorerepartocoperto)+"\" justification=\""+BA.NumberToString(_justification)+"\" /> ";
 if (true) break;

case 216:
this.state = 217;
 if (true) break;

case 217:
this.state = 218;
// A positive ticket remainder is added as a "Buono ticket" item in the department found for VAT
// rate 0.
_restoticket = (double)(BA.ObjectToNumber(anywheresoftware.b4a.keywords.Common.CallSubNew(ba,parent._main.getObject(),"CheckRestoTicket")));
if (true) break;

case 218:
this.state = 221;
if (_restoticket>0) { 
this.state = 220;
}if (true) break;

case 220:
this.state = 221;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecItem operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" description= \"Buono ticket\" quantity=\""+BA.NumberToString(1)+"\" unitPrice=\""+BA.NumberToString(parent._utils._round5up(ba,_restoticket,(int) (2)))+"\" department=\""+BA.NumberToString(parent._utils._cercarepartodaaliquotaiva(ba,(int) (0)))+"\" justification=\""+BA.NumberToString(_justification)+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
 if (true) break;

case 221:
this.state = 222;
_totaleselfisc = parent._utils._round5up(ba,parent._utils._calcolatotaleordine_fiscale(ba,_regut._idordine,_idintfiscale),(int) (2));
if (true) break;

case 222:
this.state = 225;
// A single-use voucher (tuso "MONO" or "") takes off the whole fiscal total as a type-12 subtotal
// adjustment.
if (parent._main._id_fidelity_selez!=0 && (parent._main._tipo_fidelity_selez).equals("S") && ((parent._main._tuso_fidelity_selez).equals("MONO") || (parent._main._tuso_fidelity_selez).equals(""))) { 
this.state = 224;
}if (true) break;

case 224:
this.state = 225;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecSubtotalAdjustment operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" adjustmentType=\"12\" description=\"BUONO MONOUSO\" amount=\""+BA.NumberToString(parent._utils._round5up(ba,_totaleselfisc,(int) (2)))+"\"  justification=\""+BA.NumberToString(_justification)+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
 if (true) break;

case 225:
this.state = 234;
if (parent._main._sconto_e>0) { 
this.state = 227;
}if (true) break;

case 227:
this.state = 228;
_scodesc = "";
 if (true) break;

case 228:
this.state = 233;
if (parent._main._mod_scontoperc==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 230;
}else {
this.state = 232;
}if (true) break;

case 230:
this.state = 233;
_scodesc = "SCONTO SUBTOT "+BA.NumberToString(parent._main._sconto_p)+"%";
 if (true) break;

case 232:
this.state = 233;
_scodesc = "SCONTO SUBTOT";
 if (true) break;

case 233:
this.state = 234;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecSubtotalAdjustment operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" adjustmentType=\"2\" description=\""+_scodesc+"\" amount=\""+BA.NumberToString(parent._utils._round5up(ba,parent._main._sconto_e,(int) (2)))+"\"  justification=\""+BA.NumberToString(_justification)+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
 if (true) break;

case 234:
this.state = 237;
// The lottery directIO is sent only for a code of exactly 8 characters, formed as padded operator
// + code + 8 spaces + "0000".
if (parent._main._codice_lotteriasco_selez.length()==8) { 
this.state = 236;
}if (true) break;

case 236:
this.state = 237;
_datalot = parent._utils._riempistringasx(ba,BA.NumberToString(parent._main._accesso_opermf),(int) (2),"0")+parent._main._codice_lotteriasco_selez+"        0000";
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<directIO command= \"1135\" data=\""+_datalot+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
 if (true) break;

case 237:
this.state = 240;
if (parent._main._evasioneordini && parent._main._stpbarcodeevasione) { 
this.state = 239;
}if (true) break;

case 239:
this.state = 240;
// The barcode content is "X|" followed by the order id, with "{B" prepended in the code attribute.
_barcodeevas = "X|"+_regut._idordine;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printBarCode operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" position=\"100\" width=\"3\" height=\"125\" hRIPosition=\"2\" hRIFont=\"B\" codeType=\"CODE128\" code=\"{B"+_barcodeevas+"\" />";
 if (true) break;

case 240:
this.state = 245;
// Arrays hold one slot per payment, or exactly one slot when there are none. This keeps index 0
// valid for the single-total paths at 1423 and 1516.
if (parent._main._ordine_pagamenti.length!=0) { 
this.state = 242;
}else {
this.state = 244;
}if (true) break;

case 242:
this.state = 245;
_siglapag = new String[parent._main._ordine_pagamenti.length];
java.util.Arrays.fill(_siglapag,"");
_pagamento = new String[parent._main._ordine_pagamenti.length];
java.util.Arrays.fill(_pagamento,"");
_valorepag = new double[parent._main._ordine_pagamenti.length];
_indicepag = new int[parent._main._ordine_pagamenti.length];
 if (true) break;

case 244:
this.state = 245;
_siglapag = new String[(int) (1)];
java.util.Arrays.fill(_siglapag,"");
_pagamento = new String[(int) (1)];
java.util.Arrays.fill(_pagamento,"");
_valorepag = new double[(int) (1)];
_indicepag = new int[(int) (1)];
 if (true) break;

case 245:
this.state = 403;
// For tipofatturasel "FA" the flow jumps straight to 403. No payment totals, no endFiscalReceipt
// and no HTTP request are produced, so `_succreq` stays false and the callback receives an
// uninitialized `_receiptkey`.
if ((parent._main._tipofatturasel).equals("FA")==false) { 
this.state = 247;
}if (true) break;

case 247:
this.state = 248;
if (true) break;

case 248:
this.state = 348;
if ((parent._main._tipofatturasel).equals("CNR")==false) { 
this.state = 250;
}else {
this.state = 329;
}if (true) break;

case 250:
this.state = 251;
if (true) break;

case 251:
this.state = 327;
// For a multi-use voucher the whole fiscal total is paid with paymentType 6, index 1. The outer
// condition already requires "MULTI", so the MONO and "" branches of the inner switch are not
// reached from here.
if (parent._main._id_fidelity_selez!=0 && (parent._main._tipo_fidelity_selez).equals("S") && (parent._main._tuso_fidelity_selez).equals("MULTI")) { 
this.state = 253;
}else {
this.state = 261;
}if (true) break;

case 253:
this.state = 254;
if (true) break;

case 254:
this.state = 259;
switch (BA.switchObjectToInt(parent._main._tuso_fidelity_selez,"MULTI","MONO","")) {
case 0: {
this.state = 256;
if (true) break;
}
case 1: {
this.state = 258;
if (true) break;
}
case 2: {
this.state = 258;
if (true) break;
}
}
if (true) break;

case 256:
this.state = 259;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecTotal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" description=\"SCONTO A PAGARE\" payment=\""+BA.NumberToString(_totaleselfisc)+"\" paymentType=\""+BA.NumberToString(6)+"\" index=\""+BA.NumberToString(1)+"\" justification=\""+BA.NumberToString(_justification)+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
 if (true) break;

case 258:
this.state = 259;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecTotal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" description=\"CONTANTI\" payment=\""+BA.NumberToString(0)+"\" paymentType=\""+BA.NumberToString(0)+"\" index=\""+BA.NumberToString(0)+"\" justification=\""+BA.NumberToString(_justification)+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
 if (true) break;

case 259:
this.state = 327;
 if (true) break;

case 261:
this.state = 262;
_tndrcnt = parent._utils._ottienitendercontanti(ba);
_totalepag = 0;
 if (true) break;

case 262:
this.state = 313;
if (parent._main._ordine_pagamenti.length!=0) { 
this.state = 264;
}else {
this.state = 306;
}if (true) break;

case 264:
this.state = 265;
if (true) break;

case 265:
this.state = 304;
this.step287 = 1;
this.limit287 = (int) (parent._main._ordine_pagamenti.length-1);
_p = (int) (0) ;
this.state = 439;
if (true) break;

case 267:
this.state = 268;
// The running sum uses unrounded values while each printed amount is rounded to 2. The comparison
// at 1446 rounds both sides again.
_totalepag = _totalepag+parent._main._ordine_pagamenti[_p].ValorePagamento;
_valorepag[_p] = parent._utils._round5up(ba,parent._main._ordine_pagamenti[_p].ValorePagamento,(int) (2));
 if (true) break;

case 268:
this.state = 303;
// With a positive ValoreTender, that value becomes the printed index. Unknown payment codes then
// use the payment's own description and ValoreTender as paymentType. Without one, the index is
// fixed per code, and unknown codes leave "" in description and paymentType.
if (parent._main._ordine_pagamenti[_p].ValoreTender>0) { 
this.state = 270;
}else {
this.state = 288;
}if (true) break;

case 270:
this.state = 271;
if (true) break;

case 271:
this.state = 286;
switch (BA.switchObjectToInt(parent._main._ordine_pagamenti[_p].CodicePagamento,"C","AC","P","CA","B","A","T","AT")) {
case 0: 
case 1: {
this.state = 273;
if (true) break;
}
case 2: {
this.state = 275;
if (true) break;
}
case 3: {
this.state = 277;
if (true) break;
}
case 4: {
this.state = 279;
if (true) break;
}
case 5: {
this.state = 281;
if (true) break;
}
case 6: 
case 7: {
this.state = 283;
if (true) break;
}
default: {
this.state = 285;
if (true) break;
}
}
if (true) break;

case 273:
this.state = 286;
_pagamento[_p] = "CONTANTI";
_siglapag[_p] = "0";
 if (true) break;

case 275:
this.state = 286;
_pagamento[_p] = "BANCOMAT";
_siglapag[_p] = "2";
 if (true) break;

case 277:
this.state = 286;
_pagamento[_p] = "CARTE";
_siglapag[_p] = "2";
 if (true) break;

case 279:
this.state = 286;
_pagamento[_p] = "BONIFICO";
_siglapag[_p] = "2";
 if (true) break;

case 281:
this.state = 286;
_pagamento[_p] = "ASSEGNI";
_siglapag[_p] = "1";
 if (true) break;

case 283:
this.state = 286;
_pagamento[_p] = "TICKET";
_siglapag[_p] = "3";
 if (true) break;

case 285:
this.state = 286;
_pagamento[_p] = parent._utils._controllastringascontrino(ba,parent._main._ordine_pagamenti[_p].Descrizione);
_siglapag[_p] = BA.NumberToString(parent._main._ordine_pagamenti[_p].ValoreTender);
 if (true) break;

case 286:
this.state = 303;
_indicepag[_p] = parent._main._ordine_pagamenti[_p].ValoreTender;
 if (true) break;

case 288:
this.state = 289;
if (true) break;

case 289:
this.state = 302;
switch (BA.switchObjectToInt(parent._main._ordine_pagamenti[_p].CodicePagamento,"C","AC","P","CA","B","A","T","AT")) {
case 0: 
case 1: {
this.state = 291;
if (true) break;
}
case 2: {
this.state = 293;
if (true) break;
}
case 3: {
this.state = 295;
if (true) break;
}
case 4: {
this.state = 297;
if (true) break;
}
case 5: {
this.state = 299;
if (true) break;
}
case 6: 
case 7: {
this.state = 301;
if (true) break;
}
}
if (true) break;

case 291:
this.state = 302;
_siglapag[_p] = "0";
_pagamento[_p] = "CONTANTI";
_indicepag[_p] = (int) (0);
 if (true) break;

case 293:
this.state = 302;
_siglapag[_p] = "2";
_pagamento[_p] = "BANCOMAT";
_indicepag[_p] = (int) (1);
 if (true) break;

case 295:
this.state = 302;
_siglapag[_p] = "2";
_pagamento[_p] = "CARTE";
_indicepag[_p] = (int) (1);
 if (true) break;

case 297:
this.state = 302;
_siglapag[_p] = "2";
_pagamento[_p] = "BONIFICO";
_indicepag[_p] = (int) (1);
 if (true) break;

case 299:
this.state = 302;
_siglapag[_p] = "1";
_pagamento[_p] = "ASSEGNI";
_indicepag[_p] = (int) (0);
 if (true) break;

case 301:
this.state = 302;
_siglapag[_p] = "3";
_pagamento[_p] = "TICKET";
_indicepag[_p] = (int) (1);
 if (true) break;

case 302:
this.state = 303;
 if (true) break;

case 303:
this.state = 440;
 if (true) break;

case 304:
this.state = 313;
 if (true) break;

case 306:
this.state = 307;
if (true) break;

case 307:
this.state = 312;
// Without listed payments the whole total is paid in cash, using the cash tender as index when it
// is above 0 and 0 otherwise.
if (_tndrcnt>0) { 
this.state = 309;
}else {
this.state = 311;
}if (true) break;

case 309:
this.state = 312;
_siglapag[(int) (0)] = "0";
_indicepag[(int) (0)] = _tndrcnt;
 if (true) break;

case 311:
this.state = 312;
_siglapag[(int) (0)] = "0";
_indicepag[(int) (0)] = (int) (0);
 if (true) break;

case 312:
this.state = 313;
_pagamento[(int) (0)] = "CONTANTI";
 if (true) break;

case 313:
this.state = 314;
anywheresoftware.b4a.keywords.Common.LogImpl("4196739656","",0);
// The total is recomputed for this fiscal interface. The value from 498 was computed with 0 and
// served only the fidelity balance line.
_totalesel = parent._utils._calcolatotaleordine_fiscale(ba,_regut._idordine,_idintfiscale);
 if (true) break;

case 314:
this.state = 317;
// If the listed payments cover less than the fiscal total, a CONTANTI total for the difference is
// emitted first. A zero payment sum is excluded. Example: total 20.00, paid 15.00 gives CONTANTI
// 5.00 before the listed payments.
if (parent._utils._round5up(ba,_totalepag,(int) (2))<parent._utils._round5up(ba,_totalesel,(int) (2)) && _totalepag!=0) { 
this.state = 316;
}if (true) break;

case 316:
this.state = 317;
_totdiffpag = 0;
_totdiffpag = parent._utils._round5up(ba,_totalesel-_totalepag,(int) (2));
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecTotal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" description=\"CONTANTI\" payment=\""+BA.NumberToString(_totdiffpag)+"\" paymentType=\"0\" index=\"0\" justification=\""+BA.NumberToString(_justification)+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
 if (true) break;

case 317:
this.state = 326;
if (parent._main._ordine_pagamenti.length!=0) { 
this.state = 319;
}else {
this.state = 325;
}if (true) break;

case 319:
this.state = 320;
if (true) break;

case 320:
this.state = 323;
this.step360 = 1;
this.limit360 = (int) (parent._main._ordine_pagamenti.length-1);
_h = (int) (0) ;
this.state = 441;
if (true) break;

case 322:
this.state = 442;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecTotal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" description=\""+_pagamento[_h]+"\" payment=\""+BA.NumberToString(_valorepag[_h])+"\" paymentType=\""+_siglapag[_h]+"\" index=\""+BA.NumberToString(_indicepag[_h])+"\" justification=\""+BA.NumberToString(_justification)+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
 if (true) break;

case 323:
this.state = 326;
 if (true) break;

case 325:
this.state = 326;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecTotal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" description=\""+_pagamento[(int) (0)]+"\" payment=\""+BA.NumberToString(_totalesel)+"\" paymentType=\""+_siglapag[(int) (0)]+"\" index=\""+BA.NumberToString(_indicepag[(int) (0)])+"\" justification=\""+BA.NumberToString(_justification)+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
 if (true) break;

case 326:
this.state = 327;
 if (true) break;

case 327:
this.state = 348;
 if (true) break;

case 329:
this.state = 330;
// The "CNR" path takes the total from main's CalcolaTotaleOrdineSelezionato. A non-collected
// tender above 0 becomes the index. Otherwise the index is 1 or 3 and the paymentType is 3 or 5,
// depending on `_xml7attivo`.
_totalesel = (double)(BA.ObjectToNumber(anywheresoftware.b4a.keywords.Common.CallSubNew(ba,parent._main.getObject(),"CalcolaTotaleOrdineSelezionato")));
_ntendernr = (int) (0);
_ntendernr = parent._utils._ottienitendernonriscosso(ba);
 if (true) break;

case 330:
this.state = 341;
if (_ntendernr>0) { 
this.state = 332;
}else {
this.state = 334;
}if (true) break;

case 332:
this.state = 341;
_indicepag[(int) (0)] = _ntendernr;
 if (true) break;

case 334:
this.state = 335;
if (true) break;

case 335:
this.state = 340;
if (parent._main._xml7attivo==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 337;
}else {
this.state = 339;
}if (true) break;

case 337:
this.state = 340;
_indicepag[(int) (0)] = (int) (Double.parseDouble("1"));
 if (true) break;

case 339:
this.state = 340;
_indicepag[(int) (0)] = (int) (Double.parseDouble("3"));
 if (true) break;

case 340:
this.state = 341;
 if (true) break;

case 341:
this.state = 342;
_pagamento[(int) (0)] = "CORR. NON RISCOSSO";
_valorepag[(int) (0)] = parent._utils._round5up(ba,_totalesel,(int) (2));
 if (true) break;

case 342:
this.state = 347;
if (parent._main._xml7attivo==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 344;
}else {
this.state = 346;
}if (true) break;

case 344:
this.state = 347;
_siglapag[(int) (0)] = "3";
 if (true) break;

case 346:
this.state = 347;
_siglapag[(int) (0)] = "5";
 if (true) break;

case 347:
this.state = 348;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecTotal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" description=\""+_pagamento[(int) (0)]+"\" payment=\""+BA.NumberToString(_valorepag[(int) (0)])+"\" paymentType=\""+_siglapag[(int) (0)]+"\" index=\""+BA.NumberToString(_indicepag[(int) (0)])+"\" justification=\""+BA.NumberToString(_justification)+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
 if (true) break;

case 348:
this.state = 349;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<endFiscalReceipt operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"</printerFiscalReceipt>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"</s:Body>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
_scontrino = _scontrino+"</s:Envelope>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
// The job is created with an empty name and this class as its target. The WaitFor at 1617 filters
// on this job as sender.
_jfpmate = new httpjob();
_jfpmate._initialize(ba,"",parent);
anywheresoftware.b4a.keywords.Common.LogImpl("4196739747",_scontrino,0);
if (true) break;

case 349:
this.state = 354;
if (parent._logrt==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 351;
}if (true) break;

case 351:
this.state = 354;
parent._utils._scrivilogrt(ba,"EPSONFPMATE",parent._ipmisuratore,anywheresoftware.b4a.keywords.Common.True,_scontrino);
 if (true) break;

case 354:
this.state = 355;
// The full XML is overwritten into ULTIMO_SCONTRINO.txt on every attempt, before the request is
// sent.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"ULTIMO_SCONTRINO.txt",_scontrino);
_jfpmate._poststring("http://"+parent._ipmisuratore+"/cgi-bin/fpmate.cgi",_scontrino);
_jfpmate._getrequest().SetContentType("text/xml");
if (true) break;

case 355:
this.state = 360;
// The timeout is never below 15000 ms. A lower setting is raised in main itself, so the change
// persists beyond this receipt.
if (parent._main._ritardocassa<15000) { 
this.state = 357;
}if (true) break;

case 357:
this.state = 360;
parent._main._ritardocassa = (int) (15000);
 if (true) break;

case 360:
this.state = 361;
_jfpmate._getrequest().setTimeout(parent._main._ritardocassa);
// Suspends until the "jobdone" event of this `_jfpmate` job. Execution resumes at state 443 with
// the finished job in `result[0]`.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _jfpmate);
this.state = 443;
return;

case 443:
this.state = 361;
_jfpmate = (httpjob) result[0];
// Starts each reply evaluation as failed. Only a readable reply with addInfo and success other
// than "false" leaves it true.
_succreq = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 361:
this.state = 402;
if (_jfpmate._success) { 
this.state = 363;
}else {
this.state = 395;
}if (true) break;

case 363:
this.state = 364;
_succreq = anywheresoftware.b4a.keywords.Common.True;
_xml = "";
_xmlp = new xml2map();
_xml = _jfpmate._getstring();
 if (true) break;

case 364:
this.state = 369;
if (parent._logrt==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 366;
}if (true) break;

case 366:
this.state = 369;
parent._utils._scrivilogrt(ba,"EPSONFPMATE",parent._ipmisuratore,anywheresoftware.b4a.keywords.Common.False,_xml);
 if (true) break;

case 369:
this.state = 370;
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_mymap.Initialize();
_xmlp._initialize(ba);
 if (true) break;

case 370:
this.state = 375;
// Any exception thrown while parsing the reply sends the loop to state 374 through the catch
// handler. State 375 resets `catchState` to 0, so later exceptions propagate instead of landing in
// the parse error path.
this.catchState = 374;
this.state = 372;
if (true) break;

case 372:
this.state = 375;
this.catchState = 374;
_mymap = _xmlp._parse(_xml);
 if (true) break;

case 374:
this.state = 375;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("4196739777",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
parent._dbutils._scrivilog(ba,parent._main._targetdir,"RISPOSTA EPSON XML : "+_xml+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Risposta RT non leggibile"),BA.ObjectToCharSequence(parent._main._applicationname),ba);
// When the reply cannot be parsed, the caller is told false with a Null receipt key and the sub
// returns at once. It does not reach the release at 1794 or the final callback at 1896.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._mcallback,"EpsonFPMate_StampaScontrino_completed",(Object)(anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.Null);
return;

case 375:
this.state = 376;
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

case 376:
this.state = 393;
// Without addInfo in the response the print counts as failed, even if the HTTP call succeeded.
if (_addinfo.IsInitialized()) { 
this.state = 378;
}else {
this.state = 392;
}if (true) break;

case 378:
this.state = 379;
_numscontrino = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptNumber")));
_fiscalreceiptamount = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptAmount")));
_fiscalreceiptdate = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptDate")));
_fiscalreceipttime = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptTime")));
_zrepnumber = BA.ObjectToString(_addinfo.Get((Object)("zRepNumber")));
 if (true) break;

case 379:
this.state = 384;
// A missing zRepNumber comes through ObjectToString as "null" and is stored as "0".
if (_zrepnumber==null || (_zrepnumber).equals("null")) { 
this.state = 381;
}if (true) break;

case 381:
this.state = 384;
_zrepnumber = BA.NumberToString(0);
 if (true) break;

case 384:
this.state = 385;
_attributes = new anywheresoftware.b4a.objects.collections.Map();
_attributes = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_response.Get((Object)("Attributes"))));
_success = BA.ObjectToString(_attributes.Get((Object)("success")));
_stato = BA.ObjectToString(_attributes.Get((Object)("status")));
_code = BA.ObjectToString(_attributes.Get((Object)("code")));
anywheresoftware.b4a.keywords.Common.LogImpl("4196739805",_success,0);
anywheresoftware.b4a.keywords.Common.LogImpl("4196739806",_stato,0);
if (true) break;

case 385:
this.state = 390;
if ((_success).equals("false")) { 
this.state = 387;
}else {
this.state = 389;
}if (true) break;

case 387:
this.state = 390;
_str = _code+" - "+_stato;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_str),BA.ObjectToCharSequence("GenialMate"),ba);
_succreq = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 389:
this.state = 390;
// `_receiptkey` is initialized only on success, so callers can use IsInitialized to tell whether
// the keys exist.
_receiptkey.Initialize();
_receiptkey.Put((Object)("Progressivo"),(Object)(_numscontrino));
_receiptkey.Put((Object)("nChiusura"),(Object)(_zrepnumber));
 if (true) break;

case 390:
this.state = 393;
 if (true) break;

case 392:
this.state = 393;
_succreq = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 393:
this.state = 402;
 if (true) break;

case 395:
this.state = 396;
anywheresoftware.b4a.keywords.Common.LogImpl("4196739823",BA.ObjectToString(_jfpmate._success),0);
anywheresoftware.b4a.keywords.Common.LogImpl("4196739824",_jfpmate._errormessage,0);
anywheresoftware.b4a.keywords.Common.LogImpl("4196739825",parent._httputils2service._lasterrormessage,0);
_succreq = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 396:
this.state = 401;
if (parent._logrt==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 398;
}if (true) break;

case 398:
this.state = 401;
parent._utils._scrivilogrt(ba,"EPSONFPMATE",parent._ipmisuratore,anywheresoftware.b4a.keywords.Common.False,BA.ObjectToString(_jfpmate._success)+"\n"+_jfpmate._errormessage+"\n"+parent._httputils2service._lasterrormessage);
 if (true) break;

case 401:
this.state = 402;
 if (true) break;

case 402:
this.state = 403;
// Both outcomes of the HTTP call pass through here, so the job is released once per run except
// after a parse failure.
_jfpmate._release();
 if (true) break;

case 403:
this.state = 426;
if (_succreq) { 
this.state = 405;
}if (true) break;

case 405:
this.state = 406;
if (true) break;

case 406:
this.state = 425;
if (parent._datiscontrinodigitale!= null) { 
this.state = 408;
}if (true) break;

case 408:
this.state = 409;
if (true) break;

case 409:
this.state = 424;
if (parent._datiscontrinodigitale.IsInitialized) { 
this.state = 411;
}if (true) break;

case 411:
this.state = 412;
if (true) break;

case 412:
this.state = 423;
if (parent._datiscontrinodigitale.EmissioneScontrinoDigitale!=parent._main._emissionescontrinodigitale.CARTA) { 
this.state = 414;
}if (true) break;

case 414:
this.state = 415;
if (true) break;

case 415:
this.state = 422;
// Only the ANONYMOUS1 digital receipt is read back from the printer. The closing number and
// progressive are the strings from 1752-1753, converted to int.
if (parent._datiscontrinodigitale.IDScontrinoDigitale==parent._main._idscontrinodigitale.ANONYMOUS1) { 
this.state = 417;
}if (true) break;

case 417:
this.state = 418;
parent._epsonfpmate_leggiscontrinoelettronico(parent,(int)(BA.ObjectToNumber(_receiptkey.Get((Object)("nChiusura")))),(int)(BA.ObjectToNumber(_receiptkey.Get((Object)("Progressivo")))));
anywheresoftware.b4a.keywords.Common.WaitFor("epsonfpmate_leggiscontrinoelettronico_completed", ba, this, null);
this.state = 444;
return;

case 444:
this.state = 418;
_erstatosucc = (Boolean) result[0];
_erstatomap = (anywheresoftware.b4a.objects.collections.Map) result[1];
// The link is URL followed by filename as returned by the read-back.
parent._datiscontrinodigitale.LinkScontrino = BA.ObjectToString(_erstatomap.Get((Object)("URL")))+BA.ObjectToString(_erstatomap.Get((Object)("filename")));
if (true) break;

case 418:
this.state = 421;
// The link is printed only when the read-back succeeded, returned a map, and printing of anonymous
// receipts is enabled.
if (_erstatosucc && _erstatomap.IsInitialized() && parent._main._stampascontrinoanonimo) { 
this.state = 420;
}if (true) break;

case 420:
this.state = 421;
parent._epsonfpmate_stampalinkscontrinodigitale(parent,BA.ObjectToString(_erstatomap.Get((Object)("URL"))),BA.ObjectToString(_erstatomap.Get((Object)("filename"))));
anywheresoftware.b4a.keywords.Common.WaitFor("epsonfpmate_stampalinkscontrinodigitale_completed", ba, this, null);
this.state = 445;
return;

case 445:
this.state = 421;
 if (true) break;

case 421:
this.state = 422;
 if (true) break;

case 422:
this.state = 423;
 if (true) break;

case 423:
this.state = 424;
 if (true) break;

case 424:
this.state = 425;
 if (true) break;

case 425:
this.state = 426;
 if (true) break;

case 426:
this.state = -1;
// Always the final callback for non-failed parses. It carries the success flag and the receipt key
// map, which is possibly uninitialized.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._mcallback,"EpsonFPMate_StampaScontrino_completed",(Object)(_succreq),(Object)(_receiptkey));
if (true) break;

// The loop test for the `_r` loops follows the same pattern as the other loops. Odd states test
// `_r` against the limit and the following state adds the step, which is always 1 here.
case 427:
this.state = 60;
if ((step73 > 0 && _r <= limit73) || (step73 < 0 && _r >= limit73)) this.state = 59;
if (true) break;

case 428:
this.state = 427;
_r = ((int)(0 + _r + step73));
if (true) break;

case 429:
this.state = 63;
if ((step77 > 0 && _r <= limit77) || (step77 < 0 && _r >= limit77)) this.state = 62;
if (true) break;

case 430:
this.state = 429;
_r = ((int)(0 + _r + step77));
if (true) break;

case 431:
this.state = 69;
if ((step82 > 0 && _r <= limit82) || (step82 < 0 && _r >= limit82)) this.state = 68;
if (true) break;

case 432:
this.state = 431;
_r = ((int)(0 + _r + step82));
if (true) break;

case 433:
this.state = 73;
if ((step87 > 0 && _r <= limit87) || (step87 < 0 && _r >= limit87)) this.state = 72;
if (true) break;

case 434:
this.state = 433;
_r = ((int)(0 + _r + step87));
if (true) break;

case 435:
this.state = 76;
if ((step91 > 0 && _r <= limit91) || (step91 < 0 && _r >= limit91)) this.state = 75;
if (true) break;

case 436:
this.state = 435;
_r = ((int)(0 + _r + step91));
if (true) break;

case 437:
this.state = 204;
if ((step119 > 0 && _i <= limit119) || (step119 < 0 && _i >= limit119)) this.state = 94;
if (true) break;

// State 438 is the step of the order-line loop. Every branch that jumps here, from 552, 658, 695,
// 754, 830 or 847, skips the rest of that line like a `continue`.
case 438:
this.state = 437;
_i = ((int)(0 + _i + step119));
if (true) break;

case 439:
this.state = 304;
if ((step287 > 0 && _p <= limit287) || (step287 < 0 && _p >= limit287)) this.state = 267;
if (true) break;

case 440:
this.state = 439;
_p = ((int)(0 + _p + step287));
if (true) break;

case 441:
this.state = 323;
if ((step360 > 0 && _h <= limit360) || (step360 < 0 && _h >= limit360)) this.state = 322;
if (true) break;

case 442:
this.state = 441;
_h = ((int)(0 + _h + step360));
if (true) break;

default:
if (true) break;
            }
        }
    catch (Exception e) {
        // resume at the registered catch state, or propagate when none is set
        if (catchState == 0)
            throw e;
        // Moves the loop to the registered catch case and stores the exception, so LastException
        // at 1676 can read it.
        state = catchState;
        ba.setLastException(e);
    }
    }
}
}
/**
 * Coroutine that builds the pre-bill as a SOAP non-fiscal document, posts it to the printer, waits
 * for the HTTP job and raises EpsonFPMate_StampaPreconto_completed on parent._mcallback with true
 * or false. Local variables are fields so they survive each return to the message loop.
 */
/**
 * Holds the locals of the pre-bill print so they survive across its waits, in the same way as the
 * receipt sub above.
 */
public static class ResumableSub_EpsonFPMate_StampaPreconto extends BA.ResumableSub {
public ResumableSub_EpsonFPMate_StampaPreconto(com.ZenvoNor.Mate.protocollo_epsonfpmate parent,com.ZenvoNor.Mate.regutils _regut,long _idintfiscale) {
this.parent = parent;
this._regut = _regut;
this._idintfiscale = _idintfiscale;
}
com.ZenvoNor.Mate.protocollo_epsonfpmate parent;
com.ZenvoNor.Mate.regutils _regut;
long _idintfiscale;
anywheresoftware.b4a.objects.collections.Map _receiptkey = null;
String _scontrino = "";
int _justification = 0;
int _numcol = 0;
String _id_ordine = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _clicursor = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _tescursor = null;
double _totale = 0;
String _datacons = "";
String _oracons = "";
String _numtavolo = "";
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
httpjob _jfpmate = null;
boolean _succreq = false;
String _xml = "";
xml2map _xmlp = null;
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
int step43;
int limit43;
int step58;
int limit58;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and breaks back into this loop. The method returns only at
    // state -1 or after WaitFor, which resumes it at case 97.
    while (true) {
        try {
        switch (state) {
            case -1:
                return;

            case 0:
//C
this.state = 1;
_receiptkey = new Map();
_id_ordine = _regut._idordine;
_clicursor = new SQL.CursorWrapper();
_tescursor = new SQL.CursorWrapper();
_totale = 0;
_datacons = "";
_oracons = "";
_numtavolo = "";
_scontrino = "";
_justification = (int) (1);
// Line width in characters. The item row is 5 (quantity) + 33 (description, _numcol-12) + 7
// (price) = 45.
_numcol = (int) (45);
// SOAP envelope for the non-fiscal print request
_scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+BA.ObjectToString(parent.__c.Chr(((int)10)));
_scontrino = _scontrino+"<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">"+BA.ObjectToString(parent.__c.Chr(((int)10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(((int)9)))+"<s:Body>"+BA.ObjectToString(parent.__c.Chr(((int)10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(((int)9)))+"<printerNonFiscal>"+BA.ObjectToString(parent.__c.Chr(((int)10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(((int)9)))+"<displayText operator="+"\""+BA.NumberToString(parent._main._accesso_opermf)+"\""+" data="+"\""+"\""+"  />"+BA.ObjectToString(parent.__c.Chr(((int)10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(((int)9)))+"<beginNonFiscal operator="+"\""+BA.NumberToString(parent._main._accesso_opermf)+"\""+" />"+BA.ObjectToString(parent.__c.Chr(((int)10)));
if (true) break;

case 1:
//if
this.state = 4;
// The title line is added only when the trimmed title is not empty.
if ((parent._main._titolostampapreconto.trim().equals("") == false)) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
// title centered on the line width
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(((int)9)))+"<printNormal operator="+"\""+BA.NumberToString(parent._main._accesso_opermf)+"\""+" font="+"\""+"4"+"\""+" data= "+"\""+parent._utils._riempistringasx(ba,parent._utils._controllastringascontrino(ba,parent._main._titolostampapreconto),(int)((_numcol/(double)2)+(parent._main._titolostampapreconto.length()/(double)2)),BA.ObjectToString(parent.__c.Chr(((int)32))))+"\""+"  />"+BA.ObjectToString(parent.__c.Chr(((int)10)));
 if (true) break;

case 4:
//C
this.state = 5;
;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(((int)9)))+"<printNormal operator="+"\""+BA.NumberToString(parent._main._accesso_opermf)+"\""+" font="+"\""+"1"+"\""+" data= "+"\""+"\""+"  />"+BA.ObjectToString(parent.__c.Chr(((int)10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(((int)9)))+"<printNormal operator="+"\""+BA.NumberToString(parent._main._accesso_opermf)+"\""+" font="+"\""+"2"+"\""+" data= "+"\""+"ORDINE:    "+_id_ordine+"\""+"  />"+BA.ObjectToString(parent.__c.Chr(((int)10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(((int)9)))+"<printNormal operator="+"\""+BA.NumberToString(parent._main._accesso_opermf)+"\""+" font="+"\""+"2"+"\""+" data= "+"\""+"OPERATORE: "+parent._main._accesso_user+"\""+"  />"+BA.ObjectToString(parent.__c.Chr(((int)10)));
_tescursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor) (parent._main._ssql.ExecQuery2("SELECT Ordine_Testa.*, Tab_Tavoli.Numero_Tavolo, Tab_Conti.NomeConto FROM Ordine_Testa LEFT JOIN Tab_Tavoli ON Ordine_Testa.ID_Tavolo = Tab_Tavoli.ID_Tavolo LEFT JOIN Tab_Conti ON Ordine_Testa.IDConto = Tab_Conti.ID WHERE Ordine_Testa.ID_Ordine = ?",new String[]{_id_ordine})));
if (true) break;

case 5:
//if
this.state = 18;
// With no matching order header, the table, account and delivery lines are all skipped. The cursor
// is still closed at case 18.
if ((_tescursor.getRowCount()!=0)) { 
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
// The LEFT JOINs can leave Numero_Tavolo and NomeConto null, so each line is printed only when its
// value is present.
if ((_tescursor.GetString("Numero_Tavolo")!= null)) { 
this.state = 10;
}if (true) break;

case 10:
//C
this.state = 11;
_numtavolo = _tescursor.GetString("Numero_Tavolo");
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(((int)9)))+"<printNormal operator="+"\""+BA.NumberToString(parent._main._accesso_opermf)+"\""+" font="+"\""+"2"+"\""+" data= "+"\""+"TAVOLO:    "+_numtavolo+"\""+"  />"+BA.ObjectToString(parent.__c.Chr(((int)10)));
 if (true) break;

case 11:
//if
this.state = 14;
if ((_tescursor.GetString("NomeConto")!= null)) { 
this.state = 13;
}if (true) break;

case 13:
//C
this.state = 14;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(((int)9)))+"<printNormal operator="+"\""+BA.NumberToString(parent._main._accesso_opermf)+"\""+" font="+"\""+"2"+"\""+" data= "+"\""+"CONTO:     "+parent._utils._controllastringaxml(ba,_tescursor.GetString("NomeConto"),parent.__c.True)+"\""+"  />"+BA.ObjectToString(parent.__c.Chr(((int)10)));
 if (true) break;

case 14:
//if
this.state = 17;
// An order with ID_Tavolo 0 gets the delivery date and time instead of a table.
if ((_tescursor.GetLong("ID_Tavolo")==0)) { 
this.state = 16;
}if (true) break;

case 16:
//C
this.state = 17;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(((int)9)))+"<printNormal operator="+"\""+BA.NumberToString(parent._main._accesso_opermf)+"\""+" font="+"\""+"3"+"\""+" data= "+"\""+"DATA CONSEGNA: "+_datacons+"\""+"  />"+BA.ObjectToString(parent.__c.Chr(((int)10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(((int)9)))+"<printNormal operator="+"\""+BA.NumberToString(parent._main._accesso_opermf)+"\""+" font="+"\""+"3"+"\""+" data= "+"\""+"ORA CONSEGNA:  "+_oracons+"\""+"  />"+BA.ObjectToString(parent.__c.Chr(((int)10)));
 if (true) break;

case 17:
//C
this.state = 18;
;
 if (true) break;

case 18:
//C
this.state = 19;
;
_tescursor.Close();
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(((int)9)))+"<printNormal operator="+"\""+BA.NumberToString(parent._main._accesso_opermf)+"\""+" font="+"\""+"1"+"\""+" data= "+"\""+"\""+"  />"+BA.ObjectToString(parent.__c.Chr(((int)10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(((int)9)))+"<printNormal operator="+"\""+BA.NumberToString(parent._main._accesso_opermf)+"\""+" font="+"\""+"1"+"\""+" data= "+"\""+"\""+"  />"+BA.ObjectToString(parent.__c.Chr(((int)10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(((int)9)))+"<printNormal operator="+"\""+BA.NumberToString(parent._main._accesso_opermf)+"\""+" font="+"\""+"2"+"\""+" data= "+"\""+parent._utils._riempistringasx(ba,"EURO",_numcol,BA.ObjectToString(parent.__c.Chr(((int)32))))+"\""+"  />"+BA.ObjectToString(parent.__c.Chr(((int)10)));
if (true) break;

case 19:
//for
this.state = 59;
step43 = 1;
// _a_paga_riga, _a_paga_idfs and _a_paga_qnta are read with the same index, so the other two must
// be at least as long. An empty _a_paga_riga gives limit -1 and no rows.
limit43 = (int) ((parent._main._a_paga_riga.length-1));
_i = (int) (0) ;
this.state = 93;
if (true) break;

case 21:
//C
this.state = 22;
if (true) break;

case 22:
//if
this.state = 27;
// With multi-fiscal mode on, rows assigned to another fiscal interface are skipped by jumping
// straight to the loop increment.
if ((parent._main._a_paga_idfs[_i]!=_idintfiscale && parent._main._multifiscalita_attiva)) { 
this.state = 24;
}if (true) break;

case 24:
//C
this.state = 27;
this.state = 94;
 if (true) break;

case 27:
//C
this.state = 28;
_detcursor = new SQL.CursorWrapper();
_detcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor) (parent._main._ssql.ExecQuery2("SELECT  Ordine_Det.Qta, Ordine_Det.Descrizione, Ordine_Det.Prezzo, Ordine_Det.ScontoV, Ordine_Det.ScontoP, Listino.IDUnMisura FROM Ordine_Det LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto WHERE Ordine_Det.ID_Ordine = ? AND Ordine_Det.Riga = ? ",new String[]{_id_ordine,BA.NumberToString(parent._main._a_paga_riga[_i])})));
if (true) break;

case 28:
//if
this.state = 58;
// A row number not found in Ordine_Det prints nothing and adds nothing to the total.
if ((_detcursor.getRowCount()!=0)) { 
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
// The quantity is rounded to the unit of measure's decimals, or to 0 decimals when the product has
// no unit.
if ((_detcursor.GetLong("IDUnMisura")>0)) { 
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
;
_qtaitem = BA.NumberToString(parent._utils._round5up(ba,parent._main._a_paga_qnta[_i],_decprod));
// _id_ordine must parse as a number here. An exception at this point is outside the try block, so
// it is rethrown and the completion callback is not raised.
double _totrigaordine = parent._utils._calcolatotalerigaordine(ba,(int) (Double.parseDouble(_id_ordine)),parent._main._a_paga_riga[_i]);
// The printed amount is the row value times the quantity being paid, e.g. 4.50 × 2 = 9.00.
_prztotitem = BA.NumberToString(_totrigaordine*parent._main._a_paga_qnta[_i]);
// The description is split into chunks of _numcol-12 = 33 characters. Only the first chunk carries
// the quantity and price columns.
_arrayprod = parent._utils._ottienimultirigasmart(ba,_descitem,(int) (_numcol-12));
if (true) break;

case 35:
//for
this.state = 44;
step58 = 1;
limit58 = (int) (_arrayprod.length-1);
_p = (int) (0) ;
this.state = 95;
if (true) break;

case 37:
//C
this.state = 38;
if (true) break;

case 38:
//if
this.state = 43;
if ((_p==0)) { 
this.state = 40;
}else {
this.state = 42;
}if (true) break;

case 40:
//C
this.state = 43;
// first row: quantity, description and line total
_arrayprod[_p] = parent._utils._riempistringasx(ba,_qtaitem+" ",(int) (5),BA.ObjectToString(parent.__c.Chr(((int)32))))+parent._utils._riempistringa(ba,_arrayprod[_p],(int) (_numcol-12),BA.ObjectToString(parent.__c.Chr(((int)32))))+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,Double.parseDouble(_prztotitem),(int) (2)))),(int) (7),BA.ObjectToString(parent.__c.Chr(((int)32))));
 if (true) break;

case 42:
//C
this.state = 43;
// Continuation chunks get 5 spaces so they line up under the description column.
_arrayprod[_p] = "     "+_arrayprod[_p];
 if (true) break;

case 43:
//C
this.state = 96;
;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(((int)9)))+"<printNormal operator="+"\""+BA.NumberToString(parent._main._accesso_opermf)+"\""+" font="+"\""+"1"+"\""+" data= "+"\""+_arrayprod[_p]+"\""+"  />"+BA.ObjectToString(parent.__c.Chr(((int)10)));
 if (true) break;

case 44:
//if
this.state = 57;
// A discount line is printed only when the value discount ScontoV is nonzero. ScontoP only adds a
// percentage label to it.
if ((_detcursor.GetDouble("ScontoV")!=0)) { 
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
if ((_scontopdet!=0)) { 
this.state = 49;
}if (true) break;

case 49:
//C
this.state = 50;
if (true) break;

case 50:
//if
this.state = 55;
// After rounding to 2 decimals, a whole percentage prints without decimals, e.g. 10.00 → " 10%". A
// value such as 12.5 goes through _formattaprezzo.
if ((_scontopdet%1==0)) { 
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
;
 if (true) break;

case 56:
//C
this.state = 57;
;
// "   SCONTO : " is 12 characters, so the amount is padded to _numcol-12 minus the label length to
// keep the row at 45. The discount prints as a negative value.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(((int)9)))+"<printNormal operator="+"\""+BA.NumberToString(parent._main._accesso_opermf)+"\""+" font="+"\""+"1"+"\""+" data= "+"\""+"   SCONTO : "+_strscontop+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,(0-_detcursor.GetDouble("ScontoV")),(int) (2)))),(int) (_numcol-(12+_strscontop.length())),BA.ObjectToString(parent.__c.Chr(((int)32))))+"\""+"  />"+BA.ObjectToString(parent.__c.Chr(((int)10)));
 if (true) break;

case 57:
//C
this.state = 58;
;
// Runs for every found row; with ScontoV 0 it simply adds the row amount.
_totale = _totale+(Double.parseDouble(_prztotitem))-_detcursor.GetDouble("ScontoV");
 if (true) break;

case 58:
//C
this.state = 94;
;
_detcursor.Close();
 if (true) break;

case 59:
//if
this.state = 62;
// Cover charges print only with covers > 0 and mode "F", and only for the cover department's
// interface, for interface 0, or when multi-fiscal mode is off. This keeps them from being billed
// once per interface.
if ((parent._main._ncoperti_in_conto>0 && parent._main._gestionecoperti.equals("F") && (parent._main._ditta_intfiscrepartocoperto==_idintfiscale || _idintfiscale==0 || parent._main._multifiscalita_attiva==parent.__c.False))) { 
this.state = 61;
}if (true) break;

case 61:
//C
this.state = 62;
_strsxcop = "";
_strdxcop = "";
_strsxcop = parent._utils._riempistringasx(ba,BA.NumberToString(parent._main._ncoperti_in_conto),(int) (4),BA.ObjectToString(parent.__c.Chr(((int)32))))+" "+parent._main._descrizionecoperti;
// The amount fills the width left after the cover text, e.g. 2 covers at 1.50 print 3.00.
_strdxcop = parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,parent._main._ncoperti_in_conto*parent._main._prezzocoperto,(int) (2)))),(int) (_numcol-_strsxcop.length()),BA.ObjectToString(parent.__c.Chr(((int)32))));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(((int)9)))+"<printNormal operator="+"\""+BA.NumberToString(parent._main._accesso_opermf)+"\""+" font="+"\""+"1"+"\""+" data= "+"\""+_strsxcop+_strdxcop+"\""+"  />"+BA.ObjectToString(parent.__c.Chr(((int)10)));
_totale = _totale+(parent._main._ncoperti_in_conto*parent._main._prezzocoperto);
 if (true) break;

case 62:
//C
this.state = 63;
;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(((int)9)))+"<printNormal operator="+"\""+BA.NumberToString(parent._main._accesso_opermf)+"\""+" font="+"\""+"1"+"\""+" data= "+"\""+"\""+"  />"+BA.ObjectToString(parent.__c.Chr(((int)10)));
// "TOTALE EURO" is 11 characters, hence the _numcol-11 pad width.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(((int)9)))+"<printNormal operator="+"\""+BA.NumberToString(parent._main._accesso_opermf)+"\""+" font="+"\""+"3"+"\""+" data= "+"\""+"TOTALE EURO"+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totale,(int) (2)))),(int) (_numcol-11),BA.ObjectToString(parent.__c.Chr(((int)32))))+"\""+"  />"+BA.ObjectToString(parent.__c.Chr(((int)10)));
// Logs the document before the closing tags are added. The full document is logged again just
// before posting.
parent.__c.LogImpl("4197394620",_scontrino,(int) (0));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(((int)9)))+"<endNonFiscal operator="+"\""+BA.NumberToString(parent._main._accesso_opermf)+"\""+" />"+BA.ObjectToString(parent.__c.Chr(((int)10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(((int)9)))+BA.ObjectToString(parent.__c.Chr(((int)9)))+"</printerNonFiscal>"+BA.ObjectToString(parent.__c.Chr(((int)10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(((int)9)))+"</s:Body>"+BA.ObjectToString(parent.__c.Chr(((int)10)));
_scontrino = _scontrino+"</s:Envelope>"+BA.ObjectToString(parent.__c.Chr(((int)10)));
// send the document to the printer's fpmate service
_jfpmate = new httpjob();
_jfpmate._initialize(ba,"",parent);
parent.__c.LogImpl("4197394629",_scontrino,(int) (0));
_jfpmate._poststring("http://"+parent._main._ipmisuratore+"/cgi-bin/fpmate.cgi",_scontrino);
// Content type and timeout are set on the request after _poststring and before WaitFor yields.
_jfpmate._getrequest().SetContentType("text/xml");
if (true) break;

case 63:
//if
this.state = 68;
if ((parent._main._ritardocassa<15000)) { 
this.state = 65;
}if (true) break;

case 65:
//C
this.state = 68;
parent._main._ritardocassa = (int) (15000);
 if (true) break;

case 68:
//C
this.state = 69;
;
_jfpmate._getrequest().setTimeout(parent._main._ritardocassa);
Common.WaitFor("jobdone", ba, this, _jfpmate);
this.state = 97;
return;
case 97:
//C
this.state = 69;
_jfpmate = (httpjob) result[0];
;
// The result starts false; only the success branch sets it true.
_succreq = parent.__c.False;
if (true) break;

case 69:
//if
this.state = 92;
if (_jfpmate._success) { 
this.state = 71;
}else {
this.state = 91;
}if (true) break;

case 71:
//C
this.state = 72;
_succreq = parent.__c.True;
_xml = "";
_xmlp = new xml2map();
_xml = _jfpmate._getstring();
parent.__c.LogImpl("4197394647",_xml,(int) (0));
_mymap = new Map();
_mymap.Initialize();
_xmlp._initialize(ba);
if (true) break;

case 72:
//try
this.state = 77;
// A parse failure is only logged, and _mymap then stays the empty map initialized at case 71.
this.catchState = 76;
this.state = 74;
if (true) break;

case 74:
//C
this.state = 77;
this.catchState = 76;
_mymap = _xmlp._parse(_xml);
 if (true) break;

case 76:
//C
this.state = 77;
this.catchState = 0;
parent.__c.LogImpl("4197394655",BA.ObjectToString(parent.__c.LastException(ba)),(int) (0));
 if (true) break;

case 77:
//C
this.state = 78;
this.catchState = 0;
;
_envelope = new Map();
_envelope = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) (_mymap.Get((Object)("Envelope"))));
_body = new Map();
_body = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) (_envelope.Get((Object)("Body"))));
_response = new Map();
_response = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) (_body.Get((Object)("response"))));
_addinfo = new Map();
_addinfo = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) (_response.Get((Object)("addInfo"))));
if (true) break;

case 78:
//if
this.state = 89;
// A response without addInfo counts as a failed print.
if (_addinfo.IsInitialized()) { 
this.state = 80;
}else {
this.state = 88;
}if (true) break;

case 80:
//C
this.state = 81;
_numscontrino = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptNumber")));
_fiscalreceiptamount = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptAmount")));
_fiscalreceiptdate = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptDate")));
_fiscalreceipttime = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptTime")));
_zrepnumber = BA.ObjectToString(_addinfo.Get((Object)("zRepNumber")));
_attributes = new Map();
_attributes = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) (_response.Get((Object)("Attributes"))));
_success = BA.ObjectToString(_attributes.Get((Object)("success")));
_stato = BA.ObjectToString(_attributes.Get((Object)("status")));
_code = BA.ObjectToString(_attributes.Get((Object)("code")));
parent.__c.LogImpl("4197394679",_success,(int) (0));
parent.__c.LogImpl("4197394680",_stato,(int) (0));
if (true) break;

case 81:
//if
this.state = 86;
// Only the literal "false" counts as a printer failure. A missing attribute becomes "null" and
// takes the success branch.
if ((_success.equals("false"))) { 
this.state = 83;
}else {
this.state = 85;
}if (true) break;

case 83:
//C
this.state = 86;
_str = _code+" - "+_stato;
// Shows the printer's code and status to the user; the callback still receives false.
parent.__c.MsgboxAsync(BA.ObjectToCharSequence(_str),BA.ObjectToCharSequence("GenialMate"),ba);
_succreq = parent.__c.False;
 if (true) break;

case 85:
//C
this.state = 86;
_receiptkey.Initialize();
_receiptkey.Put((Object)("Progressivo"),(Object)(_numscontrino));
_receiptkey.Put((Object)("nChiusura"),(Object)(_zrepnumber));
 if (true) break;

case 86:
//C
this.state = 89;
;
 if (true) break;

case 88:
//C
this.state = 89;
_succreq = parent.__c.False;
 if (true) break;

case 89:
//C
this.state = 92;
;
 if (true) break;

case 91:
//C
this.state = 92;
parent.__c.LogImpl("4197394697",BA.ObjectToString(_jfpmate._success),(int) (0));
parent.__c.LogImpl("4197394698",_jfpmate._errormessage,(int) (0));
parent.__c.LogImpl("4197394699",parent._httputils2service._lasterrormessage,(int) (0));
_succreq = parent.__c.False;
 if (true) break;

case 92:
//C
this.state = -1;
;
// The job is released before the callback on every path that reaches here, and the callback always
// gets _succreq.
_jfpmate._release();
parent.__c.CallSubNew2(ba,parent._mcallback,"EpsonFPMate_StampaPreconto_completed",(Object)(_succreq));
if (true) break;

case 93:
//for
this.state = 59;
if ((step43 > 0 && _i <= limit43) || (step43 < 0 && _i >= limit43)) {
this.state = 21;
}
if (true) break;

case 94:
//C
this.state = 93;
_i = _i + 0 + step43 ;
 if (true) break;

case 95:
//for
this.state = 44;
if ((step58 > 0 && _p <= limit58) || (step58 < 0 && _p >= limit58)) {
this.state = 37;
}
if (true) break;

case 96:
//C
this.state = 95;
_p = _p + 0 + step58 ;
 if (true) break;
        }
        } catch (Exception e0) {
// With catchState 0 there is no active try block, so the exception leaves resume. Otherwise
// execution continues at the catch state.
if (this.catchState == 0) throw e0;
this.state = this.catchState;
ba.setLastException(e0);
        }
    }
}
}
    /**
     * Builds a non-fiscal printout of the current order as a SOAP envelope, posts it to the device,
     * parses the reply and reports success through _mcallback.
     */
    
    /**
     * Holds the local state of the StampaMatrice coroutine between resumes; each stepNN/limitNN
     * pair holds the bounds of one of its for loops.
     */
public static class ResumableSub_EpsonFPMate_StampaMatrice extends BA.ResumableSub {
        public ResumableSub_EpsonFPMate_StampaMatrice(com.ZenvoNor.Mate.protocollo_epsonfpmate parent,com.ZenvoNor.Mate.regutils _regut,long _idintfiscale) {
            this.parent = parent;
            this._regut = _regut;
            this._idintfiscale = _idintfiscale;
        }
        com.ZenvoNor.Mate.protocollo_epsonfpmate parent;
        com.ZenvoNor.Mate.regutils _regut;
        long _idintfiscale;
        Map _receiptkey = null;
        String _scontrino = "";
        String _id_ordine = "";
        int _justification = 0;
        int _numcol = 0;
        SQL.CursorWrapper _clicursor = null;
        SQL.CursorWrapper _tescursor = null;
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
        SQL.CursorWrapper _detcursor = null;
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
        main_2._pagamento _mpagam = null;
        httpjob _jfpmate = null;
        boolean _succreq = false;
        String _xml = "";
        xml2map _xmlp = null;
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
        int step62;
        int limit62;
        int step65;
        int limit65;
        int step68;
        int limit68;
        int step71;
        int limit71;
        int step74;
        int limit74;
        int step88;
        int limit88;
        int step103;
        int limit103;
        int step143;
        int limit143;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_receiptkey = new anywheresoftware.b4a.objects.collections.Map();
_scontrino = "";
_id_ordine = _regut._idordine;
_justification = (int) (1);
// Every row is sized to this 45-column width, and the fixed offsets 11, 12 and 33 below are
// derived from it.
_numcol = (int) (45);
_clicursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_tescursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_googlemapstr = "";
_totale = 0;
_datacons = "";
_oracons = "";
_numtavolo = "";
_scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+"<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<s:Body>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printerNonFiscal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<displayText operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" data=\"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<beginNonFiscal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 1:
//if
this.state = 4;
if ((main_2._titolostampamatrice.trim().equals("") == false)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// the title is centred on the line
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator="+"\""+BA.NumberToString(main_2._accesso_opermf)+"\""+" font="+"\""+"4"+"\""+" data= "+"\""+parent._utils._riempistringasx(ba,parent._utils._controllastringascontrino(ba,main_2._titolostampamatrice),(int) (_numcol/(double)2+main_2._titolostampamatrice.length()/(double)2)," ")+"\""+"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 4:
this.state = 5;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" font=\"1\" data= \"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" font=\"2\" data= \"ORDINE:    "+_id_ordine+"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" font=\"2\" data= \"OPERATORE: "+main_2._accesso_user+"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
// The header query uses the order id from _regut. A missing order leaves table, account and
// delivery lines out.
_tescursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Ordine_Testa.*, Tab_Tavoli.Numero_Tavolo, Tab_Conti.NomeConto FROM Ordine_Testa LEFT JOIN Tab_Tavoli ON Ordine_Testa.ID_Tavolo = Tab_Tavoli.ID_Tavolo LEFT JOIN Tab_Conti ON Ordine_Testa.IDConto = Tab_Conti.ID WHERE Ordine_Testa.ID_Ordine = "+_id_ordine));
if (true) break;

case 5:
//if
this.state = 18;
if (_tescursor.getRowCount()!=0) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
_tescursor.setPosition((int) (0));
_datacons = _tescursor.GetString("DataConsegna");
_oracons = _tescursor.GetString("OraConsegna");
if (true) break;

case 8:
//if
this.state = 11;
// The LEFT JOIN yields a null Numero_Tavolo when the order has no matching table, and the TAVOLO
// row is then omitted.
if ((_tescursor.GetString("Numero_Tavolo")!= null)) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
_numtavolo = _tescursor.GetString("Numero_Tavolo");
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" font=\"2\" data= \"TAVOLO:    "+_numtavolo+"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 11:
//if
this.state = 14;
if ((_tescursor.GetString("NomeConto")!= null)) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" font=\"2\" data= \"CONTO:     "+parent._utils._controllastringaxml(ba,_tescursor.GetString("NomeConto"),parent.__c.True)+"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 14:
//if
this.state = 17;
// ID_Tavolo 0 means no table, so the delivery date and time read from row 0 are printed instead.
if (_tescursor.GetLong("ID_Tavolo").longValue()==0) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" font=\"3\" data= \"DATA CONSEGNA: "+_datacons+"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" font=\"3\" data= \"ORA CONSEGNA:  "+_oracons+"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 17:
this.state = 18;
if (true) break;

case 18:
this.state = 19;
_tescursor.Close();
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" font=\"1\" data= \"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
// The customer must match both ID and Device. With no match, the whole DESTINATARIO block and the
// maps QR code are skipped.
_clicursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Anagrafica_EntitaContabili.*, Ordine_Testa.Domicilio, Ordine_Testa.ID_Tavolo FROM Anagrafica_EntitaContabili INNER JOIN Ordine_Testa ON Anagrafica_EntitaContabili.ID = Ordine_Testa.IDCliente AND Anagrafica_EntitaContabili.Device = Ordine_Testa.DeviceCliente WHERE Ordine_Testa.ID_Ordine = "+_id_ordine));
if (true) break;

case 19:
//if
this.state = 47;
if (_clicursor.getRowCount()!=0) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
_clicursor.setPosition((int) (0));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" font=\"2\" data= \"DESTINATARIO:\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_codiceintestatario = "";
_ragionesociale = "";
_nomecognome = "";
_indirizzo = "";
_citta = "";
if (true) break;

case 22:
//if
this.state = 27;
if ((_clicursor.GetString("PartitaIva").equals("") == false)) { 
this.state = 24;
}else {
this.state = 26;
}if (true) break;

case 24:
this.state = 27;
_codiceintestatario = parent._utils._controllastringascontrino(ba,"P.IVA "+_clicursor.GetString("PartitaIva"));
 if (true) break;

case 26:
this.state = 27;
_codiceintestatario = parent._utils._controllastringascontrino(ba,"COD.F "+_clicursor.GetString("CodiceFiscale"));
 if (true) break;

case 27:
this.state = 28;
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
_arr_codiceintestatario = parent._utils._ottienimultirigasmart(ba,_codiceintestatario,_numcol);
_arr_ragionesociale = parent._utils._ottienimultirigasmart(ba,_ragionesociale,_numcol);
_arr_nomecognome = parent._utils._ottienimultirigasmart(ba,_nomecognome.trim(),_numcol);
_arr_indirizzo = parent._utils._ottienimultirigasmart(ba,_indirizzo,_numcol);
_arr_citta = parent._utils._ottienimultirigasmart(ba,_citta,_numcol);
 if (true) break;

case 28:
//for
this.state = 31;
this.step62 = 1;
// The loop limit is inclusive, so an empty array gives -1 and prints no rows.
this.limit62 = _arr_ragionesociale.length-1;
_r = (int) (0) ;
this.state = 139;
if (true) break;

case 30:
this.state = 140;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" font=\"1\" data= \""+_arr_ragionesociale[_r]+"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 31:
//for
this.state = 34;
this.step65 = 1;
this.limit65 = _arr_codiceintestatario.length-1;
_r = (int) (0) ;
this.state = 141;
if (true) break;

case 33:
this.state = 142;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" font=\"1\" data= \""+_arr_codiceintestatario[_r]+"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 34:
//for
this.state = 37;
this.step68 = 1;
this.limit68 = _arr_nomecognome.length-1;
_r = (int) (0) ;
this.state = 143;
if (true) break;

case 36:
this.state = 144;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" font=\"1\" data= \""+_arr_nomecognome[_r]+"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 37:
//for
this.state = 40;
this.step71 = 1;
this.limit71 = _arr_indirizzo.length-1;
_r = (int) (0) ;
this.state = 145;
if (true) break;

case 39:
this.state = 146;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" font=\"1\" data= \""+_arr_indirizzo[_r]+"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 40:
//for
this.state = 43;
this.step74 = 1;
this.limit74 = _arr_citta.length-1;
_r = (int) (0) ;
this.state = 147;
if (true) break;

case 42:
this.state = 148;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" font=\"1\" data= \""+_arr_citta[_r]+"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 43:
//if
this.state = 46;
// A maps link is built only for a delivery order (Domicilio 1) that has no table.
if (_clicursor.GetInt("Domicilio")==1 && _clicursor.GetInt("ID_Tavolo")==0) { 
this.state = 45;
}if (true) break;

case 45:
this.state = 46;
// home delivery: maps link to the customer's address
_googlemapstr = "http://maps.google.com/maps?q=";
// Each part is URL-encoded so the address can be used as the q= query value. Parts are joined with ",+".
_googlemapstr = _googlemapstr+java.net.URLEncoder.encode(_clicursor.GetString("Indirizzo"),"UTF-8");
_googlemapstr = _googlemapstr+",+"+java.net.URLEncoder.encode(_clicursor.GetString("Citta"),"UTF-8");
_googlemapstr = _googlemapstr+",+"+java.net.URLEncoder.encode(_clicursor.GetString("Cap"),"UTF-8");
_googlemapstr = _googlemapstr+",+"+java.net.URLEncoder.encode(_clicursor.GetString("Provincia"),"UTF-8");
 if (true) break;

case 46:
this.state = 47;
if (true) break;

case 47:
this.state = 48;
_clicursor.Close();
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" font=\"1\" data= \"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" font=\"2\" data= \""+parent._utils._riempistringasx(ba,"EURO",_numcol," ")+"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 48:
//for
this.state = 88;
this.step88 = 1;
// _a_paga_idfs and _a_paga_qnta are indexed with the same _i as _a_paga_riga. They must be at
// least as long as it.
this.limit88 = main_2._a_paga_riga.length-1;
_i = (int) (0) ;
this.state = 149;
if (true) break;

case 50:
this.state = 51;
_detcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_detcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT  Ordine_Det.Qta, Ordine_Det.Descrizione, Ordine_Det.Prezzo, Ordine_Det.ScontoV, Ordine_Det.ScontoP, Listino.IDUnMisura FROM Ordine_Det LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto WHERE Ordine_Det.ID_Ordine = "+_id_ordine+" AND Ordine_Det.Riga = "+BA.NumberToString(main_2._a_paga_riga[_i])+" "));
if (true) break;

case 51:
//if
this.state = 87;
// A row number with no detail row prints nothing and goes to state 87, which closes the cursor and
// advances.
if (_detcursor.getRowCount()!=0) { 
this.state = 53;
}if (true) break;

case 53:
this.state = 54;
_detcursor.setPosition((int) (0));
 if (true) break;

case 54:
//if
this.state = 59;
// With multi-fiscality active, rows owned by another fiscal entity are dropped. The cursor is
// closed here and control jumps straight to the loop increment (150), so state 87 does not close
// it a second time.
if (main_2._a_paga_idfs[_i]!=_idintfiscale && main_2._multifiscalita_attiva) { 
this.state = 56;
}if (true) break;

case 56:
this.state = 59;
// line of another fiscal entity: skip it
_detcursor.Close();
this.state = 150;
if (true) break;

case 59:
this.state = 60;
_descitem = parent._utils._controllastringascontrino(ba,_detcursor.GetString("Descrizione"));
_decprod = (int) (0);
_qtaitem = "";
_prztotitem = "";
 if (true) break;

case 60:
//if
this.state = 63;
// Without a unit of measure, the quantity is rounded to 0 decimals.
if (_detcursor.GetLong("IDUnMisura")>0) { 
this.state = 62;
}if (true) break;

case 62:
this.state = 63;
_decprod = parent._utils._calcoladecimaliprezzounitamisura(ba,_detcursor.GetLong("IDUnMisura"));
 if (true) break;

case 63:
this.state = 64;
_qtaitem = BA.NumberToString(parent._utils._round5up(ba,main_2._a_paga_qnta[_i],_decprod));
// The line amount is the row total times the quantity paid. _id_ordine must parse as a number that
// fits in an int, so a non-numeric order id throws here.
_prztotitem = BA.NumberToString(parent._utils._calcolatotalerigaordine(ba,(int) (Double.parseDouble(_id_ordine)),main_2._a_paga_riga[_i])*main_2._a_paga_qnta[_i]);
// The description is split for a 33-column field (45 - 12), leaving room for quantity and price.
_arrayprod = parent._utils._ottienimultirigasmart(ba,_descitem,(int) (_numcol-12));
 if (true) break;

case 64:
//for
this.state = 73;
this.step103 = 1;
this.limit103 = _arrayprod.length-1;
_p = (int) (0) ;
this.state = 151;
if (true) break;

case 66:
this.state = 67;
if (true) break;

case 67:
//if
this.state = 72;
if (_p==0) { 
this.state = 69;
}else {
this.state = 71;
}if (true) break;

case 69:
this.state = 72;
// The first row is laid out as quantity in 5 columns, description in 33 and price in 7, so 5 + 33
// + 7 = 45. For example, qty "2" and price 7.5 give "   2 " + the 33-wide description + the 7-wide
// "7,50" (as formatted by _formattaprezzo).
_arrayprod[_p] = parent._utils._riempistringasx(ba,_qtaitem+" ",(int) (5)," ")+parent._utils._riempistringa(ba,_arrayprod[_p],(int) (_numcol-12)," ")+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,Double.parseDouble(_prztotitem),(int) (2)))),(int) (7)," ");
 if (true) break;

case 71:
this.state = 72;
// Continuation rows get five spaces so they line up under the description column.
_arrayprod[_p] = "     "+_arrayprod[_p];
 if (true) break;

case 72:
this.state = 152;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" font=\"1\" data= \""+_arrayprod[_p]+"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 73:
//if
this.state = 86;
// The discount row appears only for a non-zero ScontoV. The percentage text is added only when
// ScontoP, rounded to 2 decimals, is also non-zero.
if (_detcursor.GetDouble("ScontoV").doubleValue()!=0) { 
this.state = 75;
}if (true) break;

case 75:
this.state = 76;
_strscontop = "";
_scontopdet = parent._utils._round5up(ba,_detcursor.GetDouble("ScontoP"),(int) (2));
 if (true) break;

case 76:
//if
this.state = 85;
if (_scontopdet!=0) { 
this.state = 78;
}if (true) break;

case 78:
this.state = 79;
if (true) break;

case 79:
//if
this.state = 84;
// A whole percentage prints without decimals (10.0 becomes " 10%"). Otherwise the value goes
// through _formattaprezzo (12.5 becomes " 12,50%" if that is its format).
if (_scontopdet%1==0) { 
this.state = 81;
}else {
this.state = 83;
}if (true) break;

case 81:
this.state = 84;
_strscontop = " "+BA.NumberToString(parent.__c.Round(_scontopdet))+"%";
 if (true) break;

case 83:
this.state = 84;
_strscontop = " "+parent._utils._formattaprezzo(ba,BA.NumberToString(_scontopdet))+"%";
 if (true) break;

case 84:
this.state = 85;
if (true) break;

case 85:
this.state = 86;
// The label "   SCONTO : " is 12 characters, so the amount width is 45 - (12 + percent length).
// With " 10%" that is 29, and the row is 12 + 4 + 29 = 45. The amount is negated so it prints as a
// deduction.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" font=\"1\" data= \"   SCONTO : "+_strscontop+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,0.0-_detcursor.GetDouble("ScontoV").doubleValue(),(int) (2)))),(int) (_numcol-(_strscontop.length()+12))," ")+"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 86:
this.state = 87;
// Skipped or missing rows never reach this line, so _totale covers only printed items. ScontoV is
// subtracted even when it is 0.
_totale = _totale+Double.parseDouble(_prztotitem)-_detcursor.GetDouble("ScontoV");
 if (true) break;

case 87:
this.state = 150;
_detcursor.Close();
 if (true) break;

case 88:
//if
this.state = 91;
// Covers are printed only when there is a count, the mode is "F" and the price is non-zero. With
// multi-fiscality active and a non-zero _idintfiscale, they are printed only if the cover fiscal
// entity matches; when _idintfiscale is 0 that last check never excludes them.
if (main_2._ncoperti_in_conto>0 && main_2._gestionecoperti.equals("F") && main_2._prezzocoperto!=0 && !(main_2._ditta_intfiscrepartocoperto!=_idintfiscale && _idintfiscale!=0 && main_2._multifiscalita_attiva)) { 
this.state = 90;
}if (true) break;

case 90:
this.state = 91;
_strsxcop = "";
_strdxcop = "";
// The count is padded to 4 columns before the description. The price takes the rest of the 45
// columns; for example, 2 covers at 1.5 print 3,00 on the right.
_strsxcop = parent._utils._riempistringasx(ba,BA.NumberToString(main_2._ncoperti_in_conto),(int) (4)," ")+" "+main_2._descrizionecoperti;
_strdxcop = parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,(double) (main_2._ncoperti_in_conto*main_2._prezzocoperto),(int) (2)))),_numcol-_strsxcop.length()," ");
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" font=\"1\" data= \""+_strsxcop+_strdxcop+"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_totale = _totale+(main_2._ncoperti_in_conto*main_2._prezzocoperto);
 if (true) break;

case 91:
this.state = 92;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" font=\"1\" data= \"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 92:
//if
this.state = 95;
// Gross total and discount rows appear only for a positive _sconto_e, which then lowers _totale.
if (main_2._sconto_e>0) { 
this.state = 94;
}if (true) break;

case 94:
this.state = 95;
// "TOTALE LORDO" is 12 characters, leaving 33 for the amount. "SCONTO EURO" and "TOTALE EURO" are
// 11, leaving 34.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" font=\"1\" data= \"TOTALE LORDO"+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totale,(int) (2)))),(int) (_numcol-12)," ")+"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" font=\"1\" data= \"SCONTO EURO"+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,main_2._sconto_e,(int) (2)))),(int) (_numcol-11)," ")+"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" font=\"1\" data= \"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_totale = _totale-main_2._sconto_e;
 if (true) break;

case 95:
this.state = 96;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" font=\"3\" data= \"TOTALE EURO"+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totale,(int) (2)))),(int) (_numcol-11)," ")+"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 96:
//if
this.state = 105;
// Stored payments are printed one per row with their own amounts and are not checked against
// _totale. With no payments, a single CONTANTI row shows _totale.
if (main_2._ordine_pagamenti.length>0) { 
this.state = 98;
}else {
this.state = 104;
}if (true) break;

case 98:
this.state = 99;
if (true) break;

case 99:
//for
this.state = 102;
this.step143 = 1;
this.limit143 = main_2._ordine_pagamenti.length-1;
_i = (int) (0) ;
this.state = 153;
if (true) break;

case 101:
this.state = 154;
_rowpag = "";
_mpagam = main_2._ordine_pagamenti[_i];
_rowpag = _mpagam.Descrizione;
_rowpag = _rowpag+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_mpagam.ValorePagamento,(int) (2)))),(int) (_numcol-_rowpag.length())," ");
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" font=\"1\" data= \""+_rowpag+"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 102:
this.state = 105;
if (true) break;

case 104:
this.state = 105;
_rowpag = "CONTANTI";
_rowpag = _rowpag+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totale,(int) (2)))),(int) (_numcol-_rowpag.length())," ");
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" font=\"1\" data= \""+_rowpag+"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 105:
//if
this.state = 108;
if ((_googlemapstr.equals("") == false)) { 
this.state = 107;
}if (true) break;

case 107:
this.state = 108;
// The QR code is added inside the non-fiscal block, before endNonFiscal.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printBarCode  operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" qRCodeAlignment=\"1\" qRCodeSize =\"15\" qRCodeErrorCorrection=\"0\" codeType=\"QRCODE2\" code=\""+_googlemapstr+"\" />";
 if (true) break;

case 108:
this.state = 109;
parent.__c.LogImpl("4197263655",_scontrino,0);
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<endNonFiscal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</printerNonFiscal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</s:Body>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+"</s:Envelope>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_jfpmate = new com.ZenvoNor.Mate.httpjob();
_jfpmate._initialize(ba,"",parent);
parent.__c.LogImpl("4197263664",_scontrino,0);
// The finished SOAP document is posted to /cgi-bin/fpmate.cgi on the host in _ipmisuratore as
// text/xml.
_jfpmate._poststring("http://"+main_2._ipmisuratore+"/cgi-bin/fpmate.cgi",_scontrino);
_jfpmate._getrequest().SetContentType("text/xml");
if (true) break;

case 109:
//if
this.state = 114;
// The request timeout is never below 15000 ms. A smaller _ritardocassa is raised and written back
// into main_2, so the change outlives this call.
if (main_2._ritardocassa<15000) { 
this.state = 111;
}if (true) break;

case 111:
this.state = 114;
main_2._ritardocassa = (int) (15000);
 if (true) break;

case 114:
this.state = 115;
_jfpmate._getrequest().setTimeout(main_2._ritardocassa);
// State 155 is set before returning, so the next resume takes the finished job from result[0] and
// goes on to state 115.
parent.__c.WaitFor("jobdone", ba, this, (Object)(_jfpmate));
this.state = 155;
return;

case 115:
//if
this.state = 138;
if (_jfpmate._success) { 
this.state = 117;
}else {
this.state = 137;
}if (true) break;

case 117:
this.state = 118;
_succreq = parent.__c.True;
_xml = "";
_xmlp = new com.ZenvoNor.Mate.xml2map();
_xml = _jfpmate._getstring();
parent.__c.LogImpl("4197263681",_xml,0);
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_mymap.Initialize();
_xmlp._initialize(ba);
 if (true) break;

case 118:
//try
this.state = 123;
// If parsing fails, the error is logged and execution continues at 134, which treats the reply as
// a failure.
this.catchState = 122;
this.state = 120;
if (true) break;

case 120:
this.state = 123;
this.catchState = 122;
_mymap = _xmlp._parse(_xml);
 if (true) break;

case 122:
this.state = 134;
this.catchState = 0;
parent.__c.LogImpl("4197263689",BA.ObjectToString(parent.__c.LastException(ba)),0);
 if (true) break;

case 123:
this.state = 124;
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

case 124:
//if
this.state = 135;
// A response without addInfo is treated as a failure, whatever its attributes say.
if (_addinfo.IsInitialized()) { 
this.state = 126;
}else {
this.state = 134;
}if (true) break;

case 126:
this.state = 127;
_numscontrino = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptNumber")));
_fiscalreceiptamount = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptAmount")));
_fiscalreceiptdate = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptDate")));
_fiscalreceipttime = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptTime")));
_zrepnumber = BA.ObjectToString(_addinfo.Get((Object)("zRepNumber")));
_attributes = new anywheresoftware.b4a.objects.collections.Map();
_attributes = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_response.Get((Object)("Attributes"))));
_success = BA.ObjectToString(_attributes.Get((Object)("success")));
_stato = BA.ObjectToString(_attributes.Get((Object)("status")));
_code = BA.ObjectToString(_attributes.Get((Object)("code")));
parent.__c.LogImpl("4197263713",_success,0);
parent.__c.LogImpl("4197263714",_stato,0);
 if (true) break;

case 127:
//if
this.state = 132;
// Only the exact string "false" counts as a refusal. Any other value fills _receiptkey and keeps
// _succreq true.
if (_success.equals("false")) { 
this.state = 129;
}else {
this.state = 131;
}if (true) break;

case 129:
this.state = 132;
_str = _code+" - "+_stato;
// The refusal is shown to the user as "code - status".
parent.__c.MsgboxAsync(BA.ObjectToCharSequence(_str),BA.ObjectToCharSequence("GenialMate"),ba);
_succreq = parent.__c.False;
 if (true) break;

case 131:
this.state = 132;
// The receipt number is stored as Progressivo and the Z report number as nChiusura.
_receiptkey.Initialize();
_receiptkey.Put((Object)("Progressivo"),(Object)(_numscontrino));
_receiptkey.Put((Object)("nChiusura"),(Object)(_zrepnumber));
 if (true) break;

case 132:
this.state = 135;
if (true) break;

case 134:
this.state = 135;
_succreq = parent.__c.False;
 if (true) break;

case 135:
this.state = 138;
if (true) break;

case 137:
this.state = 138;
parent.__c.LogImpl("4197263731",BA.ObjectToString(_jfpmate._success),0);
parent.__c.LogImpl("4197263732",_jfpmate._errormessage,0);
parent.__c.LogImpl("4197263733",httputils2service._lasterrormessage,0);
_succreq = parent.__c.False;
 if (true) break;

case 138:
this.state = -1;
// Every path, whether success, refusal or HTTP error, ends here. The job is released and the
// callback receives _succreq.
_jfpmate._release();
parent.__c.CallSubNew2(ba,parent._mcallback,"EpsonFPMate_StampaMatrice_completed",(Object)(_succreq));
if (true) break;

case 139:
this.state = 31;
if ((this.step62 > 0 && _r <= limit62) || (this.step62 < 0 && _r >= limit62)) this.state = 30;
if (true) break;

case 140:
this.state = 139;
_r = ((int)(0 + _r + this.step62));
if (true) break;

case 141:
this.state = 34;
if ((this.step65 > 0 && _r <= limit65) || (this.step65 < 0 && _r >= limit65)) this.state = 33;
if (true) break;

case 142:
this.state = 141;
_r = ((int)(0 + _r + this.step65));
if (true) break;

case 143:
this.state = 37;
if ((this.step68 > 0 && _r <= limit68) || (this.step68 < 0 && _r >= limit68)) this.state = 36;
if (true) break;

case 144:
this.state = 143;
_r = ((int)(0 + _r + this.step68));
if (true) break;

case 145:
this.state = 40;
if ((this.step71 > 0 && _r <= limit71) || (this.step71 < 0 && _r >= limit71)) this.state = 39;
if (true) break;

case 146:
this.state = 145;
_r = ((int)(0 + _r + this.step71));
if (true) break;

case 147:
this.state = 43;
if ((this.step74 > 0 && _r <= limit74) || (this.step74 < 0 && _r >= limit74)) this.state = 42;
if (true) break;

case 148:
this.state = 147;
_r = ((int)(0 + _r + this.step74));
if (true) break;

case 149:
this.state = 88;
if ((this.step88 > 0 && _i <= limit88) || (this.step88 < 0 && _i >= limit88)) this.state = 50;
if (true) break;

case 150:
this.state = 149;
_i = ((int)(0 + _i + this.step88));
if (true) break;

case 151:
this.state = 73;
if ((this.step103 > 0 && _p <= limit103) || (this.step103 < 0 && _p >= limit103)) this.state = 66;
if (true) break;

case 152:
this.state = 151;
_p = ((int)(0 + _p + this.step103));
if (true) break;

case 153:
this.state = 102;
if ((this.step143 > 0 && _i <= limit143) || (this.step143 < 0 && _i >= limit143)) this.state = 101;
if (true) break;

case 154:
this.state = 153;
_i = ((int)(0 + _i + this.step143));
if (true) break;

case 155:
this.state = 115;
_jfpmate = (com.ZenvoNor.Mate.httpjob) result[0];
// _succreq starts false here. Only a successful HTTP job sets it true, and a failure answer or a
// missing addInfo clears it again.
_succreq = parent.__c.False;
if (true) break;

default:
if (true) break;
        }
        }
        catch (Exception e) {
            // Only the XML parse (state 120) sets catchState. Any exception outside it is
            // rethrown, and a parse exception jumps to state 122 with the exception recorded.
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
 * Resumable sub that builds an fpmate SOAP envelope holding a non-fiscal printout for sale
 * document _numdoc, posts it to the printer, and reports the outcome as one boolean through the
 * EpsonFPMate_StampaCorrispettivoNonRiscosso_completed callback.
 */
public static class ResumableSub_EpsonFPMate_StampaCorrispettivoNonRiscosso extends BA.ResumableSub {
public ResumableSub_EpsonFPMate_StampaCorrispettivoNonRiscosso(com.ZenvoNor.Mate.protocollo_epsonfpmate parent,long _numdoc) {
this.parent = parent;
this._numdoc = _numdoc;
}
com.ZenvoNor.Mate.protocollo_epsonfpmate parent;
long _numdoc;
Map _receiptkey = null;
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
httpjob _jfpmate = null;
boolean _succreq = false;
String _xml = "";
xml2map _xmlp = null;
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
/**
 * The stepNN/limitNN pairs keep each for loop's bounds across yields. Every step is 1 and every
 * limit is a length or row count minus one, so an empty source runs no iteration.
 */
int step60;
int limit60;
int step65;
int limit65;
int step70;
int limit70;
int step75;
int limit75;
int step80;
int limit80;
int step91;
int limit91;
int step106;
int limit106;
int step140;
int limit140;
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
_scontrino = "";
_justification = (int) (1);
// 45 is the line width in characters. The padding widths below are derived from it so that each
// printed line adds up to 45.
_numcol = (int) (45);
_clicursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_tescursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_totale = (double) (0);
_datacons = "";
_aliasutente = "";
_valoresconto = (double) (0);
// Operator 1 and an empty alias remain when the document has no matching user row.
_opermf = (int) (1);
_opecursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The document number is a long and is concatenated into the SQL unquoted. The same holds for
// every query below.
_opecursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Archivio_Utenti.Alias, Archivio_Utenti.NrOperatoreMF FROM Archivio_Utenti INNER JOIN Vendite_Testa ON Archivio_Utenti.ID = Vendite_Testa.IDUtente WHERE Vendite_Testa.NumDoc = "+BA.NumberToString(_numdoc)));
if (true) break;

case 1:
//if
this.state = 4;
if (_opecursor.getRowCount()!=0) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
_opecursor.setPosition((int) (0));
_aliasutente = _opecursor.GetString("Alias");
_opermf = _opecursor.GetInt("NrOperatoreMF");
 if (true) break;

case 4:
//C
this.state = 5;
_opecursor.Close();
_scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+"<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<s:Body>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printerNonFiscal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<displayText operator=\""+BA.NumberToString(_opermf)+"\" data=\"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<beginNonFiscal operator=\""+BA.NumberToString(_opermf)+"\" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
// Worked example: the heading is 18 characters, so the width passed is (int)(45/2 + 18/2) =
// (int)31.5 = 31.
_intestaz = "CORR. NON RISCOSSO";
// heading centred within the line width
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(_opermf)+"\" font=\"4\" data= "+"\""+parent._utils._riempistringasx /*String*/ (ba,_intestaz,(int) (_numcol/(double)2+_intestaz.length()/(double)2)," ")+""+"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
// An empty data attribute prints a blank separator line. The same pattern recurs below.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(_opermf)+"\" font=\"1\" data= "+"\""+"\""+"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 5:
//if
this.state = 8;
// The operator line is printed only when the user row gave a non-empty alias.
if ((_aliasutente).equals("") == false) { 
this.state = 7;
}if (true) break;

case 7:
//C
this.state = 8;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(_opermf)+"\" font=\"2\" data= "+"\""+"OPERATORE: "+_aliasutente+"\""+"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 8:
//C
this.state = 9;
_tescursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Vendite_Testa.DataDoc AS Data, Vendite_Testa.ValoreSconto FROM Vendite_Testa WHERE Vendite_Testa.NumDoc = "+BA.NumberToString(_numdoc)));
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
_valoresconto = _tescursor.GetDouble("ValoreSconto");
// Slashes in the stored date become dashes, so "a/b/c" prints as "a-b-c". Without a header row,
// ValoreSconto stays 0 and the total-discount block is skipped.
_datacons = _tescursor.GetString("Data").replace("/","-");
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(_opermf)+"\" font=\"3\" data= "+"\""+"DATA CONSEGNA: "+_datacons+"\""+"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 12:
//C
this.state = 13;
_tescursor.Close();
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(_opermf)+"\" font=\"1\" data= "+"\""+"\""+"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
// The customer is matched on both ID and Device.
_clicursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Anagrafica_EntitaContabili.* FROM Anagrafica_EntitaContabili INNER JOIN Vendite_Testa ON Anagrafica_EntitaContabili.ID = Vendite_Testa.IDCliente AND Anagrafica_EntitaContabili.Device = Vendite_Testa.DeviceCliente WHERE Vendite_Testa.NumDoc = "+BA.NumberToString(_numdoc)));
if (true) break;

case 13:
//if
this.state = 58;
// With no matching customer row, the whole RIF. CLIENTE block is skipped and only its cursor is
// closed.
if (_clicursor.getRowCount()!=0) { 
this.state = 15;
}if (true) break;

case 15:
//C
this.state = 16;
_clicursor.setPosition((int) (0));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(_opermf)+"\" font=\"2\" data= "+"\""+"RIF. CLIENTE:"+"\""+"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_codiceintestatario = "";
_ragionesociale = "";
_nomecognome = "";
_indirizzo = "";
_citta = "";
if (true) break;

case 16:
//if
this.state = 21;
// The VAT number takes precedence. The tax code is used only when PartitaIva is empty.
if ((_clicursor.GetString("PartitaIva")).equals("") == false) { 
this.state = 18;
}else {
this.state = 20;
}if (true) break;

case 18:
//C
this.state = 21;
_codiceintestatario = parent._utils._controllastringascontrino /*String*/ (ba,"P.IVA "+_clicursor.GetString("PartitaIva"));
 if (true) break;

case 20:
//C
this.state = 21;
_codiceintestatario = parent._utils._controllastringascontrino /*String*/ (ba,"COD.F "+_clicursor.GetString("CodiceFiscale"));
 if (true) break;

case 21:
//C
this.state = 22;
_ragionesociale = parent._utils._controllastringascontrino /*String*/ (ba,_clicursor.GetString("RagioneSociale").trim().toUpperCase());
_nomecognome = parent._utils._controllastringascontrino /*String*/ (ba,_clicursor.GetString("Nome").trim().toUpperCase()+" "+_clicursor.GetString("Cognome").trim().toUpperCase());
_indirizzo = parent._utils._controllastringascontrino /*String*/ (ba,_clicursor.GetString("Indirizzo").trim());
_citta = parent._utils._controllastringascontrino /*String*/ (ba,_clicursor.GetString("Citta").trim()+" "+_clicursor.GetString("Provincia").trim().toUpperCase());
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
_arr_codiceintestatario = parent._utils._ottienimultirigasmart /*String[]*/ (ba,_codiceintestatario,_numcol);
_arr_ragionesociale = parent._utils._ottienimultirigasmart /*String[]*/ (ba,_ragionesociale,_numcol);
_arr_nomecognome = parent._utils._ottienimultirigasmart /*String[]*/ (ba,_nomecognome.trim(),_numcol);
_arr_indirizzo = parent._utils._ottienimultirigasmart /*String[]*/ (ba,_indirizzo,_numcol);
_arr_citta = parent._utils._ottienimultirigasmart /*String[]*/ (ba,_citta,_numcol);
if (true) break;

// The split lines print in this order: company name, VAT/tax code, name, address, city. This is
// not the order they were computed in. Lines that are blank after trimming are skipped.
case 22:
//for
this.state = 29;
this.step60 = 1;
this.limit60 = (int) (_arr_ragionesociale.length-1);
_r = (int) (0) ;
this.state = 144;
if (true) break;

case 24:
//C
this.state = 25;
if (true) break;

case 25:
//if
this.state = 28;
if (_arr_ragionesociale[_r].trim().length()>0) { 
this.state = 27;
}if (true) break;

case 27:
//C
this.state = 28;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(_opermf)+"\" font=\"1\" data= "+"\""+_arr_ragionesociale[_r]+"\""+"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 28:
//C
this.state = 145;
if (true) break;

case 145:
//C
this.state = 144;
_r = (int) (_r + 0 + step60) ;
if (true) break;

case 29:
//for
this.state = 36;
this.step65 = 1;
this.limit65 = (int) (_arr_codiceintestatario.length-1);
_r = (int) (0) ;
this.state = 146;
if (true) break;

case 31:
//C
this.state = 32;
if (true) break;

case 32:
//if
this.state = 35;
if (_arr_codiceintestatario[_r].trim().length()>0) { 
this.state = 34;
}if (true) break;

case 34:
//C
this.state = 35;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(_opermf)+"\" font=\"1\" data= "+"\""+_arr_codiceintestatario[_r]+"\""+"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 35:
//C
this.state = 147;
if (true) break;

case 147:
//C
this.state = 146;
_r = (int) (_r + 0 + step65) ;
if (true) break;

case 36:
//for
this.state = 43;
this.step70 = 1;
this.limit70 = (int) (_arr_nomecognome.length-1);
_r = (int) (0) ;
this.state = 148;
if (true) break;

case 38:
//C
this.state = 39;
if (true) break;

case 39:
//if
this.state = 42;
if (_arr_nomecognome[_r].trim().length()>0) { 
this.state = 41;
}if (true) break;

case 41:
//C
this.state = 42;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(_opermf)+"\" font=\"1\" data= "+"\""+_arr_nomecognome[_r]+"\""+"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 42:
//C
this.state = 149;
if (true) break;

case 149:
//C
this.state = 148;
_r = (int) (_r + 0 + step70) ;
if (true) break;

case 43:
//for
this.state = 50;
this.step75 = 1;
this.limit75 = (int) (_arr_indirizzo.length-1);
_r = (int) (0) ;
this.state = 150;
if (true) break;

case 45:
//C
this.state = 46;
if (true) break;

case 46:
//if
this.state = 49;
if (_arr_indirizzo[_r].trim().length()>0) { 
this.state = 48;
}if (true) break;

case 48:
//C
this.state = 49;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(_opermf)+"\" font=\"1\" data= "+"\""+_arr_indirizzo[_r]+"\""+"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 49:
//C
this.state = 151;
if (true) break;

case 151:
//C
this.state = 150;
_r = (int) (_r + 0 + step75) ;
if (true) break;

case 50:
//for
this.state = 57;
this.step80 = 1;
this.limit80 = (int) (_arr_citta.length-1);
_r = (int) (0) ;
this.state = 152;
if (true) break;

case 52:
//C
this.state = 53;
if (true) break;

case 53:
//if
this.state = 56;
if (_arr_citta[_r].trim().length()>0) { 
this.state = 55;
}if (true) break;

case 55:
//C
this.state = 56;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(_opermf)+"\" font=\"1\" data= "+"\""+_arr_citta[_r]+"\""+"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 56:
//C
this.state = 153;
if (true) break;

case 153:
//C
this.state = 152;
_r = (int) (_r + 0 + step80) ;
if (true) break;

case 57:
//C
this.state = 58;
if (true) break;

case 58:
//C
this.state = 59;
_clicursor.Close();
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(_opermf)+"\" font=\"1\" data= "+"\""+"\""+"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(_opermf)+"\" font=\"2\" data= "+"\""+parent._utils._riempistringasx /*String*/ (ba,"EURO",_numcol," ")+""+"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_detcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The LEFT JOIN keeps detail rows whose product has no Listino entry.
_detcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT  Vendite_Det.Qta, Vendite_Det.Descrizione, Vendite_Det.Prezzo, Vendite_Det.Totale, Vendite_Det.TotaleNetto, Vendite_Det.ScontoV, Vendite_Det.ScontoP, Listino.IDUnMisura, Vendite_Det.Variazioni FROM Vendite_Det LEFT JOIN Listino ON Vendite_Det.IDProdotto = Listino.ID_Prodotto WHERE Vendite_Det.NumDoc = "+BA.NumberToString(_numdoc)+" "));
if (true) break;

case 59:
//for
this.state = 99;
this.step91 = 1;
this.limit91 = (int) (_detcursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 154;
if (true) break;

case 61:
//C
this.state = 62;
_detcursor.setPosition(_i);
 if (true) break;

case 62:
//if
this.state = 67;
// Rows skipped here add nothing to _totale.
if (_detcursor.GetDouble("Prezzo")==0 && (parent._main._escludiprezzozeroscontrino).equals("1")) { 
this.state = 64;
}if (true) break;

case 64:
//C
this.state = 67;
// zero-priced item excluded: go on with the next row
this.state = 155;
 if (true) break;

case 67:
//C
this.state = 68;
_descitem = parent._utils._controllastringascontrino /*String*/ (ba,_detcursor.GetString("Descrizione"));
if (true) break;

case 68:
//if
this.state = 71;
// Only ACCONTO rows with a negative total get the translated prefix. Positive ACCONTO rows print
// unchanged.
if ((_detcursor.GetString("Variazioni")).equals("ACCONTO") && _detcursor.GetDouble("Totale")<0) { 
this.state = 70;
}if (true) break;

case 70:
//C
this.state = 71;
_descitem = parent._utils._controllastringascontrino /*String*/ (ba,parent._utils._traduciparole /*String*/ (ba,"DETRAZIONE ACCONTO",parent._main._linguamate))+" "+_descitem;
 if (true) break;

case 71:
//C
this.state = 72;
_decprod = (int) (0);
_qtaitem = "";
_prztotitem = "";
if (true) break;

case 72:
//if
this.state = 75;
// Quantity decimals default to 0 and change only when IDUnMisura is positive.
if (_detcursor.GetLong("IDUnMisura")>0) { 
this.state = 74;
}if (true) break;

case 74:
//C
this.state = 75;
_decprod = parent._utils._calcoladecimaliprezzounitamisura /*int*/ (ba,_detcursor.GetLong("IDUnMisura"));
 if (true) break;

case 75:
//C
this.state = 76;
_qtaitem = BA.NumberToString(parent._utils._round5up /*double*/ (ba,_detcursor.GetDouble("Qta"),_decprod));
_prztotitem = BA.NumberToString(_detcursor.GetDouble("TotaleNetto"));
// The description is wrapped to 45 − 12 = 33 columns: 5 for quantity, 33 for description and 7 for
// price make 45.
_arrayprod = parent._utils._ottienimultirigasmart /*String[]*/ (ba,_descitem,(int) (_numcol-12));
if (true) break;

case 76:
//for
this.state = 85;
this.step106 = 1;
this.limit106 = (int) (_arrayprod.length-1);
_p = (int) (0) ;
this.state = 156;
if (true) break;

case 78:
//C
this.state = 79;
if (true) break;

case 79:
//if
this.state = 84;
// Only the first wrapped line carries quantity and price. Later lines are indented five spaces so
// they line up under the description column.
if (_p==0) { 
this.state = 81;
}else {
this.state = 83;
}if (true) break;

case 81:
//C
this.state = 84;
// _prztotitem is parsed back to a double here and in the running total, so it must stay a plain
// number string.
_arrayprod[_p] = parent._utils._riempistringasx /*String*/ (ba,_qtaitem+" ",(int) (5)," ")+parent._utils._riempistringa /*String*/ (ba,_arrayprod[_p],(int) (_numcol-12)," ")+parent._utils._riempistringasx /*String*/ (ba,parent._utils._formattaprezzo /*String*/ (ba,BA.NumberToString(parent._utils._round5up /*double*/ (ba,(double)(Double.parseDouble(_prztotitem)),(int) (2)))),(int) (7)," ");
 if (true) break;

case 83:
//C
this.state = 84;
_arrayprod[_p] = "     "+_arrayprod[_p];
 if (true) break;

case 84:
//C
this.state = 157;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(_opermf)+"\" font=\"1\" data= "+"\""+_arrayprod[_p]+"\""+"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 157:
//C
this.state = 156;
_p = (int) (_p + 0 + step106) ;
if (true) break;

case 85:
//if
this.state = 98;
// A discount line appears only for a non-zero ScontoV. A percentage is appended only when ScontoP,
// rounded to 2 decimals, is not zero.
if (_detcursor.GetDouble("ScontoV")!=0) { 
this.state = 87;
}if (true) break;

case 87:
//C
this.state = 88;
_strscontop = "";
_scontopdet = (double) (parent._utils._round5up /*double*/ (ba,_detcursor.GetDouble("ScontoP"),(int) (2)));
if (true) break;

case 88:
//if
this.state = 97;
if (_scontopdet!=0) { 
this.state = 90;
}if (true) break;

case 90:
//C
this.state = 91;
if (true) break;

case 91:
//if
this.state = 96;
// Whole percentages print without decimals: 10.00 gives " 10%", while 12.5 goes through
// _formattaprezzo.
if (_scontopdet%1==0) { 
this.state = 93;
}else {
this.state = 95;
}if (true) break;

case 93:
//C
this.state = 96;
_strscontop = " "+BA.NumberToString(parent.__c.Round(_scontopdet))+"%";
 if (true) break;

case 95:
//C
this.state = 96;
_strscontop = " "+parent._utils._formattaprezzo /*String*/ (ba,BA.NumberToString(_scontopdet))+"%";
 if (true) break;

case 96:
//C
this.state = 97;
 if (true) break;

case 97:
//C
this.state = 98;
// "   SCONTO : " is 12 characters, so the amount is padded to 45 − (12 + length of the percent
// text). With " 10%" that is 29, and the line totals 45. The amount prints negated.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(_opermf)+"\" font=\"1\" data= "+"\""+"   SCONTO : "+_strscontop+parent._utils._riempistringasx /*String*/ (ba,parent._utils._formattaprezzo /*String*/ (ba,BA.NumberToString(parent._utils._round5up /*double*/ (ba,(double)(0-_detcursor.GetDouble("ScontoV")),(int) (2)))),(int) (_numcol-(_strscontop.length()+12))," ")+""+"\""+"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 98:
//C
this.state = 155;
// The running total is each printed row's TotaleNetto minus its ScontoV. Rows excluded above are
// not counted.
_totale = _totale+Double.parseDouble(_prztotitem)-_detcursor.GetDouble("ScontoV");
 if (true) break;

case 155:
//C
this.state = 154;
_i = (int) (_i + 0 + step91) ;
if (true) break;

case 99:
//C
this.state = 100;
_detcursor.Close();
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(_opermf)+"\" font=\"1\" data= "+"\""+"\""+"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 100:
//if
this.state = 103;
// The gross and discount lines appear only for a positive header discount. The discount is
// subtracted after the gross line is printed. Widths are "TOTALE LORDO" 12 + 33 and "SCONTO EURO"
// 11 + 34, both 45.
if (_valoresconto>0) { 
this.state = 102;
}if (true) break;

case 102:
//C
this.state = 103;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(_opermf)+"\" font=\"1\" data= "+"\""+"TOTALE LORDO"+parent._utils._riempistringasx /*String*/ (ba,parent._utils._formattaprezzo /*String*/ (ba,BA.NumberToString(parent._utils._round5up /*double*/ (ba,_totale,(int) (2)))),(int) (_numcol-12)," ")+""+"\""+"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(_opermf)+"\" font=\"1\" data= "+"\""+"SCONTO EURO"+parent._utils._riempistringasx /*String*/ (ba,parent._utils._formattaprezzo /*String*/ (ba,BA.NumberToString(parent._utils._round5up /*double*/ (ba,_valoresconto,(int) (2)))),(int) (_numcol-11)," ")+""+"\""+"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(_opermf)+"\" font=\"1\" data= "+"\""+"\""+"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_totale = _totale-_valoresconto;
 if (true) break;

case 103:
//C
this.state = 104;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(_opermf)+"\" font=\"3\" data= "+"\""+"TOTALE EURO"+parent._utils._riempistringasx /*String*/ (ba,parent._utils._formattaprezzo /*String*/ (ba,BA.NumberToString(parent._utils._round5up /*double*/ (ba,_totale,(int) (2)))),(int) (_numcol-11)," ")+""+"\""+"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_pagcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_pagcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT * FROM Vendite_Pagamenti WHERE NumDoc = "+BA.NumberToString(_numdoc)));
if (true) break;

case 104:
//if
this.state = 113;
// With payment rows, each prints its description plus its value filled to the remaining width.
// With none, a single NON RISCOSSO line carries the net total.
if (_pagcursor.getRowCount()>0) { 
this.state = 106;
}else {
this.state = 112;
}if (true) break;

case 106:
//C
this.state = 107;
if (true) break;

case 107:
//for
this.state = 110;
this.step140 = 1;
this.limit140 = (int) (_pagcursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 158;
if (true) break;

case 109:
//C
this.state = 159;
_pagcursor.setPosition(_i);
_rowpag = "";
_rowpag = _pagcursor.GetString("Descrizione");
// The value width is 45 minus the description length, so an 8-character description leaves 37.
_rowpag = _rowpag+parent._utils._riempistringasx /*String*/ (ba,parent._utils._formattaprezzo /*String*/ (ba,BA.NumberToString(parent._utils._round5up /*double*/ (ba,_pagcursor.GetDouble("Valore"),(int) (2)))),(int) (_numcol-_rowpag.length())," ");
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(_opermf)+"\" font=\"1\" data= "+"\""+_rowpag+""+"\""+"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 110:
//C
this.state = 113;
 if (true) break;

case 112:
//C
this.state = 113;
_rowpag = "NON RISCOSSO";
_rowpag = _rowpag+parent._utils._riempistringasx /*String*/ (ba,parent._utils._formattaprezzo /*String*/ (ba,BA.NumberToString(parent._utils._round5up /*double*/ (ba,_totale,(int) (2)))),(int) (_numcol-_rowpag.length())," ");
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(_opermf)+"\" font=\"1\" data= "+"\""+_rowpag+""+"\""+"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 113:
//C
this.state = 114;
_pagcursor.Close();
// This log is written before the closing tags. The full envelope is logged again just before
// posting.
parent.__c.LogImpl("4197329168",_scontrino,0);
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<endNonFiscal operator=\""+BA.NumberToString(_opermf)+"\" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</printerNonFiscal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</s:Body>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+"</s:Envelope>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_jfpmate = new httpjob();
_jfpmate._initialize(ba,"",parent);
parent.__c.LogImpl("4197329177",_scontrino,0);
_jfpmate._poststring("http://"+parent._main._ipmisuratore+"/cgi-bin/fpmate.cgi",_scontrino);
// The content type and the timeout are set after _poststring, but before the sub yields at
// WaitFor.
_jfpmate._getrequest().SetContentType("text/xml");
if (true) break;

case 114:
//if
this.state = 119;
// The timeout is at least 15 seconds. The raised value is written back into _main._ritardocassa,
// so it persists for later calls.
if (parent._main._ritardocassa<15000) { 
this.state = 116;
}if (true) break;

case 116:
//C
this.state = 119;
parent._main._ritardocassa = (int) (15000);
 if (true) break;

case 119:
//C
this.state = 120;
_jfpmate._getrequest().setTimeout(parent._main._ritardocassa);
// Yields until the job's jobdone event. Execution resumes at state 160, which takes the job from
// result[0] and resets _succreq to false before the outcome is checked.
parent.__c.WaitFor("jobdone", ba, this, _jfpmate);
this.state = 160;
return;

case 120:
//if
this.state = 143;
if (_jfpmate._success) { 
this.state = 122;
}else {
this.state = 142;
}if (true) break;

case 122:
//C
this.state = 123;
// _succreq starts true on HTTP success. It is cleared when the response lacks addInfo or reports
// success "false".
_succreq = parent.__c.True;
_xml = "";
_xmlp = new xml2map();
_xml = _jfpmate._getstring /*String*/ ();
parent.__c.LogImpl("4197329194",_xml,0);
_mymap = new Map();
_mymap.Initialize();
_xmlp._initialize(ba);
if (true) break;

case 123:
//Try
this.state = 128;
// Parse errors are only logged. Execution then continues with the empty map initialised above.
this.catchState = 127;
this.state = 125;
if (true) break;

case 125:
//C
this.state = 128;
this.catchState = 127;
_mymap = _xmlp._parse /*anywheresoftware.b4a.objects.collections.Map*/ (_xml);
 if (true) break;

case 127:
//C
this.state = 128;
this.catchState = 0;
parent.__c.LogImpl("4197329202",BA.ObjectToString(parent.__c.LastException(ba)),0);
 if (true) break;

case 128:
//C
this.state = 129;
this.catchState = 0;
_envelope = new Map();
// The lookup path is Envelope → Body → response → addInfo. A missing key gives an uninitialised
// wrapper, which the IsInitialized test below catches for addInfo.
_envelope = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mymap.Get((Object)("Envelope"))));
_body = new Map();
if (_envelope.IsInitialized()) _body = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_envelope.Get((Object)("Body"))));
_response = new Map();
if (_body.IsInitialized()) _response = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_body.Get((Object)("response"))));
_addinfo = new Map();
if (_response.IsInitialized()) _addinfo = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_response.Get((Object)("addInfo"))));
if (true) break;

case 129:
//if
this.state = 140;
if (_addinfo.IsInitialized()) { 
this.state = 131;
}else {
this.state = 139;
}if (true) break;

case 131:
//C
this.state = 132;
_numscontrino = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptNumber")));
_fiscalreceiptamount = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptAmount")));
_fiscalreceiptdate = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptDate")));
_fiscalreceipttime = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptTime")));
_zrepnumber = BA.ObjectToString(_addinfo.Get((Object)("zRepNumber")));
_attributes = new Map();
// success, status and code are read from the response's Attributes map, not from addInfo.
_success = BA.ObjectToString((_attributes = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_response.Get((Object)("Attributes"))))).Get((Object)("success")));
_stato = BA.ObjectToString(_attributes.Get((Object)("status")));
_code = BA.ObjectToString(_attributes.Get((Object)("code")));
parent.__c.LogImpl("4197329226",_success,0);
parent.__c.LogImpl("4197329227",_stato,0);
if (true) break;

case 132:
//if
this.state = 137;
// Only the exact string "false" counts as a failure reported by the printer. The user sees "code -
// status" in a dialog that does not block the sub.
if ((_success).equals("false")) { 
this.state = 134;
}else {
this.state = 136;
}if (true) break;

case 134:
//C
this.state = 137;
_str = _code+" - "+_stato;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence(_str),BA.ObjectToCharSequence("GenialMate"),ba);
_succreq = parent.__c.False;
 if (true) break;

case 136:
//C
this.state = 137;
_receiptkey.Initialize();
_receiptkey.Put((Object)("Progressivo"),(Object)(_numscontrino));
_receiptkey.Put((Object)("nChiusura"),(Object)(_zrepnumber));
 if (true) break;

case 137:
//C
this.state = 140;
 if (true) break;

case 139:
//C
this.state = 140;
_succreq = parent.__c.False;
 if (true) break;

case 140:
//C
this.state = 143;
 if (true) break;

case 142:
//C
this.state = 143;
// On HTTP failure, the job's success flag, its error message and the service's last error are
// logged.
parent.__c.LogImpl("4197329244",BA.ObjectToString(_jfpmate._success),0);
parent.__c.LogImpl("4197329245",_jfpmate._errormessage,0);
parent.__c.LogImpl("4197329246",parent._httputils2service._lasterrormessage,0);
_succreq = parent.__c.False;
 if (true) break;

case 143:
//C
this.state = -1;
// The job is released on every path before the callback, which gets _succreq as its only argument.
_jfpmate._release();
parent.__c.CallSubNew2(ba,parent._mcallback,"EpsonFPMate_StampaCorrispettivoNonRiscosso_completed",(Object)(_succreq));
if (true) break;

case 144:
//for
this.state = 29;
if ((this.step60 > 0 && _r <= this.limit60) || (this.step60 < 0 && _r >= this.limit60)) this.state = 24;
if (true) break;

case 146:
//for
this.state = 36;
if ((this.step65 > 0 && _r <= this.limit65) || (this.step65 < 0 && _r >= this.limit65)) this.state = 31;
if (true) break;

case 148:
//for
this.state = 43;
if ((this.step70 > 0 && _r <= this.limit70) || (this.step70 < 0 && _r >= this.limit70)) this.state = 38;
if (true) break;

case 150:
//for
this.state = 50;
if ((this.step75 > 0 && _r <= this.limit75) || (this.step75 < 0 && _r >= this.limit75)) this.state = 45;
if (true) break;

case 152:
//for
this.state = 57;
if ((this.step80 > 0 && _r <= this.limit80) || (this.step80 < 0 && _r >= this.limit80)) this.state = 52;
if (true) break;

case 154:
//for
this.state = 99;
if ((this.step91 > 0 && _i <= this.limit91) || (this.step91 < 0 && _i >= this.limit91)) this.state = 61;
if (true) break;

case 156:
//for
this.state = 85;
if ((this.step106 > 0 && _p <= this.limit106) || (this.step106 < 0 && _p >= this.limit106)) this.state = 78;
if (true) break;

case 158:
//for
this.state = 110;
if ((this.step140 > 0 && _i <= this.limit140) || (this.step140 < 0 && _i >= this.limit140)) this.state = 109;
if (true) break;

case 159:
//C
this.state = 158;
_i = (int) (_i + 0 + step140) ;
if (true) break;

case 160:
//C
this.state = 120;
_jfpmate = (httpjob) result[0];
_succreq = parent.__c.False;
 if (true) break;

            }
        }
        catch (Exception e) {
            // catchState 0 means no Try block is active, so the exception propagates. Inside the
            // Try, execution jumps to the catch case with LastException set for its log.
            if (this.catchState == 0)
                throw e;
            else {
                this.state = this.catchState;
                ba.setLastException(e);
            }
        }
    }
}
}
/**
 * Holds the printer address used to build the fpmate.cgi URL and the object that receives the
 * *_completed callbacks.
 */
// Asks the fiscal printer to print again a stored sale's receipt and reports the outcome to mCallback.
public static class ResumableSub_EpsonFPMate_RistampaScontrinoDaRT extends BA.ResumableSub {
public ResumableSub_EpsonFPMate_RistampaScontrinoDaRT(com.ZenvoNor.Mate.protocollo_epsonfpmate parent,long _numdoc) {
this.parent = parent;
this._numdoc = _numdoc;
}
com.ZenvoNor.Mate.protocollo_epsonfpmate parent;
long _numdoc;
String _qry = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _ventestacursor = null;
String _numscontrino = "";
String _data = "";
String _giorno = "";
String _mese = "";
String _anno = "";
String[] _arraydata = null;
boolean _success = false;
String _scontrino = "";
anywheresoftware.b4a.objects.collections.Map _mymap = null;
anywheresoftware.b4a.objects.collections.Map _envelope = null;
anywheresoftware.b4a.objects.collections.Map _body = null;
anywheresoftware.b4a.objects.collections.Map _response = null;
anywheresoftware.b4a.objects.collections.Map _attributes = null;
String _successapricass = "";
String _stato = "";
String _code = "";
String _str = "";
com.ZenvoNor.Mate.httpjob _jfpmate = null;
com.ZenvoNor.Mate.xml2map _xmlp = null;
String _xml = "";
/**
 * State machine: each case sets the next state before breaking, and WaitFor returns out of resume
 * so that the next call continues at state 33.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
    try {
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_qry = "";
_qry = "SELECT * FROM Vendite_Testa WHERE NumDoc = "+BA.NumberToString(_numdoc);
_ventestacursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
if (true) break;

case 1:
this.state = 4;
// With no row the cursor is closed, the callback gets False and the sub ends without contacting
// the printer.
if (_ventestacursor.getRowCount()==0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_ventestacursor.Close();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Vendita non trovata"),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent._mcallback,"EpsonFPMate_RistampaScontrinoDaRT_completed",(Object)(anywheresoftware.b4a.keywords.Common.False));
if (true) return ;

case 4:
this.state = 5;
// Only the first row is read.
_ventestacursor.setPosition((int) (0));
_numscontrino = "";
_numscontrino = parent._utils._riempistringasx(ba,BA.NumberToString(_ventestacursor.GetLong("Progressivo")),(int) (4),"0");
_data = "";
_giorno = "";
_mese = "";
_anno = "";
_arraydata = new String[(int) (0)];
java.util.Arrays.fill(_arraydata,"");
if (true) break;

case 5:
this.state = 8;
// When DataDoc is null, day, month and year stay empty and are still sent as empty attributes.
if (_ventestacursor.GetString("DataDoc")!= null) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
// DataDoc is stored as year/month/day
_data = _ventestacursor.GetString("DataDoc");
// At least three parts are needed; with fewer, indexing throws, and since catchState is still 0
// the exception leaves resume and no callback is made.
_arraydata = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_data);
_anno = _arraydata[(int) (0)];
_mese = _arraydata[(int) (1)];
_giorno = _arraydata[(int) (2)];
 if (true) break;

case 8:
this.state = 9;
// Closed before the HTTP wait so the cursor is not held while suspended.
_ventestacursor.Close();
_success = anywheresoftware.b4a.keywords.Common.False;
_scontrino = "";
// SOAP request for the printer's fpmate.cgi endpoint
_scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+"<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<s:Body>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<printerCommands>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<directIO command=\"4038\" data=\""+parent._utils._riempistringa(ba,"0212345",(int) (100)," ")+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
// fromNumber and toNumber are the same, so exactly one receipt of that day is requested.
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<printContentByNumbers  operator=\"1\" dataType=\"1\" day=\""+_giorno+"\" month=\""+_mese+"\" year=\""+_anno+"\" fromNumber=\""+_numscontrino+"\" toNumber=\""+_numscontrino+"\" /> "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"</printerCommands>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"</s:Body>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+"</s:Envelope>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_jfpmate = new com.ZenvoNor.Mate.httpjob();
_jfpmate._initialize(ba,"",parent);
anywheresoftware.b4a.keywords.Common.LogImpl("4196608049",_scontrino,0);
_jfpmate._poststring("http://"+parent._ipmisuratore+"/cgi-bin/fpmate.cgi",_scontrino);
// Set after _poststring, which builds the request that _getrequest returns.
_jfpmate._getrequest().SetContentType("text/xml");
if (true) break;

case 9:
this.state = 14;
// Enforces a 15000 ms minimum timeout, e.g. 8000 becomes 15000 and 20000 is kept. The value is
// written back to main, so later requests also see the raised value.
if (parent._main._ritardocassa<15000) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 14;
parent._main._ritardocassa = (int) (15000);
if (true) break;

case 14:
this.state = 15;
_jfpmate._getrequest().setTimeout(parent._main._ritardocassa);
// Suspends until this job raises jobdone; resume continues at state 33 with the job in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _jfpmate);
this.state = 33;
return;
case 33:
this.state = 15;
_jfpmate = (com.ZenvoNor.Mate.httpjob) result[0];
if (true) break;

case 15:
this.state = 32;
// Only reports whether the HTTP exchange worked; the printer's own result is read from the
// response attributes below.
if (_jfpmate._success) { 
this.state = 17;
}else {
this.state = 31;
}if (true) break;

case 17:
this.state = 18;
_success = anywheresoftware.b4a.keywords.Common.True;
_xmlp = new com.ZenvoNor.Mate.xml2map();
_xml = "";
_xml = _jfpmate._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("4196608065",_xml,0);
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_mymap.Initialize();
_xmlp._initialize(ba);
if (true) break;

case 18:
this.state = 23;
// A parse exception jumps to case 22, which logs it, sets success to False and continues at 32.
this.catchState = 22;
this.state = 20;
if (true) break;

case 20:
this.state = 23;
this.catchState = 22;
_mymap = _xmlp._parse(_xml);
 if (true) break;

case 22:
this.state = 32;
this.catchState = 0;
_success = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("4196608073",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 23:
this.state = 24;
this.catchState = 0;
_envelope = new anywheresoftware.b4a.objects.collections.Map();
// The lookups expect the nesting Envelope, Body, response, Attributes in the parsed map.
_envelope = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mymap.Get((Object)("Envelope"))));
_body = new anywheresoftware.b4a.objects.collections.Map();
_body = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_envelope.Get((Object)("Body"))));
_response = new anywheresoftware.b4a.objects.collections.Map();
_response = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_body.Get((Object)("response"))));
_attributes = new anywheresoftware.b4a.objects.collections.Map();
_attributes = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_response.Get((Object)("Attributes"))));
_successapricass = ""+BA.ObjectToString(_attributes.Get((Object)("success")));
_stato = ""+BA.ObjectToString(_attributes.Get((Object)("status")));
_code = ""+BA.ObjectToString(_attributes.Get((Object)("code")));
anywheresoftware.b4a.keywords.Common.LogImpl("4196608087",_successapricass,0);
anywheresoftware.b4a.keywords.Common.LogImpl("4196608088",_stato,0);
 if (true) break;

case 24:
this.state = 29;
// Only the exact text "false" counts as a printer failure; any other value, including a missing
// success attribute, sets success to True.
if (_successapricass.equals("false")) { 
this.state = 26;
}else {
this.state = 28;
}if (true) break;

case 26:
this.state = 29;
_success = anywheresoftware.b4a.keywords.Common.False;
_str = (_code+" - "+_stato);
// The message box does not block, so the callback at state 32 fires while it is still shown.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_str),BA.ObjectToCharSequence("GenialMate"),ba);
 if (true) break;

case 28:
this.state = 29;
_success = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 29:
this.state = 32;
 if (true) break;

case 31:
this.state = 32;
// Transport failures are only logged; the user sees no message here.
_success = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("4196608103",BA.ObjectToString(_jfpmate._success),0);
anywheresoftware.b4a.keywords.Common.LogImpl("4196608104",_jfpmate._errormessage,0);
anywheresoftware.b4a.keywords.Common.LogImpl("4196608105",parent._httputils2service._lasterrormessage,0);
 if (true) break;

case 32:
this.state = -1;
// Both the HTTP-failure and the response paths end here, so the job is released and the callback
// made exactly once. Only the not-found branch returns earlier.
_jfpmate._release();
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent._mcallback,"EpsonFPMate_RistampaScontrinoDaRT_completed",(Object)(_success));
if (true) break;

            }
        }
    } catch (Exception e) {
        // With catchState 0 the exception leaves resume; otherwise execution jumps to the catch
        // state and the exception is kept for LastException.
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
 * Resumable state machine: each case is one step. State -1 ends the sub, and resume is re-entered
 * after WaitFor.
 */
// State of the resumable sub that prints a return (reso) receipt for a sale.
public static class ResumableSub_EpsonFpMate_ResoScontrino extends BA.ResumableSub {
public ResumableSub_EpsonFpMate_ResoScontrino(com.ZenvoNor.Mate.protocollo_epsonfpmate parent,Object _tag,long _numdoc,anywheresoftware.b4a.objects.ScrollViewWrapper _scroll) {
this.parent = parent;
this._tag = _tag;
this._numdoc = _numdoc;
this._scroll = _scroll;
}
com.ZenvoNor.Mate.protocollo_epsonfpmate parent;
Object _tag;
long _numdoc;
anywheresoftware.b4a.objects.ScrollViewWrapper _scroll;
int limit118;
int limit55;
int step118;
int step55;
anywheresoftware.b4a.objects.collections.Map _receiptkey = null;
Object[] _tags = null;
anywheresoftware.b4a.objects.collections.List _listprod = null;
anywheresoftware.b4a.objects.collections.List _listpag = null;
anywheresoftware.b4a.objects.collections.Map _mapvenddet = null;
anywheresoftware.b4a.objects.collections.Map _mapvendpag = null;
String _prog = "";
String _chiusu = "";
String _datadoc = "";
String _datadoc2 = "";
Object[] _chiave = null;
double _totsconto = 0;
String _qry = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _ventestacursor = null;
double _sconto = 0;
double _totalevendita = 0;
double _totalevenditanetta = 0;
String[] _datatemp = null;
String _strreso = "";
String _scontrino = "";
int _justification = 0;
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
double _scontov = 0;
String _detvaring = "";
String _detpers = "";
double _scontop = 0;
double _qtatot = 0;
double _resoscontov = 0;
String _strscontop = "";
double _scontoriga = 0;
double _totpagato = 0;
double _pagatoriga = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _venpagcursor = null;
int _j = 0;
double _valoreriga = 0;
String _siglapag = "";
String _pagamento = "";
int _indicepag = 0;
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
com.ZenvoNor.Mate.printreceipt _prtrec = null;
/**
 * Builds a fiscal return receipt as a SOAP envelope for the printer at _ipmisuratore and reports
 * the result to _mcallback.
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
_receiptkey = new anywheresoftware.b4a.objects.collections.Map();
_tags = (Object[])(_tag);
_listprod = new anywheresoftware.b4a.objects.collections.List();
_listprod.Initialize();
_listpag = new anywheresoftware.b4a.objects.collections.List();
_listpag.Initialize();
_mapvenddet = new anywheresoftware.b4a.objects.collections.Map();
_mapvendpag = new anywheresoftware.b4a.objects.collections.Map();
// _tag must be an Object array holding at least progressive, closure number and document date, in
// that order.
_prog = BA.ObjectToString(_tags[(int) (0)]);
_chiusu = BA.ObjectToString(_tags[(int) (1)]);
_datadoc = BA.ObjectToString(_tags[(int) (2)]);
_datadoc2 = BA.ObjectToString(_tags[(int) (2)]);
// The five-part key is filled from the header row and passed unchanged to the local save:
// Logotipo, progressive, DataDoc, Anno and NumDoc.
_chiave = new Object[(int) (5)];
{
int d0 = _chiave.length;
for (int i0 = 0;i0 < d0;i0++) {
_chiave[i0] = new Object();
}
}
;
_totsconto = 0;
_qry = "";
_qry = "SELECT * FROM Vendite_Testa WHERE NumDoc = "+BA.NumberToString(_numdoc);
_ventestacursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ventestacursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
if (true) break;

case 1:
//if
this.state = 6;
// With no header row for this document, the sub ends here. EpsonFpMate_ResoScontrino_completed is
// not raised on this path.
if (_ventestacursor.getRowCount()==0) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
//C
this.state = 6;
_ventestacursor.Close();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Vendita non trovata"),anywheresoftware.b4a.keywords.Common.False);
if (true) return;
 if (true) break;

case 5:
//C
this.state = 6;
// The header cursor stays positioned on row 0 and open until the payments are read. ValoreSconto
// is read from it again further down.
_ventestacursor.setPosition((int) (0));
_chiave[(int) (0)] = _ventestacursor.GetString("Logotipo");
_chiave[(int) (1)] = (Object)(_prog);
_chiave[(int) (2)] = _ventestacursor.GetString("DataDoc");
_chiave[(int) (3)] = (Object)(_ventestacursor.GetString("Anno"));
_chiave[(int) (4)] = (Object)(_numdoc);
 if (true) break;

case 6:
//C
this.state = 7;
_sconto = 0;
_totalevendita = 0;
_totalevenditanetta = 0;
if (true) break;

case 7:
//if
this.state = 12;
// With a sale discount, _totalevendita is the gross amount, TotaleV plus the discount. For
// example, TotaleV 90 and a discount of 10 give 100 gross and 90 net. Without a discount both stay
// 0, and _totsconto is only computed when _sconto > 0.
if (_ventestacursor.GetDouble("ValoreSconto")>0) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
//C
this.state = 12;
_sconto = _ventestacursor.GetDouble("ValoreSconto");
_totalevendita = _ventestacursor.GetDouble("TotaleV")+_sconto;
_totalevenditanetta = _ventestacursor.GetDouble("TotaleV");
 if (true) break;

case 11:
//C
this.state = 12;
_sconto = 0;
_totalevendita = 0;
 if (true) break;

case 12:
//C
this.state = 13;
_chiusu = parent._utils._riempistringasx(ba,_chiusu,(int) (4),"0");
_prog = parent._utils._riempistringasx(ba,_prog,(int) (4),"0");
// date arrives as dd/mm/yyyy and is rewritten as yyyy-mm-dd
_datatemp = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_datadoc);
// _datadoc must contain at least two "/" separators, otherwise the index 2 read fails.
_datadoc = _datatemp[(int) (2)]+"-"+_datatemp[(int) (1)]+"-"+_datatemp[(int) (0)];
_strreso = "";
// Return line format: "RESO MERCE N.<chiusu>-<prog> del yyyy-mm-dd".
_strreso = "RESO MERCE N."+_chiusu+"-"+_prog+" del "+_datadoc;
_scontrino = "";
_scontrino = "<?xml version="+anywheresoftware.b4a.keywords.Common.Chr(34)+"1.0"+anywheresoftware.b4a.keywords.Common.Chr(34)+" encoding="+anywheresoftware.b4a.keywords.Common.Chr(34)+"UTF-8"+anywheresoftware.b4a.keywords.Common.Chr(34)+"?>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10));
_scontrino = _scontrino+"<s:Envelope xmlns:s="+anywheresoftware.b4a.keywords.Common.Chr(34)+"http://schemas.xmlsoap.org/soap/envelope/"+anywheresoftware.b4a.keywords.Common.Chr(34)+">"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10));
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(9)+"<s:Body>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10));
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(9)+"<printerFiscalReceipt>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10));
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(9)+"<printRecMessage operator="+anywheresoftware.b4a.keywords.Common.Chr(34)+BA.NumberToString(parent._main._accesso_opermf)+anywheresoftware.b4a.keywords.Common.Chr(34)+" messageType= "+anywheresoftware.b4a.keywords.Common.Chr(34)+"4"+anywheresoftware.b4a.keywords.Common.Chr(34)+" message="+anywheresoftware.b4a.keywords.Common.Chr(34)+_strreso+anywheresoftware.b4a.keywords.Common.Chr(34)+" /"+">"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10));
// The same justification value is used for every element of the receipt.
_justification = (int) (1);
_totalereso = 0;
if (true) break;

case 13:
//for
this.state = 38;
step55 = 1;
// Each child of the scroll panel is one sold row. Its views must sit at fixed indices: 0 total
// quantity, 1 quantity to return, 2 description, 3 price with a tag array, 4 checkbox. With no
// children the limit is -1 and the loop body never runs.
limit55 = (int) (_scroll.getPanel().getNumberOfViews()-1);
_i = (int) (0) ;
this.state = 98;
if (true) break;

case 15:
//C
this.state = 16;
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_panel = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_scroll.getPanel().GetView(_i).getObject()));
_check = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_check = (anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper(), (android.widget.CheckBox)(_panel.GetView((int) (4)).getObject()));
if (true) break;

case 16:
//if
this.state = 37;
// Only checked rows are returned and added to the receipt.
if ((_check.getChecked()==anywheresoftware.b4a.keywords.Common.True)) { 
this.state = 18;
}if (true) break;

case 18:
//C
this.state = 19;
_lblqtatot = new anywheresoftware.b4a.objects.LabelWrapper();
_lblqtatot = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_panel.GetView((int) (0)).getObject()));
_qtas = new anywheresoftware.b4a.objects.EditTextWrapper();
_qtas = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_panel.GetView((int) (1)).getObject()));
_descr = new anywheresoftware.b4a.objects.LabelWrapper();
_descr = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_panel.GetView((int) (2)).getObject()));
_prezzo = new anywheresoftware.b4a.objects.LabelWrapper();
_prezzo = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_panel.GetView((int) (3)).getObject()));
// The typed quantity is parsed as a double and truncated, so "2.7" returns 2. Text that is not
// numeric throws outside any try state and leaves resume.
_qtaselez = (long) (Double.parseDouble(_qtas.getText()));
_descrprodotto = parent._utils._controllastringascontrino(ba,_descr.getText());
_przprodotto = _prezzo.getText();
// the price label's tag carries the product data: id, VAT id, row type, department, discounts and details
_tagprezzo = (Object[])(_prezzo.getTag());
_id = BA.ObjectToLongNumber(_tagprezzo[(int) (0)]);
_idiva = BA.ObjectToLongNumber(_tagprezzo[(int) (1)]);
_tiporiga = BA.ObjectToString(_tagprezzo[(int) (2)]);
_reparto = BA.ObjectToLongNumber(_tagprezzo[(int) (3)]);
_scontov = BA.ObjectToNumber(_tagprezzo[(int) (4)]);
_detvaring = BA.ObjectToString(_tagprezzo[(int) (5)]);
_detpers = BA.ObjectToString(_tagprezzo[(int) (6)]);
_scontop = BA.ObjectToNumber(_tagprezzo[(int) (7)]);
// The total quantity is the divisor for the per-unit discount below. It is only used when _scontov
// is not 0.
_qtatot = (double)(Double.parseDouble(_lblqtatot.getText()));
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(9)+"<printRecItem operator="+anywheresoftware.b4a.keywords.Common.Chr(34)+BA.NumberToString(parent._main._accesso_opermf)+anywheresoftware.b4a.keywords.Common.Chr(34)+" description= "+anywheresoftware.b4a.keywords.Common.Chr(34)+_descrprodotto+anywheresoftware.b4a.keywords.Common.Chr(34)+" quantity="+anywheresoftware.b4a.keywords.Common.Chr(34)+BA.NumberToString(_qtaselez)+anywheresoftware.b4a.keywords.Common.Chr(34)+" unitPrice="+anywheresoftware.b4a.keywords.Common.Chr(34)+_przprodotto+anywheresoftware.b4a.keywords.Common.Chr(34)+" department="+anywheresoftware.b4a.keywords.Common.Chr(34)+BA.NumberToString(_reparto)+anywheresoftware.b4a.keywords.Common.Chr(34)+" justification="+anywheresoftware.b4a.keywords.Common.Chr(34)+BA.NumberToString(_justification)+anywheresoftware.b4a.keywords.Common.Chr(34)+" /"+">"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10));
_resoscontov = 0;
if (true) break;

case 19:
//if
this.state = 32;
if (_scontov!=0) { 
this.state = 21;
}if (true) break;

case 21:
//C
this.state = 22;
// The row discount is spread evenly over the sold quantity. For example, 6.00 off on 3 units with
// 2 returned gives 4.00.
_resoscontov = (_scontov/(double)_qtatot)*_qtaselez;
_strscontop = "";
if (true) break;

case 22:
//if
this.state = 31;
if (_scontop!=0) { 
this.state = 24;
}if (true) break;

case 24:
//C
this.state = 25;
if (true) break;

case 25:
//if
this.state = 30;
// A whole-number percentage is printed without decimals, so 10.0 shows as " 10%". Any other value
// goes through _formattaprezzo.
if ((_scontop%1==0)) { 
this.state = 27;
}else {
this.state = 29;
}if (true) break;

case 27:
//C
this.state = 30;
_strscontop = " "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(_scontop))+"%";
 if (true) break;

case 29:
//C
this.state = 30;
_strscontop = " "+parent._utils._formattaprezzo(ba,BA.NumberToString(_scontop))+"%";
 if (true) break;

case 30:
//C
this.state = 31;
 if (true) break;

case 31:
//C
this.state = 32;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(9)+"<printRecItemAdjustment  operator="+anywheresoftware.b4a.keywords.Common.Chr(34)+BA.NumberToString(parent._main._accesso_opermf)+anywheresoftware.b4a.keywords.Common.Chr(34)+" adjustmentType="+anywheresoftware.b4a.keywords.Common.Chr(34)+BA.NumberToString(0)+anywheresoftware.b4a.keywords.Common.Chr(34)+" description="+anywheresoftware.b4a.keywords.Common.Chr(34)+"SCONTO"+_strscontop+anywheresoftware.b4a.keywords.Common.Chr(34)+" amount="+anywheresoftware.b4a.keywords.Common.Chr(34)+BA.NumberToString(parent._utils._round5up(ba,_resoscontov,(int) (2)))+anywheresoftware.b4a.keywords.Common.Chr(34)+" department="+anywheresoftware.b4a.keywords.Common.Chr(34)+BA.NumberToString(_reparto)+anywheresoftware.b4a.keywords.Common.Chr(34)+" justification="+anywheresoftware.b4a.keywords.Common.Chr(34)+BA.NumberToString(_justification)+anywheresoftware.b4a.keywords.Common.Chr(34)+" /"+"> ";
 if (true) break;

case 32:
//C
this.state = 33;
// The running total is rounded to 2 decimals after every row. _przprodotto must parse as a plain
// double, since the same text is also sent as unitPrice. For example, 5.00 x 2 less 4.00 adds
// 6.00.
_totalereso = parent._utils._round5up(ba,_totalereso+Double.parseDouble(_przprodotto)*_qtaselez-_resoscontov,(int) (2));
// Initialize gives a fresh underlying map on each row, so every entry added to _listprod is its
// own map. Moving this out of the loop would make all entries share the last row's values.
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

case 33:
//if
this.state = 36;
if ((_sconto>0)) { 
this.state = 35;
}if (true) break;

case 35:
//C
this.state = 36;
// share of the sale discount that falls on this row
_totsconto = _totsconto+((Double.parseDouble(_przprodotto)*_qtaselez)*_sconto/(double)_totalevendita);
 if (true) break;

case 36:
//C
this.state = 37;
 if (true) break;

case 37:
//C
this.state = 99;
 if (true) break;

case 38:
//if
this.state = 41;
if ((_sconto>0)) { 
this.state = 40;
}if (true) break;

case 40:
//C
this.state = 41;
_sconto = parent._utils._round5up(ba,_ventestacursor.GetDouble("ValoreSconto"),(int) (2));
// The subtotal adjustment must follow all items and precede the totals. Its amount is the summed
// per-row share _totsconto, not the header discount.
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(9)+"<printRecSubtotalAdjustment operator="+anywheresoftware.b4a.keywords.Common.Chr(34)+BA.NumberToString(parent._main._accesso_opermf)+anywheresoftware.b4a.keywords.Common.Chr(34)+" adjustmentType="+anywheresoftware.b4a.keywords.Common.Chr(34)+BA.NumberToString(2)+anywheresoftware.b4a.keywords.Common.Chr(34)+" description="+anywheresoftware.b4a.keywords.Common.Chr(34)+"SCONTO :"+anywheresoftware.b4a.keywords.Common.Chr(34)+" amount="+anywheresoftware.b4a.keywords.Common.Chr(34)+BA.NumberToString(parent._utils._round5up(ba,_totsconto,(int) (2)))+anywheresoftware.b4a.keywords.Common.Chr(34)+"  justification="+anywheresoftware.b4a.keywords.Common.Chr(34)+BA.NumberToString(_justification)+anywheresoftware.b4a.keywords.Common.Chr(34)+" /"+">"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10));
 if (true) break;

case 41:
//C
this.state = 42;
_ventestacursor.Close();
_scontoriga = 0;
_totpagato = 0;
_pagatoriga = 0;
// The LEFT JOIN keeps payment rows that have no matching Tab_TipiPagamento_Gestione entry.
_qry = "SELECT Vendite_Pagamenti.TipoPagamento AS TipoPagamento, Vendite_Pagamenti.Valore AS Valore, Tab_TipiPagamento_Gestione.ParametroECR, Vendite_Pagamenti.Descrizione AS Descrizione, Vendite_Pagamenti.IDPagamento AS IDPagamento FROM Vendite_Pagamenti LEFT JOIN Tab_TipiPagamento_Gestione ON Vendite_Pagamenti.IDPagamento = Tab_TipiPagamento_Gestione.IDTab WHERE Vendite_Pagamenti.NumDoc = "+BA.NumberToString(_numdoc);
_venpagcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_venpagcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
if (true) break;

case 42:
//for
this.state = 73;
step118 = 1;
limit118 = (int) (_venpagcursor.getRowCount()-1);
_j = (int) (0) ;
this.state = 100;
if (true) break;

case 44:
//C
this.state = 45;
_venpagcursor.setPosition(_j);
_pagatoriga = _venpagcursor.GetDouble("Valore");
if (true) break;

case 45:
//if
this.state = 48;
// Each payment is capped at what is still owed on the return. For example, a return of 30 with 20
// already paid turns a payment of 25 into 10.
if ((_pagatoriga>_totalereso-_totpagato)) { 
this.state = 47;
}if (true) break;

case 47:
//C
this.state = 48;
_pagatoriga = _totalereso-_totpagato;
 if (true) break;

case 48:
//if
this.state = 51;
if ((_pagatoriga>_totalereso)) { 
this.state = 50;
}if (true) break;

case 50:
//C
this.state = 51;
_pagatoriga = parent._utils._round5up(ba,_totalereso,(int) (2));
 if (true) break;

case 51:
//if
this.state = 60;
// A row whose amount does not exceed the sale discount plus this row's discount gets its share of
// the sale discount removed. For example, discount 10, net sale 90 and payment 9 give 1.00 off, so
// 8.00 is sent.
if ((_sconto+_resoscontov>=_pagatoriga)) { 
this.state = 53;
}else {
this.state = 55;
}if (true) break;

case 53:
//C
this.state = 60;
_scontoriga = 0;
if (_totalevenditanetta!=0) { 
_scontoriga = parent._utils._round5up(ba,_sconto*_pagatoriga/_totalevenditanetta,(int) (2));};
_pagatoriga = parent._utils._round5up(ba,_pagatoriga-_scontoriga,(int) (2));
 if (true) break;

case 55:
//C
this.state = 56;
if (true) break;

case 56:
//if
this.state = 59;
// Otherwise the whole accumulated _totsconto comes off the first payment row only. Zeroing _sconto
// keeps the discount from being taken again and changes the test above for later rows.
if (_j==0) { 
this.state = 58;
}if (true) break;

case 58:
//C
this.state = 59;
_pagatoriga = parent._utils._round5up(ba,_pagatoriga-_totsconto,(int) (2));
_sconto = 0;
 if (true) break;

case 59:
//C
this.state = 60;
 if (true) break;

case 60:
//C
this.state = 61;
_totpagato = _totpagato+_pagatoriga;
_valoreriga = _venpagcursor.GetDouble("Valore");
_mapvendpag.Initialize();
_mapvendpag.Put((Object)("Descrizione"),(Object)(_venpagcursor.GetString("Descrizione")));
_mapvendpag.Put((Object)("Tipo"),(Object)(_venpagcursor.GetString("TipoPagamento")));
_mapvendpag.Put((Object)("ID"),(Object)(_venpagcursor.GetString("IDPagamento")));
// The stored value is the capped and discounted amount sent to the printer, not the raw Valore
// from the table.
_mapvendpag.Put((Object)("Valore"),(Object)(_pagatoriga));
_listpag.Add(_mapvendpag.getObject());
_siglapag = "";
_pagamento = "";
_indicepag = 0;
if (true) break;

case 61:
//if
this.state = 72;
// Each payment code maps to a description, paymentType and index. A code not listed here still
// emits printRecTotal, with an empty description and type and index 0.
if (((_venpagcursor.GetString("TipoPagamento")).equals("C") || (_venpagcursor.GetString("TipoPagamento")).equals("AC"))) { 
this.state = 63;
}else if ((_venpagcursor.GetString("TipoPagamento")).equals("P")) { 
this.state = 65;
}else if ((_venpagcursor.GetString("TipoPagamento")).equals("CA")) { 
this.state = 67;
}else if ((_venpagcursor.GetString("TipoPagamento")).equals("A")) { 
this.state = 69;
}else if (((_venpagcursor.GetString("TipoPagamento")).equals("T") || (_venpagcursor.GetString("TipoPagamento")).equals("AT"))) { 
this.state = 71;
}if (true) break;

case 63:
//C
this.state = 72;
_siglapag = "0";
_pagamento = "CONTANTI";
_indicepag = (int) (0);
 if (true) break;

case 65:
//C
this.state = 72;
_siglapag = "2";
_pagamento = "BANCOMAT";
_indicepag = (int) (1);
 if (true) break;

case 67:
//C
this.state = 72;
_siglapag = "2";
_pagamento = "CARTE";
_indicepag = (int) (1);
 if (true) break;

case 69:
//C
this.state = 72;
_siglapag = "1";
_pagamento = "ASSEGNI";
_indicepag = (int) (0);
 if (true) break;

case 71:
//C
this.state = 72;
_siglapag = "3";
_pagamento = "TICKET";
_indicepag = (int) (1);
 if (true) break;

case 72:
//C
this.state = 101;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(9)+"<printRecTotal operator="+anywheresoftware.b4a.keywords.Common.Chr(34)+BA.NumberToString(parent._main._accesso_opermf)+anywheresoftware.b4a.keywords.Common.Chr(34)+" description="+anywheresoftware.b4a.keywords.Common.Chr(34)+_pagamento+anywheresoftware.b4a.keywords.Common.Chr(34)+" payment="+anywheresoftware.b4a.keywords.Common.Chr(34)+BA.NumberToString(_pagatoriga)+anywheresoftware.b4a.keywords.Common.Chr(34)+" paymentType="+anywheresoftware.b4a.keywords.Common.Chr(34)+_siglapag+anywheresoftware.b4a.keywords.Common.Chr(34)+" index="+anywheresoftware.b4a.keywords.Common.Chr(34)+BA.NumberToString(_indicepag)+anywheresoftware.b4a.keywords.Common.Chr(34)+" justification="+anywheresoftware.b4a.keywords.Common.Chr(34)+BA.NumberToString(_justification)+anywheresoftware.b4a.keywords.Common.Chr(34)+" /"+">"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10));
 if (true) break;

case 73:
//C
this.state = 74;
_venpagcursor.Close();
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(9)+"<endFiscalReceipt operator="+anywheresoftware.b4a.keywords.Common.Chr(34)+BA.NumberToString(parent._main._accesso_opermf)+anywheresoftware.b4a.keywords.Common.Chr(34)+" /"+">"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10));
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(9)+"</printerFiscalReceipt>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10));
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(9)+"</s:Body>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10));
_scontrino = _scontrino+"</s:Envelope>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10));
_jfpmate = new httpjob();
_jfpmate._initialize(ba,"",parent);
anywheresoftware.b4a.keywords.Common.LogImpl("4196935935",_scontrino,0);
// The receipt XML is posted to fpmate.cgi on the host in _ipmisuratore. The content type and
// timeout are set on the request before the WaitFor below.
_jfpmate._poststring("http://"+parent._ipmisuratore+"/cgi-bin/fpmate.cgi",_scontrino);
_jfpmate._getrequest().SetContentType("text/xml");
if (true) break;

case 74:
//if
this.state = 79;
// The timeout is never below 15000 ms. Raising it writes back to the shared _main._ritardocassa,
// so later calls keep the higher value.
if ((parent._main._ritardocassa<15000)) { 
this.state = 76;
}if (true) break;

case 76:
//C
this.state = 79;
parent._main._ritardocassa = (int) (15000);
 if (true) break;

case 79:
//C
this.state = 80;
_jfpmate._getrequest().setTimeout(parent._main._ritardocassa);
// Execution leaves resume here and comes back at state 102 once jobdone is raised for this job,
// with the job in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_jfpmate));
this.state = 102;
return;
case 102:
//C
this.state = 80;
_jfpmate = (httpjob) result[0];
// The request counts as failed until a response has been parsed and read.
_succreq = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 80:
//if
this.state = 97;
if (_jfpmate._success) { 
this.state = 82;
}else {
this.state = 96;
}if (true) break;

case 82:
//C
this.state = 83;
_xml = "";
_xmlp = new xml2map();
_xml = _jfpmate._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("4196935951",_xml,0);
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_mymap.Initialize();
_xmlp._initialize(ba);
if (true) break;

case 83:
//try
this.state = 88;
// Only the XML parse is guarded. A parse exception jumps to state 87, is logged, and the request
// is reported as failed.
this.catchState = 87;
this.state = 85;
if (true) break;

case 85:
//C
this.state = 88;
this.catchState = 87;
_mymap = _xmlp._parse(_xml);
 if (true) break;

case 87:
//C
this.state = 97;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("4196935959",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 88:
//C
this.state = 89;
this.catchState = 0;
_envelope = new anywheresoftware.b4a.objects.collections.Map();
// The response is read along the path Envelope/Body/response, then addInfo for the receipt data
// and Attributes for the outcome.
_envelope = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mymap.Get((Object)("Envelope"))));
_body = new anywheresoftware.b4a.objects.collections.Map();
_body = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_envelope.Get((Object)("Body"))));
_response = new anywheresoftware.b4a.objects.collections.Map();
_response = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_body.Get((Object)("response"))));
_addinfo = new anywheresoftware.b4a.objects.collections.Map();
_addinfo = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_response.Get((Object)("addInfo"))));
_numscontrino = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptNumber")));
_fiscalreceiptamount = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptAmount")));
_fiscalreceiptdate = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptDate")));
_fiscalreceipttime = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptTime")));
_zrepnumber = BA.ObjectToString(_addinfo.Get((Object)("zRepNumber")));
_receiptkey.Initialize();
// The printer's receipt number and Z-report number become the key saved with the local return.
_receiptkey.Put((Object)("Progressivo"),(Object)(_numscontrino));
_receiptkey.Put((Object)("nChiusura"),(Object)(_zrepnumber));
_attributes = new anywheresoftware.b4a.objects.collections.Map();
_attributes = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_response.Get((Object)("Attributes"))));
_success = BA.ObjectToString(_attributes.Get((Object)("success")));
_stato = BA.ObjectToString(_attributes.Get((Object)("status")));
_code = BA.ObjectToString(_attributes.Get((Object)("code")));
anywheresoftware.b4a.keywords.Common.LogImpl("4196935983",_success,0);
anywheresoftware.b4a.keywords.Common.LogImpl("4196935984",_stato,0);
_succreq = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 89:
//if
this.state = 94;
// Only the exact string "false" counts as a refusal. The printer's code and status are then shown
// to the user and nothing is saved.
if ((_success.equals("false"))) { 
this.state = 91;
}else {
this.state = 93;
}if (true) break;

case 91:
//C
this.state = 94;
_succreq = anywheresoftware.b4a.keywords.Common.False;
_str = _code+" - "+_stato;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_str),BA.ObjectToCharSequence("GenialMate"),ba);
if (true) break;

case 93:
//C
this.state = 94;
_prtrec = new com.ZenvoNor.Mate.printreceipt();
_prtrec._initialize(ba,parent,"SalvaAnnulloScontrino",(long) (0),(int) (0),(long) (0),"",(long) (0),0);
// The return is saved locally as "RDC" only after the printer accepted it. Totals are rounded to 2
// decimals.
_prtrec._salvavenditadavenditainlocale("RDC",_chiave,_receiptkey,_listprod,parent._utils._round5up(ba,_totpagato,(int) (2)),_listpag,parent._utils._round5up(ba,_totsconto,(int) (2)));
 if (true) break;

case 94:
//C
this.state = 97;
 if (true) break;

case 96:
//C
this.state = 97;
// An HTTP failure only logs the job error and the service's last error message.
_succreq = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("4196936002",BA.ObjectToString(_jfpmate._success),0);
anywheresoftware.b4a.keywords.Common.LogImpl("4196936003",_jfpmate._errormessage,0);
anywheresoftware.b4a.keywords.Common.LogImpl("4196936004",parent._httputils2service._lasterrormessage,0);
 if (true) break;

case 97:
//C
this.state = -1;
// Every path that reaches state 97 reports _succreq to _mcallback and then releases the job.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent._mcallback,"EpsonFpMate_ResoScontrino_completed",(Object)(_succreq));
_jfpmate._release();
if (true) break;

case 98:
//for
this.state = 38;
// This is the loop test for the rows: step is 1, so the body runs while _i <= limit55.
if ((step55 > 0 && _i <= limit55) || (step55 < 0 && _i >= limit55)) this.state = 15;
if (true) break;

case 99:
//C
this.state = 98;
_i = ((int)(0 + _i + step55));
if (true) break;

case 100:
//for
this.state = 73;
// This is the loop test for the payment rows. With no payments the limit is -1 and the receipt
// closes with no totals.
if ((step118 > 0 && _j <= limit118) || (step118 < 0 && _j >= limit118)) this.state = 44;
if (true) break;

case 101:
//C
this.state = 100;
_j = ((int)(0 + _j + step118));
if (true) break;
}
        }
        catch (Exception e) {
            // Exceptions outside a try state escape resume. Inside one, execution continues at
            // catchState with the exception stored for LastException.
            if (this.catchState == 0)
                throw e;
            else {
                this.state = this.catchState;
                ba.setLastException(e);
            }
        }
}
}
}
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
/*
 * Cancels a fiscal receipt on the Epson FP-Mate printer: reads the sale from the database,
 * builds the XML request, posts it to the printer and handles the reply.
 */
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
int limitPag;
int limitEcr;
int limitDet;
int stepPag;
int stepEcr;
int stepDet;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_receiptkey = new anywheresoftware.b4a.objects.collections.Map();
// _tag must be an Object[] with at least three entries: progressive, closure number, and a
// slash-separated date. _datadoc2 keeps the date in its original slash form for the save key.
_tags = (Object[])(_tag);
_prog = BA.ObjectToString(_tags[(int) (0)]);
_chiusu = BA.ObjectToString(_tags[(int) (1)]);
_datadoc = BA.ObjectToString(_tags[(int) (2)]);
_datadoc2 = BA.ObjectToString(_tags[(int) (2)]);
// The five-slot save key holds Logotipo, progressive, original date, year code and document
// number, in that order. It is filled only when the header row exists.
_chiave = new Object[(int) (5)];
{
int d0 = _chiave.length;
for (int i0 = 0;i0 < d0;i0++) {
_chiave[i0] = new Object();
}
}
;
_listprod = new anywheresoftware.b4a.objects.collections.List();
_listprod.Initialize();
_listpag = new anywheresoftware.b4a.objects.collections.List();
_listpag.Initialize();
_mapvenddet = new anywheresoftware.b4a.objects.collections.Map();
_mapvendpag = new anywheresoftware.b4a.objects.collections.Map();
// Closure and progressive are passed through _riempistringasx with width 4 and fill "0" before
// going into the cancellation message.
_chiusu = parent._utils._riempistringasx(ba,_chiusu,(int) (4),"0");
_prog = parent._utils._riempistringasx(ba,_prog,(int) (4),"0");
// The date must split on "/" into at least three parts, and the first part must have four or more
// characters. Otherwise indexing or substring throws. A date in yyyy/MM/dd form becomes dd-MM-yyyy
// for the message, and _anno is the last two digits of the year.
_datatemp = parent.__c.Regex.Split("/",_datadoc);
_datadoc = _datatemp[(int) (2)]+"-"+_datatemp[(int) (1)]+"-"+_datatemp[(int) (0)];
_anno = _datatemp[(int) (0)].substring((int) (2),(int) (4));
_strannullamento = "ANNULLAMENTO N."+_chiusu+"-"+_prog+" del "+_datadoc;
_scontrino = "";
_scontrino = "<?xml version=\""+"1.0"+"\" encoding=\""+"UTF-8"+"\"?>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+"<s:Envelope xmlns:s=\""+"http://schemas.xmlsoap.org/soap/envelope/"+"\">"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<s:Body>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printerFiscalReceipt>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printRecMessage operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" messageType= \"4\" message=\""+_strannullamento+"\" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
// Every printed line uses the same justification value of 1.
_justification = (int) (1);
_qry = "";
_qry = _qry+"SELECT * FROM Vendite_Testa";
_qry = _qry+" WHERE NumDoc = "+BA.NumberToString(_numdoc);
_ventestacursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ventestacursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
if (true) break;

case 1:
//if
this.state = 6;
// With no header row for _numdoc, the sub shows a toast and reports False before any XML is sent.
if (_ventestacursor.getRowCount()==0) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_ventestacursor.Close();
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Vendita non trovata"),parent.__c.False);
parent.__c.CallSubDelayed2(ba,parent._mcallback,"EpsonFpMate_AnnullaScontrino_completed",(Object)(parent.__c.False));
if (true) return ;
 if (true) break;

case 5:
this.state = 6;
_ventestacursor.setPosition((int) (0));
_chiave[(int) (0)] = (Object)(_ventestacursor.GetString("Logotipo"));
_chiave[(int) (1)] = (Object)(_prog);
_chiave[(int) (2)] = (Object)(_datadoc2);
// two-digit year code
_chiave[(int) (3)] = (Object)(_anno);
_chiave[(int) (4)] = (Object)(_numdoc);
 if (true) break;

case 6:
this.state = 7;
_sconto = 0;
_totalevendita = 0;
_totalevenditanetta = 0;
if (true) break;

case 7:
//if
this.state = 12;
// With a header discount, _totalevendita is the gross figure and _totalevenditanetta is TotaleV.
// For example, TotaleV 18.00 with ValoreSconto 2.00 gives 20.00 gross.
if (_ventestacursor.GetDouble("ValoreSconto")>0) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
_sconto = _ventestacursor.GetDouble("ValoreSconto");
_totalevendita = _ventestacursor.GetDouble("TotaleV")+_sconto;
_totalevenditanetta = _ventestacursor.GetDouble("TotaleV");
 if (true) break;

case 11:
this.state = 12;
_sconto = 0;
_totalevendita = 0;
 if (true) break;

case 12:
this.state = 13;
_vendetcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_qry = "";
_qry = _qry+"SELECT Vendite_Det_MenuFissi.IDProdotto, Vendite_Det_MenuFissi.Variazioni, Vendite_Det_MenuFissi.Prezzo, Vendite_Det_MenuFissi.Descrizione, Vendite_Det_MenuFissi.Qta, Vendite_Det_MenuFissi.IDReparto, Tab_RepartiReg_Descrizioni.Descrizione AS Cat,";
_qry = _qry+"Vendite_Det_MenuFissi.IDIva, Vendite_Det_MenuFissi.TipoRiga, Vendite_Det_MenuFissi.DetVarIng, Vendite_Det_MenuFissi.DetPers, Vendite_Det_MenuFissi.ScontoV, Vendite_Det_MenuFissi.ScontoP";
_qry = _qry+" FROM Vendite_Det_MenuFissi ";
_qry = _qry+" LEFT JOIN Tab_RepartiReg_Descrizioni ON Vendite_Det_MenuFissi.IDReparto = Tab_RepartiReg_Descrizioni.IDTab AND Tab_RepartiReg_Descrizioni.IDLingua = 0";
_qry = _qry+" WHERE Vendite_Det_MenuFissi.NumDoc = "+BA.NumberToString(_numdoc);
_vendetcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
if (true) break;

case 13:
//if
this.state = 16;
// Detail rows are looked for first in Vendite_Det_MenuFissi. Only if that table has none for the
// document does the query fall back to Vendite_Det.
if (_vendetcursor.getRowCount()==0) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
_vendetcursor.Close();
_qry = "SELECT Vendite_Det.IDProdotto, Vendite_Det.Variazioni, Vendite_Det.Prezzo, Vendite_Det.Descrizione, Vendite_Det.Qta, Vendite_Det.IDReparto, Tab_Categorie_Descrizioni.Descrizione AS Cat,";
_qry = _qry+"Vendite_Det.IDIva, Vendite_Det.TipoRiga, Vendite_Det.DetVarIng, Vendite_Det.DetPers, Vendite_Det.ScontoV, Vendite_Det.ScontoP";
_qry = _qry+" FROM Vendite_Det ";
_qry = _qry+" LEFT JOIN Listino ON Vendite_Det.IDProdotto = Listino.ID_Prodotto";
_qry = _qry+" LEFT JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab AND Tab_Categorie_Descrizioni.IDLingua = 0";
_qry = _qry+" WHERE Vendite_Det.NumDoc = "+BA.NumberToString(_numdoc);
_vendetcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
 if (true) break;

case 16:
//if
this.state = 19;
// Stops with a toast when neither detail table has rows for the document.
if (_vendetcursor.getRowCount()==0) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
_vendetcursor.Close();
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Vendita senza righe"),parent.__c.False);
if (true) return ;
 if (true) break;

case 19:
this.state = 20;
_qry = "";
_qry = _qry+"SELECT Vendite_Pagamenti.TipoPagamento AS TipoPagamento, Vendite_Pagamenti.Valore AS Valore, Tab_TipiPagamento_Gestione.ParametroECR, Vendite_Pagamenti.Descrizione AS Descrizione, Vendite_Pagamenti.IDPagamento AS IDPagamento";
_qry = _qry+" FROM Vendite_Pagamenti";
_qry = _qry+" LEFT JOIN Tab_TipiPagamento_Gestione ON Vendite_Pagamenti.IDPagamento = Tab_TipiPagamento_Gestione.IDTab";
_qry = _qry+" WHERE Vendite_Pagamenti.NumDoc = "+BA.NumberToString(_numdoc);
_venpagcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_venpagcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
if (true) break;

case 20:
//if
this.state = 23;
// Stops with a toast when the sale has no payment rows, so every later step runs with at least one
// payment row.
if (_venpagcursor.getRowCount()==0) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Vendita senza pagamento"),parent.__c.False);
_venpagcursor.Close();
if (true) return ;
 if (true) break;

case 23:
//for
this.state = 64;
this.stepDet = 1;
// The loop runs from 0 to row count minus 1 inclusive. State 153 tests the bound and state 154
// advances _i. The skip branches jump straight to 154.
this.limitDet = (int) (_vendetcursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 153;
if (true) break;

case 25:
this.state = 26;
_vendetcursor.setPosition(_i);
_prodottofiscale = parent.__c.True;
if (true) break;

case 26:
//if
this.state = 29;
// Rows with IDProdotto 0 stay fiscal without a category check. Non-fiscal rows are not printed and
// not added to _listprod.
if (_vendetcursor.GetInt("IDProdotto")!=0) { 
this.state = 28;
}if (true) break;

case 28:
this.state = 29;
_prodottofiscale = parent._utils._controllafiscalitacategoria(ba,_vendetcursor.GetInt("IDProdotto"));
 if (true) break;

case 29:
//if
this.state = 34;
if (_prodottofiscale==parent.__c.False) { 
this.state = 31;
}if (true) break;

case 31:
// non-fiscal product: skip to the next row
this.state = 34;
this.state = 154;
if (true) break;

case 34:
this.state = 35;
_qtaris = "";
if (true) break;

case 35:
//if
this.state = 40;
// Whole quantities print without decimals, so 2.0 becomes "2". Fractional ones keep their
// decimals, as in 1.5.
if (_vendetcursor.GetDouble("Qta")%1==0) { 
this.state = 37;
}else {
this.state = 39;
}if (true) break;

case 37:
this.state = 40;
_qtaris = BA.NumberToString(_vendetcursor.GetInt("Qta"));
 if (true) break;

case 39:
this.state = 40;
_qtaris = BA.NumberToString(_vendetcursor.GetDouble("Qta"));
 if (true) break;

case 40:
this.state = 41;
// Prezzo is read as text and parsed, so a null or non-numeric value throws here. The result is
// rounded to 2 decimals.
_prz = parent._utils._round5up(ba,(double)(Double.parseDouble(_vendetcursor.GetString("Prezzo"))),(int) (2));
_descpro = "";
_descpro = parent._utils._controllastringascontrino(ba,_vendetcursor.GetString("Descrizione"));
if (true) break;

case 41:
//if
this.state = 44;
// Descriptions longer than 30 characters are cut to their first 30.
if (_descpro.length()>30) { 
this.state = 43;
}if (true) break;

case 43:
this.state = 44;
_descpro = _descpro.substring((int) (0),(int) (30));
 if (true) break;

case 44:
//if
this.state = 49;
// This check comes after the description is built but before anything is appended. A zero-quantity
// row therefore leaves no XML line and no _listprod entry.
if (_vendetcursor.GetDouble("Qta")==0) { 
this.state = 46;
}if (true) break;

case 46:
// zero quantity: skip to the next row
this.state = 49;
this.state = 154;
if (true) break;

case 49:
this.state = 50;
_reparto = parent._utils._calcolarepartovalore(ba,_vendetcursor.GetString("IDReparto"));
_scontov = _vendetcursor.GetDouble("ScontoV");
_scontop = _vendetcursor.GetDouble("ScontoP");
// The item line is appended, and the row is recorded in _listprod, before its own discount is
// considered. The adjustment therefore always follows its item.
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printRecItem operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" description= \""+_descpro+"\" quantity=\""+_qtaris+"\" unitPrice=\""+BA.NumberToString(_prz)+"\" department=\""+BA.NumberToString(_reparto)+"\" justification=\""+BA.NumberToString(_justification)+"\" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_mapvenddet.Initialize();
_mapvenddet.Put((Object)("IDProdotto"),(Object)(_vendetcursor.GetLong("IDProdotto")));
_mapvenddet.Put((Object)("Descrizione"),(Object)(_descpro));
_mapvenddet.Put((Object)("Qta"),(Object)(_qtaris));
_mapvenddet.Put((Object)("Prezzo"),(Object)(_prz));
_mapvenddet.Put((Object)("Reparto"),(Object)(_reparto));
_mapvenddet.Put((Object)("IDIva"),(Object)(_vendetcursor.GetString("IDIva")));
_mapvenddet.Put((Object)("TipoRiga"),(Object)(_vendetcursor.GetString("TipoRiga")));
_mapvenddet.Put((Object)("DetVarIng"),(Object)(_vendetcursor.GetString("DetVarIng")));
_mapvenddet.Put((Object)("DetPers"),(Object)(_vendetcursor.GetString("DetPers")));
_mapvenddet.Put((Object)("ScontoP"),(Object)(_vendetcursor.GetString("ScontoP")));
_mapvenddet.Put((Object)("ScontoV"),(Object)(_vendetcursor.GetString("ScontoV")));
_listprod.Add(_mapvenddet.getObject());
_resoscontov = 0;
if (true) break;

case 50:
//if
this.state = 63;
// A row-level adjustment is written only when ScontoV is nonzero. ScontoP only adds a percentage
// label to its description.
if (_scontov!=0) { 
this.state = 52;
}if (true) break;

case 52:
this.state = 53;
_resoscontov = parent._utils._round5up(ba,_scontov,(int) (2));
_strscontop = "";
if (true) break;

case 53:
//if
this.state = 62;
if (_scontop!=0) { 
this.state = 55;
}if (true) break;

case 55:
this.state = 56;
if (true) break;

case 56:
//if
this.state = 61;
// A whole percentage prints rounded, so 10.0 becomes " 10%". A fractional one goes through
// _formattaprezzo.
if (_scontop%1==0) { 
this.state = 58;
}else {
this.state = 60;
}if (true) break;

case 58:
this.state = 61;
_strscontop = " "+BA.NumberToString(parent.__c.Round(_scontop))+"%";
 if (true) break;

case 60:
this.state = 61;
_strscontop = " "+parent._utils._formattaprezzo(ba,BA.NumberToString(_scontop))+"%";
 if (true) break;

case 61:
this.state = 62;
if (true) break;

case 62:
this.state = 63;
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printRecItemAdjustment  operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" adjustmentType=\""+BA.NumberToString(0)+"\" description=\"SCONTO"+_strscontop+"\" amount=\""+BA.NumberToString(parent._utils._round5up(ba,_resoscontov,(int) (2)))+"\" department=\""+BA.NumberToString(_reparto)+"\" justification=\""+BA.NumberToString(_justification)+"\" /> ";
 if (true) break;

case 63:
this.state = 154;
if (true) break;

case 64:
this.state = 65;
// The header cursor is repositioned to row 0 to read its discount again. Any header discount
// becomes one subtotal adjustment after all items, and _sconto is replaced by the rounded value
// passed to the save.
_ventestacursor.setPosition((int) (0));
_sconto = 0;
if (true) break;

case 65:
//if
this.state = 68;
if (_ventestacursor.GetDouble("ValoreSconto")>0) { 
this.state = 67;
}if (true) break;

case 67:
this.state = 68;
_sconto = parent._utils._round5up(ba,_ventestacursor.GetDouble("ValoreSconto"),(int) (2));
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printRecSubtotalAdjustment operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" adjustmentType=\"2\" description=\"SCONTO :\" amount=\""+BA.NumberToString(parent._utils._round5up(ba,_ventestacursor.GetDouble("ValoreSconto"),(int) (2)))+"\"  justification=\""+BA.NumberToString(_justification)+"\" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 68:
//if
this.state = 73;
if (_venpagcursor.getRowCount()!=0) { 
this.state = 70;
}else {
this.state = 72;
}if (true) break;

case 70:
this.state = 73;
// The four payment arrays are parallel and indexed by payment row. A type outside the handled
// codes leaves description and sign as "".
_siglapag = new String[_venpagcursor.getRowCount()];
java.util.Arrays.fill(_siglapag,"");
_pagamento = new String[_venpagcursor.getRowCount()];
java.util.Arrays.fill(_pagamento,"");
_valorepag = new String[_venpagcursor.getRowCount()];
java.util.Arrays.fill(_valorepag,"");
_indicepag = new int[_venpagcursor.getRowCount()];
 if (true) break;

case 72:
this.state = 73;
_siglapag = new String[(int) (1)];
java.util.Arrays.fill(_siglapag,"");
_pagamento = new String[(int) (1)];
java.util.Arrays.fill(_pagamento,"");
_valorepag = new String[(int) (1)];
java.util.Arrays.fill(_valorepag,"");
_indicepag = new int[(int) (1)];
 if (true) break;

case 73:
this.state = 74;
// The cash tender from _ottienitendercontanti is used only in the branch with no payment rows.
_tndrcnt = parent._utils._ottienitendercontanti(ba);
_totalepag = 0;
if (true) break;

case 74:
//if
this.state = 119;
if (_venpagcursor.getRowCount()!=0) { 
this.state = 76;
}else {
this.state = 112;
}if (true) break;

case 76:
this.state = 77;
if (true) break;

case 77:
//for
this.state = 110;
this.stepPag = 1;
this.limitPag = (int) (_venpagcursor.getRowCount()-1);
_p = (int) (0) ;
this.state = 155;
if (true) break;

case 79:
this.state = 80;
_venpagcursor.setPosition(_p);
// _totalepag adds the unrounded row values and is rounded only when saved. Each printed payment
// amount is rounded per row.
_valoreriga = _venpagcursor.GetDouble("Valore");
_mapvendpag.Initialize();
_mapvendpag.Put((Object)("Descrizione"),(Object)(_venpagcursor.GetString("Descrizione")));
_mapvendpag.Put((Object)("Tipo"),(Object)(_venpagcursor.GetString("TipoPagamento")));
_mapvendpag.Put((Object)("ID"),(Object)(_venpagcursor.GetString("IDPagamento")));
_mapvendpag.Put((Object)("Valore"),(Object)(_valoreriga));
_listpag.Add(_mapvendpag.getObject());
_totalepag = _totalepag+_valoreriga;
_valorepag[_p] = BA.NumberToString(parent._utils._round5up(ba,_valoreriga,(int) (2)));
if (true) break;

case 80:
//if
this.state = 109;
// A positive ParametroECR is used as the printer index for any type. Without one, cash and cheques
// get index 0 and the other handled types get index 1.
if (_venpagcursor.GetInt("ParametroECR")>0) { 
this.state = 82;
}else {
this.state = 96;
}if (true) break;

case 82:
this.state = 83;
if (true) break;

case 83:
//if
this.state = 94;
if (_venpagcursor.GetString("TipoPagamento").equals("C") || _venpagcursor.GetString("TipoPagamento").equals("AC")) { 
this.state = 85;
}else if(_venpagcursor.GetString("TipoPagamento").equals("P")) { 
this.state = 87;
}else if(_venpagcursor.GetString("TipoPagamento").equals("CA")) { 
this.state = 89;
}else if(_venpagcursor.GetString("TipoPagamento").equals("A")) { 
this.state = 91;
}else if(_venpagcursor.GetString("TipoPagamento").equals("T") || _venpagcursor.GetString("TipoPagamento").equals("AT")) { 
this.state = 93;
}if (true) break;

case 85:
this.state = 94;
_pagamento[_p] = "CONTANTI";
_siglapag[_p] = "0";
 if (true) break;

case 87:
this.state = 94;
_pagamento[_p] = "BANCOMAT";
_siglapag[_p] = "2";
 if (true) break;

case 89:
this.state = 94;
_pagamento[_p] = "CARTE";
_siglapag[_p] = "2";
 if (true) break;

case 91:
this.state = 94;
_pagamento[_p] = "ASSEGNI";
_siglapag[_p] = "1";
 if (true) break;

case 93:
this.state = 94;
_pagamento[_p] = "TICKET";
_siglapag[_p] = "3";
 if (true) break;

case 94:
this.state = 109;
// This index is set even when TipoPagamento matches none of the codes above.
_indicepag[_p] = _venpagcursor.GetInt("ParametroECR");
 if (true) break;

case 96:
this.state = 97;
if (true) break;

case 97:
//if
this.state = 108;
if (_venpagcursor.GetString("TipoPagamento").equals("C") || _venpagcursor.GetString("TipoPagamento").equals("AC")) { 
this.state = 99;
}else if(_venpagcursor.GetString("TipoPagamento").equals("P")) { 
this.state = 101;
}else if(_venpagcursor.GetString("TipoPagamento").equals("CA")) { 
this.state = 103;
}else if(_venpagcursor.GetString("TipoPagamento").equals("A")) { 
this.state = 105;
}else if(_venpagcursor.GetString("TipoPagamento").equals("T") || _venpagcursor.GetString("TipoPagamento").equals("AT")) { 
this.state = 107;
}if (true) break;

case 99:
this.state = 108;
_siglapag[_p] = "0";
_pagamento[_p] = "CONTANTI";
_indicepag[_p] = (int) (0);
 if (true) break;

case 101:
this.state = 108;
_siglapag[_p] = "2";
_pagamento[_p] = "BANCOMAT";
_indicepag[_p] = (int) (1);
 if (true) break;

case 103:
this.state = 108;
_siglapag[_p] = "2";
_pagamento[_p] = "CARTE";
_indicepag[_p] = (int) (1);
 if (true) break;

case 105:
this.state = 108;
_siglapag[_p] = "1";
_pagamento[_p] = "ASSEGNI";
_indicepag[_p] = (int) (0);
 if (true) break;

case 107:
this.state = 108;
_siglapag[_p] = "3";
_pagamento[_p] = "TICKET";
_indicepag[_p] = (int) (1);
 if (true) break;

case 108:
this.state = 109;
;
 if (true) break;

case 109:
this.state = 156;
;
 if (true) break;

case 110:
this.state = 119;
;
 if (true) break;

case 112:
this.state = 113;
if (true) break;

case 113:
//if
this.state = 118;
if (_tndrcnt>0) { 
this.state = 115;
}else {
this.state = 117;
}if (true) break;

case 115:
this.state = 118;
_siglapag[(int) (0)] = "0";
_indicepag[(int) (0)] = _tndrcnt;
 if (true) break;

case 117:
this.state = 118;
_siglapag[(int) (0)] = "0";
_indicepag[(int) (0)] = (int) (0);
 if (true) break;

case 118:
this.state = 119;
;
_pagamento[(int) (0)] = "CONTANTI";
_mapvendpag.Initialize();
_mapvendpag.Put((Object)("Descrizione"),(Object)("CONTANTI"));
_mapvendpag.Put((Object)("Tipo"),(Object)("C"));
_mapvendpag.Put((Object)("ID"),(Object)("0"));
_mapvendpag.Put((Object)("Valore"),(Object)(0));
_listpag.Add(_mapvendpag.getObject());
 if (true) break;

case 119:
//if
this.state = 128;
if (_venpagcursor.getRowCount()!=0) { 
this.state = 121;
}else {
this.state = 127;
}if (true) break;

case 121:
this.state = 122;
if (true) break;

case 122:
//for
this.state = 125;
this.stepEcr = 1;
this.limitEcr = (int) (_venpagcursor.getRowCount()-1);
_h = (int) (0) ;
this.state = 157;
if (true) break;

case 124:
this.state = 158;
// One printRecTotal is written per payment row, in query order.
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printRecTotal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" description=\""+_pagamento[_h]+"\" payment=\""+_valorepag[_h]+"\" paymentType=\""+_siglapag[_h]+"\" index=\""+BA.NumberToString(_indicepag[_h])+"\" justification=\""+BA.NumberToString(_justification)+"\" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 125:
this.state = 128;
;
 if (true) break;

case 127:
this.state = 128;
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printRecTotal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" description=\""+_pagamento[(int) (0)]+"\" payment=\""+BA.NumberToString(_totalepag)+"\" paymentType=\""+_siglapag[(int) (0)]+"\" index=\""+BA.NumberToString(_indicepag[(int) (0)])+"\" justification=\""+BA.NumberToString(_justification)+"\" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 128:
this.state = 129;
;
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<endFiscalReceipt operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</printerFiscalReceipt>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</s:Body>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+"</s:Envelope>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_jfpmate = new com.ZenvoNor.Mate.httpjob();
_jfpmate._initialize(ba,"",parent);
parent.__c.LogImpl("4196870474",_scontrino,(int) (0));
_jfpmate._poststring("http://"+parent._ipmisuratore+"/cgi-bin/fpmate.cgi",_scontrino);
// The content type is set on the request before WaitFor yields.
_jfpmate._getrequest().SetContentType("text/xml");
if (true) break;

case 129:
//if
this.state = 134;
// The printer timeout is at least 15000 ms. A lower main._ritardocassa, such as 8000, is raised to
// 15000 in the shared field itself, so later calls see the raised value too.
if (parent._main._ritardocassa<15000) { 
this.state = 131;
}if (true) break;

case 131:
this.state = 134;
parent._main._ritardocassa = (int) (15000);
 if (true) break;

case 134:
this.state = 135;
;
_jfpmate._getrequest().setTimeout((long) (parent._main._ritardocassa));
// Yields until the job raises jobdone. When it does, resume is called again in state 159 with the
// finished job in result[0].
parent.__c.WaitFor("jobdone", ba, this, (Object)(_jfpmate));
this.state = 159;
return;
case 159:
this.state = 135;
_jfpmate = (com.ZenvoNor.Mate.httpjob) result[0];
;
_succreq = parent.__c.False;
if (true) break;

case 135:
//if
this.state = 152;
if (_jfpmate._success) { 
this.state = 137;
}else {
this.state = 151;
}if (true) break;

case 137:
this.state = 138;
_xml = "";
_xmlp = new com.ZenvoNor.Mate.xml2map();
_xml = _jfpmate._getstring();
parent.__c.LogImpl("4196870490",_xml,(int) (0));
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_mymap.Initialize();
_xmlp._initialize(ba);
if (true) break;

// If parsing the reply fails, the exception is logged and the steps below run against the empty
// map created before the try.
case 138:
//try
this.state = 143;
this.catchState = 142;
this.state = 140;
if (true) break;

case 140:
this.state = 143;
this.catchState = 142;
_mymap = _xmlp._parse(_xml);
 if (true) break;

case 142:
this.state = 143;
this.catchState = 0;
parent.__c.LogImpl("4196870498",BA.ObjectToString(parent.__c.LastException(ba)),(int) (0));
 if (true) break;

case 143:
this.state = 144;
this.catchState = 0;
;
_envelope = new anywheresoftware.b4a.objects.collections.Map();
_envelope = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mymap.Get((Object)("Envelope"))));
_body = new anywheresoftware.b4a.objects.collections.Map();
_body = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_envelope.Get((Object)("Body"))));
_response = new anywheresoftware.b4a.objects.collections.Map();
_response = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_body.Get((Object)("response"))));
_addinfo = new anywheresoftware.b4a.objects.collections.Map();
_addinfo = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_response.Get((Object)("addInfo"))));
_numscontrino = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptNumber")));
_fiscalreceiptamount = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptAmount")));
_fiscalreceiptdate = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptDate")));
_fiscalreceipttime = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptTime")));
_zrepnumber = BA.ObjectToString(_addinfo.Get((Object)("zRepNumber")));
// The save key takes the printer's receipt number and Z report number from addInfo.
_receiptkey.Initialize();
_receiptkey.Put((Object)("Progressivo"),(Object)(_numscontrino));
_receiptkey.Put((Object)("nChiusura"),(Object)(_zrepnumber));
_attributes = new anywheresoftware.b4a.objects.collections.Map();
_attributes = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_response.Get((Object)("Attributes"))));
_success = BA.ObjectToString(_attributes.Get((Object)("success")));
_stato = BA.ObjectToString(_attributes.Get((Object)("status")));
_code = BA.ObjectToString(_attributes.Get((Object)("code")));
parent.__c.LogImpl("4196870524",_success,(int) (0));
parent.__c.LogImpl("4196870525",_stato,(int) (0));
// This is set true once the reply fields are read. A rejection below sets it back to false.
_succreq = parent.__c.True;
 if (true) break;

case 144:
//if
this.state = 149;
// Only the exact string "false" counts as a printer rejection. Any other value, including a
// missing attribute, leads to saving the cancellation locally.
if (_success.equals("false")) { 
this.state = 146;
}else {
this.state = 148;
}if (true) break;

case 146:
this.state = 149;
_succreq = parent.__c.False;
_str = _code+" - "+_stato;
parent.__c.Msgbox(BA.ObjectToCharSequence(_str),BA.ObjectToCharSequence("GenialMate"),ba);
 if (true) break;

case 148:
this.state = 149;
_prtrec = new com.ZenvoNor.Mate.printreceipt();
_prtrec._initialize(ba,parent._mcallback,"SalvaAnnulloScontrino",(long) (0),(int) (0),(long) (0),"",(long) (0),(double) (0));
// The cancellation is saved locally as "ADC", using the rows and payments collected above, the
// rounded payment total and the header discount.
_prtrec._salvavenditadavenditainlocale("ADC",_chiave,_receiptkey,_listprod,parent._utils._round5up(ba,_totalepag,(int) (2)),_listpag,_sconto);
 if (true) break;

case 149:
this.state = 152;
;
 if (true) break;

case 151:
this.state = 152;
_succreq = parent.__c.False;
parent.__c.LogImpl("4196870543",BA.ObjectToString(_jfpmate._success),(int) (0));
parent.__c.LogImpl("4196870544",_jfpmate._errormessage,(int) (0));
parent.__c.LogImpl("4196870545",parent._httputils2service._lasterrormessage,(int) (0));
 if (true) break;

case 152:
this.state = -1;
;
// Apart from a missing sale header, this is the only path that raises
// EpsonFpMate_AnnullaScontrino_completed. It carries _succreq, which is false after an HTTP failure
// or a printer rejection. The early returns on missing rows or payments end the sub without raising it.
_jfpmate._release();
parent.__c.CallSubDelayed2(ba,parent._mcallback,"EpsonFpMate_AnnullaScontrino_completed",(Object)(_succreq));
if (true) break;

case 153:
//for
this.state = 64;
if ((this.stepDet > 0 && _i <= this.limitDet) || (this.stepDet < 0 && _i >= this.limitDet)) this.state = 25;
if (true) break;

case 154:
this.state = 153;
_i = ((int)(0 + _i + this.stepDet)) ;
if (true) break;

case 155:
//for
this.state = 110;
if ((this.stepPag > 0 && _p <= this.limitPag) || (this.stepPag < 0 && _p >= this.limitPag)) this.state = 79;
if (true) break;

case 156:
this.state = 155;
_p = ((int)(0 + _p + this.stepPag)) ;
if (true) break;

case 157:
//for
this.state = 125;
if ((this.stepEcr > 0 && _h <= this.limitEcr) || (this.stepEcr < 0 && _h >= this.limitEcr)) this.state = 124;
if (true) break;

case 158:
this.state = 157;
_h = ((int)(0 + _h + this.stepEcr)) ;
if (true) break;
}
        }
        catch (Exception e0) {
            // A catchState of 0 means no try block is active, so the exception propagates.
            // Otherwise the loop jumps to the catch state and records the exception so
            // LastException can read it.
            if (catchState == 0)
                throw e0;
            else {
                state = catchState;
                ba.setLastException(e0);
            }
        }
    }
}
}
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
public static class ResumableSub_EpsonFPMate_StampaFattura_NF extends BA.ResumableSub {
public ResumableSub_EpsonFPMate_StampaFattura_NF(com.ZenvoNor.Mate.protocollo_epsonfpmate parent,long _numdoc) {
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
com.ZenvoNor.Mate.protocollo_epsonfpmate parent;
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
_scontrino = _scontrino+"<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">"+BA.ObjectToString(Common.Chr((int) (10)))+"<s:Body>"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrino = _scontrino+"<printerNonFiscal>"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<beginNonFiscal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" />"+BA.ObjectToString(Common.Chr((int) (10)));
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
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<endNonFiscal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" />"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrino = _scontrino+"</printerNonFiscal>"+BA.ObjectToString(Common.Chr((int) (10)))+"</s:Body>"+BA.ObjectToString(Common.Chr((int) (10)))+"</s:Envelope>"+BA.ObjectToString(Common.Chr((int) (10)));
_jcustom = new httpjob();
_jcustom._initialize(ba,"",parent);
Common.LogImpl("4194970006",_scontrino,0);
// The file is overwritten on every call, so it holds only the last document built.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"ULTIMO_SCONTRINO.txt",_scontrino);
_jcustom._poststring("http://"+parent._ipmisuratore+"/cgi-bin/fpmate.cgi",_scontrino);
// The content type is set on the request built by the post call above, before it is sent.
_jcustom._getrequest().SetContentType("text/xml");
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
_mymap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mymap.Get((Object)("Envelope"))));
_mymap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mymap.Get((Object)("Body"))));
_mymap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mymap.Get((Object)("response"))));
_mymap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mymap.Get((Object)("Attributes"))));
 if (true) break;

case 131:
//if
this.state = 134;
// Only the exact string "False" counts as failure. A missing key makes `Get` return null, and the
// `equals` call then throws into 136.
if (_mymap.Get((Object)("success")).equals((Object)("false"))) { 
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
Common.CallSubNew2(ba,parent._mcallback,"EpsonFPMate_StampaFattura_NF_completed",_succreq);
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
 * Prints the link of a digital receipt (_url followed by _filename) on the Epson FP as a
 * non-fiscal document with its QR code, then raises EpsonFPMate_StampaLinkScontrinoDigitale_completed
 * to _callback.
 */
public static class ResumableSub_EpsonFPMate_StampaLinkScontrinoDigitale extends BA.ResumableSub {
public ResumableSub_EpsonFPMate_StampaLinkScontrinoDigitale(com.ZenvoNor.Mate.protocollo_epsonfpmate parent,Object _callback,String _url,String _filename) {
this.parent = parent;
this._callback = _callback;
this._url = _url;
this._filename = _filename;
}
com.ZenvoNor.Mate.protocollo_epsonfpmate parent;
Object _callback;
String _url;
String _filename;
String _scontrino = "";
String _link = "";
com.ZenvoNor.Mate.httpjob _jfpmate = null;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_link = _url+_filename;
_scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrino = _scontrino+"<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<s:Body>"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printerNonFiscal>"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<beginNonFiscal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" />"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" font=\"1\" data=\"SCONTRINO DIGITALE\" />"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printBarCode operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" position=\"900\" width=\"6\" height=\"0\" hRIPosition=\"0\" hRIFont=\"A\" codeType=\"QRCODE2\" code=\""+_link+"\" />"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" font=\"1\" data=\""+_link+"\" />"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<endNonFiscal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" />"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"</printerNonFiscal>"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"</s:Body>"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrino = _scontrino+"</s:Envelope>"+BA.ObjectToString(Common.Chr((int) (10)));
_jfpmate = new com.ZenvoNor.Mate.httpjob();
_jfpmate._initialize(ba,"",parent);
_jfpmate._poststring("http://"+parent._ipmisuratore+"/cgi-bin/fpmate.cgi",_scontrino);
_jfpmate._getrequest().SetContentType("text/xml");
_jfpmate._getrequest().setTimeout((int) (15000));
Common.WaitFor("jobdone", ba, this, (Object)(_jfpmate));
return;

case 1:
this.state = -1;
_jfpmate = (com.ZenvoNor.Mate.httpjob) result[0];
if (_jfpmate._success==false) { 
Common.LogImpl("4192600001",_jfpmate._errormessage,0);};
_jfpmate._release();
Common.CallSubDelayed(ba,_callback,"EpsonFPMate_StampaLinkScontrinoDigitale_completed");
break;
}
    }
}
}
}
