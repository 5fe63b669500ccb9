/*
 * Cancels a fiscal receipt on a network fiscal printer and then records the cancellation in the
 * local database, as one resumable coroutine whose resume method runs as a state machine. The
 * receipt reference in _tag is turned into an XML annulment request and posted over HTTP, and the
 * run suspends at WaitFor until the job finishes. The printer's XML reply is parsed for its
 * success attribute. Only on success does the code read the sale's header, item rows and payments
 * from the local SQL database and hand them to printreceipt to save as an "ADC" sale. Each normal
 * end reports a boolean to the owner's callback CustomWebService_AnnullaScontrino_completed
 * through CallSubDelayed2.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

public class protocollo_customwebservice extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Locals of the annulment sub are kept as fields so they survive between resume calls. state
	 * picks the block to run next, and catchState picks the block an exception jumps to.
	 */
	public static class ResumableSub_CustomWebService_AnnullaScontrino extends BA.ResumableSub {
		/**
		 * Owning instance that supplies the printer address, fiscal serial, callback target and
		 * the shared main and utils modules.
		 */
		protocollo_customwebservice parent;
		/**
		 * Upper bounds of the item loop (115) and the payment loop (159), fixed from the cursor
		 * row counts just before each loop starts; the matching steps are set to 1.
		 */
		int limit115;
		int limit159;
		int step115;
		int step159;
		Map _receiptkey = null;
		/**
		 * Sale document number; each SQL query here selects rows by it, appended as a number to
		 * the query text.
		 */
		long _numdoc;
		Object[] _tags = null;
		String _prog = "";
		String _chiusu = "";
		String _datadoc = "";
		String _datadoc2 = "";
		/**
		 * Five-slot key for the final save: Logotipo, padded receipt number, DataDoc, Anno and the
		 * document number, filled from the sale header in state 41.
		 */
		Object[] _chiave = null;
		List _listprod = null;
		List _listpag = null;
		Map _mapvenddet = null;
		Map _mapvendpag = null;
		String[] _datatemp = null;
		String _strcodlott = "";
		String _scontrino = "";
		boolean _success = false;
		int _statusannullamento = 0;
		httpjob _jcustom = null;
		String _xml = "";
		xml2map _xmlp = null;
		Map _mymap = null;
		Map _mapresponse = null;
		Map _attributes = null;
		String _successscontr = "";
		String _status = "";
		Map _mapaddinfo = null;
		double _totsconto = 0;
		String _qry = "";
		SQL.CursorWrapper _ventestacursor = null;
		double _sconto = 0;
		double _totalevendita = 0;
		SQL.CursorWrapper _vendetcursor = null;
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
		SQL.CursorWrapper _venpagcursor = null;
		int _j = 0;
		double _valoreriga = 0;
		printreceipt _prtrec = null;
		/**
		 * Cast to an Object array whose elements 0, 1 and 2 are read as receipt number, closure
		 * number and date; this runs with no catch target, so a wrong shape throws out of resume.
		 */
		Object _tag;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

            // Each pass runs one state block. break loops back to the switch with the new state,
            // and return either suspends the coroutine or ends it.
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;

                        case 0:
this.state = 1;
_receiptkey = new Map();
_tags = (Object[])(_tag);
_prog = BA.ObjectToString(_tags[(int) (0)]);
_chiusu = BA.ObjectToString(_tags[(int) (1)]);
_datadoc = BA.ObjectToString(_tags[(int) (2)]);
_datadoc2 = BA.ObjectToString(_tags[(int) (2)]);
// The slots get placeholder objects here and are overwritten in state 41.
_chiave = new Object[(int) (5)];
{
int d0 = _chiave.length;
for (int i0 = 0;i0 < d0;i0++) {
_chiave[i0] = new Object();
}
}
_listprod = new List();
_listprod.Initialize();
_listpag = new List();
_listpag.Initialize();
_mapvenddet = new Map();
_mapvendpag = new Map();
// Closure and receipt numbers go through the utils helper with width 4 and "0" as filler before
// they fill docRefZ and docRefNumber.
_chiusu = parent._utils._riempistringasx(ba,_chiusu,(int) (4),"0");
_prog = parent._utils._riempistringasx(ba,_prog,(int) (4),"0");
// date "a/b/cccc" becomes "cccc" + "b" + last two digits of "a"
_datatemp = parent.__c.Regex.Split("/",_datadoc);
// For example "2024/03/05" splits into 2024, 03 and 05 and becomes "050324"; a first part shorter
// than four characters makes substring throw.
_datadoc = _datatemp[(int) (2)]+_datatemp[(int) (1)]+_datatemp[(int) (0)].substring((int) (2),(int) (4));
_strcodlott = "";
if (true) break;

case 1:
this.state = 6;
// With no lottery code selected in main, eight x characters are sent as codLottery in place of an
// empty value.
if ((parent._main._codice_lotteriasco_selez).equals("")) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_strcodlott = "xxxxxxxx";
 if (true) break;

case 5:
this.state = 6;
_strcodlott = parent._main._codice_lotteriasco_selez;
 if (true) break;

case 6:
this.state = 7;
_scontrino = "";
// Chr(10) ends each line and Chr(9) indents the elements. The request holds only the annulment
// element, with printPreview and checkOnly both set to 0.
_scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printerFiscalReceipt>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<beginRtDocAnnulment docRefZ="+parent.__c.QUOTE+_chiusu+parent.__c.QUOTE+" docRefNumber="+parent.__c.QUOTE+_prog+parent.__c.QUOTE+" docDate="+parent.__c.QUOTE+_datadoc+parent.__c.QUOTE+" printPreview="+parent.__c.QUOTE+"0"+parent.__c.QUOTE+" fiscalSerial="+parent.__c.QUOTE+parent._matricolart+parent.__c.QUOTE+" checkOnly ="+parent.__c.QUOTE+"0"+parent.__c.QUOTE+" codLottery="+parent.__c.QUOTE+_strcodlott+parent.__c.QUOTE+"></beginRtDocAnnulment>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</printerFiscalReceipt>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
parent.__c.LogImpl("4194445359",_scontrino,(int) (0));
_success = false;
_statusannullamento = (int) (0);
_jcustom = new httpjob();
_jcustom._initialize(ba,"",parent);
parent.__c.LogImpl("4194445364",_scontrino,(int) (0));
// HTTP credentials use the fiscal serial as both user name and password.
_jcustom._username = parent._matricolart;
_jcustom._password = parent._matricolart;
// The XML is posted to /xml/printer.htm at the printer's address, and the request's content type
// is then set to text/plain.
_jcustom._poststring("http://"+parent._ipmisuratore+"/xml/printer.htm",_scontrino);
_jcustom._getrequest().SetContentType("text/plain");
 if (true) break;

case 7:
this.state = 12;
// The timeout is at least 15000 milliseconds. A smaller value in main is raised and written back
// to main's field, so later readers of that field also see 15000.
if (parent._main._ritardocassa<15000) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
parent._main._ritardocassa = (int) (15000);
 if (true) break;

case 12:
this.state = 13;
_jcustom._getrequest().setTimeout(parent._main._ritardocassa);
// Suspends until the job's JobDone event; resume then re-enters at state 81 with the finished job
// in result[0].
parent.__c.WaitFor("jobdone", ba, this, _jcustom);
this.state = 81;
return;
case 81:
this.state = 13;
_jcustom = (httpjob) result[0];
if (true) break;

case 13:
this.state = 33;
// A failed HTTP job goes to state 32 for logging; a successful one has its body read as text and
// parsed.
if (_jcustom._success) { 
this.state = 15;
}else {
this.state = 32;
}if (true) break;

case 15:
this.state = 16;
_success = parent.__c.True;
_xml = "";
_xmlp = new xml2map();
_xml = _jcustom._getstring();
parent.__c.LogImpl("4194445382",_xml,(int) (0));
_mymap = new Map();
_mymap.Initialize();
_xmlp._initialize(ba);
 if (true) break;

case 16:
this.state = 19;
// An empty response reports False to the callback and ends here. This path skips state 33, so it
// releases the job itself.
if ((_xml).equals("")) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
_jcustom._release();
parent.__c.CallSubDelayed2(ba,parent._mcallback,"CustomWebService_AnnullaScontrino_completed",(Object)(parent.__c.False));
return;

case 19:
this.state = 30;
// Any exception while parsing the response goes to state 29, which logs it and sets _success
// False.
this.catchState = 29;
this.state = 21;
if (true) break;

case 21:
this.state = 22;
this.catchState = 29;
// The reply is read as a response element whose Attributes map carries success and status.
_mymap = _xmlp._parse(_xml);
_mapresponse = new Map();
_mapresponse = (Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mymap.Get((Object)("response")))));
_attributes = new Map();
_attributes = (Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mapresponse.Get((Object)("Attributes")))));
_successscontr = BA.ObjectToString(_attributes.Get((Object)("success")));
_status = BA.ObjectToString(_attributes.Get((Object)("status")));
if (true) break;

case 22:
this.state = 27;
// Only the exact text "true" counts as success. status is parsed as a double and truncated, so "2"
// becomes 2.
if ((_successscontr).equals("true")) { 
this.state = 24;
}else {
this.state = 26;
}if (true) break;

case 24:
this.state = 27;
_mapaddinfo = new Map();
_mapaddinfo = (Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mapresponse.Get((Object)("addInfo")))));
_success = parent.__c.True;
_statusannullamento = (int)(Double.parseDouble(_status));
 if (true) break;

case 26:
this.state = 27;
_success = parent.__c.False;
 if (true) break;

case 27:
this.state = 30;
 if (true) break;

case 29:
this.state = 30;
this.catchState = 0;
parent.__c.LogImpl("4194445409",BA.ObjectToString(parent.__c.LastException(ba)),(int) (0));
_success = parent.__c.False;
 if (true) break;

case 30:
this.state = 33;
this.catchState = 0;
 if (true) break;

case 32:
this.state = 33;
_success = parent.__c.False;
// Logs the job's success flag, its error message and the HTTP service's last error to help
// diagnose the failed post.
parent.__c.LogImpl("4194445413",BA.ObjectToString(_jcustom._success),(int) (0));
parent.__c.LogImpl("4194445414",_jcustom._errormessage,(int) (0));
parent.__c.LogImpl("4194445415",parent._httputils2service._lasterrormessage,(int) (0));
 if (true) break;

case 33:
this.state = 34;
// The parsed-reply path and the failed-job path both release the job here before the result is
// acted on.
_jcustom._release();
if (true) break;

case 34:
this.state = 80;
// Only a confirmed annulment goes on to read and save the sale; otherwise state 79 leads to a
// False callback in state 80.
if (_success) { 
this.state = 36;
}else {
this.state = 79;
}if (true) break;

case 36:
this.state = 37;
_totsconto = 0;
_qry = "";
_qry = "SELECT * FROM Vendite_Testa WHERE NumDoc = "+BA.NumberToString(_numdoc);
_ventestacursor = new SQL.CursorWrapper();
_ventestacursor = (SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (parent._main._ssql.ExecQuery(_qry))));
if (true) break;

case 37:
this.state = 42;
// If no sale header exists, a toast is shown and the callback reports False.
if (_ventestacursor.getRowCount()==0) { 
this.state = 39;
}else {
this.state = 41;
}if (true) break;

case 39:
this.state = 42;
_ventestacursor.Close();
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Vendita non trovata"),parent.__c.False);
parent.__c.CallSubDelayed2(ba,parent._mcallback,"CustomWebService_AnnullaScontrino_completed",(Object)(parent.__c.False));
return;

case 41:
this.state = 42;
_ventestacursor.setPosition((int) (0));
// The header cursor stays at row 0 for the later ValoreSconto reads in states 43 and 72.
_chiave[(int) (0)] = (Object)(_ventestacursor.GetString("Logotipo"));
_chiave[(int) (1)] = (Object)(_prog);
_chiave[(int) (2)] = (Object)(_ventestacursor.GetString("DataDoc"));
_chiave[(int) (3)] = (Object)(_ventestacursor.GetString("Anno"));
_chiave[(int) (4)] = (Object)(_numdoc);
 if (true) break;

case 42:
this.state = 43;
_sconto = 0;
_totalevendita = 0;
if (true) break;

case 43:
this.state = 48;
// A positive ValoreSconto is kept as the discount, and the pre-discount total is rebuilt by adding
// it back: TotaleV 18.00 with ValoreSconto 2.00 gives 20.00.
if (_ventestacursor.GetDouble("ValoreSconto")>0) { 
this.state = 45;
}else {
this.state = 47;
}if (true) break;

case 45:
this.state = 48;
_sconto = _ventestacursor.GetDouble("ValoreSconto");
_totalevendita = _ventestacursor.GetDouble("TotaleV")+_sconto;
if (true) break;

case 47:
this.state = 48;
_sconto = 0;
_totalevendita = 0;
 if (true) break;

case 48:
this.state = 49;
_scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printerFiscalReceipt>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<beginRtDocAnnulment docRefZ="+parent.__c.QUOTE+_chiusu+parent.__c.QUOTE+" docRefNumber="+parent.__c.QUOTE+_prog+parent.__c.QUOTE+" docDate="+parent.__c.QUOTE+_datadoc+parent.__c.QUOTE+" printPreview="+parent.__c.QUOTE+"0"+parent.__c.QUOTE+"  checkOnly ="+parent.__c.QUOTE+"0"+parent.__c.QUOTE+" fiscalSerial="+parent.__c.QUOTE+parent._matricolart+parent.__c.QUOTE+" codLottery="+parent.__c.QUOTE+_strcodlott+parent.__c.QUOTE+" ></beginRtDocAnnulment>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_vendetcursor = new SQL.CursorWrapper();
// Item rows are read first from the fixed-menu table, which gets Cat by joining IDReparto to
// Tab_RepartiReg_Descrizioni for IDLingua 0.
_qry = "SELECT Vendite_Det_MenuFissi.IDProdotto, Vendite_Det_MenuFissi.Variazioni, Vendite_Det_MenuFissi.Prezzo, Vendite_Det_MenuFissi.Descrizione, Vendite_Det_MenuFissi.Qta, Vendite_Det_MenuFissi.IDReparto, Tab_RepartiReg_Descrizioni.Descrizione AS Cat,Vendite_Det_MenuFissi.IDIva as IDIva,Vendite_Det_MenuFissi.TipoRiga as TipoRiga, Vendite_Det_MenuFissi.DetVarIng, Vendite_Det_MenuFissi.DetPers, Vendite_Det_MenuFissi.ScontoV, Vendite_Det_MenuFissi.ScontoP FROM Vendite_Det_MenuFissi  LEFT JOIN Tab_RepartiReg_Descrizioni ON Vendite_Det_MenuFissi.IDReparto = Tab_RepartiReg_Descrizioni.IDTab AND Tab_RepartiReg_Descrizioni.IDLingua = 0 WHERE Vendite_Det_MenuFissi.NumDoc = ";
_qry = _qry+BA.NumberToString(_numdoc);
_vendetcursor = (SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (parent._main._ssql.ExecQuery(_qry))));
if (true) break;

case 49:
this.state = 52;
if (_vendetcursor.getRowCount()==0) { 
this.state = 51;
}if (true) break;

case 51:
this.state = 52;
// no fixed-menu rows: read the ordinary sale rows instead
_vendetcursor.Close();
// The fallback gets Cat through the product's Listino row and its ID_Categoria, not through
// IDReparto.
_qry = "SELECT Vendite_Det.IDProdotto, Vendite_Det.Variazioni, Vendite_Det.Prezzo, Vendite_Det.Descrizione, Vendite_Det.Qta, Vendite_Det.IDReparto, Tab_Categorie_Descrizioni.Descrizione AS Cat,Vendite_Det.IDIva as IDIva,Vendite_Det.TipoRiga as TipoRiga, Vendite_Det.DetVarIng, Vendite_Det.DetPers, Vendite_Det.ScontoV, Vendite_Det.ScontoP FROM Vendite_Det  LEFT JOIN Listino ON Vendite_Det.IDProdotto = Listino.ID_Prodotto LEFT JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab AND Tab_Categorie_Descrizioni.IDLingua = 0 WHERE Vendite_Det.NumDoc = ";
_qry = _qry+BA.NumberToString(_numdoc);
_vendetcursor = (SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (parent._main._ssql.ExecQuery(_qry))));
 if (true) break;

case 52:
this.state = 70;
this.step115 = 1;
// The loop covers rows 0 to rowCount-1 through states 82 (test), 54 (body) and 83 (increment).
// With no rows the limit is -1 and control goes straight to state 70.
this.limit115 = (int) (_vendetcursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 82;
if (true) break;

case 54:
this.state = 55;
_vendetcursor.setPosition(_i);
_qtaris = "";
if (true) break;

case 55:
this.state = 60;
if (_vendetcursor.GetDouble("Qta")%1==0) { 
this.state = 57;
}else {
this.state = 59;
}if (true) break;

case 57:
this.state = 60;
_qtaris = BA.NumberToString(_vendetcursor.GetInt("Qta"));
if (true) break;

case 59:
this.state = 60;
_qtaris = BA.NumberToString(_vendetcursor.GetDouble("Qta"));
 if (true) break;

case 60:
this.state = 61;
// _qta truncates, so 1.5 is saved as 1 while _qtaris becomes 1500.
_qta = (int)(Double.parseDouble(_qtaris));
// quantity sent to the printer in thousandths
_qtaris = BA.NumberToString(Double.parseDouble(_qtaris)*1000);
_prz = parent._utils._round5up(ba,(double)(Double.parseDouble(_vendetcursor.GetString("Prezzo"))),(int) (2));
_descpro = "";
_descpro = parent._utils._controllastringascontrino(ba,_vendetcursor.GetString("Descrizione"));
if (true) break;

case 61:
this.state = 64;
// Descriptions are cut to 30 characters after the utils helper has processed them.
if (_descpro.length()>30) { 
this.state = 63;
}if (true) break;

case 63:
this.state = 64;
_descpro = _descpro.substring((int) (0),(int) (30));
 if (true) break;

case 64:
this.state = 69;
// The zero test runs on the raw Qta after formatting, so a zero row is left out of both _listprod
// and the XML.
if (_vendetcursor.GetDouble("Qta")==0) { 
this.state = 66;
}if (true) break;

case 66:
this.state = 69;
// zero quantity: skip to the next row
this.state = 83;
if (true) break;

case 69:
this.state = 83;
// The department number and the VAT code come from utils lookups on the row's IDReparto and IDIva.
_reparto = parent._utils._calcolarepartovalore(ba,_vendetcursor.GetString("IDReparto"));
_idiva = 0L;
_idiva = _vendetcursor.GetLong("IDIva");
_codiceivart = 0;
_codiceivart = parent._utils._calcolacodiceivartdaid(ba,_idiva);
// Initialize gives the wrapper a fresh underlying map on each row, so each entry added to
// _listprod is a separate map.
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
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecItem description= "+parent.__c.QUOTE+_descpro+parent.__c.QUOTE+" quantity="+parent.__c.QUOTE+_qtaris+parent.__c.QUOTE+" unitPrice="+parent.__c.QUOTE+BA.NumberToString(parent.__c.Round(_prz*100))+parent.__c.QUOTE+" department="+parent.__c.QUOTE+BA.NumberToString(_reparto)+parent.__c.QUOTE+" idVat = "+parent.__c.QUOTE+BA.NumberToString(_codiceivart)+parent.__c.QUOTE+"></printRecItem>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_listprod.Add(_mapvenddet.getObject());
if (true) break;

case 70:
this.state = 73;
// When a discount exists, it is re-read from the header and rounded to two decimals; that rounded
// value is what the save receives.
if (_sconto>0) { 
this.state = 72;
}if (true) break;

case 72:
this.state = 73;
_sconto = parent._utils._round5up(ba,_ventestacursor.GetDouble("ValoreSconto"),(int) (2));
 if (true) break;

case 73:
this.state = 74;
_totpagato = 0;
_pagatoriga = 0;
// Payments are read by document number, with ParametroECR joined from the payment-type table on
// IDPagamento.
_qry = "SELECT Vendite_Pagamenti.TipoPagamento AS TipoPagamento, Vendite_Pagamenti.Valore AS Valore, Tab_TipiPagamento_Gestione.ParametroECR, Vendite_Pagamenti.Descrizione AS Descrizione, Vendite_Pagamenti.IDPagamento AS IDPagamento FROM Vendite_Pagamenti LEFT JOIN Tab_TipiPagamento_Gestione ON Vendite_Pagamenti.IDPagamento = Tab_TipiPagamento_Gestione.IDTab WHERE Vendite_Pagamenti.NumDoc = ";
_qry = _qry+BA.NumberToString(_numdoc);
_venpagcursor = new SQL.CursorWrapper();
_venpagcursor = (SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (parent._main._ssql.ExecQuery(_qry))));
if (true) break;

case 74:
this.state = 77;
this.step159 = 1;
// The payment loop runs through states 84, 76 and 85 the same way as the item loop. With no
// payments the total paid stays 0.
this.limit159 = (int) (_venpagcursor.getRowCount()-1);
_j = (int) (0) ;
this.state = 84;
if (true) break;

case 76:
this.state = 85;
_venpagcursor.setPosition(_j);
_pagatoriga = _venpagcursor.GetDouble("Valore");
// Running total of payments: 10.00 and 5.50 give 15.50, which round5up rounds again when it is
// passed to the save.
_totpagato = _totpagato+_pagatoriga;
_valoreriga = _venpagcursor.GetDouble("Valore");
// A fresh map per payment keeps each entry in _listpag distinct.
_mapvendpag.Initialize();
_mapvendpag.Put((Object)("Descrizione"),(Object)(_venpagcursor.GetString("Descrizione")));
_mapvendpag.Put((Object)("Tipo"),(Object)(_venpagcursor.GetString("TipoPagamento")));
_mapvendpag.Put((Object)("ID"),(Object)(_venpagcursor.GetString("IDPagamento")));
_mapvendpag.Put((Object)("Valore"),(Object)(_pagatoriga));
_listpag.Add(_mapvendpag.getObject());
if (true) break;

case 77:
this.state = 80;
_success = parent.__c.True;
_prtrec = new printreceipt();
// printreceipt is set to report to the owner's callback under SalvaAnnulloScontrino, with its
// numeric and text arguments passed as zero or empty.
_prtrec._initialize(ba,parent._mcallback,"SalvaAnnulloScontrino",(long) (0),(int) (0),(long) (0),"",(long) (0),0);
// The cancellation is stored as an ADC sale built from the key, the item maps, the rounded total
// paid, the payment maps and the discount.
_prtrec._salvavenditadavenditainlocale("ADC",_chiave,_receiptkey,_listprod,parent._utils._round5up(ba,_totpagato,(int) (2)),_listpag,_sconto);
_ventestacursor.Close();
_vendetcursor.Close();
_venpagcursor.Close();
// This path reports the result and returns without passing through state 80, so the callback fires
// only once.
parent.__c.CallSubDelayed2(ba,parent._mcallback,"CustomWebService_AnnullaScontrino_completed",(Object)(_success));
return;

case 79:
this.state = 80;
_success = parent.__c.False;
if (true) break;

case 80:
this.state = -1;
// Reached only through state 79, so it reports False; state -1 then ends the loop on the next
// pass.
parent.__c.CallSubDelayed2(ba,parent._mcallback,"CustomWebService_AnnullaScontrino_completed",(Object)(_success));
if (true) break;

case 82:
this.state = 70;
if ((this.step115 > 0 && _i <= limit115) || (this.step115 < 0 && _i >= limit115)) this.state = 54;
if (true) break;

case 83:
this.state = 82;
_i = ((int)(0 + _i + this.step115)) ;
if (true) break;

case 84:
this.state = 77;
if ((this.step159 > 0 && _j <= limit159) || (this.step159 < 0 && _j >= limit159)) this.state = 76;
if (true) break;

case 85:
this.state = 84;
_j = ((int)(0 + _j + this.step159)) ;
if (true) break;
}
                } catch (Exception e0) {
                    // With no catch target set, the exception propagates out of resume. Otherwise
                    // it is stored for LastException and control jumps to the handler state.
                    if (this.catchState == 0) {
                        throw e0;
                    }
                    this.state = this.catchState;
                    ba.setLastException(e0);
                }
            }
        }
	}
}
