package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;
import java.util.Arrays;

/**
 * Builds kitchen tickets for the printer set in _idprinter, using _protocollo, _aliasprinter and
 * _idlinguastampante, and drops them as text files into the spool folder.
 */
public class print extends B4AClass.ImplB4AClass implements BA.SubDelegator{

public long _idprinter = 0L;
public String _protocollo = "";
public String _aliasprinter = "";
public long _idlinguastampante = 0L;

/**
 * Writes each ticket to a file and always returns "", so callers get no text back. Only rows with
 * Stampato = '0' are read. _conto picks the delivery (OrdineConsegna) when order preparation is
 * on.
 */
public String  _generacomandatagliandi(String _idordine,int _conto) throws Exception{
String _descrizione = "";
String _criteri = "";
SQL.CursorWrapper _crs = null;
SQL.CursorWrapper _crs2 = null;
SQL.CursorWrapper _rscliente = null;
SQL.CursorWrapper _crsdescaltralingua = null;
String _querylistinostampanti = "";
String _querylistino = "";
String _query = "";
String _retval = "";
String _str = "";
String _strtest = "";
String[] _righeragione = null;
String[] _righeindirizzo = null;
String[] _righecitta = null;
List _listdescrizioni = null;
List _listcodiciBarre = null;
int _w = 0;
int _i = 0;
int _successivo = 0;
boolean _copertina = false;
boolean _prossimomultigusto = false;
boolean _sostituita = false;
long _lngidmultigusto = 0L;
long _mydate = 0L;
String _tempsottocat = "";
String _nomefile = "";
String[] _desc = null;

_desc = new String[(int) (0)];
Arrays.fill(_desc,"");
// Filter on the delivery order only when order preparation is active
if (main_2._preparazordini) { 
if (main_2._uscita1immediata) { 
// With immediate first delivery, deliveries 0 and 1 go out together. For example, _conto = 1 gives
// "<= 1" and _conto = 3 gives "= 3". Without it, only _conto <= 0 collapses to "<= 0".
if (_conto<=1) { 
_criteri = " AND Ordine_Det.OrdineConsegna <= 1 ";
 }else {
_criteri = " AND Ordine_Det.OrdineConsegna = "+BA.NumberToString(_conto)+" ";
 };
 }else {
if (_conto<=0) { 
_criteri = " AND Ordine_Det.OrdineConsegna <= 0 ";
 }else {
_criteri = " AND Ordine_Det.OrdineConsegna = "+BA.NumberToString(_conto)+" ";
 };
 };
 }else {
_criteri = "";
 };
// Source two: products routed through Listino_Stampanti with layout 'STD'. Rows with TipoRiga 'T'
// are left out by the join.
_querylistinostampanti = " SELECT Ordine_Det.Riga AS RIGA, Ordine_Det.Descrizione AS Prod, Ordine_Det.Qta AS Quant, Ordine_Det.ID_Ordine, Ordine_Det.OrdineConsegna AS OC, Ordine_Det.TipoRiga AS TipoRiga, Ordine_Det.DescrizioneRicCliente AS DescrizioneRicCliente, Tab_Stampanti_Gestione.TagliaCambioUscita AS TCU, Ordine_Det.NoteRiga as NOTE, Ordine_Det.ID_Prodotto AS IDProd, Tab_Stampanti_Gestione.MostraDaConsCon As ConsConProd, Tab_Stampanti_Gestione.MostraDaConsConCat As ConsConCat, Tab_Stampanti_Gestione.MostraCatUscitePrec As MostraCatUscitePrec, Tab_Stampanti_Gestione.MostraCatUsciteSucc As MostraCatUsciteSucc, Tab_Stampanti_Gestione.MostraProdUscitePrec As MostraProdUscitePrec, Tab_Stampanti_Gestione.MostraProdUsciteSucc As MostraProdUsciteSucc, Listino_Stampanti.IDStampante As IDStp, Tab_Stampanti_Gestione.StampaIngrProd AS StampaIngrProd, Tab_Stampanti_Gestione.MostraConsDopoU0 AS MostraConsDopoU0, Tab_Stampanti_Gestione.ContrastoVariazioni AS ContrastoVariazioni, Tab_Stampanti_Gestione.BeepAttivo AS BeepAttivo, Tab_stampanti_Gestione.StampaTotali AS StampaTotali, Tab_stampanti_Gestione.MargineTop AS MargineTop, Tab_stampanti_Gestione.MargineBottom AS MargineBottom, Tab_stampanti_Gestione.MargineLeft AS MargineLeft, Tab_stampanti_Gestione.SiglaEvasione AS SiglaEvasione, Tab_Stampanti_Gestione.IDLinguaStampa as IDLinguaStampa,  Tab_Categorie_Gestione.IDTab AS IDCategoria, Tab_Categorie_Gestione.IDSottoCat AS IDSottoCategoria, Tab_Categorie_Gestione.Ordinamento AS OrdinamentoCategoria, Listino.IDMultiGusto AS IDMultiGusto FROM Ordine_Det INNER JOIN Listino_Stampanti ON Ordine_Det.ID_Prodotto = Listino_Stampanti.IDTab AND Ordine_Det.TipoRiga <> 'T' INNER JOIN Tab_Stampanti_Gestione ON Listino_Stampanti.IDStampante = Tab_Stampanti_Gestione.IDTab INNER JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' LEFT JOIN Tab_Categorie_Gestione ON Listino.ID_Categoria = Tab_Categorie_Gestione.IDTab AND Listino.IDSottoCategoria = Tab_Categorie_Gestione.IDSottoCat WHERE Ordine_Det.ID_Ordine = "
+_idordine+" AND Ordine_Det.Stampato = '0' AND Listino_Stampanti.IDStampante = "
+BA.NumberToString(_idprinter)+" AND Listino_Stampanti.Layout = 'STD' "+_criteri;
// Source three: products on their own Listino printer, unless EscludiDaStampe is set. In SQLite
// the final ORDER BY sorts the whole union. All IDMultiGusto 0 rows come first, then rows by
// delivery, category order, category, subcategory and row.
_querylistino = "SELECT     Ordine_Det.Riga AS RIGA, Ordine_Det.Descrizione AS Prod, Ordine_Det.Qta AS Quant, Ordine_Det.ID_Ordine, Ordine_Det.OrdineConsegna AS OC, Ordine_Det.TipoRiga AS TipoRiga, Ordine_Det.DescrizioneRicCliente AS DescrizioneRicCliente, Tab_Stampanti_Gestione.TagliaCambioUscita AS TCU, Ordine_det.NoteRiga as NOTE, Ordine_Det.ID_Prodotto AS IDProd, Tab_Stampanti_Gestione.MostraDaConsCon As ConsConProd, Tab_Stampanti_Gestione.MostraDaConsConCat As ConsConCat, Tab_Stampanti_Gestione.MostraCatUscitePrec As MostraCatUscitePrec, Tab_Stampanti_Gestione.MostraCatUsciteSucc As MostraCatUsciteSucc, Tab_Stampanti_Gestione.MostraProdUscitePrec As MostraProdUscitePrec, Tab_Stampanti_Gestione.MostraProdUsciteSucc As MostraProdUsciteSucc, Tab_Stampanti.ID As IDStp, Tab_Stampanti_Gestione.StampaIngrProd AS StampaIngrProd, Tab_Stampanti_Gestione.MostraConsDopoU0 AS MostraConsDopoU0, Tab_Stampanti_Gestione.ContrastoVariazioni AS ContrastoVariazioni, Tab_Stampanti_Gestione.BeepAttivo AS BeepAttivo, Tab_stampanti_Gestione.StampaTotali AS StampaTotali, Tab_stampanti_Gestione.MargineTop AS MargineTop, Tab_stampanti_Gestione.MargineBottom AS MargineBottom, Tab_stampanti_Gestione.MargineLeft AS MargineLeft, Tab_stampanti_Gestione.SiglaEvasione AS SiglaEvasione, Tab_Stampanti_Gestione.IDLinguaStampa as IDLinguaStampa, Tab_Categorie_Gestione.IDTab AS IDCategoria, Tab_Categorie_Gestione.IDSottoCat AS IDSottoCategoria, Tab_Categorie_Gestione.Ordinamento AS OrdinamentoCategoria, Listino.IDMultiGusto AS IDMultiGusto FROM         Ordine_Det INNER JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' INNER JOIN Tab_Stampanti ON Listino.ID_Stampante = Tab_Stampanti.ID INNER JOIN Tab_Stampanti_Gestione ON Tab_Stampanti.ID = Tab_Stampanti_Gestione.IDTab LEFT JOIN Tab_Categorie_Gestione ON Listino.ID_Categoria = Tab_Categorie_Gestione.IDTab AND Listino.IDSottoCategoria = Tab_Categorie_Gestione.IDSottoCat WHERE     Ordine_Det.ID_Ordine = "
+_idordine+" AND Tab_Stampanti.ID = "+BA.NumberToString(_idprinter)+" AND (Ordine_Det.Stampato = '0') "
+_criteri
+"AND (Listino.EscludiDaStampe = 0) ORDER BY IDMultiGusto, Ordine_Det.OrdineConsegna, OrdinamentoCategoria, IDCategoria, IDSottoCategoria, Ordine_Det.Riga ";
// Source one: free rows sent to any of up to five printers. They carry category 0, ordering 99999
// and IDMultiGusto 0, so they sort after categorised rows within the same delivery. UNION also
// drops rows that come back identical from more than one source.
_query = "SELECT     Ordine_Det.Riga AS RIGA, Ordine_Det.Descrizione AS Prod, Ordine_Det.Qta AS Quant, Ordine_Det.ID_Ordine, Ordine_Det.OrdineConsegna AS OC, Ordine_Det.TipoRiga AS TipoRiga, Ordine_Det.DescrizioneRicCliente AS DescrizioneRicCliente, Tab_Stampanti_Gestione.TagliaCambioUscita AS TCU, Ordine_det.NoteRiga as NOTE, Ordine_Det.ID_Prodotto AS IDProd, Tab_Stampanti_Gestione.MostraDaConsCon as ConsConProd, Tab_Stampanti_Gestione.MostraDaConsConCat as ConsConCat, Tab_Stampanti_Gestione.MostraCatUscitePrec As MostraCatUscitePrec, Tab_Stampanti_Gestione.MostraCatUsciteSucc As MostraCatUsciteSucc, Tab_Stampanti_Gestione.MostraProdUscitePrec As MostraProdUscitePrec, Tab_Stampanti_Gestione.MostraProdUsciteSucc As MostraProdUsciteSucc, Tab_Stampanti.ID as IDStp, Tab_Stampanti_Gestione.StampaIngrProd AS StampaIngrProd, Tab_Stampanti_Gestione.MostraConsDopoU0 AS MostraConsDopoU0, Tab_Stampanti_Gestione.ContrastoVariazioni AS ContrastoVariazioni, Tab_Stampanti_Gestione.BeepAttivo AS BeepAttivo, Tab_stampanti_Gestione.StampaTotali AS StampaTotali, Tab_stampanti_Gestione.MargineTop AS MargineTop, Tab_stampanti_Gestione.MargineBottom AS MargineBottom, Tab_stampanti_Gestione.MargineLeft AS MargineLeft, Tab_stampanti_Gestione.SiglaEvasione AS SiglaEvasione, Tab_Stampanti_Gestione.IDLinguaStampa as IDLinguaStampa,  0 AS IDCategoria, 0 AS IDSottoCategoria, 99999 AS OrdinamentoCategoria, 0 AS IDMultiGusto FROM         Ordine_Det INNER JOIN Ordine_RigheLibere ON Ordine_Det.ID_Ordine = Ordine_RigheLibere.ID_Ordine AND Ordine_Det.Riga = Ordine_RigheLibere.Riga_Ordine INNER JOIN Tab_Stampanti ON Ordine_RigheLibere.IDStampante = Tab_Stampanti.ID OR Ordine_RigheLibere.IDStampante2 = Tab_Stampanti.ID OR Ordine_RigheLibere.IDStampante3 = Tab_Stampanti.ID OR Ordine_RigheLibere.IDStampante4 = Tab_Stampanti.ID OR Ordine_RigheLibere.IDStampante5 = Tab_Stampanti.ID INNER JOIN Tab_Stampanti_Gestione ON Tab_Stampanti.ID = Tab_Stampanti_Gestione.IDTab WHERE     Ordine_Det.ID_Ordine = "
+_idordine+" AND Tab_Stampanti.ID = "+BA.NumberToString(_idprinter)+" AND (Ordine_Det.Stampato = '0') "
+_criteri+" UNION "+_querylistinostampanti+" UNION "+_querylistino;
_crs = new SQL.CursorWrapper();
_crs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery(_query)));
// With nothing to print, no file is written.
if (_crs.getRowCount()==0) { 
_crs.Close();
return "";};
// Font size is reset once, before the first header, and is not repeated after each cut.
_retval = _retval+_get_cambiadimensionefont((int) (0));
// The header is printed before the first row and again after every cut
_copertina = Common.True;
{
final int step262 = 1;
final int limit262 = (int) (_crs.getRowCount()-1);
_w = (int) (0) ;
for (;_w <= limit262 ;_w = _w + step262 ) {
_crs.setPosition(_w);
if (_copertina) { 
_crs2 = new SQL.CursorWrapper();
_crs2.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT * FROM Anagrafica_EntitaContabili WHERE IDAzienda = "+main_2._company_id+" AND PuntoVendita = '1' AND Anagrafica_EntitaContabili.ID = "+BA.NumberToString(main_2._idpuntovendita))));
// If the point of sale has no record, the header still prints the order number and client.
if (_crs2.getRowCount()!=0) { 
_crs2.setPosition((int) (0));
_retval = _retval+_get_impostaallineamento((int) (49));
_retval = _retval+_get_cambiadimensionefont((int) (8));
_retval = _retval+_get_cambiadimensionefont_evo((int) (17));
_str = utils._controllastringascontrino(ba,_crs2.GetString("RagioneSociale"));
// The business name wraps at 40 characters, while the address and city lines wrap at 32.
_righeragione = utils._ottienimultirigasmart(ba,_str,(int) (40));
_righeindirizzo = utils._ottienimultirigasmart(ba,utils._controllastringascontrino(ba,_crs2.GetString("Indirizzo").toUpperCase()),(int) (32));
_righecitta = utils._ottienimultirigasmart(ba,utils._controllastringaquery(ba,_crs2.GetString("Citta")+", "+_crs2.GetString("Cap")+", "+_crs2.GetString("Provincia")).toUpperCase(),(int) (32));
for (_i = 0;_i <= _righeragione.length-1;_i++) {
_retval = _retval+_get_scrivitesto(_righeragione[_i]);
 }
_retval = _retval+_get_cambiadimensionefont((int) (0));
_retval = _retval+_get_cambiadimensionefont_evo((int) (0));
for (_i = 0;_i <= _righeindirizzo.length-1;_i++) {
_retval = _retval+_get_scrivitesto(_righeindirizzo[_i]);
 }
for (_i = 0;_i <= _righecitta.length-1;_i++) {
_retval = _retval+_get_scrivitesto(_righecitta[_i]);
 }
// The VAT number is printed when present; otherwise the tax code is used.
if (_crs2.GetString("PartitaIva")!= null && _crs2.GetString("PartitaIva").equals("")==false) { 
_retval = _retval+_get_scrivitesto("P.IVA: "+_crs2.GetString("PartitaIva").toUpperCase());
 }else {
_retval = _retval+_get_scrivitesto("COD.F: "+_crs2.GetString("CodiceFiscale").toUpperCase());
 };
_retval = _retval+_get_cambiadimensionefont_evo((int) (0));
 };
_retval = _retval+_get_scrivitesto("");
_retval = _retval+_get_impostaallineamento((int) (48));
_retval = _retval+_get_cambiadimensionefont_evo((int) (0));
_retval = _retval+_get_scrivitesto("ORDINE: "+_idordine);
_rscliente = new SQL.CursorWrapper();
_rscliente.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT PersonaRif FROM Ordine_Testa WHERE ID_Ordine = "+_idordine)));
if (_rscliente.getRowCount()!=0) { 
_rscliente.setPosition((int) (0));
if (_rscliente.GetString("PersonaRif")!= null && _rscliente.GetString("PersonaRif").trim().length()>0) { 
_retval = _retval+_get_scrivitesto("CLIENTE: "+_rscliente.GetString("PersonaRif").trim());
 };
 };
_rscliente.Close();
_retval = _retval+_get_scrivitesto("");
_copertina = Common.False;
 };
_lngidmultigusto = _crs.GetLong("IDMultiGusto");
if (_lngidmultigusto==0) { 
_retval = _retval+_get_cambiadimensionefont_evo((int) (17));
_retval = _retval+_get_scrivitesto("");
_descrizione = _crs.GetString("Prod");
// Use the description in the printer's language when one is set
if (_crs.GetString("IDLinguaStampa").equals("-1")==false && _crs.GetLong("IDProd")!=0 && _crs.GetString("TipoRiga").equals("L")) { 
_crsdescaltralingua = new SQL.CursorWrapper();
_crsdescaltralingua.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Descrizione FROM Listino_Descrizioni WHERE IDTab = "+BA.NumberToString(_crs.GetLong("IDProd"))+" AND IDLingua = "+_crs.GetString("IDLinguaStampa"))));
if (_crsdescaltralingua.getRowCount()>0) { 
_crsdescaltralingua.setPosition((int) (0));
if (_crsdescaltralingua.GetString("Descrizione")!= null && _crsdescaltralingua.GetString("Descrizione").equals("")==false) { 
_descrizione = _crsdescaltralingua.GetString("Descrizione");
 };
 };
_crsdescaltralingua.Close();
 };
_desc = utils._ottienimultirigasmart(ba,_descrizione,(int) (40));
{
final int step359 = 1;
final int limit359 = (int) (_desc.length-1);
_i = (int) (0) ;
for (;_i <= limit359 ;_i = _i + step359 ) {
if (_i>0) { 
_retval = _retval+_get_scrivitesto_senzatrim("    ");
 }else {
// Whole quantities print without decimals, so 2.0 becomes "2x" and 1.5 becomes "1.5x".
// Continuation lines get four spaces so the text lines up under the first line.
if (_crs.GetDouble("Quant")%1==0) { 
_retval = _retval+_get_scrivitesto_senzatrim(utils._riempistringasx(ba,BA.NumberToString(_crs.GetInt("Quant"))+"x",(int) (4)," "));
 }else {
_retval = _retval+_get_scrivitesto_senzatrim(utils._riempistringasx(ba,BA.NumberToString(_crs.GetDouble("Quant"))+"x",(int) (4)," "));
 };
 };
_retval = _retval+_get_scrivitesto(_desc[_i]);
 }
};
if ((_crs.GetString("DescrizioneRicCliente")!= null && _crs.GetString("DescrizioneRicCliente").trim().length()>0)) { 
_retval = _retval+_get_cambiadimensionefont_evo((int) (0));
_retval = _retval+_get_scrivitesto_senzatrim("        ");
_retval = _retval+_get_scrivitesto(main_2._titolodescriccliente+": "+_crs.GetString("DescrizioneRicCliente"));
 };
 }else {
_retval = _retval+_get_impostaallineamento((int) (49));
_listcodiciBarre = new List();
_listdescrizioni = new List();
_listcodiciBarre.Initialize();
_listdescrizioni.Initialize();
_crs2 = new SQL.CursorWrapper();
// One entry per component of the multi-flavour row, in Riga_Prodotto order. The label is the
// subcategory text in the printer language. The code is the first character of the barcode, or ""
// when there is none.
_crs2.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Listino.IDSottoCategoria, Listino.BarCode FROM Ordine_RigheMultiple INNER JOIN Listino ON  Ordine_RigheMultiple.ID_Prodotto = Listino.ID_Prodotto WHERE Ordine_RigheMultiple.ID_Ordine = "+_idordine+
" AND Ordine_RigheMultiple.Riga_Ordine = "+BA.NumberToString(_crs.GetInt("RIGA"))+" ORDER BY Ordine_RigheMultiple.Riga_Prodotto ")));
{
final int step374 = 1;
final int limit374 = (int) (_crs2.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit374 ;_i = _i + step374 ) {
_crs2.setPosition(_i);
_tempsottocat = utils._controllastringascontrino(ba,utils._getdescelemento(ba,_crs2.GetLong("IDSottoCategoria"),"Tab_SottoCategorie",_idlinguastampante));
if (_crs2.GetString("BarCode")!= null && _crs2.GetString("BarCode").length()>0) { 
_str = _crs2.GetString("BarCode").substring((int) (0),(int) (1));
 }else {
_str = "";
 };
_listcodiciBarre.Add((Object)(_str));
_listdescrizioni.Add((Object)(_tempsottocat));
 }
};
_crs2.Close();
// Sizes are printed two per line
_i = (int) (0);
while (_i<_listcodiciBarre.getSize()) {
_retval = _retval+_get_sfondonero(Common.True);
_str = BA.ObjectToString(_listdescrizioni.Get(_i));
_retval = _retval+_get_cambiadimensionefont_evo((int) (17));
_retval = _retval+_get_scrivitesto_senzatrim(_str);
_strtest = _str;
_successivo = _i+1;
if (_successivo<_listcodiciBarre.getSize()) { 
_str = BA.ObjectToString(_listdescrizioni.Get(_successivo));
_retval = _retval+_get_cambiadimensionefont_evo((int) (17));
// The gap between two labels is 7 - len1/2 - len2/2 + 2, with each half truncated. For "MEDIO" (5)
// and "PICCOLO" (7) that is 7 - 2 - 3 + 2 = 4 spaces.
_retval = _retval+_get_scrivitesto_senzatrim(utils._riempistringa(ba,"",(int) (7-(int) (_strtest.length()/2.0)-(int) (_str.length()/2.0)+2)," ")+_str);
 };
_retval = _retval+_get_scrivitesto("");
_retval = _retval+_get_sfondonero(Common.False);
_strtest = BA.ObjectToString(_listcodiciBarre.Get(_i));
_retval = _retval+_get_cambiadimensionefont_evo((int) (119));
_retval = _retval+_get_scrivitesto_senzatrim(_strtest);
if (_successivo<_listcodiciBarre.getSize()) { 
_strtest = BA.ObjectToString(_listcodiciBarre.Get(_successivo));
_retval = _retval+_get_cambiadimensionefont_evo((int) (17));
_retval = _retval+_get_scrivitesto_senzatrim(utils._riempistringasx(ba,"",(int) (5)," "));
_retval = _retval+_get_cambiadimensionefont_evo((int) (119));
_retval = _retval+_get_scrivitesto_senzatrim(_strtest);
// Moving to the partner here, plus the increment below, advances two entries per line. With an odd
// count, the last entry prints alone.
_i = _successivo;
 };
_i = (int) (_i+1);
_retval = _retval+_get_scrivitesto("");
 }
;
if (_crs.GetString("DescrizioneRicCliente")!= null && _crs.GetString("DescrizioneRicCliente").trim().length()>0) { 
_retval = _retval+_get_cambiadimensionefont_evo((int) (0));
_retval = _retval+_get_scrivitesto(main_2._titolodescriccliente+": "+_crs.GetString("DescrizioneRicCliente"));
 };
 };
_retval = _retval+_get_scrivitesto("");
// A ticket is closed after a multi-flavour row, after the last row, or before a multi-flavour row
if (_lngidmultigusto==0 && _w<_crs.getRowCount()-1) { 
_crs.setPosition(_w+1);
_prossimomultigusto = _crs.GetLong("IDMultiGusto")>0;
_crs.setPosition(_w);
 }else {
_prossimomultigusto = false;
 };
// Given the sort, all plain rows form one ticket, and each multi-flavour row becomes its own
// ticket.
if (_lngidmultigusto>0 || _w==_crs.getRowCount()-1 || _prossimomultigusto) { 
_retval = _retval+_get_impostaallineamento((int) (49));
_retval = _retval+_get_cambiadimensionefont_evo((int) (0));
// A barcode is printed only for ESCPOS and IMINPRINT. Any other protocol gets no barcode.
if ((_protocollo).equals("ESCPOS")) { 
_retval = _retval+_get_stampabarcodeescpos(_idordine);
 }else 
if ((_protocollo).equals("IMINPRINT")) { 
_retval = _retval+_get_stampabarcode(_idordine);
 };
_retval = _retval+_get_scrivitesto("");
_mydate = DateTime.getNow();
// Date and time formats are global and are switched to the file-name pattern further down. They
// must be set again here before every footer.
DateTime.setDateFormat("dd/MM/yyyy");
DateTime.setTimeFormat("HH:mm");
_retval = _retval+_get_cambiadimensionefont((int) (0));
_retval = _retval+_get_impostaallineamento((int) (50));
_retval = _retval+_get_scrivitesto(BA.ObjectToString(Common.Chr((int) (10)))+DateTime.Date(_mydate)+" "+DateTime.Time(_mydate));
_retval = _retval+_get_cambiadimensionefont((int) (0));
_retval = _retval+_get_stampacoda("0","","",(long) (0),"",Common.True,_crs.GetInt("MargineBottom"));
if ((_protocollo).equals("IMINPRINT")==false) { 
// _criteri is reused as query text, since the row filter is no longer needed. This finds a second
// printer set for the room of the order's table. Only the first match is used.
_criteri = "SELECT     Tab_Stampanti_Sec.Alias AS AliasSost, Tab_Stampanti_Sale.Sostituisce AS Sost FROM     (((Tab_Stampanti AS Tab_Stampanti_pri\tINNER JOIN Tab_Stampanti_Sale ON Tab_Stampanti_pri.ID = Tab_Stampanti_Sale.IDTab ) INNER JOIN Tab_Stampanti As Tab_Stampanti_Sec ON Tab_Stampanti_Sale.IDSecondaStampante = Tab_Stampanti_Sec.ID) INNER JOIN Tab_Tavoli  ON Tab_Stampanti_Sale.IDSala = Tab_Tavoli.ID_Stanza ) INNER JOIN Ordine_Testa ON Tab_Tavoli.ID_Tavolo = Ordine_Testa.ID_Tavolo WHERE     (Tab_Stampanti_pri.ID = "
+BA.NumberToString(_idprinter)+") AND (Ordine_Testa.ID_Ordine = "+_idordine+") ";
_crs2 = new SQL.CursorWrapper();
_crs2.setObject((android.database.Cursor)(main_2._ssql.ExecQuery(_criteri)));
if (_crs2.getRowCount()!=0) { 
_crs2.setPosition((int) (0));
// With Sost = 1 the ticket goes only to the second printer. With Sost = 0 the second printer gets
// a copy and this printer still gets its own file below.
_sostituita = _crs2.GetInt("Sost")==1;
DateTime.setDateFormat("yyyyMMddHHmmssSSS");
// File names are a millisecond timestamp, then "_", then the printer alias, then ".txt".
_nomefile = DateTime.Date(DateTime.getNow())+"_"+_crs2.GetString("AliasSost")+".txt";
File.WriteString(printspooler._targetdir+"/PRINT",_nomefile,_retval);
Common.LogImpl("438273439","CREATO STAMPA "+_idordine+" "+_nomefile,Colors.Magenta);
 }else {
_sostituita = false;
 };
_crs2.Close();
// Without a replacement printer the file goes to this printer
if (Common.Not(_sostituita)) { 
DateTime.setDateFormat("yyyyMMddHHmmssSSS");
_nomefile = DateTime.Date(DateTime.getNow())+"_"+_aliasprinter+".txt";
File.WriteString(printspooler._targetdir+"/PRINT",_nomefile,_retval);
Common.LogImpl("438273448","CREATO STAMPA "+_idordine+" "+_nomefile,Colors.Magenta);
 };
 };
// Clears the buffer and re-arms the header so the next ticket starts on its own.
_retval = "";
_copertina = Common.True;
 };
 }
};
_crs.Close();
return "";
}
}
