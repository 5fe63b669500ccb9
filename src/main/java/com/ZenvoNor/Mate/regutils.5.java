/*
 * Reprints the receipt of a stored sale through a resumable state machine. It looks up the sale's
 * fiscal interface, loads that interface's printer settings for the current device and checks the
 * IP address. It then hands the document number to one protocol object, chosen by the Registratore
 * value, and waits for that object's completion event. Each shown path ends by posting
 * RistampaScontrinoDaVendita_completed with a boolean to _mcallback. The enclosing instance's __c,
 * _main and _utils fields supply the dialogs, the shared database handle and the IP check.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class regutils extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	public Common __c = null;
	/**
	 * Receives the RistampaScontrinoDaVendita_completed event, whose only argument is the success
	 * flag.
	 */
	public Object _mcallback = null;
	/**
	 * Supplies the shared SQL connection _ssql, the device id _disp_seriale_id and the application
	 * name used as the dialog title.
	 */
	public main_2 _main = null;
	/**
	 * Used here only for _isvalidip on the configured printer address.
	 */
	public utils _utils = null;

	/**
	 * Reprints a sale receipt: reads the fiscal device settings from the database,
	 * dispatches the print to the matching printer protocol and reports the result
	 * through the callback.
	 */
	public static class ResumableSub_RistampaScontrinoDaVendita extends BA.ResumableSub {
		/**
		 * Keeps the parent, whose fields every state reads, and the document number used in the
		 * first query and passed to the chosen protocol.
		 */
		public ResumableSub_RistampaScontrinoDaVendita(com.ZenvoNor.Mate.regutils parent,long _numdoc) {
			this.parent = parent;
			this._numdoc = _numdoc;
		}
		com.ZenvoNor.Mate.regutils parent;
		long _numdoc;
		/**
		 * Stays 0 when no sale row matches, so the settings query then looks for IDIntFiscale = 0.
		 */
		long _idintfiscale = 0L;
		anywheresoftware.b4a.sql.SQL.CursorWrapper _icursor = null;
		/**
		 * Starts as an empty map and is replaced by the second event argument from the protocols
		 * that return one; the outcome event carries only the boolean.
		 */
		anywheresoftware.b4a.objects.collections.Map _recepitkey = null;
		boolean _ristsuccess = false;
		anywheresoftware.b4a.sql.SQL.CursorWrapper _mfcursor = null;
		int _portamisuratore = 0;
		int _ritardocassa = 0;
		int _chiusuraconriep = 0;
		int _abilitalogrt = 0;
		String _ipmisuratore = "";
		String _tipomisuratore = "";
		boolean _success = false;
		com.ZenvoNor.Mate.protocollo_epsonxonxoff _epsonxonxoff = null;
		boolean _epsonxonxoffsuccess = false;
		anywheresoftware.b4a.objects.collections.Map _reckey = null;
		com.ZenvoNor.Mate.protocollo_ditronxonxoff _ditronxonxoff = null;
		boolean _ditronxonxoffsuccess = false;
		com.ZenvoNor.Mate.protocollo_treixonxoff _treixonxoff = null;
		boolean _treixonxoffsuccess = false;
		com.ZenvoNor.Mate.protocollo_micrelecsf20 _micrelecsf20 = null;
		boolean _micrelecsf20success = false;
		com.ZenvoNor.Mate.protocollo_olivettiela _olivettiela = null;
		boolean _olivettielasuccess = false;
		com.ZenvoNor.Mate.protocollo_dtrxonxoff _dtrxonxoff = null;
		boolean _dtrsuccess = false;
		com.ZenvoNor.Mate.protocollo_epsonfpmate _epson = null;
		boolean _epsonsuccess = false;
		com.ZenvoNor.Mate.protocollo_customwebservice _custom = null;
		boolean _customsuccess = false;
		com.ZenvoNor.Mate.protocollo_rchprintf _printf = null;
		boolean _rchsuccess = false;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{
// Each resume call loops through states until a return. WaitFor registers this object for a named
// event and the following return exits. When the event fires, resume runs again with the event
// arguments in result and continues from the state set just before that return.
while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
_idintfiscale = 0L;
_icursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// NumDoc is a long, so the concatenated SQL text holds only a number.
_icursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT IDIntFiscale FROM Vendite_Testa WHERE NumDoc = "+BA.NumberToString(_numdoc)));
if (true) break;

case 1:
this.state = 4;
// With no matching sale the cursor is still closed in state 4, and the lookup continues with id 0.
if (_icursor.getRowCount()!=0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_icursor.setPosition((int) (0));
// Only the first row is read, even if several rows match.
_idintfiscale = _icursor.GetLong("IDIntFiscale");
 if (true) break;

case 4:
this.state = 5;
_icursor.Close();
_recepitkey = new anywheresoftware.b4a.objects.collections.Map();
_ristsuccess = false;
_mfcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The row is chosen by both keys; for example, device 3 with interface 2 reads the row where
// IDDispSeriale = 3 AND IDIntFiscale = 2.
_mfcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT IndirizzoIP, Seriale, Registratore, ritardo_cassa, ChiusuraConRiep, LogScontrini FROM Tab_Retail_Param WHERE IDDispSeriale = "+BA.NumberToString(parent._main._disp_seriale_id)+" AND IDIntFiscale = "+BA.NumberToString(_idintfiscale)));
if (true) break;

case 5:
this.state = 8;
// An empty result stops the reprint: a dialog is shown and the callback receives false.
if (_mfcursor.getRowCount()==0) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
_mfcursor.Close();
// MsgboxAsync does not block, so the callback is posted right after the dialog appears, not after
// the user closes it.
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Misuratore non configurato"),BA.ObjectToCharSequence(parent._main._applicationname),ba);
_ristsuccess = false;
parent.__c.CallSubDelayed2(ba,parent._mcallback,"RistampaScontrinoDaVendita_completed",(Object)(_ristsuccess));
if (true) return ;
 if (true) break;

case 8:
this.state = 9;
// Extra rows with the same keys are ignored.
_mfcursor.setPosition((int) (0));
_portamisuratore = (int) (0);
_ritardocassa = (int) (0);
_chiusuraconriep = (int) (0);
_abilitalogrt = (int) (0);
_ipmisuratore = "";
_tipomisuratore = "";
// The Seriale column serves as the port number and is passed as text to the protocols that take a
// port.
_portamisuratore = _mfcursor.GetInt("Seriale");
_ipmisuratore = _mfcursor.GetString("IndirizzoIP");
_tipomisuratore = _mfcursor.GetString("Registratore");
_ritardocassa = _mfcursor.GetInt("ritardo_cassa");
_chiusuraconriep = _mfcursor.GetInt("ChiusuraConRiep");
// The LogScontrini flag is passed only to the MICRE, EPSONFPMATE and PRINTF protocols.
_abilitalogrt = _mfcursor.GetInt("LogScontrini");
_mfcursor.Close();
if (true) break;

case 9:
this.state = 12;
// The address is checked for every printer type before dispatch, so even a NONE setting with a bad
// address reports false.
if (parent.__c.Not(parent._utils._isvalidip(ba,_ipmisuratore))) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("L'indirizzo IP del misuratore che \u00e8 stato inserito non \u00e8 valido"),BA.ObjectToCharSequence(parent._main._applicationname),ba);
_ristsuccess = false;
parent.__c.CallSubDelayed2(ba,parent._mcallback,"RistampaScontrinoDaVendita_completed",(Object)(_ristsuccess));
if (true) return ;
 if (true) break;

case 12:
this.state = 13;
// Defaults to false, so a Registratore value that matches no branch in state 16 passes through 55
// to 74 and reports false.
_success = false;
if (true) break;

case 13:
// PRINTF, EPSONFPMATE and CUSTOMWEBSERV use their own protocols, all others go through case 16
this.state = 74;
// Comparisons use case-sensitive equals; for example, "epson" matches no branch and ends with
// false.
if (!_tipomisuratore.equals("PRINTF") && !_tipomisuratore.equals("EPSONFPMATE") && !_tipomisuratore.equals("CUSTOMWEBSERV")) { 
this.state = 15;
}else if(_tipomisuratore.equals("EPSONFPMATE")) { 
this.state = 57;
}else if(_tipomisuratore.equals("CUSTOMWEBSERV")) { 
this.state = 63;
}else {
this.state = 69;
}if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
this.state = 55;
// NONE reports success without contacting any device.
if (_tipomisuratore.equals("NONE")) { 
this.state = 18;
}else if(_tipomisuratore.equals("EPSON")) { 
this.state = 20;
}else if(_tipomisuratore.equals("DITRON") || _tipomisuratore.equals("EDIT") || _tipomisuratore.equals("CUSTOM")) { 
this.state = 26;
}else if(_tipomisuratore.equals("3I")) { 
this.state = 32;
}else if(_tipomisuratore.equals("MICRE")) { 
this.state = 38;
}else if(_tipomisuratore.equals("OLI")) { 
this.state = 44;
}else if(_tipomisuratore.equals("DTR")) { 
this.state = 50;
}if (true) break;

case 18:
this.state = 55;
_success = true;
if (true) break;

case 20:
this.state = 21;
_epsonxonxoff = new com.ZenvoNor.Mate.protocollo_epsonxonxoff();
_epsonxonxoff._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),parent);
// The print is started first; the outcome arrives as an event whose first argument is the success
// flag and whose second is a map.
_epsonxonxoff._epsonxonxoff_stampascontrinodavendita(_numdoc);
parent.__c.WaitFor("epsonxonxoff_stampascontrinodavendita_completed", ba, this, null);
this.state = 75;
return;
case 75:
this.state = 21;
// The casts assume result[0] is a Boolean and result[1] is a Map.
_epsonxonxoffsuccess = (Boolean) result[0];
_reckey = (anywheresoftware.b4a.objects.collections.Map) result[1];
_recepitkey = _reckey;
if (true) break;

case 21:
this.state = 24;
if (parent.__c.Not(_epsonxonxoffsuccess)) { 
this.state = 23;
}if (true) break;

case 23:
this.state = 24;
// On failure the sub returns here without reaching state 74, so exactly one completion event is
// posted.
parent.__c.CallSubDelayed2(ba,parent._mcallback,"RistampaScontrinoDaVendita_completed",(Object)(false));
if (true) return ;
 if (true) break;

case 24:
this.state = 55;
// Reached only on success, so _success becomes true.
_success = _epsonxonxoffsuccess;
 if (true) break;

case 26:
this.state = 27;
_ditronxonxoff = new com.ZenvoNor.Mate.protocollo_ditronxonxoff();
_ditronxonxoff._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),parent);
// Passing _tipomisuratore lets the shared protocol handle the three device types differently.
_ditronxonxoff._ditronxonxoff_stampascontrinodavendita(_numdoc,_tipomisuratore);
parent.__c.WaitFor("ditronxonxoff_stampascontrinodavendita_completed", ba, this, null);
this.state = 76;
return;
case 76:
this.state = 27;
_ditronxonxoffsuccess = (Boolean) result[0];
_reckey = (anywheresoftware.b4a.objects.collections.Map) result[1];
_recepitkey = _reckey;
if (true) break;

case 27:
this.state = 30;
if (parent.__c.Not(_ditronxonxoffsuccess)) { 
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
parent.__c.CallSubDelayed2(ba,parent._mcallback,"RistampaScontrinoDaVendita_completed",(Object)(false));
if (true) return ;
 if (true) break;

case 30:
this.state = 55;
_success = _ditronxonxoffsuccess;
 if (true) break;

case 32:
this.state = 33;
_treixonxoff = new com.ZenvoNor.Mate.protocollo_treixonxoff();
_treixonxoff._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),parent);
// The 3I type uses its own XON/XOFF protocol with the same IP and port arguments as EPSON.
_treixonxoff._treixonxoff_stampascontrinodavendita(_numdoc);
parent.__c.WaitFor("treixonxoff_stampascontrinodavendita_completed", ba, this, null);
this.state = 77;
return;
case 77:
this.state = 33;
_treixonxoffsuccess = (Boolean) result[0];
_reckey = (anywheresoftware.b4a.objects.collections.Map) result[1];
_recepitkey = _reckey;
if (true) break;

case 33:
this.state = 36;
if (parent.__c.Not(_treixonxoffsuccess)) { 
this.state = 35;
}if (true) break;

case 35:
this.state = 36;
parent.__c.CallSubDelayed2(ba,parent._mcallback,"RistampaScontrinoDaVendita_completed",(Object)(false));
if (true) return ;
 if (true) break;

case 36:
this.state = 55;
_success = _treixonxoffsuccess;
 if (true) break;

case 38:
this.state = 39;
_micrelecsf20 = new com.ZenvoNor.Mate.protocollo_micrelecsf20();
// MICRE is the only port-based protocol that also receives the log flag.
_micrelecsf20._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),parent,_abilitalogrt);
_micrelecsf20._micrelecsf20_stampascontrinodavendita(_numdoc);
parent.__c.WaitFor("micrelecsf20_stampascontrinodavendita_completed", ba, this, null);
this.state = 78;
return;
case 78:
this.state = 39;
_micrelecsf20success = (Boolean) result[0];
_reckey = (anywheresoftware.b4a.objects.collections.Map) result[1];
_recepitkey = _reckey;
if (true) break;

case 39:
this.state = 42;
if (parent.__c.Not(_micrelecsf20success)) { 
this.state = 41;
}if (true) break;

case 41:
this.state = 42;
parent.__c.CallSubDelayed2(ba,parent._mcallback,"RistampaScontrinoDaVendita_completed",(Object)(false));
if (true) return ;
 if (true) break;

case 42:
this.state = 55;
_success = _micrelecsf20success;
 if (true) break;

case 44:
this.state = 45;
_olivettiela = new com.ZenvoNor.Mate.protocollo_olivettiela();
// OLI follows the same start, wait and check pattern as the other port-based types.
_olivettiela._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),parent);
_olivettiela._olivettiela_stampascontrinodavendita(_numdoc);
parent.__c.WaitFor("olivettiela_stampascontrinodavendita_completed", ba, this, null);
this.state = 79;
return;
case 79:
this.state = 45;
_olivettielasuccess = (Boolean) result[0];
_reckey = (anywheresoftware.b4a.objects.collections.Map) result[1];
_recepitkey = _reckey;
if (true) break;

case 45:
this.state = 48;
if (parent.__c.Not(_olivettielasuccess)) { 
this.state = 47;
}if (true) break;

case 47:
this.state = 48;
parent.__c.CallSubDelayed2(ba,parent._mcallback,"RistampaScontrinoDaVendita_completed",(Object)(false));
if (true) return ;
 if (true) break;

case 48:
this.state = 55;
_success = _olivettielasuccess;
 if (true) break;

case 50:
this.state = 51;
_dtrxonxoff = new com.ZenvoNor.Mate.protocollo_dtrxonxoff();
_dtrxonxoff._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),parent);
// DTR is the last type matched in state 16; a value past it reports false.
_dtrxonxoff._dtrxonxoff_stampascontrinodavendita(_numdoc);
parent.__c.WaitFor("dtrxonxoff_stampascontrinodavendita_completed", ba, this, null);
this.state = 80;
return;
case 80:
this.state = 51;
_dtrsuccess = (Boolean) result[0];
_reckey = (anywheresoftware.b4a.objects.collections.Map) result[1];
_recepitkey = _reckey;
if (true) break;

case 51:
this.state = 54;
if (parent.__c.Not(_dtrsuccess)) { 
this.state = 53;
}if (true) break;

case 53:
this.state = 54;
parent.__c.CallSubDelayed2(ba,parent._mcallback,"RistampaScontrinoDaVendita_completed",(Object)(false));
if (true) return ;
 if (true) break;

case 54:
this.state = 55;
_success = _dtrsuccess;
 if (true) break;

// All port-based branches join here before the final callback in state 74.
case 55:
this.state = 74;
 if (true) break;

case 57:
this.state = 58;
_epson = new com.ZenvoNor.Mate.protocollo_epsonfpmate();
// EPSONFPMATE receives no port, only the IP and the log flag.
_epson._initialize(ba,_ipmisuratore,parent,_abilitalogrt);
_epson._epsonfpmate_stampascontrinodavendita(_numdoc);
parent.__c.WaitFor("epsonfpmate_stampascontrinodavendita_completed", ba, this, null);
this.state = 81;
return;
case 81:
this.state = 58;
// This protocol's event is read for result[0] only, so _recepitkey keeps its empty map.
_epsonsuccess = (Boolean) result[0];
if (true) break;

case 58:
this.state = 61;
if (parent.__c.Not(_epsonsuccess)) { 
this.state = 60;
}if (true) break;

case 60:
this.state = 61;
// A failed print returns here, so the generic callback in state 74 is not posted as well.
parent.__c.CallSubDelayed2(ba,parent._mcallback,"RistampaScontrinoDaVendita_completed",(Object)(false));
if (true) return ;
 if (true) break;

case 61:
this.state = 74;
_success = _epsonsuccess;
 if (true) break;

case 63:
this.state = 64;
_custom = new com.ZenvoNor.Mate.protocollo_customwebservice();
// CUSTOMWEBSERV receives only the IP address.
_custom._initialize(ba,_ipmisuratore,parent);
_custom._customwebservice_stampascontrinodavendita(_numdoc);
parent.__c.WaitFor("customwebservice_stampascontrinodavendita_completed", ba, this, null);
this.state = 82;
return;
case 82:
this.state = 64;
// Only the flag is read from this event; no receipt map is taken.
_customsuccess = (Boolean) result[0];
if (true) break;

case 64:
this.state = 67;
if (parent.__c.Not(_customsuccess)) { 
this.state = 66;
}if (true) break;

case 66:
this.state = 67;
parent.__c.CallSubDelayed2(ba,parent._mcallback,"RistampaScontrinoDaVendita_completed",(Object)(false));
if (true) return ;
 if (true) break;

case 67:
this.state = 74;
_success = _customsuccess;
 if (true) break;

case 69:
this.state = 70;
_printf = new com.ZenvoNor.Mate.protocollo_rchprintf();
// Reached only when Registratore is PRINTF, the remaining value in state 13.
_printf._initialize(ba,_ipmisuratore,parent,_abilitalogrt);
_printf._rchprintf_stampascontrinodavendita(_numdoc);
parent.__c.WaitFor("rchprintf_stampascontrinodavendita_completed", ba, this, null);
this.state = 83;
return;
case 83:
this.state = 70;
// Like the other two direct protocols, only the flag in result[0] is used.
_rchsuccess = (Boolean) result[0];
if (true) break;

case 70:
this.state = 73;
if (parent.__c.Not(_rchsuccess)) { 
this.state = 72;
}if (true) break;

case 72:
this.state = 73;
// Posting false and returning here keeps the callback to a single event for this path.
parent.__c.CallSubDelayed2(ba,parent._mcallback,"RistampaScontrinoDaVendita_completed",(Object)(false));
if (true) return ;
 if (true) break;

case 73:
this.state = 74;
_success = _rchsuccess;
 if (true) break;

case 74:
// Setting state -1 makes any later resume call return at once.
this.state = -1;
// Posts the one outcome for all paths that reach this state, including NONE and unmatched types.
parent.__c.CallSubDelayed2(ba,parent._mcallback,"RistampaScontrinoDaVendita_completed",(Object)(_success));
if (true) return ;
 if (true) break;

default:
if (true) break;
}
}

	}
	}
}
