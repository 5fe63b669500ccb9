package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Back-office screen for the Anagrafica_EntitaContabili records: a searchable list on the left and
 * an edit panel with the element's fields.
 */
public class backoffice_clienti extends B4AClass.ImplB4AClass implements BA.SubDelegator{

public anywheresoftware.b4a.objects.PanelWrapper _panelmain = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrolllista = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollelemento = null;
/**
 * Together with _device_elementoselezionato this identifies one element. The SQL in this class
 * always filters on both ID and Device.
 */
public long _id_elementoselezionato = 0L;
public String _device_elementoselezionato = "";
public boolean _intestatariofiscale = false;
public anywheresoftware.b4a.objects.ImageViewWrapper _img_ricerca = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_ricerca = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_aggiungi = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_modifica = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_duplica = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_elimina = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_conferma = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_annulla = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_id = null;
public anywheresoftware.b4a.objects.LabelWrapper _txt_id = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_obsoleto = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chb_obsoleto = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_ragionesociale = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_ragionesociale = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_nome = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_nome = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_cognome = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_cognome = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_note = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_note = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_alias = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_alias = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_sesso = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _txt_sesso = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_indirizzo = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_indirizzo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_cap = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_cap = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_citta = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_citta = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_provincia = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_provincia = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_nazione = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _txt_nazione = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_partitaiva = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_partitaiva = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_codicefiscale = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_codicefiscale = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_datanascita = null;
public anywheresoftware.b4a.objects.LabelWrapper _txt_datanascita = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_rea = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_rea = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_iva = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _txt_iva = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_splitpay = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _txt_splitpay = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_telefono = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_telefono = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_cellulare = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_cellulare = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_email = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_email = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_fax = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_fax = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_fidelity = null;
public anywheresoftware.b4a.objects.LabelWrapper _txt_fidelity = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_tiposocieta = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _txt_tiposocieta = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_pec = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_pec = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_codicedestinatario = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_codicedestinatario = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_iban = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_iban = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_scontopred = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_scontopred = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_fatturefinemese = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _txt_fatturefinemese = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_emettitorebp = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _txt_emettitorebp = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_notealert = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_notealert = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_pagdefault = null;
public com.ZenvoNor.Mate.spinnermod _txt_pagdefault = null;
/**
 * True while the detail panel shows an element. The list checkbox handler updates the panel only
 * when this is set.
 */
public boolean _isvisibleelemento = false;
/**
 * {ID, Device} of the element last opened in the detail panel. It is only compared when
 * _isvisibleelemento is true.
 */
public String[] _lastpanelclick = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper[] _chbarray = null;
public int _proc_id_aggiornalista = 0;
/**
 * Marks one row of the list as selected. Every child of the list panel must be a ViewGroup, or the
 * cast fails.
 */
public String  _caricamenucontestualeriga(anywheresoftware.b4a.objects.PanelWrapper _pp) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _pa = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cv = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
// reset every row to white with a separator line at its bottom
{
final int step2 = 1;
// With no rows the limit is -1, so the loop body never runs and only the given row is highlighted.
final int limit2 = (int) (_scrolllista.getPanel().getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_pa = new anywheresoftware.b4a.objects.PanelWrapper();
_pa.setObject((android.view.ViewGroup)(_scrolllista.getPanel().GetView(_i).getObject()));
_pa.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_cv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cv.Initialize((android.view.View)(_pa.getObject()));
// The separator is drawn along the bottom edge, y = height, with a 2 dip stroke. Its length is the
// full row width.
_cv.DrawLine((float) (0),(float) (_pa.getHeight()),(float) (_pa.getWidth()),(float) (_pa.getHeight()),anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
 }
 };
// highlight the given row
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// The corner radius is 0, so the highlight is a plain rectangle.
_cd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (235),(int) (230),(int) (225)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
// This has to come after the reset loop. If the given row is one of the list rows, the loop would
// otherwise paint it back to white.
_pp.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
return "";
}
/**
 * Handler for the detail-panel checkbox. It only acts when the sender is a CheckBox; any other
 * sender leaves the table and the panel untouched.
 */
public String  _chb_obsoleto_checkedchange(boolean checked) throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chb = null;
String[] _idid = null;
if (anywheresoftware.b4a.keywords.Common.Sender(ba) instanceof android.widget.CheckBox) { 
_chb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_chb.setObject((android.widget.CheckBox)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_idid = new String[(int) (2)];
java.util.Arrays.fill(_idid,"");
_idid = (String[])(_chb.getTag());
// tag holds {ID, Device}; an unsaved element cannot be marked
if ((_idid[(int) (0)]).equals(BA.NumberToString(0)) || (_idid[(int) (1)]).equals("")) { 
_chb.setChecked(anywheresoftware.b4a.keywords.Common.False);
 }else {
if (_chb.getChecked()) { 
main_2._ssql.ExecNonQuery("UPDATE Anagrafica_EntitaContabili SET Obsoleto = 0 WHERE ID = "+_idid[(int) (0)]+" AND Device = '"+_idid[(int) (1)]+"'");
_isvisibleelemento = anywheresoftware.b4a.keywords.Common.True;
// Records which element the detail panel now shows. The list handler compares its own tag against
// this {ID, Device} pair.
_lastpanelclick = (String[])(_chb.getTag());
// CallSubDelayed2 queues "cambioCheck" with the checkbox, so it runs after this event handler
// returns, not inside it.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"cambioCheck",(Object)(_chb));
 }else {
main_2._ssql.ExecNonQuery("UPDATE Anagrafica_EntitaContabili SET Obsoleto = 0 WHERE ID = "+_idid[(int) (0)]+" AND Device = '"+_idid[(int) (1)]+"'");
_isvisibleelemento = anywheresoftware.b4a.keywords.Common.True;
_lastpanelclick = (String[])(_chb.getTag());
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"cambioCheck",(Object)(_chb));
 };
 };
 };
return "";
}
/**
 * Handler for the list rows' checkboxes. The tag must be a String[] holding {ID, Device}; a
 * missing tag, a shorter array or another type throws before anything is written. Checked writes
 * Obsoleto = 1 and unchecked writes 0, for the one row matching both ID and Device.
 */
public String  _chbobsoleto_checkedchange(boolean checked) throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chb = null;
String[] _idid = null;
if (anywheresoftware.b4a.keywords.Common.Sender(ba) instanceof android.widget.CheckBox) { 
_chb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_chb.setObject((android.widget.CheckBox)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_idid = (String[])(_chb.getTag());
if (_chb.getChecked()) { 
main_2._ssql.ExecNonQuery("UPDATE Anagrafica_EntitaContabili SET Obsoleto = 1 WHERE ID = "+_idid[(int) (0)]+" AND Device = '"+_idid[(int) (1)]+"'");
// keep the detail panel in sync when it shows the same element
if (_isvisibleelemento==anywheresoftware.b4a.keywords.Common.True) { 
// Both ID and Device must match, because the same ID can occur under different devices. This
// compare is safe before any row was opened only because the class globals start _lastpanelclick
// as {"", ""}, not null.
if ((_lastpanelclick[(int) (0)]).equals(_idid[(int) (0)]) && (_lastpanelclick[(int) (1)]).equals(_idid[(int) (1)])) { 
_cambiochbpaneldescr(_chb.getChecked());
 };
 };
// This runs after the UPDATE has already been applied, so an ID that does not parse as a number
// throws here with the table already changed. The ID is parsed as a double and cut to long, so
// "12" becomes 12 and "12.9" becomes 12.
apiutils._prepataagg_anagrafica(ba,(long)(Double.parseDouble(_idid[(int) (0)])),_idid[(int) (1)],"M");
 }else {
main_2._ssql.ExecNonQuery("UPDATE Anagrafica_EntitaContabili SET Obsoleto = 0 WHERE ID = "+_idid[(int) (0)]+" AND "+" Device = '"+_idid[(int) (1)]+"'");
if (_isvisibleelemento==anywheresoftware.b4a.keywords.Common.True) { 
if ((_lastpanelclick[(int) (0)]).equals(_idid[(int) (0)]) && (_lastpanelclick[(int) (1)]).equals(_idid[(int) (1)])) { 
_cambiochbpaneldescr(_chb.getChecked());
 };
 };
apiutils._prepataagg_anagrafica(ba,(long)(Double.parseDouble(_idid[(int) (0)])),_idid[(int) (1)],"M");
 };
 };
return "";
}
public String  _checkbox_changecolor(anywheresoftware.b4a.objects.ConcreteViewWrapper _checkbox1, int _chkcolor) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), this);
// The inline method is looked up by its name string when this runs. Renaming it only fails here at
// runtime, not at build time. The same colour is passed for both of its colour arguments.
_jo.RunMethod("inline_CheckBox_ChangeColor",new Object[]{(Object)(_checkbox1.getObject()),(Object)(_chkcolor),(Object)(_chkcolor)});
return "";
}
/**
 * Sets every view wrapper to an uninitialised instance and every state field to its starting
 * value. It must run before any handler here reads _lastpanelclick or _chbarray.
 */
public String _class_globals() throws Exception{
_panelmain = new anywheresoftware.b4a.objects.PanelWrapper();
_scrolllista = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_scrollelemento = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_id_elementoselezionato = (long) (0);
_device_elementoselezionato = "";
_intestatariofiscale = anywheresoftware.b4a.keywords.Common.False;
_img_ricerca = new anywheresoftware.b4a.objects.ImageViewWrapper();
_txt_ricerca = new anywheresoftware.b4a.objects.EditTextWrapper();
_btn_aggiungi = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_modifica = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_duplica = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_elimina = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_conferma = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_annulla = new anywheresoftware.b4a.objects.ButtonWrapper();
_lbl_id = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_id = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_obsoleto = new anywheresoftware.b4a.objects.LabelWrapper();
_chb_obsoleto = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_lbl_ragionesociale = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_ragionesociale = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_nome = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_nome = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_cognome = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_cognome = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_note = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_note = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_alias = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_alias = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_sesso = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_sesso = new anywheresoftware.b4a.objects.SpinnerWrapper();
_lbl_indirizzo = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_indirizzo = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_cap = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_cap = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_citta = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_citta = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_provincia = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_provincia = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_nazione = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_nazione = new anywheresoftware.b4a.objects.SpinnerWrapper();
_lbl_partitaiva = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_partitaiva = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_codicefiscale = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_codicefiscale = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_datanascita = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_datanascita = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_rea = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_rea = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_iva = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_iva = new anywheresoftware.b4a.objects.SpinnerWrapper();
_lbl_splitpay = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_splitpay = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
_lbl_telefono = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_telefono = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_cellulare = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_cellulare = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_email = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_email = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_fax = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_fax = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_fidelity = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_fidelity = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_tiposocieta = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_tiposocieta = new anywheresoftware.b4a.objects.SpinnerWrapper();
_lbl_pec = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_pec = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_codicedestinatario = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_codicedestinatario = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_iban = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_iban = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_scontopred = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_scontopred = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_fatturefinemese = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_fatturefinemese = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
_lbl_emettitorebp = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_emettitorebp = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
_lbl_notealert = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_notealert = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_pagdefault = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_pagdefault = new com.ZenvoNor.Mate.spinnermod();
_isvisibleelemento = anywheresoftware.b4a.keywords.Common.False;
// Starts as two empty strings so the ID/Device comparisons in the checkbox handlers never meet a
// null before the first element is opened.
_lastpanelclick = new String[(int) (2)];
java.util.Arrays.fill(_lastpanelclick,"");
// Created with length 0, so the fill loop below does nothing until the array is reassigned.
_chbarray = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper[(int) (0)];
{
int d0 = _chbarray.length;
for (int i0 = 0;i0 < d0;i0++) {
_chbarray[i0] = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
}
}
;
_proc_id_aggiornalista = (int) (0);
return "";
}
public String  _dat_datanascita_oncancel() throws Exception{
// Cancelling the picker only logs. The birth date label keeps its previous text.
anywheresoftware.b4a.keywords.Common.LogImpl("450528257","Date_onCancel",0);
return "";
}
public String  _dat_datanascita_ondateset(int _year,int _month,int _day) throws Exception{
String _anno = "";
String _mese = "";
String _giorno = "";
_anno = BA.NumberToString(_year);
// the picker's month is zero-based
_mese = utils._riempistringasx(ba,BA.NumberToString((_month+1)),(int) (2),"0");
_giorno = utils._riempistringasx(ba,BA.NumberToString(_day),(int) (2),"0");
// The text is year, month and day joined by "/". For example, month 2 and day 7 from the picker
// become "03" and "07" after the shift and padding to 2 with "0".
_txt_datanascita.setText(BA.ObjectToCharSequence(_anno+"/"+_mese+"/"+_giorno));
return "";
}
public String  _dat_datanascita_ondismiss() throws Exception{
// Dismissing the picker only logs as well. Any date already chosen stays as set by the on-date-set
// handler.
anywheresoftware.b4a.keywords.Common.LogImpl("450593793","Date_onDismiss",0);
return "";
}
public String  _disegnaview_edittext(anywheresoftware.b4a.objects.EditTextWrapper _et) throws Exception{
_et.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// The 18 here matches the spinner and toggle styling, so all input fields in the form share one
// text size.
_et.setTextSize((float) (18));
_et.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_et.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// Keeps each field to one line so the fixed-height rows of the detail form line up.
_et.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Same styling as the edit text version, but for a read-only Label, so no single-line setting is
 * applied.
 */
public String  _disegnaview_edittext_id(anywheresoftware.b4a.objects.LabelWrapper _et) throws Exception{
_et.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_et.setTextSize((float) (18));
_et.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_et.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
return "";
}
public String  _disegnaview_label(anywheresoftware.b4a.objects.LabelWrapper _l) throws Exception{
// Takes whatever background _lbl_id has when this is called, so _lbl_id must be set up before any
// label passes through here.
_l.setBackground(_lbl_id.getBackground());
_l.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_l.setTextSize((float) (16));
// The right padding follows the width of the detail scroll view: width / 3 minus 25 dip. For
// example, a width of 900 px at density 2 gives 300 - 50 = 250 px. Below 75 dip of width the value
// goes negative.
_l.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (_scrollelemento.getWidth()/(double)3-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_l.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
return "";
}
public String  _disegnaview_labelunm(anywheresoftware.b4a.objects.LabelWrapper _l) throws Exception{
// A transparent background, unlike _disegnaview_label, which copies _lbl_id's background. Padding
// is a uniform 1 dip, so the width of the scroll view does not matter here.
_l.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_l.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_l.setTextSize((float) (16));
_l.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_l.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
return "";
}
public String  _disegnaview_spinner(anywheresoftware.b4a.objects.SpinnerWrapper _sp) throws Exception{
// The spinner is transparent so the form's row background shows through. The dropdown gets an
// explicit white background and black text so its items stay readable.
_sp.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_sp.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_sp.setTextSize((float) (18));
_sp.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_sp.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_sp.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
return "";
}
public String  _disegnaview_toggle(anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _tb) throws Exception{
// The ON and OFF texts are translated with the back-office language in effect at call time. A
// toggle styled before a language change keeps its old texts until this runs again.
_tb.setTextOff(BA.ObjectToCharSequence(utils._traduciparole(ba,"NO",backoffice._linguabackoffice)));
_tb.setTextOn(BA.ObjectToCharSequence(utils._traduciparole(ba,"SI",backoffice._linguabackoffice)));
_tb.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_tb.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_tb.setTextSize((float) (18));
_tb.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_tb.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
return "";
}
}
