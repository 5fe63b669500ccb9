/*
 * Builds, for an order being deleted, one plain-text cancellation ticket for each printer that
 * handles any of the order's lines, and places each ticket in the print spooler's folder. The
 * single method first gathers the printers from three sources combined by UNION: the price-list
 * printer, the extra per-product printers, and up to five printers set on free lines. For each
 * printer it picks a print protocol and appends the header, location, licence notice, product
 * lines and footer through the class's _get_ helpers. It then writes the result to a timestamped
 * file. The fields _protocollo, _modello and _aliasprinter are overwritten for each printer and
 * keep the last printer's values afterwards.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

public class print extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Print protocol chosen for each printer row: ESCCASIO, IMINPRINT or ESCPOS. It is set before
     * any text for that row is appended, and it decides whether a file is written.
     */
    public String _protocollo = "";
    public String _aliasprinter = "";
    /**
     * A null Modello in a row leaves the previous row's value in place, so the INNER_IMIN check
     * then sees the preceding printer's model, or the empty default on the first row.
     */
    public String _modello = "";
    /**
     * Starts null here; _initialize is called on it for every printer row whose model is
     * INNER_IMIN.
     */
    public iminprintutils _iminprintutil = null;
    /**
     * Language id used to translate the location labels (CONTO, AL BANCO, takeaway, delivery); the
     * ORDINE ELIMINATO title uses main_2._linguamate instead.
     */
    public long _idlinguastampante = 0;

    // Builds the "order deleted" ticket for every printer involved in the order and writes it to the spool folder
    public String _generaeliminazioneordine(long _idordine, final long _lngidcontotmp) throws Exception {
        // Supplies the device model used to detect the two devices with a built-in printer.
        Phone __ph = new Phone();

        // work variables
        String _stringa_da_return = "";
        SQL.CursorWrapper _rssql = null;
        String _formatodata = "";

        //first find all printers used for ordine_det and ordine_righelibere
        String _sql = "SELECT      Tab_Stampanti.Alias AS Nome, Tab_Stampanti.ID AS ID," +
                      "Tab_Stampanti_Descrizioni.Descrizione AS Desc, Tab_Stampanti_Gestione.Modello AS Modello FROM         Ordine_Det INNER JOIN Listino " +
                      " ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' " +
                      "INNER JOIN Tab_Stampanti ON Listino.ID_Stampante = Tab_Stampanti.ID " +
                      "INNER JOIN Tab_Stampanti_Gestione ON Tab_Stampanti.ID = Tab_Stampanti_Gestione.IDTab " +
                      "LEFT JOIN Tab_Stampanti_Descrizioni ON Tab_Stampanti.ID = Tab_Stampanti_Descrizioni.IDTab AND Tab_Stampanti_Descrizioni.idLingua = 0 " +
                      "WHERE     Ordine_Det.ID_Ordine = " + BA.NumberToString(_idordine) + " " +
                      " UNION SELECT     Tab_Stampanti.Alias AS Nome, Tab_Stampanti.ID AS ID," +
                      "Tab_Stampanti_Descrizioni.Descrizione AS Desc, Tab_Stampanti_Gestione.Modello AS Modello FROM         Ordine_Det INNER JOIN Listino_Stampanti " +
                      " ON Ordine_Det.ID_Prodotto = Listino_Stampanti.IDTab AND Ordine_Det.TipoRiga <> 'T' AND Listino_Stampanti.Layout <> 'T' " +
                      "INNER JOIN Tab_Stampanti ON Listino_Stampanti.IDStampante = Tab_Stampanti.ID " +
                      "INNER JOIN Tab_Stampanti_Gestione ON Tab_Stampanti.ID = Tab_Stampanti_Gestione.IDTab " +
                      "LEFT JOIN Tab_Stampanti_Descrizioni ON Tab_Stampanti.ID = Tab_Stampanti_Descrizioni.IDTab AND Tab_Stampanti_Descrizioni.idLingua = 0 " +
                      "WHERE     Ordine_Det.ID_Ordine = ? " +
                      " UNION SELECT     Tab_Stampanti.Alias AS Nome, Tab_Stampanti.ID AS ID," +
                      "Tab_Stampanti_Descrizioni.Descrizione AS Desc, Tab_Stampanti_Gestione.Modello AS Modello FROM         Ordine_Det INNER JOIN Ordine_RigheLibere " +
                      "ON Ordine_Det.ID_Ordine = Ordine_RigheLibere.ID_Ordine And Ordine_Det.Riga = Ordine_RigheLibere.Riga_Ordine  " +
                      "INNER JOIN Tab_Stampanti ON Ordine_RigheLibere.IDStampante = Tab_Stampanti.ID OR Ordine_RigheLibere.IDStampante2 = Tab_Stampanti.ID OR Ordine_RigheLibere.IDStampante3 = Tab_Stampanti.ID OR Ordine_RigheLibere.IDStampante4 = Tab_Stampanti.ID OR Ordine_RigheLibere.IDStampante5 = Tab_Stampanti.ID INNER JOIN Tab_Stampanti_Gestione ON Tab_Stampanti.ID = Tab_Stampanti_Gestione.IDTab " +
                      "LEFT JOIN Tab_Stampanti_Descrizioni ON Tab_Stampanti.ID = Tab_Stampanti_Descrizioni.IDTab AND Tab_Stampanti_Descrizioni.idLingua = 0 " +
                      "WHERE     Ordine_Det.ID_Ordine = " + BA.NumberToString(_idordine) + " GROUP BY Tab_Stampanti.Alias, Tab_Stampanti.ID,Tab_Stampanti_Descrizioni.Descrizione, Tab_Stampanti_Gestione.Modello ";
        _rssql = new SQL.CursorWrapper();
        _rssql = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery2(_sql, new String[]{BA.NumberToString(_idordine)}));
        // With zero rows the limit is -1 and the body never runs, so the only work left is closing
        // the cursor.
        for (int step32 = 0, limit32 = (int) (_rssql.getRowCount() - 1); step32 <= limit32; step32++) {
            _rssql.setPosition(step32);
            _aliasprinter = _rssql.GetString("Nome");
            if (_rssql.GetString("Modello") != null) {
                _modello = _rssql.GetString("Modello");
            }
            //for casio and imin I manage differently
            if ((__ph.getModel().equals("V-R200") || __ph.getModel().equals("V-R7000")) && "InnerPrinter".equals(_rssql.GetString("Desc"))) {
                _protocollo = "ESCCASIO";
            }
            else {
                if (_modello.equals("INNER_IMIN"))
                {
                    _protocollo = "IMINPRINT";
                    // Re-initialized on every INNER_IMIN row, with this instance passed in.
                    _iminprintutil._initialize(ba, this);
                }
                else {
                    _protocollo = "ESCPOS";
                }
            }
            //font normale
            _stringa_da_return = "" + _get_impostafont((int) (0x31));
            //centro
            _stringa_da_return = _stringa_da_return + _get_impostaallineamento((int) (0x31));
            //grande
            _stringa_da_return = _stringa_da_return + _get_cambiadimensionefont((int) (0x38));
            //ordine eliminato
            _stringa_da_return = _stringa_da_return + _get_scrivitesto(BA.ObjectToString(Common.Chr((int) (0xa))));
            // The title is translated with main_2._linguamate, not with _idlinguastampante.
            _stringa_da_return = _stringa_da_return + _get_scrivitesto("* " + utils._traduciparole(ba, "ORDINE ELIMINATO", main_2._linguamate) + " *");
            _stringa_da_return = _stringa_da_return + _get_scrivitesto(BA.ObjectToString(Common.Chr((int) (0xa))));
            //risc doppio
            _stringa_da_return = _stringa_da_return + _get_cambiadimensionefont((int) (0x18));
            //numero ordine
            _stringa_da_return = _stringa_da_return + _get_scrivitesto("ORDINE " + BA.NumberToString(_idordine));
            //font normale
            _stringa_da_return = _stringa_da_return + _get_cambiadimensionefont((int) (0x0));
            //recupero tavolo
            SQL.CursorWrapper _rstavolo = new SQL.CursorWrapper();
            // The left joins keep the order head row even without a table, room or account, so
            // those columns may come back null.
            _sql = "SELECT Tab_Tavoli.Numero_Tavolo, Tab_Stanze.Desc_Stanza,Ordine_Testa.Domicilio,Ordine_testa.ID_Tavolo,Tab_Conti.NomeConto AS CNT, Ordine_Testa.IDConto FROM Ordine_testa LEFT JOIN Tab_Tavoli ON Ordine_testa.ID_Tavolo = Tab_Tavoli.ID_Tavolo LEFT JOIN Tab_Stanze ON Tab_Tavoli.ID_Stanza = Tab_Stanze.ID_Stanza LEFT JOIN Tab_Conti ON Ordine_Testa.IDConto = Tab_Conti.ID WHERE Ordine_testa.ID_Ordine = " + BA.NumberToString(_idordine);
            _rstavolo = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery(_sql));
            // An order without a head row skips the whole location block; the cursor is still
            // closed below.
            if (_rstavolo.getRowCount() != 0) {
                _rstavolo.setPosition((int) (0));
                //doppio di altezza
                _stringa_da_return = _stringa_da_return + _get_cambiadimensionefont((int) (0x30));
                //se idconto è diverso da zero scrivo conto
                if (_rstavolo.GetLong("IDConto").longValue() != 0) {
                    // A CNT that is null through the left join, or empty, prints only the
                    // translated CONTO label.
                    if (_rstavolo.GetString("CNT") == null || _rstavolo.GetString("CNT").equals("")) {
                        _stringa_da_return = _stringa_da_return + _get_scrivitesto_senzatrim(utils._traduciparole(ba, "CONTO", _idlinguastampante));
                    }
                    else {
                        _stringa_da_return = _stringa_da_return + _get_scrivitesto_senzatrim(utils._traduciparole(ba, "CONTO", _idlinguastampante) + " " + _rstavolo.GetString("CNT"));
                    }
                }
                else if (_rstavolo.GetLong("ID_Tavolo").longValue() != 0) {
                    // ID_Tavolo -1 prints the counter-sale line; any other non-zero id prints the
                    // table number and the room description.
                    if (_rstavolo.GetLong("ID_Tavolo").longValue()== -1) {
                        _stringa_da_return = _stringa_da_return + _get_scrivitesto("- " + utils._traduciparole(ba, "AL BANCO", _idlinguastampante) + " -");
                    }
                    else {
                        //tavolo
                        _stringa_da_return = _stringa_da_return + _get_scrivitesto(main_2._strtav + " " + _rstavolo.GetString("Numero_Tavolo"));
                        //sala
                        _stringa_da_return = _stringa_da_return + _get_scrivitesto("SALA " + _rstavolo.GetString("Desc_Stanza"));
                    }
                }
                else if (_rstavolo.GetInt("Domicilio") == 0) {
                    //asporto
                    _stringa_da_return = _stringa_da_return + _get_scrivitesto("- " + utils._traduciparole(ba, main_2._strasporto, _idlinguastampante) + " -");
                }
                else {
                    //domicilio
                    _stringa_da_return = _stringa_da_return + _get_scrivitesto("- " + utils._traduciparole(ba, main_2._strdomicilio, _idlinguastampante) + " -");
                }
                //stampo un ritorno a capo
                _stringa_da_return = _stringa_da_return + _get_scrivitesto(BA.ObjectToString(Common.Chr((int) (0xa))));
            }
            // Runs whether or not a head row was found.
            _rstavolo.Close();
            //font normale
            _stringa_da_return = _stringa_da_return + _get_cambiadimensionefont((int) (0x0));
            //avviso licenza
            if (main_2._codicecanone.contains("NFR")) {
                _stringa_da_return = _stringa_da_return + _get_cambiadimensionefont((int) (0x8));
                _stringa_da_return = _stringa_da_return + _get_scrivitesto_senzatrim(BA.ObjectToString(Common.Chr((int) (0xd))) + "- LICENZA NON DESTINATA ALLA VENDITA -" + BA.ObjectToString(Common.Chr((int) (0xa))) + BA.ObjectToString(Common.Chr((int) (0xd))));
            }
            //ritorno a capo
            _stringa_da_return = _stringa_da_return + _get_scrivitesto(BA.ObjectToString(Common.Chr((int) (0xa))));
            //ora l'elenco dei prodotti di questa stampante (Riga keeps two equal rows apart in the UNION)
            SQL.CursorWrapper _rselenco = new SQL.CursorWrapper();
            // Lists this printer's lines from three sources that mirror the printer query; Riga
            // stays in the select so UNION keeps two otherwise identical lines. The printer id is
            // spliced in as a quoted string in the first two branches and bound to the second ? in
            // the third. The parameter array order (order id, then printer id) must match the
            // order of the ? marks.
            _sql = "SELECT      Ordine_Det.Riga AS Riga, Ordine_Det.Qta AS Qta, Ordine_Det.Descrizione AS Descrizione FROM         " +
                      "Ordine_Det INNER JOIN Listino  ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' " +
                      "INNER JOIN Tab_Stampanti ON Listino.ID_Stampante = Tab_Stampanti.ID " +
                      "WHERE     Ordine_Det.ID_Ordine = " + BA.NumberToString(_idordine) + " " +
                      "AND Tab_Stampanti.ID = '" + BA.NumberToString(_rssql.GetLong("ID")) + "'  " +
                      "UNION SELECT     Ordine_Det.Riga AS Riga, Ordine_Det.Qta AS Qta, Ordine_Det.Descrizione AS Descrizione FROM         " +
                      "Ordine_Det INNER JOIN Ordine_RigheLibere " +
                      "ON Ordine_Det.ID_Ordine = Ordine_RigheLibere.ID_Ordine And Ordine_Det.Riga = Ordine_RigheLibere.Riga_Ordine  " +
                      "INNER JOIN Tab_Stampanti ON Ordine_RigheLibere.IDStampante = Tab_Stampanti.ID OR Ordine_RigheLibere.IDStampante2 = Tab_Stampanti.ID OR Ordine_RigheLibere.IDStampante3 = Tab_Stampanti.ID OR Ordine_RigheLibere.IDStampante4 = Tab_Stampanti.ID OR Ordine_RigheLibere.IDStampante5 = Tab_Stampanti.ID " +
                      "WHERE     Ordine_Det.ID_Ordine = " + BA.NumberToString(_idordine) + " " +
                      "AND Tab_Stampanti.ID = '" + BA.NumberToString(_rssql.GetLong("ID")) + "' " +
                      "UNION SELECT     Ordine_Det.Riga AS Riga, Ordine_Det.Qta AS Qta, Ordine_Det.Descrizione AS Descrizione FROM         " +
                      "Ordine_Det INNER JOIN Listino_Stampanti ON Ordine_Det.ID_Prodotto = Listino_Stampanti.IDTab AND Ordine_Det.TipoRiga <> 'T' AND Listino_Stampanti.Layout <> 'T' " +
                      "WHERE     Ordine_Det.ID_Ordine = ? AND Listino_Stampanti.IDStampante = ? ";
            String _descrizione = "";
            double _qta = 0;
            _rselenco = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery2(_sql, new String[]{BA.NumberToString(_idordine), BA.NumberToString(_rssql.GetLong("ID"))}));
            //allineamento a sinistra
            _stringa_da_return = _stringa_da_return + _get_impostaallineamento((int) (0x30));
            //for all prods
            for (int step57 = 0, limit57 = (int) (_rselenco.getRowCount() - 1); step57 <= limit57; step57++) {
                _rselenco.setPosition(step57);
                _descrizione = _rselenco.GetString("Descrizione");
                _qta = _rselenco.GetDouble("Qta");
                _descrizione = utils._controllastringascontrino(ba, _descrizione);
                //stampo
                _stringa_da_return = _stringa_da_return + _get_scrivitesto(BA.NumberToString(_qta) + " x " + _descrizione);
            }
            //chiudo cursore di stampa
            _rselenco.Close();
            //recupero le impostazioni di stampa dell'azienda
            SQL.CursorWrapper _rsazienda = new SQL.CursorWrapper();
            // Company print flags. If no row exists, all three strings stay "", so the printer
            // name is not printed and the footer receives an empty operator flag.
            _sql = "SELECT StampaNrSala, StampaOperatore, StampaStampante FROM Flag_azienda WHERE IDAzienda = " + main_2._company_id;
            _rsazienda = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery(_sql));
            String _strstampanrsala = "", _strstampaoperatore = "", _strstampastampante = "";
            if (_rsazienda.getRowCount() != 0) {
                _rsazienda.setPosition((int) (0));
                _strstampanrsala = BA.NumberToString(_rsazienda.GetInt("StampaNrSala"));
                _strstampaoperatore = BA.NumberToString(_rsazienda.GetInt("StampaOperatore"));
                _strstampastampante = BA.NumberToString(_rsazienda.GetInt("StampaStampante"));
            }
            _rsazienda.Close();
            String _nomestampante = "";
            //Gestisco il nome della stampante
            if (_strstampastampante.equals(BA.NumberToString(1))) {
                _nomestampante = _rssql.GetString("Nome");
            }
            //centro
            _stringa_da_return = _stringa_da_return + _get_impostaallineamento((int) (0x31));
            //aggiungo ritorno a capo
            _stringa_da_return = _stringa_da_return + _get_scrivitesto(BA.ObjectToString(Common.Chr((int) (0xa))));
            //stampo la coda
            _stringa_da_return = _stringa_da_return + _get_stampacoda(_strstampaoperatore, _nomestampante, "", _lngidcontotmp, "", true, (int) (0));
            //scrivo il file
            _formatodata = "";
            // Sets the shared DateTime format, which stays in effect after this method returns.
            // With millisecond digits and the alias appended, a printer aliased BAR gets a file
            // named as 17 digits followed by _BAR.txt. Files for different printers written in the
            // same millisecond therefore still differ.
            DateTime.setDateFormat("yyyyMMddHHmmssSSS");
            _formatodata = DateTime.Date(DateTime.getNow());
            _formatodata = _formatodata + "_" + _rssql.GetString("Nome");
            _formatodata = _formatodata + (".txt");
            //la stampante IMIN non passa dallo spooler
            if (!_protocollo.equals("IMINPRINT")) {
                File.WriteString(printspooler._targetdir + "/PRINT", _formatodata, _stringa_da_return);
            }
        }
        // Closed only after the loop, because GetLong("ID") and GetString("Nome") inside the loop
        // read the row the cursor is positioned on.
        _rssql.Close();
        return "";
    }

    /**
     * Lookup of a sub by name always reports not found, so this delegator exposes no sub of this
     * class by name.
     */
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        return BA.SubDelegator.SubNotFound;
    }

}
