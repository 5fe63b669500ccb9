/*
 * Builds and runs an Android form that edits one row of Tab_TipiMultiGusto_Gestione, found by its
 * IDTab. A caller first runs _initialize, which creates the labels, spinners, edit texts and
 * animated checkboxes inside one panel and fills the fixed spinner choices. It then runs _refresh,
 * which lays the rows out to the panel's width and loads the row and the category list, and
 * finally _attivamodifica to unlock the inputs. _salva checks the inputs and then either updates
 * the existing row one column at a time or inserts a new row. State passes between these steps
 * through fields: _idmultigusto names the row, _spinnermap pairs price-criterion labels with
 * stored codes, and _mapcat with _listcategoria pair category ids with their descriptions.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * One instance backs one form panel; implementing BA.SubDelegator lets the framework reach its
 * public subs by name through callSub.
 */
public class backoffice_tab_tipimultigusto_gestione extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so all instances share one name-to-method table; the first instance fills it through
     * loadHtSubs and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA context only while ba is still null, but runs the class_globals step on every
     * call, so calling it again replaces every view and collection field with a fresh, unattached
     * wrapper.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.backoffice_tab_tipimultigusto_gestione");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Outside shell mode the class_globals event is raised, which runs _class_globals to
        // create the wrapper objects that _initialize then sets up.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", backoffice_tab_tipimultigusto_gestione.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    /**
     * Root view handed out by _getview. _initialize adds every other view to it, and _refresh sets
     * its height.
     */
    public anywheresoftware.b4a.objects.PanelWrapper _panelcontainer = null;
    /**
     * IDTab of the row that _refresh loads. _salva overwrites it with its own argument before
     * writing, and _svuotaid resets it to 0.
     */
    public long _idmultigusto = 0L;
    /**
     * Object that receives the AggiornaDatiObjs calls made by the product-logic and product-count
     * handlers.
     */
    public Object _module = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_logicaprodotto = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_nrgusti = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_prodobbligatori = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_accettaaltrecategorie = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_tettomaxprezzo = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_arrot = null;
    /**
     * Keys are the translated price-criterion labels and values are the codes written to
     * CriterioCalcoloPrezzo. _salva looks values up by spinner position, so the map must keep the
     * same order in which the labels were added to the spinner.
     */
    public anywheresoftware.b4a.objects.collections.Map _spinnermap = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_criteriocalcoloprez = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_moltprezzoprod = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_valoreextra = null;
    /**
     * Shows a euro sign placed just left of the maximum-price field; _unm_valoreextra does the
     * same for the extra-value field.
     */
    public anywheresoftware.b4a.objects.LabelWrapper _unm_tettomaxprezzo = null;
    public anywheresoftware.b4a.objects.LabelWrapper _unm_valoreextra = null;
    public anywheresoftware.b4a.objects.SpinnerWrapper _txt_logicaprodotto = null;
    public anywheresoftware.b4a.objects.EditTextWrapper _txt_nrgusti = null;
    /**
     * Checkboxes whose colours, stroke and enabled state are set again on every _refresh.
     */
    public animcheckboxwrapper.animCheckBoxWrapper _chk_prodobbligatori = null;
    public animcheckboxwrapper.animCheckBoxWrapper _chk_accettaaltrecategorie = null;
    public anywheresoftware.b4a.objects.EditTextWrapper _txt_tettomaxprezzo = null;
    public anywheresoftware.b4a.objects.SpinnerWrapper _txt_arrot = null;
    public anywheresoftware.b4a.objects.SpinnerWrapper _txt_criteriocalcoloprezzo = null;
    public anywheresoftware.b4a.objects.EditTextWrapper _txt_moltprezzoprod = null;
    public anywheresoftware.b4a.objects.EditTextWrapper _txt_valoreextra = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_idcategoriaacc = null;
    public anywheresoftware.b4a.objects.SpinnerWrapper _txt_idcategoriaacc = null;
    /**
     * Category descriptions in the same order as _mapcat. _refresh adds to both together, which is
     * why position i in one matches position i in the other.
     */
    public anywheresoftware.b4a.objects.collections.List _listcategoria = null;
    /**
     * Maps a category ID (as a string) to its description. _salva searches its values to turn the
     * selected description back into an ID.
     */
    public anywheresoftware.b4a.objects.collections.Map _mapcat = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_raggruppacomanda = null;
    public animcheckboxwrapper.animCheckBoxWrapper _chk_raggruppacomanda = null;
    /**
     * References to the app's other modules. The code here reads _main's SQL connection, company
     * id and theme colour, _utils's translation function, and _backoffice's two language ids.
     */
    public b4a.example.dateutils _dateutils = null;
    public com.ZenvoNor.Mate.main_2 _main = null;
    public com.ZenvoNor.Mate.utils _utils = null;
    public com.ZenvoNor.Mate.backoffice _backoffice = null;
    public com.ZenvoNor.Mate.utility _utility = null;
    public com.ZenvoNor.Mate.syncservice _syncservice = null;
    public com.ZenvoNor.Mate.s_skt _s_skt = null;
    public com.ZenvoNor.Mate.activitysumup _activitysumup = null;
    public com.ZenvoNor.Mate.apiutils _apiutils = null;
    public com.ZenvoNor.Mate.arubaservice _arubaservice = null;
    public com.ZenvoNor.Mate.asaservice _asaservice = null;
    public com.ZenvoNor.Mate.autostart _autostart = null;
    public com.ZenvoNor.Mate.charts _charts = null;
    public com.ZenvoNor.Mate.customerdisplay _customerdisplay = null;
    public com.ZenvoNor.Mate.dbutils _dbutils = null;
    public com.ZenvoNor.Mate.ecrutils _ecrutils = null;
    public com.ZenvoNor.Mate.gybservice _gybservice = null;
    public com.ZenvoNor.Mate.httppost _httppost = null;
    public com.ZenvoNor.Mate.httputils2service _httputils2service = null;
    public com.ZenvoNor.Mate.idaservice _idaservice = null;
    public com.ZenvoNor.Mate.incomingcall _incomingcall = null;
    public com.ZenvoNor.Mate.inizializzadb _inizializzadb = null;
    public com.ZenvoNor.Mate.models _models = null;
    public com.ZenvoNor.Mate.printspooler _printspooler = null;
    public com.ZenvoNor.Mate.s_smb _s_smb = null;
    public com.ZenvoNor.Mate.seacservice _seacservice = null;
    public com.ZenvoNor.Mate.settings _settings = null;
    public com.ZenvoNor.Mate.sp_skt _sp_skt = null;
    public com.ZenvoNor.Mate.starter _starter = null;
    public com.ZenvoNor.Mate.xuiviewsutils _xuiviewsutils = null;
/**
 * Turns all eleven inputs on or off together, while the labels stay as they are. _refresh disables
 * the three checkboxes again, so this must run after _refresh for the checkboxes to stay enabled.
 */
public String  _attivamodifica(boolean _value) throws Exception{
_txt_logicaprodotto.setEnabled(_value);
_txt_nrgusti.setEnabled(_value);
_chk_prodobbligatori.setEnabled(_value);
_chk_accettaaltrecategorie.setEnabled(_value);
_txt_tettomaxprezzo.setEnabled(_value);
_txt_arrot.setEnabled(_value);
_txt_criteriocalcoloprezzo.setEnabled(_value);
_txt_moltprezzoprod.setEnabled(_value);
_txt_valoreextra.setEnabled(_value);
_txt_idcategoriaacc.setEnabled(_value);
_chk_raggruppacomanda.setEnabled(_value);
return "";
}
/**
 * Creates plain wrapper objects that are not yet real views. They become usable only when
 * _initialize calls Initialize on them, and the collections only when _initialize or _refresh
 * initializes them.
 */
public String  _class_globals() throws Exception{
_panelcontainer = new anywheresoftware.b4a.objects.PanelWrapper();
_idmultigusto = 0L;
_module = new Object();
_lbl_logicaprodotto = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_nrgusti = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_prodobbligatori = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_accettaaltrecategorie = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_tettomaxprezzo = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_arrot = new anywheresoftware.b4a.objects.LabelWrapper();
_spinnermap = new anywheresoftware.b4a.objects.collections.Map();
_lbl_criteriocalcoloprez = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_moltprezzoprod = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_valoreextra = new anywheresoftware.b4a.objects.LabelWrapper();
_unm_tettomaxprezzo = new anywheresoftware.b4a.objects.LabelWrapper();
_unm_valoreextra = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_logicaprodotto = new anywheresoftware.b4a.objects.SpinnerWrapper();
_txt_nrgusti = new anywheresoftware.b4a.objects.EditTextWrapper();
_chk_prodobbligatori = new animcheckboxwrapper.animCheckBoxWrapper();
_chk_accettaaltrecategorie = new animcheckboxwrapper.animCheckBoxWrapper();
_txt_tettomaxprezzo = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt_arrot = new anywheresoftware.b4a.objects.SpinnerWrapper();
_txt_criteriocalcoloprezzo = new anywheresoftware.b4a.objects.SpinnerWrapper();
_txt_moltprezzoprod = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt_valoreextra = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_idcategoriaacc = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_idcategoriaacc = new anywheresoftware.b4a.objects.SpinnerWrapper();
_listcategoria = new anywheresoftware.b4a.objects.collections.List();
_mapcat = new anywheresoftware.b4a.objects.collections.Map();
_lbl_raggruppacomanda = new anywheresoftware.b4a.objects.LabelWrapper();
_chk_raggruppacomanda = new animcheckboxwrapper.animCheckBoxWrapper();
return "";
}
/**
 * Ignores its argument and writes only an empty log entry.
 */
public String  _daticambiati(Object _value) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("4119930881","",0);
return "";
}
/**
 * Deletes every row whose IDTab equals the argument and returns true. A failing statement throws
 * to the caller instead of returning false.
 */
public boolean  _elimina(long _ival) throws Exception{
_main._ssql.ExecNonQuery("DELETE FROM Tab_TipiMultiGusto_Gestione WHERE IDTab = "+BA.NumberToString(_ival));
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
/**
 * Returns the same panel object every time. It has real child sizes only after _refresh has run.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getview() throws Exception{
if (true) return _panelcontainer;
return null;
}
/**
 * innerInitialize must come first because every Initialize call below needs ba. The event name
 * passed to each Initialize chooses the handler that fires, for example "Txt_NrGusti" with
 * TextChanged reaches _txt_nrgusti_textchanged. Views given an empty name raise no handled events.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _module,long _idmultigusto) throws Exception{
innerInitialize(_ba);
this._idmultigusto = _idmultigusto;
this._module = _module;
// The PanelContainer event name ties taps on the panel to the empty _panelcontainer_click.
_panelcontainer.Initialize(ba,"PanelContainer");
// Plain labels get no event name because nothing needs to react to taps on them.
_lbl_logicaprodotto.Initialize(ba,"");
_lbl_nrgusti.Initialize(ba,"");
// These two labels get event names so that tapping the text next to a checkbox toggles it, through
// the _click handlers below.
_lbl_prodobbligatori.Initialize(ba,"Lbl_ProdObbligatori");
_lbl_accettaaltrecategorie.Initialize(ba,"Lbl_AccettaAltreCategorie");
_lbl_tettomaxprezzo.Initialize(ba,"");
_lbl_arrot.Initialize(ba,"");
_lbl_criteriocalcoloprez.Initialize(ba,"");
_lbl_moltprezzoprod.Initialize(ba,"");
_lbl_valoreextra.Initialize(ba,"");
_lbl_idcategoriaacc.Initialize(ba,"");
_lbl_raggruppacomanda.Initialize(ba,"");
_unm_tettomaxprezzo.Initialize(ba,"");
_unm_valoreextra.Initialize(ba,"");
_txt_logicaprodotto.Initialize(ba,"Txt_LogicaProdotto");
_txt_nrgusti.Initialize(ba,"Txt_NrGusti");
_txt_tettomaxprezzo.Initialize(ba,"Txt_TettoMaxPrezzo");
_txt_arrot.Initialize(ba,"Txt_Arrot");
_txt_criteriocalcoloprezzo.Initialize(ba,"Txt_CriterioCalcoloPrezzo");
_txt_moltprezzoprod.Initialize(ba,"Txt_MoltPrezzoProd");
_txt_valoreextra.Initialize(ba,"Txt_ValoreExtra");
_txt_idcategoriaacc.Initialize(ba,"Txt_IDCategoriaAcc");
// All eleven caption labels share one text colour; the unit labels and inputs below use black.
_lbl_logicaprodotto.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_lbl_nrgusti.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_lbl_prodobbligatori.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_lbl_accettaaltrecategorie.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_lbl_tettomaxprezzo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_lbl_arrot.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_lbl_criteriocalcoloprez.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_lbl_moltprezzoprod.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_lbl_valoreextra.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_lbl_idcategoriaacc.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_lbl_raggruppacomanda.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_unm_tettomaxprezzo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_unm_valoreextra.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_txt_logicaprodotto.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_txt_nrgusti.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_txt_tettomaxprezzo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_txt_arrot.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_txt_criteriocalcoloprezzo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_txt_moltprezzoprod.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_txt_valoreextra.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_txt_idcategoriaacc.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// Only the four spinners have a drop-down list, so only they get a white drop-down background.
_txt_logicaprodotto.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_txt_arrot.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_txt_criteriocalcoloprezzo.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_txt_idcategoriaacc.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// Captions use size 16 and the inputs and unit labels use size 18.
_lbl_logicaprodotto.setTextSize((float) (16));
_lbl_nrgusti.setTextSize((float) (16));
_lbl_prodobbligatori.setTextSize((float) (16));
_lbl_accettaaltrecategorie.setTextSize((float) (16));
_lbl_tettomaxprezzo.setTextSize((float) (16));
_lbl_arrot.setTextSize((float) (16));
_lbl_criteriocalcoloprez.setTextSize((float) (16));
_lbl_moltprezzoprod.setTextSize((float) (16));
_lbl_valoreextra.setTextSize((float) (16));
_lbl_idcategoriaacc.setTextSize((float) (16));
_lbl_raggruppacomanda.setTextSize((float) (16));
_unm_tettomaxprezzo.setTextSize((float) (18));
_unm_valoreextra.setTextSize((float) (18));
_txt_logicaprodotto.setTextSize((float) (18));
_txt_nrgusti.setTextSize((float) (18));
_txt_tettomaxprezzo.setTextSize((float) (18));
_txt_arrot.setTextSize((float) (18));
_txt_criteriocalcoloprezzo.setTextSize((float) (18));
_txt_moltprezzoprod.setTextSize((float) (18));
_txt_valoreextra.setTextSize((float) (18));
_txt_idcategoriaacc.setTextSize((float) (18));
// Captions are passed through the translation function using the back-office language id, so the
// text shown follows that setting.
_lbl_logicaprodotto.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"LOGICA PRODOTTO",_backoffice._linguabackoffice)));
_lbl_nrgusti.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"NUMERO DI PRODOTTI",_backoffice._linguabackoffice)));
_lbl_prodobbligatori.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"OBBLIGATORIA PRESENZA DI TUTTI I PRODOTTI",_backoffice._linguabackoffice)));
_lbl_accettaaltrecategorie.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"ACCETTA ALTRE CATEGORIE",_backoffice._linguabackoffice)));
_lbl_tettomaxprezzo.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"TETTO MASSIMO",_backoffice._linguabackoffice)));
_lbl_arrot.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"ARROTONDAMENTO",_backoffice._linguabackoffice)));
_lbl_criteriocalcoloprez.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"CRITERIO CALCOLO PREZZO",_backoffice._linguabackoffice)));
_lbl_moltprezzoprod.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"MOLTIPLICATORE",_backoffice._linguabackoffice)));
_lbl_valoreextra.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"AGGIUNTA",_backoffice._linguabackoffice)));
_lbl_idcategoriaacc.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"ACCETTA SOLO",_backoffice._linguabackoffice)));
_lbl_raggruppacomanda.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"RAGGRUPPA IN COMANDA",_backoffice._linguabackoffice)));
// The currency symbol is a fixed string and is not translated.
_unm_tettomaxprezzo.setText(BA.ObjectToCharSequence("€"));
_unm_valoreextra.setText(BA.ObjectToCharSequence("€"));
_chk_prodobbligatori.Initialize(ba,"Chk_ProdObbligatori");
_chk_accettaaltrecategorie.Initialize(ba,"Chk_AccettaAltreCategorie");
_chk_raggruppacomanda.Initialize(ba,"Chk_RaggruppaComanda");
// Every view is added with zero size and positioned later by _refresh. Inputs are added after the
// labels, so they draw above the full-width label rows that lie under them.
_panelcontainer.AddView((android.view.View)(_lbl_logicaprodotto.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_nrgusti.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_prodobbligatori.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_accettaaltrecategorie.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_tettomaxprezzo.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_arrot.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_criteriocalcoloprez.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_moltprezzoprod.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_valoreextra.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_idcategoriaacc.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_raggruppacomanda.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_unm_tettomaxprezzo.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_unm_valoreextra.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_logicaprodotto.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_nrgusti.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_chk_prodobbligatori.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_chk_accettaaltrecategorie.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_tettomaxprezzo.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_arrot.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_criteriocalcoloprezzo.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_moltprezzoprod.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_valoreextra.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_idcategoriaacc.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_chk_raggruppacomanda.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
// 2 = numbers only; 12290 = signed decimal numbers
_txt_nrgusti.setInputType((int) (2));
// The three amount fields take signed decimals, so a minus or plus sign can be typed; the
// TextChanged handlers further down remove it.
_txt_tettomaxprezzo.setInputType((int) (12290));
_txt_moltprezzoprod.setInputType((int) (12290));
_txt_valoreextra.setInputType((int) (12290));
// Maps each translated price criterion label to the code stored in the database
_spinnermap.Initialize();
// Each criterion label is added to the spinner and put into _spinnermap in the same step and
// order, so spinner position n and map position n describe the same criterion. Changing one
// without the other breaks _salva and _refresh.
_txt_criteriocalcoloprezzo.Add(_utils._traduciparole(ba,"PRODOTTO PIÙ COSTOSO",_backoffice._linguabackoffice));
_spinnermap.Put((Object)(_utils._traduciparole(ba,"PRODOTTO PIÙ COSTOSO",_backoffice._linguabackoffice)),(Object)("PPA"));
_txt_criteriocalcoloprezzo.Add(_utils._traduciparole(ba,"FISSO PER MULTIPRODOTTO",_backoffice._linguabackoffice));
_spinnermap.Put((Object)(_utils._traduciparole(ba,"FISSO PER MULTIPRODOTTO",_backoffice._linguabackoffice)),(Object)("PRD"));
_txt_criteriocalcoloprezzo.Add(_utils._traduciparole(ba,"FISSO PER MULTIPROD. PIÙ VAR.",_backoffice._linguabackoffice));
_spinnermap.Put((Object)(_utils._traduciparole(ba,"FISSO PER MULTIPROD. PIÙ VAR.",_backoffice._linguabackoffice)),(Object)("PPV"));
_txt_criteriocalcoloprezzo.Add(_utils._traduciparole(ba,"PREZZO PROPORZIONALE",_backoffice._linguabackoffice));
_spinnermap.Put((Object)(_utils._traduciparole(ba,"PREZZO PROPORZIONALE",_backoffice._linguabackoffice)),(Object)("PPR"));
_txt_criteriocalcoloprezzo.Add(_utils._traduciparole(ba,"PREZZO PROP. CON MOLTIPLICATORE",_backoffice._linguabackoffice));
_spinnermap.Put((Object)(_utils._traduciparole(ba,"PREZZO PROP. CON MOLTIPLICATORE",_backoffice._linguabackoffice)),(Object)("PPM"));
_txt_criteriocalcoloprezzo.Add(_utils._traduciparole(ba,"SOMMA PREZZI CON MOLTIPLICATORE",_backoffice._linguabackoffice));
_spinnermap.Put((Object)(_utils._traduciparole(ba,"SOMMA PREZZI CON MOLTIPLICATORE",_backoffice._linguabackoffice)),(Object)("PSP"));
// Spinner positions 0, 1 and 2 match the Forma values G, M and A in _refresh and in the update
// branch of _salva, so the order of these three items matters.
_txt_logicaprodotto.Add(_utils._traduciparole(ba,"MULTIGUSTO",_backoffice._linguabackoffice));
_txt_logicaprodotto.Add(_utils._traduciparole(ba,"MENU",_backoffice._linguabackoffice));
_txt_logicaprodotto.Add(_utils._traduciparole(ba,"MENU AUTOMATICO",_backoffice._linguabackoffice));
// These item texts are compared as numbers in _refresh and pasted unchanged into the INSERT in
// _salva, so they must stay valid numeric literals.
_txt_arrot.Add("0.01");
_txt_arrot.Add("0.5");
_txt_arrot.Add("1");
// The form starts locked; a caller unlocks it through _attivamodifica.
_attivamodifica(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Tapping the caption flips the checkbox. Whatever the state is, it becomes the opposite.
 */
public String  _lbl_accettaaltrecategorie_click() throws Exception{
if (_chk_accettaaltrecategorie.isCheckBoxChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_chk_accettaaltrecategorie.setChecked(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 }else {
_chk_accettaaltrecategorie.setChecked(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public String  _lbl_prodobbligatori_click() throws Exception{
if (_chk_prodobbligatori.isCheckBoxChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_chk_prodobbligatori.setChecked(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 }else {
_chk_prodobbligatori.setChecked(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Lays the form out to the panel's current width and then fills it from the database. The caller
 * must have given the panel its final width first, because every position is worked out from
 * getWidth. Each call rebuilds _mapcat, _listcategoria and the category spinner from scratch.
 */
public String  _refresh() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _i = 0;
int _c = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _curcat = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _curcat1 = null;
long _idcat = 0L;
String _selectcat = "";
// _left is the gap after the caption third, _ixy is both the row height and the row step, and
// _unitwidth is the width of a euro-sign label, all converted from dip to pixels.
double _left = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
double _ixy = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
double _unitwidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25));
// Each checkbox gets the theme colour for both states and is disabled; any earlier
// _attivamodifica(true) is undone for these three views.
_chk_prodobbligatori.setStrokeWidth((int) (2));
_chk_prodobbligatori.setInnerCircleColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_chk_prodobbligatori.setInnerCircleAlpha((int) (50));
_chk_prodobbligatori.setCheckedOuterCircleColor(_main._pri_theme_color);
_chk_prodobbligatori.setTickColor(_main._pri_theme_color);
_chk_prodobbligatori.setOuterCircleAlpha((int) (50));
_chk_prodobbligatori.setUncheckedOuterCircleColor(_main._pri_theme_color);
_chk_prodobbligatori.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_chk_accettaaltrecategorie.setStrokeWidth((int) (2));
_chk_accettaaltrecategorie.setInnerCircleColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_chk_accettaaltrecategorie.setInnerCircleAlpha((int) (50));
_chk_accettaaltrecategorie.setCheckedOuterCircleColor(_main._pri_theme_color);
_chk_accettaaltrecategorie.setTickColor(_main._pri_theme_color);
_chk_accettaaltrecategorie.setOuterCircleAlpha((int) (50));
_chk_accettaaltrecategorie.setUncheckedOuterCircleColor(_main._pri_theme_color);
_chk_accettaaltrecategorie.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_chk_raggruppacomanda.setStrokeWidth((int) (2));
_chk_raggruppacomanda.setInnerCircleColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_chk_raggruppacomanda.setInnerCircleAlpha((int) (50));
_chk_raggruppacomanda.setCheckedOuterCircleColor(_main._pri_theme_color);
_chk_raggruppacomanda.setTickColor(_main._pri_theme_color);
_chk_raggruppacomanda.setOuterCircleAlpha((int) (50));
_chk_raggruppacomanda.setUncheckedOuterCircleColor(_main._pri_theme_color);
_chk_raggruppacomanda.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// Labels span the full width; input fields start after the first third
_lbl_logicaprodotto.SetLayout((int) (0),(int) (0),_panelcontainer.getWidth(),(int) (_ixy));
// Each input starts at W/3 + _left and is 2W/3 - _left wide, so it ends at the panel's right edge.
// With W = 900 px and _left = 50 px it starts at 350 and is 550 wide, ending at 900.
_txt_logicaprodotto.SetLayout((int) (_panelcontainer.getWidth()/3.0+_left),(int) (0),(int) (_panelcontainer.getWidth()/3.0*2.0-_left),(int) (_ixy));
// Each row's top is the previous label's top plus _ixy, so row k starts at k * 50 dip. The order
// of these calls sets the order of the rows on screen.
_lbl_nrgusti.SetLayout((int) (0),(int) (_lbl_logicaprodotto.getTop()+_ixy),_panelcontainer.getWidth(),(int) (_ixy));
_txt_nrgusti.SetLayout((int) (_panelcontainer.getWidth()/3.0+_left),(int) (_lbl_logicaprodotto.getTop()+_ixy),(int) (_panelcontainer.getWidth()/3.0*2.0-_left),(int) (_ixy));
_lbl_prodobbligatori.SetLayout((int) (0),(int) (_lbl_nrgusti.getTop()+_ixy),_panelcontainer.getWidth(),(int) (_ixy));
// Checkbox and category-spinner rows are pushed down 10 and made 30 tall in raw pixels, not dip,
// so their position inside the 50-dip row depends on screen density.
_chk_prodobbligatori.SetLayout((int) (_panelcontainer.getWidth()/3.0+_left),(int) (_lbl_nrgusti.getTop()+_ixy+10.0),(int) (_panelcontainer.getWidth()/3.0*2.0-_left),(int) (30));
_lbl_accettaaltrecategorie.SetLayout((int) (0),(int) (_lbl_prodobbligatori.getTop()+_ixy),_panelcontainer.getWidth(),(int) (_ixy));
_chk_accettaaltrecategorie.SetLayout((int) (_panelcontainer.getWidth()/3.0+_left),(int) (_lbl_prodobbligatori.getTop()+_ixy+10.0),(int) (_panelcontainer.getWidth()/3.0*2.0-_left),(int) (30));
_lbl_idcategoriaacc.SetLayout((int) (0),(int) (_lbl_accettaaltrecategorie.getTop()+_ixy),_panelcontainer.getWidth(),(int) (_ixy));
_txt_idcategoriaacc.SetLayout((int) (_panelcontainer.getWidth()/3.0+_left),(int) (_lbl_accettaaltrecategorie.getTop()+_ixy+10.0),(int) (_panelcontainer.getWidth()/3.0*2.0-_left),(int) (30));
_lbl_tettomaxprezzo.SetLayout((int) (0),(int) (_lbl_idcategoriaacc.getTop()+_ixy),_panelcontainer.getWidth(),(int) (_ixy));
_txt_tettomaxprezzo.SetLayout((int) (_panelcontainer.getWidth()/3.0+_left),(int) (_lbl_idcategoriaacc.getTop()+_ixy),(int) (_panelcontainer.getWidth()/3.0*2.0-_left),(int) (_ixy));
// The euro label takes the _unitwidth strip just left of the amount field, inside the caption's
// third of the row.
_unm_tettomaxprezzo.SetLayout((int) (_txt_tettomaxprezzo.getLeft()-_unitwidth),(int) (_lbl_idcategoriaacc.getTop()+_ixy),(int) (_unitwidth),(int) (_ixy));
_lbl_arrot.SetLayout((int) (0),(int) (_lbl_tettomaxprezzo.getTop()+_ixy),_panelcontainer.getWidth(),(int) (_ixy));
_txt_arrot.SetLayout((int) (_panelcontainer.getWidth()/3.0+_left),(int) (_lbl_tettomaxprezzo.getTop()+_ixy),(int) (_panelcontainer.getWidth()/3.0*2.0-_left),(int) (_ixy));
_lbl_criteriocalcoloprez.SetLayout((int) (0),(int) (_lbl_arrot.getTop()+_ixy),_panelcontainer.getWidth(),(int) (_ixy));
// Only this spinner gets 5 extra pixels, so it reaches 5 pixels past the panel's right edge.
_txt_criteriocalcoloprezzo.SetLayout((int) (_panelcontainer.getWidth()/3.0+_left),(int) (_lbl_arrot.getTop()+_ixy),(int) (_panelcontainer.getWidth()/3.0*2.0-_left+5.0),(int) (_ixy));
_lbl_moltprezzoprod.SetLayout((int) (0),(int) (_lbl_criteriocalcoloprez.getTop()+_ixy),_panelcontainer.getWidth(),(int) (_ixy));
_txt_moltprezzoprod.SetLayout((int) (_panelcontainer.getWidth()/3.0+_left),(int) (_lbl_criteriocalcoloprez.getTop()+_ixy),(int) (_panelcontainer.getWidth()/3.0*2.0-_left),(int) (_ixy));
_lbl_valoreextra.SetLayout((int) (0),(int) (_lbl_moltprezzoprod.getTop()+_ixy),_panelcontainer.getWidth(),(int) (_ixy));
_txt_valoreextra.SetLayout((int) (_panelcontainer.getWidth()/3.0+_left),(int) (_lbl_moltprezzoprod.getTop()+_ixy),(int) (_panelcontainer.getWidth()/3.0*2.0-_left),(int) (_ixy));
_unm_valoreextra.SetLayout((int) (_txt_valoreextra.getLeft()-_unitwidth),(int) (_lbl_moltprezzoprod.getTop()+_ixy),(int) (_unitwidth),(int) (_ixy));
_lbl_raggruppacomanda.SetLayout((int) (0),(int) (_lbl_valoreextra.getTop()+_ixy),_panelcontainer.getWidth(),(int) (_ixy));
_chk_raggruppacomanda.SetLayout((int) (_panelcontainer.getWidth()/3.0+_left),(int) (_lbl_valoreextra.getTop()+_ixy+10.0),(int) (_panelcontainer.getWidth()/3.0*2.0-_left),(int) (30));
// A right padding of 2W/3 keeps the caption text in the first third, so it does not run under the
// input. With W = 900 the text is confined between 10 and 300 px.
_lbl_logicaprodotto.setPadding(new int[]{10,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (_panelcontainer.getWidth()/3.0*2.0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_lbl_nrgusti.setPadding(new int[]{10,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (_panelcontainer.getWidth()/3.0*2.0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_lbl_prodobbligatori.setPadding(new int[]{10,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (_panelcontainer.getWidth()/3.0*2.0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_lbl_accettaaltrecategorie.setPadding(new int[]{10,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (_panelcontainer.getWidth()/3.0*2.0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_lbl_tettomaxprezzo.setPadding(new int[]{10,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (_panelcontainer.getWidth()/3.0*2.0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_lbl_arrot.setPadding(new int[]{10,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (_panelcontainer.getWidth()/3.0*2.0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_lbl_criteriocalcoloprez.setPadding(new int[]{10,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (_panelcontainer.getWidth()/3.0*2.0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_lbl_moltprezzoprod.setPadding(new int[]{10,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (_panelcontainer.getWidth()/3.0*2.0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_lbl_valoreextra.setPadding(new int[]{10,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (_panelcontainer.getWidth()/3.0*2.0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_lbl_idcategoriaacc.setPadding(new int[]{10,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (_panelcontainer.getWidth()/3.0*2.0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_lbl_raggruppacomanda.setPadding(new int[]{10,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (_panelcontainer.getWidth()/3.0*2.0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
// Row backgrounds switch between white and a light tone in the order the rows appear on screen,
// starting with white.
_lbl_logicaprodotto.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl_nrgusti.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (240),(int) (235)));
_lbl_prodobbligatori.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl_accettaaltrecategorie.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (240),(int) (235)));
_lbl_idcategoriaacc.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl_tettomaxprezzo.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (240),(int) (235)));
_lbl_arrot.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl_criteriocalcoloprez.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (240),(int) (235)));
_lbl_moltprezzoprod.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl_valoreextra.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (240),(int) (235)));
_lbl_raggruppacomanda.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl_logicaprodotto.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_nrgusti.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_prodobbligatori.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_accettaaltrecategorie.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_tettomaxprezzo.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_arrot.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_criteriocalcoloprez.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_moltprezzoprod.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_valoreextra.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_idcategoriaacc.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_raggruppacomanda.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_unm_tettomaxprezzo.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_unm_valoreextra.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// There are eleven rows of 50 dip, so the last label's top is 500 dip and the panel ends up 550
// dip tall.
_panelcontainer.setHeight((int) (_lbl_raggruppacomanda.getTop()+_lbl_raggruppacomanda.getHeight()));
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Only the first matching row is read. If there is none, the inputs keep whatever they showed
// before and only the category spinner is reset.
_cur.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT * FROM Tab_TipiMultiGusto_Gestione WHERE IDTab = "+BA.NumberToString(_idmultigusto))));
if (_cur.getRowCount()!=0) { 
_cur.setPosition((int) (0));
_idcat = _cur.GetLong("IDCategoriaAcc");
// Forma M selects MENU and A selects MENU AUTOMATICO; any other value, including G, falls to
// MULTIGUSTO.
if (_cur.GetString("Forma").equals("M")) { 
_txt_logicaprodotto.setSelectedIndex((int) (1));
 }else if(_cur.GetString("Forma").equals("A")) { 
_txt_logicaprodotto.setSelectedIndex((int) (2));
 }else {
_txt_logicaprodotto.setSelectedIndex((int) (0));
 };
// Exact double comparisons against the three spinner values. A stored value matching none of them,
// such as 0.1, leaves the previous selection in place.
if (_cur.GetDouble("Arrot")==0.01) { 
_txt_arrot.setSelectedIndex((int) (0));
 }else if(_cur.GetDouble("Arrot")==0.5) { 
_txt_arrot.setSelectedIndex((int) (1));
 }else if(_cur.GetDouble("Arrot")==1) { 
_txt_arrot.setSelectedIndex((int) (2));
 };
_txt_nrgusti.setText(BA.ObjectToCharSequence(_cur.GetInt("NrGusti")));
_txt_tettomaxprezzo.setText(BA.ObjectToCharSequence(_cur.GetDouble("TettoMaxPrezzo")));
_txt_moltprezzoprod.setText(BA.ObjectToCharSequence(_cur.GetDouble("MoltPrezzoProd")));
_txt_valoreextra.setText(BA.ObjectToCharSequence(_cur.GetDouble("ValoreExtra")));
{
// Scans the criterion codes and selects the spinner item whose label maps to the stored code. If
// no code matches, the spinner keeps its previous selection.
final int step53 = 1;
final int limit53 = (int) (_spinnermap.getSize()-1);
_i = 0 ;
for (;_i <= limit53 ;_i = _i + step53 ) {
if (_cur.GetString("CriterioCalcoloPrezzo").equals(BA.ObjectToString(_spinnermap.GetValueAt((int) (_i))))) { 
_txt_criteriocalcoloprezzo.setSelectedIndex(_txt_criteriocalcoloprezzo.IndexOf(BA.ObjectToString(_spinnermap.GetKeyAt((int) (_i)))));
 };
 }
};
// These two flags are compared as the text "1", while RaggruppaInComanda below is read as an
// integer. A stored "0", an empty value or any other text leaves the box unchecked.
if (_cur.GetString("AccettaAltreCategorie").equals("1")) { 
_chk_accettaaltrecategorie.setChecked(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 }else {
_chk_accettaaltrecategorie.setChecked(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 };
if (_cur.GetString("ProdObbligatori").equals("1")) { 
_chk_prodobbligatori.setChecked(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 }else {
_chk_prodobbligatori.setChecked(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 };
if (_cur.GetInt("RaggruppaInComanda")==1) { 
_chk_raggruppacomanda.setChecked(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 }else {
_chk_raggruppacomanda.setChecked(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 };
 }else {
// With no row there is no category to preselect, so the blank spinner entry stays selected.
_idcat = 0L;
 };
// The cursor is closed before the category queries start, and _idcat carries the stored category
// into the selection loop at the end.
_cur.Close();
_curcat = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_curcat1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_mapcat.Initialize();
_listcategoria.Initialize();
// The LEFT JOIN keeps categories that have no description in the back-office language; for those
// DESC comes back null. Only categories with Obsoleto '0' and the current company id are listed,
// in ID order.
_curcat.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT Tab_Categorie_Descrizioni.Descrizione AS DESC, Tab_Categorie.ID AS ID FROM Tab_Categorie"+" LEFT JOIN Tab_Categorie_Descrizioni ON Tab_Categorie.ID = Tab_Categorie_Descrizioni.IDTab"+" And (Tab_Categorie_Descrizioni.IDLingua = "+BA.NumberToString(_backoffice._linguabackoffice)+" Or Tab_Categorie_Descrizioni.IDLingua Is Null)"+"WHERE Tab_Categorie.Obsoleto = '0' AND Tab_Categorie.IDAzienda = "+_main._company_id+" ORDER BY Tab_Categorie.ID ")));
{
final int step112 = 1;
final int limit112 = (int) (_curcat.getRowCount()-1);
_i = 0 ;
for (;_i <= limit112 ;_i = _i + step112 ) {
_curcat.setPosition((int) (_i));
// A category with a description in the back-office language is added to the map and the list in
// the same step, which keeps their positions aligned.
if (_curcat.GetString("DESC")!= null) { 
_mapcat.Put((Object)(_curcat.GetString("ID")),(Object)(_curcat.GetString("DESC")));
_listcategoria.Add((Object)(_curcat.GetString("DESC")));
 }else {
// No description in the back office language: fall back to the app language
_selectcat = "SELECT Tab_Categorie_Descrizioni.Descrizione AS DESC, Tab_Categorie.ID AS ID FROM Tab_Categorie"+" INNER JOIN Tab_Categorie_Descrizioni ON Tab_Categorie.ID = Tab_Categorie_Descrizioni.IDTab "+" AND (Tab_Categorie_Descrizioni.IDLingua = "+BA.NumberToString(_backoffice._linguaapp)+" OR Tab_Categorie_Descrizioni.IDLingua IS NULL)"+" WHERE  Tab_Categorie.IDAzienda = "+_main._company_id+" AND Tab_Categorie.ID = "+_curcat.GetString("ID")+" ORDER BY Tab_Categorie.ID ";
anywheresoftware.b4a.keywords.Common.LogImpl("4119603414",_selectcat,0);
// The fallback uses an INNER JOIN, so a category with no description in the app language either
// gives no row or a null DESC. In both cases it is left out of the map and the list and cannot be
// chosen.
_curcat1.setObject((android.database.Cursor)(_main._ssql.ExecQuery(_selectcat)));
if (_curcat1.getRowCount()>0) { 
_curcat1.setPosition((int) (0));
if (_curcat1.GetString("DESC")!= null) { 
_mapcat.Put((Object)(_curcat.GetString("ID")),(Object)(_curcat1.GetString("DESC")));
_listcategoria.Add((Object)(_curcat1.GetString("DESC")));
 };
 };
_curcat1.Close();
 };
 }
};
_curcat.Close();
// The spinner is rebuilt with a blank first item, so position 0 means no category and every
// category sits one position later than in _listcategoria.
_txt_idcategoriaacc.Clear();
_txt_idcategoriaacc.Add("");
_txt_idcategoriaacc.AddAll(_listcategoria);
_txt_idcategoriaacc.setSelectedIndex((int) (0));
{
// Because of the blank first item, map entry c is shown at spinner position c + 1. For example, a
// stored category matching the third map entry (c = 2) selects position 3.
final int step117 = 1;
final int limit117 = (int) (_mapcat.getSize()-1);
_c = 0 ;
for (;_c <= limit117 ;_c = _c + step117 ) {
if (BA.ObjectToLongNumber(_mapcat.GetKeyAt((int) (_c)))==_idcat) { 
_txt_idcategoriaacc.setSelectedIndex((int) (_c+1));
 };
 }
};
return "";
}
/**
 * Saves the form into the row whose IDTab is _idtab and returns true on success. It returns false
 * after a rejected input or any exception. If the row exists, each column is written by its own
 * UPDATE; otherwise all values are checked first and one INSERT is run.
 */
public boolean  _salva(long _idtab) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
long _newid = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _curtmp = null;
char _forma = '\0';
char _prodobbligatori = '\0';
char _accettaaltrecategorie = '\0';
char _raggruppacomanda = '\0';
String _selectedcategoria = "";
String _criteriocalcoloprezzo = "";
long _idcat = 0L;
long _i = 0L;
// Any exception in either branch, including an unparseable number, lands in the catch below and
// makes the method return false.
try { 
// The UPDATE statements below use this field, so saving also retargets later _refresh calls to the
// same IDTab.
_idmultigusto = _idtab;
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT * FROM Tab_TipiMultiGusto_Gestione WHERE IDTab = "+BA.NumberToString(_idtab))));
// An existing row selects the column-by-column UPDATE path; a missing row selects the single
// INSERT path in the else branch.
if (_cur.getRowCount()!=0) { 
_cur.Close();
// Each UPDATE runs at once. When a later check returns false, the columns already written,
// starting with this Forma, keep their new values.
if (_txt_logicaprodotto.getSelectedIndex()==0) { 
_main._ssql.ExecNonQuery("UPDATE Tab_TipiMultiGusto_Gestione SET Forma = 'G' WHERE IDTab = "+BA.NumberToString(_idmultigusto));
 }else if(_txt_logicaprodotto.getSelectedIndex()==1) { 
_main._ssql.ExecNonQuery("UPDATE Tab_TipiMultiGusto_Gestione SET Forma = 'M' WHERE IDTab = "+BA.NumberToString(_idmultigusto));
 }else {
_main._ssql.ExecNonQuery("UPDATE Tab_TipiMultiGusto_Gestione SET Forma = 'A' WHERE IDTab = "+BA.NumberToString(_idmultigusto));
 };
if (_txt_nrgusti.getText().equals("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_utils._traduciparole(ba,"Campo NUMERO DI PRODOTTI obbligatorio",_backoffice._linguabackoffice)),anywheresoftware.b4a.keywords.Common.False);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
// numericArg turns the text into a Long or a Double, so the column receives a number rather than a
// string.
_main._ssql.ExecNonQuery2("UPDATE Tab_TipiMultiGusto_Gestione SET NrGusti = ? WHERE IDTab = "+BA.NumberToString(_idmultigusto),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{numericArg(_txt_nrgusti.getText())}));
if (_chk_prodobbligatori.isCheckBoxChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_main._ssql.ExecNonQuery("UPDATE Tab_TipiMultiGusto_Gestione SET ProdObbligatori = '1' WHERE IDTab = "+BA.NumberToString(_idmultigusto));
 }else {
_main._ssql.ExecNonQuery("UPDATE Tab_TipiMultiGusto_Gestione SET ProdObbligatori = '0' WHERE IDTab = "+BA.NumberToString(_idmultigusto));
 };
if (_chk_accettaaltrecategorie.isCheckBoxChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_main._ssql.ExecNonQuery("UPDATE Tab_TipiMultiGusto_Gestione SET AccettaAltreCategorie = '1' WHERE IDTab = "+BA.NumberToString(_idmultigusto));
 }else {
_main._ssql.ExecNonQuery("UPDATE Tab_TipiMultiGusto_Gestione SET AccettaAltreCategorie = '0' WHERE IDTab = "+BA.NumberToString(_idmultigusto));
 };
if (_chk_raggruppacomanda.isCheckBoxChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_main._ssql.ExecNonQuery("UPDATE Tab_TipiMultiGusto_Gestione SET RaggruppaInComanda = '1' WHERE IDTab = "+BA.NumberToString(_idmultigusto));
 }else {
_main._ssql.ExecNonQuery("UPDATE Tab_TipiMultiGusto_Gestione SET RaggruppaInComanda = '0' WHERE IDTab = "+BA.NumberToString(_idmultigusto));
 };
if (_txt_tettomaxprezzo.getText().equals("")==anywheresoftware.b4a.keywords.Common.False) { 
// More than six characters is rejected: the field is cleared, a toast is shown and the method
// returns false. "1234.56" has seven characters and is refused, while "999.99" passes.
if (_txt_tettomaxprezzo.getText().length()>6) { 
_txt_tettomaxprezzo.setText(BA.ObjectToCharSequence(""));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_utils._traduciparole(ba,"Valore oltre il limite consentito",_backoffice._linguabackoffice)),anywheresoftware.b4a.keywords.Common.False);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 }else {
// A leading dot gets a zero in front and a trailing dot gets a zero after it, so ".5" becomes
// "0.5" and "5." becomes "5.0". Text without a dot has indexOf -1 and is not changed.
if (_txt_tettomaxprezzo.getText().indexOf(".")==0) { 
_txt_tettomaxprezzo.setText(BA.ObjectToCharSequence("0"+_txt_tettomaxprezzo.getText()));
 };
if (_txt_tettomaxprezzo.getText().indexOf(".")==_txt_tettomaxprezzo.getText().length()-1) { 
_txt_tettomaxprezzo.setText(BA.ObjectToCharSequence(_txt_tettomaxprezzo.getText()+"0"));
 };
_main._ssql.ExecNonQuery2("UPDATE Tab_TipiMultiGusto_Gestione SET TettoMaxPrezzo = ? WHERE IDTab = "+BA.NumberToString(_idmultigusto),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{numericArg(_txt_tettomaxprezzo.getText())}));
 };
 }else {
// An empty field is shown and stored as 0, with the text pasted directly into the SQL instead of
// bound as a parameter.
_txt_tettomaxprezzo.setText(BA.ObjectToCharSequence(0));
_main._ssql.ExecNonQuery("UPDATE Tab_TipiMultiGusto_Gestione SET TettoMaxPrezzo ="+_txt_tettomaxprezzo.getText()+" WHERE IDTab = "+BA.NumberToString(_idmultigusto));
 };
// Spinner position 0, 1 or any other position stores 0.01, 0.5 or 1 respectively, matching the
// item order set in _initialize.
if (_txt_arrot.getSelectedIndex()==0) { 
_main._ssql.ExecNonQuery("UPDATE Tab_TipiMultiGusto_Gestione SET Arrot = 0.01 WHERE IDTab = "+BA.NumberToString(_idmultigusto));
 }else if(_txt_arrot.getSelectedIndex()==1) { 
_main._ssql.ExecNonQuery("UPDATE Tab_TipiMultiGusto_Gestione SET Arrot = 0.5 WHERE IDTab = "+BA.NumberToString(_idmultigusto));
 }else {
_main._ssql.ExecNonQuery("UPDATE Tab_TipiMultiGusto_Gestione SET Arrot = 1 WHERE IDTab = "+BA.NumberToString(_idmultigusto));
 };
// The multiplier is mandatory only for the PPM and PSP price criteria
if (_spinnermap.GetValueAt(_txt_criteriocalcoloprezzo.getSelectedIndex()).equals("PPM")==anywheresoftware.b4a.keywords.Common.False && _spinnermap.GetValueAt(_txt_criteriocalcoloprezzo.getSelectedIndex()).equals("PSP")==anywheresoftware.b4a.keywords.Common.False) { 
// For these criteria the multiplier is optional: an empty field stores 0, and a filled one follows
// the same length and dot rules as the maximum price.
if (_txt_moltprezzoprod.getText().equals("")==anywheresoftware.b4a.keywords.Common.False) { 
if (_txt_moltprezzoprod.getText().length()>6) { 
_txt_moltprezzoprod.setText(BA.ObjectToCharSequence(""));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_utils._traduciparole(ba,"Valore oltre il limite consentito",_backoffice._linguabackoffice)),anywheresoftware.b4a.keywords.Common.False);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 }else {
if (_txt_moltprezzoprod.getText().indexOf(".")==0) { 
_txt_moltprezzoprod.setText(BA.ObjectToCharSequence("0"+_txt_moltprezzoprod.getText()));
 };
if (_txt_moltprezzoprod.getText().indexOf(".")==_txt_moltprezzoprod.getText().length()-1) { 
_txt_moltprezzoprod.setText(BA.ObjectToCharSequence(_txt_moltprezzoprod.getText()+"0"));
 };
_main._ssql.ExecNonQuery2("UPDATE Tab_TipiMultiGusto_Gestione SET MoltPrezzoProd = ? WHERE IDTab = "+BA.NumberToString(_idmultigusto),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{numericArg(_txt_moltprezzoprod.getText())}));
 };
 }else {
_txt_moltprezzoprod.setText(BA.ObjectToCharSequence(0));
_main._ssql.ExecNonQuery("UPDATE Tab_TipiMultiGusto_Gestione SET MoltPrezzoProd ="+_txt_moltprezzoprod.getText()+" WHERE IDTab = "+BA.NumberToString(_idmultigusto));
 };
// The code stored is the _spinnermap value at the spinner's selected position, which relies on the
// paired Add and Put order from _initialize.
_criteriocalcoloprezzo = BA.ObjectToString(_spinnermap.GetValueAt(_txt_criteriocalcoloprezzo.getSelectedIndex()));
_main._ssql.ExecNonQuery("UPDATE Tab_TipiMultiGusto_Gestione SET CriterioCalcoloPrezzo ='"+_criteriocalcoloprezzo+"' WHERE IDTab = "+BA.NumberToString(_idmultigusto));
 }else {
// Empty text or a value of 0 or less is rejected with a toast. Non-numeric text makes parseDouble
// throw, which the catch turns into false.
if (_txt_moltprezzoprod.getText().trim().equals("") || !(Double.parseDouble(_txt_moltprezzoprod.getText())>0.0)) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_utils._traduciparole(ba,"Campo MOLTIPLICATORE obbligatorio e maggiore di 0",_backoffice._linguabackoffice)),anywheresoftware.b4a.keywords.Common.False);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 }else {
if (_txt_moltprezzoprod.getText().length()>6) { 
_txt_moltprezzoprod.setText(BA.ObjectToCharSequence(""));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_utils._traduciparole(ba,"Valore oltre il limite consentito",_backoffice._linguabackoffice)),anywheresoftware.b4a.keywords.Common.False);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 }else {
if (_txt_moltprezzoprod.getText().indexOf(".")==0) { 
_txt_moltprezzoprod.setText(BA.ObjectToCharSequence("0"+_txt_moltprezzoprod.getText()));
 };
if (_txt_moltprezzoprod.getText().indexOf(".")==_txt_moltprezzoprod.getText().length()-1) { 
_txt_moltprezzoprod.setText(BA.ObjectToCharSequence(_txt_moltprezzoprod.getText()+"0"));
 };
_main._ssql.ExecNonQuery2("UPDATE Tab_TipiMultiGusto_Gestione SET MoltPrezzoProd = ? WHERE IDTab = "+BA.NumberToString(_idmultigusto),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{numericArg(_txt_moltprezzoprod.getText())}));
 };
_criteriocalcoloprezzo = BA.ObjectToString(_spinnermap.GetValueAt(_txt_criteriocalcoloprezzo.getSelectedIndex()));
_main._ssql.ExecNonQuery("UPDATE Tab_TipiMultiGusto_Gestione SET CriterioCalcoloPrezzo ='"+_criteriocalcoloprezzo+"' WHERE IDTab = "+BA.NumberToString(_idmultigusto));
 };
 };
// The extra value follows the same rules as the maximum price: at most six characters, dots padded
// with zeros, and an empty field stored as 0.
if (_txt_valoreextra.getText().equals("")==anywheresoftware.b4a.keywords.Common.False) { 
if (_txt_valoreextra.getText().length()>6) { 
_txt_valoreextra.setText(BA.ObjectToCharSequence(""));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_utils._traduciparole(ba,"Valore oltre il limite consentito",_backoffice._linguabackoffice)),anywheresoftware.b4a.keywords.Common.False);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 }else {
if (_txt_valoreextra.getText().indexOf(".")==0) { 
_txt_valoreextra.setText(BA.ObjectToCharSequence("0"+_txt_valoreextra.getText()));
 };
if (_txt_valoreextra.getText().indexOf(".")==_txt_valoreextra.getText().length()-1) { 
_txt_valoreextra.setText(BA.ObjectToCharSequence(_txt_valoreextra.getText()+"0"));
 };
_main._ssql.ExecNonQuery2("UPDATE Tab_TipiMultiGusto_Gestione SET ValoreExtra = ? WHERE IDTab = "+BA.NumberToString(_idmultigusto),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{numericArg(_txt_valoreextra.getText())}));
 };
 }else {
_txt_valoreextra.setText(BA.ObjectToCharSequence(0));
_main._ssql.ExecNonQuery("UPDATE Tab_TipiMultiGusto_Gestione SET ValoreExtra ="+_txt_valoreextra.getText()+" WHERE IDTab = "+BA.NumberToString(_idmultigusto));
 };
// Finds the category ID by comparing the selected description with the _mapcat values, so _mapcat
// must hold what the last _refresh loaded. The blank entry matches nothing and stores 0, and when
// two categories share a description the first wins.
_selectedcategoria = _txt_idcategoriaacc.getSelectedItem();
_idcat = 0L;
{
final int step178 = 1;
final int limit178 = (int) (_mapcat.getSize()-1);
_i = (long) (0) ;
for (;_i <= limit178 ;_i = _i + step178 ) {
if ((_mapcat.GetValueAt((int) (_i))).equals((Object)(_selectedcategoria))) { 
_idcat = BA.ObjectToLongNumber(_mapcat.GetKeyAt((int) (_i)));
if (true) break;
 };
 }
};
_main._ssql.ExecNonQuery("UPDATE Tab_TipiMultiGusto_Gestione SET IDCategoriaAcc ="+BA.NumberToString(_idcat)+" WHERE IDTab = "+BA.NumberToString(_idmultigusto));
 }else {
// The INSERT path checks everything before writing, so a rejected input returns false with nothing
// written.
_cur.Close();
_curtmp = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The new ID is one more than the largest ID in the table, read just before the INSERT.
_curtmp.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT MAX(ID) AS MaxID FROM Tab_TipiMultiGusto_Gestione ")));
_curtmp.setPosition((int) (0));
_newid = (long) (_curtmp.GetLong("MaxID")+1);
_curtmp.Close();
// Forma is G when the selected text equals the translated MULTIGUSTO, A for position 2, and M
// otherwise.
_forma = BA.ObjectToChar("G");
if ((_txt_logicaprodotto.GetItem(_txt_logicaprodotto.getSelectedIndex())).equals(_utils._traduciparole(ba,"MULTIGUSTO",_backoffice._linguabackoffice))) { 
_forma = BA.ObjectToChar("G");
 }else if(_txt_logicaprodotto.getSelectedIndex()==2) { 
_forma = BA.ObjectToChar("A");
 }else {
_forma = BA.ObjectToChar("M");
 };
// An empty product count stops the save before any write, with its own toast message.
if (_txt_nrgusti.getText().equals("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_utils._traduciparole(ba,"Manca il numero di prodotti",_backoffice._linguabackoffice)),anywheresoftware.b4a.keywords.Common.False);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
_prodobbligatori = '\0';
if (_chk_prodobbligatori.isCheckBoxChecked()==anywheresoftware.b4a.keywords.Common.True) { 
// Sets the box to the state it already has, so the value stored below matches what the user sees.
_chk_prodobbligatori.setChecked(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
_prodobbligatori = BA.ObjectToChar("1");
 }else {
_chk_prodobbligatori.setChecked(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
_prodobbligatori = BA.ObjectToChar("0");
 };
_accettaaltrecategorie = '\0';
if (_chk_accettaaltrecategorie.isCheckBoxChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_chk_accettaaltrecategorie.setChecked(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
_accettaaltrecategorie = BA.ObjectToChar("1");
 }else {
_chk_accettaaltrecategorie.setChecked(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
_accettaaltrecategorie = BA.ObjectToChar("0");
 };
_raggruppacomanda = '\0';
if (_chk_raggruppacomanda.isCheckBoxChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_raggruppacomanda = BA.ObjectToChar("1");
 }else {
_raggruppacomanda = BA.ObjectToChar("0");
 };
// Here the extra value is only checked and normalized; it is written later as a bound parameter of
// the INSERT. An empty field becomes 0.
if (_txt_valoreextra.getText().trim().equals("")==anywheresoftware.b4a.keywords.Common.False) { 
if (_txt_valoreextra.getText().length()>6) { 
_txt_valoreextra.setText(BA.ObjectToCharSequence(""));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_utils._traduciparole(ba,"Valore oltre il limite consentito",_backoffice._linguabackoffice)),anywheresoftware.b4a.keywords.Common.False);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 }else {
if (_txt_valoreextra.getText().indexOf(".")==0) { 
_txt_valoreextra.setText(BA.ObjectToCharSequence("0"+_txt_valoreextra.getText()));
 };
if (_txt_valoreextra.getText().indexOf(".")==_txt_valoreextra.getText().length()-1) { 
_txt_valoreextra.setText(BA.ObjectToCharSequence(_txt_valoreextra.getText()+"0"));
 };
 };
 }else {
_txt_valoreextra.setText(BA.ObjectToCharSequence(0));
 };
// The maximum price follows the same check; empty or blank text becomes "0" so numericArg can
// parse it.
if (_txt_tettomaxprezzo.getText().trim().equals("")==anywheresoftware.b4a.keywords.Common.False) { 
if (_txt_tettomaxprezzo.getText().length()>6) { 
_txt_tettomaxprezzo.setText(BA.ObjectToCharSequence(""));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_utils._traduciparole(ba,"Valore oltre il limite consentito",_backoffice._linguabackoffice)),anywheresoftware.b4a.keywords.Common.False);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 }else {
if (_txt_tettomaxprezzo.getText().indexOf(".")==0) { 
_txt_tettomaxprezzo.setText(BA.ObjectToCharSequence("0"+_txt_tettomaxprezzo.getText()));
 };
if (_txt_tettomaxprezzo.getText().indexOf(".")==_txt_tettomaxprezzo.getText().length()-1) { 
_txt_tettomaxprezzo.setText(BA.ObjectToCharSequence(_txt_tettomaxprezzo.getText()+"0"));
 };
 };
 }else {
_txt_tettomaxprezzo.setText(BA.ObjectToCharSequence("0"));
 };
// For criteria other than PPM and PSP an empty multiplier becomes "0". Text with a value already
// set is passed on without the length check.
if (_spinnermap.GetValueAt(_txt_criteriocalcoloprezzo.getSelectedIndex()).equals("PPM")==anywheresoftware.b4a.keywords.Common.False && _spinnermap.GetValueAt(_txt_criteriocalcoloprezzo.getSelectedIndex()).equals("PSP")==anywheresoftware.b4a.keywords.Common.False) { 
if (_txt_moltprezzoprod.getText().equals("")) { 
_txt_moltprezzoprod.setText(BA.ObjectToCharSequence("0"));
 };
 }else {
// For PPM and PSP an empty or non-positive multiplier makes the method return false; in this
// branch no toast is shown.
if (_txt_moltprezzoprod.getText().trim().equals("")==anywheresoftware.b4a.keywords.Common.True || Double.parseDouble(_txt_moltprezzoprod.getText().trim())<=0) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 }else {
if (_txt_moltprezzoprod.getText().length()>6) { 
_txt_moltprezzoprod.setText(BA.ObjectToCharSequence(""));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_utils._traduciparole(ba,"Valore oltre il limite consentito",_backoffice._linguabackoffice)),anywheresoftware.b4a.keywords.Common.False);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 }else {
if (_txt_moltprezzoprod.getText().indexOf(".")==0) { 
_txt_moltprezzoprod.setText(BA.ObjectToCharSequence("0"+_txt_moltprezzoprod.getText()));
 };
if (_txt_moltprezzoprod.getText().indexOf(".")==_txt_moltprezzoprod.getText().length()-1) { 
_txt_moltprezzoprod.setText(BA.ObjectToCharSequence(_txt_moltprezzoprod.getText()+"0"));
 };
 };
 };
 };
// Same lookup as in the update path: the selected description is turned back into its category ID,
// or 0 for the blank entry.
_selectedcategoria = _txt_idcategoriaacc.getSelectedItem();
_idcat = 0L;
{
final int step282 = 1;
final int limit282 = (int) (_mapcat.getSize()-1);
_i = (long) (0) ;
for (;_i <= limit282 ;_i = _i + step282 ) {
if ((_mapcat.GetValueAt((int) (_i))).equals((Object)(_selectedcategoria))) { 
_idcat = BA.ObjectToLongNumber(_mapcat.GetKeyAt((int) (_i)));
if (true) break;
 };
 }
};
// The four ? placeholders are, in order, NrGusti, MoltPrezzoProd, ValoreExtra and TettoMaxPrezzo,
// and the argument list follows that order. Forma, criterion code, Arrot, the flags and the
// category ID are pasted in as literals; RaggruppaInComanda goes in unquoted as 1 or 0.
_main._ssql.ExecNonQuery2("INSERT INTO Tab_TipiMultiGusto_Gestione (ID ,IDTab, Forma, NrGusti, CriterioCalcoloPrezzo, Arrot, MoltPrezzoProd, ValoreExtra, TettoMaxPrezzo, ProdObbligatori, AccettaAltreCategorie,IDCategoriaAcc,RaggruppaInComanda) VALUES (\t"+BA.NumberToString(_newid)+", "+BA.NumberToString(_idtab)+", '"+BA.ObjectToString(_forma)+"', ?, '"+BA.ObjectToString(_spinnermap.GetValueAt(_txt_criteriocalcoloprezzo.getSelectedIndex()))+"', "+_txt_arrot.GetItem(_txt_arrot.getSelectedIndex())+", ?, ?, ?, '"+BA.ObjectToString(_prodobbligatori)+"' , '"+BA.ObjectToString(_accettaaltrecategorie)+"' , "+BA.NumberToString(_idcat)+", "+BA.ObjectToString(_raggruppacomanda)+") ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{numericArg(_txt_nrgusti.getText()),numericArg(_txt_moltprezzoprod.getText()),numericArg(_txt_valoreextra.getText()),numericArg(_txt_tettomaxprezzo.getText())}));
 };
// Both paths reach this success log and return true.
anywheresoftware.b4a.keywords.Common.LogImpl("4119537982","MULTIGUSTO GESTIONE SALVATO CORRETTAMENTE",anywheresoftware.b4a.keywords.Common.Colors.Magenta);
if (true) return anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e277) {
			// The exception is stored so LastException can return it for the log line below.
			ba.setLastException(e277);
anywheresoftware.b4a.keywords.Common.LogImpl("4119537985",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),anywheresoftware.b4a.keywords.Common.Colors.Magenta);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Resets only the row key; the inputs keep their contents. A later _refresh queries IDTab 0.
 */
public String  _svuotaid() throws Exception{
_idmultigusto = (long) (0);
return "";
}
/**
 * Parses the trimmed text as a BigDecimal and returns a Long when it has no fractional part and
 * fits in a long, otherwise a Double. "3" and "3.00" give 3L, and "2.5" gives 2.5. Empty or
 * non-numeric text throws NumberFormatException, which is not caught here.
 */
private Object numericArg(String _text) {
java.math.BigDecimal _value = new java.math.BigDecimal(_text.trim());
try {
return _value.longValueExact();
} catch (ArithmeticException e) {
return _value.doubleValue();
}
}
/**
 * When the product logic changes, sends the new Forma and the current product count to the parent
 * module's AggiornaDatiObjs. Any failure is caught and logged with an empty message.
 */
public String  _txt_logicaprodotto_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
char _forma = '\0';
try { 
if (_txt_logicaprodotto.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
_forma = '\0';
// Only the translated MULTIGUSTO text gives G; both MENU items send M.
if (_txt_logicaprodotto.GetItem(_position).equals(_utils._traduciparole(ba,"MULTIGUSTO",_backoffice._linguabackoffice))) { 
_forma = BA.ObjectToChar("G");
 }else {
_forma = BA.ObjectToChar("M");
 };
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("FORMA"),(Object)(_forma));
_m.Put((Object)("NR"),(Object)(_txt_nrgusti.getText().trim()));
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_module,"AggiornaDatiObjs",(Object)(_m));
 };
 } 
       catch (Exception e10) {
			ba.setLastException(e10);
anywheresoftware.b4a.keywords.Common.LogImpl("4119996436","",0);
 };
return "";
}
/**
 * The input type allows signs, so any minus or plus is stripped from the new text. Setting the
 * text raises this event again with the cleaned value, which has no sign left and is not changed.
 */
public String  _txt_moltprezzoprod_textchanged(String _old,String _new) throws Exception{
if (_new.contains("-")) { 
_txt_moltprezzoprod.setText(BA.ObjectToCharSequence(_new.replace("-","")));
 };
if (_new.contains("+")) { 
_txt_moltprezzoprod.setText(BA.ObjectToCharSequence(_new.replace("+","")));
 };
return "";
}
/**
 * Forwards every change to the product count to AggiornaDatiObjs, together with the Forma taken
 * from the selected product-logic item.
 */
public String  _txt_nrgusti_textchanged(String _old,String _new) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
char _forma = '\0';
try { 
if (_txt_logicaprodotto.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
// While the logic spinner has no items, the message carries G with an empty count and the method
// returns before reading a selection.
if (_txt_logicaprodotto.getSize()==0) { 
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("FORMA"),(Object)("G"));
_m.Put((Object)("NR"),(Object)(""));
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_module,"AggiornaDatiObjs",(Object)(_m));
if (true) return "";
 };
_forma = '\0';
// Only the translated MULTIGUSTO text gives G; any other selected item gives M.
if (_txt_logicaprodotto.GetItem(_txt_logicaprodotto.getSelectedIndex()).equals(_utils._traduciparole(ba,"MULTIGUSTO",_backoffice._linguabackoffice))) { 
_forma = BA.ObjectToChar("G");
 }else {
_forma = BA.ObjectToChar("M");
 };
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("FORMA"),(Object)(_forma));
_m.Put((Object)("NR"),(Object)(_new.trim()));
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_module,"AggiornaDatiObjs",(Object)(_m));
 };
 } 
       catch (Exception e15) {
			ba.setLastException(e15);
anywheresoftware.b4a.keywords.Common.LogImpl("4119865375","",0);
 };
return "";
}
/**
 * Removes any sign from the maximum price the same way the multiplier handler does.
 */
public String  _txt_tettomaxprezzo_textchanged(String _old,String _new) throws Exception{
if (_new.contains("-")) { 
_txt_tettomaxprezzo.setText(BA.ObjectToCharSequence(_new.replace("-","")));
 };
if (_new.contains("+")) { 
_txt_tettomaxprezzo.setText(BA.ObjectToCharSequence(_new.replace("+","")));
 };
return "";
}
/**
 * Removes any sign from the extra value the same way the multiplier handler does.
 */
public String  _txt_valoreextra_textchanged(String _old,String _new) throws Exception{
if (_new.contains("-")) { 
_txt_valoreextra.setText(BA.ObjectToCharSequence(_new.replace("-","")));
 };
if (_new.contains("+")) { 
_txt_valoreextra.setText(BA.ObjectToCharSequence(_new.replace("+","")));
 };
return "";
}
public String  _panelcontainer_click() throws Exception{
return "";
}
/**
 * Dispatches by name to ATTIVAMODIFICA, DATICAMBIATI, ELIMINA, GETVIEW, REFRESH and SALVA only.
 * Numeric arguments pass through Number.longValue, so any numeric boxed type is accepted for the
 * IDs.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender so that a sub called this way can find out which object triggered it.
anywheresoftware.b4a.BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "ATTIVAMODIFICA"))
	return _attivamodifica((Boolean) args[0]);
if (BA.fastSubCompare(sub, "DATICAMBIATI"))
	return _daticambiati(args[0]);
if (BA.fastSubCompare(sub, "ELIMINA"))
	return _elimina(((Number) args[0]).longValue());
if (BA.fastSubCompare(sub, "GETVIEW"))
	return _getview();
if (BA.fastSubCompare(sub, "REFRESH"))
	return _refresh();
if (BA.fastSubCompare(sub, "SALVA"))
	return _salva(((Number) args[0]).longValue());
// Any other name, including the event handlers and _initialize, is reported as not found.
return BA.SubDelegator.SubNotFound;
}
}
