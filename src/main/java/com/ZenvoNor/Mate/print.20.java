/*
 * Builds receipt-printer output for orders. Each method either returns control bytes and text for
 * the caller to send, or, when _protocollo is "IMINPRINT", drives _iminprintutil directly and
 * usually returns an empty string. The order-listing methods query the shared database
 * main_2._ssql, join the rows into text, and wrap it with the formatting methods, so their output
 * follows the same protocol split. _protocollo must be set before any formatting call, because it
 * picks the branch in each of them; callers append the returned strings in call order, while
 * IMINPRINT output is printed as each call runs.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class print extends B4AClass.ImplB4AClass implements BA.SubDelegator{

/**
 * Compared against "ESCPOS", "ESCCASIO" and "IMINPRINT". Any other value, including the initial
 * empty string, makes the alignment, font, bold, page-length and rotation methods return "". The
 * text, reverse, black-background and cpi methods still return their non-IMINPRINT output in that
 * case.
 */
public String _protocollo = "";
/**
 * Used only under "IMINPRINT". Alignment, bold and rotation return "" when it is not initialized,
 * but the three text-writing methods call it with no such check, so it must be initialized before
 * text is written under that protocol.
 */
public iminprintutils _iminprintutil = null;

/**
 * Lists the order's unsent items routed to printers other than _idstampante and other than printer
 * 0, whose delivery order compares with _ordineconsegna as _direzione dictates. _tipo "PRO" lists
 * products and "CAT" lists categories; any other _tipo, or no matching rows, returns "".
 */
public String  _get_daconsegnarecon(String _id,long _idstampante,int _ordineconsegna,String _tipo,String _direzione) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rsdescrizione = null;
String _testo = "";
String _descrizione = "";
String _quando = "";
String _intestazione = "";
String _t = "";
long _idlingua = 0L;
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// comparison on the delivery order and the heading that goes with it
_quando = BA.ObjectToString((_direzione.equals("SUC") ? (Object)(">") : (Object)((_direzione.equals("PRE") ? (Object)("<") : (Object)("=")))));
_intestazione = BA.ObjectToString((_direzione.equals("SUC") ? (Object)("Da consegnare prima di: ") : (Object)((_direzione.equals("PRE") ? (Object)("Da consegnare dopo di: ") : (Object)(("Da consegnare con: "))))));
// Reads the target printer's print language. If the printer has no row, _idlingua stays 0, and
// since the check below only excludes -1, language 0 is still looked up.
_rs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT IDLinguaStampa FROM Tab_Stampanti_Gestione WHERE IDTab = "+BA.NumberToString(_idstampante))));
if (_rs.getRowCount()!=0) { 
_rs.setPosition((int) (0));
_idlingua = _rs.GetLong("IDLinguaStampa");
 };
_rs.Close();
if ((_tipo).equals("PRO")) { 
// The first half of the UNION takes plain order lines. The second takes sub-items in
// Ordine_RigheMultiple whose parent product's multi-flavour type has Forma 'M' or 'A' and
// RaggruppaInComanda '0', named in main_2._linguamate. For example, "SUC" with _ordineconsegna 2
// gives "OrdineConsegna > 2". UNION removes identical result rows.
_t = "SELECT     Ordine_Det.Descrizione AS Prodotto, Ordine_Det.TipoRiga AS TipoRiga, "+"Ordine_Det.ID_Prodotto AS IDProd "+"FROM         (Ordine_Det INNER JOIN "+" Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto) "+"WHERE (Ordine_Det.ID_Ordine = "+_id+") And (Ordine_Det.Inviato = 0) And "+"(Listino.ID_Stampante <> "+BA.NumberToString(_idstampante)+" AND Listino.ID_Stampante <> 0) And "+"(Ordine_Det.OrdineConsegna "+_quando+" "+BA.NumberToString(_ordineconsegna)+")"+" UNION "+"SELECT Listino_Descrizioni.Descrizione AS Prodotto, Ordine_Det.TipoRiga AS TipoRiga, "+"Ordine_RigheMultiple.ID_Prodotto AS IDProd "+"FROM         Ordine_Det INNER JOIN "+"Ordine_RigheMultiple ON Ordine_Det.ID_Ordine = Ordine_RigheMultiple.ID_Ordine AND "+"Ordine_Det.Riga = Ordine_RigheMultiple.Riga_Ordine INNER JOIN "+"Listino ON Ordine_RigheMultiple.ID_Prodotto = Listino.ID_Prodotto INNER JOIN "+"Listino_Descrizioni ON Listino.ID_Prodotto = Listino_Descrizioni.IDTab AND Listino_Descrizioni.IDLingua = "+BA.NumberToString(main_2._linguamate)+" "+"INNER JOIN Tab_Stampanti ON Listino.ID_Stampante = Tab_Stampanti.ID INNER JOIN Tab_Stampanti_Gestione ON Tab_Stampanti.ID = Tab_Stampanti_Gestione.IDTab "+"INNER JOIN Listino As LstMenu ON Ordine_Det.ID_Prodotto = LstMenu.ID_Prodotto "+"INNER JOIN Tab_TipiMultiGusto_Gestione ON LstMenu.IDMultiGusto = Tab_TipiMultiGusto_Gestione.IDTab AND (Tab_TipiMultiGusto_Gestione.Forma = 'M' OR Tab_TipiMultiGusto_Gestione.Forma = 'A') AND (Tab_TipiMultiGusto_Gestione.RaggruppaInComanda = '0' ) "+"WHERE (Ordine_Det.ID_Ordine = "+_id+") And (Ordine_RigheMultiple.Inviato = 0) And "+"(Listino.ID_Stampante <> "+BA.NumberToString(_idstampante)+" AND Listino.ID_Stampante <> 0) And "+"(Ordine_RigheMultiple.OrdineConsegna "+_quando+" "+BA.NumberToString(_ordineconsegna)+") ";
_rs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery(_t)));
if (_rs.getRowCount()>0) { 
// The heading block is built only when rows exist: alignment 48, font size 8, a blank line, the
// heading, then size 0 again. Under IMINPRINT these calls print at once and add "" to _testo.
_testo = ""+_get_impostaallineamento((int) (48))+_get_cambiadimensionefont((int) (8))+_get_scrivitesto("")+_get_scrivitesto(_intestazione)+_get_cambiadimensionefont((int) (0));
{
final int step101 = 1;
final int limit101 = (int) (_rs.getRowCount()-1);
// The step is fixed at 1, so this walks rows 0 to count-1; a zero count skips the loop.
for (int _j = (int) (0) ; (step101 > 0 && _j <= limit101) || (step101 < 0 && _j >= limit101); _j = ((int)(0 + _j + step101)) ) {
_rs.setPosition(_j);
_descrizione = _rs.GetString("Prodotto");
// product description in the printer's language, if there is one
if (_idlingua!=-1 && _rs.GetLong("IDProd")!=0 && _rs.GetString("TipoRiga").equals("L")) { 
_rsdescrizione = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rsdescrizione.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Descrizione FROM Listino_Descrizioni WHERE IDTab = "+BA.NumberToString(_rs.GetLong("IDProd"))+" AND IDLingua = "+BA.NumberToString(_idlingua))));
if (_rsdescrizione.getRowCount()>0) { 
_rsdescrizione.setPosition((int) (0));
// A null or empty translation keeps the description returned by the main query.
if (_rsdescrizione.GetString("Descrizione")!= null && (_rsdescrizione.GetString("Descrizione")).equals("") == false) { 
_descrizione = _rsdescrizione.GetString("Descrizione");
 };
 };
_rsdescrizione.Close();
 };
// Each description goes through utils._controllastringascontrino and becomes one line of the
// block.
_testo = _testo+_get_scrivitesto(utils._controllastringascontrino(ba,_descrizione));
}
};
 };
_rs.Close();
 }else 
if ((_tipo).equals("CAT")) { 
// Same filters as the product query, but it returns category IDs with the default-language name
// (IDLingua 0) and the printer-language name. The LEFT JOINs keep a category that has no
// translation, with Descrizione2 null. The outer GROUP BY collapses repeats to one row per
// category and default name. Sub-items without a main_2._linguamate product description are
// dropped by the inner join.
_t = "SELECT * FROM (SELECT    Listino.ID_Categoria, Tab_Categorie_Descrizioni.Descrizione AS Descrizione, Ling2.Descrizione AS Descrizione2  FROM     (Ordine_Det INNER JOIN  Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto) "+"LEFT JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab AND Tab_Categorie_Descrizioni.IDLingua = 0 "+"LEFT JOIN Tab_Categorie_Descrizioni AS Ling2 ON Listino.ID_Categoria = Ling2.IDTab AND Ling2.IDLingua = "+BA.NumberToString(_idlingua)+" "+"WHERE (Ordine_Det.ID_Ordine = "+_id+")"+" And (Ordine_Det.Inviato = 0) And "+"(Listino.ID_Stampante <> "+BA.NumberToString(_idstampante)+" AND Listino.ID_Stampante <> 0) And "+"(Ordine_Det.OrdineConsegna "+_quando+" "+BA.NumberToString(_ordineconsegna)+")"+" UNION "+"SELECT Listino.ID_Categoria, Tab_Categorie_Descrizioni.Descrizione AS Descrizione, Ling2.Descrizione AS Descrizione2 "+"FROM         Ordine_Det INNER JOIN "+"Ordine_RigheMultiple ON Ordine_Det.ID_Ordine = Ordine_RigheMultiple.ID_Ordine AND "+"Ordine_Det.Riga = Ordine_RigheMultiple.Riga_Ordine INNER JOIN "+"Listino ON Ordine_RigheMultiple.ID_Prodotto = Listino.ID_Prodotto INNER JOIN "+"Listino_Descrizioni ON Listino.ID_Prodotto = Listino_Descrizioni.IDTab AND Listino_Descrizioni.IDLingua = "+BA.NumberToString(main_2._linguamate)+" "+"LEFT JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab AND Tab_Categorie_Descrizioni.IDLingua = 0 "+"LEFT JOIN Tab_Categorie_Descrizioni AS Ling2 ON Listino.ID_Categoria = Ling2.IDTab AND Ling2.IDLingua = "+BA.NumberToString(_idlingua)+" "+"INNER JOIN Tab_Stampanti ON Listino.ID_Stampante = Tab_Stampanti.ID INNER JOIN Tab_Stampanti_Gestione ON Tab_Stampanti.ID = Tab_Stampanti_Gestione.IDTab "+"INNER JOIN Listino As LstMenu ON Ordine_Det.ID_Prodotto = LstMenu.ID_Prodotto INNER JOIN Tab_TipiMultiGusto_Gestione ON LstMenu.IDMultiGusto = Tab_TipiMultiGusto_Gestione.IDTab AND (Tab_TipiMultiGusto_Gestione.Forma = 'M' OR Tab_TipiMultiGusto_Gestione.Forma = 'A') AND (Tab_TipiMultiGusto_Gestione.RaggruppaInComanda = '0' ) "+"WHERE (Ordine_Det.ID_Ordine = "+_id+") And (Ordine_RigheMultiple.Inviato = 0) And "+"(Listino.ID_Stampante <> "+BA.NumberToString(_idstampante)+" AND Listino.ID_Stampante <> 0) And "+"(Ordine_RigheMultiple.OrdineConsegna "+_quando+" "+BA.NumberToString(_ordineconsegna)+") ) GROUP BY ID_Categoria, Descrizione, Descrizione ";
_rs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery(_t)));
if (_rs.getRowCount()>0) { 
_testo = ""+_get_impostaallineamento((int) (48))+_get_cambiadimensionefont((int) (8))+_get_scrivitesto("")+_get_scrivitesto(_intestazione)+_get_cambiadimensionefont((int) (0));
{
final int step161 = 1;
final int limit161 = (int) (_rs.getRowCount()-1);
for (int _j = (int) (0) ; (step161 > 0 && _j <= limit161) || (step161 < 0 && _j >= limit161); _j = ((int)(0 + _j + step161)) ) {
_rs.setPosition(_j);
// category name in the printer's language, else the default one
_descrizione = BA.ObjectToString(((_rs.GetString("Descrizione2")== null) ? (Object)(_rs.GetString("Descrizione")) : (Object)(_rs.GetString("Descrizione2"))));
_testo = _testo+_get_scrivitesto(utils._controllastringascontrino(ba,_descrizione));
}
};
 };
_rs.Close();
 };
// Stays "" when _tipo matched neither branch or the query returned no rows.
return _testo;
}
/**
 * ESCPOS sends ESC 'a' followed by _al unchanged, so any value passes through. ESCCASIO maps only
 * 48, 49 and 50, for example 49 to ESC | c A, and returns "" for any other value. IMINPRINT maps
 * them to setAlignment 0, 1 or 2 and returns "".
 */
public String  _get_impostaallineamento(int _al) throws Exception{
// 48 = left, 49 = centre, 50 = right
if ((_protocollo).equals("ESCPOS")) { 
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (27)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (97)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_al));
 }else if((_protocollo).equals("ESCCASIO")) { 
if (_al==48) { 
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (27)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (124)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (108)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (65)));
 }else if(_al==49) { 
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (27)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (124)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (99)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (65)));
 }else if(_al==50) { 
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (27)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (124)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (114)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (65)));
 };
 }else if((_protocollo).equals("IMINPRINT")) { 
if (_iminprintutil.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
return "";};
if (_al==48) { 
_iminprintutil._setalignment((int) (0));
 }else if(_al==49) { 
_iminprintutil._setalignment((int) (1));
 }else if(_al==50) { 
_iminprintutil._setalignment((int) (2));
 };
 };
return "";
}
/**
 * ESCPOS sends ESC 'M' with _f as a raw byte. ESCCASIO always sends ESC |, the digit 2, then "fT",
 * whatever _f is. IMINPRINT and other protocols return "" and do nothing.
 */
public String  _get_impostafont(int _f) throws Exception{
if ((_protocollo).equals("ESCPOS")) { 
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (27)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (77)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_f));
 }else if((_protocollo).equals("ESCCASIO")) { 
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (27)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (124)))+BA.NumberToString((int) (2))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (102)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (84)));
 };
return "";
}
/**
 * ESCPOS sends ESC 'E' with _b as a raw byte. ESCCASIO sends ESC|1C for 0 and ESC|bC for any other
 * value. IMINPRINT sets text style 0 for 0 and 1 otherwise, then returns "".
 */
public String  _get_impostagrassetto(int _b) throws Exception{
String _r = "";
_r = "";
if ((_protocollo).equals("ESCPOS")) { 
_r = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (27)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (69)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_b));
 }else if((_protocollo).equals("ESCCASIO")) { 
if (_b==0) { 
_r = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (27)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (124)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (49)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr ((int) (67)));
 }else {
_r = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (27)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (124)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (98)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr (((int) (67))));
 };
 }else if((_protocollo).equals("IMINPRINT")) { 
if (_iminprintutil.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
return "";};
_iminprintutil._settextstyle((int) ((_b==0) ? 0 : 1));
 };
return _r;
}
/**
 * ESCPOS sends _s as a single byte after ESC 'd'. ESCCASIO writes _s as decimal digits, so 3 gives
 * ESC | 3 l F and 12 gives ESC | 12 l F. Other protocols, including IMINPRINT, return "".
 */
public String  _get_impostalunghezzapagina(int _s) throws Exception{
if ((_protocollo).equals("ESCPOS")) { 
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (27)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (100)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_s));
 }else if((_protocollo).equals("ESCCASIO")) { 
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (27)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (124)))+BA.NumberToString(_s)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (108)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr ((int) (70)));
 };
return "";
}
/**
 * Type "A" maps _cpi 1, 2, 3 to 0, 1, 2, and type "B" maps them to 48, 49, 50. Out-of-range values
 * or other types give 0. For example, _cpi 2 with type "B" gives 49, sent as the third byte after
 * ESC and byte 193 under any protocol but IMINPRINT.
 */
public String  _get_impostamodcpi(int _cpi,String _tipo) throws Exception{
int _k = 0;
_k = (int) (0);
if ((_tipo).equals("A")) { 
switch (_cpi) {
case 1: {
_k = (int) (0);
 break; }
case 2: {
_k = (int) (1);
 break; }
case 3: {
_k = (int) (2);
 break; }
default: {
_k = (int) (0);
 break; }
}
;
 }else if((_tipo).equals("B")) { 
switch (_cpi) {
case 1: {
_k = (int) (48);
 break; }
case 2: {
_k = (int) (49);
 break; }
case 3: {
_k = (int) (50);
 break; }
default: {
_k = (int) (0);
 break; }
}
;
 }else {
_k = (int) (0);
 };
if ((_protocollo).equals("IMINPRINT")==false) { 
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (27)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (193)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_k));
 }else {
return "";
 }
}
/**
 * Returns the customisations of one order line as a comma-separated list of names in
 * main_2._linguamate, such as "A, B", or "" when there are none. Customisations without a
 * description in that language drop out through the inner join.
 */
public String  _get_listapersonalizzazioniriga(long _idordine,int _righaordine) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
String _stringa_5 = "";
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_stringa_5 = "SELECT Tab_PersProdotti_Descrizioni.Descrizione As ALIAS FROM (Ordine_Personalizzazioni INNER JOIN Tab_PersProdotti ON Ordine_Personalizzazioni.ID_Pers = Tab_PersProdotti.ID) INNER JOIN Tab_PersProdotti_Descrizioni ON Ordine_Personalizzazioni.ID_Pers = Tab_PersProdotti_Descrizioni.IDTab AND Tab_PersProdotti_Descrizioni.IDLingua = "+BA.NumberToString(main_2._linguamate)+" WHERE Ordine_Personalizzazioni.ID_Ordine = "+BA.NumberToString(_idordine)+" AND Ordine_Personalizzazioni.Riga_Ordine = "+BA.NumberToString(_righaordine);
_rs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery(_stringa_5)));
if (_rs.getRowCount()==0) { 
_rs.Close();
return "";};
String _risultato = "";
{
final int step12 = 1;
final int limit12 = (int) (_rs.getRowCount()-1);
for (int _j = (int) (0) ; (step12 > 0 && _j <= limit12) || (step12 < 0 && _j >= limit12); _j = ((int)(0 + _j + step12)) ) {
_rs.setPosition(_j);
// The separator goes only before the second and later names, so there is no leading or trailing
// comma.
if (_risultato.length()>0) { 
_risultato = _risultato+", ";};
_risultato = _risultato+_rs.GetString("ALIAS");
 }
};
_rs.Close();
return _risultato;
}
/**
 * Only variations with SottoRiga_Ordine 0 count. Each becomes the variation-type name, a space and
 * the ingredient name, joined by ", ". Both names must exist in main_2._linguamate or the row is
 * dropped; no rows gives "".
 */
public String  _get_listavariazioniriga(long _idordine,int _righaordine) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
String _stringa_5 = "";
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_stringa_5 = "Select Tab_TipiVariazioni_Descrizioni.Descrizione As ALIAS, Tab_Ingredienti_Descrizioni.Descrizione As INGR FROM (Ordine_Variazioni INNER JOIN Tab_TipiVariazioni_Descrizioni ON Ordine_Variazioni.ID_Tipo_Variazione = Tab_TipiVariazioni_Descrizioni.IDTab AND Tab_TipiVariazioni_Descrizioni.IDLingua = "+BA.NumberToString(main_2._linguamate)+" ) INNER JOIN Tab_Ingredienti_Descrizioni ON Ordine_Variazioni.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab AND Tab_Ingredienti_Descrizioni.IDLingua = "+BA.NumberToString(main_2._linguamate)+" WHERE Ordine_Variazioni.ID_Ordine = "+BA.NumberToString(_idordine)+" AND Ordine_Variazioni.Riga_Ordine = "+BA.NumberToString(_righaordine)+" "+"AND Ordine_Variazioni.SottoRiga_Ordine = 0 ";
_rs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery(_stringa_5)));
if (_rs.getRowCount()==0) { 
_rs.Close();
return "";};
String _risultato = "";
{
final int step12 = 1;
final int limit12 = (int) (_rs.getRowCount()-1);
for (int _j = (int) (0) ; (step12 > 0 && _j <= limit12) || (step12 < 0 && _j >= limit12); _j = ((int)(0 + _j + step12)) ) {
_rs.setPosition(_j);
if (_risultato.length()>0) { 
_risultato = _risultato+", ";};
_risultato = _risultato+_rs.GetString("ALIAS")+" "+_rs.GetString("INGR");
 }
};
_rs.Close();
return _risultato;
}
/**
 * Only under IMINPRINT with an initialized util does this return ESC 'V' followed by _ra. It
 * returns the bytes instead of calling the util, so the caller must send them. Every other case
 * returns "".
 */
public String  _get_rotazione(int _ra) throws Exception{
String _r = "";
_r = "";
if ((_protocollo).equals("IMINPRINT")) { 
if (_iminprintutil.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
return "";};
_r = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (27)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (86)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ra));
 };
return _r;
}
/**
 * Null text is treated as "", so a line feed is still produced.
 */
public String  _get_scrivitesto(String _t) throws Exception{
String _r = "";
_r = "";
if (_t== null) { 
_t = "";};
// IMINPRINT prints directly; the other protocols get the text back to send
if ((_protocollo).equals("IMINPRINT")==false) { 
// The returned form is trimmed at both ends before the line feed (char 10). The IMINPRINT form
// below prints the text untrimmed and returns "".
_r = _t.trim()+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));}
else {
_iminprintutil._printtext(_t+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))));
 };
return _r;
}
/**
 * Like _get_scrivitesto but with no line feed, and the text is trimmed in both branches. The
 * caller must supply any spacing or line ends.
 */
public String  _get_scrivitesto_senzainvio(String _t) throws Exception{
String _r = "";
_r = "";
if (_t== null) { 
_t = "";};
if ((_protocollo).equals("IMINPRINT")==false) { 
_r = _t.trim();}
else {
_iminprintutil._printtext(_t.trim());
 };
return _r;
}
/**
 * Passes text through without trimming or a line feed. Under IMINPRINT it prints and returns "";
 * otherwise it returns _t exactly as given, including null, because there is no null check here.
 */
public String  _get_scrivitesto_senzatrim(String _t) throws Exception{
if ((_protocollo).equals("IMINPRINT")) { 
_iminprintutil._printtext((_t));
_t = "";
 };
return _t;
}
public String  _get_setreverse(boolean _s) throws Exception{
// ESC { n
if ((_protocollo).equals("IMINPRINT")==false) { 
// n is 1 when _s is true and 0 otherwise; any protocol except IMINPRINT gets the bytes, and
// IMINPRINT gets "" with no util call.
return (String)(((_s) ? (Object)(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (27)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (123))) + BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (1)))) : (Object)(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (27)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (123)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0))))));}
else {
return "";
 }
}
public String  _get_sfondonero(boolean _s) throws Exception{
// GS B n
if ((_protocollo).equals("IMINPRINT")==false) { 
// Same pattern as reverse: n is 1 or 0 from _s, and any protocol except IMINPRINT gets the bytes,
// while IMINPRINT gets "".
return (String)(((_s) ? (Object)(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (29)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (66)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (1)))) : (Object)(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (29)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (66)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0))))));}
else {
return "";
 }
}
}
