/*
 * Reprints a stored sale on a networked printer by posting an XML command over HTTP and reporting
 * the outcome to a callback object. The reprint coroutine first reads the sale's progressive
 * number and date from the local database, builds an XML Service document around a single cmd
 * element, and posts it to service.cgi at the printer's address. It then suspends until the job
 * finishes, parses the XML reply and checks its errorCode. Every coroutine keeps its locals as
 * fields and jumps between numbered states, so values survive each suspension. All of them read
 * the printer address, callback target and logging flag from the enclosing instance.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

/**
 * Holds the state shared by its coroutines: the printer address, the object that receives
 * completion calls, and whether traffic is written to the RT log.
 */
public class protocollo_rchprintf extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public Common __c = null;
	/**
	 * Host part of the URL that commands are posted to; it is also passed to the RT log writer.
	 */
	public String _ipmisuratore = "";
	/**
	 * Target of CallSubDelayed2 when a coroutine finishes; the sub is raised on this object with
	 * the success flag.
	 */
	public Object _mcallback = null;
	/**
	 * When true, both the outgoing XML and the reply, or the failure details, are written through
	 * utils._scrivilogrt.
	 */
	public boolean _logrt = false;
	public main_2 _main = null;
	public utils _utils = null;
	public httputils2service _httputils2service = null;

	// Asks the RT printer to reprint a stored receipt, identified by the sale's progressive number and date.
	public static class ResumableSub_RCHPrintF_RistampaScontrinoDaRT extends BA.ResumableSub {
		Map _receiptkey = null;
		String _nrscontrinizio = "";
		String _nrscontrfine = "";
		String _datascontr = "";
		SQL.CursorWrapper _ccur = null;
		String _scontrino = "";
		String _sendscntr = "";
		boolean _printsucc = false;
		httpjob _jprintf = null;
		String _xml = "";
		xml2map _xmlp = null;
		Map _mymap = null;
		Map _items = null;
		Map _mapreq = null;
		String _errorcode = "";
		String _str = "";
		protocollo_rchprintf parent;
		/**
		 * Sale number used to look up the receipt in Vendite_Testa.
		 */
		long _numdoc;

		/**
		 * Only stores its arguments; nothing runs until the framework first calls resume with
		 * state 0.
		 */
		public ResumableSub_RCHPrintF_RistampaScontrinoDaRT(protocollo_rchprintf parent, long numdoc) {
			this.parent = parent;
			this._numdoc = numdoc;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			// The outer loop lets the catch block below redirect to catchState and carry on
			// running the switch instead of leaving resume.
			while (true) {
				try {
					while (true) {
						switch (state) {
							case -1:
								return;
							case 0:
								this.state = 1;
								this._receiptkey = new Map();
								this._nrscontrinizio = "";
								this._nrscontrfine = "";
								this._datascontr = "";
								this._ccur = new SQL.CursorWrapper();
								// Reads the progressive number and document date of the sale; at
								// most the first row is used later.
								this._ccur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
										main_2._ssql.ExecQuery("SELECT Progressivo, DataDoc FROM Vendite_Testa WHERE NumDoc = "
												+ BA.NumberToString(this._numdoc)));
								break;
							case 1:
								this.state = 6;
								// An empty result goes to state 5, which ends the routine early
								// with a false result.
								if (this._ccur.getRowCount() != 0)
									this.state = 3;
								else
									this.state = 5;
								break;
							case 3:
								this.state = 6;
								this._ccur.setPosition(0);
								this._nrscontrinizio = BA.NumberToString(this._ccur.GetLong("Progressivo"));
								// The end of the range is always one past the start, so a
								// Progressivo of 57 gives start "57" and end "58".
								this._nrscontrfine = BA.NumberToString(this._ccur.GetLong("Progressivo").longValue() + 1L);
								// Converts the stored yyyy/MM/dd date into the six-digit ddMMyy
								// form placed in the command.
								this._datascontr = utils._cambiaformatodata(ba, this._ccur.GetString("DataDoc"), "yyyy/MM/dd", "ddMMyy");
								break;
							case 5:
								this.state = 6;
								this._ccur.Close();
								Common.ToastMessageShow(BA.ObjectToCharSequence("Vendita non trovata"), false);
								// Reports failure and returns at once, so no HTTP job is created
								// on this path.
								Common.CallSubDelayed2(ba, parent._mcallback, "RCHPrintF_RistampaScontrinoDaRT_completed", false);
								return;
							case 6:
								this.state = 7;
								// Closes the cursor on the found path; the not-found path already
								// closed it in state 5.
								this._ccur.Close();
								// Reprint command for the receipt range on the given date
								this._scontrino = "";
								this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<cmd>";
								// The command text embeds the converted date and the start and end
								// progressive numbers exactly as built above.
								this._scontrino = this._scontrino + "=C452/$1/&" + this._datascontr + "/[" + this._nrscontrinizio + "/]" + this._nrscontrfine;
								this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "</cmd>" + BA.ObjectToString(Common.Chr(10));
								this._sendscntr = "";
								this._sendscntr = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + BA.ObjectToString(Common.Chr(10));
								this._sendscntr = this._sendscntr + "<Service>" + BA.ObjectToString(Common.Chr(10));
								this._sendscntr = this._sendscntr + this._scontrino;
								this._sendscntr = this._sendscntr + "</Service>" + BA.ObjectToString(Common.Chr(10));
								this._printsucc = false;
								this._jprintf = new httpjob();
								this._jprintf._initialize(ba, "SendPrintF", parent);
								Common.LogImpl("4199950377", this._sendscntr, 0);
								break;
							case 7:
								this.state = 12;
								if (parent._logrt) {
									this.state = 9;
								}
								break;
							case 9:
								this.state = 12;
								utils._scrivilogrt(ba, "PRINTF", parent._ipmisuratore, true, this._sendscntr);
								break;
							case 12:
								this.state = 13;
								break;
							case 13:
								this.state = 18;
								// A configured delay below 5000 is raised to 10000 for the rest of
								// the run, because it is also stored back into
								// main_2._ritardocassa.
								if (main_2._ritardocassa < 5000) {
									this.state = 15;
								}
								break;
							case 15:
								this.state = 18;
								main_2._ritardocassa = 10000;
								break;
							case 18: {
								this.state = 19;
								OkHttpClientWrapper.OkHttpRequest request = this._jprintf._getrequest();
								request.setTimeout(main_2._ritardocassa);
								this._jprintf._poststring("http://" + parent._ipmisuratore + "/service.cgi", this._sendscntr);
								this._jprintf._getrequest().SetContentType("application/xml");
								// Suspends until the job raises jobdone; the next resume enters
								// state 47 with the finished job in result[0].
								Common.WaitFor("jobdone", ba, this, this._jprintf);
								this.state = 47;
								return;
							}
							case 19:
								this.state = 46;
								// A failed HTTP job skips parsing entirely and only logs the
								// success flag and the error messages.
								if (this._jprintf._success)
									this.state = 21;
								else
									this.state = 39;
								break;
							case 21:
								this.state = 22;
								// Set optimistically on any HTTP success; a parse exception or a
								// non-zero errorCode clears it again.
								this._printsucc = true;
								this._xml = "";
								this._xmlp = new xml2map();
								this._xml = this._jprintf._getstring();
								Common.LogImpl("4199950391", this._xml, 0);
								break;
							case 22:
								this.state = 27;
								if (parent._logrt) {
									this.state = 24;
								}
								break;
							case 24:
								this.state = 27;
								utils._scrivilogrt(ba, "PRINTF", parent._ipmisuratore, false, this._xml);
								break;
							case 27:
								this.state = 28;
								this._mymap = new Map();
								this._mymap.Initialize();
								this._xmlp._initialize(ba);
								break;
							case 28:
								this.state = 33;
								// A parse failure, or a reply without the expected elements, jumps
								// to state 32. That state logs the exception and ends at 46 as failed.
								this.catchState = 32;
								this.state = 30;
								break;
							case 30:
								this.state = 33;
								this.catchState = 32;
								this._mymap = this._xmlp._parse(this._xml);
								break;
							case 32:
								this.state = 46;
								this.catchState = 0;
								this._printsucc = false;
								Common.LogImpl("4199950402", BA.ObjectToString(Common.LastException(ba)), 0);
								break;
							case 33:
								this.state = 34;
								this.catchState = 32;
								this._items = new Map();
								// Walks the parsed reply from the Service element into Request to
								// read its errorCode.
								this._items = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) this._mymap.Get("Service"));
								this._mapreq = new Map();
								this._mapreq = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) this._items.Get("Request"));
								this._errorcode = BA.ObjectToString(this._mapreq.Get("errorCode"));
								break;
							case 34:
								this.state = 37;
								// Clearing catchState here means exceptions after the errorCode
								// check are rethrown instead of being treated as parse failures.
								this.catchState = 0;
								// Only the string "0" counts as success; any other code is
								// translated to text by _printf_codiceerrore and logged.
								if (!this._errorcode.equals("0")) {
									this.state = 36;
								}
								break;
							case 36:
								this.state = 37;
								this._str = parent._printf_codiceerrore(this._errorcode);
								Common.LogImpl("4199950412", this._str, 0);
								this._printsucc = false;
								break;
							case 37:
								this.state = 46;
								break;
							case 39:
								this.state = 40;
								Common.LogImpl("4199950417", BA.ObjectToString(this._jprintf._success), 0);
								this._printsucc = false;
								break;
							case 40:
								this.state = 45;
								if (parent._logrt) {
									this.state = 42;
								}
								break;
							case 42:
								this.state = 45;
								utils._scrivilogrt(ba, "PRINTF", parent._ipmisuratore, false,
										BA.ObjectToString(this._jprintf._success) + "\n" + this._jprintf._errormessage + "\n"
												+ httputils2service._lasterrormessage);
								break;
							case 45:
								this.state = 46;
								break;
							case 46:
								this.state = -1;
								// Every path that sent a request meets here, so the job is
								// released once before the callback gets the final flag.
								this._jprintf._release();
								Common.CallSubDelayed2(ba, parent._mcallback, "RCHPrintF_RistampaScontrinoDaRT_completed", this._printsucc);
								break;
							case 47:
								this.state = 19;
								// Replaces the job reference with the instance returned by the
								// wait before its success flag is checked.
								this._jprintf = (httpjob) result[0];
								break;
							default:
								break;
						}
					}
				} catch (Exception e) {
					// With no protected region active the exception propagates to the caller;
					// otherwise it is stored for LastException and control jumps to the handler
					// state.
					if (this.catchState == 0) {
						throw e;
					}
					this.state = this.catchState;
					ba.setLastException(e);
				}
			}
		}
	}

	/**
	 * Keeps its arguments and working variables as fields, like the reprint coroutine, so values
	 * persist between resumes.
	 */
	public static class ResumableSub_RCHPrintF_ResoScontrino extends BA.ResumableSub {
		int limit117;
		int limit48;
		int step117;
		int step48;
		Map _receiptkey = null;
		Object[] _tags = null;
		String _prog = "";
		String _chiusu = "";
		String _datadoc = "";
		String _datadoc2 = "";
		Object[] _chiave = null;
		List _listprod = null;
		List _listpag = null;
		Map _mapvenddet = null;
		Map _mapvendpag = null;
		String[] _datatemp = null;
		String _scontrino = "";
		double _totsconto = 0.0;
		String _qry = "";
		SQL.CursorWrapper _ventestacursor = null;
		double _sconto = 0.0;
		double _totalevendita = 0.0;
		double _totalereso = 0.0;
		int _i = 0;
		PanelWrapper _panel = null;
		CompoundButtonWrapper.CheckBoxWrapper _check = null;
		LabelWrapper _lblqtatot = null;
		EditTextWrapper _qtas = null;
		LabelWrapper _descr = null;
		LabelWrapper _prezzo = null;
		long _qtaselez = 0L;
		String _descrprodotto = "";
		String _przprodotto = "";
		Object[] _tagprezzo = null;
		long _id = 0L;
		long _idiva = 0L;
		String _tiporiga = "";
		long _reparto = 0L;
		int _codiceivart = 0;
		double _scontov = 0.0;
		String _detvaring = "";
		String _detpers = "";
		double _scontop = 0.0;
		double _qtatot = 0.0;
		int _prz = 0;
		int _qta = 0;
		double _resoscontov = 0.0;
		double _scontopdet = 0.0;
		double _totpagato = 0.0;
		double _pagatoriga = 0.0;
		SQL.CursorWrapper _venpagcursor = null;
		int _j = 0;
		double _valoreriga = 0.0;
		String _sendscntr = "";
		boolean _printsucc = false;
		httpjob _jprintf = null;
		String _xml = "";
		xml2map _xmlp = null;
		Map _mymap = null;
		Map _items = null;
		Map _mapreq = null;
		String _errorcode = "";
		String _str = "";
		printreceipt _prtrec = null;
		protocollo_rchprintf parent;
		Object _tag;
		long _numdoc;
		ScrollViewWrapper _scroll;

		/**
		 * Stores the tag, sale number and scroll view for use by later states; no work is done
		 * here.
		 */
		public ResumableSub_RCHPrintF_ResoScontrino(protocollo_rchprintf parent, Object tag, long numdoc,
				ScrollViewWrapper scroll) {
			this.parent = parent;
			this._tag = tag;
			this._numdoc = numdoc;
			this._scroll = scroll;
		}
	}
}
