package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

/**
 * Builds label print jobs for order rows and writes each one as a text file into
 * printspooler._targetdir + "/PRINT". When _protocollo is "IMINPRINT", the text is built but never
 * written.
 */
public class print extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public String _protocollo = "";
public String _aliasprinter = "";
public long _idlinguastampante = 0L;
/**
 * Prints one label per unit of quantity for each (Riga, Sottoriga) key in _listariga. It always
 * returns "". An uninitialized list returns at once without touching the database.
 */
public String _generaetichettaprodotti(long _orderid,List _listariga) throws Exception{
SQL.CursorWrapper _rs = null;
main_2._chiaveriga _chiavi = null;
int _k = 0;
int _riga = 0;
int _sottoriga = 0;
int _n_copie = 0;
int _i = 0;
int _p = 0;
int _ii = 0;
String _ssql = "";
SQL.CursorWrapper _rst = null;
int _n_righe_nota = 0;
SQL.CursorWrapper _rs_p = null;
SQL.CursorWrapper _rs_p2 = null;
SQL.CursorWrapper _rs_test = null;
SQL.CursorWrapper _rs_indirizzo = null;
String _stringa_da_stampare = "";
String _trtavolo = "";
int _id_tavolo = 0;
int _delivery = 0;
long _id_conto = 0L;
String _prod_nome = "";
String _strola = "";
String _strconto = "";
String _strpersona = "";
String _nomeconto = "";
String _indirizzo = "";
String[] _rida = null;
String[] _ridb = null;
String[] _rida1 = null;
int _u = 0;
int _uu = 0;
String _descrizioneorder = "";
String _data_attuale = "";
if (_listariga.IsInitialized()==false) { 
return "";};
_ssql = "SELECT StampaNrSala, StampaOperatore, StampaStampante FROM Flag_azienda WHERE IDAzienda = "+main_2._company_id;
_rs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery(_ssql));
_rs.setPosition((int) (0));
if (_rs.getRowCount()!=0) { 
BA.NumberToString(_rs.GetInt("StampaNrSala"));
BA.NumberToString(_rs.GetInt("StampaStampante"));
 };
_rs.Close();
{
final int step31 = 1;
final int limit31 = (int) (_listariga.getSize()-1);
_k = (int) (0) ;
for (;_k <= limit31 ;_k = _k + step31 ) {
_chiavi = (main_2._chiaveriga)(_listariga.Get(_k));
_riga = _chiavi.Riga;
_sottoriga = _chiavi.Sottoriga;
// Sottoriga 0 is the order row itself. Any other value is a sub-product from Ordine_RigheMultiple,
// where the name is left empty and TipoRiga is forced to 'L' so the name is later looked up from
// Listino.
if (_sottoriga==0) { 
_ssql = "Select Listino.ID_Prodotto as ID, Ordine_Det.Descrizione as Prod, Ordine_Det.Qta As Quant, Ordine_Det.Prezzo As Pre, Ordine_Det.Riga As Rig, Listino.IDUnMisura, Ordine_Det.NoteRiga, Ordine_Det.TipoRiga FROM Ordine_Det LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' WHERE Ordine_Det.ID_Ordine = "+BA.NumberToString(_orderid)+" AND Ordine_det.Riga = "+BA.NumberToString(_riga);
 }else {
_ssql = "Select Listino.ID_Prodotto as ID, '' as Prod, Ordine_Det.Qta As Quant, Ordine_Det.Prezzo As Pre, Ordine_Det.Riga As Rig, Listino.IDUnMisura, Ordine_Det.NoteRiga, 'L' AS TipoRiga FROM Ordine_Det INNER JOIN Ordine_RigheMultiple ON Ordine_Det.ID_Ordine = Ordine_RigheMultiple.ID_Ordine AND Ordine_Det.Riga = Ordine_RigheMultiple.Riga_Ordine LEFT JOIN Listino ON Ordine_RigheMultiple.ID_Prodotto = Listino.ID_Prodotto WHERE Ordine_RigheMultiple.ID_Ordine = "+BA.NumberToString(_orderid)+" AND Ordine_RigheMultiple.Riga_Ordine = "+BA.NumberToString(_riga)+" AND Ordine_RigheMultiple.Riga_Prodotto = "+BA.NumberToString(_sottoriga);
 };
_rs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery(_ssql));
if (_rs.getRowCount()!=0) { 
_rs.setPosition((int) (0));
// The copy count is the integer quantity, so Quant 3 gives three labels. A quantity of 0 or less
// makes the copy loop below run zero times, so that row prints nothing.
_n_copie = _rs.GetInt("Quant");
// fractional quantities print a single label
if (_rs.GetDouble("Quant").doubleValue() % 1.0 != 0.0) { 
BA.NumberToString(_rs.GetDouble("Quant"));
_n_copie = (int) (1);
 };
{
final int step75 = 1;
final int limit75 = (int) (_n_copie-1);
_i = (int) (0) ;
for (;_i <= limit75 ;_i = _i + step75 ) {
// Reset for every copy, because each copy goes to its own file and must carry the full formatting
// and header.
_stringa_da_stampare = "";
_stringa_da_stampare = _stringa_da_stampare+_get_impostaallineamento((int) (49));
_stringa_da_stampare = _stringa_da_stampare+_get_cambiadimensionefont((int) (0));
_stringa_da_stampare = _stringa_da_stampare+_get_impostafont((int) (56));
_stringa_da_stampare = _stringa_da_stampare+_get_impostaallineamento((int) (48));
_stringa_da_stampare = _stringa_da_stampare+_get_cambiadimensionefont((int) (32));
// The header query runs again for every copy, and its cursor is closed before the next copy
// starts.
_ssql = "SELECT Ordine_Testa.ID_Tavolo, Ordine_Testa.Domicilio, Ordine_Testa.PersonaRif, Ordine_Testa.IDIndirizzoCons, Ordine_Testa.IDConto, Tab_Tavoli.Numero_Tavolo, Tab_Stanze.Desc_Stanza, Tab_Conti.NomeConto, Tab_SC.Desc_Stanza AS Desc_Stanza_Conto FROM Ordine_Testa LEFT JOIN Tab_Tavoli ON Ordine_testa.ID_Tavolo = Tab_Tavoli.ID_Tavolo LEFT JOIN Tab_Stanze ON Tab_Tavoli.ID_Stanza = Tab_Stanze.ID_Stanza LEFT JOIN Tab_Conti ON Ordine_Testa.IDConto = Tab_Conti.ID LEFT JOIN Tab_Stanze AS Tab_SC ON Tab_Conti.IDStanza = Tab_SC.ID_Stanza WHERE Ordine_Testa.ID_Ordine = "+BA.NumberToString(_orderid);
_rs_test = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery(_ssql));
if (_rs_test.getRowCount()!=0) { 
_rs_test.setPosition((int) (0));
_id_tavolo = _rs_test.GetInt("ID_Tavolo");
_delivery = _rs_test.GetInt("Domicilio");
_id_conto = _rs_test.GetLong("IDConto");
// ID_Tavolo -1 means a counter order. 0 with no account is delivery (Domicilio 1) or takeaway. 0
// with an account prints the account name. Anything else prints the table number.
if (_id_tavolo==-1) { 
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto(utils._traduciparole(ba,"AL BANCO",_idlinguastampante));
 }else if(_id_tavolo==0 && _id_conto==0) { 
if (_delivery==1) { 
_ssql = "SELECT Ordine_Testa.Domicilio, Ordine_Testa.IDCliente, Ordine_Testa.DeviceCliente, Ordine_Testa.IDIndirizzoCons, AP.Indirizzo As IndirizzoP, AP.Citta As CittaP, IndAGG.Indirizzo As IndirizzoAgg, IndAGG.Citta As CittaAgg FROM Ordine_Testa LEFT JOIN Anagrafica_EntitaContabili As AP ON Ordine_Testa.Id_Azienda = AP.IdAzienda And Ordine_Testa.IDCliente = AP.Id  And Ordine_Testa.DeviceCliente = AP.Device LEFT JOIN AnEntCont_Indirizzi As IndAGG ON Ordine_Testa.Id_Azienda = IndAGG.IdAzienda And Ordine_Testa.IDCliente = IndAGG.IDEntita  And Ordine_Testa.DeviceCliente = IndAGG.DeviceEntita And Ordine_Testa.IDIndirizzoCons = IndAGG.ID WHERE Ordine_Testa.ID_Ordine = "+BA.NumberToString(_orderid);
_rs_indirizzo = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery(_ssql));
_indirizzo = "";
if (_rs_indirizzo.getRowCount()!=0) { 
_rs_indirizzo.setPosition((int) (0));
// a delivery address other than the customer's main one
if ((_rs_indirizzo.GetString("IDIndirizzoCons")).equals("0") == false) { 
_indirizzo = _rs_indirizzo.GetString("IndirizzoAgg")+" "+_rs_indirizzo.GetString("CittaAgg");
 }else {
_indirizzo = _rs_indirizzo.GetString("IndirizzoP")+" "+_rs_indirizzo.GetString("CittaP");
 };
 };
_rs_indirizzo.Close();
_strola = utils._traduciparole(ba,"DOM",_idlinguastampante)+" ";
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto_senzatrim(_strola);
_stringa_da_stampare = _stringa_da_stampare+_get_cambiadimensionefont((int) (56));
_strpersona = _rs_test.GetString("PersonaRif");
// The person name is wrapped at 13 characters. Continuation lines get four leading spaces so they
// sit under the text after the "DOM " prefix.
_rida = utils._ottienimultirigasmart(ba,utils._controllastringascontrino(ba,_strpersona),(int) (13));
{
final int step117 = 1;
final int limit117 = (int) (_rida.length-1);
_u = (int) (0) ;
for (;_u <= limit117 ;_u = _u + step117 ) {
if (_u!=0) { 
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto_senzatrim("    ");};
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto(_rida[_u]);
 }
};
_ridb = utils._ottienimultirigasmart(ba,utils._controllastringascontrino(ba,_indirizzo),(int) (17));
{
final int step122 = 1;
final int limit122 = (int) (_ridb.length-1);
_u = (int) (0) ;
for (;_u <= limit122 ;_u = _u + step122 ) {
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto(_ridb[_u]);
 }
};
 }else {
_strola = utils._traduciparole(ba,"ASP",_idlinguastampante)+" ";
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto_senzatrim(_strola);
_stringa_da_stampare = _stringa_da_stampare+_get_cambiadimensionefont((int) (56));
_strpersona = _rs_test.GetString("PersonaRif");
_rida = utils._ottienimultirigasmart(ba,utils._controllastringascontrino(ba,_strpersona),(int) (13));
{
final int step134 = 1;
final int limit134 = (int) (_rida.length-1);
_u = (int) (0) ;
for (;_u <= limit134 ;_u = _u + step134 ) {
if (_u!=0) { 
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto_senzatrim("    ");};
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto(_rida[_u]);
 }
};
 };
 }else if(_id_tavolo==0 && _id_conto!=0) { 
// Account names wrap at 11 characters, and continuation lines are indented by six spaces, the
// length of "CONTO ".
_strconto = utils._traduciparole(ba,"CONTO",_idlinguastampante)+" ";
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto_senzatrim(_strconto);
_stringa_da_stampare = _stringa_da_stampare+_get_cambiadimensionefont((int) (56));
_nomeconto = _rs_test.GetString("NomeConto");
_rida = utils._ottienimultirigasmart(ba,utils._controllastringascontrino(ba,_nomeconto),(int) (11));
{
final int step152 = 1;
final int limit152 = (int) (_rida.length-1);
_u = (int) (0) ;
for (;_u <= limit152 ;_u = _u + step152 ) {
if (_u!=0) { 
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto_senzatrim("      ");};
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto(_rida[_u]);
 }
};
 }else {
_trtavolo = utils._traduciparole(ba,main_2._strtavolo,_idlinguastampante);
// The table label is written without a line break so the number follows it on the same line, after
// the font change.
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto_senzainvio(_trtavolo)+_get_cambiadimensionefont((int) (56));
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto_senzatrim(" "+_rs_test.GetString("Numero_Tavolo"));
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto("");
 };
 };
_rs_test.Close();
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto("");
// For 'L' rows the stored description is replaced by the Listino description in the printer's
// language, then wrapped at 17 characters.
_prod_nome = _rs.GetString("Prod");
if ((_rs.GetString("TipoRiga")).equals("L")) { 
_prod_nome = utils._getdescelemento(ba,_rs.GetLong("ID"),"Listino",_idlinguastampante);};
_rida1 = utils._ottienimultirigasmart(ba,utils._controllastringascontrino(ba,_prod_nome),(int) (17));
{
final int step182 = 1;
final int limit182 = (int) (_rida1.length-1);
_uu = (int) (0) ;
for (;_uu <= limit182 ;_uu = _uu + step182 ) {
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto(_rida1[_uu]);
 }
};
// _n_righe_nota counts the printed lines so short labels can be padded up to a minimum height
// further down.
_n_righe_nota = _rida1.length;
_stringa_da_stampare = _stringa_da_stampare+_get_cambiadimensionefont((int) (0));
// The row note is read here but printed only after personalizations, variations and sub-products,
// so it appears at the bottom of the label.
_descrizioneorder = _controllastringascontrino(_rs.GetString("NoteRiga"));
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto("");
// Counts the blank line just written after the product name.
_n_righe_nota = (int) (_n_righe_nota+1);
// Personalizations are looked up only for main rows, never for sub-products.
if (_sottoriga==0) { 
_ssql = "SELECT Ordine_Personalizzazioni.ID_Pers FROM Ordine_Personalizzazioni WHERE Ordine_Personalizzazioni.ID_Ordine = "+BA.NumberToString(_orderid)+" AND Ordine_Personalizzazioni.Riga_Ordine = "+BA.NumberToString(_riga);
_rs_p2 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery(_ssql));
{
final int step202 = 1;
final int limit202 = (int) (_rs_p2.getRowCount()-1);
_p = (int) (0) ;
for (;_p <= limit202 ;_p = _p + step202 ) {
_rs_p2.setPosition(_p);
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto_senzatrim("  ~~"+utils._controllastringaxml(ba,utils._getdescelemento(ba,_rs_p2.GetLong("ID_Pers"),"Tab_PersProdotti",_idlinguastampante),true)+"~~");
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto("");
_n_righe_nota = (int) (_n_righe_nota+1);
 }
};
_rs_p2.Close();
 };
// Variations match on row and sub-row, so a sub-product label lists only its own variations.
_ssql = "Select Ordine_Variazioni.ID_Tipo_Variazione, Ordine_Variazioni.ID_Ingrediente FROM Ordine_Variazioni WHERE Ordine_Variazioni.ID_Ordine = "+BA.NumberToString(_orderid)+" AND Ordine_Variazioni.Riga_Ordine = "+BA.NumberToString(_riga)+" AND Ordine_Variazioni.SottoRiga_Ordine = "+BA.NumberToString(_sottoriga);
_rs_p = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery(_ssql));
{
final int step218 = 1;
final int limit218 = (int) (_rs_p.getRowCount()-1);
_p = (int) (0) ;
for (;_p <= limit218 ;_p = _p + step218 ) {
_rs_p.setPosition(_p);
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto_senzatrim("  "+_controllastringascontrino(utils._getdescelemento(ba,_rs_p.GetLong("ID_Tipo_Variazione"),"Tab_TipiVariazioni",_idlinguastampante)+" "+utils._getdescelemento(ba,_rs_p.GetLong("ID_Ingrediente"),"Tab_Ingredienti",_idlinguastampante)));
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto("");
_n_righe_nota = (int) (_n_righe_nota+1);
 }
};
_rs_p.Close();
// A main row also lists each of its sub-products with a "-" prefix, followed by that sub-product's
// variations indented further.
if (_sottoriga==0) { 
_ssql = "Select Listino.ID_Prodotto AS IDProd, Ordine_RigheMultiple.Riga_Prodotto As SRIGA FROM (Ordine_RigheMultiple INNER JOIN Ordine_Det ON (Ordine_Det.ID_Ordine = Ordine_RigheMultiple.ID_Ordine) AND (Ordine_RigheMultiple.Riga_Ordine = Ordine_Det.Riga)) INNER JOIN Listino ON Ordine_RigheMult"+
"iple.ID_Prodotto = Listino.ID_Prodotto WHERE Ordine_Det.ID_Ordine = "+BA.NumberToString(_orderid)+" AND Ordine_RigheMultiple.Riga_Ordine = "+BA.NumberToString(_riga)+"";
_rst = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery(_ssql));
{
final int step237 = 1;
final int limit237 = (int) (_rst.getRowCount()-1);
_p = (int) (0) ;
for (;_p <= limit237 ;_p = _p + step237 ) {
_rst.setPosition(_p);
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto_senzatrim("     -"+utils._controllastringascontrino(ba,utils._getdescelemento(ba,_rst.GetLong("IDProd"),"Listino",_idlinguastampante)));
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto("");
_n_righe_nota = (int) (_n_righe_nota+1);
_ssql = "Select Ordine_Variazioni.ID_Tipo_Variazione, Ordine_Variazioni.ID_Ingrediente FROM Ordine_Variazioni WHERE Ordine_Variazioni.ID_Ordine = "+BA.NumberToString(_orderid)+" AND Ordine_Variazioni.Riga_Ordine = "+BA.NumberToString(_riga)+" AND Ordine_Variazioni.SottoRiga_Ordine = "+BA.NumberToString(_rst.GetInt("SRIGA"))+" ";
_rs_p = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery(_ssql));
{
final int step254 = 1;
final int limit254 = (int) (_rs_p.getRowCount()-1);
_ii = (int) (0) ;
for (;_ii <= limit254 ;_ii = _ii + step254 ) {
_rs_p.setPosition(_ii);
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto_senzatrim("       "+_controllastringascontrino(utils._getdescelemento(ba,_rs_p.GetLong("ID_Tipo_Variazione"),"Tab_TipiVariazioni",_idlinguastampante)+" "+utils._getdescelemento(ba,_rs_p.GetLong("ID_Ingrediente"),"Tab_Ingredienti",_idlinguastampante)));
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto("");
_n_righe_nota = (int) (_n_righe_nota+1);
 }
};
_rs_p.Close();
 }
};
_rst.Close();
 };
if (_descrizioneorder!= null && (_descrizioneorder).equals("") == false) { 
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto_senzatrim(_descrizioneorder);
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto("");
_n_righe_nota = (int) (_n_righe_nota+1);
 };
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto("");
_n_righe_nota = (int) (_n_righe_nota+1);
Common.LogImpl("440632628","n righe stampate: "+BA.NumberToString(_n_righe_nota),0);
// short labels are padded with empty lines
if (_n_righe_nota<6) { 
{
final int step275 = 1;
final int limit275 = (int) (6-_n_righe_nota);
_p = (int) (0) ;
for (;_p <= limit275 ;_p = _p + step275 ) {
_stringa_da_stampare = _stringa_da_stampare+_get_scrivitesto("");
 }
};
Common.LogImpl("440632634","sto aggiungendo "+BA.NumberToString((6-_n_righe_nota)),0);
 };
// The page length and cut commands always close the label, after any padding.
_stringa_da_stampare = _stringa_da_stampare+_get_impostalunghezzapagina((int) (5));
_stringa_da_stampare = _stringa_da_stampare+_get_tagliapagina();
// The file name is the current time to the millisecond plus the printer alias.
DateTime.setDateFormat("yyyyMMddHHmmssSSS");
_data_attuale = DateTime.Date(DateTime.getNow())+"_"+_aliasprinter+".txt";
if ((_protocollo).equals("IMINPRINT") == false) { 
File.WriteString(printspooler._targetdir+"/PRINT",_data_attuale,_stringa_da_stampare);
 };
 }
};
 };
// _rs is reopened for every key, so it is closed at the end of each iteration.
_rs.Close();
 }
};
return "";
}
/**
 * Writes one file per 'L' row of the order, each containing the same fixed ZPL text whatever the
 * product. It always returns "".
 */
public String _generaetichette(long _orderid) throws Exception{
SQL.CursorWrapper _rs = null;
int _i = 0;
String _data_attuale = "";
_rs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT ID_Prodotto FROM Ordine_Det WHERE ID_Ordine = "+BA.NumberToString(_orderid)+" AND TipoRiga = 'L' "));
{
final int step1 = 1;
final int limit1 = (int) (_rs.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit1 ;_i = _i + step1 ) {
_rs.setPosition(_i);
utils._getdescelemento(ba,_rs.GetLong("ID_Prodotto"),"Listino",_idlinguastampante);
DateTime.setDateFormat("yyyyMMddHHmmssSSS");
_data_attuale = DateTime.Date(DateTime.getNow())+"_"+_aliasprinter+".txt";
if ((_protocollo).equals("IMINPRINT") == false) { 
// fixed ZPL label
File.WriteString(printspooler._targetdir+"/PRINT",_data_attuale,"^XA^FO^FDCIAO MONDO^FS^XZ");
 };
 }
};
_rs.Close();
return "";
}
}
