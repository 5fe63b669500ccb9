package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class regutils extends B4AClass.ImplB4AClass implements BA.SubDelegator{

 public anywheresoftware.b4a.keywords.Common __c = null;
public Object _mcallback = null;
public com.ZenvoNor.Mate.main_2 _main = null;
public com.ZenvoNor.Mate.utils _utils = null;

/**
 * Issues the refund of the receipt for sale NumDoc on the fiscal printer configured for this
 * device and fiscal interface. The caller always gets exactly one ResoScontrinoDaVendita_completed
 * event, carrying a success flag and a message.
 */
public static class ResumableSub_ResoScontrinoDaVendita extends BA.ResumableSub {
public ResumableSub_ResoScontrinoDaVendita(com.ZenvoNor.Mate.regutils parent,Object _tag,long _numdoc,anywheresoftware.b4a.objects.ScrollViewWrapper _scroll) {
this.parent = parent;
this._tag = _tag;
this._numdoc = _numdoc;
this._scroll = _scroll;
}
com.ZenvoNor.Mate.regutils parent;
Object _tag;
long _numdoc;
anywheresoftware.b4a.objects.ScrollViewWrapper _scroll;
long _idintfiscale = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _icursor = null;
String _strerror = "";
boolean _resosuccess = false;
anywheresoftware.b4a.sql.SQL.CursorWrapper _mfcursor = null;
int _portamisuratore = 0;
int _ritardocassa = 0;
int _chiusuraconriep = 0;
int _abilitalogrt = 0;
String _ipmisuratore = "";
String _tipomisuratore = "";
com.ZenvoNor.Mate.protocollo_epsonfpmate _epson = null;
boolean _epsonsuccess = false;
com.ZenvoNor.Mate.protocollo_customwebservice _custom = null;
boolean _customsuccess = false;
com.ZenvoNor.Mate.protocollo_micrelecsf20 _micre = null;
boolean _micresuccess = false;
com.ZenvoNor.Mate.protocollo_rchprintf _printf = null;
boolean _dtrsuccess = false;
com.ZenvoNor.Mate.protocollo_dtrxonxoff _dtr = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_idintfiscale = 0L;
_icursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// If no Vendite_Testa row matches NumDoc, _idintfiscale stays 0 and the printer lookup below runs
// with IDIntFiscale = 0.
_icursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT IDIntFiscale FROM Vendite_Testa WHERE NumDoc = "+BA.NumberToString(_numdoc)));
if (true) break;

case 1:
this.state = 4;
if (_icursor.getRowCount()!=0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_icursor.setPosition((int) (0));
_idintfiscale = _icursor.GetLong("IDIntFiscale");
 if (true) break;

case 4:
this.state = 5;
;
_icursor.Close();
_strerror = "";
_resosuccess = parent.__c.False;
_mfcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The cursor must be opened after the interface id is known, because the printer row is chosen by
// both device and interface.
_mfcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT IndirizzoIP, Seriale, Registratore, ritardo_cassa, ChiusuraConRiep, LogScontrini FROM Tab_Retail_Param WHERE IDDispSeriale = "+BA.NumberToString(parent._main._disp_seriale_id)+" AND IDIntFiscale = "+BA.NumberToString(_idintfiscale)));
if (true) break;

case 5:
this.state = 8;
// With no printer row the sub fails at once. Only the first matching row is read after this point.
if (_mfcursor.getRowCount()==0) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
_resosuccess = parent.__c.False;
// Returning here skips the final callback, so the caller gets only this failure event.
parent.__c.CallSubDelayed3(ba,parent._mcallback,"ResoScontrinoDaVendita_completed",(Object)(_resosuccess),(Object)("Misuratore non configurato"));
if (true) return ;
 if (true) break;

case 8:
this.state = 9;
;
_portamisuratore = 0;
_ritardocassa = 0;
_chiusuraconriep = 0;
_abilitalogrt = 0;
_ipmisuratore = "";
_tipomisuratore = "";
_mfcursor.setPosition((int) (0));
_portamisuratore = _mfcursor.GetInt("Seriale");
_ipmisuratore = _mfcursor.GetString("IndirizzoIP");
_tipomisuratore = _mfcursor.GetString("Registratore");
_ritardocassa = _mfcursor.GetInt("ritardo_cassa");
_chiusuraconriep = _mfcursor.GetInt("ChiusuraConRiep");
_abilitalogrt = _mfcursor.GetInt("LogScontrini");
_mfcursor.Close();
if (true) break;

case 9:
this.state = 12;
// Every branch needs a valid address, including NONE and unknown types, so a bad IP fails before
// any dispatch.
if (parent._utils._isvalidip(ba,_ipmisuratore)==parent.__c.False) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
_resosuccess = parent.__c.False;
parent.__c.CallSubDelayed3(ba,parent._mcallback,"ResoScontrinoDaVendita_completed",(Object)(_resosuccess),(Object)("L'indirizzo IP del misuratore che \u00e8 stato inserito non \u00e8 valido"));
if (true) return ;
 if (true) break;

case 12:
// choose the protocol by the configured fiscal printer type
this.state = 47;
// The match is exact and case-sensitive. Any other spelling falls into the unsupported-printer
// branch.
if (_tipomisuratore.equals("NONE")) {
this.state = 14;
}
else if (_tipomisuratore.equals("EPSONFPMATE")) {
this.state = 16;
}
else if (_tipomisuratore.equals("CUSTOMWEBSERV")) {
this.state = 22;
}
else if (_tipomisuratore.equals("MICRE")) {
this.state = 28;
}
else if (_tipomisuratore.equals("PRINTF")) {
this.state = 34;
}
else if (_tipomisuratore.equals("DTR")) {
this.state = 40;
}
else {
this.state = 46;
}
if (true) break;

case 14:
this.state = 47;
// With no printer the refund counts as done and the final event carries an empty message.
_resosuccess = parent.__c.True;
if (true) break;

case 16:
this.state = 17;
_epson = new com.ZenvoNor.Mate.protocollo_epsonfpmate();
_epson._initialize(ba,_ipmisuratore,parent,_abilitalogrt);
_epson._epsonfpmate_resoscontrino(_tag,_numdoc,_scroll);
// The sub suspends until the protocol object raises this exact event name. Its first parameter
// must be the Boolean read after resuming.
parent.__c.WaitFor("epsonfpmate_resoscontrino_completed", ba, this, null);
this.state = 48;
return;
case 48:
this.state = 17;
_epsonsuccess = (Boolean) result[0];
;
if (true) break;

case 17:
this.state = 20;
if (_epsonsuccess==parent.__c.False) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
// On a failed refund the event fires here and the sub returns, so the final callback never sends a
// second event.
parent.__c.CallSubDelayed3(ba,parent._mcallback,"ResoScontrinoDaVendita_completed",(Object)(_epsonsuccess),(Object)("Impossibile fare il reso dello scontrino"));
if (true) return ;
 if (true) break;

case 20:
this.state = 47;
;
_resosuccess = _epsonsuccess;
if (true) break;

case 22:
this.state = 23;
_custom = new com.ZenvoNor.Mate.protocollo_customwebservice();
_custom._initialize(ba,_ipmisuratore,parent);
_custom._customwebservice_resoscontrino(_tag,_numdoc,_scroll);
parent.__c.WaitFor("customwebservice_resoscontrino_completed", ba, this, null);
this.state = 49;
return;
case 49:
this.state = 23;
_customsuccess = (Boolean) result[0];
;
if (true) break;

case 23:
this.state = 26;
if (_customsuccess==parent.__c.False) { 
this.state = 25;
}if (true) break;

case 25:
this.state = 26;
parent.__c.CallSubDelayed3(ba,parent._mcallback,"ResoScontrinoDaVendita_completed",(Object)(_customsuccess),(Object)("Impossibile fare il reso dello scontrino"));
if (true) return ;
 if (true) break;

case 26:
this.state = 47;
;
_resosuccess = _customsuccess;
if (true) break;

case 28:
this.state = 29;
_micre = new com.ZenvoNor.Mate.protocollo_micrelecsf20();
// Only the Micrelec and DTR protocols take the serial port, passed as text.
_micre._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),parent,_abilitalogrt);
_micre._micrelecsf20_resoscontrino(_tag,_numdoc,_scroll);
parent.__c.WaitFor("micrelecsf20_resoscontrino_completed", ba, this, null);
this.state = 50;
return;
case 50:
this.state = 29;
_micresuccess = (Boolean) result[0];
;
if (true) break;

case 29:
this.state = 32;
if (_micresuccess==parent.__c.False) { 
this.state = 31;
}if (true) break;

case 31:
this.state = 32;
parent.__c.CallSubDelayed3(ba,parent._mcallback,"ResoScontrinoDaVendita_completed",(Object)(_micresuccess),(Object)("Impossibile fare il reso dello scontrino"));
if (true) return ;
 if (true) break;

case 32:
this.state = 47;
;
_resosuccess = _micresuccess;
if (true) break;

case 34:
this.state = 35;
_printf = new com.ZenvoNor.Mate.protocollo_rchprintf();
_printf._initialize(ba,_ipmisuratore,parent,_abilitalogrt);
_printf._rchprintf_resoscontrino(_tag,_numdoc,_scroll);
parent.__c.WaitFor("rchprintf_resoscontrino_completed", ba, this, null);
this.state = 51;
return;
case 51:
this.state = 35;
_dtrsuccess = (Boolean) result[0];
;
if (true) break;

case 35:
this.state = 38;
if (_dtrsuccess==parent.__c.False) { 
this.state = 37;
}if (true) break;

case 37:
this.state = 38;
parent.__c.CallSubDelayed3(ba,parent._mcallback,"ResoScontrinoDaVendita_completed",(Object)(_dtrsuccess),(Object)("Impossibile fare il reso dello scontrino"));
if (true) return ;
 if (true) break;

case 38:
this.state = 47;
;
_resosuccess = _dtrsuccess;
if (true) break;

case 40:
this.state = 41;
_dtr = new com.ZenvoNor.Mate.protocollo_dtrxonxoff();
_dtr._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),parent);
_dtr._dtrxonxoff_resoscontrino(_tag,_numdoc,_scroll);
parent.__c.WaitFor("dtrxonxoff_resoscontrino_completed", ba, this, null);
this.state = 52;
return;
case 52:
this.state = 41;
_dtrsuccess = (Boolean) result[0];
;
if (true) break;

case 41:
this.state = 44;
if (_dtrsuccess==parent.__c.False) { 
this.state = 43;
}if (true) break;

case 43:
this.state = 44;
parent.__c.CallSubDelayed3(ba,parent._mcallback,"ResoScontrinoDaVendita_completed",(Object)(_dtrsuccess),(Object)("Impossibile fare il reso dello scontrino"));
if (true) return ;
 if (true) break;

case 44:
this.state = 47;
;
_resosuccess = _dtrsuccess;
if (true) break;

case 46:
this.state = 47;
// This is the only path that reaches the final callback with a non-empty message.
_strerror = "Questa funzionalit\u00e0 non \u00e8 presente per questo misuratore";
_resosuccess = parent.__c.False;
 if (true) break;

case 47:
this.state = -1;
;
// The single exit for success, NONE and unsupported types. _strerror is still empty unless the
// unsupported branch set it.
parent.__c.CallSubDelayed3(ba,parent._mcallback,"ResoScontrinoDaVendita_completed",(Object)(_resosuccess),(Object)(_strerror));
if (true) break;

            }
        }
    }
}
/**
 * Sends the total to the POS through the first EPSONFPMATE printer configured for this device. The
 * result is reported with InvioPagamentoAPos_completed.
 */
public static class ResumableSub_InvioPagamentoAPos extends BA.ResumableSub {
public ResumableSub_InvioPagamentoAPos(com.ZenvoNor.Mate.regutils parent,double _totale) {
this.parent = parent;
this._totale = _totale;
}
com.ZenvoNor.Mate.regutils parent;
double _totale;
anywheresoftware.b4a.objects.collections.Map _recepitkey = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _mfcursor = null;
int _i = 0;
int _portamisuratore = 0;
int _ritardocassa = 0;
int _chiusuraconriep = 0;
int _abilitalogrt = 0;
String _ipmisuratore = "";
String _tipomisuratore = "";
boolean _succesprintscontr = false;
com.ZenvoNor.Mate.protocollo_epsonfpmate _epson = null;
boolean _epsonsuccess = false;
int step8;
int limit8;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_recepitkey = new anywheresoftware.b4a.objects.collections.Map();
_mfcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Unlike the refund, the rows are filtered only by device, so every configured printer is a
// candidate.
_mfcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT IndirizzoIP, Seriale, Registratore, ritardo_cassa, ChiusuraConRiep, LogScontrini FROM Tab_Retail_Param WHERE IDDispSeriale = "+BA.NumberToString(parent._main._disp_seriale_id)));
if (true) break;

case 1:
this.state = 4;
if (_mfcursor.getRowCount()==0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_mfcursor.Close();
parent.__c.CallSubDelayed2(ba,parent._mcallback,"StampaScontrino_completed",(Object)(parent.__c.False));
if (true) return ;
 if (true) break;

case 4:
// loop over every configured fiscal printer row
this.state = 11;
step8 = 1;
// The loop runs from 0 to rowCount - 1 inclusive. For example, 3 rows give i = 0, 1, 2. An empty
// cursor never gets here, because case 3 returns first.
limit8 = (int) (_mfcursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 12;
if (true) break;

case 6:
this.state = 7;
_mfcursor.setPosition(_i);
_portamisuratore = 0;
_ritardocassa = 0;
_chiusuraconriep = 0;
_abilitalogrt = 0;
_ipmisuratore = "";
_tipomisuratore = "";
_portamisuratore = _mfcursor.GetInt("Seriale");
_ipmisuratore = _mfcursor.GetString("IndirizzoIP");
_tipomisuratore = _mfcursor.GetString("Registratore");
_ritardocassa = _mfcursor.GetInt("ritardo_cassa");
_chiusuraconriep = _mfcursor.GetInt("ChiusuraConRiep");
_abilitalogrt = _mfcursor.GetInt("LogScontrini");
// The flag is reset to True for each row, so a row that is not EPSON leaves it True.
_succesprintscontr = parent.__c.True;
if (true) break;

case 7:
this.state = 10;
if (_tipomisuratore.equals("EPSONFPMATE")) {
this.state = 9;
}
if (true) break;

case 9:
this.state = 10;
_epson = new com.ZenvoNor.Mate.protocollo_epsonfpmate();
_epson._initialize(ba,_ipmisuratore,parent,_abilitalogrt);
_epson._inviopagamentoapos(_totale);
// The loop is suspended here. Resuming continues with the same _i and cursor position.
parent.__c.WaitFor("inviopagamentoapos_completed", ba, this, null);
this.state = 14;
return;
case 14:
this.state = 10;
// Both flags take the POS result. The cursor is not touched again before it is closed.
_succesprintscontr = _epsonsuccess = (Boolean) result[0];
// leave the loop after the first EPSON device
this.state = 11;
if (true) break;

case 10:
this.state = 13;
 if (true) break;

case 12:
this.state = 11;
if ((step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8)) this.state = 6;
if (true) break;

case 13:
this.state = 12;
_i = (int) (0 + _i + step8) ;
if (true) break;

case 11:
this.state = -1;
;
// The cursor is closed here for both ways out of the loop: running past the last row, or leaving
// after the EPSON device.
_mfcursor.Close();
parent.__c.CallSubDelayed2(ba,parent._mcallback,"InvioPagamentoAPos_completed",(Object)(_succesprintscontr));
if (true) break;

            }
        }
    }
}
}
