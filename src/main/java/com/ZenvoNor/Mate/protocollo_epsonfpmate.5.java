/*
 * Builds a courtesy receipt for one sale as a SOAP XML non-fiscal print job, posts it over HTTP to
 * the printer at parent._ipmisuratore and reports whether the printer accepted it. The work runs
 * as a resumable state machine. Each pass of resume dispatches on state, and the wait for the HTTP
 * job's jobdone event suspends it until resume is called again at state 97. Data moves from the
 * sale header (Vendite_Testa), the customer or point-of-sale entity and the sale lines
 * (Vendite_Det) into the string _scontrino, which becomes the POST body; the reply is parsed into
 * nested maps. Every path that reaches state 84 releases the job and calls
 * EpsonFPMate_StampaScontrinoCortesia_completed on parent._mcallback with the success flag.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import java.util.Arrays;

// This file shows one part of the protocollo_epsonfpmate class: the resumable sub that builds
// the non-fiscal XML for a courtesy receipt, sends it to the printer and handles the reply.
public class protocollo_epsonfpmate extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	/**
	 * Keeps every local variable of the sub as a field, so values survive the return from resume
	 * at WaitFor; state and catchState come from BA.ResumableSub and pick the next step.
	 */
	public static class ResumableSub_EpsonFPMate_StampaScontrinoCortesia extends BA.ResumableSub {
		/**
		 * _numdoc is the sale number that keys both the header query in state 0 and the detail
		 * query in state 36.
		 */
		public ResumableSub_EpsonFPMate_StampaScontrinoCortesia(com.ZenvoNor.Mate.protocollo_epsonfpmate parent,long _numdoc) {
			this.parent = parent;
			this._numdoc = _numdoc;
		}
		com.ZenvoNor.Mate.protocollo_epsonfpmate parent;
		long _numdoc;
		/**
		 * Filled only in state 77, after the printer reports success, with the printer's receipt
		 * number and closure number.
		 */
		Map _receiptkey = null;
		String _scontrino = "";
		int _justification = 0;
		/**
		 * Printer line width in characters: header fields wrap at 45, item descriptions wrap at 39
		 * (45-6) and are padded to 33 (45-12).
		 */
		int _numcol = 0;
		String _progress = "";
		String _datadoc = "";
		String _oradoc = "";
		long _idintfisc = 0L;
		anywheresoftware.b4a.sql.SQL.CursorWrapper _tescursor = null;
		anywheresoftware.b4a.sql.SQL.CursorWrapper _emecursor = null;
		String _qry = "";
		String _codiceintestatario = "";
		String _ragionesociale = "";
		String _indirizzo = "";
		String _citta = "";
		String _telefono = "";
		String[] _arr_codiceintestatario = null;
		String[] _arr_ragionesociale = null;
		String[] _arr_indirizzo = null;
		String[] _arr_citta = null;
		int _r = 0;
		anywheresoftware.b4a.sql.SQL.CursorWrapper _detcursor = null;
		int _i = 0;
		String _descitem = "";
		int _decprod = 0;
		double _qtaitem = 0;
		String[] _arrayprod = null;
		int _p = 0;
		httpjob _jfpmate = null;
		boolean _succreq = false;
		String _xml = "";
		xml2map _xmlp = null;
		Map _mymap = null;
		Map _envelope = null;
		Map _body = null;
		Map _response = null;
		Map _addinfo = null;
		String _numscontrino = "";
		String _fiscalreceiptamount = "";
		String _fiscalreceiptdate = "";
		String _fiscalreceipttime = "";
		String _zrepnumber = "";
		Map _attributes = null;
		String _success = "";
		String _stato = "";
		String _code = "";
		String _str = "";
		/**
		 * Each limit/step pair stores one for loop's bounds, because a loop's condition, body and
		 * increment run in separate states across passes of resume.
		 */
		int limit49;
		int step49;
		int limit52;
		int step52;
		int limit55;
		int step55;
		int limit58;
		int step58;
		int limit70;
		int step70;
		int limit80;
		int step80;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

        // Each case sets the next state and breaks, so the loop dispatches again at once; resume
        // only returns at state -1 or right after WaitFor.
        while (true) {
          try {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
_receiptkey = new Map();
_scontrino = "";
_justification = 1;
_numcol = (int) (45);
_progress = "";
_datadoc = "";
_oradoc = "";
_idintfisc = 0L;
_tescursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Only the first row of the header result is read, in state 3.
_tescursor.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT Progressivo, DataDoc, OraDoc, IDIntFiscale FROM Vendite_Testa WHERE NumDoc = "+BA.NumberToString(_numdoc))));
if (true) break;

case 1:
//if
this.state = 4;
// With no header row, _progress, _datadoc and _oradoc stay empty and _idintfisc stays 0, so the
// reference line prints empty fields and the entity query looks up ID 0.
if (_tescursor.getRowCount()!=0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_tescursor.setPosition((int) (0));
_progress = _tescursor.GetString("Progressivo");
_datadoc = _tescursor.GetString("DataDoc");
_oradoc = _tescursor.GetString("OraDoc");
_idintfisc = _tescursor.GetLong("IDIntFiscale");
 if (true) break;

case 4:
this.state = 5;
_tescursor.Close();
// Chr(10) and Chr(9) add a newline and a tab, used only to lay out the XML text.
_scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+"<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<s:Body>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printerNonFiscal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
// Every print command carries the same operator attribute, taken from
// parent._main._accesso_opermf.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<displayText operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" data=\"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<beginNonFiscal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_emecursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_qry = "";
// The entity printed in the header is the one whose ID is the header's IDIntFiscale, limited to
// the current company.
_qry = "SELECT \tAnagrafica_EntitaContabili.*, Tab_Nazioni.Codice AS Nazione FROM         Anagrafica_EntitaContabili LEFT JOIN Tab_Nazioni ON Anagrafica_EntitaContabili.IDNazione = Tab_Nazioni.ID WHERE       Anagrafica_EntitaContabili.IDAzienda = "+parent._main._company_id+" AND Anagrafica_EntitaContabili.ID = "+BA.NumberToString(_idintfisc)+" ";
_emecursor.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
if (true) break;

case 5:
//if
this.state = 8;
// When the sale's entity is not found, the same query runs again for the point of sale itself
// (PuntoVendita = '1').
if (_emecursor.getRowCount()==0) { 
this.state = 7;
}if (true) break;

case 7:
// no matching entity: fall back to the point of sale's own data
this.state = 8;
_emecursor.Close();
_qry = "SELECT \tAnagrafica_EntitaContabili.*, Tab_Nazioni.Codice AS Nazione FROM         Anagrafica_EntitaContabili LEFT JOIN Tab_Nazioni ON Anagrafica_EntitaContabili.IDNazione = Tab_Nazioni.ID WHERE       Anagrafica_EntitaContabili.IDAzienda = "+parent._main._company_id+" AND Anagrafica_EntitaContabili.PuntoVendita = '1' AND Anagrafica_EntitaContabili.ID = "+BA.NumberToString(parent._main._idpuntovendita);
_emecursor.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
 if (true) break;

case 8:
this.state = 9;
if (true) break;

case 9:
//if
this.state = 36;
// When neither query finds a row, the whole header block is skipped and control goes to state 36.
if (_emecursor.getRowCount()!=0) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
_emecursor.setPosition((int) (0));
// Cleared before use, so a branch that assigns nothing leaves an empty string rather than text
// from an earlier pass.
_codiceintestatario = "";
_ragionesociale = "";
_indirizzo = "";
_citta = "";
_telefono = "";
if (true) break;

case 12:
//if
this.state = 15;
// A non-empty PartitaIva gives a "P.IVA" line. Otherwise the fiscal code is printed after "COD.F".
if ((_emecursor.GetString("PartitaIva")).equals("") == false) { 
this.state = 14;
}else {
this.state = 16;
}if (true) break;

case 14:
this.state = 15;
_codiceintestatario = parent._utils._controllastringascontrino(ba,"P.IVA "+_emecursor.GetString("PartitaIva"));
 if (true) break;

case 15:
this.state = 18;
 if (true) break;

case 16:
this.state = 17;
_codiceintestatario = parent._utils._controllastringascontrino(ba,"COD.F "+_emecursor.GetString("CodiceFiscale"));
 if (true) break;

case 17:
this.state = 18;
 if (true) break;

case 18:
this.state = 19;
_ragionesociale = parent._utils._controllastringascontrino(ba,_emecursor.GetString("RagioneSociale").trim().toUpperCase());
_indirizzo = parent._utils._controllastringascontrino(ba,_emecursor.GetString("Indirizzo").trim());
_citta = parent._utils._controllastringascontrino(ba,_emecursor.GetString("Cap").trim()+" "+_emecursor.GetString("Citta").trim()+" "+_emecursor.GetString("Provincia").trim().toUpperCase());
if (true) break;

case 19:
//if
this.state = 22;
// _telefono is set only when the Telefono column is not null; otherwise it stays the empty string
// set in state 11.
if (_emecursor.GetString("Telefono")!= null) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
_telefono = parent._utils._controllastringascontrino(ba,"Tel. "+_emecursor.GetString("Telefono").trim());
 if (true) break;

case 22:
this.state = 23;
// These empty arrays are replaced at once by the wrapped lines from _ottienimultirigasmart below.
_arr_codiceintestatario = new String[(int) (0)];
Arrays.fill(_arr_codiceintestatario,"");
_arr_ragionesociale = new String[(int) (0)];
Arrays.fill(_arr_ragionesociale,"");
_arr_indirizzo = new String[(int) (0)];
Arrays.fill(_arr_indirizzo,"");
_arr_citta = new String[(int) (0)];
Arrays.fill(_arr_citta,"");
// split the header fields into lines that fit the printer width
_arr_codiceintestatario = parent._utils._ottienimultirigasmart(ba,_codiceintestatario,_numcol);
_arr_ragionesociale = parent._utils._ottienimultirigasmart(ba,_ragionesociale,_numcol);
_arr_indirizzo = parent._utils._ottienimultirigasmart(ba,_indirizzo,_numcol);
_arr_citta = parent._utils._ottienimultirigasmart(ba,_citta,_numcol);
if (true) break;

case 23:
//for
this.state = 26;
this.step49 = 1;
// limit is length-1, so an empty array gives -1 and the loop body never runs.
this.limit49 = (int) (_arr_ragionesociale.length-1);
_r = (int) (0) ;
this.state = 85;
if (true) break;

case 85:
//for condition
this.state = 26;
// With step fixed at 1, this reduces to _r <= limit; the same pattern controls every loop in this
// sub.
if (this.step49 > 0 && _r <= this.limit49 || this.step49 < 0 && _r >= this.limit49) {
this.state = 25;
}
if (true) break;

case 25:
this.state = 86;
// The company name is printed in font 4, then address, city and tax code in font 2, one
// printNormal element per wrapped line, in that order.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" font=\"4\" data= \""+_arr_ragionesociale[_r]+"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 86:
this.state = 85;
// Advances the index, then state 86 returns to the condition at state 85.
_r = ((int)(0 + _r + step49)) ;
if (true) break;

case 26:
//for
this.state = 29;
this.step52 = 1;
this.limit52 = (int) (_arr_indirizzo.length-1);
_r = (int) (0) ;
this.state = 87;
if (true) break;

case 87:
//for condition
this.state = 29;
if (this.step52 > 0 && _r <= this.limit52 || this.step52 < 0 && _r >= this.limit52) {
this.state = 28;
}
if (true) break;

case 28:
this.state = 88;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" font=\"2\" data= \""+_arr_indirizzo[_r]+"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 88:
this.state = 87;
_r = ((int)(0 + _r + step52)) ;
if (true) break;

case 29:
//for
this.state = 32;
this.step55 = 1;
this.limit55 = (int) (_arr_citta.length-1);
_r = (int) (0) ;
this.state = 89;
if (true) break;

case 89:
//for condition
this.state = 32;
if (this.step55 > 0 && _r <= this.limit55 || this.step55 < 0 && _r >= this.limit55) {
this.state = 31;
}
if (true) break;

case 31:
this.state = 90;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" font=\"2\" data= \""+_arr_citta[_r]+"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 90:
this.state = 89;
_r = ((int)(0 + _r + step55)) ;
if (true) break;

case 32:
//for
this.state = 35;
this.step58 = 1;
this.limit58 = (int) (_arr_codiceintestatario.length-1);
_r = (int) (0) ;
this.state = 91;
if (true) break;

case 91:
//for condition
this.state = 35;
if (this.step58 > 0 && _r <= this.limit58 || this.step58 < 0 && _r >= this.limit58) {
this.state = 34;
}
if (true) break;

case 34:
this.state = 92;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" font=\"2\" data= \""+_arr_codiceintestatario[_r]+"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 92:
this.state = 91;
_r = ((int)(0 + _r + step58)) ;
if (true) break;

case 35:
this.state = 36;
 if (true) break;

case 36:
this.state = 37;
_emecursor.Close();
// After the header: a blank line, the courtesy title, another blank line, then a reference line
// with the sale's Progressivo, date and time.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" font=\"1\" data= \"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" font=\"2\" data= \"              SCONTRINO DI CORTESIA\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" font=\"1\" data= \"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" font=\"1\" data= \"rif. s.f. "+_progress+" - "+_datadoc+" "+_oradoc+"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" font=\"1\" data= \"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_detcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The LEFT JOIN on Listino supplies each line's unit-of-measure ID, which sets how many decimals
// the quantity gets.
_detcursor.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT  Vendite_Det.Qta, Vendite_Det.Descrizione, Listino.IDUnMisura FROM Vendite_Det LEFT JOIN Listino ON Vendite_Det.IDProdotto = Listino.ID_Prodotto WHERE Vendite_Det.NumDoc = "+BA.NumberToString(_numdoc)+" ")));
if (true) break;

case 37:
//for
this.state = 54;
this.step70 = 1;
// One outer iteration per sale line, so a sale with no detail rows prints no item lines.
this.limit70 = (int) (_detcursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 93;
if (true) break;

case 93:
//for condition
this.state = 54;
if (this.step70 > 0 && _i <= this.limit70 || this.step70 < 0 && _i >= this.limit70) {
this.state = 39;
}
if (true) break;

case 39:
this.state = 40;
_detcursor.setPosition(_i);
_descitem = parent._utils._controllastringascontrino(ba,_detcursor.GetString("Descrizione"));
_decprod = (int) (0);
_qtaitem = 0;
if (true) break;

case 40:
//if
this.state = 43;
// Only a unit of measure with an ID above 0 sets the decimals; otherwise _decprod stays 0 and is
// passed as the decimals argument to _round5up.
if (_detcursor.GetLong("IDUnMisura")>0) { 
this.state = 42;
}if (true) break;

case 42:
this.state = 43;
_decprod = parent._utils._calcoladecimaliprezzounitamisura(ba,_detcursor.GetLong("IDUnMisura"));
 if (true) break;

case 43:
this.state = 44;
_qtaitem = parent._utils._round5up(ba,_detcursor.GetDouble("Qta"),_decprod);
// The description wraps at 39 columns, which leaves room for the 5-character quantity prefix or
// indent added below.
_arrayprod = parent._utils._ottienimultirigasmart(ba,_descitem,(int) (_numcol-6));
if (true) break;

case 44:
//for
this.state = 53;
this.step80 = 1;
this.limit80 = (int) (_arrayprod.length-1);
_p = (int) (0) ;
this.state = 95;
if (true) break;

case 95:
//for condition
this.state = 53;
if (this.step80 > 0 && _p <= this.limit80 || this.step80 < 0 && _p >= this.limit80) {
this.state = 46;
}
if (true) break;

case 46:
this.state = 47;
if (true) break;

case 47:
//if
this.state = 52;
// The first wrapped line gets the quantity, and later lines get 5 spaces so their text lines up
// under the first description. For a quantity of 2, "2 " is padded to 5 characters and the
// description to 33.
if (_p==0) { 
this.state = 49;
}else {
this.state = 51;
}if (true) break;

case 49:
// first line: quantity, then the description
this.state = 52;
_arrayprod[_p] = parent._utils._riempistringasx(ba,BA.NumberToString(_qtaitem)+" ",(int) (5)," ")+parent._utils._riempistringa(ba,_arrayprod[_p],(int) (_numcol-12)," ");
 if (true) break;

case 51:
this.state = 52;
_arrayprod[_p] = "     "+_arrayprod[_p];
 if (true) break;

case 52:
this.state = 96;
// The padded line is written back into _arrayprod in state 49 or 51 and then printed here in font
// 1.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" font=\"1\" data= \""+_arrayprod[_p]+"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 96:
this.state = 95;
_p = ((int)(0 + _p + step80)) ;
if (true) break;

case 53:
this.state = 94;
 if (true) break;

case 94:
this.state = 93;
_i = ((int)(0 + _i + step70)) ;
if (true) break;

case 54:
this.state = 55;
_detcursor.Close();
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" font=\"1\" data= \"\"  />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
// Logs the document before the closing elements are added; state 55's log, after them, shows the
// complete body.
parent.__c.LogImpl("4197066901",_scontrino,0);
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<endNonFiscal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</printerNonFiscal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</s:Body>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+"</s:Envelope>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_jfpmate = new httpjob();
_jfpmate._initialize(ba,"",parent);
parent.__c.LogImpl("4197066910",_scontrino,0);
// The content type and timeout are set on the request object that _poststring creates, before the
// wait starts.
_jfpmate._poststring("http://"+parent._ipmisuratore+"/cgi-bin/fpmate.cgi",_scontrino);
_jfpmate._getrequest().SetContentType("text/xml");
if (true) break;

case 55:
//if
this.state = 60;
// The cash delay is raised to at least 15000 ms and written back into parent._main, so the raised
// value stays for later calls.
if (parent._main._ritardocassa<15000) { 
this.state = 57;
}if (true) break;

case 57:
// minimum printer timeout
this.state = 60;
parent._main._ritardocassa = (int) (15000);
 if (true) break;

case 60:
this.state = 61;
_jfpmate._getrequest().setTimeout(parent._main._ritardocassa);
// wait for the printer reply
parent.__c.WaitFor("jobdone", ba, this, _jfpmate);
this.state = 97;
return;

case 97:
this.state = 61;
_jfpmate = (httpjob) result[0];
// _succreq starts false and becomes true only in state 63; the later failure branches set it back
// to false.
_succreq = parent.__c.False;
if (true) break;

case 61:
//if
this.state = 84;
// A failed HTTP request goes to state 83, which logs the error details; parsing happens only after
// a successful reply.
if (_jfpmate._success) { 
this.state = 63;
}else {
this.state = 83;
}if (true) break;

case 63:
this.state = 64;
_succreq = parent.__c.True;
_xml = "";
_xmlp = new xml2map();
_xml = _jfpmate._getstring();
parent.__c.LogImpl("4197066927",_xml,0);
_mymap = new Map();
_mymap.Initialize();
_xmlp._initialize(ba);
if (true) break;

case 64:
//try
this.state = 69;
// Only the parse runs under catchState 68. A parse error is logged and processing goes on at state
// 69 with the empty map made in state 63. The lookups after it run with catchState 80, so a missing
// element ends as a failure.
this.catchState = 68;
this.state = 66;
if (true) break;

case 66:
this.state = 69;
this.catchState = 68;
_mymap = _xmlp._parse(_xml);
 if (true) break;

case 68:
this.state = 69;
this.catchState = 0;
parent.__c.LogImpl("4197066935",BA.ObjectToString(parent.__c.LastException(ba)),0);
 if (true) break;

case 69:
this.state = 70;
this.catchState = 80;
_envelope = new Map();
// Walks Envelope, Body, response and addInfo, wrapping each raw java.util.Map; the catch state is
// 80, so an exception in these lookups ends in state 80 with _succreq false.
_envelope = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mymap.Get((Object)("Envelope"))));
_body = new Map();
_body = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_envelope.Get((Object)("Body"))));
_response = new Map();
_response = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_body.Get((Object)("response"))));
_addinfo = new Map();
_addinfo = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_response.Get((Object)("addInfo"))));
 if (true) break;

case 70:
//if
this.state = 81;
// catchState goes back to 0, so an exception from here on is rethrown by the catch block below
// instead of being handled.
this.catchState = 0;
if (_addinfo.IsInitialized()) { 
this.state = 72;
}else {
this.state = 80;
}if (true) break;

case 72:
this.state = 73;
_numscontrino = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptNumber")));
_fiscalreceiptamount = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptAmount")));
_fiscalreceiptdate = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptDate")));
_fiscalreceipttime = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptTime")));
_zrepnumber = BA.ObjectToString(_addinfo.Get((Object)("zRepNumber")));
_attributes = new Map();
_attributes = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_response.Get((Object)("Attributes"))));
_success = BA.ObjectToString(_attributes.Get((Object)("success")));
_stato = BA.ObjectToString(_attributes.Get((Object)("status")));
_code = BA.ObjectToString(_attributes.Get((Object)("code")));
parent.__c.LogImpl("4197066959",_success,0);
parent.__c.LogImpl("4197066960",_stato,0);
 if (true) break;

case 73:
//if
this.state = 78;
// Only the exact text "false" counts as a refusal; any other value of the success attribute leads
// to state 77.
if ((_success).equals("false")) { 
this.state = 75;
}else {
this.state = 77;
}if (true) break;

case 75:
this.state = 78;
_str = _code+" - "+_stato;
// The printer's code and status are shown to the user in a dialog that does not block this sub.
parent.__c.MsgboxAsync(BA.ObjectToCharSequence(_str),BA.ObjectToCharSequence("GenialMate"),ba);
_succreq = parent.__c.False;
 if (true) break;

case 77:
this.state = 78;
_receiptkey.Initialize();
// The receipt number goes under Progressivo and the Z-report number under nChiusura.
_receiptkey.Put((Object)("Progressivo"),(Object)(_numscontrino));
_receiptkey.Put((Object)("nChiusura"),(Object)(_zrepnumber));
 if (true) break;

case 78:
this.state = 81;
if (true) break;

// Reached either when addInfo is not initialized or, through catchState, when a lookup in state 69
// throws; both cases count as failure.
case 80:
this.state = 81;
this.catchState = 0;
_succreq = parent.__c.False;
 if (true) break;

case 81:
this.state = 84;
 if (true) break;

case 83:
this.state = 84;
// Logs the job's success flag, its error message and the HTTP service's last error message.
parent.__c.LogImpl("4197066977",BA.ObjectToString(_jfpmate._success),0);
parent.__c.LogImpl("4197066978",_jfpmate._errormessage,0);
parent.__c.LogImpl("4197066979",parent._httputils2service._lasterrormessage,0);
_succreq = parent.__c.False;
 if (true) break;

case 84:
this.state = -1;
// The job is released before the callback, and the callback gets only _succreq, not the parsed
// receipt data.
_jfpmate._release();
parent.__c.CallSubNew2(ba,parent._mcallback,"EpsonFPMate_StampaScontrinoCortesia_completed",_succreq);
if (true) break;
            }
          } catch (Exception e) {
            // With catchState 0 the exception leaves resume; otherwise control jumps to the catch
            // state, and the exception is stored so LastException can return it in state 68.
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
