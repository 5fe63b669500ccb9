package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class regutils extends B4AClass.ImplB4AClass implements BA.SubDelegator{

   /**
    * Resumable state machine behind Esegui_Flusso. Each WaitFor or Sleep stores the next state and
    * returns; resume re-enters the switch at that state with the awaited event's values in result.
    */
   public static class ResumableSub_Esegui_Flusso extends BA.ResumableSub {

       public ResumableSub_Esegui_Flusso(com.ZenvoNor.Mate.regutils parent,long _idintfiscale) {
           this.parent = parent;
           this._idintfiscale = _idintfiscale;
       }
       com.ZenvoNor.Mate.regutils parent;
       long _idintfiscale;
       anywheresoftware.b4a.sql.SQL.CursorWrapper _mfcursor = null;
       int _portamisuratore = 0;
       int _ritardocassa = 0;
       int _chiusuraconriep = 0;
       int _abilitalogrt = 0;
       String _ipmisuratore = "";
       String _tipomisuratore = "";
       com.ZenvoNor.Mate.protocollo_epsonxonxoff _epsonxonxoff = null;
       boolean _success = false;
       com.ZenvoNor.Mate.protocollo_treixonxoff _treixonxoff = null;
       com.ZenvoNor.Mate.protocollo_ditronxonxoff _ditronxonxoff = null;
       boolean _successful = false;
       com.ZenvoNor.Mate.protocollo_olivettiela _olivettiela = null;
       com.ZenvoNor.Mate.protocollo_micrelecsf20 _micrelecsf20 = null;
       com.ZenvoNor.Mate.protocollo_dtrxonxoff _dtrxonxoff = null;
       com.ZenvoNor.Mate.protocollo_customwebservice _custom = null;
       com.ZenvoNor.Mate.protocollo_epsonfpmate _epson = null;
       com.ZenvoNor.Mate.protocollo_rchprintf _rchprintf = null;

       /**
        * When a step throws, a nonzero catchState becomes the next state; otherwise the exception
        * propagates.
        */
       @Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_mfcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// reads the fiscal printer parameters for this device and interface
_mfcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT IndirizzoIP, Seriale, Registratore, ritardo_cassa, ChiusuraConRiep, LogScontrini FROM Tab_Retail_Param WHERE IDDispSeriale = "+BA.NumberToString(parent._main._disp_seriale_id)+" AND IDIntFiscale = "+BA.NumberToString(_idintfiscale))));
if (true) break;

case 1:
this.state = 4;
// Zero matching rows: the cursor is closed, Esegui_Flusso_completed is raised at once, and no
// device is contacted.
if (_mfcursor.getRowCount()==0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_mfcursor.Close();
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,parent._mcallback,"Esegui_Flusso_completed");
return;

case 4:
this.state = 5;
// Only the first row is read; any further rows for the same device and interface are ignored.
_mfcursor.setPosition((int) (0));
_portamisuratore = 0;
_ritardocassa = 0;
_chiusuraconriep = 0;
_abilitalogrt = 0;
_ipmisuratore = "";
_tipomisuratore = "";
_portamisuratore = (int) (_mfcursor.GetInt("Seriale"));
_ipmisuratore = _mfcursor.GetString("IndirizzoIP");
_tipomisuratore = _mfcursor.GetString("Registratore");
_ritardocassa = (int) (_mfcursor.GetInt("ritardo_cassa"));
_chiusuraconriep = (int) (_mfcursor.GetInt("ChiusuraConRiep"));
_abilitalogrt = (int) (_mfcursor.GetInt("LogScontrini"));
_mfcursor.Close();
if (true) break;

case 5:
this.state = 58;
// NONE runs no flow but still waits 200 ms and raises Esegui_Flusso_completed.
if ((_tipomisuratore).equals("NONE")) { 
this.state = 7;
}else {
this.state = 9;
}if (true) break;

case 7:
this.state = 58;
if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
// State 51 is preset, so an unlisted Registratore value gets only the 10 ms and 200 ms sleeps
// before completion.
this.state = 51;
// Index order must match the case numbers below; EDIT (3) and CUSTOM (4) share the socket path.
switch (BA.switchObjectToInt(_tipomisuratore,"EPSON","3I","DITRON","EDIT","CUSTOM","OLI","MICRE","DTR","CUSTOMWEBSERV","EPSONFPMATE","PRINTF")) {
case 0:
this.state = 12;
break;
case 1:
this.state = 14;
break;
case 2:
this.state = 16;
break;
case 3:
this.state = 18;
break;
case 4:
this.state = 18;
break;
case 5:
this.state = 46;
break;
case 6:
this.state = 48;
break;
case 7:
this.state = 50;
break;
case 8:
this.state = 53;
break;
case 9:
this.state = 55;
break;
case 10:
this.state = 57;
break;
}
if (true) break;

case 12:
this.state = 51;
_epsonxonxoff = new com.ZenvoNor.Mate.protocollo_epsonxonxoff();
// These protocol classes take the port as a string; the socket path uses it as an int.
_epsonxonxoff._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),parent);
_epsonxonxoff._flusso();
// Resumes at state 59 once flusso_completed is raised; its first argument is the Boolean result.
anywheresoftware.b4a.keywords.Common.WaitFor("flusso_completed", ba, this, null);
this.state = 59;
return;
case 59:
this.state = 51;
_success = (Boolean) result[0];
if (true) break;

case 14:
this.state = 51;
_treixonxoff = new com.ZenvoNor.Mate.protocollo_treixonxoff();
_treixonxoff._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),parent);
_treixonxoff._flusso();
anywheresoftware.b4a.keywords.Common.WaitFor("flusso_completed", ba, this, null);
this.state = 60;
return;
case 60:
this.state = 51;
_success = (Boolean) result[0];
if (true) break;

case 16:
this.state = 51;
_ditronxonxoff = new com.ZenvoNor.Mate.protocollo_ditronxonxoff();
_ditronxonxoff._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),parent);
_ditronxonxoff._flusso();
anywheresoftware.b4a.keywords.Common.WaitFor("flusso_completed", ba, this, null);
this.state = 61;
return;
case 61:
this.state = 51;
_success = (Boolean) result[0];
if (true) break;

case 18:
// EDIT and CUSTOM devices are driven directly over an XON/XOFF socket
this.state = 19;
this.state = 22;
// The socket is reused across runs and only initialized on first use.
if (anywheresoftware.b4a.keywords.Common.Not(parent._xonxoffsocket.IsInitialized())) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
parent._xonxoffsocket.Initialize("XonXoffSocket");
if (true) break;

case 22:
this.state = 23;
// Connect timeout is 5000 ms; the outcome arrives as xonxoffsocket_connected.
parent._xonxoffsocket.Connect(ba,_ipmisuratore,_portamisuratore,(int) (5000));
anywheresoftware.b4a.keywords.Common.WaitFor("xonxoffsocket_connected", ba, this, null);
this.state = 62;
return;
case 62:
this.state = 23;
_successful = (Boolean) result[0];
if (true) break;

case 23:
this.state = 44;
if (_successful) { 
this.state = 25;
}else {
this.state = 43;
}if (true) break;

case 25:
this.state = 26;
if (true) break;

case 26:
this.state = 35;
if (parent._xonxoffsocket.IsInitialized()) { 
this.state = 28;
}if (true) break;

case 28:
this.state = 29;
if (true) break;

case 29:
this.state = 34;
// Any exception while opening the stream jumps to state 33.
this.catchState = 33;
this.state = 31;
if (true) break;

case 31:
this.state = 34;
this.catchState = 33;
parent._xonxoffstream.Initialize(ba,(java.io.InputStream)(parent._xonxoffsocket.getInputStream()),(java.io.OutputStream)(parent._xonxoffsocket.getOutputStream()),"XonXoffStream");
if (true) break;

case 33:
// the stream could not be opened: report and stop here
this.state = 34;
this.catchState = 0;
// This path raises Flusso_completed and returns, so Esegui_Flusso_completed is not raised.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Impossibile stampare la chiusura",parent._main._linguamate)),anywheresoftware.b4a.keywords.Common.True);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,parent._mcallback,"Flusso_completed");
return;

case 34:
this.state = 35;
this.catchState = 0;
if (true) break;

case 35:
this.state = 36;
// Every command is followed by a pause of ritardo_cassa ms, giving the device time between writes.
parent._xonxoffstream.Write("x".getBytes("UTF8"));
parent._utils._sleep2(ba,_ritardocassa);
if (true) break;

case 36:
this.state = 41;
// ChiusuraConRiep 0 sends only "1f"; any other value sends "1f", "x", "2f". Either way the
// sequence opens with "x" and closes with "c".
if (_chiusuraconriep==0) { 
this.state = 38;
}else 
{this.state = 40;
}if (true) break;

case 38:
this.state = 41;
parent._xonxoffstream.Write("1f".getBytes("UTF8"));
parent._utils._sleep2(ba,_ritardocassa);
if (true) break;

case 40:
this.state = 41;
parent._xonxoffstream.Write("1f".getBytes("UTF8"));
parent._utils._sleep2(ba,_ritardocassa);
parent._xonxoffstream.Write("x".getBytes("UTF8"));
parent._utils._sleep2(ba,_ritardocassa);
parent._xonxoffstream.Write("2f".getBytes("UTF8"));
parent._utils._sleep2(ba,_ritardocassa);
if (true) break;

case 41:
this.state = 44;
parent._xonxoffstream.Write("c".getBytes("UTF8"));
parent._utils._sleep2(ba,_ritardocassa);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
if (true) break;

case 43:
// Connect failed: nothing is written, and the flow continues to the shared completion.
this.state = 44;
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
if (true) break;

case 44:
this.state = 51;
if (true) break;

case 46:
this.state = 51;
_olivettiela = new com.ZenvoNor.Mate.protocollo_olivettiela();
_olivettiela._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),parent);
_olivettiela._flusso();
anywheresoftware.b4a.keywords.Common.WaitFor("flusso_completed", ba, this, null);
this.state = 63;
return;
case 63:
this.state = 51;
_success = (Boolean) result[0];
if (true) break;

case 48:
this.state = 51;
_micrelecsf20 = new com.ZenvoNor.Mate.protocollo_micrelecsf20();
// Micrelec, EPSON FPMate and PRINTF also receive the LogScontrini flag.
_micrelecsf20._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),parent,_abilitalogrt);
_micrelecsf20._flusso();
anywheresoftware.b4a.keywords.Common.WaitFor("flusso_completed", ba, this, null);
this.state = 64;
return;
case 64:
this.state = 51;
_success = (Boolean) result[0];
if (true) break;

case 50:
this.state = 51;
_dtrxonxoff = new com.ZenvoNor.Mate.protocollo_dtrxonxoff();
_dtrxonxoff._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),parent);
_dtrxonxoff._flusso();
anywheresoftware.b4a.keywords.Common.WaitFor("flusso_completed", ba, this, null);
this.state = 65;
return;
case 65:
this.state = 51;
_success = (Boolean) result[0];
if (true) break;

case 51:
this.state = 58;
// Applies to the protocols routed through state 51; the web service, FPMate and PRINTF branches go
// straight to 58.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (10));
this.state = 66;
return;
case 66:
this.state = 58;
if (true) break;

case 53:
this.state = 58;
_custom = new com.ZenvoNor.Mate.protocollo_customwebservice();
_custom._initialize(ba,_ipmisuratore,parent);
_custom._flusso();
anywheresoftware.b4a.keywords.Common.WaitFor("flusso_completed", ba, this, null);
this.state = 67;
return;
case 67:
this.state = 58;
_success = (Boolean) result[0];
if (true) break;

case 55:
this.state = 58;
_epson = new com.ZenvoNor.Mate.protocollo_epsonfpmate();
_epson._initialize(ba,_ipmisuratore,parent,_abilitalogrt);
_epson._flusso();
anywheresoftware.b4a.keywords.Common.WaitFor("flusso_completed", ba, this, null);
this.state = 68;
return;
case 68:
this.state = 58;
_success = (Boolean) result[0];
if (true) break;

case 57:
this.state = 58;
_rchprintf = new com.ZenvoNor.Mate.protocollo_rchprintf();
_rchprintf._initialize(ba,_ipmisuratore,parent,_abilitalogrt);
_rchprintf._flusso();
anywheresoftware.b4a.keywords.Common.WaitFor("flusso_completed", ba, this, null);
this.state = 69;
return;
case 69:
this.state = 58;
_success = (Boolean) result[0];
if (true) break;

case 58:
this.state = -1;
// Every path except zero rows and a stream error ends here: a 200 ms pause, then
// Esegui_Flusso_completed.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (200));
this.state = 70;
return;
case 70:
this.state = -1;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,parent._mcallback,"Esegui_Flusso_completed");
if (true) break;

            }
        } 
        catch (Exception e) {
              if (catchState == 0)
                  throw e;
			  state = catchState;
			  ba.setLastException(e);
        }
    }
}
}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Target of CallSubDelayed for the completion events raised above.
 */
public Object _mcallback = null;
public anywheresoftware.b4a.randomaccessfile.AsyncStreams _xonxoffstream = null;
public anywheresoftware.b4a.objects.SocketWrapper _xonxoffsocket = null;
public com.ZenvoNor.Mate.main_2 _main = null;
public com.ZenvoNor.Mate.utils _utils = null;
}
