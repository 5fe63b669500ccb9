/*
 * Builds an XML fiscal receipt for one order and posts it over HTTP to a fiscal printer, then
 * reports the outcome to a callback. The receipt sub is a resumable state machine. Each call to
 * resume runs cases of a switch on state, and each case names the next state. For loops are split
 * into init, test, body and increment states. The sub suspends once, while it waits for the HTTP
 * job's jobdone event. Its data comes from the order database through main_2._ssql, from the
 * settings and payment arrays in main_2, and from the order context in _regut, and it builds the
 * request text in _scontrino. After the reply is parsed, the success flag and a map with the
 * receipt and closure numbers go to parent._mcallback as
 * CustomWebService_StampaScontrino_completed, while a second resumable sub holds the state fields
 * and constructor for a pre-bill print.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;
import java.util.Arrays;

/**
 * Owner object whose fields the nested subs read through their parent reference: _ipmisuratore
 * gives the printer host, _matricolart is sent as both HTTP user name and password, and _mcallback
 * receives the completion call.
 */
public class protocollo_customwebservice extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    /**
     * Receipt-printing coroutine: the runtime calls resume first with state 0, then again with the
     * finished job when the awaited jobdone event fires. All working values are fields so that
     * they survive between the two calls.
     */
    public static class ResumableSub_CustomWebService_StampaScontrino extends BA.ResumableSub {
        /**
         * The limitNN and stepNN pairs hold the end index and the stride of each loop that the
         * state machine unrolls. Every step here is set to 1, so each loop runs its counter from 0
         * up to the limit. An empty array gives limit -1, and the loop body never runs.
         */
        int limit101;
        int limit274;
        int limit348;
        int limit66;
        int limit69;
        int limit73;
        int limit77;
        int limit80;
        int step101;
        int step274;
        int step348;
        int step66;
        int step69;
        int step73;
        int step77;
        int step80;
        /**
         * Created empty at state 0 and filled with entries only when the printer reply reports
         * success. It is passed to the callback at state 359 whatever the outcome.
         */
        Map _receiptkey = null;
        /**
         * The whole XML request body, built by appending one element per case. At state 332 it is
         * logged, saved to a file and posted unchanged.
         */
        String _scontrino = "";
        int _justification = 0;
        SQL.CursorWrapper _tcursor = null;
        SQL.CursorWrapper _tescursor = null;
        String _rifcli = "";
        String _codiceintestatario = "";
        String _ragionesociale = "";
        String _nomecognome = "";
        String _indirizzo = "";
        String _citta = "";
        /**
         * Line arrays for the CNR customer block. Each one comes from utils._ottienimultirigasmart
         * with width 25, and each element prints as one message.
         */
        String[] _arr_codiceintestatario = null;
        String[] _arr_ragionesociale = null;
        String[] _arr_nomecognome = null;
        String[] _arr_indirizzo = null;
        String[] _arr_citta = null;
        int _r = 0;
        /**
         * Fiscal order total in currency units, set at state 81. At state 314 it is overwritten in
         * place with the rounded amount in cents.
         */
        double _totalesel = 0.0;
        SQL.CursorWrapper _ocursor = null;
        String _qry = "";
        int _i = 0;
        String _descpro = "";
        double _valsupp = 0.0;
        int _tiposupp = 0;
        boolean _prodottofiscale = false;
        double _qtadet = 0.0;
        double _prezzounitario = 0.0;
        long _idiva = 0L;
        int _codiceivart = 0;
        int _decprod = 0;
        double _vv = 0.0;
        double _prz = 0.0;
        String _variapersnote = "";
        int _reparto = 0;
        String _strscontop = "";
        double _scontopdet = 0.0;
        double _scontovalore = 0.0;
        double _scontovalorecop = 0.0;
        double _restoticket = 0.0;
        long _idiva2 = 0L;
        double _totaleselfisc = 0.0;
        String _scodesc = "";
        String _barcodeevas = "";
        /**
         * Parallel per-payment arrays indexed like main_2._ordine_pagamenti: description,
         * paymentType as text, value rounded to 2 decimals, and an index flag. They get a single
         * slot when the order has no payments.
         */
        String[] _siglapag = null;
        String[] _pagamento = null;
        double[] _valorepag = null;
        int[] _indicepag = null;
        int _tndrcnt = 0;
        double _totalepag = 0.0;
        int _p = 0;
        double _totdiffpag = 0.0;
        int _h = 0;
        double _totpagvalore = 0.0;
        int _ntendernr = 0;
        boolean _success = false;
        /**
         * HTTP job that posts the receipt. At state 376 it is replaced by the job object delivered
         * with the jobdone event, and it is released before each callback.
         */
        httpjob _jcustom = null;
        String _xml = "";
        xml2map _xmlp = null;
        Map _mymap = null;
        Map _mapresponse = null;
        Map _attributes = null;
        String _successscontr = "";
        String _status = "";
        int _numdoc = 0;
        int _numchiusura = 0;
        Map _mapaddinfo = null;
        /**
         * Owning protocol instance; it supplies the printer host, the credential and the callback
         * target.
         */
        protocollo_customwebservice parent;
        /**
         * Order context: _idordine is concatenated into SQL text and also parsed as a number, and
         * _regcliente supplies the customer fields for the CNR and SP header lines.
         */
        regutils _regut;
        /**
         * Fiscal interface id. It is passed to utils._calcolatotaleordine_fiscale and, when
         * multi-fiscality is active, it filters both the order rows and the cover charge.
         */
        long _idintfiscale;

        /**
         * Builds the Custom XML fiscal receipt for the current order, posts it to the
         * fiscal printer and reports the result (with receipt number and closure number)
         * to the callback.
         */
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Each pass runs one case, which first sets the next state and may then override it.
            // The loop is left only by return: at state -1, at the WaitFor suspension, or at the
            // empty-reply shortcut.
            while (true) {
                try {
                    switch (state) {
                        // Finished state: a further resume call ends at once without doing
                        // anything.
                        case -1:
                            return;
                        case 0:
                            state = 1;
                            // The wrapper is created but not initialised here; Initialize is
                            // called on it only at state 350, when the reply reports success.
                            _receiptkey = new Map();
                            _scontrino = "";
                            // Opens the XML document and the printerFiscalReceipt element, whose
                            // closing tags are appended at state 332. Every element in between is
                            // tab-indented.
                            _scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + Common.CRLF;
                            _scontrino = _scontrino + Common.TAB + "<printerFiscalReceipt>" + Common.CRLF;
                            _scontrino = _scontrino + Common.TAB + "<beginFiscalReceipt></beginFiscalReceipt>"
                                    + Common.CRLF;
                            _justification = 1;
                            break;
                        case 1:
                            state = 12;
                            // Optional header lines are added in a fixed order, each guarded by
                            // its own setting: order number, table, operator, reference person,
                            // then the customer block.
                            if (main_2._stmpordsuscontrino) {
                                state = 3;
                            }
                            break;
                        case 3:
                            state = 4;
                            _scontrino = _scontrino + Common.TAB
                                    + "<printRecMessage messageType= \"1\" font= \"1\"  message=\"ORDINE "
                                    + _regut._idordine + "\"></printRecMessage>" + Common.CRLF;
                            // Looks up the table number through a join of the table list and the
                            // order head on the table id. The message is added only if a row
                            // exists and its value is not null, and state 11 closes the cursor
                            // whether or not anything was printed.
                            _tcursor = new SQL.CursorWrapper();
                            _tcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery("SELECT Tab_Tavoli.Numero_Tavolo FROM Tab_Tavoli INNER JOIN Ordine_Testa ON Tab_Tavoli.ID_Tavolo = Ordine_Testa.ID_Tavolo WHERE Ordine_Testa.ID_Ordine = "
                                            + _regut._idordine));
                            break;
                        case 4:
                            state = 11;
                            if (_tcursor.getRowCount() != 0) {
                                state = 6;
                            }
                            break;
                        case 6:
                            state = 7;
                            _tcursor.setPosition(0);
                            break;
                        case 7:
                            state = 10;
                            if (_tcursor.GetString("Numero_Tavolo") != null) {
                                state = 9;
                            }
                            break;
                        case 9:
                            state = 10;
                            _scontrino = _scontrino + Common.TAB
                                    + "<printRecMessage messageType= \"1\" font= \"1\"  message=\"TAVOLO "
                                    + _tcursor.GetString("Numero_Tavolo") + "\" ></printRecMessage>" + Common.CRLF;
                            break;
                        case 10:
                            state = 11;
                            break;
                        case 11:
                            state = 12;
                            _tcursor.Close();
                            break;
                        case 12:
                            state = 23;
                            // Operator line: the Alias of the user whose ID is main_2._accesso_id.
                            // It is added only when _stampaopscontrino is the string "1" and the
                            // lookup returns a non-null alias.
                            if (main_2._stampaopscontrino.equals("1")) {
                                state = 14;
                            }
                            break;
                        case 14:
                            state = 15;
                            _tescursor = new SQL.CursorWrapper();
                            _tescursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery("SELECT Archivio_Utenti.Alias AS Alias FROM Archivio_Utenti WHERE Archivio_Utenti.ID = "
                                            + BA.NumberToString(main_2._accesso_id)));
                            break;
                        case 15:
                            state = 22;
                            if (_tescursor.getRowCount() != 0) {
                                state = 17;
                            }
                            break;
                        case 17:
                            state = 18;
                            _tescursor.setPosition(0);
                            break;
                        case 18:
                            state = 21;
                            if (_tescursor.GetString("Alias") != null) {
                                state = 20;
                            }
                            break;
                        case 20:
                            state = 21;
                            _scontrino = _scontrino + Common.TAB
                                    + "<printRecMessage messageType= \"1\" font= \"1\"  message=\"OPERATORE: "
                                    + _tescursor.GetString("Alias") + "\" ></printRecMessage>" + Common.CRLF;
                            break;
                        case 21:
                            state = 22;
                            break;
                        case 22:
                            state = 23;
                            _tescursor.Close();
                            break;
                        case 23:
                            state = 44;
                            if (main_2._stmprifsuscontrino) {
                                state = 25;
                            }
                            break;
                        case 25:
                            state = 26;
                            // Reference person: PersonaRif from the order head is trimmed, cut to
                            // 38 characters and skipped if empty. Otherwise it is passed through
                            // utils._controllastringaxml and placed in the message attribute.
                            _tcursor = new SQL.CursorWrapper();
                            _tcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery("SELECT PersonaRif FROM Ordine_Testa WHERE ID_Ordine = "
                                            + _regut._idordine));
                            break;
                        case 26:
                            state = 43;
                            if (_tcursor.getRowCount() != 0) {
                                state = 28;
                            }
                            break;
                        case 28:
                            state = 29;
                            _tcursor.setPosition(0);
                            break;
                        case 29:
                            state = 42;
                            if (_tcursor.GetString("PersonaRif") != null) {
                                state = 31;
                            }
                            break;
                        case 31:
                            state = 32;
                            _rifcli = _tcursor.GetString("PersonaRif").trim();
                            break;
                        case 32:
                            state = 37;
                            // For example, a 45-character reference keeps only its first 38
                            // characters, while a reference of 38 characters or fewer stays whole.
                            if (_rifcli.length() > 38) {
                                state = 34;
                            }
                            break;
                        case 34:
                            state = 37;
                            _rifcli = _rifcli.substring(0, 38);
                            break;
                        case 37:
                            state = 38;
                            break;
                        case 38:
                            state = 41;
                            if (!_rifcli.equals("")) {
                                state = 40;
                            }
                            break;
                        case 40:
                            state = 41;
                            _scontrino = _scontrino + Common.TAB
                                    + "<printRecMessage messageType= \"1\" font= \"1\"  message=\"RIF.: " + utils._controllastringaxml(ba, _rifcli, true)
                                    + "\" ></printRecMessage>" + Common.CRLF;
                            break;
                        case 41:
                            state = 42;
                            break;
                        case 42:
                            state = 43;
                            break;
                        case 43:
                            state = 44;
                            _tcursor.Close();
                            break;
                        case 44:
                            state = 81;
                            // Customer block by invoice type: CNR prints the full split header
                            // (code, company or name, address, city), SP prints only the
                            // identification line, and any other value prints no customer data.
                            if (main_2._tipofatturasel.equals("CNR")) {
                                state = 46;
                            } else if (main_2._tipofatturasel.equals("SP")) {
                                state = 74;
                            }
                            break;
                        case 46:
                            state = 47;
                            _codiceintestatario = "";
                            _ragionesociale = "";
                            _nomecognome = "";
                            _indirizzo = "";
                            _citta = "";
                            break;
                        case 47:
                            state = 52;
                            // A non-empty VAT number takes precedence; otherwise the tax code is
                            // used, each with its own prefix label. Exactly one identification
                            // string is therefore built.
                            if (!_regut._regcliente.PIva.equals("")) {
                                state = 49;
                            } else {
                                state = 51;
                            }
                            break;
                        case 49:
                            state = 52;
                            _codiceintestatario = utils._controllastringascontrino(ba,
                                    "P.IVA " + _regut._regcliente.PIva);
                            break;
                        case 51:
                            state = 52;
                            _codiceintestatario = utils._controllastringascontrino(ba,
                                    "COD.F " + _regut._regcliente.CodFiscale);
                            break;
                        case 52:
                            state = 53;
                            // Each field is passed first through utils._controllastringascontrino
                            // and then through utils._controllastringaxml, in that order, before
                            // it is split into lines.
                            _ragionesociale = utils._controllastringascontrino(ba, _regut._regcliente.RagSociale);
                            _nomecognome = utils._controllastringascontrino(ba,
                                    _regut._regcliente.Nome + " " + _regut._regcliente.Cognome);
                            _indirizzo = utils._controllastringascontrino(ba, _regut._regcliente.Indirizzo);
                            _citta = utils._controllastringascontrino(ba,
                                    _regut._regcliente.Citta + " " + _regut._regcliente.Provincia);
                            _ragionesociale = utils._controllastringaxml(ba, _ragionesociale, true);
                            _nomecognome = utils._controllastringaxml(ba, _nomecognome, true);
                            _indirizzo = utils._controllastringaxml(ba, _indirizzo, true);
                            _citta = utils._controllastringaxml(ba, _citta, true);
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
                            // customer data split into lines of at most 25 characters
                            _arr_codiceintestatario = utils._ottienimultirigasmart(ba, _codiceintestatario, 25);
                            _arr_ragionesociale = utils._ottienimultirigasmart(ba, _ragionesociale, 25);
                            _arr_nomecognome = utils._ottienimultirigasmart(ba, _nomecognome, 25);
                            _arr_indirizzo = utils._ottienimultirigasmart(ba, _indirizzo, 25);
                            _arr_citta = utils._ottienimultirigasmart(ba, _citta, 25);
                            break;
                        case 53:
                            state = 56;
                            // Loop over the code lines: state 360 tests _r against limit66, state
                            // 55 appends one message, and state 361 adds the step and returns to
                            // the test. When the test fails, control moves on to state 56.
                            step66 = 1;
                            limit66 = _arr_codiceintestatario.length - 1;
                            _r = 0;
                            state = 360;
                            break;
                        case 55:
                            state = 361;
                            _scontrino = _scontrino + Common.TAB
                                    + "<printRecMessage messageType= \"1\" font= \"1\" message=\""
                                    + _arr_codiceintestatario[_r] + "\" ></printRecMessage>" + Common.CRLF;
                            break;
                        case 56:
                            state = 59;
                            step69 = 1;
                            // Company-name lines are printed the same way, through states 362, 58
                            // and 363.
                            limit69 = _arr_ragionesociale.length - 1;
                            _r = 0;
                            state = 362;
                            break;
                        case 58:
                            state = 363;
                            _scontrino = _scontrino + Common.TAB
                                    + "<printRecMessage messageType= \"1\" font= \"1\"  message=\""
                                    + _arr_ragionesociale[_r] + "\" ></printRecMessage>" + Common.CRLF;
                            break;
                        case 59:
                            state = 66;
                            // name and surname are printed only when there is no company name
                            if (_arr_ragionesociale.length == 0) {
                                state = 61;
                            }
                            break;
                        case 61:
                            state = 62;
                            break;
                        case 62:
                            state = 65;
                            step73 = 1;
                            limit73 = _arr_nomecognome.length - 1;
                            _r = 0;
                            state = 364;
                            break;
                        case 64:
                            state = 365;
                            _scontrino = _scontrino + Common.TAB
                                    + "<printRecMessage messageType= \"1\" font= \"1\"  message=\""
                                    + _arr_nomecognome[_r] + "\" ></printRecMessage>" + Common.CRLF;
                            break;
                        case 65:
                            state = 66;
                            break;
                        case 66:
                            state = 69;
                            // Address lines loop through states 366, 68 and 367, and city lines
                            // loop through states 368, 71 and 369; each element becomes one
                            // message.
                            step77 = 1;
                            limit77 = _arr_indirizzo.length - 1;
                            _r = 0;
                            state = 366;
                            break;
                        case 68:
                            state = 367;
                            _scontrino = _scontrino + Common.TAB
                                    + "<printRecMessage  messageType= \"1\" font= \"1\"  message=\""
                                    + _arr_indirizzo[_r] + "\" ></printRecMessage>" + Common.CRLF;
                            break;
                        case 69:
                            state = 72;
                            step80 = 1;
                            limit80 = _arr_citta.length - 1;
                            _r = 0;
                            state = 368;
                            break;
                        case 71:
                            state = 369;
                            _scontrino = _scontrino + Common.TAB
                                    + "<printRecMessage  messageType= \"1\" font= \"1\"  message=\""
                                    + _arr_citta[_r] + "\" ></printRecMessage>" + Common.CRLF;
                            break;
                        case 72:
                            state = 81;
                            break;
                        case 74:
                            state = 75;
                            break;
                        case 75:
                            state = 80;
                            // SP picks between VAT number and tax code the same way as CNR, but
                            // prints the result as a single unsplit message.
                            if (!_regut._regcliente.PIva.equals("")) {
                                state = 77;
                            } else {
                                state = 79;
                            }
                            break;
                        case 77:
                            state = 80;
                            _codiceintestatario = utils._controllastringascontrino(ba,
                                    "P.IVA " + _regut._regcliente.PIva);
                            break;
                        case 79:
                            state = 80;
                            _codiceintestatario = utils._controllastringascontrino(ba,
                                    "COD.F " + _regut._regcliente.CodFiscale);
                            break;
                        case 80:
                            state = 81;
                            _scontrino = _scontrino + Common.TAB
                                    + "<printRecMessage messageType= \"1\" font= \"1\"  message=\""
                                    + _codiceintestatario + "\" ></printRecMessage>" + Common.CRLF;
                            break;
                        case 81:
                            state = 82;
                            // Fiscal total of the order for this interface. It feeds the fidelity
                            // balance line, the shortfall check at state 303 and the single cash
                            // total at state 314.
                            _totalesel = utils._calcolatotaleordine_fiscale(ba, _regut._idordine, _idintfiscale);
                            break;
                        case 82:
                            state = 87;
                            // A fidelity line prints only when a card is selected, that is, when
                            // its id is not 0. Type S prints the card value minus this order's
                            // total, labelled EURO: a value of 50.00 and a total of 12.30 print
                            // 37.70 after rounding and formatting. Type P prints the stored value
                            // unchanged, labelled PUNTI. Any other type prints nothing.
                            if (main_2._id_fidelity_selez != 0L && main_2._tipo_fidelity_selez.equals("S")) {
                                state = 84;
                            } else if (main_2._id_fidelity_selez != 0L && main_2._tipo_fidelity_selez.equals("P")) {
                                state = 86;
                            }
                            break;
                        case 84:
                            state = 87;
                            _scontrino = _scontrino + Common.TAB
                                    + "<printRecMessage messageType= \"1\" font= \"1\"  message=\"FIDELITY "
                                    + main_2._code_fidelity_selez + "\" ></printRecMessage>" + Common.CRLF;
                            _scontrino = _scontrino + Common.TAB
                                    + "<printRecMessage messageType= \"1\" font= \"1\"  message=\"VALORE ATTUALE "
                                    + utils._formattaprezzo(ba, BA.NumberToString(utils._round5up(ba,
                                            main_2._val_fidelity_selez - _totalesel, 2)))
                                    + " EURO \" ></printRecMessage>" + Common.CRLF;
                            break;
                        case 86:
                            state = 87;
                            _scontrino = _scontrino + Common.TAB
                                    + "<printRecMessage messageType= \"1\" font= \"1\"  message=\"FIDELITY "
                                    + main_2._code_fidelity_selez + "\" ></printRecMessage>" + Common.CRLF;
                            _scontrino = _scontrino + Common.TAB
                                    + "<printRecMessage messageType= \"1\" font= \"1\"  message=\"VALORE ATTUALE "
                                    + utils._formattaprezzo(ba,
                                            BA.NumberToString(utils._round5up(ba, main_2._val_fidelity_selez, 2)))
                                    + " PUNTI \" ></printRecMessage>" + Common.CRLF;
                            break;
                        case 87:
                            state = 88;
                            // A single cursor field serves every row. State 371 closes and
                            // replaces it after each row, so every skipped or finished row
                            // releases its query.
                            _ocursor = new SQL.CursorWrapper();
                            _qry = "";
                            break;
                        case 88:
                            state = 193;
                            step101 = 1;
                            // Row loop over main_2._a_paga_riga. The same index _i also reads the
                            // parallel arrays _a_paga_idfs and _a_paga_qnta, so all three arrays
                            // must share length and order.
                            limit101 = main_2._a_paga_riga.length - 1;
                            _i = 0;
                            state = 370;
                            break;
                        case 90:
                            state = 91;
                            break;
                        case 91:
                            state = 96;
                            // with multi-fiscality, rows of other fiscal interfaces are skipped
                            if (main_2._a_paga_idfs[_i] != _idintfiscale && main_2._multifiscalita_attiva) {
                                state = 93;
                            }
                            break;
                        case 93:
                            state = 96;
                            // Skipping goes straight to state 371, which closes the cursor and
                            // advances _i; it acts as the continue of this loop.
                            state = 371;
                            break;
                        case 96:
                            state = 97;
                            // Fetches the single order row whose number is _a_paga_riga[_i]. The
                            // LEFT JOIN keeps rows with no price-list match, and rows of type T
                            // are never joined, so their Listino columns are null. If no row is
                            // found, control passes to state 192 and then 371.
                            _qry = "Select Listino.ID_Prodotto as ID, Ordine_Det.Descrizione as Prod, Ordine_Det.Qta As Quant, Ordine_Det.Prezzo As Pre, Ordine_Det.Riga As Rig, Listino.IDUnMisura,Listino.IDIva as IDIva, Ordine_Det.ScontoV, Ordine_Det.ScontoP, Ordine_Det.Acconto, Ordine_Det.TipoRiga FROM Ordine_Det LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' WHERE Ordine_Det.ID_Ordine = "
                                    + _regut._idordine + " AND Ordine_det.Riga = "
                                    + BA.NumberToString(main_2._a_paga_riga[_i]);
                            _ocursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery(_qry));
                            break;
                        case 97:
                            state = 192;
                            if (_ocursor.getRowCount() != 0) {
                                state = 99;
                            }
                            break;
                        case 99:
                            state = 100;
                            _ocursor.setPosition(0);
                            _descpro = "";
                            break;
                        case 100:
                            state = 105;
                            // Description source: normally the row's own description, or the
                            // category name from utils._ottieninomecategoriadirigaordine when
                            // _stmpcatnoart is set.
                            if (!main_2._stmpcatnoart) {
                                state = 102;
                            } else {
                                state = 104;
                            }
                            break;
                        case 102:
                            state = 105;
                            _descpro = utils._controllastringascontrino(ba, _ocursor.GetString("Prod"));
                            break;
                        case 104:
                            state = 105;
                            _descpro = utils._ottieninomecategoriadirigaordine(ba,
                                    (long) Double.parseDouble(_regut._idordine), main_2._a_paga_riga[_i]);
                            break;
                        case 105:
                            state = 110;
                            // Acconto 1 prefixes the translated word ACCONTO, and Acconto 2
                            // prefixes DETRAZIONE ACCONTO. The prefix is added before the
                            // 30-character cut, so it can push the end of the name off the
                            // receipt.
                            if (_ocursor.GetInt("Acconto") == 1) {
                                state = 107;
                            } else if (_ocursor.GetInt("Acconto") == 2) {
                                state = 109;
                            }
                            break;
                        case 107:
                            state = 110;
                            _descpro = utils._controllastringascontrino(ba,
                                    utils._traduciparole(ba, "ACCONTO", main_2._linguamate)) + " " + _descpro;
                            break;
                        case 109:
                            state = 110;
                            _descpro = utils._controllastringascontrino(ba,
                                    utils._traduciparole(ba, "DETRAZIONE ACCONTO", main_2._linguamate)) + " "
                                    + _descpro;
                            break;
                        case 110:
                            state = 111;
                            // The description passes the XML check before it is cut to 30
                            // characters; for example, a 42-character result keeps characters 0 to
                            // 29.
                            _descpro = utils._controllastringaxml(ba, _descpro, true);
                            break;
                        case 111:
                            state = 114;
                            if (_descpro.length() > 30) {
                                state = 113;
                            }
                            break;
                        case 113:
                            state = 114;
                            _descpro = _descpro.substring(0, 30);
                            break;
                        case 114:
                            state = 123;
                            // Rows of type S become a subtotal adjustment instead of an item. The
                            // price is rounded to 2 decimals, adjustmentType is 2 when positive
                            // and 3 otherwise, and the amount is unsigned cents: -1.50 gives type
                            // 3 and amount 150, while 2.00 gives type 2 and 200. The row then
                            // jumps to state 371 and skips all item logic.
                            if (_ocursor.GetString("TipoRiga").equals("S")) {
                                state = 116;
                            }
                            break;
                        case 116:
                            state = 117;
                            _valsupp = utils._round5up(ba, _ocursor.GetDouble("Pre"), 2);
                            _tiposupp = 0;
                            break;
                        case 117:
                            state = 122;
                            if (_valsupp > 0.0) {
                                state = 119;
                            } else {
                                state = 121;
                            }
                            break;
                        case 119:
                            state = 122;
                            _tiposupp = 2;
                            break;
                        case 121:
                            state = 122;
                            _tiposupp = 3;
                            break;
                        case 122:
                            state = 123;
                            _scontrino = _scontrino + Common.TAB + "<printRecSubtotalAdjustment adjustmentType=\""
                                    + BA.NumberToString(_tiposupp) + "\" description=\"" + _descpro + "\" amount=\""
                                    + BA.NumberToString(Common.Abs(Common.Round(_valsupp * 100.0)))
                                    + "\" ></printRecSubtotalAdjustment>";
                            state = 371;
                            break;
                        case 123:
                            state = 124;
                            // A row counts as fiscal by default. Only rows with a price-list
                            // product id other than 0 ask utils._controllafiscalitacategoria.
                            _prodottofiscale = true;
                            break;
                        case 124:
                            state = 127;
                            if (_ocursor.GetInt("ID") != 0) {
                                state = 126;
                            }
                            break;
                        case 126:
                            state = 127;
                            _prodottofiscale = utils._controllafiscalitacategoria(ba, _ocursor.GetInt("ID"));
                            break;
                        case 127:
                            state = 134;
                            // A non-fiscal row is dropped unless the invoice type is CNR or
                            // _stpprodmonop is exactly FISC; dropping means the jump to state 371.
                            if (!_prodottofiscale && !main_2._tipofatturasel.equals("CNR")) {
                                state = 129;
                            }
                            break;
                        case 129:
                            state = 130;
                            break;
                        case 130:
                            state = 133;
                            if (!main_2._stpprodmonop.equals("FISC")) {
                                state = 132;
                            }
                            break;
                        case 132:
                            state = 133;
                            state = 371;
                            break;
                        case 133:
                            state = 134;
                            break;
                        case 134:
                            state = 135;
                            // Per-row values are reset so that nothing carries over from the
                            // previous row. _decprod stays at 2 decimals when the unit-of-measure
                            // id is missing or not positive.
                            _qtadet = 0.0;
                            _prezzounitario = 0.0;
                            _idiva = 0L;
                            _codiceivart = 0;
                            _decprod = 2;
                            break;
                        case 135:
                            state = 138;
                            if (_ocursor.GetLong("IDUnMisura") > 0L) {
                                state = 137;
                            }
                            break;
                        case 137:
                            state = 138;
                            _decprod = utils._calcoladecimaliprezzounitamisura(ba, _ocursor.GetLong("IDUnMisura"));
                            break;
                        case 138:
                            state = 143;
                            // The decimal count decides how quantity and price are sent. With 2 or
                            // fewer decimals, the paid quantity and the per-row value from
                            // utils._calcolatotalerigaordine are used directly.
                            if (_decprod > 2) {
                                state = 140;
                            } else {
                                state = 142;
                            }
                            break;
                        case 140:
                            state = 143;
                            // more than 2 price decimals: printed as one item with the row total
                            _qtadet = 1.0;
                            // Example: a value of 1.234 from utils._calcolatotalerigaordine and a
                            // paid quantity of 2 give 2.468, rounded to 2.47, so the item is sent
                            // as one unit at 247 cents.
                            _prezzounitario = utils._round5up(ba,
                                    utils._calcolatotalerigaordine(ba, (int) Double.parseDouble(_regut._idordine),
                                            _ocursor.GetInt("Rig")) * main_2._a_paga_qnta[_i],
                                    2);
                            break;
                        case 142:
                            state = 143;
                            _qtadet = main_2._a_paga_qnta[_i];
                            _prezzounitario = utils._calcolatotalerigaordine(ba,
                                    (int) Double.parseDouble(_regut._idordine), _ocursor.GetInt("Rig"));
                            break;
                        case 143:
                            state = 144;
                            // IDIva is turned into the printer's VAT index by
                            // utils._calcolacodiceivartdaid. _vv is the row's variation value, and
                            // it only decides whether a note is printed.
                            _idiva = _ocursor.GetLong("IDIva");
                            _codiceivart = utils._calcolacodiceivartdaid(ba, _idiva);
                            _vv = utils._calcolavalorevariazioni(ba, _regut._idordine,
                                    BA.NumberToString(main_2._a_paga_riga[_i]), 0, true);
                            // The price is rounded to _decprod decimals here and turned into whole
                            // cents at state 147; for example, 3.456 with 3 decimals stays 3.456
                            // and then becomes 346.
                            _prz = utils._round5up(ba, _prezzounitario, _decprod);
                            break;
                        case 144:
                            state = 147;
                            // When _escludiprezzozeroscontrino is "1", a row whose rounded price
                            // is exactly 0 is skipped.
                            if (_prz == 0.0 && main_2._escludiprezzozeroscontrino.equals("1")) {
                                state = 146;
                            }
                            break;
                        case 146:
                            state = 147;
                            state = 371;
                            break;
                        case 147:
                            state = 148;
                            _prz = utils._round5up(ba, _prz * 100.0, 0);
                            _variapersnote = "";
                            break;
                        case 148:
                            state = 159;
                            // Variation note, built only when the row has a variation value and
                            // product names are being printed. Alias takes per-row text from
                            // utils._getvariapersnoteperscontrino, Fissa gives +Variaz, and None
                            // or any other value leaves the note empty. The result then passes
                            // both string checks and is cut to 30 characters.
                            if (_vv != 0.0 && !main_2._stmpcatnoart) {
                                state = 150;
                            }
                            break;
                        case 150:
                            state = 151;
                            break;
                        case 151:
                            state = 158;
                            if (main_2._descrvariazscontrino.equals("Alias")) {
                                state = 153;
                            } else if (main_2._descrvariazscontrino.equals("Fissa")) {
                                state = 155;
                            } else if (main_2._descrvariazscontrino.equals("None")) {
                                state = 157;
                            }
                            break;
                        case 153:
                            state = 158;
                            _variapersnote = utils._getvariapersnoteperscontrino(ba,
                                    (long) Double.parseDouble(_regut._idordine), main_2._a_paga_riga[_i]);
                            break;
                        case 155:
                            state = 158;
                            _variapersnote = "+Variaz";
                            break;
                        case 157:
                            state = 158;
                            _variapersnote = "";
                            break;
                        case 158:
                            state = 159;
                            _variapersnote = utils._controllastringascontrino(ba, _variapersnote);
                            _variapersnote = utils._controllastringaxml(ba, _variapersnote, true);
                            break;
                        case 159:
                            state = 162;
                            if (_descpro.length() > 30) {
                                state = 161;
                            }
                            break;
                        case 161:
                            state = 162;
                            _descpro = _descpro.substring(0, 30);
                            break;
                        case 162:
                            state = 165;
                            if (_variapersnote.length() > 30) {
                                state = 164;
                            }
                            break;
                        case 164:
                            state = 165;
                            _variapersnote = _variapersnote.substring(0, 30);
                            break;
                        case 165:
                            state = 170;
                            // Rows with a paid quantity of 0 are skipped here, after their price
                            // and note have already been computed.
                            if (main_2._a_paga_qnta[_i] == 0.0) {
                                state = 167;
                            }
                            break;
                        case 167:
                            state = 170;
                            state = 371;
                            break;
                        case 170:
                            state = 171;
                            // quantity is sent in thousandths
                            _qtadet = _qtadet * 1000.0;
                            // Example: a paid quantity of 1.5 becomes 1500. The department comes
                            // from utils._calcolarepartoprodotto for the product, the row and the
                            // order.
                            _reparto = utils._calcolarepartoprodotto(ba, _ocursor.GetInt("ID"),
                                    _ocursor.GetInt("Rig"), _regut._idordine);
                            break;
                        case 171:
                            state = 174;
                            // A deposit-deduction row (Acconto 2) prints as an F-type subtotal
                            // adjustment of its unsigned cent price, then skips the item line, the
                            // discount and the note.
                            if (_ocursor.GetInt("Acconto") == 2) {
                                state = 173;
                            }
                            break;
                        case 173:
                            state = 174;
                            _scontrino = _scontrino + Common.TAB
                                    + "<printRecSubtotalAdjustment adjustmentType=\"F\" description=\"" + _descpro
                                    + "\" amount=\"" + BA.NumberToString(Common.Abs(_prz))
                                    + "\" ></printRecSubtotalAdjustment>";
                            state = 371;
                            break;
                        case 174:
                            state = 175;
                            // Item line: description, unit price in cents, department, quantity in
                            // thousandths and VAT index; for example, 2 pieces at 3.50 give
                            // unitPrice 350 and quantity 2000.
                            _scontrino = _scontrino + Common.TAB + "<printRecItem description= \"" + _descpro
                                    + "\"  unitPrice=\"" + BA.NumberToString(_prz) + "\" department=\""
                                    + BA.NumberToString(_reparto) + "\"  quantity=\"" + BA.NumberToString(_qtadet)
                                    + "\" idVat = \"" + BA.NumberToString(_codiceivart) + "\" ></printRecItem>"
                                    + Common.CRLF;
                            break;
                        case 175:
                            state = 188;
                            // A row discount line follows only when ScontoV is not 0. ScontoP
                            // feeds only the label: it prints as a whole number when it has no
                            // fraction (10 gives " 10%") and goes through utils._formattaprezzo
                            // otherwise.
                            if (_ocursor.GetDouble("ScontoV").doubleValue() != 0.0) {
                                state = 177;
                            }
                            break;
                        case 177:
                            state = 178;
                            _strscontop = "";
                            _scontopdet = utils._round5up(ba, _ocursor.GetDouble("ScontoP"), 2);
                            break;
                        case 178:
                            state = 187;
                            if (_scontopdet != 0.0) {
                                state = 180;
                            }
                            break;
                        case 180:
                            state = 181;
                            break;
                        case 181:
                            state = 186;
                            if (_scontopdet % 1.0 == 0.0) {
                                state = 183;
                            } else {
                                state = 185;
                            }
                            break;
                        case 183:
                            state = 186;
                            _strscontop = " " + BA.NumberToString(Common.Round(_scontopdet)) + "%";
                            break;
                        case 185:
                            state = 186;
                            _strscontop = " " + utils._formattaprezzo(ba, BA.NumberToString(_scontopdet)) + "%";
                            break;
                        case 186:
                            state = 187;
                            break;
                        case 187:
                            state = 188;
                            // row discount proportioned to the quantity being paid
                            _scontovalore = Common.Round(_ocursor.GetDouble("ScontoV") / _ocursor.GetDouble("Quant")
                                    * main_2._a_paga_qnta[_i] * 100.0);
                            // Example: ScontoV 3.00 on a row of quantity 3, with 2 being paid,
                            // gives 3 / 3 * 2 * 100 = 200 cents. This is sent as adjustmentType 3
                            // with the row's department and VAT index.
                            _scontrino = _scontrino + Common.TAB + "<printRecItemAdjustment adjustmentType=\""
                                    + BA.NumberToString(3) + "\" description=\"SCONTO" + _strscontop + "\" amount=\""
                                    + BA.NumberToString(_scontovalore) + "\" department=\""
                                    + BA.NumberToString(_reparto) + "\" idVat=\"" + BA.NumberToString(_codiceivart)
                                    + "\" /> ";
                            break;
                        case 188:
                            state = 191;
                            // The variation note, if any, prints as its own message after the item
                            // and its discount.
                            if (!_variapersnote.equals("")) {
                                state = 190;
                            }
                            break;
                        case 190:
                            state = 191;
                            _scontrino = _scontrino + Common.TAB
                                    + "<printRecMessage messageType= \"1\" font= \"1\"  message=\"" + _variapersnote
                                    + "\" ></printRecMessage>" + Common.CRLF;
                            break;
                        case 191:
                            state = 192;
                            break;
                        case 192:
                            state = 371;
                            break;
                        case 193:
                            state = 206;
                            // Cover charge: printed when the bill has covers and a non-zero price,
                            // except when multi-fiscality is on and the cover department belongs
                            // to another fiscal interface. Example: 4 covers at 2.00 give quantity
                            // 4000 and unitPrice 200.
                            if (main_2._ncoperti_in_conto > 0 && main_2._prezzocoperto != 0.0
                                    && !(main_2._ditta_intfiscrepartocoperto != _idintfiscale
                                            && main_2._multifiscalita_attiva)) {
                                state = 195;
                            }
                            break;
                        case 195:
                            state = 196;
                            _idiva = utils._calcolaidivadaidreparto(ba, main_2._ditta_valorerepartocoperto);
                            _codiceivart = utils._calcolacodiceivartdaid(ba, _idiva);
                            _scontrino = _scontrino + Common.TAB + "<printRecItem  description= \""
                                    + main_2._descrizionecoperti + "\" quantity=\""
                                    + BA.NumberToString(main_2._ncoperti_in_conto * 1000) + "\" unitPrice=\""
                                    + BA.NumberToString(Common.Round(main_2._prezzocoperto * 100.0)) + "\" department=\""
                                    + BA.NumberToString(main_2._ditta_valorerepartocoperto) + "\" idVat = \""
                                    + BA.NumberToString(_codiceivart) + "\"></printRecItem>" + Common.CRLF;
                            break;
                        case 196:
                            state = 205;
                            // Cover discount from _percscontocoperti: 4 covers at 2.00 with 10
                            // percent give 0.80, sent as 80 cents under the label " 10%". A
                            // fractional percentage is formatted by utils._formattaprezzo.
                            if (main_2._percscontocoperti > 0.0) {
                                state = 198;
                            }
                            break;
                        case 198:
                            state = 199;
                            _strscontop = "";
                            break;
                        case 199:
                            state = 204;
                            if (main_2._percscontocoperti % 1.0 == 0.0) {
                                state = 201;
                            } else {
                                state = 203;
                            }
                            break;
                        case 201:
                            state = 204;
                            _strscontop = " " + BA.NumberToString(Common.Round(main_2._percscontocoperti)) + "%";
                            break;
                        case 203:
                            state = 204;
                            _strscontop = " " + utils._formattaprezzo(ba,
                                    BA.NumberToString(main_2._percscontocoperti)) + "%";
                            break;
                        case 204:
                            state = 205;
                            _scontovalorecop = utils._round5up(ba, main_2._ncoperti_in_conto * main_2._prezzocoperto
                                    * main_2._percscontocoperti / 100.0, 2);
                            _scontrino = _scontrino + Common.TAB + "<printRecItemAdjustment adjustmentType=\""
                                    + BA.NumberToString(3) + "\" description=\"SCONTO" + _strscontop + "\" amount=\""
                                    + BA.NumberToString(Common.Round(_scontovalorecop * 100.0)) + "\" department=\""
                                    + BA.NumberToString(main_2._ditta_valorerepartocoperto) + "\" idVat=\""
                                    + BA.NumberToString(_codiceivart) + "\" /> ";
                            break;
                        case 205:
                            state = 206;
                            break;
                        case 206:
                            state = 207;
                            // The ticket remainder comes from main_2's CheckRestoTicket sub,
                            // called synchronously. When positive, it becomes a Buono ticket item
                            // of quantity 1 (sent as 1000) at its cent value, in the department
                            // that utils._cercarepartodaaliquotaiva returns for 0.
                            _restoticket = BA.ObjectToNumber(Common.CallSubNew(ba, main_2.getObject(),
                                    "CheckRestoTicket"));
                            break;
                        case 207:
                            state = 210;
                            if (_restoticket > 0.0) {
                                state = 209;
                            }
                            break;
                        case 209:
                            state = 210;
                            _restoticket = utils._round5up(ba, _restoticket, 2);
                            _idiva2 = utils._calcolaidivadaidreparto(ba, utils._cercarepartodaaliquotaiva(ba, 0));
                            _codiceivart = utils._calcolacodiceivartdaid(ba, _idiva2);
                            _scontrino = _scontrino + Common.TAB
                                    + "<printRecItem  description= \"Buono ticket\" quantity=\""
                                    + BA.NumberToString(1000) + "\" unitPrice=\""
                                    + BA.NumberToString(utils._round5up(ba, _restoticket * 100.0, 0))
                                    + "\" department=\"" + BA.NumberToString(utils._cercarepartodaaliquotaiva(ba, 0))
                                    + "\" idVat = \"" + BA.NumberToString(_codiceivart) + "\" ></printRecItem>"
                                    + Common.CRLF;
                            break;
                        case 210:
                            state = 211;
                            // Fiscal total, recomputed and rounded to 2 decimals. This is the
                            // amount the single-use voucher subtracts and the amount the MULTI
                            // fidelity total prints.
                            _totaleselfisc = utils._round5up(ba,
                                    utils._calcolatotaleordine_fiscale(ba, _regut._idordine, _idintfiscale), 2);
                            break;
                        case 211:
                            state = 214;
                            // A single-use S-type card (usage MONO or empty) cancels the whole
                            // fiscal total with an F-type subtotal adjustment; for example, 23.40
                            // gives 2340. The payment section then prints a CONTANTI total of 0 at
                            // state 247.
                            if (main_2._id_fidelity_selez != 0L && main_2._tipo_fidelity_selez.equals("S")
                                    && (main_2._tuso_fidelity_selez.equals("MONO")
                                            || main_2._tuso_fidelity_selez.equals(""))) {
                                state = 213;
                            }
                            break;
                        case 213:
                            state = 214;
                            _scontrino = _scontrino + Common.TAB
                                    + "<printRecSubtotalAdjustment adjustmentType=\"F\" description=\"BUONO MONOUSO\" amount=\""
                                    + BA.NumberToString(Common.Round(_totaleselfisc * 100.0))
                                    + "\" ></printRecSubtotalAdjustment>";
                            break;
                        case 214:
                            state = 223;
                            // The order-wide discount _sconto_e is sent in cents as type 3. When
                            // _mod_scontoperc is set, the label shows _sconto_p with a percent
                            // sign; for example, 5 with 10 percent gives SCONTO 10% and 500.
                            if (main_2._sconto_e > 0.0) {
                                state = 216;
                            }
                            break;
                        case 216:
                            state = 217;
                            _scodesc = "";
                            break;
                        case 217:
                            state = 222;
                            if (main_2._mod_scontoperc) {
                                state = 219;
                            } else {
                                state = 221;
                            }
                            break;
                        case 219:
                            state = 222;
                            _scodesc = "SCONTO " + BA.NumberToString(main_2._sconto_p) + "%";
                            break;
                        case 221:
                            state = 222;
                            _scodesc = "SCONTO";
                            break;
                        case 222:
                            state = 223;
                            _scontrino = _scontrino + Common.TAB
                                    + "<printRecSubtotalAdjustment  adjustmentType=\"3\" description=\"" + _scodesc
                                    + "\" amount=\"" + BA.NumberToString(utils._round5up(ba, main_2._sconto_e * 100.0, 2))
                                    + "\" ></printRecSubtotalAdjustment>" + Common.CRLF;
                            break;
                        case 223:
                            state = 226;
                            // The lottery code is attached only when it is exactly 8 characters
                            // long; any other length, including empty, is left out without notice.
                            if (main_2._codice_lotteriasco_selez.length() == 8) {
                                state = 225;
                            }
                            break;
                        case 225:
                            state = 226;
                            _scontrino = _scontrino + Common.TAB + "<setLotteryCode code=\""
                                    + main_2._codice_lotteriasco_selez + "\" ></setLotteryCode>";
                            break;
                        case 226:
                            state = 229;
                            // Fulfilment barcode: the text X| followed by the order id, printed as
                            // a trailer only when both settings are on.
                            if (main_2._evasioneordini && main_2._stpbarcodeevasione) {
                                state = 228;
                            }
                            break;
                        case 228:
                            state = 229;
                            _barcodeevas = "X|" + _regut._idordine;
                            _scontrino = _scontrino + Common.TAB
                                    + "<printBarCodeTrailer hRIPosition=\"2\" codeType=\"4\" code=\"" + _barcodeevas
                                    + "\" barCodeHeigth=\"4\"></printBarCodeTrailer>";
                            break;
                        case 229:
                            state = 234;
                            // Payment arrays get one slot per payment, or a single slot when there
                            // are none, so index 0 exists for both the cash path and the CNR path.
                            if (main_2._ordine_pagamenti.length != 0) {
                                state = 231;
                            } else {
                                state = 233;
                            }
                            break;
                        case 231:
                            state = 234;
                            _siglapag = new String[main_2._ordine_pagamenti.length];
                            Arrays.fill(_siglapag, "");
                            _pagamento = new String[main_2._ordine_pagamenti.length];
                            Arrays.fill(_pagamento, "");
                            _valorepag = new double[main_2._ordine_pagamenti.length];
                            _indicepag = new int[main_2._ordine_pagamenti.length];
                            break;
                        case 233:
                            state = 234;
                            _siglapag = new String[1];
                            Arrays.fill(_siglapag, "");
                            _pagamento = new String[1];
                            Arrays.fill(_pagamento, "");
                            _valorepag = new double[1];
                            _indicepag = new int[1];
                            break;
                        case 234:
                            state = 332;
                            // Totals section: type FA writes no total lines and goes straight to
                            // closing, CNR writes one uncollected-amount line, and every other
                            // type writes fidelity or payment totals.
                            if (!main_2._tipofatturasel.equals("FA")) {
                                state = 236;
                            }
                            break;
                        case 236:
                            state = 237;
                            break;
                        case 237:
                            state = 331;
                            if (!main_2._tipofatturasel.equals("CNR")) {
                                state = 239;
                            } else {
                                state = 318;
                            }
                            break;
                        case 239:
                            state = 240;
                            break;
                        case 240:
                            state = 316;
                            // An S-type card replaces the normal payments. MULTI usage prints the
                            // fiscal total as paymentType 53, and MONO or empty usage prints a
                            // zero CONTANTI total, since state 213 already cancelled the amount.
                            // Any other usage value prints no total.
                            if (main_2._id_fidelity_selez != 0L && main_2._tipo_fidelity_selez.equals("S")) {
                                state = 242;
                            } else {
                                state = 250;
                            }
                            break;
                        case 242:
                            state = 243;
                            break;
                        case 243:
                            state = 248;
                            if (main_2._tuso_fidelity_selez.equals("MULTI")) {
                                state = 245;
                            } else if (main_2._tuso_fidelity_selez.equals("MONO")
                                    || main_2._tuso_fidelity_selez.equals("")) {
                                state = 247;
                            }
                            break;
                        case 245:
                            state = 248;
                            _scontrino = _scontrino + Common.TAB
                                    + "<printRecTotal description=\"SCONTO A PAGARE\" payment=\""
                                    + BA.NumberToString(Common.Round(_totaleselfisc * 100.0))
                                    + "\" paymentType=\"53\" ></printRecTotal>" + Common.CRLF;
                            break;
                        case 247:
                            state = 248;
                            _scontrino = _scontrino + Common.TAB + "<printRecTotal description=\"CONTANTI\" payment=\""
                                    + BA.NumberToString(0) + "\" paymentType=\"1\" ></printRecTotal>" + Common.CRLF;
                            break;
                        case 248:
                            state = 316;
                            break;
                        case 250:
                            state = 251;
                            // The cash tender number from utils._ottienitendercontanti is used
                            // only when there are no payments. _totalepag starts at 0 and
                            // accumulates the payment values.
                            _tndrcnt = utils._ottienitendercontanti(ba);
                            _totalepag = 0.0;
                            break;
                        case 251:
                            state = 302;
                            if (main_2._ordine_pagamenti.length != 0) {
                                state = 253;
                            } else {
                                state = 295;
                            }
                            break;
                        case 253:
                            state = 254;
                            break;
                        case 254:
                            state = 293;
                            // Payment loop over main_2._ordine_pagamenti: each pass adds
                            // ValorePagamento to _totalepag, records the value rounded to 2
                            // decimals, then fills the description and paymentType at the same
                            // index.
                            step274 = 1;
                            limit274 = main_2._ordine_pagamenti.length - 1;
                            _p = 0;
                            state = 372;
                            break;
                        case 256:
                            state = 257;
                            _totalepag = _totalepag + main_2._ordine_pagamenti[_p].ValorePagamento;
                            _valorepag[_p] = utils._round5up(ba, main_2._ordine_pagamenti[_p].ValorePagamento, 2);
                            break;
                        case 257:
                            state = 292;
                            // A payment with ValoreTender above 0 uses that tender number as its
                            // paymentType. The code then picks only the description, and unknown
                            // codes use the payment's own checked description.
                            if (main_2._ordine_pagamenti[_p].ValoreTender > 0) {
                                state = 259;
                            } else {
                                state = 275;
                            }
                            break;
                        case 259:
                            state = 260;
                            break;
                        case 260: {
                            state = 273;
                            String codicePagamento = main_2._ordine_pagamenti[_p].CodicePagamento;
                            if (codicePagamento.equals("C") || codicePagamento.equals("AC")) {
                                state = 262;
                            } else if (codicePagamento.equals("P")) {
                                state = 264;
                            } else if (codicePagamento.equals("CA")) {
                                state = 266;
                            } else if (codicePagamento.equals("A")) {
                                state = 268;
                            } else if (codicePagamento.equals("T") || codicePagamento.equals("AT")) {
                                state = 270;
                            } else {
                                state = 272;
                            }
                            break;
                        }
                        case 262:
                            state = 273;
                            _pagamento[_p] = "CONTANTI";
                            _siglapag[_p] = BA.NumberToString(main_2._ordine_pagamenti[_p].ValoreTender);
                            break;
                        case 264:
                            state = 273;
                            _pagamento[_p] = "BANCOMAT";
                            _siglapag[_p] = BA.NumberToString(main_2._ordine_pagamenti[_p].ValoreTender);
                            break;
                        case 266:
                            state = 273;
                            _pagamento[_p] = "CARTE";
                            _siglapag[_p] = BA.NumberToString(main_2._ordine_pagamenti[_p].ValoreTender);
                            break;
                        case 268:
                            state = 273;
                            _pagamento[_p] = "ASSEGNI";
                            _siglapag[_p] = BA.NumberToString(main_2._ordine_pagamenti[_p].ValoreTender);
                            break;
                        case 270:
                            state = 273;
                            _pagamento[_p] = "TICKET";
                            _siglapag[_p] = BA.NumberToString(main_2._ordine_pagamenti[_p].ValoreTender);
                            break;
                        case 272:
                            state = 273;
                            _pagamento[_p] = utils._controllastringascontrino(ba,
                                    main_2._ordine_pagamenti[_p].Descrizione);
                            _siglapag[_p] = BA.NumberToString(main_2._ordine_pagamenti[_p].ValoreTender);
                            break;
                        case 273:
                            state = 292;
                            _indicepag[_p] = 1;
                            break;
                        case 275:
                            state = 276;
                            break;
                        case 276: {
                            state = 291;
                            // Without a tender number, a fixed paymentType text is chosen by code
                            // for C and AC, P, CA, B, A, and T and AT, as written in the cases
                            // below. Any other code gets "1" with its own checked description.
                            String codicePagamento = main_2._ordine_pagamenti[_p].CodicePagamento;
                            if (codicePagamento.equals("C") || codicePagamento.equals("AC")) {
                                state = 278;
                            } else if (codicePagamento.equals("P")) {
                                state = 280;
                            } else if (codicePagamento.equals("CA")) {
                                state = 282;
                            } else if (codicePagamento.equals("B")) {
                                state = 284;
                            } else if (codicePagamento.equals("A")) {
                                state = 286;
                            } else if (codicePagamento.equals("T") || codicePagamento.equals("AT")) {
                                state = 288;
                            } else {
                                state = 290;
                            }
                            break;
                        }
                        case 278:
                            state = 291;
                            _siglapag[_p] = "1";
                            _pagamento[_p] = "CONTANTI";
                            _indicepag[_p] = 1;
                            break;
                        case 280:
                            state = 291;
                            _siglapag[_p] = "8";
                            _pagamento[_p] = "BANCOMAT";
                            _indicepag[_p] = 1;
                            break;
                        case 282:
                            state = 291;
                            _siglapag[_p] = "3";
                            _pagamento[_p] = "CARTE";
                            _indicepag[_p] = 1;
                            break;
                        case 284:
                            state = 291;
                            _siglapag[_p] = "3";
                            _pagamento[_p] = "BONIFICO";
                            _indicepag[_p] = 1;
                            break;
                        case 286:
                            state = 291;
                            _siglapag[_p] = "2";
                            _pagamento[_p] = "ASSEGNI";
                            // A is the only fixed code whose index flag is set to 0; every other
                            // branch sets 1.
                            _indicepag[_p] = 0;
                            break;
                        case 288:
                            state = 291;
                            _siglapag[_p] = "5";
                            _pagamento[_p] = "TICKET";
                            _indicepag[_p] = 1;
                            break;
                        case 290:
                            state = 291;
                            _siglapag[_p] = "1";
                            _pagamento[_p] = utils._controllastringascontrino(ba,
                                    main_2._ordine_pagamenti[_p].Descrizione);
                            _indicepag[_p] = 1;
                            break;
                        case 291:
                            state = 292;
                            break;
                        case 292:
                            state = 373;
                            break;
                        case 293:
                            state = 302;
                            break;
                        case 295:
                            state = 296;
                            break;
                        case 296:
                            state = 301;
                            // No payments recorded: _indicepag[0] gets the cash tender, or 1 if it
                            // is not positive. The line printed at state 314 is CONTANTI with
                            // paymentType "1" for the full total.
                            if (_tndrcnt > 0) {
                                state = 298;
                            } else {
                                state = 300;
                            }
                            break;
                        case 298:
                            state = 301;
                            _siglapag[0] = "1";
                            _indicepag[0] = _tndrcnt;
                            break;
                        case 300:
                            state = 301;
                            _siglapag[0] = "1";
                            _indicepag[0] = 1;
                            break;
                        case 301:
                            state = 302;
                            _pagamento[0] = "CONTANTI";
                            break;
                        case 302:
                            state = 303;
                            Common.LogImpl("4194183714", "", 0);
                            break;
                        case 303:
                            state = 306;
                            // payments not covering the total: the difference is paid in cash
                            if (utils._round5up(ba, _totalepag, 2) < utils._round5up(ba, _totalesel, 2)
                                    && _totalepag != 0.0) {
                                state = 305;
                            }
                            break;
                        case 305:
                            state = 306;
                            _totdiffpag = 0.0;
                            // Example: a total of 30.00 and payments of 25.00 leave 5.00, printed
                            // as 500 before the individual payment lines. With no payments,
                            // _totalepag is 0, so this line is never written.
                            _totdiffpag = utils._round5up(ba, _totalesel - _totalepag, 2);
                            _totdiffpag = utils._round5up(ba, _totdiffpag * 100.0, 0);
                            _scontrino = _scontrino + Common.TAB + "<printRecTotal description=\"CONTANTI\" payment=\""
                                    + BA.NumberToString(_totdiffpag) + "\" paymentType=\"1\" ></printRecTotal>"
                                    + Common.CRLF;
                            break;
                        case 306:
                            state = 315;
                            if (main_2._ordine_pagamenti.length != 0) {
                                state = 308;
                            } else {
                                state = 314;
                            }
                            break;
                        case 308:
                            state = 309;
                            break;
                        case 309:
                            state = 312;
                            step348 = 1;
                            limit348 = main_2._ordine_pagamenti.length - 1;
                            _h = 0;
                            state = 374;
                            break;
                        case 311:
                            state = 375;
                            _totpagvalore = 0.0;
                            // Each payment line prints its rounded value in cents with the
                            // description and paymentType set in the payment loop; for example,
                            // 18.60 prints 1860.
                            _totpagvalore = utils._round5up(ba, _valorepag[_h], 2);
                            _totpagvalore = utils._round5up(ba, _totpagvalore * 100.0, 0);
                            _scontrino = _scontrino + Common.TAB + "<printRecTotal description=\"" + _pagamento[_h]
                                    + "\" payment=\"" + BA.NumberToString(_totpagvalore) + "\" paymentType=\""
                                    + _siglapag[_h] + "\" ></printRecTotal>" + Common.CRLF;
                            break;
                        case 312:
                            state = 315;
                            break;
                        case 314:
                            state = 315;
                            // Total for the single cash line, turned into cents in place; for
                            // example, 27.8 becomes 2780.
                            _totalesel = utils._round5up(ba, _totalesel, 2);
                            _totalesel = utils._round5up(ba, _totalesel * 100.0, 0);
                            _scontrino = _scontrino + Common.TAB + "<printRecTotal description=\"" + _pagamento[0]
                                    + "\" payment=\"" + BA.NumberToString(_totalesel) + "\" paymentType=\""
                                    + _siglapag[0] + "\" ></printRecTotal>" + Common.CRLF;
                            break;
                        case 315:
                            state = 316;
                            break;
                        case 316:
                            state = 331;
                            break;
                        case 318:
                            state = 319;
                            // CNR: the whole fiscal total is charged as uncollected. The
                            // paymentType is the tender from utils._ottienitendernonriscosso when
                            // positive, otherwise 51 when _xml7attivo is set and 3 when it is not.
                            _totalepag = utils._calcolatotaleordine_fiscale(ba, _regut._idordine, _idintfiscale);
                            _ntendernr = 0;
                            _ntendernr = utils._ottienitendernonriscosso(ba);
                            break;
                        case 319:
                            state = 330;
                            if (_ntendernr > 0) {
                                state = 321;
                            } else {
                                state = 323;
                            }
                            break;
                        case 321:
                            state = 330;
                            _indicepag[0] = _ntendernr;
                            break;
                        case 323:
                            state = 324;
                            break;
                        case 324:
                            state = 329;
                            if (main_2._xml7attivo) {
                                state = 326;
                            } else {
                                state = 328;
                            }
                            break;
                        case 326:
                            state = 329;
                            _indicepag[0] = (int) Double.parseDouble("51");
                            break;
                        case 328:
                            state = 329;
                            _indicepag[0] = (int) Double.parseDouble("3");
                            break;
                        case 329:
                            state = 330;
                            break;
                        case 330:
                            state = 331;
                            _pagamento[0] = "CORR. NON RISCOSSO";
                            // The amount is sent in cents; for example, 42.10 gives 4210. The
                            // paymentType attribute printed is _indicepag[0], not _siglapag[0].
                            _valorepag[0] = Common.Round(_totalepag * 100.0);
                            _siglapag[0] = "3";
                            _scontrino = _scontrino + Common.TAB + "<printRecTotal description=\"" + _pagamento[0]
                                    + "\" payment=\"" + BA.NumberToString(_valorepag[0]) + "\" paymentType=\""
                                    + BA.NumberToString(_indicepag[0]) + "\" ></printRecTotal>" + Common.CRLF;
                            break;
                        case 331:
                            state = 332;
                            break;
                        case 332:
                            state = 333;
                            // Closes the receipt with the cut element and the root end tag. From
                            // here on, the code only sends the request and handles the reply.
                            _scontrino = _scontrino + Common.TAB + "<endFiscalReceiptCut></endFiscalReceiptCut>"
                                    + Common.CRLF;
                            _scontrino = _scontrino + Common.TAB + Common.TAB + "</printerFiscalReceipt>"
                                    + Common.CRLF;
                            _success = false;
                            _jcustom = new httpjob();
                            _jcustom._initialize(ba, "", parent);
                            Common.LogImpl("4194183794", _scontrino, 0);
                            // The request body is logged and written to ULTIMO_SCONTRINO.txt in
                            // the default external folder, replacing the previous receipt each
                            // time.
                            File.WriteString(File.getDirDefaultExternal(), "ULTIMO_SCONTRINO.txt", _scontrino);
                            // The user name and password both come from parent._matricolart. The
                            // body is posted to the printer's XML page on the host in
                            // parent._ipmisuratore, and the job's request then gets content type
                            // text/plain.
                            _jcustom._username = parent._matricolart;
                            _jcustom._password = parent._matricolart;
                            _jcustom._poststring("http://" + parent._ipmisuratore + "/xml/printer.htm", _scontrino);
                            _jcustom._getrequest().SetContentType("text/plain");
                            break;
                        case 333:
                            state = 338;
                            // The timeout is at least 15000 ms: a smaller main_2._ritardocassa,
                            // for example 8000, is raised to 15000, and the raised value stays in
                            // the shared setting for later calls.
                            if (main_2._ritardocassa < 15000) {
                                state = 335;
                            }
                            break;
                        case 335:
                            state = 338;
                            main_2._ritardocassa = 15000;
                            break;
                        case 338: {
                            state = 339;
                            OkHttpClientWrapper.OkHttpRequest request = _jcustom._getrequest();
                            request.setTimeout(main_2._ritardocassa);
                            // Suspends the sub until the job raises jobdone. The runtime then
                            // calls resume again with the job in result[0], which state 376
                            // handles.
                            Common.WaitFor("jobdone", ba, this, _jcustom);
                            state = 376;
                            return;
                        }
                        case 339:
                            state = 359;
                            // Transport success leads to parsing. Failure goes to state 358, which
                            // logs the job's flag, its error message and
                            // httputils2service._lasterrormessage.
                            if (_jcustom._success) {
                                state = 341;
                            } else {
                                state = 358;
                            }
                            break;
                        case 341:
                            state = 342;
                            _success = true;
                            // _success is set true here but is replaced by the parsed outcome
                            // below.
                            _xml = "";
                            _xmlp = new xml2map();
                            _xml = _jcustom._getstring();
                            Common.LogImpl("4194183812", _xml, 0);
                            _mymap = new Map();
                            _mymap.Initialize();
                            _xmlp._initialize(ba);
                            break;
                        case 342:
                            state = 345;
                            // An empty reply releases the job and calls back with false and Null,
                            // then leaves resume without reaching state 359.
                            if (_xml.equals("")) {
                                state = 344;
                            }
                            break;
                        case 344:
                            state = 345;
                            _jcustom._release();
                            Common.CallSubDelayed3(ba, parent._mcallback, "CustomWebService_StampaScontrino_completed",
                                    false, Common.Null);
                            return;
                        case 345:
                            state = 356;
                            // Setting catchState to 355 turns the parsing states into a try block:
                            // any exception thrown in states 347 to 353 lands in state 355 instead
                            // of propagating.
                            catchState = 355;
                            state = 347;
                            break;
                        case 347:
                            state = 348;
                            catchState = 355;
                            // Expected reply shape: a response map holding an Attributes map with
                            // success and status entries, plus an addInfo map when the print
                            // succeeded.
                            _mymap = _xmlp._parse(_xml);
                            _mapresponse = new Map();
                            _mapresponse = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _mymap.Get("response"));
                            _attributes = new Map();
                            _attributes = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _mapresponse.Get("Attributes"));
                            _successscontr = BA.ObjectToString(_attributes.Get("success"));
                            _status = BA.ObjectToString(_attributes.Get("status"));
                            _numdoc = 0;
                            _numchiusura = 0;
                            break;
                        case 348:
                            state = 353;
                            // Only the exact text true counts as success. On success, fiscalDoc
                            // and nClose are stored in _receiptkey as Progressivo and nChiusura;
                            // for example, 125 and 37 give Progressivo=125 and nChiusura=37.
                            if (_successscontr.equals("true")) {
                                state = 350;
                            } else {
                                state = 352;
                            }
                            break;
                        case 350:
                            state = 353;
                            _mapaddinfo = new Map();
                            _mapaddinfo = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _mapresponse.Get("addInfo"));
                            _success = true;
                            _numdoc = (int) BA.ObjectToNumber(_mapaddinfo.Get("fiscalDoc"));
                            _numchiusura = (int) BA.ObjectToNumber(_mapaddinfo.Get("nClose"));
                            _receiptkey.Initialize();
                            _receiptkey.Put("Progressivo", _numdoc);
                            _receiptkey.Put("nChiusura", _numchiusura);
                            break;
                        case 352:
                            state = 353;
                            _success = false;
                            break;
                        case 353:
                            state = 356;
                            break;
                        case 355:
                            state = 356;
                            // Parse failure: clears the handler, marks failure and logs the
                            // exception recorded by the catch block.
                            catchState = 0;
                            _success = false;
                            Common.LogImpl("4194183846", BA.ObjectToString(Common.LastException(ba)), 0);
                            break;
                        case 356:
                            state = 359;
                            // End of the try block: with catchState back at 0, any later exception
                            // propagates out of resume.
                            catchState = 0;
                            break;
                        case 358:
                            state = 359;
                            _success = false;
                            Common.LogImpl("4194183850", BA.ObjectToString(_jcustom._success), 0);
                            Common.LogImpl("4194183851", _jcustom._errormessage, 0);
                            Common.LogImpl("4194183852", httputils2service._lasterrormessage, 0);
                            break;
                        case 359:
                            // Every path except the empty reply ends here: the job is released and
                            // the completion event goes to parent._mcallback with _success and
                            // _receiptkey.
                            state = -1;
                            _jcustom._release();
                            Common.CallSubDelayed3(ba, parent._mcallback, "CustomWebService_StampaScontrino_completed",
                                    _success, _receiptkey);
                            break;
                        case 360:
                            state = 56;
                            // Loop test shared by the unrolled loops: with a positive step, the
                            // body runs while the counter is at most the limit. Every step is set
                            // to 1 here, so the negative branch never applies.
                            if (step66 > 0 && _r <= limit66 || step66 < 0 && _r >= limit66) {
                                state = 55;
                            }
                            break;
                        case 361:
                            state = 360;
                            _r = _r + 0 + step66;
                            break;
                        case 362:
                            state = 59;
                            if (step69 > 0 && _r <= limit69 || step69 < 0 && _r >= limit69) {
                                state = 58;
                            }
                            break;
                        case 363:
                            state = 362;
                            _r = _r + 0 + step69;
                            break;
                        case 364:
                            state = 65;
                            if (step73 > 0 && _r <= limit73 || step73 < 0 && _r >= limit73) {
                                state = 64;
                            }
                            break;
                        case 365:
                            state = 364;
                            _r = _r + 0 + step73;
                            break;
                        case 366:
                            state = 69;
                            if (step77 > 0 && _r <= limit77 || step77 < 0 && _r >= limit77) {
                                state = 68;
                            }
                            break;
                        case 367:
                            state = 366;
                            _r = _r + 0 + step77;
                            break;
                        case 368:
                            state = 72;
                            if (step80 > 0 && _r <= limit80 || step80 < 0 && _r >= limit80) {
                                state = 71;
                            }
                            break;
                        case 369:
                            state = 368;
                            _r = _r + 0 + step80;
                            break;
                        case 370:
                            state = 193;
                            if (step101 > 0 && _i <= limit101 || step101 < 0 && _i >= limit101) {
                                state = 90;
                            }
                            break;
                        case 371:
                            state = 370;
                            // Row-loop increment: the cursor is closed only if a query opened it,
                            // then replaced so that the next row starts with a fresh wrapper.
                            if (_ocursor.IsInitialized()) {
                                _ocursor.Close();
                                _ocursor = new SQL.CursorWrapper();
                            }
                            _i = _i + 0 + step101;
                            break;
                        case 372:
                            state = 293;
                            // Payment-loop test and increment (states 372 and 373); states 374 and
                            // 375 do the same for the payment print loop over _h.
                            if (step274 > 0 && _p <= limit274 || step274 < 0 && _p >= limit274) {
                                state = 256;
                            }
                            break;
                        case 373:
                            state = 372;
                            _p = _p + 0 + step274;
                            break;
                        case 374:
                            state = 312;
                            if (step348 > 0 && _h <= limit348 || step348 < 0 && _h >= limit348) {
                                state = 311;
                            }
                            break;
                        case 375:
                            state = 374;
                            _h = _h + 0 + step348;
                            break;
                        case 376:
                            state = 339;
                            // The job object carried by the jobdone event replaces _jcustom before
                            // the success check.
                            _jcustom = (httpjob) result[0];
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    // With no try block active (catchState 0), the exception leaves resume.
                    // Otherwise the state jumps to the handler, and the exception is saved so that
                    // LastException can read it.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    /**
     * Resumable sub state for the pre-bill print: loop bounds, cursors, text fields, the HTTP job,
     * the parsed reply, and the context passed in by the constructor.
     */
    public static class ResumableSub_CustomWebService_StampaPreconto extends BA.ResumableSub {
        /**
         * End indexes and steps for two unrolled loops, following the same limit and step scheme
         * as the receipt sub.
         */
        int limit40;
        int limit55;
        int step40;
        int step55;
        Map _receiptkey = null;
        String _scontrino = "";
        int _justification = 0;
        int _numcol = 0;
        String _id_ordine = "";
        SQL.CursorWrapper _clicursor = null;
        SQL.CursorWrapper _tescursor = null;
        double _totale = 0.0;
        String _datacons = "";
        String _oracons = "";
        String _numtavolo = "";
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
        httpjob _jcustom = null;
        boolean _succreq = false;
        String _xml = "";
        xml2map _xmlp = null;
        Map _mymap = null;
        protocollo_customwebservice parent;
        regutils _regut;
        long _idintfiscale;

        /**
         * Stores the owner, the order context and the fiscal interface id; every other field keeps
         * its declared default until the state machine sets it.
         */
        public ResumableSub_CustomWebService_StampaPreconto(protocollo_customwebservice parent, regutils regut,
                long idintfiscale) {
            this.parent = parent;
            _regut = regut;
            _idintfiscale = idintfiscale;
        }
    }
}
