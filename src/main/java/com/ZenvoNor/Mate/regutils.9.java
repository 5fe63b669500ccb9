/*
 * Runs a fiscal closing on the cash register configured for this device and a given fiscal
 * interface, as a resumable state machine. It loads one row of settings from Tab_Retail_Param
 * through main_2's shared SQL connection and picks a protocol class by the Registratore text. It
 * then starts that class's _chiusura and waits for a chiusura_completed event carrying a success
 * flag and an error text. After short sleeps it posts Esegui_ChiusuraFiscale_completed to
 * _mcallback with that flag and text.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

public class regutils extends B4AClass.ImplB4AClass implements BA.SubDelegator{

public Common __c = null;
/**
 * Object whose Esegui_ChiusuraFiscale_completed sub receives the result; both the no-settings exit
 * and the normal exit post to it.
 */
public Object _mcallback = null;
public main_2 _main = null;
/**
 * Stores the sender, then always answers SubNotFound, so no sub is served by name through this
 * delegator.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}

// Runs the fiscal day closing on the cash register configured for the given fiscal interface
// and reports the outcome to the callback through "Esegui_ChiusuraFiscale_completed".
public static class ResumableSub_Esegui_ChiusuraFiscale extends BA.ResumableSub {
/**
 * Keeps the owning regutils for its keywords and callback target, and the fiscal interface id that
 * selects the settings row.
 */
public ResumableSub_Esegui_ChiusuraFiscale(regutils parent,long _idintfiscale) {
this.parent = parent;
this._idintfiscale = _idintfiscale;
}
regutils parent;
long _idintfiscale;
SQL.CursorWrapper _mfcursor = null;
int _portamisuratore = 0;
int _ritardocassa = 0;
int _chiusuraconriep = 0;
int _bloccachiusurart = 0;
int _abilitalogrt = 0;
String _ipmisuratore = "";
String _tipomisuratore = "";
/**
 * Starts true and is replaced only by a protocol result, so paths that send nothing to a register
 * report success.
 */
boolean _printsucc = false;
String _strerror = "";
protocollo_epsonxonxoff _epsonxonxoff = null;
boolean _success = false;
String _str = "";
protocollo_treixonxoff _treixonxoff = null;
protocollo_ditronxonxoff _ditronxonxoff = null;
protocollo_micrelecsf20 _micrelecsf20 = null;
protocollo_olivettiela _olivettiela = null;
protocollo_dtrxonxoff _dtrxonxoff = null;
protocollo_customwebservice _custom = null;
protocollo_epsonfpmate _epson = null;
protocollo_rchprintf _printf = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each break re-enters the switch with the new state; each return suspends the method until
    // WaitFor or Sleep resumes it with result filled.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// read the register settings for this device and fiscal interface
_mfcursor = new SQL.CursorWrapper();
_mfcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT IndirizzoIP, Seriale, Registratore, ritardo_cassa, ChiusuraConRiep, Metodo, LogScontrini FROM Tab_Retail_Param WHERE IDDispSeriale = "+BA.NumberToString(main_2._disp_seriale_id)+" AND IDIntFiscale = "+BA.NumberToString(_idintfiscale)));
if (true) break;

case 1:
this.state = 4;
if (_mfcursor.getRowCount()==0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// no configuration found
_mfcursor.Close();
// The reply is posted rather than run at once, and the method returns here without the sleeps of
// the normal path.
parent.__c.CallSubDelayed3(ba,parent._mcallback,"Esegui_ChiusuraFiscale_completed",parent.__c.False,(Object)(""));
if (true) return ;

case 4:
this.state = 5;
// Only the first row is read; any further rows for the same device and interface pair are ignored.
_mfcursor.setPosition((int) (0));
_portamisuratore = (int) (0);
_ritardocassa = (int) (0);
_chiusuraconriep = (int) (0);
_bloccachiusurart = (int) (0);
_abilitalogrt = (int) (0);
_ipmisuratore = "";
_tipomisuratore = "";
_portamisuratore = _mfcursor.GetInt("Seriale");
_ipmisuratore = _mfcursor.GetString("IndirizzoIP");
_tipomisuratore = _mfcursor.GetString("Registratore");
_ritardocassa = _mfcursor.GetInt("ritardo_cassa");
_chiusuraconriep = _mfcursor.GetInt("ChiusuraConRiep");
_bloccachiusurart = _mfcursor.GetInt("Metodo");
_abilitalogrt = _mfcursor.GetInt("LogScontrini");
_mfcursor.Close();
_printsucc = parent.__c.True;
_strerror = "";
if (true) break;

case 5:
this.state = 30;
// The NONE test and the Metodo/tablet test come first, so an EPSON register with Metodo 1 while
// _mod_tablet is C sends nothing and reports success.
if ((_tipomisuratore).equals("NONE") || (_bloccachiusurart==1 && (main_2._mod_tablet).equals("C"))) { 
// no register, or tablet mode where the closing is not printed
this.state = 7;
}else if (!(_tipomisuratore).equals("PRINTF") && !(_tipomisuratore).equals("EPSONFPMATE") && !(_tipomisuratore).equals("CUSTOMWEBSERV")) { 
// serial XON/XOFF registers
this.state = 9;
}else if((_tipomisuratore).equals("CUSTOMWEBSERV")) { 
this.state = 25;
}else if((_tipomisuratore).equals("EPSONFPMATE")) { 
this.state = 27;
}else if((_tipomisuratore).equals("PRINTF")) { 
this.state = 29;
}if (true) break;

case 7:
this.state = 30;
_printsucc = parent.__c.True;
if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 23;
// A type matching none of these, such as XYZ, leaves the state at 23, so nothing is sent and the
// flow still reports true with an empty text after both sleeps.
if ((_tipomisuratore).equals("EPSON")) { 
this.state = 12;
}else if((_tipomisuratore).equals("3I")) { 
this.state = 14;
}else if((_tipomisuratore).equals("DITRON") || (_tipomisuratore).equals("EDIT") || (_tipomisuratore).equals("CUSTOM")) { 
this.state = 16;
}else if((_tipomisuratore).equals("MICRE")) { 
this.state = 18;
}else if((_tipomisuratore).equals("OLI")) { 
this.state = 20;
}else if((_tipomisuratore).equals("DTR")) { 
this.state = 22;
}if (true) break;

case 12:
this.state = 23;
_epsonxonxoff = new protocollo_epsonxonxoff();
// Each serial protocol gets the IP, the Seriale port as text and parent; only the MICRE one also
// gets the LogScontrini flag.
_epsonxonxoff._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),parent);
_epsonxonxoff._chiusura(_chiusuraconriep);
// The wait is registered before the state is set and the method returns; the event must carry a
// Boolean then a String, which the resume case casts.
parent.__c.WaitFor("chiusura_completed", ba, this, (Object)(null));
this.state = 31;
return;

case 14:
this.state = 23;
_treixonxoff = new protocollo_treixonxoff();
_treixonxoff._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),parent);
_treixonxoff._chiusura(_chiusuraconriep);
parent.__c.WaitFor("chiusura_completed", ba, this, (Object)(null));
this.state = 32;
return;

case 16:
this.state = 23;
_ditronxonxoff = new protocollo_ditronxonxoff();
_ditronxonxoff._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),parent);
_ditronxonxoff._chiusura(_chiusuraconriep);
parent.__c.WaitFor("chiusura_completed", ba, this, (Object)(null));
this.state = 33;
return;

case 18:
this.state = 23;
_micrelecsf20 = new protocollo_micrelecsf20();
_micrelecsf20._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),parent,_abilitalogrt);
_micrelecsf20._chiusura(_chiusuraconriep);
parent.__c.WaitFor("chiusura_completed", ba, this, (Object)(null));
this.state = 34;
return;

case 20:
this.state = 23;
_olivettiela = new protocollo_olivettiela();
_olivettiela._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),parent);
_olivettiela._chiusura(_chiusuraconriep);
parent.__c.WaitFor("chiusura_completed", ba, this, (Object)(null));
this.state = 35;
return;

case 22:
this.state = 23;
_dtrxonxoff = new protocollo_dtrxonxoff();
_dtrxonxoff._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),parent);
_dtrxonxoff._chiusura(_chiusuraconriep);
parent.__c.WaitFor("chiusura_completed", ba, this, (Object)(null));
this.state = 36;
return;

case 23:
this.state = 30;
// Serial branches pass through this 10 ms sleep before the common exit; the web service, FPMate
// and PRINTF branches go straight to state 30.
parent.__c.Sleep(ba,this,(int) (10));
this.state = 37;
return;

case 25:
this.state = 30;
_custom = new protocollo_customwebservice();
// The web service protocol gets only the address, with no port or log flag.
_custom._initialize(ba,_ipmisuratore,parent);
_custom._chiusura(_chiusuraconriep);
parent.__c.WaitFor("chiusura_completed", ba, this, (Object)(null));
this.state = 38;
return;

case 27:
this.state = 30;
_epson = new protocollo_epsonfpmate();
// FPMate and PRINTF take the address and the LogScontrini flag instead of a port.
_epson._initialize(ba,_ipmisuratore,parent,_abilitalogrt);
_epson._chiusura(_chiusuraconriep);
parent.__c.WaitFor("chiusura_completed", ba, this, (Object)(null));
this.state = 39;
return;

case 29:
this.state = 30;
_printf = new protocollo_rchprintf();
_printf._initialize(ba,_ipmisuratore,parent,_abilitalogrt);
_printf._chiusura(_chiusuraconriep);
parent.__c.WaitFor("chiusura_completed", ba, this, (Object)(null));
this.state = 40;
return;

case 30:
this.state = -1;
// The -1 set above is overwritten by 41 right after this call, so the 200 ms sleep always leads to
// the final report.
parent.__c.Sleep(ba,this,(int) (200));
this.state = 41;
return;

case 31:
this.state = 23;
// result[0] is the success flag and result[1] the error text; both replace the defaults set in
// state 4 and become the values reported.
_success = (Boolean) result[0];
_strerror = _str = (String) result[1];
_printsucc = _success;
if (true) break;

case 32:
this.state = 23;
_success = (Boolean) result[0];
_strerror = _str = (String) result[1];
_printsucc = _success;
if (true) break;

case 33:
this.state = 23;
_success = (Boolean) result[0];
_strerror = _str = (String) result[1];
_printsucc = _success;
if (true) break;

case 34:
this.state = 23;
_success = (Boolean) result[0];
_strerror = _str = (String) result[1];
_printsucc = _success;
if (true) break;

case 35:
this.state = 23;
_success = (Boolean) result[0];
_strerror = _str = (String) result[1];
_printsucc = _success;
if (true) break;

case 36:
this.state = 23;
_success = (Boolean) result[0];
_strerror = _str = (String) result[1];
_printsucc = _success;
if (true) break;

case 37:
this.state = 30;
if (true) break;

case 38:
this.state = 30;
_success = (Boolean) result[0];
_strerror = _str = (String) result[1];
_printsucc = _success;
if (true) break;

case 39:
this.state = 30;
_success = (Boolean) result[0];
_strerror = _str = (String) result[1];
_printsucc = _success;
if (true) break;

case 40:
this.state = 30;
_success = (Boolean) result[0];
_strerror = _str = (String) result[1];
_printsucc = _success;
if (true) break;

case 41:
this.state = -1;
// Posts the stored flag and text; the state is already -1, so the next pass through the loop
// returns and the method ends.
parent.__c.CallSubDelayed3(ba,parent._mcallback,"Esegui_ChiusuraFiscale_completed",(Object)(_printsucc),(Object)(_strerror));
if (true) break;

default:
if (true) break;

            }
        }
    }
}
}
