/*
 * Prints receipts on a cash register by writing text commands to an already opened AsyncStreams
 * connection, waiting utils._sleep2 after writes so the device can keep up. Order lines come from
 * the parallel arrays _o_riga, _o_qnta and _o_idfs, and each index is looked up in the shared
 * database main_2._ssql for description, category and amount. The non-fiscal printout lists only
 * lines whose category is not fiscal and adds its own totals. The fiscal printout sends sale,
 * discount, cover charge and payment commands, keeps a log of them and saves it to a file. Fields
 * must be filled before a print method runs, and each print method ends by raising
 * StampaScontrino_completed through a delayed call.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;
import anywheresoftware.b4a.sql.SQL;

public class printreceipt extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Order being printed; when it is 0 both print methods send nothing but still raise the
     * completion event.
     */
    public long _id_ordine = 0L;
    public int _numcoperti = 0;
    public double _sconto_e = 0;
    /**
     * Row numbers in Ordine_Det; _o_qnta and _o_idfs are read at the same index, so they need at
     * least as many entries as this array.
     */
    public int[] _o_riga = null;
    public double[] _o_qnta = null;
    public long[] _o_idfs = null;
    public String _ipmisuratore = "";
    /**
     * Pause passed to utils._sleep2 between commands; some writes in the fiscal method use
     * main_2._ritardocassa instead.
     */
    public int _ritardocassa = 0;
    /**
     * When true the fiscal command log is also handed to utils._scrivilogrt with _ipmisuratore.
     */
    public boolean _logrt = false;
    /**
     * The non-fiscal method closes this stream and _pntrcptsocket on every call, so both must be
     * reopened before another print.
     */
    public AsyncStreams _pntrcptstream = null;
    public SocketWrapper _pntrcptsocket = null;
    /**
     * Read by the fiscal method for amount, tender number and payment code; an empty array means
     * no explicit payments.
     */
    public main_2._pagamento[] _ordine_pagamenti = null;
    public long _utenteesec_id = 0L;

/**
 * Sends a non-fiscal receipt with the lines whose entry in _o_idfs equals _idfiscale, then closes
 * stream and socket and raises the completion event. The close runs even when the guard fails, so
 * _pntrcptstream and _pntrcptsocket must not be null.
 */
public String  _ditron_stampascontrinononfiscale(long _idfiscale) throws Exception{
if (_pntrcptstream.IsInitialized() && _id_ordine!=0L) { 
// Opens the non-fiscal receipt
_pntrcptstream.Write("j".getBytes("UTF8"));
utils._sleep2(ba,_ritardocassa);
if (main_2._codicecanone.contains("NFR")) { 
_pntrcptstream.Write("\"--- LICENZA NON DESTINATA ---\"@".getBytes("UTF8"));
utils._sleep2(ba,_ritardocassa);
_pntrcptstream.Write("\"--- ALLA VENDITA ---\"@".getBytes("UTF8"));
utils._sleep2(ba,_ritardocassa);
_pntrcptstream.Write("\" \"@".getBytes("UTF8"));
utils._sleep2(ba,_ritardocassa);
 };
// Header line: "EURO" padded to 42 characters, wrapped in quotes and ended by "@" like every text
// line sent here.
String _intestazione = "\""+utils._riempistringasx(ba,"EURO",42," ")+"\"@";
_pntrcptstream.Write(_intestazione.getBytes("UTF8"));
utils._sleep2(ba,_ritardocassa);
// With an empty _o_riga, _limit is -1 and the loop body never runs.
int _limit = _o_riga.length-1;
double _valoretot = 0;
for (int _j = 0; _j <= _limit; _j++) {
// Indexes of other fiscal entities are skipped without querying the database.
if (_o_idfs[_j]==_idfiscale) { 
String _actsp = "Select Listino.ID_Prodotto as ID, Ordine_Det.Descrizione as Prod, Ordine_Det.Qta As Quant, Ordine_Det.Prezzo As Pre, Ordine_Det.Riga As Rig, Tab_Categorie_Descrizioni.Descrizione AS Cat FROM Ordine_Det LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' LEFT JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab AND Tab_Categorie_Descrizioni.IDLingua = 0 WHERE Ordine_Det.ID_Ordine = "+BA.NumberToString(_id_ordine)+" AND Ordine_det.Riga = "+BA.NumberToString(_o_riga[_j]);
SQL.CursorWrapper _opcsr = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery(_actsp));
if (_opcsr.getRowCount()!=0) { 
_opcsr.setPosition(0);
// Only non-fiscal lines are printed: lines without a product or with a fiscal category are skipped
if (_opcsr.GetInt("ID")!=0 ? utils._controllafiscalitacategoria(ba,_opcsr.GetInt("ID")) : true) {
// Closed here because continue jumps past the close below; this path also skips the pause.
_opcsr.Close();
continue;
 };
// A nonzero value marks the line with " +Variaz." in its description.
double _v = utils._calcolavalorevariazioni(ba,BA.NumberToString(_id_ordine),_opcsr.GetString("Rig"),0,true);
SQL.CursorWrapper _qtamy = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Tab_UnitaMisura_Gestione.Decimali As Decimali, Tab_UnitaMisura_Gestione.DecimaliPrzProdotti As DecimaliPrzProdotti FROM Listino INNER JOIN Tab_UnitaMisura_Gestione ON Listino.IDUnMisura = Tab_UnitaMisura_Gestione.IDTab WHERE Listino.ID_Prodotto = "+BA.NumberToString(_opcsr.GetLong("ID"))));
int _prezzodec;
int _qtadec;
// Without a unit-of-measure row the quantity gets 0 decimals and the price 2.
if (_qtamy.getRowCount()>0) { 
_qtamy.setPosition(0);
_qtadec = _qtamy.GetInt("Decimali");
_prezzodec = _qtamy.GetInt("DecimaliPrzProdotti");
 }else {
_qtadec = 0;
_prezzodec = 2;
 };
_qtamy.Close();
double _dtk = utils._calcolatotalerigaordine(ba,(int) _id_ordine,_opcsr.GetInt("Rig"));
String _dp = utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_dtk,_prezzodec)));
double _qtactp = _o_qnta[_j];
// The gross total adds the computed amount times the quantity, e.g. 2.50 with quantity 3 adds
// 7.50.
_valoretot += _dtk*_qtactp;
String _qtacts;
// Whole quantities print with no decimals (2.0 gives "2"); others are rounded to _qtadec, e.g.
// 1.25 with one decimal.
if (_qtactp%1.0==0.0) { 
_qtacts = BA.NumberToString(Common.Round(_qtactp));
 }else {
_qtacts = BA.NumberToString(utils._round5up(ba,_o_qnta[_j],_qtadec));
 };
String _numakt;
// The category name replaces the product name only when the flag is set and the category is not
// null.
if (main_2._stmpcatnoart && _opcsr.GetString("Cat")!= null) { 
_numakt = _opcsr.GetString("Cat");
 }else {
_numakt = _opcsr.GetString("Prod");
 };
// Layout: quantity padded to 3, "x ", description padded to 23 with " +Variaz." when variations
// exist, price padded to 7.
String _riga = _v!=0.0
        ? "\""+utils._riempistringasx(ba,_qtacts,3," ")+"x "+utils._riempistringa(ba,utils._controllastringascontrino(ba,_numakt)+" +Variaz.",23," ")+utils._riempistringasx(ba,_dp,7," ")+"\"@"
        : "\""+utils._riempistringasx(ba,_qtacts,3," ")+"x "+utils._riempistringa(ba,utils._controllastringascontrino(ba,_numakt),23," ")+utils._riempistringasx(ba,_dp,7," ")+"\"@";
_pntrcptstream.Write(_riga.getBytes("UTF8"));
 };
_opcsr.Close();
utils._sleep2(ba,_ritardocassa);
 }
};
// With a discount: TOT. LORDO shows the gross, then VALORE SCONTO, and the discount is subtracted,
// e.g. 30.00 gross and 5 discount give TOT. EURO 25.00.
if (_sconto_e>0.0) { 
_pntrcptstream.Write("\" \"@".getBytes("UTF8"));
utils._sleep2(ba,_ritardocassa);
String _totlordo = "\"TOT. LORDO "+utils._riempistringasx(ba,utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_valoretot,2))),24," ")+"\"@";
_pntrcptstream.Write(_totlordo.getBytes("UTF8"));
utils._sleep2(ba,_ritardocassa);
String _s = utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_sconto_e,2)));
String _rigasconto = "\"VALORE SCONTO "+utils._riempistringasx(ba,_s,21," ")+"\"@";
_pntrcptstream.Write(_rigasconto.getBytes("UTF8"));
utils._sleep2(ba,_ritardocassa);
_valoretot = _valoretot-_sconto_e;
 };
_pntrcptstream.Write("\" \"@".getBytes("UTF8"));
String _totale = "\"TOT. EURO "+utils._riempistringasx(ba,utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_valoretot,2))),25," ")+"\"@";
_pntrcptstream.Write(_totale.getBytes("UTF8"));
_pntrcptstream.Write("\" \"@".getBytes("UTF8"));
// Closes the non-fiscal receipt
_pntrcptstream.Write("J".getBytes("UTF8"));
utils._sleep2(ba,_ritardocassa);
 };
_pntrcptstream.Close();
_pntrcptsocket.Close();
// Raised on every call, printed or not.
Common.CallSubDelayed(ba,this,"StampaScontrino_completed");
return "";
}
public void  _dtr_stampascontrino(long _idfiscale) throws Exception{
ResumableSub_DTR_StampaScontrino rsub = new ResumableSub_DTR_StampaScontrino(this,_idfiscale);
rsub.resume(ba, null);
}
/**
 * Sends a fiscal receipt starting with "K": optional order, operator, reference and licence lines,
 * then sale lines, cover charge, global discount, payments and a cash remainder. Commands from the
 * sale lines onward are added to _log, which is written to ULTIMO_SCONTRINO.txt (replaced each
 * time) and, if _logrt is set, to the RT log. Stream and socket stay open; the completion event is
 * raised even when the guard fails.
 */
public String  _epson_stampascontrino(long _idfiscale) throws Exception{
if (_pntrcptstream.IsInitialized() && _id_ordine!=0L) { 
_pntrcptstream.Write("K".getBytes("UTF8"));
// Every command sent is also collected here for the log and the last-receipt file
String _log = BA.ObjectToString(Common.Chr(10))+"K";
utils._sleep2(ba,_ritardocassa);
if (main_2._stmpordsuscontrino) { 
_pntrcptstream.Write("\"\"@".getBytes("UTF8"));
utils._sleep2(ba,_ritardocassa);
String _rigaordine = "\"ORDINE "+BA.NumberToString(_id_ordine)+"\"@";
_pntrcptstream.Write(_rigaordine.getBytes("UTF8"));
utils._sleep2(ba,_ritardocassa);
_pntrcptstream.Write("\"\"@".getBytes("UTF8"));
utils._sleep2(ba,_ritardocassa);
 };
if (main_2._stampaopscontrino.equals("1")) { 
SQL.CursorWrapper _opcsr = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Archivio_Utenti.Alias AS Alias FROM Archivio_Utenti WHERE Archivio_Utenti.ID = "+BA.NumberToString(_utenteesec_id)));
if (_opcsr.getRowCount()!=0) { 
_opcsr.setPosition(0);
if (_opcsr.GetString("Alias")!= null) { 
String _rigaoperatore = "\"OPERATORE: "+_opcsr.GetString("Alias")+"\"@";
_pntrcptstream.Write(_rigaoperatore.getBytes("UTF8"));
utils._sleep2(ba,main_2._ritardocassa);
_pntrcptstream.Write("\"\"@".getBytes("UTF8"));
utils._sleep2(ba,main_2._ritardocassa);
 };
 };
_opcsr.Close();
 };
// The reference is trimmed and cut to 38 characters; an empty reference prints nothing.
if (main_2._stmprifsuscontrino) { 
SQL.CursorWrapper _opcsr = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT PersonaRif FROM Ordine_Testa WHERE ID_Ordine = "+BA.NumberToString(_id_ordine)));
if (_opcsr.getRowCount()!=0) { 
_opcsr.setPosition(0);
if (_opcsr.GetString("PersonaRif")!= null) { 
String _rif = _opcsr.GetString("PersonaRif").trim();
if (_rif.length()>38) { 
_rif = _rif.substring(0,38);
 };
if (!_rif.equals("")) { 
String _rigarif = "\"RIF.: "+utils._controllastringascontrino(ba,_rif)+"\"@";
_pntrcptstream.Write(_rigarif.getBytes("UTF8"));
utils._sleep2(ba,main_2._ritardocassa);
_pntrcptstream.Write("\"\"@".getBytes("UTF8"));
utils._sleep2(ba,main_2._ritardocassa);
 };
 };
 };
_opcsr.Close();
 };
if (main_2._codicecanone.contains("NFR")) { 
_pntrcptstream.Write("\"\"@39F".getBytes("UTF8"));
utils._sleep2(ba,_ritardocassa);
_pntrcptstream.Write("\"           ----- LICENZA SOFTWARE NON DESTINATA ALLA VENDITA -----\"@39F".getBytes("UTF8"));
utils._sleep2(ba,_ritardocassa);
 };
int _limit = _o_riga.length-1;
for (int _j = 0; _j <= _limit; _j++) {
String _actsp = "Select Listino.ID_Prodotto as ID, Ordine_Det.Descrizione as Prod, Ordine_Det.Qta As Quant, Ordine_Det.Prezzo As Pre, Ordine_Det.Riga As Rig, Tab_Categorie_Descrizioni.Descrizione AS Cat, Ordine_Det.ScontoV AS ScontoV, Ordine_Det.ScontoP AS ScontoP, Ordine_Det.IDIntFiscale AS IDIntFiscale FROM Ordine_Det LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' LEFT JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab AND Tab_Categorie_Descrizioni.IDLingua = 0 WHERE Ordine_Det.ID_Ordine = "+BA.NumberToString(_id_ordine)+" AND Ordine_det.Riga = "+BA.NumberToString(_o_riga[_j]);
SQL.CursorWrapper _opcsr = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery(_actsp));
if (_opcsr.getRowCount()!=0) { 
_opcsr.setPosition(0);
long _idintfiscale = _opcsr.GetLong("IDIntFiscale");
// A line with no fiscal entity of its own counts as the default entity.
if (_idintfiscale==0L) { 
_idintfiscale = main_2._id_int_fisc_default;
 };
// With multi-fiscality active only the lines of the requested fiscal entity are printed
if (_idfiscale!=0L && _idfiscale!=_idintfiscale && main_2._multifiscalita_attiva) { 
_opcsr.Close();
continue;
 };
boolean _fiscale;
// A line without a product counts as fiscal, so it is printed here while the non-fiscal method
// skips it.
if (_opcsr.GetInt("ID")!=0) { 
_fiscale = utils._controllafiscalitacategoria(ba,_opcsr.GetInt("ID"));
 }else {
_fiscale = true;
 };
if (!_fiscale) { 
_opcsr.Close();
continue;
 };
double _v = utils._calcolavalorevariazioni(ba,BA.NumberToString(_id_ordine),_opcsr.GetString("Rig"),0,true);
// Amount converted to cents, e.g. 1.50 gives 150.
int _prezzocent = (int) Common.Round(utils._calcolatotalerigaordine(ba,(int) _id_ordine,_opcsr.GetInt("Rig"))*100.0);
String _numakt;
if (main_2._stmpcatnoart && _opcsr.GetString("Cat")!= null) { 
_numakt = _opcsr.GetString("Cat");
 }else {
_numakt = _opcsr.GetString("Prod");
 };
// Lines with zero amount or zero quantity send no command.
if (_prezzocent==0 || _o_qnta[_j]==0.0) { 
_opcsr.Close();
continue;
 };
String _comando;
// Sale command: quoted description, quantity, "*", cents, "H", department, "R", e.g.
// "Acqua"2*150H<department>R; negative amounts insert "0M" after the description.
if (_prezzocent>0) { 
if (_v!=0.0) { 
_comando = "\""+utils._controllastringascontrino(ba,_numakt)+" +Variaz.\""+BA.NumberToString(_o_qnta[_j])+"*"+BA.NumberToString(_prezzocent)+"H"+BA.NumberToString(utils._calcolarepartoprodotto(ba,_opcsr.GetInt("ID"),_opcsr.GetInt("Rig"),BA.NumberToString(_id_ordine)))+"R";
 }else {
_comando = "\""+utils._controllastringascontrino(ba,_numakt)+"\""+BA.NumberToString(_o_qnta[_j])+"*"+BA.NumberToString(_prezzocent)+"H"+BA.NumberToString(utils._calcolarepartoprodotto(ba,_opcsr.GetInt("ID"),_opcsr.GetInt("Rig"),BA.NumberToString(_id_ordine)))+"R";
 };
 }else if (_v!=0.0) { 
_comando = "\""+utils._controllastringascontrino(ba,_numakt)+" +Variaz.\"0M"+BA.NumberToString(_o_qnta[_j])+"*"+BA.NumberToString(_prezzocent)+"H"+BA.NumberToString(utils._calcolarepartoprodotto(ba,_opcsr.GetInt("ID"),_opcsr.GetInt("Rig"),BA.NumberToString(_id_ordine)))+"R";
 }else {
_comando = "\""+utils._controllastringascontrino(ba,_numakt)+"\"0M"+BA.NumberToString(_o_qnta[_j])+"*"+BA.NumberToString(_prezzocent)+"H"+BA.NumberToString(utils._calcolarepartoprodotto(ba,_opcsr.GetInt("ID"),_opcsr.GetInt("Rig"),BA.NumberToString(_id_ordine)))+"R";
 };
// No pause after the sale command itself; the pause comes after the cursor is closed.
_pntrcptstream.Write(_comando.getBytes("UTF8"));
_log = _log+BA.ObjectToString(Common.Chr(10))+_comando;
if (_opcsr.GetDouble("ScontoV").doubleValue()!=0.0) { 
// Line discount: percentage when ScontoP is set, otherwise value in cents
double _scontocent = Common.Round(_opcsr.GetDouble("ScontoV")/_opcsr.GetDouble("Quant")*_o_qnta[_j]*100.0);
double _scontop = utils._round5up(ba,_opcsr.GetDouble("ScontoP"),2);
String _scontopfmt = utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_opcsr.GetDouble("ScontoP").doubleValue(),2)));
// A percentage in ScontoP wins and is sent with "01M"; otherwise the value in cents is sent with
// "H3M".
if (_scontop!=0.0) { 
_comando = _scontopfmt+"01M";
 }else if (_scontop==0.0 && _scontocent!=0.0) { 
_comando = BA.NumberToString(_scontocent)+"H3M";
 };
// When both are zero no command is sent and _comando keeps the sale command, which is not written
// again.
if (_scontop!=0.0 || _scontocent!=0.0) { 
_pntrcptstream.Write(_comando.getBytes("UTF8"));
utils._sleep2(ba,main_2._ritardocassa);
_log = _log+BA.ObjectToString(Common.Chr(10))+_comando;
 };
 };
 };
_opcsr.Close();
utils._sleep2(ba,_ritardocassa);
};
// The cover charge goes only to the default fiscal entity, to entity 0 or when multi-fiscality is
// off, so it is printed once per order.
if (_numcoperti>0 && main_2._prezzocoperto!=0.0 && (_idfiscale==main_2._id_int_fisc_default || _idfiscale==0L || !main_2._multifiscalita_attiva)) { 
int _copertocent = (int) Common.Round(main_2._prezzocoperto*100.0);
String _rigacoperti = "\""+main_2._descrizionecoperti+"\""+BA.NumberToString(_numcoperti)+"*"+BA.NumberToString(_copertocent)+"H"+BA.NumberToString(main_2._ditta_valorerepartocoperto)+"R";
_pntrcptstream.Write(_rigacoperti.getBytes("UTF8"));
_log = _log+BA.ObjectToString(Common.Chr(10))+_rigacoperti;
 };
utils._sleep2(ba,_ritardocassa);
if (_sconto_e>0.0) { 
// Global discount in cents followed by "H4M", e.g. 5.00 gives 500H4M.
String _rigasconto = BA.NumberToString((int) utils._round5up(ba,_sconto_e*100.0,0))+"H4M";
_pntrcptstream.Write(_rigasconto.getBytes("UTF8"));
_log = _log+BA.ObjectToString(Common.Chr(10))+_rigasconto;
 };
utils._sleep2(ba,_ritardocassa);
// Tender number used for cash when no payments are given and for the uncovered remainder.
int _tendercontanti = utils._ottienitendercontanti(ba);
main_2._pagamento[] _pagamenti = _ordine_pagamenti;
double _totpagato;
// Each payment is summed into _totpagato; with no tender number P and CA send tender 3, A tender
// 2, T and AT tender 5, C and AC tender 1, and any other code is summed but sends nothing.
if (_pagamenti.length!=0) { 
int _limitpag = _pagamenti.length-1;
_totpagato = 0;
for (int _k = 0; _k <= _limitpag; _k++) {
_totpagato += _ordine_pagamenti[_k].ValorePagamento;
int _importocent = (int) Common.Round(_ordine_pagamenti[_k].ValorePagamento*100.0);
if (_ordine_pagamenti[_k].ValoreTender>0) { 
String _comando = BA.NumberToString(_importocent)+"H"+BA.NumberToString(_ordine_pagamenti[_k].ValoreTender)+"T";
_pntrcptstream.Write(_comando.getBytes("UTF8"));
_log = _log+BA.ObjectToString(Common.Chr(10))+_comando;
 }else if (!_ordine_pagamenti[_k].CodicePagamento.equals("C") && !_ordine_pagamenti[_k].CodicePagamento.equals("AC")) { 
if (_ordine_pagamenti[_k].CodicePagamento.equals("P")) { 
String _comando = BA.NumberToString(_importocent)+"H3T";
_pntrcptstream.Write(_comando.getBytes("UTF8"));
_log = _log+BA.ObjectToString(Common.Chr(10))+_comando;
 }else if (_ordine_pagamenti[_k].CodicePagamento.equals("CA")) { 
String _comando = BA.NumberToString(_importocent)+"H3T";
_pntrcptstream.Write(_comando.getBytes("UTF8"));
_log = _log+BA.ObjectToString(Common.Chr(10))+_comando;
 }else if (_ordine_pagamenti[_k].CodicePagamento.equals("A")) { 
String _comando = BA.NumberToString(_importocent)+"H2T";
_pntrcptstream.Write(_comando.getBytes("UTF8"));
_log = _log+BA.ObjectToString(Common.Chr(10))+_comando;
 }else if (_ordine_pagamenti[_k].CodicePagamento.equals("T") || _ordine_pagamenti[_k].CodicePagamento.equals("AT")) { 
String _comando = BA.NumberToString(_importocent)+"H5T";
_pntrcptstream.Write(_comando.getBytes("UTF8"));
_log = _log+BA.ObjectToString(Common.Chr(10))+_comando;
 };
 }else {
String _comando = BA.NumberToString(_importocent)+"H1T";
_pntrcptstream.Write(_comando.getBytes("UTF8"));
_log = _log+BA.ObjectToString(Common.Chr(10))+_comando;
 };
}
 }else {
String _comando;
// Without payments only the tender is sent, with no amount, and _totpagato stays 0.
if (_tendercontanti>0) { 
_comando = BA.NumberToString(_tendercontanti)+"T";
 }else {
_comando = "1T";
 };
_pntrcptstream.Write(_comando.getBytes("UTF8"));
_log = _log+BA.ObjectToString(Common.Chr(10))+_comando;
_totpagato = 0;
 };
utils._sleep2(ba,_ritardocassa);
double _totordine = utils._round5up(ba,Double.parseDouble(_calcolatotaleordineselezionato()),2);
// When nothing was paid the order total is used, so no remainder is sent.
double _totconfronto = _totpagato==0.0 ? _totordine : _totpagato;
double _totarrotondato = utils._round5up(ba,_totconfronto,2);
// Any amount not covered by the payments is closed in cash
if (_totarrotondato<_totordine) { 
double _residuo = Common.Round(utils._round5up(ba,_totordine-_totarrotondato,2)*100.0);
String _cmdresiduo;
if (_tendercontanti>0) { 
_cmdresiduo = BA.NumberToString(_residuo)+"H"+BA.NumberToString(_tendercontanti)+"T";
 }else {
_cmdresiduo = BA.NumberToString(_residuo)+"H1T";
 };
_pntrcptstream.Write(_cmdresiduo.getBytes("UTF8"));
_log = _log+BA.ObjectToString(Common.Chr(10))+_cmdresiduo;
utils._sleep2(ba,_ritardocassa);
 };
if (_logrt) { 
utils._scrivilogrt(ba,"EPSONFPMATE",_ipmisuratore,true,_log);
 };
File.WriteString(File.getDirDefaultExternal(),"ULTIMO_SCONTRINO.txt",_log);
 };
Common.CallSubDelayed2(ba,this,"StampaScontrino_completed",Common.Null);
return "";
}
/**
 * The receipt is produced by the resumable sub object this creates and resumes with _idfiscale.
 */
public void  _epsonfpmate_stampascontrino(long _idfiscale) throws Exception{
ResumableSub_EpsonFPMate_StampaScontrino rsub = new ResumableSub_EpsonFPMate_StampaScontrino(this,_idfiscale);
rsub.resume(ba, null);
}
/**
 * The receipt is produced by the resumable sub object this creates and resumes with _idfiscale.
 */
public void  _epsonfpmate_stampascontrinononfiscale(long _idfiscale) throws Exception{
ResumableSub_EpsonFPMate_StampaScontrinoNonFiscale rsub = new ResumableSub_EpsonFPMate_StampaScontrinoNonFiscale(this,_idfiscale);
rsub.resume(ba, null);
}
}
