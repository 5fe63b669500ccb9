/*
 * Prints the receipt for the selected order through a fiscal printer or service and then saves the
 * sale locally. Nested class ResumableSub_StampaScontrino does the work as a state machine: it
 * splits the order total into fiscal and non-fiscal parts, reads the printer settings for the
 * device and fiscal interface from Tab_Retail_Param, and picks a print path from the printer type.
 * Some paths wait on a completion event, and some open a socket to the printer first. After
 * printing it may print or save the non-fiscal part, removes the order from the list held by
 * s_skt, and always reports the result through StampaScontrino_finished, with True or False.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;
import anywheresoftware.b4a.sql.SQL;

/**
 * Holds the state shared by all print paths: the current order, its payment list, the printer
 * address and type read from the database, and the one socket and stream pair used to talk to a
 * network printer.
 */
public class printreceipt extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public Common __c = null;
/**
 * Order the receipt is for; it drives the non-fiscal total, the Ordine_Det query and the removal
 * from the s_skt order list.
 */
public long _id_ordine = 0L;
/**
 * Here only the lengths of these two arrays are used, and only to write log lines before a socket
 * print.
 */
public int[] _o_riga = null;
public double[] _o_qnta = null;
/**
 * Printer port, address and type are overwritten from Tab_Retail_Param on each print, so they
 * always hold the settings of the last printer used.
 */
public int _portamisuratore = 0;
public String _ipmisuratore = "";
public String _tipomisuratore = "";
public int _ritardocassa = 0;
/**
 * Set to true when the LogScontrini column is 1; nothing in this class sets it back to false.
 */
public boolean _logrt = false;
/**
 * The socket and stream are rebuilt before each socket print and closed after a successful print
 * or a failed Olivetti print.
 */
public AsyncStreams _pntrcptstream = null;
public SocketWrapper _pntrcptsocket = null;
/**
 * Payments of the order; when an order has both fiscal and non-fiscal parts, the list is replaced
 * with amounts scaled to the part being printed.
 */
public main_2._pagamento[] _ordine_pagamenti = null;
public main_2 _main = null;
public utils _utils = null;
public s_skt _s_skt = null;

/**
 * Keeps every local of the print routine as a field so its values survive each suspension at a
 * WaitFor; _idintfiscale picks the fiscal interface whose printer and fiscal total are used.
 */
public static class ResumableSub_StampaScontrino extends BA.ResumableSub {
public ResumableSub_StampaScontrino(com.ZenvoNor.Mate.printreceipt parent,long _idintfiscale) {
this.parent = parent;
this._idintfiscale = _idintfiscale;
}
com.ZenvoNor.Mate.printreceipt parent;
long _idintfiscale;
/**
 * Full order total; it is the divisor when payments are scaled into fiscal and non-fiscal shares.
 */
double _totale = 0;
boolean _venditanonfiscale = false;
double _totalefiscale = 0;
boolean _presenzanonfiscale = false;
double _totalenonfiscale = 0;
main_2._pagamento[] _appoggio_pagamenti = null;
/**
 * Receipt key map handed to salvavenditeinlocale; it stays empty unless a print path returns a map
 * in its completion event.
 */
Map _recepitkey = null;
int _u = 0;
/**
 * Step and limit of the two payment-scaling loops, kept as fields because each loop pass is its
 * own pair of states.
 */
int step18;
int limit18;
int _abilitalogrt = 0;
SQL.CursorWrapper _mfcursor = null;
boolean _printsucc = false;
boolean _successful = false;
boolean _customsuccess = false;
Map _reckey = null;
boolean _epsonsuccess = false;
boolean _completed = false;
String _qrydettagli = "";
SQL.CursorWrapper _vd_cursor = null;
boolean _success = false;
String _lt = "";
SQL.CursorWrapper _ltcursor = null;
long _indexidord = 0L;
int step154;
int limit154;
SQL.CursorWrapper _acursor = null;
print _printt = null;

@Override
public void resume(BA ba, Object[] result) throws Exception {
// Each pass runs one state and moves to the next; returning leaves the routine, and a WaitFor
// resumes it later at the state stored just before the return, with the event parameters in
// result.
while (true) {
try {
switch (this.state) {
case -1:
return;

case 0:
//C
this.state = 1;
// The selected order's total comes back as text and is parsed, so non-numeric text throws here.
_totale = (double)(Double.parseDouble(parent._calcolatotaleordineselezionato()));
_venditanonfiscale = anywheresoftware.b4a.keywords.Common.False;
_totalefiscale = parent._printreceipt_calcolatotaleordine_fiscale(_idintfiscale);
if (true) break;

case 1:
//if
this.state = 4;
// A fiscal total of exactly 0 marks the sale as non-fiscal only, so the whole printer section from
// state 9 is skipped.
if (_totalefiscale==0) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
_venditanonfiscale = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 4:
//C
this.state = 5;
_presenzanonfiscale = anywheresoftware.b4a.keywords.Common.False;
// Any non-fiscal amount above 0 means the non-fiscal section from state 106 also runs, whether or
// not a fiscal receipt was printed.
_totalenonfiscale = parent._calcolatotaleordine_nonfiscale((int) (parent._id_ordine));
if (true) break;

case 5:
//if
this.state = 8;
if (_totalenonfiscale>0) { 
this.state = 7;
}if (true) break;

case 7:
//C
this.state = 8;
_presenzanonfiscale = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 8:
//C
this.state = 9;
_appoggio_pagamenti = new main_2._pagamento[(int) (0)];
{
int d0 = _appoggio_pagamenti.length;
for (int i0 = 0;i0 < d0;i0++) {
_appoggio_pagamenti[i0] = new main_2._pagamento();
}
}
;
// keeps the original payments while ordine_pagamenti is rebuilt below
_appoggio_pagamenti = parent._ordine_pagamenti;
_recepitkey = new Map();
if (true) break;

case 9:
//if
this.state = 106;
// Only sales with a fiscal part reach the printer; non-fiscal-only sales go straight to state 106.
if (_venditanonfiscale==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 11;
}if (true) break;

case 11:
//C
this.state = 12;
if (true) break;

case 12:
//if
this.state = 19;
// Payments are only rescaled for mixed orders; with no non-fiscal part, ordine_pagamenti goes to
// the printer as it is.
if (_presenzanonfiscale) { 
this.state = 14;
}if (true) break;

case 14:
//C
this.state = 15;
// A new array with new objects is built, so the saved originals in _appoggio_pagamenti stay
// unchanged for the non-fiscal split later.
parent._ordine_pagamenti = new main_2._pagamento[(int) (_appoggio_pagamenti.length)];
{
int d0 = parent._ordine_pagamenti.length;
for (int i0 = 0;i0 < d0;i0++) {
parent._ordine_pagamenti[i0] = new main_2._pagamento();
}
}
;
if (true) break;

case 15:
//for
this.state = 18;
step18 = 1;
// Loop from 0 to length-1 in steps of 1, run through states 140, 17 and 141; with no payments the
// body never runs. Example: total 100, fiscal 60, payment 50 gives 60*50/100 = 30.00.
limit18 = (int) (parent._ordine_pagamenti.length-1);
_u = (int) (0) ;
this.state = 140;
if (true) break;

case 17:
//C
this.state = 141;
// share of each payment proportional to the fiscal part of the total
parent._ordine_pagamenti[_u].ValorePagamento = parent._utils._round5up(ba,(_totalefiscale*_appoggio_pagamenti[_u].ValorePagamento)/(double)_totale,(int) (2));
parent._ordine_pagamenti[_u].CodicePagamento = _appoggio_pagamenti[_u].CodicePagamento;
parent._ordine_pagamenti[_u].Descrizione = _appoggio_pagamenti[_u].Descrizione;
parent._ordine_pagamenti[_u].Eseguito = _appoggio_pagamenti[_u].Eseguito;
parent._ordine_pagamenti[_u].IDPagamento = _appoggio_pagamenti[_u].IDPagamento;
if (true) break;

case 18:
//C
this.state = 19;
if (true) break;

case 19:
//C
this.state = 20;
// The map is reset here, so a key can only come from the print path chosen below.
_abilitalogrt = (int) (0);
_recepitkey = new Map();
_mfcursor = new SQL.CursorWrapper();
// Printer settings are found by this device's serial-device id together with the fiscal interface
// id.
_mfcursor = (SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT IndirizzoIP, Seriale, Registratore, ritardo_cassa, ChiusuraConRiep, LogScontrini  FROM Tab_Retail_Param WHERE IDDispSeriale = "+BA.NumberToString(parent._main._disp_seriale_id)+" AND IDIntFiscale = "+BA.NumberToString(_idintfiscale))));
if (true) break;

case 20:
//if
this.state = 23;
// With no settings row nothing can be printed, so the cursor is closed and the routine ends at
// once, reporting False.
if (_mfcursor.getRowCount()==0) { 
this.state = 22;
}if (true) break;

case 22:
//C
this.state = 23;
_mfcursor.Close();
// The result is sent to the parent's StampaScontrino_finished sub as a queued call, after the
// current code has finished, not as a direct call.
parent.__c.CallSubDelayed2(ba, parent, "StampaScontrino_finished",parent.__c.False);
return;

case 23:
//C
this.state = 24;
_mfcursor.setPosition((int) (0));
// Seriale and ritardo_cassa are stored as text and parsed as doubles before truncating to int, so
// a value like "9100" becomes port 9100 and a non-numeric value throws.
parent._portamisuratore = (int) (Double.parseDouble(_mfcursor.GetString("Seriale")));
parent._ipmisuratore = _mfcursor.GetString("IndirizzoIP");
parent._tipomisuratore = _mfcursor.GetString("Registratore");
parent._ritardocassa = (int) (Double.parseDouble(_mfcursor.GetString("ritardo_cassa")));
_abilitalogrt = _mfcursor.GetInt("LogScontrini");
_mfcursor.Close();
_printsucc = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 24:
//if
this.state = 29;
// Any LogScontrini value other than 1 leaves _logrt as it was.
if (_abilitalogrt==1) { 
this.state = 26;
}if (true) break;

case 26:
//C
this.state = 29;
parent._logrt = parent.__c.True;
if (true) break;

case 29:
//C
this.state = 30;
if (true) break;

case 30:
//if
this.state = 89;
// Four types print without this class's socket: PRINTF, CUSTOMWEBSERV, EPSONFPMATE, and NONE or
// empty (no printer); every other type goes to state 52 to connect by TCP.
if (parent._tipomisuratore.equals("PRINTF")) { 
this.state = 32;
}else if(parent._tipomisuratore.equals("CUSTOMWEBSERV")) { 
this.state = 38;
}else if(parent._tipomisuratore.equals("EPSONFPMATE")) { 
this.state = 44;
}else if(parent._tipomisuratore.equals("NONE") || parent._tipomisuratore.equals("")) { 
this.state = 50;
}else {
this.state = 52;
}if (true) break;

case 32:
//C
this.state = 33;
parent._stampartprintf(_idintfiscale);
// Resumes at state 142 when stampartprintf_completed is raised; its first parameter is the success
// flag.
parent.__c.WaitFor("stampartprintf_completed", ba, this, null);
this.state = 142;
return;

case 142:
//C
this.state = 33;
// A failed PRINTF print is not reported at once; _printsucc stays False and the flow goes on to
// the sale-saving step.
_successful = (Boolean) result[0];
if (true) break;

case 33:
//if
this.state = 36;
if (_successful) { 
this.state = 35;
}if (true) break;

case 35:
//C
this.state = 36;
_printsucc = parent.__c.True;
if (true) break;

case 36:
//C
this.state = 89;
if (true) break;

case 38:
//C
this.state = 39;
parent._customwebservice_stampascontrino(_idintfiscale);
parent.__c.WaitFor("customwebservice_stampascontrino_completed", ba, this, null);
this.state = 143;
return;

case 143:
//C
this.state = 39;
_customsuccess = (Boolean) result[0];
// The web service and Fpmate paths return the receipt key as the second event parameter.
_recepitkey = _reckey = (Map) result[1];
if (true) break;

case 39:
//if
this.state = 42;
// Unlike PRINTF, a failed web-service or Fpmate print shows a translated toast and ends the
// routine, reporting False, without saving the sale.
if (_customsuccess==parent.__c.False) { 
this.state = 41;
}if (true) break;

case 41:
//C
this.state = 42;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Impossibile stampare lo scontrino",parent._main._linguamate)),parent.__c.False);
parent.__c.CallSubDelayed2(ba, parent, "StampaScontrino_finished",parent.__c.False);
return;

case 42:
//C
this.state = 89;
_printsucc = _customsuccess;
if (true) break;

case 44:
//C
this.state = 45;
parent._epsonfpmate_stampascontrino(_idintfiscale);
parent.__c.WaitFor("epsonfpmate_stampascontrino_completed", ba, this, null);
this.state = 144;
return;

case 144:
//C
this.state = 45;
_epsonsuccess = (Boolean) result[0];
_recepitkey = _reckey = (Map) result[1];
if (true) break;

case 45:
//if
this.state = 48;
if (_epsonsuccess==parent.__c.False) { 
this.state = 47;
}if (true) break;

case 47:
//C
this.state = 48;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Impossibile stampare lo scontrino",parent._main._linguamate)),parent.__c.False);
parent.__c.CallSubDelayed2(ba, parent, "StampaScontrino_finished",parent.__c.False);
return;

case 48:
//C
this.state = 89;
_printsucc = _epsonsuccess;
if (true) break;

case 50:
//C
this.state = 89;
// With no printer configured the print counts as successful, so the sale is still saved.
_printsucc = parent.__c.True;
if (true) break;

case 52:
//C
this.state = 53;
// reset the connection to the fiscal printer before reconnecting
parent._pntrcptstream.Close();
parent._pntrcptsocket.Close();
parent._pntrcptstream = (AsyncStreams) (parent.__c.Null);
parent._pntrcptsocket = (SocketWrapper) (parent.__c.Null);
parent._pntrcptstream = new AsyncStreams();
parent._pntrcptsocket = new SocketWrapper();
if (true) break;

case 53:
//if
this.state = 56;
// The socket was just recreated, so this check always passes and the socket is set up with the
// event prefix that raises PntRcptSocket_Connected.
if (parent.__c.Not((parent._pntrcptsocket.IsInitialized()))) { 
this.state = 55;
}if (true) break;

case 55:
//C
this.state = 56;
parent._pntrcptsocket.Initialize("PntRcptSocket");
if (true) break;

case 56:
//C
this.state = 57;
// Connects with a 15000 ms timeout; the Connected event carries the success flag read at state
// 145.
parent._pntrcptsocket.Connect(ba,parent._ipmisuratore,parent._portamisuratore,(int) (15000));
parent.__c.WaitFor("pntrcptsocket_connected", ba, this, null);
this.state = 145;
return;

case 145:
//C
this.state = 57;
_successful = (Boolean) result[0];
parent.__c.LogImpl("4188743792","PASSATO PER PntRcptSocket_Connected StampaScontrino",Colors.Red);
if (true) break;

case 57:
//if
this.state = 88;
// If the connection fails, the print is skipped and _printsucc stays False; the flow goes on to
// the Ordine_Det check.
if (_successful) { 
this.state = 59;
}if (true) break;

case 59:
//C
this.state = 60;
if (true) break;

case 60:
//if
this.state = 69;
if (parent._pntrcptsocket.IsInitialized()) { 
this.state = 62;
}if (true) break;

case 62:
//C
this.state = 63;
if (true) break;

case 63:
//try
this.state = 68;
// Setting catchState to 67 sends an exception thrown while the stream is opened to state 67,
// instead of leaving the routine.
this.catchState = 67;
this.state = 65;
if (true) break;

case 65:
//C
this.state = 68;
this.catchState = 67;
// The stream wraps the socket's input and output under the prefix PntRcptStream; the brand
// routines below send through it.
parent._pntrcptstream.Initialize(ba,parent._pntrcptsocket.getInputStream(),parent._pntrcptsocket.getOutputStream(),"PntRcptStream");
if (true) break;

case 67:
//C
this.state = 68;
this.catchState = 0;
// A stream that cannot be opened ends the routine, reporting False.
parent.__c.CallSubDelayed2(ba, parent, "StampaScontrino_finished",parent.__c.False);
return;

case 68:
//C
this.state = 69;
this.catchState = 0;
if (true) break;

case 69:
//C
this.state = 70;
parent.__c.LogImpl("4188743805","Riga : "+BA.NumberToString(parent._id_ordine),0);
parent.__c.LogImpl("4188743806","Riga : "+BA.NumberToString(parent._o_riga.length),0);
parent.__c.LogImpl("4188743807","Qtna : "+BA.NumberToString(parent._o_qnta.length),0);
if (true) break;

case 70:
//if
this.state = 87;
// Brand dispatch for socket printers; a type matching none of these sends nothing but still waits
// at state 87.
if (parent._tipomisuratore.equals("EPSON")) { 
this.state = 72;
}else if(parent._tipomisuratore.equals("DITRON") || parent._tipomisuratore.equals("EDIT") || parent._tipomisuratore.equals("CUSTOM")) { 
this.state = 74;
}else if(parent._tipomisuratore.equals("MICRE")) { 
this.state = 76;
}else if(parent._tipomisuratore.equals("3I")) { 
this.state = 78;
}else if(parent._tipomisuratore.equals("OLI")) { 
this.state = 80;
}else if(parent._tipomisuratore.equals("DTR")) { 
this.state = 86;
}if (true) break;

case 72:
//C
this.state = 87;
parent._epson_stampascontrino(_idintfiscale);
if (true) break;

case 74:
//C
this.state = 87;
parent._ditron_stampascontrino(_idintfiscale);
if (true) break;

case 76:
//C
this.state = 87;
parent._micrelec_stampascontrino(_idintfiscale);
if (true) break;

case 78:
//C
this.state = 87;
parent._trei_stampascontrino(_idintfiscale);
if (true) break;

case 80:
//C
this.state = 81;
// Olivetti has its own completion event that carries a success flag and key map; on success the
// flow still goes through the shared wait at state 87.
parent._olivetti_stampascontrinogestionale(_idintfiscale);
parent.__c.WaitFor("olivetti_stampacompletata", ba, this, null);
this.state = 146;
return;

case 146:
//C
this.state = 81;
_completed = (Boolean) result[0];
_recepitkey = _reckey = (Map) result[1];
if (true) break;

case 81:
//if
this.state = 84;
// A failed Olivetti print closes the connection and ends the routine, reporting False.
if (_completed==parent.__c.False) { 
this.state = 83;
}if (true) break;

case 83:
//C
this.state = 84;
parent.__c.LogImpl("4188743823","\tWait For Olivetti_StampaCompletata(completed As Boolean)",Colors.Green);
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Impossibile stampare lo scontrino",parent._main._linguamate)),parent.__c.False);
parent._pntrcptstream.Close();
parent._pntrcptsocket.Close();
parent.__c.CallSubDelayed2(ba, parent, "StampaScontrino_finished",parent.__c.False);
return;

case 84:
//C
this.state = 87;
if (true) break;

case 86:
//C
this.state = 87;
parent._dtr_stampascontrino(_idintfiscale);
if (true) break;

case 87:
//C
this.state = 88;
// Every socket brand that gets here waits for stampascontrino_completed; its only parameter is the
// receipt key map.
parent.__c.WaitFor("stampascontrino_completed", ba, this, null);
this.state = 147;
return;

case 147:
//C
this.state = 88;
// Reaching this event alone counts as success, and the connection is closed right away.
_recepitkey = _reckey = (Map) result[0];
_printsucc = parent.__c.True;
parent._pntrcptstream.Close();
parent._pntrcptsocket.Close();
if (true) break;

case 88:
//C
this.state = 89;
if (true) break;

case 89:
//C
this.state = 90;
// The sale is saved only if the order has detail rows; with none, _success is False.
_qrydettagli = "SELECT Ordine_Det.* FROM Ordine_Det  WHERE Ordine_Det.ID_Ordine = "+BA.NumberToString(parent._id_ordine);
_vd_cursor = new SQL.CursorWrapper();
_vd_cursor = (SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qrydettagli)));
_success = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 90:
//if
this.state = 105;
if (_vd_cursor.getRowCount()>0) { 
this.state = 92;
}else {
this.state = 104;
}if (true) break;

case 92:
//C
this.state = 93;
if (true) break;

case 93:
//if
this.state = 102;
// A failed print skips the save, so _success stays False.
if (_printsucc) { 
this.state = 95;
}else {
this.state = 101;
}if (true) break;

case 95:
//C
this.state = 96;
_success = anywheresoftware.b4a.keywords.Common.True;
_lt = "";
_ltcursor = new SQL.CursorWrapper();
// Reads the company's receipt logo field; setPosition(0) assumes at least one row, and with none
// it throws.
_ltcursor = (SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Logotipo_Scontrino FROM Flag_Azienda WHERE IDAzienda = "+parent._main._company_id)));
_ltcursor.setPosition((int) (0));
_lt = _ltcursor.GetString("Logotipo_Scontrino");
// Saves the sale with the logo text and the receipt key, then waits for
// salvavenditeinlocale_completed, whose flag replaces _success.
parent._salvavenditeinlocale(_lt,(int) (_idintfiscale),_recepitkey);
_ltcursor.Close();
parent.__c.WaitFor("salvavenditeinlocale_completed", ba, this, null);
this.state = 148;
return;

case 148:
//C
this.state = 96;
_success = (Boolean) result[0];
_indexidord = parent._s_skt._listaorddabloccare.IndexOf(parent._id_ordine);
if (true) break;

case 96:
//if
this.state = 99;
// IndexOf returns -1 when the order is not in the s_skt list; otherwise that one entry is removed.
if (_indexidord!=-1) { 
this.state = 98;
}if (true) break;

case 98:
//C
this.state = 99;
parent.__c.LogImpl("4188743866","ELIMINO ORDINE DALLA LISTA : "+BA.NumberToString(parent._id_ordine),Colors.Yellow);
parent._s_skt._listaorddabloccare.RemoveAt((int) (_indexidord));
if (true) break;

case 99:
//C
this.state = 102;
if (true) break;

case 101:
//C
this.state = 102;
if (true) break;

case 102:
//C
this.state = 105;
if (true) break;

case 104:
//C
this.state = 105;
// With no detail rows the result is False even if the printer succeeded.
_success = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 105:
//C
this.state = 106;
_vd_cursor.Close();
if (true) break;

case 106:
//if
this.state = 139;
// Runs for any order with a non-fiscal part, whether or not a fiscal receipt was printed before.
if (_presenzanonfiscale) { 
this.state = 108;
}if (true) break;

case 108:
//C
this.state = 109;
if (true) break;

case 109:
//if
this.state = 118;
// Payments are rescaled only for mixed orders; for non-fiscal-only sales the original payments are
// used. Example: total 100, non-fiscal 40, payment 50 gives 20.00.
if (_venditanonfiscale==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 111;
}else {
this.state = 117;
}if (true) break;

case 111:
//C
this.state = 112;
// Rebuilt from _appoggio_pagamenti, not from the fiscal shares written earlier, so both splits are
// taken from the original amounts.
parent._ordine_pagamenti = new main_2._pagamento[(int) (_appoggio_pagamenti.length)];
{
int d0 = parent._ordine_pagamenti.length;
for (int i0 = 0;i0 < d0;i0++) {
parent._ordine_pagamenti[i0] = new main_2._pagamento();
}
}
;
if (true) break;

case 112:
//for
this.state = 115;
step154 = 1;
limit154 = (int) (parent._ordine_pagamenti.length-1);
_u = (int) (0) ;
this.state = 149;
if (true) break;

case 114:
//C
this.state = 150;
// share of each payment proportional to the non-fiscal part of the total
parent._ordine_pagamenti[_u].ValorePagamento = parent._utils._round5up(ba,(_totalenonfiscale*_appoggio_pagamenti[_u].ValorePagamento)/(double)_totale,(int) (2));
parent._ordine_pagamenti[_u].CodicePagamento = _appoggio_pagamenti[_u].CodicePagamento;
parent._ordine_pagamenti[_u].Descrizione = _appoggio_pagamenti[_u].Descrizione;
parent._ordine_pagamenti[_u].Eseguito = _appoggio_pagamenti[_u].Eseguito;
parent._ordine_pagamenti[_u].IDPagamento = _appoggio_pagamenti[_u].IDPagamento;
if (true) break;

case 115:
//C
this.state = 118;
if (true) break;

case 117:
//C
this.state = 118;
if (true) break;

case 118:
//if
this.state = 131;
// The main setting picks how the non-fiscal part is handled: FISC does nothing here, NFISC prints
// a non-fiscal receipt, TERM builds output for the configured printer, and NONS prints nothing.
if (parent._main._stpprodmonop.equals("FISC")) { 
this.state = 120;
}else if(parent._main._stpprodmonop.equals("NFISC")) { 
this.state = 122;
}else if(parent._main._stpprodmonop.equals("TERM")) { 
this.state = 124;
}else if(parent._main._stpprodmonop.equals("NONS")) { 
this.state = 130;
}if (true) break;

case 120:
//C
this.state = 131;
if (true) break;

case 122:
//C
this.state = 131;
// The resume at state 151 only writes an empty log line; the event's result is not used.
parent._stampascontrinononfiscale(parent,_idintfiscale);
parent.__c.WaitFor("stampanonfiscale_completed", ba, this, null);
this.state = 151;
return;

case 151:
//C
this.state = 131;
parent.__c.LogImpl("4188743913","",0);
if (true) break;

case 124:
//C
this.state = 125;
_acursor = new SQL.CursorWrapper();
// Looks up the printer by main's printer id and company; if no row matches, nothing is printed for
// TERM.
_acursor = (SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT     ID, Alias FROM       Tab_Stampanti WHERE      ID = '"+BA.NumberToString(parent._main._idstampante)+"' AND IDAzienda = "+parent._main._company_id)));
if (true) break;

case 125:
//if
this.state = 128;
if (_acursor.getRowCount()!=0) { 
this.state = 127;
}if (true) break;

case 127:
//C
this.state = 128;
_acursor.setPosition((int) (0));
_printt = new print();
// The print object is set up with the printer ID, then given the order id as text and the fiscal
// interface.
_printt._initialize(ba,_acursor.GetLong("ID"));
_printt._generamatrice(BA.NumberToString(parent._id_ordine),_idintfiscale);
if (true) break;

case 128:
//C
this.state = 131;
_acursor.Close();
if (true) break;

case 130:
//C
this.state = 131;
if (true) break;

case 131:
//if
this.state = 138;
// Every setting except FISC saves the non-fiscal sale under the fixed text CNF, with whatever
// receipt key the fiscal part left.
if (parent.__c.Not((parent._main._stpprodmonop.equals("FISC")))) { 
this.state = 133;
}if (true) break;

case 133:
//C
this.state = 134;
// This save sets _success to True whatever flag it returns, overwriting the fiscal save's result.
parent._salvavenditeinlocale("CNF",(int) (_idintfiscale),_recepitkey);
parent.__c.WaitFor("salvavenditeinlocale_completed", ba, this, null);
this.state = 152;
return;

case 152:
//C
this.state = 134;
_completed = (Boolean) result[0];
_success = anywheresoftware.b4a.keywords.Common.True;
_indexidord = parent._s_skt._listaorddabloccare.IndexOf(parent._id_ordine);
if (true) break;

case 134:
//if
this.state = 137;
if (_indexidord!=-1) { 
this.state = 136;
}if (true) break;

case 136:
//C
this.state = 137;
parent.__c.LogImpl("4188743945","ELIMINO ORDINE DALLA LISTA : "+BA.NumberToString(parent._id_ordine),Colors.Yellow);
parent._s_skt._listaorddabloccare.RemoveAt((int) (_indexidord));
if (true) break;

case 137:
//C
this.state = 138;
if (true) break;

case 138:
//C
this.state = 139;
parent.__c.LogImpl("4188743949","",0);
if (true) break;

case 139:
//C
this.state = -1;
// The one normal ending: it reports _success, which is False if no save set it to True.
parent.__c.CallSubDelayed2(ba, parent, "StampaScontrino_finished",_success);
if (true) break;

case 140:
//for
this.state = 18;
// Loop test of the fiscal split: the body at state 17 runs while _u is at most limit18, then state
// 141 adds the step and comes back here.
if ((step18 > 0 && _u <= limit18) || (step18 < 0 && _u >= limit18)) this.state = 17;
if (true) break;

case 141:
//C
this.state = 140;
// Adds the step of 1 to the index and goes back to the loop test at state 140.
_u = ((int)(0 + _u + step18)) ;
if (true) break;

case 149:
//for
this.state = 115;
if ((step154 > 0 && _u <= limit154) || (step154 < 0 && _u >= limit154)) this.state = 114;
if (true) break;

case 150:
//C
this.state = 149;
_u = ((int)(0 + _u + step154)) ;
if (true) break;
}
}
catch (Exception e) {
// Exceptions thrown outside the guarded stream setup end the routine and go to the caller, with no
// StampaScontrino_finished call.
if (this.catchState == 0)
throw e;
// Inside the guarded block the exception is stored on ba and control moves to the catch state on
// the next pass.
this.state = this.catchState;
ba.setLastException(e);
}
}
}
}
}
