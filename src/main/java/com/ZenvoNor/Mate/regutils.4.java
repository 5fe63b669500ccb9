package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class regutils extends B4AClass.ImplB4AClass implements BA.SubDelegator{

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * This object receives the *_completed subs that report each routine's Boolean result.
 */
public Object _mcallback = null;
public com.ZenvoNor.Mate.main_2 _main = null;
/**
 * Prints the matrice for fiscal interface _idintfiscale on the register configured for this device
 * (main._disp_seriale_id). It reports the result to _mcallback through StampaMatrice_completed.
 */
public static class ResumableSub_StampaMatrice extends BA.ResumableSub {
public ResumableSub_StampaMatrice(com.ZenvoNor.Mate.regutils parent,long _idintfiscale) {
this.parent = parent;
this._idintfiscale = _idintfiscale;
}
com.ZenvoNor.Mate.regutils parent;
long _idintfiscale;
anywheresoftware.b4a.objects.collections.Map _recepitkey = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _mfcursor = null;
int _portamisuratore = 0;
int _ritardocassa = 0;
int _chiusuraconriep = 0;
int _abilitalogrt = 0;
String _ipmisuratore = "";
String _tipomisuratore = "";
boolean _succesprintscontr = false;
com.ZenvoNor.Mate.protocollo_epsonfpmate _epson = null;
boolean _epsonsuccess = false;
com.ZenvoNor.Mate.protocollo_micrelecsf20 _micre = null;
boolean _micresuccess = false;
com.ZenvoNor.Mate.protocollo_rchprintf _printf = null;
boolean _printfsuccess = false;
com.ZenvoNor.Mate.protocollo_customwebservice _custom = null;
boolean _customsuccess = false;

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
// Fiscal printer settings of this device for the given fiscal interface
_mfcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT IndirizzoIP, Seriale, Registratore, ritardo_cassa, ChiusuraConRiep, LogScontrini FROM Tab_Retail_Param WHERE IDDispSeriale = "+BA.NumberToString(parent._main._disp_seriale_id)+" AND IDIntFiscale = "+BA.NumberToString(_idintfiscale))));
if (true) break;

case 1:
this.state = 4;
// With no settings row for this device and fiscal interface, nothing is printed and the caller is
// told False.
if (_mfcursor.getRowCount()==0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(parent._mcallback),"StampaMatrice_completed",(Object)(anywheresoftware.b4a.keywords.Common.False));
// Returning here ends the routine after reporting False, because no WaitFor is pending and resume
// is not called again.
return;

case 4:
this.state = 5;
// Only the first matching settings row is read, and any further rows are ignored.
_mfcursor.setPosition((int) (0));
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
_mfcursor.Close();
// This starts as False, so any path that reaches the end without a protocol result reports
// failure.
_succesprintscontr = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 5:
// Dispatch to the protocol of the configured fiscal printer
this.state = 16;
// A Registratore value that matches none of these names selects no case, so the state stays 16 and
// the callback reports the False set above without printing.
switch (BA.switchObjectToInt(_tipomisuratore,"NONE","EPSONFPMATE","MICRE","PRINTF","CUSTOMWEBSERV")) {
case 0: {
// NONE means no fiscal register is attached, and the routine counts that as success without
// printing anything.
this.state = 7;
if (true) break;
}
case 1: {
this.state = 9;
if (true) break;
}
case 2: {
this.state = 11;
if (true) break;
}
case 3: {
this.state = 13;
if (true) break;
}
case 4: {
this.state = 15;
if (true) break;
}
}
if (true) break;

case 7:
this.state = 16;
_succesprintscontr = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 9:
this.state = 16;
_epson = new com.ZenvoNor.Mate.protocollo_epsonfpmate();
_epson._initialize(ba,_ipmisuratore,(Object)(parent),_abilitalogrt);
_epson._epsonfpmate_stampamatrice((Object)(parent),_idintfiscale);
// This name must match the event the Epson protocol raises when it finishes, or the routine never
// resumes. result[0] then carries its Boolean outcome.
anywheresoftware.b4a.keywords.Common.WaitFor("epsonfpmate_stampamatrice_completed", ba, this, null);
this.state = 17;
return;
case 17:
this.state = 16;
_succesprintscontr = _epsonsuccess = (Boolean) result[0];
 if (true) break;

case 11:
this.state = 16;
_micre = new com.ZenvoNor.Mate.protocollo_micrelecsf20();
// The Seriale column is passed as text, and only the Micrelec protocol takes a port.
_micre._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),(Object)(parent),_abilitalogrt);
_micre._micrelecsf20_stampamatrice((Object)(parent),_idintfiscale);
anywheresoftware.b4a.keywords.Common.WaitFor("micrelecsf20_stampamatrice_completed", ba, this, null);
this.state = 18;
return;
case 18:
this.state = 16;
_succesprintscontr = _micresuccess = (Boolean) result[0];
 if (true) break;

case 13:
this.state = 16;
_printf = new com.ZenvoNor.Mate.protocollo_rchprintf();
_printf._initialize(ba,_ipmisuratore,(Object)(parent),_abilitalogrt);
_printf._rchprintf_stampamatrice((Object)(parent),_idintfiscale);
anywheresoftware.b4a.keywords.Common.WaitFor("rchprintf_stampamatrice_completed", ba, this, null);
this.state = 19;
return;
case 19:
this.state = 16;
_succesprintscontr = _printfsuccess = (Boolean) result[0];
 if (true) break;

case 15:
this.state = 16;
_custom = new com.ZenvoNor.Mate.protocollo_customwebservice();
// The web-service protocol is initialised without the LogScontrini flag.
_custom._initialize(ba,_ipmisuratore,(Object)(parent));
_custom._customwebservice_stampamatrice((Object)(parent),_idintfiscale);
anywheresoftware.b4a.keywords.Common.WaitFor("customwebservice_stampamatrice_completed", ba, this, null);
this.state = 20;
return;
case 20:
this.state = 16;
_succesprintscontr = _customsuccess = (Boolean) result[0];
 if (true) break;

case 16:
this.state = -1;
// Each run that gets past the settings check ends with this single call. CallSubDelayed2 queues
// StampaMatrice_completed, so the caller's sub runs after the current code returns, not inline.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(parent._mcallback),"StampaMatrice_completed",(Object)(_succesprintscontr));
if (true) return ;

            }
        }
    }
}
/**
 * Prints document _numdoc on the register configured for this device and fiscal interface
 * _idintfiscale. It reports the result through StampaFattura_NF_completed.
 */
public static class ResumableSub_StampaFattura_NF extends BA.ResumableSub {
public ResumableSub_StampaFattura_NF(com.ZenvoNor.Mate.regutils parent,long _numdoc,long _idintfiscale) {
this.parent = parent;
this._numdoc = _numdoc;
this._idintfiscale = _idintfiscale;
}
com.ZenvoNor.Mate.regutils parent;
long _numdoc;
long _idintfiscale;
anywheresoftware.b4a.objects.collections.Map _recepitkey = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _mfcursor = null;
int _portamisuratore = 0;
int _ritardocassa = 0;
int _chiusuraconriep = 0;
int _abilitalogrt = 0;
String _ipmisuratore = "";
String _tipomisuratore = "";
boolean _succesprintscontr = false;
com.ZenvoNor.Mate.protocollo_epsonfpmate _epson = null;
boolean _epsonsuccess = false;
com.ZenvoNor.Mate.protocollo_micrelecsf20 _micre = null;
boolean _micresuccess = false;
com.ZenvoNor.Mate.protocollo_customwebservice _custom = null;
boolean _customsuccess = false;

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
// Fiscal printer settings of this device for the given fiscal interface
_mfcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT IndirizzoIP, Seriale, Registratore, ritardo_cassa, ChiusuraConRiep, LogScontrini FROM Tab_Retail_Param WHERE IDDispSeriale = "+BA.NumberToString(parent._main._disp_seriale_id)+" AND IDIntFiscale = "+BA.NumberToString(_idintfiscale)+" ")));
if (true) break;

case 1:
this.state = 4;
if (_mfcursor.getRowCount()==0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(parent._mcallback),"StampaFattura_NF_completed",(Object)(anywheresoftware.b4a.keywords.Common.False));
// Returning here ends the routine after reporting False, because no WaitFor is pending.
return;

case 4:
this.state = 5;
_mfcursor.setPosition((int) (0));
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
_mfcursor.Close();
_succesprintscontr = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 5:
// Dispatch to the protocol of the configured fiscal printer
this.state = 14;
// There is no PRINTF case here, unlike StampaMatrice, so a register of that type reaches state 14
// unprinted and the callback reports False.
switch (BA.switchObjectToInt(_tipomisuratore,"NONE","EPSONFPMATE","MICRE","CUSTOMWEBSERV")) {
case 0: {
this.state = 7;
if (true) break;
}
case 1: {
this.state = 9;
if (true) break;
}
case 2: {
this.state = 11;
if (true) break;
}
case 3: {
this.state = 13;
if (true) break;
}
}
if (true) break;

case 7:
this.state = 14;
_succesprintscontr = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 9:
this.state = 14;
_epson = new com.ZenvoNor.Mate.protocollo_epsonfpmate();
_epson._initialize(ba,_ipmisuratore,(Object)(parent),_abilitalogrt);
_epson._epsonfpmate_stampafattura_nf(_numdoc);
anywheresoftware.b4a.keywords.Common.WaitFor("epsonfpmate_stampafattura_nf_completed", ba, this, null);
this.state = 15;
return;
case 15:
this.state = 14;
_succesprintscontr = _epsonsuccess = (Boolean) result[0];
 if (true) break;

case 11:
this.state = 14;
_micre = new com.ZenvoNor.Mate.protocollo_micrelecsf20();
_micre._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),(Object)(parent),_abilitalogrt);
_micre._micrelecsf20_stampafattura_nf(_numdoc);
anywheresoftware.b4a.keywords.Common.WaitFor("micrelecsf20_stampafattura_nf_completed", ba, this, null);
this.state = 16;
return;
case 16:
this.state = 14;
_succesprintscontr = _micresuccess = (Boolean) result[0];
 if (true) break;

case 13:
this.state = 14;
_custom = new com.ZenvoNor.Mate.protocollo_customwebservice();
_custom._initialize(ba,_ipmisuratore,(Object)(parent));
_custom._customwebservice_stampafattura_nf(_numdoc);
anywheresoftware.b4a.keywords.Common.WaitFor("customwebservice_stampafattura_nf_completed", ba, this, null);
this.state = 17;
return;
case 17:
this.state = 14;
_succesprintscontr = _customsuccess = (Boolean) result[0];
 if (true) break;

case 14:
this.state = -1;
// Each run that gets past the settings check ends with this single call to
// StampaFattura_NF_completed.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(parent._mcallback),"StampaFattura_NF_completed",(Object)(_succesprintscontr));
if (true) return ;

            }
        }
    }
}
/**
 * Prints the corrispettivo non riscosso for document _numdoc. The fiscal interface is taken from
 * the document's Vendite_Testa row rather than passed in, and the result is reported through
 * StampaCorrNonRiscosso_completed.
 */
public static class ResumableSub_StampaCorrNonRiscosso extends BA.ResumableSub {
public ResumableSub_StampaCorrNonRiscosso(com.ZenvoNor.Mate.regutils parent,long _numdoc) {
this.parent = parent;
this._numdoc = _numdoc;
}
com.ZenvoNor.Mate.regutils parent;
long _numdoc;
long _idintfiscale = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _icursor = null;
anywheresoftware.b4a.objects.collections.Map _recepitkey = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _mfcursor = null;
int _portamisuratore = 0;
int _ritardocassa = 0;
int _chiusuraconriep = 0;
int _abilitalogrt = 0;
String _ipmisuratore = "";
String _tipomisuratore = "";
boolean _succesprintscontr = false;
com.ZenvoNor.Mate.protocollo_epsonfpmate _epson = null;
boolean _epsonsuccess = false;
com.ZenvoNor.Mate.protocollo_micrelecsf20 _micre = null;
boolean _micresuccess = false;
com.ZenvoNor.Mate.protocollo_customwebservice _custom = null;
boolean _customsuccess = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_idintfiscale = (long) (0);
_icursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Fiscal interface of the sale document
_icursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT IDIntFiscale FROM Vendite_Testa WHERE NumDoc = "+BA.NumberToString(_numdoc))));
if (true) break;

case 1:
this.state = 4;
// If the document has no Vendite_Testa row, _idintfiscale stays 0 and the settings lookup below
// runs with IDIntFiscale = 0.
if (_icursor.getRowCount()!=0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Only the first row is used if several sale headers share this NumDoc.
_icursor.setPosition((int) (0));
_idintfiscale = _icursor.GetLong("IDIntFiscale");
 if (true) break;

case 4:
this.state = 5;
_icursor.Close();
_recepitkey = new anywheresoftware.b4a.objects.collections.Map();
_mfcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_mfcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT IndirizzoIP, Seriale, Registratore, ritardo_cassa, ChiusuraConRiep, LogScontrini FROM Tab_Retail_Param WHERE IDDispSeriale = "+BA.NumberToString(parent._main._disp_seriale_id)+" AND IDIntFiscale = "+BA.NumberToString(_idintfiscale))));
if (true) break;

case 5:
this.state = 8;
if (_mfcursor.getRowCount()==0) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(parent._mcallback),"StampaCorrNonRiscosso_completed",(Object)(anywheresoftware.b4a.keywords.Common.False));
// Returning here ends the routine after reporting False, because no WaitFor is pending.
return;

case 8:
this.state = 9;
_mfcursor.setPosition((int) (0));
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
_mfcursor.Close();
_succesprintscontr = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 9:
// Dispatch to the protocol of the configured fiscal printer
this.state = 18;
// There is no PRINTF case here either, so that register type ends with False and nothing is
// printed.
switch (BA.switchObjectToInt(_tipomisuratore,"NONE","EPSONFPMATE","MICRE","CUSTOMWEBSERV")) {
case 0: {
this.state = 11;
if (true) break;
}
case 1: {
this.state = 13;
if (true) break;
}
case 2: {
this.state = 15;
if (true) break;
}
case 3: {
this.state = 17;
if (true) break;
}
}
if (true) break;

case 11:
this.state = 18;
_succesprintscontr = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 13:
this.state = 18;
_epson = new com.ZenvoNor.Mate.protocollo_epsonfpmate();
_epson._initialize(ba,_ipmisuratore,(Object)(parent),_abilitalogrt);
_epson._epsonfpmate_stampacorrispettivononriscosso(_numdoc);
anywheresoftware.b4a.keywords.Common.WaitFor("epsonfpmate_stampacorrispettivononriscosso_completed", ba, this, null);
this.state = 19;
return;
case 19:
this.state = 18;
_succesprintscontr = _epsonsuccess = (Boolean) result[0];
 if (true) break;

case 15:
this.state = 18;
_micre = new com.ZenvoNor.Mate.protocollo_micrelecsf20();
_micre._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),(Object)(parent),_abilitalogrt);
_micre._micrelecsf20_stampacorrispettivononriscosso(_numdoc);
anywheresoftware.b4a.keywords.Common.WaitFor("micrelecsf20_stampacorrispettivononriscosso_completed", ba, this, null);
this.state = 20;
return;
case 20:
this.state = 18;
_succesprintscontr = _micresuccess = (Boolean) result[0];
 if (true) break;

case 17:
this.state = 18;
_custom = new com.ZenvoNor.Mate.protocollo_customwebservice();
_custom._initialize(ba,_ipmisuratore,(Object)(parent));
_custom._customwebservice_stampacorrispettivononriscosso(_numdoc);
anywheresoftware.b4a.keywords.Common.WaitFor("customwebservice_stampacorrispettivononriscosso_completed", ba, this, null);
this.state = 21;
return;
case 21:
this.state = 18;
_succesprintscontr = _customsuccess = (Boolean) result[0];
 if (true) break;

case 18:
this.state = -1;
// Each run that gets past the settings check ends with this single call to
// StampaCorrNonRiscosso_completed.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(parent._mcallback),"StampaCorrNonRiscosso_completed",(Object)(_succesprintscontr));
if (true) return ;

            }
        }
    }
}
}
