package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Routes a receipt reprint to the fiscal printer protocol named in Tab_Retail_Param and reports
 * the outcome to mCallback through "RistampaScontrinoDaRT_completed" (success, error text).
 */
public class regutils extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public Common __c = null;
public Object _mcallback = null;
public com.ZenvoNor.Mate.main_2 _main = null;
public com.ZenvoNor.Mate.utils _utils = null;
/**
 * State machine for reprinting document NumDoc. Every path that ends raises the completion event
 * on mCallback exactly once, either from a failure branch that returns early or from state 35.
 */
public static class ResumableSub_RistampaScontrinoDaRT extends BA.ResumableSub {
public ResumableSub_RistampaScontrinoDaRT(com.ZenvoNor.Mate.regutils parent,long _numdoc) {
this.parent = parent;
this._numdoc = _numdoc;
}
com.ZenvoNor.Mate.regutils parent;
long _numdoc;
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
com.ZenvoNor.Mate.protocollo_micrelecsf20 _micre = null;
boolean _micresuccess = false;
com.ZenvoNor.Mate.protocollo_rchprintf _printf = null;
boolean _printfsuccess = false;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    // Each call runs states until a return. State -1 means finished. States 36, 37 and 38 are
    // where a paused WaitFor picks up again.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
 //BA.debugLine="Dim IDIntFiscale As Long = 0";
_idintfiscale = (long) (0L);
 //BA.debugLine="Dim iCursor As Cursor";
_icursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLine="iCursor = Main.sSql.ExecQuery(\"SELECT IDIntFiscale FROM Vendite_Testa WHERE NumDoc = \" & NumDoc)	";
_icursor.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT IDIntFiscale FROM Vendite_Testa WHERE NumDoc = "+BA.NumberToString(_numdoc))));
 //BA.debugLine="If iCursor.RowCount <> 0 Then";
if (true) break;

case 1:
//if
this.state = 4;
// If NumDoc has no sale row, IDIntFiscale stays 0 and the parameter lookup below runs with 0.
if (_icursor.getRowCount()!=0) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
 //BA.debugLine="iCursor.Position = 0";
_icursor.setPosition((int) (0));
 //BA.debugLine="IDIntFiscale = iCursor.GetLong(\"IDIntFiscale\")";
_idintfiscale = _icursor.GetLong("IDIntFiscale");
 if (true) break;

case 4:
//C
this.state = 5;
;
 //BA.debugLine="iCursor.Close";
_icursor.Close();
 //BA.debugLine="Dim strError As String = \"\"";
_strerror = "";
 //BA.debugLine="Dim resoSuccess As Boolean = False";
_resosuccess = parent.__c.False;
 //BA.debugLine="Dim mfcursor As Cursor";
_mfcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLine="mfcursor = Main.sSql.ExecQuery(\"SELECT IndirizzoIP, Seriale, Registratore, ritardo_cassa, ChiusuraConRiep, LogScontrini FROM Tab_Retail_Param WHERE IDDispSeriale = \" & Main.DISP_SERIALE_ID & \" AND IDIntFiscale = \" & IDIntFiscale)";
_mfcursor.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT IndirizzoIP, Seriale, Registratore, ritardo_cassa, ChiusuraConRiep, LogScontrini FROM Tab_Retail_Param WHERE IDDispSeriale = "+BA.NumberToString(parent._main._disp_seriale_id)+" AND IDIntFiscale = "+BA.NumberToString(_idintfiscale))));
 //BA.debugLine="If mfcursor.RowCount = 0 Then";
if (true) break;

case 5:
//if
this.state = 8;
// With no printer row for this device and fiscal id, the callback gets False and an empty error
// text.
if (_mfcursor.getRowCount()==0) { 
this.state = 7;
}if (true) break;

case 7:
//C
this.state = 8;
 //BA.debugLine="MsgboxAsync(\"Misuratore non configurato\", Main.ApplicationName)";
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Misuratore non configurato"),BA.ObjectToCharSequence(parent._main._applicationname),ba);
_mfcursor.Close();
 //BA.debugLine="resoSuccess = False";
_resosuccess = parent.__c.False;
 //BA.debugLine="CallSubDelayed3(mCallback, \"RistampaScontrinoDaRT_completed\", resoSuccess, strError)";
parent.__c.CallSubDelayed3(ba,parent._mcallback,"RistampaScontrinoDaRT_completed",(Object)(_resosuccess),(Object)(_strerror));
 //BA.debugLine="Exit";
if (true) return ;

case 8:
//C
this.state = 9;
;
 //BA.debugLine="Dim portaMisuratore As Int = 0";
_portamisuratore = (int) (0);
 //BA.debugLine="Dim ritardoCassa As Int = 0";
_ritardocassa = (int) (0);
 //BA.debugLine="Dim ChiusuraConRiep As Int = 0";
_chiusuraconriep = (int) (0);
 //BA.debugLine="Dim AbilitaLogRT As Int = 0";
_abilitalogrt = (int) (0);
 //BA.debugLine="Dim ipmisuratore As String = \"\"";
_ipmisuratore = "";
 //BA.debugLine="Dim tipomisuratore As String = \"\"";
_tipomisuratore = "";
 //BA.debugLine="mfcursor.Position = 0";
_mfcursor.setPosition((int) (0));
 //BA.debugLine="portaMisuratore = mfcursor.GetInt(\"Seriale\")";
_portamisuratore = _mfcursor.GetInt("Seriale");
 //BA.debugLine="ipmisuratore = mfcursor.GetString(\"IndirizzoIP\")";
_ipmisuratore = _mfcursor.GetString("IndirizzoIP");
 //BA.debugLine="tipomisuratore = mfcursor.GetString(\"Registratore\")";
_tipomisuratore = _mfcursor.GetString("Registratore");
 //BA.debugLine="ritardoCassa = mfcursor.GetInt(\"ritardo_cassa\")";
_ritardocassa = _mfcursor.GetInt("ritardo_cassa");
 //BA.debugLine="ChiusuraConRiep = mfcursor.GetInt(\"ChiusuraConRiep\")";
_chiusuraconriep = _mfcursor.GetInt("ChiusuraConRiep");
 //BA.debugLine="AbilitaLogRT = mfcursor.GetInt(\"LogScontrini\")";
_abilitalogrt = _mfcursor.GetInt("LogScontrini");
 //BA.debugLine="mfcursor.Close";
_mfcursor.Close();
 //BA.debugLine="If Not(IsValidIP(ipmisuratore)) Then";
if (true) break;

case 9:
//if
this.state = 12;
// The IP is checked before the type switch, so even a "NONE" printer needs a valid address here.
if (parent.__c.Not(parent._utils._isvalidip(ba,_ipmisuratore))) { 
this.state = 11;
}if (true) break;

case 11:
//C
this.state = 12;
 //BA.debugLine="MsgboxAsync(\"L'indirizzo IP del misuratore che è stato inserito non è valido\", Main.ApplicationName) 'ignore";
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("L'indirizzo IP del misuratore che è stato inserito non è valido"),BA.ObjectToCharSequence(parent._main._applicationname),ba);
 //BA.debugLine="resoSuccess = False";
_resosuccess = parent.__c.False;
 //BA.debugLine="CallSubDelayed3(mCallback, \"RistampaScontrinoDaRT_completed\", resoSuccess, strError)";
parent.__c.CallSubDelayed3(ba,parent._mcallback,"RistampaScontrinoDaRT_completed",(Object)(_resosuccess),(Object)(_strerror));
 //BA.debugLine="Exit";
if (true) return ;

case 12:
//C
this.state = 15;
;
 //BA.debugLine="Select tipomisuratore";
if (true) break;

case 15:
//select
this.state = 35;
// Matching is on the exact text stored in Registratore. Any other value, including an empty one,
// goes to the default branch.
switch (BA.switchObjectToInt(_tipomisuratore,"NONE","EPSONFPMATE","MICRE","PRINTF")) {
case 0: {
// "NONE" counts as success without contacting any device.
this.state = 14;
if (true) break;
}
case 1: {
this.state = 16;
if (true) break;
}
case 2: {
this.state = 22;
if (true) break;
}
case 3: {
this.state = 28;
if (true) break;
}
default: {
// An unknown printer type fails with an explanatory error text instead of an empty one.
this.state = 34;
if (true) break;
}
}
;
 if (true) break;

case 14:
//C
this.state = 35;
 //BA.debugLine="resoSuccess = True";
_resosuccess = parent.__c.True;
 if (true) break;

case 16:
//C
this.state = 17;
 //BA.debugLine="Dim epson As protocolloEpsonFPMate = protocolloEpsonFPMate(ipmisuratore, Me, AbilitaLogRT)";
_epson = new com.ZenvoNor.Mate.protocollo_epsonfpmate();
// Passing this instance as the target means the driver's completed event is delivered to the
// WaitFor below.
_epson._initialize(ba,_ipmisuratore,parent,_abilitalogrt);
 //BA.debugLine="epson.epsonfpmate_RistampaScontrinoDaRT(NumDoc)";
_epson._epsonfpmate_ristampascontrinodart(_numdoc);
 //BA.debugLine="Wait For epsonfpmate_RistampaScontrinoDaRT_completed (epsonSuccess As Boolean)";
parent.__c.WaitFor("epsonfpmate_ristampascontrinodart_completed", ba, this, null);
// The state is set before returning so that the resumed call continues at 36 with the driver's
// result.
this.state = 36;
return;
case 36:
//C
this.state = 17;
// The driver's event carries its success flag as the first argument.
_epsonsuccess = (Boolean) result[0];
;
 //BA.debugLine="If Not(epsonSuccess) Then";
if (true) break;

case 17:
//if
this.state = 20;
// On failure the callback fires here and the method exits, so state 35 does not send a second
// event. strError is still empty at this point.
if (parent.__c.Not(_epsonsuccess)) { 
this.state = 19;
}if (true) break;

case 19:
//C
this.state = 20;
 //BA.debugLine="ToastMessageShow(Utils.TraduciParole(\"Impossibile fare la ristampa dello scontrino\", Main.LinguaMate), False)";
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Impossibile fare la ristampa dello scontrino",parent._main._linguamate)),parent.__c.False);
 //BA.debugLine="CallSubDelayed3(mCallback, \"RistampaScontrinoDaRT_completed\", epsonSuccess, strError)";
parent.__c.CallSubDelayed3(ba,parent._mcallback,"RistampaScontrinoDaRT_completed",(Object)(_epsonsuccess),(Object)(_strerror));
 //BA.debugLine="Exit";
if (true) return ;

case 20:
//C
this.state = 35;
;
 //BA.debugLine="resoSuccess = epsonSuccess";
_resosuccess = _epsonsuccess;
 if (true) break;

case 22:
//C
this.state = 23;
 //BA.debugLine="Dim micre As protocolloMICRELEC_SF20 = protocolloMICRELEC_SF20(ipmisuratore, portaMisuratore, Me, AbilitaLogRT)";
_micre = new com.ZenvoNor.Mate.protocollo_micrelecsf20();
// Only the Micrelec driver takes the port, which comes from the Seriale column and is passed as
// text.
_micre._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),parent,_abilitalogrt);
 //BA.debugLine="micre.MICRELEC_RistampaScontrinoDaRT(NumDoc)";
_micre._micrelec_ristampascontrinodart(_numdoc);
 //BA.debugLine="Wait For MICRELEC_RistampaScontrinoDaRT_completed (micreSuccess As Boolean)";
parent.__c.WaitFor("micrelec_ristampascontrinodart_completed", ba, this, null);
this.state = 37;
return;
case 37:
//C
this.state = 23;
_micresuccess = (Boolean) result[0];
;
 //BA.debugLine="If Not(micreSuccess) Then";
if (true) break;

case 23:
//if
this.state = 26;
if (parent.__c.Not(_micresuccess)) { 
this.state = 25;
}if (true) break;

case 25:
//C
this.state = 26;
 //BA.debugLine="ToastMessageShow(Utils.TraduciParole(\"Impossibile fare la ristampa dello scontrino\", Main.LinguaMate), False)";
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Impossibile fare la ristampa dello scontrino",parent._main._linguamate)),parent.__c.False);
 //BA.debugLine="CallSubDelayed3(mCallback, \"RistampaScontrinoDaRT_completed\", micreSuccess, strError)";
parent.__c.CallSubDelayed3(ba,parent._mcallback,"RistampaScontrinoDaRT_completed",(Object)(_micresuccess),(Object)(_strerror));
 //BA.debugLine="Exit";
if (true) return ;

case 26:
//C
this.state = 35;
;
 //BA.debugLine="resoSuccess = micreSuccess";
_resosuccess = _micresuccess;
 //BA.debugLine="strError = \"\"";
_strerror = "";
 if (true) break;

case 28:
//C
this.state = 29;
 //BA.debugLine="Dim printf As protocolloRCH_PRINTF = protocolloRCH_PRINTF(ipmisuratore, Me, AbilitaLogRT)";
_printf = new com.ZenvoNor.Mate.protocollo_rchprintf();
_printf._initialize(ba,_ipmisuratore,parent,_abilitalogrt);
 //BA.debugLine="printf.RCH_PRINTF_RistampaScontrinoDaRT(NumDoc)";
_printf._rchprintf_ristampascontrinodart(_numdoc);
 //BA.debugLine="Wait For RCH_PRINTF_RistampaScontrinoDaRT_completed (printfSuccess As Boolean)";
parent.__c.WaitFor("rchprintf_ristampascontrinodart_completed", ba, this, null);
this.state = 38;
return;
case 38:
//C
this.state = 29;
_printfsuccess = (Boolean) result[0];
;
 //BA.debugLine="If Not(printfSuccess) Then";
if (true) break;

case 29:
//if
this.state = 32;
if (parent.__c.Not(_printfsuccess)) { 
this.state = 31;
}if (true) break;

case 31:
//C
this.state = 32;
 //BA.debugLine="ToastMessageShow(Utils.TraduciParole(\"Impossibile fare la ristampa dello scontrino\", Main.LinguaMate), False)";
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Impossibile fare la ristampa dello scontrino",parent._main._linguamate)),parent.__c.False);
 //BA.debugLine="CallSubDelayed3(mCallback, \"RistampaScontrinoDaRT_completed\", printfSuccess, strError)";
parent.__c.CallSubDelayed3(ba,parent._mcallback,"RistampaScontrinoDaRT_completed",(Object)(_printfsuccess),(Object)(_strerror));
 //BA.debugLine="Exit";
if (true) return ;

case 32:
//C
this.state = 35;
;
 //BA.debugLine="resoSuccess = printfSuccess";
_resosuccess = _printfsuccess;
 //BA.debugLine="strError = \"\"";
_strerror = "";
 if (true) break;

case 34:
//C
this.state = 35;
 //BA.debugLine="strError = \"Questa funzionalità non è presente per questo misuratore\"";
_strerror = "Questa funzionalità non è presente per questo misuratore";
 //BA.debugLine="resoSuccess = False";
_resosuccess = parent.__c.False;
 if (true) break;

case 35:
//C
this.state = -1;
;
 //BA.debugLine="CallSubDelayed3(mCallback, \"RistampaScontrinoDaRT_completed\", resoSuccess, strError)";
parent.__c.CallSubDelayed3(ba,parent._mcallback,"RistampaScontrinoDaRT_completed",(Object)(_resosuccess),(Object)(_strerror));
 //BA.debugLine="End Sub";
if (true) return ;

            }
        }
    }
    
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
