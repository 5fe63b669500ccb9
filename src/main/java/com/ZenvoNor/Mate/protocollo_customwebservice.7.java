/*
 * Builds a non-fiscal receipt as an XML document for one order, sends it by HTTP POST to a
 * printer, and reports the outcome through a callback. The nested resumable sub is a state
 * machine: resume runs one case after another, suspends while the HTTP job is in flight, and
 * continues when the job is done. The receipt is assembled in order from the order header, the
 * customer row and one detail row per entry of the row arrays held in the shared main state,
 * followed by cover charges, discounts, totals and payment lines. Before resume first runs, _regut
 * must already supply the order id and the fiscal-unit id. The parent must supply the printer
 * address, the credentials and the callback target.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

/**
 * Owner of the printer address, the credential value and the callback target that the nested
 * resumable sub reads through its parent field, together with the main, utils and http-service
 * objects it calls.
 */
public class protocollo_customwebservice extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * Resumable routine whose field state chooses the next case to run; every local value is a
	 * field so that it survives the suspension at the HTTP wait.
	 */
	public static class ResumableSub_CustomWebService_StampaMatrice extends BA.ResumableSub {
		/**
		 * Bounds and steps of the for loops, kept as fields so that a loop can span several resume
		 * passes; every step is set to 1, so only the ascending half of each loop test ever
		 * applies.
		 */
		int limit100;
		int limit140;
		int limit59;
		int limit62;
		int limit65;
		int limit68;
		int limit71;
		int limit85;
		int step100;
		int step140;
		int step59;
		int step62;
		int step65;
		int step68;
		int step71;
		int step85;
		Map _receiptkey = null;
		/**
		 * The XML document being built; every element after the header goes in on its own line,
		 * indented by one tab and ended with a newline.
		 */
		String _scontrino = "";
		int _justification = 0;
		int _numcol = 0;
		String _id_ordine = "";
		anywheresoftware.b4a.sql.SQL.CursorWrapper _clicursor = null;
		anywheresoftware.b4a.sql.SQL.CursorWrapper _tescursor = null;
		String _googlemapstr = "";
		/**
		 * Running amount printed as the total: each printed detail row adds its line total minus
		 * its value discount, cover charges add to it, and the order-level discount subtracts from
		 * it.
		 */
		double _totale = 0;
		String _datacons = "";
		String _oracons = "";
		String _numtavolo = "";
		String _codiceintestatario = "";
		String _ragionesociale = "";
		String _nomecognome = "";
		String _indirizzo = "";
		String _citta = "";
		String[] _arr_codiceintestatario = null;
		String[] _arr_ragionesociale = null;
		String[] _arr_nomecognome = null;
		String[] _arr_indirizzo = null;
		String[] _arr_citta = null;
		/**
		 * Shared index of the five customer loops; each loop resets it to 0 before use, so the
		 * loops never interfere.
		 */
		int _r = 0;
		/**
		 * Index of both the detail-row loop and the payment loop, each of which resets it to 0.
		 */
		int _i = 0;
		anywheresoftware.b4a.sql.SQL.CursorWrapper _detcursor = null;
		String _descitem = "";
		int _decprod = 0;
		String _qtaitem = "";
		String _prztotitem = "";
		String[] _arrayprod = null;
		int _p = 0;
		String _strscontop = "";
		double _scontopdet = 0;
		String _strsxcop = "";
		String _strdxcop = "";
		String _rowpag = "";
		main_2._pagamento _mpagam = null;
		httpjob _jcustom = null;
		boolean _succreq = false;
		String _xml = "";
		xml2map _xmlp = null;
		Map _mymap = null;
		/**
		 * Owning instance, through which the sub reaches the shared main state, the helpers, the
		 * printer address and the callback target.
		 */
		com.ZenvoNor.Mate.protocollo_customwebservice parent;
		/**
		 * Supplies the order id read in case 0.
		 */
		regutils _regut;
		/**
		 * Fiscal unit this receipt belongs to; when multi-fiscality is on, detail rows and cover
		 * charges of other units are left out.
		 */
		long _idintfiscale;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				try {
					switch (state) {
						// Finished state; a later call to resume does nothing.
						case -1:
							return;

						case 0:
							this.state = 1;
							this._receiptkey = new Map();
							this._scontrino = "";
							this._justification = (int) (1);
							// The printer line width of 44 characters, from which every padding
							// width and wrap width below is derived.
							this._numcol = (int) (44);
							// The order id is kept as a string. It is pasted into the WHERE
							// clauses of the queries and later parsed to a number in case 63.
							this._id_ordine = this._regut._idordine;
							this._clicursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
							this._tescursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
							this._googlemapstr = "";
							this._totale = 0;
							this._datacons = "";
							this._oracons = "";
							this._numtavolo = "";
							// Opens the document: the XML declaration, the root element and the
							// element that starts the non-fiscal print.
							this._scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + BA.ObjectToString(Common.Chr(10));
							this._scontrino = this._scontrino + "<printerNotFiscal>" + BA.ObjectToString(Common.Chr(10));
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<beginNotFiscal ></beginNotFiscal>" + BA.ObjectToString(Common.Chr(10));
							if (true) break;

						case 1:
							//if
							this.state = 4;
							// A title made only of blanks counts as missing, so no title line is
							// printed for it.
							if ((parent._main._titolostampamatrice).trim().equals("") == false) {
								this.state = 3;
							}
							if (true) break;

						// Worked example: with a title of 11 characters, the pad width is (int)(22
						// + 5.5) = 27. The cast truncates, and the length used is that of the raw
						// title, not of the checked string.
						case 3:
							this.state = 4;
							// title centred on the line: padded on the left to half the width plus half its length
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printNormal font=" + "\"" + "4" + "\"" + " data= " + "\""
									+ parent._utils._riempistringasx(ba, parent._utils._controllastringascontrino(ba, parent._main._titolostampamatrice),
											(int) (this._numcol / 2.0 + parent._main._titolostampamatrice.length() / 2.0), " ")
									+ "\"" + " ></printNormal>" + BA.ObjectToString(Common.Chr(10));
							if (true) break;

						case 4:
							this.state = 5;
							// An empty-data line gives a blank line; the same element is used
							// throughout as a separator.
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printNormal  font=\"1\" data= \"\" ></printNormal>" + BA.ObjectToString(Common.Chr(10));
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printNormal  font=\"2\" data= \"ORDINE:    " + this._id_ordine + "\" ></printNormal>" + BA.ObjectToString(Common.Chr(10));
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printNormal  font=\"2\" data= \"OPERATORE: " + parent._main._accesso_user + "\" ></printNormal>" + BA.ObjectToString(Common.Chr(10));
							// Reads the order header; the LEFT JOINs leave Numero_Tavolo or
							// NomeConto null when the order has no table or no account, which
							// cases 8 and 11 check.
							this._tescursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Ordine_Testa.*, Tab_Tavoli.Numero_Tavolo, Tab_Conti.NomeConto " + "FROM Ordine_Testa " + "LEFT JOIN Tab_Tavoli ON Ordine_Testa.ID_Tavolo = Tab_Tavoli.ID_Tavolo " + "LEFT JOIN Tab_Conti ON Ordine_Testa.IDConto = Tab_Conti.ID " + "WHERE Ordine_Testa.ID_Ordine = " + this._id_ordine));
							if (true) break;

						case 5:
							//if
							this.state = 18;
							// With no header row, control jumps to case 18, so the table, account
							// and delivery lines are all left out; the cursor is still closed
							// there.
							if (this._tescursor.getRowCount() != 0) {
								this.state = 7;
							}
							if (true) break;

						case 7:
							this.state = 8;
							this._tescursor.setPosition(0);
							// The delivery date and time are read here, on every path with a
							// header row, but they are printed only in case 16.
							this._datacons = this._tescursor.GetString("DataConsegna");
							this._oracons = this._tescursor.GetString("OraConsegna");
							if (true) break;

						case 8:
							//if
							this.state = 11;
							if (this._tescursor.GetString("Numero_Tavolo") != null) {
								this.state = 10;
							}
							if (true) break;

						case 10:
							this.state = 11;
							this._numtavolo = this._tescursor.GetString("Numero_Tavolo");
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printNormal  font=\"2\" data= \"TAVOLO:    " + this._numtavolo + "\" ></printNormal>" + BA.ObjectToString(Common.Chr(10));
							if (true) break;

						case 11:
							//if
							this.state = 14;
							if (this._tescursor.GetString("NomeConto") != null) {
								this.state = 13;
							}
							if (true) break;

						case 13:
							this.state = 14;
							// The account name is escaped for XML before it goes inside the data
							// attribute.
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printNormal  font=\"2\" data= \"CONTO:     " + parent._utils._controllastringaxml(ba, this._tescursor.GetString("NomeConto"), true) + "\" ></printNormal>" + BA.ObjectToString(Common.Chr(10));
							if (true) break;

						case 14:
							//if
							this.state = 17;
							// An ID_Tavolo of 0 marks an order with no table, and only such orders
							// print the delivery date and time.
							if (this._tescursor.GetLong("ID_Tavolo").longValue() == 0L) {
								this.state = 16;
							}
							if (true) break;

						case 16:
							this.state = 17;
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printNormal  font=\"3\" data= \"DATA CONSEGNA: " + this._datacons + "\" ></printNormal>" + BA.ObjectToString(Common.Chr(10));
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printNormal  font=\"3\" data= \"ORA CONSEGNA:  " + this._oracons + "\" ></printNormal>" + BA.ObjectToString(Common.Chr(10));
							if (true) break;

						case 17:
							this.state = 18;
							if (true) break;

						case 18:
							this.state = 19;
							// The header cursor is closed before the customer cursor is opened;
							// both close calls lie on every path.
							this._tescursor.Close();
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printNormal  font=\"1\" data= \"\" ></printNormal>" + BA.ObjectToString(Common.Chr(10));
							// The INNER JOIN matches the customer on both ID and device; when
							// nothing matches, case 19 jumps to 47 and no customer block is
							// printed.
							this._clicursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Anagrafica_EntitaContabili.*, Ordine_Testa.Domicilio, Ordine_Testa.ID_Tavolo " + "FROM Anagrafica_EntitaContabili " + "INNER JOIN Ordine_Testa ON Anagrafica_EntitaContabili.ID = Ordine_Testa.IDCliente AND Anagrafica_EntitaContabili.Device = Ordine_Testa.DeviceCliente " + "WHERE Ordine_Testa.ID_Ordine = " + this._id_ordine));
							if (true) break;

						case 19:
							//if
							this.state = 47;
							if (this._clicursor.getRowCount() != 0) {
								this.state = 21;
							}
							if (true) break;

						case 21:
							this.state = 22;
							this._clicursor.setPosition(0);
							// The caption is a self-closing element that also carries the
							// logged-in operator number as an attribute.
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printNormal operator=\"" + BA.NumberToString(parent._main._accesso_opermf) + "\" font=\"2\" data= \"DESTINATARIO:\"  />" + BA.ObjectToString(Common.Chr(10));
							this._codiceintestatario = "";
							this._ragionesociale = "";
							this._nomecognome = "";
							this._indirizzo = "";
							this._citta = "";
							if (true) break;

						case 22:
							//if
							this.state = 27;
							// The VAT number wins when it is non-empty; otherwise the fiscal code
							// is printed. For example, a VAT number "01234567890" becomes "P.IVA
							// 01234567890".
							if (this._clicursor.GetString("PartitaIva").equals("") == false) {
								this.state = 24;
							} else {
								this.state = 26;
							}
							if (true) break;

						case 24:
							this.state = 27;
							this._codiceintestatario = parent._utils._controllastringascontrino(ba, "P.IVA " + this._clicursor.GetString("PartitaIva"));
							if (true) break;

						case 26:
							this.state = 27;
							this._codiceintestatario = parent._utils._controllastringascontrino(ba, "COD.F " + this._clicursor.GetString("CodiceFiscale"));
							if (true) break;

						case 27:
							this.state = 28;
							// Company name and personal name are upper-cased, and the city is
							// joined to its upper-cased province; every field goes through the
							// receipt string check before it is split.
							this._ragionesociale = parent._utils._controllastringascontrino(ba, this._clicursor.GetString("RagioneSociale").trim().toUpperCase());
							this._nomecognome = parent._utils._controllastringascontrino(ba, this._clicursor.GetString("Nome").trim().toUpperCase() + " " + this._clicursor.GetString("Cognome").trim().toUpperCase());
							this._indirizzo = parent._utils._controllastringascontrino(ba, this._clicursor.GetString("Indirizzo").trim());
							this._citta = parent._utils._controllastringascontrino(ba, this._clicursor.GetString("Citta").trim() + " " + this._clicursor.GetString("Provincia").trim().toUpperCase());
							// These empty arrays are replaced straight away by the results of
							// _ottienimultirigasmart in the next lines.
							this._arr_codiceintestatario = new String[(int) (0)];
							java.util.Arrays.fill(this._arr_codiceintestatario, "");
							this._arr_ragionesociale = new String[(int) (0)];
							java.util.Arrays.fill(this._arr_ragionesociale, "");
							this._arr_nomecognome = new String[(int) (0)];
							java.util.Arrays.fill(this._arr_nomecognome, "");
							this._arr_indirizzo = new String[(int) (0)];
							java.util.Arrays.fill(this._arr_indirizzo, "");
							this._arr_citta = new String[(int) (0)];
							java.util.Arrays.fill(this._arr_citta, "");
							// Each field is cut with the full 44-column width, and each element of
							// the returned array is printed as its own line. Printing order is
							// company name, code, personal name, address, then city, which differs
							// from the order computed here.
							this._arr_codiceintestatario = parent._utils._ottienimultirigasmart(ba, this._codiceintestatario, this._numcol);
							this._arr_ragionesociale = parent._utils._ottienimultirigasmart(ba, this._ragionesociale, this._numcol);
							this._arr_nomecognome = parent._utils._ottienimultirigasmart(ba, this._nomecognome.trim(), this._numcol);
							this._arr_indirizzo = parent._utils._ottienimultirigasmart(ba, this._indirizzo, this._numcol);
							this._arr_citta = parent._utils._ottienimultirigasmart(ba, this._citta, this._numcol);
							if (true) break;

						case 28:
							//for
							this.state = 31;
							this.step59 = 1;
							// An empty array gives a limit of -1, so the loop test in case 131
							// fails at once and nothing is printed for that field.
							this.limit59 = (int) (this._arr_ragionesociale.length - 1);
							this._r = (int) (0);
							this.state = 131;
							if (true) break;

						case 131:
							this.state = 31;
							// Loop test: while it holds, the body runs in case 30 and case 132
							// increments; otherwise control moves to the next field's loop.
							if ((step59 > 0 && this._r <= limit59) || (step59 < 0 && this._r >= limit59)) {
								this.state = 30;
							}
							if (true) break;

						case 132:
							this.state = 131;
							this._r = (int) ((_r + 0) + this.step59);
							if (true) break;

						case 30:
							this.state = 132;
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printNormal font=\"1\" data= \"" + this._arr_ragionesociale[this._r] + "\"  ></printNormal>" + BA.ObjectToString(Common.Chr(10));
							if (true) break;

						case 31:
							//for
							this.state = 34;
							this.step62 = 1;
							// Same loop pattern for the code lines, with cases 133, 33 and 134.
							this.limit62 = (int) (this._arr_codiceintestatario.length - 1);
							this._r = (int) (0);
							this.state = 133;
							if (true) break;

						case 133:
							this.state = 34;
							if ((step62 > 0 && this._r <= limit62) || (step62 < 0 && this._r >= limit62)) {
								this.state = 33;
							}
							if (true) break;

						case 134:
							this.state = 133;
							this._r = (int) ((_r + 0) + this.step62);
							if (true) break;

						case 33:
							this.state = 134;
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printNormal font=\"1\" data= \"" + this._arr_codiceintestatario[this._r] + "\"  ></printNormal>" + BA.ObjectToString(Common.Chr(10));
							if (true) break;

						case 34:
							//for
							this.state = 37;
							this.step65 = 1;
							// Same loop pattern for the personal name, with cases 135, 36 and 136.
							this.limit65 = (int) (this._arr_nomecognome.length - 1);
							this._r = (int) (0);
							this.state = 135;
							if (true) break;

						case 135:
							this.state = 37;
							if ((step65 > 0 && this._r <= limit65) || (step65 < 0 && this._r >= limit65)) {
								this.state = 36;
							}
							if (true) break;

						case 136:
							this.state = 135;
							this._r = (int) ((_r + 0) + this.step65);
							if (true) break;

						case 36:
							this.state = 136;
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printNormal font=\"1\" data= \"" + this._arr_nomecognome[this._r] + "\"  ></printNormal>" + BA.ObjectToString(Common.Chr(10));
							if (true) break;

						case 37:
							//for
							this.state = 40;
							this.step68 = 1;
							// Same loop pattern for the address, with cases 137, 39 and 138.
							this.limit68 = (int) (this._arr_indirizzo.length - 1);
							this._r = (int) (0);
							this.state = 137;
							if (true) break;

						case 137:
							this.state = 40;
							if ((step68 > 0 && this._r <= limit68) || (step68 < 0 && this._r >= limit68)) {
								this.state = 39;
							}
							if (true) break;

						case 138:
							this.state = 137;
							this._r = (int) ((_r + 0) + this.step68);
							if (true) break;

						case 39:
							this.state = 138;
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printNormal font=\"1\" data= \"" + this._arr_indirizzo[this._r] + "\"  ></printNormal>" + BA.ObjectToString(Common.Chr(10));
							if (true) break;

						case 40:
							//for
							this.state = 43;
							this.step71 = 1;
							// Same loop pattern for the city, with cases 139, 42 and 140.
							this.limit71 = (int) (this._arr_citta.length - 1);
							this._r = (int) (0);
							this.state = 139;
							if (true) break;

						case 139:
							this.state = 43;
							if ((step71 > 0 && this._r <= limit71) || (step71 < 0 && this._r >= limit71)) {
								this.state = 42;
							}
							if (true) break;

						case 140:
							this.state = 139;
							this._r = (int) ((_r + 0) + this.step71);
							if (true) break;

						case 42:
							this.state = 140;
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printNormal font=\"1\" data= \"" + this._arr_citta[this._r] + "\"  ></printNormal>" + BA.ObjectToString(Common.Chr(10));
							if (true) break;

						case 43:
							//if
							this.state = 46;
							// A map link is built only for a home delivery that is not bound to a
							// table. Each field is URL-encoded so it stays one query-string token.
							if (this._clicursor.GetInt("Domicilio") == 1 && this._clicursor.GetInt("ID_Tavolo") == 0) {
								this.state = 45;
							}
							if (true) break;

						case 45:
							this.state = 46;
							this._googlemapstr = "http://maps.google.com/maps?q=";
							// URLEncoder turns spaces into "+"; for example, "Via Roma 1" becomes
							// "Via+Roma+1". The four parts are joined by ",+".
							this._googlemapstr = this._googlemapstr + java.net.URLEncoder.encode(this._clicursor.GetString("Indirizzo"), "UTF-8");
							this._googlemapstr = this._googlemapstr + ",+" + java.net.URLEncoder.encode(this._clicursor.GetString("Citta"), "UTF-8");
							this._googlemapstr = this._googlemapstr + ",+" + java.net.URLEncoder.encode(this._clicursor.GetString("Cap"), "UTF-8");
							this._googlemapstr = this._googlemapstr + ",+" + java.net.URLEncoder.encode(this._clicursor.GetString("Provincia"), "UTF-8");
							if (true) break;

						case 46:
							this.state = 47;
							if (true) break;

						case 47:
							this.state = 48;
							// Closed on every path, whether or not a customer row was found.
							this._clicursor.Close();
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printNormal  font=\"1\" data= \"\" ></printNormal>" + BA.ObjectToString(Common.Chr(10));
							// The label EURO is right-aligned across the full 44 columns, above
							// the price column.
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printNormal  font=\"2\" data= \"" + parent._utils._riempistringasx(ba, "EURO", (int) (this._numcol), " ") + "\" ></printNormal>" + BA.ObjectToString(Common.Chr(10));
							if (true) break;

						case 48:
							//for
							this.state = 88;
							this.step85 = 1;
							// a_paga_riga, a_paga_qnta and a_paga_idfs are read as parallel arrays
							// at the same index, so the last two must be at least as long as the
							// first.
							this.limit85 = (int) (parent._main._a_paga_riga.length - 1);
							this._i = (int) (0);
							this.state = 141;
							if (true) break;

						case 141:
							this.state = 88;
							if ((step85 > 0 && this._i <= limit85) || (step85 < 0 && this._i >= limit85)) {
								this.state = 50;
							}
							if (true) break;

						case 142:
							this.state = 141;
							this._i = (int) ((_i + 0) + this.step85);
							if (true) break;

						case 50:
							this.state = 51;
							if (true) break;

						case 51:
							//if
							this.state = 56;
							// The skip happens only when multi-fiscality is on; with it off, every
							// row is printed whatever its unit id.
							if (parent._main._a_paga_idfs[_i] != _idintfiscale && parent._main._multifiscalita_attiva) {
								this.state = 53;
							}
							if (true) break;

						case 53:
							// row of another fiscal unit: skip to the next one
							this.state = 142;
							if (true) break;

						case 56:
							this.state = 57;
							this._detcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
							// One detail row is fetched for each order row number; the LEFT JOIN
							// brings in the unit of measure from the price list.
							this._detcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT  Ordine_Det.Qta, Ordine_Det.Descrizione, Ordine_Det.Prezzo, Ordine_Det.ScontoV, Ordine_Det.ScontoP, Listino.IDUnMisura " + "FROM Ordine_Det " + "LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto " + "WHERE Ordine_Det.ID_Ordine = " + this._id_ordine + " AND Ordine_Det.Riga = " + BA.NumberToString(parent._main._a_paga_riga[_i]) + " "));
							if (true) break;

						case 57:
							//if
							this.state = 87;
							// A row number with no detail row prints nothing and adds nothing to
							// the total; its cursor is still closed in case 87.
							if (this._detcursor.getRowCount() != 0) {
								this.state = 59;
							}
							if (true) break;

						case 59:
							this.state = 60;
							this._detcursor.setPosition(0);
							this._descitem = parent._utils._controllastringascontrino(ba, this._detcursor.GetString("Descrizione"));
							// Quantities are shown with 0 decimals unless the product has a unit
							// of measure with an id above 0.
							this._decprod = (int) (0);
							this._qtaitem = "";
							this._prztotitem = "";
							if (true) break;

						case 60:
							//if
							this.state = 63;
							if (this._detcursor.GetLong("IDUnMisura") > 0L) {
								this.state = 62;
							}
							if (true) break;

						case 62:
							this.state = 63;
							this._decprod = parent._utils._calcoladecimaliprezzounitamisura(ba, this._detcursor.GetLong("IDUnMisura"));
							if (true) break;

						case 63:
							this.state = 64;
							this._qtaitem = BA.NumberToString(parent._utils._round5up(ba, parent._main._a_paga_qnta[_i], this._decprod));
							// The line total is the helper's per-row amount times the quantity in
							// a_paga_qnta. The order id goes through Double.parseDouble and is
							// then truncated to int, so "125" becomes 125, and a non-numeric id
							// throws.
							this._prztotitem = BA.NumberToString(parent._utils._calcolatotalerigaordine(ba, (int) (Double.parseDouble(this._id_ordine)), parent._main._a_paga_riga[_i]) * parent._main._a_paga_qnta[_i]);
							// The description wraps to 44 - (5 + 7) = 32 columns, leaving 5
							// columns for the quantity on the left and 7 for the price on the
							// right.
							this._arrayprod = parent._utils._ottienimultirigasmart(ba, this._descitem, (int) (this._numcol - (5 + 7)));
							if (true) break;

						case 64:
							//for
							this.state = 73;
							this.step100 = 1;
							this.limit100 = (int) (this._arrayprod.length - 1);
							this._p = (int) (0);
							this.state = 143;
							if (true) break;

						case 143:
							this.state = 73;
							if ((step100 > 0 && this._p <= limit100) || (step100 < 0 && this._p >= limit100)) {
								this.state = 66;
							}
							if (true) break;

						case 144:
							this.state = 143;
							this._p = (int) ((_p + 0) + this.step100);
							if (true) break;

						case 66:
							this.state = 67;
							if (true) break;

						case 67:
							//if
							this.state = 72;
							// Only the first wrapped line carries the quantity and the price;
							// later lines get five leading spaces so they line up under the
							// description.
							if (this._p == 0) {
								this.state = 69;
							} else {
								this.state = 71;
							}
							if (true) break;

						case 69:
							this.state = 72;
							// For example, a quantity "2" becomes "2 " padded to 5 on the left,
							// the description is filled to 32, and the price is rounded to 2
							// decimals and padded to 7 on the left, for 44 columns in all.
							this._arrayprod[_p] = parent._utils._riempistringasx(ba, this._qtaitem + " ", (int) (5), " ") + parent._utils._riempistringa(ba, this._arrayprod[_p], (int) (this._numcol - (5 + 7)), " ") + parent._utils._riempistringasx(ba, parent._utils._formattaprezzo(ba, BA.NumberToString(parent._utils._round5up(ba, (double) (Double.parseDouble(this._prztotitem)), (int) (2)))), (int) (7), " ");
							if (true) break;

						case 71:
							this.state = 72;
							this._arrayprod[_p] = "     " + this._arrayprod[_p];
							if (true) break;

						case 72:
							this.state = 144;
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printNormal  font=\"1\" data= \"" + this._arrayprod[_p] + "\" ></printNormal>" + BA.ObjectToString(Common.Chr(10));
							if (true) break;

						case 73:
							//if
							this.state = 86;
							// A discount line appears only for a non-zero value discount ScontoV;
							// a percentage discount with ScontoV at 0 prints no line.
							if (this._detcursor.GetDouble("ScontoV").doubleValue() != 0.0) {
								this.state = 75;
							}
							if (true) break;

						case 75:
							this.state = 76;
							this._strscontop = "";
							this._scontopdet = parent._utils._round5up(ba, this._detcursor.GetDouble("ScontoP"), (int) (2));
							if (true) break;

						case 76:
							//if
							this.state = 85;
							// The percentage is shown only when, after rounding to 2 decimals, it
							// is non-zero; otherwise the line shows the amount alone.
							if (this._scontopdet != 0) {
								this.state = 78;
							}
							if (true) break;

						case 78:
							this.state = 79;
							if (true) break;

						case 79:
							//if
							this.state = 84;
							// Whole percentages print without decimals (10.0 becomes " 10%", since
							// Round gives a long). Fractional ones such as 12.5 go through the
							// price formatter.
							if (this._scontopdet % 1 == 0) {
								this.state = 81;
							} else {
								this.state = 83;
							}
							if (true) break;

						case 81:
							this.state = 84;
							this._strscontop = " " + BA.NumberToString(Common.Round(this._scontopdet)) + "%";
							if (true) break;

						case 83:
							this.state = 84;
							this._strscontop = " " + parent._utils._formattaprezzo(ba, BA.NumberToString(this._scontopdet)) + "%";
							if (true) break;

						case 84:
							this.state = 85;
							if (true) break;

						case 85:
							this.state = 86;
							// The amount shown is the negated ScontoV, rounded to 2 decimals and
							// left-padded. With strscontop " 10%" of length 4, the pad width is 44
							// - (4 + 13) = 27.
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printNormal  font=\"1\" data= \"   SCONTO : " + this._strscontop + parent._utils._riempistringasx(ba, parent._utils._formattaprezzo(ba, BA.NumberToString(parent._utils._round5up(ba, 0.0 - this._detcursor.GetDouble("ScontoV").doubleValue(), (int) (2)))), (int) (this._numcol - (this._strscontop.length() + 13)), " ") + "\" ></printNormal>" + BA.ObjectToString(Common.Chr(10));
							if (true) break;

						case 86:
							this.state = 87;
							// ScontoV is subtracted even when it is 0, and the line total is read
							// back from its string form.
							this._totale = this._totale + (double) (Double.parseDouble(this._prztotitem)) - this._detcursor.GetDouble("ScontoV");
							if (true) break;

						case 87:
							this.state = 142;
							this._detcursor.Close();
							if (true) break;

						case 88:
							//if
							this.state = 91;
							// The cover charge is printed only when there are covers, the cover
							// mode is "F", and either multi-fiscality is off or the cover's fiscal
							// unit is this receipt's unit.
							if (parent._main._ncoperti_in_conto > 0 && parent._main._gestionecoperti.equals("F") && (parent._main._ditta_intfiscrepartocoperto == _idintfiscale || !parent._main._multifiscalita_attiva)) {
								this.state = 90;
							}
							if (true) break;

						case 90:
							this.state = 91;
							this._strsxcop = "";
							this._strdxcop = "";
							// The left part is the cover count right-aligned in 4 columns, a space
							// and the cover description; the right part is count times unit price,
							// padded on the left to fill the rest of the 44 columns.
							this._strsxcop = parent._utils._riempistringasx(ba, BA.NumberToString(parent._main._ncoperti_in_conto), (int) (4), " ") + " " + parent._main._descrizionecoperti;
							this._strdxcop = parent._utils._riempistringasx(ba, parent._utils._formattaprezzo(ba, BA.NumberToString(parent._utils._round5up(ba, (double) (parent._main._ncoperti_in_conto) * parent._main._prezzocoperto, (int) (2)))), (int) (this._numcol - this._strsxcop.length()), " ");
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printNormal  font=\"1\" data= \"" + this._strsxcop + this._strdxcop + "\" ></printNormal>" + BA.ObjectToString(Common.Chr(10));
							// The unrounded count times price is added, while the line shows the
							// value rounded to 2 decimals.
							this._totale = this._totale + (double) (parent._main._ncoperti_in_conto) * parent._main._prezzocoperto;
							if (true) break;

						case 91:
							this.state = 92;
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printNormal  font=\"1\" data= \"\" ></printNormal>" + BA.ObjectToString(Common.Chr(10));
							if (true) break;

						case 92:
							//if
							this.state = 95;
							// Worked widths: "TOTALE LORDO" is 12 characters and pads its amount
							// to 32, and "SCONTO EURO" is 11 and pads to 33, so both lines come to
							// 44 columns. The gross total is printed before the discount is
							// subtracted.
							if (parent._main._sconto_e > 0) {
								this.state = 94;
							}
							if (true) break;

						case 94:
							this.state = 95;
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printNormal font=\"1\" data= \"TOTALE LORDO" + parent._utils._riempistringasx(ba, parent._utils._formattaprezzo(ba, BA.NumberToString(parent._utils._round5up(ba, (double) (this._totale), (int) (2)))), (int) (this._numcol - (5 + 7)), " ") + "\"  ></printNormal>" + BA.ObjectToString(Common.Chr(10));
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printNormal font=\"1\" data= \"SCONTO EURO" + parent._utils._riempistringasx(ba, parent._utils._formattaprezzo(ba, BA.NumberToString(parent._utils._round5up(ba, (double) (parent._main._sconto_e), (int) (2)))), (int) (this._numcol - (4 + 7)), " ") + "\"  ></printNormal>" + BA.ObjectToString(Common.Chr(10));
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printNormal font=\"1\" data= \"\"  ></printNormal>" + BA.ObjectToString(Common.Chr(10));
							this._totale = this._totale - (double) (parent._main._sconto_e);
							if (true) break;

						case 95:
							this.state = 96;
							// "TOT. EURO" is 9 characters, so the total is padded to 35 columns.
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printNormal  font=\"3\" data= \"TOT. EURO" + parent._utils._riempistringasx(ba, parent._utils._formattaprezzo(ba, BA.NumberToString(parent._utils._round5up(ba, (double) (this._totale), (int) (2)))), (int) (this._numcol - 9), " ") + "\" ></printNormal>" + BA.ObjectToString(Common.Chr(10));
							if (true) break;

						case 96:
							//if
							this.state = 105;
							// When the order has payments, each one prints as its description plus
							// its amount. When it has none, a single CONTANTI line carries the
							// whole total.
							if (parent._main._ordine_pagamenti.length > 0) {
								this.state = 98;
							} else {
								this.state = 104;
							}
							if (true) break;

						case 98:
							this.state = 99;
							if (true) break;

						case 99:
							//for
							this.state = 102;
							this.step140 = 1;
							this.limit140 = (int) (parent._main._ordine_pagamenti.length - 1);
							this._i = (int) (0);
							this.state = 145;
							if (true) break;

						case 145:
							this.state = 102;
							if ((step140 > 0 && this._i <= limit140) || (step140 < 0 && this._i >= limit140)) {
								this.state = 101;
							}
							if (true) break;

						case 146:
							this.state = 145;
							this._i = (int) ((_i + 0) + this.step140);
							if (true) break;

						case 101:
							this.state = 146;
							this._rowpag = "";
							this._mpagam = parent._main._ordine_pagamenti[_i];
							this._rowpag = this._mpagam.Descrizione;
							// The pad width is 44 minus the description length; for example,
							// "CARTA" (5 characters) leaves 39 columns for the amount.
							this._rowpag = this._rowpag + parent._utils._riempistringasx(ba, parent._utils._formattaprezzo(ba, BA.NumberToString(parent._utils._round5up(ba, (double) (this._mpagam.ValorePagamento), (int) (2)))), (int) (this._numcol - this._rowpag.length()), " ");
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printNormal font=\"1\" data= \"" + this._rowpag + "\"  ></printNormal>" + BA.ObjectToString(Common.Chr(10));
							if (true) break;

						case 102:
							this.state = 105;
							if (true) break;

						case 104:
							this.state = 105;
							this._rowpag = "CONTANTI";
							// "CONTANTI" is 8 characters, so the total is padded to 36 columns.
							this._rowpag = this._rowpag + parent._utils._riempistringasx(ba, parent._utils._formattaprezzo(ba, BA.NumberToString(parent._utils._round5up(ba, (double) (this._totale), (int) (2)))), (int) (this._numcol - this._rowpag.length()), " ");
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printNormal font=\"1\" data= \"" + this._rowpag + "\"  ></printNormal>" + BA.ObjectToString(Common.Chr(10));
							if (true) break;

						case 105:
							//if
							this.state = 108;
							// The barcode is added only when case 45 built the map link, which
							// means a home delivery with no table; the link is escaped for XML
							// first.
							if (this._googlemapstr.equals("") == false) {
								this.state = 107;
							}
							if (true) break;

						case 107:
							this.state = 108;
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printBarCode hRIPosition=\"0\" codeType=\"6\" code=\"" + parent._utils._controllastringaxml(ba, this._googlemapstr, true) + "\" ></printBarCode>" + BA.ObjectToString(Common.Chr(10));
							if (true) break;

						case 108:
							this.state = 109;
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<printNormal  font=\"1\" data= \"\" ></printNormal>" + BA.ObjectToString(Common.Chr(10));
							// Closes the print with a blank line, a text element showing the
							// rounded total, the end element of the non-fiscal print and the
							// closing root tag.
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<displayText data=\"TOT. EURO " + parent._utils._formattaprezzo(ba, BA.NumberToString(parent._utils._round5up(ba, (double) (this._totale), (int) (2)))) + "\" ></displayText>" + BA.ObjectToString(Common.Chr(10));
							this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<endNotFiscal  ></endNotFiscal>" + BA.ObjectToString(Common.Chr(10));
							this._scontrino = this._scontrino + "</printerNotFiscal>" + BA.ObjectToString(Common.Chr(10));
							// The job is created with an empty name and the owning instance as
							// target; the wait in case 114 is keyed to this job object.
							this._jcustom = new httpjob();
							this._jcustom._initialize(ba, "", parent);
							Common.LogImpl("4194838824", this._scontrino, 0);
							// A copy of each document is written to the default external folder,
							// and it overwrites the file from the previous call.
							File.WriteString(File.getDirDefaultExternal(), "ULTIMO_SCONTRINO.txt", this._scontrino);
							// Username and password are both set to the same parent value.
							this._jcustom._username = parent._matricolart;
							this._jcustom._password = parent._matricolart;
							// The document is posted as the request body to the printer page at
							// the configured address; the content type is then set to text/plain,
							// before the wait starts.
							this._jcustom._poststring("http://" + parent._ipmisuratore + "/xml/printer.htm", this._scontrino);
							this._jcustom._getrequest().SetContentType("text/plain");
							if (true) break;

						case 109:
							//if
							this.state = 114;
							// Sets a floor of 15000 ms on the timeout. Because this writes back
							// into the shared main field, the raised value stays for later calls:
							// 8000 becomes 15000, and 20000 is left as it is.
							if (parent._main._ritardocassa < (int) (15000)) {
								this.state = 111;
							}
							if (true) break;

						case 111:
							this.state = 114;
							parent._main._ritardocassa = (int) (15000);
							if (true) break;

						case 114:
							this.state = 115;
							this._jcustom._getrequest().setTimeout(parent._main._ritardocassa);
							// execution resumes in state 147 once the job is done
							Common.WaitFor("jobdone", ba, this, this._jcustom);
							this.state = 147;
							return;

						case 147:
							this.state = 115;
							// The finished job comes back as the first value of result.
							this._jcustom = (httpjob) result[0];
							this._succreq = false;
							if (true) break;

						case 115:
							//if
							this.state = 130;
							// A successful transport is counted as success by default; only an
							// explicit "False" in the reply clears the flag.
							if (this._jcustom._success) {
								this.state = 117;
							} else {
								this.state = 129;
							}
							if (true) break;

						case 117:
							this.state = 118;
							this._succreq = true;
							this._xml = "";
							this._xmlp = new xml2map();
							this._xml = this._jcustom._getstring();
							Common.LogImpl("4194838843", this._xml, 0);
							this._xmlp._initialize(ba);
							if (true) break;

						case 118:
							//try
							this.state = 127;
							this.catchState = 126;
							this.state = 120;
							if (true) break;

						case 120:
							this.state = 121;
							this.catchState = 126;
							this._mymap = new Map();
							this._mymap = this._xmlp._parse(this._xml);
							// The parsed reply is walked down three levels: the first value of the
							// root map, then its "response" entry, then that entry's first value,
							// which must hold "success".
							this._mymap = (Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) (this._mymap.GetValueAt(0)));
							this._mymap = (Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) (this._mymap.Get("response")));
							this._mymap = (Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) (this._mymap.GetValueAt(0)));
							if (true) break;

						case 121:
							//if
							this.state = 124;
							// Only the exact string "False" clears the flag. A missing "success"
							// key makes equals throw, which lands in case 126; that case only
							// logs, so the flag stays true.
							if (this._mymap.Get("success").equals((Object) ("False"))) {
								this.state = 123;
							}
							if (true) break;

						case 123:
							this.state = 124;
							this._succreq = false;
							if (true) break;

						case 124:
							this.state = 127;
							if (true) break;

						case 126:
							this.state = 127;
							// Resetting catchState means exceptions from later cases are rethrown
							// by the outer catch again.
							this.catchState = 0;
							Common.LogImpl("4194838864", BA.ObjectToString(Common.LastException(ba)), 0);
							if (true) break;

						case 127:
							this.state = 130;
							this.catchState = 0;
							if (true) break;

						case 129:
							this.state = 130;
							// On a failed job, its success flag, its own error message and the
							// service's last error message are all logged, and the result is
							// false.
							Common.LogImpl("4194838868", BA.ObjectToString(this._jcustom._success), 0);
							Common.LogImpl("4194838869", this._jcustom._errormessage, 0);
							Common.LogImpl("4194838870", parent._httputils2service._lasterrormessage, 0);
							this._succreq = false;
							if (true) break;

						case 130:
							this.state = -1;
							// The job is released before the caller's completed sub gets the
							// boolean result. State -1 makes the next loop pass return.
							this._jcustom._release();
							Common.CallSubNew2(ba, parent._mcallback, "CustomWebService_StampaMatrice_completed", this._succreq);
							if (true) break;
					}
				} catch (Exception e) {
					// With no active handler, the exception leaves resume. Otherwise execution
					// moves to the handler state, and the exception is stored so LastException can
					// report it.
					if (this.catchState == 0) {
						throw e;
					}
					this.state = this.catchState;
					ba.setLastException(e);
				}
			}
		}
	}
}
