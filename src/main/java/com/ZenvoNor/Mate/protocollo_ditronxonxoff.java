/*
 * Drives a device reached over TCP by writing short ASCII command strings through an AsyncStreams
 * wrapper on a socket. The operations are the ApriCassetto, Chiusura and Flusso command sequences,
 * printing an order line by line, and reprinting a stored sale. Each operation sub builds a
 * resumable state machine that initializes the shared socket if needed, connects to the host and
 * port stored by _initialize, and waits for the xonxoffsocket_connected event. It then wraps the
 * socket streams and writes each command, usually followed by a call to _utils._sleep2 with
 * _main._ritardocassa. The normal paths close stream and socket and report a boolean to the
 * callback object through CallSubDelayed2 or CallSubDelayed3 with a "<Sub>_completed" name; all
 * operations share one socket and one stream field, so _initialize must run first.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Implements SubDelegator so that events raised by the AsyncStreams registered as "XonXoffStream"
 * are routed through callSub below instead of by reflection.
 */
public class protocollo_ditronxonxoff extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub-name to Method table, static so it is filled by reflection once, on the first
     * innerInitialize of any instance, and then handed to every later instance's BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates this instance's BA only on the first call, so repeated _initialize calls keep the
     * same BA; the class globals, however, run on every call, which replaces the socket and stream
     * wrappers with fresh uninitialized objects.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.protocollo_ditronxonxoff");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is invoked directly through reflection with a null
        // argument; otherwise it is raised as the "class_globals" event through the BA, with the
        // same effect of resetting the fields.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.protocollo_ditronxonxoff.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Host passed to every Connect call; set only by _initialize.
 */
public String _ipmisuratore = "";
/**
 * Port kept as text and converted with Double.parseDouble then cast to int at each connect, so
 * "9100" gives 9100, while a non-numeric value throws NumberFormatException before any connection
 * is tried.
 */
public String _portamisuratore = "";
/**
 * Target object whose "<Operation>_completed" subs receive the results through CallSubDelayed; it
 * is a plain new Object until _initialize stores the real callback.
 */
public Object _mcallback = null;
/**
 * Stream wrapper re-initialized on the connected socket at the start of each operation and closed
 * at its end; its NewData event arrives in _xonxoffstream_newdata through callSub.
 */
public anywheresoftware.b4a.randomaccessfile.AsyncStreams _xonxoffstream = null;
/**
 * Socket shared by every operation; it is initialized with the event prefix "XonXoffSocket" only
 * when not yet initialized, and that prefix is what the WaitFor on "xonxoffsocket_connected"
 * relies on.
 */
public anywheresoftware.b4a.objects.SocketWrapper _xonxoffsocket = null;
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
 * Resets host and port text, replaces the callback with a placeholder object and creates new,
 * uninitialized socket and stream wrappers; innerInitialize runs it on every _initialize call.
 */
public String  _class_globals() throws Exception{
_ipmisuratore = "";
_portamisuratore = "";
_mcallback = new Object();
_xonxoffstream = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
_xonxoffsocket = new anywheresoftware.b4a.objects.SocketWrapper();
return "";
}
/**
 * Must be called before any operation: stores the host, port text and callback target that every
 * operation reads when it connects and reports back.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,String _ipmisu,String _portamisu,Object _callback) throws Exception{
innerInitialize(_ba);
_ipmisuratore = _ipmisu;
_portamisuratore = _portamisu;
_mcallback = _callback;
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the event sender so the dispatched sub can obtain it through the BA sender holder.
BA.senderHolder.set(sender);
// Only the stream's NewData event is dispatched here, casting args[0] to the byte array; every
// other name returns the SubNotFound marker.
if (BA.fastSubCompare(sub, "XONXOFFSTREAM_NEWDATA"))
	return _xonxoffstream_newdata((byte[]) args[0]);
return BA.SubDelegator.SubNotFound;
}

/**
 * Runs the ApriCassetto sequence: connect, send "a", then report to ApriCassetto_completed. The
 * call returns as soon as the machine reaches its WaitFor, so callers learn the outcome only from
 * the callback.
 */
public void  _apricassetto() throws Exception{
ResumableSub_ApriCassetto rsub = new ResumableSub_ApriCassetto(this);
rsub.resume(ba, null);
}
/**
 * State machine for _apricassetto: the inherited state field selects the next case in the loop, -1
 * ends it, and a non-zero catchState names the case to jump to if an exception is thrown.
 */
public static class ResumableSub_ApriCassetto extends BA.ResumableSub {
public ResumableSub_ApriCassetto(com.ZenvoNor.Mate.protocollo_ditronxonxoff parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.protocollo_ditronxonxoff parent;
/**
 * Result reported to the callback; false unless the command has been written.
 */
boolean _successapricassetto = false;
/**
 * Connection outcome taken from result[0] when the connected event resumes the machine.
 */
boolean _successful = false;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
_successapricassetto = parent.__c.False;
if (true) break;

case 1:
state = 4;
// Reuses the shared socket when it is already initialized; otherwise case 3 initializes it with
// the event prefix that the connected event name depends on.
if (parent.__c.Not(parent._xonxoffsocket.IsInitialized())) { 
state = 3;
}if (true) break;

case 3:
state = 4;
parent._xonxoffsocket.Initialize("XonXoffSocket");
if (true) break;

case 4:
state = 5;
// Connects with a 5000 ms timeout; an unparseable port throws here while catchState is still 0, so
// the exception leaves resume and no completed callback is raised.
parent._xonxoffsocket.Connect(ba,parent._ipmisuratore,(int)(Double.parseDouble(parent._portamisuratore)),(int) (5000));
// resumes in state 21 with the result of the connection attempt
parent.__c.WaitFor("xonxoffsocket_connected", ba, this, null);
this.state = 21;
return;

case 21:
this.state = 5;
// result[0] is the boolean success flag delivered with the connected event.
_successful = (Boolean) result[0];
if (true) break;

case 5:
this.state = 20;
// A successful connection leads to stream setup and the write; a failed one goes to case 19, which
// copies the false outcome into the reported result.
if (_successful) { 
this.state = 7;
}else {
this.state = 19;
}if (true) break;

case 7:
this.state = 8;
if (true) break;

case 8:
this.state = 17;
// The socket was initialized in case 1 or 3, so this branch normally runs; if it did not, the
// machine would go straight to the write in case 17.
if (parent._xonxoffsocket.IsInitialized()) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
if (true) break;

case 11:
// Opens a protected region: while the stream is being wrapped, catchState 15 sends any exception
// to the error case instead of rethrowing it.
this.state = 16;
this.catchState = 15;
this.state = 13;
if (true) break;

case 13:
this.state = 16;
this.catchState = 15;
// Wraps the connected socket's input and output streams; the "XonXoffStream" prefix ties the
// stream's NewData event to callSub.
parent._xonxoffstream.Initialize(ba,(java.io.InputStream)(parent._xonxoffsocket.getInputStream()),(java.io.OutputStream)(parent._xonxoffsocket.getOutputStream()),"XonXoffStream");
if (true) break;

case 15:
this.state = 16;
this.catchState = 0;
// Error path for a failed stream setup: shows the translated message as a long toast, closes both
// objects and reports false, then returns directly without passing through case 20.
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(parent.getActivityBA(),"Impossibile aprire il cassetto",parent._main._linguamate)),parent.__c.True);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
parent.__c.CallSubDelayed2(ba,parent._mcallback,"ApriCassetto_completed",(Object)(_successapricassetto));
return;

case 16:
this.state = 17;
// Leaves the protected region; from here on an exception is rethrown out of resume and the
// completed callback is not raised.
this.catchState = 0;
if (true) break;

case 17:
this.state = 20;
// Sends the single command "a" as UTF-8 bytes, then calls _utils._sleep2 with _main._ritardocassa
// before marking success.
parent._xonxoffstream.Write((byte[])("a").getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_successapricassetto = parent.__c.True;
if (true) break;

case 19:
this.state = 20;
// Copies the connection outcome, which is false on this path.
_successapricassetto = _successful;
if (true) break;

case 20:
this.state = -1;
// Common exit for both the success and the failed-connection path: closes stream and socket and
// reports the boolean to ApriCassetto_completed on the callback object.
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
parent.__c.CallSubDelayed2(ba,parent._mcallback,"ApriCassetto_completed",(Object)(_successapricassetto));
if (true) break;

            }
        }
        catch (Exception e) {
            // Exceptions outside a protected region are rethrown; inside one the machine records
            // the exception in the BA and continues the loop at catchState.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}

/**
 * Runs the Chiusura sequence and reports to Chiusura_completed with the boolean result and an
 * empty string as second argument.
 */
public void  _chiusura(int _chiusuraconriep) throws Exception{
ResumableSub_Chiusura rsub = new ResumableSub_Chiusura(this,_chiusuraconriep);
rsub.resume(ba, null);
}
/**
 * Same connect, wrap, write and close steps as the ApriCassetto machine; only the written
 * commands, error text and callback differ.
 */
public static class ResumableSub_Chiusura extends BA.ResumableSub {
public ResumableSub_Chiusura(com.ZenvoNor.Mate.protocollo_ditronxonxoff parent,int _chiusuraconriep) {
this.parent = parent;
this._chiusuraconriep = _chiusuraconriep;
}
com.ZenvoNor.Mate.protocollo_ditronxonxoff parent;
int _chiusuraconriep;
boolean _successchiusura = false;
boolean _successful = false;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
_successchiusura = parent.__c.False;
if (true) break;

case 1:
state = 4;
// Reuses the socket when already initialized, otherwise initializes it in case 3 before
// connecting.
if (parent.__c.Not(parent._xonxoffsocket.IsInitialized())) { 
state = 3;
}if (true) break;

case 3:
state = 4;
parent._xonxoffsocket.Initialize("XonXoffSocket");
if (true) break;

case 4:
state = 5;
// Connect with a 5000 ms timeout and the port text converted through Double.parseDouble; the wait
// below resumes in case 21.
parent._xonxoffsocket.Connect(ba,parent._ipmisuratore,(int)(Double.parseDouble(parent._portamisuratore)),(int) (5000));
// resumes in state 21 with the result of the connection attempt
parent.__c.WaitFor("xonxoffsocket_connected", ba, this, null);
this.state = 21;
return;

case 21:
this.state = 5;
_successful = (Boolean) result[0];
if (true) break;

case 5:
this.state = 20;
// Success goes to stream setup and the writes; failure goes to case 19, where the result stays
// false.
if (_successful) { 
this.state = 7;
}else {
this.state = 19;
}if (true) break;

case 7:
this.state = 8;
if (true) break;

case 8:
this.state = 17;
if (parent._xonxoffsocket.IsInitialized()) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
if (true) break;

case 11:
this.state = 16;
// While the stream wrapper is being initialized, an exception jumps to case 15 instead of leaving
// resume.
this.catchState = 15;
this.state = 13;
if (true) break;

case 13:
this.state = 16;
this.catchState = 15;
parent._xonxoffstream.Initialize(ba,(java.io.InputStream)(parent._xonxoffsocket.getInputStream()),(java.io.OutputStream)(parent._xonxoffsocket.getOutputStream()),"XonXoffStream");
if (true) break;

case 15:
this.state = 16;
this.catchState = 0;
// Error path reports false plus an empty string to Chiusura_completed and returns without the
// common exit in case 20.
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(parent.getActivityBA(),"Impossibile stampare la chiusura",parent._main._linguamate)),parent.__c.True);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
parent.__c.CallSubDelayed3(ba,parent._mcallback,"Chiusura_completed",(Object)(_successchiusura),(Object)(""));
return;

case 16:
this.state = 17;
// Protection ends here, so exceptions during the writes are rethrown out of resume.
this.catchState = 0;
if (true) break;

case 17:
this.state = 20;
// Two commands in fixed order, "z" then "1F", each followed by _sleep2 so the device gets
// _main._ritardocassa between and after them.
parent._xonxoffstream.Write((byte[])("z").getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
parent._xonxoffstream.Write((byte[])("1F").getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_successchiusura = parent.__c.True;
if (true) break;

case 19:
this.state = 20;
// Failed connection: the reported result stays false.
_successchiusura = parent.__c.False;
if (true) break;

case 20:
this.state = -1;
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
// Reports through CallSubDelayed3 because Chiusura_completed takes two arguments, the boolean and
// an empty string.
parent.__c.CallSubDelayed3(ba,parent._mcallback,"Chiusura_completed",(Object)(_successchiusura),(Object)(""));
if (true) break;

            }
        }
        catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}

/**
 * Runs the Flusso sequence: "x", "1F" and "c", each followed by _sleep2, reporting the outcome to
 * Flusso_completed.
 */
public void  _flusso() throws Exception{
ResumableSub_Flusso rsub = new ResumableSub_Flusso(this);
rsub.resume(ba, null);
}
/**
 * Same structure as the Chiusura machine, with a three-command sequence and a single-argument
 * callback.
 */
public static class ResumableSub_Flusso extends BA.ResumableSub {
public ResumableSub_Flusso(com.ZenvoNor.Mate.protocollo_ditronxonxoff parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.protocollo_ditronxonxoff parent;
boolean _successflusso = false;
boolean _successful = false;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
_successflusso = parent.__c.False;
if (true) break;

case 1:
state = 4;
if (parent.__c.Not(parent._xonxoffsocket.IsInitialized())) { 
state = 3;
}if (true) break;

case 3:
state = 4;
parent._xonxoffsocket.Initialize("XonXoffSocket");
if (true) break;

case 4:
state = 5;
// Connect with a 5000 ms timeout; the wait resumes in case 21 with the success flag.
parent._xonxoffsocket.Connect(ba,parent._ipmisuratore,(int)(Double.parseDouble(parent._portamisuratore)),(int) (5000));
// resumes in state 21 with the result of the connection attempt
parent.__c.WaitFor("xonxoffsocket_connected", ba, this, null);
this.state = 21;
return;

case 21:
this.state = 5;
_successful = (Boolean) result[0];
if (true) break;

case 5:
this.state = 20;
if (_successful) { 
this.state = 7;
}else {
this.state = 19;
}if (true) break;

case 7:
this.state = 8;
if (true) break;

case 8:
this.state = 17;
if (parent._xonxoffsocket.IsInitialized()) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
if (true) break;

case 11:
this.state = 16;
// Protected stream setup: an exception here jumps to case 15.
this.catchState = 15;
this.state = 13;
if (true) break;

case 13:
this.state = 16;
this.catchState = 15;
parent._xonxoffstream.Initialize(ba,(java.io.InputStream)(parent._xonxoffsocket.getInputStream()),(java.io.OutputStream)(parent._xonxoffsocket.getOutputStream()),"XonXoffStream");
if (true) break;

case 15:
this.state = 16;
this.catchState = 0;
// Error path reports false to Flusso_completed and returns early, skipping case 20.
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(parent.getActivityBA(),"Impossibile stampare la chiusura",parent._main._linguamate)),parent.__c.True);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
parent.__c.CallSubDelayed2(ba,parent._mcallback,"Flusso_completed",(Object)(_successflusso));
return;

case 16:
this.state = 17;
this.catchState = 0;
if (true) break;

case 17:
this.state = 20;
// The three writes must keep this order; each is followed by _sleep2 with _main._ritardocassa.
parent._xonxoffstream.Write((byte[])("x").getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
parent._xonxoffstream.Write((byte[])("1F").getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
parent._xonxoffstream.Write((byte[])("c").getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_successflusso = parent.__c.True;
if (true) break;

case 19:
this.state = 20;
// Failed connection: copies the false outcome into the reported result.
_successflusso = _successful;
if (true) break;

case 20:
this.state = -1;
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
// Common exit: closes stream and socket and reports the boolean to Flusso_completed.
parent.__c.CallSubDelayed2(ba,parent._mcallback,"Flusso_completed",(Object)(_successflusso));
if (true) break;

            }
        }
        catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}

/**
 * Prints the order _regut._idordine for the fiscal entity _idintfiscale: opening commands, an
 * optional code line, customer data, one command per payable row, the _main._ncoperti_in_conto
 * line, a ticket remainder line, footer text, order discount and payment commands. It then logs
 * the sent text, saves it to ULTIMO_SCONTRINO.txt and reports to
 * DitronXonXoff_StampaScontrino_completed.
 */
public void  _ditronxonxoff_stampascontrino(com.ZenvoNor.Mate.regutils _regut,long _idintfiscale) throws Exception{
ResumableSub_DitronXonXoff_StampaScontrino rsub = new ResumableSub_DitronXonXoff_StampaScontrino(this,_regut,_idintfiscale);
rsub.resume(ba, null);
}
/**
 * Loop bounds and steps (limitNN, stepNN) are fields so a loop survives across cases; each loop
 * uses an init case that sets the bound to length-1, a test case that enters the body or exits,
 * and an increment case. With an empty array the bound is -1, so the body never runs.
 */
public static class ResumableSub_DitronXonXoff_StampaScontrino extends BA.ResumableSub {
public ResumableSub_DitronXonXoff_StampaScontrino(com.ZenvoNor.Mate.protocollo_ditronxonxoff parent,com.ZenvoNor.Mate.regutils _regut,long _idintfiscale) {
this.parent = parent;
this._regut = _regut;
this._idintfiscale = _idintfiscale;
}
com.ZenvoNor.Mate.protocollo_ditronxonxoff parent;
com.ZenvoNor.Mate.regutils _regut;
long _idintfiscale;
int limit106;
int limit212;
int limit218;
int limit225;
int limit365;
int limit400;
int limit73;
int limit79;
int limit86;
int limit93;
int limit99;
int step106;
int step212;
int step218;
int step225;
int step365;
int step400;
int step73;
int step79;
int step86;
int step93;
int step99;
/**
 * _successscontrino is the reported result; _stringainviata accumulates command texts as they are
 * written, for the log and file in case 350.
 */
boolean _successscontrino = false;
String _stringainviata = "";
boolean _successful = false;
String _sendbytes = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _ocursor = null;
String _qry = "";
String _cmd = "";
String _cmdcli = "";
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
boolean _prodottofiscale = false;
double _vv = 0;
double _qtadet = 0;
double _prezzodet = 0;
int _decprod = 0;
int _prz = 0;
String _descart = "";
double _scontovalore = 0;
double _scontopdet = 0;
String _scontopdetstr = "";
double _scontovalorecop = 0;
double _restoticket = 0;
double _totalesel = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _tcursor = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _tescursor = null;
int _scontoint = 0;
double _totalepag = 0;
int _poscontanti = 0;
int _posticket = 0;
int _k = 0;
String _codicepag = "";
String _desc = "";
boolean _ese = false;
long _idpag = 0L;
boolean _isini = false;
double _valpag = 0;
int _tender = 0;
int _tndrcnt = 0;
int _p = 0;
int _epsnpagval = 0;
int _ntendernr = 0;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
_successscontrino = parent.__c.False;
_stringainviata = "";
if (true) break;

case 1:
state = 4;
// Same socket reuse and connect as the other operations; the wait resumes in case 355.
if (parent.__c.Not(parent._xonxoffsocket.IsInitialized())) { 
state = 3;
}if (true) break;

case 3:
state = 4;
parent._xonxoffsocket.Initialize("XonXoffSocket");
if (true) break;

case 4:
state = 5;
parent._xonxoffsocket.Connect(ba,parent._ipmisuratore,(int)(Double.parseDouble(parent._portamisuratore)),(int) (5000));
// resumes in state 355 with the result of the connection attempt
parent.__c.WaitFor("xonxoffsocket_connected", ba, this, null);
this.state = 355;
return;

case 355:
this.state = 5;
_successful = (Boolean) result[0];
if (true) break;

case 5:
this.state = 354;
// Success goes to stream setup and printing; failure goes to case 353, which shows a short toast.
if (_successful) { 
this.state = 7;
}else {
this.state = 353;
}if (true) break;

case 7:
this.state = 8;
if (true) break;

case 8:
this.state = 17;
if (parent._xonxoffsocket.IsInitialized()) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
if (true) break;

case 11:
this.state = 16;
this.catchState = 15;
// Stream setup protected by catchState 15, as in the other machines.
this.state = 13;
if (true) break;

case 13:
this.state = 16;
this.catchState = 15;
parent._xonxoffstream.Initialize(ba,(java.io.InputStream)(parent._xonxoffsocket.getInputStream()),(java.io.OutputStream)(parent._xonxoffsocket.getOutputStream()),"XonXoffStream");
if (true) break;

case 15:
this.state = 16;
this.catchState = 0;
// Error path for stream setup: long toast, close both objects, report false with Null as second
// argument, and return.
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(parent.getActivityBA(),"Impossibile stampare lo scontrino",parent._main._linguamate)),parent.__c.True);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
parent.__c.CallSubDelayed3(ba,parent._mcallback,"DitronXonXoff_StampaScontrino_completed",(Object)(_successscontrino),parent.__c.Null);
return;

case 16:
this.state = 17;
// Protection ends: exceptions while building or writing the commands leave resume without a
// callback.
this.catchState = 0;
if (true) break;

case 17:
this.state = 18;
_sendbytes = "";
if (true) break;

case 18:
this.state = 351;
// Printing happens only with the stream initialized and a non-empty order id; otherwise the
// machine jumps to case 351 and reports success without writing anything.
if (parent._xonxoffstream.IsInitialized() && _regut._idordine.equals("") == false) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 21;
// Opening commands "c" then "K", each followed by _sleep2 and appended to the log string without
// separators.
_sendbytes = "c";
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_stringainviata = _stringainviata+_sendbytes;
_sendbytes = "K";
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_stringainviata = _stringainviata+_sendbytes;
if (true) break;

case 21:
this.state = 32;
// A line for _main._codice_lotteriasco_selez is sent only when that code is exactly 8 characters
// long. The quoted code gets a suffix chosen by _main._tipomisuratore: "DITRON" gives "167F",
// "EDIT" gives "@39F", and any other value gives "@37F".
if (parent._main._codice_lotteriasco_selez.length()==8) { 
this.state = 23;
}if (true) break;

case 23:
this.state = 24;
if (true) break;

case 24:
this.state = 31;
if (parent._main._tipomisuratore.equals("DITRON")) { 
this.state = 26;
}else if(parent._main._tipomisuratore.equals("EDIT")==false) { 
this.state = 28;
}else {
this.state = 30;
}if (true) break;

case 26:
this.state = 31;
_sendbytes = ""+parent.__c.QUOTE+""+parent._main._codice_lotteriasco_selez+""+parent.__c.QUOTE+"167F";
if (true) break;

case 28:
this.state = 31;
_sendbytes = ""+parent.__c.QUOTE+""+parent._main._codice_lotteriasco_selez+""+parent.__c.QUOTE+"@37F";
if (true) break;

case 30:
this.state = 31;
_sendbytes = ""+parent.__c.QUOTE+""+parent._main._codice_lotteriasco_selez+""+parent.__c.QUOTE+"@39F";
if (true) break;

case 31:
this.state = 32;
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_stringainviata = _stringainviata+_sendbytes;
if (true) break;

case 32:
// Creates a fresh cursor wrapper, calls _sleep2 once more and clears the text-line suffixes chosen
// next.
this.state = 33;
_ocursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_qry = "";
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_cmd = "";
_cmdcli = "";
if (true) break;

case 33:
this.state = 40;
// _cmd ends free-text lines and _cmdcli ends customer lines: "CUSTOM" uses "@40F" and "@38F",
// while "EDIT" and every other type use "@" for both.
if (parent._main._tipomisuratore.equals("CUSTOM")) { 
this.state = 35;
}else if(parent._main._tipomisuratore.equals("EDIT")) { 
this.state = 37;
}else {
this.state = 39;
}if (true) break;

case 35:
this.state = 40;
_cmd = "@40F";
_cmdcli = "@38F";
if (true) break;

case 37:
this.state = 40;
_cmd = "@";
_cmdcli = "@";
if (true) break;

case 39:
this.state = 40;
_cmd = "@";
_cmdcli = "@";
if (true) break;

case 40:
this.state = 69;
// For "CNR" with a "CUSTOM" device the customer block goes before the items; for "CNR" on other
// devices a shorter block follows the items at case 152.
if (parent._main._tipofatturasel.equals("CNR") && parent._main._tipomisuratore.equals("CUSTOM")) { 
this.state = 42;
}if (true) break;

case 42:
this.state = 43;
_codiceintestatario = "";
_ragionesociale = "";
_nomecognome = "";
_indirizzo = "";
_citta = "";
if (true) break;

case 43:
this.state = 48;
// The identifier line uses the P.IVA when PIva is non-empty, else the CodFiscale, prefixed with
// "P.IVA " or "COD.F " and passed through _controllastringascontrino.
if (_regut._regcliente.PIva.equals("") == false) { 
this.state = 45;
}else {
this.state = 47;
}if (true) break;

case 45:
this.state = 48;
_codiceintestatario = parent._utils._controllastringascontrino(parent.getActivityBA(),"P.IVA "+_regut._regcliente.PIva);
if (true) break;

case 47:
this.state = 48;
_codiceintestatario = parent._utils._controllastringascontrino(parent.getActivityBA(),"COD.F "+_regut._regcliente.CodFiscale);
if (true) break;

case 48:
this.state = 49;
_ragionesociale = parent._utils._controllastringascontrino(parent.getActivityBA(),_regut._regcliente.RagSociale);
_nomecognome = parent._utils._controllastringascontrino(parent.getActivityBA(),_regut._regcliente.Nome+" "+_regut._regcliente.Cognome);
_indirizzo = parent._utils._controllastringascontrino(parent.getActivityBA(),_regut._regcliente.Indirizzo);
_citta = parent._utils._controllastringascontrino(parent.getActivityBA(),_regut._regcliente.Citta+" "+_regut._regcliente.Provincia);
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
// Each field becomes an array through _ottienimultirigasmart, with width argument 26 for the
// identifier and 36 for the others; every element is then sent as one quoted line. The empty
// arrays created just above are replaced here.
_arr_codiceintestatario = parent._utils._ottienimultirigasmart(parent.getActivityBA(),_codiceintestatario,(int) (26));
_arr_ragionesociale = parent._utils._ottienimultirigasmart(parent.getActivityBA(),_ragionesociale,(int) (36));
_arr_nomecognome = parent._utils._ottienimultirigasmart(parent.getActivityBA(),_nomecognome,(int) (36));
_arr_indirizzo = parent._utils._ottienimultirigasmart(parent.getActivityBA(),_indirizzo,(int) (36));
_arr_citta = parent._utils._ottienimultirigasmart(parent.getActivityBA(),_citta,(int) (36));
if (true) break;

case 49:
this.state = 52;
this.step73 = 1;
this.limit73 = (int) (_arr_codiceintestatario.length-1);
_r = (int) (0) ;
this.state = 356;
if (true) break;

case 356:
this.state = 52;
if ((step73 > 0 && _r <= limit73) || (step73 < 0 && _r >= limit73)) this.state = 51;
if (true) break;

case 357:
this.state = 356;
_r = ((int)(0 + _r + step73)) ;
if (true) break;

case 51:
this.state = 357;
// This block is reached only for "CUSTOM", so _cmdcli is "@38F": an element ABC goes out as
// "ABC"@38F, followed by _sleep2.
_sendbytes = ("\""+_arr_codiceintestatario[_r]+"\""+_cmdcli);
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_stringainviata = _stringainviata+_sendbytes;
if (true) break;

case 52:
this.state = 55;
this.step79 = 1;
this.limit79 = (int) (_arr_ragionesociale.length-1);
_r = (int) (0) ;
this.state = 358;
if (true) break;

case 358:
this.state = 55;
if ((step79 > 0 && _r <= limit79) || (step79 < 0 && _r >= limit79)) this.state = 54;
if (true) break;

case 359:
this.state = 358;
_r = ((int)(0 + _r + step79)) ;
if (true) break;

// Company-name lines are sent in the same quoted form and order as the identifier lines.
case 54:
this.state = 359;
_sendbytes = ("\""+_arr_ragionesociale[_r]+"\""+_cmdcli);
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_stringainviata = _stringainviata+_sendbytes;
if (true) break;

case 55:
this.state = 62;
// The personal name is printed only when the company name is blank.
if (_ragionesociale.trim().equals("")) { 
this.state = 57;
}if (true) break;

case 57:
this.state = 58;
if (true) break;

case 58:
this.state = 61;
this.step86 = 1;
this.limit86 = (int) (_arr_nomecognome.length-1);
_r = (int) (0) ;
this.state = 360;
if (true) break;

case 360:
this.state = 61;
if ((step86 > 0 && _r <= limit86) || (step86 < 0 && _r >= limit86)) this.state = 60;
if (true) break;

case 361:
this.state = 360;
_r = ((int)(0 + _r + step86)) ;
if (true) break;

case 60:
this.state = 361;
_sendbytes = ("\""+_arr_nomecognome[_r]+"\""+_cmdcli);
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_stringainviata = _stringainviata+_sendbytes;
if (true) break;

case 61:
this.state = 62;
if (true) break;

case 62:
this.state = 65;
this.step93 = 1;
// Address lines, then city-and-province lines, follow in the same quoted form ending in _cmdcli.
this.limit93 = (int) (_arr_indirizzo.length-1);
_r = (int) (0) ;
this.state = 362;
if (true) break;

case 362:
this.state = 65;
if ((step93 > 0 && _r <= limit93) || (step93 < 0 && _r >= limit93)) this.state = 64;
if (true) break;

case 363:
this.state = 362;
_r = ((int)(0 + _r + step93)) ;
if (true) break;

case 64:
this.state = 363;
_sendbytes = ("\""+_arr_indirizzo[_r]+"\""+_cmdcli);
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_stringainviata = _stringainviata+_sendbytes;
if (true) break;

case 65:
this.state = 68;
this.step99 = 1;
this.limit99 = (int) (_arr_citta.length-1);
_r = (int) (0) ;
this.state = 364;
if (true) break;

case 364:
this.state = 68;
if ((step99 > 0 && _r <= limit99) || (step99 < 0 && _r >= limit99)) this.state = 67;
if (true) break;

case 365:
this.state = 364;
_r = ((int)(0 + _r + step99)) ;
if (true) break;

case 67:
this.state = 365;
_sendbytes = ("\""+_arr_citta[_r]+"\""+_cmdcli);
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_stringainviata = _stringainviata+_sendbytes;
if (true) break;

case 68:
this.state = 69;
if (true) break;

case 69:
// Walks _main._a_paga_riga, the order row numbers to print; _a_paga_qnta and _a_paga_idfs are read
// at the same index, so they must be at least as long.
this.state = 141;
this.step106 = 1;
this.limit106 = (int) (parent._main._a_paga_riga.length-1);
_i = (int) (0) ;
this.state = 366;
if (true) break;

case 366:
this.state = 141;
if ((step106 > 0 && _i <= limit106) || (step106 < 0 && _i >= limit106)) this.state = 71;
if (true) break;

case 367:
this.state = 366;
_i = ((int)(0 + _i + step106)) ;
if (true) break;

case 71:
this.state = 72;
if (true) break;

case 72:
this.state = 77;
// With _main._multifiscalita_attiva true a row whose entity differs from _idintfiscale is skipped;
// with it false every row is considered.
if (parent._main._a_paga_idfs[_i]!=_idintfiscale && parent._main._multifiscalita_attiva) { 
this.state = 74;
}if (true) break;

case 74:
// line belongs to another fiscal entity: skip it
this.state = 367;
if (true) break;

case 77:
this.state = 78;
// Reads one order row joined to its list entry and category description; the order id and row
// number are concatenated into the SQL text, and "ID" and "Rig" drive the later price and
// department lookups.
_qry = "Select Listino.ID_Prodotto as ID, Ordine_Det.Descrizione as Prod, Ordine_Det.Qta As Quant, Ordine_Det.Prezzo As Pre, Ordine_Det.Riga As Rig, Tab_Categorie_Descrizioni.Descrizione AS Cat, Listino.IDUnMisura, Ordine_Det.ScontoV, Ordine_Det.ScontoP FROM Ordine_Det LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' LEFT JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab AND Tab_Categorie_Descrizioni.IDLingua = 0 WHERE Ordine_Det.ID_Ordine = "+_regut._idordine+" AND Ordine_det.Riga = "+BA.NumberToString(parent._main._a_paga_riga[_i]);
_ocursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
if (true) break;

case 78:
this.state = 130;
// An empty result skips the item write and goes to the pause in case 130.
if (_ocursor.getRowCount()!=0) { 
this.state = 80;
}if (true) break;

case 80:
this.state = 81;
_ocursor.setPosition((int) (0));
// A row without a product ID (ID 0) stays fiscal; otherwise _controllafiscalitacategoria decides
// from the product ID.
_prodottofiscale = parent.__c.True;
if (true) break;

case 81:
this.state = 84;
if (_ocursor.GetInt("ID")!=0) { 
this.state = 83;
}if (true) break;

case 83:
this.state = 84;
_prodottofiscale = parent._utils._controllafiscalitacategoria(parent.getActivityBA(),_ocursor.GetInt("ID"));
if (true) break;

case 84:
this.state = 91;
// A non-fiscal row is dropped only when the document type is not "CNR" and _main._stpprodmonop is
// not "FISC"; with "FISC" it is printed like a fiscal row.
if (_prodottofiscale==parent.__c.False && parent._main._tipofatturasel.equals("CNR")==parent.__c.False) { 
this.state = 86;
}if (true) break;

case 86:
this.state = 87;
if (true) break;

case 87:
this.state = 90;
if (parent._main._stpprodmonop.equals("FISC")==parent.__c.False) { 
this.state = 89;
}if (true) break;

case 89:
// non-fiscal product: skip it
this.state = 367;
_ocursor.Close();
if (true) break;

case 90:
this.state = 91;
if (true) break;

case 91:
this.state = 92;
// _vv from _calcolavalorevariazioni decides only whether " +Variaz." is appended to the
// description.
_vv = parent._utils._calcolavalorevariazioni(parent.getActivityBA(),_regut._idordine,_ocursor.GetString("Rig"),(int) (0),parent.__c.True);
_qtadet = 0;
_prezzodet = 0;
_decprod = (int) (2);
if (true) break;

case 92:
this.state = 95;
// The decimal count defaults to 2 and is replaced by the unit's value when IDUnMisura is positive.
if (_ocursor.GetLong("IDUnMisura")>0) { 
this.state = 94;
}if (true) break;

case 94:
this.state = 95;
_decprod = parent._utils._calcoladecimaliprezzounitamisura(parent.getActivityBA(),_ocursor.GetLong("IDUnMisura"));
if (true) break;

case 95:
this.state = 100;
if (_decprod>2) { 
this.state = 97;
}else {
this.state = 99;
}if (true) break;

case 97:
this.state = 100;
_qtadet = 1;
_prezzodet = parent._utils._round5up(parent.getActivityBA(),parent._utils._calcolatotalerigaordine(parent.getActivityBA(),(int)(Double.parseDouble(_regut._idordine)),_ocursor.GetInt("Rig"))*parent._main._a_paga_qnta[_i],(int) (2));
if (true) break;

case 99:
this.state = 100;
_qtadet = parent._main._a_paga_qnta[_i];
_prezzodet = parent._utils._round5up(parent.getActivityBA(),parent._utils._calcolatotalerigaordine(parent.getActivityBA(),(int)(Double.parseDouble(_regut._idordine)),_ocursor.GetInt("Rig")),(int) (2));
if (true) break;

case 100:
this.state = 101;
// Price in cents: 7.50 becomes Round(750.0) = 750.
_prz = (int) (parent.__c.Round(_prezzodet*100));
_descart = "";
if (true) break;

case 101:
this.state = 106;
// With _main._stmpcatnoart true and a category present, the category name replaces the product
// description on the line.
if (parent._main._stmpcatnoart==parent.__c.True && _ocursor.GetString("Cat")!= null) { 
this.state = 103;
}else {
this.state = 105;
}if (true) break;

case 103:
this.state = 106;
_descart = _ocursor.GetString("Cat");
if (true) break;

case 105:
this.state = 106;
_descart = _ocursor.GetString("Prod");
if (true) break;

case 106:
this.state = 111;
if (_prz==0 || parent._main._a_paga_qnta[_i]==0) { 
this.state = 108;
}if (true) break;

case 108:
// zero price or quantity: skip it
this.state = 367;
_ocursor.Close();
if (true) break;

case 111:
this.state = 112;
if (true) break;

case 112:
this.state = 129;
// A positive price gives "desc"qty*centsH<dept>R: "PIZZA" with quantity 2, 750 cents and
// department 1 is sent as "PIZZA"2*750H1R. Zero was skipped above, so the else branch handles
// negative prices and inserts "0M" after the closing quote.
if (_prz>0) { 
this.state = 114;
}else {
this.state = 122;
}if (true) break;

case 114:
this.state = 115;
if (true) break;

case 115:
this.state = 120;
if (_vv!=0) { 
this.state = 117;
}else {
this.state = 119;
}if (true) break;

case 117:
this.state = 120;
// The department value comes from _calcolarepartoprodotto with product ID, row number and order
// id.
_sendbytes = ("\""+parent._utils._controllastringascontrino(parent.getActivityBA(),_descart)+" +Variaz."+"\""+BA.NumberToString(_qtadet)+"*"+BA.NumberToString(_prz)+"H"+BA.NumberToString(parent._utils._calcolarepartoprodotto(parent.getActivityBA(),_ocursor.GetInt("ID"),_ocursor.GetInt("Rig"),_regut._idordine))+"R");
if (true) break;

case 119:
this.state = 120;
_sendbytes = ("\""+parent._utils._controllastringascontrino(parent.getActivityBA(),_descart)+"\""+BA.NumberToString(_qtadet)+"*"+BA.NumberToString(_prz)+"H"+BA.NumberToString(parent._utils._calcolarepartoprodotto(parent.getActivityBA(),_ocursor.GetInt("ID"),_ocursor.GetInt("Rig"),_regut._idordine))+"R");
if (true) break;

case 120:
this.state = 129;
if (true) break;

case 122:
this.state = 123;
if (true) break;

case 123:
this.state = 128;
if (_vv!=0) { 
this.state = 125;
}else {
this.state = 127;
}if (true) break;

case 125:
this.state = 128;
_sendbytes = ("\""+parent._utils._controllastringascontrino(parent.getActivityBA(),_descart)+" +Variaz."+"\"0M"+BA.NumberToString(_qtadet)+"*"+BA.NumberToString(_prz)+"H"+BA.NumberToString(parent._utils._calcolarepartoprodotto(parent.getActivityBA(),_ocursor.GetInt("ID"),_ocursor.GetInt("Rig"),_regut._idordine))+"R");
if (true) break;

case 127:
this.state = 128;
_sendbytes = ("\""+parent._utils._controllastringascontrino(parent.getActivityBA(),_descart)+"\"0M"+BA.NumberToString(_qtadet)+"*"+BA.NumberToString(_prz)+"H"+BA.NumberToString(parent._utils._calcolarepartoprodotto(parent.getActivityBA(),_ocursor.GetInt("ID"),_ocursor.GetInt("Rig"),_regut._idordine))+"R");
if (true) break;

case 128:
this.state = 129;
if (true) break;

case 129:
this.state = 130;
// The item write itself has no _sleep2; the pause in case 130 follows it on every path through the
// row.
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
_stringainviata = _stringainviata+_sendbytes;
if (true) break;

case 130:
this.state = 131;
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
if (true) break;

case 131:
this.state = 140;
// A row discount is sent only when ScontoV is non-zero, and its value part is prorated: ScontoV
// 3.00 over Quant 3 with paid quantity 2 gives Round(1*2*100) = 200, sent as "200H3M". A non-zero
// ScontoP sends its formatted value with "*1M" instead.
if (_ocursor.GetDouble("ScontoV").doubleValue()!=0) { 
this.state = 133;
}if (true) break;

case 133:
this.state = 134;
_scontovalore = parent.__c.Round((_ocursor.GetDouble("ScontoV")/(double)_ocursor.GetDouble("Quant"))*parent._main._a_paga_qnta[_i]*100);
_scontopdet = parent._utils._round5up(parent.getActivityBA(),_ocursor.GetDouble("ScontoP"),(int) (2));
_scontopdetstr = parent._utils._formattaprezzo(parent.getActivityBA(),BA.NumberToString(parent._utils._round5up(parent.getActivityBA(),_ocursor.GetDouble("ScontoP").doubleValue(),(int) (2))));
if (true) break;

case 134:
this.state = 140;
if (_scontopdet!=0) { 
this.state = 136;
}else if(_scontopdet==0 && _scontovalore!=0) { 
this.state = 138;
}if (true) break;

case 136:
this.state = 139;
_sendbytes = _scontopdetstr+"*1M";
if (true) break;

case 138:
this.state = 139;
_sendbytes = BA.NumberToString(_scontovalore)+"H3M";
if (true) break;

case 139:
this.state = 140;
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_stringainviata = _stringainviata+_sendbytes;
if (true) break;

case 140:
// Closes the row cursor and moves to the increment case 367, as the skip cases also do after
// closing it.
this.state = 367;
_ocursor.Close();
if (true) break;

case 141:
this.state = 148;
// The _main._ncoperti_in_conto line is printed when the count is positive and _main._prezzocoperto
// non-zero, unless multi-fiscal mode is on, _idintfiscale is non-zero and the entity in
// _main._ditta_intfiscrepartocoperto differs from it.
if (parent._main._ncoperti_in_conto>0 && parent._main._prezzocoperto!=0 && !(parent._main._ditta_intfiscrepartocoperto!=_idintfiscale && _idintfiscale!=0 && parent._main._multifiscalita_attiva)) { 
this.state = 143;
}if (true) break;

case 143:
this.state = 144;
// Example: 4 at 2.50 gives 250 cents and "desc"4*250H<dept>R, with the department from
// _main._ditta_valorerepartocoperto.
_prz = (int) (parent.__c.Round(parent._main._prezzocoperto*100));
_sendbytes = ("\""+parent._main._descrizionecoperti+"\""+BA.NumberToString(parent._main._ncoperti_in_conto)+"*"+BA.NumberToString(_prz)+"H"+BA.NumberToString(parent._main._ditta_valorerepartocoperto)+"R");
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
_stringainviata = _stringainviata+_sendbytes;
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
if (true) break;

case 144:
this.state = 147;
// A positive _main._percscontocoperti adds a percentage command such as "10*1M" right after that
// line.
if (parent._main._percscontocoperti>0) { 
this.state = 146;
}if (true) break;

case 146:
this.state = 147;
_scontovalorecop = parent._utils._round5up(parent.getActivityBA(),(double) parent._main._ncoperti_in_conto*parent._main._prezzocoperto*parent._main._percscontocoperti/100.0,(int) (2));
_sendbytes = BA.NumberToString(parent._main._percscontocoperti)+"*1M";
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_stringainviata = _stringainviata+_sendbytes;
if (true) break;

case 147:
this.state = 148;
if (true) break;

case 148:
this.state = 149;
// _restoticket comes from main's CheckRestoTicket sub through CallSubNew; only a positive value
// produces a line.
_restoticket = (double)(BA.ObjectToNumber(parent.__c.CallSubNew(ba,(Object)(parent._main.getObject()),"CheckRestoTicket")));
if (true) break;

case 149:
this.state = 152;
if (_restoticket>0) { 
this.state = 151;
}if (true) break;

case 151:
this.state = 152;
_restoticket = parent._utils._round5up(parent.getActivityBA(),_restoticket,(int) (2));
// Example: 3.456 rounds to 3.46, then 346.0 rounds to 346 cents, giving "Buono
// ticket"1*346H<dept>R with the department returned by _cercarepartodaaliquotaiva for 0.
_sendbytes = ("\"Buono ticket\""+BA.NumberToString(1)+"*"+BA.NumberToString(parent._utils._round5up(parent.getActivityBA(),_restoticket*100,(int) (0)))+"H"+BA.NumberToString(parent._utils._cercarepartodaaliquotaiva(parent.getActivityBA(),(int) (0)))+"R");
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_stringainviata = _stringainviata+_sendbytes;
if (true) break;

case 152:
this.state = 183;
// Customer data after the items: "CNR" on a non-"CUSTOM" device sends identifier, company and name
// lines, while "SP" sends only the quoted P.IVA or CodFiscale with "@39F".
if (parent._main._tipofatturasel.equals("CNR") && parent._main._tipomisuratore.equals("CUSTOM")==parent.__c.False) { 
this.state = 154;
}else if(parent._main._tipofatturasel.equals("SP")) { 
this.state = 176;
}if (true) break;

case 154:
this.state = 155;
_codiceintestatario = "";
_ragionesociale = "";
_nomecognome = "";
_indirizzo = "";
_citta = "";
if (true) break;

case 155:
this.state = 160;
if (_regut._regcliente.PIva.equals("") == false) { 
this.state = 157;
}else {
this.state = 159;
}if (true) break;

case 157:
this.state = 160;
_codiceintestatario = parent._utils._controllastringascontrino(parent.getActivityBA(),"P.IVA "+_regut._regcliente.PIva);
if (true) break;

case 159:
this.state = 160;
_codiceintestatario = parent._utils._controllastringascontrino(parent.getActivityBA(),"COD.F "+_regut._regcliente.CodFiscale);
if (true) break;

case 160:
this.state = 161;
_ragionesociale = parent._utils._controllastringascontrino(parent.getActivityBA(),_regut._regcliente.RagSociale);
_nomecognome = parent._utils._controllastringascontrino(parent.getActivityBA(),_regut._regcliente.Nome+" "+_regut._regcliente.Cognome);
_indirizzo = parent._utils._controllastringascontrino(parent.getActivityBA(),_regut._regcliente.Indirizzo);
_citta = parent._utils._controllastringascontrino(parent.getActivityBA(),_regut._regcliente.Citta+" "+_regut._regcliente.Provincia);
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
// Only the identifier, company and name arrays are built and sent in this block; as the device is
// not "CUSTOM", _cmdcli is "@", so a line ABC goes out as "ABC"@.
_arr_codiceintestatario = parent._utils._ottienimultirigasmart(parent.getActivityBA(),_codiceintestatario,(int) (26));
_arr_ragionesociale = parent._utils._ottienimultirigasmart(parent.getActivityBA(),_ragionesociale,(int) (36));
_arr_nomecognome = parent._utils._ottienimultirigasmart(parent.getActivityBA(),_nomecognome,(int) (36));
if (true) break;

case 161:
this.state = 164;
this.step212 = 1;
this.limit212 = (int) (_arr_codiceintestatario.length-1);
_r = (int) (0) ;
this.state = 368;
if (true) break;

case 368:
this.state = 164;
if ((step212 > 0 && _r <= limit212) || (step212 < 0 && _r >= limit212)) this.state = 163;
if (true) break;

case 369:
this.state = 368;
_r = ((int)(0 + _r + step212)) ;
if (true) break;

case 163:
this.state = 369;
_sendbytes = ("\""+_arr_codiceintestatario[_r]+"\""+_cmdcli);
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_stringainviata = _stringainviata+_sendbytes;
if (true) break;

case 164:
this.state = 167;
this.step218 = 1;
this.limit218 = (int) (_arr_ragionesociale.length-1);
_r = (int) (0) ;
this.state = 370;
if (true) break;

case 370:
this.state = 167;
if ((step218 > 0 && _r <= limit218) || (step218 < 0 && _r >= limit218)) this.state = 166;
if (true) break;

case 371:
this.state = 370;
_r = ((int)(0 + _r + step218)) ;
if (true) break;

case 166:
this.state = 371;
_sendbytes = ("\""+_arr_ragionesociale[_r]+"\""+_cmdcli);
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_stringainviata = _stringainviata+_sendbytes;
if (true) break;

case 167:
this.state = 174;
// As in the block before the items, the name lines are sent only when the company name is blank
// after trimming.
if (_ragionesociale.trim().equals("")) { 
this.state = 169;
}if (true) break;

case 169:
this.state = 170;
if (true) break;

case 170:
this.state = 173;
this.step225 = 1;
this.limit225 = (int) (_arr_nomecognome.length-1);
_r = (int) (0) ;
this.state = 372;
if (true) break;

case 372:
this.state = 173;
if ((step225 > 0 && _r <= limit225) || (step225 < 0 && _r >= limit225)) this.state = 172;
if (true) break;

case 373:
this.state = 372;
_r = ((int)(0 + _r + step225)) ;
if (true) break;

case 172:
this.state = 373;
_sendbytes = ("\""+_arr_nomecognome[_r]+"\""+_cmdcli);
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_stringainviata = _stringainviata+_sendbytes;
if (true) break;

case 173:
this.state = 174;
if (true) break;

case 174:
this.state = 183;
if (true) break;

case 176:
this.state = 177;
if (true) break;

case 177:
this.state = 182;
// The P.IVA is preferred when non-empty, otherwise the CodFiscale is sent; a single _sleep2
// follows in case 182.
if (_regut._regcliente.PIva.equals("") == false) { 
this.state = 179;
}else {
this.state = 181;
}if (true) break;

case 179:
this.state = 182;
_sendbytes = ""+parent.__c.QUOTE+""+_regut._regcliente.PIva+""+parent.__c.QUOTE+"@39F";
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
_stringainviata = _stringainviata+_sendbytes;
if (true) break;

case 181:
this.state = 182;
_sendbytes = ""+parent.__c.QUOTE+""+_regut._regcliente.CodFiscale+""+parent.__c.QUOTE+"@39F";
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
_stringainviata = _stringainviata+_sendbytes;
if (true) break;

case 182:
this.state = 183;
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
if (true) break;

case 183:
this.state = 186;
// When _main._codicecanone contains "NFR", two fixed notice lines ending in _cmd are written, each
// followed by _sleep2.
if (parent._main._codicecanone.contains("NFR")) { 
this.state = 185;
}if (true) break;

case 185:
this.state = 186;
_sendbytes = "\"--- LICENZA NON DESTINATA ---\""+_cmd;
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_sendbytes = "\"--- ALLA VENDITA ---\""+_cmd;
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_stringainviata = _stringainviata+_sendbytes;
if (true) break;

case 186:
this.state = 187;
// Order total from main's CalcolaTotaleOrdineSelezionato; used only for the type "S" balance line
// below and replaced later by the fiscal total.
_totalesel = (double)(BA.ObjectToNumber(parent.__c.CallSubNew(ba,(Object)(parent._main.getObject()),"CalcolaTotaleOrdineSelezionato")));
if (true) break;

case 187:
this.state = 192;
if (parent._main._id_fidelity_selez!=0 && parent._main._tipo_fidelity_selez.equals("S")) { 
this.state = 189;
}else if(parent._main._id_fidelity_selez!=0 && parent._main._tipo_fidelity_selez.equals("P")) { 
this.state = 191;
}if (true) break;

case 189:
this.state = 192;
_sendbytes = ""+parent.__c.QUOTE+""+parent.__c.QUOTE+""+_cmd;
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_stringainviata = _stringainviata+_sendbytes;
_sendbytes = ("\""+"FIDELITY "+parent._main._code_fidelity_selez+""+parent.__c.QUOTE+""+_cmd);
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_stringainviata = _stringainviata+_sendbytes;
_sendbytes = ("\""+"VALORE ATTUALE "+parent._utils._formattaprezzo(parent.getActivityBA(),BA.NumberToString(parent._utils._round5up(parent.getActivityBA(),parent._main._val_fidelity_selez-_totalesel,(int) (2))))+" EURO "+""+parent.__c.QUOTE+""+_cmd);
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_stringainviata = _stringainviata+_sendbytes;
_sendbytes = ""+parent.__c.QUOTE+""+parent.__c.QUOTE+""+_cmd;
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_stringainviata = _stringainviata+_sendbytes;
if (true) break;

case 191:
this.state = 192;
_sendbytes = ""+parent.__c.QUOTE+""+parent.__c.QUOTE+""+_cmd;
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_stringainviata = _stringainviata+_sendbytes;
_sendbytes = ("\""+"FIDELITY "+parent._main._code_fidelity_selez+""+parent.__c.QUOTE+""+_cmd);
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_stringainviata = _stringainviata+_sendbytes;
_sendbytes = ("\""+"VALORE ATTUALE "+parent._utils._formattaprezzo(parent.getActivityBA(),BA.NumberToString(parent._utils._round5up(parent.getActivityBA(),parent._main._val_fidelity_selez,(int) (2))))+" PUNTI "+""+parent.__c.QUOTE+""+_cmd);
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_stringainviata = _stringainviata+_sendbytes;
_sendbytes = ""+parent.__c.QUOTE+""+parent.__c.QUOTE+""+_cmd;
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_stringainviata = _stringainviata+_sendbytes;
if (true) break;

case 192:
this.state = 193;
_tcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The table number, if the order has one, is printed between two empty quoted lines; an order
// without a table row gets no lines.
_tcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT Tab_Tavoli.Numero_Tavolo AS Numero_Tavolo FROM Ordine_Testa INNER JOIN Tab_Tavoli ON Ordine_Testa.ID_Tavolo = Tab_Tavoli.ID_Tavolo WHERE Ordine_Testa.ID_Ordine = "+_regut._idordine)));
if (true) break;

case 193:
this.state = 196;
if (_tcursor.getRowCount()!=0) { 
this.state = 195;
}if (true) break;

case 195:
this.state = 196;
_tcursor.setPosition((int) (0));
_sendbytes = ""+parent.__c.QUOTE+""+parent.__c.QUOTE+""+_cmd;
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_stringainviata = _stringainviata+_sendbytes;
_sendbytes = ""+parent.__c.QUOTE+"TAVOLO "+parent._utils._controllastringascontrino(parent.getActivityBA(),_tcursor.GetString("Numero_Tavolo"))+""+parent.__c.QUOTE+""+_cmd;
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_stringainviata = _stringainviata+_sendbytes;
_sendbytes = ""+parent.__c.QUOTE+""+parent.__c.QUOTE+""+_cmd;
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_stringainviata = _stringainviata+_sendbytes;
if (true) break;

case 196:
this.state = 197;
_tcursor.Close();
// Reuses _tcursor, closed just before, for the account name, which is framed by empty lines; the
// label is "CAMERA " when _hasida, _hasasa or _deschotelpercnt is true, otherwise "CONTO ".
_tcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT Tab_Conti.NomeConto AS NomeConto FROM Ordine_Testa INNER JOIN Tab_Conti ON Ordine_Testa.IDConto = Tab_Conti.ID WHERE Ordine_Testa.ID_Ordine = "+_regut._idordine)));
if (true) break;

case 197:
this.state = 206;
if (_tcursor.getRowCount()!=0) { 
this.state = 199;
}if (true) break;

case 199:
this.state = 200;
_tcursor.setPosition((int) (0));
_sendbytes = ""+parent.__c.QUOTE+""+parent.__c.QUOTE+""+_cmd;
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_stringainviata = _stringainviata+_sendbytes;
if (true) break;

case 200:
this.state = 205;
if (parent._main._hasida || parent._main._hasasa || parent._main._deschotelpercnt) { 
this.state = 202;
}else {
this.state = 204;
}if (true) break;

case 202:
this.state = 205;
_sendbytes = ""+parent.__c.QUOTE+"CAMERA "+parent._utils._controllastringascontrino(parent.getActivityBA(),_tcursor.GetString("NomeConto"))+""+parent.__c.QUOTE+""+_cmd;
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_stringainviata = _stringainviata+_sendbytes;
if (true) break;

case 204:
this.state = 205;
_sendbytes = ""+parent.__c.QUOTE+"CONTO "+parent._utils._controllastringascontrino(parent.getActivityBA(),_tcursor.GetString("NomeConto"))+""+parent.__c.QUOTE+""+_cmd;
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_stringainviata = _stringainviata+_sendbytes;
if (true) break;

case 205:
this.state = 206;
_sendbytes = ""+parent.__c.QUOTE+""+parent.__c.QUOTE+""+_cmd;
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_stringainviata = _stringainviata+_sendbytes;
if (true) break;

case 206:
this.state = 207;
_tcursor.Close();
_tescursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
if (true) break;

case 207:
this.state = 218;
// The operator alias from Archivio_Utenti for _main._accesso_id is printed only when
// _main._stampaopscontrino is "1" and the alias is not null.
if ((parent._main._stampaopscontrino).equals("1")) { 
this.state = 209;
}if (true) break;

case 209:
this.state = 210;
_tescursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT Archivio_Utenti.Alias AS Alias FROM Archivio_Utenti WHERE Archivio_Utenti.ID = "+BA.NumberToString(parent._main._accesso_id))));
if (true) break;

case 210:
this.state = 217;
if (_tescursor.getRowCount()!=0) { 
this.state = 212;
}if (true) break;

case 212:
this.state = 213;
_tescursor.setPosition((int) (0));
if (true) break;

case 213:
this.state = 216;
if (_tescursor.GetString("Alias")!= null) { 
this.state = 215;
}if (true) break;

case 215:
this.state = 216;
_sendbytes = ""+parent.__c.QUOTE+""+parent.__c.QUOTE+""+_cmd;
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_stringainviata = _stringainviata+_sendbytes;
_sendbytes = ""+parent.__c.QUOTE+"Operatore "+_tescursor.GetString("Alias")+""+parent.__c.QUOTE+""+_cmd;
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_stringainviata = _stringainviata+_sendbytes;
_sendbytes = ""+parent.__c.QUOTE+""+parent.__c.QUOTE+""+_cmd;
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_stringainviata = _stringainviata+_sendbytes;
if (true) break;

case 216:
this.state = 217;
if (true) break;

case 217:
this.state = 218;
_tescursor.Close();
if (true) break;

case 218:
this.state = 221;
// A positive order discount _main._sconto_e is sent as "=" plus cents plus "H4M": 1.50 gives
// round5up(150, 0) = 150 and "=150H4M".
if (parent._main._sconto_e>0) { 
this.state = 220;
}if (true) break;

case 220:
this.state = 221;
_scontoint = (int) (parent._utils._round5up(parent.getActivityBA(),parent._main._sconto_e*100,(int) (0)));
_sendbytes = "="+BA.NumberToString(_scontoint)+"H4M";
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
_stringainviata = _stringainviata+_sendbytes;
if (true) break;

case 221:
this.state = 222;
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
if (true) break;

case 222:
this.state = 350;
// Payments are itemised unless the type is "CNR" or a type "S" card is selected while
// _gestionefidelity is "C"; those cases send a single tender from case 331 instead.
if (parent.__c.Not(parent._main._tipofatturasel.equals("CNR")) && parent.__c.Not((parent._main._id_fidelity_selez!=0 && parent._main._tipo_fidelity_selez.equals("S") && (parent._main._gestionefidelity).equals("C")))) { 
this.state = 224;
}else {
this.state = 331;
}if (true) break;

case 224:
this.state = 225;
_totalepag = 0;
// -1 means not found; with more than one payment the loop records the last index whose code is
// "C", and likewise for "T" or "AT".
_poscontanti = (int) (-1);
_posticket = (int) (-1);
if (true) break;

case 225:
this.state = 238;
this.step365 = 1;
this.limit365 = (int) (parent._main._ordine_pagamenti.length-1);
_k = (int) (0) ;
this.state = 374;
if (true) break;

case 374:
this.state = 238;
if ((step365 > 0 && _k <= limit365) || (step365 < 0 && _k >= limit365)) this.state = 227;
if (true) break;

case 375:
this.state = 374;
_k = ((int)(0 + _k + step365)) ;
if (true) break;

case 227:
this.state = 228;
if (true) break;

case 228:
this.state = 237;
if (parent._main._ordine_pagamenti.length>1) { 
this.state = 230;
}if (true) break;

case 230:
this.state = 231;
if (true) break;

case 231:
this.state = 236;
if (parent._main._ordine_pagamenti[_k].CodicePagamento.equals("C")) { 
this.state = 233;
}else if(parent._main._ordine_pagamenti[_k].CodicePagamento.equals("T") || parent._main._ordine_pagamenti[_k].CodicePagamento.equals("AT")) { 
this.state = 235;
}if (true) break;

case 233:
this.state = 236;
_poscontanti = _k;
if (true) break;

case 235:
this.state = 236;
_posticket = _k;
if (true) break;

case 236:
this.state = 237;
if (true) break;

case 237:
this.state = 375;
if (true) break;

case 238:
this.state = 241;
// With at least two payments and a "C" entry, its seven fields are swapped one by one with those
// of the last entry, in the _main._ordine_pagamenti array itself, so main sees the new order after
// printing.
if (parent._main._ordine_pagamenti.length>1 && _poscontanti!=-1) { 
this.state = 240;
}if (true) break;

case 240:
// moves the cash payment to the last position
this.state = 241;
_codicepag = "";
_desc = "";
_ese = parent.__c.False;
_idpag = 0L;
_isini = parent.__c.False;
_valpag = 0;
_tender = (int) (0);
_codicepag = parent._main._ordine_pagamenti[parent._main._ordine_pagamenti.length-1].CodicePagamento;
_desc = parent._main._ordine_pagamenti[parent._main._ordine_pagamenti.length-1].Descrizione;
_ese = parent._main._ordine_pagamenti[parent._main._ordine_pagamenti.length-1].Eseguito;
_idpag = parent._main._ordine_pagamenti[parent._main._ordine_pagamenti.length-1].IDPagamento;
_isini = parent._main._ordine_pagamenti[parent._main._ordine_pagamenti.length-1].IsInitialized;
_valpag = parent._main._ordine_pagamenti[parent._main._ordine_pagamenti.length-1].ValorePagamento;
_tender = parent._main._ordine_pagamenti[parent._main._ordine_pagamenti.length-1].ValoreTender;
parent._main._ordine_pagamenti[parent._main._ordine_pagamenti.length-1].CodicePagamento = parent._main._ordine_pagamenti[_poscontanti].CodicePagamento;
parent._main._ordine_pagamenti[parent._main._ordine_pagamenti.length-1].Descrizione = parent._main._ordine_pagamenti[_poscontanti].Descrizione;
parent._main._ordine_pagamenti[parent._main._ordine_pagamenti.length-1].Eseguito = parent._main._ordine_pagamenti[_poscontanti].Eseguito;
parent._main._ordine_pagamenti[parent._main._ordine_pagamenti.length-1].IDPagamento = parent._main._ordine_pagamenti[_poscontanti].IDPagamento;
parent._main._ordine_pagamenti[parent._main._ordine_pagamenti.length-1].IsInitialized = parent._main._ordine_pagamenti[_poscontanti].IsInitialized;
parent._main._ordine_pagamenti[parent._main._ordine_pagamenti.length-1].ValorePagamento = parent._main._ordine_pagamenti[_poscontanti].ValorePagamento;
parent._main._ordine_pagamenti[parent._main._ordine_pagamenti.length-1].ValoreTender = parent._main._ordine_pagamenti[_poscontanti].ValoreTender;
parent._main._ordine_pagamenti[_poscontanti].CodicePagamento = _codicepag;
parent._main._ordine_pagamenti[_poscontanti].Descrizione = _desc;
parent._main._ordine_pagamenti[_poscontanti].Eseguito = _ese;
parent._main._ordine_pagamenti[_poscontanti].IDPagamento = _idpag;
parent._main._ordine_pagamenti[_poscontanti].IsInitialized = _isini;
parent._main._ordine_pagamenti[_poscontanti].ValorePagamento = _valpag;
parent._main._ordine_pagamenti[_poscontanti].ValoreTender = _tender;
if (true) break;

case 241:
this.state = 242;
// A positive value from _ottienitendercontanti replaces tender 1 in the no-payment and remainder
// commands.
_tndrcnt = parent._utils._ottienitendercontanti(parent.getActivityBA());
if (true) break;

case 242:
this.state = 313;
// With no payments a single tender command is sent: "<tndrcnt>T", or "1T" when that value is not
// positive.
if (parent._main._ordine_pagamenti.length!=0) { 
this.state = 244;
}else {
this.state = 306;
}if (true) break;

case 244:
this.state = 245;
if (true) break;

case 245:
this.state = 304;
this.step400 = 1;
this.limit400 = (int) (parent._main._ordine_pagamenti.length-1);
_p = (int) (0) ;
this.state = 376;
if (true) break;

case 376:
this.state = 304;
if ((step400 > 0 && _p <= limit400) || (step400 < 0 && _p >= limit400)) this.state = 247;
if (true) break;

case 377:
this.state = 376;
_p = ((int)(0 + _p + step400)) ;
if (true) break;

case 247:
this.state = 248;
// Payment values are summed in currency units while each command uses cents: 12.34 gives 1234.
_totalepag = _totalepag+parent._main._ordine_pagamenti[_p].ValorePagamento;
_epsnpagval = (int) (parent.__c.Round(parent._main._ordine_pagamenti[_p].ValorePagamento*100));
if (true) break;

case 248:
this.state = 303;
// A positive ValoreTender sends the amount with that tender number, such as "1234H2T", with "E" in
// place of "T" on DITRON when the code is "P", "B" or "CA".
if (parent._main._ordine_pagamenti[_p].ValoreTender>0) { 
this.state = 250;
}else {
this.state = 258;
}if (true) break;

case 250:
this.state = 251;
if (true) break;

case 251:
this.state = 256;
if (parent._main._tipomisuratore.equals("DITRON") && (parent._main._ordine_pagamenti[_p].CodicePagamento.equals("P") || parent._main._ordine_pagamenti[_p].CodicePagamento.equals("B") || parent._main._ordine_pagamenti[_p].CodicePagamento.equals("CA"))) { 
this.state = 253;
}else {
this.state = 255;
}if (true) break;

case 253:
this.state = 256;
_sendbytes = BA.NumberToString(_epsnpagval)+"H"+BA.NumberToString(parent._main._ordine_pagamenti[_p].ValoreTender)+"E";
if (true) break;

case 255:
this.state = 256;
_sendbytes = BA.NumberToString(_epsnpagval)+"H"+BA.NumberToString(parent._main._ordine_pagamenti[_p].ValoreTender)+"T";
if (true) break;

case 256:
this.state = 303;
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
if (true) break;

case 258:
this.state = 259;
if (true) break;

case 259:
this.state = 302;
// Without a tender value the suffix depends on code and device: "C"/"AC" give H1T; "P"/"B" give
// H5T on DITRON, H3T on CUSTOM with _xml7attivo, else H2T; "CA" gives H5T on DITRON, else H3T; "A"
// gives H3T on DITRON, H2T or H5T on CUSTOM with or without _xml7attivo, and a bare "H6T" with no
// amount on EDIT; "T"/"AT" give H5T on CUSTOM with _xml7attivo, else H4T.
if (parent._main._ordine_pagamenti[_p].CodicePagamento.equals("C") || parent._main._ordine_pagamenti[_p].CodicePagamento.equals("AC")) { 
this.state = 261;
}else if(parent._main._ordine_pagamenti[_p].CodicePagamento.equals("P") || parent._main._ordine_pagamenti[_p].CodicePagamento.equals("B")) { 
this.state = 263;
}else if(parent._main._ordine_pagamenti[_p].CodicePagamento.equals("CA")) { 
this.state = 273;
}else if(parent._main._ordine_pagamenti[_p].CodicePagamento.equals("A")) { 
this.state = 283;
}else if(parent._main._ordine_pagamenti[_p].CodicePagamento.equals("T") || parent._main._ordine_pagamenti[_p].CodicePagamento.equals("AT")) { 
this.state = 295;
}if (true) break;

case 261:
this.state = 302;
_sendbytes = BA.NumberToString(_epsnpagval)+"H1T";
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
if (true) break;

case 263:
this.state = 264;
if (true) break;

case 264:
this.state = 271;
if (parent._main._tipomisuratore.equals("DITRON")) { 
this.state = 266;
}else if(parent._main._tipomisuratore.equals("CUSTOM") && parent._main._xml7attivo) { 
this.state = 268;
}else {
this.state = 270;
}if (true) break;

case 266:
this.state = 271;
_sendbytes = BA.NumberToString(_epsnpagval)+"H5T";
if (true) break;

case 268:
this.state = 271;
_sendbytes = BA.NumberToString(_epsnpagval)+"H3T";
if (true) break;

case 270:
this.state = 271;
_sendbytes = BA.NumberToString(_epsnpagval)+"H2T";
if (true) break;

case 271:
this.state = 302;
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
if (true) break;

case 273:
this.state = 274;
if (true) break;

case 274:
this.state = 281;
if (parent._main._tipomisuratore.equals("DITRON")) { 
this.state = 276;
}else if(parent._main._tipomisuratore.equals("CUSTOM") && parent._main._xml7attivo) { 
this.state = 278;
}else {
this.state = 280;
}if (true) break;

case 276:
this.state = 281;
_sendbytes = BA.NumberToString(_epsnpagval)+"H5T";
if (true) break;

case 278:
this.state = 281;
_sendbytes = BA.NumberToString(_epsnpagval)+"H3T";
if (true) break;

case 280:
this.state = 281;
_sendbytes = BA.NumberToString(_epsnpagval)+"H3T";
if (true) break;

case 281:
this.state = 302;
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
if (true) break;

case 283:
this.state = 284;
if (true) break;

case 284:
this.state = 293;
if (parent._main._tipomisuratore.equals("DITRON")) { 
this.state = 286;
}else if(parent._main._tipomisuratore.equals("CUSTOM") && parent._main._xml7attivo) { 
this.state = 288;
}else if(parent._main._tipomisuratore.equals("CUSTOM") && parent._main._xml7attivo==parent.__c.False) { 
this.state = 290;
}else if(parent._main._tipomisuratore.equals("EDIT")) { 
this.state = 292;
}if (true) break;

case 286:
this.state = 293;
_sendbytes = BA.NumberToString(_epsnpagval)+"H3T";
if (true) break;

case 288:
this.state = 293;
_sendbytes = BA.NumberToString(_epsnpagval)+"H2T";
if (true) break;

case 290:
this.state = 293;
_sendbytes = BA.NumberToString(_epsnpagval)+"H5T";
if (true) break;

case 292:
this.state = 293;
_sendbytes = "H6T";
if (true) break;

case 293:
this.state = 302;
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
if (true) break;

case 295:
this.state = 296;
if (true) break;

case 296:
this.state = 301;
if (parent._main._tipomisuratore.equals("CUSTOM") && parent._main._xml7attivo) { 
this.state = 298;
}else {
this.state = 300;
}if (true) break;

case 298:
this.state = 301;
_sendbytes = BA.NumberToString(_epsnpagval)+"H5T";
if (true) break;

case 300:
this.state = 301;
_sendbytes = BA.NumberToString(_epsnpagval)+"H4T";
if (true) break;

case 301:
this.state = 302;
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
if (true) break;

case 302:
this.state = 303;
if (true) break;

case 303:
this.state = 377;
_stringainviata = _stringainviata+_sendbytes;
if (true) break;

case 304:
this.state = 313;
if (true) break;

case 306:
this.state = 307;
if (true) break;

case 307:
this.state = 312;
if (_tndrcnt>0) { 
this.state = 309;
}else {
this.state = 311;
}if (true) break;

case 309:
this.state = 312;
_sendbytes = BA.NumberToString(_tndrcnt)+"T";
if (true) break;

case 311:
this.state = 312;
_sendbytes = "1T";
if (true) break;

case 312:
this.state = 313;
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
_stringainviata = _stringainviata+_sendbytes;
if (true) break;

case 313:
this.state = 314;
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
// Total for this fiscal entity from _calcolatotaleordine_fiscale, rounded to 2 decimals, compared
// below with what the payments cover.
_totalesel = parent._utils._round5up(parent.getActivityBA(),parent._utils._calcolatotaleordine_fiscale(parent.getActivityBA(),_regut._idordine,_idintfiscale),(int) (2));
if (true) break;

case 314:
this.state = 319;
// When no payment value was summed, the total counts as fully paid, so no remainder line is sent.
if (_totalepag==0) { 
this.state = 316;
}if (true) break;

case 316:
this.state = 319;
_totalepag = _totalesel;
if (true) break;

case 319:
this.state = 320;
_totalepag = parent._utils._round5up(parent.getActivityBA(),_totalepag,(int) (2));
if (true) break;

case 320:
this.state = 329;
// Example: total 30.00 and payments 10.00 give Round(20.00*100) = 2000, sent as "2000H1T", or with
// _tndrcnt in place of 1 when it is positive.
if (_totalepag<_totalesel) { 
this.state = 322;
}if (true) break;

case 322:
// remaining amount, in cents
this.state = 323;
_totalepag = (double) (parent.__c.Round((_totalesel-_totalepag)*100));
if (true) break;

case 323:
this.state = 328;
if (_tndrcnt>0) { 
this.state = 325;
}else {
this.state = 327;
}if (true) break;

case 325:
this.state = 328;
_sendbytes = BA.NumberToString(_totalepag)+"H"+BA.NumberToString(_tndrcnt)+"T";
if (true) break;

case 327:
this.state = 328;
_sendbytes = BA.NumberToString(_totalepag)+"H1T";
if (true) break;

case 328:
this.state = 329;
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_stringainviata = _stringainviata+_sendbytes;
if (true) break;

case 329:
this.state = 350;
if (true) break;

case 331:
this.state = 332;
_ntendernr = (int) (0);
_ntendernr = parent._utils._ottienitendernonriscosso(parent.getActivityBA());
if (true) break;

case 332:
this.state = 349;
// Single tender for the branch chosen in case 222: "51T" on CUSTOM with _xml7attivo; otherwise the
// value from _ottienitendernonriscosso plus "T" when positive, else "2T" on DITRON and "4T" on
// other devices.
if (parent._main._tipomisuratore.equals("CUSTOM") && parent._main._xml7attivo) { 
this.state = 334;
}else {
this.state = 336;
}if (true) break;

case 334:
this.state = 349;
_sendbytes = "51T";
if (true) break;

case 336:
this.state = 337;
if (true) break;

case 337:
this.state = 348;
if (_ntendernr>0) { 
this.state = 339;
}else {
this.state = 341;
}if (true) break;

case 339:
this.state = 348;
_sendbytes = BA.NumberToString(_ntendernr)+"T";
if (true) break;

case 341:
this.state = 342;
if (true) break;

case 342:
this.state = 347;
if (parent._main._tipomisuratore.equals("DITRON")) { 
this.state = 344;
}else {
this.state = 346;
}if (true) break;

case 344:
this.state = 347;
_sendbytes = "2T";
if (true) break;

case 346:
this.state = 347;
_sendbytes = "4T";
if (true) break;

case 347:
this.state = 348;
if (true) break;

case 348:
this.state = 349;
if (true) break;

case 349:
this.state = 350;
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_stringainviata = _stringainviata+_sendbytes;
if (true) break;

case 350:
this.state = 351;
// Logs the accumulated command text and overwrites ULTIMO_SCONTRINO.txt in the default external
// directory with it.
parent.__c.LogImpl("4195429212",_stringainviata,0);
parent.__c.File.WriteString(parent.__c.File.getDirDefaultExternal(),"ULTIMO_SCONTRINO.txt",_stringainviata);
if (true) break;

case 351:
// Reached after printing and also when case 18 skipped it, so success is reported in both cases.
this.state = 354;
_successscontrino = parent.__c.True;
if (true) break;

case 353:
this.state = 354;
_successscontrino = _successful;
// Failed connection: the result copies the false outcome and a short toast is shown.
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(parent.getActivityBA(),"Impossibile stampare lo scontrino",parent._main._linguamate)),parent.__c.False);
if (true) break;

case 354:
this.state = -1;
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
// Common exit: closes both objects and reports with CallSubDelayed3, the second argument being
// Null.
parent.__c.CallSubDelayed3(ba,parent._mcallback,"DitronXonXoff_StampaScontrino_completed",(Object)(_successscontrino),parent.__c.Null);
if (true) break;

            }
        }
        catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}

/**
 * Reprints a stored sale by document number, reading header, lines and payments from the Vendite_
 * tables; device-specific payment commands use the _tipomisuratore argument, not _main's.
 */
public void  _ditronxonxoff_stampascontrinodavendita(long _numdoc,String _tipomisuratore) throws Exception{
ResumableSub_DitronXonXoff_StampaScontrinoDaVendita rsub = new ResumableSub_DitronXonXoff_StampaScontrinoDaVendita(this,_numdoc,_tipomisuratore);
rsub.resume(ba, null);
}
/**
 * Same connect and stream setup as the order machine; limit66/step66 walk the detail rows and
 * limit142/step142 walk the payment rows by cursor position.
 */
public static class ResumableSub_DitronXonXoff_StampaScontrinoDaVendita extends BA.ResumableSub {
public ResumableSub_DitronXonXoff_StampaScontrinoDaVendita(com.ZenvoNor.Mate.protocollo_ditronxonxoff parent,long _numdoc,String _tipomisuratore) {
this.parent = parent;
this._numdoc = _numdoc;
this._tipomisuratore = _tipomisuratore;
}
com.ZenvoNor.Mate.protocollo_ditronxonxoff parent;
long _numdoc;
String _tipomisuratore;
int limit142;
int limit66;
int step142;
int step66;
boolean _successriscontrino = false;
String _stringainviata = "";
boolean _successful = false;
String _sendbytes = "";
String _qry = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _ventestacursor = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _vendetcursor = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _venpagcursor = null;
int _i = 0;
boolean _prodottofiscale = false;
int _decprod = 0;
/**
 * Holds the Variazioni text here, so a non-empty string, not a non-zero value, adds " +Variaz." to
 * the line.
 */
String _vv = "";
double _prezzodet = 0;
String _qtaris = "";
String _descart = "";
int _prz = 0;
String _scontovdet = "";
double _scontopdet = 0;
String _scontopdetstr = "";
int _scontoint = 0;
double _totalepag = 0;
int _tndrcnt = 0;
int _p = 0;
int _epsnpagval = 0;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
_successriscontrino = parent.__c.False;
_stringainviata = "";
if (true) break;

case 1:
this.state = 4;
if (parent.__c.Not(parent._xonxoffsocket.IsInitialized())) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._xonxoffsocket.Initialize("XonXoffSocket");
if (true) break;

case 4:
this.state = 5;
// Connect with a 5000 ms timeout; the wait resumes in case 168 with the success flag.
parent._xonxoffsocket.Connect(ba,parent._ipmisuratore,(int)(Double.parseDouble(parent._portamisuratore)),(int) (5000));
// resumes in state 168 with the result of the connection attempt
parent.__c.WaitFor("xonxoffsocket_connected", ba, this, null);
this.state = 168;
return;

case 168:
this.state = 5;
_successful = (Boolean) result[0];
if (true) break;

case 5:
this.state = 167;
if (_successful) { 
this.state = 7;
}else {
this.state = 166;
}if (true) break;

case 7:
this.state = 8;
if (true) break;

case 8:
this.state = 17;
if (parent._xonxoffsocket.IsInitialized()) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
if (true) break;

case 11:
this.state = 16;
this.catchState = 15;
this.state = 13;
if (true) break;

case 13:
this.state = 16;
this.catchState = 15;
parent._xonxoffstream.Initialize(ba,(java.io.InputStream)(parent._xonxoffsocket.getInputStream()),(java.io.OutputStream)(parent._xonxoffsocket.getOutputStream()),"XonXoffStream");
if (true) break;

// Error path for stream setup: long toast, close both objects, report false with Null, and return.
case 15:
this.state = 16;
this.catchState = 0;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(parent.getActivityBA(),"Impossibile stampare la ristampa dello scontrino",parent._main._linguamate)),parent.__c.True);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
_successriscontrino = parent.__c.False;
parent.__c.CallSubDelayed3(ba,parent._mcallback,"DitronXonXoff_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),parent.__c.Null);
return;

case 16:
this.state = 17;
this.catchState = 0;
if (true) break;

case 17:
this.state = 18;
_sendbytes = "";
_qry = "";
// Header lookup by NumDoc; when no row is found the reprint aborts with "Vendita non trovata",
// closing the connection and reporting false.
_qry = "SELECT * FROM Vendite_Testa WHERE NumDoc = "+BA.NumberToString(_numdoc);
_ventestacursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ventestacursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
if (true) break;

case 18:
this.state = 21;
if (_ventestacursor.getRowCount()==0) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 21;
_ventestacursor.Close();
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Vendita non trovata"),parent.__c.False);
_successriscontrino = parent.__c.False;
parent.__c.CallSubDelayed3(ba,parent._mcallback,"DitronXonXoff_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),parent.__c.Null);
return;

case 21:
this.state = 22;
_vendetcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Lines are read first from Vendite_Det_MenuFissi, which supplies 0 as IDUnMisura and department
// descriptions as Cat; only when it has no rows is Vendite_Det read, with unit and category from
// Listino.
_qry = "SELECT Vendite_Det_MenuFissi.IDProdotto, Vendite_Det_MenuFissi.Variazioni, Vendite_Det_MenuFissi.Prezzo, Vendite_Det_MenuFissi.Descrizione, Vendite_Det_MenuFissi.Qta, Vendite_Det_MenuFissi.IDReparto, Tab_RepartiReg_Descrizioni.Descrizione AS Cat, Vendite_Det_MenuFissi.ScontoV, Vendite_Det_MenuFissi.ScontoP, 0 AS IDUnMisura FROM Vendite_Det_MenuFissi  LEFT JOIN Tab_RepartiReg_Descrizioni ON Vendite_Det_MenuFissi.IDReparto = Tab_RepartiReg_Descrizioni.IDTab AND Tab_RepartiReg_Descrizioni.IDLingua = 0 WHERE Vendite_Det_MenuFissi.NumDoc = "+BA.NumberToString(_numdoc);
_vendetcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
if (true) break;

case 22:
this.state = 25;
if (_vendetcursor.getRowCount()==0) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 25;
_vendetcursor.Close();
_qry = "SELECT Vendite_Det.IDProdotto, Vendite_Det.Variazioni, Vendite_Det.Prezzo, Vendite_Det.Descrizione, Vendite_Det.Qta, Vendite_Det.IDReparto, Tab_Categorie_Descrizioni.Descrizione AS Cat, Vendite_Det.ScontoV, Vendite_Det.ScontoP, Listino.IDUnMisura AS IDUnMisura FROM Vendite_Det  LEFT JOIN Listino ON Vendite_Det.IDProdotto = Listino.ID_Prodotto LEFT JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab AND Tab_Categorie_Descrizioni.IDLingua = 0 WHERE Vendite_Det.NumDoc = "+BA.NumberToString(_numdoc);
_vendetcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
if (true) break;

case 25:
this.state = 28;
// No lines from either table aborts the reprint and reports false after closing both cursors and
// the connection.
if (_vendetcursor.getRowCount()==0) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 28;
_vendetcursor.Close();
_ventestacursor.Close();
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Vendita senza righe"),parent.__c.False);
_successriscontrino = parent.__c.False;
parent.__c.CallSubDelayed3(ba,parent._mcallback,"DitronXonXoff_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),parent.__c.Null);
return;

case 28:
this.state = 29;
_qry = "SELECT Vendite_Pagamenti.TipoPagamento AS TipoPagamento, Vendite_Pagamenti.Valore AS Valore, Tab_TipiPagamento_Gestione.ParametroECR FROM Vendite_Pagamenti LEFT JOIN Tab_TipiPagamento_Gestione ON Vendite_Pagamenti.IDPagamento = Tab_TipiPagamento_Gestione.IDTab WHERE Vendite_Pagamenti.NumDoc = "+BA.NumberToString(_numdoc);
_venpagcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_venpagcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
if (true) break;

case 29:
this.state = 32;
// A sale without payment rows also aborts, closing all three cursors and reporting false.
if (_venpagcursor.getRowCount()==0) { 
this.state = 31;
}if (true) break;

case 31:
this.state = 32;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Vendita senza pagamento"),parent.__c.False);
_venpagcursor.Close();
_vendetcursor.Close();
_ventestacursor.Close();
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
_successriscontrino = parent.__c.False;
parent.__c.CallSubDelayed3(ba,parent._mcallback,"DitronXonXoff_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),parent.__c.Null);
return;

case 32:
this.state = 33;
_sendbytes = "";
if (true) break;

case 33:
this.state = 164;
// Printing requires an initialized stream and a non-zero document number; otherwise case 164 saves
// the empty text, closes the cursors and reports success.
if (parent._xonxoffstream.IsInitialized() && _numdoc!=0) { 
this.state = 35;
}if (true) break;

case 35:
this.state = 36;
_sendbytes = "c";
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_stringainviata = _stringainviata+_sendbytes;
_sendbytes = "K";
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
// In this method each command after the first is appended to the log after a line feed (Chr(10)),
// so the file shows one command per line.
_stringainviata = _stringainviata+BA.ObjectToString(parent.__c.Chr((int) (10)))+_sendbytes;
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
if (true) break;

case 36:
this.state = 94;
this.step66 = 1;
this.limit66 = (int) (_vendetcursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 169;
if (true) break;

case 169:
this.state = 94;
if ((step66 > 0 && _i <= limit66) || (step66 < 0 && _i >= limit66)) this.state = 38;
if (true) break;

case 170:
this.state = 169;
_i = ((int)(0 + _i + step66)) ;
if (true) break;

case 38:
this.state = 39;
_vendetcursor.setPosition(_i);
_prodottofiscale = parent.__c.True;
if (true) break;

case 39:
this.state = 42;
// Rows with a product ID are checked by _controllafiscalitacategoria; non-fiscal rows are skipped
// here whatever the document type.
if (_vendetcursor.GetInt("IDProdotto")!=0) { 
this.state = 41;
}if (true) break;

case 41:
this.state = 42;
_prodottofiscale = parent._utils._controllafiscalitacategoria(parent.getActivityBA(),_vendetcursor.GetLong("IDProdotto"));
if (true) break;

case 42:
this.state = 47;
if (_prodottofiscale==parent.__c.False) { 
this.state = 44;
}if (true) break;

case 44:
// non-fiscal product: skip it
this.state = 170;
if (true) break;

case 47:
this.state = 48;
_decprod = (int) (2);
if (true) break;

case 48:
this.state = 51;
if (_vendetcursor.GetLong("IDUnMisura")>0) { 
this.state = 50;
}if (true) break;

case 50:
this.state = 51;
_decprod = parent._utils._calcoladecimaliprezzounitamisura(parent.getActivityBA(),_vendetcursor.GetLong("IDUnMisura"));
if (true) break;

case 51:
this.state = 52;
_vv = _vendetcursor.GetString("Variazioni");
_prezzodet = 0;
_prezzodet = _vendetcursor.GetDouble("Prezzo");
_qtaris = "";
if (true) break;

case 52:
this.state = 57;
// Whole quantities are sent as integers, so 2.0 becomes "2"; fractional ones keep their double
// text, such as "0.5".
if (_vendetcursor.GetDouble("Qta").doubleValue()%1.0==0.0) { 
this.state = 54;
}else {
this.state = 56;
}if (true) break;

case 54:
this.state = 57;
_qtaris = BA.NumberToString(_vendetcursor.GetInt("Qta"));
if (true) break;

case 56:
this.state = 57;
_qtaris = BA.NumberToString(_vendetcursor.GetDouble("Qta"));
if (true) break;

case 57:
this.state = 60;
// With more than 2 unit decimals the amount is folded into the price and the quantity becomes "1":
// 0.5 at 4.20 gives 2.10 and "1*210".
if (_decprod>2) { 
this.state = 59;
}if (true) break;

case 59:
this.state = 60;
_prezzodet = parent._utils._round5up(parent.getActivityBA(),(double)(Double.parseDouble(_qtaris))*_prezzodet,(int) (2));
_qtaris = "1";
if (true) break;

case 60:
this.state = 61;
_descart = "";
if (true) break;

case 61:
this.state = 66;
if (parent._main._stmpcatnoart==parent.__c.True && _vendetcursor.GetString("Cat")!= null) { 
this.state = 63;
}else {
this.state = 65;
}if (true) break;

case 63:
this.state = 66;
_descart = _vendetcursor.GetString("Cat");
if (true) break;

case 65:
this.state = 66;
_descart = _vendetcursor.GetString("Descrizione");
if (true) break;

case 66:
this.state = 71;
if (_prezzodet==0 || _vendetcursor.GetDouble("Qta").doubleValue()==0) { 
this.state = 68;
}if (true) break;

case 68:
// zero price or quantity: skip it
this.state = 170;
if (true) break;

case 71:
this.state = 72;
_prz = (int) (parent.__c.Round(_prezzodet*100));
if (true) break;

case 72:
this.state = 83;
// A positive price gives "desc"qty*centsH<dept>R with the department from _calcolarepartovalore
// for IDReparto; a negative price inserts "0M" after the description.
if (_prz>0) { 
this.state = 74;
}else {
this.state = 82;
}if (true) break;

case 74:
this.state = 75;
if (true) break;

case 75:
this.state = 80;
if ((_vv).equals("") == false) { 
this.state = 77;
}else {
this.state = 79;
}if (true) break;

case 77:
this.state = 80;
_sendbytes = ("\""+parent._utils._controllastringascontrino(parent.getActivityBA(),_descart)+" +Variaz."+"\""+_qtaris+"*"+BA.NumberToString(_prz)+"H"+BA.NumberToString(parent._utils._calcolarepartovalore(parent.getActivityBA(),_vendetcursor.GetString("IDReparto")))+"R");
if (true) break;

case 79:
this.state = 80;
_sendbytes = ("\""+parent._utils._controllastringascontrino(parent.getActivityBA(),_descart)+"\""+_qtaris+"*"+BA.NumberToString(_prz)+"H"+BA.NumberToString(parent._utils._calcolarepartovalore(parent.getActivityBA(),_vendetcursor.GetString("IDReparto")))+"R");
if (true) break;

case 80:
this.state = 83;
if (true) break;

case 82:
this.state = 83;
_descart = parent._utils._controllastringascontrino(parent.getActivityBA(),_descart);
if ((_vv).equals("") == false) { 
_descart = _descart+" +Variaz.";
}
_sendbytes = ("\""+_descart+"\"0M"+_qtaris+"*"+BA.NumberToString(_prz)+"H"+BA.NumberToString(parent._utils._calcolarepartovalore(parent.getActivityBA(),_vendetcursor.GetString("IDReparto")))+"R");
if (true) break;

case 83:
this.state = 84;
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
_stringainviata = _stringainviata+BA.ObjectToString(parent.__c.Chr((int) (10)))+_sendbytes;
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
if (true) break;

case 84:
this.state = 93;
// Unlike the order print, ScontoV is sent in full, not prorated: 1.50 gives "150" and "150H3M"
// when ScontoP is zero; a non-zero ScontoP sends its formatted value with "*1M".
if (_vendetcursor.GetDouble("ScontoV").doubleValue()!=0) { 
this.state = 86;
}if (true) break;

case 86:
this.state = 87;
_scontovdet = BA.NumberToString(parent.__c.Round(_vendetcursor.GetDouble("ScontoV").doubleValue()*100));
_scontopdet = parent._utils._round5up(parent.getActivityBA(),_vendetcursor.GetDouble("ScontoP"),(int) (2));
_scontopdetstr = parent._utils._formattaprezzo(parent.getActivityBA(),BA.NumberToString(parent._utils._round5up(parent.getActivityBA(),_vendetcursor.GetDouble("ScontoP").doubleValue(),(int) (2))));
if (true) break;

case 87:
this.state = 93;
if (_scontopdet!=0) { 
this.state = 89;
}else if(_scontopdet==0 && (_scontovdet).equals(BA.NumberToString(0)) == false) { 
this.state = 91;
}if (true) break;

case 89:
this.state = 92;
_sendbytes = _scontopdetstr+"*1M";
if (true) break;

case 91:
this.state = 92;
_sendbytes = _scontovdet+"H3M";
if (true) break;

case 92:
this.state = 93;
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_stringainviata = _stringainviata+BA.ObjectToString(parent.__c.Chr((int) (10)))+_sendbytes;
if (true) break;

case 93:
this.state = 170;
if (true) break;

case 94:
this.state = 97;
// With "NFR" in _main._codicecanone an empty line and a fixed notice line are written, each ending
// in "@39F".
if (parent._main._codicecanone.contains("NFR")) { 
this.state = 96;
}if (true) break;

case 96:
this.state = 97;
_sendbytes = (parent.__c.QUOTE+""+parent.__c.QUOTE+"@39F");
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_sendbytes = (parent.__c.QUOTE+"           ----- LICENZA SOFTWARE NON DESTINATA ALLA VENDITA -----"+parent.__c.QUOTE+"@39F");
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
if (true) break;

case 97:
this.state = 98;
_ventestacursor.setPosition((int) (0));
if (true) break;

case 98:
this.state = 101;
// The header's ValoreSconto, if positive, becomes "=<cents>H4M", as the order discount does in the
// order print.
if (_ventestacursor.GetDouble("ValoreSconto")>0) { 
this.state = 100;
}if (true) break;

case 100:
this.state = 101;
_scontoint = (int) (parent._utils._round5up(parent.getActivityBA(),_ventestacursor.GetDouble("ValoreSconto")*100,(int) (0)));
_sendbytes = "="+BA.NumberToString(_scontoint)+"H4M";
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
_stringainviata = _stringainviata+BA.ObjectToString(parent.__c.Chr((int) (10)))+_sendbytes;
if (true) break;

case 101:
this.state = 102;
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_totalepag = 0;
_tndrcnt = parent._utils._ottienitendercontanti(parent.getActivityBA());
if (true) break;

case 102:
this.state = 163;
// Payments are sent one per row in cursor order, with no reordering of cash entries.
if (_venpagcursor.getRowCount()!=0) { 
this.state = 104;
}else {
this.state = 156;
}if (true) break;

case 104:
this.state = 105;
if (true) break;

case 105:
this.state = 154;
this.step142 = 1;
this.limit142 = (int) (_venpagcursor.getRowCount()-1);
_p = (int) (0) ;
this.state = 171;
if (true) break;

case 171:
this.state = 154;
if ((step142 > 0 && _p <= limit142) || (step142 < 0 && _p >= limit142)) this.state = 107;
if (true) break;

case 172:
this.state = 171;
_p = ((int)(0 + _p + step142)) ;
if (true) break;

case 107:
this.state = 108;
_venpagcursor.setPosition(_p);
_totalepag = _totalepag+_venpagcursor.GetDouble("Valore");
_epsnpagval = (int) (parent.__c.Round(_venpagcursor.GetDouble("Valore")*100));
if (true) break;

case 108:
this.state = 153;
// A positive ParametroECR from Tab_TipiPagamento_Gestione overrides the type mapping: 12.34 with
// parameter 3 gives "1234H3T".
if (_venpagcursor.GetInt("ParametroECR")>0) { 
this.state = 110;
}else {
this.state = 112;
}if (true) break;

case 110:
this.state = 153;
_sendbytes = BA.NumberToString(_epsnpagval)+"H"+BA.NumberToString(_venpagcursor.GetInt("ParametroECR"))+"T";
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
if (true) break;

case 112:
this.state = 113;
if (true) break;

case 113:
this.state = 152;
// Mapping by TipoPagamento and the _tipomisuratore argument: "C"/"AC" give H1T; "P" gives H5T on
// DITRON, else H2T; "CA" gives H5T on DITRON, else H3T; "A" gives H3T on DITRON, H5T on CUSTOM and
// a bare "H6T" on EDIT; "T"/"AT" give H4T; "NR" gives H2T on DITRON, else H4T. A type matching
// none of these writes nothing.
if (_venpagcursor.GetString("TipoPagamento").equals("C") || _venpagcursor.GetString("TipoPagamento").equals("AC")) { 
this.state = 115;
}else if(_venpagcursor.GetString("TipoPagamento").equals("P")) { 
this.state = 117;
}else if(_venpagcursor.GetString("TipoPagamento").equals("CA")) { 
this.state = 125;
}else if(_venpagcursor.GetString("TipoPagamento").equals("A")) { 
this.state = 133;
}else if(_venpagcursor.GetString("TipoPagamento").equals("T") || _venpagcursor.GetString("TipoPagamento").equals("AT")) { 
this.state = 143;
}else if(_venpagcursor.GetString("TipoPagamento").equals("NR")) { 
this.state = 145;
}if (true) break;

case 115:
this.state = 152;
_sendbytes = BA.NumberToString(_epsnpagval)+"H1T";
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
if (true) break;

case 117:
this.state = 118;
if (true) break;

case 118:
this.state = 123;
if (_tipomisuratore.equals("DITRON")) { 
this.state = 120;
}else {
this.state = 122;
}if (true) break;

case 120:
this.state = 123;
_sendbytes = BA.NumberToString(_epsnpagval)+"H5T";
if (true) break;

case 122:
this.state = 123;
_sendbytes = BA.NumberToString(_epsnpagval)+"H2T";
if (true) break;

case 123:
this.state = 152;
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
if (true) break;

case 125:
this.state = 126;
if (true) break;

case 126:
this.state = 131;
if (_tipomisuratore.equals("DITRON")) { 
this.state = 128;
}else {
this.state = 130;
}if (true) break;

case 128:
this.state = 131;
_sendbytes = BA.NumberToString(_epsnpagval)+"H5T";
if (true) break;

case 130:
this.state = 131;
_sendbytes = BA.NumberToString(_epsnpagval)+"H3T";
if (true) break;

case 131:
this.state = 152;
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
if (true) break;

case 133:
this.state = 134;
if (true) break;

case 134:
this.state = 141;
if (_tipomisuratore.equals("DITRON")) { 
this.state = 136;
}else if(_tipomisuratore.equals("CUSTOM")) { 
this.state = 138;
}else if(_tipomisuratore.equals("EDIT")) { 
this.state = 140;
}if (true) break;

case 136:
this.state = 141;
_sendbytes = BA.NumberToString(_epsnpagval)+"H3T";
if (true) break;

case 138:
this.state = 141;
_sendbytes = BA.NumberToString(_epsnpagval)+"H5T";
if (true) break;

case 140:
this.state = 141;
_sendbytes = "H6T";
if (true) break;

case 141:
this.state = 152;
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
if (true) break;

case 143:
this.state = 152;
_sendbytes = BA.NumberToString(_epsnpagval)+"H4T";
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
if (true) break;

case 145:
this.state = 146;
if (true) break;

case 146:
this.state = 151;
if (_tipomisuratore.equals("DITRON")) { 
this.state = 148;
}else {
this.state = 150;
}if (true) break;

case 148:
this.state = 151;
_sendbytes = BA.NumberToString(_epsnpagval)+"H2T";
if (true) break;

case 150:
this.state = 151;
_sendbytes = BA.NumberToString(_epsnpagval)+"H4T";
if (true) break;

case 151:
this.state = 152;
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
if (true) break;

case 152:
this.state = 153;
if (true) break;

case 153:
this.state = 172;
// Each payment row is followed by _sleep2 before the loop moves on.
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
if (true) break;

case 154:
this.state = 163;
if (true) break;

case 156:
this.state = 157;
if (true) break;

case 157:
this.state = 162;
if (_tndrcnt>0) { 
this.state = 159;
}else {
this.state = 161;
}if (true) break;

case 159:
this.state = 162;
_sendbytes = BA.NumberToString(_tndrcnt)+"T";
if (true) break;

case 161:
this.state = 162;
_sendbytes = "1T";
if (true) break;

case 162:
this.state = 163;
parent._xonxoffstream.Write((byte[])(_sendbytes).getBytes("UTF8"));
if (true) break;

case 163:
this.state = 164;
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
if (true) break;

case 164:
this.state = 167;
// Saves the accumulated text, closes the three cursors and marks success.
parent.__c.File.WriteString(parent.__c.File.getDirDefaultExternal(),"ULTIMO_SCONTRINO.txt",_stringainviata);
_ventestacursor.Close();
_vendetcursor.Close();
_venpagcursor.Close();
_successriscontrino = parent.__c.True;
if (true) break;

case 166:
this.state = 167;
// Failed connection: copies the false outcome and shows a short toast.
_successriscontrino = _successful;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(parent.getActivityBA(),"Impossibile stampare la ristampa dello scontrino",parent._main._linguamate)),parent.__c.False);
if (true) break;

case 167:
this.state = -1;
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
// Common exit: closes stream and socket and reports the boolean with Null to
// DitronXonXoff_StampaScontrinoDaVendita_completed.
parent.__c.CallSubDelayed3(ba,parent._mcallback,"DitronXonXoff_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),parent.__c.Null);
if (true) break;

            }
        }
        catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}

/**
 * Empty handler: the connection result reaches the operations through WaitFor on
 * "xonxoffsocket_connected", which resumes them with the success flag.
 */
public void  _xonxoffsocket_connected(boolean _success) throws Exception{
}
/**
 * Bytes received from the device arrive here through callSub and are discarded; no operation reads
 * a reply.
 */
public String  _xonxoffstream_newdata(byte[] _buffer) throws Exception{
return "";
}
}
