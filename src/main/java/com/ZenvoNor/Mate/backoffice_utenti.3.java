/*
 * Declares and styles the views of a back-office form that works on one record at a time. The form
 * has a searchable list, add, edit, delete, confirm and cancel buttons, text fields, spinners,
 * password and PIN buttons, an image slot and a long run of permission check boxes. _class_globals
 * must run first: it puts a fresh wrapper into every field, and the styling helpers then read
 * those fields. Each _disegnaview_* helper applies one look to the view passed in: text color,
 * text size, dip padding and left/center-vertical gravity. Every helper returns an empty string.
 */
package com.ZenvoNor.Mate;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4j.object.JavaObject;

/**
 * Implements SubDelegator, and every view is a public field, so the fields stay null until
 * _class_globals replaces them with new, uninitialized wrappers.
 */
public class backoffice_utenti extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public PanelWrapper _panelmain = null;
    public ScrollViewWrapper _scrolllista = null;
    public ScrollViewWrapper _scrollelemento = null;
    /**
     * Starts at 0L and goes back to 0L whenever _class_globals runs; no method shown here assigns
     * it any other value.
     */
    public long _id_utenteselezionato = 0L;
    public ImageViewWrapper _img_ricerca = null;
    public EditTextWrapper _txt_ricerca = null;
    public ButtonWrapper _btn_aggiungi = null;
    public ButtonWrapper _btn_modifica = null;
    public ButtonWrapper _btn_elimina = null;
    public ButtonWrapper _btn_conferma = null;
    public ButtonWrapper _btn_annulla = null;
    public LabelWrapper _lbl_id = null;
    /**
     * Unlike the other _txt_ fields, this one is a LabelWrapper, so the user cannot edit the
     * value; _disegnaview_edittext_id gives it the look of the edit texts.
     */
    public LabelWrapper _txt_id = null;
    public LabelWrapper _lbl_alias = null;
    public EditTextWrapper _txt_alias = null;
    public LabelWrapper _lbl_codice = null;
    public EditTextWrapper _txt_codice = null;
    public LabelWrapper _lbl_nome = null;
    public EditTextWrapper _txt_nome = null;
    public LabelWrapper _lbl_cognome = null;
    public EditTextWrapper _txt_cognome = null;
    public LabelWrapper _lbl_descrizione = null;
    public EditTextWrapper _txt_descrizione = null;
    public LabelWrapper _lbl_password = null;
    public EditTextWrapper _txt_password = null;
    public ButtonWrapper _btn_password = null;
    public LabelWrapper _lbl_pin = null;
    public EditTextWrapper _txt_pin = null;
    public ButtonWrapper _btn_pin = null;
    public LabelWrapper _lbl_lingua = null;
    /**
     * Several _txt_ fields are SpinnerWrapper instances rather than edit texts, so they are styled
     * with _disegnaview_spinner.
     */
    public SpinnerWrapper _txt_lingua = null;
    public LabelWrapper _lbl_tipoutente = null;
    public SpinnerWrapper _txt_tipoutente = null;
    /**
     * This is a data List, not a view; it sits beside _txt_tipoutente and is created empty in
     * _class_globals.
     */
    public List _lst_tipoutente = null;
    public LabelWrapper _lbl_pulsanti = null;
    public LabelWrapper _lbl_cassa = null;
    public SpinnerWrapper _txt_cassa = null;
    public LabelWrapper _lbl_nrighepul = null;
    public EditTextWrapper _txt_nrighepul = null;
    public LabelWrapper _lbl_dimpuls = null;
    public SpinnerWrapper _txt_dimpuls = null;
    public LabelWrapper _lbl_misfiscale = null;
    public LabelWrapper _lbl_cassapred = null;
    public SpinnerWrapper _txt_cassapred = null;
    public LabelWrapper _lbl_noperatore = null;
    public EditTextWrapper _txt_noperatore = null;
    public LabelWrapper _lbl_abilitazioni = null;
    /**
     * Despite the _lbl_ prefix, these are CheckBoxWrapper fields, one per permission flag.
     */
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_statistiche = null;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_chiusura_cassa = null;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_stp_mat = null;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_apri_cassa = null;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_operazioni_cassa = null;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_dati_azienda = null;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_stp_preconto = null;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_ord_asporto = null;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_vedi_lista_ordini = null;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_fatture = null;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_modi_listino = null;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_dupli_listino = null;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_elimina_vend = null;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_stp_scontrino = null;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_ricevute = null;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_add_camera = null;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_acc_utilita = null;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_modi_art_inviato = null;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_cambio_prz_art = null;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_ripr_tav_chiuso = null;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_archivi_tabelle = null;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_elimina_tab = null;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_elimina_prod = null;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_elimina_ordine = null;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_compatta_vend = null;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_mostra_mat = null;
    public LabelWrapper _lbl_pagamenti = null;
    public PanelWrapper _pnl_pagamenti = null;
    public LabelWrapper _lbl_pagamentodefault = null;
    public spinnermod _txt_pagamentodefault = null;
    public LabelWrapper _lbl_passwordall = null;
    public ButtonWrapper _txt_passwordall = null;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_elimina_art_inviato = null;
    public LabelWrapper _lbl_immagine = null;
    public String _txt_immagine = "";
    public String _txt_percorso = "";
    public ImageViewWrapper _img_immagine = null;
    public CanvasWrapper.BitmapWrapper _img_bitmap = null;
    public LabelWrapper _lbl_dallaskey = null;
    public EditTextWrapper _txt_dallaskey = null;
    public LabelWrapper _lbl_tmplimite = null;
    public SpinnerWrapper _txt_tmplimite = null;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_fattorino = null;
    public JavaObject _casiodeviceut = null;

/**
 * Assigns a new, uninitialized wrapper to every field and resets the plain values (id to 0L, image
 * strings to ""), which discards any views held before. Later calls depend on it:
 * _disegnaview_label2 reads _scrollelemento, so that field must already be non-null.
 */
public String _class_globals() throws Exception{
_panelmain = new PanelWrapper();
_scrolllista = new ScrollViewWrapper();
_scrollelemento = new ScrollViewWrapper();
_id_utenteselezionato = 0L;
_img_ricerca = new ImageViewWrapper();
_txt_ricerca = new EditTextWrapper();
_btn_aggiungi = new ButtonWrapper();
_btn_modifica = new ButtonWrapper();
_btn_elimina = new ButtonWrapper();
_btn_conferma = new ButtonWrapper();
_btn_annulla = new ButtonWrapper();
_lbl_id = new LabelWrapper();
_txt_id = new LabelWrapper();
_lbl_alias = new LabelWrapper();
_txt_alias = new EditTextWrapper();
_lbl_codice = new LabelWrapper();
_txt_codice = new EditTextWrapper();
_lbl_nome = new LabelWrapper();
_txt_nome = new EditTextWrapper();
_lbl_cognome = new LabelWrapper();
_txt_cognome = new EditTextWrapper();
_lbl_descrizione = new LabelWrapper();
_txt_descrizione = new EditTextWrapper();
_lbl_password = new LabelWrapper();
_txt_password = new EditTextWrapper();
_btn_password = new ButtonWrapper();
_lbl_pin = new LabelWrapper();
_txt_pin = new EditTextWrapper();
_btn_pin = new ButtonWrapper();
_lbl_lingua = new LabelWrapper();
_txt_lingua = new SpinnerWrapper();
_lbl_tipoutente = new LabelWrapper();
_txt_tipoutente = new SpinnerWrapper();
_lst_tipoutente = new List();
_lbl_pulsanti = new LabelWrapper();
_lbl_cassa = new LabelWrapper();
_txt_cassa = new SpinnerWrapper();
_lbl_nrighepul = new LabelWrapper();
_txt_nrighepul = new EditTextWrapper();
_lbl_dimpuls = new LabelWrapper();
_txt_dimpuls = new SpinnerWrapper();
_lbl_misfiscale = new LabelWrapper();
_lbl_cassapred = new LabelWrapper();
_txt_cassapred = new SpinnerWrapper();
_lbl_noperatore = new LabelWrapper();
_txt_noperatore = new EditTextWrapper();
_lbl_abilitazioni = new LabelWrapper();
_lbl_statistiche = new CompoundButtonWrapper.CheckBoxWrapper();
_lbl_chiusura_cassa = new CompoundButtonWrapper.CheckBoxWrapper();
_lbl_stp_mat = new CompoundButtonWrapper.CheckBoxWrapper();
_lbl_apri_cassa = new CompoundButtonWrapper.CheckBoxWrapper();
_lbl_operazioni_cassa = new CompoundButtonWrapper.CheckBoxWrapper();
_lbl_dati_azienda = new CompoundButtonWrapper.CheckBoxWrapper();
_lbl_stp_preconto = new CompoundButtonWrapper.CheckBoxWrapper();
_lbl_ord_asporto = new CompoundButtonWrapper.CheckBoxWrapper();
_lbl_vedi_lista_ordini = new CompoundButtonWrapper.CheckBoxWrapper();
_lbl_fatture = new CompoundButtonWrapper.CheckBoxWrapper();
_lbl_modi_listino = new CompoundButtonWrapper.CheckBoxWrapper();
_lbl_dupli_listino = new CompoundButtonWrapper.CheckBoxWrapper();
_lbl_elimina_vend = new CompoundButtonWrapper.CheckBoxWrapper();
_lbl_stp_scontrino = new CompoundButtonWrapper.CheckBoxWrapper();
_lbl_ricevute = new CompoundButtonWrapper.CheckBoxWrapper();
_lbl_add_camera = new CompoundButtonWrapper.CheckBoxWrapper();
_lbl_acc_utilita = new CompoundButtonWrapper.CheckBoxWrapper();
_lbl_modi_art_inviato = new CompoundButtonWrapper.CheckBoxWrapper();
_lbl_cambio_prz_art = new CompoundButtonWrapper.CheckBoxWrapper();
_lbl_ripr_tav_chiuso = new CompoundButtonWrapper.CheckBoxWrapper();
_lbl_archivi_tabelle = new CompoundButtonWrapper.CheckBoxWrapper();
_lbl_elimina_tab = new CompoundButtonWrapper.CheckBoxWrapper();
_lbl_elimina_prod = new CompoundButtonWrapper.CheckBoxWrapper();
_lbl_elimina_ordine = new CompoundButtonWrapper.CheckBoxWrapper();
_lbl_compatta_vend = new CompoundButtonWrapper.CheckBoxWrapper();
_lbl_mostra_mat = new CompoundButtonWrapper.CheckBoxWrapper();
_lbl_pagamenti = new LabelWrapper();
_pnl_pagamenti = new PanelWrapper();
_lbl_pagamentodefault = new LabelWrapper();
// This is a spinnermod instance, not the library SpinnerWrapper, so it does not match the
// _disegnaview_spinner signature.
_txt_pagamentodefault = new spinnermod();
_lbl_passwordall = new LabelWrapper();
_txt_passwordall = new ButtonWrapper();
_lbl_elimina_art_inviato = new CompoundButtonWrapper.CheckBoxWrapper();
_lbl_immagine = new LabelWrapper();
// Both image strings start empty, so code that builds a file path from them sees "" until they are
// set.
_txt_immagine = "";
_txt_percorso = "";
_img_immagine = new ImageViewWrapper();
_img_bitmap = new CanvasWrapper.BitmapWrapper();
// Replaces the wrapper made on the line above with one that wraps a null Bitmap, so _img_bitmap
// holds no image until one is loaded into it.
_img_bitmap = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null);
_lbl_dallaskey = new LabelWrapper();
_txt_dallaskey = new EditTextWrapper();
_lbl_tmplimite = new LabelWrapper();
_txt_tmplimite = new SpinnerWrapper();
_lbl_fattorino = new CompoundButtonWrapper.CheckBoxWrapper();
// A plain JavaObject wrapper; it is created here but nothing in these helpers calls it.
_casiodeviceut = new JavaObject();
return "";
}
/**
 * Styles a label as a check-box caption: blue RGB(59, 89, 152) text at 16, a 10-dip left indent,
 * then theme coloring through styleview.
 */
public String  _disegnaview_checkbox(LabelWrapper _lbl) throws Exception{
_lbl.setTextColor(Colors.RGB(59, 89, 152));
_lbl.setTextSize(16.0F);
_lbl.setPadding(new int[] {Common.DipToCurrent(10), Common.DipToCurrent(1), Common.DipToCurrent(1), Common.DipToCurrent(1)});
_lbl.setGravity(Bit.Or(Gravity.LEFT, Gravity.CENTER_VERTICAL));
styleview _st = new styleview();
// The label's underlying Android view goes into a generic ConcreteViewWrapper, so the styleview
// helper receives a plain view rather than a LabelWrapper.
_st._initialize(ba, AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), _lbl.getObject()));
// main_2._pri_theme_color is passed as both arguments, so the checked and unchecked colors come
// out the same.
_st._check_changecolor(main_2._pri_theme_color, main_2._pri_theme_color);
return "";
}
/**
 * Gives form text fields their shared look: black text at 18, 1-dip padding on every side, content
 * aligned left and centered vertically.
 */
public String  _disegnaview_edittext(EditTextWrapper _txt) throws Exception{
_txt.setTextColor(Colors.Black);
_txt.setTextSize(18.0F);
_txt.setPadding(new int[] {Common.DipToCurrent(1), Common.DipToCurrent(1), Common.DipToCurrent(1), Common.DipToCurrent(1)});
_txt.setGravity(Bit.Or(Gravity.LEFT, Gravity.CENTER_VERTICAL));
// Keeps the field to one line, so the text stays vertically centered in a row-sized view.
_txt.setSingleLine(true);
return "";
}
/**
 * Styles the id label to match _disegnaview_edittext, minus single-line mode, which only edit
 * texts need here.
 */
public String  _disegnaview_edittext_id(LabelWrapper _lbl) throws Exception{
_lbl.setTextColor(Colors.Black);
_lbl.setTextSize(18.0F);
_lbl.setPadding(new int[] {Common.DipToCurrent(1), Common.DipToCurrent(1), Common.DipToCurrent(1), Common.DipToCurrent(1)});
_lbl.setGravity(Bit.Or(Gravity.LEFT, Gravity.CENTER_VERTICAL));
return "";
}
/**
 * Section or caption label: the caller picks the background color, and the text is blue RGB(59,
 * 89, 152) at 16 with a 10-dip left indent.
 */
public String  _disegnaview_label(LabelWrapper _lbl,int _backcolor) throws Exception{
_lbl.setColor(_backcolor);
_lbl.setTextColor(Colors.RGB(59, 89, 152));
_lbl.setTextSize(16.0F);
_lbl.setPadding(new int[] {Common.DipToCurrent(10), Common.DipToCurrent(1), Common.DipToCurrent(1), Common.DipToCurrent(1)});
_lbl.setGravity(Bit.Or(Gravity.LEFT, Gravity.CENTER_VERTICAL));
return "";
}
/**
 * Like _disegnaview_label but with black text, and the right padding is worked out from the live
 * width of _scrollelemento. For example, a 900-px-wide scroll view at density 1 gives 900 / 3 − 25
 * = 275 px of right padding. The width is read at call time, so call this after the scroll view
 * has been laid out.
 */
public String  _disegnaview_label2(LabelWrapper _lbl,int _backcolor) throws Exception{
_lbl.setColor(_backcolor);
_lbl.setTextColor(Colors.Black);
_lbl.setTextSize(16.0F);
// right padding leaves the label text in the left third of the scroll view
_lbl.setPadding(new int[] {Common.DipToCurrent(10), Common.DipToCurrent(1), (int) (_scrollelemento.getWidth() / 3.0 - Common.DipToCurrent(25)), Common.DipToCurrent(1)});
// The same gravity as the other label helpers, so the text keeps its left alignment inside the
// narrowed area.
_lbl.setGravity(Bit.Or(Gravity.LEFT, Gravity.CENTER_VERTICAL));
return "";
}
/**
 * A label with no background of its own: transparent, blue text, and only 1-dip padding, so it
 * sits flush where it is placed.
 */
public String  _disegnaview_labelunm(LabelWrapper _lbl) throws Exception{
_lbl.setColor(Colors.Transparent);
_lbl.setTextColor(Colors.RGB(59, 89, 152));
_lbl.setTextSize(16.0F);
_lbl.setPadding(new int[] {Common.DipToCurrent(1), Common.DipToCurrent(1), Common.DipToCurrent(1), Common.DipToCurrent(1)});
_lbl.setGravity(Bit.Or(Gravity.LEFT, Gravity.CENTER_VERTICAL));
return "";
}
/**
 * Transparent spinner with black 18-size text; the open dropdown is forced to white with black
 * text so it stays readable over any panel color. No gravity is set, unlike the other helpers.
 */
public String  _disegnaview_spinner(SpinnerWrapper _txt) throws Exception{
_txt.setColor(Colors.Transparent);
_txt.setTextColor(Colors.Black);
_txt.setTextSize(18.0F);
_txt.setPadding(new int[] {Common.DipToCurrent(1), Common.DipToCurrent(1), Common.DipToCurrent(1), Common.DipToCurrent(1)});
_txt.setDropdownBackgroundColor(Colors.White);
_txt.setDropdownTextColor(Colors.Black);
return "";
}
/**
 * The toggle's on and off captions are translated when this method runs, so after
 * backoffice._linguabackoffice changes, the method must be called again to update the wording.
 */
public String  _disegnaview_toggle(CompoundButtonWrapper.ToggleButtonWrapper _txt) throws Exception{
// "NO" and "SI" are lookup keys for utils._traduciparole, not literal captions; the translated
// result is converted to a CharSequence for the toggle.
_txt.setTextOff(BA.ObjectToCharSequence(utils._traduciparole(ba, "NO", backoffice._linguabackoffice)));
_txt.setTextOn(BA.ObjectToCharSequence(utils._traduciparole(ba, "SI", backoffice._linguabackoffice)));
_txt.setColor(Colors.Transparent);
_txt.setTextColor(Colors.Black);
_txt.setTextSize(18.0F);
_txt.setPadding(new int[] {Common.DipToCurrent(1), Common.DipToCurrent(1), Common.DipToCurrent(1), Common.DipToCurrent(1)});
_txt.setGravity(Bit.Or(Gravity.LEFT, Gravity.CENTER_VERTICAL));
return "";
}
}
