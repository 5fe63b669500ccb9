/*
 * Builds a non-fiscal receipt for one uncollected sale as a SOAP XML string, posts it over HTTP to
 * the cash register's CGI endpoint and reports the outcome to a callback. The resumable sub reads
 * the operator, document header, customer, detail rows and payments for a single document number
 * from the SQL connection held by main. For each printed line it appends one printNormal element
 * to the same string, with layout derived from a fixed 45-column width and the padding and
 * wrapping helpers in utils. After posting, it suspends in WaitFor until the HTTP job finishes,
 * then walks the parsed reply through nested maps to decide success. Unless an exception escapes,
 * it ends by releasing the job and raising the completed event on the parent's callback with a
 * boolean.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Host class; the resumable sub reaches the shared database and settings (_main), the layout
 * helpers (_utils), the core runtime (__c) and the callback target (_mcallback) through its parent
 * reference.
 */
public class protocollo_epsonfpmate extends  B4AClass.ImplB4AClass implements BA.SubDelegator{

/**
 * State machine for one print request: each call to resume runs from the current state, and all
 * locals are fields so their values survive the suspension at WaitFor.
 */
public static class ResumableSub_EpsonFPMate_StampaCorrispettivoNonRiscosso extends BA.ResumableSub {
/**
 * Only stores the arguments; the work starts when the runtime first calls resume with state 0.
 */
public ResumableSub_EpsonFPMate_StampaCorrispettivoNonRiscosso(com.ZenvoNor.Mate.protocollo_epsonfpmate parent,long _numdoc) {
this.parent = parent;
this._numdoc = _numdoc;
}
com.ZenvoNor.Mate.protocollo_epsonfpmate parent;
/**
 * Document number used as the filter in every query below.
 */
long _numdoc;
/**
 * Filled only when the printer reports success, with the receipt number and the closure number
 * from the reply.
 */
Map _receiptkey = null;
/**
 * Accumulates the whole XML request; every printing step appends to it, so the order of states is
 * the order of lines on paper.
 */
String _scontrino = "";
int _justification = 0;
/**
 * Line width in characters, set to 45 in state 0; every padding and wrapping width below is
 * derived from it.
 */
int _numcol = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _clicursor = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _tescursor = null;
/**
 * Running total of net row amounts minus row discounts, later reduced by the header discount.
 */
double _totale = 0;
String _datacons = "";
String _aliasutente = "";
double _valoresconto = 0;
/**
 * Operator number written into every XML element; stays 1 when the sale has no matching user row.
 */
int _opermf = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _opecursor = null;
String _intestaz = "";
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
anywheresoftware.b4a.sql.SQL.CursorWrapper _detcursor = null;
int _i = 0;
String _descitem = "";
int _decprod = 0;
String _qtaitem = "";
String _prztotitem = "";
String[] _arrayprod = null;
int _p = 0;
String _strscontop = "";
double _scontopdet = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _pagcursor = null;
String _rowpag = "";
httpjob _jfpmate = null;
/**
 * Value handed to the completed callback; it becomes true only after a successful HTTP reply and
 * stays true unless the reply reports failure or lacks addInfo.
 */
boolean _succreq = false;
String _xml = "";
xml2map _xmlp = null;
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
 * Step and inclusive limit for each for loop; the limit is count minus 1, so an empty array or
 * cursor gives -1 and the check state exits before the first pass.
 */
int step60;
int limit60;
int step65;
int limit65;
int step70;
int limit70;
int step75;
int limit75;
int step80;
int limit80;
int step91;
int limit91;
int step106;
int limit106;
int step140;
int limit140;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Keeps advancing through states until state -1 returns or WaitFor suspends the sub with a
    // return.
    while (true) {
        try {
        switch (state) {
            // Terminal state: a resume arriving after completion does nothing.
            case -1:
return;

case 0:
//C
this.state = 1;
_receiptkey = new Map();
_scontrino = "";
_justification = (int) (1);
_numcol = (int) (45);
_clicursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_tescursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_totale = (double) (0);
_datacons = "";
_aliasutente = "";
_valoresconto = (double) (0);
_opermf = (int) (1);
_opecursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Fetches the alias and operator number of the user who created the sale, joined through the sale
// header.
_opecursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Archivio_Utenti.Alias, Archivio_Utenti.NrOperatoreMF FROM Archivio_Utenti INNER JOIN Vendite_Testa ON Archivio_Utenti.ID = Vendite_Testa.IDUtente WHERE Vendite_Testa.NumDoc = "+BA.NumberToString(_numdoc)));
if (true) break;

case 1:
//if
this.state = 4;
// With no row the defaults stay: empty alias and operator 1.
if (_opecursor.getRowCount()!=0) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
_opecursor.setPosition((int) (0));
_aliasutente = _opecursor.GetString("Alias");
_opermf = _opecursor.GetInt("NrOperatoreMF");
 if (true) break;

case 4:
//C
this.state = 5;
// Chr(10) is a line feed and Chr(9) a tab; they only format the XML text. The request opens a
// non-fiscal document for the operator before any printNormal line.
_opecursor.Close();
_scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+"<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<s:Body>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printerNonFiscal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<displayText operator=\""+BA.NumberToString(_opermf)+"\" data=\"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<beginNonFiscal operator=\""+BA.NumberToString(_opermf)+"\" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
// For this 18-character heading the width passed below is (int)(45/2.0 + 18/2.0) = (int)31.5 = 31.
_intestaz = "CORR. NON RISCOSSO";
// heading centred within the line width
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(_opermf)+"\" font=\"4\" data= "+"\""+parent._utils._riempistringasx /*String*/ (ba,_intestaz,(int) (_numcol/(double)2+_intestaz.length()/(double)2)," ")+""+"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
// A printNormal with empty data prints a blank spacer line; the same element recurs between
// sections.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(_opermf)+"\" font=\"1\" data= "+"\""+"\""+"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 5:
//if
this.state = 8;
// The operator line is printed only when an alias was found.
if ((_aliasutente).equals("") == false) { 
this.state = 7;
}if (true) break;

case 7:
//C
this.state = 8;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(_opermf)+"\" font=\"2\" data= "+"\""+"OPERATORE: "+_aliasutente+"\""+"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 8:
//C
this.state = 9;
// Reads the sale date and the header-level discount that is applied after the row totals.
_tescursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Vendite_Testa.DataDoc AS Data, Vendite_Testa.ValoreSconto FROM Vendite_Testa WHERE Vendite_Testa.NumDoc = "+BA.NumberToString(_numdoc)));
if (true) break;

case 9:
//if
this.state = 12;
if (_tescursor.getRowCount()!=0) { 
this.state = 11;
}if (true) break;

case 11:
//C
this.state = 12;
_tescursor.setPosition((int) (0));
_valoresconto = _tescursor.GetDouble("ValoreSconto");
// Slashes in the stored date are replaced with dashes before printing.
_datacons = _tescursor.GetString("Data").replace("/","-");
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(_opermf)+"\" font=\"3\" data= "+"\""+"DATA CONSEGNA: "+_datacons+"\""+"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 12:
//C
this.state = 13;
_tescursor.Close();
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(_opermf)+"\" font=\"1\" data= "+"\""+"\""+"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
// The customer is matched on both ID and device, so a customer with the same ID from another
// device is not picked up.
_clicursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Anagrafica_EntitaContabili.* FROM Anagrafica_EntitaContabili INNER JOIN Vendite_Testa ON Anagrafica_EntitaContabili.ID = Vendite_Testa.IDCliente AND Anagrafica_EntitaContabili.Device = Vendite_Testa.DeviceCliente WHERE Vendite_Testa.NumDoc = "+BA.NumberToString(_numdoc)));
if (true) break;

case 13:
//if
this.state = 58;
// Without a customer row the whole customer block is skipped and control goes straight to state
// 58.
if (_clicursor.getRowCount()!=0) { 
this.state = 15;
}if (true) break;

case 15:
//C
this.state = 16;
_clicursor.setPosition((int) (0));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(_opermf)+"\" font=\"2\" data= "+"\""+"RIF. CLIENTE:"+"\""+"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_codiceintestatario = "";
_ragionesociale = "";
_nomecognome = "";
_indirizzo = "";
_citta = "";
if (true) break;

case 16:
//if
this.state = 21;
// The VAT number is printed when present; otherwise the tax code is used instead.
if ((_clicursor.GetString("PartitaIva")).equals("") == false) { 
this.state = 18;
}else {
this.state = 20;
}if (true) break;

case 18:
//C
this.state = 21;
_codiceintestatario = parent._utils._controllastringascontrino /*String*/ (ba,"P.IVA "+_clicursor.GetString("PartitaIva"));
 if (true) break;

case 20:
//C
this.state = 21;
_codiceintestatario = parent._utils._controllastringascontrino /*String*/ (ba,"COD.F "+_clicursor.GetString("CodiceFiscale"));
 if (true) break;

case 21:
//C
this.state = 22;
// Company name, full name and province are upper-cased, the address and city are not; every field
// goes through controllastringascontrino before wrapping.
_ragionesociale = parent._utils._controllastringascontrino /*String*/ (ba,_clicursor.GetString("RagioneSociale").trim().toUpperCase());
_nomecognome = parent._utils._controllastringascontrino /*String*/ (ba,_clicursor.GetString("Nome").trim().toUpperCase()+" "+_clicursor.GetString("Cognome").trim().toUpperCase());
_indirizzo = parent._utils._controllastringascontrino /*String*/ (ba,_clicursor.GetString("Indirizzo").trim());
_citta = parent._utils._controllastringascontrino /*String*/ (ba,_clicursor.GetString("Citta").trim()+" "+_clicursor.GetString("Provincia").trim().toUpperCase());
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
// Each field is wrapped into pieces no wider than numcol so it can be printed as separate lines.
_arr_codiceintestatario = parent._utils._ottienimultirigasmart /*String[]*/ (ba,_codiceintestatario,_numcol);
_arr_ragionesociale = parent._utils._ottienimultirigasmart /*String[]*/ (ba,_ragionesociale,_numcol);
_arr_nomecognome = parent._utils._ottienimultirigasmart /*String[]*/ (ba,_nomecognome.trim(),_numcol);
_arr_indirizzo = parent._utils._ottienimultirigasmart /*String[]*/ (ba,_indirizzo,_numcol);
_arr_citta = parent._utils._ottienimultirigasmart /*String[]*/ (ba,_citta,_numcol);
if (true) break;

// The five loops print the pieces in this order: company name, VAT or tax code, full name,
// address, city.
case 22:
//for
this.state = 29;
this.step60 = 1;
this.limit60 = (int) (_arr_ragionesociale.length-1);
_r = (int) (0) ;
this.state = 144;
if (true) break;

case 24:
//C
this.state = 25;
if (true) break;

case 25:
//if
this.state = 28;
// Pieces that are empty or only spaces are not printed, so missing fields add no blank lines.
if (_arr_ragionesociale[_r].trim().length()>0) { 
this.state = 27;
}if (true) break;

case 27:
//C
this.state = 28;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(_opermf)+"\" font=\"1\" data= "+"\""+_arr_ragionesociale[_r]+"\""+"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 28:
//C
this.state = 145;
if (true) break;

case 145:
//C
this.state = 144;
// Increment of the loop counter; control returns to check state 144.
_r = (int) (_r + 0 + step60) ;
if (true) break;

case 29:
//for
this.state = 36;
this.step65 = 1;
this.limit65 = (int) (_arr_codiceintestatario.length-1);
_r = (int) (0) ;
this.state = 146;
if (true) break;

case 31:
//C
this.state = 32;
if (true) break;

case 32:
//if
this.state = 35;
if (_arr_codiceintestatario[_r].trim().length()>0) { 
this.state = 34;
}if (true) break;

case 34:
//C
this.state = 35;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(_opermf)+"\" font=\"1\" data= "+"\""+_arr_codiceintestatario[_r]+"\""+"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 35:
//C
this.state = 147;
if (true) break;

case 147:
//C
this.state = 146;
_r = (int) (_r + 0 + step65) ;
if (true) break;

case 36:
//for
this.state = 43;
this.step70 = 1;
this.limit70 = (int) (_arr_nomecognome.length-1);
_r = (int) (0) ;
this.state = 148;
if (true) break;

case 38:
//C
this.state = 39;
if (true) break;

case 39:
//if
this.state = 42;
if (_arr_nomecognome[_r].trim().length()>0) { 
this.state = 41;
}if (true) break;

case 41:
//C
this.state = 42;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(_opermf)+"\" font=\"1\" data= "+"\""+_arr_nomecognome[_r]+"\""+"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 42:
//C
this.state = 149;
if (true) break;

case 149:
//C
this.state = 148;
_r = (int) (_r + 0 + step70) ;
if (true) break;

case 43:
//for
this.state = 50;
this.step75 = 1;
this.limit75 = (int) (_arr_indirizzo.length-1);
_r = (int) (0) ;
this.state = 150;
if (true) break;

case 45:
//C
this.state = 46;
if (true) break;

case 46:
//if
this.state = 49;
if (_arr_indirizzo[_r].trim().length()>0) { 
this.state = 48;
}if (true) break;

case 48:
//C
this.state = 49;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(_opermf)+"\" font=\"1\" data= "+"\""+_arr_indirizzo[_r]+"\""+"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 49:
//C
this.state = 151;
if (true) break;

case 151:
//C
this.state = 150;
_r = (int) (_r + 0 + step75) ;
if (true) break;

case 50:
//for
this.state = 57;
this.step80 = 1;
this.limit80 = (int) (_arr_citta.length-1);
_r = (int) (0) ;
this.state = 152;
if (true) break;

case 52:
//C
this.state = 53;
if (true) break;

case 53:
//if
this.state = 56;
if (_arr_citta[_r].trim().length()>0) { 
this.state = 55;
}if (true) break;

case 55:
//C
this.state = 56;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(_opermf)+"\" font=\"1\" data= "+"\""+_arr_citta[_r]+"\""+"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 56:
//C
this.state = 153;
if (true) break;

case 153:
//C
this.state = 152;
_r = (int) (_r + 0 + step80) ;
if (true) break;

case 57:
//C
this.state = 58;
if (true) break;

case 58:
//C
this.state = 59;
// Closing here also covers the path where the customer query returned no rows.
_clicursor.Close();
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(_opermf)+"\" font=\"1\" data= "+"\""+"\""+"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
// Column heading for the amount column, padded to the full 45-character width.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(_opermf)+"\" font=\"2\" data= "+"\""+parent._utils._riempistringasx /*String*/ (ba,"EURO",_numcol," ")+""+"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_detcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The LEFT JOIN keeps rows whose product is not in the price list; IDUnMisura is needed to choose
// the decimals of the quantity.
_detcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT  Vendite_Det.Qta, Vendite_Det.Descrizione, Vendite_Det.Prezzo, Vendite_Det.Totale, Vendite_Det.TotaleNetto, Vendite_Det.ScontoV, Vendite_Det.ScontoP, Listino.IDUnMisura, Vendite_Det.Variazioni FROM Vendite_Det LEFT JOIN Listino ON Vendite_Det.IDProdotto = Listino.ID_Prodotto WHERE Vendite_Det.NumDoc = "+BA.NumberToString(_numdoc)+" "));
if (true) break;

case 59:
//for
this.state = 99;
this.step91 = 1;
this.limit91 = (int) (_detcursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 154;
if (true) break;

case 61:
//C
this.state = 62;
// Positions the cursor on row i before any GetXxx call for that row.
_detcursor.setPosition(_i);
 if (true) break;

case 62:
//if
this.state = 67;
// Zero-priced rows are left out only when the setting equals "1"; a left-out row also adds nothing
// to the total.
if (_detcursor.GetDouble("Prezzo")==0 && (parent._main._escludiprezzozeroscontrino).equals("1")) { 
this.state = 64;
}if (true) break;

// The following assignment replaces the first one, so control jumps to 155 and bypasses printing
// and totalling for this row.
case 64:
//C
this.state = 67;
// zero-priced item excluded: go on with the next row
this.state = 155;
 if (true) break;

case 67:
//C
this.state = 68;
_descitem = parent._utils._controllastringascontrino /*String*/ (ba,_detcursor.GetString("Descrizione"));
if (true) break;

case 68:
//if
this.state = 71;
// A negative down-payment row gets the translated "DETRAZIONE ACCONTO" phrase in front of its
// description.
if ((_detcursor.GetString("Variazioni")).equals("ACCONTO") && _detcursor.GetDouble("Totale")<0) { 
this.state = 70;
}if (true) break;

case 70:
//C
this.state = 71;
_descitem = parent._utils._controllastringascontrino /*String*/ (ba,parent._utils._traduciparole /*String*/ (ba,"DETRAZIONE ACCONTO",parent._main._linguamate))+" "+_descitem;
 if (true) break;

case 71:
//C
this.state = 72;
// Reset for every row so a previous row's decimals or strings cannot leak into this one.
_decprod = (int) (0);
_qtaitem = "";
_prztotitem = "";
if (true) break;

case 72:
//if
this.state = 75;
// Only rows with a unit of measure get decimals from it; otherwise the quantity is rounded with 0
// decimals.
if (_detcursor.GetLong("IDUnMisura")>0) { 
this.state = 74;
}if (true) break;

case 74:
//C
this.state = 75;
_decprod = parent._utils._calcoladecimaliprezzounitamisura /*int*/ (ba,_detcursor.GetLong("IDUnMisura"));
 if (true) break;

case 75:
//C
this.state = 76;
_qtaitem = BA.NumberToString(parent._utils._round5up /*double*/ (ba,_detcursor.GetDouble("Qta"),_decprod));
// The net amount is kept as a string and parsed back with Double.parseDouble both for printing and
// for the total.
_prztotitem = BA.NumberToString(_detcursor.GetDouble("TotaleNetto"));
// The description is wrapped at numcol - 12 = 33 characters, leaving room for the quantity and
// price columns.
_arrayprod = parent._utils._ottienimultirigasmart /*String[]*/ (ba,_descitem,(int) (_numcol-12));
if (true) break;

case 76:
//for
this.state = 85;
this.step106 = 1;
this.limit106 = (int) (_arrayprod.length-1);
_p = (int) (0) ;
this.state = 156;
if (true) break;

case 78:
//C
this.state = 79;
if (true) break;

case 79:
//if
this.state = 84;
// The first piece carries quantity and price; later pieces hold only the rest of the description.
if (_p==0) { 
this.state = 81;
}else {
this.state = 83;
}if (true) break;

case 81:
//C
this.state = 84;
// Widths are 5 for the quantity, 33 for the description and 7 for the price, so 5 + 33 + 7 = 45
// fills the line.
_arrayprod[_p] = parent._utils._riempistringasx /*String*/ (ba,_qtaitem+" ",(int) (5)," ")+parent._utils._riempistringa /*String*/ (ba,_arrayprod[_p],(int) (_numcol-12)," ")+parent._utils._riempistringasx /*String*/ (ba,parent._utils._formattaprezzo /*String*/ (ba,BA.NumberToString(parent._utils._round5up /*double*/ (ba,(double)(Double.parseDouble(_prztotitem)),(int) (2)))),(int) (7)," ");
 if (true) break;

case 83:
//C
this.state = 84;
// Five spaces keep continuation text aligned under the description column, past the 5-character
// quantity field.
_arrayprod[_p] = "     "+_arrayprod[_p];
 if (true) break;

case 84:
//C
this.state = 157;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(_opermf)+"\" font=\"1\" data= "+"\""+_arrayprod[_p]+"\""+"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 157:
//C
this.state = 156;
_p = (int) (_p + 0 + step106) ;
if (true) break;

case 85:
//if
this.state = 98;
// A discount line is printed only when the row has a value discount; the percent text is added
// when ScontoP is nonzero.
if (_detcursor.GetDouble("ScontoV")!=0) { 
this.state = 87;
}if (true) break;

case 87:
//C
this.state = 88;
_strscontop = "";
_scontopdet = (double) (parent._utils._round5up /*double*/ (ba,_detcursor.GetDouble("ScontoP"),(int) (2)));
if (true) break;

case 88:
//if
this.state = 97;
if (_scontopdet!=0) { 
this.state = 90;
}if (true) break;

case 90:
//C
this.state = 91;
if (true) break;

case 91:
//if
this.state = 96;
// Whole percentages print without decimals, e.g. 10.0 gives " 10%"; a value such as 12.5 goes
// through formattaprezzo instead.
if (_scontopdet%1==0) { 
this.state = 93;
}else {
this.state = 95;
}if (true) break;

case 93:
//C
this.state = 96;
_strscontop = " "+BA.NumberToString(parent.__c.Round(_scontopdet))+"%";
 if (true) break;

case 95:
//C
this.state = 96;
_strscontop = " "+parent._utils._formattaprezzo /*String*/ (ba,BA.NumberToString(_scontopdet))+"%";
 if (true) break;

case 96:
//C
this.state = 97;
 if (true) break;

case 97:
//C
this.state = 98;
// "   SCONTO : " is 12 characters, so with " 10%" (4 characters) the amount is padded to 45 - (4 +
// 12) = 29 and the line totals 45; the amount is printed negated.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(_opermf)+"\" font=\"1\" data= "+"\""+"   SCONTO : "+_strscontop+parent._utils._riempistringasx /*String*/ (ba,parent._utils._formattaprezzo /*String*/ (ba,BA.NumberToString(parent._utils._round5up /*double*/ (ba,(double)(0-_detcursor.GetDouble("ScontoV")),(int) (2)))),(int) (_numcol-(_strscontop.length()+12))," ")+""+"\""+"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 98:
//C
this.state = 155;
// Example: TotaleNetto 20 with ScontoV 2 adds 18 to the running total.
_totale = _totale+Double.parseDouble(_prztotitem)-_detcursor.GetDouble("ScontoV");
 if (true) break;

case 155:
//C
this.state = 154;
_i = (int) (_i + 0 + step91) ;
if (true) break;

case 99:
//C
this.state = 100;
// The blank line below separates the item rows from the totals.
_detcursor.Close();
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(_opermf)+"\" font=\"1\" data= "+"\""+"\""+"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 100:
//if
this.state = 103;
// The gross total and header discount are shown only for a positive header discount; e.g. rows
// summing to 50 with a discount of 5 print 50, then 5, and the final total becomes 45.
if (_valoresconto>0) { 
this.state = 102;
}if (true) break;

case 102:
//C
this.state = 103;
// "TOTALE LORDO" is 12 characters, hence the amount width of 45 - 12 = 33.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(_opermf)+"\" font=\"1\" data= "+"\""+"TOTALE LORDO"+parent._utils._riempistringasx /*String*/ (ba,parent._utils._formattaprezzo /*String*/ (ba,BA.NumberToString(parent._utils._round5up /*double*/ (ba,_totale,(int) (2)))),(int) (_numcol-12)," ")+""+"\""+"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(_opermf)+"\" font=\"1\" data= "+"\""+"SCONTO EURO"+parent._utils._riempistringasx /*String*/ (ba,parent._utils._formattaprezzo /*String*/ (ba,BA.NumberToString(parent._utils._round5up /*double*/ (ba,_valoresconto,(int) (2)))),(int) (_numcol-11)," ")+""+"\""+"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(_opermf)+"\" font=\"1\" data= "+"\""+"\""+"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
// Must follow the two lines above, which print the total before the discount.
_totale = _totale-_valoresconto;
 if (true) break;

case 103:
//C
this.state = 104;
// "TOTALE EURO" is 11 characters, so the amount is padded to 34 to fill the line.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(_opermf)+"\" font=\"3\" data= "+"\""+"TOTALE EURO"+parent._utils._riempistringasx /*String*/ (ba,parent._utils._formattaprezzo /*String*/ (ba,BA.NumberToString(parent._utils._round5up /*double*/ (ba,_totale,(int) (2)))),(int) (_numcol-11)," ")+""+"\""+"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_pagcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_pagcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT * FROM Vendite_Pagamenti WHERE NumDoc = "+BA.NumberToString(_numdoc)));
if (true) break;

case 104:
//if
this.state = 113;
// Recorded payments are listed one per line; with none, a single "NON RISCOSSO" line shows the
// full total.
if (_pagcursor.getRowCount()>0) { 
this.state = 106;
}else {
this.state = 112;
}if (true) break;

case 106:
//C
this.state = 107;
if (true) break;

case 107:
//for
this.state = 110;
this.step140 = 1;
this.limit140 = (int) (_pagcursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 158;
if (true) break;

case 109:
//C
this.state = 159;
_pagcursor.setPosition(_i);
_rowpag = "";
_rowpag = _pagcursor.GetString("Descrizione");
// The amount is padded to the width left after the description, e.g. an 8-character description
// leaves 45 - 8 = 37.
_rowpag = _rowpag+parent._utils._riempistringasx /*String*/ (ba,parent._utils._formattaprezzo /*String*/ (ba,BA.NumberToString(parent._utils._round5up /*double*/ (ba,_pagcursor.GetDouble("Valore"),(int) (2)))),(int) (_numcol-_rowpag.length())," ");
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(_opermf)+"\" font=\"1\" data= "+"\""+_rowpag+""+"\""+"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 110:
//C
this.state = 113;
 if (true) break;

case 112:
//C
this.state = 113;
_rowpag = "NON RISCOSSO";
// "NON RISCOSSO" is 12 characters, so the final total is padded to 33.
_rowpag = _rowpag+parent._utils._riempistringasx /*String*/ (ba,parent._utils._formattaprezzo /*String*/ (ba,BA.NumberToString(parent._utils._round5up /*double*/ (ba,_totale,(int) (2)))),(int) (_numcol-_rowpag.length())," ");
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(_opermf)+"\" font=\"1\" data= "+"\""+_rowpag+""+"\""+"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 113:
//C
this.state = 114;
_pagcursor.Close();
// Logs the request body before the closing elements are appended; the full request is logged again
// before posting.
parent.__c.LogImpl("4197329168",_scontrino,0);
// The closing elements mirror the opening ones in reverse order, and endNonFiscal ends the
// document begun earlier for the same operator.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<endNonFiscal operator=\""+BA.NumberToString(_opermf)+"\" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</printerNonFiscal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</s:Body>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+"</s:Envelope>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_jfpmate = new httpjob();
_jfpmate._initialize(ba,"",parent);
parent.__c.LogImpl("4197329177",_scontrino,0);
// Posts to the CGI path on the register address stored in main; the content type is set on the
// request before the job is awaited.
_jfpmate._poststring("http://"+parent._main._ipmisuratore+"/cgi-bin/fpmate.cgi",_scontrino);
_jfpmate._getrequest().SetContentType("text/xml");
if (true) break;

case 114:
//if
this.state = 119;
// Timeouts below 15000 are raised to 15000; the value is written back to main, so the setting
// stays raised for later calls.
if (parent._main._ritardocassa<15000) { 
this.state = 116;
}if (true) break;

case 116:
//C
this.state = 119;
parent._main._ritardocassa = (int) (15000);
 if (true) break;

case 119:
//C
this.state = 120;
// HttpJob timeouts are in milliseconds, so the floor above is 15 seconds.
_jfpmate._getrequest().setTimeout(parent._main._ritardocassa);
// Suspends until the job raises JobDone; resume then continues at state 160.
parent.__c.WaitFor("jobdone", ba, this, _jfpmate);
this.state = 160;
return;

case 120:
//if
this.state = 143;
// Only a completed HTTP request is parsed; a transport failure goes to the logging branch.
if (_jfpmate._success) { 
this.state = 122;
}else {
this.state = 142;
}if (true) break;

case 122:
//C
this.state = 123;
_succreq = parent.__c.True;
_xml = "";
_xmlp = new xml2map();
_xml = _jfpmate._getstring /*String*/ ();
parent.__c.LogImpl("4197329194",_xml,0);
_mymap = new Map();
_mymap.Initialize();
_xmlp._initialize(ba);
if (true) break;

case 123:
//Try
this.state = 128;
// Errors while parsing move control to catch state 127 instead of escaping resume.
this.catchState = 127;
this.state = 125;
if (true) break;

case 125:
//C
this.state = 128;
this.catchState = 127;
// The reply text is turned into nested maps mirroring the XML elements.
_mymap = _xmlp._parse /*anywheresoftware.b4a.objects.collections.Map*/ (_xml);
 if (true) break;

case 127:
//C
this.state = 128;
this.catchState = 0;
// On a parse error mymap stays the empty map created earlier, so the lookups below find nothing
// and the request is reported as failed.
parent.__c.LogImpl("4197329202",BA.ObjectToString(parent.__c.LastException(ba)),0);
 if (true) break;

case 128:
//C
this.state = 129;
this.catchState = 0;
_envelope = new Map();
// Each level is read only when the previous one exists; a missing key leaves the wrapper
// uninitialized, and every later level is skipped.
_envelope = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mymap.Get((Object)("Envelope"))));
_body = new Map();
if (_envelope.IsInitialized()) _body = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_envelope.Get((Object)("Body"))));
_response = new Map();
if (_body.IsInitialized()) _response = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_body.Get((Object)("response"))));
_addinfo = new Map();
if (_response.IsInitialized()) _addinfo = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_response.Get((Object)("addInfo"))));
if (true) break;

case 129:
//if
this.state = 140;
// Without addInfo the reply cannot be checked and the request counts as failed.
if (_addinfo.IsInitialized()) { 
this.state = 131;
}else {
this.state = 139;
}if (true) break;

case 131:
//C
this.state = 132;
_numscontrino = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptNumber")));
_fiscalreceiptamount = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptAmount")));
_fiscalreceiptdate = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptDate")));
_fiscalreceipttime = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptTime")));
_zrepnumber = BA.ObjectToString(_addinfo.Get((Object)("zRepNumber")));
_attributes = new Map();
// The success flag, status and code come from the attributes of the response element, not from
// addInfo.
_success = BA.ObjectToString((_attributes = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_response.Get((Object)("Attributes"))))).Get((Object)("success")));
_stato = BA.ObjectToString(_attributes.Get((Object)("status")));
_code = BA.ObjectToString(_attributes.Get((Object)("code")));
parent.__c.LogImpl("4197329226",_success,0);
parent.__c.LogImpl("4197329227",_stato,0);
if (true) break;

case 132:
//if
this.state = 137;
// The comparison is against the text "false"; any other value counts as success.
if ((_success).equals("false")) { 
this.state = 134;
}else {
this.state = 136;
}if (true) break;

case 134:
//C
this.state = 137;
_str = _code+" - "+_stato;
// Shows the printer's code and status to the user without blocking the sub.
parent.__c.MsgboxAsync(BA.ObjectToCharSequence(_str),BA.ObjectToCharSequence("GenialMate"),ba);
_succreq = parent.__c.False;
 if (true) break;

case 136:
//C
this.state = 137;
// The map is initialized only here, so it stays uninitialized on every failure path.
_receiptkey.Initialize();
_receiptkey.Put((Object)("Progressivo"),(Object)(_numscontrino));
_receiptkey.Put((Object)("nChiusura"),(Object)(_zrepnumber));
 if (true) break;

case 137:
//C
this.state = 140;
 if (true) break;

case 139:
//C
this.state = 140;
_succreq = parent.__c.False;
 if (true) break;

case 140:
//C
this.state = 143;
 if (true) break;

case 142:
//C
this.state = 143;
// Logs the job's success flag, its error message and the last error recorded by the HTTP service.
parent.__c.LogImpl("4197329244",BA.ObjectToString(_jfpmate._success),0);
parent.__c.LogImpl("4197329245",_jfpmate._errormessage,0);
parent.__c.LogImpl("4197329246",parent._httputils2service._lasterrormessage,0);
_succreq = parent.__c.False;
 if (true) break;

case 143:
//C
this.state = -1;
// The job is released on every path that reaches this state, before the caller is notified with
// the result.
_jfpmate._release();
parent.__c.CallSubNew2(ba,parent._mcallback,"EpsonFPMate_StampaCorrispettivoNonRiscosso_completed",(Object)(_succreq));
if (true) break;

case 144:
//for
this.state = 29;
// Runs the loop body while r has not passed the inclusive limit; otherwise continues at the next
// section.
if ((this.step60 > 0 && _r <= this.limit60) || (this.step60 < 0 && _r >= this.limit60)) this.state = 24;
if (true) break;

case 146:
//for
this.state = 36;
if ((this.step65 > 0 && _r <= this.limit65) || (this.step65 < 0 && _r >= this.limit65)) this.state = 31;
if (true) break;

case 148:
//for
this.state = 43;
if ((this.step70 > 0 && _r <= this.limit70) || (this.step70 < 0 && _r >= this.limit70)) this.state = 38;
if (true) break;

case 150:
//for
this.state = 50;
if ((this.step75 > 0 && _r <= this.limit75) || (this.step75 < 0 && _r >= this.limit75)) this.state = 45;
if (true) break;

case 152:
//for
this.state = 57;
if ((this.step80 > 0 && _r <= this.limit80) || (this.step80 < 0 && _r >= this.limit80)) this.state = 52;
if (true) break;

case 154:
//for
this.state = 99;
if ((this.step91 > 0 && _i <= this.limit91) || (this.step91 < 0 && _i >= this.limit91)) this.state = 61;
if (true) break;

case 156:
//for
this.state = 85;
if ((this.step106 > 0 && _p <= this.limit106) || (this.step106 < 0 && _p >= this.limit106)) this.state = 78;
if (true) break;

case 158:
//for
this.state = 110;
if ((this.step140 > 0 && _i <= this.limit140) || (this.step140 < 0 && _i >= this.limit140)) this.state = 109;
if (true) break;

case 159:
//C
this.state = 158;
_i = (int) (_i + 0 + step140) ;
if (true) break;

case 160:
//C
this.state = 120;
// result[0] is the finished job; succreq is reset to false until state 122 confirms a successful
// HTTP request.
_jfpmate = (httpjob) result[0];
_succreq = parent.__c.False;
 if (true) break;

            }
        }
        catch (Exception e) {
            // Outside a try block the exception propagates out of resume; inside one, control
            // moves to the catch state and the exception is stored for LastException.
            if (this.catchState == 0)
                throw e;
            else {
                this.state = this.catchState;
                ba.setLastException(e);
            }
        }
    }
}
}
}
