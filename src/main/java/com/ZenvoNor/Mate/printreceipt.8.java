/*
 * Builds the text of a guest-account charge slip for one order and writes it to the print spool
 * folder. The text is assembled from several database reads: the point-of-sale header, the guest
 * and booking, the account name, the table and the operator. Then come the order rows and their
 * discounts, any covers, an overall discount, the total, and a closing signature block. The caller
 * must set the fields first: the order id, the row and quantity arrays, covers, discount, protocol
 * and printer language. `_protocollo` decides whether formatting becomes control characters in the
 * text or is sent straight to the iMin printer.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

public class printreceipt extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Order id used in the table, operator and row queries, and printed after the point-of-sale
     * id.
     */
    public long _id_ordine = 0L;
    public int _numcoperti = 0;
    /**
     * Overall discount on the order; it is printed and subtracted from the total only when greater
     * than zero.
     */
    public double _sconto_e = 0.0;
    /**
     * `_o_riga` and `_o_qnta` are parallel arrays: entry i pairs an order row number with the
     * quantity printed and charged for it. The loop runs over `_o_riga`, so `_o_qnta` must be at
     * least as long.
     */
    public int[] _o_riga = null;
    public double[] _o_qnta = null;
    /**
     * Compared against "ESCPOS", "ESCCASIO" and "IMINPRINT"; any other value gets no font-size
     * characters from `_get_cambiadimensionefont`.
     */
    public String _protocollo = "";
    public iminprintutils _iminprintutil = null;
    /**
     * Language id passed to `utils._traduciparole` for the translated "Ordine", "TOTALE" and cover
     * labels.
     */
    public long _idlinguastampante = 0L;

    /**
     * Returns an empty string in every case; the real result is the spool file or files written at
     * the end. `_id_conto`, `_id_cliente` and `_device_cliente` select the guest account;
     * `_nomestampante` only ends up in the file name.
     */
    public String _generaprecontihotel(String _nomestampante, long _id_conto, long _id_cliente, String _device_cliente) throws Exception {
        String _str = "";
        _str = _str + _get_impostafont(49);
        _str = _str + _get_impostaallineamento(49);
        // On iMin the logo is printed at once as a bitmap, ahead of all the text built here, and
        // only if logo.png exists in the internal folder. It is scaled to fit 175x75 dip with its
        // aspect ratio kept.
        if (_protocollo.equals("IMINPRINT")) {
            if (File.Exists(File.getDirInternal(), "logo.png")) {
                CanvasWrapper.BitmapWrapper _bitmap1 = Common.LoadBitmapResize(File.getDirInternal(), "logo.png",
                        Common.DipToCurrent(175), Common.DipToCurrent(75), true);
                barcode _bbarcode = new barcode();
                _bbarcode._initialize(ba);
                _iminprintutil._printsinglebitmap(_bitmap1);
            }
        }
        // Optional header with the business details of the current point of sale. Each field is
        // written only when its column is not null, and nothing at all is written when no row
        // matches.
        if (main_2._stampaintsupreconti) {
            SQL.CursorWrapper _cp = new SQL.CursorWrapper();
            _cp.setObject((android.database.Cursor) (main_2._ssql.ExecQuery("SELECT RagioneSociale, Indirizzo, Citta, Cap, Provincia, PartitaIva FROM Anagrafica_EntitaContabili WHERE PuntoVendita = '1' AND ID = " + BA.NumberToString(main_2._idpuntovendita))));
            if (_cp.getRowCount() != 0) {
                _cp.setPosition(0);
                if (_cp.GetString("RagioneSociale") != null) {
                    _str = _str + _get_cambiadimensionefont(24) + _get_scrivitesto(_cp.GetString("RagioneSociale"));
                }
                _str = _str + _get_cambiadimensionefont(0);
                if (_cp.GetString("Indirizzo") != null) {
                    _str = _str + _get_scrivitesto(_cp.GetString("Indirizzo"));
                }
                if (_cp.GetString("Cap") != null) {
                    _str = _str + _get_scrivitesto_senzatrim(_cp.GetString("Cap"));
                }
                if (_cp.GetString("Citta") != null) {
                    _str = _str + _get_scrivitesto_senzatrim(" " + _cp.GetString("Citta") + " ");
                }
                if (_cp.GetString("Provincia") != null) {
                    _str = _str + _get_scrivitesto("(" + _cp.GetString("Provincia") + ")");
                }
                if (_cp.GetString("PartitaIva") != null) {
                    _str = _str + _get_scrivitesto("P.IVA " + _cp.GetString("PartitaIva"));
                }
                _str = _str + _get_scrivitesto("");
                _str = _str + _get_scrivitesto("");
            }
            _cp.Close();
        }
        SQL.CursorWrapper _cu = new SQL.CursorWrapper();
        // The guest is matched on both id and device, with the device passed as a bound parameter.
        // In SQLite, SUBSTR(x,0,11) yields the first 10 characters, so only the yyyy-MM-dd part
        // reaches the conversion to dd/MM/yyyy. If no row matches, the whole guest block is
        // skipped.
        _cu.setObject((android.database.Cursor) (main_2._ssql.ExecQuery2("SELECT Tab_Conti_Ospiti.PrenNumb, SUBSTR(Tab_Conti_Ospiti.DataArrivo,0,11) AS DataArrivo, SUBSTR(Tab_Conti_Ospiti.DataPartenza,0,11) AS DataPartenza, Anagrafica_EntitaContabili.Cognome, Anagrafica_EntitaContabili.Nome FROM Tab_Conti_Ospiti INNER JOIN Anagrafica_EntitaContabili ON Tab_Conti_Ospiti.ID_Cliente = Anagrafica_EntitaContabili.ID AND Tab_Conti_Ospiti.Device_Cliente = Anagrafica_EntitaContabili.Device WHERE Tab_Conti_Ospiti.ID_Conto = " + BA.NumberToString(_id_conto) + " AND Tab_Conti_Ospiti.ID_Cliente = " + BA.NumberToString(_id_cliente) + " AND Tab_Conti_Ospiti.Device_Cliente = ? ", new String[]{_device_cliente})));
        if (_cu.getRowCount() != 0) {
            _cu.setPosition(0);
            _str = _str + _get_impostaallineamento(48) + _get_cambiadimensionefont(0) + _get_scrivitesto("Cliente Hotel:    " + BA.NumberToString(_id_cliente)) + _get_scrivitesto("Prenotazione:     " + BA.NumberToString(_cu.GetLong("PrenNumb"))) + _get_scrivitesto(_cu.GetString("Cognome") + " " + _cu.GetString("Nome"));
            _str = _str + _get_scrivitesto("Dal: " + utils._cambiaformatodata(ba, _cu.GetString("DataArrivo"), "yyyy-MM-dd", "dd/MM/yyyy") + " Al: " + utils._cambiaformatodata(ba, _cu.GetString("DataPartenza"), "yyyy-MM-dd", "dd/MM/yyyy"));
            _str = _str + _get_scrivitesto("");
        }
        _cu.Close();
        _str = _str + _get_impostaallineamento(49);
        // A notice line is added whenever the licence code contains "NFR".
        if (main_2._codicecanone.contains("NFR")) {
            _str = _str + _get_cambiadimensionefont(8) + _get_scrivitesto_senzatrim(BA.ObjectToString(Common.Chr(13)) + "- LICENZA NON DESTINATA ALLA VENDITA -" + BA.ObjectToString(Common.Chr(10)) + BA.ObjectToString(Common.Chr(13)));
        }
        SQL.CursorWrapper _cursy = new SQL.CursorWrapper();
        _cursy.setObject((android.database.Cursor) (main_2._ssql.ExecQuery("SELECT Tab_Conti.NomeConto AS NomeConto FROM Tab_Conti WHERE Tab_Conti.ID = " + BA.NumberToString(_id_conto))));
        if (_cursy.getRowCount() != 0) {
            _cursy.setPosition(0);
            _str = _str + _get_cambiadimensionefont(24);
            // Any one of the three flags selects the "ADDEBITO IN CAMERA" wording; otherwise
            // "ADDEBITO NEL CONTO" is used. Nothing is printed if the account row is missing.
            if (main_2._hasasa || main_2._hasida || main_2._deschotelpercnt) {
                _str = _str + _get_scrivitesto("ADDEBITO IN CAMERA " + _cursy.GetString("NomeConto"));
            } else {
                _str = _str + _get_scrivitesto("ADDEBITO NEL CONTO " + _cursy.GetString("NomeConto"));
            }
        }
        _cursy.Close();
        _str = _str + _get_cambiadimensionefont(14);
        SQL.CursorWrapper _cursd = new SQL.CursorWrapper();
        _cursd.setObject((android.database.Cursor) (main_2._ssql.ExecQuery("SELECT Tab_Tavoli.Numero_Tavolo As TAV FROM Tab_Tavoli INNER JOIN Ordine_Testa ON Tab_Tavoli.ID_Tavolo = Ordine_Testa.ID_Tavolo WHERE Ordine_Testa.ID_Ordine = " + BA.NumberToString(_id_ordine))));
        if (_cursd.getRowCount() > 0) {
            _cursd.setPosition(0);
            // The padding count passed is 7 minus the number of digits, so order 42 gives a count
            // of 5. The "Tav." part is added only when the order is joined to a table row.
            _str = _str + _get_scrivitesto(utils._traduciparole(ba, "Ordine", _idlinguastampante) + " " + BA.NumberToString(main_2._idpuntovendita) + utils._riempistringasx(ba, BA.NumberToString(_id_ordine), 7 - BA.NumberToString(_id_ordine).length(), "0") + "  -  Tav. " + _cursd.GetString("TAV"));
        } else {
            _str = _str + _get_scrivitesto(utils._traduciparole(ba, "Ordine", _idlinguastampante) + " " + BA.NumberToString(main_2._idpuntovendita) + utils._riempistringasx(ba, BA.NumberToString(_id_ordine), 7 - BA.NumberToString(_id_ordine).length(), "0"));
        }
        _cursd.Close();
        SQL.CursorWrapper _cuser = new SQL.CursorWrapper();
        _cuser.setObject((android.database.Cursor) (main_2._ssql.ExecQuery("SELECT Archivio_Utenti.Alias FROM Ordine_Testa INNER JOIN Archivio_Utenti ON Ordine_Testa.ID_Operatore = Archivio_Utenti.ID WHERE Ordine_Testa.ID_Ordine = " + BA.NumberToString(_id_ordine))));
        if (_cuser.getRowCount() != 0) {
            _cuser.setPosition(0);
            if (_cuser.GetString("Alias") != null) {
                _str = _str + _get_scrivitesto("Utente " + _cuser.GetString("Alias"));
            }
        }
        _cuser.Close();
        _str = _str + _get_cambiadimensionefont(20);
        // Separator line made of 25 dashes.
        _str = _str + _get_scrivitesto(utils._riempistringa(ba, "", 25, "-"));
        _str = _str + _get_cambiadimensionefont(14);
        _str = _str + _get_impostaallineamento(50);
        _str = _str + _get_scrivitesto("EURO" + BA.ObjectToString(Common.Chr(10)));
        double _totale_gen_apprz = 0;
        // The position is set to 0 without checking the row count, so every number in `_o_riga`
        // must match an existing row of this order.
        for (int _i1 = 0; _i1 <= _o_riga.length - 1; _i1++) {
            String _rigadet = "SELECT Ordine_Det.Descrizione As PROD, Ordine_Det.Qta As QUANT , Ordine_Det.Prezzo As PREZ,  Ordine_Det.Riga As Rig, Ordine_Det.ScontoV as ScontoV,Ordine_Det.ScontoP as ScontoP, Ordine_Det.ID_Prodotto AS IDProd  FROM (Ordine_Det INNER JOIN Ordine_Testa ON Ordine_Det.ID_Ordine = Ordine_Testa.ID_Ordine) WHERE Ordine_Testa.ID_Ordine = " + BA.NumberToString(_id_ordine) + " AND Ordine_det.Riga = " + BA.NumberToString(_o_riga[_i1]);
            SQL.CursorWrapper _cur = new SQL.CursorWrapper();
            _cur.setObject((android.database.Cursor) (main_2._ssql.ExecQuery(_rigadet)));
            _str = _str + _get_impostaallineamento(48);
            _cur.setPosition(0);
            // A non-zero variations value only adds the "+Variaz." marker to the description; the
            // amount comes from `_calcolatotalerigaordine` below.
            double _pricegen = utils._calcolavalorevariazioni(ba, BA.NumberToString(_id_ordine), BA.NumberToString(_o_riga[_i1]), 0, true);
            if (_pricegen != 0) {
                _str = _str + _get_scrivitesto(BA.NumberToString(_o_qnta[_i1]) + "x " + utils._controllastringascontrino(ba, _cur.GetString("PROD")) + "+Variaz.");
            } else {
                _str = _str + _get_scrivitesto(BA.NumberToString(_o_qnta[_i1]) + "x " + utils._controllastringascontrino(ba, _cur.GetString("PROD")));
            }
            // `_totriga` is multiplied by the quantity everywhere below, so it acts as the
            // per-unit amount of the row.
            double _totriga = utils._calcolatotalerigaordine(ba, (int) _id_ordine, _cur.GetInt("Rig"));
            _str = _str + _get_impostaallineamento(50);
            // For category "C", the unit amount is printed in brackets, rounded to the unit of
            // measure's decimals, followed by the line amount rounded to 2. For other categories
            // only the line amount is printed, formatted with at most 2 decimals. For example,
            // quantity 3 at 1.5 gives 4.5.
            if (utils._ottienitipocategoria(ba, _cur.GetLong("IDProd")).equals("C")) {
                // Unit price decimals come from the product's unit of measure, default 2
                SQL.CursorWrapper _cur1 = new SQL.CursorWrapper();
                _cur1.setObject((android.database.Cursor) (main_2._ssql.ExecQuery("SELECT Tab_UnitaMisura_Gestione.DecimaliPrzProdotti As DecimaliPrzProdotti FROM Ordine_Det INNER JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' INNER JOIN Tab_UnitaMisura_Gestione ON Listino.IDUnMisura = Tab_UnitaMisura_Gestione.IDTab WHERE Ordine_Det.ID_Ordine = " + BA.NumberToString(_id_ordine) + " AND Ordine_Det.Riga = " + BA.NumberToString(_o_riga[_i1]))));
                int _decimali = 2;
                if (_cur1.getRowCount() > 0) {
                    _cur1.setPosition(0);
                    _decimali = _cur1.GetInt("DecimaliPrzProdotti");
                }
                _cur1.Close();
                _str = _str + _get_scrivitesto("(" + utils._formattaprezzo(ba, BA.NumberToString(utils._round5up(ba, _totriga, _decimali))) + ")     " + utils._formattaprezzo(ba, BA.NumberToString(utils._round5up(ba, _o_qnta[_i1] * _totriga, 2))));
            } else {
                _str = _str + _get_scrivitesto(utils._formattaprezzo(ba, Common.NumberFormat(_o_qnta[_i1] * _totriga, 0, 2)));
            }
            // The discount block appears only when the value discount is non-zero; a percentage
            // alone prints nothing. A whole percentage such as 10.0 prints as "10%". A fractional
            // one such as 12.5 goes through rounding to 2 decimals and price formatting.
            double _sconto = utils._round5up(ba, _cur.GetDouble("ScontoV"), 2);
            double _scontop = _cur.GetDouble("ScontoP");
            if (_sconto != 0) {
                String _scontostr = "";
                if (_scontop != 0) {
                    if (_scontop % 1 == 0) {
                        _scontostr = BA.NumberToString(Common.Round(_scontop)) + "%";
                    } else {
                        _scontostr = utils._formattaprezzo(ba, BA.NumberToString(utils._round5up(ba, _scontop, 2))) + "%";
                    }
                }
                _str = _str + _get_impostaallineamento(48);
                _str = _str + _get_scrivitesto("SCONTO " + _scontostr);
                _str = _str + _get_impostaallineamento(50);
                _str = _str + _get_scrivitesto(utils._formattaprezzo(ba, BA.NumberToString(0.0 - _sconto)));
            }
            _cur.Close();
            // The running total uses the unrounded product minus the rounded value discount. For
            // example, quantity 2 at 5.0 with a discount of 1.0 adds 9.0.
            _totale_gen_apprz = _totale_gen_apprz + ((_o_qnta[_i1] * _totriga) - _sconto);
        }
        // Covers are printed and charged only when there is at least one and cover handling is set
        // to "F"; count times cover price is added to the total.
        if (_numcoperti > 0 && main_2._gestionecoperti.equals("F")) {
            _str = _str + _get_impostaallineamento(48);
            _str = _str + _get_scrivitesto(BA.NumberToString(_numcoperti) + "x " + utils._traduciparole(ba, main_2._descrizionecoperti, _idlinguastampante));
            _str = _str + _get_impostaallineamento(50);
            _str = _str + _get_scrivitesto(utils._formattaprezzo(ba, Common.NumberFormat(_numcoperti * main_2._prezzocoperto, 0, 2)));
            _totale_gen_apprz = _totale_gen_apprz + (_numcoperti * main_2._prezzocoperto);
        }
        // The gross total is printed before the overall discount is subtracted, so the two lines
        // that follow show gross, then discount, then the net total printed below.
        if (_sconto_e > 0) {
            _str = _str + _get_cambiadimensionefont(16);
            _str = _str + _get_scrivitesto(utils._formattaprezzo(ba, BA.ObjectToString(Common.Chr(10)) + utils._traduciparole(ba, "TOTALE", _idlinguastampante) + " LORDO                       " + Common.NumberFormat(_totale_gen_apprz, 0, 2)) + BA.ObjectToString(Common.Chr(10)));
            _str = _str + _get_scrivitesto("SCONTO -" + BA.NumberToString(utils._round5up(ba, _sconto_e, 2)));
            _totale_gen_apprz = _totale_gen_apprz - _sconto_e;
        }
        _str = _str + _get_cambiadimensionefont(8);
        _str = _str + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)) + "---------------------");
        _str = _str + _get_cambiadimensionefont(24);
        // Final total, formatted with at most 2 decimals after all row, cover and discount
        // adjustments.
        _str = _str + _get_scrivitesto(utils._traduciparole(ba, "TOTALE", _idlinguastampante) + " EURO  " + utils._formattaprezzo(ba, Common.NumberFormat(_totale_gen_apprz, 0, 2)));
        _str = _str + _get_impostaallineamento(49);
        _str = _str + _get_cambiadimensionefont(16);
        _str = _str + _get_scrivitesto("CORRISPETTIVO NON RISCOSSO");
        _str = _str + _get_impostaallineamento(49);
        _str = _str + _get_cambiadimensionefont(14);
        // The trailing message is printed only when it is not blank after trimming.
        if (!main_2._testo_codamessaggio.trim().equals("")) {
            _str = _str + _get_impostaallineamento(49);
            _str = _str + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
            _str = _str + _get_scrivitesto(main_2._testo_codamessaggio);
            _str = _str + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
        }
        // ESCPOS text carries a "<logo>" marker here; iMin already printed its bitmap at the
        // start, and other protocols get no logo.
        if (_protocollo.equals("ESCPOS")) {
            _str = _str + "<logo>";
        }
        long _now = DateTime.getNow();
        // These formats are global to DateTime. They must be set before `Time` and `Date` are
        // called below, and they are replaced later by the timestamp format used for the file
        // name.
        DateTime.setDateFormat("dd/MM/yyyy");
        DateTime.setTimeFormat("HH:mm");
        _str = _str + _get_cambiadimensionefont(2);
        _str = _str + _get_impostaallineamento(50);
        _str = _str + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)) + DateTime.Time(_now));
        _str = _str + _get_scrivitesto(DateTime.Date(_now));
        _str = _str + _get_impostaallineamento(49);
        _str = _str + _get_cambiadimensionefont(24);
        _str = _str + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
        _str = _str + _get_scrivitesto("Firma cliente:");
        _str = _str + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
        _str = _str + _get_cambiadimensionefont(8);
        _str = _str + _get_scrivitesto("_________________________");
        // Page length, cut and drawer commands are appended last and in this order, after the
        // signature line.
        _str = _str + _get_impostalunghezzapagina(5);
        _str = _str + _get_tagliapagina();
        _str = _str + _get_apricassetto();
        // Spool file names start with a timestamp
        DateTime.setDateFormat("yyyyMMddHHmmssSSS");
        // For example, the timestamp followed by "_" and the printer name plus ".txt".
        String _nomefile = DateTime.Date(DateTime.getNow()) + "_" + _nomestampante + ".txt";
        // iMin writes no file; its formatting went straight to the printer through the helpers.
        // The other protocols write to the PRINT subfolder of the spooler's target directory.
        if (!_protocollo.equals("IMINPRINT")) {
            File.WriteString(printspooler._targetdir + "/PRINT", _nomefile, _str);
            // When the setting is 2, a second identical copy is written. The loop re-reads the
            // clock until the millisecond timestamp changes, so the second name differs and the
            // first file is not overwritten.
            if (main_2._doppcopyreprtfirma == 2) {
                String _nomefile2 = _nomefile;
                while (_nomefile2.equals(_nomefile)) {
                    _nomefile2 = DateTime.Date(DateTime.getNow()) + "_" + _nomestampante + ".txt";
                }
                File.WriteString(printspooler._targetdir + "/PRINT", _nomefile2, _str);
            }
        }
        return "";
    }

    /**
     * Returns the drawer command chosen by the device model string, or an empty string under
     * IMINPRINT.
     */
    public String _get_apricassetto() throws Exception {
        String _str = "";
        new Phone();
        String _model = Phone.getModel();
        if (!_protocollo.equals("IMINPRINT")) {
            // T2 family devices use their own cash drawer command
            if (_model.equals("T2") || _model.equals("T2lite") || _model.equals("T2mini") || _model.equals("T2s")) {
                _str = BA.ObjectToString(Common.Chr(16)) + BA.ObjectToString(Common.Chr(20)) + BA.ObjectToString(Common.Chr(0)) + BA.ObjectToString(Common.Chr(0)) + BA.ObjectToString(Common.Chr(0));
            } else {
                _str = BA.ObjectToString(Common.Chr(27)) + BA.ObjectToString(Common.Chr(112)) + BA.ObjectToString(Common.Chr(48)) + BA.ObjectToString(Common.Chr(55)) + BA.ObjectToString(Common.Chr(121));
            }
        }
        return _str;
    }

    /**
     * Returns a fixed four-character sequence for every protocol except IMINPRINT, which gets an
     * empty string.
     */
    public String _get_beep() throws Exception {
        String _str = "";
        if (!_protocollo.equals("IMINPRINT")) {
            _str = BA.ObjectToString(Common.Chr(27)) + BA.ObjectToString(Common.Chr(66)) + BA.ObjectToString(Common.Chr(2)) + BA.ObjectToString(Common.Chr(1));
        }
        return _str;
    }

    /**
     * `_dimensione` is used directly as a character code. Values such as 0, 2, 8, 14, 16, 20 and
     * 24 are passed in this file.
     */
    public String _get_cambiadimensionefont(int _dimensione) throws Exception {
        String _str;
        if (_protocollo.equals("ESCPOS")) {
            // ESCPOS output is three characters, with the requested size as the last one.
            _str = BA.ObjectToString(Common.Chr(27)) + BA.ObjectToString(Common.Chr(33)) + BA.ObjectToString(Common.Chr(_dimensione));
        } else if (_protocollo.equals("ESCCASIO")) {
            _str = _cambiadimfontcasio(_dimensione);
        } else {
            // The iMin printer is driven directly and gets no control characters
            if (_protocollo.equals("IMINPRINT")) {
                // Called only for its effect on the iMin printer; the string returned to the
                // builder stays empty.
                _cambiadimfontimin(_dimensione);
            }
            _str = "";
        }
        return _str;
    }
}
