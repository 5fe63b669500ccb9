/*
 * Runs a back-office user panel. Text-change handlers keep the alias, code, name, description and
 * PIN fields free of straight apostrophes and within length limits. One resumable routine changes
 * a user's stored password after checking the old one, and another lets the user pick a file and
 * loads it as the user's picture. Shared fields hold the selected user's id and the chosen image's
 * folder, file name and bitmap. Each resumable routine is a state machine: at each await it
 * returns, and the next resume re-enters at the state set beforehand.
 */
package com.ZenvoNor.Mate;

import android.graphics.Bitmap;
import android.widget.EditText;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class backoffice_utenti extends B4AClass.ImplB4AClass implements BA.SubDelegator{

public Common __c = null;
/**
 * Zero means no saved user is selected; the password routine refuses to run while it is 0.
 */
public long _id_utenteselezionato = 0L;
public EditTextWrapper  _txt_alias = null;
public EditTextWrapper  _txt_codice = null;
public EditTextWrapper  _txt_descrizione = null;
public EditTextWrapper  _txt_pin = null;
/**
 * Image file name and folder from the picker; both are reset to empty when nothing is chosen or
 * loading fails.
 */
public String  _txt_immagine = "";
public String  _txt_percorso = "";
public ImageViewWrapper  _img_immagine = null;
public CanvasWrapper.BitmapWrapper  _img_bitmap = null;
public main_2 _main = null;
public utils _utils = null;
public backoffice _backoffice = null;
public apiutils _apiutils = null;

public String  _txt_alias_textchanged(String _old,String _new) throws Exception{
// Apostrophes are replaced with a typographic one
if ((_new.contains("'")==anywheresoftware.b4a.keywords.Common.True)) { 
_txt_alias.setText(BA.ObjectToCharSequence(_txt_alias.getText().replace("'","’")));
// setText puts the caret at the start, so it is moved back to the end of the text. Replacing the
// text re-fires this handler, but the new text has no apostrophe, so the second pass only runs the
// length check.
_txt_alias.setSelectionStart(_txt_alias.getText().length());
 }else {
// Limit of 20 characters: if typing a 21st character makes the text 21 long, the previous
// 20-character text is restored.
if (_new.length()>20) { 
_txt_alias.setText(BA.ObjectToCharSequence(_old));
 };
 };
return "";
}
public String  _txt_codice_textchanged(String _old,String _new) throws Exception{
if ((_new.contains("'")==anywheresoftware.b4a.keywords.Common.True)) { 
_txt_codice.setText(BA.ObjectToCharSequence(_txt_codice.getText().replace("'","’")));
_txt_codice.setSelectionStart(_txt_codice.getText().length());
 }else {
if (_new.length()>20) { 
_txt_codice.setText(BA.ObjectToCharSequence(_old));
 };
 };
return "";
}
public String  _txt_cognome_textchanged(String _old,String _new) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _in = null;
_in = new anywheresoftware.b4a.objects.EditTextWrapper();
// Sender resolves whichever EditText raised the event, so one handler can serve several fields,
// unlike the alias and code handlers, which use fixed fields.
_in = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
if ((_new.contains("'")==anywheresoftware.b4a.keywords.Common.True)) { 
_in.setText(BA.ObjectToCharSequence(_in.getText().replace("'","’")));
_in.setSelectionStart(_in.getText().length());
 }else {
// Limit of 50 characters; an over-long edit is reverted to the old text.
if (_new.length()>50) { 
_in.setText(BA.ObjectToCharSequence(_old));
 };
 };
return "";
}
public String  _txt_descrizione_textchanged(String _old,String _new) throws Exception{
if ((_new.contains("'")==anywheresoftware.b4a.keywords.Common.True)) { 
_txt_descrizione.setText(BA.ObjectToCharSequence(_txt_descrizione.getText().replace("'","’")));
_txt_descrizione.setSelectionStart(_txt_descrizione.getText().length());
 }else {
_new.replace(_old,"").toUpperCase();
// Same 50-character limit as the name fields.
if (_new.length()>50) { 
_txt_descrizione.setText(BA.ObjectToCharSequence(_old));
 };
 };
return "";
}
public String  _txt_nome_textchanged(String _old,String _new) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _in = null;
_in = new anywheresoftware.b4a.objects.EditTextWrapper();
_in = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
if ((_new.contains("'")==anywheresoftware.b4a.keywords.Common.True)) { 
_in.setText(BA.ObjectToCharSequence(_in.getText().replace("'","’")));
_in.setSelectionStart(_in.getText().length());
 }else {
if (_new.length()>50) { 
_in.setText(BA.ObjectToCharSequence(_old));
 };
 };
return "";
}
public void  _txt_passwordall_click() throws Exception{
// Only the first resume runs here; the rest runs as dialog results arrive.
ResumableSub_Txt_PasswordALL_Click rsub = new ResumableSub_Txt_PasswordALL_Click(this);
rsub.resume(ba, null);
}
public String  _txt_pin_textchanged(String _old,String _new) throws Exception{
if ((_new.contains("'")==anywheresoftware.b4a.keywords.Common.True)) { 
_txt_pin.setText(BA.ObjectToCharSequence(_txt_pin.getText().replace("'","’")));
_txt_pin.setSelectionStart(_txt_pin.getText().length());
 }else {
// The PIN keeps at most 4 characters: with "1234", typing "5" gives "12345", whose length 5
// exceeds 4, so it reverts to "1234".
if (_new.length()>4) { 
_txt_pin.setText(BA.ObjectToCharSequence(_old));
 };
 };
return "";
}

public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored before dispatch so that Sender works inside the called sub. Numeric
// arguments go through Number.longValue, so any boxed number type is accepted. Unknown names
// return SubNotFound.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "ATTIVAMODIFICA"))
	return _attivamodifica((Boolean) args[0]);
if (BA.fastSubCompare(sub, "BTN_MODIFICA_CLICK"))
	return _btn_modifica_click();
if (BA.fastSubCompare(sub, "CARICAELEMENTO"))
	return _caricaelemento(((Number) args[0]).longValue());
if (BA.fastSubCompare(sub, "GETVIEW"))
	return _getview();
if (BA.fastSubCompare(sub, "MCR_LETTURACHIAVEDALLAS"))
	return _mcr_letturachiavedallas();
if (BA.fastSubCompare(sub, "REFRESH"))
	return _refresh();
if (BA.fastSubCompare(sub, "SPINNERCLICK"))
	return _spinnerclick(((Number) args[0]).longValue(), (String) args[1]);
return BA.SubDelegator.SubNotFound;
}

// Event targets awaited through Wait For
public void _dialog_result(int _result) throws Exception{
}
public void _elimina_utente_sincrono_completed(Map _map) throws Exception{
}
public void _fileexp_completed(boolean _success, String _file) throws Exception{
}
public void _jobdone(httpjob _job) throws Exception{
}
public void _msgbox_result(int _result) throws Exception{
}
public String  _spinnerclick(long _id, String _value) throws Exception{
return "";
}

public static class ResumableSub_Txt_PasswordALL_Click extends BA.ResumableSub {
public ResumableSub_Txt_PasswordALL_Click(com.ZenvoNor.Mate.backoffice_utenti parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.backoffice_utenti parent;
/**
 * Values that must survive between resumes are kept as fields, since each resume call starts a new
 * Java frame.
 */
InputDialog _id = null;
Object _sf = null;
int _result = 0;
String _newpers = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
continue;
case 1:
//if
this.state = 4;
// Unless the id is 0, the routine skips state 3 and goes straight to the old-password dialog.
if (parent._id_utenteselezionato==0) { 
this.state = 3;
}
continue;
case 3:
// The user has to be saved before a password can be set
this.state = 4;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Prima di procedere è necessario salvare l'utente"),BA.ObjectToCharSequence(parent._main._applicationname),ba);
// MsgboxAsync is not awaited, so this return ends the routine and no password dialog follows.
return;
case 4:
this.state = 5;
_id = new InputDialog();
_sf = _id.ShowAsync("Inserire la vecchia password:","","CONFERMA","","ANNULLA",ba,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),anywheresoftware.b4a.keywords.Common.False);
// The await is tied to this dialog's sender object; when dialog_result arrives, state 21 copies
// the response and moves on to state 5.
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_result", ba, this, _sf);
this.state = 21;
return;
case 5:
//if
this.state = 20;
// Any response other than POSITIVE, such as ANNULLA, leads to state 20 and ends the routine.
if (_result==DialogResponse.POSITIVE) { 
this.state = 7;
}
continue;
case 7:
this.state = 8;
continue;
case 8:
//if
this.state = 11;
// The input is compared with the logged-in user's password held in main. When that stored value is
// empty, any input passes. For example, with stored "abc", input "abd" shows the error, while
// input "abc" goes on to the new-password dialog.
if (!parent._main._accesso_str_per.equals(_id.getInput()) && !parent._main._accesso_str_per.equals("")) { 
this.state = 10;
}
continue;
case 10:
this.state = 11;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("La password inserita è errata"),BA.ObjectToCharSequence(parent._main._applicationname),ba);
// The error message is not awaited, so the routine stops here.
return;
case 11:
this.state = 12;
_id = new InputDialog();
_sf = _id.ShowAsync("Inserire la nuova password:","","CONFERMA","","ANNULLA",ba,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_result", ba, this, _sf);
this.state = 22;
return;
case 12:
//if
this.state = 19;
if (_result==DialogResponse.POSITIVE) { 
this.state = 14;
}
continue;
case 14:
this.state = 15;
// Surrounding spaces are dropped, so " abc " is stored as "abc".
_newpers = _id.getInput().trim();
continue;
case 15:
//if
this.state = 18;
// When the user edits their own account, the session copy is updated too, so later old-password
// checks compare against the new value.
if (parent._main._accesso_id==parent._id_utenteselezionato) { 
this.state = 17;
}
continue;
case 17:
// The logged-in user changed his own password
this.state = 18;
parent._main._accesso_str_per = _newpers;
continue;
case 18:
this.state = 19;
// The password is bound through the ? parameter, and the id is appended as a number. After the
// update, the id and the flag "M" go to apiutils.
parent._main._ssql.ExecNonQuery2("UPDATE Archivio_Utenti SET StrPersonale = ? WHERE ID = "+BA.NumberToString(parent._id_utenteselezionato),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_newpers)}));
parent._apiutils._prepataagg_utente(ba,parent._id_utenteselezionato,"M");
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Nuova password impostata correttamente"),BA.ObjectToCharSequence(parent._main._applicationname),ba);
// The confirmation is not awaited; the states fall through 19 and 20 to -1.
continue;
case 19:
this.state = 20;
continue;
case 20:
this.state = -1;
continue;
case 21:
this.state = 5;
// The dialog passes its response code as the first result element.
_result = (Integer) result[0];
continue;
case 22:
this.state = 12;
_result = (Integer) result[0];
continue;
default:
continue;
}
}
}
}

/**
 * The image picker runs as a resumable routine whose load step is guarded by a try/catch that is
 * driven by state.
 */
public static class ResumableSub_Img_Immagine_Click extends BA.ResumableSub {
public ResumableSub_Img_Immagine_Click(com.ZenvoNor.Mate.backoffice_utenti parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.backoffice_utenti parent;
fileexplorer _fileexp = null;
boolean _fileexpsuccess = false;
String _fileexpfile = "";
String _dir = "";
String _filename = "";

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
_fileexp = new fileexplorer();
// The explorer is given the activity returned by backoffice's GetActivity and this panel as the
// event target, with the prefix "fileExp" matching the awaited fileexp_completed.
_fileexp._initialize(ba,(ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout)(anywheresoftware.b4a.keywords.Common.CallSubNew(ba,backoffice.getObject(),"GetActivity"))),parent,"fileExp","1969",1);
anywheresoftware.b4a.keywords.Common.WaitFor("fileexp_completed", ba, this, _fileexp);
this.state = 13;
return;
case 1:
//if
this.state = 12;
// A successful pick goes to the guarded load in states 4 to 9; a cancelled or failed pick goes to
// state 11, which clears the fields.
if (_fileexpsuccess) { 
this.state = 3;
continue;
}
this.state = 11;
continue;
case 3:
this.state = 4;
continue;
case 4:
//try
this.state = 9;
// Setting catchState to 8 makes any exception thrown in state 6 resume at state 8 through the
// outer catch.
this.catchState = 8;
this.state = 6;
continue;
case 6:
this.state = 9;
this.catchState = 8;
_dir = _fileexp._getfilepath(_fileexpfile);
_filename = _fileexp._getfilename(_fileexpfile);
parent._img_immagine.SetBackgroundImageNew(anywheresoftware.b4a.keywords.Common.LoadBitmap(_dir,_filename).getObject());
// The bitmap, folder and name are stored only after the background image has loaded without an
// exception.
parent._img_bitmap = anywheresoftware.b4a.keywords.Common.LoadBitmap(_dir,_filename);
parent._txt_percorso = _dir;
parent._txt_immagine = _filename;
continue;
case 8:
// The selected file could not be loaded as an image
this.state = 9;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,"Impossibile caricare l’immagine specificata",backoffice._linguabackoffice)),anywheresoftware.b4a.keywords.Common.True);
parent._txt_percorso = "";
parent._txt_immagine = "";
// The bitmap wrapper is reset to hold null, so no stale picture stays after a failed load.
parent._img_bitmap = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
continue;
case 9:
this.state = 12;
// Leaving the guarded region resets catchState, so later exceptions propagate instead of returning
// to state 8.
this.catchState = 0;
continue;
case 11:
this.state = 12;
parent._txt_percorso = "";
parent._txt_immagine = "";
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,"Nessuna Immagine Selezionata",backoffice._linguabackoffice)),anywheresoftware.b4a.keywords.Common.True);
continue;
case 12:
this.state = -1;
continue;
case 13:
this.state = 1;
// The first result is the success flag and the second is the full path of the chosen file.
_fileexpsuccess = (Boolean) result[0];
_fileexpfile = (String) result[1];
continue;
default:
continue;
}
}
} catch (Exception e) {
// With no active handler, the exception is rethrown to the caller. Otherwise the routine jumps to
// the handler state and records the exception on ba before looping again.
if (this.catchState == 0)
	throw e;
this.state = this.catchState;
ba.setLastException(e);
}
}
}
}
}
