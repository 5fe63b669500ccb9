/*
 * Builds a fiscal receipt as an XML document of printer commands for the current order, posts it
 * over HTTP to the printer address held by the outer instance, and reports the outcome to a
 * callback. The work runs inside a B4A resumable sub, whose resume() is a state machine that
 * appends to one growing string, _scontrino. It reads order, table, operator, customer, row and
 * payment data through SQL queries on the shared connection in parent._main, and takes its options
 * from flags in that same module. Header lines come first, then the commands for each paid order
 * row, then cover charge, ticket change, order discount, lottery code, tenders and the closing
 * command. The only suspension point is the wait for the HTTP job; after it the reply is parsed
 * for an error code and document counters, and StampaRTPrintF_completed is queued with the success
 * flag and receipt key.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;
import java.util.Arrays;

/**
 * Outer instance that each nested resumable sub receives as parent. The subs reach the main
 * module, the utility module, the runtime helpers (__c), the printer address _ipmisuratore, the
 * _logrt flag and the _mcallback target through this reference on every access, so a change to
 * those members between calls is seen by the next step.
 */
public class protocollo_rchprintf extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	/** Builds the RCH PrintF XML receipt for the current order and posts it to the fiscal printer. */
	public static class ResumableSub_RCHPrintF_StampaScontrino extends BA.ResumableSub {
		/**
		 * Every database query, utility call, log write and the final callback go through this
		 * reference.
		 */
		protocollo_rchprintf parent;
		/**
		 * Supplies _idordine, which is concatenated as text into each SQL query and parsed with
		 * Double.parseDouble where a numeric id is needed, plus _regcliente for the customer
		 * lines.
		 */
		regutils _regut;
		/**
		 * Fiscal unit being printed. Rows whose _a_paga_idfs entry differs from it are skipped
		 * when multi-fiscality is on. The not-collected total is computed for this unit, and a
		 * value of 0 lets the cover charge print regardless of its unit.
		 */
		long _idintfiscale;
		/**
		 * Created with new but not initialized here. It is initialized and filled only in state
		 * 340, when the printer reports a positive lastDocF, and it is passed to the callback in
		 * either case.
		 */
		Map _receiptkey = null;
		/**
		 * XML document being built. Each printer command is added as a tab, <cmd>, the payload, a
		 * tab, </cmd> and a newline, and the text is written to a file and posted as-is in states
		 * 304 and 316.
		 */
		String _scontrino = "";
		SQL.CursorWrapper _tcursor = null;
		SQL.CursorWrapper _tescursor = null;
		String _rifcli = "";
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
		int _r = 0;
		/**
		 * Order total from _calcolatotaleordine_fiscale with fiscal unit 0L. It is used for the
		 * fidelity balance, the cash difference test and the single payment line when the order
		 * has no recorded payments.
		 */
		double _totalesel = 0;
		SQL.CursorWrapper _ocursor = null;
		String _qry = "";
		int _i = 0;
		boolean _prodottofiscale = false;
		double _qtadet = 0;
		double _prezzodet = 0;
		int _decprod = 0;
		double _scontopdet = 0;
		double _scontovalore = 0;
		/**
		 * Row price in cents, e.g. a _prezzodet of 2.50 gives Round(250.0) = 250, which goes after
		 * "/$" in the sale command.
		 */
		int _prz = 0;
		String _descpro = "";
		SQL.CursorWrapper _vcur = null;
		int _reparto = 0;
		SQL.CursorWrapper _percursor = null;
		int _z = 0;
		SQL.CursorWrapper _varcursor = null;
		SQL.CursorWrapper _ccursormultigusto = null;
		int _j = 0;
		String _rigamg = "";
		double _scontovalorecop = 0;
		double _restoticket = 0;
		String[] _siglapag = null;
		String[] _pagamento = null;
		/**
		 * Payment amounts in cents, one entry per element of _ordine_pagamenti, filled in state
		 * 238 and printed in state 291.
		 */
		double[] _valorepag = null;
		double _totalepag = 0;
		/**
		 * Tender number from _ottienitendercontanti. It is consulted only when the order has no
		 * recorded payments, and a value of 0 or less falls back to "=T1/$".
		 */
		int _tndrcnt = 0;
		int _p = 0;
		int _epsnpagval = 0;
		int _totdiffpag = 0;
		int _h = 0;
		int _ntendernr = 0;
		httpjob _jprintf = null;
		/**
		 * Stays false on every path that does not reach the HTTP reply; state 380 sets it true and
		 * later failure branches clear it.
		 */
		boolean _succreq = false;
		String _xml = "";
		xml2map _xmlp = null;
		Map _mymap = null;
		Map _items = null;
		Map _mapreq = null;
		String _errorcode = "";
		String _str = "";
		/**
		 * Each stepNN/limitNN pair drives one for loop flattened into states. The step is set to 1
		 * and the limit to count minus one, so an empty array or cursor gives a limit of -1 and
		 * the body state is never entered.
		 */
		int step79;
		int limit79;
		int step84;
		int limit84;
		int step90;
		int limit90;
		int step96;
		int limit96;
		int step101;
		int limit101;
		int step140;
		int limit140;
		int step210;
		int limit210;
		int step219;
		int limit219;
		int step229;
		int limit229;
		int step242;
		int limit242;
		int step315;
		int limit315;
		int step373;
		int limit373;

		/**
		 * Called by the B4A runtime first with state 0 and again when the awaited "jobdone" event
		 * fires. Each case sets the next state before doing its own work, so a case that falls
		 * through to a join state needs no extra jump. The method returns only at state -1 or
		 * right after WaitFor. An exception is rethrown unless catchState is nonzero; otherwise
		 * execution moves to that state with the exception stored on ba.
		 */
		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				try {

						switch (state) {
							// Finished; a further resume call returns immediately without touching
							// the receipt.
							case -1:
								return;

							// Starts the document with the XML declaration and the <Service> root.
							// The matching </Service> is appended only in state 304, so every path
							// that sends the document passes through 304 first.
							case 0:
								this.state = 1;
								_receiptkey = new Map();
								_scontrino = "";
								_scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+BA.ObjectToString(parent.__c.Chr(10));
								_scontrino = _scontrino+"<Service>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							// The order line and the table lookup are nested under
							// _stmpordsuscontrino, so the table line and the blank line after it
							// never print without the order line.
							case 1:
								this.state = 12;
								if (parent._main._stmpordsuscontrino) { 
									this.state = 3;
								}
								break;

							// Prints "=\"/?A/(ORDINE <id>)" and then queries the table number
							// through the join between Ordine_Testa and Tab_Tavoli, keyed on the
							// same order id.
							case 3:
								this.state = 4;
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=\"/?A/(ORDINE "+_regut._idordine+")";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								_tcursor = new SQL.CursorWrapper();
								_tcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Tab_Tavoli.Numero_Tavolo FROM Tab_Tavoli INNER JOIN Ordine_Testa ON Tab_Tavoli.ID_Tavolo = Ordine_Testa.ID_Tavolo WHERE Ordine_Testa.ID_Ordine = "+_regut._idordine));
								break;

							// With no matching table row, state 11 is reached directly; it still
							// closes the cursor and adds the blank line.
							case 4:
								this.state = 11;
								if (_tcursor.getRowCount()!=0) { 
									this.state = 6;
								}
								break;

							case 6:
								this.state = 7;
								_tcursor.setPosition(0);
								break;

							case 7:
								this.state = 10;
								// A null table number prints no table line, but the blank line
								// still follows in state 11.
								if (_tcursor.GetString("Numero_Tavolo")!=null) { 
									this.state = 9;
								}
								break;

							case 9:
								this.state = 10;
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=\"/?A/(TAVOLO "+_tcursor.GetString("Numero_Tavolo")+")";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							case 10:
								this.state = 11;
								break;

							// Both outcomes of state 4 lead here, so the cursor from state 3 is
							// closed whether or not a row was found.
							case 11:
								this.state = 12;
								_tcursor.Close();
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=\"/?A/( )";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							// The operator line needs _stampaopscontrino equal to the exact string
							// "1"; the alias is looked up in Archivio_Utenti by the logged-in
							// _accesso_id.
							case 12:
								this.state = 23;
								if (parent._main._stampaopscontrino.equals("1")) { 
									this.state = 14;
								}
								break;

							case 14:
								this.state = 15;
								_tescursor = new SQL.CursorWrapper();
								_tescursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Archivio_Utenti.Alias AS Alias FROM Archivio_Utenti WHERE Archivio_Utenti.ID = "+BA.NumberToString(parent._main._accesso_id)));
								break;

							case 15:
								this.state = 22;
								if (_tescursor.getRowCount()!=0) { 
									this.state = 17;
								}
								break;

							case 17:
								this.state = 18;
								_tescursor.setPosition(0);
								break;

							case 18:
								this.state = 21;
								if (_tescursor.GetString("Alias")!=null) { 
									this.state = 20;
								}
								break;

							case 20:
								this.state = 21;
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=\"/?A/(OPERATORE: "+_tescursor.GetString("Alias")+")";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							case 21:
								this.state = 22;
								break;

							// Reached from every outcome of the operator lookup, including zero
							// rows and a null alias, so the cursor is always closed here.
							case 22:
								this.state = 23;
								_tescursor.Close();
								break;

							// Reference-person block: it reuses _tcursor, which was closed in
							// state 11 when that block ran, for a new query on
							// Ordine_Testa.PersonaRif.
							case 23:
								this.state = 44;
								if (parent._main._stmprifsuscontrino) { 
									this.state = 25;
								}
								break;

							case 25:
								this.state = 26;
								_tcursor = new SQL.CursorWrapper();
								_tcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT PersonaRif FROM Ordine_Testa WHERE ID_Ordine = "+_regut._idordine));
								break;

							case 26:
								this.state = 43;
								if (_tcursor.getRowCount()!=0) { 
									this.state = 28;
								}
								break;

							case 28:
								this.state = 29;
								_tcursor.setPosition(0);
								break;

							case 29:
								this.state = 42;
								if (_tcursor.GetString("PersonaRif")!=null) { 
									this.state = 31;
								}
								break;

							// The value is trimmed before measuring, so surrounding spaces do not
							// count towards the 38-character limit.
							case 31:
								this.state = 32;
								_rifcli = _tcursor.GetString("PersonaRif").trim();
								break;

							case 32:
								this.state = 37;
								if (_rifcli.length()>38) { 
									this.state = 34;
								}
								break;

							// Keeps the first 38 characters, e.g. a 45-character reference prints
							// only its first 38.
							case 34:
								this.state = 37;
								_rifcli = _rifcli.substring(0,38);
								break;

							case 37:
								this.state = 38;
								break;

							// A reference that trims to the empty string prints nothing, not even
							// the blank line.
							case 38:
								this.state = 41;
								if (_rifcli.equals("")==false) { 
									this.state = 40;
								}
								break;

							// The reference line is followed by its own blank line, separating it
							// from the body.
							case 40:
								this.state = 41;
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=\"/?A/(RIF.: "+_rifcli+")";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=\"/?A/( )";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							case 41:
								this.state = 42;
								break;

							case 42:
								this.state = 43;
								break;

							case 43:
								this.state = 44;
								_tcursor.Close();
								break;

							// The banner is added when _codicecanone contains "NFR" anywhere in
							// the string, not only as an exact match.
							case 44:
								this.state = 47;
								if (parent._main._codicecanone.contains("NFR")) { 
									this.state = 46;
								}
								break;

							case 46:
								this.state = 47;
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=\"/?A/(----- LICENZA SOFTWARE NON DESTINATA ALLA VENDITA -----)";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							// Three-way choice on _tipofatturasel: "CNR" prints a full customer
							// block wrapped to 25-character lines, "SP" prints only the tax-code
							// line, and any other value prints no customer lines and goes straight
							// to 84.
							case 47:
								this.state = 84;
								if (parent._main._tipofatturasel.equals("CNR")) { 
									this.state = 49;
								}
								else if(parent._main._tipofatturasel.equals("SP")) { 
									this.state = 77;
								}
								break;

							// Clears the customer texts so that values from an earlier use of this
							// object cannot leak into the block.
							case 49:
								this.state = 50;
								_codiceintestatario = "";
								_ragionesociale = "";
								_nomecognome = "";
								_indirizzo = "";
								_citta = "";
								break;

							// A non-empty VAT number wins over the fiscal code; each gets its own
							// label prefix, "P.IVA " or "COD.F ".
							case 50:
								this.state = 55;
								if (_regut._regcliente.PIva.equals("")==false) { 
									this.state = 52;
								}
								else {
									this.state = 54;
								}
								break;

							case 52:
								this.state = 55;
								_codiceintestatario = parent._utils._controllastringascontrino(ba,"P.IVA "+_regut._regcliente.PIva);
								break;

							case 54:
								this.state = 55;
								_codiceintestatario = parent._utils._controllastringascontrino(ba,"COD.F "+_regut._regcliente.CodFiscale);
								break;

							// Every field passes through _controllastringascontrino before
							// wrapping. The name and the city are built by joining two fields with
							// a space, e.g. Citta "Roma" and Provincia "RM" give "Roma RM".
							case 55:
								this.state = 56;
								_ragionesociale = parent._utils._controllastringascontrino(ba,_regut._regcliente.RagSociale);
								_nomecognome = parent._utils._controllastringascontrino(ba,_regut._regcliente.Nome+" "+_regut._regcliente.Cognome);
								_indirizzo = parent._utils._controllastringascontrino(ba,_regut._regcliente.Indirizzo);
								_citta = parent._utils._controllastringascontrino(ba,_regut._regcliente.Citta+" "+_regut._regcliente.Provincia);
								_arr_codiceintestatario = new String[0];
								Arrays.fill(_arr_codiceintestatario,"");
								_arr_ragionesociale = new String[0];
								Arrays.fill(_arr_ragionesociale,"");
								_arr_nomecognome = new String[0];
								Arrays.fill(_arr_nomecognome,"");
								_arr_indirizzo = new String[0];
								Arrays.fill(_arr_indirizzo,"");
								_arr_citta = new String[0];
								Arrays.fill(_arr_citta,"");
								// split each customer field into lines of at most 25 characters
								_arr_codiceintestatario = parent._utils._ottienimultirigasmart(ba,_codiceintestatario,25);
								_arr_ragionesociale = parent._utils._ottienimultirigasmart(ba,_ragionesociale,25);
								_arr_nomecognome = parent._utils._ottienimultirigasmart(ba,_nomecognome,25);
								_arr_indirizzo = parent._utils._ottienimultirigasmart(ba,_indirizzo,25);
								_arr_citta = parent._utils._ottienimultirigasmart(ba,_citta,25);
								break;

							// First of the customer-line loops. State 356 tests _r against the
							// limit, 58 appends line _r, and 357 adds the step and returns to 356;
							// when the test fails, control goes to 59. Every other for loop in
							// this method uses the same three-state pattern.
							case 56:
								this.state = 59;
								this.step79 = 1;
								this.limit79 = _arr_codiceintestatario.length-1;
								_r = 0;
								this.state = 356;
								break;

							case 58:
								this.state = 357;
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=\"/?A/("+_arr_codiceintestatario[_r]+")";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							case 59:
								this.state = 62;
								this.step84 = 1;
								this.limit84 = _arr_ragionesociale.length-1;
								_r = 0;
								this.state = 358;
								break;

							case 61:
								this.state = 359;
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=\"/?A/("+_arr_ragionesociale[_r]+")";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							// The name line is printed only when the company name produced no
							// lines, so a customer with a company name never shows the personal
							// name.
							case 62:
								this.state = 69;
								if (_arr_ragionesociale.length==0) { 
									this.state = 64;
								}
								break;

							case 64:
								this.state = 65;
								break;

							case 65:
								this.state = 68;
								this.step90 = 1;
								this.limit90 = _arr_nomecognome.length-1;
								_r = 0;
								this.state = 360;
								break;

							case 67:
								this.state = 361;
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=\"/?A/("+_arr_nomecognome[_r]+")";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							case 68:
								this.state = 69;
								break;

							case 69:
								this.state = 72;
								this.step96 = 1;
								this.limit96 = _arr_indirizzo.length-1;
								_r = 0;
								this.state = 362;
								break;

							case 71:
								this.state = 363;
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=\"/?A/("+_arr_indirizzo[_r]+")";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							// After the city lines, state 75 joins the "SP" and default branches
							// at 84.
							case 72:
								this.state = 75;
								this.step101 = 1;
								this.limit101 = _arr_citta.length-1;
								_r = 0;
								this.state = 364;
								break;

							case 74:
								this.state = 365;
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=\"/?A/("+_arr_citta[_r]+")";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							case 75:
								this.state = 84;
								break;

							// The "SP" branch prints the tax-code line as one command without
							// wrapping, whatever its length, unlike the 25-character wrapping of
							// the "CNR" branch.
							case 77:
								this.state = 78;
								break;

							case 78:
								this.state = 83;
								if (_regut._regcliente.PIva.equals("")==false) { 
									this.state = 80;
								}
								else {
									this.state = 82;
								}
								break;

							case 80:
								this.state = 83;
								_codiceintestatario = parent._utils._controllastringascontrino(ba,"P.IVA "+_regut._regcliente.PIva);
								break;

							case 82:
								this.state = 83;
								_codiceintestatario = parent._utils._controllastringascontrino(ba,"COD.F "+_regut._regcliente.CodFiscale);
								break;

							case 83:
								this.state = 84;
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=\"/?A/("+_codiceintestatario+")";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							// The total is taken once here, before the row loop, and reused by the
							// fidelity, cash-difference and single-payment steps.
							case 84:
								this.state = 85;
								_totalesel = parent._utils._calcolatotaleordine_fiscale(ba,_regut._idordine,0L);
								break;

							// Fidelity lines need a nonzero card id. Type "S" prints the card
							// value minus the order total in EURO, e.g. 50.00 - 32.40 = 17.60.
							// Type "P" prints the card value itself as PUNTI, without subtracting.
							// Any other type prints nothing.
							case 85:
								this.state = 90;
								if (parent._main._id_fidelity_selez!=0L && parent._main._tipo_fidelity_selez.equals("S")) { 
									this.state = 87;
								}
								else if(parent._main._id_fidelity_selez!=0L && parent._main._tipo_fidelity_selez.equals("P")) { 
									this.state = 89;
								}
								break;

							case 87:
								this.state = 90;
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=\"/?A/(FIDELITY "+parent._main._code_fidelity_selez+")";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=\"/?A/(VALORE ATTUALE "+parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,parent._main._val_fidelity_selez-_totalesel,2)))+" EURO )";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=\"/?A/( )";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							case 89:
								this.state = 90;
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=\"/?A/(FIDELITY "+parent._main._code_fidelity_selez+")";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=\"/?A/(VALORE ATTUALE "+parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,parent._main._val_fidelity_selez,2)))+" PUNTI )";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=\"/?A/( )";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							// A non-null wrapper is needed because state 367 calls IsInitialized
							// on _ocursor at the end of every row, including rows skipped in state
							// 96 before any query has run.
							case 90:
								this.state = 91;
								_ocursor = new SQL.CursorWrapper();
								_qry = "";
								break;

							// Main loop over the paid rows in _a_paga_riga, which runs parallel to
							// _a_paga_idfs and _a_paga_qnta by index _i. State 366 tests the
							// index, 93 starts the body, and 367 closes the row cursor and
							// advances. Each skip inside the body jumps straight to 367.
							case 91:
								this.state = 204;
								this.step140 = 1;
								this.limit140 = parent._main._a_paga_riga.length-1;
								_i = 0;
								this.state = 366;
								break;

							case 93:
								this.state = 94;
								break;

							// The fiscal-unit filter applies only with _multifiscalita_attiva;
							// otherwise rows of every unit are printed.
							case 94:
								this.state = 99;
								if (parent._main._a_paga_idfs[_i]!=_idintfiscale && parent._main._multifiscalita_attiva) { 
									this.state = 96;
								}
								break;

							case 96:
								// row belongs to another fiscal unit: skip it
								this.state = 367;
								break;

							// The LEFT JOIN keeps the detail row even when it has no price-list
							// product or its TipoRiga is 'T', in which case ID reads 0 and
							// IDUnMisura reads as no unit.
							case 99:
								this.state = 100;
								_qry = "Select Listino.ID_Prodotto as ID, Ordine_Det.Descrizione as Prod, Ordine_Det.Qta As Quant, Ordine_Det.Prezzo As Pre, Ordine_Det.Riga As Rig, Listino.IDUnMisura, Ordine_Det.ScontoV, Ordine_Det.ScontoP, Ordine_Det.Acconto FROM Ordine_Det LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' WHERE Ordine_Det.ID_Ordine = "+_regut._idordine+" AND Ordine_det.Riga = "+BA.NumberToString(parent._main._a_paga_riga[_i]);
								_ocursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
								break;

							// A row number with no detail record prints nothing and just advances
							// the loop through 203.
							case 100:
								this.state = 203;
								if (_ocursor.getRowCount()!=0) { 
									this.state = 102;
								}
								break;

							// _prodottofiscale defaults to true, so a row without a product id is
							// treated as fiscal.
							case 102:
								this.state = 103;
								_ocursor.setPosition(0);
								_prodottofiscale = true;
								break;

							case 103:
								this.state = 106;
								if (_ocursor.GetInt("ID")!=0) { 
									this.state = 105;
								}
								break;

							case 105:
								this.state = 106;
								_prodottofiscale = parent._utils._controllafiscalitacategoria(ba,_ocursor.GetInt("ID"));
								break;

							// A non-fiscal product is skipped unless the invoice type is "CNR" or
							// _stpprodmonop equals "FISC"; in either of those cases the row prints
							// like a fiscal one.
							case 106:
								this.state = 113;
								if (_prodottofiscale==false && parent._main._tipofatturasel.equals("CNR")==false) { 
									this.state = 108;
								}
								break;

							// Two price decimals are assumed unless the unit of measure says
							// otherwise in state 116.
							case 108:
								this.state = 109;
								break;

							case 109:
								this.state = 112;
								if (parent._main._stpprodmonop.equals("FISC")==false) { 
									this.state = 111;
								}
								break;

							case 111:
								this.state = 367;
								break;

							case 112:
								this.state = 113;
								break;

							case 113:
								this.state = 114;
								_qtadet = 0;
								_prezzodet = 0;
								_decprod = 2;
								break;

							case 114:
								this.state = 117;
								if (_ocursor.GetLong("IDUnMisura")>0L) { 
									this.state = 116;
								}
								break;

							case 116:
								this.state = 117;
								_decprod = parent._utils._calcoladecimaliprezzounitamisura(ba,_ocursor.GetLong("IDUnMisura"));
								break;

							// With more than two decimals the printer gets quantity 1 and a line
							// price of the row value times the paid quantity, rounded to two
							// decimals, e.g. 12.90 × 0.35 = 4.515. Otherwise the paid quantity and
							// the unrounded row value are sent separately.
							case 117:
								this.state = 122;
								if (_decprod>2) { 
									this.state = 119;
								}
								else {
									this.state = 121;
								}
								break;

							case 119:
								this.state = 122;
								_qtadet = 1;
								_prezzodet = parent._utils._round5up(ba,parent._utils._calcolatotalerigaordine(ba,(int) Double.parseDouble(_regut._idordine),_ocursor.GetInt("Rig"))*parent._main._a_paga_qnta[_i],2);
								break;

							case 121:
								this.state = 122;
								_qtadet = parent._main._a_paga_qnta[_i];
								_prezzodet = parent._utils._calcolatotalerigaordine(ba,(int) Double.parseDouble(_regut._idordine),_ocursor.GetInt("Rig"));
								break;

							// The value discount is scaled from the row's full quantity to the
							// paid part, e.g. ScontoV 3.00 on Quant 3 with 2 paid gives 2.00. A
							// Quant of 0 divides by zero in double arithmetic, giving Infinity or
							// NaN.
							case 122:
								this.state = 123;
								_scontopdet = parent._utils._round5up(ba,_ocursor.GetDouble("ScontoP"),2);
								_scontovalore = parent._utils._round5up(ba,_ocursor.GetDouble("ScontoV")/_ocursor.GetDouble("Quant")*parent._main._a_paga_qnta[_i],2);
								_prz = (int) parent.__c.Round(_prezzodet*100);
								break;

							// Zero-price rows are dropped only when _escludiprezzozeroscontrino is
							// "1"; otherwise they print with "/$0".
							case 123:
								this.state = 126;
								if (_prz==0 && parent._main._escludiprezzozeroscontrino.equals("1")) { 
									this.state = 125;
								}
								break;

							case 125:
								this.state = 367;
								break;

							case 126:
								this.state = 127;
								_descpro = "";
								break;

							// The description is either the row text or, with _stmpcatnoart, the
							// name of the row's category.
							case 127:
								this.state = 132;
								if (parent._main._stmpcatnoart==false) { 
									this.state = 129;
								}
								else {
									this.state = 131;
								}
								break;

							case 129:
								this.state = 132;
								_descpro = parent._utils._controllastringascontrino(ba,_ocursor.GetString("Prod"));
								break;

							case 131:
								this.state = 132;
								_descpro = parent._utils._ottieninomecategoriadirigaordine(ba,(long) Double.parseDouble(_regut._idordine),parent._main._a_paga_riga[_i]);
								break;

							// Acconto 1 and 2 prefix the description with a translated word in
							// _linguamate; other values leave it unchanged.
							case 132:
								this.state = 137;
								if (_ocursor.GetInt("Acconto")==1) { 
									this.state = 134;
								}
								else if(_ocursor.GetInt("Acconto")==2) { 
									this.state = 136;
								}
								break;

							case 134:
								this.state = 137;
								_descpro = parent._utils._controllastringascontrino(ba,parent._utils._traduciparole(ba,"ACCONTO",parent._main._linguamate))+" "+_descpro;
								break;

							case 136:
								this.state = 137;
								_descpro = parent._utils._controllastringascontrino(ba,parent._utils._traduciparole(ba,"DETRAZIONE ACCONTO",parent._main._linguamate))+" "+_descpro;
								break;

							// In "Fissa" mode, and only without category printing, "+Variaz" is
							// appended when the UNION finds any variation or personalisation for
							// this row.
							case 137:
								this.state = 144;
								if (parent._main._descrvariazscontrino.equals("Fissa") && parent._main._stmpcatnoart==false) { 
									this.state = 139;
								}
								break;

							case 139:
								this.state = 140;
								_vcur = new SQL.CursorWrapper();
								_vcur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT ID_Ordine FROM Ordine_Variazioni WHERE ID_Ordine = "+_regut._idordine+" AND Riga_Ordine = "+BA.NumberToString(parent._main._a_paga_riga[_i])+" UNION SELECT ID_Ordine FROM Ordine_Personalizzazioni WHERE ID_Ordine = "+_regut._idordine+" AND Riga_Ordine = "+BA.NumberToString(parent._main._a_paga_riga[_i])));
								break;

							case 140:
								this.state = 143;
								if (_vcur.getRowCount()!=0) { 
									this.state = 142;
								}
								break;

							case 142:
								this.state = 143;
								_descpro = _descpro+"+Variaz";
								break;

							case 143:
								this.state = 144;
								_vcur.Close();
								break;

							// The cut happens after every prefix and suffix is added, so a long
							// prefix can leave little of the product name, e.g. a 40-character
							// result keeps its first 30 characters.
							case 144:
								this.state = 147;
								if (_descpro.length()>30) { 
									this.state = 146;
								}
								break;

							case 146:
								this.state = 147;
								_descpro = _descpro.substring(0,30);
								break;

							// Rows with a paid quantity of 0 are dropped here, after the
							// description and variation lookups have already run.
							case 147:
								this.state = 152;
								if (parent._main._a_paga_qnta[_i]==0) { 
									this.state = 149;
								}
								break;

							case 149:
								this.state = 367;
								break;

							case 152:
								this.state = 153;
								_reparto = parent._utils._calcolarepartoprodotto(ba,_ocursor.GetInt("ID"),_ocursor.GetInt("Rig"),_regut._idordine);
								break;

							// An Acconto 2 row is sent with the absolute value of its cents and
							// the "&2" marker, then jumps straight to 367, so no variations,
							// sub-products or discounts follow it.
							case 153:
								this.state = 156;
								if (_ocursor.GetInt("Acconto")==2) { 
									this.state = 155;
								}
								break;

							case 155:
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=R"+BA.NumberToString(_reparto)+"/$"+BA.NumberToString(parent.__c.Abs(parent.__c.Round(_prz)))+"/&2/("+_descpro+")";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								this.state = 367;
								break;

							case 156:
								this.state = 157;
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=R"+BA.NumberToString(_reparto)+"/$"+BA.NumberToString(parent.__c.Round(_prz))+"/*"+BA.NumberToString(_qtadet)+"/("+_descpro+")";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							// In "Alias" mode without category printing, the personalisations and
							// then the variations are listed as text lines under the sale line,
							// with descriptions in language _linguamate.
							case 157:
								this.state = 168;
								if (parent._main._descrvariazscontrino.equals("Alias") && parent._main._stmpcatnoart==false) { 
									this.state = 159;
								}
								break;

							case 159:
								this.state = 160;
								_qry = "SELECT Tab_PersProdotti_Descrizioni.Descrizione As ALIAS FROM (Ordine_Personalizzazioni INNER JOIN Tab_PersProdotti ON Ordine_Personalizzazioni.ID_Pers = Tab_PersProdotti.ID) INNER JOIN Tab_PersProdotti_Descrizioni ON Ordine_Personalizzazioni.ID_Pers = Tab_PersProdotti_Descrizioni.IDTab AND Tab_PersProdotti_Descrizioni.IDLingua = "+BA.NumberToString(parent._main._linguamate)+" WHERE Ordine_Personalizzazioni.ID_Ordine = "+_regut._idordine+" AND Ordine_Personalizzazioni.Riga_Ordine = "+BA.NumberToString(parent._main._a_paga_riga[_i]);
								_percursor = new SQL.CursorWrapper();
								_percursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
								break;

							case 160:
								this.state = 163;
								this.step210 = 1;
								this.limit210 = _percursor.getRowCount()-1;
								_z = 0;
								this.state = 368;
								break;

							// Each cursor row is positioned by the loop index before it is read;
							// states 368 and 369 drive this loop.
							case 162:
								this.state = 369;
								_percursor.setPosition(_z);
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=\"/?A/("+_percursor.GetString("ALIAS")+")";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							// Only variations with SottoRiga_Ordine 0 belong to the main product;
							// variations of sub-rows are printed under each sub-product in state
							// 180.
							case 163:
								this.state = 164;
								_percursor.Close();
								_qry = "Select Tab_TipiVariazioni_Descrizioni.Descrizione As ALIAS, Tab_Ingredienti_Descrizioni.Descrizione As INGR FROM (Ordine_Variazioni INNER JOIN Tab_TipiVariazioni_Descrizioni ON Ordine_Variazioni.ID_Tipo_Variazione = Tab_TipiVariazioni_Descrizioni.IDTab AND Tab_TipiVariazioni_Descrizioni.IDLingua = "+BA.NumberToString(parent._main._linguamate)+" ) INNER JOIN Tab_Ingredienti_Descrizioni ON Ordine_Variazioni.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab AND Tab_Ingredienti_Descrizioni.IDLingua = "+BA.NumberToString(parent._main._linguamate)+" WHERE Ordine_Variazioni.ID_Ordine = "+_regut._idordine+" AND Ordine_Variazioni.Riga_Ordine = "+BA.NumberToString(parent._main._a_paga_riga[_i])+" AND Ordine_Variazioni.SottoRiga_Ordine = 0 ";
								_varcursor = new SQL.CursorWrapper();
								_varcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
								break;

							case 164:
								this.state = 167;
								this.step219 = 1;
								this.limit219 = _varcursor.getRowCount()-1;
								_z = 0;
								this.state = 370;
								break;

							case 166:
								this.state = 371;
								_varcursor.setPosition(_z);
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=\"/?A/("+parent._utils._controllastringascontrino(ba,_varcursor.GetString("ALIAS")+" "+_varcursor.GetString("INGR"))+")";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							case 167:
								this.state = 168;
								_varcursor.Close();
								break;

							// Sub-products of a multiple row are listed only when
							// _stampasottprodmulti is set; each is looked up by its own product id
							// in the price list.
							case 168:
								this.state = 187;
								if (parent._main._stampasottprodmulti) { 
									this.state = 170;
								}
								break;

							case 170:
								this.state = 171;
								_ccursormultigusto = new SQL.CursorWrapper();
								_ccursormultigusto = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("Select Ordine_RigheMultiple.ID_Prodotto AS IDSottoProd, Ordine_RigheMultiple.Riga_Prodotto As SRIGA FROM Ordine_RigheMultiple WHERE Ordine_RigheMultiple.ID_Ordine = "+_regut._idordine+" AND Ordine_RigheMultiple.Riga_Ordine = "+BA.NumberToString(parent._main._a_paga_riga[_i])));
								break;

							case 171:
								this.state = 186;
								this.step229 = 1;
								this.limit229 = _ccursormultigusto.getRowCount()-1;
								_j = 0;
								this.state = 372;
								break;

							// Each sub-product line is prefixed with ". -" and the whole text is
							// then cut to 45 characters.
							case 173:
								this.state = 174;
								_ccursormultigusto.setPosition(_j);
								_rigamg = "";
								_rigamg = ". -"+parent._utils._controllastringascontrino(ba,parent._utils._getdescelemento(ba,_ccursormultigusto.GetLong("IDSottoProd"),"Listino",parent._main._linguamate));
								break;

							case 174:
								this.state = 177;
								if (_rigamg.length()>45) { 
									this.state = 176;
								}
								break;

							case 176:
								this.state = 177;
								_rigamg = _rigamg.substring(0,45);
								break;

							case 177:
								this.state = 178;
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=\"/?A/("+_rigamg+")";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							// Unlike state 157, this test does not check _stmpcatnoart, so in
							// "Alias" mode the sub-row variations print even when categories
							// replace product names.
							case 178:
								this.state = 185;
								if (parent._main._descrvariazscontrino.equals("Alias")) { 
									this.state = 180;
								}
								break;

							case 180:
								this.state = 181;
								_qry = "Select Tab_TipiVariazioni_Descrizioni.Descrizione As ALIAS, Tab_Ingredienti_Descrizioni.Descrizione As INGR FROM (Ordine_Variazioni INNER JOIN Tab_TipiVariazioni_Descrizioni ON Ordine_Variazioni.ID_Tipo_Variazione = Tab_TipiVariazioni_Descrizioni.IDTab AND Tab_TipiVariazioni_Descrizioni.IDLingua = "+BA.NumberToString(parent._main._linguamate)+" ) INNER JOIN Tab_Ingredienti_Descrizioni ON Ordine_Variazioni.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab AND Tab_Ingredienti_Descrizioni.IDLingua = "+BA.NumberToString(parent._main._linguamate)+" WHERE Ordine_Variazioni.ID_Ordine = "+_regut._idordine+" AND Ordine_Variazioni.Riga_Ordine = "+BA.NumberToString(parent._main._a_paga_riga[_i])+" AND Ordine_Variazioni.SottoRiga_Ordine = "+BA.NumberToString(_ccursormultigusto.GetInt("SRIGA"))+" ";
								_varcursor = new SQL.CursorWrapper();
								_varcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
								break;

							case 181:
								this.state = 184;
								this.step242 = 1;
								this.limit242 = _varcursor.getRowCount()-1;
								_z = 0;
								this.state = 374;
								break;

							// Sub-row variations are indented with ".   " to set them apart from
							// the sub-product line above.
							case 183:
								this.state = 375;
								_varcursor.setPosition(_z);
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=\"/?A/(.   "+parent._utils._controllastringascontrino(ba,_varcursor.GetString("ALIAS")+" "+_varcursor.GetString("INGR"))+")";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							case 184:
								this.state = 185;
								_varcursor.Close();
								break;

							// Returns to 373, which advances _j to the next sub-product.
							case 185:
								this.state = 373;
								break;

							case 186:
								this.state = 187;
								_ccursormultigusto.Close();
								break;

							// The discount block runs only when ScontoV is nonzero; a row with
							// only ScontoP and a ScontoV of 0 gets no discount command.
							case 187:
								this.state = 202;
								if (_ocursor.GetDouble("ScontoV")!=0) { 
									this.state = 189;
								}
								break;

							case 189:
								this.state = 190;
								break;

							case 190:
								this.state = 201;
								// A percentage of exactly 100 prints a free-item (OMAGGIO) entry
								// in state 200 instead of a discount command.
								if (_scontopdet!=100) { 
									this.state = 192;
								}
								else {
									this.state = 200;
								}
								break;

							case 192:
								this.state = 193;
								break;

							// The percentage wins when both are set; the value discount is used
							// only when the percentage is 0.
							case 193:
								this.state = 198;
								if (_scontopdet!=0) { 
									this.state = 195;
								}
								else if(_scontovalore!=0 && _scontopdet==0) { 
									this.state = 197;
								}
								break;

							case 195:
								this.state = 198;
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=%-/*"+parent._utils._formattaprezzo(ba,BA.NumberToString(_scontopdet));
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							// The value discount goes in cents, e.g. 2.00 gives "=V-/$200".
							case 197:
								this.state = 198;
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=V-/$"+BA.NumberToString(parent.__c.Round(_scontovalore*100));
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							case 198:
								this.state = 201;
								break;

							// The free-item amount is the gross row amount in cents, e.g. 3.00 × 2
							// gives "/$600", followed by "/(OMAGGIO)&1".
							case 200:
								this.state = 201;
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=R"+BA.NumberToString(_reparto)+"/$"+BA.NumberToString(parent.__c.Round(_prezzodet*_qtadet*100))+"/(OMAGGIO)&1";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							case 201:
								this.state = 202;
								break;

							case 202:
								this.state = 203;
								break;

							case 203:
								this.state = 367;
								break;

							// The cover charge prints when there are covers and a nonzero price,
							// unless multi-fiscality is on, the receipt has a nonzero fiscal unit
							// and that unit differs from the one configured for covers.
							case 204:
								this.state = 211;
								if (parent._main._ncoperti_in_conto>0 && parent._main._prezzocoperto!=0 && !(parent._main._ditta_intfiscrepartocoperto!=_idintfiscale && _idintfiscale!=0L && parent._main._multifiscalita_attiva)) { 
									this.state = 206;
								}
								break;

							case 206:
								this.state = 207;
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=R"+BA.NumberToString(parent._main._ditta_valorerepartocoperto)+"/$"+BA.NumberToString(parent.__c.Round(parent._main._prezzocoperto*100))+"/*"+BA.NumberToString(parent._main._ncoperti_in_conto)+"/(COPERTI)";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							case 207:
								this.state = 210;
								if (parent._main._percscontocoperti>0) { 
									this.state = 209;
								}
								break;

							case 209:
								this.state = 210;
								_scontovalorecop = parent._utils._round5up(ba,(double) parent._main._ncoperti_in_conto*parent._main._prezzocoperto*parent._main._percscontocoperti/100.0,2);
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=%-/*"+parent._utils._formattaprezzo(ba,BA.NumberToString(parent._main._percscontocoperti));
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							case 210:
								this.state = 211;
								break;

							// CheckRestoTicket runs synchronously on the main module; a positive
							// result is sold as "Buono ticket" in the department that
							// _cercarepartodaaliquotaiva returns for rate 0.
							case 211:
								this.state = 212;
								_restoticket = BA.ObjectToNumber(parent.__c.CallSubNew(ba,parent._main.getObject(),"CheckRestoTicket"));
								break;

							case 212:
								this.state = 215;
								if (_restoticket>0) { 
									this.state = 214;
								}
								break;

							case 214:
								this.state = 215;
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=R"+BA.NumberToString(parent._utils._cercarepartodaaliquotaiva(ba,0))+"/$"+BA.NumberToString(parent.__c.Round(_restoticket*100))+"/*"+BA.NumberToString(1)+"/(Buono ticket)";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							// An order-level discount sends "=S" and then a value discount in
							// cents, e.g. 5.00 gives "=V-/$500".
							case 215:
								this.state = 218;
								if (parent._main._sconto_e>0) { 
									this.state = 217;
								}
								break;

							case 217:
								this.state = 218;
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=S";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=V-/$"+BA.NumberToString(parent.__c.Round(parent._main._sconto_e*100));
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							// The lottery code is sent only when it is exactly 8 characters long;
							// any other length, including empty, prints nothing.
							case 218:
								this.state = 221;
								if (parent._main._codice_lotteriasco_selez.length()==8) { 
									this.state = 220;
								}
								break;

							case 220:
								this.state = 221;
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=\"/?L/$1/("+parent._main._codice_lotteriasco_selez+")";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							// The arrays are sized to the payment count, or to 1 when there are
							// none, so index 0 always exists for the default tender set in states
							// 278 to 302.
							case 221:
								this.state = 226;
								if (parent._main._ordine_pagamenti.length!=0) { 
									this.state = 223;
								}
								else {
									this.state = 225;
								}
								break;

							case 223:
								this.state = 226;
								_siglapag = new String[parent._main._ordine_pagamenti.length];
								Arrays.fill(_siglapag,"");
								_pagamento = new String[parent._main._ordine_pagamenti.length];
								Arrays.fill(_pagamento,"");
								_valorepag = new double[parent._main._ordine_pagamenti.length];
								break;

							case 225:
								this.state = 226;
								_siglapag = new String[1];
								Arrays.fill(_siglapag,"");
								_pagamento = new String[1];
								Arrays.fill(_pagamento,"");
								_valorepag = new double[1];
								break;

							case 226:
								this.state = 227;
								_totalepag = 0;
								break;

							// For invoice type "FA" the tenders, the closing command and the send
							// are all skipped; state 352 is reached with _jprintf null and
							// _succreq false.
							case 227:
								this.state = 352;
								if (parent._main._tipofatturasel.equals("FA")==false) { 
									this.state = 229;
								}
								break;

							case 229:
								this.state = 230;
								break;

							// The normal tender path runs unless the type is "CNR" or a type "S"
							// fidelity card is selected with _gestionefidelity "C"; both of those
							// use the not-collected tender in state 297.
							case 230:
								this.state = 304;
								if (parent._main._tipofatturasel.equals("CNR")==false && parent.__c.Not(parent._main._id_fidelity_selez!=0L && parent._main._tipo_fidelity_selez.equals("S") && parent._main._gestionefidelity.equals("C"))) { 
									this.state = 232;
								}
								else {
									this.state = 297;
								}
								break;

							case 232:
								this.state = 233;
								_tndrcnt = parent._utils._ottienitendercontanti(ba);
								break;

							case 233:
								this.state = 282;
								if (parent._main._ordine_pagamenti.length!=0) { 
									this.state = 235;
								}
								else {
									this.state = 275;
								}
								break;

							case 235:
								this.state = 236;
								break;

							case 236:
								this.state = 273;
								this.step315 = 1;
								this.limit315 = parent._main._ordine_pagamenti.length-1;
								_p = 0;
								this.state = 376;
								break;

							// Adds each payment to the running total in currency, and stores its
							// cents for printing, e.g. 12.34 gives 1234.
							case 238:
								this.state = 239;
								_totalepag = _totalepag+parent._main._ordine_pagamenti[_p].ValorePagamento;
								_epsnpagval = (int) (parent._main._ordine_pagamenti[_p].ValorePagamento*100);
								_valorepag[_p] = parent.__c.Round(parent._main._ordine_pagamenti[_p].ValorePagamento*100);
								break;

							// A positive ValoreTender is used as the tender number, and only the
							// label comes from the payment code; an unrecognised code leaves the
							// label as "".
							case 239:
								this.state = 272;
								if (parent._main._ordine_pagamenti[_p].ValoreTender>0) { 
									this.state = 241;
								}
								else {
									this.state = 257;
								}
								break;

							case 241:
								this.state = 242;
								break;

							case 242:
								this.state = 255;
								if (parent._main._ordine_pagamenti[_p].CodicePagamento.equals("C") || parent._main._ordine_pagamenti[_p].CodicePagamento.equals("AC")) { 
									this.state = 244;
								}
								else if(parent._main._ordine_pagamenti[_p].CodicePagamento.equals("P")) { 
									this.state = 246;
								}
								else if(parent._main._ordine_pagamenti[_p].CodicePagamento.equals("B")) { 
									this.state = 248;
								}
								else if(parent._main._ordine_pagamenti[_p].CodicePagamento.equals("CA")) { 
									this.state = 250;
								}
								else if(parent._main._ordine_pagamenti[_p].CodicePagamento.equals("A")) { 
									this.state = 252;
								}
								else if(parent._main._ordine_pagamenti[_p].CodicePagamento.equals("T") || parent._main._ordine_pagamenti[_p].CodicePagamento.equals("AT")) { 
									this.state = 254;
								}
								break;

							case 244:
								this.state = 255;
								_pagamento[_p] = "CONTANTI";
								break;

							case 246:
								this.state = 255;
								_pagamento[_p] = "BANCOMAT";
								break;

							case 248:
								this.state = 255;
								_pagamento[_p] = "BONIFICO";
								break;

							case 250:
								this.state = 255;
								_pagamento[_p] = "CARTE";
								break;

							case 252:
								this.state = 255;
								_pagamento[_p] = "ASSEGNI";
								break;

							case 254:
								this.state = 255;
								_pagamento[_p] = "TICKET";
								break;

							case 255:
								this.state = 272;
								_siglapag[_p] = "=T"+BA.NumberToString(parent._main._ordine_pagamenti[_p].ValoreTender)+"/$";
								break;

							// Without a tender value, the code fixes both: C/AC use T1, P/B/CA use
							// T4, A uses T3 and T/AT use T5. Any other code leaves both entries as
							// empty strings.
							case 257:
								this.state = 258;
								break;

							case 258:
								this.state = 271;
								if (parent._main._ordine_pagamenti[_p].CodicePagamento.equals("C") || parent._main._ordine_pagamenti[_p].CodicePagamento.equals("AC")) { 
									this.state = 260;
								}
								else if(parent._main._ordine_pagamenti[_p].CodicePagamento.equals("P")) { 
									this.state = 262;
								}
								else if(parent._main._ordine_pagamenti[_p].CodicePagamento.equals("B")) { 
									this.state = 264;
								}
								else if(parent._main._ordine_pagamenti[_p].CodicePagamento.equals("CA")) { 
									this.state = 266;
								}
								else if(parent._main._ordine_pagamenti[_p].CodicePagamento.equals("A")) { 
									this.state = 268;
								}
								else if(parent._main._ordine_pagamenti[_p].CodicePagamento.equals("T") || parent._main._ordine_pagamenti[_p].CodicePagamento.equals("AT")) { 
									this.state = 270;
								}
								break;

							case 260:
								this.state = 271;
								_siglapag[_p] = "=T1/$";
								_pagamento[_p] = "CONTANTI";
								break;

							case 262:
								this.state = 271;
								_siglapag[_p] = "=T4/$";
								_pagamento[_p] = "BANCOMAT";
								break;

							case 264:
								this.state = 271;
								_siglapag[_p] = "=T4/$";
								_pagamento[_p] = "BONIFICO";
								break;

							case 266:
								this.state = 271;
								_siglapag[_p] = "=T4/$";
								_pagamento[_p] = "CARTE";
								break;

							case 268:
								this.state = 271;
								_siglapag[_p] = "=T3/$";
								_pagamento[_p] = "ASSEGNI";
								break;

							case 270:
								this.state = 271;
								_siglapag[_p] = "=T5/$";
								_pagamento[_p] = "TICKET";
								break;

							case 271:
								this.state = 272;
								break;

							case 272:
								this.state = 377;
								break;

							case 273:
								this.state = 282;
								break;

							// With no recorded payments, one cash entry is prepared, using the
							// tender from _tndrcnt when it is positive and 1 otherwise.
							case 275:
								this.state = 276;
								break;

							case 276:
								this.state = 281;
								if (_tndrcnt>0) { 
									this.state = 278;
								}
								else {
									this.state = 280;
								}
								break;

							case 278:
								this.state = 281;
								_siglapag[0] = "=T"+BA.NumberToString(_tndrcnt)+"/$";
								break;

							case 280:
								this.state = 281;
								_siglapag[0] = "=T1/$";
								break;

							case 281:
								this.state = 282;
								_pagamento[0] = "CONTANTI";
								break;

							case 282:
								this.state = 283;
								parent.__c.LogImpl("4200147495","",0);
								break;

							// E.g. total 30.00 against recorded payments of 25.00 gives a
							// difference of 500 cents, printed with the first payment's tender
							// prefix before the individual payments. A zero payment total skips
							// this, because state 294 then pays the whole total.
							case 283:
								this.state = 286;
								if (parent._utils._round5up(ba,_totalepag,2)<parent._utils._round5up(ba,_totalesel,2) && _totalepag!=0) { 
									this.state = 285;
								}
								break;

							case 285:
								// the recorded payments do not cover the total: the difference is paid in cash
								this.state = 286;
								_totdiffpag = 0;
								_totdiffpag = (int) parent.__c.Round((_totalesel-_totalepag)*100);
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+_siglapag[0]+BA.NumberToString(_totdiffpag)+"(CONTANTI)";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							case 286:
								this.state = 295;
								if (parent._main._ordine_pagamenti.length!=0) { 
									this.state = 288;
								}
								else {
									this.state = 294;
								}
								break;

							case 288:
								this.state = 289;
								break;

							// Prints every recorded payment in array order, with its prefix, cents
							// and label.
							case 289:
								this.state = 292;
								this.step373 = 1;
								this.limit373 = parent._main._ordine_pagamenti.length-1;
								_h = 0;
								this.state = 378;
								break;

							case 291:
								this.state = 379;
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+_siglapag[_h]+BA.NumberToString(parent.__c.Round(_valorepag[_h]))+"("+_pagamento[_h]+")";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							case 292:
								this.state = 295;
								break;

							// With no payments, the whole _totalesel is sent in cents on the
							// default tender, e.g. 18.50 gives 1850.
							case 294:
								this.state = 295;
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+_siglapag[0]+BA.NumberToString(parent.__c.Round(_totalesel*100))+"("+_pagamento[0]+")";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							case 295:
								this.state = 304;
								break;

							// The not-collected tender comes from _ottienitendernonriscosso and
							// falls back to "=T2" when that is not positive.
							case 297:
								this.state = 298;
								_ntendernr = 0;
								_ntendernr = parent._utils._ottienitendernonriscosso(ba);
								break;

							case 298:
								this.state = 303;
								if (_ntendernr>0) { 
									this.state = 300;
								}
								else {
									this.state = 302;
								}
								break;

							case 300:
								this.state = 303;
								_siglapag[0] = "=T"+BA.NumberToString(_ntendernr);
								break;

							case 302:
								this.state = 303;
								_siglapag[0] = "=T2";
								break;

							// _totalepag is reused to hold the cents of this fiscal unit's total,
							// unlike _totalesel, which was computed with unit 0L. E.g. 42.10 gives
							// 4210.
							case 303:
								this.state = 304;
								_totalepag = parent.__c.Round(parent._utils._calcolatotaleordine_fiscale(ba,_regut._idordine,_idintfiscale)*100);
								_pagamento[0] = "CORR. NON RISCOSSO";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+_siglapag[0]+"/$"+BA.NumberToString(_totalepag)+"/("+_pagamento[0]+")";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							// Closes the sale with "=c" and the root tag. The document is written
							// to ULTIMO_SCONTRINO.txt in the default external directory, replacing
							// the previous copy, and the job is named "SendPrintF" with parent as
							// its event target.
							case 304:
								this.state = 305;
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>=c</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								_scontrino = _scontrino+"</Service>"+BA.ObjectToString(parent.__c.Chr(10));
								parent.__c.File.WriteString(parent.__c.File.getDirDefaultExternal(),"ULTIMO_SCONTRINO.txt",_scontrino);
								_jprintf = new httpjob();
								_jprintf._initialize(ba,"SendPrintF",parent);
								parent.__c.LogImpl("4200147573",_scontrino,0);
								break;

							case 305:
								this.state = 310;
								if (parent._logrt) { 
									this.state = 307;
								}
								break;

							case 307:
								this.state = 310;
								parent._utils._scrivilogrt(ba,"PRINTF",parent._ipmisuratore,true,_scontrino);
								break;

							case 310:
								this.state = 311;
								break;

							// A timeout below 5000 ms is raised to 10000 in the main module
							// itself, so every later call also uses 10000.
							case 311:
								this.state = 316;
								if (parent._main._ritardocassa<5000) { 
									this.state = 313;
								}
								break;

							case 313:
								this.state = 316;
								parent._main._ritardocassa = 10000;
								break;

							// Posts the document to /service.cgi at _ipmisuratore as
							// application/xml. WaitFor links this object to the "jobdone" event of
							// _jprintf; the state is set to 380 and resume returns, to be called
							// again by the runtime when the job ends.
							case 316:
								this.state = 317;
								_jprintf._getrequest().setTimeout(parent._main._ritardocassa);
								_jprintf._poststring("http://"+parent._ipmisuratore+"/service.cgi",_scontrino);
								_jprintf._getrequest().SetContentType("application/xml");
								parent.__c.WaitFor("jobdone", ba, this, _jprintf);
								this.state = 380;
								return;

							// A failed job goes to 344; a successful one has its reply parsed even
							// though the printer may still report an error inside it.
							case 317:
								this.state = 351;
								if (_jprintf._success) { 
									this.state = 319;
								}
								else {
									this.state = 344;
								}
								break;

							case 319:
								this.state = 320;
								_xml = "";
								_xmlp = new xml2map();
								_xml = _jprintf._getstring();
								parent.__c.LogImpl("4200147587",_xml,0);
								break;

							case 320:
								this.state = 325;
								if (parent._logrt) { 
									this.state = 322;
								}
								break;

							case 322:
								this.state = 325;
								parent._utils._scrivilogrt(ba,"PRINTF",parent._ipmisuratore,false,_xml);
								break;

							// The map is initialized before parsing so that it is a valid object
							// even if _parse throws.
							case 325:
								this.state = 326;
								_mymap = new Map();
								_mymap.Initialize();
								_xmlp._initialize(ba);
								break;

							case 326:
								// catchState 330 covers only the parse in state 328. A parse
								// exception is logged in 330, the request is marked as failed
								// and processing continues at 351.
								this.state = 331;
								this.catchState = 330;
								this.state = 328;
								break;

							case 328:
								this.state = 331;
								this.catchState = 330;
								_mymap = _xmlp._parse(_xml);
								break;

							case 330:
								this.state = 351;
								this.catchState = 0;
								_succreq = false;
								parent.__c.LogImpl("4200147599",BA.ObjectToString(parent.__c.LastException(ba)),0);
								break;

							// Expects the reply nested as Service, then Request, then errorCode.
							// An errorCode equal to "0" keeps _succreq true.
							case 331:
								this.state = 332;
								this.catchState = 0;
								_items = new Map();
								_items = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mymap.Get("Service")));
								_mapreq = new Map();
								_mapreq = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_items.Get("Request")));
								_errorcode = BA.ObjectToString(_mapreq.Get("errorCode"));
								break;

							case 332:
								this.state = 335;
								if (_errorcode.equals("0")==false) { 
									this.state = 334;
								}
								break;

							// A nonzero code is looked up through _printf_codiceerrore, and the
							// request is marked as failed.
							case 334:
								this.state = 335;
								_str = parent._printf_codiceerrore(_errorcode);
								_succreq = false;
								break;

							// The counters are read whenever lastZ and lastDocF are both numeric,
							// even if errorCode reported a failure.
							case 335:
								this.state = 342;
								if (parent.__c.IsNumber(BA.ObjectToString(_mapreq.Get("lastZ"))) && parent.__c.IsNumber(BA.ObjectToString(_mapreq.Get("lastDocF")))) { 
									this.state = 337;
								}
								break;

							case 337:
								this.state = 338;
								break;

							case 338:
								this.state = 341;
								if (BA.ObjectToNumber(_mapreq.Get("lastDocF"))>0) { 
									this.state = 340;
								}
								break;

							// Progressivo takes lastDocF as returned, and nChiusura is lastZ plus
							// one as a double, e.g. lastZ 41 gives 42.0.
							case 340:
								this.state = 341;
								_receiptkey.Initialize();
								_receiptkey.Put("Progressivo",_mapreq.Get("lastDocF"));
								_receiptkey.Put("nChiusura",BA.ObjectToNumber(_mapreq.Get("lastZ"))+1.0);
								break;

							case 341:
								this.state = 342;
								break;

							case 342:
								this.state = 351;
								break;

							// A failed job logs the job's success flag, its error message and the
							// service's last error as one text, only when _logrt is set.
							case 344:
								this.state = 345;
								_succreq = false;
								break;

							case 345:
								this.state = 350;
								if (parent._logrt) { 
									this.state = 347;
								}
								break;

							case 347:
								this.state = 350;
								parent._utils._scrivilogrt(ba,"PRINTF",parent._ipmisuratore,false,BA.ObjectToString(_jprintf._success)+"\n"+_jprintf._errormessage+"\n"+parent._httputils2service._lasterrormessage);
								break;

							case 350:
								this.state = 351;
								break;

							case 351:
								this.state = 352;
								break;

							// Join point of every path, including the "FA" path where no job was
							// created, which is why _jprintf is tested for null here.
							case 352:
								this.state = 355;
								if (_jprintf != null && _jprintf._success) { 
									this.state = 354;
								}
								break;

							case 354:
								this.state = 355;
								break;

							// State -1 is set before CallSubDelayed3 queues
							// StampaRTPrintF_completed on _mcallback, so this sub ends once the
							// callback has been scheduled; the callback receives the success flag
							// and the receipt key.
							case 355:
								this.state = -1;
								parent.__c.CallSubDelayed3(ba,parent._mcallback,"StampaRTPrintF_completed",_succreq,_receiptkey);
								break;

							// Loop test for the tax-code lines; with the step at 1 only the first
							// clause matters, and an exit leads to the company-name loop at 59.
							case 356:
								this.state = 59;
								if ((this.step79 > 0 && _r <= this.limit79) || (this.step79 < 0 && _r >= this.limit79)) {
									this.state = 58;
								}
								break;

							case 357:
								this.state = 356;
								_r = _r+this.step79;
								break;

							case 358:
								this.state = 62;
								if ((this.step84 > 0 && _r <= this.limit84) || (this.step84 < 0 && _r >= this.limit84)) {
									this.state = 61;
								}
								break;

							case 359:
								this.state = 358;
								_r = _r+this.step84;
								break;

							case 360:
								this.state = 68;
								if ((this.step90 > 0 && _r <= this.limit90) || (this.step90 < 0 && _r >= this.limit90)) {
									this.state = 67;
								}
								break;

							case 361:
								this.state = 360;
								_r = _r+this.step90;
								break;

							case 362:
								this.state = 72;
								if ((this.step96 > 0 && _r <= this.limit96) || (this.step96 < 0 && _r >= this.limit96)) {
									this.state = 71;
								}
								break;

							case 363:
								this.state = 362;
								_r = _r+this.step96;
								break;

							case 364:
								this.state = 75;
								if ((this.step101 > 0 && _r <= this.limit101) || (this.step101 < 0 && _r >= this.limit101)) {
									this.state = 74;
								}
								break;

							case 365:
								this.state = 364;
								_r = _r+this.step101;
								break;

							// Loop test for the paid rows; when _i passes the last index, control
							// moves to the cover charge at 204.
							case 366:
								this.state = 204;
								if ((this.step140 > 0 && _i <= this.limit140) || (this.step140 < 0 && _i >= this.limit140)) {
									this.state = 93;
								}
								break;

							// End of each row iteration, reached by normal completion and by every
							// skip. The row cursor is closed whenever it is initialized, before
							// the next row's query replaces it.
							case 367:
								this.state = 366;
								if (_ocursor.IsInitialized()) _ocursor.Close();
								_i = _i+this.step140;
								break;

							case 368:
								this.state = 163;
								if ((this.step210 > 0 && _z <= this.limit210) || (this.step210 < 0 && _z >= this.limit210)) {
									this.state = 162;
								}
								break;

							case 369:
								this.state = 368;
								_z = _z+this.step210;
								break;

							case 370:
								this.state = 167;
								if ((this.step219 > 0 && _z <= this.limit219) || (this.step219 < 0 && _z >= this.limit219)) {
									this.state = 166;
								}
								break;

							case 371:
								this.state = 370;
								_z = _z+this.step219;
								break;

							case 372:
								this.state = 186;
								if ((this.step229 > 0 && _j <= this.limit229) || (this.step229 < 0 && _j >= this.limit229)) {
									this.state = 173;
								}
								break;

							// Advances the sub-product index and returns to the test in 372; an
							// exit there closes the sub-product cursor in 186.
							case 373:
								this.state = 372;
								_j = _j+this.step229;
								break;

							case 374:
								this.state = 184;
								if ((this.step242 > 0 && _z <= this.limit242) || (this.step242 < 0 && _z >= this.limit242)) {
									this.state = 183;
								}
								break;

							case 375:
								this.state = 374;
								_z = _z+this.step242;
								break;

							// Loop test for the payment array; an exit moves on to 273 and then to
							// the payment output at 282.
							case 376:
								this.state = 273;
								if ((this.step315 > 0 && _p <= this.limit315) || (this.step315 < 0 && _p >= this.limit315)) {
									this.state = 238;
								}
								break;

							case 377:
								this.state = 376;
								_p = _p+this.step315;
								break;

							case 378:
								this.state = 292;
								if ((this.step373 > 0 && _h <= this.limit373) || (this.step373 < 0 && _h >= this.limit373)) {
									this.state = 291;
								}
								break;

							case 379:
								this.state = 378;
								_h = _h+this.step373;
								break;

							case 380:
								// resumed after the HTTP job has completed
								this.state = 317;
								// Resumed by the "jobdone" event; result[0] is the finished job.
								// _succreq starts as true here and is cleared later only by a
								// nonzero errorCode, an unparsable reply or a failed job.
								_jprintf = (httpjob) result[0];
								_succreq = true;
								break;
						}
					}
					catch (Exception e) {
						if (this.catchState == 0)
							throw e;
						this.state = this.catchState;
						ba.setLastException(e);
					}
			}
		}
	}
	/**
	 * Second resumable sub. Its constructor stores the same outer instance, register helper and
	 * fiscal unit id as the first one, and its fields hold the per-call state of its own receipt
	 * build.
	 */
	public static class ResumableSub_RCHPrintF_StampaPreconto extends BA.ResumableSub {
		/**
		 * Stores the three arguments used by the state machine; every other field starts at its
		 * declared default.
		 */
		public ResumableSub_RCHPrintF_StampaPreconto(com.ZenvoNor.Mate.protocollo_rchprintf parent,com.ZenvoNor.Mate.regutils _regut,long _idintfiscale) {
			this.parent = parent;
			this._regut = _regut;
			this._idintfiscale = _idintfiscale;
		}
		com.ZenvoNor.Mate.protocollo_rchprintf parent;
		com.ZenvoNor.Mate.regutils _regut;
		long _idintfiscale;
		anywheresoftware.b4a.objects.collections.Map _receiptkey = null;
		String _scontrino = "";
		int _justification = 0;
		int _numcol = 0;
		String _id_ordine = "";
		anywheresoftware.b4a.sql.SQL.CursorWrapper _clicursor = null;
		anywheresoftware.b4a.sql.SQL.CursorWrapper _tescursor = null;
		double _totale = 0;
		String _datacons = "";
		String _oracons = "";
		String _numtavolo = "";
		int _i = 0;
		anywheresoftware.b4a.sql.SQL.CursorWrapper _detcursor = null;
		String _descitem = "";
		anywheresoftware.b4a.sql.SQL.CursorWrapper _vcur = null;
		int _decprod = 0;
		String _qtaitem = "";
		String _prztotitem = "";
		String[] _arrayprod = null;
		int _p = 0;
		String _qry = "";
		anywheresoftware.b4a.sql.SQL.CursorWrapper _percursor = null;
		int _z = 0;
		anywheresoftware.b4a.sql.SQL.CursorWrapper _varcursor = null;
		anywheresoftware.b4a.sql.SQL.CursorWrapper _ccursormultigusto = null;
		int _m = 0;
		String _rigamg = "";
		String _strscontop = "";
		double _scontopdet = 0;
		String _strsxcop = "";
		String _strdxcop = "";
		String _sendscntr = "";
		com.ZenvoNor.Mate.httpjob _j = null;
		boolean _succreq = false;
		String _xml = "";
		com.ZenvoNor.Mate.xml2map _xmlp = null;
		anywheresoftware.b4a.objects.collections.Map _mymap = null;
		anywheresoftware.b4a.objects.collections.Map _items = null;
		anywheresoftware.b4a.objects.collections.Map _mapreq = null;
		String _errorcode = "";
		String _str = "";
		/**
		 * Step and limit pairs for this sub's flattened for loops, one pair per loop, as in the
		 * first class.
		 */
		int step59;
		int limit59;
		int step90;
		int limit90;
		int step104;
		int limit104;
		int step113;
		int limit113;
		int step123;
		int limit123;
		int step136;
		int limit136;
	}
}
