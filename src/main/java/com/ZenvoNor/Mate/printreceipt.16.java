/*
 * Builds an XML print document for a receipt printer reached over HTTP, posts it, and reports the
 * outcome asynchronously. The class holds the order being printed: its id, three parallel arrays
 * of row numbers, quantities and fiscal-interface ids, the printer address and an HTTP timeout.
 * The non-fiscal resumable sub walks those arrays and queries each matching order row. It skips
 * rows of other interfaces and fiscal products, appends one formatted line per remaining row and
 * then a total. It posts the document, waits for the job, checks the reply's error code and delays
 * a call to StampaRTPrintF_completed with a success flag.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

public class printreceipt  extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	public Common __c = null;
	/**
	 * Cast to int when passed to the row-total helper, so ids beyond int range would wrap.
	 */
	public long _id_ordine = 0L;
	/**
	 * _o_riga, _o_qnta and _o_idfs are read at the same index _i, and the loop length comes from
	 * _o_riga alone, so the other two must be at least as long.
	 */
	public int[] _o_riga = null;
	public double[] _o_qnta = null;
	public long[] _o_idfs = null;
	public String _ipmisuratore = "";
	/**
	 * HTTP timeout in milliseconds; a value under 5000 is overwritten with 10000 on this object
	 * before posting, so the change persists for later prints.
	 */
	public int _ritardocassa = 0;
	public main_2 _main = null;
	public utils _utils = null;

	// Prints, as a non-fiscal document, the order rows that belong to the given fiscal interface
	// and are not fiscal products, then raises StampaRTPrintF_completed with the outcome.
	public static class ResumableSub_StampaRTPrintFNonFiscale extends BA.ResumableSub {
		/**
		 * Bounds of the row loop: step 1, limit o_riga.length - 1; an empty o_riga gives limit -1,
		 * so no row runs and only the header and a zero total are printed.
		 */
		int limit18;
		int step18;
		String _scontrino = "";
		double _totalesco = 0.0;
		SQL.CursorWrapper _ocursor = null;
		String _qry = "";
		int _i = 0;
		boolean _prodottofiscale = false;
		double _prz = 0.0;
		String _descpro = "";
		String _strdesc = "";
		String _strprz = "";
		httpjob _j = null;
		boolean _succreq = false;
		String _xml = "";
		xml2map _xmlp = null;
		Map _mymap = null;
		Map _items = null;
		Map _mapreq = null;
		String _errorcode = "";
		String _str = "";
		printreceipt parent;
		long _idintfisc;

		public ResumableSub_StampaRTPrintFNonFiscale(com.ZenvoNor.Mate.printreceipt parent,long _idintfisc) {
			this.parent = parent;
			this._idintfisc = _idintfisc;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception{
			// The outer loop re-enters the state machine after an exception that the active
			// catchState redirects.
			while (true) {
				try {
					while (true) {
						switch (state) {
							case -1:
								return;

							case 0:
								this.state = 1;
								_scontrino = "";
								// Each command is a tab-indented cmd element followed by a
								// newline, all inside the Service root.
								_scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + BA.ObjectToString(Common.Chr(10));
								_scontrino = _scontrino + "<Service>" + BA.ObjectToString(Common.Chr(10));
								_scontrino = _scontrino + BA.ObjectToString(Common.Chr(9)) + "<cmd>";
								_scontrino = _scontrino + "=o";
								_scontrino = _scontrino + BA.ObjectToString(Common.Chr(9)) + "</cmd>" + BA.ObjectToString(Common.Chr(10));
								continue;

							case 1:
								this.state = 4;
								// The licence notice line is added only when the licence code
								// contains "NFR".
								if (main_2._codicecanone.contains("NFR")) {
									this.state = 3;
								}
								continue;

							case 3:
								this.state = 4;
								_scontrino = _scontrino + BA.ObjectToString(Common.Chr(9)) + "<cmd>";
								_scontrino = _scontrino + "=\"/(----- LICENZA SOFTWARE NON DESTINATA ALLA VENDITA -----)";
								_scontrino = _scontrino + BA.ObjectToString(Common.Chr(9)) + "</cmd>" + BA.ObjectToString(Common.Chr(10));
								continue;

							case 4:
								this.state = 5;
								_scontrino = _scontrino + BA.ObjectToString(Common.Chr(9)) + "<cmd>";
								// "EURO " is passed to _riempistringasx with width 48, the same
								// width used by the row and total lines.
								_scontrino = _scontrino + "=\"/(" + utils._riempistringasx(ba, "EURO ", 48, " ") + ")";
								_scontrino = _scontrino + BA.ObjectToString(Common.Chr(9)) + "</cmd>" + BA.ObjectToString(Common.Chr(10));
								_totalesco = 0.0;
								_ocursor = new SQL.CursorWrapper();
								_qry = "";
								continue;

							case 5:
								// For i = 0 To o_riga.Length - 1
								this.step18 = 1;
								this.limit18 = parent._o_riga.length - 1;
								_i = 0;
								this.state = 54;
								continue;

							case 7:
								this.state = 8;
								continue;

							case 8:
								this.state = 13;
								// Rows of another fiscal interface go straight to the increment in
								// state 55 without a query.
								if (parent._o_idfs[_i] != _idintfisc) {
									this.state = 10;
								}
								continue;

							case 10:
								// row of another fiscal interface: next row
								this.state = 55;
								continue;

							case 13:
								this.state = 14;
								// The TipoRiga condition sits in the join, not the WHERE, so a 'T'
								// row is still returned but without a matching Listino product.
								_qry = "Select Listino.ID_Prodotto as ID, Ordine_Det.Descrizione as Prod, Ordine_Det.Qta As Quant, Ordine_Det.Prezzo As Pre, Ordine_Det.Riga As Rig FROM Ordine_Det LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' WHERE Ordine_Det.ID_Ordine = "
										+ BA.NumberToString(parent._id_ordine) + " AND Ordine_det.Riga = "
										+ BA.NumberToString(parent._o_riga[_i]);
								_ocursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
										main_2._ssql.ExecQuery(_qry));
								continue;

							case 14:
								this.state = 30;
								// With no matching row the flow goes to state 30, which closes the
								// cursor and moves on without printing.
								if (_ocursor.getRowCount() != 0) {
									this.state = 16;
								}
								continue;

							case 16:
								this.state = 17;
								_ocursor.setPosition(0);
								// A row starts as fiscal; only a nonzero product ID is checked by
								// _controllafiscalitacategoria, so a row whose ID reads 0 stays
								// fiscal and is skipped.
								_prodottofiscale = true;
								continue;

							case 17:
								this.state = 20;
								if (_ocursor.GetInt("ID") != 0) {
									this.state = 19;
								}
								continue;

							case 19:
								this.state = 20;
								_prodottofiscale = utils._controllafiscalitacategoria(ba, _ocursor.GetInt("ID"));
								continue;

							case 20:
								this.state = 25;
								if (_prodottofiscale) {
									this.state = 22;
								}
								continue;

							case 22:
								// fiscal products are not printed here: next row
								this.state = 55;
								// Closed here because this path bypasses state 30.
								_ocursor.Close();
								continue;

							case 25:
								this.state = 26;
								// The row number is read as a string, parsed as a double and
								// truncated, e.g. "3" becomes 3.0 and then 3.
								_prz = utils._calcolatotalerigaordine(ba, (int) parent._id_ordine,
										(int) Double.parseDouble(_ocursor.GetString("Rig")));
								_descpro = "";
								_descpro = utils._controllastringascontrino(ba, _ocursor.GetString("Prod"));
								continue;

							case 26:
								this.state = 29;
								// The description is cut to 30 characters before the quantity
								// prefix is added. The line is then passed with width 40 and the
								// price with width 8, totalling the 48 of the header.
								if (_descpro.length() > 30) {
									this.state = 28;
								}
								continue;

							case 28:
								this.state = 29;
								_descpro = _descpro.substring(0, 30);
								continue;

							case 29:
								this.state = 30;
								// The total adds price times the quantity from _o_qnta, e.g. 2.5
								// with quantity 2 adds 5.0. The printed price is _prz rounded by
								// _round5up to 2 decimals.
								_totalesco += _prz * parent._o_qnta[_i];
								_strdesc = "";
								_strprz = "";
								_strdesc = BA.NumberToString(parent._o_qnta[_i]) + "x " + _descpro;
								_strdesc = utils._riempistringa(ba, _strdesc, 40, " ");
								_strprz = utils._riempistringasx(ba,
										utils._formattaprezzo(ba, BA.NumberToString(utils._round5up(ba, _prz, 2))),
										8, " ");
								_scontrino = _scontrino + BA.ObjectToString(Common.Chr(9)) + "<cmd>";
								_scontrino = _scontrino + "=\"/(" + _strdesc + _strprz + ")";
								_scontrino = _scontrino + BA.ObjectToString(Common.Chr(9)) + "</cmd>" + BA.ObjectToString(Common.Chr(10));
								continue;

							case 30:
								this.state = 55;
								_ocursor.Close();
								continue;

							case 31:
								this.state = 32;
								_scontrino = _scontrino + BA.ObjectToString(Common.Chr(9)) + "<cmd>";
								// "TOT. EURO " is 10 characters, and with width 38 for the amount
								// the line again comes to 48.
								_scontrino = _scontrino + "=\"/(TOT. EURO " + utils._riempistringasx(ba,
										utils._formattaprezzo(ba, BA.NumberToString(utils._round5up(ba, _totalesco, 2))),
										38, " ") + ")";
								_scontrino = _scontrino + BA.ObjectToString(Common.Chr(9)) + "</cmd>" + BA.ObjectToString(Common.Chr(10));
								_scontrino = _scontrino + BA.ObjectToString(Common.Chr(9)) + "<cmd>";
								_scontrino = _scontrino + "=o";
								_scontrino = _scontrino + BA.ObjectToString(Common.Chr(9)) + "</cmd>" + BA.ObjectToString(Common.Chr(10));
								_scontrino = _scontrino + "</Service>" + BA.ObjectToString(Common.Chr(10));
								_j = new httpjob();
								// The job is named "SendPrintF" and bound to the parent object.
								_j._initialize(ba, "SendPrintF", parent);
								Common.LogImpl("4189136996", _scontrino, 0);
								continue;

							case 32:
								this.state = 37;
								if (parent._ritardocassa < 5000) {
									this.state = 34;
								}
								continue;

							case 34:
								this.state = 37;
								parent._ritardocassa = 10000;
								continue;

							case 37:
								_j._getrequest().setTimeout(parent._ritardocassa);
								_j._poststring("http://" + parent._ipmisuratore + "/service.cgi", _scontrino);
								_j._getrequest().SetContentType("application/xml");
								// WaitFor suspends this sub until jobdone fires for this job; it
								// then re-enters at state 56, with the finished job in result[0].
								Common.WaitFor("jobdone", ba, this, _j);
								this.state = 56;
								return;

							case 56:
								this.state = 38;
								_j = (httpjob) result[0];
								_succreq = true;
								continue;

							case 38:
								// A failed HTTP job skips parsing and ends with success false.
								if (_j._success) {
									this.state = 40;
								} else {
									this.state = 52;
								}
								continue;

							case 40:
								this.state = 41;
								_xml = "";
								_xmlp = new xml2map();
								_xml = _j._getstring();
								Common.LogImpl("4189137007", _xml, 0);
								_mymap = new Map();
								_mymap.Initialize();
								_xmlp._initialize(ba);
								continue;

							case 41:
								// Try
								this.catchState = 45;
								this.state = 43;
								continue;

							case 43:
								this.state = 46;
								this.catchState = 45;
								_mymap = _xmlp._parse(_xml);
								continue;

							case 45:
								// Catch
								this.state = 53;
								this.catchState = 0;
								Common.LogImpl("4189137016", BA.ObjectToString(Common.LastException(ba)), 0);
								_succreq = false;
								continue;

							case 46:
								this.state = 47;
								this.catchState = 0;
								_items = new Map();
								// The reply is read as Service, then Request, then errorCode.
								_items = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _mymap.Get("Service"));
								_mapreq = new Map();
								_mapreq = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _items.Get("Request"));
								_errorcode = BA.ObjectToString(_mapreq.Get("errorCode"));
								continue;

							case 47:
								this.state = 50;
								// The code is compared as a string: "0" means success, and any
								// other value is turned into a message by _printf_codiceerrore and
								// shown to the user.
								if (!_errorcode.equals("0")) {
									this.state = 49;
								}
								continue;

							case 49:
								this.state = 50;
								_str = parent._printf_codiceerrore(_errorcode);
								Common.Msgbox(BA.ObjectToCharSequence(_str), BA.ObjectToCharSequence("GenialMate"), ba);
								_succreq = false;
								continue;

							case 50:
								this.state = 53;
								continue;

							case 52:
								this.state = 53;
								_succreq = false;
								continue;

							case 53:
								// Every path ends here: the job is released and the completion is
								// raised with CallSubDelayed2, so the caller's sub runs after this
								// one returns.
								this.state = -1;
								_j._release();
								Common.CallSubDelayed2(ba, parent, "StampaRTPrintF_completed", _succreq);
								continue;

							case 54:
								// loop condition
								this.state = 31;
								// With step 1 this reduces to _i <= limit18; when it fails, state
								// 31 writes the total and sends the document.
								if (this.step18 > 0 && _i <= this.limit18 || this.step18 < 0 && _i >= this.limit18) {
									this.state = 7;
								}
								continue;

							case 55:
								// loop increment
								this.state = 54;
								_i = _i + this.step18;
								continue;

							default:
								continue;
						}
					}
				} catch (Exception e) {
					// catchState 0 means no Try block is active, so the exception is rethrown to
					// the caller.
					if (catchState == 0) {
						throw e;
					}
					this.state = catchState;
					ba.setLastException(e);
				}
			}
		}
	}

	/**
	 * State holder for the fiscal print: the constructor only stores the parent receipt and the
	 * fiscal interface id, and the fields include parallel payment arrays for codes, descriptions
	 * and amounts.
	 */
	public static class ResumableSub_StampaRTPrintF extends BA.ResumableSub {
		int limit120;
		int limit129;
		int limit139;
		int limit152;
		int limit206;
		int limit258;
		int limit65;
		int step120;
		int step129;
		int step139;
		int step152;
		int step206;
		int step258;
		int step65;
		Map _receiptkey = null;
		String _scontrino = "";
		SQL.CursorWrapper _tcursor = null;
		SQL.CursorWrapper _tescursor = null;
		String _rifcli = "";
		double _totalesel = 0;
		SQL.CursorWrapper _ocursor = null;
		String _qry = "";
		int _i = 0;
		boolean _prodottofiscale = false;
		double _qtadet = 0;
		double _prezzodet = 0;
		int _decprod = 0;
		double _scontovalore = 0;
		double _scontopdet = 0;
		int _prz = 0;
		String _descpro = "";
		SQL.CursorWrapper _vcur = null;
		int _reparto = 0;
		SQL.CursorWrapper _percursor = null;
		int _z = 0;
		SQL.CursorWrapper _varcursor = null;
		SQL.CursorWrapper _ccursormultigusto = null;
		int _m = 0;
		String _rigamg = "";
		String[] _siglapag = null;
		String[] _pagamento = null;
		double[] _valorepag = null;
		int _tndrcnt = 0;
		double _totalepag = 0;
		int _p = 0;
		int _epsnpagval = 0;
		int _totdiffpag = 0;
		int _h = 0;
		httpjob _j = null;
		boolean _succreq = false;
		String _xml = "";
		xml2map _xmlp = null;
		Map _mymap = null;
		Map _items = null;
		Map _mapreq = null;
		String _errorcode = "";
		String _str = "";
		printreceipt parent;
		long _idintfiscale;

		public ResumableSub_StampaRTPrintF(com.ZenvoNor.Mate.printreceipt parent,long _idintfiscale) {
			this.parent = parent;
			this._idintfiscale = _idintfiscale;
		}
	}
}
