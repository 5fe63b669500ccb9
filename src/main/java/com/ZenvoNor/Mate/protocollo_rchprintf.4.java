/*
 * Builds a pre-bill receipt for the current order as an XML command document, posts it over HTTP
 * to the printer at parent._ipmisuratore, and reports the outcome to a callback. The resumable sub
 * runs as a state machine: resume loops over a switch on state, and each case appends tab-wrapped
 * <cmd> lines to _scontrino. The lines come from SQLite queries on the order header, the rows to
 * pay listed in the main arrays, their variations and sub-products, then cover and discount
 * totals. It suspends in WaitFor for the HTTP job and resumes at state 166. It then reads
 * errorCode from the reply, releases the job and calls RCHPrintF_StampaPreconto_completed with the
 * result.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Outer class whose shared state the sub reads through parent: settings and arrays in _main,
 * helpers in _utils, the printer address _ipmisuratore, the _logrt switch and the _mcallback
 * target.
 */
public class protocollo_rchprintf extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Keeps every local of the receipt routine as a field, so values survive the suspension at
 * WaitFor; resume is called again with the finished job in result[0].
 */
public static class ResumableSub_RCHPrintF_StampaPreconto extends BA.ResumableSub {
/**
 * Bounds of the six counted loops, paired with the step fields by number: 59 walks the rows to
 * pay, 90 the description lines, 104 the personalisation aliases, 113 the main-row variations, 123
 * the sub-products and 136 one sub-product's variations. Every step is 1 and every limit is a
 * count minus one, so a zero count gives -1 and that loop's body never runs.
 */
int limit104;
int limit113;
int limit123;
int limit136;
int limit59;
int limit90;
int step104;
int step113;
int step123;
int step136;
int step59;
int step90;
anywheresoftware.b4a.objects.collections.Map _receiptkey = null;
/**
 * Command body built line by line; each printed line is a tab, <cmd>, a command text, a tab,
 * </cmd> and a newline.
 */
String _scontrino = "";
int _justification = 0;
/**
 * Receipt width in characters; column widths below are derived from it, for example 44 - 12 = 32
 * for description text.
 */
int _numcol = 0;
String _id_ordine = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _clicursor = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _tescursor = null;
/**
 * Amount printed as TOT. EURO: each row's price minus its value discount, plus covers, minus the
 * order-level discount.
 */
double _totale = 0;
String _datacons = "";
String _oracons = "";
String _numtavolo = "";
int _i = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _detcursor = null;
String _descitem = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _vcur = null;
int _decprod = 0;
String _qtaitem = "";
String _prztotitem = "";
String[] _arrayprod = null;
int _p = 0;
String _qry = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _percursor = null;
int _z = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _varcursor = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccursormultigusto = null;
int _m = 0;
String _rigamg = "";
String _strscontop = "";
double _scontopdet = 0;
String _strsxcop = "";
String _strdxcop = "";
String _sendscntr = "";
com.ZenvoNor.Mate.httpjob _j = null;
/**
 * Set true at state 166 once the job returns, and set back to false on an HTTP failure, a parse
 * exception or a non-zero printer error code; state 153 passes it to the callback.
 */
boolean _succreq = false;
String _xml = "";
com.ZenvoNor.Mate.xml2map _xmlp = null;
anywheresoftware.b4a.objects.collections.Map _mymap = null;
anywheresoftware.b4a.objects.collections.Map _items = null;
anywheresoftware.b4a.objects.collections.Map _mapreq = null;
String _errorcode = "";
String _str = "";
/**
 * Owning instance; every setting, helper and the callback target are reached through it.
 */
com.ZenvoNor.Mate.protocollo_rchprintf parent;
/**
 * Read in state 0 and in the variation queries for the order id, so it must be assigned before the
 * first resume call.
 */
com.ZenvoNor.Mate.regutils _regut = null;
/**
 * Fiscal unit being printed; with multi-fiscality on, rows whose _a_paga_idfs differs are skipped,
 * and a value of 0 also lets the cover line through.
 */
long _idintfiscale = 0L;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and breaks out of the switch so this loop runs that state
    // next; only the return after WaitFor and state -1 leave the method.
    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_receiptkey = new anywheresoftware.b4a.objects.collections.Map();
_scontrino = ("");
_justification = (int) (1);
_numcol = (int) (44);
_id_ordine = _regut._idordine;
_clicursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_tescursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_totale = 0;
_datacons = "";
_oracons = "";
_numtavolo = "";
// Opens the body with the same literal command that state 113 appends at the end.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"=o";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 1:
this.state = 4;
// The title line is printed only when the configured title is not blank after trimming; otherwise
// control goes straight to state 4.
if ((parent._main._titolostampapreconto.trim()).equals("") == false) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The padding width passed is half the line plus half the title: with 44 columns and a
// 10-character title it is int(22 + 5) = 27.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
// title centred on the receipt width
_scontrino = _scontrino+"="+parent.__c.Chr((int) (34))+"/?A/("+parent._utils._riempistringasx(ba,parent._utils._controllastringascontrino(ba,parent._main._titolostampapreconto),(int) (_numcol/(double) 2+parent._main._titolostampapreconto.length()/(double) 2)," ")+")";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 4:
this.state = 5;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
// A blank line, then the order id and operator lines, always printed whatever the header query
// returns.
_scontrino = _scontrino+"="+parent.__c.Chr((int) (34))+"/?A/( )";
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"="+parent.__c.Chr((int) (34))+"/?A/(ORDINE:    "+_id_ordine+")";
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"="+parent.__c.Chr((int) (34))+"/?A/(OPERATORE: "+parent._main._accesso_user+")";
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_tescursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The left joins keep the order row when it has no table or no account; the joined names then come
// back null and their lines are skipped.
_tescursor.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT Ordine_Testa.*, Tab_Tavoli.Numero_Tavolo, Tab_Conti.NomeConto FROM Ordine_Testa LEFT JOIN Tab_Tavoli ON Ordine_Testa.ID_Tavolo = Tab_Tavoli.ID_Tavolo LEFT JOIN Tab_Conti ON Ordine_Testa.IDConto = Tab_Conti.ID WHERE Ordine_Testa.ID_Ordine = "+_id_ordine)));
if (true) break;

case 5:
this.state = 18;
// With no header row, the table, account and delivery lines are all skipped, and state 18 still
// closes the cursor.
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
this.state = 11;
// Printed only when the table join matched.
if (_tescursor.GetString("Numero_Tavolo") != null) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
_numtavolo = _tescursor.GetString("Numero_Tavolo");
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"="+parent.__c.Chr((int) (34))+"/?A/(TAVOLO:   "+_numtavolo+")";
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 11:
this.state = 14;
// Printed only when the account join matched.
if (_tescursor.GetString("NomeConto") != null) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"="+parent.__c.Chr((int) (34))+"/?A/(CONTO:    "+_tescursor.GetString("NomeConto")+")";
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 14:
this.state = 17;
// Delivery date and time, as stored strings, are printed only when the order has ID_Tavolo 0.
if (_tescursor.GetLong("ID_Tavolo").longValue()==0L) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"="+parent.__c.Chr((int) (34))+"/?A/(DATA CONSEGNA: "+_datacons+")";
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"="+parent.__c.Chr((int) (34))+"/?A/(ORA CONSEGNA:  "+_oracons+")";
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 17:
this.state = 18;
if (true) break;

case 18:
this.state = 19;
_tescursor.Close();
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"="+parent.__c.Chr((int) (34))+"/?A/( )";
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
// Column heading padded across the full receipt width.
_scontrino = _scontrino+"="+parent.__c.Chr((int) (34))+"/?A/("+parent._utils._riempistringasx(ba,"EURO",_numcol," ")+")";
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 19:
// loop over the rows to pay
this.state = 106;
step59 = 1;
// The rows to pay come from _a_paga_riga; _a_paga_qnta and _a_paga_idfs are read with the same
// index _i, so they must be at least as long.
limit59 = (int) (parent._main._a_paga_riga.length-1);
_i = (int) (0) ;
this.state = 154;
if (true) break;

case 21:
this.state = 22;
if (true) break;

case 22:
this.state = 27;
// Both tests are needed: a different fiscal id alone does not drop the row when multi-fiscality is
// off.
if (parent._main._a_paga_idfs[_i]!=_idintfiscale) { 
if (parent._main._multifiscalita_attiva) { 
this.state = 24;
}}if (true) break;

case 24:
// row belongs to another fiscal unit: skip it
this.state = 27;
// The second assignment wins, so control goes to the increment at 155; no detail cursor has been
// opened for this row yet.
this.state = 155;
if (true) break;

case 27:
this.state = 28;
_detcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Reads one order line by row number; the left join to Listino keeps lines whose product is
// missing from the price list.
_detcursor.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT  Ordine_Det.Qta, Ordine_Det.Descrizione, Ordine_Det.Prezzo, Ordine_Det.ScontoV, Ordine_Det.ScontoP, Ordine_Det.Acconto, Listino.IDUnMisura FROM Ordine_Det LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto WHERE Ordine_Det.ID_Ordine = "+_id_ordine+" AND Ordine_Det.Riga = "+BA.NumberToString(parent._main._a_paga_riga[_i])+" ")));
if (true) break;

case 28:
this.state = 105;
// If the row is not found, nothing is printed or added to _totale for it, and state 105 still
// closes the cursor.
if (_detcursor.getRowCount()!=0) { 
this.state = 30;
}if (true) break;

case 30:
this.state = 31;
_detcursor.setPosition((int) (0));
_descitem = parent._utils._controllastringascontrino(ba,_detcursor.GetString("Descrizione"));
if (true) break;

case 31:
this.state = 36;
// Acconto 1 prefixes the translated word ACCONTO and 2 prefixes DETRAZIONE ACCONTO; any other
// value leaves the description unchanged.
if (_detcursor.GetInt("Acconto")==1) { 
this.state = 33;
}else if(_detcursor.GetInt("Acconto")==2) { 
this.state = 35;
}if (true) break;

case 33:
this.state = 36;
_descitem = parent._utils._controllastringascontrino(ba,parent._utils._traduciparole(ba,"ACCONTO",parent._main._linguamate))+" "+_descitem;
if (true) break;

case 35:
this.state = 36;
_descitem = parent._utils._controllastringascontrino(ba,parent._utils._traduciparole(ba,"DETRAZIONE ACCONTO",parent._main._linguamate))+" "+_descitem;
if (true) break;

case 36:
this.state = 43;
// In Fissa mode only a marker is appended; the full variation text is printed only in Alias mode,
// at state 61.
if ((parent._main._descrvariazscontrino).equals("Fissa")) { 
this.state = 38;
}if (true) break;

case 38:
this.state = 39;
_vcur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The union covers both variations and personalisations of this row, so a single match in either
// table adds the marker.
_vcur.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT ID_Ordine FROM Ordine_Variazioni WHERE ID_Ordine = "+_regut._idordine+" AND Riga_Ordine = "+BA.NumberToString(parent._main._a_paga_riga[_i])+" UNION SELECT ID_Ordine FROM Ordine_Personalizzazioni WHERE ID_Ordine = "+_regut._idordine+" AND Riga_Ordine = "+BA.NumberToString(parent._main._a_paga_riga[_i]))));
if (true) break;

case 39:
this.state = 42;
if (_vcur.getRowCount()!=0) { 
this.state = 41;
}if (true) break;

case 41:
this.state = 42;
_descitem = _descitem+"+Variaz";
if (true) break;

case 42:
this.state = 43;
_vcur.Close();
if (true) break;

case 43:
this.state = 46;
// The 30-character cap is applied after the prefix and the marker, so a 28-character name plus
// +Variaz is cut to 30 and keeps only its first two marker characters.
if (_descitem.length()>30) { 
this.state = 45;
}if (true) break;

case 45:
this.state = 46;
_descitem = _descitem.substring((int) (0),(int) (30));
if (true) break;

case 46:
this.state = 47;
_decprod = (int) (0);
_qtaitem = "";
_prztotitem = "";
if (true) break;

case 47:
this.state = 50;
// Without a unit of measure (IDUnMisura 0) _decprod stays 0, so the quantity is rounded to zero
// decimals.
if (_detcursor.GetLong("IDUnMisura")>0L) { 
this.state = 49;
}if (true) break;

case 49:
this.state = 50;
_decprod = parent._utils._calcoladecimaliprezzounitamisura(ba,_detcursor.GetLong("IDUnMisura"));
if (true) break;

case 50:
this.state = 51;
_qtaitem = BA.NumberToString(parent._utils._round5up(ba,parent._main._a_paga_qnta[_i],_decprod));
// Price is the helper's per-unit row total times the quantity to pay, for example 3.5 x 2 = 7.0.
// The order id is parsed as a double and cut to int, so _id_ordine must hold a number; a parse
// failure here is rethrown because catchState is 0.
_prztotitem = BA.NumberToString(parent._utils._calcolatotalerigaordine(ba,(int)(Double.parseDouble(_id_ordine)),parent._main._a_paga_riga[_i])*parent._main._a_paga_qnta[_i]);
// Splits the description into pieces at most _numcol - 12 wide, leaving room for the quantity and
// price columns.
_arrayprod = parent._utils._ottienimultirigasmart(ba,_descitem,(int) (_numcol-12));
if (true) break;

case 51:
// loop over the description lines
this.state = 60;
step90 = 1;
limit90 = (int) (_arrayprod.length-1);
_p = (int) (0) ;
this.state = 156;
if (true) break;

case 53:
this.state = 54;
if (true) break;

case 54:
this.state = 59;
if (_p==0) { 
this.state = 56;
}else {
this.state = 58;
}if (true) break;

case 56:
this.state = 59;
// First line: quantity padded to 5, description to 32 and price to 7, so 5 + 32 + 7 = 44 fills
// _numcol; the price is parsed back from _prztotitem and rounded to 2 decimals.
_arrayprod[_p] = parent._utils._riempistringasx(ba,_qtaitem+" ",(int) (5)," ")+parent._utils._riempistringa(ba,_arrayprod[_p],(int) (_numcol-12)," ")+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,Double.parseDouble(_prztotitem),(int) (2)))),(int) (7)," ");
if (true) break;

case 58:
this.state = 59;
// Continuation lines get 5 spaces so they line up under the description column.
_arrayprod[_p] = "     "+_arrayprod[_p];
if (true) break;

case 59:
this.state = 157;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"="+parent.__c.Chr((int) (34))+"/?A/("+_arrayprod[_p]+")";
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 60:
this.state = 61;
_qry = "";
if (true) break;

case 61:
this.state = 72;
// Alias mode prints this row's personalisations, then the main-row variations (SottoRiga_Ordine
// 0), each indented 5 spaces.
if ((parent._main._descrvariazscontrino).equals("Alias")) { 
this.state = 63;
}if (true) break;

case 63:
this.state = 64;
// Inner joins on the language id, so a personalisation with no description in _linguamate produces
// no line.
_qry = "SELECT Tab_PersProdotti_Descrizioni.Descrizione As ALIAS FROM (Ordine_Personalizzazioni INNER JOIN Tab_PersProdotti ON Ordine_Personalizzazioni.ID_Pers = Tab_PersProdotti.ID) INNER JOIN Tab_PersProdotti_Descrizioni ON Ordine_Personalizzazioni.ID_Pers = Tab_PersProdotti_Descrizioni.IDTab AND Tab_PersProdotti_Descrizioni.IDLingua = "+BA.NumberToString(parent._main._linguamate)+" WHERE Ordine_Personalizzazioni.ID_Ordine = "+_regut._idordine+" AND Ordine_Personalizzazioni.Riga_Ordine = "+BA.NumberToString(parent._main._a_paga_riga[_i]);
_percursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_percursor.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
if (true) break;

case 64:
this.state = 67;
step104 = 1;
limit104 = (int) (_percursor.getRowCount()-1);
_z = (int) (0) ;
this.state = 158;
if (true) break;

case 66:
this.state = 159;
_percursor.setPosition(_z);
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"="+parent.__c.Chr((int) (34))+"/?A/(     "+_percursor.GetString("ALIAS")+")";
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 67:
this.state = 68;
_percursor.Close();
// Both the variation type and the ingredient need a description in _linguamate, or the inner joins
// drop that variation.
_qry = "Select Tab_TipiVariazioni_Descrizioni.Descrizione As ALIAS, Tab_Ingredienti_Descrizioni.Descrizione As INGR FROM (Ordine_Variazioni INNER JOIN Tab_TipiVariazioni_Descrizioni ON Ordine_Variazioni.ID_Tipo_Variazione = Tab_TipiVariazioni_Descrizioni.IDTab AND Tab_TipiVariazioni_Descrizioni.IDLingua = "+BA.NumberToString(parent._main._linguamate)+" ) INNER JOIN Tab_Ingredienti_Descrizioni ON Ordine_Variazioni.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab AND Tab_Ingredienti_Descrizioni.IDLingua = "+BA.NumberToString(parent._main._linguamate)+" WHERE Ordine_Variazioni.ID_Ordine = "+_regut._idordine+" AND Ordine_Variazioni.Riga_Ordine = "+BA.NumberToString(parent._main._a_paga_riga[_i])+" AND Ordine_Variazioni.SottoRiga_Ordine = 0 ";
_varcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_varcursor.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
if (true) break;

case 68:
this.state = 71;
step113 = 1;
limit113 = (int) (_varcursor.getRowCount()-1);
_z = (int) (0) ;
this.state = 160;
if (true) break;

case 70:
this.state = 161;
_varcursor.setPosition(_z);
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"="+parent.__c.Chr((int) (34))+"/?A/(     "+parent._utils._controllastringascontrino(ba,_varcursor.GetString("ALIAS")+" "+_varcursor.GetString("INGR"))+")";
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 71:
this.state = 72;
_varcursor.Close();
if (true) break;

case 72:
this.state = 91;
// Sub-product lines for combined rows are printed only when this setting is on; otherwise control
// goes to the discount check.
if (parent._main._stampasottprodmulti) { 
this.state = 74;
}if (true) break;

case 74:
this.state = 75;
_ccursormultigusto = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ccursormultigusto.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery("Select Ordine_RigheMultiple.ID_Prodotto AS IDSottoProd, Ordine_RigheMultiple.Riga_Prodotto As SRIGA FROM Ordine_RigheMultiple WHERE Ordine_RigheMultiple.ID_Ordine = "+_regut._idordine+" AND Ordine_RigheMultiple.Riga_Ordine = "+BA.NumberToString(parent._main._a_paga_riga[_i]))));
if (true) break;

case 75:
this.state = 90;
step123 = 1;
limit123 = (int) (_ccursormultigusto.getRowCount()-1);
_m = (int) (0) ;
this.state = 162;
if (true) break;

case 77:
this.state = 78;
_ccursormultigusto.setPosition(_m);
_rigamg = "";
// Each sub-product is printed as six spaces and a dash before its translated name, capped at 45
// characters by state 80.
_rigamg = "      -"+parent._utils._controllastringascontrino(ba,parent._utils._getdescelemento(ba,_ccursormultigusto.GetLong("IDSottoProd"),"Listino",parent._main._linguamate));
if (true) break;

case 78:
this.state = 81;
if (_rigamg.length()>45) { 
this.state = 80;
}if (true) break;

case 80:
this.state = 81;
_rigamg = _rigamg.substring((int) (0),(int) (45));
if (true) break;

case 81:
this.state = 82;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"="+parent.__c.Chr((int) (34))+"/?A/("+_rigamg+")";
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 82:
this.state = 89;
if ((parent._main._descrvariazscontrino).equals("Alias")) { 
this.state = 84;
}if (true) break;

case 84:
this.state = 85;
// Variations are matched to this sub-product through SottoRiga_Ordine = SRIGA and printed indented
// 8 spaces, only in Alias mode.
_qry = "Select Tab_TipiVariazioni_Descrizioni.Descrizione As ALIAS, Tab_Ingredienti_Descrizioni.Descrizione As INGR FROM (Ordine_Variazioni INNER JOIN Tab_TipiVariazioni_Descrizioni ON Ordine_Variazioni.ID_Tipo_Variazione = Tab_TipiVariazioni_Descrizioni.IDTab AND Tab_TipiVariazioni_Descrizioni.IDLingua = "+BA.NumberToString(parent._main._linguamate)+" ) INNER JOIN Tab_Ingredienti_Descrizioni ON Ordine_Variazioni.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab AND Tab_Ingredienti_Descrizioni.IDLingua = "+BA.NumberToString(parent._main._linguamate)+" WHERE Ordine_Variazioni.ID_Ordine = "+_regut._idordine+" AND Ordine_Variazioni.Riga_Ordine = "+BA.NumberToString(parent._main._a_paga_riga[_i])+" AND Ordine_Variazioni.SottoRiga_Ordine = "+BA.NumberToString(_ccursormultigusto.GetInt("SRIGA"))+" ";
// _varcursor is reused for each sub-product and closed at state 88 before the next one.
_varcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_varcursor.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
if (true) break;

case 85:
this.state = 88;
step136 = 1;
limit136 = (int) (_varcursor.getRowCount()-1);
_z = (int) (0) ;
this.state = 164;
if (true) break;

case 87:
this.state = 165;
_varcursor.setPosition(_z);
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"="+parent.__c.Chr((int) (34))+"/?A/(        "+parent._utils._controllastringascontrino(ba,_varcursor.GetString("ALIAS")+" "+_varcursor.GetString("INGR"))+")";
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 88:
this.state = 89;
_varcursor.Close();
if (true) break;

case 89:
this.state = 163;
if (true) break;

case 90:
this.state = 91;
_ccursormultigusto.Close();
if (true) break;

case 91:
this.state = 104;
// The discount line appears only for a non-zero value discount; the percentage text is added only
// if ScontoP, rounded to 2 decimals, is also non-zero.
if (_detcursor.GetDouble("ScontoV").doubleValue()!=0.0) { 
this.state = 93;
}if (true) break;

case 93:
this.state = 94;
_strscontop = "";
_scontopdet = parent._utils._round5up(ba,_detcursor.GetDouble("ScontoP"),(int) (2));
if (true) break;

case 94:
this.state = 103;
if (_scontopdet!=0) { 
this.state = 96;
}if (true) break;

case 96:
this.state = 97;
if (true) break;

case 97:
this.state = 102;
// A whole percentage prints without decimals through Round, e.g. 10.0 gives " 10%"; 12.5 goes
// through formattaprezzo instead.
if (_scontopdet%1==0) { 
this.state = 99;
}else {
this.state = 101;
}if (true) break;

case 99:
this.state = 102;
_strscontop = " "+BA.NumberToString(parent.__c.Round(_scontopdet))+"%";
if (true) break;

case 101:
this.state = 102;
_strscontop = " "+parent._utils._formattaprezzo(ba,BA.NumberToString(_scontopdet))+"%";
if (true) break;

case 102:
this.state = 103;
if (true) break;

case 103:
this.state = 104;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
// The value discount is negated so it prints as a minus amount, and the pad width shrinks with the
// percent text: " 10%" (4 characters) gives 44 - (4 + 13) = 27.
_scontrino = _scontrino+"="+parent.__c.Chr((int) (34))+"/?A/(   SCONTO : "+_strscontop+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,0.0-_detcursor.GetDouble("ScontoV").doubleValue(),(int) (2)))),(int) (_numcol-(_strscontop.length()+13))," ")+")";
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 104:
this.state = 105;
// Runs for every found row, with or without a discount line: price 7.0 and ScontoV 1.0 add 6.0,
// and ScontoV 0 adds the full price.
_totale = _totale+Double.parseDouble(_prztotitem)-_detcursor.GetDouble("ScontoV");
if (true) break;

case 105:
this.state = 155;
_detcursor.Close();
if (true) break;

case 106:
this.state = 109;
// The cover line needs a positive cover count, mode F, and either the cover's fiscal unit matches,
// no fiscal unit is set (0), or multi-fiscality is off.
if (parent._main._ncoperti_in_conto>0 && (parent._main._gestionecoperti).equals("F") && (parent._main._ditta_intfiscrepartocoperto==_idintfiscale || _idintfiscale==0 || parent._main._multifiscalita_attiva==false)) { 
this.state = 108;
}if (true) break;

case 108:
// cover charge line
this.state = 109;
_strsxcop = "";
_strdxcop = "";
_strsxcop = parent._utils._riempistringasx(ba,BA.NumberToString(parent._main._ncoperti_in_conto),(int) (4)," ")+" "+parent._main._descrizionecoperti;
// The amount is padded to whatever width the left part leaves; 3 covers at 2.0 give 6.0, rounded
// to 2 decimals, and the same product is added to _totale.
_strdxcop = parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,(double) parent._main._ncoperti_in_conto*parent._main._prezzocoperto,(int) (2)))),(int) (_numcol-_strsxcop.length())," ");
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"="+parent.__c.Chr((int) (34))+"/?A/("+_strsxcop+_strdxcop+")";
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_totale = _totale+(double) parent._main._ncoperti_in_conto*parent._main._prezzocoperto;
if (true) break;

case 109:
this.state = 110;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"="+parent.__c.Chr((int) (34))+"/?A/( )";
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 110:
this.state = 113;
// Only a positive order discount prints gross total, discount and a blank line, and is then
// subtracted from _totale.
if (parent._main._sconto_e>0) { 
this.state = 112;
}if (true) break;

case 112:
this.state = 113;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
// Label and padded amount fill the line: TOTALE LORDO is 12 characters and gets 44 - 12 = 32 for
// the amount, as SCONTO EURO (11) and TOT. EURO (9) do below.
_scontrino = _scontrino+"="+parent.__c.Chr((int) (34))+"/?A/(TOTALE LORDO"+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totale,(int) (2)))),(int) (_numcol-12)," ")+")";
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"="+parent.__c.Chr((int) (34))+"/?A/(SCONTO EURO"+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,parent._main._sconto_e,(int) (2)))),(int) (_numcol-11)," ")+")";
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"="+parent.__c.Chr((int) (34))+"/?A/( )";
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_totale = _totale-parent._main._sconto_e;
if (true) break;

case 113:
this.state = 114;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"="+parent.__c.Chr((int) (34))+"/?A/(TOT. EURO"+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totale,(int) (2)))),(int) (_numcol-9)," ")+")";
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"="+parent.__c.Chr((int) (34))+"/?A/( )";
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
// A second total line, with only a single space between label and amount.
_scontrino = _scontrino+"="+parent.__c.Chr((int) (34))+"/?A/(TOT. EURO "+parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totale,(int) (2))))+")";
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"=o";
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_sendscntr = "";
// Wraps the body in an XML declaration and a Service element; this whole document is logged,
// optionally written to the RT log, and posted.
_sendscntr = "<?xml version="+parent.__c.Chr((int) (34))+"1.0"+parent.__c.Chr((int) (34))+" encoding="+parent.__c.Chr((int) (34))+"UTF-8"+parent.__c.Chr((int) (34))+"?>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_sendscntr = _sendscntr+"<Service>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_sendscntr = _sendscntr+_scontrino;
_sendscntr = _sendscntr+"</Service>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_j = new com.ZenvoNor.Mate.httpjob();
// The job is created under the name SendPrintF with parent as its target; WaitFor below waits for
// its jobdone event.
_j._initialize(ba,"SendPrintF",parent);
parent.__c.LogImpl("4200409436",_sendscntr,0);
if (true) break;

case 114:
this.state = 119;
// Logging of the outgoing document happens only when _logrt is on; the reply and the failure
// record use the same switch.
if (parent._logrt) { 
this.state = 116;
}if (true) break;

case 116:
this.state = 119;
parent._utils._scrivilogrt(ba,"PRINTF",parent._ipmisuratore,true,_sendscntr);
if (true) break;

case 119:
this.state = 120;
if (true) break;

case 120:
this.state = 125;
// Timeouts below 5000 are replaced by 10000 in the shared setting itself, so later calls also see
// 10000; 3000 becomes 10000 while 6000 is kept.
if (parent._main._ritardocassa<5000) { 
this.state = 122;
}if (true) break;

case 122:
this.state = 125;
parent._main._ritardocassa = (int) (10000);
if (true) break;

case 125:
this.state = 126;
// The request goes to /service.cgi on the printer address as XML with the timeout above; WaitFor
// then suspends until jobdone.
_j._getrequest().setTimeout(parent._main._ritardocassa);
_j._poststring("http://"+parent._ipmisuratore+"/service.cgi",_sendscntr);
_j._getrequest().SetContentType("application/xml");
parent.__c.WaitFor("jobdone", ba, this, _j);
this.state = 166;
// Leaves resume with state 166 set, so the call that delivers the finished job continues there.
return;

case 126:
this.state = 153;
// A job that did not succeed goes to state 146, which records failure and optionally logs the
// errors.
if (_j._success) { 
this.state = 128;
}else {
this.state = 146;
}if (true) break;

case 128:
this.state = 129;
_xml = "";
_xmlp = new com.ZenvoNor.Mate.xml2map();
// The reply body is logged and, when enabled, written to the RT log with false as the fourth
// argument, unlike the request's true.
_xml = _j._getstring();
parent.__c.LogImpl("4200409450",_xml,0);
if (true) break;

case 129:
this.state = 134;
if (parent._logrt) { 
this.state = 131;
}if (true) break;

case 131:
this.state = 134;
parent._utils._scrivilogrt(ba,"PRINTF",parent._ipmisuratore,false,_xml);
if (true) break;

case 134:
this.state = 135;
// This empty map is replaced by the parse result at state 137.
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_mymap.Initialize();
_xmlp._initialize(ba);
if (true) break;

case 135:
this.state = 140;
// While the XML is parsed and read, an exception jumps to case 139, which logs it and ends at case
// 153 as a failed print. Any later exception is rethrown by the catch below.
this.catchState = 139;
this.state = 137;
if (true) break;

case 137:
this.state = 140;
this.catchState = 139;
_mymap = _xmlp._parse(_xml);
if (true) break;

case 139:
this.state = 153;
this.catchState = 0;
parent.__c.LogImpl("4200409462",BA.ObjectToString(parent.__c.LastException(ba)),0);
_succreq = false;
if (true) break;

case 140:
this.state = 141;
this.catchState = 139;
_items = new anywheresoftware.b4a.objects.collections.Map();
// Reads Service, then its Request, then errorCode; an exception here still goes to state 139
// because catchState is 139.
_items.setObject((java.util.Map)(_mymap.Get((Object)("Service"))));
_mapreq = new anywheresoftware.b4a.objects.collections.Map();
_mapreq.setObject((java.util.Map)(_items.Get((Object)("Request"))));
_errorcode = BA.ObjectToString(_mapreq.Get((Object)("errorCode")));
if (true) break;

case 141:
this.state = 144;
// From here on catchState is 0, so an exception is rethrown out of resume instead of ending as a
// failed print.
this.catchState = 0;
// Any code other than "0" is a failure: the text from parent._printf_codiceerrore is shown in a
// message box and _succreq is cleared.
if ((_errorcode).equals("0")==false) { 
this.state = 143;
}if (true) break;

case 143:
this.state = 144;
_str = parent._printf_codiceerrore(_errorcode);
parent.__c.Msgbox(BA.ObjectToCharSequence(_str),BA.ObjectToCharSequence("GenialMate"),ba);
_succreq = false;
if (true) break;

case 144:
this.state = 153;
if (true) break;

case 146:
this.state = 147;
_succreq = false;
if (true) break;

case 147:
this.state = 152;
if (parent._logrt) { 
this.state = 149;
}if (true) break;

case 149:
this.state = 152;
// The failure record joins the job's success flag, its error message and the service's last error,
// one per line.
parent._utils._scrivilogrt(ba,"PRINTF",parent._ipmisuratore,false,BA.ObjectToString(_j._success)+"\n"+_j._errormessage+"\n"+parent._httputils2service._lasterrormessage);
if (true) break;

case 152:
this.state = 153;
if (true) break;

case 153:
this.state = -1;
// Every path ends here: the job is released and the callback receives _succreq; state -1 makes the
// next pass of the loop return.
_j._release();
parent.__c.CallSubNew2(ba,parent._mcallback,"RCHPrintF_StampaPreconto_completed",(Object)(_succreq));
if (true) break;

case 154:
this.state = 106;
// Loop head: with step 1 the body at state 21 runs while _i <= limit59, otherwise control goes
// past the loop to state 106. States 156, 158, 160, 162 and 164 repeat this test for the other
// loops.
if ((step59 > 0 && _i <= limit59) || (step59 < 0 && _i >= limit59)) this.state = 21;
if (true) break;

case 155:
this.state = 154;
// Increment state, reached after each row's cursor is closed and from the fiscal-unit skip.
_i = ((int)(0 + _i + step59)) ;
if (true) break;

case 156:
this.state = 60;
if ((step90 > 0 && _p <= limit90) || (step90 < 0 && _p >= limit90)) this.state = 53;
if (true) break;

case 157:
this.state = 156;
// Advances to the next description line after it has been appended.
_p = ((int)(0 + _p + step90)) ;
if (true) break;

case 158:
this.state = 67;
if ((step104 > 0 && _z <= limit104) || (step104 < 0 && _z >= limit104)) this.state = 66;
if (true) break;

case 159:
this.state = 158;
_z = ((int)(0 + _z + step104)) ;
if (true) break;

case 160:
this.state = 71;
if ((step113 > 0 && _z <= limit113) || (step113 < 0 && _z >= limit113)) this.state = 70;
if (true) break;

case 161:
this.state = 160;
_z = ((int)(0 + _z + step113)) ;
if (true) break;

case 162:
this.state = 90;
if ((step123 > 0 && _m <= limit123) || (step123 < 0 && _m >= limit123)) this.state = 77;
if (true) break;

case 163:
this.state = 162;
_m = ((int)(0 + _m + step123)) ;
if (true) break;

case 164:
this.state = 88;
if ((step136 > 0 && _z <= limit136) || (step136 < 0 && _z >= limit136)) this.state = 87;
if (true) break;

case 165:
this.state = 164;
_z = ((int)(0 + _z + step136)) ;
if (true) break;

case 166:
// resumed after JobDone
this.state = 126;
// The finished job from result[0] replaces _j; _succreq is set true here and cleared later if
// anything fails.
_j = (com.ZenvoNor.Mate.httpjob) result[0];
_succreq = true;
if (true) break;

default:
if (true) break;
            }
        } catch (Exception e) {
            // With catchState 0 the exception leaves resume; otherwise it is stored for
            // LastException and the loop continues at catchState.
            if (catchState == 0)
                throw e;
            state = catchState;
            ba.setLastException(e);
        }
    }
}
}
}
