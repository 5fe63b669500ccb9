/*
 * Runs as a B4A resumable sub that turns one sales document, chosen by its document number, into a
 * non-fiscal courtesy-receipt XML and posts it over HTTP to the device at the parent's IP address.
 * The resume method is a state machine: it reads the document header, then the entity named by the
 * header's IDIntFiscale (or the point-of-sale entity when that finds nothing), then every detail
 * row, appending one printNormal element per wrapped text line to _scontrino. After posting, it
 * suspends until the HTTP job raises jobdone, reads the reply's success flag and reports the
 * result through the parent's callback object. All reads go through parent._main's shared SQL
 * connection, and text shaping goes through parent._utils helpers.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class protocollo_customwebservice extends B4AClass.ImplB4AClass implements BA.SubDelegator{
// Builds the courtesy receipt XML for a sales document and posts it to the printer's web service.
public static class ResumableSub_CustomWebService_StampaScontrinoCortesia extends BA.ResumableSub {
/**
 * Only stores the owning instance and the document number; no work happens until the framework
 * first calls resume with state 0.
 */
public ResumableSub_CustomWebService_StampaScontrinoCortesia(com.ZenvoNor.Mate.protocollo_customwebservice parent,long _numdoc) {
this.parent = parent;
this._numdoc = _numdoc;
}
com.ZenvoNor.Mate.protocollo_customwebservice parent;
long _numdoc;
/**
 * Upper bounds of the six counted loops, each set to array length or row count minus one, so an
 * empty array gives -1 and the loop body is skipped.
 */
int limit47;
int limit50;
int limit53;
int limit56;
int limit68;
int limit78;
/**
 * Step of each counted loop; always 1 here, so only the "step > 0" half of each loop test ever
 * applies.
 */
int step47;
int step50;
int step53;
int step56;
int step68;
int step78;
anywheresoftware.b4a.objects.collections.Map _receiptkey = null;
String _scontrino = "";
int _justification = 0;
/**
 * Receipt width in characters; header lines are wrapped to this width and product lines to six
 * fewer.
 */
int _numcol = 0;
String _progress = "";
String _datadoc = "";
String _oradoc = "";
long _idintfisc = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _tescursor = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _emecursor = null;
String _qry = "";
String _codiceintestatario = "";
String _ragionesociale = "";
String _indirizzo = "";
String _citta = "";
String _telefono = "";
String[] _arr_codiceintestatario = null;
String[] _arr_ragionesociale = null;
String[] _arr_indirizzo = null;
String[] _arr_citta = null;
int _r = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _detcursor = null;
int _i = 0;
String _descitem = "";
int _decprod = 0;
double _qtaitem = 0;
String[] _arrayprod = null;
int _p = 0;
com.ZenvoNor.Mate.httpjob _jcustom = null;
boolean _succreq = false;
String _xml = "";
com.ZenvoNor.Mate.xml2map _xmlp = null;
anywheresoftware.b4a.objects.collections.Map _mymap = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

            // Every case sets the next state and breaks, so this loop keeps dispatching until a
            // case returns.
            while (true) {
                try {
                switch (state) {
                    case -1:
return;

case 0:
this.state = 1;
_receiptkey = new anywheresoftware.b4a.objects.collections.Map();
_scontrino = "";
_justification = (int) (1);
_numcol = (int) (45);
_progress = "";
_datadoc = "";
_oradoc = "";
_idintfisc = 0L;
_tescursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The header row supplies the progressive number, date, time and the entity ID that drives the
// entity lookup below.
_tescursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Progressivo, DataDoc, OraDoc, IDIntFiscale FROM Vendite_Testa WHERE NumDoc = "+BA.NumberToString(_numdoc)));
if (true) break;

case 1:
//if
this.state = 4;
// With no header row, _progress, _datadoc and _oradoc stay empty and _idintfisc stays 0, so the
// entity query runs with ID 0.
if (_tescursor.getRowCount()!=0) { 
this.state = 3;
};
if (true) break;

case 3:
this.state = 4;
_tescursor.setPosition((int) (0));
_progress = _tescursor.GetString("Progressivo");
_datadoc = _tescursor.GetString("DataDoc");
_oradoc = _tescursor.GetString("OraDoc");
_idintfisc = _tescursor.GetLong("IDIntFiscale");
 if (true) break;

case 4:
this.state = 5;
;
// The header cursor is closed before the entity cursor is opened, so only one cursor from this
// routine is open at this point.
_tescursor.Close();
// Starts the XML with its declaration line; the Chr calls insert the angle brackets, quotes and
// newline as characters.
_scontrino = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x3c)))+"?xml version="+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34)))+"1.0"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34)))+" encoding="+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34)))+"UTF-8"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (63)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (62)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x3c)))+"printerNotFiscal"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (62)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x3c)))+"displayText data="+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34)))+"  "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (47)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (62)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x3c)))+"beginNotFiscal "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (47)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (62)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_emecursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_qry = "";
// The entity is restricted to the current company as well as to the header's entity ID.
_qry = "SELECT \tAnagrafica_EntitaContabili.*, Tab_Nazioni.Codice AS Nazione FROM         Anagrafica_EntitaContabili LEFT JOIN Tab_Nazioni ON Anagrafica_EntitaContabili.IDNazione = Tab_Nazioni.ID WHERE       Anagrafica_EntitaContabili.IDAzienda = "+parent._main._company_id+" AND Anagrafica_EntitaContabili.ID = "+BA.NumberToString(_idintfisc)+" ";
_emecursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
 if (true) break;

case 5:
//if
this.state = 8;
// An empty result sends control to state 7, which swaps in a second query; a found row skips
// straight to state 8.
if (_emecursor.getRowCount()==0) { 
this.state = 7;
}if (true) break;

case 7:
// No header for the document's entity: fall back to the point of sale
this.state = 8;
_emecursor.Close();
// The fallback needs the entity to be flagged PuntoVendita = '1' and to match the configured
// point-of-sale ID; if this also returns no rows, the whole header block is skipped.
_qry = "SELECT \tAnagrafica_EntitaContabili.*, Tab_Nazioni.Codice AS Nazione FROM         Anagrafica_EntitaContabili LEFT JOIN Tab_Nazioni ON Anagrafica_EntitaContabili.IDNazione = Tab_Nazioni.ID WHERE       Anagrafica_EntitaContabili.IDAzienda = "+parent._main._company_id+" AND Anagrafica_EntitaContabili.PuntoVendita = '1' AND Anagrafica_EntitaContabili.ID = "+BA.NumberToString(parent._main._idpuntovendita);
_emecursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
 if (true) break;

case 8:
//if
this.state = 36;
// When neither query found an entity, state 36 follows directly and the receipt has no name,
// address or tax-code lines.
if (_emecursor.getRowCount()!=0) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
_emecursor.setPosition((int) (0));
_codiceintestatario = "";
_ragionesociale = "";
_indirizzo = "";
_citta = "";
_telefono = "";
 if (true) break;

case 11:
//if
this.state = 16;
// A non-empty VAT number wins; otherwise the tax code line is built from CodiceFiscale, so exactly
// one of the two is printed.
if ((_emecursor.GetString("PartitaIva")).equals("") == false) { 
this.state = 13;
}else {
this.state = 15;
}if (true) break;

case 13:
this.state = 16;
_codiceintestatario = parent._utils._controllastringascontrino(ba,"P.IVA "+_emecursor.GetString("PartitaIva"));
 if (true) break;

case 15:
this.state = 16;
_codiceintestatario = parent._utils._controllastringascontrino(ba,"COD.F "+_emecursor.GetString("CodiceFiscale"));
 if (true) break;

case 16:
this.state = 17;
// The name is trimmed and upper-cased before _controllastringascontrino processes it; the city
// line joins postcode, city and upper-cased province with single spaces.
_ragionesociale = parent._utils._controllastringascontrino(ba,_emecursor.GetString("RagioneSociale").trim().toUpperCase());
_indirizzo = parent._utils._controllastringascontrino(ba,_emecursor.GetString("Indirizzo").trim());
_citta = parent._utils._controllastringascontrino(ba,_emecursor.GetString("Cap").trim()+" "+_emecursor.GetString("Citta").trim()+" "+_emecursor.GetString("Provincia").trim().toUpperCase());
if (true) break;

case 17:
//if
this.state = 22;
// _telefono keeps its empty default when the column is null; it is only built here and not
// appended to the receipt below.
if (_emecursor.GetString("Telefono")!= null) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 22;
_telefono = parent._utils._controllastringascontrino(ba,"Tel. "+_emecursor.GetString("Telefono").trim());
 if (true) break;

case 22:
this.state = 23;
;
// These empty arrays are replaced at once by the wrapped results below.
_arr_codiceintestatario = new String[(int) (0)];
java.util.Arrays.fill(_arr_codiceintestatario,"");
_arr_ragionesociale = new String[(int) (0)];
java.util.Arrays.fill(_arr_ragionesociale,"");
_arr_indirizzo = new String[(int) (0)];
java.util.Arrays.fill(_arr_indirizzo,"");
_arr_citta = new String[(int) (0)];
java.util.Arrays.fill(_arr_citta,"");
// Each field is split by _ottienimultirigasmart into lines of at most _numcol characters, giving
// one printNormal element per line.
_arr_codiceintestatario = parent._utils._ottienimultirigasmart(ba,_codiceintestatario,_numcol);
_arr_ragionesociale = parent._utils._ottienimultirigasmart(ba,_ragionesociale,_numcol);
_arr_indirizzo = parent._utils._ottienimultirigasmart(ba,_indirizzo,_numcol);
_arr_citta = parent._utils._ottienimultirigasmart(ba,_citta,_numcol);
if (true) break;

case 23:
//for
this.state = 26;
this.step47 = 1;
// Header lines are emitted in the order name, address, city, tax code, each by its own loop using
// the shared index _r, reset to 0 before each loop.
this.limit47 = (int) (_arr_ragionesociale.length-1);
_r = (int) (0) ;
this.state = 77;
if (true) break;

case 25:
this.state = 78;
// The name uses font 4 while address, city and tax code use font 2, so the name stands out.
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x3c)))+"printNormal font=\"4\" data= \""+_arr_ragionesociale[_r]+"\"  "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (47)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (62)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 if (true) break;

case 26:
//for
this.state = 29;
this.step50 = 1;
this.limit50 = (int) (_arr_indirizzo.length-1);
_r = (int) (0) ;
this.state = 79;
if (true) break;

case 28:
this.state = 80;
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x3c)))+"printNormal font=\"2\" data= \""+_arr_indirizzo[_r]+"\"  "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (47)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (62)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 if (true) break;

case 29:
//for
this.state = 32;
this.step53 = 1;
this.limit53 = (int) (_arr_citta.length-1);
_r = (int) (0) ;
this.state = 81;
if (true) break;

case 31:
this.state = 82;
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x3c)))+"printNormal font=\"2\" data= \""+_arr_citta[_r]+"\"  "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (47)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (62)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 if (true) break;

case 32:
//for
this.state = 35;
this.step56 = 1;
this.limit56 = (int) (_arr_codiceintestatario.length-1);
_r = (int) (0) ;
this.state = 83;
if (true) break;

case 34:
this.state = 84;
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x3c)))+"printNormal font=\"2\" data= \""+_arr_codiceintestatario[_r]+"\"  "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (47)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (62)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 if (true) break;

case 35:
this.state = 36;
;
 if (true) break;

case 36:
this.state = 37;
;
_emecursor.Close();
// Empty font-1 lines act as blank spacers around the title and the document reference.
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x3c)))+"printNormal font=\"1\" data= \"\"  "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (47)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (62)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x3c)))+"printNormal font=\"2\" data= \"              SCONTRINO DI CORTESIA\"  "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (47)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (62)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x3c)))+"printNormal font=\"1\" data= \"\"  "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (47)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (62)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
// Example: progressive 12, date and time from the header give a line "rif. s.f. 12 - <date>
// <time>"; with no header row it reads "rif. s.f.  -  ".
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x3c)))+"printNormal font=\"1\" data= \"rif. s.f. "+_progress+" - "+_datadoc+" "+_oradoc+"\"  "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (47)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (62)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x3c)))+"printNormal font=\"1\" data= \"\"  "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (47)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (62)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_detcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// LEFT JOIN keeps detail rows whose product has no price-list entry; for those IDUnMisura is null
// and the check below treats it as not greater than 0.
_detcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT  Vendite_Det.Qta, Vendite_Det.Descrizione, Listino.IDUnMisura FROM Vendite_Det LEFT JOIN Listino ON Vendite_Det.IDProdotto = Listino.ID_Prodotto WHERE Vendite_Det.NumDoc = "+BA.NumberToString(_numdoc)+" "));
if (true) break;

case 37:
//for
this.state = 54;
this.step68 = 1;
// One pass per detail row; the cursor is repositioned to row _i at the start of each pass.
this.limit68 = (int) (_detcursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 85;
if (true) break;

case 39:
this.state = 40;
_detcursor.setPosition(_i);
// _decprod and _qtaitem are reset per row so a previous row's decimals never carry over.
_descitem = parent._utils._controllastringascontrino(ba,_detcursor.GetString("Descrizione"));
_decprod = (int) (0);
_qtaitem = 0;
 if (true) break;

case 40:
//if
this.state = 43;
// Only rows with a unit of measure ask _calcoladecimaliprezzounitamisura for a decimal count; all
// others keep 0 decimals.
if (_detcursor.GetLong("IDUnMisura")>0) { 
this.state = 42;
}if (true) break;

case 42:
this.state = 43;
_decprod = parent._utils._calcoladecimaliprezzounitamisura(ba,_detcursor.GetLong("IDUnMisura"));
 if (true) break;

case 43:
this.state = 44;
;
// The quantity is rounded with _round5up to _decprod decimals before it is printed.
_qtaitem = parent._utils._round5up(ba,_detcursor.GetDouble("Qta"),_decprod);
// Descriptions wrap six characters narrower than the header: with _numcol 45 each line holds at
// most 39 characters.
_arrayprod = parent._utils._ottienimultirigasmart(ba,_descitem,(int) (_numcol-6));
if (true) break;

case 44:
//for
this.state = 53;
this.step78 = 1;
this.limit78 = (int) (_arrayprod.length-1);
_p = (int) (0) ;
this.state = 87;
if (true) break;

case 46:
this.state = 47;
;
 if (true) break;

case 47:
//if
this.state = 52;
if (_p==0) { 
this.state = 49;
}else {
this.state = 51;
}if (true) break;

case 49:
// First line carries the quantity
this.state = 52;
// The first line puts the quantity plus a space into a 5-character column via _riempistringasx,
// then pads the description with _riempistringa to _numcol - 12, which is 33 when _numcol is 45.
_arrayprod[_p] = ""+parent._utils._riempistringasx(ba,BA.NumberToString(_qtaitem)+" ",(int) (5),BA.ObjectToString(" "))+parent._utils._riempistringa(ba,_arrayprod[_p],(int) (_numcol-12),BA.ObjectToString(" "));
 if (true) break;

case 51:
this.state = 52;
// Continuation lines get five spaces so their text lines up under the description, past the 5-wide
// quantity column.
_arrayprod[_p] = "     "+_arrayprod[_p];
 if (true) break;

case 52:
this.state = 88;
;
// The edited array element, not the raw wrapped text, is what gets written out, so both the
// quantity prefix and the indent appear on the receipt.
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x3c)))+"printNormal font=\"1\" data= \""+_arrayprod[_p]+"\"  "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (47)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (62)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 if (true) break;

case 53:
this.state = 86;
;
 if (true) break;

case 54:
this.state = 55;
;
_detcursor.Close();
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x3c)))+"printNormal font=\"1\" data= \"\"  "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (47)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (62)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
// This log shows the body without its closing elements; the full XML is logged again just before
// sending.
anywheresoftware.b4a.keywords.Common.LogImpl("4194707603",_scontrino,0);
// The closing elements pair with beginNotFiscal and the printerNotFiscal root opened earlier.
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x3c)))+"endNotFiscal "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (47)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (62)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+"</printerNotFiscal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_jcustom = new com.ZenvoNor.Mate.httpjob();
_jcustom._initialize(ba,"",parent);
anywheresoftware.b4a.keywords.Common.LogImpl("4194707610",_scontrino,0);
// Both basic-auth fields take the same parent value.
_jcustom._username = parent._matricolart;
_jcustom._password = parent._matricolart;
// PostString queues the POST at once; the content type and timeout are set on its request
// afterwards, before the wait begins.
_jcustom._poststring("http://"+parent._ipmisuratore+"/xml/printer.htm",_scontrino);
_jcustom._getrequest().SetContentType("text/plain");
if (true) break;

case 55:
//if
this.state = 60;
// Raises the shared delay in parent._main to a floor of 15000, so the change persists for later
// callers; larger values are kept.
if (parent._main._ritardocassa<15000) { 
this.state = 57;
}if (true) break;

case 57:
this.state = 60;
parent._main._ritardocassa = (int) (15000);
 if (true) break;

case 60:
this.state = 61;
;
// The request timeout comes from that shared delay, so it is never below 15000.
_jcustom._getrequest().setTimeout(parent._main._ritardocassa);
// Suspends until jCustom raises jobdone; resumes at state 89
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _jcustom);
// Returning here hands control back; the framework calls resume again with the finished job in
// result[0], entering at state 89.
this.state = 89;
return;

case 61:
//if
this.state = 76;
// _success only means the HTTP exchange succeeded; the reply body is still checked for its own
// success flag.
if (_jcustom._success) { 
this.state = 63;
}else {
this.state = 75;
}if (true) break;

case 63:
this.state = 64;
// Starts as true so that a reply without a "False" success flag counts as success.
_succreq = anywheresoftware.b4a.keywords.Common.True;
_xml = "";
_xmlp = new com.ZenvoNor.Mate.xml2map();
_xml = _jcustom._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("4194707628",_xml,0);
_xmlp._initialize(ba);
 if (true) break;

case 64:
//try
this.state = 73;
// catchState 72 routes any exception from states 66 to 70 to the logging state instead of out of
// resume.
this.catchState = 72;
this.state = 66;
if (true) break;

case 66:
this.state = 67;
this.catchState = 72;
_mymap = new anywheresoftware.b4a.objects.collections.Map();
// The parsed map is descended by position and key: first value of the root, then its "response"
// entry, then that entry's first value.
_mymap = _xmlp._parse(_xml);
// GetValueAt(0) relies on the first entry being the wanted element; a different reply shape raises
// an exception and lands in state 72.
_mymap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mymap.GetValueAt((int) (0))));
_mymap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mymap.Get((Object)("response"))));
_mymap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mymap.GetValueAt((int) (0))));
 if (true) break;

case 67:
//if
this.state = 70;
// Only the exact string "False" marks a failure; any other value leaves _succreq true.
if (_mymap.Get((Object)("success")).equals((Object)("False"))) { 
this.state = 69;
}if (true) break;

case 69:
this.state = 70;
_succreq = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 70:
this.state = 73;
;
 if (true) break;

case 72:
this.state = 73;
this.catchState = 0;
// After a parse exception only the exception is logged and _succreq keeps its value, true at this
// point.
anywheresoftware.b4a.keywords.Common.LogImpl("4194707649",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 73:
this.state = 76;
this.catchState = 0;
;
 if (true) break;

case 75:
this.state = 76;
// For a failed HTTP job the job's flag, its error message and the service's last error message are
// logged before reporting failure.
anywheresoftware.b4a.keywords.Common.LogImpl("4194707654",BA.ObjectToString(_jcustom._success),0);
anywheresoftware.b4a.keywords.Common.LogImpl("4194707655",_jcustom._errormessage,0);
anywheresoftware.b4a.keywords.Common.LogImpl("4194707656",parent._httputils2service._lasterrormessage,0);
_succreq = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 76:
this.state = -1;
;
// The job is released on every path, after the reply has been read and before the caller is
// notified.
_jcustom._release();
// The caller gets the result through a sub named
// CustomWebService_StampaScontrinoCortesia_completed on parent._mcallback, with _succreq as its
// single argument.
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,parent._mcallback,"CustomWebService_StampaScontrinoCortesia_completed",(Object)(_succreq));
if (true) break;

case 77:
//for
this.state = (this.step47 > 0 && _r <= limit47) || (this.step47 < 0 && _r >= limit47) ? 25 : 26;
if (true) break;

case 78:
this.state = 77;
// Each body state jumps here to advance the index and recheck the bound; the same pattern repeats
// for the loops below.
_r = (int) (_r + 0 + this.step47);
if (true) break;

case 79:
//for
this.state = (this.step50 > 0 && _r <= limit50) || (this.step50 < 0 && _r >= limit50) ? 28 : 29;
if (true) break;

case 80:
this.state = 79;
_r = (int) (_r + 0 + this.step50);
if (true) break;

case 81:
//for
this.state = (this.step53 > 0 && _r <= limit53) || (this.step53 < 0 && _r >= limit53) ? 31 : 32;
if (true) break;

case 82:
this.state = 81;
_r = (int) (_r + 0 + this.step53);
if (true) break;

case 83:
//for
this.state = (this.step56 > 0 && _r <= limit56) || (this.step56 < 0 && _r >= limit56) ? 34 : 35;
if (true) break;

case 84:
this.state = 83;
_r = (int) (_r + 0 + this.step56);
if (true) break;

case 85:
//for
this.state = (this.step68 > 0 && _i <= limit68) || (this.step68 < 0 && _i >= limit68) ? 39 : 54;
if (true) break;

case 86:
this.state = 85;
_i = (int) (_i + 0 + this.step68);
if (true) break;

case 87:
//for
this.state = (this.step78 > 0 && _p <= limit78) || (this.step78 < 0 && _p >= limit78) ? 46 : 53;
if (true) break;

case 88:
this.state = 87;
_p = (int) (_p + 0 + this.step78);
if (true) break;

case 89:
this.state = 61;
// The job that finished replaces the local reference, so the checks that follow read the object
// passed by the jobdone event.
_jcustom = (com.ZenvoNor.Mate.httpjob) result[0];
// A default of false is set before state 61 decides the actual outcome.
_succreq = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

default:
if (true) break;
            }
                } catch (Exception e) {
                    // Outside a try region catchState is 0 and the exception leaves resume; inside
                    // one the state machine jumps to the handler state.
                    if (this.catchState == 0) {
                        throw e;
                    }
                    // The exception is stored so the handler state can read it back through
                    // LastException.
                    this.state = this.catchState;
                    ba.setLastException(e);
                }
        }
    }
}
}
