/*
 * Runs licence activation for the app. A modal form takes a 16-character key in four 4-character
 * fields, registers it with the cloud service, saves it as License.key in the internal directory
 * and checks it locally with a base-36 checksum. _initialize must run first: it binds the caller
 * object, the host activity and the event name, and completion is reported by a delayed call to
 * that name plus _completed. Each asynchronous flow is a resumable-sub state machine that pauses
 * at WaitFor and resumes with the awaited result. These state machines share form state through
 * parent and app-wide state through main_2 static fields such as company id, device serial id and
 * terminal progressive. PrimoImport runs the full table import only after a fresh registration.
 */
package com.ZenvoNor.Mate;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.StateListDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Class instance driven by the runtime; callSub lets the runtime reach CLOSE and SHOW by name, and
 * each nested ResumableSub class carries one asynchronous flow with access to this instance
 * through its parent field.
 */
public class licenceform extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by every instance of the class; it is filled from the first
     * instance's BA and handed to later instances so they do not load it again.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA context is built only once per instance, so calling _initialize again keeps the
        // existing context.
        if (this.ba == null) {
            this.ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.licenceform");
            if (htSubs == null) {
                this.ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // class_globals must run so the view wrappers exist and the caller bindings are reset. In
        // shell mode the method is invoked reflectively; otherwise it is raised as an event.
        if (BA.isShellModeRuntimeCheck(this.ba))
            this.getClass().getMethod("_class_globals", licenceform.class).invoke(this, new Object[] {null});
        else
            this.ba.raiseEvent2(null, true, "class_globals", false);
    }

/**
 * The fields up to _btn_ok are view wrappers created empty by _class_globals; _show and _showuser
 * initialize them and add them to the layout.
 */
public Common __c = null;
public PanelWrapper _panelshadow = null;
public PanelWrapper _panelcontainer = null;
public LabelWrapper _lbl_licence = null;
/**
 * The four key fields share the Txt_Space event, are told apart by the tags "1" to "4" and each
 * must hold exactly four characters.
 */
public EditTextWrapper _txt_space1 = null;
public EditTextWrapper _txt_space2 = null;
public EditTextWrapper _txt_space3 = null;
public EditTextWrapper _txt_space4 = null;
/**
 * Starts disabled in _show; _txt_space_textchanged enables it only when all four fields are full.
 */
public ButtonWrapper _btn_conferma = null;
public ButtonWrapper _btn_demo = null;
public PanelWrapper _panelutente = null;
public ImageViewWrapper _img_qrbackoffice = null;
public LabelWrapper _lbl_titolouser = null;
public LabelWrapper _lbl_valoriuser = null;
public ButtonWrapper _btn_ok = null;
/**
 * Receives the completion events, named _aeventname plus "_completed", and the
 * CheckExpirationDate_completed result.
 */
public Object _aobject = null;
/**
 * Activity whose full size the shadow panel covers in _show.
 */
public ActivityWrapper _amodule = null;
/**
 * Prefix of the completion event raised by the demo, OK and already-licensed paths.
 */
public String _aeventname = "";
/**
 * Filled from the psw and codice fields of the registration response and shown to the user by
 * _showuser.
 */
public String _passworduser = "";
public String _codiceuser = "";
/**
 * Set only when the licence POST succeeds. PrimoImport reads it and clears it to decide whether to
 * run the first import, and _getappappenaregistrata exposes it.
 */
public boolean _appenaregistrato = false;
/**
 * Set when the user chooses the demo button.
 */
public boolean _democlick = false;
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
 * State machine for the confirm button. It checks the input, registers the key with the cloud,
 * then uses the locally saved key file to choose between showing the user panel and reporting an
 * error.
 */
public static class ResumableSub_Btn_Conferma_Click extends BA.ResumableSub {
public ResumableSub_Btn_Conferma_Click(licenceform parent) {
this.parent = parent;
}
licenceform parent;
/**
 * Locals of the sub are kept as fields so they survive the pause at WaitFor.
 */
String _license = "";
String _jsonuser = "";
boolean _offline = false;
String _errormessage = "";
String _jsonlic = "";
String _webpath = "";
httpjob _joblic = null;
String _hname = "";
String _hdir = "";
String _msgresp = "";
JSONParser _jparser = null;
Map _mapresperr = null;
JSONParser _jsonp = null;
Map _mapuser = null;

@Override
public void resume(BA ba, Object[] result) throws Exception {
// An exception thrown while catchState is nonzero moves to that state and is stored for
// LastException; with catchState 0 it propagates to the caller.
while (true) {
try {
while (true) {
switch (this.state) {
case -1:
return;

case 0:
this.state = 1;
_license = "";
break;

case 1:
this.state = 4;
// Each field must hold exactly 4 characters, checked before trimming. Any shorter or longer field
// goes to state 3.
if (!(parent._txt_space1.getText().length() == 4 && parent._txt_space2.getText().length() == 4 && parent._txt_space3.getText().length() == 4 && parent._txt_space4.getText().length() == 4)) {
this.state = 3;
}
break;

case 3:
this.state = 4;
// Shows the translated invalid-key message and returns without making a request.
Common.MsgboxAsync(BA.ObjectToCharSequence(utils._traduciparole(ba, "Licenza inserita non valida", main_2._linguamate)), BA.ObjectToCharSequence(main_2._applicationname), ba);
return;

case 4:
this.state = 5;
// Each trimmed field is appended in order. A field with leading or trailing spaces yields fewer
// than 16 characters, which the length check in _checklicence rejects.
_license = parent._txt_space1.getText().trim() + parent._txt_space2.getText().trim() + parent._txt_space3.getText().trim() + parent._txt_space4.getText().trim();
_jsonuser = "";
_offline = false;
_errormessage = "";
// The body pairs the device serial from _leggiserialnumber with the key. DisassociaLicenza sends
// the same shape of body to release the key.
_jsonlic = "{\"Identita\":\"" + parent._leggiserialnumber() + "\",\"Licenza\":\"" + _license + "\"}";
_webpath = syncservice._webpath;
_joblic = new httpjob();
_joblic._initialize(ba, "JobLic", parent);
// POSTs to the Licenses endpoint of the synchronization base path, as JSON with a 10 s timeout.
_joblic._poststring(_webpath + "/Licenses/", _jsonlic);
_joblic._getrequest().SetContentType("application/json");
_joblic._getrequest().setTimeout(10000);
// Suspends until this job raises jobdone; execution continues in state 51 with the finished job in
// result[0].
Common.WaitFor("jobdone", ba, this, _joblic);
this.state = 51;
return;

case 51:
this.state = 5;
_joblic = (httpjob) result[0];
break;

case 5:
this.state = 26;
// Success saves the key and keeps the response as user JSON. Any failure sets _offline, so a
// rejected key and an unreachable server both take the offline branch.
if (_joblic._success) {
this.state = 7;
} else {
this.state = 9;
}
break;

case 7:
this.state = 26;
// This flag makes PrimoImport run the first full import later.
parent._appenaregistrato = true;
_hname = "License.key";
_hdir = "";
_hdir = File.getDirInternal();
// The file is written only after a successful POST. _checklicence reads this file, so a failed
// registration leaves any previously stored key in place.
File.WriteString(_hdir, _hname, _license);
// The response body is read here and parsed in state 32 only if the stored key passes the
// checksum.
_jsonuser = _joblic._getstring();
break;

case 9:
this.state = 10;
_offline = true;
// The error text comes from the shared httputils2service field that holds the last failed job's
// message.
_msgresp = httputils2service._lasterrormessage;
Common.LogImpl("4177930291", _msgresp, 0);
break;

case 10:
this.state = 25;
// Only a 400 response is parsed for a server explanation. Other failures leave _errormessage
// empty, which later selects the connection-error message.
if (_joblic._statuscode == 400) {
this.state = 12;
}
break;

case 12:
this.state = 13;
_jparser = new JSONParser();
_mapresperr = new Map();
break;

case 13:
this.state = 24;
// From here a parsing exception jumps to state 23, which logs it and carries on with an empty
// message.
this.catchState = 23;
this.state = 15;
break;

case 15:
this.state = 16;
this.catchState = 23;
// The 400 body is expected to be a JSON object.
_jparser.Initialize(_msgresp);
_mapresperr = _jparser.NextObject();
break;

case 16:
this.state = 21;
// Its descrizione value becomes the message shown to the user; a body without it keeps the generic
// path.
if (_mapresperr.Get("descrizione") != null) {
this.state = 18;
}
break;

case 18:
this.state = 21;
_errormessage = BA.ObjectToString(_mapresperr.Get("descrizione"));
break;

case 21:
this.state = 24;
break;

case 23:
this.state = 24;
this.catchState = 0;
// Logs the caught exception in black and continues as if no description had been sent.
Common.LogImpl("4177930302", BA.ObjectToString(Common.LastException(ba)), Colors.Black);
break;

case 24:
this.state = 25;
this.catchState = 0;
break;

case 25:
this.state = 26;
break;

case 26:
this.state = 27;
// The job is released on both paths before the outcome is decided.
_joblic._release();
break;

case 27:
this.state = 50;
// The decision rests on the saved file, not on the HTTP result. A valid stored key shows the user
// panel; otherwise one of three messages explains why.
if (parent._checklicence()) {
this.state = 29;
} else {
this.state = 37;
}
break;

case 29:
this.state = 30;
break;

case 30:
this.state = 35;
// Any failure reading the user JSON goes to state 34, which shows a blocking message and exits the
// application.
this.catchState = 34;
this.state = 32;
break;

case 32:
this.state = 35;
this.catchState = 34;
_jsonp = new JSONParser();
_mapuser = new Map();
_jsonp.Initialize(_jsonuser);
_mapuser = _jsonp.NextObject();
// Fills the shared login fields from the response (id, pin and alias) and sets operator mode to 1.
// Password and code stay on this form for _showuser.
main_2._accesso_id = BA.ObjectToLongNumber(_mapuser.Get("id"));
main_2._accesso_pin = BA.ObjectToString(_mapuser.Get("pin"));
main_2._accesso_user = BA.ObjectToString(_mapuser.Get("alias"));
parent._passworduser = BA.ObjectToString(_mapuser.Get("psw"));
parent._codiceuser = BA.ObjectToString(_mapuser.Get("codice"));
main_2._accesso_opermf = 1;
// Replaces the key entry panel with the credentials panel; its OK button closes the form and
// raises the completion event.
parent._showuser();
break;

case 34:
this.state = 35;
this.catchState = 0;
Common.Msgbox(BA.ObjectToCharSequence("Impossibile procedere"), BA.ObjectToCharSequence(main_2._applicationname), ba);
// Ends the whole application after the blocking message is dismissed.
Common.ExitApplication();
break;

case 35:
this.state = 50;
this.catchState = 0;
break;

case 37:
this.state = 38;
break;

case 38:
this.state = 49;
// At this point the stored key failed the checksum. _offline tells a failed request apart from a
// request that succeeded with an unusable key.
if (_offline) {
this.state = 40;
} else {
this.state = 48;
}
break;

case 40:
this.state = 41;
break;

case 41:
this.state = 46;
// An empty message means the server gave no explanation, so the generic cloud-unreachable text is
// shown; otherwise the server's description is translated and shown.
if (_errormessage.equals("")) {
this.state = 43;
} else {
this.state = 45;
}
break;

case 43:
this.state = 46;
Common.MsgboxAsync(BA.ObjectToCharSequence(utils._traduciparole(ba, "Impossibile raggiungere il cloud, verificare la connessione", main_2._linguamate)), BA.ObjectToCharSequence(main_2._applicationname), ba);
break;

case 45:
this.state = 46;
Common.MsgboxAsync(BA.ObjectToCharSequence(utils._traduciparole(ba, _errormessage, main_2._linguamate)), BA.ObjectToCharSequence(main_2._applicationname), ba);
break;

case 46:
this.state = 49;
break;

case 48:
this.state = 49;
// Reached when the request succeeded but the saved key still fails the checksum.
Common.MsgboxAsync(BA.ObjectToCharSequence(utils._traduciparole(ba, "Licenza inserita non valida", main_2._linguamate)), BA.ObjectToCharSequence(main_2._applicationname), ba);
break;

case 49:
this.state = 50;
break;

case 50:
this.state = -1;
break;

default:
break;
}
}
} catch (Exception e) {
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
 * State machine that refreshes the stored expiry date from the cloud when it can, then reports
 * validity through CheckExpirationDate_completed on _aobject.
 */
public static class ResumableSub_CheckExpirationDate extends BA.ResumableSub {
public ResumableSub_CheckExpirationDate(licenceform parent) {
this.parent = parent;
}
licenceform parent;
String _webpath = "";
httpjob _get = null;
JSONParser _jparser = null;
Map _resmap = null;
String _res = "";
String _datascadenzainvt = "";
String _privstor = "";
boolean _valido = false;
String _datascadenzainv = "";
long _exp = 0L;
long _now = 0L;

@Override
public void resume(BA ba, Object[] result) throws Exception {
while (true) {
switch (this.state) {
case -1:
return;

case 0:
this.state = 1;
_webpath = syncservice._webpath;
break;

case 1:
this.state = 4;
// With no valid key, or with an empty device serial type, there is nothing to check. The callback
// gets true at once and no request is sent.
if (!(parent._checklicence() && !main_2._disp_seriale_tipo.equals(""))) {
this.state = 3;
}
break;

case 3:
this.state = 4;
Common.CallSubNew2(ba, parent._aobject, "CheckExpirationDate_completed", true);
return;

case 4:
this.state = 5;
_get = new httpjob();
_get._initialize(ba, "", parent);
// Validation URL built from the company id, the device serial type and the serial number as query
// parameters; it is sent as a GET with a 7.5 s timeout.
_get._download(_webpath + "/Licenses/CheckValidation/" + main_2._company_id + "?TipoDisp=" + main_2._disp_seriale_tipo + "&NrDisp=" + BA.NumberToString(main_2._disp_seriale_prog));
_get._getrequest().setTimeout(7500);
// Resumes in state 41 with the finished job.
Common.WaitFor("jobdone", ba, this, _get);
this.state = 41;
return;

case 41:
this.state = 5;
_get = (httpjob) result[0];
break;

case 5:
this.state = 10;
// On success the dataDispDec value overwrites the ExpirationDate file. On failure the earlier file
// is kept and used below, so the check still works offline.
if (_get._success) {
this.state = 7;
} else {
this.state = 9;
}
break;

case 7:
this.state = 10;
_jparser = new JSONParser();
_resmap = new Map();
_res = "";
_res = _get._getstring();
_jparser.Initialize(_res);
_resmap = _jparser.NextObject();
_datascadenzainvt = "";
// The value is stored as returned; only the 8-digit check below decides whether it is used.
_datascadenzainvt = BA.ObjectToString(_resmap.Get("dataDispDec"));
_privstor = "";
_privstor = File.getDirInternal();
File.WriteString(_privstor, "ExpirationDate", _datascadenzainvt);
Common.LogImpl("4178782244", "Data di scadenza aggiornata", Colors.Gray);
break;

case 9:
this.state = 10;
// A failed refresh is only logged; validity is still decided from whatever file exists.
Common.LogImpl("4178782246", "Data di scadenza NON aggiornata", Colors.Gray);
break;

case 10:
this.state = 11;
_valido = false;
_datascadenzainv = "";
// the stored expiration date is read from here also when the download failed
_privstor = File.getDirInternal();
break;

case 11:
this.state = 40;
// When no ExpirationDate file exists at all, the result is valid (state 39).
if (File.Exists(_privstor, "ExpirationDate")) {
this.state = 13;
} else {
this.state = 39;
}
break;

case 13:
this.state = 14;
_datascadenzainv = File.ReadString(_privstor, "ExpirationDate");
break;

case 14:
this.state = 37;
// A null read skips the comparison and leaves _valido false.
if (_datascadenzainv != null) {
this.state = 16;
}
break;

case 16:
this.state = 17;
break;

case 17:
this.state = 36;
// Only an 8-digit numeric value is compared; any other content leaves _valido false.
if (_datascadenzainv.length() == 8 && Common.IsNumber(_datascadenzainv)) {
this.state = 19;
}
break;

case 19:
this.state = 20;
// Sets the shared DateTime formats so the stored yyyyMMdd string parses at midnight; these formats
// stay set after this sub ends.
DateTime.setDateFormat("yyyyMMdd");
DateTime.setTimeFormat("HH:mm:ss");
_exp = 0L;
_now = 0L;
_exp = DateTime.DateTimeParse(_datascadenzainv, "00:00:00");
_now = DateTime.getNow();
break;

case 20:
this.state = 35;
// Compares calendar fields: year first, then month, then day. The result is valid when today is on
// or before the expiry day. Example: in the same year and month, expiry day 15 passes today 15 and
// fails today 16, while an earlier month passes whatever the day.
if (DateTime.GetYear(_now) < DateTime.GetYear(_exp)) {
this.state = 22;
} else if (DateTime.GetYear(_now) == DateTime.GetYear(_exp)) {
this.state = 24;
}
break;

case 22:
this.state = 35;
_valido = true;
break;

case 24:
this.state = 25;
break;

case 25:
this.state = 34;
// In the same year, an earlier month is valid and a later month leaves _valido false.
if (DateTime.GetMonth(_now) < DateTime.GetMonth(_exp)) {
this.state = 27;
} else if (DateTime.GetMonth(_now) == DateTime.GetMonth(_exp)) {
this.state = 29;
}
break;

case 27:
this.state = 34;
_valido = true;
break;

case 29:
this.state = 30;
break;

case 30:
this.state = 33;
// On the last step the comparison is inclusive, so the expiry day itself still counts as valid.
if (DateTime.GetDayOfMonth(_now) <= DateTime.GetDayOfMonth(_exp)) {
this.state = 32;
}
break;

case 32:
this.state = 33;
_valido = true;
break;

case 33:
this.state = 34;
break;

case 34:
this.state = 35;
break;

case 35:
this.state = 36;
break;

case 36:
this.state = 37;
break;

case 37:
this.state = 40;
break;

case 39:
this.state = 40;
_valido = true;
break;

case 40:
this.state = -1;
// Reports the computed flag to the caller object exactly once for this path.
Common.CallSubNew2(ba, parent._aobject, "CheckExpirationDate_completed", _valido);
break;

default:
break;
}
}
}
}

/**
 * Creates fresh view wrappers and clears the caller bindings and flags. It runs inside
 * innerInitialize, which is why _initialize assigns its arguments afterwards.
 */
public String _class_globals() throws Exception {
_panelshadow = new PanelWrapper();
_panelcontainer = new PanelWrapper();
_lbl_licence = new LabelWrapper();
_txt_space1 = new EditTextWrapper();
_txt_space2 = new EditTextWrapper();
_txt_space3 = new EditTextWrapper();
_txt_space4 = new EditTextWrapper();
_btn_conferma = new ButtonWrapper();
_btn_demo = new ButtonWrapper();
_panelutente = new PanelWrapper();
_img_qrbackoffice = new ImageViewWrapper();
_lbl_titolouser = new LabelWrapper();
_lbl_valoriuser = new LabelWrapper();
_btn_ok = new ButtonWrapper();
_aobject = new Object();
_amodule = new ActivityWrapper();
_aeventname = "";
_passworduser = "";
_codiceuser = "";
_appenaregistrato = false;
_democlick = false;
return "";
}
/**
 * Empty; the jobdone event is awaited by WaitFor in the resumable subs, which read the job from
 * result[0].
 */
public void _jobdone(httpjob _j) throws Exception {
}
/**
 * Empty; DisassociaLicenza awaits msgbox_result and reads the pressed button from result[0].
 */
public void _msgbox_result(int _result) throws Exception {
}
/**
 * State machine that, after confirmation, asks the cloud to remove the key association. On success
 * it resets the device to the identifiers _setdemo uses and restores a fresh database copy.
 */
public static class ResumableSub_DisassociaLicenza extends BA.ResumableSub {
public ResumableSub_DisassociaLicenza(licenceform parent, Object _callback) {
this.parent = parent;
this._callback = _callback;
}
licenceform parent;
Object _callback;
int _result = 0;
String _hname = "";
String _hdir = "";
String _hlicense = "";
String _jsonlic = "";
String _webpath = "";
httpjob _job = null;
boolean _wasssqlinit = false;
String _dbname = "";
String _fileintern = "";

@Override
public void resume(BA ba, Object[] result) throws Exception {
while (true) {
switch (this.state) {
case -1:
return;

case 0:
this.state = 1;
CanvasWrapper.BitmapWrapper _noicon = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null);
// Confirmation dialog with a translated positive DISASSOCIA button, a translated negative ANNULLA
// button, no icon, and cancelable.
Common.Msgbox2Async(BA.ObjectToCharSequence(utils._traduciparole(ba, "Sei sicuro di voler disassociare questa licenza?", main_2._linguamate)), BA.ObjectToCharSequence(main_2._applicationname), utils._traduciparole(ba, "DISASSOCIA", main_2._linguamate), "", utils._traduciparole(ba, "ANNULLA", main_2._linguamate), _noicon, ba, true);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 19;
return;

case 19:
this.state = 1;
// The dialog result arrives as an Integer compared against DialogResponse.
_result = (Integer) result[0];
break;

case 1:
this.state = 4;
// Any answer other than the positive button ends the sub without calling the callback.
if (_result != DialogResponse.POSITIVE) {
this.state = 3;
}
break;

case 3:
this.state = 4;
return;

case 4:
this.state = 5;
_hname = "License.key";
_hdir = "";
_hdir = File.getDirInternal();
_hlicense = "";
// Reads the stored key to send back; the body has the same shape as the one used at registration.
_hlicense = File.ReadString(_hdir, _hname);
_jsonlic = "{\"Identita\":\"" + parent._leggiserialnumber() + "\",\"Licenza\":\"" + _hlicense + "\"}";
_webpath = syncservice._webpath;
_job = new httpjob();
_job._initialize(ba, "Put", parent);
_job._download(_webpath + "/Licenses/");
// The request is re-initialized as a DELETE to the Licenses endpoint, carrying the JSON body as
// UTF8 bytes, with a 5 s timeout.
_job._getrequest().InitializeDelete2(_webpath + "/Licenses/", _jsonlic.getBytes("UTF8"));
_job._getrequest().SetContentType("application/json");
_job._getrequest().setTimeout(5000);
Common.WaitFor("jobdone", ba, this, _job);
this.state = 20;
return;

case 20:
this.state = 5;
_job = (httpjob) result[0];
break;

case 5:
this.state = 18;
// A failure only shows a message and leaves the key file and database untouched. Both paths end by
// calling DisassociaLicenza_completed on the callback.
if (_job._success) {
this.state = 7;
} else {
this.state = 17;
}
break;

case 7:
this.state = 8;
// Deleting the key makes _checklicence return false from now on.
File.Delete(_hdir, _hname);
_wasssqlinit = false;
break;

case 8:
this.state = 11;
// Records whether the shared SQL connection was open so it can be opened again on the replaced
// file.
if (main_2._ssql.IsInitialized()) {
this.state = 10;
}
break;

case 10:
this.state = 11;
_wasssqlinit = true;
break;

case 11:
this.state = 12;
// Same identifiers as _setdemo, plus cleared login fields and operator mode 1.
main_2._company_id = BA.NumberToString(46);
main_2._disp_seriale_id = 61;
main_2._progressivoterminale = 9;
main_2._accesso_id = 0L;
main_2._accesso_pin = "";
main_2._accesso_user = "";
main_2._accesso_opermf = 1;
_dbname = "Genial_Food.db";
// Copies the bundled database from assets over the internal copy of the same name, discarding
// local data.
File.Copy(File.getDirAssets(), _dbname, _hdir, _dbname);
break;

case 12:
this.state = 15;
if (_wasssqlinit) {
this.state = 14;
}
break;

case 14:
this.state = 15;
// Reopened only if it had been open before the copy.
main_2._ssql.Initialize(_hdir, _dbname, false);
break;

case 15:
this.state = 18;
_fileintern = "";
_fileintern = File.getDirInternal();
// Also removes technical.txt from the internal directory.
File.Delete(_fileintern, "technical.txt");
break;

case 17:
this.state = 18;
// Failure message shown asynchronously; the callback below still runs.
Common.MsgboxAsync(BA.ObjectToCharSequence(utils._traduciparole(ba, "Impossibile disassociare la licenza", main_2._linguamate)), BA.ObjectToCharSequence(main_2._applicationname), ba);
break;

case 18:
this.state = -1;
// Delayed call, so the caller receives the event after this sub returns.
Common.CallSubDelayed(ba, _callback, "DisassociaLicenza_completed");
break;

default:
break;
}
}
}
}
// maps a-z to 0-25 and 0-9 to 26-35
public int _chargetint(char _tc) throws Exception {
// Each comparison takes the first character of the literal. Any character outside a to z and 0 to
// 9, including uppercase letters, falls through to 0, the same value as 'a'.
if (_tc == BA.ObjectToChar("a")) return 0;
if (_tc == BA.ObjectToChar("b")) return 1;
if (_tc == BA.ObjectToChar("c")) return 2;
if (_tc == BA.ObjectToChar("d")) return 3;
if (_tc == BA.ObjectToChar("e")) return 4;
if (_tc == BA.ObjectToChar("f")) return 5;
if (_tc == BA.ObjectToChar("g")) return 6;
if (_tc == BA.ObjectToChar("h")) return 7;
if (_tc == BA.ObjectToChar("i")) return 8;
if (_tc == BA.ObjectToChar("j")) return 9;
if (_tc == BA.ObjectToChar("k")) return 10;
if (_tc == BA.ObjectToChar("l")) return 11;
if (_tc == BA.ObjectToChar("m")) return 12;
if (_tc == BA.ObjectToChar("n")) return 13;
if (_tc == BA.ObjectToChar("o")) return 14;
if (_tc == BA.ObjectToChar("p")) return 15;
if (_tc == BA.ObjectToChar("q")) return 16;
if (_tc == BA.ObjectToChar("r")) return 17;
if (_tc == BA.ObjectToChar("s")) return 18;
if (_tc == BA.ObjectToChar("t")) return 19;
if (_tc == BA.ObjectToChar("u")) return 20;
if (_tc == BA.ObjectToChar("v")) return 21;
if (_tc == BA.ObjectToChar("w")) return 22;
if (_tc == BA.ObjectToChar("x")) return 23;
if (_tc == BA.ObjectToChar("y")) return 24;
if (_tc == BA.ObjectToChar("z")) return 25;
if (_tc == BA.ObjectToChar("0")) return 26;
if (_tc == BA.ObjectToChar("1")) return 27;
if (_tc == BA.ObjectToChar("2")) return 28;
if (_tc == BA.ObjectToChar("3")) return 29;
if (_tc == BA.ObjectToChar("4")) return 30;
if (_tc == BA.ObjectToChar("5")) return 31;
if (_tc == BA.ObjectToChar("6")) return 32;
if (_tc == BA.ObjectToChar("7")) return 33;
if (_tc == BA.ObjectToChar("8")) return 34;
if (_tc == BA.ObjectToChar("9")) return 35;
return 0;
}
// License layout: 5 chars company id, check char, 6 chars device serial id, check char, 2 chars terminal progressive, check char
public boolean _checklicence() throws Exception {
// Accepts the stored key only when it is exactly 16 characters and each check character equals the
// character for its segment's base-36 sum modulo 36, compared case-insensitively. Example:
// 001232000100n09z splits into 00123 (26+26+27+28+29=136, 136%36=28 gives '2'), 000100
// (5×26+27=157, 157%36=13 gives 'n') and 09 (26+35=61, 61%36=25 gives 'z'), so it passes.
String _privdir = File.getDirInternal();
boolean _valida = false;
if (File.Exists(_privdir, "License.key")) {
String _license = File.ReadString(_privdir, "License.key");
// A missing, blank or wrong-length file returns false without touching main_2.
if (!_license.trim().equals("") && _license.length() == 16) {
String _companyid = _license.substring(0, 5);
String _iddispserr = _license.substring(6, 12);
String _progterm = _license.substring(13, 15);
String _c1 = _license.substring(5, 6);
String _c2 = _license.substring(12, 13);
String _c3 = _license.substring(15, 16);
int _sum1 = 0;
for (int _i = 0; _i <= _companyid.length() - 1; _i++) {
_sum1 += _chargetint(_companyid.charAt(_i));
}
int _sum2 = 0;
for (int _i = 0; _i <= _iddispserr.length() - 1; _i++) {
_sum2 += _chargetint(_iddispserr.charAt(_i));
}
int _sum3 = 0;
for (int _i = 0; _i <= _progterm.length() - 1; _i++) {
_sum3 += _chargetint(_progterm.charAt(_i));
}
String _first = BA.ObjectToString(_intgetchar(_sum1 % 36));
String _second = BA.ObjectToString(_intgetchar(_sum2 % 36));
String _third = BA.ObjectToString(_intgetchar(_sum3 % 36));
if (_first.toUpperCase().equals(_c1.toUpperCase()) && _second.toUpperCase().equals(_c2.toUpperCase())
        && _third.toUpperCase().equals(_c3.toUpperCase())) {
// On success the segments are parsed as numbers, which drops leading zeros: 00123 becomes company
// id "123", 000100 becomes 100 and 09 becomes 9. They become the shared company id, device serial
// id and terminal progressive.
main_2._company_id = BA.NumberToString((int) Double.parseDouble(_companyid));
main_2._disp_seriale_id = (int) Double.parseDouble(_iddispserr);
main_2._progressivoterminale = (int) Double.parseDouble(_progterm);
_valida = true;
}
}
}
return _valida;
}
public void _btn_conferma_click() throws Exception {
// Runs synchronously up to the first WaitFor; later steps run when the awaited events arrive.
ResumableSub_Btn_Conferma_Click rsub = new ResumableSub_Btn_Conferma_Click(this);
rsub.resume(ba, null);
}
public String _btn_demo_click() throws Exception {
// Applies the demo identifiers and calls MCR_LetturaChiaveDallas on main_2 right away. The form
// then closes, and the caller is told through a delayed _completed event.
_setdemo();
_democlick = true;
Common.CallSubNew(ba, main_2.getObject(), "MCR_LetturaChiaveDallas");
_close();
Common.CallSubDelayed(ba, _aobject, _aeventname + "_completed");
return "";
}
public String _btn_ok_click() throws Exception {
// Closes the credentials view and signals completion to the caller.
_close();
Common.CallSubDelayed(ba, _aobject, _aeventname + "_completed");
return "";
}
public void _checkexpirationdate() throws Exception {
ResumableSub_CheckExpirationDate rsub = new ResumableSub_CheckExpirationDate(this);
rsub.resume(ba, null);
}
public String _checklicenceandshow() throws Exception {
// Shows the form only when no valid key is stored. Otherwise it completes at once through the
// delayed _completed event, with no user interaction.
if (!_checklicence()) {
_show();
} else {
_close();
Common.CallSubDelayed(ba, _aobject, _aeventname + "_completed");
}
return "";
}
public String _close() throws Exception {
// Removes the shadow panel and everything on it; before _show has initialized it, this does
// nothing.
if (_panelshadow.IsInitialized()) {
_panelshadow.RemoveAllViews();
_panelshadow.RemoveView();
}
return "";
}
public void _disassocialicenza(Object _callback) throws Exception {
// The callback receives DisassociaLicenza_completed when the flow ends, unless the user cancels
// the dialog.
ResumableSub_DisassociaLicenza rsub = new ResumableSub_DisassociaLicenza(this, _callback);
rsub.resume(ba, null);
}
public boolean _getappappenaregistrata() throws Exception {
// True between a successful registration and the next PrimoImport run.
return _appenaregistrato;
}
public void _importa_listino_cloud() throws Exception {
// Completion is signalled to this form as Importa_Listino_Cloud_completed.
ResumableSub_Importa_Listino_Cloud rsub = new ResumableSub_Importa_Listino_Cloud(this);
rsub.resume(ba, null);
}
/**
 * State machine that downloads up to 122 tables for the current company and replaces their local
 * contents. It then runs follow-up imports and the parameter exchange, and finally raises
 * Importa_Listino_Cloud_completed on the form.
 */
public static class ResumableSub_Importa_Listino_Cloud extends BA.ResumableSub {
public ResumableSub_Importa_Listino_Cloud(licenceform parent) {
this.parent = parent;
}
licenceform parent;
int _limit;
int _step;
int _numtab = 0;
String _oraapert = "";
String _orachius = "";
SQL.CursorWrapper _ocursor = null;
String _webpath = "";
boolean _importconerrori = false;
int _i = 0;
String _nometabella = "";
httpjob _job = null;
JSONParser _json = null;
String _res = "";
Map _mapl = null;
boolean _listsucc = false;
SQL.CursorWrapper _tempcursor = null;
boolean _reqsucc = false;
boolean _rsucc = false;

@Override
public void resume(BA ba, Object[] result) throws Exception {
while (true) {
try {
while (true) {
switch (this.state) {
case -1:
return;

case 0:
this.state = 1;
_numtab = 122;
_oraapert = "";
_orachius = "";
_ocursor = new SQL.CursorWrapper();
// The opening and closing hours are read before the import so they can be written back after
// Flag_Azienda is replaced (state 787). With no row, both are written back as empty strings.
_ocursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT OraApertura, OraChiusura FROM Flag_Azienda WHERE IdAzienda = " + main_2._company_id));
break;

case 1:
this.state = 4;
if (_ocursor.getRowCount() != 0) this.state = 3;
break;

case 3:
this.state = 4;
_ocursor.setPosition(0);
_oraapert = _ocursor.GetString("OraApertura");
_orachius = _ocursor.GetString("OraChiusura");
break;

case 4:
this.state = 5;
_ocursor.Close();
_webpath = "";
break;

case 5:
this.state = 26;
// The base address is chosen by company id, or by the _pers_casio flag, with a default for all
// others. State 26 then passes it through main_2._indirizzocloud.
if (main_2._company_id.equals(BA.NumberToString(46)) || main_2._company_id.equals(BA.NumberToString(47))) {
this.state = 7;
} else if (main_2._company_id.equals(BA.NumberToString(1))) {
this.state = 9;
} else if (main_2._pers_casio || main_2._company_id.equals(BA.NumberToString(2250))) {
this.state = 11;
} else if (main_2._company_id.equals(BA.NumberToString(1148)) || main_2._company_id.equals(BA.NumberToString(1128))) {
this.state = 13;
} else if (main_2._company_id.equals(BA.NumberToString(8))) {
this.state = 15;
} else if (main_2._company_id.equals(BA.NumberToString(101))) {
this.state = 17;
} else if (main_2._company_id.equals(BA.NumberToString(1140))) {
this.state = 19;
} else if (main_2._company_id.equals(BA.NumberToString(67))) {
this.state = 21;
} else if (main_2._company_id.equals(BA.NumberToString(58))) {
this.state = 23;
} else {
this.state = 25;
}
break;

case 7:
this.state = 26;
_webpath = "https://203.0.113.10/DEMOCLOUD";
break;

case 9:
this.state = 26;
_webpath = "https://203.0.113.10/CLIENTE_A";
break;

case 11:
this.state = 26;
_webpath = "https://203.0.113.10/CLIENTE_B";
break;

case 13:
this.state = 26;
_webpath = "https://203.0.113.10/CLIENTE_C";
break;

case 15:
this.state = 26;
_webpath = "https://203.0.113.10/DEMOFOOD";
break;

case 17:
this.state = 26;
_webpath = "https://203.0.113.10/DBII";
break;

case 19:
this.state = 26;
_webpath = "https://203.0.113.10/CLIENTE_D";
break;

case 21:
this.state = 26;
_webpath = "https://203.0.113.10/CLIENTE_E";
break;

case 23:
this.state = 26;
_webpath = "https://203.0.113.10/DBV";
break;

case 25:
this.state = 26;
_webpath = "https://203.0.113.10";
break;

case 26:
this.state = 27;
// The chosen base goes through the shared address helper before any request uses it.
_webpath = main_2._indirizzocloud(_webpath);
_importconerrori = false;
break;

case 27:
// Loops over indices 1 to _numtab with step 1. States 802 and 803 form the test and the increment,
// and each index selects one table name in the chain of checks below.
this._step = 1;
this._limit = _numtab;
_i = 1;
this.state = 802;
break;

case 29:
this.state = 30;
// The name is reset for each index. Indices 12, 38, 43, 69 and 73 jump straight to 803 and fetch
// nothing.
_nometabella = "";
break;

case 30:
this.state = 35;
if (_i == 1) this.state = 32;
break;
case 32:
this.state = 35;
// Index 1; the table order here is the order of download and import.
_nometabella = "Tab_Categorie";
break;
case 35:
this.state = 36;
break;

case 36:
this.state = 41;
if (_i == 2) this.state = 38;
break;
case 38:
this.state = 41;
_nometabella = "Tab_Categorie_Descrizioni";
break;
case 41:
this.state = 42;
break;

case 42:
this.state = 47;
if (_i == 3) this.state = 44;
break;
case 44:
this.state = 47;
_nometabella = "Tab_Categorie_Gestione";
break;
case 47:
this.state = 48;
break;

case 48:
this.state = 53;
if (_i == 4) this.state = 50;
break;
case 50:
this.state = 53;
_nometabella = "Tab_Categorie_Variazioni";
break;
case 53:
this.state = 54;
break;

case 54:
this.state = 59;
if (_i == 5) this.state = 56;
break;
case 56:
this.state = 59;
_nometabella = "Tab_Ingredienti";
break;
case 59:
this.state = 60;
break;

case 60:
this.state = 65;
if (_i == 6) this.state = 62;
break;
case 62:
this.state = 65;
_nometabella = "Tab_Ingredienti_Cat";
break;
case 65:
this.state = 66;
break;

case 66:
this.state = 71;
if (_i == 7) this.state = 68;
break;
case 68:
this.state = 71;
_nometabella = "Tab_Ingredienti_Descrizioni";
break;
case 71:
this.state = 72;
break;

case 72:
this.state = 77;
if (_i == 8) this.state = 74;
break;
case 74:
this.state = 77;
_nometabella = "Tab_PersProdotti";
break;
case 77:
this.state = 78;
break;

case 78:
this.state = 83;
if (_i == 9) this.state = 80;
break;
case 80:
this.state = 83;
_nometabella = "Tab_PersProdotti_Descrizioni";
break;
case 83:
this.state = 84;
break;

case 84:
this.state = 89;
if (_i == 10) this.state = 86;
break;
case 86:
this.state = 89;
_nometabella = "Tab_SottoCategorie";
break;
case 89:
this.state = 90;
break;

case 90:
this.state = 95;
if (_i == 11) this.state = 92;
break;
case 92:
this.state = 95;
_nometabella = "Tab_SottoCategorie_Descrizioni";
break;
case 95:
this.state = 96;
break;

case 96:
this.state = 101;
if (_i == 12) this.state = 98;
break;
case 98:
// index skipped: go to the next table
this.state = 803;
break;
case 101:
this.state = 102;
break;

case 102:
this.state = 107;
if (_i == 13) this.state = 104;
break;
case 104:
this.state = 107;
_nometabella = "Tab_Lingue";
break;
case 107:
this.state = 108;
break;

case 108:
this.state = 113;
if (_i == 14) this.state = 110;
break;
case 110:
this.state = 113;
_nometabella = "Tab_TipiMultiGusto_Gestione";
break;
case 113:
this.state = 114;
break;

case 114:
this.state = 119;
if (_i == 15) this.state = 116;
break;
case 116:
this.state = 119;
_nometabella = "Tab_TipiPersonalizzazioni";
break;
case 119:
this.state = 120;
break;

case 120:
this.state = 125;
if (_i == 16) this.state = 122;
break;
case 122:
this.state = 125;
_nometabella = "Tab_TipiPersonalizzazioni_Descrizioni";
break;
case 125:
this.state = 126;
break;

case 126:
this.state = 131;
if (_i == 17) this.state = 128;
break;
case 128:
this.state = 131;
_nometabella = "Tab_TipiVariazioni";
break;
case 131:
this.state = 132;
break;

case 132:
this.state = 137;
if (_i == 18) this.state = 134;
break;
case 134:
this.state = 137;
_nometabella = "Tab_TipiVariazioni_Descrizioni";
break;
case 137:
this.state = 138;
break;

case 138:
this.state = 143;
if (_i == 19) this.state = 140;
break;
case 140:
this.state = 143;
_nometabella = "Tab_TipiVariazioni_Gestione";
break;
case 143:
this.state = 144;
break;

case 144:
this.state = 149;
if (_i == 20) this.state = 146;
break;
case 146:
this.state = 149;
// Index 20.
_nometabella = "Listino";
break;
case 149:
this.state = 150;
break;

case 150:
this.state = 155;
if (_i == 21) this.state = 152;
break;
case 152:
this.state = 155;
_nometabella = "Listino_Ingredienti";
break;
case 155:
this.state = 156;
break;

case 156:
this.state = 161;
if (_i == 22) this.state = 158;
break;
case 158:
this.state = 161;
_nometabella = "Tab_DispositiviApp";
break;
case 161:
this.state = 162;
break;

case 162:
this.state = 167;
if (_i == 23) this.state = 164;
break;
case 164:
this.state = 167;
_nometabella = "Tab_UnitaMisura_Gestione";
break;
case 167:
this.state = 168;
break;

case 168:
this.state = 173;
if (_i == 24) this.state = 170;
break;
case 170:
this.state = 173;
_nometabella = "Listino_Descrizioni";
break;
case 173:
this.state = 174;
break;

case 174:
this.state = 179;
if (_i == 25) this.state = 176;
break;
case 176:
this.state = 179;
_nometabella = "Gestione_Personalizzazioni";
break;
case 179:
this.state = 180;
break;

case 180:
this.state = 185;
if (_i == 26) this.state = 182;
break;
case 182:
this.state = 185;
_nometabella = "Gestione_Variazioni";
break;
case 185:
this.state = 186;
break;

case 186:
this.state = 191;
if (_i == 27) this.state = 188;
break;
case 188:
this.state = 191;
// After this table is imported, every row is marked Modificato = 'A' (state 779).
_nometabella = "Anagrafica_EntitaContabili";
break;
case 191:
this.state = 192;
break;

case 192:
this.state = 197;
if (_i == 28) this.state = 194;
break;
case 194:
this.state = 197;
_nometabella = "Tab_Stampanti";
break;
case 197:
this.state = 198;
break;

case 198:
this.state = 203;
if (_i == 29) this.state = 200;
break;
case 200:
this.state = 203;
_nometabella = "Tab_Stampanti_Descrizioni";
break;
case 203:
this.state = 204;
break;

case 204:
this.state = 209;
if (_i == 30) this.state = 206;
break;
case 206:
this.state = 209;
// This table is the source of the printer IP looked up after the loop.
_nometabella = "Tab_Stampanti_Gestione";
break;
case 209:
this.state = 210;
break;

case 210:
this.state = 215;
if (_i == 31) this.state = 212;
break;
case 212:
this.state = 215;
_nometabella = "Fis_azienda";
break;
case 215:
this.state = 216;
break;

case 216:
this.state = 221;
if (_i == 32) this.state = 218;
break;
case 218:
this.state = 221;
// Replacing this table overwrites the hours saved in state 3; they are written back after the
// loop.
_nometabella = "Flag_Azienda";
break;
case 221:
this.state = 222;
break;

case 222:
this.state = 227;
if (_i == 33) this.state = 224;
break;
case 224:
this.state = 227;
_nometabella = "Tab_TipiFidelity";
break;
case 227:
this.state = 228;
break;

case 228:
this.state = 233;
if (_i == 34) this.state = 230;
break;
case 230:
this.state = 233;
_nometabella = "Tab_TipiFidelity_Descrizioni";
break;
case 233:
this.state = 234;
break;

case 234:
this.state = 239;
if (_i == 35) this.state = 236;
break;
case 236:
this.state = 239;
_nometabella = "Tab_TipiFidelity_Gestione";
break;
case 239:
this.state = 240;
break;

case 240:
this.state = 245;
if (_i == 36) this.state = 242;
break;
case 242:
this.state = 245;
_nometabella = "Tab_TipiFidelity_SogliePremi";
break;
case 245:
this.state = 246;
break;

case 246:
this.state = 251;
if (_i == 37) this.state = 248;
break;
case 248:
this.state = 251;
_nometabella = "Archivio_DispositiviSeriali";
break;
case 251:
this.state = 252;
break;

case 252:
this.state = 257;
if (_i == 38) this.state = 254;
break;
case 254:
this.state = 803;
break;
case 257:
this.state = 258;
break;

case 258:
this.state = 263;
if (_i == 39) this.state = 260;
break;
case 260:
this.state = 263;
// Index 39 resumes the mapping after the skipped index 38.
_nometabella = "Gestione_Listini";
break;
case 263:
this.state = 264;
break;

case 264:
this.state = 269;
if (_i == 40) this.state = 266;
break;
case 266:
this.state = 269;
_nometabella = "ListiniPrezzi_Coda";
break;
case 269:
this.state = 270;
break;

case 270:
this.state = 275;
if (_i == 41) this.state = 272;
break;
case 272:
this.state = 275;
_nometabella = "Archivio_Fidelity";
break;
case 275:
this.state = 276;
break;

case 276:
this.state = 281;
if (_i == 42) this.state = 278;
break;
case 278:
this.state = 281;
_nometabella = "Tab_TipiFidelity_Gestione";
break;
case 281:
this.state = 282;
break;

case 282:
this.state = 287;
if (_i == 43) this.state = 284;
break;
case 284:
this.state = 803;
break;
case 287:
this.state = 288;
break;

case 288:
this.state = 293;
if (_i == 44) this.state = 290;
break;
case 290:
this.state = 293;
// Index 44 follows the skipped index 43.
_nometabella = "Mag_Parametri";
break;
case 293:
this.state = 294;
break;

case 294:
this.state = 299;
if (_i == 45) this.state = 296;
break;
case 296:
this.state = 299;
_nometabella = "Tab_Ingredienti_Magazzino";
break;
case 299:
this.state = 300;
break;

case 300:
this.state = 305;
if (_i == 46) this.state = 302;
break;
case 302:
this.state = 305;
_nometabella = "Tab_Ingredienti_Consumi";
break;
case 305:
this.state = 306;
break;

case 306:
this.state = 311;
if (_i == 47) this.state = 308;
break;
case 308:
this.state = 311;
_nometabella = "Tab_TipiPersonalizzazioni_Gestione";
break;
case 311:
this.state = 312;
break;

case 312:
this.state = 317;
if (_i == 48) this.state = 314;
break;
case 314:
this.state = 317;
_nometabella = "Tab_IVA";
break;
case 317:
this.state = 318;
break;

case 318:
this.state = 323;
if (_i == 49) this.state = 320;
break;
case 320:
this.state = 323;
_nometabella = "Tab_IVA_Descrizioni";
break;
case 323:
this.state = 324;
break;

case 324:
this.state = 329;
if (_i == 50) this.state = 326;
break;
case 326:
this.state = 329;
_nometabella = "Tab_RepartiReg";
break;
case 329:
this.state = 330;
break;

case 330:
this.state = 335;
if (_i == 51) this.state = 332;
break;
case 332:
this.state = 335;
_nometabella = "Tab_RepartiReg_Gestione";
break;
case 335:
this.state = 336;
break;

case 336:
this.state = 341;
if (_i == 52) this.state = 338;
break;
case 338:
this.state = 341;
_nometabella = "Tab_RepartiReg_Descrizioni";
break;
case 341:
this.state = 342;
break;

case 342:
this.state = 347;
if (_i == 53) this.state = 344;
break;
case 344:
this.state = 347;
_nometabella = "Listino_Immagini";
break;
case 347:
this.state = 348;
break;

case 348:
this.state = 353;
if (_i == 54) this.state = 350;
break;
case 350:
this.state = 353;
_nometabella = "Tab_Allergeni";
break;
case 353:
this.state = 354;
break;

case 354:
this.state = 359;
if (_i == 55) this.state = 356;
break;
case 356:
this.state = 359;
_nometabella = "Tab_Allergeni_Descrizioni";
break;
case 359:
this.state = 360;
break;

case 360:
this.state = 365;
if (_i == 56) this.state = 362;
break;
case 362:
this.state = 365;
_nometabella = "Tab_Allergeni_Immagini";
break;
case 365:
this.state = 366;
break;

case 366:
this.state = 371;
if (_i == 57) this.state = 368;
break;
case 368:
this.state = 371;
_nometabella = "Tab_Ingredienti_Allergeni";
break;
case 371:
this.state = 372;
break;

case 372:
this.state = 377;
if (_i == 58) this.state = 374;
break;
case 374:
this.state = 377;
_nometabella = "Tab_Nazioni";
break;
case 377:
this.state = 378;
break;

case 378:
this.state = 383;
if (_i == 59) this.state = 380;
break;
case 380:
this.state = 383;
_nometabella = "Tab_Nazioni_Descrizioni";
break;
case 383:
this.state = 384;
break;

case 384:
this.state = 389;
if (_i == 60) this.state = 386;
break;
case 386:
this.state = 389;
_nometabella = "GYB_TabParametri";
break;
case 389:
this.state = 390;
break;

case 390:
this.state = 395;
if (_i == 61) this.state = 392;
break;
case 392:
this.state = 395;
_nometabella = "Tab_IVA_Gestione";
break;
case 395:
this.state = 396;
break;

case 396:
this.state = 401;
if (_i == 62) this.state = 398;
break;
case 398:
this.state = 401;
_nometabella = "Tab_TipiPagamento";
break;
case 401:
this.state = 402;
break;

case 402:
this.state = 407;
if (_i == 63) this.state = 404;
break;
case 404:
this.state = 407;
_nometabella = "Tab_TipiPagamento_Descrizioni";
break;
case 407:
this.state = 408;
break;

case 408:
this.state = 413;
if (_i == 64) this.state = 410;
break;
case 410:
this.state = 413;
_nometabella = "Tab_TipiPagamento_Immagini";
break;
case 413:
this.state = 414;
break;

case 414:
this.state = 419;
if (_i == 65) this.state = 416;
break;
case 416:
this.state = 419;
_nometabella = "Tab_TipiPagamento_Rate";
break;
case 419:
this.state = 420;
break;

case 420:
this.state = 425;
if (_i == 66) this.state = 422;
break;
case 422:
this.state = 425;
_nometabella = "Tab_TipiPagamento_Gestione";
break;
case 425:
this.state = 426;
break;

case 426:
this.state = 431;
if (_i == 67) this.state = 428;
break;
case 428:
this.state = 431;
_nometabella = "AnEntCont_DatiContabili";
break;
case 431:
this.state = 432;
break;

case 432:
this.state = 437;
if (_i == 68) this.state = 434;
break;
case 434:
this.state = 437;
_nometabella = "Tab_FasceOrarieAsporto";
break;
case 437:
this.state = 438;
break;

case 438:
this.state = 443;
if (_i == 69) this.state = 440;
break;
case 440:
this.state = 803;
break;
case 443:
this.state = 444;
break;

case 444:
this.state = 449;
if (_i == 70) this.state = 446;
break;
case 446:
this.state = 449;
// Index 70 follows the skipped index 69.
_nometabella = "Tab_TipiMultiGusto_Prodotti";
break;
case 449:
this.state = 450;
break;

case 450:
this.state = 455;
if (_i == 71) this.state = 452;
break;
case 452:
this.state = 455;
_nometabella = "ListiniPrezzi_Testa";
break;
case 455:
this.state = 456;
break;

case 456:
this.state = 461;
if (_i == 72) this.state = 458;
break;
case 458:
this.state = 461;
_nometabella = "Tab_Retail_Param";
break;
case 461:
this.state = 462;
break;

case 462:
this.state = 467;
if (_i == 73) this.state = 464;
break;
case 464:
this.state = 803;
break;
case 467:
this.state = 468;
break;

case 468:
this.state = 473;
if (_i == 74) this.state = 470;
break;
case 470:
this.state = 473;
_nometabella = "Tab_TipiMultiGusto_Descrizioni";
break;
case 473:
this.state = 474;
break;

case 474:
this.state = 479;
if (_i == 75) this.state = 476;
break;
case 476:
this.state = 479;
_nometabella = "Tab_TipiMultiGusto";
break;
case 479:
this.state = 480;
break;

case 480:
this.state = 485;
if (_i == 76) this.state = 482;
break;
case 482:
this.state = 485;
_nometabella = "Listino_Stampanti";
break;
case 485:
this.state = 486;
break;

case 486:
this.state = 491;
if (_i == 77) this.state = 488;
break;
case 488:
this.state = 491;
_nometabella = "Archivio_Prodotti";
break;
case 491:
this.state = 492;
break;

case 492:
this.state = 497;
if (_i == 78) this.state = 494;
break;
case 494:
this.state = 497;
_nometabella = "Archivio_Prodotti_Barcode";
break;
case 497:
this.state = 498;
break;

case 498:
this.state = 503;
if (_i == 79) this.state = 500;
break;
case 500:
this.state = 503;
_nometabella = "Archivio_Prodotti_Descrizioni";
break;
case 503:
this.state = 504;
break;

case 504:
this.state = 509;
if (_i == 80) this.state = 506;
break;
case 506:
this.state = 509;
_nometabella = "Tab_SoglieVariazioni";
break;
case 509:
this.state = 510;
break;

case 510:
this.state = 515;
if (_i == 81) this.state = 512;
break;
case 512:
this.state = 515;
_nometabella = "Tab_SoglieVariazioni_Descrizioni";
break;
case 515:
this.state = 516;
break;

case 516:
this.state = 521;
if (_i == 82) this.state = 518;
break;
case 518:
this.state = 521;
_nometabella = "Tab_SoglieVariazioni_Gestione";
break;
case 521:
this.state = 522;
break;

case 522:
this.state = 527;
if (_i == 83) this.state = 524;
break;
case 524:
this.state = 527;
_nometabella = "Tab_Ingredienti_Gestione";
break;
case 527:
this.state = 528;
break;

case 528:
this.state = 533;
if (_i == 84) this.state = 530;
break;
case 530:
this.state = 533;
_nometabella = "Tab_TipiSocieta";
break;
case 533:
this.state = 534;
break;

case 534:
this.state = 539;
if (_i == 85) this.state = 536;
break;
case 536:
this.state = 539;
_nometabella = "Tab_TipiSocieta_Descrizioni";
break;
case 539:
this.state = 540;
break;

case 540:
this.state = 545;
if (_i == 86) this.state = 542;
break;
case 542:
this.state = 545;
_nometabella = "Tab_TipiSocieta_Gestione";
break;
case 545:
this.state = 546;
break;

case 546:
this.state = 551;
if (_i == 87) this.state = 548;
break;
case 548:
this.state = 551;
_nometabella = "Tab_SpeseTrasporto";
break;
case 551:
this.state = 552;
break;

case 552:
this.state = 557;
if (_i == 88) this.state = 554;
break;
case 554:
this.state = 557;
_nometabella = "Tab_SpeseTrasporto_Descrizioni";
break;
case 557:
this.state = 558;
break;

case 558:
this.state = 563;
if (_i == 89) this.state = 560;
break;
case 560:
this.state = 563;
_nometabella = "Tab_SpeseTrasporto_Gestione";
break;
case 563:
this.state = 564;
break;

case 564:
this.state = 569;
if (_i == 90) this.state = 566;
break;
case 566:
this.state = 569;
_nometabella = "Tab_SpeseTrasporto_Soglie";
break;
case 569:
this.state = 570;
break;

case 570:
this.state = 575;
if (_i == 91) this.state = 572;
break;
case 572:
this.state = 575;
_nometabella = "Tab_Tavoli";
break;
case 575:
this.state = 576;
break;

case 576:
this.state = 581;
if (_i == 92) this.state = 578;
break;
case 578:
this.state = 581;
_nometabella = "Tab_Stanze";
break;
case 581:
this.state = 582;
break;

case 582:
this.state = 587;
if (_i == 93) this.state = 584;
break;
case 584:
this.state = 587;
_nometabella = "FatEl_TabParametri";
break;
case 587:
this.state = 588;
break;

case 588:
this.state = 593;
if (_i == 94) this.state = 590;
break;
case 590:
this.state = 593;
_nometabella = "Tab_PuntiPreparazione";
break;
case 593:
this.state = 594;
break;

case 594:
this.state = 599;
if (_i == 95) this.state = 596;
break;
case 596:
this.state = 599;
_nometabella = "Tab_PuntiPreparazione_Descrizioni";
break;
case 599:
this.state = 600;
break;

case 600:
this.state = 605;
if (_i == 96) this.state = 602;
break;
case 602:
this.state = 605;
_nometabella = "Tab_PuntiPreparazione_Gestione";
break;
case 605:
this.state = 606;
break;

case 606:
this.state = 611;
if (_i == 97) this.state = 608;
break;
case 608:
this.state = 611;
_nometabella = "Tab_PuntiPreparazione_Monitor";
break;
case 611:
this.state = 612;
break;

case 612:
this.state = 617;
if (_i == 98) this.state = 614;
break;
case 614:
this.state = 617;
_nometabella = "Tab_UscitePortate";
break;
case 617:
this.state = 618;
break;

case 618:
this.state = 623;
if (_i == 99) this.state = 620;
break;
case 620:
this.state = 623;
_nometabella = "Tab_UscitePortate_Descrizioni";
break;
case 623:
this.state = 624;
break;

case 624:
this.state = 629;
if (_i == 100) this.state = 626;
break;
case 626:
this.state = 629;
_nometabella = "Tab_UscitePortate_Gestione";
break;
case 629:
this.state = 630;
break;

case 630:
this.state = 635;
if (_i == 101) this.state = 632;
break;
case 632:
this.state = 635;
_nometabella = "Tab_UnitaMisura";
break;
case 635:
this.state = 636;
break;

case 636:
this.state = 641;
if (_i == 102) this.state = 638;
break;
case 638:
this.state = 641;
_nometabella = "Tab_UnitaMisura_Descrizioni";
break;
case 641:
this.state = 642;
break;

case 642:
this.state = 647;
if (_i == 103) this.state = 644;
break;
case 644:
this.state = 647;
_nometabella = "Tab_UnitaMisura_Gestione";
break;
case 647:
this.state = 648;
break;

case 648:
this.state = 653;
if (_i == 104) this.state = 650;
break;
case 650:
this.state = 653;
_nometabella = "Tab_CategorieIngredienti";
break;
case 653:
this.state = 654;
break;

case 654:
this.state = 659;
if (_i == 105) this.state = 656;
break;
case 656:
this.state = 659;
_nometabella = "Tab_CategorieIngredienti_Descrizioni";
break;
case 659:
this.state = 660;
break;

case 660:
this.state = 665;
if (_i == 106) this.state = 662;
break;
case 662:
this.state = 665;
_nometabella = "Tab_CategorieIngredienti_Gestione";
break;
case 665:
this.state = 666;
break;

case 666:
this.state = 671;
if (_i == 107) this.state = 668;
break;
case 668:
this.state = 671;
_nometabella = "Tab_CategorieIngredienti_Immagini";
break;
case 671:
this.state = 672;
break;

case 672:
this.state = 677;
if (_i == 108) this.state = 674;
break;
case 674:
this.state = 677;
_nometabella = "Tab_SupplementiOrdine";
break;
case 677:
this.state = 678;
break;

case 678:
this.state = 683;
if (_i == 109) this.state = 680;
break;
case 680:
this.state = 683;
_nometabella = "Tab_SupplementiOrdine_Descrizioni";
break;
case 683:
this.state = 684;
break;

case 684:
this.state = 689;
if (_i == 110) this.state = 686;
break;
case 686:
this.state = 689;
_nometabella = "Tab_SupplementiOrdine_Immagini";
break;
case 689:
this.state = 690;
break;

case 690:
this.state = 695;
if (_i == 111) this.state = 692;
break;
case 692:
this.state = 695;
_nometabella = "Tab_SupplementiOrdine_Gestione";
break;
case 695:
this.state = 696;
break;

case 696:
this.state = 701;
if (_i == 112) this.state = 698;
break;
case 698:
this.state = 701;
_nometabella = "Archivio_Rivenditori";
break;
case 701:
this.state = 702;
break;

case 702:
this.state = 707;
if (_i == 113) this.state = 704;
break;
case 704:
this.state = 707;
_nometabella = "Tab_TipiMultiGusto_PrzMenuFissi";
break;
case 707:
this.state = 708;
break;

case 708:
this.state = 713;
if (_i == 114) this.state = 710;
break;
case 710:
this.state = 713;
_nometabella = "Listino_Depositi";
break;
case 713:
this.state = 714;
break;

case 714:
this.state = 719;
if (_i == 115) this.state = 716;
break;
case 716:
this.state = 719;
_nometabella = "Tab_Ingredienti_Depositi";
break;
case 719:
this.state = 720;
break;

case 720:
this.state = 725;
if (_i == 116) this.state = 722;
break;
case 722:
this.state = 725;
_nometabella = "Tab_SpeseTrasporto_IndirizziZona";
break;
case 725:
this.state = 726;
break;

case 726:
this.state = 731;
if (_i == 117) this.state = 728;
break;
case 728:
this.state = 731;
_nometabella = "Tab_ServiziAgg";
break;
case 731:
this.state = 732;
break;

case 732:
this.state = 737;
if (_i == 118) this.state = 734;
break;
case 734:
this.state = 737;
_nometabella = "Tab_ServiziAgg_Descrizioni";
break;
case 737:
this.state = 738;
break;

case 738:
this.state = 743;
if (_i == 119) this.state = 740;
break;
case 740:
this.state = 743;
_nometabella = "Tab_ServiziAgg_Edizioni";
break;
case 743:
this.state = 744;
break;

case 744:
this.state = 749;
if (_i == 120) this.state = 746;
break;
case 746:
this.state = 749;
_nometabella = "Tab_ServiziAgg_Gestione";
break;
case 749:
this.state = 750;
break;

case 750:
this.state = 755;
if (_i == 121) this.state = 752;
break;
case 752:
this.state = 755;
_nometabella = "Tab_ServiziAgg_Immagini";
break;
case 755:
this.state = 756;
break;

case 756:
this.state = 761;
if (_i == 122) this.state = 758;
break;
case 758:
this.state = 761;
// Index 122 equals _numtab, so this is the last table fetched.
_nometabella = "Tab_ServiziAgg_Iscritti";
break;

case 761:
this.state = 762;
_job = new httpjob();
_job._initialize(ba, "", parent);
// One POST per table, sending the company id and table name as form fields with a 3 s timeout; the
// job comes back in state 804.
_job._poststring(_webpath + "/API/tables_json/get_table.aspx", "company=" + main_2._company_id + "&table=" + _nometabella);
_job._getrequest().setTimeout(3000);
Common.WaitFor("jobdone", ba, this, _job);
this.state = 804;
return;

case 804:
this.state = 762;
_job = (httpjob) result[0];
break;

case 762:
this.state = 783;
if (_job._success) {
this.state = 764;
} else {
this.state = 782;
}
break;

case 764:
this.state = 765;
_json = new JSONParser();
_res = _job._getstring();
// The body is read before release; on failure the job is released in state 782 instead.
_job._release();
break;

case 765:
this.state = 768;
// An empty JSON array clears the local table and moves on. A blank body flags errors and skips the
// table, leaving its local rows as they were.
if (_res.equals("[]")) this.state = 767;
break;

case 767:
this.state = 768;
main_2._ssql.ExecNonQuery("DELETE FROM " + _nometabella);
this.state = 803;
break;

case 768:
this.state = 771;
if (_res.trim().equals("")) this.state = 770;
break;

case 770:
this.state = 771;
_importconerrori = true;
this.state = 803;
break;

case 771:
this.state = 772;
// Wraps the array as an object keyed by the table name, so dbutils._importjson receives a map like
// Tab_IVA mapped to the list of rows. A newline is added before the closing brace.
_res = "{  \"" + _nometabella + "\": " + _res + BA.ObjectToString(Common.Chr(10)) + " }";
_json.Initialize(_res);
_mapl = new Map();
_mapl = _json.NextObject();
break;

case 772:
this.state = 777;
// An import failure is caught in state 776 and only flags errors; the loop goes on with the next
// index.
this.catchState = 776;
this.state = 774;
break;

case 774:
this.state = 777;
this.catchState = 776;
dbutils._importjson(ba, _nometabella, _mapl, main_2._ssql);
break;

case 776:
this.state = 777;
this.catchState = 0;
_importconerrori = true;
break;

case 777:
this.state = 780;
this.catchState = 0;
if (_nometabella.equals("Anagrafica_EntitaContabili")) this.state = 779;
break;

case 779:
this.state = 780;
main_2._ssql.ExecNonQuery("UPDATE Anagrafica_EntitaContabili SET Modificato = 'A'");
break;

case 780:
this.state = 783;
break;

case 782:
this.state = 783;
_importconerrori = true;
_job._release();
break;

case 783:
this.state = 803;
break;

case 802:
this.state = 784;
// The test allows either step sign. Once _i passes 122, control goes to the follow-up imports in
// state 784.
if ((this._step > 0 && _i <= this._limit) || (this._step < 0 && _i >= this._limit)) {
this.state = 29;
}
break;

case 803:
this.state = 802;
_i = _i + 0 + this._step;
break;

case 784:
this.state = 787;
// The follow-up imports run only while syncservice is not paused. Each WaitFor resumes on that
// sub's completion event, and the Boolean results of the two later imports are only logged.
if (!Common.IsPaused(ba, syncservice.getObject())) this.state = 786;
break;

case 786:
this.state = 787;
Common.CallSubNew2(ba, syncservice.getObject(), "ImportaUtenti", parent);
Common.WaitFor("importautenti_completed", ba, this, null);
this.state = 805;
return;

case 805:
this.state = 787;
Common.CallSubNew2(ba, syncservice.getObject(), "Importa_TabacchiCategorie", parent);
Common.WaitFor("importa_tabacchicategorie_completed", ba, this, null);
this.state = 806;
return;

case 806:
this.state = 787;
_listsucc = (Boolean) result[0];
Common.LogImpl("4178716916", "Importa_TabacchiCategorie " + BA.ObjectToString(_listsucc), Colors.Blue);
Common.CallSubNew2(ba, syncservice.getObject(), "Importa_TabacchiFiltri", parent);
Common.WaitFor("importa_tabacchifiltri_completed", ba, this, null);
this.state = 807;
return;

case 807:
this.state = 787;
_listsucc = (Boolean) result[0];
Common.LogImpl("4178716920", "Importa_TabacchiFiltri " + BA.ObjectToString(_listsucc), Colors.Blue);
break;

case 787:
this.state = 788;
List _hours = new List();
_hours.Initialize();
_hours.Add(_oraapert);
_hours.Add(_orachius);
// Writes back the hours saved before the loop, bound as parameters.
main_2._ssql.ExecNonQuery2("UPDATE Flag_Azienda SET OraApertura = ?, OraChiusura = ? WHERE IdAzienda = " + main_2._company_id, _hours);
_tempcursor = new SQL.CursorWrapper();
// Looks up the IP of the printer whose id is main_2._idstampante in the freshly imported printer
// table.
_tempcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("Select     Tab_Stampanti_Gestione.IndirizzoIp AS IP FROM         Tab_Stampanti_Gestione WHERE     Tab_Stampanti_Gestione.IDTab = '" + BA.NumberToString(main_2._idstampante) + "'"));
break;

case 788:
this.state = 793;
// A known printer id yields its IP. Otherwise both the IP and the id are cleared, to empty and 0,
// before being persisted.
if (_tempcursor.getRowCount() != 0) {
this.state = 790;
} else {
this.state = 792;
}
break;

case 790:
this.state = 793;
_tempcursor.setPosition(0);
main_2._ipstampante = _tempcursor.GetString("IP");
break;

case 792:
this.state = 793;
main_2._ipstampante = "";
main_2._idstampante = 0L;
break;

case 793:
this.state = 794;
_tempcursor.Close();
// Persists the IP under key 7 in config.ini in the target directory, and the printer id as the
// IDStampanteCassa parameter.
utils._writeini(ba, BA.NumberToString(7), main_2._ipstampante, main_2._targetdir, "config.ini");
utils._scriviparametro_tab(ba, "IDStampanteCassa", 1, BA.NumberToString(main_2._idstampante));
break;

case 794:
this.state = 801;
// The parameter exchange also needs syncservice running. Sincronizza_Parametri follows only if
// InviaParametri reported true.
if (!Common.IsPaused(ba, syncservice.getObject())) this.state = 796;
break;

case 796:
this.state = 797;
Common.CallSubNew2(ba, syncservice.getObject(), "InviaParametri", parent);
Common.WaitFor("inviaparametri_completed", ba, this, null);
this.state = 808;
return;

case 808:
this.state = 797;
_reqsucc = (Boolean) result[0];
break;

case 797:
this.state = 800;
if (_reqsucc) this.state = 799;
break;

case 799:
this.state = 800;
Common.CallSubNew2(ba, syncservice.getObject(), "Sincronizza_Parametri", parent);
Common.WaitFor("sincronizza_parametri_completed", ba, this, null);
this.state = 809;
return;

case 809:
this.state = 800;
_rsucc = (Boolean) result[0];
Common.LogImpl("4178716958", BA.ObjectToString(_rsucc), 0);
break;

case 800:
this.state = 801;
break;

case 801:
this.state = -1;
// Delayed call on the form itself; PrimoImport waits for this event name.
Common.CallSubDelayed(ba, parent, "Importa_Listino_Cloud_completed");
break;

default:
break;
}
}
} catch (Exception e) {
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
 * These empty handlers name completion events that the state machines in this class await; the
 * awaiting code takes any value from result[0].
 */
public void _importa_tabacchicategorie_completed(boolean _succes) throws Exception {
}
public void _importa_tabacchifiltri_completed(boolean _succes) throws Exception {
}
public void _importautenti_completed() throws Exception {
}
public void _importa_listino_cloud_completed() throws Exception {
}
public void _inviaparametri_completed(boolean _success) throws Exception {
}
public void _checklicenzemoduliattivi_completed() throws Exception {
}
public String _initialize(BA _ba, Object _object, ActivityWrapper _module, String _eventname) throws Exception {
// innerInitialize must run before the assignments, because _class_globals resets _aobject,
// _amodule and _aeventname.
innerInitialize(_ba);
_aobject = _object;
_amodule = _module;
_aeventname = _eventname;
return "";
}
// inverse of _chargetint
public char _intgetchar(int _index) throws Exception {
// Returns the character for an index from 0 to 35 and '\0' outside that range; _checklicence
// always passes sum % 36 of a non-negative sum.
if (_index == 0) return BA.ObjectToChar("a");
if (_index == 1) return BA.ObjectToChar("b");
if (_index == 2) return BA.ObjectToChar("c");
if (_index == 3) return BA.ObjectToChar("d");
if (_index == 4) return BA.ObjectToChar("e");
if (_index == 5) return BA.ObjectToChar("f");
if (_index == 6) return BA.ObjectToChar("g");
if (_index == 7) return BA.ObjectToChar("h");
if (_index == 8) return BA.ObjectToChar("i");
if (_index == 9) return BA.ObjectToChar("j");
if (_index == 10) return BA.ObjectToChar("k");
if (_index == 11) return BA.ObjectToChar("l");
if (_index == 12) return BA.ObjectToChar("m");
if (_index == 13) return BA.ObjectToChar("n");
if (_index == 14) return BA.ObjectToChar("o");
if (_index == 15) return BA.ObjectToChar("p");
if (_index == 16) return BA.ObjectToChar("q");
if (_index == 17) return BA.ObjectToChar("r");
if (_index == 18) return BA.ObjectToChar("s");
if (_index == 19) return BA.ObjectToChar("t");
if (_index == 20) return BA.ObjectToChar("u");
if (_index == 21) return BA.ObjectToChar("v");
if (_index == 22) return BA.ObjectToChar("w");
if (_index == 23) return BA.ObjectToChar("x");
if (_index == 24) return BA.ObjectToChar("y");
if (_index == 25) return BA.ObjectToChar("z");
if (_index == 26) return BA.ObjectToChar("0");
if (_index == 27) return BA.ObjectToChar("1");
if (_index == 28) return BA.ObjectToChar("2");
if (_index == 29) return BA.ObjectToChar("3");
if (_index == 30) return BA.ObjectToChar("4");
if (_index == 31) return BA.ObjectToChar("5");
if (_index == 32) return BA.ObjectToChar("6");
if (_index == 33) return BA.ObjectToChar("7");
if (_index == 34) return BA.ObjectToChar("8");
if (_index == 35) return BA.ObjectToChar("9");
return '\0';
}
public boolean _leggi_oktareg() throws Exception {
SQL.CursorWrapper _ocursor = null;
boolean _checkok = false;

// Returns true only when the parameter row exists and its Descrizione is exactly OK; no row gives
// false.
_ocursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Descrizione FROM Tab_Parametri WHERE ini = 'OrKeTgA' AND IDAzienda = -1"));
if (_ocursor.getRowCount() != 0) {
_ocursor.setPosition(0);
_checkok = _ocursor.GetString("Descrizione").equals("OK");
}
_ocursor.Close();
return _checkok;
}
public String _leggiserialnumber() throws Exception {
Phone _ph = null;
Reflection _r = null;
String _serialnumber = "";

_ph = new Phone();
_r = new Reflection();
// Below API level 9 the android_id setting is used. Later levels read Build.SERIAL and fall back
// to android_id when it reports unknown.
if ((int) BA.ObjectToNumber(_r.GetStaticField("android.os.Build$VERSION", "SDK_INT")) < 9) {
_serialnumber = _ph.GetSettings("android_id");
} else {
_serialnumber = BA.ObjectToString(_r.GetStaticField("android.os.Build", "SERIAL"));
if (_serialnumber.toLowerCase().equals("unknown")) {
_serialnumber = _ph.GetSettings("android_id");
}
}
return _serialnumber;
}
public void _primoimport(Object _callback) throws Exception {
ResumableSub_PrimoImport rsub = new ResumableSub_PrimoImport(this, _callback);
rsub.resume(ba, null);
}
/**
 * State machine run after activation. For a freshly registered key it checks module licences and
 * imports all cloud tables behind progress dialogs; in every case it ends by calling
 * PrimoImport_completed on the callback.
 */
public static class ResumableSub_PrimoImport extends BA.ResumableSub {
public ResumableSub_PrimoImport(licenceform parent, Object _callback) {
this.parent = parent;
this._callback = _callback;
}
licenceform parent;
Object _callback;

@Override
public void resume(BA ba, Object[] result) throws Exception {
while (true) {
switch (this.state) {
case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 8;
// Without a fresh registration, the flow jumps to state 8 and only calls the callback.
if (parent._appenaregistrato) {
this.state = 3;
}
break;

case 3:
this.state = 4;
// Cleared first, so a second call does not import again.
parent._appenaregistrato = false;
Common.ProgressDialogShow2(ba, BA.ObjectToCharSequence("Verifica moduli"), false);
break;

case 4:
this.state = 7;
// The module check is skipped when syncservice is paused; the import still runs.
if (!Common.IsPaused(ba, syncservice.getObject())) {
this.state = 6;
}
break;

case 6:
this.state = 7;
Common.CallSubDelayed2(ba, syncservice.getObject(), "checkLicenzeModuliAttivi", parent);
Common.WaitFor("checklicenzemoduliattivi_completed", ba, this, null);
this.state = 9;
return;

case 9:
this.state = 7;
break;

case 7:
this.state = 8;
Common.ProgressDialogHide();
// Local Anagrafica_EntitaContabili rows are removed before the import, so if the cloud copy cannot
// be fetched the table stays empty.
main_2._ssql.ExecNonQuery("DELETE FROM Anagrafica_EntitaContabili");
Common.ProgressDialogShow2(ba, BA.ObjectToCharSequence("Importazione dati"), false);
// Started before the WaitFor; its completion is raised by a delayed call, so it arrives after this
// WaitFor is registered.
parent._importa_listino_cloud();
Common.WaitFor("importa_listino_cloud_completed", ba, this, null);
this.state = 10;
return;

case 10:
this.state = 8;
Common.ProgressDialogHide();
break;

case 8:
this.state = -1;
Common.CallSubDelayed(ba, _callback, "PrimoImport_completed");
break;

default:
break;
}
}
}
}
/**
 * Empty; Importa_Listino_Cloud awaits this event and reads its result from result[0].
 */
public void _sincronizza_parametri_completed(boolean _success) throws Exception {
}
public String _panelcontainer_click() throws Exception {
return "";
}
public String _panelshadow_click() throws Exception {
return "";
}
public String _panelutente_click() throws Exception {
// Tapping the credentials panel runs _showuser again, which builds and adds the panel anew.
_showuser();
return "";
}
public String _readlocallicence() throws Exception {
// Returns the raw stored key without validating it, or an empty string when no file exists.
String _privdir = "";
String _license = "";
_privdir = File.getDirInternal();
if (File.Exists(_privdir, "License.key")) {
_license = File.ReadString(_privdir, "License.key");
} else {
_license = "";
}
return _license;
}
public String _setdemo() throws Exception {
// Same identifiers that DisassociaLicenza restores. License.key is not written, so _checklicence
// still reports false afterwards.
main_2._company_id = BA.NumberToString(46);
main_2._disp_seriale_id = 61;
main_2._progressivoterminale = 9;
return "";
}
public String _show() throws Exception {
styleview _stylev1 = null;
styleview _stylev2 = null;
styleview _stylev3 = null;
styleview _stylev4 = null;
ColorDrawable _colormenabled = null;
ColorDrawable _colordemo = null;
ColorDrawable _colortransparentdisabled = null;
StateListDrawable _sld = null;
int _larghinput = 0;
int _altezzainputs = 0;
int _spacetop = 0;
int _spacel = 0;

// Views are initialized on every call. The four fields share the Txt_Space event, so
// _txt_space_textchanged serves them all.
_panelshadow.Initialize(ba, "PanelShadow");
_panelcontainer.Initialize(ba, "PanelContainer");
_lbl_licence.Initialize(ba, "");
_txt_space1.Initialize(ba, "Txt_Space");
_txt_space2.Initialize(ba, "Txt_Space");
_txt_space3.Initialize(ba, "Txt_Space");
_txt_space4.Initialize(ba, "Txt_Space");
_btn_conferma.Initialize(ba, "Btn_Conferma");
_btn_demo.Initialize(ba, "Btn_Demo");
_btn_conferma.setEnabled(false);
// The tags let the shared handler know which field fired and which field gets focus next.
_txt_space1.setTag("1");
_txt_space2.setTag("2");
_txt_space3.setTag("3");
_txt_space4.setTag("4");
_stylev1 = new styleview();
_stylev2 = new styleview();
_stylev3 = new styleview();
_stylev4 = new styleview();
// Each field is wrapped so its underline can take the primary theme color.
_stylev1._initialize(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _txt_space1.getObject()));
_stylev2._initialize(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _txt_space2.getObject()));
_stylev3._initialize(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _txt_space3.getObject()));
_stylev4._initialize(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _txt_space4.getObject()));
_stylev1._edit_changeunderlinecolor(main_2._pri_theme_color);
_stylev2._edit_changeunderlinecolor(main_2._pri_theme_color);
_stylev3._edit_changeunderlinecolor(main_2._pri_theme_color);
_stylev4._edit_changeunderlinecolor(main_2._pri_theme_color);
_lbl_licence.setTextSize((float) (25));
_lbl_licence.setTextColor(Colors.Gray);
_lbl_licence.setTypeface(main_2._font_regular.getObject());
_lbl_licence.setText(BA.ObjectToCharSequence("Inserire il vostro codice licenza:"));
_lbl_licence.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL));
_txt_space1.setTextSize((float) (35));
_txt_space1.setTextColor(Colors.Black);
_txt_space1.setTypeface(main_2._font_regular.getObject());
_txt_space1.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL));
// Only the last field forces a Done key; the first three rely on focus moving automatically after
// four characters.
_txt_space1.setForceDoneButton(false);
_txt_space1.setSingleLine(true);
_txt_space2.setTextSize((float) (35));
_txt_space2.setTextColor(Colors.Black);
_txt_space2.setTypeface(main_2._font_regular.getObject());
_txt_space2.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL));
_txt_space2.setForceDoneButton(false);
_txt_space2.setSingleLine(true);
_txt_space3.setTextSize((float) (35));
_txt_space3.setTextColor(Colors.Black);
_txt_space3.setTypeface(main_2._font_regular.getObject());
_txt_space3.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL));
_txt_space3.setForceDoneButton(false);
_txt_space3.setSingleLine(true);
_txt_space4.setTextSize((float) (35));
_txt_space4.setTextColor(Colors.Black);
_txt_space4.setTypeface(main_2._font_regular.getObject());
_txt_space4.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL));
_txt_space4.setForceDoneButton(true);
_txt_space4.setSingleLine(true);
_colormenabled = new ColorDrawable();
_colordemo = new ColorDrawable();
_colortransparentdisabled = new ColorDrawable();
_colormenabled.Initialize2(main_2._sup_theme_color, Common.DipToCurrent(30), Common.DipToCurrent(1), main_2._pri_theme_color);
_colortransparentdisabled.Initialize2(main_2._cat_theme_color, Common.DipToCurrent(30), Common.DipToCurrent(1), Colors.Gray);
_sld = new StateListDrawable();
_sld.Initialize();
// Enabled and pressed share one drawable, and the negated enabled state uses the grey-bordered
// one, so the button looks inactive until the handler enables it.
_sld.AddState(android.R.attr.state_enabled, _colormenabled.getObject());
_sld.AddState(android.R.attr.state_pressed, _colormenabled.getObject());
_sld.AddState(-android.R.attr.state_enabled, _colortransparentdisabled.getObject());
_btn_conferma.setBackground(_sld.getObject());
_btn_conferma.setTextSize((float) (18));
_btn_conferma.setTextColor(Colors.Black);
_btn_conferma.setTypeface(main_2._font_regular.getObject());
_btn_conferma.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL));
_btn_conferma.setText(BA.ObjectToCharSequence("ASSOCIA LICENZA"));
_btn_conferma.setPadding(new int[]{0, 0, 0, 0});
_colordemo.Initialize2(main_2._sup_theme_color, Common.DipToCurrent(30), Common.DipToCurrent(1), main_2._pri_theme_color);
_btn_demo.setBackground(_colordemo.getObject());
_btn_demo.setTextSize((float) (16));
_btn_demo.setTextColor(Colors.Black);
_btn_demo.setTypeface(main_2._font_regular.getObject());
_btn_demo.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL));
_btn_demo.setText(BA.ObjectToCharSequence("Procedi in demo"));
// The shadow panel covers the whole activity and hosts both the entry container and, later, the
// credentials panel.
_amodule.AddView(_panelshadow.getObject(), 0, 0, _amodule.getWidth(), _amodule.getHeight());
_panelshadow.setVisible(false);
_panelcontainer.setVisible(false);
// The container is half the shadow's width and height and centred: left = W/2 − W/4 = W/4.
// Example: a 1200×800 activity gives a 600×400 container at (300, 200).
_panelshadow.AddView(_panelcontainer.getObject(), (int) (_panelshadow.getWidth()/2.0-(_panelshadow.getWidth()/2.0)/2), (int) (_panelshadow.getHeight()/2.0-(_panelshadow.getHeight()/2.0)/2), (int) (_panelshadow.getWidth()/2.0), (int) (_panelshadow.getHeight()/2.0));
_panelcontainer.setColor(Colors.White);
// _larghinput is a quarter of the container height and serves as every row's height;
// _altezzainputs is a fifth of the width and serves as each field's width. For 600×400: rows 100,
// fields 120, _spacetop 25, _spacel 24.
_larghinput = (int) (_panelcontainer.getHeight()/4.0);
_altezzainputs = (int) (_panelcontainer.getWidth()/5.0);
_spacetop = (int) (_larghinput/4.0);
_spacel = (int) (_altezzainputs/5.0);
_panelcontainer.AddView(_lbl_licence.getObject(), 0, _spacetop, _panelcontainer.getWidth(), _larghinput);
// The fields sit side by side with _spacel gaps, at x = 24, 168, 312 and 456 in the example, so
// five gaps and four fields fill the 600 width exactly. They are raised 20 dip toward the label.
_panelcontainer.AddView(_txt_space1.getObject(), _spacel, _lbl_licence.getTop()+_lbl_licence.getHeight()+_spacetop-Common.DipToCurrent(20), _altezzainputs, _larghinput);
_panelcontainer.AddView(_txt_space2.getObject(), _txt_space1.getLeft()+_txt_space1.getWidth()+_spacel, _lbl_licence.getTop()+_lbl_licence.getHeight()+_spacetop-Common.DipToCurrent(20), _altezzainputs, _larghinput);
_panelcontainer.AddView(_txt_space3.getObject(), _txt_space2.getLeft()+_txt_space2.getWidth()+_spacel, _lbl_licence.getTop()+_lbl_licence.getHeight()+_spacetop-Common.DipToCurrent(20), _altezzainputs, _larghinput);
_panelcontainer.AddView(_txt_space4.getObject(), _txt_space3.getLeft()+_txt_space3.getWidth()+_spacel, _lbl_licence.getTop()+_lbl_licence.getHeight()+_spacetop-Common.DipToCurrent(20), _altezzainputs, _larghinput);
// Confirm is twice a field wide and starts one field width left of centre (x 180, width 240). Demo
// follows after a _spacetop gap, half the width minus one field and two gaps wide (132), ending at
// 577.
_panelcontainer.AddView(_btn_conferma.getObject(), (int) ((_panelcontainer.getWidth()/2.0)-_altezzainputs), _txt_space1.getTop()+_txt_space1.getHeight()+_spacetop, _altezzainputs*2, _larghinput);
_panelcontainer.AddView(_btn_demo.getObject(), _btn_conferma.getLeft()+_btn_conferma.getWidth()+_spacetop, _txt_space1.getTop()+_txt_space1.getHeight()+_spacetop, (int) (((_panelcontainer.getWidth()/2.0)-_altezzainputs)-(_spacel*2)), _larghinput);
_panelshadow.BringToFront();
// Both panels were added hidden, so they fade in over 750 ms; the elevation then rises over 1000
// ms.
_panelshadow.SetVisibleAnimated(750, true);
_panelcontainer.SetVisibleAnimated(750, true);
_panelcontainer.SetElevationAnimated(1000, Common.DipToCurrent(20));
return "";
}
public String _showuser() throws Exception {
B4XViewWrapper.B4XBitmapWrapper _bwrapper = null;
qrgenerator _qr = null;
ColorDrawable _coloract = null;
int _buttonheight = 0;
int _halfwidth = 0;
int _spacetop = 0;
int _spacel = 0;

// Hides the entry container quickly and builds the credentials panel on the same shadow panel,
// centred and sized like the container.
_panelcontainer.SetVisibleAnimated(100, false);
_panelutente.Initialize(ba, "PanelUtente");
_img_qrbackoffice.Initialize(ba, "");
_lbl_titolouser.Initialize(ba, "");
_lbl_valoriuser.Initialize(ba, "");
_btn_ok.Initialize(ba, "Btn_OK");
_lbl_titolouser.setTextSize((float) (20));
_lbl_titolouser.setTextColor(Colors.Black);
_lbl_titolouser.setTypeface(main_2._font_regular.getObject());
_lbl_titolouser.setText(BA.ObjectToCharSequence("Licenza inserita correttamente: Conserva i dati di questo utente per accedere al programma o scansiona questo QRCode per accedere al backoffice web. "));
_lbl_titolouser.setPadding(new int[]{10, 0, 10, 0});
_lbl_titolouser.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL));
_qr = new qrgenerator();
_qr._initialize(ba, 200);
// The QR code is built from a fixed web address with the company id appended, using the size
// argument 200.
_bwrapper = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) _qr._create("https://backoffice.example/?Usr=op&Ico=" + main_2._company_id).getObject());
_img_qrbackoffice.SetBackgroundImageNew(_bwrapper.getObject());
_img_qrbackoffice.setGravity(Gravity.FILL);
_lbl_valoriuser.setTextSize((float) (20));
_lbl_valoriuser.setTextColor(Colors.Black);
_lbl_valoriuser.setTypeface(main_2._font_bold.getObject());
// Shows the user code, password and app PIN on three lines, padded with tabs.
_lbl_valoriuser.setText(BA.ObjectToCharSequence("Codice utente:\t\t"+_codiceuser+BA.ObjectToString(Common.Chr(10))+"Password:\t\t\t\t\t"+_passworduser+BA.ObjectToString(Common.Chr(10))+"PIN app.:\t\t\t\t\t\t"+main_2._accesso_pin+BA.ObjectToString(Common.Chr(10))));
_lbl_valoriuser.setGravity(Bit.Or(Gravity.LEFT, Gravity.CENTER_VERTICAL));
_coloract = new ColorDrawable();
_coloract.Initialize2(main_2._sup_theme_color, Common.DipToCurrent(30), Common.DipToCurrent(1), main_2._pri_theme_color);
_btn_ok.setBackground(_coloract.getObject());
_btn_ok.setTextSize((float) (20));
_btn_ok.setTextColor(Colors.Black);
_btn_ok.setTypeface(main_2._font_regular.getObject());
_btn_ok.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL));
_btn_ok.setText(BA.ObjectToCharSequence(utils._traduciparole(ba, "PROCEDI", main_2._linguamate)));
_panelutente.setVisible(false);
_panelshadow.AddView(_panelutente.getObject(), (int) (_panelshadow.getWidth()/2.0-(_panelshadow.getWidth()/2.0)/2), (int) (_panelshadow.getHeight()/2.0-(_panelshadow.getHeight()/2.0)/2), (int) (_panelshadow.getWidth()/2.0), (int) (_panelshadow.getHeight()/2.0));
_panelutente.setColor(Colors.White);
// The layout unit is one sixth of the panel height. For 600×400: _buttonheight 66, _halfwidth 300,
// _spacetop 16, _spacel 60. The title sits at y 16 with height 132, values and QR start at y 164,
// the QR sits at x 360 sized 132, and OK is 120 wide at x 240, y 312.
_buttonheight = (int) (_panelutente.getHeight()/6.0);
_halfwidth = (int) (_panelutente.getWidth()/2.0);
_spacetop = (int) (_buttonheight/4.0);
_spacel = (int) (_halfwidth/5.0);
_panelutente.AddView(_lbl_titolouser.getObject(), 0, _spacetop, _panelutente.getWidth(), _buttonheight*2);
_panelutente.AddView(_lbl_valoriuser.getObject(), _spacel, _lbl_titolouser.getTop()+_lbl_titolouser.getHeight()+_spacetop, _halfwidth-_spacel, _buttonheight*2);
_panelutente.AddView(_img_qrbackoffice.getObject(), _lbl_valoriuser.getLeft()+_lbl_valoriuser.getWidth()+_spacel, _lbl_titolouser.getTop()+_lbl_titolouser.getHeight()+_spacetop, _buttonheight*2, _buttonheight*2);
_panelutente.AddView(_btn_ok.getObject(), (int) ((_panelutente.getWidth()/2.0)-(_panelutente.getWidth()/5.0)/2), _spacetop+(_img_qrbackoffice.getTop()+_img_qrbackoffice.getHeight()), (int) (_panelutente.getWidth()/5.0), _buttonheight);
_panelutente.SetVisibleAnimated(750, true);
_panelutente.SetElevationAnimated(1000, Common.DipToCurrent(20));
return "";
}
public String _txt_space_textchanged(String _oldtext, String _newtext) throws Exception {
EditTextWrapper _tmptxt = null;

// Ignores events whose sender is not an EditText.
if (Common.Not(Common.Sender(ba) instanceof EditText)) {
return "";
}
_tmptxt = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText) Common.Sender(ba));
// a completed group of 4 characters moves the focus to the next field
if (_newtext.length() == 4 && _oldtext.length() == 3) {
// The tags set in _show pick the next field; the fourth field closes the keyboard instead.
if (_tmptxt.getTag().equals("1")) {
_txt_space2.RequestFocus();
} else if (_tmptxt.getTag().equals("2")) {
_txt_space3.RequestFocus();
} else if (_tmptxt.getTag().equals("3")) {
_txt_space4.RequestFocus();
} else if (_tmptxt.getTag().equals("4")) {
utils._chiuditastiera(ba);
}
}
// Input beyond four characters is cut to the first four and the cursor moved to the end; pasting
// abcdef leaves abcd.
if (_newtext.length() > 4) {
_tmptxt.setText(BA.ObjectToCharSequence(_newtext.substring(0, 4)));
_tmptxt.setSelectionStart(_tmptxt.getText().length());
}
// Re-evaluated on every change: confirm is enabled only while all four fields hold exactly four
// characters.
if (_txt_space1.getText().length() == 4 && _txt_space2.getText().length() == 4 && _txt_space3.getText().length() == 4 && _txt_space4.getText().length() == 4) {
_btn_conferma.setEnabled(true);
} else {
_btn_conferma.setEnabled(false);
}
return "";
}
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
// Stores the sender for Sender(ba), then dispatches CLOSE and SHOW by name; any other name returns
// SubNotFound.
BA.senderHolder.set(_sender);
if (BA.fastSubCompare(_sub, "CLOSE")) {
return _close();
}
if (BA.fastSubCompare(_sub, "SHOW")) {
return _show();
}
return BA.SubDelegator.SubNotFound;
}
}
