package com.ZenvoNor.Mate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * B4A class behind the article back-office screen; each instance owns its own BA, while the sub
 * lookup table is shared by all instances.
 */
public class backoffice_articoli extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static cache of this class's subs, filled by the first instance that initializes and reused
     * by every later one.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public PanelWrapper _panelmain = null;
    public PanelWrapper _panelpdfviewer = null;
    public PanelWrapper _panelbottoni = null;
    public ButtonWrapper _btn_stampapdf = null;
    public ButtonWrapper _btn_salvapdf = null;
    public ButtonWrapper _btn_annullapdf = null;
    public ScrollViewWrapper _scrolllista = null;
    public ScrollViewWrapper _scrollelemento = null;
    public long _id_elementoselezionato = 0L;
    public ButtonWrapper _btn_ricerca = null;
    public EditTextWrapper _txt_ricerca = null;
    public Timer _tmr_ricerca = null;
    public PanelWrapper _panelintestazione = null;
    public ButtonWrapper _btn_aggiungi = null;
    public ButtonWrapper _btn_modificarapida = null;
    public ButtonWrapper _btn_salvamodificarapida = null;
    public boolean _modificaabilitata = false;
    public ButtonWrapper _btn_modifica = null;
    public ButtonWrapper _btn_duplica = null;
    public ButtonWrapper _btn_elimina = null;
    public ButtonWrapper _btn_conferma = null;
    public ButtonWrapper _btn_annulla = null;
    public LabelWrapper _lbl_id = null;
    public LabelWrapper _txt_id = null;
    public LabelWrapper _lbl_obsoleto = null;
    public CompoundButtonWrapper.CheckBoxWrapper _chb_obsoleto = null;
    public LabelWrapper _lbl_descrizione = null;
    public EditTextWrapper _txt_descrizione = null;
    public LabelWrapper _lbl_alias = null;
    public EditTextWrapper _txt_alias = null;
    public LabelWrapper _lbl_categoria = null;
    public spinnermod _txt_categoria = null;
    public LabelWrapper _lbl_sottocategoria = null;
    public spinnermod _txt_sottocategoria = null;
    public LabelWrapper _lbl_intfiscali = null;
    public SpinnerWrapper _txt_intfiscali = null;
    public List _lst_intfiscali = null;
    public LabelWrapper _lbl_iva = null;
    public spinnermod _txt_iva = null;
    public LabelWrapper _lbl_multiprodotto = null;
    public spinnermod _txt_multiprodotto = null;
    public LabelWrapper _lbl_unitamisura = null;
    public spinnermod _txt_unitamisura = null;
    public LabelWrapper _lbl_prezzo = null;
    public EditTextWrapper _txt_prezzo = null;
    public LabelWrapper _unm_prezzo = null;
    public LabelWrapper _lbl_lstn_nome = null;
    public LabelWrapper _lbl_lstn_prezzo = null;
    public LabelWrapper _lbl_lstn_noninuso = null;
    public PanelWrapper _pnl_lstn_prezzi = null;
    public LabelWrapper _lbl_prezzomax = null;
    public EditTextWrapper _txt_prezzomax = null;
    public LabelWrapper _unm_prezzomax = null;
    public LabelWrapper _lbl_supplementoasporto = null;
    public EditTextWrapper _txt_supplementoasporto = null;
    public LabelWrapper _unm_supplementoasporto = null;
    public LabelWrapper _lbl_supplementodomicilio = null;
    public EditTextWrapper _txt_supplementodomicilio = null;
    public LabelWrapper _unm_supplementodomicilio = null;
    public LabelWrapper _lbl_stampanteprincipale = null;
    public spinnermod _txt_stampanteprincipale = null;
    public PanelWrapper _pnl_stampantiagg = null;
    public ButtonWrapper _btn_aggstampante = null;
    public LabelWrapper _lbl_codicebarcode = null;
    public EditTextWrapper _txt_codicebarcode = null;
    public PanelWrapper _pnl_codiciagg = null;
    public LabelWrapper _lbl_codiceean = null;
    public SpinnerWrapper _txt_codiceean = null;
    public LabelWrapper _lbl_venditalibera = null;
    public CompoundButtonWrapper.ToggleButtonWrapper _txt_venditalibera = null;
    public LabelWrapper _lbl_abilitaasporto = null;
    public CompoundButtonWrapper.ToggleButtonWrapper _txt_abilitaasporto = null;
    public LabelWrapper _lbl_ammettevariazioni = null;
    public CompoundButtonWrapper.ToggleButtonWrapper _txt_ammettevariazioni = null;
    public LabelWrapper _lbl_ammettepersonalizzazioni = null;
    public CompoundButtonWrapper.ToggleButtonWrapper _txt_ammettepersonalizzazioni = null;
    public LabelWrapper _lbl_preferito = null;
    public CompoundButtonWrapper.ToggleButtonWrapper _txt_preferito = null;
    public LabelWrapper _lbl_escludidastamp = null;
    public CompoundButtonWrapper.ToggleButtonWrapper _txt_escludidastamp = null;
    public LabelWrapper _lbl_escludicontoprz = null;
    public CompoundButtonWrapper.ToggleButtonWrapper _txt_escludicontoprz = null;
    public LabelWrapper _lbl_menufisso = null;
    public CompoundButtonWrapper.ToggleButtonWrapper _txt_menufisso = null;
    public LabelWrapper _lbl_menuayce = null;
    public CompoundButtonWrapper.ToggleButtonWrapper _txt_menuayce = null;
    public LabelWrapper _lbl_presentesukiosk = null;
    public CompoundButtonWrapper.ToggleButtonWrapper _txt_presentesukiosk = null;
    public LabelWrapper _lbl_presentesuweb = null;
    public CompoundButtonWrapper.ToggleButtonWrapper _txt_presentesuweb = null;
    public LabelWrapper _lbl_richiedepersonalizzazioni = null;
    public CompoundButtonWrapper.ToggleButtonWrapper _txt_richiedepersonalizzazioni = null;
    public LabelWrapper _lbl_opzstampasingola = null;
    public CompoundButtonWrapper.ToggleButtonWrapper _txt_opzstampasingola = null;
    public LabelWrapper _lbl_usacomecoperto = null;
    public CompoundButtonWrapper.ToggleButtonWrapper _txt_usacomecoperto = null;
    public LabelWrapper _lbl_colore = null;
    public PanelWrapper _txt_colore = null;
    public LabelWrapper _rem_colore = null;
    public LabelWrapper _nac_colore = null;
    public PanelWrapper _panelingredienti = null;
    public PanelWrapper _panelcontingr = null;
    public PanelWrapper _pnlinserisciingr = null;
    public LabelWrapper _lbl_ingredienti = null;
    public ButtonWrapper _btn_aggingr = null;
    public ButtonWrapper _btn_muoviingr = null;
    public LabelWrapper _lbl_riga = null;
    public LabelWrapper _lbl_descr = null;
    public LabelWrapper _lbl_consumo = null;
    public LabelWrapper _lbl_cestino = null;
    public PanelWrapper _panel_depositi = null;
    public PanelWrapper _panel_depositi_elementi = null;
    public LabelWrapper _lbl_deposito = null;
    public LabelWrapper _lbl_esistenza = null;
    public LabelWrapper _lbl_scortamin = null;
    public SpinnerWrapper _spn_catricerca = null;
    public LabelWrapper _lbl_pesonetto = null;
    public EditTextWrapper _txt_pesonetto = null;
    public LabelWrapper _unm_pesonetto = null;
    public LabelWrapper _lbl_pesolordo = null;
    public EditTextWrapper _txt_pesolordo = null;
    public LabelWrapper _unm_pesolordo = null;
    public String _path = "";
    public pdfcreator _pdfcreator = null;
    public PanelWrapper _panelallergeni = null;
    public LabelWrapper _lbl_intestazione = null;
    public boolean _apertoingr = false;
    public boolean _muoviingr = false;
    public long[][] _arraytaging = null;
    public boolean _isvisibleelemento = false;
    public int _lastpanelclick = 0;
    public CompoundButtonWrapper.CheckBoxWrapper[] _chbarray = null;
    public boolean _modificarapida = false;
    public List _listcategoria = null;
    public List _listiva = null;
    public List _liststampante = null;
    public Map _mapcat = null;
    public List _lstcat = null;
    public boolean _textchange = false;
    public String _barcodestr = "";
    public ButtonWrapper _btn_applicatopfiltro = null;
    public EditTextWrapper _txt_topfiltro = null;
    public LabelWrapper _lbl_topfiltro = null;
    public int _proc_id_aggiornalista = 0;
    public boolean _aggiornamentolista = false;
    public Object _referencebackground_item = null;
    public Object _referencebackground_item2 = null;
    public Object _referencebackground_item3 = null;
    public dateutils _dateutils = null;
    public main_2 _main = null;
    public utils _utils = null;
    public backoffice _backoffice = null;
    public utility _utility = null;
    public syncservice _syncservice = null;
    public s_skt _s_skt = null;
    public activitysumup _activitysumup = null;
    public apiutils _apiutils = null;
    public arubaservice _arubaservice = null;
    public asaservice _asaservice = null;
    public autostart _autostart = null;
    public charts _charts = null;
    public customerdisplay _customerdisplay = null;
    public dbutils _dbutils = null;
    public ecrutils _ecrutils = null;
    public gybservice _gybservice = null;
    public httppost _httppost = null;
    public httputils2service _httputils2service = null;
    public idaservice _idaservice = null;
    public incomingcall _incomingcall = null;
    public inizializzadb _inizializzadb = null;
    public models _models = null;
    public printspooler _printspooler = null;
    public s_smb _s_smb = null;
    public seacservice _seacservice = null;
    public settings _settings = null;
    public sp_skt _sp_skt = null;
    public starter _starter = null;
    public xuiviewsutils _xuiviewsutils = null;

    /**
     * Creates the BA only once, so calling this again on the same instance keeps the existing BA
     * and its sub table.
     */
    private void innerInitialize(BA parentBA) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(parentBA, this, htSubs, "com.ZenvoNor.Mate.backoffice_articoli");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode class_globals is invoked by reflection; otherwise it is raised as an
        // event. Either way field initialization happens here, after the BA exists.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", backoffice_articoli.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * resume runs the resumable sub only until its first wait, so this returns before the list
     * refresh has finished; callers must not assume the list is already updated.
     */
    public void _aggiornalista(boolean refresh) throws Exception {
        new ResumableSub_AggiornaLista(this, refresh).resume(ba, null);
    }

    // Renumbers the ingredient rows: the second view of each row panel holds the row number.
    public String _aggiornariga() throws Exception {
        // With no rows lastIndex is -1 and the loop does nothing. Numbers follow position, so
        // after a row is removed or moved three rows read 1, 2, 3 again.
        int lastIndex = _panelcontingr.getNumberOfViews() - 1;
        int rowNumber = 1;
        for (int index = 0; index <= lastIndex; index++) {
            PanelWrapper rowPanel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                    (ViewGroup) _panelcontingr.GetView(index).getObject());
            ((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                    (TextView) rowPanel.GetView(1).getObject())).setText(BA.ObjectToCharSequence(Integer.valueOf(rowNumber)));
            rowNumber++;
        }
        return "";
    }

    public String _applicalabelcolore() throws Exception {
        // The panel tag holds the selected color as a number; any non-numeric tag is treated as no
        // color chosen.
        if (Common.IsNumber(BA.ObjectToString(_txt_colore.getTag()))) {
            // Both the caption and its text color are derived from the same color value, and the
            // larger size is used only when a color is set.
            _nac_colore.setText(BA.ObjectToCharSequence(utils._converticolore_argb(ba,
                    (int) BA.ObjectToNumber(_txt_colore.getTag()))));
            _nac_colore.setTextColor(utils._ottienicoloretesto(ba, (int) BA.ObjectToNumber(_txt_colore.getTag())));
            _nac_colore.setTextSize(15.0F);
        } else {
            _nac_colore.setText(BA.ObjectToCharSequence(utils._traduciparole(ba, "NESSUN COLORE SELEZIONATO",
                    backoffice._linguabackoffice)));
            // Colors.Red
            _nac_colore.setTextColor(-65536);
            _nac_colore.setTextSize(12.0F);
        }
        return "";
    }

    public String _attivamodifica(boolean enabled) throws Exception {
        // Only the direct children of the detail panel are reached here; nested rows are handled
        // by the recursive loops below.
        int lastIndex = _scrollelemento.getPanel().getNumberOfViews() - 1;
        for (int index = 0; index <= lastIndex; index++) {
            ConcreteViewWrapper view = _scrollelemento.getPanel().GetView(index);
            if (view.IsInitialized()) {
                view.setEnabled(enabled);
            }
        }
        // Ingredient rows are panels with child views, so the walk is recursive to reach every
        // label in them.
        BA.IterableList ingredientViews = _panelcontingr.GetAllViewsRecursive();
        int ingredientCount = ingredientViews.getSize();
        for (int index = 0; index < ingredientCount; index++) {
            ConcreteViewWrapper view = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                    (View) ingredientViews.Get(index));
            view.setEnabled(enabled);
            // The underline is drawn on every call, in both edit and read-only mode. It sits at y
            // = height, the bottom edge, with a 2 dip stroke.
            if (view.IsInitialized() && view.getObjectOrNull() instanceof TextView) {
                // Underline each text view of the ingredient rows.
                CanvasWrapper canvas = new CanvasWrapper();
                canvas.Initialize(view.getObject());
                float bottom = view.getHeight();
                float width = view.getWidth();
                float endY = view.getHeight();
                // Colors.LightGray
                canvas.DrawLine(0.0F, bottom, width, endY, -3355444, Common.DipToCurrent(2));
            }
        }
        _chb_obsoleto.setEnabled(enabled);
        _btn_aggingr.setEnabled(enabled);
        _btn_muoviingr.setEnabled(enabled);
        // The spinnermod fields are switched through their own _atmodifica instead of setEnabled.
        _txt_categoria._atmodifica(enabled);
        _txt_sottocategoria._atmodifica(enabled);
        _txt_iva._atmodifica(enabled);
        _txt_multiprodotto._atmodifica(enabled);
        _txt_unitamisura._atmodifica(enabled);
        _txt_stampanteprincipale._atmodifica(enabled);
        dbutils._abilitapanel(ba, _pnl_stampantiagg, enabled);
        // Deposit rows are walked recursively as well, but get no underline.
        BA.IterableList depositViews = _panel_depositi_elementi.GetAllViewsRecursive();
        int depositCount = depositViews.getSize();
        for (int index = 0; index < depositCount; index++) {
            ((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) depositViews.Get(index)))
                    .setEnabled(enabled);
        }
        // The additional codes panel is disabled here whatever the argument, so it never becomes
        // editable through this method.
        dbutils._abilitapanel(ba, _pnl_codiciagg, false);
        return "";
    }

    /**
     * Toggles the ingredient entry area. _disponiinserimentoingrediente sees the state from before
     * the click, and the flag flips only after it returns, so consecutive clicks alternate between
     * open and closed.
     */
    public String _btn_aggingr_click() throws Exception {
        if (!_apertoingr) {
            _apertoingr = false;
            _disponiinserimentoingrediente();
            _apertoingr = true;
        } else {
            _apertoingr = true;
            _disponiinserimentoingrediente();
            _apertoingr = false;
        }
        return "";
    }

    public String _btn_aggiungi_click() throws Exception {
        // Company 46 is the demo company.
        if (main_2._company_id.equals(BA.NumberToString(46))) {
            Common.MsgboxAsync(BA.ObjectToCharSequence("Impossibile personalizzare in modalit\u00e0 demo"),
                    BA.ObjectToCharSequence(main_2._applicationname), ba);
            return "";
        }
        // The demo check runs first, so demo users get the demo message and not the permission
        // toast. Adding requires the DUPLI_LISTINO permission.
        if (!utils._utenteabilitato(ba, BA.NumberToString(main_2._abilutente.DUPLI_LISTINO))) {
            Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba, "Utente non abilitato",
                    backoffice._linguabackoffice)), false);
            return "";
        }
        // Id 0 marks a new, unsaved article; the selection is reset before loading so later steps
        // do not act on the previously selected one.
        _id_elementoselezionato = 0L;
        _caricaelemento(0L);
        // Blanked after loading, so no id shows until the article is saved.
        _txt_id.setText(BA.ObjectToCharSequence(""));
        // Edit mode is entered through the modify handler, so adding uses the same editing path as
        // modifying an existing article.
        _btn_modifica_click();
        return "";
    }
}
