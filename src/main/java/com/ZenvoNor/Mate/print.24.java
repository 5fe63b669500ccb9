package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;
import java.util.Arrays;

public class print extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public long _idprinter = 0L;
public String _protocollo = "";
public String _aliasprinter = "";

/**
 * Builds a summary of an account's unpaid rows, grouped by send day with daily subtotals, and
 * writes it as a spool file. Always returns "". _idconto is placed directly into the SQL text.
 */
public String _stampacontoperdata(String _idconto) throws Exception{
String _nomeconto = "";
String _printspooler = "";
String[] _arrayvoid = null;
SQL.CursorWrapper _rsr = null;
SQL.CursorWrapper _dt = null;
SQL.CursorWrapper _dr = null;
SQL.CursorWrapper _rs = null;
String _query = "";
int _nprogressivo = 0;
int _coperticonto = 0;
String[] _d = null;
String _dd = "";
String _data = "";
double _variazioni = 0;
double _tot = 0;
double _totnp = 0;
double _totale = 0;
String _pathfile = "";
int _i = 0;
int _t = 0;
if (!main_2._tipostampante.equals("EPSOT")) {
main_2._tipostampante.equals("AURES");
}
// Account "0" prints nothing and writes no file.
if ((_idconto).equals(BA.NumberToString(0))) { 
return "";};
_rsr = new SQL.CursorWrapper();
_rsr.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT * FROM Tab_Conti WHERE ID = "+_idconto)));
if (_rsr.getRowCount()>0) { 
_rsr.setPosition((int) (0));
_nomeconto = _rsr.GetString("NomeConto");
 };
_rsr.Close();
_printspooler = "";
_printspooler = _printspooler+_get_impostafont((int) (49));
_printspooler = _printspooler+_get_impostaallineamento((int) (49));
// Company name of the point of sale
_dt = new SQL.CursorWrapper();
_dt.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT RagioneSociale, Indirizzo, Citta, Cap, Provincia, PartitaIva FROM Anagrafica_EntitaContabili WHERE PuntoVendita = '1' AND ID = "+BA.NumberToString(main_2._idpuntovendita))));
if (_dt.getRowCount()!=0) { 
_dt.setPosition((int) (0));
if (_dt.GetString("RagioneSociale")!= null) { 
_printspooler = _printspooler+_get_cambiadimensionefont((int) (56));
_d = utils._ottienimultirigasmart(ba,_dt.GetString("RagioneSociale"),(int) (20));
{
final int stepRagione = 1;
final int limitRagione = (int) (_d.length-1);
_i = (int) (0) ;
for (;_i <= limitRagione ;_i = _i + stepRagione ) {
_printspooler = _printspooler+_get_scrivitesto(_d[_i]);
 }
};
 };
_printspooler = _printspooler+_get_scrivitesto("");
 };
_dt.Close();
_printspooler = _printspooler+_get_cambiadimensionefont((int) (8));
_printspooler = _printspooler+_get_scrivitesto("Stampa riepilogativa conto : ");
// Customer linked to the account
_dr = new SQL.CursorWrapper();
_dr.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Ordine_Testa.Domicilio, Ordine_Testa.ID_Tavolo, Ordine_Testa.OraConsegna, Anagrafica_EntitaContabili.RagioneSociale, Anagrafica_EntitaContabili.Nome, Anagrafica_EntitaContabili.Cognome, Anagrafica_EntitaContabili.Indirizzo, Anagrafica_EntitaContabili.Citta, Anagrafica_EntitaContabili.Cap, Anagrafica_EntitaContabili.Provincia FROM Ordine_Testa INNER JOIN Anagrafica_EntitaContabili ON  Ordine_Testa.IDCliente = Anagrafica_EntitaContabili.ID AND Ordine_Testa.DeviceCliente = Anagrafica_EntitaContabili.Device WHERE Ordine_Testa.IDConto = "+_idconto)));
if (_dr.getRowCount()!=0) { 
_dr.setPosition((int) (0));
if (_dr.GetString("RagioneSociale")!= null) { 
_printspooler = _printspooler+_get_cambiadimensionefont((int) (0));
_printspooler = _printspooler+_get_impostaallineamento((int) (48));
_printspooler = _printspooler+_get_scrivitesto("Sig.");
_printspooler = _printspooler+_get_impostaallineamento((int) (49));
_printspooler = _printspooler+_get_cambiadimensionefont((int) (8));
if (_dr.GetString("RagioneSociale").equals("") || _dr.GetString("RagioneSociale")== null) { 
_printspooler = _printspooler+_get_scrivitesto(_dr.GetString("Cognome")+" "+_dr.GetString("Nome"));
 }else {
_arrayvoid = new String[(int) (0)];
Arrays.fill(_arrayvoid,"");
_d = utils._ottienimultirigasmart(ba,_dr.GetString("RagioneSociale"),(int) (36));
{
final int stepCliente = 1;
final int limitCliente = (int) (_d.length-1);
_i = (int) (0) ;
for (;_i <= limitCliente ;_i = _i + stepCliente ) {
_printspooler = _printspooler+_get_scrivitesto(_d[_i]);
 }
};
 };
_printspooler = _printspooler+_get_scrivitesto(_dr.GetString("Citta")+" "+_dr.GetString("Provincia"));
_printspooler = _printspooler+_get_scrivitesto(_dr.GetString("Indirizzo"));
 };
 };
_dr.Close();
_printspooler = _printspooler+_get_scrivitesto("");
// The order number prefix is the point of sale ID, except with _modsagraiol or company 2197, where
// the terminal progressive is used.
if (!main_2._modsagraiol && !main_2._company_id.equals(BA.NumberToString(2197))) { 
_nprogressivo = main_2._idpuntovendita;
 }else {
_nprogressivo = main_2._progressivoterminale;
 };
_rsr = new SQL.CursorWrapper();
_rsr.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Tab_Tavoli.Numero_Tavolo As TAV, Ordine_Testa.Coperti, Ordine_Testa.ID_Tavolo, Ordine_Testa.Domicilio, Ordine_Testa.PersonaRif FROM Ordine_Testa LEFT JOIN Tab_Tavoli ON Tab_Tavoli.ID_Tavolo = Ordine_Testa.ID_Tavolo WHERE Ordine_Testa.IDConto = "+_idconto)));
_coperticonto = (int) (0);
if (_rsr.getRowCount()>0) { 
_rsr.setPosition((int) (0));
_coperticonto = _rsr.GetInt("Coperti");
// The order line is printed only for a real table with a number and a non-zero ID.
if (_rsr.GetString("TAV")!= null && _rsr.GetLong("ID_Tavolo").longValue()!=0L) { 
if (!main_2._modsagraiol && !main_2._company_id.equals(BA.NumberToString(2197))) { 
_printspooler = _printspooler+_get_cambiadimensionefont((int) (16));
_printspooler = _printspooler+_get_scrivitesto("Ordine "+BA.NumberToString(_nprogressivo)+_riempistringasx(_idconto,(int) (4),"0"));
 };
 }else {
_rsr.GetLong("ID_Tavolo").longValue();
 };
_printspooler = _printspooler+_get_cambiadimensionefont((int) (32));
// Any of these three flags changes the label from "Conto" to "Camera".
if (!main_2._hasasa && !main_2._hasida && !main_2._deschotelpercnt) { 
_printspooler = _printspooler+_get_scrivitesto("Conto : "+_nomeconto);
 }else {
_printspooler = _printspooler+_get_scrivitesto("Camera : "+_nomeconto);
 };
 };
_rsr.Close();
_printspooler = _printspooler+_get_scrivitesto("");
if ((_protocollo).equals("ESCCASIO")) { 
_printspooler = _printspooler+_get_cambiadimensionefont((int) (0));
 };
_printspooler = _printspooler+_get_cambiadimensionefont((int) (8));
if (main_2._codicecanone.contains("NFR")) { 
_printspooler = _printspooler+_get_cambiadimensionefont((int) (8));
_printspooler = _printspooler+_get_scrivitesto_senzatrim(BA.ObjectToString(Common.Chr((int) (13)))+"- LICENZA NON DESTINATA ALLA VENDITA -"+BA.ObjectToString(Common.Chr((int) (10)))+BA.ObjectToString(Common.Chr((int) (13))));
 };
_printspooler = _printspooler+_get_impostaallineamento((int) (49));
// Only the unpaid remainder is listed: Qta minus QtaPagate, where that is above zero and the row
// is not flagged 'S'. MIN(Riga_Variazione) with the GROUP BY keeps one row per order line even
// when the line has several variations.
_query = "SELECT  Ordine_Testa.ID_Ordine as ID_Ordine, Ordine_Det.Inviato_Ora as DataComanda, Ordine_Det.ID_Prodotto, Ordine_Det.Descrizione as Prodotto, "+"Ordine_Det.Qta - Ordine_Det.QtaPagate as Qta, Ordine_Det.Riga, MIN(Ordine_Variazioni.Riga_Variazione) AS Variazione, Ordine_Testa.DataOrdine, Ordine_Testa.OraOrdine "+"FROM   Ordine_Testa INNER JOIN  Ordine_Det ON Ordine_Testa.ID_Ordine = Ordine_Det.ID_Ordine LEFT OUTER JOIN Ordine_Variazioni "+"ON Ordine_Det.ID_Ordine = Ordine_Variazioni.ID_Ordine AND Ordine_Det.Riga = Ordine_Variazioni.Riga_Ordine "+"WHERE  (Ordine_Testa.IDConto = "+_idconto+") And (Ordine_Det.Qta - Ordine_Det.QtaPagate > 0) AND Ordine_Det.Pagato <> 'S' "+"GROUP BY Ordine_Testa.ID_Ordine, Ordine_Det.Inviato_Ora, Ordine_Det.ID_Prodotto, Ordine_Det.Descrizione, Ordine_Det.Qta, Ordine_Det.QtaPagate, Ordine_Det.Riga "+"ORDER BY Ordine_Det.Inviato_Ora, Ordine_Det.Riga ";
_rs = new SQL.CursorWrapper();
_rs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery(_query)));
_d = new String[(int) (1)];
Arrays.fill(_d,"");
// Rows are grouped by the day they were sent, with a subtotal for each day
{
final int stepRighe = 1;
final int limitRighe = (int) (_rs.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limitRighe ;_i = _i + stepRighe ) {
_rs.setPosition(_i);
try {
_dd = _rs.GetString("DataComanda");
 } 
       catch (Exception e) {
			ba.setLastException(e);
_dd = "";
 };
// When the send time is missing, the order date and time are rebuilt as "yyyy-MM-ddTHH:mm:ss". If
// that also fails, a fixed 1900 placeholder is used. Either way the split on "T" below always has
// a day part to group by.
if (_dd== null || _dd.equals("")) {
try {
_dd = utils._cambiaformatodata(ba,_rs.GetString("DataOrdine")+" "+_rs.GetString("OraOrdine"),"dd/MM/yyyy HH:mm","yyyy-MM-dd HH:mm:ss");
_dd = _dd.replace(" ","T");
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("440370377",BA.ObjectToString(Common.LastException(ba)),0);
 };
 };
if (_dd== null || _dd.equals("")) { 
_dd = "1900-01-01T00:00:00";};
_d = Regex.Split("T",_dd);
// A group ends when the day part changes. That day's subtotal is printed, except on the first row,
// when _data is still empty. Then _totnp is reset and the separator and date header for the new
// day are written. This depends on the ORDER BY Inviato_Ora keeping each day's rows together.
if ((_d[(int) (0)]).equals(_data) == false) { 
if ((_data).equals("") == false) { 
_printspooler = _printspooler+_get_cambiadimensionefont((int) (16));
_printspooler = _printspooler+_get_impostaallineamento((int) (48));
_printspooler = _printspooler+_get_scrivitesto("");
_printspooler = _printspooler+_get_scrivitesto("Totale del "+utils._cambiaformatodata(ba,_data,"yyyy-MM-dd","dd/MM/yyyy")+":  "+utils._riempistringasx(ba,utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_totnp,(int) (2)))),(int) (18)," "));
_totnp = 0;
 };
_printspooler = _printspooler+_get_impostaallineamento((int) (49));
_printspooler = _printspooler+_get_cambiadimensionefont((int) (16));
_printspooler = _printspooler+_get_scrivitesto(utils._riempistringa(ba," ",(int) (43),"-"));
_printspooler = _printspooler+_get_scrivitesto(utils._cambiaformatodata(ba,_d[(int) (0)],"yyyy-MM-dd","dd/MM/yyyy"));
_data = _d[(int) (0)];
 };
_printspooler = _printspooler+_get_impostaallineamento((int) (48));
_printspooler = _printspooler+_get_cambiadimensionefont((int) (0));
_variazioni = utils._calcolavalorevariazioni(ba,_rs.GetString("ID_Ordine"),_rs.GetString("Riga"),(int) (0),true);
// The order ID is parsed as a double and truncated to int.
_tot = utils._calcolatotalerigaordine(ba,(int)(Double.parseDouble(_rs.GetString("ID_Ordine"))),_rs.GetInt("Riga"));
if (_variazioni!=0) { 
_d = new String[(int) (0)];
Arrays.fill(_d,"");
// Products with variations are wrapped at 20 characters rather than 28, which leaves room for the
// "+Variaz." suffix.
_d = utils._ottienimultirigasmart(ba,utils._controllastringascontrino(ba,_rs.GetString("Prodotto"))+"+Variaz.",(int) (20));
{
final int stepVariaz = 1;
final int limitVariaz = (int) (_d.length-1);
_t = (int) (0) ;
for (;_t <= limitVariaz ;_t = _t + stepVariaz ) {
if (_t==0) { 
// The amount is padded to 34 minus the length of the first description line, so prices line up on
// the right. The line amount is Qta times the unit total: for example, 2 x 3.5 prints 7.00.
_printspooler = _printspooler+_get_scrivitesto_senzatrim(utils._riempistringasx(ba,_rs.GetString("Qta"),(int) (3)," ")+"x    "+_controllastringascontrino(_d[_t])+utils._riempistringasx(ba,utils._formattaprezzo(ba,Common.NumberFormat(Double.parseDouble(_rs.GetString("Qta"))*_tot,(int) (0),(int) (2))),(int) (34-_d[_t].length())," "));
 }else {
_printspooler = _printspooler+_get_scrivitesto_senzatrim(utils._riempistringasx(ba," ",(int) (8)," ")+_controllastringascontrino(_d[_t]));
 };
// An extra empty text is written after each continuation line, and after a product that fits on
// one line.
if (_t!=0 || _d.length==1) { 
_printspooler = _printspooler+_get_scrivitesto("");};
 }
};
 }else {
_d = new String[(int) (0)];
Arrays.fill(_d,"");
_d = utils._ottienimultirigasmart(ba,utils._controllastringascontrino(ba,_rs.GetString("Prodotto")),(int) (28));
{
final int stepProdotto = 1;
final int limitProdotto = (int) (_d.length-1);
_t = (int) (0) ;
for (;_t <= limitProdotto ;_t = _t + stepProdotto ) {
if (_t==0) { 
_printspooler = _printspooler+_get_scrivitesto_senzatrim(utils._riempistringasx(ba,_rs.GetString("Qta"),(int) (3)," ")+"x    "+_controllastringascontrino(_d[_t]+utils._riempistringasx(ba,utils._formattaprezzo(ba,Common.NumberFormat(Double.parseDouble(_rs.GetString("Qta"))*_tot,(int) (0),(int) (2))),(int) (34-_d[_t].length())," ")));
 }else {
_printspooler = _printspooler+_get_scrivitesto_senzatrim(utils._riempistringasx(ba," ",(int) (8)," ")+_controllastringascontrino(_d[_t]));
 };
if (_t!=0 || _d.length==1) { 
_printspooler = _printspooler+_get_scrivitesto("");};
 }
};
 };
// _totnp is the current day's subtotal and is reset at each day break. _totale is the grand total
// and is never reset. Only the printed subtotal is rounded; _totale accumulates unrounded amounts.
_totnp = (double) (_totnp+(Double.parseDouble(_rs.GetString("Qta"))*_tot));
_totale = (double) (_totale+(Double.parseDouble(_rs.GetString("Qta"))*_tot));
 }
};
_rs.Close();
// The last day's subtotal is printed here, because the loop prints a subtotal only when a new day
// begins. With no rows, or a zero subtotal, nothing is added.
if (_totnp>0.0) { 
_printspooler = _printspooler+_get_cambiadimensionefont((int) (16));
_printspooler = _printspooler+_get_impostaallineamento((int) (48));
_printspooler = _printspooler+_get_scrivitesto("");
_printspooler = _printspooler+_get_scrivitesto("Totale del "+utils._cambiaformatodata(ba,_data,"yyyy-MM-dd","dd/MM/yyyy")+":  "+utils._riempistringasx(ba,utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_totnp,(int) (2)))),(int) (18)," "));
_printspooler = _printspooler+_get_scrivitesto(utils._riempistringa(ba," ",(int) (43),"-"));
 };
_printspooler = _printspooler+_get_impostaallineamento((int) (50));
_printspooler = _printspooler+_get_cambiadimensionefont((int) (24));
// The cover charge is added only when covers were recorded and the mode is "F". It is rounded to 2
// decimals before joining the total: 3 covers x 2.50 adds 7.50.
if (_coperticonto>0 && (main_2._gestionecoperti).equals("F")) { 
_printspooler = _printspooler+_get_scrivitesto(utils._formattaprezzo(ba,BA.ObjectToString(Common.Chr((int) (10)))+utils._riempistringa(ba,main_2._descrizionecoperti+": "+BA.NumberToString(_coperticonto)+" x "+utils._formattaprezzo(ba,BA.NumberToString(main_2._prezzocoperto)),(int) (35)," ")+utils._riempistringasx(ba,utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,main_2._prezzocoperto*_coperticonto,(int) (2)))),(int) (5)," "))+BA.ObjectToString(Common.Chr((int) (10))));
_totale = (double) (_totale+utils._round5up(ba,_coperticonto*main_2._prezzocoperto,(int) (2)));
 };
_printspooler = _printspooler+_get_scrivitesto(utils._formattaprezzo(ba,BA.ObjectToString(Common.Chr((int) (10)))+"TOTALE EURO                        "+utils._formattaprezzo(ba,Common.NumberFormat(_totale,(int) (0),(int) (2))))+BA.ObjectToString(Common.Chr((int) (10))));
_printspooler = _printspooler+_get_impostalunghezzapagina((int) (7));
_printspooler = _printspooler+_get_tagliapagina();
// This sets the date format for DateTime globally. The file name is the current time to the
// millisecond plus the printer alias.
DateTime.setDateFormat("yyyyMMddHHmmssSSS");
_pathfile = DateTime.Date(DateTime.getNow())+"_"+_aliasprinter+".txt";
// With protocol IMINPRINT the job text is built but no file is written.
if ((_protocollo).equals("IMINPRINT") == false) { 
File.WriteString(printspooler._targetdir+"/PRINT",_pathfile,_printspooler);
 };
return "";
}
/**
 * Prints one block per record of _matrice. Each value is written under its row label padded to 18
 * characters, and records are separated by underscore lines. Always returns "".
 */
public String _stampaescpos(String[][] _matrice,int _colonne,String _idutente,int[] _lunghezzerighe,String[] _descrizionirighe) throws Exception{
int _larghezzapagina = 0;
int _x = 0;
int _y = 0;
int _tot = 0;
int _xx = 0;
String _descrizione = "";
String _valore = "";
String _printspooler = "";
SQL.CursorWrapper _rsprinter = null;
String _aliasprinter = "";
String _pathfile = "";
// Any other printer type leaves the width at 0, so the separator lines come out empty.
if ((main_2._tipostampante).equals("EPSOT")) { 
_larghezzapagina = (int) (30);}
else if((main_2._tipostampante).equals("AURES")) { 
_larghezzapagina = (int) (34);};
_printspooler = "";
_printspooler = _printspooler+_get_impostaallineamento((int) (48));
_printspooler = _printspooler+_get_cambiadimensionefont((int) (8));
_printspooler = _printspooler+_get_scrivitesto("");
_printspooler = _printspooler+_get_cambiadimensionefont((int) (56));
_printspooler = _printspooler+_get_scrivitesto(utils._controllastringascontrino(ba,_idutente));
_printspooler = _printspooler+_get_cambiadimensionefont((int) (8));
_printspooler = _printspooler+_get_scrivitesto(_riempistringa("",_larghezzapagina,"_")+BA.ObjectToString(Common.Chr((int) (10))));
if (main_2._codicecanone.contains("NFR")) { 
_printspooler = _printspooler+_get_cambiadimensionefont((int) (8));
_printspooler = _printspooler+_get_scrivitesto_senzatrim(BA.ObjectToString(Common.Chr((int) (13)))+"- LICENZA NON DESTINATA ALLA VENDITA -"+BA.ObjectToString(Common.Chr((int) (10)))+BA.ObjectToString(Common.Chr((int) (13))));
 };
// Each record of the matrix spans _colonne values; a separator line closes every record
{
final int stepY = 1;
// _y walks every cell of every record, and the inner loop runs once per cell. With an empty matrix
// or zero _colonne the bound is -1, so no rows are printed and no modulo by zero is reached.
final int limitY = (int) (_matrice.length*_colonne-1);
_y = (int) (0) ;
for (;_y <= limitY ;_y = _y + stepY ) {
{
final int stepX = 1;
final int limitX = (int) (0);
_x = (int) (0) ;
for (;_x <= limitX ;_x = _x + stepX ) {
// _xx is the column inside the current record. When it returns to a multiple of _colonne after the
// first cell, _tot moves to the next record and a separator closes the previous one. Each row of
// _matrice and _descrizionirighe must hold at least _colonne entries.
if ((_xx%_colonne==0 && _y!=0)) { 
_tot = (int) (_tot+1);
_printspooler = _printspooler+_get_scrivitesto(_riempistringa("",_larghezzapagina,"_")+BA.ObjectToString(Common.Chr((int) (10))));
 };
if (_xx%_colonne==0) { 
_xx = (int) (0);};
// Empty cells print nothing but still advance the column, so later labels stay aligned with their
// values.
if ((_matrice[_tot][_xx]).equals("")) { 
_xx = (int) (_xx+1);
 }else {
_descrizione = utils._riempistringa(ba,_descrizionirighe[_xx],(int) (18)," ")+_matrice[_tot][_xx];
_valore = utils._controllastringascontrino(ba,_descrizione);
// A "UTENTE" value opens with its own separator and uses the larger font.
if ((_descrizionirighe[_xx]).equals("UTENTE")) { 
_printspooler = _printspooler+_get_scrivitesto(_riempistringa("",_larghezzapagina,"_")+BA.ObjectToString(Common.Chr((int) (10))));
_printspooler = _printspooler+_get_cambiadimensionefont((int) (24));
 }else {
_printspooler = _printspooler+_get_cambiadimensionefont((int) (8));
 };
_printspooler = _printspooler+_get_scrivitesto(_valore);
_xx = (int) (_xx+1);
 };
 }
};
}
};
_printspooler = _printspooler+_get_impostalunghezzapagina((int) (7));
_printspooler = _printspooler+_get_tagliapagina();
_rsprinter = new SQL.CursorWrapper();
// The local _aliasprinter hides the field. It is looked up by _idprinter and company, and stays
// empty when no printer row matches.
_rsprinter.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT     Alias FROM       Tab_Stampanti WHERE      ID = '"+BA.NumberToString(_idprinter)+"' AND IDAzienda = "+main_2._company_id)));
_aliasprinter = "";
if (_rsprinter.getRowCount()!=0) { 
_rsprinter.setPosition((int) (0));
_aliasprinter = _rsprinter.GetString("Alias");
 };
_rsprinter.Close();
DateTime.setDateFormat("yyyyMMddHHmmssSSS");
_pathfile = DateTime.Date(DateTime.getNow())+"_"+_aliasprinter+".txt";
if ((_protocollo).equals("IMINPRINT") == false) { 
File.WriteString(printspooler._targetdir+"/PRINT",_pathfile,_printspooler);
 };
return "";
}
}
