/*
 * Each generator builds one ticket string by appending the control sequences returned by the
 * protocol-dependent helper methods, which read the _protocollo, _modello and _iminprintutil
 * fields, so those fields must be set before any generator runs. Text, alignment and font commands
 * are interleaved in print order, and each ticket ends with the helper calls for page length and
 * cut. The result is written as a file under printspooler._targetdir + "/PRINT" unless the
 * protocol is IMINPRINT, and every generator returns "". The generators also change the shared
 * DateTime date and time formats, which stay changed after they return.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

// Builds printer output for the order summary, the fixed menu print, the loyalty card
// ticket and the drawer/beep/font commands, and writes the spool files.
public class print extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * The helpers compare this against "ESCPOS", "ESCCASIO" and "IMINPRINT". Any other value,
 * including the initial "", makes the font helpers return "", so the ticket holds only the
 * remaining helper output.
 */
public String _protocollo = "";
/**
 * Becomes the suffix of every spool file name, after the timestamp and an underscore.
 */
public String _aliasprinter = "";
/**
 * Only compared with "INNER_SUNMI", in the drawer command.
 */
public String _modello = "";
/**
 * Must be initialized before the IMINPRINT font-size path can do anything; until then
 * _get_cambiadimensionefont returns "" under IMINPRINT without calling _cambiadimfontimin.
 */
public iminprintutils _iminprintutil = null;
/**
 * Passed to every utils._getdescelemento call, so each description printed on the menu and loyalty
 * tickets is looked up with this value.
 */
public long _idlinguastampante = 0L;

/**
 * Expects each list element to be a java.util.Map with "Prodotto" and "Qta" entries, and prints
 * one line pair per element in list order after the title and the column headings.
 */
public String _generariepilogofabbisogno(anywheresoftware.b4a.objects.collections.List _listadafabbisogni,String _strgiorno) throws Exception{
String _str = "";
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _map = null;
String _nomefile = "";
// title and header, 49 = centre, 48 = left, 50 = right
_str = _str+_get_impostaallineamento((int) (49))+_get_cambiadimensionefont((int) (56))+_get_scrivitesto("RIEPILOGO ORDINI")+_get_cambiadimensionefont((int) (40))+_get_scrivitesto("")+_get_scrivitesto("Giorno "+_strgiorno)+_get_scrivitesto("")+_get_cambiadimensionefont((int) (8))+_get_impostaallineamento((int) (48))+_get_scrivitesto("Prodotto")+_get_impostaallineamento((int) (50))+_get_scrivitesto("Qta")+_get_cambiadimensionefont((int) (32));
{
final int step21 = 1;
// With an empty list the limit is -1, so the loop body never runs, yet the heading, timestamp and
// cut are still built and the file is still written.
final int limit21 = (int) (_listadafabbisogni.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit21 ;_i = _i + step21 ) {
// Wraps the raw element so the B4A Map accessors can read it.
_map = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) _listadafabbisogni.Get(_i));
// The key expression always resolves to "Prodotto", because "Qta" never equals "". The product
// text goes through utils._controllastringascontrino before being written left-aligned, and the
// quantity follows right-aligned.
_str = _str+_get_impostaallineamento((int) (48))+_get_scrivitesto(utils._controllastringascontrino(ba,BA.ObjectToString(_map.Get((Object)("Qta").equals("") ? null : (Object)("Prodotto")))))+_get_impostaallineamento((int) (50));
// whole quantities are printed without decimals
if (BA.ObjectToNumber(_map.Get((Object)("Qta")))%1==0) { 
// For example a Qta of 3.0 gives 3.0 % 1 == 0, so it is cast to int and printed as "3".
_str = _str+_get_scrivitesto(BA.NumberToString((int) BA.ObjectToNumber(_map.Get((Object)("Qta")))));
 }else {
// For example 2.5 leaves a remainder of 0.5, so the value is printed through ObjectToString,
// decimals included.
_str = _str+_get_scrivitesto(BA.ObjectToString(_map.Get((Object)("Qta"))));
 };
 }
};
// These formats must be set before the Time and Date calls below, which format the current moment
// with them.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm");
// The timestamp block is printed right-aligned in font size 0, time first and then date.
_str = _str+_get_cambiadimensionefont((int) (0))+_get_impostaallineamento((int) (50))+_get_scrivitesto("");
_str = _str+_get_scrivitesto(anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_str = _str+_get_scrivitesto(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_str = _str+_get_scrivitesto("");
// ESCPOS gets _get_impostalunghezzapagina(5) and a cut, IMINPRINT gets only the cut, and every
// other protocol gets _get_impostalunghezzapagina(1) with no cut.
if ((_protocollo).equals("ESCPOS")) { 
_str = _str+_get_impostalunghezzapagina((int) (5));
_str = _str+_get_tagliapagina();
 }else if((_protocollo).equals("IMINPRINT")) { 
_str = _str+_get_tagliapagina();
 }else {
_str = _str+_get_impostalunghezzapagina((int) (1));
 };
// Switches to a 17-digit timestamp format for the file name, and it stays in force for later
// DateTime.Date callers.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyyMMddHHmmssSSS");
_nomefile = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+_aliasprinter+".txt";
// the spooler prints the file, IMINPRINT prints directly
if ((_protocollo).equals("IMINPRINT") == false) { 
// Under IMINPRINT the built string is not written anywhere, and the method returns "" in every
// case.
anywheresoftware.b4a.keywords.Common.File.WriteString(printspooler._targetdir+"/PRINT",_nomefile,_str);
 };
return "";
}
/**
 * Prints the multi-choice menu for one tab ID from Tab_TipiMultiGusto_Prodotti, one section per
 * distinct Riga value, and returns "" without writing anything when the tab has no rows.
 */
public String _generastampamenufisso(long _idtab) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
anywheresoftware.b4a.objects.collections.List _lstrighe = null;
String _str = "";
int _i = 0;
int _ii = 0;
String _nomefile = "";
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_lstrighe = new anywheresoftware.b4a.objects.collections.List();
_str = "";
_lstrighe.Initialize();
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The first cursor only collects the Riga numbers, and it is closed before the cursor variable is
// reused for each row's query.
_c.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT DISTINCT Riga FROM Tab_TipiMultiGusto_Prodotti WHERE IDTab = "+BA.NumberToString(_idtab))));
{
final int step8 = 1;
final int limit8 = (int) (_c.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit8 ;_i = _i + step8 ) {
_c.setPosition(_i);
_lstrighe.Add((Object)(_c.GetInt("Riga")));
 }
};
_c.Close();
// Sort(True) orders the rows ascending, so sections print as SCELTA 1, SCELTA 2 and so on,
// whatever order the query returned.
_lstrighe.Sort(anywheresoftware.b4a.keywords.Common.True);
// This early return comes before the title and the file write, so no empty menu is spooled.
if (_lstrighe.getSize()==0) { 
return "";
 };
// The title is the tab's description, centred in font 56 with the black background turned off
// before the first section.
_str = _str+_get_impostaallineamento((int) (49))+_get_sfondonero(anywheresoftware.b4a.keywords.Common.False)+_get_cambiadimensionefont((int) (56))+_get_scrivitesto(utils._getdescelemento(ba,_idtab,"Tab_TipiMultiGusto",_idlinguastampante))+_get_scrivitesto("");
{
final int step27 = 1;
final int limit27 = (int) (_lstrighe.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit27 ;_i = _i + step27 ) {
// row header printed on black background
_str = _str+_get_impostaallineamento((int) (49))+_get_sfondonero(anywheresoftware.b4a.keywords.Common.True)+_get_cambiadimensionefont((int) (40))+_get_scrivitesto_senzatrim(utils._riempistringa(ba,"",(int) (7)," ")+"SCELTA "+BA.ObjectToString(_lstrighe.Get((int) (_i)))+utils._riempistringa(ba,"",(int) (7)," "))+_get_scrivitesto("")+_get_sfondonero(anywheresoftware.b4a.keywords.Common.False);
// A new cursor is opened for each Riga and closed after its items, so only one item cursor is open
// at a time.
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Ordering by the type letter lists the items of a section as categories (C) first, then products
// (P), then subcategories (S).
_c.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT IDProdotto, TipoProdotto FROM Tab_TipiMultiGusto_Prodotti WHERE IDTab = "+BA.NumberToString(_idtab)+" AND Riga = "+BA.ObjectToString(_lstrighe.Get((int) (_i)))+" ORDER BY TipoProdotto ")));
{
final int step31 = 1;
final int limit31 = (int) (_c.getRowCount()-1);
_ii = (int) (0) ;
for (;_ii <= limit31 ;_ii = _ii + step31 ) {
_c.setPosition(_ii);
// C = category, S = subcategory, P = product
if ((_c.GetString("TipoProdotto")).equals("C")) { 
// Category and subcategory headings are centred in font 32 between dashes and read their text from
// Tab_Categorie or Tab_SottoCategorie.
_str = _str+_get_cambiadimensionefont((int) (32));
_str = _str+_get_impostaallineamento((int) (49))+_get_scrivitesto("-"+utils._getdescelemento(ba,_c.GetLong("IDProdotto"),"Tab_Categorie",_idlinguastampante)+"-");
 }else if((_c.GetString("TipoProdotto")).equals("S")) { 
_str = _str+_get_cambiadimensionefont((int) (32));
_str = _str+_get_impostaallineamento((int) (49))+_get_scrivitesto("-"+utils._getdescelemento(ba,_c.GetLong("IDProdotto"),"Tab_SottoCategorie",_idlinguastampante)+"-");
 }else if((_c.GetString("TipoProdotto")).equals("P")) { 
// Products print left-aligned in font 0 with a "> " prefix, and their description comes from
// Listino. Rows with any other type letter add nothing.
_str = _str+_get_cambiadimensionefont((int) (0));
_str = _str+_get_impostaallineamento((int) (48))+_get_scrivitesto("> "+utils._getdescelemento(ba,_c.GetLong("IDProdotto"),"Listino",_idlinguastampante));
 };
 }
};
// A blank line follows each section.
_c.Close();
_str = _str+_get_scrivitesto("");
 }
};
// The length and cut commands are appended for every protocol here, unlike the order summary.
_str = _str+_get_impostalunghezzapagina((int) (7));
_str = _str+_get_tagliapagina();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyyMMddHHmmssSSS");
_nomefile = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+_aliasprinter+".txt";
if ((_protocollo).equals("IMINPRINT") == false) { 
anywheresoftware.b4a.keywords.Common.File.WriteString(printspooler._targetdir+"/PRINT",_nomefile,_str);
 };
return "";
}
/**
 * _pars is read positionally as client ID, device, recharge type, previous balance, recharge
 * amount, current balance and balance type, so it needs all seven entries in that order.
 */
public String _generatagliandofidelity(Object[] _pars) throws Exception{
long _idcliente = 0L;
String _device = "";
String _tiporicarica = "";
String _saldoprecedente = "";
String _ricarica = "";
String _saldoattuale = "";
String _tipo = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
String _unitamisura = "";
double _saldoprecedente_round = 0;
double _saldoattuale_round = 0;
String _str = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cc = null;
String _ssql = "";
String[] _vetext = null;
int _i2 = 0;
String _nomefile = "";
// An array with fewer than seven elements throws ArrayIndexOutOfBoundsException here or on the
// next lines.
_idcliente = BA.ObjectToLongNumber(_pars[(int) (0)]);
_device = BA.ObjectToString(_pars[(int) (1)]);
_tiporicarica = BA.ObjectToString(_pars[(int) (2)]);
_saldoprecedente = BA.ObjectToString(_pars[(int) (3)]);
_ricarica = BA.ObjectToString(_pars[(int) (4)]);
_saldoattuale = BA.ObjectToString(_pars[(int) (5)]);
_tipo = BA.ObjectToString(_pars[(int) (6)]);
_unitamisura = "";
// S = balance in euro, A = balance in points
if ((_tipo).equals("S")) { 
// Only the two balances are parsed in the S case, so they must be numeric strings; the recharge
// amount goes to utils._formattaprezzo as received.
_saldoprecedente_round = utils._round5up(ba,(double)(Double.parseDouble(_saldoprecedente)),(int) (2));
_saldoprecedente = utils._formattaprezzo(ba,BA.NumberToString(_saldoprecedente_round));
_saldoattuale_round = utils._round5up(ba,(double)(Double.parseDouble(_saldoattuale)),(int) (2));
_saldoattuale = utils._formattaprezzo(ba,BA.NumberToString(_saldoattuale_round));
_ricarica = utils._formattaprezzo(ba,_ricarica);
_unitamisura = " euro";
 }else if((_tipo).equals("A")) { 
// Each value is rounded to a whole number and formatted with at least two integer digits and no
// decimals, for example 7.6 becomes 8 and prints as "08".
_saldoprecedente = anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.Round((double)(Double.parseDouble(_saldoprecedente))),(int) (2),(int) (0));
_saldoattuale = anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.Round((double)(Double.parseDouble(_saldoattuale))),(int) (2),(int) (0));
_ricarica = anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.Round((double)(Double.parseDouble(_ricarica))),(int) (2),(int) (0));
_unitamisura = " punti";
 };
// shop header
_cc = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The shop header is looked up by main_2._idpuntovendita, and only its RagioneSociale is printed.
// When no row matches, neither that name nor the blank line after it is added.
_cc.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT RagioneSociale, Indirizzo, Citta, Cap, Provincia, PartitaIva FROM Anagrafica_EntitaContabili WHERE PuntoVendita = '1' AND ID = "+BA.NumberToString(main_2._idpuntovendita))));
if (_cc.getRowCount()!=0) { 
_cc.setPosition((int) (0));
if (_cc.GetString("RagioneSociale")!= null) { 
_str = _str+_get_cambiadimensionefont((int) (24));
_str = _str+_get_scrivitesto(_cc.GetString("RagioneSociale"));
 };
_str = _str+_get_cambiadimensionefont((int) (0));
_str = _str+_get_scrivitesto("");
 };
_cc.Close();
// Centred alignment stays in effect for the client block that follows.
_str = _str+_get_impostafont((int) (56));
_str = _str+_get_impostaallineamento((int) (49));
// The client and company IDs are concatenated into the SQL, while the device value is bound as a
// parameter through ExecQuery2.
_ssql = "SELECT     Anagrafica_EntitaContabili.RagioneSociale, Anagrafica_EntitaContabili.Nome, Anagrafica_EntitaContabili.Cognome "+
"FROM       Anagrafica_EntitaContabili  "+
"WHERE     Anagrafica_EntitaContabili.ID = "+BA.NumberToString(_idcliente)+" AND Anagrafica_EntitaContabili.Device = ? AND Anagrafica_EntitaContabili.IDAzienda = "+main_2._company_id+" ";
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c.setObject((android.database.Cursor)(main_2._ssql.ExecQuery2(_ssql,new String[]{_device})));
// A matching client prints "FIDELITY ASSOCIATA A" with a name. No match prints "RICARICA FIDELITY"
// and the recharge type instead, so the recharge type appears only in that case.
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
// RagioneSociale takes precedence when it is non-null and non-empty; otherwise both Nome and
// Cognome must be non-empty, and if neither holds no client lines are printed.
if (_c.GetString("RagioneSociale")!= null && _c.GetString("RagioneSociale").equals("")==anywheresoftware.b4a.keywords.Common.False) { 
_str = _str+_get_cambiadimensionefont((int) (56));
_str = _str+_get_impostaallineamento((int) (49));
_str = _str+_get_scrivitesto("FIDELITY ASSOCIATA A : ");
// The name is upper-cased with the typographic apostrophe replaced by a plain one, then split by
// utils._ottienimultirigasmart, and each resulting string is written centred in font 32.
_vetext = utils._ottienimultirigasmart(ba,_c.GetString("RagioneSociale").toUpperCase().replace("’","'"),(int) (23));
_str = _str+_get_impostaallineamento((int) (48));
_str = _str+_get_cambiadimensionefont((int) (8));
_str = _str+_get_scrivitesto("");
_str = _str+_get_impostaallineamento((int) (49));
_str = _str+_get_cambiadimensionefont((int) (32));
{
final int step148 = 1;
final int limit148 = (int) (_vetext.length-1);
_i2 = (int) (0) ;
for (;_i2 <= limit148 ;_i2 = _i2 + step148 ) {
_str = _str+_get_scrivitesto(_vetext[_i2]);
 }
};
_str = _str+_get_impostaallineamento((int) (48));
_str = _str+_get_cambiadimensionefont((int) (8));
_str = _str+_get_scrivitesto("");
 }else if(_c.GetString("Nome").equals("")==anywheresoftware.b4a.keywords.Common.False && _c.GetString("Cognome").equals("")==anywheresoftware.b4a.keywords.Common.False) { 
_str = _str+_get_cambiadimensionefont((int) (56));
_str = _str+_get_impostaallineamento((int) (49));
_str = _str+_get_scrivitesto("FIDELITY ASSOCIATA A : ");
// Surname and first name are joined with no separator, so "Rossi" and "Mario" become "ROSSIMARIO"
// before splitting.
_vetext = utils._ottienimultirigasmart(ba,(_c.GetString("Cognome").toUpperCase().replace("’","'"))+(_c.GetString("Nome").toUpperCase().replace("’","'")),(int) (23));
_str = _str+_get_impostaallineamento((int) (48));
_str = _str+_get_cambiadimensionefont((int) (8));
_str = _str+_get_scrivitesto("");
_str = _str+_get_impostaallineamento((int) (49));
_str = _str+_get_cambiadimensionefont((int) (32));
{
final int step148 = 1;
final int limit148 = (int) (_vetext.length-1);
_i2 = (int) (0) ;
for (;_i2 <= limit148 ;_i2 = _i2 + step148 ) {
_str = _str+_get_scrivitesto(_vetext[_i2]);
 }
};
_str = _str+_get_impostaallineamento((int) (48));
_str = _str+_get_cambiadimensionefont((int) (8));
_str = _str+_get_scrivitesto("");
 };
 }else {
// Printed only when no client row matched the ID, device and company.
_str = _str+_get_cambiadimensionefont((int) (56));
_str = _str+_get_impostaallineamento((int) (49));
_str = _str+_get_scrivitesto("RICARICA FIDELITY");
_str = _str+_get_cambiadimensionefont((int) (8));
_str = _str+_get_scrivitesto("");
_str = _str+_get_cambiadimensionefont((int) (48));
_str = _str+_get_scrivitesto(_tiporicarica);
 };
_c.Close();
_str = _str+_get_cambiadimensionefont((int) (8));
_str = _str+_get_scrivitesto("");
_str = _str+_get_impostaallineamento((int) (49));
_str = _str+_get_cambiadimensionefont((int) (40));
_str = _str+_get_scrivitesto("SALDO PRECEDENTE : ");
_str = _str+_get_cambiadimensionefont((int) (8));
_str = _str+_get_scrivitesto("");
_str = _str+_get_cambiadimensionefont((int) (48));
// The unit strings already start with a space, so the amount and the unit end up two spaces apart,
// for example a balance, then two spaces, then "euro".
_str = _str+_get_scrivitesto(_saldoprecedente+" "+_unitamisura);
_str = _str+_get_scrivitesto("");
_str = _str+_get_cambiadimensionefont((int) (40));
_str = _str+_get_scrivitesto("RICARICA : ");
_str = _str+_get_cambiadimensionefont((int) (8));
_str = _str+_get_scrivitesto("");
_str = _str+_get_cambiadimensionefont((int) (48));
_str = _str+_get_scrivitesto(_ricarica+" "+_unitamisura);
_str = _str+_get_scrivitesto("");
_str = _str+_get_cambiadimensionefont((int) (40));
_str = _str+_get_scrivitesto("SALDO ATTUALE : ");
_str = _str+_get_cambiadimensionefont((int) (8));
_str = _str+_get_scrivitesto("");
_str = _str+_get_cambiadimensionefont((int) (48));
_str = _str+_get_scrivitesto(_saldoattuale+" "+_unitamisura);
// Every protocol gets the same length and cut sequence, and the spool write below again skips
// IMINPRINT.
_str = _str+_get_impostalunghezzapagina((int) (7));
_str = _str+_get_tagliapagina();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyyMMddHHmmssSSS");
_nomefile = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+_aliasprinter+".txt";
// Under IMINPRINT the loyalty ticket text is built but not written, and the method returns "".
if ((_protocollo).equals("IMINPRINT") == false) { 
anywheresoftware.b4a.keywords.Common.File.WriteString(printspooler._targetdir+"/PRINT",_nomefile,_str);
 };
return "";
}
/**
 * Returns a drawer command to be embedded in ticket text by callers, or "" when none applies.
 */
public String _get_apricassetto() throws Exception{
anywheresoftware.b4a.phone.Phone _pp = null;
String _cmd = "";
_cmd = "";
_pp = new anywheresoftware.b4a.phone.Phone();
// drawer kick command, none for IMINPRINT and ESCCASIO
if (_protocollo.equals("IMINPRINT")==anywheresoftware.b4a.keywords.Common.False) { 
// The model check comes before the ESCCASIO check, so an INNER_SUNMI model gets its own
// five-character sequence even when the protocol is ESCCASIO.
if ((_modello).equals("INNER_SUNMI")) { 
_cmd = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x10)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x14)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x0)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x0)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x0)));
 }else if (_protocollo.equals("ESCCASIO")==anywheresoftware.b4a.keywords.Common.False) { 
// Reached for every protocol other than IMINPRINT and ESCCASIO when the model is not INNER_SUNMI,
// including an empty protocol.
_cmd = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x1b)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x70)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x30)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x37)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x79)));
 };
 };
return _cmd;
}
public String _get_beep() throws Exception{
// Returns "" under IMINPRINT; otherwise the sequence depends only on main_2._tipobuzzer, not on
// _protocollo.
if (_protocollo.equals("IMINPRINT")==anywheresoftware.b4a.keywords.Common.False) { 
// Only the exact value "EPSON" selects the five-character sequence.
if ((main_2._tipobuzzer).equals("EPSON")) { 
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x1b)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x70)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x1)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x64)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xc8)));
 }else {
// Any other buzzer type, including an empty one, gets this four-character sequence.
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x1b)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x42)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x2)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x1)));
 }
 };
return "";
}
/**
 * Returns the size command to embed in the text for ESCPOS and ESCCASIO. Under IMINPRINT the size
 * change is done by a call as a side effect, so the call must happen at the point in the ticket
 * where the size should change.
 */
public String _get_cambiadimensionefont(int _size) throws Exception{
if (_protocollo.equals("ESCPOS")) { 
// The size is sent as a single raw character after the ESC and '!' prefix, so 56 becomes the
// character with code 56.
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x1b)))+"!"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_size));
 }else if((_protocollo).equals("ESCCASIO")) { 
return _cambiadimfontcasio(_size);
 }else if((_protocollo).equals("IMINPRINT")) { 
// An uninitialized _iminprintutil makes the size change a silent no-op.
if (_iminprintutil.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
return "";
 };
// the iMin printer applies the size directly, nothing goes into the text
_cambiadimfontimin(_size);
return "";
 }else {
return "";
 }
}
/**
 * Emits a size command only for ESCPOS and returns "" for every other protocol, including ESCCASIO
 * and IMINPRINT.
 */
public String _get_cambiadimensionefont_evo(int _size) throws Exception{
if (_protocollo.equals("ESCPOS")) { 
// Same shape as _get_cambiadimensionefont under ESCPOS, but the sequence starts with 0x1d instead
// of 0x1b.
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x1d)))+"!"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_size));
 }else if((_protocollo).equals("ESCCASIO")) { 
return "";
 }else if((_protocollo).equals("IMINPRINT")) { 
return "";
 }else {
return "";
 }
}
}
