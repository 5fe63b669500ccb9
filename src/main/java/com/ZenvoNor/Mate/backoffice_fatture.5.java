/*
 * Sends one invoice, described by an eleven-element tag array, to the first service enabled in
 * main, checked in the order _hasgyb, _hasaruba, _hasseac. The work runs in
 * ResumableSub_InviaFattureAServizi, a state machine whose resume method is re-entered each time a
 * service module raises the awaited *_completed event, with that event's values arriving in
 * result. The gyb path gets a recover code if the tag carries none, then increments and saves a
 * transaction ID around the send and reports any error text. The other two paths find or generate
 * the invoice XML file named in Vendite_Testa, send it, and show the outcome. Paths that reach the
 * end reload the grid through _fatturecaricagriglia.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class backoffice_fatture extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public Common __c = null;
/**
 * Module references read through parent by the resumable sub; they start as null, so each must be
 * assigned before InviaFattureAServizi runs or the first dereference throws.
 */
public main_2 _main = null;
public utils _utils = null;
public arubaservice _arubaservice = null;
public gybservice _gybservice = null;
public seacservice _seacservice = null;

/**
 * Holds the locals of one send so they survive across Wait For pauses; a new instance is needed
 * per invoice because all progress lives in the inherited state field.
 */
public static class ResumableSub_InviaFattureAServizi extends BA.ResumableSub {
public ResumableSub_InviaFattureAServizi(com.ZenvoNor.Mate.backoffice_fatture parent,Object[] _tag) {
this.parent = parent;
this._tag = _tag;
}
com.ZenvoNor.Mate.backoffice_fatture parent;
/**
 * Expected to hold at least eleven values in this order: logotipo, progressivo, anno, id_azienda,
 * idcliente, devicecliente, datadoc, ncassa, nchiusura, idintfiscale, recovercode; a shorter array
 * throws in state 0.
 */
Object[] _tag;
String _taglogotipo = "";
String _tagprogressivo = "";
String _taganno = "";
String _tagid_azienda = "";
String _tagidcliente = "";
String _tagdevicecliente = "";
String _tagdatadoc = "";
String _tagncassa = "";
String _tagnchiusura = "";
String _tagidintfiscale = "";
String _tagrecovercode = "";
/**
 * Numeric form of the progressivo tag, used only in the progress text; "12" and "12.0" both give
 * 12 because the string goes through Double.parseDouble before the cast.
 */
long _myprog = 0L;
String _recovercode = "";
String _recovercode_compelted = "";
boolean _completed = false;
String _gybmessage = "";
String _xmlfilename = "";
String _qry = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccursor = null;
/**
 * External storage root; the invoice XML is looked for in the XML_Fatture folder below it.
 */
String _rootextdir = "";
boolean _xmlsucc = false;
anywheresoftware.b4a.sql.SQL.CursorWrapper _fncursor = null;
/**
 * Reply from the arubaservice or seacservice send, read for its "success", "code" and "message"
 * entries.
 */
anywheresoftware.b4a.objects.collections.Map _respmap = null;

// State machine: each Wait For stores the state to resume from and returns;
// catchState points to the Catch block of the Try currently running.
@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and breaks, so the loop runs state after state until a case
    // returns, either to wait for an event or to finish.
    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_taglogotipo = "";
_tagprogressivo = "";
_taganno = "";
_tagid_azienda = "";
_tagidcliente = "";
_tagdevicecliente = "";
_tagdatadoc = "";
_tagncassa = "";
_tagnchiusura = "";
_tagidintfiscale = "";
_tagrecovercode = "";
_taglogotipo = BA.ObjectToString(_tag[(int) (0)]);
_tagprogressivo = BA.ObjectToString(_tag[(int) (1)]);
_taganno = BA.ObjectToString(_tag[(int) (2)]);
_tagid_azienda = BA.ObjectToString(_tag[(int) (3)]);
_tagidcliente = BA.ObjectToString(_tag[(int) (4)]);
_tagdevicecliente = BA.ObjectToString(_tag[(int) (5)]);
_tagdatadoc = BA.ObjectToString(_tag[(int) (6)]);
_tagncassa = BA.ObjectToString(_tag[(int) (7)]);
_tagnchiusura = BA.ObjectToString(_tag[(int) (8)]);
_tagidintfiscale = BA.ObjectToString(_tag[(int) (9)]);
_tagrecovercode = BA.ObjectToString(_tag[(int) (10)]);
// A progressivo that is not numeric throws here; the throw happens before any Try, so catchState
// is 0 and the exception leaves resume.
_myprog = (long) (Double.parseDouble(_tagprogressivo));
if (true) break;

case 1:
// Send through the first configured service: GetYourBill, Aruba or Seac
this.state = 107;
if (parent._main._hasgyb==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 3;
}else if(parent._main._hasaruba==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 25;
}else if(parent._main._hasseac==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 65;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(ba,BA.ObjectToCharSequence("Invio in corso fattura "+BA.NumberToString(_myprog)),anywheresoftware.b4a.keywords.Common.False);
_recovercode = _tagrecovercode;
if (true) break;

case 4:
this.state = 7;
// An empty recover code in the tag means one must be requested from gybservice before sending.
if ((_recovercode).equals("")) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._gybservice.getObject()),"GYB_RichiediRecoverCode",(Object)(parent),(Object)(_myprog));
anywheresoftware.b4a.keywords.Common.WaitFor("gyb_richiedirecovercode_completed", ba, this, null);
this.state = 108;
return;
case 108:
this.state = 7;
// The event's first value becomes the recover code; if it is still empty, state 9 below gives up.
_recovercode = _recovercode_compelted = (String) result[0];
if (true) break;

case 7:
this.state = 10;
if ((_recovercode).equals("")) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// Returning here ends the sub without a send and without reloading the grid.
if (true) return ;

case 10:
this.state = 11;
// The stored transaction ID is parsed and incremented before the send, for example stored "41"
// gives 42, which goes in the request.
parent._main._gybtransactionid = (int)(Double.parseDouble(parent._utils._gyb_gettransactionid(ba)));
parent._main._gybtransactionid++;
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._gybservice.getObject()),"GYB_InviaFattura",(Object)(parent),(Object)(new Object[]{(Object)(parent._main._gybtransactionid),(Object)(_recovercode),(Object)(_taglogotipo),(Object)(_tagprogressivo),(Object)(_tagdatadoc),(Object)(_taganno),(Object)(_tagncassa),(Object)(_tagnchiusura),(Object)(_tagidintfiscale),(Object)(parent._main._company_id),(Object)(0),(Object)(_tagidcliente),(Object)(_tagdevicecliente)}));
anywheresoftware.b4a.keywords.Common.WaitFor("gyb_inviafattura_completed", ba, this, null);
this.state = 109;
return;
case 109:
this.state = 11;
_completed = (Boolean) result[0];
_gybmessage = (String) result[1];
// The incremented ID is saved after the completed event whatever _completed holds, so the next
// send starts from 42 even when this one failed.
parent._utils._gyb_settransactionid(ba,BA.NumberToString(parent._main._gybtransactionid));
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

case 11:
this.state = 16;
// Opens a Try around the error translation: if GYB_ErroreDiRitorno throws, state 15 runs next and
// the untranslated message from the send is kept.
this.catchState = 15;
this.state = 13;
if (true) break;

case 13:
this.state = 16;
this.catchState = 15;
// The message returned by the send is passed to gybservice and replaced by the text it returns.
_gybmessage = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(parent._gybservice.getObject()),"GYB_ErroreDiRitorno",(Object)(_gybmessage)));
if (true) break;

case 15:
this.state = 16;
this.catchState = 0;
if (true) break;

case 16:
this.state = 23;
this.catchState = 0;
// The null check comes first because calling equals on a null message would throw outside any Try.
if (_gybmessage!= null) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
if (true) break;

case 19:
this.state = 22;
if (_gybmessage.equals("") == false) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
// Chr(10) and Chr(13) twice put a blank gap between the heading and the service's message.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Impossibile inviare la fattura a GetYourBill:"+anywheresoftware.b4a.keywords.Common.Chr((int) (10))+anywheresoftware.b4a.keywords.Common.Chr((int) (13))+anywheresoftware.b4a.keywords.Common.Chr((int) (10))+anywheresoftware.b4a.keywords.Common.Chr((int) (13))+_gybmessage),BA.ObjectToCharSequence(parent._main._applicationname),ba);
if (true) break;

case 22:
this.state = 23;
if (true) break;

case 23:
this.state = 107;
parent._fatturecaricagriglia();
if (true) break;

case 25:
this.state = 26;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(ba,BA.ObjectToCharSequence("Invio in corso"),anywheresoftware.b4a.keywords.Common.False);
_xmlfilename = "";
_qry = "";
// Looks up the stored XML file name for this invoice; the values are concatenated into the SQL as
// text, with progressivo, logotipo, datadoc and anno quoted and the other keys unquoted.
_qry = "SELECT NomeFileXML FROM Vendite_Testa WHERE ID_Azienda = "+parent._main._company_id+" AND Progressivo = '"+_tagprogressivo+"' AND Logotipo = '"+_taglogotipo+"' AND DataDoc = '"+_tagdatadoc+"' AND Anno = '"+_taganno+"' AND nCassa = "+_tagncassa+" AND nChiusura = "+_tagnchiusura+" AND IDIntFiscale = "+_tagidintfiscale+" ";
_ccursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ccursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
if (true) break;

case 26:
this.state = 31;
// No matching row leaves the file name empty, which the next check treats as a missing file.
if (_ccursor.getRowCount()>0) { 
this.state = 28;
}else {
this.state = 30;
}if (true) break;

case 28:
this.state = 31;
_ccursor.setPosition((int) (0));
_xmlfilename = _ccursor.GetString("NomeFileXML");
if (true) break;

case 30:
this.state = 31;
_xmlfilename = "";
if (true) break;

case 31:
this.state = 32;
_ccursor.Close();
_rootextdir = "";
_rootextdir = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal();
if (true) break;

case 32:
this.state = 41;
// The XML is generated only when the named file is absent from XML_Fatture or no name is stored.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_rootextdir+"/GenialMate/XML_Fatture/",_xmlfilename)==anywheresoftware.b4a.keywords.Common.False || (_xmlfilename).equals("")) { 
this.state = 34;
}if (true) break;

case 34:
this.state = 35;
if (true) break;

case 35:
this.state = 40;
// Opens a Try so that a failure while starting XML generation is logged in state 39 instead of
// stopping the send flow.
this.catchState = 39;
this.state = 37;
if (true) break;

case 37:
this.state = 40;
this.catchState = 39;
// Each numeric tag is parsed through Double before the cast, so "5" and "5.0" both give 5;
// generation ends by raising creaxmlfatturaelettronica_completed, which resumes at state 110.
parent._utils._creaxmlfatturaelettronica(ba,parent,_taglogotipo,(int)(Double.parseDouble(_tagprogressivo)),(int)(Double.parseDouble(_taganno)),(int)(Double.parseDouble(_tagid_azienda)),(int)(Double.parseDouble(_tagncassa)),(int)(Double.parseDouble(_tagidcliente)),_tagdevicecliente,_tagdatadoc,(int)(Double.parseDouble(_tagnchiusura)),(long)(Double.parseDouble(_tagidintfiscale)));
anywheresoftware.b4a.keywords.Common.WaitFor("creaxmlfatturaelettronica_completed", ba, this, null);
this.state = 110;
return;
case 110:
this.state = 40;
_xmlsucc = (Boolean) result[0];
if (true) break;

case 39:
this.state = 40;
this.catchState = 0;
// The error is only logged; the flow continues to the second lookup, so the file check in state 54
// decides whether sending goes ahead.
anywheresoftware.b4a.keywords.Common.LogImpl("455443557",anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
if (true) break;

case 40:
this.state = 41;
this.catchState = 0;
if (true) break;

case 41:
this.state = 42;
_fncursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Reads the file name again because generation may have stored a new one; unlike the first lookup,
// this one filters on the tag's id_azienda instead of main's company id.
_fncursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT NomeFileXML FROM Vendite_Testa WHERE   Logotipo = '"+_taglogotipo+"' AND Progressivo = '"+_tagprogressivo+"' AND Anno = '"+_taganno+"' AND ID_Azienda = "+_tagid_azienda+" AND nCassa = "+_tagncassa+" AND nChiusura = "+_tagnchiusura+" AND IDIntFiscale = "+_tagidintfiscale+" AND DataDoc = '"+_tagdatadoc+"' ")));
if (true) break;

case 42:
this.state = 53;
if (_fncursor.getRowCount()!=0) { 
this.state = 44;
}if (true) break;

case 44:
this.state = 45;
_fncursor.setPosition((int) (0));
if (true) break;

case 45:
this.state = 52;
if (_fncursor.GetString("NomeFileXML")!= null) { 
this.state = 47;
}if (true) break;

case 47:
this.state = 48;
if (true) break;

case 48:
this.state = 51;
// A name made only of spaces is ignored and the earlier value of _xmlfilename is kept.
if (_fncursor.GetString("NomeFileXML").trim().equals("") == false) { 
this.state = 50;
}if (true) break;

case 50:
this.state = 51;
_xmlfilename = _fncursor.GetString("NomeFileXML");
if (true) break;

case 51:
this.state = 52;
if (true) break;

case 52:
this.state = 53;
if (true) break;

case 53:
this.state = 54;
_fncursor.Close();
if (true) break;

case 54:
this.state = 57;
// If the file is still missing after generation, the dialog is closed, a translated message is
// shown and the sub ends without sending or reloading the grid.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(_rootextdir+"/GenialMate/XML_Fatture/",_xmlfilename))==anywheresoftware.b4a.keywords.Common.True || (_xmlfilename).equals("")) { 
this.state = 56;
}if (true) break;

case 56:
this.state = 57;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"File XML non generato",parent._main._linguamate)),BA.ObjectToCharSequence(parent._main._applicationname),ba);
if (true) return ;

case 57:
this.state = 58;
// Sends the tag values with the XML file name to arubaservice and waits for
// aruba_inviafattura_completed, whose first value is the reply map.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._arubaservice.getObject()),"Aruba_InviaFattura",(Object)(parent),(Object)(new Object[]{(Object)(_taglogotipo),(Object)(_tagprogressivo),(Object)(_taganno),(Object)(parent._main._company_id),(Object)(_tagidcliente),(Object)(_tagdevicecliente),(Object)(_xmlfilename),(Object)(_tagdatadoc),(Object)(_tagnchiusura),(Object)(_tagidintfiscale)}));
anywheresoftware.b4a.keywords.Common.WaitFor("aruba_inviafattura_completed", ba, this, null);
this.state = 111;
return;
case 111:
this.state = 58;
_respmap = (anywheresoftware.b4a.objects.collections.Map) result[0];
if (true) break;

case 58:
this.state = 63;
// Success counts only when the "success" entry equals Boolean true; any other value shows the code
// and message entries instead.
if ((_respmap.Get((Object)("success"))).equals((Object)(anywheresoftware.b4a.keywords.Common.True))) { 
this.state = 60;
}else {
this.state = 62;
}if (true) break;

case 60:
this.state = 63;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Invio ad Aruba effettuato correttamente"),BA.ObjectToCharSequence(parent._main._applicationname),ba);
if (true) break;

case 62:
this.state = 63;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Errore in fase di invio ("+BA.ObjectToString(_respmap.Get((Object)("code")))+"): "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+BA.ObjectToString(_respmap.Get((Object)("message")))),BA.ObjectToCharSequence(parent._main._applicationname),ba);
if (true) break;

case 63:
this.state = 107;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// Closes the dialog and reloads the grid whichever outcome was shown.
parent._fatturecaricagriglia();
if (true) break;

// The seacservice path repeats the lookup, generation and recheck steps of the arubaservice path;
// only the send and its messages differ.
case 65:
this.state = 66;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(ba,BA.ObjectToCharSequence("Invio in corso"),anywheresoftware.b4a.keywords.Common.False);
_xmlfilename = "";
_qry = "";
_qry = "SELECT NomeFileXML FROM Vendite_Testa WHERE ID_Azienda = "+parent._main._company_id+" AND Progressivo = '"+_tagprogressivo+"' AND Logotipo = '"+_taglogotipo+"' AND DataDoc = '"+_tagdatadoc+"' AND Anno = '"+_taganno+"' AND nCassa = "+_tagncassa+" AND nChiusura = "+_tagnchiusura+" AND IDIntFiscale = "+_tagidintfiscale+" ";
_ccursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ccursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
if (true) break;

case 66:
this.state = 71;
if (_ccursor.getRowCount()>0) { 
this.state = 68;
}else {
this.state = 70;
}if (true) break;

case 68:
this.state = 71;
_ccursor.setPosition((int) (0));
_xmlfilename = _ccursor.GetString("NomeFileXML");
if (true) break;

case 70:
this.state = 71;
_xmlfilename = "";
if (true) break;

case 71:
this.state = 72;
_ccursor.Close();
_rootextdir = "";
_rootextdir = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal();
if (true) break;

case 72:
this.state = 81;
// Same rule as the earlier path: generate only when the file is absent or no name is stored.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_rootextdir+"/GenialMate/XML_Fatture/",_xmlfilename)==anywheresoftware.b4a.keywords.Common.False || (_xmlfilename).equals("")) { 
this.state = 74;
}if (true) break;

case 74:
this.state = 75;
if (true) break;

case 75:
this.state = 80;
this.catchState = 79;
this.state = 77;
if (true) break;

case 77:
this.state = 80;
this.catchState = 79;
parent._utils._creaxmlfatturaelettronica(ba,parent,_taglogotipo,(int)(Double.parseDouble(_tagprogressivo)),(int)(Double.parseDouble(_taganno)),(int)(Double.parseDouble(_tagid_azienda)),(int)(Double.parseDouble(_tagncassa)),(int)(Double.parseDouble(_tagidcliente)),_tagdevicecliente,_tagdatadoc,(int)(Double.parseDouble(_tagnchiusura)),(long)(Double.parseDouble(_tagidintfiscale)));
anywheresoftware.b4a.keywords.Common.WaitFor("creaxmlfatturaelettronica_completed", ba, this, null);
this.state = 112;
return;
case 112:
this.state = 80;
_xmlsucc = (Boolean) result[0];
if (true) break;

case 79:
this.state = 80;
this.catchState = 0;
// Logged and passed over, as on the other path; state 94 then decides whether the send goes ahead.
anywheresoftware.b4a.keywords.Common.LogImpl("455443640",anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
if (true) break;

case 80:
this.state = 81;
this.catchState = 0;
if (true) break;

case 81:
this.state = 82;
_fncursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Second lookup, again keyed on the tag's id_azienda, to pick up a name stored by generation.
_fncursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT NomeFileXML FROM Vendite_Testa WHERE   Logotipo = '"+_taglogotipo+"' AND Progressivo = '"+_tagprogressivo+"' AND Anno = '"+_taganno+"' AND ID_Azienda = "+_tagid_azienda+" AND nCassa = "+_tagncassa+" AND nChiusura = "+_tagnchiusura+" AND IDIntFiscale = "+_tagidintfiscale+" AND DataDoc = '"+_tagdatadoc+"' ")));
if (true) break;

case 82:
this.state = 93;
if (_fncursor.getRowCount()!=0) { 
this.state = 84;
}if (true) break;

case 84:
this.state = 85;
_fncursor.setPosition((int) (0));
if (true) break;

case 85:
this.state = 92;
if (_fncursor.GetString("NomeFileXML")!= null) { 
this.state = 87;
}if (true) break;

case 87:
this.state = 88;
if (true) break;

case 88:
this.state = 91;
if (_fncursor.GetString("NomeFileXML").trim().equals("") == false) { 
this.state = 90;
}if (true) break;

case 90:
this.state = 91;
_xmlfilename = _fncursor.GetString("NomeFileXML");
if (true) break;

case 91:
this.state = 92;
if (true) break;

case 92:
this.state = 93;
if (true) break;

case 93:
this.state = 94;
_fncursor.Close();
if (true) break;

case 94:
this.state = 97;
// With no usable file, the dialog is closed and the sub ends before calling seacservice.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(_rootextdir+"/GenialMate/XML_Fatture/",_xmlfilename))==anywheresoftware.b4a.keywords.Common.True || (_xmlfilename).equals("")) { 
this.state = 96;
}if (true) break;

case 96:
this.state = 97;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"File XML non generato",parent._main._linguamate)),BA.ObjectToCharSequence(parent._main._applicationname),ba);
if (true) return ;

case 97:
this.state = 100;
// The pause check only decides whether an empty log line is written; the send below is made in
// either case.
if (anywheresoftware.b4a.keywords.Common.IsPaused(ba,(Object)(parent._seacservice.getObject()))==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 99;
}if (true) break;

case 99:
this.state = 100;
anywheresoftware.b4a.keywords.Common.LogImpl("455443671","",0);
if (true) break;

case 100:
this.state = 101;
anywheresoftware.b4a.keywords.Common.LogImpl("455443673","IsPaused seac "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.IsPaused(ba,(Object)(parent._seacservice.getObject()))),0);
// Calls InviaFattura on seacservice with the same ten values used for arubaservice, then waits for
// inviafattura_completed, whose first value is the reply map.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._seacservice.getObject()),"InviaFattura",(Object)(parent),(Object)(new Object[]{(Object)(_taglogotipo),(Object)(_tagprogressivo),(Object)(_taganno),(Object)(parent._main._company_id),(Object)(_tagidcliente),(Object)(_tagdevicecliente),(Object)(_xmlfilename),(Object)(_tagdatadoc),(Object)(_tagnchiusura),(Object)(_tagidintfiscale)}));
anywheresoftware.b4a.keywords.Common.WaitFor("inviafattura_completed", ba, this, null);
this.state = 113;
return;
case 113:
this.state = 101;
_respmap = (anywheresoftware.b4a.objects.collections.Map) result[0];
if (true) break;

case 101:
this.state = 106;
// Same success rule as the arubaservice reply: the "success" entry must equal Boolean true.
if ((_respmap.Get((Object)("success"))).equals((Object)(anywheresoftware.b4a.keywords.Common.True))) { 
this.state = 103;
}else {
this.state = 105;
}if (true) break;

case 103:
this.state = 106;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Invio a Seac effettuato correttamente"),BA.ObjectToCharSequence(parent._main._applicationname),ba);
if (true) break;

case 105:
this.state = 106;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Errore in fase di invio ("+BA.ObjectToString(_respmap.Get((Object)("code")))+"): "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+BA.ObjectToString(_respmap.Get((Object)("message")))),BA.ObjectToCharSequence(parent._main._applicationname),ba);
if (true) break;

case 106:
this.state = 107;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
parent._fatturecaricagriglia();
if (true) break;

case 107:
// State -1 marks the sub as finished, so a later resume call returns at once.
this.state = -1;
if (true) return ;
}
        } catch (Exception e) {
            // Outside a Try the error propagates; inside, jump to its Catch block
            if (this.catchState == 0) {
                throw e;
            }
            // Inside a Try the exception is stored for LastException and the loop continues at the
            // Catch state; state 0 as catchState means no Try is open.
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
}
