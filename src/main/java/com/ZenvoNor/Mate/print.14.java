/*
 * Builds printer command strings for event bookings, booking previews and quantity adjustments,
 * and saves each one as a .txt file in the PRINT folder under printspooler._targetdir. Each method
 * appends the output of formatting helpers (font, alignment, size, text, page length, cut) to one
 * string, then names the file with a millisecond timestamp and a printer alias. The booking method
 * reads its data from main_2._ssql, while the preview method formats values the caller passes in.
 * The adjustment method finds the order row's target printers, header type and user, works out the
 * quantity difference and writes one file per printer. The fields _protocollo and _aliasprinter
 * are shared instance state: the adjustment method sets them, and the booking methods read
 * whatever values they hold when called.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

/**
 * Builds printer receipts (event bookings, booking previews and quantity adjustments)
 * and writes them to the spool directory.
 */
@SuppressWarnings("unused")
public class print extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Output protocol: when it equals "IMINPRINT", every method builds the string but writes no file.
 * The adjustment method resets it to "ESCPOS" when no target printer is found.
 */
public String _protocollo = "";
/**
 * Printer alias used in the spool file name by both booking methods. The adjustment method
 * overwrites it with each target printer's alias in turn, so afterwards it holds the alias of the
 * last printer row.
 */
public String _aliasprinter = "";

/**
 * Prints the customer, event, seat count, table and notes for one booking and always returns "".
 * If the booking ID is not found, the content stays empty but the page length and cut commands are
 * still appended and a file is still written.
 */
public String  _generaprenotazioneevento(long _idprenotazione) throws Exception{
String _string = "";
String _cliente = "";
String _comanda = "";
String _tavolo = "";
String _note = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _efatbook = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _destini = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _dest = null;
String _nome_file = "";
_efatbook = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_destini = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_dest = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
if ((main_2._tipostampante).equals("EPSOT")) { 
}else if((main_2._tipostampante).equals("AURES")) { 
 };
_efatbook.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT * FROM Archivio_Prenotazioni WHERE ID_Prenotazione = "+BA.NumberToString(_idprenotazione))));
if (_efatbook.getRowCount()>0) { 
_efatbook.setPosition((int) (0));
// The customer is matched on both its ID and the device it came from, so an equal ID recorded by
// another device does not match.
_destini.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT RagioneSociale, Nome, Cognome, Cellulare FROM Anagrafica_EntitaContabili WHERE ID = "+BA.NumberToString(_efatbook.GetLong("IDCliente"))+" AND Device = '"+_efatbook.GetString("DeviceCliente")+"'")));
if (_destini.getRowCount()==0) { 
_cliente = "";
 }else {
_destini.setPosition((int) (0));
// The company name is trimmed, so a name made only of spaces counts as missing.
if (_destini.GetString("RagioneSociale")!= null && (_destini.GetString("RagioneSociale").trim()).equals("") == false) { 
_cliente = _destini.GetString("RagioneSociale").trim();
 }else {
_cliente = "";
 };
// Without a company name, fall back to first and last name
if ((_cliente).equals("") && _destini.GetString("Nome")!= null && _destini.GetString("Cognome")!= null) { 
_cliente = _destini.GetString("Nome")+" "+_destini.GetString("Cognome");
 };
 };
_destini.Close();
// The event description comes from the booking's IDEvento; if that row is missing, the description
// prints as empty.
_dest.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Descrizione FROM Tab_ServiziAgg_Edizioni WHERE ID = "+BA.NumberToString(_efatbook.GetLong("IDEvento")))));
if (_dest.getRowCount()==0) { 
_comanda = "";
 }else {
_dest.setPosition((int) (0));
_comanda = _dest.GetString("Descrizione");
 };
_dest.Close();
// The LEFT JOIN keeps an order that has no table, in which case Numero_Tavolo is null and prints
// as blank. If the order itself is missing, both table and notes are blanked.
_dest.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Tab_Tavoli.Numero_Tavolo, Ordine_Testa.Note FROM Ordine_Testa LEFT JOIN Tab_Tavoli ON Ordine_Testa.ID_Tavolo = Tab_Tavoli.ID_Tavolo WHERE Ordine_Testa.ID_Ordine = "+BA.NumberToString(_efatbook.GetLong("IDOrdineAssociato")))));
if (_dest.getRowCount()!=0) { 
_dest.setPosition((int) (0));
if (_dest.GetString("Numero_Tavolo")!= null) { 
_tavolo = _dest.GetString("Numero_Tavolo");
 }else {
_tavolo = "";
 };
if (_dest.GetString("Note")!= null) { 
_note = _dest.GetString("Note");
 }else {
_note = "";
 };
 }else {
_tavolo = "";
_note = "";
 };
_dest.Close();
_string = "";
_string = _string+_get_impostafont((int) (49));
_string = _string+_get_impostaallineamento((int) (49));
_string = _string+_get_cambiadimensionefont((int) (20));
_string = _string+_get_cambiadimensionefont((int) (60));
// Free text goes through utils._controllastringascontrino before printing. The numeric seat count
// is converted directly instead.
_string = _string+_get_scrivitesto(utils._controllastringascontrino(ba,_cliente));
_string = _string+_get_scrivitesto(utils._controllastringascontrino(ba,_comanda));
_string = _string+_get_scrivitesto("");
_string = _string+_get_scrivitesto("N posti: "+BA.NumberToString(_efatbook.GetInt("Posti")));
_string = _string+_get_scrivitesto("Tavolo: "+utils._controllastringascontrino(ba,_tavolo));
_string = _string+_get_scrivitesto("");
_string = _string+_get_scrivitesto("Note: "+utils._controllastringascontrino(ba,_note));
_string = _string+_get_scrivitesto("");
 }else {
_string = "";
 };
_efatbook.Close();
// This runs outside the found/not-found branch, so every output ends with the page length setting
// and a cut.
_string = _string+_get_impostalunghezzapagina((int) (5));
_string = _string+_get_tagliapagina();
// The date format is set just before each use, giving a 17-digit timestamp down to milliseconds,
// such as <17 digits>_<alias>.txt.
DateTime.setDateFormat("yyyyMMddHHmmssSSS");
_nome_file = DateTime.Date(DateTime.getNow())+"_"+_aliasprinter+".txt";
// Under IMINPRINT the string built above is discarded and nothing reaches the spool folder.
if ((_protocollo).equals("IMINPRINT") == false) { 
File.WriteString(printspooler._targetdir+"/PRINT",_nome_file,_string);
 };
return "";
}
/**
 * Same layout as the booking receipt but without database access: every value comes from the
 * arguments. It adds a phone line and a deposit line, where _importo is turned into text and then
 * formatted by utils._formattaprezzo. Always returns "".
 */
public String  _generaprenotazioneeventoanteprima(String _cliente,String _cellulare,String _descrizione,String _note,int _nrposti,double _importo) throws Exception{
String _string = "";
String _nome_file = "";
_string = "";
if ((main_2._tipostampante).equals("EPSOT")) { 
}else if((main_2._tipostampante).equals("AURES")) { 
 };
_string = _string+_get_impostafont((int) (49));
_string = _string+_get_impostaallineamento((int) (49));
_string = _string+_get_cambiadimensionefont((int) (20));
_string = _string+_get_cambiadimensionefont((int) (60));
_string = _string+_get_scrivitesto(utils._controllastringascontrino(ba,_cliente));
_string = _string+_get_scrivitesto(utils._controllastringascontrino(ba,_descrizione));
_string = _string+_get_scrivitesto("Cel. "+utils._controllastringascontrino(ba,_cellulare));
_string = _string+_get_scrivitesto("");
_string = _string+_get_scrivitesto("N posti: "+BA.NumberToString(_nrposti));
_string = _string+_get_scrivitesto("Acconto: "+utils._formattaprezzo(ba,BA.NumberToString(_importo)));
_string = _string+_get_scrivitesto("");
_string = _string+_get_scrivitesto("Note: "+utils._controllastringascontrino(ba,_note));
_string = _string+_get_scrivitesto("");
_string = _string+_get_impostalunghezzapagina((int) (5));
_string = _string+_get_tagliapagina();
DateTime.setDateFormat("yyyyMMddHHmmssSSS");
_nome_file = DateTime.Date(DateTime.getNow())+"_"+_aliasprinter+".txt";
if ((_protocollo).equals("IMINPRINT") == false) { 
File.WriteString(printspooler._targetdir+"/PRINT",_nome_file,_string);
 };
return "";
}
/**
 * Prints an adjustment or cancellation ticket for one order row after its quantity changes from
 * _qtavecc to _qtaval. Both quantities must parse as doubles; otherwise Double.parseDouble throws
 * and no file is written.
 */
public String  _generarettifica(long _idordine,long _idprodotto,String _nome,String _nota,String _qtavecc,String _qtaval,long _ideutente,long _rigaordine) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _stampanti = null;
String _query = "";
String _string = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _stampa = null;
int _nrtav = 0;
int _dom = 0;
long _idnte = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _utenza = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _acconto = null;
String[] _stringa = null;
double _diff = 0;
String _diffstring = "";
double _valnum = 0;
String _oldqtafinale = "";
double _oldqta = 0;
String _qtafinale = "";
String _stampnrsala = "";
String _nome_file = "";
int _i = 0;
_stampanti = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_stampa = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_utenza = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_acconto = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The order row is identified by order ID plus row number. If that row is absent, the Acconto
// check is skipped and printing goes ahead.
_acconto.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Acconto FROM Ordine_Det"+" "+"WHERE ID_Ordine"+" = "+BA.NumberToString(_idordine)+""+" "+"AND Riga = "+BA.NumberToString(_rigaordine))));
if (_acconto.getRowCount()!=0) { 
_acconto.setPosition((int) (0));
// Rows with Acconto = 2 are not reprinted
if (_acconto.GetInt("Acconto")==2) { 
_acconto.Close();
return "";
 };
 };
_acconto.Close();
// The UNION collects the printers set directly on the product in Listino and those listed in
// Listino_Stampanti. UNION drops duplicate rows, so a printer found both ways gets a single file.
// Descriptions are joined in the language main_2._linguamate.
_query = "SELECT ";
_query = _query+"     Tab_Stampanti.Alias AS Nome, Tab_Stampanti.ID AS ID,";
_query = _query+"Tab_Stampanti_Descrizioni.Descrizione AS Desc";
_query = _query+" FROM         Ordine_Det INNER JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' INNER JOIN Tab_Stampanti ON Listino.ID_Stampante = Tab_Stampanti.ID ";
_query = _query+"LEFT JOIN Tab_Stampanti_Descrizioni ON Tab_Stampanti.ID = Tab_Stampanti_Descrizioni.IDTab  AND Tab_Stampanti_Descrizioni.IDLingua = "+BA.NumberToString(main_2._linguamate)+" ";
_query = _query+" WHERE ";
_query = _query+"    Listino.ID_Prodotto = "+BA.NumberToString(_idprodotto);
_query = _query+" UNION SELECT ";
_query = _query+"     Tab_Stampanti.Alias AS Nome, Tab_Stampanti.ID AS ID,";
_query = _query+"Tab_Stampanti_Descrizioni.Descrizione AS Desc";
_query = _query+" FROM         Ordine_Det INNER JOIN Listino_Stampanti ON Ordine_Det.ID_Prodotto = Listino_Stampanti.IDTab AND Ordine_Det.TipoRiga <> 'T' INNER JOIN Tab_Stampanti ON Listino_Stampanti.IDStampante = Tab_Stampanti.ID ";
_query = _query+"LEFT JOIN Tab_Stampanti_Descrizioni ON Listino_Stampanti.IDStampante = Tab_Stampanti_Descrizioni.IDTab  AND Tab_Stampanti_Descrizioni.IDLingua = "+BA.NumberToString(main_2._linguamate)+" ";
_query = _query+" WHERE ";
_query = _query+"    Ordine_Det.ID_Prodotto = "+BA.NumberToString(_idprodotto);
_stampanti.setObject((android.database.Cursor)(main_2._ssql.ExecQuery(_query)));
// No printer bound to the product: look for the printer of the free-text order row
if (_stampanti.getRowCount()==0) { 
_query = "SELECT ";
_query = _query+"     Tab_Stampanti.Alias AS Nome, Tab_Stampanti.ID AS ID,";
_query = _query+"Tab_Stampanti_Descrizioni.Descrizione AS Desc";
_query = _query+" FROM         Ordine_Det INNER JOIN Ordine_RigheLibere ON Ordine_Det.ID_Ordine = Ordine_RigheLibere.ID_Ordine AND Ordine_Det.Riga = Ordine_RigheLibere.Riga_Ordine INNER JOIN Tab_Stampanti ON Ordine_RigheLibere.IDStampante = Tab_Stampanti.ID ";
_query = _query+"LEFT JOIN Tab_Stampanti_Descrizioni ON Tab_Stampanti.ID = Tab_Stampanti_Descrizioni.IDTab  AND Tab_Stampanti_Descrizioni.IDLingua = "+BA.NumberToString(main_2._linguamate)+" ";
_query = _query+" WHERE ";
_query = _query+"    Ordine_Det.ID_Ordine = "+BA.NumberToString(_idordine)+" AND Ordine_Det.Riga = "+BA.NumberToString(_rigaordine);
_stampanti.setObject((android.database.Cursor)(main_2._ssql.ExecQuery(_query)));
 };
// Only the first printer row is passed to _doinitialize. With no rows, the protocol falls back to
// "ESCPOS", and the final loop writes nothing because there is no printer to name a file after.
if (_stampanti.getRowCount()!=0) { 
_stampanti.setPosition((int) (0));
_doinitialize(_stampanti.GetLong("ID"));
 }else {
_protocollo = "ESCPOS";
 };
// The StampaNrSala company flag is passed to the table header below.
_stampa.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT StampaNrSala, StampaOperatore, StampaStampante"+" "+"FROM Flag_azienda WHERE IDAzienda = "+main_2._company_id)));
_stampa.setPosition((int) (0));
_stampnrsala = BA.NumberToString(_stampa.GetInt("StampaNrSala"));
BA.NumberToString(_stampa.GetInt("StampaStampante"));
_stampa.Close();
_string = "";
_string = _string+_get_impostafont((int) (56));
_string = _string+_get_impostaallineamento((int) (49));
// The header depends on the order: ID_Tavolo -1 uses _get_stampatestata_cas; table 0 with no
// account uses _get_stampatestata_asp_dom; table 0 with an account (e.g. IDConto 7) uses
// _get_stampatestata_cnt; any other table uses _get_stampatestata_tav. A missing order also falls
// back to _get_stampatestata_cas.
_stampa.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT ID_Tavolo, Domicilio, IDConto"+" "+"FROM Ordine_Testa WHERE ID_Ordine = "+BA.NumberToString(_idordine))));
if (_stampa.getRowCount()!=0) { 
_stampa.setPosition((int) (0));
_nrtav = _stampa.GetInt("ID_Tavolo");
_dom = _stampa.GetInt("Domicilio");
_idnte = _stampa.GetLong("IDConto");
if (_nrtav==-1) { 
_string = _string+_get_stampatestata_cas(BA.NumberToString(_idordine));
 }else if(_nrtav==0 && _idnte==0) { 
_string = _string+_get_stampatestata_asp_dom(BA.NumberToString(_idordine));
 }else if(_nrtav==0 && _idnte!=0) { 
_string = _string+_get_stampatestata_cnt(BA.NumberToString(_idordine));
 }else {
_string = _string+_get_stampatestata_tav(BA.NumberToString(_idordine),_stampnrsala);
 };
 }else {
_string = _string+_get_stampatestata_cas(BA.NumberToString(_idordine));
 };
_stampa.Close();
// Two blank lines follow the header for every protocol except IMINPRINT.
if ((_protocollo).equals("IMINPRINT")) { 
 }else {
_string = _string+_get_scrivitesto("");
_string = _string+_get_scrivitesto("");
 };
_string = _string+_get_impostafont((int) (49));
_string = _string+_get_impostaallineamento((int) (49));
// The user line is added only when the user ID is found.
_utenza.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Alias FROM Archivio_Utenti WHERE ID = "+BA.NumberToString(_ideutente))));
if (_utenza.getRowCount()!=0) { 
_utenza.setPosition((int) (0));
_string = _string+_get_cambiadimensionefont((int) (0));
_string = _string+_get_scrivitesto("UTENTE "+_utenza.GetString("Alias"));
 };
_utenza.Close();
_string = _string+_get_cambiadimensionefont((int) (56));
_string = _string+_get_impostaallineamento((int) (49));
// A licence notice line is added whenever main_2._codicecanone contains "NFR".
if (main_2._codicecanone.contains("NFR")) { 
_string = _string+_get_cambiadimensionefont((int) (8));
_string = _string+_get_scrivitesto_senzatrim("\r"+"- LICENZA NON DESTINATA ALLA VENDITA -"+"\n"+"\r");
 };
_string = _string+_get_impostafont((int) (56));
_string = _string+_get_scrivitesto(Common.CRLF);
// Both quantities are normalised before comparison: whole values are rounded, and others go
// through utils._round5up with 5. For example, "3.0" becomes "3".
_oldqta = (double)(Double.parseDouble(_qtavecc));
// Whole quantities are printed without decimals
if (_oldqta%1==0) { 
_oldqtafinale = BA.NumberToString(Common.Round(_oldqta));
 }else {
_oldqtafinale = BA.NumberToString(utils._round5up(ba,_oldqta,(int) (5)));
 };
_valnum = (double)(Double.parseDouble(_qtaval));
if (_valnum%1==0) { 
_qtafinale = BA.NumberToString(Common.Round(_valnum));
 }else {
_qtafinale = BA.NumberToString(utils._round5up(ba,_valnum,(int) (5)));
 };
// The difference is taken from the normalised strings and kept unsigned; the sign is added below.
// For example, old 3 and new 1 give 2.
_diff = Common.Abs((double)(Double.parseDouble(_oldqtafinale))-(double)(Double.parseDouble(_qtafinale)));
if (_diff%1==0) { 
_diffstring = BA.NumberToString(Common.Round(_diff));
 }else {
_diffstring = BA.NumberToString(utils._round5up(ba,_diff,(int) (5)));
 };
// The note is split on CRLF: the first line prints at a larger size and the remaining lines at
// size 0. The fallback array guarantees that element 0 exists.
_stringa = Regex.Split(Common.CRLF,_nota);
if (_stringa.length==0) { 
_stringa = new String[]{" "};
 };
// A new quantity of zero or less is a full cancellation, showing the old quantity as cancelled
// rather than a difference.
if ((double)(Double.parseDouble(_qtafinale))<=0) { 
_string = _string+_get_scrivitesto("** STORNO **");
_string = _string+_get_scrivitesto(Common.CRLF);
_string = _string+_get_impostaallineamento((int) (49));
_string = _string+_get_cambiadimensionefont((int) (48));
_string = _string+_get_scrivitesto(utils._controllastringascontrino(ba,_stringa[(int) (0)]));
_string = _string+_get_cambiadimensionefont((int) (0));
{
final int step129 = 1;
final int limit129 = (int) (_stringa.length-1);
for (_i = (int) (1) ; (step129 > 0 && _i <= limit129) || (step129 < 0 && _i >= limit129); _i = ((int)(0 + _i + step129)) ) {
_string = _string+_get_scrivitesto(utils._controllastringascontrino(ba,_stringa[_i]));
 }
};
_string = _string+_get_cambiadimensionefont((int) (48));
_string = _string+_get_scrivitesto("");
_string = _string+_get_scrivitesto("STORNATI "+_oldqtafinale);
 }else {
// If the quantity did not fall, the ticket is an adjustment with a plus sign; otherwise it is a
// cancellation with a minus sign. For example, 3 to 5 prints " (+2)", 3 to 1 prints " (-2)", and
// an unchanged quantity prints " (+0)".
if ((double)(Double.parseDouble(_qtafinale))-(double)(Double.parseDouble(_oldqtafinale))>=0) { 
_string = _string+_get_scrivitesto("** RETTIFICA **");
_string = _string+_get_scrivitesto(Common.CRLF);
_diffstring = " (+"+_diffstring+")";
 }else {
_string = _string+_get_scrivitesto("** STORNO **");
_string = _string+_get_scrivitesto(Common.CRLF);
_diffstring = " (-"+_diffstring+")";
 };
_string = _string+_get_impostaallineamento((int) (49));
_string = _string+_get_cambiadimensionefont((int) (48));
_string = _string+_get_scrivitesto(utils._controllastringascontrino(ba,_stringa[(int) (0)]));
_string = _string+_get_cambiadimensionefont((int) (0));
{
final int step152 = 1;
final int limit152 = (int) (_stringa.length-1);
for (_i = (int) (1) ; (step152 > 0 && _i <= limit152) || (step152 < 0 && _i >= limit152); _i = ((int)(0 + _i + step152)) ) {
_string = _string+_get_scrivitesto(utils._controllastringascontrino(ba,_stringa[_i]));
 }
};
_string = _string+_get_cambiadimensionefont((int) (48));
_string = _string+_get_scrivitesto(utils._controllastringascontrino(ba,_diffstring));
_string = _string+_get_cambiadimensionefont((int) (0));
_string = _string+_get_scrivitesto("");
// The main_2._dettrettcomanda setting adds explicit old and new quantity lines below the
// difference.
if (main_2._dettrettcomanda) { 
_string = _string+_get_cambiadimensionefont((int) (0));
_string = _string+_get_impostaallineamento((int) (48));
_string = _string+_get_scrivitesto("VECCHIA QUANTITA' "+_oldqtafinale);
_string = _string+_get_cambiadimensionefont((int) (0));
_string = _string+_get_scrivitesto("");
_string = _string+_get_cambiadimensionefont((int) (0));
_string = _string+_get_scrivitesto("NUOVA QUANTITA' "+_qtafinale);
 };
 };
_string = _string+_get_scrivitesto(Common.CRLF);
// The footer comes from _get_stampacoda with the user ID and is shared by every copy.
_string = _string+_get_stampacoda("","","",_ideutente,"",true,(int) (0));
// One spool file per target printer
{
// Each printer row gets the same content. The timestamp is recomputed on every pass, and the
// printer alias keeps the names apart.
final int step176 = 1;
final int limit176 = (int) (_stampanti.getRowCount()-1);
for (_i = (int) (0) ; (step176 > 0 && _i <= limit176) || (step176 < 0 && _i >= limit176); _i = ((int)(0 + _i + step176)) ) {
_stampanti.setPosition(_i);
DateTime.setDateFormat("yyyyMMddHHmmssSSS");
_nome_file = DateTime.Date(DateTime.getNow())+"_"+_stampanti.GetString("Nome")+".txt";
_aliasprinter = _stampanti.GetString("Nome");
// A file is written only when the protocol is not IMINPRINT and the built name is not empty.
if ((_protocollo).equals("IMINPRINT") == false && (_nome_file).equals("") == false) { 
File.WriteString(printspooler._targetdir+"/PRINT",_nome_file,_string);
 };
 }
};
_stampanti.Close();
return "";
}
}
