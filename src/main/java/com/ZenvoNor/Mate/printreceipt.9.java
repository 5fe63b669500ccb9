package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Builds receipt sections as printer command strings for the protocol in _protocollo. For
 * IMINPRINT the helpers print at once through _iminprintutil and return empty text, so the order
 * of calls is the print order. Any other protocol value yields empty output.
 */
public class printreceipt extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public long _id_ordine = 0L;
public String _protocollo = "";
public com.ZenvoNor.Mate.iminprintutils _iminprintutil = null;
/**
 * Read only by the ESC/POS cut in _get_tagliapagina.
 */
public boolean _tagliocartaparz = false;
public String  _get_daconsegnarecon(long _id_stampante,int _daconsegnarecon,String _categoriaterminali) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
String _stringa_out = "";
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
if ((_categoriaterminali).equals("PRO")) { 
// Lists items of the same order and delivery group that are not yet sent and belong to other
// printers, so this slip shows what is served together with it.
_c.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT     Ordine_Det.Descrizione AS Prodotto FROM         (Ordine_Det INNER JOIN  Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto) WHERE (Ordine_Det.ID_Ordine = "+BA.NumberToString(_id_ordine)+") And (Ordine_Det.Inviato = 0) And (Listino.ID_Stampante <> "+BA.NumberToString(_id_stampante)+") And (Ordine_Det.OrdineConsegna = "+BA.NumberToString(_daconsegnarecon)+") ")));
// The header is written only when at least one row matches. Any other _categoriaterminali value
// returns an empty string.
if (_c.getRowCount()>0) { 
_stringa_out = _stringa_out+_get_impostaallineamento((int) (48));
_stringa_out = _stringa_out+_get_cambiadimensionefont((int) (8));
_stringa_out = _stringa_out+_get_scrivitesto("");
_stringa_out = _stringa_out+_get_scrivitesto("Da consegnare con: ");
_stringa_out = _stringa_out+_get_cambiadimensionefont((int) (0));
{
final int _ultimariga = (int) (_c.getRowCount()-1);
for (int _e = 0 ; _e <= _ultimariga; _e++) {
_c.setPosition(_e);
_stringa_out = _stringa_out+_get_scrivitesto(utils._controllastringascontrino(ba,_c.GetString("Prodotto")));
 }
};
 };
_c.Close();
 }else if((_categoriaterminali).equals("CAT")) { 
// In CAT mode each category appears once, because of the GROUP BY, instead of one line per
// product.
_c.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT    Listino.ID_Categoria, Tab_Categorie_Descrizioni.Descrizione FROM     (Ordine_Det INNER JOIN  Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto) INNER JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab WHERE (Ordine_Det.ID_Ordine = "+BA.NumberToString(_id_ordine)+") And (Ordine_Det.Inviato = 0) And (Listino.ID_Stampante <> "+BA.NumberToString(_id_stampante)+") And (Ordine_Det.OrdineConsegna = "+BA.NumberToString(_daconsegnarecon)+") GROUP BY Listino.ID_Categoria, Tab_Categorie_Descrizioni.Descrizione ")));
if (_c.getRowCount()>0) { 
_stringa_out = _stringa_out+_get_impostaallineamento((int) (48));
_stringa_out = _stringa_out+_get_cambiadimensionefont((int) (8));
_stringa_out = _stringa_out+_get_scrivitesto("");
_stringa_out = _stringa_out+_get_scrivitesto("Da consegnare con: ");
_stringa_out = _stringa_out+_get_cambiadimensionefont((int) (0));
{
final int _ultimariga = (int) (_c.getRowCount()-1);
for (int _e = 0 ; _e <= _ultimariga; _e++) {
_c.setPosition(_e);
_stringa_out = _stringa_out+_get_scrivitesto(utils._controllastringascontrino(ba,_c.GetString("Descrizione")));
 }
};
 };
_c.Close();
 };
return _stringa_out;
}
public String  _get_impostaallineamento(int _tipoallineamento) throws Exception{
String _stringa_out = "";
if ((_protocollo).equals("ESCPOS")) { 
// ESC/POS takes the argument as-is. Callers pass 48, 49 or 50, the character codes of '0', '1' and
// '2'.
_stringa_out = _stringa_out+BA.ObjectToString(Common.Chr((int) (0x1b)))+BA.ObjectToString(Common.Chr((int) (0x61)))+BA.ObjectToString(Common.Chr(_tipoallineamento));
 }else if((_protocollo).equals("ESCCASIO")) { 
// ESCCASIO and iMin only handle 48, 49 and 50. Any other value adds nothing for them.
if (_tipoallineamento==48) { 
_stringa_out = _stringa_out+BA.ObjectToString(Common.Chr((int) (0x1b)))+BA.ObjectToString(Common.Chr((int) (0x7c)))+BA.ObjectToString(Common.Chr((int) (0x6c)))+BA.ObjectToString(Common.Chr((int) (0x41)));
 }else if(_tipoallineamento==49) { 
_stringa_out = _stringa_out+BA.ObjectToString(Common.Chr((int) (0x1b)))+BA.ObjectToString(Common.Chr((int) (0x7c)))+BA.ObjectToString(Common.Chr((int) (0x63)))+BA.ObjectToString(Common.Chr((int) (0x41)));
 }else if(_tipoallineamento==50) { 
_stringa_out = _stringa_out+BA.ObjectToString(Common.Chr((int) (0x1b)))+BA.ObjectToString(Common.Chr((int) (0x7c)))+BA.ObjectToString(Common.Chr((int) (0x72)))+BA.ObjectToString(Common.Chr((int) (0x41)));
 };
 }else if((_protocollo).equals("IMINPRINT")) { 
// 0 = left, 1 = center, 2 = right
if (_tipoallineamento==48) { 
_iminprintutil._setalignment(0);
 }else if(_tipoallineamento==49) { 
_iminprintutil._setalignment(1);
 }else if(_tipoallineamento==50) { 
_iminprintutil._setalignment(2);
 };
 };
return _stringa_out;
}
public String  _get_impostafont(int _tipofont) throws Exception{
String _stringa_out = "";
if ((_protocollo).equals("ESCPOS")) { 
_stringa_out = _stringa_out+BA.ObjectToString(Common.Chr((int) (0x1b)))+BA.ObjectToString(Common.Chr((int) (0x4d)))+BA.ObjectToString(Common.Chr(_tipofont));
 }else if((_protocollo).equals("ESCCASIO")) { 
// The argument is not used here. The digit 2 is written as text, not as a raw byte.
_stringa_out = _stringa_out+BA.ObjectToString(Common.Chr((int) (0x1b)))+BA.ObjectToString(Common.Chr((int) (0x7c)))+BA.NumberToString((int) (2))+BA.ObjectToString(Common.Chr((int) (0x66)))+BA.ObjectToString(Common.Chr((int) (0x54)));
 };
return _stringa_out;
}
public String  _get_impostagrassetto(int _si_no) throws Exception{
String _stringa_out = "";
if ((_protocollo).equals("ESCPOS")) { 
_stringa_out = _stringa_out+BA.ObjectToString(Common.Chr((int) (0x1b)))+BA.ObjectToString(Common.Chr((int) (0x45)))+BA.ObjectToString(Common.Chr(_si_no));
 }else if((_protocollo).equals("ESCCASIO")) { 
if (_si_no==0) { 
_stringa_out = _stringa_out+BA.ObjectToString(Common.Chr((int) (0x1b)))+BA.ObjectToString(Common.Chr((int) (0x7c)))+BA.ObjectToString(Common.Chr((int) (0x31)))+BA.ObjectToString(Common.Chr((int) (0x43)));
 }else {
_stringa_out = _stringa_out+BA.ObjectToString(Common.Chr((int) (0x1b)))+BA.ObjectToString(Common.Chr((int) (0x7c)))+BA.ObjectToString(Common.Chr((int) (0x62)))+BA.ObjectToString(Common.Chr((int) (0x43)));
 };
 }else if((_protocollo).equals("IMINPRINT")) { 
// 1 = bold
_iminprintutil._settextstyle(1);
 };
return _stringa_out;
}
public String  _get_impostalunghezzapagina(int _altezza_riga) throws Exception{
String _stringa_out = "";
if ((_protocollo).equals("ESCPOS")) { 
// ESC d n feeds n lines. The count goes out as a single character, so it must fit in one byte.
_stringa_out = _stringa_out+BA.ObjectToString(Common.Chr((int) (0x1b)))+BA.ObjectToString(Common.Chr((int) (0x64)))+BA.ObjectToString(Common.Chr(_altezza_riga));
 }else if((_protocollo).equals("ESCCASIO")) { 
// The count is written as decimal digits, so 5 becomes the character "5".
_stringa_out = _stringa_out+BA.ObjectToString(Common.Chr((int) (0x1b)))+BA.ObjectToString(Common.Chr((int) (0x7c)))+BA.NumberToString(_altezza_riga)+BA.ObjectToString(Common.Chr((int) (0x6c)))+BA.ObjectToString(Common.Chr((int) (0x46)));
 };
return _stringa_out;
}
public String  _get_rotazione(int _tipo) throws Exception{
String _stringa_out = "";
// Sent for every protocol except iMin, ESCCASIO included.
if (!(_protocollo).equals("IMINPRINT")) { 
_stringa_out = _stringa_out+BA.ObjectToString(Common.Chr((int) (0x1b)))+BA.ObjectToString(Common.Chr((int) (0x56)))+BA.ObjectToString(Common.Chr(_tipo));
 };
return _stringa_out;
}
public String  _get_scrivitesto(String _stringa_in) throws Exception{
String _stringa_out = "";
if ((_protocollo).equals("IMINPRINT")) { 
// the iMin printer prints directly, nothing is returned
_iminprintutil._printtext(_stringa_in+BA.ObjectToString(Common.Chr((int) (0x0a))));
 }else {
// Trim also strips control characters, so the line-feed-only calls used here for spacing reduce to
// a single LF on byte protocols. The iMin branch does not trim, so the same call feeds two lines
// there.
_stringa_out = _stringa_out+_stringa_in.trim()+BA.ObjectToString(Common.Chr((int) (0x0a)));
 };
return _stringa_out;
}
public String  _get_scrivitesto_senzainvio(String _stringa_in) throws Exception{
String _stringa_out = "";
if ((_protocollo).equals("IMINPRINT")) { 
// Trimmed and sent without a line feed, so the next text continues on the same line.
_iminprintutil._printtext(_stringa_in.trim());
 }else {
_stringa_out = _stringa_out+_stringa_in.trim();
 };
return _stringa_out;
}
public String  _get_scrivitesto_senzatrim(String _stringa_in) throws Exception{
// On byte protocols the input is returned exactly as given. Leading and trailing spaces are kept.
String _stringa_out = _stringa_in;
if ((_protocollo).equals("IMINPRINT")) { 
_iminprintutil._printtext(_stringa_in);
_stringa_out = "";
 };
return _stringa_out;
}
public String  _get_stampabarcodeescpos(String _stringa_in) throws Exception{
String _stringa_out = "";
if ((_protocollo).equals("ESCPOS")) { 
// computed but not sent to the printer
BA.ObjectToString(Common.Chr((int) (0x1d)));
BA.ObjectToString(Common.Chr((int) (0x04)));
// GS k, CODE128, length, code set B, data
_stringa_out = _stringa_out+BA.ObjectToString(Common.Chr((int) (0x1d)))+BA.ObjectToString(Common.Chr((int) (0x6b)))+BA.ObjectToString(Common.Chr((int) (0x49)))+BA.ObjectToString(Common.Chr((int) (2+_stringa_in.length())))+BA.ObjectToString(Common.Chr((int) (0x7b)))+BA.ObjectToString(Common.Chr((int) (0x42)))+_stringa_in;
 };
return _stringa_out;
}
public String  _get_stampacoda(String _libero1,String _note) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
String _nomeutente = "";
String _stringa_out = "";
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
if ((_libero1).equals("1")) { 
_nomeutente = main_2._accesso_user.trim();
// If the session user name is blank, it falls back to the stored Nome, then to Codice.
// setPosition(0) expects a row for main_2._accesso_id.
if ((_nomeutente).equals("")==Common.True) { 
_c.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Nome, Codice FROM Archivio_Utenti WHERE ID = "+BA.NumberToString(main_2._accesso_id))));
_c.setPosition((int) (0));
_nomeutente = _c.GetString("Nome").trim();
if ((_nomeutente).equals("")==Common.True) { 
_nomeutente = _c.GetString("Codice").trim();
 };
 };
_stringa_out = _stringa_out+_get_scrivitesto(BA.ObjectToString(Common.Chr((int) (0x0a))));
_stringa_out = _stringa_out+_get_impostaallineamento((int) (49));
_stringa_out = _stringa_out+_get_cambiadimensionefont((int) (8));
_stringa_out = _stringa_out+_get_scrivitesto("Utente "+_nomeutente);
 };
if ((_note.trim()).equals("")==Common.False) { 
_stringa_out = _stringa_out+_get_cambiadimensionefont((int) (0));
_stringa_out = _stringa_out+_get_impostaallineamento((int) (49));
_stringa_out = _stringa_out+_get_scrivitesto(_note);
 };
// Feeds 5 lines before the optional cut so the text clears the cutter.
_stringa_out = _stringa_out+_get_impostalunghezzapagina((int) (5));
// no paper cut in sagra mode or for company 2197
if (main_2._modsagraiol==Common.False && (main_2._company_id).equals(BA.NumberToString(2197))==Common.False) { 
_stringa_out = _stringa_out+_get_tagliapagina();
 };
return _stringa_out;
}
public String  _get_stampatestata_asp_dom() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
String _id_ordine_asp = "";
String _stringa_out = "";
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Ordine_Testa.OraConsegna As ORA, Ordine_Testa.DataConsegna As DATA, Ordine_Testa.Note As NOTE, Ordine_Testa.PersonaRif As RIF, Ordine_Testa.Domicilio As DOM, Anagrafica_EntitaContabili.RagioneSociale As RAG_SOC, Anagrafica_EntitaContabili.Cognome As COGN, Anagrafica_EntitaContabili.Nome As NOME, Anagrafica_EntitaContabili.Indirizzo As INDIR, Anagrafica_EntitaContabili.Citta As CITTA, Anagrafica_EntitaContabili.Cap As CAP, Anagrafica_EntitaContabili.Telefono As TELEF FROM Ordine_Testa LEFT JOIN Anagrafica_EntitaContabili   ON Ordine_Testa.IDCliente = Anagrafica_EntitaContabili.ID AND Ordine_Testa.DeviceCliente = Anagrafica_EntitaContabili.Device WHERE Ordine_Testa.ID_Ordine = "+BA.NumberToString(_id_ordine))));
_stringa_out = _stringa_out+_get_cambiadimensionefont((int) (16));
_c.setPosition((int) (0));
// DOM 0 prints the takeaway header and 1 the home-delivery header. Other values print neither.
if (_c.GetInt("DOM")==0) { 
_stringa_out = _stringa_out+_get_scrivitesto(" - ASPORTO - ");
_stringa_out = _stringa_out+_get_scrivitesto("CONSEGNA ORE "+_c.GetString("ORA")+" DEL "+_c.GetString("DATA"));
 };
if (_c.GetInt("DOM")==1) { 
_stringa_out = _stringa_out+_get_scrivitesto(" - DOMICILIO - ");
_stringa_out = _stringa_out+_get_scrivitesto("CONSEGNA ORE "+_c.GetString("ORA")+" DEL "+_c.GetString("DATA"));
 };
if (main_2._modsagraiol==Common.False && (main_2._company_id).equals(BA.NumberToString(2197))==Common.False) { 
_id_ordine_asp = BA.NumberToString(main_2._idpuntovendita);
 }else {
_id_ordine_asp = BA.NumberToString(main_2._progressivoterminale);
 };
// Prefix followed by the order id left-padded to 4 digits. For example, prefix 3 and id 27 give
// "30027".
_id_ordine_asp = _id_ordine_asp+utils._riempistringasx(ba,BA.NumberToString(_id_ordine),(int) (4),"0");
_stringa_out = _stringa_out+_get_cambiadimensionefont((int) (16));
// On byte protocols the trailing LF is trimmed away and only the appended one remains. On iMin
// both are printed.
_stringa_out = _stringa_out+_get_scrivitesto("Ordine "+_id_ordine_asp+BA.ObjectToString(Common.Chr((int) (10))));
_stringa_out = _stringa_out+_get_scrivitesto(BA.ObjectToString(Common.Chr((int) (10))));
_stringa_out = _stringa_out+_get_impostaallineamento((int) (49));
_stringa_out = _stringa_out+_get_cambiadimensionefont((int) (1));
// The LEFT JOIN yields nulls when the order has no matching customer. The customer block is then
// skipped.
if (_c.GetString("RAG_SOC")!= null) { 
_stringa_out = _stringa_out+_get_scrivitesto(_c.GetString("RAG_SOC"));
_stringa_out = _stringa_out+_get_scrivitesto(_c.GetString("INDIR"));
_stringa_out = _stringa_out+_get_scrivitesto(_c.GetString("CITTA")+" "+_c.GetString("CAP"));
_stringa_out = _stringa_out+_get_scrivitesto("Tel. "+_c.GetString("TELEF"));
 };
_stringa_out = _stringa_out+_get_impostaallineamento((int) (48));
_stringa_out = _stringa_out+_get_cambiadimensionefont((int) (16));
if ((_c.GetString("NOTE").trim()).equals("")==Common.False) { 
_stringa_out = _stringa_out+_get_scrivitesto(BA.ObjectToString(Common.Chr((int) (10))));
_stringa_out = _stringa_out+_get_scrivitesto(BA.ObjectToString(Common.Chr((int) (10))));
_stringa_out = _stringa_out+_get_scrivitesto(_c.GetString("NOTE"));
 };
_stringa_out = _stringa_out+_get_scrivitesto(BA.ObjectToString(Common.Chr((int) (10))));
_c.Close();
return _stringa_out;
}
public String  _get_stampatestata_cas() throws Exception{
String _stringa_out = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
String _numeroord_cas = "";
// The plain order id is used normally. In sagra mode, or for that company, the terminal
// progressive is followed by the id padded to 4 digits, so terminal 2 and id 15 give "20015".
if (main_2._modsagraiol==Common.False && (main_2._company_id).equals(BA.NumberToString(2197))==Common.False) { 
_numeroord_cas = BA.NumberToString(_id_ordine);
 }else {
_numeroord_cas = BA.NumberToString(main_2._progressivoterminale);
_numeroord_cas = _numeroord_cas+utils._riempistringasx(ba,BA.NumberToString(_id_ordine),(int) (4),"0");
 };
_stringa_out = _stringa_out+_get_impostaallineamento((int) (48));
_stringa_out = _stringa_out+_get_cambiadimensionefont((int) (0));
// Column widths are 6+16+16+10, which is 48 characters per header row.
_stringa_out = _stringa_out+_get_scrivitesto(utils._riempistringa(ba,"",(int) (6)," ")+utils._riempistringa(ba,"ORDINE",(int) (16)," ")+utils._riempistringa(ba,"",(int) (16)," ")+utils._riempistringa(ba,"ORDINE",(int) (10)," "));
_stringa_out = _stringa_out+_get_cambiadimensionefont((int) (16));
_stringa_out = _stringa_out+_get_scrivitesto(utils._riempistringa(ba,"",(int) (6)," ")+utils._riempistringa(ba,"AL BANCO",(int) (16)," ")+utils._riempistringa(ba,"",(int) (16)," ")+utils._riempistringa(ba,_numeroord_cas,(int) (10)," "));
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Note As NOTE FROM Ordine_Testa WHERE ID_Ordine = "+BA.NumberToString(_id_ordine))));
_c.setPosition((int) (0));
if ((_c.GetString("NOTE").trim()).equals("")==Common.False) { 
_stringa_out = _stringa_out+_get_scrivitesto(BA.ObjectToString(Common.Chr((int) (10))));
_stringa_out = _stringa_out+_get_scrivitesto(BA.ObjectToString(Common.Chr((int) (10))));
_stringa_out = _stringa_out+_get_scrivitesto(_c.GetString("NOTE"));
 };
return _stringa_out;
}
public String  _get_stampatestata_tav(String _tipo_numerotavolo) throws Exception{
String _stringa_out = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
String _numero_tavolo = "";
String _numeroord_tav = "";
_stringa_out = _stringa_out+_get_impostaallineamento((int) (49));
_stringa_out = _stringa_out+_get_cambiadimensionefont((int) (6));
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT        Tab_Tavoli.Numero_Tavolo AS TAV, Ordine_Testa.Coperti AS COP, Tab_Stanze.Desc_Stanza AS STANZA, Ordine_Testa.Note AS NOTE FROM            Tab_Tavoli INNER JOIN Ordine_Testa ON Tab_Tavoli.ID_Tavolo = Ordine_Testa.ID_Tavolo INNER JOIN Tab_Stanze ON Tab_Tavoli.ID_Stanza = Tab_Stanze.ID_Stanza WHERE Ordine_Testa.ID_Ordine = "+BA.NumberToString(_id_ordine))));
// Without a matching table and room, only alignment and font codes are returned.
if (_c.getRowCount()!=0) { 
_c.setPosition((int) (0));
// "1": room name (at most 5 characters) + "." + table number
if ((_tipo_numerotavolo).equals("1")) { 
if (_c.GetString("STANZA").trim().length()>5) { 
// Room names are cut to 5 characters. For example, "Terrazza" at table 12 becomes "Terra.12".
_numero_tavolo = _c.GetString("STANZA").trim().substring((int) (0),(int) (5))+"."+_c.GetString("TAV").trim();
 }else {
_numero_tavolo = _c.GetString("STANZA").trim()+"."+_c.GetString("TAV").trim();
 };
 }else {
_numero_tavolo = _c.GetString("TAV");
 };
if (main_2._modsagraiol==Common.False && (main_2._company_id).equals(BA.NumberToString(2197))==Common.False) { 
_numeroord_tav = BA.NumberToString(_id_ordine);
 }else {
_numeroord_tav = BA.NumberToString(main_2._progressivoterminale);
_numeroord_tav = _numeroord_tav+utils._riempistringasx(ba,BA.NumberToString(_id_ordine),(int) (4),"0");
 };
_stringa_out = _stringa_out+_get_impostaallineamento((int) (48));
_stringa_out = _stringa_out+_get_cambiadimensionefont((int) (0));
// Column widths are 6+28+12+10, which is 56 characters per header row.
_stringa_out = _stringa_out+_get_scrivitesto(utils._riempistringa(ba,"",(int) (6)," ")+utils._riempistringa(ba,"TAVOLO",(int) (28)," ")+utils._riempistringa(ba,"COPERTI",(int) (12)," ")+utils._riempistringa(ba,"ORDINE",(int) (10)," "));
_stringa_out = _stringa_out+_get_cambiadimensionefont((int) (56));
// The table number is padded to 14 without a line feed, so the covers and order columns follow on
// the same line.
_stringa_out = _stringa_out+utils._riempistringa(ba,_numero_tavolo,(int) (14)," ");
_stringa_out = _stringa_out+_get_cambiadimensionefont((int) (16));
// The no-trim variant keeps the padding spaces, so the covers and order columns stay aligned on
// the same line as the table number. No line feed is added after them.
_stringa_out = _stringa_out+_get_scrivitesto_senzatrim(utils._riempistringa(ba,_c.GetString("COP"),(int) (12)," "));
_stringa_out = _stringa_out+_get_scrivitesto_senzatrim(utils._riempistringa(ba,_numeroord_tav,(int) (10)," "));
if ((_c.GetString("NOTE").trim()).equals("")==Common.False) { 
_stringa_out = _stringa_out+_get_scrivitesto(BA.ObjectToString(Common.Chr((int) (10))));
_stringa_out = _stringa_out+_get_scrivitesto(BA.ObjectToString(Common.Chr((int) (10))));
_stringa_out = _stringa_out+_get_scrivitesto(_c.GetString("NOTE"));
 };
 };
_c.Close();
return _stringa_out;
}
public String  _get_tagliapagina() throws Exception{
String _stringa_out = "";
if ((_protocollo).equals("ESCPOS")) { 
// GS V 0 = full cut, GS V 1 = partial cut
if (_tagliocartaparz==Common.False) { 
_stringa_out = _stringa_out+BA.ObjectToString(Common.Chr((int) (0x1d)))+BA.ObjectToString(Common.Chr((int) (0x56)))+BA.ObjectToString(Common.Chr((int) (0x30)));
 }else {
_stringa_out = _stringa_out+BA.ObjectToString(Common.Chr((int) (0x1d)))+BA.ObjectToString(Common.Chr((int) (0x56)))+BA.ObjectToString(Common.Chr((int) (0x31)));
 };
 }else if((_protocollo).equals("ESCCASIO")) { 
// ESCCASIO uses one cut command and ignores _tagliocartaparz.
_stringa_out = _stringa_out+BA.ObjectToString(Common.Chr((int) (0x1b)))+BA.ObjectToString(Common.Chr((int) (0x7c)))+BA.ObjectToString(Common.Chr((int) (0x50)));
 }else if((_protocollo).equals("IMINPRINT")) { 
// iMin feeds 100 and then always does a partial cut, whatever _tagliocartaparz is.
_iminprintutil._printandfeedpaper((int) (100));
_iminprintutil._partialcut();
 };
return _stringa_out;
}
}
