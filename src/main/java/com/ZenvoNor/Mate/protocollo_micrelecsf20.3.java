/*
 * Drives a network receipt printer to print a courtesy copy of a stored sales document. The
 * resumable sub connects the shared socket, opens the stream over it, then reads the document
 * header, the fiscal holder and the rows from the local database. It sends each printed line as a
 * slash-delimited command through _printstring and waits for each reply before sending the next.
 * Every run ends by closing the socket and stream and raising
 * MicrelecSF20_StampaScontrinoCortesia_completed on _mcallback with a Boolean outcome.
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
 * Holds the connection settings and the one socket and stream pair that the receipt routine opens
 * and closes. Because the socket and stream are instance fields, two overlapping print runs on the
 * same instance would share and close the same connection.
 */
public class protocollo_micrelecsf20 extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    /**
     * Host of the printer, passed unchanged to SocketWrapper.Connect.
     */
    public String _ipmisuratore = "";
    /**
     * Port kept as text; it is parsed with Double.parseDouble and truncated to int at connect
     * time, so "9100" and "9100.0" both give 9100, and a non-numeric value throws before any
     * connection is tried.
     */
    public String _portamisuratore = "";
    /**
     * Target that receives the completion event carrying the Boolean outcome of the print.
     */
    public Object _mcallback = null;
    /**
     * Stream opened over the socket's input and output; the print routine initializes it after
     * connecting and closes it when it finishes.
     */
    public AsyncStreams _xonxoffstream = null;
    /**
     * Socket initialized on first use with the XonXoffSocket event prefix, whose connected event
     * resumes the print routine.
     */
    public SocketWrapper _xonxoffsocket = null;
    public main_2 _main = null;
    public utils _utils = null;

    /**
     * Records the sender for the event framework and then always answers SubNotFound, so no sub of
     * this class can be reached by name through this delegator.
     */
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }

    // Prints a courtesy receipt for a sales document on the Micrelec SF20 printer.
    public static class ResumableSub_MicrelecSF20_StampaScontrinoCortesia extends BA.ResumableSub {
        /**
         * Captures the owning instance, for its socket, stream and helpers, and the document
         * number that selects both the header row and the detail rows.
         */
        public ResumableSub_MicrelecSF20_StampaScontrinoCortesia(protocollo_micrelecsf20 parent, long _numdoc) {
            this.parent = parent;
            this._numdoc = _numdoc;
        }

        /**
         * Loop bounds and steps: each numbered pair drives one for loop that was flattened into
         * states, and the step is always set to 1 before its loop starts.
         */
        int limit104;
        int limit114;
        int limit74;
        int limit78;
        int limit82;
        int limit86;
        int step104;
        int step114;
        int step74;
        int step78;
        int step82;
        int step86;
        Map _receiptkey = null;
        /**
         * Outcome handed to the callback; it starts true and becomes false only when the
         * connection fails or the stream cannot be opened.
         */
        boolean _successstp = false;
        /**
         * Command text of the current line; each value is passed to _printstring and then awaited
         * before the next one is built.
         */
        String _sendbytes = "";
        /**
         * Last reply from _printstring; only the reply to the first command is parsed, while later
         * replies are stored and overwritten.
         */
        String _mfr = "";
        /**
         * Connection result, taken from the first parameter of the connected event.
         */
        boolean _successful = false;
        int _justification = 0;
        int _numcol = 0;
        String _progress = "";
        String _datadoc = "";
        String _oradoc = "";
        long _idintfisc = 0L;
        SQL.CursorWrapper _tescursor = null;
        /**
         * Sixth slash-separated field of the reply to the first command, compared against TN.
         */
        String _tipomis = "";
        /**
         * Set to 30 when the reply type is TN and to 20 otherwise.
         */
        int _lungdescamm = 0;
        String[] _arrmis = null;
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
        protocollo_micrelecsf20 parent;
        long _numdoc;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            // Each pass runs the step for the current state; a case that starts an asynchronous
            // call sets the state it should resume in and returns, and WaitFor calls resume again
            // later with the event parameters in result.
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;

                        case 0:
                            // Resets the outcome and command buffers so each run starts as a
                            // success with empty text.
                            this.state = 1;
                            _receiptkey = new Map();
                            _successstp = Common.True;
                            _sendbytes = "";
                            _mfr = "";
                            break;

                        case 1:
                            this.state = 4;
                            // The socket is initialized only once per instance, so a later run
                            // reuses it after the previous run's Close.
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
                            // connect to the printer and wait for the outcome
                            parent._xonxoffsocket.Connect(ba, parent._ipmisuratore,
                                    (int) (Double.parseDouble(parent._portamisuratore)), 5000);
                            // Suspends until XonXoffSocket raises its connected event; state 81
                            // then copies the Boolean from result[0] into _successful.
                            Common.WaitFor("xonxoffsocket_connected", ba, this, null);
                            this.state = 81;
                            return;

                        case 5:
                            this.state = 80;
                            // A failed connection skips all printing and goes through state 79,
                            // which clears the outcome, to the common close in state 80.
                            if (_successful) {
                                this.state = 7;
                            } else {
                                this.state = 79;
                            }
                            break;

                        case 7:
                            this.state = 8;
                            break;

                        case 8:
                            this.state = 17;
                            // If the socket was not initialized, stream setup is skipped and the
                            // routine goes straight to reading the document.
                            if (parent._xonxoffsocket.IsInitialized()) {
                                this.state = 10;
                            }
                            break;

                        case 10:
                            this.state = 11;
                            break;

                        case 11:
                            this.state = 16;
                            // Routes any exception raised while opening the stream to state 15
                            // instead of out of resume.
                            this.catchState = 15;
                            this.state = 13;
                            break;

                        case 13:
                            this.state = 16;
                            this.catchState = 15;
                            // Binds the stream to the socket's streams with the XonXoffStream
                            // event prefix.
                            parent._xonxoffstream.Initialize(ba, parent._xonxoffsocket.getInputStream(),
                                    parent._xonxoffsocket.getOutputStream(), "XonXoffStream");
                            break;

                        case 15:
                            // the stream could not be opened: report the failure and stop
                            this.state = 16;
                            this.catchState = 0;
                            // The message text goes through _traduciparole with the current
                            // language before it is shown as a long toast.
                            Common.ToastMessageShow(
                                    BA.ObjectToCharSequence(
                                            parent._utils._traduciparole(ba,
                                                    "Impossibile stampare il reso dello scontrino",
                                                    parent._main._linguamate)),
                                    Common.True);
                            // This path closes the connection and reports false by itself, then
                            // returns without reaching state 80, so the callback fires here rather
                            // than at the common end.
                            parent._xonxoffstream.Close();
                            parent._xonxoffsocket.Close();
                            _successstp = Common.False;
                            // Uses the delayed call here, whereas the normal end in state 80 uses
                            // CallSubNew2.
                            Common.CallSubDelayed2(ba, parent._mcallback, "MicrelecSF20_StampaScontrinoCortesia_completed",
                                    (Object) (_successstp));
                            return;

                        case 16:
                            this.state = 17;
                            this.catchState = 0;
                            break;

                        case 17:
                            this.state = 18;
                            // Forty-five columns is the width used to wrap the header fields; item
                            // descriptions wrap narrower, at 39.
                            _justification = (int) (1);
                            _numcol = (int) (45);
                            _progress = "";
                            _datadoc = "";
                            _oradoc = "";
                            _idintfisc = (long) (0);
                            _tescursor = new SQL.CursorWrapper();
                            // The header query gives the sequence number, date, time and fiscal
                            // holder id of the document; when it returns no row these stay empty
                            // and the holder id stays 0.
                            _tescursor = (SQL.CursorWrapper) (AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    parent._main._ssql.ExecQuery("SELECT Progressivo, DataDoc, OraDoc, IDIntFiscale "
                                            + "FROM Vendite_Testa WHERE NumDoc = " + BA.NumberToString(_numdoc))));
                            break;

                        case 18:
                            this.state = 21;
                            // Only the first header row is read even if several share the same
                            // NumDoc.
                            if (_tescursor.getRowCount() != 0) {
                                this.state = 20;
                            }
                            break;

                        case 20:
                            this.state = 21;
                            _tescursor.setPosition((int) (0));
                            _progress = _tescursor.GetString("Progressivo");
                            _datadoc = _tescursor.GetString("DataDoc");
                            _oradoc = _tescursor.GetString("OraDoc");
                            _idintfisc = _tescursor.GetLong("IDIntFiscale");
                            break;

                        case 21:
                            this.state = 22;
                            _tescursor.Close();
                            // The first command sent; its reply is the one split in state 82 to
                            // find the type code.
                            _sendbytes = "a/";
                            // Suspends until the complete event of the _printstring call; its
                            // first parameter arrives in state 82 as the reply.
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 82;
                            return;

                        case 22:
                            this.state = 27;
                            // TN selects the longer width of 30; any other code, including an
                            // empty one, gives 20.
                            if (_tipomis.equals("TN")) {
                                this.state = 24;
                            } else {
                                this.state = 26;
                            }
                            break;

                        case 24:
                            this.state = 27;
                            _lungdescamm = (int) (30);
                            break;

                        case 26:
                            this.state = 27;
                            _lungdescamm = (int) (20);
                            break;

                        case 27:
                            this.state = 28;
                            _emecursor = new SQL.CursorWrapper();
                            _qry = "";
                            // Looks up the holder of the document within the current company,
                            // joining the country table only to expose its code as Nazione.
                            _qry = "SELECT \tAnagrafica_EntitaContabili.*, Tab_Nazioni.Codice AS Nazione FROM         Anagrafica_EntitaContabili LEFT JOIN Tab_Nazioni ON Anagrafica_EntitaContabili.IDNazione = Tab_Nazioni.ID WHERE       Anagrafica_EntitaContabili.IDAzienda = "
                                    + parent._main._company_id
                                    + " AND Anagrafica_EntitaContabili.ID = " + BA.NumberToString(_idintfisc) + " ";
                            _emecursor = (SQL.CursorWrapper) (AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    parent._main._ssql.ExecQuery(_qry)));
                            break;

                        case 28:
                            this.state = 31;
                            // An empty result, including the case where the holder id stayed 0,
                            // triggers the point-of-sale lookup below.
                            if (_emecursor.getRowCount() == 0) {
                                this.state = 30;
                            }
                            break;

                        case 30:
                            // no fiscal holder found: fall back to the point of sale
                            this.state = 31;
                            _emecursor.Close();
                            // The fallback matches the record whose ID is the configured point of
                            // sale and whose PuntoVendita flag is '1'.
                            _qry = "SELECT \tAnagrafica_EntitaContabili.*, Tab_Nazioni.Codice AS Nazione FROM         Anagrafica_EntitaContabili LEFT JOIN Tab_Nazioni ON Anagrafica_EntitaContabili.IDNazione = Tab_Nazioni.ID WHERE       Anagrafica_EntitaContabili.IDAzienda = "
                                    + parent._main._company_id
                                    + " AND Anagrafica_EntitaContabili.PuntoVendita = '1' AND Anagrafica_EntitaContabili.ID = "
                                    + BA.NumberToString(parent._main._idpuntovendita);
                            _emecursor = (SQL.CursorWrapper) (AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    parent._main._ssql.ExecQuery(_qry)));
                            break;

                        case 31:
                            this.state = 59;
                            // When neither query finds a record, no header lines are printed and
                            // the routine goes straight to closing the cursor and printing a blank
                            // line.
                            if (_emecursor.getRowCount() != 0) {
                                this.state = 33;
                            }
                            break;

                        case 33:
                            this.state = 34;
                            _emecursor.setPosition((int) (0));
                            _codiceintestatario = "";
                            _ragionesociale = "";
                            _indirizzo = "";
                            _citta = "";
                            _telefono = "";
                            break;

                        case 34:
                            this.state = 39;
                            // A non-empty VAT number wins; only when it is empty is the tax code
                            // printed, each with its own prefix.
                            if (!_emecursor.GetString("PartitaIva").equals("")) {
                                this.state = 36;
                            } else {
                                this.state = 38;
                            }
                            break;

                        case 36:
                            this.state = 39;
                            _codiceintestatario = parent._utils._controllastringascontrino(ba,
                                    "P.IVA " + _emecursor.GetString("PartitaIva"));
                            break;

                        case 38:
                            this.state = 39;
                            _codiceintestatario = parent._utils._controllastringascontrino(ba,
                                    "COD.F " + _emecursor.GetString("CodiceFiscale"));
                            break;

                        case 39:
                            this.state = 40;
                            // Name and province are upper-cased and every field is trimmed before
                            // _controllastringascontrino processes it for the receipt.
                            _ragionesociale = parent._utils._controllastringascontrino(ba,
                                    _emecursor.GetString("RagioneSociale").trim().toUpperCase());
                            _indirizzo = parent._utils._controllastringascontrino(ba,
                                    _emecursor.GetString("Indirizzo").trim());
                            // City line joins postal code, city and province with single spaces.
                            _citta = parent._utils
                                    ._controllastringascontrino(ba,
                                            _emecursor.GetString("Cap").trim() + " "
                                                    + _emecursor.GetString("Citta").trim() + " "
                                                    + _emecursor.GetString("Provincia").trim().toUpperCase());
                            break;

                        case 40:
                            this.state = 45;
                            // The phone text is built only when the column is not null.
                            if (_emecursor.GetString("Telefono") != null) {
                                this.state = 42;
                            }
                            break;

                        case 42:
                            this.state = 45;
                            _telefono = parent._utils._controllastringascontrino(ba,
                                    "Tel. " + _emecursor.GetString("Telefono").trim());
                            break;

                        case 45:
                            this.state = 46;
                            // Empty arrays are placeholders; each is replaced by the wrapped lines
                            // returned just below.
                            _arr_codiceintestatario = new String[(int) (0)];
                            Arrays.fill(_arr_codiceintestatario, "");
                            _arr_ragionesociale = new String[(int) (0)];
                            Arrays.fill(_arr_ragionesociale, "");
                            _arr_indirizzo = new String[(int) (0)];
                            Arrays.fill(_arr_indirizzo, "");
                            _arr_citta = new String[(int) (0)];
                            Arrays.fill(_arr_citta, "");
                            // _ottienimultirigasmart splits each field into lines of at most
                            // _numcol columns, so a long name becomes several printed lines.
                            _arr_codiceintestatario = parent._utils._ottienimultirigasmart(ba, _codiceintestatario,
                                    _numcol);
                            _arr_ragionesociale = parent._utils._ottienimultirigasmart(ba, _ragionesociale, _numcol);
                            _arr_indirizzo = parent._utils._ottienimultirigasmart(ba, _indirizzo, _numcol);
                            _arr_citta = parent._utils._ottienimultirigasmart(ba, _citta, _numcol);
                            break;

                        case 46:
                            // for each line of the company name
                            this.state = 49;
                            this.step74 = 1;
                            // The loop index runs from 0 to length minus 1; for three lines the
                            // limit is 2 and _r takes 0, 1 and 2, while an empty array gives a
                            // limit of -1 and no lines.
                            limit74 = (int) (_arr_ragionesociale.length - 1);
                            _r = (int) (0);
                            this.state = 83;
                            break;

                        case 48:
                            this.state = 84;
                            // Every text line uses the same 7/1/1/ prefix and a closing slash
                            // around the text.
                            _sendbytes = "7/1/1/" + _arr_ragionesociale[_r] + "/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 85;
                            return;

                        case 49:
                            // for each line of the address
                            this.state = 52;
                            this.step78 = 1;
                            limit78 = (int) (_arr_indirizzo.length - 1);
                            _r = (int) (0);
                            this.state = 86;
                            break;

                        case 51:
                            this.state = 87;
                            _sendbytes = "7/1/1/" + _arr_indirizzo[_r] + "/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 88;
                            return;

                        case 52:
                            // for each line of the city
                            this.state = 55;
                            this.step82 = 1;
                            limit82 = (int) (_arr_citta.length - 1);
                            _r = (int) (0);
                            this.state = 89;
                            break;

                        case 54:
                            this.state = 90;
                            _sendbytes = "7/1/1/" + _arr_citta[_r] + "/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 91;
                            return;

                        case 55:
                            // for each line of the VAT / tax code
                            this.state = 58;
                            this.step86 = 1;
                            limit86 = (int) (_arr_codiceintestatario.length - 1);
                            _r = (int) (0);
                            this.state = 92;
                            break;

                        case 57:
                            this.state = 93;
                            _sendbytes = "7/1/1/" + _arr_codiceintestatario[_r] + "/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 94;
                            return;

                        case 58:
                            this.state = 59;
                            break;

                        case 59:
                            this.state = 60;
                            // Closes the holder cursor on both paths, whether or not header lines
                            // were printed.
                            _emecursor.Close();
                            _sendbytes = "7/1/1/ /";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 95;
                            return;

                        case 60:
                            // for each document row
                            this.state = 77;
                            this.step104 = 1;
                            // Row loop bound comes from the detail cursor opened in state 99, so
                            // that cursor must exist before this state runs.
                            limit104 = (int) (_detcursor.getRowCount() - 1);
                            _i = (int) (0);
                            this.state = 100;
                            break;

                        case 62:
                            this.state = 63;
                            // Moves to row _i; the description is processed for the receipt before
                            // it is wrapped.
                            _detcursor.setPosition(_i);
                            _descitem = parent._utils._controllastringascontrino(ba, _detcursor.GetString("Descrizione"));
                            _decprod = (int) (0);
                            _qtaitem = 0;
                            break;

                        case 63:
                            this.state = 66;
                            // Only a positive unit of measure id gives decimals; otherwise the
                            // quantity is rounded to 0 decimals.
                            if (_detcursor.GetLong("IDUnMisura") > 0) {
                                this.state = 65;
                            }
                            break;

                        case 65:
                            this.state = 66;
                            _decprod = parent._utils
                                    ._calcoladecimaliprezzounitamisura(ba, _detcursor.GetLong("IDUnMisura"));
                            break;

                        case 66:
                            this.state = 67;
                            // Rounds the quantity with _round5up to the decimals of its unit.
                            _qtaitem = parent._utils._round5up(ba, _detcursor.GetDouble("Qta"), _decprod);
                            // Wraps at 39 columns, six fewer than the header width, leaving room
                            // for the quantity column on the first line.
                            _arrayprod = parent._utils._ottienimultirigasmart(ba, _descitem, _numcol - 6);
                            break;

                        case 67:
                            // for each line of the item description
                            this.state = 76;
                            this.step114 = 1;
                            limit114 = (int) (_arrayprod.length - 1);
                            _p = (int) (0);
                            this.state = 102;
                            break;

                        case 69:
                            this.state = 70;
                            break;

                        case 70:
                            this.state = 75;
                            // Only the first wrapped line of an item carries the quantity; later
                            // lines are indented instead.
                            if (_p == 0) {
                                this.state = 72;
                            } else {
                                this.state = 74;
                            }
                            break;

                        case 72:
                            // the first line carries the quantity
                            this.state = 75;
                            // Quantity plus a trailing space goes through _riempistringasx to
                            // width 5, and the description goes through _riempistringa to width
                            // 33, which is _numcol minus 12.
                            _arrayprod[_p] = parent._utils._riempistringasx(ba, BA.NumberToString(_qtaitem) + " ", 5, " ")
                                    + parent._utils._riempistringa(ba, _arrayprod[_p], _numcol - 12, " ");
                            break;

                        case 74:
                            this.state = 75;
                            // Five spaces, the same width given to the quantity field, so
                            // continuation lines start in the description column.
                            _arrayprod[_p] = "     " + _arrayprod[_p];
                            break;

                        case 75:
                            this.state = 103;
                            // The modified line is written back into _arrayprod before it is sent,
                            // so the array holds the printed form.
                            _sendbytes = "7/1/1/" + _arrayprod[_p] + "/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 104;
                            return;

                        case 76:
                            this.state = 101;
                            break;

                        case 77:
                            this.state = 80;
                            // After the last row the detail cursor is closed and a blank line is
                            // sent before the final command.
                            _detcursor.Close();
                            _sendbytes = "7/1/1/ /";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 105;
                            return;

                        case 79:
                            this.state = 80;
                            // Connection failure path: marks the outcome false and falls through
                            // to the common close.
                            _successstp = Common.False;
                            break;

                        case 80:
                            this.state = -1;
                            // Both normal completion and connection failure end here, closing the
                            // stream and socket before the callback.
                            parent._xonxoffstream.Close();
                            parent._xonxoffsocket.Close();
                            // Sends the Boolean outcome to the completion sub on the callback
                            // target; state is already -1, so the next loop pass returns.
                            Common.CallSubNew2(ba, parent._mcallback, "MicrelecSF20_StampaScontrinoCortesia_completed",
                                    (Object) (_successstp));
                            break;

                        case 81:
                            this.state = 5;
                            // First parameter of the connected event is the Boolean success flag.
                            _successful = (Boolean) result[0];
                            break;

                        case 82:
                            this.state = 22;
                            _mfr = (String) result[0];
                            _tipomis = "";
                            _lungdescamm = (int) (0);
                            // The reply must have at least six slash-separated fields, since index
                            // 5 is read directly; a shorter reply throws, and with catchState at 0
                            // the exception leaves resume.
                            _arrmis = Regex.Split("/", _mfr);
                            _tipomis = _arrmis[(int) (5)];
                            break;

                        case 83:
                            this.state = 49;
                            // Generic for loop test that handles either step sign; with step 1 it
                            // continues while _r is at most the limit.
                            if (this.step74 > 0 && _r <= limit74 || this.step74 < 0 && _r >= limit74) {
                                this.state = 48;
                            }
                            break;

                        case 84:
                            this.state = 83;
                            // Advance happens only after the awaited print of the current line has
                            // resumed through state 85.
                            _r = _r + 0 + this.step74;
                            break;

                        case 85:
                            this.state = 84;
                            // Stores the reply to the line just printed and returns to the
                            // increment state.
                            _mfr = (String) result[0];
                            break;

                        case 86:
                            this.state = 52;
                            if (this.step78 > 0 && _r <= limit78 || this.step78 < 0 && _r >= limit78) {
                                this.state = 51;
                            }
                            break;

                        case 87:
                            this.state = 86;
                            _r = _r + 0 + this.step78;
                            break;

                        case 88:
                            this.state = 87;
                            _mfr = (String) result[0];
                            break;

                        case 89:
                            this.state = 55;
                            if (this.step82 > 0 && _r <= limit82 || this.step82 < 0 && _r >= limit82) {
                                this.state = 54;
                            }
                            break;

                        case 90:
                            this.state = 89;
                            _r = _r + 0 + this.step82;
                            break;

                        case 91:
                            this.state = 90;
                            _mfr = (String) result[0];
                            break;

                        case 92:
                            this.state = 58;
                            if (this.step86 > 0 && _r <= limit86 || this.step86 < 0 && _r >= limit86) {
                                this.state = 57;
                            }
                            break;

                        case 93:
                            this.state = 92;
                            _r = _r + 0 + this.step86;
                            break;

                        case 94:
                            this.state = 93;
                            _mfr = (String) result[0];
                            break;

                        case 95:
                            this.state = 60;
                            _mfr = (String) result[0];
                            _sendbytes = "7/1/1/SCONTRINO DI CORTESIA/";
                            // States 95 to 99 form a chain: each stores the previous reply, sends
                            // the next fixed line and waits, so the title, blanks and reference
                            // print in that order before the rows.
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 96;
                            return;

                        case 96:
                            this.state = 60;
                            _mfr = (String) result[0];
                            _sendbytes = "7/1/1/ /";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 97;
                            return;

                        case 97:
                            // reference to the original document: number, date and time
                            this.state = 60;
                            _mfr = (String) result[0];
                            // Slashes in the date become hyphens so the date adds no slash inside
                            // a command whose fields are slash-delimited; sequence number, date
                            // and time come from the header read earlier.
                            _sendbytes = "7/1/1/rif. s.f. " + _progress + " - " + _datadoc.replace("/", "-") + " " + _oradoc
                                    + "/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 98;
                            return;

                        case 98:
                            this.state = 60;
                            _mfr = (String) result[0];
                            _sendbytes = "7/1/1/ /";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 99;
                            return;

                        case 99:
                            this.state = 60;
                            _mfr = (String) result[0];
                            _detcursor = new SQL.CursorWrapper();
                            // The detail query joins the price list to get each product's unit of
                            // measure; rows are read in the order the query returns them.
                            _detcursor = (SQL.CursorWrapper) (AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    parent._main._ssql.ExecQuery("SELECT  Vendite_Det.Qta, Vendite_Det.Descrizione, Listino.IDUnMisura FROM Vendite_Det LEFT JOIN Listino ON Vendite_Det.IDProdotto = Listino.ID_Prodotto WHERE Vendite_Det.NumDoc = "
                                            + BA.NumberToString(_numdoc) + " ")));
                            break;

                        case 100:
                            this.state = 77;
                            // Same loop test over the detail rows; when the cursor has no rows the
                            // limit is -1 and the routine goes straight to state 77.
                            if (this.step104 > 0 && _i <= limit104 || this.step104 < 0 && _i >= limit104) {
                                this.state = 62;
                            }
                            break;

                        case 101:
                            this.state = 100;
                            _i = _i + 0 + this.step104;
                            break;

                        case 102:
                            this.state = 76;
                            if (this.step114 > 0 && _p <= limit114 || this.step114 < 0 && _p >= limit114) {
                                this.state = 69;
                            }
                            break;

                        case 103:
                            this.state = 102;
                            _p = _p + 0 + this.step114;
                            break;

                        case 104:
                            this.state = 103;
                            _mfr = (String) result[0];
                            break;

                        case 105:
                            // close the receipt
                            this.state = 80;
                            _mfr = (String) result[0];
                            // Last command of the receipt, sent after the final blank line; once
                            // its reply arrives, state 80 closes the connection and reports the
                            // outcome.
                            _sendbytes = "m/";
                            Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
                            this.state = 106;
                            return;

                        case 106:
                            this.state = 80;
                            _mfr = (String) result[0];
                            break;

                        default:
                            break;
                    }
                } catch (Exception e) {
                    // A catchState of 0 means no handler is active, so the exception propagates;
                    // otherwise resume continues at the handler state and the exception is kept as
                    // the last exception.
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
