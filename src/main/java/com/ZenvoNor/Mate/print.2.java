/*
 * Builds the text of a kitchen order ticket for one order and one configured printer, then drops
 * it as a spool file for the print spooler. A single method does the work: it may swap in a second
 * printer configured for the order's room, reads the order header, the printer's font settings and
 * the company flags, and builds a five-part SQL UNION that picks the order rows routed to this
 * printer, filtered by course and print status. It then walks the grouped rows, starting a new
 * header whenever the course changes, and writes quantities, descriptions, prices, variations,
 * personalisations, ingredients, notes, seat numbers and totals. A closing summary, an optional
 * dispatch barcode, a timestamp and a tail follow. The caller must set the public fields before
 * the call; two of them act as flags during the call and are cleared at its end, and every return
 * statement returns an empty string.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

/**
 * Holds the target printer's identity and settings as public fields for _generacomanda to read.
 * When a room substitute applies, the alias, description, address, model and protocol fields are
 * overwritten, and the new values stay on the instance after the call returns.
 */
public class print extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Row id of the printer in Tab_Stampanti. It drives the printer filters, the room-substitute
     * lookups and the summary rows, and it is never replaced by the substitute's id, so a
     * substituted ticket still selects the rows of this printer.
     */
    public long _idprinter = 0L;
    /**
     * Output protocol. The code compares it with "IMINPRINT", "ESCPOS" and "ESCCASIO": it decides
     * how the dispatch barcode is emitted and, when it equals "IMINPRINT", no spool file is
     * written at all.
     */
    public String _protocollo = "";
    /**
     * Alias of the printer. It is part of the spool file name, can be printed in the tail when the
     * company flag asks for it, and is matched against fixed aliases in the kiosk rule near the
     * end.
     */
    public String _aliasprinter = "";
    /**
     * Description of the printer. It is overwritten from the substitute printer's row and used in
     * the log line when no ticket is generated.
     */
    public String _descprinter = "";
    /**
     * Network address of the printer; together with _modello it decides whether a ticket is
     * produced at all.
     */
    public String _indirizzoip = "";
    /**
     * Model string of the printer; the three "INNER_" model values are exempt from the loopback
     * address check and one of them selects the "IMINPRINT" protocol.
     */
    public String _modello = "";
    /**
     * When true, each product's first description line carries its price and a "Totale:" line is
     * printed per course section and at the end, and the description width shrinks to make room.
     */
    public boolean _stpprzcomande = false;
    /**
     * Helper that receives the barcode bitmap directly when the protocol is neither "ESCPOS" nor
     * "ESCCASIO". It is initialized here only when the substitute switches the protocol to
     * "IMINPRINT".
     */
    public iminprintutils _iminprintutil = null;
    /**
     * Language id used for translated words ("TAVOLO", "RETTIFICA", "Note"), course descriptions,
     * fixed variants, sub-product names and their ingredients.
     */
    public long _idlinguastampante = 0L;
    /**
     * Set while the ticket is built, true when the customer name on the order matches the
     * reference text _clirif. It suppresses the "RIF." line on takeaway/delivery headers and is
     * reset to false before the final return.
     */
    public boolean _ragerifuguali = false;
    /**
     * True for a course ticket that must show only the header and the course label without
     * products. It is computed after the customer lookup, read by the reference block and reset at
     * the end; the same condition is also written out inline for the product body and the closing
     * totals.
     */
    public boolean _comandosingolovaiconsenzaprodotti = false;

    /**
     * Produces the ticket for order _idordine on this printer. _idordine is pasted into SQL as
     * text and also parsed with Double.parseDouble, so it must be a numeric string. _uscita
     * selects the course, _fullcomanda prints the whole order for every printer with each row
     * printed only once, _bretifiche marks a correction ticket, and _righerettificate lists the
     * changed rows as maps with a "Riga" key and optional "Sottorighe". Every return is an empty
     * string; the ticket leaves the method only through the spool file or the bitmap helper.
     */
    public String _generacomanda(String _idordine, String _clirif, String _sigloc, int _uscita,
            boolean _fullcomanda, boolean _bretifiche, List _righerettificate) throws Exception {
        // A second printer configured for the order's room may replace this one
        String querySostituta = "SELECT     Tab_Stampanti_Sec.ID AS IDSost, Tab_Stampanti_Sec.Alias AS AliasSost, Tab_Stampanti_Sale.Sostituisce AS Sost, Tab_Stampanti_Gest_Sec.IndirizzoIp AS IndirizzoIpSost, Tab_Stampanti_Gest_Sec.Modello AS ModelloSost FROM     Tab_Stampanti AS Tab_Stampanti_pri\tINNER JOIN Tab_Stampanti_Sale ON Tab_Stampanti_pri.ID = Tab_Stampanti_Sale.IDTab  INNER JOIN Tab_Stampanti As Tab_Stampanti_Sec ON Tab_Stampanti_Sale.IDSecondaStampante = Tab_Stampanti_Sec.ID INNER JOIN Tab_Stampanti_Gestione As Tab_Stampanti_Gest_Sec ON Tab_Stampanti_Sec.ID = Tab_Stampanti_Gest_Sec.IDTab  INNER JOIN Tab_Tavoli  ON Tab_Stampanti_Sale.IDSala = Tab_Tavoli.ID_Stanza  INNER JOIN Ordine_Testa ON Tab_Tavoli.ID_Tavolo = Ordine_Testa.ID_Tavolo WHERE     (Tab_Stampanti_pri.ID = "
                + BA.NumberToString(_idprinter) + ") AND (Ordine_Testa.ID_Ordine = " + _idordine + ") ";
        // The lookup joins the room configuration with the order's table. An order whose ID_Tavolo
        // matches no table yields no row, so no substitution takes place.
        SQL.CursorWrapper crsSostituta = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery(querySostituta));
        if (crsSostituta.getRowCount() != 0) {
            crsSostituta.setPosition(0);
            // Only a Sost value of exactly 1 replaces this printer's alias, description, address
            // and model. A room row with any other value leaves the fields unchanged here, but it
            // still produces an extra spool file near the end.
            if (crsSostituta.GetInt("Sost") == 1) {
                _aliasprinter = crsSostituta.GetString("AliasSost");
                // The description is read with language 0L, not the printer language.
                _descprinter = utils._getdescelemento(ba, crsSostituta.GetLong("IDSost"), "Tab_Stampanti", 0L);
                _indirizzoip = crsSostituta.GetString("IndirizzoIpSost");
                _modello = crsSostituta.GetString("ModelloSost");
                // Because && binds tighter than ||, the test reads: (substitute model is
                // "INNER_IMIN" and either no internal redirect is active or this printer is
                // main_2._idstampante), or (redirect active and the device model is "INNER_IMIN").
                // For example, a substitute model "INNER_IMIN" with _dirottainterne false gives
                // IMINPRINT; any other model with _dirottainterne true and main_2._modelstampante
                // "INNER_IMIN" also gives IMINPRINT; every other combination gives ESCPOS.
                if (_modello.equals("INNER_IMIN") && (!main_2._dirottainterne || _idprinter == main_2._idstampante)
                        || main_2._dirottainterne && main_2._modelstampante.equals("INNER_IMIN")) {
                    _protocollo = "IMINPRINT";
                    // The helper is set up as soon as the protocol switches, because the barcode
                    // step later sends its bitmap through it whenever the protocol is not ESCPOS
                    // or ESCCASIO.
                    _iminprintutil._initialize(ba, this);
                } else {
                    _protocollo = "ESCPOS";
                }
            }
        }
        // Each cursor in this method is closed as soon as its values have been copied into locals,
        // so no cursor stays open across the long build loop except those tracked explicitly.
        crsSostituta.Close();
        // A printer configured on the loopback address with a model other than the three internal
        // ones gets no ticket. The check runs after substitution, so it uses the substitute's
        // address and model when one applied.
        if (!_modello.equals("INNER_SUNMI") && !_modello.equals("INNER_XONXOFF") && !_modello.equals("INNER_IMIN")
                && _indirizzoip.equals("127.0.0.1")) {
            Common.LogImpl("438404137", "Non genero stampa " + _descprinter, 0);
            return "";
        }
        // The LEFT JOIN keeps orders without a table; for them Numero_Tavolo comes back null and
        // the table text stays empty. Coperti here means the covers still to pay (Coperti minus
        // CopertiPagati).
        SQL.CursorWrapper crsTesta = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT Ordine_Testa.ID_Operatore AS ID_Operatore, Ordine_Testa.ID_Ordine_Web AS ID_Ordine_Web, Tab_Tavoli.Numero_Tavolo AS Numero_Tavolo, (Ordine_Testa.Coperti - Ordine_Testa.CopertiPagati) AS Coperti FROM Ordine_Testa LEFT JOIN Tab_Tavoli ON Ordine_Testa.ID_Tavolo = Tab_Tavoli.ID_Tavolo WHERE Ordine_Testa.ID_Ordine = "
                + _idordine));
        long idOrdineWeb;
        long idOperatore;
        double totaleComanda;
        String descTavolo;
        if (crsTesta.getRowCount() != 0) {
            crsTesta.setPosition(0);
            idOperatore = crsTesta.GetLong("ID_Operatore");
            idOrdineWeb = crsTesta.GetLong("ID_Ordine_Web");
            // The cover charge seeds the running total only when cover management is "F". For
            // example, 4 covers with 2 already paid and _prezzocoperto 1.5 give 2 × 1.5 = 3.0
            // before any product is added.
            if (main_2._gestionecoperti.equals("F")) {
                double coperti = crsTesta.GetInt("Coperti");
                totaleComanda = coperti * main_2._prezzocoperto;
            } else {
                totaleComanda = 0.0;
            }
            if (crsTesta.GetString("Numero_Tavolo") != null) {
                // descTavolo is used only in the spool log lines written for one company id near
                // the end.
                descTavolo = " " + utils._traduciparole(ba, "TAVOLO", _idlinguastampante) + " "
                        + crsTesta.GetString("Numero_Tavolo");
            } else {
                descTavolo = "";
            }
        } else {
            // When the order header is missing, the operator, web id, total and table text all
            // fall back to neutral values and the build still goes on.
            idOperatore = 0L;
            idOrdineWeb = 0L;
            descTavolo = "";
            totaleComanda = 0.0;
        }
        crsTesta.Close();
        // The description is taken in the back-office language or from a row with no language,
        // limited to this company and this printer. If several description rows match, only the
        // first one is read.
        SQL.CursorWrapper crsStampante = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT Tab_Stampanti_Descrizioni.Descrizione AS DESC, Tab_Stampanti_Gestione.DimFontDescr AS DimFontDescr, Tab_Stampanti_Gestione.DimFontVar AS DimFontVar, Tab_Stampanti_Gestione.DimFontPers AS DimFontPers, Tab_Stampanti_Gestione.FontDescrBold AS FontDescrBold, Tab_Stampanti_Gestione.FontVarBold AS FontVarBold, Tab_Stampanti_Gestione.FontPersBold AS FontPersBold FROM Tab_Stampanti INNER JOIN Tab_Stampanti_Descrizioni ON Tab_Stampanti.ID = Tab_Stampanti_Descrizioni.IDTab  AND (Tab_Stampanti_Descrizioni.IDLingua = "
                + BA.NumberToString(backoffice._linguabackoffice)
                + " OR Tab_Stampanti_Descrizioni.IDLingua IS NULL) INNER JOIN Tab_Stampanti_Gestione ON Tab_Stampanti.ID = Tab_Stampanti_Gestione.IDTab WHERE  Tab_Stampanti.IDAzienda = "
                + main_2._company_id + " AND Tab_Stampanti.ID = " + BA.NumberToString(_idprinter) + " "));
        int dimFontVar;
        int fontPersBold;
        int fontDescrBold;
        int fontVarBold;
        int dimFontPers;
        int dimFontDescr;
        String descStampante;
        if (crsStampante.getRowCount() != 0) {
            crsStampante.setPosition(0);
            descStampante = crsStampante.GetString("DESC");
            // font sizes outside 1..4 fall back to the defaults
            dimFontDescr = crsStampante.GetInt("DimFontDescr") > 0 && crsStampante.GetInt("DimFontDescr") < 5
                    ? crsStampante.GetInt("DimFontDescr") : 3;
            // For example, a stored DimFontDescr of 7 becomes 3, a stored 0 becomes 3, and a
            // stored 4 is kept; variations and personalisations fall back to 2 in the same way.
            dimFontVar = crsStampante.GetInt("DimFontVar") > 0 && crsStampante.GetInt("DimFontVar") < 5
                    ? crsStampante.GetInt("DimFontVar") : 2;
            dimFontPers = crsStampante.GetInt("DimFontPers") > 0 && crsStampante.GetInt("DimFontPers") < 5
                    ? crsStampante.GetInt("DimFontPers") : 2;
            // The bold flags are taken as stored, with no range check.
            fontDescrBold = crsStampante.GetInt("FontDescrBold");
            fontVarBold = crsStampante.GetInt("FontVarBold");
            fontPersBold = crsStampante.GetInt("FontPersBold");
        } else {
            // With no settings row the sizes match the out-of-range fallbacks (3, 2, 2) and
            // nothing is bold.
            descStampante = "";
            fontDescrBold = 0;
            fontVarBold = 0;
            dimFontVar = 2;
            fontPersBold = 0;
            dimFontDescr = 3;
            dimFontPers = 2;
        }
        crsStampante.Close();
        // Each size and its bold flag are folded into one value that is later passed to
        // _get_cambiadimensionefont for descriptions, variations and personalisations.
        int fontDescr = _calcoladimensionetesto(dimFontDescr, fontDescrBold);
        int fontVar = _calcoladimensionetesto(dimFontVar, fontVarBold);
        int fontPers = _calcoladimensionetesto(dimFontPers, fontPersBold);
        // The company flags are read as integers and kept as strings; the tail step and the table
        // header receive them in that form, and a missing row leaves all three empty.
        SQL.CursorWrapper crsFlag = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT StampaNrSala, StampaOperatore, StampaStampante FROM Flag_azienda WHERE IDAzienda = "
                + main_2._company_id));
        String stampaOperatore;
        String stampaStampante;
        String stampaNrSala;
        if (crsFlag.getRowCount() != 0) {
            crsFlag.setPosition(0);
            stampaNrSala = BA.NumberToString(crsFlag.GetInt("StampaNrSala"));
            stampaOperatore = BA.NumberToString(crsFlag.GetInt("StampaOperatore"));
            stampaStampante = BA.NumberToString(crsFlag.GetInt("StampaStampante"));
        } else {
            stampaStampante = "";
            stampaNrSala = "";
            stampaOperatore = "";
        }
        crsFlag.Close();
        String aliasCoda;
        // The printer alias goes into the tail only when StampaStampante is 1; otherwise an empty
        // alias is passed.
        if (stampaStampante.equals(BA.NumberToString(1))) {
            aliasCoda = _aliasprinter;
        } else {
            aliasCoda = "";
        }
        if (_aliasprinter.equals("STP_PIZZE")) {
            Common.LogImpl("438404251", "", 0);
        }
        // The WHERE fragments are built here. The Ordine_Det variants filter normal rows and the
        // Ordine_RigheMultiple variants filter menu sub-rows. By default only rows not yet printed
        // (Stampato '0') are taken.
        String filtroStampato = " AND (Ordine_Det.Stampato = '0') ";
        String filtroUscita;
        String filtroStampatoMulti;
        String filtroUscitaMulti;
        // Course filtering applies only in preparation mode and only to a normal ticket; a full
        // ticket or a shop without preparation takes unprinted rows of every course.
        if (main_2._preparazordini && !_fullcomanda) {
            // With an immediate first course, courses 0 and 1 travel together. For example, with
            // summaries off, _uscita 1 selects OrdineConsegna <= 1, while _uscita 3 selects
            // exactly OrdineConsegna = 3; both keep only unprinted rows.
            if (main_2._uscita1immediata) {
                // The summary path is taken only when summaries per course are on and _uscita is 0
                // or 1; any other course number goes through the normal course filter.
                if (!main_2._stampariepilogouscite || _uscita != 0 && _uscita != 1) {
                    if (_uscita <= 1) {
                        filtroUscita = " AND Ordine_Det.OrdineConsegna <= 1 ";
                        filtroStampatoMulti = " AND (Ordine_RigheMultiple.Stampato = '0') ";
                        filtroUscitaMulti = " AND Ordine_RigheMultiple.OrdineConsegna <= 1 ";
                    } else {
                        filtroUscita = " AND Ordine_Det.OrdineConsegna = " + BA.NumberToString(_uscita) + " ";
                        filtroUscitaMulti = " AND Ordine_RigheMultiple.OrdineConsegna = " + BA.NumberToString(_uscita) + " ";
                        filtroStampato = " AND (Ordine_Det.Stampato = '0') ";
                        filtroStampatoMulti = " AND (Ordine_RigheMultiple.Stampato = '0') ";
                    }
                } else {
                    // In summary mode the printed-status filters are dropped. Without the complete
                    // option, only rows not yet in a summary appear. With it, the subquery is true
                    // for every row as soon as any row or sub-row of the order still has
                    // StampatoRiepilogo '0': if 1 of 10 rows is pending all 10 are listed, and if
                    // none is pending no row qualifies and the method returns at the empty-cursor
                    // check.
                    if (!main_2._stampariepilogocompleto) {
                        filtroUscita = " AND Ordine_Det.StampatoRiepilogo = '0' ";
                        filtroUscitaMulti = " AND Ordine_RigheMultiple.StampatoRiepilogo = '0' ";
                    } else {
                        filtroUscita = " AND (SELECT COUNT(*) FROM (SELECT sod.ID_Ordine, sod.Riga FROM Ordine_Det AS sod WHERE sod.StampatoRiepilogo = '0' AND sod.ID_Ordine = "
                                + _idordine
                                + " UNION SELECT sor.ID_Ordine, sor.Riga_Ordine AS Riga FROM Ordine_RigheMultiple AS sor WHERE sor.StampatoRiepilogo = '0' AND sor.ID_Ordine = "
                                + _idordine + ")) > 0  ";
                        // The subquery does not reference the outer table, so the same text serves
                        // the menu queries unchanged.
                        filtroUscitaMulti = filtroUscita;
                    }
                    filtroStampato = " ";
                    filtroStampatoMulti = " ";
                }
            } else if (!main_2._stampariepilogouscite || _uscita != 0) {
                // A course of 0 or below selects OrdineConsegna <= 0, so rows with course -1
                // travel together with course 0.
                if (_uscita <= 0) {
                    filtroUscita = " AND Ordine_Det.OrdineConsegna <= 0 ";
                    filtroUscitaMulti = " AND Ordine_RigheMultiple.OrdineConsegna <= 0 ";
                } else {
                    filtroUscita = " AND Ordine_Det.OrdineConsegna = " + BA.NumberToString(_uscita) + " ";
                    filtroUscitaMulti = " AND Ordine_RigheMultiple.OrdineConsegna = " + BA.NumberToString(_uscita) + " ";
                }
                filtroStampato = " AND (Ordine_Det.Stampato = '0') ";
                filtroStampatoMulti = " AND (Ordine_RigheMultiple.Stampato = '0') ";
            } else {
                if (!main_2._stampariepilogocompleto) {
                    filtroUscita = " AND Ordine_Det.StampatoRiepilogo = '0' ";
                    filtroUscitaMulti = " AND Ordine_RigheMultiple.StampatoRiepilogo = '0' ";
                } else {
                    filtroUscita = " AND (SELECT COUNT(*) FROM (SELECT sod.ID_Ordine, sod.Riga FROM Ordine_Det AS sod WHERE sod.StampatoRiepilogo = '0' AND sod.ID_Ordine = "
                            + _idordine
                            + " UNION SELECT sor.ID_Ordine, sor.Riga_Ordine AS Riga FROM Ordine_RigheMultiple AS sor WHERE sor.StampatoRiepilogo = '0' AND sor.ID_Ordine = "
                            + _idordine + ")) > 0  ";
                    filtroUscitaMulti = filtroUscita;
                }
                filtroStampato = " ";
                filtroStampatoMulti = " ";
            }
        } else {
            // No course restriction: every unprinted row of the order is a candidate.
            filtroUscita = "";
            filtroStampato = " AND (Ordine_Det.Stampato = '0') ";
            filtroStampatoMulti = " AND (Ordine_RigheMultiple.Stampato = '0') ";
            filtroUscitaMulti = "";
        }
        String filtroListinoStampante;
        String filtroStampante;
        // A full ticket removes both printer filters, so rows routed to any printer are selected;
        // the duplicate check in the loop then keeps one copy of each row.
        if (_fullcomanda) {
            filtroListinoStampante = "";
            filtroStampante = "";
        } else {
            filtroListinoStampante = "AND Listino_Stampanti.IDStampante = " + BA.NumberToString(_idprinter) + " ";
            filtroStampante = "AND Tab_Stampanti.ID = " + BA.NumberToString(_idprinter) + " ";
        }
        // All three orderings start with OrdineConsegna, so each course forms one contiguous block
        // in the result; the course-change test in the loop depends on that. Mode 1 then orders by
        // row number, mode 2 by product description, and any other value by category and
        // subcategory ids. The ORDER BY applies to the whole UNION and uses the column aliases.
        String ordinamento = main_2._tipoordineord == 1
                ? "ORDER BY Ordine_Det.OrdineConsegna, OrdinamentoCategoria, Ordine_Det.Riga "
                : main_2._tipoordineord == 2
                ? "ORDER BY Ordine_Det.OrdineConsegna, OrdinamentoCategoria, Prod, IDCategoria, IDSottoCategoria, Ordine_Det.Riga "
                : "ORDER BY Ordine_Det.OrdineConsegna, OrdinamentoCategoria, IDCategoria, IDSottoCategoria, Ordine_Det.Riga ";
        // Selects products assigned to extra printers through Listino_Stampanti with layout 'STD',
        // leaving out total rows (TipoRiga 'T') and rows with Acconto 2. Every one of the five
        // SELECTs must return the same columns in the same order for the UNION to work, so a new
        // column has to be added to all of them.
        String queryAggiuntive = " SELECT Ordine_Det.Riga AS RIGA, Ordine_Det.Descrizione AS Prod, Ordine_Det.Qta AS Quant, Ordine_Det.ID_Ordine AS ID_Ordine, Ordine_Det.OrdineConsegna AS OC, Ordine_Det.TipoRiga AS TipoRiga, Tab_Stampanti_Gestione.TagliaCambioUscita AS TCU, Ordine_Det.NoteRiga as NOTE, Ordine_Det.ID_Prodotto AS IDProd, Tab_Stampanti_Gestione.MostraDaConsCon As ConsConProd, Tab_Stampanti_Gestione.MostraDaConsConCat As ConsConCat, Tab_Stampanti_Gestione.MostraCatUscitePrec As MostraCatUscitePrec, Tab_Stampanti_Gestione.MostraCatUsciteSucc As MostraCatUsciteSucc, Tab_Stampanti_Gestione.MostraProdUscitePrec As MostraProdUscitePrec, Tab_Stampanti_Gestione.MostraProdUsciteSucc As MostraProdUsciteSucc, Listino_Stampanti.IDStampante As IDStp, Tab_Stampanti_Gestione.StampaIngrProd AS StampaIngrProd, Tab_Stampanti_Gestione.MostraConsDopoU0 AS MostraConsDopoU0, Tab_Stampanti_Gestione.ContrastoVariazioni AS ContrastoVariazioni, Tab_Stampanti_Gestione.BeepAttivo AS BeepAttivo, Tab_stampanti_Gestione.StampaTotali AS StampaTotali, Tab_stampanti_Gestione.MargineTop AS MargineTop, Tab_stampanti_Gestione.MargineBottom AS MargineBottom, Tab_stampanti_Gestione.MargineLeft AS MargineLeft, Tab_stampanti_Gestione.SiglaEvasione AS SiglaEvasione, Tab_Stampanti_Gestione.IDLinguaStampa as IDLinguaStampa,  Tab_Categorie_Gestione.IDTab AS IDCategoria, Tab_Categorie_Gestione.IDSottoCat AS IDSottoCategoria, Tab_Categorie_Gestione.Ordinamento AS OrdinamentoCategoria, 0 as TipoMenu, 0 as SottoRiga FROM Ordine_Det INNER JOIN Listino_Stampanti ON Ordine_Det.ID_Prodotto = Listino_Stampanti.IDTab AND Ordine_Det.TipoRiga <> 'T' INNER JOIN Tab_Stampanti_Gestione ON Listino_Stampanti.IDStampante = Tab_Stampanti_Gestione.IDTab INNER JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' LEFT JOIN Tab_Categorie_Gestione ON Listino.ID_Categoria = Tab_Categorie_Gestione.IDTab AND Listino.IDSottoCategoria = Tab_Categorie_Gestione.IDSottoCat WHERE Ordine_Det.ID_Ordine = "
                + _idordine + " " + filtroStampato + "AND (Ordine_Det.Acconto <> 2 OR Ordine_Det.Acconto IS NULL) "
                + filtroListinoStampante + "AND Listino_Stampanti.Layout = 'STD' " + filtroUscita;
        Common.LogImpl("438404403", "Query stampagg: " + queryAggiuntive, 0);
        // Selects the sub-products of ungrouped menus (multi-flavour form 'M' or 'A',
        // RaggruppaInComanda '0') for extra printers, described in the terminal language. The
        // fixed OrdinamentoCategoria of 99999 sorts them after categorised rows of the same
        // course, TipoMenu is 1 and SottoRiga carries the sub-row number.
        String queryAggiuntiveMenu = "SELECT     Ordine_Det.Riga AS RIGA, Listino_Descrizioni.Descrizione AS Prod, Ordine_Det.Qta AS Quant, Ordine_Det.ID_Ordine AS ID_Ordine, Ordine_RigheMultiple.OrdineConsegna AS OC, Ordine_Det.TipoRiga As TipoRiga, Tab_Stampanti_Gestione.TagliaCambioUscita As TCU, Ordine_det.NoteRiga As NOTE, Ordine_RigheMultiple.ID_Prodotto As IDProd, Tab_Stampanti_Gestione.MostraDaConsCon As ConsConProd, Tab_Stampanti_Gestione.MostraDaConsConCat As ConsConCat, Tab_Stampanti_Gestione.MostraCatUscitePrec As MostraCatUscitePrec, Tab_Stampanti_Gestione.MostraCatUsciteSucc As MostraCatUsciteSucc, Tab_Stampanti_Gestione.MostraProdUscitePrec As MostraProdUscitePrec, Tab_Stampanti_Gestione.MostraProdUsciteSucc As MostraProdUsciteSucc, Listino_Stampanti.IDStampante As IDStp, Tab_Stampanti_Gestione.StampaIngrProd As StampaIngrProd, Tab_Stampanti_Gestione.MostraConsDopoU0 As MostraConsDopoU0, Tab_Stampanti_Gestione.ContrastoVariazioni As ContrastoVariazioni, Tab_Stampanti_Gestione.BeepAttivo As BeepAttivo, Tab_stampanti_Gestione.StampaTotali As StampaTotali, Tab_stampanti_Gestione.MargineTop As MargineTop,Tab_stampanti_Gestione.MargineBottom As MargineBottom,Tab_stampanti_Gestione.MargineLeft As MargineLeft, Tab_stampanti_Gestione.SiglaEvasione As SiglaEvasione,Tab_Stampanti_Gestione.IDLinguaStampa As IDLinguaStampa, 0 As IDCategoria, 0 As IDSottoCategoria, 99999 As OrdinamentoCategoria, 1 as TipoMenu, Ordine_RigheMultiple.Riga_Prodotto AS SottoRiga FROM Ordine_Det INNER JOIN Ordine_RigheMultiple ON Ordine_Det.ID_Ordine = Ordine_RigheMultiple.ID_Ordine AND Ordine_Det.Riga = Ordine_RigheMultiple.Riga_Ordine INNER JOIN Listino ON Ordine_RigheMultiple.ID_Prodotto = Listino.ID_Prodotto INNER JOIN Listino_Descrizioni ON Listino.ID_Prodotto = Listino_Descrizioni.IDTab AND Listino_Descrizioni.IDLingua = "
                + BA.NumberToString(main_2._linguamate)
                + " INNER JOIN Listino_Stampanti ON Listino.ID_Prodotto = Listino_Stampanti.IDTab INNER JOIN Tab_Stampanti_Gestione ON Listino_Stampanti.IDStampante = Tab_Stampanti_Gestione.IDTab INNER JOIN Listino As LstMenu ON Ordine_Det.ID_Prodotto = LstMenu.ID_Prodotto INNER JOIN Tab_TipiMultiGusto_Gestione ON LstMenu.IDMultiGusto = Tab_TipiMultiGusto_Gestione.IDTab AND (Tab_TipiMultiGusto_Gestione.Forma = 'M' OR Tab_TipiMultiGusto_Gestione.Forma = 'A') AND (Tab_TipiMultiGusto_Gestione.RaggruppaInComanda = '0' ) LEFT JOIN Tab_Categorie_Gestione ON Listino.ID_Categoria = Tab_Categorie_Gestione.IDTab AND Listino.IDSottoCategoria = Tab_Categorie_Gestione.IDSottoCat WHERE Ordine_Det.ID_Ordine = "
                + _idordine + " " + filtroStampato + "AND (Ordine_Det.Acconto <> 2 OR Ordine_Det.Acconto IS NULL) "
                + filtroListinoStampante + "AND Listino_Stampanti.Layout = 'STD' " + filtroUscita;
        Common.LogImpl("438404430", "Query stampagg MG: " + queryAggiuntiveMenu, 0);
        // Selects products whose main printer (Listino.ID_Stampante) is this printer, skipping
        // products flagged EscludiDaStampe.
        String queryComande = "SELECT     Ordine_Det.Riga AS RIGA, Ordine_Det.Descrizione AS Prod, Ordine_Det.Qta AS Quant, Ordine_Det.ID_Ordine AS ID_Ordine, Ordine_Det.OrdineConsegna AS OC, Ordine_Det.TipoRiga AS TipoRiga, Tab_Stampanti_Gestione.TagliaCambioUscita AS TCU, Ordine_det.NoteRiga as NOTE, Ordine_Det.ID_Prodotto AS IDProd, Tab_Stampanti_Gestione.MostraDaConsCon As ConsConProd, Tab_Stampanti_Gestione.MostraDaConsConCat As ConsConCat, Tab_Stampanti_Gestione.MostraCatUscitePrec As MostraCatUscitePrec, Tab_Stampanti_Gestione.MostraCatUsciteSucc As MostraCatUsciteSucc, Tab_Stampanti_Gestione.MostraProdUscitePrec As MostraProdUscitePrec, Tab_Stampanti_Gestione.MostraProdUsciteSucc As MostraProdUsciteSucc, Tab_Stampanti.ID As IDStp, Tab_Stampanti_Gestione.StampaIngrProd AS StampaIngrProd, Tab_Stampanti_Gestione.MostraConsDopoU0 AS MostraConsDopoU0, Tab_Stampanti_Gestione.ContrastoVariazioni AS ContrastoVariazioni, Tab_Stampanti_Gestione.BeepAttivo AS BeepAttivo, Tab_stampanti_Gestione.StampaTotali AS StampaTotali, Tab_stampanti_Gestione.MargineTop AS MargineTop,Tab_stampanti_Gestione.MargineBottom AS MargineBottom,Tab_stampanti_Gestione.MargineLeft AS MargineLeft, Tab_stampanti_Gestione.SiglaEvasione AS SiglaEvasione,Tab_Stampanti_Gestione.IDLinguaStampa as IDLinguaStampa , Tab_Categorie_Gestione.IDTab AS IDCategoria, Tab_Categorie_Gestione.IDSottoCat AS IDSottoCategoria, Tab_Categorie_Gestione.Ordinamento AS OrdinamentoCategoria, 0 as TipoMenu, 0 As SottoRiga FROM         Ordine_Det INNER JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' INNER JOIN Tab_Stampanti ON Listino.ID_Stampante = Tab_Stampanti.ID INNER JOIN Tab_Stampanti_Gestione ON Tab_Stampanti.ID = Tab_Stampanti_Gestione.IDTab LEFT JOIN Tab_Categorie_Gestione ON Listino.ID_Categoria = Tab_Categorie_Gestione.IDTab AND Listino.IDSottoCategoria = Tab_Categorie_Gestione.IDSottoCat WHERE     Ordine_Det.ID_Ordine = "
                + _idordine + " " + filtroStampante + " " + filtroStampato + " " + filtroUscita
                + "AND (Ordine_Det.Acconto <> 2 OR Ordine_Det.Acconto IS NULL) AND (Listino.EscludiDaStampe = 0) ";
        Common.LogImpl("438404453", "Query comande 1: " + queryComande, 0);
        // Selects menu sub-products whose own main printer is this printer; here the course and
        // printed-status filters use the Ordine_RigheMultiple variants, so they are judged on the
        // sub-row.
        String queryMenu = "SELECT     Ordine_Det.Riga AS RIGA, Listino_Descrizioni.Descrizione AS Prod, Ordine_Det.Qta AS Quant, Ordine_Det.ID_Ordine AS ID_Ordine, Ordine_RigheMultiple.OrdineConsegna AS OC, Ordine_Det.TipoRiga As TipoRiga, Tab_Stampanti_Gestione.TagliaCambioUscita As TCU, Ordine_det.NoteRiga As NOTE, Ordine_RigheMultiple.ID_Prodotto As IDProd, Tab_Stampanti_Gestione.MostraDaConsCon As ConsConProd, Tab_Stampanti_Gestione.MostraDaConsConCat As ConsConCat, Tab_Stampanti_Gestione.MostraCatUscitePrec As MostraCatUscitePrec, Tab_Stampanti_Gestione.MostraCatUsciteSucc As MostraCatUsciteSucc, Tab_Stampanti_Gestione.MostraProdUscitePrec As MostraProdUscitePrec, Tab_Stampanti_Gestione.MostraProdUsciteSucc As MostraProdUsciteSucc, Tab_Stampanti.ID As IDStp, Tab_Stampanti_Gestione.StampaIngrProd As StampaIngrProd, Tab_Stampanti_Gestione.MostraConsDopoU0 As MostraConsDopoU0, Tab_Stampanti_Gestione.ContrastoVariazioni As ContrastoVariazioni, Tab_Stampanti_Gestione.BeepAttivo As BeepAttivo, Tab_stampanti_Gestione.StampaTotali As StampaTotali, Tab_stampanti_Gestione.MargineTop As MargineTop,Tab_stampanti_Gestione.MargineBottom As MargineBottom,Tab_stampanti_Gestione.MargineLeft As MargineLeft, Tab_stampanti_Gestione.SiglaEvasione As SiglaEvasione,Tab_Stampanti_Gestione.IDLinguaStampa As IDLinguaStampa, 0 As IDCategoria, 0 As IDSottoCategoria, 99999 As OrdinamentoCategoria, 1 as TipoMenu, Ordine_RigheMultiple.Riga_Prodotto AS SottoRiga FROM         Ordine_Det INNER JOIN Ordine_RigheMultiple ON Ordine_Det.ID_Ordine = Ordine_RigheMultiple.ID_Ordine AND Ordine_Det.Riga = Ordine_RigheMultiple.Riga_Ordine INNER JOIN Listino ON Ordine_RigheMultiple.ID_Prodotto = Listino.ID_Prodotto INNER JOIN Listino_Descrizioni ON Listino.ID_Prodotto = Listino_Descrizioni.IDTab AND Listino_Descrizioni.IDLingua = "
                + BA.NumberToString(main_2._linguamate)
                + " INNER JOIN Tab_Stampanti ON Listino.ID_Stampante = Tab_Stampanti.ID INNER JOIN Tab_Stampanti_Gestione ON Tab_Stampanti.ID = Tab_Stampanti_Gestione.IDTab INNER JOIN Listino As LstMenu ON Ordine_Det.ID_Prodotto = LstMenu.ID_Prodotto INNER JOIN Tab_TipiMultiGusto_Gestione ON LstMenu.IDMultiGusto = Tab_TipiMultiGusto_Gestione.IDTab WHERE     Ordine_Det.ID_Ordine = "
                + _idordine + " " + filtroStampante + " " + filtroStampatoMulti + " " + filtroUscitaMulti
                + "AND (Tab_TipiMultiGusto_Gestione.Forma = 'M' OR Tab_TipiMultiGusto_Gestione.Forma = 'A') AND (Tab_TipiMultiGusto_Gestione.RaggruppaInComanda = '0' ) AND (Ordine_Det.Acconto <> 2 OR Ordine_Det.Acconto IS NULL) ";
        Common.LogImpl("438404473", "Query menu: " + queryMenu, 0);
        // Selects free-text rows, which can be routed to up to five printer columns, and joins all
        // five selections with UNION. UNION also drops rows that are identical in every column, so
        // a product reached both through its main printer and through Listino_Stampanti is listed
        // once when all the selected values agree.
        String queryCompleta = "SELECT     Ordine_Det.Riga AS RIGA, Ordine_Det.Descrizione AS Prod, Ordine_Det.Qta AS Quant, Ordine_Det.ID_Ordine AS ID_Ordine, Ordine_Det.OrdineConsegna AS OC, Ordine_Det.TipoRiga AS TipoRiga, Tab_Stampanti_Gestione.TagliaCambioUscita AS TCU, Ordine_det.NoteRiga as NOTE, Ordine_Det.ID_Prodotto AS IDProd, Tab_Stampanti_Gestione.MostraDaConsCon as ConsConProd, Tab_Stampanti_Gestione.MostraDaConsConCat as ConsConCat, Tab_Stampanti_Gestione.MostraCatUscitePrec As MostraCatUscitePrec, Tab_Stampanti_Gestione.MostraCatUsciteSucc As MostraCatUsciteSucc, Tab_Stampanti_Gestione.MostraProdUscitePrec As MostraProdUscitePrec, Tab_Stampanti_Gestione.MostraProdUsciteSucc As MostraProdUsciteSucc, Tab_Stampanti.ID as IDStp, Tab_Stampanti_Gestione.StampaIngrProd AS StampaIngrProd, Tab_Stampanti_Gestione.MostraConsDopoU0 AS MostraConsDopoU0, Tab_Stampanti_Gestione.ContrastoVariazioni AS ContrastoVariazioni, Tab_Stampanti_Gestione.BeepAttivo AS BeepAttivo, Tab_stampanti_Gestione.StampaTotali AS StampaTotali, Tab_stampanti_Gestione.MargineTop AS MargineTop,Tab_stampanti_Gestione.MargineBottom AS MargineBottom,Tab_stampanti_Gestione.MargineLeft AS MargineLeft, Tab_stampanti_Gestione.SiglaEvasione AS SiglaEvasione,Tab_Stampanti_Gestione.IDLinguaStampa as IDLinguaStampa,  0 AS IDCategoria, 0 AS IDSottoCategoria, 99999 AS OrdinamentoCategoria, 0 as TipoMenu, 0 As SottoRiga FROM         Ordine_Det INNER JOIN Ordine_RigheLibere ON Ordine_Det.ID_Ordine = Ordine_RigheLibere.ID_Ordine AND Ordine_Det.Riga = Ordine_RigheLibere.Riga_Ordine INNER JOIN Tab_Stampanti ON Ordine_RigheLibere.IDStampante = Tab_Stampanti.ID OR Ordine_RigheLibere.IDStampante2 = Tab_Stampanti.ID OR Ordine_RigheLibere.IDStampante3 = Tab_Stampanti.ID OR Ordine_RigheLibere.IDStampante4 = Tab_Stampanti.ID OR Ordine_RigheLibere.IDStampante5 = Tab_Stampanti.ID INNER JOIN Tab_Stampanti_Gestione ON Tab_Stampanti.ID = Tab_Stampanti_Gestione.IDTab WHERE     Ordine_Det.ID_Ordine = "
                + _idordine + " " + filtroStampante + " " + filtroStampato + " " + filtroUscita
                + "AND (Ordine_Det.Acconto <> 2 OR Ordine_Det.Acconto IS NULL)  UNION " + queryAggiuntive + " UNION "
                + queryAggiuntiveMenu + " UNION " + queryMenu + " UNION " + queryComande + ordinamento;
        Common.LogImpl("438404495", "Query comande 3: " + queryCompleta, 0);
        SQL.CursorWrapper crsRighe = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery(queryCompleta));
        // With no matching rows nothing is printed, no spool file is written and the flags are
        // left untouched.
        if (crsRighe.getRowCount() == 0) {
            crsRighe.Close();
            return "";
        }
        // The cursor is converted into a list of row maps that the rest of the method reads by
        // column alias, plus a "Righe" list that the seat lookup uses; the cursor is closed right
        // after, so only the list is used below.
        List righe = _ottienilistaprodotticomandaraggruppati(crsRighe, _fullcomanda, _righerettificate);
        crsRighe.Close();
        if (!main_2._tipostampante.equals("EPSOT")) {
            main_2._tipostampante.equals("AURES");
        }
        // The LEFT JOIN returns one row per order header even when no customer is attached, with
        // null name fields.
        String queryCliente = "SELECT Anagrafica_EntitaContabili.RagioneSociale As RAG_SOC, Anagrafica_EntitaContabili.Cognome As COGN, Anagrafica_EntitaContabili.Nome As NOME FROM Ordine_Testa LEFT JOIN Anagrafica_EntitaContabili   ON Ordine_Testa.IDCliente = Anagrafica_EntitaContabili.ID AND Ordine_Testa.DeviceCliente = Anagrafica_EntitaContabili.Device WHERE Ordine_Testa.ID_Ordine = "
                + _idordine;
        SQL.CursorWrapper crsCliente = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery(queryCliente));
        if (crsCliente.getRowCount() != 0) {
            crsCliente.setPosition(0);
        }
        String ragioneSociale;
        // The company name is preferred; when it is empty, surname and first name joined by a
        // space stand in for it in the comparison below.
        if (crsCliente.GetString("RAG_SOC") != null) {
            ragioneSociale = _controllastringascontrino(crsCliente.GetString("RAG_SOC"));
        } else {
            ragioneSociale = "";
        }
        // the reference is left out of the header when it only repeats the customer's name
        if ((ragioneSociale.equals("") && crsCliente.GetString("COGN") != null && crsCliente.GetString("NOME") != null
                ? _controllastringascontrino(crsCliente.GetString("COGN") + " " + crsCliente.GetString("NOME"))
                : ragioneSociale).toLowerCase().trim().equals(_clirif.toLowerCase().trim())) {
            // For example, RAG_SOC null, COGN "A" and NOME "B" give "a b", and a reference of " A
            // B " also gives "a b" after lowercasing and trimming, so the flag becomes true.
            _ragerifuguali = true;
        } else {
            _ragerifuguali = false;
        }
        crsCliente.Close();
        // True only in preparation mode, for a normal ticket of a course above 0, with summaries
        // on and products hidden on course tickets. It then removes the product lines, the closing
        // totals and the reference block, so the ticket keeps only its header and course label.
        _comandosingolovaiconsenzaprodotti = main_2._preparazordini && !_fullcomanda && main_2._stampariepilogouscite
                && !main_2._stampaprodottivaicon && _uscita > 0;
        // The buffer starts with a font and an alignment command; all later text is appended to
        // this single string.
        String buffer = "" + _get_impostafont(60);
        buffer = buffer + _get_impostaallineamento(49);
        boolean aggiunta;
        // An order counts as an addition when any of its rows is already printed. When a course
        // filter applies the check is limited to that course: for example, in preparation mode
        // with summaries off and _uscita 0, only printed course-0 rows count, and _uscita 2 with
        // an immediate first course (primaUscita 1) checks course 2 only.
        if (main_2._evidenziaaggord) {
            int primaUscita = main_2._uscita1immediata ? 1 : 0;
            String filtroUscitaAgg = main_2._preparazordini
                    && (!main_2._stampariepilogouscite && (_uscita == 0 || _uscita == 1 && main_2._uscita1immediata)
                    || _uscita > primaUscita)
                    ? "AND OrdineConsegna = " + BA.NumberToString(_uscita) + " " : "";
            SQL.CursorWrapper crsStampati = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery("SELECT * FROM Ordine_Det WHERE ID_Ordine = " + _idordine
                    + " AND Stampato = '1' " + filtroUscitaAgg));
            if (crsStampati.getRowCount() != 0) {
                crsStampati.setPosition(0);
                aggiunta = true;
            } else {
                aggiunta = false;
            }
            crsStampati.Close();
        } else {
            aggiunta = false;
        }
        // The addition banner takes priority over the course banners. In preparation mode, _uscita
        // 0 prints "RIEPILOGO" only when summaries are on, otherwise only the background switches
        // on and off with no text; any other course prints "VAI CON".
        if (aggiunta) {
            buffer = buffer + _get_cambiadimensionefont(40);
            buffer = buffer + _get_sfondonero(true);
            buffer = buffer + _get_scrivitesto_senzatrim("  *** AGGIUNTA ***  ") + BA.ObjectToString(Common.Chr(10));
            buffer = buffer + _get_sfondonero(false);
        } else if (main_2._preparazordini && !_fullcomanda) {
            buffer = buffer + _get_cambiadimensionefont(40);
            buffer = buffer + _get_sfondonero(true);
            if (_uscita == 0) {
                if (main_2._stampariepilogouscite) {
                    buffer = buffer + _get_scrivitesto_senzatrim("  *** RIEPILOGO ***  ")
                            + BA.ObjectToString(Common.Chr(10));
                }
            } else {
                buffer = buffer + _get_scrivitesto_senzatrim("   *** VAI CON ***   ") + BA.ObjectToString(Common.Chr(10));
            }
            buffer = buffer + _get_sfondonero(false);
        }
        buffer = buffer + _get_impostaallineamento(48);
        // Holds the (riga, sottoriga) pairs already written, so a full ticket, where the same row
        // can come from several printers' queries, prints each pair once.
        List righeGiaStampate = new List();
        righeGiaStampate.Initialize();
        // Declared outside the loop because the closing totals, dispatch code, delivered-with
        // blocks and bottom margin after the loop read the settings of the last row processed.
        Map riga = new Map();
        int ultimaRiga = righe.getSize() - 1;
        // The previous course is kept as text and compared with the row's OC as text; the first
        // row always starts a section thanks to the indiceRiga == 0 test.
        String uscitaPrecedente = "0";
        // Quantities accumulate here across rows and are reset only when a per-course piece total
        // is printed, so without course cuts the final "Pz:" covers the whole ticket.
        int pezzi = 0;
        // The beep is decided by the BeepAttivo setting of the first row alone.
        boolean beep = false;
        // Kept outside the loop so the cursor opened for personalisations can be closed at the end
        // of each product.
        SQL.CursorWrapper crsPersonalizzazioni = null;
        for (int indiceRiga = 0; indiceRiga <= ultimaRiga; indiceRiga++) {
            riga = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) righe.Get(indiceRiga));
            if (_fullcomanda) {
                // a full comanda prints each row and sub-row only once
                int ultimaVista = righeGiaStampate.getSize() - 1;
                boolean duplicata = false;
                // The comparison uses equals on the boxed values, so it matches only when both
                // entries hold the same type as well as the same number; both sides come from the
                // same row maps.
                for (int j = 0; j <= ultimaVista; j++) {
                    Map vista = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                            (java.util.Map) righeGiaStampate.Get(j));
                    if (vista.Get("riga").equals(riga.Get("RIGA")) && vista.Get("sottoriga").equals(riga.Get("SottoRiga"))) {
                        duplicata = true;
                        break;
                    }
                }
                if (duplicata) {
                    continue;
                }
                Map nuovaVista = new Map();
                nuovaVista.Initialize();
                nuovaVista.Put("riga", riga.Get("RIGA"));
                nuovaVista.Put("sottoriga", riga.Get("SottoRiga"));
                righeGiaStampate.Add(nuovaVista.getObject());
            }
            // Like the other equals(1) checks on map values, this is true only when the map holds
            // an Integer 1.
            if (indiceRiga == 0 && riga.Get("BeepAttivo").equals(1)) {
                beep = true;
            }
            if (indiceRiga == 0) {
                // The operator printed in the tail becomes the user with the highest Indice
                // recorded for the first row; later rows are not consulted, and without entries
                // the header's operator is kept.
                String queryUtenti = "SELECT * FROM Ordine_Utenti WHERE ID_Ordine = " + _idordine + " AND Riga_Ordine = "
                        + BA.ObjectToString(riga.Get("RIGA")) + " ORDER BY Indice desc";
                SQL.CursorWrapper crsUtenti = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                        main_2._ssql.ExecQuery(queryUtenti));
                if (crsUtenti.getRowCount() > 0) {
                    crsUtenti.setPosition(0);
                    idOperatore = crsUtenti.GetLong("IDUtente");
                }
                crsUtenti.Close();
            }
            // a new course starts: close the previous one and print the header again
            if (!uscitaPrecedente.equals(BA.ObjectToString(riga.Get("OC"))) || indiceRiga == 0) {
                // When cutting per course, the pieces of the section just finished are printed
                // before the new header and the counter restarts from 0.
                if (riga.Get("StampaTotali").equals(1) && riga.Get("TCU").equals(1) && indiceRiga > 0) {
                    buffer = buffer + _get_impostaallineamento(50);
                    buffer = buffer + _get_cambiadimensionefont(24);
                    buffer = buffer + _get_scrivitesto_senzatrim("Pz:  ");
                    buffer = buffer + _get_cambiadimensionefont(56);
                    buffer = buffer + _get_scrivitesto(BA.NumberToString(pezzi));
                    pezzi = 0;
                }
                // The price total of the finished section is printed and reset; the first
                // section's total includes the cover charge seeded earlier.
                if (_stpprzcomande && riga.Get("TCU").equals(1) && indiceRiga > 0) {
                    buffer = buffer + _get_impostaallineamento(50);
                    buffer = buffer + _get_cambiadimensionefont(24);
                    buffer = buffer + _get_scrivitesto_senzatrim("Totale:  ");
                    buffer = buffer + _get_cambiadimensionefont(56);
                    buffer = buffer + _get_scrivitesto(
                            utils._formattaprezzo(ba, BA.NumberToString(utils._round5up(ba, totaleComanda, 2))));
                    totaleComanda = 0.0;
                }
                // Delivered-with lists for the finished course appear when MostraConsDopoU0 is set
                // or that course was above 0; for example, finishing course 0 with
                // MostraConsDopoU0 off prints none. In each pair the product-level option wins
                // over the category-level one.
                if (indiceRiga != 0 && (riga.Get("MostraConsDopoU0").equals(1) || Double.parseDouble(uscitaPrecedente) > 0.0)) {
                    if (riga.Get("ConsConProd").equals(1)) {
                        buffer = buffer + _get_daconsegnarecon(_idordine, BA.ObjectToLongNumber(riga.Get("IDStp")),
                                (int) Double.parseDouble(uscitaPrecedente), "PRO", "CON");
                    } else if (riga.Get("ConsConCat").equals(1)) {
                        buffer = buffer + _get_daconsegnarecon(_idordine, BA.ObjectToLongNumber(riga.Get("IDStp")),
                                (int) Double.parseDouble(uscitaPrecedente), "CAT", "CON");
                    }
                    if (riga.Get("MostraProdUscitePrec").equals(1)) {
                        buffer = buffer + _get_daconsegnarecon(_idordine, BA.ObjectToLongNumber(riga.Get("IDStp")),
                                (int) Double.parseDouble(uscitaPrecedente), "PRO", "PRE");
                    } else if (riga.Get("MostraCatUscitePrec").equals(1)) {
                        buffer = buffer + _get_daconsegnarecon(_idordine, BA.ObjectToLongNumber(riga.Get("IDStp")),
                                (int) Double.parseDouble(uscitaPrecedente), "CAT", "PRE");
                    }
                    if (riga.Get("MostraProdUsciteSucc").equals(1)) {
                        buffer = buffer + _get_daconsegnarecon(_idordine, BA.ObjectToLongNumber(riga.Get("IDStp")),
                                (int) Double.parseDouble(uscitaPrecedente), "PRO", "SUC");
                    } else if (riga.Get("MostraCatUsciteSucc").equals(1)) {
                        buffer = buffer + _get_daconsegnarecon(_idordine, BA.ObjectToLongNumber(riga.Get("IDStp")),
                                (int) Double.parseDouble(uscitaPrecedente), "CAT", "SUC");
                    }
                }
                // A TCU of "1" means every course change starts a new ticket section with its own
                // header; testataAspDom records whether that header is the takeaway/delivery one.
                String tagliaCambioUscita = BA.ObjectToString(riga.Get("TCU"));
                boolean testataAspDom;
                // Without cutting, a later course gets only its course label, with no header.
                if (!tagliaCambioUscita.equals("1") && indiceRiga != 0) {
                    testataAspDom = false;
                } else {
                    // On a cut after the first section, the previous section is closed like a full
                    // ticket: summary of other items in preparation, timestamp and tail with no
                    // bottom margin.
                    if (indiceRiga != 0) {
                        // Lists this printer's still-unprinted rows whose products use the 'RIE'
                        // layout, so the cook sees what else is in progress.
                        SQL.CursorWrapper crsRiepilogo = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                main_2._ssql.ExecQuery("SELECT Ordine_Det.Qta, Ordine_Det.Descrizione, Ordine_Det.Riga FROM Ordine_Det INNER JOIN Listino_Stampanti ON Ordine_Det.ID_Prodotto = Listino_Stampanti.IDTab AND Ordine_Det.TipoRiga <> 'T' WHERE Ordine_Det.ID_Ordine = "
                                + _idordine + " And Ordine_Det.Stampato = '0' AND Listino_Stampanti.IDStampante = "
                                + BA.NumberToString(_idprinter) + " And Listino_Stampanti.Layout = 'RIE'"));
                        if (crsRiepilogo.getRowCount() != 0) {
                            buffer = buffer + _get_scrivitesto("");
                            buffer = buffer + _get_impostaallineamento(48);
                            buffer = buffer + _get_cambiadimensionefont(8);
                            buffer = buffer + _get_scrivitesto("In preparazione anche:");
                            int ultimoRiepilogo = crsRiepilogo.getRowCount() - 1;
                            for (int j = 0; j <= ultimoRiepilogo; j++) {
                                crsRiepilogo.setPosition(j);
                                buffer = buffer + _get_cambiadimensionefont(32);
                                // The quantity is rounded to 5 decimals and printed without
                                // decimals when it is whole; for example 2.0 prints "2x" and 0.5
                                // prints "0.5x".
                                buffer = buffer + _get_scrivitesto((utils._round5up(ba,
                                        crsRiepilogo.GetDouble("Qta").doubleValue(), 5) % 1.0 == 0.0
                                        ? BA.NumberToString((int) utils._round5up(ba,
                                        crsRiepilogo.GetDouble("Qta").doubleValue(), 5))
                                        : BA.NumberToString(utils._round5up(ba, crsRiepilogo.GetDouble("Qta").doubleValue(),
                                        5))) + "x " + _controllastringascontrino(crsRiepilogo.GetString("Descrizione")));
                                buffer = buffer + _get_cambiadimensionefont(0);
                                // _idordine is parsed as a double and cut to a long here, so a
                                // non-numeric order id would throw.
                                String personalizzazioni = _get_listapersonalizzazioniriga((long) Double.parseDouble(_idordine),
                                        crsRiepilogo.GetInt("Riga"));
                                if (!personalizzazioni.equals("")) {
                                    buffer = buffer + _get_scrivitesto_senzatrim("      ")
                                            + _get_scrivitesto(_controllastringascontrino(personalizzazioni));
                                }
                                String variazioni = _get_listavariazioniriga((long) Double.parseDouble(_idordine),
                                        crsRiepilogo.GetInt("Riga"));
                                if (!variazioni.equals("")) {
                                    buffer = buffer + _get_scrivitesto_senzatrim("      ")
                                            + _get_scrivitesto(_controllastringascontrino(variazioni));
                                }
                            }
                            buffer = buffer + _get_cambiadimensionefont(8);
                            buffer = buffer + _get_scrivitesto("");
                        }
                        crsRiepilogo.Close();
                        // DateTime formats are process-wide in B4A, so this call changes the
                        // formats seen by any other code; they are set again before the final
                        // timestamp and before each file name.
                        long adesso = DateTime.getNow();
                        DateTime.setDateFormat("dd/MM/yyyy");
                        DateTime.setTimeFormat("HH:mm");
                        // One company id uses font code 32 for the timestamp instead of 2.
                        buffer = (main_2._company_id.equals(BA.NumberToString(2382))
                                ? buffer + _get_cambiadimensionefont(32) : buffer + _get_cambiadimensionefont(2))
                                + _get_impostaallineamento(50);
                        buffer = buffer + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)) + DateTime.Date(adesso) + " "
                                + DateTime.Time(adesso));
                        buffer = buffer + _get_cambiadimensionefont(0);
                        buffer = buffer + _get_stampacoda(stampaOperatore, aliasCoda, "", idOperatore, descStampante, true, 0);
                    }
                    // The loop runs from 0 to MargineTop inclusive, so the margin adds one line
                    // more than its value: MargineTop 2 prints 3 empty lines, and 0 still prints
                    // 1.
                    int margineTop = (int) BA.ObjectToNumber(riga.Get("MargineTop"));
                    for (int j = 0; j <= margineTop; j++) {
                        buffer = buffer + _get_scrivitesto("");
                    }
                    buffer = buffer + _get_impostafont(60);
                    buffer = buffer + _get_impostaallineamento(49);
                    // The header type follows the order kind: ID_Tavolo -1 uses the _cas header,
                    // table 0 without an account uses the takeaway/delivery header, table 0 with
                    // an account uses the _cnt header, and any other table uses the table header
                    // with the room flag. A missing header row also uses the _cas header.
                    SQL.CursorWrapper crsTipoOrdine = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                            main_2._ssql.ExecQuery("SELECT ID_Tavolo, Domicilio, IDConto FROM Ordine_Testa WHERE ID_Ordine = "
                            + _idordine));
                    if (crsTipoOrdine.getRowCount() != 0) {
                        crsTipoOrdine.setPosition(0);
                        int idTavolo = crsTipoOrdine.GetInt("ID_Tavolo");
                        crsTipoOrdine.GetInt("Domicilio");
                        long idConto = crsTipoOrdine.GetLong("IDConto");
                        if (idTavolo == -1) {
                            buffer = buffer + _get_stampatestata_cas(_idordine);
                            testataAspDom = false;
                        } else if (idTavolo == 0 && idConto == 0L) {
                            buffer = buffer + _get_stampatestata_asp_dom(_idordine);
                            testataAspDom = true;
                        } else {
                            if (idTavolo == 0 && idConto != 0L) {
                                buffer = buffer + _get_stampatestata_cnt(_idordine);
                            } else {
                                buffer = buffer + _get_stampatestata_tav(_idordine, stampaNrSala);
                            }
                            testataAspDom = false;
                        }
                    } else {
                        buffer = buffer + _get_stampatestata_cas(_idordine);
                        testataAspDom = false;
                    }
                    crsTipoOrdine.Close();
                }
                // The "LICENZA NON DESTINATA ALLA VENDITA" notice is repeated in every section
                // while the licence code contains "NFR".
                if (main_2._codicecanone.contains("NFR")) {
                    buffer = buffer + _get_cambiadimensionefont(8);
                    buffer = buffer + _get_scrivitesto_senzatrim(BA.ObjectToString(Common.Chr(13))
                            + "- LICENZA NON DESTINATA ALLA VENDITA -" + BA.ObjectToString(Common.Chr(10))
                            + BA.ObjectToString(Common.Chr(13)));
                }
                // Only for one company id and web ids of at least 10000 is the device number
                // printed.
                if (main_2._company_id.equals(BA.NumberToString(2385)) && idOrdineWeb >= 10000L) {
                    buffer = buffer + _get_impostaallineamento(48);
                    buffer = buffer + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
                    buffer = buffer + _get_scrivitesto_senzainvio("DISP. ");
                    buffer = buffer + _get_cambiadimensionefont(56);
                    // the device number is held in the digits above the last four
                    double dispositivo = idOrdineWeb - idOrdineWeb % 10000L;
                    // For example, web id 30457 leaves 30000 after removing 457, and 30000 / 10000
                    // prints "DISP. 3".
                    buffer = buffer + _get_scrivitesto(BA.NumberToString((int) Common.Round(dispositivo / 10000.0)));
                }
                // Correction tickets repeat the translated "RETTIFICA" banner at the top of each
                // section.
                if (_bretifiche) {
                    buffer = buffer + _get_impostaallineamento(49);
                    buffer = buffer + _get_cambiadimensionefont(56);
                    buffer = buffer + _get_sfondonero(true);
                    buffer = buffer + _get_scrivitesto("*** "
                            + utils._traduciparole(ba, "RETTIFICA", _idlinguastampante) + " ***");
                    buffer = buffer + _get_sfondonero(false);
                }
                // The reference is printed on the first section and on each cut section, except on
                // course tickets without products. Inside, "RIF." is omitted only when the
                // reference equals the customer name and the header is the takeaway/delivery one;
                // references of 21 or more trimmed characters use font code 16 except for one
                // company id.
                if (!_clirif.trim().equals("") && (indiceRiga == 0 || tagliaCambioUscita.equals("1"))
                        && Common.Not(_comandosingolovaiconsenzaprodotti)) {
                    buffer = buffer + _get_impostaallineamento(48);
                    buffer = buffer + _get_cambiadimensionefont(0);
                    buffer = buffer + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
                    if (!_ragerifuguali || Common.Not(testataAspDom)) {
                        buffer = buffer + _get_scrivitesto("RIF.");
                        buffer = (!main_2._company_id.equals(BA.NumberToString(2385)) && _clirif.trim().length() >= 21
                                ? buffer + _get_cambiadimensionefont(16) : buffer + _get_cambiadimensionefont(56))
                                + _get_scrivitesto(utils._controllastringascontrino(ba, _clirif.trim()));
                    }
                    buffer = buffer + _get_cambiadimensionefont(0);
                    buffer = buffer + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
                }
                if (main_2._mostrauscitecomanda) {
                    // Looks up the course whose Ordine equals the row's OC, in the printer
                    // language, falling back to the language-0 description through the subquery.
                    String queryUscita = "SELECT (CASE WHEN Tab_UscitePortate_Descrizioni.Descrizione IS NULL THEN (SELECT til.Descrizione FROM Tab_UscitePortate_Descrizioni AS til WHERE til.IDLingua = 0 AND til.IDTab = Tab_UscitePortate.ID LIMIT 1) ELSE Tab_UscitePortate_Descrizioni.Descrizione END) AS Descrizione, Tab_UscitePortate.Alias AS Alias FROM Tab_UscitePortate INNER JOIN Tab_UscitePortate_Gestione ON Tab_UscitePortate.ID = Tab_UscitePortate_Gestione.IDTab LEFT JOIN Tab_UscitePortate_Descrizioni ON Tab_UscitePortate.ID = Tab_UscitePortate_Descrizioni.IDTab AND Tab_UscitePortate_Descrizioni.IDLingua = "
                            + BA.NumberToString(_idlinguastampante) + " WHERE Tab_UscitePortate_Gestione.Ordine = "
                            + BA.ObjectToString(riga.Get("OC")) + " ";
                    SQL.CursorWrapper crsUscita = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                            main_2._ssql.ExecQuery(queryUscita));
                    String descUscita;
                    if (crsUscita.getRowCount() > 0) {
                        crsUscita.setPosition(0);
                        // Course tickets in preparation mode without products print the course
                        // alias between stars; every other ticket prints the full description.
                        descUscita = main_2._preparazordini && !_fullcomanda && !main_2._stampaprodottivaicon && _uscita != 0
                                ? "*** " + crsUscita.GetString("Alias") + " ***" : crsUscita.GetString("Descrizione");
                    } else {
                        // Without a configured course, OC -1 prints "*** URGENTE ***" and other
                        // values print the number, for example OC 3 gives "*** P 3 ***".
                        descUscita = (int) BA.ObjectToNumber(riga.Get("OC")) == -1 ? "*** URGENTE ***"
                                : "*** P " + BA.ObjectToString(riga.Get("OC")) + " ***";
                    }
                    crsUscita.Close();
                    buffer = buffer + _get_impostaallineamento(49);
                    // When urgent courses are highlighted, the background is switched on around
                    // the label of OC -1 and switched off right after it.
                    if (main_2._evidenziausciteurg && (int) BA.ObjectToNumber(riga.Get("OC")) == -1) {
                        buffer = buffer + _get_sfondonero(true);
                    }
                    buffer = buffer + _get_cambiadimensionefont(0);
                    buffer = buffer + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
                    buffer = buffer + _get_cambiadimensionefont(56);
                    buffer = buffer + _get_scrivitesto(descUscita);
                    buffer = buffer + _get_cambiadimensionefont(0);
                    buffer = buffer + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
                    if (main_2._evidenziausciteurg && (int) BA.ObjectToNumber(riga.Get("OC")) == -1) {
                        buffer = buffer + _get_sfondonero(false);
                    }
                    buffer = buffer + _get_impostaallineamento(48);
                }
            }
            // Updated after the header work, so the next row's course is compared with this row's
            // course.
            uscitaPrecedente = BA.ObjectToString(riga.Get("OC"));
            // The product body is skipped for course tickets that show only the course label; the
            // condition is the same as the flag computed earlier.
            if (Common.Not(main_2._preparazordini && !_fullcomanda && main_2._stampariepilogouscite
                    && !main_2._stampaprodottivaicon && _uscita > 0)) {
                buffer = buffer + _get_cambiadimensionefont(fontDescr);
                // in a correction, the rows that were changed are printed highlighted
                boolean evidenzia;
                // For example, with _righerettificate holding {Riga: 5, Sottorighe: [2]}: row 5
                // with SottoRiga 0 is highlighted, row 5 with SottoRiga 2 is highlighted, row 5
                // with SottoRiga 3 is not, and row 6 is not. An uninitialized list highlights
                // nothing.
                if (_righerettificate.IsInitialized()) {
                    // A result of -1 is treated as no match for this row number.
                    int indiceRettifica = utils._listaottieniindicevalore(ba, _righerettificate, "Riga", riga.Get("RIGA"));
                    if (indiceRettifica != -1) {
                        if (!riga.Get("SottoRiga").equals(0)) {
                            Map rigaRettificata = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _righerettificate.Get(indiceRettifica));
                            if (!rigaRettificata.ContainsKey("Sottorighe")) {
                                evidenzia = false;
                            } else {
                                List sottorighe = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                        (java.util.List) rigaRettificata.Get("Sottorighe"));
                                if (!sottorighe.IsInitialized() || sottorighe.getSize() <= 0
                                        || sottorighe.IndexOf(riga.Get("SottoRiga")) == -1) {
                                    evidenzia = false;
                                } else {
                                    evidenzia = true;
                                }
                            }
                        } else {
                            evidenzia = true;
                        }
                    } else {
                        evidenzia = false;
                    }
                } else {
                    evidenzia = false;
                }
                // Highlighting takes effect only on correction tickets; the matching switch-off
                // follows the description lines in both variation modes.
                if (_bretifiche && evidenzia) {
                    buffer = buffer + _get_sfondonero(true);
                }
                // The left margin becomes a prefix of that many spaces, put in front of the
                // quantity and every continuation line.
                int margineLeft = (int) BA.ObjectToNumber(riga.Get("MargineLeft"));
                String rientro = utils._riempistringa(ba, "", margineLeft, " ");
                double quantita = BA.ObjectToNumber(riga.Get("Quant"));
                // Whole quantities print without decimals, for example 2.0 prints "2 " and 1.5
                // prints "1.5 ".
                if (quantita % 1.0 == 0.0) {
                    buffer = buffer + _get_scrivitesto_senzatrim(rientro
                            + BA.NumberToString(Common.Round(BA.ObjectToNumber(riga.Get("Quant")))) + " ");
                } else {
                    buffer = buffer + _get_scrivitesto_senzatrim(rientro + BA.ObjectToString(riga.Get("Quant")) + " ");
                }
                String descrizione = BA.ObjectToString(riga.Get("Prod"));
                // Rows of type "L" with a product id get the description in the printer's language
                // unless IDLinguaStampa is -1; a null or empty translation keeps the order's own
                // description.
                if (!riga.Get("IDLinguaStampa").equals(-1) && !riga.Get("IDProd").equals(0)
                        && riga.Get("TipoRiga").equals("L")) {
                    SQL.CursorWrapper crsDescLingua = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                            main_2._ssql.ExecQuery("SELECT Descrizione FROM Listino_Descrizioni WHERE IDTab = "
                            + BA.ObjectToString(riga.Get("IDProd")) + " AND IDLingua = "
                            + BA.ObjectToString(riga.Get("IDLinguaStampa"))));
                    if (crsDescLingua.getRowCount() > 0) {
                        crsDescLingua.setPosition(0);
                        if (crsDescLingua.GetString("Descrizione") != null && !crsDescLingua.GetString("Descrizione").equals("")) {
                            descrizione = crsDescLingua.GetString("Descrizione");
                        }
                    }
                    crsDescLingua.Close();
                }
                // The row amount is printed as the row price and multiplied by the quantity for
                // the running total; for example quantity 2 and amount 3.5 print 3.5 and add 7.0.
                double totaleRiga = utils._calcolatotalerigaordine(ba, (int) Double.parseDouble(_idordine),
                        (int) BA.ObjectToNumber(riga.Get("RIGA")));
                totaleComanda += quantita * totaleRiga;
                // Menu sub-product rows end with " :".
                if (riga.Get("TipoMenu").equals(1)) {
                    descrizione = descrizione + " :";
                }
                // characters available for the description, leaving room for the price when shown
                int larghezza;
                // Size values below 3 allow 38 characters minus the margin, larger ones 19; prices
                // take 6 or 3 more. For example, size 3, margin 2 and prices on give 19 - 2 - 3 =
                // 14 characters per line.
                if (dimFontDescr < 3) {
                    larghezza = 38 - margineLeft;
                    if (_stpprzcomande) {
                        larghezza -= 6;
                    }
                } else {
                    larghezza = 19 - margineLeft;
                    if (_stpprzcomande) {
                        larghezza -= 3;
                    }
                }
                // Continuation lines are indented by the margin plus two spaces so that they line
                // up after the quantity.
                String[] righeDescrizione = utils._ottienimultirigasmart(ba, descrizione, larghezza);
                int ultimaRigaDescrizione = righeDescrizione.length - 1;
                for (int j = 0; j <= ultimaRigaDescrizione; j++) {
                    if (j > 0) {
                        buffer = buffer + _get_scrivitesto_senzatrim(rientro);
                        buffer = buffer + _get_scrivitesto_senzatrim("  ");
                    }
                    // The first line is padded to the full width, then the price is written at
                    // font code 0 padded to 6 characters, and the description font is restored
                    // before the line ends.
                    if (j == 0 && _stpprzcomande) {
                        buffer = buffer + _get_scrivitesto_senzatrim(
                                _riempistringa(_controllastringascontrino(righeDescrizione[j]), larghezza, " "));
                        buffer = buffer + _get_cambiadimensionefont(0);
                        String prezzo = utils._formattaprezzo(ba, BA.NumberToString(totaleRiga));
                        buffer = buffer + _get_scrivitesto_senzatrim(utils._riempistringasx(ba, prezzo, 6, " "));
                        buffer = buffer + _get_cambiadimensionefont(fontDescr);
                        buffer = buffer + _get_scrivitesto("");
                    } else {
                        buffer = buffer + _get_scrivitesto(_controllastringascontrino(righeDescrizione[j]));
                    }
                }
                // The piece count is cut to an integer after each addition, so fractional
                // quantities are partly lost: 3 pieces plus 0.5 gives 3.
                pezzi = (int) (pezzi + BA.ObjectToNumber(riga.Get("Quant")));
                SQL.CursorWrapper crsVariazioni;
                // Without product variation mode, only the fixed variants of the main row
                // (SottoRiga 0) are printed, each as its sign followed by its description in the
                // printer language; the other mode prints ingredients, personalisations,
                // variations and menu contents.
                if (!main_2._modvariazprod) {
                    if (_bretifiche && evidenzia) {
                        buffer = buffer + _get_sfondonero(false);
                    }
                    String queryVariantiFisse = "SELECT Tab_VariantiFisse.ID As IDVarFiss, Tab_VariantiFisse_Gestione.Segno as Segno FROM (Ordine_Variazioni INNER JOIN Tab_VariantiFisse ON Ordine_Variazioni.ID_Tipo_Variazione = Tab_VariantiFisse.ID ) INNER JOIN Tab_VariantiFisse_Gestione ON Ordine_Variazioni.ID_Tipo_Variazione = Tab_VariantiFisse_Gestione.IDTab WHERE Ordine_Variazioni.ID_Ordine = "
                            + _idordine + " AND Ordine_Variazioni.Riga_Ordine = " + BA.ObjectToString(riga.Get("RIGA"))
                            + " AND Ordine_Variazioni.SottoRiga_Ordine = 0 ";
                    crsVariazioni = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                            main_2._ssql.ExecQuery(queryVariantiFisse));
                    int ultimaVariante = crsVariazioni.getRowCount() - 1;
                    for (int j = 0; j <= ultimaVariante; j++) {
                        crsVariazioni.setPosition(j);
                        buffer = buffer + _get_cambiadimensionefont(32);
                        buffer = buffer + _get_indenta("     ");
                        buffer = buffer + _get_scrivitesto(crsVariazioni.GetString("Segno") + " " + utils._getdescelemento(ba,
                                crsVariazioni.GetLong("IDVarFiss"), "Tab_VariantiFisse", _idlinguastampante));
                    }
                    crsVariazioni.Close();
                } else {
                    // Ingredients are read in language 0. For one company id they print one per
                    // line with a dash; otherwise they are joined with ", " (for example "a, b,
                    // c") and wrapped at 24 characters minus the margin.
                    if (riga.Get("StampaIngrProd").equals(1)) {
                        String queryIngredienti = "SELECT   Tab_Ingredienti_Descrizioni.Descrizione FROM         Listino_Ingredienti LEFT OUTER JOIN  Tab_Ingredienti_Descrizioni ON Listino_Ingredienti.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab WHERE (Listino_Ingredienti.ID_Prodotto = "
                                + BA.ObjectToString(riga.Get("IDProd"))
                                + ") And (Tab_Ingredienti_Descrizioni.IDLingua = 0) ORDER BY Listino_Ingredienti.Riga ";
                        SQL.CursorWrapper crsIngredienti = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                main_2._ssql.ExecQuery(queryIngredienti));
                        if (crsIngredienti.getRowCount() > 0) {
                            buffer = buffer + _get_impostaallineamento(48);
                            buffer = buffer + _get_cambiadimensionefont(32);
                            int ultimoIngrediente = crsIngredienti.getRowCount() - 1;
                            String elencoIngredienti = "";
                            for (int j = 0; j <= ultimoIngrediente; j++) {
                                crsIngredienti.setPosition(j);
                                if (main_2._company_id.equals(BA.NumberToString(1131))) {
                                    buffer = buffer
                                            + _get_scrivitesto_senzatrim("   -" + crsIngredienti.GetString("Descrizione"));
                                    buffer = buffer + _get_scrivitesto("");
                                } else if (j != crsIngredienti.getRowCount() - 1) {
                                    elencoIngredienti = elencoIngredienti + utils._controllastringascontrino(ba,
                                            crsIngredienti.GetString("Descrizione") + ", ");
                                } else {
                                    elencoIngredienti = elencoIngredienti
                                            + utils._controllastringascontrino(ba, crsIngredienti.GetString("Descrizione"));
                                }
                            }
                            if (!main_2._company_id.equals(BA.NumberToString(1131))) {
                                String[] righeIngredienti = utils._ottienimultirigasmart(ba, elencoIngredienti, 24 - margineLeft);
                                int ultimaRigaIngredienti = righeIngredienti.length - 1;
                                for (int j = 0; j <= ultimaRigaIngredienti; j++) {
                                    buffer = buffer + _get_scrivitesto_senzatrim(rientro);
                                    buffer = buffer + _get_scrivitesto(righeIngredienti[j]);
                                }
                            }
                        }
                        crsIngredienti.Close();
                    }
                    // The correction highlight ends after the ingredients, so in this mode the
                    // ingredients share the highlighted background.
                    if (_bretifiche && evidenzia) {
                        buffer = buffer + _get_sfondonero(false);
                    }
                    // With contrast enabled, personalisations and variations are printed on the
                    // black background; it is switched off around each menu item's name and
                    // switched off for good after the menu items.
                    if (riga.Get("ContrastoVariazioni").equals(1)) {
                        buffer = buffer + _get_sfondonero(true);
                    }
                    // Personalisations are matched on the row number alone, so every sub-row of a
                    // row gets the same list; each one is printed as ">>alias<<" in the
                    // personalisation font.
                    String queryPersonalizzazioni = "SELECT Tab_PersProdotti_Descrizioni.Descrizione As ALIAS FROM (Ordine_Personalizzazioni INNER JOIN Tab_PersProdotti ON Ordine_Personalizzazioni.ID_Pers = Tab_PersProdotti.ID) INNER JOIN Tab_PersProdotti_Descrizioni ON Ordine_Personalizzazioni.ID_Pers = Tab_PersProdotti_Descrizioni.IDTab AND Tab_PersProdotti_Descrizioni.IDLingua = "
                            + BA.NumberToString(main_2._linguamate) + " WHERE Ordine_Personalizzazioni.ID_Ordine = " + _idordine
                            + " AND Ordine_Personalizzazioni.Riga_Ordine = " + BA.ObjectToString(riga.Get("RIGA"));
                    crsPersonalizzazioni = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                            main_2._ssql.ExecQuery(queryPersonalizzazioni));
                    int ultimaPersonalizzazione = crsPersonalizzazioni.getRowCount() - 1;
                    for (int j = 0; j <= ultimaPersonalizzazione; j++) {
                        crsPersonalizzazioni.setPosition(j);
                        buffer = buffer + _get_cambiadimensionefont(48);
                        buffer = buffer + _get_indenta("    ");
                        buffer = buffer + _get_cambiadimensionefont(8);
                        buffer = buffer + _get_scrivitesto_senzatrim(rientro);
                        buffer = buffer + _get_scrivitesto_senzainvio(">>");
                        buffer = buffer + _get_cambiadimensionefont(fontPers);
                        buffer = buffer + _get_scrivitesto_senzainvio(crsPersonalizzazioni.GetString("ALIAS"));
                        buffer = buffer + _get_cambiadimensionefont(8);
                        buffer = buffer + _get_scrivitesto("<<");
                    }
                    // Variations are matched on both row and sub-row and print as type followed by
                    // ingredient.
                    String queryVariazioni = "Select Tab_TipiVariazioni_Descrizioni.Descrizione As ALIAS, Tab_Ingredienti_Descrizioni.Descrizione As INGR FROM (Ordine_Variazioni INNER JOIN Tab_TipiVariazioni_Descrizioni ON Ordine_Variazioni.ID_Tipo_Variazione = Tab_TipiVariazioni_Descrizioni.IDTab AND Tab_TipiVariazioni_Descrizioni.IDLingua = "
                            + BA.NumberToString(main_2._linguamate)
                            + " ) INNER JOIN Tab_Ingredienti_Descrizioni ON Ordine_Variazioni.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab AND Tab_Ingredienti_Descrizioni.IDLingua = "
                            + BA.NumberToString(main_2._linguamate) + " WHERE Ordine_Variazioni.ID_Ordine = " + _idordine
                            + " AND Ordine_Variazioni.Riga_Ordine = " + BA.ObjectToString(riga.Get("RIGA"))
                            + " AND Ordine_Variazioni.SottoRiga_Ordine = " + BA.ObjectToString(riga.Get("SottoRiga"))
                            + " ";
                    crsVariazioni = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                            main_2._ssql.ExecQuery(queryVariazioni));
                    int ultimaVariazione = crsVariazioni.getRowCount() - 1;
                    for (int j = 0; j <= ultimaVariazione; j++) {
                        crsVariazioni.setPosition(j);
                        buffer = buffer + _get_cambiadimensionefont(fontVar);
                        buffer = buffer + _get_scrivitesto_senzatrim(rientro);
                        buffer = buffer + _get_scrivitesto(_controllastringascontrino(crsVariazioni.GetString("ALIAS") + " "
                                + crsVariazioni.GetString("INGR")));
                    }
                    // For example, form 'M' with RaggruppaInComanda 0 means the menu items already
                    // arrived as separate rows, so none are listed here; form 'M' with
                    // RaggruppaInComanda 1, or a product with no multi-flavour type, lists its
                    // items under the parent row.
                    SQL.CursorWrapper crsMultiGusto = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                            main_2._ssql.ExecQuery("SELECT Forma, RaggruppaInComanda FROM Tab_TipiMultiGusto_Gestione INNER JOIN Listino ON Listino.IDMultiGusto = Tab_TipiMultiGusto_Gestione.IDTab INNER JOIN Ordine_Det ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto WHERE Ordine_Det.ID_Ordine = "
                            + _idordine + " AND Ordine_Det.Riga = " + BA.ObjectToString(riga.Get("RIGA"))));
                    // ungrouped menus already come as their own rows from the query
                    boolean menuNonRaggruppato;
                    if (crsMultiGusto.getRowCount() != 0) {
                        crsMultiGusto.setPosition(0);
                        if ((crsMultiGusto.GetString("Forma").equals("A") || crsMultiGusto.GetString("Forma").equals("M"))
                                && crsMultiGusto.GetInt("RaggruppaInComanda") == 0) {
                            menuNonRaggruppato = true;
                        } else {
                            menuNonRaggruppato = false;
                        }
                    } else {
                        menuNonRaggruppato = false;
                    }
                    crsMultiGusto.Close();
                    if (!menuNonRaggruppato) {
                        // Each menu item is printed with a dash under its parent, then its
                        // ingredients when enabled, then its own variations.
                        SQL.CursorWrapper crsSottoProdotti = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                main_2._ssql.ExecQuery("Select Listino.ID_Prodotto AS IDProd, Ordine_RigheMultiple.Riga_Prodotto As SRIGA FROM (Ordine_RigheMultiple INNER JOIN Ordine_Det ON (Ordine_Det.ID_Ordine = Ordine_RigheMultiple.ID_Ordine) AND (Ordine_RigheMultiple.Riga_Ordine = Ordine_Det.Riga)) INNER JOIN Listino ON Ordine_RigheMultiple.ID_Prodotto = Listino.ID_Prodotto WHERE Ordine_Det.ID_Ordine = "
                                + _idordine + " AND Ordine_RigheMultiple.Riga_Ordine = " + BA.ObjectToString(riga.Get("RIGA"))));
                        int ultimoSottoProdotto = crsSottoProdotti.getRowCount() - 1;
                        for (int j = 0; j <= ultimoSottoProdotto; j++) {
                            crsSottoProdotti.setPosition(j);
                            if (riga.Get("ContrastoVariazioni").equals(1)) {
                                buffer = buffer + _get_sfondonero(false);
                            }
                            buffer = buffer + _get_cambiadimensionefont(fontDescr);
                            buffer = buffer + _get_scrivitesto_senzatrim(rientro);
                            buffer = buffer + _get_scrivitesto("   -" + utils._controllastringascontrino(ba,
                                    utils._getdescelemento(ba, crsSottoProdotti.GetLong("IDProd"), "Listino",
                                    _idlinguastampante)));
                            // Menu item ingredients are described in the printer language, while
                            // the main product's ingredients above use language 0.
                            if (riga.Get("StampaIngrProd").equals(1)) {
                                String queryIngredientiSotto = "SELECT   Listino_Ingredienti.ID_Ingrediente FROM         Listino_Ingredienti WHERE (Listino_Ingredienti.ID_Prodotto = "
                                        + BA.NumberToString(crsSottoProdotti.GetLong("IDProd"))
                                        + ") ORDER BY Listino_Ingredienti.Riga ";
                                SQL.CursorWrapper crsIngredientiSotto = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                        main_2._ssql.ExecQuery(queryIngredientiSotto));
                                buffer = buffer + _get_impostaallineamento(48);
                                buffer = buffer + _get_cambiadimensionefont(32);
                                int ultimoIngrediente = crsIngredientiSotto.getRowCount() - 1;
                                String elencoIngredienti = "";
                                for (int k = 0; k <= ultimoIngrediente; k++) {
                                    crsIngredientiSotto.setPosition(k);
                                    String descIngrediente = utils._getdescelemento(ba,
                                            crsIngredientiSotto.GetLong("ID_Ingrediente"), "Tab_Ingredienti",
                                            _idlinguastampante);
                                    if (main_2._company_id.equals(BA.NumberToString(1131))) {
                                        buffer = buffer + _get_scrivitesto_senzatrim("   -"
                                                + utils._controllastringascontrino(ba, descIngrediente));
                                        buffer = buffer + _get_scrivitesto("");
                                    } else {
                                        elencoIngredienti = k != crsIngredientiSotto.getRowCount() - 1
                                                ? elencoIngredienti
                                                + utils._controllastringascontrino(ba, descIngrediente) + ", "
                                                : elencoIngredienti
                                                + utils._controllastringascontrino(ba, descIngrediente);
                                    }
                                }
                                crsIngredientiSotto.Close();
                                if (!main_2._company_id.equals(BA.NumberToString(1131))) {
                                    String[] righeIngredienti = utils._ottienimultirigasmart(ba, elencoIngredienti,
                                            24 - margineLeft);
                                    int ultimaRigaIngredienti = righeIngredienti.length - 1;
                                    for (int k = 0; k <= ultimaRigaIngredienti; k++) {
                                        buffer = buffer + _get_scrivitesto_senzatrim(rientro);
                                        buffer = buffer + _get_scrivitesto(righeIngredienti[k]);
                                    }
                                }
                            }
                            if (riga.Get("ContrastoVariazioni").equals(1)) {
                                buffer = buffer + _get_sfondonero(true);
                            }
                            String queryVariazioniSotto = "Select Tab_TipiVariazioni_Descrizioni.Descrizione As ALIAS, Tab_Ingredienti_Descrizioni.Descrizione As INGR FROM (Ordine_Variazioni INNER JOIN Tab_TipiVariazioni_Descrizioni ON Ordine_Variazioni.ID_Tipo_Variazione = Tab_TipiVariazioni_Descrizioni.IDTab  AND Tab_TipiVariazioni_Descrizioni.IDLingua = "
                                    + BA.NumberToString(main_2._linguamate)
                                    + ") INNER JOIN Tab_Ingredienti_Descrizioni ON Ordine_Variazioni.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab AND Tab_Ingredienti_Descrizioni.IDLingua = "
                                    + BA.NumberToString(main_2._linguamate) + " WHERE Ordine_Variazioni.ID_Ordine = "
                                    + _idordine + " AND Ordine_Variazioni.Riga_Ordine = " + BA.ObjectToString(riga.Get("RIGA"))
                                    + " AND Ordine_Variazioni.SottoRiga_Ordine = "
                                    + BA.NumberToString(crsSottoProdotti.GetInt("SRIGA"));
                            // The variations cursor from the parent row is closed before the
                            // variable is reused for each menu item.
                            crsVariazioni.Close();
                            crsVariazioni = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery(queryVariazioniSotto));
                            int ultimaVariazioneSotto = crsVariazioni.getRowCount() - 1;
                            for (int k = 0; k <= ultimaVariazioneSotto; k++) {
                                crsVariazioni.setPosition(k);
                                buffer = buffer + _get_cambiadimensionefont(fontVar);
                                buffer = buffer + _get_scrivitesto_senzatrim(rientro + "     "
                                        + crsVariazioni.GetString("ALIAS") + " " + crsVariazioni.GetString("INGR"));
                                buffer = buffer + _get_scrivitesto("");
                            }
                        }
                        crsSottoProdotti.Close();
                    }
                    if (riga.Get("ContrastoVariazioni").equals(1)) {
                        buffer = buffer + _get_sfondonero(false);
                    }
                }
                // The note is printed after a translated "Note:" label in its own font.
                String note = _controllastringascontrino(BA.ObjectToString(riga.Get("NOTE")));
                if (note != null && !note.equals("")) {
                    buffer = buffer + _get_cambiadimensionefont(48);
                    buffer = buffer + _get_indenta("    ");
                    buffer = buffer + _get_cambiadimensionefont(8);
                    buffer = buffer
                            + _get_scrivitesto_senzainvio(utils._traduciparole(ba, "Note", _idlinguastampante) + ":");
                    buffer = buffer + _get_indenta(" ");
                    buffer = buffer + _get_cambiadimensionefont(40);
                    buffer = buffer + _get_scrivitesto(_controllastringascontrino(note));
                }
                // Grouped lines can merge several order rows, so the seats of all rows listed in
                // "Righe" are fetched; for example rows [3, 7] become "IN (3, 7)". Each seat
                // number is printed on the black background with a plain space between numbers.
                if (main_2._hassegnaposto) {
                    List righeOrdine = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) riga.Get("Righe"));
                    int ultimaRigaOrdine = righeOrdine.getSize() - 1;
                    String elencoRighe = "";
                    for (int j = 0; j <= ultimaRigaOrdine; j++) {
                        if (j != 0) {
                            elencoRighe = elencoRighe + ", ";
                        }
                        elencoRighe = elencoRighe + BA.ObjectToString(righeOrdine.Get(j));
                    }
                    SQL.CursorWrapper crsSegnaposti = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                            main_2._ssql.ExecQuery("SELECT NumeroPosto FROM Ordine_Segnaposti WHERE ID_Ordine = " + _idordine
                            + " AND Riga_Ordine IN (" + elencoRighe + ") ORDER BY NumeroPosto"));
                    if (crsSegnaposti.getRowCount() != 0) {
                        buffer = buffer + _get_sfondonero(false);
                        buffer = buffer + _get_cambiadimensionefont(0);
                        buffer = buffer + _get_scrivitesto_senzatrim("POSTO ");
                        buffer = buffer + _get_cambiadimensionefont(8);
                        int ultimoPosto = crsSegnaposti.getRowCount() - 1;
                        for (int j = 0; j <= ultimoPosto; j++) {
                            crsSegnaposti.setPosition(j);
                            if (j != 0) {
                                buffer = buffer + _get_sfondonero(false);
                                buffer = buffer + _get_scrivitesto_senzatrim(" ");
                            }
                            buffer = buffer + _get_sfondonero(true);
                            buffer = buffer + _get_scrivitesto_senzatrim(" "
                                    + BA.NumberToString(crsSegnaposti.GetInt("NumeroPosto")) + " ");
                        }
                        buffer = buffer + _get_scrivitesto("");
                        buffer = buffer + _get_sfondonero(false);
                    }
                    crsSegnaposti.Close();
                }
                // Cursors still open from this product's personalisation or variation steps are
                // closed before the next row.
                if (crsPersonalizzazioni != null && crsPersonalizzazioni.IsInitialized()) {
                    crsPersonalizzazioni.Close();
                }
                if (crsVariazioni != null && crsVariazioni.IsInitialized()) {
                    crsVariazioni.Close();
                }
                // Each product ends with a blank line at font code 0.
                buffer = buffer + _get_cambiadimensionefont(0);
                buffer = buffer + _get_scrivitesto("");
            }
        }
        // The closing totals use the same course-ticket condition as the product body and read
        // StampaTotali from the last row; unlike the per-section totals, they do not depend on
        // TCU.
        if (Common.Not(main_2._preparazordini && !_fullcomanda && main_2._stampariepilogouscite
                && !main_2._stampaprodottivaicon && _uscita > 0)) {
            if (riga.Get("StampaTotali").equals(1)) {
                buffer = buffer + _get_impostaallineamento(50);
                buffer = buffer + _get_cambiadimensionefont(24);
                buffer = buffer + _get_scrivitesto_senzatrim("Pz:  ");
                buffer = buffer + _get_cambiadimensionefont(56);
                buffer = buffer + _get_scrivitesto(BA.NumberToString(pezzi));
            }
            if (_stpprzcomande) {
                buffer = buffer + _get_impostaallineamento(50);
                buffer = buffer + _get_cambiadimensionefont(24);
                buffer = buffer + _get_scrivitesto_senzatrim("Totale:  ");
                buffer = buffer + _get_cambiadimensionefont(56);
                buffer = buffer + _get_scrivitesto(
                        utils._formattaprezzo(ba, BA.NumberToString(utils._round5up(ba, totaleComanda, 2))));
            }
        }
        String siglaEvasione;
        // The dispatch prefix comes from the last row's printer settings and may be replaced by
        // "U" in one mode below.
        if (riga.Get("SiglaEvasione") != null) {
            siglaEvasione = BA.ObjectToString(riga.Get("SiglaEvasione"));
        } else {
            siglaEvasione = "";
        }
        // By this point uscitaPrecedente equals the last row's OC, so the product and category
        // lists for the last course all refer to that same course.
        if (riga.Get("MostraConsDopoU0").equals(1) || BA.ObjectToNumber(riga.Get("OC")) > 0.0) {
            if (riga.Get("ConsConProd").equals(1)) {
                buffer = buffer + _get_daconsegnarecon(_idordine, BA.ObjectToLongNumber(riga.Get("IDStp")),
                        (int) BA.ObjectToNumber(riga.Get("OC")), "PRO", "CON");
            } else if (riga.Get("ConsConCat").equals(1)) {
                buffer = buffer + _get_daconsegnarecon(_idordine, BA.ObjectToLongNumber(riga.Get("IDStp")),
                        (int) BA.ObjectToNumber(riga.Get("OC")), "CAT", "CON");
            }
            if (riga.Get("MostraProdUscitePrec").equals(1)) {
                buffer = buffer + _get_daconsegnarecon(_idordine, BA.ObjectToLongNumber(riga.Get("IDStp")),
                        (int) Double.parseDouble(uscitaPrecedente), "PRO", "PRE");
            } else if (riga.Get("MostraCatUscitePrec").equals(1)) {
                buffer = buffer + _get_daconsegnarecon(_idordine, BA.ObjectToLongNumber(riga.Get("IDStp")),
                        (int) Double.parseDouble(uscitaPrecedente), "CAT", "PRE");
            }
            if (riga.Get("MostraProdUsciteSucc").equals(1)) {
                buffer = buffer + _get_daconsegnarecon(_idordine, BA.ObjectToLongNumber(riga.Get("IDStp")),
                        (int) Double.parseDouble(uscitaPrecedente), "PRO", "SUC");
            } else if (riga.Get("MostraCatUsciteSucc").equals(1)) {
                buffer = buffer + _get_daconsegnarecon(_idordine, BA.ObjectToLongNumber(riga.Get("IDStp")),
                        (int) Double.parseDouble(uscitaPrecedente), "CAT", "SUC");
            }
        }
        // The same 'RIE' summary as in the cut sections closes the whole ticket, here without the
        // text check on personalisations and variations.
        SQL.CursorWrapper crsRiepilogo = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT Ordine_Det.Qta, Ordine_Det.Descrizione, Ordine_Det.Riga FROM Ordine_Det INNER JOIN Listino_Stampanti ON Ordine_Det.ID_Prodotto = Listino_Stampanti.IDTab AND Ordine_Det.TipoRiga <> 'T' WHERE Ordine_Det.ID_Ordine = "
                + _idordine + " And Ordine_Det.Stampato = '0' AND Listino_Stampanti.IDStampante = "
                + BA.NumberToString(_idprinter) + " And Listino_Stampanti.Layout = 'RIE'"));
        if (crsRiepilogo.getRowCount() != 0) {
            buffer = buffer + _get_scrivitesto("");
            buffer = buffer + _get_impostaallineamento(48);
            buffer = buffer + _get_cambiadimensionefont(8);
            buffer = buffer + _get_scrivitesto("In preparazione anche:");
            int ultimoRiepilogo = crsRiepilogo.getRowCount() - 1;
            for (int j = 0; j <= ultimoRiepilogo; j++) {
                crsRiepilogo.setPosition(j);
                buffer = buffer + _get_cambiadimensionefont(32);
                buffer = buffer + _get_scrivitesto((utils._round5up(ba, crsRiepilogo.GetDouble("Qta").doubleValue(), 5)
                        % 1.0 == 0.0
                        ? BA.NumberToString((int) utils._round5up(ba, crsRiepilogo.GetDouble("Qta").doubleValue(), 5))
                        : BA.NumberToString(utils._round5up(ba, crsRiepilogo.GetDouble("Qta").doubleValue(), 5))) + "x "
                        + _controllastringascontrino(crsRiepilogo.GetString("Descrizione")));
                buffer = buffer + _get_cambiadimensionefont(0);
                String personalizzazioni = _get_listapersonalizzazioniriga((long) Double.parseDouble(_idordine),
                        crsRiepilogo.GetInt("Riga"));
                if (!personalizzazioni.equals("")) {
                    buffer = buffer + _get_scrivitesto_senzatrim("      ") + _get_scrivitesto(personalizzazioni);
                }
                String variazioni = _get_listavariazioniriga((long) Double.parseDouble(_idordine), crsRiepilogo.GetInt("Riga"));
                if (!variazioni.equals("")) {
                    buffer = buffer + _get_scrivitesto_senzatrim("      ") + _get_scrivitesto(variazioni);
                }
            }
            buffer = buffer + _get_scrivitesto("");
        }
        crsRiepilogo.Close();
        // A dispatch code is printed when order dispatch and its barcode are enabled, or in the
        // mode flagged _modsagraiol, or for one company id, except for the internal printer of
        // another company id.
        boolean barcodeEvasione = main_2._evasioneordini && main_2._stpbarcodeevasione;
        boolean completaCoda;
        if ((main_2._modsagraiol || main_2._company_id.equals(BA.NumberToString(2197)))
                && Common.Not(descStampante.equals("InnerPrinter") && main_2._company_id.equals(BA.NumberToString(2386)))
                || barcodeEvasione) {
            barcode generatoreBarcode = new barcode();
            generatoreBarcode._initialize(ba);
            // The plain order id is used unless that mode or company id applies without
            // _richiediidordine; then the terminal progressive number is put before the order id
            // formatted by _riempistringasx to 4 characters with "0".
            String idBarcode = !main_2._modsagraiol && !main_2._company_id.equals(BA.NumberToString(2197))
                    || main_2._richiediidordine ? _idordine
                    : BA.NumberToString(main_2._progressivoterminale) + _riempistringasx(_idordine, 4, "0");
            // That mode never leaves the prefix empty; elsewhere an empty prefix means no code is
            // printed.
            if (siglaEvasione.equals("") && main_2._modsagraiol) {
                siglaEvasione = "U";
            }
            if (!siglaEvasione.equals("")) {
                // The code joins prefix and id with a pipe, for example "U|37".
                String codice = siglaEvasione + "|" + idBarcode;
                // The ESCCASIO protocol receives the code inside numOrd tags and the tail is
                // printed in its shorter form.
                if (_protocollo.equals("ESCCASIO")) {
                    buffer = buffer + _get_scrivitesto("");
                    buffer = buffer + _get_cambiadimensionefont(0);
                    buffer = buffer + _get_impostafont(48);
                    buffer = buffer + _get_impostaallineamento(48);
                    buffer = buffer + _get_impostaallineamento(0);
                    buffer = buffer + "<numOrd>" + codice + "</numOrd>";
                    completaCoda = false;
                } else {
                    if (_protocollo.equals("ESCPOS")) {
                        buffer = buffer + _get_impostaallineamento(49);
                        buffer = buffer + _get_stampabarcodeescpos(codice);
                        buffer = buffer + _get_cambiadimensionefont(0);
                        buffer = buffer + _get_scrivitesto("BARCODE EVASIONE " + codice);
                    } else {
                        // Other protocols get a Code 128 bitmap stretched to twice its width at
                        // the same height, sent straight to the bitmap helper and not through the
                        // text buffer, followed by the code without the pipe ("U|37" prints
                        // "U37").
                        CanvasWrapper.BitmapWrapper bmpBarcode = generatoreBarcode._drawcode128(codice);
                        CanvasWrapper.BitmapWrapper bmpLargo = bmpBarcode.Resize(bmpBarcode.getWidth() * 2,
                                bmpBarcode.getHeight(), false);
                        _iminprintutil._printsinglebitmap(bmpLargo);
                        buffer = buffer + _get_impostaallineamento(49);
                        buffer = buffer + _get_cambiadimensionefont(0);
                        buffer = buffer + _get_scrivitesto(codice.replace("|", ""));
                    }
                    completaCoda = true;
                }
            } else {
                completaCoda = true;
            }
        } else {
            completaCoda = true;
        }
        // Closing timestamp of the ticket; the date and time formats are set again because the
        // previous section may have been closed in between.
        long adesso = DateTime.getNow();
        DateTime.setDateFormat("dd/MM/yyyy");
        DateTime.setTimeFormat("HH:mm");
        buffer = (main_2._company_id.equals(BA.NumberToString(2382)) ? buffer + _get_cambiadimensionefont(32)
                : buffer + _get_cambiadimensionefont(0)) + _get_impostaallineamento(50);
        buffer = buffer + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)) + DateTime.Date(adesso) + " "
                + DateTime.Time(adesso));
        buffer = buffer + _get_cambiadimensionefont(0);
        // Full tickets are marked at the bottom so they are not mistaken for course tickets.
        if (_fullcomanda) {
            buffer = buffer + _get_cambiadimensionefont(0);
            buffer = buffer + _get_impostaallineamento(49);
            buffer = buffer + _get_scrivitesto("");
            buffer = buffer + _get_scrivitesto("- COMANDA COMPLETA -");
        }
        // The tail uses the location text, the completion flag from the barcode step and the last
        // row's bottom margin.
        buffer = buffer + _get_stampacoda(stampaOperatore, aliasCoda, _sigloc, idOperatore, descStampante, completaCoda,
                (int) BA.ObjectToNumber(riga.Get("MargineBottom")));
        // The beep command, decided from the first row, goes at the very end of the text.
        String testoStampa = beep ? buffer + _get_beep() : buffer;
        // Only text-based protocols are spooled; IMINPRINT writes no file here.
        if (!_protocollo.equals("IMINPRINT")) {
            // Repeats the room lookup, this time only for the file name. Any matching room row
            // writes a file under the second printer's alias; Sost 1 also suppresses the file
            // under this printer's alias, while any other value lets both files be written.
            String querySostitutaFile = "SELECT     Tab_Stampanti_Sec.Alias AS AliasSost, Tab_Stampanti_Sale.Sostituisce AS Sost FROM     (((Tab_Stampanti AS Tab_Stampanti_pri\tINNER JOIN Tab_Stampanti_Sale ON Tab_Stampanti_pri.ID = Tab_Stampanti_Sale.IDTab ) INNER JOIN Tab_Stampanti As Tab_Stampanti_Sec ON Tab_Stampanti_Sale.IDSecondaStampante = Tab_Stampanti_Sec.ID) INNER JOIN Tab_Tavoli  ON Tab_Stampanti_Sale.IDSala = Tab_Tavoli.ID_Stanza ) INNER JOIN Ordine_Testa ON Tab_Tavoli.ID_Tavolo = Ordine_Testa.ID_Tavolo WHERE     (Tab_Stampanti_pri.ID = "
                    + BA.NumberToString(_idprinter) + ") AND (Ordine_Testa.ID_Ordine = " + _idordine + ") ";
            SQL.CursorWrapper crsSostitutaFile = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery(querySostitutaFile));
            // the spool file is named after the second printer when the room redirects this printer
            boolean sostituita;
            if (crsSostitutaFile.getRowCount() != 0) {
                crsSostitutaFile.setPosition(0);
                sostituita = crsSostitutaFile.GetInt("Sost") == 1;
                // Names are the current time down to milliseconds, an underscore, the alias and
                // ".txt", so two tickets for the same alias in the same millisecond would share a
                // name.
                DateTime.setDateFormat("yyyyMMddHHmmssSSS");
                String nomeFile = DateTime.Date(DateTime.getNow()) + "_" + crsSostitutaFile.GetString("AliasSost") + ".txt";
                // Files go into the PRINT folder under the spooler's target directory.
                File.WriteString(printspooler._targetdir + "/PRINT", nomeFile, testoStampa);
                Common.LogImpl("438405687", "HO CREATO STAMPA " + _idordine + " " + nomeFile, -65281);
                if (main_2._company_id.equals(BA.NumberToString(2240))) {
                    utils._printlog(ba, "GENERATO FILE REIND " + nomeFile + " ORDINE " + _idordine + descTavolo);
                }
            } else {
                sostituita = false;
            }
            crsSostitutaFile.Close();
            SQL.CursorWrapper crsKiosk = null;
            try {
                // For one company id and four fixed aliases, paid kiosk orders are checked; any
                // exception here is logged and swallowed, leaving sostituita as it was.
                if (main_2._company_id.equals(BA.NumberToString(1120))
                        && (_aliasprinter.equals("MAT") || _aliasprinter.equals("BIBITE")
                        || _aliasprinter.equals("KIN") || _aliasprinter.equals("FRITTELLE"))) {
                    crsKiosk = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                            main_2._ssql.ExecQuery("SELECT ID_Ordine_Web, Tipo_Operatore, Pagato FROM Ordine_Testa WHERE ID_Ordine = "
                            + _idordine));
                    if (crsKiosk.getRowCount() != 0) {
                        crsKiosk.setPosition(0);
                        // paid kiosk orders whose web id starts with 3 or 4 get no spool file of their own
                        if (crsKiosk.GetString("Tipo_Operatore").equals("K") && crsKiosk.GetString("Pagato").equals("S")) {
                            String prefissoWeb = crsKiosk.GetString("ID_Ordine_Web").substring(0, 1);
                            if (prefissoWeb.equals("3") || prefissoWeb.equals("4")) {
                                // Setting the flag suppresses the file under this printer's own
                                // alias.
                                sostituita = true;
                                DateTime.setDateFormat("yyyyMMddHHmmssSSS");
                                DateTime.Date(DateTime.getNow());
                            }
                        }
                    }
                    crsKiosk.Close();
                }
            } catch (Exception e) {
                ba.setLastException(e);
                Common.LogImpl("438405718", BA.ObjectToString(Common.LastException(ba)), 0);
                if (crsKiosk != null && crsKiosk.IsInitialized()) {
                    crsKiosk.Close();
                }
            }
            // The normal case: one file named after this printer's alias, written unless a
            // substitute or the kiosk rule took its place.
            if (Common.Not(sostituita)) {
                DateTime.setDateFormat("yyyyMMddHHmmssSSS");
                String nomeFile = DateTime.Date(DateTime.getNow()) + "_" + _aliasprinter + ".txt";
                File.WriteString(printspooler._targetdir + "/PRINT", nomeFile, testoStampa);
                if (main_2._company_id.equals(BA.NumberToString(2240))) {
                    utils._printlog(ba, "GENERATO FILE " + nomeFile + " ORDINE " + _idordine + descTavolo);
                }
            }
        }
        // Both flags are cleared so the next call on this instance starts from false; the early
        // returns happen before either flag is set.
        _ragerifuguali = false;
        _comandosingolovaiconsenzaprodotti = false;
        return "";
    }
}
