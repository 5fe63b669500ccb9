/*
 * Saves a sale from the shared database connection `main_2._ssql` into the local Vendite_* tables.
 * It also settles a cloud order by saving one sale per fiscal id, and it prints pre-bills,
 * releasing the order from `s_skt._listaorddabloccare`. The remaining print methods each start
 * their own resumable sub. `_salvavenditadavenditainlocale` builds the sale in four steps: a
 * header copied from a matching Vendite_Testa row, one detail row per line, one payment row per
 * payment, and an optional stock unload. Together the fields `_id_ordine`, `_context` and
 * `_utenteesec_id` must be set before the methods that read them are called.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

public class printreceipt extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Order id used by both pre-bill methods: they remove it from `s_skt._listaorddabloccare`, and
     * the hotel variant reads the client and device from it.
     */
    public long _id_ordine = 0L;
    /**
     * Target that receives the delayed `SalvaVenditaOrdineCloud_completed` call; the pre-bill
     * methods signal on `this` instead.
     */
    public Object _context = null;
    /**
     * Written into the IDUtente column of every header this class inserts.
     */
    public long _utenteesec_id = 0L;

    /**
     * `_args` is read positionally: 0 Logotipo, 1 Progressivo, 2 DataDoc, 3 Anno and 4
     * Rif_FatDiff. The header is written only when a Vendite_Testa row matches these values. The
     * detail and payment rows are inserted even when it does not. The method always returns an
     * empty string.
     */
    public String _salvavenditadavenditainlocale(String _doctype, Object[] _args, Map _testadoc, List _righedoc,
            double _totaledoc, List _listapagamenti, double _valoresconto) throws Exception {
        String _docp = _doctype;
        _doctype.equals("CNF");
        long _dtdate = DateTime.getNow();
        DateTime.setDateFormat("yy");
        String _anno = DateTime.Date(_dtdate);
        // The new NumDoc is the maximum over the whole table plus one, e.g. 41 gives 42. The CAST
        // makes the comparison numeric, so 10 ranks above 9.
        SQL.CursorWrapper _csr = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT MAX(CAST(NumDoc  as decimal)) As 'NDoc' FROM Vendite_Testa "));
        _csr.setPosition(0);
        // Returns and cancellations share the progressive counter of the "MF" documents
        if (_doctype.equals("ADC") || _doctype.equals("RDC")) {
            _docp = "MF";
        }
        // The counter is looked up by `_docp`, so ADC and RDC read the MF row.
        SQL.CursorWrapper _csrprog = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery2("SELECT MAX(CAST(Progressivo  as decimal)) As 'Pro'  FROM Tab_progressivi WHERE TipoDoc = ? ",
                new String[]{_docp}));
        _csrprog.setPosition(0);
        int _numdoc = (int) (_csr.GetLong("NDoc") + 1L);
        int _nchiusura;
        int _progressivo;
        // If the header map is uninitialized or a value fails to convert, both numbers are left at
        // 0, which triggers the fallback below.
        try {
            if (_testadoc.IsInitialized()) {
                try {
                    _nchiusura = (int) BA.ObjectToNumber(_testadoc.Get("nChiusura"));
                    _progressivo = (int) BA.ObjectToNumber(_testadoc.Get("Progressivo"));
                } catch (Exception e) {
                    this.ba.setLastException(e);
                    _progressivo = 0;
                    _nchiusura = 0;
                }
            } else {
                _progressivo = 0;
                _nchiusura = 0;
            }
        } catch (Exception e) {
            this.ba.setLastException(e);
            _progressivo = 0;
            _nchiusura = 0;
        }
        // Without closure data the next progressive is taken from Tab_progressivi
        if (_nchiusura == 0 || _progressivo == 0) {
            if (_csrprog.GetString("Pro") == null) {
                _nchiusura = 1;
                _progressivo = 1;
            } else {
                _progressivo = (int) (Double.parseDouble(_csrprog.GetString("Pro")) + 1.0);
                _nchiusura = 1;
            }
        }
        // Both cursors have been fully read by this point, so they are closed before the next
        // queries.
        _csr.Close();
        _csrprog.Close();
        // DateTime formats are process-wide, so each string is read immediately after its format
        // is set.
        DateTime.setDateFormat("yyyy/MM/dd");
        String _todaysdatestring = DateTime.Date(_dtdate);
        DateTime.setTimeFormat("HH:mm:ss");
        String _timedocstring = DateTime.Time(_dtdate);
        int _ncassanum;
        try {
            // The register number is the first fiscal setting, parsed as a double and truncated
            // (e.g. "2.0" gives 2). Any parse failure is logged and falls back to register 1.
            _ncassanum = (int) Double.parseDouble(main_2._a_mis_fiscali[0]);
        } catch (Exception e) {
            this.ba.setLastException(e);
            Common.LogImpl("4192282704", "SalvaVenditeInLocale manca ID cassa", -65536);
            _ncassanum = 1;
        }
        String _logotipo2 = BA.ObjectToString(_args[0]);
        long _progressivo2 = BA.ObjectToLongNumber(_args[1]);
        String _datadoc2 = BA.ObjectToString(_args[2]);
        String _annodoc2 = BA.ObjectToString(_args[3]);
        String _riffatdiff = BA.ObjectToString(_args[4]);
        long _idutente = _utenteesec_id;
        // Selects the source header using the company, the argument values and the register
        // computed above. Its columns are copied into the new header.
        String _querystring = "SELECT * FROM Vendite_Testa WHERE ID_Azienda = " + main_2._company_id + " AND Progressivo = '"
                + BA.NumberToString(_progressivo2) + "' AND Logotipo = ? AND DataDoc = ?"
                + " AND Anno = ? AND nCassa = " + BA.NumberToString(_ncassanum) + " ";
        SQL.CursorWrapper _csr3 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery2(_querystring, new String[]{_logotipo2, _datadoc2, _annodoc2}));
        long _idintfisc2;
        // Only when a source row exists is the stored progressive updated and a new header
        // inserted. Otherwise the detail rows get fiscal id 0.
        if (_csr3.getRowCount() > 0) {
            _csr3.setPosition(0);
            List _argsprog = new List();
            _argsprog.Initialize();
            _argsprog.Add(_docp);
            main_2._ssql.ExecNonQuery2("UPDATE Tab_progressivi SET Progressivo = " + BA.NumberToString(_progressivo)
                    + " WHERE TipoDoc = ?", _argsprog);
            // Servizio is "1" when `main_2._servizio2` is false and "0" when it is true.
            String _servizio = !main_2._servizio2 ? "1" : "0";
            _idintfisc2 = _csr3.GetLong("IDIntFiscale");
            // The four placeholders are, in order, Logotipo, DeviceCliente, IDOrdine and
            // UnitaVendita. `_argstesta` must be filled in that same order. The totals are rounded
            // to two decimals with `utils._round5up`.
            String _query = "INSERT INTO Vendite_Testa (NumDoc, ID_Azienda, Logotipo, Progressivo, Anno, DataDoc, OraDoc, TotaleV, RestoC, DeviceCliente, IDCliente, Evaso, IDOrdine, Asporto, EvasoData, EvasoOra, InPreparazione, nCassa, NumCoperti, Servizio, BuonoPasto, NoteExtra, EvasoBar, EvasoBarData, EvasoBarOra, IDUtente, TipoPagamento, Domicilio, IDIva, IDIntFiscale, ValoreSconto,  RecoverCode, InviatoGYB, InviatoSDI, InviatoAruba, IDTavolo, UnitaVendita, nChiusura, Inviata, InviatoAmm, IDFattorino, Causale ) VALUES ("
                    + BA.NumberToString(_numdoc) + ", " + main_2._company_id + ", ?, "
                    + BA.NumberToString(_progressivo) + ", '" + _anno + "', '" + _todaysdatestring + "', '"
                    + _timedocstring + "', '" + BA.NumberToString(utils._round5up(this.ba, _totaledoc, 2)) + "', 0,"
                    + "?," + BA.NumberToString(_csr3.GetLong("IDCliente")) + ", 0, "
                    + "?, 0, '', '', 0, " + BA.NumberToString(_ncassanum) + ", '"
                    + BA.NumberToString(_csr3.GetLong("NumCoperti")) + "', '', '', '', '', '', '', "
                    + BA.NumberToString(_idutente) + ", 'C', 0, 0, " + BA.NumberToString(_idintfisc2) + ", "
                    + BA.NumberToString(utils._round5up(this.ba, _valoresconto, 2)) + ",  '', '0', '0', '0', "
                    + BA.NumberToString(_csr3.GetLong("IDTavolo")) + ",?, '"
                    + BA.NumberToString(_nchiusura) + "', '" + _servizio + "', '0', " + BA.NumberToString(0L) + ", '' )";
            List _argstesta = new List();
            _argstesta.Initialize();
            _argstesta.Add(_doctype);
            _argstesta.Add(_csr3.GetString("DeviceCliente"));
            _argstesta.Add(_csr3.GetString("IDOrdine"));
            _argstesta.Add(_csr3.GetString("UnitaVendita"));
            main_2._ssql.ExecNonQuery2(_query, _argstesta);
            Common.LogImpl("4192282752", _query, 0);
        } else {
            _idintfisc2 = 0L;
        }
        _csr3.Close();
        // Each element of `_righedoc` must be a `java.util.Map`, because the cast inside the loop
        // requires it. An empty list inserts no rows.
        int _limitrighe = _righedoc.getSize() - 1;
        for (int _k = 0; _k <= _limitrighe; _k++) {
            Map _rgm = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _righedoc.Get(_k));
            String _idp = BA.ObjectToString(_rgm.Get("IDProdotto"));
            String _desc = BA.ObjectToString(_rgm.Get("Descrizione"));
            double _qta = BA.ObjectToNumber(_rgm.Get("Qta"));
            double _prezzo = BA.ObjectToNumber(_rgm.Get("Prezzo"));
            long _idrep = BA.ObjectToLongNumber(_rgm.Get("Reparto"));
            long _idiva = BA.ObjectToLongNumber(_rgm.Get("IDIva"));
            String _tipo = BA.ObjectToString(_rgm.Get("TipoRiga"));
            String _sconto = BA.ObjectToString(_rgm.Get("ScontoV"));
            String _scontop = BA.ObjectToString(_rgm.Get("ScontoP"));
            String _stringavar = BA.ObjectToString(_rgm.Get("DetVarIng"));
            String _datiplu = BA.ObjectToString(_rgm.Get("DetPers"));
            // ScontoV must be a numeric string, since it is parsed here and also inlined into the
            // SQL. For example, Prezzo 2.5, Qta 3 and ScontoV "1" give Totale 6.5 and TotaleNetto
            // 7.5.
            double _parz = _prezzo * _qta;
            double _totale = utils._round5up(this.ba, _parz - Double.parseDouble(_sconto), 2);
            double _totalenetto = utils._round5up(this.ba, _parz, 2);
            // Each row gets a fresh ID from `utils._ottieninuovoid`, and Descrizione passes
            // through `utils._controllastringaquery` before being inlined. The seven placeholders
            // match the order of the `_argsriga` list: IDProdotto, TipoRiga, Rif_FatDiff,
            // DetVarIng, DetPers, Logotipo and ScontoP.
            String _query3 = "INSERT INTO Vendite_det (ID, NumDoc, IDProdotto, Qta, Prezzo, Totale, Variazioni, TotaleVar, TipoRiga, Rif_FatDiff, Descrizione, DetVarIng, DetPers, Id_Azienda, Logotipo, Progressivo, anno, IDIntFiscale, nCassa, IDIva, nChiusura, DataDoc, DescrizioneRicCliente, IDReparto, ScontoP, ScontoV, TotaleNetto) VALUES ("
                    + BA.NumberToString(utils._ottieninuovoid(this.ba, "Vendite_det", "ID")) + ", "
                    + BA.NumberToString(_numdoc) + ", ?, " + BA.NumberToString(_qta) + ", '"
                    + BA.NumberToString(_prezzo) + "' , '" + BA.NumberToString(_totale) + "', '', '0', ?,"
                    + "?, '" + utils._controllastringaquery(this.ba, _desc) + "', ?, "
                    + "?, " + main_2._company_id + ", ?, " + BA.NumberToString(_progressivo)
                    + ", " + _anno + ", " + BA.NumberToString(_idintfisc2) + " , " + BA.NumberToString(_ncassanum) + ","
                    + BA.NumberToString(_idiva) + ", " + BA.NumberToString(_nchiusura) + ", '" + _todaysdatestring
                    + "', '', " + BA.NumberToString(_idrep) + ", ?, " + _sconto + ", "
                    + BA.NumberToString(_totalenetto) + " )";
            List _argsriga = new List();
            _argsriga.Initialize();
            _argsriga.Add(_idp);
            _argsriga.Add(_tipo);
            _argsriga.Add(_riffatdiff);
            _argsriga.Add(_stringavar);
            _argsriga.Add(_datiplu);
            _argsriga.Add(_doctype);
            _argsriga.Add(_scontop);
            main_2._ssql.ExecNonQuery2(_query3, _argsriga);
        }
        int _limitpagamenti = _listapagamenti.getSize() - 1;
        for (int _l = 0; _l <= _limitpagamenti; _l++) {
            // Each payment map supplies Descrizione, Tipo, ID and Valore.
            Map _pga = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _listapagamenti.Get(_l));
            String _desc = BA.ObjectToString(_pga.Get("Descrizione"));
            String _tipo = BA.ObjectToString(_pga.Get("Tipo"));
            long _idpg2 = BA.ObjectToLongNumber(_pga.Get("ID"));
            double _valor2 = BA.ObjectToNumber(_pga.Get("Valore"));
            // Payment types T, B and R are stored as not collected (credit)
            int _rscss = !_tipo.equals("T") && !_tipo.equals("B") && !_tipo.equals("R") ? 1 : 0;
            // The three placeholders are Logotipo, TipoPagamento and Descrizione, matching the
            // order of `_argspag`.
            String _query = "INSERT INTO Vendite_Pagamenti ( ID, NumDoc, Id_Azienda, Logotipo, Progressivo, Anno, nCassa, Valore, IDPagamento, TipoPagamento, Descrizione, Riscosso, DataDoc, nChiusura) VALUES ( "
                    + BA.NumberToString(utils._ottieninuovoid(this.ba, "Vendite_Pagamenti", "ID")) + ", '"
                    + BA.NumberToString(_numdoc) + "', " + main_2._company_id + ", ?, '"
                    + BA.NumberToString(_progressivo) + "', '" + _anno + "', " + BA.NumberToString(_ncassanum) + ", "
                    + BA.NumberToString(_valor2) + ", " + BA.NumberToString(_idpg2) + ", ?, ?"
                    + ", '" + BA.NumberToString(_rscss) + "', '" + _todaysdatestring + "', "
                    + BA.NumberToString(_nchiusura) + ") ";
            List _argspag = new List();
            _argspag.Initialize();
            _argspag.Add(_doctype);
            _argspag.Add(_tipo);
            _argspag.Add(_desc);
            main_2._ssql.ExecNonQuery2(_query, _argspag);
        }
        // If the company has no Flag_Azienda row, the flag counts as 0 and no stock movement is
        // made.
        SQL.CursorWrapper _csrflag = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT Magazzino FROM Flag_Azienda WHERE IDAzienda = " + main_2._company_id));
        int _modmag;
        if (_csrflag.getRowCount() != 0) {
            _csrflag.setPosition(0);
            _modmag = _csrflag.GetInt("Magazzino");
        } else {
            _modmag = 0;
        }
        _csrflag.Close();
        // ADC and RDC documents pass false as the print flag to the stock unload.
        boolean _print = !_doctype.equals("ADC") && !_doctype.equals("RDC");
        // Stock movements only when warehouse management is enabled
        if (_modmag == 1) {
            utils._scaricavendita(this.ba, _numdoc, _print);
        }
        // The empty string is the only return value; failures surface as exceptions.
        return "";
    }

    /**
     * Collects every unpaid order line with its remaining quantity (Qta minus QtaPagate) and
     * passes each line to `_aggiungiriga`. It then saves an "MMF" sale for each fiscal id, marks
     * the whole order as paid, and queues a completion call on `_context`.
     */
    public String _salvavenditaordinecloud(long _idordine) throws Exception {
        List _idfiscaliordine = new List();
        _idfiscaliordine.Initialize();
        String _query = "SELECT (Qta-QtaPagate) AS Qta, Riga, IDIntFiscale FROM Ordine_Det WHERE ID_Ordine = "
                + BA.NumberToString(_idordine) + " AND Pagato <> 'S' ";
        SQL.CursorWrapper _csr = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery(_query));
        int _limit = _csr.getRowCount() - 1;
        int _j = 0;
        for (int _i = 0; _i <= _limit; _i++) {
            _csr.setPosition(_i);
            _aggiungiriga(_csr.GetInt("Riga"), _csr.GetDouble("Qta"), _csr.GetLong("IDIntFiscale"));
            // `IndexOf` removes duplicates. For example, lines with fiscal ids 3, 3 and 5 produce
            // the list [3, 5] and therefore two sales.
            if (main_2._multifiscalita_attiva && _idfiscaliordine.IndexOf(_csr.GetLong("IDIntFiscale")) == -1) {
                _idfiscaliordine.Add(_csr.GetLong("IDIntFiscale"));
            }
        }
        _csr.Close();
        // When multi-fiscality is off, the loop added no ids, so only the default id is used.
        if (!main_2._multifiscalita_attiva) {
            _idfiscaliordine.Add(main_2._id_int_fisc_default);
        }
        // One sale is saved for each fiscal id of the order
        int _limitfiscali = _idfiscaliordine.getSize() - 1;
        for (; _j <= _limitfiscali; _j++) {
            _salvavendita("MMF", BA.ObjectToLongNumber(_idfiscaliordine.Get(_j)));
        }
        // The updates run after all sales are saved and cover every line and the header of the
        // order.
        main_2._ssql.ExecNonQuery("UPDATE Ordine_Det SET QtaPagate = Qta, Pagato = 'S' WHERE ID_Ordine = "
                + BA.NumberToString(_idordine));
        main_2._ssql.ExecNonQuery("UPDATE Ordine_Testa SET CopertiPagati = Coperti, Pagato = 'S' WHERE ID_Ordine = "
                + BA.NumberToString(_idordine));
        // `CallSubDelayed` queues the call, so the callback runs after this method has returned.
        Common.CallSubDelayed(ba, _context, "SalvaVenditaOrdineCloud_completed");
        return "";
    }

    /**
     * Each of these wrappers builds its resumable sub with the given arguments and starts it
     * through `resume` with no prior result.
     */
    public void _salvavenditeinlocale(String _doctype, int _idcloudordine, Map _extrainfo) throws Exception {
        new ResumableSub_SalvaVenditeInLocale(this, _doctype, _idcloudordine, _extrainfo).resume(ba, null);
    }

    public void _stampafattura(long _iddoc) throws Exception {
        new ResumableSub_StampaFattura(this, _iddoc).resume(ba, null);
    }

    public void _stampamatrice(long _iddoc) throws Exception {
        new ResumableSub_StampaMatrice(this, _iddoc).resume(ba, null);
    }

    /**
     * Uses the printer alias for `main_2._idstampante` within the company. If no printer row
     * exists, nothing is printed, but the order is still released and the completion call is still
     * queued.
     */
    public String _stampapreconto(long _iddoc) throws Exception {
        SQL.CursorWrapper _stampanti = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT     Alias FROM       Tab_Stampanti WHERE      ID = '"
                + BA.NumberToString(main_2._idstampante) + "' AND IDAzienda = " + main_2._company_id));
        if (_stampanti.getRowCount() != 0) {
            _stampanti.setPosition(0);
            _generapreconti(_stampanti.GetString("Alias"), _iddoc);
        }
        _stampanti.Close();
        // The order is no longer locked once the pre-bill is printed
        long _pos = s_skt._listaorddabloccare.IndexOf(_id_ordine);
        if (_pos != -1L) {
            String _msg = "ELIMINO ORDINE DALLA LISTA : " + BA.NumberToString(_id_ordine);
            Common.LogImpl("4189399052", _msg, -256);
            s_skt._listaorddabloccare.RemoveAt((int) _pos);
        }
        Common.CallSubDelayed(ba, this, "StampaPreconto_completed");
        return "";
    }

    /**
     * Returns immediately when `main_2._doppcopyreprtfirma` is 0. In that case the order stays in
     * the lock list and no completion call is queued.
     */
    public String _stampaprecontohotel(long _iddoc, long _idcliente, String _device) throws Exception {
        String _devicecliente = _device;
        if (main_2._doppcopyreprtfirma == 0) {
            return "";
        }
        SQL.CursorWrapper _csr = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT IDCliente, DeviceCliente FROM Ordine_Testa WHERE ID_Ordine = "
                + BA.NumberToString(_id_ordine)));
        // Missing client data is taken from the order
        if (_csr.getRowCount() != 0) {
            _csr.setPosition(0);
            // A client id of 0, or a device that is null or empty, is replaced with the value from
            // the order header. Values supplied by the caller are kept.
            _idcliente = _idcliente == 0L ? _csr.GetLong("IDCliente").longValue() : _idcliente;
            if (_device == null || _device.equals("")) {
                _devicecliente = _csr.GetString("DeviceCliente");
            }
        }
        _csr.Close();
        SQL.CursorWrapper _stampanti = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT     Alias FROM       Tab_Stampanti WHERE      ID = '"
                + BA.NumberToString(main_2._idstampante) + "' AND IDAzienda = " + main_2._company_id));
        // Same printer lookup as `_stampapreconto`, with the resolved client and device passed to
        // the hotel generator.
        if (_stampanti.getRowCount() != 0) {
            _stampanti.setPosition(0);
            _generaprecontihotel(_stampanti.GetString("Alias"), _iddoc, _idcliente, _devicecliente);
        }
        _stampanti.Close();
        long _pos = s_skt._listaorddabloccare.IndexOf(_id_ordine);
        if (_pos != -1L) {
            String _msg = "ELIMINO ORDINE DALLA LISTA : " + BA.NumberToString(_id_ordine);
            Common.LogImpl("4189464605", _msg, -256);
            s_skt._listaorddabloccare.RemoveAt((int) _pos);
        }
        Common.CallSubDelayed(ba, this, "StampaPrecontoHotel_completed");
        return "";
    }

    /**
     * All seven arguments are forwarded to the resumable sub unchanged.
     */
    public void _stamparicaricafidelity(double _importo, int _tipo, boolean _flag, String _testo, long _id1, long _id2,
            String _testo2) throws Exception {
        new ResumableSub_StampaRicaricaFidelity(this, _importo, _tipo, _flag, _testo, _id1, _id2, _testo2).resume(ba, null);
    }

    public void _stampartprintf(long _iddoc) throws Exception {
        new ResumableSub_StampaRTPrintF(this, _iddoc).resume(ba, null);
    }

    public void _stampartprintfnonfiscale(long _iddoc) throws Exception {
        new ResumableSub_StampaRTPrintFNonFiscale(this, _iddoc).resume(ba, null);
    }

    public void _stampascontrino(long _iddoc) throws Exception {
        new ResumableSub_StampaScontrino(this, _iddoc).resume(ba, null);
    }

    /**
     * The sender object is forwarded to the resumable sub along with the document id.
     */
    public void _stampascontrinononfiscale(Object _sender, long _iddoc) throws Exception {
        new ResumableSub_StampaScontrinoNonFiscale(this, _sender, _iddoc).resume(ba, null);
    }

    public void _stampascontrinononrisc(long _iddoc) throws Exception {
        new ResumableSub_StampaScontrinoNonRisc(this, _iddoc).resume(ba, null);
    }
}
