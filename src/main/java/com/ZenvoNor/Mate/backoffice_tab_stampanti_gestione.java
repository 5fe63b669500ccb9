/*
 * Builds, fills and saves a settings panel for one printer record in the Tab_Stampanti_Gestione
 * table, keyed by IDTab. _initialize creates every view, wires event names and adds the views to
 * _panelcontainer at zero size. _refresh then styles them, lays them out from the panel's current
 * width, fills the spinners from fixed lists and from the database, and loads the stored row.
 * _attivamodifica switches editing on or off, and _salva reads the views back into an INSERT or
 * UPDATE. The views, the parallel list _lst_evasione and the map _maplingue are shared state
 * between _refresh and _salva, so the expected order is _initialize, a sized panel, _refresh, and
 * only then _salva.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Runs as a B4A class instance: event subs are found by name through the htSubs table, and the
 * five public operations are reachable by name through callSub. Every field is public so other
 * modules can read the views and _idstampanti directly.
 */
public class backoffice_tab_stampanti_gestione extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static cache of sub name to Method, shared by all instances; loadHtSubs fills it only for
     * the first instance created, and later instances reuse the same table.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Sets up the BA context only on the first call, because ba stays non-null afterwards, and
     * then runs class_globals so that every view field holds a fresh, uninitialised wrapper before
     * _initialize calls Initialize on them.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.backoffice_tab_stampanti_gestione");
            // The first instance builds the table by reflection over this class, and it is stored
            // in the static field so later BA contexts can receive it in their constructor.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // In shell mode _class_globals is called by reflection; otherwise the call goes through
        // raiseEvent2 by name. In both paths the same method runs, which resets all the fields
        // below.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.backoffice_tab_stampanti_gestione.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 /**
  * Shared B4A keyword object that gives access to True/False, Colors, Gravity, Regex,
  * DipToCurrent, logging and toasts throughout the class.
  */
 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Root view returned by _getview. _refresh reads its width for every column and sets its height at
 * the end, so the caller must size it before _refresh runs.
 */
public anywheresoftware.b4a.objects.PanelWrapper _panelcontainer = null;
/**
 * IDTab value that _refresh uses to find the row to load. _initialize sets it and _svuotaid sets
 * it back to 0. _salva and _elimina do not read it; they take the id as an argument.
 */
public long _idstampanti = 0L;
/**
 * IP text box. It is checked by _ipvalido in _salva and filtered keystroke by keystroke in
 * _txt_indirizzoip_textchanged.
 */
public anywheresoftware.b4a.objects.EditTextWrapper _txt_indirizzoip = null;
/**
 * The three font spinners each get four items "1 - ..." to "4 - ...". The stored column value
 * equals the selected index plus one, so index 0 is stored as 1 and index 3 as 4.
 */
public anywheresoftware.b4a.objects.SpinnerWrapper _txt_dimfontprodotto = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _txt_dimfontvariazioni = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _txt_dimfontpers = null;
/**
 * Animated check boxes for the bold flags. Their matching labels toggle them on click, and _salva
 * stores their state as '1' or '0'.
 */
public animcheckboxwrapper.animCheckBoxWrapper _chk_boldprodotto = null;
public animcheckboxwrapper.animCheckBoxWrapper _chk_boldvariazioni = null;
public animcheckboxwrapper.animCheckBoxWrapper _chk_boldpers = null;
/**
 * Three-item spinner (index 0, 1, 2). Its index decides whether the three dependent toggles are
 * disabled and cleared (0), saved into the ...Cat columns (1) or saved into the ...Prod columns
 * plus MostraDaConsCon (2).
 */
public anywheresoftware.b4a.objects.SpinnerWrapper _txt_catprod = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _txt_catorprod = null;
/**
 * The three toggles _txt_mdaconscon, _txt_musciteprec and _txt_muscitesucc each map to two
 * database columns. Which column receives the value is chosen by _txt_catprod, and the other
 * column is written as '0'.
 */
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _txt_mdaconscon = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _txt_musciteprec = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _txt_muscitesucc = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _txt_mdaconsconu = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _txt_stampacomcompl = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _txt_tagliocambusc = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _txt_stampaingred = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _txt_stampatotprod = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_indirizzoip = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_dimfontsucom = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_dimfontprodotto = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_grasfontprodotto = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_dimfontvariazioni = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_grasfontvariazioni = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_dimfontpers = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_grasfontpers = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_mostra = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_mdaconscon = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_musciteprec = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_muscitesucc = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_mdaconsconu = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_stampacomcompl = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_tagliocambusc = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_stampaingred = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_stampatotprod = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_contrastovar = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _txt_contrastovar = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_beepattivo = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _txt_beepattivo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_modello = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _txt_modello = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_margsup = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _txt_margsup = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_margbott = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _txt_margbott = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_margleft = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _txt_margleft = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_tipotaglio = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _txt_tipotaglio = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_evasione = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _txt_evasione = null;
/**
 * Kept in step with _txt_evasione. Position n of this list holds the Sigla whose Descrizione is
 * shown at position n of the spinner. Position 0 is an empty string in both, so spinner indexes
 * can be used directly on this list.
 */
public anywheresoftware.b4a.objects.collections.List _lst_evasione = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_idlinguastampa = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _txt_idlinguastampa = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_stampaprezzi = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _txt_stampaprezzi = null;
/**
 * Maps language ID (from GetLong) to Descrizione, filled in the same loop that fills
 * _txt_idlinguastampa. Key position n therefore matches spinner position n, and _salva relies on
 * this to turn a spinner index back into an ID.
 */
public anywheresoftware.b4a.objects.collections.Map _maplingue = null;
public b4a.example.dateutils _dateutils = null;
/**
 * Supplies the shared SQL connection _ssql, the theme colour _pri_theme_color and _company_id, all
 * used below.
 */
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
 * Enables or disables every editable view together. It does not change any values, except that the
 * three dependent toggles are forced off whenever _txt_catprod is at index 0.
 */
public String  _attivamodifica(boolean _abilita) throws Exception{
_txt_indirizzoip.setEnabled(_abilita);
_txt_modello.setEnabled(_abilita);
_txt_catprod.setEnabled(_abilita);
_txt_dimfontprodotto.setEnabled(_abilita);
_txt_dimfontvariazioni.setEnabled(_abilita);
_txt_dimfontpers.setEnabled(_abilita);
// With no selection in _txt_catprod, the dependent toggles stay disabled and unchecked even when
// editing is enabled. This matches _txt_catprod_itemclick, so the two paths give the same state.
if (_txt_catprod.getSelectedIndex()==0) { 
_txt_mdaconscon.setEnabled(__c.False);
_txt_musciteprec.setEnabled(__c.False);
_txt_muscitesucc.setEnabled(__c.False);
_txt_mdaconscon.setChecked(__c.False);
_txt_musciteprec.setChecked(__c.False);
_txt_muscitesucc.setChecked(__c.False);
 }else {
// Only reached when _txt_catprod has a selection other than 0, so the three toggles follow the
// edit flag like the other views.
_txt_mdaconscon.setEnabled(_abilita);
_txt_musciteprec.setEnabled(_abilita);
_txt_muscitesucc.setEnabled(_abilita);
 };
_txt_catorprod.setEnabled(_abilita);
_txt_mdaconsconu.setEnabled(_abilita);
_txt_stampacomcompl.setEnabled(_abilita);
_txt_tagliocambusc.setEnabled(_abilita);
_txt_stampaingred.setEnabled(_abilita);
_txt_stampatotprod.setEnabled(_abilita);
_txt_contrastovar.setEnabled(_abilita);
_txt_beepattivo.setEnabled(_abilita);
_txt_margsup.setEnabled(_abilita);
_txt_margbott.setEnabled(_abilita);
_txt_evasione.setEnabled(_abilita);
_txt_idlinguastampa.setEnabled(_abilita);
_txt_stampaprezzi.setEnabled(_abilita);
_txt_margleft.setEnabled(_abilita);
_txt_tipotaglio.setEnabled(_abilita);
// The bold labels are disabled too, because their click subs toggle the check boxes; leaving them
// enabled would let a read-only panel still change the bold flags.
_lbl_grasfontprodotto.setEnabled(_abilita);
_lbl_grasfontvariazioni.setEnabled(_abilita);
_lbl_grasfontpers.setEnabled(_abilita);
_chk_boldprodotto.setEnabled(_abilita);
_chk_boldvariazioni.setEnabled(_abilita);
_chk_boldpers.setEnabled(_abilita);
return "";
}
/**
 * Assigns new, uninitialised wrappers to every view field and resets _idstampanti to 0. It runs
 * from innerInitialize before _initialize calls Initialize on each wrapper.
 */
public String  _class_globals() throws Exception{
_panelcontainer = new anywheresoftware.b4a.objects.PanelWrapper();
_idstampanti = 0L;
_txt_indirizzoip = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt_dimfontprodotto = new anywheresoftware.b4a.objects.SpinnerWrapper();
_txt_dimfontvariazioni = new anywheresoftware.b4a.objects.SpinnerWrapper();
_txt_dimfontpers = new anywheresoftware.b4a.objects.SpinnerWrapper();
_chk_boldprodotto = new animcheckboxwrapper.animCheckBoxWrapper();
_chk_boldvariazioni = new animcheckboxwrapper.animCheckBoxWrapper();
_chk_boldpers = new animcheckboxwrapper.animCheckBoxWrapper();
_txt_catprod = new anywheresoftware.b4a.objects.SpinnerWrapper();
_txt_catorprod = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
_txt_mdaconscon = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
_txt_musciteprec = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
_txt_muscitesucc = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
_txt_mdaconsconu = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
_txt_stampacomcompl = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
_txt_tagliocambusc = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
_txt_stampaingred = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
_txt_stampatotprod = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
_lbl_indirizzoip = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_dimfontsucom = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_dimfontprodotto = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_grasfontprodotto = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_dimfontvariazioni = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_grasfontvariazioni = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_dimfontpers = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_grasfontpers = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_mostra = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_mdaconscon = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_musciteprec = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_muscitesucc = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_mdaconsconu = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_stampacomcompl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_tagliocambusc = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_stampaingred = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_stampatotprod = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_contrastovar = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_contrastovar = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
_lbl_beepattivo = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_beepattivo = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
_lbl_modello = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_modello = new anywheresoftware.b4a.objects.SpinnerWrapper();
_lbl_margsup = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_margsup = new anywheresoftware.b4a.objects.SpinnerWrapper();
_lbl_margbott = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_margbott = new anywheresoftware.b4a.objects.SpinnerWrapper();
_lbl_margleft = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_margleft = new anywheresoftware.b4a.objects.SpinnerWrapper();
_lbl_tipotaglio = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_tipotaglio = new anywheresoftware.b4a.objects.SpinnerWrapper();
_lbl_evasione = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_evasione = new anywheresoftware.b4a.objects.SpinnerWrapper();
_lst_evasione = new anywheresoftware.b4a.objects.collections.List();
_lbl_idlinguastampa = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_idlinguastampa = new anywheresoftware.b4a.objects.SpinnerWrapper();
_lbl_stampaprezzi = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_stampaprezzi = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
_maplingue = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
/**
 * Applies the shared check-box style and then sets it unchecked with a False second argument.
 * _refresh runs this before loading the stored row, so a stored bold flag is applied on top of
 * this reset.
 */
public String  _disegnaview_chk(animcheckboxwrapper.animCheckBoxWrapper _chk) throws Exception{
_chk.setStrokeWidth((int) (2));
_chk.setInnerCircleColor(__c.Colors.White);
_chk.setInnerCircleAlpha((int) (50));
_chk.setCheckedOuterCircleColor(_main._pri_theme_color);
_chk.setTickColor(_main._pri_theme_color);
_chk.setOuterCircleAlpha((int) (50));
_chk.setUncheckedOuterCircleColor(_main._pri_theme_color);
_chk.setChecked(__c.False,__c.False);
return "";
}
/**
 * Numeric input style. _refresh later replaces the input type of _txt_indirizzoip with the phone
 * type, so this numeric setting is what the field has only between these two calls.
 */
public String  _disegnaview_edittext(anywheresoftware.b4a.objects.EditTextWrapper _textedit) throws Exception{
_textedit.setTextColor(__c.Colors.Black);
_textedit.setTextSize(18);
_textedit.setPadding(new int[]{__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1))});
_textedit.setGravity(__c.Bit.Or(__c.Gravity.CENTER_HORIZONTAL,__c.Gravity.CENTER_VERTICAL));
_textedit.setInputType(_textedit.INPUT_TYPE_NUMBERS);
return "";
}
/**
 * Sets a label's background to the given colour with fixed text colour, size 16 and
 * left/vertical-centre gravity. _refresh passes white or a light background colour in turn to
 * stripe the rows.
 */
public String  _disegnaview_label(anywheresoftware.b4a.objects.LabelWrapper _label,int _sfondocolor) throws Exception{
_label.setColor(_sfondocolor);
_label.setTextColor(__c.Colors.RGB((int) (59),(int) (89),(int) (152)));
_label.setTextSize((float) (16));
_label.setGravity(__c.Bit.Or(__c.Gravity.LEFT,__c.Gravity.CENTER_VERTICAL));
return "";
}
/**
 * Styles a spinner and its drop-down. It then wraps the spinner's underlying View in a styleview
 * so that the underline colour can be changed through that helper.
 */
public String  _disegnaview_spinner(anywheresoftware.b4a.objects.SpinnerWrapper _spinner) throws Exception{
_spinner.setTextColor(__c.Colors.Black);
_spinner.setTextSize((float) (18));
_spinner.setDropdownBackgroundColor(__c.Colors.White);
_spinner.setDropdownTextColor(__c.Colors.Black);
styleview _styleview = new styleview();
_styleview._initialize(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_spinner.getObject())));
_styleview._edit_changeunderlinecolor(__c.Colors.Gray);
return "";
}
/**
 * Sets the off and on captions to the translations of "NO" and "SI" in the back-office language,
 * then applies a transparent background and left alignment so the toggle blends into its striped
 * label row.
 */
public String  _disegnaview_toggle(anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _obj) throws Exception{
_obj.setTextOff(BA.ObjectToCharSequence(_utils._traduciparole(ba,"NO",_backoffice._linguabackoffice)));
_obj.setTextOn(BA.ObjectToCharSequence(_utils._traduciparole(ba,"SI",_backoffice._linguabackoffice)));
_obj.setColor(__c.Colors.Transparent);
_obj.setTextColor(__c.Colors.Black);
_obj.setTextSize((float) (18));
_obj.setPadding(new int[]{__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1))});
_obj.setGravity(__c.Bit.Or(__c.Gravity.LEFT,__c.Gravity.CENTER_VERTICAL));
return "";
}
/**
 * Deletes every row whose IDTab equals the argument and returns True; nothing checks how many rows
 * were affected. The id is the caller's argument, not _idstampanti.
 */
public boolean  _elimina(long _idtab) throws Exception{
_main._ssql.ExecNonQuery("DELETE FROM Tab_Stampanti_Gestione WHERE IDTab = "+BA.NumberToString(_idtab));
return __c.True;
}
/**
 * Returns the root panel that holds every view, so the caller can place it in its own layout.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getview() throws Exception{
return _panelcontainer;
}
/**
 * Must run before anything else. It sets up the BA context, stores the printer id, and initialises
 * each view with an event name. Views given a non-empty name raise subs such as
 * _txt_catprod_itemclick, _txt_indirizzoip_textchanged and the _lbl_grasfont..._click handlers;
 * views given an empty name raise no events. The _callback argument is not used.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,long _idstp) throws Exception{
innerInitialize(_ba);
_idstampanti = _idstp;
_panelcontainer.Initialize(ba,"PanelContainer");
_txt_indirizzoip.Initialize(ba,"Txt_IndirizzoIP");
// The model label and spinner are given no event name, so changing the model raises no sub; its
// value is only read in _salva.
_lbl_modello.Initialize(ba,"");
_txt_modello.Initialize(ba,"");
_txt_dimfontprodotto.Initialize(ba,"Txt_DimFontProdotto");
_txt_dimfontvariazioni.Initialize(ba,"Txt_DimFontVariazioni");
_txt_dimfontpers.Initialize(ba,"Txt_DimFontPers");
_txt_catprod.Initialize(ba,"Txt_CatProd");
_txt_catorprod.Initialize(ba,"Txt_CatOrProd");
_txt_mdaconscon.Initialize(ba,"Txt_MDaConsCon");
_txt_musciteprec.Initialize(ba,"Txt_MUscitePrec");
_txt_muscitesucc.Initialize(ba,"Txt_MUsciteSucc");
_txt_mdaconsconu.Initialize(ba,"Txt_MDaConsConU");
_txt_stampacomcompl.Initialize(ba,"Txt_StampaComCompl");
_txt_tagliocambusc.Initialize(ba,"Txt_TaglioCambUsc");
_txt_stampaingred.Initialize(ba,"Txt_StampaIngred");
_txt_stampatotprod.Initialize(ba,"Txt_StampaTotProd");
_chk_boldprodotto.Initialize(ba,"Chk_BoldProdotto");
_chk_boldvariazioni.Initialize(ba,"Chk_BoldVariazioni");
_chk_boldpers.Initialize(ba,"Chk_BoldPers");
_lbl_indirizzoip.Initialize(ba,"");
_lbl_dimfontsucom.Initialize(ba,"");
_lbl_dimfontprodotto.Initialize(ba,"");
_lbl_grasfontprodotto.Initialize(ba,"Lbl_GrasFontProdotto");
_lbl_dimfontvariazioni.Initialize(ba,"");
_lbl_grasfontvariazioni.Initialize(ba,"Lbl_GrasFontVariazioni");
_lbl_dimfontpers.Initialize(ba,"");
_lbl_grasfontpers.Initialize(ba,"Lbl_GrasFontPers");
_lbl_mostra.Initialize(ba,"");
_lbl_mdaconscon.Initialize(ba,"");
_lbl_musciteprec.Initialize(ba,"");
_lbl_muscitesucc.Initialize(ba,"");
_lbl_mdaconsconu.Initialize(ba,"");
_lbl_stampacomcompl.Initialize(ba,"");
_lbl_tagliocambusc.Initialize(ba,"");
_lbl_stampaingred.Initialize(ba,"");
_lbl_stampatotprod.Initialize(ba,"");
_lbl_contrastovar.Initialize(ba,"");
_txt_contrastovar.Initialize(ba,"Txt_ContrastoVar");
_lbl_beepattivo.Initialize(ba,"");
_txt_beepattivo.Initialize(ba,"Txt_BeepAttivo");
_lbl_margsup.Initialize(ba,"");
_txt_margsup.Initialize(ba,"Txt_MargSup");
_lbl_margbott.Initialize(ba,"");
_txt_margbott.Initialize(ba,"Txt_MargBott");
_lbl_margleft.Initialize(ba,"");
_txt_margleft.Initialize(ba,"Txt_MargLeft");
_lbl_tipotaglio.Initialize(ba,"");
_txt_tipotaglio.Initialize(ba,"Txt_TipoTaglio");
_lbl_evasione.Initialize(ba,"");
_txt_evasione.Initialize(ba,"Txt_Evasione");
// Only the list is initialised here; _refresh clears it and refills it together with
// _txt_evasione.
_lst_evasione.Initialize();
_lbl_idlinguastampa.Initialize(ba,"");
_txt_idlinguastampa.Initialize(ba,"Txt_IDLinguaStampa");
_lbl_stampaprezzi.Initialize(ba,"");
_txt_stampaprezzi.Initialize(ba,"");
// All label captions go through _utils._traduciparole with the back-office language, so the
// language must be set before _initialize runs.
_lbl_indirizzoip.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"INDIRIZZO IP",_backoffice._linguabackoffice)));
_lbl_modello.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"MODELLO",_backoffice._linguabackoffice)));
_lbl_dimfontsucom.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"DIMENSIONE FONT SU COMANDE : ",_backoffice._linguabackoffice)));
_lbl_dimfontprodotto.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"Prodotto",_backoffice._linguabackoffice)));
_lbl_grasfontprodotto.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"GRASETTO",_backoffice._linguabackoffice)));
_lbl_dimfontvariazioni.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"Variazione",_backoffice._linguabackoffice)));
_lbl_grasfontvariazioni.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"GRASETTO",_backoffice._linguabackoffice)));
_lbl_dimfontpers.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"Pers.",_backoffice._linguabackoffice)));
_lbl_grasfontpers.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"GRASETTO",_backoffice._linguabackoffice)));
_lbl_mostra.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"MOSTRA",_backoffice._linguabackoffice)+" : "));
_lbl_mdaconscon.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"DA CONSEGNARE CON",_backoffice._linguabackoffice)));
_lbl_musciteprec.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"USCITE PRECEDENTI",_backoffice._linguabackoffice)));
_lbl_muscitesucc.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"USCITE SUCCESSIVE",_backoffice._linguabackoffice)));
_lbl_mdaconsconu.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"MOSTRA DA CONSEGNARE CON USCITA 0",_backoffice._linguabackoffice)));
_lbl_stampacomcompl.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"STAMPA COMANDA COMPLETA",_backoffice._linguabackoffice)));
_lbl_tagliocambusc.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"TAGLIA A CAMBIO USCITA",_backoffice._linguabackoffice)));
_lbl_stampaingred.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"STAMPA INGREDIENTI",_backoffice._linguabackoffice)));
_lbl_stampatotprod.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"STAMPA TOTALE PRODOTTI",_backoffice._linguabackoffice)));
_lbl_contrastovar.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"STAMPA VARIAZIONI IN NEGATIVO",_backoffice._linguabackoffice)));
_lbl_beepattivo.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"RIPRODUCI SUONO ALLA STAMPA",_backoffice._linguabackoffice)));
_lbl_margsup.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"MARGINE SUPERIORE",_backoffice._linguabackoffice)));
_lbl_margbott.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"MARGINE INFERIORE",_backoffice._linguabackoffice)));
_lbl_margleft.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"MARGINE DI SINISTRA",_backoffice._linguabackoffice)));
_lbl_tipotaglio.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"TIPO TAGLIO CARTA",_backoffice._linguabackoffice)));
_lbl_evasione.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"TIPO EVASIONE",_backoffice._linguabackoffice)));
_lbl_idlinguastampa.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"STAMPA PRODOTTI IN LINGUA",_backoffice._linguabackoffice)));
_lbl_stampaprezzi.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"STAMPA PREZZI NELLE COMANDE",_backoffice._linguabackoffice)));
// Every view is added with zero position and size. _refresh sets the real layout later, so calling
// _refresh is required before the panel shows anything useful.
_panelcontainer.AddView((android.view.View)(_txt_indirizzoip.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_modello.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_modello.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_dimfontprodotto.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_dimfontvariazioni.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_dimfontpers.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_catprod.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_catorprod.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_mdaconscon.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_musciteprec.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_muscitesucc.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_mdaconsconu.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_stampacomcompl.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_tagliocambusc.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_stampaingred.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_stampatotprod.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_chk_boldprodotto.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_chk_boldvariazioni.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_chk_boldpers.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_indirizzoip.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_dimfontsucom.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_dimfontprodotto.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_grasfontprodotto.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_dimfontvariazioni.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_grasfontvariazioni.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_dimfontpers.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_grasfontpers.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_mostra.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_mdaconscon.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_musciteprec.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_muscitesucc.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_mdaconsconu.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_stampacomcompl.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_tagliocambusc.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_stampaingred.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_stampatotprod.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_contrastovar.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_contrastovar.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_beepattivo.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_beepattivo.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_margsup.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_margsup.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_margbott.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_margbott.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_margleft.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_margleft.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_tipotaglio.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_tipotaglio.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_evasione.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_evasione.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_idlinguastampa.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_idlinguastampa.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_stampaprezzi.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_stampaprezzi.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
// Starts the panel read-only. _txt_catprod has no items yet at this point, so its selected index
// is not 0 and the else branch in _attivamodifica disables the three dependent toggles along with
// the rest.
_attivamodifica(__c.False);
return "";
}
public boolean  _ipvalido(String _indirizzo) throws Exception{
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _m = null;
int _i = 0;
_m = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
_i = 0;
// The anchors ^ and $ make the whole string match, so text before or after the four groups (for
// example a trailing dot) makes Find return False.
_m = __c.Regex.Matcher("^(\\d+)\\.(\\d+)\\.(\\d+)\\.(\\d+)$",_indirizzo);
if (_m.Find()==__c.False) { 
return __c.False;};
// every octet must be within 0..255
{
final int step5 = 1;
final int limit5 = (int) (4);
// Visits groups 1 to 4. Group 0 would be the whole match, so the count starts at 1.
for (_i = (int) (1); (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)) ) {
// Each group holds only digits, so parseDouble cannot fail here. A very long digit string still
// parses to a large double above 255 and is rejected, with no integer overflow.
if (Double.parseDouble(_m.Group(_i))>255 || Double.parseDouble(_m.Group(_i))<0) { 
return __c.False;};
 }
};
return __c.True;
}
/**
 * The label covers the check box's row and its padding leaves room for the box. Clicking the label
 * flips the state with True as the second argument, while _refresh loads the state with False.
 */
public String  _lbl_grasfontpers_click() throws Exception{
if (_chk_boldpers.isCheckBoxChecked()==__c.True) { 
_chk_boldpers.setChecked(__c.False,__c.True);
 }else {
_chk_boldpers.setChecked(__c.True,__c.True);
 };
return "";
}
public String  _lbl_grasfontprodotto_click() throws Exception{
if (_chk_boldprodotto.isCheckBoxChecked()==__c.True) { 
_chk_boldprodotto.setChecked(__c.False,__c.True);
 }else {
_chk_boldprodotto.setChecked(__c.True,__c.True);
 };
return "";
}
public String  _lbl_grasfontvariazioni_click() throws Exception{
if (_chk_boldvariazioni.isCheckBoxChecked()==__c.True) { 
_chk_boldvariazioni.setChecked(__c.False,__c.True);
 }else {
_chk_boldvariazioni.setChecked(__c.True,__c.True);
 };
return "";
}
/**
 * Rebuilds everything that depends on the database or on the panel width. It applies styles,
 * refills each spinner after a Clear (so calling it again does not duplicate items), lays out rows
 * of height _h from the current panel width, draws separators, sizes the panel and finally loads
 * the row for _idstampanti. It must run after _initialize and after the panel has its width.
 */
public String  _refresh() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _sq1 = null;
int _r = 0;
String _nomelinguastampa = "";
int _ir = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _r1 = null;
// Rows alternate between this colour and white through the second argument of _disegnaview_label,
// so inserting a row means shifting the colours of the rows below it.
final int _backgroundcolor = __c.Colors.RGB((int) (245),(int) (240),(int) (235));
__c.LogImpl("4115015688","DISPONGO STILI E COLORI",0);
_disegnaview_label(_lbl_indirizzoip,__c.Colors.White);
_disegnaview_edittext(_txt_indirizzoip);
_disegnaview_label(_lbl_modello,_backgroundcolor);
_disegnaview_spinner(_txt_modello);
_disegnaview_spinner(_txt_catprod);
// Index 0 means nothing is shown, index 1 means the Cat columns and index 2 means the Prod
// columns. _refresh and _salva both rely on this order, so new items must go at the end.
_txt_catprod.Clear();
_txt_catprod.Add(_utils._traduciparole(ba,"NESSUNA SELEZIONE",_backoffice._linguabackoffice));
_txt_catprod.Add("CATEGORIE");
_txt_catprod.Add(_utils._traduciparole(ba,"PRODOTTI",_backoffice._linguabackoffice));
_disegnaview_spinner(_txt_dimfontprodotto);
_txt_dimfontprodotto.Clear();
// The numeric prefix is the value stored in DimFontDescr, DimFontVar and DimFontPers, so the item
// order must match selected index plus one.
_txt_dimfontprodotto.Add("1 - "+_utils._traduciparole(ba,"Piccolo",_backoffice._linguabackoffice));
_txt_dimfontprodotto.Add("2 - "+_utils._traduciparole(ba,"Alto",_backoffice._linguabackoffice));
_txt_dimfontprodotto.Add("3 - "+_utils._traduciparole(ba,"Largo",_backoffice._linguabackoffice));
_txt_dimfontprodotto.Add("4 - "+_utils._traduciparole(ba,"Grande",_backoffice._linguabackoffice));
_disegnaview_spinner(_txt_dimfontvariazioni);
_txt_dimfontvariazioni.Clear();
_txt_dimfontvariazioni.Add("1 - "+_utils._traduciparole(ba,"Piccolo",_backoffice._linguabackoffice));
_txt_dimfontvariazioni.Add("2 - "+_utils._traduciparole(ba,"Alto",_backoffice._linguabackoffice));
_txt_dimfontvariazioni.Add("3 - "+_utils._traduciparole(ba,"Largo",_backoffice._linguabackoffice));
_txt_dimfontvariazioni.Add("4 - "+_utils._traduciparole(ba,"Grande",_backoffice._linguabackoffice));
_disegnaview_spinner(_txt_dimfontpers);
_txt_dimfontpers.Clear();
_txt_dimfontpers.Add("1 - "+_utils._traduciparole(ba,"Piccolo",_backoffice._linguabackoffice));
_txt_dimfontpers.Add("2 - "+_utils._traduciparole(ba,"Alto",_backoffice._linguabackoffice));
_txt_dimfontpers.Add("3 - "+_utils._traduciparole(ba,"Largo",_backoffice._linguabackoffice));
_txt_dimfontpers.Add("4 - "+_utils._traduciparole(ba,"Grande",_backoffice._linguabackoffice));
_txt_margsup.Clear();
// Margins are offered as the strings "0" to "5". _salva writes the selected text directly into
// SQL, and loading looks up the stored integer's text with IndexOf, so every item must be a plain
// number.
_txt_margsup.AddAll(__c.ArrayToList(new String[]{"0","1","2","3","4","5"}));
_txt_margbott.Clear();
_txt_margbott.AddAll(__c.ArrayToList(new String[]{"0","1","2","3","4","5"}));
_txt_margleft.Clear();
_txt_margleft.AddAll(__c.ArrayToList(new String[]{"0","1","2","3","4","5"}));
_txt_tipotaglio.Clear();
// The selected index, not the text, is stored in TipoTaglio and used again directly as the index
// when loading, so the item order defines the stored codes 0 and 1.
_txt_tipotaglio.AddAll(__c.ArrayToList(new String[]{"STANDARD","FORZA TAGLIO PARZIALE"}));
_txt_evasione.Clear();
_lst_evasione.Clear();
// Lists the non-obsolete preparation points of _company_id that have a Gestione row. The
// description in the back-office language is used when present; otherwise the subquery falls back
// to the IDLingua 0 description.
_sq1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._ssql.ExecQuery("SELECT Tab_PuntiPreparazione.ID AS ID, Tab_PuntiPreparazione_Gestione.Sigla AS Sigla, (CASE WHEN Tab_PuntiPreparazione_Descrizioni.Descrizione IS NULL THEN (SELECT ppd.Descrizione FROM Tab_PuntiPreparazione_Descrizioni AS ppd WHERE ppd.IDLingua = 0 AND ppd.IDTab = Tab_PuntiPreparazione.ID ) ELSE Tab_PuntiPreparazione_Descrizioni.Descrizione END) AS Descrizione FROM Tab_PuntiPreparazione INNER JOIN Tab_PuntiPreparazione_Gestione ON Tab_PuntiPreparazione.ID = Tab_PuntiPreparazione_Gestione.IDTab LEFT JOIN Tab_PuntiPreparazione_Descrizioni ON Tab_PuntiPreparazione.ID = Tab_PuntiPreparazione_Descrizioni.IDTab AND (Tab_PuntiPreparazione_Descrizioni.IDLingua = "+BA.NumberToString(_backoffice._linguabackoffice)+") WHERE Tab_PuntiPreparazione.Obsoleto = '0' AND Tab_PuntiPreparazione.IDAzienda = "+_main._company_id));
// A blank first entry in both the spinner and the list keeps their indexes aligned and lets a
// printer have no SiglaEvasione, which _salva stores as an empty string.
_txt_evasione.Add("");
_lst_evasione.Add("");
{
final int step21 = 1;
// The limit is rowCount minus 1, so with no rows it becomes -1 and the loop body never runs,
// leaving only the blank entry.
final int limit21 = (int) (_sq1.getRowCount()-1);
for (_r = (int) (0); (step21 > 0 && _r <= limit21) || (step21 < 0 && _r >= limit21); _r = ((int)(0 + _r + step21)) ) {
_sq1.setPosition(_r);
_txt_evasione.Add(_sq1.GetString("Descrizione"));
_lst_evasione.Add(_sq1.GetString("Sigla"));
 }
};
_sq1.Close();
_txt_evasione.setSelectedIndex((int) (0));
_txt_idlinguastampa.Clear();
// Initialize empties the map before refilling, so languages from an earlier _refresh cannot shift
// the index-to-ID match that _salva depends on.
_maplingue.Initialize();
_sq1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._ssql.ExecQuery("SELECT * FROM Tab_lingue "));
{
final int step28 = 1;
final int limit28 = (int) (_sq1.getRowCount()-1);
for (_r = (int) (0); (step28 > 0 && _r <= limit28) || (step28 < 0 && _r >= limit28); _r = ((int)(0 + _r + step28)) ) {
_sq1.setPosition(_r);
_txt_idlinguastampa.Add(_sq1.GetString("Descrizione"));
// The ID is boxed as a Long from GetLong. This matters when it is read back: _salva uses GetKeyAt
// by position, and the load code below compares keys numerically.
_maplingue.Put((Object)(_sq1.GetLong("ID")),(Object)(_sq1.GetString("Descrizione")));
 }
};
_sq1.Close();
_disegnaview_label(_lbl_dimfontsucom,_backgroundcolor);
_disegnaview_label(_lbl_dimfontprodotto,_backgroundcolor);
_disegnaview_label(_lbl_grasfontprodotto,__c.Colors.White);
_disegnaview_label(_lbl_dimfontvariazioni,_backgroundcolor);
_disegnaview_label(_lbl_grasfontvariazioni,__c.Colors.White);
_disegnaview_label(_lbl_dimfontpers,_backgroundcolor);
_disegnaview_label(_lbl_grasfontpers,__c.Colors.White);
_disegnaview_label(_lbl_mostra,_backgroundcolor);
// These three sizes must come after _disegnaview_label, which sets size 16; running them earlier
// would have them overwritten.
_lbl_grasfontprodotto.setTextSize((float) (14));
_lbl_grasfontvariazioni.setTextSize((float) (14));
_lbl_grasfontpers.setTextSize((float) (14));
_disegnaview_label(_lbl_mdaconscon,__c.Colors.White);
_disegnaview_label(_lbl_musciteprec,_backgroundcolor);
_disegnaview_label(_lbl_muscitesucc,__c.Colors.White);
_disegnaview_label(_lbl_mdaconsconu,_backgroundcolor);
_disegnaview_label(_lbl_stampacomcompl,__c.Colors.White);
_disegnaview_label(_lbl_tagliocambusc,_backgroundcolor);
_disegnaview_label(_lbl_stampaingred,__c.Colors.White);
_disegnaview_label(_lbl_stampatotprod,_backgroundcolor);
_disegnaview_label(_lbl_contrastovar,__c.Colors.White);
_disegnaview_label(_lbl_beepattivo,_backgroundcolor);
_disegnaview_label(_lbl_evasione,__c.Colors.White);
_disegnaview_label(_lbl_margsup,_backgroundcolor);
_disegnaview_label(_lbl_margbott,__c.Colors.White);
_disegnaview_label(_lbl_margleft,_backgroundcolor);
_disegnaview_label(_lbl_tipotaglio,__c.Colors.White);
_disegnaview_label(_lbl_idlinguastampa,_backgroundcolor);
_disegnaview_label(_lbl_stampaprezzi,__c.Colors.White);
// The check boxes are reset to unchecked here, before the stored row is read, so a new printer
// with no row keeps them unchecked.
_disegnaview_chk(_chk_boldprodotto);
_disegnaview_chk(_chk_boldvariazioni);
_disegnaview_chk(_chk_boldpers);
_disegnaview_toggle(_txt_catorprod);
_disegnaview_toggle(_txt_mdaconscon);
_disegnaview_toggle(_txt_musciteprec);
_disegnaview_toggle(_txt_muscitesucc);
_disegnaview_toggle(_txt_mdaconsconu);
_disegnaview_toggle(_txt_stampacomcompl);
_disegnaview_toggle(_txt_tagliocambusc);
_disegnaview_toggle(_txt_stampaingred);
_disegnaview_toggle(_txt_stampatotprod);
_disegnaview_toggle(_txt_contrastovar);
_disegnaview_toggle(_txt_beepattivo);
_disegnaview_spinner(_txt_margsup);
_disegnaview_spinner(_txt_margbott);
_disegnaview_spinner(_txt_margleft);
_disegnaview_spinner(_txt_tipotaglio);
_disegnaview_spinner(_txt_evasione);
_disegnaview_spinner(_txt_idlinguastampa);
_disegnaview_toggle(_txt_stampaprezzi);
// All three values are in pixels for the current density. At density 1 a row is 50 px high, the
// check boxes are 30 px square and the input column starts 50 px after the first third.
final double _div = __c.DipToCurrent((int) (50));
final double _h = __c.DipToCurrent((int) (50));
final double _dimcb = __c.DipToCurrent((int) (30));
// Full-width rows place the input over the label's right part. For a 900 px wide panel at density
// 1, the input starts at 900/3+50 = 350 with width 600-50 = 550, so it ends exactly at 900.
_lbl_indirizzoip.SetLayout((int) (0),(int) (0),_panelcontainer.getWidth(),(int) (_h));
_txt_indirizzoip.SetLayout((int) ((_panelcontainer.getWidth()/(double)3)+_div),(int) (0),(int) (((_panelcontainer.getWidth()/(double)3)*2)-_div),(int) (_h));
// The label spans the full row underneath, so the input is brought to the front or it could be
// hidden or lose touches to the label.
_txt_indirizzoip.BringToFront();
// Each row's top is the previous row's top plus _h, so the rows stack with no gaps. Moving a row
// means updating the next row's reference too.
_lbl_modello.SetLayout((int) (0),(int) (_lbl_indirizzoip.getTop()+_h),_panelcontainer.getWidth(),(int) (_h));
_txt_modello.SetLayout((int) ((_panelcontainer.getWidth()/(double)3)+_div),(int) (_lbl_indirizzoip.getTop()+_h),(int) (((_panelcontainer.getWidth()/(double)3)*2)-_div),(int) (_h));
_lbl_dimfontsucom.SetLayout((int) (0),(int) (_lbl_modello.getTop()+_h),_panelcontainer.getWidth(),(int) (_h));
// Three column headers each one third wide, starting at 0, w/3 and 2w/3.
_lbl_dimfontprodotto.SetLayout((int) (0),(int) (_lbl_dimfontsucom.getTop()+_h),(int) (_panelcontainer.getWidth()/(double)3),(int) (_h));
_lbl_dimfontvariazioni.SetLayout((int) ((_panelcontainer.getWidth()/(double)3)),(int) (_lbl_dimfontsucom.getTop()+_h),(int) (_panelcontainer.getWidth()/(double)3),(int) (_h));
_lbl_dimfontpers.SetLayout((int) ((_panelcontainer.getWidth()/(double)3)*2),(int) (_lbl_dimfontsucom.getTop()+_h),(int) (_panelcontainer.getWidth()/(double)3),(int) (_h));
// The font row splits into sixths: a spinner in the first sixth of each third and the bold label
// in the second. For w = 900 these are 0, 150, 300, 450, 600 and 750, each 150 wide.
_txt_dimfontprodotto.SetLayout((int) (0),(int) (_lbl_dimfontprodotto.getTop()+_h),(int) (_panelcontainer.getWidth()/(double)6),(int) (_h));
_lbl_grasfontprodotto.SetLayout((int) ((_panelcontainer.getWidth()/(double)6)),(int) (_lbl_dimfontprodotto.getTop()+_h),(int) (_panelcontainer.getWidth()/(double)6),(int) (_h));
// checkbox vertically centred in the lower half of the row
_chk_boldprodotto.SetLayout((int) ((_panelcontainer.getWidth()/(double)6)),(int) (_lbl_dimfontprodotto.getTop()+_h+_h/(double)4+(_h/(double)2-_dimcb)/(double)2),(int) (_dimcb),(int) (_dimcb));
_chk_boldprodotto.BringToFront();
_txt_dimfontvariazioni.SetLayout((int) ((_panelcontainer.getWidth()/(double)3)),(int) (_lbl_dimfontprodotto.getTop()+_h),(int) (_panelcontainer.getWidth()/(double)6),(int) (_h));
_lbl_grasfontvariazioni.SetLayout((int) ((_panelcontainer.getWidth()/(double)6+_panelcontainer.getWidth()/(double)3)),(int) (_lbl_dimfontprodotto.getTop()+_h),(int) (_panelcontainer.getWidth()/(double)6),(int) (_h));
_chk_boldvariazioni.SetLayout((int) ((_panelcontainer.getWidth()/(double)6+_panelcontainer.getWidth()/(double)3)),(int) (_lbl_dimfontprodotto.getTop()+_h+_h/(double)4+(_h/(double)2-_dimcb)/(double)2),(int) (_dimcb),(int) (_dimcb));
_chk_boldvariazioni.BringToFront();
_txt_dimfontpers.SetLayout((int) ((_panelcontainer.getWidth()/(double)3)*2),(int) (_lbl_dimfontprodotto.getTop()+_h),(int) (_panelcontainer.getWidth()/(double)6),(int) (_h));
_lbl_grasfontpers.SetLayout((int) ((_panelcontainer.getWidth()/(double)6+_panelcontainer.getWidth()/(double)3*2)),(int) (_lbl_dimfontprodotto.getTop()+_h),(int) (_panelcontainer.getWidth()/(double)6),(int) (_h));
_chk_boldpers.SetLayout((int) ((_panelcontainer.getWidth()/(double)6+_panelcontainer.getWidth()/(double)3*2)),(int) (_lbl_dimfontprodotto.getTop()+_h+_h/(double)4+(_h/(double)2-_dimcb)/(double)2),(int) (_dimcb),(int) (_dimcb));
_chk_boldpers.BringToFront();
// Starts two rows below the font spinners, so one empty row of height _h separates the font
// section from the next section.
_lbl_mostra.SetLayout((int) (0),(int) (_txt_dimfontpers.getTop()+(2*_h)),_panelcontainer.getWidth(),(int) (_h));
_txt_catprod.SetLayout((int) (0),(int) (_lbl_mostra.getTop()+_h),_panelcontainer.getWidth(),(int) (_h));
_lbl_mdaconscon.SetLayout((int) (0),(int) (_txt_catprod.getTop()+_h),_panelcontainer.getWidth(),(int) (_h));
// Toggles take the last third of their row, starting at 2w/3 (600 for w = 900); the label's right
// padding of w/3 keeps its text out of that area.
_txt_mdaconscon.SetLayout((int) ((_panelcontainer.getWidth()/(double)3*2)),(int) (_txt_catprod.getTop()+_h),(int) (_panelcontainer.getWidth()/(double)3),(int) (_h));
_txt_mdaconscon.BringToFront();
_lbl_musciteprec.SetLayout((int) (0),(int) (_lbl_mdaconscon.getTop()+_h),_panelcontainer.getWidth(),(int) (_h));
_txt_musciteprec.SetLayout((int) ((_panelcontainer.getWidth()/(double)3*2)),(int) (_lbl_mdaconscon.getTop()+_h),(int) (_panelcontainer.getWidth()/(double)3),(int) (_h));
_txt_musciteprec.BringToFront();
_lbl_muscitesucc.SetLayout((int) (0),(int) (_lbl_musciteprec.getTop()+_h),_panelcontainer.getWidth(),(int) (_h));
_txt_muscitesucc.SetLayout((int) ((_panelcontainer.getWidth()/(double)3*2)),(int) (_lbl_musciteprec.getTop()+_h),(int) (_panelcontainer.getWidth()/(double)3),(int) (_h));
_txt_muscitesucc.BringToFront();
_lbl_mdaconsconu.SetLayout((int) (0),(int) (_lbl_muscitesucc.getTop()+_h),_panelcontainer.getWidth(),(int) (_h));
_txt_mdaconsconu.SetLayout((int) ((_panelcontainer.getWidth()/(double)3*2)),(int) (_lbl_muscitesucc.getTop()+_h),(int) (_panelcontainer.getWidth()/(double)3),(int) (_h));
_txt_mdaconsconu.BringToFront();
_lbl_stampacomcompl.SetLayout((int) (0),(int) (_lbl_mdaconsconu.getTop()+_h),_panelcontainer.getWidth(),(int) (_h));
_txt_stampacomcompl.SetLayout((int) ((_panelcontainer.getWidth()/(double)3*2)),(int) (_lbl_mdaconsconu.getTop()+_h),(int) (_panelcontainer.getWidth()/(double)3),(int) (_h));
_txt_stampacomcompl.BringToFront();
_lbl_tagliocambusc.SetLayout((int) (0),(int) (_lbl_stampacomcompl.getTop()+_h),_panelcontainer.getWidth(),(int) (_h));
_txt_tagliocambusc.SetLayout((int) ((_panelcontainer.getWidth()/(double)3*2)),(int) (_lbl_stampacomcompl.getTop()+_h),(int) (_panelcontainer.getWidth()/(double)3),(int) (_h));
_txt_tagliocambusc.BringToFront();
_lbl_stampaingred.SetLayout((int) (0),(int) (_lbl_tagliocambusc.getTop()+_h),_panelcontainer.getWidth(),(int) (_h));
_txt_stampaingred.SetLayout((int) ((_panelcontainer.getWidth()/(double)3*2)),(int) (_lbl_tagliocambusc.getTop()+_h),(int) (_panelcontainer.getWidth()/(double)3),(int) (_h));
_txt_stampaingred.BringToFront();
_lbl_stampatotprod.SetLayout((int) (0),(int) (_lbl_stampaingred.getTop()+_h),_panelcontainer.getWidth(),(int) (_h));
_txt_stampatotprod.SetLayout((int) ((_panelcontainer.getWidth()/(double)3*2)),(int) (_lbl_stampaingred.getTop()+_h),(int) (_panelcontainer.getWidth()/(double)3),(int) (_h));
_txt_stampatotprod.BringToFront();
_lbl_contrastovar.SetLayout((int) (0),(int) (_lbl_stampatotprod.getTop()+_h),_panelcontainer.getWidth(),(int) (_h));
_txt_contrastovar.SetLayout((int) ((_panelcontainer.getWidth()/(double)3*2)),(int) (_lbl_stampatotprod.getTop()+_h),(int) (_panelcontainer.getWidth()/(double)3),(int) (_h));
_txt_contrastovar.BringToFront();
_lbl_beepattivo.SetLayout((int) (0),(int) (_lbl_contrastovar.getTop()+_h),_panelcontainer.getWidth(),(int) (_h));
_txt_beepattivo.SetLayout((int) ((_panelcontainer.getWidth()/(double)3*2)),(int) (_lbl_contrastovar.getTop()+_h),(int) (_panelcontainer.getWidth()/(double)3),(int) (_h));
_txt_beepattivo.BringToFront();
_lbl_evasione.SetLayout((int) (0),(int) (_lbl_beepattivo.getTop()+_h),_panelcontainer.getWidth(),(int) (_h));
_txt_evasione.SetLayout((int) ((_panelcontainer.getWidth()/(double)3*2)),(int) (_lbl_beepattivo.getTop()+_h),(int) (_panelcontainer.getWidth()/(double)3),(int) (_h));
_txt_evasione.BringToFront();
_lbl_margsup.SetLayout((int) (0),(int) (_lbl_evasione.getTop()+_h),_panelcontainer.getWidth(),(int) (_h));
_txt_margsup.SetLayout((int) ((_panelcontainer.getWidth()/(double)3*2)),(int) (_lbl_evasione.getTop()+_h),(int) (_panelcontainer.getWidth()/(double)3),(int) (_h));
_txt_margsup.BringToFront();
_lbl_margbott.SetLayout((int) (0),(int) (_lbl_margsup.getTop()+_h),_panelcontainer.getWidth(),(int) (_h));
_txt_margbott.SetLayout((int) ((_panelcontainer.getWidth()/(double)3*2)),(int) (_lbl_margsup.getTop()+_h),(int) (_panelcontainer.getWidth()/(double)3),(int) (_h));
_txt_margbott.BringToFront();
_lbl_margleft.SetLayout((int) (0),(int) (_lbl_margbott.getTop()+_h),_panelcontainer.getWidth(),(int) (_h));
_txt_margleft.SetLayout((int) ((_panelcontainer.getWidth()/(double)3*2)),(int) (_lbl_margbott.getTop()+_h),(int) (_panelcontainer.getWidth()/(double)3),(int) (_h));
_txt_margleft.BringToFront();
_lbl_tipotaglio.SetLayout((int) (0),(int) (_lbl_margleft.getTop()+_h),_panelcontainer.getWidth(),(int) (_h));
_txt_tipotaglio.SetLayout((int) ((_panelcontainer.getWidth()/(double)3*2)),(int) (_lbl_margleft.getTop()+_h),(int) (_panelcontainer.getWidth()/(double)3),(int) (_h));
_txt_tipotaglio.BringToFront();
_lbl_idlinguastampa.SetLayout((int) (0),(int) (_lbl_tipotaglio.getTop()+_h),_panelcontainer.getWidth(),(int) (_h));
_txt_idlinguastampa.SetLayout((int) ((_panelcontainer.getWidth()/(double)3*2)),(int) (_lbl_tipotaglio.getTop()+_h),(int) (_panelcontainer.getWidth()/(double)3),(int) (_h));
_txt_idlinguastampa.BringToFront();
_lbl_stampaprezzi.SetLayout((int) (0),(int) (_lbl_idlinguastampa.getTop()+_h),_panelcontainer.getWidth(),(int) (_h));
_txt_stampaprezzi.SetLayout((int) ((_panelcontainer.getWidth()/(double)3*2)),(int) (_lbl_idlinguastampa.getTop()+_h),(int) (_panelcontainer.getWidth()/(double)3),(int) (_h));
_txt_stampaprezzi.BringToFront();
_lbl_mostra.setTextColor(__c.Colors.White);
_lbl_mostra.setColor(_main._pri_theme_color);
_lbl_dimfontsucom.setTextColor(__c.Colors.White);
_lbl_dimfontsucom.setColor(_main._pri_theme_color);
// Left padding here is 10 raw pixels, not dip. The right padding of w/3 keeps the caption clear of
// the input that covers the right part of the row.
_lbl_indirizzoip.setPadding(new int[]{(int) (10),__c.DipToCurrent((int) (1)),(int) (_panelcontainer.getWidth()/(double)3),__c.DipToCurrent((int) (1))});
_lbl_modello.setPadding(new int[]{(int) (10),__c.DipToCurrent((int) (1)),(int) (_panelcontainer.getWidth()/(double)3),__c.DipToCurrent((int) (1))});
_lbl_mostra.setPadding(new int[]{__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1))});
// These three rows are indented by one row height (_h px), which sets the dependent toggles
// visually under _lbl_mostra and _txt_catprod.
_lbl_mdaconscon.setPadding(new int[]{(int) (_h),__c.DipToCurrent((int) (1)),(int) (_panelcontainer.getWidth()/(double)3),__c.DipToCurrent((int) (1))});
_lbl_muscitesucc.setPadding(new int[]{(int) (_h),__c.DipToCurrent((int) (1)),(int) (_panelcontainer.getWidth()/(double)3),__c.DipToCurrent((int) (1))});
_lbl_musciteprec.setPadding(new int[]{(int) (_h),__c.DipToCurrent((int) (1)),(int) (_panelcontainer.getWidth()/(double)3),__c.DipToCurrent((int) (1))});
_lbl_mdaconsconu.setPadding(new int[]{__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (1)),(int) (_panelcontainer.getWidth()/(double)3),__c.DipToCurrent((int) (1))});
_lbl_stampacomcompl.setPadding(new int[]{__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (1)),(int) (_panelcontainer.getWidth()/(double)3),__c.DipToCurrent((int) (1))});
_lbl_tagliocambusc.setPadding(new int[]{__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (1)),(int) (_panelcontainer.getWidth()/(double)3),__c.DipToCurrent((int) (1))});
_lbl_stampaingred.setPadding(new int[]{__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (1)),(int) (_panelcontainer.getWidth()/(double)3),__c.DipToCurrent((int) (1))});
_lbl_stampatotprod.setPadding(new int[]{__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1))});
_lbl_contrastovar.setPadding(new int[]{__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1))});
_lbl_beepattivo.setPadding(new int[]{__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1))});
_lbl_margsup.setPadding(new int[]{__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1))});
_lbl_margbott.setPadding(new int[]{__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1))});
_lbl_margleft.setPadding(new int[]{__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1))});
_lbl_tipotaglio.setPadding(new int[]{__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1))});
_lbl_evasione.setPadding(new int[]{__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1))});
_lbl_idlinguastampa.setPadding(new int[]{__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1))});
_lbl_stampaprezzi.setPadding(new int[]{__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1))});
// The left padding equals the check-box size plus 5 dip, so the caption starts just to the right
// of the box placed at the label's left edge.
_lbl_grasfontprodotto.setPadding(new int[]{(int) (__c.DipToCurrent((int) (5))+_dimcb),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1))});
_lbl_grasfontvariazioni.setPadding(new int[]{(int) (__c.DipToCurrent((int) (5))+_dimcb),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1))});
_lbl_grasfontpers.setPadding(new int[]{(int) (_dimcb+__c.DipToCurrent((int) (5))),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1))});
_lbl_dimfontprodotto.setGravity(__c.Bit.Or(__c.Gravity.CENTER_HORIZONTAL,__c.Gravity.CENTER_VERTICAL));
_lbl_dimfontvariazioni.setGravity(__c.Bit.Or(__c.Gravity.CENTER_HORIZONTAL,__c.Gravity.CENTER_VERTICAL));
_lbl_dimfontpers.setGravity(__c.Bit.Or(__c.Gravity.CENTER_HORIZONTAL,__c.Gravity.CENTER_VERTICAL));
_lbl_dimfontsucom.setGravity(__c.Bit.Or(__c.Gravity.CENTER_HORIZONTAL,__c.Gravity.CENTER_VERTICAL));
_lbl_stampatotprod.setGravity(__c.Bit.Or(__c.Gravity.LEFT,__c.Gravity.CENTER_VERTICAL));
_txt_indirizzoip.setGravity(__c.Bit.Or(__c.Gravity.LEFT,__c.Gravity.CENTER_VERTICAL));
_lbl_contrastovar.setGravity(__c.Bit.Or(__c.Gravity.LEFT,__c.Gravity.CENTER_VERTICAL));
_lbl_beepattivo.setGravity(__c.Bit.Or(__c.Gravity.LEFT,__c.Gravity.CENTER_VERTICAL));
_lbl_margsup.setGravity(__c.Bit.Or(__c.Gravity.LEFT,__c.Gravity.CENTER_VERTICAL));
_lbl_margsup.setGravity(__c.Bit.Or(__c.Gravity.LEFT,__c.Gravity.CENTER_VERTICAL));
_lbl_margbott.setGravity(__c.Bit.Or(__c.Gravity.LEFT,__c.Gravity.CENTER_VERTICAL));
_lbl_margleft.setGravity(__c.Bit.Or(__c.Gravity.LEFT,__c.Gravity.CENTER_VERTICAL));
_lbl_tipotaglio.setGravity(__c.Bit.Or(__c.Gravity.LEFT,__c.Gravity.CENTER_VERTICAL));
// Replaces the numeric input type set in _disegnaview_edittext. The phone keypad offers the dot
// but also other symbols, which _txt_indirizzoip_textchanged then rejects.
_txt_indirizzoip.setInputType(_txt_indirizzoip.INPUT_TYPE_PHONE);
_txt_indirizzoip.setHint("xxx.xxx.xxx.xxx");
// separator lines under the font rows
_r1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
// Each line is drawn on the view's own canvas in its local coordinates at y = view height, its
// bottom edge. The heights are only right because SetLayout has already run above.
_r1.Initialize((android.view.View)(_lbl_grasfontprodotto.getObject()));
_r1.DrawLine((float) (0),_lbl_grasfontprodotto.getHeight(),_lbl_grasfontprodotto.getWidth(),_lbl_grasfontprodotto.getHeight(),__c.Colors.Black,__c.DipToCurrent((int) (2)));
_r1.Initialize((android.view.View)(_txt_dimfontprodotto.getObject()));
_r1.DrawLine((float) (0),_txt_dimfontprodotto.getHeight(),_txt_dimfontprodotto.getWidth(),_txt_dimfontprodotto.getHeight(),__c.Colors.Black,__c.DipToCurrent((int) (2)));
_r1.Initialize((android.view.View)(_txt_dimfontpers.getObject()));
_r1.DrawLine((float) (0),_txt_dimfontpers.getHeight(),_txt_dimfontpers.getWidth(),_txt_dimfontpers.getHeight(),__c.Colors.Black,__c.DipToCurrent((int) (2)));
_r1.Initialize((android.view.View)(_lbl_grasfontpers.getObject()));
_r1.DrawLine((float) (0),_lbl_grasfontpers.getHeight(),_lbl_grasfontpers.getWidth(),_lbl_grasfontpers.getHeight(),__c.Colors.Black,__c.DipToCurrent((int) (2)));
_r1.Initialize((android.view.View)(_txt_dimfontvariazioni.getObject()));
_r1.DrawLine((float) (0),_txt_dimfontvariazioni.getHeight(),_txt_dimfontvariazioni.getWidth(),_txt_dimfontvariazioni.getHeight(),__c.Colors.Black,__c.DipToCurrent((int) (2)));
_r1.Initialize((android.view.View)(_lbl_grasfontvariazioni.getObject()));
_r1.DrawLine((float) (0),_lbl_grasfontvariazioni.getHeight(),_lbl_grasfontvariazioni.getWidth(),_lbl_grasfontvariazioni.getHeight(),__c.Colors.Black,__c.DipToCurrent((int) (2)));
_r1.Initialize((android.view.View)(_lbl_muscitesucc.getObject()));
_r1.DrawLine((float) (0),_lbl_muscitesucc.getHeight(),_lbl_muscitesucc.getWidth(),_lbl_muscitesucc.getHeight(),__c.Colors.Black,__c.DipToCurrent((int) (2)));
// vertical separator lines
_r1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_r1.Initialize((android.view.View)(_lbl_grasfontprodotto.getObject()));
// The label is w/6 wide, so x = w/6 in its local coordinates is its right edge, which gives a
// divider between the bold label and the next spinner.
_r1.DrawLine((float) (_panelcontainer.getWidth()/(double)6),(float) (0),(float) ((_panelcontainer.getWidth()/(double)6)),(float) (_lbl_grasfontprodotto.getHeight()),__c.Colors.Black,__c.DipToCurrent((int) (2)));
_r1.Initialize((android.view.View)(_lbl_grasfontvariazioni.getObject()));
_r1.DrawLine((float) (_panelcontainer.getWidth()/(double)6),(float) (0),(float) ((_panelcontainer.getWidth()/(double)6)),(float) (_lbl_grasfontprodotto.getHeight()),__c.Colors.Black,__c.DipToCurrent((int) (2)));
_r1.Initialize((android.view.View)(_lbl_musciteprec.getObject()));
// These full-width labels get a 1 dip line at x = w/2 in their local coordinates, which is the
// middle of the row.
_r1.DrawLine((float) (_panelcontainer.getWidth()/(double)2),(float) (0),(float) (_panelcontainer.getWidth()/(double)2),(float) (_lbl_musciteprec.getHeight()),__c.Colors.Black,__c.DipToCurrent((int) (1)));
_r1.Initialize((android.view.View)(_lbl_muscitesucc.getObject()));
_r1.DrawLine((float) (_panelcontainer.getWidth()/(double)2),(float) (0),(float) (_panelcontainer.getWidth()/(double)2),(float) (_lbl_muscitesucc.getHeight()),__c.Colors.Black,__c.DipToCurrent((int) (1)));
_r1.Initialize((android.view.View)(_lbl_mdaconscon.getObject()));
_r1.DrawLine((float) (_panelcontainer.getWidth()/(double)2),(float) (0),(float) (_panelcontainer.getWidth()/(double)2),(float) (_lbl_mdaconscon.getHeight()),__c.Colors.Black,__c.DipToCurrent((int) (1)));
// The panel ends one extra row below the last row: its top plus two heights. For a 50 px row, that
// leaves 50 px of empty space.
_panelcontainer.setHeight((int) (_lbl_stampaprezzi.getTop()+_lbl_stampaprezzi.getHeight()*2));
_txt_modello.Clear();
// Item order defines the mapping to the codes GENERIC, INNER_IMIN, INNER_SUNMI, INNER_XONXOFF and
// RCH used in both the load below and _salva, so all three places must change together.
_txt_modello.AddAll(__c.ArrayToList(new String[]{"GENERICO","IMIN INTERNA","SUNMI INTERNA","XON/XOFF INTERNA (BLUETOOTH)","RCH"}));
__c.LogImpl("4115016187",BA.NumberToString(_idstampanti),0);
// At most one row is read, the first one returned for this IDTab. With no row the else branch sets
// defaults.
_sq1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._ssql.ExecQuery("SELECT * FROM Tab_Stampanti_Gestione WHERE IDTab = "+BA.NumberToString(_idstampanti)));
if (_sq1.getRowCount()!=0) { 
_sq1.setPosition((int) (0));
__c.LogImpl("4115016192",_sq1.GetString("MostraDaConsCon"),0);
// The stored address is trimmed before display, the same trim that _salva applies before
// validating and writing.
_txt_indirizzoip.setText(BA.ObjectToCharSequence(_sq1.GetString("IndirizzoIp").trim()));
// A null model selects GENERICO. A non-null code that matches none of the five leaves the spinner
// at whatever selection it already had.
if (_sq1.GetString("Modello")!= null) { 
if (_sq1.GetString("Modello").equals("GENERIC")) { 
_txt_modello.setSelectedIndex((int) (0));
 }else if(_sq1.GetString("Modello").equals("INNER_IMIN")) { 
_txt_modello.setSelectedIndex((int) (1));
 }else if(_sq1.GetString("Modello").equals("INNER_SUNMI")) { 
_txt_modello.setSelectedIndex((int) (2));
 }else if(_sq1.GetString("Modello").equals("INNER_XONXOFF")) { 
_txt_modello.setSelectedIndex((int) (3));
 }else if(_sq1.GetString("Modello").equals("RCH")) { 
_txt_modello.setSelectedIndex((int) (4));
 };
 }else {
_txt_modello.setSelectedIndex((int) (0));
 };
// GetInt is compared with parsed doubles, so stored 1 to 4 select indexes 0 to 3. Any other value
// leaves the current selection unchanged.
if (_sq1.GetInt("DimFontDescr")==Double.parseDouble("1")) { 
_txt_dimfontprodotto.setSelectedIndex((int) (0));
 }else if(_sq1.GetInt("DimFontDescr")==Double.parseDouble("2")) { 
_txt_dimfontprodotto.setSelectedIndex((int) (1));
 }else if(_sq1.GetInt("DimFontDescr")==Double.parseDouble("3")) { 
_txt_dimfontprodotto.setSelectedIndex((int) (2));
 }else if(_sq1.GetInt("DimFontDescr")==Double.parseDouble("4")) { 
_txt_dimfontprodotto.setSelectedIndex((int) (3));
 };
// Only the exact string "0" leaves the box unchecked; any other stored text checks it.
if (_sq1.GetString("FontDescrBold").equals("0")) { 
_chk_boldprodotto.setChecked(__c.False,__c.False);
 }else {
_chk_boldprodotto.setChecked(__c.True,__c.False);
 };
// The stored Sigla is looked up in the parallel list, and its position is also the spinner
// position. A null Sigla or one no longer among the preparation points selects the blank entry 0.
if (_sq1.GetString("SiglaEvasione")!= null) { 
if (_lst_evasione.IndexOf(_sq1.GetString("SiglaEvasione"))!=-1) { 
_txt_evasione.setSelectedIndex(_lst_evasione.IndexOf(_sq1.GetString("SiglaEvasione")));
 }else {
_txt_evasione.setSelectedIndex((int) (0));
 };
 }else {
_txt_evasione.setSelectedIndex((int) (0));
 };
if (_sq1.GetInt("DimFontVar")==Double.parseDouble("1")) { 
_txt_dimfontvariazioni.setSelectedIndex((int) (0));
 }else if(_sq1.GetInt("DimFontVar")==Double.parseDouble("2")) { 
_txt_dimfontvariazioni.setSelectedIndex((int) (1));
 }else if(_sq1.GetInt("DimFontVar")==Double.parseDouble("3")) { 
_txt_dimfontvariazioni.setSelectedIndex((int) (2));
 }else if(_sq1.GetInt("DimFontVar")==Double.parseDouble("4")) { 
_txt_dimfontvariazioni.setSelectedIndex((int) (3));
 };
if (_sq1.GetString("FontVarBold").equals("0")) { 
_chk_boldvariazioni.setChecked(__c.False,__c.False);
 }else {
_chk_boldvariazioni.setChecked(__c.True,__c.False);
 };
if (_sq1.GetInt("DimFontPers")==Double.parseDouble("1")) { 
_txt_dimfontpers.setSelectedIndex((int) (0));
 }else if(_sq1.GetInt("DimFontPers")==Double.parseDouble("2")) { 
_txt_dimfontpers.setSelectedIndex((int) (1));
 }else if(_sq1.GetInt("DimFontPers")==Double.parseDouble("3")) { 
_txt_dimfontpers.setSelectedIndex((int) (2));
 }else if(_sq1.GetInt("DimFontPers")==Double.parseDouble("4")) { 
_txt_dimfontpers.setSelectedIndex((int) (3));
 };
if (_sq1.GetString("FontPersBold").equals("0")) { 
_chk_boldpers.setChecked(__c.False,__c.False);
 }else {
_chk_boldpers.setChecked(__c.True,__c.False);
 };
// Any Prod flag set selects index 2, otherwise any Cat flag selects index 1, otherwise index 0. If
// both kinds are set, the Prod columns win.
if ((_sq1.GetString("MostraDaConsCon").equals("1")) || (_sq1.GetString("MostraProdUscitePrec").equals("1")) || (_sq1.GetString("MostraProdUsciteSucc").equals("1"))) { 
_txt_catprod.setSelectedIndex((int) (2));
 }else if((_sq1.GetString("MostraDaConsConCat").equals("1")) || (_sq1.GetString("MostraCatUscitePrec").equals("1")) || (_sq1.GetString("MostraCatUsciteSucc").equals("1"))) { 
_txt_catprod.setSelectedIndex((int) (1));
 }else {
_txt_catprod.setSelectedIndex((int) (0));
 };
// Each toggle is turned on if either its Prod or its Cat column is "1", matching _salva, which
// writes the toggle into one of the two columns. These lines only set toggles on, never off.
if (_sq1.GetString("MostraDaConsCon").equals("1")) {
_txt_mdaconscon.setChecked(__c.True);};
if (_sq1.GetString("MostraDaConsConCat").equals("1")) {
_txt_mdaconscon.setChecked(__c.True);};
if (_sq1.GetString("MostraProdUscitePrec").equals("1")) {
_txt_musciteprec.setChecked(__c.True);};
if (_sq1.GetString("MostraCatUscitePrec").equals("1")) {
_txt_musciteprec.setChecked(__c.True);};
if (_sq1.GetString("MostraProdUsciteSucc").equals("1")) {
_txt_muscitesucc.setChecked(__c.True);};
if (_sq1.GetString("MostraCatUsciteSucc").equals("1")) {
_txt_muscitesucc.setChecked(__c.True);};
if (_sq1.GetString("MostraConsDopoU0").equals("1")) {
_txt_mdaconsconu.setChecked(__c.True);};
if (_sq1.GetString("StpComandaCompleta").equals("1")) {
_txt_stampacomcompl.setChecked(__c.True);};
if (_sq1.GetString("TagliaCambioUscita").equals("1")) {
_txt_tagliocambusc.setChecked(__c.True);};
if (_sq1.GetString("StampaIngrProd").equals("1")) {
_txt_stampaingred.setChecked(__c.True);};
if (_sq1.GetString("StampaTotali").equals("1")) {
_txt_stampatotprod.setChecked(__c.True);};
if (_sq1.GetString("ContrastoVariazioni").equals("1")) {
_txt_contrastovar.setChecked(__c.True);};
if (_sq1.GetString("BeepAttivo").equals("1")) {
_txt_beepattivo.setChecked(__c.True);};
// The stored integer is turned into text and found among "0" to "5". For example, MargineTop 3
// gives "3" and index 3.
_txt_margsup.setSelectedIndex(_txt_margsup.IndexOf(BA.NumberToString(_sq1.GetInt("MargineTop"))));
_txt_margbott.setSelectedIndex(_txt_margbott.IndexOf(BA.NumberToString(_sq1.GetInt("MargineBottom"))));
_txt_margleft.setSelectedIndex(_txt_margleft.IndexOf(BA.NumberToString(_sq1.GetInt("MargineLeft"))));
// The stored TipoTaglio is used as the index directly, matching _salva, which stores the selected
// index.
_txt_tipotaglio.setSelectedIndex(_sq1.GetInt("TipoTaglio"));
// _r is reused here to hold the stored language ID. A value of -1 selects the first language
// instead.
_r = _sq1.GetInt("IDLinguaStampa");
if (_r!=-1) { 
// Get gives a first guess for the name. The loop then compares each key as a number with _r, so a
// key stored as a Long still matches the integer _r, and the first match replaces the guess.
_nomelinguastampa = BA.ObjectToString(_maplingue.Get((Object)(_r)));
{
final int step126 = 1;
final int limit126 = (int) (_maplingue.getSize()-1);
for (_ir = (int) (0); (step126 > 0 && _ir <= limit126) || (step126 < 0 && _ir >= limit126); _ir = ((int)(0 + _ir + step126)) ) {
if (_r==(double)(BA.ObjectToNumber(_maplingue.GetKeyAt(_ir)))) { 
_nomelinguastampa = BA.ObjectToString(_maplingue.GetValueAt(_ir));
break;
 };
 }
};
// Selection is made by name, so the spinner position found is the first item whose Descrizione
// matches.
_txt_idlinguastampa.setSelectedIndex(_txt_idlinguastampa.IndexOf(_nomelinguastampa));
 }else {
_txt_idlinguastampa.setSelectedIndex((int) (0));
 };
// StpPrzComande is compared as the integer 1, unlike the other flags, which are compared as the
// string "1".
if (_sq1.GetInt("StpPrzComande")==1) { 
_txt_stampaprezzi.setChecked(__c.True);
 }else {
_txt_stampaprezzi.setChecked(__c.False);
 };
 }else {
// Defaults for a printer with no row: model GENERICO, product font "4 - ..." (index 3), and the
// other two fonts "1 - ..." (index 0).
_txt_modello.setSelectedIndex((int) (0));
_txt_dimfontprodotto.setSelectedIndex((int) (3));
_txt_dimfontvariazioni.setSelectedIndex((int) (0));
_txt_dimfontpers.setSelectedIndex((int) (0));
 };
_sq1.Close();
return "";
}
/**
 * Reads every view, validates the IP address and writes the row for the given IDTab. It returns
 * False after a toast if the IP is invalid, with nothing written, and True after the INSERT or
 * UPDATE. The caller must have run _refresh, because the index-to-value mappings come from the
 * spinners and lists it fills.
 */
public boolean  _salva(long _idtab) throws Exception{
String _boldprodotto = "";
String _boldvariazioni = "";
String _boldpers = "";
String _mdaconscon = "";
String _musciteprec = "";
String _muscitesucc = "";
String _mdaconsconu = "";
String _stampacomcompl = "";
String _taglioCambUsc = "";
String _stampaingred = "";
String _stampatotprod = "";
String _contrastovar = "";
String _beepattivo = "";
String _margsup = "";
String _margbott = "";
String _margleft = "";
String _tipotaglio = "";
long _idlinguastampa = 0L;
String _stampaprezzi = "";
String _evasione = "";
String _modello = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _sp = null;
long _nid = 0L;
String _q1 = "";
// Every flag is turned into the text "1" or "0", which is the form _refresh compares against when
// loading.
_boldprodotto = BA.ObjectToString((_chk_boldprodotto.isCheckBoxChecked()==__c.True)?("1"):("0"));
_boldvariazioni = BA.ObjectToString((_chk_boldvariazioni.isCheckBoxChecked()==__c.True)?("1"):("0"));
_boldpers = BA.ObjectToString((_chk_boldpers.isCheckBoxChecked()==__c.True)?("1"):("0"));
_mdaconscon = BA.ObjectToString((_txt_mdaconscon.getChecked()?("1"):("0")));
_musciteprec = BA.ObjectToString((_txt_musciteprec.getChecked()?("1"):("0")));
_muscitesucc = BA.ObjectToString((_txt_muscitesucc.getChecked()?("1"):("0")));
_mdaconsconu = BA.ObjectToString((_txt_mdaconsconu.getChecked()?("1"):("0")));
_stampacomcompl = BA.ObjectToString((_txt_stampacomcompl.getChecked()?("1"):("0")));
_taglioCambUsc = BA.ObjectToString((_txt_tagliocambusc.getChecked()?("1"):("0")));
_stampaingred = BA.ObjectToString((_txt_stampaingred.getChecked()?("1"):("0")));
_stampatotprod = BA.ObjectToString((_txt_stampatotprod.getChecked()?("1"):("0")));
_contrastovar = BA.ObjectToString((_txt_contrastovar.getChecked()?("1"):("0")));
_beepattivo = BA.ObjectToString((_txt_beepattivo.getChecked()?("1"):("0")));
// Margins are taken as the selected text, for example "3", and inserted unquoted into the SQL as
// numbers.
_margsup = BA.ObjectToString(_txt_margsup.getSelectedItem());
_margbott = BA.ObjectToString(_txt_margbott.getSelectedItem());
_margleft = BA.ObjectToString(_txt_margleft.getSelectedItem());
_tipotaglio = BA.NumberToString(_txt_tipotaglio.getSelectedIndex());
// The spinner index is used as a position in _maplingue, whose order matches the spinner, to get
// the language ID. For example, index 2 gives the third ID read from Tab_lingue. With no selection
// the ID is 0.
_idlinguastampa = (long) ((_txt_idlinguastampa.getSelectedIndex()!=-1)?BA.ObjectToLongNumber(_maplingue.GetKeyAt(_txt_idlinguastampa.getSelectedIndex())):0L);
// The check runs after the other values are read but before any query, so an invalid address
// leaves the database untouched.
if (_ipvalido(_txt_indirizzoip.getText().trim())==__c.False) { 
__c.ToastMessageShow(BA.ObjectToCharSequence(_utils._traduciparole(ba,"Indirizzo IP invalido",_backoffice._linguabackoffice)),__c.True);
return __c.False;
 };
_stampaprezzi = BA.ObjectToString((_txt_stampaprezzi.getChecked()?("1"):("0")));
_evasione = "";
// The spinner index is looked up in the parallel list, so index 0 (the blank entry) gives "". With
// no selection the value is also "".
if (_txt_evasione.getSelectedIndex()>-1) { 
_evasione = BA.ObjectToString(_lst_evasione.Get(_txt_evasione.getSelectedIndex()));
 }else {
_evasione = "";
 };
_modello = "";
// Reverse of the load mapping in _refresh. An index outside 0 to 4 stores an empty Modello, which
// _refresh then leaves unmatched.
if (_txt_modello.getSelectedIndex()==0) { 
_modello = "GENERIC";}
else if(_txt_modello.getSelectedIndex()==1) { 
_modello = "INNER_IMIN";}
else if(_txt_modello.getSelectedIndex()==2) { 
_modello = "INNER_SUNMI";}
else if(_txt_modello.getSelectedIndex()==3) { 
_modello = "INNER_XONXOFF";}
else if(_txt_modello.getSelectedIndex()==4) { 
_modello = "RCH";}
else {
_modello = "";};
_sp = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._ssql.ExecQuery("SELECT * FROM Tab_Stampanti_Gestione WHERE IDTab = "+BA.NumberToString(_idtab)));
// No row for this IDTab means a new printer, so a new ID is taken as the current maximum ID plus
// one.
if (_sp.getRowCount()==0) { 
_sp.Close();
_sp = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._ssql.ExecQuery("SELECT MAX(ID) AS MaxID FROM Tab_Stampanti_Gestione"));
_sp.setPosition((int) (0));
_nid = (long) (_sp.GetLong("MaxID")+1);
_sp.Close();
// The font sizes are stored as index plus one, so index 3 becomes 4. IndDomicilio, StpImmagine,
// StpSoloImmagine and CopiaComandaCompleta are written as '' and MargineRight as 0. The statement
// is left open, and the six show columns are appended next.
_q1 = "INSERT INTO Tab_Stampanti_Gestione (ID,IDTab,IndirizzoIp,SiglaEvasione,IndDomicilio,DimFontDescr,StpImmagine,StpSoloImmagine,MostraConsDopoU0,DimFontVar,FontVarBold,DimFontPers,FontPersBold,FontDescrBold,MargineTop,MargineBottom,MargineLeft,MargineRight,StpComandaCompleta,StampaIngrProd,TagliaCambioUscita,CopiaComandaCompleta,StampaTotali, ContrastoVariazioni,BeepAttivo,IDLinguaStampa,TipoTaglio, Modello, StpPrzComande, MostraDaConsCon, MostraProdUscitePrec, MostraProdUsciteSucc, MostraDaConsConCat,MostraCatUscitePrec,MostraCatUsciteSucc) VALUES ("+BA.NumberToString(_nid)+","+BA.NumberToString(_idtab)+",'"+_txt_indirizzoip.getText().trim()+"','"+_evasione+"',''"+","+BA.NumberToString((_txt_dimfontprodotto.getSelectedIndex()+1))+",'','','"+_mdaconsconu+"'"+","+BA.NumberToString((_txt_dimfontvariazioni.getSelectedIndex()+1))+",'"+_boldvariazioni+"'"+","+BA.NumberToString((_txt_dimfontpers.getSelectedIndex()+1))+",'"+_boldpers+"'"+",'"+_boldprodotto+"'"+","+_margsup+","+_margbott+","+_margleft+",0"+",'"+_stampacomcompl+"','"+_stampaingred+"'"+
		", '"+_taglioCambUsc+"','','"+_stampatotprod+"', '"+_contrastovar+"'"+",'"+_beepattivo+"', "+BA.NumberToString(_idlinguastampa)+" , "+_tipotaglio+", '"+_modello+"', '"+_stampaprezzi+"', ";
// The last six columns are in the order MostraDaConsCon, MostraProdUscitePrec,
// MostraProdUsciteSucc, MostraDaConsConCat, MostraCatUscitePrec, MostraCatUsciteSucc. Index 1 puts
// the toggles into the Cat three, index 2 into the Prod three, and anything else writes all six as
// '0'.
if (_txt_catprod.getSelectedIndex()==1) { 
_q1 = _q1+"'0','0','0'"+",'"+_mdaconscon+"'"+",'"+_musciteprec+"'"+",'"+_muscitesucc+"') ";
 }else if(_txt_catprod.getSelectedIndex()==2) { 
_q1 = _q1+"'"+_mdaconscon+"'"+",'"+_musciteprec+"'"+",'"+_muscitesucc+"'"+",'0','0','0') ";
 }else {
_q1 = _q1+"'0','0','0','0','0','0'"+") ";
 };
// The full statement is logged before it runs, so the values actually written can be checked in
// the log.
__c.LogImpl("4115867884",_q1,0);
_main._ssql.ExecNonQuery(_q1);
}else {
_sp.Close();
// Writes the same values as the INSERT, including the fixed empty and zero columns. It leaves ID
// and the two image columns unchanged, and the show columns are appended next.
_q1 = "UPDATE Tab_Stampanti_Gestione SET IndirizzoIp = '"+_txt_indirizzoip.getText().trim()+"', DimFontDescr = "+BA.NumberToString((_txt_dimfontprodotto.getSelectedIndex()+1))+", FontDescrBold = '"+_boldprodotto+"', DimFontVar = "+BA.NumberToString((_txt_dimfontvariazioni.getSelectedIndex()+1))+", FontVarBold = '"+_boldvariazioni+"'"+", DimFontPers = "+BA.NumberToString((_txt_dimfontpers.getSelectedIndex()+1))+", FontPersBold = "+_boldpers+", MargineTop = "+_margsup+", MargineBottom = "+_margbott+", MargineLeft = "+_margleft+", MargineRight = 0, SiglaEvasione = '"+_evasione+"'"+", MostraConsDopoU0 = '"+_mdaconsconu+"', StpComandaCompleta = '"+_stampacomcompl+"'"+", CopiaComandaCompleta = '', IndDomicilio = '', TagliaCambioUscita = '"+_taglioCambUsc+"', StampaIngrProd = '"+_stampaingred+"'"+", StampaTotali = '"+_stampatotprod+"', ContrastoVariazioni = '"+_contrastovar+"'"+", BeepAttivo = '"+_beepattivo+"', IDLinguaStampa = '"+BA.NumberToString(_idlinguastampa)+"', TipoTaglio = "+_tipotaglio+", Modello = '"+_modello+"', StpPrzComande = '"+_stampaprezzi+"', ";
// Same rule as the INSERT: the columns of the chosen kind get the toggles and the other three are
// cleared to '0', so loading can decide the spinner from whichever set has a "1".
if (_txt_catprod.getSelectedIndex()==1) { 
_q1 = _q1+"MostraDaConsConCat = '"+_mdaconscon+"'"+", MostraCatUscitePrec = '"+_musciteprec+"'"+", MostraCatUsciteSucc = '"+_muscitesucc+"'"+", MostraDaConsCon = '0', MostraProdUscitePrec = '0', MostraProdUsciteSucc = '0' WHERE IDTab = "+BA.NumberToString(_idtab);
 }else if(_txt_catprod.getSelectedIndex()==2) { 
_q1 = _q1+"MostraDaConsConCat = '0', MostraCatUscitePrec = '0', MostraCatUsciteSucc = '0', MostraDaConsCon = '"+_mdaconscon+"'"+", MostraProdUscitePrec = '"+_musciteprec+"'"+", MostraProdUsciteSucc = '"+_muscitesucc+"'"+" WHERE IDTab = "+BA.NumberToString(_idtab);
 }else {
_q1 = _q1+"MostraDaConsConCat = '0', MostraCatUscitePrec = '0', MostraCatUsciteSucc = '0', MostraDaConsCon = '0', MostraProdUscitePrec = '0', MostraProdUsciteSucc = '0' WHERE IDTab = "+BA.NumberToString(_idtab);
 };
__c.LogImpl("4115867943",_q1,0);
_main._ssql.ExecNonQuery(_q1);
 };
// Reached after either the INSERT or the UPDATE; a failing query throws instead of returning
// False.
return __c.True;
}
/**
 * Sets the id to 0, so the next _refresh queries IDTab 0 and, with no such row, shows the
 * defaults.
 */
public String  _svuotaid() throws Exception{
_idstampanti = 0L;
return "";
}
/**
 * Runs when the user picks an item in _txt_catprod. Position 0 disables and clears the three
 * dependent toggles; any other position enables them whatever the current edit mode is.
 */
public String  _txt_catprod_itemclick(int _position,Object _value) throws Exception{
if (_position==0) { 
_txt_mdaconscon.setEnabled(__c.False);
_txt_musciteprec.setEnabled(__c.False);
_txt_muscitesucc.setEnabled(__c.False);
_txt_mdaconscon.setChecked(__c.False);
_txt_musciteprec.setChecked(__c.False);
_txt_muscitesucc.setChecked(__c.False);
 }else {
_txt_mdaconscon.setEnabled(__c.True);
_txt_musciteprec.setEnabled(__c.True);
_txt_muscitesucc.setEnabled(__c.True);
 };
return "";
}
/**
 * Filters keystrokes in the IP box by putting the old text back. Setting the old text fires this
 * sub again with the old text as the new value, and that text already passed these checks.
 */
public String  _txt_indirizzoip_textchanged(String _old,String _new) throws Exception{
if (_new.length()>15) { 
_txt_indirizzoip.setText(BA.ObjectToCharSequence(_old));
_txt_indirizzoip.setSelectionStart(_old.length());
 };
// reject the extra characters of the phone keyboard
if (_new.length()!=0) { 
// Only the last character is tested, because typing appends at the end. The string lists the
// phone-keypad symbols that are not digits or dots.
if ("-+,;N() *#/".contains(BA.ObjectToString(BA.ObjectToChar(_new.substring((int) (_new.length()-1)))))) { 
_txt_indirizzoip.setText(BA.ObjectToCharSequence(_old));
_txt_indirizzoip.setSelectionStart(_old.length());
 };
 };
// Two dots in a row are reverted. For example, typing a dot after "192." would give "192..", so
// the text goes back to "192.".
if (_new.length()>=2 && (_new.charAt((int) (_new.length()-1))==BA.ObjectToChar("."))==true && (_new.charAt((int) (_new.length()-2))==BA.ObjectToChar(".")) == true) { 
_txt_indirizzoip.setText(BA.ObjectToCharSequence(_old));
_txt_indirizzoip.setSelectionStart(_old.length());
 };
return "";
}
/**
 * Dispatches calls by name from other modules. Only these five subs are reachable this way; any
 * other name returns SubNotFound, and arguments are cast from Boolean or Number as each sub needs.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender so code inside the called sub can find out which object made the call.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "ATTIVAMODIFICA"))
	return _attivamodifica((Boolean) args[0]);
if (BA.fastSubCompare(sub, "ELIMINA"))
	return _elimina(((Number) args[0]).longValue());
if (BA.fastSubCompare(sub, "GETVIEW"))
	return _getview();
if (BA.fastSubCompare(sub, "REFRESH"))
	return _refresh();
if (BA.fastSubCompare(sub, "SALVA"))
	return _salva(((Number) args[0]).longValue());
return BA.SubDelegator.SubNotFound;
}
}
