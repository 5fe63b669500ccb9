/*
 * Sends receipt and control commands as short text strings over a TCP socket to a device at a
 * configured address. _initialize stores the address, port and a callback object. Each public
 * entry point then starts a resumable state machine that initialises the shared socket if needed,
 * connects, waits for the connected event and wraps the socket in the shared AsyncStreams. It then
 * writes its commands with a pause between them and closes stream and socket. The normal end state
 * and the stream-initialisation failure path both post the outcome to a named _completed sub on
 * the callback with CallSubDelayed.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Each instance owns one socket and one AsyncStreams that all five operations use in turn. Each
 * run initialises or wraps them at its start and closes both at its end. A later run connects
 * through the same objects again.
 */
public class protocollo_treixonxoff extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub-name to Method map is loaded by reflection for the first instance only
     * and reused by every later instance's BA.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Builds the BA only on the first call for this instance. It then runs _class_globals,
     * directly by reflection in shell mode or through raiseEvent2 otherwise. That resets every
     * global, so values assigned before this call would be overwritten.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.protocollo_treixonxoff");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.protocollo_treixonxoff.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public Common __c = null;
/**
 * Device address and port as passed to _initialize. At connect time the port string goes through
 * Double.parseDouble and an int cast, so "9100" becomes 9100, and an empty or non-numeric value
 * throws.
 */
public String _ipmisuratore = "";
public String _portamisuratore = "";
/**
 * Object that receives the delayed _completed calls; set only by _initialize.
 */
public Object _mcallback = null;
/**
 * _class_globals creates these uninitialised. A run initialises the socket only when IsInitialized
 * is false, wraps it in the stream after a successful connect and closes both at the end.
 */
public AsyncStreams _xonxoffstream = null;
public SocketWrapper _xonxoffsocket = null;
public dateutils _dateutils = null;
/**
 * _main supplies the database (_ssql), the pause length _ritardocassa, settings flags and the
 * arrays describing the order being paid. _utils supplies formatting, rounding, lookups and the
 * pause itself (_sleep2).
 */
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

/**
 * Returns as soon as the state machine first suspends on the connect wait. The result arrives
 * later through ApriCassetto_completed.
 */
public void _apricassetto() throws Exception{
new ResumableSub_ApriCassetto(this).resume(ba, null);
}
/**
 * _chiusuraconriep chooses the middle command of the sequence: 0 sends "1F", any other value sends
 * "7F". The outcome reaches Chiusura_completed with an empty string as second argument.
 */
public void _chiusura(int _chiusuraconriep) throws Exception{
new ResumableSub_Chiusura(this,_chiusuraconriep).resume(ba, null);
}
/**
 * Runs from innerInitialize, which is why _initialize assigns its arguments only afterwards. The
 * stream and socket it creates are new, uninitialised objects.
 */
public String _class_globals() throws Exception{
_ipmisuratore = "";
_portamisuratore = "";
_mcallback = new Object();
_xonxoffstream = new AsyncStreams();
_xonxoffsocket = new SocketWrapper();
return "";
}
/**
 * Starts ResumableSub_Flusso; the outcome arrives through Flusso_completed with a single boolean.
 */
public void _flusso() throws Exception{
new ResumableSub_Flusso(this).resume(ba, null);
}
/**
 * Must run before any operation, since every run reads _ipmisuratore, _portamisuratore and
 * _mcallback. A second call on the same instance keeps the BA but reruns _class_globals, replacing
 * stream and socket with fresh objects before storing the new arguments.
 */
public String _initialize(BA ba,String _ip,String _porta,Object _callback) throws Exception{
innerInitialize(ba);
_ipmisuratore = _ip;
_portamisuratore = _porta;
_mcallback = _callback;
return "";
}
/**
 * Sends receipt commands for the lines of the order currently selected in _main, restricted to
 * fiscal entity _idintfiscale when multi-fiscal mode is on. _regut supplies the order id and
 * customer data. The outcome arrives through TreIXonXoff_StampaScontrino_completed.
 */
public void _treixonxoff_stampascontrino(com.ZenvoNor.Mate.regutils _regut,long _idintfiscale) throws Exception{
new ResumableSub_TreIXonXoff_StampaScontrino(this,_regut,_idintfiscale).resume(ba, null);
}
/**
 * Sends receipt commands rebuilt from the saved sale numbered _numdoc in the Vendite_* tables. The
 * outcome arrives through TreIXonXoff_StampaScontrinoDaVendita_completed.
 */
public void _treixonxoff_stampascontrinodavendita(long _numdoc) throws Exception{
new ResumableSub_TreIXonXoff_StampaScontrinoDaVendita(this,_numdoc).resume(ba, null);
}
/**
 * Dispatches events raised by name. The sender is stored in BA.senderHolder first. Only
 * XONXOFFSTREAM_NEWDATA is routed, passing the received bytes; any other name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "XONXOFFSTREAM_NEWDATA"))
	return _xonxoffstream_newdata((byte[]) args[0]);
return BA.SubDelegator.SubNotFound;
}
/**
 * The connection result is consumed by the WaitFor in each run, which resumes that state machine
 * with the event's boolean in result[0].
 */
public void _xonxoffsocket_connected(boolean _successful) throws Exception{
}
/**
 * Receives the stream's incoming bytes through callSub; it returns an empty string without reading
 * _buffer.
 */
public String _xonxoffstream_newdata(byte[] _buffer) throws Exception{
return "";
}

/**
 * State machine for the saved-sale receipt. Its fields keep every local across the suspension;
 * limit63/step63 and limit138/step138 bound the detail and payment loops. States 0 to 16 connect
 * and wrap the socket, 17 to 31 load the header, detail and payment cursors, 33 to 135 write the
 * commands, and 139 closes everything and reports.
 */
public static class ResumableSub_TreIXonXoff_StampaScontrinoDaVendita extends BA.ResumableSub {
public ResumableSub_TreIXonXoff_StampaScontrinoDaVendita(com.ZenvoNor.Mate.protocollo_treixonxoff parent,long _numdoc) {
this.parent = parent;
this._numdoc = _numdoc;
}
com.ZenvoNor.Mate.protocollo_treixonxoff parent;
long _numdoc;
int limit63;
int step63;
int limit138;
int step138;
boolean _successriscontrino = false;
String _stringainviata = "";
boolean _successful = false;
String _sendbytes = "";
String _qry = "";
SQL.CursorWrapper _ventestacursor = null;
SQL.CursorWrapper _vendetcursor = null;
SQL.CursorWrapper _venpagcursor = null;
int _i = 0;
boolean _prodottofiscale = false;
int _decprod = 0;
String _vv = "";
double _prezzodet = 0;
String _qtaris = "";
int _prz = 0;
String _descart = "";
String _scontovdet = "";
double _scontopdet = 0;
String _scontopdetstr = "";
int _scontoint = 0;
double _totalepag = 0;
int _tndrcnt = 0;
int _p = 0;
int _epsnpagval = 0;

  @Override
public void resume(BA ba, Object[] result) throws Exception{

    // The outer loop re-enters the switch after a caught exception. The inner loop advances one
    // state per pass until a case returns.
    while (true) {
        try {
        while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_successriscontrino = false;
_stringainviata = "";
break;

case 1:
this.state = 4;
// The socket is initialised only when IsInitialized is false; an object that is already
// initialised is connected as it is.
if (parent._xonxoffsocket.IsInitialized()==false) {
this.state = 3;
}
break;

case 3:
this.state = 4;
parent._xonxoffsocket.Initialize("XonXoffSocket");
break;

case 4:
this.state = 5;
// Connect uses a 5000 ms timeout. A non-numeric port throws here while catchState is 0, so the
// exception leaves resume and no callback is posted.
parent._xonxoffsocket.Connect(ba,parent._ipmisuratore,(int)(Double.parseDouble(parent._portamisuratore)),5000);
// resumes at state 140 once the socket has connected
parent.__c.WaitFor("xonxoffsocket_connected", ba, this, null);
this.state = 140;
return;

case 140:
this.state = 5;
// result[0] is the Successful flag of the connected event; false leads to state 138, which reports
// failure.
_successful = (Boolean) result[0];
break;

case 5:
this.state = 139;
if (_successful) {
this.state = 7;
}else {
this.state = 138;
}
break;

case 7:
this.state = 8;
break;

case 8:
this.state = 17;
if (parent._xonxoffsocket.IsInitialized()) {
this.state = 10;
}
break;

case 10:
this.state = 11;
break;

case 11:
this.state = 16;
// catchState 15 guards only the stream Initialize. An exception there is turned by the catch block
// into a jump to 15, which shows a long toast, closes both objects and reports false. State 16
// resets catchState to 0, so later exceptions propagate out of resume.
this.catchState = 15;
this.state = 13;
break;

case 13:
this.state = 16;
this.catchState = 15;
parent._xonxoffstream.Initialize(ba,parent._xonxoffsocket.getInputStream(),parent._xonxoffsocket.getOutputStream(),"XonXoffStream");
break;

case 15:
this.state = 16;
this.catchState = 0;
parent.__c.ToastMessageShow((CharSequence)(parent._utils._traduciparole(parent.getActivityBA(),"Impossibile stampare la ristampa dello scontrino",parent._main._linguamate)),true);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
_successriscontrino = false;
// Returns directly instead of passing through 139, so this path posts the callback once and skips
// the common exit.
parent.__c.CallSubDelayed3(ba,parent._mcallback,"TreIXonXoff_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),parent.__c.Null);
return;

case 16:
this.state = 17;
this.catchState = 0;
break;

case 17:
this.state = 18;
_sendbytes = "";
_qry = "";
// Header row of the sale; zero rows ends the run at 20 with a short "Vendita non trovata" toast
// and a false result.
_qry = "SELECT * FROM Vendite_Testa WHERE NumDoc = "+BA.NumberToString(_numdoc);
_ventestacursor = new SQL.CursorWrapper();
_ventestacursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
break;

case 18:
this.state = 21;
if (_ventestacursor.getRowCount()==0) {
this.state = 20;
}
break;

case 20:
this.state = 21;
_ventestacursor.Close();
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
parent.__c.ToastMessageShow((CharSequence)("Vendita non trovata"),false);
_successriscontrino = false;
parent.__c.CallSubDelayed3(ba,parent._mcallback,"TreIXonXoff_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),parent.__c.Null);
return;

case 21:
this.state = 22;
// The header cursor stays on row 0 for the ValoreSconto read at state 96.
_ventestacursor.setPosition(0);
_vendetcursor = new SQL.CursorWrapper();
// Detail lines are first looked up in the fixed-menu table, taking the department description and
// a constant 0 for IDUnMisura. Only when that returns no rows does state 24 fall back to
// Vendite_Det joined with the price list and category descriptions. Both queries expose the same
// column names, so the loop reads either cursor the same way.
_qry = "SELECT Vendite_Det_MenuFissi.IDProdotto, Vendite_Det_MenuFissi.Variazioni, Vendite_Det_MenuFissi.Prezzo, Vendite_Det_MenuFissi.Descrizione, Vendite_Det_MenuFissi.Qta, Vendite_Det_MenuFissi.IDReparto, Tab_RepartiReg_Descrizioni.Descrizione AS Cat, Vendite_Det_MenuFissi.ScontoV, Vendite_Det_MenuFissi.ScontoP, 0 AS IDUnMisura FROM Vendite_Det_MenuFissi  LEFT JOIN Tab_RepartiReg_Descrizioni ON Vendite_Det_MenuFissi.IDReparto = Tab_RepartiReg_Descrizioni.IDTab AND Tab_RepartiReg_Descrizioni.IDLingua = 0 WHERE Vendite_Det_MenuFissi.NumDoc = "+BA.NumberToString(_numdoc);
_vendetcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
break;

case 22:
this.state = 25;
if (_vendetcursor.getRowCount()==0) {
this.state = 24;
}
break;

case 24:
this.state = 25;
_vendetcursor.Close();
_qry = "SELECT Vendite_Det.IDProdotto, Vendite_Det.Variazioni, Vendite_Det.Prezzo, Vendite_Det.Descrizione, Vendite_Det.Qta, Vendite_Det.IDReparto, Tab_Categorie_Descrizioni.Descrizione AS Cat, Vendite_Det.ScontoV, Vendite_Det.ScontoP, Listino.IDUnMisura AS IDUnMisura FROM Vendite_Det  LEFT JOIN Listino ON Vendite_Det.IDProdotto = Listino.ID_Prodotto LEFT JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab AND Tab_Categorie_Descrizioni.IDLingua = 0 WHERE Vendite_Det.NumDoc = "+BA.NumberToString(_numdoc);
_vendetcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
break;

case 25:
this.state = 28;
if (_vendetcursor.getRowCount()==0) {
this.state = 27;
}
break;

case 27:
this.state = 28;
_vendetcursor.Close();
_ventestacursor.Close();
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
// Neither detail source has rows, so every cursor and the connection are closed and the run
// reports false.
parent.__c.ToastMessageShow((CharSequence)("Vendita senza righe"),false);
_successriscontrino = false;
parent.__c.CallSubDelayed3(ba,parent._mcallback,"TreIXonXoff_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),parent.__c.Null);
return;

case 28:
this.state = 29;
// Payments of the sale with the ParametroECR of their type. A positive ParametroECR overrides the
// fixed tender mapping at state 106.
_qry = "SELECT Vendite_Pagamenti.TipoPagamento AS TipoPagamento, Vendite_Pagamenti.Valore AS Valore, Tab_TipiPagamento_Gestione.ParametroECR FROM Vendite_Pagamenti LEFT JOIN Tab_TipiPagamento_Gestione ON Vendite_Pagamenti.IDPagamento = Tab_TipiPagamento_Gestione.IDTab WHERE Vendite_Pagamenti.NumDoc = "+BA.NumberToString(_numdoc);
_venpagcursor = new SQL.CursorWrapper();
_venpagcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
break;

case 29:
this.state = 32;
if (_venpagcursor.getRowCount()==0) {
this.state = 31;
}
break;

case 31:
this.state = 32;
parent.__c.ToastMessageShow((CharSequence)("Vendita senza pagamento"),false);
_venpagcursor.Close();
_vendetcursor.Close();
_ventestacursor.Close();
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
_successriscontrino = false;
parent.__c.CallSubDelayed3(ba,parent._mcallback,"TreIXonXoff_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),parent.__c.Null);
return;

case 32:
this.state = 33;
_sendbytes = "";
break;

case 33:
this.state = 136;
// Commands are written only with an initialised stream and a nonzero _numdoc. Otherwise control
// jumps to 136, which closes the cursors and sets the result to true.
if (parent._xonxoffstream.IsInitialized() && _numdoc!=0) {
this.state = 35;
}
break;

case 35:
this.state = 36;
// "K" opens the command sequence and is the first entry of _stringainviata. Each recorded command
// is prefixed with Chr(10), so the saved log begins with a line feed.
_sendbytes = "K";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
_stringainviata = _stringainviata+parent.__c.Chr(10)+_sendbytes;
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
break;

case 36:
this.state = 93;
this.step63 = 1;
// For loop over detail rows 0..RowCount-1 with step 1. State 141 tests and 142 increments, so any
// jump to 142 skips the rest of the row; zero rows go straight to 93.
this.limit63 = _vendetcursor.getRowCount()-1;
_i = 0;
this.state = 141;
break;

case 141:
this.state = 93;
if ((this.step63 > 0 && _i <= this.limit63) || (this.step63 < 0 && _i >= this.limit63)) this.state = 38;
break;

case 142:
this.state = 141;
_i = 0 + _i + this.step63;
break;

case 38:
this.state = 39;
_vendetcursor.setPosition(_i);
// Rows count as fiscal by default. Only a nonzero IDProdotto is checked with
// utils._controllafiscalitacategoria, and a false result skips the row through 44.
_prodottofiscale = true;
break;

case 39:
this.state = 42;
if (_vendetcursor.GetInt("IDProdotto")!=0) {
this.state = 41;
}
break;

case 41:
this.state = 42;
_prodottofiscale = parent._utils._controllafiscalitacategoria(parent.getActivityBA(),_vendetcursor.GetInt("IDProdotto"));
break;

case 42:
this.state = 47;
if (_prodottofiscale==false) {
this.state = 44;
}
break;

case 44:
this.state = 47;
this.state = 142;
break;

case 47:
this.state = 48;
// Two decimals is the default. A positive IDUnMisura asks utils._calcoladecimaliprezzounitamisura
// for the unit's decimals, and more than two selects the single-quantity form at 59.
_decprod = 2;
break;

case 48:
this.state = 51;
if (_vendetcursor.GetLong("IDUnMisura")>0) {
this.state = 50;
}
break;

case 50:
this.state = 51;
_decprod = parent._utils._calcoladecimaliprezzounitamisura(parent.getActivityBA(),_vendetcursor.GetLong("IDUnMisura"));
break;

case 51:
this.state = 52;
_vv = _vendetcursor.GetString("Variazioni");
_prezzodet = 0;
_prezzodet = Double.parseDouble(_vendetcursor.GetString("Prezzo"));
_qtaris = "";
break;

case 52:
this.state = 57;
if (_vendetcursor.GetDouble("Qta").doubleValue()%1==0) {
this.state = 54;
}else {
this.state = 56;
}
break;

case 54:
this.state = 57;
_qtaris = BA.NumberToString(_vendetcursor.GetInt("Qta"));
break;

case 56:
this.state = 57;
_qtaris = BA.NumberToString(_vendetcursor.GetDouble("Qta"));
break;

case 57:
this.state = 60;
if (_decprod>2) {
this.state = 59;
}
break;

case 59:
this.state = 60;
// The line becomes quantity 1 at the line total. For example, 0.35 at 12.90 gives 4.515, which
// utils._round5up takes to two places before state 65 multiplies it by 100.
_prezzodet = parent._utils._round5up(parent.getActivityBA(),Double.parseDouble(_qtaris)*_prezzodet,2);
_qtaris = "1";
break;

case 60:
this.state = 65;
// Rows with a zero price or zero quantity send nothing and continue at the loop increment.
if (_prezzodet==0 || _vendetcursor.GetDouble("Qta").doubleValue()==0) {
this.state = 62;
}
break;

case 62:
this.state = 65;
this.state = 142;
break;

case 65:
this.state = 66;
// Price as a whole number of hundredths: 3.50 becomes 350.
_prz = (int) (parent.__c.Round(_prezzodet*100));
_descart = "";
break;

case 66:
this.state = 71;
// With main._stmpcatnoart set and a non-null category description, the category replaces the
// article description on the line.
if (parent._main._stmpcatnoart && _vendetcursor.GetString("Cat")!= null) {
this.state = 68;
}else {
this.state = 70;
}
break;

case 68:
this.state = 71;
_descart = _vendetcursor.GetString("Cat");
break;

case 70:
this.state = 71;
_descart = _vendetcursor.GetString("Descrizione");
break;

case 71:
this.state = 82;
if (_prz>0) {
this.state = 73;
}else {
this.state = 81;
}
break;

case 73:
this.state = 74;
break;

case 74:
this.state = 79;
if ((_vv).equals("")==false) {
this.state = 76;
}else {
this.state = 78;
}
break;

case 76:
this.state = 79;
// Item layout: the description in quotes, with " +Variaz." inside the quotes when Variazioni is
// non-empty, then quantity, "*", price ×100, "H", the department from utils._calcolarepartovalore,
// and "R". Two items at 3.50 give "DESC"2*350H<dept>R.
_sendbytes = "\""+parent._utils._controllastringascontrino(parent.getActivityBA(),_descart)+" +Variaz.\""+_qtaris+"*"+BA.NumberToString(_prz)+"H"+BA.NumberToString(parent._utils._calcolarepartovalore(parent.getActivityBA(),_vendetcursor.GetString("IDReparto")))+"R";
break;

case 78:
this.state = 79;
_sendbytes = "\""+parent._utils._controllastringascontrino(parent.getActivityBA(),_descart)+"\""+_qtaris+"*"+BA.NumberToString(_prz)+"H"+BA.NumberToString(parent._utils._calcolarepartovalore(parent.getActivityBA(),_vendetcursor.GetString("IDReparto")))+"R";
break;

case 79:
this.state = 82;
break;

case 81:
this.state = 82;
_descart = parent._utils._controllastringascontrino(parent.getActivityBA(),_descart);
if ((_vv).equals("")==false) {
_descart = _descart+" +Variaz.";
}
_sendbytes = "\""+_descart+"\""+"0M"+_qtaris+"*"+BA.NumberToString(_prz)+"H"+BA.NumberToString(parent._utils._calcolarepartovalore(parent.getActivityBA(),_vendetcursor.GetString("IDReparto")))+"R";
break;

case 82:
this.state = 83;
// Whichever branch built the line, it is written, appended to the log and followed by the
// _ritardocassa pause.
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
_stringainviata = _stringainviata+parent.__c.Chr(10)+_sendbytes;
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
break;

case 83:
this.state = 92;
// Line discounts are considered only when ScontoV is nonzero. A nonzero ScontoP is then sent as
// its formatted percentage with "*1M"; otherwise the value ×100 is sent with "H3M", so ScontoV
// 1.50 gives "150H3M".
if (_vendetcursor.GetDouble("ScontoV").doubleValue()!=0) {
this.state = 85;
}
break;

case 85:
this.state = 86;
_scontovdet = BA.NumberToString(parent.__c.Round(_vendetcursor.GetDouble("ScontoV").doubleValue()*100));
_scontopdet = parent._utils._round5up(parent.getActivityBA(),_vendetcursor.GetDouble("ScontoP"),2);
_scontopdetstr = parent._utils._formattaprezzo(parent.getActivityBA(),BA.NumberToString(parent._utils._round5up(parent.getActivityBA(),_vendetcursor.GetDouble("ScontoP").doubleValue(),2)));
break;

case 86:
this.state = 92;
if (_scontopdet!=0) {
this.state = 88;
}else if(_scontopdet==0 && _scontovdet.equals(BA.NumberToString(0))==false) {
this.state = 90;
}
break;

case 88:
this.state = 91;
_sendbytes = _scontopdetstr+"*1M";
break;

case 90:
this.state = 91;
_sendbytes = _scontovdet+"H3M";
break;

case 91:
this.state = 92;
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_stringainviata = _stringainviata+parent.__c.Chr(10)+_sendbytes;
break;

case 92:
this.state = 142;
break;

case 93:
this.state = 96;
// When main._codicecanone contains "NFR", an empty line and a fixed notice line are sent, each as
// quoted text ending in "@"; neither is added to the log.
if (parent._main._codicecanone.contains("NFR")) {
this.state = 95;
}
break;

case 95:
this.state = 96;
_sendbytes = "\""+""+"\""+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_sendbytes = "\""+"           ----- LICENZA SOFTWARE NON DESTINATA ALLA VENDITA -----"+"\""+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
break;

case 96:
this.state = 99;
// A positive ValoreSconto on the header sends one whole-receipt discount: 2.50 is rounded by
// _round5up to 250 with zero decimals and sent as "250H4M".
if (_ventestacursor.GetDouble("ValoreSconto")>0) {
this.state = 98;
}
break;

case 98:
this.state = 99;
_scontoint = (int) (parent._utils._round5up(parent.getActivityBA(),_ventestacursor.GetDouble("ValoreSconto")*100,0));
_sendbytes = BA.NumberToString(_scontoint)+"H4M";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
_stringainviata = _stringainviata+parent.__c.Chr(10)+_sendbytes;
break;

case 99:
this.state = 100;
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_totalepag = 0;
// Tender number from utils._ottienitendercontanti, used only when the payment cursor has no rows.
_tndrcnt = parent._utils._ottienitendercontanti(parent.getActivityBA());
break;

case 100:
this.state = 135;
if (_venpagcursor.getRowCount()!=0) {
this.state = 102;
}else {
this.state = 128;
}
break;

case 102:
this.state = 103;
break;

case 103:
this.state = 126;
this.step138 = 1;
// Loop over payment rows through states 143 and 144. Each row sends one tender command with its
// amount ×100, so Valore 12.34 gives 1234.
this.limit138 = _venpagcursor.getRowCount()-1;
_p = 0;
this.state = 143;
break;

case 143:
this.state = 126;
if ((this.step138 > 0 && _p <= this.limit138) || (this.step138 < 0 && _p >= this.limit138)) this.state = 105;
break;

case 144:
this.state = 143;
_p = 0 + _p + this.step138;
break;

case 105:
this.state = 106;
_venpagcursor.setPosition(_p);
_totalepag = _totalepag+_venpagcursor.GetDouble("Valore");
_epsnpagval = (int) (parent.__c.Round(_venpagcursor.GetDouble("Valore")*100));
break;

case 106:
this.state = 125;
// A positive ParametroECR is sent directly as the tender number, for example "1234H4T" for
// parameter 4; otherwise TipoPagamento picks a fixed tender.
if (_venpagcursor.GetInt("ParametroECR")>0) {
this.state = 108;
}else {
this.state = 110;
}
break;

case 108:
this.state = 125;
_sendbytes = BA.NumberToString(_epsnpagval)+"H"+BA.NumberToString(_venpagcursor.GetInt("ParametroECR"))+"T";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
break;

case 110:
this.state = 111;
break;

case 111:
this.state = 124;
// C and AC send H1T, P and CA send H3T, A sends H2T, T and AT send "1*<amount>H6T", and NR sends
// H5T. Any other code matches no case and writes nothing for that row.
switch (BA.switchObjectToInt(_venpagcursor.GetString("TipoPagamento"),"C","AC","P","CA","A","T","AT","NR")) {
case 0: {
this.state = 113;
break; }
case 1: {
this.state = 113;
break; }
case 2: {
this.state = 115;
break; }
case 3: {
this.state = 117;
break; }
case 4: {
this.state = 119;
break; }
case 5: {
this.state = 121;
break; }
case 6: {
this.state = 121;
break; }
case 7: {
this.state = 123;
break; }
}
break;

case 113:
this.state = 124;
_sendbytes = BA.NumberToString(_epsnpagval)+"H1T";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
break;

case 115:
this.state = 124;
_sendbytes = BA.NumberToString(_epsnpagval)+"H3T";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
break;

case 117:
this.state = 124;
_sendbytes = BA.NumberToString(_epsnpagval)+"H3T";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
break;

case 119:
this.state = 124;
_sendbytes = BA.NumberToString(_epsnpagval)+"H2T";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
break;

case 121:
this.state = 124;
_sendbytes = "1*"+BA.NumberToString(_epsnpagval)+"H6T";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
break;

case 123:
this.state = 124;
_sendbytes = BA.NumberToString(_epsnpagval)+"H5T";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
break;

case 124:
this.state = 125;
break;

case 125:
this.state = 144;
break;

case 126:
this.state = 135;
break;

case 128:
this.state = 129;
break;

case 129:
this.state = 134;
// With no payment rows, a positive cash tender number is sent as "<n>T"; otherwise "1T" is sent.
if (_tndrcnt>0) {
this.state = 131;
}else {
this.state = 133;
}
break;

case 131:
this.state = 134;
_sendbytes = BA.NumberToString(_tndrcnt)+"T";
break;

case 133:
this.state = 134;
_sendbytes = "1T";
break;

case 134:
this.state = 135;
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
break;

case 135:
this.state = 136;
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
// Overwrites ULTIMO_SCONTRINO.txt in the default external folder with the recorded commands.
// Payment and notice commands were never appended, so they are absent from the file.
parent.__c.File.WriteString(parent.__c.File.getDirDefaultExternal(),"ULTIMO_SCONTRINO.txt",_stringainviata);
break;

case 136:
this.state = 139;
// Cursors are closed here; stream and socket are closed in the common exit at 139.
_ventestacursor.Close();
_vendetcursor.Close();
_venpagcursor.Close();
_successriscontrino = true;
break;

case 138:
this.state = 139;
// The connection failed, so the result copies the false _successful and a short translated toast
// is shown.
_successriscontrino = _successful;
parent.__c.ToastMessageShow((CharSequence)(parent._utils._traduciparole(parent.getActivityBA(),"Impossibile stampare la ristampa dello scontrino",parent._main._linguamate)),false);
break;

case 139:
this.state = -1;
// Common exit: stream and socket are closed, and CallSubDelayed3 queues the callback with the
// result and a Null second argument.
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
parent.__c.CallSubDelayed3(ba,parent._mcallback,"TreIXonXoff_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),parent.__c.Null);
break;

default:
break;
            }
        }
        } catch (Exception e) {
            // With catchState 0 the exception goes to the caller of resume. Otherwise the loop
            // continues at catchState and the exception is stored in the BA.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}

/**
 * State machine for the order receipt. The main loop at 294/295 walks main._a_paga_riga with its
 * parallel arrays _a_paga_idfs and _a_paga_qnta. The other limit/step pairs drive the
 * customer-header line loops (296 to 305) and the payment loop (306/307).
 */
public static class ResumableSub_TreIXonXoff_StampaScontrino extends BA.ResumableSub {
public ResumableSub_TreIXonXoff_StampaScontrino(com.ZenvoNor.Mate.protocollo_treixonxoff parent,com.ZenvoNor.Mate.regutils _regut,long _idintfiscale) {
this.parent = parent;
this._regut = _regut;
this._idintfiscale = _idintfiscale;
}
com.ZenvoNor.Mate.protocollo_treixonxoff parent;
com.ZenvoNor.Mate.regutils _regut;
long _idintfiscale;
int limit28;
int step28;
int limit146;
int step146;
int limit152;
int step152;
int limit158;
int step158;
int limit163;
int step163;
int limit168;
int step168;
int limit296;
int step296;
boolean _successscontrino = false;
String _stringainviata = "";
boolean _successful = false;
String _sendbytes = "";
SQL.CursorWrapper _ocursor = null;
String _qry = "";
int _i = 0;
boolean _prodottofiscale = false;
double _vv = 0;
double _prezzodet = 0;
double _qtadet = 0;
int _decprod = 0;
int _prz = 0;
String _descart = "";
double _scontopdet = 0;
double _scontovalore = 0;
String _scontopdetstr = "";
double _scontovalorecop = 0;
double _restoticket = 0;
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
SQL.CursorWrapper _tcursor = null;
String _rifcli = "";
SQL.CursorWrapper _tescursor = null;
int _scontoint = 0;
double _totalepag = 0;
int _tndrcnt = 0;
int _p = 0;
int _epsnpagval = 0;
int _ntendernr = 0;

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
_successscontrino = false;
_stringainviata = "";
break;

case 1:
this.state = 4;
if (parent._xonxoffsocket.IsInitialized()==false) {
this.state = 3;
}
break;

case 3:
this.state = 4;
parent._xonxoffsocket.Initialize("XonXoffSocket");
break;

case 4:
this.state = 5;
parent._xonxoffsocket.Connect(ba,parent._ipmisuratore,(int)(Double.parseDouble(parent._portamisuratore)),5000);
// resumes at state 293 once the socket has connected
parent.__c.WaitFor("xonxoffsocket_connected", ba, this, null);
this.state = 293;
return;

case 293:
this.state = 5;
_successful = (Boolean) result[0];
break;

case 5:
this.state = 292;
if (_successful) {
this.state = 7;
}else {
this.state = 291;
}
break;

case 7:
this.state = 8;
break;

case 8:
this.state = 17;
if (parent._xonxoffsocket.IsInitialized()) {
this.state = 10;
}
break;

case 10:
this.state = 11;
break;

case 11:
this.state = 16;
this.catchState = 15;
this.state = 13;
break;

case 13:
this.state = 16;
this.catchState = 15;
parent._xonxoffstream.Initialize(ba,parent._xonxoffsocket.getInputStream(),parent._xonxoffsocket.getOutputStream(),"XonXoffStream");
break;

case 15:
this.state = 16;
this.catchState = 0;
parent.__c.ToastMessageShow((CharSequence)(parent._utils._traduciparole(parent.getActivityBA(),"Impossibile stampare lo scontrino",parent._main._linguamate)),true);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
// _successscontrino is still false at this point, so the callback receives false.
parent.__c.CallSubDelayed3(ba,parent._mcallback,"TreIXonXoff_StampaScontrino_completed",(Object)(_successscontrino),parent.__c.Null);
return;

case 16:
this.state = 17;
this.catchState = 0;
break;

case 17:
this.state = 18;
_sendbytes = "";
break;

case 18:
this.state = 289;
// Commands are written only with an initialised stream and a non-empty order id. Otherwise control
// goes to 289, and the run reports true without sending anything.
if (parent._xonxoffstream.IsInitialized() && (_regut._idordine).equals("") == false) {
this.state = 20;
}
break;

case 20:
this.state = 21;
_sendbytes = "K";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
_stringainviata = _stringainviata+parent.__c.Chr(10)+_sendbytes;
_ocursor = new SQL.CursorWrapper();
_qry = "";
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
break;

case 21:
this.state = 97;
this.step28 = 1;
// One pass per selected order line; an empty array goes straight to the cover-charge check at 97.
this.limit28 = parent._main._a_paga_riga.length-1;
_i = 0;
this.state = 294;
break;

case 294:
this.state = 97;
if ((this.step28 > 0 && _i <= this.limit28) || (this.step28 < 0 && _i >= this.limit28)) this.state = 23;
break;

case 295:
this.state = 294;
_i = 0 + _i + this.step28;
break;

case 23:
this.state = 24;
break;

case 24:
this.state = 29;
// In multi-fiscal mode, lines whose entity differs from _idintfiscale are skipped through 295.
// With the mode off, every line is sent.
if (parent._main._a_paga_idfs[_i]!=_idintfiscale && parent._main._multifiscalita_attiva) {
this.state = 26;
}
break;

case 26:
this.state = 29;
this.state = 295;
break;

case 29:
this.state = 30;
// Matches the order line by its Riga number. Listino is joined only for rows whose TipoRiga is not
// 'T', so 'T' rows get no price-list columns.
_qry = "Select Listino.ID_Prodotto as ID, Ordine_Det.Descrizione as Prod, Ordine_Det.Qta As Quant, Ordine_Det.Prezzo As Pre, Ordine_Det.Riga As Rig, Tab_Categorie_Descrizioni.Descrizione AS Cat, Listino.IDUnMisura, Ordine_Det.ScontoV, Ordine_Det.ScontoP FROM Ordine_Det LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' LEFT JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab AND Tab_Categorie_Descrizioni.IDLingua = 0 WHERE Ordine_Det.ID_Ordine = "+_regut._idordine+" AND Ordine_det.Riga = "+BA.NumberToString(parent._main._a_paga_riga[_i]);
_ocursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
break;

case 30:
this.state = 86;
if (_ocursor.getRowCount()!=0) {
this.state = 32;
}
break;

case 32:
this.state = 33;
_ocursor.setPosition(0);
_prodottofiscale = true;
break;

case 33:
this.state = 36;
if (_ocursor.GetInt("ID")!=0) {
this.state = 35;
}
break;

case 35:
this.state = 36;
_prodottofiscale = parent._utils._controllafiscalitacategoria(parent.getActivityBA(),_ocursor.GetInt("ID"));
break;

case 36:
this.state = 43;
// Non-fiscal products are skipped unless the document type is "CNR" or main._stpprodmonop is
// "FISC". Each skip closes the cursor before jumping to the increment.
if (_prodottofiscale==false && (parent._main._tipofatturasel).equals("CNR") == false) {
this.state = 38;
}
break;

case 38:
this.state = 39;
break;

case 39:
this.state = 42;
if ((parent._main._stpprodmonop).equals("FISC")==false) {
this.state = 41;
}
break;

case 41:
this.state = 42;
_ocursor.Close();
this.state = 295;
break;

case 42:
this.state = 43;
break;

case 43:
this.state = 44;
// _vv is the value of the line's variations from utils._calcolavalorevariazioni; any nonzero value
// adds " +Variaz." to the description.
_vv = parent._utils._calcolavalorevariazioni(parent.getActivityBA(),_regut._idordine,_ocursor.GetString("Rig"),0,true);
_qtadet = 0;
_prezzodet = 0;
_decprod = 2;
break;

case 44:
this.state = 47;
if (_ocursor.GetLong("IDUnMisura")>0) {
this.state = 46;
}
break;

case 46:
this.state = 47;
_decprod = parent._utils._calcoladecimaliprezzounitamisura(parent.getActivityBA(),_ocursor.GetLong("IDUnMisura"));
break;

case 47:
this.state = 52;
if (_decprod>2) {
this.state = 49;
}else {
this.state = 51;
}
break;

case 49:
this.state = 52;
_qtadet = 1;
// With more than two unit decimals, the quantity is 1 and the price is the line total times the
// paid quantity: 8.00 with _a_paga_qnta 0.5 gives 4.00, sent as 1*400. Otherwise the paid quantity
// is sent with the rounded line total as price.
_prezzodet = parent._utils._round5up(parent.getActivityBA(),parent._utils._calcolatotalerigaordine(parent.getActivityBA(),(int)(Double.parseDouble(_regut._idordine)),_ocursor.GetInt("Rig"))*parent._main._a_paga_qnta[_i],2);
break;

case 51:
this.state = 52;
_qtadet = parent._main._a_paga_qnta[_i];
_prezzodet = parent._utils._round5up(parent.getActivityBA(),parent._utils._calcolatotalerigaordine(parent.getActivityBA(),(int)(Double.parseDouble(_regut._idordine)),_ocursor.GetInt("Rig")),2);
break;

case 52:
this.state = 53;
_prz = (int) (parent.__c.Round(_prezzodet*100));
break;

case 53:
this.state = 56;
// When main._escludiprezzozeroscontrino is "1", a zero price is skipped here and the cursor is
// closed.
if (_prz==0 && (parent._main._escludiprezzozeroscontrino).equals("1")) {
this.state = 55;
}
break;

case 55:
this.state = 56;
_ocursor.Close();
this.state = 295;
break;

case 56:
this.state = 57;
_descart = "";
break;

case 57:
this.state = 62;
if (parent._main._stmpcatnoart && _ocursor.GetString("Cat")!= null) {
this.state = 59;
}else {
this.state = 61;
}
break;

case 59:
this.state = 62;
_descart = _ocursor.GetString("Cat");
break;

case 61:
this.state = 62;
_descart = _ocursor.GetString("Prod");
break;

case 62:
this.state = 67;
// Zero prices and zero paid quantities are skipped here regardless of the setting above, so only
// negative rounded prices reach the "0M" form at 78.
if (_prz==0 || parent._main._a_paga_qnta[_i]==0) {
this.state = 64;
}
break;

case 64:
this.state = 67;
_ocursor.Close();
this.state = 295;
break;

case 67:
this.state = 68;
break;

case 68:
this.state = 85;
if (_prz>0) {
this.state = 70;
}else {
this.state = 78;
}
break;

case 70:
this.state = 71;
break;

case 71:
this.state = 76;
if (_vv!=0) {
this.state = 73;
}else {
this.state = 75;
}
break;

case 73:
this.state = 76;
// The department comes from utils._calcolarepartoprodotto for the product, line and order; the
// layout otherwise matches the sale variant.
_sendbytes = "\""+parent._utils._controllastringascontrino(parent.getActivityBA(),_descart)+" +Variaz.\""+BA.NumberToString(_qtadet)+"*"+BA.NumberToString(_prz)+"H"+BA.NumberToString(parent._utils._calcolarepartoprodotto(parent.getActivityBA(),_ocursor.GetInt("ID"),_ocursor.GetInt("Rig"),_regut._idordine))+"R";
break;

case 75:
this.state = 76;
_sendbytes = "\""+parent._utils._controllastringascontrino(parent.getActivityBA(),_descart)+"\""+BA.NumberToString(_qtadet)+"*"+BA.NumberToString(_prz)+"H"+BA.NumberToString(parent._utils._calcolarepartoprodotto(parent.getActivityBA(),_ocursor.GetInt("ID"),_ocursor.GetInt("Rig"),_regut._idordine))+"R";
break;

case 76:
this.state = 85;
break;

case 78:
this.state = 79;
break;

case 79:
this.state = 84;
if (_vv!=0) {
this.state = 81;
}else {
this.state = 83;
}
break;

case 81:
this.state = 84;
_sendbytes = "\""+parent._utils._controllastringascontrino(parent.getActivityBA(),_descart)+" +Variaz.\""+"0M"+BA.NumberToString(_qtadet)+"*"+BA.NumberToString(_prz)+"H"+BA.NumberToString(parent._utils._calcolarepartoprodotto(parent.getActivityBA(),_ocursor.GetInt("ID"),_ocursor.GetInt("Rig"),_regut._idordine))+"R";
break;

case 83:
this.state = 84;
_sendbytes = "\""+parent._utils._controllastringascontrino(parent.getActivityBA(),_descart)+"\""+"0M"+BA.NumberToString(_qtadet)+"*"+BA.NumberToString(_prz)+"H"+BA.NumberToString(parent._utils._calcolarepartoprodotto(parent.getActivityBA(),_ocursor.GetInt("ID"),_ocursor.GetInt("Rig"),_regut._idordine))+"R";
break;

case 84:
this.state = 85;
break;

case 85:
this.state = 86;
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
_stringainviata = _stringainviata+parent.__c.Chr(10)+_sendbytes;
break;

case 86:
this.state = 87;
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
break;

case 87:
this.state = 96;
if (_ocursor.GetDouble("ScontoV").doubleValue()!=0) {
this.state = 89;
}
break;

case 89:
this.state = 90;
_scontopdet = parent._utils._round5up(parent.getActivityBA(),_ocursor.GetDouble("ScontoP"),2);
// The value discount is prorated to the paid quantity: ScontoV 3.00 on Quant 3 with 2 being paid
// gives 3/3×2×100 = 200, sent as "200H3M". A nonzero ScontoP is sent instead as its formatted
// percentage with "*1M".
_scontovalore = parent.__c.Round(_ocursor.GetDouble("ScontoV")/_ocursor.GetDouble("Quant")*parent._main._a_paga_qnta[_i]*100);
_scontopdetstr = parent._utils._formattaprezzo(parent.getActivityBA(),BA.NumberToString(parent._utils._round5up(parent.getActivityBA(),_ocursor.GetDouble("ScontoP").doubleValue(),2)));
break;

case 90:
this.state = 96;
if (_scontopdet!=0) {
this.state = 92;
}else if(_scontopdet==0 && _scontovalore!=0) {
this.state = 94;
}
break;

case 92:
this.state = 95;
_sendbytes = _scontopdetstr+"*1M";
break;

case 94:
this.state = 95;
_sendbytes = BA.NumberToString(_scontovalore)+"H3M";
break;

case 95:
this.state = 96;
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_stringainviata = _stringainviata+parent.__c.Chr(10)+_sendbytes;
break;

case 96:
this.state = 295;
_ocursor.Close();
break;

case 97:
this.state = 104;
// Covers are added when there are any at a nonzero price and either they belong to this entity, no
// entity was given (0), or multi-fiscal mode is off. For example, 3 covers at 2.00 send
// "<description>"3*200H<dept>R.
if (parent._main._ncoperti_in_conto>0 && parent._main._prezzocoperto!=0 && ( parent._main._ditta_intfiscrepartocoperto==_idintfiscale || _idintfiscale==0 || parent._main._multifiscalita_attiva==false)) {
this.state = 99;
}
break;

case 99:
this.state = 100;
_prz = (int) (parent.__c.Round(parent._main._prezzocoperto*100));
_sendbytes = "\""+parent._main._descrizionecoperti+"\""+BA.NumberToString(parent._main._ncoperti_in_conto)+"*"+BA.NumberToString(_prz)+"H"+BA.NumberToString(parent._main._ditta_valorerepartocoperto)+"R";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
_stringainviata = _stringainviata+parent.__c.Chr(10)+_sendbytes;
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
break;

case 100:
this.state = 103;
if (parent._main._percscontocoperti>0) {
this.state = 102;
}
break;

case 102:
this.state = 103;
_scontovalorecop = parent._utils._round5up(parent.getActivityBA(),(double) parent._main._ncoperti_in_conto*parent._main._prezzocoperto*parent._main._percscontocoperti/100.0,2);
// A positive cover discount percentage is sent as "<perc>*1M" right after the cover line.
_sendbytes = BA.NumberToString(parent._main._percscontocoperti)+"*1M";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_stringainviata = _stringainviata+_sendbytes;
break;

case 103:
this.state = 104;
break;

case 104:
this.state = 105;
// main's CheckRestoTicket is called synchronously. A positive result adds a "Buono ticket" line of
// quantity 1 at that amount ×100, in the department utils._cercarepartodaaliquotaiva returns for
// argument 0.
_restoticket = BA.ObjectToNumber(parent.__c.CallSubNew(ba,parent._main.getObject(),"CheckRestoTicket"));
break;

case 105:
this.state = 108;
if (_restoticket>0) {
this.state = 107;
}
break;

case 107:
this.state = 108;
_sendbytes = "\""+"Buono ticket"+"\""+BA.NumberToString(1)+"*"+BA.NumberToString(parent.__c.Round(_restoticket*100))+"H"+BA.NumberToString(parent._utils._cercarepartodaaliquotaiva(parent.getActivityBA(),0))+"R";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
break;

case 108:
this.state = 111;
if (parent._main._codicecanone.contains("NFR")) {
this.state = 110;
}
break;

case 110:
this.state = 111;
_sendbytes = "\""+""+"\""+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_sendbytes = "\""+"           ----- LICENZA SOFTWARE NON DESTINATA ALLA VENDITA -----"+"\""+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
break;

case 111:
this.state = 154;
// Document type "CNR" prints the full customer header; "SP" prints only the VAT number or the
// fiscal code. Any other type prints neither.
if (parent._main._tipofatturasel.equals("CNR")) {
this.state = 113;
}else if(parent._main._tipofatturasel.equals("SP")) {
this.state = 147;
}
break;

case 113:
this.state = 114;
_codiceintestatario = "";
_ragionesociale = "";
_nomecognome = "";
_indirizzo = "";
_citta = "";
break;

case 114:
this.state = 119;
// The identifier line shows "P.IVA" with the VAT number when one is present, else "COD.F" with the
// fiscal code.
if (_regut._regcliente.PIva.equals("")==false) {
this.state = 116;
}else {
this.state = 118;
}
break;

case 116:
this.state = 119;
_codiceintestatario = parent._utils._controllastringascontrino(parent.getActivityBA(),"P.IVA "+_regut._regcliente.PIva);
break;

case 118:
this.state = 119;
_codiceintestatario = parent._utils._controllastringascontrino(parent.getActivityBA(),"COD.F "+_regut._regcliente.CodFiscale);
break;

case 119:
this.state = 120;
_ragionesociale = parent._utils._controllastringascontrino(parent.getActivityBA(),_regut._regcliente.RagSociale);
_nomecognome = parent._utils._controllastringascontrino(parent.getActivityBA(),_regut._regcliente.Nome+" "+_regut._regcliente.Cognome);
_indirizzo = parent._utils._controllastringascontrino(parent.getActivityBA(),_regut._regcliente.Indirizzo);
_citta = parent._utils._controllastringascontrino(parent.getActivityBA(),_regut._regcliente.Citta+" "+_regut._regcliente.Provincia);
_arr_codiceintestatario = new String[0];
Arrays.fill(_arr_codiceintestatario,"");
_arr_ragionesociale = new String[0];
Arrays.fill(_arr_ragionesociale,"");
_arr_nomecognome = new String[0];
Arrays.fill(_arr_nomecognome,"");
_arr_indirizzo = new String[0];
Arrays.fill(_arr_indirizzo,"");
_arr_citta = new String[0];
Arrays.fill(_arr_citta,"");
// utils._ottienimultirigasmart splits each field into lines, width 26 for the identifier and 36
// for the rest. The empty arrays created above are replaced here.
_arr_codiceintestatario = parent._utils._ottienimultirigasmart(parent.getActivityBA(),_codiceintestatario,26);
_arr_ragionesociale = parent._utils._ottienimultirigasmart(parent.getActivityBA(),_ragionesociale,36);
_arr_nomecognome = parent._utils._ottienimultirigasmart(parent.getActivityBA(),_nomecognome,36);
_arr_indirizzo = parent._utils._ottienimultirigasmart(parent.getActivityBA(),_indirizzo,36);
_arr_citta = parent._utils._ottienimultirigasmart(parent.getActivityBA(),_citta,36);
break;

case 120:
this.state = 123;
this.step146 = 1;
this.limit146 = _arr_ragionesociale.length-1;
_r = 0;
this.state = 296;
break;

case 296:
this.state = 123;
if ((this.step146 > 0 && _r <= this.limit146) || (this.step146 < 0 && _r >= this.limit146)) this.state = 122;
break;

case 297:
this.state = 296;
_r = 0 + _r + this.step146;
break;

case 122:
this.state = 297;
// Each header line is sent as quoted text ending in "@", with a pause after it; none is added to
// the log.
_sendbytes = "\""+_arr_ragionesociale[_r]+"\""+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
break;

case 123:
this.state = 130;
// The name and surname lines are printed only when the company name is blank.
if (_ragionesociale.trim().equals("")) {
this.state = 125;
}
break;

case 125:
this.state = 126;
break;

case 126:
this.state = 129;
this.step152 = 1;
this.limit152 = _arr_nomecognome.length-1;
_r = 0;
this.state = 298;
break;

case 298:
this.state = 129;
if ((this.step152 > 0 && _r <= this.limit152) || (this.step152 < 0 && _r >= this.limit152)) this.state = 128;
break;

case 299:
this.state = 298;
_r = 0 + _r + this.step152;
break;

case 128:
this.state = 299;
_sendbytes = "\""+_arr_nomecognome[_r]+"\""+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
break;

case 129:
this.state = 130;
break;

case 130:
this.state = 133;
this.step158 = 1;
this.limit158 = _arr_indirizzo.length-1;
_r = 0;
this.state = 300;
break;

case 300:
this.state = 133;
if ((this.step158 > 0 && _r <= this.limit158) || (this.step158 < 0 && _r >= this.limit158)) this.state = 132;
break;

case 301:
this.state = 300;
_r = 0 + _r + this.step158;
break;

case 132:
this.state = 301;
_sendbytes = "\""+_arr_indirizzo[_r]+"\""+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
break;

case 133:
this.state = 136;
this.step163 = 1;
this.limit163 = _arr_citta.length-1;
_r = 0;
this.state = 302;
break;

case 302:
this.state = 136;
if ((this.step163 > 0 && _r <= this.limit163) || (this.step163 < 0 && _r >= this.limit163)) this.state = 135;
break;

case 303:
this.state = 302;
_r = 0 + _r + this.step163;
break;

case 135:
this.state = 303;
_sendbytes = "\""+_arr_citta[_r]+"\""+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
break;

case 136:
this.state = 145;
this.step168 = 1;
// Identifier lines come last, after company name, person name, address and city.
this.limit168 = _arr_codiceintestatario.length-1;
_r = 0;
this.state = 304;
break;

case 304:
this.state = 145;
if ((this.step168 > 0 && _r <= this.limit168) || (this.step168 < 0 && _r >= this.limit168)) this.state = 138;
break;

case 305:
this.state = 304;
_r = 0 + _r + this.step168;
break;

case 138:
this.state = 139;
break;

case 139:
this.state = 144;
if (_arr_codiceintestatario[_r].length()<12) {
this.state = 141;
}else {
this.state = 143;
}
break;

case 141:
this.state = 144;
_sendbytes = "\""+_arr_codiceintestatario[_r]+"\""+"@";
break;

case 143:
this.state = 144;
_sendbytes = "\""+_arr_codiceintestatario[_r]+"\""+"@";
break;

case 144:
this.state = 305;
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
break;

case 145:
this.state = 154;
break;

case 147:
this.state = 148;
break;

case 148:
this.state = 153;
// SP form: a label line, then the VAT number or, if that is empty, the fiscal code. The label is
// written without a pause; the value is written at 153, followed by one.
if ((_regut._regcliente.PIva).equals("")==false) {
this.state = 150;
}else {
this.state = 152;
}
break;

case 150:
this.state = 153;
_sendbytes = "\""+"PARTITA IVA :"+"\""+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
_sendbytes = "\""+_regut._regcliente.PIva+"\""+"@";
break;

case 152:
this.state = 153;
_sendbytes = "\""+"CODICE FISCALE :"+"\""+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
_sendbytes = "\""+_regut._regcliente.CodFiscale+"\""+"@";
break;

case 153:
this.state = 154;
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
break;

case 154:
this.state = 155;
// Total of the selected order from main's CalcolaTotaleOrdineSelezionato. It is used for the
// fidelity balance and replaced by the fiscal total at 257.
_totalesel = BA.ObjectToNumber(parent.__c.CallSubNew(ba,parent._main.getObject(),"CalcolaTotaleOrdineSelezionato"));
break;

case 155:
this.state = 160;
// Fidelity type "S" prints the balance left after this order: a value of 50.00 with a total of
// 12.50 prints 37.50 EURO. Type "P" prints the stored value unchanged, followed by PUNTI.
if (parent._main._id_fidelity_selez!=0 && (parent._main._tipo_fidelity_selez).equals("S")) {
this.state = 157;
}else if(parent._main._id_fidelity_selez!=0 && (parent._main._tipo_fidelity_selez).equals("P")) {
this.state = 159;
}
break;

case 157:
this.state = 160;
_sendbytes = "\""+""+"\""+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_sendbytes = "\""+"FIDELITY "+parent._main._code_fidelity_selez+"\""+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_sendbytes = "\""+"VALORE ATTUALE "+parent._utils._formattaprezzo(parent.getActivityBA(),BA.NumberToString(parent._utils._round5up(parent.getActivityBA(),parent._main._val_fidelity_selez-_totalesel,2)))+" EURO "+"\""+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
break;

case 159:
this.state = 160;
_sendbytes = "\""+""+"\""+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_sendbytes = "\""+"FIDELITY "+parent._main._code_fidelity_selez+"\""+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_sendbytes = "\""+"VALORE ATTUALE "+parent._utils._formattaprezzo(parent.getActivityBA(),BA.NumberToString(parent._utils._round5up(parent.getActivityBA(),parent._main._val_fidelity_selez,2)))+" PUNTI "+"\""+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
break;

case 160:
this.state = 161;
// A blank line separates the fidelity block from the optional order, reference, table, account and
// operator lines.
_sendbytes = "\""+""+"\""+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
break;

case 161:
this.state = 164;
if (parent._main._stmpordsuscontrino) {
this.state = 163;
}
break;

case 163:
this.state = 164;
_sendbytes = "\""+"ORDINE: "+_regut._idordine+"\""+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
break;

case 164:
this.state = 185;
if (parent._main._stmprifsuscontrino) {
this.state = 166;
}
break;

case 166:
this.state = 167;
_tcursor = new SQL.CursorWrapper();
_tcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT PersonaRif FROM Ordine_Testa WHERE ID_Ordine = "+_regut._idordine));
break;

case 167:
this.state = 184;
if (_tcursor.getRowCount()!=0) {
this.state = 169;
}
break;

case 169:
this.state = 170;
_tcursor.setPosition(0);
break;

case 170:
this.state = 183;
if (_tcursor.GetString("PersonaRif")!= null) {
this.state = 172;
}
break;

case 172:
this.state = 173;
_rifcli = _tcursor.GetString("PersonaRif").trim();
break;

case 173:
this.state = 178;
// The reference person is trimmed and cut to its first 38 characters; an empty result prints
// nothing.
if (_rifcli.length()>38) {
this.state = 175;
}
break;

case 175:
this.state = 178;
_rifcli = _rifcli.substring(0,38);
break;

case 178:
this.state = 179;
break;

case 179:
this.state = 182;
if (_rifcli.equals("")==false) {
this.state = 181;
}
break;

case 181:
this.state = 182;
_sendbytes = "\""+"RIF.: "+_rifcli+"\""+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
break;

case 182:
this.state = 183;
break;

case 183:
this.state = 184;
break;

case 184:
this.state = 185;
_tcursor.Close();
break;

case 185:
this.state = 186;
_tcursor = new SQL.CursorWrapper();
// The inner join means an order with no table gets no line; the same cursor variable is reused for
// the account query at 189.
_tcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Tab_Tavoli.Numero_Tavolo AS Numero_Tavolo FROM Ordine_Testa INNER JOIN Tab_Tavoli ON Ordine_Testa.ID_Tavolo = Tab_Tavoli.ID_Tavolo WHERE Ordine_Testa.ID_Ordine = "+_regut._idordine));
break;

case 186:
this.state = 189;
if (_tcursor.getRowCount()!=0) {
this.state = 188;
}
break;

case 188:
this.state = 189;
_tcursor.setPosition(0);
_sendbytes = "\""+"TAVOLO: "+parent._utils._controllastringascontrino(parent.getActivityBA(),_tcursor.GetString("Numero_Tavolo"))+"\""+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
break;

case 189:
this.state = 190;
_tcursor.Close();
_tcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Tab_Conti.NomeConto AS NomeConto FROM Ordine_Testa INNER JOIN Tab_Conti ON Ordine_Testa.IDConto = Tab_Conti.ID WHERE Ordine_Testa.ID_Ordine = "+_regut._idordine));
break;

case 190:
this.state = 199;
if (_tcursor.getRowCount()!=0) {
this.state = 192;
}
break;

case 192:
this.state = 193;
_tcursor.setPosition(0);
break;

case 193:
this.state = 198;
// The account line is labelled "CAMERA" when main._hasida, _hasasa or _deschotelpercnt is set, and
// "CONTO" otherwise.
if (parent._main._hasida || parent._main._hasasa || parent._main._deschotelpercnt) {
this.state = 195;
}else {
this.state = 197;
}
break;

case 195:
this.state = 198;
_sendbytes = "\""+"CAMERA: "+parent._utils._controllastringascontrino(parent.getActivityBA(),_tcursor.GetString("NomeConto"))+"\""+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
break;

case 197:
this.state = 198;
_sendbytes = "\""+"CONTO: "+parent._utils._controllastringascontrino(parent.getActivityBA(),_tcursor.GetString("NomeConto"))+"\""+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
break;

case 198:
this.state = 199;
break;

case 199:
this.state = 200;
_tcursor.Close();
break;

case 200:
this.state = 211;
// With main._stampaopscontrino "1", the alias of user main._accesso_id is printed when it is not
// null.
if ((parent._main._stampaopscontrino).equals("1")) {
this.state = 202;
}
break;

case 202:
this.state = 203;
_tescursor = new SQL.CursorWrapper();
_tescursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Archivio_Utenti.Alias AS Alias FROM Archivio_Utenti WHERE Archivio_Utenti.ID = "+BA.NumberToString(parent._main._accesso_id)));
break;

case 203:
this.state = 210;
if (_tescursor.getRowCount()!=0) {
this.state = 205;
}
break;

case 205:
this.state = 206;
_tescursor.setPosition(0);
break;

case 206:
this.state = 209;
if (_tescursor.GetString("Alias")!= null) {
this.state = 208;
}
break;

case 208:
this.state = 209;
_sendbytes = "\""+"OPERATORE: "+_tescursor.GetString("Alias")+"\""+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
break;

case 209:
this.state = 210;
break;

case 210:
this.state = 211;
_tescursor.Close();
break;

case 211:
this.state = 212;
_sendbytes = "\""+""+"\""+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
break;

case 212:
this.state = 217;
// Order-level discount: a value when percentage mode is off (12.50 becomes "=1250H4M"), or the
// formatted percentage with "*2M" when it is on. Both forms are added to the log.
if (parent._main._sconto_e>0 && parent._main._mod_scontoperc==false) {
this.state = 214;
}else if(parent._main._sconto_p>0 && parent._main._mod_scontoperc) {
this.state = 216;
}
break;

case 214:
this.state = 217;
_scontoint = (int) (parent._utils._round5up(parent.getActivityBA(),parent._main._sconto_e*100,0));
_sendbytes = "="+BA.NumberToString(_scontoint)+"H4M";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
_stringainviata = _stringainviata+parent.__c.Chr(10)+_sendbytes;
break;

case 216:
this.state = 217;
_sendbytes = "="+parent._utils._formattaprezzo(parent.getActivityBA(),BA.NumberToString(parent._utils._round5up(parent.getActivityBA(),parent._main._sconto_p,2)))+"*2M";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
_stringainviata = _stringainviata+parent.__c.Chr(10)+_sendbytes;
break;

case 217:
this.state = 218;
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
break;

case 218:
this.state = 221;
// Only a code of exactly 8 characters is sent, as quoted text followed by "@38F".
if (parent._main._codice_lotteriasco_selez.length()==8) {
this.state = 220;
}
break;

case 220:
this.state = 221;
_sendbytes = "\""+parent._main._codice_lotteriasco_selez+"\""+"@38F";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
break;

case 221:
this.state = 275;
// Payments are sent unless the type is "CNR" or a type-"S" fidelity card is used with
// main._gestionefidelity "C". Those cases go to 275 and send a single not-collected tender
// instead.
if (parent._main._tipofatturasel.equals("CNR")==false && parent.__c.Not(parent._main._id_fidelity_selez!=0 && (parent._main._tipo_fidelity_selez).equals("S") && (parent._main._gestionefidelity).equals("C"))) {
this.state = 223;
}
break;

case 223:
this.state = 224;
_totalepag = 0;
_tndrcnt = parent._utils._ottienitendercontanti(parent.getActivityBA());
break;

case 224:
this.state = 257;
// Loop over main._ordine_pagamenti. A positive ValoreTender is used as the tender number.
// Otherwise CodicePagamento maps C and AC to H1T, P, B and CA to H3T, A to H2T, and T and AT to
// "1*<amount>H6T"; any other code sends nothing.
if (parent._main._ordine_pagamenti.length!=0) {
this.state = 226;
}else {
this.state = 250;
}
break;

case 226:
this.state = 227;
break;

case 227:
this.state = 248;
this.step296 = 1;
this.limit296 = parent._main._ordine_pagamenti.length-1;
_p = 0;
this.state = 306;
break;

case 306:
this.state = 248;
if ((this.step296 > 0 && _p <= this.limit296) || (this.step296 < 0 && _p >= this.limit296)) this.state = 229;
break;

case 307:
this.state = 306;
_p = 0 + _p + this.step296;
break;

case 229:
this.state = 230;
// _totalepag sums the entries for the comparison with the fiscal total at 264.
_totalepag = _totalepag+parent._main._ordine_pagamenti[_p].ValorePagamento;
_epsnpagval = (int) (parent.__c.Round(parent._main._ordine_pagamenti[_p].ValorePagamento*100));
break;

case 230:
this.state = 247;
if (parent._main._ordine_pagamenti[_p].ValoreTender>0) {
this.state = 232;
}else {
this.state = 234;
}
break;

case 232:
this.state = 247;
_sendbytes = BA.NumberToString(_epsnpagval)+"H"+BA.NumberToString(parent._main._ordine_pagamenti[_p].ValoreTender)+"T";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
break;

case 234:
this.state = 235;
break;

case 235:
this.state = 246;
switch (BA.switchObjectToInt(parent._main._ordine_pagamenti[_p].CodicePagamento,"C","AC","P","B","CA","A","T","AT")) {
case 0: {
this.state = 237;
break; }
case 1: {
this.state = 237;
break; }
case 2: {
this.state = 239;
break; }
case 3: {
this.state = 239;
break; }
case 4: {
this.state = 241;
break; }
case 5: {
this.state = 243;
break; }
case 6: {
this.state = 245;
break; }
case 7: {
this.state = 245;
break; }
}
break;

case 237:
this.state = 246;
_sendbytes = BA.NumberToString(_epsnpagval)+"H1T";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
break;

case 239:
this.state = 246;
_sendbytes = BA.NumberToString(_epsnpagval)+"H3T";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
break;

case 241:
this.state = 246;
_sendbytes = BA.NumberToString(_epsnpagval)+"H3T";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
break;

case 243:
this.state = 246;
_sendbytes = BA.NumberToString(_epsnpagval)+"H2T";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
break;

case 245:
this.state = 246;
_sendbytes = "1*"+BA.NumberToString(_epsnpagval)+"H6T";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
break;

case 246:
this.state = 247;
break;

case 247:
this.state = 307;
break;

case 248:
this.state = 257;
break;

case 250:
this.state = 251;
break;

case 251:
this.state = 256;
if (_tndrcnt>0) {
this.state = 253;
}else {
this.state = 255;
}
break;

case 253:
this.state = 256;
_sendbytes = BA.NumberToString(_tndrcnt)+"T";
break;

case 255:
this.state = 256;
_sendbytes = "1T";
break;

case 256:
this.state = 257;
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
break;

case 257:
this.state = 258;
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
// Fiscal total of the order for this entity from utils._calcolatotaleordine_fiscale, rounded to
// two places.
_totalesel = parent._utils._round5up(parent.getActivityBA(),parent._utils._calcolatotaleordine_fiscale(parent.getActivityBA(),_regut._idordine,_idintfiscale),2);
break;

case 258:
this.state = 263;
// No recorded payments counts as paid in full, so the remainder check below sends nothing.
if (_totalepag==0) {
this.state = 260;
}
break;

case 260:
this.state = 263;
_totalepag = _totalesel;
break;

case 263:
this.state = 264;
_totalepag = parent._utils._round5up(parent.getActivityBA(),_totalepag,2);
break;

case 264:
this.state = 273;
// An underpayment sends the difference as one more tender: a total of 30.00 with 25.00 paid gives
// 500, sent as "500H<cash tender>T" or "500H1T". An overpayment sends nothing extra.
if (_totalepag<_totalesel) {
this.state = 266;
}
break;

case 266:
this.state = 267;
// remaining amount, in cents
_totalepag = parent.__c.Round((_totalesel-_totalepag)*100);
break;

case 267:
this.state = 272;
if (_tndrcnt>0) {
this.state = 269;
}else {
this.state = 271;
}
break;

case 269:
this.state = 272;
_sendbytes = BA.NumberToString(_totalepag)+"H"+BA.NumberToString(_tndrcnt)+"T";
break;

case 271:
this.state = 272;
_sendbytes = BA.NumberToString(_totalepag)+"H1T";
break;

case 272:
this.state = 273;
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
break;

case 273:
this.state = 288;
break;

case 275:
this.state = 276;
_ntendernr = 0;
// Tender for the not-collected case from utils._ottienitendernonriscosso. When it is zero or less,
// main._xml7attivo chooses between "5T" and "104T".
_ntendernr = parent._utils._ottienitendernonriscosso(parent.getActivityBA());
break;

case 276:
this.state = 287;
if (_ntendernr>0) {
this.state = 278;
}else {
this.state = 280;
}
break;

case 278:
this.state = 287;
_sendbytes = BA.NumberToString(_ntendernr)+"T";
break;

case 280:
this.state = 281;
break;

case 281:
this.state = 286;
if (parent._main._xml7attivo==false) {
this.state = 283;
}else {
this.state = 285;
}
break;

case 283:
this.state = 286;
_sendbytes = "5T";
break;

case 285:
this.state = 286;
_sendbytes = "104T";
break;

case 286:
this.state = 287;
break;

case 287:
this.state = 288;
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
break;

case 288:
this.state = 289;
// The log holds the opening command, item lines, line discounts, the cover charge and its
// discount, and the order discount; headers and payments are not in it.
parent.__c.File.WriteString(parent.__c.File.getDirDefaultExternal(),"ULTIMO_SCONTRINO.txt",_stringainviata);
break;

case 289:
this.state = 292;
// Also reached when the stream was not initialised or the order id was empty, so true here means
// no connection or stream failure occurred.
_successscontrino = true;
break;

case 291:
this.state = 292;
_successscontrino = _successful;
parent.__c.ToastMessageShow((CharSequence)(parent._utils._traduciparole(parent.getActivityBA(),"Impossibile stampare lo scontrino",parent._main._linguamate)),false);
break;

case 292:
this.state = -1;
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
parent.__c.CallSubDelayed3(ba,parent._mcallback,"TreIXonXoff_StampaScontrino_completed",(Object)(_successscontrino),parent.__c.Null);
break;

default:
break;
            }
        }
        } catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}

/**
 * Connects like the receipt runs, then sends "x", "1F" and "c" with a pause after each and reports
 * true. A failed connection reports false without a toast; only the stream initialisation is
 * guarded.
 */
public static class ResumableSub_Flusso extends BA.ResumableSub {
public ResumableSub_Flusso(com.ZenvoNor.Mate.protocollo_treixonxoff parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.protocollo_treixonxoff parent;
boolean _successflusso = false;
boolean _successful = false;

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
_successflusso = false;
break;

case 1:
this.state = 4;
if (parent._xonxoffsocket.IsInitialized()==false) {
this.state = 3;
}
break;

case 3:
this.state = 4;
parent._xonxoffsocket.Initialize("XonXoffSocket");
break;

case 4:
this.state = 5;
parent._xonxoffsocket.Connect(ba,parent._ipmisuratore,(int)(Double.parseDouble(parent._portamisuratore)),5000);
parent.__c.WaitFor("xonxoffsocket_connected", ba, this, null);
this.state = 21;
return;

case 21:
this.state = 5;
_successful = (Boolean) result[0];
break;

case 5:
this.state = 20;
if (_successful) {
this.state = 7;
}else {
this.state = 19;
}
break;

case 7:
this.state = 8;
break;

case 8:
this.state = 17;
if (parent._xonxoffsocket.IsInitialized()) {
this.state = 10;
}
break;

case 10:
this.state = 11;
break;

case 11:
this.state = 16;
this.catchState = 15;
this.state = 13;
break;

case 13:
this.state = 16;
this.catchState = 15;
parent._xonxoffstream.Initialize(ba,parent._xonxoffsocket.getInputStream(),parent._xonxoffsocket.getOutputStream(),"XonXoffStream");
break;

case 15:
this.state = 16;
this.catchState = 0;
parent.__c.ToastMessageShow((CharSequence)(parent._utils._traduciparole(parent.getActivityBA(),"Impossibile stampare la chiusura",parent._main._linguamate)),true);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
// Reports through CallSubDelayed2 with the boolean alone, matching the single-argument call at the
// normal exit.
parent.__c.CallSubDelayed2(ba,parent._mcallback,"Flusso_completed",(Object)(_successflusso));
return;

case 16:
this.state = 17;
this.catchState = 0;
break;

case 17:
this.state = 20;
parent._xonxoffstream.Write("x".getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
parent._xonxoffstream.Write("1F".getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
parent._xonxoffstream.Write("c".getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_successflusso = true;
break;

case 19:
this.state = 20;
_successflusso = _successful;
break;

case 20:
this.state = -1;
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
parent.__c.CallSubDelayed2(ba,parent._mcallback,"Flusso_completed",(Object)(_successflusso));
break;

default:
break;
            }
        }
        } catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}

/**
 * Same connect-and-wrap sequence; then sends "z", then "1F" or "7F" chosen by _chiusuraconriep,
 * then "c", with a pause after each.
 */
public static class ResumableSub_Chiusura extends BA.ResumableSub {
public ResumableSub_Chiusura(com.ZenvoNor.Mate.protocollo_treixonxoff parent,int _chiusuraconriep) {
this.parent = parent;
this._chiusuraconriep = _chiusuraconriep;
}
com.ZenvoNor.Mate.protocollo_treixonxoff parent;
int _chiusuraconriep;
boolean _successchiusura = false;
boolean _successful = false;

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
_successchiusura = false;
break;

case 1:
this.state = 4;
if (parent._xonxoffsocket.IsInitialized()==false) {
this.state = 3;
}
break;

case 3:
this.state = 4;
parent._xonxoffsocket.Initialize("XonXoffSocket");
break;

case 4:
this.state = 5;
parent._xonxoffsocket.Connect(ba,parent._ipmisuratore,(int)(Double.parseDouble(parent._portamisuratore)),5000);
parent.__c.WaitFor("xonxoffsocket_connected", ba, this, null);
this.state = 27;
return;

case 27:
this.state = 5;
_successful = (Boolean) result[0];
break;

case 5:
this.state = 26;
if (_successful) {
this.state = 7;
}else {
this.state = 25;
}
break;

case 7:
this.state = 8;
break;

case 8:
this.state = 17;
if (parent._xonxoffsocket.IsInitialized()) {
this.state = 10;
}
break;

case 10:
this.state = 11;
break;

case 11:
this.state = 16;
this.catchState = 15;
this.state = 13;
break;

case 13:
this.state = 16;
this.catchState = 15;
parent._xonxoffstream.Initialize(ba,parent._xonxoffsocket.getInputStream(),parent._xonxoffsocket.getOutputStream(),"XonXoffStream");
break;

case 15:
this.state = 16;
this.catchState = 0;
parent.__c.ToastMessageShow((CharSequence)(parent._utils._traduciparole(parent.getActivityBA(),"Impossibile stampare la chiusura",parent._main._linguamate)),true);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
parent.__c.CallSubDelayed3(ba,parent._mcallback,"Chiusura_completed",(Object)(_successchiusura),(Object)(""));
return;

case 16:
this.state = 17;
this.catchState = 0;
break;

case 17:
this.state = 18;
parent._xonxoffstream.Write("z".getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
break;

case 18:
this.state = 23;
if (_chiusuraconriep==0) {
this.state = 20;
}else {
this.state = 22;
}
break;

case 20:
this.state = 23;
parent._xonxoffstream.Write("1F".getBytes("UTF8"));
break;

case 22:
this.state = 23;
parent._xonxoffstream.Write("7F".getBytes("UTF8"));
break;

case 23:
this.state = 26;
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
parent._xonxoffstream.Write("c".getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_successchiusura = true;
break;

case 25:
this.state = 26;
// A failed connection reports false without a toast; both exits pass an empty string as the second
// callback argument.
_successchiusura = false;
break;

case 26:
this.state = -1;
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
parent.__c.CallSubDelayed3(ba,parent._mcallback,"Chiusura_completed",(Object)(_successchiusura),(Object)(""));
break;

default:
break;
            }
        }
        } catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}

/**
 * After connecting, writes the single command "a", pauses and reports true through
 * ApriCassetto_completed. A stream failure shows a long translated toast and reports false.
 */
public static class ResumableSub_ApriCassetto extends BA.ResumableSub {
public ResumableSub_ApriCassetto(com.ZenvoNor.Mate.protocollo_treixonxoff parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.protocollo_treixonxoff parent;
boolean _successapricassetto = false;
boolean _successful = false;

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
_successapricassetto = false;
break;

case 1:
this.state = 4;
if (parent._xonxoffsocket.IsInitialized()==false) {
this.state = 3;
}
break;

case 3:
this.state = 4;
parent._xonxoffsocket.Initialize("XonXoffSocket");
break;

case 4:
this.state = 5;
parent._xonxoffsocket.Connect(ba,parent._ipmisuratore,(int)(Double.parseDouble(parent._portamisuratore)),5000);
parent.__c.WaitFor("xonxoffsocket_connected", ba, this, null);
this.state = 21;
return;

case 21:
this.state = 5;
_successful = (Boolean) result[0];
break;

case 5:
this.state = 20;
if (_successful) {
this.state = 7;
}else {
this.state = 19;
}
break;

case 7:
this.state = 8;
break;

case 8:
this.state = 17;
if (parent._xonxoffsocket.IsInitialized()) {
this.state = 10;
}
break;

case 10:
this.state = 11;
break;

case 11:
this.state = 16;
this.catchState = 15;
this.state = 13;
break;

case 13:
this.state = 16;
this.catchState = 15;
parent._xonxoffstream.Initialize(ba,parent._xonxoffsocket.getInputStream(),parent._xonxoffsocket.getOutputStream(),"XonXoffStream");
break;

case 15:
this.state = 16;
this.catchState = 0;
parent.__c.ToastMessageShow((CharSequence)(parent._utils._traduciparole(parent.getActivityBA(),"Impossibile aprire il cassetto",parent._main._linguamate)),true);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
parent.__c.CallSubDelayed2(ba,parent._mcallback,"ApriCassetto_completed",(Object)(_successapricassetto));
return;

case 16:
this.state = 17;
this.catchState = 0;
break;

case 17:
this.state = 20;
parent._xonxoffstream.Write("a".getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_successapricassetto = true;
break;

case 19:
this.state = 20;
// The connection failed, so the result copies the false _successful and no toast is shown.
_successapricassetto = _successful;
break;

case 20:
this.state = -1;
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
parent.__c.CallSubDelayed2(ba,parent._mcallback,"ApriCassetto_completed",(Object)(_successapricassetto));
break;

default:
break;
            }
        }
        } catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
}
