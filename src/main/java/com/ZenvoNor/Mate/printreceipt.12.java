/*
 * Builds and sends a fiscal receipt for one order to a printer connected through an AsyncStreams
 * stream. `_trei_stampascontrino` reads the order lines, cover charge, table, account and operator
 * from the database in `main_2._ssql`, and takes the payments from the `_ordine_pagamenti` field.
 * It writes each command as UTF-8 text, pausing `_ritardocassa` after most writes. It keeps a
 * plain-text copy of the item, discount and cover commands and saves it to a file. The caller must
 * fill the order fields and open `_pntrcptstream` before calling. Completion is reported by a
 * delayed `StampaScontrino_completed` call on this object.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;
import anywheresoftware.b4a.sql.SQL;

public class printreceipt extends B4AClass.ImplB4AClass implements BA.SubDelegator {

/**
 * Order to print; 0 makes `_trei_stampascontrino` skip all printing and only raise the completion
 * event.
 */
public long _id_ordine = 0L;
public int _numcoperti = 0;
public double _sconto_e = 0;
/**
 * Row numbers (`Riga`) of the order lines to print, read in parallel with `_o_qnta`. `_o_qnta`
 * must have at least as many entries as this array.
 */
public int[] _o_riga = null;
/**
 * Quantity to print for the line at the same index in `_o_riga`. A zero quantity drops that line
 * from the receipt.
 */
public double[] _o_qnta = null;
/**
 * Delay passed to `utils._sleep2` between printer writes.
 */
public int _ritardocassa = 0;
public AsyncStreams _pntrcptstream = null;
/**
 * Payments to close the receipt with. The method reads its length, so it must not be null; an
 * empty array makes it fall back to a single cash or default tender.
 */
public main_2._pagamento[] _ordine_pagamenti = null;
/**
 * Operator whose alias is printed when operator printing is enabled.
 */
public long _utenteesec_id = 0L;

// Sends the order lines, the cover charge, table, account, operator and payments to the RT printer.
// _cfi selects the fiscal unit to print when multi-fiscal mode is on (0 = all).
public String  _trei_stampascontrino(long _cfi) throws Exception{
// Only commands appended here end up in the saved text file. Table, account, operator and payment
// lines go to the printer only.
String _stampato = "";
SQL.CursorWrapper _c = null;
int _n = 0;
long _id_int_fisc = 0L;
double _varprz = 0;
int _tot = 0;
String _descr = "";
String _str = "";
double _nscontov = 0;
double _nscontop = 0;
String _prezzoformattato = "";
int _ncoperto = 0;
int _tend_contanti = 0;
double _valorepag = 0;
int _i = 0;
int _nvteable = 0;
double _totaleordine = 0;
double _difvp = 0;
if (_pntrcptstream.IsInitialized()==Common.True && _id_ordine!=0) { 
_pntrcptstream.Write("K".getBytes("UTF8"));
// Text of the receipt, saved to ULTIMO_SCONTRINO.txt at the end
_stampato = BA.ObjectToString(Common.Chr((int) (10)))+"K";
_c = new SQL.CursorWrapper();
// Waits after the opening command before the first item line is sent.
utils._sleep2(ba,_ritardocassa);
{
final int step29 = 1;
final int limit29 = (int) (_o_riga.length-1);
for (_n = 0 ; (step29 > 0 && _n <= limit29) || (step29 < 0 && _n >= limit29); _n = ((int)(0 + _n + step29))) {
// One query per selected row, filtered by order id and row number. Both numbers are concatenated
// into the SQL. The LEFT JOINs leave `Cat` null when the product is not in `Listino` or the row
// type is `'T'`.
_c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("Select Listino.ID_Prodotto as ID, Ordine_Det.Descrizione as Prod, "+"Ordine_Det.Qta As Quant, Ordine_Det.Prezzo As Pre, Ordine_Det.Riga As Rig, "+"Tab_Categorie_Descrizioni.Descrizione AS Cat, Ordine_Det.ScontoV AS ScontoV, "+"Ordine_Det.ScontoP AS ScontoP, Ordine_Det.IDIntFiscale AS IDIntFiscale FROM Ordine_Det "+"LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' "+"LEFT JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab AND Tab_Categorie_Descrizioni.IDLingua = 0 "+"WHERE Ordine_Det.ID_Ordine = "+BA.NumberToString(_id_ordine)+" AND Ordine_det.Riga = "+BA.NumberToString(_o_riga[_n])));
if (_c.getRowCount()!=0) { 
_c.setPosition((int) (0));
_id_int_fisc = _c.GetLong("IDIntFiscale");
// A row with no fiscal unit counts as belonging to the default unit. This matters for the
// multi-fiscal filter below.
if (_id_int_fisc==0) { 
_id_int_fisc = main_2._id_int_fisc_default;};
// In multi-fiscal mode only the lines of the requested fiscal unit are printed
if (_cfi!=0 && _cfi!=_id_int_fisc && main_2._multifiscalita_attiva) { 
_c.Close();
if (true) continue;};
_varprz = utils._calcolavalorevariazioni(ba,BA.NumberToString(_id_ordine),_c.GetString("Rig"),(int) (0),Common.True);
// The line total is converted to integer cents. Example: 12.5 becomes Round(1250.0), which is
// 1250.
_tot = (int) (Common.Round(utils._calcolatotalerigaordine(ba,(int) (_id_ordine),_c.GetInt("Rig"))*100));
// The category name replaces the product name only when the setting is on and the join found a
// category.
if (main_2._stmpcatnoart==Common.True && _c.GetString("Cat")!= null) { 
_descr = _c.GetString("Cat");
 }else {
_descr = _c.GetString("Prod");
 };
// Rows with a zero total or a zero printed quantity write nothing. The cursor is closed before
// `continue` so it is not left open.
if (_tot==0 || _o_qnta[_n]==0) { 
_c.Close();
if (true) continue;};
// Each item command is the quoted description, then the quantity, `*`, the cents total, `H`, the
// department from `utils._calcolarepartoprodotto`, and `R`. Negative totals get `0M` after the
// description. Rows with price variations get ` +Variaz.` appended inside the quotes.
if (_tot>0) { 
if (_varprz!=0) { 
_str = "\""+utils._controllastringascontrino(ba,_descr)+" +Variaz.\""+BA.NumberToString(_o_qnta[_n])+"*"+BA.NumberToString(_tot)+"H"+BA.NumberToString(utils._calcolarepartoprodotto(ba,_c.GetInt("ID"),_c.GetInt("Rig"),BA.NumberToString(_id_ordine)))+"R";
 }else {
_str = "\""+utils._controllastringascontrino(ba,_descr)+"\""+BA.NumberToString(_o_qnta[_n])+"*"+BA.NumberToString(_tot)+"H"+BA.NumberToString(utils._calcolarepartoprodotto(ba,_c.GetInt("ID"),_c.GetInt("Rig"),BA.NumberToString(_id_ordine)))+"R";
 };
 }else {
if (_varprz!=0) { 
_str = "\""+utils._controllastringascontrino(ba,_descr)+" +Variaz.\"0M"+BA.NumberToString(_o_qnta[_n])+"*"+BA.NumberToString(_tot)+"H"+BA.NumberToString(utils._calcolarepartoprodotto(ba,_c.GetInt("ID"),_c.GetInt("Rig"),BA.NumberToString(_id_ordine)))+"R";
 }else {
_str = "\""+utils._controllastringascontrino(ba,_descr)+"\"0M"+BA.NumberToString(_o_qnta[_n])+"*"+BA.NumberToString(_tot)+"H"+BA.NumberToString(utils._calcolarepartoprodotto(ba,_c.GetInt("ID"),_c.GetInt("Rig"),BA.NumberToString(_id_ordine)))+"R";
 };
 };
_pntrcptstream.Write(_str.getBytes("UTF8"));
_stampato = _stampato+BA.ObjectToString(Common.Chr((int) (10)))+_str;
if (_c.GetDouble("ScontoV")!=0) { 
// The row's value discount is scaled from the stored quantity to the printed quantity and
// converted to cents. Example: ScontoV 2.0, Quant 4 and printed quantity 2 give 2/4*2 = 1.0, which
// becomes 100.
_nscontov = Common.Round((_c.GetDouble("ScontoV")/(double)_c.GetDouble("Quant")*_o_qnta[_n])*100);
_nscontop = utils._round5up(ba,_c.GetDouble("ScontoP"),(int) (2));
_prezzoformattato = utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_c.GetDouble("ScontoP").doubleValue(),(int) (2))));
// A percentage discount takes priority and is sent as the formatted percentage followed by `*1M`.
// The value discount in cents followed by `H3M` is used only when the percentage is zero.
if (_nscontop!=0) { 
_str = _prezzoformattato+"*1M";
 }else if(_nscontop==0) { 
if (_nscontov!=0) { 
_str = BA.NumberToString(_nscontov)+"H3M";};
 };
// This guard stops a stale `_str` from the item line being resent when the row has neither
// discount.
if (_nscontop!=0 || _nscontov!=0) { 
_pntrcptstream.Write(_str.getBytes("UTF8"));
utils._sleep2(ba,main_2._ritardocassa);
_stampato = _stampato+BA.ObjectToString(Common.Chr((int) (10)))+_str;
 };
 };
 };
// This close also runs for rows that were not found, since the cursor is open either way.
_c.Close();
utils._sleep2(ba,_ritardocassa);
 }
};
// The cover charge is printed once per receipt, and only when printing the default unit, all
// units, or with multi-fiscal mode off. Example: price 1.5 and 4 covers give
// `"desc"4*150H<dept>R`.
if (_numcoperti>0 && main_2._prezzocoperto!=0) { 
if (_cfi==main_2._id_int_fisc_default || _cfi==0 || main_2._multifiscalita_attiva==Common.False) { 
_ncoperto = (int) (Common.Round(main_2._prezzocoperto*100));
_str = ("\""+main_2._descrizionecoperti+"\""+BA.NumberToString(_numcoperti)+"*"+BA.NumberToString(_ncoperto)+"H"+BA.NumberToString(main_2._ditta_valorerepartocoperto)+"R");
_pntrcptstream.Write(_str.getBytes("UTF8"));
_stampato = _stampato+BA.ObjectToString(Common.Chr((int) (10)))+_str;
 };
 };
utils._sleep2(ba,_ritardocassa);
_c = new SQL.CursorWrapper();
// The table number is printed as a free-text line framed by two empty lines (`""@`). Nothing is
// written when the order has no table.
_c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Tab_Tavoli.Numero_Tavolo AS Numero_Tavolo FROM Ordine_Testa INNER JOIN Tab_Tavoli ON "+"Ordine_Testa.ID_Tavolo = Tab_Tavoli.ID_Tavolo WHERE Ordine_Testa.ID_Ordine = "+BA.NumberToString(_id_ordine)));
if (_c.getRowCount()!=0) { 
_c.setPosition((int) (0));
_str = (("\"\"@"));
_pntrcptstream.Write(_str.getBytes("UTF8"));
utils._sleep2(ba,_ritardocassa);
_str = (("\"TAVOLO "+utils._controllastringascontrino(ba,_c.GetString("Numero_Tavolo"))+"\"@"));
_pntrcptstream.Write(_str.getBytes("UTF8"));
utils._sleep2(ba,_ritardocassa);
_str = (("\"\"@"));
_pntrcptstream.Write(_str.getBytes("UTF8"));
utils._sleep2(ba,_ritardocassa);
 };
_c.Close();
_c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Tab_Conti.NomeConto AS NomeConto FROM Ordine_Testa INNER JOIN Tab_Conti ON "+"Ordine_Testa.IDConto = Tab_Conti.ID WHERE Ordine_Testa.ID_Ordine = "+BA.NumberToString(_id_ordine)));
if (_c.getRowCount()!=0) { 
_c.setPosition((int) (0));
_str = (("\"\"@"));
_pntrcptstream.Write(_str.getBytes("UTF8"));
utils._sleep2(ba,_ritardocassa);
// Any of the three hotel-related flags labels the account as `CAMERA`; otherwise it is labelled
// `CONTO`.
if (main_2._hasida==Common.True || main_2._hasasa==Common.True || main_2._deschotelpercnt==Common.True) { 
_str = (("\"CAMERA "+utils._controllastringascontrino(ba,_c.GetString("NomeConto"))+"\"@"));
_pntrcptstream.Write(_str.getBytes("UTF8"));
utils._sleep2(ba,_ritardocassa);
 }else {
_str = (("\"CONTO "+utils._controllastringascontrino(ba,_c.GetString("NomeConto"))+"\"@"));
_pntrcptstream.Write(_str.getBytes("UTF8"));
utils._sleep2(ba,_ritardocassa);
 };
_str = (("\"\"@"));
_pntrcptstream.Write(_str.getBytes("UTF8"));
utils._sleep2(ba,_ritardocassa);
 };
_c.Close();
// The operator is printed only when the setting equals the string "1", a user row exists and its
// alias is not null.
if ((main_2._stampaopscontrino).equals("1")) { 
_c = new SQL.CursorWrapper();
_c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Archivio_Utenti.Alias AS Alias FROM Archivio_Utenti "+"WHERE Archivio_Utenti.ID = "+BA.NumberToString(_utenteesec_id)));
if (_c.getRowCount()!=0) { 
_c.setPosition((int) (0));
if (_c.GetString("Alias")!= null) { 
_str = (("\"\"@"));
_pntrcptstream.Write(_str.getBytes("UTF8"));
utils._sleep2(ba,_ritardocassa);
_str = (("\"Operatore "+_c.GetString("Alias")+"\"@"));
_pntrcptstream.Write(_str.getBytes("UTF8"));
utils._sleep2(ba,_ritardocassa);
_str = (("\"\"@"));
_pntrcptstream.Write(_str.getBytes("UTF8"));
utils._sleep2(ba,_ritardocassa);
 };
 };
_c.Close();
 };
// An extra notice line is printed when the licence code contains "NFR".
if (main_2._codicecanone.contains("NFR")) { 
_str = (("\"\"@"));
_pntrcptstream.Write(_str.getBytes("UTF8"));
utils._sleep2(ba,_ritardocassa);
_str = "\"           ----- LICENZA SOFTWARE NON DESTINATA ALLA VENDITA -----\"@";
_pntrcptstream.Write(_str.getBytes("UTF8"));
utils._sleep2(ba,_ritardocassa);
 };
// The order-level discount is converted to cents with `utils._round5up` at 0 decimals and sent
// with `H4M`.
if (_sconto_e>0) { 
_str = BA.NumberToString((int) utils._round5up(ba,(_sconto_e*100),(int) (0)))+"H4M";
_pntrcptstream.Write(_str.getBytes("UTF8"));
_stampato = _stampato+BA.ObjectToString(Common.Chr((int) (10)))+_str;
 };
utils._sleep2(ba,_ritardocassa);
_tend_contanti = utils._ottienitendercontanti(ba);
_valorepag = 0;
// Payment amounts are summed into `_valorepag` while each is sent in cents. An explicit
// `ValoreTender` wins. Otherwise the code picks the tender: C/AC give 1, P and CA give 3, A gives
// 2, and T/AT give 6 with a `1*` prefix. Unknown codes add to the sum but send nothing.
if (_ordine_pagamenti.length!=0) { 
{
final int step278 = 1;
final int limit278 = (int) (_ordine_pagamenti.length-1);
for (_i = 0 ; (step278 > 0 && _i <= limit278) || (step278 < 0 && _i >= limit278); _i = ((int)(0 + _i + step278))) {
_valorepag = _valorepag+_ordine_pagamenti[_i].ValorePagamento;
_nvteable = (int) (Common.Round(_ordine_pagamenti[_i].ValorePagamento*100));
if (_ordine_pagamenti[_i].ValoreTender>0) { 
_str = BA.NumberToString(_nvteable)+"H"+BA.NumberToString(_ordine_pagamenti[_i].ValoreTender)+"T";
_pntrcptstream.Write(_str.getBytes("UTF8"));
 }else if((_ordine_pagamenti[_i].CodicePagamento).equals("C") || (_ordine_pagamenti[_i].CodicePagamento).equals("AC")) { 
_str = BA.NumberToString(_nvteable)+"H1T";
_pntrcptstream.Write(_str.getBytes("UTF8"));
 }else if((_ordine_pagamenti[_i].CodicePagamento).equals("P")) { 
_str = BA.NumberToString(_nvteable)+"H3T";
_pntrcptstream.Write(_str.getBytes("UTF8"));
 }else if((_ordine_pagamenti[_i].CodicePagamento).equals("CA")) { 
_str = BA.NumberToString(_nvteable)+"H3T";
_pntrcptstream.Write(_str.getBytes("UTF8"));
 }else if((_ordine_pagamenti[_i].CodicePagamento).equals("A")) { 
_str = BA.NumberToString(_nvteable)+"H2T";
_pntrcptstream.Write(_str.getBytes("UTF8"));
 }else if((_ordine_pagamenti[_i].CodicePagamento).equals("T") || (_ordine_pagamenti[_i].CodicePagamento).equals("AT")) { 
_str = "1"+"*"+BA.NumberToString(_nvteable)+"H6T";
_pntrcptstream.Write(_str.getBytes("UTF8"));
 };
 }
};
 }else {
// With no payments, a single tender is sent with no amount. It uses the configured cash tender if
// positive, else 1.
if (_tend_contanti>0) { 
_str = BA.NumberToString(_tend_contanti)+"T";
_pntrcptstream.Write(_str.getBytes("UTF8"));
 }else {
_str = "1T";
_pntrcptstream.Write(_str.getBytes("UTF8"));
 };
 };
utils._sleep2(ba,_ritardocassa);
// The order total comes back as a string from `_calcolatotaleordineselezionato` and is parsed, so
// it must be numeric text.
_totaleordine = utils._round5up(ba,Double.parseDouble(_calcolatotaleordineselezionato()),(int) (2));
// With no payments, or payments summing to zero, the paid value equals the total, so no remainder
// line is sent below.
if (_valorepag==0) { 
_valorepag = _totaleordine;};
_valorepag = utils._round5up(ba,_valorepag,(int) (2));
// The part of the total not covered by the payments is closed with the cash tender
if (_valorepag<_totaleordine) { 
// Example: a total of 20.00 and payments of 15.50 give 450. With no cash tender configured, this
// sends `450H1T`.
_difvp = Common.Round((_totaleordine-_valorepag)*100);
if (_tend_contanti>0) { 
_str = BA.NumberToString(_difvp)+"H"+BA.NumberToString(_tend_contanti)+"T";
 }else {
_str = BA.NumberToString(_difvp)+"H1T";
 };
_pntrcptstream.Write(_str.getBytes("UTF8"));
utils._sleep2(ba,_ritardocassa);
 };
// Overwrites the file in the default external directory on every printed receipt.
File.WriteString(File.getDirDefaultExternal(),"ULTIMO_SCONTRINO.txt",_stampato);
 };
// Runs even when nothing was printed, so callers always get the completion event.
Common.CallSubDelayed2(ba,this,"StampaScontrino_completed",Common.Null);
return "";
}

/**
 * Only `CALCOLATOTALEORDINESELEZIONATO` is dispatched by name. Any other sub name returns
 * `SubNotFound`. The sender is stored first so the called sub can read it.
 */
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
BA.senderHolder.set(_sender);
if (BA.fastSubCompare(_sub, "CALCOLATOTALEORDINESELEZIONATO")) {
return _calcolatotaleordineselezionato();
}
return BA.SubDelegator.SubNotFound;
}

public void _aggiornaprogressivofatture_completed(boolean _success) throws Exception {}

public void _aruba_inviafattura_completed(Map _result) throws Exception {}

public void _creaxmlfatturaelettronica_completed(boolean _success) throws Exception {}

public void _customwebservice_stampascontrino_completed(boolean _success, Map _params) throws Exception {}

public void _customwebservice_stampascontrinononfiscale_completed(boolean _success, Map _params) throws Exception {}

public void _epsonfpmate_stampascontrino_completed(boolean _success, Map _params) throws Exception {}

public String _get_indenta(String _direzione) throws Exception {
return "";
}

public void _gyb_inviafattura_completed(boolean _success, String _pdffile) throws Exception {}

public void _gyb_richiedirecovercode_completed(String _code) throws Exception {}

public void _inviafattura_completed(Map _result) throws Exception {}

public void _jobdone(httpjob _job) throws Exception {}

public void _olivetti_stampacompletata(boolean _success, Map _params) throws Exception {}

public void _olivetti_stampanonfiscalecompletata(boolean _success) throws Exception {}

public void _olivetti_statocontrollato(boolean _success) throws Exception {}

public void _ottienicamerasingola_completed() throws Exception {}

public void _ottieniprogressivofatture_completed(boolean _success, long _progressivo) throws Exception {}

public String _pntrcptstream_newdata(byte[] _buffer) throws Exception {
return "";
}

public void _salvavenditeinlocale_completed(boolean _success) throws Exception {}

public void _stampafattura_completed() throws Exception {}

public void _stampamatrice_completed() throws Exception {}

public void _stampanonfiscale_completed() throws Exception {}

public void _stampapreconto_completed() throws Exception {}

public void _stampaprecontohotel_completed() throws Exception {}

public void _stampartprintf_completed(boolean _success) throws Exception {}

public void _stampascontrino_completed(Map _params) throws Exception {}

public void _stampascontrino_finished(boolean _success) throws Exception {}

public void _stampascontrinononrisc_completed(boolean _success, Map _params) throws Exception {}
}
