/*
 * Builds a receipt for the current order as a chain of printer command lines, wraps it in an XML
 * Service document, posts it over HTTP to the device at _ipmisuratore and reports the outcome to a
 * callback. The nested resumable sub reads the order header, customer, detail rows, variations and
 * sub-products from the SQL database in parent._main._ssql. It also reads shared arrays and
 * settings in parent._main: the rows being paid, their quantities and fiscal units, the payments,
 * the discount and the cover settings. The receipt is appended section by section in print order:
 * header, recipient, rows, cover, totals, payments, optional map link and closing. It then waits
 * once for the HTTP job, checks the errorCode in the reply and ends by calling
 * RCHPrintF_StampaMatrice_completed on parent._mcallback with a success flag.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

/**
 * Supplies the context the nested sub reaches through parent: the _main module state, the _utils
 * formatting helpers, the device address _ipmisuratore, the _logrt flag, the _mcallback target and
 * _printf_codiceerrore for turning an error code into message text.
 */
public class protocollo_rchprintf extends B4AClass.ImplB4AClass implements BA.SubDelegator{

// Resumable sub that assembles the receipt print commands for the matrix printer
// and posts them to the printer service.
public static class ResumableSub_RCHPrintF_StampaMatrice extends BA.ResumableSub {

/**
 * Stores the owner, the regutils whose _idordine selects the order, and the fiscal unit id that
 * filters rows and the cover line when multi-fiscality is on; execution starts at state 0 on the
 * first resume call.
 */
public ResumableSub_RCHPrintF_StampaMatrice(com.ZenvoNor.Mate.protocollo_rchprintf parent,com.ZenvoNor.Mate.regutils _regut,long _idintfiscale) {
this.parent = parent;
this._regut = _regut;
this._idintfiscale = _idintfiscale;
}
/**
 * Each limitNN/stepNN pair holds the upper bound and increment of one For loop; they are fields
 * because every loop is spread over several switch states, and locals would not survive between
 * passes of the while loop or across the wait for the HTTP reply.
 */
int limit119;
int limit150;
int limit164;
int limit173;
int limit183;
int limit196;
int limit252;
int limit79;
int limit84;
int limit89;
int limit94;
int limit99;
int step119;
int step150;
int step164;
int step173;
int step183;
int step196;
int step252;
int step79;
int step84;
int step89;
int step94;
int step99;
com.ZenvoNor.Mate.protocollo_rchprintf parent;
Map _receiptkey = null;
/**
 * Accumulates every printer command in print order; it becomes the body of the XML Service element
 * only after the last section is appended.
 */
String _scontrino = "";
int _justification = 0;
/**
 * Line width in characters, set to 44 in state 0; the padding and wrapping widths below derive
 * from it, for example numcol-12 = 32 for item descriptions.
 */
int _numcol = 0;
String _id_ordine = "";
SQL.CursorWrapper _clicursor = null;
SQL.CursorWrapper _tescursor = null;
/**
 * Stays empty unless the order is a home delivery without a table; while empty, the map command
 * near the end is not emitted.
 */
String _googlemapstr = "";
com.ZenvoNor.Mate.regutils _regut;
/**
 * Running amount: line totals minus each line's ScontoV, plus covers, minus the order discount
 * _sconto_e; it is rounded only when printed.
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
/**
 * Index shared by the five recipient loops, each of which resets it to 0; _i serves the paid-rows
 * loop first and is reused by the payments loop.
 */
int _r = 0;
int _i = 0;
long _idintfiscale;
SQL.CursorWrapper _detcursor = null;
String _descitem = "";
SQL.CursorWrapper _vcur = null;
int _decprod = 0;
String _qtaitem = "";
String _prztotitem = "";
String[] _arrayprod = null;
int _p = 0;
String _qry = "";
SQL.CursorWrapper _percursor = null;
/**
 * Shared by the personalization and variation loops; each loop resets it before use.
 */
int _z = 0;
SQL.CursorWrapper _varcursor = null;
SQL.CursorWrapper _ccursormultigusto = null;
int _m = 0;
String _rigamg = "";
String _strscontop = "";
double _scontopdet = 0;
String _strsxcop = "";
String _strdxcop = "";
String _rowpag = "";
main_2._pagamento _mpagam = null;
String _sendscntr = "";
httpjob _j = null;
/**
 * Outcome handed to the callback; it is set true when the HTTP reply arrives, and any failure path
 * below clears it.
 */
boolean _succreq = false;
String _xml = "";
xml2map _xmlp = null;
Map _mymap = null;
Map _items = null;
Map _mapreq = null;
String _errorcode = "";
String _str = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each pass runs one case, which sets the next state and breaks out of the switch; returning
    // from resume (state -1, or the wait for the HTTP job) suspends the sub until the next resume
    // call.
    while (true) {
        try {
        switch (state) {
            // Terminal state, reached only after the callback in state 195 has run.
            case -1:
return;

// Resets the working values, then opens the receipt with the same command that also closes it in
// state 155.
case 0:
this.state = 1;
_receiptkey = new Map();
_scontrino = "";
_justification = (int) (1);
_numcol = (int) (44);
_id_ordine = _regut._idordine;
_clicursor = new SQL.CursorWrapper();
_tescursor = new SQL.CursorWrapper();
_googlemapstr = "";
_totale = 0;
_datacons = "";
_oracons = "";
_numtavolo = "";
// Every command is framed as tab, "<cmd>", body, tab, "</cmd>", newline; the later sections repeat
// this three-step pattern.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"=o";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
if (true) break;

case 1:
this.state = 4;
// The title line is printed only when the configured title is not blank after trimming; otherwise
// control goes straight to state 4.
if ((parent._main._titolostampamatrice.trim().equals("") == false)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
// title centred on the line
_scontrino = _scontrino+"="+"\"/?A/("+parent._utils._riempistringasx(ba,parent._utils._controllastringascontrino(ba,parent._main._titolostampamatrice),(int) (_numcol/(double)2+parent._main._titolostampamatrice.length()/(double)2)," ")+")";
// The width passed for the title is numcol/2 plus half the raw title length, for example an
// 8-character title gives 22 + 4 = 26.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
 if (true) break;

case 4:
this.state = 5;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
// A command whose text is a single space, used here and later as a blank separator line.
_scontrino = _scontrino+"="+"\"/?A/( )";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"="+"\"/?A/(ORDINE:    "+_id_ordine+")";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"="+"\"/?A/(OPERATORE: "+parent._main._accesso_user+")";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
// LEFT JOINs keep the header row even when the order has no table or no account, leaving those
// columns null; the order id is concatenated into the WHERE clause as text.
_tescursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Ordine_Testa.*, Tab_Tavoli.Numero_Tavolo, Tab_Conti.NomeConto FROM Ordine_Testa LEFT JOIN Tab_Tavoli ON Ordine_Testa.ID_Tavolo = Tab_Tavoli.ID_Tavolo LEFT JOIN Tab_Conti ON Ordine_Testa.IDConto = Tab_Conti.ID WHERE Ordine_Testa.ID_Ordine = "+_id_ordine));
if (true) break;

case 5:
this.state = 18;
// With no header row, the table, account and delivery lines are all skipped and control goes to
// state 18.
if (_tescursor.getRowCount()!=0) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
// Only the first row is used; the delivery date and time are read here whether or not they are
// printed later.
_tescursor.setPosition((int) (0));
_datacons = _tescursor.GetString("DataConsegna");
_oracons = _tescursor.GetString("OraConsegna");
 if (true) break;

case 8:
this.state = 11;
// A null table number, meaning the LEFT JOIN found no table, suppresses the TAVOLO line.
if (_tescursor.GetString("Numero_Tavolo")!= null) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
_numtavolo = _tescursor.GetString("Numero_Tavolo");
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"="+"\"/?A/(TAVOLO:   "+_numtavolo+")";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
 if (true) break;

case 11:
this.state = 14;
// The CONTO line appears only when the join to Tab_Conti matched.
if (_tescursor.GetString("NomeConto")!= null) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"="+"\"/?A/(CONTO:    "+_tescursor.GetString("NomeConto")+")";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
 if (true) break;

case 14:
this.state = 17;
// Orders with ID_Tavolo 0 get the delivery date and time lines instead of relying on a table.
if (_tescursor.GetLong("ID_Tavolo")==0) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"="+"\"/?A/(DATA CONSEGNA: "+_datacons+")";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"="+"\"/?A/(ORA CONSEGNA:  "+_oracons+")";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
 if (true) break;

case 17:
this.state = 18;
;
 if (true) break;

case 18:
this.state = 19;
;
// The header cursor is closed on both the found and the empty path, because both paths reach this
// state.
_tescursor.Close();
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"="+"\"/?A/( )";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
// The INNER JOIN must match both the customer ID and the device, so an order without a matching
// customer record returns no row and the recipient block is skipped entirely.
_clicursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Anagrafica_EntitaContabili.*, Ordine_Testa.Domicilio, Ordine_Testa.ID_Tavolo FROM Anagrafica_EntitaContabili INNER JOIN Ordine_Testa ON Anagrafica_EntitaContabili.ID = Ordine_Testa.IDCliente AND Anagrafica_EntitaContabili.Device = Ordine_Testa.DeviceCliente WHERE Ordine_Testa.ID_Ordine = "+_id_ordine));
if (true) break;

case 19:
this.state = 47;
// With no customer row, control jumps to state 47, which still closes the cursor and prints the
// EURO heading.
if (_clicursor.getRowCount()!=0) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
_clicursor.setPosition((int) (0));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"="+"\"/?A/(DESTINATARIO:)";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
_codiceintestatario = "";
_ragionesociale = "";
_nomecognome = "";
_indirizzo = "";
_citta = "";
 if (true) break;

case 22:
this.state = 27;
// A non-empty VAT number wins; otherwise the line uses the fiscal code, even when that column is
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
// Names and province are upper-cased and trimmed; every field passes through
// _controllastringascontrino before it is wrapped.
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
// Each field is split by _ottienimultirigasmart into lines at most numcol wide, so long names or
// addresses print on several lines.
_arr_codiceintestatario = parent._utils._ottienimultirigasmart(ba,_codiceintestatario,_numcol);
_arr_ragionesociale = parent._utils._ottienimultirigasmart(ba,_ragionesociale,_numcol);
_arr_nomecognome = parent._utils._ottienimultirigasmart(ba,_nomecognome.trim(),_numcol);
_arr_indirizzo = parent._utils._ottienimultirigasmart(ba,_indirizzo,_numcol);
_arr_citta = parent._utils._ottienimultirigasmart(ba,_citta,_numcol);
if (true) break;

case 28:
this.state = 31;
// The lines are printed as company name, tax code, person name, address, city, which is not the
// order in which they were computed above.
step79 = 1;
// For an empty array the limit is -1, so the test in state 196 fails at once and no line is
// printed.
limit79 = (int) (_arr_ragionesociale.length-1);
_r = (int) (0) ;
this.state = 196;
if (true) break;

// Loop test state: it enters the body while _r is within the limit and otherwise leaves to state
// 31; the body then moves to state 197, which increments _r and returns here. The other loops
// below follow the same three-state pattern.
case 196:
this.state = 31;
if ((step79 > 0 && _r <= limit79) || (step79 < 0 && _r >= limit79)) this.state = 30;
if (true) break;

case 197:
this.state = 196;
_r = ((int)(0 + _r + step79)) ;
if (true) break;

case 30:
this.state = 197;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"="+"\"/?A/("+_arr_ragionesociale[_r]+")";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
 if (true) break;

case 31:
this.state = 34;
step84 = 1;
limit84 = (int) (_arr_codiceintestatario.length-1);
_r = (int) (0) ;
this.state = 198;
if (true) break;

case 198:
this.state = 34;
if ((step84 > 0 && _r <= limit84) || (step84 < 0 && _r >= limit84)) this.state = 33;
if (true) break;

case 199:
this.state = 198;
_r = ((int)(0 + _r + step84)) ;
if (true) break;

case 33:
this.state = 199;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"="+"\"/?A/("+_arr_codiceintestatario[_r]+")";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
 if (true) break;

case 34:
this.state = 37;
step89 = 1;
limit89 = (int) (_arr_nomecognome.length-1);
_r = (int) (0) ;
this.state = 200;
if (true) break;

case 200:
this.state = 37;
if ((step89 > 0 && _r <= limit89) || (step89 < 0 && _r >= limit89)) this.state = 36;
if (true) break;

case 201:
this.state = 200;
_r = ((int)(0 + _r + step89)) ;
if (true) break;

case 36:
this.state = 201;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"="+"\"/?A/("+_arr_nomecognome[_r]+")";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
 if (true) break;

case 37:
this.state = 40;
step94 = 1;
limit94 = (int) (_arr_indirizzo.length-1);
_r = (int) (0) ;
this.state = 202;
if (true) break;

case 202:
this.state = 40;
if ((step94 > 0 && _r <= limit94) || (step94 < 0 && _r >= limit94)) this.state = 39;
if (true) break;

case 203:
this.state = 202;
_r = ((int)(0 + _r + step94)) ;
if (true) break;

case 39:
this.state = 203;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"="+"\"/?A/("+_arr_indirizzo[_r]+")";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
 if (true) break;

case 40:
this.state = 43;
step99 = 1;
limit99 = (int) (_arr_citta.length-1);
_r = (int) (0) ;
this.state = 204;
if (true) break;

case 204:
this.state = 43;
if ((step99 > 0 && _r <= limit99) || (step99 < 0 && _r >= limit99)) this.state = 42;
if (true) break;

case 205:
this.state = 204;
_r = ((int)(0 + _r + step99)) ;
if (true) break;

case 42:
this.state = 205;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"="+"\"/?A/("+_arr_citta[_r]+")";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
 if (true) break;

case 43:
this.state = 46;
// The map link is built only for a home delivery (Domicilio 1) with no table.
if (_clicursor.GetInt("Domicilio")==1 && _clicursor.GetInt("ID_Tavolo")==0) { 
this.state = 45;
}if (true) break;

case 45:
this.state = 46;
// maps link for home delivery
_googlemapstr = "http://maps.google.com/maps?q=";
// Spaces become '+' and the fields are joined with ",+", for example address "Via Roma 1" and city
// "Milano" give "...q=Via+Roma+1,+Milano" before the Cap and Provincia parts.
_googlemapstr = _googlemapstr+_clicursor.GetString("Indirizzo").replace(" ","+");
_googlemapstr = _googlemapstr+",+"+_clicursor.GetString("Citta").replace(" ","+");
_googlemapstr = _googlemapstr+",+"+_clicursor.GetString("Cap").replace(" ","+");
_googlemapstr = _googlemapstr+",+"+_clicursor.GetString("Provincia").replace(" ","+");
 if (true) break;

case 46:
this.state = 47;
;
 if (true) break;

case 47:
this.state = 48;
;
// Both the found and the empty customer paths arrive here, so the cursor is always closed before
// the amounts section.
_clicursor.Close();
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"="+"\"/?A/( )";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
// "EURO" is padded to the full 44 columns as the heading of the amount column.
_scontrino = _scontrino+"="+"\"/?A/("+parent._utils._riempistringasx(ba,"EURO",_numcol," ")+")";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
if (true) break;

case 48:
this.state = 135;
step119 = 1;
// Walks the paid rows; _a_paga_idfs and _a_paga_qnta are read with the same index, so they must be
// at least as long as _a_paga_riga.
limit119 = (int) (parent._main._a_paga_riga.length-1);
_i = (int) (0) ;
this.state = 206;
if (true) break;

case 206:
this.state = 135;
if ((step119 > 0 && _i <= limit119) || (step119 < 0 && _i >= limit119)) this.state = 50;
if (true) break;

case 207:
this.state = 206;
_i = ((int)(0 + _i + step119)) ;
if (true) break;

case 50:
this.state = 51;
;
if (true) break;

case 51:
this.state = 56;
// The filter applies only while multi-fiscality is active; with it off, every row prints whatever
// its fiscal unit.
if ((parent._main._a_paga_idfs[_i]!=_idintfiscale) && (parent._main._multifiscalita_attiva)) { 
this.state = 53;
}if (true) break;

case 53:
// row belongs to another fiscal unit: skip to the next one
this.state = 56;
this.state = 207;
if (true) break;

case 56:
this.state = 57;
_detcursor = new SQL.CursorWrapper();
// Reads one detail row by order and row number; the LEFT JOIN to Listino keeps rows whose product
// is not in the price list.
_detcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT  Ordine_Det.Qta, Ordine_Det.Descrizione, Ordine_Det.Prezzo, Ordine_Det.ScontoV, Ordine_Det.ScontoP, Ordine_Det.Acconto, Listino.IDUnMisura FROM Ordine_Det LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto WHERE Ordine_Det.ID_Ordine = "+_id_ordine+" AND Ordine_Det.Riga = "+BA.NumberToString(parent._main._a_paga_riga[_i])+" "));
if (true) break;

case 57:
this.state = 134;
// A missing detail row prints nothing and leaves the total unchanged; state 134 still closes the
// cursor.
if (_detcursor.getRowCount()!=0) { 
this.state = 59;
}if (true) break;

case 59:
this.state = 60;
_detcursor.setPosition((int) (0));
_descitem = parent._utils._controllastringascontrino(ba,_detcursor.GetString("Descrizione"));
 if (true) break;

case 60:
this.state = 65;
// An Acconto of 1 or 2 prefixes the description with the translated deposit or deposit-deduction
// word; any other value leaves it unchanged.
if (_detcursor.GetInt("Acconto")==1) { 
this.state = 62;
}else if (_detcursor.GetInt("Acconto")==2) { 
this.state = 64;
}
if (true) break;

case 62:
this.state = 65;
_descitem = parent._utils._controllastringascontrino(ba,parent._utils._traduciparole(ba,"ACCONTO",parent._main._linguamate))+" "+_descitem;
 if (true) break;

case 64:
this.state = 65;
_descitem = parent._utils._controllastringascontrino(ba,parent._utils._traduciparole(ba,"DETRAZIONE ACCONTO",parent._main._linguamate))+" "+_descitem;
 if (true) break;

case 65:
this.state = 72;
// In "Fissa" mode, a row with any variation or personalization gets the fixed suffix "+Variaz"
// rather than the detailed lines that "Alias" mode prints later.
if ((parent._main._descrvariazscontrino.equals("Fissa"))) { 
this.state = 67;
}if (true) break;

case 67:
this.state = 68;
_vcur = new SQL.CursorWrapper();
// The UNION returns at least one row if either table has an entry for this order row; only the row
// count is checked.
_vcur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT ID_Ordine FROM Ordine_Variazioni WHERE ID_Ordine = "+_regut._idordine+" AND Riga_Ordine = "+BA.NumberToString(parent._main._a_paga_riga[_i])+" UNION SELECT ID_Ordine FROM Ordine_Personalizzazioni WHERE ID_Ordine = "+_regut._idordine+" AND Riga_Ordine = "+BA.NumberToString(parent._main._a_paga_riga[_i])));
if (true) break;

case 68:
this.state = 71;
if (_vcur.getRowCount()!=0) { 
this.state = 70;
}if (true) break;

case 70:
this.state = 71;
_descitem = _descitem+"+Variaz";
 if (true) break;

case 71:
this.state = 72;
_vcur.Close();
if (true) break;

case 72:
this.state = 75;
// The cut to 30 characters comes after the prefix and suffix are added, so a long description can
// lose the "+Variaz" suffix.
if (_descitem.length()>30) { 
this.state = 74;
}if (true) break;

case 74:
this.state = 75;
_descitem = _descitem.substring((int) (0),(int) (30));
if (true) break;

case 75:
this.state = 76;
// Quantity decimals default to 0; only a product with a unit of measure (IDUnMisura > 0) gets a
// unit-specific count.
_decprod = (int) (0);
_qtaitem = "";
_prztotitem = "";
if (true) break;

case 76:
this.state = 79;
if (_detcursor.GetLong("IDUnMisura")>0) { 
this.state = 78;
}if (true) break;

case 78:
this.state = 79;
_decprod = parent._utils._calcoladecimaliprezzounitamisura(ba,_detcursor.GetLong("IDUnMisura"));
 if (true) break;

case 79:
this.state = 80;
// The paid quantity is rounded to the unit's decimals, for example 1.255 with 2 decimals through
// _round5up.
_qtaitem = BA.NumberToString(parent._utils._round5up(ba,parent._main._a_paga_qnta[_i],_decprod));
// Line total = _calcolatotalerigaordine for this row times the paid quantity, for example 4.5 × 2
// = 9; the order id must parse as a number here. The string is parsed back both for printing and
// for the running total.
_prztotitem = BA.NumberToString(parent._utils._calcolatotalerigaordine(ba,(int)(Double.parseDouble(_id_ordine)),parent._main._a_paga_riga[_i])*parent._main._a_paga_qnta[_i]);
// The description is wrapped to 32 columns, leaving 5 columns for the quantity and 7 for the
// amount.
_arrayprod = parent._utils._ottienimultirigasmart(ba,_descitem,(int) (_numcol-12));
if (true) break;

case 80:
this.state = 89;
step150 = 1;
limit150 = (int) (_arrayprod.length-1);
_p = (int) (0) ;
this.state = 208;
if (true) break;

case 208:
this.state = 89;
if ((step150 > 0 && _p <= limit150) || (step150 < 0 && _p >= limit150)) this.state = 82;
if (true) break;

case 209:
this.state = 208;
_p = ((int)(0 + _p + step150)) ;
if (true) break;

case 82:
this.state = 83;
if (true) break;

case 83:
this.state = 88;
// The first line is quantity padded to 5, text padded to 32 and amount padded to 7, giving 5 + 32
// + 7 = 44 columns; later lines are only indented by 5 spaces so they stay under the description.
if (_p==0) { 
this.state = 85;
}else {
this.state = 87;
}if (true) break;

case 85:
this.state = 88;
// first line: quantity, description and line total
_arrayprod[_p] = parent._utils._riempistringasx(ba,_qtaitem+" ",(int) (5)," ")+parent._utils._riempistringa(ba,_arrayprod[_p],(int) (_numcol-12)," ")+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,Double.parseDouble(_prztotitem),(int) (2)))),(int) (7)," ");
if (true) break;

case 87:
this.state = 88;
_arrayprod[_p] = "     "+_arrayprod[_p];
 if (true) break;

case 88:
this.state = 209;
;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"="+"\"/?A/("+_arrayprod[_p]+")";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
 if (true) break;

case 89:
this.state = 90;
_qry = "";
if (true) break;

case 90:
this.state = 101;
// In "Alias" mode the row is followed by its personalization aliases, then by its variation types
// with ingredient names, each indented 5 spaces and looked up in the language _linguamate.
if ((parent._main._descrvariazscontrino.equals("Alias"))) { 
this.state = 92;
}if (true) break;

case 92:
this.state = 93;
_qry = "SELECT Tab_PersProdotti_Descrizioni.Descrizione As ALIAS FROM (Ordine_Personalizzazioni INNER JOIN Tab_PersProdotti ON Ordine_Personalizzazioni.ID_Pers = Tab_PersProdotti.ID) INNER JOIN Tab_PersProdotti_Descrizioni ON Ordine_Personalizzazioni.ID_Pers = Tab_PersProdotti_Descrizioni.IDTab AND Tab_PersProdotti_Descrizioni.IDLingua = "+BA.NumberToString(parent._main._linguamate)+" WHERE Ordine_Personalizzazioni.ID_Ordine = "+_regut._idordine+" AND Ordine_Personalizzazioni.Riga_Ordine = "+BA.NumberToString(parent._main._a_paga_riga[_i]);
_percursor = new SQL.CursorWrapper();
_percursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
if (true) break;

case 93:
this.state = 96;
step164 = 1;
// A query with no rows gives a limit of -1, so the alias loop prints nothing.
limit164 = (int) (_percursor.getRowCount()-1);
_z = (int) (0) ;
this.state = 210;
if (true) break;

case 210:
this.state = 96;
if ((step164 > 0 && _z <= limit164) || (step164 < 0 && _z >= limit164)) this.state = 95;
if (true) break;

case 211:
this.state = 210;
_z = ((int)(0 + _z + step164)) ;
if (true) break;

case 95:
this.state = 211;
_percursor.setPosition(_z);
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"="+"\"/?A/(     "+parent._utils._controllastringascontrino(ba,_percursor.GetString("ALIAS"))+")";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
 if (true) break;

case 96:
this.state = 97;
;
_percursor.Close();
// SottoRiga_Ordine = 0 limits this query to variations on the main row; variations of sub-products
// are printed with their sub-product further down.
_qry = "Select Tab_TipiVariazioni_Descrizioni.Descrizione As ALIAS, Tab_Ingredienti_Descrizioni.Descrizione As INGR FROM (Ordine_Variazioni INNER JOIN Tab_TipiVariazioni_Descrizioni ON Ordine_Variazioni.ID_Tipo_Variazione = Tab_TipiVariazioni_Descrizioni.IDTab AND Tab_TipiVariazioni_Descrizioni.IDLingua = "+BA.NumberToString(parent._main._linguamate)+" ) INNER JOIN Tab_Ingredienti_Descrizioni ON Ordine_Variazioni.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab AND Tab_Ingredienti_Descrizioni.IDLingua = "+BA.NumberToString(parent._main._linguamate)+" WHERE Ordine_Variazioni.ID_Ordine = "+_regut._idordine+" AND Ordine_Variazioni.Riga_Ordine = "+BA.NumberToString(parent._main._a_paga_riga[_i])+" AND Ordine_Variazioni.SottoRiga_Ordine = 0 ";
_varcursor = new SQL.CursorWrapper();
_varcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
if (true) break;

case 97:
this.state = 100;
step173 = 1;
limit173 = (int) (_varcursor.getRowCount()-1);
_z = (int) (0) ;
this.state = 212;
if (true) break;

case 212:
this.state = 100;
if ((step173 > 0 && _z <= limit173) || (step173 < 0 && _z >= limit173)) this.state = 99;
if (true) break;

case 213:
this.state = 212;
_z = ((int)(0 + _z + step173)) ;
if (true) break;

case 99:
this.state = 213;
_varcursor.setPosition(_z);
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"="+"\"/?A/(     "+parent._utils._controllastringascontrino(ba,_varcursor.GetString("ALIAS")+" "+_varcursor.GetString("INGR"))+")";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
 if (true) break;

case 100:
this.state = 101;
;
_varcursor.Close();
if (true) break;

case 101:
this.state = 120;
// When sub-product printing is on, each multi-product component of the row gets its own line, with
// its variations when in Alias mode.
if (parent._main._stampasottprodmulti==parent.__c.True) { 
this.state = 103;
}if (true) break;

case 103:
this.state = 104;
_ccursormultigusto = new SQL.CursorWrapper();
_ccursormultigusto = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("Select Ordine_RigheMultiple.ID_Prodotto AS IDSottoProd, Ordine_RigheMultiple.Riga_Prodotto As SRIGA FROM Ordine_RigheMultiple WHERE Ordine_RigheMultiple.ID_Ordine = "+_regut._idordine+" AND Ordine_RigheMultiple.Riga_Ordine = "+BA.NumberToString(parent._main._a_paga_riga[_i])));
if (true) break;

case 104:
this.state = 119;
step183 = 1;
limit183 = (int) (_ccursormultigusto.getRowCount()-1);
_m = (int) (0) ;
this.state = 214;
if (true) break;

case 214:
this.state = 119;
if ((step183 > 0 && _m <= limit183) || (step183 < 0 && _m >= limit183)) this.state = 106;
if (true) break;

case 215:
this.state = 214;
_m = ((int)(0 + _m + step183)) ;
if (true) break;

case 106:
this.state = 107;
_ccursormultigusto.setPosition(_m);
_rigamg = "";
// The component line is 6 spaces and a dash followed by the translated product description from
// Listino.
_rigamg = "      -"+parent._utils._controllastringascontrino(ba,parent._utils._getdescelemento(ba,_ccursormultigusto.GetLong("IDSottoProd"),"Listino",parent._main._linguamate));
if (true) break;

case 107:
this.state = 110;
// The component line, prefix included, is cut to 45 characters.
if (_rigamg.length()>45) { 
this.state = 109;
}if (true) break;

case 109:
this.state = 110;
_rigamg = _rigamg.substring((int) (0),(int) (45));
 if (true) break;

case 110:
this.state = 111;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"="+"\"/?A/("+_rigamg+")";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
if (true) break;

case 111:
this.state = 118;
if ((parent._main._descrvariazscontrino.equals("Alias"))) { 
this.state = 113;
}if (true) break;

case 113:
this.state = 114;
// Same variation query as for the main row, but for the sub-row number SRIGA; these lines are
// indented 8 spaces to sit under the component.
_qry = "Select Tab_TipiVariazioni_Descrizioni.Descrizione As ALIAS, Tab_Ingredienti_Descrizioni.Descrizione As INGR FROM (Ordine_Variazioni INNER JOIN Tab_TipiVariazioni_Descrizioni ON Ordine_Variazioni.ID_Tipo_Variazione = Tab_TipiVariazioni_Descrizioni.IDTab AND Tab_TipiVariazioni_Descrizioni.IDLingua = "+BA.NumberToString(parent._main._linguamate)+" ) INNER JOIN Tab_Ingredienti_Descrizioni ON Ordine_Variazioni.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab AND Tab_Ingredienti_Descrizioni.IDLingua = "+BA.NumberToString(parent._main._linguamate)+" WHERE Ordine_Variazioni.ID_Ordine = "+_regut._idordine+" AND Ordine_Variazioni.Riga_Ordine = "+BA.NumberToString(parent._main._a_paga_riga[_i])+" AND Ordine_Variazioni.SottoRiga_Ordine = "+BA.NumberToString(_ccursormultigusto.GetInt("SRIGA"))+" ";
_varcursor = new SQL.CursorWrapper();
_varcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
if (true) break;

case 114:
this.state = 117;
step196 = 1;
limit196 = (int) (_varcursor.getRowCount()-1);
_z = (int) (0) ;
this.state = 216;
if (true) break;

case 216:
this.state = 117;
if ((step196 > 0 && _z <= limit196) || (step196 < 0 && _z >= limit196)) this.state = 116;
if (true) break;

case 217:
this.state = 216;
_z = ((int)(0 + _z + step196)) ;
if (true) break;

case 116:
this.state = 217;
_varcursor.setPosition(_z);
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"="+"\"/?A/(        "+parent._utils._controllastringascontrino(ba,_varcursor.GetString("ALIAS")+" "+_varcursor.GetString("INGR"))+")";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
 if (true) break;

case 117:
this.state = 118;
;
_varcursor.Close();
if (true) break;

case 118:
this.state = 215;
;
 if (true) break;

case 119:
this.state = 120;
// Closed after the component loop ends, including when it had no rows.
_ccursormultigusto.Close();
 if (true) break;

case 120:
this.state = 133;
// A discount line appears only for a non-zero value discount ScontoV; ScontoP is shown only as a
// label beside it.
if (_detcursor.GetDouble("ScontoV")!=0) { 
this.state = 122;
}if (true) break;

case 122:
this.state = 123;
_strscontop = "";
// The percentage is rounded to 2 decimals before the zero and whole-number checks.
_scontopdet = parent._utils._round5up(ba,_detcursor.GetDouble("ScontoP"),(int) (2));
if (true) break;

case 123:
this.state = 132;
if (_scontopdet!=0) { 
this.state = 125;
}if (true) break;

case 125:
this.state = 126;
if (true) break;

case 126:
this.state = 131;
// A whole percentage prints without decimals, for example 10.0 gives " 10%", while 12.5 goes
// through _formattaprezzo before the "%".
if (_scontopdet%1==0) { 
this.state = 128;
}else {
this.state = 130;
}if (true) break;

case 128:
this.state = 131;
_strscontop = " "+BA.NumberToString(parent.__c.Round(_scontopdet))+"%";
 if (true) break;

case 130:
this.state = 131;
_strscontop = " "+parent._utils._formattaprezzo(ba,BA.NumberToString(_scontopdet))+"%";
 if (true) break;

case 131:
this.state = 132;
;
 if (true) break;

case 132:
this.state = 133;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
// The amount is printed as the negative of ScontoV, padded to numcol minus the label length plus
// 13, for example " 10%" gives 44 - 17 = 27.
_scontrino = _scontrino+"="+"\"/?A/(   SCONTO : "+_strscontop+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,0-_detcursor.GetDouble("ScontoV"),(int) (2)))),(int) (_numcol-(_strscontop.length()+13))," ")+")";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
 if (true) break;

case 133:
this.state = 134;
;
// The unrounded line total minus ScontoV is added, so rounding happens only once, when the totals
// print.
_totale = _totale+(double)(Double.parseDouble(_prztotitem))-_detcursor.GetDouble("ScontoV");
 if (true) break;

case 134:
this.state = 207;
;
_detcursor.Close();
 if (true) break;

case 135:
this.state = 138;
// cover charge line, unless it belongs to another fiscal unit
if (parent._main._ncoperti_in_conto>0 && parent._main._gestionecoperti.equals("F") && !(parent._main._ditta_intfiscrepartocoperto!=_idintfiscale && _idintfiscale!=0 && parent._main._multifiscalita_attiva)) { 
this.state = 137;
}if (true) break;

case 137:
this.state = 138;
_strsxcop = "";
_strdxcop = "";
// Left part: cover count padded to 4, a space and the cover description; the amount (count × unit
// price, rounded to 2) is padded to fill the remaining columns.
_strsxcop = parent._utils._riempistringasx(ba,BA.NumberToString(parent._main._ncoperti_in_conto),(int) (4)," ")+" "+parent._main._descrizionecoperti;
_strdxcop = parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,parent._main._ncoperti_in_conto*parent._main._prezzocoperto,(int) (2)))),(int) (_numcol-_strsxcop.length())," ");
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"="+"\"/?A/("+_strsxcop+_strdxcop+")";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
// The unrounded cover amount is added to the total.
_totale = _totale+parent._main._ncoperti_in_conto*parent._main._prezzocoperto;
 if (true) break;

case 138:
this.state = 139;
;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"="+"\"/?A/( )";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
 if (true) break;

case 139:
this.state = 142;
// An order discount adds gross and discount lines and is subtracted from the total before the
// final TOT. EURO line.
if (parent._main._sconto_e>0) { 
this.state = 141;
}if (true) break;

case 141:
this.state = 142;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
// "TOTALE LORDO" is 12 characters, so the amount is padded to 44 - 12 = 32 to reach the full
// width.
_scontrino = _scontrino+"="+"\"/?A/(TOTALE LORDO"+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totale,(int) (2)))),(int) (_numcol-12)," ")+")";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
// "SCONTO EURO" is 11 characters, hence numcol - 11; the discount prints as a positive amount.
_scontrino = _scontrino+"="+"\"/?A/(SCONTO EURO"+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,parent._main._sconto_e,(int) (2)))),(int) (_numcol-11)," ")+")";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"="+"\"/?A/( )";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
_totale = _totale-parent._main._sconto_e;
 if (true) break;

case 142:
this.state = 143;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
// "TOT. EURO" is 9 characters, so the amount is padded to 44 - 9 = 35.
_scontrino = _scontrino+"="+"\"/?A/(TOT. EURO"+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totale,(int) (2)))),(int) (_numcol-9)," ")+")";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
if (true) break;

case 143:
this.state = 152;
// With recorded payments, each one prints with its own value; with none, a single CONTANTI line
// repeats the total.
if (parent._main._ordine_pagamenti.length>0) { 
this.state = 145;
}else {
this.state = 151;
}if (true) break;

case 145:
this.state = 146;
if (true) break;

case 146:
this.state = 149;
step252 = 1;
limit252 = (int) (parent._main._ordine_pagamenti.length-1);
_i = (int) (0) ;
this.state = 218;
if (true) break;

case 218:
this.state = 149;
if ((step252 > 0 && _i <= limit252) || (step252 < 0 && _i >= limit252)) this.state = 148;
if (true) break;

case 219:
this.state = 218;
_i = ((int)(0 + _i + step252)) ;
if (true) break;

case 148:
this.state = 219;
_rowpag = "";
_mpagam = parent._main._ordine_pagamenti[_i];
_rowpag = _mpagam.Descrizione;
// The amount fills whatever the description leaves of the 44 columns, so the amount's width
// shrinks as the description grows.
_rowpag = _rowpag+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_mpagam.ValorePagamento,(int) (2)))),(int) (_numcol-_rowpag.length())," ");
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"="+"\"/?A/("+_rowpag+")";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
 if (true) break;

case 149:
this.state = 152;
;
 if (true) break;

case 151:
this.state = 152;
_rowpag = "CONTANTI";
_rowpag = _rowpag+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totale,(int) (2)))),(int) (_numcol-_rowpag.length())," ");
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"="+"\"/?A/("+_rowpag+")";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
 if (true) break;

case 152:
this.state = 155;
// The map command appears only when state 45 built the link.
if ((_googlemapstr.equals("") == false)) { 
this.state = 154;
}if (true) break;

case 154:
this.state = 155;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
// This command uses a different prefix from the text lines, and the URL passes through
// _controllastringaxml before it is embedded in the XML body.
_scontrino = _scontrino+"="+"\"/$11/("+parent._utils._controllastringaxml(ba,_googlemapstr,parent.__c.True)+")";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
 if (true) break;

case 155:
this.state = 156;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"="+"\"/?A/( )";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
// The second total is printed without padding, directly after its label.
_scontrino = _scontrino+"="+"\"/?A/(TOT. EURO "+parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totale,(int) (2))))+")";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"=o";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
_sendscntr = "";
// Envelope: XML declaration, then <Service>, the command lines, then </Service>, each on its own
// line.
_sendscntr = "<?xml version=\""+"1.0"+"\" encoding=\""+"UTF-8"+"\"?>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
_sendscntr = _sendscntr+"<Service>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
_sendscntr = _sendscntr+_scontrino;
_sendscntr = _sendscntr+"</Service>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
// The job is named "SendPrintF" and targets parent, so the owner is its event target.
_j = new httpjob();
_j._initialize(ba,"SendPrintF",parent);
parent.__c.LogImpl("4200344012",_sendscntr,0);
if (true) break;

case 156:
this.state = 161;
// With _logrt on, the outgoing document is logged with flag True and the reply later with flag
// False.
if (parent._logrt) { 
this.state = 158;
}if (true) break;

case 158:
this.state = 161;
parent._utils._scrivilogrt(ba,"PRINTF",parent._ipmisuratore,parent.__c.True,_sendscntr);
 if (true) break;

case 161:
this.state = 162;
;
if (true) break;

case 162:
this.state = 167;
// A delay under 5000 is raised to 10000 and written back into the shared _main field, so later
// calls also see 10000; for example 3000 becomes 10000 while 7000 stays.
if (parent._main._ritardocassa<5000) { 
this.state = 164;
}if (true) break;

case 164:
this.state = 167;
parent._main._ritardocassa = 10000;
 if (true) break;

case 167:
this.state = 168;
;
// The content type is set after _poststring has prepared the request, and the POST goes to
// service.cgi on the device address.
_j._getrequest().setTimeout(parent._main._ritardocassa);
_j._poststring("http://"+parent._ipmisuratore+"/service.cgi",_sendscntr);
_j._getrequest().SetContentType("application/xml");
// Suspends the sub until the job's jobdone event; resume then continues at state 220 with the
// finished job in result[0].
parent.__c.WaitFor("jobdone", ba, this, _j);
this.state = 220;
return;
case 220:
this.state = 168;
_j = (com.ZenvoNor.Mate.httpjob) result[0];
;
// Set to true on any reply; the success, parse and errorCode checks below clear it when something
// fails.
_succreq = parent.__c.True;
 if (true) break;

case 168:
this.state = 195;
// A failed transfer skips parsing and goes through states 188 to 194 to log the error.
if (_j._success) { 
this.state = 170;
}else {
this.state = 188;
}if (true) break;

case 170:
this.state = 171;
_xml = "";
_xmlp = new xml2map();
// The reply body is read as text and logged before parsing.
_xml = _j._getstring();
parent.__c.LogImpl("4200344026",_xml,0);
 if (true) break;

case 171:
this.state = 176;
if (parent._logrt) { 
this.state = 173;
}if (true) break;

case 173:
this.state = 176;
parent._utils._scrivilogrt(ba,"PRINTF",parent._ipmisuratore,parent.__c.False,_xml);
 if (true) break;

case 176:
this.state = 177;
_mymap = new Map();
_mymap.Initialize();
_xmlp._initialize(ba);
if (true) break;

case 177:
this.state = 182;
// Only the XML parse runs under a catch state. A parse failure is logged, the request counts as
// failed and processing goes to the final state.
this.catchState = 181;
this.state = 179;
if (true) break;

case 179:
this.state = 182;
this.catchState = 181;
// A parse exception lands in state 181, which goes straight to state 195 and skips the errorCode
// check.
_mymap = _xmlp._parse(_xml);
 if (true) break;

case 181:
this.state = 195;
this.catchState = 0;
// The exception text is logged and the request counts as failed.
parent.__c.LogImpl("4200344038",BA.ObjectToString(parent.__c.LastException(ba)),0);
_succreq = parent.__c.False;
 if (true) break;

case 182:
this.state = 183;
this.catchState = 0;
;
_items = new Map();
// The reply is read as Service → Request → errorCode; only the text "0" counts as success.
_items = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(_mymap.Get("Service")));
_mapreq = new Map();
_mapreq = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(_items.Get("Request")));
_errorcode = BA.ObjectToString(_mapreq.Get("errorCode"));
if (true) break;

case 183:
this.state = 186;
// Any other code shows a message box with the text from _printf_codiceerrore and marks the request
// as failed.
if ((_errorcode.equals("0") == false)) { 
this.state = 185;
}if (true) break;

case 185:
this.state = 186;
_str = parent._printf_codiceerrore(_errorcode);
parent.__c.Msgbox(BA.ObjectToCharSequence(_str),BA.ObjectToCharSequence("GenialMate"),ba);
_succreq = parent.__c.False;
 if (true) break;

case 186:
this.state = 195;
;
 if (true) break;

case 188:
this.state = 189;
// A failed HTTP job always means failure, whatever the device may have printed.
_succreq = parent.__c.False;
if (true) break;

case 189:
this.state = 194;
if (parent._logrt) { 
this.state = 191;
}if (true) break;

case 191:
this.state = 194;
// The log entry joins the job's success flag, its error message and the service's last error
// message, separated by newlines.
parent._utils._scrivilogrt(ba,"PRINTF",parent._ipmisuratore,parent.__c.False,BA.ObjectToString(_j._success)+"\n"+_j._errormessage+"\n"+parent._httputils2service._lasterrormessage);
 if (true) break;

case 194:
this.state = 195;
;
 if (true) break;

case 195:
this.state = -1;
;
// Every path through the switch that does not throw ends here, so the job is released and the
// callback runs exactly once per completed call.
_j._release();
// The callback receives _succreq as its only argument.
parent.__c.CallSubNew2(ba,parent._mcallback,"RCHPrintF_StampaMatrice_completed",(Object)(_succreq));
 if (true) break;

            }
        }
        catch (Exception e) {
            // Only the XML parse runs with a non-zero catchState; an exception thrown anywhere
            // else propagates out of resume, and the callback is not reached.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
}
