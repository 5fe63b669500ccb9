/*
 * Builds a receipt as an XML command document from the current order, POSTs it to a device's
 * service.cgi over HTTP and reports whether the request succeeded. ResumableSub_StampaRTPrintF
 * reads order rows, cover count, discount and payments from fields of its parent printreceipt, and
 * settings from parent._main. It queries the database opened on parent._main._ssql, appends one
 * command per line to a single string, suspends until the HTTP job finishes, parses the XML reply
 * and finally calls StampaRTPrintF_completed with the success flag.
 * ResumableSub_StampaRicaricaFidelity only stores its constructor arguments.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

/**
 * The resumable subs below reach the order data, utility calls and HTTP settings through this
 * class, via their parent reference.
 */
public class printreceipt extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	/**
	 * Runs one receipt print as a resumable state machine: the state field picks the next block,
	 * and the one suspension point waits for the HTTP job.
	 */
	public static class ResumableSub_StampaRTPrintF extends BA.ResumableSub {

		/**
		 * Stores the owning printreceipt and the fiscal interface id; rows whose IDIntFiscale
		 * differs from this id are left out while parent._main._multifiscalita_attiva is true.
		 */
		public ResumableSub_StampaRTPrintF(printreceipt parent,long _idintfiscale) {
			this.parent = parent;
			this._idintfiscale = _idintfiscale;
		}
		printreceipt parent;
		long _idintfiscale;
		/**
		 * Each limitN/stepN pair holds the upper bound and the increment of one counted loop. The
		 * bound is fixed when the loop starts, and the increment is always 1 here.
		 */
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
		/**
		 * Collects the whole XML request. Commands are only ever appended to it, so their order in
		 * this string is the order in which the device receives them.
		 */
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
		/**
		 * These three parallel arrays are indexed by payment position: the command prefix, the
		 * label printed in brackets, and the amount in hundredths.
		 */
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
		/**
		 * Set true when the HTTP job returns, then cleared by a transport failure, an unparsable
		 * reply or a non-"0" errorCode. The final callback receives this value.
		 */
		boolean _succreq = false;
		String _xml = "";
		xml2map _xmlp = null;
		Map _mymap = null;
		Map _items = null;
		Map _mapreq = null;
		String _errorcode = "";
		String _str = "";

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
		try {
			switch (state) {
				// Terminal state. It is reached after state 260 has released the job and queued
				// the completion callback.
				case -1:
return;

case 0:
this.state = 1;
_receiptkey = new Map();
_scontrino = "";
// Chr(10) is a line feed and Chr(9) is a tab. Every command below is written as tab, <cmd>, text,
// tab, </cmd>, line feed.
_scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+"<Service>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
if (true) break;

case 1:
this.state = 12;
if (parent._main._stmpordsuscontrino) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Text lines use the form ="/?A/(text). This one carries parent._id_ordine.
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"=\"/?A/(ORDINE "+BA.NumberToString(parent._id_ordine)+")";
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_tcursor = new SQL.CursorWrapper();
// The table number comes from the order header joined to Tab_Tavoli. An order with no table yields
// zero rows, and no TAVOLO line is written.
_tcursor = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT Tab_Tavoli.Numero_Tavolo FROM Tab_Tavoli INNER JOIN Ordine_Testa ON Tab_Tavoli.ID_Tavolo = Ordine_Testa.ID_Tavolo WHERE Ordine_Testa.ID_Ordine = "+BA.NumberToString(parent._id_ordine))));
if (true) break;

case 4:
this.state = 11;
if (_tcursor.getRowCount()!=0) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// Only the first row is read; the join on one ID_Ordine is expected to yield at most one.
_tcursor.setPosition((int) (0));
if (true) break;

case 7:
this.state = 10;
if ((_tcursor.GetString("Numero_Tavolo")!= null)) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"=\"/?A/(TAVOLO "+_tcursor.GetString("Numero_Tavolo")+")";
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 if (true) break;

case 10:
this.state = 11;
 if (true) break;

case 11:
this.state = 12;
// The cursor is closed on both branches, and an empty text line follows whether or not a table was
// printed.
_tcursor.Close();
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"=\"/?A/( )";
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
if (true) break;

case 12:
this.state = 23;
// The setting is compared with the string "1", so any other value, including an empty one, skips
// the operator line.
if (parent._main._stampaopscontrino.equals("1")) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
_tescursor = new SQL.CursorWrapper();
// The operator is looked up by parent._utenteesec_id. A missing user or a null Alias prints
// nothing.
_tescursor = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT Archivio_Utenti.Alias AS Alias FROM Archivio_Utenti WHERE Archivio_Utenti.ID = "+BA.NumberToString(parent._utenteesec_id))));
if (true) break;

case 15:
this.state = 22;
if (_tescursor.getRowCount()!=0) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
_tescursor.setPosition((int) (0));
if (true) break;

case 18:
this.state = 21;
if ((_tescursor.GetString("Alias")!= null)) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 21;
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"=\"/?A/(OPERATORE: "+_tescursor.GetString("Alias")+")";
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 if (true) break;

case 21:
this.state = 22;
 if (true) break;

case 22:
this.state = 23;
_tescursor.Close();
 if (true) break;

case 23:
this.state = 44;
if (parent._main._stmprifsuscontrino) { 
this.state = 25;
}if (true) break;

case 25:
this.state = 26;
_tcursor = new SQL.CursorWrapper();
_tcursor = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT PersonaRif FROM Ordine_Testa WHERE ID_Ordine = "+BA.NumberToString(parent._id_ordine))));
if (true) break;

case 26:
this.state = 43;
if (_tcursor.getRowCount()!=0) { 
this.state = 28;
}if (true) break;

case 28:
this.state = 29;
_tcursor.setPosition((int) (0));
if (true) break;

case 29:
this.state = 42;
if ((_tcursor.GetString("PersonaRif")!= null)) { 
this.state = 31;
}if (true) break;

case 31:
this.state = 32;
// The reference is trimmed and then cut to 38 characters; for example, a trimmed value of 45
// characters keeps its first 38.
_rifcli = _tcursor.GetString("PersonaRif").trim();
if (true) break;

case 32:
this.state = 37;
if (_rifcli.length()>38) { 
this.state = 34;
}if (true) break;

case 34:
this.state = 37;
_rifcli = _rifcli.substring((int) (0),(int) (38));
 if (true) break;

case 37:
this.state = 38;
if (true) break;

case 38:
this.state = 41;
// A reference that is empty after trimming prints neither the RIF. line nor the blank line after
// it.
if ((_rifcli).equals("") == false) { 
this.state = 40;
}if (true) break;

case 40:
this.state = 41;
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"=\"/?A/(RIF.: "+parent._utils._controllastringascontrino(ba,_rifcli)+")";
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"=\"/?A/( )";
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 if (true) break;

case 41:
this.state = 42;
 if (true) break;

case 42:
this.state = 43;
 if (true) break;

case 43:
this.state = 44;
_tcursor.Close();
 if (true) break;

case 44:
this.state = 47;
// A plain substring test: any _codicecanone that contains "NFR" anywhere adds the notice line.
if (parent._main._codicecanone.contains("NFR")) { 
this.state = 46;
}if (true) break;

case 46:
this.state = 47;
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"=\"/?A/(----- LICENZA SOFTWARE NON DESTINATA ALLA VENDITA -----)";
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 if (true) break;

case 47:
this.state = 48;
// The order total for this fiscal interface is computed once, before the rows are printed. The
// payment section later compares it with the summed payments.
_totalesel = parent._printreceipt_calcolatotaleordine_fiscale(_idintfiscale);
_ocursor = new SQL.CursorWrapper();
_qry = "";
if (true) break;

case 48:
// loop over the order rows
this.state = 144;
this.step65 = 1;
// The loop runs over every position of parent._o_riga, and parent._o_qnta supplies the quantity
// for the same index. An empty array gives a limit of -1, so no row is visited.
limit65 = (int) (parent._o_riga.length-1);
_i = (int) (0) ;
this.state = 261;
if (true) break;

case 50:
this.state = 51;
// The query fetches one order row by its Riga number. The LEFT JOIN keeps rows that have no
// Listino match, so ID and IDUnMisura can come back empty.
_qry = "SELECT Listino.ID_Prodotto as ID, Ordine_Det.Descrizione as Prod, Ordine_Det.Qta As Quant, Ordine_Det.Prezzo As Pre, Ordine_Det.Riga As Rig, Listino.IDUnMisura, Ordine_Det.ScontoV AS ScontoV, Ordine_Det.ScontoP AS ScontoP, Ordine_Det.IDIntFiscale AS IDIntFiscale, Ordine_Det.Acconto AS Acconto FROM Ordine_Det LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' WHERE Ordine_Det.ID_Ordine = "+BA.NumberToString(parent._id_ordine)+" AND Ordine_det.Riga = "+BA.NumberToString(parent._o_riga[_i]);
_ocursor = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
if (true) break;

case 51:
this.state = 143;
if (_ocursor.getRowCount()!=0) { 
this.state = 53;
}if (true) break;

case 53:
this.state = 54;
_ocursor.setPosition((int) (0));
if (true) break;

case 54:
this.state = 57;
// The row is skipped only when multi-fiscal mode is on and the row's IDIntFiscale is a different
// interface. With the mode off, every row is printed on this receipt.
if (_ocursor.GetLong("IDIntFiscale")!=_idintfiscale && parent._main._multifiscalita_attiva) { 
this.state = 56;
}if (true) break;

case 56:
// row belongs to another fiscal interface: go to the next row
this.state = 262;
if (true) break;

case 57:
this.state = 58;
// The flag defaults to true, so a row with ID 0 (no product) is treated as fiscal without a
// category check.
_prodottofiscale = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 58:
this.state = 61;
if (_ocursor.GetInt("ID")!=0) { 
this.state = 60;
}if (true) break;

case 60:
this.state = 61;
_prodottofiscale = parent._utils._controllafiscalitacategoria(ba,_ocursor.GetInt("ID"));
 if (true) break;

case 61:
this.state = 66;
if (_prodottofiscale==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 63;
}if (true) break;

case 63:
// non-fiscal product: go to the next row
this.state = 262;
if (true) break;

case 66:
this.state = 67;
_qtadet = 0;
_prezzodet = 0;
// Two decimals is the default. Only a unit of measure with IDUnMisura above 0 can change it,
// through _calcoladecimaliprezzounitamisura.
_decprod = (int) (2);
if (true) break;

case 67:
this.state = 70;
if (_ocursor.GetLong("IDUnMisura")>0) { 
this.state = 69;
}if (true) break;

case 69:
this.state = 70;
_decprod = parent._utils._calcoladecimaliprezzounitamisura(ba,_ocursor.GetLong("IDUnMisura"));
 if (true) break;

case 70:
this.state = 75;
// With more than two decimals, the line is sent as quantity 1 at the full line amount instead of
// quantity times unit price.
if (_decprod>2) { 
this.state = 72;
}else {
this.state = 74;
}if (true) break;

case 72:
this.state = 75;
_qtadet = 1;
// The line amount is the value from _calcolatotalerigaordine times _o_qnta[_i], rounded to 2
// decimals by _round5up; for example, 4.20 × 0.35 = 1.47.
_prezzodet = parent._utils._round5up(ba,parent._utils._calcolatotalerigaordine(ba,(int) (parent._id_ordine),_ocursor.GetInt("Rig"))*parent._o_qnta[_i],(int) (2));
 if (true) break;

case 74:
this.state = 75;
_qtadet = (double) (parent._o_qnta[_i]);
// Otherwise the quantity comes straight from _o_qnta[_i], and the price is the value returned by
// _calcolatotalerigaordine for this row.
_prezzodet = parent._utils._calcolatotalerigaordine(ba,(int) (parent._id_ordine),_ocursor.GetInt("Rig"));
 if (true) break;

case 75:
this.state = 76;
// The stored value discount covers the whole stored quantity, so it is rescaled to the quantity
// being printed: ScontoV 3.00, Quant 3 and _o_qnta 2 give 3.00 / 3 × 2 = 2.00.
_scontovalore = parent._utils._round5up(ba,_ocursor.GetDouble("ScontoV")/(double)_ocursor.GetDouble("Quant")*parent._o_qnta[_i],(int) (2));
_scontopdet = parent._utils._round5up(ba,_ocursor.GetDouble("ScontoP"),(int) (2));
// The price is sent as an integer in hundredths: 3.456 × 100 = 345.6, rounded to 346.
_prz = (int) (anywheresoftware.b4a.keywords.Common.Round(_prezzodet*100));
_descpro = "";
_descpro = parent._utils._controllastringascontrino(ba,_ocursor.GetString("Prod"));
if (true) break;

case 76:
this.state = 81;
// Acconto values 1 and 2 put a translated prefix before the product name; any other value leaves
// it unchanged.
if (_ocursor.GetInt("Acconto")==1) { 
this.state = 78;
}else if(_ocursor.GetInt("Acconto")==2) { 
this.state = 80;
}if (true) break;

case 78:
this.state = 81;
_descpro = parent._utils._controllastringascontrino(ba,parent._utils._traduciparole(ba,"ACCONTO",parent._main._linguamate))+" "+_descpro;
 if (true) break;

case 80:
this.state = 81;
_descpro = parent._utils._controllastringascontrino(ba,parent._utils._traduciparole(ba,"DETRAZIONE ACCONTO",parent._main._linguamate))+" "+_descpro;
 if (true) break;

case 81:
this.state = 88;
// In "Fissa" mode the name only gets a fixed "+Variaz" suffix when the row has any variation or
// personalisation, found through the UNION query. The "Alias" mode instead prints those details as
// separate lines after the sale line.
if ((parent._main._descrvariazscontrino).equals("Fissa")) { 
this.state = 83;
}if (true) break;

case 83:
this.state = 84;
_vcur = new SQL.CursorWrapper();
_vcur = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT ID_Ordine FROM Ordine_Variazioni WHERE ID_Ordine = "+BA.NumberToString(parent._id_ordine)+" AND Riga_Ordine = "+BA.NumberToString(parent._o_riga[_i])+" UNION SELECT ID_Ordine FROM Ordine_Personalizzazioni WHERE ID_Ordine = "+BA.NumberToString(parent._id_ordine)+" AND Riga_Ordine = "+BA.NumberToString(parent._o_riga[_i]))));
if (true) break;

case 84:
this.state = 87;
if (_vcur.getRowCount()!=0) { 
this.state = 86;
}if (true) break;

case 86:
this.state = 87;
_descpro = _descpro+"+Variaz";
 if (true) break;

case 87:
this.state = 88;
_vcur.Close();
 if (true) break;

case 88:
this.state = 91;
// The cut to 30 characters comes after the prefix and suffix are added, so a long name can lose
// part or all of "+Variaz".
if (_descpro.length()>30) { 
this.state = 90;
}if (true) break;

case 90:
this.state = 91;
_descpro = _descpro.substring((int) (0),(int) (30));
 if (true) break;

case 91:
this.state = 96;
// A zero quantity is checked only after the name and the variation query have been built. The row
// then goes to state 262, which closes the cursor and advances the index.
if (parent._o_qnta[_i]==0) { 
this.state = 93;
}if (true) break;

case 93:
// zero quantity: go to the next row
this.state = 262;
if (true) break;

case 96:
this.state = 97;
// The value of _reparto comes from _calcolarepartoprodotto and is reused by the gift line further
// down.
_reparto = parent._utils._calcolarepartoprodotto(ba,_ocursor.GetInt("ID"),_ocursor.GetInt("Rig"),BA.NumberToString(parent._id_ordine));
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"=R"+BA.NumberToString(_reparto)+"/$"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(_prz))+"/*"+BA.NumberToString(_qtadet)+"/("+_descpro+")";
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
if (true) break;

case 97:
this.state = 108;
// In Alias mode, personalisation descriptions in the parent._main._linguamate language are printed
// first, then variation lines for SottoRiga_Ordine 0, which belong to the main product rather than
// to a sub-product.
if ((parent._main._descrvariazscontrino).equals("Alias")) { 
this.state = 99;
}if (true) break;

case 99:
this.state = 100;
_qry = "SELECT Tab_PersProdotti_Descrizioni.Descrizione As ALIAS FROM (Ordine_Personalizzazioni INNER JOIN Tab_PersProdotti ON Ordine_Personalizzazioni.ID_Pers = Tab_PersProdotti.ID) INNER JOIN Tab_PersProdotti_Descrizioni ON Ordine_Personalizzazioni.ID_Pers = Tab_PersProdotti_Descrizioni.IDTab AND Tab_PersProdotti_Descrizioni.IDLingua = "+BA.NumberToString(parent._main._linguamate)+" WHERE Ordine_Personalizzazioni.ID_Ordine = "+BA.NumberToString(parent._id_ordine)+" AND Ordine_Personalizzazioni.Riga_Ordine = "+BA.NumberToString(parent._o_riga[_i]);
_percursor = new SQL.CursorWrapper();
_percursor = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
if (true) break;

case 100:
this.state = 103;
this.step120 = 1;
// With an empty cursor the limit is -1 and the loop body never runs, but state 103 still closes
// the cursor.
limit120 = (int) (_percursor.getRowCount()-1);
_z = (int) (0) ;
this.state = 263;
if (true) break;

case 102:
this.state = 264;
_percursor.setPosition(_z);
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"=\"/?A/("+parent._utils._controllastringascontrino(ba,_percursor.GetString("ALIAS"))+")";
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
if (true) break;

case 103:
this.state = 104;
_percursor.Close();
_qry = "Select Tab_TipiVariazioni_Descrizioni.Descrizione As ALIAS, Tab_Ingredienti_Descrizioni.Descrizione As INGR FROM (Ordine_Variazioni INNER JOIN Tab_TipiVariazioni_Descrizioni ON Ordine_Variazioni.ID_Tipo_Variazione = Tab_TipiVariazioni_Descrizioni.IDTab AND Tab_TipiVariazioni_Descrizioni.IDLingua = "+BA.NumberToString(parent._main._linguamate)+" ) INNER JOIN Tab_Ingredienti_Descrizioni ON Ordine_Variazioni.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab AND Tab_Ingredienti_Descrizioni.IDLingua = "+BA.NumberToString(parent._main._linguamate)+" WHERE Ordine_Variazioni.ID_Ordine = "+BA.NumberToString(parent._id_ordine)+" AND Ordine_Variazioni.Riga_Ordine = "+BA.NumberToString(parent._o_riga[_i])+" AND Ordine_Variazioni.SottoRiga_Ordine = 0 ";
_varcursor = new SQL.CursorWrapper();
_varcursor = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
if (true) break;

case 104:
this.state = 107;
this.step129 = 1;
limit129 = (int) (_varcursor.getRowCount()-1);
_z = (int) (0) ;
this.state = 265;
if (true) break;

case 106:
this.state = 266;
_varcursor.setPosition(_z);
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"=\"/?A/("+parent._utils._controllastringascontrino(ba,_varcursor.GetString("ALIAS")+" "+_varcursor.GetString("INGR"))+")";
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
if (true) break;

case 107:
this.state = 108;
_varcursor.Close();
 if (true) break;

case 108:
this.state = 127;
// When enabled, each Ordine_RigheMultiple entry for this row prints its sub-product name. In Alias
// mode, that sub-product's own variations follow it, found by its SRIGA value.
if (parent._main._stampasottprodmulti) { 
this.state = 110;
}if (true) break;

case 110:
this.state = 111;
_ccursormultigusto = new SQL.CursorWrapper();
_ccursormultigusto = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("Select Ordine_RigheMultiple.ID_Prodotto AS IDSottoProd, Ordine_RigheMultiple.Riga_Prodotto As SRIGA FROM Ordine_RigheMultiple WHERE Ordine_RigheMultiple.ID_Ordine = "+BA.NumberToString(parent._id_ordine)+" AND Ordine_RigheMultiple.Riga_Ordine = "+BA.NumberToString(parent._o_riga[_i]))));
if (true) break;

case 111:
this.state = 126;
this.step139 = 1;
limit139 = (int) (_ccursormultigusto.getRowCount()-1);
_m = (int) (0) ;
this.state = 267;
if (true) break;

case 113:
this.state = 114;
_ccursormultigusto.setPosition(_m);
_rigamg = "";
// Sub-product lines start with ". -", and after that prefix is added they are cut to 45
// characters.
_rigamg = ". -"+parent._utils._controllastringascontrino(ba,parent._utils._getdescelemento(ba,_ccursormultigusto.GetLong("IDSottoProd"),"Listino",parent._main._linguamate));
if (true) break;

case 114:
this.state = 117;
if (_rigamg.length()>45) { 
this.state = 116;
}if (true) break;

case 116:
this.state = 117;
_rigamg = _rigamg.substring((int) (0),(int) (45));
 if (true) break;

case 117:
this.state = 118;
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"=\"/?A/("+_rigamg+")";
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
if (true) break;

case 118:
this.state = 125;
if ((parent._main._descrvariazscontrino).equals("Alias")) { 
this.state = 120;
}if (true) break;

case 120:
this.state = 121;
// This is the same variation query as for the main product, but filtered on the sub-product's
// SRIGA, so each variation lands under the right sub-product.
_qry = "Select Tab_TipiVariazioni_Descrizioni.Descrizione As ALIAS, Tab_Ingredienti_Descrizioni.Descrizione As INGR FROM (Ordine_Variazioni INNER JOIN Tab_TipiVariazioni_Descrizioni ON Ordine_Variazioni.ID_Tipo_Variazione = Tab_TipiVariazioni_Descrizioni.IDTab AND Tab_TipiVariazioni_Descrizioni.IDLingua = "+BA.NumberToString(parent._main._linguamate)+" ) INNER JOIN Tab_Ingredienti_Descrizioni ON Ordine_Variazioni.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab AND Tab_Ingredienti_Descrizioni.IDLingua = "+BA.NumberToString(parent._main._linguamate)+" WHERE Ordine_Variazioni.ID_Ordine = "+BA.NumberToString(parent._id_ordine)+" AND Ordine_Variazioni.Riga_Ordine = "+BA.NumberToString(parent._o_riga[_i])+" AND Ordine_Variazioni.SottoRiga_Ordine = "+BA.NumberToString(_ccursormultigusto.GetInt("SRIGA"))+" ";
_varcursor = new SQL.CursorWrapper();
_varcursor = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
if (true) break;

case 121:
this.state = 124;
this.step152 = 1;
limit152 = (int) (_varcursor.getRowCount()-1);
_z = (int) (0) ;
this.state = 269;
if (true) break;

case 123:
this.state = 270;
_varcursor.setPosition(_z);
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<cmd>";
// Sub-product variations are indented with ".   " so they show beneath their sub-product line.
_scontrino = _scontrino+"=\"/?A/(.   "+parent._utils._controllastringascontrino(ba,_varcursor.GetString("ALIAS")+" "+_varcursor.GetString("INGR"))+")";
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
if (true) break;

case 124:
this.state = 125;
_varcursor.Close();
 if (true) break;

case 125:
// State 268 advances _m and re-enters the sub-product loop test. The inner _z loop reuses the same
// _z variable, which the Alias loops above have already finished with.
this.state = 268;
 if (true) break;

case 126:
this.state = 127;
_ccursormultigusto.Close();
 if (true) break;

case 127:
this.state = 142;
// Discount commands are considered only when the stored ScontoV is nonzero. A row with only
// ScontoP set therefore prints no discount line.
if (_ocursor.GetDouble("ScontoV")!=0) { 
this.state = 129;
}if (true) break;

case 129:
this.state = 130;
if (true) break;

case 130:
this.state = 141;
// A discount of exactly 100 prints a separate gift line. Any other nonzero percentage prints a
// percent discount command, and a value discount is used only when the percentage is 0.
if (_scontopdet!=100) { 
this.state = 132;
}else {
this.state = 140;
}if (true) break;

case 132:
this.state = 133;
if (true) break;

case 133:
this.state = 138;
if (_scontopdet!=0) { 
this.state = 135;
}else if(_scontovalore!=0 && _scontopdet==0) { 
this.state = 137;
}if (true) break;

case 135:
this.state = 138;
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"=%-/*"+parent._utils._formattaprezzo(ba,BA.NumberToString(_scontopdet));
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 if (true) break;

case 137:
this.state = 138;
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"=V-/$"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(_scontovalore*100));
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 if (true) break;

case 138:
this.state = 141;
 if (true) break;

case 140:
// 100% discount: the row is printed as a gift
this.state = 141;
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<cmd>";
// The gift line repeats the full amount, price times quantity in hundredths: 2.50 × 2 gives $500,
// with the OMAGGIO label and the &1 suffix.
_scontrino = _scontrino+"=R"+BA.NumberToString(_reparto)+"/$"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(_prezzodet*_qtadet*100))+"/(OMAGGIO)&1";
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 if (true) break;

case 141:
this.state = 142;
 if (true) break;

case 142:
this.state = 143;
 if (true) break;

case 143:
this.state = 262;
 if (true) break;

case 144:
// cover charge, unless it belongs to another fiscal interface
this.state = 147;
// Cover charges are added only once across interfaces: they are printed when multi-fiscal mode is
// off, or when this receipt is for the default interface or for id 0. A cover count or cover price
// of zero suppresses them.
if (parent._numcoperti>0 && parent._main._prezzocoperto!=0 && (_idintfiscale==parent._main._id_int_fisc_default || _idintfiscale==0 || parent._main._multifiscalita_attiva==anywheresoftware.b4a.keywords.Common.False)) { 
this.state = 146;
}if (true) break;

case 146:
this.state = 147;
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<cmd>";
// The cover line uses the department from parent._main._ditta_valorerepartocoperto; for example, a
// price of 2.00 and 4 covers give $200 with *4.
_scontrino = _scontrino+"=R"+BA.NumberToString(parent._main._ditta_valorerepartocoperto)+"/$"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(parent._main._prezzocoperto*100))+"/*"+BA.NumberToString(parent._numcoperti)+"/(COPERTI)";
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
if (true) break;

case 147:
this.state = 150;
// An order-level discount first emits =S, then a value discount in hundredths; 5.00 becomes
// V-/$500.
if (parent._sconto_e>0) { 
this.state = 149;
}if (true) break;

case 149:
this.state = 150;
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"=S";
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"=V-/$"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(parent._sconto_e*100));
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 if (true) break;

case 150:
this.state = 155;
// When there are no payments the arrays still get one slot, because the no-payment branch and the
// cash-difference line both read index 0.
if (parent._ordine_pagamenti.length!=0) { 
this.state = 152;
}else {
this.state = 154;
}if (true) break;

case 152:
this.state = 155;
_siglapag = new String[parent._ordine_pagamenti.length];
java.util.Arrays.fill(_siglapag,"");
_pagamento = new String[parent._ordine_pagamenti.length];
java.util.Arrays.fill(_pagamento,"");
_valorepag = new double[parent._ordine_pagamenti.length];
 if (true) break;

case 154:
this.state = 155;
_siglapag = new String[(int) (1)];
java.util.Arrays.fill(_siglapag,"");
_pagamento = new String[(int) (1)];
java.util.Arrays.fill(_pagamento,"");
_valorepag = new double[(int) (1)];
 if (true) break;

case 155:
this.state = 156;
// This value from _ottienitendercontanti is used only when the order has no payments. If it is 0
// or below, the fallback is =T1/$.
_tndrcnt = parent._utils._ottienitendercontanti(ba);
_totalepag = 0;
 if (true) break;

case 156:
this.state = 201;
if (parent._ordine_pagamenti.length!=0) { 
this.state = 158;
}else {
this.state = 194;
}if (true) break;

case 158:
this.state = 159;
 if (true) break;

case 159:
// loop over the order payments
this.state = 192;
this.step206 = 1;
limit206 = (int) (parent._ordine_pagamenti.length-1);
_p = (int) (0) ;
this.state = 271;
if (true) break;

case 161:
this.state = 162;
// The running total is in currency units for the comparison with the order total, while _valorepag
// stores rounded hundredths; for example, 12.30 is stored as 1230.
_totalepag = _totalepag+parent._ordine_pagamenti[_p].ValorePagamento;
_epsnpagval = (int) (parent._ordine_pagamenti[_p].ValorePagamento*100);
_valorepag[_p] = (double) (anywheresoftware.b4a.keywords.Common.Round(parent._ordine_pagamenti[_p].ValorePagamento*100));
if (true) break;

case 162:
this.state = 191;
// A positive ValoreTender is used as the tender number directly. Otherwise a fixed number is
// chosen from the payment code.
if (parent._ordine_pagamenti[_p].ValoreTender>0) { 
this.state = 164;
}else {
this.state = 178;
}if (true) break;

case 164:
this.state = 165;
if (true) break;

case 165:
this.state = 176;
// switchObjectToInt returns the index of the matching string, so C and AC share a branch, as do T
// and AT. A code not in the list matches no case and leaves the label empty.
switch (BA.switchObjectToInt(parent._ordine_pagamenti[_p].CodicePagamento,"C","AC","P","CA","A","T","AT")) {
case 0:
case 1:
this.state = 167;
if (true) break;
case 2:
this.state = 169;
if (true) break;
case 3:
this.state = 171;
if (true) break;
case 4:
this.state = 173;
if (true) break;
case 5:
case 6:
this.state = 175;
if (true) break;
}
if (true) break;

case 167:
this.state = 176;
_pagamento[_p] = "CONTANTI";
 if (true) break;

case 169:
this.state = 176;
_pagamento[_p] = "BANCOMAT";
 if (true) break;

case 171:
this.state = 176;
_pagamento[_p] = "CARTE";
 if (true) break;

case 173:
this.state = 176;
_pagamento[_p] = "ASSEGNI";
 if (true) break;

case 175:
this.state = 176;
_pagamento[_p] = "TICKET";
 if (true) break;

case 176:
this.state = 191;
// With ValoreTender 2, the prefix becomes "=T2/$", and the amount and label are appended later.
_siglapag[_p] = "=T"+BA.NumberToString(parent._ordine_pagamenti[_p].ValoreTender)+"/$";
 if (true) break;

case 178:
this.state = 179;
if (true) break;

case 179:
this.state = 190;
// This fallback mapping sends P and CA to =T4/$, A to =T3/$ and T or AT to =T5/$. An unknown code
// leaves both the prefix and the label empty.
switch (BA.switchObjectToInt(parent._ordine_pagamenti[_p].CodicePagamento,"C","AC","P","CA","A","T","AT")) {
case 0:
case 1:
this.state = 181;
if (true) break;
case 2:
this.state = 183;
if (true) break;
case 3:
this.state = 185;
if (true) break;
case 4:
this.state = 187;
if (true) break;
case 5:
case 6:
this.state = 189;
if (true) break;
}
if (true) break;

case 181:
this.state = 190;
_pagamento[_p] = "CONTANTI";
_siglapag[_p] = "=T1/$";
 if (true) break;

case 183:
this.state = 190;
_pagamento[_p] = "BANCOMAT";
_siglapag[_p] = "=T4/$";
 if (true) break;

case 185:
this.state = 190;
_pagamento[_p] = "CARTE";
_siglapag[_p] = "=T4/$";
 if (true) break;

case 187:
this.state = 190;
_pagamento[_p] = "ASSEGNI";
_siglapag[_p] = "=T3/$";
 if (true) break;

case 189:
this.state = 190;
_pagamento[_p] = "TICKET";
_siglapag[_p] = "=T5/$";
 if (true) break;

case 190:
this.state = 191;
 if (true) break;

case 191:
this.state = 272;
 if (true) break;

case 192:
this.state = 201;
if (true) break;

case 194:
this.state = 195;
 if (true) break;

case 195:
this.state = 200;
if (_tndrcnt>0) { 
this.state = 197;
}else {
this.state = 199;
}if (true) break;

case 197:
this.state = 200;
_siglapag[(int) (0)] = "=T"+BA.NumberToString(_tndrcnt)+"/$";
 if (true) break;

case 199:
this.state = 200;
_siglapag[(int) (0)] = "=T1/$";
 if (true) break;

case 200:
this.state = 201;
_pagamento[(int) (0)] = "CONTANTI";
 if (true) break;

case 201:
// payments below the total: the difference is paid in cash
this.state = 204;
// Both sides are rounded to 2 decimals before comparing. For example, 20.00 paid against a total
// of 25.00 adds a 500-hundredths cash line. When _totalepag is 0, as in the no-payment case, no
// line is added.
if (parent._utils._round5up(ba,_totalepag,(int) (2))<parent._utils._round5up(ba,_totalesel,(int) (2)) && _totalepag!=0) { 
this.state = 203;
}if (true) break;

case 203:
this.state = 204;
_totdiffpag = 0;
_totdiffpag = (int) (anywheresoftware.b4a.keywords.Common.Round((_totalesel-_totalepag)*100));
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<cmd>";
// The difference is written with the first payment's prefix, not with a prefix chosen for cash.
_scontrino = _scontrino+_siglapag[(int) (0)]+BA.NumberToString(_totdiffpag)+"(CONTANTI)";
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 if (true) break;

case 204:
this.state = 213;
if (parent._ordine_pagamenti.length!=0) { 
this.state = 206;
}else {
this.state = 212;
}if (true) break;

case 206:
this.state = 207;
if (true) break;

case 207:
this.state = 210;
this.step258 = 1;
limit258 = (int) (parent._ordine_pagamenti.length-1);
_h = (int) (0) ;
this.state = 273;
if (true) break;

case 209:
this.state = 274;
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<cmd>";
// One tender line is written per payment, in array order, and each amount is already in
// hundredths.
_scontrino = _scontrino+_siglapag[_h]+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(_valorepag[_h]))+"("+_pagamento[_h]+")";
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
if (true) break;

case 210:
this.state = 213;
 if (true) break;

case 212:
this.state = 213;
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<cmd>";
// With no payments, the whole order total is tendered in one line, using the prefix chosen from
// _tndrcnt.
_scontrino = _scontrino+_siglapag[(int) (0)]+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(_totalesel*100))+"("+_pagamento[(int) (0)]+")";
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 if (true) break;

case 213:
this.state = 214;
// The final =c command and the closing Service tag end the document; the full text is then written
// to the log.
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<cmd>=c</cmd>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+"</Service>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
anywheresoftware.b4a.keywords.Common.LogImpl("4190185883",_scontrino,0);
if (true) break;

case 214:
this.state = 219;
// When parent._logrt is set, both the request and the reply are passed to _scrivilogrt; the
// True/False argument marks which of the two is being logged.
if (parent._logrt) { 
this.state = 216;
}if (true) break;

case 216:
this.state = 219;
parent._utils._scrivilogrt(ba,"PRINTF",parent._ipmisuratore,anywheresoftware.b4a.keywords.Common.True,_scontrino);
 if (true) break;

case 219:
this.state = 220;
_j = new httpjob();
// The job is created with the event name SendPrintF and this printreceipt as its target; WaitFor
// then waits on it through jobdone.
_j._initialize(ba,"SendPrintF",parent);
if (true) break;

case 220:
this.state = 225;
// A timeout below 5000 is raised to 10000 and written back to parent._ritardocassa, so later
// prints use the new value too. For example, 3000 becomes 10000, while 6000 stays as it is.
if (parent._ritardocassa<5000) { 
this.state = 222;
}if (true) break;

case 222:
this.state = 225;
parent._ritardocassa = (int) (10000);
 if (true) break;

case 225:
this.state = 226;
_j._getrequest().setTimeout(parent._ritardocassa);
_j._poststring("http://"+parent._ipmisuratore+"/service.cgi",_scontrino);
_j._getrequest().SetContentType("application/xml");
// WaitFor suspends this routine. Setting the state to 275 before returning makes the next resume
// call continue with the job result.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _j);
this.state = 275;
return;

case 226:
this.state = 260;
// A failed transport goes to state 253, which only clears the flag and optionally logs. A
// successful one parses the reply body.
if (_j._success) { 
this.state = 228;
}else {
this.state = 253;
}if (true) break;

case 228:
this.state = 229;
_xml = "";
_xmlp = new xml2map();
_xml = _j._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("4190185901",_xml,0);
if (true) break;

case 229:
this.state = 234;
if (parent._logrt) { 
this.state = 231;
}if (true) break;

case 231:
this.state = 234;
parent._utils._scrivilogrt(ba,"PRINTF",parent._ipmisuratore,anywheresoftware.b4a.keywords.Common.False,_xml);
 if (true) break;

case 234:
this.state = 235;
_mymap = new Map();
_mymap.Initialize();
_xmlp._initialize(ba);
if (true) break;

case 235:
// an invalid response is logged and fails the print
this.state = 240;
// A response that fails to parse is logged, the print is marked as failed and the job is
// released.
this.catchState = 239;
this.state = 237;
if (true) break;

case 237:
this.state = 240;
this.catchState = 239;
// _parse turns the XML into nested maps. If it throws, the catch block in resume sends control to
// state 239 because catchState is nonzero.
_mymap = _xmlp._parse(_xml);
 if (true) break;

case 239:
// After a parse failure, control goes straight to the cleanup state, so the error-code and
// document-number checks are skipped.
this.state = 260;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("4190185913",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_succreq = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 240:
this.state = 241;
this.catchState = 0;
_items = new Map();
// The reply is read as the nested maps Service, then Request, then its errorCode value.
_items = (Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mymap.Get((Object)("Service"))));
_mapreq = new Map();
_mapreq = (Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_items.Get((Object)("Request"))));
_errorcode = BA.ObjectToString(_mapreq.Get((Object)("errorCode")));
if (true) break;

case 241:
this.state = 244;
// Any errorCode other than "0" clears the flag, and _printf_codiceerrore maps the code to a
// message.
if ((_errorcode).equals("0") == false) { 
this.state = 243;
}if (true) break;

case 243:
this.state = 244;
_str = parent._printf_codiceerrore(_errorcode);
_succreq = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 244:
this.state = 251;
// The document numbers are read only when both lastZ and lastDocF are numeric, and a lastDocF of 0
// or below records nothing.
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.ObjectToString(_mapreq.Get((Object)("lastZ")))) && anywheresoftware.b4a.keywords.Common.IsNumber(BA.ObjectToString(_mapreq.Get((Object)("lastDocF"))))) { 
this.state = 246;
}if (true) break;

case 246:
this.state = 247;
if (true) break;

case 247:
this.state = 250;
if (BA.ObjectToNumber(_mapreq.Get((Object)("lastDocF")))>0) { 
this.state = 249;
}if (true) break;

case 249:
this.state = 250;
_receiptkey.Initialize();
_receiptkey.Put((Object)("Progressivo"),_mapreq.Get((Object)("lastDocF")));
// nChiusura is lastZ plus one, so a reply with lastDocF 57 and lastZ 12 stores Progressivo 57 and
// nChiusura 13.
_receiptkey.Put((Object)("nChiusura"),(Object)(BA.ObjectToNumber(_mapreq.Get((Object)("lastZ")))+1));
 if (true) break;

case 250:
this.state = 251;
 if (true) break;

case 251:
this.state = 260;
 if (true) break;

case 253:
this.state = 254;
_succreq = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 254:
this.state = 259;
if (parent._logrt) { 
this.state = 256;
}if (true) break;

case 256:
this.state = 259;
// The log entry joins the success flag, the job's error message and the last error from the HTTP
// service on separate lines.
parent._utils._scrivilogrt(ba,"PRINTF",parent._ipmisuratore,anywheresoftware.b4a.keywords.Common.False,BA.ObjectToString(_j._success)+"\n"+_j._errormessage+"\n"+parent._httputils2service._lasterrormessage);
 if (true) break;

case 259:
this.state = 260;
 if (true) break;

case 260:
this.state = -1;
// Every path after the request ends here: the job is released, and then StampaRTPrintF_completed
// is queued through CallSubDelayed2, so it runs after this call returns.
_j._release();
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent,"StampaRTPrintF_completed",_succreq);
if (true) break;

// for-loop conditions and increments
case 261:
this.state = 144;
// Counted-loop test: with step 1, the body runs while _i is at most limit65, and after that the
// code continues at state 144.
if (this.step65 > 0 && _i <= limit65 || this.step65 < 0 && _i >= limit65) this.state = 50;
if (true) break;

case 262:
this.state = 261;
_ocursor.Close();
// Every exit from the row body, whether a skip or a completed row, passes through this state, so
// _ocursor is closed once per visited row before the index advances.
_i = ((int)(0 + _i + this.step65)) ;
if (true) break;

case 263:
this.state = 103;
if (this.step120 > 0 && _z <= limit120 || this.step120 < 0 && _z >= limit120) this.state = 102;
if (true) break;

case 264:
this.state = 263;
_z = ((int)(0 + _z + this.step120)) ;
if (true) break;

case 265:
this.state = 107;
if (this.step129 > 0 && _z <= limit129 || this.step129 < 0 && _z >= limit129) this.state = 106;
if (true) break;

case 266:
this.state = 265;
_z = ((int)(0 + _z + this.step129)) ;
if (true) break;

case 267:
this.state = 126;
if (this.step139 > 0 && _m <= limit139 || this.step139 < 0 && _m >= limit139) this.state = 113;
if (true) break;

case 268:
this.state = 267;
_m = ((int)(0 + _m + this.step139)) ;
if (true) break;

case 269:
this.state = 124;
if (this.step152 > 0 && _z <= limit152 || this.step152 < 0 && _z >= limit152) this.state = 123;
if (true) break;

case 270:
this.state = 269;
_z = ((int)(0 + _z + this.step152)) ;
if (true) break;

case 271:
this.state = 192;
if (this.step206 > 0 && _p <= limit206 || this.step206 < 0 && _p >= limit206) this.state = 161;
if (true) break;

case 272:
this.state = 271;
_p = ((int)(0 + _p + this.step206)) ;
if (true) break;

case 273:
this.state = 210;
if (this.step258 > 0 && _h <= limit258 || this.step258 < 0 && _h >= limit258) this.state = 209;
if (true) break;

case 274:
this.state = 273;
_h = ((int)(0 + _h + this.step258)) ;
if (true) break;

case 275:
this.state = 226;
// On resume, result[0] holds the finished job. The flag starts as true here and is cleared by the
// failure checks that follow.
_j = (httpjob) result[0];
_succreq = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

			}
		}
		catch (Exception e) {
			// Exceptions are rethrown unless a try region has set catchState. Otherwise control
			// jumps there, and LastException can read the stored exception.
			if (catchState == 0)
				throw e;
			this.state = catchState;
			ba.setLastException(e);
		}
}
}
	}

	/**
	 * Holds the arguments and working variables of a second resumable routine; in this code only
	 * fields and a constructor are defined.
	 */
	public static class ResumableSub_StampaRicaricaFidelity extends BA.ResumableSub {
		int limit130;
		int step130;
		boolean _okstampa = false;
		int _repricarica = 0;
		long _idintfisric = 0L;
		SQL.CursorWrapper _rcursor = null;
		SQL.CursorWrapper _mfcursor = null;
		int _tndr = 0;
		String _tipopag = "";
		SQL.CursorWrapper _pcursor = null;
		boolean _successful = false;
		int _tndrcnt = 0;
		String _strinviato = "";
		String _sendbytes = "";
		String _mfr = "";
		byte[] _buffer = null;
		List _righedesctorec = null;
		int _r = 0;
		String _scontrino = "";
		httpjob _jfpmate = null;
		boolean _succreq = false;
		String _xml = "";
		xml2map _xmlp = null;
		Map _mymap = null;
		Map _envelope = null;
		Map _body = null;
		Map _response = null;
		Map _attributes = null;
		String _success = "";
		String _stato = "";
		String _code = "";
		String _str = "";
		long _codiceivart = 0L;
		String _matricolart = "";
		SQL.CursorWrapper _ifcursor = null;
		httpjob _jcustom = null;
		Map _mapresponse = null;
		String _successscontr = "";
		String _status = "";
		int _numdoc = 0;
		int _numchiusura = 0;
		httpjob _j = null;
		Map _items = null;
		Map _mapreq = null;
		String _errorcode = "";
		int _id_cassa = 0;
		String _anno = "";
		long _now = 0L;
		int _progressivo = 0;
		String _datadoc = "";
		String _oradoc = "";
		String _lt = "";
		SQL.CursorWrapper _ltcursor = null;
		SQL.CursorWrapper _ndcursor = null;
		SQL.CursorWrapper _prcursor = null;
		long _idop = 0L;
		String _inviato = "";
		String _qry = "";
		long _idiva = 0L;
		SQL.CursorWrapper _icursor = null;
		printreceipt parent;
		double _valore;
		int _idrepricarica;
		boolean _solovendita;
		String _numfidelity;
		long _idpag;
		long _idcliente;
		String _devcliente;

		/**
		 * Copies the owning printreceipt and the seven arguments into fields, where the routine's
		 * states can reach them after a suspension.
		 */
		public ResumableSub_StampaRicaricaFidelity(printreceipt parent, double valore, int idrepricarica, boolean solovendita, String numfidelity, long idpag,
				long idcliente, String devcliente) {
			this.parent = parent;
			_valore = valore;
			_idrepricarica = idrepricarica;
			_solovendita = solovendita;
			_numfidelity = numfidelity;
			_idpag = idpag;
			_idcliente = idcliente;
			_devcliente = devcliente;
		}
	}
}
