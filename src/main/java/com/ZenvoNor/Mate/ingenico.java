/*
 * Drives a networked card payment terminal over a TCP socket: it sends payment, activation and
 * cancellation frames and parses the terminal's text replies into a map of transaction fields.
 * Each outgoing frame is the terminal code plus a command payload between 0x02 and 0x03 bytes,
 * followed by a check byte from _calcolalrc XORed with 0x7f. _initialize must run first to store
 * the callback object, address, port and terminal code. The resumable subs for payment, activation
 * and cancellation then connect the shared socket, attach an AsyncStreams with prefix ConnStream
 * and write. Replies arrive through _connstream_newdata, which reports to the callback through
 * statoPos_message, statoPos_event and statoPos_closing, prints a receipt after a complete result
 * with code 00, and can re-activate the terminal and resend the stored amount.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Instances are B4A class objects; as a BA.SubDelegator the runtime first asks callSub for a sub
 * before using the reflective table.
 */
public class ingenico extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Sub name to Method table, static so it is loaded once for the class and shared by every
	 * instance; innerInitialize fills it on the first instance.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public anywheresoftware.b4a.objects.PanelWrapper _actformatter = null;
	/**
	 * Replaced by a fresh AsyncStreams in _closesocket and in the cancel sub; its ConnStream
	 * prefix routes the NewData and Terminated events to this object's handlers.
	 */
	public AsyncStreams _ingenicostream = null;
	/**
	 * Shared by all four resumable subs; each checks IsInitialized before reuse, and _closesocket
	 * swaps in a new unopened wrapper so the next connect runs Initialize again.
	 */
	public anywheresoftware.b4a.objects.SocketWrapper _ingenicosocket = null;
	/**
	 * Holds the fields of the latest reply frame that carries the terminal code; it is cleared at
	 * the start of each such frame, so values from an older frame never mix in, and it is handed
	 * whole to the receipt printer.
	 */
	public anywheresoftware.b4a.objects.collections.Map _mapesitotransazione = null;
	/**
	 * Target of every statoPos_* and InvioPagamento_completed notification; only a bare Object
	 * until _initialize stores the real one.
	 */
	public Object _callback = null;
	/**
	 * Connection settings kept as strings; the port is parsed with Double.parseDouble at connect
	 * time, and the payment and cancel subs return silently when any of the three is empty.
	 */
	public String _ipdispositivo = "";
	public String _portadispositivo = "";
	public String _codicetml = "";
	/**
	 * Set true only after a complete result frame with code 00 has been parsed; each failure
	 * branch of the reply handler sets it back to false.
	 */
	public boolean _successotransazione = false;
	/**
	 * Amount of the last payment request, kept so the code 90 branch of the reply handler can
	 * resend the same amount after re-activation, and passed to the receipt printer.
	 */
	public double _totaletransazione = 0;
	/**
	 * Text of a result frame that arrived without its closing 0x03; the next NewData call prepends
	 * it and empties it, and InvioPagamento empties it so leftover text cannot join a new
	 * transaction's replies.
	 */
	public String _pendingframe = "";
	/**
	 * Of these module references, _utils supplies the POS log writer and the rounding and
	 * left-padding helpers, and _main supplies the SQL connection, printer ID and company ID used
	 * to print the receipt.
	 */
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

/**
 * Creates this object's BA only once and loads the static sub table only for the first instance,
 * then runs class_globals to reset the fields, reflectively in shell mode and as a raised event
 * otherwise.
 */
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.ingenico");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.ingenico.class).invoke(this, new Object[] {null});
} else {
ba.raiseEvent2(null, true, "class_globals", false);
}
}

/**
 * Activation as a resumable sub: resume runs a state machine where each WaitFor stores the next
 * state and returns, and the runtime calls resume again with the event arguments in result. It
 * ends by posting ActivateEFTPOS_completed with a boolean to this same object, which the reply
 * handler's code 90 branch waits for.
 */
public static class ResumableSub_ActivateEFTPOS extends BA.ResumableSub {
public ResumableSub_ActivateEFTPOS(com.ZenvoNor.Mate.ingenico parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.ingenico parent;
boolean _success = false;
boolean _successful = false;
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _convert = null;
byte[] _arrstxstring = null;
byte[] _arretxstring = null;
String _strinvio = "";
byte[] _okarrbytes = null;
String _tmpstring = "";
byte _lcr = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
	try {
	    while (true) {
		switch (state) {
			case -1:
return;

// _success stays false unless the frame is written and the terminal afterwards closes the stream.
case 0:
this.state = 1;
_success = false;
if (true) break;

// A wrapper never initialized, or replaced by _closesocket, must be initialized before Connect; an
// initialized one is reused as it is.
case 1:
this.state = 6;
if (Common.Not(parent._ingenicosocket.IsInitialized())) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
parent._ingenicosocket.Initialize("ingenicoSocket");
 if (true) break;

case 5:
this.state = 6;
 if (true) break;

// Connect is asynchronous with a 15000 ms timeout; its result comes back as the
// ingenicosocket_connected event, whose first argument is read in state 26. A non-numeric port
// throws here, and with catchState 0 the exception leaves resume.
case 6:
this.state = 7;
parent._ingenicosocket.Connect(ba,parent._ipdispositivo,(int) (Double.parseDouble(parent._portadispositivo)),(int) (15000));
Common.LogImpl("4169410573","CONNETTO...",0);
Common.WaitFor("ingenicosocket_connected", ba, this, null);
this.state = 26;
return;
case 26:
this.state = 7;
_successful = (Boolean) result[0];
if (true) break;

case 7:
this.state = 25;
if (_successful) { 
this.state = 9;
}else {
this.state = 24;
}if (true) break;

case 9:
this.state = 10;
Common.LogImpl("4169410577","CONNESSO",0);
 if (true) break;

case 10:
this.state = 22;
if (parent._ingenicosocket.IsInitialized()) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
 if (true) break;

// The old stream is closed first so it stops reading before a new one is bound to the same
// socket's streams.
case 13:
this.state = 16;
if (parent._ingenicostream.IsInitialized()) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
parent._ingenicostream.Close();
 if (true) break;

// States 16 and 18 open a guarded region: with catchState 20, an exception from Initialize
// continues at state 20 instead of leaving resume.
case 16:
this.state = 21;
this.catchState = 20;
this.state = 18;
 if (true) break;

case 18:
this.state = 21;
this.catchState = 20;
parent._ingenicostream.Initialize(ba,parent._ingenicosocket.getInputStream(),parent._ingenicosocket.getOutputStream(),"ConnStream");
 if (true) break;

// Stream setup failed: both ends are closed and completion is posted as false; the return skips
// state 25, so completion is posted only once.
case 20:
this.state = 21;
this.catchState = 0;
parent._ingenicostream.Close();
parent._ingenicosocket.Close();
Common.CallSubDelayed2(ba,parent,"ActivateEFTPOS_completed",(Object)(false));
return;

case 21:
this.state = 22;
this.catchState = 0;
// Builds the activation frame, whose payload is the terminal code followed by a fixed command
// string.
_convert = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_arrstxstring = _convert.HexToBytes("02");
_arretxstring = _convert.HexToBytes("03");
_strinvio = parent._codicetml+"0a0000000000000000";
// frame: STX + payload + ETX, followed by the LRC byte
_tmpstring = Common.BytesToString(_arrstxstring,(int) (0),_arrstxstring.length,"UTF-8")+_strinvio+Common.BytesToString(_arretxstring,(int) (0),_arretxstring.length,"UTF-8");
_okarrbytes = _tmpstring.getBytes("UTF-8");
_lcr = parent._calcolalrc(_okarrbytes);
// 255 AND 0x7f is 0x7f, so this flips the low seven bits of the XOR check; e.g. a check of 0x15
// becomes 0x6A.
_lcr = (byte) (Common.Bit.Xor(_lcr,Common.Bit.And((int) (255),0x7f)));
// Grows the frame by one zero byte so the check byte can go last; e.g. a 20-byte frame becomes 21
// bytes with index 20 set to the check byte.
_okarrbytes = parent._redimarray_byte((int) (_okarrbytes.length+1),_okarrbytes);
_okarrbytes[_okarrbytes.length-1] = _lcr;
parent._ingenicostream.Write(_okarrbytes);
Common.LogImpl("4169410618","Invio activate POS",Common.Colors.Magenta);
// Activation counts as done when the terminal closes the connection, not on any reply content;
// _success is set only after connstream_terminated arrives.
Common.WaitFor("connstream_terminated", ba, this, null);
this.state = 27;
return;
case 27:
this.state = 22;
Common.LogImpl("4169410622","activate POS FLUSSO TERMINATO",Common.Colors.Magenta);
_success = true;
 if (true) break;

case 22:
this.state = 25;
 if (true) break;

// Connect failed or timed out, so success mirrors the false connect flag.
case 24:
this.state = 25;
Common.LogImpl("4169410627","IMPOSSIBILE CONNETTERSI",0);
_success = _successful;
 if (true) break;

// Common exit for every branch except the stream setup failure: it closes stream and socket even
// when no connection was made, then posts the outcome to this object.
case 25:
this.state = -1;
parent._ingenicostream.Close();
parent._ingenicosocket.Close();
Common.CallSubDelayed2(ba,parent,"ActivateEFTPOS_completed",(Object)(_success));
 if (true) break;

            }
	    }
	} catch (Exception e) {
		// Exceptions raised outside a guarded region (catchState 0) propagate to the caller;
		// inside one, execution continues at the catch state with the exception stored as the last
		// exception.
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
 * Cancels the running transaction: it first tries to send the cancel frame over the current
 * connection and only if that is not possible opens a new connection and sends it there. Failures
 * reach the callback through statoPos_closing; no completion event is posted.
 */
public static class ResumableSub_CancellaTransazione extends BA.ResumableSub {
public ResumableSub_CancellaTransazione(com.ZenvoNor.Mate.ingenico parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.ingenico parent;
boolean _succ = false;
boolean _success = false;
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
if (true) break;

// Missing configuration ends the sub silently, before any connection attempt.
case 1:
this.state = 4;
if (parent._ipdispositivo.equals("") || parent._portadispositivo.equals("") || parent._codicetml.equals("")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) return ;
 if (true) break;

// _annullatransazione returns true only when it wrote the frame on an already connected socket
// with an initialized stream; the sub then ends at state 33 without reconnecting.
case 4:
this.state = 5;
_succ = parent._annullatransazione();
if (true) break;

case 5:
this.state = 33;
if (_succ==false) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
_success = false;
 if (true) break;

// A live wrapper is reused; a null or unopened one is replaced by a new initialized wrapper so
// Connect has a valid object.
case 8:
this.state = 13;
if (parent._ingenicosocket!= null && !Common.Not(parent._ingenicosocket.IsInitialized())) { 
this.state = 12;
}else {
this.state = 10;
}if (true) break;

case 10:
this.state = 13;
parent._ingenicosocket = new anywheresoftware.b4a.objects.SocketWrapper();
parent._ingenicosocket.Initialize("ingenicoSocket");
 if (true) break;

case 12:
this.state = 13;
 if (true) break;

case 13:
this.state = 14;
parent._ingenicosocket.Connect(ba,parent._ipdispositivo,(int) (Double.parseDouble(parent._portadispositivo)),(int) (15000));
Common.LogImpl("4169607191","CONNETTO PER ANNULLO...",0);
Common.WaitFor("ingenicosocket_connected", ba, this, null);
this.state = 34;
return;
case 34:
this.state = 14;
_successful = (Boolean) result[0];
if (true) break;

case 14:
this.state = 32;
if (_successful) { 
this.state = 16;
}else {
this.state = 31;
}if (true) break;

case 16:
this.state = 17;
Common.LogImpl("4169607194","CONNESSO PER ANNULLO",0);
 if (true) break;

case 17:
this.state = 29;
if (parent._ingenicosocket.IsInitialized()) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
 if (true) break;

// A new AsyncStreams instance is created here, where the payment and activation subs re-initialize
// the existing one.
case 20:
this.state = 23;
if (parent._ingenicostream!= null && parent._ingenicostream.IsInitialized()) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
parent._ingenicostream.Close();
 if (true) break;

case 23:
this.state = 28;
this.catchState = 27;
this.state = 25;
 if (true) break;

case 25:
this.state = 28;
this.catchState = 27;
parent._ingenicostream = new AsyncStreams();
parent._ingenicostream.Initialize(ba,parent._ingenicosocket.getInputStream(),parent._ingenicosocket.getOutputStream(),"ConnStream");
 if (true) break;

case 27:
this.state = 28;
this.catchState = 0;
parent._ingenicostream.Close();
parent._ingenicosocket.Close();
Common.CallSubDelayed2(ba,parent._callback,"statoPos_closing",(Object)("Impossibile collegarsi al POS"));
return;

// Socket connected and stream initialized now satisfy every condition in _annullatransazione, so
// this second call writes the cancel frame.
case 28:
this.state = 29;
this.catchState = 0;
parent._annullatransazione();
_success = true;
 if (true) break;

case 29:
this.state = 32;
 if (true) break;

// Connect failed, and the callback hears it only through statoPos_closing.
case 31:
this.state = 32;
Common.LogImpl("4169607221","IMPOSSIBILE CONNETTERSI",0);
_success = _successful;
Common.CallSubDelayed2(ba,parent._callback,"statoPos_closing",(Object)("Impossibile connettersi"));
 if (true) break;

case 32:
this.state = 33;
 if (true) break;

case 33:
this.state = -1;
 if (true) break;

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
 * Handles each chunk from ConnStream: the bytes are decoded as UTF-8, logged and joined to any
 * stored partial frame, then the text is parsed at fixed character offsets. Depending on message
 * type and code, control ends in callback events, receipt printing, re-activation, or storing the
 * text as pending. This resume has no try/catch, so any exception propagates to the caller.
 */
public static class ResumableSub_ConnStream_NewData extends BA.ResumableSub {
public ResumableSub_ConnStream_NewData(com.ZenvoNor.Mate.ingenico parent,byte[] _buffer) {
this.parent = parent;
this._buffer = _buffer;
}
com.ZenvoNor.Mate.ingenico parent;
byte[] _buffer;
String _mfr = "";
String _terminalidentifier = "";
String _rfuvalue = "";
String _tipomessaggio = "";
String _error = "";
String _msg1error = "";
String _msg2error = "";
String _msgwarningcardin = "";
String _rfu = "";
boolean _success = false;
String _terminalstatus = "";
String _cardstatus = "";
String _esitoactivatepos = "";
String _transactionresult = "";
String _acquirerid = "";
String _transactiontype = "";
String _ticketnumberecho = "";
String _cardtype = "";
String _stan = "";
String _amount = "";
String _date = "";
String _approvaltype = "";
String _acquirername = "";
String _pan = "";
String _cardin = "";
String _serviceid = "";
String _preauthorizationcode = "";
String _receiptrows = "";
String _header = "";
String _firstrow = "";
String _secondrow = "";
String _messaggiocortesia = "";
String _footer = "";
String _messageforpos = "";
String _approvalcode = "";
String _merchantidentifier = "";
String _issuercode = "";
String _actioncode = "";
String _authorizationresponse = "";
String _operationtype = "";
String _transactionidentifier = "";
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _convert = null;
byte[] _arretxstring = null;
String _tmpstring = "";
String _emvadditionaldata = "";
String _emvrfu = "";
String _emvtvr = "";
String _emvac = "";
String _emviad = "";
String _emvarc = "";
String _emvappllabel = "";
String _emvatc = "";
String _emvtcc = "";
String _emvtt = "";
String _emvtrcc = "";
String _emvun = "";
String _emvtsi = "";
String _emvtac = "";
String _emvcvmr = "";
String _emvauc = "";
String _emvaip = "";
String _emviac = "";
String _emvcid = "";
String _emvops = "";
String _emvapplpn = "";
String _emvctq = "";
String _emvaid = "";
String _emvrfutwo = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _acursor = null;
com.ZenvoNor.Mate.print _printt = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
		switch (state) {
			case -1:
return;

// Logging happens before the pending text is prepended, so the log shows only the bytes of this
// chunk.
case 0:
this.state = 1;
_mfr = Common.BytesToString(_buffer,(int) (0),_buffer.length,"UTF-8");
parent._utils._scrivilogpos(ba,"17",parent._ipdispositivo,false,_mfr);
Common.LogImpl("4169738243","-> "+_mfr,0);
_mfr = parent._pendingframe+_mfr;
parent._pendingframe = "";
if (true) break;

// Text containing the terminal code is parsed as a reply; otherwise M01INIZIO is forwarded as an
// event, while text containing z, or matching nothing, ends the sub.
case 1:
this.state = 45;
if (_mfr.contains(parent._codicetml)) { 
this.state = 3;
}else if(_mfr.contains("M01INIZIO")) { 
this.state = 42;
}else if(_mfr.contains("z")) { 
this.state = 44;
}if (true) break;

// Fewer than 13 characters cannot hold the header (9-character identifier at 0, one character at
// 9, message type at 10, two-character code at 11 and 12), so the sub ends without touching the
// map.
case 3:
this.state = 4;
if (_mfr.length() < 13) {
this.state = 45;
break;
}
_terminalidentifier = _mfr.substring((int) (0),(int) (9));
parent._mapesitotransazione.Clear();
parent._mapesitotransazione.Put((Object)("TerminalIdentifier"),(Object)(_terminalidentifier));
_rfuvalue = _mfr.substring((int) (9),(int) (10));
parent._mapesitotransazione.Put((Object)("rfuValue"),(Object)(_rfuvalue));
_tipomessaggio = _mfr.substring((int) (10),(int) (11));
parent._mapesitotransazione.Put((Object)("tipoMessaggio"),(Object)(_tipomessaggio));
Common.LogImpl("4169738255",_terminalidentifier,0);
Common.LogImpl("4169738256",_rfuvalue,0);
Common.LogImpl("4169738257",_tipomessaggio,0);
_error = "";
_error = _mfr.substring((int) (11),(int) (13));
// The code is only logged with its description here; each message type below decides what it
// means.
Common.LogImpl("4169738261",parent._ingenico_error(_error),0);
 if (true) break;

// Types F, I, a and E lead to states 6, 27, 29 and 31; any other type skips to the end.
case 4:
this.state = 40;
switch (BA.switchObjectToInt(_tipomessaggio,"F","I","a","E")) {
case 0: {
this.state = 6;
if (true) break;
}
case 1: {
this.state = 27;
if (true) break;
}
case 2: {
this.state = 29;
if (true) break;
}
case 3: {
this.state = 31;
if (true) break;
}
}
if (true) break;

// The four text fields are read only from frames of at least 50 characters, at 13..28, 29..44, 45
// and 46..49; each chunk has its own sub instance, so shorter frames leave them empty.
case 6:
this.state = 7;
if (_mfr.length() >= 50) {
_msg1error = _mfr.substring((int) (13),(int) (29));
_msg2error = _mfr.substring((int) (29),(int) (45));
_msgwarningcardin = _mfr.substring((int) (45),(int) (46));
_rfu = _mfr.substring((int) (46),(int) (50));
}
 if (true) break;

// These checks are consecutive ifs, but _error holds one value, so at most one fires; codes other
// than 01, 05, 48 and 90 leave the F branch without any callback.
case 7:
this.state = 10;
if ((_error.equals("01"))) { 
this.state = 9;
}if (true) break;

// Code 01: the callback is told a cancellation is in progress, and the event carrying the code is
// posted only after the terminal closes the stream.
case 9:
this.state = 10;
Common.CallSubDelayed2(ba,parent._callback,"statoPos_message",(Object)("Annullo transazione, attendere..."));
Common.LogImpl("4169738276","Attendo chiusura stream per annullamento transazione",Common.Colors.Magenta);
Common.WaitFor("connstream_terminated", ba, this, null);
this.state = 46;
return;
case 46:
this.state = 10;
Common.CallSubDelayed3(ba,parent._callback,"statoPos_event",(Object)(_error),(Object)(""));
parent._successotransazione = false;
 if (true) break;

case 10:
this.state = 13;
if ((_error.equals("05"))) { 
this.state = 12;
}if (true) break;

// Code 05 is the only one posted to the main_2 module instead of the stored callback.
case 12:
this.state = 13;
Common.CallSubDelayed3(ba,com.ZenvoNor.Mate.main_2.getObject(),"statoPos_event",(Object)(_error),(Object)(""));
parent._successotransazione = false;
 if (true) break;

case 13:
this.state = 16;
if ((_error.equals("48"))) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
Common.CallSubDelayed3(ba,parent._callback,"statoPos_event",(Object)(_error),(Object)(""));
parent._successotransazione = false;
 if (true) break;

case 16:
this.state = 25;
if ((_error.equals("90"))) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
// terminal not active: activate it, then send the payment again
parent._ingenicostream.Close();
parent._ingenicosocket.Close();
Common.CallSubDelayed2(ba,parent._callback,"statoPos_message",(Object)("Attivo POS, attendere..."));
// Activation ends by posting ActivateEFTPOS_completed to this object; the WaitFor below receives
// its boolean.
parent._activateeftpos();
Common.WaitFor("activateeftpos_completed", ba, this, null);
this.state = 47;
return;
case 47:
this.state = 19;
_success = (Boolean) result[0];
if (true) break;

case 19:
this.state = 24;
if (_success) { 
this.state = 21;
}else {
this.state = 23;
}if (true) break;

// Waits 3000 ms, then resends the payment with the amount stored by the last InvioPagamento call.
case 21:
this.state = 24;
Common.Sleep(ba,this,(int) (3000));
this.state = 48;
return;
case 48:
this.state = 24;
parent._inviopagamento(parent._totaletransazione);
 if (true) break;

case 23:
this.state = 24;
Common.CallSubDelayed2(ba,parent._callback,"statoPos_closing",(Object)("Impossibile collegarsi al POS"));
 if (true) break;

// State 24 clears the flag and returns without advancing, so nothing after the F branch runs for
// code 90.
case 24:
this.state = 25;
parent._successotransazione = false;
return;

case 25:
this.state = 40;
 if (true) break;

case 27:
this.state = 40;
 if (true) break;

// Status message: three one-character fields at 11, 12 and 13 are only logged; frames shorter than
// 14 characters log empty strings.
case 29:
this.state = 40;
if (_mfr.length() >= 14) {
_terminalstatus = _mfr.substring((int) (11),(int) (12));
_cardstatus = _mfr.substring((int) (12),(int) (13));
_esitoactivatepos = _mfr.substring((int) (13),(int) (14));
}
Common.LogImpl("4169738338",_terminalstatus,0);
Common.LogImpl("4169738339",_cardstatus,0);
Common.LogImpl("4169738340",_esitoactivatepos,0);
 if (true) break;

// Result message: the same two characters read as the code are stored as TransactionResult.
case 31:
this.state = 32;
_transactionresult = _mfr.substring((int) (11),(int) (13));
parent._mapesitotransazione.Put((Object)("TransactionResult"),(Object)(_transactionresult));
 if (true) break;

// Any code other than 00 ends the transaction: the callback gets event E with the result and the
// success flag is cleared.
case 32:
this.state = 35;
if ((_error.equals("00")==false)) { 
this.state = 34;
}if (true) break;

case 34:
this.state = 35;
Common.CallSubDelayed3(ba,parent._callback,"statoPos_event",(Object)("E"),(Object)(_transactionresult));
parent._successotransazione = false;
return;

// A result frame without 0x03 is incomplete, so the whole text, any earlier pending part included,
// is saved and the sub ends; e.g. a 400-character chunk, then a 250-character chunk holding the
// 0x03, is parsed once as 650 characters on the second call.
case 35:
this.state = 36;
_convert = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_arretxstring = _convert.HexToBytes("03");
_tmpstring = Common.BytesToString(_arretxstring,(int) (0),_arretxstring.length,"UTF-8");
if (_mfr.indexOf(_tmpstring) < 0) {
parent._pendingframe = _mfr;
this.state = 45;
break;
}
// The EMV block read below spans 338 characters from 284, so the 0x03 must sit at index 623 or
// later; e.g. with 0x03 at 623, 622 is not below 622 and parsing goes on. Shorter frames take the
// state 34 path and are reported as not successful.
if (_mfr.indexOf(_tmpstring)-1 < 284 + 338) {
this.state = 34;
break;
}
// Fixed-width fields, each stored under its own map key; offsets are absolute in the text, e.g.
// the eight-character amount at 40..47 and the nineteen-character PAN at 77..95.
_acquirerid = _mfr.substring((int) (13),(int) (24));
parent._mapesitotransazione.Put((Object)("AcquirerID"),(Object)(_acquirerid));
_transactiontype = _mfr.substring((int) (24),(int) (27));
parent._mapesitotransazione.Put((Object)("TransactionType"),(Object)(_transactiontype));
_ticketnumberecho = _mfr.substring((int) (27),(int) (33));
parent._mapesitotransazione.Put((Object)("TicketNumberEcho"),(Object)(_ticketnumberecho));
_cardtype = _mfr.substring((int) (33),(int) (34));
parent._mapesitotransazione.Put((Object)("CardType"),(Object)(_cardtype));
_stan = _mfr.substring((int) (34),(int) (40));
parent._mapesitotransazione.Put((Object)("STAN"),(Object)(_stan));
_amount = _mfr.substring((int) (40),(int) (48));
parent._mapesitotransazione.Put((Object)("Amount"),(Object)(_amount));
_date = _mfr.substring((int) (48),(int) (60));
parent._mapesitotransazione.Put((Object)("date"),(Object)(_date));
_approvaltype = _mfr.substring((int) (60),(int) (61));
parent._mapesitotransazione.Put((Object)("ApprovalType"),(Object)(_approvaltype));
_acquirername = _mfr.substring((int) (61),(int) (77));
parent._mapesitotransazione.Put((Object)("AcquirerName"),(Object)(_acquirername));
_pan = _mfr.substring((int) (77),(int) (96));
parent._mapesitotransazione.Put((Object)("PAN"),(Object)(_pan));
_cardin = _mfr.substring((int) (96),(int) (97));
parent._mapesitotransazione.Put((Object)("cardIn"),(Object)(_cardin));
_serviceid = _mfr.substring((int) (97),(int) (101));
parent._mapesitotransazione.Put((Object)("ServiceID"),(Object)(_serviceid));
_preauthorizationcode = _mfr.substring((int) (101),(int) (113));
parent._mapesitotransazione.Put((Object)("PreAuthorizationCode"),(Object)(_preauthorizationcode));
_rfu = _mfr.substring((int) (113),(int) (114));
parent._mapesitotransazione.Put((Object)("rfu"),(Object)(_rfu));
// 120 characters of receipt text split into five 24-character rows.
_receiptrows = _mfr.substring((int) (114),(int) (234));
_header = _receiptrows.substring((int) (0),(int) (24));
parent._mapesitotransazione.Put((Object)("header"),(Object)(_header));
_firstrow = _receiptrows.substring((int) (24),(int) (48));
parent._mapesitotransazione.Put((Object)("firstRow"),(Object)(_firstrow));
_secondrow = _receiptrows.substring((int) (48),(int) (72));
parent._mapesitotransazione.Put((Object)("secondRow"),(Object)(_secondrow));
_messaggiocortesia = _receiptrows.substring((int) (72),(int) (96));
parent._mapesitotransazione.Put((Object)("messaggioCortesia"),(Object)(_messaggiocortesia));
_footer = _receiptrows.substring((int) (96),(int) (120));
parent._mapesitotransazione.Put((Object)("footer"),(Object)(_footer));
_messageforpos = _mfr.substring((int) (234),(int) (250));
parent._mapesitotransazione.Put((Object)("MessageforPOS"),(Object)(_messageforpos));
_approvalcode = _mfr.substring((int) (250),(int) (256));
parent._mapesitotransazione.Put((Object)("ApprovalCode"),(Object)(_approvalcode));
_merchantidentifier = _mfr.substring((int) (256),(int) (271));
parent._mapesitotransazione.Put((Object)("MerchantIdentifier"),(Object)(_merchantidentifier));
_issuercode = _mfr.substring((int) (271),(int) (276));
parent._mapesitotransazione.Put((Object)("IssuerCode"),(Object)(_issuercode));
_actioncode = _mfr.substring((int) (276),(int) (279));
parent._mapesitotransazione.Put((Object)("ActionCode"),(Object)(_actioncode));
_authorizationresponse = _mfr.substring((int) (279),(int) (281));
parent._mapesitotransazione.Put((Object)("AuthorizationResponse"),(Object)(_authorizationresponse));
_operationtype = _mfr.substring((int) (281),(int) (282));
parent._mapesitotransazione.Put((Object)("OperationType"),(Object)(_operationtype));
_transactionidentifier = _mfr.substring((int) (282),(int) (284));
parent._mapesitotransazione.Put((Object)("TransactionIdentifier"),(Object)(_transactionidentifier));
_convert = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_arretxstring = _convert.HexToBytes("03");
_tmpstring = "";
_tmpstring = Common.BytesToString(_arretxstring,(int) (0),_arretxstring.length,"UTF-8");
// EMV additional data runs from offset 284 up to the ETX
_emvadditionaldata = _mfr.substring((int) (284),_mfr.indexOf(_tmpstring)-1);
// Offsets from here are relative to the EMV block, so index 0 is character 284 of the frame; the
// last field takes 275..337.
_emvrfu = _emvadditionaldata.substring((int) (0),(int) (14));
parent._mapesitotransazione.Put((Object)("EmvRFU"),(Object)(_emvrfu));
_emvtvr = _emvadditionaldata.substring((int) (14),(int) (24));
parent._mapesitotransazione.Put((Object)("EmvTVR"),(Object)(_emvtvr));
_emvac = _emvadditionaldata.substring((int) (24),(int) (40));
parent._mapesitotransazione.Put((Object)("EmvAC"),(Object)(_emvac));
_emviad = _emvadditionaldata.substring((int) (40),(int) (104));
parent._mapesitotransazione.Put((Object)("EmvIAD"),(Object)(_emviad));
_emvarc = _emvadditionaldata.substring((int) (104),(int) (106));
parent._mapesitotransazione.Put((Object)("EmvARC"),(Object)(_emvarc));
_emvappllabel = _emvadditionaldata.substring((int) (106),(int) (122));
parent._mapesitotransazione.Put((Object)("APPLLABEL"),(Object)(_emvappllabel));
_emvatc = _emvadditionaldata.substring((int) (122),(int) (126));
parent._mapesitotransazione.Put((Object)("EmvATC"),(Object)(_emvatc));
_emvtcc = _emvadditionaldata.substring((int) (126),(int) (129));
parent._mapesitotransazione.Put((Object)("EmvTCC"),(Object)(_emvtcc));
_emvtt = _emvadditionaldata.substring((int) (129),(int) (131));
parent._mapesitotransazione.Put((Object)("EmvTT"),(Object)(_emvtt));
_emvtrcc = _emvadditionaldata.substring((int) (131),(int) (134));
parent._mapesitotransazione.Put((Object)("EmvTrCC"),(Object)(_emvtrcc));
_emvun = _emvadditionaldata.substring((int) (134),(int) (142));
parent._mapesitotransazione.Put((Object)("EmvUN"),(Object)(_emvun));
_emvtsi = _emvadditionaldata.substring((int) (142),(int) (146));
parent._mapesitotransazione.Put((Object)("EmvTSI"),(Object)(_emvtsi));
_emvtac = _emvadditionaldata.substring((int) (146),(int) (176));
parent._mapesitotransazione.Put((Object)("EmvTAC"),(Object)(_emvtac));
_emvcvmr = _emvadditionaldata.substring((int) (176),(int) (182));
parent._mapesitotransazione.Put((Object)("EmvCVMR"),(Object)(_emvcvmr));
_emvauc = _emvadditionaldata.substring((int) (182),(int) (186));
parent._mapesitotransazione.Put((Object)("EmvAUC"),(Object)(_emvauc));
_emvaip = _emvadditionaldata.substring((int) (186),(int) (190));
parent._mapesitotransazione.Put((Object)("EmvAIP"),(Object)(_emvaip));
_emviac = _emvadditionaldata.substring((int) (190),(int) (220));
parent._mapesitotransazione.Put((Object)("EmvIAC"),(Object)(_emviac));
_emvcid = _emvadditionaldata.substring((int) (220),(int) (222));
parent._mapesitotransazione.Put((Object)("EmvCID"),(Object)(_emvcid));
_emvops = _emvadditionaldata.substring((int) (222),(int) (223));
parent._mapesitotransazione.Put((Object)("EmvOPS"),(Object)(_emvops));
_emvapplpn = _emvadditionaldata.substring((int) (223),(int) (239));
parent._mapesitotransazione.Put((Object)("EmvApplPN"),(Object)(_emvapplpn));
_emvctq = _emvadditionaldata.substring((int) (239),(int) (243));
parent._mapesitotransazione.Put((Object)("EmvCTQ"),(Object)(_emvctq));
_emvaid = _emvadditionaldata.substring((int) (243),(int) (275));
parent._mapesitotransazione.Put((Object)("EmvAID"),(Object)(_emvaid));
_emvrfutwo = _emvadditionaldata.substring((int) (275),(int) (338));
parent._mapesitotransazione.Put((Object)("EmvRFUTwo"),(Object)(_emvrfutwo));
// Looks up the printer row whose ID is main's _idstampante for the current company; a receipt is
// printed only when that row exists.
_acursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_acursor = ((anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT     ID, Alias FROM       Tab_Stampanti WHERE      ID = '"+BA.NumberToString(parent._main._idstampante)+"' AND IDAzienda = "+parent._main._company_id))));
if (true) break;

case 36:
this.state = 39;
if (_acursor.getRowCount()!=0) { 
this.state = 38;
}if (true) break;

// The print object is created with the row's ID and given the whole field map plus the stored
// total.
case 38:
this.state = 39;
_acursor.setPosition((int) (0));
_printt = new com.ZenvoNor.Mate.print();
_printt._initialize(ba,_acursor.GetLong("ID"));
_printt._stampatransazione(parent._mapesitotransazione,parent._totaletransazione);
 if (true) break;

// Success path: cursor closed, flag set, event E with the result posted, then _closesocket leaves
// fresh unopened wrappers for the next payment.
case 39:
this.state = 40;
_acursor.Close();
parent._successotransazione = true;
Common.CallSubDelayed3(ba,parent._callback,"statoPos_event",(Object)("E"),(Object)(_transactionresult));
parent._closesocket();
Common.LogImpl("4169738539","",0);
 if (true) break;

case 40:
this.state = 45;
 if (true) break;

// M01INIZIO text without the terminal code is forwarded as an event of that name with an empty
// second argument.
case 42:
this.state = 45;
Common.CallSubDelayed3(ba,parent._callback,"statoPos_event",(Object)("M01INIZIO"),(Object)(""));
parent._successotransazione = false;
 if (true) break;

case 44:
this.state = 45;
 if (true) break;

case 45:
this.state = -1;
 if (true) break;

            }
        }
    }
}
/**
 * Sends a payment request for _totalepag: it stores the amount, clears pending text, reconnects
 * the shared socket, attaches the stream and writes one frame, whose answer the NewData sub
 * handles. InvioPagamento_completed goes to the callback with true once the frame is written and
 * false on connect or stream failure; with missing configuration nothing is posted.
 */
public static class ResumableSub_InvioPagamento extends BA.ResumableSub {
public ResumableSub_InvioPagamento(com.ZenvoNor.Mate.ingenico parent,double _totalepag) {
this.parent = parent;
this._totalepag = _totalepag;
}
com.ZenvoNor.Mate.ingenico parent;
double _totalepag;
boolean _success = false;
boolean _successful = false;
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _convert = null;
byte[] _arrstxstring = null;
byte[] _arretxstring = null;
int _tot = 0;
String _totaleformattato = "";
String _strinvio = "";
byte[] _okarrbytes = null;
String _tmpstring = "";
byte _lcr = 0;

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
parent._totaletransazione = _totalepag;
parent._pendingframe = "";
_success = false;
if (true) break;

// An initialized socket is closed before Connect; an unopened one is initialized.
case 1:
this.state = 6;
if (Common.Not(parent._ingenicosocket.IsInitialized())) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
parent._ingenicosocket.Initialize("ingenicoSocket");
 if (true) break;

case 5:
this.state = 6;
parent._ingenicosocket.Close();
 if (true) break;

case 6:
this.state = 9;
if (parent._ipdispositivo.equals("") || parent._portadispositivo.equals("") || parent._codicetml.equals("")) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 9;
if (true) return ;
 if (true) break;

case 9:
this.state = 10;
// Same 15000 ms asynchronous connect and event wait as in the activation sub.
parent._ingenicosocket.Connect(ba,parent._ipdispositivo,(int) (Double.parseDouble(parent._portadispositivo)),(int) (15000));
Common.LogImpl("4170065938","CONNETTO...",0);
Common.WaitFor("ingenicosocket_connected", ba, this, null);
this.state = 29;
return;
case 29:
this.state = 10;
_successful = (Boolean) result[0];
if (true) break;

case 10:
this.state = 28;
if (_successful) { 
this.state = 12;
}else {
this.state = 27;
}if (true) break;

case 12:
this.state = 13;
Common.LogImpl("4170065941","CONNESSO",0);
 if (true) break;

case 13:
this.state = 25;
if (parent._ingenicosocket.IsInitialized()) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
 if (true) break;

case 16:
this.state = 19;
if (parent._ingenicostream.IsInitialized()) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
parent._ingenicostream.Close();
 if (true) break;

case 19:
this.state = 24;
this.catchState = 23;
this.state = 21;
 if (true) break;

case 21:
this.state = 24;
this.catchState = 23;
parent._ingenicostream.Initialize(ba,parent._ingenicosocket.getInputStream(),parent._ingenicosocket.getOutputStream(),"ConnStream");
 if (true) break;

// Stream setup failure posts InvioPagamento_completed as false and returns, bypassing state 28 so
// completion is posted only once.
case 23:
this.state = 24;
this.catchState = 0;
parent._ingenicostream.Close();
parent._ingenicosocket.Close();
Common.CallSubDelayed2(ba,parent._callback,"InvioPagamento_completed",(Object)(false));
return;

case 24:
this.state = 25;
this.catchState = 0;
_convert = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_arrstxstring = _convert.HexToBytes("02");
_arretxstring = _convert.HexToBytes("03");
// amount in cents, left-padded with zeros to 8 digits
_tot = (int) Math.round(parent._utils._round5up(ba,_totalepag,(int) (2))*100);
_totaleformattato = parent._utils._riempistringasx(ba,BA.NumberToString(_tot),(int) (8),"0");
// The eight-digit amount sits between two fixed strings after the terminal code.
_strinvio = parent._codicetml+"0P1001"+_totaleformattato+"220*0000000000000";
_tmpstring = Common.BytesToString(_arrstxstring,(int) (0),_arrstxstring.length,"UTF-8")+_strinvio+Common.BytesToString(_arretxstring,(int) (0),_arretxstring.length,"UTF-8");
_okarrbytes = _tmpstring.getBytes("UTF-8");
_lcr = parent._calcolalrc(_okarrbytes);
_lcr = (byte) (Common.Bit.Xor(_lcr,Common.Bit.And((int) (255),0x7f)));
_okarrbytes = parent._redimarray_byte((int) (_okarrbytes.length+1),_okarrbytes);
_okarrbytes[_okarrbytes.length-1] = _lcr;
Common.LogImpl("4170065983","INVIO PAGAMENTO "+Common.BytesToString(_okarrbytes,(int) (0),_okarrbytes.length,"UTF-8"),0);
parent._utils._scrivilogpos(ba,"17",parent._ipdispositivo,true,Common.BytesToString(_okarrbytes,(int) (0),_okarrbytes.length,"UTF-8"));
// Success here only means the frame was handed to the stream; the terminal's answer arrives later
// through ConnStream_NewData.
parent._ingenicostream.Write(_okarrbytes);
_success = true;
 if (true) break;

case 25:
this.state = 28;
 if (true) break;

// Connect failure posts statoPos_closing and then, through state 28, InvioPagamento_completed with
// false.
case 27:
this.state = 28;
Common.LogImpl("4170065992","IMPOSSIBILE CONNETTERSI",0);
_success = _successful;
Common.CallSubDelayed2(ba,parent._callback,"statoPos_closing",(Object)("Impossibile connettersi"));
 if (true) break;

case 28:
this.state = -1;
Common.CallSubDelayed2(ba,parent._callback,"InvioPagamento_completed",(Object)(_success));
 if (true) break;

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
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender and reports every sub as not found, so the runtime resolves subs through the
// reflective htSubs table.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
public void  _activateeftpos_completed(boolean _stato) throws Exception{
}
public void  _ingenicosocket_connected(boolean _successful) throws Exception{
}
/**
 * Starts the activation resumable, which returns at its first WaitFor; the outcome comes later as
 * ActivateEFTPOS_completed.
 */
public void  _activateeftpos() throws Exception{
ResumableSub_ActivateEFTPOS rsub = new ResumableSub_ActivateEFTPOS(this);
rsub.resume(ba, null);
}
/**
 * Writes the cancel frame at once only when the socket is non-null, initialized and connected and
 * the stream is initialized; otherwise it returns false without connecting. Any exception is
 * stored as the last exception and also yields false, since _success is set only after Write.
 */
public boolean  _annullatransazione() throws Exception{
boolean _success = false;
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _convert = null;
byte[] _arrstxstring = null;
byte[] _arretxstring = null;
String _strinvio = "";
byte _lcr = 0;
byte[] _okarrbytes = null;
String _tmpstring = "";
try { 
_success = false;
if (_ingenicosocket != null && _ingenicosocket.IsInitialized() && _ingenicosocket.getConnected() && _ingenicostream.IsInitialized()) { 
_convert = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_arrstxstring = _convert.HexToBytes("02");
_arretxstring = _convert.HexToBytes("03");
// Example: a terminal code T1 gives payload T10X1 and the frame 0x02 'T' '1' '0' 'X' '1' 0x03
// followed by the check byte.
_strinvio = _codicetml+"0X1";
_tmpstring = __c.BytesToString(_arrstxstring,(int) (0),_arrstxstring.length,"UTF-8")+_strinvio+__c.BytesToString(_arretxstring,(int) (0),_arretxstring.length,"UTF-8");
_okarrbytes = _tmpstring.getBytes("UTF-8");
_lcr = _calcolalrc(_okarrbytes);
_lcr = (byte) (__c.Bit.Xor(_lcr,__c.Bit.And((int) (255),0x7f)));
_okarrbytes = _redimarray_byte((int) (_okarrbytes.length+1),_okarrbytes);
_okarrbytes[_okarrbytes.length-1] = _lcr;
_utils._scrivilogpos(ba,"17",_ipdispositivo,true,__c.BytesToString(_okarrbytes,(int) (0),_okarrbytes.length,"UTF-8"));
_ingenicostream.Write(_okarrbytes);
_success = true;
 }}
catch (Exception e29) {
		ba.setLastException(e29);
};
return _success;
}
/**
 * Byte-wise XOR; the output takes a1's length, so a2 must be at least as long. E.g. {0x0F,0xF0}
 * with {0xFF,0xFF} gives {0xF0,0x0F}; an empty a1 gives an empty array because the loop limit is
 * -1.
 */
public byte[] _arrayxor(byte[] _a1,byte[] _a2) throws Exception{
byte[] _arrout = null;
int _i = 0;
_arrout = new byte[_a1.length];
{
final int step3 = 1;
final int limit3 = (int) (_a1.length-1);
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_arrout[_i] = (byte) (__c.Bit.Xor(_a1[_i],_a2[_i]));
 }
};
return _arrout;
}
/**
 * XOR of all bytes, the first taken as the starting value: for 0x02, 0x41, 0x03 the result is
 * 0x40. Callers then XOR it with 0x7f. The array must hold at least one byte, because element 0 is
 * read unconditionally.
 */
public byte  _calcolalrc(byte[] _arrdata) throws Exception{
int _chk = 0;
int _ubound = 0;
int _i = 0;
// XOR of every byte after the first one, the last one included
_chk = _arrdata[(int) (0)];
_ubound = _arrdata.length-1;
for (_i = 1 ; _i <= _ubound; _i++) {
_chk = __c.Bit.Xor(_chk,_arrdata[_i]);
 }
return (byte) (_chk);
}
/**
 * Starts the cancel resumable, which returns at its connect wait or ends at once when the frame
 * could be sent on the open connection.
 */
public void  _cancellatransazione() throws Exception{
ResumableSub_CancellaTransazione rsub = new ResumableSub_CancellaTransazione(this);
rsub.resume(ba, null);
}
/**
 * Resets each field to its starting value; it runs from innerInitialize before _initialize stores
 * the settings, so a new object holds unopened socket and stream wrappers and an uninitialized map
 * until then.
 */
public String  _class_globals() throws Exception{
_ipdispositivo = "";
_portadispositivo = "";
_codicetml = "";
_callback = new Object();
_ingenicostream = new AsyncStreams();
_ingenicosocket = new anywheresoftware.b4a.objects.SocketWrapper();
_mapesitotransazione = new anywheresoftware.b4a.objects.collections.Map();
_successotransazione = false;
_totaletransazione = 0;
_pendingframe = "";
_actformatter = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * Closes stream and socket if open and replaces each with a fresh unopened wrapper, so the payment
 * and activation subs later see IsInitialized false and initialize again. Exceptions are stored as
 * the last exception and the method still returns an empty string.
 */
public String  _closesocket() throws Exception{
try {
if (_ingenicostream.IsInitialized()) { 
_ingenicostream.Close();
_ingenicostream = new AsyncStreams();
 };
if (_ingenicosocket.IsInitialized()) { 
_ingenicosocket.Close();
_ingenicosocket = new anywheresoftware.b4a.objects.SocketWrapper();
 };
__c.LogImpl("4169541643","LANCIO CHIUSURA STREAM",0);
 } 
       catch (Exception e14) {
			ba.setLastException(e14);
return "";
};
return "";
}
/**
 * Writes one frame made of the terminal code and a fixed command without connecting first, so the
 * stream must already be open.
 */
public String  _confirmchip() throws Exception{
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _convert = null;
byte[] _arrstxstring = null;
byte[] _arretxstring = null;
String _strinvio = "";
byte[] _okarrbytes = null;
String _tmpstring = "";
byte _lcr = 0;
_convert = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_arrstxstring = _convert.HexToBytes("02");
_arretxstring = _convert.HexToBytes("03");
_utils._riempistringasx(ba,BA.NumberToString(_totaletransazione),(int) (8),"0");
_strinvio = _codicetml+"0I000000000000000000000000000000";
_tmpstring = __c.BytesToString(_arrstxstring,(int) (0),_arrstxstring.length,"UTF-8")+_strinvio+__c.BytesToString(_arretxstring,(int) (0),_arretxstring.length,"UTF-8");
_okarrbytes = _tmpstring.getBytes("UTF-8");
_lcr = _calcolalrc(_okarrbytes);
_lcr = (byte) (__c.Bit.Xor(_lcr,__c.Bit.And((int) (255),0x7f)));
_okarrbytes = _redimarray_byte((int) (_okarrbytes.length+1),_okarrbytes);
_okarrbytes[_okarrbytes.length-1] = _lcr;
_ingenicostream.Write(_okarrbytes);
return "";
}
/**
 * Each chunk gets its own resumable instance, so a second chunk can be handled while an earlier
 * one waits; they share only the parent's fields such as _pendingframe and the map.
 */
public void  _connstream_newdata(byte[] _buffer) throws Exception{
ResumableSub_ConnStream_NewData rsub = new ResumableSub_ConnStream_NewData(this,_buffer);
rsub.resume(ba, null);
}
/**
 * Only logs; the activation sub and the code 01 branch of the reply handler wait for this same
 * event name.
 */
public String  _connstream_terminated() throws Exception{
__c.LogImpl("4169803778","CHIUSURA STREAM",0);
return "";
}
/**
 * Returns an empty string, as _get_stampabarcode and _get_indenta do, so appending them adds
 * nothing.
 */
public String  _get_apricassetto() throws Exception{
return "";
}
/**
 * Four-character control string of fixed code points; the builders below use the same
 * two-character prefix pattern with their argument as the last character.
 */
public String  _get_beep() throws Exception{
return BA.ObjectToString(__c.Chr((int) (0x1b)))+BA.ObjectToString(__c.Chr((int) (0x42)))+BA.ObjectToString(__c.Chr((int) (2)))+BA.ObjectToString(__c.Chr((int) (1)));
}
/**
 * _valore becomes a character by its code, so 1 yields the character with code 1, not the digit
 * '1'.
 */
public String  _get_cambiadimensionefont(int _valore) throws Exception{
return BA.ObjectToString(__c.Chr((int) (0x1b)))+BA.ObjectToString(__c.Chr((int) (0x21)))+BA.ObjectToString(__c.Chr(_valore));
}
public String  _get_impostaallineamento(int _valore) throws Exception{
return BA.ObjectToString(__c.Chr((int) (0x1b)))+BA.ObjectToString(__c.Chr((int) (0x61)))+BA.ObjectToString(__c.Chr(_valore));
}
public String  _get_impostafont(int _valore) throws Exception{
return BA.ObjectToString(__c.Chr((int) (0x1b)))+BA.ObjectToString(__c.Chr((int) (0x4d)))+BA.ObjectToString(__c.Chr(_valore));
}
public String  _get_impostafont2(int _valore) throws Exception{
return BA.ObjectToString(__c.Chr((int) (0x1b)))+BA.ObjectToString(__c.Chr((int) (0x26)))+BA.ObjectToString(__c.Chr(_valore));
}
public String  _get_impostagrassetto(int _valore) throws Exception{
return BA.ObjectToString(__c.Chr((int) (0x1b)))+BA.ObjectToString(__c.Chr((int) (0x45)))+BA.ObjectToString(__c.Chr(_valore));
}
public String  _get_impostalunghezzapagina(int _valore) throws Exception{
return BA.ObjectToString(__c.Chr((int) (0x1b)))+BA.ObjectToString(__c.Chr((int) (0x64)))+BA.ObjectToString(__c.Chr(_valore));
}
public String  _get_rotazione(int _valore) throws Exception{
return BA.ObjectToString(__c.Chr((int) (0x1b)))+BA.ObjectToString(__c.Chr((int) (0x56)))+BA.ObjectToString(__c.Chr(_valore));
}
/**
 * Null becomes empty; surrounding whitespace is trimmed and a line feed (0x0a) appended.
 */
public String  _get_scrivitesto(String _testo) throws Exception{
return (_testo == null ? "" : _testo).trim()+BA.ObjectToString(__c.Chr((int) (0x0a)));
}
/**
 * Same as _get_scrivitesto without the line feed.
 */
public String  _get_scrivitesto_senzainvio(String _testo) throws Exception{
return (_testo == null ? "" : _testo).trim();
}
/**
 * Returns the text unchanged, null included.
 */
public String  _get_scrivitesto_senzatrim(String _testo) throws Exception{
return _testo;
}
/**
 * The boolean chooses between argument characters with codes 1 and 0 after the same two-character
 * prefix.
 */
public String  _get_setreverse(boolean _valore) throws Exception{
if (_valore) { 
return BA.ObjectToString(__c.Chr((int) (0x1b)))+BA.ObjectToString(__c.Chr((int) (0x7b)))+BA.ObjectToString(__c.Chr(1));
 }else {
return BA.ObjectToString(__c.Chr((int) (0x1b)))+BA.ObjectToString(__c.Chr((int) (0x7b)))+BA.ObjectToString(__c.Chr(0));
 }
}
public String  _get_sfondonero(boolean _valore) throws Exception{
if (_valore) { 
return BA.ObjectToString(__c.Chr((int) (0x1d)))+BA.ObjectToString(__c.Chr((int) (0x42)))+BA.ObjectToString(__c.Chr(1));
 }else {
return BA.ObjectToString(__c.Chr((int) (0x1d)))+BA.ObjectToString(__c.Chr((int) (0x42)))+BA.ObjectToString(__c.Chr(0));
 }
}
public String  _get_stampabarcode(String _valore) throws Exception{
return "";
}
public String  _get_indenta(String _valore) throws Exception{
return "";
}
public String  _get_tagliapagina() throws Exception{
return BA.ObjectToString(__c.Chr((int) (0x1d)))+BA.ObjectToString(__c.Chr((int) (0x56)))+BA.ObjectToString(__c.Chr((int) (48)));
}
/**
 * Maps a two-character code to an Italian description by exact string match, so '1' or ' 1' find
 * nothing. Unlisted codes, including 00 and gaps such as 19 or 46, return an empty string, and
 * some codes share a text (15 and 16, 45 and 65, 62 and 64). Used only for logging in the reply
 * handler.
 */
public String  _ingenico_error(String _codice) throws Exception{
if (_codice.equals("01")) {
return "Transazione annullata";
}
if (_codice.equals("02")) {
return "Errore interno (ex. Errori sui driver)";
}
if (_codice.equals("03")) {
return "Lev 2Emv error";
}
if (_codice.equals("04")) {
return "Transazione rifiutata dalla banca o da chi fornisce il servizio";
}
if (_codice.equals("05")) {
return "Operazione non permessa. Prova a inviare un chiusura contabile";
}
if (_codice.equals("06")) {
return "Applicazione Emv su carta non gestita dal terminale ";
}
if (_codice.equals("07")) {
return "Future not configured by Gt";
}
if (_codice.equals("08")) {
return "Errore driver durante la lettura della carta magnetica";
}
if (_codice.equals("09")) {
return "Carta magnetica non letta";
}
if (_codice.equals("10")) {
return "Mappatura dei dati errata sulla carta magnatica";
}
if (_codice.equals("11")) {
return "Carta magnetica con dati sulla traccia 2 o 3, ma  bancomat o carta di credito non abilitate dalla banca o da chi fornisce il servizio ";
}
if (_codice.equals("12")) {
return "Carta magnetica con dati sulla traccia  3, ma  bancomat o carta di credito non abilitate dalla banca o da chi fornisce il servizio ";
}
if (_codice.equals("13")) {
return "Carta scaduta";
}
if (_codice.equals("14")) {
return "Applicazione non gestita";
}
if (_codice.equals("15")) {
return "Chip dell' applicazione bloccato";
}
if (_codice.equals("16")) {
return "Chip dell' applicazione bloccato";
}
if (_codice.equals("17")) {
return "Dati acquirente mancanti o sbagliati";
}
if (_codice.equals("18")) {
return "Log delle transazioni Preauth pieno, \u00e8 necessario una chiusura contabile";
}
if (_codice.equals("20")) {
return "Terminale non configurato";
}
if (_codice.equals("21")) {
return "Terminale non abilitato dal Ecr";
}
if (_codice.equals("22")) {
return "Manomesso";
}
if (_codice.equals("31")) {
return "Connesione non possibile. Controllare connesione sul POS";
}
if (_codice.equals("32")) {
return "Problema durante lo scambio dei dati con la banca o da chi fornisce il servizio ";
}
if (_codice.equals("33")) {
return "Tentativi di insermento pin terminati";
}
if (_codice.equals("34")) {
return "Operazioni di servizio non eseguite";
}
if (_codice.equals("35")) {
return "Il totale di annullo non \u00e8 uguale al totale della transazione";
}
if (_codice.equals("36")) {
return "Totale della transazione \u00e8 zero";
}
if (_codice.equals("37")) {
return "Ricevuto messaggio AAAA o BBBB";
}
if (_codice.equals("38")) {
return "Transazione rifiutata dalla carta";
}
if (_codice.equals("39")) {
return "Transazione rifiutata con annullamento esplicito";
}
if (_codice.equals("40")) {
return "Scaduto tempo di ritiro carta";
}
if (_codice.equals("41")) {
return "Errore driver per carte magnetiche";
}
if (_codice.equals("42")) {
return "Carta letta ma traccia 2 e 3 sono vuote";
}
if (_codice.equals("43")) {
return "Log non trovato";
}
if (_codice.equals("44")) {
return "Log non inviato";
}
if (_codice.equals("45")) {
return "ID terminale errato";
}
if (_codice.equals("47")) {
return "Lettore non riconosciuto";
}
if (_codice.equals("48")) {
return "Transazione cancellata causa timeout";
}
if (_codice.equals("49")) {
return "Traccia 2 riconosciuta, ma la carta di credito non abilitata dalla banca o da chi fornisce il servizio ";
}
if (_codice.equals("50")) {
return "Traccia 3 riconosciuta, ma pago bancomat non abilitato dalla banca o da chi fornisce il servizio";
}
if (_codice.equals("51")) {
return "Traccia 3 riconosciuta, ma non conforme";
}
if (_codice.equals("52")) {
return "TAG sbagliato dall'host";
}
if (_codice.equals("53")) {
return "Transazione rifiutata con annullamento implicito";
}
if (_codice.equals("54")) {
return "Errore nessuna carta";
}
if (_codice.equals("55")) {
return "Errore carta inserita";
}
if (_codice.equals("60")) {
return "Errore carta";
}
if (_codice.equals("61")) {
return "Carta rimossa";
}
if (_codice.equals("62")) {
return "Carta non valida";
}
if (_codice.equals("63")) {
return "Annullamento implicito";
}
if (_codice.equals("64")) {
return "Carta non valida";
}
if (_codice.equals("65")) {
return "ID terminale errato";
}
if (_codice.equals("66")) {
return "Comando non risconosciuto";
}
if (_codice.equals("67")) {
return "Errore del protocollo";
}
if (_codice.equals("70")) {
return "OP \u2013 Log pieno";
}
if (_codice.equals("71")) {
return "OP \u2013 AntiPassBack";
}
if (_codice.equals("72")) {
return "OP \u2013 Card \u00e8 nella black-list";
}
if (_codice.equals("73")) {
return "OP \u2013 Carta rifiutata offline";
}
if (_codice.equals("74")) {
return "OP \u2013 Errore ID Transazione";
}
if (_codice.equals("75")) {
return "OP \u2013 Carta scaduta";
}
if (_codice.equals("88")) {
return "Preaut log pieno";
}
if (_codice.equals("90")) {
return "Il dispositivo non \u00e8 attivo";
}
if (_codice.equals("91")) {
return "Tipo di operazione errato";
}
if (_codice.equals("99")) {
return "Errore generico";
}
return "";
}
/**
 * Must run before any other call: innerInitialize resets the fields, then the settings are stored
 * and the map initialized, since class_globals only created its wrapper. Values are not checked
 * here; empty ones make the payment and cancel subs return without connecting.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _proprcallback,String _ip,String _port,String _codice_tml) throws Exception{
innerInitialize(_ba);
_callback = _proprcallback;
_ipdispositivo = _ip;
_portadispositivo = _port;
_codicetml = _codice_tml;
_mapesitotransazione.Initialize();
return "";
}
/**
 * Starts the payment resumable, which returns at the connect wait; the result arrives as
 * InvioPagamento_completed on the callback.
 */
public void  _inviopagamento(double _totalepag) throws Exception{
ResumableSub_InvioPagamento rsub = new ResumableSub_InvioPagamento(this,_totalepag);
rsub.resume(ba, null);
}
/**
 * Returns a new array of _newsize bytes with the leading bytes copied and the rest zero, so a
 * smaller size truncates and a negative size becomes 0. E.g. size 5 from {1,2,3} gives
 * {1,2,3,0,0}.
 */
public byte[]  _redimarray_byte(int _newsize,byte[] _originalarray) throws Exception{
byte[] _newarray = null;
int _idx = 0;
if (_newsize<0) { 
_newsize = (int) (0);};
_newarray = new byte[_newsize];
{
final int step2 = 1;
final int limit2 = (int) (_newarray.length-1);
for (_idx = (int) (0) ; (step2 > 0 && _idx <= limit2) || (step2 < 0 && _idx >= limit2); _idx = ((int)(0 + _idx + step2)) ) {
// copy the original bytes, pad the rest with zeros
if (_idx<_originalarray.length) { 
try { 
_newarray[_idx] = _originalarray[_idx];
 } 
       catch (Exception e9) {
			ba.setLastException(e9);	};
 }else {
_newarray[_idx] = (byte) (0);
 };
 }
};
return _newarray;
}
/**
 * Appends _filling until the length is at least _lung, so a multi-character filling can overshoot:
 * 'ab' to 5 with 'xy' gives 'abxyxy'. When _lung is not above the current length the value comes
 * back unchanged.
 */
public String  _riempistringa(String _val,int _lung,String _filling) throws Exception{
String _out = "";
if (_val == null) { 
return BA.ObjectToString(_val.equals(""));
}
_out = _val;
while (_out.length()<_lung) {
_out = _out+_filling;
}
return _out;
}
/**
 * Left-pads by building the padding alone and prepending it: for '1235', 8 and '0' the padding is
 * '0000', giving '00001235'. A value longer than _lung gives a negative count, no padding, and is
 * returned without truncation.
 */
public String  _riempistringasx(String _val,int _lung,String _filling) throws Exception{
if (_val == null) { 
return BA.ObjectToString(_val.equals(""));
}
return _riempistringa("",(int) (_lung-_val.length()),_filling)+_val;
}
}
