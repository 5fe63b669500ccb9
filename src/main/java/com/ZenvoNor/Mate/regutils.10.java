/*
 * Opens a cash drawer for the current user by one of two routes. When main_2._modsagraiol is set,
 * it looks up the printer model and either calls an iminlibs helper or sends a short byte command
 * over a paired Bluetooth serial link or a TCP socket. Otherwise it reads fiscal device settings
 * from Tab_Retail_Param and hands the job to the protocollo_ class that matches the configured
 * type. The work runs in ResumableSub_ApriCassetto, whose resume method switches on an integer
 * state, returns whenever it waits on a connection, a sleep or a protocol's apricassetto_completed
 * event, and continues from the saved state when resumed. Each branch, once it finishes, raises
 * ApriCassetto_completed on the object held in _mcallback.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;
import anywheresoftware.b4a.sql.SQL;

public class regutils extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public Common __c = null;
	/**
	 * Target of the ApriCassetto_completed notification that the routine sends through
	 * CallSubDelayed on each of its exits.
	 */
	public Object _mcallback = null;
	public main_2 _main = null;
	public utils _utils = null;

/**
 * One run of the cash drawer routine: the constructor stores the owner and the fiscal interface
 * id, and every local lives in a field so its value survives each suspend and resume.
 */
public static class ResumableSub_ApriCassetto extends BA.ResumableSub {
public ResumableSub_ApriCassetto(regutils parent,long _idintfiscale) {
this.parent = parent;
this._idintfiscale = _idintfiscale;
}
regutils parent;
long _idintfiscale;
/**
 * Bounds of the loop over paired devices. With step 1 and limit size-1, _i runs from 0 to size-1;
 * an empty map gives limit -1, so the body never runs.
 */
int limit35;
int step35;
SQL.CursorWrapper _scursor = null;
iminlibs _iminprintutil = null;
String _sendbytes = "";
boolean _issunmi = false;
Phone _thisdevice = null;
Serial _stpsrl = null;
String _macaddr = "";
Map _paireddevices = null;
List _l = null;
int _i = 0;
boolean _successful = false;
AsyncStreams _escposstream = null;
SocketWrapper _stpskt = null;
int _portamisuratore = 0;
String _ipmisuratore = "";
String _tipomisuratore = "";
int _ritardocassa = 0;
int _chiusuraconriep = 0;
int _abilitalogrt = 0;
SQL.CursorWrapper _mfcursor = null;
protocollo_epsonxonxoff _epsonxonxoff = null;
boolean _success = false;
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

        while (true) {
            switch (state) {
                case -1:
return;
case 0:
state = 1;
break;

case 1:
state = 4;
// Stops early, with a toast and the completion callback, when the user lacks the APRI_CASSA
// permission, which is passed as its number converted to text.
if (!utils._utenteabilitato(ba,BA.NumberToString(main_2._abilutente.APRI_CASSA))) { 
state = 3;
}
break;

case 3:
state = 4;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,"Utente non abilitato",main_2._linguamate)),false);
parent.__c.CallSubDelayed(ba,parent._mcallback,"ApriCassetto_completed");
return;

case 4:
state = 105;
if (main_2._modsagraiol) { 
state = 6;
}else {
state = 70;
}
break;

case 6:
state = 7;
_scursor = new SQL.CursorWrapper();
// Reads the model of the printer whose IDTab equals main_2._idstampante; with no row, the flow
// goes straight to closing the cursor and signalling completion.
_scursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Modello FROM Tab_Stampanti_Gestione WHERE IDTab = "+BA.NumberToString(main_2._idstampante)));
break;

case 7:
state = 68;
if (_scursor.getRowCount()!=0) { 
state = 9;
}
break;

case 9:
state = 10;
_scursor.setPosition((int) (0));
break;

case 10:
state = 67;
// INNER_IMIN is handled by the iminlibs helper with no bytes sent here; any other model builds a
// raw command string first.
if (_scursor.GetString("Modello").equals("INNER_IMIN")) { 
state = 12;
}else 
{state = 14;
}
break;

case 12:
state = 67;
_iminprintutil = new iminlibs();
_iminprintutil._initialize(ba,parent);
_iminprintutil._opencashbox();
break;

case 14:
state = 15;
_sendbytes = "";
_issunmi = false;
_thisdevice = new Phone();
break;

case 15:
state = 20;
// Picks the command by exact device model name: only T2, T2lite, T2mini and T2s get the first
// command string, every other model gets the second.
if (Phone.getModel().equals("T2") || Phone.getModel().equals("T2lite") || Phone.getModel().equals("T2mini") || Phone.getModel().equals("T2s")) { 
state = 17;
}
break;

case 17:
state = 20;
_issunmi = true;
break;

case 20:
state = 21;
break;

case 21:
state = 26;
if (_issunmi) { 
state = 23;
}else {
state = 25;
}
break;

case 23:
// cash drawer command for Sunmi devices
state = 26;
_sendbytes = BA.ObjectToString(parent.__c.Chr((int) (16)))+BA.ObjectToString(parent.__c.Chr((int) (20)))+BA.ObjectToString(parent.__c.Chr((int) (0)))+BA.ObjectToString(parent.__c.Chr((int) (0)))+BA.ObjectToString(parent.__c.Chr((int) (0)));
break;

case 25:
// ESC p cash drawer pulse
state = 26;
_sendbytes = BA.ObjectToString(parent.__c.Chr((int) (27)))+BA.ObjectToString(parent.__c.Chr((int) (112)))+BA.ObjectToString(parent.__c.Chr((int) (48)))+BA.ObjectToString(parent.__c.Chr((int) (55)))+BA.ObjectToString(parent.__c.Chr((int) (121)));
break;

case 26:
state = 66;
// Only these two models go over Bluetooth serial; every other model, including unknown ones, is
// sent over TCP to main_2._ipstampante.
if (_scursor.GetString("Modello").equals("INNER_SUNMI") || _scursor.GetString("Modello").equals("INNER_XONXOFF")) { 
state = 28;
}else {
state = 53;
}
break;

case 28:
state = 29;
_stpsrl = new Serial();
break;

case 29:
state = 32;
if (!_stpsrl.IsInitialized()) { 
state = 31;
}
break;

case 31:
state = 32;
_stpsrl.Initialize("stpSRL");
break;

case 32:
state = 33;
_macaddr = "";
_paireddevices = new Map();
// Paired devices come back as a map of device name to address, scanned by index below.
_paireddevices = _stpsrl.GetPairedDevices();
_l = new List();
_l.Initialize();
break;

case 33:
state = 40;
step35 = 1;
limit35 = (int) (_paireddevices.getSize()-1);
_i = 0 ;
state = 106;
break;

case 35:
state = 36;
break;

case 36:
state = 39;
// Keeps the address of a device named InnerPrinter. If several match, the last one wins, because
// the loop does not stop; if none match, _macaddr stays empty and no connection is tried.
if (_paireddevices.GetKeyAt(_i).equals((Object)("InnerPrinter"))) { 
state = 38;
}
break;

case 38:
state = 39;
_macaddr = BA.ObjectToString(_paireddevices.GetValueAt(_i));
break;

case 39:
state = 107;
break;

case 40:
state = 51;
if (!_macaddr.equals("")) { 
state = 42;
}
break;

case 42:
state = 43;
_stpsrl.Connect(ba,_macaddr);
// Suspends until stpsrl_connected fires for this Serial; state 108 stores its boolean in
// _successful before the check in state 43.
parent.__c.WaitFor("stpsrl_connected", ba, this, _stpsrl);
state = 108;
return;

case 43:
state = 50;
if (_successful) { 
state = 45;
}
break;

case 45:
state = 46;
break;

case 46:
state = 49;
if (_stpsrl.IsInitialized()) { 
state = 48;
}
break;

case 48:
state = 49;
_escposstream = new AsyncStreams();
_escposstream.Initialize(ba,_stpsrl.getInputStream(),_stpsrl.getOutputStream(),"EscPosStream");
// Every character code in the command is below 128, so UTF-8 encoding turns each character into
// exactly one byte.
_escposstream.Write(_sendbytes.getBytes("UTF8"));
// Waits 50 ms before state 109 closes the stream, leaving time for the asynchronous write to go
// out.
parent.__c.Sleep(ba,this,50);
state = 109;
return;

case 49:
state = 50;
break;

case 50:
state = 51;
// Disconnects whether or not the connection succeeded, since state 43 falls through to here on
// failure.
_stpsrl.Disconnect();
break;

case 51:
state = 66;
break;

case 53:
state = 54;
_stpskt = new SocketWrapper();
_stpskt.Initialize("stpSKT");
_stpskt.Connect(ba,main_2._ipstampante,(int) (9100),(int) (100));
// Suspends until stpskt_connected fires; state 110 records the outcome, and the write happens only
// if it succeeded and the socket still reports itself connected.
parent.__c.WaitFor("stpskt_connected", ba, this, _stpskt);
state = 110;
return;

case 54:
state = 65;
if (_successful) { 
state = 56;
}
break;

case 56:
state = 57;
break;

case 57:
state = 64;
if (_stpskt.IsInitialized()) { 
state = 59;
}
break;

case 59:
state = 60;
break;

case 60:
state = 63;
if (_stpskt.getConnected()) { 
state = 62;
}
break;

case 62:
state = 63;
_escposstream = new AsyncStreams();
_escposstream.Initialize(ba,_stpskt.getInputStream(),_stpskt.getOutputStream(),"EscPosStream");
_escposstream.Write(_sendbytes.getBytes("UTF8"));
parent.__c.Sleep(ba,this,50);
state = 111;
return;

case 63:
state = 64;
break;

case 64:
state = 65;
break;

case 65:
state = 66;
// Closes the socket on both success and failure before the sagra branch rejoins.
_stpskt.Close();
break;

case 66:
state = 67;
break;

case 67:
state = 68;
break;

case 68:
state = 105;
// Every sagra path, including the iminlibs one, reaches this close before the final completion in
// state 105.
_scursor.Close();
break;

case 70:
state = 71;
_portamisuratore = (int) (0);
_ipmisuratore = "";
_tipomisuratore = "";
_ritardocassa = (int) (0);
_chiusuraconriep = (int) (0);
_abilitalogrt = (int) (0);
_mfcursor = new SQL.CursorWrapper();
// Loads the fiscal device settings for this device serial id and the requested fiscal interface;
// the defaults set just above remain if no row is read.
_mfcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT IndirizzoIP, Seriale, Registratore, ritardo_cassa, ChiusuraConRiep, LogScontrini FROM Tab_Retail_Param WHERE IDDispSeriale = "+BA.NumberToString(main_2._disp_seriale_id)+" AND IDIntFiscale = "+BA.NumberToString(_idintfiscale)));
break;

case 71:
state = 76;
// A missing configuration row is reported with the same invalid-address message as a bad IP, then
// the run ends.
if (_mfcursor.getRowCount()==0) { 
state = 73;
}else {
state = 75;
}
break;

case 73:
state = 76;
_mfcursor.Close();
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("L'indirizzo IP del misuratore che \u00e8 stato inserito non \u00e8 valido"),true);
parent.__c.CallSubDelayed(ba,parent._mcallback,"ApriCassetto_completed");
return;

case 75:
state = 76;
_mfcursor.setPosition((int) (0));
_portamisuratore = _mfcursor.GetInt("Seriale");
_ipmisuratore = _mfcursor.GetString("IndirizzoIP");
_tipomisuratore = _mfcursor.GetString("Registratore");
_ritardocassa = _mfcursor.GetInt("ritardo_cassa");
_chiusuraconriep = _mfcursor.GetInt("ChiusuraConRiep");
_abilitalogrt = _mfcursor.GetInt("LogScontrini");
_mfcursor.Close();
break;

case 76:
state = 79;
// Ends the run with a toast if the stored address is not a valid IP.
if (!utils._isvalidip(ba,_ipmisuratore) || !parent.__c.IsNumber(BA.NumberToString(_portamisuratore))) { 
state = 78;
}
break;

case 78:
state = 79;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("L'indirizzo IP del misuratore che \u00e8 stato inserito non \u00e8 valido"),true);
parent.__c.CallSubDelayed(ba,parent._mcallback,"ApriCassetto_completed");
return;

case 79:
state = 104;
// NONE does nothing and goes to completion. Types outside the three web-based ones are matched in
// state 84, and a type matched nowhere also just completes.
if (_tipomisuratore.equals("NONE")) { 
state = 81;
}else if(!(_tipomisuratore.equals("PRINTF") || _tipomisuratore.equals("EPSONFPMATE") || _tipomisuratore.equals("CUSTOMWEBSERV"))) { 
state = 83;
}else if(_tipomisuratore.equals("CUSTOMWEBSERV")) { 
state = 99;
}else if(_tipomisuratore.equals("EPSONFPMATE")) { 
state = 101;
}else if(_tipomisuratore.equals("PRINTF")) { 
state = 103;
}
break;

case 81:
state = 104;
break;

case 83:
state = 84;
break;

case 84:
state = 97;
// The serial-style protocols take the IP and the port as text, and MICRE also receives the receipt
// log flag.
if (_tipomisuratore.equals("EPSON")) { 
state = 86;
}else if(_tipomisuratore.equals("3I")) { 
state = 88;
}else if(_tipomisuratore.equals("DITRON") || _tipomisuratore.equals("EDIT") || _tipomisuratore.equals("CUSTOM")) { 
state = 90;
}else if(_tipomisuratore.equals("MICRE")) { 
state = 92;
}else if(_tipomisuratore.equals("OLI")) { 
state = 94;
}else if(_tipomisuratore.equals("DTR")) { 
state = 96;
}
break;

case 86:
state = 97;
_epsonxonxoff = new protocollo_epsonxonxoff();
_epsonxonxoff._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),parent);
_epsonxonxoff._apricassetto();
// Waiting with a null sender means any apricassetto_completed event resumes this run; the boolean
// result is stored in _success in states 112 to 120.
parent.__c.WaitFor("apricassetto_completed", ba, this, null);
state = 112;
return;

case 88:
state = 97;
_treixonxoff = new protocollo_treixonxoff();
_treixonxoff._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),parent);
_treixonxoff._apricassetto();
parent.__c.WaitFor("apricassetto_completed", ba, this, null);
state = 113;
return;

case 90:
state = 97;
_ditronxonxoff = new protocollo_ditronxonxoff();
_ditronxonxoff._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),parent);
_ditronxonxoff._apricassetto();
parent.__c.WaitFor("apricassetto_completed", ba, this, null);
state = 114;
return;

case 92:
state = 97;
_micrelecsf20 = new protocollo_micrelecsf20();
_micrelecsf20._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),parent,_abilitalogrt);
_micrelecsf20._apricassetto();
parent.__c.WaitFor("apricassetto_completed", ba, this, null);
state = 115;
return;

case 94:
state = 97;
_olivettiela = new protocollo_olivettiela();
_olivettiela._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),parent);
_olivettiela._apricassetto();
parent.__c.WaitFor("apricassetto_completed", ba, this, null);
state = 116;
return;

case 96:
state = 97;
_dtrxonxoff = new protocollo_dtrxonxoff();
_dtrxonxoff._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),parent);
_dtrxonxoff._apricassetto();
parent.__c.WaitFor("apricassetto_completed", ba, this, null);
state = 117;
return;

case 97:
state = 104;
break;

case 99:
state = 104;
_custom = new protocollo_customwebservice();
// The custom web service is given only the address, with no port or log flag, unlike EPSONFPMATE
// and PRINTF.
_custom._initialize(ba,_ipmisuratore,parent);
_custom._apricassetto();
parent.__c.WaitFor("apricassetto_completed", ba, this, null);
state = 118;
return;

case 101:
state = 104;
_epson = new protocollo_epsonfpmate();
_epson._initialize(ba,_ipmisuratore,parent,_abilitalogrt);
_epson._apricassetto();
parent.__c.WaitFor("apricassetto_completed", ba, this, null);
state = 119;
return;

case 103:
state = 104;
_printf = new protocollo_rchprintf();
_printf._initialize(ba,_ipmisuratore,parent,_abilitalogrt);
_printf._apricassetto();
parent.__c.WaitFor("apricassetto_completed", ba, this, null);
state = 120;
return;

case 104:
state = 105;
break;

case 105:
state = -1;
// Normal end for every branch that did not exit early; it sets state -1 so the outer loop returns.
parent.__c.CallSubDelayed(ba,parent._mcallback,"ApriCassetto_completed");
break;

case 106:
// loop condition over the paired devices
state = 40;
// With step 1, the body runs while _i <= limit. For example, 2 paired devices give limit 1, so _i
// takes 0 and 1 and then exits to state 40.
if (step35 > 0 && _i <= limit35 || step35 < 0 && _i >= limit35) { 
state = 35;
}
break;

case 107:
state = 106;
// Advances the index after each body pass and returns to the condition check in state 106.
_i = _i + 0 + step35 ;
break;

case 108:
state = 43;
// The connected event's first argument is its success flag.
_successful = (Boolean) result[0];
break;

case 109:
state = 49;
_escposstream.Close();
break;

case 110:
state = 54;
_successful = (Boolean) result[0];
break;

case 111:
state = 63;
_escposstream.Close();
break;

case 112:
state = 97;
_success = (Boolean) result[0];
break;

case 113:
state = 97;
_success = (Boolean) result[0];
break;

case 114:
state = 97;
_success = (Boolean) result[0];
break;

case 115:
state = 97;
_success = (Boolean) result[0];
break;

case 116:
state = 97;
_success = (Boolean) result[0];
break;

case 117:
state = 97;
_success = (Boolean) result[0];
break;

case 118:
state = 104;
_success = (Boolean) result[0];
break;

case 119:
state = 104;
_success = (Boolean) result[0];
break;

case 120:
state = 104;
_success = (Boolean) result[0];
break;

default:
break;
            }
        }
    }
}
}
