/*
 * Builds the text of an ingredient preparation ticket for one order and one printer, then writes
 * it as a .txt file into the PRINT folder under printspooler._targetdir. The method first reads
 * printer settings, company print flags and the order header from main_2._ssql. It then gathers
 * the not-yet-printed ingredients routed to printer _idprinter from three sources: product
 * recipes, order variations flagged for this ticket, and the sub-products of multiple rows. For
 * each distinct ingredient it prints the summed quantity and the order lines that use it, followed
 * by time, date, footer and an optional beep. The four instance fields must be set before the
 * call, and the method returns an empty string whether or not a file was written.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

/**
 * Holds one printer's configuration in four public fields, which _generacomandaingredienti reads
 * alongside the inherited ba context passed to the utils helpers.
 */
public class print
        extends B4AClass.ImplB4AClass
        implements BA.SubDelegator {

    /**
     * Selects this printer's settings and description rows, and limits every ingredient query to
     * ingredients whose IDStampante equals it. It is also the primary printer matched in the
     * room-substitution lookup.
     */
    public long _idprinter = 0L;
    /**
     * Compared with "IMINPRINT" at the end; when equal, the ticket text is built but no file is
     * written.
     */
    public String _protocollo = "";
    /**
     * Alias placed after the timestamp in the output file name when no room substitute replaces
     * this printer.
     */
    public String _aliasprinter = "";
    /**
     * Language of the ingredient descriptions in every ingredient query, and of the translated
     * word TAVOLO. An ingredient with no description in this language fails the inner join and is
     * left off the ticket.
     */
    public long _idlinguastampante = 0L;

    /**
     * _idordine is concatenated as-is into each WHERE clause, so it must be the order ID as SQL
     * text. _rif adds a RIF. block when it is non-blank after trimming, and _ncopie is only
     * forwarded to _get_stampacoda. _uscita picks the delivery stage when main_2._preparazordini
     * is on. The ticket's only output is the file write.
     */
    public String _generacomandaingredienti(String _idordine, String _rif, String _ncopie, int _uscita) throws Exception {
        SQL.CursorWrapper _vertem = null;
        int _maxrighe = 0;
        int _margbottom = 0;
        int _beep = 0;
        long _linguastampa = 0L;
        String _descrizioneprinter = "";
        String _aliasdafile = "";
        String _stampanrsala = "";
        String _stampaoperatore = "";
        String _stampastampante = "";
        SQL.CursorWrapper _cursor4 = null;
        long _idoperatorele = 0L;
        String _numerotavolo = "";
        String _filtrouscita = "";
        String _filtrouscitamultiple = "";
        String _queryuniti = "";
        SQL.CursorWrapper _rsuniti = null;
        String _varstringa = "";
        SQL.CursorWrapper _cursor5 = null;
        List _elenco = null;
        String _nomefile = "";
        boolean _sostituito = false;

        // printer settings
        _vertem = new SQL.CursorWrapper();
        // When the printer has no settings row, the values stay zero: no beep, one blank top line,
        // zero bottom margin and print language 0. Language 0 still runs the translation lookups
        // below, because only -1 disables them.
        _vertem.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT * FROM Tab_Stampanti_Gestione WHERE IDTab = "+BA.NumberToString(_idprinter))));
        if (_vertem.getRowCount()!=0) { 
            _vertem.setPosition(0);
            _beep = _vertem.GetInt("BeepAttivo")==1 ? 1 : 0;
            _maxrighe = _vertem.GetInt("MargineTop");
            _margbottom = _vertem.GetInt("MargineBottom");
            _linguastampa = _vertem.GetLong("IDLinguaStampa");
        };
        _vertem.Close();

        // printer description and alias
        _cursor4 = new SQL.CursorWrapper();
        // Joins the printer to its description in the back-office language and also accepts rows
        // with a NULL language; only the first returned row is read.
        _cursor4.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Tab_Stampanti.Alias, Tab_Stampanti_Descrizioni.Descrizione AS DESC FROM Tab_Stampanti INNER JOIN Tab_Stampanti_Descrizioni ON Tab_Stampanti.ID = Tab_Stampanti_Descrizioni.IDTab  AND (Tab_Stampanti_Descrizioni.IDLingua = "+BA.NumberToString(backoffice._linguabackoffice)+" OR Tab_Stampanti_Descrizioni.IDLingua IS NULL) WHERE  Tab_Stampanti.IDAzienda = "+main_2._company_id+" AND Tab_Stampanti.ID = "+BA.NumberToString(_idprinter)+" ")));
        if (_cursor4.getRowCount()!=0) { 
            _cursor4.setPosition(0);
            _descrizioneprinter = _cursor4.GetString("DESC");
            _aliasdafile = _cursor4.GetString("Alias");
        };
        _cursor4.Close();

        // company print flags
        _cursor4 = new SQL.CursorWrapper();
        // The integer flags are turned into strings because they are passed on as text to the
        // header and footer helpers; if the company has no row, they stay empty.
        _cursor4.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT StampaNrSala, StampaOperatore, StampaStampante FROM Flag_azienda WHERE IDAzienda = "+main_2._company_id)));
        if (_cursor4.getRowCount()!=0) { 
            _cursor4.setPosition(0);
            _stampanrsala = BA.NumberToString(_cursor4.GetInt("StampaNrSala"));
            _stampaoperatore = BA.NumberToString(_cursor4.GetInt("StampaOperatore"));
            _stampastampante = BA.NumberToString(_cursor4.GetInt("StampaStampante"));
        };
        _cursor4.Close();
        // Unless StampaStampante is 1, the alias is blanked so the footer gets an empty alias. A
        // missing flags row also blanks it, since "" differs from "1".
        if ((_stampastampante).equals(BA.NumberToString(1)) == false) { 
            _aliasdafile = "";};

        // order header: operator and table number
        _cursor4 = new SQL.CursorWrapper();
        // The LEFT JOIN keeps orders with no table; Numero_Tavolo then comes back NULL and the
        // table suffix stays empty.
        _cursor4.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Ordine_Testa.ID_Operatore AS ID_Operatore, Ordine_Testa.ID_Ordine_Web AS ID_Ordine_Web, Tab_Tavoli.Numero_Tavolo AS Numero_Tavolo"+"  FROM Ordine_Testa"+" LEFT JOIN Tab_Tavoli ON Ordine_Testa.ID_Tavolo = Tab_Tavoli.ID_Tavolo"+" WHERE Ordine_Testa.ID_Ordine = "+_idordine)));
        if (_cursor4.getRowCount()!=0) { 
            _cursor4.setPosition(0);
            _idoperatorele = _cursor4.GetLong("ID_Operatore");
            _cursor4.GetLong("ID_Ordine_Web");
            if (_cursor4.GetString("Numero_Tavolo")!= null) { 
                // For table 12 this gives a leading space, the translated TAVOLO word, a space and
                // 12. The suffix is only used in the log line at the end.
                _numerotavolo = " "+utils._traduciparole(ba,"TAVOLO",_idlinguastampante)+" "+_cursor4.GetString("Numero_Tavolo");
            }else {
                _numerotavolo = "";
            };
        }else {
            _idoperatorele = 0L;
            _numerotavolo = "";
        };
        _cursor4.Close();

        // delivery-order filter
        if (main_2._preparazordini) { 
            // With main_2._uscita1immediata set, stages 0 and 1 print together: _uscita 0 or 1
            // gives OrdineConsegna <= 1, while _uscita 3 gives exactly stage 3.
            if (main_2._uscita1immediata) { 
                if (_uscita<=1) { 
                    _filtrouscita = " AND Ordine_Det.OrdineConsegna <= 1 ";
                    _filtrouscitamultiple = " AND Ordine_RigheMultiple.OrdineConsegna <= 1 ";
                }else {
                    _filtrouscita = " AND Ordine_Det.OrdineConsegna = "+BA.NumberToString(_uscita)+" ";
                    _filtrouscitamultiple = " AND Ordine_RigheMultiple.OrdineConsegna = "+BA.NumberToString(_uscita)+" ";
                };
            }else {
                // Here only stage 0 and below are grouped, so _uscita 1 gives OrdineConsegna = 1
                // rather than <= 1.
                if (_uscita<=0) { 
                    _filtrouscita = " AND Ordine_Det.OrdineConsegna <= 0 ";
                    _filtrouscitamultiple = " AND Ordine_RigheMultiple.OrdineConsegna <= 0 ";
                }else {
                    _filtrouscita = " AND Ordine_Det.OrdineConsegna = "+BA.NumberToString(_uscita)+" ";
                    _filtrouscitamultiple = " AND Ordine_RigheMultiple.OrdineConsegna = "+BA.NumberToString(_uscita)+" ";
                };
            };
        }else {
            _filtrouscita = "";
            _filtrouscitamultiple = "";
        };

        // ingredients of this printer in the order, from products, variations and multiple rows
        _queryuniti = "SELECT  Tab_Ingredienti_Gestione.IDTab as IDIngr, Tab_Ingredienti_Descrizioni.Descrizione AS Ingrediente "+"FROM      (((Listino_Ingredienti INNER JOIN Tab_Ingredienti_Gestione ON Listino_Ingredienti.ID_Ingrediente = Tab_Ingredienti_Gestione.IDTab) INNER JOIN Tab_Ingredienti_Descrizioni ON Listino_Ingredienti.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab) INNER JOIN Listino ON Listino_Ingredienti.ID_Prodotto = Listino.ID_Prodotto) INNER JOIN Ordine_Det ON Listino.ID_Prodotto = Ordine_Det.ID_Prodotto "+"WHERE (Ordine_Det.ID_Ordine = "+_idordine+") "+_filtrouscita+"AND Ordine_Det.Stampato = '0' AND (Listino.EscludiDaStampe = 0) "+"AND (Tab_Ingredienti_Descrizioni.IDLingua = "+BA.NumberToString(_idlinguastampante)+") "+"AND ( Tab_Ingredienti_Gestione.IDStampante = "+BA.NumberToString(_idprinter)+") ";
        _queryuniti = _queryuniti+"UNION ";
        // The second branch adds ingredients referenced by variations on unprinted rows, but only
        // variation types whose Gestione_Variazioni entry has StampaSuComandaIngredienti = 1.
        _queryuniti = _queryuniti+"SELECT Tab_Ingredienti_Gestione.IDTab as IDIngr, Tab_Ingredienti_Descrizioni.Descrizione AS Ingrediente "+"FROM    ((((Listino INNER JOIN  Ordine_Det ON Listino.ID_Prodotto = Ordine_Det.ID_Prodotto)  "+"INNER JOIN Ordine_Variazioni ON Ordine_Det.ID_Ordine = Ordine_Variazioni.ID_Ordine AND Ordine_Det.Riga = Ordine_Variazioni.Riga_Ordine)  "+"INNER JOIN Tab_Ingredienti_Gestione ON Tab_Ingredienti_Gestione.IDTab = Ordine_Variazioni.ID_Ingrediente) "+"INNER JOIN Tab_Ingredienti_Descrizioni ON Tab_Ingredienti_Descrizioni.IDTab = Ordine_Variazioni.ID_Ingrediente) "+"INNER JOIN Gestione_Variazioni ON Ordine_Variazioni.ID_Tipo_Variazione = Gestione_Variazioni.ID_TipoVariazione AND Ordine_Variazioni.ID_Ingrediente = Gestione_Variazioni.ID_Ingrediente "+"WHERE (Ordine_Det.ID_Ordine = "+_idordine+") "+_filtrouscita+"AND Ordine_Det.Stampato = '0' AND (Listino.EscludiDaStampe = 0) "+"AND (Tab_Ingredienti_Descrizioni.IDLingua = "+BA.NumberToString(_idlinguastampante)+") "+"AND ( Tab_Ingredienti_Gestione.IDStampante = "+BA.NumberToString(_idprinter)+") "+"AND (Gestione_Variazioni.StampaSuComandaIngredienti = 1)  ";
        _queryuniti = _queryuniti+" UNION ";
        // The third branch uses the sub-products of multiple rows. It checks the sub-row's own
        // Stampato flag and the multiple-row stage filter, not the parent row's.
        _queryuniti = _queryuniti+"SELECT  Tab_Ingredienti_Gestione.IDTab as IDIngr, Tab_Ingredienti_Descrizioni.Descrizione AS Ingrediente "+"FROM      Ordine_Det INNER JOIN Ordine_RigheMultiple ON Ordine_Det.ID_Ordine = Ordine_RigheMultiple.ID_Ordine AND Ordine_Det.Riga = Ordine_RigheMultiple.Riga_Ordine "+"INNER JOIN Listino ON Listino.ID_Prodotto = Ordine_RigheMultiple.ID_Prodotto "+"INNER JOIN Listino_Ingredienti ON Listino.ID_Prodotto = Listino_Ingredienti.ID_Prodotto "+"INNER JOIN Tab_Ingredienti_Gestione ON Listino_Ingredienti.ID_Ingrediente = Tab_Ingredienti_Gestione.IDTab "+"INNER JOIN Tab_Ingredienti_Descrizioni ON Listino_Ingredienti.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab "+"WHERE (Ordine_Det.ID_Ordine = "+_idordine+") "+_filtrouscitamultiple+"AND Ordine_RigheMultiple.Stampato = '0' AND (Listino.EscludiDaStampe = 0) "+"AND (Tab_Ingredienti_Descrizioni.IDLingua = "+BA.NumberToString(_idlinguastampante)+") "+"AND ( Tab_Ingredienti_Gestione.IDStampante = "+BA.NumberToString(_idprinter)+") ";
        // UNION already drops duplicate ID/description pairs. An ingredient can still appear twice
        // if it has two descriptions in the same language; the list built below collapses that.
        _queryuniti = _queryuniti+" GROUP BY Tab_Ingredienti_Gestione.IDTab, Tab_Ingredienti_Descrizioni.Descrizione ";
        _rsuniti = new SQL.CursorWrapper();
        _rsuniti.setObject((android.database.Cursor)(main_2._ssql.ExecQuery(_queryuniti)));
        // With nothing to prepare on this printer, the method returns before building any text, so
        // no empty ticket file is produced.
        if (_rsuniti.getRowCount()==0) { 
            _rsuniti.Close();
            return "";
        };

        // top margin and header
        _varstringa = ""+_get_impostafont(60);
        _varstringa = _varstringa+_get_impostaallineamento(48);
        // The inclusive bound prints MargineTop + 1 blank lines: MargineTop 2 gives three, and the
        // zero default still gives one.
        for (int _varr = 0; _varr <= _maxrighe; _varr++) {
            _varstringa = _varstringa+_get_scrivitesto("");
        }
        _varstringa = _varstringa+_get_impostafont(60);
        _varstringa = _varstringa+_get_impostaallineamento(49);
        _cursor5 = new SQL.CursorWrapper();
        // Header choice: ID_Tavolo -1 uses _cas; table 0 with IDConto 0 uses _asp_dom; table 0
        // with a non-zero IDConto uses _cnt. Any other table uses _tav, which also receives the
        // StampaNrSala flag. A missing order row falls back to _cas.
        _cursor5.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT ID_Tavolo, Domicilio, IDConto FROM Ordine_Testa WHERE ID_Ordine = "+_idordine)));
        if (_cursor5.getRowCount()!=0) { 
            _cursor5.setPosition(0);
            int _idtavolo = _cursor5.GetInt("ID_Tavolo");
            _cursor5.GetInt("Domicilio");
            long _idconto = _cursor5.GetLong("IDConto");
            if (_idtavolo==-1) { 
                _varstringa = _varstringa+_get_stampatestata_cas(_idordine);
            }else if(_idtavolo==0 && _idconto==0L) { 
                _varstringa = _varstringa+_get_stampatestata_asp_dom(_idordine);
            }else if(_idtavolo==0 && _idconto!=0L) { 
                _varstringa = _varstringa+_get_stampatestata_cnt(_idordine);
            }else {
                _varstringa = _varstringa+_get_stampatestata_tav(_idordine,_stampanrsala);
            };
        }else {
            _varstringa = _varstringa+_get_stampatestata_cas(_idordine);
        };
        _cursor5.Close();
        _varstringa = _varstringa+_get_impostaallineamento(49);
        _varstringa = _varstringa+_get_cambiadimensionefont(56);
        _varstringa = _varstringa+_get_scrivitesto("");
        _varstringa = _varstringa+_get_scrivitesto("* PREP. INGREDIENTI *");
        _varstringa = _varstringa+_get_scrivitesto("");

        // reference line
        if ((_rif.trim()).equals("") == false) { 
            _varstringa = _varstringa+_get_impostaallineamento(48);
            _varstringa = _varstringa+_get_cambiadimensionefont(0);
            _varstringa = _varstringa+_get_scrivitesto("RIF.");
            // A trimmed reference of 21 or more characters switches to font code 16 instead of 56,
            // except when main_2._company_id is "2385", which always gets 56. Elsewhere a
            // 25-character reference prints at 16 and a 10-character one at 56.
            if ((main_2._company_id).equals(BA.NumberToString(2385)) == false && _rif.trim().length()>=21) { 
                _varstringa = _varstringa+_get_cambiadimensionefont(16);
            }else {
                _varstringa = _varstringa+_get_cambiadimensionefont(56);
            };
            _varstringa = _varstringa+_get_scrivitesto(utils._controllastringascontrino(ba,_rif.trim()));
            _varstringa = _varstringa+_get_cambiadimensionefont(0);
            _varstringa = _varstringa+_get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
        };

        // distinct ingredient ids
        _elenco = new List();
        _elenco.Initialize();
        for (int _r = 0; _r <= _rsuniti.getRowCount()-1; _r++) {
            _rsuniti.setPosition(_r);
            if (_elenco.IndexOf(_rsuniti.GetLong("IDIngr"))==-1) { 
                _elenco.Add(_rsuniti.GetLong("IDIngr"));
            };
        }
        _rsuniti.Close();

        // Prints one block per ingredient. The three sources are queried again, restricted to that
        // ingredient and returning each order row, so its quantity and product can be listed.
        for (int _t = 0; _t <= _elenco.getSize()-1; _t++) {
            // order rows that use this ingredient
            _queryuniti = "SELECT   Ordine_Det.Riga,  Ordine_Det.Descrizione AS Prodotto, Ordine_Det.Qta AS Qta, Tab_Ingredienti_Descrizioni.Descrizione AS Ingrediente, Ordine_Det.TipoRiga AS TipoRiga, Ordine_Det.ID_Prodotto AS ID_Prodotto, Listino_Ingredienti.ID_Ingrediente AS ID_Ingrediente "+"FROM    Listino_Ingredienti INNER JOIN Tab_Ingredienti_Gestione ON Listino_Ingredienti.ID_Ingrediente = Tab_Ingredienti_Gestione.IDTab INNER JOIN Tab_Ingredienti_Descrizioni ON Listino_Ingredienti.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab INNER JOIN Listino ON Listino_Ingredienti.ID_Prodotto = Listino.ID_Prodotto INNER JOIN Ordine_Det ON Listino.ID_Prodotto = Ordine_Det.ID_Prodotto WHERE (Ordine_Det.ID_Ordine = "+_idordine+") "+_filtrouscita+"AND Ordine_Det.Stampato = '0' AND (Listino.EscludiDaStampe = 0) "+"AND (Tab_Ingredienti_Descrizioni.IDLingua = "+BA.NumberToString(_idlinguastampante)+") "+"AND ( Tab_Ingredienti_Gestione.IDStampante = "+BA.NumberToString(_idprinter)+") "+"AND (Tab_Ingredienti_Gestione.IDTab = "+BA.ObjectToString(_elenco.Get(_t))+") "+"UNION "+"SELECT Ordine_Det.Riga, Ordine_Det.Descrizione AS Prodotto,  Ordine_Det.Qta AS Qta, Tab_Ingredienti_Descrizioni.Descrizione AS Ingrediente, Ordine_Det.TipoRiga AS TipoRiga, Ordine_Det.ID_Prodotto AS ID_Prodotto, Ordine_Variazioni.ID_Ingrediente AS ID_Ingrediente "+"FROM   Listino INNER JOIN  Ordine_Det ON Listino.ID_Prodotto = Ordine_Det.ID_Prodotto INNER JOIN Ordine_Variazioni ON Ordine_Det.ID_Ordine = Ordine_Variazioni.ID_Ordine And Ordine_Det.Riga = Ordine_Variazioni.Riga_Ordine INNER JOIN Tab_Ingredienti_Gestione   ON Tab_Ingredienti_Gestione.IDTab = Ordine_Variazioni.ID_Ingrediente INNER JOIN Tab_Ingredienti_Descrizioni  ON  Tab_Ingredienti_Descrizioni.IDTab = Ordine_Variazioni.ID_Ingrediente INNER JOIN Gestione_Variazioni ON Ordine_Variazioni.ID_Tipo_Variazione = Gestione_Variazioni.ID_TipoVariazione AND Ordine_Variazioni.ID_Ingrediente = Gestione_Variazioni.ID_Ingrediente  WHERE (Ordine_Det.ID_Ordine = "+_idordine+") "+_filtrouscita+"AND Ordine_Det.Stampato = '0' AND (Listino.EscludiDaStampe = 0) "+"AND (Tab_Ingredienti_Descrizioni.IDLingua = "+BA.NumberToString(_idlinguastampante)+") "+"AND ( Tab_Ingredienti_Gestione.IDStampante = "+BA.NumberToString(_idprinter)+") "+"AND (Gestione_Variazioni.StampaSuComandaIngredienti = 1) "+"and (Tab_Ingredienti_Gestione.IDTab = "+BA.ObjectToString(_elenco.Get(_t))+") "+"UNION "+"SELECT  Ordine_Det.Riga,  Ordine_Det.Descrizione AS Prodotto, Ordine_Det.Qta AS Qta, Tab_Ingredienti_Descrizioni.Descrizione AS Ingrediente, Ordine_Det.TipoRiga AS TipoRiga, Ordine_RigheMultiple.ID_Prodotto AS ID_Prodotto, Listino_Ingredienti.ID_Ingrediente AS ID_Ingrediente "+"FROM      Ordine_Det INNER JOIN Ordine_RigheMultiple ON Ordine_Det.ID_Ordine = Ordine_RigheMultiple.ID_Ordine AND Ordine_Det.Riga = Ordine_RigheMultiple.Riga_Ordine "+"INNER JOIN Listino ON Listino.ID_Prodotto = Ordine_RigheMultiple.ID_Prodotto "+"INNER JOIN Listino_Ingredienti ON Listino.ID_Prodotto = Listino_Ingredienti.ID_Prodotto "+"INNER JOIN Tab_Ingredienti_Gestione ON Listino_Ingredienti.ID_Ingrediente = Tab_Ingredienti_Gestione.IDTab "+"INNER JOIN Tab_Ingredienti_Descrizioni ON Listino_Ingredienti.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab "+"WHERE (Ordine_Det.ID_Ordine = "+_idordine+") "+_filtrouscitamultiple+"AND Ordine_RigheMultiple.Stampato = '0' AND (Listino.EscludiDaStampe = 0) "+"AND (Tab_Ingredienti_Descrizioni.IDLingua = "+BA.NumberToString(_idlinguastampante)+") "+"AND ( Tab_Ingredienti_Gestione.IDStampante = "+BA.NumberToString(_idprinter)+") "+"AND (Tab_Ingredienti_Gestione.IDTab = "+BA.ObjectToString(_elenco.Get(_t))+") "+"ORDER BY Ordine_Det.Riga  ";
            _cursor4 = new SQL.CursorWrapper();
            _cursor4.setObject((android.database.Cursor)(main_2._ssql.ExecQuery(_queryuniti)));
            Common.LogImpl("438207793",_queryuniti,Colors.Gray);
            // One map per returned row, filled in the same order by the loop below.
            Map[] _riga = new Map[_cursor4.getRowCount()];
            for (int _d = 0; _d < _riga.length; _d++) {
                _riga[_d] = new Map();
            }
            // _ingrediente ends up with the name from the last row read; every row has the same
            // ingredient ID. It stays empty if no row comes back.
            String _ingrediente = "";
            int _qt = 0;
            for (int _r = 0; _r <= _cursor4.getRowCount()-1; _r++) {
                _cursor4.setPosition(_r);
                _ingrediente = _cursor4.GetString("Ingrediente");
                String _prodotto = _cursor4.GetString("Prodotto");
                // translate into the printer's language
                if (_linguastampa!=-1L) { 
                    SQL.CursorWrapper _cursor121 = new SQL.CursorWrapper();
                    _cursor121.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Descrizione FROM Tab_Ingredienti_Descrizioni WHERE IDTab = "+BA.NumberToString(_cursor4.GetLong("ID_Ingrediente"))+" AND IDLingua = "+BA.NumberToString(_linguastampa))));
                    if (_cursor121.getRowCount()>0) { 
                        _cursor121.setPosition(0);
                        if (_cursor121.GetString("Descrizione")!= null && (_cursor121.GetString("Descrizione")).equals("") == false) { 
                            _ingrediente = _cursor121.GetString("Descrizione");
                        };
                    };
                    _cursor121.Close();
                    // Product names are translated only for rows of type "L" with a non-zero
                    // ID_Prodotto. For multiple rows, ID_Prodotto is the sub-product's, so a
                    // translation replaces the parent row's description with the sub-product's
                    // name.
                    if (_cursor4.GetLong("ID_Prodotto").longValue()!=0L && (_cursor4.GetString("TipoRiga")).equals("L")) { 
                        SQL.CursorWrapper _cursor3 = new SQL.CursorWrapper();
                        _cursor3.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Descrizione FROM Listino_Descrizioni WHERE IDTab = "+BA.NumberToString(_cursor4.GetLong("ID_Prodotto"))+" AND IDLingua = "+BA.NumberToString(_linguastampa))));
                        if (_cursor3.getRowCount()>0) { 
                            _cursor3.setPosition(0);
                            if (_cursor3.GetString("Descrizione")!= null && (_cursor3.GetString("Descrizione")).equals("") == false) { 
                                _prodotto = _cursor3.GetString("Descrizione");
                            };
                        };
                        _cursor3.Close();
                    };
                };
                // The heading total sums Qta as int across all rows, so rows of 2 and 3 give 5.
                // Each map stores Qta as a long for the per-product lines.
                _qt = _qt+_cursor4.GetInt("Qta");
                _riga[_r].Initialize();
                _riga[_r].Put("Qta",_cursor4.GetLong("Qta"));
                _riga[_r].Put("Prodotto",_prodotto);
            }
            _cursor4.Close();

            // total quantity and ingredient name
            _varstringa = _varstringa+_get_scrivitesto("");
            _varstringa = _varstringa+_get_cambiadimensionefont(48);
            _varstringa = _varstringa+_get_impostaallineamento(48);
            _varstringa = _varstringa+_get_scrivitesto_senzatrim(BA.NumberToString(_qt)+" ");
            // The name is split by utils._ottienimultirigasmart with width 19. Every piece after
            // the first is preceded by two spaces, indenting it under the quantity.
            String[] _va = utils._ottienimultirigasmart(ba,_ingrediente,19);
            for (int _t1 = 0; _t1 <= _va.length-1; _t1++) {
                if (_t1>0) { 
                    _varstringa = _varstringa+_get_scrivitesto_senzatrim("  ");};
                _varstringa = _varstringa+_get_scrivitesto(utils._controllastringascontrino(ba,_va[_t1]));
            }
            _varstringa = _varstringa+_get_cambiadimensionefont(0);

            // products using the ingredient
            for (int _t3 = 0; _t3 <= _riga.length-1; _t3++) {
                _varstringa = _varstringa+_get_scrivitesto_senzatrim("    ");
                _varstringa = _varstringa+_get_scrivitesto(BA.ObjectToString(_riga[_t3].Get("Qta"))+"x"+BA.ObjectToString(_riga[_t3].Get("Prodotto")));
            }
        }

        // time, date and footer
        long _dataimq = DateTime.getNow();
        DateTime.setDateFormat("dd/MM/yyyy");
        DateTime.setTimeFormat("HH:mm");
        // Company ID "2382" gets font code 32 for the time line; other companies use 0.
        if ((main_2._company_id).equals(BA.NumberToString(2382))) { 
            _varstringa = _varstringa+_get_cambiadimensionefont(32);
        }else {
            _varstringa = _varstringa+_get_cambiadimensionefont(0);
        };
        _varstringa = _varstringa+_get_impostaallineamento(50);
        _varstringa = _varstringa+_get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
        _varstringa = _varstringa+_get_scrivitesto(BA.ObjectToString(Common.Chr(10))+DateTime.Time(_dataimq));
        _varstringa = _varstringa+_get_cambiadimensionefont(0);
        _varstringa = _varstringa+_get_scrivitesto(DateTime.Date(_dataimq));
        // The footer receives the operator flag, the alias (blank unless StampaStampante is 1),
        // the copy count, and the order's operator ID (0 when the order row is missing). It also
        // gets the printer description, true and the bottom margin.
        _varstringa = _varstringa+_get_stampacoda(_stampaoperatore,_aliasdafile,_ncopie,_idoperatorele,_descrizioneprinter,true,_margbottom);
        // The beep sequence is appended only when the printer's BeepAttivo is 1.
        if (_beep!=0) { 
            _varstringa = _varstringa+_get_beep();};

        // With protocol IMINPRINT, no file is written at all.
        if ((_protocollo).equals("IMINPRINT") == false) { 
            // room-specific substitute printer
            _cursor4 = new SQL.CursorWrapper();
            // Looks for a substitute printer set up for the room that contains the order's table;
            // an order whose table matches no room entry gets no row.
            _cursor4.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT     Tab_Stampanti_Sec.Alias AS AliasSost, Tab_Stampanti_Sale.Sostituisce AS Sost FROM     (((Tab_Stampanti AS Tab_Stampanti_pri"+"\tINNER JOIN Tab_Stampanti_Sale ON Tab_Stampanti_pri.ID = Tab_Stampanti_Sale.IDTab ) "+"INNER JOIN Tab_Stampanti As Tab_Stampanti_Sec ON Tab_Stampanti_Sale.IDSecondaStampante = Tab_Stampanti_Sec.ID) "+"INNER JOIN Tab_Tavoli  ON Tab_Stampanti_Sale.IDSala = Tab_Tavoli.ID_Stanza ) INNER JOIN Ordine_Testa ON Tab_Tavoli.ID_Tavolo = Ordine_Testa.ID_Tavolo "+"WHERE     (Tab_Stampanti_pri.ID = "+BA.NumberToString(_idprinter)+") AND (Ordine_Testa.ID_Ordine = "+_idordine+") ")));
            if (_cursor4.getRowCount()!=0) { 
                _cursor4.setPosition(0);
                // Any matching row writes a copy under the substitute alias. Sost 1 then
                // suppresses the primary copy, while Sost 0 leaves both files written.
                _sostituito = (_cursor4.GetInt("Sost")==1);
                DateTime.setDateFormat("yyyyMMddHHmmssSSS");
                // The name is a 17-digit yyyyMMddHHmmssSSS timestamp, an underscore, the alias and
                // .txt.
                _nomefile = DateTime.Date(DateTime.getNow())+"_"+_cursor4.GetString("AliasSost")+".txt";
                File.WriteString(printspooler._targetdir+"/PRINT",_nomefile,_varstringa);
            }else {
                _sostituito = false;
            };
            _cursor4.Close();
            // The primary copy is written under _aliasprinter when there is no substitute row or
            // its Sost is not 1.
            if (Common.Not(_sostituito)) { 
                DateTime.setDateFormat("yyyyMMddHHmmssSSS");
                _nomefile = DateTime.Date(DateTime.getNow())+"_"+_aliasprinter+".txt";
                File.WriteString(printspooler._targetdir+"/PRINT",_nomefile,_varstringa);
                // For company ID "2240", the file name, order ID and table suffix are also logged
                // through utils._printlog.
                if ((main_2._company_id).equals(BA.NumberToString(2240))) { 
                    utils._printlog(ba,"GENERATO FILE "+_nomefile+" ORDINE "+_idordine+_numerotavolo);
                };
            };
        };
        // Reached whether or not a file was written, so callers cannot tell the two cases apart
        // from the return value.
        return "";
    }
}
