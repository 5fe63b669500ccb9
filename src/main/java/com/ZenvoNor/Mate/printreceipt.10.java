/*
 * Builds a receipt job for one order, reads the printer's settings and turns one payment type into
 * a payment entry. The constructor-like `_initialize` looks up the printer in
 * `main_2._idstampante`, picks the print protocol, language and cut mode, then calls
 * `_inseriscipagamentoreceipt` to record the payment. `_printreceipt_calcolatotaleordine_fiscale`
 * totals the order rows in `_o_riga`/`_o_qnta`, with covers added, using the shared database
 * `main_2._ssql` and the global flags on `main_2`. The printer- and device-specific printing work
 * runs as resumable subs started by the thin `_micrelec_*`, `_olivetti*`, `_processajsonconto` and
 * `_salvavendita` wrappers.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;
import anywheresoftware.b4a.sql.SQL;

public class printreceipt extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public String _eventname = "";
    public long _id_ordine = 0L;
    public int _numcoperti = 0;
    public long _cid_cliente = 0L;
    public String _cdevice_cliente = "";
    /**
     * Row numbers of the order rows to print; parallel to `_o_qnta` by index, and both arrays must
     * be set before the total is calculated.
     */
    public int[] _o_riga = null;
    /**
     * Quantity to bill for the row at the same index of `_o_riga`, which may differ from the row's
     * stored quantity.
     */
    public double[] _o_qnta = null;
    public Object _context = null;
    /**
     * Payments attached to this receipt; `_inseriscipagamentoreceipt` grows it by one entry or
     * replaces it with an empty array.
     */
    public main_2._pagamento[] _ordine_pagamenti = null;
    /**
     * One of "ESCPOS", "ESCCASIO" or "IMINPRINT", as set by `_initialize`.
     */
    public String _protocollo = "";
    public iminprintutils _iminprintutil = null;
    public long _idlinguastampante = 0L;
    /**
     * True only when the printer is on the ESCPOS branch and its `TipoTaglio` is 1.
     */
    public boolean _tagliocartaparz = false;

    /**
     * Stores the order and customer data, then derives the printer settings. It must run before
     * any other member, because it also adds the payment that the print routines read from
     * `_ordine_pagamenti`.
     */
    public String _initialize(BA ba, Object context, String eventName, long idOrdine, int numCoperti,
            long cidCliente, String cdeviceCliente, long idPagamento, double importoPagamento) throws Exception {
        innerInitialize(ba);
        _eventname = eventName;
        _id_ordine = idOrdine;
        _numcoperti = numCoperti;
        _cid_cliente = cidCliente;
        _cdevice_cliente = cdeviceCliente;
        _context = context;
        // Reads the configured printer's description, alias, print language, cut type and model;
        // the INNER JOIN on `Tab_Stampanti_Gestione` means a printer without a management row
        // yields no rows.
        SQL.CursorWrapper cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT Tab_Stampanti_Descrizioni.Descrizione AS Desc, Tab_Stampanti.Alias AS Alias, Tab_Stampanti_Gestione.IDLinguaStampa As IDLinguaStampa, Tab_Stampanti_Gestione.TipoTaglio AS TipoTaglio, Tab_Stampanti_Gestione.Modello AS Modello FROM Tab_Stampanti LEFT JOIN Tab_Stampanti_Descrizioni ON Tab_Stampanti.ID = Tab_Stampanti_Descrizioni.IDTab INNER JOIN Tab_Stampanti_Gestione ON Tab_Stampanti.ID = Tab_Stampanti_Gestione.IDTab WHERE Tab_Stampanti.ID = "
                + BA.NumberToString(main_2._idstampante)));
        // With no printer row the protocol falls back to "ESCPOS", and the language and
        // partial-cut fields keep their previous values.
        if (cursor.getRowCount() != 0) {
            cursor.setPosition(0);
            _tagliocartaparz = false;
            _idlinguastampante = cursor.GetLong("IDLinguaStampa");
            // Casio devices with the built-in Sunmi printer use the Casio ESC protocol
            if (!Phone.getModel().equals("V-R200") && !Phone.getModel().equals("V-R7000")
                    || !cursor.GetString("Modello").equals("INNER_SUNMI")) {
                // Reached when the device is neither Casio model, or the printer model is not
                // "INNER_SUNMI"; only then are the iMin and cut-type settings looked at.
                if (cursor.GetString("Modello").equals("INNER_IMIN")) {
                    _protocollo = "IMINPRINT";
                    _iminprintutil._initialize(this.ba, this);
                } else {
                    // The cut type is read only for ESCPOS printers, so a Casio or iMin setup
                    // never gets a partial cut.
                    if (cursor.GetInt("TipoTaglio") == 1) {
                        _tagliocartaparz = true;
                    }
                    _protocollo = "ESCPOS";
                }
            } else {
                _protocollo = "ESCCASIO";
            }
        } else {
            _protocollo = "ESCPOS";
        }
        // Closed before the payment lookup, which opens its own cursor on the same database.
        cursor.Close();
        _inseriscipagamentoreceipt(idPagamento, importoPagamento);
        return "";
    }

    /**
     * Looks up the payment type by id and appends one executed payment with the given amount. When
     * the id is not found, the payment list is replaced by an empty array, dropping any entries
     * added earlier.
     */
    public String _inseriscipagamentoreceipt(long idPagamento, double importo) throws Exception {
        SQL.CursorWrapper cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT     Tab_TipiPagamento.ID, Tab_TipiPagamento_Descrizioni.Descrizione, Tab_TipiPagamento_Gestione.TipoPagamento, Tab_TipiPagamento_Gestione.ParametroECR FROM       Tab_TipiPagamento \t INNER JOIN Tab_TipiPagamento_Descrizioni ON Tab_TipiPagamento.ID = Tab_TipiPagamento_Descrizioni.IDTab INNER JOIN Tab_TipiPagamento_Gestione ON Tab_TipiPagamento.ID = Tab_TipiPagamento_Gestione.IDTab WHERE     \tTab_TipiPagamento.ID = "
                + BA.NumberToString(idPagamento)));
        if (cursor.getRowCount() != 0) {
            cursor.setPosition(0);
            cursor.GetString("TipoPagamento");
            int parametroEcr = cursor.GetInt("ParametroECR");
            // Grow the payments array by one and fill the new last entry
            main_2._pagamento[] pagamenti = utils._redimarray_pagamento(this.ba, _ordine_pagamenti.length + 1,
                    _ordine_pagamenti);
            _ordine_pagamenti = pagamenti;
            main_2._pagamento ultimo = pagamenti[pagamenti.length - 1];
            ultimo.CodicePagamento = cursor.GetString("TipoPagamento");
            ultimo.Descrizione = cursor.GetString("Descrizione");
            ultimo.Eseguito = true;
            ultimo.IDPagamento = cursor.GetLong("ID");
            // Amount is rounded to two decimals by `_round5up`, so the stored value may differ
            // from `importo` in the third decimal.
            ultimo.ValorePagamento = utils._round5up(this.ba, importo, 2);
            // The tender value stored for the printer is the type's `ParametroECR`, not an amount.
            ultimo.ValoreTender = parametroEcr;
        } else {
            _ordine_pagamenti = new main_2._pagamento[0];
        }
        cursor.Close();
        return "";
    }

    public void _micrelec_stampascontrino(long idOrdine) throws Exception {
        // Starts the resumable sub; the call returns to the caller as soon as the sub first waits,
        // so printing may still be running afterwards.
        new ResumableSub_Micrelec_StampaScontrino(this, idOrdine).resume(ba, null);
    }

    public void _micrelec_stampascontrinononfiscale(long idOrdine) throws Exception {
        new ResumableSub_Micrelec_StampaScontrinoNonFiscale(this, idOrdine).resume(ba, null);
    }

    public void _olivetti_controllostato(AsyncStreams streams) throws Exception {
        new ResumableSub_Olivetti_ControlloStato(this, streams).resume(ba, null);
    }

    public void _olivetti_stampascontrinogestionale(long idOrdine) throws Exception {
        new ResumableSub_Olivetti_StampaScontrinoGestionale(this, idOrdine).resume(ba, null);
    }

    public void _olivettiela_stampascontrinononfiscale(long idOrdine) throws Exception {
        new ResumableSub_OlivettiEla_StampaScontrinoNonFiscale(this, idOrdine).resume(ba, null);
    }

    /**
     * Only logs the event; the `successful` flag is ignored.
     */
    public String _pntrcptsocket_connected(boolean successful) throws Exception {
        Common.LogImpl("4190447617", "PASSATO PER PntRcptSocket_Connected ALONE", -65536);
        return "";
    }

    /**
     * Maps a numeric status code, given as text, to a readable message; for example "60" gives
     * "FINE CARTA". The code is compared as a string against the formatted integer, so padded text
     * such as "060" or " 60" falls through to the empty string, as does any unlisted code.
     */
    public String _printf_codiceerrore(String codice) throws Exception {
        if (codice.equals(BA.NumberToString(0))) {
            return "OK";
        }
        if (codice.equals(BA.NumberToString(1))) {
            return "VALORE NON VALIDO";
        }
        if (codice.equals(BA.NumberToString(2))) {
            return "ERRORE FUNZIONE";
        }
        if (codice.equals(BA.NumberToString(3))) {
            return "FORMATO DATA ERRATO";
        }
        if (codice.equals(BA.NumberToString(4))) {
            return "FORMATO ORA ERRATO";
        }
        if (codice.equals(BA.NumberToString(5))) {
            return "VOCE \"TOTALE\" NON AMMESSA";
        }
        if (codice.equals(BA.NumberToString(6))) {
            return "CODICE ARTICOLO ERRATO";
        }
        if (codice.equals(BA.NumberToString(7))) {
            return "COD. FISCALE ERRATO";
        }
        if (codice.equals(BA.NumberToString(10))) {
            return "FORMATO MMC NON VALIDO";
        }
        if (codice.equals(BA.NumberToString(11))) {
            return "MMC GIA' UTILIZZATA";
        }
        if (codice.equals(BA.NumberToString(12))) {
            return "DGFE ASSENTE O ERRATO";
        }
        if (codice.equals(BA.NumberToString(14))) {
            return "ERRORE IN SCRITTURA MMC";
        }
        if (codice.equals(BA.NumberToString(15))) {
            return "ERRORE RTC";
        }
        if (codice.equals(BA.NumberToString(17))) {
            return "FORMATO MMC NON CORRETTO";
        }
        if (codice.equals(BA.NumberToString(20))) {
            return "SEQUENZA ERRORE ";
        }
        if (codice.equals(BA.NumberToString(21))) {
            return "OPERAZIONE NON AMMESSA";
        }
        if (codice.equals(BA.NumberToString(23))) {
            return "MANCA TASTO DI CONTROLLO";
        }
        if (codice.equals(BA.NumberToString(24))) {
            return "IMPORTO OBBLIGATORIO";
        }
        if (codice.equals(BA.NumberToString(25))) {
            return "SUBTOTALE OBBLIGATORIO";
        }
        if (codice.equals(BA.NumberToString(26))) {
            return "CLIENTE NON TROVATO";
        }
        if (codice.equals(BA.NumberToString(27))) {
            return "CLIENTE MOVIMENTATO";
        }
        if (codice.equals(BA.NumberToString(30))) {
            return "DGFE ESAURITO";
        }
        if (codice.equals(BA.NumberToString(31))) {
            return "DGFE IN ESAURIMENTO";
        }
        if (codice.equals(BA.NumberToString(40))) {
            return "SCONTRINO NEGATIVO";
        }
        if (codice.equals(BA.NumberToString(41))) {
            return "SUPER.LIMITE SCONTRINO";
        }
        if (codice.equals(BA.NumberToString(42))) {
            return "SUPER.LIMITE NETTO GIORNO";
        }
        if (codice.equals(BA.NumberToString(43))) {
            return "SUPER.LIMITE NETTO PROG.";
        }
        if (codice.equals(BA.NumberToString(44))) {
            return "RAGG. LIMITE VOCI SCONTRINO";
        }
        if (codice.equals(BA.NumberToString(45))) {
            return "RESTO NON AMMESSO";
        }
        if (codice.equals(BA.NumberToString(47))) {
            return "LIMITE NUM. CLIENTI";
        }
        if (codice.equals(BA.NumberToString(51))) {
            return "MEM. FISCALE GIA' SERIAL.";
        }
        if (codice.equals(BA.NumberToString(52))) {
            return "DATI NON AZZERATI";
        }
        if (codice.equals(BA.NumberToString(53))) {
            return "DATA PRECEDENTE ALL'ULTIMA CHIUSURA";
        }
        if (codice.equals(BA.NumberToString(55))) {
            return "ERRORE DATA";
        }
        if (codice.equals(BA.NumberToString(56))) {
            return "DICHIARAZIONE DA ESEGUIRE";
        }
        if (codice.equals(BA.NumberToString(60))) {
            return "FINE CARTA";
        }
        if (codice.equals(BA.NumberToString(61))) {
            return "ERRORE TESTINA";
        }
        if (codice.equals(BA.NumberToString(62))) {
            return "ERRORE ALIMENTAZIONE";
        }
        if (codice.equals(BA.NumberToString(63))) {
            return "ERRORE STAMPANTE";
        }
        if (codice.equals(BA.NumberToString(64))) {
            return "TESTINA SOLLEVATA";
        }
        if (codice.equals(BA.NumberToString(65))) {
            return "TAGLIERINA INCEPPATA";
        }
        if (codice.equals(BA.NumberToString(71))) {
            return "RT NON REGISTRATO";
        }
        if (codice.equals(BA.NumberToString(72))) {
            return "RT GIA' REGISTRATO";
        }
        if (codice.equals(BA.NumberToString(73))) {
            return "RT NON ATTIVATO";
        }
        if (codice.equals(BA.NumberToString(74))) {
            return "RT GIA' ATTIVATO";
        }
        if (codice.equals(BA.NumberToString(75))) {
            return "NO DATA MESSA IN SERVIZIO";
        }
        if (codice.equals(BA.NumberToString(76))) {
            return "ERRORE DURANTE SCARICO FILES";
        }
        if (codice.equals(BA.NumberToString(78))) {
            return "DATI RT PENDENTI";
        }
        if (codice.equals(BA.NumberToString(79))) {
            return "MASSIMO NUMERO EVENTI PENDENTI";
        }
        if (codice.equals(BA.NumberToString(80))) {
            return "MEMORIA FISCALE NON CONNESSA";
        }
        if (codice.equals(BA.NumberToString(81))) {
            return "ERRORE LETTURA MEMORIA FISCALE";
        }
        if (codice.equals(BA.NumberToString(82))) {
            return "ERRORE SCRITTURA MEMORIA FISCALE";
        }
        if (codice.equals(BA.NumberToString(83))) {
            return "MEMORIA FISCALE ESAURITA";
        }
        if (codice.equals(BA.NumberToString(84))) {
            return "MEMORIA FISCALE NON SERIALIZZATA";
        }
        if (codice.equals(BA.NumberToString(85))) {
            return "DISPLAY LCD NON CONNESSO";
        }
        if (codice.equals(BA.NumberToString(86))) {
            return "ERRORE MEMORIA";
        }
        if (codice.equals(BA.NumberToString(87))) {
            return "ERRORE RAM / MEMORIA FISCALE";
        }
        if (codice.equals(BA.NumberToString(88))) {
            return "ERRORE DATA/ORA";
        }
        if (codice.equals(BA.NumberToString(89))) {
            return "DISPLAY CLIENTE NON CONNESSO";
        }
        if (codice.equals(BA.NumberToString(90))) {
            return "ERRORE COMUNICAZIONE";
        }
        if (codice.equals(BA.NumberToString(91))) {
            return "ERRORE ETHERNET";
        }
        if (codice.equals(BA.NumberToString(92))) {
            return "ERRORE BLUETOOTH O DATI DA +4GG SCARICARE O INVIARE";
        }
        if (codice.equals(BA.NumberToString(93))) {
            return "RT INATTIVO. ESEGUIRE CHIUSURA";
        }
        if (codice.equals(BA.NumberToString(94))) {
            return "MANCATA CONNESSIONE CON IL SERVER";
        }
        if (codice.equals(BA.NumberToString(95))) {
            return "RT DISATTIVATO.RIAVVIARE";
        }
        if (codice.equals(BA.NumberToString(96))) {
            return "REGISTRATORE TELEMATICO DISMESSO";
        }
        if (codice.equals(BA.NumberToString(97))) {
            return "M.F. ASSSENTE";
        }
        if (codice.equals(BA.NumberToString(99))) {
            return "MEMORIA PERMANENTE DI RIEPILOGO OLTRE 90%";
        }
        if (codice.equals(BA.NumberToString(100))) {
            return "ESEGUIRE CHIUSURA GIORNALIERA";
        }
        return "";
    }

    /**
     * Returns the order total, rounded to two decimals, for the rows in `_o_riga` billed at the
     * quantities in `_o_qnta`. Line discounts are subtracted, and covers are added when no cover
     * row is present. When `idIntFiscale` is non-zero and multi-fiscality is active, only rows of
     * that fiscal id are summed.
     */
    public double _printreceipt_calcolatotaleordine_fiscale(long idIntFiscale) throws Exception {
        // Without an order there is nothing to sum, so zero is returned without reading the row
        // arrays.
        if (_id_ordine == 0L) {
            return Double.parseDouble(Common.NumberFormat(0.0, 0, 2));
        }
        int ultimaRiga = _o_riga.length - 1;
        double totale = 0.0;
        long idIntFiscaleRiga = 0L;
        boolean copertoInOrdine = false;
        for (int indice = 0; indice <= ultimaRiga; indice++) {
            // The INNER JOIN on category management drops rows whose product has no category
            // entry, and the `TipoRiga <> 'T'` condition stops 'T' rows from matching a price list
            // row; both cases then fall back to the plain detail query below.
            String query = "SELECT        Tab_Categorie_Gestione.Menu_AYCE AS AYCE, Ordine_Det.Prezzo AS PRE, Ordine_Det.Riga AS RIG, Ordine_Det.ID_Prodotto AS IDProd, Ordine_Det.TipoRiga AS TIPO, Ordine_Det.ScontoV AS SCO,Ordine_Det.Qta  as Qta , Ordine_Det.IDIntFiscale AS IDIntFiscale FROM     Ordine_Det LEFT JOIN Listino ON Listino.ID_Prodotto = Ordine_Det.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' INNER JOIN Tab_Categorie_Gestione ON Tab_Categorie_Gestione.IDTab = Listino.ID_Categoria AND Tab_Categorie_Gestione.IDSottoCat = Listino.IDSottoCategoria  WHERE Ordine_Det.ID_Ordine = "
                    + BA.NumberToString(_id_ordine) + " AND RIG <> 0 AND Ordine_det.Riga = "
                    + BA.NumberToString(_o_riga[indice]);
            SQL.CursorWrapper cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery(query));
            boolean daListino;
            // Fallback read straight from the order detail; it reports `AYCE` as 0 and marks the
            // row as not coming from the price list.
            if (cursor.getRowCount() == 0) {
                // Row without a price-list entry: read it from the order detail only
                String queryDettaglio = "SELECT 0 as AYCE, Ordine_det.Prezzo as PRE, Ordine_det.Riga As RIG, Ordine_Det.ID_Prodotto AS IDProd, Ordine_Det.TipoRiga AS TIPO, Ordine_Det.ScontoV AS SCO,Ordine_Det.Qta as Qta , Ordine_Det.IDIntFiscale AS IDIntFiscale FROM Ordine_det WHERE Ordine_Det.ID_Ordine = "
                        + BA.NumberToString(_id_ordine) + " AND RIG <> 0 AND Ordine_det.Riga = "
                        + BA.NumberToString(_o_riga[indice]);
                cursor.Close();
                cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                        main_2._ssql.ExecQuery(queryDettaglio));
                daListino = false;
            } else {
                daListino = true;
            }
            boolean rigaGratuita;
            int riga;
            double sconto;
            if (cursor.getRowCount() != 0) {
                cursor.setPosition(0);
                // A row without its own fiscal id is treated as the default fiscal id, so it
                // matches a filter on that default.
                idIntFiscaleRiga = cursor.GetLong("IDIntFiscale");
                if (idIntFiscaleRiga == 0L) {
                    idIntFiscaleRiga = main_2._id_int_fisc_default;
                }
                // Stored discount per unit times the billed quantity; for example SCO 3.00 over
                // Qta 3, billing 2, gives 2.00. A stored Qta of zero makes this a division by
                // zero.
                sconto = utils._round5up(ba, cursor.GetDouble("SCO") / cursor.GetDouble("Qta") * _o_qnta[indice], 2);
                // Any row of type "RO" in the selection stops the cover charge from being added at
                // the end.
                if (cursor.GetString("TIPO").equals("RO")) {
                    copertoInOrdine = true;
                }
                // Rows whose product's category fails the fiscal check are skipped entirely and
                // add neither price nor discount.
                if (cursor.GetLong("IDProd").longValue() != 0L
                        && !utils._controllafiscalitacategoria(ba, cursor.GetLong("IDProd"))) {
                    cursor.Close();
                    continue;
                }
                // In all-you-can-eat mode, a row is free when its category has the AYCE flag or
                // when it came from the detail-only fallback; outside that mode no row is free.
                if (!main_2._ayce) {
                    cursor.GetDouble("PRE").doubleValue();
                    rigaGratuita = false;
                } else if (cursor.GetInt("AYCE") != 0 || !daListino) {
                    rigaGratuita = true;
                } else {
                    cursor.GetDouble("PRE").doubleValue();
                    rigaGratuita = false;
                }
                riga = cursor.GetInt("RIG");
            } else {
                // With no detail row at all, the row's own number is kept, with no discount and no
                // free flag, and the fiscal id from the previous row is reused.
                riga = _o_riga[indice];
                rigaGratuita = false;
                sconto = 0.0;
            }
            cursor.Close();
            double quantita = 0.0;
            // Finds the billed quantity by row number; if the number appears more than once, the
            // last match wins, and if it is missing, the quantity stays zero.
            for (int j = 0; j <= ultimaRiga; j++) {
                if (riga == _o_riga[j]) {
                    quantita = _o_qnta[j];
                }
            }
            // The line total per unit is computed elsewhere from the order and row, then
            // multiplied by the billed quantity and rounded.
            double totaleRiga = utils._round5up(ba, utils._calcolatotalerigaordine(ba, (int) _id_ordine, riga) * quantita, 2);
            // A free row is zeroed but its discount is still subtracted below, so it can make the
            // total smaller.
            if (rigaGratuita) {
                totaleRiga = 0.0;
            }
            // A row is counted when there is no fiscal filter, when its fiscal id matches the
            // filter, or when multi-fiscality is off.
            if (idIntFiscale == 0L || idIntFiscaleRiga == idIntFiscale || !main_2._multifiscalita_attiva) {
                totale = totale + totaleRiga - sconto;
            }
        }
        // Covers are added regardless of the fiscal filter; for example 4 covers at 2.50 add
        // 10.00.
        if (!copertoInOrdine) {
            double coperti = _numcoperti;
            double prezzoCoperto = main_2._prezzocoperto;
            totale += coperti * prezzoCoperto;
        }
        return utils._round5up(ba, totale, 2);
    }

    public void _processajsonconto(Map jsonConto, boolean flag) throws Exception {
        // Starts the resumable sub with the parsed bill map; the caller continues once the sub
        // first waits.
        new ResumableSub_ProcessaJsonConto(this, jsonConto, flag).resume(ba, null);
    }

    public void _salvavendita(String tipo, long id) throws Exception {
        // Starts the resumable sub for the given type and id; the caller continues once the sub
        // first waits.
        new ResumableSub_SalvaVendita(this, tipo, id).resume(ba, null);
    }
}
