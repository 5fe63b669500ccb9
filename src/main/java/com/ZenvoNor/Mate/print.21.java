/*
 * Builds strings of printer commands for barcodes, QR codes, a page footer and the header of a
 * take-away or delivery order. Each method appends the output of helper methods such as
 * _get_scrivitesto, _get_impostaallineamento and _get_cambiadimensionefont to one string and
 * returns it, so each alignment or font command comes before the text it affects. The fields set
 * by the caller decide the output: the protocol, the printer language and two flags for the
 * header. The footer and header methods also read the local SQL database through main_2._ssql and
 * read settings held in main_2.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;

// Builds the printer command strings for barcodes, QR codes, the receipt footer and the
// header of take-away / delivery orders.
public class print extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
    /**
     * Selects the command set: "ESCPOS" makes the barcode and QR methods build raw byte sequences,
     * and "IMINPRINT" sends barcodes through _iminprintutil; with any other value those methods
     * return an empty string.
     */
    public String _protocollo = "";
    /**
     * Read only by _get_stampabarcode when the protocol is IMINPRINT, so it must be assigned
     * before that call.
     */
    public iminprintutils _iminprintutil = null;
    /**
     * Language id passed to utils._traduciparole when translating the header labels and the
     * take-away or delivery label.
     */
    public long _idlinguastampante = 0L;
    /**
     * When true, the customer name in the order header is printed at font size 56, and the size is
     * set back to 32 after it.
     */
    public boolean _ragerifuguali = false;
    /**
     * When true, the whole customer block of the order header is left out: name, address, contact
     * and address notes.
     */
    public boolean _comandosingolovaiconsenzaprodotti = false;
    
    /**
     * Prints immediately instead of building commands, and always returns an empty string, so a
     * caller that concatenates the result adds nothing; a null barcode is turned into an empty one
     * first.
     */
    public String _get_stampabarcode(String _barcode) throws Exception{
if (_barcode== null) { 
_barcode = "";};
if ((_protocollo).equals("IMINPRINT")) { 
_iminprintutil._printbarcode(_barcode);
 };
return "";
}
/**
 * Example: barcode "12345" has length 5, so the length byte is 7, which covers the two bytes 123
 * and 66 plus the five data characters.
 */
public String _get_stampabarcodeescpos(String _barcode) throws Exception{
String _comando = "";
if ((_protocollo).equals("ESCPOS")) { 
// GS k 73: CODE128 barcode; the length byte counts the "{B" code set prefix plus the data
_comando = _comando+BA.ObjectToString(Common.Chr(29))+BA.ObjectToString(Common.Chr(107))+BA.ObjectToString(Common.Chr(73))+BA.ObjectToString(Common.Chr(_barcode.length()+2))+BA.ObjectToString(Common.Chr(123))+BA.ObjectToString(Common.Chr(66))+_barcode;
 };
return _comando;
}
/**
 * Builds the page footer: an optional heading, an optional user line, optional archive text, the
 * page length, blank feed lines and, when a fiscal document is closed, a cut.
 */
public String _get_stampacoda(String _letteroutente,String _testapagina,String _archiviopagina,long _iduser,String _zeroclientecassa,boolean _chiudifiscale,int _feedpapercarta) throws Exception{
String _master = "";
String _nackmax = "";
long _restest = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _r = null;
_r = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The heading starts with a newline and is centred at alignment 49 with font 8.
if ((_testapagina).equals("") == false) { 
_master = _master+_get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
_master = _master+_get_impostaallineamento((int) (49));
_master = _master+_get_cambiadimensionefont((int) (8));
_master = _master+_get_scrivitesto(_testapagina);
 };
// The user id is concatenated into the SQL text as a number, and only the first matching row is
// read.
if ((_letteroutente).equals("1")) { 
// prints the user's alias, or the logged-in user when the alias is missing
_r.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT * FROM Archivio_Utenti WHERE ID = "+BA.NumberToString(_iduser))));
// With no matching row, or with an alias that is null or blank after trimming, the name of the
// logged-in user from main_2 is printed.
if (_r.getRowCount()!=0) { 
_r.setPosition((int) (0));
if (_r.GetString("Alias")!= null) { 
_nackmax = _r.GetString("Alias").trim();
 }else {
_nackmax = "";
 };
if ((_nackmax).equals("")) { 
_nackmax = main_2._accesso_user;};
 }else {
_nackmax = main_2._accesso_user;
 };
_r.Close();
// A newline is added only when no heading was printed, because the heading already began with one.
if ((_testapagina).equals("")) { 
_master = _master+_get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
 };
_master = _master+_get_impostaallineamento((int) (49));
_master = _master+_get_cambiadimensionefont((int) (8));
_master = _master+_get_scrivitesto("Utente "+_nackmax);
 };
// The text is trimmed only for the emptiness test and is printed untrimmed at font 0.
if ((_archiviopagina.trim()).equals("") == false) { 
_master = _master+_get_cambiadimensionefont((int) (0));
_master = _master+_get_impostaallineamento((int) (49));
_master = _master+_get_scrivitesto(_archiviopagina);
 };
// Page length 4 when the fiscal document is closed, 1 otherwise.
if (_chiudifiscale==false) { 
_master = _master+_get_impostalunghezzapagina((int) (1));
 }else {
_master = _master+_get_impostalunghezzapagina((int) (4));
 };
{
// The bounds are inclusive, so _feedpapercarta + 1 empty lines are written: 3 gives four lines, 0
// gives one, and a negative value gives none.
final int step51 = 1;
final int limit51 = _feedpapercarta;
_restest = (long) (0) ;
for (;(step51 > 0 && _restest <= limit51) || (step51 < 0 && _restest >= limit51) ;_restest = ((long)(0 + _restest + step51))) {
_master = _master+_get_scrivitesto("");
 }
};
// Paper is cut only when closing, after the feed lines.
if (_chiudifiscale==true) { 
_master = _master+_get_tagliapagina();
 };
return _master;
}
/**
 * Returns an empty string unless the protocol is ESCPOS; otherwise it writes an empty line, the
 * setup commands, the data, the print command and two more empty lines.
 */
public String _get_stampaqrcoderch(String _testoaqrcode) throws Exception{
String _master = "";
int _i = 0;
if ((_protocollo).equals("ESCPOS")) { 
_master = _master+_get_scrivitesto("");
// GS ( k: QR code model, module size and error correction level
_master = _master+Common.BytesToString(new byte[]{29,40,107,4,0,49,65,50,0},(int) (0),(int) (9),"UTF-8");
_master = _master+Common.BytesToString(new byte[]{29,40,107,4,0,49,67,3,0},(int) (0),(int) (8),"UTF-8");
_master = _master+Common.BytesToString(new byte[]{29,40,107,4,0,49,69,0,0},(int) (0),(int) (8),"UTF-8");
byte[] _buff = null;
// The text is encoded as UTF-8 before its length is taken, so a multi-byte character counts more
// than once in the length byte.
_buff = _testoaqrcode.getBytes("UTF8");
final byte[] dataparam_asByteArray = _buff;
// GS ( k 80 48: stores the QR data in the printer's symbol buffer
final byte[] _buff2 = new byte[(int) (dataparam_asByteArray.length+8)];
_buff2[(int) (0)] = (byte) (29);
_buff2[(int) (1)] = (byte) (40);
_buff2[(int) (2)] = (byte) (107);
_buff2[(int) (3)] = (byte) (dataparam_asByteArray.length+3);
_buff2[(int) (4)] = (byte) (0);
_buff2[(int) (5)] = (byte) (49);
_buff2[(int) (6)] = (byte) (80);
_buff2[(int) (7)] = (byte) (48);
{
final int step31 = 1;
final int limit31 = (int) (dataparam_asByteArray.length-1);
// Copies data byte i into slot i + 8, after the header; with empty text the loop does not run and
// only the header is sent.
for (_i = (int) (0) ; (step31 > 0 && _i <= limit31) || (step31 < 0 && _i >= limit31); _i = ((int)(0 + _i + step31)) ) {
_buff2[(int) (_i+8)] = dataparam_asByteArray[_i];
 }
};
_master = _master+Common.BytesToString(_buff2,(int) (0),(int) (_buff2.length),"UTF-8");
// GS ( k 81 48: prints the stored QR code
_master = _master+Common.BytesToString(new byte[]{29,40,107,4,0,49,81,48,0},(int) (0),(int) (8),"UTF-8");
_master = _master+_get_scrivitesto("");
_master = _master+_get_scrivitesto("");
 };
return _master;
}
/**
 * Builds the order header. The first query reads only the delivery address id, which decides which
 * of two joined queries supplies the order, customer, address and contact columns.
 */
public String _get_stampatestata_asp_dom(String _idordine) throws Exception{
String _selezione = "";
String _master = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _r = null;
long _idwebordine = 0L;
String _orapesoconsegna = "";
String _tipoop = "";
String _nominativocellatto = "";
String _strasporto = "";
String _nominativo = "";
_r = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_r.setObject((android.database.Cursor)(main_2._ssql.ExecQuery2("SELECT * FROM Ordine_Testa WHERE ID_Ordine = ?",new String[]{_idordine})));
if (_r.getRowCount()>0) { 
_r.setPosition((int) (0));
// If no order row exists, _orapesoconsegna stays "" and the query without a delivery address is
// chosen.
_orapesoconsegna = _r.GetString("IDIndirizzoCons");
 };
_r.Close();
// with a delivery address the address comes from AnEntCont_Indirizzi, otherwise from the customer record
if (_orapesoconsegna!= null && (_orapesoconsegna).equals("0")==false && (_orapesoconsegna).equals("")==false) { 
_selezione = "SELECT Ordine_Testa.OraConsegna As ORA, Ordine_Testa.DataConsegna As DATA, Ordine_Testa.Note As NOTE, Ordine_Testa.PersonaRif As RIF, Ordine_Testa.Domicilio As DOM, Ordine_Testa.ID_Ordine_Web, Ordine_Testa.Tipo_Operatore, Ordine_Testa.Pagato, Ordine_Testa.ID_Operatore, Anagrafica_EntitaContabili.RagioneSociale As RAG_SOC, Anagrafica_EntitaContabili.Nome As NOME, Anagrafica_EntitaContabili.Cognome As COGN, Anagrafica_EntitaContabili.Telefono As TELEF, AnEntCont_Indirizzi.Descrizione, AnEntCont_Indirizzi.Indirizzo As INDIR, AnEntCont_Indirizzi.Citta As CITTA, AnEntCont_Indirizzi.CAP as CAP, AnEntCont_Indirizzi.Provincia, AnEntCont_Indirizzi.Scala, AnEntCont_Indirizzi.Piano, AnEntCont_Indirizzi.Interno, AnEntCont_Indirizzi.Citofono, AnEntCont_Indirizzi.Note as NoteIndir, AnEntCont_Contatti.Cellulare as CellContatto, AnEntCont_Contatti.Posizione as DescContatto FROM Ordine_Testa INNER JOIN Anagrafica_EntitaContabili ON  Ordine_Testa.IDCliente = Anagrafica_EntitaContabili.ID AND Ordine_Testa.DeviceCliente = Anagrafica_EntitaContabili.Device LEFT JOIN AnEntCont_Indirizzi ON  Ordine_Testa.IDIndirizzoCons = AnEntCont_Indirizzi.ID  LEFT JOIN AnEntCont_Contatti ON  Ordine_Testa.IDCliente = AnEntCont_Contatti.IDEntita AND Ordine_Testa.DeviceCliente = AnEntCont_Contatti.DeviceEntita AND Ordine_Testa.IDContatto = AnEntCont_Contatti.ID  WHERE Ordine_Testa.ID_Ordine = ?";
 }else {
// Scala, Piano, Interno, Citofono and Descrizione are selected as empty literals, so the column
// reads below work with either query.
_selezione = "SELECT Ordine_Testa.OraConsegna As ORA, Ordine_Testa.DataConsegna As DATA, Ordine_Testa.Note As NOTE, Ordine_Testa.PersonaRif As RIF, Ordine_Testa.Domicilio As DOM, Ordine_Testa.ID_Ordine_Web, Ordine_Testa.Tipo_Operatore, Ordine_Testa.Pagato, Ordine_Testa.ID_Operatore, Anagrafica_EntitaContabili.RagioneSociale As RAG_SOC, Anagrafica_EntitaContabili.Cognome As COGN, Anagrafica_EntitaContabili.Nome As NOME, Anagrafica_EntitaContabili.Indirizzo As INDIR, Anagrafica_EntitaContabili.Citta As CITTA, Anagrafica_EntitaContabili.Cap As CAP, Anagrafica_EntitaContabili.Telefono As TELEF, '' as Scala, '' as Piano, '' as Interno, '' as Citofono, Anagrafica_EntitaContabili.Note as NoteIndir, '' as Descrizione, AnEntCont_Contatti.Cellulare as CellContatto, AnEntCont_Contatti.Posizione as DescContatto FROM Ordine_Testa LEFT JOIN Anagrafica_EntitaContabili   ON Ordine_Testa.IDCliente = Anagrafica_EntitaContabili.ID AND Ordine_Testa.DeviceCliente = Anagrafica_EntitaContabili.Device LEFT JOIN AnEntCont_Contatti ON  Ordine_Testa.IDCliente = AnEntCont_Contatti.IDEntita AND Ordine_Testa.DeviceCliente = AnEntCont_Contatti.DeviceEntita AND Ordine_Testa.IDContatto = AnEntCont_Contatti.ID  WHERE Ordine_Testa.ID_Ordine = ?";
 };
_master = _master+_get_cambiadimensionefont((int) (16));
_r.setObject((android.database.Cursor)(main_2._ssql.ExecQuery2(_selezione,new String[]{_idordine})));
// The cursor is moved to row 0 without a row count check, so the order must exist.
_r.setPosition((int) (0));
_idwebordine = _r.GetLong("ID_Ordine_Web");
_tipoop = _r.GetString("Tipo_Operatore");
// A web order with operator type "C" gets a centred banner on a black background at size 56 with
// the web order number, plus a paid-online line when Pagato is "O".
if (_idwebordine>0 && (_tipoop).equals("C")) { 
_master = _master+_get_scrivitesto("");
_master = _master+_get_impostaallineamento((int) (49));
_master = _master+_get_sfondonero(anywheresoftware.b4a.keywords.Common.True);
_master = _master+_get_cambiadimensionefont((int) (56));
_master = _master+_get_scrivitesto("Genial2You ordine "+BA.NumberToString(_idwebordine));
if ((_r.GetString("Pagato")).equals("O")) { 
_master = _master+_get_scrivitesto_senzatrim(" pagato online ")+anywheresoftware.b4a.keywords.Common.Chr((int) (10));};
if ((main_2._caratterecomandaasp).equals("") == false) { 
// A line of 21 copies of main_2._caratterecomandaasp is drawn only when that setting is non-empty.
_master = _master+_get_scrivitesto(utils._riempistringa(ba,"",(int) (21),main_2._caratterecomandaasp));};
_master = _master+_get_sfondonero(anywheresoftware.b4a.keywords.Common.False);
_master = _master+_get_scrivitesto("");
 };
// Kiosk orders show the operator id as the kiosk number.
if ((_tipoop).equals("K")) { 
_master = _master+_get_scrivitesto("");
_master = _master+_get_impostaallineamento((int) (49));
_master = _master+_get_sfondonero(anywheresoftware.b4a.keywords.Common.True);
_master = _master+_get_cambiadimensionefont((int) (56));
_master = _master+_get_scrivitesto("Effettuato da Kiosk n. "+BA.NumberToString(_r.GetLong("ID_Operatore")));
// The web id is printed only when it is positive and differs numerically from the order id: with
// order "15", web id 15 prints no extra line, while web id 42 prints "ORDINE KIOSK 42".
if (_idwebordine>0 && _idwebordine!=(double)(Double.parseDouble(_idordine))) { 
_master = _master+_get_scrivitesto("ORDINE KIOSK "+BA.NumberToString(_idwebordine));
 };
_master = _master+_get_sfondonero(anywheresoftware.b4a.keywords.Common.False);
_master = _master+_get_scrivitesto("");
 };
_master = _master+_get_cambiadimensionefont((int) (16));
// For one company id the font is raised from 16 to 56.
if ((main_2._company_id).equals(BA.NumberToString(2385))) { 
_master = _master+_get_cambiadimensionefont((int) (56));
 };
// Defaults to the take-away label; DOM = 1 switches to the delivery label, and any other value
// keeps the default.
_strasporto = main_2._strasporto;
if (_r.GetInt("DOM")==0) { 
_strasporto = main_2._strasporto;};
if (_r.GetInt("DOM")==1) { 
_strasporto = main_2._strdomicilio;};
// With main_2._stpnumeroordine set, a two-row block with labelled type and order number is
// printed; otherwise a compact single row shows the type and delivery time.
if (main_2._stpnumeroordine) { 
// The web id replaces the printed order number only when it is positive, differs from the order id
// and main_2._mod_tablet is empty. In sagra mode, or for company 2197, without
// main_2._richiediidordine, the progressive-number form below is used.
if ((main_2._modsagraiol == false && (main_2._company_id).equals(BA.NumberToString(2197)) == false) || main_2._richiediidordine) { 
if (_idwebordine>0 && (_idordine).equals(BA.NumberToString(_idwebordine))==false && (main_2._mod_tablet).equals("")) { 
_idordine = BA.NumberToString(_idwebordine);
 };
 }else {
// order number prefixed with the terminal's progressive number
_idordine = BA.NumberToString(main_2._progressivoterminale)+_riempistringasx(_idordine,(int) (4),"0");
 };
_master = _master+_get_impostaallineamento((int) (48));
_master = _master+_get_cambiadimensionefont((int) (0));
// Label row at font 0: the translated words for type and order, padded with _riempistringa to
// fixed widths so they sit above the values in the next row.
_master = _master+_get_scrivitesto(_riempistringa("",(int) (6)," ")+_riempistringa(utils._traduciparole(ba,"TIPO",_idlinguastampante),(int) (16)," ")+_riempistringa("",(int) (10)," ")+_riempistringa(utils._traduciparole(ba,"ORDINE",_idlinguastampante),(int) (10)," "));
_master = _master+_get_cambiadimensionefont((int) (24));
// The font 48 command is placed inside the line just before the order number, so only the number
// is printed larger.
_master = _master+_get_scrivitesto(_riempistringa("",(int) (6)," ")+_riempistringa(utils._traduciparole(ba,_strasporto,_idlinguastampante),(int) (16)," ")+_riempistringa("",(int) (10)," ")+_get_cambiadimensionefont((int) (48))+_riempistringa(_idordine,(int) (10)," "));
_master = _master+_get_cambiadimensionefont((int) (0));
_master = _master+_get_scrivitesto_senzatrim("CONSEGNA ORE ");
_master = _master+_get_cambiadimensionefont((int) (48));
_master = _master+_get_scrivitesto_senzatrim(_r.GetString("ORA"));
_master = _master+_get_cambiadimensionefont((int) (16));
// setDateFormat changes the global date format of DateTime, so today's date and DATA are compared
// as dd/MM/yyyy strings and any later DateTime.Date call also uses this format.
DateTime.setDateFormat("dd/MM/yyyy");
// When the delivery date is not today, " DEL " and the date follow the time; otherwise only a
// newline ends the row.
if ((DateTime.Date(DateTime.getNow())).equals(_r.GetString("DATA")) == false) { 
_master = _master+_get_scrivitesto_senzatrim(" DEL ");
_master = _master+_get_cambiadimensionefont((int) (24));
_master = _master+_get_scrivitesto(_r.GetString("DATA"));
_master = _master+_get_cambiadimensionefont((int) (16));
 }else {
_master = _master+_get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
 };
_master = _master+_get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
_master = _master+_get_impostaallineamento((int) (49));
_master = _master+_get_cambiadimensionefont((int) (32));
 }else {
_master = _master+_get_impostaallineamento((int) (48));
_master = _master+_get_cambiadimensionefont((int) (24));
// Compact layout: the translated type label plus a space is padded to 13 characters and stays on
// the same line as the delivery time.
_master = _master+_get_scrivitesto_senzatrim(_riempistringa(utils._traduciparole(ba,_strasporto,_idlinguastampante)+" ",(int) (13)," "));
_master = _master+_get_cambiadimensionefont((int) (0));
_master = _master+_get_scrivitesto_senzatrim("CONSEGNA ");
_master = _master+_get_cambiadimensionefont((int) (48));
_master = _master+_get_scrivitesto_senzatrim(_r.GetString("ORA"));
DateTime.setDateFormat("dd/MM/yyyy");
if ((DateTime.Date(DateTime.getNow())).equals(_r.GetString("DATA")) == false) { 
_master = _master+_get_cambiadimensionefont((int) (0));
_master = _master+_get_scrivitesto_senzatrim(" DEL ");
_master = _master+_get_cambiadimensionefont((int) (24));
// Unlike the labelled layout, the date is passed through utils._cambiaformatodata before printing.
_master = _master+_get_scrivitesto(utils._cambiaformatodata(ba,_r.GetString("DATA"),"dd/MM/yyyy",""));
_master = _master+_get_cambiadimensionefont((int) (16));
 }else {
_master = _master+_get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
 };
_master = _master+_get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
_master = _master+_get_impostaallineamento((int) (49));
_master = _master+_get_cambiadimensionefont((int) (32));
 };
if (_r.GetString("RAG_SOC")!= null) { 
// Every customer text goes through utils._controllastringascontrino before it is printed.
_nominativo = utils._controllastringascontrino(ba,_r.GetString("RAG_SOC"));
 };
// without a company name the surname and name are printed
if ((_nominativo).equals("") && _r.GetString("COGN")!= null && _r.GetString("NOME")!= null) { 
_nominativo = utils._controllastringascontrino(ba,_r.GetString("COGN")+" "+_r.GetString("NOME"));
 };
// The block is skipped when no name was found, even if address or phone data exist.
if ((_nominativo).equals("") == false && anywheresoftware.b4a.keywords.Common.Not(_comandosingolovaiconsenzaprodotti)) { 
if (_ragerifuguali==anywheresoftware.b4a.keywords.Common.True) { 
_master = _master+_get_cambiadimensionefont((int) (56));
 };
_master = _master+_get_scrivitesto(_nominativo.toUpperCase());
if (_ragerifuguali==anywheresoftware.b4a.keywords.Common.True) { 
_master = _master+_get_cambiadimensionefont((int) (32));
 };
// Address lines use font 8 except for one company id, which keeps the current size.
if (anywheresoftware.b4a.keywords.Common.Not((main_2._company_id).equals(BA.NumberToString(2399)))) { 
_master = _master+_get_cambiadimensionefont((int) (8));
 };
if (_r.GetString("INDIR")!= null && (_r.GetString("INDIR")).equals("") == false) { 
_master = _master+_get_scrivitesto(utils._controllastringascontrino(ba,_r.GetString("INDIR")));
 };
// CAP is appended to the city when present; when CAP is null only the city is printed, and when
// the city is null nothing is printed.
if (_r.GetString("CITTA")!= null && _r.GetString("CAP")!= null) { 
if ((_r.GetString("CITTA")).equals("") == false) { 
_master = _master+_get_scrivitesto(utils._controllastringascontrino(ba,_r.GetString("CITTA")+" "+_r.GetString("CAP")));
 };
 }else if(_r.GetString("CITTA")!= null && _r.GetString("CAP")== null) { 
if ((_r.GetString("CITTA")).equals("") == false) { 
_master = _master+_get_scrivitesto(utils._controllastringascontrino(ba,_r.GetString("CITTA")));
 };
 };
// The contact's mobile number takes precedence, and TELEF is used only when CellContatto is null.
// Without a contact description the line ends in " - ".
if (_r.GetString("CellContatto")!= null) { 
if (_r.GetString("DescContatto")!= null && (_r.GetString("DescContatto")).equals("") == false) { 
_nominativocellatto = _r.GetString("DescContatto");};
if ((_r.GetString("CellContatto")).equals("") == false) { 
_master = _master+_get_scrivitesto(""+_r.GetString("CellContatto")+" - "+_nominativocellatto);
 };
 }else {
// The landline is printed at size 56 and the size returns to 32 afterwards.
if (_r.GetString("TELEF")!= null && (_r.GetString("TELEF")).equals("") == false) { 
_master = _master+_get_cambiadimensionefont((int) (56));
_master = _master+_get_scrivitesto(""+_r.GetString("TELEF"));
_master = _master+_get_cambiadimensionefont((int) (32));
 };
 };
if (_r.GetString("Descrizione")!= null && (_r.GetString("Descrizione")).equals("") == false) { 
_master = _master+_get_scrivitesto(utils._controllastringascontrino(ba,_r.GetString("Descrizione")));
 };
// _selezione is reused as a buffer for the address details: Scala, " INT : " with Interno, Piano
// and Citofono are joined without other separators, and the line is written even when it is empty.
_selezione = "";
if (_r.GetString("Scala")!= null && (_r.GetString("Scala")).equals("") == false) { 
_selezione = _selezione+utils._controllastringascontrino(ba,_r.GetString("Scala"));};
if (_r.GetString("Interno")!= null && (_r.GetString("Interno")).equals("") == false) { 
_selezione = _selezione+" INT : "+utils._controllastringascontrino(ba,_r.GetString("Interno"));};
if (_r.GetString("Piano")!= null && (_r.GetString("Piano")).equals("") == false) { 
_selezione = _selezione+utils._controllastringascontrino(ba,_r.GetString("Piano"));};
if (_r.GetString("Citofono")!= null && (_r.GetString("Citofono")).equals("") == false) { 
_selezione = _selezione+utils._controllastringascontrino(ba,_r.GetString("Citofono"));};
_master = _master+_get_scrivitesto(_selezione);
if (_r.GetString("NoteIndir")!= null && anywheresoftware.b4a.keywords.Common.Not((_r.GetString("NoteIndir")).equals(""))) { 
_master = _master+_get_scrivitesto(utils._controllastringascontrino(ba,_r.GetString("NoteIndir")));
 };
 };
// Order notes are printed left-aligned at font 16 outside the customer block, so they appear even
// when that block is skipped.
_master = _master+_get_impostaallineamento((int) (48));
_master = _master+_get_cambiadimensionefont((int) (16));
if (_r.GetString("NOTE")!= null && (_r.GetString("NOTE").trim()).equals("") == false) { 
_master = _master+_get_scrivitesto(utils._controllastringascontrino(ba,_r.GetString("NOTE")));
 };
_r.Close();
return _master;
}
}
