/*
 * Builds the kitchen order ticket text for one printer from an order stored in the local SQL
 * database, and writes it as a .txt file into the print spooler's PRINT folder. The single method
 * first reads the order head, this printer's font settings and the company print flags. It then
 * runs one UNION query of four row sources and walks the rows, appending printer commands built by
 * the class's _get_* helpers; course headers, the rows, totals, an optional fulfilment barcode and
 * the tail are added in that order. The instance fields must be set before the call, since they
 * decide every branch. Shared settings and the database handle are read from main_2. The method
 * returns an empty string on every path, so its only output is the spooler file, or the barcode
 * bitmap sent directly through _iminprintutil.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;
import java.util.Arrays;

public class print extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Database ID of the printer. It selects the font settings, the price-list printer links, the
     * fulfilment code prefix and the room substitute printer.
     */
    public long _idprinter = 0L;
    /**
     * Output protocol. ESCCASIO and ESCPOS choose how the barcode is written and any other value
     * prints it as a bitmap. IMINPRINT suppresses the extra line feed after each row and the
     * writing of the spool file.
     */
    public String _protocollo = "";
    /**
     * Alias compared with each row's AliasSTP to tell this printer's own rows from rows of other
     * printers. It is also the suffix of the spool file name.
     */
    public String _aliasprinter = "";
    /**
     * Written to the log when printing is skipped, and printed in the ticket header when the Casio
     * customisation is on.
     */
    public String _descprinter = "";
    public String _indirizzoip = "";
    /**
     * Compared with INNER_SUNMI, INNER_XONXOFF and INNER_IMIN to recognise built-in printers,
     * which are exempt from the local-address check.
     */
    public String _modello = "";
    /**
     * When true, per-line prices and block totals are printed, and the description column loses 3
     * characters to make room for the price.
     */
    public boolean _stpprzcomande = false;
    /**
     * Used only to send the fulfilment barcode bitmap directly, for protocols other than ESCCASIO
     * and ESCPOS. It must be set before the call if that path can be reached.
     */
    public iminprintutils _iminprintutil = null;
    /**
     * Language used for translated labels (table, notes, rectification), course descriptions, menu
     * sub-items and fixed variants.
     */
    public long _idlinguastampante = 0L;

    /**
     * The result is returned as an empty string on every path; the real output is the file written
     * at the end. _ident is the order ID as text and _referenza is an optional reference line.
     * _sringascontrinofinale is passed to the tail. _suuscita is the course number to print, _due
     * adds a rectification banner, and _params is not read here.
     */
    public String _generacomandacompleta(String _ident, String _referenza, String _sringascontrinofinale, int _suuscita, boolean _due, List _params) throws Exception {
        // The raw ID text is kept for the fulfilment barcode, because _ident is rewritten on the
        // next line.
        String _idordine = _ident;
        // The ID is parsed as a double and converted back to text, so every SQL string below
        // receives a plain number. A non-numeric ID throws here, before any query runs.
        _ident = BA.NumberToString(Double.parseDouble(_ident));
        // a network printer left on the local address has nothing to print
        if (!_modello.equals("INNER_SUNMI") && !_modello.equals("INNER_XONXOFF") && !_modello.equals("INNER_IMIN")
                && _indirizzoip.equals("127.0.0.1")) {
            Common.LogImpl("438141958", "Non genero stampa " + _descprinter, 0);
            return "";
        }
        // The order head supplies the operator, the web order number, the table number and the
        // covers still unpaid (Coperti minus CopertiPagati).
        new SQL.CursorWrapper();
        SQL.CursorWrapper _crstesta = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT Ordine_Testa.ID_Operatore AS ID_Operatore, Ordine_Testa.ID_Ordine_Web AS ID_Ordine_Web, Tab_Tavoli.Numero_Tavolo AS Numero_Tavolo, (Ordine_Testa.Coperti - Ordine_Testa.CopertiPagati) AS Coperti FROM Ordine_Testa LEFT JOIN Tab_Tavoli ON Ordine_Testa.ID_Tavolo = Tab_Tavoli.ID_Tavolo WHERE Ordine_Testa.ID_Ordine = "
                + _ident));
        long _idordineweb;
        long _idoperatore;
        double _totale;
        String _desctavolo;
        // If the order head is missing, every value falls back to zero or empty and the ticket is
        // still produced.
        if (_crstesta.getRowCount() != 0) {
            _crstesta.setPosition(0);
            _idoperatore = _crstesta.GetLong("ID_Operatore");
            _idordineweb = _crstesta.GetLong("ID_Ordine_Web");
            // With cover charging set to F, the running total starts at covers × cover price. For
            // example, 3 covers at 2.00 gives 6.00. Because the total is reset after each printed
            // block total, this amount lands in the first block only.
            if (main_2._gestionecoperti.equals("F")) {
                double _coperti = _crstesta.GetInt("Coperti");
                double _prezzocoperto = main_2._prezzocoperto;
                _totale = _coperti * _prezzocoperto;
            } else {
                _totale = 0.0;
            }
            // The table label goes only into the log lines written for one company at the end; it
            // is never printed on the ticket.
            if (_crstesta.GetString("Numero_Tavolo") != null) {
                _desctavolo = " " + utils._traduciparole(ba, "TAVOLO", _idlinguastampante) + " "
                        + _crstesta.GetString("Numero_Tavolo");
            } else {
                _desctavolo = "";
            }
        } else {
            _desctavolo = "";
            _totale = 0.0;
            _idoperatore = 0L;
            _idordineweb = 0L;
        }
        _crstesta.Close();
        new SQL.CursorWrapper();
        // Reads this printer's description and the font size and bold settings, taking
        // descriptions in the back-office language or with no language, for the current company.
        SQL.CursorWrapper _crsstampante = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT Tab_Stampanti_Descrizioni.Descrizione AS DESC, Tab_Stampanti_Gestione.DimFontDescr AS DimFontDescr, Tab_Stampanti_Gestione.DimFontVar AS DimFontVar, Tab_Stampanti_Gestione.DimFontPers AS DimFontPers, Tab_Stampanti_Gestione.FontDescrBold AS FontDescrBold, Tab_Stampanti_Gestione.FontVarBold AS FontVarBold, Tab_Stampanti_Gestione.FontPersBold AS FontPersBold FROM Tab_Stampanti INNER JOIN Tab_Stampanti_Descrizioni ON Tab_Stampanti.ID = Tab_Stampanti_Descrizioni.IDTab  AND (Tab_Stampanti_Descrizioni.IDLingua = "
                + BA.NumberToString(backoffice._linguabackoffice)
                + " OR Tab_Stampanti_Descrizioni.IDLingua IS NULL) INNER JOIN Tab_Stampanti_Gestione ON Tab_Stampanti.ID = Tab_Stampanti_Gestione.IDTab WHERE  Tab_Stampanti.IDAzienda = "
                + main_2._company_id + " AND Tab_Stampanti.ID = " + BA.NumberToString(_idprinter) + " "));
        int _dimfontvar;
        int _dimfontpers;
        int _fontvarbold;
        int _fontpersbold;
        String _descstampante;
        if (_crsstampante.getRowCount() != 0) {
            _crsstampante.setPosition(0);
            _descstampante = _crsstampante.GetString("DESC");
            // Sizes outside 1 to 4 fall back to 2. For example, 7 becomes 2, 0 becomes 2, and 3
            // stays 3.
            _dimfontvar = _crsstampante.GetInt("DimFontVar") > 0 && _crsstampante.GetInt("DimFontVar") < 5
                    ? _crsstampante.GetInt("DimFontVar") : 2;
            _dimfontpers = _crsstampante.GetInt("DimFontPers") > 0 && _crsstampante.GetInt("DimFontPers") < 5
                    ? _crsstampante.GetInt("DimFontPers") : 2;
            _fontvarbold = _crsstampante.GetInt("FontVarBold");
            _fontpersbold = _crsstampante.GetInt("FontPersBold");
        } else {
            // With no settings row, both size values take the default of 2 and both bold values
            // are 0.
            _descstampante = "";
            _dimfontvar = 2;
            _dimfontpers = 2;
            _fontvarbold = 0;
            _fontpersbold = 0;
        }
        _crsstampante.Close();
        // The size and bold values are merged into a single code for _get_cambiadimensionefont.
        // The variations code and the personalisations code are later passed to that helper.
        int _dimtestovar = _calcoladimensionetesto(_dimfontvar, _fontvarbold);
        int _dimtestopers = _calcoladimensionetesto(_dimfontpers, _fontpersbold);
        new SQL.CursorWrapper();
        new SQL.CursorWrapper();
        // The company flags come back as numbers turned into text ("1", "0"). All three are empty
        // when the company has no flag row, so none of them equals "1".
        SQL.CursorWrapper _crsflag = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT StampaNrSala, StampaOperatore, StampaStampante FROM Flag_azienda WHERE IDAzienda = "
                + main_2._company_id));
        String _stampastampante;
        String _stampanrsala;
        String _stampaoperatore;
        if (_crsflag.getRowCount() != 0) {
            _crsflag.setPosition(0);
            _stampanrsala = BA.NumberToString(_crsflag.GetInt("StampaNrSala"));
            _stampaoperatore = BA.NumberToString(_crsflag.GetInt("StampaOperatore"));
            _stampastampante = BA.NumberToString(_crsflag.GetInt("StampaStampante"));
        } else {
            _stampastampante = "";
            _stampanrsala = "";
            _stampaoperatore = "";
        }
        _crsflag.Close();
        String _aliasstampa;
        // The printer alias is passed to the tail only when the StampaStampante flag is 1;
        // otherwise the tail receives an empty alias.
        if (_stampastampante.equals(BA.NumberToString(1))) {
            _aliasstampa = _aliasprinter;
        } else {
            _aliasstampa = "";
        }
        // filter on the delivery course when orders are prepared by course
        String _filtrouscitadet;
        String _filtrouscitamulti;
        // Without order preparation no course filter is applied, and rows of every course are
        // collected. With the immediate first course on, course 1 and anything lower print
        // together. For example, _suuscita 1 gives OrdineConsegna <= 1 and _suuscita 3 gives = 3.
        // Otherwise _suuscita 0 gives <= 0 and 2 gives = 2.
        if (main_2._preparazordini) {
            if (main_2._uscita1immediata) {
                if (_suuscita <= 1) {
                    _filtrouscitadet = " AND Ordine_Det.OrdineConsegna <= 1 ";
                    _filtrouscitamulti = " AND Ordine_RigheMultiple.OrdineConsegna <= 1 ";
                } else {
                    _filtrouscitadet = " AND Ordine_Det.OrdineConsegna = " + BA.NumberToString(_suuscita) + " ";
                    _filtrouscitamulti = " AND Ordine_RigheMultiple.OrdineConsegna = " + BA.NumberToString(_suuscita) + " ";
                }
            } else if (_suuscita <= 0) {
                _filtrouscitadet = " AND Ordine_Det.OrdineConsegna <= 0 ";
                _filtrouscitamulti = " AND Ordine_RigheMultiple.OrdineConsegna <= 0 ";
            } else {
                _filtrouscitadet = " AND Ordine_Det.OrdineConsegna = " + BA.NumberToString(_suuscita) + " ";
                _filtrouscitamulti = " AND Ordine_RigheMultiple.OrdineConsegna = " + BA.NumberToString(_suuscita) + " ";
            }
        } else {
            _filtrouscitadet = "";
            _filtrouscitamulti = "";
        }
        // Source 1 holds rows linked to this printer through Listino_Stampanti with layout STD.
        // Only unprinted lines that are not type T and whose Acconto is not 2 are included.
        String _qrylistinostampanti = " SELECT 1 AS OrdineQRY, Ordine_Det.Riga AS RIGA, Ordine_Det.Descrizione AS Prod, Ordine_Det.Qta AS Quant, Ordine_Det.ID_Ordine, Ordine_Det.OrdineConsegna AS OC, Ordine_Det.TipoRiga AS TipoRiga, Tab_Stampanti_Gestione.TagliaCambioUscita AS TCU, Ordine_Det.NoteRiga as NOTE, Ordine_Det.ID_Prodotto AS IDProd, Tab_Stampanti_Gestione.MostraDaConsCon As ConsConProd, Tab_Stampanti_Gestione.MostraDaConsConCat As ConsConCat, Listino_Stampanti.IDStampante As IDStp, Tab_Stampanti.Alias as AliasSTP, Listino.ID_Categoria AS ID_Categoria, Tab_Stampanti_Gestione.StampaIngrProd AS StampaIngrProd, Ordine_Det.Prezzo AS Prezzo, Tab_Stampanti_Gestione.MostraConsDopoU0 AS MostraConsDopoU0, Tab_Stampanti_Gestione.ContrastoVariazioni AS ContrastoVariazioni, Tab_Stampanti_Gestione.BeepAttivo AS BeepAttivo, Tab_stampanti_Gestione.MargineTop AS MargineTop, Tab_stampanti_Gestione.MargineBottom AS MargineBottom, Tab_stampanti_Gestione.MargineLeft AS MargineLeft, Tab_stampanti_Gestione.StampaTotali AS StampaTotali, Tab_Stampanti_Gestione.IDLinguaStampa as IDLinguaStampa, 0 as TipoMenu, 0 as SottoRiga FROM Ordine_Det INNER JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto INNER JOIN Listino_Stampanti ON Ordine_Det.ID_Prodotto = Listino_Stampanti.IDTab AND Ordine_Det.TipoRiga <> 'T' INNER JOIN Tab_Stampanti_Gestione ON Listino_Stampanti.IDStampante = Tab_Stampanti_Gestione.IDTab INNER JOIN Tab_Stampanti ON Tab_Stampanti_Gestione.IDTab = Tab_Stampanti.ID WHERE Ordine_Det.ID_Ordine = "
                + _ident
                + " AND Ordine_Det.Stampato = '0' AND (Ordine_Det.Acconto <> 2 OR Ordine_Det.Acconto IS NULL) AND Listino_Stampanti.IDStampante = "
                + BA.NumberToString(_idprinter) + " AND Listino_Stampanti.Layout = 'STD' " + _filtrouscitadet;
        // Source 2 holds rows routed through the product's default printer (Listino.ID_Stampante),
        // for any printer. Its ORDER BY sits at the end of the combined UNION text, and the loop
        // relies on rows arriving grouped by course to detect course changes.
        String _qrylistino = "SELECT  2 AS OrdineQRY, Ordine_Det.Riga AS RIGA, Ordine_Det.Descrizione AS Prod, Ordine_Det.Qta AS Quant, Ordine_Det.ID_Ordine, Ordine_Det.OrdineConsegna AS OC, Ordine_Det.TipoRiga AS TipoRiga, Tab_Stampanti_Gestione.TagliaCambioUscita AS TCU, Ordine_det.NoteRiga as NOTE, Ordine_Det.ID_Prodotto AS IDProd, Tab_Stampanti_Gestione.MostraDaConsCon As ConsConProd, Tab_Stampanti_Gestione.MostraDaConsConCat As ConsConCat, Tab_Stampanti.ID As IDStp,Tab_Stampanti.Alias as AliasSTP, Listino.ID_Categoria , Tab_Stampanti_Gestione.StampaIngrProd AS StampaIngrProd, Ordine_Det.Prezzo AS Prezzo, Tab_Stampanti_Gestione.MostraConsDopoU0 AS MostraConsDopoU0, Tab_Stampanti_Gestione.ContrastoVariazioni AS ContrastoVariazioni, Tab_Stampanti_Gestione.BeepAttivo AS BeepAttivo,Tab_stampanti_Gestione.MargineTop AS MargineTop,Tab_stampanti_Gestione.MargineBottom AS MargineBottom,Tab_stampanti_Gestione.MargineLeft AS MargineLeft, Tab_stampanti_Gestione.StampaTotali AS StampaTotali,Tab_Stampanti_Gestione.IDLinguaStampa as IDLinguaStampa, 0 as TipoMenu, 0 as SottoRiga  FROM         Ordine_Det INNER JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' INNER JOIN Tab_Stampanti ON Listino.ID_Stampante = Tab_Stampanti.ID INNER JOIN Tab_Stampanti_Gestione ON Tab_Stampanti.ID = Tab_Stampanti_Gestione.IDTab WHERE     Ordine_Det.ID_Ordine = "
                + _ident + " AND (Ordine_Det.Stampato = '0') " + _filtrouscitadet
                + "AND (Ordine_Det.Acconto <> 2 OR Ordine_Det.Acconto IS NULL) ORDER BY Ordine_Det.OrdineConsegna, Ordine_Det.Riga, SottoRiga, Listino.ID_Categoria ";
        // Source 4 holds the component rows of menu products whose type has Forma M or A and is
        // not grouped on the ticket. They are marked TipoMenu 1, carry the component's row as
        // SottoRiga, and are filtered on the component's own course and printed flag.
        String _qryrighemultiple = "SELECT     4 AS OrdineQRY, Ordine_Det.Riga AS RIGA, Ordine_Det.Descrizione AS Prod, Ordine_Det.Qta AS Quant, Ordine_Det.ID_Ordine, Ordine_RigheMultiple.OrdineConsegna AS OC, Ordine_Det.TipoRiga AS TipoRiga, Tab_Stampanti_Gestione.TagliaCambioUscita AS TCU, Ordine_det.NoteRiga as NOTE, Ordine_RigheMultiple.ID_Prodotto AS IDProd, Tab_Stampanti_Gestione.MostraDaConsCon as ConsConProd, Tab_Stampanti_Gestione.MostraDaConsConCat as ConsConCat, Tab_Stampanti.ID as IDStp,Tab_Stampanti.Alias as AliasSTP, '0' as ID_Categoria, Tab_Stampanti_Gestione.StampaIngrProd AS StampaIngrProd, Ordine_Det.Prezzo AS Prezzo, Tab_Stampanti_Gestione.MostraConsDopoU0 AS MostraConsDopoU0, Tab_Stampanti_Gestione.ContrastoVariazioni AS ContrastoVariazioni, Tab_Stampanti_Gestione.BeepAttivo AS BeepAttivo,Tab_stampanti_Gestione.MargineTop AS MargineTop,Tab_stampanti_Gestione.MargineBottom AS MargineBottom,Tab_stampanti_Gestione.MargineLeft AS MargineLeft, Tab_stampanti_Gestione.StampaTotali AS StampaTotali,Tab_Stampanti_Gestione.IDLinguaStampa as IDLinguaStampa, 1 as TipoMenu, Ordine_RigheMultiple.Riga_Prodotto AS SottoRiga FROM         Ordine_Det INNER JOIN Ordine_RigheMultiple ON Ordine_Det.ID_Ordine = Ordine_RigheMultiple.ID_Ordine AND Ordine_Det.Riga = Ordine_RigheMultiple.Riga_Ordine INNER JOIN Listino ON Ordine_RigheMultiple.ID_Prodotto = Listino.ID_Prodotto INNER JOIN Tab_Stampanti ON Listino.ID_Stampante = Tab_Stampanti.ID INNER JOIN Tab_Stampanti_Gestione ON Tab_Stampanti.ID = Tab_Stampanti_Gestione.IDTab INNER JOIN Listino As LstMenu ON Ordine_Det.ID_Prodotto = LstMenu.ID_Prodotto INNER JOIN Tab_TipiMultiGusto_Gestione ON LstMenu.IDMultiGusto = Tab_TipiMultiGusto_Gestione.IDTab WHERE     Ordine_Det.ID_Ordine = "
                + _ident + " And (Ordine_RigheMultiple.Stampato = '0') " + _filtrouscitamulti
                + "AND (Tab_TipiMultiGusto_Gestione.Forma = 'M' OR Tab_TipiMultiGusto_Gestione.Forma = 'A') AND (Tab_TipiMultiGusto_Gestione.RaggruppaInComanda = '0' ) AND (Ordine_Det.Acconto <> 2 OR Ordine_Det.Acconto IS NULL) ";
        // Source 3 holds free lines, which may name up to five printers. The four sources are then
        // joined with UNION. Rows from different sources differ in OrdineQRY, so the same order
        // line can come back more than once; _righestampate removes such repeats below.
        String _qryrighe = "SELECT     3 AS OrdineQRY, Ordine_Det.Riga AS RIGA, Ordine_Det.Descrizione AS Prod, Ordine_Det.Qta AS Quant, Ordine_Det.ID_Ordine, Ordine_Det.OrdineConsegna AS OC, Ordine_Det.TipoRiga AS TipoRiga, Tab_Stampanti_Gestione.TagliaCambioUscita AS TCU, Ordine_det.NoteRiga as NOTE, Ordine_Det.ID_Prodotto AS IDProd, Tab_Stampanti_Gestione.MostraDaConsCon as ConsConProd, Tab_Stampanti_Gestione.MostraDaConsConCat as ConsConCat, Tab_Stampanti.ID as IDStp,Tab_Stampanti.Alias as AliasSTP, '0' as ID_Categoria, Tab_Stampanti_Gestione.StampaIngrProd AS StampaIngrProd, Ordine_Det.Prezzo AS Prezzo, Tab_Stampanti_Gestione.MostraConsDopoU0 AS MostraConsDopoU0, Tab_Stampanti_Gestione.ContrastoVariazioni AS ContrastoVariazioni, Tab_Stampanti_Gestione.BeepAttivo AS BeepAttivo,Tab_stampanti_Gestione.MargineTop AS MargineTop,Tab_stampanti_Gestione.MargineBottom AS MargineBottom,Tab_stampanti_Gestione.MargineLeft AS MargineLeft, Tab_stampanti_Gestione.StampaTotali AS StampaTotali,Tab_Stampanti_Gestione.IDLinguaStampa as IDLinguaStampa, 0 as TipoMenu, 0 as SottoRiga FROM         Ordine_Det INNER JOIN Ordine_RigheLibere ON Ordine_Det.ID_Ordine = Ordine_RigheLibere.ID_Ordine AND Ordine_Det.Riga = Ordine_RigheLibere.Riga_Ordine INNER JOIN Tab_Stampanti ON Ordine_RigheLibere.IDStampante = Tab_Stampanti.ID OR Ordine_RigheLibere.IDStampante2 = Tab_Stampanti.ID OR Ordine_RigheLibere.IDStampante3 = Tab_Stampanti.ID OR Ordine_RigheLibere.IDStampante4 = Tab_Stampanti.ID OR Ordine_RigheLibere.IDStampante5 = Tab_Stampanti.ID INNER JOIN Tab_Stampanti_Gestione ON Tab_Stampanti.ID = Tab_Stampanti_Gestione.IDTab WHERE     Ordine_Det.ID_Ordine = "
                + _ident + "  AND (Ordine_Det.Stampato = '0') " + _filtrouscitadet
                + "AND (Ordine_Det.Acconto <> 2 OR Ordine_Det.Acconto IS NULL)  UNION " + _qrylistinostampanti + " UNION " + _qryrighemultiple
                + " UNION " + _qrylistino;
        SQL.CursorWrapper _crsrighe = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery(_qryrighe));
        // If no row is found for any printer, nothing is printed.
        if (_crsrighe.getRowCount() == 0) {
            _crsrighe.Close();
            return "";
        }
        // A first pass counts this printer's own rows. It also records whether, in INT mode, this
        // printer owns a course-0 row; that decides whether other printers' course-0 rows are
        // shown.
        int _ultimariga = _crsrighe.getRowCount() - 1;
        int _countalias = 0;
        int _uscitazeropropria = 0;
        for (int _pos = 0; _pos <= _ultimariga; _pos++) {
            _crsrighe.setPosition(_pos);
            if (_aliasprinter.equals(_crsrighe.GetString("AliasSTP"))) {
                _countalias++;
            }
            if (_aliasprinter.equals(_crsrighe.GetString("AliasSTP")) && main_2._tipostampacomanda.equals("INT")
                    && _crsrighe.GetString("OC").equals("0")) {
                _uscitazeropropria = 1;
            }
        }
        // no line belongs to this printer
        if (_countalias == 0) {
            _crsrighe.Close();
            return "";
        }
        if (!main_2._tipostampante.equals("EPSOT")) {
            main_2._tipostampante.equals("AURES");
        }
        // The ticket string starts with the font and alignment commands. Each new course header
        // repeats them.
        String _comanda = "" + _get_impostafont(60);
        _comanda = _comanda + _get_impostaallineamento(49);
        new SQL.CursorWrapper();
        Common.LogImpl("438142267", "Ho creato l'INTESTAZIONE" + _ident, -65281);
        _comanda = _comanda + _get_impostaallineamento(48);
        // Each printed row is recorded as a map with riga and sottoriga. A row that appears again
        // from another UNION source is then skipped. For example, a product linked both in
        // Listino_Stampanti and as its default printer comes back as source 1 and as source 2.
        List _righestampate = new List();
        _righestampate.Initialize();
        int _ultima = _crsrighe.getRowCount() - 1;
        // Declared outside the loop so that the personalisation cursor of the current row can be
        // closed after the row is written.
        SQL.CursorWrapper _crspers = null;
        String _descrprod = "";
        // State carried across rows: whether the ticket ends with a beep, whether a course-0
        // header was already printed, the last course seen, and the pieces counted in the current
        // block.
        int _beep = 0;
        int _uscitazerostampata = 0;
        String _ultimaoc = "0";
        int _pezzi = 0;
        for (int _pos = 0; _pos <= _ultima; _pos++) {
            _crsrighe.setPosition(_pos);
            // skip lines (riga/sottoriga) already printed
            int _ultimastampata = _righestampate.getSize() - 1;
            int _j = 0;
            int _giastampata;
            while (true) {
                if (_j > _ultimastampata) {
                    _giastampata = 0;
                    break;
                }
                new Map();
                Map _map = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _righestampate.Get(_j));
                if (_map.Get("riga").equals(_crsrighe.GetInt("RIGA"))
                        && _map.Get("sottoriga").equals(_crsrighe.GetInt("SottoRiga"))) {
                    _giastampata = 1;
                    break;
                }
                _j++;
            }
            if (_giastampata == 0) {
                // Only the first row's BeepAttivo setting decides the beep.
                if (_pos == 0 && _crsrighe.GetInt("BeepAttivo") == 1) {
                    _beep = 1;
                }
                // On the first row, the operator becomes the user with the highest Indice in
                // Ordine_Utenti for that order line, if one exists.
                if (_pos == 0) {
                    String _qryutenti = "SELECT * FROM Ordine_Utenti WHERE ID_Ordine = " + _ident + " AND Riga_Ordine = "
                            + BA.NumberToString(_crsrighe.GetInt("RIGA")) + " ORDER BY Indice desc";
                    new SQL.CursorWrapper();
                    SQL.CursorWrapper _crsutenti = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                            main_2._ssql.ExecQuery(_qryutenti));
                    if (_crsutenti.getRowCount() > 0) {
                        _crsutenti.setPosition(0);
                        _idoperatore = _crsutenti.GetLong("IDUtente");
                    }
                    _crsutenti.Close();
                }
                int _propria;
                // Only a course-0 row of another printer counts as not owned (0); every other row
                // counts as owned for the course-header rules.
                if (!_aliasprinter.equals(_crsrighe.GetString("AliasSTP")) && _crsrighe.GetString("OC").equals("0")) {
                    _propria = 0;
                } else {
                    _propria = 1;
                }
                // change of course
                if (!_ultimaoc.equals(_crsrighe.GetString("OC")) || _pos == 0) {
                    // Before a new block that is cut from the previous one (TCU 1), the piece
                    // count of the previous block is printed and reset.
                    if (_crsrighe.GetInt("StampaTotali") == 1 && _crsrighe.GetInt("TCU") == 1 && _pos > 0) {
                        _comanda = _comanda + _get_impostaallineamento(50);
                        _comanda = _comanda + _get_cambiadimensionefont(24);
                        _comanda = _comanda + _get_scrivitesto_senzatrim("Pz:  ");
                        _comanda = _comanda + _get_cambiadimensionefont(56);
                        _comanda = _comanda + _get_scrivitesto_senzainvio(BA.NumberToString(_pezzi));
                        _pezzi = 0;
                    }
                    // With prices on, the running total of the previous block is printed and reset
                    // before the cut.
                    if (_stpprzcomande && _crsrighe.GetInt("TCU") == 1 && _pos > 0) {
                        _comanda = _comanda + _get_impostaallineamento(50);
                        _comanda = _comanda + _get_cambiadimensionefont(24);
                        _comanda = _comanda + _get_scrivitesto_senzatrim("Totale:  ");
                        _comanda = _comanda + _get_cambiadimensionefont(56);
                        _comanda = _comanda + _get_scrivitesto(utils._formattaprezzo(ba,
                                BA.NumberToString(utils._round5up(ba, _totale, 2))));
                        _totale = 0.0;
                    }
                    String _tcu = _crsrighe.GetString("TCU");
                    // With TCU 1 each course gets its own header, so the string holds several
                    // tickets. Otherwise only the first row opens a header.
                    if (_tcu.equals("1") || _pos == 0) {
                        // The previous ticket is closed with the current time and a full tail with
                        // a zero bottom margin.
                        if (_pos != 0) {
                            long _now = DateTime.getNow();
                            // The DateTime formats are shared static settings; they are reset here
                            // and again before each use in this method.
                            DateTime.setDateFormat("dd/MM/yyyy");
                            DateTime.setTimeFormat("HH:mm");
                            _comanda = _comanda + _get_cambiadimensionefont(32);
                            _comanda = _comanda + _get_impostaallineamento(48);
                            _comanda = _comanda + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)) + DateTime.Time(_now));
                            _comanda = _comanda + _get_cambiadimensionefont(0);
                            _comanda = _comanda + _get_stampacoda(_stampaoperatore, _aliasstampa, "", _idoperatore, _descstampante, true, 0);
                        }
                        // The loop runs from 0 to MargineTop inclusive. A top margin of 2
                        // therefore prints 3 empty lines.
                        int _marginetop = _crsrighe.GetInt("MargineTop");
                        for (int _k = 0; _k <= _marginetop; _k++) {
                            _comanda = _comanda + _get_scrivitesto("");
                        }
                        _comanda = _comanda + _get_impostafont(60);
                        _comanda = _comanda + _get_impostaallineamento(49);
                        new SQL.CursorWrapper();
                        // The order type is read again from the order head to choose the header
                        // layout.
                        SQL.CursorWrapper _crstipo = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                main_2._ssql.ExecQuery("SELECT ID_Tavolo, Domicilio, IDConto FROM Ordine_Testa WHERE ID_Ordine = "
                                + _ident));
                        if (_crstipo.getRowCount() != 0) {
                            _crstipo.setPosition(0);
                            int _idtavolo = _crstipo.GetInt("ID_Tavolo");
                            _crstipo.GetInt("Domicilio");
                            long _idconto = _crstipo.GetLong("IDConto");
                            long _now = DateTime.getNow();
                            DateTime.setDateFormat("dd/MM/yyyy");
                            DateTime.setTimeFormat("HH:mm");
                            _comanda = _comanda + _get_cambiadimensionefont(0);
                            _comanda = _comanda + _get_impostaallineamento(48);
                            _comanda = _comanda + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)) + DateTime.Date(_now) + "   "
                                    + _get_cambiadimensionefont(32) + DateTime.Time(_now));
                            _comanda = _comanda + _get_cambiadimensionefont(0);
                            _comanda = _comanda + _get_scrivitesto("");
                            // With the Casio customisation, and not on INNER_SUNMI or
                            // INNER_XONXOFF, the printer description is printed above the header.
                            if (main_2._pers_casio && !_modello.equals("INNER_SUNMI")
                                    && !_modello.equals("INNER_XONXOFF")) {
                                _comanda = _comanda + _get_cambiadimensionefont(16);
                                _comanda = _comanda + _get_impostaallineamento(48);
                                _comanda = _comanda + _get_scrivitesto_senzatrim(BA.ObjectToString(Common.Chr(10)) + _descprinter
                                        + BA.ObjectToString(Common.Chr(10)));
                            }
                            // header by order type: till, takeaway/delivery, account, table
                            if (_idtavolo == -1) {
                                _comanda = _comanda + _get_stampatestata_cas(_ident);
                            } else if (_idtavolo == 0 && _idconto == 0L) {
                                _comanda = _comanda + _get_stampatestata_asp_dom(_ident);
                            } else if (_idtavolo == 0 && _idconto != 0L) {
                                _comanda = _comanda + _get_stampatestata_cnt(_ident);
                            } else {
                                _comanda = _comanda + _get_stampatestata_tav(_ident, _stampanrsala);
                            }
                        } else {
                            // When the order head is missing, the till header is used.
                            _comanda = _comanda + _get_stampatestata_cas(_ident);
                        }
                        _crstipo.Close();
                    }
                    // A licence code containing NFR adds a line saying the licence is not for
                    // sale.
                    if (main_2._codicecanone.contains("NFR")) {
                        _comanda = _comanda + _get_cambiadimensionefont(8);
                        _comanda = _comanda + _get_scrivitesto_senzatrim(BA.ObjectToString(Common.Chr(13))
                                + "- LICENZA NON DESTINATA ALLA VENDITA -" + BA.ObjectToString(Common.Chr(10))
                                + BA.ObjectToString(Common.Chr(13)));
                    }
                    // For company 2385 and web order numbers from 10000 up, the ten-thousands part
                    // is printed. For example, 34567 minus 4567 gives 30000, which divided by
                    // 10000 prints 3.
                    if (main_2._company_id.equals(BA.NumberToString(2385)) && _idordineweb >= 10000L) {
                        _comanda = _comanda + _get_impostaallineamento(48);
                        _comanda = _comanda + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
                        _comanda = _comanda + _get_scrivitesto_senzainvio("DISP. ");
                        _comanda = _comanda + _get_cambiadimensionefont(56);
                        double _disp = _idordineweb - _idordineweb % 10000L;
                        _comanda = _comanda + _get_scrivitesto(BA.NumberToString((int) Common.Round(_disp / 10000.0)));
                    }
                    // The reference prints at the first header and at each cut header. It appears
                    // only when it is not blank after trimming.
                    if (!_referenza.trim().equals("") && (_pos == 0 || _tcu.equals("1"))) {
                        _comanda = _comanda + _get_impostaallineamento(48);
                        _comanda = _comanda + _get_cambiadimensionefont(0);
                        _comanda = _comanda + _get_scrivitesto("RIF.");
                        // References of 21 or more characters use a smaller font size, except for
                        // company 2385.
                        if (!main_2._company_id.equals(BA.NumberToString(2385)) && _referenza.trim().length() >= 21) {
                            _comanda = _comanda + _get_cambiadimensionefont(16);
                        } else {
                            _comanda = _comanda + _get_cambiadimensionefont(56);
                        }
                        _comanda = _comanda + _get_scrivitesto(utils._controllastringascontrino(ba, _referenza.trim()));
                        _comanda = _comanda + _get_cambiadimensionefont(0);
                        _comanda = _comanda + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
                    }
                    // A rectification ticket gets a banner with the translated word between
                    // asterisks.
                    if (_due) {
                        _comanda = _comanda + _get_impostaallineamento(49);
                        _comanda = _comanda + _get_cambiadimensionefont(56);
                        _comanda = _comanda + _get_scrivitesto("*** " + utils._traduciparole(ba, "RETTIFICA", _idlinguastampante)
                                + " ***");
                    }
                    new SQL.CursorWrapper();
                    // The course description is taken in the printer language. If there is none,
                    // the language-0 description is used, matched on the course order value equal
                    // to this row's OC.
                    String _qryuscita = "SELECT (CASE WHEN Tab_UscitePortate_Descrizioni.Descrizione IS NULL THEN (SELECT til.Descrizione FROM Tab_UscitePortate_Descrizioni AS til WHERE til.IDLingua = 0 AND til.IDTab = Tab_UscitePortate.ID LIMIT 1) ELSE Tab_UscitePortate_Descrizioni.Descrizione END) AS Descrizione FROM Tab_UscitePortate INNER JOIN Tab_UscitePortate_Gestione ON Tab_UscitePortate.ID = Tab_UscitePortate_Gestione.IDTab LEFT JOIN Tab_UscitePortate_Descrizioni ON Tab_UscitePortate.ID = Tab_UscitePortate_Descrizioni.IDTab AND Tab_UscitePortate_Descrizioni.IDLingua = "
                            + BA.NumberToString(_idlinguastampante) + " WHERE Tab_UscitePortate_Gestione.Ordine = "
                            + BA.NumberToString(_crsrighe.GetInt("OC")) + " ";
                    SQL.CursorWrapper _crsuscita = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                            main_2._ssql.ExecQuery(_qryuscita));
                    String _descuscita;
                    if (_crsuscita.getRowCount() > 0) {
                        _crsuscita.setPosition(0);
                        _crsuscita.GetString("Descrizione");
                        // In INT mode a course-0 row of another printer gets a header only once,
                        // and only when this printer owns course-0 rows. Otherwise continue skips
                        // the row entirely, so it is neither printed nor recorded as printed.
                        if (_propria == 0 && main_2._tipostampacomanda.equals("INT") && _crsrighe.GetString("OC").equals("0")) {
                            if (_uscitazeropropria != 1 || (_uscitazerostampata != 0 || !_crsrighe.GetString("OC").equals("0"))) {
                                _crsuscita.Close();
                                continue;
                            }
                            _descuscita = _crsuscita.GetString("Descrizione");
                            _uscitazerostampata = 1;
                        } else if (!_crsuscita.GetString("Descrizione").equals("0") || _uscitazerostampata != 0) {
                            if (_crsuscita.GetString("Descrizione").equals("0") && _uscitazerostampata == 1) {
                                _descuscita = "";
                            } else {
                                _descuscita = _crsuscita.GetString("Descrizione");
                            }
                        } else {
                            _descuscita = _crsuscita.GetString("Descrizione");
                            _uscitazerostampata = 1;
                        }
                    } else if (_crsrighe.GetString("OC").equals("-1")) {
                        _descuscita = "*** URGENTE ***";
                    } else if (_propria != 0 || !main_2._tipostampacomanda.equals("INT")
                            || !_crsrighe.GetString("OC").equals("0")) {
                        if (!_crsrighe.GetString("OC").equals("0") || _uscitazerostampata != 0) {
                            _descuscita = _crsrighe.GetString("OC").equals("0") && _uscitazerostampata == 1 ? ""
                                    : "*** P " + _crsrighe.GetString("OC") + " ***";
                        } else {
                            _descuscita = "*** P " + _crsrighe.GetString("OC") + " ***";
                            _uscitazerostampata = 1;
                        }
                    } else {
                        // The same once-only rule for other printers' course-0 rows applies when
                        // no description exists.
                        if (_uscitazeropropria != 1 || _uscitazerostampata != 0) {
                            _crsuscita.Close();
                            continue;
                        }
                        _descuscita = "*** P " + _crsrighe.GetString("OC") + " ***";
                        _uscitazerostampata = 1;
                    }
                    _crsuscita.Close();
                    // The course label is printed only when the setting is on, but the course-0
                    // state above is updated either way.
                    if (main_2._mostrauscitecomanda) {
                        _comanda = _comanda + _get_cambiadimensionefont(0);
                        _protocollo.equals("IMINPRINT");
                        // Urgent courses can be highlighted by switching the inverted background
                        // on around the label.
                        if (main_2._evidenziausciteurg && _crsrighe.GetString("OC").equals("-1")) {
                            _comanda = _comanda + _get_sfondonero(true);
                        }
                        _comanda = _comanda + _get_impostaallineamento(48);
                        _comanda = _comanda + _get_cambiadimensionefont(56);
                        _comanda = _comanda + _get_scrivitesto(_descuscita);
                        if (main_2._evidenziausciteurg && _crsrighe.GetString("OC").equals("-1")) {
                            _comanda = _comanda + _get_sfondonero(false);
                        }
                        _comanda = _comanda + _get_cambiadimensionefont(0);
                    }
                }
                // The row's course is remembered here, so a later row with a different OC opens a
                // new header.
                _ultimaoc = _crsrighe.GetString("OC");
                _comanda = _comanda + _get_cambiadimensionefont(48);
                _comanda = _comanda + _get_indenta("  ");
                // A row is written if it belongs to this printer, is outside course 0, or
                // MostraConsDopoU0 allows other printers' course-0 rows. Any other row is silently
                // left out.
                if (_aliasprinter.equals(_crsrighe.GetString("AliasSTP")) || !_crsrighe.GetString("OC").equals("0")
                        || _crsrighe.GetInt("MostraConsDopoU0") != 0) {
                    int _marginleft = _crsrighe.GetInt("MargineLeft");
                    // The left margin is a string of MargineLeft spaces, placed before the
                    // quantity and each continuation line.
                    String _margine = utils._riempistringa(ba, "", _marginleft, " ");
                    Map _map = new Map();
                    _map.Initialize();
                    _map.Put("riga", _crsrighe.GetInt("RIGA"));
                    _map.Put("sottoriga", _crsrighe.GetInt("SottoRiga"));
                    // The row is marked as printed only at this point, so rows skipped above can
                    // still be printed when they return from another source.
                    _righestampate.Add(_map.getObject());
                    String _testo;
                    // lines of this printer in bigger font, others of other printers smaller
                    if (_aliasprinter.equals(_crsrighe.GetString("AliasSTP"))) {
                        // Pieces count only this printer's own rows. The row text is built in
                        // _testo from the whole ticket so far and copied back at the end of the
                        // row.
                        _pezzi += _crsrighe.GetInt("Quant");
                        if (main_2._pers_casio) {
                            _testo = _comanda + _get_cambiadimensionefont(40);
                            _testo = _testo + _get_scrivitesto_senzatrim(_margine + _crsrighe.GetString("Quant") + " ");
                        } else {
                            _testo = _comanda + _get_cambiadimensionefont(56);
                            _testo = _testo + _get_scrivitesto_senzatrim(_margine + _crsrighe.GetString("Quant") + " ");
                        }
                    } else if (main_2._pers_casio) {
                        _testo = _comanda + _get_cambiadimensionefont(0);
                        _testo = _testo + _get_scrivitesto_senzatrim(_margine + _crsrighe.GetString("Quant") + " ");
                    } else {
                        _testo = _comanda + _get_cambiadimensionefont(32);
                        _testo = _testo + _get_scrivitesto_senzatrim(_margine + _crsrighe.GetString("Quant") + " ");
                    }
                    Arrays.fill(new String[0], "");
                    int _larghezza;
                    // The description column is 19 characters minus the margin, or 12 for company
                    // 2428, with 3 fewer when prices print. For example, a margin of 2 with prices
                    // gives 14 characters.
                    if (!main_2._company_id.equals(BA.NumberToString(2428))) {
                        String _descrizione = _crsrighe.GetString("Prod");
                        // A translated product description replaces the stored one only for L-type
                        // lines that have a product ID, when the printer language is not -1 and
                        // the translation is not empty.
                        if (!_crsrighe.GetString("IDLinguaStampa").equals("-1") && (_crsrighe.GetLong("IDProd")
                                .longValue() != 0L && _crsrighe.GetString("TipoRiga").equals("L"))) {
                            new SQL.CursorWrapper();
                            SQL.CursorWrapper _crsdescr = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery("SELECT Descrizione FROM Listino_Descrizioni WHERE IDTab = "
                                    + BA.NumberToString(_crsrighe.GetLong("IDProd")) + " AND IDLingua = "
                                    + _crsrighe.GetString("IDLinguaStampa")));
                            if (_crsdescr.getRowCount() > 0) {
                                _crsdescr.setPosition(0);
                                if (_crsdescr.GetString("Descrizione") != null
                                        && !_crsdescr.GetString("Descrizione").equals("")) {
                                    _descrizione = _crsdescr.GetString("Descrizione");
                                }
                            }
                            _crsdescr.Close();
                        }
                        // A menu head line gets a trailing colon before its components.
                        _descrprod = _crsrighe.GetInt("TipoMenu") == 1 ? _descrizione + " :" : _descrizione;
                        _larghezza = 19 - _marginleft;
                        if (_stpprzcomande) {
                            _larghezza -= 3;
                        }
                    } else {
                        _descrprod = _crsrighe.GetString("Prod");
                        _larghezza = 12 - _marginleft;
                        if (_stpprzcomande) {
                            _larghezza -= 3;
                        }
                    }
                    // The description is wrapped into lines no wider than the computed column
                    // width.
                    String[] _righedescr = utils._ottienimultirigasmart(ba, _descrprod, _larghezza);
                    // The line value comes from utils and is multiplied by the quantity into the
                    // running total. For example, quantity 2 and value 3.50 add 7.00.
                    double _prezzoriga = utils._calcolatotalerigaordine(ba, (int) Double.parseDouble(_ident), _crsrighe.GetInt("RIGA"));
                    _totale += _crsrighe.GetDouble("Quant") * _prezzoriga;
                    int _ultimadescr = _righedescr.length - 1;
                    for (int _k = 0; _k <= _ultimadescr; _k++) {
                        // Continuation lines begin with the margin and two spaces instead of the
                        // quantity.
                        if (_k > 0) {
                            _testo = _testo + _get_scrivitesto_senzatrim(_margine);
                            _testo = _testo + _get_scrivitesto_senzatrim("  ");
                        }
                        if (_aliasprinter.equals(_crsrighe.GetString("AliasSTP"))) {
                            if (main_2._pers_casio) {
                                _testo = _testo + _get_cambiadimensionefont(40);
                                _testo = _testo + _get_scrivitesto_senzainvio(_controllastringascontrino(_righedescr[_k]));
                                _testo = _testo + _get_cambiadimensionefont(0);
                            } else {
                                _testo = _testo + _get_cambiadimensionefont(56);
                                // For company 2428 the first line is padded to 12 characters and
                                // followed by the row's unit price, filled to 6 characters.
                                if (main_2._company_id.equals(BA.NumberToString(2428)) && _k <= 0) {
                                    _testo = _testo + _get_scrivitesto_senzatrim(utils._riempistringa(ba,
                                            _controllastringascontrino(_righedescr[_k]), 12, " "));
                                    _testo = _testo + _get_scrivitesto_senzainvio(utils._riempistringasx(ba,
                                            utils._formattaprezzo(ba,
                                            BA.NumberToString(utils._round5up(ba,
                                            _crsrighe.GetDouble("Prezzo").doubleValue(), 2))), 6, " "));
                                    _testo = _testo + _get_cambiadimensionefont(0);
                                } else if (_k == 0 && _stpprzcomande) {
                                    _testo = _testo
                                            + _get_scrivitesto_senzatrim(_riempistringa(_controllastringascontrino(_righedescr[_k]),
                                            _larghezza, " "));
                                    _testo = _testo + _get_cambiadimensionefont(0);
                                    String _prezzo = utils._formattaprezzo(ba, BA.NumberToString(_prezzoriga));
                                    _testo = _testo
                                            + _get_scrivitesto_senzatrim(utils._riempistringasx(ba, _prezzo, 6, " "));
                                    _testo = _testo + _get_cambiadimensionefont(56);
                                    _testo = _testo + _get_scrivitesto("");
                                } else {
                                    _testo = _testo + _get_scrivitesto_senzainvio(_controllastringascontrino(_righedescr[_k]));
                                    _testo = _testo + _get_cambiadimensionefont(0);
                                }
                            }
                        } else if (main_2._pers_casio) {
                            _testo = _testo + _get_cambiadimensionefont(0);
                            _testo = _testo + _get_scrivitesto(_controllastringascontrino(_righedescr[_k]));
                        } else {
                            _testo = _testo + _get_cambiadimensionefont(32);
                            _testo = _testo + _get_scrivitesto_senzainvio(_controllastringascontrino(_righedescr[_k]));
                            _testo = _testo + _get_cambiadimensionefont(0);
                        }
                    }
                    SQL.CursorWrapper _crsvar;
                    // With product variations enabled, ingredients, personalisations, variations,
                    // menu components and notes follow the row. Otherwise only fixed variants are
                    // listed.
                    if (main_2._modvariazprod) {
                        // Ingredients come from the price list in language 0, in
                        // Listino_Ingredienti row order.
                        if (_crsrighe.GetInt("StampaIngrProd") == 1) {
                            new SQL.CursorWrapper();
                            String _qryingr = "SELECT   Tab_Ingredienti_Descrizioni.Descrizione FROM         Listino_Ingredienti LEFT OUTER JOIN  Tab_Ingredienti_Descrizioni ON Listino_Ingredienti.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab WHERE (Listino_Ingredienti.ID_Prodotto = "
                                    + BA.NumberToString(_crsrighe.GetLong("IDProd"))
                                    + ") And (Tab_Ingredienti_Descrizioni.IDLingua = 0) ORDER BY Listino_Ingredienti.Riga ";
                            SQL.CursorWrapper _crsingr = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery(_qryingr));
                            if (_crsingr.getRowCount() > 0) {
                                _testo = _testo + _get_cambiadimensionefont(0);
                                _testo = _testo + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
                            }
                            _testo = _testo + _get_impostaallineamento(48);
                            _testo = _testo + _get_cambiadimensionefont(32);
                            int _ultimoingr = _crsingr.getRowCount() - 1;
                            String _ingredienti = "";
                            for (int _k = 0; _k <= _ultimoingr; _k++) {
                                _crsingr.setPosition(_k);
                                // Company 1131 gets one ingredient per line. For all others the
                                // ingredients are joined with commas and rewrapped to 24 minus the
                                // margin.
                                if (main_2._company_id.equals(BA.NumberToString(1131))) {
                                    _testo = _testo
                                            + _get_scrivitesto_senzatrim("   -" + _crsingr.GetString("Descrizione"));
                                    _testo = _testo + _get_scrivitesto("");
                                } else if (_k != _crsingr.getRowCount() - 1) {
                                    _ingredienti = _ingredienti + _get_scrivitesto_senzatrim(_crsingr.GetString("Descrizione") + ", ");
                                } else {
                                    _ingredienti = _ingredienti + _get_scrivitesto(_crsingr.GetString("Descrizione"));
                                }
                            }
                            _crsingr.Close();
                            if (!main_2._company_id.equals(BA.NumberToString(1131))) {
                                Arrays.fill(new String[0], "");
                                String[] _righeingr = utils._ottienimultirigasmart(ba, _ingredienti, 24 - _marginleft);
                                int _ultimarigaingr = _righeingr.length - 1;
                                for (int _k = 0; _k <= _ultimarigaingr; _k++) {
                                    _testo = _testo + _get_scrivitesto_senzatrim(_margine);
                                    _testo = _testo + _get_scrivitesto(_righeingr[_k]);
                                }
                            }
                        } else {
                            _testo = _testo + _get_cambiadimensionefont(0);
                            _testo = _testo + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
                        }
                        String _note = _crsrighe.GetString("NOTE");
                        new SQL.CursorWrapper();
                        new SQL.CursorWrapper();
                        // When ContrastoVariazioni is 1, the variations block is printed on an
                        // inverted background. It is switched off around component names and at
                        // the end of the block.
                        if (_crsrighe.GetInt("ContrastoVariazioni") == 1) {
                            _testo = _testo + _get_sfondonero(true);
                        }
                        // Personalisations use the main_2 language, not the printer language.
                        String _qrypers = "SELECT Tab_PersProdotti_Descrizioni.Descrizione As ALIAS FROM (Ordine_Personalizzazioni INNER JOIN Tab_PersProdotti ON Ordine_Personalizzazioni.ID_Pers = Tab_PersProdotti.ID) INNER JOIN Tab_PersProdotti_Descrizioni ON Ordine_Personalizzazioni.ID_Pers = Tab_PersProdotti_Descrizioni.IDTab AND Tab_PersProdotti_Descrizioni.IDLingua = "
                                + BA.NumberToString(main_2._linguamate) + " WHERE Ordine_Personalizzazioni.ID_Ordine = "
                                + _ident + " AND Ordine_Personalizzazioni.Riga_Ordine = " + _crsrighe.GetString("RIGA");
                        _crspers = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                main_2._ssql.ExecQuery(_qrypers));
                        _crspers.getRowCount();
                        int _ultimapers = _crspers.getRowCount() - 1;
                        for (int _k = 0; _k <= _ultimapers; _k++) {
                            _crspers.setPosition(_k);
                            // Personalisations are printed only for this printer's own rows; for
                            // other rows the loop stops at once.
                            if (!_aliasprinter.equals(_crsrighe.GetString("AliasSTP"))) {
                                break;
                            }
                            _testo = _testo + _get_cambiadimensionefont(48);
                            _testo = _testo + _get_indenta("    ");
                            _testo = _testo + _get_cambiadimensionefont(8);
                            _testo = _testo + _get_scrivitesto_senzatrim(_margine);
                            _testo = _testo + _get_scrivitesto_senzainvio(">>");
                            _testo = _testo + _get_cambiadimensionefont(_dimtestopers);
                            _testo = _testo + _get_scrivitesto_senzainvio(_crspers.GetString("ALIAS"));
                            _testo = _testo + _get_cambiadimensionefont(8);
                            _testo = _testo + _get_scrivitesto("<<");
                        }
                        // Variations are read for this row and sub-row, with both descriptions in
                        // the main_2 language.
                        String _qryvar = "Select Tab_TipiVariazioni_Descrizioni.Descrizione As ALIAS, Tab_Ingredienti_Descrizioni.Descrizione As INGR FROM (Ordine_Variazioni INNER JOIN Tab_TipiVariazioni_Descrizioni ON Ordine_Variazioni.ID_Tipo_Variazione = Tab_TipiVariazioni_Descrizioni.IDTab AND Tab_TipiVariazioni_Descrizioni.IDLingua = "
                                + BA.NumberToString(main_2._linguamate)
                                + " ) INNER JOIN Tab_Ingredienti_Descrizioni ON Ordine_Variazioni.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab AND Tab_Ingredienti_Descrizioni.IDLingua = "
                                + BA.NumberToString(main_2._linguamate) + " WHERE Ordine_Variazioni.ID_Ordine = " + _ident
                                + " AND Ordine_Variazioni.Riga_Ordine = " + _crsrighe.GetString("RIGA")
                                + " AND Ordine_Variazioni.SottoRiga_Ordine = "
                                + BA.NumberToString(_crsrighe.GetInt("SottoRiga")) + " ";
                        _crsvar = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                main_2._ssql.ExecQuery(_qryvar));
                        _crsvar.getRowCount();
                        int _ultimavar = _crsvar.getRowCount() - 1;
                        for (int _k = 0; _k <= _ultimavar && _aliasprinter.equals(_crsrighe.GetString("AliasSTP")); _k++) {
                            _crsvar.setPosition(_k);
                            _testo = _testo + _get_cambiadimensionefont(_dimtestovar);
                            _testo = _testo + _get_indenta("     ");
                            _testo = _testo + _get_scrivitesto_senzatrim(_margine);
                            _testo = _testo + _get_scrivitesto(_crsvar.GetString("ALIAS") + " " + _crsvar.GetString("INGR"));
                        }
                        new SQL.CursorWrapper();
                        // The menu type of the row's product decides whether its components still
                        // need listing here.
                        SQL.CursorWrapper _crsmultigusto = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                main_2._ssql.ExecQuery("SELECT Forma, RaggruppaInComanda FROM Tab_TipiMultiGusto_Gestione INNER JOIN Listino ON Listino.IDMultiGusto = Tab_TipiMultiGusto_Gestione.IDTab INNER JOIN Ordine_Det ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto WHERE Ordine_Det.ID_Ordine = "
                                + _ident + " AND Ordine_Det.Riga = " + _crsrighe.GetString("RIGA")));
                        // menu lines not grouped are already printed as separate rows
                        int _menunonraggruppato;
                        if (_crsmultigusto.getRowCount() != 0) {
                            _crsmultigusto.setPosition(0);
                            if ((_crsmultigusto.GetString("Forma").equals("A") || _crsmultigusto.GetString("Forma").equals("M"))
                                    && _crsmultigusto.GetInt("RaggruppaInComanda") == 0) {
                                _menunonraggruppato = 1;
                            } else {
                                _menunonraggruppato = 0;
                            }
                        } else {
                            _menunonraggruppato = 0;
                        }
                        _crsmultigusto.Close();
                        // For products that are not menus, or menus grouped on the ticket, the
                        // components are listed under the head line, each with its own variations.
                        if (_menunonraggruppato == 0) {
                            new SQL.CursorWrapper();
                            SQL.CursorWrapper _crssottoprod = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    main_2._ssql.ExecQuery("Select Listino.ID_Prodotto AS IDProd, Ordine_RigheMultiple.Riga_Prodotto As SRIGA FROM (Ordine_RigheMultiple INNER JOIN Ordine_Det ON (Ordine_Det.ID_Ordine = Ordine_RigheMultiple.ID_Ordine) AND (Ordine_RigheMultiple.Riga_Ordine = Ordine_Det.Riga)) INNER JOIN Listino ON Ordine_RigheMultiple.ID_Prodotto = Listino.ID_Prodotto WHERE Ordine_Det.ID_Ordine = "
                                    + _ident + " AND Ordine_RigheMultiple.Riga_Ordine = " + _crsrighe.GetString("RIGA")));
                            int _ultimosottoprod = _crssottoprod.getRowCount() - 1;
                            for (int _k = 0; _k <= _ultimosottoprod; _k++) {
                                _crssottoprod.setPosition(_k);
                                if (!_aliasprinter.equals(_crsrighe.GetString("AliasSTP"))) {
                                    break;
                                }
                                if (_crsrighe.GetInt("ContrastoVariazioni") == 1) {
                                    _testo = _testo + _get_sfondonero(false);
                                }
                                _testo = _testo + _get_cambiadimensionefont(48);
                                _testo = _testo + _get_scrivitesto_senzatrim(_margine);
                                _testo = _testo + _get_scrivitesto("   -" + utils._controllastringascontrino(ba,
                                        utils._getdescelemento(ba, _crssottoprod.GetLong("IDProd"), "Listino",
                                        _idlinguastampante)));
                                if (_crsrighe.GetInt("ContrastoVariazioni") == 1) {
                                    _testo = _testo + _get_sfondonero(true);
                                }
                                String _qryvarsotto = "Select Tab_TipiVariazioni_Descrizioni.Descrizione As ALIAS, Tab_Ingredienti_Descrizioni.Descrizione As INGR FROM (Ordine_Variazioni INNER JOIN Tab_TipiVariazioni_Descrizioni ON Ordine_Variazioni.ID_Tipo_Variazione = Tab_TipiVariazioni_Descrizioni.IDTab AND Tab_TipiVariazioni_Descrizioni.IDLingua = "
                                        + BA.NumberToString(main_2._linguamate)
                                        + " ) INNER JOIN Tab_Ingredienti_Descrizioni ON Ordine_Variazioni.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab  AND Tab_Ingredienti_Descrizioni.IDLingua = "
                                        + BA.NumberToString(main_2._linguamate)
                                        + " WHERE Ordine_Variazioni.ID_Ordine = " + _ident
                                        + " AND Ordine_Variazioni.Riga_Ordine = "
                                        + BA.NumberToString(_crsrighe.GetInt("RIGA"))
                                        + " AND Ordine_Variazioni.SottoRiga_Ordine = "
                                        + BA.NumberToString(_crssottoprod.GetInt("SRIGA"));
                                // The previous variations cursor is closed before the variable
                                // takes the component's cursor.
                                _crsvar.Close();
                                _crsvar = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                        main_2._ssql.ExecQuery(_qryvarsotto));
                                int _ultimavarsotto = _crsvar.getRowCount() - 1;
                                for (int _v = 0; _v <= _ultimavarsotto; _v++) {
                                    _crsvar.setPosition(_v);
                                    if (!_aliasprinter.equals(_crsrighe.GetString("AliasSTP"))) {
                                        break;
                                    }
                                    _testo = _testo + _get_cambiadimensionefont(_dimtestovar);
                                    _testo = _testo + _get_scrivitesto(_margine + "     " + BA.ObjectToString(Common.Chr(62))
                                            + _crsvar.GetString("ALIAS") + " " + _crsvar.GetString("INGR"));
                                }
                            }
                            _crssottoprod.Close();
                        }
                        if (_crsrighe.GetInt("ContrastoVariazioni") == 1) {
                            _testo = _testo + _get_sfondonero(false);
                        }
                        // A non-empty note is printed with a translated label, followed by two
                        // line feeds.
                        if (_note != null && !_note.equals("")) {
                            _testo = _testo + _get_cambiadimensionefont(48);
                            _testo = _testo + _get_indenta("    ");
                            _testo = _testo + _get_cambiadimensionefont(8);
                            _testo = _testo + _get_scrivitesto_senzainvio(utils._traduciparole(ba, "Note",
                                    _idlinguastampante) + ":");
                            _testo = _testo + _get_indenta(" ");
                            _testo = _testo + _get_cambiadimensionefont(40);
                            _testo = _testo + _get_scrivitesto_senzainvio(_controllastringascontrino(_note));
                            _testo = _testo + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
                            _testo = _testo + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
                        }
                    } else {
                        // fixed variants
                        String _qryvarfisse = "SELECT Tab_VariantiFisse.ID As IDVarFiss, Tab_VariantiFisse_Gestione.Segno as Segno FROM (Ordine_Variazioni INNER JOIN Tab_VariantiFisse ON Ordine_Variazioni.ID_Tipo_Variazione = Tab_VariantiFisse.ID ) INNER JOIN Tab_VariantiFisse_Gestione ON Ordine_Variazioni.ID_Tipo_Variazione = Tab_VariantiFisse_Gestione.IDTab WHERE Ordine_Variazioni.ID_Ordine = "
                                + _ident + " AND Ordine_Variazioni.Riga_Ordine = " + _crsrighe.GetString("RIGA")
                                + " AND Ordine_Variazioni.SottoRiga_Ordine = 0 ";
                        new SQL.CursorWrapper();
                        _crsvar = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                main_2._ssql.ExecQuery(_qryvarfisse));
                        int _ultimavar = _crsvar.getRowCount() - 1;
                        for (int _k = 0; _k <= _ultimavar; _k++) {
                            _crsvar.setPosition(_k);
                            _testo = _testo + _get_cambiadimensionefont(32);
                            _testo = _testo + _get_indenta("     ");
                            _testo = _testo + _get_scrivitesto(_crsvar.GetString("Segno") + " " + utils._getdescelemento(ba,
                                    _crsvar.GetLong("IDVarFiss"), "Tab_VariantiFisse", _idlinguastampante));
                        }
                        _crsvar.Close();
                    }
                    // Seat numbers for this printer's own rows are printed on one line, each
                    // number inverted.
                    if (_aliasprinter.equals(_crsrighe.GetString("AliasSTP")) && main_2._hassegnaposto) {
                        new SQL.CursorWrapper();
                        SQL.CursorWrapper _crsposti = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                main_2._ssql.ExecQuery("SELECT NumeroPosto FROM Ordine_Segnaposti WHERE ID_Ordine = "
                                + _ident + " AND Riga_Ordine = " + BA.NumberToString(_crsrighe.GetInt("RIGA"))
                                + " ORDER BY NumeroPosto"));
                        if (_crsposti.getRowCount() != 0) {
                            _testo = _testo + _get_sfondonero(false);
                            _testo = _testo + _get_cambiadimensionefont(0);
                            _testo = _testo + _get_scrivitesto_senzatrim("POSTO ");
                            _testo = _testo + _get_cambiadimensionefont(40);
                            int _ultimoposto = _crsposti.getRowCount() - 1;
                            for (int _k = 0; _k <= _ultimoposto; _k++) {
                                _crsposti.setPosition(_k);
                                // Separators between seat numbers are printed without the inverted
                                // background.
                                if (_k != 0) {
                                    _testo = _testo + _get_sfondonero(false);
                                    _testo = _testo + _get_scrivitesto_senzatrim(" ");
                                }
                                _testo = _testo + _get_sfondonero(true);
                                _testo = _testo
                                        + _get_scrivitesto_senzatrim(BA.NumberToString(_crsposti.GetInt("NumeroPosto")));
                            }
                            _testo = _testo + _get_scrivitesto("");
                            _testo = _testo + _get_sfondonero(false);
                        }
                        _crsposti.Close();
                    }
                    // The cursors opened for this row are closed if they are still open.
                    if (_crspers != null && _crspers.IsInitialized()) {
                        _crspers.Close();
                    }
                    if (_crsvar != null && _crsvar.IsInitialized()) {
                        _crsvar.Close();
                    }
                    // The rebuilt text becomes the ticket, and the font size is reset at the end
                    // of the row.
                    _comanda = _testo + _get_cambiadimensionefont(0);
                    // Non-IMINPRINT protocols get an extra line feed after each row.
                    if (!_protocollo.equals("IMINPRINT")) {
                        _comanda = _comanda + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
                    }
                }
            }
        }
        // After the loop the cursor is still on the last row, so the last row's settings decide
        // the final piece count and the bottom margin.
        if (_crsrighe.GetInt("StampaTotali") == 1) {
            _comanda = _comanda + _get_impostaallineamento(50);
            _comanda = _comanda + _get_scrivitesto("");
            _comanda = _comanda + _get_cambiadimensionefont(24);
            _comanda = _comanda + _get_scrivitesto_senzatrim("Pz:  ");
            _comanda = _comanda + _get_cambiadimensionefont(56);
            _comanda = _comanda + _get_scrivitesto(BA.NumberToString(_pezzi));
        }
        // The final block total includes everything added since the last reset.
        if (_stpprzcomande) {
            _comanda = _comanda + _get_impostaallineamento(50);
            _comanda = _comanda + _get_cambiadimensionefont(24);
            _comanda = _comanda + _get_scrivitesto_senzatrim("Totale:  ");
            _comanda = _comanda + _get_cambiadimensionefont(56);
            _comanda = _comanda + _get_scrivitesto(utils._formattaprezzo(ba, BA.NumberToString(utils._round5up(ba, _totale, 2))));
        }
        new SQL.CursorWrapper();
        // The fulfilment barcode is enabled either by order fulfilment with barcode printing or by
        // the conditions tested below.
        int _barcodeevasione = main_2._evasioneordini && main_2._stpbarcodeevasione ? 1 : 0;
        // The printer's fulfilment prefix is empty when the printer row is missing or the value is
        // null.
        SQL.CursorWrapper _crssigla = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT SiglaEvasione FROM Tab_stampanti_Gestione WHERE IDTab = "
                + BA.NumberToString(_idprinter)));
        String _siglaevasione;
        if (_crssigla.getRowCount() != 0) {
            _crssigla.setPosition(0);
            if (_crssigla.GetString("SiglaEvasione") != null) {
                _siglaevasione = _crssigla.GetString("SiglaEvasione");
            } else {
                _siglaevasione = "";
            }
        } else {
            _siglaevasione = "";
        }
        _crssigla.Close();
        boolean _chiudicoda;
        // order fulfilment barcode
        if ((main_2._modsagraiol || main_2._company_id.equals(BA.NumberToString(2197)))
                && Common.Not(_descstampante.equals("InnerPrinter") && main_2._company_id.equals(BA.NumberToString(2386)))
                || _barcodeevasione != 0) {
            new ByteConverter();
            barcode _barcode = new barcode();
            new CanvasWrapper.BitmapWrapper();
            _barcode._initialize(ba);
            // The barcode uses the raw order ID unless sagra mode or company 2197 is active
            // without richiediidordine. In that case it uses the terminal progressive followed by
            // the order ID filled to 4 characters with zeros.
            String _codiceordine = !main_2._modsagraiol && !main_2._company_id.equals(BA.NumberToString(2197))
                    || main_2._richiediidordine ? _idordine
                    : BA.NumberToString(main_2._progressivoterminale) + _riempistringasx(_ident, 4, "0");
            // In sagra mode an empty prefix becomes U, so a code is always produced there.
            if (_siglaevasione.equals("") && main_2._modsagraiol) {
                _siglaevasione = "U";
            }
            if (!_siglaevasione.equals("")) {
                // The code is the prefix and the order code joined by a vertical bar.
                String _codicebarcode = _siglaevasione + "|" + _codiceordine;
                // ESCCASIO receives the code inside a numOrd tag in the text and is told not to
                // close the tail.
                if (_protocollo.equals("ESCCASIO")) {
                    _comanda = _comanda + _get_cambiadimensionefont(0);
                    _comanda = _comanda + _get_impostafont(48);
                    _comanda = _comanda + _get_impostaallineamento(48);
                    _comanda = _comanda + "<numOrd>" + _codicebarcode + "</numOrd>";
                    _chiudicoda = false;
                } else {
                    // ESCPOS prints a native barcode followed by the code in plain text.
                    if (_protocollo.equals("ESCPOS")) {
                        _comanda = _comanda + _get_impostaallineamento(49);
                        _comanda = _comanda + _get_stampabarcodeescpos(_codicebarcode);
                        _comanda = _comanda + _get_cambiadimensionefont(0);
                        _comanda = _comanda + _get_scrivitesto("BARCODE EVASIONE " + _codicebarcode);
                    } else {
                        // Other protocols draw a Code 128 bitmap, double its width and send it
                        // directly through _iminprintutil. The text that follows prints the code
                        // without the bar.
                        CanvasWrapper.BitmapWrapper _bitmap = _barcode._drawcode128(_codicebarcode);
                        CanvasWrapper.BitmapWrapper _bitmaplarga = _bitmap.Resize(_bitmap.getWidth() * 2,
                                _bitmap.getHeight(), false);
                        _iminprintutil._printsinglebitmap(_bitmaplarga);
                        _comanda = _comanda + _get_impostaallineamento(49);
                        _comanda = _comanda + _get_cambiadimensionefont(0);
                        _comanda = _comanda + _get_scrivitesto(_codicebarcode.replace("|", ""));
                    }
                    _chiudicoda = true;
                }
            } else {
                _chiudicoda = true;
            }
        } else {
            _chiudicoda = true;
        }
        // The tail receives the final closing flag and the last row's bottom margin.
        String _stampa = _comanda + _get_stampacoda(_stampaoperatore, _aliasstampa, _sringascontrinofinale, _idoperatore, _descstampante, _chiudicoda, _crsrighe.GetInt("MargineBottom"));
        _crsrighe.Close();
        // The beep command is appended after the tail.
        if (_beep != 0) {
            _stampa = _stampa + _get_beep();
        }
        Common.LogImpl("438143214", "Ho inserito la CODA", -65281);
        // write the print file to the spooler folder, for the substitute printer of the room too
        if (!_protocollo.equals("IMINPRINT")) {
            // Looks up a second printer assigned to the room of the order's table, together with
            // whether it replaces this printer.
            String _qrysale = "SELECT     Tab_Stampanti_Sec.Alias AS AliasSost, Tab_Stampanti_Sale.Sostituisce AS Sost FROM     (((Tab_Stampanti AS Tab_Stampanti_pri\tINNER JOIN Tab_Stampanti_Sale ON Tab_Stampanti_pri.ID = Tab_Stampanti_Sale.IDTab ) INNER JOIN Tab_Stampanti As Tab_Stampanti_Sec ON Tab_Stampanti_Sale.IDSecondaStampante = Tab_Stampanti_Sec.ID) INNER JOIN Tab_Tavoli  ON Tab_Stampanti_Sale.IDSala = Tab_Tavoli.ID_Stanza ) INNER JOIN Ordine_Testa ON Tab_Tavoli.ID_Tavolo = Ordine_Testa.ID_Tavolo WHERE     (Tab_Stampanti_pri.ID = "
                    + BA.NumberToString(_idprinter) + ") AND (Ordine_Testa.ID_Ordine = " + _ident + ") ";
            new SQL.CursorWrapper();
            SQL.CursorWrapper _crssale = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery(_qrysale));
            boolean _sostituisce;
            if (_crssale.getRowCount() != 0) {
                _crssale.setPosition(0);
                _sostituisce = _crssale.GetInt("Sost") == 1;
                // A second printer always gets a copy, named with a millisecond timestamp and its
                // alias. The date format stays changed for later calls elsewhere.
                DateTime.setDateFormat("yyyyMMddHHmmssSSS");
                String _nomefile = DateTime.Date(DateTime.getNow()) + "_" + _crssale.GetString("AliasSost") + ".txt";
                File.WriteString(printspooler._targetdir + "/PRINT", _nomefile, _stampa);
                Common.LogImpl("438143236", "HO CREATO STAMPA " + _ident + " " + _nomefile, -65281);
                if (main_2._company_id.equals(BA.NumberToString(2240))) {
                    utils._printlog(ba, "GENERATO FILE REIND " + _nomefile + " ORDINE " + _ident + _desctavolo);
                }
            } else {
                _sostituisce = false;
            }
            _crssale.Close();
            // This printer gets its own file unless the room's second printer replaces it.
            // Different aliases keep the two file names apart even within the same millisecond.
            if (Common.Not(_sostituisce)) {
                DateTime.setDateFormat("yyyyMMddHHmmssSSS");
                String _nomefile = DateTime.Date(DateTime.getNow()) + "_" + _aliasprinter + ".txt";
                File.WriteString(printspooler._targetdir + "/PRINT", _nomefile, _stampa);
                if (main_2._company_id.equals(BA.NumberToString(2240))) {
                    utils._printlog(ba, "GENERATO FILE " + _nomefile + " ORDINE " + _ident + _desctavolo);
                }
            }
        }
        // Callers always receive an empty string; the ticket itself is in the spool folder.
        return "";
    }
}
