package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Printer-side builder for seat-correction slips. _idprinter selects the order rows, the footer
 * data and the room routing. _aliasprinter names the output file and, when the company flag is on,
 * is printed in the footer. _protocollo "IMINPRINT" turns off file output.
 */
public class print extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public long _idprinter = 0L;
public String _protocollo = "";
public String _aliasprinter = "";
public long _idlinguastampante = 0L;

/**
 * Builds the "RETTIFICA SEGNAPOSTI" slip for the rows of one order that go to this printer and
 * writes it as a text file in the spool folder. Each map in _richieste holds "riga" (an order
 * row), "posti" (old seats) and "nuoviPosti" (new seats). The method always returns "", whether or
 * not a file was written.
 */
public String  _generarettifichesegnaposti(long _idordine,anywheresoftware.b4a.objects.collections.List _richieste,long _fingerprint) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _locrett = null;
int _i = 0;
String[] _righe = null;
int _j = 0;
int _k = 0;
int _y = 0;
int _z = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ctrad = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cordine = null;
int _loidtavolo = 0;
long _lidconto = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cvar = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cpers = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cvartx = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccmb = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _crowstamp = null;
anywheresoftware.b4a.objects.collections.Map _mposti = null;
anywheresoftware.b4a.objects.collections.List _listaposti = null;
anywheresoftware.b4a.objects.collections.List _listanuoviposti = null;
String _righestr = "";
String _savenrsala = "";
String _savecodiceoperat = "";
String _salvaidstampadefault = "";
String _aliasstampa = "";
String _query = "";
String _query2 = "";
String _query3 = "";
String _linestampantetavolo = "";
String _linestampanteprod = "";
String _desstp = "";
int _marginebottom = 0;
boolean _sostflag = false;
String _nomefile = "";
 // rows of the request as a list for the IN clause
{
// Builds the row list for the IN clauses below, e.g. "3, 7, 12" from requests with riga 3, 7 and
// 12.
final int step2 = 1;
final int limit2 = (int) (_richieste.getSize()-1);
_i = (int) (0) ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2))  ) {
final anywheresoftware.b4a.objects.collections.Map _m = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_richieste.Get(_i)));
if (_i!=0) { 
_righestr = _righestr+", ";};
_righestr = _righestr+BA.NumberToString((long) BA.ObjectToNumber(_m.Get((Object)("riga"))));
 }
}
;
_locrett = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_locrett.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT StampaNrSala, StampaOperatore, StampaStampante FROM Flag_azienda WHERE IDAzienda = "+main_2._company_id)));
// Without a Flag_azienda row these values stay "". The footer alias is then left out and the table
// header gets an empty room number.
if (_locrett.getRowCount()!=0) { 
_locrett.setPosition((int) (0));
_savenrsala = BA.NumberToString(_locrett.GetInt("StampaNrSala"));
_savecodiceoperat = BA.NumberToString(_locrett.GetInt("StampaOperatore"));
_salvaidstampadefault = BA.NumberToString(_locrett.GetInt("StampaStampante"));
 };
_locrett.Close();
 // the printer alias goes in the footer only when the company prints it
if ((_salvaidstampadefault).equals(BA.NumberToString(1))) { 
_aliasstampa = _aliasprinter;
 }else {
_aliasstampa = "";
 };
// _query and _query2 are only embedded in _query3, and _query is later reused for the variant
// lookups, so both must be built first. Every branch filters on the same printer, so a row reached
// by several routes gives identical columns and UNION keeps it once.
_query = " SELECT Ordine_Det.Riga AS Riga, Ordine_Det.Descrizione AS Prod, Ordine_Det.Qta AS Quant, Ordine_Det.TipoRiga AS TipoRiga, Ordine_Det.ID_Prodotto AS IDProd, Listino_Stampanti.IDStampante As IDStp, Tab_Stampanti_Gestione.IDLinguaStampa As IDLinguaStampa FROM Ordine_Det INNER JOIN Listino_Stampanti ON Ordine_Det.ID_Prodotto = Listino_Stampanti.IDTab AND Ordine_Det.TipoRiga <> 'T' INNER JOIN Tab_Stampanti_Gestione ON Listino_Stampanti.IDStampante = Tab_Stampanti_Gestione.IDTab INNER JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' LEFT JOIN Tab_Categorie_Gestione ON Listino.ID_Categoria = Tab_Categorie_Gestione.IDTab AND Listino.IDSottoCategoria = Tab_Categorie_Gestione.IDSottoCat WHERE Ordine_Det.ID_Ordine = "+BA.NumberToString(_idordine)+" AND Ordine_Det.Riga IN ("+_righestr+") AND Listino_Stampanti.IDStampante = "+BA.NumberToString(_idprinter)+" AND Listino_Stampanti.Layout = 'STD' ";
_query2 = "SELECT     Ordine_Det.Riga AS Riga, Ordine_Det.Descrizione AS Prod, Ordine_Det.Qta AS Quant, Ordine_Det.TipoRiga AS TipoRiga, Ordine_Det.ID_Prodotto AS IDProd, Tab_Stampanti.ID As IDStp, Tab_Stampanti_Gestione.IDLinguaStampa as IDLinguaStampa FROM         Ordine_Det INNER JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' INNER JOIN Tab_Stampanti ON Listino.ID_Stampante = Tab_Stampanti.ID INNER JOIN Tab_Stampanti_Gestione ON Tab_Stampanti.ID = Tab_Stampanti_Gestione.IDTab LEFT JOIN Tab_Categorie_Gestione ON Listino.ID_Categoria = Tab_Categorie_Gestione.IDTab AND Listino.IDSottoCategoria = Tab_Categorie_Gestione.IDSottoCat WHERE     Ordine_Det.ID_Ordine = "+BA.NumberToString(_idordine)+" AND Tab_Stampanti.ID = "+BA.NumberToString(_idprinter)+" AND Ordine_Det.Riga IN ("+_righestr+") AND (Listino.EscludiDaStampe = 0) ORDER BY Ordine_Det.Riga ";
 // free rows, then rows by printer list, then rows by product printer
_query3 = "SELECT     Ordine_Det.Riga AS Riga, Ordine_Det.Descrizione AS Prod, Ordine_Det.Qta AS Quant, Ordine_Det.TipoRiga AS TipoRiga, Ordine_Det.ID_Prodotto AS IDProd, Tab_Stampanti.ID as IDStp, Tab_Stampanti_Gestione.IDLinguaStampa as IDLinguaStampa FROM         Ordine_Det INNER JOIN Ordine_RigheLibere ON Ordine_Det.ID_Ordine = Ordine_RigheLibere.ID_Ordine AND Ordine_Det.Riga = Ordine_RigheLibere.Riga_Ordine INNER JOIN Tab_Stampanti ON Ordine_RigheLibere.IDStampante = Tab_Stampanti.ID INNER JOIN Tab_Stampanti_Gestione ON Tab_Stampanti.ID = Tab_Stampanti_Gestione.IDTab WHERE     Ordine_Det.ID_Ordine = "+BA.NumberToString(_idordine)+" AND Tab_Stampanti.ID = "+BA.NumberToString(_idprinter)+" AND Ordine_Det.Riga IN ("+_righestr+")  UNION "+_query+" UNION "+_query2;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c.setObject((android.database.Cursor)(main_2._ssql.ExecQuery(_query3)));
// None of the requested rows goes to this printer, so nothing is written.
if (_c.getRowCount()==0) { 
_c.Close();
return "";
 };
_cordine = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cordine.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT ID_Tavolo, Domicilio, IDConto FROM Ordine_Testa WHERE ID_Ordine = "+BA.NumberToString(_idordine))));
if (_cordine.getRowCount()!=0) { 
_cordine.setPosition((int) (0));
_loidtavolo = _cordine.GetInt("ID_Tavolo");
_cordine.GetInt("Domicilio");
_lidconto = _cordine.GetLong("IDConto");
 // header by order kind: counter, takeaway/delivery, account or table
if (_loidtavolo==-1) { 
_linestampantetavolo = _linestampantetavolo+_get_stampatestata_cas(BA.NumberToString(_idordine));
 }else if(_loidtavolo==0 && _lidconto==0){ 
_linestampantetavolo = _linestampantetavolo+_get_stampatestata_asp_dom(BA.NumberToString(_idordine));
 }else if(_loidtavolo==0 && _lidconto!=0){ 
_linestampantetavolo = _linestampantetavolo+_get_stampatestata_cnt(BA.NumberToString(_idordine));
 }else {
_linestampantetavolo = _linestampantetavolo+_get_stampatestata_tav(BA.NumberToString(_idordine),_savenrsala);
 };
 }else {
// An order with no head row falls back to the counter header.
_linestampantetavolo = _linestampantetavolo+_get_stampatestata_cas(BA.NumberToString(_idordine));
 };
_cordine.Close();
_linestampantetavolo = _linestampantetavolo+_get_impostaallineamento((int) (49));
_linestampantetavolo = _linestampantetavolo+_get_cambiadimensionefont((int) (56));
_linestampantetavolo = _linestampantetavolo+_get_scrivitesto("* RETTIFICA SEGNAPOSTI *");
{
final int step76 = 1;
final int limit76 = (int) (_c.getRowCount()-1);
_i = (int) (0) ;
for (;(step76 > 0 && _i <= limit76) || (step76 < 0 && _i >= limit76) ;_i = ((int)(0 + _i + step76))  ) {
_c.setPosition(_i);
_linestampanteprod = _c.GetString("Prod");
_linestampantetavolo = _linestampantetavolo+_get_impostaallineamento((int) (48));
_linestampantetavolo = _linestampantetavolo+_get_cambiadimensionefont((int) (40));
 // product description in the printer's language, if there is one
if ((_c.GetString("IDLinguaStampa")).equals("-1") == false && _c.GetLong("IDProd")!=0 && (_c.GetString("TipoRiga")).equals("L")) { 
_ctrad = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ctrad.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Descrizione FROM Listino_Descrizioni WHERE IDTab = "+BA.NumberToString(_c.GetLong("IDProd"))+" AND IDLingua = "+_c.GetString("IDLinguaStampa"))));
if (_ctrad.getRowCount()>0) { 
_ctrad.setPosition((int) (0));
// An empty or null translation keeps the description from the order row.
if (_ctrad.GetString("Descrizione")!= null && (_ctrad.GetString("Descrizione")).equals("") == false) { 
_linestampanteprod = _ctrad.GetString("Descrizione");
 };
 };
_ctrad.Close();
 };
// Descriptions wrap at 19 characters. Continuation lines start with two spaces written untrimmed
// so the indent is kept.
_righe = utils._ottienimultirigasmart(ba,_linestampanteprod,(int) (19));
{
final int step96 = 1;
final int limit96 = (int) (_righe.length-1);
_k = (int) (0) ;
for (;(step96 > 0 && _k <= limit96) || (step96 < 0 && _k >= limit96) ;_k = ((int)(0 + _k + step96))  ) {
if (_k>0) { 
_linestampantetavolo = _linestampantetavolo+_get_scrivitesto_senzatrim("  ");};
_linestampantetavolo = _linestampantetavolo+_get_scrivitesto(_controllastringascontrino(_righe[_k]));
 }
};
// When main_2._modvariazprod is false only fixed variants print. When it is true, customizations,
// ingredient variations and combo items print instead.
if (anywheresoftware.b4a.keywords.Common.Not(main_2._modvariazprod)==anywheresoftware.b4a.keywords.Common.True) { 
 // fixed variants
_query = "SELECT Tab_VariantiFisse.ID As IDVarFiss, Tab_VariantiFisse_Gestione.Segno as Segno FROM (Ordine_Variazioni INNER JOIN Tab_VariantiFisse ON Ordine_Variazioni.ID_Tipo_Variazione = Tab_VariantiFisse.ID ) INNER JOIN Tab_VariantiFisse_Gestione ON Ordine_Variazioni.ID_Tipo_Variazione = Tab_VariantiFisse_Gestione.IDTab WHERE Ordine_Variazioni.ID_Ordine = "+BA.NumberToString(_idordine)+" AND Ordine_Variazioni.Riga_Ordine = "+_c.GetString("RIGA")+" AND Ordine_Variazioni.SottoRiga_Ordine = 0 ";
_cvar = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cvar.setObject((android.database.Cursor)(main_2._ssql.ExecQuery(_query)));
{
final int step102 = 1;
final int limit102 = (int) (_cvar.getRowCount()-1);
_j = (int) (0) ;
for (;(step102 > 0 && _j <= limit102) || (step102 < 0 && _j >= limit102) ;_j = ((int)(0 + _j + step102))  ) {
_cvar.setPosition(_j);
_linestampantetavolo = _linestampantetavolo+_get_cambiadimensionefont((int) (32));
_linestampantetavolo = _linestampantetavolo+_get_indenta("     ");
// Fixed variants are named in the printer's language (_idlinguastampante), while the other blocks
// use main_2._linguamate.
_linestampantetavolo = _linestampantetavolo+_get_scrivitesto(_cvar.GetString("Segno")+" "+utils._getdescelemento(ba,_cvar.GetLong("IDVarFiss"),"Tab_VariantiFisse",_idlinguastampante));
 }
};
_cvar.Close();
 }else {
 // customizations, ingredient variations and combo products
_query = "SELECT Tab_PersProdotti_Descrizioni.Descrizione As ALIAS FROM (Ordine_Personalizzazioni INNER JOIN Tab_PersProdotti ON Ordine_Personalizzazioni.ID_Pers = Tab_PersProdotti.ID) INNER JOIN Tab_PersProdotti_Descrizioni ON Ordine_Personalizzazioni.ID_Pers = Tab_PersProdotti_Descrizioni.IDTab AND Tab_PersProdotti_Descrizioni.IDLingua = "+BA.NumberToString(main_2._linguamate)+" WHERE Ordine_Personalizzazioni.ID_Ordine = "+BA.NumberToString(_idordine)+" AND Ordine_Personalizzazioni.Riga_Ordine = "+_c.GetString("Riga");
_cpers = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cpers.setObject((android.database.Cursor)(main_2._ssql.ExecQuery(_query)));
{
final int step120 = 1;
final int limit120 = (int) (_cpers.getRowCount()-1);
_j = (int) (0) ;
for (;(step120 > 0 && _j <= limit120) || (step120 < 0 && _j >= limit120) ;_j = ((int)(0 + _j + step120))  ) {
_cpers.setPosition(_j);
_linestampantetavolo = _linestampantetavolo+_get_cambiadimensionefont((int) (48));
_linestampantetavolo = _linestampantetavolo+_get_indenta("    ");
_linestampantetavolo = _linestampantetavolo+_get_cambiadimensionefont((int) (8));
_linestampantetavolo = _linestampantetavolo+_get_scrivitesto_senzainvio(">>");
_linestampantetavolo = _linestampantetavolo+_get_cambiadimensionefont((int) (0));
_linestampantetavolo = _linestampantetavolo+_get_scrivitesto_senzainvio(_cpers.GetString("ALIAS"));
_linestampantetavolo = _linestampantetavolo+_get_cambiadimensionefont((int) (8));
_linestampantetavolo = _linestampantetavolo+_get_scrivitesto("<<");
 }
};
_query = "Select Tab_TipiVariazioni_Descrizioni.Descrizione As ALIAS, Tab_Ingredienti_Descrizioni.Descrizione As INGR FROM (Ordine_Variazioni INNER JOIN Tab_TipiVariazioni_Descrizioni ON Ordine_Variazioni.ID_Tipo_Variazione = Tab_TipiVariazioni_Descrizioni.IDTab AND Tab_TipiVariazioni_Descrizioni.IDLingua = "+BA.NumberToString(main_2._linguamate)+" ) INNER JOIN Tab_Ingredienti_Descrizioni ON Ordine_Variazioni.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab AND Tab_Ingredienti_Descrizioni.IDLingua = "+BA.NumberToString(main_2._linguamate)+" WHERE Ordine_Variazioni.ID_Ordine = "+BA.NumberToString(_idordine)+" AND Ordine_Variazioni.Riga_Ordine = "+_c.GetString("Riga")+" AND Ordine_Variazioni.SottoRiga_Ordine = 0 ";
_cvartx = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cvartx.setObject((android.database.Cursor)(main_2._ssql.ExecQuery(_query)));
{
final int step132 = 1;
final int limit132 = (int) (_cvartx.getRowCount()-1);
_j = (int) (0) ;
for (;(step132 > 0 && _j <= limit132) || (step132 < 0 && _j >= limit132) ;_j = ((int)(0 + _j + step132))  ) {
_cvartx.setPosition(_j);
_linestampantetavolo = _linestampantetavolo+_get_cambiadimensionefont((int) (0));
_linestampantetavolo = _linestampantetavolo+_get_scrivitesto(_controllastringascontrino(_cvartx.GetString("ALIAS")+" "+_cvartx.GetString("INGR")));
 }
};
_query = "Select Listino.ID_Prodotto AS IDProd, Listino.Prodotto As PROD, Ordine_RigheMultiple.Riga_Prodotto As SRIGA FROM (Ordine_RigheMultiple INNER JOIN Ordine_Det ON (Ordine_Det.ID_Ordine = Ordine_RigheMultiple.ID_Ordine) AND (Ordine_RigheMultiple.Riga_Ordine = Ordine_Det.Riga)) INNER JOIN Listino ON Ordine_RigheMultiple.ID_Prodotto = Listino.ID_Prodotto WHERE Ordine_Det.ID_Ordine = "+BA.NumberToString(_idordine)+" AND Ordine_RigheMultiple.Riga_Ordine = "+_c.GetString("Riga");
_ccmb = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ccmb.setObject((android.database.Cursor)(main_2._ssql.ExecQuery(_query)));
{
final int step141 = 1;
final int limit141 = (int) (_ccmb.getRowCount()-1);
_j = (int) (0) ;
for (;(step141 > 0 && _j <= limit141) || (step141 < 0 && _j >= limit141) ;_j = ((int)(0 + _j + step141))  ) {
_ccmb.setPosition(_j);
_linestampantetavolo = _linestampantetavolo+_get_cambiadimensionefont((int) (32));
_linestampantetavolo = _linestampantetavolo+_get_scrivitesto("   -"+utils._controllastringascontrino(ba,_ccmb.GetString("PROD")));
// Each combo item has its own variations, matched by the item's sub-row. Sub-row 0, read above,
// belongs to the main product.
_query = "Select Tab_TipiVariazioni_Descrizioni.Descrizione As ALIAS, Tab_Ingredienti_Descrizioni.Descrizione As INGR FROM (Ordine_Variazioni INNER JOIN Tab_TipiVariazioni_Descrizioni ON Ordine_Variazioni.ID_Tipo_Variazione = Tab_TipiVariazioni_Descrizioni.IDTab  AND Tab_TipiVariazioni_Descrizioni.IDLingua = "+BA.NumberToString(main_2._linguamate)+") INNER JOIN Tab_Ingredienti_Descrizioni ON Ordine_Variazioni.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab AND Tab_Ingredienti_Descrizioni.IDLingua = "+BA.NumberToString(main_2._linguamate)+" WHERE Ordine_Variazioni.ID_Ordine = "+BA.NumberToString(_idordine)+" AND Ordine_Variazioni.Riga_Ordine = "+BA.NumberToString(_c.GetInt("Riga"))+" AND Ordine_Variazioni.SottoRiga_Ordine = "+BA.NumberToString(_ccmb.GetInt("SRIGA"));
_cvartx = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cvartx.setObject((android.database.Cursor)(main_2._ssql.ExecQuery(_query)));
{
final int step155 = 1;
final int limit155 = (int) (_cvartx.getRowCount()-1);
// _k can be reused here because the wrapping loop over _righe has already finished.
_k = (int) (0) ;
for (;(step155 > 0 && _k <= limit155) || (step155 < 0 && _k >= limit155) ;_k = ((int)(0 + _k + step155))  ) {
_cvartx.setPosition(_k);
_linestampantetavolo = _linestampantetavolo+_get_cambiadimensionefont((int) (0));
_linestampantetavolo = _linestampantetavolo+_get_scrivitesto_senzatrim("     "+_cvartx.GetString("ALIAS")+" "+_cvartx.GetString("INGR"));
_linestampantetavolo = _linestampantetavolo+_get_scrivitesto("");
 }
};
 }
};
 };
_linestampantetavolo = _linestampantetavolo+_get_sfondonero(anywheresoftware.b4a.keywords.Common.False);
_linestampantetavolo = _linestampantetavolo+_get_cambiadimensionefont((int) (0));
_linestampantetavolo = _linestampantetavolo+_get_scrivitesto_senzatrim("DA POSTI ");
_linestampantetavolo = _linestampantetavolo+_get_cambiadimensionefont((int) (8));
 // old seats of the first request for this row, each on a black background
{
final int step166 = 1;
final int limit166 = (int) (_richieste.getSize()-1);
_z = (int) (0) ;
for (;(step166 > 0 && _z <= limit166) || (step166 < 0 && _z >= limit166) ;_z = ((int)(0 + _z + step166))  ) {
_mposti = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_richieste.Get(_z)));
if ((int) BA.ObjectToNumber(_mposti.Get((Object)("riga")))==_c.GetInt("Riga")) { 
_listaposti = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mposti.Get((Object)("posti"))));
{
final int step171 = 1;
final int limit171 = (int) (_listaposti.getSize()-1);
_y = (int) (0) ;
for (;(step171 > 0 && _y <= limit171) || (step171 < 0 && _y >= limit171) ;_y = ((int)(0 + _y + step171))  ) {
// Seats after the first get a plain space in front. Seats 3 and 5 print as " 3 " on black, " "
// plain, then " 5 " on black.
if (_y!=0) { 
_linestampantetavolo = _linestampantetavolo+_get_sfondonero(anywheresoftware.b4a.keywords.Common.False)+_get_scrivitesto_senzatrim(" ");
 };
_linestampantetavolo = _linestampantetavolo+_get_sfondonero(anywheresoftware.b4a.keywords.Common.True)+_get_scrivitesto_senzatrim(" "+BA.ObjectToString(_listaposti.Get(_y))+" ");
 }
};
// Only the first request whose row matches is used, so a later request for the same row is
// ignored. A match always exists, because the main query keeps only rows named in the requests.
break;
 };
 }
};
_linestampantetavolo = _linestampantetavolo+_get_scrivitesto("");
_linestampantetavolo = _linestampantetavolo+_get_sfondonero(anywheresoftware.b4a.keywords.Common.False)+_get_cambiadimensionefont((int) (0));
_linestampantetavolo = _linestampantetavolo+_get_scrivitesto_senzatrim("NUOVI POSTI ");
_linestampantetavolo = _linestampantetavolo+_get_cambiadimensionefont((int) (8));
 // new seats of the first request for this row
{
final int step185 = 1;
final int limit185 = (int) (_richieste.getSize()-1);
_z = (int) (0) ;
for (;(step185 > 0 && _z <= limit185) || (step185 < 0 && _z >= limit185) ;_z = ((int)(0 + _z + step185))  ) {
_mposti = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_richieste.Get(_z)));
if ((int) BA.ObjectToNumber(_mposti.Get((Object)("riga")))==_c.GetInt("Riga")) { 
_listanuoviposti = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mposti.Get((Object)("nuoviPosti"))));
{
final int step190 = 1;
final int limit190 = (int) (_listanuoviposti.getSize()-1);
_y = (int) (0) ;
for (;(step190 > 0 && _y <= limit190) || (step190 < 0 && _y >= limit190) ;_y = ((int)(0 + _y + step190))  ) {
if (_y!=0) { 
_linestampantetavolo = _linestampantetavolo+_get_sfondonero(anywheresoftware.b4a.keywords.Common.False)+_get_scrivitesto_senzatrim(" ");
 };
_linestampantetavolo = _linestampantetavolo+_get_sfondonero(anywheresoftware.b4a.keywords.Common.True)+_get_scrivitesto_senzatrim(" "+BA.ObjectToString(_listanuoviposti.Get(_y))+" ");
 }
};
// Same first-match rule as the old seats.
break;
 };
 }
};
_linestampantetavolo = _linestampantetavolo+_get_scrivitesto("");
// Turns the black background off after the last seat so it does not carry into the next row or the
// footer.
_linestampantetavolo = _linestampantetavolo+_get_sfondonero(anywheresoftware.b4a.keywords.Common.False);
_linestampantetavolo = _linestampantetavolo+_get_scrivitesto("");
 }
};
_crowstamp = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The printer description comes from a row in the back-office language or a row with no language.
// With no match the footer gets an empty description and a bottom margin of 0.
_crowstamp.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Tab_Stampanti_Descrizioni.Descrizione AS DESC, Tab_Stampanti_Gestione.MargineBottom AS MargineBottom FROM Tab_Stampanti INNER JOIN Tab_Stampanti_Descrizioni ON Tab_Stampanti.ID = Tab_Stampanti_Descrizioni.IDTab  AND (Tab_Stampanti_Descrizioni.IDLingua = "+BA.NumberToString(backoffice._linguabackoffice)+" OR Tab_Stampanti_Descrizioni.IDLingua IS NULL) INNER JOIN Tab_Stampanti_Gestione ON Tab_Stampanti.ID = Tab_Stampanti_Gestione.IDTab WHERE  Tab_Stampanti.IDAzienda = "+main_2._company_id+" AND Tab_Stampanti.ID = "+BA.NumberToString(_idprinter)+" ")));
_desstp = "";
_marginebottom = (int) (0);
if (_crowstamp.getRowCount()!=0) { 
_crowstamp.setPosition((int) (0));
_desstp = _crowstamp.GetString("DESC");
_marginebottom = _crowstamp.GetInt("MargineBottom");
 };
_crowstamp.Close();
_linestampantetavolo = _linestampantetavolo+_get_stampacoda(_savecodiceoperat,_aliasstampa,"",_fingerprint,_desstp,anywheresoftware.b4a.keywords.Common.True,_marginebottom);
// With the IMINPRINT protocol no file is written to the spool folder.
if ((_protocollo).equals("IMINPRINT") == false) { 
 // a room may route the print to a second printer, replacing the first one or in addition to it
_query = "SELECT     Tab_Stampanti_Sec.Alias AS AliasSost, Tab_Stampanti_Sale.Sostituisce AS Sost FROM     (((Tab_Stampanti AS Tab_Stampanti_pri\tINNER JOIN Tab_Stampanti_Sale ON Tab_Stampanti_pri.ID = Tab_Stampanti_Sale.IDTab ) INNER JOIN Tab_Stampanti As Tab_Stampanti_Sec ON Tab_Stampanti_Sale.IDSecondaStampante = Tab_Stampanti_Sec.ID) INNER JOIN Tab_Tavoli  ON Tab_Stampanti_Sale.IDSala = Tab_Tavoli.ID_Stanza ) INNER JOIN Ordine_Testa ON Tab_Tavoli.ID_Tavolo = Ordine_Testa.ID_Tavolo WHERE     (Tab_Stampanti_pri.ID = "+BA.NumberToString(_idprinter)+") AND (Ordine_Testa.ID_Ordine = "+BA.NumberToString(_idordine)+") ";
_sostflag = anywheresoftware.b4a.keywords.Common.False;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c.setObject((android.database.Cursor)(main_2._ssql.ExecQuery(_query)));
// Only the first room-routing row is read. Sost = 1 sends the slip to the second printer only; any
// other value writes a file for both printers.
if (_c.getRowCount()!=0) { 
_c.setPosition((int) (0));
_sostflag = _c.GetInt("Sost")==1;
// The date format is shared by all DateTime.Date calls, so later calls keep this pattern. File
// names are a 17-digit timestamp, "_", the printer alias and ".txt".
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyyMMddHHmmssSSS");
_nomefile = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+_c.GetString("AliasSost")+".txt";
anywheresoftware.b4a.keywords.Common.File.WriteString(printspooler._targetdir+"/PRINT",_nomefile,_linestampantetavolo);
 };
_c.Close();
// Also reached when the room has no routing, so the slip then goes to this printer alone.
if (anywheresoftware.b4a.keywords.Common.Not(_sostflag)) { 
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyyMMddHHmmssSSS");
_nomefile = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+_aliasprinter+".txt";
anywheresoftware.b4a.keywords.Common.File.WriteString(printspooler._targetdir+"/PRINT",_nomefile,_linestampantetavolo);};
 };
return "";
}
}
