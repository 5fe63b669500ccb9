/*
 * Drives a client-record edit form on Android. Each text-changed handler caps its field's length
 * by restoring the previous text, and most also swap straight apostrophes for typographic ones.
 * The country spinner's selection decides whether the VAT and postal-code fields take digits only,
 * and the VAT handler reads that same selection to pick its length cap. The birth-date label opens
 * a date picker seeded from its own text or from today. Typing in the search field starts a
 * resumable routine that builds a filtered query, asks the list to refresh and waits for that
 * refresh to finish.
 */
package com.ZenvoNor.Mate;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.CheckBox;

import androidx.core.widget.CompoundButtonCompat;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import de.donmanfred.DatePickerDialogWrapper;

/**
 * Implementing SubDelegator lets the runtime reach the handlers named in callSub by a string name
 * rather than by a direct Java call.
 */
public class backoffice_clienti extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public Common __c = null;
public EditTextWrapper _txt_ragionesociale = null;
public EditTextWrapper _txt_nome = null;
public EditTextWrapper _txt_note = null;
public EditTextWrapper _txt_indirizzo = null;
public EditTextWrapper _txt_cap = null;
public EditTextWrapper _txt_provincia = null;
public SpinnerWrapper _txt_nazione = null;
public EditTextWrapper _txt_partitaiva = null;
public LabelWrapper _txt_datanascita = null;
public EditTextWrapper _txt_rea = null;
public EditTextWrapper _txt_telefono = null;
public EditTextWrapper _txt_email = null;
public EditTextWrapper _txt_fax = null;
public EditTextWrapper _txt_iban = null;
public EditTextWrapper _txt_notealert = null;
public main_2 _main = null;
/**
 * Text of exactly ten characters is sliced by position as year, month and day, so "1985-03-07"
 * gives 1985, 03 and 07. Any other length falls back to today's date. Ten characters that are not
 * digits at those positions make parseDouble throw.
 */
public String _txt_datanascita_click() throws Exception{
DatePickerDialogWrapper _mc = null;
String _y = "";
String _m = "";
String _g = "";
_mc = new DatePickerDialogWrapper();
_y = "";
_m = "";
_g = "";
if (_txt_datanascita.getText().length()==10) { 
_y = _txt_datanascita.getText().substring((int) (0),(int) (4));
_m = _txt_datanascita.getText().substring((int) (5),(int) (7));
_g = _txt_datanascita.getText().substring((int) (8),(int) (10));
 }else {
// GetMonth returns a one-based month, the same as the month sliced from the text, so both branches
// feed the same zero-based shift below.
_y = BA.NumberToString(Common.DateTime.GetYear(Common.DateTime.getNow()));
_m = BA.NumberToString(Common.DateTime.GetMonth(Common.DateTime.getNow()));
_g = BA.NumberToString(Common.DateTime.GetDayOfMonth(Common.DateTime.getNow()));
 };
// the date picker expects a zero-based month
_m = BA.NumberToString((double)(Double.parseDouble(_m)-1));
// Tracing "1985-03-07" gives Initialize(1985, 2, 7). "Dat_DataNascita" is the event prefix under
// which the picker raises its callbacks.
_mc.Initialize(ba,"Dat_DataNascita",(int)(Double.parseDouble(_y)),(int)(Double.parseDouble(_m)),(int)(Double.parseDouble(_g)));
_mc.show("");
return "";
}
public String  _txt_nazione_itemclick(int _position,Object _value) throws Exception{
// Only a real selection other than "Italy" switches to free text. Position -1, position 0 and
// "Italy" all take the numeric branch.
if (_value.equals((Object)("Italy")) == false && _position!=-1 && _position!=0) { 
_txt_partitaiva.setInputType(_txt_partitaiva.INPUT_TYPE_TEXT);
_txt_cap.setInputType(_txt_cap.INPUT_TYPE_TEXT);
 }else {
_txt_partitaiva.setInputType(_txt_partitaiva.INPUT_TYPE_NUMBERS);
_txt_cap.setInputType(_txt_cap.INPUT_TYPE_NUMBERS);
 };
return "";
}
/**
 * Each field's handler follows this pattern. An apostrophe is replaced in the whole text and the
 * cursor is moved to the end. Otherwise text longer than the field's limit, 100 here, is reverted
 * to the old value. The length check runs only when the new text has no apostrophe.
 */
public String  _txt_email_textchanged(String _old,String _new) throws Exception{
if (_new.contains("'")) { 
_txt_email.setText(BA.ObjectToCharSequence(_txt_email.getText().replace("'","’")));
_txt_email.setSelectionStart(_txt_email.getText().length());
 }else if(_new.length()>100) { 
_txt_email.setText(BA.ObjectToCharSequence(_old));
 };
return "";
}
/**
 * Same limit-and-revert rule with a limit of 10, but without the apostrophe substitution.
 */
public String  _txt_fax_textchanged(String _old,String _new) throws Exception{
if (_new.length()>10) { 
_txt_fax.setText(BA.ObjectToCharSequence(_old));
 };
return "";
}
public String  _txt_iban_textchanged(String _old,String _new) throws Exception{
if (_new.contains("'")) { 
_txt_iban.setText(BA.ObjectToCharSequence(_txt_iban.getText().replace("'","’")));
_txt_iban.setSelectionStart(_txt_iban.getText().length());
 }else if(_new.length()>50) { 
_txt_iban.setText(BA.ObjectToCharSequence(_old));
 };
return "";
}
public String  _txt_indirizzo_textchanged(String _old,String _new) throws Exception{
if (_new.contains("'")) { 
_txt_indirizzo.setText(BA.ObjectToCharSequence(_txt_indirizzo.getText().replace("'","’")));
_txt_indirizzo.setSelectionStart(_txt_indirizzo.getText().length());
 }else if(_new.length()>150) { 
_txt_indirizzo.setText(BA.ObjectToCharSequence(_old));
 };
return "";
}
public String  _txt_nome_textchanged(String _old,String _new) throws Exception{
if (_new.contains("'")) { 
_txt_nome.setText(BA.ObjectToCharSequence(_txt_nome.getText().replace("'","’")));
_txt_nome.setSelectionStart(_txt_nome.getText().length());
 }else if(_new.length()>30) { 
_txt_nome.setText(BA.ObjectToCharSequence(_old));
 };
return "";
}
public String  _txt_note_textchanged(String _old,String _new) throws Exception{
if (_new.contains("'")) { 
_txt_note.setText(BA.ObjectToCharSequence(_txt_note.getText().replace("'","’")));
_txt_note.setSelectionStart(_txt_note.getText().length());
 }else if(_new.length()>1000) { 
_txt_note.setText(BA.ObjectToCharSequence(_old));
 };
return "";
}
public String  _txt_notealert_textchanged(String _old,String _new) throws Exception{
if (_new.contains("'")) { 
_txt_notealert.setText(BA.ObjectToCharSequence(_txt_notealert.getText().replace("'","’")));
_txt_notealert.setSelectionStart(_txt_notealert.getText().length());
 }else if(_new.length()>200) { 
_txt_notealert.setText(BA.ObjectToCharSequence(_old));
 };
return "";
}
/**
 * The limit is 11 when the selected country is "Italy" and 28 otherwise. It is checked against the
 * current spinner selection, so changing country later does not trim text that is already entered.
 */
public String  _txt_partitaiva_textchanged(String _old,String _new) throws Exception{
int _maximum = 0;
_maximum = 0;
if (_txt_nazione.getSelectedItem().equals((Object)("Italy"))) { 
_maximum = (int) (11);}
else {
_maximum = (int) (25+3);};
_new.replace(_old,"").toUpperCase();
if (_new.length()>_maximum) { 
_txt_partitaiva.setText(BA.ObjectToCharSequence(_old));
 };
return "";
}
/**
 * The province allows at most 2 characters, so typing a third reverts the field to the two already
 * there.
 */
public String  _txt_provincia_textchanged(String _old,String _new) throws Exception{
if (_new.contains("'")) { 
_txt_provincia.setText(BA.ObjectToCharSequence(_txt_provincia.getText().replace("'","’")));
_txt_provincia.setSelectionStart(_txt_provincia.getText().length());
 }else if(_new.length()>2) { 
_txt_provincia.setText(BA.ObjectToCharSequence(_old));
 };
return "";
}
public String  _txt_ragionesociale_textchanged(String _old,String _new) throws Exception{
if (_new.contains("'")) { 
_txt_ragionesociale.setText(BA.ObjectToCharSequence(_txt_ragionesociale.getText().replace("'","’")));
_txt_ragionesociale.setSelectionStart(_txt_ragionesociale.getText().length());
 }else if(_new.length()>100) { 
_txt_ragionesociale.setText(BA.ObjectToCharSequence(_old));
 };
return "";
}
public String  _txt_rea_textchanged(String _old,String _new) throws Exception{
if (_new.contains("'")) { 
_txt_rea.setText(BA.ObjectToCharSequence(_txt_rea.getText().replace("'","’")));
_txt_rea.setSelectionStart(_txt_rea.getText().length());
 }else if(_new.length()>20) { 
_txt_rea.setText(BA.ObjectToCharSequence(_old));
 };
return "";
}
/**
 * The routine runs synchronously until its first wait and then returns, so this handler does not
 * block while the list refreshes.
 */
public void  _txt_ricerca_textchanged(String _old,String _new) throws Exception{
ResumableSub_Txt_Ricerca_TextChanged rsub = new ResumableSub_Txt_Ricerca_TextChanged(this,_old,_new);
rsub.resume(ba, null);
}
/**
 * Phone numbers revert to the old text once they exceed 15 characters, and no apostrophe
 * substitution is done.
 */
public String  _txt_telefono_textchanged(String _old,String _new) throws Exception{
_new.replace(_old,"").toUpperCase();
if (_new.length()>15) { 
_txt_telefono.setText(BA.ObjectToCharSequence(_old));
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored before dispatch so the called sub can read it. Arguments are cast
// positionally, so callers must pass them in the order and types shown.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "ATTIVAMODIFICA"))
	return _attivamodifica((Boolean) args[0]);
if (BA.fastSubCompare(sub, "BTN_MODIFICA_CLICK"))
	return _btn_modifica_click();
if (BA.fastSubCompare(sub, "CAMBIOCHECK"))
	return _cambiocheck((CompoundButtonWrapper.CheckBoxWrapper) args[0]);
if (BA.fastSubCompare(sub, "CARICAELEMENTO"))
	return _caricaelemento((String) args[0], (String) args[1]);
if (BA.fastSubCompare(sub, "GETVIEW"))
	return _getview();
// The id arrives as any Number and is widened to long, so both int and long callers are accepted.
if (BA.fastSubCompare(sub, "SPINNERCLICK"))
	return _spinnerclick(((Number) args[0]).longValue(), (String) args[1]);
// A name that matches none of the branches above returns SubNotFound instead of throwing.
return BA.SubDelegator.SubNotFound;
}
public void inline_View_ChangeUnderlineColor(View view, Integer color) {
// SRC_ATOP recolours only the drawn pixels of the background, which for an edit text is its
// underline.
view.getBackground().setColorFilter(color.intValue(), PorterDuff.Mode.SRC_ATOP);
}
// tints the check box: first color when checked, second otherwise
public void inline_CheckBox_ChangeColor(CheckBox box, Integer checkedColor, Integer uncheckedColor) {
// The empty state array matches every state, so the checked entry must come first or the unchecked
// colour would always win.
int[][] states = {{android.R.attr.state_checked}, new int[0]};
int[] colors = {checkedColor, uncheckedColor};
CompoundButtonCompat.setButtonTintList(box, new ColorStateList(states, colors));
}
/**
 * The search routine's WaitFor waits on the event with this name, and it resumes when that event
 * is raised.
 */
public void _aggiornalista_completed() throws Exception{
}
public void _elimina_anagrafica_sincrono_completed(Map _result) throws Exception{
}
public void _jobdone(httpjob _job) throws Exception{
}
public String  _mc_rigatabella_cancel() throws Exception{
return "";
}
public String  _mc_rigatabella_closed() throws Exception{
return "";
}
public void _msgbox_result(int _result) throws Exception{
}
public String  _spinnerclick(long _id,String _value) throws Exception{
return "";
}
public String  _txt_limitenonriscosso_textchanged(String _old,String _new) throws Exception{
return "";
}
// Refreshes the list with the search text and waits for the refresh to complete.
public static class ResumableSub_Txt_Ricerca_TextChanged extends BA.ResumableSub {
public ResumableSub_Txt_Ricerca_TextChanged(backoffice_clienti parent,String _old,String _new) {
this.parent = parent;
this._old = _old;
this._new = _new;
}
backoffice_clienti parent;
String _old;
String _new;

/**
 * Work is split into numbered states. States 0, 1 and 3 run the query and suspend. State 7
 * continues after the refresh, state 5 handles a caught exception, state 6 finishes, and -1 stops.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
// Setting catchState to 5 opens a guarded region, so an exception from here on jumps to state 5
// instead of escaping.
this.catchState = 5;
this.state = 3;
break;

case 3:
this.state = 6;
this.catchState = 5;
// Doubling single quotes keeps the text inside the SQL string literal, so "O'Brien" becomes
// "O''Brien". Surrounding spaces are dropped.
String _search = _new.trim().replace("'","''");
// Rows are limited to the current company, matched on any of three name columns, and capped at
// 500.
parent._aggiornalista(("SELECT ID, Device, RagioneSociale, Nome, Cognome,Obsoleto FROM Anagrafica_EntitaContabili WHERE IDAzienda = "+main_2._company_id+" AND (RagioneSociale LIKE '%"+_search+"%' OR Nome LIKE '%"+_search+"%' OR Cognome LIKE '%"+_search+"%')  LIMIT 500"));
Common.WaitFor("aggiornalista_completed", ba, this, null);
// Setting state 7 before returning makes the next resume, triggered by the completion event,
// continue with the logging step.
this.state = 7;
return;
case 7:
this.state = 6;
// Logs the trimmed text with the untrimmed length, so " ab" logs "ab" followed by 3.
Common.LogImpl("448758788",_new.trim()+"    -------    "+BA.NumberToString(_new.length()),0);
break;

// Reached only through the catch below. Resetting catchState to 0 makes any further error
// propagate.
case 5:
this.state = 6;
this.catchState = 0;
Common.DoEvents();
break;

case 6:
this.state = -1;
this.catchState = 0;
break;
            }
        } catch (Exception e) {
            // A catchState of 0 means no guarded region is active, so the exception is rethrown to
            // the caller.
            if (catchState == 0)
                throw e;
            this.state = catchState;
            ba.setLastException(e);
        }
        }
    }
}
}
