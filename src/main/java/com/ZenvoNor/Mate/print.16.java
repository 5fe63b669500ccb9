/*
 * Builds correction tickets for one order row that has been changed, with one ticket for each
 * printer the row's product is routed to. Each ticket lists the old row, then a "*** SOSTITUITO
 * CON ***" separator, then the new row, and is saved as a .txt file in the spool PRINT folder. The
 * row's state before and after the change comes from two maps; printers, font settings, header
 * kind and lookups come from queries on the shared handle main_2._ssql. For each printer the
 * ticket text is built in a fixed order by appending the output of the class's _get_ helpers:
 * header, user, quantity, description, details of the old row, details of the new row, date footer
 * and tail. The instance fields hold the current printer's data, and _doinitialize is called with
 * each printer's id before any of them is read.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

/**
 * The class is a B4A class instance, so the helpers it calls are resolved through the BA
 * framework, and the fields below stay set between calls on the same instance.
 */
public class print extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Printer id that the font-settings query filters on, read right after _doinitialize receives
     * the current printer's id.
     */
    public long _idprinter = 0L;
    /**
     * Protocol name compared with "IMINPRINT": that value suppresses both the two blank lines
     * after the header and the writing of the spool file.
     */
    public String _protocollo = "";
    /**
     * Set to the current printer's alias only after its ticket has been built, so after the loop
     * it holds the alias of the last printer processed.
     */
    public String _aliasprinter = "";
    /**
     * Language used to look up product, fixed-variant and note-label texts; the value -1 alone
     * does not force the product description to be reloaded from Listino.
     */
    public long _idlinguastampante = 0L;

    // Builds, for every printer of the order row, a ticket showing the old row and the row that replaces it,
    // and writes it to the spool directory.
    public String _generarettificavariazioni(long orderId, int row, int multipleRow, Map oldRecord, Map newRecord, long userId) throws Exception {
        // A row whose deposit flag is 2 produces no correction ticket
        SQL.CursorWrapper depositCursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT Acconto FROM Ordine_Det WHERE ID_Ordine = " + BA.NumberToString(orderId)
                + " AND Riga = " + BA.NumberToString(row)));
        // With no detail row for this order and row, the check is skipped and tickets are still
        // built; only a row found with Acconto equal to 2 stops the method.
        if (depositCursor.getRowCount() != 0) {
            depositCursor.setPosition(0);
            if (depositCursor.GetInt("Acconto") == 2) {
                // The cursor is closed before the early return, because the shared close below is
                // never reached on this path.
                depositCursor.Close();
                return "";
            }
        }
        depositCursor.Close();

        // Printers of the row itself, or of one product of a multiple row
        String printersQuery = multipleRow == 0
                ? "SELECT      Tab_Stampanti.Alias AS NomeStp, Tab_Stampanti.ID AS IDStp, Tab_Stampanti_Descrizioni.Descrizione AS DescStp, Ordine_Det.Descrizione AS DescProd, Ordine_Det.ID_Prodotto AS IDProd, Ordine_Det.TipoRiga AS TipoRiga FROM         Ordine_Det INNER JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga = 'L' INNER JOIN Tab_Stampanti ON Listino.ID_Stampante = Tab_Stampanti.ID LEFT JOIN Tab_Stampanti_Descrizioni ON Tab_Stampanti.ID = Tab_Stampanti_Descrizioni.IDTab AND Tab_Stampanti_Descrizioni.IDLingua = 0 WHERE     Ordine_Det.ID_Ordine = "
                + BA.NumberToString(orderId) + " AND Ordine_Det.Riga = " + BA.NumberToString(row)
                + " UNION SELECT      Tab_Stampanti.Alias AS NomeStp, Tab_Stampanti.ID AS IDStp, Tab_Stampanti_Descrizioni.Descrizione AS DescStp, Ordine_Det.Descrizione AS DescProd, Ordine_Det.ID_Prodotto AS IDProd, Ordine_Det.TipoRiga AS TipoRiga FROM         Ordine_Det INNER JOIN Listino_Stampanti ON Ordine_Det.ID_Prodotto = Listino_Stampanti.IDTab AND Ordine_Det.TipoRiga = 'L' INNER JOIN Tab_Stampanti ON Listino_Stampanti.IDStampante = Tab_Stampanti.ID LEFT JOIN Tab_Stampanti_Descrizioni ON Listino_Stampanti.IDStampante = Tab_Stampanti_Descrizioni.IDTab AND Tab_Stampanti_Descrizioni.IDLingua = 0 WHERE     Ordine_Det.ID_Ordine = "
                + BA.NumberToString(orderId) + " AND Ordine_Det.Riga = " + BA.NumberToString(row)
                + " UNION SELECT      Tab_Stampanti.Alias AS NomeStp, Tab_Stampanti.ID AS IDStp, Tab_Stampanti_Descrizioni.Descrizione AS DescStp, Ordine_Det.Descrizione AS DescProd, Ordine_Det.ID_Prodotto AS IDProd, Ordine_Det.TipoRiga AS TipoRiga FROM         Ordine_Det INNER JOIN Ordine_RigheLibere ON Ordine_Det.ID_Ordine = Ordine_RigheLibere.ID_Ordine AND Ordine_Det.TipoRiga = 'M' AND Ordine_Det.Riga = Ordine_RigheLibere.Riga_Ordine INNER JOIN Tab_Stampanti ON Ordine_RigheLibere.IDStampante = Tab_Stampanti.ID LEFT JOIN Tab_Stampanti_Descrizioni ON Tab_Stampanti.ID = Tab_Stampanti_Descrizioni.IDTab AND Tab_Stampanti_Descrizioni.IDLingua = 0 WHERE     Ordine_Det.ID_Ordine = "
                + BA.NumberToString(orderId) + " AND Ordine_Det.Riga = " + BA.NumberToString(row)
                : "SELECT      Tab_Stampanti.Alias AS NomeStp, Tab_Stampanti.ID AS IDStp, Tab_Stampanti_Descrizioni.Descrizione AS DescStp, '' AS DescProd, Ordine_RigheMultiple.ID_Prodotto AS IDProd, 'L' AS TipoRiga FROM         Ordine_RigheMultiple INNER JOIN Listino ON Ordine_RigheMultiple.ID_Prodotto = Listino.ID_Prodotto INNER JOIN Tab_Stampanti ON Listino.ID_Stampante = Tab_Stampanti.ID LEFT JOIN Tab_Stampanti_Descrizioni ON Tab_Stampanti.ID = Tab_Stampanti_Descrizioni.IDTab AND Tab_Stampanti_Descrizioni.IDLingua = 0 WHERE     Ordine_RigheMultiple.ID_Ordine = "
                + BA.NumberToString(orderId) + " AND Ordine_RigheMultiple.Riga_Ordine = " + BA.NumberToString(row)
                + " AND Ordine_RigheMultiple.Riga_Prodotto = " + BA.NumberToString(multipleRow) + " ";
        // The query's rows are the printers to serve; with zero rows the loop does not run,
        // nothing is written and the method still returns an empty string.
        SQL.CursorWrapper printersCursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery(printersQuery));
        // Last valid cursor position; a row count of 0 gives -1, so the loop condition fails at
        // once.
        int lastPrinter = printersCursor.getRowCount() - 1;
        for (int printerIndex = 0; printerIndex <= lastPrinter; printerIndex++) {
            printersCursor.setPosition(printerIndex);
            // Must run before the settings query below, which reads _idprinter, and before any
            // read of _protocollo or _idlinguastampante in this iteration.
            _doinitialize(printersCursor.GetLong("IDStp"));

            // Font settings of the printer
            SQL.CursorWrapper settingsCursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery("SELECT Tab_Stampanti_Descrizioni.Descrizione AS DESC, Tab_Stampanti_Gestione.DimFontDescr AS DimFontDescr, Tab_Stampanti_Gestione.DimFontVar AS DimFontVar, Tab_Stampanti_Gestione.DimFontPers AS DimFontPers, Tab_Stampanti_Gestione.FontDescrBold AS FontDescrBold, Tab_Stampanti_Gestione.FontVarBold AS FontVarBold, Tab_Stampanti_Gestione.FontPersBold AS FontPersBold, Tab_Stampanti_Gestione.ContrastoVariazioni AS ContrastoVariazioni FROM Tab_Stampanti INNER JOIN Tab_Stampanti_Descrizioni ON Tab_Stampanti.ID = Tab_Stampanti_Descrizioni.IDTab  AND (Tab_Stampanti_Descrizioni.IDLingua = "
                    + BA.NumberToString(backoffice._linguabackoffice)
                    + " OR Tab_Stampanti_Descrizioni.IDLingua IS NULL) INNER JOIN Tab_Stampanti_Gestione ON Tab_Stampanti.ID = Tab_Stampanti_Gestione.IDTab WHERE  Tab_Stampanti.IDAzienda = "
                    + main_2._company_id + " AND Tab_Stampanti.ID = " + BA.NumberToString(_idprinter) + " "));
            // Defaults used when the printer has no settings row or the stored size is out of
            // range: description size 3, customization and variation size 2.
            int descFontSize = 3;
            int persFontSize = 2;
            int varFontSize = 2;
            // Bold flags and the contrast flag take no default here; both branches below assign
            // them, so none is read unassigned.
            int varBold;
            int persBold;
            int descBold;
            int contrastVariations;
            if (settingsCursor.getRowCount() != 0) {
                settingsCursor.setPosition(0);
                // Only sizes 1 to 4 are accepted. A stored DimFontDescr of 0 or 5 keeps the
                // default 3, and a stored 2 replaces it.
                if (settingsCursor.GetInt("DimFontDescr") > 0 && settingsCursor.GetInt("DimFontDescr") < 5) {
                    descFontSize = settingsCursor.GetInt("DimFontDescr");
                }
                if (settingsCursor.GetInt("DimFontVar") > 0 && settingsCursor.GetInt("DimFontVar") < 5) {
                    varFontSize = settingsCursor.GetInt("DimFontVar");
                }
                if (settingsCursor.GetInt("DimFontPers") > 0 && settingsCursor.GetInt("DimFontPers") < 5) {
                    persFontSize = settingsCursor.GetInt("DimFontPers");
                }
                // The bold and contrast flags are copied as stored, with no range check.
                descBold = settingsCursor.GetInt("FontDescrBold");
                varBold = settingsCursor.GetInt("FontVarBold");
                persBold = settingsCursor.GetInt("FontPersBold");
                contrastVariations = settingsCursor.GetInt("ContrastoVariazioni");
            } else {
                descBold = 0;
                contrastVariations = 0;
                varBold = 0;
                persBold = 0;
            }
            settingsCursor.Close();
            // Each combined font value comes from _calcoladimensionetesto applied to a size and
            // its bold flag, and is passed later to _get_cambiadimensionefont for descriptions,
            // variations and customizations.
            int descFont = _calcoladimensionetesto(descFontSize, descBold);
            int varFont = _calcoladimensionetesto(varFontSize, varBold);
            int persFont = _calcoladimensionetesto(persFontSize, persBold);

            // Company-wide print flags; only the room-number flag feeds the ticket, passed as text
            // to the table header.
            SQL.CursorWrapper flagsCursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery("SELECT StampaNrSala, StampaOperatore, StampaStampante FROM Flag_azienda WHERE IDAzienda = "
                    + main_2._company_id));
            // The first row is read without checking the row count, so the company is expected to
            // have a Flag_azienda row.
            flagsCursor.setPosition(0);
            String printRoomNumber = BA.NumberToString(flagsCursor.GetInt("StampaNrSala"));
            BA.NumberToString(flagsCursor.GetInt("StampaStampante"));
            flagsCursor.Close();

            // Every ticket starts with the same font and alignment commands before the header is
            // appended.
            String text = "" + _get_impostafont(56);
            text = text + _get_impostaallineamento(49);

            // Header depends on the kind of order: counter, takeaway/delivery, account or table
            SQL.CursorWrapper headerCursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery("SELECT ID_Tavolo, Domicilio, IDConto FROM Ordine_Testa WHERE ID_Ordine = "
                    + BA.NumberToString(orderId)));
            // Without a header row for the order, the counter header is used, as for an ID_Tavolo
            // of -1.
            if (headerCursor.getRowCount() != 0) {
                headerCursor.setPosition(0);
                int tableId = headerCursor.GetInt("ID_Tavolo");
                headerCursor.GetInt("Domicilio");
                long accountId = headerCursor.GetLong("IDConto");
                // The branch picks the header from table and account ids. For example, ID_Tavolo 0
                // with IDConto 15 gives the account header, 0 with 0 gives the takeaway/delivery
                // header, and 7 gives the table header with the room flag.
                if (tableId == -1) {
                    text = text + _get_stampatestata_cas(BA.NumberToString(orderId));
                } else if (tableId == 0 && accountId == 0L) {
                    text = text + _get_stampatestata_asp_dom(BA.NumberToString(orderId));
                } else if (tableId == 0 && accountId != 0L) {
                    text = text + _get_stampatestata_cnt(BA.NumberToString(orderId));
                } else {
                    text = text + _get_stampatestata_tav(BA.NumberToString(orderId), printRoomNumber);
                }
            } else {
                text = text + _get_stampatestata_cas(BA.NumberToString(orderId));
            }
            headerCursor.Close();
            // Two empty lines separate the header from the body on every protocol except
            // IMINPRINT.
            if (!_protocollo.equals("IMINPRINT")) {
                text = text + _get_scrivitesto("");
                text = text + _get_scrivitesto("");
            }
            text = text + _get_impostafont(49);
            text = text + _get_impostaallineamento(49);

            // The user line is added only when the user id matches an Archivio_Utenti row;
            // otherwise the ticket has no user line.
            SQL.CursorWrapper userCursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery("SELECT Alias FROM Archivio_Utenti WHERE ID = " + BA.NumberToString(userId)));
            if (userCursor.getRowCount() != 0) {
                userCursor.setPosition(0);
                text = text + _get_cambiadimensionefont(0);
                text = text + _get_scrivitesto("UTENTE " + userCursor.GetString("Alias"));
            }
            userCursor.Close();
            text = text + _get_cambiadimensionefont(56);
            text = text + _get_impostaallineamento(49);
            // Any licence code containing "NFR" adds a notice framed by carriage return and line
            // feed characters, printed without trimming so the surrounding control characters
            // survive.
            if (main_2._codicecanone.contains("NFR")) {
                text = text + _get_cambiadimensionefont(8);
                text = text + _get_scrivitesto_senzatrim(BA.ObjectToString(Common.Chr(13))
                        + "- LICENZA NON DESTINATA ALLA VENDITA -" + BA.ObjectToString(Common.Chr(10))
                        + BA.ObjectToString(Common.Chr(13)));
            }
            text = text + _get_impostafont(56);
            text = text + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));

            // Quantities without decimals when whole
            String oldQuantity;
            // A quantity with no fractional part is shown as an integer: Qta 2.0 gives "2", while
            // 1.5 gives "1.5" from the plain string conversion.
            if (BA.ObjectToNumber(oldRecord.Get("Qta")) % 1.0 == 0.0) {
                oldQuantity = BA.NumberToString((int) BA.ObjectToNumber(oldRecord.Get("Qta")));
            } else {
                oldQuantity = BA.ObjectToString(oldRecord.Get("Qta"));
            }
            String newQuantity;
            if (BA.ObjectToNumber(newRecord.Get("Qta")) % 1.0 == 0.0) {
                newQuantity = BA.NumberToString((int) BA.ObjectToNumber(newRecord.Get("Qta")));
            } else {
                newQuantity = BA.ObjectToString(newRecord.Get("Qta"));
            }
            // The raw map values are compared with equals, not the formatted strings. Equal values
            // print "2x "; new 3 over old 2 prints "3 su 2x ", putting the new quantity before the
            // old.
            if (oldRecord.Get("Qta").equals(newRecord.Get("Qta"))) {
                text = text + _get_scrivitesto(oldQuantity + "x ");
            } else {
                text = text + _get_scrivitesto(newQuantity + " su " + oldQuantity + "x ");
            }

            // The stored row description is used as is unless the condition below replaces it.
            String description = printersCursor.GetString("DescProd");
            // The description is reloaded from Listino in the printer's language when that
            // language is not -1 or the stored text is empty, but only for a list product
            // (TipoRiga "L") with a non-zero product id.
            if ((_idlinguastampante != -1L || description.equals("")) && printersCursor.GetLong("IDProd").longValue() != 0L
                    && printersCursor.GetString("TipoRiga").equals("L")) {
                description = utils._getdescelemento(ba, printersCursor.GetLong("IDProd"), "Listino", _idlinguastampante);
            }
            String[] descriptionLines;
            // The wrap width depends on the description size. Sizes 1 and 2 wrap at 38 characters;
            // sizes 3 and 4 wrap at 19, matching the wider glyphs.
            if (descFontSize < 3) {
                descriptionLines = utils._ottienimultirigasmart(ba, description, 38);
            } else {
                descriptionLines = utils._ottienimultirigasmart(ba, description, 19);
            }
            int lastLine = descriptionLines.length - 1;
            for (int lineIndex = 0; lineIndex <= lastLine; lineIndex++) {
                // Each line after the first is preceded by an untrimmed two-space indent so
                // wrapped text lines up under the product name.
                if (lineIndex > 0) {
                    text = text + _get_scrivitesto_senzatrim("  ");
                }
                text = text + _get_scrivitesto(_controllastringascontrino(descriptionLines[lineIndex]));
            }

            // Old row details
            boolean productVariations = main_2._modvariazprod;
            if (!productVariations) {
                List variations = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                        (java.util.List) oldRecord.Get("Ordine_Variazioni"));
                int lastVariation = variations.getSize() - 1;
                for (int variationIndex = 0; variationIndex <= lastVariation; variationIndex++) {
                    // Each fixed variant prints its Segno value, a space, and the variant
                    // description looked up in the printer's language, at size 32 and indented by
                    // five spaces.
                    Map variation = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) variations.Get(variationIndex));
                    text = text + _get_cambiadimensionefont(32);
                    text = text + _get_indenta("     ");
                    text = text + _get_scrivitesto(BA.ObjectToString(variation.Get("Segno")) + " " + utils._getdescelemento(ba,
                            BA.ObjectToLongNumber(variation.Get("IDVarFiss")), "Tab_VariantiFisse", _idlinguastampante));
                }
            } else {
                // The old note is cleaned here and cleaned again when printed below; it is read
                // before the background is inverted.
                String oldNote = _controllastringascontrino(BA.ObjectToString(oldRecord.Get("Note")));
                // With the contrast flag set, everything from here until the matching off command
                // prints on a black background.
                if (contrastVariations == 1) {
                    text = text + _get_sfondonero(true);
                }
                // A positive multipleRow means the ticket is for one product inside a multiple
                // row, so only that product's variations are shown, with no customizations or
                // note.
                if (multipleRow > 0) {
                    List multiples = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                            (java.util.List) oldRecord.Get("Ordine_RigheMultiple"));
                    int lastMultiple = multiples.getSize() - 1;
                    int multipleIndex = 0;
                    while (multipleIndex <= lastMultiple) {
                        Map multiple = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) multiples.Get(multipleIndex));
                        // Entries for other sub-products are logged and skipped; the first entry
                        // whose Riga_Prodotto matches is printed, and the break ends the search,
                        // so later duplicates are ignored.
                        if (multipleRow != (int) BA.ObjectToNumber(multiple.Get("Riga_Prodotto"))) {
                            Common.LogImpl("437159174", BA.ObjectToString(multiple), 0);
                            multipleIndex++;
                            continue;
                        }
                        List variations = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) multiple.Get("Ordine_Variazioni"));
                        int lastVariation = variations.getSize() - 1;
                        for (int variationIndex = 0; variationIndex <= lastVariation; variationIndex++) {
                            Map variation = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) variations.Get(variationIndex));
                            text = text + _get_cambiadimensionefont(varFont);
                            // Each variation prints the type alias and ingredient alias at the
                            // variation font, e.g. a type alias and an ingredient alias joined by
                            // one space.
                            text = text + _get_scrivitesto(utils._getaliaselemento(ba,
                                    BA.ObjectToLongNumber(variation.Get("IDVar")), "Tab_TipiVariazioni") + " "
                                    + utils._getaliaselemento(ba, BA.ObjectToLongNumber(variation.Get("IDIngr")),
                                    "Tab_Ingredienti"));
                        }
                        break;
                    }
                    // Restores the normal background once the sub-product's variations are done.
                    if (contrastVariations == 1) {
                        text = text + _get_sfondonero(false);
                    }
                } else {
                    // Each customization prints on one line: ">>" at size 8, the alias at the
                    // customization font, then "<<" at size 8, which ends the line. Only the
                    // closing marker uses the helper that ends the line.
                    List customizations = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                            (java.util.List) oldRecord.Get("Ordine_Personalizzazioni"));
                    int lastCustomization = customizations.getSize() - 1;
                    for (int customizationIndex = 0; customizationIndex <= lastCustomization; customizationIndex++) {
                        Map customization = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) customizations.Get(customizationIndex));
                        text = text + _get_cambiadimensionefont(48);
                        text = text + _get_indenta("    ");
                        text = text + _get_cambiadimensionefont(8);
                        text = text + _get_scrivitesto_senzainvio(">>");
                        text = text + _get_cambiadimensionefont(persFont);
                        text = text + _get_scrivitesto_senzainvio(utils._getaliaselemento(ba,
                                BA.ObjectToLongNumber(customization.Get("IDPers")), "Tab_PersProdotti"));
                        text = text + _get_cambiadimensionefont(8);
                        text = text + _get_scrivitesto("<<");
                    }
                    List variations = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                            (java.util.List) oldRecord.Get("Ordine_Variazioni"));
                    int lastVariation = variations.getSize() - 1;
                    for (int variationIndex = 0; variationIndex <= lastVariation; variationIndex++) {
                        Map variation = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) variations.Get(variationIndex));
                        text = text + _get_cambiadimensionefont(varFont);
                        // Unlike the sub-product branch, this variation text passes through
                        // _controllastringascontrino before printing.
                        text = text + _get_scrivitesto(_controllastringascontrino(utils._getaliaselemento(ba,
                                BA.ObjectToLongNumber(variation.Get("IDVar")), "Tab_TipiVariazioni") + " "
                                + utils._getaliaselemento(ba, BA.ObjectToLongNumber(variation.Get("IDIngr")),
                                "Tab_Ingredienti")));
                    }
                    // Multi-flavour products of shape A or M that are not grouped hide their sub-products
                    SQL.CursorWrapper flavourCursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                            main_2._ssql.ExecQuery("SELECT Forma, RaggruppaInComanda FROM Tab_TipiMultiGusto_Gestione INNER JOIN Listino ON Listino.IDMultiGusto = Tab_TipiMultiGusto_Gestione.IDTab INNER JOIN Ordine_Det ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto WHERE Ordine_Det.ID_Ordine = "
                            + BA.NumberToString(orderId) + " AND Ordine_Det.Riga = " + BA.NumberToString(row)));
                    // Set to 1 only for shape "A" or "M" with RaggruppaInComanda 0. For example,
                    // shape "M" with 0 hides the sub-products, while shape "A" with 1, or a
                    // product with no multi-flavour row, shows them.
                    int hideMultiples;
                    if (flavourCursor.getRowCount() != 0) {
                        flavourCursor.setPosition(0);
                        if ((flavourCursor.GetString("Forma").equals("A") || flavourCursor.GetString("Forma").equals("M"))
                                && flavourCursor.GetInt("RaggruppaInComanda") == 0) {
                            hideMultiples = 1;
                        } else {
                            hideMultiples = 0;
                        }
                    } else {
                        hideMultiples = 0;
                    }
                    flavourCursor.Close();
                    if (hideMultiples == 0) {
                        List multiples = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) oldRecord.Get("Ordine_RigheMultiple"));
                        int lastMultiple = multiples.getSize() - 1;
                        for (int multipleIndex = 0; multipleIndex <= lastMultiple; multipleIndex++) {
                            Map multiple = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) multiples.Get(multipleIndex));
                            // The black background is switched off for each sub-product name and
                            // back on for its variations, so with contrast only the variations
                            // stand out.
                            if (contrastVariations == 1) {
                                text = text + _get_sfondonero(false);
                            }
                            text = text + _get_cambiadimensionefont(descFont);
                            // Sub-product names use the description font and a "   -" prefix; the
                            // name is looked up in the printer's language.
                            text = text + _get_scrivitesto("   -" + utils._controllastringascontrino(ba,
                                    utils._getdescelemento(ba, BA.ObjectToLongNumber(multiple.Get("IDProd")), "Listino",
                                    _idlinguastampante)));
                            if (contrastVariations == 1) {
                                text = text + _get_sfondonero(true);
                            }
                            List multipleVariations = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                    (java.util.List) multiple.Get("Ordine_Variazioni"));
                            int lastMultipleVariation = multipleVariations.getSize() - 1;
                            for (int variationIndex = 0; variationIndex <= lastMultipleVariation; variationIndex++) {
                                Map variation = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) multipleVariations.Get(variationIndex));
                                text = text + _get_cambiadimensionefont(varFont);
                                // The five-space indent survives because this helper does not
                                // trim, and the empty write that follows ends the line.
                                text = text + _get_scrivitesto_senzatrim("     " + utils._getaliaselemento(ba,
                                        BA.ObjectToLongNumber(variation.Get("IDVar")), "Tab_TipiVariazioni") + " "
                                        + utils._getaliaselemento(ba, BA.ObjectToLongNumber(variation.Get("IDIngr")),
                                        "Tab_Ingredienti"));
                                text = text + _get_scrivitesto("");
                            }
                        }
                    }
                    // Switched off again after the sub-products, also covering the case where no
                    // sub-product was printed and the background set on earlier is still active.
                    if (contrastVariations == 1) {
                        text = text + _get_sfondonero(false);
                    }
                    // The note block appears only for a non-empty note; its label "Note" is
                    // translated for the printer and printed at size 8 without a line end,
                    // followed by a space indent and the note at size 40.
                    if (oldNote != null && !oldNote.equals("")) {
                        text = text + _get_cambiadimensionefont(48);
                        text = text + _get_indenta("    ");
                        text = text + _get_cambiadimensionefont(8);
                        text = text + _get_scrivitesto_senzainvio(utils._traduciparole(ba, "Note",
                                _idlinguastampante) + ":");
                        text = text + _get_indenta(" ");
                        text = text + _get_cambiadimensionefont(40);
                        text = text + _get_scrivitesto(_controllastringascontrino(oldNote));
                    }
                }
            }

            // Replacement row
            text = text + _get_cambiadimensionefont(56);
            text = text + _get_scrivitesto("");
            text = text + _get_scrivitesto("");
            // Separates the old row from its replacement, with two empty lines on each side.
            text = text + _get_scrivitesto("*** SOSTITUITO CON ***");
            text = text + _get_scrivitesto("");
            text = text + _get_scrivitesto("");
            // Only the new quantity is shown here, even when it equals the old one.
            text = text + _get_scrivitesto(newQuantity + "x ");
            // The description lines computed above are reused, since old and new records belong to
            // the same order row.
            for (int lineIndex = 0; lineIndex <= lastLine; lineIndex++) {
                if (lineIndex > 0) {
                    text = text + _get_scrivitesto_senzatrim("  ");
                }
                text = text + _get_scrivitesto(_controllastringascontrino(descriptionLines[lineIndex]));
            }
            // Uses the same global mode as the old-row section, so both halves of the ticket are
            // printed in the same style.
            if (!main_2._modvariazprod) {
                List variations = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                        (java.util.List) newRecord.Get("Ordine_Variazioni"));
                int lastVariation = variations.getSize() - 1;
                for (int variationIndex = 0; variationIndex <= lastVariation; variationIndex++) {
                    Map variation = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) variations.Get(variationIndex));
                    text = text + _get_cambiadimensionefont(32);
                    text = text + _get_indenta("     ");
                    text = text + _get_scrivitesto(BA.ObjectToString(variation.Get("Segno")) + " " + utils._getdescelemento(ba,
                            BA.ObjectToLongNumber(variation.Get("IDVarFiss")), "Tab_VariantiFisse", _idlinguastampante));
                }
            } else {
                // The same layout as the old-row section follows, driven by the new record's lists
                // and note.
                String newNote = _controllastringascontrino(BA.ObjectToString(newRecord.Get("Note")));
                if (contrastVariations == 1) {
                    text = text + _get_sfondonero(true);
                }
                if (multipleRow > 0) {
                    List multiples = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                            (java.util.List) newRecord.Get("Ordine_RigheMultiple"));
                    int lastMultiple = multiples.getSize() - 1;
                    for (int multipleIndex = 0; multipleIndex <= lastMultiple; multipleIndex++) {
                        Map multiple = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) multiples.Get(multipleIndex));
                        // A matching sub-product is printed and ends the loop; each non-matching
                        // entry is logged below, so this loop logs the entries before the match
                        // while the old-row loop logs the same entries through its continue.
                        if (multipleRow == (int) BA.ObjectToNumber(multiple.Get("Riga_Prodotto"))) {
                            List variations = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                    (java.util.List) multiple.Get("Ordine_Variazioni"));
                            int lastVariation = variations.getSize() - 1;
                            for (int variationIndex = 0; variationIndex <= lastVariation; variationIndex++) {
                                Map variation = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) variations.Get(variationIndex));
                                text = text + _get_cambiadimensionefont(varFont);
                                text = text + _get_scrivitesto(utils._getaliaselemento(ba,
                                        BA.ObjectToLongNumber(variation.Get("IDVar")), "Tab_TipiVariazioni") + " "
                                        + utils._getaliaselemento(ba, BA.ObjectToLongNumber(variation.Get("IDIngr")),
                                        "Tab_Ingredienti"));
                            }
                            break;
                        }
                        Common.LogImpl("437159331", BA.ObjectToString(multiple), 0);
                    }
                    if (contrastVariations == 1) {
                        text = text + _get_sfondonero(false);
                    }
                } else {
                    List customizations = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                            (java.util.List) newRecord.Get("Ordine_Personalizzazioni"));
                    int lastCustomization = customizations.getSize() - 1;
                    for (int customizationIndex = 0; customizationIndex <= lastCustomization; customizationIndex++) {
                        Map customization = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) customizations.Get(customizationIndex));
                        text = text + _get_cambiadimensionefont(48);
                        text = text + _get_indenta("    ");
                        text = text + _get_cambiadimensionefont(8);
                        text = text + _get_scrivitesto_senzainvio(">>");
                        text = text + _get_cambiadimensionefont(persFont);
                        text = text + _get_scrivitesto_senzainvio(utils._getaliaselemento(ba,
                                BA.ObjectToLongNumber(customization.Get("IDPers")), "Tab_PersProdotti"));
                        text = text + _get_cambiadimensionefont(8);
                        text = text + _get_scrivitesto("<<");
                    }
                    List variations = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                            (java.util.List) newRecord.Get("Ordine_Variazioni"));
                    int lastVariation = variations.getSize() - 1;
                    for (int variationIndex = 0; variationIndex <= lastVariation; variationIndex++) {
                        Map variation = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) variations.Get(variationIndex));
                        text = text + _get_cambiadimensionefont(varFont);
                        text = text + _get_scrivitesto(_controllastringascontrino(utils._getaliaselemento(ba,
                                BA.ObjectToLongNumber(variation.Get("IDVar")), "Tab_TipiVariazioni") + " "
                                + utils._getaliaselemento(ba, BA.ObjectToLongNumber(variation.Get("IDIngr")),
                                "Tab_Ingredienti")));
                    }
                    // The flavour query is repeated for the new record and gives the same answer
                    // as before, because it depends only on the order and row ids.
                    SQL.CursorWrapper flavourCursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                            main_2._ssql.ExecQuery("SELECT Forma, RaggruppaInComanda FROM Tab_TipiMultiGusto_Gestione INNER JOIN Listino ON Listino.IDMultiGusto = Tab_TipiMultiGusto_Gestione.IDTab INNER JOIN Ordine_Det ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto WHERE Ordine_Det.ID_Ordine = "
                            + BA.NumberToString(orderId) + " AND Ordine_Det.Riga = " + BA.NumberToString(row)));
                    int hideMultiples;
                    if (flavourCursor.getRowCount() != 0) {
                        flavourCursor.setPosition(0);
                        if ((flavourCursor.GetString("Forma").equals("A") || flavourCursor.GetString("Forma").equals("M"))
                                && flavourCursor.GetInt("RaggruppaInComanda") == 0) {
                            hideMultiples = 1;
                        } else {
                            hideMultiples = 0;
                        }
                    } else {
                        hideMultiples = 0;
                    }
                    flavourCursor.Close();
                    // Sub-products are printed with the same background switching as in the
                    // old-row section.
                    if (hideMultiples == 0) {
                        List multiples = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) newRecord.Get("Ordine_RigheMultiple"));
                        int lastMultiple = multiples.getSize() - 1;
                        for (int multipleIndex = 0; multipleIndex <= lastMultiple; multipleIndex++) {
                            Map multiple = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) multiples.Get(multipleIndex));
                            if (contrastVariations == 1) {
                                text = text + _get_sfondonero(false);
                            }
                            text = text + _get_cambiadimensionefont(descFont);
                            text = text + _get_scrivitesto("   -" + utils._controllastringascontrino(ba,
                                    utils._getdescelemento(ba, BA.ObjectToLongNumber(multiple.Get("IDProd")), "Listino",
                                    _idlinguastampante)));
                            if (contrastVariations == 1) {
                                text = text + _get_sfondonero(true);
                            }
                            List multipleVariations = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                    (java.util.List) multiple.Get("Ordine_Variazioni"));
                            int lastMultipleVariation = multipleVariations.getSize() - 1;
                            for (int variationIndex = 0; variationIndex <= lastMultipleVariation; variationIndex++) {
                                Map variation = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) multipleVariations.Get(variationIndex));
                                text = text + _get_cambiadimensionefont(varFont);
                                text = text + _get_scrivitesto_senzatrim("     " + utils._getaliaselemento(ba,
                                        BA.ObjectToLongNumber(variation.Get("IDVar")), "Tab_TipiVariazioni") + " "
                                        + utils._getaliaselemento(ba, BA.ObjectToLongNumber(variation.Get("IDIngr")),
                                        "Tab_Ingredienti"));
                                text = text + _get_scrivitesto("");
                            }
                        }
                    }
                    if (contrastVariations == 1) {
                        text = text + _get_sfondonero(false);
                    }
                    // The new note gets the same translated label and sizes as the old note, and
                    // is skipped when empty.
                    if (newNote != null && !newNote.equals("")) {
                        text = text + _get_cambiadimensionefont(48);
                        text = text + _get_indenta("    ");
                        text = text + _get_cambiadimensionefont(8);
                        text = text + _get_scrivitesto_senzainvio(utils._traduciparole(ba, "Note",
                                _idlinguastampante) + ":");
                        text = text + _get_indenta(" ");
                        text = text + _get_cambiadimensionefont(40);
                        text = text + _get_scrivitesto(_controllastringascontrino(newNote));
                    }
                }
            }

            // Footer with date and time
            long now = DateTime.getNow();
            // DateTime formats are shared static settings of the library, which is why the
            // file-name format set further down replaces this one after the footer is built.
            DateTime.setDateFormat("dd/MM/yyyy");
            DateTime.setTimeFormat("HH:mm");
            text = text + _get_cambiadimensionefont(0);
            // The footer uses its own alignment value and size 0, with a line feed before the date
            // and time.
            text = text + _get_impostaallineamento(50);
            String newLine = BA.ObjectToString(Common.Chr(10));
            String date = DateTime.Date(now);
            text = text + _get_scrivitesto(newLine + date + " " + DateTime.Time(now));
            text = text + _get_cambiadimensionefont(0);
            text = text + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
            // The tail is appended last and receives the user id both as text and as a number.
            text = text + _get_stampacoda(BA.NumberToString(userId), "", "", userId, "", true, 0);

            // Spool file named by timestamp and printer alias
            DateTime.setDateFormat("yyyyMMddHHmmssSSS");
            String fileName = DateTime.Date(DateTime.getNow()) + "_" + printersCursor.GetString("NomeStp") + ".txt";
            _aliasprinter = printersCursor.GetString("NomeStp");
            // IMINPRINT printers get no spool file; for all others the ticket text is written
            // under the spool target directory's PRINT subfolder.
            if (!_protocollo.equals("IMINPRINT") && !fileName.equals("")) {
                File.WriteString(printspooler._targetdir + "/PRINT", fileName, text);
            }
        }
        // Closed only after every printer row has been read, because the loop reads NomeStp from
        // this cursor up to its last step.
        printersCursor.Close();
        // The method returns an empty string on every path, whether tickets were written or
        // skipped, so callers cannot tell the two apart from the result.
        return "";
    }
}
