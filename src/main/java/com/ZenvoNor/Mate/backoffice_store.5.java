package com.ZenvoNor.Mate;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.sql.SQL;

public class backoffice_store extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public ScrollViewWrapper _scroll_riepordine = null;
    public List _lstcarrello = null;
    public int _lasttop = 0;

    //riepilogo dell'ordine: righe dei prodotti nel carrello, imponibili e imposte per aliquota, totale
    public String _mostraordine() throws Exception {
        // Every call rebuilds the summary from scratch, so old rows are cleared and the vertical
        // cursor goes back to the top.
        _scroll_riepordine.getPanel().RemoveAllViews();
        _lasttop = 0;
        // aliquote and imponibili are parallel lists: the taxable sum for aliquote(i) is always
        // kept at imponibili(i).
        List aliquote = new List();
        List imponibili = new List();
        aliquote.Initialize();
        imponibili.Initialize();
        int ultimoCarrello = _lstcarrello.getSize() - 1;
        // The lists hold Double values, so each new rate starts from a boxed 0.0.
        Double zero = 0.0;
        double totaleNetto = 0.0;
        // With an empty cart only the net total, no rate rows and the grand total are shown, all
        // at 0.
        for (int indiceCarrello = 0; indiceCarrello <= ultimoCarrello; indiceCarrello++) {
            long idProdotto = BA.ObjectToLongNumber(_lstcarrello.Get(indiceCarrello));
            SQL.CursorWrapper prodotto = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery("SELECT Store_Prodotti_Descrizioni.Descrizione, Store_Prodotti.Prezzo, Store_Prodotti.Durata, Store_Prodotti.AliquotaIva FROM Store_Prodotti INNER JOIN Store_Prodotti_Descrizioni ON Store_Prodotti.IDProdottoAcquistabile = Store_Prodotti_Descrizioni.IDTab WHERE Store_Prodotti.IDProdottoAcquistabile = "
                    + BA.NumberToString(idProdotto) + " "));
            // A cart id with no matching product adds nothing, but its cursor is still closed
            // below.
            if (prodotto.getRowCount() != 0) {
                prodotto.setPosition(0);
                // Products with a negative price are skipped entirely; their cursor is closed here
                // because continue jumps past the close below.
                if (prodotto.GetDouble("Prezzo") < 0.0) {
                    prodotto.Close();
                    continue;
                }
                String queryModuli = "SELECT DISTINCT Archivio_Moduli.* FROM Archivio_Moduli LEFT JOIN Tab_DispositiviApp ON Archivio_Moduli.IDdispositivo = Tab_DispositiviApp.IDDispSeriale AND Tab_DispositiviApp.IDPuntoVendita = "
                        + BA.NumberToString(main_2._idpuntovendita)
                        + " INNER JOIN Store_Prodotti ON Archivio_Moduli.Codice = Store_Prodotti.CodiceLicenzaMod WHERE Store_Prodotti.IDProdottoAcquistabile = "
                        + BA.NumberToString(idProdotto) + " ORDER BY tipo DESC, Codice ";
                SQL.CursorWrapper moduli = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                        main_2._ssql.ExecQuery(queryModuli));
                //1 se il modulo del prodotto risulta già presente
                int moduloPresente = moduli.getRowCount() != 0 ? 1 : 0;
                moduli.Close();
                String descrizione = prodotto.GetString("Descrizione");
                String prezzo = utils._formattaprezzo(ba,
                        BA.NumberToString(Common.Round2(prodotto.GetDouble("Prezzo").doubleValue(), 2))) + " \u20ac";
                // A duration of zero or less shows as the infinity sign, 1 as "1 mese", other
                // values as whole months, e.g. 12 gives "12 mesi".
                String durata = prodotto.GetDouble("Durata").doubleValue() <= 0.0 ? "\u221e"
                        : prodotto.GetDouble("Durata").doubleValue() == 1.0 ? "1 mese"
                        : BA.NumberToString(prodotto.GetInt("Durata")) + " mesi";
                // Totals add the raw prices; rounding to 2 decimals happens only when formatting
                // for display.
                totaleNetto += prodotto.GetDouble("Prezzo");
                // The rate is stored as text and truncated to an integer, so "22.0" and "22" share
                // one entry.
                int aliquota = (int) Double.parseDouble(prodotto.GetString("AliquotaIva"));
                if (aliquote.IndexOf(Integer.valueOf(aliquota)) == -1) {
                    aliquote.Add(aliquota);
                    imponibili.Add(zero);
                }
                int indiceAliquota = aliquote.IndexOf(aliquota);
                imponibili.Set(indiceAliquota, BA.ObjectToNumber(imponibili.Get(indiceAliquota)) + prodotto.GetDouble("Prezzo"));
                PanelWrapper riga = _mostraordine_inserisciriga(descrizione, durata, prezzo);
                SQL.CursorWrapper dipendenze = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                        main_2._ssql.ExecQuery("SELECT * FROM Store_Prodotti_Dipendenze WHERE IDProdottoAcquistabile = "
                        + BA.NumberToString(idProdotto) + " AND ServizioAutomatico = '1' "));
                int ultimaDipendenza = dipendenze.getRowCount() - 1;
                for (int indiceDipendenza = 0; indiceDipendenza <= ultimaDipendenza; indiceDipendenza++) {
                    dipendenze.setPosition(indiceDipendenza);
                    // The query keeps only rows with ServizioAutomatico '1', so a dependency is
                    // added only when no module row was found for the product.
                    if (dipendenze.GetInt("ServizioAutomatico") != 1 || moduloPresente == 0) {
                        totaleNetto += dipendenze.GetDouble("Prezzo");
                        int aliquotaDipendenza = (int) Double.parseDouble(dipendenze.GetString("AliquotaIva"));
                        if (aliquote.IndexOf(Integer.valueOf(aliquotaDipendenza)) == -1) {
                            aliquote.Add(aliquotaDipendenza);
                            imponibili.Add(zero);
                        }
                        int indiceAliquotaDipendenza = aliquote.IndexOf(aliquotaDipendenza);
                        imponibili.Set(indiceAliquotaDipendenza, BA.ObjectToNumber(imponibili.Get(indiceAliquotaDipendenza)) + dipendenze.GetDouble("Prezzo"));
                        String descrizioneDipendenza = dipendenze.GetString("Descrizione");
                        String prezzoDipendenza = utils._formattaprezzo(ba,
                                BA.NumberToString(Common.Round2(dipendenze.GetDouble("Prezzo").doubleValue(), 2)))
                                + " \u20ac";
                        // The row is reassigned so the separator line drawn after the loop falls
                        // under the last dependency rather than the product.
                        riga = _mostraordine_inserisciriga(descrizioneDipendenza,
                                dipendenze.GetDouble("Durata").doubleValue() <= 0.0 ? "\u221e"
                                : dipendenze.GetDouble("Durata").doubleValue() == 1.0 ? "1 mese"
                                : BA.NumberToString(dipendenze.GetInt("Durata")) + " mesi", prezzoDipendenza);
                    }
                }
                dipendenze.Close();
                //linea di separazione sotto l'ultima riga del prodotto
                CanvasWrapper canvasRiga = new CanvasWrapper();
                canvasRiga.Initialize(riga.getObject());
                canvasRiga.DrawLine(Common.DipToCurrent(15), riga.getHeight(),
                        riga.getWidth() - Common.DipToCurrent(15), riga.getHeight(),
                        Colors.Black, Common.DipToCurrent(3));
            }
            prodotto.Close();
        }
        double totaleImposta = 0.0;
        PanelWrapper rigaTotaleNetto = _mostraordine_inserisciriga("Totale netto", "",
                utils._formattaprezzo(ba, BA.NumberToString(Common.Round2(totaleNetto, 2))) + " \u20ac");
        // Index 0 is the description label and index 2 the price label, following the AddView
        // order in _mostraordine_inserisciriga.
        LabelWrapper etichettaNetto = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) rigaTotaleNetto.GetView(0).getObject());
        LabelWrapper importoNetto = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) rigaTotaleNetto.GetView(2).getObject());
        etichettaNetto.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
        importoNetto.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
        etichettaNetto.setGravity(Bit.Or(Gravity.CENTER_VERTICAL, Gravity.LEFT));
        importoNetto.setGravity(Bit.Or(Gravity.CENTER_VERTICAL, Gravity.RIGHT));
        CanvasWrapper canvasNetto = new CanvasWrapper();
        canvasNetto.Initialize(rigaTotaleNetto.getObject());
        canvasNetto.DrawLine(Common.DipToCurrent(15), Common.DipToCurrent(5),
                rigaTotaleNetto.getWidth() - Common.DipToCurrent(15), Common.DipToCurrent(5),
                Colors.Black, Common.DipToCurrent(2));
        _lasttop = rigaTotaleNetto.getTop() + rigaTotaleNetto.getHeight();
        int ultimaAliquota = aliquote.getSize() - 1;
        for (int indice = 0; indice <= ultimaAliquota; indice++) {
            PanelWrapper rigaImponibile = _mostraordine_inserisciriga("Imponibile " + BA.ObjectToString(aliquote.Get(indice)) + "%",
                    "",
                    utils._formattaprezzo(ba, BA.NumberToString(Common.Round2(BA.ObjectToNumber(imponibili.Get(indice)), 2)))
                    + " \u20ac");
            // Rate rows are shrunk to half height (25dip) after being placed, so the cursor is
            // recomputed from the new height below.
            rigaImponibile.setHeight((int) (rigaImponibile.getHeight() / 2.0));
            rigaImponibile.GetView(0).setHeight(rigaImponibile.getHeight());
            rigaImponibile.GetView(1).setHeight(rigaImponibile.getHeight());
            rigaImponibile.GetView(2).setHeight(rigaImponibile.getHeight());
            _scroll_riepordine.getPanel().setHeight(rigaImponibile.getTop() + rigaImponibile.getHeight());
            _lasttop = rigaImponibile.getTop() + rigaImponibile.getHeight();
            //imposta scorporata dall'importo comprensivo di IVA
            double imposta = BA.ObjectToNumber(imponibili.Get(indice)) * BA.ObjectToNumber(aliquote.Get(indice))
                    / (BA.ObjectToNumber(aliquote.Get(indice)) + 100.0);
            totaleImposta += imposta;
            PanelWrapper rigaImposta = _mostraordine_inserisciriga("Imposta " + BA.ObjectToString(aliquote.Get(indice)) + "%", "",
                    utils._formattaprezzo(ba, BA.NumberToString(Common.Round2(imposta, 2))) + " \u20ac");
            // The inner panel is grown as rows are added so the scroll view can reach them.
            _scroll_riepordine.getPanel().setHeight(rigaImposta.getTop() + rigaImposta.getHeight());
            rigaImposta.setHeight((int) (rigaImposta.getHeight() / 2.0));
            rigaImposta.GetView(0).setHeight(rigaImposta.getHeight());
            rigaImposta.GetView(1).setHeight(rigaImposta.getHeight());
            rigaImposta.GetView(2).setHeight(rigaImposta.getHeight());
            _lasttop = rigaImposta.getTop() + rigaImposta.getHeight();
        }
        PanelWrapper rigaTotale = _mostraordine_inserisciriga("Totale", "",
                utils._formattaprezzo(ba, BA.NumberToString(Common.Round2(totaleNetto + totaleImposta, 2))) + " \u20ac");
        LabelWrapper etichettaTotale = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) rigaTotale.GetView(0).getObject());
        LabelWrapper importoTotale = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) rigaTotale.GetView(2).getObject());
        etichettaTotale.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
        importoTotale.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
        etichettaTotale.setTextSize(20.0F);
        importoTotale.setTextSize(20.0F);
        etichettaTotale.setGravity(Bit.Or(Gravity.CENTER_VERTICAL, Gravity.LEFT));
        importoTotale.setGravity(Bit.Or(Gravity.CENTER_VERTICAL, Gravity.RIGHT));
        CanvasWrapper canvasTotale = new CanvasWrapper();
        canvasTotale.Initialize(rigaTotale.getObject());
        canvasTotale.DrawLine(Common.DipToCurrent(15), Common.DipToCurrent(5),
                rigaTotaleNetto.getWidth() - Common.DipToCurrent(15), Common.DipToCurrent(5),
                Colors.Black, Common.DipToCurrent(2));
        _lasttop = rigaTotale.getTop() + rigaTotale.getHeight();
        // The final panel height must cover the last row or the grand total cannot be scrolled
        // into view.
        _scroll_riepordine.getPanel().setHeight(_lasttop);
        // The scroll is posted to run after this sub returns, once the new rows have been laid
        // out.
        Common.CallSubDelayed(ba, this, "FullScrollOrdine");
        return "";
    }

    //aggiunge una riga (descrizione, durata, prezzo) in fondo al riepilogo
    public PanelWrapper _mostraordine_inserisciriga(String descrizione, String durata, String prezzo) throws Exception {
        int altezza = Common.DipToCurrent(50);
        PanelWrapper riga = new PanelWrapper();
        LabelWrapper lblDescrizione = new LabelWrapper();
        LabelWrapper lblPrezzo = new LabelWrapper();
        LabelWrapper lblDurata = new LabelWrapper();
        riga.Initialize(ba, "");
        lblDescrizione.Initialize(ba, "");
        lblPrezzo.Initialize(ba, "");
        lblDurata.Initialize(ba, "");
        lblDescrizione.setGravity(Bit.Or(Gravity.LEFT, Gravity.CENTER_VERTICAL));
        lblPrezzo.setGravity(Bit.Or(Gravity.RIGHT, Gravity.CENTER_VERTICAL));
        lblDurata.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL));
        lblDescrizione.setTextColor(Colors.Black);
        lblPrezzo.setTextColor(Colors.Black);
        lblDurata.setTextColor(Colors.Black);
        lblDescrizione.setTextSize(16.0F);
        lblPrezzo.setTextSize(16.0F);
        lblDurata.setTextSize(16.0F);
        lblDescrizione.setPadding(new int[]{Common.DipToCurrent(30), 0, 0, 0});
        lblPrezzo.setPadding(new int[]{0, 0, Common.DipToCurrent(10), 0});
        lblDurata.setPadding(new int[]{0, 0, Common.DipToCurrent(10), 0});
        lblDescrizione.setText(BA.ObjectToCharSequence(descrizione));
        lblPrezzo.setText(BA.ObjectToCharSequence(prezzo));
        lblDurata.setText(BA.ObjectToCharSequence(durata));
        // The row is added to the scroll panel first, because the label widths below are computed
        // from its width.
        _scroll_riepordine.getPanel().AddView(riga.getObject(), 0, _lasttop, _scroll_riepordine.getWidth(), altezza);
        // Each row advances the cursor by 50dip, so the next row is placed directly under this
        // one.
        _lasttop = riga.getTop() + riga.getHeight();
        //colonne: descrizione 3/5, durata 1/5, prezzo 1/5
        riga.AddView(lblDescrizione.getObject(), 0, 0, (int) (riga.getWidth() / 5.0 * 3.0), riga.getHeight());
        riga.AddView(lblDurata.getObject(), (int) (riga.getWidth() / 5.0 * 3.0), 0, (int) (riga.getWidth() / 5.0), riga.getHeight());
        riga.AddView(lblPrezzo.getObject(), (int) (riga.getWidth() / 5.0 * 4.0), 0, (int) (riga.getWidth() / 5.0), riga.getHeight());
        return riga;
    }

    public void _refresh() throws Exception {
        new ResumableSub_Refresh(this).resume(ba, null);
    }

    public void _scaricadati() throws Exception {
        new ResumableSub_ScaricaDati(this).resume(ba, null);
    }

    public void _spn_stato_itemclick(int position, Object value) throws Exception {
        new ResumableSub_Spn_Stato_ItemClick(this, position, value).resume(ba, null);
    }

    @Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
            // The sender is stored so the called sub can read it.
            BA.senderHolder.set(sender);
            if (BA.fastSubCompare(sub, "GETVIEW")) {
                return _getview();
            }
            if (BA.fastSubCompare(sub, "JOBDONE")) {
                return _jobdone((httpjob) args[0]);
            }
            // Only GETVIEW and JOBDONE are dispatched here; any other name reports SubNotFound.
            return BA.SubDelegator.SubNotFound;
	}

    public void _cardinput_completed(boolean success, Map result) throws Exception {}

    public void _checkcanoniattivi_completed() throws Exception {}

    public void _checklicenzemoduliattivi_completed() throws Exception {}

    public void _invioemailcomunicazione_completed() throws Exception {}

    public void _makepayment_completed(boolean success, String message) throws Exception {}

    public void _msgbox_result(int result) throws Exception {}

    public String _panelcontainer_click() throws Exception {
        return "";
    }

    public String _panelordine_click() throws Exception {
        return "";
    }

    public void _scaricadati_completed() throws Exception {}

    public String _smtpclient_messagesent(boolean success) throws Exception {
        return "";
    }

public static class ResumableSub_Spn_Stato_ItemClick extends BA.ResumableSub {
    public ResumableSub_Spn_Stato_ItemClick(backoffice_store parent,int _position,Object _value) {
        this.parent = parent;
        this._position = _position;
        this._value = _value;
    }
    backoffice_store parent;
    int _position;
    Object _value;

    @Override
    public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
                    return;
                case 0:
                    this.state = -1;
                    // The sleep hands control back so the progress dialog is drawn before the list
                    // is rebuilt.
                    parent.__c.ProgressDialogShow2(ba,BA.ObjectToCharSequence("Carico..."),true);
                    parent.__c.Sleep(ba,this,10);
                    this.state = 1;
                    return;
                // After the work the state is -1, so the next loop pass ends the sub.
                case 1:
                    this.state = -1;
                    parent._mostraelementi();
                    parent.__c.ProgressDialogHide();
                    break;
            }
        }
    }
}
}
