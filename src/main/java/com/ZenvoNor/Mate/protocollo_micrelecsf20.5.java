/*
 * Sends an order to a networked device as a series of slash-separated text commands, then reports
 * the outcome to a callback. The StampaScontrino resumable sub connects _xonxoffsocket to
 * _ipmisuratore and _portamisuratore and wraps the socket in _xonxoffstream. It then issues one
 * command at a time through parent._printstring and waits for each reply, kept in _mfr, before
 * building the next. Its data comes from main_2 globals, from the _regut order and customer, and
 * from queries on main_2._ssql. At the end it closes the stream and socket and passes a success
 * flag and a map of two counters to _mcallback.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;
import anywheresoftware.b4a.sql.SQL;
import java.util.Arrays;

/**
 * B4A class instance whose public fields hold the device endpoint, the callback target and the
 * shared socket and stream. The nested resumable subs reach all of them through their parent
 * reference.
 */
public class protocollo_micrelecsf20 extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    /**
     * Host handed to Connect in state 4 of the StampaScontrino sub, together with a 5000 ms
     * connection timeout.
     */
    public String _ipmisuratore = "";
    /**
     * Kept as text and converted in state 4 with Double.parseDouble and then an int cast, so
     * "9100" becomes 9100.0 and then 9100. A non-numeric value throws NumberFormatException while
     * catchState is 0, so the exception leaves resume without reaching any close or callback.
     */
    public String _portamisuratore = "";
    /**
     * Target of CallSubDelayed3 for MicrelecSF20_StampaScontrino_completed. The call is queued
     * rather than run inline, and it receives the success flag plus either the receipt key map or
     * Common.Null.
     */
    public Object _mcallback = null;
    /**
     * AsyncStreams built over the socket's input and output streams in state 13 with event prefix
     * XonXoffStream. The sub closes it on its exits at states 15, 23 and 386.
     */
    public AsyncStreams _xonxoffstream = null;
    /**
     * Initialized only when not yet initialized (states 1 to 3), with prefix XonXoffSocket. That
     * prefix is what produces the xonxoffsocket_connected event awaited after Connect.
     */
    public SocketWrapper _xonxoffsocket = null;
    public main_2 _main = null;
    public utils _utils = null;

    /**
     * Resumable form of the StampaScontrino sub. Every local lives in a field so that it survives
     * each return from resume at a Wait For. The integer state says where execution continues on
     * the next call.
     */
    public static class ResumableSub_MicrelecSF20_StampaScontrino extends BA.ResumableSub {
        /**
         * Each limitN/stepN pair belongs to one For loop that was turned into states. limitN is
         * the last index, computed as length minus one, and stepN is the increment, which is 1 in
         * every loop here. The loop check and the increment each have their own state further
         * down.
         */
        int limit230;
        int limit233;
        int limit237;
        int limit241;
        int limit244;
        int limit286;
        int limit309;
        /**
         * limit52/step52 drive the main loop over main_2._a_paga_riga (states 39, 390, 391), with
         * _i as the index into the parallel arrays _a_paga_riga, _a_paga_qnta and _a_paga_idfs.
         */
        int limit52;
        int step230;
        int step233;
        int step237;
        int step241;
        int step244;
        int step286;
        int step309;
        int step52;
        /**
         * Created in state 0 but initialized only in state 382. Runs that skip 382 therefore pass
         * a map without Progressivo and nChiusura, and the early-abort paths pass Common.Null
         * instead.
         */
        Map _receiptkey = null;
        /**
         * Outcome sent to the callback: true once state 383 runs, otherwise copied from
         * _successful in state 385, and false on the abort paths at 15 and 23.
         */
        boolean _successscontrino = false;
        /**
         * Reply text of the most recent command. Every state that resumes after a "complete" wait
         * overwrites it from result[0]. States 388, 367 and 375 split it on "/".
         */
        String _mfr = "";
        String _stringainviata = "";
        /**
         * Boolean delivered by the xonxoffsocket_connected event and stored in state 387. It
         * selects between the printing path (7) and the failure path (385).
         */
        boolean _successful = false;
        /**
         * Command buffer. Each branch assigns the text for one command, and a later state passes
         * it to parent._printstring inside Wait For.
         */
        String _sendbytes = "";
        /**
         * Cleared in state 388 and then compared with "TN" in state 24 to choose the description
         * width.
         */
        String _tipomis = "";
        /**
         * Maximum length for descriptions and variation notes: 30 when _tipomis is "TN", otherwise
         * 20. Longer strings are cut with substring in states 64 and 111.
         */
        int _lungdescamm = 0;
        /**
         * Fields of the reply to the opening "a/" command. Fewer than 5 fields aborts the run in
         * state 23.
         */
        String[] _arrmis = null;
        SQL.CursorWrapper _ocursor = null;
        String _qry = "";
        int _ri = 0;
        int _i = 0;
        String _descpro = "";
        /**
         * ScontoV rounded to 2 decimals and kept as text. It is tested against
         * BA.NumberToString(0), so only a rounded value that renders as "0" counts as no discount.
         */
        String _scontovdet = "";
        double _scontopdet = 0.0;
        double _valsupp = 0.0;
        /**
         * Flag placed in the supplement command: 1 when _valsupp is positive, 0 when it is zero or
         * negative.
         */
        int _tiposupp = 0;
        /**
         * Whether the current row counts as fiscal. It starts true and is replaced only for rows
         * whose listino ID is non-zero.
         */
        boolean _prodottofiscale = false;
        /**
         * Value returned by utils._calcolavalorevariazioni for the row. When it is non-zero, the
         * item command carries a variation note field.
         */
        double _vv = 0.0;
        double _qtadet = 0.0;
        double _prezzodet = 0.0;
        /**
         * Decimal count for the row's unit of measure, 2 by default. Above 2 it switches the item
         * line to quantity 1 with the quantity folded into the price.
         */
        int _decprod = 0;
        String _variapersnote = "";
        /**
         * Item kind letter for the "3/" command: "S" when the price is positive, "V" when it is
         * zero or negative (the price is then made positive).
         */
        String _comnd = "";
        double _scontovalore = 0.0;
        double _scontovalorecop = 0.0;
        double _restoticket = 0.0;
        double _totalesel = 0.0;
        double _totaleselfisc = 0.0;
        int _valtendersp = 0;
        SQL.CursorWrapper _pcursor = null;
        /**
         * Text lines collected for the "j/" command in states 183 to 258: header fields for CNR,
         * order, operator, reference and fidelity lines.
         */
        List _righedesctorec = null;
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
        SQL.CursorWrapper _tescursor = null;
        SQL.CursorWrapper _tcursor = null;
        String _rifcli = "";
        int _j = 0;
        String _barcodeevas = "";
        /**
         * Sum of the listed payment values. When it stays 0 it is replaced by the fiscal total, so
         * no remainder is sent.
         */
        double _totalepag = 0.0;
        /**
         * Tender number from utils._ottienitendercontanti. Positive values are used in the
         * zero-payment and remainder commands; otherwise tender 1 is used.
         */
        int _tndrcnt = 0;
        int _p = 0;
        double _pagval = 0.0;
        /**
         * Tender number from utils._ottienitendernonriscosso, used only on the CNR branch. A value
         * of 0 or below falls back to fixed numbers that depend on _xml7attivo.
         */
        int _ntendernr = 0;
        /**
         * Both counters are reset to 0 in state 426 and filled only if the "9/" and "i/" replies
         * have enough fields, so a short reply leaves 0 in the receipt key.
         */
        int _progultimoscontrino = 0;
        int _progultimachiusura = 0;
        String[] _aesito = null;
        protocollo_micrelecsf20 parent;
        /**
         * Supplies the order id _idordine, used as a query parameter and in parsed numbers, and
         * the customer record _regcliente, used for the tax code and header lines.
         */
        regutils _regut;
        /**
         * Fiscal id of this run, compared with each row's _a_paga_idfs entry and with the coperti
         * department's id to filter lines when multifiscalita is active.
         */
        long _idintfiscale;

        // State machine: every Wait For suspends here and resumes at the stored state.
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Runs one state per pass until a Wait For returns or state -1 is reached. Branch
            // states only choose the next state and then break back to this loop.
            while (true) {
                try {
                    // State numbers form a goto graph. Low numbers follow the code flow, while 387
                    // and above are resume points after Wait For or the check and increment states
                    // of the For loops.
                    switch (state) {
                        case -1:
                            return;

                        // Resets the outputs so that every exit path reports well-defined values.
                        case 0:
                            this.state = 1;
                            _receiptkey = new Map();
                            _successscontrino = false;
                            _mfr = "";
                            _stringainviata = "";
                            break;

                        case 1:
                            this.state = 4;
                            // Skips Initialize when the socket object is already initialized, so
                            // the same event prefix stays in place.
                            if (Common.Not(parent._xonxoffsocket.IsInitialized())) {
                                this.state = 3;
                            }
                            break;

                        case 3:
                            this.state = 4;
                            parent._xonxoffsocket.Initialize("XonXoffSocket");
                            break;

                        case 4:
                            this.state = 5;
                            // Connect is asynchronous. The following Wait For suspends the sub
                            // until the connected event fires, and its Boolean argument arrives in
                            // result[0] at state 387.
                            parent._xonxoffsocket.Connect(ba, parent._ipmisuratore,
                                    (int) Double.parseDouble(parent._portamisuratore), 5000);
                            Common.WaitFor("xonxoffsocket_connected", ba, this, null);
                            // Setting the state after WaitFor and then returning makes the next
                            // resume call enter 387, which stores the result and continues at 5.
                            this.state = 387;
                            return;

                        case 5:
                            this.state = 386;
                            // A failed connection goes to 385, which shows a short toast and still
                            // passes through 386 to close both objects and notify the callback.
                            if (_successful) {
                                this.state = 7;
                            } else {
                                this.state = 385;
                            }
                            break;

                        case 7:
                            this.state = 8;
                            break;

                        case 8:
                            this.state = 17;
                            // Without an initialized socket the stream setup is skipped and flow
                            // reaches 17; state 18 then sees an uninitialized stream and jumps to
                            // 383.
                            if (parent._xonxoffsocket.IsInitialized()) {
                                this.state = 10;
                            }
                            break;

                        case 10:
                            this.state = 11;
                            break;

                        case 11:
                            this.state = 16;
                            // catchState 15 turns any exception thrown by the stream setup in
                            // state 13 into a jump to 15 instead of an exception leaving resume.
                            this.catchState = 15;
                            this.state = 13;
                            break;

                        case 13:
                            this.state = 16;
                            this.catchState = 15;
                            // Wraps the socket's input and output streams. Events from this stream
                            // use the prefix XonXoffStream.
                            parent._xonxoffstream.Initialize(ba, parent._xonxoffsocket.getInputStream(),
                                    parent._xonxoffsocket.getOutputStream(), "XonXoffStream");
                            break;

                        case 15:
                            this.state = 16;
                            // Clears catchState first, so a failure in the close calls below
                            // propagates instead of looping back to 15.
                            this.catchState = 0;
                            Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,
                                    "Impossibile stampare lo scontrino", main_2._linguamate)), true);
                            parent._xonxoffstream.Close();
                            parent._xonxoffsocket.Close();
                            // Reports failure with Common.Null in place of the map and returns
                            // without setting state -1; this path does not go through 386.
                            Common.CallSubDelayed3(ba, parent._mcallback, "MicrelecSF20_StampaScontrino_completed",
                                    _successscontrino, Common.Null);
                            return;

                        case 16:
                            this.state = 17;
                            this.catchState = 0;
                            break;

                        case 17:
                            this.state = 18;
                            _sendbytes = "";
                            break;

                        case 18:
                            this.state = 383;
                            // Printing needs an initialized stream and a non-empty order id.
                            // Otherwise flow goes directly to 383, which marks success without
                            // sending anything.
                            if (parent._xonxoffstream.IsInitialized() && !_regut._idordine.equals("")) {
                                this.state = 20;
                            }
                            break;

                        case 20:
                            this.state = 21;
                            // First command of the run. Its reply is split on "/" in state 388 and
                            // checked for at least 5 fields in state 21.
                            _sendbytes = "a/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 388;
                            return;

                        case 21:
                            this.state = 24;
                            // For example, a reply of "x/1/2" splits into 3 fields, so the run
                            // shows the toast, closes the stream and socket and reports failure
                            // with Common.Null.
                            if (_arrmis.length < 5) {
                                this.state = 23;
                            }
                            break;

                        case 23:
                            this.state = 24;
                            Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,
                                    "Impossibile stampare lo scontrino", main_2._linguamate)), true);
                            parent._xonxoffstream.Close();
                            parent._xonxoffsocket.Close();
                            Common.CallSubDelayed3(ba, parent._mcallback, "MicrelecSF20_StampaScontrino_completed",
                                    _successscontrino, Common.Null);
                            return;

                        case 24:
                            this.state = 29;
                            // Picks the description width used by every row: 30 characters for
                            // "TN", otherwise 20.
                            if (_tipomis.equals("TN")) {
                                this.state = 26;
                            } else {
                                this.state = 28;
                            }
                            break;

                        case 26:
                            this.state = 29;
                            _lungdescamm = 30;
                            break;

                        case 28:
                            this.state = 29;
                            _lungdescamm = 20;
                            break;

                        case 29:
                            this.state = 30;
                            _ocursor = new SQL.CursorWrapper();
                            _qry = "";
                            _ri = 0;
                            break;

                        case 30:
                            this.state = 39;
                            // For tipofatturasel "SP", an "I/" command carrying the customer's
                            // PIva, or its CodFiscale when PIva is empty, is sent before any row.
                            if (main_2._tipofatturasel.equals("SP")) {
                                this.state = 32;
                            }
                            break;

                        case 32:
                            this.state = 33;
                            break;

                        case 33:
                            this.state = 38;
                            if (!_regut._regcliente.PIva.equals("")) {
                                this.state = 35;
                            } else if (!_regut._regcliente.CodFiscale.equals("")) {
                                this.state = 37;
                            }
                            break;

                        case 35:
                            this.state = 38;
                            // Fields: the tax code, then 0 and 1.
                            _sendbytes = "I/" + _regut._regcliente.PIva + "/0/1";
                            break;

                        case 37:
                            this.state = 38;
                            _sendbytes = "I/" + _regut._regcliente.CodFiscale + "/0/1";
                            break;

                        case 38:
                            this.state = 39;
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 389;
                            return;

                        case 39:
                            this.state = 140;
                            this.step52 = 1;
                            // For example, 3 entries in _a_paga_riga give limit52 = 2, so _i takes
                            // 0, 1 and 2. With an empty array the limit is -1 and the loop body
                            // never runs.
                            this.limit52 = main_2._a_paga_riga.length - 1;
                            _i = 0;
                            this.state = 390;
                            break;

                        case 41:
                            this.state = 42;
                            break;

                        case 42:
                            this.state = 47;
                            // With multifiscalita active, a row whose fiscal id differs from this
                            // run's id jumps straight to the increment state 391 and sends
                            // nothing.
                            if (main_2._a_paga_idfs[_i] != _idintfiscale && main_2._multifiscalita_attiva) {
                                this.state = 44;
                            }
                            break;

                        case 44:
                            this.state = 47;
                            this.state = 391;
                            break;

                        case 47:
                            this.state = 48;
                            // The row number is concatenated into the SQL and the order id is
                            // bound as the parameter. The LEFT JOINs keep rows that have no
                            // listino or category match.
                            _qry = "Select Listino.ID_Prodotto as ID, Ordine_Det.Descrizione as Prod, Ordine_Det.Qta As Quant, Ordine_Det.Prezzo As Pre, Ordine_Det.Riga As Rig, Tab_Categorie_Descrizioni.Descrizione AS Cat, Listino.IDUnMisura, Ordine_Det.ScontoV, Ordine_Det.ScontoP, Ordine_Det.Acconto, Ordine_Det.TipoRiga FROM Ordine_Det LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' LEFT JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab AND Tab_Categorie_Descrizioni.IDLingua = 0 WHERE Ordine_Det.ID_Ordine = ? AND Ordine_det.Riga = "
                                    + BA.NumberToString(main_2._a_paga_riga[_i]);
                            _ocursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery2(_qry, new String[]{_regut._idordine}));
                            break;

                        case 48:
                            this.state = 139;
                            // When no row matches, state 139 closes the cursor and advances the
                            // loop.
                            if (_ocursor.getRowCount() != 0) {
                                this.state = 50;
                            }
                            break;

                        case 50:
                            this.state = 51;
                            _ocursor.setPosition(0);
                            _descpro = "";
                            // Only the first result row (position 0) is read, even if the query
                            // returns more than one.
                            _scontovdet = BA.NumberToString(utils._round5up(ba,
                                    _ocursor.GetDouble("ScontoV").doubleValue(), 2));
                            _scontopdet = utils._round5up(ba, _ocursor.GetDouble("ScontoP"), 2);
                            break;

                        case 51:
                            this.state = 56;
                            // When _stmpcatnoart is false the row's own description is used; when
                            // it is true, the category name from
                            // utils._ottieninomecategoriadirigaordine is used instead.
                            if (!main_2._stmpcatnoart) {
                                this.state = 53;
                            } else {
                                this.state = 55;
                            }
                            break;

                        case 53:
                            this.state = 56;
                            _descpro = _ocursor.GetString("Prod");
                            break;

                        case 55:
                            this.state = 56;
                            _descpro = utils._ottieninomecategoriadirigaordine(ba,
                                    (long) Double.parseDouble(_regut._idordine), main_2._a_paga_riga[_i]);
                            break;

                        case 56:
                            this.state = 57;
                            // Every description passes through utils._controllastringascontrino
                            // before any prefix is added or the text is truncated.
                            _descpro = utils._controllastringascontrino(ba, _descpro);
                            break;

                        case 57:
                            this.state = 62;
                            // Acconto 1 prefixes the translated "ACCONTO"; Acconto 2 prefixes
                            // "DETRAZIONE ACCONTO" and later takes the dedicated "3/B/" command in
                            // state 120.
                            if (_ocursor.GetInt("Acconto") == 1) {
                                this.state = 59;
                            } else if (_ocursor.GetInt("Acconto") == 2) {
                                this.state = 61;
                            }
                            break;

                        case 59:
                            this.state = 62;
                            _descpro = utils._controllastringascontrino(ba,
                                    utils._traduciparole(ba, "ACCONTO", main_2._linguamate)) + " " + _descpro;
                            break;

                        case 61:
                            this.state = 62;
                            _descpro = utils._controllastringascontrino(ba,
                                    utils._traduciparole(ba, "DETRAZIONE ACCONTO", main_2._linguamate)) + " "
                                    + _descpro;
                            break;

                        case 62:
                            this.state = 65;
                            // Truncation runs after any prefix, so a 25-character prefixed
                            // description cut to width 20 keeps only its first 20 characters.
                            if (_descpro.length() > _lungdescamm) {
                                this.state = 64;
                            }
                            break;

                        case 64:
                            this.state = 65;
                            _descpro = _descpro.substring(0, _lungdescamm);
                            break;

                        case 65:
                            this.state = 74;
                            // TipoRiga "S" rows send a single "4/" command built from the row
                            // price and then leave the loop body, skipping the item, discount and
                            // omaggio commands.
                            if (_ocursor.GetString("TipoRiga").equals("S")) {
                                this.state = 67;
                            }
                            break;

                        case 67:
                            this.state = 68;
                            _valsupp = utils._round5up(ba, _ocursor.GetDouble("Pre"), 2);
                            _tiposupp = 0;
                            break;

                        case 68:
                            this.state = 73;
                            // Price 1.50 gives _tiposupp 1; price -1.50 gives 0. The command
                            // carries the absolute value in both cases.
                            if (_valsupp > 0.0) {
                                this.state = 70;
                            } else {
                                this.state = 72;
                            }
                            break;

                        case 70:
                            this.state = 73;
                            _tiposupp = 1;
                            break;

                        case 72:
                            this.state = 73;
                            _tiposupp = 0;
                            break;

                        case 73:
                            this.state = 74;
                            // Fields: absolute value, description, an empty field, _tiposupp, then
                            // 1 and 1. After the reply, state 392 closes the cursor and moves to
                            // the next row.
                            _sendbytes = "4/" + BA.NumberToString(Common.Abs(_valsupp)) + "/" + _descpro + "//"
                                    + BA.NumberToString(_tiposupp) + "/1/1/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 392;
                            return;

                        case 74:
                            this.state = 75;
                            // Rows with ID 0, for example those where the listino join found no
                            // match, keep the fiscal default.
                            _prodottofiscale = true;
                            break;

                        case 75:
                            this.state = 78;
                            if (_ocursor.GetInt("ID") != 0) {
                                this.state = 77;
                            }
                            break;

                        case 77:
                            this.state = 78;
                            _prodottofiscale = utils._controllafiscalitacategoria(ba, _ocursor.GetInt("ID"));
                            break;

                        case 78:
                            this.state = 85;
                            // A non-fiscal row on a non-CNR document is skipped unless
                            // _stpprodmonop equals "FISC", in which case it is printed like a
                            // fiscal row.
                            if (!_prodottofiscale && !main_2._tipofatturasel.equals("CNR")) {
                                this.state = 80;
                            }
                            break;

                        case 80:
                            this.state = 81;
                            break;

                        case 81:
                            this.state = 84;
                            if (!main_2._stpprodmonop.equals("FISC")) {
                                this.state = 83;
                            }
                            break;

                        case 83:
                            this.state = 84;
                            // Closes the cursor before jumping to 391 because this exit bypasses
                            // the close in state 139.
                            _ocursor.Close();
                            this.state = 391;
                            break;

                        case 84:
                            this.state = 85;
                            break;

                        case 85:
                            this.state = 86;
                            // The Rig column is passed as text together with 0 and true. The
                            // result decides whether a variation note can appear.
                            _vv = utils._calcolavalorevariazioni(ba, _regut._idordine, _ocursor.GetString("Rig"), 0,
                                    true);
                            _qtadet = 0.0;
                            _prezzodet = 0.0;
                            _decprod = 2;
                            break;

                        case 86:
                            this.state = 89;
                            // Only a positive IDUnMisura consults the unit's decimal count;
                            // otherwise _decprod stays 2.
                            if (_ocursor.GetLong("IDUnMisura") > 0L) {
                                this.state = 88;
                            }
                            break;

                        case 88:
                            this.state = 89;
                            _decprod = utils._calcoladecimaliprezzounitamisura(ba, _ocursor.GetLong("IDUnMisura"));
                            break;

                        case 89:
                            this.state = 94;
                            // With more than 2 decimals the item goes out as quantity 1 and the
                            // price is the row total times the paid quantity, for example 4.50 × 2
                            // = 9.00. Otherwise the paid quantity and the rounded row total are
                            // sent separately.
                            if (_decprod > 2) {
                                this.state = 91;
                            } else {
                                this.state = 93;
                            }
                            break;

                        case 91:
                            this.state = 94;
                            _qtadet = 1.0;
                            _prezzodet = utils._round5up(ba, utils._calcolatotalerigaordine(ba,
                                    (int) Double.parseDouble(_regut._idordine), _ocursor.GetInt("Rig"))
                                    * main_2._a_paga_qnta[_i], 2);
                            break;

                        case 93:
                            this.state = 94;
                            _qtadet = main_2._a_paga_qnta[_i];
                            _prezzodet = utils._round5up(ba, utils._calcolatotalerigaordine(ba,
                                    (int) Double.parseDouble(_regut._idordine), _ocursor.GetInt("Rig")), 2);
                            break;

                        case 94:
                            this.state = 97;
                            // A rounded price of exactly 0 is skipped only when
                            // _escludiprezzozeroscontrino is "1". The cursor is closed here
                            // because this exit also bypasses state 139.
                            if (_prezzodet == 0.0 && main_2._escludiprezzozeroscontrino.equals("1")) {
                                this.state = 96;
                            }
                            break;

                        case 96:
                            this.state = 97;
                            _ocursor.Close();
                            this.state = 391;
                            break;

                        case 97:
                            this.state = 98;
                            _variapersnote = "";
                            break;

                        case 98:
                            this.state = 109;
                            // Variation notes are built only when _vv is non-zero and rows are
                            // printed by product rather than by category.
                            if (_vv != 0.0 && !main_2._stmpcatnoart) {
                                this.state = 100;
                            }
                            break;

                        case 100:
                            this.state = 101;
                            break;

                        case 101:
                            this.state = 108;
                            // "Alias" uses per-row notes from utils, "Fissa" uses a fixed
                            // "+Variaz" and "None" uses nothing. Any other setting leaves the note
                            // empty from state 97.
                            if (main_2._descrvariazscontrino.equals("Alias")) {
                                this.state = 103;
                            } else if (main_2._descrvariazscontrino.equals("Fissa")) {
                                this.state = 105;
                            } else if (main_2._descrvariazscontrino.equals("None")) {
                                this.state = 107;
                            }
                            break;

                        case 103:
                            this.state = 108;
                            _variapersnote = utils._getvariapersnoteperscontrino(ba,
                                    (long) Double.parseDouble(_regut._idordine), main_2._a_paga_riga[_i]);
                            break;

                        case 105:
                            this.state = 108;
                            _variapersnote = "+Variaz";
                            break;

                        case 107:
                            this.state = 108;
                            _variapersnote = "";
                            break;

                        case 108:
                            this.state = 109;
                            break;

                        case 109:
                            this.state = 112;
                            // The note uses the same width limit as the description, for example
                            // 20 characters when _tipomis is not "TN".
                            if (_variapersnote.length() > _lungdescamm) {
                                this.state = 111;
                            }
                            break;

                        case 111:
                            this.state = 112;
                            _variapersnote = _variapersnote.substring(0, _lungdescamm);
                            break;

                        case 112:
                            this.state = 113;
                            _comnd = "";
                            break;

                        case 113:
                            this.state = 118;
                            // A price of -3.00 becomes "V" with 3.00, and a price of 0 also takes
                            // "V" with 0.
                            if (_prezzodet > 0.0) {
                                this.state = 115;
                            } else {
                                this.state = 117;
                            }
                            break;

                        case 115:
                            this.state = 118;
                            _comnd = "S";
                            break;

                        case 117:
                            this.state = 118;
                            _comnd = "V";
                            _prezzodet = Common.Abs(_prezzodet);
                            break;

                        case 118:
                            this.state = 121;
                            // Acconto 2 rows send only the "3/B/" line, with quantity 1 and the
                            // absolute price, then leave the loop body in state 393.
                            if (_ocursor.GetInt("Acconto") == 2) {
                                this.state = 120;
                            }
                            break;

                        case 120:
                            this.state = 121;
                            // The department comes from utils._calcolarepartoprodotto using the
                            // listino ID, the row number and the order id.
                            _sendbytes = "3/B/" + _descpro + "//" + BA.NumberToString(1) + "/"
                                    + BA.NumberToString(Common.Abs(_prezzodet)) + "/"
                                    + BA.NumberToString(utils._calcolarepartoprodotto(ba, _ocursor.GetInt("ID"),
                                    _ocursor.GetInt("Rig"), _regut._idordine)) + "//";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 393;
                            return;

                        case 121:
                            this.state = 126;
                            // When _vv is non-zero the note fills the fourth field; otherwise that
                            // field is left empty ("//"). The layout is otherwise the same.
                            if (_vv != 0.0) {
                                this.state = 123;
                            } else {
                                this.state = 125;
                            }
                            break;

                        case 123:
                            this.state = 126;
                            _sendbytes = "3/" + _comnd + "/" + _descpro + "/" + _variapersnote + "/"
                                    + BA.NumberToString(_qtadet) + "/" + BA.NumberToString(_prezzodet) + "/"
                                    + BA.NumberToString(utils._calcolarepartoprodotto(ba, _ocursor.GetInt("ID"),
                                    _ocursor.GetInt("Rig"), _regut._idordine)) + "//";
                            break;

                        case 125:
                            this.state = 126;
                            _sendbytes = "3/" + _comnd + "/" + _descpro + "//" + BA.NumberToString(_qtadet) + "/"
                                    + BA.NumberToString(_prezzodet) + "/"
                                    + BA.NumberToString(utils._calcolarepartoprodotto(ba, _ocursor.GetInt("ID"),
                                    _ocursor.GetInt("Rig"), _regut._idordine)) + "//";
                            break;

                        case 126:
                            this.state = 127;
                            // The item command is sent here, and state 394 then moves on to the
                            // row discount checks.
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 394;
                            return;

                        case 127:
                            this.state = 138;
                            // A non-zero value discount with a percentage below 100 sends one "4/"
                            // command. A percentage of exactly 100 sends an OMAGGIO line instead,
                            // and any other case sends nothing.
                            if (!_scontovdet.equals(BA.NumberToString(0)) && _scontopdet < 100.0) {
                                this.state = 129;
                            } else if (_scontopdet == 100.0) {
                                this.state = 137;
                            }
                            break;

                        case 129:
                            this.state = 130;
                            // The discount is prorated to the paid quantity, for example ScontoV
                            // 3.00 over Quant 3 with 2 paid gives 3.00 / 3 × 2 = 2.00.
                            _scontovalore = utils._round5up(ba, Double.parseDouble(_scontovdet)
                                    / _ocursor.GetDouble("Quant") * main_2._a_paga_qnta[_i], 2);
                            break;

                        case 130:
                            this.state = 135;
                            // A non-zero percentage is sent as the percentage with a last field of
                            // 0. Otherwise the prorated value is sent with a last field of 1.
                            if (_scontopdet != 0.0) {
                                this.state = 132;
                            } else if (_scontopdet == 0.0 && !_scontovdet.equals(BA.NumberToString(0))) {
                                this.state = 134;
                            }
                            break;

                        case 132:
                            this.state = 135;
                            _sendbytes = "4/" + BA.NumberToString(_scontopdet) + "///0/0/0/";
                            break;

                        case 134:
                            this.state = 135;
                            _sendbytes = "4/" + BA.NumberToString(_scontovalore) + "///0/0/1/";
                            break;

                        case 135:
                            this.state = 138;
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 395;
                            return;

                        case 137:
                            this.state = 138;
                            // Uses the same quantity, price and department as the item line, with
                            // kind "G" and the fixed text OMAGGIO.
                            _sendbytes = "3/G/OMAGGIO//" + BA.NumberToString(_qtadet) + "/"
                                    + BA.NumberToString(_prezzodet) + "/"
                                    + BA.NumberToString(utils._calcolarepartoprodotto(ba, _ocursor.GetInt("ID"),
                                    _ocursor.GetInt("Rig"), _regut._idordine)) + "//";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 396;
                            return;

                        case 138:
                            this.state = 139;
                            break;

                        case 139:
                            this.state = 391;
                            // Normal end of a row. Closing here frees the cursor before state 391
                            // advances _i.
                            _ocursor.Close();
                            break;

                        case 140:
                            this.state = 147;
                            // Coperti are sent when their count and price are set, unless
                            // multifiscalita is on, this run has a non-zero fiscal id and the
                            // coperti department belongs to a different fiscal id. A run with
                            // _idintfiscale 0 therefore always includes them.
                            if (main_2._ncoperti_in_conto > 0 && main_2._prezzocoperto != 0.0
                                    && !(main_2._ditta_intfiscrepartocoperto != _idintfiscale && _idintfiscale != 0L
                                    && main_2._multifiscalita_attiva)) {
                                this.state = 142;
                            }
                            break;

                        case 142:
                            this.state = 143;
                            // Fields: description, count, unit price and the coperti department
                            // value from main_2.
                            _sendbytes = "3/S/" + main_2._descrizionecoperti + "//"
                                    + BA.NumberToString(main_2._ncoperti_in_conto) + "/"
                                    + BA.NumberToString(main_2._prezzocoperto) + "/"
                                    + BA.NumberToString(main_2._ditta_valorerepartocoperto) + "//";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 397;
                            return;

                        case 143:
                            this.state = 146;
                            // With a positive percentage, a percentage "4/" discount follows the
                            // coperti line.
                            if (main_2._percscontocoperti > 0.0) {
                                this.state = 145;
                            }
                            break;

                        case 145:
                            this.state = 146;
                            // For example, 4 coperti at 2.50 with 10% give 4 × 2.50 × 10 / 100 =
                            // 1.00. The command itself carries the percentage, not this value.
                            _scontovalorecop = utils._round5up(ba, ((double) main_2._ncoperti_in_conto
                                    * main_2._prezzocoperto) * main_2._percscontocoperti / 100.0, 2);
                            _sendbytes = "4/" + BA.NumberToString(main_2._percscontocoperti) + "///0/0/0/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 398;
                            return;

                        case 146:
                            this.state = 147;
                            break;

                        case 147:
                            this.state = 148;
                            // Calls main_2's CheckRestoTicket sub synchronously and converts its
                            // result to a number. A positive result adds a line.
                            _restoticket = BA.ObjectToNumber(Common.CallSubNew(ba, main_2.getObject(),
                                    "CheckRestoTicket"));
                            break;

                        case 148:
                            this.state = 151;
                            if (_restoticket > 0.0) {
                                this.state = 150;
                            }
                            break;

                        case 150:
                            this.state = 151;
                            // Quantity 1, the value rounded to 2 decimals and the department
                            // returned by utils._cercarepartodaaliquotaiva for rate 0.
                            _sendbytes = "3/S/Buono ticket//" + BA.NumberToString(1) + "/"
                                    + BA.NumberToString(utils._round5up(ba, _restoticket, 2)) + "/"
                                    + BA.NumberToString(utils._cercarepartodaaliquotaiva(ba, 0)) + "//";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 399;
                            return;

                        case 151:
                            this.state = 152;
                            // _totalesel comes from main_2 and is used for the fidelity balance
                            // line. _totaleselfisc is the rounded total for this fiscal id and is
                            // used for vouchers and payments.
                            _totalesel = BA.ObjectToNumber(Common.CallSubNew(ba, main_2.getObject(),
                                    "CalcolaTotaleOrdineSelezionato"));
                            _totaleselfisc = utils._round5up(ba,
                                    utils._calcolatotaleordine_fiscale(ba, _regut._idordine, _idintfiscale), 2);
                            break;

                        case 152:
                            this.state = 155;
                            // A selected fidelity of type "S" used as "MONO", or with no usage
                            // set, adds a "3/M/" line for the whole fiscal total.
                            if (main_2._id_fidelity_selez != 0L && main_2._tipo_fidelity_selez.equals("S")
                                    && (main_2._tuso_fidelity_selez.equals("MONO")
                                    || main_2._tuso_fidelity_selez.equals(""))) {
                                this.state = 154;
                            }
                            break;

                        case 154:
                            this.state = 155;
                            _sendbytes = "3/M/BUONO MONOUSO//" + BA.NumberToString(1) + "/"
                                    + BA.NumberToString(_totaleselfisc) + "/"
                                    + BA.NumberToString(utils._calcolarepartovalore(ba,
                                    BA.NumberToString(utils._calcolarepartoricaricafidelity(ba,
                                    main_2._id_fidelity_selez)))) + "//";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 400;
                            return;

                        case 155:
                            this.state = 158;
                            // Only a code of exactly 8 characters is sent. Any other length,
                            // including empty, is skipped.
                            if (main_2._codice_lotteriasco_selez.length() == 8) {
                                this.state = 157;
                            }
                            break;

                        case 157:
                            this.state = 158;
                            _sendbytes = "I/" + main_2._codice_lotteriasco_selez + "/0/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 401;
                            return;

                        case 158:
                            this.state = 165;
                            // A positive _sconto_e goes out as a "4/" discount only when
                            // _xml7attivo is false. The block from state 165 handles the true
                            // case, so exactly one of the two runs.
                            if (main_2._sconto_e > 0.0) {
                                this.state = 160;
                            }
                            break;

                        case 160:
                            this.state = 161;
                            break;

                        case 161:
                            this.state = 164;
                            if (!main_2._xml7attivo) {
                                this.state = 163;
                            }
                            break;

                        case 163:
                            this.state = 164;
                            _sendbytes = "4/" + BA.NumberToString(utils._round5up(ba, main_2._sconto_e, 2))
                                    + "///0/1/1/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 402;
                            return;

                        case 164:
                            this.state = 165;
                            break;

                        case 165:
                            this.state = 182;
                            // With _xml7attivo, _sconto_e is sent as a "5/" tender instead of a
                            // discount, using ParametroECR of the first payment type tagged SP.
                            if (main_2._sconto_e > 0.0) {
                                this.state = 167;
                            }
                            break;

                        case 167:
                            this.state = 168;
                            break;

                        case 168:
                            this.state = 181;
                            if (main_2._xml7attivo) {
                                this.state = 170;
                            }
                            break;

                        case 170:
                            this.state = 171;
                            _valtendersp = 0;
                            _pcursor = new SQL.CursorWrapper();
                            // Only the first row is read. With no rows, _valtendersp stays 0 and
                            // the fallback tender 11 is used.
                            _pcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery("SELECT * FROM Tab_TipiPagamento INNER JOIN Tab_TipiPagamento_Gestione ON Tab_TipiPagamento.ID = Tab_TipiPagamento_Gestione.IDTab WHERE TipoPagamento = 'SP' "));
                            break;

                        case 171:
                            this.state = 174;
                            if (_pcursor.getRowCount() > 0) {
                                this.state = 173;
                            }
                            break;

                        case 173:
                            this.state = 174;
                            _pcursor.setPosition(0);
                            _valtendersp = _pcursor.GetInt("ParametroECR");
                            break;

                        case 174:
                            this.state = 175;
                            _pcursor.Close();
                            break;

                        case 175:
                            this.state = 180;
                            // A ParametroECR of 0 falls back to tender 11; any other value is used
                            // as the tender number.
                            if (_valtendersp == 0) {
                                this.state = 177;
                            } else {
                                this.state = 179;
                            }
                            break;

                        case 177:
                            this.state = 180;
                            _sendbytes = "5/11/" + BA.NumberToString(utils._round5up(ba, main_2._sconto_e, 2))
                                    + "////SP/SP/";
                            break;

                        case 179:
                            this.state = 180;
                            _sendbytes = "5/" + BA.NumberToString(_valtendersp) + "/"
                                    + BA.NumberToString(utils._round5up(ba, main_2._sconto_e, 2)) + "////SP/SP/";
                            break;

                        case 180:
                            this.state = 181;
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 403;
                            return;

                        case 181:
                            this.state = 182;
                            break;

                        case 182:
                            this.state = 183;
                            _righedesctorec = new List();
                            _righedesctorec.Initialize();
                            break;

                        case 183:
                            this.state = 212;
                            // CNR documents get customer header lines. Every other type goes
                            // straight to the order, operator, reference and fidelity lines.
                            if (main_2._tipofatturasel.equals("CNR")) {
                                this.state = 185;
                            }
                            break;

                        case 185:
                            this.state = 186;
                            _codiceintestatario = "";
                            _ragionesociale = "";
                            _nomecognome = "";
                            _indirizzo = "";
                            _citta = "";
                            break;

                        case 186:
                            this.state = 191;
                            // The header code shows "P.IVA" with the VAT number when one is set;
                            // otherwise it shows "COD.F" with the fiscal code, even when that is
                            // empty.
                            if (!_regut._regcliente.PIva.equals("")) {
                                this.state = 188;
                            } else {
                                this.state = 190;
                            }
                            break;

                        case 188:
                            this.state = 191;
                            _codiceintestatario = utils._controllastringascontrino(ba,
                                    "P.IVA " + _regut._regcliente.PIva);
                            break;

                        case 190:
                            this.state = 191;
                            _codiceintestatario = utils._controllastringascontrino(ba,
                                    "COD.F " + _regut._regcliente.CodFiscale);
                            break;

                        case 191:
                            this.state = 192;
                            _ragionesociale = utils._controllastringascontrino(ba, _regut._regcliente.RagSociale);
                            _nomecognome = utils._controllastringascontrino(ba,
                                    _regut._regcliente.Nome + " " + _regut._regcliente.Cognome);
                            _indirizzo = utils._controllastringascontrino(ba, _regut._regcliente.Indirizzo);
                            _citta = utils._controllastringascontrino(ba,
                                    _regut._regcliente.Citta + " " + _regut._regcliente.Provincia);
                            // The empty arrays are placeholders; each is replaced a few lines
                            // below by the result of utils._ottienimultirigasmart.
                            _arr_codiceintestatario = new String[0];
                            Arrays.fill(_arr_codiceintestatario, "");
                            _arr_ragionesociale = new String[0];
                            Arrays.fill(_arr_ragionesociale, "");
                            _arr_nomecognome = new String[0];
                            Arrays.fill(_arr_nomecognome, "");
                            _arr_indirizzo = new String[0];
                            Arrays.fill(_arr_indirizzo, "");
                            _arr_citta = new String[0];
                            Arrays.fill(_arr_citta, "");
                            // Each field is split by utils._ottienimultirigasmart with width 32,
                            // and every resulting element becomes one header line in the loops
                            // that follow.
                            _arr_codiceintestatario = utils._ottienimultirigasmart(ba, _codiceintestatario, 32);
                            _arr_ragionesociale = utils._ottienimultirigasmart(ba, _ragionesociale, 32);
                            _arr_nomecognome = utils._ottienimultirigasmart(ba, _nomecognome, 32);
                            _arr_indirizzo = utils._ottienimultirigasmart(ba, _indirizzo, 32);
                            _arr_citta = utils._ottienimultirigasmart(ba, _citta, 32);
                            break;

                        case 192:
                            this.state = 195;
                            this.step230 = 1;
                            // An array of 2 lines gives limit230 = 1, adding elements 0 and 1. An
                            // empty array gives -1, and the loop adds nothing.
                            this.limit230 = _arr_codiceintestatario.length - 1;
                            _r = 0;
                            this.state = 404;
                            break;

                        case 194:
                            this.state = 405;
                            _righedesctorec.Add(_arr_codiceintestatario[_r]);
                            break;

                        case 195:
                            this.state = 198;
                            this.step233 = 1;
                            this.limit233 = _arr_ragionesociale.length - 1;
                            _r = 0;
                            this.state = 406;
                            break;

                        case 197:
                            this.state = 407;
                            _righedesctorec.Add(_arr_ragionesociale[_r]);
                            break;

                        case 198:
                            this.state = 205;
                            // The Nome plus Cognome lines are added only when the RagSociale split
                            // returned no lines.
                            if (_arr_ragionesociale.length == 0) {
                                this.state = 200;
                            }
                            break;

                        case 200:
                            this.state = 201;
                            break;

                        case 201:
                            this.state = 204;
                            this.step237 = 1;
                            this.limit237 = _arr_nomecognome.length - 1;
                            _r = 0;
                            this.state = 408;
                            break;

                        case 203:
                            this.state = 409;
                            _righedesctorec.Add(_arr_nomecognome[_r]);
                            break;

                        case 204:
                            this.state = 205;
                            break;

                        case 205:
                            this.state = 208;
                            this.step241 = 1;
                            this.limit241 = _arr_indirizzo.length - 1;
                            _r = 0;
                            this.state = 410;
                            break;

                        case 207:
                            this.state = 411;
                            _righedesctorec.Add(_arr_indirizzo[_r]);
                            break;

                        case 208:
                            this.state = 211;
                            this.step244 = 1;
                            this.limit244 = _arr_citta.length - 1;
                            _r = 0;
                            this.state = 412;
                            break;

                        case 210:
                            this.state = 413;
                            _righedesctorec.Add(_arr_citta[_r]);
                            break;

                        case 211:
                            this.state = 212;
                            break;

                        case 212:
                            this.state = 215;
                            // One order line (sale unit text, " ORDINE ", order id) is added when
                            // either _evasioneordini or _stmpordsuscontrino is set.
                            if (main_2._evasioneordini || main_2._stmpordsuscontrino) {
                                this.state = 214;
                            }
                            break;

                        case 214:
                            this.state = 215;
                            _righedesctorec.Add(utils._controllastringascontrino(ba,
                                    utils._calcolaunitavendita(ba, _regut._idordine)) + " ORDINE "
                                    + _regut._idordine);
                            break;

                        case 215:
                            this.state = 226;
                            // Adds "OPERATORE: " with the user's Alias when _stampaopscontrino is
                            // "1" and the user row exists with a non-null Alias.
                            if (main_2._stampaopscontrino.equals("1")) {
                                this.state = 217;
                            }
                            break;

                        case 217:
                            this.state = 218;
                            _tescursor = new SQL.CursorWrapper();
                            // _accesso_id is concatenated into the SQL text as a number, not bound
                            // as a parameter.
                            _tescursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery("SELECT Archivio_Utenti.Alias AS Alias FROM Archivio_Utenti WHERE Archivio_Utenti.ID = "
                                    + BA.NumberToString(main_2._accesso_id)));
                            break;

                        case 218:
                            this.state = 225;
                            if (_tescursor.getRowCount() != 0) {
                                this.state = 220;
                            }
                            break;

                        case 220:
                            this.state = 221;
                            _tescursor.setPosition(0);
                            break;

                        case 221:
                            this.state = 224;
                            if (_tescursor.GetString("Alias") != null) {
                                this.state = 223;
                            }
                            break;

                        case 223:
                            this.state = 224;
                            _righedesctorec.Add("OPERATORE: " + _tescursor.GetString("Alias"));
                            break;

                        case 224:
                            this.state = 225;
                            break;

                        case 225:
                            this.state = 226;
                            _tescursor.Close();
                            break;

                        case 226:
                            this.state = 247;
                            // PersonaRif is read from Ordine_Testa with the order id as a bound
                            // parameter, then trimmed.
                            if (main_2._stmprifsuscontrino) {
                                this.state = 228;
                            }
                            break;

                        case 228:
                            this.state = 229;
                            _tcursor = new SQL.CursorWrapper();
                            _tcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery2("SELECT PersonaRif FROM Ordine_Testa WHERE ID_Ordine = ?",
                                    new String[]{_regut._idordine}));
                            break;

                        case 229:
                            this.state = 246;
                            if (_tcursor.getRowCount() != 0) {
                                this.state = 231;
                            }
                            break;

                        case 231:
                            this.state = 232;
                            _tcursor.setPosition(0);
                            break;

                        case 232:
                            this.state = 245;
                            if (_tcursor.GetString("PersonaRif") != null) {
                                this.state = 234;
                            }
                            break;

                        case 234:
                            this.state = 235;
                            _rifcli = _tcursor.GetString("PersonaRif").trim();
                            break;

                        case 235:
                            this.state = 240;
                            // References longer than 38 characters keep only the first 38, so a
                            // 45-character value loses its last 7.
                            if (_rifcli.length() > 38) {
                                this.state = 237;
                            }
                            break;

                        case 237:
                            this.state = 240;
                            _rifcli = _rifcli.substring(0, 38);
                            break;

                        case 240:
                            this.state = 241;
                            break;

                        case 241:
                            this.state = 244;
                            // A reference that is empty after trimming adds no line.
                            if (!_rifcli.equals("")) {
                                this.state = 243;
                            }
                            break;

                        case 243:
                            this.state = 244;
                            _righedesctorec.Add("RIF.: " + _rifcli);
                            break;

                        case 244:
                            this.state = 245;
                            break;

                        case 245:
                            this.state = 246;
                            break;

                        case 246:
                            this.state = 247;
                            _tcursor.Close();
                            break;

                        case 247:
                            this.state = 252;
                            // Fidelity "S" shows the code and the balance after this order in
                            // EURO; "P" shows the code and the stored value in PUNTI.
                            if (main_2._id_fidelity_selez != 0L && main_2._tipo_fidelity_selez.equals("S")) {
                                this.state = 249;
                            } else if (main_2._id_fidelity_selez != 0L && main_2._tipo_fidelity_selez.equals("P")) {
                                this.state = 251;
                            }
                            break;

                        case 249:
                            this.state = 252;
                            _righedesctorec.Add("FIDELITY " + main_2._code_fidelity_selez);
                            // For example, a stored value of 50.00 with _totalesel 12.30 gives
                            // 50.00 - 12.30 = 37.70, formatted through utils._formattaprezzo.
                            _righedesctorec.Add("VALORE ATTUALE " + utils._formattaprezzo(ba,
                                    BA.NumberToString(utils._round5up(ba, main_2._val_fidelity_selez - _totalesel, 2)))
                                    + " EURO ");
                            break;

                        case 251:
                            this.state = 252;
                            _righedesctorec.Add("FIDELITY " + main_2._code_fidelity_selez);
                            _righedesctorec.Add("VALORE ATTUALE " + utils._formattaprezzo(ba,
                                    BA.NumberToString(utils._round5up(ba, main_2._val_fidelity_selez, 2)))
                                    + " PUNTI ");
                            break;

                        case 252:
                            this.state = 259;
                            // The "j/" command is sent only when at least one line was collected.
                            if (_righedesctorec.getSize() > 0) {
                                this.state = 254;
                            }
                            break;

                        case 254:
                            this.state = 255;
                            _sendbytes = "j/";
                            break;

                        case 255:
                            this.state = 258;
                            this.step286 = 1;
                            this.limit286 = _righedesctorec.getSize() - 1;
                            _j = 0;
                            this.state = 414;
                            break;

                        case 257:
                            this.state = 415;
                            // Each line is followed by "/", so two lines "A" and "B" give
                            // "j/A/B/".
                            _sendbytes = _sendbytes + BA.ObjectToString(_righedesctorec.Get(_j)) + "/";
                            break;

                        case 258:
                            this.state = 259;
                            // utils._riempistringa receives 9 minus the line count, for example 5
                            // for 4 lines, and "0/" closes the command. More than 9 lines makes
                            // that count negative.
                            _sendbytes = _sendbytes + utils._riempistringa(ba, "", 9 - _righedesctorec.getSize(), "/")
                                    + "0/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 416;
                            return;

                        case 259:
                            this.state = 262;
                            // The barcode needs both _evasioneordini and _stpbarcodeevasione.
                            if (main_2._evasioneordini && main_2._stpbarcodeevasione) {
                                this.state = 261;
                            }
                            break;

                        case 261:
                            this.state = 262;
                            _barcodeevas = "X|" + _regut._idordine;
                            // For order id 123 the data is "X|123", 5 characters long, giving
                            // "[/100/3/2/73/5/X|123".
                            _sendbytes = "[/100/3/2/73/" + BA.NumberToString(_barcodeevas.length()) + "/"
                                    + _barcodeevas;
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 417;
                            return;

                        case 262:
                            this.state = 366;
                            // Non-CNR documents send the actual payments; CNR documents send a
                            // single zero-value tender from state 347.
                            if (!main_2._tipofatturasel.equals("CNR")) {
                                this.state = 264;
                            } else {
                                this.state = 347;
                            }
                            break;

                        case 264:
                            this.state = 265;
                            _totalepag = 0.0;
                            // Starts the payment sum at 0 and fetches the tender number used for
                            // zero and remainder payments.
                            _tndrcnt = utils._ottienitendercontanti(ba);
                            break;

                        case 265:
                            this.state = 330;
                            // A fidelity of type "S" replaces the payment list with one fidelity
                            // tender. This leaves _totalepag at 0, so state 332 sets it to the
                            // fiscal total and no remainder follows.
                            if (main_2._id_fidelity_selez != 0L && main_2._tipo_fidelity_selez.equals("S")) {
                                this.state = 267;
                            } else {
                                this.state = 275;
                            }
                            break;

                        case 267:
                            this.state = 268;
                            break;

                        case 268:
                            this.state = 273;
                            if (main_2._tuso_fidelity_selez.equals("MULTI")) {
                                this.state = 270;
                            } else if (main_2._tuso_fidelity_selez.equals("MONO")
                                    || main_2._tuso_fidelity_selez.equals("")) {
                                this.state = 272;
                            }
                            break;

                        case 270:
                            this.state = 273;
                            // "MULTI" pays the full fiscal total on tender 12 with the SP and BM
                            // fields.
                            _sendbytes = "5/12/" + BA.NumberToString(_totaleselfisc) + "////SP/BM/";
                            break;

                        case 272:
                            this.state = 273;
                            // "MONO" or empty sends a zero value on tender 1, because the voucher
                            // line from state 154 already carries the amount.
                            _sendbytes = "5/1/0////";
                            break;

                        case 273:
                            this.state = 330;
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 418;
                            return;

                        case 275:
                            this.state = 276;
                            break;

                        case 276:
                            this.state = 329;
                            // A non-empty _ordine_pagamenti sends one "5/" command per entry. An
                            // empty list sends a single 0.00 tender.
                            if (main_2._ordine_pagamenti.length != 0) {
                                this.state = 278;
                            } else {
                                this.state = 322;
                            }
                            break;

                        case 278:
                            this.state = 279;
                            break;

                        case 279:
                            this.state = 320;
                            this.step309 = 1;
                            this.limit309 = main_2._ordine_pagamenti.length - 1;
                            _p = 0;
                            this.state = 419;
                            break;

                        case 281:
                            this.state = 282;
                            // The raw value is summed for the remainder check, while the value
                            // sent is rounded to 2 decimals.
                            _totalepag = _totalepag + main_2._ordine_pagamenti[_p].ValorePagamento;
                            _pagval = utils._round5up(ba, main_2._ordine_pagamenti[_p].ValorePagamento, 2);
                            break;

                        case 282:
                            this.state = 319;
                            // A positive ValoreTender is used directly as the tender number.
                            // Otherwise the tender number comes from CodicePagamento in state 299.
                            if (main_2._ordine_pagamenti[_p].ValoreTender > 0) {
                                this.state = 284;
                            } else {
                                this.state = 298;
                            }
                            break;

                        case 284:
                            this.state = 285;
                            break;

                        case 285:
                            this.state = 296;
                            if (main_2._xml7attivo) {
                                this.state = 287;
                            } else {
                                this.state = 295;
                            }
                            break;

                        case 287:
                            this.state = 288;
                            break;

                        case 288:
                            this.state = 293;
                            // With _xml7attivo, payment codes "T" and "AT" get the extra fields
                            // NR, TKT and 1; other codes get the plain form.
                            if (!main_2._ordine_pagamenti[_p].CodicePagamento.equals("T")
                                    && !main_2._ordine_pagamenti[_p].CodicePagamento.equals("AT")) {
                                this.state = 290;
                            } else {
                                this.state = 292;
                            }
                            break;

                        case 290:
                            this.state = 293;
                            _sendbytes = "5/" + BA.NumberToString(main_2._ordine_pagamenti[_p].ValoreTender) + "/"
                                    + BA.NumberToString(_pagval) + "////";
                            Common.LogImpl("4198312641", "SendBytes Pag classici -> " + _sendbytes,
                                    Colors.RGB(41, 124, 51));
                            break;

                        case 292:
                            this.state = 293;
                            _sendbytes = "5/" + BA.NumberToString(main_2._ordine_pagamenti[_p].ValoreTender) + "/"
                                    + BA.NumberToString(_pagval) + "////NR/TKT/1/";
                            Common.LogImpl("4198312645", "SendBytes Pag T/AT -> " + _sendbytes,
                                    Colors.RGB(41, 124, 51));
                            break;

                        case 293:
                            this.state = 296;
                            break;

                        case 295:
                            this.state = 296;
                            _sendbytes = "5/" + BA.NumberToString(main_2._ordine_pagamenti[_p].ValoreTender) + "/"
                                    + BA.NumberToString(_pagval) + "////";
                            break;

                        case 296:
                            this.state = 319;
                            break;

                        case 298:
                            this.state = 299;
                            break;

                        case 299: {
                            this.state = 318;
                            String codicePagamento = main_2._ordine_pagamenti[_p].CodicePagamento;
                            // Code mapping: C or AC use tender 1, P uses 4, CA and B use 5, A uses
                            // 6, and T or AT use 3 (with NR/TKT/1 under _xml7attivo).
                            if (codicePagamento.equals("C") || codicePagamento.equals("AC")) {
                                this.state = 301;
                            } else if (codicePagamento.equals("P")) {
                                this.state = 303;
                            } else if (codicePagamento.equals("CA")) {
                                this.state = 305;
                            } else if (codicePagamento.equals("B")) {
                                this.state = 307;
                            } else if (codicePagamento.equals("A")) {
                                this.state = 309;
                            } else if (codicePagamento.equals("T") || codicePagamento.equals("AT")) {
                                this.state = 311;
                            }
                            break;
                        }

                        case 301:
                            this.state = 318;
                            _sendbytes = "5/1/" + BA.NumberToString(_pagval) + "////";
                            break;

                        case 303:
                            this.state = 318;
                            _sendbytes = "5/4/" + BA.NumberToString(_pagval) + "////";
                            break;

                        case 305:
                            this.state = 318;
                            _sendbytes = "5/5/" + BA.NumberToString(_pagval) + "////";
                            break;

                        case 307:
                            this.state = 318;
                            _sendbytes = "5/5/" + BA.NumberToString(_pagval) + "////";
                            break;

                        case 309:
                            this.state = 318;
                            _sendbytes = "5/6/" + BA.NumberToString(_pagval) + "////";
                            break;

                        case 311:
                            this.state = 312;
                            break;

                        case 312:
                            this.state = 317;
                            if (main_2._xml7attivo) {
                                this.state = 314;
                            } else {
                                this.state = 316;
                            }
                            break;

                        case 314:
                            this.state = 317;
                            _sendbytes = "5/3/" + BA.NumberToString(_pagval) + "////NR/TKT/1/";
                            break;

                        case 316:
                            this.state = 317;
                            _sendbytes = "5/3/" + BA.NumberToString(_pagval) + "////";
                            break;

                        case 317:
                            this.state = 318;
                            break;

                        case 318:
                            this.state = 319;
                            // Logs the command built on the code-mapping path; the ValoreTender
                            // path logs only when _xml7attivo is set.
                            Common.LogImpl("4198312680", "SendBytes Pag val_tend_class -> " + _sendbytes,
                                    Colors.RGB(41, 124, 51));
                            break;

                        case 319:
                            // The state is overwritten right after WaitFor, so the reply lands in
                            // 421, which stores _mfr and goes to 420 to advance _p.
                            this.state = 420;
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 421;
                            return;

                        case 320:
                            this.state = 329;
                            break;

                        case 322:
                            this.state = 323;
                            break;

                        case 323:
                            this.state = 328;
                            // With no payments, one 0.00 tender is sent, on _tndrcnt when positive
                            // and otherwise on tender 1.
                            if (_tndrcnt > 0) {
                                this.state = 325;
                            } else {
                                this.state = 327;
                            }
                            break;

                        case 325:
                            this.state = 328;
                            _sendbytes = "5/" + BA.NumberToString(_tndrcnt) + "/0.00////";
                            break;

                        case 327:
                            this.state = 328;
                            _sendbytes = "5/1/0.00////";
                            break;

                        case 328:
                            this.state = 329;
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 422;
                            return;

                        case 329:
                            this.state = 330;
                            break;

                        case 330:
                            this.state = 335;
                            // Payments that sum to 0 (the fidelity branch, the empty list, or
                            // entries worth 0) count as the full fiscal total, so no remainder is
                            // sent.
                            if (_totalepag == 0.0) {
                                this.state = 332;
                            }
                            break;

                        case 332:
                            this.state = 335;
                            _totalepag = _totaleselfisc;
                            break;

                        case 335:
                            this.state = 336;
                            _totalepag = utils._round5up(ba, _totalepag, 2);
                            break;

                        case 336:
                            this.state = 345;
                            // For example, a fiscal total of 30.00 with payments of 25.00 sends a
                            // remainder of 5.00 on the tender from _tndrcnt, or on tender 1.
                            // Overpayments send nothing.
                            if (_totalepag < _totaleselfisc) {
                                this.state = 338;
                            }
                            break;

                        case 338:
                            this.state = 339;
                            _totalepag = utils._round5up(ba, _totaleselfisc - _totalepag, 2);
                            break;

                        case 339:
                            this.state = 344;
                            if (_tndrcnt > 0) {
                                this.state = 341;
                            } else {
                                this.state = 343;
                            }
                            break;

                        case 341:
                            this.state = 344;
                            _sendbytes = "5/" + BA.NumberToString(_tndrcnt) + "/" + BA.NumberToString(_totalepag)
                                    + "////";
                            break;

                        case 343:
                            this.state = 344;
                            _sendbytes = "5/1/" + BA.NumberToString(_totalepag) + "////";
                            break;

                        case 344:
                            this.state = 345;
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 423;
                            return;

                        case 345:
                            this.state = 366;
                            break;

                        case 347:
                            this.state = 348;
                            _ntendernr = 0;
                            // CNR documents send a zero-value tender whose number comes from
                            // utils._ottienitendernonriscosso.
                            _ntendernr = utils._ottienitendernonriscosso(ba);
                            break;

                        case 348:
                            this.state = 365;
                            // With _xml7attivo the fields NR and SF are appended, and the fallback
                            // tender is 16. Without it the plain form is sent, with fallback 2.
                            if (main_2._xml7attivo) {
                                this.state = 350;
                            } else {
                                this.state = 358;
                            }
                            break;

                        case 350:
                            this.state = 351;
                            break;

                        case 351:
                            this.state = 356;
                            if (_ntendernr > 0) {
                                this.state = 353;
                            } else {
                                this.state = 355;
                            }
                            break;

                        case 353:
                            this.state = 356;
                            _sendbytes = "5/" + BA.NumberToString(_ntendernr) + "/0.00////NR/SF//";
                            break;

                        case 355:
                            this.state = 356;
                            _sendbytes = "5/16/0.00////NR/SF//";
                            break;

                        case 356:
                            this.state = 365;
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 424;
                            return;

                        case 358:
                            this.state = 359;
                            break;

                        case 359:
                            this.state = 364;
                            if (_ntendernr > 0) {
                                this.state = 361;
                            } else {
                                this.state = 363;
                            }
                            break;

                        case 361:
                            this.state = 364;
                            _sendbytes = "5/" + BA.NumberToString(_ntendernr) + "/0.00////";
                            break;

                        case 363:
                            this.state = 364;
                            _sendbytes = "5/2/0.00////";
                            break;

                        case 364:
                            this.state = 365;
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 425;
                            return;

                        case 365:
                            this.state = 366;
                            break;

                        case 366:
                            this.state = 367;
                            // The "9/" command is sent on every path that gets past state 18. Its
                            // reply feeds _progultimoscontrino.
                            _sendbytes = "9/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 426;
                            return;

                        case 367:
                            this.state = 374;
                            // An empty reply leaves _progultimoscontrino at the 0 set in state
                            // 426.
                            if (_mfr.length() > 0) {
                                this.state = 369;
                            }
                            break;

                        case 369:
                            this.state = 370;
                            _aesito = new String[0];
                            Arrays.fill(_aesito, "");
                            _aesito = Regex.Split("/", _mfr);
                            break;

                        case 370:
                            this.state = 373;
                            // Field index 8 needs at least 9 fields; a shorter reply keeps 0.
                            if (_aesito.length > 8) {
                                this.state = 372;
                            }
                            break;

                        case 372:
                            this.state = 373;
                            // The field is parsed as a double and cast to int, so "0157" becomes
                            // 157. A non-numeric field throws with catchState 0 and leaves resume.
                            _progultimoscontrino = (int) Double.parseDouble(_aesito[8]);
                            break;

                        case 373:
                            this.state = 374;
                            break;

                        case 374:
                            this.state = 375;
                            // The "i/" reply feeds _progultimachiusura.
                            _sendbytes = "i/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 427;
                            return;

                        case 375:
                            this.state = 382;
                            if (_mfr.length() > 0) {
                                this.state = 377;
                            }
                            break;

                        case 377:
                            this.state = 378;
                            _aesito = new String[0];
                            Arrays.fill(_aesito, "");
                            _aesito = Regex.Split("/", _mfr);
                            break;

                        case 378:
                            this.state = 381;
                            if (_aesito.length > 5) {
                                this.state = 380;
                            }
                            break;

                        case 380:
                            this.state = 381;
                            // One is added to field 5, so "41" gives 42.
                            _progultimachiusura = (int) Double.parseDouble(_aesito[5]) + 1;
                            break;

                        case 381:
                            this.state = 382;
                            break;

                        case 382:
                            this.state = 383;
                            // The map is initialized only here, so only a run that reaches this
                            // state reports both keys.
                            _receiptkey.Initialize();
                            _receiptkey.Put("Progressivo", _progultimoscontrino);
                            _receiptkey.Put("nChiusura", _progultimachiusura);
                            break;

                        case 383:
                            this.state = 386;
                            // Marks success for both the full print path and the skip from state
                            // 18.
                            _successscontrino = true;
                            break;

                        case 385:
                            this.state = 386;
                            // _successful is false here, so the callback receives false; the toast
                            // uses a short duration.
                            _successscontrino = _successful;
                            Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,
                                    "Impossibile stampare lo scontrino", main_2._linguamate)), false);
                            break;

                        case 386:
                            this.state = -1;
                            // Shared exit for success and connection failure: closes the stream
                            // and socket, then queues the callback with the flag and the map.
                            parent._xonxoffstream.Close();
                            parent._xonxoffsocket.Close();
                            Common.CallSubDelayed3(ba, parent._mcallback, "MicrelecSF20_StampaScontrino_completed",
                                    _successscontrino, _receiptkey);
                            break;

                        case 387:
                            this.state = 5;
                            // The connected event's argument is unboxed here; it selects the
                            // branch in state 5.
                            _successful = (Boolean) result[0];
                            break;

                        case 388:
                            this.state = 21;
                            _mfr = (String) result[0];
                            _tipomis = "";
                            _lungdescamm = 0;
                            // Splitting the "a/" reply; only its field count is checked, in state
                            // 21.
                            _arrmis = Regex.Split("/", _mfr);
                            break;

                        case 389:
                            this.state = 39;
                            _mfr = (String) result[0];
                            break;

                        case 390:
                            this.state = 140;
                            // Standard For check: with a positive step it runs while _i does not
                            // exceed limit52. Leaving the loop goes to the coperti section at 140.
                            if (step52 > 0 && _i <= limit52 || step52 < 0 && _i >= limit52) {
                                this.state = 41;
                            }
                            break;

                        case 391:
                            this.state = 390;
                            // Skipped and finished rows all return here, so _i always moves
                            // forward by step52.
                            _i = 0 + _i + step52;
                            break;

                        case 392:
                            this.state = 74;
                            _mfr = (String) result[0];
                            // The state is set twice; the second value wins, so a supplement row
                            // ends here and the loop advances.
                            _ocursor.Close();
                            this.state = 391;
                            break;

                        case 393:
                            this.state = 121;
                            _mfr = (String) result[0];
                            // Same pattern for Acconto 2 rows: the cursor is closed and the loop
                            // advances, skipping the regular item line.
                            _ocursor.Close();
                            this.state = 391;
                            break;

                        case 394:
                            this.state = 127;
                            _mfr = (String) result[0];
                            break;

                        case 395:
                            this.state = 138;
                            _mfr = (String) result[0];
                            break;

                        case 396:
                            this.state = 138;
                            _mfr = (String) result[0];
                            break;

                        case 397:
                            this.state = 143;
                            _mfr = (String) result[0];
                            break;

                        case 398:
                            this.state = 146;
                            _mfr = (String) result[0];
                            break;

                        case 399:
                            this.state = 151;
                            _mfr = (String) result[0];
                            break;

                        case 400:
                            this.state = 155;
                            _mfr = (String) result[0];
                            break;

                        case 401:
                            this.state = 158;
                            _mfr = (String) result[0];
                            break;

                        case 402:
                            this.state = 164;
                            _mfr = (String) result[0];
                            break;

                        case 403:
                            this.state = 181;
                            _mfr = (String) result[0];
                            break;

                        case 404:
                            this.state = 195;
                            if (step230 > 0 && _r <= limit230 || step230 < 0 && _r >= limit230) {
                                this.state = 194;
                            }
                            break;

                        case 405:
                            this.state = 404;
                            _r = 0 + _r + step230;
                            break;

                        case 406:
                            this.state = 198;
                            if (step233 > 0 && _r <= limit233 || step233 < 0 && _r >= limit233) {
                                this.state = 197;
                            }
                            break;

                        case 407:
                            this.state = 406;
                            _r = 0 + _r + step233;
                            break;

                        case 408:
                            this.state = 204;
                            if (step237 > 0 && _r <= limit237 || step237 < 0 && _r >= limit237) {
                                this.state = 203;
                            }
                            break;

                        case 409:
                            this.state = 408;
                            _r = 0 + _r + step237;
                            break;

                        case 410:
                            this.state = 208;
                            if (step241 > 0 && _r <= limit241 || step241 < 0 && _r >= limit241) {
                                this.state = 207;
                            }
                            break;

                        case 411:
                            this.state = 410;
                            _r = 0 + _r + step241;
                            break;

                        case 412:
                            this.state = 211;
                            if (step244 > 0 && _r <= limit244 || step244 < 0 && _r >= limit244) {
                                this.state = 210;
                            }
                            break;

                        case 413:
                            this.state = 412;
                            _r = 0 + _r + step244;
                            break;

                        case 414:
                            this.state = 258;
                            if (step286 > 0 && _j <= limit286 || step286 < 0 && _j >= limit286) {
                                this.state = 257;
                            }
                            break;

                        case 415:
                            this.state = 414;
                            _j = 0 + _j + step286;
                            break;

                        case 416:
                            this.state = 259;
                            _mfr = (String) result[0];
                            break;

                        case 417:
                            this.state = 262;
                            _mfr = (String) result[0];
                            break;

                        case 418:
                            this.state = 330;
                            _mfr = (String) result[0];
                            break;

                        case 419:
                            this.state = 320;
                            if (step309 > 0 && _p <= limit309 || step309 < 0 && _p >= limit309) {
                                this.state = 281;
                            }
                            break;

                        case 420:
                            this.state = 419;
                            _p = 0 + _p + step309;
                            break;

                        case 421:
                            this.state = 420;
                            _mfr = (String) result[0];
                            break;

                        case 422:
                            this.state = 329;
                            _mfr = (String) result[0];
                            break;

                        case 423:
                            this.state = 345;
                            _mfr = (String) result[0];
                            break;

                        case 424:
                            this.state = 365;
                            _mfr = (String) result[0];
                            break;

                        case 425:
                            this.state = 365;
                            _mfr = (String) result[0];
                            break;

                        case 426:
                            this.state = 367;
                            _mfr = (String) result[0];
                            // The counters are cleared before states 367 and 375 parse the two
                            // replies, so values from a reply that is too short or empty cannot
                            // linger.
                            _progultimoscontrino = 0;
                            _progultimachiusura = 0;
                            break;

                        case 427:
                            this.state = 375;
                            _mfr = (String) result[0];
                            break;

                        default:
                            break;
                    }
                } catch (Exception e) {
                    // A catchState of 0 means no handler is active and the exception propagates.
                    // Otherwise execution moves to the handler state and the exception is recorded
                    // through ba.setLastException.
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
     * Resumable sub named StampaPreconto, holding its own loop pairs, cursors, reply buffer and
     * command buffer as fields so they survive each suspension.
     */
    public static class ResumableSub_MicrelecSF20_StampaPreconto extends BA.ResumableSub {
        /**
         * limit77/step77 and limit92/step92 are the bound and increment of two For loops, kept as
         * fields like those of the StampaScontrino sub.
         */
        int limit77;
        int limit92;
        int step77;
        int step92;
        /**
         * Same roles as in the StampaScontrino sub: result map, last reply in _mfr, command text
         * in _sendbytes, and width from _tipomis and _lungdescamm.
         */
        Map _receiptkey = null;
        String _scontrino = "";
        int _numcol = 0;
        String _id_ordine = "";
        String _mfr = "";
        SQL.CursorWrapper _clicursor = null;
        SQL.CursorWrapper _tescursor = null;
        double _totale = 0.0;
        String _datacons = "";
        String _oracons = "";
        String _numtavolo = "";
        boolean _successful = false;
        String _sendbytes = "";
        String _tipomis = "";
        int _lungdescamm = 0;
        String[] _arrmis = null;
        int _i = 0;
        SQL.CursorWrapper _detcursor = null;
        String _descitem = "";
        int _decprod = 0;
        String _qtaitem = "";
        String _prztotitem = "";
        String[] _arrayprod = null;
        int _p = 0;
        String _strscontop = "";
        double _scontopdet = 0.0;
        String _strsxcop = "";
        String _strdxcop = "";
        protocollo_micrelecsf20 parent;
        regutils _regut;
        long _idintfiscale;

        /**
         * Stores the outer instance for access to the socket, stream, endpoint and callback, along
         * with the regutils object and the fiscal id used by this run.
         */
        public ResumableSub_MicrelecSF20_StampaPreconto(protocollo_micrelecsf20 parent, regutils regut,
                long idintfiscale) {
            this.parent = parent;
            _regut = regut;
            _idintfiscale = idintfiscale;
        }
    }
}
