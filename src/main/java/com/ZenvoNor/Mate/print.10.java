package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;
import java.util.Arrays;

public class print extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public String _protocollo = "";
    public String _aliasprinter = "";



    /**
     * Builds the text of an uncollected memo or summary for sale document _iddoc, using the
     * printer commands of this class. In order it adds the fiscal header, the title, the customer,
     * the items, the totals, the VAT summary and the cut command.
     */
    public String  _generamemononriscossodavendita (long _iddoc, boolean _modalitafranchising) throws Exception{
        String _testocontrino = "";
        String _numscontrino = "";
        String _logotipo = "";
        String _datadoc = "";
        double _totaleimponibile = 0;
        double _ivaaliquota = 0;
        double _ivavalore = 0;
        double _impnetto = 0;
        double _lordo = 0;
        long _idccass = 0L;
        double _prezzoprodotto = 0;
        double _valoresconto = 0;
        String _nomefilemono = "";
        // Each later call replaces the earlier one, so the formats in effect are dd/MM/yyyy and
        // HH:mm:ss.
        DateTime.setDateFormat("dd/MM/yyyy");
        DateTime.setTimeFormat("HH:mm");
        DateTime.setDateFormat("dd/MM/yyyy");
        DateTime.setTimeFormat("HH:mm:ss");

        //recupero dati testata documento
         {
            SQL.CursorWrapper cur =new SQL.CursorWrapper();
            cur =(SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(cur, main._ssql.ExecQuery("SELECT Vendite_Testa.DataDoc AS Data, Vendite_Testa.ValoreSconto, Vendite_Testa.Progressivo, Vendite_Testa.IDIntFiscale, Vendite_Testa.Logotipo FROM Vendite_Testa WHERE Vendite_Testa.NumDoc = " + BA.NumberToString(_iddoc))));
            _idccass = 0L;
            _valoresconto = 0;
            _datadoc = "";
            _numscontrino = "";
            _logotipo = "";
            // With no header row, the ID is 0, the discount is 0 and the date and number are
            // empty. The receipt is still built from these defaults.
            if (cur.getRowCount()!=0) {
                cur.setPosition(0);
                _idccass = cur.GetLong("IDIntFiscale");
                _valoresconto = cur.GetDouble("ValoreSconto");
                _datadoc = cur.GetString("Data");
                _numscontrino = BA.NumberToString(cur.GetLong("Progressivo"));
                _logotipo = cur.GetString("Logotipo");
            }
            cur.Close();
        }
;
        _datadoc = _datadoc.replace("/","-");

        _testocontrino = "";

        // When the setting is off, no header is printed and _testocontrino stays empty here.
        if (main._stampaintsupreconti) {
            //intestazione fiscale, in mancanza quella del punto vendita
             {
                SQL.CursorWrapper cur =new SQL.CursorWrapper();
                // This looks up the fiscal holder linked to the document for this company. The
                // header of the point of sale is used only when that lookup returns no rows.
                cur =(SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(cur, main._ssql.ExecQuery("SELECT RagioneSociale, Indirizzo, Citta, Cap, Provincia, PartitaIva, Telefono, Cellulare FROM Anagrafica_EntitaContabili WHERE IDAzienda = " + main._company_id + " AND (IntestatarioFiscale = 1) AND ID = " + BA.NumberToString(_idccass))));
                if (cur.getRowCount()==0) {
                    cur.Close();
                    cur =(SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(cur, main._ssql.ExecQuery("SELECT RagioneSociale, Indirizzo, Citta, Cap, Provincia, PartitaIva, Telefono, Cellulare FROM Anagrafica_EntitaContabili WHERE PuntoVendita = '1' AND ID = " + BA.NumberToString(main._idpuntovendita))));
                }
                if (cur.getRowCount()!=0) {
                        cur.setPosition(0);
                        String[] _testi_cli = null;
                        String _testo_cli = "";
                        String _numrighe = "";
                        _testo_cli = _get_impostaallineamento((int) (49));
                        if (cur.GetString("RagioneSociale")!= null) {
                            _testo_cli = _testo_cli+_get_cambiadimensionefont((int) (24));
                                _testi_cli = utils._ottienimultirigasmart(ba,utils._controllastringascontrino(ba,cur.GetString("RagioneSociale")),(int) (30));
                                int step40 = 1;
                                final int limit40 = (int) (_testi_cli.length-1);
                                // The step is fixed at 1, so this is a plain ascending loop over
                                // the wrapped lines of the company name.
                                for (int index40 = 0;(step40 > 0 && index40 <= limit40) || (step40 < 0 && index40 >= limit40) ;index40 = ((int)(0 + index40 + step40))  ) {
                                    _testo_cli = _testo_cli+_get_scrivitesto(_testi_cli[(int) (index40)]);
                                }
                            ;
                        }
                        _testo_cli = _testo_cli+_get_cambiadimensionefont((int) (0));
                        if (cur.GetString("Indirizzo") != null) {
                            _testo_cli = _testo_cli+_get_scrivitesto(utils._controllastringascontrino(ba,cur.GetString("Indirizzo")));
                        }
                        if (cur.GetString("Cap") != null) {
                            _testo_cli = _testo_cli+_get_scrivitesto_senzatrim(cur.GetString("Cap"));
                        }
                        if (cur.GetString("Citta") != null) {
                            _testo_cli = _testo_cli+_get_scrivitesto_senzatrim(" "+utils._controllastringascontrino(ba,cur.GetString("Citta"))+" ");
                        }
                        if (cur.GetString("Provincia") != null) {
                            _testo_cli = _testo_cli+_get_scrivitesto("("+utils._controllastringascontrino(ba,cur.GetString("Provincia"))+")");
                        }
                        if (cur.GetString("PartitaIva") != null) {
                            _testo_cli = _testo_cli+_get_scrivitesto("P.IVA "+utils._controllastringascontrino(ba,cur.GetString("PartitaIva")));
                        }
                        _numrighe = "";
                        if (cur.GetString("Telefono") != null) {
                            _numrighe = cur.GetString("Telefono");
                        }
                        // The mobile number is used only when the landline is missing or empty. At
                        // most one phone line is printed.
                        if (_numrighe.equals("") && cur.GetString("Cellulare") != null) {
                            _numrighe = cur.GetString("Cellulare");
                        }
                        if (_numrighe.equals("") == false) {
                            _testo_cli = _testo_cli+_get_scrivitesto("Tel. "+utils._controllastringascontrino(ba,_numrighe));
                        }
                        // This assigns the text instead of appending it, which is correct because
                        // _testocontrino is still empty at this point.
                        _testocontrino = _testo_cli+_get_scrivitesto("");
                };
                cur.Close();
            }
;
        };
        _testocontrino = _testocontrino+_get_impostaallineamento((int) (49))+_get_cambiadimensionefont((int) (56));

        // Company 2212 gets an economic summary title, with asterisks when the Logotipo is "MNR".
        // All other companies get a title that depends on franchising mode.
        if (main._company_id.equals(BA.NumberToString(2212))) {
            if (_logotipo.equals("MNR")) {
                _testocontrino = _testocontrino+_get_scrivitesto("**RIEP. ECONOMICO**");
            } else {
                _testocontrino = _testocontrino+_get_scrivitesto("RIEP. ECONOMICO");
            }
            _testocontrino = _testocontrino+_get_cambiadimensionefont((int) (40));
            _testocontrino = _testocontrino+_get_scrivitesto("nr. "+_numscontrino+" del "+utils._cambiaformatodata(ba,_datadoc,"yyyy-MM-dd","dd/MM/yyyy"));
        } else {
            if (_modalitafranchising) {
                _testocontrino = _testocontrino+_get_scrivitesto("MEMO NON RISCOSSO");
            } else {
                _testocontrino = _testocontrino+_get_scrivitesto("CORR. NON RISCOSSO");
            }
            _testocontrino = _testocontrino+_get_cambiadimensionefont((int) (40));
            _testocontrino = _testocontrino+_get_scrivitesto("nr. "+_numscontrino+" del "+utils._cambiaformatodata(ba,_datadoc,"yyyy-MM-dd","dd/MM/yyyy"));
        }
        _testocontrino = _testocontrino+_get_scrivitesto(BA.ObjectToString(Common.Chr((int)(10))));
        _testocontrino = _testocontrino+_get_cambiadimensionefont((int) (24));
        //dati cliente
        String[] _infocliente = new String[(int) (0)];
        Arrays.fill(_infocliente,"");
        String[] _infocliente1 = new String[(int) (0)];
        Arrays.fill(_infocliente1,"");
        String _numrighe = "";
        String _numrighe1 = "";
         {
            SQL.CursorWrapper cur =new SQL.CursorWrapper();
            // The customer is matched on both ID and device, since the ID alone is not enough to
            // join to the sale.
            cur =(SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(cur, main._ssql.ExecQuery("SELECT Anagrafica_EntitaContabili.* FROM Anagrafica_EntitaContabili INNER JOIN Vendite_Testa ON Anagrafica_EntitaContabili.ID = Vendite_Testa.IDCliente AND Anagrafica_EntitaContabili.Device = Vendite_Testa.DeviceCliente WHERE Vendite_Testa.NumDoc = " + BA.NumberToString(_iddoc))));
            if (cur.getRowCount()!=0) {
                    cur.setPosition((int) (0));
                    String _ragionesoc = "";
                    String _nomecognome = "";
                    _infocliente1 = utils._ottienimultirigasmart(ba,cur.GetString("RagioneSociale"),(int) (36));
                    _infocliente = utils._ottienimultirigasmart(ba,cur.GetString("Cognome")+" "+cur.GetString("Nome"),(int) (36));
                    _numrighe = "";
                    if (cur.GetString("PartitaIva")!= null) {
                        _numrighe = cur.GetString("PartitaIva");
                    }
                    _numrighe1 = "";
                    if (cur.GetString("CodiceFiscale")!= null) {
                        _numrighe1 = cur.GetString("CodiceFiscale");
                    }
                    _testocontrino = _testocontrino+_get_cambiadimensionefont((int) (8));
                    _testocontrino = _testocontrino+_get_impostaallineamento((int) (48));
                    _testocontrino = _testocontrino+_get_scrivitesto("DESTINATARIO:");
                    _testocontrino = _testocontrino+_get_cambiadimensionefont((int) (0));

                    if (cur.GetString("PartitaIva").equals("") == false) {
                        _numrighe = utils._controllastringascontrino(ba,"P.IVA "+cur.GetString("PartitaIva"));
                    } else {
                        _numrighe = utils._controllastringascontrino(ba,"COD.F "+cur.GetString("CodiceFiscale"));
                    }
                    _ragionesoc = utils._controllastringascontrino(ba,cur.GetString("RagioneSociale").trim().toUpperCase());
                    _nomecognome = utils._controllastringascontrino(ba,cur.GetString("Nome").trim().toUpperCase()+" "+cur.GetString("Cognome").trim().toUpperCase());
                    String _indirizzo = "";
                    String _citta = "";

                    _indirizzo = utils._controllastringascontrino(ba,cur.GetString("Indirizzo").trim());
                    _citta = utils._controllastringascontrino(ba,cur.GetString("Citta").trim()+" "+cur.GetString("Provincia").trim().toUpperCase());

                    // Each customer field is wrapped to 45 columns, and the loops below skip any
                    // wrapped line that is blank.
                    String[] _righeidfiscale = utils._ottienimultirigasmart(ba,_numrighe,(int) (45));
                    String[] _righeragionesoc = utils._ottienimultirigasmart(ba,_ragionesoc,(int) (45));
                    String[] _righenomecognome = utils._ottienimultirigasmart(ba,_nomecognome.trim(),(int) (45));
                    String[] _righeindirizzo = utils._ottienimultirigasmart(ba,_indirizzo,(int) (45));
                    String[] _righecitta = utils._ottienimultirigasmart(ba,_citta,(int) (45));

                    {
                        final int step144 = 1;
                        final int limit144 = (int) (_righeragionesoc.length-1);
                        for (int index144 = 0;(step144 > 0 && index144 <= limit144) || (step144 < 0 && index144 >= limit144) ;index144 = ((int)(0 + index144 + step144))  ) {
                            if (_righeragionesoc[(int) (index144)].trim().length() > 0) {
                                _testocontrino = _testocontrino+_get_scrivitesto(_righeragionesoc[(int) (index144)]);
                            }
                        }
                    };
                    {
                        final int step148 = 1;
                        final int limit148 = (int) (_righeidfiscale.length-1);
                        for (int index148 = 0;(step148 > 0 && index148 <= limit148) || (step148 < 0 && index148 >= limit148) ;index148 = ((int)(0 + index148 + step148))  ) {
                            if (_righeidfiscale[(int) (index148)].trim().length() > 0) {
                                _testocontrino = _testocontrino+_get_scrivitesto(_righeidfiscale[(int) (index148)]);
                            }
                        }
                    };
                    {
                        final int step150 = 1;
                        final int limit150 = (int) (_righenomecognome.length-1);
                        for (int index150 = 0;(step150 > 0 && index150 <= limit150) || (step150 < 0 && index150 >= limit150) ;index150 = ((int)(0 + index150 + step150))  ) {
                            if (_righenomecognome[(int) (index150)].trim().length() > 0) {
                                _testocontrino = _testocontrino+_get_scrivitesto(_righenomecognome[(int) (index150)]);
                            }
                        }
                    };
                    {
                        final int step152 = 1;
                        final int limit152 = (int) (_righeindirizzo.length-1);
                        for (int index152 = 0;(step152 > 0 && index152 <= limit152) || (step152 < 0 && index152 >= limit152) ;index152 = ((int)(0 + index152 + step152))  ) {
                            if (_righeindirizzo[(int) (index152)].trim().length() > 0) {
                                _testocontrino = _testocontrino+_get_scrivitesto(_righeindirizzo[(int) (index152)]);
                            }
                        }
                    };
                    {
                        final int step158 = 1;
                        final int limit158 = (int) (_righecitta.length-1);
                        for (int index158 = 0;(step158 > 0 && index158 <= limit158) || (step158 < 0 && index158 >= limit158) ;index158 = ((int)(0 + index158 + step158))  ) {
                            if (_righecitta[(int) (index158)].trim().length() > 0) {
                                _testocontrino = _testocontrino+_get_scrivitesto(_righecitta[(int) (index158)]);
                            }
                        }
                    };
            }
            cur.Close();
        }
;
        _testocontrino = _testocontrino+_get_scrivitesto(BA.ObjectToString(Common.Chr((int)(10))));

        //elenco articoli
         {
            SQL.CursorWrapper cur =new SQL.CursorWrapper();
            cur =(SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(cur, main._ssql.ExecQuery("SELECT Vendite_Det.Descrizione As PROD, Vendite_Det.Qta As QUANT , Vendite_Det.Prezzo As PREZ, Listino.IDUnMisura AS IDUNMIS, Vendite_Det.DescrizioneRicCliente AS DESCRICCLI, Vendite_Det.Variazioni FROM Vendite_Det LEFT JOIN Listino ON Vendite_Det.IDProdotto = Listino.ID_Prodotto WHERE Vendite_Det.NumDoc = " + BA.NumberToString(_iddoc))));
            _lordo = (double) (0);
            int _decart = 0;
             {
                final int limit205 = (int) (cur.getRowCount()-1);
                for (int index205 = 0; index205 <= limit205;index205++){
                    cur.setPosition(index205);
                    // Zero-price lines are dropped only when the setting equals "1". With any
                    // other value every line prints, including lines that cost nothing.
                    if (cur.GetDouble("PREZ")!=0 || main._escludiprezzozeroscontrino.equals("1") == false) {
                            _testocontrino = _testocontrino+_get_impostaallineamento((int) (48));
                            _testocontrino = _testocontrino+_get_cambiadimensionefont((int) (8));
                            _prezzoprodotto = utils._round5up(ba,cur.GetDouble("PREZ"),(int) (2));
                            // Listino is LEFT JOINed, so a product may have no unit of measure.
                            // Any ID that is not positive falls back to 2 decimals.
                            if (cur.GetLong("IDUNMIS")>0) {
                                _decart = utils._calcoladecimaliprezzounitamisura(ba,cur.GetLong("IDUNMIS"));
                            } else {
                                _decart = (int) (2);
                            }
                            _numrighe = BA.NumberToString(utils._round5up(ba,cur.GetDouble("QUANT"),_decart));
                            String _nomeart = "";

                            _nomeart = utils._controllastringascontrino(ba,cur.GetString("PROD"));
                            // A negative ACCONTO line is a deduction of a deposit already paid. It
                            // gets a translated prefix before the description is cut.
                            if (cur.GetString("Variazioni").equals("ACCONTO") && _prezzoprodotto < 0) {
                                _nomeart = utils._controllastringascontrino(ba,utils._traduciparole(ba,"DETRAZIONE ACCONTO",main._linguamate))+" "+_nomeart;
                            }
                            _nomeart = utils._controllastringascontrino(ba,_nomeart);
                            // Descriptions are cut to 30 characters so that the quantity and the
                            // name fit on one line.
                            if (_nomeart.length()>30) {
                                _nomeart = _nomeart.substring((int) (0),(int) (30));
                            }
                            _testocontrino = _testocontrino+_get_scrivitesto(_numrighe+"x "+_nomeart);

                            if (cur.GetString("DESCRICCLI")!= null && cur.GetString("DESCRICCLI").equals("") == false) {
                                _testocontrino = _testocontrino+_get_impostaallineamento((int) (48));
                                _testocontrino = _testocontrino+_get_scrivitesto(utils._controllastringascontrino(ba,main._titolodescriccliente)+": "+utils._controllastringascontrino(ba,cur.GetString("DESCRICCLI")));
                            };
                            _testocontrino = _testocontrino+_get_impostaallineamento((int) (50));
                            _testocontrino = _testocontrino+_get_scrivitesto("("+utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_prezzoprodotto,_decart)))+")     "+utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,(double)Double.parseDouble(_numrighe)*_prezzoprodotto,(int) (2)))));
                            _lordo = _lordo+(double)Double.parseDouble(_numrighe)*_prezzoprodotto;
                    }
                }
            }
;
            cur.Close();
        }
;
        _testocontrino = _testocontrino+_get_impostaallineamento((int) (50));

        // The gross total and discount lines are printed only for a positive discount. _lordo
        // becomes the net amount only after the gross has been printed.
        if (_valoresconto>0) {
            _testocontrino = _testocontrino+_get_scrivitesto(BA.ObjectToString(Common.Chr((int)(10))));
            _testocontrino = _testocontrino+_get_cambiadimensionefont((int) (16));
            _testocontrino = _testocontrino+_get_scrivitesto(""+BA.ObjectToString(Common.Chr((int)(10)))+"TOTALE LORDO                       "+utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_lordo,(int) (2))))+BA.ObjectToString(Common.Chr((int)(10))));
            _testocontrino = _testocontrino+_get_scrivitesto("SCONTO -"+utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_valoresconto,(int) (2)))));
            _lordo = _lordo-_valoresconto;
            _testocontrino = _testocontrino+_get_scrivitesto(BA.ObjectToString(Common.Chr((int)(10))));
        }

        _testocontrino = _testocontrino+_get_cambiadimensionefont((int) (24));
        _testocontrino = _testocontrino+_get_scrivitesto(BA.ObjectToString(Common.Chr((int)(10)))+"------------");
        _testocontrino = _testocontrino+_get_scrivitesto(utils._formattaprezzo(ba,BA.ObjectToString(Common.Chr((int)(10)))+"TOTALE EURO                        "+utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_lordo,(int) (2)))))+BA.ObjectToString(Common.Chr((int)(10))));
        _testocontrino = _testocontrino+_get_scrivitesto(BA.ObjectToString(Common.Chr((int)(10)))+"------------");
        _testocontrino = _testocontrino+_get_scrivitesto(BA.ObjectToString(Common.Chr((int)(13))));
        _testocontrino = _testocontrino+_get_impostaallineamento((int) (49));
        _testocontrino = _testocontrino+_get_cambiadimensionefont((int) (0));
        _testocontrino = _testocontrino+_get_scrivitesto("Pagamento: NON RISCOSSO");
        _testocontrino = _testocontrino+_get_scrivitesto("");

        //riepilogo iva: prima dai menu fissi, altrimenti dalle righe di vendita
        double _scontopercentuale = 0;
         {
            SQL.CursorWrapper cur =new SQL.CursorWrapper();
            // VAT is summarized from the fixed menu rows first. Rows are grouped by Logotipo,
            // Progressivo and rate, so one rate can appear on more than one line.
            cur =(SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(cur, main._ssql.ExecQuery("SELECT\t\tVendite_det_MenuFissi.Logotipo AS Logotipo, Vendite_det_MenuFissi.Progressivo AS Progressivo, Tab_IVA_Gestione.Aliquota AS ValoreIva, SUM(Vendite_det_MenuFissi.Totale) As Totale FROM     \tVendite_det_MenuFissi INNER JOIN Tab_IVA_Gestione ON \tVendite_det_MenuFissi.IDIva = Tab_IVA_Gestione.IDTab WHERE     \tVendite_det_MenuFissi.NumDoc = " + BA.NumberToString(_iddoc) + " GROUP BY \tVendite_det_MenuFissi.Logotipo, Vendite_det_MenuFissi.Progressivo,Tab_IVA_Gestione.Aliquota ")));
            // The sale detail rows are used only when the document has no fixed menu rows. The two
            // sources are never mixed.
            if (cur.getRowCount()==0) {
                    cur.Close();
                    cur =(SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(cur, main._ssql.ExecQuery("SELECT\t\tVendite_det.Logotipo AS Logotipo, Vendite_det.Progressivo AS Progressivo, Tab_IVA_Gestione.Aliquota AS ValoreIva, SUM(Vendite_det.Totale) As Totale FROM     \tVendite_det INNER JOIN Tab_IVA_Gestione ON \tVendite_det.IDIva = Tab_IVA_Gestione.IDTab WHERE     \tVendite_det.NumDoc =  " + BA.NumberToString(_iddoc) + " GROUP BY \tVendite_det.Logotipo, Vendite_det.Progressivo,Tab_IVA_Gestione.Aliquota ")));
            }
            _scontopercentuale = (_valoresconto*100)/(utils._round5up(ba,_lordo,(int) (2))+_valoresconto);
            _testocontrino = _testocontrino+_get_impostaallineamento((int) (48));
            _testocontrino = _testocontrino+_get_cambiadimensionefont((int) (8));
            _testocontrino = _testocontrino+_get_scrivitesto("	ALIQ.	   IMPONIBILE		IVA"+BA.ObjectToString(Common.Chr((int)(10))));
             {
                final int limit300 = (int) (cur.getRowCount()-1);
                for (int index300 = 0; index300 <= limit300;index300++){
                    cur.setPosition(index300);
                    _ivaaliquota = cur.GetDouble("ValoreIva");
                    // Each VAT group total is reduced by the same discount percentage, so the
                    // groups share the document discount in proportion. For example, a group total
                    // of 110.00 with a 10% discount gives 99.00.
                    _impnetto = cur.GetDouble("Totale")-cur.GetDouble("Totale")*_scontopercentuale/(double)100;
                    _totaleimponibile = utils._round5up(ba,(_impnetto*100)/(_ivaaliquota+100),(int) (2));
                    _ivavalore = utils._round5up(ba,(_impnetto-_totaleimponibile),(int) (2));
                    _testocontrino = _testocontrino+_get_scrivitesto("	"+utils._formattaprezzo(ba,BA.NumberToString(_ivaaliquota))+"	   "+utils._riempistringasx(ba,utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_totaleimponibile,(int) (2)))),(int) (5)," ")+"	   "+utils._riempistringasx(ba,utils._formattaprezzo(ba,BA.NumberToString(_ivavalore)),(int) (8)," "));
                }
            }
;
            cur.Close();
        }
;
        _testocontrino = _testocontrino+_get_scrivitesto(BA.ObjectToString(Common.Chr((int)(13))));
        // The page length is set just before the cut, after all the content has been added.
        _testocontrino = _testocontrino+_get_impostalunghezzapagina((int) (7));
        _testocontrino = _testocontrino+_get_tagliapagina();

        // This changes the global date format, and the change stays in effect after the method
        // returns.
        DateTime.setDateFormat("yyyyMMddHHmmssSSS");
        // The file name is a timestamp to the millisecond followed by the printer alias, so names
        // sort in creation order.
        _nomefilemono = DateTime.Date(DateTime.getNow())+"_"+_aliasprinter+".txt";

        // With the IMINPRINT protocol no file is written. The text is built but is not passed on
        // from here.
        if (_protocollo.equals("IMINPRINT") == false) {
            //scrivi file scontrino nella cartella dello spooler
            File.WriteString(printspooler._targetdir+"/PRINT",_nomefilemono,_testocontrino);
        }

        // The method always returns an empty string. The receipt text reaches the printer only
        // through the spooler file.
        return "";
    }

}
