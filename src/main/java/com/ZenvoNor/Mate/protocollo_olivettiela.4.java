package com.ZenvoNor.Mate;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class protocollo_olivettiela extends B4AClass.ImplB4AClass implements BA.SubDelegator{
 public anywheresoftware.b4a.keywords.Common __c = null;
public String _ipmisuratore = "";
public String _portamisuratore = "";
public Object _mcallback = null;
public anywheresoftware.b4a.randomaccessfile.AsyncStreams _xonxoffstream = null;
public anywheresoftware.b4a.objects.SocketWrapper _xonxoffsocket = null;
public com.ZenvoNor.Mate.main_2 _main = null;
public com.ZenvoNor.Mate.utils _utils = null;
public com.ZenvoNor.Mate.ecrutils _ecrutils = null;
/**
 * Resumable state machine behind Flusso. Each call to resume runs from the current state until it
 * hits a WaitFor, then returns and is called again with the event arguments in result.
 */
public static class ResumableSub_Flusso extends BA.ResumableSub {
public ResumableSub_Flusso(com.ZenvoNor.Mate.protocollo_olivettiela parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.protocollo_olivettiela parent;
String _text = "";
byte[] _buffer = null;
boolean _successflusso = false;
boolean _successful = false;

// Connects to the fiscal printer, sends the command and waits for its reply.
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_successflusso = false;
if (true) break;

case 1:
//if
this.state = 4;
if (parent._xonxoffsocket.IsInitialized()==parent.__c.False) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
parent._xonxoffsocket.Initialize("XonXoffSocket");
 if (true) break;

case 4:
//C
this.state = 5;
// A reply the printer does not send within 20 s ends the read with an error, read as a dropped
// connection.
parent._xonxoffsocket.setTimeOut((int) (20*1000));
// The port string is parsed as a double and truncated, so "9100" and "9100.0" both give 9100. A
// non-numeric port throws here while catchState is still 0, so no Flusso_completed callback is
// sent.
parent._xonxoffsocket.Connect(ba,parent._ipmisuratore,(int)(Double.parseDouble(parent._portamisuratore)),(int) (5000));
parent.__c.WaitFor("xonxoffsocket_connected", ba, this, null);
this.state = 21;
return;
case 21:
//C
this.state = 5;
// result[0] of the connected event is the connect outcome. It is false on failure or when the 5000
// ms connect timeout expires.
_successful = (Boolean) result[0];
;
if (true) break;

case 5:
//if
this.state = 20;
if (_successful) { 
this.state = 7;
}else {
this.state = 19;
}if (true) break;

case 7:
//C
this.state = 8;
if (true) break;

case 8:
//if
this.state = 17;
if (parent._xonxoffsocket.IsInitialized()) { 
this.state = 10;
}if (true) break;

case 10:
//C
this.state = 11;
if (true) break;

case 11:
//try
this.state = 16;
// Only the stream Initialize runs under catchState 15. Failures anywhere else are not caught by
// this handler.
this.catchState = 15;
this.state = 13;
if (true) break;

case 13:
//C
this.state = 16;
this.catchState = 15;
parent._xonxoffstream.Initialize(ba,parent._xonxoffsocket.getInputStream(),parent._xonxoffsocket.getOutputStream(),"XonXoffStream");
 if (true) break;

case 15:
//C
this.state = 16;
// catchState is cleared first, so an exception thrown while closing or calling back propagates
// instead of re-entering this handler.
this.catchState = 0;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(parent.getActivityBA(),"Impossibile stampare la chiusura",parent._main._linguamate)),parent.__c.True);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
parent.__c.CallSubDelayed2(ba,parent._mcallback,"Flusso_completed",(Object)(_successflusso));
// Returns without passing through state 20, so the callback fires exactly once on this path, with
// _successflusso still false.
if (true) return ;
 if (true) break;

case 16:
//C
this.state = 17;
this.catchState = 0;
if (true) break;

case 17:
//C
this.state = 20;
_text = "";
// Success is set once a reply arrives; the empty one of a dropped connection is a failure. The
// reply text is stored but not inspected.
parent._xonxoffstream.Write(parent._ecrutils._ela_bytes(parent.getActivityBA(),"$1070!1"));
parent.__c.WaitFor("xonxoffstream_newdata", ba, this, null);
this.state = 22;
return;
case 22:
//C
this.state = 20;
_buffer = (byte[]) result[0];
;
_text = parent.__c.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
_successflusso = _buffer.length>0;
 if (true) break;

case 19:
//C
this.state = 20;
// Only reached when the connect failed, so this always reports false.
_successflusso = _successful;
 if (true) break;

case 20:
//C
this.state = -1;
;
// Both the connect-failure and reply paths end here, so the stream and socket are closed after
// every run.
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
parent.__c.CallSubDelayed2(ba,parent._mcallback,"Flusso_completed",(Object)(_successflusso));
if (true) break;

default:
if (true) break;
            }
            }
        } catch (Exception e) {
            // With catchState 0 an exception propagates to the caller. Otherwise execution jumps
            // to catchState (15 here) and the loop continues there.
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
 * Same connect and stream setup as Flusso, but four commands are sent back to back.
 */
public static class ResumableSub_Chiusura extends BA.ResumableSub {
public ResumableSub_Chiusura(com.ZenvoNor.Mate.protocollo_olivettiela parent,int _chiusuraconriep) {
this.parent = parent;
this._chiusuraconriep = _chiusuraconriep;
}
com.ZenvoNor.Mate.protocollo_olivettiela parent;
int _chiusuraconriep;
byte[] _buffer = null;
String _text = "";
boolean _successchiusura = false;
boolean _successful = false;

// Connects to the fiscal printer, sends the closing commands in sequence and waits for each reply.
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_successchiusura = false;
if (true) break;

case 1:
//if
this.state = 4;
if (parent._xonxoffsocket.IsInitialized()==parent.__c.False) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
parent._xonxoffsocket.Initialize("XonXoffSocket");
 if (true) break;

case 4:
//C
this.state = 5;
// A reply the printer does not send within 20 s ends the read with an error, read as a dropped
// connection.
parent._xonxoffsocket.setTimeOut((int) (20*1000));
parent._xonxoffsocket.Connect(ba,parent._ipmisuratore,(int)(Double.parseDouble(parent._portamisuratore)),(int) (5000));
parent.__c.WaitFor("xonxoffsocket_connected", ba, this, null);
this.state = 21;
return;
case 21:
//C
this.state = 5;
_successful = (Boolean) result[0];
;
if (true) break;

case 5:
//if
this.state = 20;
if (_successful) { 
this.state = 7;
}else {
this.state = 19;
}if (true) break;

case 7:
//C
this.state = 8;
if (true) break;

case 8:
//if
this.state = 17;
if (parent._xonxoffsocket.IsInitialized()) { 
this.state = 10;
}if (true) break;

case 10:
//C
this.state = 11;
if (true) break;

case 11:
//try
this.state = 16;
this.catchState = 15;
this.state = 13;
if (true) break;

case 13:
//C
this.state = 16;
this.catchState = 15;
parent._xonxoffstream.Initialize(ba,parent._xonxoffsocket.getInputStream(),parent._xonxoffsocket.getOutputStream(),"XonXoffStream");
 if (true) break;

case 15:
//C
this.state = 16;
this.catchState = 0;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(parent.getActivityBA(),"Impossibile stampare la chiusura",parent._main._linguamate)),parent.__c.True);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
// The second callback argument is always an empty string on both paths, so Chiusura_completed must
// accept two parameters.
parent.__c.CallSubDelayed3(ba,parent._mcallback,"Chiusura_completed",(Object)(_successchiusura),(Object)(""));
if (true) return ;
 if (true) break;

case 16:
//C
this.state = 17;
this.catchState = 0;
if (true) break;

case 17:
//C
this.state = 20;
_text = "";
// Each command is written only after the reply to the previous one has arrived, so the printer
// never has more than one command pending. Keep this order and the wait between steps.
parent._xonxoffstream.Write(parent._ecrutils._ela_bytes(parent.getActivityBA(),"$1080!1"));
parent.__c.WaitFor("xonxoffstream_newdata", ba, this, null);
this.state = 22;
return;
case 22:
//C
this.state = 20;
_buffer = (byte[]) result[0];
if (_buffer.length==0) break;
;
_text = parent.__c.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
parent._xonxoffstream.Write(parent._ecrutils._ela_bytes(parent.getActivityBA(),"$1080!4"));
parent.__c.WaitFor("xonxoffstream_newdata", ba, this, null);
this.state = 23;
return;
case 23:
//C
this.state = 20;
_buffer = (byte[]) result[0];
if (_buffer.length==0) break;
;
_text = parent.__c.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
// The command string embeds a literal double quote. It is built by concatenation and sent as is.
parent._xonxoffstream.Write(parent._ecrutils._ela_bytes(parent.getActivityBA(),"$1080"+"\""+"10"));
parent.__c.WaitFor("xonxoffstream_newdata", ba, this, null);
this.state = 24;
return;
case 24:
//C
this.state = 20;
_buffer = (byte[]) result[0];
if (_buffer.length==0) break;
;
_text = parent.__c.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
parent._xonxoffstream.Write(parent._ecrutils._ela_bytes(parent.getActivityBA(),"$1081"));
parent.__c.WaitFor("xonxoffstream_newdata", ba, this, null);
this.state = 25;
return;
case 25:
//C
this.state = 20;
_buffer = (byte[]) result[0];
;
_text = parent.__c.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
// Reached only after all four replies. If the sequence stops early through an exception or the
// empty reply of a dropped connection, _successchiusura stays false.
_successchiusura = _buffer.length>0;
 if (true) break;

case 19:
//C
this.state = 20;
_successchiusura = parent.__c.False;
 if (true) break;

case 20:
//C
this.state = -1;
;
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
parent.__c.CallSubDelayed3(ba,parent._mcallback,"Chiusura_completed",(Object)(_successchiusura),(Object)(""));
if (true) break;

default:
if (true) break;
            }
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
 * Same flow as Flusso with the drawer command, reporting through ApriCassetto_completed.
 */
public static class ResumableSub_ApriCassetto extends BA.ResumableSub {
public ResumableSub_ApriCassetto(com.ZenvoNor.Mate.protocollo_olivettiela parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.protocollo_olivettiela parent;
byte[] _buffer = null;
String _textitem = "";
boolean _successapricassetto = false;
boolean _successful = false;

// Connects to the fiscal printer, sends the open-drawer command and waits for its reply.
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_successapricassetto = false;
if (true) break;

case 1:
//if
this.state = 4;
// The socket object is initialized only on first use and is reused across calls. Every run still
// opens a fresh connection below.
if (parent._xonxoffsocket.IsInitialized()==parent.__c.False) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
parent._xonxoffsocket.Initialize("XonXoffSocket");
 if (true) break;

case 4:
//C
this.state = 5;
// A reply the printer does not send within 20 s ends the read with an error, read as a dropped
// connection.
parent._xonxoffsocket.setTimeOut((int) (20*1000));
parent._xonxoffsocket.Connect(ba,parent._ipmisuratore,(int)(Double.parseDouble(parent._portamisuratore)),(int) (5000));
parent.__c.WaitFor("xonxoffsocket_connected", ba, this, null);
this.state = 21;
return;
case 21:
//C
this.state = 5;
_successful = (Boolean) result[0];
;
if (true) break;

case 5:
//if
this.state = 20;
if (_successful) { 
this.state = 7;
}else {
this.state = 19;
}if (true) break;

case 7:
//C
this.state = 8;
if (true) break;

case 8:
//if
this.state = 17;
if (parent._xonxoffsocket.IsInitialized()) { 
this.state = 10;
}if (true) break;

case 10:
//C
this.state = 11;
if (true) break;

case 11:
//try
this.state = 16;
this.catchState = 15;
this.state = 13;
if (true) break;

case 13:
//C
this.state = 16;
this.catchState = 15;
parent._xonxoffstream.Initialize(ba,parent._xonxoffsocket.getInputStream(),parent._xonxoffsocket.getOutputStream(),"XonXoffStream");
 if (true) break;

case 15:
//C
this.state = 16;
this.catchState = 0;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(parent.getActivityBA(),"Impossibile aprire il cassetto",parent._main._linguamate)),parent.__c.True);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
parent.__c.CallSubDelayed2(ba,parent._mcallback,"ApriCassetto_completed",(Object)(_successapricassetto));
if (true) return ;
 if (true) break;

case 16:
//C
this.state = 17;
this.catchState = 0;
if (true) break;

case 17:
//C
this.state = 20;
parent._xonxoffstream.Write(parent._ecrutils._ela_bytes(parent.getActivityBA(),"$1029!1"));
parent.__c.WaitFor("xonxoffstream_newdata", ba, this, null);
this.state = 22;
return;
case 22:
//C
this.state = 20;
_buffer = (byte[]) result[0];
;
_textitem = parent.__c.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
_successapricassetto = _buffer.length>0;
 if (true) break;

case 19:
//C
this.state = 20;
_successapricassetto = _successful;
 if (true) break;

case 20:
//C
this.state = -1;
;
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
parent.__c.CallSubDelayed2(ba,parent._mcallback,"ApriCassetto_completed",(Object)(_successapricassetto));
if (true) break;

default:
if (true) break;
            }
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
public String  _xonxoffstream_error() throws Exception{
_xonxoffstream_terminated();
return "";
}
/**
 * The printer dropped the connection: the stream and socket are closed, and the sub waiting for a
 * reply resumes with an empty one, which it reads as a failure.
 */
public String  _xonxoffstream_terminated() throws Exception{
_xonxoffstream.Close();
_xonxoffsocket.Close();
__c.CallSubDelayed2(ba,this,"XonXoffStream_NewData",(Object)(new byte[]{}));
return "";
}
}
