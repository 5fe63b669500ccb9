/*
 * Drives a card payment terminal over a TCP socket. InvioPagamento opens a fresh connection and
 * sends a framed payment request for an amount. CancellaTransazione sends a cancel frame,
 * reconnecting first when the current connection cannot carry it. The terminal's replies arrive
 * through _connstream_newdata, which parses fixed-position fields into _mapesitotransazione and
 * reports to the main activity and to the callback object. Every outgoing frame is STX, an ASCII
 * message built around _codicetml, ETX and a trailing LRC byte, and the socket, stream and flags
 * are instance state shared by these routines, so _initialize must run first; the get_ methods use
 * only their arguments.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Holds one terminal connection at a time in _ingenicosocket and _ingenicostream; starting a
 * payment or a reconnect closes the previous pair before opening a new one.
 */
public class ingenico17 extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: the first instance to initialise fills it from this class's methods
     * through loadHtSubs, and later instances hand the filled table to their own BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only while ba is null, but resets every field through class_globals on each
     * call; in shell mode that reset is invoked by reflection, otherwise it is raised as the
     * class_globals event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.ingenico17");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", ingenico17.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.agraham.byteconverter.ByteConverter _convert = null;
/**
 * Kept as text and parsed with Double.parseDouble before each Connect, so "20000" gives port
 * 20000, while a non-numeric value throws NumberFormatException.
 */
public String _portadispositivo = "";
/**
 * Receives the delayed statoPos_closing calls; class_globals sets it to a bare Object, so it only
 * reaches a caller once _initialize has stored one.
 */
public Object _callback = null;
/**
 * Built on the socket's streams with the prefix "ConnStream", which routes incoming data to
 * _connstream_newdata and the end of the stream to _connstream_terminated.
 */
public anywheresoftware.b4a.randomaccessfile.AsyncStreams _ingenicostream = null;
/**
 * Initialised with the prefix "ingenicoSocket"; its Connected event is what the WaitFor calls in
 * the resumable subs are waiting for.
 */
public anywheresoftware.b4a.objects.SocketWrapper _ingenicosocket = null;
/**
 * Cleared and refilled for each complete response frame, so it only ever holds the fields of the
 * latest one.
 */
public anywheresoftware.b4a.objects.collections.Map _mapesitotransazione = null;
/**
 * Set from the amount at the start of each payment request, in currency units before conversion to
 * cents.
 */
public double _totaleinviotransazione = 0;
public boolean _successotransazione = false;
/**
 * One-byte arrays set in class_globals from the hex strings "02" and "03"; they open and close
 * every outgoing frame.
 */
public byte[] _arrstxstring = null;
public byte[] _arretxstring = null;
public String _ipdispositivo = "";
/**
 * Written twice into every outgoing message and searched for in every incoming chunk; a chunk that
 * lacks it is not parsed.
 */
public String _codicetml = "";
/**
 * Set true once a payment frame has been written, and false when a type E response with result 00
 * or 01 is parsed.
 */
public boolean _transazioneincorso = false;
public boolean _success2 = false;
public boolean _transazioneannullata = false;
/**
 * Set by the Connect flow from its connect result, and taken as the payment flow's _success value
 * when that flow's own connect fails.
 */
public boolean _connessokiosk = false;
/**
 * Holds the text received so far for a frame whose ETX has not yet arrived; _connstream_newdata
 * prepends it to the next chunk and clears it on every call.
 */
public String _pendingframe = "";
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
 * Sends a cancel request on the connection already open and never connects itself. Returns false
 * when the socket or stream is missing, uninitialised or disconnected, and also when framing or
 * writing throws, after logging the exception. True only means the frame was handed to the stream;
 * any reply from the terminal comes through _connstream_newdata.
 */
public boolean  _annullatransazione() throws Exception{
String _messsaggio = "";
String _strarrstx = "";
String _strarretx = "";
String _tmpstring = "";
byte[] _arrbytes = null;
byte _lcr = 0;
byte[] _xorarrbytes = null;
try { 
if (_ingenicosocket== null || _ingenicosocket.IsInitialized()==anywheresoftware.b4a.keywords.Common.False || _ingenicosocket.getConnected()==anywheresoftware.b4a.keywords.Common.False || _ingenicostream.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
_convert = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
// Message body: code, "0S", code again, eight zeros. With a code of "12345678" it is
// "123456780S1234567800000000", 26 characters.
_messsaggio = _codicetml+"0S"+_codicetml+"00000000";
// STX and ETX are turned back into one-character strings so the whole frame can be built by
// concatenation and encoded to bytes once.
_strarrstx = anywheresoftware.b4a.keywords.Common.BytesToString(_arrstxstring,(int) (0),_arrstxstring.length,"UTF-8");
_strarretx = anywheresoftware.b4a.keywords.Common.BytesToString(_arretxstring,(int) (0),_arretxstring.length,"UTF-8");
// Frame: STX + message + ETX, followed by the LRC xor 0x7F
_tmpstring = _strarrstx+_messsaggio+_strarretx;
_arrbytes = _tmpstring.getBytes("UTF-8");
_lcr = _calcolalrc(_arrbytes);
_lcr = (byte) (anywheresoftware.b4a.keywords.Common.Bit.Xor(_lcr,(int) (0x7f)));
// The bytes are copied into an array one byte longer, whose last slot stays zero after the copy
// and is then overwritten with the LRC, so the LRC itself covers STX through ETX only.
_xorarrbytes = _redimarray_byte(_arrbytes.length+1,_arrbytes);
_xorarrbytes[_xorarrbytes.length-1] = _lcr;
anywheresoftware.b4a.keywords.Common.LogImpl("4171835418","INVIO ANNULLO "+anywheresoftware.b4a.keywords.Common.BytesToString(_xorarrbytes,(int) (0),_xorarrbytes.length,"UTF-8"),0);
// AsyncStreams.Write queues the bytes for the stream's own writer and returns, which is why true
// is returned straight after it.
_ingenicostream.Write(_xorarrbytes);
if (true) return anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e16) {
			ba.setLastException(e16);anywheresoftware.b4a.keywords.Common.LogImpl("4171835427",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA())),0);
 };
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Returns a new array whose element i is arr1[i] XOR arr2[i], for every index of _arr1; _arr2 must
 * be at least as long, or the loop throws ArrayIndexOutOfBoundsException. Example: {0x0F, 0xF0}
 * with {0xFF, 0xFF} gives {0xF0, 0x0F}.
 */
public byte[]  _arrayxor(byte[] _arr1,byte[] _arr2) throws Exception{
byte[] _arrxor = null;
int _i = 0;
_arrxor = new byte[_arr1.length];
;
{
final int step2 = 1;
final int limit2 = (int) (_arr1.length-1);
 for (_i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
_arrxor[_i] = (byte) (anywheresoftware.b4a.keywords.Common.Bit.Xor(_arr1[_i],_arr2[_i]));
 }
};
if (true) return _arrxor;
return null;
}
/**
 * Returns the XOR of every byte in the array: it starts from the first byte and folds in bytes 1
 * to length-1, because the index runs to length-2 and reads i+1. For {0x02, 0x41, 0x03} it gives
 * 0x02^0x41 = 0x43, then 0x43^0x03 = 0x40; callers then XOR with 0x7F, giving 0x3F. A one-byte
 * array returns that byte, and an empty array throws on the first read.
 */
public byte  _calcolalrc(byte[] _bytes) throws Exception{
byte _lrc = 0;
int _i = 0;
_lrc = (byte) (_bytes[(int) (0)]);
{
final int step2 = 1;
final int limit2 = (int) (_bytes.length-2);
 for (_i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
_lrc = (byte) (anywheresoftware.b4a.keywords.Common.Bit.Xor(_lrc,_bytes[(int) (_i+1)]));
 }
};
if (true) return _lrc;
return (byte) (0);
}
/**
 * Starts the cancel flow and returns at its first wait; the remaining steps run in
 * ResumableSub_CancellaTransazione, resumed when the socket's Connected event arrives.
 */
public void  _cancellatransazione() throws Exception{
ResumableSub_CancellaTransazione rsub = new ResumableSub_CancellaTransazione(this);
rsub.resume(ba, null);
}
/**
 * Each case sets the next state and breaks back into the loop, and a return after WaitFor suspends
 * the flow until the runtime calls resume again with the event result in result[0]. Inside the
 * try, an exception jumps to catchState when that is non-zero; with catchState 0 it propagates out
 * of resume.
 */
public static class ResumableSub_CancellaTransazione extends BA.ResumableSub {
public ResumableSub_CancellaTransazione(com.ZenvoNor.Mate.ingenico17 parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.ingenico17 parent;
boolean _succ = false;
boolean _success = false;
boolean _successful = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// With the address, port or terminal code empty, the flow ends here without any call to the
// callback.
if (parent._ipdispositivo.equals("") || parent._portadispositivo.equals("") || parent._codicetml.equals("")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) return ;
 if (true) break;

case 4:
this.state = 5;
// The first attempt reuses the current connection; it returns false straight away when there is
// none.
_succ = parent._annullatransazione();
 if (true) break;

case 5:
// if the cancel could not be sent on the current connection, reconnect and retry
this.state = 33;
if (anywheresoftware.b4a.keywords.Common.Not(_succ)) { 
this.state = 7;
;}
 if (true) break;

case 7:
this.state = 8;
_success = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 8:
this.state = 13;
// An existing initialised socket is reused as it is, even when disconnected; only a null or
// uninitialised socket is replaced.
if (parent._ingenicosocket== null || anywheresoftware.b4a.keywords.Common.Not(parent._ingenicosocket.IsInitialized())) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 13;
parent._ingenicosocket = new anywheresoftware.b4a.objects.SocketWrapper();
parent._ingenicosocket.Initialize("ingenicoSocket");
 if (true) break;

case 13:
this.state = 14;
// The port string is parsed as a double and truncated, and the connect timeout is 15000 ms. This
// step runs with catchState 0, so a bad port throws out of resume.
parent._ingenicosocket.Connect(ba,parent._ipdispositivo,(int)(Double.parseDouble(parent._portadispositivo)),(int) (15000));
anywheresoftware.b4a.keywords.Common.LogImpl("4171769879","CONNETTO PER ANNULLO...",0);
anywheresoftware.b4a.keywords.Common.WaitFor("ingenicosocket_connected", ba, this, null);
this.state = 34;
return;
case 34:
this.state = 14;
// result[0] is the Successful flag carried by the socket's Connected event.
_successful = (Boolean) result[0];
;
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
anywheresoftware.b4a.keywords.Common.LogImpl("4171769882","CONNESSO PER ANNULLO",0);
 if (true) break;

case 17:
this.state = 29;
if (parent._ingenicosocket.IsInitialized()) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
 if (true) break;

case 20:
this.state = 23;
// The old stream wraps the previous connection's streams, so it is closed before a new
// AsyncStreams is built on the reconnected socket.
if (parent._ingenicostream!= null && parent._ingenicostream.IsInitialized()) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
parent._ingenicostream.Close();
 if (true) break;

case 23:
this.state = 28;
// Stream creation runs with catchState 27, so a failure there closes both objects, tells the
// callback the terminal could not be reached and ends the flow.
this.catchState = 27;
this.state = 25;
if (true) break;

case 25:
this.state = 28;
this.catchState = 27;
parent._ingenicostream = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
parent._ingenicostream.Initialize(ba,parent._ingenicosocket.getInputStream(),parent._ingenicosocket.getOutputStream(),"ConnStream");
 if (true) break;

case 27:
this.state = 28;
this.catchState = 0;
parent._ingenicostream.Close();
parent._ingenicosocket.Close();
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent._callback,"statoPos_closing",(Object)("Impossibile collegarsi al POS"));
if (true) return ;
 if (true) break;

case 28:
this.state = 29;
this.catchState = 0;
// The cancel is sent again on the new connection; its return value is ignored, and _success
// becomes true either way.
parent._annullatransazione();
_success = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 29:
this.state = 32;
;
 if (true) break;

case 31:
this.state = 32;
anywheresoftware.b4a.keywords.Common.LogImpl("4171769909","IMPOSSIBILE CONNETTERSI",0);
// On a failed connect _success takes the false result and the callback is told the connection is
// impossible; the socket is left as it is.
_success = _successful;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent._callback,"statoPos_closing",(Object)("Impossibile connettersi"));
 if (true) break;

case 32:
this.state = 33;
;
 if (true) break;

case 33:
this.state = -1;
;
if (true) break;

            }
        }
        catch (Exception e0) {
            if (this.catchState == 0)
                throw e0;
            this.state = this.catchState;
            ba.setLastException(e0);
        }
    }
}
}
/**
 * Resets every field to its starting value; innerInitialize runs it, so calling it after
 * _initialize would wipe the address, port, code and callback. It creates fresh socket, stream and
 * map objects and builds the STX and ETX arrays from hex through ByteConverter.
 */
public String  _class_globals() throws Exception{
_convert = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_portadispositivo = "";
_callback = new Object();
_ingenicostream = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
_ingenicosocket = new anywheresoftware.b4a.objects.SocketWrapper();
_mapesitotransazione = new anywheresoftware.b4a.objects.collections.Map();
_totaleinviotransazione = 0;
_successotransazione = false;
_arrstxstring = _convert.HexToBytes("02");
_arretxstring = _convert.HexToBytes("03");
_ipdispositivo = "";
_codicetml = "";
_transazioneincorso = false;
_success2 = false;
_transazioneannullata = false;
_connessokiosk = false;
_pendingframe = "";
return "";
}
/**
 * Closes the stream and then the socket, each only if initialised, and sets each field to null, so
 * later null checks treat the connection as gone. Nobody is notified. On a second call the fields
 * are null, IsInitialized throws, and the catch writes an error entry through utils._scrivilogpos
 * and logs the exception.
 */
public String  _closesocket() throws Exception{
try { 
anywheresoftware.b4a.keywords.Common.LogImpl("4171638786","LANCIO CHIUSURA STREAM",0);
if (_ingenicostream.IsInitialized()) { 
_ingenicostream.Close();
_ingenicostream = (anywheresoftware.b4a.randomaccessfile.AsyncStreams) (anywheresoftware.b4a.keywords.Common.Null);
 };
if (_ingenicosocket.IsInitialized()) { 
_ingenicosocket.Close();
_ingenicosocket = (anywheresoftware.b4a.objects.SocketWrapper) (anywheresoftware.b4a.keywords.Common.Null);
 };
 } 
       catch (Exception e14) {
			ba.setLastException(e14);utils._scrivilogpos(getActivityBA(),"17",_ipdispositivo,anywheresoftware.b4a.keywords.Common.True,"ERRORE RUNTIME INGENICO STREAM O INGENICO SOCKET A NULL");
anywheresoftware.b4a.keywords.Common.LogImpl("4171638799",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA())),0);
 };
return "";
}
/**
 * Same teardown as _closesocket, then schedules statoPos_closing on the callback with a fixed
 * text. Being delayed, that call runs after the current event finishes, and it is skipped when the
 * teardown throws.
 */
public String  _closesocketconmsg() throws Exception{
try { 
anywheresoftware.b4a.keywords.Common.LogImpl("4171704322","LANCIO CHIUSURA STREAM",0);
if (_ingenicostream.IsInitialized()) { 
_ingenicostream.Close();
_ingenicostream = (anywheresoftware.b4a.randomaccessfile.AsyncStreams) (anywheresoftware.b4a.keywords.Common.Null);
 };
if (_ingenicosocket.IsInitialized()) { 
_ingenicosocket.Close();
_ingenicosocket = (anywheresoftware.b4a.objects.SocketWrapper) (anywheresoftware.b4a.keywords.Common.Null);
 };
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_callback,"statoPos_closing",(Object)("CONNESSIONE AL POS CHIUSA"));
 } 
       catch (Exception e14) {
			ba.setLastException(e14);utils._scrivilogpos(getActivityBA(),"17",_ipdispositivo,anywheresoftware.b4a.keywords.Common.True,"ERRORE RUNTIME INGENICO STREAM O INGENICO SOCKET A NULL");
anywheresoftware.b4a.keywords.Common.LogImpl("4171704335",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA())),0);
 };
return "";
}
/**
 * Starts ResumableSub_Connect and returns at its first wait; the outcome reaches the main activity
 * as Connect_completed with true or false.
 */
public void  _connect() throws Exception{
ResumableSub_Connect rsub = new ResumableSub_Connect(this);
rsub.resume(ba, null);
}
/**
 * Reconnect flow: tear down, check settings, connect, report. It does not build an AsyncStreams on
 * the new socket.
 */
public static class ResumableSub_Connect extends BA.ResumableSub {
public ResumableSub_Connect(com.ZenvoNor.Mate.ingenico17 parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.ingenico17 parent;
boolean _successful = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// Closes any previous connection and re-initialises the socket object, creating it if it is null,
// before the settings are checked.
if (parent._ingenicostream != null && parent._ingenicostream.IsInitialized()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._ingenicostream.Close();
 if (true) break;

case 4:
this.state = 7;
if (parent._ingenicosocket != null && parent._ingenicosocket.IsInitialized()) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
parent._ingenicosocket.Close();
 if (true) break;

case 7:
this.state = 8;
if (parent._ingenicosocket== null) { 
parent._ingenicosocket = new anywheresoftware.b4a.objects.SocketWrapper();};
parent._ingenicosocket.Initialize("ingenicoSocket");
if (true) break;

case 8:
this.state = 15;
if (parent._ipdispositivo.equals("") || parent._portadispositivo.equals("") || parent._codicetml.equals("")) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
if (true) break;

case 11:
this.state = 14;
// A paused main activity is started first, so the Connect_completed(false) call that follows has a
// running activity to reach.
if (anywheresoftware.b4a.keywords.Common.IsPaused(ba,(Object)(parent._main.getObject()))) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(parent._main.getObject()));
 if (true) break;

case 14:
this.state = 15;
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(parent._main.getObject()),"Connect_completed",anywheresoftware.b4a.keywords.Common.False);
if (true) return ;
 if (true) break;

case 15:
this.state = 16;
// Same port parsing and 15000 ms timeout as the other flows; there is no try here, so a
// non-numeric port throws out of resume.
parent._ingenicosocket.Connect(ba,parent._ipdispositivo,(int)(Double.parseDouble(parent._portadispositivo)),(int) (15000));
anywheresoftware.b4a.keywords.Common.LogImpl("4171573268","CONNETTO...",0);
anywheresoftware.b4a.keywords.Common.WaitFor("ingenicosocket_connected", ba, this, null);
this.state = 22;
return;
case 22:
this.state = 16;
_successful = (Boolean) result[0];
;
if (true) break;

case 16:
this.state = 21;
if (_successful) { 
this.state = 18;
}else {
this.state = 20;
}if (true) break;

case 18:
this.state = 21;
anywheresoftware.b4a.keywords.Common.LogImpl("4171573271","CONNESSO",0);
// _connessokiosk records this outcome, so a later failed payment connect falls back on it.
parent._connessokiosk = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(parent._main.getObject()),"Connect_completed",anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 20:
this.state = 21;
anywheresoftware.b4a.keywords.Common.LogImpl("4171573275","NON CONNESSO",0);
parent._connessokiosk = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(parent._main.getObject()),"Connect_completed",anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 21:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * A response that arrives over several NewData calls is kept in _pendingframe until its ETX comes.
 * The fixed positions need at least 37 characters, and 72 for an "E" message; a shorter frame is
 * filled with blanks up to 72.
 */
public String  _connstream_newdata(byte[] _buffer) throws Exception{
String _stringtotransaction = "";
String _terminalidentifier = "";
String _tipomessaggio = "";
String _transactionresult = "";
String _stringareader = "";
String _acquirerid = "";
String _transactiontype = "";
String _cardtype = "";
String _stan = "";
String _date = "";
String _pan = "";
String _preauthorizationcode = "";
String _operationtype = "";
String _transactionidentifier = "";
String _closingmessage = "";
// Each chunk is decoded as UTF-8 and written raw to the terminal log with the flag False, whereas
// the outgoing payment frame is logged with True.
_stringtotransaction = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,(int) (0),_buffer.length,"UTF-8");
_utils._scrivilogpos(getActivityBA(),"17",_ipdispositivo,anywheresoftware.b4a.keywords.Common.False,_stringtotransaction);
anywheresoftware.b4a.keywords.Common.LogImpl("4171900931",_stringtotransaction,anywheresoftware.b4a.keywords.Common.Colors.Blue);
// Buffered text comes first, and _pendingframe is cleared at once, so a chunk that lacks
// _codicetml is dropped together with whatever was buffered.
_stringtotransaction = _pendingframe+_stringtotransaction;
_pendingframe = "";
if (_stringtotransaction.contains(_codicetml)) { 
// Chr(3) is ETX. Without it the joined text is stored and the call returns to wait for the next
// chunk; for example, a chunk holding the code but no ETX, followed by one ending in ETX, is
// parsed as a single frame on the second call.
if (_stringtotransaction.contains(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (3))))==anywheresoftware.b4a.keywords.Common.False) { 
_pendingframe = _stringtotransaction;
if (true) return "";
 };
_stringtotransaction = _utils._riempistringa(getActivityBA(),_stringtotransaction,(int) (72)," ");
// the response fields are at fixed positions in the message
_terminalidentifier = _stringtotransaction.substring((int) (1),(int) (9));
_mapesitotransazione.Clear();
_mapesitotransazione.Put((Object)("TerminalIdentifier"),(Object)(_terminalidentifier));
_tipomessaggio = _stringtotransaction.substring((int) (10),(int) (11));
_mapesitotransazione.Put((Object)("tipoMessaggio"),(Object)(_tipomessaggio));
_transactionresult = _stringtotransaction.substring((int) (11),(int) (13));
// Characters 13 to 36, trimmed, form the display text sent to main as the closing message for
// result 01.
_stringareader = _stringtotransaction.substring((int) (13),(int) (37)).trim();
// Only type "E" fills the detailed fields and can end the transaction; any other type only shows a
// short toast.
switch (BA.switchObjectToInt(_tipomessaggio,"E")) {
case 0:
_mapesitotransazione.Put((Object)("TransactionResult"),(Object)(_transactionresult));
// PAN (13 to 31) and TransactionType (32 to 34) lie inside the span 13 to 36 that was read as
// display text above, so the same characters are read both ways.
_acquirerid = _stringtotransaction.substring((int) (49),(int) (60));
_mapesitotransazione.Put((Object)("AcquirerID"),(Object)(_acquirerid));
_transactiontype = _stringtotransaction.substring((int) (32),(int) (35));
_mapesitotransazione.Put((Object)("TransactionType"),(Object)(_transactiontype));
_cardtype = _stringtotransaction.substring((int) (48),(int) (49));
_mapesitotransazione.Put((Object)("CardType"),(Object)(_cardtype));
_stan = _stringtotransaction.substring((int) (60),(int) (66));
_mapesitotransazione.Put((Object)("STAN"),(Object)(_stan));
_date = _stringtotransaction.substring((int) (41),(int) (48));
_mapesitotransazione.Put((Object)("date"),(Object)(_date));
_pan = _stringtotransaction.substring((int) (13),(int) (32));
_mapesitotransazione.Put((Object)("PAN"),(Object)(_pan));
_preauthorizationcode = _stringtotransaction.substring((int) (35),(int) (41));
_mapesitotransazione.Put((Object)("PreAuthorizationCode"),(Object)(_preauthorizationcode));
_operationtype = _stringtotransaction.substring((int) (9),(int) (10));
_mapesitotransazione.Put((Object)("OperationType"),(Object)(_operationtype));
_transactionidentifier = _stringtotransaction.substring((int) (66),(int) (72));
_mapesitotransazione.Put((Object)("TransactionIdentifier"),(Object)(_transactionidentifier));
// Result 00 marks success, tells main through statoPos_event with the type and the result, and
// closes the connection silently with _closesocket.
if (_transactionresult.equals("00")) { 
_success2 = anywheresoftware.b4a.keywords.Common.True;
_transazioneincorso = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(_main.getObject()),"statoPos_event",(Object)(_tipomessaggio),(Object)(_transactionresult));
_closesocket();
 }else 
{ 
// Result 01 marks failure, sends the display text to main as statoPos_closing, then closes with
// _closesocketconmsg, which also sends its fixed text to the callback. Any other result leaves the
// flags and the connection untouched.
if (_transactionresult.equals("01")) { 
_success2 = anywheresoftware.b4a.keywords.Common.False;
_transazioneincorso = anywheresoftware.b4a.keywords.Common.False;
_closingmessage = _stringareader;
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(_main.getObject()),"statoPos_closing",(Object)(_closingmessage));
_closesocketconmsg();
 };
 };
 break;
default:
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Operazione conclusa"),anywheresoftware.b4a.keywords.Common.False);
 break; }
;
 }else 
{ 
_stringtotransaction.contains("z");
 };
return "";
}
/**
 * Runs when the stream ends; it closes the socket before the stream and, unlike _closesocket,
 * leaves both fields set.
 */
public String  _connstream_terminated() throws Exception{
_ingenicosocket.Close();
_ingenicostream.Close();
anywheresoftware.b4a.keywords.Common.LogImpl("4171966468","CHIUSURA STREAM",0);
return "";
}
/**
 * Splits a string of at least 12 characters into pairs, joining the first three with "/" and the
 * next two with ":"; the sixth pair is read but not returned, and characters after 12 are ignored.
 * Example: "ABCDEFGHIJKL" gives {"AB/CD/EF", "GH:IJ"}. Shorter input throws
 * StringIndexOutOfBoundsException.
 */
public String[]  _formattadata(String _datastring) throws Exception{
String _dd_mm_yy = "";
String _oo_mi_ss = "";
String _mm = "";
String _gg = "";
String _aa = "";
String _oo = "";
String _mi = "";
String _ss = "";
_dd_mm_yy = _datastring.substring((int) (0),(int) (6));
_oo_mi_ss = _datastring.substring((int) (6));
_gg = _dd_mm_yy.substring((int) (0),(int) (2));
_mm = _dd_mm_yy.substring((int) (2),(int) (4));
_aa = _dd_mm_yy.substring((int) (4),(int) (6));
_oo = _oo_mi_ss.substring((int) (0),(int) (2));
_mi = _oo_mi_ss.substring((int) (2),(int) (4));
_ss = _oo_mi_ss.substring((int) (4),(int) (6));
if (true) return new String[]{_gg+"/"+_mm+"/"+_aa,_oo+":"+_mi};
return null;
}
/**
 * Returns an empty string, so appending it to output adds nothing.
 */
public String  _get_apricassetto() throws Exception{
if (true) return "";
return "";
}
/**
 * Four characters with codes 27, 66, 2 and 1; the builders that take a value follow the same shape
 * of 27, a command character, then the value.
 */
public String  _get_beep() throws Exception{
if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (27)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (66)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (2)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (1)));
return "";
}
/**
 * _lvalue goes out as a single character through Chr, so 17 becomes the character with code 17,
 * not the text "17".
 */
public String  _get_cambiadimensionefont(int _lvalue) throws Exception{
if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (27)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (33)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_lvalue));
return "";
}
public String  _get_impostaallineamento(int _lvalue) throws Exception{
if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (27)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (97)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_lvalue));
return "";
}
public String  _get_impostafont(int _lvalue) throws Exception{
if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (27)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (77)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_lvalue));
return "";
}
public String  _get_impostafont2(int _lvalue) throws Exception{
if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (27)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (38)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_lvalue));
return "";
}
public String  _get_impostagrassetto(int _lvalue) throws Exception{
if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (27)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (69)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_lvalue));
return "";
}
public String  _get_impostalunghezzapagina(int _lvalue) throws Exception{
if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (27)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (100)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_lvalue));
return "";
}
public String  _get_indenta(String _lstring) throws Exception{
if (true) return "";
return "";
}
public String  _get_rotazione(int _lvalue) throws Exception{
if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (27)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (86)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_lvalue));
return "";
}
/**
 * Null becomes an empty string; the text is trimmed and one line feed (character 10) appended, so
 * "  ab " gives "ab" followed by a line feed.
 */
public String  _get_scrivitesto(String _lstring) throws Exception{
if (true) return (_lstring == null ? "" : _lstring).trim()+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
return "";
}
/**
 * Same as _get_scrivitesto but with no line feed.
 */
public String  _get_scrivitesto_senzainvio(String _lstring) throws Exception{
if (true) return (_lstring == null ? "" : _lstring).trim();
return "";
}
/**
 * Returns the argument unchanged, null included.
 */
public String  _get_scrivitesto_senzatrim(String _lstring) throws Exception{
if (true) return _lstring;
return "";
}
/**
 * Both branches give the same three characters except the last, which is 1 for true and 0 for
 * false.
 */
public String  _get_setreverse(boolean _lbool) throws Exception{
if (_lbool) { 
if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (27)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (123)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (1)));
 }else {
if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (27)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (123)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0)));
 };
return "";
}
/**
 * Same shape as _get_setreverse but starting with character 29 instead of 27.
 */
public String  _get_sfondonero(boolean _lbool) throws Exception{
if (_lbool) { 
if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (29)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (66)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (1)));
 }else {
if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (29)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (66)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0)));
 };
return "";
}
public String  _get_stampabarcode(String _lbarcode) throws Exception{
if (true) return "";
return "";
}
/**
 * A fixed three-character sequence: 29, 86, 48.
 */
public String  _get_tagliapagina() throws Exception{
if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (29)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (86)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (48)));
return "";
}
/**
 * Length of the string as decimal text, so "abc" gives "3"; a null argument throws.
 */
public String  _getlunghstr(String _lstring) throws Exception{
if (true) return BA.NumberToString(_lstring.length());
return "";
}
/**
 * Maps a two-digit result code to a user-facing Italian message by exact string comparison. Codes
 * with no branch, such as "19", and unpadded input such as "1" return an empty string; a null
 * argument throws.
 */
public String  _ingenico_error(String _codice_errore) throws Exception{
if (_codice_errore.equals("01")) { 
if (true) return "Transazione annullata";
 }else if(_codice_errore.equals("02")) { 
if (true) return "Errore interno (ex. Errori sui driver)";
 }else if(_codice_errore.equals("03")) { 
if (true) return "Lev 2Emv error";
 }else if(_codice_errore.equals("04")) { 
if (true) return "Transazione rifiutata dalla banca o da chi fornisce il servizio";
 }else if(_codice_errore.equals("05")) { 
if (true) return "Operazione non permessa. Prova a inviare un chiusura contabile";
 }else if(_codice_errore.equals("06")) { 
if (true) return "Applicazione Emv su carta non gestita dal terminale ";
 }else if(_codice_errore.equals("07")) { 
if (true) return "Future not configured by Gt";
 }else if(_codice_errore.equals("08")) { 
if (true) return "Errore driver durante la lettura della carta magnetica";
 }else if(_codice_errore.equals("09")) { 
if (true) return "Carta magnetica non letta";
 }else if(_codice_errore.equals("10")) { 
if (true) return "Mappatura dei dati errata sulla carta magnatica";
 }else if(_codice_errore.equals("11")) { 
if (true) return "Carta magnetica con dati sulla traccia 2 o 3, ma  bancomat o carta di credito non abilitate dalla banca o da chi fornisce il servizio ";
 }else if(_codice_errore.equals("12")) { 
if (true) return "Carta magnetica con dati sulla traccia  3, ma  bancomat o carta di credito non abilitate dalla banca o da chi fornisce il servizio ";
 }else if(_codice_errore.equals("13")) { 
if (true) return "Carta scaduta";
 }else if(_codice_errore.equals("14")) { 
if (true) return "Applicazione non gestita";
 }else if(_codice_errore.equals("15")) { 
if (true) return "Chip dell' applicazione bloccato";
 }else if(_codice_errore.equals("16")) { 
if (true) return "Chip dell' applicazione bloccato";
 }else if(_codice_errore.equals("17")) { 
if (true) return "Dati acquirente mancanti o sbagliati";
 }else if(_codice_errore.equals("18")) { 
if (true) return "Log delle transazioni Preauth pieno, \u00e8 necessario una chiusura contabile";
 }else if(_codice_errore.equals("20")) { 
if (true) return "Terminale non configurato";
 }else if(_codice_errore.equals("21")) { 
if (true) return "Terminale non abilitato dal Ecr";
 }else if(_codice_errore.equals("22")) { 
if (true) return "Manomesso";
 }else if(_codice_errore.equals("31")) { 
if (true) return "Connesione non possibile. Controllare connesione sul POS";
 }else if(_codice_errore.equals("32")) { 
if (true) return "Problema durante lo scambio dei dati con la banca o da chi fornisce il servizio ";
 }else if(_codice_errore.equals("33")) { 
if (true) return "Tentativi di insermento pin terminati";
 }else if(_codice_errore.equals("34")) { 
if (true) return "Operazioni di servizio non eseguite";
 }else if(_codice_errore.equals("35")) { 
if (true) return "Il totale di annullo non \u00e8 uguale al totale della transazione";
 }else if(_codice_errore.equals("36")) { 
if (true) return "Totale della transazione \u00e8 zero";
 }else if(_codice_errore.equals("37")) { 
if (true) return "Ricevuto messaggio AAAA o BBBB";
 }else if(_codice_errore.equals("38")) { 
if (true) return "Transazione rifiutata dalla carta";
 }else if(_codice_errore.equals("39")) { 
if (true) return "Transazione rifiutata con annullamento esplicito";
 }else if(_codice_errore.equals("40")) { 
if (true) return "Scaduto tempo di ritiro carta";
 }else if(_codice_errore.equals("41")) { 
if (true) return "Errore driver per carte magnetiche";
 }else if(_codice_errore.equals("42")) { 
if (true) return "Carta letta ma traccia 2 e 3 sono vuote";
 }else if(_codice_errore.equals("43")) { 
if (true) return "Log non trovato";
 }else if(_codice_errore.equals("44")) { 
if (true) return "Log non inviato";
 }else if(_codice_errore.equals("45")) { 
if (true) return "ID terminale errato";
 }else if(_codice_errore.equals("47")) { 
if (true) return "Lettore non riconosciuto";
 }else if(_codice_errore.equals("48")) { 
if (true) return "Transazione cancellata causa timeout";
 }else if(_codice_errore.equals("49")) { 
if (true) return "Traccia 2 riconosciuta, ma la carta di credito non abilitata dalla banca o da chi fornisce il servizio ";
 }else if(_codice_errore.equals("50")) { 
if (true) return "Traccia 3 riconosciuta, ma pago bancomat non abilitato dalla banca o da chi fornisce il servizio";
 }else if(_codice_errore.equals("51")) { 
if (true) return "Traccia 3 riconosciuta, ma non conforme";
 }else if(_codice_errore.equals("52")) { 
if (true) return "TAG sbagliato dall'host";
 }else if(_codice_errore.equals("53")) { 
if (true) return "Transazione rifiutata con annullamento implicito";
 }else if(_codice_errore.equals("54")) { 
if (true) return "Errore nessuna carta";
 }else if(_codice_errore.equals("55")) { 
if (true) return "Errore carta inserita";
 }else if(_codice_errore.equals("60")) { 
if (true) return "Errore carta";
 }else if(_codice_errore.equals("61")) { 
if (true) return "Carta rimossa";
 }else if(_codice_errore.equals("62")) { 
if (true) return "Carta non valida";
 }else if(_codice_errore.equals("63")) { 
if (true) return "Annullamento implicito";
 }else if(_codice_errore.equals("64")) { 
if (true) return "Carta non valida";
 }else if(_codice_errore.equals("65")) { 
if (true) return "ID terminale errato";
 }else if(_codice_errore.equals("66")) { 
if (true) return "Comando non risconosciuto";
 }else if(_codice_errore.equals("67")) { 
if (true) return "Errore del protocollo";
 }else if(_codice_errore.equals("70")) { 
if (true) return "OP \u2013 Log pieno";
 }else if(_codice_errore.equals("71")) { 
if (true) return "OP \u2013 AntiPassBack";
 }else if(_codice_errore.equals("72")) { 
if (true) return "OP \u2013 Card \u00e8 nella black-list";
 }else if(_codice_errore.equals("73")) { 
if (true) return "OP \u2013 Carta rifiutata offline";
 }else if(_codice_errore.equals("74")) { 
if (true) return "OP \u2013 Errore ID Transazione";
 }else if(_codice_errore.equals("75")) { 
if (true) return "OP \u2013 Carta scaduta";
 }else if(_codice_errore.equals("88")) { 
if (true) return "Preaut log pieno";
 }else if(_codice_errore.equals("90")) { 
if (true) return "Il dispositivo non \u00e8 attivo";
 }else if(_codice_errore.equals("91")) { 
if (true) return "Tipo di operazione errato";
 }else if(_codice_errore.equals("99")) { 
if (true) return "Errore generico";
 };
if (true) return "";
return "";
}
/**
 * Must be called before any other method. innerInitialize resets every field through
 * class_globals, and only after that are the callback, address, port and code stored, so this
 * order of lines matters. The map created in class_globals is initialised here before any response
 * fills it. Empty values are stored as given and are only caught when a connect, payment or cancel
 * starts.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _ipkiosk,String _portkiosk,String _codicetml) throws Exception{
innerInitialize(_ba);
this._callback = _callback;
_ipdispositivo = _ipkiosk;
_portadispositivo = _portkiosk;
this._codicetml = _codicetml;
_mapesitotransazione.Initialize();
return "";
}
/**
 * Starts the payment flow for an amount in currency units and returns at its first wait. Set-up
 * failures reach main as InvioPagamento_completed(false) or, after a failed connect, reach the
 * callback through _closesocketconmsg; the payment result arrives later in _connstream_newdata.
 */
public void  _inviopagamento(double _totalepag) throws Exception{
ResumableSub_InvioPagamento rsub = new ResumableSub_InvioPagamento(this,_totalepag);
rsub.resume(ba, null);
}
/**
 * Payment flow: tear down, check settings, connect, build the stream, send the frame. Unlike the
 * cancel flow, it calls Initialize again on the existing AsyncStreams object instead of creating a
 * new one.
 */
public static class ResumableSub_InvioPagamento extends BA.ResumableSub {
public ResumableSub_InvioPagamento(com.ZenvoNor.Mate.ingenico17 parent,double _totalepag) {
this.parent = parent;
this._totalepag = _totalepag;
}
com.ZenvoNor.Mate.ingenico17 parent;
double _totalepag;
boolean _success = false;
boolean _successful = false;
int _tot = 0;
String _totaleformattato = "";
byte[] _okarrbytes = null;
String _mess = "";
String _tmpstring = "";
byte _lcr = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._totaleinviotransazione = _totalepag;
_success = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 1:
this.state = 4;
// Any previous connection is closed and the socket object re-initialised, created anew if it is
// null, so each payment runs on a fresh connection.
if (parent._ingenicostream != null && parent._ingenicostream.IsInitialized()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._ingenicostream.Close();
 if (true) break;

case 4:
this.state = 7;
if (parent._ingenicosocket != null && parent._ingenicosocket.IsInitialized()) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
parent._ingenicosocket.Close();
 if (true) break;

case 7:
this.state = 8;
if (parent._ingenicosocket== null) { 
parent._ingenicosocket = new anywheresoftware.b4a.objects.SocketWrapper();};
// The stream object is only created here when it is null; otherwise the one just closed is
// initialised again in case 21.
if (parent._ingenicostream== null) { 
parent._ingenicostream = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();};
parent._ingenicosocket.Initialize("ingenicoSocket");
if (true) break;

case 8:
this.state = 15;
if (parent._ipdispositivo.equals("") || parent._portadispositivo.equals("") || parent._codicetml.equals("")) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
if (true) break;

case 11:
this.state = 14;
if (anywheresoftware.b4a.keywords.Common.IsPaused(ba,(Object)(parent._main.getObject()))) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(parent._main.getObject()));
 if (true) break;

case 14:
this.state = 15;
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(parent._main.getObject()),"InvioPagamento_completed",anywheresoftware.b4a.keywords.Common.False);
if (true) return ;
 if (true) break;

case 15:
this.state = 16;
// 15000 ms timeout; a non-numeric port throws out of resume, because catchState is still 0 here.
parent._ingenicosocket.Connect(ba,parent._ipdispositivo,(int)(Double.parseDouble(parent._portadispositivo)),(int) (15000));
anywheresoftware.b4a.keywords.Common.LogImpl("4172228629","CONNETTO...",0);
anywheresoftware.b4a.keywords.Common.WaitFor("ingenicosocket_connected", ba, this, null);
this.state = 32;
return;
case 32:
this.state = 16;
_successful = (Boolean) result[0];
;
if (true) break;

case 16:
this.state = 31;
if (_successful) { 
this.state = 18;
}else {
this.state = 30;
}if (true) break;

case 18:
this.state = 19;
anywheresoftware.b4a.keywords.Common.LogImpl("4172228633","CONNESSO",0);
 if (true) break;

case 19:
this.state = 28;
// Building the stream is the only guarded step, through catchState 23. On failure the user sees a
// toast, both objects are closed, a paused main is started, main gets
// InvioPagamento_completed(false), and the flow ends.
this.catchState = 23;
this.state = 21;
 if (true) break;

case 21:
this.state = 28;
this.catchState = 23;
parent._ingenicostream.Initialize(ba,parent._ingenicosocket.getInputStream(),parent._ingenicosocket.getOutputStream(),"ConnStream");
 if (true) break;

case 23:
this.state = 24;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Impossibile collegarsi al POS"),anywheresoftware.b4a.keywords.Common.True);
parent._ingenicostream.Close();
parent._ingenicosocket.Close();
if (true) break;

case 24:
this.state = 27;
if (anywheresoftware.b4a.keywords.Common.IsPaused(ba,(Object)(parent._main.getObject()))) { 
this.state = 26;
}if (true) break;

case 26:
this.state = 27;
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(parent._main.getObject()));
 if (true) break;

case 27:
this.state = 28;
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(parent._main.getObject()),"InvioPagamento_completed",anywheresoftware.b4a.keywords.Common.False);
if (true) return ;
 if (true) break;

case 28:
this.state = 31;
this.catchState = 0;
;
// Main is told to direct the user to the terminal keypad before the request has been written.
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(parent._main.getObject()),"statoPos_message",(Object)("SEGUIRE LE INDICAZIONI NEL TASTIERINO"));
// amount in cents, left-padded with zeros to 8 digits
_tot = (int) (anywheresoftware.b4a.keywords.Common.Round(_totalepag*100));
// Round comes before the cast because 12.34*100 is 1233.999... in binary floating point; Round
// turns it into 1234, and the left padding with "0" to 8 characters makes "00001234".
_totaleformattato = parent._utils._riempistringasx(parent.getActivityBA(),BA.NumberToString(_tot),(int) (8),"0");
_okarrbytes = new byte[(int) (0)];
;
_mess = "";
// Payment message: code, "0P", code, five zeros, the eight-digit amount. With code "12345678" and
// 12.34 it is "123456780P123456780000000001234", 31 characters.
_mess = parent._codicetml+"0P"+parent._codicetml+"00000"+_totaleformattato;
// The pad target passed to utils is the message length plus 128, with "0" as filler, and eight
// more zeros are appended after it.
_mess = parent._utils._riempistringa(parent.getActivityBA(),_mess,_mess.length()+(int) (128),"0")+"00000000";
_okarrbytes = new byte[]{};
_tmpstring = "";
// Frame: STX + message + ETX, followed by the LRC xor 0x7F
_tmpstring = anywheresoftware.b4a.keywords.Common.BytesToString(parent._arrstxstring,(int) (0),parent._arrstxstring.length,"UTF-8")+_mess+anywheresoftware.b4a.keywords.Common.BytesToString(parent._arretxstring,(int) (0),parent._arretxstring.length,"UTF-8");
_okarrbytes = _tmpstring.getBytes("UTF-8");
_lcr = parent._calcolalrc(_okarrbytes);
_lcr = (byte) (anywheresoftware.b4a.keywords.Common.Bit.Xor(_lcr,(int) (0x7f)));
// Same framing as _annullatransazione: one extra byte for the LRC, which is computed over STX
// through ETX.
byte[] _xorarrbytes = parent._redimarray_byte(_okarrbytes.length+1,_okarrbytes);
_okarrbytes = _xorarrbytes;
_okarrbytes[_okarrbytes.length-1] = _lcr;
anywheresoftware.b4a.keywords.Common.LogImpl("4172228668","INVIO PAGAMENTO "+anywheresoftware.b4a.keywords.Common.BytesToString(_okarrbytes,(int) (0),_okarrbytes.length,"UTF-8"),0);
// The full frame is written to the terminal log with the flag True before it is sent.
parent._utils._scrivilogpos(parent.getActivityBA(),"17",parent._ipdispositivo,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.BytesToString(_okarrbytes,(int) (0),_okarrbytes.length,"UTF-8"));
parent._ingenicostream.Write(_okarrbytes);
// The flag is set as soon as the write is queued, and only a type E response with result 00 or 01
// clears it.
parent._transazioneincorso = anywheresoftware.b4a.keywords.Common.True;
_success = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 30:
this.state = 31;
anywheresoftware.b4a.keywords.Common.LogImpl("4172228674","IMPOSSIBILE CONNETTERSI",0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Impossibile collegarsi al POS"),anywheresoftware.b4a.keywords.Common.True);
// Connect failed: _success takes the last Connect result, the flow waits one second, then
// _closesocketconmsg closes whatever is initialised and notifies the callback.
_success = parent._connessokiosk;
anywheresoftware.b4a.keywords.Common.Sleep(parent.getActivityBA(),this,(int) (1000));
this.state = 33;
return;
case 33:
this.state = 31;
;
parent._closesocketconmsg();
 if (true) break;

case 31:
this.state = -1;
;
if (true) break;

            }
        }
        catch (Exception e0) {
            if (this.catchState == 0)
                throw e0;
            this.state = this.catchState;
            ba.setLastException(e0);
        }
    }
}
}
/**
 * Returns a new array of _newlength bytes, holding the old bytes at the same indexes and zeros
 * after them; a negative length is treated as 0, and a shorter length truncates. Example: length 4
 * with {1, 2} gives {1, 2, 0, 0}, and length 1 gives {1}. The frame builders use it to add one
 * zero slot for the LRC.
 */
public byte[]  _redimarray_byte(int _newlength,byte[] _oldarray) throws Exception{
byte[] _newbyte = null;
int _i = 0;
if (_newlength<0) { 
_newlength = (int) (0);};
_newbyte = new byte[_newlength];
;
{
final int step2 = 1;
final int limit2 = (int) (_newlength-1);
 for (_i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
if (_i<_oldarray.length) { 
try { 
_newbyte[_i] = (byte) (_oldarray[_i]);
 } 
       catch (Exception e7) {
			ba.setLastException(e7);
 };
 }else {
_newbyte[_i] = (byte) (0);
 };
 }
};
if (true) return _newbyte;
return null;
}
/**
 * Appends _char until the string is at least _lungh long; a string already that long comes back
 * unchanged. With a multi-character _char the result can pass _lungh, so "ab", 5, "xy" gives
 * "abxyxy". _char must not be empty when padding is needed, since the length would never grow.
 */
public String  _riempistringa(String _lstring,int _lungh,String _char) throws Exception{
if (_lstring.equals((Object)(anywheresoftware.b4a.keywords.Common.Null))) { 
if (true) return BA.ObjectToString(_lstring.equals(""));
 }else {
while (_lstring.length()<_lungh) {
_lstring = _lstring+_char;
 }
;
if (true) return _lstring;
 };
return "";
}
/**
 * Left-pads by asking _riempistringa to build, from an empty string, the missing length of _char
 * and putting the string after it, so "1234", 8, "0" gives "00001234". When the string is already
 * at least _lungh long, the target is zero or negative and the string comes back unchanged.
 */
public String  _riempistringasx(String _lstring,int _lungh,String _char) throws Exception{
if (_lstring.equals((Object)(anywheresoftware.b4a.keywords.Common.Null))) { 
if (true) return BA.ObjectToString(_lstring.equals(""));
 }else {
if (true) return _riempistringa("",(int) (_lungh-_lstring.length()),_char)+_lstring;
 };
return "";
}
/**
 * Has no body; the connect result is consumed by the WaitFor calls in the resumable subs.
 */
public void _ingenicosocket_connected(boolean _successful) throws Exception{
}
/**
 * Records the sender for the runtime and reports that no sub with the given name is handled here.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
