/*
 * Prints a fiscal receipt for one order by writing text commands to a receipt printer over an
 * AsyncStreams connection, waiting a configured delay after most writes. The caller fills the
 * public fields (order id, row numbers and quantities, payments, covers, order discount, printer
 * type, operator) and then calls _ditron_stampascontrino. That method reads order rows and headers
 * through main_2's shared database and settings, then sends item lines, the cover charge, table,
 * account and operator lines, the order discount and the payments, in that order. Most commands
 * are also kept in a newline-separated log, and completion is signalled by a delayed
 * StampaScontrino_completed event.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

/**
 * Holds one receipt job in public fields that the caller sets before invoking the print method.
 */
public class printreceipt extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * The order whose rows, table, account and total are queried; 0 makes the print method send
	 * nothing.
	 */
	public long _id_ordine = 0L;
	public int _numcoperti = 0;
	public double _sconto_e = 0.0;
	/**
	 * Row numbers to print, read in parallel with _o_qnta by the same index, so both arrays must
	 * have the same length.
	 */
	public int[] _o_riga = null;
	/**
	 * Quantity printed for the row at the same index of _o_riga; a 0 quantity skips that row.
	 */
	public double[] _o_qnta = null;
	/**
	 * Printer model string that picks the payment command codes, compared against "DITRON",
	 * "CUSTOM" and "EDIT".
	 */
	public String _tipomisuratore = "";
	/**
	 * Pause passed to utils._sleep2 between writes; some waits use main_2._ritardocassa instead.
	 */
	public int _ritardocassa = 0;
	public AsyncStreams _pntrcptstream = null;
	/**
	 * Payments for the order; the print method reorders this array in place, so callers see the
	 * new order afterwards.
	 */
	public main_2._pagamento[] _ordine_pagamenti = null;
	/**
	 * User whose Alias is printed as the operator when operator printing is enabled.
	 */
	public long _utenteesec_id = 0L;

/**
 * Returns "" in every case; when the stream is not initialized or no order is set, nothing is
 * written but the completion event is still raised.
 */
public String _ditron_stampascontrino(long _idintfiscale) throws Exception {
if (_pntrcptstream.IsInitialized() && _id_ordine != 0L) {
 // Opens the receipt; every command sent is also collected in the log
String command = "K";
_pntrcptstream.Write("K".getBytes("UTF8"));
String log = BA.ObjectToString(Common.Chr(10)) + "K";
new SQL.CursorWrapper();
// Waits after the opening command before the first item line is sent.
utils._sleep2(ba, _ritardocassa);
final int lastRow = _o_riga.length - 1;
for (int rowIndex = 0; rowIndex <= lastRow; rowIndex++) {
// One query per requested row; the Listino join ignores rows whose TipoRiga is 'T', so those rows
// come back with a null product and an ID of 0.
String query = "Select Listino.ID_Prodotto as ID, Ordine_Det.Descrizione as Prod, Ordine_Det.Qta As Quant, Ordine_Det.Prezzo As Pre, Ordine_Det.Riga As Rig, Tab_Categorie_Descrizioni.Descrizione AS Cat, Ordine_Det.ScontoV AS ScontoV, Ordine_Det.ScontoP AS ScontoP, Ordine_Det.IDIntFiscale AS IDIntFiscale FROM Ordine_Det LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' LEFT JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab AND Tab_Categorie_Descrizioni.IDLingua = 0 WHERE Ordine_Det.ID_Ordine = "
		+ BA.NumberToString(_id_ordine) + " AND Ordine_det.Riga = " + BA.NumberToString(_o_riga[rowIndex]);
SQL.CursorWrapper _cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
		main_2._ssql.ExecQuery(query));
if (_cur.getRowCount() != 0) {
_cur.setPosition(0);
// A row with no fiscal entity of its own is counted under the default entity, so it is printed
// when the default is requested.
long fiscalId = _cur.GetLong("IDIntFiscale");
if (fiscalId == 0L) {
fiscalId = main_2._id_int_fisc_default;
}
 // With multiple fiscal entities, only the rows of the requested one are printed
if (_idintfiscale != 0L && _idintfiscale != fiscalId && main_2._multifiscalita_attiva) {
_cur.Close();
continue;
}
boolean fiscalCategory;
// Rows with no product ID skip the category check and are always treated as fiscal.
if (_cur.GetInt("ID") != 0) {
fiscalCategory = utils._controllafiscalitacategoria(ba, _cur.GetInt("ID"));
} else {
fiscalCategory = true;
}
if (!fiscalCategory) {
_cur.Close();
continue;
}
// This value only decides whether the " +Variaz." suffix is added to the description; the printed
// amount comes from the row total.
double variationsValue = utils._calcolavalorevariazioni(ba, BA.NumberToString(_id_ordine),
		_cur.GetString("Rig"), 0, true);
// The row total is sent in integer cents, e.g. 12.50 becomes 1250.
int rowTotalCents = (int) Common.Round(utils._calcolatotalerigaordine(ba, (int) _id_ordine,
		_cur.GetInt("Rig")) * 100.0);
String description;
// Prints the category name instead of the product name when the setting is on and the row has a
// category.
if (main_2._stmpcatnoart && _cur.GetString("Cat") != null) {
description = _cur.GetString("Cat");
} else {
description = _cur.GetString("Prod");
}
// Rows with a zero total or zero quantity are skipped without a pause.
if (rowTotalCents == 0 || _o_qnta[rowIndex] == 0.0) {
_cur.Close();
continue;
}
 // Negative totals are sent with the "0M" modifier
command = rowTotalCents > 0
		? variationsValue != 0.0
		? "\"" + utils._controllastringascontrino(ba, description) + " +Variaz.\""
		+ BA.NumberToString(_o_qnta[rowIndex]) + "*" + BA.NumberToString(rowTotalCents) + "H"
		+ BA.NumberToString(utils._calcolarepartoprodotto(ba, _cur.GetInt("ID"),
		_cur.GetInt("Rig"), BA.NumberToString(_id_ordine))) + "R"
		: "\"" + utils._controllastringascontrino(ba, description) + "\"" + BA.NumberToString(_o_qnta[rowIndex])
		+ "*" + BA.NumberToString(rowTotalCents) + "H" + BA.NumberToString(utils._calcolarepartoprodotto(ba,
		_cur.GetInt("ID"), _cur.GetInt("Rig"), BA.NumberToString(_id_ordine))) + "R"
		: variationsValue != 0.0
		? "\"" + utils._controllastringascontrino(ba, description) + " +Variaz.\"0M"
		+ BA.NumberToString(_o_qnta[rowIndex]) + "*" + BA.NumberToString(rowTotalCents) + "H"
		+ BA.NumberToString(utils._calcolarepartoprodotto(ba, _cur.GetInt("ID"),
		_cur.GetInt("Rig"), BA.NumberToString(_id_ordine))) + "R"
		: "\"" + utils._controllastringascontrino(ba, description) + "\"0M" + BA.NumberToString(_o_qnta[rowIndex])
		+ "*" + BA.NumberToString(rowTotalCents) + "H" + BA.NumberToString(utils._calcolarepartoprodotto(ba,
		_cur.GetInt("ID"), _cur.GetInt("Rig"), BA.NumberToString(_id_ordine))) + "R";
_pntrcptstream.Write(command.getBytes("UTF8"));
log = log + BA.ObjectToString(Common.Chr(10)) + command;
// A row discount is sent only when ScontoV is nonzero; a nonzero rounded percentage wins over the
// value form.
if (_cur.GetDouble("ScontoV").doubleValue() != 0.0) {
double discountPercent = utils._round5up(ba, _cur.GetDouble("ScontoP"), 2);
String discountPercentText = utils._formattaprezzo(ba,
		BA.NumberToString(utils._round5up(ba, _cur.GetDouble("ScontoP").doubleValue(), 2)));
// The value discount is prorated to the printed quantity: ScontoV 3.00 on 3 items with 2 printed
// gives 2.00, sent as 200 cents with "H3M".
double discountValueCents = Common.Round(_cur.GetDouble("ScontoV") / _cur.GetDouble("Quant") * _o_qnta[rowIndex]
		* 100.0);
if (discountPercent != 0.0) {
command = discountPercentText + "*1M";
} else if (discountPercent == 0.0 && discountValueCents != 0.0) {
command = BA.NumberToString(discountValueCents) + "H3M";
}
_pntrcptstream.Write(command.getBytes("UTF8"));
utils._sleep2(ba, main_2._ritardocassa);
log = log + BA.ObjectToString(Common.Chr(10)) + command;
}
}
_cur.Close();
// Each printed row is followed by a pause before the next query.
utils._sleep2(ba, _ritardocassa);
}
// The cover charge goes only on the default entity's receipt, on a receipt for all entities, or
// when multi-fiscal mode is off.
if (_numcoperti > 0 && main_2._prezzocoperto != 0.0
		&& (_idintfiscale == main_2._id_int_fisc_default || _idintfiscale == 0L || !main_2._multifiscalita_attiva)) {
// E.g. 3 covers at 2.00 give "3*200H" followed by the cover department and "R".
int coverPriceCents = (int) Common.Round(main_2._prezzocoperto * 100.0);
command = "\"" + main_2._descrizionecoperti + "\"" + BA.NumberToString(_numcoperti) + "*"
		+ BA.NumberToString(coverPriceCents) + "H" + BA.NumberToString(main_2._ditta_valorerepartocoperto) + "R";
_pntrcptstream.Write(command.getBytes("UTF8"));
log = log + BA.ObjectToString(Common.Chr(10)) + command;
}
utils._sleep2(ba, _ritardocassa);
new SQL.CursorWrapper();
// Looks up the order's table number; with no table row nothing is printed here.
SQL.CursorWrapper _curtavolo = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
		main_2._ssql.ExecQuery("SELECT Tab_Tavoli.Numero_Tavolo AS Numero_Tavolo FROM Ordine_Testa INNER JOIN Tab_Tavoli ON Ordine_Testa.ID_Tavolo = Tab_Tavoli.ID_Tavolo WHERE Ordine_Testa.ID_Ordine = "
		+ BA.NumberToString(_id_ordine)));
int rowCount = _curtavolo.getRowCount();
String emptyLine = "\"\"@40F";
if (rowCount != 0) {
_curtavolo.setPosition(0);
_pntrcptstream.Write("\"\"@40F".getBytes("UTF8"));
String tableLog = log + BA.ObjectToString(Common.Chr(10)) + "\"\"@40F";
utils._sleep2(ba, _ritardocassa);
// The table number is printed between two blank "@40F" lines.
String tableLine = "\"TAVOLO " + utils._controllastringascontrino(ba, _curtavolo.GetString("Numero_Tavolo"))
		+ "\"@40F";
_pntrcptstream.Write(tableLine.getBytes("UTF8"));
String tableLineLog = tableLog + BA.ObjectToString(Common.Chr(10)) + tableLine;
utils._sleep2(ba, _ritardocassa);
_pntrcptstream.Write("\"\"@40F".getBytes("UTF8"));
log = tableLineLog + BA.ObjectToString(Common.Chr(10)) + "\"\"@40F";
utils._sleep2(ba, _ritardocassa);
command = "\"\"@40F";
}
_curtavolo.Close();
// Looks up the order's account name, printed the same way between two blank lines.
SQL.CursorWrapper _curconto = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
		main_2._ssql.ExecQuery("SELECT Tab_Conti.NomeConto AS NomeConto FROM Ordine_Testa INNER JOIN Tab_Conti ON Ordine_Testa.IDConto = Tab_Conti.ID WHERE Ordine_Testa.ID_Ordine = "
		+ BA.NumberToString(_id_ordine)));
if (_curconto.getRowCount() != 0) {
_curconto.setPosition(0);
_pntrcptstream.Write("\"\"@40F".getBytes("UTF8"));
String accountLog = log + BA.ObjectToString(Common.Chr(10)) + "\"\"@40F";
utils._sleep2(ba, _ritardocassa);
String accountLine;
// The label is CONTO only when _hasida, _hasasa and _deschotelpercnt are all false; otherwise it
// is CAMERA.
if (!main_2._hasida && !main_2._hasasa && !main_2._deschotelpercnt) {
accountLine = "\"CONTO " + utils._controllastringascontrino(ba, _curconto.GetString("NomeConto")) + "\"@40F";
_pntrcptstream.Write(accountLine.getBytes("UTF8"));
utils._sleep2(ba, _ritardocassa);
} else {
accountLine = "\"CAMERA " + utils._controllastringascontrino(ba, _curconto.GetString("NomeConto")) + "\"@40F";
_pntrcptstream.Write(accountLine.getBytes("UTF8"));
utils._sleep2(ba, _ritardocassa);
}
String accountLineLog = accountLog + BA.ObjectToString(Common.Chr(10)) + accountLine;
_pntrcptstream.Write("\"\"@40F".getBytes("UTF8"));
log = accountLineLog + BA.ObjectToString(Common.Chr(10)) + "\"\"@40F";
utils._sleep2(ba, _ritardocassa);
command = "\"\"@40F";
}
_curconto.Close();
// Operator printing runs only when the setting is exactly the string "1".
if (main_2._stampaopscontrino.equals("1")) {
new SQL.CursorWrapper();
SQL.CursorWrapper _curoperatore = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
		main_2._ssql.ExecQuery("SELECT Archivio_Utenti.Alias AS Alias FROM Archivio_Utenti WHERE Archivio_Utenti.ID = "
		+ BA.NumberToString(_utenteesec_id)));
if (_curoperatore.getRowCount() != 0) {
_curoperatore.setPosition(0);
// A null alias prints nothing, so no blank lines are added either.
if (_curoperatore.GetString("Alias") != null) {
_pntrcptstream.Write("\"\"@40F".getBytes("UTF8"));
utils._sleep2(ba, main_2._ritardocassa);
String operatorLog = log + BA.ObjectToString(Common.Chr(10)) + "\"\"@40F";
String operatorLine = "\"Operatore " + utils._controllastringascontrino(ba, _curoperatore.GetString("Alias")) + "\"@40F";
_pntrcptstream.Write(operatorLine.getBytes("UTF8"));
utils._sleep2(ba, main_2._ritardocassa);
String operatorLineLog = operatorLog + BA.ObjectToString(Common.Chr(10)) + operatorLine;
_pntrcptstream.Write("\"\"@40F".getBytes("UTF8"));
utils._sleep2(ba, main_2._ritardocassa);
log = operatorLineLog + BA.ObjectToString(Common.Chr(10)) + "\"\"@40F";
} else {
emptyLine = command;
}
} else {
emptyLine = command;
}
_curoperatore.Close();
command = emptyLine;
}
// These two lines are written to the printer but not added to the log.
if (main_2._codicecanone.contains("NFR")) {
_pntrcptstream.Write("\"--- LICENZA NON DESTINATA ---\"@40F".getBytes("UTF8"));
utils._sleep2(ba, _ritardocassa);
command = "\"--- ALLA VENDITA ---\"@40F";
_pntrcptstream.Write("\"--- ALLA VENDITA ---\"@40F".getBytes("UTF8"));
utils._sleep2(ba, _ritardocassa);
}
// The order-level discount is sent in cents, e.g. 5.00 gives "=500H4M".
if (_sconto_e > 0.0) {
command = "=" + BA.NumberToString((int) utils._round5up(ba, _sconto_e * 100.0, 0)) + "H4M";
_pntrcptstream.Write(command.getBytes("UTF8"));
log = log + BA.ObjectToString(Common.Chr(10)) + command;
}
utils._sleep2(ba, _ritardocassa);
final int lastPayment = _ordine_pagamenti.length - 1;
int cashIndex = -1;
// With more than one payment, this finds the index of the last payment coded "C"; a single payment
// is never moved.
for (int paymentIndex = 0; paymentIndex <= lastPayment; paymentIndex++) {
if (_ordine_pagamenti.length > 1) {
if (_ordine_pagamenti[paymentIndex].CodicePagamento.equals("C")) {
cashIndex = paymentIndex;
} else if (!_ordine_pagamenti[paymentIndex].CodicePagamento.equals("T")) {
_ordine_pagamenti[paymentIndex].CodicePagamento.equals("AT");
}
}
}
 // With several payments, the cash payment is swapped with the last one
if (_ordine_pagamenti.length > 1 && cashIndex != -1) {
// The fields are swapped one by one, so each array slot keeps its own object and only the contents
// move.
int lastIndex = _ordine_pagamenti.length - 1;
String lastCode = _ordine_pagamenti[lastIndex].CodicePagamento;
String lastDescription = _ordine_pagamenti[lastIndex].Descrizione;
boolean lastDone = _ordine_pagamenti[lastIndex].Eseguito;
long lastId = _ordine_pagamenti[lastIndex].IDPagamento;
boolean lastInitialized = _ordine_pagamenti[lastIndex].IsInitialized;
double lastValue = _ordine_pagamenti[lastIndex].ValorePagamento;
int lastTender = _ordine_pagamenti[lastIndex].ValoreTender;
_ordine_pagamenti[lastIndex].CodicePagamento = _ordine_pagamenti[cashIndex].CodicePagamento;
_ordine_pagamenti[lastIndex].Descrizione = _ordine_pagamenti[cashIndex].Descrizione;
_ordine_pagamenti[lastIndex].Eseguito = _ordine_pagamenti[cashIndex].Eseguito;
_ordine_pagamenti[lastIndex].IDPagamento = _ordine_pagamenti[cashIndex].IDPagamento;
_ordine_pagamenti[lastIndex].IsInitialized = _ordine_pagamenti[cashIndex].IsInitialized;
_ordine_pagamenti[lastIndex].ValorePagamento = _ordine_pagamenti[cashIndex].ValorePagamento;
_ordine_pagamenti[lastIndex].ValoreTender = _ordine_pagamenti[cashIndex].ValoreTender;
_ordine_pagamenti[cashIndex].CodicePagamento = lastCode;
_ordine_pagamenti[cashIndex].Descrizione = lastDescription;
_ordine_pagamenti[cashIndex].Eseguito = lastDone;
_ordine_pagamenti[cashIndex].IDPagamento = lastId;
_ordine_pagamenti[cashIndex].IsInitialized = lastInitialized;
_ordine_pagamenti[cashIndex].ValorePagamento = lastValue;
_ordine_pagamenti[cashIndex].ValoreTender = lastTender;
}
// A positive value replaces the default tender number 1 for cash lines.
int cashTender = utils._ottienitendercontanti(ba);
double paidTotal;
if (_ordine_pagamenti.length != 0) {
final int lastPaymentIndex = _ordine_pagamenti.length - 1;
paidTotal = 0.0;
for (int paymentIndex = 0; paymentIndex <= lastPaymentIndex; paymentIndex++) {
paidTotal += _ordine_pagamenti[paymentIndex].ValorePagamento;
int amountCents = (int) utils._round5up(ba, _ordine_pagamenti[paymentIndex].ValorePagamento * 100.0, 2);
// A payment with its own tender number uses it directly and skips the code checks; e.g. 15.00 with
// tender 2 gives "1500H2T".
if (_ordine_pagamenti[paymentIndex].ValoreTender > 0) {
command = BA.NumberToString(amountCents) + "H" + BA.NumberToString(_ordine_pagamenti[paymentIndex].ValoreTender) + "T";
_pntrcptstream.Write(command.getBytes("UTF8"));
log = log + BA.ObjectToString(Common.Chr(10)) + command;
} else if (!_ordine_pagamenti[paymentIndex].CodicePagamento.equals("C")
		&& !_ordine_pagamenti[paymentIndex].CodicePagamento.equals("AC")) {
// The tender digit for P, CA and A depends on the printer model, while T and AT always use 4.
if (_ordine_pagamenti[paymentIndex].CodicePagamento.equals("P")) {
if (_tipomisuratore.equals("DITRON")) {
command = BA.NumberToString(amountCents) + "H5T";
} else {
command = BA.NumberToString(amountCents) + "H2T";
}
_pntrcptstream.Write(command.getBytes("UTF8"));
log = log + BA.ObjectToString(Common.Chr(10)) + command;
} else if (_ordine_pagamenti[paymentIndex].CodicePagamento.equals("CA")) {
if (_tipomisuratore.equals("DITRON")) {
command = BA.NumberToString(amountCents) + "H5T";
} else {
command = BA.NumberToString(amountCents) + "H3T";
}
_pntrcptstream.Write(command.getBytes("UTF8"));
log = log + BA.ObjectToString(Common.Chr(10)) + command;
} else if (_ordine_pagamenti[paymentIndex].CodicePagamento.equals("A")) {
if (_tipomisuratore.equals("DITRON")) {
command = BA.NumberToString(amountCents) + "H3T";
} else if (_tipomisuratore.equals("CUSTOM")) {
command = BA.NumberToString(amountCents) + "H5T";
} else if (_tipomisuratore.equals("EDIT")) {
command = "H6T";
}
_pntrcptstream.Write(command.getBytes("UTF8"));
log = log + BA.ObjectToString(Common.Chr(10)) + command;
} else if (_ordine_pagamenti[paymentIndex].CodicePagamento.equals("T")
		|| _ordine_pagamenti[paymentIndex].CodicePagamento.equals("AT")) {
command = BA.NumberToString(amountCents) + "H4T";
_pntrcptstream.Write(command.getBytes("UTF8"));
log = log + BA.ObjectToString(Common.Chr(10)) + command;
}
} else if (cashTender > 0) {
command = BA.NumberToString(amountCents) + "H" + BA.NumberToString(cashTender) + "T";
_pntrcptstream.Write(command.getBytes("UTF8"));
log = log + BA.ObjectToString(Common.Chr(10)) + command;
} else {
command = BA.NumberToString(amountCents) + "H1T";
_pntrcptstream.Write(command.getBytes("UTF8"));
log = log + BA.ObjectToString(Common.Chr(10)) + command;
}
}
} else {
// With no payments only the tender number is sent, with no amount, and the paid total stays 0.
String tenderCommand;
if (cashTender > 0) {
tenderCommand = BA.NumberToString(cashTender) + "T";
} else {
tenderCommand = "1T";
}
_pntrcptstream.Write(tenderCommand.getBytes("UTF8"));
log = log + BA.ObjectToString(Common.Chr(10)) + tenderCommand;
paidTotal = 0.0;
}
utils._sleep2(ba, _ritardocassa);
// The order total comes from this class's own method as a string and is parsed and rounded to two
// decimals.
double orderTotal = utils._round5up(ba, Double.parseDouble(_calcolatotaleordineselezionato()), 2);
// A paid total of 0 is replaced by the order total, so no remainder line is sent in that case.
double paidOrTotal = paidTotal == 0.0 ? orderTotal : paidTotal;
double paidRounded = utils._round5up(ba, paidOrTotal, 2);
 // Any unpaid remainder is closed in cash
if (paidRounded < orderTotal) {
// E.g. an order of 20.00 with 15.00 paid leaves 5.00, sent as a 500-cent cash line.
double remainderCents = utils._round5up(ba, orderTotal - paidRounded, 2) * 100.0;
String remainderCommand;
if (cashTender > 0) {
remainderCommand = BA.NumberToString(remainderCents) + "H" + BA.NumberToString(cashTender) + "T";
} else {
remainderCommand = BA.NumberToString(remainderCents) + "H1T";
}
_pntrcptstream.Write(remainderCommand.getBytes("UTF8"));
log = log + BA.ObjectToString(Common.Chr(10)) + remainderCommand;
utils._sleep2(ba, _ritardocassa);
}
 // For this company the sent commands are saved to BK_MF; files older than 7 days are removed
if (main_2._company_id.equals(BA.NumberToString(2428))) {
// Creates BK_MF under the target directory on first use.
if (!File.IsDirectory(main_2._targetdir, "BK_MF")) {
File.MakeDir(main_2._targetdir, "BK_MF");
}
new List();
List backupFiles = File.ListFiles(main_2._targetdir + "/BK_MF");
final int lastFile = backupFiles.getSize() - 1;
for (int fileIndex = 0; fileIndex <= lastFile; fileIndex++) {
long now = DateTime.getNow();
long lastModified = File.LastModified(main_2._targetdir + "/BK_MF", BA.ObjectToString(backupFiles.Get(fileIndex)));
new dateutils._period();
// A file is deleted only when more than 7 whole days separate its last change from now.
if (dateutils._periodbetweenindays(ba, lastModified, now).Days > 7) {
File.Delete(main_2._targetdir + "/BK_MF", BA.ObjectToString(backupFiles.Get(fileIndex)));
}
}
// This sets the app-wide DateTime format; the previous format is restored once the file name is built.
String previousDateFormat = DateTime.getDateFormat();
DateTime.setDateFormat("yyyyMMddHHmmssSSS");
String fileName = DateTime.Date(DateTime.getNow()) + "_PR_Ditron_MF.txt";
DateTime.setDateFormat(previousDateFormat);
// The log is saved under a millisecond timestamp name, so each receipt gets its own file.
File.WriteString(main_2._targetdir + "/BK_MF", fileName, log);
}
}
// The event is posted to be handled later on this object, after this method has returned.
Common.CallSubDelayed2(ba, this, "StampaScontrino_completed", Common.Null);
return "";
}
}
