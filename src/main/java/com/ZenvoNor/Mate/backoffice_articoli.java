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
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import android.graphics.PorterDuff;
import android.widget.CheckBox;
import android.widget.EditText;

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
    /**
     * ID of the article being edited. It filters the extra-barcode and additional-printer queries.
     */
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
    /**
     * Each row pairs a list position with an ingredient id, as [position, id]. It is read by
     * _sv_inserisciingr_itemclick.
     */
    public long[][] _arraytaging = null;
    public boolean _isvisibleelemento = false;
    /**
     * Compared with the checkbox's product id, so it holds the id of the product whose detail panel
     * was last opened.
     */
    public int _lastpanelclick = 0;
    public CompoundButtonWrapper.CheckBoxWrapper[] _chbarray = null;
    /**
     * Passed to every _aggiornalista call, so list refreshes keep the current quick-edit mode.
     */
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
    /**
     * True while the product list is being loaded; saving checks it first.
     */
    public boolean _aggiornamentolista = false;
    /**
     * One background object is assigned to many rows and views.
     */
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
            _nac_colore.setTextColor(Colors.Red);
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
                canvas.DrawLine(0.0F, view.getHeight(), view.getWidth(), view.getHeight(), Colors.LightGray, Common.DipToCurrent(2));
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
/**
 * Resets every row in the list to the shared item background before highlighting _parent, so only
 * one row stays highlighted. Each child of the list panel must be a ViewGroup because of the cast.
 */
public String  _caricamenucontestualeriga(anywheresoftware.b4a.objects.PanelWrapper _parent) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _mpanel = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
{
final int step1 = 1;
// With no rows the limit is -1 and the loop body never runs.
final int limit1 = (int) (_scrolllista.getPanel().getNumberOfViews()-1);
for (int i = (int) (0); (step1 > 0 && i <= limit1) || (step1 < 0 && i >= limit1); i = ((int)(0 + i + step1))) {
_mpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_mpanel = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_scrolllista.getPanel().GetView(i).getObject()));
_mpanel.setBackground((android.graphics.drawable.Drawable)(_referencebackground_item));
 }
};
// Highlight the selected row
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (235),(int) (230),(int) (225)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_parent.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
return "";
}
/**
 * Rebuilds the ingredient grid for product _progressivo. It hides the deposits panel, shows the
 * ingredients panel and clears every previous row before it queries again, so calling it twice
 * does not duplicate rows.
 */
public String  _caricaseprodottoconingredieni(long _progressivo) throws Exception{
double _altezzariga = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _curs = null;
String _query = "";
anywheresoftware.b4a.objects.PanelWrapper _mpanel = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_riga1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_descr1 = null;
anywheresoftware.b4a.objects.EditTextWrapper _txt_consum = null;
long _idingr = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rstemp1 = null;
int _i = 0;
_altezzariga = 0;
// Every position below is derived from this row height. For example, with a panel width of 600 px
// and a row height of 50 px, the consumption column starts at 100+300+50 = 450 and is 200-50 = 150
// wide, so it ends exactly at 600.
_altezzariga = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_curs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_query = "";
_panel_depositi.setVisible(anywheresoftware.b4a.keywords.Common.False);
_panelingredienti.setVisible(anywheresoftware.b4a.keywords.Common.True);
_panelcontingr.RemoveAllViews();
_lbl_ingredienti.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (0),(int) (_panelingredienti.getWidth()),(int) (_altezzariga));
// The add and move buttons are squares of one row height, right-aligned. Add sits at width-h and
// move at width-2h.
_btn_aggingr.SetLayout((int) (_panelingredienti.getWidth()-_altezzariga),(int) (0),(int) (_altezzariga),(int) (_altezzariga));
_btn_muoviingr.SetLayout((int) (_panelingredienti.getWidth()-_altezzariga*2),(int) (0),(int) (_altezzariga),(int) (_altezzariga));
_btn_aggingr.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btn_aggingr.BringToFront();
_btn_muoviingr.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btn_muoviingr.BringToFront();
_lbl_riga.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl_descr.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),(int) (0),(int) (0)});
_lbl_consumo.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),(int) (0),(int) (0)});
_lbl_riga.SetLayout((int) (0),(int) (_altezzariga),(int) (_panelingredienti.getWidth()/(double)6+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))),(int) (_altezzariga));
_lbl_descr.SetLayout((int) (_panelingredienti.getWidth()/(double)6+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))),(int) (_altezzariga),(int) (_panelingredienti.getWidth()/(double)2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))),(int) (_altezzariga));
_lbl_consumo.SetLayout((int) (_panelingredienti.getWidth()/(double)6+_panelingredienti.getWidth()/(double)2+_altezzariga),(int) (_altezzariga),(int) (_panelingredienti.getWidth()/(double)3-_altezzariga),(int) (_altezzariga));
// Row content starts at 2h, below the title row and the column-header row. Its height starts at 0
// and grows as rows are added.
_panelcontingr.SetLayout((int) (0),(int) (_altezzariga+_altezzariga),(int) (_scrollelemento.getWidth()),(int) (0));
// The LEFT JOIN plus "IDLingua IS NULL" keeps ingredients that have no description in the
// back-office language. Ordering by Riga matters because the loop index, not Riga, sets each row's
// vertical position.
_query = ("SELECT Listino_Ingredienti.Riga AS Riga, Listino_Ingredienti.ID_Ingrediente as IDIngr, Tab_Ingredienti_Descrizioni.Descrizione AS Descrizione,Listino_Ingredienti.Consumo AS Consumo FROM Listino_Ingredienti LEFT JOIN Tab_Ingredienti_Descrizioni ON Listino_Ingredienti.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab  AND (Tab_Ingredienti_Descrizioni.IDLingua = "+anywheresoftware.b4a.BA.NumberToString(backoffice._linguabackoffice)+" OR Tab_Ingredienti_Descrizioni.IDLingua IS NULL) WHERE Listino_Ingredienti.ID_Prodotto = "+anywheresoftware.b4a.BA.NumberToString(_progressivo)+" ORDER BY Listino_Ingredienti.Riga ");
_curs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery(_query));
{
final int step24 = 1;
final int limit24 = (int) (_curs.getRowCount()-1);
_i = (int) (0) ;
for (;(step24 > 0 && _i <= limit24) || (step24 < 0 && _i >= limit24) ;_i = ((int)(0 + _i + step24))  ) {
_mpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl_riga1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_descr1 = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_consum = new anywheresoftware.b4a.objects.EditTextWrapper();
_curs.setPosition(_i);
_mpanel.Initialize(ba,"PanelElement");
// The row panel and the trash label both carry Riga as their tag, so handlers can identify the
// row.
_mpanel.setTag((Object)(_curs.GetString("Riga")));
_panelcontingr.AddView((android.view.View)(_mpanel.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
// Rows are stacked by index. For example, the third row (i = 2) sits at 2*50 = 100 px.
_mpanel.SetLayout((int) (0),(int) ((_i*_altezzariga)),(int) (_panelingredienti.getWidth()),(int) (_altezzariga));
_lbl_cestino.Initialize(ba,"Lbl_Cestino");
_mpanel.AddView((android.view.View)(_lbl_cestino.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
// The trash icon is inset 3 dip on each side, so both its box and its bitmap are h-6dip square.
_lbl_cestino.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),(int) (_altezzariga-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))),(int) (_altezzariga-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))));
_lbl_cestino.setTag((Object)(_curs.GetString("Riga")));
_lbl_cestino.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"elimina_medium.png",(int) (_altezzariga-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))),(int) (_altezzariga-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))),anywheresoftware.b4a.keywords.Common.True).getObject()));
_lbl_cestino.setEnabled(_modificaabilitata);
_lbl_riga1.Initialize(ba,"");
_mpanel.AddView((android.view.View)(_lbl_riga1.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_disegnaview_label(_lbl_riga1,anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl_riga1.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(_curs.GetLong("Riga")));
_lbl_riga1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_lbl_riga1.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// The row number cell starts after the trash icon at x = h and is width/6 wide. The header uses
// width/6+25dip instead.
_lbl_riga1.SetLayout((int) (_altezzariga),(int) (0),(int) (_panelingredienti.getWidth()/(double)6),(int) (_altezzariga));
_lbl_riga1.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),(int) (0),(int) (0)});
_lbl_riga1.setBackground((android.graphics.drawable.Drawable)(_referencebackground_item2));
_lbl_descr1.Initialize(ba,"Lbl_Descriz");
_mpanel.AddView((android.view.View)(_lbl_descr1.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_disegnaview_label(_lbl_descr1,anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl_descr1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_lbl_descr1.SetLayout((int) (_panelingredienti.getWidth()/(double)6+_altezzariga),(int) (0),(int) (_panelingredienti.getWidth()/(double)2),(int) (_altezzariga));
_lbl_descr1.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),(int) (0),(int) (0)});
_lbl_descr1.setEnabled(_modificaabilitata);
_lbl_descr1.setBackground((android.graphics.drawable.Drawable)(_referencebackground_item3));
_idingr = _curs.GetLong("IDIngr");
_rstemp1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// This looks up the display text separately for each row. It falls back to the ingredient Alias
// when there is no translation, and it only matches ingredients of the current company that are
// not obsolete.
_rstemp1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery(("SELECT CASE WHEN Tab_Ingredienti_Descrizioni.Descrizione IS NULL THEN Tab_Ingredienti.Alias ELSE Tab_Ingredienti_Descrizioni.Descrizione END  as Descr, Tab_Ingredienti.ID as ID FROM Tab_Ingredienti LEFT JOIN Tab_Ingredienti_Descrizioni ON Tab_Ingredienti.ID = Tab_Ingredienti_Descrizioni.IDTab and Tab_Ingredienti_Descrizioni.IDLingua = "+anywheresoftware.b4a.BA.NumberToString(backoffice._linguabackoffice)+" WHERE Tab_Ingredienti.IDAzienda = "+main_2._company_id+" And Tab_Ingredienti.Obsoleto = 0 AND  Tab_Ingredienti.ID = "+anywheresoftware.b4a.BA.NumberToString(_idingr)+" ")));
// When no ingredient matches, the description label keeps empty text and no tag.
if (_rstemp1.getRowCount()>0) { 
_rstemp1.setPosition((int) (0));
_lbl_descr1.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(_rstemp1.GetString("Descr")));
_lbl_descr1.setTag((Object)(_rstemp1.GetString("ID")));
 };
_rstemp1.Close();
_txt_consum.Initialize(ba,"Txt_Consum");
_mpanel.AddView((android.view.View)(_txt_consum.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_disegnaview_edittext(_txt_consum);
_txt_consum.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(_curs.GetDouble("Consumo")));
_txt_consum.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_txt_consum.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// This uses the same x and width as the consumption header label, so the values line up under it.
_txt_consum.SetLayout((int) (_panelingredienti.getWidth()/(double)6+_panelingredienti.getWidth()/(double)2+_altezzariga),(int) (0),(int) (_panelingredienti.getWidth()/(double)3-_altezzariga),(int) (_altezzariga));
_txt_consum.setEnabled(_modificaabilitata);
// Decimal number input
_txt_consum.setInputType((int) (12290));
_txt_consum.setBackground((android.graphics.drawable.Drawable)(_referencebackground_item2));
_mpanel.setBackground((android.graphics.drawable.Drawable)(_referencebackground_item));
_mpanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// The container grows after each row so that rows added later stay inside its bounds.
_panelcontingr.setHeight((int) (_mpanel.getTop()+_mpanel.getHeight()));
 }
};
_curs.Close();
// The final height is rows × row height. With no rows it is 0.
_panelcontingr.setHeight((int) ((_curs.getRowCount()*_altezzariga)));
// The ingredients panel adds 3h to the rows: the title row, the column headers, and one spare row
// below the last ingredient.
_panelingredienti.setHeight((int) (_panelcontingr.getHeight()+3*_altezzariga));
// The scroll content ends 100 dip below the allergens panel, so its height follows that panel's
// current top and height.
_scrollelemento.getPanel().setHeight((int) (_panelallergeni.getTop()+_panelallergeni.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))));
return "";
}
/**
 * Handles the obsolete checkbox. The checkbox tag must hold the product id; it is used as the key
 * in both tables, in the sync call and in the device messages.
 */
public String  _chbobsoleto_checkedchange(boolean _checked) throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chkbox = null;
Object _sender = null;
String _val = "";
int _i = 0;
_sender = anywheresoftware.b4a.keywords.Common.Sender(ba);
// Ignores events whose sender is not a CheckBox.
if (!(_sender instanceof android.widget.CheckBox)) { 
return "";};
_chkbox = (anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper(), (android.widget.CheckBox)(_sender));
if (_chkbox.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
if ((utils._utenteabilitato(ba,anywheresoftware.b4a.BA.NumberToString(main_2._abilutente.MODI_LISTINO))==anywheresoftware.b4a.keywords.Common.False)) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(anywheresoftware.b4a.BA.ObjectToCharSequence(utils._traduciparole(ba,"Utente non abilitato",backoffice._linguabackoffice)),anywheresoftware.b4a.keywords.Common.False);
// Without the permission, the box is flipped back so it shows the stored state. Nothing is
// written.
_chkbox.setChecked(anywheresoftware.b4a.keywords.Common.Not(_chkbox.getChecked()));
if (true) return "";
 };
_val = "";
if (_chkbox.getChecked()) { 
// Listino and Archivio_Prodotti are both updated so the two tables agree on the flag.
main_2._ssql.ExecNonQuery("UPDATE Listino SET Obsoleto = 1 WHERE ID_Prodotto = "+anywheresoftware.b4a.BA.ObjectToString(_chkbox.getTag()));
main_2._ssql.ExecNonQuery("UPDATE Archivio_Prodotti SET Obsoleto = 1 WHERE IDTab = "+anywheresoftware.b4a.BA.ObjectToString(_chkbox.getTag()));
// The open detail panel is refreshed only when it shows this same product.
if (_isvisibleelemento==anywheresoftware.b4a.keywords.Common.True && _lastpanelclick==anywheresoftware.b4a.BA.ObjectToNumber(_chkbox.getTag())) { 
_cambiochbpaneldescr(anywheresoftware.b4a.keywords.Common.True);
 };
// Queues the article change with "M" and this device's serial id. The same call runs for both
// states.
apiutils._prepataagg_articolo(ba,anywheresoftware.b4a.BA.ObjectToLongNumber(_chkbox.getTag()),"M",main_2._disp_seriale_id);
// "1" or "0" is carried into the device message filenames written below.
_val = "1";
}else {
main_2._ssql.ExecNonQuery("UPDATE Listino SET Obsoleto = 0 WHERE ID_Prodotto = "+anywheresoftware.b4a.BA.ObjectToString(_chkbox.getTag()));
main_2._ssql.ExecNonQuery("UPDATE Archivio_Prodotti SET Obsoleto = 0 WHERE IDTab = "+anywheresoftware.b4a.BA.ObjectToString(_chkbox.getTag()));
if (_isvisibleelemento==anywheresoftware.b4a.keywords.Common.True && _lastpanelclick==anywheresoftware.b4a.BA.ObjectToNumber(_chkbox.getTag())) { 
_cambiochbpaneldescr(anywheresoftware.b4a.keywords.Common.False);
 };
apiutils._prepataagg_articolo(ba,anywheresoftware.b4a.BA.ObjectToLongNumber(_chkbox.getTag()),"M",main_2._disp_seriale_id);
_val = "0";
 };
// Notify every device with a message file whose name carries the obsolete flag and the product id
{
final int step27 = 1;
final int limit27 = (int) (s_skt._kiosk.length-1);
_i = (int) (0) ;
for (;(step27 > 0 && _i <= limit27) || (step27 < 0 && _i >= limit27) ;_i = ((int)(0 + _i + step27))  ) {
// Each device gets a folder named after its progressivo, created on first use. For device 3 and
// product 42 set obsolete, the empty file "3#OBSOLETO#1#42#" is written into folder 3. An empty
// device array writes nothing.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(main_2._pathkiosk,anywheresoftware.b4a.BA.NumberToString(s_skt._kiosk[_i]._progressivo)))) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(main_2._pathkiosk,anywheresoftware.b4a.BA.NumberToString(s_skt._kiosk[_i]._progressivo));
 };
anywheresoftware.b4a.keywords.Common.File.WriteString(main_2._pathkiosk+"/"+anywheresoftware.b4a.BA.NumberToString(s_skt._kiosk[_i]._progressivo),anywheresoftware.b4a.BA.NumberToString(s_skt._kiosk[_i]._progressivo)+"#"+"OBSOLETO"+"#"+_val+"#"+anywheresoftware.b4a.BA.ObjectToString(_chkbox.getTag())+"#","");
 }
};
{
final int step33 = 1;
final int limit33 = (int) (s_skt._mmenu.length-1);
_i = (int) (0) ;
for (;(step33 > 0 && _i <= limit33) || (step33 < 0 && _i >= limit33) ;_i = ((int)(0 + _i + step33))  ) {
// The same message is written for every mmenu device under its own base path.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(main_2._pathmmenu,anywheresoftware.b4a.BA.NumberToString(s_skt._mmenu[_i]._progressivo)))) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(main_2._pathmmenu,anywheresoftware.b4a.BA.NumberToString(s_skt._mmenu[_i]._progressivo));
 };
anywheresoftware.b4a.keywords.Common.File.WriteString(main_2._pathmmenu+"/"+anywheresoftware.b4a.BA.NumberToString(s_skt._mmenu[_i]._progressivo),anywheresoftware.b4a.BA.NumberToString(s_skt._mmenu[_i]._progressivo)+"#"+"OBSOLETO"+"#"+_val+"#"+anywheresoftware.b4a.BA.ObjectToString(_chkbox.getTag())+"#","");
 }
};
{
final int step40 = 1;
final int limit40 = (int) (s_skt._cameriere.length-1);
_i = (int) (0) ;
for (;(step40 > 0 && _i <= limit40) || (step40 < 0 && _i >= limit40) ;_i = ((int)(0 + _i + step40))  ) {
// The same message is written for every cameriere device under its own base path.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(main_2._pathcam,anywheresoftware.b4a.BA.NumberToString(s_skt._cameriere[_i]._progressivo)))) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(main_2._pathcam,anywheresoftware.b4a.BA.NumberToString(s_skt._cameriere[_i]._progressivo));
 };
anywheresoftware.b4a.keywords.Common.File.WriteString(main_2._pathcam+"/"+anywheresoftware.b4a.BA.NumberToString(s_skt._cameriere[_i]._progressivo),anywheresoftware.b4a.BA.NumberToString(s_skt._cameriere[_i]._progressivo)+"#"+"OBSOLETO"+"#"+_val+"#"+anywheresoftware.b4a.BA.ObjectToString(_chkbox.getTag())+"#","");
 }
};
return "";
}
public String  _checkbox_changecolor(anywheresoftware.b4a.objects.ConcreteViewWrapper _view1,int _color) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo1 = null;
// Wraps this class in a JavaObject to call its inline Java method, passing the same color for both
// color arguments.
_jo1 = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), this);
_jo1.RunMethod("inline_CheckBox_ChangeColor",new Object[]{_view1.getObject(),(Object)(_color),(Object)(_color)});
return "";
}
/**
 * Screen state for the article back-office editor. Every field is a view wrapper or a flag, and
 * _class_globals gives each one its starting value.
 */
	/**
	 * Replaces every field with a fresh, unattached wrapper or its default value. The styling subs
	 * below depend on these instances, so this must run before any of them is called. It always
	 * returns "".
	 */
	public String _class_globals() throws Exception{
		_panelmain = new PanelWrapper();
		_panelpdfviewer = new PanelWrapper();
		_panelbottoni = new PanelWrapper();
		_btn_stampapdf = new ButtonWrapper();
		_btn_salvapdf = new ButtonWrapper();
		_btn_annullapdf = new ButtonWrapper();
		_scrolllista = new ScrollViewWrapper();
		_scrollelemento = new ScrollViewWrapper();
		_id_elementoselezionato = 0L;
		_btn_ricerca = new ButtonWrapper();
		_txt_ricerca = new EditTextWrapper();
		_tmr_ricerca = new Timer();
		_panelintestazione = new PanelWrapper();
		_btn_aggiungi = new ButtonWrapper();
		_btn_modificarapida = new ButtonWrapper();
		_btn_salvamodificarapida = new ButtonWrapper();
		_modificaabilitata = false;
		_btn_modifica = new ButtonWrapper();
		_btn_duplica = new ButtonWrapper();
		_btn_elimina = new ButtonWrapper();
		_btn_conferma = new ButtonWrapper();
		_btn_annulla = new ButtonWrapper();
		_lbl_id = new LabelWrapper();
		_txt_id = new LabelWrapper();
		_lbl_obsoleto = new LabelWrapper();
		_chb_obsoleto = new CompoundButtonWrapper.CheckBoxWrapper();
		_lbl_descrizione = new LabelWrapper();
		_txt_descrizione = new EditTextWrapper();
		_lbl_alias = new LabelWrapper();
		_txt_alias = new EditTextWrapper();
		_lbl_categoria = new LabelWrapper();
		_txt_categoria = new spinnermod();
		_lbl_sottocategoria = new LabelWrapper();
		_txt_sottocategoria = new spinnermod();
		_lbl_intfiscali = new LabelWrapper();
		_txt_intfiscali = new SpinnerWrapper();
		_lst_intfiscali = new List();
		_lbl_iva = new LabelWrapper();
		_txt_iva = new spinnermod();
		_lbl_multiprodotto = new LabelWrapper();
		_txt_multiprodotto = new spinnermod();
		_lbl_unitamisura = new LabelWrapper();
		_txt_unitamisura = new spinnermod();
		_lbl_prezzo = new LabelWrapper();
		_txt_prezzo = new EditTextWrapper();
		_unm_prezzo = new LabelWrapper();
		_lbl_lstn_nome = new LabelWrapper();
		_lbl_lstn_prezzo = new LabelWrapper();
		_lbl_lstn_noninuso = new LabelWrapper();
		_pnl_lstn_prezzi = new PanelWrapper();
		_lbl_prezzomax = new LabelWrapper();
		_txt_prezzomax = new EditTextWrapper();
		_unm_prezzomax = new LabelWrapper();
		_lbl_supplementoasporto = new LabelWrapper();
		_txt_supplementoasporto = new EditTextWrapper();
		_unm_supplementoasporto = new LabelWrapper();
		_lbl_supplementodomicilio = new LabelWrapper();
		_txt_supplementodomicilio = new EditTextWrapper();
		_unm_supplementodomicilio = new LabelWrapper();
		_lbl_stampanteprincipale = new LabelWrapper();
		_txt_stampanteprincipale = new spinnermod();
		_pnl_stampantiagg = new PanelWrapper();
		_btn_aggstampante = new ButtonWrapper();
		_lbl_codicebarcode = new LabelWrapper();
		_txt_codicebarcode = new EditTextWrapper();
		_pnl_codiciagg = new PanelWrapper();
		_lbl_codiceean = new LabelWrapper();
		_txt_codiceean = new SpinnerWrapper();
		_lbl_venditalibera = new LabelWrapper();
		_txt_venditalibera = new CompoundButtonWrapper.ToggleButtonWrapper();
		_lbl_abilitaasporto = new LabelWrapper();
		_txt_abilitaasporto = new CompoundButtonWrapper.ToggleButtonWrapper();
		_lbl_ammettevariazioni = new LabelWrapper();
		_txt_ammettevariazioni = new CompoundButtonWrapper.ToggleButtonWrapper();
		_lbl_ammettepersonalizzazioni = new LabelWrapper();
		_txt_ammettepersonalizzazioni = new CompoundButtonWrapper.ToggleButtonWrapper();
		_lbl_preferito = new LabelWrapper();
		_txt_preferito = new CompoundButtonWrapper.ToggleButtonWrapper();
		_lbl_escludidastamp = new LabelWrapper();
		_txt_escludidastamp = new CompoundButtonWrapper.ToggleButtonWrapper();
		_lbl_escludicontoprz = new LabelWrapper();
		_txt_escludicontoprz = new CompoundButtonWrapper.ToggleButtonWrapper();
		_lbl_menufisso = new LabelWrapper();
		_txt_menufisso = new CompoundButtonWrapper.ToggleButtonWrapper();
		_lbl_menuayce = new LabelWrapper();
		_txt_menuayce = new CompoundButtonWrapper.ToggleButtonWrapper();
		_lbl_presentesukiosk = new LabelWrapper();
		_txt_presentesukiosk = new CompoundButtonWrapper.ToggleButtonWrapper();
		_lbl_presentesuweb = new LabelWrapper();
		_txt_presentesuweb = new CompoundButtonWrapper.ToggleButtonWrapper();
		_lbl_richiedepersonalizzazioni = new LabelWrapper();
		_txt_richiedepersonalizzazioni = new CompoundButtonWrapper.ToggleButtonWrapper();
		_lbl_opzstampasingola = new LabelWrapper();
		_txt_opzstampasingola = new CompoundButtonWrapper.ToggleButtonWrapper();
		_lbl_usacomecoperto = new LabelWrapper();
		_txt_usacomecoperto = new CompoundButtonWrapper.ToggleButtonWrapper();
		_lbl_colore = new LabelWrapper();
		_txt_colore = new PanelWrapper();
		_rem_colore = new LabelWrapper();
		_nac_colore = new LabelWrapper();
		_panelingredienti = new PanelWrapper();
		_panelcontingr = new PanelWrapper();
		_pnlinserisciingr = new PanelWrapper();
		_lbl_ingredienti = new LabelWrapper();
		_btn_aggingr = new ButtonWrapper();
		_btn_muoviingr = new ButtonWrapper();
		_lbl_riga = new LabelWrapper();
		_lbl_descr = new LabelWrapper();
		_lbl_consumo = new LabelWrapper();
		_lbl_cestino = new LabelWrapper();
		_panel_depositi = new PanelWrapper();
		_panel_depositi_elementi = new PanelWrapper();
		_lbl_deposito = new LabelWrapper();
		_lbl_esistenza = new LabelWrapper();
		_lbl_scortamin = new LabelWrapper();
		_spn_catricerca = new SpinnerWrapper();
		_lbl_pesonetto = new LabelWrapper();
		_txt_pesonetto = new EditTextWrapper();
		_unm_pesonetto = new LabelWrapper();
		_lbl_pesolordo = new LabelWrapper();
		_txt_pesolordo = new EditTextWrapper();
		_unm_pesolordo = new LabelWrapper();
		_path = "";
		_pdfcreator = new pdfcreator();
		_panelallergeni = new PanelWrapper();
		_lbl_intestazione = new LabelWrapper();
		_apertoingr = false;
		_muoviingr = false;
		// A zero-length outer array means the loop below runs zero times. No row exists until
		// _arraytaging is given a new array.
		_arraytaging = new long[0][];
		{
			int d0 = _arraytaging.length;
			for (int i0 = 0;i0 < d0;i0++) {
				_arraytaging[i0] = new long[0];
			}
		}
		_isvisibleelemento = false;
		_lastpanelclick = 0;
		// This array has zero length, so the fill loop below never creates a CheckBoxWrapper.
		_chbarray = new CompoundButtonWrapper.CheckBoxWrapper[0];
		{
			int d0 = _chbarray.length;
			for (int i0 = 0;i0 < d0;i0++) {
				_chbarray[i0] = new CompoundButtonWrapper.CheckBoxWrapper();
			}
		}
		_modificarapida = false;
		_listcategoria = new List();
		_listiva = new List();
		_liststampante = new List();
		_mapcat = new Map();
		_lstcat = new List();
		_textchange = false;
		_barcodestr = "";
		_btn_applicatopfiltro = new ButtonWrapper();
		_txt_topfiltro = new EditTextWrapper();
		_lbl_topfiltro = new LabelWrapper();
		_proc_id_aggiornalista = 0;
		_aggiornamentolista = false;
		// Each field gets its own new Object, so no two of these three are ever the same
		// reference.
		_referencebackground_item = new Object();
		_referencebackground_item2 = new Object();
		_referencebackground_item3 = new Object();
		return "";
	}
/**
 * Gives an EditText the editor's input look: black 18sp text, 1dip padding on every side,
 * left-aligned and vertically centred on a single line. It always returns "".
 */
public String  _disegnaview_edittext(EditTextWrapper _et) throws Exception{
		_et.setTextColor(Colors.Black);
		_et.setTextSize(18.0F);
		// The padding array is ordered left, top, right, bottom. DipToCurrent scales each dip
		// value to pixels for the current screen density.
		_et.setPadding(new int[]{Common.DipToCurrent(1), Common.DipToCurrent(1), Common.DipToCurrent(1),
				Common.DipToCurrent(1)});
		// Bit.Or merges the two Gravity flags so that both the horizontal and vertical alignment
		// apply.
		_et.setGravity(Bit.Or(Gravity.LEFT, Gravity.CENTER_VERTICAL));
		_et.setSingleLine(true);
       return "";
	
}
/**
 * Matches _disegnaview_edittext for a LabelWrapper, so a non-editable value shows the same text
 * style. Labels get no setSingleLine call here.
 */
public String  _disegnaview_edittext_id(LabelWrapper _et) throws Exception{
		_et.setTextColor(Colors.Black);
		_et.setTextSize(18.0F);
		_et.setPadding(new int[]{Common.DipToCurrent(1), Common.DipToCurrent(1), Common.DipToCurrent(1),
				Common.DipToCurrent(1)});
		_et.setGravity(Bit.Or(Gravity.LEFT, Gravity.CENTER_VERTICAL));
       return "";
	
}
/**
 * Styles a field caption with background _idbg and the shared blue text. The right padding depends
 * on _scrollelemento's width at call time, so that view must already be sized. With a 900 px width
 * at density 1, the right padding is 900 / 3 - 25 = 275 px.
 */
public String  _disegnaview_label(LabelWrapper _lbl,int _idbg) throws Exception{
		_lbl.setColor(_idbg);
		// The same RGB(59, 89, 152) blue appears in _disegnaview_label2 and _disegnaview_labelunm
		// as well. Changing the caption colour means editing all three places.
		_lbl.setTextColor(Colors.RGB(59, 89, 152));
		_lbl.setTextSize(16.0F);
		// right padding leaves the label about a third of the detail view's width
		_lbl.setPadding(new int[]{Common.DipToCurrent(10), Common.DipToCurrent(1),
				(int) (_scrollelemento.getWidth() / 3.0 - Common.DipToCurrent(25)), Common.DipToCurrent(1)});
		_lbl.setGravity(Bit.Or(Gravity.LEFT, Gravity.CENTER_VERTICAL));
       return "";
	
}
/**
 * Same styling as _disegnaview_label, then sets the caption text. Because the width is read here,
 * each call reflects the current size of _scrollelemento.
 */
public String  _disegnaview_label2(LabelWrapper _lbl,int _idbg,String _txt) throws Exception{
		_lbl.setColor(_idbg);
		_lbl.setTextColor(Colors.RGB(59, 89, 152));
		_lbl.setTextSize(16.0F);
		// right padding leaves the label about a third of the detail view's width
		_lbl.setPadding(new int[]{Common.DipToCurrent(10), Common.DipToCurrent(1),
				(int) (_scrollelemento.getWidth() / 3.0 - Common.DipToCurrent(25)), Common.DipToCurrent(1)});
		_lbl.setGravity(Bit.Or(Gravity.LEFT, Gravity.CENTER_VERTICAL));
		_lbl.setText(BA.ObjectToCharSequence(_txt));
       return "";
	
}
/**
 * The text colour comes before the background in this sub's parameters. In _disegnaview_label,
 * _idbg is the only colour argument. Swapping the arguments still compiles, because both are ints.
 */
public String  _disegnaview_label3(LabelWrapper _lbl,int _colore,int _idbg) throws Exception{
		_lbl.setColor(_idbg);
		_lbl.setTextColor(_colore);
		_lbl.setTextSize(16.0F);
		// This padding is fixed rather than tied to _scrollelemento's width, so this sub can run
		// before that view is laid out.
		_lbl.setPadding(new int[]{Common.DipToCurrent(10), Common.DipToCurrent(1), Common.DipToCurrent(1),
				Common.DipToCurrent(1)});
		// The text is centred both ways, unlike the left-aligned captions above.
		_lbl.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL));
       return "";
	
}
/**
 * Styles the small unit label beside an amount field. The background is transparent, so the row
 * colour behind it shows through.
 */
public String  _disegnaview_labelunm(LabelWrapper _lbl) throws Exception{
		_lbl.setColor(Colors.Transparent);
		_lbl.setTextColor(Colors.RGB(59, 89, 152));
		_lbl.setTextSize(16.0F);
		_lbl.setPadding(new int[]{Common.DipToCurrent(1), Common.DipToCurrent(1), Common.DipToCurrent(1),
				Common.DipToCurrent(1)});
		_lbl.setGravity(Bit.Or(Gravity.LEFT, Gravity.CENTER_VERTICAL));
       return "";
	
}
/**
 * Styles a plain SpinnerWrapper to match the edit texts. The dropdown list gets explicit white
 * background and black text colours, separate from the closed spinner's text colour.
 */
public String  _disegnaview_spinner(SpinnerWrapper _spn) throws Exception{
		_spn.setTextColor(Colors.Black);
		_spn.setTextSize(18.0F);
		_spn.setPadding(new int[]{Common.DipToCurrent(1), Common.DipToCurrent(1), Common.DipToCurrent(1),
				Common.DipToCurrent(1)});
		_spn.setDropdownBackgroundColor(Colors.White);
		_spn.setDropdownTextColor(Colors.Black);
       return "";
	
}
/**
 * Styles a toggle used as a yes/no field. The on and off captions are translated from "SI" and
 * "NO" in backoffice._linguabackoffice.
 */
public String  _disegnaview_toggle(CompoundButtonWrapper.ToggleButtonWrapper _tbtn) throws Exception{
		// The language is read only when this sub runs. A toggle styled before a language change
		// keeps its old captions until the sub is called again.
		_tbtn.setTextOff(BA.ObjectToCharSequence(utils._traduciparole(ba, "NO", backoffice._linguabackoffice)));
		_tbtn.setTextOn(BA.ObjectToCharSequence(utils._traduciparole(ba, "SI", backoffice._linguabackoffice)));
		_tbtn.setColor(Colors.Transparent);
		_tbtn.setTextColor(Colors.Black);
		_tbtn.setTextSize(18.0F);
		_tbtn.setPadding(new int[]{Common.DipToCurrent(1), Common.DipToCurrent(1), Common.DipToCurrent(1),
				Common.DipToCurrent(1)});
		_tbtn.setGravity(Bit.Or(Gravity.LEFT, Gravity.CENTER_VERTICAL));
       return "";
	
}
/**
 * Back-office form for one article. Each property has a label (lbl_) spanning the full row, with
 * its input (txt_ or chb_) over the right part of the row. Money and weight fields also have a
 * unit label (unm_) to the left of the input.
 */
    /**
     * Positions every field of the article form in scrollelemento from top to bottom, and loads
     * the extra barcodes, active price lists and printers of the selected article from the
     * database. It then applies styles, translated captions and input types. scrollelemento must
     * already have its width and _id_elementoselezionato must be set. Always returns an empty
     * string.
     */
    public String _disponi() throws Exception{
        double _altezzapassopanelli = 0;
        double _larghezzacolonna = 0;
        double _larghezzaunm = 0;
        int _colorescolo = 0;
        int _controlli = 0;
        int _i = 0;
        int _y = 0;
// Every row is 50dip high. larghezzacolonna shifts the value column 50dip right of the first
// third, and larghezzaunm is the width of the unit labels.
_altezzapassopanelli = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_larghezzacolonna = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_larghezzaunm = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25));
_colorescolo = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (240),(int) (235));
// Log lines mark the phases of this method: layout, styles, captions and input types.
anywheresoftware.b4a.keywords.Common.LogImpl("425100298","DISPONGO LAYOUT",0);
_lbl_id.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (0),_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
// This is the value column shared by most rows: left = w/3 + 50dip and width = 2w/3 - 50dip, so
// its right edge is always w. With w = 900 px at scale 1: left 350, width 550.
_txt_id.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),(int) (0),(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_lbl_obsoleto.SetLayout((int) (_scrollelemento.getWidth()-(2*_larghezzacolonna+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)))),(int) (0),(int) (2*_altezzapassopanelli),(int) (_altezzapassopanelli));
_chb_obsoleto.SetLayout((int) (_scrollelemento.getWidth()-_larghezzacolonna),(int) (0),(int) (_altezzapassopanelli),(int) (_altezzapassopanelli));
// _controlli holds the top of the next row, and every row adds 50dip. A row skipped below
// therefore moves all later rows up by that amount.
_controlli = (int) (_altezzapassopanelli);
_lbl_alias.SetLayout((int) (0),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_txt_alias.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
_lbl_descrizione.SetLayout((int) (0),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_txt_descrizione.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
_lbl_categoria.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
// The spinnermod controls are positioned by adding their inner view to the scroll panel at the
// value-column coordinates, instead of calling SetLayout.
_scrollelemento.getPanel().AddView((android.view.View)(_txt_categoria._getview().getObject()),(int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
// The subcategory row appears only when not in lite mode. Otherwise its label is not positioned
// and no space is reserved.
if (!main_2._islite) { 
_lbl_sottocategoria.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_scrollelemento.getPanel().AddView((android.view.View)(_txt_sottocategoria._getview().getObject()),(int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
 };
_lbl_codicebarcode.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_txt_codicebarcode.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
// additional barcodes of the selected article, shown read-only
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// This lists only the article's codes whose Barcode differs from Listino.BarCode, so the main code
// shown in txt_codicebarcode is not repeated. It also covers only TipoProd P, T or GV. The article
// ID is concatenated into the query as a number.
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery(("SELECT Archivio_Prodotti_Barcode.* FROM Archivio_Prodotti_Barcode INNER JOIN Archivio_Prodotti ON Archivio_Prodotti_Barcode.IDUniversale = Archivio_Prodotti.ID INNER JOIN Listino ON Archivio_Prodotti.IDTab = Listino.ID_Prodotto AND Archivio_Prodotti.TipoProd IN ('P', 'T', 'GV') AND Listino.BarCode <> Archivio_Prodotti_Barcode.Barcode WHERE Archivio_Prodotti.IDTab = "+BA.NumberToString(_id_elementoselezionato)+" ")));
// The panel grows by one 50dip row per extra code. With no rows it is zero high and the next row
// starts at the same y.
_pnl_codiciagg.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),(int) (_controlli),(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli*_cur.getRowCount()));
_controlli = (int) (_controlli+(_altezzapassopanelli*_cur.getRowCount()));
{
final int step15 = 1;
final int limit15 = (int) (_cur.getRowCount()-1);
// With zero rows the limit is -1 and the body never runs; the same holds for the later loops of
// this method.
for (_i = (int) (0) ; (step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15); _i = ((int)(0 + _i + step15)) ) {
_cur.setPosition(_i);
anywheresoftware.b4a.objects.PanelWrapper _pnl_singolo = new anywheresoftware.b4a.objects.PanelWrapper();
anywheresoftware.b4a.objects.EditTextWrapper _txtsingolocodice = new anywheresoftware.b4a.objects.EditTextWrapper();
anywheresoftware.b4a.objects.SpinnerWrapper _sp_singolomodcodice = new anywheresoftware.b4a.objects.SpinnerWrapper();
_pnl_singolo.Initialize(ba,"");
_txtsingolocodice.Initialize(ba,"");
_sp_singolomodcodice.Initialize(ba,"");
// The row panel is added before its children because their sizes come from its width: the code
// field takes 2/3 and the type spinner the remaining 1/3.
_pnl_codiciagg.AddView((android.view.View)(_pnl_singolo.getObject()),(int) (0),(int) (_i*_altezzapassopanelli),_pnl_codiciagg.getWidth(),(int) (_altezzapassopanelli));
_pnl_singolo.AddView((android.view.View)(_txtsingolocodice.getObject()),(int) (0),(int) (0),(int) (_pnl_singolo.getWidth()/(double)3*2),_pnl_singolo.getHeight());
_pnl_singolo.AddView((android.view.View)(_sp_singolomodcodice.getObject()),(int) (_pnl_singolo.getWidth()/(double)3*2),(int) (0),(int) (_pnl_singolo.getWidth()/(double)3),_pnl_singolo.getHeight());
_txtsingolocodice.setText(BA.ObjectToCharSequence(_cur.GetString("Barcode").trim().replace("\n","")));
_sp_singolomodcodice.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Barcode","Seriale","Confezione"}));
_disegnaview_edittext(_txtsingolocodice);
_disegnaview_spinner(_sp_singolomodcodice);
// The type index follows the value of the TipoCodice column. "C" gives 2 (Confezione), "S" gives 1
// (Seriale), and any other value or null gives 0 (Barcode).
if (_cur.GetString("TipoCodice")!= null) { 
if ((_cur.GetString("TipoCodice")).equals("C")) { 
_sp_singolomodcodice.setSelectedIndex((int) (2));
 }else if((_cur.GetString("TipoCodice")).equals("S")) { 
_sp_singolomodcodice.setSelectedIndex((int) (1));
 }else {
_sp_singolomodcodice.setSelectedIndex((int) (0));
 };
 }else {
_sp_singolomodcodice.setSelectedIndex((int) (0));
 };
 }
};
// This call runs after the loop so the generated rows already exist inside the panel.
dbutils._abilitapanel(ba,_pnl_codiciagg,anywheresoftware.b4a.keywords.Common.False);
// The cursor is closed before the variable is reused for the next query.
_cur.Close();
// The fiscal interface row appears only when a_int_fisc holds more than one entry.
if (main_2._a_int_fisc.length>1) { 
_lbl_intfiscali.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_txt_intfiscali.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
 };
_lbl_iva.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_scrollelemento.getPanel().AddView((android.view.View)(_txt_iva._getview().getObject()),(int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
if (!main_2._islite) { 
_lbl_multiprodotto.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_scrollelemento.getPanel().AddView((android.view.View)(_txt_multiprodotto._getview().getObject()),(int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
 };
_lbl_unitamisura.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_scrollelemento.getPanel().AddView((android.view.View)(_txt_unitamisura._getview().getObject()),(int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
_lbl_prezzo.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_txt_prezzo.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
// The unit label sits in the 25dip just left of the value column. Later unit labels also use
// txt_prezzo's left, which is valid only while every value column starts at the same x.
_unm_prezzo.SetLayout((int) (_txt_prezzo.getLeft()-_larghezzaunm),_controlli,(int) (_larghezzaunm),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
// one row per active price list
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery(("SELECT * FROM ListiniPrezzi_Testa WHERE IDAzienda = "+main_2._company_id+" AND Obsoleto = '0' ")));
// With no active price list, neither the header nor the list panel is laid out and no height is
// reserved.
if (_cur.getRowCount()!=0) { 
// The header columns split w into sevenths: name 3/7, price 3/7, "non in uso" 1/7. With w = 700
// they cover 0-300, 300-600 and 600-700.
_lbl_lstn_nome.SetLayout((int) (0),_controlli,(int) (_scrollelemento.getWidth()/(double)7*3),(int) (_altezzapassopanelli));
_lbl_lstn_prezzo.SetLayout((int) (_scrollelemento.getWidth()/(double)7*3),_controlli,(int) (_scrollelemento.getWidth()/(double)7*3),(int) (_altezzapassopanelli));
_lbl_lstn_noninuso.SetLayout((int) (_scrollelemento.getWidth()/(double)7*6),_controlli,(int) (_scrollelemento.getWidth()/(double)7),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
_pnl_lstn_prezzi.SetLayout((int) (0),_controlli,_scrollelemento.getWidth(),(int) (0));
// Rows from an earlier call are removed before rebuilding; otherwise old and new rows would stack.
_pnl_lstn_prezzi.RemoveAllViews();
// The panel is first laid out at zero height, then given one row per list. For example, 3 lists
// give 150dip.
_pnl_lstn_prezzi.setHeight((int) (_cur.getRowCount()*_altezzapassopanelli));
_controlli = (int) (_controlli+(_cur.getRowCount()*_altezzapassopanelli));
{
final int step60 = 1;
final int limit60 = (int) (_cur.getRowCount()-1);
for (_i = (int) (0) ; (step60 > 0 && _i <= limit60) || (step60 < 0 && _i >= limit60); _i = ((int)(0 + _i + step60)) ) {
_cur.setPosition(_i);
anywheresoftware.b4a.objects.PanelWrapper _pnl = new anywheresoftware.b4a.objects.PanelWrapper();
anywheresoftware.b4a.objects.LabelWrapper _lb_lstn_nome = new anywheresoftware.b4a.objects.LabelWrapper();
anywheresoftware.b4a.objects.EditTextWrapper _txt_lstn_prezzo = new anywheresoftware.b4a.objects.EditTextWrapper();
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _txt_lstn_noninuso = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_pnl.Initialize(ba,"");
_lb_lstn_nome.Initialize(ba,"");
_txt_lstn_prezzo.Initialize(ba,"");
// Only this checkbox gets an event name, so its changes are raised under Txt_Lstn_NonInUso. The
// other row views raise no events.
_txt_lstn_noninuso.Initialize(ba,"Txt_Lstn_NonInUso");
_lb_lstn_nome.setText(BA.ObjectToCharSequence(_cur.GetString("Descrizione")));
_txt_lstn_noninuso.setChecked(anywheresoftware.b4a.keywords.Common.False);
// The list ID stored on the row panel is what ties the row's typed price and checkbox back to a
// price list.
_pnl.setTag(_cur.GetLong("ID"));
// Row i sits at i * 50dip inside the list panel, so the panel height set above covers every row.
_pnl_lstn_prezzi.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (_i*_altezzapassopanelli),_pnl_lstn_prezzi.getWidth(),(int) (_altezzapassopanelli));
_pnl.AddView((android.view.View)(_lb_lstn_nome.getObject()),_lbl_lstn_nome.getLeft(),(int) (0),_lbl_lstn_nome.getWidth(),(int) (_altezzapassopanelli));
_pnl.AddView((android.view.View)(_txt_lstn_prezzo.getObject()),_lbl_lstn_prezzo.getLeft(),(int) (0),_lbl_lstn_prezzo.getWidth(),(int) (_altezzapassopanelli));
// The checkbox starts 15dip left of the column center and extends to the column's end. The 30dip
// left padding then pushes its box toward the center.
_pnl.AddView((android.view.View)(_txt_lstn_noninuso.getObject()),(int) (_lbl_lstn_noninuso.getLeft()+_lbl_lstn_noninuso.getWidth()/(double)2-(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)))),(int) (0),(int) (_lbl_lstn_noninuso.getWidth()/(double)2+(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)))),(int) (_altezzapassopanelli));
_disegnaview_label(_lb_lstn_nome,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lb_lstn_nome.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_txt_lstn_prezzo.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
// Android input type 12290 = 2 (number) + 4096 (signed) + 8192 (decimal), so the field accepts
// signed decimal numbers. The same value is used for every price, supplement and weight field.
_txt_lstn_prezzo.setInputType((int) (12290));
_txt_lstn_prezzo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
com.ZenvoNor.Mate.styleview _se = new com.ZenvoNor.Mate.styleview();
_se._initialize(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_txt_lstn_prezzo.getObject())));
_se._edit_changeunderlinecolor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_checkbox_changecolor((anywheresoftware.b4a.objects.ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_txt_lstn_noninuso.getObject())),anywheresoftware.b4a.keywords.Common.Colors.Gray);
_txt_lstn_noninuso.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),(int) (0),(int) (0),(int) (0)});
_txt_lstn_prezzo.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
 }
};
 };
_cur.Close();
_lbl_prezzomax.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_txt_prezzomax.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_unm_prezzomax.SetLayout((int) (_txt_prezzo.getLeft()-_larghezzaunm),_controlli,(int) (_larghezzaunm),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
_lbl_supplementoasporto.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_txt_supplementoasporto.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_unm_supplementoasporto.SetLayout((int) (_txt_prezzo.getLeft()-_larghezzaunm),_controlli,(int) (_larghezzaunm),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
_lbl_supplementodomicilio.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_txt_supplementodomicilio.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_unm_supplementodomicilio.SetLayout((int) (_txt_prezzo.getLeft()-_larghezzaunm),_controlli,(int) (_larghezzaunm),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
// This second increment leaves an empty 50dip gap before the printer row.
_controlli = (int) (_controlli+_altezzapassopanelli);
_lbl_stampanteprincipale.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
// The spinner is one row height narrower to leave a square slot for btn_aggstampante. With w = 900
// at scale 1, the spinner spans 350-850 and the button 850-900.
_scrollelemento.getPanel().AddView((android.view.View)(_txt_stampanteprincipale._getview().getObject()),(int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna-_altezzapassopanelli),(int) (_altezzapassopanelli));
// The button is placed from the spinner's left plus width, so it must follow the AddView above.
_btn_aggstampante.SetLayout((int) (_txt_stampanteprincipale._getview().getLeft()+_txt_stampanteprincipale._getview().getWidth()),_controlli,(int) (_altezzapassopanelli),(int) (_altezzapassopanelli));
_btn_aggstampante.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_btn_aggstampante.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_btn_aggstampante.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (57670))));
_btn_aggstampante.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_btn_aggstampante.setTextSize((float) (30));
_btn_aggstampante.BringToFront();
_controlli = (int) (_controlli+_altezzapassopanelli);
// list of the active printers, used by every additional printer row
anywheresoftware.b4a.objects.collections.Map[] _a_stampanti = new anywheresoftware.b4a.objects.collections.Map[(int) (0)];
// Description rows must match the back-office language or have no language. Ordering by printer ID
// keeps the array order, and so the spinner order, stable between calls.
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery(("SELECT Tab_Stampanti_Descrizioni.Descrizione AS DESC, Tab_Stampanti_Descrizioni.IDTab AS ID,Tab_Stampanti.Alias as Alias FROM Tab_Stampanti INNER JOIN Tab_Stampanti_Descrizioni ON Tab_Stampanti.ID = Tab_Stampanti_Descrizioni.IDTab  And (Tab_Stampanti_Descrizioni.IDLingua = "+BA.NumberToString(backoffice._linguabackoffice)+" Or Tab_Stampanti_Descrizioni.IDLingua Is Null)  WHERE  Tab_Stampanti.IDAzienda = "+main_2._company_id+" And Tab_Stampanti.Obsoleto = '0'  ORDER BY Tab_Stampanti.ID")));
// The array is resized to one map per printer row, and each map must still be initialized before
// Put. With no printers the array stays empty and every additional-printer spinner gets no items.
_a_stampanti = utils._redimarray_map(ba,_cur.getRowCount(),_a_stampanti);
{
final int step98 = 1;
final int limit98 = (int) (_cur.getRowCount()-1);
for (_i = (int) (0) ; (step98 > 0 && _i <= limit98) || (step98 < 0 && _i >= limit98); _i = ((int)(0 + _i + step98)) ) {
_cur.setPosition(_i);
_a_stampanti[_i].Initialize();
// The text shown in the spinner is the printer alias and its description joined by one space.
_a_stampanti[_i].Put((Object)("Descrizione"),(Object)(_cur.GetString("Alias")+" "+_cur.GetString("DESC")));
_a_stampanti[_i].Put((Object)("ID"),(Object)(_cur.GetLong("ID")));
 }
};
_cur.Close();
// additional printers of the selected article
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery(("SELECT Tab_Stampanti_Descrizioni.IDTab, Tab_Stampanti_Descrizioni.Descrizione, Listino_Stampanti.Layout FROM Listino_Stampanti INNER JOIN Tab_Stampanti_Descrizioni ON Listino_Stampanti.IDStampante = Tab_Stampanti_Descrizioni.IDTab And (Tab_Stampanti_Descrizioni.IDLingua = "+BA.NumberToString(backoffice._linguabackoffice)+" Or Tab_Stampanti_Descrizioni.IDLingua Is Null) WHERE Listino_Stampanti.IDTab = "+BA.NumberToString(_id_elementoselezionato))));
_pnl_stampantiagg.setVisible(anywheresoftware.b4a.keywords.Common.True);
// The height is one 50dip row per additional printer. With none, the panel is zero high but is
// still made visible.
_pnl_stampantiagg.SetLayout((int) (0),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli*_cur.getRowCount()));
anywheresoftware.b4a.objects.drawable.ColorDrawable _d = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// The background is a white fill with no corner radius and a 2dip border in the colorescolo tone.
_d.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_colorescolo);
_pnl_stampantiagg.setBackground(_d.getObject());
_controlli = (int) (_controlli+(_altezzapassopanelli*_cur.getRowCount()));
// An extra empty row is reserved below the printer rows, before the color row.
_controlli = (int) (_controlli+_altezzapassopanelli);
{
final int step109 = 1;
final int limit109 = (int) (_cur.getRowCount()-1);
for (_i = (int) (0) ; (step109 > 0 && _i <= limit109) || (step109 < 0 && _i >= limit109); _i = ((int)(0 + _i + step109)) ) {
_cur.setPosition(_i);
anywheresoftware.b4a.objects.PanelWrapper _s_agg_stampante = new anywheresoftware.b4a.objects.PanelWrapper();
_s_agg_stampante.Initialize(ba,"");
_s_agg_stampante.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_pnl_stampantiagg.AddView((android.view.View)(_s_agg_stampante.getObject()),(int) (0),(int) (_i*_altezzapassopanelli),_pnl_stampantiagg.getWidth(),(int) (_altezzapassopanelli));
anywheresoftware.b4a.objects.LabelWrapper _lblstampante = new anywheresoftware.b4a.objects.LabelWrapper();
anywheresoftware.b4a.objects.SpinnerWrapper _spstampanteprincipale = new anywheresoftware.b4a.objects.SpinnerWrapper();
anywheresoftware.b4a.objects.SpinnerWrapper _spstampanteprodotto = new anywheresoftware.b4a.objects.SpinnerWrapper();
anywheresoftware.b4a.objects.ButtonWrapper _btnlblagg = new anywheresoftware.b4a.objects.ButtonWrapper();
_lblstampante.Initialize(ba,"");
_spstampanteprincipale.Initialize(ba,"");
_spstampanteprodotto.Initialize(ba,"");
_btnlblagg.Initialize(ba,"BtnLblAgg");
_btnlblagg.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_btnlblagg.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_btnlblagg.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (61460))));
_btnlblagg.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_btnlblagg.setTextSize((float) (30));
_btnlblagg.BringToFront();
_disegnaview_label3(_lblstampante,anywheresoftware.b4a.keywords.Common.Colors.DarkGray,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lblstampante.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_disegnaview_spinner(_spstampanteprodotto);
_spstampanteprodotto.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_spstampanteprodotto.setPadding(new int[]{(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),(int) (0)});
_s_agg_stampante.AddView((android.view.View)(_lblstampante.getObject()),(int) (0),(int) (0),(int) (_pnl_stampantiagg.getWidth()/(double)3),(int) (_altezzapassopanelli));
// A row is split into a label of w/3, two spinners of w/3 - 25dip each, and a 50dip button, which
// adds up to w. With w = 900 px at scale 1: 300 + 275 + 275 + 50 = 900. Each view is placed from
// the left and width of the one added before it, so the order of these AddView calls matters.
_s_agg_stampante.AddView((android.view.View)(_spstampanteprincipale.getObject()),(int) (_lblstampante.getLeft()+_lblstampante.getWidth()),(int) (0),(int) (_pnl_stampantiagg.getWidth()/(double)3-_altezzapassopanelli/(double)2),(int) (_altezzapassopanelli));
_s_agg_stampante.AddView((android.view.View)(_spstampanteprodotto.getObject()),(int) (_spstampanteprincipale.getLeft()+_spstampanteprincipale.getWidth()),(int) (0),(int) (_pnl_stampantiagg.getWidth()/(double)3-_altezzapassopanelli/(double)2),(int) (_altezzapassopanelli));
_s_agg_stampante.AddView((android.view.View)(_btnlblagg.getObject()),(int) (_spstampanteprodotto.getLeft()+_spstampanteprodotto.getWidth()),(int) (0),(int) (_altezzapassopanelli),(int) (_altezzapassopanelli));
_disegnaview_spinner(_spstampanteprincipale);
_spstampanteprincipale.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_spstampanteprincipale.setPadding(new int[]{(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),(int) (0)});
_lblstampante.setText(BA.ObjectToCharSequence("STAMPA ANCHE SU"));
_spstampanteprincipale.Clear();
// The tag carries the whole printer array. Items are added in array order below, so spinner
// positions equal array indexes and a selected index maps straight back to a printer ID.
_spstampanteprincipale.setTag((Object)(_a_stampanti));
{
final int step125 = 1;
final int limit125 = (int) (_a_stampanti.length-1);
// This loop uses _y rather than _i because it runs inside the row loop over _i, and reusing _i
// would break the outer iteration.
for (_y = (int) (0) ; (step125 > 0 && _y <= limit125) || (step125 < 0 && _y >= limit125); _y = ((int)(0 + _y + step125)) ) {
_spstampanteprincipale.Add(BA.ObjectToString(_a_stampanti[_y].Get((Object)("Descrizione"))));
// Both sides are boxed Long values (a long passed to Put, and GetLong), so equals can match. A
// value boxed as another numeric type would never be equal. When no printer matches, no index is
// set here.
if ((_a_stampanti[_y].Get((Object)("ID"))).equals((Object)(_cur.GetLong("IDTab")))) { 
_spstampanteprincipale.setSelectedIndex(_y);
 };
 }
};
_spstampanteprodotto.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Stampa come prodotto","Stampa come riferimento"}));
// Layout "STD" selects printing as a product and "RIE" printing as a reference. Any other value
// leaves the selection as it is.
if ((_cur.GetString("Layout")).equals("STD")) { 
_spstampanteprodotto.setSelectedIndex((int) (0));
 }else if((_cur.GetString("Layout")).equals("RIE")) { 
_spstampanteprodotto.setSelectedIndex((int) (1));
 };
 }
};
_cur.Close();
_lbl_colore.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
// The color swatch is 100dip wide, inset 3dip at the top and 6dip shorter than the row. rem_colore
// is a square of the same height placed 10dip to its right.
_txt_colore.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),(int) (_controlli+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),(int) (2*_altezzapassopanelli),(int) (_altezzapassopanelli-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))));
_rem_colore.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna+(2*_altezzapassopanelli)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_controlli+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),(int) (_altezzapassopanelli-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))),(int) (_altezzapassopanelli-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))));
// nac_colore takes txt_colore's current size, so this must come after txt_colore.SetLayout.
_nac_colore.SetLayout((int) (0),(int) (0),_txt_colore.getWidth(),_txt_colore.getHeight());
_controlli = (int) (_controlli+_altezzapassopanelli);
_lbl_preferito.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_txt_preferito.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
_lbl_venditalibera.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_txt_venditalibera.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
_lbl_escludidastamp.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_txt_escludidastamp.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
_lbl_escludicontoprz.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_txt_escludicontoprz.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
_lbl_abilitaasporto.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_txt_abilitaasporto.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
_lbl_menufisso.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_txt_menufisso.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
_lbl_menuayce.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_txt_menuayce.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
_lbl_ammettevariazioni.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_txt_ammettevariazioni.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
_lbl_ammettepersonalizzazioni.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_txt_ammettepersonalizzazioni.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
_lbl_codiceean.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_txt_codiceean.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
_lbl_presentesukiosk.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_txt_presentesukiosk.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
_lbl_presentesuweb.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_txt_presentesuweb.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
_lbl_richiedepersonalizzazioni.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_txt_richiedepersonalizzazioni.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
_lbl_opzstampasingola.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_txt_opzstampasingola.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
_lbl_pesonetto.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_txt_pesonetto.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_unm_pesonetto.SetLayout((int) (_txt_prezzo.getLeft()-_larghezzaunm),_controlli,(int) (_larghezzaunm),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
_lbl_pesolordo.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_txt_pesolordo.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_unm_pesolordo.SetLayout((int) (_txt_prezzo.getLeft()-_larghezzaunm),_controlli,(int) (_larghezzaunm),(int) (_altezzapassopanelli));
_controlli = (int) (_controlli+_altezzapassopanelli);
// The cover row is laid out and shown only when gestionecoperti is "L". _controlli is not advanced
// after it because it is the last row.
if ((main_2._gestionecoperti).equals("L")) { 
_lbl_usacomecoperto.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_controlli,_scrollelemento.getWidth(),(int) (_altezzapassopanelli));
_txt_usacomecoperto.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_larghezzacolonna),_controlli,(int) (_scrollelemento.getWidth()/(double)3*2-_larghezzacolonna),(int) (_altezzapassopanelli));
_lbl_usacomecoperto.setVisible(anywheresoftware.b4a.keywords.Common.True);
_txt_usacomecoperto.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
_lbl_usacomecoperto.setVisible(anywheresoftware.b4a.keywords.Common.False);
_txt_usacomecoperto.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
anywheresoftware.b4a.keywords.Common.LogImpl("425100677","DISPONGO STILI E COLORI",0);
_disegnaview_label(_lbl_id,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_edittext_id(_txt_id);
_disegnaview_label3(_lbl_obsoleto,_colorescolo,anywheresoftware.b4a.keywords.Common.Colors.White);
// The checkbox is wrapped as a label so the text styling helper can be applied to it; an Android
// CheckBox is a TextView.
_disegnaview_edittext_id((anywheresoftware.b4a.objects.LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_chb_obsoleto.getObject())));
_disegnaview_label(_lbl_alias,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_edittext(_txt_alias);
_disegnaview_label(_lbl_descrizione,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_edittext(_txt_descrizione);
_disegnaview_label(_lbl_categoria,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_label(_lbl_sottocategoria,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_label(_lbl_codicebarcode,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_edittext(_txt_codicebarcode);
_disegnaview_label(_lbl_intfiscali,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_spinner(_txt_intfiscali);
_disegnaview_label(_lbl_iva,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_label(_lbl_multiprodotto,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_label(_lbl_unitamisura,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_label(_lbl_prezzo,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_edittext(_txt_prezzo);
_disegnaview_labelunm(_unm_prezzo);
_disegnaview_label(_lbl_prezzomax,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_edittext(_txt_prezzomax);
_disegnaview_labelunm(_unm_prezzomax);
_disegnaview_label(_lbl_supplementoasporto,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_edittext(_txt_supplementoasporto);
_disegnaview_labelunm(_unm_supplementoasporto);
_disegnaview_label(_lbl_supplementodomicilio,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_edittext(_txt_supplementodomicilio);
_disegnaview_labelunm(_unm_supplementodomicilio);
_disegnaview_label(_lbl_stampanteprincipale,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_label(_lbl_colore,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_label(_lbl_preferito,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_toggle(_txt_preferito);
_disegnaview_label(_lbl_venditalibera,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_toggle(_txt_venditalibera);
_disegnaview_label(_lbl_escludidastamp,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_toggle(_txt_escludidastamp);
_disegnaview_label(_lbl_escludicontoprz,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_toggle(_txt_escludicontoprz);
_disegnaview_label(_lbl_abilitaasporto,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_toggle(_txt_abilitaasporto);
_disegnaview_label(_lbl_menufisso,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_toggle(_txt_menufisso);
_disegnaview_label(_lbl_menuayce,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_toggle(_txt_menuayce);
_disegnaview_label(_lbl_ammettevariazioni,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_toggle(_txt_ammettevariazioni);
_disegnaview_label(_lbl_ammettepersonalizzazioni,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_toggle(_txt_ammettepersonalizzazioni);
_disegnaview_label(_lbl_codiceean,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_spinner(_txt_codiceean);
_disegnaview_toggle(_txt_presentesukiosk);
_disegnaview_label(_lbl_presentesukiosk,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_toggle(_txt_presentesuweb);
_disegnaview_label(_lbl_presentesuweb,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_label(_lbl_richiedepersonalizzazioni,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_toggle(_txt_richiedepersonalizzazioni);
_disegnaview_label(_lbl_opzstampasingola,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_toggle(_txt_opzstampasingola);
_disegnaview_toggle(_txt_usacomecoperto);
_disegnaview_label(_lbl_usacomecoperto,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_label(_lbl_pesonetto,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_edittext(_txt_pesonetto);
_disegnaview_labelunm(_unm_pesonetto);
_disegnaview_label(_lbl_pesolordo,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_edittext(_txt_pesolordo);
_disegnaview_labelunm(_unm_pesolordo);
_rem_colore.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (58829))));
_rem_colore.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_rem_colore.setTextSize((float) (32));
_rem_colore.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_rem_colore.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_rem_colore.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_nac_colore.setText(BA.ObjectToCharSequence("NESSUN COLORE SELEZIONATO"));
_nac_colore.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_nac_colore.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_nac_colore.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_nac_colore.setTextSize((float) (12));
// bottom separator line, drawn once on lbl_id and shared by the other labels
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cc = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
// Initializing a canvas on a view draws into a bitmap that becomes that view's background. So this
// must come after lbl_id's SetLayout and after the disegnaview_label call on lbl_id. The line lies
// at y = height with a 2dip stroke, so only the upper half of the stroke falls inside the label.
_cc.Initialize((android.view.View)(_lbl_id.getObject()));
_cc.DrawLine((float) (0),_lbl_id.getHeight(),_lbl_id.getWidth(),_lbl_id.getHeight(),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (230),(int) (230),(int) (230)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
// Every label below gets this same background drawable. It fits only because each of them spans
// the full scroll width at the 50dip row height used for lbl_id.
_lbl_alias.setBackground(_lbl_id.getBackground());
_lbl_descrizione.setBackground(_lbl_id.getBackground());
_lbl_categoria.setBackground(_lbl_id.getBackground());
_lbl_sottocategoria.setBackground(_lbl_id.getBackground());
_lbl_codicebarcode.setBackground(_lbl_id.getBackground());
_lbl_intfiscali.setBackground(_lbl_id.getBackground());
_lbl_iva.setBackground(_lbl_id.getBackground());
_lbl_multiprodotto.setBackground(_lbl_id.getBackground());
_lbl_unitamisura.setBackground(_lbl_id.getBackground());
_lbl_prezzo.setBackground(_lbl_id.getBackground());
_lbl_prezzomax.setBackground(_lbl_id.getBackground());
_lbl_supplementoasporto.setBackground(_lbl_id.getBackground());
_lbl_supplementodomicilio.setBackground(_lbl_id.getBackground());
_lbl_stampanteprincipale.setBackground(_lbl_id.getBackground());
_lbl_colore.setBackground(_lbl_id.getBackground());
_lbl_preferito.setBackground(_lbl_id.getBackground());
_lbl_venditalibera.setBackground(_lbl_id.getBackground());
_lbl_escludidastamp.setBackground(_lbl_id.getBackground());
_lbl_escludicontoprz.setBackground(_lbl_id.getBackground());
_lbl_abilitaasporto.setBackground(_lbl_id.getBackground());
_lbl_menufisso.setBackground(_lbl_id.getBackground());
_lbl_menuayce.setBackground(_lbl_id.getBackground());
_lbl_ammettevariazioni.setBackground(_lbl_id.getBackground());
_lbl_ammettepersonalizzazioni.setBackground(_lbl_id.getBackground());
_lbl_codiceean.setBackground(_lbl_id.getBackground());
_lbl_presentesukiosk.setBackground(_lbl_id.getBackground());
_lbl_presentesuweb.setBackground(_lbl_id.getBackground());
_lbl_richiedepersonalizzazioni.setBackground(_lbl_id.getBackground());
_lbl_opzstampasingola.setBackground(_lbl_id.getBackground());
_lbl_usacomecoperto.setBackground(_lbl_id.getBackground());
_lbl_pesonetto.setBackground(_lbl_id.getBackground());
_lbl_pesolordo.setBackground(_lbl_id.getBackground());
_lbl_obsoleto.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_lbl_obsoleto.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lbl_obsoleto.setTextSize((float) (12));
anywheresoftware.b4a.keywords.Common.LogImpl("425100812","DISPONGO SCRITTE",0);
_lbl_id.setText(BA.ObjectToCharSequence("ID"));
_lbl_obsoleto.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"Non in uso",backoffice._linguabackoffice)));
_lbl_descrizione.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"DESCRIZIONE",backoffice._linguabackoffice)));
_lbl_alias.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"ALIAS",backoffice._linguabackoffice)));
_lbl_categoria.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"CATEGORIA",backoffice._linguabackoffice)));
_lbl_sottocategoria.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"SOTTOCATEGORIA",backoffice._linguabackoffice)));
_lbl_intfiscali.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"INT. FISCALE",backoffice._linguabackoffice)));
_lbl_iva.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"IVA",backoffice._linguabackoffice)));
_lbl_multiprodotto.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"MULTIPRODOTTO",backoffice._linguabackoffice)));
_lbl_unitamisura.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"UNITÁ DI MISURA",backoffice._linguabackoffice)));
_lbl_prezzo.setText(BA.ObjectToCharSequence("PREZZO "));
_unm_prezzo.setText(BA.ObjectToCharSequence("€"));
_lbl_prezzomax.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"PREZZO MASSIMO",backoffice._linguabackoffice)));
_unm_prezzomax.setText(BA.ObjectToCharSequence("€"));
_lbl_supplementoasporto.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"SUPPLEMENTO ASPORTO",backoffice._linguabackoffice)));
_unm_supplementoasporto.setText(BA.ObjectToCharSequence("€"));
_lbl_supplementodomicilio.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"SUPPLEMENTO DOMICILIO",backoffice._linguabackoffice)));
_unm_supplementodomicilio.setText(BA.ObjectToCharSequence("€"));
_lbl_stampanteprincipale.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"STAMPANTE",backoffice._linguabackoffice)));
_lbl_preferito.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"PREFERITO",backoffice._linguabackoffice)));
_lbl_codicebarcode.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"CODICE A BARRE",backoffice._linguabackoffice)));
_lbl_codiceean.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"CODICE EAN",backoffice._linguabackoffice)));
_lbl_venditalibera.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"SOLO AL BANCO",backoffice._linguabackoffice)));
_lbl_abilitaasporto.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"ABILITA SU ASPORTO",backoffice._linguabackoffice)));
_lbl_ammettevariazioni.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"ACCETTA VARIAZIONI",backoffice._linguabackoffice)));
_lbl_ammettepersonalizzazioni.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"ACCETTA PERSONALIZZAZIONI",backoffice._linguabackoffice)));
_lbl_escludidastamp.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"ESCLUDI DALLE STAMPE",backoffice._linguabackoffice)));
_lbl_escludicontoprz.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"ESCLUDI DA CONTO SE PRZ A 0",backoffice._linguabackoffice)));
_lbl_menuayce.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"MENU AYCE",backoffice._linguabackoffice)));
_lbl_menufisso.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"USA COME MENU FISSO",backoffice._linguabackoffice)));
_lbl_colore.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"COLORE SFONDO",backoffice._linguabackoffice)));
_lbl_presentesukiosk.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"MOSTRA SUL CHIOSCO",backoffice._linguabackoffice)));
_lbl_presentesuweb.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"MOSTRA SULL’E-COMMERCE",backoffice._linguabackoffice)));
_lbl_usacomecoperto.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"USA COME COPERTO",backoffice._linguabackoffice)));
_lbl_richiedepersonalizzazioni.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"RICHIEDI PERSONALIZZAZIONE",backoffice._linguabackoffice)));
_lbl_opzstampasingola.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"STAMPA TAGLIANDINO A PARTE",backoffice._linguabackoffice)));
_lbl_pesonetto.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"PESO NETTO",backoffice._linguabackoffice)));
_unm_pesonetto.setText(BA.ObjectToCharSequence("kg"));
_txt_pesonetto.setInputType((int) (12290));
_lbl_pesolordo.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"PESO LORDO",backoffice._linguabackoffice)));
_unm_pesolordo.setText(BA.ObjectToCharSequence("kg"));
_txt_pesolordo.setInputType((int) (12290));
_lbl_obsoleto.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.TOP));
anywheresoftware.b4a.keywords.Common.LogImpl("425100904","DISPONGO INPUT",0);
_txt_prezzo.setInputType((int) (12290));
_txt_prezzomax.setInputType((int) (12290));
_txt_supplementoasporto.setInputType((int) (12290));
_txt_supplementodomicilio.setInputType((int) (12290));
// Input type 1 is the plain text class, so barcodes may contain letters.
_txt_codicebarcode.setInputType((int) (1));
_txt_descrizione.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
return "";
}
    /**
     * Builds one tile per distinct allergen found across the ingredient rows in _panelcontingr,
     * laid out in rows of five below a 50dip header. top is the y offset of the allergen panel
     * inside the scroll view. Returns an empty string.
     */
    public String _disponiallergeni(double top) throws Exception {
        _lbl_intestazione.Initialize(ba, "");
        _lbl_intestazione.setText(BA.ObjectToCharSequence(utils._traduciparole(ba, "ALLERGENI",
                backoffice._linguabackoffice)));
        _disegnaview_label3(_lbl_intestazione, -1, main_2._pri_theme_color);
        _panelallergeni.RemoveAllViews();
        double tileSizeDip = Common.DipToCurrent(115);
        int tileSize = (int) tileSizeDip;
        _panelallergeni.SetLayout(0, (int) top, _scrollelemento.getWidth(), tileSize);
        _panelallergeni.AddView(_lbl_intestazione.getObject(), 0, 0, 0, 0);
        _lbl_intestazione.SetLayout(0, 0, _panelallergeni.getWidth(), Common.DipToCurrent(50));
        int rowTop = Common.DipToCurrent(50);
        int lastIngredient = _panelcontingr.getNumberOfViews() - 1;
        int tileCount = 0;
        int found = 0;
        int tileLeft = 0;
        // Each ingredient row holds its ingredient ID in the tag of its third child, a label. The
        // first row whose label has no tag ends the scan, so any rows after it are never read.
        for (int ingredientIndex = 0; ingredientIndex <= lastIngredient; ingredientIndex++) {
            PanelWrapper ingredientPanel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                    (ViewGroup) _panelcontingr.GetView(ingredientIndex).getObject());
            LabelWrapper ingredientLabel = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                    (TextView) ingredientPanel.GetView(2).getObject());
            if (ingredientLabel.getTag() == null) {
                break;
            }
            String allergenQuery = "SELECT    Tab_Ingredienti_Allergeni.IDAllergene AS ID FROM         Tab_Ingredienti_Allergeni WHERE     Tab_Ingredienti_Allergeni.IDTab = "
                    + BA.NumberToString(BA.ObjectToLongNumber(ingredientLabel.getTag()))
                    + " GROUP BY Tab_Ingredienti_Allergeni.IDAllergene";
            SQL.CursorWrapper allergens = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery(allergenQuery));
            int lastAllergen = allergens.getRowCount() - 1;
            for (int allergenIndex = 0; allergenIndex <= lastAllergen; allergenIndex++) {
                allergens.setPosition(allergenIndex);
                // skip allergens that already have a tile
                int lastView = _panelallergeni.getNumberOfViews() - 1;
                // Only ViewGroup children are tiles. The header label is a TextView, so it is
                // skipped even though it sits in the same panel.
                for (int viewIndex = 0; viewIndex <= lastView; viewIndex++) {
                    ConcreteViewWrapper existing = _panelallergeni.GetView(viewIndex);
                    if (existing.getObjectOrNull() instanceof ViewGroup) {
                        if (allergens.GetString("ID").equals(BA.ObjectToString(existing.getTag()))) {
                            found = 1;
                            break;
                        }
                        found = 0;
                    }
                }
                // found keeps its last value when no tile is compared. It starts at 0, so the
                // first allergen always gets a tile.
                if (found == 0) {
                    PanelWrapper tile = new PanelWrapper();
                    tile.Initialize(ba, "BottAllergene");
                    LabelWrapper caption = new LabelWrapper();
                    caption.Initialize(ba, "");
                    ImageViewWrapper icon = new ImageViewWrapper();
                    icon.Initialize(ba, "");
                    ColorDrawable tileBackground = new ColorDrawable();
                    tileBackground.Initialize2(Colors.White, Common.DipToCurrent(15), Common.DipToCurrent(2),
                            Colors.ARGB(70, 60, 60, 60));
                    tile.setBackground(tileBackground.getObject());
                    tile.setTag(allergens.GetString("ID"));
                    caption.setTag(allergens.GetString("ID"));
                    icon.setTag(allergens.GetString("ID"));
                    caption.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL));
                    caption.setPadding(new int[]{0, 0, 0, 0});
                    caption.setTextSize(16.0F);
                    caption.setTypeface(TypefaceWrapper.DEFAULT);
                    caption.setText(BA.ObjectToCharSequence(utils._getdescelemento(ba,
                            allergens.GetLong("ID").longValue(), "Tab_Allergeni", backoffice._linguabackoffice)));
                    caption.setTextColor(Colors.White);
                    tile.BringToFront();
                    String imageQuery = "SELECT Percorso FROM Tab_Allergeni_Immagini WHERE IDTab = " + allergens.GetString("ID");
                    SQL.CursorWrapper images = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                            main_2._ssql.ExecQuery(imageQuery));
                    // An allergen with ID "0" gets no tile and does not advance tileCount.
                    if (!tile.getTag().equals("0")) {
                        // five tiles per row
                        if (tileCount % 5 == 0 && tileCount > 0) {
                            rowTop = (int) (rowTop + tileSizeDip + Common.DipToCurrent(10));
                            tileLeft = 0;
                        }
                        if (images.getRowCount() > 0) {
                            images.setPosition(0);
                            if (images.GetString("Percorso") != null) {
                                String imagePath = images.GetString("Percorso");
                                // _path keeps only the image path of the last tile that had one.
                                _path = imagePath;
                                // the stored path uses backslash separators
                                String fileName = imagePath.substring(imagePath.lastIndexOf("\\") + 1);
                                _panelallergeni.AddView(tile.getObject(), tileLeft, rowTop, tileSize, tileSize);
                                CanvasWrapper.BitmapWrapper bitmap = new CanvasWrapper.BitmapWrapper();
                                // An empty file name, or a file not found on disk, still adds the
                                // tile, just without an image.
                                if (!fileName.equals("")) {
                                    if (File.Exists(File.getDirDefaultExternal() + "/BackOffice/Tab_Allergeni_Immagini",
                                            fileName)) {
                                        bitmap.Initialize3(Common.LoadBitmapResize(File.getDirDefaultExternal()
                                                + "/BackOffice/Tab_Allergeni_Immagini", fileName, Common.DipToCurrent(100),
                                                Common.DipToCurrent(100), true).getObject());
                                        icon.SetBackgroundImageNew(bitmap.getObject());
                                    }
                                }
                                icon.setGravity(Gravity.FILL);
                                ColorDrawable captionBackground = new ColorDrawable();
                                captionBackground.Initialize2(Colors.ARGB(250, 50, 50, 50), Common.DipToCurrent(15),
                                        Common.DipToCurrent(0), Colors.RGB(50, 50, 50));
                                caption.setBackground(captionBackground.getObject());
                                tile.AddView(icon.getObject(), Common.DipToCurrent(25), Common.DipToCurrent(15),
                                        tileSize - Common.DipToCurrent(50), tileSize - Common.DipToCurrent(50));
                                // icon.getHeight() reads back the height just set, which is 115 -
                                // 50 = 65dip, so the caption starts at 85dip. The width leaves 5
                                // pixels (not dip) on each side.
                                tile.AddView(caption.getObject(), 5,
                                        icon.getHeight() + Common.DipToCurrent(20), tile.getWidth() - 10,
                                        Common.DipToCurrent(25));
                                tile.BringToFront();
                                icon.BringToFront();
                                caption.BringToFront();
                                icon.BringToFront();
                                tileLeft = tileLeft + tileSize + Common.DipToCurrent(10);
                            } else {
                                ColorDrawable iconBackground = new ColorDrawable();
                                iconBackground.Initialize2(Colors.ARGB(250, 50, 50, 50), 0, Common.DipToCurrent(0),
                                        Colors.RGB(50, 50, 50));
                                icon.setBackground(iconBackground.getObject());
                                _panelallergeni.AddView(tile.getObject(), tileLeft, rowTop, tileSize, tileSize);
                                ColorDrawable captionBackground = new ColorDrawable();
                                captionBackground.Initialize2(Colors.ARGB(250, 50, 50, 50), Common.DipToCurrent(15),
                                        Common.DipToCurrent(0), Colors.RGB(50, 50, 50));
                                caption.setBackground(captionBackground.getObject());
                                tile.AddView(icon.getObject(), Common.DipToCurrent(25), Common.DipToCurrent(15),
                                        tileSize - Common.DipToCurrent(50), tileSize - Common.DipToCurrent(50));
                                tile.AddView(caption.getObject(), 5,
                                        icon.getHeight() + Common.DipToCurrent(20), tile.getWidth() - 10,
                                        Common.DipToCurrent(25));
                                tile.BringToFront();
                                icon.BringToFront();
                                caption.BringToFront();
                                icon.BringToFront();
                                tileLeft = tileLeft + tileSize + Common.DipToCurrent(10);
                            }
                            tileCount++;
                        } else {
                            ColorDrawable iconBackground = new ColorDrawable();
                            iconBackground.Initialize2(Colors.ARGB(250, 50, 50, 50), 0, Common.DipToCurrent(0),
                                    Colors.RGB(50, 50, 50));
                            icon.setBackground(iconBackground.getObject());
                            _panelallergeni.AddView(tile.getObject(), tileLeft, rowTop, tileSize, tileSize);
                            ColorDrawable captionBackground = new ColorDrawable();
                            captionBackground.Initialize2(Colors.ARGB(250, 50, 50, 50), Common.DipToCurrent(15),
                                    Common.DipToCurrent(0), Colors.RGB(50, 50, 50));
                            caption.setBackground(captionBackground.getObject());
                            tile.AddView(icon.getObject(), Common.DipToCurrent(25), Common.DipToCurrent(15),
                                    tileSize - Common.DipToCurrent(50), tileSize - Common.DipToCurrent(50));
                            tile.AddView(caption.getObject(), 5, icon.getHeight() + Common.DipToCurrent(20),
                                    tile.getWidth() - 10, Common.DipToCurrent(25));
                            tile.BringToFront();
                            icon.BringToFront();
                            caption.BringToFront();
                            icon.BringToFront();
                            tileLeft = tileLeft + tileSize + Common.DipToCurrent(10);
                            tileCount++;
                        }
                    }
                    images.Close();
                }
            }
            allergens.Close();
        }
        // The height covers the last row only, so it grows with the row count. With six tiles,
        // rowTop is 175dip and the height is 290dip.
        _panelallergeni.setHeight((int) (rowTop + tileSizeDip));
        return "";
    }
    /**
     * When _apertoingr is false, this fills and shows a spinner of the company's non-obsolete
     * ingredients in the right half of _panelingredienti, 50dip down. Otherwise it empties and
     * hides that panel. _apertoingr is not changed here.
     */
    public String _disponiinserimentoingrediente() throws Exception {
        if (!_apertoingr) {
            _pnlinserisciingr.RemoveAllViews();
            SpinnerWrapper ingredientSpinner = new SpinnerWrapper();
            ingredientSpinner.Initialize(ba, "SV_InserisciIngr");
            _pnlinserisciingr.AddView(ingredientSpinner.getObject(), 0, 0, 0, 0);
            _pnlinserisciingr.setVisible(true);
            int height = Common.DipToCurrent(50);
            _pnlinserisciingr.SetLayout((int) (_panelingredienti.getWidth() / 2.0), height,
                    (int) (_panelingredienti.getWidth() / 2.0), height);
            ingredientSpinner.SetLayout(Common.DipToCurrent(3), Common.DipToCurrent(3),
                    (int) (_panelingredienti.getWidth() / 2.0 - Common.DipToCurrent(6)),
                    _panelingredienti.getHeight() - Common.DipToCurrent(6));
            _disegnaview_spinner(ingredientSpinner);
            ingredientSpinner.setEnabled(true);
            ingredientSpinner.setVisible(true);
            _pnlinserisciingr.BringToFront();
            _pnlinserisciingr.setColor(Colors.White);
            ColorDrawable border = new ColorDrawable();
            border.Initialize2(Colors.White, Common.DipToCurrent(5), Common.DipToCurrent(3), Colors.Red);
            _pnlinserisciingr.setBackground(border.getObject());
            // The LEFT JOIN and the IS NULL test keep ingredients that have no description in the
            // back-office language. Such rows fall back to another description below.
            SQL.CursorWrapper ingredients = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery("SELECT Tab_Ingredienti_Descrizioni.Descrizione as Descr, Tab_Ingredienti.ID as ID FROM Tab_Ingredienti LEFT JOIN Tab_Ingredienti_Descrizioni ON Tab_Ingredienti.ID = Tab_Ingredienti_Descrizioni.IDTab  AND (Tab_Ingredienti_Descrizioni.IDLingua = "
                    + BA.NumberToString(backoffice._linguabackoffice)
                    + " OR Tab_Ingredienti_Descrizioni.IDLingua IS NULL) WHERE Tab_Ingredienti.IDAzienda = "
                    + main_2._company_id
                    + " And Tab_Ingredienti.Obsoleto = 0 ORDER BY Tab_Ingredienti_Descrizioni.Descrizione, Tab_Ingredienti.ID "));
            // each entry pairs a spinner position with its ingredient ID
            _arraytaging = new long[ingredients.getRowCount()][];
            for (int row = 0; row < _arraytaging.length; row++) {
                _arraytaging[row] = new long[2];
            }
            int lastRow = ingredients.getRowCount() - 1;
            // Exactly one Add happens per row, so spinner index row maps to _arraytaging[row][1].
            // Adding or skipping items would break that lookup.
            for (int row = 0; row <= lastRow; row++) {
                ingredients.setPosition(row);
                long[] entry = _arraytaging[row];
                entry[0] = row;
                // The ID is parsed as a double and then truncated, so a text value such as "12.0"
                // still gives 12.
                entry[1] = (long) Double.parseDouble(ingredients.GetString("ID"));
                if (ingredients.GetString("Descr") != null && !ingredients.GetString("Descr").trim().equals("")) {
                    ingredientSpinner.Add(ingredients.GetString("Descr"));
                } else {
                    ingredientSpinner.Add(utils._getdescelemento(ba, ingredients.GetLong("ID"), "Listino",
                            backoffice._linguabackoffice));
                }
            }
            ingredientSpinner.setSelectedIndex(0);
            ingredients.Close();
            ingredientSpinner.BringToFront();
            // The scroll is set, events are pumped, and then it is set again. If the activity
            // pauses during DoEvents, the method returns before opening the spinner.
            _scrollelemento.setScrollPosition(_panelingredienti.getTop());
            Common.DoEvents();
            if (Common.IsPaused(ba, backoffice.getObject())) {
                return "";
            }
            _scrollelemento.setScrollPosition(_panelingredienti.getTop());
            Common.DoEvents();
            if (Common.IsPaused(ba, backoffice.getObject())) {
                return "";
            }
            _openspinner(ingredientSpinner);
        } else {
            _pnlinserisciingr.RemoveAllViews();
            _pnlinserisciingr.setVisible(false);
        }
        return "";
    }
    /**
     * This calls a Java method named inline_EditText_ChangeUnderlineColor on the activity context
     * by reflection. Renaming that method breaks this call, and the failure shows up only at run
     * time.
     */
    public String _edittext_changeunderlinecolor(EditTextWrapper editText, int color) throws Exception {
        JavaObject context = new JavaObject();
        context.InitializeContext(ba);
        context.RunMethod("inline_EditText_ChangeUnderlineColor", new Object[]{editText.getObject(), color});
        return "";
    }
    /**
     * This starts the resumable sub and returns at its first wait, not when the search is
     * finished.
     */
    public void _elaboraricerca() throws Exception {
        new ResumableSub_ElaboraRicerca(this).resume(ba, null);
    }
    /**
     * Despite the name, this returns once the resumable sub first waits. Deletion may still be in
     * progress when it returns.
     */
    public void _elimina_articolo_sincrono(long productId) throws Exception {
        new ResumableSub_Elimina_Articolo_Sincrono(this, productId).resume(ba, null);
    }
    // deletion is allowed only if the product appears in no sale, order or stock movement
    public boolean _eliminazioneammessa(long productId) throws Exception {
        String query = "SELECT Vendite_Det.IDProdotto AS IDProd FROM Vendite_Det WHERE Vendite_Det.IDProdotto = "
                + BA.NumberToString(productId) + " AND Vendite_Det.ID_Azienda = " + main_2._company_id
                + " UNION SELECT Vendite_Det_MenuFissi.IDProdotto AS IDProd FROM Vendite_Det_MenuFissi WHERE Vendite_Det_MenuFissi.IDProdotto = "
                + BA.NumberToString(productId) + " AND Vendite_Det_MenuFissi.ID_Azienda = " + main_2._company_id
                + " UNION SELECT Ordine_Det.ID_Prodotto AS IDProd FROM Ordine_Det WHERE Ordine_Det.ID_Prodotto = "
                + BA.NumberToString(productId)
                + " UNION SELECT Mov_Magazzino.IDProdotto AS IDProd FROM Mov_Magazzino WHERE Mov_Magazzino.IDProdotto = "
                + BA.NumberToString(productId) + " AND Mov_Magazzino.IDAzienda = " + main_2._company_id
                + " UNION SELECT Mag_Movimento.IDProdotto AS IDProd FROM Mag_Movimento WHERE Mag_Movimento.IDProdotto = "
                + BA.NumberToString(productId) + " AND Mag_Movimento.IDAzienda = " + main_2._company_id + " ";
        SQL.CursorWrapper usages = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery(query));
        // UNION removes duplicates, but only zero versus non-zero matters here.
        boolean allowed = usages.getRowCount() <= 0;
        usages.Close();
        return allowed;
    }
    /**
     * This returns the root panel, for whatever hosts this screen to add to its own layout.
     */
    public PanelWrapper _getview() throws Exception {
        return _panelmain;
    }
/**
 * Back-office article screen. It holds the views, lookup lists and list-item backgrounds that are
 * built once in _initialize.
 */
    /**
     * Creates all views and attaches them to _panelmain or _panelbottoni. It then loads
     * categories, VAT rates and printers for main_2._company_id, fills the category spinner and
     * builds the list-item background. It always returns an empty string.
     */
    public String _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        _panelmain.Initialize(this.ba, "PanelMain");
        _panelpdfviewer.Initialize(this.ba, "PanelPdfViewer");
        _panelbottoni.Initialize(this.ba, "PanelBottoni");
        _panelingredienti.Initialize(this.ba, "PanelIngredienti");
        _panelcontingr.Initialize(this.ba, "PanelContIngr");
        _panel_depositi.Initialize(this.ba, "");
        _panel_depositi_elementi.Initialize(this.ba, "");
        _panelallergeni.Initialize(this.ba, "PanelAllergeni");
        _pnlinserisciingr.Initialize(this.ba, "PnlInserisciIngr");
        _scrolllista.Initialize(this.ba, 100);
        _scrollelemento.Initialize(this.ba, 100);
        // Click listener on the inner panel of the list scroll view
        Reflection reflection = new Reflection();
        // The listener is set on the scroll view's inner panel rather than on the scroll view
        // itself, and it raises scrolllista_click.
        reflection.Target = _scrolllista.getPanel().getObject();
        reflection.SetOnClickListener(this.ba, "scrolllista_click");
        _btn_aggiungi.Initialize(this.ba, "Btn_Aggiungi");
        _btn_modificarapida.Initialize(this.ba, "Btn_ModificaRapida");
        _btn_salvamodificarapida.Initialize(this.ba, "Btn_SalvaModificaRapida");
        _btn_modifica.Initialize(this.ba, "Btn_Modifica");
        _btn_duplica.Initialize(this.ba, "Btn_Duplica");
        _btn_elimina.Initialize(this.ba, "Btn_Elimina");
        _btn_conferma.Initialize(this.ba, "Btn_Conferma");
        _btn_annulla.Initialize(this.ba, "Btn_Annulla");
        _spn_catricerca.Initialize(this.ba, "Spn_CatRicerca");
        _btn_stampapdf.Initialize(this.ba, "Btn_Stamp7aPDF");
        _btn_salvapdf.Initialize(this.ba, "Btn_SalvaPDF");
        _btn_annullapdf.Initialize(this.ba, "Btn_AnnullaPDF");
        _panelintestazione.Initialize(this.ba, "panelIntestazione");
        _btn_ricerca.Initialize(this.ba, "Btn_Ricerca");
        _txt_ricerca.Initialize(this.ba, "Txt_Ricerca");
        _txt_ricerca.setSingleLine(true);
        // The timer is created disabled. While enabled, it raises Tmr_Ricerca every 500 ms.
        _tmr_ricerca.Initialize(this.ba, "Tmr_Ricerca", 500L);
        _tmr_ricerca.setEnabled(false);
        _btn_applicatopfiltro.Initialize(this.ba, "Btn_ApplicaTopFiltro");
        _txt_topfiltro.Initialize(this.ba, "Txt_TopFiltro");
        _lbl_topfiltro.Initialize(this.ba, "Lbl_TopFiltro");
        _txt_topfiltro.setSingleLine(true);
        // Views are added at zero size and show nothing until they are given a position and size.
        _panelmain.AddView(_btn_aggiungi.getObject(), 0, 0, 0, 0);
        _panelmain.AddView(_btn_modificarapida.getObject(), 0, 0, 0, 0);
        _panelmain.AddView(_btn_salvamodificarapida.getObject(), 0, 0, 0, 0);
        _panelmain.AddView(_panelpdfviewer.getObject(), 0, 0, 0, 0);
        _panelmain.AddView(_panelbottoni.getObject(), 0, 0, 0, 0);
        _panelmain.AddView(_btn_modifica.getObject(), 0, 0, 0, 0);
        _panelmain.AddView(_btn_duplica.getObject(), 0, 0, 0, 0);
        _panelmain.AddView(_btn_elimina.getObject(), 0, 0, 0, 0);
        _panelmain.AddView(_btn_conferma.getObject(), 0, 0, 0, 0);
        _panelmain.AddView(_btn_annulla.getObject(), 0, 0, 0, 0);
        _panelmain.AddView(_spn_catricerca.getObject(), 0, 0, 0, 0);
        _panelmain.AddView(_btn_applicatopfiltro.getObject(), 0, 0, 0, 0);
        _panelmain.AddView(_txt_topfiltro.getObject(), 0, 0, 0, 0);
        _panelbottoni.AddView(_btn_salvapdf.getObject(), 0, 0, 0, 0);
        _panelbottoni.AddView(_btn_stampapdf.getObject(), 0, 0, 0, 0);
        _panelbottoni.AddView(_btn_annullapdf.getObject(), 0, 0, 0, 0);

        // PDF buttons
        _btn_salvapdf.setText(BA.ObjectToCharSequence("SALVA PDF"));
        _btn_salvapdf.setColor(Colors.RGB(59, 89, 152));
        // White text on the RGB(59, 89, 152) fill, which is the same blue used as text colour on
        // the icon buttons.
        _btn_salvapdf.setTextColor(Colors.White);
        _btn_salvapdf.setTextSize(20.0F);
        // Zero padding lets the text use the whole button area.
        _btn_salvapdf.setPadding(new int[]{0, 0, 0, 0});
        _btn_stampapdf.setText(BA.ObjectToCharSequence("STAMPA PDF"));
        _btn_stampapdf.setColor(Colors.RGB(59, 89, 152));
        _btn_stampapdf.setTextColor(Colors.White);
        _btn_stampapdf.setTextSize(20.0F);
        _btn_stampapdf.setPadding(new int[]{0, 0, 0, 0});
        _btn_annullapdf.setText(BA.ObjectToCharSequence("ANNULLA PDF"));
        _btn_annullapdf.setColor(Colors.RGB(59, 89, 152));
        _btn_annullapdf.setTextColor(Colors.White);
        _btn_annullapdf.setTextSize(20.0F);
        _btn_annullapdf.setPadding(new int[]{0, 0, 0, 0});

        // Icon buttons (Material Icons / FontAwesome glyphs)
        _btn_aggiungi.setTypeface(TypefaceWrapper.getMATERIALICONS());
        // The character code only means something in the typeface set just above, so changing one
        // without the other changes the icon.
        _btn_aggiungi.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(57669))));
        _btn_aggiungi.setTextColor(Colors.RGB(59, 89, 152));
        _btn_aggiungi.setColor(Colors.White);
        _btn_aggiungi.setTextSize(50.0F);
        _btn_aggiungi.setPadding(new int[]{0, 0, 0, 0});
        _btn_modificarapida.setTypeface(TypefaceWrapper.getFONTAWESOME());
        _btn_modificarapida.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(61508))));
        _btn_modificarapida.setTextColor(Colors.RGB(59, 89, 152));
        _btn_modificarapida.setColor(Colors.White);
        _btn_modificarapida.setTextSize(40.0F);
        _btn_modificarapida.setPadding(new int[]{0, 0, 0, 0});
        _btn_modificarapida.setVisible(true);
        _btn_salvamodificarapida.setTypeface(TypefaceWrapper.getMATERIALICONS());
        _btn_salvamodificarapida.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(57697))));
        _btn_salvamodificarapida.setTextColor(Colors.RGB(59, 89, 152));
        _btn_salvamodificarapida.setColor(Colors.White);
        _btn_salvamodificarapida.setTextSize(40.0F);
        _btn_salvamodificarapida.setPadding(new int[]{0, 0, 0, 0});
        _btn_salvamodificarapida.setVisible(false);
        _btn_modifica.setTypeface(TypefaceWrapper.getMATERIALICONS());
        _btn_modifica.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(57940))));
        _btn_modifica.setTextColor(Colors.RGB(59, 89, 152));
        _btn_modifica.setColor(Colors.White);
        _btn_modifica.setTextSize(40.0F);
        _btn_modifica.setPadding(new int[]{0, 0, 0, 0});
        _btn_duplica.setTypeface(TypefaceWrapper.getMATERIALICONS());
        _btn_duplica.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(57404))));
        _btn_duplica.setTextColor(Colors.RGB(59, 89, 152));
        _btn_duplica.setColor(Colors.White);
        _btn_duplica.setTextSize(40.0F);
        _btn_duplica.setPadding(new int[]{0, 0, 0, 0});
        _btn_elimina.setTypeface(TypefaceWrapper.getMATERIALICONS());
        _btn_elimina.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(59506))));
        _btn_elimina.setTextColor(Colors.RGB(59, 89, 152));
        _btn_elimina.setColor(Colors.White);
        _btn_elimina.setTextSize(40.0F);
        _btn_elimina.setPadding(new int[]{0, 0, 0, 0});
        _btn_conferma.setTypeface(TypefaceWrapper.getMATERIALICONS());
        _btn_conferma.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(57697))));
        _btn_conferma.setTextColor(Colors.RGB(59, 89, 152));
        _btn_conferma.setColor(Colors.White);
        _btn_conferma.setTextSize(40.0F);
        _btn_conferma.setPadding(new int[]{0, 0, 0, 0});
        _btn_annulla.setTypeface(TypefaceWrapper.getMATERIALICONS());
        _btn_annulla.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(57676))));
        _btn_annulla.setTextColor(Colors.RGB(59, 89, 152));
        _btn_annulla.setColor(Colors.White);
        _btn_annulla.setTextSize(40.0F);
        _btn_annulla.setPadding(new int[]{0, 0, 0, 0});
        // At start only _btn_aggiungi and _btn_modificarapida are visible among the icon buttons.
        // _btn_salvamodificarapida, _btn_modifica, _btn_duplica, _btn_elimina, _btn_conferma and
        // _btn_annulla start hidden.
        _btn_modifica.setVisible(false);
        _btn_duplica.setVisible(false);
        _btn_elimina.setVisible(false);
        _btn_conferma.setVisible(false);
        _btn_annulla.setVisible(false);
        _panelmain.AddView(_panelintestazione.getObject(), 0, 0, 0, 0);
        _panelmain.AddView(_btn_ricerca.getObject(), 0, 0, 0, 0);
        _panelmain.AddView(_txt_ricerca.getObject(), 0, 0, 0, 0);
        _panelmain.AddView(_scrolllista.getObject(), 0, 0, 0, 0);
        _panelmain.AddView(_scrollelemento.getObject(), 0, 0, 0, 0);
        // These collections must be initialized before the loads below add to them.
        _listcategoria.Initialize();
        _listiva.Initialize();
        _liststampante.Initialize();
        _mapcat.Initialize();
        _lstcat.Initialize();

        // Categories, described in the back-office language
        SQL.CursorWrapper cursorCategorie = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT Tab_Categorie_Descrizioni.Descrizione AS DESC, Tab_Categorie.ID AS ID FROM Tab_Categorie LEFT JOIN Tab_Categorie_Descrizioni ON Tab_Categorie.ID = Tab_Categorie_Descrizioni.IDTab And (Tab_Categorie_Descrizioni.IDLingua = "
                + BA.NumberToString(backoffice._linguabackoffice)
                + " Or Tab_Categorie_Descrizioni.IDLingua Is Null)WHERE Tab_Categorie.Obsoleto = '0' AND Tab_Categorie.IDAzienda = "
                + main_2._company_id + " ORDER BY Tab_Categorie.ID "));
        // The row count minus one is an inclusive bound. An empty result gives -1, and the loop
        // body never runs.
        int lastCategoria = cursorCategorie.getRowCount() - 1;
        for (int row = 0; row <= lastCategoria; row++) {
            cursorCategorie.setPosition(row);
            if (cursorCategorie.GetString("DESC") != null) {
                // ID is read as a string for the map key and as a long for _lstcat, from the same
                // row.
                _mapcat.Put(cursorCategorie.GetString("ID"), cursorCategorie.GetString("DESC"));
                _lstcat.Add(cursorCategorie.GetLong("ID"));
                // These three collections grow together, so index i of _listcategoria and index i
                // of _lstcat name the same category. _mapcat is keyed by the ID as a string, while
                // _lstcat holds the same ID as a long.
                _listcategoria.Add(cursorCategorie.GetString("DESC"));
            } else {
                // No description in the back-office language: fall back to the app language
                String query = "SELECT Tab_Categorie_Descrizioni.Descrizione AS DESC, Tab_Categorie.ID AS ID FROM Tab_Categorie INNER JOIN Tab_Categorie_Descrizioni ON Tab_Categorie.ID = Tab_Categorie_Descrizioni.IDTab  AND (Tab_Categorie_Descrizioni.IDLingua = "
                        + BA.NumberToString(backoffice._linguaapp)
                        + " OR Tab_Categorie_Descrizioni.IDLingua IS NULL) WHERE  Tab_Categorie.IDAzienda = "
                        + main_2._company_id + " AND Tab_Categorie.ID = " + cursorCategorie.GetString("ID")
                        + " ORDER BY Tab_Categorie.ID ";
                Common.LogImpl("423134408", query, 0);
                SQL.CursorWrapper cursorDescrizione = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                        main_2._ssql.ExecQuery(query));
                // Only the first matching row is used. A category with no description in either
                // language is left out of all three lists, so it never reaches the spinner.
                if (cursorDescrizione.getRowCount() > 0) {
                    cursorDescrizione.setPosition(0);
                    if (cursorDescrizione.GetString("DESC") != null) {
                        // The ID still comes from the outer cursor, and only the description comes
                        // from the fallback query.
                        _mapcat.Put(cursorCategorie.GetString("ID"), cursorDescrizione.GetString("DESC"));
                        _lstcat.Add(cursorCategorie.GetLong("ID"));
                        _listcategoria.Add(cursorDescrizione.GetString("DESC"));
                    }
                }
                // Each fallback cursor is closed inside the loop, so none stays open across
                // categories.
                cursorDescrizione.Close();
            }
        }
        cursorCategorie.Close();

        // VAT rates
        SQL.CursorWrapper cursorIva = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT Tab_IVA_Descrizioni.Descrizione AS DESC, Tab_IVA.ID AS ID FROM Tab_IVA INNER JOIN Tab_IVA_Descrizioni ON Tab_IVA.ID = Tab_IVA_Descrizioni.IDTab WHERE Tab_IVA.Obsoleto = '0' AND Tab_IVA.IDAzienda = "
                + main_2._company_id + " ORDER BY Tab_IVA.ID "));
        // Only descriptions are kept, and rows with a null description are skipped. A position in
        // _listiva can therefore drift from the row order and carries no VAT ID.
        int lastIva = cursorIva.getRowCount() - 1;
        for (int row = 0; row <= lastIva; row++) {
            cursorIva.setPosition(row);
            if (cursorIva.GetString("DESC") != null) {
                _listiva.Add(cursorIva.GetString("DESC"));
            }
        }
        cursorIva.Close();

        // Printers, with an empty first entry
        SQL.CursorWrapper cursorStampanti = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT Tab_Stampanti.Alias AS DESC, Tab_Stampanti_Descrizioni.IDTab AS ID FROM Tab_Stampanti INNER JOIN Tab_Stampanti_Descrizioni ON Tab_Stampanti.ID = Tab_Stampanti_Descrizioni.IDTab WHERE Tab_Stampanti.Obsoleto = '0' AND Tab_Stampanti.IDAzienda = "
                + main_2._company_id + " ORDER BY Tab_Stampanti.ID "));
        // This empty first entry shifts every printer by one. The first printer read lands at
        // index 1, and index 0 always holds the empty string.
        _liststampante.Add("");
        int lastStampante = cursorStampanti.getRowCount() - 1;
        for (int row = 0; row <= lastStampante; row++) {
            cursorStampanti.setPosition(row);
            if (cursorStampanti.GetString("DESC") != null) {
                _liststampante.Add(cursorStampanti.GetString("DESC"));
            }
        }
        cursorStampanti.Close();

        // The placeholder takes spinner position 0, so spinner position p matches _lstcat entry p
        // - 1. For example, position 3 is _lstcat index 2, and position 0 matches no category.
        _spn_catricerca.Add(utils._traduciparole(this.ba, "- Filtra per categoria -", backoffice._linguabackoffice));
        _spn_catricerca.AddAll(_listcategoria);
        _spn_catricerca.setColor(Colors.White);
        _spn_catricerca.setTextColor(Colors.Black);
        _spn_catricerca.setDropdownBackgroundColor(Colors.White);
        _spn_catricerca.setDropdownTextColor(Colors.Black);
        _btn_applicatopfiltro.setTypeface(TypefaceWrapper.getFONTAWESOME());
        _btn_applicatopfiltro.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(61442))));
        _btn_applicatopfiltro.setTextSize(30.0F);
        _btn_applicatopfiltro.setTextColor(Colors.RGB(59, 89, 152));
        _btn_applicatopfiltro.setColor(Colors.White);
        _txt_topfiltro.setText(BA.ObjectToCharSequence("20"));
        _txt_topfiltro.setColor(Colors.White);
        _txt_topfiltro.setTextColor(Colors.Black);
        // Numbers only, so the default of 20 can only be replaced by digits.
        _txt_topfiltro.setInputType(EditTextWrapper.INPUT_TYPE_NUMBERS);
        _lbl_topfiltro.setText(BA.ObjectToCharSequence("Top"));
        _lbl_topfiltro.setTextSize(10.0F);
        _lbl_topfiltro.setTextColor(Colors.Black);
        _lbl_topfiltro.BringToFront();

        // Item background: white with a light gray bottom line
        PanelWrapper backgroundPanel = new PanelWrapper();
        backgroundPanel.Initialize(this.ba, "");
        backgroundPanel.SetLayout(0, 0, Common.DipToCurrent(200), Common.DipToCurrent(50));
        backgroundPanel.setColor(Colors.White);
        CanvasWrapper canvas = new CanvasWrapper();
        canvas.Initialize(backgroundPanel.getObject());
        // The line runs along y = height, which is the bottom edge. On the 200x50 dip panel it
        // goes from (0, 50dip) to (200dip, 50dip). The 2 dip stroke is centred on that edge, so
        // about 1 dip of it falls inside the panel.
        canvas.DrawLine(0.0F, backgroundPanel.getHeight(), backgroundPanel.getWidth(), backgroundPanel.getHeight(), Colors.LightGray, Common.DipToCurrent(2));
        // All three references take the background of the same panel, after the line has been
        // drawn on it.
        _referencebackground_item = backgroundPanel.getBackground();
        _referencebackground_item2 = backgroundPanel.getBackground();
        _referencebackground_item3 = backgroundPanel.getBackground();
        return "";
    }
	public String _itemlista_click() throws Exception {
		// While quick edit is on, tapping a row changes neither the selection nor the detail and
		// returns "true".
		if (_modificarapida == false) {
			anywheresoftware.b4a.objects.PanelWrapper _panel = new anywheresoftware.b4a.objects.PanelWrapper();
			// The sender is the tapped list row; its tag must hold the numeric id of the element
			// to load.
			_panel = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(
					new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup) Common.Sender(ba));

			{
				final int step13 = 1;
				final int limit13 = (int) (_scrolllista.getPanel().getNumberOfViews() - 1);

				// Every row is reset to the normal background before the tapped one gets the
				// highlight colour, so only one row looks selected. An empty list skips the loop.
				for (int _i = (int) (0); (step13 > 0 && _i <= limit13) || (step13 < 0 && _i >= limit13); _i = ((int) (0
						+ _i + step13))) {
					anywheresoftware.b4a.objects.PanelWrapper _panelcontroll = new anywheresoftware.b4a.objects.PanelWrapper();

					_panelcontroll = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(
							new anywheresoftware.b4a.objects.PanelWrapper(),
							(android.view.ViewGroup) (_scrolllista.getPanel().GetView((int) (_i)).getObject()));

					_panelcontroll.setBackground((android.graphics.drawable.Drawable) (_referencebackground_item));

				}
			}
			;

			anywheresoftware.b4a.objects.drawable.ColorDrawable _c = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
			_c.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB(235, 230, 225),
					anywheresoftware.b4a.keywords.Common.DipToCurrent(0));

			_panel.setBackground((android.graphics.drawable.Drawable) (_c.getObject()));

			_caricaelemento((long) (anywheresoftware.b4a.BA.ObjectToLongNumber(_panel.getTag())));

			_isvisibleelemento = true;

			_lastpanelclick = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_panel.getTag()));

			// DoEvents lets the UI draw the new highlight and detail before returning.
			anywheresoftware.b4a.keywords.Common.DoEvents();

			anywheresoftware.b4a.keywords.Common.IsPaused(ba, backoffice.getObject());

		} else {
			return BA.ObjectToString(true);
		}
		return "";
	}
	public String _itemlista_longclick() throws Exception {
		anywheresoftware.b4a.objects.PanelWrapper _panel = new anywheresoftware.b4a.objects.PanelWrapper();
		_panel = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(
				new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup) Common.Sender(ba));

		_caricamenucontestualeriga((anywheresoftware.b4a.objects.PanelWrapper) (_panel));

		return "";
	}
	/**
	 * Same selection as a row tap, but driven by an id and row given by the caller.
	 */
	public String _itemlistaclick(long _idriga, anywheresoftware.b4a.objects.PanelWrapper _panel)
			throws Exception {
		anywheresoftware.b4a.objects.PanelWrapper _paneltemp = new anywheresoftware.b4a.objects.PanelWrapper();

		if (_modificarapida == false) {
			if (true) {
				final int step5 = 1;
				final int limit5 = (int) (_scrolllista.getPanel().getNumberOfViews() - 1);

				for (int _i = (int) (0); (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int) (0
						+ _i + step5))) {
					anywheresoftware.b4a.objects.PanelWrapper _panelcontroll = new anywheresoftware.b4a.objects.PanelWrapper();

					_panelcontroll = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(
							new anywheresoftware.b4a.objects.PanelWrapper(),
							(android.view.ViewGroup) (_scrolllista.getPanel().GetView((int) (_i)).getObject()));

					_panelcontroll.setBackground((android.graphics.drawable.Drawable) (_referencebackground_item));

					// Rows match by text, so a row is highlighted only when its tag renders as the
					// same integer text as the id.
					if (BA.ObjectToString(_panelcontroll.getTag())
							.equals(BA.NumberToString((long) (_idriga)))) {
						anywheresoftware.b4a.objects.drawable.ColorDrawable _c = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
						_c.Initialize((int) (anywheresoftware.b4a.keywords.Common.Colors.RGB(235, 230, 225)),
								(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent(0)));

						_panelcontroll.setBackground((android.graphics.drawable.Drawable) (_c.getObject()));
					}

				}
			}
			;

			anywheresoftware.b4a.objects.drawable.ColorDrawable _c = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
			_c.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB(235, 230, 225),
					anywheresoftware.b4a.keywords.Common.DipToCurrent(0));

			_panel.setBackground((android.graphics.drawable.Drawable) (_c.getObject()));

			_caricaelemento((long) _idriga);

			_isvisibleelemento = true;

			_lastpanelclick = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_panel.getTag()));

			anywheresoftware.b4a.keywords.Common.DoEvents();

			anywheresoftware.b4a.keywords.Common.IsPaused(ba, backoffice.getObject());

		} else {
			return BA.ObjectToString(true);
		}
		return "";
	}
	public String _itemlistamenu_click() throws Exception {
		anywheresoftware.b4a.objects.LabelWrapper _labelmenu = new anywheresoftware.b4a.objects.LabelWrapper();
		anywheresoftware.b4a.objects.PanelWrapper _panel = new anywheresoftware.b4a.objects.PanelWrapper();

		_labelmenu = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(
				new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView) Common.Sender(ba));

		// The menu label sits inside its row, so the parent is the row the context menu acts on.
		_panel = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(
				new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup) _labelmenu.getParent());

		_caricamenucontestualeriga((anywheresoftware.b4a.objects.PanelWrapper) (_panel));

		return "";
	}
	public String _lbl_aggiungiingrclick(long _id) throws Exception {
		anywheresoftware.b4a.objects.PanelWrapper _panelcontr = new anywheresoftware.b4a.objects.PanelWrapper();

		anywheresoftware.b4a.objects.LabelWrapper _lbl_nr = new anywheresoftware.b4a.objects.LabelWrapper();
		anywheresoftware.b4a.objects.LabelWrapper _lbl_descriz = new anywheresoftware.b4a.objects.LabelWrapper();
		anywheresoftware.b4a.objects.EditTextWrapper _txt_consum = new anywheresoftware.b4a.objects.EditTextWrapper();

		double _options = anywheresoftware.b4a.keywords.Common.DipToCurrent(50);
		anywheresoftware.b4a.objects.ConcreteViewWrapper _cll = new anywheresoftware.b4a.objects.ConcreteViewWrapper();

		double _btn_l = 0;

		if (_panelcontingr.getNumberOfViews() == 0) {
			_btn_l = 0;
		} else {
			// The new row goes under the lowest bottom among the children, not at count × 50dip, so it
			// stays correct when earlier rows were moved.
			for (int _k = 0; _k < _panelcontingr.getNumberOfViews(); _k++) {
				_cll = (anywheresoftware.b4a.objects.ConcreteViewWrapper) (_panelcontingr.GetView(_k));
				_btn_l = anywheresoftware.b4a.keywords.Common.Max(_btn_l, _cll.getTop() + _cll.getHeight());
			}
		}

		// Adding a row grows the whole detail layout in a chain. The container grows by 50dip. The
		// ingredients panel ends 50dip below the container. Allergens start 50dip below that. The
		// scroll content ends 100dip past allergens. Changing one step without the later ones
		// leaves panels overlapping.
		_panelcontingr.setHeight((int) (_panelcontingr.getHeight() + (anywheresoftware.b4a.keywords.Common
				.DipToCurrent(50))));

		_panelingredienti.setHeight((int) ((_panelcontingr.getTop() + _panelcontingr.getHeight())
				+ (anywheresoftware.b4a.keywords.Common.DipToCurrent(50))));

		_panelallergeni
				.setTop((int) ((_panelingredienti.getTop() + _panelingredienti.getHeight()) + anywheresoftware.b4a.keywords.Common.DipToCurrent(50)));

		_scrollelemento.getPanel().setHeight(
				(int) ((_panelallergeni.getTop() + _panelallergeni.getHeight()) + anywheresoftware.b4a.keywords.Common.DipToCurrent(100)));

		// The scroll position is set twice with DoEvents between, so the new content height is
		// laid out before the final scroll to the ingredients panel applies.
		_scrollelemento.setScrollPosition((int) ((_panelingredienti.getTop())));

		anywheresoftware.b4a.keywords.Common.DoEvents();

		_scrollelemento.setScrollPosition((int) ((_panelingredienti.getTop())));

		anywheresoftware.b4a.keywords.Common.DoEvents();

		_panelcontr.Initialize(ba, "PanelElement");

		if (_panelcontingr.getNumberOfViews() > 0) {
			anywheresoftware.b4a.objects.PanelWrapper _panelctrl = new anywheresoftware.b4a.objects.PanelWrapper();
			double _maxtag = 0;
			for (int _k = 0; _k < _panelcontingr.getNumberOfViews(); _k++) {
				_panelctrl = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(
						new anywheresoftware.b4a.objects.PanelWrapper(),
						(android.view.ViewGroup) (_panelcontingr.GetView(_k).getObject()));
				_maxtag = anywheresoftware.b4a.keywords.Common.Max(_maxtag, anywheresoftware.b4a.BA.ObjectToNumber(_panelctrl.getTag()));
			}

			// The row tag is the highest row tag plus one (1 for the first row). It is the row's
			// order number used by dragging and by the number label.
			_panelcontr.setTag(_maxtag + 1.0);
		} else {
			_panelcontr.setTag((int) (1));
		}
		_panelcontingr.AddView((android.view.View) (_panelcontr.getObject()), (int) (0), (int) (0), (int) (0),
				(int) (0));

		_panelcontr.SetLayout((int) (0), (int) (_btn_l), (int) (_panelmain.getWidth()), (int) (_options));

		// This field is overwritten for every added row, so it only refers to the latest row's
		// delete label. Taps reach the right row through Sender.
		_lbl_cestino.Initialize(ba, "Lbl_Cestino");
		_panelcontr.AddView((android.view.View) (_lbl_cestino.getObject()), (int) (0), (int) (0), (int) (0),
				(int) (0));

		// The delete icon is inset 3dip on every side, so a 50dip row gives a 44dip square; the
		// bitmap is loaded at the same size.
		_lbl_cestino.SetLayout((int) (anywheresoftware.b4a.keywords.Common.DipToCurrent(3)),
				(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent(3)),
				(int) (_options - (anywheresoftware.b4a.keywords.Common.DipToCurrent(6))),
				(int) (_options - (anywheresoftware.b4a.keywords.Common.DipToCurrent(6))));

		_lbl_cestino.SetBackgroundImageNew(
				(android.graphics.Bitmap) (anywheresoftware.b4a.keywords.Common
						.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(), "elimina_medium.png",
								(int) (_options - (anywheresoftware.b4a.keywords.Common.DipToCurrent(6))),
								(int) (_options - (anywheresoftware.b4a.keywords.Common.DipToCurrent(6))), true))
						.getObject());

		_lbl_nr.Initialize(ba, "");
		_panelcontr.AddView((android.view.View) (_lbl_nr.getObject()), (int) (0), (int) (0), (int) (0), (int) (0));

		// The child count already includes the row added above, so the number label shows the new
		// row's 1-based position.
		_disegnaview_label2(_lbl_nr, (int) (anywheresoftware.b4a.keywords.Common.Colors.White),
				BA.NumberToString(_panelcontingr.getNumberOfViews()));

		_lbl_nr.setTextColor((int) (anywheresoftware.b4a.keywords.Common.Colors.RGB(59, 89, 152)));

		if (_panelcontingr.getNumberOfViews() > 0) {
			_lbl_nr.setTag(_panelcontr.getTag());
		} else {
			_lbl_nr.setTag((int) (1));
		}
		_lbl_nr.setGravity((int) (anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,
				anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL)));

		// Columns take the ingredients panel width W after the 50dip delete icon: number W/6,
		// description W/2, consumption W/3 minus 50dip. With W = 600 px and 50dip = 50 px, they
		// span 50–150, 150–450 and 450–600, ending exactly at W.
		_lbl_nr.SetLayout((int) (_options), (int) (0), (int) ((double) (0 + _panelingredienti.getWidth()) / (double) 6),
				(int) (_options));

		_lbl_nr.setBackground((android.graphics.drawable.Drawable) (_referencebackground_item2));

		_lbl_nr.setPadding(new int[] { (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent(10)), (int) (0),
				(int) (0), (int) (0) });

		_lbl_descriz.Initialize(ba, "Lbl_Descriz");
		_panelcontr.AddView((android.view.View) (_lbl_descriz.getObject()), 0, 0, 0, 0);

		_disegnaview_label(_lbl_descriz, anywheresoftware.b4a.keywords.Common.Colors.White);

		_lbl_descriz.setTextColor((int) (anywheresoftware.b4a.keywords.Common.Colors.RGB(59, 89, 152)));

		_lbl_descriz.SetLayout(
				(int) (((double) (0 + _panelingredienti.getWidth()) / (double) 6) + _options),
				0, (int) ((double) (0 + _panelingredienti.getWidth()) / (double) 2), (int) (_options));

		_lbl_descriz.setBackground((android.graphics.drawable.Drawable) (_referencebackground_item3));

		_lbl_descriz.setPadding(new int[] { (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent(10)), (int) (0),
				(int) (0), (int) (0) });

		anywheresoftware.b4a.sql.SQL.CursorWrapper _clcampi = new anywheresoftware.b4a.sql.SQL.CursorWrapper();

		// The description comes in the back-office language, falling back to the ingredient alias
		// when no translation exists. Only non-obsolete ingredients of the current company match.
		_clcampi.setObject((android.database.Cursor) (main_2._ssql.ExecQuery(
				"SELECT CASE WHEN Tab_Ingredienti_Descrizioni.Descrizione IS NULL THEN Tab_Ingredienti.Alias ELSE Tab_Ingredienti_Descrizioni.Descrizione END "
						+ " as Descr, Tab_Ingredienti.ID as ID FROM Tab_Ingredienti "
						+ "LEFT JOIN Tab_Ingredienti_Descrizioni ON Tab_Ingredienti.ID = Tab_Ingredienti_Descrizioni.IDTab and Tab_Ingredienti_Descrizioni.IDLingua = "
						+ BA.NumberToString(backoffice._linguabackoffice) + " " + "WHERE Tab_Ingredienti.IDAzienda = "
						+ main_2._company_id + " And Tab_Ingredienti.Obsoleto = 0 AND  Tab_Ingredienti.ID = "
						+ BA.NumberToString(_id) + " ")));
		// If the ingredient is not found, the description label stays empty and untagged.
		if (_clcampi.getRowCount() > 0) {
			_clcampi.setPosition((int) (0));

			_lbl_descriz.setText(BA.ObjectToCharSequence(_clcampi.GetString("Descr")));
			_lbl_descriz.setTag(_clcampi.GetString("ID"));
		}
		_clcampi.Close();

		_txt_consum.Initialize(ba, "Txt_Consum");
		_panelcontr.AddView((android.view.View) (_txt_consum.getObject()), 0, 0, 0, 0);

		_disegnaview_edittext(_txt_consum);

		// Consumption starts at "0.0" so the field always holds a parseable number.
		_txt_consum.setText(BA.ObjectToCharSequence("0.0"));
		_txt_consum.setTextColor((int) (anywheresoftware.b4a.keywords.Common.Colors.RGB(59, 89, 152)));

		_txt_consum.setGravity((int) (anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,
				anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL)));

		_txt_consum.SetLayout(
				(int) ((double) (0 + _panelingredienti.getWidth()) / (double) 6 + (double) (0 + _panelingredienti
						.getWidth()) / (double) 2 + _options),
				(int) (0),
				(int) ((double) (0 + _panelingredienti.getWidth()) / (double) 3 - _options), (int) (_options));

		_txt_consum.setBackground((android.graphics.drawable.Drawable) (_referencebackground_item2));

		// signed decimal number input
		_txt_consum.setInputType((int) (12290));

		_panelcontr.setBackground((android.graphics.drawable.Drawable) (_referencebackground_item));

		return "";
	}
	public String _lbl_cestino_click() throws Exception {
		anywheresoftware.b4a.objects.LabelWrapper _lab = new anywheresoftware.b4a.objects.LabelWrapper();
		anywheresoftware.b4a.objects.PanelWrapper _panelroot = new anywheresoftware.b4a.objects.PanelWrapper();
		anywheresoftware.b4a.objects.LabelWrapper _lab_num = new anywheresoftware.b4a.objects.LabelWrapper();

		_lab = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(
				new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView) Common.Sender(ba));

		_panelroot = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(
				new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup) _lab.getParent());

		// The whole row holding the tapped delete label is removed from the ingredient container.
		_panelroot.RemoveView();

		_lab_num = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(
				new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView) (_panelroot
						.GetView((int) (1)).getObject()));

		_riposiziona();

		// This uses the ingredients panel height before it is recomputed just below. The following
		// heights derive from the container as _riposiziona leaves it, so _riposiziona must run
		// first.
		_panelmain.setHeight((int) ((_panelingredienti.getTop()) + (_panelingredienti.getHeight() * 3)));

		_panelingredienti
				.setHeight((int) ((_panelcontingr.getTop() + _panelcontingr.getHeight())
						+ (anywheresoftware.b4a.keywords.Common.DipToCurrent(50))));

		_panelallergeni
				.setTop((int) ((_panelingredienti.getTop() + _panelingredienti.getHeight()) + anywheresoftware.b4a.keywords.Common.DipToCurrent(50)));

		_scrollelemento.getPanel().setHeight(
				(int) ((_panelallergeni.getTop() + _panelallergeni.getHeight()) + anywheresoftware.b4a.keywords.Common.DipToCurrent(100)));
		return "";
	}
	public String _openspinner(anywheresoftware.b4a.objects.SpinnerWrapper _spin) throws Exception {
		anywheresoftware.b4a.agraham.reflection.Reflection _r = new anywheresoftware.b4a.agraham.reflection.Reflection();
		_r.Target = (Object) (_spin.getObject());

		// Reflection triggers the spinner's own click, which opens its dropdown without a user
		// tap.
		_r.RunMethod("performClick");

		anywheresoftware.b4a.keywords.Common.DoEvents();
		return "";
	}
	public String _panelelement_touch(int _action, float _x, float _y) throws Exception {
		anywheresoftware.b4a.objects.PanelWrapper _panelclicked = new anywheresoftware.b4a.objects.PanelWrapper();
		anywheresoftware.b4a.objects.PanelWrapper _panelcontroll = new anywheresoftware.b4a.objects.PanelWrapper();

		int _idrig = 0;

		int _i = 0;
		anywheresoftware.b4a.objects.LabelWrapper _lbl_descr = new anywheresoftware.b4a.objects.LabelWrapper();
		anywheresoftware.b4a.objects.LabelWrapper _lbl_cont = new anywheresoftware.b4a.objects.LabelWrapper();

		_panelclicked = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(
				new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup) Common.Sender(ba));

		// While reordering, the ingredient container and the detail scroll view are told not to
		// intercept touches, so the scroll view cannot take over a vertical drag.
		if (_muoviingr == true) {
			anywheresoftware.b4j.object.JavaObject _jo = new anywheresoftware.b4j.object.JavaObject();
			_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(
					new anywheresoftware.b4j.object.JavaObject(), _panelcontingr.getObject());

			_jo.RunMethod("requestDisallowInterceptTouchEvent", new Object[] { true });

			_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(
					new anywheresoftware.b4j.object.JavaObject(), _scrollelemento.getObject());

			_jo.RunMethod("requestDisallowInterceptTouchEvent", new Object[] { true });

		}

		if (_panelclicked.getEnabled() == true && _muoviingr == true) {
			// touch actions: 0 = down, 2 = move, 1 = up
			if (_action == 0) {
				anywheresoftware.b4a.keywords.Common.LogImpl("424641550", BA.NumberToString(_x) + " " + BA.NumberToString(_y),
						0);

				_panelclicked.setElevation(10.0F);
			} else if (_action == 2) {
				anywheresoftware.b4a.keywords.Common.LogImpl("424641554", "MOVING", 0);

				// The drag is damped: the row moves by a third of the finger's offset within it,
				// so a 30 px finger move shifts it 10 px.
				double _s = _panelclicked.getTop() + _y / (double) 3;

				// A move that would push the row above the container top, or its bottom to the
				// container's height or beyond, is dropped, so a row never leaves the container.
				if (_s < 0) {
					return "";
				}

				if (_s + _panelclicked.getHeight() >= _panelcontingr.getHeight()) {

					return "";
				}

				_panelclicked.setTop((int) (_s));

				_idrig = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_panelclicked.getTag()));

				if (true) {
					final int step43 = 1;
					final int limit43 = (int) (_panelcontingr.getNumberOfViews() - 1);

					for (_i = (int) (0); (step43 > 0 && _i <= limit43) || (step43 < 0 && _i >= limit43); _i = ((int) (0
							+ _i + step43))) {
						_panelcontroll = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper
								.ConvertToWrapper(
										new anywheresoftware.b4a.objects.PanelWrapper(),
										(android.view.ViewGroup) (_panelcontingr.GetView(
												(int) (_i)).getObject()));

						anywheresoftware.b4a.keywords.Common.LogImpl("424641579",
								BA.ObjectToString(_panelcontroll.getTag()) + " - " + BA.NumberToString(_idrig),
								0);

						// Swap with the row tagged one less (the row above) once the dragged row's
						// new top reaches that row's top. For example, dragging tag 3 up past tag
						// 2 at 50dip moves tag 2 down to 100dip and swaps the tags, so the dragged
						// row becomes 2. The equals check keeps the dragged row from matching
						// itself.
						if (_panelcontroll.getTag().equals(_panelclicked.getTag()) == false
								&& _idrig - 1 == anywheresoftware.b4a.BA.ObjectToNumber(_panelcontroll.getTag())) {

							if (_panelcontroll.getTop() >= _s) {

								_lbl_descr = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper
										.ConvertToWrapper(
												new anywheresoftware.b4a.objects.LabelWrapper(),
												(android.widget.TextView) (_panelclicked.GetView(
														(int) (1)).getObject()));

								_lbl_cont = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper
										.ConvertToWrapper(
												new anywheresoftware.b4a.objects.LabelWrapper(),
												(android.widget.TextView) (_panelcontroll.GetView(
														(int) (1)).getObject()));

								_panelcontroll.setTop((int) (_panelcontroll.getTop() + (anywheresoftware.b4a.keywords.Common
										.DipToCurrent(50))));

								int _temp = (int) (anywheresoftware.b4a.BA
										.ObjectToNumber(_panelclicked.getTag()));
								_panelclicked.setTag(_panelcontroll.getTag());
								_panelcontroll.setTag(_temp);

								// Child 1 is the number label, so after a swap each row again
								// shows its own tag as its position.
								_lbl_descr.setText(BA.ObjectToCharSequence(_panelclicked.getTag()));
								_lbl_cont.setText(BA.ObjectToCharSequence(_panelcontroll.getTag()));

								// Only one swap is made per move event, so a fast drag crosses
								// rows over several events.
								return "";

							}

						} else if (_panelcontroll.getTag().equals(_panelclicked.getTag()) == false
								&& _idrig + 1 == anywheresoftware.b4a.BA.ObjectToNumber(_panelcontroll.getTag())) {

							if (_panelcontroll.getTop() < _s) {

								_lbl_descr = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper
										.ConvertToWrapper(
												new anywheresoftware.b4a.objects.LabelWrapper(),
												(android.widget.TextView) (_panelclicked.GetView(
														(int) (1)).getObject()));

								_lbl_cont = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper
										.ConvertToWrapper(
												new anywheresoftware.b4a.objects.LabelWrapper(),
												(android.widget.TextView) (_panelcontroll.GetView(
														(int) (1)).getObject()));

								_panelcontroll.setTop((int) (_panelcontroll.getTop() - (anywheresoftware.b4a.keywords.Common
										.DipToCurrent(50))));

								int _temp = (int) (anywheresoftware.b4a.BA
										.ObjectToNumber(_panelclicked.getTag()));
								_panelclicked.setTag(_panelcontroll.getTag());
								_panelcontroll.setTag(_temp);

								_lbl_descr.setText(BA.ObjectToCharSequence(_panelclicked.getTag()));
								_lbl_cont.setText(BA.ObjectToCharSequence(_panelcontroll.getTag()));

								return "";

							}

						}

					}
				}
				;

				return "";

			} else if (_action == 1) {
				// On release, the row snaps to exactly 50dip below the row tagged one less and
				// drops its elevation, when such a row lies above it. The row tagged 1 snaps to the top.
				_idrig = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_panelclicked.getTag()));

				if (true) {
					final int step72 = 1;
					final int limit72 = (int) (_panelcontingr.getNumberOfViews() - 1);

					for (_i = (int) (0); (step72 > 0 && _i <= limit72) || (step72 < 0 && _i >= limit72); _i = ((int) (0
							+ _i + step72))) {
						_panelcontroll = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper
								.ConvertToWrapper(
										new anywheresoftware.b4a.objects.PanelWrapper(),
										(android.view.ViewGroup) (_panelcontingr.GetView(
												(int) (_i)).getObject()));

						if (_panelcontroll.getTag().equals(_panelclicked.getTag()) == false
								&& _idrig - 1 == anywheresoftware.b4a.BA.ObjectToNumber(_panelcontroll.getTag())) {
							double _newp = _panelcontroll.getTop();

							anywheresoftware.b4a.keywords.Common.LogImpl("424641631",
									BA.NumberToString(_newp) + "<" + BA.NumberToString(_panelclicked.getTop()), 0);

							if (_newp < _panelclicked.getTop()) {
								_panelclicked.setTop((int) (_newp + (anywheresoftware.b4a.keywords.Common
										.DipToCurrent(50))));

								_panelclicked.setElevation(0.0F);

								return "";
							}

						}

					}
				}
				;

				if (_idrig == 1) {
					_panelclicked.setTop((int) (0));
					_panelclicked.setElevation(0.0F);
					return "";
				}

			}

		} else {
			// Touches on a disabled row, or outside reorder mode, are not handled here.
			return "";
		}
		// Down and the fall-through of up return "true". In Android touch handling, a consumed
		// down is what keeps the later move and up events coming.
		return BA.ObjectToString(true);
	}
/**
 * Back-office screen for articles: a searchable list, a detail form with colour, printers,
 * ingredients and allergens, and the handlers behind them. Named actions arrive through callSub.
 */
    /**
     * Opens the colour wheel and waits for color_result. The chosen colour is applied only when
     * the dialog reports success.
     */
public static class ResumableSub_Txt_Colore_Click extends BA.ResumableSub {
        public ResumableSub_Txt_Colore_Click(com.ZenvoNor.Mate.backoffice_articoli parent) {
            this.parent = parent;
        }
        com.ZenvoNor.Mate.backoffice_articoli parent;
        com.ZenvoNor.Mate.colorwheeldialog _cw = null;
        boolean _success = false;
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        _cw = new com.ZenvoNor.Mate.colorwheeldialog();
                        _cw._initialize(ba, false, true, true, true, "L");
                        _cw._showasync(parent, "Seleziona colore");
                        // Execution leaves here and re-enters at state 5 when color_result is
                        // raised, with its value in result[0].
                        anywheresoftware.b4a.keywords.Common.WaitFor("color_result", ba, this, _cw);
                        this.state = 5;
                        return;
                    case 1:
                        this.state = 4;
                        if (_success) {
                            this.state = 3;
                        }else
                        {
                            this.state = -1;
                        }
                        if (true) break;

                    case 3:
                        this.state = 4;
                        // The tag holds the colour as well as the background, because the
                        // background colour can't be read back. An empty tag means no colour is
                        // set.
                        parent._txt_colore.setTag(_cw._getcolore());
                        parent._txt_colore.setColor(_cw._getcolore());
                        parent._applicalabelcolore();
                        if (true) break;

                    case 4:
                        this.state = -1;
                        if (true) break;

                    case 5:
                        this.state = 1;
                        _success = (Boolean) result[0];
                        if (true) break;
                    default:
                        break;
                }
            }
        }
    }
    /**
     * Reloads the list when the search category changes. It ends only after
     * aggiornalista_completed arrives.
     */
public static class ResumableSub_Spn_CatRicerca_ItemClick extends BA.ResumableSub {
        public ResumableSub_Spn_CatRicerca_ItemClick(com.ZenvoNor.Mate.backoffice_articoli parent,
                                                     int _position, Object _value) {
            this.parent = parent;
            this._position = _position;
            this._value = _value;
        }
        com.ZenvoNor.Mate.backoffice_articoli parent;
        int _position;
        Object _value;
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        // The state ends as 1 before returning, so the resume after
                        // aggiornalista_completed lands in case 1 and finishes.
                        this.state = -1;
                        parent._aggiornalista(parent._modificarapida);
                        anywheresoftware.b4a.keywords.Common.WaitFor("aggiornalista_completed", ba, this, null);
                        this.state = 1;
                        return;
                    case 1:
                        this.state = -1;
                        if (true) break;
                    default:
                        break;
                }
            }
        }
    }
    public void _refresh() throws Exception {
        new ResumableSub_Refresh((backoffice_articoli) this).resume(ba, null);
    }
    public void _aggiornalista_completed() throws Exception {
    }
    public String _btn_modifica_click() throws Exception {
        // Editing: confirm and cancel replace modify, duplicate and delete.
        _btn_conferma.setVisible(true);
        _btn_annulla.setVisible(true);
        _btn_modifica.setVisible(false);
        _btn_duplica.setVisible(false);
        _btn_elimina.setVisible(false);
        _attivamodifica(true);
        return "";
    }
    public String _chb_obsoleto_checkedchange(boolean b) throws Exception {
        return "";
    }
    public void _color_result(boolean value) throws Exception {
    }
    public void _elimina_articolo_sincrono_completed(anywheresoftware.b4a.objects.collections.Map params) throws Exception {
    }
    public void _jobdone(httpjob _job) throws Exception {
    }
    public String _mc_rigatabella_cancel() throws Exception {
        return "";
    }
    public String _mc_rigatabella_closed() throws Exception {
        return "";
    }
    public void _msgbox_result(int Result) throws Exception {
    }
    /**
     * An empty tag marks "no colour"; white is only how that looks.
     */
    public String _rem_colore_click() throws Exception {
        _txt_colore.setTag("");
        _txt_colore.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
        _applicalabelcolore();
        return "";
    }
    // Lays the additional printer rows out one below the other and shifts the views under the panel by one row
    public String _ridisegnadastampantiaggiuntive(boolean _inserita) throws Exception {
        double _altezzariga = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
        // The panel's old bottom is taken before its height changes. Only views that sat below the
        // old edge are moved.
        long _fondopannello = _pnl_stampantiagg.getTop() + _pnl_stampantiagg.getHeight();
        anywheresoftware.b4a.objects.PanelWrapper _p_stampante = null;
        anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;

        int limit = _pnl_stampantiagg.getNumberOfViews() - 1;
        for (int _i = 0; _i <= limit; _i++) {
            _p_stampante = (anywheresoftware.b4a.objects.PanelWrapper) AbsObjectWrapper.ConvertToWrapper( new anywheresoftware.b4a.objects.PanelWrapper(), (ViewGroup) _pnl_stampantiagg.GetView(_i).getObject());
            // Rows are stacked at a fixed 50dip. With 3 rows they sit at 0, 50 and 100dip, and the
            // panel becomes 150dip high.
            _p_stampante.setTop((int) (_i * _altezzariga));
        }
        _pnl_stampantiagg.setHeight((int) (_pnl_stampantiagg.getNumberOfViews() * _altezzariga));

        limit = _scrollelemento.getPanel().getNumberOfViews() - 1;
        for (int _i = 0; _i <= limit; _i++) {
            _v = _scrollelemento.getPanel().GetView(_i);
            // The panel itself is skipped. Everything below moves by exactly one row, so call this
            // once per row inserted or removed.
            if (!_v.equals((View) _pnl_stampantiagg.getObject()) && _v.getTop() >= _fondopannello) {
                if (_inserita) {
                    _v.setTop((int) (_v.getTop() + _altezzariga));
                }else
                {
                    _v.setTop((int) (_v.getTop() - _altezzariga));
                }
            }
        }
        return "";
    }
    /**
     * Restacks the ingredient rows. Every row is taken to be as tall as the last one.
     */
    public String _riposiziona() throws Exception {
        anywheresoftware.b4a.objects.ConcreteViewWrapper _v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();

        int limit = _panelcontingr.getNumberOfViews() - 1;
        for (int _i = 0; _i <= limit; _i++) {
            _v = _panelcontingr.GetView(_i);
            _v.setTop(_v.getHeight() * _i);
        }
        // _v is initialised only if the loop ran. With no rows the panel collapses to 0; otherwise
        // 4 rows of 60px give 240px.
        if (_v.IsInitialized()) {
            _panelcontingr.setHeight(_panelcontingr.getNumberOfViews() * _v.getHeight());
        }else
        {
            _panelcontingr.setHeight(0);
        }
        _aggiornariga();
        return "";
    }
    /**
     * Sets, to the same state, every list row whose checkbox tag equals the source checkbox's tag.
     * Tags are compared as strings. A sender that is not a CheckBox does nothing.
     */
    public String _scorriscroll(Object _chbsorgente, boolean _check) throws Exception {
        anywheresoftware.b4a.objects.PanelWrapper _p_articolo = new anywheresoftware.b4a.objects.PanelWrapper();

        anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
        anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chbriga = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();

        long _i = 0;
        long limit = 0;
        if (_chbsorgente instanceof CheckBox) {
            _chb = (anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper( new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper(), (CheckBox) _chbsorgente);
            _i = 0;
            for (limit = (long) ((_scrolllista.getPanel()).getNumberOfViews() - 1); _i <= limit; _i = _i + 1) {
                _p_articolo = (anywheresoftware.b4a.objects.PanelWrapper) AbsObjectWrapper.ConvertToWrapper( new anywheresoftware.b4a.objects.PanelWrapper(), (ViewGroup) (_scrolllista.getPanel()).GetView((int) _i).getObject());
                // Each list row keeps its checkbox as child view 2.
                _chbriga = (anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper(), (CheckBox) _p_articolo.GetView((int) (2)).getObject());
                if (!BA.ObjectToString(_chbriga.getTag()).equals(BA.ObjectToString(_chb.getTag()))) continue;
                _chbriga.setChecked((boolean) _check);
            }
        }
        return "";
    }
    public String _setbarcode(String _barcode) throws Exception {
        _barcodestr = _barcode;
        return "";
    }
    public String _settxt_ricerca(String _testo) throws Exception {
        _txt_ricerca.setText(BA.ObjectToCharSequence(_testo));
        return "";
    }
    public String _spinnerclick(long _id_articolo, String _tab) throws Exception {
        // Table names are matched case-insensitively.
        if (_tab.toLowerCase().equals("tab_categorie")) {
            _txt_sottocategoria._id_fk = _id_articolo;
            // The spinner and its id list are emptied before the refresh for the new category.
            _txt_sottocategoria._spinner.Clear();
            _txt_sottocategoria._listidtab.Clear();
            _txt_sottocategoria._refresh(_id_articolo);
            // Defaults come from the category only while a new article is being created, with no
            // article selected.
            if (_id_elementoselezionato == 0L) {
                _carica_dati_default(_id_articolo, 0L);
            }
        }
        if (_tab.toLowerCase().equals("tab_stampanti")) {
            // Printer id 0 means no printer, so the article is flagged as excluded from printing.
            if (_id_articolo == 0L) {
                _txt_escludidastamp.setChecked(true);
            }else
            {
                _txt_escludidastamp.setChecked(false);
            }
        }
        return "";
    }
    public void _spn_catricerca_itemclick(int _position, Object _value) throws Exception {
        new ResumableSub_Spn_CatRicerca_ItemClick(backoffice_articoli.this, _position, _value).resume(ba, null);
    }
    public String _sv_inserisciingr_itemclick(int index, Object value) throws Exception {
        long ing_id = 0;
        int limit = 0;
        limit = _arraytaging.length - 1;
        // Every row whose position matches adds its ingredient, so duplicate positions add more
        // than one.
        for (ing_id = 0; (long) ing_id <= (long) limit; ing_id = ing_id + 1) {
            if ((long) index != _arraytaging[(int) ing_id][0]) continue;
            _lbl_aggiungiingrclick(_arraytaging[(int) ing_id][(int) (1)]);
        }
        _btn_aggingr_click();
        _panelallergeni.RemoveAllViews();
        // Allergens are rebuilt 50dip under the ingredients panel, because its height has just
        // changed.
        _disponiallergeni((double) (_panelingredienti.getTop() + _panelingredienti.getHeight() + anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
        _btn_aggingr.setEnabled((boolean) true);
        return "";
    }
    public String _svuotabarcode() throws Exception {
        _barcodestr = "";
        return "";
    }
    public String _tmr_ricerca_tick() throws Exception {
        anywheresoftware.b4a.objects.Timer _tmr = new anywheresoftware.b4a.objects.Timer();

        // The tick stops both timers, so each search runs once per pause in typing.
        _tmr = (anywheresoftware.b4a.objects.Timer) anywheresoftware.b4a.keywords.Common.Sender(ba);
        _tmr_ricerca.setEnabled((boolean) anywheresoftware.b4a.keywords.Common.False);
        _tmr.setEnabled((boolean) anywheresoftware.b4a.keywords.Common.False);
        anywheresoftware.b4a.keywords.Common.LogImpl("423658501","Tmr_Ricerca_Tick = sender: " + BA.ObjectToString(_tmr_ricerca.equals(anywheresoftware.b4a.keywords.Common.Sender(ba))),anywheresoftware.b4a.keywords.Common.Colors.Red);
        _elaboraricerca();
        return "";
    }
    public String _txt_alias_textchanged(String _oldtext, String _newtext) throws Exception {
        if (_newtext.contains("'")) {
            // Straight apostrophes become U+2019. setText moves the caret, so it is put back at
            // the end.
            _txt_alias.setText(BA.ObjectToCharSequence(_txt_alias.getText().replace("'", "\u2019")));
            _txt_alias.setSelectionStart((int) (_txt_alias.getText().length()));
        }else
        {
            // More than 10 characters is refused by restoring the previous text.
            if (_newtext.length() > 10) {
                _txt_alias.setText(BA.ObjectToCharSequence(_oldtext));
            }
        }
        return "";
    }
    public String _txt_codicebarcode_textchanged(String _oldtext, String _newtext) throws Exception {
        if (_newtext.contains("'")) {
            _txt_codicebarcode.setText(BA.ObjectToCharSequence(_txt_codicebarcode.getText().replace("'", "\u2019")));
            _txt_codicebarcode.setSelectionStart((int) (_txt_codicebarcode.getText().length()));
        }else
        {
            // Barcodes are capped at 14 characters.
            if (_newtext.length() > 14) {
                _txt_codicebarcode.setText(BA.ObjectToCharSequence(_oldtext));
            }
        }
        return "";
    }
    public void _txt_colore_click() throws Exception {
        new ResumableSub_Txt_Colore_Click(backoffice_articoli.this).resume(ba, null);
    }
    /**
     * Shared by several quantity fields, so the field is taken from the sender. Sign characters
     * are stripped.
     */
    public String _txt_consum_textchanged(String _oldtext, String _newtext) throws Exception {
        anywheresoftware.b4a.objects.EditTextWrapper _ed = new anywheresoftware.b4a.objects.EditTextWrapper();

        Object _sender = anywheresoftware.b4a.keywords.Common.Sender(ba);

        try {
            if (_sender instanceof EditText) {
                _ed = (anywheresoftware.b4a.objects.EditTextWrapper) AbsObjectWrapper.ConvertToWrapper( new anywheresoftware.b4a.objects.EditTextWrapper(), (EditText) _sender);
                if (_newtext.contains("-")) {
                    _ed.setText(BA.ObjectToCharSequence(_newtext.replace("-", "")));
                }
                if (_newtext.contains("+")) {
                    _ed.setText(BA.ObjectToCharSequence(_newtext.replace("+", "")));
                }
                // More than 6 characters clears the field and shows a translated warning.
                if (_ed.getText().length() > 6) {
                    _ed.setText(BA.ObjectToCharSequence(""));
                    anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_utils._traduciparole(ba,"Valore oltre il limite consentito",_backoffice._linguabackoffice)), false);
                }
            }
        } catch (Exception e16) {
            ba.setLastException(e16);
            anywheresoftware.b4a.keywords.Common.LogImpl("427000861","ERRORE TRY CATCH Txt_Consum",0);
        }
        return "";
    }
    public String _txt_descrizione_textchanged(String _oldtext, String _newtext) throws Exception {
        if (_newtext.contains("'")) {
            _txt_descrizione.setText(BA.ObjectToCharSequence(_txt_descrizione.getText().replace("'", "\u2019")));
            _txt_descrizione.setSelectionStart((int) (_txt_descrizione.getText().length()));
        }
        return "";
    }
    public void _txt_ricerca_enterpressed() throws Exception {
        new ResumableSub_Txt_Ricerca_EnterPressed(backoffice_articoli.this).resume(ba, null);
    }
    /**
     * Search on Enter. It applies only when the product count exceeds 10000. Otherwise it just
     * closes the keyboard in state 14.
     */
public static class ResumableSub_Txt_Ricerca_EnterPressed extends BA.ResumableSub
    {
        public ResumableSub_Txt_Ricerca_EnterPressed(com.ZenvoNor.Mate.backoffice_articoli parent)
        {
            this.parent = parent;
        }
        com.ZenvoNor.Mate.backoffice_articoli parent;
        String _filtrodesc = "";
        String _filtrocat = "";
        String _caststring = "";
        @Override
        public void resume(BA ba, Object[] result) throws Exception
        {
            do
                switch (state)
                {
                case -1:
                    return;
                case 0:
                    state = 1;
                    break;

                case 1:
                    state = 14;
                    if (com.ZenvoNor.Mate.main_2._molenumprodotti > 10000)
                    {
                        state = 3;
                    }
                    break;

                case 3:
                    state = 4;
                    _filtrodesc = "";
                    break;

                case 4:
                    state = 7;
                    if (parent._txt_ricerca.getText().length() > 0)
                    {
                        state = 6;
                    }
                    break;

                case 6:
                    state = 7;
                    // Quotes are doubled for the SQL literal, so l'oca becomes l''oca. The text is
                    // trimmed first.
                    _filtrodesc = "AND ( Listino_Descrizioni.Descrizione LIKE '%" + parent._txt_ricerca.getText().trim().replace("'", "''") + "%' )";
                    break;

                case 7:
                    state = 8;
                    // Shown before the refresh and hidden in state 15, after
                    // aggiornalista_completed.
                    anywheresoftware.b4a.keywords.Common.ProgressDialogShow(ba, BA.ObjectToCharSequence("Caricamento..."));
                    _filtrocat = "";
                    break;

                case 8:
                    state = 13;
                    // Index 0 or the placeholder text means no category filter.
                    if (parent._spn_catricerca.getSelectedIndex() != 0 && !parent._spn_catricerca.getSelectedItem().equals("- Filtra per categoria -"))
                    {
                        state = 12;
                    } else
                    {
                        state = 10;
                    }
                    break;

                case 10:
                    state = 13;
                    _filtrocat = "";
                    break;

                case 12:
                    state = 13;
                    _caststring = "";
                    _caststring = parent._spn_catricerca.getSelectedItem();
                    _caststring = _caststring.replace("'", "''");
                    // Joins on the category name in the back-office language. The name has its
                    // quotes doubled like the search text.
                    _filtrocat = "INNER JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab And Tab_Categorie_Descrizioni.Descrizione = '" + _caststring + "' AND Tab_Categorie_Descrizioni.IDLingua = " + BA.NumberToString(com.ZenvoNor.Mate.backoffice._linguabackoffice) + " ";
                    break;

                case 13:
                    state = 14;
                    parent._aggiornalista(parent._modificarapida);
                    // Resumes in state 15. State 14 runs afterwards on both paths.
                    anywheresoftware.b4a.keywords.Common.WaitFor("aggiornalista_completed", ba, this, null);
                    state = 15;
                    return;

                case 15:
                    state = 14;
                    anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
                    break;

                case 14:
                    state = -1;
                    parent._utils._chiuditastiera(ba);
                    break;
                }
            while (true);
        }
    }
    public String _txt_ricerca_textchanged(String _oldtext, String _newtext) throws Exception {
        // Disabling and then enabling restarts the countdown. Each keystroke pushes the search
        // back until typing pauses.
        if (_tmr_ricerca.IsInitialized()) {
            _tmr_ricerca.setEnabled((boolean) anywheresoftware.b4a.keywords.Common.False);
            _tmr_ricerca.setEnabled((boolean) anywheresoftware.b4a.keywords.Common.True);
        }
        return "";
    }
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // The sender is stored before dispatch so Sender(ba) inside the called handler returns it.
        // Names are matched in upper case. Unknown names return SubNotFound.
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "ATTIVAMODIFICA")) {
            return _attivamodifica((Boolean) args[0]);
        }
        if (BA.fastSubCompare(sub, "BTN_MODIFICA_CLICK")) {
            return _btn_modifica_click();
        }
        if (BA.fastSubCompare(sub, "CAMBIOCHECK")) {
            return _cambiocheck((anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper) args[0]);
        }
        if (BA.fastSubCompare(sub, "CARICAELEMENTO")) {
            return _caricaelemento(((Number) args[0]).longValue());
        }
        if (BA.fastSubCompare(sub, "EDITTEXT_CHANGEUNDERLINECOLOR")) {
            return _edittext_changeunderlinecolor((anywheresoftware.b4a.objects.EditTextWrapper) args[0], ((Number) args[1]).intValue());
        }
        if (BA.fastSubCompare(sub, "GETVIEW")) {
            return _getview();
        }
        if (BA.fastSubCompare(sub, "SETBARCODE")) {
            return _setbarcode((String) args[0]);
        }
        if (BA.fastSubCompare(sub, "SPINNERCLICK")) {
            return _spinnerclick(((Number) args[0]).longValue(), (String) args[1]);
        }
        if (BA.fastSubCompare(sub, "SVUOTABARCODE")) {
            return _svuotabarcode();
        }
        return BA.SubDelegator.SubNotFound;
    }
    /**
     * SRC_ATOP tints the view's background drawable, which is where the underline is drawn.
     */
    public void inline_View_ChangeUnderlineColor(View view, Integer ColorHtml) {
        view.getBackground().setColorFilter(ColorHtml.intValue(), PorterDuff.Mode.SRC_ATOP);
    }
    public void inline_CheckBox_ChangeColor(android.widget.CheckBox CheckBox, Integer ColorChecked, Integer ColorNotChecked) {

        // The empty state set matches every state, so it must stay last. If it came first, the
        // checked colour would never be used.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked}, // checked
                new int[]{}  // default (not checked)
        };
        int[] checkBoxColors = new int[]{ColorChecked, ColorNotChecked };
        androidx.core.widget.CompoundButtonCompat.setButtonTintList(CheckBox, new android.content.res.ColorStateList(states, checkBoxColors));
    }
    public void inline_EditText_ChangeUnderlineColor(android.widget.EditText EditText, Integer ColorHtml) {
        EditText.getBackground().setColorFilter(ColorHtml.intValue(), PorterDuff.Mode.SRC_ATOP);
    }
/**
 * Back-office screen for articles: holds the views of the list, header, search and toolbar, which
 * Refresh lays out relative to the width of panelmain.
 */
/**
 * Refresh as a resumable state machine: resume runs states until it returns at the wait for
 * aggiornalista_completed, then is called again in state 13 and ends.
 */
public static class ResumableSub_Refresh extends BA.ResumableSub {
public ResumableSub_Refresh(com.ZenvoNor.Mate.backoffice_articoli parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.backoffice_articoli parent;
int limit33;
int step33;
double _btnsheiht = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _txtdrw = null;
int _i = 0;
double _left = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbl_int = null;
String[] _arrint = null;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Toolbar buttons are square with this side, and the search row starts this far down plus 15dip,
// so everything below shifts with it.
this._btnsheiht = parent.__c.DipToCurrent((int) (50));
parent._panelmain.BringToFront();
parent._panelpdfviewer.setVisible(parent.__c.False);
parent._panelbottoni.setVisible(parent.__c.False);
parent._panelpdfviewer.SendToBack();
parent._panelbottoni.SendToBack();
// The search field and the list take the left two fifths of panelmain. For a width of 1000 px that
// is 400 px minus 15dip.
parent._txt_ricerca.SetLayout(parent.__c.DipToCurrent((int) (10)),(int) (_btnsheiht+parent.__c.DipToCurrent((int) (15))),(int) (parent._panelmain.getWidth()/(double)5*2-parent.__c.DipToCurrent((int) (15))),parent.__c.DipToCurrent((int) (50)));
// The search button overlaps the last 50dip of the search field, and is brought to the front next
// so it draws above the field.
parent._btn_ricerca.SetLayout((int) (parent._txt_ricerca.getLeft()+parent._txt_ricerca.getWidth()-parent.__c.DipToCurrent((int) (50))),(int) (_btnsheiht+parent.__c.DipToCurrent((int) (15))),parent.__c.DipToCurrent((int) (50)),parent.__c.DipToCurrent((int) (50)));
parent._btn_ricerca.BringToFront();
 if (true) break;

case 1:
// The search button is shown only for large product catalogues
this.state = 6;
if (parent._main._molenumprodotti>10000) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
parent._btn_ricerca.setVisible(parent.__c.True);
 if (true) break;

case 5:
this.state = 6;
parent._btn_ricerca.setVisible(parent.__c.False);
 if (true) break;

case 6:
this.state = 7;
parent._btn_ricerca.setText(BA.ObjectToCharSequence(parent.__c.Chr((int) (0xe8b6))));
parent._btn_ricerca.setTypeface(parent.__c.Typeface.getMATERIALICONS());
parent._btn_ricerca.setTextColor(parent.__c.Colors.Black);
parent._btn_ricerca.setColor(parent.__c.Colors.Transparent);
parent._btn_ricerca.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
parent._btn_ricerca.setTextSize((float) (30));
parent._btn_ricerca.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.CENTER_HORIZONTAL,parent.__c.Gravity.CENTER_VERTICAL));
parent._txt_ricerca.setTextSize((float) (18));
parent._txt_ricerca.setTextColor(parent.__c.Colors.Black);
parent._txt_ricerca.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.LEFT,parent.__c.Gravity.CENTER_VERTICAL));
_txtdrw = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_txtdrw.Initialize2(parent.__c.Colors.White,parent.__c.DipToCurrent((int) (10)),parent.__c.DipToCurrent((int) (1)),parent.__c.Colors.LightGray);
parent._txt_ricerca.setBackground((android.graphics.drawable.Drawable)(_txtdrw.getObject()));
parent._txt_ricerca.setPadding(new int[]{(int) (60),(int) (0),(int) (0),(int) (0)});
parent._panelintestazione.SetLayout(parent._txt_ricerca.getLeft(),(int) (parent._txt_ricerca.getTop()+parent._txt_ricerca.getHeight()+parent.__c.DipToCurrent((int) (5))),parent._txt_ricerca.getWidth(),parent.__c.DipToCurrent((int) (30)));
parent._panelintestazione.setColor(parent.__c.Colors.White);
_left = 0;
// Column titles of the list header
_arrint = new String[]{"ID",parent._utils._traduciparole(ba,"Descrizione",parent._backoffice._linguabackoffice),parent._utils._traduciparole(ba,"Non in uso",parent._backoffice._linguabackoffice)};
if (true) break;

case 7:
// One header label per column title
this.state = 10;
// Walks _i from 0 to the last title with step 1. State 11 tests, state 9 adds a label, and state
// 12 steps.
this.step33 = 1;
this.limit33 = (int) (_arrint.length-1);
_i = (int) (0) ;
this.state = 11;
if (true) break;

case 9:
this.state = 12;
_lbl_int = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_int.Initialize(ba,"lbl_Int");
parent._disegnaview_label3(_lbl_int,parent.__c.Colors.RGB((int) (59),(int) (89),(int) (152)),parent.__c.Colors.White);
_lbl_int.setPadding(new int[]{parent.__c.DipToCurrent((int) (1)),parent.__c.DipToCurrent((int) (1)),parent.__c.DipToCurrent((int) (1)),parent.__c.DipToCurrent((int) (1))});
_lbl_int.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.CENTER_HORIZONTAL,parent.__c.Gravity.CENTER_VERTICAL));
_lbl_int.setText(BA.ObjectToCharSequence(_arrint[_i]));
// Each label takes one third of the header width, which fits the three titles in arrint. Adding a
// title without changing the divisor pushes the extra label past the header's right edge.
parent._panelintestazione.AddView((android.view.View)(_lbl_int.getObject()),(int) (_left),(int) (0),(int) (parent._panelintestazione.getWidth()/(double)3),parent._panelintestazione.getHeight());
_left = _left+(parent._panelintestazione.getWidth()/(double)3);
if (true) break;

case 10:
this.state = -1;
parent._btn_aggiungi.SetLayout((int) (parent._panelmain.getWidth()/(double)5*2-_btnsheiht*2-parent.__c.DipToCurrent((int) (5))),(int) (_btnsheiht/(double)6),(int) (_btnsheiht),(int) (_btnsheiht));
parent._btn_modificarapida.SetLayout((int) (parent._panelmain.getWidth()/(double)5*2-_btnsheiht*1),(int) (_btnsheiht/(double)6),(int) (_btnsheiht),(int) (_btnsheiht));
parent._btn_modifica.SetLayout((int) (parent._panelmain.getWidth()-_btnsheiht*1-parent.__c.DipToCurrent((int) (15))),(int) (_btnsheiht/(double)6),(int) (_btnsheiht),(int) (_btnsheiht));
parent._btn_duplica.SetLayout((int) (parent._panelmain.getWidth()-_btnsheiht*2-parent.__c.DipToCurrent((int) (15))),(int) (_btnsheiht/(double)6),(int) (_btnsheiht),(int) (_btnsheiht));
parent._btn_elimina.SetLayout((int) (parent._panelmain.getWidth()-_btnsheiht*3-parent.__c.DipToCurrent((int) (15))),(int) (_btnsheiht/(double)6),(int) (_btnsheiht),(int) (_btnsheiht));
parent._btn_conferma.SetLayout((int) (parent._panelmain.getWidth()-_btnsheiht*3-parent.__c.DipToCurrent((int) (15))),(int) (_btnsheiht/(double)6),(int) (_btnsheiht),(int) (_btnsheiht));
// btn_conferma and btn_annulla take the places of btn_elimina and btn_modifica, which are hidden
// while editing.
parent._btn_annulla.SetLayout((int) (parent._panelmain.getWidth()-_btnsheiht*1-parent.__c.DipToCurrent((int) (15))),(int) (_btnsheiht/(double)6),(int) (_btnsheiht),(int) (_btnsheiht));
// Positions chain leftwards and read earlier results. This line needs btn_aggiungi already placed,
// the two filter views need btn_applicatopfiltro, and the spinner needs txt_topfiltro.
parent._btn_applicatopfiltro.SetLayout((int) (parent._btn_aggiungi.getLeft()-(_btnsheiht+parent.__c.DipToCurrent((int) (5)))),(int) (_btnsheiht/(double)6),(int) (_btnsheiht),(int) (_btnsheiht));
// The label and the text field share the same left and top. The 20dip label sits over the top of
// the taller field.
parent._lbl_topfiltro.SetLayout((int) (parent._btn_applicatopfiltro.getLeft()-(_btnsheiht+_btnsheiht/(double)2)),(int) (_btnsheiht/(double)6),(int) (_btnsheiht+_btnsheiht/(double)2),parent.__c.DipToCurrent((int) (20)));
parent._txt_topfiltro.SetLayout((int) (parent._btn_applicatopfiltro.getLeft()-(_btnsheiht+_btnsheiht/(double)2)),(int) (_btnsheiht/(double)6),(int) (_btnsheiht+_btnsheiht/(double)2),(int) (_btnsheiht));
// The category spinner fills from 10dip up to 20dip short of the filter field, so a narrow panel
// shrinks it first.
parent._spn_catricerca.SetLayout(parent.__c.DipToCurrent((int) (10)),(int) (_btnsheiht/(double)6),(int) (parent._txt_topfiltro.getLeft()-parent.__c.DipToCurrent((int) (20))),(int) (_btnsheiht));
// The list starts 5dip under the header and keeps the same two-fifths width as the search column.
parent._scrolllista.SetLayout((int) (0),(int) (parent._panelintestazione.getTop()+parent._panelintestazione.getHeight()+parent.__c.DipToCurrent((int) (5))),(int) (parent._panelmain.getWidth()/(double)5*2),(int) (parent._panelmain.getHeight()-parent.__c.DipToCurrent((int) (70))));
// The detail area takes the remaining three fifths, past a 15dip gap from the list.
parent._scrollelemento.SetLayout((int) (parent._panelmain.getWidth()/(double)5*2+parent.__c.DipToCurrent((int) (15))),(int) (_btnsheiht+parent.__c.DipToCurrent((int) (15))),(int) (parent._panelmain.getWidth()/(double)5*3-parent.__c.DipToCurrent((int) (30))),parent._panelmain.getHeight());
parent._aggiornalista(parent._modificarapida);
// Resume once the list refresh has completed
parent.__c.WaitFor("aggiornalista_completed", ba, this, null);
this.state = 13;
return;

case 11:
this.state = 10;
if (this.step33 > 0 && _i <= this.limit33 || this.step33 < 0 && _i >= this.limit33) this.state = 9;
if (true) break;

case 12:
this.state = 11;
_i = ((int)(0 + _i + this.step33)) ;
if (true) break;

case 13:
this.state = -1;
if (true) break;
            }
        }
    }
}
public static class ResumableSub_Elimina_Articolo_Sincrono extends BA.ResumableSub {
public ResumableSub_Elimina_Articolo_Sincrono(com.ZenvoNor.Mate.backoffice_articoli parent,long _id_prod) {
this.parent = parent;
this._id_prod = _id_prod;
}
com.ZenvoNor.Mate.backoffice_articoli parent;
long _id_prod;
boolean _succ = false;
String _res = "";
anywheresoftware.b4a.objects.collections.Map _myres = null;
anywheresoftware.b4a.objects.collections.JSONParser _jsonp = null;
com.ZenvoNor.Mate.httpjob _del = null;
String _errmsg = "";
@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_succ = parent.__c.False;
_res = "";
_myres = new anywheresoftware.b4a.objects.collections.Map();
_jsonp = new anywheresoftware.b4a.objects.collections.JSONParser();
parent.__c.ProgressDialogShow(ba,BA.ObjectToCharSequence("Attendere"));
_del = new com.ZenvoNor.Mate.httpjob();
_del._initialize(ba,"Del",parent);
_del._download(parent._syncservice._webpath+"/Listino/"+parent._main._company_id+"?idDisp="+BA.NumberToString(parent._main._disp_seriale_id)+"&idProdotto="+BA.NumberToString(_id_prod));
_del._getrequest().InitializeDelete(parent._syncservice._webpath+"/Listino/"+parent._main._company_id+"?idDisp="+BA.NumberToString(parent._main._disp_seriale_id)+"&idProdotto="+BA.NumberToString(_id_prod));
_del._getrequest().setTimeout((int) (10000));
_del._getrequest().SetHeader("User",BA.NumberToString(parent._main._accesso_id));
_del._getrequest().SetHeader("PIN",parent._main._accesso_pin);
parent.__c.WaitFor("jobdone", ba, this, _del);
this.state = 29;
return;
case 29:
//C
this.state = 1;
_del = (com.ZenvoNor.Mate.httpjob) result[0];
;
if (true) break;

case 1:
//if
this.state = 28;
if (_del._success) { 
this.state = 3;
}else {
this.state = 9;
}if (true) break;

case 3:
//C
this.state = 4;
_res = _del._getstring();
_jsonp.Initialize(_res);
_myres = _jsonp.NextObject();
 if (true) break;

case 4:
//if
this.state = 7;
if (BA.ObjectToNumber(_myres.Get((Object)("stato")))>=0) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
_succ = parent.__c.True;
 if (true) break;

case 7:
//C
this.state = 28;
;
 if (true) break;

case 9:
//C
this.state = 10;
if (true) break;

case 10:
//try
this.state = 27;
this.catchState = 26;
this.state = 12;
if (true) break;

case 12:
//C
this.state = 13;
this.catchState = 26;
_errmsg = _del._errormessage;
 if (true) break;

case 13:
//if
this.state = 24;
if (_errmsg.contains("java.net.SocketTimeoutException")) { 
this.state = 15;
}else {
this.state = 17;
}if (true) break;

case 15:
//C
this.state = 24;
_myres.Initialize();
_myres.Put((Object)("stato"),(Object)(-400));
_myres.Put((Object)("messaggioErrore"),(Object)(""));
_myres.Put((Object)("dipendenze"),parent.__c.Null);
 if (true) break;

case 17:
//C
this.state = 18;
if (true) break;

case 18:
//try
this.state = 23;
this.catchState = 22;
this.state = 20;
if (true) break;

case 20:
//C
this.state = 23;
this.catchState = 22;
_res = _del._getstring();
 if (true) break;

case 22:
//C
this.state = 23;
this.catchState = 26;
_res = parent._httputils2service._lasterrormessage;
 if (true) break;

case 23:
//C
this.state = 24;
this.catchState = 26;
;
_jsonp.Initialize(_res);
_myres = _jsonp.NextObject();
 if (true) break;

case 24:
//C
this.state = 27;
;
 if (true) break;

case 26:
//C
this.state = 27;
this.catchState = 0;
_myres = new anywheresoftware.b4a.objects.collections.Map();
_myres.Initialize();
_myres.Put((Object)("stato"),(Object)(-400));
_myres.Put((Object)("messaggioErrore"),(Object)(""));
_myres.Put((Object)("dipendenze"),parent.__c.Null);
 if (true) break;

case 27:
//C
this.state = 28;
this.catchState = 0;
;
 if (true) break;

case 28:
//C
this.state = -1;
;
_del._release();
parent.__c.ProgressDialogHide();
parent.__c.CallSubDelayed2(ba,parent,"Elimina_Articolo_Sincrono_completed",(Object)(_myres));
if (true) break;
}}
catch (Exception e) {
    if (catchState == 0)
        throw e;
    state = catchState;
    ba.setLastException(e);}
}
}
}
public static class ResumableSub_ElaboraRicerca extends BA.ResumableSub {
public ResumableSub_ElaboraRicerca(com.ZenvoNor.Mate.backoffice_articoli parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.backoffice_articoli parent;
String _new = "";
String _qrybrmul = "";
String _qry_select = "";
String _qry_from = "";
String _qry_where = "";
String _qry_completa = "";
String _limitqry = "";
@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
if (true) break;

case 1:
//if
this.state = 6;
if (parent._main._molenumprodotti>10000) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 6;
if (true)
    return;
if (true) break;

case 6:
//C
this.state = 7;
_new = parent._utils._controllastringaquery(ba,parent._txt_ricerca.getText());
if (true) break;

case 7:
//if
this.state = 12;
if ((_new).equals("")) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
//C
this.state = 12;
parent._textchange = parent.__c.False;
 if (true) break;

case 11:
//C
this.state = 12;
parent._textchange = parent.__c.True;
 if (true) break;

case 12:
//C
this.state = 13;
;
_qrybrmul = "";
_qrybrmul = "OR Listino.ID_Prodotto IN (SELECT Archivio_Prodotti.IDTab FROM Archivio_Prodotti INNER JOIN Archivio_Prodotti_Barcode ON Archivio_Prodotti.ID = Archivio_Prodotti_Barcode.IDUniversale WHERE Archivio_Prodotti_Barcode.Barcode LIKE '%"+_new+"%') ";
_qry_select = "SELECT ID_Prodotto AS ID, Listino_Descrizioni.Descrizione as Descrizione,Listino.Obsoleto as Obsoleto,Listino.ID_Categoria as ID_Categoria,Listino.Prezzo as Prezzo,Listino.ID_Stampante as ID_Stampante,Listino.IDIva as IDIva,Tab_Categorie_Descrizioni.Descrizione as Categoria,Tab_IVA_Gestione.Aliquota as Aliquota,Tab_Stampanti.Alias as Stampante,Listino.IDAzienda as IDAzienda ";
if (true) break;

case 13:
//if
this.state = 26;
if (parent._backoffice._linguabackoffice==parent._backoffice._linguaapp) { 
this.state = 15;
}else {
this.state = 21;
}if (true) break;

case 15:
//C
this.state = 16;
_qry_from = "FROM Listino LEFT JOIN Listino_Descrizioni ON Listino.ID_Prodotto = Listino_Descrizioni.IDTab  AND (Listino_Descrizioni.IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice)+" OR Listino_Descrizioni.IDLingua IS NULL) LEFT JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab  LEFT JOIN Tab_Sottocategorie_Descrizioni ON Listino.IDSottoCategoria = Tab_Sottocategorie_Descrizioni.IDTab  LEFT JOIN Tab_IVA_Gestione ON Listino.IDIva = Tab_IVA_Gestione.IDTab  LEFT JOIN Tab_Stampanti ON Listino.ID_Stampante = Tab_Stampanti.ID ";
_qry_where = "WHERE (Listino.IDAzienda = "+parent._main._company_id+") AND  (Listino_Descrizioni.IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice)+" OR Listino_Descrizioni.IDLingua IS NULL) AND  (Tab_Sottocategorie_Descrizioni.IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice)+" OR Tab_Sottocategorie_Descrizioni.IDLingua IS NULL) AND  (Tab_Categorie_Descrizioni.IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice)+" OR Tab_Categorie_Descrizioni.IDLingua IS NULL) ";
if (true) break;

case 16:
//if
this.state = 19;
if ((_new).equals("") == false) { 
this.state = 18;
}if (true) break;

case 18:
//C
this.state = 19;
_qry_where = _qry_where+"AND (Listino.Alias LIKE '%"+_new+"%' OR Listino.BarCode LIKE '%"+_new+"%' OR Listino_Descrizioni.Descrizione LIKE '%"+_new+"%' OR Tab_Categorie_Descrizioni.Descrizione LIKE '%"+_new+"%' OR Tab_Sottocategorie_Descrizioni.Descrizione LIKE '%"+_new+"%' "+_qrybrmul+"OR Listino.Prezzo LIKE '%"+_new+"%' ) ";
 if (true) break;

case 19:
//C
this.state = 26;
;
 if (true) break;

case 21:
//C
this.state = 22;
_qry_from = "FROM Listino LEFT JOIN Listino_Descrizioni ON Listino.ID_Prodotto = Listino_Descrizioni.IDTab And (Listino_Descrizioni.IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice)+" or Listino_Descrizioni.IDLingua is Null) LEFT  JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab  And (Tab_Categorie_Descrizioni.IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice)+" or Tab_Categorie_Descrizioni.IDLingua is Null) LEFT  JOIN Tab_Sottocategorie_Descrizioni ON Listino.IDSottoCategoria = Tab_Sottocategorie_Descrizioni.IDTab And (Tab_Sottocategorie_Descrizioni.IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice)+" or Tab_Sottocategorie_Descrizioni.IDLingua is Null) LEFT JOIN Tab_IVA_Gestione ON Listino.IDIva = Tab_IVA_Gestione.IDTab LEFT JOIN Tab_Stampanti ON Listino.ID_Stampante = Tab_Stampanti.ID ";
_qry_where = "WHERE (Listino.IDAzienda = "+parent._main._company_id+") ";
if (true) break;

case 22:
//if
this.state = 25;
if ((_new).equals("") == false) { 
this.state = 24;
}if (true) break;

case 24:
//C
this.state = 25;
_qry_where = _qry_where+"AND ( Listino_Descrizioni.Descrizione LIKE '%"+_new+"%'   OR Listino.Alias LIKE '%"+_new+"%' OR Listino.BarCode LIKE '%"+_new+"%' OR Tab_Categorie_Descrizioni.Descrizione LIKE '%"+_new+"%' OR Tab_Sottocategorie_Descrizioni.Descrizione LIKE '%"+_new+"%' "+_qrybrmul+"OR Listino.Prezzo LIKE '%"+_new+"%' ) ";
 if (true) break;

case 25:
//C
this.state = 26;
;
 if (true) break;

case 26:
//C
this.state = 27;
;
_qry_completa = _qry_select+_qry_from+_qry_where;
_limitqry = "";
if (true) break;

case 27:
//if
this.state = 38;
if ((_new.trim()).equals("")) { 
this.state = 29;
}else {
this.state = 31;
}if (true) break;

case 29:
//C
this.state = 38;
_limitqry = BA.NumberToString(parent._main._limitprodotti);
 if (true) break;

case 31:
//C
this.state = 32;
if (true) break;

case 32:
//if
this.state = 37;
if ((parent._txt_topfiltro.getText()).equals("") == false && parent.__c.IsNumber(parent._txt_topfiltro.getText())) { 
this.state = 34;
}else {
this.state = 36;
}if (true) break;

case 34:
//C
this.state = 37;
_limitqry = parent._txt_topfiltro.getText();
 if (true) break;

case 36:
//C
this.state = 37;
_limitqry = BA.NumberToString(20);
 if (true) break;

case 37:
//C
this.state = 38;
;
 if (true) break;

case 38:
//C
this.state = 39;
;
_qry_completa = _qry_completa+" ORDER BY  CASE WHEN Listino_Descrizioni.Descrizione IS NULL THEN Listino.Prodotto  ELSE Listino_Descrizioni.Descrizione END  LIMIT "+_limitqry;
if (true) break;

case 39:
//try
this.state = 48;
this.catchState = 43;
this.state = 41;
if (true) break;

case 41:
//C
this.state = 48;
this.catchState = 43;
parent.__c.LogImpl("423593053","TXT_RICERCA",0);
parent._aggiornalista(parent._modificarapida);
parent.__c.WaitFor("aggiornalista_completed", ba, this, null);
this.state = 49;
return;
case 49:
//C
this.state = 48;
;
 if (true) break;

case 43:
//C
this.state = 44;
this.catchState = 0;
if (true) break;

case 44:
//if
this.state = 47;
if (parent.__c.IsPaused(ba,(Object)(parent._backoffice.getObject()))) { 
this.state = 46;
}if (true) break;

case 46:
//C
this.state = 47;
if (true)
    return;
if (true) break;

case 47:
//C
this.state = 48;
;
 if (true) break;

case 48:
//C
this.state = -1;
this.catchState = 0;
;
parent.__c.LogImpl("423593064","",0);
if (true) break;
}}
catch (Exception e) {
    if (catchState == 0)
        throw e;
    state = catchState;
    ba.setLastException(e);}
}
}
}
/**
 * Saves the quick-edit list. Each case is one step, and resume is entered again after the Sleep
 * with state 66.
 */
public static class ResumableSub_Btn_SalvaModificaRapida_Click extends BA.ResumableSub {
public ResumableSub_Btn_SalvaModificaRapida_Click(com.ZenvoNor.Mate.backoffice_articoli parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.backoffice_articoli parent;
int _countidcat0 = 0;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _panelscroll = null;
anywheresoftware.b4a.objects.SpinnerWrapper _spncat = null;
anywheresoftware.b4a.objects.SpinnerWrapper _spniva = null;
anywheresoftware.b4a.objects.SpinnerWrapper _spnstp = null;
anywheresoftware.b4a.objects.EditTextWrapper _txtprezzo = null;
long _categoria = 0L;
String _nomecat = "";
long _stpprinc = 0L;
long _iva = 0L;
double _prezzo = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _spncursor = null;
int _selindex = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccursor = null;
boolean _modificato = false;
String _qry = "";
int limit;
int step;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
if (parent._aggiornamentolista==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The save is refused while the list is still loading. The return ends the sub before the progress
// dialog is shown.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(utils._traduciparole(ba,"Impossibile salvare: il caricamento dei prodotti è ancora in corso.",backoffice._linguabackoffice)),BA.ObjectToCharSequence(main_2._applicationname),ba);
if (true) return ;
if (true) break;

case 4:
this.state = 5;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(ba,BA.ObjectToCharSequence("Salvataggio in corso"),anywheresoftware.b4a.keywords.Common.False);
_countidcat0 = (int) (0);
// Sleeping 100 ms gives the progress dialog a chance to draw before the loop runs; execution
// resumes in state 66.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 66;
return;
case 66:
this.state = 5;
;
if (true) break;

case 5:
// loop over every product row in the list
this.state = 65;
this.step = 1;
// With no rows, limit is -1 and the loop body never runs.
this.limit = (int) (parent._scrolllista.getPanel().getNumberOfViews()-1);
_i = (int) (0) ;
this.state = 67;
if (true) break;

case 67:
this.state = 65;
if ((this.step > 0 && _i <= limit) || (this.step < 0 && _i >= limit)) this.state = 7;
if (true) break;

case 68:
this.state = 67;
_i = ((int)(0 + _i + step)) ;
if (true) break;

case 7:
this.state = 8;
_panelscroll = new anywheresoftware.b4a.objects.PanelWrapper();
// Each row panel must keep this child order: 3 category spinner, 4 VAT spinner, 5 price field, 6
// printer spinner. The panel tag holds the product ID.
_panelscroll = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(parent._scrolllista.getPanel().GetView(_i).getObject()));
_spncat = new anywheresoftware.b4a.objects.SpinnerWrapper();
_spncat = (anywheresoftware.b4a.objects.SpinnerWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.SpinnerWrapper(), (anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner)(_panelscroll.GetView((int) (3)).getObject()));
_spniva = new anywheresoftware.b4a.objects.SpinnerWrapper();
_spniva = (anywheresoftware.b4a.objects.SpinnerWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.SpinnerWrapper(), (anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner)(_panelscroll.GetView((int) (4)).getObject()));
_spnstp = new anywheresoftware.b4a.objects.SpinnerWrapper();
_spnstp = (anywheresoftware.b4a.objects.SpinnerWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.SpinnerWrapper(), (anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner)(_panelscroll.GetView((int) (6)).getObject()));
_txtprezzo = new anywheresoftware.b4a.objects.EditTextWrapper();
_txtprezzo = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_panelscroll.GetView((int) (5)).getObject()));
_categoria = (long) (0);
_nomecat = "";
_stpprinc = (long) (0);
_iva = (long) (0);
_prezzo = 0;
_spncursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_selindex = _spncat.getSelectedIndex();
if (true) break;

case 8:
this.state = 13;
if ((_spncat.getSelectedItem()).equals("") == false) { 
this.state = 10;
}else {
this.state = 12;
}if (true) break;

case 10:
this.state = 13;
// The spinner position is used directly as a position in _mapcat, so the spinner items and the map
// entries must be in the same order.
_categoria = BA.ObjectToLongNumber(parent._mapcat.GetKeyAt(_selindex));
_nomecat = BA.ObjectToString(parent._mapcat.GetValueAt(_selindex));
if (true) break;

case 12:
this.state = 13;
_categoria = (long) (Double.parseDouble("0"));
if (true) break;

case 13:
this.state = 14;
// The VAT spinner index is matched to a row of this query. That only works if the spinner was
// filled from the same query in the same ID order.
_spncursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Tab_IVA_Gestione.Aliquota AS DESC, Tab_IVA.ID AS ID FROM Tab_IVA INNER JOIN Tab_IVA_Gestione ON Tab_IVA.ID = Tab_IVA_Gestione.IDTab WHERE Tab_IVA.Obsoleto = '0' AND Tab_IVA.IDAzienda = "+main_2._company_id+" ORDER BY Tab_IVA.ID "));
_selindex = _spniva.getSelectedIndex();
if (true) break;

case 14:
this.state = 23;
if (_selindex>=0) { 
this.state = 16;
}else {
this.state = 22;
}if (true) break;

case 16:
this.state = 17;
if (true) break;

case 17:
this.state = 20;
// An index beyond the rows returned leaves _iva at 0, the same as no selection.
if (_selindex<_spncursor.getRowCount()) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
_spncursor.setPosition(_selindex);
_iva = _spncursor.GetLong("ID");
if (true) break;

case 20:
this.state = 23;
;
if (true) break;

case 22:
this.state = 23;
_iva = (long) (Double.parseDouble("0"));
if (true) break;

case 23:
this.state = 24;
;
_spncursor.Close();
_spncursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Tab_Stampanti_Descrizioni.Descrizione AS DESC, Tab_Stampanti_Descrizioni.IDTab AS ID FROM Tab_Stampanti INNER JOIN Tab_Stampanti_Descrizioni ON Tab_Stampanti.ID = Tab_Stampanti_Descrizioni.IDTab WHERE Tab_Stampanti.Obsoleto = '0' AND Tab_Stampanti.IDAzienda = "+main_2._company_id+" ORDER BY Tab_Stampanti.ID "));
// the printer spinner has an extra first entry
_selindex = (int) (_spnstp.getSelectedIndex()-1);
if (true) break;

case 24:
this.state = 33;
if (_selindex>=0) { 
this.state = 26;
}else {
this.state = 32;
}if (true) break;

case 26:
this.state = 27;
if (true) break;

case 27:
this.state = 30;
if (_selindex<_spncursor.getRowCount()) { 
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
_spncursor.setPosition(_selindex);
_stpprinc = _spncursor.GetLong("ID");
if (true) break;

case 30:
this.state = 33;
;
if (true) break;

case 32:
this.state = 33;
_stpprinc = (long) (Double.parseDouble("0"));
if (true) break;

case 33:
this.state = 34;
;
_spncursor.Close();
if (true) break;

case 34:
this.state = 39;
// Only blank text is replaced with "0", and the field itself is changed too. Any other text must
// parse as a double or the save stops with an exception.
if (_txtprezzo.getText().trim().equals("")) { 
this.state = 36;
}if (true) break;

case 36:
this.state = 39;
_txtprezzo.setText(BA.ObjectToCharSequence("0"));
if (true) break;

case 39:
this.state = 40;
;
_prezzo = (double)(Double.parseDouble(_txtprezzo.getText()));
if (true) break;

case 40:
this.state = 43;
if (_categoria==0) { 
this.state = 42;
}if (true) break;

case 42:
// products without a category are counted and skipped
this.state = 43;
_countidcat0 = (int) (_countidcat0+1);
// Jumping straight to state 68 advances to the next row without reading Listino or writing, so a
// product whose category resolves to key 0 is never updated.
this.state = 68;
if (true) break;

case 43:
this.state = 44;
;
_ccursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_modificato = anywheresoftware.b4a.keywords.Common.False;
_ccursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT ID_Categoria, Categoria, Prezzo, ID_Stampante, IDIva FROM Listino WHERE ID_Prodotto = "+BA.ObjectToString(_panelscroll.getTag())));
if (true) break;

case 44:
this.state = 60;
// If Listino has no row for the product, _modificato stays false and nothing is written.
if (_ccursor.getRowCount()!=0) { 
this.state = 46;
}if (true) break;

case 46:
this.state = 47;
_ccursor.setPosition((int) (0));
if (true) break;

case 47:
this.state = 50;
if (_categoria!=_ccursor.GetLong("ID_Categoria").longValue()) { 
this.state = 49;
}if (true) break;

case 49:
this.state = 50;
_modificato = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 50:
this.state = 53;
;
// Both prices are rounded to 2 decimals by the same routine before comparing, so differences below
// that precision do not count as a change.
if (utils._round5up(ba,_prezzo,2)!=utils._round5up(ba,_ccursor.GetDouble("Prezzo").doubleValue(),2)) { 
this.state = 52;
}if (true) break;

case 52:
this.state = 53;
_modificato = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 53:
this.state = 56;
;
if (_stpprinc!=_ccursor.GetLong("ID_Stampante").longValue()) { 
this.state = 55;
}if (true) break;

case 55:
this.state = 56;
_modificato = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 56:
this.state = 59;
;
if (_iva!=_ccursor.GetLong("IDIva").longValue()) { 
this.state = 58;
}if (true) break;

case 58:
this.state = 59;
_modificato = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 59:
this.state = 60;
;
if (true) break;

case 60:
this.state = 61;
;
_ccursor.Close();
if (true) break;

case 61:
this.state = 64;
if (_modificato) { 
this.state = 63;
}if (true) break;

case 63:
this.state = 64;
// The category name is bound as a parameter, while the numbers and the tag are put into the text.
// The WHERE clause touches every Listino row with this ID_Prodotto, even though only the first row
// was compared.
_qry = "UPDATE Listino SET ID_Categoria = "+BA.NumberToString(_categoria)+", Categoria = ?, Prezzo = "+BA.NumberToString(_prezzo)+", ID_Stampante = "+BA.NumberToString(_stpprinc)+", IDIva = "+BA.NumberToString(_iva)+"  WHERE ID_Prodotto = "+BA.ObjectToString(_panelscroll.getTag());
main_2._ssql.ExecNonQuery2(_qry,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_nomecat}));
// Each changed product is also passed to apiutils with "M" and this device's serial id.
apiutils._prepataagg_articolo(ba,BA.ObjectToLongNumber(_panelscroll.getTag()),"M",main_2._disp_seriale_id);
anywheresoftware.b4a.keywords.Common.LogImpl("426083472","Aggiornato articolo "+BA.ObjectToString(_panelscroll.getTag()),anywheresoftware.b4a.keywords.Common.Colors.Green);
if (true) break;

case 64:
this.state = 68;
;
if (true) break;

case 65:
this.state = -1;
;
anywheresoftware.b4a.keywords.Common.LogImpl("426083478","--------------------------------------",anywheresoftware.b4a.keywords.Common.Colors.Red);
// This summary is logged even when the count is 0.
anywheresoftware.b4a.keywords.Common.LogImpl("426083479","Impossibile salvare "+BA.NumberToString(_countidcat0)+" prodotti con cat a 0",anywheresoftware.b4a.keywords.Common.Colors.Red);
anywheresoftware.b4a.keywords.Common.LogImpl("426083480","--------------------------------------",anywheresoftware.b4a.keywords.Common.Colors.Red);
// Runs only after every row has been processed, and before the dialog is hidden.
parent._btn_modificarapida_click();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,"Salvataggio Effettuato correttamente",backoffice._linguabackoffice)),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;
}}
}
}
    /**
     * State machine for the quick-edit button: each resume call runs cases until a return, and
     * WaitFor suspends it so it continues at state 30 or 33.
     */
public static class ResumableSub_Btn_ModificaRapida_click extends BA.ResumableSub {
        public ResumableSub_Btn_ModificaRapida_click(com.ZenvoNor.Mate.backoffice_articoli parent) {
            this.parent = parent;
        }
        com.ZenvoNor.Mate.backoffice_articoli parent;
        /**
         * Loop counters are fields so the loops survive across resume calls; both steps are always
         * 1.
         */
        int step15;
        int limit15;
        int step67;
        int limit67;
        double _btnsheiht = 0;
        double _left = 0;
        String[] _arrint = null;
        int _i = 0;
        anywheresoftware.b4a.objects.LabelWrapper _lbl_int = null;
        double _viewh = 0;
        double _width = 0;
        double _width2 = 0;
        String[] _widthint = null;
        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                return;

                    case 0:
this.state = 1;
if (true) break;

case 1:
// demo company: customization not allowed
this.state = 4;
// The company id is compared as text, so it must be stored in the same form NumberToString gives
// ("46").
if (parent._main._company_id.equals(BA.NumberToString(46))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Impossibile personalizzare in modalit\u00e0 demo"),BA.ObjectToCharSequence(parent._main._applicationname),ba);
// Returning here ends the sub without touching the layout or the mode flag.
return;

case 4:
// user must be allowed to edit the price list
this.state = 7;
if (parent._utils._utenteabilitato(ba,BA.NumberToString(parent._main._abilutente.MODI_LISTINO))==parent.__c.False) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Utente non abilitato",parent._backoffice._linguabackoffice)),parent.__c.False);
return;

case 7:
this.state = 8;
// Button size in pixels; the buttons' top offset is a sixth of it, e.g. 50 px gives 8.
_btnsheiht = parent.__c.DipToCurrent((int) (50));
if (true) break;

case 8:
// toggle quick edit mode
this.state = 27;
if (parent._modificarapida==parent.__c.True) { 
this.state = 10;
}else {
this.state = 16;
}if (true) break;

case 10:
// leaving quick edit: rebuild the narrow header
this.state = 11;
// Header fits the left list column, two fifths of the panel less 15dip; e.g. panel 1000 px at
// density 1 gives 385.
parent._panelintestazione.setWidth((int) (parent._panelmain.getWidth()/(double)5*2-parent.__c.DipToCurrent((int) (15))));
parent._panelintestazione.RemoveAllViews();
_left = 0;
_arrint = new String[]{"ID","Descrizione",parent._utils._traduciparole(ba,"Non in uso",parent._backoffice._linguabackoffice)};
if (true) break;

case 11:
this.state = 14;
this.step15 = 1;
this.limit15 = (int) (_arrint.length-1);
_i = (int) (0) ;
this.state = 28;
if (true) break;

case 28:
this.state = 14;
if ((step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15)) this.state = 13;
if (true) break;

case 29:
this.state = 28;
_i = _i + step15 ;
if (true) break;

case 13:
this.state = 29;
_lbl_int = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_int.Initialize(ba,"lbl_Int");
parent._disegnaview_label3(_lbl_int,parent.__c.Colors.RGB(59,89,152),parent.__c.Colors.White);
_lbl_int.setPadding(new int[]{parent.__c.DipToCurrent((int) (1)),parent.__c.DipToCurrent((int) (1)),parent.__c.DipToCurrent((int) (1)),parent.__c.DipToCurrent((int) (1))});
_lbl_int.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.CENTER_HORIZONTAL,parent.__c.Gravity.CENTER_VERTICAL));
_lbl_int.setText(BA.ObjectToCharSequence(_arrint[_i]));
// Three equal columns; with 385 px each is 128.33, so labels start at 0, 128 and 256 after int
// truncation.
parent._panelintestazione.AddView(_lbl_int.getObject(),(int) (_left),(int) (0),(int) (parent._panelintestazione.getWidth()/(double)3),parent._panelintestazione.getHeight());
_left = _left+parent._panelintestazione.getWidth()/(double)3;
if (true) break;

case 14:
this.state = 27;
// Buttons sit at the right edge of the two-fifths column; e.g. 400 px column, 50 px buttons, 5 px
// gap gives x=295 for add and 350 for quick edit.
parent._btn_aggiungi.SetLayout((int) (((parent._panelmain.getWidth()/(double)5*2))-(_btnsheiht*2)-parent.__c.DipToCurrent((int) (5))),(int) (_btnsheiht/(double)6),(int) (_btnsheiht),(int) (_btnsheiht));
parent._btn_modificarapida.SetLayout((int) (((parent._panelmain.getWidth()/(double)5*2))-(_btnsheiht*1)),(int) (_btnsheiht/(double)6),(int) (_btnsheiht),(int) (_btnsheiht));
parent._btn_salvamodificarapida.setVisible(parent.__c.False);
parent._btn_modificarapida.setTypeface(parent.__c.Typeface.getFONTAWESOME());
parent._btn_modificarapida.setText(BA.ObjectToCharSequence(parent.__c.Chr((int) (0xf044))));
parent._btn_modificarapida.setTextColor(parent.__c.Colors.RGB(59,89,152));
parent._btn_modificarapida.setColor(parent.__c.Colors.White);
parent._btn_modificarapida.setTextSize((float) (40));
parent._btn_modificarapida.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
// Cleared before aggiornalista so the list is rebuilt in the narrow layout.
parent._modificarapida = parent.__c.False;
parent._scrollelemento.setVisible(parent.__c.True);
parent._scrolllista.setWidth((int) (parent._panelmain.getWidth()/(double)5*2));
parent._scrolllista.getPanel().setWidth((int) (parent._panelmain.getWidth()/(double)5*2));
parent._scrollelemento.BringToFront();
parent._scrollelemento.setVisible(parent.__c.True);
parent._aggiornalista(parent._modificarapida);
// Resumes only when aggiornalista_completed is raised; if it never is, this sub stays suspended.
parent.__c.WaitFor("aggiornalista_completed", ba, this, null);
this.state = 30;
return;

case 30:
this.state = 27;
if (true) break;

case 16:
// entering quick edit: full-width list and wide header
this.state = 17;
// Add moves one more button plus 5dip left to make room for save; with the numbers above it goes
// to 240 and save takes 295.
parent._btn_aggiungi.setLeft((int) (((parent._panelmain.getWidth()/(double)5*2))-(_btnsheiht*3)-parent.__c.DipToCurrent((int) (10))));
parent._btn_salvamodificarapida.SetLayout((int) (((parent._panelmain.getWidth()/(double)5*2))-(_btnsheiht*2)-parent.__c.DipToCurrent((int) (5))),(int) (_btnsheiht/(double)6),(int) (_btnsheiht),(int) (_btnsheiht));
parent._btn_salvamodificarapida.setVisible(parent.__c.True);
parent._btn_modificarapida.setTypeface(parent.__c.Typeface.getFONTAWESOME());
parent._btn_modificarapida.setText(BA.ObjectToCharSequence(parent.__c.Chr((int) (0xf00d))));
parent._btn_modificarapida.setTextColor(parent.__c.Colors.RGB(59,89,152));
parent._btn_modificarapida.setColor(parent.__c.Colors.White);
parent._btn_modificarapida.setTextSize((float) (40));
parent._btn_modificarapida.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
parent._modificarapida = parent.__c.True;
parent._scrollelemento.setVisible(parent.__c.False);
// Five fifths, i.e. the list takes the full panel width.
parent._scrolllista.setWidth((int) (parent._panelmain.getWidth()/(double)5*5));
parent._scrolllista.getPanel().setWidth((int) (parent._panelmain.getWidth()/(double)5*5));
parent._scrolllista.BringToFront();
parent._scrollelemento.SendToBack();
parent._scrollelemento.setVisible(parent.__c.False);
parent._panelintestazione.setWidth(parent._panelmain.getWidth());
parent._panelintestazione.RemoveAllViews();
_viewh = parent.__c.DipToCurrent((int) (50));
// Column units: a seventh and a fourteenth of the list width, e.g. 200 and 100 for a 1400 px list.
_width = parent._scrolllista.getWidth()/(double)7;
_width2 = parent._scrolllista.getWidth()/(double)14;
_left = 0;
_arrint = new String[]{"ID","Descrizione",parent._utils._traduciparole(ba,"Non in uso",parent._backoffice._linguabackoffice),parent._utils._traduciparole(ba,"Categoria",parent._backoffice._linguabackoffice),parent._utils._traduciparole(ba,"IVA",parent._backoffice._linguabackoffice),parent._utils._traduciparole(ba,"Prezzo",parent._backoffice._linguabackoffice),parent._utils._traduciparole(ba,"Stampante",parent._backoffice._linguabackoffice)};
// header column widths, one per entry of _arrint
_widthint = new String[]{BA.NumberToString(_viewh),BA.NumberToString(_width*2+_width2-_viewh),BA.NumberToString(_viewh*2),BA.NumberToString(_viewh+_width),BA.NumberToString(_viewh+_width2),BA.NumberToString(_viewh+_width2),BA.NumberToString(_viewh+_width2)};
if (true) break;

case 17:
this.state = 26;
this.step67 = 1;
this.limit67 = (int) (_arrint.length-1);
_i = (int) (0) ;
this.state = 31;
if (true) break;

case 31:
this.state = 26;
if ((step67 > 0 && _i <= limit67) || (step67 < 0 && _i >= limit67)) this.state = 19;
if (true) break;

case 32:
this.state = 31;
_i = _i + step67 ;
if (true) break;

case 19:
this.state = 20;
_lbl_int = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_int.Initialize(ba,"lbl_Int");
parent._disegnaview_label3(_lbl_int,parent.__c.Colors.RGB(59,89,152),parent.__c.Colors.White);
_lbl_int.setPadding(new int[]{parent.__c.DipToCurrent((int) (1)),parent.__c.DipToCurrent((int) (1)),parent.__c.DipToCurrent((int) (1)),parent.__c.DipToCurrent((int) (1))});
if (true) break;

case 20:
this.state = 25;
// "ID" is never translated, so this literal match holds in every language; only that column is
// centred.
if ((_arrint[_i]).equals("ID")) { 
this.state = 22;
}else {
this.state = 24;
}if (true) break;

case 22:
this.state = 25;
_lbl_int.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.CENTER,parent.__c.Gravity.CENTER_VERTICAL));
if (true) break;

case 24:
this.state = 25;
_lbl_int.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.LEFT,parent.__c.Gravity.CENTER_VERTICAL));
if (true) break;

case 25:
this.state = 32;
_lbl_int.setText(BA.ObjectToCharSequence(_arrint[_i]));
// The width is parsed back from its string form and truncated to int.
parent._panelintestazione.AddView(_lbl_int.getObject(),(int) (_left),(int) (0),(int) (Double.parseDouble(_widthint[_i])),parent._panelintestazione.getHeight());
parent.__c.LogImpl("426149006",_widthint[_i],0);
parent.__c.LogImpl("426149007",BA.NumberToString(_left),0);
// Advancing by the width just assigned keeps the columns touching with no gaps.
_left = _left+_lbl_int.getWidth();
parent.__c.LogImpl("426149009",BA.NumberToString(_left),0);
if (true) break;

case 26:
this.state = 27;
parent.__c.LogImpl("426149011","BTN_MODIFICARAPIDA",0);
parent._aggiornalista(parent._modificarapida);
parent.__c.WaitFor("aggiornalista_completed", ba, this, null);
this.state = 33;
return;

case 33:
this.state = 27;
if (true) break;

case 27:
this.state = -1;
if (true) break;

default:
if (true) break;
            }
        }
    }
}
/**
 * Each WaitFor stores the state to resume in, then returns; resume runs again with the awaited
 * event's values in result. Locals are fields so they survive those pauses.
 */
public static class ResumableSub_Btn_Elimina_Click extends BA.ResumableSub {
public ResumableSub_Btn_Elimina_Click(com.ZenvoNor.Mate.backoffice_articoli parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.backoffice_articoli parent;
int _risposta = 0;
anywheresoftware.b4a.objects.collections.Map _myres = null;
String _desclog = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _dcursor = null;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
 if (true) break;

case 1:
// Deletion is not allowed in the demo company
this.state = 4;
if ((parent._main._company_id).equals(BA.NumberToString(46))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Returning here skips every later step, including the list refresh.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Impossibile personalizzare in modalità demo"),BA.ObjectToCharSequence(parent._main._applicationname),ba);
if (true) return ;
 if (true) break;

case 4:
this.state = 7;
// This runs before asking for confirmation, so a blocked delete never shows the dialog.
if (parent.__c.Not(parent._eliminazioneammessa(parent._id_elementoselezionato))) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Impossibile eliminare l'elemento, sono presenti delle dipendenze",parent._backoffice._linguabackoffice)),BA.ObjectToCharSequence(parent._main._applicationname),ba);
if (true) return ;
 if (true) break;

case 7:
// Ask for confirmation and wait for the answer
this.state = 8;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Eliminare questo elemento?",parent._backoffice._linguabackoffice)),BA.ObjectToCharSequence(parent._main._applicationname),parent._utils._traduciparole(ba,"Elimina",parent._backoffice._linguabackoffice),"",parent._utils._traduciparole(ba,"Annulla",parent._backoffice._linguabackoffice),(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),ba,anywheresoftware.b4a.keywords.Common.True);
// Resumes in state 24 with the chosen DialogResponse in result[0]. Any answer other than POSITIVE
// goes straight to closing and refreshing.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 24;
return;
case 24:
this.state = 8;
_risposta = (Integer) result[0];
if (true) break;

case 8:
this.state = 23;
if (_risposta==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
parent._elimina_articolo_sincrono(parent._id_elementoselezionato);
// Resumes in state 25; result[0] is the Map with "stato" and "messaggioErrore".
anywheresoftware.b4a.keywords.Common.WaitFor("elimina_articolo_sincrono_completed", ba, this, null);
this.state = 25;
return;
case 25:
this.state = 11;
_myres = (anywheresoftware.b4a.objects.collections.Map) result[0];
if (true) break;

case 11:
// -1 or dependency message: show the error; -400: queue the deletion; missing state: request error
this.state = 18;
// equals against a boxed Integer matches only an Integer -1, not a Long or Double with the same
// value. The dependency text must match exactly to be caught here.
if (BA.ObjectToBoolean(_myres.Get((Object)("stato")) != null && _myres.Get((Object)("stato")).equals((Object)(-1))) || BA.ObjectToBoolean(((Object)("Impossibile eliminare l'elemento, sono presenti delle dipendenze")).equals(_myres.Get((Object)("messaggioErrore"))))) { 
this.state = 13;
}else if(_myres.Get((Object)("stato")) != null && _myres.Get((Object)("stato")).equals((Object)(-400))) { 
this.state = 15;
}else if(_myres.Get((Object)("stato"))== null) { 
this.state = 17;
}if (true) break;

case 13:
this.state = 18;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_myres.Get((Object)("messaggioErrore"))),BA.ObjectToCharSequence(parent._main._applicationname),ba);
// This return ends the sub: local rows stay, the form is not closed and the list is not refreshed.
if (true) return ;
 if (true) break;

case 15:
this.state = 18;
// A -400 answer queues a "D" update and then still deletes locally. Any other non-null stato also
// reaches the local delete with nothing queued.
parent._apiutils._prepataagg_articolo(ba,parent._id_elementoselezionato,"D",parent._main._disp_seriale_id);
 if (true) break;

case 17:
this.state = 18;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Errore nella richiesta"),BA.ObjectToCharSequence(parent._main._applicationname),ba);
// Same early exit as the error branch above: nothing local is deleted.
if (true) return ;
 if (true) break;

case 18:
// Read the article description for the log entry
this.state = 19;
_desclog = "";
_dcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The description is read before Listino is deleted below; done after, the query would find
// nothing.
_dcursor.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT Prodotto FROM Listino WHERE ID_Prodotto = "+BA.NumberToString(parent._id_elementoselezionato))));
if (true) break;

case 19:
this.state = 22;
// With no matching row the description stays empty, so the log text reads "ELIMINATO ARTICOLO  "
// followed by the id, with two spaces.
if (_dcursor.getRowCount()!=0) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
_dcursor.setPosition((int) (0));
_desclog = _dcursor.GetString("Prodotto");
 if (true) break;

case 22:
// Remove the article and its related rows from the local database
this.state = 23;
// Closed before the deletes, after either branch of the row check.
_dcursor.Close();
// Dependent rows go first and the Listino row last, so every IDTab and ID_Prodotto filter runs
// while the article still exists.
parent._main._ssql.ExecNonQuery("DELETE FROM Listino_Descrizioni WHERE  IDTab = "+BA.NumberToString(parent._id_elementoselezionato));
parent._main._ssql.ExecNonQuery("DELETE FROM Listino_Stampanti WHERE  IDTab = "+BA.NumberToString(parent._id_elementoselezionato));
parent._main._ssql.ExecNonQuery("DELETE FROM ListiniPrezzi_Coda WHERE  IDProdotto = "+BA.NumberToString(parent._id_elementoselezionato));
parent._main._ssql.ExecNonQuery("DELETE FROM Listino_Ingredienti WHERE ID_Prodotto = "+BA.NumberToString(parent._id_elementoselezionato));
parent._main._ssql.ExecNonQuery("DELETE FROM Listino_Immagini WHERE IDTab = "+BA.NumberToString(parent._id_elementoselezionato));
parent._main._ssql.ExecNonQuery("DELETE FROM Listino WHERE ID_Prodotto = "+BA.NumberToString(parent._id_elementoselezionato));
// These two deletes and the next one select through Archivio_Prodotti, so Archivio_Prodotti rows
// must stay until both have run, or their matching rows are left behind.
parent._main._ssql.ExecNonQuery("DELETE FROM Archivio_Prodotti_Barcode WHERE IDUniversale IN (SELECT ID FROM Archivio_Prodotti WHERE IDTab = "+BA.NumberToString(parent._id_elementoselezionato)+" AND TipoProd IN ('P','T','GV'))" );
parent._main._ssql.ExecNonQuery("DELETE FROM Archivio_Prodotti_Descrizioni WHERE IDUniversale IN (SELECT ID FROM Archivio_Prodotti WHERE IDTab = "+BA.NumberToString(parent._id_elementoselezionato)+" AND TipoProd IN ('P','T','GV'))" );
parent._main._ssql.ExecNonQuery("DELETE FROM Archivio_Prodotti WHERE IDTab = "+BA.NumberToString(parent._id_elementoselezionato)+" AND TipoProd IN ('P','T','GV')");
// The long id is narrowed to int here, so only ids up to 2147483647 are logged unchanged.
parent._utils._scrivi_log(ba,"LISTINO","ID_PRODOTTO",(int) (parent._id_elementoselezionato),"D","ELIMINATO ARTICOLO "+_desclog+" "+BA.NumberToString(parent._id_elementoselezionato),BA.NumberToString(parent._main._accesso_id),(int) (1),(double) (0));
 if (true) break;

case 23:
this.state = -1;
// The form is closed before the list reloads with the current quick-edit flag. The sub finishes
// only after aggiornalista_completed.
parent._btn_annulla_click();
parent._aggiornalista(parent._modificarapida);
anywheresoftware.b4a.keywords.Common.WaitFor("aggiornalista_completed", ba, this, null);
this.state = 26;
return;
case 26:
this.state = -1;
if (true) return ;

            }
        }
    }
}
/**
 * This is the save action of the product page, run as a resumable state machine. Each case is
 * one step, a return with a pending state ends the sub or waits, and state -1 means finished.
 */
/**
 * Only the fields are shown here. The limit and step pairs hold for-loop bounds so a loop can
 * resume after a WaitFor.
 */
public static class ResumableSub_Btn_Conferma_Click extends BA.ResumableSub {
public ResumableSub_Btn_Conferma_Click(com.ZenvoNor.Mate.backoffice_articoli parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.backoffice_articoli parent;
anywheresoftware.b4a.sql.SQL.CursorWrapper _bccursor = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _spncursor = null;
int _selindex = 0;
String _descrizione = "";
String _alias = "";
String _categoria = "";
String _sottocategoria = "";
String _barcode = "";
String _iva = "";
String _multiprod = "";
String _unitamisura = "";
String _prezzomax = "";
String _supplmasp = "";
String _suppldom = "";
String _stpprinc = "";
String _preferito = "";
String _solobanco = "";
String _escludidastamp = "";
String _escludidacontprz = "";
String _abilitaasporto = "";
String _menufisso = "";
String _menuayce = "";
String _accvar = "";
String _accpers = "";
String _nomecat = "";
String _ean = "";
String _pressukiosk = "";
String _pressuweb = "";
String _usacomecop = "";
String _richiedepers = "";
String _opzstpsing = "";
long _idintfiscale = 0L;
double _prezzo = 0;
double _pesonetto = 0;
double _pesolordo = 0;
int _oldobsol = 0;
int _obsol = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ocur = null;
String[] _cat = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _tccursor = null;
String[] _sottocat = null;
String[] _arrayiva = null;
String[] _arraymulti = null;
String[] _arrayunmis = null;
int _ndecprod = 0;
String[] _arrval = null;
int _l = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _lpcursor = null;
anywheresoftware.b4a.objects.PanelWrapper _thispnlprz = null;
anywheresoftware.b4a.objects.EditTextWrapper _thisprzvalore = null;
String _valprz = "";
String _nongest = "";
String[] _arraystamp = null;
String _valcolore = "";
String _qry = "";
String _statoagg = "";
long _maxid = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _icursor = null;
long _maxiddesc = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _desccursor = null;
String _qrylingua = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _lingcursor = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _codcursor = null;
long _newid_descrizioni = 0L;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _thisprznongest = null;
int _v = 0;
anywheresoftware.b4a.objects.PanelWrapper _curpanel = null;
anywheresoftware.b4a.objects.LabelWrapper _curspn = null;
anywheresoftware.b4a.objects.EditTextWrapper _txtconsumo = null;
long _idingrsel = 0L;
int _s = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnlrow = null;
anywheresoftware.b4a.objects.SpinnerWrapper _sp1 = null;
anywheresoftware.b4a.objects.SpinnerWrapper _sp2 = null;
anywheresoftware.b4a.objects.collections.Map[] _mymap = null;
long _idstp = 0L;
String _kind = "";
int limit211;
int limit303;
int limit333;
int limit357;
int limit378;
int limit397;
int limit403;
int limit409;
int step211;
int step303;
int step333;
int step357;
int step378;
int step397;
int step403;
int step409;
anywheresoftware.b4a.sql.SQL.CursorWrapper _dcur = null;
int _i = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _depcur = null;
String _filtrocat = "";
String _caststring = "";
int _k = 0;
        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
            try {
            while (true) {
                switch (state) {
                    case -1:
                        return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// saving is not allowed for the demo company
if ((parent._main._company_id).equals(BA.NumberToString(46))) {
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Impossibile personalizzare in modalità demo"),
        BA.ObjectToCharSequence(parent._main._applicationname), ba);
return;

case 4:
this.state = 5;
// The flag is set before the handler is called, so the handler runs with _muoviingr already true.
parent._muoviingr = true;
parent._btn_muoviingr_click();
 if (true) break;

case 5:
this.state = 8;
// A blank or whitespace-only description stops the save before anything is read or written.
if ((parent._txt_descrizione.getText().trim()).equals("") == true) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Descrizione obbligatoria",parent._backoffice._linguabackoffice)),parent.__c.False);
return;

case 8:
this.state = 9;
_bccursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
if (true) break;

case 9:
this.state = 12;
if ((parent._txt_codicebarcode.getText().trim()).equals("") == true) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
// empty barcode: use the highest numeric barcode of the company plus one
_bccursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),  (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT MAX(CAST(BarCode AS Numeric)) as MaxBarcode FROM Listino WHERE IDAzienda = "+parent._main._company_id)));
_bccursor.setPosition((int) (0));
parent._txt_codicebarcode.setText(BA.ObjectToCharSequence(_bccursor.GetLong("MaxBarcode")+1));
_bccursor.Close();
 if (true) break;

case 12:
this.state = 15;
// This is checked before any field is read, so a missing VAT table stops the save with nothing
// written.
if (parent._txt_iva._spinner.getSize()==0) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Nessuna aliquota iva inserita a sistema. Impossibile salvare il prodotto senza aliquota associata."),
        BA.ObjectToCharSequence(parent._main._applicationname), ba);
return;

case 15:
this.state = 16;
// The check skips empty barcodes and the product being edited. For a new product the id is 0, so
// the barcode is compared with every row.
_bccursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),  (android.database.Cursor)(parent._main._ssql.ExecQuery2("SELECT * FROM Listino WHERE BarCode = ? AND BarCode <> '' AND ID_Prodotto <> "+BA.NumberToString(parent._id_elementoselezionato), new String[]{parent._txt_codicebarcode.getText().trim()})));
if (true) break;

case 16:
this.state = 19;
if (_bccursor.getRowCount()!=0) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
// barcode already used by another product: replace it with a free one
_bccursor.Close();
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Esiste già un articolo con barcode ",parent._backoffice._linguabackoffice)+"'"+parent._txt_codicebarcode.getText().trim()+"'"),parent.__c.False);
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Verrà inserito un codice a barre libero",parent._backoffice._linguabackoffice)),parent.__c.False);
_bccursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),  (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT MAX(CAST(BarCode AS Numeric)) as MaxBarcode FROM Listino WHERE IDAzienda = "+parent._main._company_id)));
_bccursor.setPosition((int) (0));
parent._txt_codicebarcode.setText(BA.ObjectToCharSequence(_bccursor.GetLong("MaxBarcode")+1));
_bccursor.Close();
 if (true) break;

case 19:
this.state = 20;
_bccursor.Close();
if (true) break;

case 20:
this.state = 25;
// Empty amount and weight fields are filled with "0" here because they are parsed with parseDouble
// further down, and an empty string would throw.
if ((parent._txt_prezzo.getText().trim()).equals("")) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 25;
parent._txt_prezzo.setText(BA.ObjectToCharSequence("0"));
 if (true) break;

case 25:
this.state = 26;
if (true) break;

case 26:
this.state = 31;
if ((parent._txt_prezzomax.getText().trim()).equals("")) { 
this.state = 28;
}if (true) break;

case 28:
this.state = 31;
parent._txt_prezzomax.setText(BA.ObjectToCharSequence("0"));
 if (true) break;

case 31:
this.state = 32;
if (true) break;

case 32:
this.state = 37;
if ((parent._txt_supplementoasporto.getText().trim()).equals("")) { 
this.state = 34;
}if (true) break;

case 34:
this.state = 37;
parent._txt_supplementoasporto.setText(BA.ObjectToCharSequence("0"));
 if (true) break;

case 37:
this.state = 38;
if (true) break;

case 38:
this.state = 43;
if ((parent._txt_supplementodomicilio.getText().trim()).equals("")) { 
this.state = 40;
}if (true) break;

case 40:
this.state = 43;
parent._txt_supplementodomicilio.setText(BA.ObjectToCharSequence("0"));
 if (true) break;

case 43:
this.state = 44;
if (true) break;

case 44:
this.state = 49;
if ((parent._txt_pesonetto.getText().trim()).equals("")) { 
this.state = 46;
}if (true) break;

case 46:
this.state = 49;
parent._txt_pesonetto.setText(BA.ObjectToCharSequence("0"));
 if (true) break;

case 49:
this.state = 50;
if (true) break;

case 50:
this.state = 55;
if ((parent._txt_pesolordo.getText().trim()).equals("")) { 
this.state = 52;
}if (true) break;

case 52:
this.state = 55;
parent._txt_pesolordo.setText(BA.ObjectToCharSequence("0"));
 if (true) break;

case 55:
this.state = 56;
_spncursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_selindex = 0;
_descrizione = "";
_alias = "";
_categoria = "";
_sottocategoria = "";
_barcode = "";
_iva = "";
_multiprod = "";
_unitamisura = "";
_prezzomax = "";
_supplmasp = "";
_suppldom = "";
_stpprinc = "";
_preferito = "";
_solobanco = "";
_escludidastamp = "";
_escludidacontprz = "";
_abilitaasporto = "";
_menufisso = "";
_menuayce = "";
_accvar = "";
_accpers = "";
_nomecat = "";
_ean = "";
_pressukiosk = "";
_pressuweb = "";
_usacomecop = "";
_richiedepers = "";
_opzstpsing = "";
_idintfiscale = 0L;
_prezzo = 0;
_pesonetto = 0;
_pesolordo = 0;
_oldobsol = 0;
_obsol = 0;
// In Listino the description has apostrophes replaced by a typographic apostrophe. In
// Listino_Descrizioni the same text is stored with doubled quotes instead.
_descrizione = parent._txt_descrizione.getText().replace("'","’");
_alias = parent._txt_alias.getText();
// parseDouble runs on the raw text. A value that is not a number throws here with catchState 0, so
// the exception leaves the sub before any database write.
_prezzo = (double)(Double.parseDouble(parent._txt_prezzo.getText()));
_prezzomax = parent._txt_prezzomax.getText();
_supplmasp = parent._txt_supplementoasporto.getText();
_suppldom = parent._txt_supplementodomicilio.getText();
_barcode = parent._txt_codicebarcode.getText();
_pesonetto = (double)(Double.parseDouble(parent._txt_pesonetto.getText().trim()));
_pesolordo = (double)(Double.parseDouble(parent._txt_pesolordo.getText().trim()));
 if (true) break;

case 56:
this.state = 61;
// With several fiscal interfaces, _lst_intfiscali is read at the spinner's selected index, so the
// list and the spinner items must stay parallel. With exactly one, that entry is used. With none,
// the id stays 0.
if (parent._main._a_int_fisc.length>1) { 
this.state = 58;
}else if (parent._main._a_int_fisc.length==1) { 
this.state = 60;
}if (true) break;

case 58:
this.state = 61;
_idintfiscale = BA.ObjectToLongNumber(parent._lst_intfiscali.Get(parent._txt_intfiscali.getSelectedIndex()));
 if (true) break;

case 60:
this.state = 61;
_idintfiscale = (long)(Double.parseDouble(parent._main._a_int_fisc[(int) (0)]));
 if (true) break;

case 61:
this.state = 66;
if (parent._txt_venditalibera.getChecked()) { 
this.state = 63;
}else {
this.state = 65;
}if (true) break;

case 63:
this.state = 66;
_solobanco = "1";
 if (true) break;

case 65:
this.state = 66;
_solobanco = "0";
 if (true) break;

case 66:
this.state = 71;
if (parent._txt_abilitaasporto.getChecked()) { 
this.state = 68;
}else {
this.state = 70;
}if (true) break;

case 68:
this.state = 71;
_abilitaasporto = "1";
 if (true) break;

case 70:
this.state = 71;
_abilitaasporto = "0";
 if (true) break;

case 71:
this.state = 76;
if (parent._txt_ammettevariazioni.getChecked()) { 
this.state = 73;
}else {
this.state = 75;
}if (true) break;

case 73:
this.state = 76;
_accvar = "1";
 if (true) break;

case 75:
this.state = 76;
_accvar = "0";
 if (true) break;

case 76:
this.state = 81;
if (parent._txt_ammettepersonalizzazioni.getChecked()) { 
this.state = 78;
}else {
this.state = 80;
}if (true) break;

case 78:
this.state = 81;
_accpers = "1";
 if (true) break;

case 80:
this.state = 81;
_accpers = "0";
 if (true) break;

case 81:
this.state = 86;
if (parent._txt_menuayce.getChecked()) { 
this.state = 83;
}else {
this.state = 85;
}if (true) break;

case 83:
this.state = 86;
_menuayce = "1";
 if (true) break;

case 85:
this.state = 86;
_menuayce = "0";
 if (true) break;

case 86:
this.state = 91;
if (parent._txt_menufisso.getChecked()) { 
this.state = 88;
}else {
this.state = 90;
}if (true) break;

case 88:
this.state = 91;
_menufisso = "1";
 if (true) break;

case 90:
this.state = 91;
_menufisso = "0";
 if (true) break;

case 91:
this.state = 96;
if (parent._txt_preferito.getChecked()) { 
this.state = 93;
}else {
this.state = 95;
}if (true) break;

case 93:
this.state = 96;
_preferito = "1";
 if (true) break;

case 95:
this.state = 96;
_preferito = "0";
 if (true) break;

case 96:
this.state = 101;
if (parent._txt_escludidastamp.getChecked()) { 
this.state = 98;
}else {
this.state = 100;
}if (true) break;

case 98:
this.state = 101;
_escludidastamp = "1";
 if (true) break;

case 100:
this.state = 101;
_escludidastamp = "0";
 if (true) break;

case 101:
this.state = 106;
if (parent._txt_escludicontoprz.getChecked()) { 
this.state = 103;
}else {
this.state = 105;
}if (true) break;

case 103:
this.state = 106;
_escludidacontprz = "1";
 if (true) break;

case 105:
this.state = 106;
_escludidacontprz = "0";
 if (true) break;

case 106:
this.state = 111;
if (parent._txt_presentesukiosk.getChecked()) { 
this.state = 108;
}else {
this.state = 110;
}if (true) break;

case 108:
this.state = 111;
_pressukiosk = "1";
 if (true) break;

case 110:
this.state = 111;
_pressukiosk = "0";
 if (true) break;

case 111:
this.state = 116;
if (parent._txt_presentesuweb.getChecked()) { 
this.state = 113;
}else {
this.state = 115;
}if (true) break;

case 113:
this.state = 116;
_pressuweb = "1";
 if (true) break;

case 115:
this.state = 116;
_pressuweb = "0";
 if (true) break;

case 116:
this.state = 127;
// "Usa come coperto" is honoured only when cover management is "L"; in every other mode it is
// saved as "0".
if (parent._main._gestionecoperti.equals("L")) { 
this.state = 118;
}else {
this.state = 126;
}if (true) break;

case 118:
this.state = 119;
 if (true) break;

case 119:
this.state = 124;
if (parent._txt_usacomecoperto.getChecked()) { 
this.state = 121;
}else {
this.state = 123;
}if (true) break;

case 121:
this.state = 124;
_usacomecop = "1";
 if (true) break;

case 123:
this.state = 124;
_usacomecop = "0";
 if (true) break;

case 124:
this.state = 127;
 if (true) break;

case 126:
this.state = 127;
_usacomecop = "0";
 if (true) break;

case 127:
this.state = 132;
if (parent._txt_richiedepersonalizzazioni.getChecked()) { 
this.state = 129;
}else {
this.state = 131;
}if (true) break;

case 129:
this.state = 132;
_richiedepers = "1";
 if (true) break;

case 131:
this.state = 132;
_richiedepers = "0";
 if (true) break;

case 132:
this.state = 137;
if (parent._txt_opzstampasingola.getChecked()) { 
this.state = 134;
}else {
this.state = 136;
}if (true) break;

case 134:
this.state = 137;
_opzstpsing = "1";
 if (true) break;

case 136:
this.state = 137;
_opzstpsing = "0";
 if (true) break;

case 137:
this.state = 142;
if (parent._chb_obsoleto.getChecked()) { 
this.state = 139;
}else {
this.state = 141;
}if (true) break;

case 139:
this.state = 142;
_obsol = (int) (1);
 if (true) break;

case 141:
this.state = 142;
_obsol = (int) (0);
 if (true) break;

case 142:
this.state = 149;
// existing product: read the stored obsolete flag to detect a change
if (parent._id_elementoselezionato>0) { 
this.state = 144;
}if (true) break;

case 144:
this.state = 145;
_ocur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ocur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),  (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT Obsoleto FROM Listino WHERE ID_Prodotto = "+BA.NumberToString(parent._id_elementoselezionato))));
if (true) break;

case 145:
this.state = 148;
if (_ocur.getRowCount()!=0) { 
this.state = 147;
}if (true) break;

case 147:
this.state = 148;
_ocur.setPosition((int) (0));
_oldobsol = _ocur.GetInt("Obsoleto");
 if (true) break;

case 148:
this.state = 149;
_ocur.Close();
 if (true) break;

case 149:
this.state = 150;
// Element 0 of the returned array is used as the category id and element 1 as the category name
// written into Listino.
_cat = parent._txt_categoria._getid();
_categoria = _cat[(int) (0)];
_nomecat = _cat[(int) (1)];
_nomecat = _nomecat.replace("'","’");
_tccursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_tccursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),  (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT Tipo FROM Tab_Categorie_Gestione WHERE IDTab = "+_categoria)));
if (true) break;

case 150:
this.state = 161;
if (_tccursor.getRowCount()!=0) { 
this.state = 152;
}if (true) break;

case 152:
this.state = 153;
_tccursor.setPosition((int) (0));
 if (true) break;

case 153:
this.state = 160;
// The alias rule applies only when the category row exists and Tipo is not null.
if (_tccursor.GetString("Tipo")!= null) { 
this.state = 155;
}if (true) break;

case 155:
this.state = 156;
 if (true) break;

case 156:
this.state = 159;
// tobacco products need a numeric alias
if ((_tccursor.GetString("Tipo")).equals("T") && parent.__c.IsNumber(_alias)==parent.__c.False) { 
this.state = 158;
}if (true) break;

case 158:
this.state = 159;
_tccursor.Close();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Alias errato, impossibile salvare."+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10))+"Questo prodotto è un tabacco, l'alias deve corrispondere al codice AAMS."),
        BA.ObjectToCharSequence(parent._main._applicationname), ba);
return;

case 159:
this.state = 160;
 if (true) break;

case 160:
this.state = 161;
 if (true) break;

case 161:
this.state = 162;
_tccursor.Close();
 if (true) break;

case 162:
this.state = 171;
// In the lite version the subcategory and the multi-product are always saved as 0.
if (parent._main._islite==parent.__c.False) { 
this.state = 164;
}else {
this.state = 170;
}if (true) break;

case 164:
this.state = 165;
_sottocat = parent._txt_sottocategoria._getid();
parent.__c.LogImpl("426738972",_sottocat[(int) (0)]+"   SOTTOCATEGORIA",0);
_sottocategoria = _sottocat[(int) (0)];
 if (true) break;

case 165:
this.state = 168;
if (_sottocategoria.equals("")) { 
this.state = 167;
}if (true) break;

case 167:
this.state = 168;
_sottocategoria = BA.NumberToString(0);
 if (true) break;

case 168:
this.state = 171;
 if (true) break;

case 170:
this.state = 171;
_sottocategoria = BA.NumberToString(0);
 if (true) break;

case 171:
this.state = 172;
parent.__c.LogImpl("426738981","BTN_CONFERMA",0);
_arrayiva = parent._txt_iva._getid();
_iva = _arrayiva[(int) (0)];
 if (true) break;

case 172:
this.state = 177;
if (_iva.trim().equals("")) { 
this.state = 174;
}if (true) break;

case 174:
this.state = 177;
_iva = "0";
 if (true) break;

case 177:
this.state = 178;
if (true) break;

case 178:
this.state = 187;
if (parent._main._islite==parent.__c.False) { 
this.state = 180;
}else {
this.state = 186;
}if (true) break;

case 180:
this.state = 181;
_arraymulti = parent._txt_multiprodotto._getid();
_multiprod = _arraymulti[(int) (0)];
 if (true) break;

case 181:
this.state = 184;
if (_multiprod.equals("")) { 
this.state = 183;
}if (true) break;

case 183:
this.state = 184;
_multiprod = "0";
 if (true) break;

case 184:
this.state = 187;
 if (true) break;

case 186:
this.state = 187;
_multiprod = "0";
 if (true) break;

case 187:
this.state = 188;
_arrayunmis = parent._txt_unitamisura._getid();
_unitamisura = _arrayunmis[(int) (0)];
 if (true) break;

case 188:
this.state = 191;
if (_unitamisura.equals("")) { 
this.state = 190;
}if (true) break;

case 190:
this.state = 191;
_unitamisura = "0";
 if (true) break;

case 191:
this.state = 192;
// two price decimals unless the unit of measure allows more
_ndecprod = (int) (2);
if (true) break;

case 192:
this.state = 199;
if (parent.__c.IsNumber(_unitamisura)) { 
this.state = 194;
}if (true) break;

case 194:
this.state = 195;
 if (true) break;

case 195:
this.state = 198;
if ((double)(Double.parseDouble(_unitamisura))>0) { 
this.state = 197;
}if (true) break;

case 197:
this.state = 198;
_ndecprod = parent._utils._calcoladecimaliprezzounitamisura(ba,(long)(Double.parseDouble(_unitamisura)));
 if (true) break;

case 198:
this.state = 199;
 if (true) break;

case 199:
this.state = 212;
// This checks the number of decimals against _ndecprod. For example, "3.456" has 3 decimals and is
// rejected when _ndecprod is 2, while "3.45" passes.
if (parent._txt_prezzo.getText().contains(".")) { 
this.state = 201;
}if (true) break;

case 201:
this.state = 202;
_arrval = anywheresoftware.b4a.keywords.Common.Regex.Split("\\.",parent._txt_prezzo.getText());
 if (true) break;

case 202:
this.state = 211;
// If splitting does not give exactly two parts (several dots, or a trailing dot such as "5."), the
// dots are stripped from the text field instead. _prezzo was already parsed above and is not
// re-read from the field.
if (_arrval.length==2) { 
this.state = 204;
}else {
this.state = 210;
}if (true) break;

case 204:
this.state = 205;
 if (true) break;

case 205:
this.state = 208;
if (_arrval[(int) (1)].length()>_ndecprod) { 
this.state = 207;
}if (true) break;

case 207:
this.state = 208;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Impossibile salvare un prezzo con più di due decimali."+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10))+"Per poterlo inserire occorre associare una Unità di Misura con configurati gli stessi decimali sotto la voce \"DECIMALI PREZZI PRODOTTI\". "),
        BA.ObjectToCharSequence(parent._main._applicationname), ba);
return;

case 208:
this.state = 211;
 if (true) break;

case 210:
this.state = 211;
parent._txt_prezzo.setText(BA.ObjectToCharSequence(parent._txt_prezzo.getText().replace(".","")));
 if (true) break;

case 211:
this.state = 212;
 if (true) break;

case 212:
this.state = 238;
// validate the prices of the price lists
this.step211 = 1;
this.limit211 = parent._pnl_lstn_prezzi.getNumberOfViews()-1;
_l = 0;
this.state = 380;
if (true) break;

case 214:
this.state = 215;
_lpcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_thispnlprz = new anywheresoftware.b4a.objects.PanelWrapper();
_thispnlprz = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(parent._pnl_lstn_prezzi.GetView(_l).getObject()));
_thisprzvalore = new anywheresoftware.b4a.objects.EditTextWrapper();
_thisprzvalore = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_thispnlprz.GetView((int) (1)).getObject()));
_valprz = "";
_nongest = "";
 if (true) break;

case 215:
this.state = 220;
if (parent.__c.IsNumber(_thisprzvalore.getText())==parent.__c.True) { 
this.state = 217;
}else {
this.state = 219;
}if (true) break;

case 217:
this.state = 220;
_valprz = _thisprzvalore.getText();
 if (true) break;

case 219:
this.state = 220;
_valprz = "-1";
 if (true) break;

case 220:
this.state = 237;
// Only positive prices are checked for decimals. Non-numeric text was turned into -1 above, so it
// is never split.
if ((double)(Double.parseDouble(_valprz))>0) { 
this.state = 222;
}if (true) break;

case 222:
this.state = 223;
 if (true) break;

case 223:
this.state = 236;
if (_valprz.contains(".")) { 
this.state = 225;
}if (true) break;

case 225:
this.state = 226;
_arrval = anywheresoftware.b4a.keywords.Common.Regex.Split("\\.",_valprz);
 if (true) break;

case 226:
this.state = 235;
if (_arrval.length==2) { 
this.state = 228;
}else {
this.state = 234;
}if (true) break;

case 228:
this.state = 229;
 if (true) break;

case 229:
this.state = 232;
if (_arrval[(int) (1)].length()>_ndecprod) { 
this.state = 231;
}if (true) break;

case 231:
this.state = 232;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Impossibile salvare un prezzo con più di due decimali."+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10))+"Per poterlo inserire occorre associare una Unità di Misura con configurati gli stessi decimali sotto la voce \"DECIMALI PREZZI PRODOTTI\". "),
        BA.ObjectToCharSequence(parent._main._applicationname), ba);
return;

case 232:
this.state = 235;
 if (true) break;

case 234:
this.state = 235;
_thisprzvalore.setText(BA.ObjectToCharSequence(_thisprzvalore.getText().replace(".","")));
 if (true) break;

case 235:
this.state = 236;
 if (true) break;

case 236:
this.state = 237;
 if (true) break;

case 237:
this.state = 381;
 if (true) break;

case 238:
this.state = 239;
_arraystamp = parent._txt_stampanteprincipale._getid();
_stpprinc = _arraystamp[(int) (0)];
 if (true) break;

case 239:
this.state = 242;
if (_stpprinc.equals("")) { 
this.state = 241;
}if (true) break;

case 241:
this.state = 242;
_stpprinc = "0";
 if (true) break;

case 242:
this.state = 251;
// Spinner index 0 to 3 maps to NONE, PESO, PREZ, PZ, as the spinner lists them. Any other index
// leaves _ean empty.
if (parent._txt_codiceean.getSelectedIndex()==0) { 
this.state = 244;
}else 
if (parent._txt_codiceean.getSelectedIndex()==1) { 
this.state = 246;
}else 
if (parent._txt_codiceean.getSelectedIndex()==2) { 
this.state = 248;
}else 
if (parent._txt_codiceean.getSelectedIndex()==3) { 
this.state = 250;
}if (true) break;

case 244:
this.state = 251;
_ean = "NONE";
 if (true) break;

case 246:
this.state = 251;
_ean = "PESO";
 if (true) break;

case 248:
this.state = 251;
_ean = "PREZ";
 if (true) break;

case 250:
this.state = 251;
_ean = "PZ";
 if (true) break;

case 251:
this.state = 256;
if (_categoria.equals("")) { 
this.state = 253;
}if (true) break;

case 253:
this.state = 256;
_categoria = "0";
 if (true) break;

case 256:
this.state = 257;
if (true) break;

case 257:
this.state = 262;
if (_sottocategoria.equals("")) { 
this.state = 259;
}if (true) break;

case 259:
this.state = 262;
_sottocategoria = "0";
 if (true) break;

case 262:
this.state = 263;
if (true) break;

case 263:
this.state = 266;
// This is the last validation. Every earlier early return also happens before any database write,
// but text fields may already have been changed: the barcode replaced, or empty amounts set to
// "0".
if ((_categoria).equals("0")) { 
this.state = 265;
}if (true) break;

case 265:
this.state = 266;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("La categoria è obbligatoria"),
        BA.ObjectToCharSequence(parent._main._applicationname), ba);
return;

case 266:
this.state = 267;
_valcolore = "";
if (true) break;

case 267:
this.state = 270;
// An empty tag means no colour was chosen and an empty string is saved. Otherwise the tag holds
// the colour as an int and is stored in its ARGB text form.
if ((parent._txt_colore.getTag()).equals("") == false) { 
this.state = 269;
}if (true) break;

case 269:
this.state = 270;
_valcolore = parent._utils._converticolore_argb(ba,(int)(BA.ObjectToNumber(parent._txt_colore.getTag())));
 if (true) break;

case 270:
this.state = 271;
_qry = "";
// "N" = new product, "M" = modified product
_statoagg = "M";
 if (true) break;

case 271:
this.state = 282;
// A new id is the highest ID_Prodotto in the whole table plus one, for every company. For example,
// with a maximum of 120 the new product gets 121.
if (parent._id_elementoselezionato==0) { 
this.state = 273;
}else {
this.state = 275;
}if (true) break;

case 273:
this.state = 282;
_statoagg = "N";
_maxid = (long) (0);
_icursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_icursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),  (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT MAX(ID_Prodotto) AS MaxID FROM Listino ")));
_icursor.setPosition((int) (0));
_maxid = _icursor.GetLong("MaxID")+1L;
_icursor.Close();
// The eight ? placeholders are, in order, Prodotto, Alias, Categoria, DifferenzaAsporto, BarCode,
// Colore, PrezzoMax and DifferenzaDomicilio; the argument array below must keep exactly that
// order.
_qry = "INSERT INTO Listino(ID_Prodotto, Prodotto, IDAzienda, ID_Categoria, Alias, Categoria, OrdinaCategoria, ScritteRegistratore, Prezzo, DifferenzaAsporto, BarCode, Opz1, Opz2, Opz3, Opz4, Opz5, ID_Stampante, OpzSuBar, OpzSuCucina, OpzSuFrittura, Ritiro_a_Parte, OpzSuPizza, Blocco, OpzStampaSingola, PercorsoImg, IDIva, VenditaLibera, Colore, Obsoleto, Preferiti, Note, AccettaVariazioni, AccettaPersonalizzazioni, IDSottoCategoria, Asporto, PresenteSuWeb, UsaComeCoperto, IDMultiGusto, EscludiDaStampe, EscludiDaContoPrz0, IDUnMisura, EanTipo2, EsclusiSuDesktop, PrezzoMax, Flag_Menu, DifferenzaDomicilio, Menu_AYCE, IDIntFiscale, PresenteSuKIOSK, IDCentroDiCosto, RichiedePersonalizzazione, PesoNetto, PesoLordo) VALUES ("
        +BA.NumberToString(_maxid)+", ?,"+parent._main._company_id+","+_categoria+","
        +"?,?,0,'',"+BA.NumberToString(_prezzo)+","
        +"?,?,'','','','',''," +_stpprinc
        +",'','','','','','','"+_opzstpsing+"',''," +_iva+","+_solobanco
        +",?,'"+BA.NumberToString(_obsol)+"','"+_preferito
        +"','','"+_accvar+"','"+_accpers+"',"+_sottocategoria+",'"
        +_abilitaasporto+"','"+_pressuweb+"','"+_usacomecop+"',"
        +_multiprod+",'"+_escludidastamp+"','"+_escludidacontprz+"',"
        +_unitamisura+",'"+_ean+"','0',?,'"+_menufisso
        +"',?,'"+_menuayce+"',"
        +BA.NumberToString(_idintfiscale)+",'"+_pressukiosk+"',0,'"
        +_richiedepers+"', "+BA.NumberToString(_pesonetto)+", "
        +BA.NumberToString(_pesolordo)+")";
parent._main._ssql.ExecNonQuery2(_qry, anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{
        _descrizione, _alias, _nomecat, Double.parseDouble(_supplmasp), _barcode,
        _valcolore, Double.parseDouble(_prezzomax), _suppldom}));
_maxiddesc = 0L;
_desccursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_desccursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),  (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT MAX(ID) AS MaxID FROM Listino_Descrizioni ")));
_desccursor.setPosition((int) (0));
_maxiddesc = _desccursor.GetLong("MaxID")+1L;
_desccursor.Close();
_qry = "INSERT INTO Listino_Descrizioni (ID, IDTab, IDLingua, Descrizione, Note) VALUES ("
        +BA.NumberToString(_maxiddesc)+","+BA.NumberToString(_maxid)+","+BA.NumberToString(parent._backoffice._linguabackoffice)
        +",'"+parent._txt_descrizione.getText().replace("'","''")+"','')";
parent._main._ssql.ExecNonQuery(_qry);
// From here on the new id is the selected product, so the price lists, ingredients, printers and
// deposits below attach to it, and pressing confirm again updates this row instead of inserting
// another.
parent._id_elementoselezionato = _maxid;
parent._txt_id.setText(BA.ObjectToCharSequence(_maxid));
if (true) break;

case 275:
this.state = 276;
_statoagg = "M";
// Here the placeholder order is Prodotto, Categoria, Alias, DifferenzaAsporto, BarCode, Colore,
// PrezzoMax, DifferenzaDomicilio, with Categoria before Alias, unlike the INSERT; the argument
// array follows this order.
_qry = "UPDATE Listino SET Prodotto = ?, ID_Categoria = "
        +_categoria+", Categoria = ?, Alias = ?"
        +", Prezzo = "+BA.NumberToString(_prezzo)+", DifferenzaAsporto = "
        +"?, BarCode = ?, ID_Stampante = "+_stpprinc
        +", IDIva = "+_iva+", VenditaLibera = "+_solobanco+", Obsoleto = "
        +BA.NumberToString(_obsol)+", Preferiti = "+_preferito+", Colore = "
        +"?, AccettaVariazioni = '"+_accvar
        +"', AccettaPersonalizzazioni = '"+_accpers+"', IDSottoCategoria = "
        +_sottocategoria+", Asporto = "+_abilitaasporto+", IDMultiGusto = "
        +_multiprod+", EscludiDaStampe = "+_escludidastamp
        +", UsaComeCoperto = '"+_usacomecop+"', EscludiDaContoPrz0 = "
        +_escludidacontprz+", IDUnMisura = "+_unitamisura+", EanTipo2 = '"
        +_ean+"', PrezzoMax = ?, Flag_Menu = "+_menufisso
        +", DifferenzaDomicilio = ?, Menu_AYCE = "+_menuayce
        +", PresenteSuKIOSK = '"+_pressukiosk+"', PresenteSuWeb = '"
        +_pressuweb+"', RichiedePersonalizzazione = '"+_richiedepers
        +"', OpzStampaSingola = '"+_opzstpsing+"', IDIntFiscale = "
        +BA.NumberToString(_idintfiscale)+", PesoNetto = "
        +BA.NumberToString(_pesonetto)+", PesoLordo = "
        +BA.NumberToString(_pesolordo)+"  WHERE ID_Prodotto = "
        +BA.NumberToString(parent._id_elementoselezionato);
parent._main._ssql.ExecNonQuery2(_qry, anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{
        _descrizione, _nomecat, _alias, Double.parseDouble(_supplmasp), _barcode,
        _valcolore, Double.parseDouble(_prezzomax), Double.parseDouble(_suppldom)}));
// The description row for the back-office language is updated if it exists, otherwise inserted
// with the highest Listino_Descrizioni ID plus one.
_qrylingua = " SELECT *  FROM  Listino_Descrizioni  WHERE IDTab = "+BA.NumberToString(parent._id_elementoselezionato)
        +" AND IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice);
_lingcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_lingcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),  (android.database.Cursor)(parent._main._ssql.ExecQuery(_qrylingua)));
if (true) break;

case 276:
this.state = 281;
if (_lingcursor.getRowCount()>0) { 
this.state = 278;
}else {
this.state = 280;
}if (true) break;

case 278:
this.state = 281;
parent._main._ssql.ExecNonQuery("UPDATE Listino_Descrizioni SET Descrizione = '"+parent._txt_descrizione.getText().replace("'","''")
        +"', Note = '' WHERE IDTab = "+BA.NumberToString(parent._id_elementoselezionato)+" AND IDLingua = "
        +BA.NumberToString(parent._backoffice._linguabackoffice));
 if (true) break;

case 280:
this.state = 281;
_codcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_newid_descrizioni = 0L;
_codcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),  (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT MAX(ID) AS MaxID FROM Listino_Descrizioni ")));
_codcursor.setPosition((int) (0));
_newid_descrizioni = _codcursor.GetLong("MaxID")+1L;
_codcursor.Close();
_qry = "INSERT INTO Listino_Descrizioni (ID, IDTab, IDLingua, Descrizione, Note) VALUES ("
        +BA.NumberToString(_newid_descrizioni)+","+BA.NumberToString(parent._id_elementoselezionato)+","+BA.NumberToString(parent._backoffice._linguabackoffice)
        +",'"+parent._txt_descrizione.getText().replace("'","''")+"','')";
parent._main._ssql.ExecNonQuery(_qry);
 if (true) break;

case 281:
this.state = 282;
_lingcursor.Close();
 if (true) break;

case 282:
this.state = 283;
// This runs once per save, with "N" or "M" and the device serial, after the Listino row and its
// description exist but before the price lists, ingredients and printers are rewritten.
parent._apiutils._prepataagg_articolo(ba,parent._id_elementoselezionato,_statoagg,parent._main._disp_seriale_id);
 if (true) break;

case 283:
this.state = 303;
// save the prices of the price lists
this.step303 = 1;
this.limit303 = parent._pnl_lstn_prezzi.getNumberOfViews()-1;
_l = 0;
this.state = 382;
if (true) break;

case 285:
this.state = 286;
_lpcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_thispnlprz = new anywheresoftware.b4a.objects.PanelWrapper();
_thispnlprz = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(parent._pnl_lstn_prezzi.GetView(_l).getObject()));
_thisprzvalore = new anywheresoftware.b4a.objects.EditTextWrapper();
_thisprznongest = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_thisprzvalore = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_thispnlprz.GetView((int) (1)).getObject()));
_thisprznongest = (anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper(), (android.widget.CheckBox)(_thispnlprz.GetView((int) (2)).getObject()));
_valprz = "";
_nongest = "";
 if (true) break;

case 286:
this.state = 291;
// Non-numeric or empty prices are stored as -1. Zero and negative values are stored as typed,
// because only positive prices went through the decimal check.
if (parent.__c.IsNumber(_thisprzvalore.getText())==parent.__c.True) { 
this.state = 288;
}else {
this.state = 290;
}if (true) break;

case 288:
this.state = 291;
_valprz = _thisprzvalore.getText();
 if (true) break;

case 290:
this.state = 291;
_valprz = "-1";
 if (true) break;

case 291:
this.state = 296;
if (_thisprznongest.getChecked()) { 
this.state = 293;
}else {
this.state = 295;
}if (true) break;

case 293:
this.state = 296;
_nongest = "1";
 if (true) break;

case 295:
this.state = 296;
_nongest = "0";
 if (true) break;

case 296:
this.state = 297;
_lpcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),  (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT * FROM ListiniPrezzi_Coda WHERE IDTab = "+BA.ObjectToString(_thispnlprz.getTag())+" AND IDProdotto = "+BA.NumberToString(parent._id_elementoselezionato))));
if (true) break;

case 297:
this.state = 302;
// This is an upsert keyed by list id and product id: an existing row is updated, otherwise a new
// one gets its ID from _ottieninuovoid.
if (_lpcursor.getRowCount()!=0) { 
this.state = 299;
}else {
this.state = 301;
}if (true) break;

case 299:
this.state = 302;
_lpcursor.setPosition((int) (0));
parent._main._ssql.ExecNonQuery("UPDATE ListiniPrezzi_Coda SET Prezzo = "+_valprz+", NonGestito = '"+_nongest+"' WHERE IDTab = "+BA.ObjectToString(_thispnlprz.getTag())+" AND IDProdotto = "+BA.NumberToString(parent._id_elementoselezionato));
 if (true) break;

case 301:
this.state = 302;
parent._main._ssql.ExecNonQuery("INSERT INTO ListiniPrezzi_Coda (ID, IDTab, IDProdotto, Prezzo, NonGestito) VALUES ("+BA.NumberToString(parent._utils._ottieninuovoid(ba,"ListiniPrezzi_Coda","ID"))+","+BA.ObjectToString(_thispnlprz.getTag())+","+BA.NumberToString(parent._id_elementoselezionato)+","+_valprz+",'"+_nongest+"') ");
 if (true) break;

case 302:
this.state = 383;
_lpcursor.Close();
 if (true) break;

case 303:
this.state = 324;
// ingredients are not handled in the lite version
if (parent._main._islite==parent.__c.False) { 
this.state = 305;
}if (true) break;

case 305:
this.state = 306;
parent._main._ssql.ExecNonQuery("DELETE FROM Listino_Ingredienti WHERE ID_Prodotto = "+BA.NumberToString(parent._id_elementoselezionato));
 if (true) break;

case 306:
this.state = 323;
this.step333 = 1;
this.limit333 = parent._panelcontingr.getNumberOfViews()-1;
_v = 0;
this.state = 384;
if (true) break;

case 308:
this.state = 309;
_curpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_curpanel = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(parent._panelcontingr.GetView(_v).getObject()));
_curspn = new anywheresoftware.b4a.objects.LabelWrapper();
// In each ingredient row, child 2 is a label whose tag is the ingredient id, child 3 holds the
// consumption, and the row panel's tag is written as Riga.
_curspn = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_curpanel.GetView((int) (2)).getObject()));
_txtconsumo = new anywheresoftware.b4a.objects.EditTextWrapper();
_txtconsumo = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_curpanel.GetView((int) (3)).getObject()));
 if (true) break;

case 309:
this.state = 312;
// An empty, lone "." or other non-numeric consumption becomes "0.0", and a decimal comma becomes a
// dot, so that parseDouble below accepts it.
if (_txtconsumo.getText().trim().equals("")) { 
this.state = 311;
}if (true) break;

case 311:
this.state = 312;
_txtconsumo.setText(BA.ObjectToCharSequence("0.0"));
 if (true) break;

case 312:
this.state = 315;
_txtconsumo.setText(BA.ObjectToCharSequence(_txtconsumo.getText().replace(",",".")));
if ((_txtconsumo.getText().length()==1 && _txtconsumo.getText().equals(".")) || parent.__c.IsNumber(_txtconsumo.getText())==parent.__c.False) { 
this.state = 314;
}if (true) break;

case 314:
this.state = 315;
_txtconsumo.setText(BA.ObjectToCharSequence("0.0"));
 if (true) break;

case 315:
this.state = 316;
_idingrsel = (long) (0);
 if (true) break;

case 316:
this.state = 319;
if (parent.__c.IsNumber(BA.ObjectToString(_curspn.getTag()))) { 
this.state = 318;
}if (true) break;

case 318:
this.state = 319;
_idingrsel = BA.ObjectToLongNumber(_curspn.getTag());
 if (true) break;

case 319:
this.state = 322;
// Rows without a numeric, non-zero ingredient id in the tag are skipped.
if (_idingrsel!=0) { 
this.state = 321;
}if (true) break;

case 321:
this.state = 322;
_qry = "INSERT INTO Listino_Ingredienti (ID_Prodotto, Riga, ID_Ingrediente, Consumo, Costo, TipoRiga) VALUES ("+BA.NumberToString(parent._id_elementoselezionato)+","+BA.ObjectToString(_curpanel.getTag())+","+BA.NumberToString(_idingrsel)+",?,"+"0"+",'"+"I"+"')";
parent._main._ssql.ExecNonQuery2(_qry, anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{Double.parseDouble(_txtconsumo.getText())}));
 if (true) break;

case 322:
this.state = 385;
 if (true) break;

case 323:
this.state = 324;
 if (true) break;

case 324:
this.state = 325;
// Unlike ingredients, additional printers are deleted and reinserted in the lite version too.
parent._main._ssql.ExecNonQuery("DELETE FROM Listino_Stampanti WHERE IDTab = "+BA.NumberToString(parent._id_elementoselezionato));
 if (true) break;

case 325:
this.state = 340;
// additional printers
this.step357 = 1;
this.limit357 = parent._pnl_stampantiagg.getNumberOfViews()-1;
_s = 0;
this.state = 386;
if (true) break;

case 327:
this.state = 328;
_pnlrow = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlrow = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(parent._pnl_stampantiagg.GetView(_s).getObject()));
_sp1 = new anywheresoftware.b4a.objects.SpinnerWrapper();
_sp2 = new anywheresoftware.b4a.objects.SpinnerWrapper();
_sp1 = (anywheresoftware.b4a.objects.SpinnerWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.SpinnerWrapper(), (anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner)(_pnlrow.GetView((int) (1)).getObject()));
_sp2 = (anywheresoftware.b4a.objects.SpinnerWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.SpinnerWrapper(), (anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner)(_pnlrow.GetView((int) (2)).getObject()));
 if (true) break;

case 328:
this.state = 339;
// an error on a single printer row is logged and the row skipped
this.catchState = 338;
this.state = 330;
if (true) break;

case 330:
this.state = 331;
this.catchState = 338;
// The first spinner's tag holds an array of maps parallel to its items, and the map at the
// selected index supplies the printer ID. With no selection the index is -1, which throws into the
// handler above.
_idstp = BA.ObjectToLongNumber((_mymap = (Map[]) _sp1.getTag())[_sp1.getSelectedIndex()].Get("ID"));
_kind = "";
 if (true) break;

case 331:
this.state = 336;
// The second spinner's index 0 stores layout "STD"; any other index stores "RIE".
if (_sp2.getSelectedIndex()==0) { 
this.state = 333;
}else {
this.state = 335;
}if (true) break;

case 333:
this.state = 336;
_kind = "STD";
 if (true) break;

case 335:
this.state = 336;
_kind = "RIE";
 if (true) break;

case 336:
this.state = 339;
parent._main._ssql.ExecNonQuery("INSERT INTO Listino_Stampanti (ID,IDTab,IDStampante,Layout) VALUES ("+BA.NumberToString(parent._utils._getmaxid(ba,"Listino_Stampanti","ID"))+","+BA.NumberToString(parent._id_elementoselezionato)+","+BA.NumberToString(_idstp)+",'"+_kind+"') ");
 if (true) break;

case 338:
this.state = 339;
this.catchState = 0;
parent.__c.LogImpl("426739532","",0);
 if (true) break;

case 339:
this.state = 387;
this.catchState = 0;
 if (true) break;

case 340:
this.state = 341;
_dcur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// This reads the active entities that have Destinazione '1' together with their device, so each
// can be checked for a row in Listino_Depositi.
_dcur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),  (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT RagioneSociale, Nome, Cognome, ID, Device FROM Anagrafica_EntitaContabili WHERE Obsoleto = '0' AND Destinazione = '1' ")));
if (true) break;

case 341:
this.state = 348;
// make sure every active warehouse has a row for this product
this.step378 = 1;
this.limit378 = _dcur.getRowCount()-1;
_i = 0;
this.state = 388;
if (true) break;

case 343:
this.state = 344;
_dcur.setPosition(_i);
_depcur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_depcur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),  (android.database.Cursor)(parent._main._ssql.ExecQuery2("SELECT * FROM Listino_Depositi WHERE IDDeposito = "+BA.NumberToString(_dcur.GetLong("ID"))+" AND DevDeposito = '"+_dcur.GetString("Device")+"' AND IDTab = ?",new String[]{BA.NumberToString(parent._id_elementoselezionato)})));
if (true) break;

case 344:
this.state = 347;
if (_depcur.getRowCount()==0) { 
this.state = 346;
}if (true) break;

case 346:
this.state = 347;
parent._utils._inizializza_listino_depositi(ba,parent._id_elementoselezionato,_dcur.GetLong("ID"),_dcur.GetString("Device"),"N");
 if (true) break;

case 347:
this.state = 389;
_depcur.Close();
 if (true) break;

case 348:
this.state = 349;
_dcur.Close();
_filtrocat = "";
 if (true) break;

case 349:
this.state = 354;
if (parent._spn_catricerca.getSelectedIndex()!=0 && (parent._spn_catricerca.getSelectedItem()).equals("- Filtra per categoria -")==false) { 
this.state = 353;
}else {
this.state = 351;
}if (true) break;

case 351:
this.state = 354;
_filtrocat = "";
 if (true) break;

case 353: {
this.state = 354;
_caststring = "";
_caststring = parent._spn_catricerca.getSelectedItem();
String escapedCategory = _caststring.replace("'","''");
_filtrocat = "INNER JOIN Tab_Categorie_Descrizioni "+"ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab "+"And Tab_Categorie_Descrizioni.Descrizione = '"+escapedCategory+"' "+"AND Tab_Categorie_Descrizioni.IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice)+" ";
 if (true) break;
}

case 354:
this.state = 379;
// obsolete flag changed: notify kiosk, menu and waiter devices
if (parent._id_elementoselezionato>0 && _oldobsol!=_obsol) { 
this.state = 356;
}if (true) break;

case 356:
this.state = 357;
 if (true) break;

case 357:
this.state = 364;
this.step397 = 1;
this.limit397 = parent._s_skt._kiosk.length-1;
_k = 0;
this.state = 390;
if (true) break;

case 359:
this.state = 360;
if (true) break;

case 360:
this.state = 363;
// Each device gets its own directory named after its progressivo, created on first use. For
// example, progressivo 3, obsolete 1 and product 57 give the file "3#OBSOLETO#1#57#".
if (parent.__c.File.Exists(parent._main._pathkiosk,BA.NumberToString(parent._s_skt._kiosk[_k]._progressivo))==parent.__c.False) { 
this.state = 362;
}if (true) break;

case 362:
this.state = 363;
parent.__c.File.MakeDir(parent._main._pathkiosk,BA.NumberToString(parent._s_skt._kiosk[_k]._progressivo));
 if (true) break;

case 363:
this.state = 391;
// the message is carried by the (empty) file's name
parent.__c.File.WriteString(parent._main._pathkiosk+"/"+BA.NumberToString(parent._s_skt._kiosk[_k]._progressivo),BA.NumberToString(parent._s_skt._kiosk[_k]._progressivo)+"#OBSOLETO#"+BA.NumberToString(_obsol)+"#"+BA.NumberToString(parent._id_elementoselezionato)+"#","");
 if (true) break;

case 364:
this.state = 371;
this.step403 = 1;
this.limit403 = parent._s_skt._mmenu.length-1;
_k = 0;
this.state = 392;
if (true) break;

case 366:
this.state = 367;
if (true) break;

case 367:
this.state = 370;
if (parent.__c.File.Exists(parent._main._pathmmenu,BA.NumberToString(parent._s_skt._mmenu[_k]._progressivo))==parent.__c.False) { 
this.state = 369;
}if (true) break;

case 369:
this.state = 370;
parent.__c.File.MakeDir(parent._main._pathmmenu,BA.NumberToString(parent._s_skt._mmenu[_k]._progressivo));
 if (true) break;

case 370:
this.state = 393;
parent.__c.File.WriteString(parent._main._pathmmenu+"/"+BA.NumberToString(parent._s_skt._mmenu[_k]._progressivo),BA.NumberToString(parent._s_skt._mmenu[_k]._progressivo)+"#OBSOLETO#"+BA.NumberToString(_obsol)+"#"+BA.NumberToString(parent._id_elementoselezionato)+"#","");
 if (true) break;

case 371:
this.state = 378;
this.step409 = 1;
this.limit409 = parent._s_skt._cameriere.length-1;
_k = 0;
this.state = 394;
if (true) break;

case 373:
this.state = 374;
if (true) break;

case 374:
this.state = 377;
if (parent.__c.File.Exists(parent._main._pathcam,BA.NumberToString(parent._s_skt._cameriere[_k]._progressivo))==parent.__c.False) { 
this.state = 376;
}if (true) break;

case 376:
this.state = 377;
parent.__c.File.MakeDir(parent._main._pathcam,BA.NumberToString(parent._s_skt._cameriere[_k]._progressivo));
 if (true) break;

case 377:
this.state = 395;
parent.__c.File.WriteString(parent._main._pathcam+"/"+BA.NumberToString(parent._s_skt._cameriere[_k]._progressivo),BA.NumberToString(parent._s_skt._cameriere[_k]._progressivo)+"#OBSOLETO#"+BA.NumberToString(_obsol)+"#"+BA.NumberToString(parent._id_elementoselezionato)+"#","");
 if (true) break;

case 378:
this.state = 379;
 if (true) break;

case 379:
this.state = -1;
// The keyboard is closed and the success toast shown only after the list refresh raises
// aggiornalista_completed. That resumes this sub at state 396.
parent._aggiornalista(parent._modificarapida);
parent.__c.WaitFor("aggiornalista_completed", ba, this, null);
this.state = 396;
return;

case 380:
this.state = 238;
// The limit is the child count minus one, so an empty container skips the body entirely. The same
// pattern drives every loop below.
if ((this.step211 > 0 && _l <= this.limit211) || (this.step211 < 0 && _l >= this.limit211)) this.state = 214;
if (true) break;

case 381:
this.state = 380;
_l = ((int)(0 + _l + this.step211));
if (true) break;

case 382:
this.state = 303;
if ((this.step303 > 0 && _l <= this.limit303) || (this.step303 < 0 && _l >= this.limit303)) this.state = 285;
if (true) break;

case 383:
this.state = 382;
_l = ((int)(0 + _l + this.step303));
if (true) break;

case 384:
this.state = 323;
if ((this.step333 > 0 && _v <= this.limit333) || (this.step333 < 0 && _v >= this.limit333)) this.state = 308;
if (true) break;

case 385:
this.state = 384;
_v = ((int)(0 + _v + this.step333));
if (true) break;

case 386:
this.state = 340;
if ((this.step357 > 0 && _s <= this.limit357) || (this.step357 < 0 && _s >= this.limit357)) this.state = 327;
if (true) break;

case 387:
this.state = 386;
_s = ((int)(0 + _s + this.step357));
if (true) break;

case 388:
this.state = 348;
if ((this.step378 > 0 && _i <= this.limit378) || (this.step378 < 0 && _i >= this.limit378)) this.state = 343;
if (true) break;

case 389:
this.state = 388;
_i = ((int)(0 + _i + this.step378));
if (true) break;

case 390:
this.state = 364;
if ((this.step397 > 0 && _k <= this.limit397) || (this.step397 < 0 && _k >= this.limit397)) this.state = 359;
if (true) break;

case 391:
this.state = 390;
_k = ((int)(0 + _k + this.step397));
if (true) break;

case 392:
this.state = 371;
if ((this.step403 > 0 && _k <= this.limit403) || (this.step403 < 0 && _k >= this.limit403)) this.state = 366;
if (true) break;

case 393:
this.state = 392;
_k = ((int)(0 + _k + this.step403));
if (true) break;

case 394:
this.state = 378;
if ((this.step409 > 0 && _k <= this.limit409) || (this.step409 < 0 && _k >= this.limit409)) this.state = 373;
if (true) break;

case 395:
this.state = 394;
_k = ((int)(0 + _k + this.step409));
if (true) break;

case 396:
this.state = -1;
parent._utils._chiuditastiera(ba);
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Salvataggio Effettuato correttamente",parent._backoffice._linguabackoffice)),parent.__c.False);
 if (true) break;

default:
 if (true) break;
                }
            }
            } catch (Exception e) {
                // With catchState 0 the exception leaves the sub. Otherwise execution continues at
                // the catch state, with the exception kept as the last exception.
                if (this.catchState == 0) {
                    throw e;
                }
                this.state = this.catchState;
                ba.setLastException(e);
            }
            }
        }
}
    /**
     * Resumable state machine behind AggiornaLista. Each case is one step. Sleep returns from
     * resume(), and the next call continues from the stored state.
     */
    public static class ResumableSub_AggiornaLista extends BA.ResumableSub {
        public ResumableSub_AggiornaLista(com.ZenvoNor.Mate.backoffice_articoli parent,boolean _modrapida) {
            this.parent = parent;
            this._modrapida = _modrapida;
        }
        com.ZenvoNor.Mate.backoffice_articoli parent;
        boolean _modrapida;
        String _strfiltro = "";
        String _qrybrmul = "";
        String _qry_select = "";
        String _qry_from = "";
        String _qry_where = "";
        String _strpvusr = "";
        int _p = 0;
        long _pvuser = 0;
        long _idlistprz = 0;
        SQL.CursorWrapper _lcur = null;
        String _qry = "";
        String _qry_completa = "";
        String _limitqry = "";
        boolean _bool = false;
        SQL.CursorWrapper _ccursor = null;
        int _procid = 0;
        double _viewh = 0;
        int _nelem = 0;
        int _i = 0;
        PanelWrapper _mypnl = null;
        LabelWrapper _lblcodice = null;
        LabelWrapper _lbldescrizione = null;
        CompoundButtonWrapper.CheckBoxWrapper _chbobsoleto = null;
        String _qry1 = "";
        SQL.CursorWrapper _tradcursor = null;
        SpinnerWrapper _categoria = null;
        SpinnerWrapper _iva = null;
        EditTextWrapper _prezzo = null;
        SpinnerWrapper _stampante = null;
        SQL.CursorWrapper _spncursor = null;
        int limit21;
        int step21;
        int limit67;
        int step67;
@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
parent._aggiornamentolista = anywheresoftware.b4a.keywords.Common.True;
_strfiltro = parent._utils._controllastringaquery(ba,parent._txt_ricerca.getText());
if (true) break;

case 1:
//if
this.state = 6;
if ((_strfiltro).equals("")) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
parent._textchange = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 5:
this.state = 6;
parent._textchange = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 6:
this.state = 7;
_qrybrmul = "";
_qrybrmul = "OR Listino.ID_Prodotto IN (SELECT Archivio_Prodotti.IDTab FROM Archivio_Prodotti INNER JOIN Archivio_Prodotti_Barcode ON Archivio_Prodotti.ID = Archivio_Prodotti_Barcode.IDUniversale WHERE Archivio_Prodotti_Barcode.Barcode LIKE ?) ";
_qry_select = "SELECT ID_Prodotto AS ID, Listino_Descrizioni.Descrizione as Descrizione,Listino.Obsoleto as Obsoleto,Listino.ID_Categoria as ID_Categoria,Listino.Prezzo as Prezzo,Listino.ID_Stampante as ID_Stampante,Listino.IDIva as IDIva,Tab_Categorie_Descrizioni.Descrizione as Categoria,Tab_IVA_Gestione.Aliquota as Aliquota,Tab_Stampanti.Alias as Stampante,Listino.IDAzienda as IDAzienda ";
// Each "IDLingua = x OR IDLingua is Null" keeps products that have no description row at all.
_qry_from = "FROM Listino LEFT JOIN Listino_Descrizioni ON Listino.ID_Prodotto = Listino_Descrizioni.IDTab And (Listino_Descrizioni.IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice)+" OR Listino_Descrizioni.IDLingua is Null) LEFT  JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab  And (Tab_Categorie_Descrizioni.IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice)+" OR Tab_Categorie_Descrizioni.IDLingua is Null) LEFT  JOIN Tab_Sottocategorie_Descrizioni ON Listino.IDSottoCategoria = Tab_Sottocategorie_Descrizioni.IDTab And (Tab_Sottocategorie_Descrizioni.IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice)+" OR Tab_Sottocategorie_Descrizioni.IDLingua is Null) LEFT JOIN Tab_IVA_Gestione ON Listino.IDIva = Tab_IVA_Gestione.IDTab LEFT JOIN Tab_Stampanti ON Listino.ID_Stampante = Tab_Stampanti.ID ";
_qry_where = "WHERE (Listino.IDAzienda = "+parent._main._company_id+") ";
if (true) break;

case 7:
//if
this.state = 10;
if ((_strfiltro).equals("") == false) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
// _qrybrmul sits between the subcategory and Prezzo conditions, so its placeholder is the sixth.
_qry_where = _qry_where+"AND ( Listino_Descrizioni.Descrizione LIKE ?   OR Listino.Alias LIKE ? OR Listino.BarCode LIKE ? OR Tab_Categorie_Descrizioni.Descrizione LIKE ? OR Tab_Sottocategorie_Descrizioni.Descrizione LIKE ? "+_qrybrmul+"OR Listino.Prezzo LIKE ? ) ";
 if (true) break;

case 10:
//if
this.state = 13;
if (parent._spn_catricerca.getSelectedIndex()>0) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
// Spinner index 0 adds no category filter. Index n maps to _lstcat entry n-1, e.g. selected index
// 3 uses _lstcat.Get(2).
_qry_where = _qry_where+"AND Listino.ID_Categoria = "+BA.ObjectToString(parent._lstcat.Get((int) (parent._spn_catricerca.getSelectedIndex()-1)))+" ";
 if (true) break;

case 13:
//if
this.state = 30;
if (parent._backoffice._lstpvabilitati.IsInitialized() && parent._backoffice._lstpvabilitati.getSize()>0) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
_strpvusr = "";
if (true) break;

case 16:
//for
this.state = 29;
step21 = 1;
// For each enabled point of sale, find its first active price list. The IDs are joined as e.g.
// "12, 0, 7".
limit21 = (int) (parent._backoffice._lstpvabilitati.getSize()-1);
_p = (int) (0) ;
this.state = 121;
if (true) break;

case 121:
this.state = 29;
if ((step21 > 0 && _p <= limit21) || (step21 < 0 && _p >= limit21)) this.state = 18;
if (true) break;

case 122:
this.state = 121;
_p = ((int)(0 + _p + step21)) ;
if (true) break;

case 18:
this.state = 19;
_pvuser = BA.ObjectToLongNumber(parent._backoffice._lstpvabilitati.Get(_p));
// Stays 0 when no price list matches, and 0 is still added to the list.
_idlistprz = (long) (0);
_lcur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_qry = "";
// Times are compared as strings with ':' removed, e.g. "14:05" becomes "1405". When OraInizio is
// greater than OraFine the window runs over midnight, so either bound is enough to match.
_qry = "SELECT Gestione_Listini.IDListino AS ID FROM Gestione_Listini INNER JOIN ListiniPrezzi_Testa ON Gestione_Listini.IDListino = ListiniPrezzi_Testa.ID WHERE (Gestione_Listini.IDAzienda = "+parent._main._company_id+") AND (Gestione_Listini.IDPuntoVendita = "+BA.NumberToString(_pvuser)+") AND (Gestione_Listini.TipoIntervallo = 'A')  AND ListiniPrezzi_Testa.Obsoleto = '0' AND ('"+parent._utils._calcolaora(ba).replace(":","")+"' >= REPLACE(Gestione_Listini.OraInizio,':','') AND ('"+parent._utils._calcolaora(ba).replace(":","")+"' <= REPLACE(Gestione_Listini.OraFine,':','')  OR REPLACE(Gestione_Listini.OraInizio,':','') > REPLACE(Gestione_Listini.OraFine,':','')) OR '"+parent._utils._calcolaora(ba).replace(":","")+"' <= REPLACE(Gestione_Listini.OraFine,':','') AND REPLACE(Gestione_Listini.OraInizio,':','') > REPLACE(Gestione_Listini.OraFine,':','')) ";
_lcur.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
 if (true) break;

case 19:
//if
this.state = 22;
if (_lcur.getRowCount()!=0) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
_lcur.setPosition((int) (0));
_idlistprz = _lcur.GetLong("ID");
 if (true) break;

case 22:
this.state = 23;
_lcur.Close();
if (true) break;

case 23:
//if
this.state = 28;
// A separator goes before every ID except the first.
if ((_strpvusr).equals("") == false) { 
this.state = 25;
}if (true) break;

case 25:
this.state = 28;
_strpvusr = _strpvusr+", ";
if (true) break;

case 28:
this.state = 122;
_strpvusr = _strpvusr+BA.NumberToString(_idlistprz);
 if (true) break;

case 29:
this.state = 30;
_qry_where = _qry_where+"AND Listino.ID_Prodotto IN (SELECT LPC.IDProdotto FROM ListiniPrezzi_Coda AS LPC WHERE LPC.NonGestito = '0' AND LPC.IDTab IN ("+_strpvusr+")) ";
 if (true) break;

case 30:
this.state = 31;
_qry_completa = _qry_select+_qry_from+_qry_where;
_limitqry = "";
if (true) break;

case 31:
//if
this.state = 42;
// The row limit depends on the filter. An empty filter uses main._limitprodotti. Otherwise it uses
// txt_topfiltro when that is a number, else 20.
if (_strfiltro.trim().equals("")) { 
this.state = 33;
}else {
this.state = 35;
}if (true) break;

case 33:
this.state = 42;
_limitqry = BA.NumberToString(parent._main._limitprodotti);
 if (true) break;

case 35:
this.state = 36;
if (true) break;

case 36:
//if
this.state = 41;
if (parent._txt_topfiltro.getText().equals("")==anywheresoftware.b4a.keywords.Common.False && anywheresoftware.b4a.keywords.Common.IsNumber(parent._txt_topfiltro.getText())) { 
this.state = 38;
}else {
this.state = 40;
}if (true) break;

case 38:
this.state = 41;
_limitqry = parent._txt_topfiltro.getText();
 if (true) break;

case 40:
this.state = 41;
_limitqry = BA.NumberToString(20);
 if (true) break;

case 41:
this.state = 42;
if (true) break;

case 42:
this.state = 43;
// Products without a description in the backoffice language sort by Listino.Prodotto.
_qry_completa = _qry_completa+" ORDER BY  CASE WHEN Listino_Descrizioni.Descrizione IS NULL THEN Listino.Prodotto  ELSE Listino_Descrizioni.Descrizione END  LIMIT "+_limitqry;
anywheresoftware.b4a.keywords.Common.LogImpl("423330909",_qry_completa,anywheresoftware.b4a.keywords.Common.Colors.Gray);
parent._scrolllista.getPanel().RemoveAllViews();
parent._panelpdfviewer.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._panelpdfviewer.SendToBack();
_bool = anywheresoftware.b4a.keywords.Common.False;
_ccursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
if ((_strfiltro).equals("")) {
_ccursor.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery(_qry_completa)));
}else {
String _par = "%"+parent._txt_ricerca.getText().trim()+"%";
// Seven placeholders, all bound to the same "%text%" value: five LIKEs before _qrybrmul, one
// inside it, then Prezzo. Adding or removing a LIKE in the WHERE text means changing this array
// length too.
_ccursor.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery2(_qry_completa,new String[]{_par,_par,_par,_par,_par,_par,_par})));
}
// The save button stays disabled for the whole load and is enabled again only at state 116.
parent._btn_salvamodificarapida.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 43:
//if
this.state = 46;
if (parent._modificarapida) { 
this.state = 45;
}if (true) break;

case 45:
this.state = 46;
// The dialog is shown only in quick-edit mode, where each row builds four extra editors. It is
// hidden at state 119, or at the pause exit (state 102).
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(ba,BA.ObjectToCharSequence("Carico gli articoli"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 46:
this.state = 47;
// Random id for this run, stored on the parent. A later call overwrites it, and this run checks
// for that at each yield (state 97).
_procid = anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (100000000));
parent._proc_id_aggiornalista = _procid;
_viewh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
// Provisional height: one row per cursor record plus one spare, e.g. 12 rows at 50dip gives
// 650dip. It is set before the loop so the scroll view can scroll while rows arrive.
parent._scrolllista.getPanel().setHeight((int) (_viewh*_ccursor.getRowCount()+_viewh));
_nelem = (int) (0);
parent._chbarray = new CompoundButtonWrapper.CheckBoxWrapper[_ccursor.getRowCount()];
{
int d0 = parent._chbarray.length;
for (int i0 = 0;i0 < d0;i0++) {
parent._chbarray[i0] = new CompoundButtonWrapper.CheckBoxWrapper();
}
}
;
anywheresoftware.b4a.keywords.Common.LogImpl("423330934",BA.NumberToString(_ccursor.getRowCount()),anywheresoftware.b4a.keywords.Common.Colors.Green);
if (true) break;

case 47:
//for
this.state = 112;
step67 = 1;
limit67 = (int) (parent._chbarray.length-1);
_i = (int) (0) ;
this.state = 123;
if (true) break;

case 123:
this.state = 112;
if ((step67 > 0 && _i <= limit67) || (step67 < 0 && _i >= limit67)) this.state = 49;
if (true) break;

case 124:
this.state = 123;
_i = ((int)(0 + _i + step67)) ;
if (true) break;

case 49:
this.state = 50;
_ccursor.setPosition(_i);
_mypnl = new anywheresoftware.b4a.objects.PanelWrapper();
_lblcodice = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldescrizione = new anywheresoftware.b4a.objects.LabelWrapper();
_chbobsoleto = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_mypnl.Initialize(ba,"ItemLista");
_lblcodice.Initialize(ba,"");
_lbldescrizione.Initialize(ba,"");
_chbobsoleto.Initialize(ba,"chbObsoleto");
_lblcodice.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_lbldescrizione.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblcodice.setTextSize((float) (16));
_lbldescrizione.setTextSize((float) (16));
_lblcodice.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbldescrizione.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lblcodice.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
_lbldescrizione.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
// Every view in the row carries the product ID as its tag, so the ItemLista and chbObsoleto events
// can identify the product.
_mypnl.setTag((Object)(_ccursor.GetString("ID")));
_lblcodice.setTag((Object)(_ccursor.GetString("ID")));
_lbldescrizione.setTag((Object)(_ccursor.GetString("ID")));
_chbobsoleto.setTag((Object)(_ccursor.GetString("ID")));
parent._chbarray[_i] = _chbobsoleto;
_lblcodice.setText(BA.ObjectToCharSequence(_ccursor.GetString("ID")));
if (true) break;

case 50:
//if
this.state = 73;
// Without a backoffice-language description, the row falls back to the app-language description
// (linguaapp), shown in light gray.
if (_ccursor.GetString("Descrizione")!=null && !_ccursor.GetString("Descrizione").trim().equals("")) { 
this.state = 52;
}else {
this.state = 54;
}if (true) break;

case 52:
this.state = 73;
_bool = anywheresoftware.b4a.keywords.Common.False;
_lbldescrizione.setText(BA.ObjectToCharSequence(_ccursor.GetString("Descrizione")));
_lbldescrizione.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 if (true) break;

case 54:
this.state = 55;
if (true) break;

case 55:
//if
this.state = 60;
if (parent._txt_ricerca.getText().trim().equals("")) { 
this.state = 57;
}else {
this.state = 59;
}if (true) break;

case 57:
this.state = 60;
// The product ID comes from the current row. Rows with IDAzienda = 0 are accepted as well as the
// company's own.
_qry1 = "SELECT     Listino_Descrizioni.Descrizione AS Descrizione FROM     Listino INNER JOIN Listino_Descrizioni  ON Listino.ID_Prodotto = Listino_Descrizioni.IDTab WHERE  (Listino_Descrizioni.IDLingua = "+BA.NumberToString(parent._backoffice._linguaapp)+") And (Listino.IDAzienda = "+parent._main._company_id+" Or Listino.IDAzienda = 0 ) AND Listino.ID_Prodotto = "+_ccursor.GetString("ID")+" ORDER BY CASE WHEN Listino_Descrizioni.Descrizione IS NULL THEN Listino.Prodotto  ELSE Listino_Descrizioni.Descrizione END";
 if (true) break;

case 59:
this.state = 60;
// the search text is bound as a query argument
_qry1 = "SELECT  Listino_Descrizioni.Descrizione AS Descrizione FROM     Listino INNER JOIN Listino_Descrizioni  ON Listino.ID_Prodotto = Listino_Descrizioni.IDTab WHERE  (Listino_Descrizioni.IDLingua = "+BA.NumberToString(parent._backoffice._linguaapp)+") And (Listino.IDAzienda = "+parent._main._company_id+" Or Listino.IDAzienda = 0 ) AND Listino.ID_Prodotto = "+_ccursor.GetString("ID")+"  AND ( Listino_Descrizioni.Descrizione LIKE ? ) ORDER BY CASE WHEN Listino_Descrizioni.Descrizione IS NULL THEN Listino.Prodotto  ELSE Listino_Descrizioni.Descrizione END";
 if (true) break;

case 60:
this.state = 61;
_tradcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
if (parent._txt_ricerca.getText().trim().equals("")) {
_tradcursor.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery(_qry1)));
}else {
_tradcursor.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery2(_qry1,new String[]{"%"+parent._txt_ricerca.getText().trim()+"%"})));
}
 if (true) break;

case 61:
//if
this.state = 72;
if (_tradcursor.getRowCount()>0) { 
this.state = 63;
}else {
this.state = 65;
}if (true) break;

case 63:
this.state = 72;
_tradcursor.setPosition((int) (0));
_lbldescrizione.setText(BA.ObjectToCharSequence(_tradcursor.GetString("Descrizione")));
_lbldescrizione.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_bool = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 65:
this.state = 66;
if (true) break;

case 66:
//if
this.state = 71;
if (!parent._txt_ricerca.getText().trim().equals("")) { 
this.state = 68;
}else {
this.state = 70;
}if (true) break;

case 68:
this.state = 71;
// _bool is true only when a search is active and no app-language description matches it. Such a
// row is never added, and _nelem does not advance.
_bool = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 70:
this.state = 71;
_bool = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 71:
this.state = 72;
if (true) break;

case 72:
this.state = 73;
_tradcursor.Close();
 if (true) break;

case 73:
//if
this.state = 94;
if (anywheresoftware.b4a.keywords.Common.Not(_bool)) { 
this.state = 75;
}if (true) break;

case 75:
this.state = 76;
_chbobsoleto.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 76:
//if
this.state = 81;
// Obsoleto is compared as the string "1".
if ((_ccursor.GetString("Obsoleto")).equals("1")) { 
this.state = 78;
}else {
this.state = 80;
}if (true) break;

case 78:
this.state = 81;
_chbobsoleto.setChecked(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 80:
this.state = 81;
_chbobsoleto.setChecked(anywheresoftware.b4a.keywords.Common.False);
_chbobsoleto.setVisible(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 81:
this.state = 82;
_chbobsoleto.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 82:
//if
this.state = 87;
if (parent._modificarapida) { 
this.state = 84;
}else {
this.state = 86;
}if (true) break;

case 84:
this.state = 87;
_categoria = new anywheresoftware.b4a.objects.SpinnerWrapper();
_iva = new anywheresoftware.b4a.objects.SpinnerWrapper();
_prezzo = new anywheresoftware.b4a.objects.EditTextWrapper();
_stampante = new anywheresoftware.b4a.objects.SpinnerWrapper();
_spncursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_categoria.Initialize(ba,"categoria");
_iva.Initialize(ba,"iva");
_prezzo.Initialize(ba,"prezzo");
_stampante.Initialize(ba,"stampante");
parent._disegnaview_spinner(_categoria);
parent._disegnaview_spinner(_iva);
parent._disegnaview_edittext(_prezzo);
parent._disegnaview_spinner(_stampante);
_categoria.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_iva.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_stampante.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_categoria.AddAll(parent._listcategoria);
_iva.AddAll(parent._listiva);
_stampante.AddAll(parent._liststampante);
anywheresoftware.b4a.keywords.Common.LogImpl("423331069","AGGIORNALISTA",0);
_categoria.setSelectedIndex(_categoria.IndexOf(_ccursor.GetString("Categoria")));
_iva.setSelectedIndex(_iva.IndexOf(_ccursor.GetString("Aliquota")));
_stampante.setSelectedIndex(_stampante.IndexOf(_ccursor.GetString("Stampante")));
_prezzo.setText(BA.ObjectToCharSequence(_ccursor.GetDouble("Prezzo")));
 if (true) break;

case 86:
this.state = 87;
 if (true) break;

case 87:
this.state = 88;
// The vertical position uses _nelem, not _i, so rows skipped above leave no gaps. The row panel
// has to be added here, before its children, because their widths are computed from
// _mypnl.getWidth().
parent._scrolllista.getPanel().AddView((android.view.View)(_mypnl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_viewh*_nelem),parent._scrolllista.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),(int) (_viewh));
if (true) break;

case 88:
//if
this.state = 93;
if (parent._modificarapida) { 
this.state = 90;
}else {
this.state = 92;
}if (true) break;

case 90:
this.state = 93;
_mypnl.AddView((android.view.View)(_lblcodice.getObject()),(int) (0),(int) (0),(int) (_viewh),(int) (_viewh));
// In quick-edit mode the description is 2/7 + 1/14 = 5/14 of the row width. Each later view starts
// where the previous one ends.
_mypnl.AddView((android.view.View)(_lbldescrizione.getObject()),_lblcodice.getLeft()+_lblcodice.getWidth(),(int) (0),(int) ((_mypnl.getWidth()/7.0*2+_mypnl.getWidth()/14.0)),(int) (_viewh));
_mypnl.AddView((android.view.View)(_chbobsoleto.getObject()),_lbldescrizione.getLeft()+_lbldescrizione.getWidth(),(int) (0),(int) (_viewh),(int) (_viewh));
_mypnl.AddView((android.view.View)(_categoria.getObject()),_chbobsoleto.getLeft()+_chbobsoleto.getWidth(),(int) (0),(int) (_mypnl.getWidth()/7.0+_viewh),(int) (_viewh));
_mypnl.AddView((android.view.View)(_iva.getObject()),_categoria.getLeft()+_categoria.getWidth(),(int) (0),(int) (_mypnl.getWidth()/14.0+_viewh),(int) (_viewh));
_mypnl.AddView((android.view.View)(_prezzo.getObject()),_iva.getLeft()+_iva.getWidth(),(int) (0),(int) (_mypnl.getWidth()/14.0+_viewh),(int) (_viewh));
_mypnl.AddView((android.view.View)(_stampante.getObject()),_prezzo.getLeft()+_prezzo.getWidth(),(int) (0),(int) (_mypnl.getWidth()/14.0+_viewh),(int) (_viewh));
 if (true) break;

case 92:
this.state = 93;
// In normal mode the code label is _viewh + 1/7 of the width and the description is 4/7.
_mypnl.AddView((android.view.View)(_lblcodice.getObject()),(int) (0),(int) (0),(int) (_viewh+_mypnl.getWidth()/7.0),(int) (_viewh));
_mypnl.AddView((android.view.View)(_lbldescrizione.getObject()),(int) (_viewh+_mypnl.getWidth()/7.0),(int) (0),(int) (_mypnl.getWidth()/7.0*4),(int) (_viewh));
_mypnl.AddView((android.view.View)(_chbobsoleto.getObject()),_lbldescrizione.getLeft()+_lbldescrizione.getWidth(),(int) (0),(int) (_mypnl.getWidth()/7.0+_viewh),(int) (_viewh));
 if (true) break;

case 93:
this.state = 94;
_mypnl.setBackground((android.graphics.drawable.Drawable)(parent._referencebackground_item));
parent._checkbox_changecolor((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (android.view.View)(_chbobsoleto.getObject())),parent._main._pri_theme_color);
_nelem = (int) (_nelem+1);
 if (true) break;

case 94:
//if
this.state = 104;
// Sleep(0) runs at rows 0, 20, 40, …, so the first row already yields. Each yield lets the UI draw
// the rows added so far and lets a newer refresh take over.
if (_i%20==0) { 
this.state = 96;
}if (true) break;

case 96:
// yield to the UI every 20 rows
this.state = 97;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 125;
return;

case 125:
this.state = 97;
if (true) break;

case 97:
//if
this.state = 100;
// The id no longer matches, so a newer AggiornaLista has started. This run stops building rows and
// leaves the list to it.
if (parent._proc_id_aggiornalista!=_procid) { 
this.state = 99;
}if (true) break;

case 99:
// a newer refresh has started
this.state = 100;
parent._aggiornamentolista = anywheresoftware.b4a.keywords.Common.False;
_ccursor.Close();
// Completion is still raised when superseded, but not on the pause exit below.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,parent,"AggiornaLista_completed");
return;

case 100:
//if
this.state = 103;
// If the backoffice activity is paused, this run stops without raising AggiornaLista_completed.
if (anywheresoftware.b4a.keywords.Common.IsPaused(ba,(Object)(parent._backoffice.getObject()))) { 
this.state = 102;
}if (true) break;

case 102:
this.state = 103;
parent._aggiornamentolista = anywheresoftware.b4a.keywords.Common.False;
_ccursor.Close();
if (parent._modificarapida) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();};
return;

case 103:
this.state = 104;
if (true) break;

case 104:
//if
this.state = 111;
if (parent._chbarray.length<_ccursor.getRowCount()) { 
this.state = 106;
}if (true) break;

case 106:
this.state = 107;
if (true) break;

case 107:
//if
this.state = 110;
if (parent._textchange) { 
this.state = 109;
}if (true) break;

case 109:
this.state = 110;
this.state = 112;
if (true) break;

case 110:
this.state = 111;
if (true) break;

case 111:
this.state = 124;
if (true) break;

case 112:
this.state = 113;
_ccursor.Close();
// Final height: the rows actually added plus three spare, e.g. 10 rows at 50dip gives 650dip. It
// never ends up shorter than the scroll view itself.
parent._scrolllista.getPanel().setHeight((int) (_nelem*_viewh+_viewh*3));
if (true) break;

case 113:
//if
this.state = 116;
if (parent._scrolllista.getPanel().getHeight()<parent._scrolllista.getHeight()) { 
this.state = 115;
}if (true) break;

case 115:
this.state = 116;
parent._scrolllista.getPanel().setHeight(parent._scrolllista.getHeight());
 if (true) break;

case 116:
this.state = 117;
parent._btn_salvamodificarapida.setEnabled(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 117:
//if
this.state = 120;
if (parent._modificarapida) { 
this.state = 119;
}if (true) break;

case 119:
this.state = 120;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 if (true) break;

case 120:
this.state = -1;
parent._aggiornamentolista = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,parent,"AggiornaLista_completed");
if (true) break;

default:
if (true) break;
}
}
}
    }
public static class ResumableSub_Btn_ApplicaTopFiltro_click extends BA.ResumableSub {
public ResumableSub_Btn_ApplicaTopFiltro_click(com.ZenvoNor.Mate.backoffice_articoli parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.backoffice_articoli parent;
String _new = "";
String _qrybrmul = "";
String _qry_select = "";
String _qry_from = "";
String _qry_where = "";
String _qry_completa = "";
String _limitqry = "";
@Override
public void resume(final BA ba, Object[] result) throws Exception{
while (true) {
try {
switch (state) {
case -1:
return;
case 0:
//C
this.state = 1;
_new = parent._txt_ricerca.getText();
_qrybrmul = "";
// also match products that have one of their barcodes containing the search text
_qrybrmul = "OR Listino.ID_Prodotto IN (SELECT Archivio_Prodotti.IDTab FROM Archivio_Prodotti INNER JOIN Archivio_Prodotti_Barcode ON Archivio_Prodotti.ID = Archivio_Prodotti_Barcode.IDUniversale WHERE Archivio_Prodotti_Barcode.Barcode LIKE '%"+_new+"%') ";
_qry_select = "SELECT ID_Prodotto AS ID, Listino_Descrizioni.Descrizione as Descrizione,Listino.Obsoleto as Obsoleto,Listino.ID_Categoria as ID_Categoria,Listino.Prezzo as Prezzo,Listino.ID_Stampante as ID_Stampante,Listino.IDIva as IDIva,Tab_Categorie_Descrizioni.Descrizione as Categoria,Tab_IVA_Descrizioni.Descrizione as Aliquota,Tab_Stampanti.Alias as Stampante,Listino.IDAzienda as IDAzienda ";
if (true) break;

case 1:
//if
this.state = 14;
if (parent._backoffice._linguabackoffice==parent._backoffice._linguaapp) { 
this.state = 3;
}else {
this.state = 9;
}if (true) break;

case 3:
//C
this.state = 4;
_qry_from = "FROM Listino LEFT JOIN Listino_Descrizioni ON Listino.ID_Prodotto = Listino_Descrizioni.IDTab"+" "+" AND (Listino_Descrizioni.IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice)+" "+"OR Listino_Descrizioni.IDLingua IS NULL)"+" "+"LEFT JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab "+" "+"LEFT JOIN Tab_Sottocategorie_Descrizioni ON Listino.IDSottoCategoria = Tab_Sottocategorie_Descrizioni.IDTab "+" "+"LEFT JOIN Tab_IVA_Descrizioni ON Listino.IDIva = Tab_IVA_Descrizioni.IDTab LEFT JOIN Tab_Stampanti ON Listino.ID_Stampante = Tab_Stampanti.ID ";
_qry_where = "WHERE (Listino.IDAzienda = "+parent._main._company_id+")"+" AND  (Listino_Descrizioni.IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice)+" "+"OR Listino_Descrizioni.IDLingua IS NULL)"+" AND  (Tab_Sottocategorie_Descrizioni.IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice)+" "+"OR Tab_Sottocategorie_Descrizioni.IDLingua IS NULL)"+" AND  (Tab_Categorie_Descrizioni.IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice)+" "+"OR Tab_Categorie_Descrizioni.IDLingua IS NULL)"+" ";
if (true) break;

case 4:
//if
this.state = 7;
if ((_new).equals("")==false) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
_qry_where = _qry_where+"AND "+"(Listino.Alias LIKE '%"+_new+"%' OR Listino.BarCode LIKE '%"+_new+"%' OR "+"Listino_Descrizioni.Descrizione LIKE '%"+_new+"%' OR "+"Tab_Categorie_Descrizioni.Descrizione LIKE '%"+_new+"%' OR "+"Tab_Sottocategorie_Descrizioni.Descrizione LIKE '%"+_new+"%'"+" "+_qrybrmul+"OR "+"Listino.Prezzo LIKE '%"+_new+"%'"+" )"+" ";
if (true) break;

case 7:
//C
this.state = 14;
;
if (true) break;

case 9:
//C
this.state = 10;
_qry_from = "FROM Listino LEFT JOIN Listino_Descrizioni ON Listino.ID_Prodotto = Listino_Descrizioni.IDTab And (Listino_Descrizioni.IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice)+" or Listino_Descrizioni.IDLingua is Null)"+" LEFT  JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab  And (Tab_Categorie_Descrizioni.IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice)+" or Tab_Categorie_Descrizioni.IDLingua is Null)"+" LEFT  JOIN Tab_Sottocategorie_Descrizioni ON Listino.IDSottoCategoria = Tab_Sottocategorie_Descrizioni.IDTab And (Tab_Sottocategorie_Descrizioni.IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice)+" or Tab_Sottocategorie_Descrizioni.IDLingua is Null)"+" "+"LEFT JOIN Tab_IVA_Descrizioni ON Listino.IDIva = Tab_IVA_Descrizioni.IDTab LEFT JOIN Tab_Stampanti ON Listino.ID_Stampante = Tab_Stampanti.ID ";
_qry_where = "WHERE (Listino.IDAzienda = "+parent._main._company_id+") ";
if (true) break;

case 10:
//if
this.state = 13;
if ((_new).equals("")==false) { 
this.state = 12;
}if (true) break;

case 12:
//C
this.state = 13;
_qry_where = _qry_where+"AND ( "+"Listino_Descrizioni.Descrizione LIKE '%"+_new+"%'"+"  "+" OR Listino.Alias LIKE '%"+_new+"%' OR Listino.BarCode LIKE '%"+_new+"%' OR "+"Tab_Categorie_Descrizioni.Descrizione LIKE '%"+_new+"%' OR "+"Tab_Sottocategorie_Descrizioni.Descrizione LIKE '%"+_new+"%'"+" "+_qrybrmul+"OR "+"Listino.Prezzo LIKE '%"+_new+"%'"+" )"+" ";
if (true) break;

case 13:
//C
this.state = 14;
;
if (true) break;

case 14:
//C
this.state = 15;
;
_qry_completa = _qry_select+_qry_from+_qry_where;
_limitqry = "";
if (true) break;

case 15:
//if
this.state = 26;
if ((_new.trim()).equals("")) { 
this.state = 17;
}else {
this.state = 19;
}if (true) break;

case 17:
//C
this.state = 26;
_limitqry = BA.NumberToString(parent._main._limitprodotti);
if (true) break;

case 19:
//C
this.state = 20;
;
if (true) break;

case 20:
//if
this.state = 25;
if ((parent._txt_topfiltro.getText()).equals("")==false && parent.__c.IsNumber(parent._txt_topfiltro.getText())) { 
this.state = 22;
}else {
this.state = 24;
}if (true) break;

case 22:
//C
this.state = 25;
_limitqry = parent._txt_topfiltro.getText();
if (true) break;

case 24:
//C
this.state = 25;
_limitqry = BA.NumberToString(20);
if (true) break;

case 25:
//C
this.state = 26;
;
if (true) break;

case 26:
//C
this.state = 27;
_qry_completa = _qry_completa+" ORDER BY "+" CASE WHEN Listino_Descrizioni.Descrizione IS NULL THEN Listino.Prodotto  ELSE Listino_Descrizioni.Descrizione END "+" LIMIT "+_limitqry;
if (true) break;

case 27:
//Try
this.state = 36;
this.catchState = 31;
this.state = 29;
if (true) break;

case 29:
//C
this.state = 36;
this.catchState = 31;
parent.__c.LogImpl("427983981","TXT_RICERCA",0);
parent._aggiornalista(parent._modificarapida);
parent.__c.WaitFor("aggiornalista_completed", ba, this, null);
this.state = 37;
return;
case 37:
//C
this.state = 36;
;
parent.__c.LogImpl("427983987",BA.ObjectToString(parent._modificarapida),0);
if (true) break;

case 31:
//C
this.state = 32;
this.catchState = 0;
parent.__c.LogImpl("427983984",BA.ObjectToString(parent.__c.LastException(ba)),0);
parent.__c.DoEvents();
if (true) break;

case 32:
//if
this.state = 35;
if (parent.__c.IsPaused(ba, parent._backoffice.getObject())) { 
this.state = 34;
}if (true) break;

case 34:
//C
this.state = 35;
return;
case 35:
//C
this.state = 36;
;
if (true) break;

case 36:
//C
this.state = -1;
this.catchState = 0;
;
if (true) break;
}
} catch (Exception e) {
// inside the Try block, jump to its catch state instead of propagating
if (this.catchState == 0)
throw e;
this.state = this.catchState;
ba.setLastException(e);
}
}
}
}
    public String _btn_annulla_click() throws Exception {
        // Leaves editing: hides the action buttons, empties the detail and drops the selection.
        _btn_conferma.setVisible(false);
        _btn_annulla.setVisible(false);
        _btn_modifica.setVisible(false);
        _btn_duplica.setVisible(false);
        _btn_elimina.setVisible(false);
        _muoviingr = false;
        _apertoingr = false;
        _id_elementoselezionato = 0L;
        _isvisibleelemento = false;
        _scrollelemento.getPanel().RemoveAllViews();
        return "";
    }
    public void _btn_applicatopfiltro_click() throws Exception {
        new ResumableSub_Btn_ApplicaTopFiltro_click(this).resume(ba, null);
    }
    public void _btn_conferma_click() throws Exception {
        new ResumableSub_Btn_Conferma_Click(this).resume(ba, null);
    }
    public void _btn_elimina_click() throws Exception {
        new ResumableSub_Btn_Elimina_Click(this).resume(ba, null);
    }
    public void _btn_modificarapida_click() throws Exception {
        new ResumableSub_Btn_ModificaRapida_click(this).resume(ba, null);
    }
    /**
     * Switches the reordering of the ingredient rows on and off; the rows keep the order reached by
     * dragging, and the button shows red while reordering is on.
     */
    public String _btn_muoviingr_click() throws Exception {
        _muoviingr = !_muoviingr;
        _btn_muoviingr.setTextColor(_muoviingr ? Colors.Red : Colors.RGB(59, 89, 152));
        return "";
    }
    public void _btn_salvamodificarapida_click() throws Exception {
        new ResumableSub_Btn_SalvaModificaRapida_Click(this).resume(ba, null);
    }
    public String _cambiochbpaneldescr(boolean _v) throws Exception {
        _chb_obsoleto.setChecked(_v);
        return "";
    }
    /**
     * A list checkbox (tag = product ID) was changed from outside: the same handling as a tap on it.
     */
    public String _cambiocheck(CompoundButtonWrapper.CheckBoxWrapper _chb) throws Exception {
        if (_chb.getTag() == null) {
            return "";
        }
        String _v = _chb.getChecked() ? "1" : "0";
        main_2._ssql.ExecNonQuery2("UPDATE Listino SET Obsoleto = ? WHERE ID_Prodotto = ?", Common.ArrayToList(new Object[]{(Object) (_v), _chb.getTag()}));
        main_2._ssql.ExecNonQuery2("UPDATE Archivio_Prodotti SET Obsoleto = ? WHERE IDTab = ?", Common.ArrayToList(new Object[]{(Object) (_v), _chb.getTag()}));
        if (_isvisibleelemento && _lastpanelclick == BA.ObjectToNumber(_chb.getTag())) {
            _cambiochbpaneldescr(_chb.getChecked());
        }
        apiutils._prepataagg_articolo(ba, BA.ObjectToLongNumber(_chb.getTag()), "M", main_2._disp_seriale_id);
        return "";
    }
    /**
     * Defaults of a new article from its category: the category colour and AYCE flag, and the VAT,
     * printer and unit of the last article of that category.
     */
    public String _carica_dati_default(long _idcategoria, long _idsottocategoria) throws Exception {
        SQL.CursorWrapper _crs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery2("SELECT Colore_Sfondo, Menu_AYCE FROM Tab_Categorie_Gestione WHERE IDTab = ? AND IDSottoCat = ?", new String[]{BA.NumberToString(_idcategoria), BA.NumberToString(_idsottocategoria)}));
        if (_crs.getRowCount() != 0) {
            _crs.setPosition(0);
            if (_crs.GetString("Colore_Sfondo") != null && Common.IsNumber(_crs.GetString("Colore_Sfondo"))) {
                _txt_colore.setTag((Object) (_crs.GetString("Colore_Sfondo")));
                _txt_colore.setColor((int) (Double.parseDouble(_crs.GetString("Colore_Sfondo"))));
                _applicalabelcolore();
            }
            _txt_menuayce.setChecked(_crs.GetInt("Menu_AYCE") == 1);
        }
        _crs.Close();
        _crs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery2("SELECT IDIva, ID_Stampante, IDUnMisura FROM Listino WHERE ID_Categoria = ? AND IDAzienda = ? ORDER BY ID_Prodotto DESC LIMIT 1", new String[]{BA.NumberToString(_idcategoria), main_2._company_id}));
        if (_crs.getRowCount() != 0) {
            _crs.setPosition(0);
            _txt_iva._setid(_crs.GetLong("IDIva"), 0L);
            _txt_stampanteprincipale._setid(_crs.GetLong("ID_Stampante"), 0L);
            _txt_unitamisura._setid(_crs.GetLong("IDUnMisura"), 0L);
        }
        _crs.Close();
        return "";
    }
    /**
     * Builds the article form (the views _disponi lays out), fills its lists and shows article _id:
     * its fields, codes, price lists, printers, ingredients and colour. 0 gives an empty form for a
     * new article. The form opens read-only.
     */
    public String _caricaelemento(long _id) throws Exception {
        _id_elementoselezionato = _id;
        _muoviingr = false;
        _apertoingr = false;
        _scrollelemento.getPanel().RemoveAllViews();
        LabelWrapper[] _lbls = new LabelWrapper[]{_lbl_id, _txt_id, _lbl_obsoleto, _lbl_alias, _lbl_descrizione, _lbl_categoria, _lbl_sottocategoria, _lbl_codicebarcode, _lbl_intfiscali, _lbl_iva, _lbl_multiprodotto, _lbl_unitamisura, _lbl_prezzo, _unm_prezzo, _lbl_lstn_nome, _lbl_lstn_prezzo, _lbl_lstn_noninuso, _lbl_prezzomax, _unm_prezzomax, _lbl_supplementoasporto, _unm_supplementoasporto, _lbl_supplementodomicilio, _unm_supplementodomicilio, _lbl_stampanteprincipale, _lbl_colore, _rem_colore, _nac_colore, _lbl_preferito, _lbl_venditalibera, _lbl_escludidastamp, _lbl_escludicontoprz, _lbl_abilitaasporto, _lbl_menufisso, _lbl_menuayce, _lbl_ammettevariazioni, _lbl_ammettepersonalizzazioni, _lbl_codiceean, _lbl_presentesukiosk, _lbl_presentesuweb, _lbl_richiedepersonalizzazioni, _lbl_opzstampasingola, _lbl_pesonetto, _unm_pesonetto, _lbl_pesolordo, _unm_pesolordo, _lbl_usacomecoperto};
        for (int _i = 0; _i <= _lbls.length - 1; _i++) {
            _lbls[_i].Initialize(ba, _lbls[_i] == _rem_colore ? "Rem_Colore" : "");
        }
        _chb_obsoleto.Initialize(ba, "Chb_Obsoleto");
        _txt_alias.Initialize(ba, "Txt_Alias");
        _txt_descrizione.Initialize(ba, "Txt_Descrizione");
        _txt_codicebarcode.Initialize(ba, "Txt_CodiceBarcode");
        _txt_prezzo.Initialize(ba, "prezzo");
        _txt_prezzomax.Initialize(ba, "");
        _txt_supplementoasporto.Initialize(ba, "");
        _txt_supplementodomicilio.Initialize(ba, "");
        _txt_pesonetto.Initialize(ba, "");
        _txt_pesolordo.Initialize(ba, "");
        _txt_intfiscali.Initialize(ba, "");
        _txt_codiceean.Initialize(ba, "");
        _pnl_codiciagg.Initialize(ba, "");
        _pnl_lstn_prezzi.Initialize(ba, "");
        _pnl_stampantiagg.Initialize(ba, "");
        _btn_aggstampante.Initialize(ba, "");
        _txt_colore.Initialize(ba, "Txt_Colore");
        CompoundButtonWrapper.ToggleButtonWrapper[] _tgl = new CompoundButtonWrapper.ToggleButtonWrapper[]{_txt_preferito, _txt_venditalibera, _txt_escludidastamp, _txt_escludicontoprz, _txt_abilitaasporto, _txt_menufisso, _txt_menuayce, _txt_ammettevariazioni, _txt_ammettepersonalizzazioni, _txt_presentesukiosk, _txt_presentesuweb, _txt_richiedepersonalizzazioni, _txt_opzstampasingola, _txt_usacomecoperto};
        for (int _i = 0; _i <= _tgl.length - 1; _i++) {
            _tgl[_i].Initialize(ba, "");
        }
        _txt_categoria._initialize(ba, this, "Tab_Categorie", false, false);
        _txt_sottocategoria._initialize(ba, this, "Tab_SottoCategorie", true, false);
        _txt_iva._initialize(ba, this, "Tab_IVA", false, false);
        _txt_multiprodotto._initialize(ba, this, "Tab_TipiMultiGusto", true, false);
        _txt_unitamisura._initialize(ba, this, "Tab_UnitaMisura", true, false);
        _txt_stampanteprincipale._initialize(ba, this, "Tab_Stampanti", true, false);
        Object[] _vv = new Object[]{_lbl_id, _txt_id, _lbl_obsoleto, _chb_obsoleto, _lbl_alias, _txt_alias, _lbl_descrizione, _txt_descrizione, _lbl_categoria, _lbl_sottocategoria, _lbl_codicebarcode, _txt_codicebarcode, _pnl_codiciagg, _lbl_intfiscali, _txt_intfiscali, _lbl_iva, _lbl_multiprodotto, _lbl_unitamisura, _lbl_prezzo, _txt_prezzo, _unm_prezzo, _lbl_lstn_nome, _lbl_lstn_prezzo, _lbl_lstn_noninuso, _pnl_lstn_prezzi, _lbl_prezzomax, _txt_prezzomax, _unm_prezzomax, _lbl_supplementoasporto, _txt_supplementoasporto, _unm_supplementoasporto, _lbl_supplementodomicilio, _txt_supplementodomicilio, _unm_supplementodomicilio, _lbl_stampanteprincipale, _btn_aggstampante, _pnl_stampantiagg, _lbl_colore, _txt_colore, _rem_colore, _nac_colore, _lbl_preferito, _txt_preferito, _lbl_venditalibera, _txt_venditalibera, _lbl_escludidastamp, _txt_escludidastamp, _lbl_escludicontoprz, _txt_escludicontoprz, _lbl_abilitaasporto, _txt_abilitaasporto, _lbl_menufisso, _txt_menufisso, _lbl_menuayce, _txt_menuayce, _lbl_ammettevariazioni, _txt_ammettevariazioni, _lbl_ammettepersonalizzazioni, _txt_ammettepersonalizzazioni, _lbl_codiceean, _txt_codiceean, _lbl_presentesukiosk, _txt_presentesukiosk, _lbl_presentesuweb, _txt_presentesuweb, _lbl_richiedepersonalizzazioni, _txt_richiedepersonalizzazioni, _lbl_opzstampasingola, _txt_opzstampasingola, _lbl_pesonetto, _txt_pesonetto, _unm_pesonetto, _lbl_pesolordo, _txt_pesolordo, _unm_pesolordo, _lbl_usacomecoperto, _txt_usacomecoperto};
        for (int _i = 0; _i <= _vv.length - 1; _i++) {
            _scrollelemento.getPanel().AddView((View) (((anywheresoftware.b4a.ObjectWrapper<?>) _vv[_i]).getObject()), 0, 0, 0, 0);
        }
        // fiscal entities: the spinner index reads _lst_intfiscali
        _lst_intfiscali.Initialize();
        SQL.CursorWrapper _crs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT ID, RagioneSociale FROM Anagrafica_EntitaContabili WHERE IDAzienda = " + main_2._company_id + " AND IntestatarioFiscale = '1' ORDER BY IntFiscDefault DESC, ID"));
        for (int _i = 0; _i <= _crs.getRowCount() - 1; _i++) {
            _crs.setPosition(_i);
            _lst_intfiscali.Add((Object) (_crs.GetLong("ID")));
            _txt_intfiscali.Add(BA.ObjectToString(_crs.GetString("RagioneSociale")));
        }
        _crs.Close();
        String[] _ean = new String[]{"Nessuno", "Peso", "Prezzo", "Quantita'"};
        for (int _i = 0; _i <= _ean.length - 1; _i++) {
            _txt_codiceean.Add(utils._traduciparole(ba, _ean[_i], backoffice._linguabackoffice));
        }
        _disponi();
        // The lists of the choice fields, now that _disponi has placed them.
        spinnermod[] _spn = new spinnermod[]{_txt_categoria, _txt_iva, _txt_multiprodotto, _txt_unitamisura, _txt_stampanteprincipale};
        for (int _i = 0; _i <= _spn.length - 1; _i++) {
            _spn[_i]._refresh(0L);
        }
        // Ingredients section under the last row: title with add/move buttons, column captions, rows.
        int _bottom = 0;
        for (int _i = 0; _i <= _scrollelemento.getPanel().getNumberOfViews() - 1; _i++) {
            _bottom = Math.max(_bottom, _scrollelemento.getPanel().GetView(_i).getTop() + _scrollelemento.getPanel().GetView(_i).getHeight());
        }
        _panelingredienti.RemoveAllViews();
        LabelWrapper[] _lblingr = new LabelWrapper[]{_lbl_ingredienti, _lbl_riga, _lbl_descr, _lbl_consumo};
        String[] _txtingr = new String[]{"INGREDIENTI", "RIGA", "DESCRIZIONE", "CONSUMO"};
        for (int _i = 0; _i <= _lblingr.length - 1; _i++) {
            _lblingr[_i].Initialize(ba, "");
            _lblingr[_i].setText(BA.ObjectToCharSequence(utils._traduciparole(ba, _txtingr[_i], backoffice._linguabackoffice)));
            _disegnaview_label(_lblingr[_i], Colors.White);
            _panelingredienti.AddView(_lblingr[_i].getObject(), 0, 0, 0, 0);
        }
        _btn_aggingr.Initialize(ba, "Btn_AggIngr");
        _btn_muoviingr.Initialize(ba, "Btn_MuoviIngr");
        _btn_aggingr.setText(BA.ObjectToCharSequence("+"));
        _btn_muoviingr.setText(BA.ObjectToCharSequence("\u21C5"));
        _panelingredienti.AddView(_btn_aggingr.getObject(), 0, 0, 0, 0);
        _panelingredienti.AddView(_btn_muoviingr.getObject(), 0, 0, 0, 0);
        _panelingredienti.AddView(_panelcontingr.getObject(), 0, 0, 0, 0);
        _panelingredienti.AddView(_pnlinserisciingr.getObject(), 0, 0, 0, 0);
        _scrollelemento.getPanel().AddView(_panelingredienti.getObject(), 0, _bottom, _scrollelemento.getWidth(), 0);
        _scrollelemento.getPanel().AddView(_panelallergeni.getObject(), 0, 0, 0, 0);
        _btn_modifica.setVisible(true);
        _btn_duplica.setVisible(_id != 0);
        _btn_elimina.setVisible(_id != 0 && _eliminazioneammessa(_id));
        _btn_conferma.setVisible(false);
        _btn_annulla.setVisible(false);
        _crs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery2("SELECT * FROM Listino WHERE ID_Prodotto = ? AND IDAzienda = ?", new String[]{BA.NumberToString(_id), main_2._company_id}));
        if (_crs.getRowCount() != 0) {
            _crs.setPosition(0);
            _txt_id.setText(BA.ObjectToCharSequence(BA.NumberToString(_id)));
            _chb_obsoleto.setChecked(BA.ObjectToString(_crs.GetString("Obsoleto")).equals("1"));
            _chb_obsoleto.setTag((Object) (_id));
            _txt_descrizione.setText(BA.ObjectToCharSequence(utils._getdescelemento(ba, _id, "Listino", backoffice._linguabackoffice)));
            if (_txt_descrizione.getText().equals("")) {
                _txt_descrizione.setText(BA.ObjectToCharSequence(BA.ObjectToString(_crs.GetString("Prodotto"))));
            }
            _txt_alias.setText(BA.ObjectToCharSequence(BA.ObjectToString(_crs.GetString("Alias"))));
            _txt_codicebarcode.setText(BA.ObjectToCharSequence(_crs.GetString("BarCode") == null ? "" : _crs.GetString("BarCode")));
            _txt_prezzo.setText(BA.ObjectToCharSequence(utils._formattaprezzo(ba, BA.NumberToString(_crs.GetDouble("Prezzo")))));
            _txt_prezzomax.setText(BA.ObjectToCharSequence(utils._formattaprezzo(ba, BA.NumberToString(_crs.GetDouble("PrezzoMax")))));
            _txt_supplementoasporto.setText(BA.ObjectToCharSequence(utils._formattaprezzo(ba, BA.NumberToString(_crs.GetDouble("DifferenzaAsporto")))));
            _txt_supplementodomicilio.setText(BA.ObjectToCharSequence(utils._formattaprezzo(ba, BA.NumberToString(_crs.GetDouble("DifferenzaDomicilio")))));
            _txt_categoria._setid(_crs.GetLong("ID_Categoria"), 0L);
            _txt_sottocategoria._refresh(_crs.GetLong("ID_Categoria"));
            _txt_sottocategoria._setid(_crs.GetLong("IDSottoCategoria"), _crs.GetLong("ID_Categoria"));
            _txt_iva._setid(_crs.GetLong("IDIva"), 0L);
            _txt_multiprodotto._setid(_crs.GetLong("IDMultiGusto"), 0L);
            _txt_unitamisura._setid(_crs.GetLong("IDUnMisura"), 0L);
            _txt_stampanteprincipale._setid(_crs.GetLong("ID_Stampante"), 0L);
            _txt_preferito.setChecked(_crs.GetInt("Preferiti") == 1);
            _txt_venditalibera.setChecked(_crs.GetInt("VenditaLibera") == 1);
            _txt_escludidastamp.setChecked(_crs.GetInt("EscludiDaStampe") == 1);
            _txt_escludicontoprz.setChecked(_crs.GetInt("EscludiDaContoPrz0") == 1);
            _txt_abilitaasporto.setChecked(_crs.GetInt("Asporto") == 1);
            _txt_menufisso.setChecked(_crs.GetInt("Flag_Menu") == 1);
            _txt_menuayce.setChecked(_crs.GetInt("Menu_AYCE") == 1);
            _txt_ammettevariazioni.setChecked(_crs.GetInt("AccettaVariazioni") == 1);
            _txt_ammettepersonalizzazioni.setChecked(_crs.GetInt("AccettaPersonalizzazioni") == 1);
            _txt_presentesukiosk.setChecked(_crs.GetInt("PresenteSuKIOSK") == 1);
            _txt_presentesuweb.setChecked(BA.ObjectToString(_crs.GetString("PresenteSuWeb")).equals("1"));
            _txt_richiedepersonalizzazioni.setChecked(_crs.GetInt("RichiedePersonalizzazione") == 1);
            _txt_opzstampasingola.setChecked(_crs.GetInt("OpzStampaSingola") == 1);
            _txt_usacomecoperto.setChecked(_crs.GetInt("UsaComeCoperto") == 1);
            _txt_pesonetto.setText(BA.ObjectToCharSequence(BA.NumberToString(_crs.GetDouble("PesoNetto"))));
            _txt_pesolordo.setText(BA.ObjectToCharSequence(BA.NumberToString(_crs.GetDouble("PesoLordo"))));
            // EanTipo2 holds the code that saving writes for the spinner's index (NONE, PESO, PREZ, PZ).
            int _eantipo = Common.ArrayToList(new Object[]{"NONE", "PESO", "PREZ", "PZ"}).IndexOf((Object) (_crs.GetString("EanTipo2")));
            if (_eantipo != -1) {
                _txt_codiceean.setSelectedIndex(_eantipo);
            }
            int _ifs = _lst_intfiscali.IndexOf((Object) (_crs.GetLong("IDIntFiscale")));
            if (_ifs != -1) {
                _txt_intfiscali.setSelectedIndex(_ifs);
            }
            // the colour is kept as the ARGB text, the panel tag holds its numeric value
            _txt_colore.setTag((Object) (""));
            _txt_colore.setColor(Colors.White);
            if (_crs.GetString("Colore") != null && _crs.GetString("Colore").equals("") == false) {
                int _col = utils._convertistringaacolore(ba, _crs.GetString("Colore"));
                _txt_colore.setTag((Object) (_col));
                _txt_colore.setColor(_col);
            }
        } else {
            _txt_categoria._setid(0L, 0L);
            _txt_iva._setid(0L, 0L);
            _txt_colore.setTag((Object) (""));
            _chb_obsoleto.setTag((Object) (0L));
        }
        _crs.Close();
        _applicalabelcolore();
        _caricaseprodottoconingredieni(_id);
        _disponiallergeni(_panelingredienti.getTop() + _panelingredienti.getHeight() + Common.DipToCurrent(50));
        _scrollelemento.getPanel().setHeight(_panelallergeni.getTop() + _panelallergeni.getHeight());
        _isvisibleelemento = true;
        _attivamodifica(false);
        return "";
    }
}
