/*
 * Cancels a receipt on a network device over HTTP and, if the device accepts it, saves the
 * cancellation locally from the sale stored in the database. The resumable sub reads a progressive
 * number, a closure number and a date from its tag array, builds an XML command from them, posts
 * it to service.cgi at parent._ipmisuratore and suspends until the job finishes. The reply is
 * parsed into nested maps. The sub goes on only when the Request errorCode is "0"; it then reads
 * the header, rows and payments for _numdoc and hands them to printreceipt to save. The outcome is
 * reported through RCHPrintF_AnnullaScontrino_completed on parent._mcallback.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class protocollo_rchprintf extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	/**
	 * Every local of the sub is a field so its value survives the return at WaitFor; resume is
	 * called again with the job result and continues from the saved state.
	 */
	public static class ResumableSub_RCHPrintF_AnnullaScontrino extends BA.ResumableSub {
		/**
		 * parent supplies the shared state read here: __c, _utils, _main, _ipmisuratore, _logrt
		 * and _mcallback.
		 */
		com.ZenvoNor.Mate.protocollo_rchprintf parent;
		/**
		 * Must be an Object[] of at least three entries: index 0 goes to _prog, 1 to _chiusu and 2
		 * to both date fields; a shorter array or a non-array throws before any request is sent.
		 */
		Object _tag;
		/**
		 * Concatenated into every query, so it selects the header, rows and payments read after
		 * the device confirms.
		 */
		long _numdoc;
		Object[] _tags = null;
		String _prog = "";
		String _chiusu = "";
		String _datadoc = "";
		String _datadoc2 = "";
		anywheresoftware.b4a.objects.collections.Map _receiptkey = null;
		/**
		 * Filled in state 48 in the order Logotipo, _prog, DataDoc, Anno, _numdoc, then passed to
		 * printreceipt as the document key.
		 */
		Object[] _chiave = null;
		anywheresoftware.b4a.objects.collections.Map _mapvenddet = null;
		anywheresoftware.b4a.objects.collections.Map _mapvendpag = null;
		anywheresoftware.b4a.objects.collections.List _listprod = null;
		anywheresoftware.b4a.objects.collections.List _listpag = null;
		String _strdatacomm = "";
		/**
		 * Starts False and becomes True only when the HTTP job succeeds; a missing Service or
		 * Request element or an errorCode other than "0" resets it, and state 41 uses it to decide
		 * whether the sale is saved.
		 */
		boolean _printsucc = false;
		String _scontrino = "";
		httpjob _jprintf = null;
		String _xml = "";
		xml2map _xmlp = null;
		anywheresoftware.b4a.objects.collections.Map _mymap = null;
		anywheresoftware.b4a.objects.collections.Map _items = null;
		anywheresoftware.b4a.objects.collections.Map _mapreq = null;
		String _errorcode = "";
		String _str = "";
		/**
		 * Set False in state 40 and True only after the save in state 84; this is the value sent
		 * to the callback.
		 */
		boolean _success = false;
		double _totsconto = 0;
		String _qry = "";
		anywheresoftware.b4a.sql.SQL.CursorWrapper _ventestacursor = null;
		double _sconto = 0;
		double _totalevendita = 0;
		anywheresoftware.b4a.sql.SQL.CursorWrapper _vendetcursor = null;
		/**
		 * Bounds of the row loop in states 59, 87 and 88; the limit is row count minus one, so an
		 * empty cursor runs no iteration.
		 */
		int limit98;
		int step98;
		int _i = 0;
		String _qtaris = "";
		int _qta = 0;
		double _prz = 0;
		String _descpro = "";
		int _reparto = 0;
		long _idiva = 0L;
		int _codiceivart = 0;
		double _totpagato = 0;
		double _pagatoriga = 0;
		anywheresoftware.b4a.sql.SQL.CursorWrapper _venpagcursor = null;
		/**
		 * Same loop scheme for the payment rows, in states 81, 89 and 90.
		 */
		int limit140;
		int step140;
		int _j = 0;
		double _valoreriga = 0;
		com.ZenvoNor.Mate.printreceipt _prtrec = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

		// States run until one returns: WaitFor and the final callbacks end a call, and state -1
		// ends the sub. An exception thrown while catchState is non-zero moves to that state
		// instead of escaping.
		while (true) {
			try {
				switch (state) {
					case -1:
						return;
					case 0:
						this.state = 1;
						// The cast throws if _tag is not an Object[]; catchState is still 0, so
						// the exception leaves resume and no callback is made.
						_tags = (Object[]) _tag;
						_prog = BA.ObjectToString(_tags[(int) (0)]);
						_chiusu = BA.ObjectToString(_tags[(int) (1)]);
						_datadoc = BA.ObjectToString(_tags[(int) (2)]);
						_datadoc2 = BA.ObjectToString(_tags[(int) (2)]);
						_receiptkey = new anywheresoftware.b4a.objects.collections.Map();
						// All five slots start as plain objects and are overwritten in state 48
						// when the sale header is found.
						_chiave = new Object[(int) (5)];
						{
						int d0 = _chiave.length;
						for (int i0 = 0;i0 < d0;i0++) {
							_chiave[i0] = new Object();
						}
						}
						;
						_mapvenddet = new anywheresoftware.b4a.objects.collections.Map();
						_mapvendpag = new anywheresoftware.b4a.objects.collections.Map();
						_listprod = new anywheresoftware.b4a.objects.collections.List();
						_listprod.Initialize();
						_listpag = new anywheresoftware.b4a.objects.collections.List();
						_listpag.Initialize();
						_strdatacomm = "";
						// The date is reformatted from the yyyy/MM/dd pattern to ddMMyy before it
						// is placed in the command.
						_strdatacomm = parent._utils._cambiaformatodata(ba,_datadoc,"yyyy/MM/dd","ddMMyy");
						_printsucc = parent.__c.False;
						_scontrino = "";
						// XML request for the fiscal printer's service.cgi endpoint
						_scontrino = "<?xml version="+BA.ObjectToString(parent.__c.Chr((int) (34)))+"1.0"+BA.ObjectToString(parent.__c.Chr((int) (34)))+" encoding="+BA.ObjectToString(parent.__c.Chr((int) (34)))+"UTF-8"+BA.ObjectToString(parent.__c.Chr((int) (34)))+"?>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
						_scontrino = _scontrino+"<Service>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
						_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
						// _chiusu and _prog go through Double.parseDouble and an int cast, so
						// "12.0" gives 12 and "3.7" gives 3. An empty or non-numeric value throws
						// NumberFormatException, which escapes because no catch state is active
						// yet.
						_scontrino = _scontrino+"=k/&"+_strdatacomm+"/["+BA.NumberToString((int)(Double.parseDouble(_chiusu)))+"/]"+BA.NumberToString((int)(Double.parseDouble(_prog)));
						_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
						_scontrino = _scontrino+"</Service>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
						_jprintf = new httpjob();
						_jprintf._initialize(ba,"SendPrintF",parent);
						parent.__c.LogImpl("4200081440",_scontrino,0);
						if (true) break;

					case 1:
						this.state = 6;
						// When parent._logrt is set, the outgoing XML is written with the True
						// flag; the reply or error is written later with False.
						if (parent._logrt) { 
							this.state = 3;
						}
						break;
					case 3:
						this.state = 6;
						parent._utils._scrivilogrt(ba,"PRINTF",parent._ipmisuratore,parent.__c.True,_scontrino);
						if (true) break;

					case 6:
						this.state = 7;
						if (true) break;

					case 7:
						this.state = 12;
						// A delay below 5000 ms is raised to 10000 on parent._main itself, so
						// later calls keep the change: 3000 becomes 10000, while 7000 is left as
						// it is.
						if (parent._main._ritardocassa<5000) { 
							this.state = 9;
						}
						break;
					case 9:
						this.state = 12;
						parent._main._ritardocassa = (int) (10000);
						if (true) break;

					case 12:
						this.state = 13;
						_jprintf._getrequest().setTimeout(parent._main._ritardocassa);
						_jprintf._poststring("http://"+parent._ipmisuratore+"/service.cgi",_scontrino);
						_jprintf._getrequest().SetContentType("application/xml");
						// WaitFor subscribes this sub to the jobdone event of _jprintf and
						// returns; resume is called again with the finished job in result[0] and
						// enters state 86.
						parent.__c.WaitFor("jobdone", ba, this, _jprintf);
						this.state = 86;
						return;
					case 86:
						this.state = 13;
						_jprintf = (httpjob) result[0];
						if (true) break;

					case 13:
						this.state = 40;
						// Both branches meet at state 40, so the job is released whether the
						// request succeeded or failed.
						if (_jprintf._success) { 
							this.state = 15;
						}
						else {
							this.state = 33;
						}
						break;
					case 15:
						this.state = 16;
						_printsucc = parent.__c.True;
						_xml = "";
						_xmlp = new xml2map();
						_xml = _jprintf._getstring();
						parent.__c.LogImpl("4200081454",_xml,0);
						if (true) break;

					case 16:
						this.state = 21;
						if (parent._logrt) { 
							this.state = 18;
						}
						break;
					case 18:
						this.state = 21;
						parent._utils._scrivilogrt(ba,"PRINTF",parent._ipmisuratore,parent.__c.False,_xml);
						if (true) break;

					case 21:
						this.state = 22;
						_mymap = new anywheresoftware.b4a.objects.collections.Map();
						_mymap.Initialize();
						_xmlp._initialize(ba);
						if (true) break;

					case 22:
						// parse errors are logged and processing goes on
						this.state = 27;
						// catchState 26 is set before parsing; if _parse throws, state 26 logs the
						// exception and _mymap stays the empty map created in state 21.
						this.catchState = 26;
						this.state = 24;
						if (true) break;

					case 24:
						this.state = 27;
						this.catchState = 26;
						_mymap = _xmlp._parse(_xml);
						if (true) break;

					case 26:
						this.state = 27;
						this.catchState = 0;
						parent.__c.LogImpl("4200081465",BA.ObjectToString(parent.__c.LastException(ba)),0);
						if (true) break;

					case 27:
						this.state = 28;
						this.catchState = 0;
						_items = new anywheresoftware.b4a.objects.collections.Map();
						_items = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mymap.Get((Object)("Service"))));
						// A reply with no Service map, or a Service without Request, is treated as
						// a failure and jumps straight to state 40. This includes a failed parse,
						// which leaves _mymap empty.
						if (_items.IsInitialized() == false || _items.Get((Object)("Request")) == null) {
							_printsucc = parent.__c.False;
							this.state = 40;
							break;
						}
						_mapreq = new anywheresoftware.b4a.objects.collections.Map();
						_mapreq = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_items.Get((Object)("Request"))));
						// Compared as text in state 28: only "0" keeps _printsucc True, and any
						// other value is translated by _printf_codiceerrore and logged.
						_errorcode = BA.ObjectToString(_mapreq.Get((Object)("errorCode")));
						if (true) break;

					case 28:
						this.state = 31;
						if (_errorcode.equals("0") == false) { 
							this.state = 30;
						}
						break;
					case 30:
						this.state = 31;
						_str = parent._printf_codiceerrore(_errorcode);
						parent.__c.LogImpl("4200081475",_str,0);
						_printsucc = parent.__c.False;
						if (true) break;

					case 31:
						this.state = 40;
						if (true) break;

					case 33:
						this.state = 34;
						// The HTTP job failed. With logging on, state 36 writes the success flag,
						// the job's error message and the service's last error message on separate
						// lines.
						parent.__c.LogImpl("4200081480",BA.ObjectToString(_jprintf._success),0);
						_printsucc = parent.__c.False;
						if (true) break;

					case 34:
						this.state = 39;
						if (parent._logrt) { 
							this.state = 36;
						}
						break;
					case 36:
						this.state = 39;
						parent._utils._scrivilogrt(ba,"PRINTF",parent._ipmisuratore,parent.__c.False,BA.ObjectToString(_jprintf._success)+"\n"+_jprintf._errormessage+"\n"+parent._httputils2service._lasterrormessage);
						if (true) break;

					case 39:
						this.state = 40;
						if (true) break;

					case 40:
						this.state = 41;
						// Every path from state 13 arrives here, so the job is released before the
						// database is touched.
						_jprintf._release();
						_success = parent.__c.False;
						if (true) break;

					case 41:
						this.state = 85;
						// If the device did not confirm, state 85 reports False and nothing is
						// saved.
						if (_printsucc) { 
							this.state = 43;
						}
						break;
					case 43:
						this.state = 44;
						_totsconto = 0;
						_qry = "";
						_qry = "SELECT * FROM Vendite_Testa WHERE NumDoc = "+BA.NumberToString(_numdoc);
						_ventestacursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
						_ventestacursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
						if (true) break;

					case 44:
						this.state = 49;
						// An unknown _numdoc closes the cursor, shows a toast and reports False,
						// then returns.
						if (_ventestacursor.getRowCount()==0) { 
							this.state = 46;
						}
						else {
							this.state = 48;
						}
						break;
					case 46:
						this.state = 49;
						_ventestacursor.Close();
						parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Vendita non trovata"),parent.__c.False);
						parent.__c.CallSubDelayed2(ba,parent._mcallback,"RCHPrintF_AnnullaScontrino_completed",(Object)(parent.__c.False));
						return;
					case 48:
						this.state = 49;
						_ventestacursor.setPosition((int) (0));
						_chiave[(int) (0)] = (Object)(_ventestacursor.GetString("Logotipo"));
						_chiave[(int) (1)] = (Object)(_prog);
						_chiave[(int) (2)] = (Object)(_ventestacursor.GetString("DataDoc"));
						_chiave[(int) (3)] = (Object)(_ventestacursor.GetString("Anno"));
						_chiave[(int) (4)] = (Object)(_numdoc);
						if (true) break;

					case 49:
						this.state = 50;
						_sconto = 0;
						_totalevendita = 0;
						if (true) break;

					case 50:
						this.state = 55;
						// With ValoreSconto above zero, the total before discount is rebuilt:
						// TotaleV 18.00 and ValoreSconto 2.00 give _totalevendita 20.00. Otherwise
						// both stay 0.
						if (_ventestacursor.GetDouble("ValoreSconto")>0.0) { 
							this.state = 52;
						}
						else {
							this.state = 54;
						}
						break;
					case 52:
						this.state = 55;
						_sconto = _ventestacursor.GetDouble("ValoreSconto");
						_totalevendita = _ventestacursor.GetDouble("TotaleV")+_sconto;
						if (true) break;

					case 54:
						this.state = 55;
						_sconto = 0;
						_totalevendita = 0;
						if (true) break;

					case 55:
						this.state = 56;
						_vendetcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
						// The LEFT JOIN keeps rows that have no description in language 0, leaving
						// Cat null for them.
						_qry = "SELECT Vendite_Det_MenuFissi.IDProdotto, Vendite_Det_MenuFissi.Variazioni, Vendite_Det_MenuFissi.Prezzo, Vendite_Det_MenuFissi.Descrizione, Vendite_Det_MenuFissi.Qta, Vendite_Det_MenuFissi.IDReparto, Tab_RepartiReg_Descrizioni.Descrizione AS Cat,Vendite_Det_MenuFissi.IDIva as IDIva,Vendite_Det_MenuFissi.TipoRiga as TipoRiga, Vendite_Det_MenuFissi.DetVarIng, Vendite_Det_MenuFissi.DetPers, Vendite_Det_MenuFissi.ScontoV, Vendite_Det_MenuFissi.ScontoP FROM Vendite_Det_MenuFissi  LEFT JOIN Tab_RepartiReg_Descrizioni ON Vendite_Det_MenuFissi.IDReparto = Tab_RepartiReg_Descrizioni.IDTab AND Tab_RepartiReg_Descrizioni.IDLingua = 0 WHERE Vendite_Det_MenuFissi.NumDoc = "+BA.NumberToString(_numdoc);
						_vendetcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
						if (true) break;

					case 56:
						this.state = 59;
						if (_vendetcursor.getRowCount()==0) { 
							this.state = 58;
						}
						break;
					case 58:
						// no fixed-menu rows: fall back to the ordinary sale rows
						this.state = 59;
						_vendetcursor.Close();
						_qry = "SELECT Vendite_Det.IDProdotto, Vendite_Det.Variazioni, Vendite_Det.Prezzo, Vendite_Det.Descrizione, Vendite_Det.Qta, Vendite_Det.IDReparto, Tab_Categorie_Descrizioni.Descrizione AS Cat,Vendite_Det.IDIva as IDIva,Vendite_Det.TipoRiga as TipoRiga, Vendite_Det.DetVarIng, Vendite_Det.DetPers, Vendite_Det.ScontoV, Vendite_Det.ScontoP FROM Vendite_Det  LEFT JOIN Listino ON Vendite_Det.IDProdotto = Listino.ID_Prodotto LEFT JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab AND Tab_Categorie_Descrizioni.IDLingua = 0 WHERE Vendite_Det.NumDoc = "+BA.NumberToString(_numdoc);
						_vendetcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
						if (true) break;

					case 59:
						// loop over the sale rows
						this.state = 77;
						this.step98 = 1;
						this.limit98 = (int) (_vendetcursor.getRowCount()-1);
						_i = (int) (0) ;
						this.state = 87;
						if (true) break;

					case 87:
						this.state = 77;
						// With step98 fixed at 1, only the first test applies: _i runs from 0 to
						// rowCount-1, and state 88 advances it.
						if ((step98 > 0 && _i <= limit98) || (step98 < 0 && _i >= limit98)) this.state = 61;
						if (true) break;

					case 88:
						this.state = 87;
						_i = ((int)(0 + _i + step98)) ;
						if (true) break;

					case 61:
						this.state = 62;
						_vendetcursor.setPosition(_i);
						_qtaris = "";
						if (true) break;

					case 62:
						this.state = 67;
						// Whole quantities are read with GetInt and others with GetDouble, so 2.0
						// gives "2" and 1.5 gives "1.5". Both then go through parseDouble and an
						// int cast, so 1.5 ends as _qta 1.
						if (_vendetcursor.GetDouble("Qta")%1==0) { 
							this.state = 64;
						}
						else {
							this.state = 66;
						}
						break;
					case 64:
						this.state = 67;
						_qtaris = BA.NumberToString(_vendetcursor.GetInt("Qta"));
						if (true) break;

					case 66:
						this.state = 67;
						_qtaris = BA.NumberToString(_vendetcursor.GetDouble("Qta"));
						if (true) break;

					case 67:
						this.state = 68;
						_qta = (int) (Double.parseDouble(_qtaris));
						// Prezzo is read as text and parsed, so a null or non-numeric price throws
						// with no catch state active. The parsed value is rounded to two decimals
						// with _round5up.
						_prz = parent._utils._round5up(ba,(double)(Double.parseDouble(_vendetcursor.GetString("Prezzo"))),(int) (2));
						_descpro = "";
						_descpro = parent._utils._controllastringascontrino(ba,_vendetcursor.GetString("Descrizione"));
						if (true) break;

					case 68:
						this.state = 71;
						// Descriptions longer than 30 characters are cut to their first 30, so 42
						// characters become 30.
						if (_descpro.length()>30) { 
							this.state = 70;
						}
						break;
					case 70:
						this.state = 71;
						_descpro = _descpro.substring((int) (0),(int) (30));
						if (true) break;

					case 71:
						this.state = 76;
						// The zero test uses the raw double, so a row with 0.5 is kept and stored
						// as _qta 0, while a row with 0.0 is skipped.
						if (_vendetcursor.GetDouble("Qta")==0) { 
							this.state = 73;
						}
						break;
					case 73:
						// rows with zero quantity are skipped
						this.state = 76;
						this.state = 88;
						if (true) break;

					case 76:
						this.state = 88;
						_reparto = parent._utils._calcolarepartovalore(ba,_vendetcursor.GetString("IDReparto"));
						_idiva = 0L;
						_idiva = _vendetcursor.GetLong("IDIva");
						_codiceivart = 0;
						_codiceivart = parent._utils._calcolacodiceivartdaid(ba,_idiva);
						// The one map field is re-initialized for each row before it is filled,
						// and its underlying map is what gets added to _listprod.
						_mapvenddet.Initialize();
						_mapvenddet.Put((Object)("IDProdotto"),(Object)(_vendetcursor.GetInt("IDProdotto")));
						_mapvenddet.Put((Object)("Descrizione"),(Object)(_descpro));
						_mapvenddet.Put((Object)("Qta"),(Object)(_qta));
						_mapvenddet.Put((Object)("Prezzo"),(Object)(_prz));
						_mapvenddet.Put((Object)("Reparto"),(Object)(_reparto));
						_mapvenddet.Put((Object)("IDIva"),(Object)(_idiva));
						_mapvenddet.Put((Object)("TipoRiga"),(Object)(_vendetcursor.GetString("TipoRiga")));
						_mapvenddet.Put((Object)("DetVarIng"),(Object)(_vendetcursor.GetString("DetVarIng")));
						_mapvenddet.Put((Object)("DetPers"),(Object)(_vendetcursor.GetString("DetPers")));
						_mapvenddet.Put((Object)("ScontoV"),(Object)(_vendetcursor.GetString("ScontoV")));
						_mapvenddet.Put((Object)("ScontoP"),(Object)(_vendetcursor.GetString("ScontoP")));
						_listprod.Add(_mapvenddet.getObject());
						if (true) break;

					case 77:
						this.state = 80;
						// Only a positive discount is re-read from the header and rounded to two
						// decimals with _round5up; otherwise _sconto stays 0.
						if (_sconto>0) { 
							this.state = 79;
						}
						break;
					case 79:
						this.state = 80;
						_sconto = parent._utils._round5up(ba,_ventestacursor.GetDouble("ValoreSconto"),(int) (2));
						if (true) break;

					case 80:
						this.state = 81;
						_totpagato = 0;
						_pagatoriga = 0;
						_qry = "SELECT Vendite_Pagamenti.TipoPagamento AS TipoPagamento, Vendite_Pagamenti.Valore AS Valore, Tab_TipiPagamento_Gestione.ParametroECR, Vendite_Pagamenti.Descrizione AS Descrizione, Vendite_Pagamenti.IDPagamento AS IDPagamento FROM Vendite_Pagamenti LEFT JOIN Tab_TipiPagamento_Gestione ON Vendite_Pagamenti.IDPagamento = Tab_TipiPagamento_Gestione.IDTab WHERE Vendite_Pagamenti.NumDoc = "+BA.NumberToString(_numdoc);
						_venpagcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
						_venpagcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
						if (true) break;

					case 81:
						// loop over the payment rows
						this.state = 84;
						this.step140 = 1;
						this.limit140 = (int) (_venpagcursor.getRowCount()-1);
						_j = (int) (0) ;
						this.state = 89;
						if (true) break;

					case 89:
						this.state = 84;
						if ((step140 > 0 && _j <= limit140) || (step140 < 0 && _j >= limit140)) this.state = 83;
						if (true) break;

					case 90:
						this.state = 89;
						_j = ((int)(0 + _j + step140)) ;
						if (true) break;

					case 83:
						this.state = 90;
						_venpagcursor.setPosition(_j);
						_pagatoriga = _venpagcursor.GetDouble("Valore");
						// Payments are summed as they are read: 10.00 and 5.50 give _totpagato
						// 15.50, which is rounded to two decimals when passed to the save.
						_totpagato = _totpagato+_pagatoriga;
						_valoreriga = _venpagcursor.GetDouble("Valore");
						_mapvendpag.Initialize();
						_mapvendpag.Put((Object)("Descrizione"),(Object)(_venpagcursor.GetString("Descrizione")));
						_mapvendpag.Put((Object)("Tipo"),(Object)(_venpagcursor.GetString("TipoPagamento")));
						_mapvendpag.Put((Object)("ID"),(Object)(_venpagcursor.GetString("IDPagamento")));
						_mapvendpag.Put((Object)("Valore"),(Object)(_pagatoriga));
						_listpag.Add(_mapvendpag.getObject());
						if (true) break;

					case 84:
						this.state = 85;
						// All three cursors are closed before the save. The header cursor stays
						// open from state 43 onward because state 77 reads it again.
						_ventestacursor.Close();
						_vendetcursor.Close();
						_venpagcursor.Close();
						_success = parent.__c.True;
						_prtrec = new com.ZenvoNor.Mate.printreceipt();
						// printreceipt receives parent._mcallback and SalvaAnnulloScontrino, with
						// zero or empty values for its remaining arguments.
						_prtrec._initialize(ba,parent._mcallback,"SalvaAnnulloScontrino",(long) (0),(int) (0),(long) (0),"",(long) (0),(double) (0));
						_prtrec._salvavenditadavenditainlocale("ADC",_chiave,_receiptkey,_listprod,parent._utils._round5up(ba,_totpagato,(int) (2)),_listpag,_sconto);
						// True is reported right after the save call and the method returns at
						// once, so state 85 does not report a second time.
						parent.__c.CallSubDelayed2(ba,parent._mcallback,"RCHPrintF_AnnullaScontrino_completed",(Object)(_success));
						return;
					case 85:
						this.state = -1;
						// Reached only when _printsucc is False, so this sends the False set in
						// state 40; state -1 then ends the sub.
						parent.__c.CallSubDelayed2(ba,parent._mcallback,"RCHPrintF_AnnullaScontrino_completed",(Object)(_success));
						if (true) break;
					}
				}
				catch (Exception e) {
					// With catchState 0 the exception leaves resume. Otherwise it is stored for
					// LastException and execution continues in the catch state.
					if (catchState == 0)
						throw e;
					else {
						state = catchState;
						ba.setLastException(e);
					}
				}
			}
		}
	}
}
