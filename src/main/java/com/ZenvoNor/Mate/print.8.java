/*
 * Builds receipt-printer text for two kinds of slip: one ticket per unit of each paid order line
 * whose price-list entry is flagged for single printing, and a credit ("ABBUONO") slip carrying a
 * barcode. Both generators append the strings returned by the _get_* formatting helpers into a
 * single buffer. They read order, company and table rows through main_2._ssql and take their
 * settings from main_2 fields. The finished buffer is written as a timestamp_alias.txt file under
 * printspooler._targetdir/PRINT unless _protocollo is IMINPRINT, and both generators return an
 * empty string.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

/**
 * Neither generator resets the public fields below, so whatever a caller assigns persists across
 * calls on the same instance.
 */
public class print extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Compared with "ESCPOS", "ESCCASIO" and "IMINPRINT" to choose the barcode and page-ending
     * path; with any other value the memo gets the common text and a page length of 1.
     */
    public String _protocollo = "";
    /**
     * Appended after the timestamp in the spool file name, so the alias BAR gives a name ending in
     * "_BAR.txt".
     */
    public String _aliasprinter = "";
    /**
     * Read only by _generamemo, on the IMINPRINT path, to send the barcode bitmap.
     */
    public iminprintutils _iminprintutil = null;
    /**
     * Passed as the language argument to utils._traduciparole and utils._getdescelemento for
     * labels and sub-product descriptions.
     */
    public long _idlinguastampante = 0L;

    /**
     * Stores the sender in BA.senderHolder and answers SubNotFound for every sub name, so no sub
     * is run through this delegator.
     */
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * Walks the paid lines in main_2, prints a ticket per unit for each flagged line, then spools
     * all tickets together as one file; the returned value is always "".
     */
    public String _generamatricisingole(String _idordine) throws Exception {
        // _a_paga_riga holds line numbers and _a_paga_qnta the matching quantities at the same
        // index, so both arrays must have the same length; an empty array skips the loop, but the
        // spool file is still written with empty text.
        int limitRighe = main_2._a_paga_riga.length - 1;
        String _ret = "";
        for (int _ii = 0; _ii <= limitRighe; _ii++) {
            // The left join keeps the order line even when it has no Listino row; only the first
            // row of the result is read.
            String _strquery = "SELECT Ordine_Det.Descrizione As PROD, Ordine_Det.Qta As QUANT , Ordine_Det.Prezzo As PREZ,  Ordine_Det.Riga As Rig, Listino.OpzStampaSingola AS StampaSingola, Ordine_Det.DescrizioneRicCliente AS DescCli FROM (Ordine_Det INNER JOIN Ordine_Testa ON Ordine_Det.ID_Ordine = Ordine_Testa.ID_Ordine) LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto WHERE Ordine_Testa.ID_Ordine = "
                    + _idordine + " AND Ordine_det.Riga = " + BA.NumberToString(main_2._a_paga_riga[_ii]);
            SQL.CursorWrapper _rsordini = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery(_strquery));
            _rsordini.setPosition(0);
            // Only lines whose price-list flag equals 1 produce tickets; any other line's cursor
            // is closed right away.
            if (_rsordini.GetInt("StampaSingola") != 1) {
                _rsordini.Close();
            } else {
                // one ticket for each unit of the ordered quantity
                int limitCopie = (int) (main_2._a_paga_qnta[_ii] - 1.0);
                // The quantity is truncated after subtracting one: 3.0 gives limit 2 and three
                // tickets, 2.5 gives limit 1 and two tickets, and 0 gives -1 and none.
                for (int _copia = 0; _copia <= limitCopie; _copia++) {
                    // The company header is rebuilt for every copy, so each ticket torn off stands
                    // alone.
                    if (main_2._stampaintsupreconti) {
                        _ret = _ret + _get_impostaallineamento(49);
                        // Reads the company record of the current point of sale; when no row
                        // matches, the header is skipped but the cursor is still closed.
                        SQL.CursorWrapper _rsazi = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                main_2._ssql.ExecQuery("SELECT RagioneSociale, Indirizzo, Citta, Cap, Provincia, PartitaIva, Telefono, Cellulare FROM Anagrafica_EntitaContabili WHERE PuntoVendita = '1' AND ID = "
                                + BA.NumberToString(main_2._idpuntovendita)));
                        if (_rsazi.getRowCount() != 0) {
                            _rsazi.setPosition(0);
                            if (_rsazi.GetString("RagioneSociale") != null) {
                                _ret = _ret + _get_cambiadimensionefont(24);
                                String[] righeRagioneSociale = utils._ottienimultirigasmart(ba,
                                        utils._controllastringascontrino(ba, _rsazi.GetString("RagioneSociale")), 30);
                                int limitRagione = righeRagioneSociale.length - 1;
                                for (int riga = 0; riga <= limitRagione; riga++) {
                                    _ret = _ret + _get_scrivitesto(righeRagioneSociale[riga]);
                                }
                            }
                            // For company id 2399 the font size set for the company name stays in
                            // effect for the address lines.
                            if (!main_2._company_id.equals(BA.NumberToString(2399))) {
                                _ret = _ret + _get_cambiadimensionefont(0);
                            }
                            if (_rsazi.GetString("Indirizzo") != null) {
                                _ret = _ret + _get_scrivitesto(utils._controllastringascontrino(ba,
                                        _rsazi.GetString("Indirizzo")));
                            }
                            if (_rsazi.GetString("Cap") != null) {
                                _ret = _ret + _get_scrivitesto_senzatrim(_rsazi.GetString("Cap"));
                            }
                            if (_rsazi.GetString("Citta") != null) {
                                _ret = _ret + _get_scrivitesto_senzatrim(" "
                                        + utils._controllastringascontrino(ba, _rsazi.GetString("Citta")) + " ");
                            }
                            if (_rsazi.GetString("Provincia") != null) {
                                _ret = _ret + _get_scrivitesto("("
                                        + utils._controllastringascontrino(ba, _rsazi.GetString("Provincia")) + ")");
                            }
                            if (_rsazi.GetString("PartitaIva") != null) {
                                _ret = _ret + _get_scrivitesto("P.IVA " + _rsazi.GetString("PartitaIva"));
                            }
                            String _telefono;
                            if (_rsazi.GetString("Telefono") != null) {
                                _telefono = _rsazi.GetString("Telefono");
                            } else {
                                _telefono = "";
                            }
                            // Falls back to the mobile number when Telefono is null or empty; the
                            // "Tel." line appears only if one of the two is non-empty.
                            if (_telefono.equals("") && _rsazi.GetString("Cellulare") != null) {
                                _telefono = _rsazi.GetString("Cellulare");
                            }
                            if (!_telefono.equals("")) {
                                _ret = _ret + _get_scrivitesto("Tel. " + utils._controllastringascontrino(ba, _telefono));
                            }
                            // A blank line separates the header from the ticket body.
                            _ret = _ret + _get_scrivitesto("");
                        }
                        _rsazi.Close();
                    }
                    if (!main_2._tipostampante.equals("EPSOT")) {
                        main_2._tipostampante.equals("AURES");
                    }
                    _ret = _ret + _get_impostafont(49);
                    _ret = _ret + _get_impostaallineamento(49);
                    if (main_2._codicecanone.contains("NFR")) {
                        _ret = _ret + _get_cambiadimensionefont(8);
                        _ret = _ret + _get_scrivitesto_senzatrim(BA.ObjectToString(Common.Chr(13))
                                + "- LICENZA NON DESTINATA ALLA VENDITA -" + BA.ObjectToString(Common.Chr(10))
                                + BA.ObjectToString(Common.Chr(13)));
                    }
                    // The title is printed only when it is not blank after trimming.
                    if (!main_2._titolostampamatrice.trim().equals("")) {
                        _ret = _ret + _get_cambiadimensionefont(60);
                        _ret = _ret + _get_scrivitesto(utils._controllastringascontrino(ba, main_2._titolostampamatrice));
                    }
                    int _xlivric;
                    // The prefix of the order number is the point-of-sale id normally, and the
                    // terminal progressive in sagra mode or for company id 2197; the same test at
                    // the next if also decides the font change.
                    if (!main_2._modsagraiol && !main_2._company_id.equals(BA.NumberToString(2197))) {
                        _xlivric = main_2._idpuntovendita;
                    } else {
                        _xlivric = main_2._progressivoterminale;
                    }
                    if (!main_2._modsagraiol && !main_2._company_id.equals(BA.NumberToString(2197))) {
                        _ret = _ret + _get_cambiadimensionefont(20);
                    }
                    // The inner join returns no row when the order has no table, which selects the
                    // branch without the table label.
                    SQL.CursorWrapper _rstit = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                            main_2._ssql.ExecQuery("SELECT Tab_Tavoli.Numero_Tavolo As TAV FROM Tab_Tavoli INNER JOIN Ordine_Testa ON Tab_Tavoli.ID_Tavolo = Ordine_Testa.ID_Tavolo WHERE Ordine_Testa.ID_Ordine = "
                            + _idordine));
                    if (_rstit.getRowCount() > 0) {
                        _rstit.setPosition(0);
                        // The prefix number is concatenated directly in front of the padded order
                        // id with no separator, followed by the table label and number.
                        _ret = _ret + _get_scrivitesto(utils._traduciparole(ba, "Ordine", _idlinguastampante) + " "
                                + BA.NumberToString(_xlivric) + utils._riempistringasx(ba, _idordine, 4, "0") + "  -  " + main_2._strtav_ + " "
                                + _rstit.GetString("TAV"));
                    } else {
                        _ret = _ret + _get_scrivitesto(utils._traduciparole(ba, "Ordine", _idlinguastampante) + " "
                                + BA.NumberToString(_xlivric) + utils._riempistringasx(ba, _idordine, 4, "0"));
                    }
                    _rstit.Close();
                    _ret = _ret + _get_cambiadimensionefont(14);
                    if (main_2._stampanfsumat) {
                        _ret = _ret + _get_scrivitesto("NON FISCALE");
                    }
                    _ret = _ret + _get_impostaallineamento(50);
                    _ret = _ret + _get_scrivitesto("EURO" + BA.ObjectToString(Common.Chr(10)));
                    _ret = _ret + _get_impostaallineamento(48);
                    _ret = _ret + _get_cambiadimensionefont(30);
                    // Variation amount for this order line; a non-zero value adds the "+Variaz."
                    // suffix and is added to the unit price in every amount below.
                    double _importo = utils._calcolavalorevariazioni(ba, _idordine, BA.NumberToString(main_2._a_paga_riga[_ii]), 0,
                            true);
                    if (_importo != 0.0) {
                        _ret = _ret + _get_scrivitesto(" 1x " + utils._controllastringascontrino(ba, _rsordini.GetString("PROD"))
                                + "+Variaz.");
                    } else {
                        _ret = _ret + _get_scrivitesto(" 1x " + utils._controllastringascontrino(ba, _rsordini.GetString("PROD")));
                    }
                    // Sub-products of a multiple line are listed beneath the product, each marked
                    // "   -" and described in the printer's language from Listino.
                    SQL.CursorWrapper _sp = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                            main_2._ssql.ExecQuery("Select Ordine_RigheMultiple.ID_Prodotto AS IDSottoProd, Ordine_RigheMultiple.Riga_Prodotto As SRIGA FROM Ordine_RigheMultiple WHERE Ordine_RigheMultiple.ID_Ordine = "
                            + _idordine + " AND Ordine_RigheMultiple.Riga_Ordine = "
                            + BA.NumberToString(main_2._a_paga_riga[_ii])));
                    int limitSottoProdotti = _sp.getRowCount() - 1;
                    for (int _i_ss = 0; _i_ss <= limitSottoProdotti; _i_ss++) {
                        _sp.setPosition(_i_ss);
                        _ret = _ret + _get_scrivitesto_senzatrim("   -");
                        _ret = _ret + _get_scrivitesto(utils._controllastringascontrino(ba,
                                utils._getdescelemento(ba, _sp.GetLong("IDSottoProd"), "Listino",
                                _idlinguastampante)));
                    }
                    _sp.Close();
                    // The customer note is printed only when it is non-null and non-empty,
                    // prefixed by the configured title.
                    if (_rsordini.GetString("DescCli") != null && !_rsordini.GetString("DescCli").equals("")) {
                        _ret = _ret + _get_impostaallineamento(48);
                        _ret = _ret + _get_scrivitesto(utils._controllastringascontrino(ba, main_2._titolodescriccliente)
                                + ": " + utils._controllastringascontrino(ba, _rsordini.GetString("DescCli")));
                    }
                    _ret = _ret + _get_cambiadimensionefont(8);
                    _ret = _ret + _get_impostaallineamento(50);
                    // Unit price plus variations, rounded to 2 decimals; each ticket shows one
                    // unit, never the line total.
                    _ret = _ret + _get_scrivitesto(utils._formattaprezzo(ba,
                            BA.NumberToString(utils._round5up(ba, _rsordini.GetDouble("PREZ").doubleValue() + _importo, 2))));
                    // Gross amount of this single ticket, e.g. price 8.50 plus variation 1.50
                    // gives 10.00.
                    double _subtotale = 0.0 + (_rsordini.GetDouble("PREZ") + _importo) * 1.0;
                    _ret = _ret + _get_impostaallineamento(50);
                    // Adding main_2._sconto_e back to the sub's result gives the order total that
                    // the discount is spread over.
                    double _totaleord = utils._round5up(ba,
                            BA.ObjectToNumber(Common.CallSubNew(ba, main_2.getObject(),
                            "CalcolaTotaleOrdineSelezionato")) + main_2._sconto_e, 2);
                    // share of the order discount that belongs to this line
                    double _percentualesconto = utils._round5up(ba, main_2._sconto_e * _subtotale / _totaleord, 2);
                    // With no positive share the gross/discount block is skipped, and only the
                    // font change and a blank line are appended.
                    if (_percentualesconto > 0.0) {
                        _ret = _ret + _get_cambiadimensionefont(16);
                        _ret = _ret + _get_scrivitesto(utils._formattaprezzo(ba,
                                BA.ObjectToString(Common.Chr(10))
                                + utils._traduciparole(ba, "TOTALE", _idlinguastampante)
                                + " LORDO                       " + Common.NumberFormat(_subtotale, 0, 2))
                                + BA.ObjectToString(Common.Chr(10)));
                        _ret = _ret + _get_scrivitesto("SCONTO -" + BA.NumberToString(utils._round5up(ba, _percentualesconto, 2)));
                        _ret = _ret + _get_cambiadimensionefont(24);
                        _ret = _ret + _get_scrivitesto(utils._formattaprezzo(ba,
                                BA.ObjectToString(Common.Chr(10))
                                + utils._traduciparole(ba, "TOTALE", _idlinguastampante)
                                + " EURO                        "
                                + utils._formattaprezzo(ba, Common.NumberFormat(_rsordini.GetDouble("PREZ") + _importo, 0, 2)))
                                + BA.ObjectToString(Common.Chr(10)));
                    } else {
                        _ret = _ret + _get_cambiadimensionefont(24);
                        _ret = _ret + _get_scrivitesto("");
                    }
                    // The fidelity notice and card code are printed only when fidelity is active
                    // and its type is "S".
                    if (main_2._procedifidelity && main_2._procedifidelity_tipo.equals("S")) {
                        _ret = _ret + _get_cambiadimensionefont(8);
                        _ret = _ret + _get_scrivitesto("NON RISCOSSO");
                        _ret = _ret + _get_impostaallineamento(49);
                        _ret = _ret + _get_cambiadimensionefont(0);
                        _ret = _ret + _get_scrivitesto("FIDELITY CARD " + main_2._procedifidelity_codice);
                    }
                    _ret = _ret + _get_impostaallineamento(49);
                    _ret = _ret + _get_cambiadimensionefont(14);
                    if (main_2._stampanfsumat) {
                        _ret = _ret + _get_scrivitesto("NON FISCALE");
                    }
                    // The queue message is printed only when not blank, framed by line feeds.
                    if (!main_2._testo_codamessaggio.trim().equals("")) {
                        _ret = _ret + _get_impostaallineamento(49);
                        _ret = _ret + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
                        _ret = _ret + _get_scrivitesto(main_2._testo_codamessaggio);
                        _ret = _ret + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
                    }
                    // DateTime formats are process-wide in B4A, so they are set again here,
                    // because the end of this method leaves the timestamp pattern in place for the
                    // next call.
                    long _adesso = DateTime.getNow();
                    DateTime.setDateFormat("dd/MM/yyyy");
                    DateTime.setTimeFormat("HH:mm");
                    _ret = _ret + _get_cambiadimensionefont(2);
                    _ret = _ret + _get_impostaallineamento(50);
                    _ret = _ret + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)) + DateTime.Time(_adesso));
                    _ret = _ret + _get_scrivitesto(DateTime.Date(_adesso));
                    // && binds tighter than ||, so the call-number block prints for company id
                    // 2197 on its own, or when order fulfilment and sagra mode are both on.
                    if (main_2._evasioneordini && main_2._modsagraiol
                            || main_2._company_id.equals(BA.NumberToString(2197))) {
                        int _cassa = main_2._progressivoterminale;
                        _ret = _ret + _get_impostaallineamento(48);
                        _ret = _ret + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
                        _ret = _ret + _get_scrivitesto(BA.ObjectToString(Common.Chr(10))
                                + "\t-----------------------------------------------");
                        _ret = _ret + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
                        _ret = _ret + _get_impostaallineamento(49);
                        _ret = _ret
                                + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)) + "IL TUO NUMERO DI CHIAMATA E'");
                        _ret = _ret + _get_cambiadimensionefont(16);
                        _ret = _ret
                                + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)) + BA.NumberToString(_cassa) + "/" + _idordine);
                        _ret = _ret + _get_cambiadimensionefont(0);
                        _ret = _ret + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)) + "CASSA: "
                                + BA.NumberToString(_cassa) + "    "
                                + utils._traduciparole(ba, "ORDINE", _idlinguastampante) + ": " + _idordine);
                    } else {
                        int _cassa = main_2._idpuntovendita;
                    }
                    // Every copy ends with its own page length, cut and drawer command, so each
                    // unit comes out as a separate ticket.
                    _ret = _ret + _get_impostalunghezzapagina(5);
                    _ret = _ret + _get_tagliapagina();
                    _ret = _ret + _get_apricassetto();
                }
                // The order-line cursor stays open across all copies because each one reads PROD,
                // PREZ and DescCli from it.
                _rsordini.Close();
            }
        }
        // The timestamp pattern down to milliseconds keeps spool names distinct between calls, and
        // it is left as the active date format afterwards.
        DateTime.setDateFormat("yyyyMMddHHmmssSSS");
        String _nomefilespooler = DateTime.Date(DateTime.getNow()) + "_" + _aliasprinter + ".txt";
        // All tickets from every line go into one spool file; with IMINPRINT nothing is written
        // and the text built here is discarded.
        if (!_protocollo.equals("IMINPRINT")) {
            File.WriteString(printspooler._targetdir + "/PRINT", _nomefilespooler, _ret);
        }
        return "";
    }

    /**
     * Prints a credit slip for _importo with a barcode of _codiceabbuono, followed by the VAT code
     * and order note; like the ticket generator it returns "" and spools only when not IMINPRINT.
     */
    public String _generamemo(long _codiceabbuono, double _importo, String _testonotaordine, String _codivacorr) throws Exception {
        String _ret = "" + _get_impostaallineamento(49);
        _ret = _ret + _get_cambiadimensionefont(56);
        // Unlike the ticket header, this lookup also filters on the company id and prints only the
        // business name.
        SQL.CursorWrapper _rsazi = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT RagioneSociale FROM Anagrafica_EntitaContabili WHERE IDAzienda = "
                + main_2._company_id + " AND ID = " + BA.NumberToString(main_2._idpuntovendita)
                + " AND PuntoVendita = 1 "));
        // Without a matching row the slip starts directly with the "ABBUONO" heading.
        if (_rsazi.getRowCount() != 0) {
            _rsazi.setPosition(0);
            _ret = _ret + _get_scrivitesto(utils._controllastringascontrino(ba, _rsazi.GetString("RagioneSociale")));
        }
        _rsazi.Close();
        _ret = _ret + _get_scrivitesto("ABBUONO");
        _ret = _ret + _get_cambiadimensionefont(0);
        _ret = _ret + _get_cambiadimensionefont(8);
        _ret = _ret + _get_scrivitesto_senzatrim("Resto a credito del cliente EURO ");
        _ret = _ret + _get_cambiadimensionefont(16);
        // The credit amount is rounded to 2 decimals before formatting.
        _ret = _ret + _get_scrivitesto(utils._formattaprezzo(ba, BA.NumberToString(utils._round5up(ba, _importo, 2))));
        _ret = _ret + _get_scrivitesto(BA.ObjectToString(Common.Chr(13)));
        // Each protocol adds the barcode differently; with any other protocol value the slip has
        // no barcode and no printed code.
        if (_protocollo.equals("ESCPOS")) {
            _ret = _ret + _get_impostaallineamento(49);
            _ret = _ret + _get_stampabarcodeescpos(BA.NumberToString(_codiceabbuono));
            _ret = _ret + _get_cambiadimensionefont(0);
            _ret = _ret + _get_scrivitesto(BA.NumberToString(_codiceabbuono));
        } else if (_protocollo.equals("ESCCASIO")) {
            // ESC | barcode command with its parameters, followed by the code padded to 12 digits
            _ret = _ret + BA.ObjectToString(Common.Chr(27)) + BA.ObjectToString(Common.Chr(124)) + "33"
                    + BA.ObjectToString(Common.Chr(82)) + BA.ObjectToString(Common.Chr(115)) + "108"
                    + BA.ObjectToString(Common.Chr(104)) + "800" + BA.ObjectToString(Common.Chr(119)) + "400"
                    + BA.ObjectToString(Common.Chr(97)) + "-2" + BA.ObjectToString(Common.Chr(116)) + "-11"
                    + BA.ObjectToString(Common.Chr(100)) + utils._riempistringasx(ba, BA.NumberToString(_codiceabbuono), 12, "0")
                    + BA.ObjectToString(Common.Chr(101)) + utils._riempistringasx(ba, BA.NumberToString(_codiceabbuono), 12, "0");
        } else if (_protocollo.equals("IMINPRINT")) {
            // For IMINPRINT the barcode bitmap goes to the printer right away, after the heading
            // and amount that the helpers above have printed. Any exception here, including a
            // null _iminprintutil, is only logged, and the slip continues without the barcode.
            try {
                barcode _mycod = new barcode();
                _mycod._initialize(ba);
                CanvasWrapper.BitmapWrapper _bmp = _mycod._drawcode128(BA.NumberToString(_codiceabbuono));
                // The false argument is B4A's KeepAspectRatio flag, so the bitmap is stretched to
                // twice its width at the same height.
                CanvasWrapper.BitmapWrapper _bmp2 = _bmp.Resize(_bmp.getWidth() * 2, _bmp.getHeight(),
                        false);
                _iminprintutil._printsinglebitmap(_bmp2);
                // The numeric code is printed under the bitmap only when drawing and sending it
                // raised no exception.
                _ret = _ret + _get_impostaallineamento(49);
                _ret = _ret + _get_cambiadimensionefont(0);
                _ret = _ret + _get_scrivitesto(BA.NumberToString(_codiceabbuono));
            } catch (Exception e) {
                ba.setLastException(e);
                Common.LogImpl("437355574", BA.ObjectToString(Common.LastException(ba)), 0);
            }
        }
        DateTime.getNow();
        DateTime.setDateFormat("dd/MM/yyyy");
        DateTime.setTimeFormat("HH:mm");
        _ret = _ret + _get_cambiadimensionefont(0);
        _ret = _ret + _get_impostaallineamento(50);
        _ret = _ret + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
        // The VAT code and the order note follow the date block that was set up above.
        _ret = _ret + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)) + _codivacorr);
        _ret = _ret + _get_scrivitesto(_testonotaordine);
        _ret = _ret + _get_scrivitesto(BA.ObjectToString(Common.Chr(13)));
        // ESCPOS ends with page length 5 and a cut, IMINPRINT with a cut only, and every other
        // protocol with page length 1 and no cut.
        if (_protocollo.equals("ESCPOS")) {
            _ret = _ret + _get_impostalunghezzapagina(5);
            _ret = _ret + _get_tagliapagina();
        } else {
            _ret = _protocollo.equals("IMINPRINT") ? _ret + _get_tagliapagina() : _ret + _get_impostalunghezzapagina(1);
        }
        // Same millisecond-timestamp naming as the ticket spool, so a memo and a ticket generated
        // in different milliseconds get different files.
        DateTime.setDateFormat("yyyyMMddHHmmssSSS");
        String _nomefilespooler = DateTime.Date(DateTime.getNow()) + "_" + _aliasprinter + ".txt";
        // For IMINPRINT the text is not spooled: each helper has printed its part straight through
        // _iminprintutil and returned "", as the barcode bitmap was sent.
        if (!_protocollo.equals("IMINPRINT")) {
            File.WriteString(printspooler._targetdir + "/PRINT", _nomefilespooler, _ret);
        }
        // Callers get "" regardless of the protocol; the slip text reaches the printer only
        // through the spool file or the IMINPRINT calls.
        return "";
    }
}
