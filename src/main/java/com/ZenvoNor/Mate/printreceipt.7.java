/*
 * Builds a pre-bill for one order as a single string of printer commands and text. It reads the
 * header, account, table, lines, customisations, sub-products and operator from the shared
 * database main_2._ssql, keeping a running total as it goes. The caller sets the public fields
 * first: the order id, the parallel arrays of line numbers and quantities, covers, the order
 * discount, the operator, the protocol and the label language. Each piece of output comes from one
 * of the class's _get_ helpers, which return strings that are joined in print order. On IMINPRINT,
 * bitmaps go straight to _iminprintutil while the text is built and no spool file is written; on
 * other protocols the text is saved in the spooler's PRINT directory.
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

public class printreceipt extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Order whose header, lines and linked table are read by every query in _generapreconti.
     */
    public long _id_ordine = 0L;
    /**
     * Number of covers; they are charged only when this is positive and cover management is "F".
     */
    public int _numcoperti = 0;
    /**
     * Discount on the whole order; it is printed and subtracted from the total only when greater
     * than zero.
     */
    public double _sconto_e = 0.0;
    /**
     * Order line numbers to print, in print order. _generapreconti loops over this array's length
     * and reads _o_qnta at the same index, so _o_qnta must be at least as long.
     */
    public int[] _o_riga = null;
    /**
     * Quantity for each entry of _o_riga; it is printed before the description and multiplies the
     * line total.
     */
    public double[] _o_qnta = null;
    /**
     * Id looked up in Archivio_Utenti to print the operator alias; if no row matches, no operator
     * line is printed.
     */
    public long _utenteesec_id = 0L;
    /**
     * Output protocol: IMINPRINT prints bitmaps directly and skips the spool file, while ESCPOS
     * and ESCCASIO decide how the fulfilment barcode and the logo tag are emitted.
     */
    public String _protocollo = "";
    /**
     * Printer helper used only on the IMINPRINT path, for the logo and the barcode bitmap.
     */
    public iminprintutils _iminprintutil = null;
    /**
     * Language id passed to utils._traduciparole and utils._getdescelemento for the printed labels
     * and descriptions.
     */
    public long _idlinguastampante = 0L;

    // Builds the pre-bill print job for the current order and, unless printing directly
    // through the iMin printer, writes it to the print spool directory.
    public String _generapreconti(String _suffissofile, long _identita) throws Exception {
        // Width of the dashed separators depends on the printer type: 21 for EPSOT, 28 for AURES
        // and 0 for any other type.
        int larghezzaRiga;
        if (main_2._tipostampante.equals("EPSOT")) {
            larghezzaRiga = 21;
        } else if (main_2._tipostampante.equals("AURES")) {
            larghezzaRiga = 28;
        } else {
            larghezzaRiga = 0;
        }
        barcode codiceBarre = null;
        // On IMINPRINT the logo is printed at once, before any of the text built below, scaled to
        // fit a 175 by 75 dip box; if logo.png is absent, no logo is printed.
        if (_protocollo.equals("IMINPRINT")) {
            if (File.Exists(File.getDirInternal(), "logo.png")) {
                CanvasWrapper.BitmapWrapper logo = Common.LoadBitmapResize(File.getDirInternal(), "logo.png",
                        Common.DipToCurrent(175), Common.DipToCurrent(75), true);
                codiceBarre = new barcode();
                codiceBarre._initialize(this.ba);
                _iminprintutil._printsinglebitmap(logo);
            }
        }
        // Output starts with font and alignment commands so that every later piece inherits a
        // known state.
        String testo = "" + _get_impostafont(49);
        testo = testo + _get_impostaallineamento(49);

        // Header with the fiscal holder data (falls back to the point of sale data)
        if (main_2._stampaintsupreconti) {
            // The fiscal holder of the given entity within the company is tried first. With no
            // row, the point of sale's own record is used instead, so the header shows whichever
            // record is found.
            SQL.CursorWrapper cursore = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery("SELECT RagioneSociale, Indirizzo, Citta, Cap, Provincia, PartitaIva, Telefono, Cellulare FROM Anagrafica_EntitaContabili WHERE IDAzienda = "
                    + main_2._company_id + " AND (IntestatarioFiscale = 1) AND ID = " + BA.NumberToString(_identita)));
            // The first cursor is closed before it is replaced, and the Close after the block
            // releases whichever cursor is left open.
            if (cursore.getRowCount() == 0) {
                cursore.Close();
                cursore = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                        main_2._ssql.ExecQuery("SELECT RagioneSociale, Indirizzo, Citta, Cap, Provincia, PartitaIva, Telefono, Cellulare FROM Anagrafica_EntitaContabili WHERE PuntoVendita = '1' AND ID = "
                        + BA.NumberToString(main_2._idpuntovendita)));
            }
            if (cursore.getRowCount() != 0) {
                cursore.setPosition(0);
                // Each field is written only when it is not null. Cap and Citta go through the
                // non-trimming writer, with Citta padded by a space on both sides, so the
                // postcode, the city and the bracketed province stay separated.
                if (cursore.GetString("RagioneSociale") != null) {
                    testo = testo + _get_cambiadimensionefont(24);
                    testo = testo + _get_scrivitesto(cursore.GetString("RagioneSociale"));
                }
                testo = testo + _get_cambiadimensionefont(0);
                if (cursore.GetString("Indirizzo") != null) {
                    testo = testo + _get_scrivitesto(cursore.GetString("Indirizzo"));
                }
                if (cursore.GetString("Cap") != null) {
                    testo = testo + _get_scrivitesto_senzatrim(cursore.GetString("Cap"));
                }
                if (cursore.GetString("Citta") != null) {
                    testo = testo + _get_scrivitesto_senzatrim(" " + cursore.GetString("Citta") + " ");
                }
                if (cursore.GetString("Provincia") != null) {
                    testo = testo + _get_scrivitesto("(" + cursore.GetString("Provincia") + ")");
                }
                if (cursore.GetString("PartitaIva") != null) {
                    testo = testo + _get_scrivitesto("P.IVA " + cursore.GetString("PartitaIva"));
                }
                // Empty line that separates the header from the dashed separator below.
                testo = testo + _get_scrivitesto("");
            }
            cursore.Close();
        }
        testo = testo + _get_cambiadimensionefont(20);
        testo = testo + _get_scrivitesto(utils._riempistringa(this.ba, "", larghezzaRiga, "-"));
        // The custom title is skipped for company id 2240 and when it is blank after trimming.
        if (!main_2._company_id.equals(BA.NumberToString(2240)) && !main_2._titolostampapreconto.trim().equals("")) {
            testo = testo + _get_cambiadimensionefont(60);
            testo = testo + _get_scrivitesto(utils._controllastringascontrino(this.ba, main_2._titolostampapreconto));
        }

        // Account (or room) name linked to the order
        SQL.CursorWrapper cursoreConto = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT Tab_Conti.NomeConto AS NomeConto FROM Ordine_Testa INNER JOIN Tab_Conti ON Ordine_Testa.IDConto = Tab_Conti.ID WHERE Ordine_Testa.ID_Ordine = "
                + BA.NumberToString(_id_ordine)
                + " UNION SELECT Tab_Conti.NomeConto AS NomeConto FROM Tab_Tavoli INNER JOIN Ordine_Testa ON Tab_Tavoli.ID_Tavolo = Ordine_Testa.ID_Tavolo INNER JOIN Tab_Conti ON Tab_Tavoli.ID_Tavolo = Tab_Conti.ID_Tavolo_Collegato WHERE Ordine_Testa.ID_Ordine = "
                + BA.NumberToString(_id_ordine) + " "));
        // The UNION returns the account linked to the order directly and the account linked to the
        // order's table; only the first row is printed, and with no row the account line is
        // omitted.
        if (cursoreConto.getRowCount() != 0) {
            cursoreConto.setPosition(0);
            testo = testo + _get_cambiadimensionefont(32);
            // The label is CAMERA when any of _hasasa, _hasida or _deschotelpercnt is set and
            // CONTO otherwise, translated into the printer language.
            if (!main_2._hasasa && !main_2._hasida && !main_2._deschotelpercnt) {
                testo = testo + _get_scrivitesto(utils._traduciparole(this.ba, "CONTO", _idlinguastampante) + " "
                        + cursoreConto.GetString("NomeConto"));
            } else {
                testo = testo + _get_scrivitesto(utils._traduciparole(this.ba, "CAMERA", _idlinguastampante) + " "
                        + cursoreConto.GetString("NomeConto"));
            }
        }
        cursoreConto.Close();
        // Licence codes containing NFR add a not-for-sale notice framed by carriage return and
        // line feed characters.
        if (main_2._codicecanone.contains("NFR")) {
            testo = testo + _get_cambiadimensionefont(8);
            testo = testo + _get_scrivitesto_senzatrim(BA.ObjectToString(Common.Chr(13))
                    + "- LICENZA NON DESTINATA ALLA VENDITA -" + BA.ObjectToString(Common.Chr(10))
                    + BA.ObjectToString(Common.Chr(13)));
        }

        // Order number and table
        String idOrdineTesto = BA.NumberToString(_id_ordine);
        testo = testo + _get_cambiadimensionefont(14);
        SQL.CursorWrapper cursoreTavolo = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT Tab_Tavoli.Numero_Tavolo As TAV FROM Tab_Tavoli INNER JOIN Ordine_Testa ON Tab_Tavoli.ID_Tavolo = Ordine_Testa.ID_Tavolo WHERE Ordine_Testa.ID_Ordine = "
                + BA.NumberToString(_id_ordine)));
        // The order number is the point of sale id followed by the order id padded on the left
        // with "0". The pad helper is given 7 minus the id's length, so order 42 gives it 5, and
        // an id longer than seven digits gives a negative count. The table number is appended only
        // when the order has a table.
        if (cursoreTavolo.getRowCount() > 0) {
            cursoreTavolo.setPosition(0);
            testo = testo + _get_scrivitesto(utils._traduciparole(this.ba, "Ordine", _idlinguastampante) + " "
                    + BA.NumberToString(main_2._idpuntovendita)
                    + utils._riempistringasx(this.ba, idOrdineTesto, 7 - idOrdineTesto.length(), "0") + "  -  Tav. "
                    + cursoreTavolo.GetString("TAV"));
        } else {
            testo = testo + _get_scrivitesto(utils._traduciparole(this.ba, "Ordine", _idlinguastampante) + " "
                    + BA.NumberToString(main_2._idpuntovendita)
                    + utils._riempistringasx(this.ba, idOrdineTesto, 7 - idOrdineTesto.length(), "0"));
        }
        cursoreTavolo.Close();
        testo = testo + _get_cambiadimensionefont(20);
        testo = testo + _get_scrivitesto(utils._riempistringa(this.ba, "", larghezzaRiga, "-"));
        testo = testo + _get_cambiadimensionefont(14);
        testo = testo + _get_impostaallineamento(50);
        // Currency heading above the amounts column, followed by an extra line feed.
        testo = testo + _get_scrivitesto("EURO" + BA.ObjectToString(Common.Chr(10)));

        // Order lines
        int ultimaRiga = _o_riga.length - 1;
        double totale = 0.0;
        // For each line the code prints the description, any customisations and variations, and
        // the sub-products. It then prints the amount and any line discount, and updates the
        // running total last.
        for (int riga = 0; riga <= ultimaRiga; riga++) {
            String query = "SELECT Ordine_Det.Descrizione As PROD, Ordine_Det.Qta As QUANT , Ordine_Det.Prezzo As PREZ,  Ordine_Det.Riga As Rig,Ordine_Det.ScontoV as ScontoV,Ordine_Det.ScontoP as ScontoP FROM (Ordine_Det INNER JOIN Ordine_Testa ON Ordine_Det.ID_Ordine = Ordine_Testa.ID_Ordine) WHERE Ordine_Testa.ID_Ordine = "
                    + BA.NumberToString(_id_ordine) + " AND Ordine_det.Riga = " + BA.NumberToString(_o_riga[riga]);
            SQL.CursorWrapper cursoreRiga = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery(query));
            testo = testo + _get_impostaallineamento(48);
            // The row is read without checking the row count, so each _o_riga entry must match an
            // Ordine_Det row of this order.
            cursoreRiga.setPosition(0);
            // In "Fissa" mode the details are not listed; the description gets "+Variaz." only
            // when the line's variations have a non-zero value.
            String suffissoVariazioni = main_2._descrvariazscontrino.equals("Fissa") && utils._calcolavalorevariazioni(this.ba,
                    BA.NumberToString(_id_ordine), BA.NumberToString(_o_riga[riga]), 0, true) != 0.0 ? "+Variaz." : "";
            testo = testo + _get_scrivitesto(BA.NumberToString(_o_qnta[riga]) + "x "
                    + utils._controllastringascontrino(this.ba, cursoreRiga.GetString("PROD")) + suffissoVariazioni);
            // In "Alias" mode every customisation and every main-line variation (sub-row 0) is
            // listed on its own indented line in the default size; an empty result prints nothing.
            if (main_2._descrvariazscontrino.equals("Alias")) {
                // Customisations of the line
                query = "SELECT Tab_PersProdotti_Descrizioni.Descrizione As ALIAS FROM (Ordine_Personalizzazioni INNER JOIN Tab_PersProdotti ON Ordine_Personalizzazioni.ID_Pers = Tab_PersProdotti.ID) INNER JOIN Tab_PersProdotti_Descrizioni ON Ordine_Personalizzazioni.ID_Pers = Tab_PersProdotti_Descrizioni.IDTab AND Tab_PersProdotti_Descrizioni.IDLingua = "
                        + BA.NumberToString(main_2._linguamate) + " WHERE Ordine_Personalizzazioni.ID_Ordine = "
                        + BA.NumberToString(_id_ordine) + " AND Ordine_Personalizzazioni.Riga_Ordine = "
                        + BA.NumberToString(_o_riga[riga]);
                SQL.CursorWrapper cursorePers = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                        main_2._ssql.ExecQuery(query));
                int ultimaPers = cursorePers.getRowCount() - 1;
                for (int pers = 0; pers <= ultimaPers; pers++) {
                    cursorePers.setPosition(pers);
                    testo = testo + _get_cambiadimensionefont(0);
                    testo = testo + _get_scrivitesto_senzatrim("   ");
                    testo = testo + _get_scrivitesto_senzatrim(cursorePers.GetString("ALIAS"));
                    testo = testo + _get_scrivitesto("");
                }
                cursorePers.Close();
                // Variations of the main line
                query = "Select Tab_TipiVariazioni_Descrizioni.Descrizione As ALIAS, Tab_Ingredienti_Descrizioni.Descrizione As INGR FROM (Ordine_Variazioni INNER JOIN Tab_TipiVariazioni_Descrizioni ON Ordine_Variazioni.ID_Tipo_Variazione = Tab_TipiVariazioni_Descrizioni.IDTab AND Tab_TipiVariazioni_Descrizioni.IDLingua = "
                        + BA.NumberToString(main_2._linguamate)
                        + " ) INNER JOIN Tab_Ingredienti_Descrizioni ON Ordine_Variazioni.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab AND Tab_Ingredienti_Descrizioni.IDLingua = "
                        + BA.NumberToString(main_2._linguamate) + " WHERE Ordine_Variazioni.ID_Ordine = "
                        + BA.NumberToString(_id_ordine) + " AND Ordine_Variazioni.Riga_Ordine = "
                        + BA.NumberToString(_o_riga[riga]) + " AND Ordine_Variazioni.SottoRiga_Ordine = 0 ";
                SQL.CursorWrapper cursoreVariazioni = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                        main_2._ssql.ExecQuery(query));
                int ultimaVariazione = cursoreVariazioni.getRowCount() - 1;
                for (int variazione = 0; variazione <= ultimaVariazione; variazione++) {
                    cursoreVariazioni.setPosition(variazione);
                    testo = testo + _get_cambiadimensionefont(0);
                    testo = testo + _get_scrivitesto_senzatrim("   ");
                    testo = testo + _get_scrivitesto_senzatrim(utils._controllastringascontrino(this.ba,
                            cursoreVariazioni.GetString("ALIAS") + " " + cursoreVariazioni.GetString("INGR")));
                    testo = testo + _get_scrivitesto("");
                }
                cursoreVariazioni.Close();
            }
            // Sub-products of a multiple line
            SQL.CursorWrapper cursoreSottoProdotti = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery("Select Ordine_RigheMultiple.ID_Prodotto AS IDSottoProd, Ordine_RigheMultiple.Riga_Prodotto As SRIGA FROM Ordine_RigheMultiple WHERE Ordine_RigheMultiple.ID_Ordine = "
                    + BA.NumberToString(_id_ordine) + " AND Ordine_RigheMultiple.Riga_Ordine = "
                    + BA.NumberToString(_o_riga[riga])));
            int ultimoSottoProdotto = cursoreSottoProdotti.getRowCount() - 1;
            // Sub-products of a multiple line are listed in every mode, each described from
            // "Listino". Their own variations are matched on the sub-row read from SRIGA and shown
            // only in "Alias" mode.
            for (int sottoProdotto = 0; sottoProdotto <= ultimoSottoProdotto; sottoProdotto++) {
                cursoreSottoProdotti.setPosition(sottoProdotto);
                testo = testo + _get_cambiadimensionefont(8);
                testo = testo + _get_scrivitesto_senzatrim("   -");
                testo = testo + _get_scrivitesto(utils._controllastringascontrino(this.ba,
                        utils._getdescelemento(this.ba, cursoreSottoProdotti.GetLong("IDSottoProd"), "Listino", _idlinguastampante)));
                if (main_2._descrvariazscontrino.equals("Alias")) {
                    query = "Select Tab_TipiVariazioni_Descrizioni.Descrizione As ALIAS, Tab_Ingredienti_Descrizioni.Descrizione As INGR FROM (Ordine_Variazioni INNER JOIN Tab_TipiVariazioni_Descrizioni ON Ordine_Variazioni.ID_Tipo_Variazione = Tab_TipiVariazioni_Descrizioni.IDTab AND Tab_TipiVariazioni_Descrizioni.IDLingua = "
                            + BA.NumberToString(main_2._linguamate)
                            + " ) INNER JOIN Tab_Ingredienti_Descrizioni ON Ordine_Variazioni.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab AND Tab_Ingredienti_Descrizioni.IDLingua = "
                            + BA.NumberToString(main_2._linguamate) + " WHERE Ordine_Variazioni.ID_Ordine = "
                            + BA.NumberToString(_id_ordine) + " AND Ordine_Variazioni.Riga_Ordine = "
                            + BA.NumberToString(_o_riga[riga]) + " AND Ordine_Variazioni.SottoRiga_Ordine = "
                            + BA.NumberToString(cursoreSottoProdotti.GetInt("SRIGA")) + " ";
                    SQL.CursorWrapper cursoreVariazioni = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                            main_2._ssql.ExecQuery(query));
                    int ultimaVariazione = cursoreVariazioni.getRowCount() - 1;
                    for (int variazione = 0; variazione <= ultimaVariazione; variazione++) {
                        cursoreVariazioni.setPosition(variazione);
                        testo = testo + _get_cambiadimensionefont(0);
                        testo = testo + _get_scrivitesto_senzatrim("    ");
                        testo = testo + _get_scrivitesto_senzatrim(utils._controllastringascontrino(this.ba,
                                cursoreVariazioni.GetString("ALIAS") + " " + cursoreVariazioni.GetString("INGR")));
                        testo = testo + _get_scrivitesto("");
                    }
                    cursoreVariazioni.Close();
                }
            }
            cursoreSottoProdotti.Close();
            // The order id is narrowed to int for the helper. The printed amount is the quantity
            // times the helper's line total; for example, 2 × 4.50 prints 9.00.
            double totaleRiga = utils._calcolatotalerigaordine(this.ba, (int) _id_ordine, cursoreRiga.GetInt("Rig"));
            testo = testo + _get_impostaallineamento(50);
            testo = testo + _get_scrivitesto(utils._formattaprezzo(this.ba, Common.NumberFormat(_o_qnta[riga] * totaleRiga, 0, 2)));
            // The line discount is rounded to two decimals before use. The row's values are read
            // before its cursor is closed.
            double scontoValore = utils._round5up(this.ba, cursoreRiga.GetDouble("ScontoV"), 2);
            double scontoPercentuale = cursoreRiga.GetDouble("ScontoP");
            cursoreRiga.Close();
            // A discount line appears only for a non-zero amount. A whole percentage is shown
            // rounded (10 gives "10%"), a fractional one such as 12.5 is formatted with two
            // decimals, and no percentage is shown when ScontoP is zero.
            if (scontoValore != 0.0) {
                String testoSconto = scontoPercentuale != 0.0
                        ? scontoPercentuale % 1.0 == 0.0 ? BA.NumberToString(Common.Round(scontoPercentuale)) + "%"
                        : utils._formattaprezzo(this.ba, BA.NumberToString(utils._round5up(this.ba, scontoPercentuale, 2)))
                        + "%" : "";
                testo = testo + _get_impostaallineamento(48);
                testo = testo + _get_scrivitesto("SCONTO " + testoSconto);
                testo = testo + _get_impostaallineamento(50);
                testo = testo + _get_scrivitesto(utils._formattaprezzo(this.ba, BA.NumberToString(0.0 - scontoValore)));
            }
            // The running total adds the line amount minus its discount; for example, 2 × 4.50 −
            // 1.00 adds 8.00.
            totale = totale + _o_qnta[riga] * totaleRiga - scontoValore;
        }

        // Cover charge
        if (_numcoperti > 0 && main_2._gestionecoperti.equals("F")) {
            testo = testo + _get_impostaallineamento(48);
            testo = testo + _get_scrivitesto(BA.NumberToString(_numcoperti) + "x "
                    + utils._traduciparole(this.ba, main_2._descrizionecoperti, _idlinguastampante));
            testo = testo + _get_impostaallineamento(50);
            double importoCoperti = (double) _numcoperti * main_2._prezzocoperto;
            testo = testo + _get_scrivitesto(utils._formattaprezzo(this.ba, Common.NumberFormat(importoCoperti, 0, 2)));
            totale += importoCoperti;
        }

        // Discount on the whole order
        if (_sconto_e > 0.0) {
            testo = testo + _get_cambiadimensionefont(16);
            testo = testo + _get_scrivitesto(utils._formattaprezzo(this.ba,
                    BA.ObjectToString(Common.Chr(10)) + utils._traduciparole(this.ba, "TOTALE", _idlinguastampante)
                    + " LORDO                       " + Common.NumberFormat(totale, 0, 2))
                    + BA.ObjectToString(Common.Chr(10)));
            testo = testo + _get_scrivitesto("SCONTO -" + BA.NumberToString(utils._round5up(this.ba, _sconto_e, 2)));
            totale -= _sconto_e;
        }
        // The final total, after every deduction, is printed between two dashed rules at a larger
        // size.
        testo = testo + _get_cambiadimensionefont(24);
        testo = testo + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)) + "------------");
        testo = testo + _get_scrivitesto(utils._traduciparole(this.ba, "TOTALE", _idlinguastampante)
                + " EURO                        " + utils._formattaprezzo(this.ba, Common.NumberFormat(totale, 0, 2)));
        testo = testo + _get_scrivitesto("------------" + BA.ObjectToString(Common.Chr(10)));
        testo = testo + _get_impostaallineamento(49);
        testo = testo + _get_cambiadimensionefont(14);
        // The closing message is printed only when it is not blank after trimming, with an empty
        // line above and below.
        if (!main_2._testo_codamessaggio.trim().equals("")) {
            testo = testo + _get_impostaallineamento(49);
            testo = testo + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
            testo = testo + _get_scrivitesto(main_2._testo_codamessaggio);
            testo = testo + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
        }

        // Operator
        SQL.CursorWrapper cursoreOperatore = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT Alias FROM Archivio_Utenti WHERE ID = "
                + BA.NumberToString(_utenteesec_id)));
        // The operator line is printed only when the id matches a user, using that user's alias.
        if (cursoreOperatore.getRowCount() != 0) {
            cursoreOperatore.setPosition(0);
            testo = testo + _get_impostaallineamento(48);
            testo = testo + _get_cambiadimensionefont(0);
            testo = testo + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
            testo = testo + _get_scrivitesto("Operatore " + cursoreOperatore.GetString("Alias"));
        }
        cursoreOperatore.Close();

        // Order fulfilment barcode
        boolean tagliaPagina = true;
        // The fulfilment code is "X|" plus the order id, and it is printed only when both the
        // order fulfilment setting and the barcode printing setting are on.
        if (main_2._evasioneordini && main_2._stpbarcodeevasione) {
            String codiceEvasione = "X|" + BA.NumberToString(_id_ordine);
            if (!_protocollo.equals("IMINPRINT")) {
                testo = testo + _get_scrivitesto("");
                testo = testo + _get_cambiadimensionefont(0);
                testo = testo + _get_impostafont(48);
                testo = testo + _get_impostaallineamento(48);
                testo = testo + _get_impostaallineamento(0);
                // ESCCASIO receives the code inside a numOrd tag and turns off the page cut.
                // ESCPOS receives a barcode command and a caption. Other protocols receive only
                // the formatting codes above.
                if (_protocollo.equals("ESCCASIO")) {
                    testo = testo + "<numOrd>" + codiceEvasione + "</numOrd>";
                    tagliaPagina = false;
                } else if (_protocollo.equals("ESCPOS")) {
                    testo = testo + _get_impostaallineamento(49);
                    testo = testo + _get_stampabarcodeescpos(codiceEvasione);
                    testo = testo + _get_cambiadimensionefont(0);
                    testo = testo + _get_scrivitesto("BARCODE EVASIONE " + codiceEvasione);
                }
            } else {
                // On IMINPRINT a bitmap is drawn by codiceBarre._drawcode128, doubled in width
                // with its height kept, and printed directly; the caption drops the "|". An
                // exception in this block is logged and swallowed, so the rest of the pre-bill is
                // still built.
                try {
                    codiceBarre = new barcode();
                    codiceBarre._initialize(this.ba);
                    CanvasWrapper.BitmapWrapper immagineCodice = codiceBarre._drawcode128(codiceEvasione);
                    CanvasWrapper.BitmapWrapper immagineAllargata = immagineCodice.Resize(immagineCodice.getWidth() * 2,
                            immagineCodice.getHeight(), false);
                    _iminprintutil._printsinglebitmap(immagineAllargata);
                    testo = testo + _get_impostaallineamento(49);
                    testo = testo + _get_cambiadimensionefont(0);
                    testo = testo + _get_scrivitesto(codiceEvasione.replace("|", ""));
                } catch (Exception e) {
                    this.ba.setLastException(e);
                    Common.LogImpl("4190513525", BA.ObjectToString(Common.LastException(this.ba)), 0);
                }
            }
        }
        // ESCPOS output gets a logo tag, added after the barcode.
        if (_protocollo.equals("ESCPOS")) {
            testo = testo + "<logo>";
        }

        // Footer with time and date
        long adesso = DateTime.getNow();
        // DateTime formats are shared settings. The time and date are printed with these formats;
        // then the format is switched to the millisecond timestamp used for the file name, and
        // that format is still set when the method returns.
        DateTime.setDateFormat("dd/MM/yyyy");
        DateTime.setTimeFormat("HH:mm");
        testo = testo + _get_cambiadimensionefont(2);
        testo = testo + _get_impostaallineamento(50);
        testo = testo + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)) + DateTime.Time(adesso));
        testo = testo + _get_scrivitesto(DateTime.Date(adesso));
        // Page length, the page cut and the drawer opening close the job. The cut is skipped only
        // in the ESCCASIO barcode case.
        testo = testo + _get_impostalunghezzapagina(5);
        if (tagliaPagina) {
            testo = testo + _get_tagliapagina();
        }
        testo = testo + _get_apricassetto();
        DateTime.setDateFormat("yyyyMMddHHmmssSSS");
        // The file name is a timestamp down to milliseconds, an underscore, the caller's suffix
        // and ".txt". Jobs written in the same millisecond therefore differ only by their suffix.
        String nomeFile = DateTime.Date(DateTime.getNow()) + "_" + _suffissofile + ".txt";
        if (!_protocollo.equals("IMINPRINT")) {
            File.WriteString(printspooler._targetdir + "/PRINT", nomeFile, testo);
        }
        // The method always returns an empty string; its real output is the spool file or the
        // direct prints.
        return "";
    }
}
