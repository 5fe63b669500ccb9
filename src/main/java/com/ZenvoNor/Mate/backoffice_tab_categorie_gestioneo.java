/*
 * Builds and drives an editable settings panel for one product category or sub-category, stored as
 * a row of Tab_Categorie_Gestione keyed by IDTab and IDSottoCat. _initialize creates the labels
 * and inputs with zero size and locks them. _refresh lays them out, fills the spinners and loads
 * the stored row, and _attivamodifica unlocks editing. _salva writes the row back and can push the
 * chosen printer, VAT rate or fiscal holder onto every matching product in Listino. The category
 * ids, the sub-category flag, the colour held in the swatch's tag and the ID lists kept
 * index-aligned with their spinners are shared by all these methods. _setsottocategoria must run
 * before _refresh for a sub-category to be loaded.
 */
package com.ZenvoNor.Mate;

import animcheckboxwrapper.animCheckBoxWrapper;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * One instance owns one panel. Its state is kept across calls, so _refresh, _salva and _elimina
 * all act on the ids last set by _initialize, _setsottocategoria, _salva or _svuotaid.
 */
public class backoffice_tab_categorie_gestioneo extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Static, so it is shared by every instance. innerInitialize fills it once from this class's
 * methods, and every later BA reuses the same table.
 */
private static HashMap<String, Method> htSubs;
public anywheresoftware.b4a.keywords.Common __c = null;
public PanelWrapper _panelcontainer = null;
/**
 * Category id passed to _initialize. _salva overwrites it, either with its argument or, in
 * sub-category mode, with the parent read from Tab_SottoCategorie.
 */
public long _idcategoria = 0L;
/**
 * 0 selects the category-level row. A non-zero value narrows every query here to one sub-category.
 */
public long _idsottocategoria = 0L;
/**
 * Set only by _setsottocategoria and reset only by _class_globals, so once set it stays set for
 * this instance.
 */
public boolean _issottocategoria = false;
public LabelWrapper _lbl_repartoreg = null;
public LabelWrapper _lbl_ordinevisualizzazione = null;
public LabelWrapper _lbl_coloresfondo = null;
public LabelWrapper _lbl_ordinediconsegna = null;
public LabelWrapper _lbl_allucanit = null;
/**
 * Saved into Menu_AYCE as the string "1" when checked and "0" otherwise. _refresh checks it only
 * when the column holds 1.
 */
public CompoundButtonWrapper.ToggleButtonWrapper _txt_allucanit = null;
/**
 * Department picker. _salva reads the first element of _getid() as a numeric string, and "0" stops
 * the save.
 */
public spinnermod _txt_repartoreg = null;
public EditTextWrapper _txt_ordinevisualizzazione = null;
/**
 * Colour swatch. Its tag, not its drawn colour, is the value saved: an int colour, or "" for no
 * colour. After "remove" the swatch is painted white but the tag is "".
 */
public PanelWrapper _txt_coloresfondo = null;
public LabelWrapper _rem_colore = null;
public LabelWrapper _nac_colore = null;
public SpinnerWrapper _txt_ordinediconsegna = null;
public LabelWrapper _lbl_tipo = null;
public SpinnerWrapper _txt_tipo = null;
public LabelWrapper _lbl_nrbanco = null;
public SpinnerWrapper _txt_nrbanco = null;
public LabelWrapper _lbl_evadipag = null;
public animCheckBoxWrapper _txt_evadipag = null;
/**
 * Kept index-aligned with _txt_stpprod. Spinner index i maps to list item i. The two leading 0
 * entries stand for "default of the articles" (index 0, which means leave products unchanged) and
 * "none" (index 1, id 0).
 */
public List _lst_stpprod = null;
public LabelWrapper _lbl_stpprod = null;
public SpinnerWrapper _txt_stpprod = null;
/**
 * Index-aligned with _txt_ivaprod. Item 0 is the placeholder, and _salva ignores it because it
 * acts only on index > 0.
 */
public List _lst_ivaprod = null;
public LabelWrapper _lbl_ivaprod = null;
public SpinnerWrapper _txt_ivaprod = null;
/**
 * Index-aligned with _txt_intfisc, with the same placeholder-at-0 rule as the VAT list.
 */
public List _lst_intfisc = null;
public LabelWrapper _lbl_intfisc = null;
public SpinnerWrapper _txt_intfisc = null;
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
 * Creates the BA once per instance and loads the shared sub table once per class. It then runs
 * _class_globals, by reflection in shell mode or through raiseEvent2 otherwise. This replaces
 * every view field with a fresh, uninitialised wrapper, so it has to happen before _initialize
 * calls Initialize on them.
 */
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.backoffice_tab_categorie_gestioneo");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", backoffice_tab_categorie_gestioneo.class).invoke(this, new Object[] {null});
} else {
ba.raiseEvent2(null, true, "class_globals", false);
}
}
/**
 * Makes the text inside the swatch match the tag. A numeric tag shows the value of
 * _utils._converticolore_argb in the colour from _utils._ottienicoloretesto at size 15. Anything
 * else shows the translated "no colour selected" text in red at size 12. _refresh,
 * _rem_colore_click and the colour-picker flow each call it after changing the tag.
 */
public String  _applicalabelcolore() throws Exception{
// The tag is turned into a string first, so "" fails IsNumber and takes the "no colour" branch,
// while an int such as -1 passes.
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.ObjectToString(_txt_coloresfondo.getTag()))) { 
_nac_colore.setText(BA.ObjectToCharSequence(_utils._converticolore_argb(ba,(int)(BA.ObjectToNumber(_txt_coloresfondo.getTag())))));
_nac_colore.setTextColor(_utils._ottienicoloretesto(ba,(int)(BA.ObjectToNumber(_txt_coloresfondo.getTag()))));
_nac_colore.setTextSize((float) (15));
 }else {
_nac_colore.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"NESSUN COLORE SELEZIONATO",_backoffice._linguabackoffice)));
_nac_colore.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_nac_colore.setTextSize((float) (12));
 };
return "";
}
/**
 * Enables or disables every input, plus the remove-colour label, with one flag. Labels that only
 * show captions are left as they are. _initialize passes False, so a freshly built panel is
 * read-only until a caller passes True.
 */
public String  _attivamodifica(boolean _yes) throws Exception{
_txt_repartoreg._atmodifica(_yes);
_txt_ordinevisualizzazione.setEnabled(_yes);
_txt_coloresfondo.setEnabled(_yes);
_txt_ordinediconsegna.setEnabled(_yes);
_txt_allucanit.setEnabled(_yes);
_txt_tipo.setEnabled(_yes);
_txt_nrbanco.setEnabled(_yes);
_txt_stpprod.setEnabled(_yes);
_txt_ivaprod.setEnabled(_yes);
_txt_intfisc.setEnabled(_yes);
_txt_evadipag.setEnabled(_yes);
_rem_colore.setEnabled(_yes);
return "";
}
/**
 * Runs from innerInitialize. It resets the ids and the sub-category flag and swaps in new
 * wrappers, so any views created before it would be lost.
 */
public String  _class_globals() throws Exception{
_panelcontainer = new anywheresoftware.b4a.objects.PanelWrapper();
_idcategoria = 0L;
_idsottocategoria = 0L;
_issottocategoria = false;
_lbl_repartoreg = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_ordinevisualizzazione = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_coloresfondo = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_ordinediconsegna = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_allucanit = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_allucanit = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
_txt_repartoreg = new spinnermod();
_txt_ordinevisualizzazione = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt_coloresfondo = new anywheresoftware.b4a.objects.PanelWrapper();
_rem_colore = new anywheresoftware.b4a.objects.LabelWrapper();
_nac_colore = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_ordinediconsegna = new anywheresoftware.b4a.objects.SpinnerWrapper();
_lbl_tipo = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_tipo = new anywheresoftware.b4a.objects.SpinnerWrapper();
_lbl_nrbanco = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_nrbanco = new anywheresoftware.b4a.objects.SpinnerWrapper();
_lbl_evadipag = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_evadipag = new animcheckboxwrapper.animCheckBoxWrapper();
_lst_stpprod = new anywheresoftware.b4a.objects.collections.List();
_lbl_stpprod = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_stpprod = new anywheresoftware.b4a.objects.SpinnerWrapper();
_lst_ivaprod = new anywheresoftware.b4a.objects.collections.List();
_lbl_ivaprod = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_ivaprod = new anywheresoftware.b4a.objects.SpinnerWrapper();
_lst_intfisc = new anywheresoftware.b4a.objects.collections.List();
_lbl_intfisc = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_intfisc = new anywheresoftware.b4a.objects.SpinnerWrapper();
return "";
}
/**
 * Colours the animated checkbox from the shared theme values in _main: the category colour when
 * unchecked, the primary colour when checked and for the tick.
 */
public String  _disegnaview_animcheckbox(animcheckboxwrapper.animCheckBoxWrapper _txt) throws Exception{
_txt.setUncheckedOuterCircleColor(_main._cat_theme_color);
_txt.setCheckedOuterCircleColor(_main._pri_theme_color);
_txt.setTickColor(_main._pri_theme_color);
return "";
}
/**
 * Styles the toggle as plain text: translated NO/SI captions, transparent background, black text
 * at size 18, left-aligned and vertically centred.
 */
public String  _disegnaview_toggle(anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _txt) throws Exception{
_txt.setTextOff(BA.ObjectToCharSequence(_utils._traduciparole(ba,"NO",_backoffice._linguabackoffice)));
_txt.setTextOn(BA.ObjectToCharSequence(_utils._traduciparole(ba,"SI",_backoffice._linguabackoffice)));
_txt.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_txt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_txt.setTextSize((float) (18));
_txt.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_txt.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
return "";
}
/**
 * Deletes the row whose IDTab is the argument and whose IDSottoCat is the current
 * _idsottocategoria. At category level (0) only the category row goes, and the sub-category rows
 * stay. It returns true whenever the statement runs; a failure surfaces as an exception.
 */
public boolean  _elimina(long _idtab) throws Exception{
_main._ssql.ExecNonQuery(("DELETE FROM Tab_Categorie_Gestione WHERE IDTab = "+BA.NumberToString(_idtab)+" AND IDSottoCat = "+BA.NumberToString(_idsottocategoria)));
return true;
}
/**
 * The container that _initialize fills. A caller adds it to its own layout and must size it before
 * _refresh, which positions everything from its width.
 */
public PanelWrapper  _getview() throws Exception{
return _panelcontainer;
}
/**
 * Order matters here. innerInitialize must come first so that ba exists and the wrappers are
 * fresh. The event names given to PanelContainer, Txt_ColoreSfondo and Rem_Colore bind their
 * clicks to _panelcontainer_click, _txt_coloresfondo_click and _rem_colore_click.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callingactivity,long _idcat) throws Exception{
innerInitialize(_ba);
_idcategoria = _idcat;
_panelcontainer.Initialize(ba,"PanelContainer");
_lbl_repartoreg.Initialize(ba,"");
_lbl_ordinevisualizzazione.Initialize(ba,"");
_lbl_coloresfondo.Initialize(ba,"");
_lbl_ordinediconsegna.Initialize(ba,"");
_lbl_allucanit.Initialize(ba,"");
_txt_allucanit.Initialize(ba,"");
_lbl_tipo.Initialize(ba,"");
_txt_tipo.Initialize(ba,"");
_lbl_nrbanco.Initialize(ba,"");
_txt_nrbanco.Initialize(ba,"");
_lbl_evadipag.Initialize(ba,"");
_txt_evadipag.Initialize(ba,"");
_lbl_stpprod.Initialize(ba,"");
_txt_stpprod.Initialize(ba,"");
_lbl_ivaprod.Initialize(ba,"");
_txt_ivaprod.Initialize(ba,"");
_lbl_intfisc.Initialize(ba,"");
_txt_intfisc.Initialize(ba,"");
// Gives the department picker the table name "Tab_RepartiReg" and this instance as its owner.
// _spinnerclick only reacts to this same name, compared in lower case.
_txt_repartoreg._initialize(ba,this,"Tab_RepartiReg",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
_txt_ordinevisualizzazione.Initialize(ba,"Txt_OrdineVisualizzazione");
_txt_coloresfondo.Initialize(ba,"Txt_ColoreSfondo");
_rem_colore.Initialize(ba,"Rem_Colore");
_nac_colore.Initialize(ba,"");
_txt_ordinediconsegna.Initialize(ba,"Txt_OrdineDiConsegna");
_lbl_repartoreg.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_lbl_ordinevisualizzazione.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_lbl_coloresfondo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_lbl_ordinediconsegna.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_lbl_allucanit.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_lbl_tipo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_lbl_nrbanco.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_lbl_evadipag.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_lbl_stpprod.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_lbl_ivaprod.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_lbl_intfisc.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_txt_ordinevisualizzazione.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_txt_ordinediconsegna.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_txt_tipo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_txt_nrbanco.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_txt_stpprod.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_txt_ivaprod.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_txt_intfisc.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_disegnaview_toggle(_txt_allucanit);
_disegnaview_animcheckbox(_txt_evadipag);
_lbl_repartoreg.setTextSize((float) (16));
_lbl_ordinevisualizzazione.setTextSize((float) (16));
_lbl_coloresfondo.setTextSize((float) (16));
_lbl_ordinediconsegna.setTextSize((float) (16));
_lbl_allucanit.setTextSize((float) (16));
_lbl_tipo.setTextSize((float) (16));
_lbl_nrbanco.setTextSize((float) (16));
_lbl_evadipag.setTextSize((float) (16));
_lbl_stpprod.setTextSize((float) (16));
_lbl_ivaprod.setTextSize((float) (16));
_lbl_intfisc.setTextSize((float) (16));
_txt_ordinevisualizzazione.setTextSize((float) (18));
_txt_ordinediconsegna.setTextSize((float) (18));
_txt_tipo.setTextSize((float) (18));
_txt_nrbanco.setTextSize((float) (18));
_txt_stpprod.setTextSize((float) (18));
_txt_ivaprod.setTextSize((float) (18));
_txt_intfisc.setTextSize((float) (18));
_lbl_repartoreg.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"REPARTO",_backoffice._linguabackoffice)));
_lbl_ordinevisualizzazione.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"ORDINE DI VISUALIZZAZIONE",_backoffice._linguabackoffice)));
_lbl_coloresfondo.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"COLORE SFONDO",_backoffice._linguabackoffice)));
_lbl_ordinediconsegna.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"ORDINE DI CONSEGNA",_backoffice._linguabackoffice)));
// Unlike the other captions, this one is set as is and not passed through _utils._traduciparole.
_lbl_allucanit.setText(BA.ObjectToCharSequence("MENU ALL YOU CAN EAT"));
_lbl_tipo.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"TIPO",_backoffice._linguabackoffice)));
_lbl_nrbanco.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"NUMERO BANCO",_backoffice._linguabackoffice)));
_lbl_evadipag.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"EVADI AUTOMATICAMENTE AL PAGAMENTO",_backoffice._linguabackoffice)));
_lbl_stpprod.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"STAMPANTE PRODOTTI",_backoffice._linguabackoffice)));
_lbl_ivaprod.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"ALIQUOTA IVA PRODOTTI",_backoffice._linguabackoffice)));
_lbl_intfisc.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"INT. FISCALE PRODOTTI",_backoffice._linguabackoffice)));
// Every child is added with zero bounds. Real positions come only from _refresh, because they
// depend on the container's width.
_panelcontainer.AddView((android.view.View)(_lbl_repartoreg.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_ordinevisualizzazione.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_coloresfondo.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_ordinediconsegna.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_allucanit.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_tipo.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_nrbanco.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_evadipag.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_stpprod.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_stpprod.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_ivaprod.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_ivaprod.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_intfisc.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_intfisc.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
// The department picker is a composite, so the view added is the one its _getview returns.
_panelcontainer.AddView((android.view.View)(_txt_repartoreg._getview().getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_ordinevisualizzazione.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_coloresfondo.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_rem_colore.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
// The "no colour" label lives inside the swatch, not the container, so _refresh places it at 0,0
// relative to the swatch.
_txt_coloresfondo.AddView((android.view.View)(_nac_colore.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_ordinediconsegna.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_allucanit.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_tipo.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_nrbanco.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_evadipag.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
// Android's number input class (value 2), so the display-order field gets a numeric keyboard.
_txt_ordinevisualizzazione.setInputType((int) (2));
_txt_ordinediconsegna.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_txt_ordinediconsegna.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_txt_tipo.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_txt_tipo.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_txt_nrbanco.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_txt_nrbanco.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// The counter-number row is shown only when _main._modbilance is set. _refresh lays it out only in
// that case too.
_lbl_nrbanco.setVisible(_main._modbilance);
_txt_nrbanco.setVisible(_main._modbilance);
_txt_stpprod.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_txt_stpprod.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_txt_ivaprod.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_txt_ivaprod.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_txt_intfisc.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_txt_intfisc.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// Material icon glyph for the "remove colour" button
_rem_colore.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (58829))));
_rem_colore.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_rem_colore.setTextSize((float) (32));
_rem_colore.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_rem_colore.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_rem_colore.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// Placeholder text only. _refresh ends by calling _applicalabelcolore, which replaces it with the
// translated text or the colour value.
_nac_colore.setText(BA.ObjectToCharSequence("NESSUN COLORE SELEZIONATO"));
_nac_colore.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_nac_colore.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_nac_colore.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_nac_colore.setTextSize((float) (12));
// Starts locked. Callers enable editing through _attivamodifica(True).
_attivamodifica(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _panelcontainer_click() throws Exception{
return "";
}
/**
 * Lays out the rows, fills the spinners and loads the stored row for the current ids. Each row is
 * 50dip high: the label spans the full width and the input starts at width/3 + 50dip with width
 * 2·width/3 − 50dip. For example, with a width of 900 px and 50dip = 50 px, the input sits at x =
 * 350 with w = 550, so it ends exactly at 900.
 */
public String  _refresh() throws Exception{
int _margine = 0;
int _height = 0;
int _y = 0;
int _altcolor = 0;
int _bkgcolor = 0;
int _i = 0;
long _repartoidselezionato = 0L;
int _argbcolore = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cs = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _d = null;
_margine = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_height = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25));
// One row per setting: label across the full width, input in the right two thirds
_lbl_repartoreg.SetLayout((int) (0),(int) (0),_panelcontainer.getWidth(),_height);
// The department spinner takes its x from the label's width rather than the container's. The label
// was set to the container width on the line above.
_txt_repartoreg._getview().SetLayout((int) (_lbl_repartoreg.getWidth()/(double)3+_margine),(int) (0),(int) (((double)_panelcontainer.getWidth()/(double)3*2)-_margine),_height);
_lbl_ordinevisualizzazione.SetLayout((int) (0),(int) (_height),_panelcontainer.getWidth(),_height);
_txt_ordinevisualizzazione.SetLayout((int) (_panelcontainer.getWidth()/(double)3+_margine),(int) (_height),(int) (((double)_panelcontainer.getWidth()/(double)3*2)-_margine),_height);
_lbl_allucanit.SetLayout((int) (0),(int) (_height*2),_panelcontainer.getWidth(),_height);
_txt_allucanit.SetLayout((int) (_panelcontainer.getWidth()/(double)3+_margine),(int) (_height*2),(int) (((double)_panelcontainer.getWidth()/(double)3*2)-_margine),_height);
_lbl_coloresfondo.SetLayout((int) (0),(int) (_height*3),_panelcontainer.getWidth(),_height);
// Swatch sits in row 3, two row-heights wide and 6dip shorter than the row, moved down 3dip so it
// sits centred in the row.
_txt_coloresfondo.SetLayout((int) (_panelcontainer.getWidth()/(double)3+_margine),(int) (_height*3+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),(int) (_height*2),(int) (_height-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))));
// The remove button is a square the swatch's height, placed 10dip to the right of the swatch's
// right edge.
_rem_colore.SetLayout((int) (_panelcontainer.getWidth()/(double)3+_margine+_height*2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_height*3+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),(int) (_height-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))),(int) (_height-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))));
// Reads the swatch's size just set above, so the inner label covers the whole swatch.
_nac_colore.SetLayout((int) (0),(int) (0),_txt_coloresfondo.getWidth(),_txt_coloresfondo.getHeight());
_lbl_ordinediconsegna.SetLayout((int) (0),(int) (_height*4),_panelcontainer.getWidth(),_height);
_txt_ordinediconsegna.SetLayout((int) (_panelcontainer.getWidth()/(double)3+_margine),(int) (_height*4),(int) (((double)_panelcontainer.getWidth()/(double)3*2)-_margine),_height);
_lbl_tipo.SetLayout((int) (0),(int) (_height*5),_panelcontainer.getWidth(),_height);
_txt_tipo.SetLayout((int) (_panelcontainer.getWidth()/(double)3+_margine),(int) (_height*5),(int) (((double)_panelcontainer.getWidth()/(double)3*2)-_margine),_height);
_lbl_evadipag.SetLayout((int) (0),(int) (_height*6),_panelcontainer.getWidth(),_height);
// The checkbox is a square 10dip smaller than the row, inset 5dip left and down.
_txt_evadipag.SetLayout((int) (_panelcontainer.getWidth()/(double)3+_margine+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (_height*6+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (_height-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_height-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
// _y counts rows used so far. With _main._modbilance the counter number takes row 7 and the
// printer row lands at row 9; without it the printer row lands at row 8. VAT and fiscal holder
// follow on the next two rows.
_y = (int) (6);
if (_main._modbilance==anywheresoftware.b4a.keywords.Common.True) { 
_lbl_nrbanco.SetLayout((int) (0),(int) (_height*(_y+1)),_panelcontainer.getWidth(),_height);
_txt_nrbanco.SetLayout((int) (_panelcontainer.getWidth()/(double)3+_margine),(int) (_height*(_y+1)),(int) (((double)_panelcontainer.getWidth()/(double)3*2)-_margine),_height);
_y = (int) (_y+1);
 };
_y = (int) (_y+1);
_lbl_stpprod.SetLayout((int) (0),(int) (_height*(_y+1)),_panelcontainer.getWidth(),_height);
_txt_stpprod.SetLayout((int) (_panelcontainer.getWidth()/(double)3+_margine),(int) (_height*(_y+1)),(int) (((double)_panelcontainer.getWidth()/(double)3*2)-_margine),_height);
_y = (int) (_y+1);
_lbl_ivaprod.SetLayout((int) (0),(int) (_height*(_y+1)),_panelcontainer.getWidth(),_height);
_txt_ivaprod.SetLayout((int) (_panelcontainer.getWidth()/(double)3+_margine),(int) (_height*(_y+1)),(int) (((double)_panelcontainer.getWidth()/(double)3*2)-_margine),_height);
_y = (int) (_y+1);
_lbl_intfisc.SetLayout((int) (0),(int) (_height*(_y+1)),_panelcontainer.getWidth(),_height);
_txt_intfisc.SetLayout((int) (_panelcontainer.getWidth()/(double)3+_margine),(int) (_height*(_y+1)),(int) (((double)_panelcontainer.getWidth()/(double)3*2)-_margine),_height);
// The right padding of two thirds of the width keeps each caption in the left third, clear of the
// input drawn over the same row. The left padding is 10 raw pixels, not dip.
_lbl_repartoreg.setPadding(new int[]{(int) (10),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (_panelcontainer.getWidth()/(double)3*2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_lbl_ordinevisualizzazione.setPadding(new int[]{(int) (10),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (_panelcontainer.getWidth()/(double)3*2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_lbl_coloresfondo.setPadding(new int[]{(int) (10),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (_panelcontainer.getWidth()/(double)3*2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_lbl_ordinediconsegna.setPadding(new int[]{(int) (10),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (_panelcontainer.getWidth()/(double)3*2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_lbl_allucanit.setPadding(new int[]{(int) (10),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (_panelcontainer.getWidth()/(double)3*2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_lbl_tipo.setPadding(new int[]{(int) (10),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (_panelcontainer.getWidth()/(double)3*2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_lbl_nrbanco.setPadding(new int[]{(int) (10),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (_panelcontainer.getWidth()/(double)3*2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_lbl_evadipag.setPadding(new int[]{(int) (10),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (_panelcontainer.getWidth()/(double)3*2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_lbl_stpprod.setPadding(new int[]{(int) (10),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (_panelcontainer.getWidth()/(double)3*2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_lbl_ivaprod.setPadding(new int[]{(int) (10),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (_panelcontainer.getWidth()/(double)3*2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_lbl_intfisc.setPadding(new int[]{(int) (10),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (_panelcontainer.getWidth()/(double)3*2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
// Alternate row colours
_altcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (240),(int) (235));
_bkgcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
_lbl_repartoreg.setColor(_bkgcolor);
_lbl_ordinevisualizzazione.setColor(_altcolor);
_lbl_allucanit.setColor(_bkgcolor);
_lbl_coloresfondo.setColor(_altcolor);
_lbl_ordinediconsegna.setColor(_bkgcolor);
_lbl_tipo.setColor(_altcolor);
_lbl_evadipag.setColor(_bkgcolor);
_lbl_nrbanco.setColor(_altcolor);
_lbl_stpprod.setColor(_bkgcolor);
_lbl_ivaprod.setColor(_altcolor);
_lbl_intfisc.setColor(_bkgcolor);
_lbl_repartoreg.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_ordinevisualizzazione.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_coloresfondo.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_ordinediconsegna.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_allucanit.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_tipo.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_nrbanco.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_stpprod.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_ivaprod.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_intfisc.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_evadipag.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// Entries are text, so _refresh finds the stored OrdineConsegna with IndexOf on its string form,
// and _salva stores the selected text.
_txt_ordinediconsegna.Add("0");
_txt_ordinediconsegna.Add("1");
_txt_ordinediconsegna.Add("2");
_txt_ordinediconsegna.Add("3");
_txt_ordinediconsegna.Add("4");
_txt_ordinediconsegna.Add("5");
_txt_ordinediconsegna.Add("6");
_txt_ordinediconsegna.Add("7");
_txt_ordinediconsegna.Add("8");
_txt_ordinediconsegna.Add("9");
// The item order is the mapping for the Tipo column: index 1..5 are the codes E, T, G, C, V.
// _salva writes "S" for index 0. On load any other code, including "S" or null, selects index 0.
_txt_tipo.Clear();
_txt_tipo.Add("NORMALE");
_txt_tipo.Add("EDICOLA");
_txt_tipo.Add("TABACCHI");
_txt_tipo.Add("GRATTA E VINCI");
_txt_tipo.Add("CARBURANTI");
_txt_tipo.Add("VLT");
_txt_nrbanco.Clear();
// Index 0 is "1" and "0" comes last, so the fallbacks that select index 0 show "1", not "0".
_txt_nrbanco.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"1","2","3","4","5","6","7","8","9","0"}));
_txt_repartoreg._refresh(0L);
// Re-created on every refresh. It starts with two 0 ids matching the two fixed spinner entries
// added next.
_lst_stpprod.Initialize();
_lst_stpprod.Add((Object)(0));
_lst_stpprod.Add((Object)(0));
_txt_stpprod.Add("*PREDEFINITA DEGLI ARTICOLI*");
_txt_stpprod.Add("*NESSUNA*");
_cs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Printers that are not obsolete and belong to _main._company_id, with their IDLingua 0
// description, in ID order. Each row appends an id and an "Alias Descrizione" caption together, so
// spinner index 2 maps to the first printer row.
_cs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._ssql.ExecQuery("SELECT Tab_Stampanti_Descrizioni.Descrizione AS Descrizione, Tab_Stampanti.ID AS ID, Tab_Stampanti.Alias AS Alias FROM Tab_Stampanti INNER JOIN Tab_Stampanti_Descrizioni ON Tab_Stampanti.ID = Tab_Stampanti_Descrizioni.IDTab AND Tab_Stampanti_Descrizioni.IDLingua = 0 WHERE Tab_Stampanti.Obsoleto = '0' "+"AND Tab_Stampanti.IDAzienda = "+_main._company_id+" ORDER BY ID "));
{
final int step36 = 1;
final int limit36 = (int) (_cs.getRowCount()-1);
for (_i = (int) (0) ; (step36 > 0 && _i <= limit36) || (step36 < 0 && _i >= limit36); _i = ((int)(0 + _i + step36)) ) {
_cs.setPosition(_i);
_lst_stpprod.Add((Object)(_cs.GetLong("ID")));
_txt_stpprod.Add(_cs.GetString("Alias")+" "+_cs.GetString("Descrizione"));
 }
};
_cs.Close();
// Index 0 means "leave products unchanged", so a save touches no product printers unless the user
// picks something else.
_txt_stpprod.setSelectedIndex((int) (0));
_d = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// White fill with a 100dip corner radius and a 1dip dark-gray border, making the swatch look
// rounded whatever colour setColor puts on it later.
_d.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_txt_coloresfondo.setBackground(_d.getObject());
_txt_coloresfondo.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))));
// Starts as "no colour". This stays if no stored row exists or its colour column is empty.
_txt_coloresfondo.setTag((Object)(""));
// The container ends at the bottom of the fiscal-holder row, the last one laid out.
_panelcontainer.setHeight(_lbl_intfisc.getTop()+_lbl_intfisc.getHeight());
_cs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The row for the current (IDTab, IDSottoCat) pair. At most its first row is read.
_cs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._ssql.ExecQuery("SELECT * FROM Tab_Categorie_Gestione WHERE IDTab = "+BA.NumberToString(_idcategoria)+" AND IDSottoCat = "+BA.NumberToString(_idsottocategoria)));
if (_cs.getRowCount()!=0) { 
_cs.setPosition((int) (0));
// A null Tipo and any unknown code both select NORMALE (index 0).
if (_cs.GetString("Tipo")!= null) { 
if (_cs.GetString("Tipo").equals("E")) { 
_txt_tipo.setSelectedIndex((int) (1));
 }else if(_cs.GetString("Tipo").equals("T")) { 
_txt_tipo.setSelectedIndex((int) (2));
 }else if(_cs.GetString("Tipo").equals("G")) { 
_txt_tipo.setSelectedIndex((int) (3));
 }else if(_cs.GetString("Tipo").equals("C")) { 
_txt_tipo.setSelectedIndex((int) (4));
 }else if(_cs.GetString("Tipo").equals("V")) { 
_txt_tipo.setSelectedIndex((int) (5));
 }else {
_txt_tipo.setSelectedIndex((int) (0));
 };
 }else {
_txt_tipo.setSelectedIndex((int) (0));
 };
// Kept so that the VAT list below offers only the rates linked to this department. It stays 0 when
// there is no stored row.
_repartoidselezionato = _cs.GetLong("CodRepartoReg");
_txt_repartoreg._setid(_cs.GetLong("CodRepartoReg"),(long) (0));
if (_cs.GetInt("Menu_AYCE")==1) { 
_txt_allucanit.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
_txt_allucanit.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
// NrBanco is matched through its string form, for example 3 → "3" → index 2. Values not in the
// list select index 0 ("1").
if (_txt_nrbanco.IndexOf(BA.NumberToString(_cs.GetInt("NrBanco")))!=-1) { 
_txt_nrbanco.setSelectedIndex(_txt_nrbanco.IndexOf(BA.NumberToString(_cs.GetInt("NrBanco"))));
 }else {
_txt_nrbanco.setSelectedIndex((int) (0));
 };
if (_cs.GetInt("EvadiAlPagamento")==1) { 
_txt_evadipag.setChecked(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
 }else {
_txt_evadipag.setChecked(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 };
_txt_ordinevisualizzazione.setText(BA.ObjectToCharSequence(_cs.GetInt("Ordinamento")));
// A stored order outside 0..9 gives IndexOf −1. The check below then falls back to index 0.
_txt_ordinediconsegna.setSelectedIndex(_txt_ordinediconsegna.IndexOf(BA.NumberToString(_cs.GetInt("OrdineConsegna"))));
if (_txt_ordinediconsegna.getSelectedIndex()==-1) { 
_txt_ordinediconsegna.setSelectedIndex((int) (0));
 };
// Colore_Sfondo is converted by _utils._convertiargb_colore when _utils._verificaseargb accepts
// it, and by _utils._convertistringaacolore otherwise. The int result goes into the tag. An empty
// column keeps the tag "" and paints the swatch white.
_argbcolore = anywheresoftware.b4a.keywords.Common.Colors.White;
if ((_cs.GetString("Colore_Sfondo")).equals("") == false) { 
if (_utils._verificaseargb(ba,_cs.GetString("Colore_Sfondo"))) { 
_argbcolore = _utils._convertiargb_colore(ba,_cs.GetString("Colore_Sfondo"));
 }else {
_argbcolore = _utils._convertistringaacolore(ba,_cs.GetString("Colore_Sfondo"));
 };
_txt_coloresfondo.setTag((Object)(_argbcolore));
 }else {
_txt_coloresfondo.setTag((Object)(""));
 };
_txt_coloresfondo.setColor(_argbcolore);
 }else {
// With no stored row, only the counter number is set. The other inputs keep the defaults they got
// above.
_txt_nrbanco.setSelectedIndex((int) (0));
 };
_cs.Close();
// Runs after the stored colour, if any, is in the tag, so the swatch text reflects the loaded
// value.
_applicalabelcolore();
_lst_ivaprod.Initialize();
_lst_ivaprod.Add((Object)(0));
_txt_ivaprod.Add("*PREDEFINITA DEGLI ARTICOLI*");
// VAT rates are limited to those that Tab_RepartiReg_Gestione links to the stored department
// through IDIvaAssociata, for the same company and IDLingua 0.
_cs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._ssql.ExecQuery("SELECT Tab_IVA_Descrizioni.Descrizione AS Descrizione, Tab_IVA.ID AS ID FROM Tab_IVA INNER JOIN Tab_IVA_Descrizioni ON Tab_IVA.ID = Tab_IVA_Descrizioni.IDTab AND Tab_IVA_Descrizioni.IDLingua = 0 INNER JOIN Tab_RepartiReg_Gestione ON Tab_IVA.ID = Tab_RepartiReg_Gestione.IDIvaAssociata WHERE Tab_IVA.Obsoleto = '0' AND Tab_IVA.IDAzienda = "+_main._company_id+" AND Tab_RepartiReg_Gestione.IDTab = "+BA.NumberToString(_repartoidselezionato)+" ORDER BY ID "));
{
final int step108 = 1;
final int limit108 = (int) (_cs.getRowCount()-1);
for (_i = (int) (0) ; (step108 > 0 && _i <= limit108) || (step108 < 0 && _i >= limit108); _i = ((int)(0 + _i + step108)) ) {
_cs.setPosition(_i);
_lst_ivaprod.Add((Object)(_cs.GetLong("ID")));
_txt_ivaprod.Add(_cs.GetString("Descrizione"));
 }
};
_cs.Close();
_txt_ivaprod.setSelectedIndex((int) (0));
_lst_intfisc.Initialize();
_lst_intfisc.Add((Object)(0));
_txt_intfisc.Add("*PREDEFINITO DEGLI ARTICOLI*");
// Fiscal holders of the company flagged IntestatarioFiscale = 1, with rows where IntFiscDefault is
// larger listed first. The caption is "RagioneSociale (PartitaIva)" and its id is appended at the
// same index.
_cs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._ssql.ExecQuery("SELECT * FROM Anagrafica_EntitaContabili WHERE IDAzienda = "+_main._company_id+" AND (IntestatarioFiscale = 1) ORDER BY IntFiscDefault DESC "));
if (_cs.getRowCount()!=0) { 
{
final int step124 = 1;
final int limit124 = (int) (_cs.getRowCount()-1);
for (_i = (int) (0) ; (step124 > 0 && _i <= limit124) || (step124 < 0 && _i >= limit124); _i = ((int)(0 + _i + step124)) ) {
_cs.setPosition(_i);
_txt_intfisc.Add(_cs.GetString("RagioneSociale")+" ("+_cs.GetString("PartitaIva")+")");
_lst_intfisc.Add((Object)(_cs.GetLong("ID")));
 }
};
_txt_intfisc.setSelectedIndex((int) (0));
 };
_cs.Close();
return "";
}
/**
 * Clears the colour. The empty tag makes _salva store an empty Colore_Sfondo, and
 * _applicalabelcolore shows the "no colour" text again.
 */
public String  _rem_colore_click() throws Exception{
_txt_coloresfondo.setTag((Object)(""));
_txt_coloresfondo.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_applicalabelcolore();
return "";
}
/**
 * _id is the sub-category id in sub-category mode and the category id otherwise. It returns false
 * only when no department is chosen, before anything is written. Otherwise it upserts the settings
 * row and then, for each of printer, VAT and fiscal holder whose spinner index is above 0,
 * rewrites the matching Listino products.
 */
public boolean  _salva(long _id) throws Exception{
String _allucanit = "";
String _tipo = "";
int _evadiallapagamento = 0;
long _repartoregid = 0L;
String _colorestringa = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cs = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cm = null;
long _id2 = 0L;
long _stpprodid = 0L;
boolean _esclude = false;
String _t = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cp = null;
long _idiv = 0L;
long _idiva = 0L;
String _ts = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cn = null;
long _idintfisc = 0L;
String _ti = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cy = null;
int _i = 0;
if (_issottocategoria==anywheresoftware.b4a.keywords.Common.True) { 
_idsottocategoria = _id;
// The parent category is read from the sub-category record
_cs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// If Tab_SottoCategorie has no such ID, _idcategoria keeps whatever value it had before.
_cs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._ssql.ExecQuery("SELECT FK FROM Tab_SottoCategorie WHERE ID = "+BA.NumberToString(_idsottocategoria)));
if (_cs.getRowCount()!=0) { 
_cs.setPosition((int) (0));
_idcategoria = _cs.GetLong("FK");
 };
_cs.Close();
 }else {
_idcategoria = _id;
 };
// _getid()[0] equal to "0" means no department is selected. The toast is shown and the method
// returns false with no database change.
if (_txt_repartoreg._getid()[0].equals(BA.NumberToString(0))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_utils._traduciparole(ba,"Campo IVA obbligatorio",_backoffice._linguabackoffice)),anywheresoftware.b4a.keywords.Common.True);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 }else {
_allucanit = "0";
if (_txt_allucanit.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_allucanit = "1";
 };
// An empty display order is stored as "0". The field is also updated so the UI shows what gets
// saved.
if (_txt_ordinevisualizzazione.getText().trim().equals("")) { 
_txt_ordinevisualizzazione.setText(BA.ObjectToCharSequence("0"));
 };
if (_txt_ordinediconsegna.getSelectedIndex()==-1) { 
_txt_ordinediconsegna.setSelectedIndex((int) (0));
 };
if (_txt_tipo.getSelectedIndex()==-1) { 
_txt_tipo.setSelectedIndex((int) (0));
 };
// Index 0 (NORMALE) is saved as "S". Indices 1..5 give E, T, G, C, V, the same codes _refresh maps
// back.
_tipo = "S";
if (_txt_tipo.getSelectedIndex()!=0) { 
if (_txt_tipo.getSelectedIndex()==1) { 
_tipo = "E";
 }else if(_txt_tipo.getSelectedIndex()==2) { 
_tipo = "T";
 }else if(_txt_tipo.getSelectedIndex()==3) { 
_tipo = "G";
 }else if(_txt_tipo.getSelectedIndex()==4) { 
_tipo = "C";
 }else if(_txt_tipo.getSelectedIndex()==5) { 
_tipo = "V";
 };
 };
_evadiallapagamento = (int) (0);
if (_txt_evadipag.isCheckBoxChecked()) { 
_evadiallapagamento = (int) (1);
 };
// The id comes back as a string and goes through double before long, so a value such as "12.0"
// also parses to 12.
_repartoregid = (long) (Double.parseDouble(_txt_repartoreg._getid()[0]));
if (_issottocategoria==anywheresoftware.b4a.keywords.Common.True) { 
// Removes every row for this sub-category, whatever its IDTab. As a result the SELECT below finds
// nothing in sub-category mode, and an INSERT with a new ID always follows.
_main._ssql.ExecNonQuery(("DELETE FROM Tab_Categorie_Gestione WHERE IDSottoCat = "+BA.NumberToString(_idsottocategoria)));
 };
_colorestringa = "";
// A numeric tag is turned into text by _utils._converticolore_argb. The "" tag saves an empty
// string, which _refresh reads back as "no colour".
if ((_txt_coloresfondo.getTag()).equals("") == false) { 
_colorestringa = _utils._converticolore_argb(ba,(int)(BA.ObjectToNumber(_txt_coloresfondo.getTag())));
 };
_cs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._ssql.ExecQuery("SELECT * FROM Tab_Categorie_Gestione WHERE IDTab = "+BA.NumberToString(_idcategoria)+" AND IDSottoCat = "+BA.NumberToString(_idsottocategoria)));
if (_cs.getRowCount()==0) { 
_cm = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cm = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._ssql.ExecQuery("SELECT MAX(ID) AS MaxID FROM Tab_Categorie_Gestione "));
_cm.setPosition((int) (0));
// The new ID is one above the largest in the table, for example MaxID 41 gives 42.
_id2 = (long) (_cm.GetLong("MaxID")+1);
_cm.Close();
// The six ? values bind in order: colour, delivery-order text, display-order text, AYCE flag, type
// code, counter number. Costo_Coperto and IDCentroDiCosto are written as 0 and Evasione as ''.
_main._ssql.ExecNonQuery2("INSERT INTO Tab_Categorie_Gestione (ID,IDTab,IDSottoCat,Costo_Coperto,Colore_Sfondo,CodRepartoReg,OrdineConsegna,Ordinamento,Menu_AYCE,Tipo,IDCentroDiCosto,Evasione,NrBanco,EvadiAlPagamento) VALUES (\t"+BA.NumberToString(_id2)+", "+BA.NumberToString(_idcategoria)+", "+BA.NumberToString(_idsottocategoria)+", 0, ?, "+BA.NumberToString(_repartoregid)+", ?, ?, ?, ?,0,'',?,'"+BA.NumberToString(_evadiallapagamento)+"') ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_colorestringa),(Object)(_txt_ordinediconsegna.getSelectedItem()),(Object)(_txt_ordinevisualizzazione.getText()),(Object)(_allucanit),(Object)(_tipo),(Object)(_txt_nrbanco.getSelectedItem())}));
 }else {
// Same bound values and order as the INSERT, for the existing (IDTab, IDSottoCat) row.
_main._ssql.ExecNonQuery2("UPDATE Tab_Categorie_Gestione SET Colore_Sfondo = ?, OrdineConsegna = ?, CodRepartoReg = "+BA.NumberToString(_repartoregid)+", Ordinamento = ?, Menu_AYCE = ?,"+"  Tipo = ?, NrBanco = ?, EvadiAlPagamento = '"+BA.NumberToString(_evadiallapagamento)+"' WHERE IDTab = "+BA.NumberToString(_idcategoria)+" And IDSottoCat = "+BA.NumberToString(_idsottocategoria),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_colorestringa),(Object)(_txt_ordinediconsegna.getSelectedItem()),(Object)(_txt_ordinevisualizzazione.getText()),(Object)(_allucanit),(Object)(_tipo),(Object)(_txt_nrbanco.getSelectedItem())}));
 };
_cs.Close();
// Apply the chosen printer to every product of the category that uses a different one
if (_txt_stpprod.getSelectedIndex()>0) { 
// The id comes from the parallel list at the same index. For example, index 1 ("none") gives 0,
// and index 3 gives the second printer row's ID.
_stpprodid = BA.ObjectToLongNumber(_lst_stpprod.Get(_txt_stpprod.getSelectedIndex()));
_esclude = false;
// Choosing "none" (id 0) also sets EscludiDaStampe to '1' on each updated product. Any real
// printer writes '0'.
if (_stpprodid==0) { 
_esclude = anywheresoftware.b4a.keywords.Common.True;};
_t = "";
// At category level every product of the category is considered. A sub-category adds its
// IDSottoCategoria. Only products whose printer differs are selected, so products that already
// match are left as they are.
if (_idsottocategoria==0) { 
_t = "SELECT ID_Prodotto FROM Listino WHERE ID_Categoria = "+BA.NumberToString(_idcategoria)+" AND ID_Stampante <> "+BA.NumberToString(_stpprodid)+" ";}
else {
_t = "SELECT ID_Prodotto FROM Listino WHERE ID_Categoria = "+BA.NumberToString(_idcategoria)+" AND IDSottoCategoria = "+BA.NumberToString(_idsottocategoria)+" AND ID_Stampante <> "+BA.NumberToString(_stpprodid)+" ";};
_cp = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cp = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._ssql.ExecQuery(_t));
{
final int step244 = 1;
final int limit244 = (int) (_cp.getRowCount()-1);
for (_i = (int) (0) ; (step244 > 0 && _i <= limit244) || (step244 < 0 && _i >= limit244); _i = ((int)(0 + _i + step244)) ) {
_cp.setPosition(_i);
_idiv = _cp.GetLong("ID_Prodotto");
// Called for each product before its Listino row changes, with "M" and the device id from
// _main._disp_seriale_id.
_apiutils._prepataagg_articolo(ba,_idiv,"M",_main._disp_seriale_id);
_main._ssql.ExecNonQuery("UPDATE Listino SET ID_Stampante = "+BA.NumberToString(_stpprodid)+", EscludiDaStampe = '"+BA.NumberToString((_esclude?1:0))+"' WHERE ID_Prodotto = "+BA.NumberToString(_idiv)+" ");
 }
};
_cp.Close();
 };
anywheresoftware.b4a.keywords.Common.LogImpl("499877081","",0);
// Apply the chosen VAT rate to the category's products
if (_txt_ivaprod.getSelectedIndex()>0) { 
_idiva = BA.ObjectToLongNumber(_lst_ivaprod.Get(_txt_ivaprod.getSelectedIndex()));
_ts = "";
if (_idsottocategoria==0) { 
_ts = "SELECT ID_Prodotto FROM Listino WHERE ID_Categoria = "+BA.NumberToString(_idcategoria)+" AND IDIva <> "+BA.NumberToString(_idiva)+" ";}
else {
_ts = "SELECT ID_Prodotto FROM Listino WHERE ID_Categoria = "+BA.NumberToString(_idcategoria)+" AND IDSottoCategoria = "+BA.NumberToString(_idsottocategoria)+" AND IDIva <> "+BA.NumberToString(_idiva)+" ";};
_cn = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cn = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._ssql.ExecQuery(_ts));
{
final int step257 = 1;
final int limit257 = (int) (_cn.getRowCount()-1);
for (_i = (int) (0) ; (step257 > 0 && _i <= limit257) || (step257 < 0 && _i >= limit257); _i = ((int)(0 + _i + step257)) ) {
_cn.setPosition(_i);
_idiv = _cn.GetLong("ID_Prodotto");
_apiutils._prepataagg_articolo(ba,_idiv,"M",_main._disp_seriale_id);
_main._ssql.ExecNonQuery("UPDATE Listino SET IDIva = "+BA.NumberToString(_idiva)+" WHERE ID_Prodotto = "+BA.NumberToString(_idiv)+" ");
 }
};
_cn.Close();
 };
// Apply the chosen fiscal holder to the category's products
if (_txt_intfisc.getSelectedIndex()>0) { 
_idintfisc = BA.ObjectToLongNumber(_lst_intfisc.Get(_txt_intfisc.getSelectedIndex()));
_ti = "";
if (_idsottocategoria==0) { 
_ti = "SELECT ID_Prodotto FROM Listino WHERE ID_Categoria = "+BA.NumberToString(_idcategoria)+" AND IDIntFiscale <> "+BA.NumberToString(_idintfisc)+" ";}
else {
_ti = "SELECT ID_Prodotto FROM Listino WHERE ID_Categoria = "+BA.NumberToString(_idcategoria)+" AND IDSottoCategoria = "+BA.NumberToString(_idsottocategoria)+" AND IDIntFiscale <> "+BA.NumberToString(_idintfisc)+" ";};
_cy = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cy = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._ssql.ExecQuery(_ti));
{
final int step270 = 1;
final int limit270 = (int) (_cy.getRowCount()-1);
for (_i = (int) (0) ; (step270 > 0 && _i <= limit270) || (step270 < 0 && _i >= limit270); _i = ((int)(0 + _i + step270)) ) {
_cy.setPosition(_i);
_idiv = _cy.GetLong("ID_Prodotto");
_apiutils._prepataagg_articolo(ba,_idiv,"M",_main._disp_seriale_id);
_main._ssql.ExecNonQuery("UPDATE Listino SET IDIntFiscale = "+BA.NumberToString(_idintfisc)+" WHERE ID_Prodotto = "+BA.NumberToString(_idiv)+" ");
 }
};
_cy.Close();
 };
 };
return true;
}
/**
 * Switches the instance to sub-category mode for the given id. Call it before _refresh so the
 * sub-category row is loaded instead of the category row.
 */
public String  _setsottocategoria(long _id) throws Exception{
_idsottocategoria = _id;
_issottocategoria = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Reacts only to the department table. It rebuilds the VAT spinner and its parallel list with the
 * rates linked to the newly picked department, then selects the placeholder. Unlike _refresh it
 * clears the spinner first, so the entries are not appended twice.
 */
public String  _spinnerclick(long _idtab,String _tab) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cs = null;
int _i = 0;
// A new department restricts the VAT rates that can be chosen
if (_tab.toLowerCase().equals("tab_repartireg")) { 
_lst_ivaprod.Initialize();
_lst_ivaprod.Add((Object)(0));
_txt_ivaprod.Clear();
_txt_ivaprod.Add("*PREDEFINITA DEGLI ARTICOLI*");
_cs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._ssql.ExecQuery("SELECT Tab_IVA_Descrizioni.Descrizione AS Descrizione, Tab_IVA.ID AS ID FROM Tab_IVA INNER JOIN Tab_IVA_Descrizioni ON Tab_IVA.ID = Tab_IVA_Descrizioni.IDTab AND Tab_IVA_Descrizioni.IDLingua = 0 INNER JOIN Tab_RepartiReg_Gestione ON Tab_IVA.ID = Tab_RepartiReg_Gestione.IDIvaAssociata WHERE Tab_IVA.Obsoleto = '0' AND Tab_IVA.IDAzienda = "+_main._company_id+" AND Tab_RepartiReg_Gestione.IDTab = "+BA.NumberToString(_idtab)+" ORDER BY ID "));
{
final int step10 = 1;
final int limit10 = (int) (_cs.getRowCount()-1);
for (_i = (int) (0) ; (step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10); _i = ((int)(0 + _i + step10)) ) {
_cs.setPosition(_i);
_lst_ivaprod.Add((Object)(_cs.GetLong("ID")));
_txt_ivaprod.Add(_cs.GetString("Descrizione"));
 }
};
_cs.Close();
_txt_ivaprod.setSelectedIndex((int) (0));
 };
return "";
}
/**
 * Only the category id is reset. _idsottocategoria and the sub-category flag keep their values.
 */
public String  _svuotaid() throws Exception{
_idcategoria = (long) (0);
return "";
}
/**
 * Its name matches the event the colour-picker flow waits for. The picker's result reaches the
 * waiting code as the result array passed to resume, not through this body.
 */
public void  _color_result(boolean _success) throws Exception{
}
/**
 * A tap on the swatch starts the resumable flow below. The method itself returns at once, while
 * the flow continues when the picker answers.
 */
public void  _txt_coloresfondo_click() throws Exception{
ResumableSub_Txt_ColoreSfondo_Click rsub = new ResumableSub_Txt_ColoreSfondo_Click(this);
rsub.resume(ba, null);
}
// Opens the colour picker and waits for its result before applying the colour
public static class ResumableSub_Txt_ColoreSfondo_Click extends BA.ResumableSub {
/**
 * Stores the owning panel so the flow can update its swatch and label after the wait.
 */
public ResumableSub_Txt_ColoreSfondo_Click(backoffice_tab_categorie_gestioneo parent) {
this.parent = parent;
}
backoffice_tab_categorie_gestioneo parent;
/**
 * Kept as a field because the flow returns from resume while waiting, and state 3 needs the same
 * dialog to read the chosen colour.
 */
colorwheeldialog _cw = null;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

// State 0 creates and shows the dialog, registers the wait on "color_result" and returns. The next
// resume call starts in state 5.
case 0:
this.state = 1;
_cw = new colorwheeldialog();
_cw._initialize(ba,false,true,true,true,"C");
_cw._showasync(parent,"Seleziona colore");
parent.__c.WaitFor("color_result", ba, this, _cw);
this.state = 5;
return;
// State 5 reads the success flag from the first element of the event result, then moves to state
// 1.
case 5:
this.state = 1;
_success = (Boolean) result[0];
;
if (true) break;

// State 1 goes to state 3 only on success. A cancelled or failed picker goes straight to state 4,
// leaving the tag and swatch unchanged.
case 1:
this.state = 4;
if (_success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The tag and the swatch colour get the same picked int, which keeps what _salva stores in line
// with what is shown.
parent._txt_coloresfondo.setTag((Object)(_cw._getcolore()));
parent._txt_coloresfondo.setColor(_cw._getcolore());
parent._applicalabelcolore();
 if (true) break;

// State 4 sets −1, so the next loop pass returns and ends the flow.
case 4:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
@Override
public Object callSub(String _sub,Object _sender,Object[] _args) throws Exception{
BA.senderHolder.set(_sender);
if (BA.fastSubCompare(_sub, "ATTIVAMODIFICA")) {
return _attivamodifica((Boolean) _args[0]);
}
if (BA.fastSubCompare(_sub, "ELIMINA")) {
return _elimina(((Number) _args[0]).longValue());
}
if (BA.fastSubCompare(_sub, "GETVIEW")) {
return _getview();
}
if (BA.fastSubCompare(_sub, "REFRESH")) {
return _refresh();
}
if (BA.fastSubCompare(_sub, "SALVA")) {
return _salva(((Number) _args[0]).longValue());
}
if (BA.fastSubCompare(_sub, "SPINNERCLICK")) {
return _spinnerclick(((Number) _args[0]).longValue(), (String) _args[1]);
}
return BA.SubDelegator.SubNotFound;
}
}
