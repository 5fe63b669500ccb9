/*
 * Drives a fiscal cash register over a TCP socket by writing short plain-text command strings to
 * it. The operations are opening the drawer, a daily closing, a receipt from the current order, a
 * receipt rebuilt from a stored sale, and a fixed three-command sequence. Each one initializes and
 * connects the shared socket, waits for the connect result, wraps the socket in an AsyncStreams
 * and writes commands one at a time with a `_utils._sleep2` call between them. The two receipt
 * paths build their lines from order state held in `main` and from SQL queries on `main`'s
 * database, and turn every amount into integer cents. Each operation runs as a resumable state
 * machine and, when it finishes normally, posts `<Operation>_completed` with a success flag to the
 * callback object stored by `_initialize`.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

/**
 * One instance holds one printer address and one callback. Its socket and stream are shared by
 * every operation, so each operation reinitializes, connects and closes the same two objects.
 */
public class protocollo_epsonxonxoff
    extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static cache of this class's sub methods. It is loaded on the first `innerInitialize` of any
     * instance and reused by every later instance.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    /**
     * Host passed to `Connect`. It is set by `_initialize` after `_class_globals` has reset it to
     * "".
     */
    public String _ipmisuratore = "";
    /**
     * Port kept as text and parsed with `Double.parseDouble` before the cast to int. For example,
     * "9100" gives 9100. A non-numeric value throws a NumberFormatException at connect time, which
     * escapes the resumable because no catch state is set yet.
     */
    public String _portamisuratore = "";
    /**
     * Target of every `CallSubDelayed2`/`CallSubDelayed3` completion call. `_class_globals` gives
     * it a placeholder object until `_initialize` stores the real callback.
     */
    public Object _mcallback = null;
    /**
     * Wraps the socket's input and output streams once a connection succeeds. Every `Write` in
     * this class goes through it, and each operation closes it on the paths that finish.
     */
    public AsyncStreams _xonxoffstream = null;
    /**
     * Created by `_class_globals` and initialized lazily with the event prefix "XonXoffSocket".
     * That prefix is what makes the connect result arrive as `xonxoffsocket_connected` for
     * `WaitFor`.
     */
    public SocketWrapper _xonxoffsocket = null;
    public dateutils _dateutils = null;
    /**
     * `_main` supplies the database, the language, the delay passed to `_sleep2`, and the current
     * order, fidelity, cover and payment state. `_utils` supplies translation, rounding,
     * formatting and the per-line price and department calculations used below.
     */
    public main_2 _main = null;
    public utils _utils = null;
    public backoffice _backoffice = null;
    public utility _utility = null;
    public syncservice _syncservice = null;
    public s_skt _s_skt = null;
    public activitysumup _activitysumup = null;
    public apiutils _apiutils = null;
    public arubaservice _arubaservice = null;
    public asaservice _asaservice = null;
    public autostart _autostart = null;
    public charts _charts = null;
    public customerdisplay _customerdisplay = null;
    public dbutils _dbutils = null;
    public ecrutils _ecrutils = null;
    public gybservice _gybservice = null;
    public httppost _httppost = null;
    public httputils2service _httputils2service = null;
    public idaservice _idaservice = null;
    public incomingcall _incomingcall = null;
    public inizializzadb _inizializzadb = null;
    public models _models = null;
    public printspooler _printspooler = null;
    public s_smb _s_smb = null;
    public seacservice _seacservice = null;
    public settings _settings = null;
    public sp_skt _sp_skt = null;
    public starter _starter = null;
    public xuiviewsutils _xuiviewsutils = null;

    /**
     * Builds the BA context only once per instance and fills the static sub table only on the very
     * first instance. It then runs `_class_globals`, by reflection in shell mode or as a raised
     * event otherwise, which resets all globals.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.protocollo_epsonxonxoff");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", protocollo_epsonxonxoff.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

/**
 * Starts the drawer-opening state machine. The call returns as soon as the machine reaches its
 * connect wait, so the caller learns the outcome only through `ApriCassetto_completed`.
 */
public void _apricassetto() throws Exception{
new ResumableSub_ApriCassetto(this).resume(ba, null);
}
/**
 * State machine for opening the drawer. It connects, opens the stream inside a guarded block,
 * writes one command, closes everything and reports the success flag.
 */
public static class ResumableSub_ApriCassetto extends BA.ResumableSub {
public ResumableSub_ApriCassetto(com.ZenvoNor.Mate.protocollo_epsonxonxoff parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.protocollo_epsonxonxoff parent;
/**
 * Result reported to the callback. It starts false and becomes true only after the command has
 * been written.
 */
private boolean _successapricassetto = false;
/**
 * Connect result taken from `result[0]` when the wait resumes.
 */
private boolean _successful = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case stores the next state before doing its work. `break` re-enters the switch with
    // that state, `return` either suspends at a `WaitFor` or ends the machine, and -1 marks
    // completion.
    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_successapricassetto = false;
break;

case 1:
this.state = 4;
// The socket is initialized only once. Later calls reuse the existing object and just connect it
// again.
if (Common.Not(parent._xonxoffsocket.IsInitialized())) {
this.state = 3;
}
break;

case 3:
this.state = 4;
parent._xonxoffsocket.Initialize("XonXoffSocket");
break;

case 4:
this.state = 5;
// Connects asynchronously with a 5000 ms timeout. The outcome is delivered later as the
// `xonxoffsocket_connected` event rather than returned here.
parent._xonxoffsocket.Connect(ba,parent._ipmisuratore,(int)(Double.parseDouble(parent._portamisuratore)),5000);
// resumes in state 21 with the connection result
Common.WaitFor("xonxoffsocket_connected", ba, this, null);
this.state = 21;
return;

case 21:
this.state = 5;
_successful = (Boolean) result[0];
break;

case 5:
this.state = 20;
// On a failed connect the machine jumps to state 19, which copies the false result and reports it
// without writing anything.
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
// Cases 11 and 13 form a guarded block. While `catchState` is 15, any exception from
// `AsyncStreams.Initialize` sends the resume loop to state 15 instead of propagating.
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
// Failure path for the stream setup. It shows a long toast, closes both objects and reports false,
// then returns without going through state 20, so the callback is posted exactly once.
Common.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(parent.getActivityBA(),"Impossibile aprire il cassetto",parent._main._linguamate)),true);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
Common.CallSubDelayed2(ba,parent._mcallback,"ApriCassetto_completed",(Object)(_successapricassetto));
return;

case 16:
this.state = 17;
// Leaving the guarded block resets `catchState` to 0, so later exceptions propagate out of
// `resume`.
this.catchState = 0;
break;

case 17:
this.state = 20;
// The drawer command is a single "a" byte. The success flag is set only after the write and the
// delay, and both objects are closed here before state 20 reports.
parent._xonxoffstream.Write("a".getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_successapricassetto = true;
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
break;

case 19:
this.state = 20;
// Reached only when the connect failed, so this copies false.
_successapricassetto = _successful;
break;

case 20:
this.state = -1;
Common.CallSubDelayed2(ba,parent._mcallback,"ApriCassetto_completed",(Object)(_successapricassetto));
break;

default:
break;
}
        } catch (Exception e) {
            // With no active catch state the exception leaves `resume`. Otherwise it is stored
            // with `setLastException` and execution continues at the recorded catch state.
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
 * Starts the closing state machine. Zero selects one closing variant and any other value,
 * including negative values, selects the other. The result comes back through
 * `Chiusura_completed`.
 */
public void _chiusura(int _chiusuraconriep) throws Exception{
new ResumableSub_Chiusura(this,_chiusuraconriep).resume(ba, null);
}
/**
 * State machine for the daily closing. After connecting it writes "z", then "1F" or "2F" depending
 * on `_chiusuraconriep`, then "c", with a delay after each write.
 */
public static class ResumableSub_Chiusura extends BA.ResumableSub {
public ResumableSub_Chiusura(com.ZenvoNor.Mate.protocollo_epsonxonxoff parent,int _chiusuraconriep) {
this.parent = parent;
this._chiusuraconriep = _chiusuraconriep;
}
com.ZenvoNor.Mate.protocollo_epsonxonxoff parent;
int _chiusuraconriep;
private boolean _successchiusura = false;
private boolean _successful = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_successchiusura = false;
break;

case 1:
this.state = 4;
if (Common.Not(parent._xonxoffsocket.IsInitialized())) {
this.state = 3;
}
break;

case 3:
this.state = 4;
parent._xonxoffsocket.Initialize("XonXoffSocket");
break;

case 4:
this.state = 5;
// Same connect-and-wait sequence as the drawer operation; the wait resumes in state 27 here.
parent._xonxoffsocket.Connect(ba,parent._ipmisuratore,(int)(Double.parseDouble(parent._portamisuratore)),5000);
// resumes in state 27 with the connection result
Common.WaitFor("xonxoffsocket_connected", ba, this, null);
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
Common.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(parent.getActivityBA(),"Impossibile stampare la chiusura",parent._main._linguamate)),true);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
// Failure of the stream setup reports false together with an empty second argument, matching the
// two-argument signature `Chiusura_completed` receives on every path.
Common.CallSubDelayed3(ba,parent._mcallback,"Chiusura_completed",(Object)(_successchiusura),(Object)(""));
return;

case 16:
this.state = 17;
this.catchState = 0;
break;

case 17:
this.state = 18;
// The first command of the closing. It is always sent before the variant choice in state 18.
parent._xonxoffstream.Write("z".getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
break;

case 18:
this.state = 23;
// `_chiusuraconriep` equal to 0 writes "1F"; any other value writes "2F".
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
parent._xonxoffstream.Write("2F".getBytes("UTF8"));
break;

case 23:
this.state = 26;
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
// The final "c" is written after a delay. Success is set only after a second delay follows it.
parent._xonxoffstream.Write("c".getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_successchiusura = true;
break;

case 25:
this.state = 26;
_successchiusura = _successful;
break;

// Closing shares its end state between success and connect failure, so both paths close the stream
// and socket here before reporting.
case 26:
this.state = -1;
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
Common.CallSubDelayed3(ba,parent._mcallback,"Chiusura_completed",(Object)(_successchiusura),(Object)(""));
break;

default:
break;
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
 * Resets every global to a fresh object. A new AsyncStreams and SocketWrapper are created here, so
 * a second call would drop any open pair.
 */
public String  _class_globals() throws Exception{
_ipmisuratore = "";
_portamisuratore = "";
_mcallback = new Object();
_xonxoffstream = new AsyncStreams();
_xonxoffsocket = new SocketWrapper();
return "";
}
/**
 * Starts receipt printing for the order in `_regut` restricted to fiscal identity `_idintfiscale`.
 * The outcome arrives through `EpsonXonXoff_StampaScontrino_completed` with a null second
 * argument.
 */
public void  _epsonxonxoff_stampascontrino(regutils _regut,long _idintfiscale) throws Exception{
new ResumableSub_EpsonXonXoff_StampaScontrino(this,_regut,_idintfiscale).resume(ba, null);
}
/**
 * Builds and sends a whole receipt from the current order. The sequence is an opening "K" command,
 * optional header text lines, the customer block, the item lines with their discounts, covers, a
 * voucher line, a global discount and then payment tenders. Amounts are sent as integer cents
 * followed by "H".
 */
public static class ResumableSub_EpsonXonXoff_StampaScontrino extends BA.ResumableSub {
public ResumableSub_EpsonXonXoff_StampaScontrino(com.ZenvoNor.Mate.protocollo_epsonxonxoff parent,regutils _regut,long _idintfiscale) {
this.parent = parent;
this._regut = _regut;
this._idintfiscale = _idintfiscale;
}
com.ZenvoNor.Mate.protocollo_epsonxonxoff parent;
regutils _regut;
long _idintfiscale;
private boolean _successscontrino = false;
/**
 * Log of the sent commands, joined by line feeds. It gets the opening command, each item line,
 * each line discount, the cover line and its discount, and the global discount. Header text, the
 * voucher line and tenders are written but not logged. The log is saved to ULTIMO_SCONTRINO.txt at
 * the end.
 */
private String _stringainviata = "";
private boolean _successful = false;
private String _sendbytes = "";
/**
 * Cursor for the single order row read on each loop pass. It is closed at state 164 before the
 * next pass.
 */
private anywheresoftware.b4a.sql.SQL.CursorWrapper _ocursor = null;
private String _qry = "";
private anywheresoftware.b4a.sql.SQL.CursorWrapper _tescursor = null;
private anywheresoftware.b4a.sql.SQL.CursorWrapper _tcursor = null;
private String _rifcli = "";
private String _codiceintestatario = "";
private String _ragionesociale = "";
private String _nomecognome = "";
private String _indirizzo = "";
private String _citta = "";
private String[] _arr_codiceintestatario = null;
private String[] _arr_ragionesociale = null;
private String[] _arr_nomecognome = null;
private String[] _arr_indirizzo = null;
private String[] _arr_citta = null;
private double _totalesel = 0;
private int _i = 0;
private boolean _prodottofiscale = false;
private double _vv = 0;
private double _qtadet = 0;
private double _prezzodet = 0;
private int _decprod = 0;
private int _prz = 0;
private String _descart = "";
private double _scontovalore = 0;
private double _scontopdet = 0;
private String _scontopdetstr = "";
private double _scontovalorecop = 0;
private double _restoticket = 0;
private int _scontoint = 0;
private double _totalepag = 0;
private int _tndrcnt = 0;
private int _p = 0;
private int _epsnpagval = 0;
private int _ntendernr = 0;
/**
 * Step and limit of the loop over `_a_paga_riga`. This is a 0..length-1 loop, so an empty array
 * skips straight to the covers at state 165.
 */
private int step153;
private int limit153;
/**
 * Step and limit of the loop over `_ordine_pagamenti`, used the same way.
 */
private int step256;
private int limit256;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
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
if (Common.Not(parent._xonxoffsocket.IsInitialized())) {
this.state = 3;
}
break;

case 3:
this.state = 4;
parent._xonxoffsocket.Initialize("XonXoffSocket");
break;

case 4:
this.state = 5;
// The wait resumes in state 246 for this operation.
parent._xonxoffsocket.Connect(ba,parent._ipmisuratore,(int)(Double.parseDouble(parent._portamisuratore)),5000);
// resumes in state 246 with the connection result
Common.WaitFor("xonxoffsocket_connected", ba, this, null);
this.state = 246;
return;

case 246:
this.state = 5;
_successful = (Boolean) result[0];
break;

case 5:
this.state = 245;
if (_successful) {
this.state = 7;
}else {
this.state = 244;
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
// Stream setup failure. It closes, reports false and returns without reaching state 245.
Common.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(parent.getActivityBA(),"Impossibile stampare la chiusura",parent._main._linguamate)),true);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
Common.CallSubDelayed3(ba,parent._mcallback,"EpsonXonXoff_StampaScontrino_completed",(Object)(_successscontrino),Common.Null);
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
this.state = 242;
// Printing needs an initialized stream and a non-empty order id. If either is missing the machine
// jumps to 242 and then 245, closes and reports false without having sent anything.
if (parent._xonxoffstream.IsInitialized() && !_regut._idordine.equals("")) {
this.state = 20;
}
break;

case 20:
this.state = 21;
// "K" is written and logged before anything else on the receipt. `_ocursor` and `_qry` are also
// prepared here for the row loop.
_sendbytes = "K";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
_stringainviata = _stringainviata+BA.ObjectToString(Common.Chr(10))+_sendbytes;
_ocursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_qry = "";
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
break;

case 21:
this.state = 24;
// With `_stmpordsuscontrino` set, the order number is printed between two blank text lines. Each
// text line is a quoted string followed by "@".
if (parent._main._stmpordsuscontrino) {
this.state = 23;
}
break;

case 23:
this.state = 24;
_sendbytes = "\""+""+"\""+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_sendbytes = "\""+"ORDINE "+_regut._idordine+"\""+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_sendbytes = "\""+""+"\""+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
break;

case 24:
this.state = 35;
// The operator alias is printed only when `_stampaopscontrino` is exactly "1". It is looked up by
// `_accesso_id`, and a missing row or a null alias prints nothing.
if (parent._main._stampaopscontrino.equals("1")) {
this.state = 26;
}
break;

case 26:
this.state = 27;
_tescursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_tescursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Archivio_Utenti.Alias AS Alias FROM Archivio_Utenti WHERE Archivio_Utenti.ID = "+BA.NumberToString(parent._main._accesso_id)));
break;

case 27:
this.state = 34;
if (_tescursor.getRowCount()!=0) {
this.state = 29;
}
break;

case 29:
this.state = 30;
_tescursor.setPosition(0);
break;

case 30:
this.state = 33;
if (_tescursor.GetString("Alias")!= null) {
this.state = 32;
}
break;

case 32:
this.state = 33;
_sendbytes = "\""+"OPERATORE: "+_tescursor.GetString("Alias")+"\""+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_sendbytes = "\""+""+"\""+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
break;

case 33:
this.state = 34;
break;

case 34:
this.state = 35;
// This cursor is closed whether or not a row was found, because both branches of state 27 lead
// here.
_tescursor.Close();
break;

case 35:
this.state = 56;
// The reference person is read from `Ordine_Testa` for this order. It is trimmed and cut to 38
// characters; for example, a 45-character name keeps only its first 38. It is printed only if
// something remains after trimming.
if (parent._main._stmprifsuscontrino) {
this.state = 37;
}
break;

case 37:
this.state = 38;
_tcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_tcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT PersonaRif FROM Ordine_Testa WHERE ID_Ordine = "+_regut._idordine));
break;

case 38:
this.state = 55;
if (_tcursor.getRowCount()!=0) {
this.state = 40;
}
break;

case 40:
this.state = 41;
_tcursor.setPosition(0);
break;

case 41:
this.state = 54;
if (_tcursor.GetString("PersonaRif")!= null) {
this.state = 43;
}
break;

case 43:
this.state = 44;
_rifcli = _tcursor.GetString("PersonaRif").trim();
break;

case 44:
this.state = 49;
if (_rifcli.length()>38) {
this.state = 46;
}
break;

case 46:
this.state = 49;
_rifcli = _rifcli.substring(0,38);
break;

case 49:
this.state = 50;
break;

case 50:
this.state = 53;
if (_rifcli.equals("")==false) {
this.state = 52;
}
break;

case 52:
this.state = 53;
_sendbytes = "\""+"RIF.: "+_rifcli+"\""+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_sendbytes = "\""+""+"\""+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
break;

case 53:
this.state = 54;
break;

case 54:
this.state = 55;
break;

case 55:
this.state = 56;
_tcursor.Close();
break;

case 56:
this.state = 77;
// "CNR" prints a multi-line customer block, "SP" prints only a tax code, and any other type prints
// no customer data.
if (parent._main._tipofatturasel.equals("CNR")) {
this.state = 58;
}else if(parent._main._tipofatturasel.equals("SP")) {
this.state = 70;
}
break;

case 58:
this.state = 59;
_codiceintestatario = "";
_ragionesociale = "";
_nomecognome = "";
_indirizzo = "";
_citta = "";
break;

case 59:
this.state = 64;
// The identifier line uses the VAT number when it is non-empty and falls back to the fiscal code
// otherwise, each with its own text prefix.
if (_regut._regcliente.PIva.equals("")==false) {
this.state = 61;
}else {
this.state = 63;
}
break;

case 61:
this.state = 64;
_codiceintestatario = parent._utils._controllastringascontrino(parent.getActivityBA(),"P.IVA "+_regut._regcliente.PIva);
break;

case 63:
this.state = 64;
_codiceintestatario = parent._utils._controllastringascontrino(parent.getActivityBA(),"COD.F "+_regut._regcliente.CodFiscale);
break;

case 64:
this.state = 65;
// Each field goes through `_controllastringascontrino` and is then split at width 38 by
// `_ottienimultirigasmart`. Only element 0 of each split is sent, with the "@38F" suffix.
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
_arr_codiceintestatario = parent._utils._ottienimultirigasmart(parent.getActivityBA(),_codiceintestatario,38);
_arr_ragionesociale = parent._utils._ottienimultirigasmart(parent.getActivityBA(),_ragionesociale,38);
_arr_nomecognome = parent._utils._ottienimultirigasmart(parent.getActivityBA(),_nomecognome,38);
_arr_indirizzo = parent._utils._ottienimultirigasmart(parent.getActivityBA(),_indirizzo,38);
_arr_citta = parent._utils._ottienimultirigasmart(parent.getActivityBA(),_citta,38);
_sendbytes = "\""+_arr_codiceintestatario[0]+"\""+"@38F";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
// The company name line is skipped when the cleaned name is blank after trimming. State 65 then
// sends the name and surname instead.
if (_ragionesociale.trim().equals("")==false) {
_sendbytes = "\""+_arr_ragionesociale[0]+"\""+"@38F";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
}
break;

case 65:
this.state = 68;
// Name and surname are sent only when the company name is blank.
if (_ragionesociale.trim().equals("")) {
this.state = 67;
}
break;

case 67:
this.state = 68;
_sendbytes = "\""+_arr_nomecognome[0]+"\""+"@38F";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
break;

case 68:
this.state = 77;
// Address and city lines are always sent in the "CNR" block, even if the customer fields behind
// them are empty.
_sendbytes = "\""+_arr_indirizzo[0]+"\""+"@38F";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_sendbytes = "\""+_arr_citta[0]+"\""+"@38F";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
break;

case 70:
this.state = 71;
break;

case 71:
this.state = 76;
// The "SP" path sends the raw VAT number, or the raw fiscal code when the VAT number is empty,
// without cleaning or splitting. A single delay follows in state 76.
if (_regut._regcliente.PIva.equals("")==false) {
this.state = 73;
}else {
this.state = 75;
}
break;

case 73:
this.state = 76;
_sendbytes = "\""+_regut._regcliente.PIva+"\""+"@39F";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
break;

case 75:
this.state = 76;
_sendbytes = "\""+_regut._regcliente.CodFiscale+"\""+"@39F";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
break;

case 76:
this.state = 77;
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
break;

case 77:
this.state = 80;
// The lottery code is sent only when it is exactly 8 characters long. Any other length, including
// empty, is skipped.
if (parent._main._codice_lotteriasco_selez.length()==8) {
this.state = 79;
}
break;

case 79:
this.state = 80;
_sendbytes = "\""+parent._main._codice_lotteriasco_selez+"\""+"@39F";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
break;

case 80:
this.state = 83;
// A `_codicecanone` containing "NFR" adds a blank line and a fixed notice line before the items.
if (parent._main._codicecanone.contains("NFR")) {
this.state = 82;
}
break;

case 82:
this.state = 83;
_sendbytes = "\""+""+"\""+"@39F";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_sendbytes = "\""+"           ----- LICENZA SOFTWARE NON DESTINATA ALLA VENDITA -----"+"\""+"@39F";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
break;

case 83:
this.state = 84;
// `_totalesel` is first taken from `main`'s `CalcolaTotaleOrdineSelezionato`. It is used only for
// the fidelity balance below and is recomputed per fiscal identity at state 216.
_totalesel = BA.ObjectToNumber(Common.CallSubNew(ba,parent._main.getObject(),"CalcolaTotaleOrdineSelezionato"));
break;

case 84:
this.state = 89;
// Type "S" prints the balance left after this order, for example 50.00 − 12.30 = 37.70 followed by
// " EURO ". Type "P" prints the stored balance unchanged followed by " PUNTI ". A fidelity id of 0
// prints neither.
if (parent._main._id_fidelity_selez!=0 && (parent._main._tipo_fidelity_selez.equals("S"))) {
this.state = 86;
}else if(parent._main._id_fidelity_selez!=0 && (parent._main._tipo_fidelity_selez.equals("P"))) {
this.state = 88;
}
break;

case 86:
this.state = 89;
_sendbytes = "\""+"FIDELITY "+parent._main._code_fidelity_selez+"\""+"@40F";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_sendbytes = "\""+"VALORE ATTUALE "+parent._utils._formattaprezzo(parent.getActivityBA(),BA.NumberToString(parent._utils._round5up(parent.getActivityBA(),parent._main._val_fidelity_selez-_totalesel,2)))+" EURO "+"\""+"@40F";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_sendbytes = "\""+""+"\""+"@40F";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
break;

case 88:
this.state = 89;
_sendbytes = "\""+"FIDELITY "+parent._main._code_fidelity_selez+"\""+"@40F";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_sendbytes = "\""+"VALORE ATTUALE "+parent._utils._formattaprezzo(parent.getActivityBA(),BA.NumberToString(parent._utils._round5up(parent.getActivityBA(),parent._main._val_fidelity_selez,2)))+" PUNTI "+"\""+"@40F";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_sendbytes = "\""+""+"\""+"@40F";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
break;

case 89:
// loop over the order rows being paid
this.state = 165;
this.step153 = 1;
this.limit153 = parent._main._a_paga_riga.length-1;
_i = 0;
this.state = 247;
break;

case 247:
this.state = 165;
if ((step153 > 0 && _i <= limit153) || (step153 < 0 && _i >= limit153)) this.state = 91;
break;

case 248:
this.state = 247;
_i = _i + step153;
break;

case 91:
this.state = 92;
break;

case 92:
this.state = 97;
// With multi-fiscal mode on, rows assigned to another fiscal identity go straight to the loop
// increment. With it off, every row is printed by this call.
if (parent._main._a_paga_idfs[_i]!=_idintfiscale && parent._main._multifiscalita_attiva) {
this.state = 94;
}
break;

case 94:
this.state = 248;
break;

case 97:
this.state = 98;
// Reads only the order line matching the paid row number. The LEFT JOINs keep the line even when
// it has no list entry or category, in which case those columns come back empty.
_qry = "Select Listino.ID_Prodotto as ID, Ordine_Det.Descrizione as Prod, Ordine_Det.Qta As Quant, Ordine_Det.Prezzo As Pre, Ordine_Det.Riga As Rig, Tab_Categorie_Descrizioni.Descrizione AS Cat, Listino.IDUnMisura, Ordine_Det.ScontoV, Ordine_Det.ScontoP FROM Ordine_Det LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' LEFT JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab AND Tab_Categorie_Descrizioni.IDLingua = 0 WHERE Ordine_Det.ID_Ordine = "+_regut._idordine+" AND Ordine_det.Riga = "+BA.NumberToString(parent._main._a_paga_riga[_i]);
_ocursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
break;

case 98:
this.state = 164;
// A row missing from the database is skipped at state 164, which still closes the cursor and
// applies the delay.
if (_ocursor.getRowCount()!=0) {
this.state = 100;
}
break;

case 100:
this.state = 101;
_ocursor.setPosition(0);
// Products count as fiscal by default. Only a non-zero product ID is checked against its category.
_prodottofiscale = true;
break;

case 101:
this.state = 104;
if (_ocursor.GetInt("ID")!=0) {
this.state = 103;
}
break;

case 103:
this.state = 104;
_prodottofiscale = parent._utils._controllafiscalitacategoria(parent.getActivityBA(),_ocursor.GetLong("ID"));
break;

case 104:
this.state = 111;
// A non-fiscal product is skipped unless the invoice type is "CNR" or `_stpprodmonop` is "FISC".
// In either of those cases the line is printed like any other.
if (!_prodottofiscale && (parent._main._tipofatturasel.equals("CNR")==false)) {
this.state = 106;
}
break;

case 106:
this.state = 107;
break;

case 107:
this.state = 110;
if (parent._main._stpprodmonop.equals("FISC")==false) {
this.state = 109;
}
break;

case 109:
this.state = 248;
break;

case 110:
this.state = 111;
break;

case 111:
this.state = 112;
_vv = parent._utils._calcolavalorevariazioni(parent.getActivityBA(),_regut._idordine,_ocursor.GetString("Rig"),0,true);
_qtadet = 0;
_prezzodet = 0;
// Two decimals is the default when the product has no unit of measure. A unit with more decimals
// switches to the single-quantity form in state 117.
_decprod = 2;
break;

case 112:
this.state = 115;
if (_ocursor.GetLong("IDUnMisura")>0) {
this.state = 114;
}
break;

case 114:
this.state = 115;
_decprod = parent._utils._calcoladecimaliprezzounitamisura(parent.getActivityBA(),_ocursor.GetLong("IDUnMisura"));
break;

case 115:
this.state = 120;
if (_decprod>2) {
this.state = 117;
}else {
this.state = 119;
}
break;

case 117:
this.state = 120;
_qtadet = 1;
// For units with more than 2 decimals, the line is sent as quantity 1 at the total price. For
// example, a line value of 1.234 with paid quantity 2 gives 2.468, which is rounded to 2 places.
_prezzodet = parent._utils._round5up(parent.getActivityBA(),parent._utils._calcolatotalerigaordine(parent.getActivityBA(),(int)(Double.parseDouble(_regut._idordine)),_ocursor.GetInt("Rig"))*parent._main._a_paga_qnta[_i],2);
break;

case 119:
this.state = 120;
// Otherwise the paid quantity from `_a_paga_qnta` and the per-line value from
// `_calcolatotalerigaordine` are sent as they are.
_qtadet = parent._main._a_paga_qnta[_i];
_prezzodet = parent._utils._calcolatotalerigaordine(parent.getActivityBA(),(int)(Double.parseDouble(_regut._idordine)),_ocursor.GetInt("Rig"));
break;

case 120:
this.state = 121;
// Price in cents, for example 2.47 becomes 247. The cast to int matches the integer field sent
// after "*".
_prz = (int) (Common.Round(_prezzodet*100));
break;

case 121:
this.state = 124;
if (_prz==0 && parent._main._escludiprezzozeroscontrino.equals("1")) {
this.state = 123;
}
break;

case 123:
this.state = 248;
break;

case 124:
this.state = 125;
_descart = "";
break;

case 125:
this.state = 130;
// The category name replaces the article description only when `_stmpcatnoart` is set and the row
// has a category.
if (parent._main._stmpcatnoart && _ocursor.GetString("Cat") != null) {
this.state = 127;
}else {
this.state = 129;
}
break;

case 127:
this.state = 130;
_descart = _ocursor.GetString("Cat");
break;

case 129:
this.state = 130;
_descart = _ocursor.GetString("Prod");
break;

case 130:
this.state = 135;
// Lines with a zero price or a zero paid quantity are never printed. A zero price is dropped here
// even when `_escludiprezzozeroscontrino` is not "1".
if (_prz==0 || parent._main._a_paga_qnta[_i]==0) {
this.state = 132;
}
break;

case 132:
this.state = 248;
break;

case 135:
this.state = 136;
break;

case 136:
this.state = 153;
// Positive prices give `"desc"qty*centsHdeptR`. Negative prices get "0M" between the closing quote
// and the quantity. The department number comes from `_calcolarepartoprodotto`.
if (_prz>0) {
this.state = 138;
}else {
this.state = 146;
}
break;

case 138:
this.state = 139;
break;

case 139:
this.state = 144;
// A non-zero variations value from `_calcolavalorevariazioni` appends " +Variaz." inside the
// quoted description.
if (_vv!=0) {
this.state = 141;
}else {
this.state = 143;
}
break;

case 141:
this.state = 144;
_descart = parent._utils._controllastringascontrino(parent.getActivityBA(),_descart);
_sendbytes = "\""+_descart+" +Variaz.\""+BA.NumberToString(_qtadet)+"*"+BA.NumberToString(_prz)+"H"+BA.NumberToString(parent._utils._calcolarepartoprodotto(parent.getActivityBA(),_ocursor.GetInt("ID"),_ocursor.GetInt("Rig"),_regut._idordine))+"R";
break;

case 143:
this.state = 144;
_descart = parent._utils._controllastringascontrino(parent.getActivityBA(),_descart);
_sendbytes = "\""+_descart+"\""+BA.NumberToString(_qtadet)+"*"+BA.NumberToString(_prz)+"H"+BA.NumberToString(parent._utils._calcolarepartoprodotto(parent.getActivityBA(),_ocursor.GetInt("ID"),_ocursor.GetInt("Rig"),_regut._idordine))+"R";
break;

case 144:
this.state = 153;
break;

case 146:
this.state = 147;
break;

case 147:
this.state = 152;
if (_vv!=0) {
this.state = 149;
}else {
this.state = 151;
}
break;

case 149:
this.state = 152;
_descart = parent._utils._controllastringascontrino(parent.getActivityBA(),_descart);
_sendbytes = "\""+_descart+" +Variaz.\"0M"+BA.NumberToString(_qtadet)+"*"+BA.NumberToString(_prz)+"H"+BA.NumberToString(parent._utils._calcolarepartoprodotto(parent.getActivityBA(),_ocursor.GetInt("ID"),_ocursor.GetInt("Rig"),_regut._idordine))+"R";
break;

case 151:
this.state = 152;
_descart = parent._utils._controllastringascontrino(parent.getActivityBA(),_descart);
_sendbytes = "\""+_descart+"\"0M"+BA.NumberToString(_qtadet)+"*"+BA.NumberToString(_prz)+"H"+BA.NumberToString(parent._utils._calcolarepartoprodotto(parent.getActivityBA(),_ocursor.GetInt("ID"),_ocursor.GetInt("Rig"),_regut._idordine))+"R";
break;

case 152:
this.state = 153;
break;

case 153:
this.state = 154;
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
_stringainviata = _stringainviata+BA.ObjectToString(Common.Chr(10))+_sendbytes;
break;

case 154:
this.state = 163;
// The whole discount step depends on ScontoV being non-zero, so ScontoP is read only for rows that
// carry a value discount.
if (_ocursor.GetDouble("ScontoV")!=0) {
this.state = 156;
}
break;

case 156:
this.state = 157;
_scontovalore = Common.Round(_ocursor.GetDouble("ScontoV")/(double)_ocursor.GetDouble("Quant")*parent._main._a_paga_qnta[_i]*100);
_scontopdet = parent._utils._round5up(parent.getActivityBA(),_ocursor.GetDouble("ScontoP"),2);
_scontopdetstr = parent._utils._formattaprezzo(parent.getActivityBA(),BA.NumberToString(parent._utils._round5up(parent.getActivityBA(),_ocursor.GetDouble("ScontoP"),2)));
break;

case 157:
this.state = 163;
// A percentage discount takes precedence. The value discount is sent only when ScontoP rounds to
// zero, and when both round to zero no discount command is written.
if (_scontopdet!=0) {
this.state = 159;
}else if(_scontopdet==0 && _scontovalore!=0) {
this.state = 161;
}
break;

case 159:
this.state = 162;
// The percentage is formatted by `_formattaprezzo` and followed by "01M".
_sendbytes = _scontopdetstr+"01M";
break;

case 161:
this.state = 162;
_sendbytes = BA.NumberToString(_scontovalore)+"H3M";
break;

case 162:
this.state = 163;
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_stringainviata = _stringainviata+BA.ObjectToString(Common.Chr(10))+_sendbytes;
break;

case 163:
this.state = 164;
break;

case 164:
this.state = 248;
_ocursor.Close();
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
break;

case 165:
this.state = 172;
// Covers are printed when there are covers and a non-zero cover price. The cover department must
// also belong to this fiscal identity, or the identity must be 0, or multi-fiscal mode must be
// off.
if (parent._main._ncoperti_in_conto>0 && parent._main._prezzocoperto!=0 && (parent._main._ditta_intfiscrepartocoperto==_idintfiscale || _idintfiscale==0 || !parent._main._multifiscalita_attiva)) {
this.state = 167;
}
break;

case 167:
this.state = 168;
_prz = (int) (Common.Round(parent._main._prezzocoperto*100));
// Cover line using the cover description, the cover count, the cover price in cents and the
// configured cover department.
_sendbytes = "\""+parent._main._descrizionecoperti+"\""+BA.NumberToString(parent._main._ncoperti_in_conto)+"*"+BA.NumberToString(_prz)+"H"+BA.NumberToString(parent._main._ditta_valorerepartocoperto)+"R";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
_stringainviata = _stringainviata+BA.ObjectToString(Common.Chr(10))+_sendbytes;
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
break;

case 168:
this.state = 171;
if (parent._main._percscontocoperti>0) {
this.state = 170;
}
break;

case 170:
this.state = 171;
_scontovalorecop = parent._utils._round5up(parent.getActivityBA(),(double) parent._main._ncoperti_in_conto*parent._main._prezzocoperto*parent._main._percscontocoperti/100.0,2);
// The cover discount percentage is sent as a number followed by "01M".
_sendbytes = BA.NumberToString(parent._main._percscontocoperti)+"01M";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_stringainviata = _stringainviata+BA.ObjectToString(Common.Chr(10))+_sendbytes;
break;

case 171:
this.state = 172;
break;

case 172:
this.state = 173;
// A positive amount from `main`'s `CheckRestoTicket` adds a "Buono ticket" line with quantity 1.
// Its department comes from `_cercarepartodaaliquotaiva` for rate 0.
_restoticket = BA.ObjectToNumber(Common.CallSubNew(ba,parent._main.getObject(),"CheckRestoTicket"));
break;

case 173:
this.state = 176;
if (_restoticket>0) {
this.state = 175;
}
break;

case 175:
this.state = 176;
_sendbytes = "\""+"Buono ticket"+"\""+BA.NumberToString(1)+"*"+BA.NumberToString(Common.Round(_restoticket*100))+"H"+BA.NumberToString(parent._utils._cercarepartodaaliquotaiva(parent.getActivityBA(),0))+"R";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
break;

case 176:
this.state = 179;
if (parent._main._sconto_e>0) {
this.state = 178;
}
break;

case 178:
this.state = 179;
// The global discount is turned into whole cents, for example 5.50 becomes 550, and sent as
// "550H4M".
_scontoint = (int) (parent._utils._round5up(parent.getActivityBA(),parent._main._sconto_e*100,0));
_sendbytes = BA.NumberToString(_scontoint)+"H4M";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
_stringainviata = _stringainviata+BA.ObjectToString(Common.Chr(10))+_sendbytes;
break;

case 179:
this.state = 180;
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
break;

case 180:
this.state = 241;
// Ordinary tenders are used unless the invoice type is "CNR" or an "S" fidelity card is used with
// management mode "C". Those cases go to the single tender at state 234.
if (parent._main._tipofatturasel.equals("CNR")==false && Common.Not((parent._main._id_fidelity_selez!=0 && parent._main._tipo_fidelity_selez.equals("S") && parent._main._gestionefidelity.equals("C")))) {
this.state = 182;
}else {
this.state = 234;
}
break;

case 182:
this.state = 183;
_totalepag = 0;
// Tender number used for cash. It serves both for the tender with no amount and for the remainder
// line.
_tndrcnt = parent._utils._ottienitendercontanti(parent.getActivityBA());
break;

case 183:
this.state = 216;
// With no recorded payments, a single tender without an amount is sent. It uses the cash tender
// when that number is positive, otherwise "1".
if (parent._main._ordine_pagamenti.length!=0) {
this.state = 185;
}else {
this.state = 209;
}
break;

case 185:
this.state = 186;
break;

case 186:
// loop over the order payments
this.state = 207;
this.step256 = 1;
this.limit256 = parent._main._ordine_pagamenti.length-1;
_p = 0;
this.state = 249;
break;

case 249:
this.state = 207;
if ((step256 > 0 && _p <= limit256) || (step256 < 0 && _p >= limit256)) this.state = 188;
break;

case 250:
this.state = 249;
_p = _p + step256;
break;

case 188:
this.state = 189;
// Every payment value is added to `_totalepag`, even when its code matches no tender below and
// nothing is written for it.
_totalepag = _totalepag+parent._main._ordine_pagamenti[_p].ValorePagamento;
_epsnpagval = (int) (Common.Round(parent._main._ordine_pagamenti[_p].ValorePagamento*100));
break;

case 189:
this.state = 206;
// A positive `ValoreTender` is used directly as the tender number. Otherwise the payment code
// chooses it: C/AC 1, P/B 3, CA 3, A 2, T/AT 5.
if (parent._main._ordine_pagamenti[_p].ValoreTender>0) {
this.state = 191;
}else {
this.state = 193;
}
break;

case 191:
this.state = 206;
_sendbytes = BA.NumberToString(_epsnpagval)+"H"+BA.NumberToString(parent._main._ordine_pagamenti[_p].ValoreTender)+"T";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
break;

case 193:
this.state = 194;
break;

case 194:
this.state = 205;
if (parent._main._ordine_pagamenti[_p].CodicePagamento.equals("C") || parent._main._ordine_pagamenti[_p].CodicePagamento.equals("AC")) {
this.state = 196;
}else if(parent._main._ordine_pagamenti[_p].CodicePagamento.equals("P") || parent._main._ordine_pagamenti[_p].CodicePagamento.equals("B")) {
this.state = 198;
}else if(parent._main._ordine_pagamenti[_p].CodicePagamento.equals("CA")) {
this.state = 200;
}else if(parent._main._ordine_pagamenti[_p].CodicePagamento.equals("A")) {
this.state = 202;
}else if(parent._main._ordine_pagamenti[_p].CodicePagamento.equals("T") || parent._main._ordine_pagamenti[_p].CodicePagamento.equals("AT")) {
this.state = 204;
}
break;

case 196:
this.state = 205;
_sendbytes = BA.NumberToString(_epsnpagval)+"H1T";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
break;

case 198:
this.state = 205;
_sendbytes = BA.NumberToString(_epsnpagval)+"H3T";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
break;

case 200:
this.state = 205;
_sendbytes = BA.NumberToString(_epsnpagval)+"H3T";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
break;

case 202:
this.state = 205;
_sendbytes = BA.NumberToString(_epsnpagval)+"H2T";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
break;

case 204:
this.state = 205;
_sendbytes = BA.NumberToString(_epsnpagval)+"H5T";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
break;

case 205:
this.state = 206;
break;

case 206:
this.state = 250;
break;

case 207:
this.state = 216;
break;

case 209:
this.state = 210;
break;

case 210:
this.state = 215;
if (_tndrcnt>0) {
this.state = 212;
}else {
this.state = 214;
}
break;

case 212:
this.state = 215;
_sendbytes = BA.NumberToString(_tndrcnt)+"T";
break;

case 214:
this.state = 215;
_sendbytes = "1T";
break;

case 215:
this.state = 216;
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
break;

case 216:
this.state = 217;
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
// The total is recomputed for this fiscal identity only, so the remainder check below compares
// against the part of the order printed by this call.
_totalesel = parent._utils._round5up(parent.getActivityBA(),parent._utils._calcolatotaleordine_fiscale(parent.getActivityBA(),_regut._idordine,_idintfiscale),2);
break;

case 217:
this.state = 222;
// When nothing was paid, the paid total is set equal to the receipt total, so no remainder line
// follows.
if (_totalepag==0) {
this.state = 219;
}
break;

case 219:
this.state = 222;
_totalepag = _totalesel;
break;

case 222:
this.state = 223;
_totalepag = parent._utils._round5up(parent.getActivityBA(),_totalepag,2);
break;

case 223:
this.state = 232;
if (_totalepag<_totalesel) {
this.state = 225;
}
break;

case 225:
// remaining amount, in cents
this.state = 226;
// `_totalepag` now holds cents rather than euros. For example, a total of 20.00 with 15.50 paid
// gives 450, sent as "450H" plus the cash tender, or "1T" when no cash tender is configured.
_totalepag = Common.Round((_totalesel-_totalepag)*100);
break;

case 226:
this.state = 231;
if (_tndrcnt>0) {
this.state = 228;
}else {
this.state = 230;
}
break;

case 228:
this.state = 231;
_sendbytes = BA.NumberToString(_totalepag)+"H"+BA.NumberToString(_tndrcnt)+"T";
break;

case 230:
this.state = 231;
_sendbytes = BA.NumberToString(_totalepag)+"H1T";
break;

case 231:
this.state = 232;
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
break;

case 232:
this.state = 241;
break;

case 234:
this.state = 235;
_ntendernr = 0;
// Tender for amounts not collected. It falls back to "5T" when the lookup returns 0 or less.
_ntendernr = parent._utils._ottienitendernonriscosso(parent.getActivityBA());
break;

case 235:
this.state = 240;
if (_ntendernr>0) {
this.state = 237;
}else {
this.state = 239;
}
break;

case 237:
this.state = 240;
_sendbytes = BA.NumberToString(_ntendernr)+"T";
break;

case 239:
this.state = 240;
_sendbytes = "5T";
break;

case 240:
this.state = 241;
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
break;

case 241:
this.state = 242;
_successscontrino = true;
// The log file is rewritten with this receipt's commands. This happens only on the path where
// printing ran, never on connect failure.
File.WriteString(File.getDirDefaultExternal(),"ULTIMO_SCONTRINO.txt",_stringainviata);
break;

case 242:
this.state = 245;
break;

case 244:
this.state = 245;
_successscontrino = _successful;
// Connect failure shows a short toast and reports the false connect result.
Common.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(parent.getActivityBA(),"Impossibile stampare lo scontrino",parent._main._linguamate)),false);
break;

case 245:
this.state = -1;
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
Common.CallSubDelayed3(ba,parent._mcallback,"EpsonXonXoff_StampaScontrino_completed",(Object)(_successscontrino),Common.Null);
break;

default:
break;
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
 * Starts a reprint of the stored sale numbered `_numdoc`. The outcome arrives through
 * `EpsonXonXoff_StampaScontrinoDaVendita_completed`.
 */
public void  _epsonxonxoff_stampascontrinodavendita(long _numdoc) throws Exception{
new ResumableSub_EpsonXonXoff_StampaScontrinoDaVendita(this,_numdoc).resume(ba, null);
}
/**
 * Rebuilds a receipt from saved sale tables instead of the live order. It checks in order that the
 * sale header, its rows and its payments exist, and each missing part closes everything, shows a
 * toast and reports false.
 */
public static class ResumableSub_EpsonXonXoff_StampaScontrinoDaVendita extends BA.ResumableSub {
public ResumableSub_EpsonXonXoff_StampaScontrinoDaVendita(com.ZenvoNor.Mate.protocollo_epsonxonxoff parent,long _numdoc) {
this.parent = parent;
this._numdoc = _numdoc;
}
com.ZenvoNor.Mate.protocollo_epsonxonxoff parent;
long _numdoc;
private boolean _successriscontrino = false;
private String _stringainviata = "";
private boolean _successful = false;
private String _sendbytes = "";
private String _qry = "";
private anywheresoftware.b4a.sql.SQL.CursorWrapper _ventestacursor = null;
private anywheresoftware.b4a.sql.SQL.CursorWrapper _vendetcursor = null;
private anywheresoftware.b4a.sql.SQL.CursorWrapper _venpagcursor = null;
private int _i = 0;
private boolean _prodottofiscale = false;
private int _decprod = 0;
/**
 * Variations are read here as the stored text, not as a computed value.
 */
private String _vv = "";
private double _prezzodet = 0;
/**
 * Quantity kept as text so that whole numbers print without a fraction.
 */
private String _qtaris = "";
private String _descart = "";
private int _prz = 0;
private String _scontovdet = "";
private double _scontopdet = 0;
private String _scontopdetstr = "";
private int _scontoint = 0;
private double _totalepag = 0;
private int _tndrcnt = 0;
private int _p = 0;
private int _epsnpagval = 0;
/**
 * Loop bounds over the sale-row cursor, from 0 to row count − 1.
 */
private int step70;
private int limit70;
/**
 * Loop bounds over the payment cursor, from 0 to row count − 1.
 */
private int step138;
private int limit138;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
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
if (Common.Not(parent._xonxoffsocket.IsInitialized())) {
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
// resumes in state 142 with the connection result
Common.WaitFor("xonxoffsocket_connected", ba, this, null);
this.state = 142;
return;

case 142:
this.state = 5;
_successful = (Boolean) result[0];
break;

case 5:
this.state = 141;
if (_successful) {
this.state = 7;
}else {
this.state = 140;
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
Common.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(parent.getActivityBA(),"Impossibile stampare la ristampa dello scontrino",parent._main._linguamate)),true);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
_successriscontrino = false;
Common.CallSubDelayed3(ba,parent._mcallback,"EpsonXonXoff_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),Common.Null);
return;

case 16:
this.state = 17;
this.catchState = 0;
break;

case 17:
this.state = 18;
_sendbytes = "";
_qry = "";
// The header row is kept open until the end because its ValoreSconto is read after the item loop.
_qry = "SELECT * FROM Vendite_Testa WHERE NumDoc = "+BA.NumberToString(_numdoc);
_ventestacursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ventestacursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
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
Common.ToastMessageShow(BA.ObjectToCharSequence("Vendita non trovata"),false);
_successriscontrino = false;
Common.CallSubDelayed3(ba,parent._mcallback,"EpsonXonXoff_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),Common.Null);
return;

case 21:
this.state = 22;
_vendetcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Fixed-menu rows are tried first. Their Cat comes from the register-department table, and
// IDUnMisura is fixed at 0, so these rows always use two decimals.
_qry = "SELECT Vendite_Det_MenuFissi.IDProdotto, Vendite_Det_MenuFissi.Variazioni, Vendite_Det_MenuFissi.Prezzo, Vendite_Det_MenuFissi.Descrizione, Vendite_Det_MenuFissi.Qta, Vendite_Det_MenuFissi.IDReparto, Tab_RepartiReg_Descrizioni.Descrizione AS Cat, Vendite_Det_MenuFissi.ScontoV AS ScontoV, Vendite_Det_MenuFissi.ScontoP AS ScontoP, 0 AS IDUnMisura FROM Vendite_Det_MenuFissi  LEFT JOIN Tab_RepartiReg_Descrizioni ON Vendite_Det_MenuFissi.IDReparto = Tab_RepartiReg_Descrizioni.IDTab AND Tab_RepartiReg_Descrizioni.IDLingua = 0 WHERE Vendite_Det_MenuFissi.NumDoc = "+BA.NumberToString(_numdoc);
_vendetcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
break;

case 22:
this.state = 25;
if (_vendetcursor.getRowCount()==0) {
this.state = 24;
}
break;

case 24:
// no fixed-menu rows: read the ordinary sale rows
this.state = 25;
_vendetcursor.Close();
// The fallback reads ordinary sale rows. Here Cat is the product category and the unit of measure
// comes from the list entry.
_qry = "SELECT Vendite_Det.IDProdotto, Vendite_Det.Variazioni, Vendite_Det.Prezzo, Vendite_Det.Descrizione, Vendite_Det.Qta, Vendite_Det.IDReparto, Tab_Categorie_Descrizioni.Descrizione AS Cat, Vendite_Det.ScontoV AS ScontoV, Vendite_Det.ScontoP AS ScontoP, Listino.IDUnMisura AS IDUnMisura FROM Vendite_Det  LEFT JOIN Listino ON Vendite_Det.IDProdotto = Listino.ID_Prodotto LEFT JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab AND Tab_Categorie_Descrizioni.IDLingua = 0 WHERE Vendite_Det.NumDoc = "+BA.NumberToString(_numdoc);
_vendetcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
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
Common.ToastMessageShow(BA.ObjectToCharSequence("Vendita senza righe"),false);
_successriscontrino = false;
Common.CallSubDelayed3(ba,parent._mcallback,"EpsonXonXoff_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),Common.Null);
return;

case 28:
this.state = 29;
_qry = "SELECT Vendite_Pagamenti.TipoPagamento AS TipoPagamento, Vendite_Pagamenti.Valore AS Valore, Tab_TipiPagamento_Gestione.ParametroECR FROM Vendite_Pagamenti LEFT JOIN Tab_TipiPagamento_Gestione ON Vendite_Pagamenti.IDPagamento = Tab_TipiPagamento_Gestione.IDTab WHERE Vendite_Pagamenti.NumDoc = "+BA.NumberToString(_numdoc);
_venpagcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_venpagcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
break;

case 29:
this.state = 32;
if (_venpagcursor.getRowCount()==0) {
this.state = 31;
}
break;

case 31:
this.state = 32;
// A sale without payments is refused before any command is written, closing all three cursors, the
// stream and the socket.
Common.ToastMessageShow(BA.ObjectToCharSequence("Vendita senza pagamento"),false);
_venpagcursor.Close();
_vendetcursor.Close();
_ventestacursor.Close();
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
_successriscontrino = false;
Common.CallSubDelayed3(ba,parent._mcallback,"EpsonXonXoff_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),Common.Null);
return;

case 32:
this.state = 33;
_sendbytes = "";
break;

case 33:
this.state = 138;
// The receipt body is sent only with an initialized stream and a non-zero document number.
if (parent._xonxoffstream.IsInitialized() && _numdoc!=0) {
this.state = 35;
}
break;

case 35:
this.state = 36;
_sendbytes = "K";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
_stringainviata = _stringainviata+BA.ObjectToString(Common.Chr(10))+_sendbytes;
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
break;

case 36:
this.state = 39;
if (parent._main._codicecanone.contains("NFR")) {
this.state = 38;
}
break;

case 38:
this.state = 39;
_sendbytes = "\""+""+"\""+"@39F";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_sendbytes = "\""+"           ----- LICENZA SOFTWARE NON DESTINATA ALLA VENDITA -----"+"\""+"@39F";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
break;

case 39:
// loop over the sale rows
this.state = 97;
this.step70 = 1;
this.limit70 = _vendetcursor.getRowCount()-1;
_i = 0;
this.state = 143;
break;

case 143:
this.state = 97;
if ((step70 > 0 && _i <= limit70) || (step70 < 0 && _i >= limit70)) this.state = 41;
break;

case 144:
this.state = 143;
_i = _i + step70;
break;

case 41:
this.state = 42;
// Rows are read by position in the cursor. The loop never reopens the query.
_vendetcursor.setPosition(_i);
_prodottofiscale = true;
break;

case 42:
this.state = 45;
if (_vendetcursor.GetInt("IDProdotto")!=0) {
this.state = 44;
}
break;

case 44:
this.state = 45;
_prodottofiscale = parent._utils._controllafiscalitacategoria(parent.getActivityBA(),_vendetcursor.GetInt("IDProdotto"));
break;

case 45:
this.state = 50;
// Non-fiscal products are skipped here with no exception for invoice type or print mode.
if (!_prodottofiscale) {
this.state = 47;
}
break;

case 47:
this.state = 144;
break;

case 50:
this.state = 51;
_decprod = 2;
break;

case 51:
this.state = 54;
if (_vendetcursor.GetLong("IDUnMisura")>0) {
this.state = 53;
}
break;

case 53:
this.state = 54;
_decprod = parent._utils._calcoladecimaliprezzounitamisura(parent.getActivityBA(),_vendetcursor.GetLong("IDUnMisura"));
break;

case 54:
this.state = 55;
_vv = _vendetcursor.GetString("Variazioni");
_prezzodet = 0;
_prezzodet = _vendetcursor.GetDouble("Prezzo");
_qtaris = "";
break;

case 55:
this.state = 60;
// A whole-number quantity prints as the integer from GetInt, for example 2.0 gives "2". A
// fractional one uses the double's text.
if (_vendetcursor.GetDouble("Qta").doubleValue()%1==0) {
this.state = 57;
}else {
this.state = 59;
}
break;

case 57:
this.state = 60;
_qtaris = BA.NumberToString(_vendetcursor.GetInt("Qta"));
break;

case 59:
this.state = 60;
_qtaris = BA.NumberToString(_vendetcursor.GetDouble("Qta"));
break;

case 60:
this.state = 63;
if (_decprod>2) {
this.state = 62;
}
break;

case 62:
this.state = 63;
// Units with more than 2 decimals fold the quantity into the price. For example, 0.5 × 12.90 gives
// 6.45, and the quantity becomes "1".
_prezzodet = parent._utils._round5up(parent.getActivityBA(),Double.parseDouble(_qtaris)*_prezzodet,2);
_qtaris = "1";
break;

case 63:
this.state = 68;
// Rows with a zero price or zero quantity are not printed.
if (_prezzodet==0 || _vendetcursor.GetDouble("Qta").doubleValue()==0) {
this.state = 65;
}
break;

case 65:
this.state = 144;
break;

case 68:
this.state = 69;
_descart = "";
break;

case 69:
this.state = 74;
if (parent._main._stmpcatnoart && _vendetcursor.GetString("Cat") != null) {
this.state = 71;
}else {
this.state = 73;
}
break;

case 71:
this.state = 74;
_descart = _vendetcursor.GetString("Cat");
break;

case 73:
this.state = 74;
_descart = _vendetcursor.GetString("Descrizione");
break;

case 74:
this.state = 75;
_prz = (int) (Common.Round(_prezzodet*100));
break;

case 75:
this.state = 86;
// A positive price gives the plain item form. Zero was already skipped, so the other branch
// handles negative prices and inserts "0M".
if (_prz>0) {
this.state = 77;
}else {
this.state = 85;
}
break;

case 77:
this.state = 78;
break;

case 78:
this.state = 83;
// Variations count only when the stored text is neither "0" nor empty.
if (_vv.equals(BA.NumberToString(0))==false && _vv.equals("")==false) {
this.state = 80;
}else {
this.state = 82;
}
break;

case 80:
this.state = 83;
_descart = parent._utils._controllastringascontrino(parent.getActivityBA(),_descart);
_sendbytes = "\""+_descart+" +Variaz.\""+_qtaris+"*"+BA.NumberToString(_prz)+"H"+BA.NumberToString(parent._utils._calcolarepartovalore(parent.getActivityBA(),_vendetcursor.GetString("IDReparto")))+"R";
break;

case 82:
this.state = 83;
_descart = parent._utils._controllastringascontrino(parent.getActivityBA(),_descart);
_sendbytes = "\""+_descart+"\""+_qtaris+"*"+BA.NumberToString(_prz)+"H"+BA.NumberToString(parent._utils._calcolarepartovalore(parent.getActivityBA(),_vendetcursor.GetString("IDReparto")))+"R";
break;

case 83:
this.state = 86;
break;

case 85:
this.state = 86;
_descart = parent._utils._controllastringascontrino(parent.getActivityBA(),_descart);
if (_vv.equals(BA.NumberToString(0))==false && _vv.equals("")==false) {
_descart = _descart+" +Variaz.";
}
// For negative prices the " +Variaz." suffix is added to the description before it is quoted. The
// department comes from `_calcolarepartovalore` on IDReparto.
_sendbytes = "\""+_descart+"\"0M"+_qtaris+"*"+BA.NumberToString(_prz)+"H"+BA.NumberToString(parent._utils._calcolarepartovalore(parent.getActivityBA(),_vendetcursor.GetString("IDReparto")))+"R";
break;

case 86:
this.state = 87;
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
_stringainviata = _stringainviata+BA.ObjectToString(Common.Chr(10))+_sendbytes;
break;

case 87:
this.state = 96;
// As in the order path, the discount step runs only for rows whose ScontoV is non-zero.
if (_vendetcursor.GetDouble("ScontoV").doubleValue()!=0) {
this.state = 89;
}
break;

case 89:
this.state = 90;
_scontovdet = BA.NumberToString(Common.Round(_vendetcursor.GetDouble("ScontoV").doubleValue()*100));
_scontopdet = parent._utils._round5up(parent.getActivityBA(),_vendetcursor.GetDouble("ScontoP"),2);
_scontopdetstr = parent._utils._formattaprezzo(parent.getActivityBA(),BA.NumberToString(parent._utils._round5up(parent.getActivityBA(),_vendetcursor.GetDouble("ScontoP").doubleValue(),2)));
break;

case 90:
this.state = 96;
if (_scontopdet!=0) {
this.state = 92;
}else if(_scontopdet==0 && _scontovdet.equals(BA.NumberToString(0))==false) {
this.state = 94;
}
break;

case 92:
this.state = 95;
_sendbytes = _scontopdetstr+"01M";
break;

case 94:
this.state = 95;
_sendbytes = _scontovdet+"H3M";
break;

case 95:
this.state = 96;
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_stringainviata = _stringainviata+BA.ObjectToString(Common.Chr(10))+_sendbytes;
break;

case 96:
this.state = 144;
break;

case 97:
this.state = 98;
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
// After the item loop the header row supplies the document-level discount.
_ventestacursor.setPosition(0);
break;

case 98:
this.state = 101;
if (_ventestacursor.GetDouble("ValoreSconto")>0) {
this.state = 100;
}
break;

case 100:
this.state = 101;
// A positive header discount is sent in whole cents with "H4M". For example, 2.00 is sent as
// "200H4M".
_scontoint = (int) (parent._utils._round5up(parent.getActivityBA(),_ventestacursor.GetDouble("ValoreSconto")*100,0));
_sendbytes = BA.NumberToString(_scontoint)+"H4M";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
_stringainviata = _stringainviata+BA.ObjectToString(Common.Chr(10))+_sendbytes;
break;

case 101:
this.state = 102;
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_totalepag = 0;
_tndrcnt = parent._utils._ottienitendercontanti(parent.getActivityBA());
break;

case 102:
this.state = 137;
if (_venpagcursor.getRowCount()!=0) {
this.state = 104;
}else {
this.state = 130;
}
break;

case 104:
this.state = 105;
break;

case 105:
// loop over the sale payments
this.state = 128;
this.step138 = 1;
this.limit138 = _venpagcursor.getRowCount()-1;
_p = 0;
this.state = 145;
break;

case 145:
this.state = 128;
if ((step138 > 0 && _p <= limit138) || (step138 < 0 && _p >= limit138)) this.state = 107;
break;

case 146:
this.state = 145;
_p = _p + step138;
break;

case 107:
this.state = 108;
_venpagcursor.setPosition(_p);
_totalepag = _totalepag+_venpagcursor.GetDouble("Valore");
_epsnpagval = (int) (Common.Round(_venpagcursor.GetDouble("Valore")*100));
break;

case 108:
this.state = 127;
// A positive ParametroECR from the payment-type table is used directly as the tender number.
// Otherwise TipoPagamento chooses it: C/AC 1, P 3, CA 3, A 2, T/AT 5, NR 5. Any other code writes
// nothing.
if (_venpagcursor.GetInt("ParametroECR")>0) {
this.state = 110;
}else {
this.state = 112;
}
break;

case 110:
this.state = 127;
_sendbytes = BA.NumberToString(_epsnpagval)+"H"+BA.NumberToString(_venpagcursor.GetInt("ParametroECR"))+"T";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
break;

case 112:
this.state = 113;
break;

case 113:
this.state = 126;
if (_venpagcursor.GetString("TipoPagamento").equals("C") || _venpagcursor.GetString("TipoPagamento").equals("AC")) {
this.state = 115;
}else if(_venpagcursor.GetString("TipoPagamento").equals("P")) {
this.state = 117;
}else if(_venpagcursor.GetString("TipoPagamento").equals("CA")) {
this.state = 119;
}else if(_venpagcursor.GetString("TipoPagamento").equals("A")) {
this.state = 121;
}else if(_venpagcursor.GetString("TipoPagamento").equals("T") || _venpagcursor.GetString("TipoPagamento").equals("AT")) {
this.state = 123;
}else if(_venpagcursor.GetString("TipoPagamento").equals("NR")) {
this.state = 125;
}
break;

case 115:
this.state = 126;
_sendbytes = BA.NumberToString(_epsnpagval)+"H1T";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
break;

case 117:
this.state = 126;
_sendbytes = BA.NumberToString(_epsnpagval)+"H3T";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
break;

case 119:
this.state = 126;
_sendbytes = BA.NumberToString(_epsnpagval)+"H3T";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
break;

case 121:
this.state = 126;
_sendbytes = BA.NumberToString(_epsnpagval)+"H2T";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
break;

case 123:
this.state = 126;
_sendbytes = BA.NumberToString(_epsnpagval)+"H5T";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
break;

case 125:
this.state = 126;
_sendbytes = BA.NumberToString(_epsnpagval)+"H5T";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
break;

case 126:
this.state = 127;
break;

case 127:
this.state = 146;
break;

case 128:
this.state = 137;
break;

case 130:
this.state = 131;
break;

case 131:
this.state = 136;
if (_tndrcnt>0) {
this.state = 133;
}else {
this.state = 135;
}
break;

case 133:
this.state = 136;
_sendbytes = BA.NumberToString(_tndrcnt)+"T";
break;

case 135:
this.state = 136;
_sendbytes = "1T";
break;

case 136:
this.state = 137;
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
break;

case 137:
this.state = 138;
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
// The log of this reprint overwrites ULTIMO_SCONTRINO.txt, replacing the last receipt saved by
// either print path.
File.WriteString(File.getDirDefaultExternal(),"ULTIMO_SCONTRINO.txt",_stringainviata);
break;

case 138:
this.state = 141;
// All three cursors are closed here on the normal path. The early failure paths close them
// themselves before returning.
_ventestacursor.Close();
_vendetcursor.Close();
_venpagcursor.Close();
_successriscontrino = true;
break;

case 140:
this.state = 141;
_successriscontrino = _successful;
Common.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(parent.getActivityBA(),"Impossibile stampare la ristampa dello scontrino",parent._main._linguamate)),false);
break;

case 141:
this.state = -1;
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
Common.CallSubDelayed3(ba,parent._mcallback,"EpsonXonXoff_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),Common.Null);
break;

default:
break;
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
 * Starts the fixed "x", "1f", "c" sequence. The result arrives through `Flusso_completed`.
 */
public void  _flusso() throws Exception{
new ResumableSub_Flusso(this).resume(ba, null);
}
/**
 * State machine with the same connect, guarded stream setup and reporting steps as the drawer
 * operation, but with a different command sequence.
 */
public static class ResumableSub_Flusso extends BA.ResumableSub {
public ResumableSub_Flusso(com.ZenvoNor.Mate.protocollo_epsonxonxoff parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.protocollo_epsonxonxoff parent;
private boolean _successflusso = false;
private boolean _successful = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_successflusso = false;
break;

case 1:
this.state = 4;
if (Common.Not(parent._xonxoffsocket.IsInitialized())) {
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
// resumes in state 21 with the connection result
Common.WaitFor("xonxoffsocket_connected", ba, this, null);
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
Common.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(parent.getActivityBA(),"Impossibile stampare la chiusura",parent._main._linguamate)),true);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
Common.CallSubDelayed2(ba,parent._mcallback,"Flusso_completed",(Object)(_successflusso));
return;

case 16:
this.state = 17;
this.catchState = 0;
break;

case 17:
this.state = 20;
// The three commands are written in this fixed order with a delay after each. Success is set only
// after the last delay, before closing.
parent._xonxoffstream.Write("x".getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
parent._xonxoffstream.Write("1f".getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
parent._xonxoffstream.Write("c".getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_successflusso = true;
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
break;

case 19:
this.state = 20;
// Connect failure copies the false result. No command is sent on this path.
_successflusso = _successful;
break;

case 20:
this.state = -1;
Common.CallSubDelayed2(ba,parent._mcallback,"Flusso_completed",(Object)(_successflusso));
break;

default:
break;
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
 * Must run before any operation. `innerInitialize` runs `_class_globals` first, which resets the
 * address, port and callback; assigning them afterwards keeps those resets from wiping the values
 * passed in.
 */
public String  _initialize(BA _ba,String _ipmisuratore,String _portamisuratore,Object _callback) throws Exception{
innerInitialize(_ba);
this._ipmisuratore = _ipmisuratore;
this._portamisuratore = _portamisuratore;
_mcallback = _callback;
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
    // Records the sender so the called sub can read it. Only the stream's new-data event is routed
    // by name here.
    BA.senderHolder.set(sender);
    if (BA.fastSubCompare(sub, "XONXOFFSTREAM_NEWDATA")) {
        return _xonxoffstream_newdata((byte[]) args[0]);
    }
    // Any other sub name, including the connect event, returns SubNotFound from this method.
    return BA.SubDelegator.SubNotFound;
}

/**
 * Has no body. The connect result is received by each operation's `WaitFor` on
 * `xonxoffsocket_connected` instead.
 */
public void  _xonxoffsocket_connected(boolean _connected) throws Exception{
}
/**
 * Incoming bytes from the register are accepted and ignored. No operation reads a reply before
 * deciding on success.
 */
public String  _xonxoffstream_newdata(byte[] _buffer) throws Exception{
return "";
}
}
