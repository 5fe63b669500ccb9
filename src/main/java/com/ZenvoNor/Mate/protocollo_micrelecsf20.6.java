/*
 * Prints a pre-bill for the current order by sending slash-separated text commands over TCP to the
 * device at _ipmisuratore and _portamisuratore. The resumable sub connects the shared socket,
 * wraps it in the shared AsyncStreams, and sends "a/". The sixth field of the reply sets a
 * description width. It then reads the order header and the rows to pay from the database and
 * prints them as lines, followed by discounts, cover charges and a total. Each line waits on
 * "complete" for the reply from _printstring before the next one is sent. Every exit closes the
 * stream and socket and reports success or failure to _mcallback.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;
import anywheresoftware.b4a.sql.SQL;

/**
 * Holds the device address, the callback target, and the socket and stream pair that the resumable
 * subs read through their parent field.
 */
public class protocollo_micrelecsf20 extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * The constructor stores the parent object, the order utility and the fiscal interface id that
	 * the sub reads. The remaining fields keep the sub's locals and loop bounds alive between
	 * suspensions.
	 */
	public static class ResumableSub_MicrelecSF20_StampaMatrice extends BA.ResumableSub {

public  ResumableSub_MicrelecSF20_StampaMatrice(com.ZenvoNor.Mate.protocollo_micrelecsf20 parent,regutils _regut,long _idintfiscale) {
this.parent = parent;
this._regut = _regut;
this._idintfiscale = _idintfiscale;
}
com.ZenvoNor.Mate.protocollo_micrelecsf20 parent;
regutils _regut;
long _idintfiscale;

Map _receiptkey = null;
String _scontrino = "";
int _numcol = 0;
String _id_ordine = "";
String _mfr = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _clicursor = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _tescursor = null;
double _totale = 0;
String _datacons = "";
String _oracons = "";
String _numtavolo = "";
String _googlemapstr = "";
boolean _successful = false;
String _sendbytes = "";
String _tipomis = "";
int _lungdescamm = 0;
String[] _arrmis = null;
String _codiceintestatario = "";
String _ragionesociale = "";
String _nomecognome = "";
String _indirizzo = "";
String _citta = "";
String[] _arr_codiceintestatario = null;
String[] _arr_ragionesociale = null;
String[] _arr_nomecognome = null;
String[] _arr_indirizzo = null;
String[] _arr_citta = null;
int _r = 0;
int _i = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _detcursor = null;
String _descitem = "";
int _decprod = 0;
String _qtaitem = "";
String _prztotitem = "";
String[] _arrayprod = null;
int _p = 0;
String _strscontop = "";
double _scontopdet = 0;
String _strsxcop = "";
String _strdxcop = "";
double _totalepag = 0;
String _rowpag = "";
main_2._pagamento _mpagam = null;
String _rowrest = "";
int step96;
int limit96;
int step101;
int limit101;
int step106;
int limit106;
int step111;
int limit111;
int step116;
int limit116;
int step134;
int limit134;
int step149;
int limit149;
int step198;
int limit198;
}
/**
 * Locals of the pre-bill sub are held as fields so that they survive each return from resume while
 * a WaitFor is pending. parent, _regut and _idintfiscale are the inputs.
 */
public static class ResumableSub_MicrelecSF20_StampaPreconto extends BA.ResumableSub {

com.ZenvoNor.Mate.protocollo_micrelecsf20 parent;
regutils _regut;
long _idintfiscale;

Map _receiptkey = null;
String _scontrino = "";
int _numcol = 0;
String _id_ordine = "";
String _mfr = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _clicursor = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _tescursor = null;
double _totale = 0;
String _datacons = "";
String _oracons = "";
String _numtavolo = "";
boolean _successful = false;
String _sendbytes = "";
String _tipomis = "";
int _lungdescamm = 0;
String[] _arrmis = null;
int _i = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _detcursor = null;
String _descitem = "";
int _decprod = 0;
String _qtaitem = "";
String _prztotitem = "";
String[] _arrayprod = null;
int _p = 0;
String _strscontop = "";
double _scontopdet = 0;
String _strsxcop = "";
String _strdxcop = "";
/**
 * step77/limit77 bound the loop over rows to pay, and step92/limit92 bound the loop over
 * description lines; both loops suspend inside their bodies.
 */
int step77;
int limit77;
int step92;
int limit92;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_receiptkey = new Map();
_scontrino = "";
// Printed line width in characters, used below for centring and right alignment.
_numcol = (int) (45);
// The order id is concatenated directly into both SQL queries and is later parsed as a number for
// the row-total calculation.
_id_ordine = _regut._idordine;
_mfr = "";
_clicursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_tescursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_totale = 0;
_datacons = "";
_oracons = "";
_numtavolo = "";
if (true) break;

case 1:
//if
this.state = 4;
// The socket is initialised only on first use; later calls reuse the same object.
if (parent.__c.Not(parent._xonxoffsocket.IsInitialized())) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._xonxoffsocket.Initialize("XonXoffSocket");
 if (true) break;

case 4:
this.state = 5;
// The port is stored as text and parsed through Double, so "9100" and "9100.0" both give 9100. The
// timeout is 750 ms, and the connected flag comes back in result[0] at state 90.
parent._xonxoffsocket.Connect(ba,parent._ipmisuratore,(int)(Double.parseDouble(parent._portamisuratore)),(int) (750));
parent.__c.WaitFor("xonxoffsocket_connected", ba, this, null);
this.state = 90;
return;
case 90:
this.state = 5;
_successful = (Boolean) result[0];
if (true) break;

case 5:
//if
this.state = 89;
// If the connection failed, the flow jumps straight to state 89, which closes everything and
// reports false.
if (_successful) { 
this.state = 7;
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
//Try
this.state = 16;
// While catchState is 15, an exception during stream initialisation is routed by the catch in
// resume to case 15.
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
// This path returns without passing state 89, so it closes the stream and socket itself and always
// reports False.
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Impossibile stampare lo scontrino",parent._main._linguamate)),parent.__c.True);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
parent.__c.CallSubDelayed2(ba,parent._mcallback,"MicrelecSF20_StampaPreconto_completed",(Object)(parent.__c.False));
return;

case 16:
this.state = 17;
this.catchState = 0;
if (true) break;

case 17:
this.state = 18;
_sendbytes = "";
if (true) break;

case 18:
//if
this.state = 88;
// Printing needs both an open stream and a non-empty order id. Otherwise the flow reaches state 89
// and reports _successful, which is true here because the connection succeeded.
if (parent._xonxoffstream.IsInitialized() && _regut._idordine.equals("") == false) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 21;
_sendbytes = "a/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
this.state = 91;
return;
case 91:
this.state = 21;
_mfr = (String) result[0];
_tipomis = "";
_lungdescamm = (int) (0);
// The reply to "a/" must contain at least six slash-separated fields, because index 5 is read.
_arrmis = parent.__c.Regex.Split("/",_mfr);
_tipomis = _arrmis[(int) (5)];
if (true) break;

case 21:
//if
this.state = 26;
// "TN" in that field gives a description width of 30; any other value gives 20.
if (_tipomis.equals("TN")) { 
this.state = 23;
}else {
this.state = 25;
}if (true) break;

case 23:
this.state = 26;
_lungdescamm = (int) (30);
 if (true) break;

case 25:
this.state = 26;
_lungdescamm = (int) (20);
 if (true) break;

case 26:
//if
this.state = 29;
if (parent._main._titolostampapreconto.trim().equals("")==parent.__c.False) { 
this.state = 28;
}if (true) break;

case 28:
this.state = 29;
// The pad width is half the line plus half the raw title length; for example, an 8-character title
// gives (int)(22.5 + 4.0) = 26.
_sendbytes = "7/1/1/"+parent._utils._riempistringasx(ba,parent._utils._controllastringascontrino(ba,parent._main._titolostampapreconto),(int)(_numcol/(double)2+parent._main._titolostampapreconto.length()/(double)2)," ")+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
this.state = 92;
return;
case 92:
this.state = 29;
_mfr = (String) result[0];
 if (true) break;

case 29:
this.state = 30;
// Every text line uses the form "7/1/1/<text>/", and a single space prints a blank line.
_sendbytes = "7/1/1/ /";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
this.state = 93;
return;
case 93:
this.state = 30;
_mfr = (String) result[0];
_sendbytes = "7/1/1/ORDINE:    "+_id_ordine+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
this.state = 94;
return;
case 94:
this.state = 30;
_mfr = (String) result[0];
_sendbytes = "7/1/1/OPERATORE: "+parent._main._accesso_user+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
this.state = 95;
return;
case 95:
this.state = 30;
_mfr = (String) result[0];
// LEFT JOINs keep the order even when it has no table or account; those columns then come back
// null and are tested below.
_tescursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Ordine_Testa.*, Tab_Tavoli.Numero_Tavolo, Tab_Conti.NomeConto FROM Ordine_Testa LEFT JOIN Tab_Tavoli ON Ordine_Testa.ID_Tavolo = Tab_Tavoli.ID_Tavolo LEFT JOIN Tab_Conti ON Ordine_Testa.IDConto = Tab_Conti.ID WHERE Ordine_Testa.ID_Ordine = "+_id_ordine));
 if (true) break;

case 30:
//if
this.state = 43;
if (_tescursor.getRowCount()!=0) { 
this.state = 32;
}if (true) break;

case 32:
this.state = 33;
_tescursor.setPosition((int) (0));
_datacons = _tescursor.GetString("DataConsegna");
_oracons = _tescursor.GetString("OraConsegna");
if (true) break;

case 33:
//if
this.state = 36;
if (_tescursor.GetString("Numero_Tavolo")!= null) { 
this.state = 35;
}if (true) break;

case 35:
this.state = 36;
_numtavolo = _tescursor.GetString("Numero_Tavolo");
_sendbytes = "7/1/1/TAVOLO:    "+_numtavolo+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
this.state = 96;
return;
case 96:
this.state = 36;
_mfr = (String) result[0];
 if (true) break;

case 36:
//if
this.state = 39;
if (_tescursor.GetString("NomeConto")!= null) { 
this.state = 38;
}if (true) break;

case 38:
this.state = 39;
_sendbytes = "7/1/1/CONTO:     "+_tescursor.GetString("NomeConto")+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
this.state = 97;
return;
case 97:
this.state = 39;
_mfr = (String) result[0];
 if (true) break;

case 39:
//if
this.state = 42;
// When ID_Tavolo is 0, the delivery date and time read above are printed instead.
if (_tescursor.GetLong("ID_Tavolo").longValue()==0) { 
this.state = 41;
}if (true) break;

case 41:
this.state = 42;
_sendbytes = "7/1/1/DATA CONSEGNA: "+_datacons+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
this.state = 98;
return;
case 98:
this.state = 42;
_mfr = (String) result[0];
_sendbytes = "7/1/1/ORA CONSEGNA:  "+_oracons+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
this.state = 99;
return;
case 99:
this.state = 42;
_mfr = (String) result[0];
 if (true) break;

case 42:
this.state = 43;
 if (true) break;

case 43:
this.state = 44;
_tescursor.Close();
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printNormal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" font=\"1\" data= \"\"  />"+parent.__c.Chr((int) (10));
_sendbytes = "7/1/1/ /";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
this.state = 100;
return;
case 100:
this.state = 44;
_mfr = (String) result[0];
// Pads "EURO" to the full 45 columns to head the price column.
_sendbytes = "7/1/1/"+parent._utils._riempistringasx(ba,"EURO",_numcol," ")+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
this.state = 101;
return;
case 101:
this.state = 44;
_mfr = (String) result[0];
if (true) break;

case 44:
//for
this.state = 84;
step77 = 1;
// Iterates over the parallel arrays _a_paga_riga, _a_paga_qnta and _a_paga_idfs by index. With an
// empty array the limit is -1, so the loop body is skipped and the flow goes to state 84.
limit77 = (int) (parent._main._a_paga_riga.length-1);
_i = (int) (0) ;
this.state = 102;
if (true) break;

case 102:
this.state = 84;
if ((step77 > 0 && _i <= limit77) || (step77 < 0 && _i >= limit77)) this.state = 46;
if (true) break;

case 103:
this.state = 102;
_i = ((int)(0 + _i + step77)) ;
if (true) break;

case 46:
this.state = 47;
if (true) break;

case 47:
//if
this.state = 52;
// When multi-fiscality is off, every row is printed whatever its fiscal interface id.
if (parent._main._a_paga_idfs[_i]!=_idintfiscale && parent._main._multifiscalita_attiva) { 
this.state = 49;
}if (true) break;

case 49:
// row of another fiscal interface: go on with the next one
this.state = 52;
this.state = 103;
if (true) break;

case 52:
this.state = 53;
_detcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Selects the detail rows matching the order id and row number; only the first result is used,
// through setPosition(0).
_detcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT  Ordine_Det.Qta, Ordine_Det.Descrizione, Ordine_Det.Prezzo, Ordine_Det.ScontoV, Ordine_Det.ScontoP, Listino.IDUnMisura FROM Ordine_Det LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto WHERE Ordine_Det.ID_Ordine = "+_id_ordine+" AND Ordine_Det.Riga = "+BA.NumberToString(parent._main._a_paga_riga[_i])+" "));
 if (true) break;

case 53:
//if
this.state = 83;
if (_detcursor.getRowCount()!=0) { 
this.state = 55;
}if (true) break;

case 55:
this.state = 56;
_detcursor.setPosition((int) (0));
_descitem = parent._utils._controllastringascontrino(ba,_detcursor.GetString("Descrizione"));
_decprod = (int) (0);
_qtaitem = "";
_prztotitem = "";
if (true) break;

case 56:
//if
this.state = 59;
// Quantity decimals come from the product's unit of measure when it has one; otherwise they stay
// 0.
if (_detcursor.GetLong("IDUnMisura")>0) { 
this.state = 58;
}if (true) break;

case 58:
this.state = 59;
_decprod = parent._utils._calcoladecimaliprezzounitamisura(ba,_detcursor.GetLong("IDUnMisura"));
 if (true) break;

case 59:
this.state = 60;
_qtaitem = BA.NumberToString(parent._utils._round5up(ba,parent._main._a_paga_qnta[_i],_decprod));
// Line total is the per-unit total from _calcolatotalerigaordine times the quantity being paid.
_prztotitem = BA.NumberToString(parent._utils._calcolatotalerigaordine(ba,(int)(Double.parseDouble(_id_ordine)),parent._main._a_paga_riga[_i])*parent._main._a_paga_qnta[_i]);
// Splits the description into pieces of 45 - 12 = 33 columns, leaving 5 columns for quantity and 7
// for price.
_arrayprod = parent._utils._ottienimultirigasmart(ba,_descitem,(int) (_numcol-12));
if (true) break;

case 60:
//for
this.state = 69;
step92 = 1;
limit92 = (int) (_arrayprod.length-1);
_p = (int) (0) ;
this.state = 104;
if (true) break;

case 104:
this.state = 69;
if ((step92 > 0 && _p <= limit92) || (step92 < 0 && _p >= limit92)) this.state = 62;
if (true) break;

case 105:
this.state = 104;
_p = ((int)(0 + _p + step92)) ;
if (true) break;

case 62:
this.state = 63;
if (true) break;

case 63:
//if
this.state = 68;
if (_p==0) { 
this.state = 65;
}else {
this.state = 67;
}if (true) break;

case 65:
// first line: quantity, description and total price
this.state = 68;
// The first line is 5 + 33 + 7 = 45 columns wide: quantity, description piece, then price rounded
// to 2 decimals.
_arrayprod[_p] = parent._utils._riempistringasx(ba,_qtaitem+" ",(int) (5)," ")+parent._utils._riempistringa(ba,_arrayprod[_p],(int) (_numcol-12)," ")+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,Double.parseDouble(_prztotitem),(int) (2)))),(int) (7)," ");
 if (true) break;

case 67:
this.state = 68;
// Continuation lines are indented 5 spaces so that they sit under the description column.
_arrayprod[_p] = "     "+_arrayprod[_p];
 if (true) break;

case 68:
this.state = 105;
_sendbytes = "7/1/1/"+_arrayprod[_p]+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
this.state = 106;
return;
case 106:
this.state = 105;
_mfr = (String) result[0];
 if (true) break;

case 69:
//if
this.state = 82;
// A discount line is printed only when ScontoV is non-zero. The percentage text is added only when
// ScontoP, rounded to 2 decimals, is also non-zero.
if (_detcursor.GetDouble("ScontoV")!=0) { 
this.state = 71;
}if (true) break;

case 71:
this.state = 72;
_strscontop = "";
_scontopdet = parent._utils._round5up(ba,_detcursor.GetDouble("ScontoP"),(int) (2));
if (true) break;

case 72:
//if
this.state = 81;
if (_scontopdet!=0) { 
this.state = 74;
}if (true) break;

case 74:
this.state = 75;
 if (true) break;

case 75:
//if
this.state = 80;
// Whole percentages are printed without decimals, so 10.0 becomes " 10%"; a value like 12.5 goes
// through _formattaprezzo instead.
if (_scontopdet%1==0) { 
this.state = 77;
}else {
this.state = 79;
}if (true) break;

case 77:
this.state = 80;
_strscontop = " "+BA.NumberToString(parent.__c.Round(_scontopdet))+"%";
 if (true) break;

case 79:
this.state = 80;
_strscontop = " "+parent._utils._formattaprezzo(ba,BA.NumberToString(_scontopdet))+"%";
 if (true) break;

case 80:
this.state = 81;
 if (true) break;

case 81:
this.state = 82;
// The prefix "     SCONTO : " is 14 characters. With " 10%" (4 characters) the negated amount is
// padded to 45 - 18 = 27, filling the 45-column line.
_sendbytes = "7/1/1/     SCONTO : "+_strscontop+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,0-_detcursor.GetDouble("ScontoV"),(int) (2)))),(int) (_numcol-(_strscontop.length()+14))," ")+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
this.state = 107;
return;
case 107:
this.state = 82;
_mfr = (String) result[0];
 if (true) break;

case 82:
this.state = 83;
// Adds the unrounded line total minus the value discount to the running total.
_totale = _totale+Double.parseDouble(_prztotitem)-_detcursor.GetDouble("ScontoV");
 if (true) break;

case 83:
this.state = 103;
// Closed on every pass, including when no row was found, before the flow returns to the increment
// state 103.
_detcursor.Close();
 if (true) break;

case 84:
//if
this.state = 87;
// cover charge line, skipped when it belongs to another fiscal interface
if (parent._main._ncoperti_in_conto>0 && parent._main._gestionecoperti.equals("F") && (parent._main._ditta_intfiscrepartocoperto==_idintfiscale || _idintfiscale==0 || parent._main._multifiscalita_attiva==false)) { 
this.state = 86;
}if (true) break;

case 86:
this.state = 87;
_strsxcop = "";
_strdxcop = "";
_strsxcop = parent._utils._riempistringasx(ba,BA.NumberToString(parent._main._ncoperti_in_conto),(int) (4)," ")+" "+parent._main._descrizionecoperti;
// The right part is padded to 45 minus the left part's length so that the line fills the width;
// for example, 2 covers at 1.5 print 3 as the amount.
_strdxcop = parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,parent._main._ncoperti_in_conto*parent._main._prezzocoperto,(int) (2)))),(int) (_numcol-_strsxcop.length())," ");
_sendbytes = "7/1/1/"+_strsxcop+_strdxcop+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
this.state = 108;
return;
case 108:
this.state = 87;
_mfr = (String) result[0];
// Cover charges are added to the total only when their line was printed.
_totale = _totale+(parent._main._ncoperti_in_conto*parent._main._prezzocoperto);
 if (true) break;

case 87:
this.state = 88;
_sendbytes = "7/1/1/ /";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
this.state = 109;
return;
case 109:
this.state = 88;
_mfr = (String) result[0];
// "TOT. EURO" takes 9 columns, so the rounded total is padded to the remaining 36.
_sendbytes = "7/1/1/TOT. EURO"+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totale,(int) (2)))),(int) (_numcol-9)," ")+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
this.state = 110;
return;
case 110:
this.state = 88;
_mfr = (String) result[0];
// Final command of the sequence, sent after the total line.
_sendbytes = "m/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
this.state = 111;
return;
case 111:
this.state = 88;
_mfr = (String) result[0];
 if (true) break;

case 88:
this.state = 89;
 if (true) break;

// Every path except the stream-initialisation catch ends here. It closes the stream and socket and
// reports to the callback whether the connection succeeded.
case 89:
// With state -1, the next pass of the loop returns and ends the sub.
this.state = -1;
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
parent.__c.CallSubNew2(ba,parent._mcallback,"MicrelecSF20_StampaPreconto_completed",(Object)(_successful));
if (true) break;

default:
if (true) break;
            }
        }
        catch (Exception e) {
            // inside the Try block the error goes on at the catch state
            if (catchState == 0)
                throw e;
            // Resumes at the catch state on the next loop pass; setLastException keeps the error
            // available to that state.
            state = catchState;
            ba.setLastException(e);
        }
    }
}
}
public Common __c = null;
/**
 * Host address and textual port of the device, read when connecting.
 */
public String _ipmisuratore = "";
public String _portamisuratore = "";
/**
 * Target for the "MicrelecSF20_StampaPreconto_completed" callback raised at the end of the sub.
 */
public Object _mcallback = null;
/**
 * The stream and socket are shared by the subs and are closed at the end of each print. The socket
 * object is then reused, because Initialize is skipped once it has been initialised.
 */
public AsyncStreams _xonxoffstream = null;
public SocketWrapper _xonxoffsocket = null;
public main_2 _main = null;
public utils _utils = null;
}
