/*
 * Builds a fiscal receipt for one stored sale, sends it to a network fiscal printer and reports
 * the outcome asynchronously. The StampaScontrinoDaVendita resumable sub reads the sale header,
 * the detail rows and the payment rows for one document number from main_2._ssql. It appends XML
 * commands for items, item discounts, the subtotal discount and payment totals into one SOAP
 * envelope string. It posts that string over HTTP and suspends until the job's JobDone event
 * resumes it, then walks the parsed reply to decide success. The early exits and the final step
 * raise EpsonFpMate_StampaScontrinoDaVendita_completed on parent._mcallback with a boolean, and
 * the sub reads shared settings from main_2, raising the request timeout there when it is too low.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;
import java.util.Arrays;

/**
 * Instance class whose callSub answers the runtime's by-name sub lookup; the printing work lives
 * in the nested resumable classes, which reach per-instance settings such as the printer address
 * and the callback target through their parent reference.
 */
public class protocollo_epsonfpmate extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * Keeps the state of one receipt print for one document number across the HTTP wait; every
	 * local of the routine is a field so it survives each return from resume and the later
	 * re-entry.
	 */
	public static class ResumableSub_EpsonFpMate_StampaScontrinoDaVendita extends BA.ResumableSub {
		/**
		 * Only stores the owning instance and the document number; no query or request starts
		 * until resume runs with the inherited state at 0.
		 */
		public ResumableSub_EpsonFpMate_StampaScontrinoDaVendita(com.ZenvoNor.Mate.protocollo_epsonfpmate parent,long _numdoc) {
			this.parent = parent;
			this._numdoc = _numdoc;
		}
		com.ZenvoNor.Mate.protocollo_epsonfpmate parent;
		long _numdoc;
		String _scontrino = "";
		int _justification = 0;
		String _qry = "";
		SQL.CursorWrapper _ventestacursor = null;
		SQL.CursorWrapper _vendetcursor = null;
		SQL.CursorWrapper _venpagcursor = null;
		int _i = 0;
		boolean _prodottofiscale = false;
		int _decprod = 0;
		String _qtaris = "";
		double _prz = 0;
		String _descpro = "";
		int _reparto = 0;
		String _strscontop = "";
		double _scontopdet = 0;
		/**
		 * Four parallel arrays indexed by payment row number: label text, payment type code,
		 * formatted amount and printer tender index, so row p's values always sit at position p in
		 * each array.
		 */
		String[] _siglapag = null;
		String[] _pagamento = null;
		String[] _valorepag = null;
		int[] _indicepag = null;
		/**
		 * Tender value returned by utils._ottienitendercontanti, read once before the payment
		 * branch is chosen.
		 */
		int _tndrcnt = 0;
		/**
		 * Running sum of the raw Valore column over all payment rows, added before any rounding.
		 */
		double _totalepag = 0;
		int _p = 0;
		com.ZenvoNor.Mate.httpjob _jfpmate = null;
		boolean _succreq = false;
		String _xml = "";
		com.ZenvoNor.Mate.xml2map _xmlp = null;
		anywheresoftware.b4a.objects.collections.Map _mymap = null;
		anywheresoftware.b4a.objects.collections.Map _envelope = null;
		anywheresoftware.b4a.objects.collections.Map _body = null;
		anywheresoftware.b4a.objects.collections.Map _response = null;
		anywheresoftware.b4a.objects.collections.Map _addinfo = null;
		String _numscontrino = "";
		String _fiscalreceiptamount = "";
		String _fiscalreceiptdate = "";
		String _fiscalreceipttime = "";
		String _zrepnumber = "";
		anywheresoftware.b4a.objects.collections.Map _attributes = null;
		String _success = "";
		String _stato = "";
		String _code = "";
		String _str = "";
		/**
		 * Bounds of the detail-row loop: step39 is fixed at 1 and limit39 is the last row index,
		 * so a cursor of 3 rows runs _i through 0, 1 and 2.
		 */
		int step39;
		int limit39;
		/**
		 * Bounds of the payment loop, set up the same way from the payment cursor's row count.
		 */
		int step103;
		int limit103;

		// State machine: builds the fpmate SOAP receipt from the sale, posts it and waits for JobDone.
		@Override
		public void resume(BA ba, Object[] result) throws Exception{

            // The outer loop exists so that an exception caught below can jump to catchState and
            // keep running the machine instead of leaving resume.
            while (true) {
                try {
                    while (true) {
                        // Each case runs one step and sets the next state; break re-enters the
                        // switch, while return leaves resume either for good (state -1 or an early
                        // exit) or until WaitFor resumes it.
                        switch (state) {
                            case -1:
                                return;
                            // Starts the envelope: XML declaration, SOAP Envelope, Body and the
                            // printerFiscalReceipt element, each line ending in Chr(10) and inner
                            // lines indented with Chr(9), then queries the sale header row.
                            case 0:
                                this.state = 1;
                                _scontrino = "";
                                _scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+BA.ObjectToString(Common.Chr(10));
                                _scontrino = _scontrino+"<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">"+BA.ObjectToString(Common.Chr(10));
                                _scontrino = _scontrino+BA.ObjectToString(Common.Chr(9))+"<s:Body>"+BA.ObjectToString(Common.Chr(10));
                                _scontrino = _scontrino+BA.ObjectToString(Common.Chr(9))+"<printerFiscalReceipt>"+BA.ObjectToString(Common.Chr(10));
                                // Every command written by this run uses justification 1; it is
                                // never changed afterwards.
                                _justification = 1;
                                _qry = "";
                                _qry = "SELECT *";
                                _qry = _qry+" FROM "+"Vendite_Testa";
                                // The document number is a long, so concatenating it yields a
                                // plain digit sequence such as NumDoc = 1234.
                                _qry = _qry+" WHERE NumDoc = "+BA.NumberToString(_numdoc);
                                _ventestacursor = new SQL.CursorWrapper();
                                _ventestacursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery(_qry));
                                break;

                            case 1:
                                this.state = 4;
                                // A header query with no rows means the document does not exist,
                                // so the run stops before any detail or payment query.
                                if (_ventestacursor.getRowCount()==0) {
                                    this.state = 3;
                                }
                                break;

                            case 3:
                                this.state = 4;
                                // Only the header cursor is open at this point, so it is the only
                                // one closed before reporting false to the callback.
                                _ventestacursor.Close();
                                Common.ToastMessageShow(BA.ObjectToCharSequence("Vendita non trovata"),false);
                                Common.CallSubDelayed2(ba,parent._mcallback,"EpsonFpMate_StampaScontrinoDaVendita_completed",(Object)(false));
                                return;

                            case 4:
                                this.state = 5;
                                _vendetcursor = new SQL.CursorWrapper();
                                // Fixed-menu rows are tried first; this query selects the constant
                                // 0 as IDUnMisura, so these rows never take the unit-of-measure
                                // price path and keep two price decimals.
                                _qry = "SELECT Vendite_Det_MenuFissi.IDProdotto, Vendite_Det_MenuFissi.Variazioni, Vendite_Det_MenuFissi.Prezzo, Vendite_Det_MenuFissi.Descrizione, Vendite_Det_MenuFissi.Qta, Vendite_Det_MenuFissi.IDReparto, Tab_RepartiReg_Descrizioni.Descrizione AS Cat, Vendite_Det_MenuFissi.ScontoV AS ScontoV, Vendite_Det_MenuFissi.ScontoP AS ScontoP, 0 AS IDUnMisura FROM Vendite_Det_MenuFissi ";
                                _qry = _qry+" LEFT JOIN Tab_RepartiReg_Descrizioni ON Vendite_Det_MenuFissi.IDReparto = Tab_RepartiReg_Descrizioni.IDTab AND Tab_RepartiReg_Descrizioni.IDLingua = 0 WHERE Vendite_Det_MenuFissi.NumDoc = "+BA.NumberToString(_numdoc);
                                _vendetcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery(_qry));
                                break;

                            case 5:
                                this.state = 8;
                                // An empty fixed-menu result routes to the fallback query;
                                // otherwise the fixed-menu rows alone are printed and the ordinary
                                // detail rows are never read.
                                if (_vendetcursor.getRowCount()==0) {
                                    this.state = 7;
                                }
                                break;

                            case 7:
                                this.state = 8;
                                _vendetcursor.Close();
                                // No fixed-menu rows: fall back to the ordinary sale rows
                                _qry = "SELECT Vendite_Det.IDProdotto, Vendite_Det.Variazioni, Vendite_Det.Prezzo, Vendite_Det.Descrizione, Vendite_Det.Qta, Vendite_Det.IDReparto, Tab_Categorie_Descrizioni.Descrizione AS Cat, Vendite_Det.ScontoV AS ScontoV, Vendite_Det.ScontoP AS ScontoP, Listino.IDUnMisura AS IDUnMisura FROM Vendite_Det ";
                                _qry = _qry+" LEFT JOIN Listino ON Vendite_Det.IDProdotto = Listino.ID_Prodotto LEFT JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab AND Tab_Categorie_Descrizioni.IDLingua = 0 WHERE Vendite_Det.NumDoc = "+BA.NumberToString(_numdoc);
                                // The fallback joins Listino so each row carries its product's
                                // unit of measure, which can enable the per-unit pricing branch
                                // later.
                                _vendetcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery(_qry));
                                break;

                            case 8:
                                this.state = 11;
                                // Still no rows after both queries means a sale with nothing to
                                // print; the run shows a toast and reports false.
                                if (_vendetcursor.getRowCount()==0) {
                                    this.state = 10;
                                }
                                break;

                            case 10:
                                this.state = 11;
                                // Both open cursors are closed before the callback, since the
                                // final cleanup step is never reached from this exit.
                                _vendetcursor.Close();
                                _ventestacursor.Close();
                                Common.ToastMessageShow(BA.ObjectToCharSequence("Vendita senza righe"),false);
                                Common.CallSubDelayed2(ba,parent._mcallback,"EpsonFpMate_StampaScontrinoDaVendita_completed",(Object)(false));
                                return;

                            case 11:
                                this.state = 12;
                                // Payments are read with their configured ECR parameter; the LEFT
                                // JOIN keeps a payment row even when no management row matches its
                                // IDPagamento.
                                _qry = "SELECT Vendite_Pagamenti.TipoPagamento AS TipoPagamento, Vendite_Pagamenti.Valore AS Valore, Tab_TipiPagamento_Gestione.ParametroECR FROM Vendite_Pagamenti LEFT JOIN Tab_TipiPagamento_Gestione ON Vendite_Pagamenti.IDPagamento = Tab_TipiPagamento_Gestione.IDTab WHERE Vendite_Pagamenti.NumDoc = "+BA.NumberToString(_numdoc);
                                _venpagcursor = new SQL.CursorWrapper();
                                _venpagcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery(_qry));
                                break;

                            case 12:
                                this.state = 15;
                                // A sale without payments is rejected here, so every later step
                                // can rely on at least one payment row.
                                if (_venpagcursor.getRowCount()==0) {
                                    this.state = 14;
                                }
                                break;

                            case 14:
                                this.state = 15;
                                // All three cursors are open at this point and are closed before
                                // reporting false.
                                Common.ToastMessageShow(BA.ObjectToCharSequence("Vendita senza pagamento"),false);
                                _venpagcursor.Close();
                                _ventestacursor.Close();
                                _vendetcursor.Close();
                                Common.CallSubDelayed2(ba,parent._mcallback,"EpsonFpMate_StampaScontrinoDaVendita_completed",(Object)(false));
                                return;

                            case 15:
                                this.state = 16;
                                // Opens the fiscal receipt for the operator number held in
                                // main_2._accesso_opermf; the same operator value is stamped on
                                // every later command.
                                _scontrino = _scontrino+BA.ObjectToString(Common.Chr(9))+"<beginFiscalReceipt operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" />"+BA.ObjectToString(Common.Chr(10));
                                break;

                            case 16:
                                // For I = 0 To vendetCursor.RowCount-1
                                this.state = 68;
                                this.step39 = 1;
                                this.limit39 = _vendetcursor.getRowCount()-1;
                                _i = 0;
                                // Jumps to the loop test at 152 rather than straight into the
                                // body, so the bound is checked before the first row is read.
                                this.state = 152;
                                break;

                            case 18:
                                this.state = 19;
                                // Positions the cursor on row _i; every Get call in this iteration
                                // reads that row, and a row defaults to fiscal until checked.
                                _vendetcursor.setPosition(_i);
                                _prodottofiscale = true;
                                break;

                            case 19:
                                this.state = 22;
                                // IDProdotto 0 leaves the row fiscal without consulting its
                                // category; any other id is judged by
                                // utils._controllafiscalitacategoria.
                                if (_vendetcursor.GetInt("IDProdotto")!=0) {
                                    this.state = 21;
                                }
                                break;

                            case 21:
                                this.state = 22;
                                _prodottofiscale = utils._controllafiscalitacategoria(ba,_vendetcursor.GetInt("IDProdotto"));
                                break;

                            case 22:
                                this.state = 27;
                                // Non-fiscal rows produce no XML at all, not even a discount line.
                                if (!_prodottofiscale) {
                                    this.state = 24;
                                }
                                break;

                            case 24:
                                // Non-fiscal product: skip to the next row
                                this.state = 153;
                                break;

                            case 27:
                                this.state = 28;
                                // Two price decimals is the default; only a positive IDUnMisura
                                // can change it, through utils._calcoladecimaliprezzounitamisura.
                                _decprod = 2;
                                break;

                            case 28:
                                this.state = 31;
                                if (_vendetcursor.GetLong("IDUnMisura")>0) {
                                    this.state = 30;
                                }
                                break;

                            case 30:
                                this.state = 31;
                                _decprod = utils._calcoladecimaliprezzounitamisura(ba,_vendetcursor.GetLong("IDUnMisura"));
                                break;

                            case 31:
                                this.state = 32;
                                _qtaris = "";
                                break;

                            case 32:
                                this.state = 37;
                                // Whole quantities are printed without decimals: a Qta of 3.0
                                // passes the modulo test and is written as "3" via GetInt, while
                                // 1.5 fails it and is written as "1.5".
                                if (_vendetcursor.GetDouble("Qta").doubleValue()%1==0) {
                                    this.state = 34;
                                } else {
                                    this.state = 36;
                                }
                                break;

                            case 34:
                                this.state = 37;
                                _qtaris = BA.NumberToString(_vendetcursor.GetInt("Qta"));
                                break;

                            case 36:
                                this.state = 37;
                                _qtaris = BA.NumberToString(_vendetcursor.GetDouble("Qta"));
                                break;

                            case 37:
                                this.state = 38;
                                // Prezzo is read as text and parsed, so a non-numeric value throws
                                // NumberFormatException; catchState is 0 here, so the catch
                                // handler rethrows it out of resume and no callback is raised.
                                _prz = utils._round5up(ba,Double.parseDouble(_vendetcursor.GetString("Prezzo")),2);
                                break;

                            case 38:
                                this.state = 41;
                                // More than two decimals marks a price per unit of measure, such
                                // as a price per kilogram.
                                if (_decprod>2) {
                                    this.state = 40;
                                }
                                break;

                            case 40:
                                // Price per unit of measure: print the row total with quantity 1
                                this.state = 41;
                                // Example: _qtaris "0.75" and price 12.40 with _decprod 3 give 9.3
                                // as the printed unit price, and the quantity becomes "1" so the
                                // printer total matches the row value.
                                _prz = utils._round5up(ba,Double.parseDouble(_qtaris)*_prz,_decprod);
                                _qtaris = "1";
                                break;

                            case 41:
                                this.state = 44;
                                // Rows with a zero price are dropped only when the shared setting
                                // main_2._escludiprezzozeroscontrino is "1"; otherwise they are
                                // printed at 0.
                                if (_prz==0 && main_2._escludiprezzozeroscontrino.equals("1")) {
                                    this.state = 43;
                                }
                                break;

                            case 43:
                                this.state = 153;
                                break;

                            case 44:
                                this.state = 45;
                                _descpro = "";
                                // The description is passed through
                                // utils._controllastringascontrino before being placed inside an
                                // XML attribute.
                                _descpro = utils._controllastringascontrino(ba,_vendetcursor.GetString("Descrizione"));
                                break;

                            case 45:
                                this.state = 48;
                                // Descriptions longer than 30 characters are cut to the first 30;
                                // a 35-character name loses its last 5.
                                if (_descpro.length()>30) {
                                    this.state = 47;
                                }
                                break;

                            case 47:
                                this.state = 48;
                                _descpro = _descpro.substring(0,30);
                                break;

                            case 48:
                                this.state = 53;
                                // Zero-quantity rows are skipped here, after price and description
                                // are computed, so they emit nothing.
                                if (_vendetcursor.GetDouble("Qta").doubleValue()==0) {
                                    this.state = 50;
                                }
                                break;

                            case 50:
                                this.state = 153;
                                break;

                            case 53:
                                this.state = 54;
                                // The department number comes from utils._calcolarepartovalore on
                                // the row's IDReparto and is reused by this row's discount line.
                                _reparto = utils._calcolarepartovalore(ba,_vendetcursor.GetString("IDReparto"));
                                // One printRecItem per printed row, carrying operator,
                                // description, quantity, unit price, department and justification.
                                _scontrino = _scontrino+BA.ObjectToString(Common.Chr(9))+"<printRecItem operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" description= \""+_descpro+"\" quantity=\""+_qtaris+"\" unitPrice=\""+BA.NumberToString(_prz)+"\" department=\""+BA.NumberToString(_reparto)+"\" justification=\""+BA.NumberToString(_justification)+"\" />"+BA.ObjectToString(Common.Chr(10));
                                break;

                            case 54:
                                this.state = 67;
                                // A discount line is written only when the value discount ScontoV
                                // is nonzero; the percentage ScontoP only shapes its label.
                                if (_vendetcursor.GetDouble("ScontoV").doubleValue()!=0) {
                                    this.state = 56;
                                }
                                break;

                            case 56:
                                this.state = 57;
                                _strscontop = "";
                                // The percentage is rounded to two decimals before being checked
                                // and formatted.
                                _scontopdet = utils._round5up(ba,_vendetcursor.GetDouble("ScontoP"),2);
                                break;

                            case 57:
                                this.state = 66;
                                // A zero percentage leaves the label suffix empty, so the line
                                // reads just SCONTO.
                                if (_scontopdet!=0) {
                                    this.state = 59;
                                }
                                break;

                            case 59:
                                this.state = 60;
                                break;

                            case 60:
                                this.state = 65;
                                // Whole percentages print without decimals: ScontoP 10 gives "
                                // 10%", so the description is "SCONTO 10%"; a fractional value
                                // such as 12.5 is formatted by utils._formattaprezzo instead.
                                if (_scontopdet%1==0) {
                                    this.state = 62;
                                } else {
                                    this.state = 64;
                                }
                                break;

                            case 62:
                                this.state = 65;
                                _strscontop = " "+BA.NumberToString(Common.Round(_scontopdet))+"%";
                                break;

                            case 64:
                                this.state = 65;
                                _strscontop = " "+utils._formattaprezzo(ba,BA.NumberToString(_scontopdet))+"%";
                                break;

                            case 65:
                                this.state = 66;
                                break;

                            case 66:
                                this.state = 67;
                                // Item adjustment type 0 with the row's ScontoV as amount, charged
                                // against the same department as the item just printed.
                                _scontrino = _scontrino+BA.ObjectToString(Common.Chr(9))+"<printRecItemAdjustment  operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" adjustmentType=\""+BA.NumberToString(0)+"\" description=\"SCONTO"+_strscontop+"\" amount=\""+BA.NumberToString(_vendetcursor.GetDouble("ScontoV"))+"\" department=\""+BA.NumberToString(_reparto)+"\" justification=\""+BA.NumberToString(_justification)+"\" /> ";
                                break;

                            case 67:
                                this.state = 153;
                                break;

                            case 68:
                                this.state = 69;
                                // Back to the header row for the document-level discount; the
                                // header cursor has exactly the rows for this NumDoc, and row 0 is
                                // used.
                                _ventestacursor.setPosition(0);
                                break;

                            case 69:
                                this.state = 72;
                                // Only a positive ValoreSconto produces a subtotal adjustment;
                                // zero or negative values are ignored.
                                if (_ventestacursor.GetDouble("ValoreSconto")>0) {
                                    this.state = 71;
                                }
                                break;

                            case 71:
                                this.state = 72;
                                // Subtotal adjustment type 2 with the header discount rounded to
                                // two decimals, written once after all item lines.
                                _scontrino = _scontrino+BA.ObjectToString(Common.Chr(9))+"<printRecSubtotalAdjustment operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" adjustmentType=\"2\" description=\"SCONTO :\" amount=\""+BA.NumberToString(utils._round5up(ba,_ventestacursor.GetDouble("ValoreSconto").doubleValue(),2))+"\"  justification=\""+BA.NumberToString(_justification)+"\" />"+BA.ObjectToString(Common.Chr(10));
                                break;

                            case 72:
                                this.state = 77;
                                // The payment query returned rows by this point, so the four
                                // arrays get one slot per payment row; two payments give arrays of
                                // length 2.
                                if (_venpagcursor.getRowCount()!=0) {
                                    this.state = 74;
                                } else {
                                    this.state = 76;
                                }
                                break;

                            case 74:
                                this.state = 77;
                                _siglapag = new String[_venpagcursor.getRowCount()];
                                Arrays.fill(_siglapag,"");
                                _pagamento = new String[_venpagcursor.getRowCount()];
                                Arrays.fill(_pagamento,"");
                                _valorepag = new String[_venpagcursor.getRowCount()];
                                Arrays.fill(_valorepag,"");
                                _indicepag = new int[_venpagcursor.getRowCount()];
                                break;

                            case 76:
                                this.state = 77;
                                _siglapag = new String[1];
                                Arrays.fill(_siglapag,"");
                                _pagamento = new String[1];
                                Arrays.fill(_pagamento,"");
                                _valorepag = new String[1];
                                Arrays.fill(_valorepag,"");
                                _indicepag = new int[1];
                                break;

                            case 77:
                                this.state = 78;
                                _tndrcnt = utils._ottienitendercontanti(ba);
                                _totalepag = 0;
                                break;

                            case 78:
                                this.state = 123;
                                if (_venpagcursor.getRowCount()!=0) {
                                    this.state = 80;
                                } else {
                                    this.state = 116;
                                }
                                break;

                            case 80:
                                this.state = 81;
                                break;

                            case 81:
                                // For p = 0 To VenPagCursor.RowCount-1
                                this.state = 114;
                                this.step103 = 1;
                                this.limit103 = _venpagcursor.getRowCount()-1;
                                _p = 0;
                                this.state = 154;
                                break;

                            case 83:
                                this.state = 84;
                                _venpagcursor.setPosition(_p);
                                _totalepag = _totalepag+_venpagcursor.GetDouble("Valore");
                                // The amount printed for this payment is its Valore rounded to two
                                // decimals, while _totalepag keeps the unrounded sum.
                                _valorepag[_p] = BA.NumberToString(utils._round5up(ba,_venpagcursor.GetDouble("Valore").doubleValue(),2));
                                break;

                            case 84:
                                // Payment with a printer tender index configured vs. default indices
                                this.state = 113;
                                // A positive ParametroECR is used verbatim as the tender index;
                                // otherwise the index comes from the fixed defaults in the branch
                                // at 101.
                                if (_venpagcursor.GetInt("ParametroECR")>0) {
                                    this.state = 86;
                                } else {
                                    this.state = 100;
                                }
                                break;

                            case 86:
                                this.state = 87;
                                break;

                            case 87:
                                this.state = 98;
                                // Payment codes map to a label and a payment type: C and AC cash
                                // type 0, P and CA type 2, A type 1, T and AT type 3.
                                if (_venpagcursor.GetString("TipoPagamento").equals("C") || _venpagcursor.GetString("TipoPagamento").equals("AC")) {
                                    this.state = 89;
                                } else if (_venpagcursor.GetString("TipoPagamento").equals("P")) {
                                    this.state = 91;
                                } else if (_venpagcursor.GetString("TipoPagamento").equals("CA")) {
                                    this.state = 93;
                                } else if (_venpagcursor.GetString("TipoPagamento").equals("A")) {
                                    this.state = 95;
                                } else if (_venpagcursor.GetString("TipoPagamento").equals("T") || _venpagcursor.GetString("TipoPagamento").equals("AT")) {
                                    this.state = 97;
                                }
                                break;

                            case 89:
                                this.state = 98;
                                _pagamento[_p] = "CONTANTI";
                                _siglapag[_p] = "0";
                                break;

                            case 91:
                                this.state = 98;
                                _pagamento[_p] = "BANCOMAT";
                                _siglapag[_p] = "2";
                                break;

                            case 93:
                                this.state = 98;
                                _pagamento[_p] = "CARTE";
                                _siglapag[_p] = "2";
                                break;

                            case 95:
                                this.state = 98;
                                _pagamento[_p] = "ASSEGNI";
                                _siglapag[_p] = "1";
                                break;

                            case 97:
                                this.state = 98;
                                _pagamento[_p] = "TICKET";
                                _siglapag[_p] = "3";
                                break;

                            case 98:
                                this.state = 113;
                                // Set for every payment on this branch, even when TipoPagamento
                                // matches none of the codes and label and type stay empty strings.
                                _indicepag[_p] = _venpagcursor.GetInt("ParametroECR");
                                break;

                            case 100:
                                this.state = 101;
                                break;

                            case 101:
                                this.state = 112;
                                // Same code mapping as above, with default indices: 0 for cash and
                                // cheques, 1 for the other types.
                                if (_venpagcursor.GetString("TipoPagamento").equals("C") || _venpagcursor.GetString("TipoPagamento").equals("AC")) {
                                    this.state = 103;
                                } else if (_venpagcursor.GetString("TipoPagamento").equals("P")) {
                                    this.state = 105;
                                } else if (_venpagcursor.GetString("TipoPagamento").equals("CA")) {
                                    this.state = 107;
                                } else if (_venpagcursor.GetString("TipoPagamento").equals("A")) {
                                    this.state = 109;
                                } else if (_venpagcursor.GetString("TipoPagamento").equals("T") || _venpagcursor.GetString("TipoPagamento").equals("AT")) {
                                    this.state = 111;
                                }
                                break;

                            case 103:
                                this.state = 112;
                                _siglapag[_p] = "0";
                                _pagamento[_p] = "CONTANTI";
                                // For an unmatched TipoPagamento on this branch nothing is
                                // written, so the slot keeps "" for label and type and the int
                                // array's default 0 as index.
                                _indicepag[_p] = 0;
                                break;

                            case 105:
                                this.state = 112;
                                _siglapag[_p] = "2";
                                _pagamento[_p] = "BANCOMAT";
                                _indicepag[_p] = 1;
                                break;

                            case 107:
                                this.state = 112;
                                _siglapag[_p] = "2";
                                _pagamento[_p] = "CARTE";
                                _indicepag[_p] = 1;
                                break;

                            case 109:
                                this.state = 112;
                                _siglapag[_p] = "1";
                                _pagamento[_p] = "ASSEGNI";
                                _indicepag[_p] = 0;
                                break;

                            case 111:
                                this.state = 112;
                                _siglapag[_p] = "3";
                                _pagamento[_p] = "TICKET";
                                _indicepag[_p] = 1;
                                break;

                            case 112:
                                this.state = 113;
                                break;

                            case 113:
                                this.state = 155;
                                // One printRecTotal per payment row with its own amount, so a sale
                                // paid 20 in cash and 15 by card yields two total lines.
                                _scontrino = _scontrino+BA.ObjectToString(Common.Chr(9))+"<printRecTotal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" description=\""+_pagamento[_p]+"\" payment=\""+_valorepag[_p]+"\" paymentType=\""+_siglapag[_p]+"\" index=\""+BA.NumberToString(_indicepag[_p])+"\" justification=\""+BA.NumberToString(_justification)+"\" />"+BA.ObjectToString(Common.Chr(10));
                                break;

                            case 114:
                                this.state = 123;
                                break;

                            case 116:
                                this.state = 117;
                                break;

                            case 117:
                                this.state = 122;
                                if (_tndrcnt>0) {
                                    this.state = 119;
                                } else {
                                    this.state = 121;
                                }
                                break;

                            case 119:
                                this.state = 122;
                                _siglapag[0] = "0";
                                _indicepag[0] = _tndrcnt;
                                break;

                            case 121:
                                this.state = 122;
                                _siglapag[0] = "0";
                                _indicepag[0] = 0;
                                break;

                            case 122:
                                this.state = 123;
                                _pagamento[0] = "CONTANTI";
                                _scontrino = _scontrino+BA.ObjectToString(Common.Chr(9))+"<printRecTotal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" description=\""+_pagamento[0]+"\" payment=\""+BA.NumberToString(_totalepag)+"\" paymentType=\""+_siglapag[0]+"\" index=\""+BA.NumberToString(_indicepag[0])+"\" justification=\""+BA.NumberToString(_justification)+"\" />"+BA.ObjectToString(Common.Chr(10));
                                break;

                            case 123:
                                this.state = 124;
                                // Closes the receipt and the envelope elements, so the string is
                                // complete before the request is created.
                                _scontrino = _scontrino+BA.ObjectToString(Common.Chr(9))+"<endFiscalReceipt operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" />"+BA.ObjectToString(Common.Chr(10));
                                _scontrino = _scontrino+BA.ObjectToString(Common.Chr(9))+BA.ObjectToString(Common.Chr(9))+"</printerFiscalReceipt>"+BA.ObjectToString(Common.Chr(10));
                                _scontrino = _scontrino+BA.ObjectToString(Common.Chr(9))+"</s:Body>"+BA.ObjectToString(Common.Chr(10));
                                _scontrino = _scontrino+"</s:Envelope>"+BA.ObjectToString(Common.Chr(10));
                                // Initialised with an empty job name and this instance as target,
                                // so the JobDone event is waited for on the job object itself.
                                _jfpmate = new com.ZenvoNor.Mate.httpjob();
                                _jfpmate._initialize(ba,"",parent);
                                Common.LogImpl("4196804874",_scontrino,0);
                                // Posts the envelope to the CGI path on the host held in
                                // parent._ipmisuratore; the content type and SOAPAction header are
                                // set on the request right after the post call.
                                _jfpmate._poststring("http://"+parent._ipmisuratore+"/cgi-bin/fpmate.cgi",_scontrino);
                                _jfpmate._getrequest().SetContentType("text/xml");
                                // An empty SOAPAction header is sent alongside the text/xml
                                // content type.
                                _jfpmate._getrequest().SetHeader("SOAPAction","");
                                break;

                            case 124:
                                // Minimum request timeout of 15 seconds
                                this.state = 129;
                                // The value is written back into the shared main_2._ritardocassa,
                                // so a setting of 8000 ms becomes 15000 for this and every later
                                // request that reads it.
                                if (main_2._ritardocassa<15000) {
                                    this.state = 126;
                                }
                                break;

                            case 126:
                                this.state = 129;
                                main_2._ritardocassa = 15000;
                                break;

                            case 129:
                                this.state = 130;
                                // The timeout is applied in milliseconds to this request.
                                _jfpmate._getrequest().setTimeout(main_2._ritardocassa);
                                // Suspends the sub: state becomes 156 and resume returns; when the
                                // job raises JobDone, resume is called again with the job in
                                // result[0].
                                Common.WaitFor("jobdone", ba, this, _jfpmate);
                                this.state = 156;
                                return;

                            case 130:
                                this.state = 151;
                                // A failed HTTP job skips parsing and goes to 150, which logs the
                                // job's and the service's error messages and reports false.
                                if (_jfpmate._success) {
                                    this.state = 132;
                                } else {
                                    this.state = 150;
                                }
                                break;

                            case 132:
                                this.state = 133;
                                _succreq = true;
                                _xml = "";
                                // _succreq starts true on a successful HTTP job and is set false
                                // only when the reply lacks addInfo or reports success false.
                                _xmlp = new com.ZenvoNor.Mate.xml2map();
                                _xml = _jfpmate._getstring();
                                Common.LogImpl("4196804892",_xml,0);
                                _mymap = new Map();
                                _mymap.Initialize();
                                _xmlp._initialize(ba);
                                break;

                            case 133:
                                this.state = 138;
                                // While parsing, catchState 137 sends any exception to the logging
                                // step instead of out of resume.
                                this.catchState = 137;
                                this.state = 135;
                                break;

                            case 135:
                                this.state = 138;
                                this.catchState = 137;
                                // If the parse throws, _mymap keeps the empty map created at 132,
                                // so the lookups below find no Envelope and the run ends with
                                // false.
                                _mymap = _xmlp._parse(_xml);
                                break;

                            // Logs the parse exception and clears catchState so later failures
                            // propagate again.
                            case 137:
                                this.state = 138;
                                this.catchState = 0;
                                Common.LogImpl("4196804900",BA.ObjectToString(Common.LastException(ba)),0);
                                break;

                            case 138:
                                this.state = 139;
                                this.catchState = 0;
                                _envelope = new Map();
                                // The reply is walked Envelope, Body, response, addInfo; each
                                // level is read only if the level above is initialised, so a
                                // missing element leaves all deeper maps uninitialised instead of
                                // failing.
                                _envelope = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mymap.Get((Object)("Envelope"))));
                                _body = new Map();
                                if (_envelope.IsInitialized()) {
                                    _body = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_envelope.Get((Object)("Body"))));
                                }
                                _response = new Map();
                                if (_body.IsInitialized()) {
                                    _response = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_body.Get((Object)("response"))));
                                }
                                _addinfo = new Map();
                                if (_response.IsInitialized()) {
                                    _addinfo = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_response.Get((Object)("addInfo"))));
                                }
                                break;

                            case 139:
                                this.state = 148;
                                // A reply without addInfo counts as failure, even when the HTTP
                                // call itself succeeded.
                                if (_addinfo.IsInitialized()) {
                                    this.state = 141;
                                } else {
                                    this.state = 147;
                                }
                                break;

                            case 141:
                                this.state = 142;
                                // Receipt number, amount, date, time and Z report number are read
                                // from addInfo; of these values only success, status and code feed
                                // the outcome.
                                _numscontrino = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptNumber")));
                                _fiscalreceiptamount = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptAmount")));
                                _fiscalreceiptdate = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptDate")));
                                _fiscalreceipttime = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptTime")));
                                _zrepnumber = BA.ObjectToString(_addinfo.Get((Object)("zRepNumber")));
                                // The success, status and code attributes come from the response
                                // element, not from addInfo.
                                _attributes = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_response.Get((Object)("Attributes"))));
                                _success = BA.ObjectToString(_attributes.Get((Object)("success")));
                                _stato = BA.ObjectToString(_attributes.Get((Object)("status")));
                                _code = BA.ObjectToString(_attributes.Get((Object)("code")));
                                Common.LogImpl("4196804925",_success,0);
                                Common.LogImpl("4196804926",_stato,0);
                                break;

                            case 142:
                                this.state = 145;
                                // Only the exact text "false" fails the print; any other success
                                // value, including a missing one, keeps _succreq true.
                                if (_success.equals("false")) {
                                    this.state = 144;
                                }
                                break;

                            case 144:
                                this.state = 145;
                                _str = "";
                                // Shows the printer's code and status joined by " - " in a dialog,
                                // for example "code - status" text built from the two attributes.
                                _str = _code+" - "+_stato;
                                Common.MsgboxAsync(BA.ObjectToCharSequence(_str),BA.ObjectToCharSequence("GenialMate"),ba);
                                _succreq = false;
                                break;

                            case 145:
                                this.state = 148;
                                break;

                            case 147:
                                this.state = 148;
                                // No addInfo element in the reply: report failure without showing
                                // a dialog.
                                _succreq = false;
                                break;

                            case 148:
                                this.state = 151;
                                break;

                            case 150:
                                this.state = 151;
                                Common.LogImpl("4196804940",BA.ObjectToString(_jfpmate._success),0);
                                Common.LogImpl("4196804941",_jfpmate._errormessage,0);
                                Common.LogImpl("4196804942",httputils2service._lasterrormessage,0);
                                _succreq = false;
                                break;

                            case 151:
                                this.state = -1;
                                // Final step for every outcome after the request: releases the
                                // job, closes the three cursors and reports _succreq to the
                                // callback.
                                _jfpmate._release();
                                _ventestacursor.Close();
                                _vendetcursor.Close();
                                _venpagcursor.Close();
                                Common.CallSubDelayed2(ba,parent._mcallback,"EpsonFpMate_StampaScontrinoDaVendita_completed",(Object)(_succreq));
                                break;

                            case 152:
                                this.state = 68;
                                // Loop test for the detail rows: with step 1 the body at 18 runs
                                // while _i is at most limit39, otherwise control moves on to the
                                // discount and payment steps at 68.
                                if ((step39 > 0 && _i <= limit39) || (step39 < 0 && _i >= limit39)) this.state = 18;
                                break;

                            case 153:
                                this.state = 152;
                                // Every skip inside the row body lands here, so a skipped row
                                // still advances _i.
                                _i = _i + step39;
                                break;

                            case 154:
                                this.state = 114;
                                // Loop test for the payments: body at 83 while _p is at most
                                // limit103, then 114 closes the receipt.
                                if ((step103 > 0 && _p <= limit103) || (step103 < 0 && _p >= limit103)) this.state = 83;
                                break;

                            case 155:
                                this.state = 154;
                                _p = _p + step103;
                                break;

                            case 156:
                                this.state = 130;
                                // Takes the job that raised JobDone and resets _succreq to false;
                                // the success check that follows sets it again.
                                _jfpmate = (com.ZenvoNor.Mate.httpjob) result[0];
                                _succreq = false;
                                break;

                            default:
                                break;
                        }
                    }
                } catch (Exception e) {
                    // With catchState 0 no handler is active, so the exception leaves resume;
                    // otherwise the state jumps to the handler and the exception is stored for
                    // Common.LastException.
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
 * Holds the state of a StampaScontrinoCortesia run for one document number; the constructor stores
 * only the owning instance and that number.
 */
public static class ResumableSub_EpsonFPMate_StampaScontrinoCortesia extends BA.ResumableSub {
		public ResumableSub_EpsonFPMate_StampaScontrinoCortesia(com.ZenvoNor.Mate.protocollo_epsonfpmate parent,long _numdoc) {
			this.parent = parent;
			this._numdoc = _numdoc;
		}
		com.ZenvoNor.Mate.protocollo_epsonfpmate parent;
		long _numdoc;
		/**
		 * Per-run fields, including header, issuer and detail cursors, parallel text arrays and
		 * the same HTTP reply fields as the receipt sub.
		 */
		anywheresoftware.b4a.objects.collections.Map _receiptkey = null;
		String _scontrino = "";
		int _justification = 0;
		int _numcol = 0;
		String _progress = "";
		String _datadoc = "";
		String _oradoc = "";
		long _idintfisc = 0L;
		SQL.CursorWrapper _tescursor = null;
		SQL.CursorWrapper _emecursor = null;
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
		SQL.CursorWrapper _detcursor = null;
		int _i = 0;
		String _descitem = "";
		int _decprod = 0;
		double _qtaitem = 0;
		String[] _arrayprod = null;
		int _p = 0;
		com.ZenvoNor.Mate.httpjob _jfpmate = null;
		boolean _succreq = false;
		String _xml = "";
		com.ZenvoNor.Mate.xml2map _xmlp = null;
		anywheresoftware.b4a.objects.collections.Map _mymap = null;
		anywheresoftware.b4a.objects.collections.Map _envelope = null;
		anywheresoftware.b4a.objects.collections.Map _body = null;
		anywheresoftware.b4a.objects.collections.Map _response = null;
		anywheresoftware.b4a.objects.collections.Map _addinfo = null;
		String _numscontrino = "";
		String _fiscalreceiptamount = "";
		String _fiscalreceiptdate = "";
		String _fiscalreceipttime = "";
		String _zrepnumber = "";
		anywheresoftware.b4a.objects.collections.Map _attributes = null;
		String _success = "";
		String _stato = "";
		String _code = "";
		String _str = "";
		/**
		 * Start and end bounds for the counted loops of this run, one step and limit pair per
		 * loop.
		 */
		int step49;
		int limit49;
		int step52;
		int limit52;
		int step55;
		int limit55;
		int step58;
		int limit58;
		int step70;
		int limit70;
		int step80;
		int limit80;
}
	/**
	 * By-name sub dispatch required by BA.SubDelegator: records the sender for the runtime and
	 * answers SubNotFound, leaving the lookup to the default mechanism.
	 */
	public Object callSub(String method, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
