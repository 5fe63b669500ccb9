/*
 * Drives a cash payment machine over TCP and reports progress to a caller-supplied callback
 * object; it handles one payment at a time, since the socket, stream, timer and result fields are
 * shared. IniziaTransazione checks that main holds a key, sends a signed begin request through
 * Send_BeginTransaction and, when the machine answers F0, starts loopTimer. Each tick polls
 * Send_OperationState, turns the reply map into a paid or cancelled outcome and passes the map to
 * Cashmatic_TransazioneValori. It then either re-arms the timer or raises
 * Cashmatic_TransazioneCompletata. CancellaTransazione sends a cancel over a separate socket while
 * polling goes on. Every request is framed and signed by SignData and opens a connection to main's
 * AutomaticCash IP on port 50100, waits for one reply chunk and closes it, so _initialize must run
 * first.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Implements SubDelegator so the runtime can call subs by name through callSub; _initialize must
 * run before any other sub, because it creates the BA context the resumable subs need.
 */
public class cashmatic extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub table shared by all instances: the first instance to initialize fills it, and every
     * later BA reuses it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates this instance's BA only once, so a repeated initialize keeps the same context. It
     * resets the globals on every call: in shell mode through reflection on _class_globals,
     * otherwise by raising the class_globals event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.cashmatic");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.cashmatic.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Object that receives the Cashmatic_TransazioneValori and Cashmatic_TransazioneCompletata calls;
 * it starts as a plain new Object and _initialize replaces it with the caller's object.
 */
public Object _mcallback = null;
/**
 * Outcome of the last evaluated poll: cleared when a transaction begins and set True by a tick
 * when the poured amount reaches the required one.
 */
public boolean _successotransazione = false;
/**
 * Message for the caller: 'Chiave non settata' when no key is set; otherwise each tick rebuilds
 * it, and it stays empty after a normal payment.
 */
public String _messaggiotransazione = "";
/**
 * Connection reused by the begin, state and sync requests; each of them reinitializes it before
 * connecting and closes it when done.
 */
public anywheresoftware.b4a.objects.SocketWrapper _connsocket = null;
/**
 * Stream over _connsocket that raises the ConnStream_* events; each request that uses the shared
 * socket reinitializes it.
 */
public anywheresoftware.b4a.randomaccessfile.AsyncStreams _connstream = null;
/**
 * Polling timer: started after a successful begin and re-armed by each tick while the machine
 * still reports an open transaction.
 */
public anywheresoftware.b4a.objects.Timer _looptimer = null;
public b4a.example.dateutils _dateutils = null;
/**
 * Supplies the machine address and the signing key, which are read at each use, so a change takes
 * effect on the next request.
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
 * Sends the cancel and finishes when Send_CancelTransaction signals completion; it neither stops
 * the timer nor touches the result fields, so the next tick reports the machine's own state.
 */
public void  _cancellatransazione() throws Exception{
ResumableSub_CancellaTransazione rsub = new ResumableSub_CancellaTransazione(this);
rsub.resume(ba, null);
}
/**
 * Each resumable class keeps its locals as fields and moves through numbered states. A WaitFor
 * registers this object for the named event, stores the state to continue from and returns; the
 * runtime then calls resume again with the event's arguments in result. State -1 ends it.
 */
public static class ResumableSub_CancellaTransazione extends BA.ResumableSub {
public ResumableSub_CancellaTransazione(com.ZenvoNor.Mate.cashmatic parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.cashmatic parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
parent._send_canceltransaction();
// Returns here and continues in state 1 once Send_CancelTransaction_completed is raised.
anywheresoftware.b4a.keywords.Common.WaitFor("send_canceltransaction_completed", ba, this, null);
this.state = 1;
return;

case 1:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Runs on every initialize and gives each call fresh socket, stream and timer wrappers plus a
 * placeholder callback; _initialize stores the real callback only after this.
 */
public String  _class_globals() throws Exception{
_mcallback = new Object();
_successotransazione = false;
_messaggiotransazione = "";
_connsocket = new anywheresoftware.b4a.objects.SocketWrapper();
_connstream = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
_looptimer = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Each request waits for connsocket_connected with its own socket as sender and reads the success
 * flag there; this sub does nothing with it.
 */
public void  _connsocket_connected(boolean _connected) throws Exception{
}
public String  _connstream_error() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("4135790593","ConnStream_Error",0);
// An empty chunk resumes the request waiting for a reply on this stream, which then reports
// failure and closes the connection.
ba.raiseEvent(anywheresoftware.b4a.keywords.Common.Sender(ba),"connstream_newdata",new Object[]{new byte[0]});
return "";
}
/**
 * Logs every byte of a reply as 0x-prefixed hex, one log line per byte; a zero-length buffer, such
 * as the one raised by ConnStream_Error, logs only the heading line.
 */
public String  _connstream_newdata(byte[] _buffer) throws Exception{
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
int _i = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("4135725058","RISPOSTA: ",0);
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
{
final int step27 = 1;
final int limit27 = (int) (_buffer.length-1);
_i = (int) (0) ;
for (;_i <= limit27 ;_i = _i + step27 ) {
anywheresoftware.b4a.keywords.Common.LogImpl("4135725061","0x"+_bc.HexFromBytes(new byte[]{_buffer[_i]}),0);
 }
};
return "";
}
public String  _connstream_newstream(String _name,String _packetid) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("4135921665","ConnStream_NewStream",0);
return "";
}
/**
 * Only logs the event; no field is changed and no waiting request is resumed here.
 */
public String  _connstream_terminated() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("4135856129","ConnStream_Terminated",0);
return "";
}
/**
 * Order matters: innerInitialize runs class_globals, which resets _mcallback, so the caller's
 * object must be stored afterwards.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback) throws Exception{
innerInitialize(_ba);
_mcallback = _callback;
return "";
}
/**
 * Starts a payment of _valore, in currency units that are later turned into cents, for receipt
 * _numscontrino. The outcome arrives later through Cashmatic_TransazioneCompletata on the
 * callback, with False and 0 when the key is blank or the begin request fails.
 */
public void  _iniziatransazione(double _valore,int _numscontrino) throws Exception{
ResumableSub_IniziaTransazione rsub = new ResumableSub_IniziaTransazione(this,_valore,_numscontrino);
rsub.resume(ba, null);
}
public static class ResumableSub_IniziaTransazione extends BA.ResumableSub {
public ResumableSub_IniziaTransazione(com.ZenvoNor.Mate.cashmatic parent,double _valore,int _numscontrino) {
this.parent = parent;
this._valore = _valore;
this._numscontrino = _numscontrino;
}
com.ZenvoNor.Mate.cashmatic parent;
double _valore;
int _numscontrino;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Cleared first so that a failed start never leaves an earlier True in place.
parent._successotransazione = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 1:
//if
this.state = 4;
// A blank or whitespace-only key stops the start before any network traffic.
if ((parent._main._automaticcash_password.trim()).equals("")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._messaggiotransazione = "Chiave non settata";
// Reports failure with amount 0 and ends here; the timer is never started.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._mcallback,"Cashmatic_TransazioneCompletata",anywheresoftware.b4a.keywords.Common.False,(int)(0));
return;

case 4:
this.state = 5;
parent._send_begintransaction(_valore,_numscontrino);
// Resumes in state 11 with the Boolean passed by Send_BeginTransaction, which is True only if the
// machine answered with F0 at reply byte 4.
anywheresoftware.b4a.keywords.Common.WaitFor("send_begintransaction_completed", ba, this, null);
this.state = 11;
return;
case 11:
this.state = 5;
_success = (Boolean) result[0];
if (true) break;

case 5:
//if
this.state = 10;
if (_success) { 
this.state = 7;
}else {
this.state = 9;
}if (true) break;

case 7:
this.state = 10;
// Polling starts here with a 750 ms interval; loopTimer_Tick then decides on each tick whether to
// re-arm it.
parent._looptimer.Initialize(ba,"loopTimer",(long) (750));
parent._looptimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._mcallback,"Cashmatic_TransazioneCompletata",anywheresoftware.b4a.keywords.Common.False,(int)(0));
if (true) break;

case 10:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Converts each list item to a number and narrows it to a byte, so values above 127 wrap: 0xF0
 * becomes -16 but keeps the same bit pattern on the wire. An empty list yields an empty array.
 */
public byte[]  _list2bytearray(anywheresoftware.b4a.objects.collections.List _lista) throws Exception{
byte[] _array = null;
int _sb = 0;
_array = new byte[_lista.getSize()];
{
final int step14 = 1;
final int limit14 = (int) (_array.length-1);
_sb = (int) (0) ;
for (;_sb <= limit14 ;_sb = _sb + step14 ) {
_array[_sb] = (byte) (int) BA.ObjectToNumber(_lista.Get(_sb));
 }
};
return _array;
}
/**
 * Runs one poll per tick; the tick's resumable sub controls the timer until it finishes.
 */
public void  _looptimer_tick() throws Exception{
ResumableSub_loopTimer_Tick rsub = new ResumableSub_loopTimer_Tick(this);
rsub.resume(ba, null);
}
public static class ResumableSub_loopTimer_Tick extends BA.ResumableSub {
public ResumableSub_loopTimer_Tick(com.ZenvoNor.Mate.cashmatic parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.cashmatic parent;
boolean _successtransaction = false;
boolean _transacrion = false;
anywheresoftware.b4a.objects.collections.Map _mapresp = null;
double _requireddouble = 0;
double _poureddouble = 0;
double _disburseddouble = 0;
double _notdisburseddouble = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The timer is stopped first, so no second tick starts a poll while this one waits on the network.
parent._looptimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_successtransaction = anywheresoftware.b4a.keywords.Common.False;
// Defaults to True, so when the reply carries no transaction key the timer is re-armed and polling
// goes on.
_transacrion = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.LogImpl("4135593990","loopTimer_Tick",0);
parent._send_operationstate();
// Resumes in state 43 with the map built by Send_OperationState, which raises it under the name
// Send_OperationState_Completato.
anywheresoftware.b4a.keywords.Common.WaitFor("send_operationstate_completato", ba, this, null);
this.state = 43;
return;
case 43:
this.state = 1;
_mapresp = (anywheresoftware.b4a.objects.collections.Map) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("4135593995","reqSuccess "+BA.ObjectToString(_mapresp.Get((Object)("reqSuccess"))),0);
anywheresoftware.b4a.keywords.Common.LogImpl("4135593996","transaction "+BA.ObjectToString(_mapresp.Get((Object)("transaction"))),0);
anywheresoftware.b4a.keywords.Common.LogImpl("4135593997","error "+BA.ObjectToString(_mapresp.Get((Object)("error"))),0);
anywheresoftware.b4a.keywords.Common.LogImpl("4135593998","required "+BA.ObjectToString(_mapresp.Get((Object)("required"))),0);
anywheresoftware.b4a.keywords.Common.LogImpl("4135593999","poured "+BA.ObjectToString(_mapresp.Get((Object)("poured"))),0);
anywheresoftware.b4a.keywords.Common.LogImpl("4135594000","disbursed "+BA.ObjectToString(_mapresp.Get((Object)("disbursed"))),0);
anywheresoftware.b4a.keywords.Common.LogImpl("4135594001","notDisbursed "+BA.ObjectToString(_mapresp.Get((Object)("notDisbursed"))),0);
// Each amount stays 0 unless its map value reads as a number, so a key the reply did not fill
// leaves its amount at 0.
_requireddouble = 0;
_poureddouble = 0;
_disburseddouble = 0;
_notdisburseddouble = 0;
if (true) break;

case 1:
//if
this.state = 4;
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.ObjectToString(_mapresp.Get((Object)("required")))) == anywheresoftware.b4a.keywords.Common.True) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_requireddouble = (double)(BA.ObjectToNumber(_mapresp.Get((Object)("required"))));
if (true) break;

case 4:
//if
this.state = 7;
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.ObjectToString(_mapresp.Get((Object)("poured")))) == anywheresoftware.b4a.keywords.Common.True) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_poureddouble = (double)(BA.ObjectToNumber(_mapresp.Get((Object)("poured"))));
if (true) break;

case 7:
//if
this.state = 10;
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.ObjectToString(_mapresp.Get((Object)("disbursed")))) == anywheresoftware.b4a.keywords.Common.True) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_disburseddouble = (double)(BA.ObjectToNumber(_mapresp.Get((Object)("disbursed"))));
if (true) break;

case 10:
//if
this.state = 13;
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.ObjectToString(_mapresp.Get((Object)("notDisbursed")))) == anywheresoftware.b4a.keywords.Common.True) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_notdisburseddouble = (double)(BA.ObjectToNumber(_mapresp.Get((Object)("notDisbursed"))));
if (true) break;

case 13:
//if
this.state = 16;
if (_mapresp.Get((Object)("transaction"))!= null) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
_transacrion = BA.ObjectToBoolean(_mapresp.Get((Object)("transaction")));
if (true) break;

case 16:
this.state = 17;
parent._messaggiotransazione = "";
anywheresoftware.b4a.keywords.Common.LogImpl("4135594027","transaction var "+BA.ObjectToString(_transacrion),0);
_successtransaction = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 17:
//if
this.state = 36;
// Paid when the inserted amount covers the required one. Example: required 12.50, poured 20.00 and
// notDisbursed 0 give success with an empty message; notDisbursed 2.00 instead keeps success but
// sets the warning, with 2.00 formatted by utils._formattaprezzo.
if (_poureddouble>=_requireddouble) { 
this.state = 19;
}else {
this.state = 25;
}if (true) break;

case 19:
this.state = 20;
_successtransaction = anywheresoftware.b4a.keywords.Common.True;
parent._successotransazione = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 20:
//if
this.state = 23;
if (_notdisburseddouble>0) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
parent._messaggiotransazione = "Attenzione, impossibile restituire al cliente "+parent._utils._formattaprezzo(parent.getActivityBA(),BA.NumberToString(_notdisburseddouble))+"€";
if (true) break;

case 23:
this.state = 36;
if (true) break;

case 25:
this.state = 26;
_successtransaction = anywheresoftware.b4a.keywords.Common.False;
parent._successotransazione = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 26:
//if
this.state = 35;
// Cancelled outcomes are told apart by the amounts: nothing poured, all of it returned (poured
// 5.00, disbursed 5.00), change left unreturned, or otherwise a plain cancellation. The checks run
// in this order, so poured 0 wins even when notDisbursed is positive.
if (_poureddouble==0) { 
this.state = 28;
}else if(_poureddouble!=0 && _disburseddouble==_poureddouble) { 
this.state = 30;
}else if(_notdisburseddouble>0) { 
this.state = 32;
}else {
this.state = 34;
}if (true) break;

case 28:
this.state = 35;
parent._messaggiotransazione = "Il pagamento è stato annullato prima che il cliente inserisse denaro";
if (true) break;

case 30:
this.state = 35;
parent._messaggiotransazione = "Il pagamento è stato annullato, l’eventuale importo inserito è stato restituito al cliente";
if (true) break;

case 32:
this.state = 35;
parent._messaggiotransazione = "Attenzione, impossibile restituire al cliente "+parent._utils._formattaprezzo(parent.getActivityBA(),BA.NumberToString(_notdisburseddouble))+"€";
if (true) break;

case 34:
this.state = 35;
parent._messaggiotransazione = "Pagamento annullato";
if (true) break;

case 35:
this.state = 36;
if (true) break;

case 36:
this.state = 37;
// CallSubNew2 calls the callback directly with the raw map on every tick, before the completion
// decision below, so the caller sees the live amounts while the transaction is still open.
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,parent._mcallback,"Cashmatic_TransazioneValori",(Object)(_mapresp));
if (true) break;

case 37:
//if
this.state = 42;
// Polling ends only on an explicit False, which Send_OperationState sets for the 51 code after F0;
// the callback then gets the success flag and the poured amount through CallSubDelayed3.
if (_transacrion==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 39;
}else {
this.state = 41;
}if (true) break;

case 39:
this.state = 42;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._mcallback,"Cashmatic_TransazioneCompletata",(Object)(_successtransaction),(Object)(_poureddouble));
// The timer was already stopped at the start of the tick; this keeps it off.
parent._looptimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 41:
this.state = 42;
// Re-armed for another 750 ms when the machine reports the transaction as open or gives no
// transaction code.
parent._looptimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 42:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Performs one begin exchange and reports its result only by raising
 * Send_BeginTransaction_completed with a Boolean, which IniziaTransazione waits for.
 */
public void  _send_begintransaction(double _amount,int _receiptnumber) throws Exception{
ResumableSub_Send_BeginTransaction rsub = new ResumableSub_Send_BeginTransaction(this,_amount,_receiptnumber);
rsub.resume(ba, null);
}
public static class ResumableSub_Send_BeginTransaction extends BA.ResumableSub {
public ResumableSub_Send_BeginTransaction(com.ZenvoNor.Mate.cashmatic parent,double _amount,int _receiptnumber) {
this.parent = parent;
this._amount = _amount;
this._receiptnumber = _receiptnumber;
}
com.ZenvoNor.Mate.cashmatic parent;
double _amount;
int _receiptnumber;
anywheresoftware.b4a.objects.collections.List _txlist = null;
String _stramount = "";
byte[] _amountbytes = null;
String _strreceipt = "";
byte[] _receiptbytes = null;
byte[] _sendbytes = null;
boolean _successful = false;
boolean _reqsucc = false;
byte[] _buffer = null;
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
String[] _hexbuffer = null;
int _i = 0;
int step9;
int limit9;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// request: 0x22, amount in cents (8 digits), 0x3A, receipt number (4 digits)
_txlist = new anywheresoftware.b4a.objects.collections.List();
_txlist.Initialize();
_txlist.Add((Object)(0x22));
_stramount = "";
// Example: 12.5 becomes Round(1250.0) = 1250 and then '00001250', and receipt number 7 becomes
// '0007'. The payload is then 14 bytes, so SignData writes a length byte of 0x2E.
_stramount = parent._utils._riempistringasx(parent.getActivityBA(),BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(_amount*100)),8,"0");
// The digits are ASCII, so UTF-8 gives one byte per digit: eight bytes here and four for the
// receipt.
_amountbytes = _stramount.getBytes("UTF8");
_txlist.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(_amountbytes));
_txlist.Add((Object)(0x3A));
_strreceipt = "";
_strreceipt = parent._utils._riempistringasx(parent.getActivityBA(),BA.NumberToString(_receiptnumber),4,"0");
_receiptbytes = _strreceipt.getBytes("UTF8");
_txlist.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(_receiptbytes));
_sendbytes = new byte[(int) (0)];
;
_sendbytes = parent._signdata(parent._list2bytearray(_txlist));
parent._connsocket.Initialize("ConnSocket");
// The third argument is the connect timeout in milliseconds. The begin and state requests open a
// fresh connection on the same shared ConnSocket field; the cancel has one of its own.
parent._connsocket.Connect(ba,parent._main._automaticcash_ip,(int) (50100),(int) (5000));
// Waits for the connected event raised with this socket as sender; result[0] is the success flag.
anywheresoftware.b4a.keywords.Common.WaitFor("connsocket_connected", ba, this, (Object)(parent._connsocket));
this.state = 12;
return;
case 12:
this.state = 1;
_successful = (Boolean) result[0];
;
_reqsucc = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 1:
//if
this.state = 11;
// When the connect fails, no bytes are sent and the sub goes straight to closing and reporting
// False.
if (_successful) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._connstream.Initialize(ba,parent._connsocket.getInputStream(),parent._connsocket.getOutputStream(),"ConnStream");
parent._connstream.Write(_sendbytes);
// Only the first chunk received is examined. ConnStream_Error resumes this wait with an empty
// array, which then fails the length check below.
anywheresoftware.b4a.keywords.Common.WaitFor("connstream_newdata", ba, this, (Object)(parent._connstream));
this.state = 13;
return;
case 13:
this.state = 4;
_buffer = (byte[]) result[0];
;
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_hexbuffer = new String[_buffer.length];
java.util.Arrays.fill(_hexbuffer,"");
;
if (true) break;

case 4:
//for
this.state = 7;
step9 = 1;
limit9 = (int) (_buffer.length-1);
_i = (int) (0) ;
this.state = 14;
if (true) break;

case 14:
this.state = 7;
if ((step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9)) this.state = 6;
if (true) break;

case 15:
this.state = 14;
_i = ((int)(0 + _i + step9)) ;
if (true) break;

case 6:
this.state = 15;
_hexbuffer[_i] = _bc.HexFromBytes(new byte[]{_buffer[_i]});
 if (true) break;

case 7:
//if
this.state = 10;
// Accepted only when the reply has at least five bytes and the fifth one (index 4) is F0; shorter
// replies, including the empty one from an error, stay False.
if (_hexbuffer.length>=5 && (_hexbuffer[(int) (4)]).equals("F0")) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_reqsucc = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 10:
this.state = 11;
if (true) break;

case 11:
this.state = -1;
// Stream and socket are closed on every path before reporting, so the next request starts from
// fresh shared objects.
parent._connstream.Close();
parent._connsocket.Close();
// CallSubDelayed2 queues the completion to run after this resume returns; the Wait For in
// IniziaTransazione then picks it up.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent,"Send_BeginTransaction_completed",(Object)(_reqsucc));
if (true) break;

            }
        }
    }
}
/**
 * Does nothing itself; IniziaTransazione waits for this event name and takes the Boolean that
 * comes with it.
 */
public void  _send_begintransaction_completed(boolean _reqsucc) throws Exception{
}
/**
 * Sends the one-byte 0x23 request on a socket of its own and signals
 * Send_CancelTransaction_completed whether or not the connect or the reply succeeded; the reply
 * content is not checked.
 */
public void  _send_canceltransaction() throws Exception{
ResumableSub_Send_CancelTransaction rsub = new ResumableSub_Send_CancelTransaction(this);
rsub.resume(ba, null);
}
public static class ResumableSub_Send_CancelTransaction extends BA.ResumableSub {
public ResumableSub_Send_CancelTransaction(com.ZenvoNor.Mate.cashmatic parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.cashmatic parent;
anywheresoftware.b4a.objects.SocketWrapper _cancelsocket = null;
anywheresoftware.b4a.randomaccessfile.AsyncStreams _cancelstream = null;
boolean _successful = false;
boolean _reqsucc = false;
byte[] _statebuffer = null;
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
String[] _hexbuffer = null;
int _i = 0;
int step3;
int limit3;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("4136052737","CANCELLO TRANSAZIONE",0);
// The cancel goes on a connection of its own, so a status poll in flight keeps the shared
// ConnSocket and ConnStream and gets its own reply.
_cancelsocket = new anywheresoftware.b4a.objects.SocketWrapper();
_cancelstream = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
_cancelsocket.Initialize("ConnSocket");
_cancelsocket.Connect(ba,parent._main._automaticcash_ip,(int) (50100),(int) (5000));
anywheresoftware.b4a.keywords.Common.WaitFor("connsocket_connected", ba, this, (Object)(_cancelsocket));
this.state = 9;
return;
case 9:
this.state = 1;
_successful = (Boolean) result[0];
;
_reqsucc = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 1:
//if
this.state = 8;
if (_successful) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The event prefix is still ConnStream; the wait below tells this reply apart from others by its
// sender, _cancelstream.
_cancelstream.Initialize(ba,_cancelsocket.getInputStream(),_cancelsocket.getOutputStream(),"ConnStream");
_cancelstream.Write(parent._signdata(new byte[]{(byte) (0x23)}));
anywheresoftware.b4a.keywords.Common.WaitFor("connstream_newdata", ba, this, (Object)(_cancelstream));
this.state = 10;
return;
case 10:
this.state = 4;
_statebuffer = (byte[]) result[0];
;
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_hexbuffer = new String[_statebuffer.length];
java.util.Arrays.fill(_hexbuffer,"");
;
if (true) break;

case 4:
//for
this.state = 7;
step3 = 1;
limit3 = (int) (_statebuffer.length-1);
_i = (int) (0) ;
this.state = 11;
if (true) break;

case 11:
this.state = 7;
if ((step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3)) this.state = 6;
if (true) break;

case 12:
this.state = 11;
_i = ((int)(0 + _i + step3)) ;
if (true) break;

case 6:
this.state = 12;
_hexbuffer[_i] = _bc.HexFromBytes(new byte[]{_statebuffer[_i]});
 if (true) break;

case 7:
this.state = 8;
;
 if (true) break;

case 8:
// Reached after a failed connect as well as after a reply; no result is passed with the
// completion.
this.state = -1;
_cancelstream.Close();
_cancelsocket.Close();
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,parent,"Send_CancelTransaction_completed");
 if (true) break;

            }
        }
    }
}
public void  _send_canceltransaction_completed() throws Exception{
}
/**
 * Sends the one-byte 0x2C request and turns the reply into a Map. reqSuccess is always present;
 * transaction, error, required, poured, disbursed and notDisbursed appear only when the reply
 * carries them. The map is delivered by raising Send_OperationState_Completato.
 */
public void  _send_operationstate() throws Exception{
ResumableSub_Send_OperationState rsub = new ResumableSub_Send_OperationState(this);
rsub.resume(ba, null);
}
public static class ResumableSub_Send_OperationState extends BA.ResumableSub {
public ResumableSub_Send_OperationState(com.ZenvoNor.Mate.cashmatic parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.cashmatic parent;
boolean _successful = false;
anywheresoftware.b4a.objects.collections.Map _mapresp = null;
byte[] _statebuffer = null;
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
String[] _hexbuffer = null;
byte[] _subbuffer = null;
int _j = 0;
int _i = 0;
String _strbuffer = "";
String _strrichiesto = "";
String _strversato = "";
String _strerogato = "";
String _strnonerogato = "";
double _richiesto = 0;
double _versato = 0;
double _erogato = 0;
double _nonerogato = 0;
int step2;
int limit2;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._connsocket.Initialize("ConnSocket");
parent._connsocket.Connect(ba,parent._main._automaticcash_ip,(int) (50100),(int) (5000));
anywheresoftware.b4a.keywords.Common.LogImpl("4136118277","ConnSocket.Connect(Main.AutomaticCash_IP,50100,5000)",0);
anywheresoftware.b4a.keywords.Common.WaitFor("connsocket_connected", ba, this, (Object)(parent._connsocket));
this.state = 32;
return;
case 32:
this.state = 1;
_successful = (Boolean) result[0];
;
// Created even when the connect failed, so the tick always receives a map.
_mapresp = new anywheresoftware.b4a.objects.collections.Map();
_mapresp.Initialize();
 if (true) break;

case 1:
//if
this.state = 28;
if (_successful) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._connstream.Initialize(ba,parent._connsocket.getInputStream(),parent._connsocket.getOutputStream(),"ConnStream");
parent._connstream.Write(parent._signdata(new byte[]{(byte) (0x2C)}));
anywheresoftware.b4a.keywords.Common.LogImpl("4136118285","ConnStream.Write(SignData( Array As Byte(0x2C)))",0);
anywheresoftware.b4a.keywords.Common.WaitFor("connstream_newdata", ba, this, (Object)(parent._connstream));
this.state = 33;
return;
case 33:
this.state = 4;
_statebuffer = (byte[]) result[0];
;
anywheresoftware.b4a.keywords.Common.LogImpl("4136118288","Wait For (ConnStream) ConnStream_NewData (stateBuffer() As Byte)",0);
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_hexbuffer = new String[_statebuffer.length];
java.util.Arrays.fill(_hexbuffer,"");
;
_subbuffer = new byte[_statebuffer.length];
;
_j = 0;
if (true) break;

case 4:
//for
this.state = 7;
step2 = 1;
// Bytes 4 to 43 are copied, stopping early when the reply is shorter. The length check below then
// decides whether the reply is used.
limit2 = (int) (anywheresoftware.b4a.keywords.Common.Min(43,_statebuffer.length-1));
// Reply bytes are shifted down by four: hexBuffer[0] and subBuffer[0] hold reply byte 4, so the
// status checks below read reply bytes 4, 5 and 6.
_i = (int) (4) ;
this.state = 34;
if (true) break;

case 34:
this.state = 7;
if ((step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2)) this.state = 6;
if (true) break;

case 35:
this.state = 34;
_i = ((int)(0 + _i + step2)) ;
if (true) break;

case 6:
this.state = 35;
_hexbuffer[_j] = _bc.HexFromBytes(new byte[]{_statebuffer[_i]});
_subbuffer[_j] = _statebuffer[_i];
_j = (int) (_j+1);
 if (true) break;

case 7:
//if
this.state = 27;
// This tests the full reply length, not the 40 copied bytes. Any reply of at least 35 bytes
// therefore passes it and sets reqSuccess to True, even when the status is not F0.
if (_hexbuffer.length>=(35)) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_strbuffer = "";
// subBuffer keeps the full reply length, with zero bytes after the copied part, when it is decoded
// to text.
_strbuffer = _bc.StringFromBytes(_subbuffer,"UTF8");
_mapresp.Put((Object)("reqSuccess"),(Object)(anywheresoftware.b4a.keywords.Common.True));
if (true) break;

case 10:
//if
this.state = 26;
// The transaction, error and amount fields are read only when the first copied byte is F0.
if ((_hexbuffer[(int) (0)]).equals("F0")) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
//if
this.state = 18;
// 50 stores transaction True and 51 stores False; any other code leaves the key unset, which the
// tick treats as open.
if ((_hexbuffer[(int) (1)]).equals("50")) { 
this.state = 15;
}else if((_hexbuffer[(int) (1)]).equals("51")) { 
this.state = 17;
}if (true) break;

case 15:
this.state = 18;
_mapresp.Put((Object)("transaction"),(Object)(anywheresoftware.b4a.keywords.Common.True));
 if (true) break;

case 17:
this.state = 18;
_mapresp.Put((Object)("transaction"),(Object)(anywheresoftware.b4a.keywords.Common.False));
 if (true) break;

case 18:
//if
this.state = 25;
// Only AA, AB and AC are recorded under error; any other value leaves the key unset.
if ((_hexbuffer[(int) (2)]).equals("AA")) { 
this.state = 20;
}else if((_hexbuffer[(int) (2)]).equals("AB")) { 
this.state = 22;
}else if((_hexbuffer[(int) (2)]).equals("AC")) { 
this.state = 24;
}if (true) break;

case 20:
this.state = 25;
_mapresp.Put((Object)("error"),(Object)("AA"));
 if (true) break;

case 22:
this.state = 25;
_mapresp.Put((Object)("error"),(Object)("AB"));
 if (true) break;

case 24:
this.state = 25;
_mapresp.Put((Object)("error"),(Object)("AC"));
 if (true) break;

case 25:
this.state = 26;
;
_strrichiesto = "";
_strversato = "";
_strerogato = "";
_strnonerogato = "";
_richiesto = 0;
_versato = 0;
_erogato = 0;
_nonerogato = 0;
// four 8-digit amounts in cents
_strrichiesto = _strbuffer.substring((int) (3),(int) (11));
_strversato = _strbuffer.substring((int) (11),(int) (19));
_strerogato = _strbuffer.substring((int) (19),(int) (27));
_strnonerogato = _strbuffer.substring((int) (27),(int) (35));
_richiesto = (double) (Double.parseDouble(_strrichiesto)/(double)100);
_versato = (double) (Double.parseDouble(_strversato)/(double)100);
_erogato = (double) (Double.parseDouble(_strerogato)/(double)100);
_nonerogato = (double) (Double.parseDouble(_strnonerogato)/(double)100);
_mapresp.Put((Object)("required"),(Object)(_richiesto));
_mapresp.Put((Object)("poured"),(Object)(_versato));
_mapresp.Put((Object)("disbursed"),(Object)(_erogato));
_mapresp.Put((Object)("notDisbursed"),(Object)(_nonerogato));
 if (true) break;

case 26:
this.state = 27;
;
 if (true) break;

case 27:
this.state = 28;
;
if (true) break;

case 28:
//if
this.state = 31;
// Sets reqSuccess to False when the connect failed or the reply was shorter than 35 bytes.
if (_mapresp.Get((Object)("reqSuccess"))== null) { 
this.state = 30;
}if (true) break;

case 30:
this.state = 31;
_mapresp.Put((Object)("reqSuccess"),(Object)(anywheresoftware.b4a.keywords.Common.False));
 if (true) break;

case 31:
this.state = -1;
;
parent._connstream.Close();
parent._connsocket.Close();
anywheresoftware.b4a.keywords.Common.LogImpl("4136118346","CallSubDelayed2(Me,\"Send_OperationState_completed\",mapResp)",0);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent,"Send_OperationState_Completato",(Object)(_mapresp));
if (true) break;

            }
        }
    }
}
/**
 * Runs when callSub is asked for SEND_OPERATIONSTATE_COMPLETATO; it only writes separator log
 * lines and does not use the map.
 */
public String  _send_operationstate_completato(anywheresoftware.b4a.objects.collections.Map _mapresp) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("4135462913","-------------------------------------",0);
anywheresoftware.b4a.keywords.Common.LogImpl("4135462914","-",0);
anywheresoftware.b4a.keywords.Common.LogImpl("4135462915","-NON DI QUIII",0);
anywheresoftware.b4a.keywords.Common.LogImpl("4135462916","-",0);
anywheresoftware.b4a.keywords.Common.LogImpl("4135462917","-",0);
return "";
}
/**
 * Sends the one-byte 0x21 request on the shared connection, waits for one reply and then closes
 * both; nothing is reported back, and the reply is only converted to hex.
 */
public void  _send_sync() throws Exception{
ResumableSub_Send_Sync rsub = new ResumableSub_Send_Sync(this);
rsub.resume(ba, null);
}
public static class ResumableSub_Send_Sync extends BA.ResumableSub {
public ResumableSub_Send_Sync(com.ZenvoNor.Mate.cashmatic parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.cashmatic parent;
boolean _successful = false;
boolean _reqsucc = false;
byte[] _statebuffer = null;
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
String[] _hexbuffer = null;
int _i = 0;
int step3;
int limit3;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._connsocket.Initialize("ConnSocket");
parent._connsocket.Connect(ba,parent._main._automaticcash_ip,(int) (50100),(int) (5000));
// Unlike the other requests, this wait and the one for its reply give no sender, so a connected or
// newdata event from any object resumes them.
anywheresoftware.b4a.keywords.Common.WaitFor("connsocket_connected", ba, this, null);
this.state = 9;
return;
case 9:
this.state = 1;
_successful = (Boolean) result[0];
;
_reqsucc = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 1:
//if
this.state = 8;
if (_successful) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._connstream.Initialize(ba,parent._connsocket.getInputStream(),parent._connsocket.getOutputStream(),"ConnStream");
parent._connstream.Write(parent._signdata(new byte[]{(byte) (0x21)}));
anywheresoftware.b4a.keywords.Common.WaitFor("connstream_newdata", ba, this, null);
this.state = 10;
return;
case 10:
this.state = 4;
_statebuffer = (byte[]) result[0];
;
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_hexbuffer = new String[_statebuffer.length];
java.util.Arrays.fill(_hexbuffer,"");
;
if (true) break;

case 4:
//for
this.state = 7;
step3 = 1;
limit3 = (int) (_statebuffer.length-1);
_i = (int) (0) ;
this.state = 11;
if (true) break;

case 11:
this.state = 7;
if ((step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3)) this.state = 6;
if (true) break;

case 12:
this.state = 11;
_i = ((int)(0 + _i + step3)) ;
if (true) break;

case 6:
this.state = 12;
_hexbuffer[_i] = _bc.HexFromBytes(new byte[]{_statebuffer[_i]});
 if (true) break;

case 7:
this.state = 8;
;
 if (true) break;

case 8:
this.state = -1;
;
parent._connstream.Close();
parent._connsocket.Close();
 if (true) break;

            }
        }
    }
}
/**
 * Frames data as 0x02, 0x32, 0x20, a length byte, data, 16 HMAC hex characters, two checksum hex
 * characters and 0x03. The output is therefore data.length + 23 bytes; a one-byte request becomes
 * 24 bytes.
 */
public byte[]  _signdata(byte[] _data) throws Exception{
anywheresoftware.b4a.objects.collections.List _buffer = null;
anywheresoftware.b4a.objects.collections.List _tmpbuffer = null;
byte _size = 0;
anywheresoftware.b4a.agraham.encryption.CipherWrapper.MacWrapper _mac = null;
anywheresoftware.b4a.agraham.encryption.CipherWrapper.KeyGeneratorWrapper _key = null;
byte[] _signedbuffer = null;
byte[] _a = null;
char[] _hexarray = null;
byte[] _hexchars = null;
int _k = 0;
byte _v = 0;
byte _cks = 0;
int _t = 0;
int _i = 0;
byte _checksumchar = 0;
// frame: STX, header, length, payload; tmpBuffer holds the same bytes without STX
_buffer = new anywheresoftware.b4a.objects.collections.List();
_tmpbuffer = new anywheresoftware.b4a.objects.collections.List();
_buffer.Initialize();
_tmpbuffer.Initialize();
// The length byte is 0x20 plus the payload size, so 1 byte gives 0x21. The cast keeps only the low
// 8 bits, so payloads over 223 bytes wrap.
_size = (byte) (0x20+_data.length);
_buffer.Add((Object)(0x2));
_buffer.Add((Object)(0x32));
_buffer.Add((Object)(0x20));
_buffer.Add((Object)(_size));
_buffer.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(_data));
_tmpbuffer.Add((Object)(0x32));
_tmpbuffer.Add((Object)(0x20));
_tmpbuffer.Add((Object)(_size));
_tmpbuffer.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(_data));
_mac = new anywheresoftware.b4a.agraham.encryption.CipherWrapper.MacWrapper();
_key = new anywheresoftware.b4a.agraham.encryption.CipherWrapper.KeyGeneratorWrapper();
_key.Initialize("HMACSHA256");
// The key is the UTF-8 bytes of main's AutomaticCash password, read on every call.
_key.KeyFromBytes(_main._automaticcash_password.getBytes("UTF8"));
_mac.Initialise("HMACSHA256",_key.getKey());
// The MAC covers only tmpBuffer as it stands here, from the header through the payload; the hex
// characters are appended after signing.
_mac.Update(_list2bytearray(_tmpbuffer));
_signedbuffer = _mac.Sign();
// last 8 bytes of the HMAC, written as uppercase hex
_a = new byte[(int) (8)];
for (_k = 0; _k <= 7; _k++) {
// HMAC-SHA256 gives 32 bytes, so this takes indices 24 to 31.
_a[_k] = _signedbuffer[_signedbuffer.length - 8 + _k];
}
// Lookup table for the digits 0 to 9 and the letters A to F, indexed by a 4-bit value.
_hexarray = new char[]{anywheresoftware.b4a.keywords.Common.Chr(48),anywheresoftware.b4a.keywords.Common.Chr(49),anywheresoftware.b4a.keywords.Common.Chr(50),anywheresoftware.b4a.keywords.Common.Chr(51),anywheresoftware.b4a.keywords.Common.Chr(52),anywheresoftware.b4a.keywords.Common.Chr(53),anywheresoftware.b4a.keywords.Common.Chr(54),anywheresoftware.b4a.keywords.Common.Chr(55),anywheresoftware.b4a.keywords.Common.Chr(56),anywheresoftware.b4a.keywords.Common.Chr(57),anywheresoftware.b4a.keywords.Common.Chr(65),anywheresoftware.b4a.keywords.Common.Chr(66),anywheresoftware.b4a.keywords.Common.Chr(67),anywheresoftware.b4a.keywords.Common.Chr(68),anywheresoftware.b4a.keywords.Common.Chr(69),anywheresoftware.b4a.keywords.Common.Chr(70)};
_hexchars = new byte[(int) (16)];
;
for (_k = 0; _k <= 7; _k++) {
_v = _a[_k];
// The high nibble goes first at index k*2 and the low nibble after it: a byte 0xA7 yields 'A' then
// '7'. The And with 15 keeps the index within 0 to 15 even though a byte above 0x7F is negative
// and shifts in sign bits.
_hexchars[(int) (_k*2+1)] = (byte) (anywheresoftware.b4a.keywords.Common.Asc(_hexarray[anywheresoftware.b4a.keywords.Common.Bit.And(_v,15)]));
_hexchars[(int) (_k*2+0)] = (byte) (anywheresoftware.b4a.keywords.Common.Asc(_hexarray[anywheresoftware.b4a.keywords.Common.Bit.And(anywheresoftware.b4a.keywords.Common.Bit.ShiftRight(_v,(int) (4)),15)]));
};
_buffer.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(_hexchars));
_tmpbuffer.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(_hexchars));
// checksum: XOR of everything after STX, seeded with 0x55
_cks = (byte) (0x55);
_t = 0;
{
final int step46 = 1;
final int limit46 = (int) (_tmpbuffer.getSize()-1);
// tmpBuffer now also holds the 16 hex characters, so they are part of the checksum, while STX, the
// checksum itself and ETX are not.
for (_i = (int) (0) ; (step46 > 0 && _i <= limit46) || (step46 < 0 && _i >= limit46); _i = ((int)(0 + _i + step46)) ) {
_t = (int) (BA.ObjectToNumber(_tmpbuffer.Get(_i)));
_cks = (byte) (anywheresoftware.b4a.keywords.Common.Bit.Xor(_cks,_t));
 }
};
// The checksum is written as two uppercase hex characters, high nibble first: a result of 0x3C
// adds '3' then 'C'.
_checksumchar = (byte) (anywheresoftware.b4a.keywords.Common.Asc(_hexarray[anywheresoftware.b4a.keywords.Common.Bit.And(anywheresoftware.b4a.keywords.Common.Bit.ShiftRight(_cks,(int) (4)),(int) (0x0f))]));
_buffer.Add((Object)(_checksumchar));
_checksumchar = (byte) (anywheresoftware.b4a.keywords.Common.Asc(_hexarray[anywheresoftware.b4a.keywords.Common.Bit.And(_cks,(int) (0x0f))]));
_buffer.Add((Object)(_checksumchar));
_buffer.Add((Object)(0x03));
return _list2bytearray(_buffer);
}

/**
 * Name lookup for subs the runtime calls by name: records the sender for Sender(), then matches
 * only SEND_OPERATIONSTATE_COMPLETATO; any other name returns SubNotFound.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "SEND_OPERATIONSTATE_COMPLETATO"))
	return _send_operationstate_completato((anywheresoftware.b4a.objects.collections.Map) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
