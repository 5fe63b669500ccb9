/*
 * Builds a text copy of an invoice from the local SQL database and sends it, one command per line,
 * to a device reached over TCP at _ipmisuratore and _portamisuratore. The resumable sub first
 * reads the VAT summary, item rows and sale header through main_2._ssql. It then connects
 * _xonxoffsocket, opens _xonxoffstream over it and sends each command through _printstring,
 * waiting for its "complete" reply before building the next one, so lines go out strictly in
 * order. The socket, stream, address, port and callback target are instance fields shared by every
 * run, so a second run started on the same instance would share that socket and then close it. The
 * normal end and the stream-error branch both close the socket and stream and report a Boolean to
 * _mcallback's completed sub.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;
import anywheresoftware.b4a.sql.SQL;
import java.util.Arrays;

/**
 * Holds the connection settings and the socket and stream pair that the nested resumable subs
 * reach through their parent field; each nested class carries the working values of one run.
 */
public class protocollo_micrelecsf20 extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    /**
     * Host passed to Connect in state 16 of the invoice run.
     */
    public String _ipmisuratore = "";
    /**
     * Port kept as text: state 16 parses it with Double.parseDouble and truncates it to int, so
     * "9100" and "9100.0" both connect to 9100, while a non-numeric value throws before any
     * connection attempt is made.
     */
    public String _portamisuratore = "";
    /**
     * Object whose completed sub receives the run's Boolean result, queued from state 27 with
     * false or called from state 152 with the connection result.
     */
    public Object _mcallback = null;
    /**
     * Opened over the socket's input and output streams in state 25, with event prefix
     * XonXoffStream, and closed again in state 27 or 152.
     */
    public AsyncStreams _xonxoffstream = new AsyncStreams();
    /**
     * Created with event prefix XonXoffSocket only while it is not initialised (state 15), then
     * connected again on every run; its connected event resumes the invoice run at state 153.
     */
    public SocketWrapper _xonxoffsocket = new SocketWrapper();
    public main_2 _main = null;
    public utils _utils = null;

    /**
     * Prints a non-fiscal invoice copy on the Micrelec SF20 fiscal printer,
     * one line at a time, as a resumable state machine.
     */
    public static class ResumableSub_MicrelecSF20_StampaFattura_NF extends BA.ResumableSub {
        /**
         * The limit and step pairs hold the bounds of the for-loops over wrapped lines, detail
         * rows, VAT rows and payments; step is always set to 1 and limit to the array length or
         * row count minus one, so an empty array or cursor gives limit -1 and that loop body never
         * runs.
         */
        int limit102;
        int limit106;
        int limit110;
        int limit114;
        int limit118;
        int limit130;
        int limit168;
        int limit198;
        int limit245;
        int step102;
        int step106;
        int step110;
        int step114;
        int step118;
        int step130;
        int step168;
        int step198;
        int step245;
        Map _receiptkey = null;
        /**
         * Printable width in characters, fixed at 45 in state 0; every layout below is derived
         * from it, for example item lines use 5 + 33 + 7 columns and the VAT table three fields of
         * 15.
         */
        int _numcol = 0;
        String _qry = "";
        /**
         * Reply text from the last _printstring call; only the reply to the opening "a/" command
         * is inspected (state 154), every other reply is stored and overwritten.
         */
        String _mfr = "";
        SQL.CursorWrapper _clicursor = null;
        SQL.CursorWrapper _tescursor = null;
        SQL.CursorWrapper _detcursor = null;
        SQL.CursorWrapper _ivacursor = null;
        /**
         * TotaleV of the sale header rounded to 2 decimals; when Vendite_Testa has no row for the
         * document it stays 0, and so does _valoresconto, which keeps the gross and discount lines
         * from printing.
         */
        double _totalesel = 0;
        double _percsconto = 0;
        double _valoresconto = 0;
        /**
         * Running sum of Totale minus ScontoV over every detail row not skipped for a zero price,
         * including rows whose item lines are hidden; state 131 compares it with _totalesel.
         */
        double _totaledettagli = 0;
        String _annofattura = "";
        String _logotipofattura = "";
        String _progressivofattura = "";
        String _datafattura = "";
        /**
         * Either empty or "/" followed by main_2._sezionalefatture, appended to the invoice number
         * in the title line of state 44.
         */
        String _strsezionale = "";
        /**
         * Set only from the connected event in state 153 and not changed by any print step; it is
         * the value handed to the completed sub in state 152.
         */
        boolean _successful = false;
        /**
         * Command text for the current send; every printed line is built as "7/1/1/" + text + "/"
         * just before its WaitFor.
         */
        String _sendbytes = "";
        String _tipomis = "";
        int _lungdescamm = 0;
        String[] _arrmis = null;
        String _codiceintestatario = "";
        String _ragionesociale = "";
        String _nomecognome = "";
        String _indirizzo = "";
        String _citta = "";
        /**
         * Each customer string wrapped into lines of at most _numcol characters by
         * _ottienimultirigasmart; the zero-length arrays created just before are replaced straight
         * away.
         */
        String[] _arr_codiceintestatario = null;
        String[] _arr_ragionesociale = null;
        String[] _arr_nomecognome = null;
        String[] _arr_indirizzo = null;
        String[] _arr_citta = null;
        /**
         * Index shared by the five customer-block loops; each loop resets it to 0 before its first
         * test.
         */
        int _r = 0;
        /**
         * Rif_FatDiff of the previous detail row, starting at 0 in state 175; a reference header
         * is looked up each time a row's value differs from it.
         */
        long _rif_fatdiff = 0L;
        /**
         * Set true before the detail loop (state 175) and only ever set false inside it (state
         * 88), so once a referenced document is found while main_2._fatriep_estesa is off, item
         * lines of that row and every later row are hidden, though their totals still add to
         * _totaledettagli.
         */
        boolean _includidettagli = false;
        /**
         * Index of the detail loop and later of the VAT loop; each loop resets it to 0.
         */
        int _i = 0;
        SQL.CursorWrapper _rifcursor = null;
        String _datarifsf = "";
        String _strdetrif = "";
        String _strdetrif1 = "";
        String _strdetrif2 = "";
        /**
         * Decimals used to round the quantity: 0 unless the row's IDUnMisura is positive.
         */
        int _decprod = 0;
        String _qtaitem = "";
        String _prztotitem = "";
        String _descitem = "";
        /**
         * Description lines of one item, wrapped at _numcol - 12 = 33 columns and then rewritten
         * in place into full print lines.
         */
        String[] _arrayprod = null;
        /**
         * Index over _arrayprod, reused later for payment rows.
         */
        int _p = 0;
        /**
         * Percentage text added to the discount line, such as " 10%", or empty when ScontoP rounds
         * to 0.
         */
        String _strscontop = "";
        double _scontopdet = 0;
        /**
         * Running totals of the net and VAT amounts printed in the VAT table, reset in state 185
         * and printed on the TOT. row.
         */
        double _sumnet = 0;
        double _sumvat = 0;
        double _vat_amount = 0;
        double _net_amount = 0;
        double _gross_amount = 0;
        double _iva_per = 0;
        /**
         * " (split)" when the customer's first EsigibilitaIva value is "S", otherwise empty;
         * appended to every payment description.
         */
        String _strsplitpay = "";
        SQL.CursorWrapper _spcursor = null;
        SQL.CursorWrapper _pcursor = null;
        String _rowpag = "";
        /**
         * Owning instance whose socket, stream, address, port and callback fields the states
         * reach.
         */
        protocollo_micrelecsf20 parent;
        /**
         * Document number that keys every query; it is concatenated into each SQL text.
         */
        long _numdoc;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Each pass runs one state: a state either sets the next state and breaks back into
            // this loop, or starts a WaitFor, sets the state that handles its answer and returns,
            // so result holds that event's values on the next resume call.
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            state = 1;
                            _receiptkey = new Map();
                            _numcol = 45;
                            _qry = "";
                            _mfr = "";
                            _clicursor = new SQL.CursorWrapper();
                            _tescursor = new SQL.CursorWrapper();
                            _detcursor = new SQL.CursorWrapper();
                            _ivacursor = new SQL.CursorWrapper();
                            _totalesel = 0;
                            _percsconto = 0;
                            _valoresconto = 0;
                            _totaledettagli = 0;
                            _annofattura = "";
                            _logotipofattura = "";
                            _progressivofattura = "";
                            _datafattura = "";
                            _strsezionale = "";
                            break;
                        case 1:
                            state = 4;
                            // A blank or spaces-only sezionale leaves _strsezionale empty;
                            // otherwise the untrimmed value is used, so "B" gives "/B".
                            if (!main_2._sezionalefatture.trim().equals("")) {
                                state = 3;
                            }
                            break;
                        case 3:
                            state = 4;
                            _strsezionale = "/" + main_2._sezionalefatture;
                            break;
                        case 4:
                            state = 5;
                            // The VAT summary is grouped by Logotipo, Progressivo and Aliquota, so
                            // one rate can yield several rows when the document has several
                            // Logotipo and Progressivo pairs; it is read from Vendite_det even
                            // when the items come from the fixed-menu table.
                            _qry = "SELECT\t\tVendite_det.Logotipo AS Logotipo, Vendite_det.Progressivo AS Progressivo, Tab_IVA_Gestione.Aliquota AS ValoreIva, SUM(Vendite_det.Totale) As Totale FROM     \tVendite_det INNER JOIN Tab_IVA_Gestione ON \tVendite_det.IDIva = Tab_IVA_Gestione.IDTab WHERE     \tVendite_det.NumDoc = "
                                    + BA.NumberToString(_numdoc)
                                    + " GROUP BY \tVendite_det.Logotipo, Vendite_det.Progressivo,Tab_IVA_Gestione.Aliquota ";
                            _ivacursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery(_qry));
                            // Items are read first from Vendite_det_MenuFissi; both item queries
                            // use the same column aliases, so the detail loop reads either cursor
                            // the same way.
                            _qry = "SELECT     Tab_IVA_Gestione.Aliquota AS ValoreIva, Vendite_det_MenuFissi.IDProdotto AS IDProd, Vendite_det_MenuFissi.Descrizione AS Desc, Vendite_det_MenuFissi.Qta AS Qta, Vendite_det_MenuFissi.Totale AS Totale, Vendite_det_MenuFissi.Rif_FatDiff AS Rif_FatDiff, Vendite_det_MenuFissi.Prezzo AS Prezzo, Vendite_det_MenuFissi.ScontoV AS ScontoV, Vendite_det_MenuFissi.ScontoP AS ScontoP, Vendite_det_MenuFissi.TotaleNetto AS TotaleNetto, Listino.IDUnMisura AS IDUnMisura, Vendite_det_MenuFissi.Variazioni AS Variazioni FROM         Vendite_det_MenuFissi LEFT JOIN Tab_IVA_Gestione ON Vendite_det_MenuFissi.IDIva = Tab_IVA_Gestione.IDTab LEFT JOIN Listino ON Vendite_det_MenuFissi.IDProdotto = Listino.ID_Prodotto WHERE     \tVendite_det_MenuFissi.NumDoc = "
                                    + BA.NumberToString(_numdoc) + " ";
                            _detcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery(_qry));
                            break;
                        case 5:
                            state = 8;
                            if (_detcursor.getRowCount() == 0) {
                                state = 7;
                            }
                            break;
                        case 7:
                            // no fixed-menu rows: fall back to the ordinary sale details
                            state = 8;
                            // The empty cursor is closed before the variable is reassigned to the
                            // ordinary details query.
                            _detcursor.Close();
                            _qry = "SELECT     Tab_IVA_Gestione.Aliquota AS ValoreIva, Vendite_det.IDProdotto AS IDProd, Vendite_det.Descrizione AS Desc, Vendite_det.Qta AS Qta, Vendite_det.Totale AS Totale, Vendite_det.Rif_FatDiff AS Rif_FatDiff, Vendite_det.Prezzo AS Prezzo, Vendite_det.ScontoV AS ScontoV, Vendite_det.ScontoP AS ScontoP, Vendite_det.TotaleNetto AS TotaleNetto, Listino.IDUnMisura AS IDUnMisura, Vendite_det.Variazioni AS Variazioni FROM         Vendite_det LEFT JOIN Tab_IVA_Gestione ON Vendite_det.IDIva = Tab_IVA_Gestione.IDTab LEFT JOIN Listino ON Vendite_det.IDProdotto = Listino.ID_Prodotto WHERE     \tVendite_det.NumDoc = "
                                    + BA.NumberToString(_numdoc) + " ";
                            _detcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery(_qry));
                            break;
                        case 8:
                            state = 9;
                            // Only the first header row is read (state 11).
                            _tescursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery("SELECT * FROM Vendite_Testa WHERE NumDoc = "
                                            + BA.NumberToString(_numdoc)));
                            break;
                        case 9:
                            state = 12;
                            if (_tescursor.getRowCount() != 0) {
                                state = 11;
                            }
                            break;
                        case 11:
                            state = 12;
                            _tescursor.setPosition(0);
                            // Header values kept for the totals and the title: TotaleV rounded to
                            // 2 decimals, the discount amount, and the Logotipo, Progressivo and
                            // DataDoc used in states 44 and 155.
                            _totalesel = utils._round5up(ba, _tescursor.GetDouble("TotaleV"), 2);
                            _valoresconto = _tescursor.GetDouble("ValoreSconto");
                            // Discount as a percentage of the pre-discount total, for example
                            // ValoreSconto 10 with TotaleV 90 gives 10 * 100 / (90 + 10) = 10.
                            _percsconto = _tescursor.GetDouble("ValoreSconto") * 100.0
                                    / (_tescursor.GetDouble("TotaleV") + _tescursor.GetDouble("ValoreSconto"));
                            _annofattura = _tescursor.GetString("Anno");
                            _datafattura = _tescursor.GetString("DataDoc");
                            _logotipofattura = _tescursor.GetString("Logotipo");
                            _progressivofattura = _tescursor.GetString("Progressivo");
                            break;
                        case 12:
                            state = 13;
                            // The header cursor is closed here, while _ivacursor and _detcursor
                            // stay open until state 27 or 152.
                            _tescursor.Close();
                            break;
                        case 13:
                            state = 16;
                            if (Common.Not(parent._xonxoffsocket.IsInitialized())) {
                                state = 15;
                            }
                            break;
                        case 15:
                            state = 16;
                            parent._xonxoffsocket.Initialize("XonXoffSocket");
                            break;
                        case 16:
                            state = 17;
                            // Connect times out after 750 ms; the connected event resumes at state
                            // 153, which copies its Boolean into _successful and continues at 17.
                            parent._xonxoffsocket.Connect(ba, parent._ipmisuratore,
                                    (int) Double.parseDouble(parent._portamisuratore), 750);
                            Common.WaitFor("xonxoffsocket_connected", ba, this, null);
                            state = 153;
                            return;
                        case 17:
                            state = 152;
                            // When the connection fails, all printing is skipped. State 152 then
                            // closes the stream and socket and calls the completed callback with
                            // false.
                            if (_successful) {
                                state = 19;
                            }
                            break;
                        case 19:
                            state = 20;
                            break;
                        case 20:
                            state = 29;
                            if (parent._xonxoffsocket.IsInitialized()) {
                                state = 22;
                            }
                            break;
                        case 22:
                            state = 23;
                            break;
                        case 23:
                            // try
                            state = 28;
                            // catchState 27 sends any exception thrown while opening the stream in
                            // state 25 to the error branch; state 28 sets it back to 0 so later
                            // exceptions propagate out of resume.
                            catchState = 27;
                            state = 25;
                            break;
                        case 25:
                            state = 28;
                            catchState = 27;
                            // The stream wraps both directions of the connected socket.
                            parent._xonxoffstream.Initialize(ba, parent._xonxoffsocket.getInputStream(),
                                    parent._xonxoffsocket.getOutputStream(), "XonXoffStream");
                            break;
                        case 27:
                            // catch: the stream could not be opened
                            state = 28;
                            catchState = 0;
                            // Shows a translated toast, closes the stream, socket and both open
                            // cursors and queues the completed sub with false; returning here ends
                            // the run without passing through state 152.
                            Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,
                                    "Impossibile stampare lo scontrino", main_2._linguamate)), true);
                            parent._xonxoffstream.Close();
                            parent._xonxoffsocket.Close();
                            _ivacursor.Close();
                            _detcursor.Close();
                            Common.CallSubDelayed2(ba, parent._mcallback,
                                    "MicrelecSF20_StampaFattura_NF_completed", false);
                            return;
                        case 28:
                            state = 29;
                            catchState = 0;
                            break;
                        case 29:
                            state = 30;
                            _sendbytes = "";
                            break;
                        case 30:
                            state = 151;
                            // Nothing is sent unless the stream is initialised; otherwise the run
                            // goes to 151 and ends in 152 with the connection result.
                            if (parent._xonxoffstream.IsInitialized()) {
                                state = 32;
                            }
                            break;
                        case 32:
                            state = 33;
                            // First command of the run; its reply is split in state 154 and
                            // checked in state 33.
                            _sendbytes = "a/";
                            // _printstring returns a resumable sub; WaitFor("complete") suspends
                            // this run until it finishes, and its String result arrives in
                            // result[0] at the state set on the next line.
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 154;
                            return;
                        case 33:
                            state = 44;
                            // With at least six "/"-separated fields in the reply, the sixth
                            // decides _lungdescamm (30 for "TN", 20 otherwise); a shorter reply
                            // falls back to 30.
                            if (_arrmis.length >= 6) {
                                state = 35;
                            } else {
                                state = 43;
                            }
                            break;
                        case 35:
                            state = 36;
                            _tipomis = _arrmis[5];
                            break;
                        case 36:
                            state = 41;
                            if (_tipomis.equals("TN")) {
                                state = 38;
                            } else {
                                state = 40;
                            }
                            break;
                        case 38:
                            state = 41;
                            _lungdescamm = 30;
                            break;
                        case 40:
                            state = 41;
                            _lungdescamm = 20;
                            break;
                        case 41:
                            state = 44;
                            break;
                        case 43:
                            state = 44;
                            _lungdescamm = 30;
                            break;
                        case 44:
                            state = 45;
                            // Title line: Logotipo, then Progressivo filled to 8 characters with
                            // "0" by _riempistringasx, then the optional sezionale; states 155 to
                            // 157 then send the date line and a blank line and load the customer
                            // cursor.
                            _sendbytes = "7/1/1/FATTURA N. " + _logotipofattura
                                    + utils._riempistringasx(ba, _progressivofattura, 8, "0")
                                    + _strsezionale + "/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 155;
                            return;
                        case 45:
                            state = 70;
                            // The customer block prints only when the header's IDCliente and
                            // DeviceCliente match a row of Anagrafica_EntitaContabili.
                            if (_clicursor.getRowCount() != 0) {
                                state = 47;
                            }
                            break;
                        case 47:
                            state = 48;
                            _clicursor.setPosition(0);
                            // Heading of the customer block; its reply at state 158 also clears
                            // the five customer strings before state 48 fills them.
                            _sendbytes = "7/1/1/DESTINATARIO:/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 158;
                            return;
                        case 48:
                            state = 53;
                            // A non-empty PartitaIva is printed with the "P.IVA " prefix;
                            // otherwise CodiceFiscale is printed with "COD.F ".
                            if (!_clicursor.GetString("PartitaIva").equals("")) {
                                state = 50;
                            } else {
                                state = 52;
                            }
                            break;
                        case 50:
                            state = 53;
                            _codiceintestatario = utils._controllastringascontrino(ba,
                                    "P.IVA " + _clicursor.GetString("PartitaIva"));
                            break;
                        case 52:
                            state = 53;
                            _codiceintestatario = utils._controllastringascontrino(ba,
                                    "COD.F " + _clicursor.GetString("CodiceFiscale"));
                            break;
                        case 53:
                            state = 54;
                            // Names are trimmed and upper-cased; the address and the city name are
                            // only trimmed, while the province is upper-cased; every field then
                            // passes through _controllastringascontrino before wrapping.
                            _ragionesociale = utils._controllastringascontrino(ba,
                                    _clicursor.GetString("RagioneSociale").trim().toUpperCase());
                            _nomecognome = utils._controllastringascontrino(ba,
                                    _clicursor.GetString("Nome").trim().toUpperCase() + " "
                                            + _clicursor.GetString("Cognome").trim().toUpperCase());
                            _indirizzo = utils._controllastringascontrino(ba,
                                    _clicursor.GetString("Indirizzo").trim());
                            _citta = utils._controllastringascontrino(ba,
                                    _clicursor.GetString("Citta").trim() + " "
                                            + _clicursor.GetString("Provincia").trim().toUpperCase());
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
                            _arr_codiceintestatario = utils._ottienimultirigasmart(ba, _codiceintestatario, _numcol);
                            _arr_ragionesociale = utils._ottienimultirigasmart(ba, _ragionesociale, _numcol);
                            // Trimmed before wrapping so an empty Nome or Cognome leaves no stray
                            // space from the join.
                            _arr_nomecognome = utils._ottienimultirigasmart(ba, _nomecognome.trim(), _numcol);
                            _arr_indirizzo = utils._ottienimultirigasmart(ba, _indirizzo, _numcol);
                            _arr_citta = utils._ottienimultirigasmart(ba, _citta, _numcol);
                            break;
                        case 54:
                            // for r = 0 to ragionesociale lines - 1
                            state = 57;
                            step102 = 1;
                            // The block prints company name, tax code, person name, address and
                            // city in that order, each wrapped line as a separate command.
                            limit102 = _arr_ragionesociale.length - 1;
                            _r = 0;
                            state = 159;
                            break;
                        case 56:
                            state = 160;
                            // For each wrapped line: send it, store the reply in 161, add the step
                            // to _r in 160, and test the new index against the limit in 159; the
                            // other four loops follow the same pattern.
                            _sendbytes = "7/1/1/" + _arr_ragionesociale[_r] + "/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 161;
                            return;
                        case 57:
                            state = 60;
                            step106 = 1;
                            limit106 = _arr_codiceintestatario.length - 1;
                            _r = 0;
                            state = 162;
                            break;
                        case 59:
                            state = 163;
                            _sendbytes = "7/1/1/" + _arr_codiceintestatario[_r] + "/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 164;
                            return;
                        case 60:
                            state = 63;
                            step110 = 1;
                            limit110 = _arr_nomecognome.length - 1;
                            _r = 0;
                            state = 165;
                            break;
                        case 62:
                            state = 166;
                            _sendbytes = "7/1/1/" + _arr_nomecognome[_r] + "/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 167;
                            return;
                        case 63:
                            state = 66;
                            step114 = 1;
                            limit114 = _arr_indirizzo.length - 1;
                            _r = 0;
                            state = 168;
                            break;
                        case 65:
                            state = 169;
                            _sendbytes = "7/1/1/" + _arr_indirizzo[_r] + "/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 170;
                            return;
                        case 66:
                            state = 69;
                            step118 = 1;
                            limit118 = _arr_citta.length - 1;
                            _r = 0;
                            state = 171;
                            break;
                        case 68:
                            state = 172;
                            _sendbytes = "7/1/1/" + _arr_citta[_r] + "/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 173;
                            return;
                        case 69:
                            state = 70;
                            break;
                        case 70:
                            state = 71;
                            // The customer cursor is closed on both paths, whether or not the
                            // block printed.
                            _clicursor.Close();
                            // Blank separator, then state 174 sends "EURO" padded to the full 45
                            // columns as the column heading, and state 175 resets _rif_fatdiff and
                            // _includidettagli before the item loop.
                            _sendbytes = "7/1/1/ /";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 174;
                            return;
                        case 71:
                            // for each detail row
                            state = 126;
                            step130 = 1;
                            // Row indexes run from 0 to row count minus one, for example 3 rows
                            // give 0, 1 and 2.
                            limit130 = _detcursor.getRowCount() - 1;
                            _i = 0;
                            state = 176;
                            break;
                        case 73:
                            state = 74;
                            _detcursor.setPosition(_i);
                            break;
                        case 74:
                            state = 79;
                            // With main_2._escludiprezzozeroscontrino set to "1", a row priced 0
                            // is skipped entirely: no lines, no reference check and no
                            // contribution to _totaledettagli.
                            if (_detcursor.GetDouble("Prezzo") == 0.0
                                    && main_2._escludiprezzozeroscontrino.equals("1")) {
                                state = 76;
                            }
                            break;
                        case 76:
                            // zero-priced item excluded: go to the next row
                            state = 79;
                            state = 177;
                            break;
                        case 79:
                            state = 80;
                            break;
                        case 80:
                            state = 91;
                            // The detail query has no ORDER BY, so a reference header prints once
                            // per run of equal consecutive values and repeats if rows for one
                            // reference are not adjacent.
                            if (_rif_fatdiff != _detcursor.GetLong("Rif_FatDiff")) {
                                state = 82;
                            }
                            break;
                        case 82:
                            state = 83;
                            _rifcursor = new SQL.CursorWrapper();
                            // Looks up the referenced document's header; when it has no row
                            // nothing is printed, but state 90 still moves _rif_fatdiff to the new
                            // value.
                            _qry = "SELECT Progressivo, DataDoc, TotaleV FROM Vendite_Testa WHERE NumDoc = "
                                    + BA.NumberToString(_detcursor.GetLong("Rif_FatDiff"));
                            _rifcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery(_qry));
                            break;
                        case 83:
                            state = 90;
                            if (_rifcursor.getRowCount() != 0) {
                                state = 85;
                            }
                            break;
                        case 85:
                            state = 86;
                            _rifcursor.setPosition(0);
                            _sendbytes = "7/1/1/ /";
                            // Blank line before the reference line, which state 178 builds as
                            // "Rif. s.f. " + Progressivo + " del " + DataDoc, followed by the
                            // referenced TotaleV padded to the rest of the 45 columns.
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 178;
                            return;
                        case 86:
                            state = 89;
                            // With main_2._fatriep_estesa off, item lines stop printing from this
                            // row on; see _includidettagli.
                            if (!main_2._fatriep_estesa) {
                                state = 88;
                            }
                            break;
                        case 88:
                            state = 89;
                            _includidettagli = false;
                            break;
                        case 89:
                            state = 90;
                            break;
                        case 90:
                            state = 91;
                            _rifcursor.Close();
                            _rif_fatdiff = _detcursor.GetLong("Rif_FatDiff");
                            break;
                        case 91:
                            state = 125;
                            if (_includidettagli) {
                                state = 93;
                            }
                            break;
                        case 93:
                            state = 94;
                            _decprod = 0;
                            _qtaitem = "";
                            _prztotitem = "";
                            break;
                        case 94:
                            state = 97;
                            // Only a positive unit id asks _calcoladecimaliprezzounitamisura for
                            // the decimals; otherwise the quantity is rounded to 0 decimals.
                            if (_detcursor.GetLong("IDUnMisura") > 0L) {
                                state = 96;
                            }
                            break;
                        case 96:
                            state = 97;
                            _decprod = utils._calcoladecimaliprezzounitamisura(ba, _detcursor.GetLong("IDUnMisura"));
                            break;
                        case 97:
                            state = 98;
                            // Quantity text is Qta rounded to _decprod decimals; the description
                            // is passed through _controllastringascontrino.
                            _qtaitem = BA.NumberToString(utils._round5up(ba, _detcursor.GetDouble("Qta"), _decprod));
                            _descitem = utils._controllastringascontrino(ba, _detcursor.GetString("Desc"));
                            break;
                        case 98:
                            state = 101;
                            // A row marked "ACCONTO" with a negative Totale gets the translated
                            // "DETRAZIONE ACCONTO" prefix before wrapping, so the prefix counts
                            // toward the 33-column wrap.
                            if (_detcursor.GetString("Variazioni").equals("ACCONTO")
                                    && _detcursor.GetDouble("Totale") < 0.0) {
                                state = 100;
                            }
                            break;
                        case 100:
                            state = 101;
                            _descitem = utils._controllastringascontrino(ba,
                                    utils._traduciparole(ba, "DETRAZIONE ACCONTO", main_2._linguamate)) + " " + _descitem;
                            break;
                        case 101:
                            state = 102;
                            // Wrapped at 45 - 12 = 33 columns, leaving 5 for the quantity and 7
                            // for the total on the first line.
                            _arrayprod = utils._ottienimultirigasmart(ba, _descitem, _numcol - 12);
                            break;
                        case 102:
                            state = 111;
                            step168 = 1;
                            limit168 = _arrayprod.length - 1;
                            _p = 0;
                            state = 180;
                            break;
                        case 104:
                            state = 105;
                            break;
                        case 105:
                            state = 110;
                            if (_p == 0) {
                                state = 107;
                            } else {
                                state = 109;
                            }
                            break;
                        case 107:
                            // first line: quantity, description and total
                            state = 110;
                            // Quantity plus a space in a 5-column field, the description filled to
                            // 33 and Totale rounded to 2 decimals in a 7-column field, 5 + 33 + 7
                            // = 45 in all.
                            _arrayprod[_p] = utils._riempistringasx(ba, _qtaitem + " ", 5, " ")
                                    + utils._riempistringa(ba, _arrayprod[_p], _numcol - 12, " ")
                                    + utils._riempistringasx(ba, utils._formattaprezzo(ba,
                                            BA.NumberToString(utils._round5up(ba, _detcursor.GetDouble("Totale"), 2))), 7, " ");
                            break;
                        case 109:
                            state = 110;
                            // Continuation lines get 5 spaces so they line up under the
                            // description column.
                            _arrayprod[_p] = "     " + _arrayprod[_p];
                            break;
                        case 110:
                            state = 181;
                            // The rewritten line is sent; state 182 stores the reply and 181 moves
                            // _p on.
                            _sendbytes = "7/1/1/" + _arrayprod[_p] + "/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 182;
                            return;
                        case 111:
                            state = 124;
                            // A discount line prints only when ScontoV is non-zero; a ScontoP
                            // without ScontoV prints nothing.
                            if (_detcursor.GetDouble("ScontoV") != 0.0) {
                                state = 113;
                            }
                            break;
                        case 113:
                            state = 114;
                            _strscontop = "";
                            // ScontoP rounded to 2 decimals decides whether a percentage is shown.
                            _scontopdet = utils._round5up(ba, _detcursor.GetDouble("ScontoP"), 2);
                            break;
                        case 114:
                            state = 123;
                            if (_scontopdet != 0.0) {
                                state = 116;
                            }
                            break;
                        case 116:
                            state = 117;
                            break;
                        case 117:
                            state = 122;
                            // A whole percentage prints without decimals, for example 10.0 gives "
                            // 10%"; a fractional one such as 12.5 goes through _formattaprezzo.
                            if (_scontopdet % 1.0 == 0.0) {
                                state = 119;
                            } else {
                                state = 121;
                            }
                            break;
                        case 119:
                            state = 122;
                            _strscontop = " " + BA.NumberToString(Common.Round(_scontopdet)) + "%";
                            break;
                        case 121:
                            state = 122;
                            _strscontop = " " + utils._formattaprezzo(ba, BA.NumberToString(_scontopdet)) + "%";
                            break;
                        case 122:
                            state = 123;
                            break;
                        case 123:
                            state = 124;
                            // The label "   SCONTO : " is 12 characters, so the amount (ScontoV
                            // negated and rounded to 2 decimals) is padded to 45 minus 12 minus
                            // the percentage text; with " 10%" that is 29, for 45 in all.
                            _sendbytes = "7/1/1/   SCONTO : " + _strscontop + utils._riempistringasx(ba,
                                    utils._formattaprezzo(ba, BA.NumberToString(utils._round5up(ba,
                                            0.0 - _detcursor.GetDouble("ScontoV"), 2))),
                                    _numcol - (_strscontop.length() + 12), " ") + "/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 183;
                            return;
                        case 124:
                            state = 125;
                            break;
                        case 125:
                            state = 177;
                            // Every row that reaches this state adds Totale minus ScontoV, whether
                            // its lines were printed or hidden.
                            _totaledettagli = _totaledettagli + _detcursor.GetDouble("Totale")
                                    - _detcursor.GetDouble("ScontoV");
                            break;
                        case 126:
                            state = 127;
                            // Blank line; then state 184 prints the ALIQ., IMPONIBILE. and IVA
                            // headings in three 15-column fields and state 185 zeroes both sums.
                            _sendbytes = "7/1/1/ /";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 184;
                            return;
                        case 127:
                            // for each VAT rate
                            state = 130;
                            step198 = 1;
                            limit198 = _ivacursor.getRowCount() - 1;
                            _i = 0;
                            state = 186;
                            break;
                        case 129:
                            state = 187;
                            _ivacursor.setPosition(_i);
                            _vat_amount = 0;
                            _net_amount = 0;
                            _gross_amount = 0;
                            _iva_per = 0;
                            _iva_per = _ivacursor.GetDouble("ValoreIva");
                            _gross_amount = _ivacursor.GetDouble("Totale");
                            // Net is taken out of the gross at the row's rate and VAT is the
                            // remainder, so net plus VAT matches the gross: gross 10.00 at 22
                            // gives net 10 * 100 / 122 = 8.1967, rounded to 8.20, and VAT 10.00 -
                            // 8.20 = 1.80.
                            _net_amount = _gross_amount * 100.0 / (_iva_per + 100.0);
                            _net_amount = utils._round5up(ba, _net_amount, 2);
                            _vat_amount = utils._round5up(ba, _gross_amount - _net_amount, 2);
                            // Rate, net and VAT each in a field of (int)(45 / 3.0) = 15 columns;
                            // after the send, state 188 adds this row's net and VAT to the sums.
                            _sendbytes = "7/1/1/"
                                    + utils._riempistringasx(ba, utils._formattaprezzo(ba,
                                            BA.NumberToString(utils._round5up(ba, _iva_per, 2))), (int) (_numcol / 3.0), " ")
                                    + utils._riempistringasx(ba, utils._formattaprezzo(ba,
                                            BA.NumberToString(_net_amount)), (int) (_numcol / 3.0), " ")
                                    + utils._riempistringasx(ba, utils._formattaprezzo(ba,
                                            BA.NumberToString(_vat_amount)), (int) (_numcol / 3.0), " ")
                                    + "/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 188;
                            return;
                        case 130:
                            state = 131;
                            // The totals row uses the same three 15-column fields; states 189 to
                            // 191 then print a 45-character underscore rule and a blank line.
                            _sendbytes = "7/1/1/"
                                    + utils._riempistringasx(ba, "TOT.", (int) (_numcol / 3.0), " ")
                                    + utils._riempistringasx(ba, utils._formattaprezzo(ba,
                                            BA.NumberToString(utils._round5up(ba, _sumnet, 2))), (int) (_numcol / 3.0), " ")
                                    + utils._riempistringasx(ba, utils._formattaprezzo(ba,
                                            BA.NumberToString(utils._round5up(ba, _sumvat, 2))), (int) (_numcol / 3.0), " ")
                                    + "/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 189;
                            return;
                        case 131:
                            state = 134;
                            // Gross and discount lines print only when the header has a discount
                            // and the rounded detail sum differs from the rounded sale total:
                            // details 100.00, TotaleV 90.00 and ValoreSconto 10.00 print TOT.
                            // LORDO 100.00 and SCONTO EURO 10.00, while details already summing to
                            // 90.00 skip the block.
                            if (_valoresconto != 0.0
                                    && utils._round5up(ba, _totaledettagli, 2) != utils._round5up(ba, _totalesel, 2)) {
                                state = 133;
                            }
                            break;
                        case 133:
                            state = 134;
                            // "TOT. LORDO" is 10 characters, so the amount field is 35; the gross
                            // printed is TotaleV plus ValoreSconto, not the detail sum.
                            _sendbytes = "7/1/1/TOT. LORDO" + utils._riempistringasx(ba,
                                    utils._formattaprezzo(ba, BA.NumberToString(utils._round5up(ba,
                                            _totalesel + _valoresconto, 2))), _numcol - 10, " ") + "/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 192;
                            return;
                        case 134:
                            state = 135;
                            // "TOTALE EURO" is 11 characters and its field 34, together 45
                            // columns; state 196 adds a blank line and state 197 loads the
                            // split-payment flag.
                            _sendbytes = "7/1/1/TOTALE EURO" + utils._riempistringasx(ba,
                                    utils._formattaprezzo(ba, BA.NumberToString(utils._round5up(ba, _totalesel, 2))),
                                    _numcol - 11, " ") + "/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 196;
                            return;
                        case 135:
                            state = 146;
                            // Only the first row is checked; no row, a null EsigibilitaIva or any
                            // value other than "S" leaves _strsplitpay empty.
                            if (_spcursor.getRowCount() != 0) {
                                state = 137;
                            }
                            break;
                        case 137:
                            state = 138;
                            _spcursor.setPosition(0);
                            break;
                        case 138:
                            state = 145;
                            if (_spcursor.GetString("EsigibilitaIva") != null) {
                                state = 140;
                            }
                            break;
                        case 140:
                            state = 141;
                            break;
                        case 141:
                            state = 144;
                            if (_spcursor.GetString("EsigibilitaIva").equals("S")) {
                                state = 143;
                            }
                            break;
                        case 143:
                            state = 144;
                            _strsplitpay = " (split)";
                            break;
                        case 144:
                            state = 145;
                            break;
                        case 145:
                            state = 146;
                            break;
                        case 146:
                            state = 147;
                            // Closed after the check, whether or not it had a row.
                            _spcursor.Close();
                            _pcursor = new SQL.CursorWrapper();
                            _qry = "SELECT    Vendite_pagamenti.Valore AS Valore, Tab_TipiPagamento_Descrizioni.Descrizione AS DescPag FROM         Vendite_pagamenti LEFT JOIN Tab_TipiPagamento_Descrizioni ON Vendite_pagamenti.IDPagamento = Tab_TipiPagamento_Descrizioni.IDTab WHERE     \tVendite_pagamenti.NumDoc = "
                                    + BA.NumberToString(_numdoc) + " ";
                            _pcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery(_qry));
                            break;
                        case 147:
                            // for each payment
                            state = 150;
                            step245 = 1;
                            limit245 = _pcursor.getRowCount() - 1;
                            _p = 0;
                            state = 198;
                            break;
                        case 149:
                            state = 199;
                            _pcursor.setPosition(_p);
                            _rowpag = "";
                            // Payment description plus the optional " (split)", then Valore
                            // rounded to 2 decimals padded to the remaining width; an 8-character
                            // description leaves 45 - 8 = 37 columns.
                            _rowpag = _pcursor.GetString("DescPag") + _strsplitpay;
                            _rowpag = _rowpag + utils._riempistringasx(ba, utils._formattaprezzo(ba,
                                    BA.NumberToString(utils._round5up(ba, _pcursor.GetDouble("Valore"), 2))),
                                    _numcol - _rowpag.length(), " ");
                            _sendbytes = "7/1/1/" + _rowpag + "/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 200;
                            return;
                        case 150:
                            state = 151;
                            // After the payments come a blank line, then in state 201 "- COPIA DI
                            // CORTESIA -" (21 characters) padded to (int)(45 / 2.0 + 10.0) = 32,
                            // then "m/" as the last command in state 202.
                            _pcursor.Close();
                            _sendbytes = "7/1/1/ /";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 201;
                            return;
                        case 151:
                            state = 152;
                            break;
                        case 152:
                            // Normal end, also reached straight from state 17 when the connection
                            // fails: closes the stream, socket, VAT and detail cursors and calls
                            // the completed sub with _successful.
                            state = -1;
                            parent._xonxoffstream.Close();
                            parent._xonxoffsocket.Close();
                            _ivacursor.Close();
                            _detcursor.Close();
                            Common.CallSubNew2(ba, parent._mcallback, "MicrelecSF20_StampaFattura_NF_completed", _successful);
                            break;
                        case 153:
                            state = 17;
                            // The connected event's first result is its Boolean success flag.
                            _successful = (Boolean) result[0];
                            break;
                        case 154:
                            state = 33;
                            _mfr = (String) result[0];
                            _tipomis = "";
                            _lungdescamm = 0;
                            // _tipomis and _lungdescamm are reset before the reply is split on
                            // "/", so a short reply takes the fallback in state 43.
                            _arrmis = Regex.Split("/", _mfr);
                            break;
                        case 155:
                            state = 45;
                            _mfr = (String) result[0];
                            // DataDoc is read as yyyy/MM/dd and printed after "del " as dd MMM
                            // yyyy.
                            _sendbytes = "7/1/1/del " + utils._cambiaformatodata(ba, _datafattura, "yyyy/MM/dd",
                                    "dd MMM yyyy") + "/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 156;
                            return;
                        case 156:
                            state = 45;
                            _mfr = (String) result[0];
                            _sendbytes = "7/1/1/ /";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 157;
                            return;
                        case 157:
                            state = 45;
                            _mfr = (String) result[0];
                            // Loaded only after the title lines are sent; state 45 decides from
                            // its row count whether the customer block prints.
                            _clicursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery("SELECT Anagrafica_EntitaContabili.* FROM Anagrafica_EntitaContabili INNER JOIN Vendite_Testa ON Anagrafica_EntitaContabili.ID = Vendite_Testa.IDCliente AND Anagrafica_EntitaContabili.Device = Vendite_Testa.DeviceCliente WHERE Vendite_Testa.NumDoc = "
                                            + BA.NumberToString(_numdoc)));
                            break;
                        case 158:
                            state = 48;
                            _mfr = (String) result[0];
                            _codiceintestatario = "";
                            _ragionesociale = "";
                            _nomecognome = "";
                            _indirizzo = "";
                            _citta = "";
                            break;
                        case 159:
                            state = 57;
                            // With step 1 the loop continues while _r is at most the limit; the
                            // negative-step branch is never taken here.
                            if (step102 > 0 && _r <= limit102 || step102 < 0 && _r >= limit102) {
                                state = 56;
                            }
                            break;
                        case 160:
                            state = 159;
                            _r = _r + 0 + step102;
                            break;
                        case 161:
                            state = 160;
                            _mfr = (String) result[0];
                            break;
                        case 162:
                            state = 60;
                            if (step106 > 0 && _r <= limit106 || step106 < 0 && _r >= limit106) {
                                state = 59;
                            }
                            break;
                        case 163:
                            state = 162;
                            _r = _r + 0 + step106;
                            break;
                        case 164:
                            state = 163;
                            _mfr = (String) result[0];
                            break;
                        case 165:
                            state = 63;
                            if (step110 > 0 && _r <= limit110 || step110 < 0 && _r >= limit110) {
                                state = 62;
                            }
                            break;
                        case 166:
                            state = 165;
                            _r = _r + 0 + step110;
                            break;
                        case 167:
                            state = 166;
                            _mfr = (String) result[0];
                            break;
                        case 168:
                            state = 66;
                            if (step114 > 0 && _r <= limit114 || step114 < 0 && _r >= limit114) {
                                state = 65;
                            }
                            break;
                        case 169:
                            state = 168;
                            _r = _r + 0 + step114;
                            break;
                        case 170:
                            state = 169;
                            _mfr = (String) result[0];
                            break;
                        case 171:
                            state = 69;
                            if (step118 > 0 && _r <= limit118 || step118 < 0 && _r >= limit118) {
                                state = 68;
                            }
                            break;
                        case 172:
                            state = 171;
                            _r = _r + 0 + step118;
                            break;
                        case 173:
                            state = 172;
                            _mfr = (String) result[0];
                            break;
                        case 174:
                            state = 71;
                            _mfr = (String) result[0];
                            _sendbytes = "7/1/1/" + utils._riempistringasx(ba, "EURO", _numcol, " ") + "/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 175;
                            return;
                        case 175:
                            state = 71;
                            _mfr = (String) result[0];
                            _rif_fatdiff = 0L;
                            _includidettagli = true;
                            break;
                        case 176:
                            state = 126;
                            if (step130 > 0 && _i <= limit130 || step130 < 0 && _i >= limit130) {
                                state = 73;
                            }
                            break;
                        case 177:
                            state = 176;
                            _i = _i + 0 + step130;
                            break;
                        case 178:
                            state = 86;
                            _mfr = (String) result[0];
                            _datarifsf = "";
                            // The referenced DataDoc is read as yyyy/MM/dd and printed as
                            // dd-MM-yyyy.
                            _datarifsf = utils._cambiaformatodata(ba, _rifcursor.GetString("DataDoc"), "yyyy/MM/dd",
                                    "dd-MM-yyyy");
                            _strdetrif = "";
                            _strdetrif1 = "";
                            _strdetrif2 = "";
                            _strdetrif1 = "Rif. s.f. " + BA.NumberToString(_rifcursor.GetLong("Progressivo"))
                                    + " del " + _datarifsf;
                            _strdetrif2 = utils._formattaprezzo(ba,
                                    BA.NumberToString(utils._round5up(ba, _rifcursor.GetDouble("TotaleV"), 2)));
                            // The referenced total is padded to 45 minus the label length, so the
                            // whole line fills the 45 columns.
                            _strdetrif = _strdetrif1 + utils._riempistringasx(ba, _strdetrif2,
                                    _numcol - _strdetrif1.length(), " ");
                            _sendbytes = "7/1/1/" + _strdetrif + "/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 179;
                            return;
                        case 179:
                            state = 86;
                            _mfr = (String) result[0];
                            break;
                        case 180:
                            state = 111;
                            if (step168 > 0 && _p <= limit168 || step168 < 0 && _p >= limit168) {
                                state = 104;
                            }
                            break;
                        case 181:
                            state = 180;
                            _p = _p + 0 + step168;
                            break;
                        case 182:
                            state = 181;
                            _mfr = (String) result[0];
                            break;
                        case 183:
                            state = 124;
                            _mfr = (String) result[0];
                            break;
                        case 184:
                            state = 127;
                            _mfr = (String) result[0];
                            _sendbytes = "7/1/1/"
                                    + utils._riempistringasx(ba, "ALIQ.", (int) (_numcol / 3.0), " ")
                                    + utils._riempistringasx(ba, "IMPONIBILE.", (int) (_numcol / 3.0), " ")
                                    + utils._riempistringasx(ba, "IVA", (int) (_numcol / 3.0), " ")
                                    + "/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 185;
                            return;
                        case 185:
                            state = 127;
                            _mfr = (String) result[0];
                            _sumnet = 0;
                            _sumvat = 0;
                            break;
                        case 186:
                            state = 130;
                            if (step198 > 0 && _i <= limit198 || step198 < 0 && _i >= limit198) {
                                state = 129;
                            }
                            break;
                        case 187:
                            state = 186;
                            _i = _i + 0 + step198;
                            break;
                        case 188:
                            state = 187;
                            _mfr = (String) result[0];
                            // The sums add the already-rounded per-row amounts, so the TOT. row
                            // equals the sum of the printed figures.
                            _sumnet += _net_amount;
                            _sumvat += _vat_amount;
                            break;
                        case 189:
                            state = 131;
                            _mfr = (String) result[0];
                            // An empty string filled with "_" to _numcol gives the 45-character
                            // separator rule.
                            _sendbytes = "7/1/1/" + utils._riempistringa(ba, "", _numcol, "_") + "/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 190;
                            return;
                        case 190:
                            state = 131;
                            _mfr = (String) result[0];
                            _sendbytes = "7/1/1/ /";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 191;
                            return;
                        case 191:
                            state = 131;
                            _mfr = (String) result[0];
                            break;
                        case 192:
                            state = 134;
                            _mfr = (String) result[0];
                            _sendbytes = "7/1/1/SCONTO EURO" + utils._riempistringasx(ba,
                                    utils._formattaprezzo(ba, BA.NumberToString(utils._round5up(ba, _valoresconto, 2))),
                                    _numcol - 11, " ") + "/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 193;
                            return;
                        case 193:
                            state = 134;
                            _mfr = (String) result[0];
                            _sendbytes = "7/1/1/" + utils._riempistringa(ba, "", _numcol, "_") + "/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 194;
                            return;
                        case 194:
                            state = 134;
                            _mfr = (String) result[0];
                            _sendbytes = "7/1/1/ /";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 195;
                            return;
                        case 195:
                            state = 134;
                            _mfr = (String) result[0];
                            break;
                        case 196:
                            state = 135;
                            _mfr = (String) result[0];
                            _sendbytes = "7/1/1/ /";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 197;
                            return;
                        case 197:
                            state = 135;
                            _mfr = (String) result[0];
                            _strsplitpay = "";
                            _spcursor = new SQL.CursorWrapper();
                            // The split-payment flag comes from AnEntCont_DatiContabili, joined on
                            // the header's IDCliente and DeviceCliente like the customer query.
                            _spcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery("SELECT AnEntCont_DatiContabili.EsigibilitaIva FROM AnEntCont_DatiContabili INNER JOIN Vendite_Testa ON AnEntCont_DatiContabili.IDEntita = Vendite_Testa.IDCliente AND AnEntCont_DatiContabili.DeviceEntita = Vendite_Testa.DeviceCliente WHERE Vendite_Testa.NumDoc = "
                                            + BA.NumberToString(_numdoc) + " "));
                            break;
                        case 198:
                            state = 150;
                            if (step245 > 0 && _p <= limit245 || step245 < 0 && _p >= limit245) {
                                state = 149;
                            }
                            break;
                        case 199:
                            state = 198;
                            _p = _p + 0 + step245;
                            break;
                        case 200:
                            state = 199;
                            _mfr = (String) result[0];
                            break;
                        case 201:
                            state = 151;
                            _mfr = (String) result[0];
                            _sendbytes = "7/1/1/" + utils._riempistringasx(ba, "- COPIA DI CORTESIA -",
                                    (int) (_numcol / 2.0 + 10.0), " ") + "/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 202;
                            return;
                        case 202:
                            state = 151;
                            _mfr = (String) result[0];
                            // Last command of the run; its reply at state 203 leads to 151 and the
                            // close-down in 152.
                            _sendbytes = "m/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            state = 203;
                            return;
                        case 203:
                            state = 151;
                            _mfr = (String) result[0];
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    // An exception outside a try region (catchState 0) propagates to the caller;
                    // inside one, the run jumps to the catch state and keeps the exception through
                    // setLastException.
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
     * As a BA.ResumableSub, this run keeps its working values in fields so they survive each
     * suspend and resume; the fields mirror the invoice run's cursors, layout values and loop
     * bounds, with extras such as _scontrino, _opermf, _opecursor and _przunit.
     */
    public static class ResumableSub_MicrelecSF20_StampaCorrispettivoNonRiscosso extends BA.ResumableSub {

        /**
         * Stores the owning instance and the document number the run is for.
         */
        public ResumableSub_MicrelecSF20_StampaCorrispettivoNonRiscosso(protocollo_micrelecsf20 parent,long _numdoc) {
            this.parent = parent;
            this._numdoc = _numdoc;
        }
        /**
         * Loop bounds and increments, paired limit and step fields as in the invoice run.
         */
        int limit101;
        int limit108;
        int limit115;
        int limit130;
        int limit146;
        int limit201;
        int limit221;
        int limit87;
        int limit94;
        int step101;
        int step108;
        int step115;
        int step130;
        int step146;
        int step201;
        int step221;
        int step87;
        int step94;
        protocollo_micrelecsf20 parent;
        long _numdoc;
        Map _receiptkey = null;
        String _scontrino = "";
        int _numcol = 0;
        String _mfr = "";
        SQL.CursorWrapper _clicursor = null;
        SQL.CursorWrapper _tescursor = null;
        double _totale = 0;
        String _datacons = "";
        boolean _successful = false;
        String _sendbytes = "";
        String _tipomis = "";
        int _lungdescamm = 0;
        String[] _arrmis = null;
        String _intestaz = "";
        int _opermf = 0;
        SQL.CursorWrapper _opecursor = null;
        String _aliasutente = "";
        double _valoresconto = 0;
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
        SQL.CursorWrapper _detcursor = null;
        int _i = 0;
        String _descitem = "";
        int _decprod = 0;
        String _qtaitem = "";
        String _prztotitem = "";
        String _przunit = "";
        String[] _arrayprod = null;
        int _p = 0;
        String _strscontop = "";
        double _scontopdet = 0;
        SQL.CursorWrapper _ivacursor = null;
        String _qry = "";
        double _sumnet = 0;
        double _sumvat = 0;
        double _percsconto = 0;
        double _vat_amount = 0;
        double _net_amount = 0;
        double _gross_amount = 0;
        double _iva_per = 0;
        SQL.CursorWrapper _pagcursor = null;
        String _rowpag = "";
    }
}
