package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Dispatches a courtesy-receipt print for a sale to the fiscal printer protocol configured for
 * this device, and reports success or failure to the callback object.
 */
public class regutils extends B4AClass.ImplB4AClass implements BA.SubDelegator{
 public anywheresoftware.b4a.keywords.Common __c = null;
public Object _mcallback = null;
public com.ZenvoNor.Mate.main_2 _main = null;
public com.ZenvoNor.Mate.utils _utils = null;
    /**
     * Coroutine behind StampaScontrinoCortesia. Its locals live as fields so that they survive
     * each suspension at a Wait For. The result is always delivered as
     * StampaScontrinoCortesia_completed(success) on mCallBack, never as a return value.
     */
    public static class ResumableSub_StampaScontrinoCortesia extends BA.ResumableSub {
        public ResumableSub_StampaScontrinoCortesia(com.ZenvoNor.Mate.regutils parent,long _numdoc) {
            this.parent = parent;
            this._numdoc = _numdoc;
        }
        com.ZenvoNor.Mate.regutils parent;
        long _numdoc;
        long _idintfiscale = 0L;
        anywheresoftware.b4a.sql.SQL.CursorWrapper _icursor = null;
        String _strerror = "";
        boolean _annsuccess = false;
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
        com.ZenvoNor.Mate.protocollo_rchprintf _printf = null;
        boolean _printfsuccess = false;
        com.ZenvoNor.Mate.protocollo_micrelecsf20 _micre = null;
        boolean _micresuccess = false;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            // Each break advances to the state set just before it. A return either suspends until
            // the awaited event calls resume again, or ends the sub when state is -1.
            while (true) {
                switch (state) {
                    case -1:
return;

case 0:
this.state = 1;
 //BA.debugLine="Dim idintfiscale As Long = 0";
_idintfiscale = (long) (0L);
 //BA.debugLine="Dim icursor As Cursor";
_icursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// NumDoc is a long joined into the SQL text. A document with no header row leaves idintfiscale at
// 0.
_icursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT IDIntFiscale FROM Vendite_Testa WHERE NumDoc = "+BA.NumberToString(_numdoc)));
 //BA.debugLine="If icursor.RowCount <> 0 Then";
if (true) break;

case 1:
//if
this.state = 4;
// With no matching sale header, idintfiscale stays 0, so the parameter lookup below searches for
// IDIntFiscale = 0 instead of stopping.
if (_icursor.getRowCount()!=0) { 
this.state = 3;
;}
if (true) break;

case 3:
this.state = 4;
 //BA.debugLine="icursor.Position = 0";
_icursor.setPosition((int) (0));
 //BA.debugLine="idintfiscale = icursor.GetLong(\"IDIntFiscale\")";
_idintfiscale = _icursor.GetLong("IDIntFiscale");
 if (true) break;

case 4:
this.state = 5;
;
 //BA.debugLine="icursor.Close";
_icursor.Close();
 //BA.debugLine="Dim strerror As String = \"\"";
_strerror = "";
 //BA.debugLine="Dim annsuccess As Boolean = False";
_annsuccess = parent.__c.False;
 //BA.debugLine="Dim mfcursor As Cursor";
_mfcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Parameters are keyed on both this device's serial ID and the sale's fiscal interface. Only the
// row at position 0 is read when several match.
_mfcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT IndirizzoIP, Seriale, Registratore, ritardo_cassa, ChiusuraConRiep, LogScontrini FROM Tab_Retail_Param WHERE IDDispSeriale = "+BA.NumberToString(parent._main._disp_seriale_id)+" AND IDIntFiscale = "+BA.NumberToString(_idintfiscale)));
 //BA.debugLine="If mfcursor.RowCount = 0 Then";
if (true) break;

case 5:
//if
this.state = 8;
if (_mfcursor.getRowCount()==0) { 
this.state = 7;
;}
if (true) break;

case 7:
this.state = 8;
// MsgboxAsync does not wait for the user, so the caller is notified with false while the message
// is still on screen.
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Misuratore non configurato"),BA.ObjectToCharSequence(parent._main._applicationname),ba);
 //BA.debugLine="annsuccess = False";
_annsuccess = parent.__c.False;
 //BA.debugLine="CallSubDelayed2(mCallBack, \"StampaScontrinoCortes";
parent.__c.CallSubDelayed2(ba,parent._mcallback,"StampaScontrinoCortesia_completed",_annsuccess);
 //BA.debugLine="Return";
if (true) return;
 if (true) break;

case 8:
this.state = 9;
;
 //BA.debugLine="Dim portamisuratore As Int = 0";
_portamisuratore = (int) (0);
 //BA.debugLine="Dim ritardocassa As Int = 0";
_ritardocassa = (int) (0);
 //BA.debugLine="Dim chiusuraconriep As Int = 0";
_chiusuraconriep = (int) (0);
 //BA.debugLine="Dim abilitalogrt As Int = 0";
_abilitalogrt = (int) (0);
 //BA.debugLine="Dim ipmisuratore As String = \"\"";
_ipmisuratore = "";
 //BA.debugLine="Dim tipomisuratore As String = \"\"";
_tipomisuratore = "";
 //BA.debugLine="mfcursor.Position = 0";
_mfcursor.setPosition((int) (0));
 //BA.debugLine="portamisuratore = mfcursor.GetInt(\"Seriale\")";
_portamisuratore = _mfcursor.GetInt("Seriale");
 //BA.debugLine="ipmisuratore = mfcursor.GetString(\"IndirizzoIP\")";
_ipmisuratore = _mfcursor.GetString("IndirizzoIP");
 //BA.debugLine="tipomisuratore = mfcursor.GetString(\"Registratore";
_tipomisuratore = _mfcursor.GetString("Registratore");
 //BA.debugLine="ritardocassa = mfcursor.GetInt(\"ritardo_cassa\")";
_ritardocassa = _mfcursor.GetInt("ritardo_cassa");
 //BA.debugLine="chiusuraconriep = mfcursor.GetInt(\"ChiusuraConRie";
_chiusuraconriep = _mfcursor.GetInt("ChiusuraConRiep");
 //BA.debugLine="abilitalogrt = mfcursor.GetInt(\"LogScontrini\")";
_abilitalogrt = _mfcursor.GetInt("LogScontrini");
 //BA.debugLine="mfcursor.Close";
_mfcursor.Close();
 //BA.debugLine="If utils.IsValidIP(ipmisuratore) = False Then";
if (true) break;

case 9:
//if
this.state = 12;
// Any configured type, including NONE and DTR, must have an address that utils.IsValidIP accepts,
// or the whole call ends here with false before the type is even read.
if (parent._utils._isvalidip(ba,_ipmisuratore)==parent.__c.False) { 
this.state = 11;
;}
if (true) break;

case 11:
this.state = 12;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("L'indirizzo IP del misuratore che è stato inserito non è valido"),BA.ObjectToCharSequence(parent._main._applicationname),ba);
 //BA.debugLine="annsuccess = False";
_annsuccess = parent.__c.False;
 //BA.debugLine="CallSubDelayed2(mCallBack, \"StampaScontrinoCortes";
parent.__c.CallSubDelayed2(ba,parent._mcallback,"StampaScontrinoCortesia_completed",_annsuccess);
 //BA.debugLine="Return";
if (true) return;
 if (true) break;
;
 //BA.debugLine="Select tipomisuratore";

case 12:
//select
this.state = 43;
// Matching is exact and case-sensitive. Any other value, including an empty Registratore, falls to
// case 42 and reports false.
if (_tipomisuratore.equals("NONE")) {
this.state = 14;
if (true) break;
}
if (_tipomisuratore.equals("EPSONFPMATE")) {
this.state = 16;
if (true) break;
}
if (_tipomisuratore.equals("CUSTOMWEBSERV")) {
this.state = 22;
if (true) break;
}
if (_tipomisuratore.equals("PRINTF")) {
this.state = 28;
if (true) break;
}
if (_tipomisuratore.equals("MICRE")) {
this.state = 34;
if (true) break;
}
if (_tipomisuratore.equals("DTR")) {
this.state = 40;
if (true) break;
}
this.state = 42;
if (true) break;

// NONE counts as success without contacting any device.
case 14:
this.state = 43;
 //BA.debugLine="annsuccess = True";
_annsuccess = parent.__c.True;
 if (true) break;

case 16:
this.state = 17;
 //BA.debugLine="Dim epson As protocollo_epsonfpmate : epson.Initia";
_epson = new com.ZenvoNor.Mate.protocollo_epsonfpmate();
 //BA.debugLine="Dim epson As protocollo_epsonfpmate : epson.Initia";
_epson._initialize(ba,_ipmisuratore,parent,_abilitalogrt);
 //BA.debugLine="epson.epsonfpmate_stampascontrinocortesia(numdoc)";
_epson._epsonfpmate_stampascontrinocortesia(_numdoc);
 //BA.debugLine="Wait For epsonfpmate_stampascontrinocortesia_compl";
parent.__c.WaitFor("epsonfpmate_stampascontrinocortesia_completed", ba, this, null);
// State 44 is stored before returning so that, when the awaited event arrives, resume re-enters at
// case 44 with the event's success flag in result[0].
this.state = 44;
return;
case 44:
this.state = 17;
_epsonsuccess = (Boolean) result[0];
;
 //BA.debugLine="If epsonsuccess = False Then";
if (true) break;

case 17:
//if
this.state = 20;
// A failed print reports false straight away and returns, skipping the shared callback in case 43.
if (_epsonsuccess==parent.__c.False) { 
this.state = 19;
;}
if (true) break;

case 19:
this.state = 20;
 //BA.debugLine="CallSubDelayed2(mCallBack, \"StampaScontrinoCortes";
parent.__c.CallSubDelayed2(ba,parent._mcallback,"StampaScontrinoCortesia_completed",_epsonsuccess);
 //BA.debugLine="Return";
if (true) return;
 if (true) break;

case 20:
this.state = 43;
 //BA.debugLine="annsuccess = epsonsuccess";
_annsuccess = _epsonsuccess;
 if (true) break;

case 22:
this.state = 23;
 //BA.debugLine="Dim custom As protocollo_customwebservice : custom.";
_custom = new com.ZenvoNor.Mate.protocollo_customwebservice();
 //BA.debugLine="Dim custom As protocollo_customwebservice : custom.";
_custom._initialize(ba,_ipmisuratore,parent);
 //BA.debugLine="custom.customwebservice_stampascontrinocortesia(nu";
_custom._customwebservice_stampascontrinocortesia(_numdoc);
 //BA.debugLine="Wait For customwebservice_stampascontrinocortesia_";
parent.__c.WaitFor("customwebservice_stampascontrinocortesia_completed", ba, this, null);
this.state = 45;
return;
case 45:
this.state = 23;
_customsuccess = (Boolean) result[0];
;
 //BA.debugLine="If customsuccess = False Then";
if (true) break;

case 23:
//if
this.state = 26;
if (_customsuccess==parent.__c.False) { 
this.state = 25;
;}
if (true) break;

case 25:
this.state = 26;
 //BA.debugLine="CallSubDelayed2(mCallBack, \"StampaScontrinoCortes";
parent.__c.CallSubDelayed2(ba,parent._mcallback,"StampaScontrinoCortesia_completed",_customsuccess);
 //BA.debugLine="Return";
if (true) return;
 if (true) break;

case 26:
this.state = 43;
 //BA.debugLine="annsuccess = customsuccess";
_annsuccess = _customsuccess;
 if (true) break;

case 28:
this.state = 29;
 //BA.debugLine="Dim printf As protocollo_rchprintf : printf.Initia";
_printf = new com.ZenvoNor.Mate.protocollo_rchprintf();
 //BA.debugLine="Dim printf As protocollo_rchprintf : printf.Initia";
_printf._initialize(ba,_ipmisuratore,parent,_abilitalogrt);
 //BA.debugLine="printf.rchprintf_stampascontrinocortesia(numdoc)";
_printf._rchprintf_stampascontrinocortesia(_numdoc);
 //BA.debugLine="Wait For rchprintf_stampascontrinocortesia_complet";
parent.__c.WaitFor("rchprintf_stampascontrinocortesia_completed", ba, this, null);
this.state = 46;
return;
case 46:
this.state = 29;
_printfsuccess = (Boolean) result[0];
;
 //BA.debugLine="If printfsuccess = False Then";
if (true) break;

case 29:
//if
this.state = 32;
if (_printfsuccess==parent.__c.False) { 
this.state = 31;
;}
if (true) break;

case 31:
this.state = 32;
 //BA.debugLine="ToastMessageShow(utils.TraduciParole(\"Impossibile";
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Impossibile annullare lo scontrino",parent._main._linguamate)),parent.__c.False);
 //BA.debugLine="CallSubDelayed2(mCallBack, \"StampaScontrinoCortes";
parent.__c.CallSubDelayed2(ba,parent._mcallback,"StampaScontrinoCortesia_completed",_printfsuccess);
 //BA.debugLine="Return";
if (true) return;
 if (true) break;

case 32:
this.state = 43;
 //BA.debugLine="annsuccess = printfsuccess";
_annsuccess = _printfsuccess;
 //BA.debugLine="strerror = \"\"";
_strerror = "";
 if (true) break;

case 34:
this.state = 35;
 //BA.debugLine="Dim micre As protocollo_micrelecsf20 : micre.Initia";
_micre = new com.ZenvoNor.Mate.protocollo_micrelecsf20();
 //BA.debugLine="Dim micre As protocollo_micrelecsf20 : micre.Initia";
_micre._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),parent,_abilitalogrt);
 //BA.debugLine="micre.micrelecsf20_stampascontrinocortesia(numdoc)";
_micre._micrelecsf20_stampascontrinocortesia(_numdoc);
 //BA.debugLine="Wait For micrelecsf20_stampascontrinocortesia_comp";
parent.__c.WaitFor("micrelecsf20_stampascontrinocortesia_completed", ba, this, null);
this.state = 47;
return;
case 47:
this.state = 35;
_micresuccess = (Boolean) result[0];
;
 //BA.debugLine="If micresuccess = False Then";
if (true) break;

case 35:
//if
this.state = 38;
if (_micresuccess==parent.__c.False) { 
this.state = 37;
;}
if (true) break;

case 37:
this.state = 38;
 //BA.debugLine="ToastMessageShow(utils.TraduciParole(\"Impossibile";
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Impossibile annullare lo scontrino",parent._main._linguamate)),parent.__c.False);
 //BA.debugLine="CallSubDelayed2(mCallBack, \"StampaScontrinoCortes";
parent.__c.CallSubDelayed2(ba,parent._mcallback,"StampaScontrinoCortesia_completed",_micresuccess);
 //BA.debugLine="Return";
if (true) return;
 if (true) break;

case 38:
this.state = 43;
 //BA.debugLine="annsuccess = micresuccess";
_annsuccess = _micresuccess;
 //BA.debugLine="strerror = \"\"";
_strerror = "";
 if (true) break;

// DTR prints nothing and leaves annsuccess at the False set in case 4, so the caller receives
// false with strerror still empty.
case 40:
this.state = 43;

 if (true) break;

case 42:
this.state = 43;
 //BA.debugLine="strerror = \"Questa funzionalità non è presente per";
_strerror = "Questa funzionalità non è presente per questo misuratore";
 //BA.debugLine="annsuccess = False";
_annsuccess = parent.__c.False;
 if (true) break;

// This is the single shared completion point. Every early exit above raises the same event itself
// and returns, so the callback fires exactly once per call.
case 43:
this.state = -1;
;
 //BA.debugLine="CallSubDelayed2(mCallBack, \"StampaScontrinoCortesi";
parent.__c.CallSubDelayed2(ba,parent._mcallback,"StampaScontrinoCortesia_completed",_annsuccess);
 if (true) break;
            }
        }
    }
}
public void  _stampartprintf_completed(boolean _success,anywheresoftware.b4a.objects.collections.Map _messages) throws Exception{
}
public void  _rchprintf_stampascontrinocortesia_completed(boolean _success) throws Exception{
}
public void  _treixonxoff_stampascontrinodavendita_completed(boolean _success,anywheresoftware.b4a.objects.collections.Map _messages) throws Exception{
}
public void  _treixonxoff_stampascontrino_completed(boolean _success) throws Exception{
}
public void  _xonxoffsocket_connected(boolean _success) throws Exception{
}
public void  _stpsrl_connected(boolean _success) throws Exception{
}
public void  _stpskt_connected(boolean _success) throws Exception{
}
public void  _rchprintf_stampapreconto_completed(boolean _success) throws Exception{
}
public void  _rchprintf_stampascontrinodavendita_completed(boolean _success) throws Exception{
}
public void  _rchprintf_stampamatrice_completed(boolean _success) throws Exception{
}
}
