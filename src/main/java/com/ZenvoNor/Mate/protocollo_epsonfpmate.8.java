/*
 * Builds a non-fiscal printout of an order as a SOAP XML document, posts it over HTTP to the
 * printer at main_2._ipmisuratore, waits for the reply and reports the outcome to a callback. The
 * nested resumable-sub class holds all working state in its fields, and resume runs it as a
 * switch-driven state machine. States 0 to 108 assemble the XML from the order head, the customer,
 * the paid rows, the cover charge, discounts and payments, read from main_2._ssql and shared
 * main_2 fields. State 114 suspends on WaitFor until jobdone, and states 155 onward parse the
 * reply. Before the first resume, _regut and _idintfiscale must already be set, because state 0
 * reads _regut._idordine.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Runs as a B4A class: resumable subs such as the one below reach the database, the HTTP helper
 * and the callback target through the parent's fields (__c, _utils, _mcallback).
 */
public class protocollo_epsonfpmate extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Coroutine for the print routine. Each resume call continues from the stored state, so every
 * local value must live in a field to survive the suspension at WaitFor.
 */
public static class ResumableSub_EpsonFPMate_StampaMatrice extends BA.ResumableSub {
/**
 * Each limitNN/stepNN pair stores the bounds of one for-loop, kept in fields so the loop can
 * continue across state switches; every step is set to 1 before its loop starts.
 */
int limit103;
int limit143;
int limit62;
int limit65;
int limit68;
int limit71;
int limit74;
int limit88;
int step103;
int step143;
int step62;
int step65;
int step68;
int step71;
int step74;
int step88;
anywheresoftware.b4a.objects.collections.Map _receiptkey = null;
String _scontrino = "";
String _id_ordine = "";
int _justification = 0;
/**
 * Print width in characters (45). Every padded row is sized so that its parts add up to this
 * width.
 */
int _numcol = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _clicursor = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _tescursor = null;
String _googlemapstr = "";
/**
 * Running total. It gains each row's amount less its value discount and the cover charge, and
 * loses the order discount; it is printed as the total and as the fallback cash amount.
 */
double _totale = 0;
String _datacons = "";
String _oracons = "";
String _numtavolo = "";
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
String _rowpag = "";
/**
 * Current entry of main_2._ordine_pagamenti while the payment rows are printed.
 */
com.ZenvoNor.Mate.main_2._pagamento _mpagam = null;
com.ZenvoNor.Mate.httpjob _jfpmate = null;
/**
 * Result handed to the callback. It is set true only after a successful HTTP reply, then cleared
 * by a "false" success attribute or a missing or unparsable reply.
 */
boolean _succreq = false;
String _xml = "";
com.ZenvoNor.Mate.xml2map _xmlp = null;
anywheresoftware.b4a.objects.collections.Map _mymap = null;
anywheresoftware.b4a.objects.collections.Map _envelope = null;
anywheresoftware.b4a.objects.collections.Map _body = null;
anywheresoftware.b4a.objects.collections.Map _response = null;
anywheresoftware.b4a.objects.collections.Map _addinfo = null;
String _numscontrino = "";
String _fiscalreceiptamount = "";
String _fiscalreceiptdate = "";
String _fiscalreceipttime = "";
String _zrepnumber = "";
anywheresoftware.b4a.objects.collections.Map _attributes = null;
String _success = "";
String _stato = "";
String _code = "";
String _str = "";
/**
 * Owning instance, used for __c, _utils and the callback target.
 */
com.ZenvoNor.Mate.protocollo_epsonfpmate parent;
/**
 * Supplies the order id read in state 0.
 */
com.ZenvoNor.Mate.regutils _regut;
/**
 * Fiscal entity id. With multi-fiscality on, only rows and cover charges belonging to this entity
 * are printed and totalled.
 */
long _idintfiscale;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each "if (true) break" leaves the switch so the loop dispatches on the new state; the method
    // returns only at state -1 or right after registering WaitFor.
    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_receiptkey = new anywheresoftware.b4a.objects.collections.Map();
_scontrino = "";
_id_ordine = _regut._idordine;
_justification = (int) (1);
_numcol = (int) (45);
_clicursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_tescursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_googlemapstr = "";
_totale = 0;
_datacons = "";
_oracons = "";
_numtavolo = "";
// Opens the XML: a declaration, then a SOAP Envelope and Body wrapping printerNonFiscal. Chr(10)
// ends each element line and Chr(9) indents it.
_scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+"<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<s:Body>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printerNonFiscal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
// displayText gets empty data. beginNonFiscal opens the document that endNonFiscal closes in state
// 108, and every printNormal row must fall between the two.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<displayText operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" data=\"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<beginNonFiscal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 1:
//if
this.state = 4;
// The title row is written only when the title is non-blank after trimming; otherwise state 4
// follows directly.
if ((main_2._titolostampamatrice.trim().equals("") == false)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// the title is centred on the line
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator="+"\""+BA.NumberToString(main_2._accesso_opermf)+"\""+" font="+"\""+"4"+"\""+" data= "+"\""+parent._utils._riempistringasx(ba,parent._utils._controllastringascontrino(ba,main_2._titolostampamatrice),(int) (_numcol/(double)2+main_2._titolostampamatrice.length()/(double)2)," ")+"\""+"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 4:
this.state = 5;
// An empty font-1 row acts as a spacer; the same element is reused further down before the
// customer block, before the item list and before the totals.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" font=\"1\" data= \"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" font=\"2\" data= \"ORDINE:    "+_id_ordine+"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" font=\"2\" data= \"OPERATORE: "+main_2._accesso_user+"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
// The LEFT JOINs keep the head row even when the order has no table or account; those columns then
// come back null, which states 8 and 11 test for.
_tescursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Ordine_Testa.*, Tab_Tavoli.Numero_Tavolo, Tab_Conti.NomeConto FROM Ordine_Testa LEFT JOIN Tab_Tavoli ON Ordine_Testa.ID_Tavolo = Tab_Tavoli.ID_Tavolo LEFT JOIN Tab_Conti ON Ordine_Testa.IDConto = Tab_Conti.ID WHERE Ordine_Testa.ID_Ordine = "+_id_ordine));
if (true) break;

case 5:
//if
this.state = 18;
// With no head row, the table, account and delivery lines are all skipped and _datacons and
// _oracons stay empty.
if (_tescursor.getRowCount()!=0) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
_tescursor.setPosition((int) (0));
_datacons = _tescursor.GetString("DataConsegna");
_oracons = _tescursor.GetString("OraConsegna");
if (true) break;

case 8:
//if
this.state = 11;
if ((_tescursor.GetString("Numero_Tavolo")!= null)) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
_numtavolo = _tescursor.GetString("Numero_Tavolo");
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" font=\"2\" data= \"TAVOLO:    "+_numtavolo+"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 11:
//if
this.state = 14;
if ((_tescursor.GetString("NomeConto")!= null)) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
// The account name goes through _controllastringaxml with True, unlike the other text fields,
// which go through _controllastringascontrino.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" font=\"2\" data= \"CONTO:     "+parent._utils._controllastringaxml(ba,_tescursor.GetString("NomeConto"),parent.__c.True)+"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 14:
//if
this.state = 17;
// An order with ID_Tavolo 0 has no table, so the delivery date and time read in state 7 are
// printed instead.
if (_tescursor.GetLong("ID_Tavolo").longValue()==0) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" font=\"3\" data= \"DATA CONSEGNA: "+_datacons+"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" font=\"3\" data= \"ORA CONSEGNA:  "+_oracons+"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 17:
this.state = 18;
if (true) break;

case 18:
this.state = 19;
// The head cursor is closed here on both branches of state 5, before the customer query opens a
// new cursor.
_tescursor.Close();
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" font=\"1\" data= \"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
// The INNER JOIN matches on both customer ID and Device. An order without a matching customer
// returns no row, and the whole DESTINATARIO block and the map link are then skipped.
_clicursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Anagrafica_EntitaContabili.*, Ordine_Testa.Domicilio, Ordine_Testa.ID_Tavolo FROM Anagrafica_EntitaContabili INNER JOIN Ordine_Testa ON Anagrafica_EntitaContabili.ID = Ordine_Testa.IDCliente AND Anagrafica_EntitaContabili.Device = Ordine_Testa.DeviceCliente WHERE Ordine_Testa.ID_Ordine = "+_id_ordine));
if (true) break;

case 19:
//if
this.state = 47;
if (_clicursor.getRowCount()!=0) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
_clicursor.setPosition((int) (0));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" font=\"2\" data= \"DESTINATARIO:\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_codiceintestatario = "";
_ragionesociale = "";
_nomecognome = "";
_indirizzo = "";
_citta = "";
if (true) break;

case 22:
//if
this.state = 27;
// The VAT number is used when present; otherwise the tax code is printed, even if that value is
// empty.
if ((_clicursor.GetString("PartitaIva").equals("") == false)) { 
this.state = 24;
}else {
this.state = 26;
}if (true) break;

case 24:
this.state = 27;
_codiceintestatario = parent._utils._controllastringascontrino(ba,"P.IVA "+_clicursor.GetString("PartitaIva"));
 if (true) break;

case 26:
this.state = 27;
_codiceintestatario = parent._utils._controllastringascontrino(ba,"COD.F "+_clicursor.GetString("CodiceFiscale"));
 if (true) break;

case 27:
this.state = 28;
// Names are trimmed and upper-cased, addresses only trimmed; each is then split into rows of at
// most _numcol characters by _ottienimultirigasmart.
_ragionesociale = parent._utils._controllastringascontrino(ba,_clicursor.GetString("RagioneSociale").trim().toUpperCase());
_nomecognome = parent._utils._controllastringascontrino(ba,_clicursor.GetString("Nome").trim().toUpperCase()+" "+_clicursor.GetString("Cognome").trim().toUpperCase());
_indirizzo = parent._utils._controllastringascontrino(ba,_clicursor.GetString("Indirizzo").trim());
_citta = parent._utils._controllastringascontrino(ba,_clicursor.GetString("Citta").trim()+" "+_clicursor.GetString("Provincia").trim().toUpperCase());
_arr_codiceintestatario = new String[(int) (0)];
java.util.Arrays.fill(_arr_codiceintestatario,"");
_arr_ragionesociale = new String[(int) (0)];
java.util.Arrays.fill(_arr_ragionesociale,"");
_arr_nomecognome = new String[(int) (0)];
java.util.Arrays.fill(_arr_nomecognome,"");
_arr_indirizzo = new String[(int) (0)];
java.util.Arrays.fill(_arr_indirizzo,"");
_arr_citta = new String[(int) (0)];
java.util.Arrays.fill(_arr_citta,"");
_arr_codiceintestatario = parent._utils._ottienimultirigasmart(ba,_codiceintestatario,_numcol);
_arr_ragionesociale = parent._utils._ottienimultirigasmart(ba,_ragionesociale,_numcol);
_arr_nomecognome = parent._utils._ottienimultirigasmart(ba,_nomecognome.trim(),_numcol);
_arr_indirizzo = parent._utils._ottienimultirigasmart(ba,_indirizzo,_numcol);
_arr_citta = parent._utils._ottienimultirigasmart(ba,_citta,_numcol);
 if (true) break;

case 28:
//for
this.state = 31;
this.step62 = 1;
// Prints the wrapped rows in this order: company name, VAT or tax code, name and surname, address,
// city. Each for-loop runs from 0 to length-1, so an empty array gives a limit of -1 and prints
// nothing.
this.limit62 = _arr_ragionesociale.length-1;
_r = (int) (0) ;
this.state = 139;
if (true) break;

case 30:
this.state = 140;
// Rows are inserted into the XML data attribute as returned by the wrapping helper.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" font=\"1\" data= \""+_arr_ragionesociale[_r]+"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 31:
//for
this.state = 34;
this.step65 = 1;
this.limit65 = _arr_codiceintestatario.length-1;
_r = (int) (0) ;
this.state = 141;
if (true) break;

case 33:
this.state = 142;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" font=\"1\" data= \""+_arr_codiceintestatario[_r]+"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 34:
//for
this.state = 37;
this.step68 = 1;
this.limit68 = _arr_nomecognome.length-1;
_r = (int) (0) ;
this.state = 143;
if (true) break;

case 36:
this.state = 144;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" font=\"1\" data= \""+_arr_nomecognome[_r]+"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 37:
//for
this.state = 40;
this.step71 = 1;
this.limit71 = _arr_indirizzo.length-1;
_r = (int) (0) ;
this.state = 145;
if (true) break;

case 39:
this.state = 146;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" font=\"1\" data= \""+_arr_indirizzo[_r]+"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 40:
//for
this.state = 43;
this.step74 = 1;
this.limit74 = _arr_citta.length-1;
_r = (int) (0) ;
this.state = 147;
if (true) break;

case 42:
this.state = 148;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" font=\"1\" data= \""+_arr_citta[_r]+"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 43:
//if
this.state = 46;
// A map link is built only for home delivery (Domicilio 1) with no table (ID_Tavolo 0); state 105
// later prints it as a QR code.
if (_clicursor.GetInt("Domicilio")==1 && _clicursor.GetInt("ID_Tavolo")==0) { 
this.state = 45;
}if (true) break;

case 45:
this.state = 46;
// home delivery: maps link to the customer's address
_googlemapstr = "http://maps.google.com/maps?q=";
// Each part is URL-encoded so the address can be used as the q= query value. Parts are joined with ",+".
_googlemapstr = _googlemapstr+java.net.URLEncoder.encode(_clicursor.GetString("Indirizzo"),"UTF-8");
_googlemapstr = _googlemapstr+",+"+java.net.URLEncoder.encode(_clicursor.GetString("Citta"),"UTF-8");
_googlemapstr = _googlemapstr+",+"+java.net.URLEncoder.encode(_clicursor.GetString("Cap"),"UTF-8");
_googlemapstr = _googlemapstr+",+"+java.net.URLEncoder.encode(_clicursor.GetString("Provincia"),"UTF-8");
 if (true) break;

case 46:
this.state = 47;
if (true) break;

case 47:
this.state = 48;
// The customer cursor is closed here whether or not a row was found.
_clicursor.Close();
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" font=\"1\" data= \"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
// The "EURO" heading is padded to the full 45 columns, above the price column of the item rows.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" font=\"2\" data= \""+parent._utils._riempistringasx(ba,"EURO",_numcol," ")+"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 48:
//for
this.state = 88;
this.step88 = 1;
// Walks the parallel arrays main_2._a_paga_riga, _a_paga_qnta and _a_paga_idfs by the same index
// _i, so the last two need at least as many entries as the first.
this.limit88 = main_2._a_paga_riga.length-1;
_i = (int) (0) ;
this.state = 149;
if (true) break;

case 50:
this.state = 51;
_detcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Reads one order row by order id and row number. The LEFT JOIN with Listino leaves IDUnMisura
// empty when the product has no price-list entry.
_detcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT  Ordine_Det.Qta, Ordine_Det.Descrizione, Ordine_Det.Prezzo, Ordine_Det.ScontoV, Ordine_Det.ScontoP, Listino.IDUnMisura FROM Ordine_Det LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto WHERE Ordine_Det.ID_Ordine = "+_id_ordine+" AND Ordine_Det.Riga = "+BA.NumberToString(main_2._a_paga_riga[_i])+" "));
if (true) break;

case 51:
//if
this.state = 87;
// A row number with no database row prints nothing and jumps to state 87, which closes the cursor
// and advances _i.
if (_detcursor.getRowCount()!=0) { 
this.state = 53;
}if (true) break;

case 53:
this.state = 54;
_detcursor.setPosition((int) (0));
 if (true) break;

case 54:
//if
this.state = 59;
// With multi-fiscality on, a row belonging to another fiscal entity is neither printed nor added
// to _totale.
if (main_2._a_paga_idfs[_i]!=_idintfiscale && main_2._multifiscalita_attiva) { 
this.state = 56;
}if (true) break;

case 56:
this.state = 59;
// line of another fiscal entity: skip it
_detcursor.Close();
// Overrides the state set above, so the loop moves straight to the next index and the row's
// printing states are skipped.
this.state = 150;
if (true) break;

case 59:
this.state = 60;
_descitem = parent._utils._controllastringascontrino(ba,_detcursor.GetString("Descrizione"));
_decprod = (int) (0);
_qtaitem = "";
_prztotitem = "";
 if (true) break;

case 60:
//if
this.state = 63;
// A row with a unit of measure takes its number of quantity decimals from that unit; otherwise
// _decprod stays 0.
if (_detcursor.GetLong("IDUnMisura")>0) { 
this.state = 62;
}if (true) break;

case 62:
this.state = 63;
_decprod = parent._utils._calcoladecimaliprezzounitamisura(ba,_detcursor.GetLong("IDUnMisura"));
 if (true) break;

case 63:
this.state = 64;
_qtaitem = BA.NumberToString(parent._utils._round5up(ba,main_2._a_paga_qnta[_i],_decprod));
// The row amount is the row total from _calcolatotalerigaordine times the paid quantity; the order
// id string is parsed as a double and truncated to int for that call.
_prztotitem = BA.NumberToString(parent._utils._calcolatotalerigaordine(ba,(int) (Double.parseDouble(_id_ordine)),main_2._a_paga_riga[_i])*main_2._a_paga_qnta[_i]);
// The description is wrapped to 33 columns (45 - 12), leaving 5 columns for quantity and 7 for the
// price on the first row.
_arrayprod = parent._utils._ottienimultirigasmart(ba,_descitem,(int) (_numcol-12));
 if (true) break;

case 64:
//for
this.state = 73;
this.step103 = 1;
this.limit103 = _arrayprod.length-1;
_p = (int) (0) ;
this.state = 151;
if (true) break;

case 66:
this.state = 67;
if (true) break;

case 67:
//if
this.state = 72;
// Only the first wrapped row carries quantity and price; the later ones get five leading spaces so
// they line up under the description column.
if (_p==0) { 
this.state = 69;
}else {
this.state = 71;
}if (true) break;

case 69:
this.state = 72;
// Widths 5 + 33 + 7 = 45 = _numcol. The price is rounded to 2 decimals before formatting.
_arrayprod[_p] = parent._utils._riempistringasx(ba,_qtaitem+" ",(int) (5)," ")+parent._utils._riempistringa(ba,_arrayprod[_p],(int) (_numcol-12)," ")+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,Double.parseDouble(_prztotitem),(int) (2)))),(int) (7)," ");
 if (true) break;

case 71:
this.state = 72;
_arrayprod[_p] = "     "+_arrayprod[_p];
 if (true) break;

case 72:
this.state = 152;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" font=\"1\" data= \""+_arrayprod[_p]+"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 73:
//if
this.state = 86;
// A discount row is printed only for a non-zero value discount ScontoV; a percentage ScontoP
// without a value discount prints nothing.
if (_detcursor.GetDouble("ScontoV").doubleValue()!=0) { 
this.state = 75;
}if (true) break;

case 75:
this.state = 76;
_strscontop = "";
// The percentage is rounded to 2 decimals before being tested and shown.
_scontopdet = parent._utils._round5up(ba,_detcursor.GetDouble("ScontoP"),(int) (2));
 if (true) break;

case 76:
//if
this.state = 85;
if (_scontopdet!=0) { 
this.state = 78;
}if (true) break;

case 78:
this.state = 79;
if (true) break;

case 79:
//if
this.state = 84;
// Whole percentages print without decimals: 10.0 gives " 10%", while 12.5 goes through
// _formattaprezzo.
if (_scontopdet%1==0) { 
this.state = 81;
}else {
this.state = 83;
}if (true) break;

case 81:
this.state = 84;
_strscontop = " "+BA.NumberToString(parent.__c.Round(_scontopdet))+"%";
 if (true) break;

case 83:
this.state = 84;
_strscontop = " "+parent._utils._formattaprezzo(ba,BA.NumberToString(_scontopdet))+"%";
 if (true) break;

case 84:
this.state = 85;
if (true) break;

case 85:
this.state = 86;
// The label "   SCONTO : " is 12 characters long, so the amount field is 45 - (len + 12) wide.
// With " 10%" (4 characters) it is 29, giving a 45-character row. The amount is printed negated.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" font=\"1\" data= \"   SCONTO : "+_strscontop+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,0.0-_detcursor.GetDouble("ScontoV").doubleValue(),(int) (2)))),(int) (_numcol-(_strscontop.length()+12))," ")+"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 86:
this.state = 87;
// Adds the row amount less its value discount, for example 12.00 - 1.20 = 10.80. A row is counted
// even when its discount row was not printed.
_totale = _totale+Double.parseDouble(_prztotitem)-_detcursor.GetDouble("ScontoV");
 if (true) break;

case 87:
this.state = 150;
// Closes the row cursor on every path except state 56, which closes it itself.
_detcursor.Close();
 if (true) break;

case 88:
//if
this.state = 91;
// The cover charge is printed only when there are covers on the bill, the management mode is "F"
// and the price is non-zero. With multi-fiscality on and a non-zero _idintfiscale, the cover's
// fiscal entity must also equal _idintfiscale.
if (main_2._ncoperti_in_conto>0 && main_2._gestionecoperti.equals("F") && main_2._prezzocoperto!=0 && !(main_2._ditta_intfiscrepartocoperto!=_idintfiscale && _idintfiscale!=0 && main_2._multifiscalita_attiva)) { 
this.state = 90;
}if (true) break;

case 90:
this.state = 91;
_strsxcop = "";
_strdxcop = "";
_strsxcop = parent._utils._riempistringasx(ba,BA.NumberToString(main_2._ncoperti_in_conto),(int) (4)," ")+" "+main_2._descrizionecoperti;
// The left part is the count padded to 4 columns plus the description; the amount fills the
// remaining width. For example, 3 covers at 2.50 print and add 7.50.
_strdxcop = parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,(double) (main_2._ncoperti_in_conto*main_2._prezzocoperto),(int) (2)))),_numcol-_strsxcop.length()," ");
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" font=\"1\" data= \""+_strsxcop+_strdxcop+"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_totale = _totale+(main_2._ncoperti_in_conto*main_2._prezzocoperto);
 if (true) break;

case 91:
this.state = 92;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" font=\"1\" data= \"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 92:
//if
this.state = 95;
// When an order discount in euros exists, the gross total, the discount and a spacer are printed,
// then the discount is subtracted before the final total.
if (main_2._sconto_e>0) { 
this.state = 94;
}if (true) break;

case 94:
this.state = 95;
// "TOTALE LORDO" has 12 characters and is padded by 33; "SCONTO EURO" has 11 and is padded by 34.
// Both reach 45.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" font=\"1\" data= \"TOTALE LORDO"+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totale,(int) (2)))),(int) (_numcol-12)," ")+"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" font=\"1\" data= \"SCONTO EURO"+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,main_2._sconto_e,(int) (2)))),(int) (_numcol-11)," ")+"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" font=\"1\" data= \"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_totale = _totale-main_2._sconto_e;
 if (true) break;

case 95:
this.state = 96;
// The final total uses font 3. "TOTALE EURO" (11 characters) plus a 34-column amount fills the
// line.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" font=\"3\" data= \"TOTALE EURO"+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totale,(int) (2)))),(int) (_numcol-11)," ")+"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 96:
//if
this.state = 105;
// Recorded payments each get a row; without any, one CONTANTI row carries the whole total.
if (main_2._ordine_pagamenti.length>0) { 
this.state = 98;
}else {
this.state = 104;
}if (true) break;

case 98:
this.state = 99;
if (true) break;

case 99:
//for
this.state = 102;
this.step143 = 1;
this.limit143 = main_2._ordine_pagamenti.length-1;
_i = (int) (0) ;
this.state = 153;
if (true) break;

case 101:
this.state = 154;
_rowpag = "";
_mpagam = main_2._ordine_pagamenti[_i];
_rowpag = _mpagam.Descrizione;
// The amount fills whatever width the description leaves. A description longer than 45 characters
// gives a negative width to the padding helper.
_rowpag = _rowpag+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_mpagam.ValorePagamento,(int) (2)))),(int) (_numcol-_rowpag.length())," ");
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" font=\"1\" data= \""+_rowpag+"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 102:
this.state = 105;
if (true) break;

case 104:
this.state = 105;
_rowpag = "CONTANTI";
// "CONTANTI" has 8 characters, so the amount field is 37 wide.
_rowpag = _rowpag+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totale,(int) (2)))),(int) (_numcol-_rowpag.length())," ");
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" font=\"1\" data= \""+_rowpag+"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 105:
//if
this.state = 108;
// _googlemapstr is non-empty only when state 45 ran, so the QR code appears only for home
// deliveries.
if ((_googlemapstr.equals("") == false)) { 
this.state = 107;
}if (true) break;

case 107:
this.state = 108;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printBarCode  operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" qRCodeAlignment=\"1\" qRCodeSize =\"15\" qRCodeErrorCorrection=\"0\" codeType=\"QRCODE2\" code=\""+_googlemapstr+"\" />";
 if (true) break;

case 108:
this.state = 109;
parent.__c.LogImpl("4197263655",_scontrino,0);
// Closes the non-fiscal document, printerNonFiscal, Body and Envelope in the reverse order of how
// they were opened in state 0.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<endNonFiscal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</printerNonFiscal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</s:Body>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+"</s:Envelope>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_jfpmate = new com.ZenvoNor.Mate.httpjob();
_jfpmate._initialize(ba,"",parent);
parent.__c.LogImpl("4197263664",_scontrino,0);
// Posts the XML to fpmate.cgi on the configured printer address; the content type and timeout are
// then set on the same request before WaitFor yields.
_jfpmate._poststring("http://"+main_2._ipmisuratore+"/cgi-bin/fpmate.cgi",_scontrino);
_jfpmate._getrequest().SetContentType("text/xml");
if (true) break;

case 109:
//if
this.state = 114;
// Timeouts under 15000 ms are raised to 15000. Because this writes the shared
// main_2._ritardocassa, the raised value stays for later calls.
if (main_2._ritardocassa<15000) { 
this.state = 111;
}if (true) break;

case 111:
this.state = 114;
main_2._ritardocassa = (int) (15000);
 if (true) break;

case 114:
this.state = 115;
_jfpmate._getrequest().setTimeout(main_2._ritardocassa);
// Suspends until the job raises jobdone. State 155 is stored before returning so that the next
// resume picks up the result.
parent.__c.WaitFor("jobdone", ba, this, (Object)(_jfpmate));
this.state = 155;
return;

case 115:
//if
this.state = 138;
// Only a successful HTTP exchange reads the reply; a failed one logs the job's and the service's
// error messages and reports false.
if (_jfpmate._success) { 
this.state = 117;
}else {
this.state = 137;
}if (true) break;

case 117:
this.state = 118;
_succreq = parent.__c.True;
_xml = "";
_xmlp = new com.ZenvoNor.Mate.xml2map();
// The raw reply is logged before parsing, so it is available even if parsing fails.
_xml = _jfpmate._getstring();
parent.__c.LogImpl("4197263681",_xml,0);
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_mymap.Initialize();
_xmlp._initialize(ba);
 if (true) break;

case 118:
//try
this.state = 123;
// If parsing fails, the error is logged and execution continues at 134, which treats the reply as
// a failure.
this.catchState = 122;
this.state = 120;
if (true) break;

case 120:
this.state = 123;
this.catchState = 122;
_mymap = _xmlp._parse(_xml);
 if (true) break;

case 122:
this.state = 134;
this.catchState = 0;
parent.__c.LogImpl("4197263689",BA.ObjectToString(parent.__c.LastException(ba)),0);
 if (true) break;

case 123:
this.state = 124;
this.catchState = 0;
_envelope = new anywheresoftware.b4a.objects.collections.Map();
// Walks Envelope, Body, response and addInfo. Each level is wrapped as a Map so that a missing
// addInfo can be detected in state 124.
_envelope = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mymap.Get((Object)("Envelope"))));
_body = new anywheresoftware.b4a.objects.collections.Map();
_body = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_envelope.Get((Object)("Body"))));
_response = new anywheresoftware.b4a.objects.collections.Map();
_response = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_body.Get((Object)("response"))));
_addinfo = new anywheresoftware.b4a.objects.collections.Map();
_addinfo = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_response.Get((Object)("addInfo"))));
 if (true) break;

case 124:
//if
this.state = 135;
// An uninitialized addInfo means the reply lacked the expected structure and is treated as a
// failure in state 134.
if (_addinfo.IsInitialized()) { 
this.state = 126;
}else {
this.state = 134;
}if (true) break;

case 126:
this.state = 127;
// Reads the receipt number, amount, date, time and closure number from addInfo, and success,
// status and code from response's Attributes.
_numscontrino = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptNumber")));
_fiscalreceiptamount = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptAmount")));
_fiscalreceiptdate = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptDate")));
_fiscalreceipttime = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptTime")));
_zrepnumber = BA.ObjectToString(_addinfo.Get((Object)("zRepNumber")));
_attributes = new anywheresoftware.b4a.objects.collections.Map();
_attributes = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_response.Get((Object)("Attributes"))));
_success = BA.ObjectToString(_attributes.Get((Object)("success")));
_stato = BA.ObjectToString(_attributes.Get((Object)("status")));
_code = BA.ObjectToString(_attributes.Get((Object)("code")));
parent.__c.LogImpl("4197263713",_success,0);
parent.__c.LogImpl("4197263714",_stato,0);
 if (true) break;

case 127:
//if
this.state = 132;
// Only the literal string "false" counts as a refusal; any other value, including a missing
// attribute, takes the success branch.
if (_success.equals("false")) { 
this.state = 129;
}else {
this.state = 131;
}if (true) break;

case 129:
this.state = 132;
_str = _code+" - "+_stato;
// Shows the device's code and status to the user without waiting; the routine continues to the
// callback at once.
parent.__c.MsgboxAsync(BA.ObjectToCharSequence(_str),BA.ObjectToCharSequence("GenialMate"),ba);
_succreq = parent.__c.False;
 if (true) break;

case 131:
this.state = 132;
// Records the receipt's progressive number and closure number under the keys Progressivo and
// nChiusura.
_receiptkey.Initialize();
_receiptkey.Put((Object)("Progressivo"),(Object)(_numscontrino));
_receiptkey.Put((Object)("nChiusura"),(Object)(_zrepnumber));
 if (true) break;

case 132:
this.state = 135;
if (true) break;

case 134:
this.state = 135;
_succreq = parent.__c.False;
 if (true) break;

case 135:
this.state = 138;
if (true) break;

case 137:
this.state = 138;
parent.__c.LogImpl("4197263731",BA.ObjectToString(_jfpmate._success),0);
parent.__c.LogImpl("4197263732",_jfpmate._errormessage,0);
parent.__c.LogImpl("4197263733",httputils2service._lasterrormessage,0);
_succreq = parent.__c.False;
 if (true) break;

case 138:
this.state = -1;
// Releases the HTTP job before reporting, on every branch that reaches state 138.
_jfpmate._release();
// Notifies the caller through parent._mcallback with EpsonFPMate_StampaMatrice_completed and
// _succreq; state -1 then ends the coroutine on the next pass.
parent.__c.CallSubNew2(ba,parent._mcallback,"EpsonFPMate_StampaMatrice_completed",(Object)(_succreq));
if (true) break;

// Loop-check states: each tests the index against its limit and either enters the body or leaves
// to the state after the loop. The paired increment states add the step and return to the check.
case 139:
this.state = 31;
if ((this.step62 > 0 && _r <= limit62) || (this.step62 < 0 && _r >= limit62)) this.state = 30;
if (true) break;

case 140:
this.state = 139;
_r = ((int)(0 + _r + this.step62));
if (true) break;

case 141:
this.state = 34;
if ((this.step65 > 0 && _r <= limit65) || (this.step65 < 0 && _r >= limit65)) this.state = 33;
if (true) break;

case 142:
this.state = 141;
_r = ((int)(0 + _r + this.step65));
if (true) break;

case 143:
this.state = 37;
if ((this.step68 > 0 && _r <= limit68) || (this.step68 < 0 && _r >= limit68)) this.state = 36;
if (true) break;

case 144:
this.state = 143;
_r = ((int)(0 + _r + this.step68));
if (true) break;

case 145:
this.state = 40;
if ((this.step71 > 0 && _r <= limit71) || (this.step71 < 0 && _r >= limit71)) this.state = 39;
if (true) break;

case 146:
this.state = 145;
_r = ((int)(0 + _r + this.step71));
if (true) break;

case 147:
this.state = 43;
if ((this.step74 > 0 && _r <= limit74) || (this.step74 < 0 && _r >= limit74)) this.state = 42;
if (true) break;

case 148:
this.state = 147;
_r = ((int)(0 + _r + this.step74));
if (true) break;

// Check for the paid-rows loop: the body starts at state 50 and the exit goes to the cover charge
// in state 88.
case 149:
this.state = 88;
if ((this.step88 > 0 && _i <= limit88) || (this.step88 < 0 && _i >= limit88)) this.state = 50;
if (true) break;

case 150:
this.state = 149;
_i = ((int)(0 + _i + this.step88));
if (true) break;

// Check for the wrapped-description loop of one row; its exit, state 73, handles the row discount.
case 151:
this.state = 73;
if ((this.step103 > 0 && _p <= limit103) || (this.step103 < 0 && _p >= limit103)) this.state = 66;
if (true) break;

case 152:
this.state = 151;
_p = ((int)(0 + _p + this.step103));
if (true) break;

// Check for the payment-rows loop; its exit goes through state 102 to the QR code check.
case 153:
this.state = 102;
if ((this.step143 > 0 && _i <= limit143) || (this.step143 < 0 && _i >= limit143)) this.state = 101;
if (true) break;

case 154:
this.state = 153;
_i = ((int)(0 + _i + this.step143));
if (true) break;

case 155:
this.state = 115;
// The job delivered by jobdone replaces the stored reference, and _succreq starts false until the
// reply is checked in state 115.
_jfpmate = (com.ZenvoNor.Mate.httpjob) result[0];
_succreq = parent.__c.False;
if (true) break;

default:
if (true) break;
        }
        }
        catch (Exception e) {
            // Exceptions outside a try region propagate to the caller. Inside one, the state jumps
            // to catchState and the exception is stored so that LastException can log it in state
            // 122.
            if (catchState == 0)
                throw e;
            else {
                state = catchState;
                ba.setLastException(e);
            }
        }
    }
}
}
}
