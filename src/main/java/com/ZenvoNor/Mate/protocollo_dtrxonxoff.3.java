/*
 * Voids a previously printed receipt on a fiscal printer reached over a TCP socket, then records
 * the void in the local sales database. The one resumable sub runs as a numbered state machine. It
 * connects and opens the parent's stream, sends the void command, and loads the sale header,
 * detail rows and payments with SQL. It then asks the printer for its counters and passes
 * everything to printreceipt for saving. The socket, stream, printer address, port and callback
 * target belong to the parent instance, so any other code using that parent shares them. Each
 * planned exit path reports to the parent's callback through DTRXonXoff_AnnullaScontrino_completed
 * with a success flag.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;
import java.util.Arrays;

/**
 * The resumable sub below reaches its connection objects, printer address and callback target only
 * through this instance, held in its parent field.
 */
public class protocollo_dtrxonxoff extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        return BA.SubDelegator.SubNotFound;
    }

    // Resumable sub that voids a receipt on the XonXoff fiscal printer and saves the void locally.
    public static class ResumableSub_DTRXonXoff_AnnullaScontrino extends BA.ResumableSub {
        /**
         * The limit/step pairs bound the two counted loops: limit84 and step84 drive _i over the
         * detail rows, and limit138 and step138 drive _p over the payment rows.
         */
        int limit138;
        int limit84;
        int step138;
        int step84;
        /**
         * Filled with Progressivo and nChiusura taken from the printer's reply to "?", or with
         * zeros when the reply has fewer than two H-separated parts, and then passed to the local
         * save.
         */
        Map _receiptkey = null;
        /**
         * The tag array is read by position: index 0 is the receipt number, 1 the closure number
         * and 2 the slash-separated document date.
         */
        Object[] _tags = null;
        String _prog = "";
        String _chiusu = "";
        String _datadoc = "";
        String _datadoc2 = "";
        /**
         * Key handed to the local save: Logotipo from the sale header, padded receipt number,
         * unconverted date, two-character year and the document number.
         */
        Object[] _chiave = null;
        List _listprod = null;
        List _listpag = null;
        Map _mapvenddet = null;
        Map _mapvendpag = null;
        String[] _datatemp = null;
        String _anno = "";
        String _strannullo = "";
        boolean _annsuccess = false;
        boolean _successful = false;
        String _qry = "";
        /**
         * These cursors start null and are opened only after a successful connection, which is why
         * the final cleanup state checks them before closing.
         */
        SQL.CursorWrapper _ventestacursor = null;
        SQL.CursorWrapper _vendetcursor = null;
        SQL.CursorWrapper _venpagcursor = null;
        int _i = 0;
        boolean _prodottofiscale = false;
        String _qtaris = "";
        double _prz = 0.0;
        String _descpro = "";
        int _reparto = 0;
        double _sconto = 0.0;
        String[] _siglapag = null;
        String[] _pagamento = null;
        String[] _valorepag = null;
        int[] _indicepag = null;
        int _tndrcnt = 0;
        double _totalepag = 0.0;
        int _p = 0;
        double _valoreriga = 0.0;
        double _pagval = 0.0;
        /**
         * The raw bytes of the printer's reply to "?" arrive here, and _mfr holds them decoded as
         * UTF-8 text.
         */
        byte[] _buffer = null;
        String _mfr = "";
        String[] _splitmfr = null;
        int _progultimoscontrino = 0;
        int _progultimachiusura = 0;
        printreceipt _prtrec = null;
        /**
         * Owner instance whose socket, stream, printer address, port and callback target every
         * state uses.
         */
        protocollo_dtrxonxoff parent;
        /**
         * Both must be set before the first resume: _tag must hold an Object[] with at least three
         * elements, and _numdoc selects the sale rows in every query.
         */
        Object _tag;
        long _numdoc;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Keeps running cases until one returns, either to wait for an event or to end at
            // state -1.
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            state = 1;
                            _receiptkey = new Map();
                            _tags = (Object[]) _tag;
                            // The closure and receipt numbers are read from the tag array first,
                            // so the padding below applies to the values the caller supplied.
                            _prog = BA.ObjectToString(_tags[0]);
                            _chiusu = BA.ObjectToString(_tags[1]);
                            _datadoc = BA.ObjectToString(_tags[2]);
                            // A second copy of the date keeps the slash form for the save key,
                            // while _datadoc is rewritten below for the printer command.
                            _datadoc2 = BA.ObjectToString(_tags[2]);
                            // The five slots start as placeholder objects and are overwritten once
                            // the sale header is found.
                            _chiave = new Object[5];
                            for (int index = 0; index < _chiave.length; index++) {
                                _chiave[index] = new Object();
                            }
                            _listprod = new List();
                            _listprod.Initialize();
                            _listpag = new List();
                            _listpag.Initialize();
                            _mapvenddet = new Map();
                            _mapvendpag = new Map();
                            // Both numbers go through utils._riempistringasx with width 4 and fill
                            // "0" before being put into the void command.
                            _chiusu = utils._riempistringasx(ba, _chiusu, 4, "0");
                            _prog = utils._riempistringasx(ba, _prog, 4, "0");
                            // The date parts are reversed: a date written as AAAA/BB/CC becomes
                            // "CCBBAAAA", and the year becomes the third and fourth characters of
                            // AAAA, so the first field must be at least four characters long or
                            // substring throws.
                            _datatemp = Regex.Split("/", _datadoc);
                            _datadoc = _datatemp[2] + _datatemp[1] + _datatemp[0];
                            _anno = _datatemp[0].substring(2, 4);
                            _strannullo = "";
                            _annsuccess = false;
                            break;
                        case 1:
                            state = 4;
                            // Initializes the socket only if it is not already initialized, so a
                            // socket left from an earlier run is reused.
                            if (Common.Not(parent._xonxoffsocket.IsInitialized())) {
                                state = 3;
                            }
                            break;
                        case 3:
                            state = 4;
                            parent._xonxoffsocket.Initialize("XonXoffSocket");
                            break;
                        case 4:
                            state = 5;
                            // The port is kept as a string and parsed through a double, so "1234"
                            // and "1234.0" both give 1234; the connection attempt times out after
                            // 5000 ms.
                            parent._xonxoffsocket.Connect(ba, parent._ipmisuratore,
                                    (int) Double.parseDouble(parent._portamisuratore), 5000);
                            // Suspends until the socket's Connected event fires; state 116 then
                            // stores its Boolean result and moves on to state 5.
                            Common.WaitFor("xonxoffsocket_connected", ba, this, null);
                            state = 116;
                            return;
                        case 5:
                            state = 115;
                            // A failed connection goes straight to state 114, which reports false
                            // without touching the database.
                            if (_successful) {
                                state = 7;
                            } else {
                                state = 114;
                            }
                            break;
                        case 7:
                            state = 8;
                            break;
                        case 8:
                            state = 17;
                            // Stream setup is skipped when the socket is not initialized;
                            // execution then goes directly to building the void command.
                            if (parent._xonxoffsocket.IsInitialized()) {
                                state = 10;
                            }
                            break;
                        case 10:
                            state = 11;
                            break;
                        case 11:
                            state = 16;
                            // Setting catchState to 15 makes any exception thrown while the stream
                            // is being opened jump to the failure case instead of escaping resume.
                            catchState = 15;
                            state = 13;
                            break;
                        case 13:
                            state = 16;
                            catchState = 15;
                            // The stream wraps the socket's input and output, and its events are
                            // raised under the prefix "XonXoffStream", which the later wait for
                            // newdata relies on.
                            parent._xonxoffstream.Initialize(ba, parent._xonxoffsocket.getInputStream(),
                                    parent._xonxoffsocket.getOutputStream(), "XonXoffStream");
                            break;
                        case 15:
                            state = 16;
                            catchState = 0;
                            // This failure path shows a toast, closes the stream and socket, and
                            // reports false itself, returning before the common cleanup in state
                            // 115.
                            Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,
                                    "Impossibile stampare l'annullo dello scontrino", main_2._linguamate)), true);
                            parent._xonxoffstream.Close();
                            parent._xonxoffsocket.Close();
                            Common.CallSubDelayed2(ba, parent._mcallback, "DTRXonXoff_AnnullaScontrino_completed",
                                    false);
                            return;
                        case 16:
                            state = 17;
                            // Resets catchState so that exceptions raised from this point on are
                            // rethrown from resume.
                            catchState = 0;
                            break;
                        case 17:
                            state = 18;
                            // Builds the void command from the padded closure number, padded
                            // receipt number and reordered date: with padded values C and P and
                            // date D it is the quoted text "C-P-D" followed by 105M.
                            _strannullo = "\"" + _chiusu + "-" + _prog + "-" + _datadoc + "\"105M";
                            // The void command is written before the sale is looked up, so the
                            // early exits that follow happen after the printer has already
                            // received it.
                            parent._xonxoffstream.Write(_strannullo.getBytes("UTF8"));
                            _qry = "";
                            // The document number is concatenated into the SQL text rather than
                            // bound as a parameter.
                            _qry = "SELECT * FROM Vendite_Testa WHERE NumDoc = " + BA.NumberToString(_numdoc);
                            _ventestacursor = new SQL.CursorWrapper();
                            _ventestacursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(
                                    new SQL.CursorWrapper(), main_2._ssql.ExecQuery(_qry));
                            break;
                        case 18:
                            state = 23;
                            // A missing header row ends the run through state 20; otherwise state
                            // 22 fills the save key from the first row.
                            if (_ventestacursor.getRowCount() == 0) {
                                state = 20;
                            } else {
                                state = 22;
                            }
                            break;
                        case 20:
                            state = 23;
                            // Only the header cursor exists at this point, so it is the only
                            // cursor closed before the early exit that reports false.
                            _ventestacursor.Close();
                            Common.ToastMessageShow(BA.ObjectToCharSequence("Vendita non trovata"), false);
                            parent._xonxoffstream.Close();
                            parent._xonxoffsocket.Close();
                            Common.CallSubDelayed2(ba, parent._mcallback, "DTRXonXoff_AnnullaScontrino_completed",
                                    false);
                            return;
                        case 22:
                            state = 23;
                            // Logotipo from the first header row becomes the first element of the
                            // save key, followed by the values prepared in state 0.
                            _ventestacursor.setPosition(0);
                            _chiave[0] = _ventestacursor.GetString("Logotipo");
                            _chiave[1] = _prog;
                            _chiave[2] = _datadoc2;
                            _chiave[3] = _anno;
                            _chiave[4] = _numdoc;
                            break;
                        case 23:
                            state = 24;
                            _vendetcursor = new SQL.CursorWrapper();
                            // Detail rows are first looked up in the fixed-menu table, with
                            // department descriptions joined for language 0.
                            _qry = "SELECT Vendite_Det_MenuFissi.IDProdotto, Vendite_Det_MenuFissi.Variazioni, Vendite_Det_MenuFissi.Prezzo, Vendite_Det_MenuFissi.Descrizione, Vendite_Det_MenuFissi.Qta, Vendite_Det_MenuFissi.IDReparto, Tab_RepartiReg_Descrizioni.Descrizione AS Cat,Vendite_Det_MenuFissi.IDIva, Vendite_Det_MenuFissi.TipoRiga, Vendite_Det_MenuFissi.DetVarIng, Vendite_Det_MenuFissi.DetPers, Vendite_Det_MenuFissi.ScontoV, Vendite_Det_MenuFissi.ScontoP FROM Vendite_Det_MenuFissi  LEFT JOIN Tab_RepartiReg_Descrizioni ON Vendite_Det_MenuFissi.IDReparto = Tab_RepartiReg_Descrizioni.IDTab AND Tab_RepartiReg_Descrizioni.IDLingua = 0 WHERE Vendite_Det_MenuFissi.NumDoc = "
                                    + BA.NumberToString(_numdoc);
                            _vendetcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(
                                    new SQL.CursorWrapper(), main_2._ssql.ExecQuery(_qry));
                            break;
                        case 24:
                            state = 27;
                            if (_vendetcursor.getRowCount() == 0) {
                                state = 26;
                            }
                            break;
                        case 26:
                            state = 27;
                            _vendetcursor.Close();
                            // When the fixed-menu table has no rows for this document, the
                            // ordinary detail table is queried instead, taking the category
                            // description through the price list.
                            _qry = "SELECT Vendite_Det.IDProdotto, Vendite_Det.Variazioni, Vendite_Det.Prezzo, Vendite_Det.Descrizione, Vendite_Det.Qta, Vendite_Det.IDReparto, Tab_Categorie_Descrizioni.Descrizione AS Cat, Vendite_Det.IDIva, Vendite_Det.TipoRiga, Vendite_Det.DetVarIng, Vendite_Det.DetPers, Vendite_Det.ScontoV, Vendite_Det.ScontoP FROM Vendite_Det  LEFT JOIN Listino ON Vendite_Det.IDProdotto = Listino.ID_Prodotto LEFT JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab AND Tab_Categorie_Descrizioni.IDLingua = 0 WHERE Vendite_Det.NumDoc = "
                                    + BA.NumberToString(_numdoc);
                            _vendetcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(
                                    new SQL.CursorWrapper(), main_2._ssql.ExecQuery(_qry));
                            break;
                        case 27:
                            state = 30;
                            // If neither detail table has rows, both open cursors are closed and
                            // the run ends with false.
                            if (_vendetcursor.getRowCount() == 0) {
                                state = 29;
                            }
                            break;
                        case 29:
                            state = 30;
                            _vendetcursor.Close();
                            _ventestacursor.Close();
                            Common.ToastMessageShow(BA.ObjectToCharSequence("Vendita senza righe"), false);
                            parent._xonxoffstream.Close();
                            parent._xonxoffsocket.Close();
                            Common.CallSubDelayed2(ba, parent._mcallback, "DTRXonXoff_AnnullaScontrino_completed",
                                    false);
                            return;
                        case 30:
                            state = 31;
                            // Payment rows are joined with the payment-type table to bring in
                            // ParametroECR alongside type, value, description and payment ID.
                            _qry = "SELECT Vendite_Pagamenti.TipoPagamento AS TipoPagamento, Vendite_Pagamenti.Valore AS Valore, Tab_TipiPagamento_Gestione.ParametroECR, Vendite_Pagamenti.Descrizione AS Descrizione, Vendite_Pagamenti.IDPagamento AS IDPagamento FROM Vendite_Pagamenti LEFT JOIN Tab_TipiPagamento_Gestione ON Vendite_Pagamenti.IDPagamento = Tab_TipiPagamento_Gestione.IDTab WHERE Vendite_Pagamenti.NumDoc = "
                                    + BA.NumberToString(_numdoc);
                            _venpagcursor = new SQL.CursorWrapper();
                            _venpagcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(
                                    new SQL.CursorWrapper(), main_2._ssql.ExecQuery(_qry));
                            break;
                        case 31:
                            state = 34;
                            // A sale without payment rows is aborted here, closing all three
                            // cursors and the connection.
                            if (_venpagcursor.getRowCount() == 0) {
                                state = 33;
                            }
                            break;
                        case 33:
                            state = 34;
                            Common.ToastMessageShow(BA.ObjectToCharSequence("Vendita senza pagamento"), false);
                            _venpagcursor.Close();
                            _vendetcursor.Close();
                            _ventestacursor.Close();
                            parent._xonxoffstream.Close();
                            parent._xonxoffsocket.Close();
                            Common.CallSubDelayed2(ba, parent._mcallback, "DTRXonXoff_AnnullaScontrino_completed",
                                    false);
                            return;
                        case 34:
                            // Loop over the sale's detail rows
                            state = 61;
                            // Sets up the detail loop: with 3 rows the limit is 2, so _i takes 0,
                            // 1 and 2, and each pass goes state 117 to 36 and back through state
                            // 118.
                            step84 = 1;
                            limit84 = _vendetcursor.getRowCount() - 1;
                            _i = 0;
                            state = 117;
                            break;
                        case 36:
                            state = 37;
                            _vendetcursor.setPosition(_i);
                            // Each row counts as fiscal by default; only rows with a nonzero
                            // IDProdotto are checked through utils._controllafiscalitacategoria.
                            _prodottofiscale = true;
                            break;
                        case 37:
                            state = 40;
                            if (_vendetcursor.GetInt("IDProdotto") != 0) {
                                state = 39;
                            }
                            break;
                        case 39:
                            state = 40;
                            _prodottofiscale = utils._controllafiscalitacategoria(ba,
                                    _vendetcursor.GetInt("IDProdotto"));
                            break;
                        case 40:
                            state = 45;
                            // A non-fiscal row is skipped: control goes to the increment state
                            // without adding anything to _listprod.
                            if (!_prodottofiscale) {
                                state = 42;
                            }
                            break;
                        case 42:
                            state = 45;
                            state = 118;
                            break;
                        case 45:
                            state = 46;
                            _qtaris = "";
                            break;
                        case 46:
                            state = 51;
                            // Whole quantities are written without decimals, so a quantity of 2.0
                            // is read with GetInt and becomes "2", while a quantity of 1.5 is read
                            // as a double and keeps its fraction.
                            if (_vendetcursor.GetDouble("Qta").doubleValue() % 1.0 == 0.0) {
                                state = 48;
                            } else {
                                state = 50;
                            }
                            break;
                        case 48:
                            state = 51;
                            _qtaris = BA.NumberToString(_vendetcursor.GetInt("Qta"));
                            break;
                        case 50:
                            state = 51;
                            _qtaris = BA.NumberToString(_vendetcursor.GetDouble("Qta"));
                            break;
                        case 51:
                            state = 52;
                            // Prezzo is read as a string, parsed, and rounded to two decimals by
                            // utils._round5up; a non-numeric value would make parseDouble throw,
                            // and since catchState is 0 here the exception leaves resume.
                            _prz = utils._round5up(ba, Double.parseDouble(_vendetcursor.GetString("Prezzo")), 2);
                            _descpro = "";
                            _descpro = utils._controllastringascontrino(ba, _vendetcursor.GetString("Descrizione"));
                            break;
                        case 52:
                            state = 55;
                            // Descriptions longer than 30 characters are cut to their first 30
                            // characters after utils._controllastringascontrino has processed
                            // them.
                            if (_descpro.length() > 30) {
                                state = 54;
                            }
                            break;
                        case 54:
                            state = 55;
                            _descpro = _descpro.substring(0, 30);
                            break;
                        case 55:
                            state = 60;
                            // Rows with zero quantity are skipped only after their fields have
                            // been formatted, so they never reach _listprod.
                            if (_vendetcursor.GetDouble("Qta").doubleValue() == 0.0) {
                                state = 57;
                            }
                            break;
                        case 57:
                            state = 60;
                            state = 118;
                            break;
                        case 60:
                            state = 118;
                            // The department is converted from the IDReparto string by
                            // utils._calcolarepartovalore before being stored with the row.
                            _reparto = utils._calcolarepartovalore(ba, _vendetcursor.GetString("IDReparto"));
                            // Re-initializing the map gives the wrapper a fresh underlying map, so
                            // each row added to _listprod is a separate object rather than the
                            // same one overwritten.
                            _mapvenddet.Initialize();
                            _mapvenddet.Put("IDProdotto", _vendetcursor.GetLong("IDProdotto"));
                            _mapvenddet.Put("Descrizione", _descpro);
                            _mapvenddet.Put("Qta", _qtaris);
                            _mapvenddet.Put("Prezzo", _prz);
                            _mapvenddet.Put("Reparto", _reparto);
                            _mapvenddet.Put("IDIva", _vendetcursor.GetString("IDIva"));
                            _mapvenddet.Put("TipoRiga", _vendetcursor.GetString("TipoRiga"));
                            _mapvenddet.Put("DetVarIng", _vendetcursor.GetString("DetVarIng"));
                            _mapvenddet.Put("DetPers", _vendetcursor.GetString("DetPers"));
                            _mapvenddet.Put("ScontoV", _vendetcursor.GetString("ScontoV"));
                            _mapvenddet.Put("ScontoP", _vendetcursor.GetString("ScontoP"));
                            _listprod.Add(_mapvenddet.getObject());
                            break;
                        case 61:
                            state = 62;
                            // The header cursor is moved back to its first row because the
                            // discount is read from it after the detail loop.
                            _ventestacursor.setPosition(0);
                            _sconto = 0.0;
                            break;
                        case 62:
                            state = 65;
                            // A positive ValoreSconto is rounded to two decimals; zero or negative
                            // values leave the discount at 0.
                            if (_ventestacursor.GetDouble("ValoreSconto") > 0.0) {
                                state = 64;
                            }
                            break;
                        case 64:
                            state = 65;
                            _sconto = utils._round5up(ba, _ventestacursor.GetDouble("ValoreSconto"), 2);
                            break;
                        case 65:
                            state = 70;
                            if (_venpagcursor.getRowCount() != 0) {
                                state = 67;
                            } else {
                                state = 69;
                            }
                            break;
                        case 67:
                            state = 70;
                            // One slot per payment row is allocated, or a single slot when there
                            // are no rows, so that the cash fallback can write index 0.
                            _siglapag = new String[_venpagcursor.getRowCount()];
                            Arrays.fill(_siglapag, "");
                            _pagamento = new String[_venpagcursor.getRowCount()];
                            Arrays.fill(_pagamento, "");
                            _valorepag = new String[_venpagcursor.getRowCount()];
                            Arrays.fill(_valorepag, "");
                            _indicepag = new int[_venpagcursor.getRowCount()];
                            break;
                        case 69:
                            state = 70;
                            _siglapag = new String[1];
                            Arrays.fill(_siglapag, "");
                            _pagamento = new String[1];
                            Arrays.fill(_pagamento, "");
                            _valorepag = new String[1];
                            Arrays.fill(_valorepag, "");
                            _indicepag = new int[1];
                            break;
                        case 70:
                            state = 71;
                            // The cash tender value is fetched before the branch because only the
                            // branch without payment rows uses it, to fill _indicepag[0].
                            _tndrcnt = utils._ottienitendercontanti(ba);
                            _totalepag = 0.0;
                            break;
                        case 71:
                            state = 86;
                            if (_venpagcursor.getRowCount() != 0) {
                                state = 73;
                            } else {
                                state = 79;
                            }
                            break;
                        case 73:
                            state = 74;
                            break;
                        case 74:
                            // Loop over the sale's payments
                            state = 77;
                            step138 = 1;
                            // Sets up the payment loop in the same way as the detail loop, with _p
                            // running from 0 to the row count minus one.
                            limit138 = _venpagcursor.getRowCount() - 1;
                            _p = 0;
                            state = 119;
                            break;
                        case 76:
                            state = 120;
                            _venpagcursor.setPosition(_p);
                            // Payment values are summed unrounded and rounded only once when
                            // saving, so 3.333 and 6.667 add up to a saved total of 10.0.
                            _totalepag += _venpagcursor.GetDouble("Valore");
                            _valoreriga = _venpagcursor.GetDouble("Valore");
                            // As in the detail loop, re-initializing the map makes each payment
                            // entry in _listpag a separate object.
                            _mapvendpag.Initialize();
                            _mapvendpag.Put("Descrizione", _venpagcursor.GetString("Descrizione"));
                            _mapvendpag.Put("Tipo", _venpagcursor.GetString("TipoPagamento"));
                            _mapvendpag.Put("ID", _venpagcursor.GetString("IDPagamento"));
                            _mapvendpag.Put("Valore", _valoreriga);
                            _listpag.Add(_mapvendpag.getObject());
                            _pagval = utils._round5up(ba, _venpagcursor.GetDouble("Valore"), 2);
                            break;
                        case 77:
                            state = 86;
                            break;
                        case 79:
                            state = 80;
                            break;
                        case 80:
                            state = 85;
                            if (_tndrcnt > 0) {
                                state = 82;
                            } else {
                                state = 84;
                            }
                            break;
                        case 82:
                            state = 85;
                            _siglapag[0] = "0";
                            _indicepag[0] = _tndrcnt;
                            break;
                        case 84:
                            state = 85;
                            _siglapag[0] = "0";
                            _indicepag[0] = 0;
                            break;
                        case 85:
                            state = 86;
                            // With no payment rows, a single cash entry with type "C", ID "0" and
                            // value 0 stands in for the payment list.
                            _pagamento[0] = "CONTANTI";
                            _mapvendpag.Initialize();
                            _mapvendpag.Put("Descrizione", "CONTANTI");
                            _mapvendpag.Put("Tipo", "C");
                            _mapvendpag.Put("ID", "0");
                            _mapvendpag.Put("Valore", 0);
                            _listpag.Add(_mapvendpag.getObject());
                            break;
                        case 86:
                            // Ask the printer for the last closure / receipt numbers
                            state = 87;
                            // Sends "?" and suspends until the stream's newdata event; state 121
                            // decodes the reply into _mfr and then continues at state 87.
                            parent._xonxoffstream.Write("?".getBytes("UTF8"));
                            Common.WaitFor("xonxoffstream_newdata", ba, this, null);
                            state = 121;
                            return;
                        case 87:
                            state = 112;
                            // An empty reply skips the local save but still marks the void as
                            // successful, with a toast warning that no status came back.
                            if (!_mfr.equals("")) {
                                state = 89;
                            } else {
                                state = 111;
                            }
                            break;
                        case 89:
                            state = 90;
                            break;
                        case 90:
                            state = 109;
                            // The reply is parsed only if it contains an H; any other reply takes
                            // the same warning path as an empty one.
                            if (_mfr.contains("H")) {
                                state = 92;
                            } else {
                                state = 108;
                            }
                            break;
                        case 92:
                            state = 93;
                            // The reply is split on H: a reply of "12H345" yields "12" as the
                            // closure number and "345" as the receipt number.
                            _splitmfr = Regex.Split("H", _mfr);
                            break;
                        case 93:
                            state = 106;
                            // With fewer than two parts, both counters are saved as 0 rather than
                            // being read from the reply.
                            if (_splitmfr.length >= 2) {
                                state = 95;
                            } else {
                                state = 105;
                            }
                            break;
                        case 95:
                            state = 96;
                            _progultimoscontrino = 0;
                            break;
                        case 96:
                            state = 99;
                            // A non-numeric part leaves its counter at 0; numeric text is parsed
                            // as a double and truncated, so "345.9" gives 345.
                            if (Common.IsNumber(_splitmfr[1])) {
                                state = 98;
                            }
                            break;
                        case 98:
                            state = 99;
                            _progultimoscontrino = (int) Double.parseDouble(_splitmfr[1]);
                            break;
                        case 99:
                            state = 100;
                            _progultimachiusura = 0;
                            break;
                        case 100:
                            state = 103;
                            if (Common.IsNumber(_splitmfr[0])) {
                                state = 102;
                            }
                            break;
                        case 102:
                            state = 103;
                            _progultimachiusura = (int) Double.parseDouble(_splitmfr[0]);
                            break;
                        case 103:
                            state = 106;
                            // The map is re-initialized before the two counters are stored, so the
                            // save receives only these two keys.
                            _receiptkey.Initialize();
                            _receiptkey.Put("Progressivo", _progultimoscontrino);
                            _receiptkey.Put("nChiusura", _progultimachiusura);
                            break;
                        case 105:
                            state = 106;
                            _progultimoscontrino = 0;
                            _progultimachiusura = 0;
                            _receiptkey.Initialize();
                            _receiptkey.Put("Progressivo", _progultimoscontrino);
                            _receiptkey.Put("nChiusura", _progultimachiusura);
                            break;
                        case 106:
                            state = 109;
                            // The receipt helper is initialized with the parent's callback, the
                            // sub name SalvaAnnulloScontrino and zeroed numeric arguments, then
                            // saves the void as document type "ADC" with the key, rows, rounded
                            // payment total, payments and discount.
                            _prtrec = new printreceipt();
                            _prtrec._initialize(ba, parent._mcallback, "SalvaAnnulloScontrino", 0L, 0, 0L, "", 0L,
                                    0.0);
                            _prtrec._salvavenditadavenditainlocale("ADC", _chiave, _receiptkey, _listprod,
                                    utils._round5up(ba, _totalepag, 2), _listpag, _sconto);
                            _annsuccess = true;
                            break;
                        case 108:
                            state = 109;
                            // The command is treated as sent even though the printer's status
                            // could not be read, so the run reports true without saving locally.
                            _annsuccess = true;
                            Common.ToastMessageShow(
                                    BA.ObjectToCharSequence("Documento inviato ma stato non ritornato dall'RT "), false);
                            break;
                        case 109:
                            state = 112;
                            break;
                        case 111:
                            state = 112;
                            _annsuccess = true;
                            Common.ToastMessageShow(
                                    BA.ObjectToCharSequence("Documento inviato ma stato non ritornato dall'RT "), false);
                            break;
                        case 112:
                            state = 115;
                            break;
                        case 114:
                            state = 115;
                            // Reached only when the connection fails; the cursors are still null
                            // here, which the cleanup below checks for.
                            _annsuccess = false;
                            break;
                        case 115:
                            state = -1;
                            // Cursors are closed only if they were opened, because the
                            // connection-failure path arrives here before any query has run.
                            if (_ventestacursor != null) {
                                _ventestacursor.Close();
                            }
                            if (_vendetcursor != null) {
                                _vendetcursor.Close();
                            }
                            if (_venpagcursor != null) {
                                _venpagcursor.Close();
                            }
                            parent._xonxoffstream.Close();
                            parent._xonxoffsocket.Close();
                            // Closes the stream and socket and delivers the final success flag to
                            // the parent's callback target; state -1 then ends the loop.
                            Common.CallSubDelayed2(ba, parent._mcallback, "DTRXonXoff_AnnullaScontrino_completed",
                                    _annsuccess);
                            break;
                        case 116:
                            state = 5;
                            // The Connected event passes its success flag as the first result
                            // element.
                            _successful = (Boolean) result[0];
                            break;
                        case 117:
                            state = 61;
                            // Loop condition for the detail rows; once _i passes limit84, control
                            // moves on to the discount and payment steps in state 61.
                            if (step84 > 0 && _i <= limit84 || step84 < 0 && _i >= limit84) {
                                state = 36;
                            }
                            break;
                        case 118:
                            state = 117;
                            _i = _i + 0 + step84;
                            break;
                        case 119:
                            state = 77;
                            // Loop condition for the payment rows; once _p passes limit138,
                            // control leaves through state 77 to the printer query.
                            if (step138 > 0 && _p <= limit138 || step138 < 0 && _p >= limit138) {
                                state = 76;
                            }
                            break;
                        case 120:
                            state = 119;
                            _p = _p + 0 + step138;
                            break;
                        case 121:
                            state = 87;
                            // The newdata event delivers the received bytes as the first result
                            // element; they are decoded as UTF-8 and parsed from state 87 onward.
                            _buffer = (byte[]) result[0];
                            _mfr = Common.BytesToString(_buffer, 0, _buffer.length, "UTF8");
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    // When no catch state is set, the exception leaves resume; otherwise execution
                    // resumes at the catch state, and the exception is stored on ba.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }
}
