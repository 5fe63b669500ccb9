/*
 * Builds the pre-bill for one order as a single string of printer text and hands it to a print
 * spooler by writing it as a file. Its inputs are static state on main_2 (the open database,
 * company and point-of-sale ids, feature flags and the arrays of lines to be paid) plus the
 * instance fields, which must be set before the call. The method reads, in order, the header
 * entity, the order head, account and table, each line to be paid with its variations and
 * sub-products, the covers and the operator. It appends each helper's returned fragment to one
 * string while it sums the total. For the IMINPRINT protocol the logo and barcode go straight to
 * the printer helper as bitmaps, and the text file is written only for other protocols.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

/**
 * Holds per-printer settings in public fields that _generapreconti reads but never sets, so the
 * caller must fill them in before generating a pre-bill.
 */
public class print extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Compared with "IMINPRINT", "ESCPOS" and "ESCCASIO" to choose direct bitmap printing, an
     * ESC/POS barcode with logo and drawer tags, or a numOrd tag; any other value gets only the
     * common text and the page cut.
     */
    public String _protocollo = "";
    /**
     * Appended after the timestamp in the spool file name, so pre-bills meant for different
     * printers get distinct file names.
     */
    public String _aliasprinter = "";
    /**
     * User id looked up in Archivio_Utenti for the "Operatore" line; when no user row matches,
     * that line is left out.
     */
    public long _utenteinstampa_id = 0L;
    /**
     * Must be set whenever _protocollo is "IMINPRINT", because that path calls it directly for the
     * text width, the logo and the barcode bitmap.
     */
    public iminprintutils _iminprintutil = null;
    /**
     * Language id passed to the translation helper for labels such as CONTO, Ordine and TOTALE;
     * descriptions of personalizations and variations use main_2._linguamate instead.
     */
    public long _idlinguastampante = 0L;

    // Builds the pre-bill ("preconto") for an order and sends it to the print spooler
    public String _generapreconti(String idOrdine, long idFiscalita) throws Exception {
        // Line-feed character (code 10), used as an explicit line break inside the printed
        // strings.
        String acapo = BA.ObjectToString(Common.Chr(10));
        int larghezzaRiga;
        // Width of the dashed separator: 21 for EPSOT, 28 for AURES, and 0 for any other printer
        // type, passed unchanged to _riempistringa for both separator lines.
        if (main_2._tipostampante.equals("EPSOT")) {
            larghezzaRiga = 21;
        } else if (main_2._tipostampante.equals("AURES")) {
            larghezzaRiga = 28;
        } else {
            larghezzaRiga = 0;
        }
        // On IMINPRINT only the D1 model gets a text width of 360 before anything is printed;
        // other models keep the helper's current width.
        if (_protocollo.equals("IMINPRINT") && Phone.getModel().equals("D1")) {
            _iminprintutil._settextwidth(360);
        }
        barcode generatoreBarcode = null;
        // The logo is printed only when logo.png exists in internal storage, resized to 175 by 75
        // dip with the aspect ratio kept (last argument true). It is sent to the printer at once,
        // ahead of all the text.
        if (_protocollo.equals("IMINPRINT") && File.Exists(File.getDirInternal(), "logo.png")) {
            CanvasWrapper.BitmapWrapper logo = Common.LoadBitmapResize(File.getDirInternal(), "logo.png",
                    Common.DipToCurrent(175), Common.DipToCurrent(75), true);
            generatoreBarcode = new barcode();
            generatoreBarcode._initialize(this.ba);
            _iminprintutil._printsinglebitmap(logo);
        }
        // From here testo accumulates the whole document, so the order of these concatenations is
        // the order of the printed output.
        String testo = "" + _get_impostafont(49);
        testo = testo + _get_impostaallineamento(49);

        // Header with the fiscal owner's data, or the point of sale's data as a fallback
        if (main_2._stampaintsupreconti) {
            // The first lookup wants the company's entity flagged as fiscal owner whose id equals
            // idFiscalita.
            SQL.CursorWrapper intestazione = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery("SELECT RagioneSociale, Indirizzo, Citta, Cap, Provincia, PartitaIva, Telefono, Cellulare FROM Anagrafica_EntitaContabili WHERE IDAzienda = "
                    + main_2._company_id + " AND (IntestatarioFiscale = 1) AND ID = " + BA.NumberToString(idFiscalita)));
            // With no fiscal-owner row, that cursor is closed before the variable is reassigned,
            // and the point-of-sale entity is used instead. The single Close after the block only
            // releases whichever cursor is current at that point.
            if (intestazione.getRowCount() == 0) {
                intestazione.Close();
                intestazione = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                        main_2._ssql.ExecQuery("SELECT RagioneSociale, Indirizzo, Citta, Cap, Provincia, PartitaIva, Telefono, Cellulare FROM Anagrafica_EntitaContabili WHERE PuntoVendita = '1' AND ID = "
                        + BA.NumberToString(main_2._idpuntovendita)));
            }
            // If both queries come back empty, no header lines are printed, but the cursor is
            // still closed below.
            if (intestazione.getRowCount() != 0) {
                intestazione.setPosition(0);
                if (intestazione.GetString("RagioneSociale") != null) {
                    testo = testo + _get_cambiadimensionefont(24);
                    // The company name is cleaned for the receipt, then split by the helper with a
                    // width of 30, and each resulting piece is written as its own line.
                    String[] righeRagioneSociale = utils._ottienimultirigasmart(this.ba,
                            utils._controllastringascontrino(this.ba, intestazione.GetString("RagioneSociale")), 30);
                    for (int indice = 0; indice <= righeRagioneSociale.length - 1; indice++) {
                        testo = testo + _get_scrivitesto(righeRagioneSociale[indice]);
                    }
                }
                // For the company whose id string matches 2399, the font is not reset, so the
                // address block keeps the size set for the company name.
                if (!main_2._company_id.equals(BA.NumberToString(2399))) {
                    testo = testo + _get_cambiadimensionefont(0);
                }
                if (intestazione.GetString("Indirizzo") != null) {
                    testo = testo + _get_scrivitesto(utils._controllastringascontrino(this.ba, intestazione.GetString("Indirizzo")));
                }
                if (intestazione.GetString("Cap") != null) {
                    // Cap and Citta use the no-trim writer so that the spaces added around the
                    // city are kept; Provincia follows in parentheses.
                    testo = testo + _get_scrivitesto_senzatrim(intestazione.GetString("Cap"));
                }
                if (intestazione.GetString("Citta") != null) {
                    testo = testo + _get_scrivitesto_senzatrim(" "
                            + utils._controllastringascontrino(this.ba, intestazione.GetString("Citta")) + " ");
                }
                if (intestazione.GetString("Provincia") != null) {
                    testo = testo + _get_scrivitesto("("
                            + utils._controllastringascontrino(this.ba, intestazione.GetString("Provincia")) + ")");
                }
                if (intestazione.GetString("PartitaIva") != null) {
                    testo = testo + _get_scrivitesto("P.IVA "
                            + utils._controllastringascontrino(this.ba, intestazione.GetString("PartitaIva")));
                }
                // Telefono wins. Cellulare is used only when Telefono is null or empty, and the
                // "Tel." line is skipped when neither has a value.
                String telefono;
                if (intestazione.GetString("Telefono") != null) {
                    telefono = intestazione.GetString("Telefono");
                } else {
                    telefono = "";
                }
                if (telefono.equals("") && intestazione.GetString("Cellulare") != null) {
                    telefono = intestazione.GetString("Cellulare");
                }
                if (!telefono.equals("")) {
                    testo = testo + _get_scrivitesto("Tel. " + utils._controllastringascontrino(this.ba, telefono));
                }
                // An empty line closes the header block.
                testo = testo + _get_scrivitesto("");
            }
            intestazione.Close();
        }

        // Reference person for orders without table and account
        SQL.CursorWrapper ordine = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT ID_Tavolo, IDConto, PersonaRif FROM Ordine_Testa WHERE ID_Ordine = " + idOrdine));
        // The "Rif:" line is printed only for an order with neither a table nor an account (both
        // ids 0) and a PersonaRif that is not empty.
        if (ordine.getRowCount() != 0) {
            ordine.setPosition(0);
            if (ordine.GetLong("ID_Tavolo").longValue() == 0L && ordine.GetLong("IDConto").longValue() == 0L
                    && ordine.GetString("PersonaRif") != null && !ordine.GetString("PersonaRif").equals("")) {
                testo = testo + _get_impostaallineamento(49);
                testo = testo + _get_cambiadimensionefont(32);
                testo = testo + _get_scrivitesto("");
                testo = testo + _get_scrivitesto("Rif: "
                        + utils._controllastringascontrino(this.ba, ordine.GetString("PersonaRif")));
            }
        }
        ordine.Close();
        testo = testo + _get_cambiadimensionefont(20);
        testo = testo + _get_scrivitesto(_riempistringa("", larghezzaRiga, "-"));
        // The optional title prints only when it has non-blank text; the check trims it, but the
        // printed value is the untrimmed one.
        if (!main_2._titolostampapreconto.trim().equals("")) {
            testo = testo + _get_cambiadimensionefont(60);
            testo = testo + _get_scrivitesto(utils._controllastringascontrino(this.ba, main_2._titolostampapreconto));
        }
        // The notice prints when the licence code contains "NFR", framed by carriage returns (code
        // 13) with a line feed after the text.
        if (main_2._codicecanone.contains("NFR")) {
            testo = testo + _get_cambiadimensionefont(8);
            testo = testo + _get_scrivitesto_senzatrim(BA.ObjectToString(Common.Chr(13))
                    + "- LICENZA NON DESTINATA ALLA VENDITA -" + acapo
                    + BA.ObjectToString(Common.Chr(13)));
        }
        // The UNION returns the order's own account with Ord 1 and the accounts linked to the
        // order's table with Ord 2. ORDER BY Ord puts the order's own account first, and only the
        // first row is ever printed.
        SQL.CursorWrapper conti = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT 1 AS Ord, Tab_Conti.NomeConto AS NomeConto FROM Ordine_Testa INNER JOIN Tab_Conti ON Ordine_Testa.IDConto = Tab_Conti.ID WHERE Ordine_Testa.ID_Ordine = "
                + idOrdine
                + " UNION SELECT 2 AS Ord, Tab_Conti.NomeConto AS NomeConto FROM Tab_Tavoli INNER JOIN Ordine_Testa ON Tab_Tavoli.ID_Tavolo = Ordine_Testa.ID_Tavolo INNER JOIN Tab_Conti ON Tab_Tavoli.ID_Tavolo = Tab_Conti.ID_Tavolo_Collegato WHERE Ordine_Testa.ID_Ordine = "
                + idOrdine + " ORDER BY Ord"));
        if (conti.getRowCount() != 0) {
            conti.setPosition(0);
            testo = testo + _get_cambiadimensionefont(32);
            // The account name is labelled CONTO unless any of the three flags is set, in which
            // case the same name is labelled CAMERA.
            if (!main_2._hasasa && !main_2._hasida && !main_2._deschotelpercnt) {
                testo = testo + _get_scrivitesto(utils._traduciparole(this.ba, "CONTO", _idlinguastampante) + " "
                        + conti.GetString("NomeConto"));
            } else {
                testo = testo + _get_scrivitesto(utils._traduciparole(this.ba, "CAMERA", _idlinguastampante) + " "
                        + conti.GetString("NomeConto"));
            }
        }
        conti.Close();
        testo = testo + _get_cambiadimensionefont(14);
        SQL.CursorWrapper tavolo = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT Tab_Tavoli.Numero_Tavolo As TAV FROM Tab_Tavoli INNER JOIN Ordine_Testa ON Tab_Tavoli.ID_Tavolo = Ordine_Testa.ID_Tavolo WHERE Ordine_Testa.ID_Ordine = "
                + idOrdine));
        // Both branches print the point-of-sale id followed by the padded order id; with a table
        // found, the table label and number are added. The padding count passed is 7 minus the id
        // length, e.g. "42" gives 5.
        if (tavolo.getRowCount() > 0) {
            tavolo.setPosition(0);
            testo = testo + _get_scrivitesto(utils._traduciparole(this.ba, "Ordine", _idlinguastampante) + " "
                    + BA.NumberToString(main_2._idpuntovendita) + _riempistringasx(idOrdine, 7 - idOrdine.length(), "0") + "  -  "
                    + main_2._strtav_ + " " + tavolo.GetString("TAV"));
        } else {
            testo = testo + _get_scrivitesto(utils._traduciparole(this.ba, "Ordine", _idlinguastampante) + " "
                    + BA.NumberToString(main_2._idpuntovendita) + _riempistringasx(idOrdine, 7 - idOrdine.length(), "0"));
        }
        tavolo.Close();
        testo = testo + _get_cambiadimensionefont(20);
        testo = testo + _get_scrivitesto(_riempistringa("", larghezzaRiga, "-"));
        testo = testo + _get_cambiadimensionefont(14);
        testo = testo + _get_impostaallineamento(50);
        testo = testo + _get_scrivitesto("EURO" + acapo);

        // Order lines to be paid
        double totale = 0.0;
        // _a_paga_riga, _a_paga_qnta and _a_paga_idfs are read at the same index, so the other two
        // must be at least as long as the first. With an empty array no item lines print and
        // totale stays 0 until the covers.
        for (int indiceRiga = 0; indiceRiga <= main_2._a_paga_riga.length - 1; indiceRiga++) {
            // A line is included when multi-fiscality is off, when idFiscalita is 0, or when the
            // line's fiscal id equals idFiscalita. This lets one order produce a separate pre-bill
            // per fiscal owner.
            if (!main_2._multifiscalita_attiva || idFiscalita == 0L || main_2._a_paga_idfs[indiceRiga] == idFiscalita) {
                String queryRiga = "SELECT Ordine_Det.Descrizione As PROD, Ordine_Det.Qta As QUANT , Ordine_Det.Prezzo As PREZ,  Ordine_Det.Riga As Rig, Ordine_Det.TipoRiga AS Tipo, Ordine_Det.ID_Prodotto AS IDProd ,Ordine_Det.ScontoV AS ScontoV, Ordine_Det.ScontoP AS ScontoP FROM (Ordine_Det INNER JOIN Ordine_Testa ON Ordine_Det.ID_Ordine = Ordine_Testa.ID_Ordine) WHERE Ordine_Testa.ID_Ordine = "
                        + idOrdine + " AND Ordine_det.Riga = " + BA.NumberToString(main_2._a_paga_riga[indiceRiga]);
                SQL.CursorWrapper riga = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                        main_2._ssql.ExecQuery(queryRiga));
                // A row number with no matching Ordine_Det row prints nothing and adds nothing to
                // the total.
                if (riga.getRowCount() != 0) {
                    testo = testo + _get_impostaallineamento(48);
                    riga.setPosition(0);
                    String suffissoVariazioni;
                    // In "Fissa" mode only the "+Variaz." marker is appended, and only when the
                    // line's variations have a non-zero value. In "Alias" mode each
                    // personalization and variation is listed under the line instead. The quantity
                    // comes from the pay array, not from the QUANT column.
                    if (main_2._descrvariazscontrino.equals("Fissa") && utils._calcolavalorevariazioni(this.ba, idOrdine,
                            BA.NumberToString(main_2._a_paga_riga[indiceRiga]), 0, true) != 0.0) {
                        suffissoVariazioni = "+Variaz.";
                    } else {
                        suffissoVariazioni = "";
                    }
                    testo = testo + _get_scrivitesto(BA.NumberToString(main_2._a_paga_qnta[indiceRiga]) + "x "
                            + _controllastringascontrino(riga.GetString("PROD")) + suffissoVariazioni);
                    if (main_2._descrvariazscontrino.equals("Alias")) {
                        // Personalization aliases for this order line, in the device language;
                        // each becomes an indented line at font 0.
                        String queryPersonalizzazioni = "SELECT Tab_PersProdotti_Descrizioni.Descrizione As ALIAS FROM (Ordine_Personalizzazioni INNER JOIN Tab_PersProdotti ON Ordine_Personalizzazioni.ID_Pers = Tab_PersProdotti.ID) INNER JOIN Tab_PersProdotti_Descrizioni ON Ordine_Personalizzazioni.ID_Pers = Tab_PersProdotti_Descrizioni.IDTab AND Tab_PersProdotti_Descrizioni.IDLingua = "
                                + BA.NumberToString(main_2._linguamate) + " WHERE Ordine_Personalizzazioni.ID_Ordine = "
                                + idOrdine + " AND Ordine_Personalizzazioni.Riga_Ordine = "
                                + BA.NumberToString(main_2._a_paga_riga[indiceRiga]);
                        SQL.CursorWrapper personalizzazioni = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                main_2._ssql.ExecQuery(queryPersonalizzazioni));
                        for (int indice = 0; indice <= personalizzazioni.getRowCount() - 1; indice++) {
                            personalizzazioni.setPosition(indice);
                            testo = testo + _get_cambiadimensionefont(0);
                            testo = testo + _get_scrivitesto_senzatrim("   ");
                            testo = testo + _get_scrivitesto_senzatrim(personalizzazioni.GetString("ALIAS"));
                            testo = testo + _get_scrivitesto("");
                        }
                        personalizzazioni.Close();
                        // SottoRiga_Ordine = 0 limits this query to variations on the main
                        // product; variations of each sub-product are read per sub-row further
                        // down.
                        String queryVariazioni = "Select Tab_TipiVariazioni_Descrizioni.Descrizione As ALIAS, Tab_Ingredienti_Descrizioni.Descrizione As INGR FROM (Ordine_Variazioni INNER JOIN Tab_TipiVariazioni_Descrizioni ON Ordine_Variazioni.ID_Tipo_Variazione = Tab_TipiVariazioni_Descrizioni.IDTab AND Tab_TipiVariazioni_Descrizioni.IDLingua = "
                                + BA.NumberToString(main_2._linguamate)
                                + " ) INNER JOIN Tab_Ingredienti_Descrizioni ON Ordine_Variazioni.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab AND Tab_Ingredienti_Descrizioni.IDLingua = "
                                + BA.NumberToString(main_2._linguamate) + " WHERE Ordine_Variazioni.ID_Ordine = " + idOrdine
                                + " AND Ordine_Variazioni.Riga_Ordine = " + BA.NumberToString(main_2._a_paga_riga[indiceRiga])
                                + " AND Ordine_Variazioni.SottoRiga_Ordine = 0 ";
                        SQL.CursorWrapper variazioni = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                main_2._ssql.ExecQuery(queryVariazioni));
                        for (int indice = 0; indice <= variazioni.getRowCount() - 1; indice++) {
                            variazioni.setPosition(indice);
                            testo = testo + _get_cambiadimensionefont(0);
                            testo = testo + _get_scrivitesto_senzatrim("   ");
                            testo = testo + _get_scrivitesto_senzatrim(_controllastringascontrino(variazioni.GetString("ALIAS")
                                    + " " + variazioni.GetString("INGR")));
                            testo = testo + _get_scrivitesto("");
                        }
                        variazioni.Close();
                    }
                    // Sub-products of multiple lines
                    SQL.CursorWrapper sottoProdotti = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                            main_2._ssql.ExecQuery("Select Ordine_RigheMultiple.ID_Prodotto AS IDSottoProd, Ordine_RigheMultiple.Riga_Prodotto As SRIGA FROM Ordine_RigheMultiple WHERE Ordine_RigheMultiple.ID_Ordine = "
                            + idOrdine + " AND Ordine_RigheMultiple.Riga_Ordine = "
                            + BA.NumberToString(main_2._a_paga_riga[indiceRiga])));
                    // Each sub-product of a multiple line prints behind a dash with its Listino
                    // description in the printer language, whatever the description mode.
                    for (int indice = 0; indice <= sottoProdotti.getRowCount() - 1; indice++) {
                        sottoProdotti.setPosition(indice);
                        testo = testo + _get_cambiadimensionefont(8);
                        testo = testo + _get_scrivitesto_senzatrim("   -");
                        testo = testo + _get_scrivitesto(utils._controllastringascontrino(this.ba,
                                utils._getdescelemento(this.ba, sottoProdotti.GetLong("IDSottoProd"), "Listino",
                                _idlinguastampante)));
                        if (main_2._descrvariazscontrino.equals("Alias")) {
                            // This is the same variation query as for the main line, filtered on
                            // the sub-product's SRIGA and indented one space deeper.
                            String queryVariazioniSottoRiga = "Select Tab_TipiVariazioni_Descrizioni.Descrizione As ALIAS, Tab_Ingredienti_Descrizioni.Descrizione As INGR FROM (Ordine_Variazioni INNER JOIN Tab_TipiVariazioni_Descrizioni ON Ordine_Variazioni.ID_Tipo_Variazione = Tab_TipiVariazioni_Descrizioni.IDTab AND Tab_TipiVariazioni_Descrizioni.IDLingua = "
                                    + BA.NumberToString(main_2._linguamate)
                                    + " ) INNER JOIN Tab_Ingredienti_Descrizioni ON Ordine_Variazioni.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab AND Tab_Ingredienti_Descrizioni.IDLingua = "
                                    + BA.NumberToString(main_2._linguamate) + " WHERE Ordine_Variazioni.ID_Ordine = "
                                    + idOrdine + " AND Ordine_Variazioni.Riga_Ordine = "
                                    + BA.NumberToString(main_2._a_paga_riga[indiceRiga])
                                    + " AND Ordine_Variazioni.SottoRiga_Ordine = "
                                    + BA.NumberToString(sottoProdotti.GetInt("SRIGA")) + " ";
                            SQL.CursorWrapper variazioniSottoRiga = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery(queryVariazioniSottoRiga));
                            for (int indiceVariazione = 0; indiceVariazione <= variazioniSottoRiga.getRowCount() - 1; indiceVariazione++) {
                                variazioniSottoRiga.setPosition(indiceVariazione);
                                testo = testo + _get_cambiadimensionefont(0);
                                testo = testo + _get_scrivitesto_senzatrim("    ");
                                testo = testo + _get_scrivitesto_senzatrim(_controllastringascontrino(variazioniSottoRiga.GetString("ALIAS")
                                        + " " + variazioniSottoRiga.GetString("INGR")));
                                testo = testo + _get_scrivitesto("");
                            }
                            variazioniSottoRiga.Close();
                        }
                    }
                    sottoProdotti.Close();
                    // Products of an "all you can eat" menu category are not charged
                    boolean menuAyce;
                    // Only product lines (Tipo "L") with a positive product id are checked, and
                    // only when all-you-can-eat is enabled. A product with no category row counts
                    // as outside the menu and is charged.
                    if (riga.GetString("Tipo").equals("L") && riga.GetLong("IDProd") > 0L && main_2._ayce) {
                        SQL.CursorWrapper categoria = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                main_2._ssql.ExecQuery("SELECT Tab_Categorie_Gestione.Menu_AYCE AS mAYCE FROM Listino INNER JOIN Tab_Categorie_Gestione ON Listino.ID_Categoria = Tab_Categorie_Gestione.IDTab AND Listino.IDSottoCategoria = Tab_Categorie_Gestione.IDSottoCat WHERE Listino.ID_Prodotto = "
                                + BA.NumberToString(riga.GetLong("IDProd")) + " "));
                        if (categoria.getRowCount() != 0) {
                            categoria.setPosition(0);
                            menuAyce = categoria.GetInt("mAYCE") == 1;
                        } else {
                            menuAyce = false;
                        }
                        categoria.Close();
                    } else {
                        menuAyce = false;
                    }
                    double totaleRiga;
                    if (!menuAyce) {
                        // Unit amount from the helper, which receives the order id parsed through
                        // a double to an int. idOrdine must therefore be numeric, or parseDouble
                        // throws and the exception leaves the method.
                        totaleRiga = utils._calcolatotalerigaordine(this.ba, (int) Double.parseDouble(idOrdine),
                                riga.GetInt("Rig"));
                    } else {
                        totaleRiga = 0.0;
                    }
                    testo = testo + _get_impostaallineamento(50);
                    // The printed amount is quantity times unit amount with 2 decimals, e.g. 2 x
                    // 4.50 prints 9.00; an all-you-can-eat item prints 0.00.
                    testo = testo + _get_scrivitesto(utils._formattaprezzo(this.ba,
                            Common.NumberFormat(main_2._a_paga_qnta[indiceRiga] * totaleRiga, 0, 2)));
                    // The value discount is rounded to 2 decimals and drives both the printed
                    // discount and the total. The percentage only shapes the label, and a discount
                    // line prints only when the value is non-zero.
                    double scontoValore = utils._round5up(this.ba, riga.GetDouble("ScontoV"), 2);
                    double scontoPercentuale = riga.GetDouble("ScontoP");
                    if (scontoValore != 0.0) {
                        // A whole percentage prints as an integer, e.g. 10.0 gives "10%". A
                        // fractional one is rounded to 2 decimals and formatted, e.g. 12.5. With
                        // no percentage the label is empty and only "SCONTO " prints.
                        String etichettaSconto = scontoPercentuale != 0.0
                                ? scontoPercentuale % 1.0 == 0.0 ? BA.NumberToString(Common.Round(scontoPercentuale)) + "%"
                                : utils._formattaprezzo(this.ba,
                                BA.NumberToString(utils._round5up(this.ba, scontoPercentuale, 2))) + "%" : "";
                        testo = testo + _get_impostaallineamento(48);
                        testo = testo + _get_scrivitesto("SCONTO " + etichettaSconto);
                        testo = testo + _get_impostaallineamento(50);
                        testo = testo + _get_scrivitesto(utils._formattaprezzo(this.ba, BA.NumberToString(0.0 - scontoValore)));
                    }
                    // Example: quantity 2, unit 4.50 and discount 1.00 add 8.00. The discount is
                    // subtracted once per line, not once per unit.
                    totale = totale + main_2._a_paga_qnta[indiceRiga] * totaleRiga - scontoValore;
                }
                riga.Close();
            }
        }

        // Cover charge
        if (main_2._ncoperti_in_conto > 0 && main_2._gestionecoperti.equals("F")
                && (main_2._ditta_intfiscrepartocoperto == idFiscalita || idFiscalita == 0L || !main_2._multifiscalita_attiva)) {
            // Covers are billed here only when there is at least one, the management mode is "F",
            // and the cover department belongs to this fiscal owner or no owner filtering applies.
            // This is the same three-way rule as for the lines.
            testo = testo + _get_impostaallineamento(48);
            testo = testo + _get_scrivitesto(BA.NumberToString(main_2._ncoperti_in_conto) + "x "
                    + utils._traduciparole(this.ba, main_2._descrizionecoperti, _idlinguastampante));
            testo = testo + _get_impostaallineamento(50);
            // Gross cover amount, e.g. 3 covers at 2.00 print 6.00.
            double importoCoperti = (double) main_2._ncoperti_in_conto * main_2._prezzocoperto;
            testo = testo + _get_scrivitesto(utils._formattaprezzo(this.ba, Common.NumberFormat(importoCoperti, 0, 2)));
            if (main_2._percscontocoperti > 0.0) {
                // Both results are computed from the gross before importoCoperti is overwritten.
                // With 10% on 6.00, the discount is 0.60 and the net is 5.40; 6.00 and -0.60 are
                // printed, and only 5.40 is added to totale.
                double scontoCoperti = utils._round5up(this.ba, main_2._percscontocoperti * importoCoperti / 100.0, 2);
                importoCoperti = utils._round5up(this.ba, importoCoperti - main_2._percscontocoperti * importoCoperti / 100.0, 2);
                String etichettaSconto = main_2._percscontocoperti % 1.0 == 0.0
                        ? BA.NumberToString(Common.Round(main_2._percscontocoperti)) + "%"
                        : utils._formattaprezzo(this.ba,
                        BA.NumberToString(utils._round5up(this.ba, main_2._percscontocoperti, 2))) + "%";
                testo = testo + _get_impostaallineamento(48);
                testo = testo + _get_scrivitesto("SCONTO " + etichettaSconto);
                testo = testo + _get_impostaallineamento(50);
                testo = testo + _get_scrivitesto(utils._formattaprezzo(this.ba,
                        BA.NumberToString(0.0 - scontoCoperti)));
            }
            totale += importoCoperti;
        }
        testo = testo + _get_impostaallineamento(50);
        // A global euro discount first prints the gross total, then the discount, and is then
        // subtracted. E.g. a gross of 20.00 and a discount of 2.50 give a printed total of 17.50.
        if (main_2._sconto_e > 0.0) {
            testo = testo + _get_cambiadimensionefont(16);
            testo = testo + _get_scrivitesto(utils._formattaprezzo(this.ba,
                    acapo + utils._traduciparole(this.ba, "TOTALE", _idlinguastampante)
                    + " LORDO                       " + Common.NumberFormat(totale, 0, 2))
                    + acapo);
            testo = testo + _get_scrivitesto("SCONTO -" + BA.NumberToString(utils._round5up(this.ba, main_2._sconto_e, 2)));
            totale -= main_2._sconto_e;
        }
        testo = testo + _get_cambiadimensionefont(24);
        testo = testo + _get_scrivitesto(acapo + "------------");
        testo = testo + _get_scrivitesto(utils._traduciparole(this.ba, "TOTALE", _idlinguastampante)
                + " EURO                        " + utils._formattaprezzo(this.ba, Common.NumberFormat(totale, 0, 2)));
        testo = testo + _get_scrivitesto("------------" + acapo);
        testo = testo + _get_impostaallineamento(49);
        testo = testo + _get_cambiadimensionefont(16);
        // The closing message prints only when it has non-blank text, with a line break before and
        // after it.
        if (!main_2._testo_codamessaggio.trim().equals("")) {
            testo = testo + _get_impostaallineamento(49);
            testo = testo + _get_scrivitesto(acapo);
            testo = testo + _get_scrivitesto(main_2._testo_codamessaggio);
            testo = testo + _get_scrivitesto(acapo);
        }
        // The operator line is taken from the alias of the user id held in _utenteinstampa_id.
        SQL.CursorWrapper operatore = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT Alias FROM Archivio_Utenti WHERE ID = "
                + BA.NumberToString(_utenteinstampa_id)));
        if (operatore.getRowCount() != 0) {
            operatore.setPosition(0);
            testo = testo + _get_impostaallineamento(48);
            testo = testo + _get_cambiadimensionefont(0);
            testo = testo + _get_scrivitesto(acapo);
            testo = testo + _get_scrivitesto("Operatore " + operatore.GetString("Alias"));
        }
        operatore.Close();
        // Stays true unless the ESCCASIO barcode branch replaces the page cut with its numOrd tag.
        boolean tagliaPagina = true;
        // Fields for the guest to charge the bill to the room
        if (main_2._infocamerareport) {
            // Room-charge form with underlined blanks for name, surname, room and signature,
            // written with the no-send and no-trim variants so that labels and blanks share lines.
            testo = testo + _get_impostaallineamento(48);
            testo = testo + _get_cambiadimensionefont(40);
            testo = testo + _get_scrivitesto_senzainvio("_ _ _ _ _ _ _ _ _ _ _ ");
            testo = testo + _get_cambiadimensionefont(8);
            testo = testo + _get_scrivitesto(acapo);
            testo = testo + _get_scrivitesto(acapo);
            testo = testo + _get_scrivitesto(acapo);
            testo = testo + _get_scrivitesto_senzainvio("Nome: ");
            testo = testo + _get_cambiadimensionefont(8);
            testo = testo + _get_scrivitesto_senzainvio("_______________");
            testo = testo + _get_scrivitesto_senzatrim(" Cognome: ");
            testo = testo + _get_cambiadimensionefont(8);
            testo = testo + _get_scrivitesto_senzainvio("________________");
            testo = testo + _get_cambiadimensionefont(8);
            testo = testo + _get_scrivitesto(acapo);
            testo = testo + _get_scrivitesto(acapo);
            testo = testo + _get_scrivitesto(acapo);
            testo = testo + _get_scrivitesto_senzainvio("Camera: ");
            testo = testo + _get_cambiadimensionefont(8);
            testo = testo + _get_scrivitesto_senzainvio("________");
            testo = testo + _get_scrivitesto_senzatrim(" Firma:");
            testo = testo + _get_cambiadimensionefont(8);
            testo = testo + _get_scrivitesto("_________________________");
            testo = testo + _get_scrivitesto(acapo);
            testo = testo + _get_impostaallineamento(48);
        }
        // For the company whose id string matches 3215, a per-person total is added: totale
        // divided by the covers, rounded to 2 decimals, e.g. 17.50 over 2 covers gives 8.75. The
        // cover count is checked to be above 0, so the divisor is never zero.
        if (main_2._company_id.equals(BA.NumberToString(3215)) && main_2._ncoperti_in_conto > 0) {
            testo = testo + _get_cambiadimensionefont(0);
            testo = testo + _get_impostaallineamento(50);
            testo = testo + _get_scrivitesto(acapo + "------------");
            String etichettaPerPersona = utils._traduciparole(this.ba, "TOT. EURO PER PERSONA", _idlinguastampante);
            double numeroCoperti = main_2._ncoperti_in_conto;
            testo = testo + _get_scrivitesto(etichettaPerPersona + "              "
                    + utils._formattaprezzo(this.ba, BA.NumberToString(utils._round5up(this.ba, totale / numeroCoperti, 2))));
        }
        // One timestamp serves both the time and date lines. The DateTime formats are
        // process-wide, and the date format is changed again below for the file name and left that
        // way.
        long adesso = DateTime.getNow();
        DateTime.setDateFormat("dd/MM/yyyy");
        DateTime.setTimeFormat("HH:mm");
        testo = testo + _get_cambiadimensionefont(0);
        testo = testo + _get_impostaallineamento(50);
        testo = testo + _get_scrivitesto(acapo + DateTime.Time(adesso));
        testo = testo + _get_scrivitesto(DateTime.Date(adesso));
        // Call number for order pickup
        if ((main_2._evasioneordini && main_2._modsagraiol) || main_2._company_id.equals(BA.NumberToString(2197))) {
            int numeroCassa = main_2._progressivoterminale;
            testo = testo + _get_impostaallineamento(48);
            testo = testo + _get_scrivitesto(acapo);
            testo = testo + _get_scrivitesto(acapo + "\t-----------------------------------------------");
            testo = testo + _get_scrivitesto(acapo);
            testo = testo + _get_impostaallineamento(49);
            testo = testo + _get_scrivitesto(acapo + "IL TUO NUMERO DI CHIAMATA E'");
            testo = testo + _get_cambiadimensionefont(16);
            testo = testo + _get_scrivitesto(acapo + BA.NumberToString(numeroCassa) + "/" + idOrdine);
            testo = testo + _get_cambiadimensionefont(0);
            testo = testo + _get_scrivitesto(acapo + "CASSA: " + BA.NumberToString(numeroCassa) + "    "
                    + utils._traduciparole(this.ba, "ORDINE", _idlinguastampante) + ": " + idOrdine);
        } else {
            int numeroCassa = main_2._idpuntovendita;
        }
        // Order fulfilment barcode
        if (main_2._evasioneordini && main_2._stpbarcodeevasione) {
            String codiceEvasione = "X|" + idOrdine;
            if (!_protocollo.equals("IMINPRINT")) {
                testo = testo + _get_scrivitesto("");
                testo = testo + _get_cambiadimensionefont(0);
                testo = testo + _get_impostafont(48);
                testo = testo + _get_impostaallineamento(48);
                testo = testo + _get_impostaallineamento(0);
                // ESCCASIO gets the code inside a numOrd tag and no page cut. ESCPOS gets the
                // helper's barcode sequence plus a readable caption. Other non-IMINPRINT protocols
                // get only the font and alignment settings.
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
                // On IMINPRINT a Code 128 bitmap is drawn, doubled in width with its height
                // unchanged, and printed at once. The caption drops the bar, so "X|42" reads
                // "X42". Any failure is logged and the pre-bill goes on without the barcode.
                try {
                    generatoreBarcode = new barcode();
                    generatoreBarcode._initialize(this.ba);
                    CanvasWrapper.BitmapWrapper immagineCodice = generatoreBarcode._drawcode128(codiceEvasione);
                    CanvasWrapper.BitmapWrapper immagineAllargata = immagineCodice.Resize(immagineCodice.getWidth() * 2,
                            immagineCodice.getHeight(), false);
                    _iminprintutil._printsinglebitmap(immagineAllargata);
                    testo = testo + _get_impostaallineamento(49);
                    testo = testo + _get_cambiadimensionefont(0);
                    testo = testo + _get_scrivitesto(codiceEvasione.replace("|", ""));
                } catch (Exception e) {
                    this.ba.setLastException(e);
                    Common.LogImpl("437945890", BA.ObjectToString(Common.LastException(this.ba)), 0);
                }
            }
        }
        // The logo tag is added only for ESCPOS, and after the page cut so is the drawer tag.
        if (_protocollo.equals("ESCPOS")) {
            testo = testo + "<logo>";
        }
        testo = testo + _get_impostalunghezzapagina(5);
        if (tagliaPagina) {
            testo = testo + _get_tagliapagina();
        }
        if (_protocollo.equals("ESCPOS")) {
            testo = testo + _get_apricassetto();
        }
        // The spooler picks up the file from its PRINT folder
        DateTime.setDateFormat("yyyyMMddHHmmssSSS");
        // The name is the current time to the millisecond in yyyyMMddHHmmssSSS form, then "_", the
        // printer alias and ".txt".
        String nomeFile = DateTime.Date(DateTime.getNow()) + "_" + _aliasprinter + ".txt";
        // For IMINPRINT nothing is written, because its logo and barcode went straight to the
        // printer helper. Any other protocol gets the whole text written into the spooler's PRINT
        // folder. The method always returns the empty string.
        if (!_protocollo.equals("IMINPRINT")) {
            File.WriteString(printspooler._targetdir + "/PRINT", nomeFile, testo);
        }
        return "";
    }
}
