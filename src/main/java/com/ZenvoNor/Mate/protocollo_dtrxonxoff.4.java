package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class protocollo_dtrxonxoff extends B4AClass.ImplB4AClass implements BA.SubDelegator{

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _ipmisuratore = "";
public String _portamisuratore = "";
public Object _mcallback = null;
public anywheresoftware.b4a.randomaccessfile.AsyncStreams _xonxoffstream = null;
public anywheresoftware.b4a.objects.SocketWrapper _xonxoffsocket = null;
public com.ZenvoNor.Mate.main_2 _main = null;
public com.ZenvoNor.Mate.utils _utils = null;

// Connects to the device, sends the drawer-open command and reports the outcome to the callback.
public static class ResumableSub_ApriCassetto extends BA.ResumableSub {
public ResumableSub_ApriCassetto(com.ZenvoNor.Mate.protocollo_dtrxonxoff parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.protocollo_dtrxonxoff parent;
boolean _successapricassetto = false;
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
_successapricassetto = parent.__c.False;
if (true) break;

case 1:
//if
this.state = 4;
// The socket is initialized only on first use and reused by later calls.
if (parent.__c.Not(parent._xonxoffsocket.IsInitialized())) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._xonxoffsocket.Initialize("XonXoffSocket");
 if (true) break;

case 4:
this.state = 5;
// The port is kept as text and parsed as a double, then truncated to int ("9100" gives 9100). Text
// that is not a number throws here, outside the try region, so the exception propagates. The
// timeout is 5000 ms.
parent._xonxoffsocket.Connect(ba,parent._ipmisuratore,(int)(Double.parseDouble(parent._portamisuratore)),(int) (5000));
// This suspends the sub. It resumes at state 21, where result[0] holds the connected flag.
parent.__c.WaitFor("xonxoffsocket_connected", ba, this, null);
this.state = 21;
return;
case 21:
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
this.state = 8;
if (true) break;

case 8:
//if
this.state = 17;
if (parent._xonxoffsocket.IsInitialized()) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
if (true) break;

case 11:
//try
this.state = 16;
// Only the stream initialization in state 13 is covered. A failure there goes to state 15, which
// reports false and returns without passing through state 20, so the callback fires once.
this.catchState = 15;
this.state = 13;
if (true) break;

case 13:
this.state = 16;
this.catchState = 15;
parent._xonxoffstream.Initialize(ba,parent._xonxoffsocket.getInputStream(),parent._xonxoffsocket.getOutputStream(),"XonXoffStream");
 if (true) break;

case 15:
this.state = 16;
this.catchState = 0;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Impossibile aprire il cassetto",parent._main._linguamate)),parent.__c.True);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
parent.__c.CallSubDelayed2(ba,parent._mcallback,"ApriCassetto_completed",_successapricassetto);
if (true) return ;

case 16:
this.state = 17;
this.catchState = 0;
;
 if (true) break;

case 17:
this.state = 20;
// The delay runs after the write and before the stream and socket are closed in state 20.
parent._xonxoffstream.Write("a".getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
// Success means the command was written. No reply is read from the device.
_successapricassetto = parent.__c.True;
 if (true) break;

case 19:
this.state = 20;
_successapricassetto = _successful;
 if (true) break;

case 20:
this.state = -1;
;
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
// The callback is queued rather than called directly, so it runs after this sub has finished.
parent.__c.CallSubDelayed2(ba,parent._mcallback,"ApriCassetto_completed",_successapricassetto);
if (true) break;

            }
        } catch (Exception e) {
            // With catchState 0 the code is outside any try region and the exception is rethrown.
            // Otherwise execution continues at the catch state.
            if (catchState == 0) {
                throw e;
            }
            state = catchState;
            ba.setLastException(e);
        }
    }
}
}

// Connects to the device, sends the closing sequence and reports the outcome to the callback.
public static class ResumableSub_Chiusura extends BA.ResumableSub {
public ResumableSub_Chiusura(com.ZenvoNor.Mate.protocollo_dtrxonxoff parent,int _chiusuraconriep) {
this.parent = parent;
this._chiusuraconriep = _chiusuraconriep;
}
com.ZenvoNor.Mate.protocollo_dtrxonxoff parent;
int _chiusuraconriep;
boolean _successchiusura = false;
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
_successchiusura = parent.__c.False;
if (true) break;

case 1:
//if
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
parent._xonxoffsocket.Connect(ba,parent._ipmisuratore,(int)(Double.parseDouble(parent._portamisuratore)),(int) (5000));
parent.__c.WaitFor("xonxoffsocket_connected", ba, this, null);
this.state = 21;
return;
case 21:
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
this.state = 8;
if (true) break;

case 8:
//if
this.state = 17;
if (parent._xonxoffsocket.IsInitialized()) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
if (true) break;

case 11:
//try
this.state = 16;
this.catchState = 15;
this.state = 13;
if (true) break;

case 13:
this.state = 16;
this.catchState = 15;
parent._xonxoffstream.Initialize(ba,parent._xonxoffsocket.getInputStream(),parent._xonxoffsocket.getOutputStream(),"XonXoffStream");
 if (true) break;

case 15:
this.state = 16;
this.catchState = 0;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Impossibile stampare la chiusura",parent._main._linguamate)),parent.__c.True);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
parent.__c.CallSubDelayed3(ba,parent._mcallback,"Chiusura_completed",_successchiusura,"");
if (true) return ;

case 16:
this.state = 17;
this.catchState = 0;
;
 if (true) break;

case 17:
this.state = 20;
// Each of "z", "1F" and "c" is followed by the same delay. "1F" is sent as two UTF-8 characters,
// not as one byte.
parent._xonxoffstream.Write("z".getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
parent._xonxoffstream.Write("1F".getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
parent._xonxoffstream.Write("c".getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
_successchiusura = parent.__c.True;
 if (true) break;

case 19:
this.state = 20;
// A failed connection always reports false.
_successchiusura = parent.__c.False;
 if (true) break;

case 20:
this.state = -1;
;
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
// The second argument is always an empty string, on both the success and the failure path.
parent.__c.CallSubDelayed3(ba,parent._mcallback,"Chiusura_completed",_successchiusura,"");
if (true) break;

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
}
