/*
 * Builds an XML fiscal receipt for one order and posts it to a network fiscal printer, then
 * reports the outcome back to the owning printreceipt instance. The printreceipt fields carry the
 * inputs: order id, selected row numbers with their quantities, discounts, cover count, payments,
 * printer host and timeout. The nested ResumableSub reads these through its parent reference. Its
 * resume method walks a numbered state machine: optional header messages, an optional customer
 * block, one item per selected row, cover charge, order discount, barcode, payment totals and then
 * the HTTP post. It suspends on WaitFor for the job's jobdone event and finally raises
 * CustomWebService_StampaScontrino_completed with a success flag and a map of document and closure
 * numbers.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;
import java.util.Arrays;

/**
 * Holds the per-receipt inputs that the nested ResumableSub reads through parent while it builds
 * the document, so they must be set before that starts; _ritardocassa is also written back by it.
 */
public class printreceipt extends B4AClass.ImplB4AClass implements BA.SubDelegator{

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Concatenated into every Ordine_Testa and Ordine_Det query, printed in the ORDINE header line and
 * embedded in the X| barcode.
 */
public long _id_ordine = 0L;
/**
 * Cover count; when positive and main_2._prezzocoperto is nonzero, one cover item is printed with
 * quantity _numcoperti*1000, so 3 covers give 3000.
 */
public int _numcoperti = 0;
/**
 * Order-level discount in currency units; only a value above zero produces a subtotal adjustment,
 * sent as hundredths, so 5.5 becomes 550.
 */
public double _sconto_e = 0;
/**
 * Percentage appended after SCONTO in the order discount description when main_2._mod_scontoperc
 * is set.
 */
public double _sconto_p = 0;
public boolean _mod_scontoperc = false;
/**
 * Ordine_Det.Riga values to print; iteration i pairs _o_riga[i] with _o_qnta[i], so _o_qnta must
 * be at least as long.
 */
public int[] _o_riga = null;
/**
 * Printed quantity for each selected row; a zero entry skips the row, and the value also scales
 * that row's discount.
 */
public double[] _o_qnta = null;
/**
 * Host placed between the http scheme and the /xml/printer.htm path of the post.
 */
public String _ipmisuratore = "";
/**
 * Timeout given to the HTTP request; values below 15000 are raised to 15000 and stored back here,
 * so the raised value stays for later use of this instance.
 */
public int _ritardocassa = 0;
/**
 * Order payments; when the array is empty, the receipt closes with a single cash total for the
 * whole order.
 */
public main_2._pagamento[] _ordine_pagamenti = null;
/**
 * Archivio_Utenti.ID whose Alias is printed as the OPERATORE line when main_2._stampaopscontrino
 * is "1".
 */
public long _utenteesec_id = 0L;
/**
 * When true, the receipt prints the customer block, takes its total from
 * utils._calcolatotaleordineid and closes with a single CORR. NON RISCOSSO total instead of the
 * order's payments.
 */
public boolean _stampacorrnonriscosso = false;
public main_2 _main = null;
public utils _utils = null;
public httputils2service _httputils2service = null;

// Job per la stampa dello scontrino sul registratore fiscale
public static class ResumableSub_CustomWebService_StampaScontrino extends BA.ResumableSub {
/**
 * Bounds of the seven for loops flattened into states; each bound is an array length minus one, so
 * an empty array gives -1 and that loop body never runs.
 */
int limit101;
int limit214;
int limit276;
int limit75;
int limit78;
int limit82;
int limit86;
int limit89;
/**
 * Every step is set to 1 before its loop, so only the step > 0 half of each loop test is ever
 * taken.
 */
int step101;
int step214;
int step276;
int step75;
int step78;
int step82;
int step86;
int step89;
/**
 * Map handed to the completion callback; it is created in state 0 but initialized and filled with
 * Progressivo and nChiusura only when the printer answers success="true".
 */
Map _receiptkey = null;
/**
 * XML document under construction; most states append one tab-indented element followed by
 * Chr(10).
 */
String _scontrino = "";
int _justification = 0;
SQL.CursorWrapper _tcursor = null;
SQL.CursorWrapper _tescursor = null;
String _rifcli = "";
String _codiceintestatario = "";
String _ragionesociale = "";
String _nomecognome = "";
String _nome = "";
String _cognome = "";
String _indirizzo = "";
String _citta = "";
String _piva = "";
String _codf = "";
String _provincia = "";
SQL.CursorWrapper _dicursor = null;
String[] _arr_codiceintestatario = null;
String[] _arr_ragionesociale = null;
String[] _arr_nomecognome = null;
String[] _arr_indirizzo = null;
String[] _arr_citta = null;
/**
 * Index shared by the five customer-block loops, reset to 0 before each.
 */
int _r = 0;
/**
 * Order total in currency units; it is compared with the payment sum and, in the no-payment path,
 * converted to hundredths for printing.
 */
double _totalesel = 0;
SQL.CursorWrapper _ocursor = null;
String _qry = "";
/**
 * Index into _o_riga and _o_qnta for the item loop.
 */
int _i = 0;
/**
 * Fiscal entity of the current row; a 0 read from IDIntFiscale is replaced by
 * main_2._id_int_fisc_default.
 */
long _idintfiscdet = 0L;
double _qtadet = 0;
double _prezzounitario = 0;
long _idiva = 0L;
int _codiceivart = 0;
/**
 * Decimals for the unit price: 2 unless the row's unit of measure supplies another count.
 */
int _decprod = 0;
/**
 * Unit price in hundredths, such as 4.5 becoming 450.
 */
double _prz = 0;
String _descpro = "";
int _lendesc = 0;
double _vv = 0;
String _variapersnote = "";
int _reparto = 0;
String _strscontop = "";
double _scontopdet = 0;
double _scontovalore = 0;
String _scodesc = "";
String _barcodeevas = "";
String[] _siglapag = null;
String[] _pagamento = null;
double[] _valorepag = null;
int[] _indicepag = null;
int _tndrcnt = 0;
/**
 * Sum of the payments' ValorePagamento; in the not-collected path it is reused to hold the printed
 * amount in hundredths.
 */
double _totalepag = 0;
int _p = 0;
double _totdiffpag = 0;
int _h = 0;
double _totpagvalore = 0;
int _ntendernr = 0;
boolean _success = false;
httpjob _jcustom = null;
String _matricolart = "";
SQL.CursorWrapper _ifcursor = null;
String _xml = "";
xml2map _xmlp = null;
Map _mymap = null;
Map _mapresponse = null;
Map _attributes = null;
String _successscontr = "";
String _status = "";
int _numdoc = 0;
int _numchiusura = 0;
Map _mapaddinfo = null;
/**
 * Owning printreceipt that supplies the order data and receives the completion callback.
 */
printreceipt parent;
/**
 * Fiscal entity of this receipt; rows are filtered by it only when it is nonzero, but it is always
 * used in the cover check and the Matricola lookup.
 */
long _idintfiscale;

/**
 * Escapes the five XML special characters so a database value can sit inside a double-quoted
 * attribute; & is replaced first so the entities added afterwards are not escaped twice, e.g.
 * A<B&C becomes A&lt;B&amp;C.
 */
private static String _xmlattr(String s) {
return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
}

    @Override
public void resume(BA ba, Object[] result) throws Exception {

while (true) {
try {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
_receiptkey = new Map();
_scontrino = "";
// Header: XML declaration, then printerFiscalReceipt and beginFiscalReceipt, each on its own line;
// the closing tags are added in state 311.
_scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printerFiscalReceipt>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<beginFiscalReceipt></beginFiscalReceipt>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_justification = (int) (1);
break;

case 1:
this.state = 12;
// Optional header messages follow, each behind its own setting: order number, table, operator and
// reference person; each lookup closes its cursor before the next begins.
if (main_2._stmpordsuscontrino) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecMessage messageType= \"1\" font= \"1\"  message=\"ORDINE "+BA.NumberToString(parent._id_ordine)+"\"></printRecMessage>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_tcursor = new SQL.CursorWrapper();
// The table is found by joining Tab_Tavoli to the order head on ID_Tavolo.
_tcursor.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Tab_Tavoli.Numero_Tavolo FROM Tab_Tavoli INNER JOIN Ordine_Testa ON Tab_Tavoli.ID_Tavolo = Ordine_Testa.ID_Tavolo WHERE Ordine_Testa.ID_Ordine = "+BA.NumberToString(parent._id_ordine))));
break;

case 4:
this.state = 11;
// An order with no table row or a null Numero_Tavolo prints no TAVOLO line.
if (_tcursor.getRowCount()!=0) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
_tcursor.setPosition((int) (0));
break;

case 7:
this.state = 10;
if (_tcursor.GetString("Numero_Tavolo")!= null) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecMessage messageType= \"1\" font= \"1\"  message=\"TAVOLO "+_xmlattr(_tcursor.GetString("Numero_Tavolo"))+"\" ></printRecMessage>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
break;

case 10:
this.state = 11;
break;

case 11:
this.state = 12;
_tcursor.Close();
break;

case 12:
this.state = 23;
// Compared as a string, so only the exact value "1" prints the operator line.
if ((main_2._stampaopscontrino).equals("1")) { 
this.state = 14;
}
break;

case 14:
this.state = 15;
_tescursor = new SQL.CursorWrapper();
_tescursor.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Archivio_Utenti.Alias AS Alias FROM Archivio_Utenti WHERE Archivio_Utenti.ID = "+BA.NumberToString(parent._utenteesec_id))));
break;

case 15:
this.state = 22;
if (_tescursor.getRowCount()!=0) { 
this.state = 17;
}
break;

case 17:
this.state = 18;
_tescursor.setPosition((int) (0));
break;

case 18:
this.state = 21;
if (_tescursor.GetString("Alias")!= null) { 
this.state = 20;
}
break;

case 20:
this.state = 21;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecMessage messageType= \"1\" font= \"1\"  message=\"OPERATORE: "+_xmlattr(_tescursor.GetString("Alias"))+"\" ></printRecMessage>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
break;

case 21:
this.state = 22;
break;

case 22:
this.state = 23;
_tescursor.Close();
break;

case 23:
this.state = 44;
if (main_2._stmprifsuscontrino) { 
this.state = 25;
}
break;

case 25:
this.state = 26;
_tcursor = new SQL.CursorWrapper();
_tcursor.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT PersonaRif FROM Ordine_Testa WHERE ID_Ordine = "+BA.NumberToString(parent._id_ordine))));
break;

case 26:
this.state = 43;
if (_tcursor.getRowCount()!=0) { 
this.state = 28;
}
break;

case 28:
this.state = 29;
_tcursor.setPosition((int) (0));
break;

case 29:
this.state = 42;
if (_tcursor.GetString("PersonaRif")!= null) { 
this.state = 31;
}
break;

case 31:
this.state = 32;
// Trimmed before the length check, so surrounding blanks neither count toward the limit nor reach
// the printer.
_rifcli = _tcursor.GetString("PersonaRif").trim();
break;

case 32:
this.state = 37;
// References longer than 38 characters are cut to their first 38; a blank reference becomes empty
// after trimming and prints nothing.
if (_rifcli.length()>38) { 
this.state = 34;
}
break;

case 34:
this.state = 37;
_rifcli = _rifcli.substring((int) (0),(int) (38));
break;

case 37:
this.state = 38;
break;

case 38:
this.state = 41;
if ((_rifcli).equals("") == false) { 
this.state = 40;
}
break;

case 40:
this.state = 41;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecMessage messageType= \"1\" font= \"1\"  message=\"RIF.: "+_xmlattr(_rifcli)+"\" ></printRecMessage>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
break;

case 41:
this.state = 42;
break;

case 42:
this.state = 43;
break;

case 43:
this.state = 44;
_tcursor.Close();
break;

case 44:
this.state = 125;
// The customer block is printed only for not-collected receipts; otherwise control jumps straight
// to the total in state 125.
if (parent._stampacorrnonriscosso) { 
this.state = 46;
}
break;

case 46:
this.state = 47;
// Every field starts empty, so a missing customer row or a null column yields an empty string in
// the steps that join and split them.
_codiceintestatario = "";
_ragionesociale = "";
_nomecognome = "";
_nome = "";
_cognome = "";
_indirizzo = "";
_citta = "";
_piva = "";
_codf = "";
_provincia = "";
_dicursor = new SQL.CursorWrapper();
// The customer is matched on both ID and Device of the order head.
_dicursor.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Anagrafica_EntitaContabili.RagioneSociale, Anagrafica_EntitaContabili.Nome, Anagrafica_EntitaContabili.Cognome, Anagrafica_EntitaContabili.Indirizzo, Anagrafica_EntitaContabili.Citta, Anagrafica_EntitaContabili.PartitaIva, Anagrafica_EntitaContabili.CodiceFiscale, Anagrafica_EntitaContabili.Provincia FROM Anagrafica_EntitaContabili INNER JOIN Ordine_Testa ON Anagrafica_EntitaContabili.ID = Ordine_Testa.IDCliente AND Anagrafica_EntitaContabili.Device = Ordine_Testa.DeviceCliente WHERE Ordine_Testa.ID_Ordine = "+BA.NumberToString(parent._id_ordine))));
break;

case 47:
this.state = 98;
if (_dicursor.getRowCount()!=0) { 
this.state = 49;
}
break;

case 49:
this.state = 50;
_dicursor.setPosition((int) (0));
break;

case 50:
this.state = 55;
if (_dicursor.GetString("Nome")!= null) { 
this.state = 52;
}
break;

case 52:
this.state = 55;
// Each non-null column passes through utils._controllastringascontrino before use.
_nome = utils._controllastringascontrino(ba,_dicursor.GetString("Nome"));
break;

case 55:
this.state = 56;
break;

case 56:
this.state = 61;
if (_dicursor.GetString("Cognome")!= null) { 
this.state = 58;
}
break;

case 58:
this.state = 61;
_cognome = utils._controllastringascontrino(ba,_dicursor.GetString("Cognome"));
break;

case 61:
this.state = 62;
break;

case 62:
this.state = 67;
if (_dicursor.GetString("RagioneSociale")!= null) { 
this.state = 64;
}
break;

case 64:
this.state = 67;
_ragionesociale = utils._controllastringascontrino(ba,_dicursor.GetString("RagioneSociale"));
break;

case 67:
this.state = 68;
break;

case 68:
this.state = 73;
if (_dicursor.GetString("PartitaIva")!= null) { 
this.state = 70;
}
break;

case 70:
this.state = 73;
_piva = utils._controllastringascontrino(ba,_dicursor.GetString("PartitaIva"));
break;

case 73:
this.state = 74;
break;

case 74:
this.state = 79;
if (_dicursor.GetString("CodiceFiscale")!= null) { 
this.state = 76;
}
break;

case 76:
this.state = 79;
_codf = utils._controllastringascontrino(ba,_dicursor.GetString("CodiceFiscale"));
break;

case 79:
this.state = 80;
break;

case 80:
this.state = 85;
if (_dicursor.GetString("Indirizzo")!= null) { 
this.state = 82;
}
break;

case 82:
this.state = 85;
_indirizzo = utils._controllastringascontrino(ba,_dicursor.GetString("Indirizzo"));
break;

case 85:
this.state = 86;
break;

case 86:
this.state = 91;
if (_dicursor.GetString("Citta")!= null) { 
this.state = 88;
}
break;

case 88:
this.state = 91;
_citta = utils._controllastringascontrino(ba,_dicursor.GetString("Citta"));
break;

case 91:
this.state = 92;
break;

case 92:
this.state = 97;
if (_dicursor.GetString("Provincia")!= null) { 
this.state = 94;
}
break;

case 94:
this.state = 97;
_provincia = utils._controllastringascontrino(ba,_dicursor.GetString("Provincia"));
break;

case 97:
this.state = 98;
break;

case 98:
this.state = 99;
_dicursor.Close();
break;

case 99:
// The VAT number becomes the holder code; the tax code is used only when the VAT number is empty.
if ((_piva).equals("") == false) { 
this.state = 101;
}else {
this.state = 103;
}
break;

case 101:
this.state = 104;
_codiceintestatario = _piva;
break;

case 103:
this.state = 104;
_codiceintestatario = _codf;
break;

case 104:
this.state = 105;
// Name and surname are joined with a space, as are city and province, so each joined value is at
// least one space even when its parts are empty.
_nomecognome = _nome+" "+_cognome;
_indirizzo = _indirizzo;
_citta = _citta+" "+_provincia;
_arr_codiceintestatario = new String[(int) (0)];
Arrays.fill(_arr_codiceintestatario,"");
_arr_ragionesociale = new String[(int) (0)];
Arrays.fill(_arr_ragionesociale,"");
_arr_nomecognome = new String[(int) (0)];
Arrays.fill(_arr_nomecognome,"");
_arr_indirizzo = new String[(int) (0)];
Arrays.fill(_arr_indirizzo,"");
_arr_citta = new String[(int) (0)];
Arrays.fill(_arr_citta,"");
// Each value is split into lines by utils._ottienimultirigasmart with a width of 25; every
// resulting line becomes one printRecMessage, in the order holder code, company, person, address,
// city.
_arr_codiceintestatario = utils._ottienimultirigasmart(ba,_codiceintestatario,(int) (25));
_arr_ragionesociale = utils._ottienimultirigasmart(ba,_ragionesociale,(int) (25));
_arr_nomecognome = utils._ottienimultirigasmart(ba,_nomecognome,(int) (25));
_arr_indirizzo = utils._ottienimultirigasmart(ba,_indirizzo,(int) (25));
_arr_citta = utils._ottienimultirigasmart(ba,_citta,(int) (25));
break;

case 105:
this.step75 = 1;
this.limit75 = (int) (_arr_codiceintestatario.length-1);
_r = (int) (0) ;
this.state = 343;
break;

case 107:
this.state = 344;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecMessage messageType= \"1\" font= \"1\" message=\""+_arr_codiceintestatario[_r]+"\" ></printRecMessage>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
break;

case 108:
this.step78 = 1;
this.limit78 = (int) (_arr_ragionesociale.length-1);
_r = (int) (0) ;
this.state = 345;
break;

case 110:
this.state = 346;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecMessage messageType= \"1\" font= \"1\"  message=\""+_arr_ragionesociale[_r]+"\" ></printRecMessage>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
break;

case 111:
this.state = 118;
// Name and surname print only when the company name produced no lines.
if (_arr_ragionesociale.length==0) { 
this.state = 113;
}
break;

case 113:
this.state = 114;
break;

case 114:
this.step82 = 1;
this.limit82 = (int) (_arr_nomecognome.length-1);
_r = (int) (0) ;
this.state = 347;
break;

case 116:
this.state = 348;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecMessage messageType= \"1\" font= \"1\"  message=\""+_arr_nomecognome[_r]+"\" ></printRecMessage>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
break;

case 117:
this.state = 118;
break;

case 118:
this.step86 = 1;
this.limit86 = (int) (_arr_indirizzo.length-1);
_r = (int) (0) ;
this.state = 349;
break;

case 120:
this.state = 350;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecMessage  messageType= \"1\" font= \"1\"  message=\""+_arr_indirizzo[_r]+"\" ></printRecMessage>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
break;

case 121:
this.step89 = 1;
this.limit89 = (int) (_arr_citta.length-1);
_r = (int) (0) ;
this.state = 351;
break;

case 123:
this.state = 352;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecMessage  messageType= \"1\" font= \"1\"  message=\""+_arr_citta[_r]+"\" ></printRecMessage>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
break;

case 124:
this.state = 125;
break;

case 125:
this.state = 126;
_totalesel = 0;
break;

case 126:
if (parent._stampacorrnonriscosso) { 
this.state = 128;
}else {
this.state = 130;
}
break;

case 128:
this.state = 131;
// The helper returns a string, so a non-numeric result makes Double.parseDouble throw, and no
// catch region is active here.
_totalesel = (double)(Double.parseDouble(utils._calcolatotaleordineid(ba,BA.NumberToString(parent._id_ordine),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True)));
break;

case 130:
this.state = 131;
// Non-collected receipts use the whole order; otherwise the total comes from
// parent._printreceipt_calcolatotaleordine_fiscale for _idintfiscale.
_totalesel = parent._printreceipt_calcolatotaleordine_fiscale(_idintfiscale);
break;

case 131:
this.state = 132;
_ocursor = new SQL.CursorWrapper();
_qry = "";
break;

case 132:
this.step101 = 1;
// Item loop over the selected rows; its exit goes to the cover charge in state 211.
this.limit101 = (int) (parent._o_riga.length-1);
_i = (int) (0) ;
this.state = 353;
break;

case 134:
this.state = 135;
// The LEFT JOIN condition excludes TipoRiga 'T' from matching Listino, so such rows still return
// but with the Listino columns empty.
_qry = "Select Listino.ID_Prodotto as ID, Ordine_Det.Descrizione as Prod, Ordine_Det.Qta As Quant, Ordine_Det.Prezzo As Pre, Ordine_Det.Riga As Rig, Listino.IDUnMisura,Listino.IDIva as IDIva, Ordine_Det.ScontoV AS ScontoV, Ordine_Det.ScontoP AS ScontoP, Ordine_Det.IDIntFiscale AS IDIntFiscale FROM Ordine_Det LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' WHERE Ordine_Det.ID_Ordine = "+BA.NumberToString(parent._id_ordine)+" AND Ordine_det.Riga = "+BA.NumberToString(parent._o_riga[_i]);
_ocursor.setObject((android.database.Cursor)(main_2._ssql.ExecQuery(_qry)));
break;

case 135:
this.state = 210;
// A row number with no detail row prints nothing and goes to state 354 to close the cursor and
// advance.
if (_ocursor.getRowCount()!=0) { 
this.state = 137;
}
break;

case 137:
this.state = 138;
_ocursor.setPosition((int) (0));
_idintfiscdet = 0L;
_idintfiscdet = _ocursor.GetLong("IDIntFiscale");
break;

case 138:
this.state = 143;
if (_idintfiscdet==0) { 
this.state = 140;
}
break;

case 140:
this.state = 143;
_idintfiscdet = main_2._id_int_fisc_default;
break;

case 143:
this.state = 144;
break;

case 144:
this.state = 147;
// With multiple fiscal entities active, rows of another entity are skipped: with _idintfiscale 2,
// a row of entity 1 is skipped, while with _idintfiscale 0 every row prints.
if (main_2._multifiscalita_attiva && _idintfiscale!=0 && _idintfiscale!=_idintfiscdet) { 
this.state = 146;
}
break;

case 146:
// riga di un'altra intestazione fiscale: passa alla successiva
this.state = 354;
break;

case 147:
this.state = 148;
_qtadet = 0;
_prezzounitario = 0;
_idiva = 0L;
_codiceivart = 0;
_decprod = (int) (2);
break;

case 148:
this.state = 151;
if (_ocursor.GetLong("IDUnMisura")>0) { 
this.state = 150;
}
break;

case 150:
this.state = 151;
_decprod = utils._calcoladecimaliprezzounitamisura(ba,_ocursor.GetLong("IDUnMisura"));
break;

case 151:
if (_decprod>2) { 
this.state = 153;
}else {
this.state = 155;
}
break;

case 153:
this.state = 156;
_qtadet = 1;
_prezzounitario = utils._round5up(ba,utils._calcolatotalerigaordine(ba,(int) (parent._id_ordine),_ocursor.GetInt("Rig"))*parent._o_qnta[_i],(int) (2));
break;

case 155:
this.state = 156;
_qtadet = parent._o_qnta[_i];
_prezzounitario = utils._calcolatotalerigaordine(ba,(int) (parent._id_ordine),_ocursor.GetInt("Rig"));
break;

case 156:
this.state = 157;
_idiva = _ocursor.GetLong("IDIva");
_codiceivart = utils._calcolacodiceivartdaid(ba,_idiva);
_prz = utils._round5up(ba,_prezzounitario,_decprod);
_prz = utils._round5up(ba,_prz*100,(int) (0));
_descpro = "";
_descpro = utils._controllastringascontrino(ba,_ocursor.GetString("Prod"));
_lendesc = _descpro.length();
break;

case 157:
this.state = 166;
// The truncation sits in a catch region: any exception there is logged and the description is kept
// as it was.
this.catchState = 165;
this.state = 159;
break;

case 159:
this.state = 160;
this.catchState = 165;
break;

case 160:
this.state = 163;
// Descriptions are limited to 30 characters.
if (_lendesc>30) { 
this.state = 162;
}
break;

case 162:
this.state = 163;
_descpro = _descpro.substring((int) (0),(int) (30));
break;

case 163:
this.state = 166;
break;

case 165:
this.state = 166;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("4189006044",anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
break;

case 166:
this.state = 167;
this.catchState = 0;
_vv = utils._calcolavalorevariazioni(ba,BA.NumberToString(parent._id_ordine),BA.NumberToString(parent._o_riga[_i]),(int) (0),anywheresoftware.b4a.keywords.Common.True);
_variapersnote = "";
break;

case 167:
this.state = 178;
// A variation note is prepared only when the variations have a nonzero value and
// main_2._stmpcatnoart is false.
if (_vv!=0 && main_2._stmpcatnoart==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 169;
}
break;

case 169:
this.state = 170;
break;

case 170:
this.state = 177;
// Alias fetches per-row notes, Fissa uses a fixed text and None leaves it empty; any other setting
// also leaves the note empty.
if (main_2._descrvariazscontrino.equals("Alias")) { 
this.state = 172;
}else if(main_2._descrvariazscontrino.equals("Fissa")) { 
this.state = 174;
}else if(main_2._descrvariazscontrino.equals("None")) { 
this.state = 176;
}
break;

case 172:
this.state = 177;
_variapersnote = utils._getvariapersnoteperscontrino(ba,parent._id_ordine,parent._o_riga[_i]);
break;

case 174:
this.state = 177;
_variapersnote = "+Variaz";
break;

case 176:
this.state = 177;
_variapersnote = "";
break;

case 177:
this.state = 178;
break;

case 178:
this.state = 181;
// The note is limited to 30 characters, like the description.
if (_variapersnote.length()>30) { 
this.state = 180;
}
break;

case 180:
this.state = 181;
_variapersnote = _variapersnote.substring((int) (0),(int) (30));
break;

case 181:
this.state = 186;
// A zero quantity skips the row after the description and note were prepared; no item or
// adjustment is printed.
if (parent._o_qnta[_i]==0.00) { 
this.state = 183;
}
break;

case 183:
this.state = 354;
break;

case 186:
this.state = 187;
// Quantity is sent multiplied by 1000: 2 becomes 2000, and a forced quantity of 1 becomes 1000.
_qtadet = _qtadet*1000;
_reparto = utils._calcolarepartoprodotto(ba,_ocursor.GetInt("ID"),_ocursor.GetInt("Rig"),BA.NumberToString(parent._id_ordine));
// Item line carrying the unit price in hundredths, the department, the quantity and the VAT code
// derived from the Listino IDIva.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecItem description= \""+_descpro+"\"  unitPrice=\""+BA.NumberToString(_prz)+"\" department=\""+BA.NumberToString(_reparto)+"\"  quantity=\""+BA.NumberToString(_qtadet)+"\" idVat = \""+BA.NumberToString(_codiceivart)+"\" ></printRecItem>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
break;

case 187:
this.state = 206;
// A row discount is printed only when its ScontoV is nonzero.
if (_ocursor.GetDouble("ScontoV")!=0) { 
this.state = 189;
}
break;

case 189:
this.state = 190;
_strscontop = "";
_scontopdet = utils._round5up(ba,_ocursor.GetDouble("ScontoP"),(int) (2));
break;

case 190:
// Below 100 the discount is printed with adjustmentType 3; at 100 or more the whole line value is
// removed with adjustmentType 1 under the description OMG.
if (_scontopdet<100) { 
this.state = 192;
}else {
this.state = 204;
}
break;

case 192:
this.state = 193;
break;

case 193:
this.state = 202;
if (_scontopdet!=0) { 
this.state = 195;
}
break;

case 195:
this.state = 196;
break;

case 196:
// A whole percentage prints through Round, so 10 gives " 10%"; a fractional one goes through
// utils._formattaprezzo; a zero percentage leaves just SCONTO.
if (_scontopdet%1==0) { 
this.state = 198;
}else {
this.state = 200;
}
break;

case 198:
this.state = 201;
_strscontop = " "+BA.NumberToString(parent.__c.Round(_scontopdet))+"%";
break;

case 200:
this.state = 201;
_strscontop = " "+utils._formattaprezzo(ba,BA.NumberToString(_scontopdet))+"%";
break;

case 201:
this.state = 202;
break;

case 202:
this.state = 205;
_scontovalore = utils._round5up(ba,_ocursor.GetDouble("ScontoV")/(double)_ocursor.GetDouble("Quant")*parent._o_qnta[_i],(int) (2));
// Adjustment elements end with a space instead of Chr(10), so the next element follows on the same
// line.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecItemAdjustment adjustmentType=\""+BA.NumberToString(3)+"\" description=\"SCONTO"+_strscontop+"\" amount=\""+BA.NumberToString(parent.__c.Round(_scontovalore*100))+"\" department=\""+BA.NumberToString(_reparto)+"\" idVat=\""+BA.NumberToString(_codiceivart)+"\" /> ";
break;

case 204:
this.state = 205;
// Amount is price in hundredths times quantity: _prz 450 and _qtadet 2000 give 900.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecItemAdjustment adjustmentType=\""+BA.NumberToString(1)+"\" description=\"OMG\" amount=\""+BA.NumberToString(parent.__c.Round(_prz*_qtadet/1000.0))+"\" department=\""+BA.NumberToString(_reparto)+"\" idVat=\""+BA.NumberToString(_codiceivart)+"\" /> ";
break;

case 205:
this.state = 206;
break;

case 206:
this.state = 209;
// The variation note, when present, follows its item as a message line.
if ((_variapersnote).equals("") == false) { 
this.state = 208;
}
break;

case 208:
this.state = 209;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecMessage messageType= \"1\" font= \"1\"  message=\""+_variapersnote+"\" ></printRecMessage>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
break;

case 209:
this.state = 210;
break;

case 210:
this.state = 354;
break;

case 211:
this.state = 214;
// Covers print only for a positive count and nonzero price, and only on the default entity's
// receipt, on an unfiltered receipt, or when multiple fiscal entities are off.
if (parent._numcoperti>0 && main_2._prezzocoperto!=0 && (_idintfiscale==main_2._id_int_fisc_default || _idintfiscale==0 || main_2._multifiscalita_attiva==anywheresoftware.b4a.keywords.Common.False)) { 
this.state = 213;
}
break;

case 213:
this.state = 214;
_idiva = utils._calcolaidivadaidreparto(ba,main_2._ditta_valorerepartocoperto);
_codiceivart = utils._calcolacodiceivartdaid(ba,_idiva);
// Quantity and price use the item scaling: 3 covers at 2.00 give quantity 3000 and price 200
// hundredths.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecItem  description= \""+main_2._descrizionecoperti+"\" quantity=\""+BA.NumberToString(parent._numcoperti*1000)+"\" unitPrice=\""+BA.NumberToString(main_2._prezzocoperto*100.0)+"\" department=\""+BA.NumberToString(main_2._ditta_valorerepartocoperto)+"\" idVat = \""+BA.NumberToString(_codiceivart)+"\"></printRecItem>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
break;

case 214:
this.state = 223;
if (parent._sconto_e>0) { 
this.state = 216;
}
break;

case 216:
this.state = 217;
_scodesc = "";
break;

case 217:
if (main_2._mod_scontoperc) { 
this.state = 219;
}else {
this.state = 221;
}
break;

case 219:
this.state = 222;
_scodesc = "SCONTO "+BA.NumberToString(parent._sconto_p)+"%";
break;

case 221:
this.state = 222;
_scodesc = "SCONTO";
break;

case 222:
this.state = 223;
// Amount in hundredths, rounded to 2 decimals: 5.5 becomes 550.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecSubtotalAdjustment  adjustmentType=\"3\" description=\""+_scodesc+"\" amount=\""+BA.NumberToString(utils._round5up(ba,parent._sconto_e*100.0,(int) (2)))+"\" ></printRecSubtotalAdjustment>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
break;

case 223:
this.state = 226;
// Printed only when order fulfilment and its barcode setting are both on; the code is X| followed
// by the order id.
if (main_2._evasioneordini && main_2._stpbarcodeevasione) { 
this.state = 225;
}
break;

case 225:
this.state = 226;
_barcodeevas = "X|"+BA.NumberToString(parent._id_ordine);
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printBarCodeTrailer hRIPosition=\"2\" codeType=\"4\" code=\""+_barcodeevas+"\" barCodeHeigth=\"4\"></printBarCodeTrailer>";
break;

case 226:
// The payment arrays hold one slot per payment, or a single slot for the no-payment and
// not-collected paths.
if (parent._ordine_pagamenti.length!=0) { 
this.state = 228;
}else {
this.state = 230;
}
break;

case 228:
this.state = 231;
_siglapag = new String[parent._ordine_pagamenti.length];
Arrays.fill(_siglapag,"");
_pagamento = new String[parent._ordine_pagamenti.length];
Arrays.fill(_pagamento,"");
_valorepag = new double[parent._ordine_pagamenti.length];
_indicepag = new int[parent._ordine_pagamenti.length];
break;

case 230:
this.state = 231;
_siglapag = new String[(int) (1)];
Arrays.fill(_siglapag,"");
_pagamento = new String[(int) (1)];
Arrays.fill(_pagamento,"");
_valorepag = new double[(int) (1)];
_indicepag = new int[(int) (1)];
break;

case 231:
this.state = 232;
_tndrcnt = utils._ottienitendercontanti(ba);
_totalepag = 0;
break;

case 232:
// Collected receipts print the order's payments; not-collected ones print a single CORR. NON
// RISCOSSO total.
if (parent._stampacorrnonriscosso==parent.__c.False) { 
this.state = 234;
}else {
this.state = 294;
}
break;

case 234:
this.state = 235;
break;

case 235:
if (parent._ordine_pagamenti.length!=0) { 
this.state = 237;
}else {
this.state = 273;
}
break;

case 237:
this.state = 238;
break;

case 238:
this.step214 = 1;
this.limit214 = (int) (parent._ordine_pagamenti.length-1);
_p = (int) (0) ;
this.state = 355;
break;

case 240:
this.state = 241;
// The raw values are summed for the shortfall check, while each printed value is stored rounded to
// 2 decimals.
_totalepag = _totalepag+parent._ordine_pagamenti[_p].ValorePagamento;
_valorepag[_p] = utils._round5up(ba,parent._ordine_pagamenti[_p].ValorePagamento,(int) (2));
break;

case 241:
// When ValoreTender is above 0, its number becomes the paymentType; otherwise each payment code
// gets a fixed literal type. Codes C/AC, P, CA, A and T/AT set the description; any other code
// leaves description and type empty.
if (parent._ordine_pagamenti[_p].ValoreTender>0) { 
this.state = 243;
}else {
this.state = 257;
}
break;

case 243:
this.state = 244;
break;

case 244:
this.state = 255;
if (parent._ordine_pagamenti[_p].CodicePagamento.equals("C") || parent._ordine_pagamenti[_p].CodicePagamento.equals("AC")) { 
this.state = 246;
}else if(parent._ordine_pagamenti[_p].CodicePagamento.equals("P")) { 
this.state = 248;
}else if(parent._ordine_pagamenti[_p].CodicePagamento.equals("CA")) { 
this.state = 250;
}else if(parent._ordine_pagamenti[_p].CodicePagamento.equals("A")) { 
this.state = 252;
}else if(parent._ordine_pagamenti[_p].CodicePagamento.equals("T") || parent._ordine_pagamenti[_p].CodicePagamento.equals("AT")) { 
this.state = 254;
}
break;

case 246:
this.state = 255;
_pagamento[_p] = "CONTANTI";
_siglapag[_p] = BA.NumberToString(parent._ordine_pagamenti[_p].ValoreTender);
break;

case 248:
this.state = 255;
_pagamento[_p] = "BANCOMAT";
_siglapag[_p] = BA.NumberToString(parent._ordine_pagamenti[_p].ValoreTender);
break;

case 250:
this.state = 255;
_pagamento[_p] = "CARTE";
_siglapag[_p] = BA.NumberToString(parent._ordine_pagamenti[_p].ValoreTender);
break;

case 252:
this.state = 255;
_pagamento[_p] = "ASSEGNI";
_siglapag[_p] = BA.NumberToString(parent._ordine_pagamenti[_p].ValoreTender);
break;

case 254:
this.state = 255;
_pagamento[_p] = "TICKET";
_siglapag[_p] = BA.NumberToString(parent._ordine_pagamenti[_p].ValoreTender);
break;

case 255:
this.state = 270;
_indicepag[_p] = (int) (1);
break;

case 257:
this.state = 258;
break;

case 258:
this.state = 269;
if (parent._ordine_pagamenti[_p].CodicePagamento.equals("C") || parent._ordine_pagamenti[_p].CodicePagamento.equals("AC")) { 
this.state = 260;
}else if(parent._ordine_pagamenti[_p].CodicePagamento.equals("P")) { 
this.state = 262;
}else if(parent._ordine_pagamenti[_p].CodicePagamento.equals("CA")) { 
this.state = 264;
}else if(parent._ordine_pagamenti[_p].CodicePagamento.equals("A")) { 
this.state = 266;
}else if(parent._ordine_pagamenti[_p].CodicePagamento.equals("T") || parent._ordine_pagamenti[_p].CodicePagamento.equals("AT")) { 
this.state = 268;
}
break;

case 260:
this.state = 269;
_siglapag[_p] = "1";
_pagamento[_p] = "CONTANTI";
_indicepag[_p] = (int) (1);
break;

case 262:
this.state = 269;
_siglapag[_p] = "8";
_pagamento[_p] = "BANCOMAT";
_indicepag[_p] = (int) (1);
break;

case 264:
this.state = 269;
_siglapag[_p] = "3";
_pagamento[_p] = "CARTE";
_indicepag[_p] = (int) (1);
break;

case 266:
this.state = 269;
_siglapag[_p] = "2";
_pagamento[_p] = "ASSEGNI";
// Only the A code sets this slot to 0; the others set 1.
_indicepag[_p] = (int) (0);
break;

case 268:
this.state = 269;
_siglapag[_p] = "5";
_pagamento[_p] = "TICKET";
_indicepag[_p] = (int) (1);
break;

case 269:
this.state = 270;
break;

case 270:
this.state = 356;
break;

case 271:
this.state = 280;
break;

case 273:
this.state = 274;
break;

case 274:
// The cash tender from utils._ottienitendercontanti is used when positive, else 1; the printed
// paymentType here still comes from siglapag.
if (_tndrcnt>0) { 
this.state = 276;
}else {
this.state = 278;
}
break;

case 276:
this.state = 279;
_siglapag[(int) (0)] = "1";
_indicepag[(int) (0)] = _tndrcnt;
break;

case 278:
this.state = 279;
_siglapag[(int) (0)] = "1";
_indicepag[(int) (0)] = (int) (1);
break;

case 279:
this.state = 280;
_pagamento[(int) (0)] = "CONTANTI";
break;

case 280:
this.state = 283;
// When payments with a value cover less than the total, both rounded to cents, the shortfall is
// printed first as a CONTANTI total: total 25.40 and payments 20.00 give 540.
if (utils._round5up(ba,_totalepag,(int) (2))<utils._round5up(ba,_totalesel,(int) (2)) && _totalepag!=0) { 
this.state = 282;
}
break;

case 282:
this.state = 283;
_totdiffpag = 0;
_totdiffpag = utils._round5up(ba,_totalesel-_totalepag,(int) (2));
_totdiffpag = utils._round5up(ba,_totdiffpag*100,(int) (0));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecTotal description=\"CONTANTI\" payment=\""+BA.NumberToString(_totdiffpag)+"\" paymentType=\"1\" ></printRecTotal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
break;

case 283:
if (parent._ordine_pagamenti.length!=0) { 
this.state = 285;
}else {
this.state = 291;
}
break;

case 285:
this.state = 286;
break;

case 286:
this.step276 = 1;
this.limit276 = (int) (parent._ordine_pagamenti.length-1);
_h = (int) (0) ;
this.state = 357;
break;

case 288:
this.state = 358;
_totpagvalore = 0;
// Each payment prints in hundredths with its own description and type, so 12.5 becomes 1250.
_totpagvalore = utils._round5up(ba,_valorepag[_h],(int) (2));
_totpagvalore = utils._round5up(ba,_totpagvalore*100,(int) (0));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecTotal description=\""+_pagamento[_h]+"\" payment=\""+BA.NumberToString(_totpagvalore)+"\" paymentType=\""+_siglapag[_h]+"\" ></printRecTotal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
break;

case 289:
this.state = 292;
break;

case 291:
this.state = 292;
// No payments: the whole total prints in hundredths as CONTANTI, so 18.9 becomes 1890.
_totalesel = utils._round5up(ba,_totalesel,(int) (2));
_totalesel = utils._round5up(ba,_totalesel*100,(int) (0));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecTotal description=\""+_pagamento[(int) (0)]+"\" payment=\""+BA.NumberToString(_totalesel)+"\" paymentType=\""+_siglapag[(int) (0)]+"\" ></printRecTotal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
break;

case 292:
this.state = 311;
break;

case 294:
this.state = 295;
break;

case 295:
this.state = 298;
if (_totalepag<_totalesel) { 
this.state = 297;
}
break;

case 297:
this.state = 298;
_totalepag = utils._round5up(ba,_totalesel-_totalepag,(int) (2));
_totalepag = parent.__c.Round(_totalepag*100);
break;

case 298:
this.state = 299;
_ntendernr = (int) (0);
// The not-collected tender from utils._ottienitendernonriscosso is used when positive; otherwise a
// literal is chosen by main_2._xml7attivo.
_ntendernr = utils._ottienitendernonriscosso(ba);
break;

case 299:
if (_ntendernr>0) { 
this.state = 301;
}else {
this.state = 303;
}
break;

case 301:
this.state = 310;
_indicepag[(int) (0)] = _ntendernr;
break;

case 303:
this.state = 304;
break;

case 304:
if (main_2._xml7attivo) { 
this.state = 306;
}else {
this.state = 308;
}
break;

case 306:
this.state = 309;
_indicepag[(int) (0)] = (int)(Double.parseDouble("51"));
break;

case 308:
this.state = 309;
_indicepag[(int) (0)] = (int)(Double.parseDouble("3"));
break;

case 309:
this.state = 310;
break;

case 310:
this.state = 311;
_pagamento[(int) (0)] = "CORR. NON RISCOSSO";
_valorepag[(int) (0)] = _totalepag;
_siglapag[(int) (0)] = "3";
// Unlike the collected totals, this paymentType comes from _indicepag[0], not _siglapag[0].
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecTotal description=\""+_pagamento[(int) (0)]+"\" payment=\""+BA.NumberToString(_valorepag[(int) (0)])+"\" paymentType=\""+BA.NumberToString(_indicepag[(int) (0)])+"\" ></printRecTotal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
break;

case 311:
this.state = 312;
// Closing elements; after this, the document is complete and logged in full.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<endFiscalReceiptCut></endFiscalReceiptCut>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</printerFiscalReceipt>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
// Stays false unless the printer's answer is parsed and reports success.
_success = parent.__c.False;
_jcustom = new httpjob();
// The job is created with parent as its target, so its jobdone event can resume this sub.
_jcustom._initialize(ba,"",parent);
parent.__c.LogImpl("4189006388",_scontrino,0);
_matricolart = "";
_ifcursor = new SQL.CursorWrapper();
// Printer serial number for this device and fiscal entity; it stays empty when no row matches.
_ifcursor.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT  Tab_Retail_Param.Matricola FROM    Tab_Retail_Param  WHERE Tab_Retail_Param.IDDispSeriale = "+BA.NumberToString(main_2._disp_seriale_id)+" AND Tab_Retail_Param.IDIntFiscale = "+BA.NumberToString(_idintfiscale))));
break;

case 312:
this.state = 315;
if (_ifcursor.getRowCount()>0) { 
this.state = 314;
}
break;

case 314:
this.state = 315;
_ifcursor.setPosition((int) (0));
_matricolart = _ifcursor.GetString("Matricola");
break;

case 315:
this.state = 316;
_ifcursor.Close();
// la matricola del misuratore fa da credenziale
_jcustom._username = _matricolart;
_jcustom._password = _matricolart;
// Posts the whole document as the request body to the printer host.
_jcustom._poststring("http://"+parent._ipmisuratore+"/xml/printer.htm",_scontrino);
// Must follow _poststring, which creates the request that _getrequest returns.
_jcustom._getrequest().SetContentType("text/plain");
break;

case 316:
this.state = 321;
// Enforces a floor of 15000 on the timeout: 8000 becomes 15000, while 20000 is kept.
if (parent._ritardocassa<15000) { 
this.state = 318;
}
break;

case 318:
this.state = 321;
parent._ritardocassa = (int) (15000);
break;

case 321:
this.state = 322;
_jcustom._getrequest().setTimeout(parent._ritardocassa);
// Suspends the sub until the job raises jobdone; state 359 picks up the job that comes back.
parent.__c.WaitFor("jobdone", ba, this, (Object)(_jcustom));
this.state = 359;
return;

case 322:
if (_jcustom._success /*boolean*/ ==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 324;
}else {
this.state = 341;
}
break;

case 324:
this.state = 325;
_success = anywheresoftware.b4a.keywords.Common.True;
_xml = "";
_xmlp = new xml2map();
_xml = _jcustom._getstring();
parent.__c.LogImpl("4189006415",_xml,0);
_mymap = new Map();
_mymap.Initialize();
_xmlp._initialize(ba);
break;

case 325:
this.state = 328;
// An empty body releases the job, reports failure with a null key and ends the sub without passing
// through state 342.
if ((_xml).equals("")) { 
this.state = 327;
}
break;

case 327:
this.state = 328;
_jcustom._release();
parent.__c.CallSubDelayed3(ba,parent,"CustomWebService_StampaScontrino_completed",(Object)(parent.__c.False),(Object)(parent.__c.Null));
return;

case 328:
this.state = 339;
this.catchState = 338;
this.state = 330;
break;

case 330:
this.state = 331;
this.catchState = 338;
// Parsing runs in a catch region: a missing response, Attributes or addInfo element throws and
// lands in state 338, which logs and reports failure.
_mymap = _xmlp._parse(_xml);
_mapresponse = new Map();
_mapresponse = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mymap.Get((Object)("response"))));
_attributes = new Map();
_attributes = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mapresponse.Get((Object)("Attributes"))));
_successscontr = BA.ObjectToString(_attributes.Get((Object)("success")));
_status = BA.ObjectToString(_attributes.Get((Object)("status")));
_numdoc = (int) (0);
_numchiusura = (int) (0);
break;

case 331:
// Only the exact string "true" in the success attribute counts as printed.
if ((_successscontr).equals("true")) { 
this.state = 333;
}else {
this.state = 335;
}
break;

case 333:
this.state = 336;
_mapaddinfo = new Map();
_mapaddinfo = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mapresponse.Get((Object)("addInfo"))));
_success = anywheresoftware.b4a.keywords.Common.True;
// fiscalDoc and nClose from addInfo are stored as Progressivo and nChiusura.
_numdoc = (int) (BA.ObjectToNumber(_mapaddinfo.Get((Object)("fiscalDoc"))));
_numchiusura = (int) (BA.ObjectToNumber(_mapaddinfo.Get((Object)("nClose"))));
_receiptkey.Initialize();
_receiptkey.Put((Object)("Progressivo"),(Object)(_numdoc));
_receiptkey.Put((Object)("nChiusura"),(Object)(_numchiusura));
break;

case 335:
this.state = 336;
_success = anywheresoftware.b4a.keywords.Common.False;
break;

case 336:
this.state = 339;
break;

case 338:
this.state = 339;
this.catchState = 0;
parent.__c.LogImpl("4189006449",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_success = anywheresoftware.b4a.keywords.Common.False;
break;

case 339:
this.state = 342;
this.catchState = 0;
break;

case 341:
this.state = 342;
_success = anywheresoftware.b4a.keywords.Common.False;
// Transport failure: the job flag, its error message and the service's last error are logged.
parent.__c.LogImpl("4189006453",BA.ObjectToString(_jcustom._success /*boolean*/ ),0);
parent.__c.LogImpl("4189006454",_jcustom._errormessage /*String*/ ,0);
parent.__c.LogImpl("4189006455",httputils2service._lasterrormessage,0);
break;

case 342:
this.state = -1;
// The job is released before the callback; CallSubDelayed3 queues the completion, so it runs after
// resume returns.
_jcustom._release();
parent.__c.CallSubDelayed3(ba,parent,"CustomWebService_StampaScontrino_completed",(Object)(_success),(Object)(_receiptkey));
break;

case 343:
this.state = 108;
// Loop test for the holder-code lines; on exit it continues with the company lines in state 108.
if ((this.step75 > 0 && _r <= this.limit75) || (this.step75 < 0 && _r >= this.limit75)) this.state = 107;
break;

case 344:
this.state = 343;
_r = ((int)(0 + _r + this.step75)) ;
break;

case 345:
this.state = 111;
if ((this.step78 > 0 && _r <= this.limit78) || (this.step78 < 0 && _r >= this.limit78)) this.state = 110;
break;

case 346:
this.state = 345;
_r = ((int)(0 + _r + this.step78)) ;
break;

case 347:
this.state = 117;
if ((this.step82 > 0 && _r <= this.limit82) || (this.step82 < 0 && _r >= this.limit82)) this.state = 116;
break;

case 348:
this.state = 347;
_r = ((int)(0 + _r + this.step82)) ;
break;

case 349:
this.state = 121;
if ((this.step86 > 0 && _r <= this.limit86) || (this.step86 < 0 && _r >= this.limit86)) this.state = 120;
break;

case 350:
this.state = 349;
_r = ((int)(0 + _r + this.step86)) ;
break;

case 351:
this.state = 124;
if ((this.step89 > 0 && _r <= this.limit89) || (this.step89 < 0 && _r >= this.limit89)) this.state = 123;
break;

case 352:
this.state = 351;
_r = ((int)(0 + _r + this.step89)) ;
break;

case 353:
this.state = 211;
// After the last row, control moves to the cover charge in state 211.
if ((this.step101 > 0 && _i <= this.limit101) || (this.step101 < 0 && _i >= this.limit101)) this.state = 134;
break;

case 354:
this.state = 353;
// Every item iteration ends here, skipped rows included, so the row cursor is closed before the
// next query reuses it.
_ocursor.Close();
_i = ((int)(0 + _i + this.step101)) ;
break;

case 355:
this.state = 271;
// After the last payment, control passes through state 271 to the shortfall check in state 280.
if ((this.step214 > 0 && _p <= this.limit214) || (this.step214 < 0 && _p >= this.limit214)) this.state = 240;
break;

case 356:
this.state = 355;
_p = ((int)(0 + _p + this.step214)) ;
break;

case 357:
this.state = 289;
// After the last payment total, control goes to the closing elements in state 311.
if ((this.step276 > 0 && _h <= this.limit276) || (this.step276 < 0 && _h >= this.limit276)) this.state = 288;
break;

case 358:
this.state = 357;
_h = ((int)(0 + _h + this.step276)) ;
break;

case 359:
// ripresa dopo JobDone
this.state = 322;
// The finished job from the jobdone event replaces the reference held in _jcustom.
_jcustom = (httpjob) result[0];
break;

default:
break;
}
} catch (Exception e) {
if (this.catchState == 0) {
throw e;
}
this.state = this.catchState;
ba.setLastException(e);
}
}
}
}
}
