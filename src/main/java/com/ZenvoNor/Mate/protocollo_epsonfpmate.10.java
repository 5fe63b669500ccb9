/*
 * Reprints a stored sale's receipt on a networked fiscal printer and reports the outcome. The
 * reprint coroutine reads the sale row from Vendite_Testa through main's SQL connection, builds a
 * SOAP request, posts it to the printer at _ipmisuratore, waits for the HTTP job, then parses the
 * XML reply into nested maps. Every path that reaches the end releases the job and posts a Boolean
 * to _mcallback. The coroutine also raises main._ritardocassa to at least 15000 ms, so its timeout
 * floor stays in place for later callers.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Each instance holds the printer host and the callback target, and the nested resumable subs read
 * them through their parent field.
 */
public class protocollo_epsonfpmate extends B4AClass.ImplB4AClass implements BA.SubDelegator {
public anywheresoftware.b4a.keywords.Common __c = null;
public String _ipmisuratore = "";
/**
 * Receives EpsonFPMate_RistampaScontrinoDaRT_completed through CallSubDelayed2, with True or False
 * as its single argument.
 */
public Object _mcallback = null;
public com.ZenvoNor.Mate.main_2 _main = null;
public com.ZenvoNor.Mate.utils _utils = null;
public com.ZenvoNor.Mate.httputils2service _httputils2service = null;

// Asks the fiscal printer to print again a stored sale's receipt and reports the outcome to mCallback.
public static class ResumableSub_EpsonFPMate_RistampaScontrinoDaRT extends BA.ResumableSub {
/**
 * The parent gives each state access to the shared printer host, the callback and main's database;
 * _numdoc selects the sale to reprint.
 */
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
/**
 * Holds the result handed to the callback; it is reset to False before the request and changed
 * only by the reply-handling states.
 */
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

@Override
public void resume(BA ba, Object[] result) throws Exception {

    // The outer loop restarts the inner state machine after a caught exception; each case sets the
    // next state before breaking, and a return suspends or ends the coroutine.
    while (true) {
    try {
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_qry = "";
// The number is concatenated directly into the SQL text, e.g. 42 gives "SELECT * FROM
// Vendite_Testa WHERE NumDoc = 42".
_qry = "SELECT * FROM Vendite_Testa WHERE NumDoc = "+BA.NumberToString(_numdoc);
_ventestacursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
if (true) break;

case 1:
this.state = 4;
// No matching row leads to case 3; otherwise case 4 reads the first row.
if (_ventestacursor.getRowCount()==0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_ventestacursor.Close();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Vendita non trovata"),anywheresoftware.b4a.keywords.Common.False);
// The early return means no request is sent, and the caller learns of the missing sale only
// through this False callback.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent._mcallback,"EpsonFPMate_RistampaScontrinoDaRT_completed",(Object)(anywheresoftware.b4a.keywords.Common.False));
if (true) return ;

case 4:
this.state = 5;
// Only the first row is used, even if several share the same NumDoc.
_ventestacursor.setPosition((int) (0));
_numscontrino = "";
// The resulting text becomes both fromNumber and toNumber in the request.
_numscontrino = parent._utils._riempistringasx(ba,BA.NumberToString(_ventestacursor.GetLong("Progressivo")),(int) (4),"0");
_data = "";
_giorno = "";
_mese = "";
_anno = "";
// If DataDoc is null, day, month and year stay empty strings and are sent as empty attributes.
_arraydata = new String[(int) (0)];
java.util.Arrays.fill(_arraydata,"");
if (true) break;

case 5:
this.state = 8;
if (_ventestacursor.GetString("DataDoc")!= null) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
// DataDoc is stored as year/month/day
_data = _ventestacursor.GetString("DataDoc");
// A value with fewer than two slashes leaves too few parts, and the index below throws; catchState
// is still 0 here, so the exception leaves resume.
_arraydata = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_data);
_anno = _arraydata[(int) (0)];
_mese = _arraydata[(int) (1)];
_giorno = _arraydata[(int) (2)];
 if (true) break;

case 8:
this.state = 9;
// The cursor is closed before any network work; case 3 closes it on the not-found path.
_ventestacursor.Close();
_success = anywheresoftware.b4a.keywords.Common.False;
_scontrino = "";
// SOAP request for the printer's fpmate.cgi endpoint
_scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+"<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<s:Body>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<printerCommands>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<directIO command=\"4038\" data=\""+parent._utils._riempistringa(ba,"0212345",(int) (100)," ")+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
// Equal fromNumber and toNumber limit the request to a single receipt on the given date.
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<printContentByNumbers  operator=\"1\" dataType=\"1\" day=\""+_giorno+"\" month=\""+_mese+"\" year=\""+_anno+"\" fromNumber=\""+_numscontrino+"\" toNumber=\""+_numscontrino+"\" /> "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"</printerCommands>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"</s:Body>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+"</s:Envelope>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_jfpmate = new com.ZenvoNor.Mate.httpjob();
// The job gets an empty name and this module as its owner; the wait below matches on the job
// object itself.
_jfpmate._initialize(ba,"",parent);
anywheresoftware.b4a.keywords.Common.LogImpl("4196608049",_scontrino,0);
_jfpmate._poststring("http://"+parent._ipmisuratore+"/cgi-bin/fpmate.cgi",_scontrino);
_jfpmate._getrequest().SetContentType("text/xml");
if (true) break;

case 9:
this.state = 14;
// The timeout has a floor of 15000 ms, e.g. 8000 is raised to 15000 and 20000 is kept. Because the
// value is written back into main, the floor persists.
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
// The coroutine suspends here; when the job finishes, resume runs again at state 33 with the
// finished job in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _jfpmate);
this.state = 33;
return;
case 33:
this.state = 15;
_jfpmate = (com.ZenvoNor.Mate.httpjob) result[0];
if (true) break;

case 15:
this.state = 32;
// A transport or HTTP failure goes to case 31; a completed job goes on to parse the body.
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
// The reply is walked as Envelope, then Body, then response, then Attributes; each level is
// wrapped as a Map before the next lookup.
_envelope = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mymap.Get((Object)("Envelope"))));
_body = new anywheresoftware.b4a.objects.collections.Map();
_body = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_envelope.Get((Object)("Body"))));
_response = new anywheresoftware.b4a.objects.collections.Map();
_response = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_body.Get((Object)("response"))));
_attributes = new anywheresoftware.b4a.objects.collections.Map();
_attributes = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_response.Get((Object)("Attributes"))));
// The attributes are read as strings, so the checks below compare text rather than Booleans.
_successapricass = ""+BA.ObjectToString(_attributes.Get((Object)("success")));
_stato = ""+BA.ObjectToString(_attributes.Get((Object)("status")));
_code = ""+BA.ObjectToString(_attributes.Get((Object)("code")));
anywheresoftware.b4a.keywords.Common.LogImpl("4196608087",_successapricass,0);
anywheresoftware.b4a.keywords.Common.LogImpl("4196608088",_stato,0);
 if (true) break;

case 24:
this.state = 29;
// Only the exact text "false" counts as a printer-reported failure; any other value leaves
// _success True.
if (_successapricass.equals("false")) { 
this.state = 26;
}else {
this.state = 28;
}if (true) break;

case 26:
this.state = 29;
_success = anywheresoftware.b4a.keywords.Common.False;
// Joins the code and status, e.g. code "X" and status "Y" give "X - Y", for the asynchronous
// message box.
_str = (_code+" - "+_stato);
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
_success = anywheresoftware.b4a.keywords.Common.False;
// The job's flag and error text are logged, along with the last error recorded by
// httputils2service.
anywheresoftware.b4a.keywords.Common.LogImpl("4196608103",BA.ObjectToString(_jfpmate._success),0);
anywheresoftware.b4a.keywords.Common.LogImpl("4196608104",_jfpmate._errormessage,0);
anywheresoftware.b4a.keywords.Common.LogImpl("4196608105",parent._httputils2service._lasterrormessage,0);
 if (true) break;

case 32:
this.state = -1;
// States 22, 29 and 31 all end here, so the job is released and the callback fires once on every
// path that reaches the end.
_jfpmate._release();
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent._mcallback,"EpsonFPMate_RistampaScontrinoDaRT_completed",(Object)(_success));
if (true) break;

            }
        }
    } catch (Exception e) {
        // With catchState 0 the exception propagates to the caller. Otherwise execution jumps to
        // the handler state, and the exception is stored so LastException can log it in case 22.
        if (catchState == 0) {
            throw e;
        }
        state = catchState;
        ba.setLastException(e);
    }
    }
}
}
// State of the resumable sub that prints a return (reso) receipt for a sale.
public static class ResumableSub_EpsonFpMate_ResoScontrino extends BA.ResumableSub {
/**
 * Stores the caller's tag, the sale number and the scroll view; the other fields start empty or
 * zero.
 */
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
/**
 * These loop bounds and increments are fields rather than locals so they keep their values across
 * suspensions.
 */
int limit118;
int limit55;
int step118;
int step55;
/**
 * Like the variables that follow, this is kept as a field so it survives each suspension and
 * resume of the coroutine.
 */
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
/**
 * These view wrappers hold the controls taken from one row of the scroll view while it is
 * processed.
 */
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
/**
 * A second cursor, separate from _ventestacursor, so both query results can be held at once.
 */
anywheresoftware.b4a.sql.SQL.CursorWrapper _venpagcursor = null;
int _j = 0;
double _valoreriga = 0;
String _siglapag = "";
String _pagamento = "";
int _indicepag = 0;
/**
 * The HTTP job and the reply maps below mirror those of the reprint coroutine.
 */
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
/**
 * Here the success attribute is kept as a String, unlike the Boolean _success in the reprint
 * coroutine.
 */
String _success = "";
String _stato = "";
String _code = "";
String _str = "";
com.ZenvoNor.Mate.printreceipt _prtrec = null;
}
}
