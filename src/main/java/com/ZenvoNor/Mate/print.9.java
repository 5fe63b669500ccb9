/*
 * Builds a receipt-printer text for an order's unpaid lines and writes it as a file into the print
 * spooler's PRINT folder. The single method reads the customer from Anagrafica_EntitaContabili and
 * each selected order line from Ordine_Det. It takes which lines to print, their quantities and
 * their fiscal ids from the parallel arrays in main_2, and takes the cover-charge and discount
 * settings from other main_2 fields. It appends printer control text and lines through the _get_
 * helpers, keeps a running total, and ends with the page length and cut commands. The two fields
 * decide the spool file name and whether the file is written at all.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

/**
 * Each call builds its output only from main_2 state, the database and the two fields below, so
 * those must be set before calling.
 */
public class print extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Compared with "IMINPRINT" at the end; with that value no spool file is written.
     */
    public String _protocollo = "";
    /**
     * Becomes the suffix of the spool file name, after the timestamp and an underscore.
     */
    public String _aliasprinter = "";

    // Builds the "not collected" memo for the lines paid with the given fiscal id and queues it in the print spooler folder.
    public String _generamemononriscosso(long _idcliente, String _devicecliente, String _idordine, boolean _memo, long _idfiscale) throws Exception {
        DateTime.getNow();
        DateTime.setDateFormat("dd/MM/yyyy");
        DateTime.setTimeFormat("HH:mm");
        long _adesso = DateTime.getNow();
        DateTime.setDateFormat("dd/MM/yyyy");
        // The time printed in the header uses this HH:mm:ss pattern, because it is the last time
        // format set before DateTime.Time runs.
        DateTime.setTimeFormat("HH:mm:ss");
        String _testo = "" + _get_cambiadimensionefont(24);
        _testo = _testo + _get_impostaallineamento(48);
        String _data = DateTime.Date(_adesso);
        _testo = _testo + _get_scrivitesto("Data : " + _data + "    Ora : " + DateTime.Time(_adesso));
        _testo = _testo + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
        _testo = _testo + _get_impostaallineamento(49);
        _testo = _testo + _get_cambiadimensionefont(56);
        // For company id 2212 the title is "RIEP. ECO." whatever _memo says; otherwise _memo picks
        // between the two "NON RISCOSSO" titles.
        if (main_2._company_id.equals(BA.NumberToString(2212))) {
            _testo = _testo + _get_scrivitesto("RIEP. ECO.");
        } else if (_memo) {
            _testo = _testo + _get_scrivitesto("MEMO NON RISCOSSO");
        } else {
            _testo = _testo + _get_scrivitesto("CORR. NON RISCOSSO");
        }
        _testo = _testo + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
        _testo = _testo + _get_cambiadimensionefont(24);

        // Customer data
        String[] _ragionesociale = new String[0];
        String[] _nominativo = new String[0];
        // The customer id is put straight into the SQL text, and the device is passed as a bound
        // parameter.
        SQL.CursorWrapper _cliente = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery2("SELECT RagioneSociale, Nome, Cognome, PartitaIva, CodiceFiscale FROM Anagrafica_EntitaContabili WHERE ID = "
                + BA.NumberToString(_idcliente) + " AND Device = ?", new String[]{String.valueOf(_devicecliente)}));
        String _partitaiva;
        String _codicefiscale;
        // When no customer row is found, both name arrays stay empty and both tax codes are empty,
        // so only the "RIF. CLIENTE" label is printed.
        if (_cliente.getRowCount() != 0) {
            _cliente.setPosition(0);
            // The company name and the person's name are each split by
            // utils._ottienimultirigasmart with 36 as the width, and each resulting line is
            // printed on its own.
            _ragionesociale = utils._ottienimultirigasmart(this.ba, _cliente.GetString("RagioneSociale"), 36);
            _nominativo = utils._ottienimultirigasmart(this.ba, _cliente.GetString("Cognome") + " " + _cliente.GetString("Nome"),
                    36);
            if (_cliente.GetString("PartitaIva") != null) {
                _partitaiva = _cliente.GetString("PartitaIva");
            } else {
                _partitaiva = "";
            }
            if (_cliente.GetString("CodiceFiscale") != null) {
                _codicefiscale = _cliente.GetString("CodiceFiscale");
            } else {
                _codicefiscale = "";
            }
        } else {
            _partitaiva = "";
            _codicefiscale = "";
        }
        _cliente.Close();
        _testo = _testo + _get_impostaallineamento(48);
        _testo = _testo + _get_scrivitesto("RIF. CLIENTE : ");
        _testo = _testo + _get_cambiadimensionefont(24);
        for (int _i = 0; _i <= _ragionesociale.length - 1; _i++) {
            _testo = _testo + _get_scrivitesto(_ragionesociale[_i]);
        }
        // Without a company name, print surname and name
        if (_ragionesociale.length == 0) {
            for (int _i = 0; _i <= _nominativo.length - 1; _i++) {
                _testo = _testo + _get_scrivitesto(_nominativo[_i]);
            }
        }
        // Only one tax identifier is printed: the VAT number if it is not blank, otherwise the tax
        // code, and neither if both are blank.
        if (!_partitaiva.trim().equals("")) {
            _testo = _testo + _get_scrivitesto("P. IVA: " + _partitaiva);
        } else if (!_codicefiscale.trim().equals("")) {
            _testo = _testo + _get_scrivitesto("Cod. Fisc.: " + _codicefiscale);
        }
        _testo = _testo + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));

        // Order lines belonging to this fiscal id
        int _maxriga = main_2._a_paga_riga.length - 1;
        double _totale = 0.0;
        for (int _i = 0; _i <= _maxriga; _i++) {
            // When multi-fiscal mode is off, every line in the arrays is printed, whatever its
            // fiscal id.
            if (main_2._a_paga_idfs[_i] == _idfiscale || !main_2._multifiscalita_attiva) {
                String _query = "SELECT Ordine_Det.Descrizione As PROD, Ordine_Det.Qta As QUANT , Ordine_Det.Prezzo As PREZ,  Ordine_Det.Riga As Rig, Listino.OpzStampaSingola AS StampaSingola, Ordine_Det.DescrizioneRicCliente AS DescCli, Ordine_Det.DescrizioneRicCliente AS DescCli, Ordine_Det.ID_Prodotto AS IDProd FROM (Ordine_Det INNER JOIN Ordine_Testa ON Ordine_Det.ID_Ordine = Ordine_Testa.ID_Ordine) LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto WHERE Ordine_Testa.ID_Ordine = "
                        + "? AND Ordine_det.Riga = " + BA.NumberToString(main_2._a_paga_riga[_i]);
                SQL.CursorWrapper _riga = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                        main_2._ssql.ExecQuery2(_query, new String[]{_idordine}));
                // The cursor is moved to its first row without checking the row count.
                _riga.setPosition(0);
                // A zero-price line is left out only when _escludiprezzozeroscontrino is "1";
                // otherwise every line is printed.
                if (_riga.GetDouble("PREZ").doubleValue() != 0.0 || !main_2._escludiprezzozeroscontrino.equals("1")) {
                    _testo = _testo + _get_impostaallineamento(48);
                    _testo = _testo + _get_cambiadimensionefont(8);
                    // If the line's variations add up to a nonzero value, "+Variaz." is appended
                    // to the description.
                    if (utils._calcolavalorevariazioni(this.ba, _idordine, BA.NumberToString(main_2._a_paga_riga[_i]), 0, true)
                            != 0.0) {
                        _testo = _testo + _get_scrivitesto(BA.NumberToString(main_2._a_paga_qnta[_i]) + "x "
                                + _controllastringascontrino(_riga.GetString("PROD")) + "+Variaz.");
                    } else {
                        _testo = _testo + _get_scrivitesto(BA.NumberToString(main_2._a_paga_qnta[_i]) + "x "
                                + _controllastringascontrino(_riga.GetString("PROD")));
                    }
                    if (_riga.GetString("DescCli") != null && !_riga.GetString("DescCli").equals("")) {
                        _testo = _testo + _get_impostaallineamento(48);
                        _testo = _testo + _get_scrivitesto(utils._controllastringascontrino(this.ba,
                                main_2._titolodescriccliente) + ": "
                                + utils._controllastringascontrino(this.ba, _riga.GetString("DescCli")));
                    }
                    // The order id string is parsed as a double and then cast to int, so "125"
                    // becomes 125.
                    double _totaleriga = utils._calcolatotalerigaordine(this.ba, (int) Double.parseDouble(_idordine),
                            _riga.GetInt("Rig"));
                    _testo = _testo + _get_impostaallineamento(50);
                    // For category type "C", the line shows the unit value in parentheses, rounded
                    // to the decimals of its unit of measure, followed by quantity times value
                    // rounded to 2 decimals. Other lines show only the product, formatted with 0
                    // to 2 decimals.
                    if (utils._ottienitipocategoria(this.ba, _riga.GetLong("IDProd")).equals("C")) {
                        // Unit price decimals come from the product's unit of measure
                        SQL.CursorWrapper _unitamisura = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                main_2._ssql.ExecQuery2("SELECT Tab_UnitaMisura_Gestione.DecimaliPrzProdotti As DecimaliPrzProdotti FROM Ordine_Det INNER JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' INNER JOIN Tab_UnitaMisura_Gestione ON Listino.IDUnMisura = Tab_UnitaMisura_Gestione.IDTab WHERE Ordine_Det.ID_Ordine = "
                                + "? AND Ordine_Det.Riga = " + BA.NumberToString(main_2._a_paga_riga[_i]), new String[]{_idordine}));
                        int _decimali;
                        if (_unitamisura.getRowCount() > 0) {
                            _unitamisura.setPosition(0);
                            _decimali = _unitamisura.GetInt("DecimaliPrzProdotti");
                        } else {
                            // If no unit-of-measure row matches, for example because the line has
                            // TipoRiga 'T', 2 decimals are used.
                            _decimali = 2;
                        }
                        _unitamisura.Close();
                        _testo = _testo + _get_scrivitesto("("
                                + utils._formattaprezzo(this.ba, BA.NumberToString(utils._round5up(this.ba, _totaleriga, _decimali)))
                                + ")     " + utils._formattaprezzo(this.ba,
                                BA.NumberToString(utils._round5up(this.ba, main_2._a_paga_qnta[_i] * _totaleriga, 2))));
                    } else {
                        _testo = _testo + _get_scrivitesto(utils._formattaprezzo(this.ba,
                                Common.NumberFormat(main_2._a_paga_qnta[_i] * _totaleriga, 0, 2)));
                    }
                    // The total adds the unrounded product of quantity and line value, for example
                    // 3 × 1.5 = 4.5; rounding happens only when a value is printed.
                    _totale += main_2._a_paga_qnta[_i] * _totaleriga;
                }
                _riga.Close();
            }
        }

        // Cover charge
        if (main_2._ncoperti_in_conto > 0 && main_2._gestionecoperti.equals("F")
                && (main_2._ditta_intfiscrepartocoperto == _idfiscale || !main_2._multifiscalita_attiva)) {
            _testo = _testo + _get_impostaallineamento(48);
            _testo = _testo
                    + _get_scrivitesto(BA.NumberToString(main_2._ncoperti_in_conto) + "x " + main_2._descrizionecoperti);
            _testo = _testo + _get_impostaallineamento(50);
            // For example, 4 covers at 2.00 gives 8.00, which is printed before any discount.
            double _importocoperti = (double) main_2._ncoperti_in_conto * main_2._prezzocoperto;
            _testo = _testo + _get_scrivitesto(utils._formattaprezzo(this.ba, Common.NumberFormat(_importocoperti, 0, 2)));
            double _importocopertiscontato = _importocoperti;
            if (main_2._percscontocoperti > 0.0) {
                // With a 10% discount, 8.00 − 10 × 8.00 / 100 = 7.20. A separate line prints the
                // −0.80, and 7.20 is what goes into the total.
                _importocopertiscontato = utils._round5up(this.ba, _importocoperti - main_2._percscontocoperti * _importocoperti / 100.0, 2);
                // A whole-number percentage prints as an integer, so 10.0 becomes "10%"; a
                // fractional one such as 12.5 is rounded to 2 decimals and price-formatted.
                String _percentuale = main_2._percscontocoperti % 1.0 == 0.0
                        ? BA.NumberToString(Common.Round(main_2._percscontocoperti)) + "%"
                        : utils._formattaprezzo(this.ba,
                        BA.NumberToString(utils._round5up(this.ba, main_2._percscontocoperti, 2))) + "%";
                _testo = _testo + _get_impostaallineamento(48);
                _testo = _testo + _get_scrivitesto("SCONTO " + _percentuale);
                _testo = _testo + _get_impostaallineamento(50);
                _testo = _testo + _get_scrivitesto(utils._formattaprezzo(this.ba,
                        BA.NumberToString(0.0 - utils._round5up(this.ba, main_2._percscontocoperti * _importocoperti / 100.0, 2))));
            }
            _totale += _importocopertiscontato;
        }

        _testo = _testo + _get_impostaallineamento(50);
        // Discount on the whole bill
        if (main_2._sconto_e > 0.0) {
            _testo = _testo + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
            _testo = _testo + _get_cambiadimensionefont(16);
            _testo = _testo + _get_scrivitesto(BA.ObjectToString(Common.Chr(10))
                    + "TOTALE LORDO                       "
                    + utils._formattaprezzo(this.ba, BA.NumberToString(utils._round5up(this.ba, _totale, 2)))
                    + BA.ObjectToString(Common.Chr(10)));
            _testo = _testo + _get_scrivitesto("SCONTO -"
                    + utils._formattaprezzo(this.ba, BA.NumberToString(utils._round5up(this.ba, main_2._sconto_e, 2))));
            _totale -= main_2._sconto_e;
            _testo = _testo + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
        }
        // The final total is rounded to 2 decimals only for printing, between two dashed separator
        // lines.
        _testo = _testo + _get_cambiadimensionefont(24);
        _testo = _testo + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)) + "------------");
        _testo = _testo + _get_scrivitesto(utils._formattaprezzo(this.ba,
                BA.ObjectToString(Common.Chr(10)) + "TOTALE EURO                        "
                + utils._formattaprezzo(this.ba, BA.NumberToString(utils._round5up(this.ba, _totale, 2))))
                + BA.ObjectToString(Common.Chr(10)));
        _testo = _testo + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)) + "------------");
        _testo = _testo + _get_scrivitesto(BA.ObjectToString(Common.Chr(13)));
        _testo = _testo + _get_scrivitesto(BA.ObjectToString(Common.Chr(13)));
        // Page length and cut are appended last, after the two carriage returns, so the paper is
        // cut after all the content.
        _testo = _testo + _get_impostalunghezzapagina(2);
        _testo = _testo + _get_tagliapagina();

        // Spool file named after the current timestamp and the printer alias
        DateTime.setDateFormat("yyyyMMddHHmmssSSS");
        // The millisecond timestamp gives each call its own name, for example a name like
        // 20240101120000123_ALIAS.txt.
        String _nomefile = DateTime.Date(DateTime.getNow()) + "_" + _aliasprinter + ".txt";
        // With protocol "IMINPRINT" the text is built but not written anywhere. In every case the
        // method returns an empty string.
        if (!_protocollo.equals("IMINPRINT")) {
            File.WriteString(printspooler._targetdir + "/PRINT", _nomefile, _testo);
        }
        return "";
    }
}
