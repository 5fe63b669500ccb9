/*
 * Builds the end-of-day closing report as one text string of printer commands and text lines. It
 * runs a series of aggregate SQLite queries on the sales tables through main_2._ssql and appends
 * each result through the formatting helpers (_get_scrivitesto, _get_cambiadimensionefont and the
 * padding routines). Every query shares the company, fiscal-interface and time-window filters,
 * which are built once at the start of _generariepilogo and reused by each section. The sections
 * run in a fixed order: document counts and grand total, discounts, VAT rates, payments, optional
 * categories, sales units, optional products and fidelity top-ups, then page-length and cut
 * commands. The text is saved as a timestamped file in the spool's PRINT folder unless _protocollo
 * is "IMINPRINT".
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
 * Report builder instance. _protocollo and _aliasprinter are read only at the very end of
 * _generariepilogo, so they must be assigned before the call for the file name and the write
 * decision to come out right.
 */
public class print extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Compared with "IMINPRINT" once the report is finished. That exact value suppresses the spool
     * write; any other value, including the default empty string, lets the write happen.
     */
    public String _protocollo = "";
    /**
     * Appended after an underscore to the spool file name. Left at its default "", the name ends
     * in "_.txt".
     */
    public String _aliasprinter = "";

    // Builds the daily closing report for the sales after the given date/time
    // and writes it to the print spool, unless the protocol is IMINPRINT.
    public String _generariepilogo(String _datada, String _orada, String _dataa, String _oraa, String _datastampa,
            String _orastampa, long _idintfiscale) throws Exception {
        // Matrix exclusion used by the later sections. In SQLite, || concatenates, so the
        // condition reads Logotipo <> ('M' joined to the company's Logotipo_Scontrino). That is
        // the same value built as _logotipomatrice below, so documents filed under the matrix
        // logotype are left out. The filter is cleared at 66 when matrix documents should be
        // counted.
        String _filtromatrice = "AND Vendite_testa.Logotipo <> 'M' || (SELECT Flag_Azienda.Logotipo_Scontrino FROM Flag_Azienda WHERE Flag_Azienda.IDAzienda = "
                + main_2._company_id + ")";
        // These formats are set on the static DateTime class, so they stay in effect for every
        // other DateTime.Date and DateTime.Time call in the process until changed again. They
        // shape the fallback print date at 51.
        DateTime.setDateFormat("dd-MM-yyyy");
        DateTime.setTimeFormat("HH:mm");
        // The title is preceded by font setting 24 and alignment 48. Font setting 8 follows for
        // the print date line.
        String _testo = "" + _get_cambiadimensionefont(24);
        _testo = _testo + _get_impostaallineamento(48);
        _testo = _testo + _get_scrivitesto_senzainvio("CHIUSURA GIORNALIERA ");
        _testo = _testo + _get_cambiadimensionefont(8);
        // Optional upper bound of the period
        String _filtrofidelityfine;
        String _filtrofine;
        // Upper bound of the window, applied only when both date and time are given; the literal
        // string "null" counts as missing, just like Java null. The bound is exclusive: a document
        // is kept if its day digits are below _dataa, or equal with a time below _oraa, so one
        // stamped exactly _oraa on day _dataa is dropped. Without a bound both filters stay empty
        // and everything after the start is counted. The short-circuit of && keeps equals from
        // being called on a null argument.
        if (Common.Not(_dataa == null || _oraa == null) && !_dataa.equals("null") && !_oraa.equals("null")) {
            // DataDoc with '/' removed and OraDoc with ':' removed are cast to numbers, so _dataa
            // and _oraa must be bare digit strings in the same layout. Numeric order matches time
            // order only when the stored digits run from year down to day.
            _filtrofine = "AND (( CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  < " + _dataa
                    + " OR  (CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  = " + _dataa
                    + " AND CAST(REPLACE(Vendite_testa.OraDoc,':','') AS Numeric) < " + _oraa + "))) ";
            // Same bound for fidelity movements, whose DataMovimento is stripped of '-' rather
            // than '/'. It is used only by the top-up query at 697.
            _filtrofidelityfine = "AND (( CAST(REPLACE(Mov_Fidelity.DataMovimento,'-','') AS Numeric)  < " + _dataa
                    + " OR  (CAST(REPLACE(Mov_Fidelity.DataMovimento,'-','') AS Numeric)  = " + _dataa
                    + " AND CAST(REPLACE(Mov_Fidelity.OraMovimento,':','') AS Numeric) < " + _oraa + "))) ";
        } else {
            _filtrofidelityfine = "";
            _filtrofine = "";
        }
        String _filtrointerfaccia;
        // Zero means no fiscal-interface filter; any other id restricts every section to documents
        // with that IDIntFiscale. The filter text begins and ends with a space, and the following
        // text glues "AND ..." straight after it, so those spaces must stay.
        if (_idintfiscale != 0L) {
            _filtrointerfaccia = " AND Vendite_Testa.IDIntFiscale = " + BA.NumberToString(_idintfiscale) + " ";
        } else {
            _filtrointerfaccia = "";
        }
        // The header shows the passed date and time when both are present and neither is the
        // string "null". Otherwise it shows the current moment in the formats set at 22-23.
        if (_datastampa != null && _orastampa != null && !_datastampa.equals("null") && !_orastampa.equals("null")) {
            _testo = _testo + _get_scrivitesto_senzatrim(" " + _datastampa + " " + _orastampa);
        } else {
            String _dataoggi = DateTime.Date(DateTime.getNow());
            _testo = _testo + _get_scrivitesto_senzatrim(" " + _dataoggi + " " + DateTime.Time(DateTime.getNow()));
        }
        _testo = _testo + _get_scrivitesto(" ");
        // Licences whose code contains "NFR" get an extra banner line framed by CR (Chr 13) and LF
        // (Chr 10) characters.
        if (main_2._codicecanone.contains("NFR")) {
            _testo = _testo + _get_cambiadimensionefont(8);
            _testo = _testo + _get_scrivitesto_senzatrim(BA.ObjectToString(Common.Chr(13))
                    + "- LICENZA NON DESTINATA ALLA VENDITA -" + BA.ObjectToString(Common.Chr(10))
                    + BA.ObjectToString(Common.Chr(13)));
        }
        _testo = _testo + _get_scrivitesto(" ");
        // Document section: one line per document type that has at least one document in the
        // window, each followed by its amount.
        _testo = _testo + _get_scrivitesto("----- Documenti -----------------------------");
        _testo = _testo + _get_cambiadimensionefont(0);
        int _ultimotipo;
        // With matrix printing on, the matrix filter is dropped from every section and the loop
        // gains a ninth pass (type 8) for the matrix logotype. Otherwise the loop covers types 0
        // to 7.
        if (main_2._stampachiusuraconmatrice) {
            _filtromatrice = "";
            _ultimotipo = 8;
        } else {
            _ultimotipo = 7;
        }
        // Running grand total of the document section. Each pass of the loop below picks one
        // logotype expression, counts and sums its documents, prints a line, and adds or subtracts
        // the sum. Example: receipts 500, cancellations (type 3) 20 and credit notes (type 5) 30
        // give 500 - 20 - 30 = 450.
        double _totale = 0.0;
        // One pass per document type
        for (int _tipo = 0; _tipo <= _ultimotipo; _tipo++) {
            String _logotipo;
            if (_tipo == 0) {
                _logotipo = "(SELECT Flag_Azienda.Logotipo_Scontrino FROM Flag_Azienda WHERE Flag_Azienda.IDAzienda = "
                        + main_2._company_id + ")";
            } else {
                _logotipo = "";
            }
            if (_tipo == 1) {
                _logotipo = "(SELECT Flag_Azienda.Logotipo_Fat FROM Flag_Azienda WHERE Flag_Azienda.IDAzienda = "
                        + main_2._company_id + ")";
            }
            if (_tipo == 2) {
                _logotipo = "'FAT_D'";
            }
            if (_tipo == 3) {
                _logotipo = "'ADC'";
            }
            if (_tipo == 4) {
                _logotipo = "'RDC'";
            }
            if (_tipo == 5) {
                _logotipo = "'NAC'";
            }
            if (_tipo == 6) {
                _logotipo = "'AUC'";
            }
            if (_tipo == 7) {
                _logotipo = "'CNF'";
            }
            // Re-read on every pass to build "M" + Logotipo_Scontrino. Position 0 is read with no
            // row-count check, so a Flag_Azienda row for the company is required here; the lookup
            // at 504 has a fallback instead.
            SQL.CursorWrapper _curflag = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery("SELECT Logotipo_Scontrino, Logotipo_RF, Logotipo_Fat, LogoTipo_ScontrinoParco FROM Flag_Azienda WHERE IDAzienda = "
                    + main_2._company_id));
            _curflag.setPosition(0);
            // Built on every pass but used only when _tipo is 8.
            String _logotipomatrice = "M" + _curflag.GetString("Logotipo_Scontrino");
            _curflag.Close();
            if (_tipo == 8) {
                _logotipo = "'" + _logotipomatrice + "'";
            }
            // Count and sum for one logotype in the window; FAT_D documents are counted only while
            // Evaso is '0'. The start bound is exclusive: on day _datada a document needs OraDoc
            // above _orada. With _orada 1200, a 14:30 document (1430) counts and a 12:00 one
            // (1200) does not. An aggregate without GROUP BY returns one row even when nothing
            // matches, hence the COUNT test below.
            String _sql = "SELECT     SUM(Vendite_testa.TotaleV) AS Totale, COUNT(*) AS Vendite FROM         Vendite_testa WHERE\tVendite_testa.Logotipo = "
                    + _logotipo + " " + _filtrointerfaccia + "AND Vendite_testa.ID_Azienda = " + main_2._company_id
                    + " AND (Vendite_testa.Logotipo <> 'FAT_D' OR (Vendite_testa.Logotipo = 'FAT_D' AND Vendite_testa.Evaso = '0')) AND ( CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  > "
                    + _datada + " OR  (CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  = " + _datada
                    + " AND CAST(REPLACE(Vendite_testa.OraDoc,':','') AS Numeric) > " + _orada + ")) " + _filtrofine;
            SQL.CursorWrapper _curdoc = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery(_sql));
            if (_curdoc.getRowCount() != 0) {
                _curdoc.setPosition(0);
                // A zero count skips both the total update and the printed line, so absent types
                // leave no trace in the report.
                if (_curdoc.GetInt("Vendite") != 0) {
                    // Cancellations, returns and credit notes are subtracted
                    if (_tipo != 3 && _tipo != 4 && _tipo != 5) {
                        // Types 3, 4 and 5 (printed as annulli, resi and note di credito) reduce
                        // the total. Every other type, including FAT_D and AUC, adds to it.
                        _totale += _curdoc.GetDouble("Totale");
                    } else {
                        _totale -= _curdoc.GetDouble("Totale");
                    }
                    // Each label is padded to the same width so the counts line up. Type 8 falls
                    // through to "Altro".
                    if (_tipo == 0) {
                        _testo = _testo + _get_scrivitesto("Totale scontrini         "
                                + BA.NumberToString(_curdoc.GetInt("Vendite")));
                    } else if (_tipo == 1) {
                        _testo = _testo + _get_scrivitesto("Totale fatture           "
                                + BA.NumberToString(_curdoc.GetInt("Vendite")));
                    } else if (_tipo == 2) {
                        _testo = _testo + _get_scrivitesto("Totale non riscossi      "
                                + BA.NumberToString(_curdoc.GetInt("Vendite")));
                    } else if (_tipo == 3) {
                        _testo = _testo + _get_scrivitesto("Totale annulli           "
                                + BA.NumberToString(_curdoc.GetInt("Vendite")));
                    } else if (_tipo == 4) {
                        _testo = _testo + _get_scrivitesto("Totale resi              "
                                + BA.NumberToString(_curdoc.GetInt("Vendite")));
                    } else if (_tipo == 5) {
                        _testo = _testo + _get_scrivitesto("Totale note di credito   "
                                + BA.NumberToString(_curdoc.GetInt("Vendite")));
                    } else if (_tipo == 6) {
                        _testo = _testo + _get_scrivitesto("Totale Autoconsumo       "
                                + BA.NumberToString(_curdoc.GetInt("Vendite")));
                    } else if (_tipo == 7) {
                        _testo = _testo + _get_scrivitesto("Totale CNF e VLT         "
                                + BA.NumberToString(_curdoc.GetInt("Vendite")));
                    } else {
                        _testo = _testo + _get_scrivitesto("Altro                    "
                                + BA.NumberToString(_curdoc.GetInt("Vendite")));
                    }
                    // Type 7 is printed below, split into CNF and VLT parts; the other types print
                    // their sum directly. Only type 5 is shown with a minus sign, and its prefix
                    // has one space fewer so the sign keeps the amount column aligned. Types 3 and
                    // 4 print positive even though they were subtracted.
                    if (_tipo != 7) {
                        if (_tipo == 5) {
                            _testo = _testo + _get_scrivitesto_senzatrim("               EURO " + utils._formattaprezzo(ba,
                                    BA.NumberToString(-utils._round5up(ba, _curdoc.GetDouble("Totale").doubleValue(),
                                    2))));
                        } else {
                            _testo = _testo + _get_scrivitesto_senzatrim("               EURO  " + utils._formattaprezzo(ba,
                                    BA.NumberToString(utils._round5up(ba, _curdoc.GetDouble("Totale").doubleValue(), 2))));
                        }
                        _testo = _testo + _get_scrivitesto("");
                    } else {
                        // CNF documents: split the VLT categories from the rest
                        String _sqlvlt = "SELECT     SUM(Vendite_det.Totale) AS Totale FROM         Vendite_testa INNER JOIN Vendite_det ON Vendite_testa.NumDoc = Vendite_det.NumDoc INNER JOIN Listino ON Vendite_det.IDProdotto = Listino.ID_Prodotto AND Vendite_det.TipoRiga = 'L' INNER JOIN Tab_Categorie_Gestione ON Listino.ID_Categoria = Tab_Categorie_Gestione.IDTab AND Tab_Categorie_Gestione.IDSottoCat = 0 AND Tab_Categorie_Gestione.Tipo = 'V' WHERE\tVendite_testa.Logotipo = "
                                + _logotipo + " " + _filtrointerfaccia + "AND Vendite_testa.ID_Azienda = " + main_2._company_id
                                + " AND (Vendite_testa.Logotipo <> 'FAT_D' OR (Vendite_testa.Logotipo = 'FAT_D' AND Vendite_testa.Evaso = '0')) AND ( CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  > "
                                + _datada + " OR  (CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  = " + _datada
                                + " AND CAST(REPLACE(Vendite_testa.OraDoc,':','') AS Numeric) > " + _orada + ")) " + _filtrofine;
                        // Sums only the detail lines of type 'L' whose product category
                        // (subcategory 0) has Tipo 'V', within the same type-7 documents and
                        // window.
                        SQL.CursorWrapper _curvlt = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                main_2._ssql.ExecQuery(_sqlvlt));
                        double _totalevlt;
                        // Without a row the VLT share is taken as 0, and the CNF line then shows
                        // the full type-7 sum.
                        if (_curvlt.getRowCount() != 0) {
                            _curvlt.setPosition(0);
                            _totalevlt = _curvlt.GetDouble("Totale");
                        } else {
                            _totalevlt = 0.0;
                        }
                        _curvlt.Close();
                        // The CNF line shows the type-7 sum without its VLT share. Example: a
                        // type-7 sum of 100 with a VLT share of 30 prints CNF 70.
                        _testo = _testo + _get_scrivitesto_senzatrim("           CNF EURO  "
                                + utils._formattaprezzo(ba,
                                BA.NumberToString(utils._round5up(ba,
                                _curdoc.GetDouble("Totale").doubleValue() - _totalevlt, 2))));
                        _testo = _testo + _get_scrivitesto("");
                        // The VLT line appears only when the share is non-zero, and it is printed
                        // negative. The full type-7 sum was already added at 124, so subtracting
                        // twice the VLT share leaves CNF minus VLT in the total: 100 added, 60
                        // removed, net 40 = 70 - 30.
                        if (_totalevlt != 0.0) {
                            _testo = _testo + _get_scrivitesto_senzatrim("          VLT EURO "
                                    + utils._formattaprezzo(ba, BA.NumberToString(utils._round5up(ba, -_totalevlt, 2))));
                            _testo = _testo + _get_scrivitesto("");
                            _totale -= _totalevlt * 2.0;
                        }
                    }
                }
            }
            // Closed on every pass, including passes with no rows or a zero count.
            _curdoc.Close();
        }
        _testo = _testo + _get_cambiadimensionefont(8);
        _testo = _testo + _get_scrivitesto("---------------------------------------------");
        _testo = _testo + _get_cambiadimensionefont(24);
        // Grand total of the document section, passed through utils._round5up with 2 before
        // formatting.
        _testo = _testo + _get_scrivitesto("TOTALE EURO "
                + utils._formattaprezzo(ba, BA.NumberToString(utils._round5up(ba, _totale, 2))));
        _testo = _testo + _get_cambiadimensionefont(8);
        // Number and sum of discounts on receipt-logotype documents that have a non-zero
        // ValoreSconto. The matrix filter and the usual window apply, and AUC is excluded
        // explicitly.
        String _sqlsconti = "SELECT     COUNT(*) AS nSconti, SUM(Vendite_testa.ValoreSconto) AS Sconto FROM         Vendite_testa WHERE\tVendite_testa.Logotipo = (SELECT Flag_Azienda.Logotipo_Scontrino FROM Flag_Azienda WHERE Flag_Azienda.IDAzienda = "
                + main_2._company_id + ") " + _filtrointerfaccia + "AND Vendite_testa.ID_Azienda = " + main_2._company_id + "  " + _filtromatrice
                + " AND Vendite_testa.Logotipo <> 'AUC' AND ( CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  > "
                + _datada + " OR (CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  = " + _datada
                + " AND CAST(REPLACE(Vendite_testa.OraDoc,':','') AS Numeric) > " + _orada + ")) " + _filtrofine
                + "AND (Vendite_testa.Logotipo <> 'FAT_D' OR (Vendite_testa.Logotipo = 'FAT_D' AND Vendite_testa.Evaso = '0')) AND Vendite_testa.ValoreSconto <> 0 ";
        SQL.CursorWrapper _cursconti = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery(_sqlsconti));
        // The aggregate always yields one row; the whole discount block is printed only when at
        // least one discounted document exists.
        if (_cursconti.getRowCount() != 0) {
            _cursconti.setPosition(0);
            if (_cursconti.GetInt("nSconti") != 0) {
                _testo = _testo + _get_scrivitesto("");
                _testo = _testo + _get_scrivitesto("");
                _testo = _testo + _get_scrivitesto("----- Sconti --------------------------------");
                _testo = _testo + _get_cambiadimensionefont(0);
                _testo = _testo + _get_scrivitesto(BA.NumberToString(_cursconti.GetInt("nSconti"))
                        + " sconti. Totale sconti EURO " + utils._formattaprezzo(ba,
                        BA.NumberToString(utils._round5up(ba, _cursconti.GetDouble("Sconto").doubleValue(), 2))));
            }
        }
        _cursconti.Close();
        _testo = _testo + _get_cambiadimensionefont(8);
        _testo = _testo + _get_scrivitesto("");
        _testo = _testo + _get_scrivitesto("");
        // Chooses between one VAT line per rate and code (the value "1") or one line per rate. The
        // header spacing, the GROUP BY clause, the row layout and the reversal query below all
        // follow this one comparison.
        String _aliquotedistinte = utils._leggiparametro(ba, "ReportChiusuraAliquoteDistinte", 1);
        String _raggruppamento;
        if (_aliquotedistinte.equals("1")) {
            _testo = _testo + _get_scrivitesto("----- Aliquote IVA --------------------------");
            _testo = _testo + _get_scrivitesto("ALIQUOTA         IMPONIBILE    LORDO");
            _testo = _testo + _get_cambiadimensionefont(0);
            // Grouping by Aliquota and Codice gives separate rows for different codes at the same
            // rate. The other branch merges them into one row per rate.
            _raggruppamento = "GROUP BY Tab_IVA_Gestione.Aliquota, Tab_IVA.Codice";
        } else {
            _testo = _testo + _get_scrivitesto("----- Aliquote IVA --------------------------");
            _testo = _testo + _get_scrivitesto("ALIQUOTA     IMPONIBILE    LORDO");
            _testo = _testo + _get_cambiadimensionefont(0);
            _raggruppamento = "GROUP BY Tab_IVA_Gestione.Aliquota";
        }
        // VAT breakdown. The inner query spreads each document's header discount over its detail
        // lines as line total × TotaleV / (TotaleV + ValoreSconto). Example: a line of 50 in a
        // document with TotaleV 90 and discount 10 counts 50 × 90 / 100 = 45. The *1.0 keeps
        // SQLite from doing integer division. ADC, RDC, NAC, AUC and CNF documents are left out
        // here; the reversal types are reported per rate by the next query.
        String _sqliva = "SELECT SUM(ValoreDet) AS Totale, Tab_IVA_Gestione.Aliquota AS Aliquota, Tab_IVA.Codice AS Codice FROM   (SELECT    ((Vendite_det.Totale*Vendite_testa.TotaleV*1.0)/(Vendite_testa.TotaleV+Vendite_testa.ValoreSconto)) AS ValoreDet, Vendite_det.IDIva FROM         Vendite_det INNER JOIN Vendite_testa ON Vendite_det.NumDoc = Vendite_testa.NumDoc WHERE Vendite_testa.ID_Azienda = "
                + main_2._company_id + " " + _filtrointerfaccia
                + "AND (Vendite_testa.Logotipo <> 'FAT_D' OR (Vendite_testa.Logotipo = 'FAT_D' AND Vendite_testa.Evaso = '0'))  "
                + _filtromatrice
                + " AND Vendite_testa.Logotipo <> 'ADC' AND Vendite_testa.Logotipo <> 'RDC' AND Vendite_testa.Logotipo <> 'AUC' AND Vendite_testa.Logotipo <> 'NAC' AND Vendite_testa.Logotipo <> 'CNF' AND ( CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  > "
                + _datada + " OR  (CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  = " + _datada
                + " And CAST(REPLACE(Vendite_testa.OraDoc,':','') AS Numeric) > " + _orada + ")) " + _filtrofine
                + " ) AS VistaDet INNER JOIN Tab_IVA ON VistaDet.IDIva = Tab_IVA.ID INNER JOIN Tab_IVA_Gestione ON Tab_IVA.ID = Tab_IVA_Gestione.IDTab "
                + _raggruppamento;
        SQL.CursorWrapper _curiva = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery(_sqliva));
        // Writes the VAT query text to the log.
        Common.LogImpl("437421355", _sqliva, 0);
        // getRowCount() - 1 is -1 when there are no rows, so the loop body is skipped and no rate
        // lines appear.
        int _ultimaiva = _curiva.getRowCount() - 1;
        for (int _riga = 0; _riga <= _ultimaiva; _riga++) {
            _curiva.setPosition(_riga);
            // Gross to net is Totale × 100 / (rate + 100). Example: 122 at rate 22 gives 122 × 100
            // / 122 = 100.
            double _imponibile = _curiva.GetDouble("Totale") * 100.0 / (_curiva.GetDouble("Aliquota") + 100.0);
            if (_aliquotedistinte.equals("1")) {
                // Distinct-code layout: code, then the rate in an 11-wide field starting with "-"
                // and ending " %", then net in 14 columns and gross in 9.
                _testo = _testo + _get_scrivitesto_senzatrim(_riempistringasx(_curiva.GetString("Codice"), 6, " ")
                        + _riempistringa("-" + _riempistringasx(BA.NumberToString(_curiva.GetInt("Aliquota")), 2, " ")
                        + " %", 11, " ") + _riempistringa(utils._formattaprezzo(ba,
                        BA.NumberToString(utils._round5up(ba, _imponibile, 2))), 14, " ")
                        + _riempistringa(utils._formattaprezzo(ba,
                        BA.NumberToString(utils._round5up(ba, _curiva.GetDouble("Totale").doubleValue(), 2))), 9, " "));
                _testo = _testo + _get_scrivitesto("");
            } else {
                // Per-rate layout: the rate followed by " %" in 13 columns, then net in 14 and
                // gross in 13.
                _testo = _testo + _get_scrivitesto(_riempistringa(BA.NumberToString(_curiva.GetDouble("Aliquota")) + " %",
                        13, " ") + _riempistringa(utils._formattaprezzo(ba,
                        BA.NumberToString(utils._round5up(ba, _imponibile, 2))), 14, " ")
                        + _riempistringa(utils._formattaprezzo(ba,
                        BA.NumberToString(utils._round5up(ba, _curiva.GetDouble("Totale").doubleValue(), 2))), 13, " "));
            }
            // Returns, cancellations and credit notes for this rate
            String _sqlstorni = "SELECT VistaDet.Logotipo AS Logotipo, SUM(ValoreDet) AS Totale, Tab_IVA_Gestione.Aliquota AS Aliquota FROM   (SELECT    ((Vendite_det.Totale*Vendite_testa.TotaleV*1.0)/(Vendite_testa.TotaleV+Vendite_testa.ValoreSconto)) AS ValoreDet, Vendite_det.IDIva, Vendite_testa.Logotipo FROM         Vendite_det INNER JOIN Vendite_testa ON Vendite_det.NumDoc = Vendite_testa.NumDoc WHERE Vendite_testa.ID_Azienda = "
                    + main_2._company_id + " " + _filtrointerfaccia
                    + "AND (Vendite_testa.Logotipo = 'ADC' OR Vendite_testa.Logotipo = 'RDC' OR Vendite_testa.Logotipo = 'NAC') AND ( CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  > "
                    + _datada + " OR  (CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  = " + _datada
                    + " And CAST(REPLACE(Vendite_testa.OraDoc,':','') AS Numeric) > " + _orada + ")) " + _filtrofine
                    + " ) AS VistaDet INNER JOIN Tab_IVA_Gestione ON VistaDet.IDIva = Tab_IVA_Gestione.IDTab WHERE Tab_IVA_Gestione.Aliquota = "
                    + BA.NumberToString(_curiva.GetDouble("Aliquota"))
                    + (_aliquotedistinte.equals("1")
                    ? " AND VistaDet.IDIva IN (SELECT Tab_IVA.ID FROM Tab_IVA WHERE Tab_IVA.Codice = ?)" : "")
                    + " GROUP BY VistaDet.Logotipo, Tab_IVA_Gestione.Aliquota";
            // For the current rate, sums ADC, RDC and NAC documents per logotype, spreading
            // discounts the same way. The rate is inserted as text from the double. When codes are
            // distinct, the ? placeholder is bound to the row's Codice through ExecQuery2;
            // otherwise the SQL has no placeholder and null is passed as the argument array.
            SQL.CursorWrapper _curstorni = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery2(_sqlstorni, _aliquotedistinte.equals("1") ? new String[]{_curiva.GetString("Codice")} : null));
            int _ultimostorno = _curstorni.getRowCount() - 1;
            // One line per reversal type found for this rate, printed directly under that rate's
            // line.
            for (int _rigastorno = 0; _rigastorno <= _ultimostorno; _rigastorno++) {
                _curstorni.setPosition(_rigastorno);
                // Same gross-to-net formula as 257. Both amounts are then printed with a minus
                // sign because these documents reduce the takings.
                double _imponibilestorno = _curstorni.GetDouble("Totale") * 100.0 / (_curstorni.GetDouble("Aliquota") + 100.0);
                // RDC prints as "Resi", ADC as "Annulli" and NAC as "Note cred."; any other value
                // gets a blank label. The query selects only those three.
                String _descstorno = _curstorni.GetString("Logotipo").equals("RDC") ? "Resi"
                        : _curstorni.GetString("Logotipo").equals("ADC") ? "Annulli"
                        : _curstorni.GetString("Logotipo").equals("NAC") ? "Note cred." : "";
                _testo = _testo + _get_scrivitesto(_riempistringa(_descstorno, 13, " ")
                        + _riempistringa(utils._formattaprezzo(ba, BA.NumberToString(-utils._round5up(ba, _imponibilestorno, 2))), 13,
                        " ") + _riempistringa(utils._formattaprezzo(ba,
                        BA.NumberToString(-utils._round5up(ba, _curstorni.GetDouble("Totale").doubleValue(), 2))), 12,
                        " "));
            }
            // Closed inside the loop because a fresh cursor is opened for each rate.
            _curstorni.Close();
        }
        _curiva.Close();
        _testo = _testo + _get_cambiadimensionefont(8);
        _testo = _testo + _get_scrivitesto("");
        _testo = _testo + _get_scrivitesto("----- Pagamenti -----------------------------");
        _testo = _testo + _get_cambiadimensionefont(0);
        // Payments grouped by IDPagamento. Values of NAC, ADC and RDC documents are negated, so
        // reversals lower the method they were paid with. AUC and FAT_D documents whose Evaso is
        // not '0' are excluded, as in the other sections.
        String _sqlpagamenti = "SELECT     Vendite_Pagamenti.IDPagamento, Vendite_Pagamenti.Descrizione AS Pagamento, SUM(CASE WHEN (Vendite_testa.Logotipo = 'NAC' OR Vendite_testa.Logotipo = 'ADC' OR Vendite_testa.Logotipo = 'RDC') THEN -Vendite_Pagamenti.Valore ELSE Vendite_Pagamenti.Valore END) AS Totale  FROM         Vendite_Pagamenti INNER JOIN Vendite_testa ON Vendite_Pagamenti.NumDoc = Vendite_testa.NumDoc WHERE Vendite_testa.ID_Azienda = "
                + main_2._company_id + " " + _filtrointerfaccia
                + "AND (Vendite_testa.Logotipo <> 'FAT_D' OR (Vendite_testa.Logotipo = 'FAT_D' AND Vendite_testa.Evaso = '0'))  "
                + _filtromatrice
                + " AND Vendite_testa.Logotipo <> 'AUC' AND ( CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  > "
                + _datada + " OR  (CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  = " + _datada
                + " And CAST(REPLACE(Vendite_testa.OraDoc,':','') AS Numeric) > " + _orada + ")) " + _filtrofine
                + "GROUP BY Vendite_Pagamenti.IDPagamento";
        SQL.CursorWrapper _curpagamenti = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery(_sqlpagamenti));
        // Collects the VLT shares of all payment types so they can be printed as one line after
        // the list.
        int _ultimopagamento = _curpagamenti.getRowCount() - 1;
        double _totalevltpagamenti = 0.0;
        for (int _rigapag = 0; _rigapag <= _ultimopagamento; _rigapag++) {
            _curpagamenti.setPosition(_rigapag);
            // VLT share paid with this payment type
            String _sqlvltpag = "SELECT     SUM(Vendite_det.Totale) AS Totale FROM         Vendite_testa INNER JOIN Vendite_det ON Vendite_testa.NumDoc = Vendite_det.NumDoc INNER JOIN Listino ON Vendite_det.IDProdotto = Listino.ID_Prodotto AND Vendite_det.TipoRiga = 'L' INNER JOIN Tab_Categorie_Gestione ON Listino.ID_Categoria = Tab_Categorie_Gestione.IDTab AND Tab_Categorie_Gestione.IDSottoCat = 0 AND Tab_Categorie_Gestione.Tipo = 'V' WHERE Vendite_testa.ID_Azienda = "
                    + main_2._company_id
                    + " AND Vendite_testa.NumDoc IN (SELECT vp.NumDoc FROM Vendite_Pagamenti AS vp WHERE vp.IDPagamento = "
                    + BA.NumberToString(_curpagamenti.GetLong("IDPagamento")) + ") " + _filtrointerfaccia
                    + "AND (Vendite_testa.Logotipo <> 'FAT_D' OR (Vendite_testa.Logotipo = 'FAT_D' AND Vendite_testa.Evaso = '0'))  "
                    + _filtromatrice
                    + " AND Vendite_testa.Logotipo <> 'AUC' AND ( CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  > "
                    + _datada + " OR  (CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  = " + _datada
                    + " And CAST(REPLACE(Vendite_testa.OraDoc,':','') AS Numeric) > " + _orada + ")) " + _filtrofine;
            // Sums VLT detail lines over every document that has at least one payment row with
            // this IDPagamento. A document paid with two methods adds its whole VLT share to both.
            SQL.CursorWrapper _curvltpag = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery(_sqlvltpag));
            // Writes the per-payment VLT query text to the log.
            Common.LogImpl("437421480", _sqlvltpag, -16776961);
            double _vltpagamento;
            if (_curvltpag.getRowCount() != 0) {
                _curvltpag.setPosition(0);
                _vltpagamento = _curvltpag.GetDouble("Totale");
                // Only shares read from a returned row are accumulated; a missing row adds
                // nothing.
                _totalevltpagamenti += _vltpagamento;
            } else {
                _vltpagamento = 0.0;
            }
            _curvltpag.Close();
            // Payment line: the method's signed total less its VLT share, with the label padded to
            // 30 columns. Example: cash 200 with a VLT share of 30 prints 170.
            _testo = _testo + _get_scrivitesto(utils._riempistringa(ba, "Totale " + _curpagamenti.GetString("Pagamento"), 30, " ")
                    + " EURO " + utils._formattaprezzo(ba,
                    BA.NumberToString(utils._round5up(ba, _curpagamenti.GetDouble("Totale").doubleValue() - _vltpagamento, 2))));
        }
        _curpagamenti.Close();
        // The VLT line appears only when the rounded sum is positive; zero or negative sums omit
        // it.
        if (utils._round5up(ba, _totalevltpagamenti, 2) > 0.0) {
            _testo = _testo + _get_scrivitesto(utils._riempistringa(ba, "Totale VLT", 30, " ") + " EURO "
                    + utils._formattaprezzo(ba, BA.NumberToString(utils._round5up(ba, _totalevltpagamenti, 2))));
        }
        // Category section, printed only when main_2._reportchiusura_cat is set. The header pads
        // "PZ" to 31 and "EURO" to 10 to match the row layout below.
        if (main_2._reportchiusura_cat) {
            _testo = _testo + _get_cambiadimensionefont(8);
            _testo = _testo + _get_scrivitesto("");
            _testo = _testo + _get_scrivitesto("----- Categorie -----------------------------");
            _testo = _testo + _get_scrivitesto_senzatrim(utils._riempistringasx(ba, "PZ", 31, " "));
            _testo = _testo + _get_scrivitesto_senzatrim(utils._riempistringasx(ba, "EURO", 10, " "));
            _testo = _testo + _get_scrivitesto("");
            _testo = _testo + _get_cambiadimensionefont(0);
            // Totals and quantities per category. Lines of type 'L' take the category description
            // in language 0, or "*ELIMINATA*" when no category matches. Other line types get fixed
            // labels such as "*COPERTI*" for 'C' and "*SPESE TRASPORTO*" for 'T'. NAC documents
            // stay in and are negated, while ADC, RDC and AUC are excluded. Rows are sorted by the
            // shown description.
            String _sqlcategorie = "SELECT Tab_Categorie_Descrizioni.IDTab, (CASE WHEN Vendite_det.TipoRiga = 'L' AND Tab_Categorie_Descrizioni.IDTab IS NOT NULL THEN Tab_Categorie_Descrizioni.Descrizione WHEN Vendite_det.TipoRiga = 'L' AND Tab_Categorie_Descrizioni.IDTab IS NULL THEN '*ELIMINATA*' WHEN Vendite_det.TipoRiga = 'C' THEN '*COPERTI*' WHEN Vendite_det.TipoRiga = 'M' THEN '*ALTRO*' WHEN Vendite_det.TipoRiga = 'T' THEN '*SPESE TRASPORTO*' ELSE '*ALTRO*' END) AS Descrizione, SUM(CASE WHEN (Vendite_testa.Logotipo = 'NAC' OR Vendite_testa.Logotipo = 'ADC' OR Vendite_testa.Logotipo = 'RDC') THEN -Vendite_det.Totale ELSE Vendite_det.Totale END) AS Totale, SUM(CASE WHEN (Vendite_testa.Logotipo = 'NAC' OR Vendite_testa.Logotipo = 'ADC' OR Vendite_testa.Logotipo = 'RDC') THEN -Vendite_det.Qta ELSE Vendite_det.Qta END) AS Qta, Tab_Categorie_Gestione.Tipo FROM Vendite_Testa INNER JOIN Vendite_det ON Vendite_det.NumDoc = Vendite_testa.NumDoc LEFT JOIN Listino ON Vendite_det.IDProdotto = Listino.ID_Prodotto AND Vendite_det.TipoRiga = 'L' LEFT JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab AND Tab_Categorie_Descrizioni.IDLingua = 0 LEFT JOIN Tab_Categorie_Gestione ON Listino.ID_Categoria = Tab_Categorie_Gestione.IDTab AND Listino.IDSottoCategoria = Tab_Categorie_Gestione.IDSottoCat WHERE Vendite_testa.ID_Azienda = "
                    + main_2._company_id + " " + _filtrointerfaccia
                    + "AND (Vendite_testa.Logotipo <> 'FAT_D' OR (Vendite_testa.Logotipo = 'FAT_D' AND Vendite_testa.Evaso = '0'))  "
                    + _filtromatrice
                    + " AND Vendite_testa.Logotipo <> 'ADC' AND Vendite_testa.Logotipo <> 'RDC' AND Vendite_testa.Logotipo <> 'AUC' AND ( CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  > "
                    + _datada + " OR  (CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  = " + _datada
                    + " And CAST(REPLACE(Vendite_testa.OraDoc,':','') AS Numeric) > " + _orada + ")) " + _filtrofine
                    + "GROUP BY  Tab_Categorie_Descrizioni.IDTab, Tab_Categorie_Descrizioni.Descrizione ,Vendite_det.TipoRiga ORDER BY Descrizione";
            SQL.CursorWrapper _curcategorie = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery(_sqlcategorie));
            // Three running sums, fed only by rows whose category Tipo is not null, decide the
            // subtotal lines after the list.
            int _ultimacategoria = _curcategorie.getRowCount() - 1;
            double _totalevltcat = 0.0;
            double _totalefiscali = 0.0;
            double _totalenonfiscali = 0.0;
            for (int _rigacat = 0; _rigacat <= _ultimacategoria; _rigacat++) {
                _curcategorie.setPosition(_rigacat);
                String _descrizione = _curcategorie.GetString("Descrizione");
                // Descriptions are cut to 17 characters, and the quantity is padded to 31 minus
                // that length so it always ends in the same column. A 10-character description
                // gives a 21-wide quantity field.
                if (_descrizione.length() > 17) {
                    _descrizione = _descrizione.substring(0, 17);
                }
                // The quantity is read with GetInt before printing.
                String _qta = BA.NumberToString(_curcategorie.GetInt("Qta"));
                String _importo = utils._formattaprezzo(ba,
                        BA.NumberToString(utils._round5up(ba, _curcategorie.GetDouble("Totale").doubleValue(), 2)));
                _testo = _testo + _get_scrivitesto_senzatrim(_descrizione);
                _testo = _testo + _get_scrivitesto_senzatrim(utils._riempistringasx(ba, _qta, 31 - _descrizione.length(), " "));
                _testo = _testo + _get_scrivitesto_senzatrim(utils._riempistringasx(ba, _importo, 10, " "));
                _testo = _testo + _get_scrivitesto("");
                // Tipo: "" or "S" fiscal, "V" VLT, anything else non-fiscal
                if (_curcategorie.GetString("Tipo") != null) {
                    // A null Tipo, such as a line with no Listino match under the LEFT JOIN, is
                    // printed but adds to none of the three sums. Each amount passes through
                    // utils._round5up before summing, so the subtotals are sums of rounded values.
                    if (!_curcategorie.GetString("Tipo").equals("") && !_curcategorie.GetString("Tipo").equals("S")) {
                        if (_curcategorie.GetString("Tipo").equals("V")) {
                            _totalevltcat += utils._round5up(ba, _curcategorie.GetDouble("Totale"), 2);
                        } else {
                            _totalenonfiscali += utils._round5up(ba, _curcategorie.GetDouble("Totale"), 2);
                        }
                    } else {
                        _totalefiscali += utils._round5up(ba, _curcategorie.GetDouble("Totale"), 2);
                    }
                }
            }
            _curcategorie.Close();
            // Subtotals appear only when fiscal categories have a total and at least one of the
            // other two groups is non-zero. A report with fiscal categories alone shows no
            // subtotal block.
            if (_totalefiscali != 0.0 && (_totalenonfiscali != 0.0 || Common.Abs(_totalevltcat) != 0.0)) {
                _testo = _testo + _get_cambiadimensionefont(8);
                _testo = _testo + _get_scrivitesto(utils._riempistringa(ba, "Totale CAT. FISCALI", 30, " ") + " EURO "
                        + utils._formattaprezzo(ba, BA.NumberToString(utils._round5up(ba, _totalefiscali, 2))));
                // The non-fiscal subtotal is printed only when positive. The VLT subtotal is
                // printed whenever non-zero, with its sign flipped.
                if (_totalenonfiscali > 0.0) {
                    _testo = _testo + _get_scrivitesto(utils._riempistringa(ba, "Totale CAT. NON FISCALI", 30, " ") + " EURO "
                            + utils._formattaprezzo(ba, BA.NumberToString(utils._round5up(ba, _totalenonfiscali, 2))));
                }
                if (Common.Abs(_totalevltcat) > 0.0) {
                    _testo = _testo + _get_scrivitesto(utils._riempistringa(ba, "Totale CAT. VLT", 30, " ") + " EURO "
                            + utils._formattaprezzo(ba, BA.NumberToString(-utils._round5up(ba, _totalevltcat, 2))));
                }
            }
            // Discount total over the same documents the category query covers: the same
            // exclusions, filters and window.
            SQL.CursorWrapper _cursconto = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery("SELECT SUM(ValoreSconto) AS ScontoTotale FROM Vendite_Testa WHERE Vendite_testa.ID_Azienda = "
                    + main_2._company_id + " " + _filtrointerfaccia
                    + "AND (Vendite_testa.Logotipo <> 'FAT_D' OR (Vendite_testa.Logotipo = 'FAT_D' AND Vendite_testa.Evaso = '0'))  "
                    + _filtromatrice
                    + " AND Vendite_testa.Logotipo <> 'ADC' AND Vendite_testa.Logotipo <> 'RDC' AND Vendite_testa.Logotipo <> 'AUC' AND ( CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  > "
                    + _datada + " OR  (CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  = " + _datada
                    + " And CAST(REPLACE(Vendite_testa.OraDoc,':','') AS Numeric) > " + _orada + ")) " + _filtrofine));
            double _scontototale;
            if (_cursconto.getRowCount() != 0) {
                _cursconto.setPosition(0);
                _scontototale = utils._round5up(ba, _cursconto.GetDouble("ScontoTotale"), 2);
                // A literal "-" is written before the formatted amount, so the stored value stays
                // positive.
                if (_scontototale > 0.0) {
                    _testo = _testo + _get_cambiadimensionefont(0);
                    _testo = _testo + _get_scrivitesto(utils._riempistringa(ba, "Totale SCONTI", 30, " ") + " EURO -"
                            + utils._formattaprezzo(ba, BA.NumberToString(_scontototale)));
                }
            } else {
                _scontototale = 0.0;
            }
            _cursconto.Close();
            // When a discount exists, a closing total of fiscal plus non-fiscal plus the VLT sum,
            // minus the discount, is printed. With no discount this line is omitted.
            if (_scontototale > 0.0) {
                _testo = _testo + _get_cambiadimensionefont(8);
                _testo = _testo + _get_scrivitesto(utils._riempistringa(ba, "Totale ", 30, " ") + " EURO "
                        + utils._formattaprezzo(ba, BA.NumberToString(utils._round5up(ba,
                        _totalefiscali + _totalenonfiscali + _totalevltcat - _scontototale, 2))));
            }
        }
        // Sales-unit section, with headers padded to 24 for documents, 7 for pieces and 10 for the
        // amount.
        _testo = _testo + _get_cambiadimensionefont(8);
        _testo = _testo + _get_scrivitesto("");
        _testo = _testo + _get_scrivitesto("----- Unita' di vendita ---------------------");
        _testo = _testo + _get_scrivitesto_senzatrim(utils._riempistringasx(ba, "DOCs", 24, " "));
        _testo = _testo + _get_scrivitesto_senzatrim(utils._riempistringasx(ba, "PZ", 7, " "));
        _testo = _testo + _get_scrivitesto_senzatrim(utils._riempistringasx(ba, "EURO", 10, " "));
        _testo = _testo + _get_scrivitesto("");
        _testo = _testo + _get_cambiadimensionefont(0);
        // One row per UnitaVendita with a readable label; codes outside the CASE get a null label.
        // The inner view computes one signed quantity per NumDoc before any filter and is joined
        // back, so Count(*) counts documents per unit. NAC, ADC and RDC amounts are negated, and
        // rows are ordered by total, highest first.
        String _sqlunita = "SELECT (CASE WHEN UnitaVendita = 'B' THEN 'Banco' WHEN UnitaVendita = 'A' THEN 'Asporto' WHEN UnitaVendita = 'D' THEN 'Domicilio' WHEN UnitaVendita = 'AO' THEN 'Asporto e-commerce' WHEN UnitaVendita = 'DO' THEN 'Domicilio e-commerce' WHEN UnitaVendita = 'OO' THEN 'Ombrellone e-commerce' WHEN UnitaVendita = 'TO' THEN 'Tavoli e-commerce' WHEN UnitaVendita = 'BK' THEN 'Banco kiosk' WHEN UnitaVendita = 'AK' THEN 'Asporto kiosk' WHEN UnitaVendita = 'DK' THEN 'Domicilio kiosk' WHEN UnitaVendita = 'OK' THEN 'Ombrellone kiosk' WHEN UnitaVendita = 'TK' THEN 'Tavoli kiosk' WHEN UnitaVendita = 'C' THEN 'Conti' WHEN UnitaVendita = 'T' THEN 'Tavoli' END)  as 'Unita', UnitaVendita, SUM(CASE WHEN (Vendite_testa.Logotipo = 'NAC' OR Vendite_testa.Logotipo = 'ADC' OR Vendite_testa.Logotipo = 'RDC') THEN -TotaleV ELSE TotaleV END) AS 'Totale', SUM(VistaDet.TotaleQ) AS TotaleQ, Count(*) AS nDocs FROM     Vendite_testa INNER JOIN (SELECT Vendite_testa.NumDoc, SUM(CASE WHEN (Vendite_testa.Logotipo = 'NAC' OR Vendite_testa.Logotipo = 'ADC' OR Vendite_testa.Logotipo = 'RDC') THEN -Vendite_det.Qta ELSE Vendite_det.Qta END) AS TotaleQ FROM Vendite_testa INNER JOIN Vendite_det ON Vendite_testa.NumDoc = Vendite_det.NumDoc GROUP BY Vendite_testa.NumDoc) AS VistaDet ON Vendite_testa.NumDoc = VistaDet.NumDoc WHERE Vendite_testa.ID_Azienda = "
                + main_2._company_id + " " + _filtrointerfaccia
                + "AND (Vendite_testa.Logotipo <> 'FAT_D' OR (Vendite_testa.Logotipo = 'FAT_D' AND Vendite_testa.Evaso = '0'))  "
                + _filtromatrice
                + " AND Vendite_testa.Logotipo <> 'AUC' AND ( CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  > "
                + _datada + " OR  (CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  = " + _datada
                + " And CAST(REPLACE(Vendite_testa.OraDoc,':','') AS Numeric) > " + _orada + ")) " + _filtrofine
                + "GROUP BY UnitaVendita ORDER BY Totale DESC ";
        SQL.CursorWrapper _curunita = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery(_sqlunita));
        // Writes the sales-unit query text to the log.
        Common.LogImpl("437421686", _sqlunita, -16776961);
        int _ultimaunita = _curunita.getRowCount() - 1;
        for (int _rigaunita = 0; _rigaunita <= _ultimaunita; _rigaunita++) {
            _curunita.setPosition(_rigaunita);
            // VLT amount and quantity for this unit. The unit code is copied into the SQL between
            // quotes, exactly as read from the row.
            String _sqlvltunita = "SELECT     SUM(Vendite_det.Totale) AS Totale, SUM(Vendite_det.Qta) AS Qta FROM         Vendite_testa INNER JOIN Vendite_det ON Vendite_testa.NumDoc = Vendite_det.NumDoc INNER JOIN Listino ON Vendite_det.IDProdotto = Listino.ID_Prodotto AND Vendite_det.TipoRiga = 'L' INNER JOIN Tab_Categorie_Gestione ON Listino.ID_Categoria = Tab_Categorie_Gestione.IDTab AND Tab_Categorie_Gestione.IDSottoCat = 0 AND Tab_Categorie_Gestione.Tipo = 'V' WHERE\tVendite_testa.ID_Azienda = "
                    + main_2._company_id + " AND Vendite_testa.UnitaVendita = '" + _curunita.GetString("UnitaVendita")
                    + "' " + _filtrointerfaccia
                    + "AND (Vendite_testa.Logotipo <> 'FAT_D' OR (Vendite_testa.Logotipo = 'FAT_D' AND Vendite_testa.Evaso = '0'))  "
                    + _filtromatrice
                    + " AND Vendite_testa.Logotipo <> 'AUC' AND ( CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  > "
                    + _datada + " OR  (CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  = " + _datada
                    + " And CAST(REPLACE(Vendite_testa.OraDoc,':','') AS Numeric) > " + _orada + ")) " + _filtrofine;
            SQL.CursorWrapper _curvltunita = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery(_sqlvltunita));
            Common.LogImpl("437421712", _sqlvltunita, -16776961);
            double _totalevltunita;
            double _qtavltunita;
            // Without a row both VLT values stay 0, and the unit line is printed with its own
            // totals.
            if (_curvltunita.getRowCount() != 0) {
                _curvltunita.setPosition(0);
                _totalevltunita = _curvltunita.GetDouble("Totale");
                _qtavltunita = _curvltunita.GetInt("Qta");
            } else {
                _qtavltunita = 0.0;
                _totalevltunita = 0.0;
            }
            _curvltunita.Close();
            String _descunita = "Totale " + _curunita.GetString("Unita");
            String _ndocs = BA.NumberToString(_curunita.GetInt("nDocs"));
            double _qtaunita = _curunita.GetInt("TotaleQ");
            // Quantity and amount both drop twice their VLT share, turning VLT items from added to
            // subtracted. Example: 40 pieces with 5 VLT print 40 - 10 = 30; 300 with 50 VLT prints
            // 300 - 100 = 200.
            String _qtastampa = BA.NumberToString(_qtaunita - _qtavltunita * 2.0);
            String _importounita = utils._formattaprezzo(ba,
                    BA.NumberToString(utils._round5up(ba,
                    _curunita.GetDouble("Totale").doubleValue() - _totalevltunita * 2.0, 2)));
            _testo = _testo + _get_scrivitesto_senzatrim(_descunita);
            // The document count is padded to 24 minus the label length, so it ends at a fixed
            // column whatever the label's length.
            _testo = _testo + _get_scrivitesto_senzatrim(utils._riempistringasx(ba, _ndocs, 24 - _descunita.length(), " "));
            _testo = _testo + _get_scrivitesto_senzatrim(utils._riempistringasx(ba, _qtastampa, 7, " "));
            _testo = _testo + _get_scrivitesto_senzatrim(utils._riempistringasx(ba, _importounita, 10, " "));
            _testo = _testo + _get_scrivitesto("");
        }
        _curunita.Close();
        // Product section, printed only when main_2._reportchiusura_prod is set. Products are
        // listed by sale type and then by category; each category and each type is closed by a
        // TOTALE line.
        if (main_2._reportchiusura_prod) {
            _testo = _testo + _get_cambiadimensionefont(8);
            _testo = _testo + _get_scrivitesto("");
            _testo = _testo + _get_scrivitesto("----- Prodotti venduti ----------------------");
            _testo = _testo + _get_cambiadimensionefont(0);
            // Rebuilds the matrix logotype. With no Flag_Azienda row, the fixed "MMF" is used
            // instead.
            SQL.CursorWrapper _curlogotipo = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery("SELECT Logotipo_Scontrino FROM Flag_Azienda WHERE IDAzienda = "
                    + main_2._company_id));
            String _logotipomatrice;
            if (_curlogotipo.getRowCount() != 0) {
                _curlogotipo.setPosition(0);
                _logotipomatrice = "M" + _curlogotipo.GetString("Logotipo_Scontrino");
            } else {
                _logotipomatrice = "MMF";
            }
            _curlogotipo.Close();
            // Sold products, excluding the matrix logotype, grouped by description and category.
            // NAC, ADC and RDC amounts are negated, and totals are rounded with ROUND(..., 2) in
            // SQL. Products with no Listino match get a null ID_Categoria.
            String _sqlprodotti = "SELECT * FROM (SELECT  'Vendite' as TipoVendita, Vendite_det.Descrizione AS Prodotto, Listino.ID_Categoria, SUM( CASE WHEN (Vendite_testa.Logotipo = 'NAC' OR Vendite_testa.Logotipo = 'ADC' OR Vendite_testa.Logotipo = 'RDC') THEN Vendite_det.Qta*-1 ELSE Vendite_det.Qta END) AS Qta, ROUND(SUM( CASE WHEN (Vendite_testa.Logotipo = 'NAC' OR Vendite_testa.Logotipo = 'ADC' OR Vendite_testa.Logotipo = 'RDC') THEN Vendite_det.Totale*-1 ELSE Vendite_det.Totale END),2) AS Totale FROM      (Vendite_testa INNER JOIN Vendite_det ON Vendite_testa.NumDoc = Vendite_det.NumDoc) LEFT JOIN Listino ON Vendite_det.IDProdotto = Listino.ID_Prodotto AND Vendite_det.TipoRiga = 'L' WHERE (Vendite_testa.ID_Azienda = "
                    + main_2._company_id + ") " + _filtrointerfaccia
                    + "AND (Vendite_testa.Logotipo <> 'FAT_D' OR (Vendite_testa.Logotipo = 'FAT_D' AND Vendite_testa.Evaso = '0')) AND Vendite_testa.Logotipo <> 'ADC' AND Vendite_testa.Logotipo <> 'RDC' AND Vendite_testa.Logotipo <> 'AUC' AND (Vendite_testa.Logotipo <> '"
                    + _logotipomatrice + "') AND ( CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  > " + _datada
                    + " OR  (CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  = " + _datada
                    + " And CAST(REPLACE(Vendite_testa.OraDoc,':','') AS Numeric) > " + _orada + ")) " + _filtrofine
                    + "GROUP BY Vendite_det.Descrizione, Listino.ID_Categoria ";
            // With the matrix enabled the matrix documents are listed as a separate group
            String _sqlunione = (main_2._stampachiusuraconmatrice
                    ? _sqlprodotti
                    + "UNION SELECT  'XM' as TipoVendita, Vendite_det.Descrizione AS Prodotto, Listino.ID_Categoria, SUM( CASE WHEN (Vendite_testa.Logotipo = 'NAC' OR Vendite_testa.Logotipo = 'ADC' OR Vendite_testa.Logotipo = 'RDC') THEN Vendite_det.Qta*-1 ELSE Vendite_det.Qta END) AS Qta, ROUND(SUM( CASE WHEN (Vendite_testa.Logotipo = 'NAC' OR Vendite_testa.Logotipo = 'ADC' OR Vendite_testa.Logotipo = 'RDC') THEN Vendite_det.Totale*-1 ELSE Vendite_det.Totale END),2) AS Totale FROM      (Vendite_testa INNER JOIN Vendite_det ON Vendite_testa.NumDoc = Vendite_det.NumDoc) LEFT JOIN Listino ON Vendite_det.IDProdotto = Listino.ID_Prodotto AND Vendite_det.TipoRiga = 'L' WHERE (Vendite_testa.ID_Azienda = "
                    + main_2._company_id + ") " + _filtrointerfaccia
                    + "AND (Vendite_testa.Logotipo <> 'FAT_D' OR (Vendite_testa.Logotipo = 'FAT_D' AND Vendite_testa.Evaso = '0')) AND Vendite_testa.Logotipo <> 'ADC' AND Vendite_testa.Logotipo <> 'RDC' AND Vendite_testa.Logotipo <> 'AUC' AND (Vendite_testa.Logotipo = '"
                    + _logotipomatrice + "') AND ( CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  > " + _datada
                    + " OR  (CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  = " + _datada
                    + " And CAST(REPLACE(Vendite_testa.OraDoc,':','') AS Numeric) > " + _orada + ")) " + _filtrofine
                    + "GROUP BY Vendite_det.Descrizione, Listino.ID_Categoria " : _sqlprodotti) + ") ";
            // Ordering by TipoVendita and then ID_Categoria keeps every category contiguous within
            // its type, which the break logic below needs. 'Vendite' sorts before 'XM', so regular
            // sales come first, and within a category the highest quantity comes first.
            String _sqlordinato = _sqlunione + "ORDER BY TipoVendita, ID_Categoria, Qta  DESC ";
            Common.LogImpl("437421826", _sqlordinato, 0);
            SQL.CursorWrapper _curprodotti = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery(_sqlordinato));
            // With zero rows the loop is skipped, so the section shows only its header and no
            // totals.
            int _ultimoprodotto = _curprodotti.getRowCount() - 1;
            // Control-break state: the type and category of the previous row, plus the quantities
            // and amounts accumulated for the open category and the open type.
            String _tipovendita = "";
            long _idcategoria = 0L;
            double _totaletipo = 0.0;
            double _totalecategoria = 0.0;
            int _qtatipo = 0;
            int _qtacategoria = 0;
            for (int _rigaprod = 0; _rigaprod <= _ultimoprodotto; _rigaprod++) {
                _curprodotti.setPosition(_rigaprod);
                // The first row seeds the state, so the change tests below see no false change
                // from the initial values.
                if (_rigaprod == 0) {
                    _tipovendita = _curprodotti.GetString("TipoVendita");
                    _idcategoria = _curprodotti.GetLong("ID_Categoria");
                }
                // Compared against the previous row's type before that value is overwritten at
                // 580.
                boolean _cambiotipo = !_tipovendita.equals(_curprodotti.GetString("TipoVendita"));
                // New sale type: close the previous one and print the header
                if (_cambiotipo || _rigaprod == 0) {
                    // A type's TOTALE line is printed only once a previous type has accumulated
                    // something, after its open category is closed, and its counters are then reset.
                    if (_rigaprod != 0) {
                        // Description of the category being closed, which is still the previous
                        // row's id at this point. Ids of 0 or less print as "ALTRO", and longer
                        // names are cut to 18 characters.
                        String _desccategoriachiusa;
                        if (_idcategoria > 0L) {
                            _desccategoriachiusa = utils._controllastringascontrino(ba,
                                    utils._getdescelemento(ba, _idcategoria, "Tab_Categorie", main_2._linguamate));
                        } else {
                            _desccategoriachiusa = "ALTRO";
                        }
                        if (_desccategoriachiusa.length() > 18) {
                            _desccategoriachiusa = _desccategoriachiusa.substring(0, 18);
                        }
                        _testo = _testo + _get_cambiadimensionefont(8);
                        _testo = _testo + _get_impostaallineamento(48);
                        // Closing category line, then the closing type line; each is followed by
                        // resetting its counters so the next type starts from zero.
                        _testo = _testo + _get_scrivitesto(utils._riempistringa(ba, "TOTALE " + _desccategoriachiusa, 27, " ")
                                + utils._riempistringasx(ba, BA.NumberToString(_qtacategoria), 8, " ") + utils._riempistringasx(ba,
                                utils._formattaprezzo(ba, BA.NumberToString(utils._round5up(ba, _totalecategoria, 2))), 8, " "));
                        _totalecategoria = 0.0;
                        _qtacategoria = 0;
                        _testo = _testo + _get_cambiadimensionefont(8);
                        _testo = _testo + _get_impostaallineamento(48);
                        _testo = _testo + _get_scrivitesto(utils._riempistringa(ba, "TOTALE", 25, " ")
                                + utils._riempistringasx(ba, BA.NumberToString(_qtatipo), 8, " ") + utils._riempistringasx(ba,
                                utils._formattaprezzo(ba, BA.NumberToString(utils._round5up(ba, _totaletipo, 2))), 8, " "));
                        _totaletipo = 0.0;
                        _qtatipo = 0;
                    }
                    // The new type header uses alignment setting 49 instead of the 48 used
                    // elsewhere.
                    _tipovendita = _curprodotti.GetString("TipoVendita");
                    _testo = _testo + _get_cambiadimensionefont(8);
                    _testo = _testo + _get_impostaallineamento(49);
                    _testo = _testo + _get_scrivitesto("---------- " + _curprodotti.GetString("TipoVendita") + " ----------");
                }
                // New category: close the previous one and print the header
                if (_idcategoria != _curprodotti.GetLong("ID_Categoria").longValue() || _rigaprod == 0 || _cambiotipo) {
                    // A category break also fires on every type change, because the category state
                    // belongs to the previous type. The previous description is built from
                    // _idcategoria before 597 replaces it with the current row's id.
                    String _desccategoriaprec;
                    if (_idcategoria > 0L) {
                        _desccategoriaprec = utils._controllastringascontrino(ba,
                                utils._getdescelemento(ba, _idcategoria, "Tab_Categorie", main_2._linguamate));
                    } else {
                        _desccategoriaprec = "ALTRO";
                    }
                    if (_desccategoriaprec.length() > 18) {
                        _desccategoriaprec = _desccategoriaprec.substring(0, 18);
                    }
                    // From here on _idcategoria is the current row's category, which the VLT check
                    // below relies on.
                    _idcategoria = _curprodotti.GetLong("ID_Categoria");
                    String _desccategoria;
                    if (_idcategoria > 0L) {
                        _desccategoria = utils._controllastringascontrino(ba,
                                utils._getdescelemento(ba, _idcategoria, "Tab_Categorie", main_2._linguamate));
                    } else {
                        _desccategoria = "ALTRO";
                    }
                    if (_desccategoria.length() > 18) {
                        _desccategoria = _desccategoria.substring(0, 18);
                    }
                    // On the first row, and after a type change, no category total is pending, so
                    // only the header is printed.
                    if (_rigaprod != 0 && !_cambiotipo) {
                        // Closes the previous category within the same type; on a type change it
                        // was already closed at 567.
                        _testo = _testo + _get_cambiadimensionefont(8);
                        _testo = _testo + _get_impostaallineamento(48);
                        _testo = _testo + _get_scrivitesto(utils._riempistringa(ba, "TOTALE " + _desccategoriaprec, 27, " ")
                                + utils._riempistringasx(ba, BA.NumberToString(_qtacategoria), 8, " ") + utils._riempistringasx(ba,
                                utils._formattaprezzo(ba, BA.NumberToString(utils._round5up(ba, _totalecategoria, 2))), 8, " "));
                        _totalecategoria = 0.0;
                        _qtacategoria = 0;
                    }
                    _testo = _testo + _get_cambiadimensionefont(8);
                    _testo = _testo + _get_impostaallineamento(48);
                    // Header for the new category, written as "> name:".
                    _testo = _testo + _get_scrivitesto("> " + _desccategoria + ":");
                }
                _testo = _testo + _get_cambiadimensionefont(0);
                _testo = _testo + _get_impostaallineamento(48);
                // Two spaces indent the product line under its category header.
                _testo = _testo + _get_scrivitesto_senzatrim("  ");
                String _importoprodotto = utils._formattaprezzo(ba,
                        BA.NumberToString(utils._round5up(ba, _curprodotti.GetDouble("Totale").doubleValue(), 2)));
                String _prodotto = utils._controllastringascontrino(ba, _curprodotti.GetString("Prodotto"));
                // Product name padded to 25, then quantity and amount padded to 8 each.
                _testo = _testo + _get_scrivitesto(utils._riempistringa(ba, _prodotto, 25, " ")
                        + utils._riempistringasx(ba, BA.NumberToString(_curprodotti.GetInt("Qta")), 8, " ")
                        + utils._riempistringasx(ba, _importoprodotto, 8, " "));
                // VLT categories are subtracted from the totals
                if (utils._ottienitipocategoriadaid(ba, _idcategoria).equals("V")) {
                    // Because _idcategoria already holds this row's category, its type decides the
                    // sign; VLT products lower both the category and the type totals.
                    _qtatipo -= _curprodotti.GetInt("Qta");
                    _qtacategoria -= _curprodotti.GetInt("Qta");
                    _totaletipo -= _curprodotti.GetDouble("Totale");
                    _totalecategoria -= _curprodotti.GetDouble("Totale");
                } else {
                    _qtatipo += _curprodotti.GetInt("Qta");
                    _qtacategoria += _curprodotti.GetInt("Qta");
                    _totaletipo += _curprodotti.GetDouble("Totale");
                    _totalecategoria += _curprodotti.GetDouble("Totale");
                }
                // Last row: close the category and print discounts and grand total
                if (_rigaprod == _curprodotti.getRowCount() - 1) {
                    // On the last row the open category is closed, then the discount and the type
                    // total follow. Only the last type is closed here; earlier types were closed
                    // at 574.
                    _testo = _testo + _get_cambiadimensionefont(8);
                    _testo = _testo + _get_impostaallineamento(48);
                    String _desccategoriafinale;
                    if (_idcategoria > 0L) {
                        _desccategoriafinale = utils._controllastringascontrino(ba,
                                utils._getdescelemento(ba, _idcategoria, "Tab_Categorie", main_2._linguamate));
                    } else {
                        _desccategoriafinale = "ALTRO";
                    }
                    if (_desccategoriafinale.length() > 18) {
                        _desccategoriafinale = _desccategoriafinale.substring(0, 18);
                    }
                    _testo = _testo + _get_scrivitesto(utils._riempistringa(ba, "TOTALE " + _desccategoriafinale, 27, " ")
                            + utils._riempistringasx(ba, BA.NumberToString(_qtacategoria), 8, " ") + utils._riempistringasx(ba,
                            utils._formattaprezzo(ba, BA.NumberToString(utils._round5up(ba, _totalecategoria, 2))), 8, " "));
                    // Discount over the same document set as the category section's discount
                    // query, recomputed for this section.
                    SQL.CursorWrapper _curscontofinale = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                            main_2._ssql.ExecQuery("SELECT SUM(ValoreSconto) AS ScontoTotale FROM Vendite_Testa WHERE Vendite_testa.ID_Azienda = "
                            + main_2._company_id + " " + _filtrointerfaccia
                            + "AND (Vendite_testa.Logotipo <> 'FAT_D' OR (Vendite_testa.Logotipo = 'FAT_D' AND Vendite_testa.Evaso = '0'))  "
                            + _filtromatrice
                            + " AND Vendite_testa.Logotipo <> 'ADC' AND Vendite_testa.Logotipo <> 'RDC' AND Vendite_testa.Logotipo <> 'AUC' AND ( CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  > "
                            + _datada + " OR  (CAST(REPLACE(Vendite_testa.DataDoc,'/','') AS Numeric)  = " + _datada
                            + " And CAST(REPLACE(Vendite_testa.OraDoc,':','') AS Numeric) > " + _orada + ")) " + _filtrofine));
                    double _scontofinale;
                    if (_curscontofinale.getRowCount() != 0) {
                        _curscontofinale.setPosition(0);
                        _scontofinale = utils._round5up(ba, _curscontofinale.GetDouble("ScontoTotale"), 2);
                        if (_scontofinale > 0.0) {
                            _testo = _testo + _get_cambiadimensionefont(0);
                            _testo = _testo + _get_scrivitesto(utils._riempistringa(ba, "TOTALE SCONTI", 27, " ")
                                    + utils._riempistringasx(ba, "-" + utils._formattaprezzo(ba, BA.NumberToString(_scontofinale)),
                                    16, " "));
                        }
                    } else {
                        _scontofinale = 0.0;
                    }
                    _curscontofinale.Close();
                    // Final total: the last type's amount less the discount, while the quantity is
                    // not adjusted. Example: 480 with a discount of 20 prints 460.
                    _testo = _testo + _get_scrivitesto(utils._riempistringa(ba, "TOTALE", 27, " ")
                            + utils._riempistringasx(ba, BA.NumberToString(_qtatipo), 8, " ") + utils._riempistringasx(ba,
                            utils._formattaprezzo(ba, BA.NumberToString(utils._round5up(ba, _totaletipo - _scontofinale, 2))), 8, " "));
                }
            }
            // Closed after the loop, including when it ran no rows.
            _curprodotti.Close();
        }
        // The fidelity block appears only when at least one fidelity type has Modalita 'S'.
        SQL.CursorWrapper _curtipifidelity = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT * FROM Tab_TipiFidelity_Gestione WHERE Modalita = 'S' "));
        if (_curtipifidelity.getRowCount() != 0) {
            _testo = _testo + _get_cambiadimensionefont(8);
            _testo = _testo + _get_scrivitesto("");
            _testo = _testo + _get_scrivitesto("----- Ricariche fidelity --------------------");
            _testo = _testo + _get_cambiadimensionefont(0);
            // Count and sum of absolute values of '+' movements on such cards for this company,
            // using the fidelity end filter. Being an aggregate, it returns one row, so the loop
            // prints a single pair of lines.
            String _sqlricariche = "SELECT COUNT(*) AS Numero, SUM(ABS(Mov_Fidelity.Valore)) AS Somma FROM Mov_Fidelity INNER JOIN Archivio_Fidelity ON Mov_Fidelity.IDFidelity = Archivio_Fidelity.ID INNER JOIN Tab_TipiFidelity_Gestione ON Archivio_Fidelity.Tipo = Tab_TipiFidelity_Gestione.IDTab WHERE Tab_TipiFidelity_Gestione.Modalita = 'S' AND Mov_Fidelity.Segno = '+' AND Archivio_Fidelity.IdAzienda = "
                    + main_2._company_id + " AND ( CAST(REPLACE(Mov_Fidelity.DataMovimento,'-','') AS Numeric)  > " + _datada
                    + " OR  (CAST(REPLACE(Mov_Fidelity.DataMovimento,'-','') AS Numeric)  = " + _datada
                    + " And CAST(REPLACE(Mov_Fidelity.OraMovimento,':','') AS Numeric) > " + _orada + ")) " + _filtrofidelityfine;
            SQL.CursorWrapper _curricariche = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery(_sqlricariche));
            int _ultimaricarica = _curricariche.getRowCount() - 1;
            for (int _rigaric = 0; _rigaric <= _ultimaricarica; _rigaric++) {
                _curricariche.setPosition(_rigaric);
                // The count is written after a label padded to 37 columns; the amount line uses a
                // 30-column label.
                _testo = _testo + _get_scrivitesto(utils._riempistringa(ba, "Numero ricariche ", 37, " ")
                        + BA.NumberToString(Common.Round(_curricariche.GetInt("Numero"))));
                _testo = _testo + _get_scrivitesto(utils._riempistringa(ba, "Totale ", 30, " ") + " EURO "
                        + utils._formattaprezzo(ba,
                        BA.NumberToString(utils._round5up(ba, _curricariche.GetDouble("Somma").doubleValue(), 2))));
            }
            _curricariche.Close();
        }
        _curtipifidelity.Close();
        _testo = _testo + _get_scrivitesto("");
        _testo = _testo + _get_scrivitesto("");
        // The report ends with two blank lines, page-length setting 5 and a cut command.
        _testo = _testo + _get_impostalunghezzapagina(5);
        _testo = _testo + _get_tagliapagina();
        // Switches the static date format to a timestamp with milliseconds for the file name. It
        // is not restored, so later DateTime.Date calls elsewhere get this format.
        DateTime.setDateFormat("yyyyMMddHHmmssSSS");
        // The name is the timestamp, an underscore, the printer alias and ".txt".
        String _nomefile = DateTime.Date(DateTime.getNow()) + "_" + _aliasprinter + ".txt";
        // With "IMINPRINT" the report is built but not written. The method returns "" either way,
        // so the text cannot be read from its result.
        if (!_protocollo.equals("IMINPRINT")) {
            File.WriteString(printspooler._targetdir + "/PRINT", _nomefile, _testo);
        }
        return "";
    }

    /**
     * Named-sub dispatcher: no sub is handled here, so every name returns
     * BA.SubDelegator.SubNotFound.
     */
    public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
        return BA.SubDelegator.SubNotFound;
    }
}
