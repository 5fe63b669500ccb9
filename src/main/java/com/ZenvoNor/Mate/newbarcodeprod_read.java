/*
 * Shows a modal overlay for a scanned barcode that matched no product. The overlay offers to
 * attach the barcode to an existing product, create a new product in the back office, look up a
 * tobacco on the cloud, create a fidelity card, or hand the code on as a receipt-lottery code.
 * _initialize builds the dimmed overlay on the host activity and chooses which buttons to lay out
 * from the tobacco mode flag, the presence of fidelity types and the barcode length. Each action
 * ends in _pnl_shadow_click, which removes the overlay and raises "<eventname>_completed" on the
 * callback object. The product picker fills scroll views from the local database and posts the
 * chosen association to the cloud, while cloud tobacco replies are parsed as JSON and written into
 * several local tables; all paths share _strbarcode and the module references such as _main._ssql
 * and _main._company_id.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Instances are B4A class objects. BA.SubDelegator lets the runtime reach the subs listed in
 * callSub by name, and the event subs are reached through the method map built in innerInitialize.
 */
public class newbarcodeprod_read extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Maps sub names to reflected methods. It is static, so it is filled once by the first
     * instance to initialize and then reused by every later instance.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Must run before any field is used, which is why _initialize calls it first. The BA context
     * is created only once per instance, and the class globals are then reset on every call.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            // The BA is bound to this instance and to the shared method map, so raised events such
            // as "Btn_CercaTabacco_click" are resolved against this class.
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.newbarcodeprod_read");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell (debug) mode _class_globals is invoked through reflection; otherwise it is
        // raised as the "class_globals" event. Either path recreates every view wrapper field.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", newbarcodeprod_read.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_shadow = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_container = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_intestazione = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_prodgiapresente = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_prodnonpresente = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_cercatabacco = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_creafidelity = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spn_creafidelity = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_codicelotteriasco = null;
/**
 * Object that receives the results of this overlay: "<eventname>_completed",
 * "Inserisci_CodiceLotteriaScontrino" and "FromCall_Inserisci_Prodotto" are all called on it.
 */
public Object _callback = null;
/**
 * Prefix for the completion event; with "NewBC", for example, _pnl_shadow_click calls
 * "NewBC_completed".
 */
public String _eventname = "";
/**
 * Activity the overlay is added to; its size drives every layout computed in _initialize and
 * _disponiprodotti.
 */
public anywheresoftware.b4a.objects.ActivityWrapper _baseactivity = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollprodotti = null;
public anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _hscrollcategorie = null;
/**
 * Tobacco picker that is shown when the cloud lookup fails; it reports back through
 * _ricercatabacco_selected because it is initialized with the event name "RicercaTabacco".
 */
public com.ZenvoNor.Mate.view_ricercatabacchi _ricercatabacco = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnchiudi = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcercaprod = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtcercaprod = null;
/**
 * Trimmed scanned code. It is read by every action, and Btn_CreaFidelity clears it when the code
 * is moved into the QR code column.
 */
public String _strbarcode = "";
public b4a.example.dateutils _dateutils = null;
/**
 * References to other app modules. This class reads their shared values (database handle, company
 * ID, language, web path, login data) rather than keeping its own copies.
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
 * Handles a click on a category tile panel, whose event prefix is "BottCategoria" in
 * _disponicategorie. The tag holds the category ID as a string, and ObjectToLongNumber turns it
 * into the long that _myobjbtn_tap expects; the ".." tile carries 0.
 */
public String  _bottcategoria_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
// Sender is cast to a ViewGroup, so only the panel itself fires this handler; the label and image
// inside it use the prefixes "BottCategoriaL" and "BottCategoriaIV", which have no handlers here.
_p = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_p, (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_myobjbtn_tap(BA.ObjectToLongNumber(_p.getTag()));
return "";
}
/**
 * Starts the cloud tobacco lookup as a resumable sub, so the UI thread is not blocked while the
 * HTTP request runs.
 */
public void  _btn_cercatabacco_click() throws Exception{
ResumableSub_Btn_CercaTabacco_Click rsub = new ResumableSub_Btn_CercaTabacco_Click(this);
rsub.resume(ba, null);
}
/**
 * State machine for the lookup. Each resume call runs cases until it either returns at a Wait For
 * or reaches state -1. The runtime re-enters resume with the awaited values in result, at the
 * state that was set just before the return.
 */
public static class ResumableSub_Btn_CercaTabacco_Click extends BA.ResumableSub {
public ResumableSub_Btn_CercaTabacco_Click(com.ZenvoNor.Mate.newbarcodeprod_read parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.newbarcodeprod_read parent;
String _payload = "";
com.ZenvoNor.Mate.httpjob _job = null;
String _sjson = "";
anywheresoftware.b4a.objects.collections.JSONParser _json_p = null;
anywheresoftware.b4a.objects.collections.Map _mapnew = null;
long _idprod = 0L;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_payload = "";
_job = new com.ZenvoNor.Mate.httpjob();
_job._initialize(ba,"",parent);
// The body is built by string concatenation: the barcode is quoted, and the company ID goes in as
// a bare JSON number. With barcode 800123 and company 7, for example, the body is { "Barcode":
// "800123", "IDAzienda": 7 }.
_payload = "{ \"Barcode\": \""+parent._strbarcode+"\", \"IDAzienda\": "+parent._main._company_id+" } ";
// POSTs to the sync service base path plus "/Tabacchi/". _ricercatabacco_selected uses the same
// endpoint with an added AAMS field.
_job._poststring(parent._syncservice._webpath+"/Tabacchi/",_payload);
_job._getrequest().SetContentType("application/json");
// This lookup waits up to 15 seconds; the AAMS-based retry in _ricercatabacco_selected allows 25.
_job._getrequest().setTimeout((int) (15000));
// Every cloud request in this class carries the same four identity headers: company, user ID, PIN
// and device serial.
_job._getrequest().SetHeader("Company",parent._main._company_id);
_job._getrequest().SetHeader("User",BA.NumberToString(parent._main._accesso_id));
_job._getrequest().SetHeader("PIN",parent._main._accesso_pin);
_job._getrequest().SetHeader("SerialID",BA.NumberToString(parent._main._disp_seriale_id));
// Suspends until the job raises JobDone for this job object. Execution then resumes in state 7
// with the finished job in result[0]; the empty _jobdone sub below exists only as that event
// target.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_job));
this.state = 7;
return;
case 7:
this.state = 1;
_job = (com.ZenvoNor.Mate.httpjob) result[0];
if (true) break;

case 1:
this.state = 6;
// Any failure, whether network, timeout or a non-success status, goes to the manual tobacco picker
// instead of showing an error.
if (_job._success) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_sjson = _job._getstring();
_json_p = new anywheresoftware.b4a.objects.collections.JSONParser();
_mapnew = new anywheresoftware.b4a.objects.collections.Map();
_json_p.Initialize(_sjson);
// The reply must be a single JSON object. NextObject throws if the body is an array or is not
// JSON, and since there is no catch here the resumable sub stops with that error.
_mapnew = _json_p.NextObject();
_idprod = 0L;
// Writes the product and all its related rows into the local tables, and returns ID_Prodotto from
// the reply's DatiArticolo section.
_idprod = parent._ricercatabacco_inseriscidajson(_mapnew);
// CallSubNew3 calls the main activity's BarCode_InserisciProdotto with the scanned code and the
// new product ID, so main can go on with the newly inserted product.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._main.getObject()),"BarCode_InserisciProdotto",(Object)(parent._strbarcode),(Object)(_idprod));
 if (true) break;

case 5:
this.state = 6;
// not found on the cloud: let the user pick a tobacco from the list
parent._ricercatabacco._initialize(ba,parent._baseactivity,parent,"RicercaTabacco");
// The title text is passed through utils._traduciparole in the main module's language before it is
// shown.
parent._ricercatabacco._settitolo(parent._utils._traduciparole(ba,"Tabacco non trovato, selezionane uno tra quelli disponibili",parent._main._linguamate));
 if (true) break;

// Both the success and the failure branch end here, so the job is always released and the overlay
// always closed, including right after the picker is opened.
case 6:
this.state = -1;
_job._release();
parent._pnl_shadow_click();
 if (true) break;

            }
        }
    }
}
/**
 * Hands the barcode to the callback's Inserisci_CodiceLotteriaScontrino sub and closes the
 * overlay; nothing is written locally.
 */
public String  _btn_codicelotteriasco_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_callback,"Inserisci_CodiceLotteriaScontrino",(Object)(_strbarcode));
_pnl_shadow_click();
return "";
}
/**
 * Creates a local fidelity card for the scanned code, with the type chosen in the spinner, and
 * then tries to push the card to the cloud.
 */
public void  _btn_creafidelity_click() throws Exception{
ResumableSub_Btn_CreaFidelity_Click rsub = new ResumableSub_Btn_CreaFidelity_Click(this);
rsub.resume(ba, null);
}
/**
 * Resumable state machine; it waits once, for the sync utility's inviafidelityacloud_completed
 * event.
 */
public static class ResumableSub_Btn_CreaFidelity_Click extends BA.ResumableSub {
public ResumableSub_Btn_CreaFidelity_Click(com.ZenvoNor.Mate.newbarcodeprod_read parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.newbarcodeprod_read parent;
long _idtipo = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _scursor = null;
String _dataattivazione = "";
String _datascadenza = "";
long _now = 0L;
String _qrcode = "";
long _idfidelity = 0L;
anywheresoftware.b4a.objects.collections.List _args = null;
com.ZenvoNor.Mate.syncutils _sincu = null;
boolean _inviosuccess = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_idtipo = 0L;
_scursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// This query must stay identical to the one in _initialize that fills _spn_creafidelity, same
// filter and same ORDER BY, because the spinner's selected index is used as a row position in this
// cursor.
_scursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT Tab_TipiFidelity.ID AS ID, (CASE WHEN Tab_TipiFidelity_Descrizioni.Descrizione IS NOT NULL THEN Tab_TipiFidelity_Descrizioni.Descrizione ELSE (SELECT It.Descrizione FROM Tab_TipiFidelity_Descrizioni AS It WHERE It.IDLingua = 0 AND It.IDTab = Tab_TipiFidelity.ID) END) AS Descrizione FROM Tab_TipiFidelity LEFT JOIN Tab_TipiFidelity_Descrizioni ON Tab_TipiFidelity.ID = Tab_TipiFidelity_Descrizioni.IDTab AND Tab_TipiFidelity_Descrizioni.IDLingua = "+BA.NumberToString(parent._main._linguamate)+" WHERE Tab_TipiFidelity.Obsoleto = '0' AND Tab_TipiFidelity.IDAzienda = "+parent._main._company_id+" ORDER BY Descrizione")));
if (true) break;

case 1:
this.state = 4;
// The cursor is read only when the row count is at least the selected index; otherwise _idtipo
// keeps 0 and the card is inserted with type 0.
if (_scursor.getRowCount()>=parent._spn_creafidelity.getSelectedIndex()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_scursor.setPosition(parent._spn_creafidelity.getSelectedIndex());
_idtipo = _scursor.GetLong("ID");
 if (true) break;

case 4:
this.state = 5;
_scursor.Close();
_dataattivazione = "";
_datascadenza = "";
// DateTime.DateFormat is process-wide in B4A. Setting it here changes how dates are formatted by
// any later code that does not set its own format.
anywheresoftware.b4a.keywords.DateTime.setDateFormat("yyyy-MM-dd");
_now = anywheresoftware.b4a.keywords.DateTime.getNow();
// Activation is stored as a yyyy-MM-dd string taken from the current device time.
_dataattivazione = anywheresoftware.b4a.keywords.DateTime.Date(_now);
// expires ten years after activation
_datascadenza = anywheresoftware.b4a.keywords.DateTime.Date(anywheresoftware.b4a.keywords.DateTime.Add(_now,(int) (10),(int) (0),(int) (0)));
_qrcode = "";
if (true) break;

case 5:
this.state = 8;
// A code longer than 20 characters is moved into the QR column. A 21-character code therefore ends
// up with an empty Codice and that text in QRCode.
if (parent._strbarcode.length()>20) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
// long codes are stored as QR code instead of card code
_qrcode = parent._strbarcode;
parent._strbarcode = "";
 if (true) break;

case 8:
this.state = 9;
// utils._ottieninuovoid supplies the next ID for Archivio_Fidelity's ID column; the same value is
// later passed to the cloud send.
_idfidelity = parent._utils._ottieninuovoid(ba,"Archivio_Fidelity","ID");
_args = new anywheresoftware.b4a.objects.collections.List();
_args.Initialize();
// The list order matches the two placeholders in the INSERT: the first value binds to Codice, the
// second to QRCode.
_args.Add((Object)(parent._strbarcode));
_args.Add((Object)(_qrcode));
// The remaining columns are inline literals: valore 0, Modificato 'N', Obsoleto '0', Attiva '1',
// and empty alias, description, note and customer device.
parent._main._ssql.ExecNonQuery2("INSERT INTO Archivio_Fidelity (ID, IDAzienda, Codice, Alias, Descrizione, Tipo, DataAttivazione, DataScadenza, Valore, Note, Modificato, Obsoleto, SogliaRifiutata, IDCliente, DeviceCliente, Attiva , QRCode )VALUES ("+BA.NumberToString(_idfidelity)+", "+parent._main._company_id+", ?, '', '', "+BA.NumberToString(_idtipo)+", '"+_dataattivazione+"', '"+_datascadenza+"', "+BA.NumberToString(0)+", '', 'N', '"+BA.NumberToString(0)+"', 0, '', 0, '1',? )",_args);
// This message is translated with the back office language, while the overlay texts use the main
// module's language.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(ba,BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Invio Fidelity a Cloud",parent._backoffice._linguabackoffice)));
_sincu = new com.ZenvoNor.Mate.syncutils();
_sincu._initialize(ba);
// Passes this object as the target so the completion event is raised here; "N" is forwarded
// unchanged to the sync utility.
_sincu._inviafidelityacloud(parent,_idfidelity,"N");
anywheresoftware.b4a.keywords.Common.WaitFor("inviafidelityacloud_completed", ba, this, null);
this.state = 15;
return;
case 15:
this.state = 9;
// The event's only argument is the send outcome, unboxed here from result[0].
_inviosuccess = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 if (true) break;

case 9:
this.state = 14;
if (_inviosuccess) { 
this.state = 11;
}else {
this.state = 13;
}if (true) break;

case 11:
this.state = 14;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Salvataggio Effettuato correttamente",parent._backoffice._linguabackoffice)),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 13:
this.state = 14;
// On failure the user is only informed; the card row inserted above stays in the local table
// either way.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Non è stato possibile inviare la fidelity al Cloud, verrà inviata automaticamente appena possibile. Il saldo potrebbe non essere aggiornato correttamente perché la fidelity non è presente sul Cloud. ",parent._backoffice._linguabackoffice)),BA.ObjectToCharSequence(parent._main._applicationname),ba);
 if (true) break;

case 14:
this.state = -1;
// Runs after both outcomes. Main's Fidelity_CercaCliente receives the barcode, which is an empty
// string when the code was moved to QRCode.
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(parent._main.getObject()),"Fidelity_CercaCliente",(Object)(parent._strbarcode));
parent._pnl_shadow_click();
 if (true) break;

            }
        }
    }
}
/**
 * Replaces the choice buttons inside the same container with the product picker; the overlay
 * itself stays open.
 */
public String  _btn_prodgiapresente_click() throws Exception{
_disponiprodotti();
return "";
}
/**
 * Fills the back office module's raise-event fields (name "Listino_Modifica", value "0") and its
 * barcode field before starting that activity, so the values are in place when it runs. The
 * overlay is then closed.
 */
public String  _btn_prodnonpresente_click() throws Exception{
_backoffice._raiseevent = anywheresoftware.b4a.keywords.Common.True;
_backoffice._raiseevent_name = "Listino_Modifica";
_backoffice._raiseevent_value = "0";
_backoffice._barcodestr = _strbarcode;
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(_backoffice.getObject()));
_pnl_shadow_click();
return "";
}
/**
 * The close glyph button dismisses the picker the same way a tap on the shadow does.
 */
public String  _btnchiudi_click() throws Exception{
_pnl_shadow_click();
return "";
}
/**
 * Replaces each view field with a fresh, uninitialized wrapper and clears the barcode. It runs
 * from innerInitialize on every _initialize, so state from an earlier use of the same instance is
 * discarded.
 */
public String  _class_globals() throws Exception{
_pnl_shadow = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_container = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl_intestazione = new anywheresoftware.b4a.objects.LabelWrapper();
_btn_prodgiapresente = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_prodnonpresente = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_cercatabacco = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_creafidelity = new anywheresoftware.b4a.objects.ButtonWrapper();
_spn_creafidelity = new anywheresoftware.b4a.objects.SpinnerWrapper();
_btn_codicelotteriasco = new anywheresoftware.b4a.objects.ButtonWrapper();
_callback = new Object();
_eventname = "";
_baseactivity = new anywheresoftware.b4a.objects.ActivityWrapper();
_scrollprodotti = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_hscrollcategorie = new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper();
_ricercatabacco = new com.ZenvoNor.Mate.view_ricercatabacchi();
_btnchiudi = new anywheresoftware.b4a.objects.ButtonWrapper();
_imgcercaprod = new anywheresoftware.b4a.objects.ImageViewWrapper();
_txtcercaprod = new anywheresoftware.b4a.objects.EditTextWrapper();
_strbarcode = "";
return "";
}
/**
 * Rebuilds the product grid from any query that returns ID, Descrizione and DescLing columns. It
 * is used by category taps and by the search box; _disponiprodotti builds its first grid with the
 * same layout inline.
 */
public String  _createclvprodotti(String _strquery) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
int _coldx = 0;
int _rowdy = 0;
int _col1wd = 0;
int _row1ht = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccursor = null;
int _i = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.LabelWrapper _b = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _clinguacategoria = null;
// Old tiles are removed first, so each query fully replaces the grid instead of appending to it.
_scrollprodotti.getPanel().RemoveAllViews();
_ccursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ccursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_main._ssql.ExecQuery(_strquery)));
_row1ht = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
_coldx = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
// Four tiles per row. With a scroll width of 800 px at one pixel per dip, each tile is 200 − 12 =
// 188 px wide, and the tiles start at x = 10, 208, 406 and 604. The fifth tile would start at 802,
// so it wraps to the next row at y = 5 + 90 + 8 = 103.
_col1wd = (int) ((_scrollprodotti.getWidth()/(double)4)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)));
_rowdy = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
{
final int step = 1;
final int limit = (int) (_ccursor.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_ccursor.setPosition(_i);
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(ba,"RowPanel");
// The tag carries the product ID as a long; _rowpanel_click reads it back from the Sender to know
// which product was tapped.
_p.setTag((Object)(_ccursor.GetLong("ID")));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.White);
_p.setBackground(_cd.getObject());
// wrap to the next row when the tile would not fit
if (_scrollprodotti.getWidth()<_coldx+_col1wd) { 
_coldx = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
_rowdy = (int) (_rowdy+_row1ht+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)));
 };
_scrollprodotti.getPanel().AddView((android.view.View)(_p.getObject()),_coldx,_rowdy,_col1wd,_row1ht);
_b = new anywheresoftware.b4a.objects.LabelWrapper();
_b.Initialize(ba,"");
// When a description in the main language exists, it is shown. Otherwise a second query looks for
// a description in the back office app language, and if that finds nothing, the COALESCEd
// Descrizione from the main query is used.
if (_ccursor.GetString("DescLing")!= null && _ccursor.GetString("Descrizione").trim().equals("")==false) { 
_b.setText(BA.ObjectToCharSequence(_ccursor.GetString("Descrizione")));
_b.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 }else {
_clinguacategoria = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// One extra query per tile that lacks a main-language description; each such cursor is closed
// before the next row.
_clinguacategoria = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_main._ssql.ExecQuery("SELECT     Listino_Descrizioni.Descrizione AS Descrizione FROM     Listino INNER JOIN Listino_Descrizioni  ON Listino.ID_Prodotto = Listino_Descrizioni.IDTab WHERE  (Listino_Descrizioni.IDLingua = "+BA.NumberToString(_backoffice._linguaapp)+" ) And (Listino.IDAzienda = "+_main._company_id+" Or Listino.IDAzienda = 0 ) And Listino.ID_Prodotto = "+_ccursor.GetString("ID")+" ORDER BY CASE WHEN Listino_Descrizioni.Descrizione IS NULL THEN Listino.Prodotto  ELSE Listino_Descrizioni.Descrizione END")));
if (_clinguacategoria.getRowCount()>0) { 
_clinguacategoria.setPosition((int) (0));
_b.setText(BA.ObjectToCharSequence(_clinguacategoria.GetString("Descrizione")));
_b.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
 }else {
_b.setText(BA.ObjectToCharSequence(_ccursor.GetString("Descrizione")));
 };
_clinguacategoria.Close();
 };
_b.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_b.setTextSize((float) (20));
_b.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_p.AddView((android.view.View)(_b.getObject()),(int) (0),(int) (0),_col1wd,_row1ht);
// Advances the x position by one tile plus a 10-dip gap; the wrap test at the top of the loop uses
// this value for the next tile.
_coldx = (int) (_coldx+_col1wd+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
 }
};
_ccursor.Close();
// The inner panel is made three row heights taller than the top of the last row, so the last row
// can be scrolled fully into view.
_scrollprodotti.getPanel().setHeight((int) (_rowdy+(_row1ht*3)));
return "";
}
/**
 * The parameter shadows the field of the same name; _disponiprodotti passes that field, so both
 * refer to the same view.
 */
public String  _disponicategorie(anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _hscrollcategorie) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccursor = null;
int _idlistino = 0;
int _rows = 0;
int _posbtn = 0;
int _posbtnv = 0;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.LabelWrapper _b = null;
anywheresoftware.b4a.objects.ImageViewWrapper _myimg = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
int _coloretesto = 0;
int _coloresfondo = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _clinguacategoria = null;
_ccursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// With no active price list (0), every top-level, non-obsolete category of the company is listed.
// Otherwise only categories that have a managed product (NonGestito = '0') in that list's
// ListiniPrezzi_Coda are listed.
_idlistino = (int) (_main._idlistinoattivo);
if (_idlistino==0) { 
// The UNION adds a synthetic row with text "..", ID 0 and order -1, which sorts first and stands
// for "all products".
_ccursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_main._ssql.ExecQuery("SELECT  '..' AS Descrizione, 0 AS ID, -1 AS Ordinamento, '' AS Colore UNION SELECT Tab_Categorie_Descrizioni.Descrizione, Tab_Categorie.ID, Tab_Categorie_Gestione.Ordinamento, Tab_Categorie_Gestione.Colore_Sfondo AS Colore FROM Tab_Categorie INNER JOIN Tab_Categorie_Gestione ON Tab_Categorie.ID = Tab_Categorie_Gestione.IDTab LEFT OUTER JOIN Tab_Categorie_Descrizioni ON Tab_Categorie.ID = Tab_Categorie_Descrizioni.IDTab AND (Tab_Categorie_Descrizioni.IDLingua = "+BA.NumberToString(_main._linguamate)+" OR Tab_Categorie_Descrizioni.IDLingua IS NULL) WHERE (Tab_Categorie.IDAzienda = "+_main._company_id+") AND Tab_Categorie.Obsoleto = 0 AND (Tab_Categorie_Gestione.IDSottoCat = 0) ORDER BY Ordinamento,Descrizione")));
 }else {
_ccursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_main._ssql.ExecQuery("SELECT  '..' AS Descrizione, 0 AS ID, -1 AS Ordinamento, '' AS Colore UNION SELECT Tab_Categorie_Descrizioni.Descrizione, Tab_Categorie.ID, Tab_Categorie_Gestione.Ordinamento, Tab_Categorie_Gestione.Colore_Sfondo AS Colore FROM ListiniPrezzi_Coda INNER JOIN Listino ON ListiniPrezzi_Coda.IDProdotto = Listino.ID_Prodotto  INNER JOIN Tab_Categorie ON Listino.IDAzienda = Tab_Categorie.IDAzienda AND Listino.ID_Categoria = Tab_Categorie.ID  INNER JOIN Tab_Categorie_Gestione ON Tab_Categorie.ID = Tab_Categorie_Gestione.IDTab LEFT OUTER JOIN Tab_Categorie_Descrizioni ON Tab_Categorie.ID = Tab_Categorie_Descrizioni.IDTab AND (Tab_Categorie_Descrizioni.IDLingua = "+BA.NumberToString(_main._linguamate)+" OR Tab_Categorie_Descrizioni.IDLingua IS NULL) WHERE (Tab_Categorie.IDAzienda = "+_main._company_id+") AND Tab_Categorie.Obsoleto = 0 AND (Tab_Categorie_Gestione.IDSottoCat = 0) AND (ListiniPrezzi_Coda.IDTab = "+BA.NumberToString(_idlistino)+") AND (ListiniPrezzi_Coda.NonGestito = '0') GROUP BY Tab_Categorie.ID, Tab_Categorie.Alias, Tab_Categorie_Descrizioni.Descrizione, Tab_Categorie_Gestione.Colore_Sfondo, Tab_Categorie_Gestione.Ordinamento ORDER BY Ordinamento,Descrizione ")));
 };
_rows = _ccursor.getRowCount();
// Tiles are square, sized from the strip height, so the inner panel width is height × row count. A
// 105-px strip with 10 categories gives a 1050-px wide panel.
_posbtn = _hscrollcategorie.getHeight();
_posbtnv = _hscrollcategorie.getHeight();
_hscrollcategorie.getPanel().setWidth((int) (_posbtnv*_rows));
{
final int step = 1;
final int limit = (int) (_rows-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_ccursor.setPosition(_i);
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(ba,"BottCategoria");
_b = new anywheresoftware.b4a.objects.LabelWrapper();
_b.Initialize(ba,"BottCategoriaL");
_myimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
_myimg.Initialize(ba,"BottCategoriaIV");
// The panel, label and image all get the same ID tag as a string; _bottcategoria_click and
// _myobjbtn_tap parse it with ObjectToLongNumber.
_p.setTag((Object)(_ccursor.GetString("ID")));
_b.setTag((Object)(_ccursor.GetString("ID")));
_myimg.setTag((Object)(_ccursor.GetString("ID")));
_p.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))));
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_hscrollcategorie.getObject());
// Reflection calls setHorizontalScrollBarEnabled(false) on the strip. It runs once per tile, but
// each call targets the same strip.
_r.RunMethod2("setHorizontalScrollBarEnabled",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False),"java.lang.boolean");
_b.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_b.setTextSize((float) (_main._dimensionetestobottoni+2));
_b.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_p.BringToFront();
_b.setTypeface((android.graphics.Typeface)(_main._font_regular.getObject()));
if (_ccursor.GetString("Descrizione")!= null && _ccursor.GetString("Descrizione").trim().equals("")==false) { 
// The text color comes from the category's stored background color string, through
// utils._convertistringaacoloretesto.
_coloretesto = _utils._convertistringaacoloretesto(ba,_ccursor.GetString("Colore"));
_b.setText(BA.ObjectToCharSequence(_ccursor.GetString("Descrizione")));
_b.setTextColor(_coloretesto);
 }else {
_clinguacategoria = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_clinguacategoria = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_main._ssql.ExecQuery("SELECT      Tab_Categorie_Descrizioni.Descrizione AS Descrizione FROM     Tab_Categorie INNER JOIN Tab_Categorie_Descrizioni  ON Tab_Categorie.ID = Tab_Categorie_Descrizioni.IDTab WHERE  (Tab_Categorie_Descrizioni.IDLingua = "+BA.NumberToString(_backoffice._linguaapp)+") And (Tab_Categorie.IDAzienda = "+_main._company_id+" Or Tab_Categorie.IDAzienda = 0 ) AND Tab_Categorie.ID = "+_ccursor.GetString("ID")+" ORDER BY CASE WHEN Tab_Categorie_Descrizioni.Descrizione IS NULL THEN Tab_Categorie.Alias  ELSE Tab_Categorie_Descrizioni.Descrizione END")));
if (_clinguacategoria.getRowCount()>0) { 
_clinguacategoria.setPosition((int) (0));
_b.setText(BA.ObjectToCharSequence(_clinguacategoria.GetString("Descrizione")));
_b.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
 };
_clinguacategoria.Close();
 };
// utils._settaimmagineprodotto chooses the tile image from the label text that was just set.
_utils._settaimmagineprodotto(ba,_myimg,_b.getText(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (0));
_myimg.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// ".." is the "all categories" entry
if ((_b.getText()).equals("..")) { 
_myimg.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"_TUTTO_.png").getObject()));
 };
_coloresfondo = _utils._convertistringaacolore(ba,_ccursor.GetString("Colore"));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// The first row is always the ".." entry because of its -1 order, so it gets a plain white
// background instead of a stored color.
if (_i==0) { 
_cd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
 }else {
_cd.Initialize(_coloresfondo,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
 };
_p.setBackground(_cd.getObject());
// Tile i is placed at x = size × i + 8 dip, and is 13 dip narrower and 3 dip shorter than the
// strip height. With size 105 at one pixel per dip, tile 2 starts at x = 218 and is 92 × 102.
_hscrollcategorie.getPanel().AddView((android.view.View)(_p.getObject()),(int) (_posbtn*(_i)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))),(int) (0),(int) (_posbtn-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (13))),(int) (_posbtnv-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))));
_p.BringToFront();
// The image is about a third of the tile and centered horizontally. With size 105 its left edge is
// 51.5 − 17.2 ≈ 34, its width (102/3) is 34 and its height (103/3) is 34, 5 dip from the top.
_p.AddView((android.view.View)(_myimg.getObject()),(int) (((_posbtn-2)/(double)2)-((_posbtn-2)/(double)6)),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))+0),(int) ((_posbtn-3)/(double)3),(int) ((_posbtn-2)/(double)3));
_myimg.BringToFront();
// The label starts just below the image and takes 40% of the tile height; it is 6 dip narrower
// than the tile and indented by 2 dip.
_p.AddView((android.view.View)(_b.getObject()),(int) (0+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),_myimg.getHeight(),(int) (_p.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))),(int) (_p.getHeight()*0.4));
_b.BringToFront();
 }
};
return "";
}
/**
 * Turns the overlay container into the product picker: a header with the barcode, a search box, a
 * category strip, a product grid and a close button.
 */
public String  _disponiprodotti() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _b = null;
int _headerht = 0;
com.ZenvoNor.Mate.styleview _style = null;
String _strquery = "";
int _coldx = 0;
int _rowdy = 0;
int _col1wd = 0;
int _row1ht = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccursor = null;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.LabelWrapper _lblprodotto = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccursor_desc_ling = null;
// Clears the choice buttons added by _initialize; the same container then hosts the picker.
_pnl_container.RemoveAllViews();
_b = new anywheresoftware.b4a.objects.LabelWrapper();
_b.Initialize(ba,"");
// Both scroll views start with a 100-pixel inner panel. The category strip's panel is resized in
// _disponicategorie, and the grid panel's height is set after the tiles are added.
_scrollprodotti.Initialize(ba,(int) (100));
_hscrollcategorie.Initialize(ba,(int) (100),"HScrollCategorie");
_b.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"SELEZIONA PRODOTTO A CUI ASSEGNARE IL BARCODE : ",_main._linguamate)+_strbarcode));
_b.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_b.setTextSize((float) (18));
_b.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_btnchiudi.Initialize(ba,"BtnChiudi");
_imgcercaprod.Initialize(ba,"ImgCercaProd");
_txtcercaprod.Initialize(ba,"TxtCercaProd");
_btnchiudi.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_btnchiudi.setTextSize((float) (45));
// FontAwesome "close" glyph
_btnchiudi.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf00d))));
_btnchiudi.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_btnchiudi.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btnchiudi.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_imgcercaprod.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"cerca.png").getObject()));
_imgcercaprod.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_txtcercaprod.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_txtcercaprod.setTextSize((float) (22));
_style = new com.ZenvoNor.Mate.styleview();
// styleview wraps the search EditText so its underline can be tinted with the primary theme color.
_style._initialize(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_txtcercaprod.getObject()))));
_style._edit_changeunderlinecolor(_main._pri_theme_color);
_headerht = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70));
_pnl_container.setColor(_main._cat_theme_color);
// The container is set to the central 8/10 of the activity width and 6/8 of its height. On a 1280
// × 800 activity that gives left 128, top 100, width 1024 and height 600.
_pnl_container.SetLayout((int) ((_baseactivity.getWidth()/(double)10)),(int) ((_baseactivity.getHeight()/(double)8)),(int) ((_baseactivity.getWidth()/(double)10)*8),(int) ((_baseactivity.getHeight()/(double)8)*6));
_pnl_container.AddView((android.view.View)(_b.getObject()),(int) ((_pnl_container.getWidth()/(double)4)),(int) (0),(int) ((_pnl_container.getWidth()/(double)2)),_headerht);
// The category strip sits directly under the header and is one and a half header heights tall, 105
// dip with the 70-dip header.
_pnl_container.AddView((android.view.View)(_hscrollcategorie.getObject()),(int) (0),(int) (_b.getTop()+_b.getHeight()),_pnl_container.getWidth(),(int) ((_headerht/(double)2)+_headerht));
// The grid fills the rest: container height minus 2.5 headers minus 10 dip. With a 600-px
// container at one pixel per dip that is 600 − 175 − 10 = 415.
_pnl_container.AddView((android.view.View)(_scrollprodotti.getObject()),(int) (0),(int) (_hscrollcategorie.getTop()+_hscrollcategorie.getHeight()),_pnl_container.getWidth(),(int) (_pnl_container.getHeight()-(_headerht*2.5)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
// Categories are built only after the strip is added with its final size, because the tile size is
// read from the strip's height.
_disponicategorie(_hscrollcategorie);
_pnl_container.AddView((android.view.View)(_btnchiudi.getObject()),(int) (_pnl_container.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_pnl_container.AddView((android.view.View)(_imgcercaprod.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (44)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (44)));
_pnl_container.AddView((android.view.View)(_txtcercaprod.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (180)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// The first grid lists every non-obsolete product of the company. It has no category join, unlike
// the queries used after a category tap or a search.
_strquery = "SELECT (CASE WHEN Listino_Descrizioni.Descrizione IS NULL THEN Listino.Prodotto  ELSE Listino_Descrizioni.Descrizione END ) AS Descrizione ,Listino.Prezzo , Listino.ID_Prodotto as ID, Listino.Colore as Colore, Listino_Descrizioni.Descrizione AS DescLing FROM Listino LEFT JOIN Listino_Descrizioni ON Listino.ID_Prodotto = Listino_Descrizioni.IDTab  AND (Listino_Descrizioni.IDLingua = "+BA.NumberToString(_main._linguamate)+" OR Listino_Descrizioni.IDLingua IS NULL) WHERE Listino.Obsoleto = 0 AND Listino.IDAzienda = "+_main._company_id+" ORDER BY  Descrizione ";
_ccursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ccursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_main._ssql.ExecQuery(_strquery)));
_row1ht = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
_coldx = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
_col1wd = (int) ((_scrollprodotti.getWidth()/(double)4)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)));
_rowdy = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
{
final int step = 1;
final int limit = (int) (_ccursor.getRowCount()-1);
_i = (int) (0) ;
// Same grid layout as _createclvprodotti, with an added 3-dip elevation per tile; a layout change
// has to be made in both loops to keep them matching.
for (;_i <= limit ;_i = _i + step ) {
_ccursor.setPosition(_i);
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(ba,"RowPanel");
_p.setTag((Object)(_ccursor.GetLong("ID")));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.White);
_p.setBackground(_cd.getObject());
_p.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))));
// wrap to the next row when the tile would not fit
if (_scrollprodotti.getWidth()<_coldx+_col1wd) { 
_coldx = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
_rowdy = (int) (_rowdy+_row1ht+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)));
 };
_scrollprodotti.getPanel().AddView((android.view.View)(_p.getObject()),_coldx,_rowdy,_col1wd,_row1ht);
_lblprodotto = new anywheresoftware.b4a.objects.LabelWrapper();
_lblprodotto.Initialize(ba,"");
if (_ccursor.GetString("DescLing")!= null && _ccursor.GetString("Descrizione").trim().equals("")==false) { 
_lblprodotto.setText(BA.ObjectToCharSequence(_ccursor.GetString("Descrizione")));
_lblprodotto.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 }else {
_ccursor_desc_ling = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ccursor_desc_ling = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_main._ssql.ExecQuery("SELECT     Listino_Descrizioni.Descrizione AS Descrizione FROM     Listino INNER JOIN Listino_Descrizioni  ON Listino.ID_Prodotto = Listino_Descrizioni.IDTab WHERE  (Listino_Descrizioni.IDLingua = "+BA.NumberToString(_backoffice._linguaapp)+" ) And (Listino.IDAzienda = "+_main._company_id+" Or Listino.IDAzienda = 0 ) And Listino.ID_Prodotto = "+_ccursor.GetString("ID")+" ORDER BY CASE WHEN Listino_Descrizioni.Descrizione IS NULL THEN Listino.Prodotto  ELSE Listino_Descrizioni.Descrizione END")));
if (_ccursor_desc_ling.getRowCount()>0) { 
_ccursor_desc_ling.setPosition((int) (0));
_lblprodotto.setText(BA.ObjectToCharSequence(_ccursor_desc_ling.GetString("Descrizione")));
_lblprodotto.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
 }else {
_lblprodotto.setText(BA.ObjectToCharSequence(_ccursor.GetString("Descrizione")));
 };
_ccursor_desc_ling.Close();
 };
// The label is attached before its size and gravity are set; these properties still take effect on
// the view already in the panel.
_p.AddView((android.view.View)(_lblprodotto.getObject()),(int) (0),(int) (0),_col1wd,_row1ht);
_lblprodotto.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblprodotto.setTextSize((float) (20));
_lblprodotto.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_coldx = (int) (_coldx+_col1wd+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
 }
};
_ccursor.Close();
_scrollprodotti.getPanel().setHeight((int) (_rowdy+(_row1ht*3)));
return "";
}
/**
 * Converts a JSON field to an SQL literal for inline concatenation: true gives '1'; false, or any
 * value BA cannot convert to a boolean, gives '0'.
 */
public String  _field_getboolean(Object _field) throws Exception{
boolean _b = false;
try {
_b = BA.ObjectToBoolean(_field);
 } 
       catch (Exception e) {
			ba.setLastException(e);
if (true) return "'0'";
 };
if (_b==anywheresoftware.b4a.keywords.Common.True) { 
if (true) return "'1'";
 }else {
if (true) return "'0'";
 };
return "";
}
/**
 * Returns a quoted SQL date string in _format. An empty input, or one that cannot be parsed, falls
 * back to the fixed default date in the code. For a "/Date(n)/" value, n is treated as
 * milliseconds; any other value has its first ten characters parsed as yyyy-MM-dd.
 */
public String  _field_getdate(String _date,String _format) throws Exception{
long _d = 0L;
// Sets the global time format so the "00:00:00" time passed to DateTimeParse parses in every
// branch below.
anywheresoftware.b4a.keywords.DateTime.setTimeFormat("HH:mm:ss");
if ((_date).equals("")) { 
anywheresoftware.b4a.keywords.DateTime.setDateFormat("yyyy-MM-dd");
_d = anywheresoftware.b4a.keywords.DateTime.DateTimeParse("1900-01-01","00:00:00");
anywheresoftware.b4a.keywords.DateTime.setDateFormat(_format);
if (true) return "'"+anywheresoftware.b4a.keywords.DateTime.Date(_d)+"'";
 }else if(_date.contains("/Date(")) { 
// JSON date in the form /Date(milliseconds)/
_date = _date.replace("/Date(","");
_date = _date.replace(")/","");
// The remaining text must parse as a number; anything else in it, such as a time zone offset,
// makes parseDouble throw, and this branch has no catch, so the exception reaches the caller.
_d = (long) (Double.parseDouble(_date));
anywheresoftware.b4a.keywords.DateTime.setDateFormat(_format);
if (true) return "'"+anywheresoftware.b4a.keywords.DateTime.Date(_d)+"'";
 }else {
try {
anywheresoftware.b4a.keywords.DateTime.setDateFormat("yyyy-MM-dd");
// An input shorter than ten characters throws in substring and is caught below, giving the default
// date.
_date = _date.substring((int) (0),(int) (10));
_d = anywheresoftware.b4a.keywords.DateTime.DateTimeParse(_date,"00:00:00");
anywheresoftware.b4a.keywords.DateTime.setDateFormat(_format);
if (true) return "'"+anywheresoftware.b4a.keywords.DateTime.Date(_d)+"'";
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.DateTime.setDateFormat("yyyy-MM-dd");
_d = anywheresoftware.b4a.keywords.DateTime.DateTimeParse("1900-01-01","00:00:00");
anywheresoftware.b4a.keywords.DateTime.setDateFormat(_format);
if (true) return "'"+anywheresoftware.b4a.keywords.DateTime.Date(_d)+"'";
 };
 };
return "";
}
/**
 * Produces an SQL literal: a null field becomes the bare word NULL, and any other value is
 * converted to text, passed through utils._controllastringaquery and wrapped in single quotes.
 */
public String  _field_getstring(Object _field) throws Exception{
if (_field== null) { 
if (true) return "NULL";
 }else {
if (true) return "'"+BA.ObjectToString(_utils._controllastringaquery(ba,BA.ObjectToString(_field)))+"'";
 };
return "";
}
/**
 * Tapping the magnifier icon only moves focus to the search box; the search itself runs from
 * _txtcercaprod_textchanged.
 */
public String  _imgcercaprod_click() throws Exception{
_txtcercaprod.RequestFocus();
return "";
}
/**
 * Entry point. It must be called before any other sub, since it initializes the BA context, stores
 * the callback and host activity, and builds the overlay at once.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback1,String _eventname1,anywheresoftware.b4a.objects.ActivityWrapper _myactivity,String _barcodestr) throws Exception{
innerInitialize(_ba);
boolean _modtabacchi = false;
boolean _fidelityenabled = false;
int _headerht = 0;
int _b1 = 0;
int _myd = 0;
int _i = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd2 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccursor2 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccursor = null;
_callback = _callback1;
_eventname = _eventname1;
_baseactivity = _myactivity;
// Leading and trailing spaces are removed, so the 16- and 20-character length rules used here and
// in Btn_CreaFidelity apply to the trimmed code.
_strbarcode = _barcodestr.trim();
_pnl_shadow.Initialize(ba,"Pnl_Shadow");
_pnl_container.Initialize(ba,"Pnl_Container");
_lbl_intestazione.Initialize(ba,"");
_btn_prodgiapresente.Initialize(ba,"Btn_ProdGiaPresente");
_btn_prodnonpresente.Initialize(ba,"Btn_ProdNonPresente");
_btn_cercatabacco.Initialize(ba,"Btn_CercaTabacco");
_btn_creafidelity.Initialize(ba,"Btn_CreaFidelity");
_spn_creafidelity.Initialize(ba,"Spn_CreaFidelity");
_btn_codicelotteriasco.Initialize(ba,"Btn_CodiceLotteriaSco");
_modtabacchi = _main._modtabacchi;
_ccursor2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ccursor2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_main._ssql.ExecQuery("SELECT     Tab_TipiFidelity.* FROM         Tab_TipiFidelity ")));
// fidelity cards can be created only if at least one fidelity type exists
_fidelityenabled = _ccursor2.getRowCount()!=0;
_ccursor2.Close();
_headerht = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70));
// The shadow panel covers the whole activity, so taps outside the dialog reach Pnl_Shadow_Click
// and close it.
_baseactivity.AddView((android.view.View)(_pnl_shadow.getObject()),(int) (0),(int) (0),_baseactivity.getWidth(),_baseactivity.getHeight());
// The container is 400 dip narrower than the screen and 3 header heights plus 20 dip (230 dip)
// tall, centered on both axes. On a 1280 × 800 screen at one pixel per dip it is 880 wide at x =
// 200 and y = 285.
_pnl_shadow.AddView((android.view.View)(_pnl_container.getObject()),(int) ((_pnl_shadow.getWidth()/(double)2)-((_pnl_shadow.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (400)))/(double)2)),(int) ((_pnl_shadow.getHeight()/(double)2)-(((_headerht*3)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)))/(double)2)),_pnl_shadow.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (400)),(_headerht*3)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_pnl_container.AddView((android.view.View)(_lbl_intestazione.getObject()),(int) (0),(int) (0),_pnl_container.getWidth(),_headerht);
// Four layouts follow. Tobacco mode plus fidelity types plus a code of 16 characters or fewer
// shows five buttons in sixths. Tobacco mode alone (including a longer code) shows four in fifths,
// fidelity alone shows four in fifths, and otherwise three buttons are laid out in quarters.
if (_modtabacchi==anywheresoftware.b4a.keywords.Common.True && _fidelityenabled==anywheresoftware.b4a.keywords.Common.True && _strbarcode.length()<=16) { 
// Width is split into slots with a gap of a sixth of a slot. With an 880 container, each button is
// 146 wide with 24 gaps, so buttons start at 24, 194, 364, 534 and 704, and the last ends at 850.
_b1 = (int) (_pnl_container.getWidth()/(double)6);
_myd = (int) (_b1/(double)6);
// Buttons start half a header below the title (70 + 35 = 105 dip) and are 105 dip tall, ending at
// 210 inside the 230-dip container.
_pnl_container.AddView((android.view.View)(_btn_prodgiapresente.getObject()),_myd,(int) (_lbl_intestazione.getTop()+_lbl_intestazione.getHeight()+(_headerht/(double)2)),_b1,(int) (_headerht+(_headerht/(double)2)));
_pnl_container.AddView((android.view.View)(_btn_prodnonpresente.getObject()),(int) ((_myd*2)+_b1),(int) (_lbl_intestazione.getTop()+_lbl_intestazione.getHeight()+(_headerht/(double)2)),_b1,(int) (_headerht+(_headerht/(double)2)));
_pnl_container.AddView((android.view.View)(_btn_cercatabacco.getObject()),(int) ((_myd*3)+(_b1*2)),(int) (_lbl_intestazione.getTop()+_lbl_intestazione.getHeight()+(_headerht/(double)2)),_b1,(int) (_headerht+(_headerht/(double)2)));
_pnl_container.AddView((android.view.View)(_btn_creafidelity.getObject()),(int) ((_myd*4)+(_b1*3)),(int) (_lbl_intestazione.getTop()+_lbl_intestazione.getHeight()+(_headerht/(double)2)),_b1,(int) (_headerht+(_headerht/(double)2)));
// The fidelity type spinner sits in the same column, 50 dip above the fidelity button, overlapping
// the lower part of the title band.
_pnl_container.AddView((android.view.View)(_spn_creafidelity.getObject()),(int) ((_myd*4)+(_b1*3)),(int) (_btn_creafidelity.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),_b1,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_pnl_container.AddView((android.view.View)(_btn_codicelotteriasco.getObject()),(int) ((_myd*5)+(_b1*4)),(int) (_lbl_intestazione.getTop()+_lbl_intestazione.getHeight()+(_headerht/(double)2)),_b1,(int) (_headerht+(_headerht/(double)2)));
_btn_cercatabacco.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btn_creafidelity.setVisible(anywheresoftware.b4a.keywords.Common.True);
_spn_creafidelity.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else if(_modtabacchi==anywheresoftware.b4a.keywords.Common.True) { 
_b1 = (int) (_pnl_container.getWidth()/(double)5);
_myd = (int) (_b1/(double)5);
_pnl_container.AddView((android.view.View)(_btn_prodgiapresente.getObject()),_myd,(int) (_lbl_intestazione.getTop()+_lbl_intestazione.getHeight()+(_headerht/(double)2)),_b1,(int) (_headerht+(_headerht/(double)2)));
_pnl_container.AddView((android.view.View)(_btn_prodnonpresente.getObject()),(int) ((_myd*2)+_b1),(int) (_lbl_intestazione.getTop()+_lbl_intestazione.getHeight()+(_headerht/(double)2)),_b1,(int) (_headerht+(_headerht/(double)2)));
_pnl_container.AddView((android.view.View)(_btn_cercatabacco.getObject()),(int) ((_myd*3)+(_b1*2)),(int) (_lbl_intestazione.getTop()+_lbl_intestazione.getHeight()+(_headerht/(double)2)),_b1,(int) (_headerht+(_headerht/(double)2)));
_pnl_container.AddView((android.view.View)(_btn_codicelotteriasco.getObject()),(int) ((_myd*4)+(_b1*3)),(int) (_lbl_intestazione.getTop()+_lbl_intestazione.getHeight()+(_headerht/(double)2)),_b1,(int) (_headerht+(_headerht/(double)2)));
_btn_cercatabacco.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btn_creafidelity.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else if(_fidelityenabled==anywheresoftware.b4a.keywords.Common.True && _strbarcode.length()<=16) { 
_b1 = (int) (_pnl_container.getWidth()/(double)5);
_myd = (int) (_b1/(double)5);
_pnl_container.AddView((android.view.View)(_btn_prodgiapresente.getObject()),_myd,(int) (_lbl_intestazione.getTop()+_lbl_intestazione.getHeight()+(_headerht/(double)2)),_b1,(int) (_headerht+(_headerht/(double)2)));
_pnl_container.AddView((android.view.View)(_btn_prodnonpresente.getObject()),(int) ((_myd*2)+_b1),(int) (_lbl_intestazione.getTop()+_lbl_intestazione.getHeight()+(_headerht/(double)2)),_b1,(int) (_headerht+(_headerht/(double)2)));
_pnl_container.AddView((android.view.View)(_btn_creafidelity.getObject()),(int) ((_myd*3)+(_b1*2)),(int) (_lbl_intestazione.getTop()+_lbl_intestazione.getHeight()+(_headerht/(double)2)),_b1,(int) (_headerht+(_headerht/(double)2)));
_pnl_container.AddView((android.view.View)(_spn_creafidelity.getObject()),(int) ((_myd*3)+(_b1*2)),(int) (_btn_creafidelity.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),_b1,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_pnl_container.AddView((android.view.View)(_btn_codicelotteriasco.getObject()),(int) ((_myd*4)+(_b1*3)),(int) (_lbl_intestazione.getTop()+_lbl_intestazione.getHeight()+(_headerht/(double)2)),_b1,(int) (_headerht+(_headerht/(double)2)));
_btn_cercatabacco.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_creafidelity.setVisible(anywheresoftware.b4a.keywords.Common.True);
_spn_creafidelity.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
_b1 = (int) (_pnl_container.getWidth()/(double)4);
_myd = (int) (_b1/(double)4);
_pnl_container.AddView((android.view.View)(_btn_prodgiapresente.getObject()),_myd,(int) (_lbl_intestazione.getTop()+_lbl_intestazione.getHeight()+(_headerht/(double)2)),_b1,(int) (_headerht+(_headerht/(double)2)));
_pnl_container.AddView((android.view.View)(_btn_prodnonpresente.getObject()),(int) ((_myd*2)+_b1),(int) (_lbl_intestazione.getTop()+_lbl_intestazione.getHeight()+(_headerht/(double)2)),_b1,(int) (_headerht+(_headerht/(double)2)));
_pnl_container.AddView((android.view.View)(_btn_codicelotteriasco.getObject()),(int) ((_myd*3)+(_b1*2)),(int) (_lbl_intestazione.getTop()+_lbl_intestazione.getHeight()+(_headerht/(double)2)),_b1,(int) (_headerht+(_headerht/(double)2)));
_btn_cercatabacco.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_creafidelity.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
_lbl_intestazione.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"BARCODE NON TROVATO : ",_main._linguamate)+_strbarcode));
_btn_prodgiapresente.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"AGGIUNGERE BARCODE A PRODOTTO ESISTENTE",_main._linguamate)));
_btn_prodnonpresente.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"CREARE NUOVO PRODOTTO",_main._linguamate)));
_btn_codicelotteriasco.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"INSERISCI CODICE LOTTERIA SCONTRINO",_main._linguamate)));
_lbl_intestazione.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_btn_prodgiapresente.setTextColor(_main._pri_theme_color);
_btn_prodnonpresente.setTextColor(_main._pri_theme_color);
_btn_codicelotteriasco.setTextColor(_main._pri_theme_color);
_lbl_intestazione.setTextSize((float) (25));
_btn_prodgiapresente.setTextSize((float) (18));
_btn_prodnonpresente.setTextSize((float) (18));
_btn_codicelotteriasco.setTextSize((float) (18));
_lbl_intestazione.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_btn_prodgiapresente.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_btn_prodnonpresente.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_btn_codicelotteriasco.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// A white, rounded drawable with a 2-dip primary-color border. The same instance is assigned to
// every button that uses this style, including the optional ones below.
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_main._pri_theme_color);
_btn_prodgiapresente.setBackground(_cd.getObject());
_btn_prodnonpresente.setBackground(_cd.getObject());
_btn_codicelotteriasco.setBackground(_cd.getObject());
// An alpha of 100 out of 255 black gives the semi-transparent dimming behind the dialog.
_pnl_shadow.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (0),(int) (0),(int) (0)));
_cd2 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd2.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_pnl_container.setBackground(_cd2.getObject());
_pnl_shadow.BringToFront();
// The container's elevation is animated to 50 over 500 ms, so the dialog rises above the dimmed
// background.
_pnl_container.SetElevationAnimated((int) (500),(float) (50));
if (_modtabacchi==anywheresoftware.b4a.keywords.Common.True) { 
_btn_cercatabacco.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"CERCA TABACCO SU CLOUD",_main._linguamate)));
_btn_cercatabacco.setTextColor(_main._pri_theme_color);
_btn_cercatabacco.setTextSize((float) (18));
_btn_cercatabacco.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_btn_cercatabacco.setBackground(_cd.getObject());
 };
// The spinner is styled and filled only under the same condition that placed it in the layout
// above.
if (_fidelityenabled==anywheresoftware.b4a.keywords.Common.True && _strbarcode.length()<=16) { 
_btn_creafidelity.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"CREA FIDELITY",_main._linguamate)));
_btn_creafidelity.setTextColor(_main._pri_theme_color);
_btn_creafidelity.setTextSize((float) (18));
_btn_creafidelity.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_btn_creafidelity.setBackground(_cd.getObject());
_spn_creafidelity.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_spn_creafidelity.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_spn_creafidelity.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_ccursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Must match the query in Btn_CreaFidelity: the spinner's index is reused there as a cursor
// position to read the type ID.
_ccursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_main._ssql.ExecQuery("SELECT Tab_TipiFidelity.ID AS ID, (CASE WHEN Tab_TipiFidelity_Descrizioni.Descrizione IS NOT NULL THEN Tab_TipiFidelity_Descrizioni.Descrizione ELSE (SELECT It.Descrizione FROM Tab_TipiFidelity_Descrizioni AS It WHERE It.IDLingua = 0 AND It.IDTab = Tab_TipiFidelity.ID) END) AS Descrizione FROM Tab_TipiFidelity LEFT JOIN Tab_TipiFidelity_Descrizioni ON Tab_TipiFidelity.ID = Tab_TipiFidelity_Descrizioni.IDTab AND Tab_TipiFidelity_Descrizioni.IDLingua = "+BA.NumberToString(_main._linguamate)+" WHERE Tab_TipiFidelity.Obsoleto = '0' AND Tab_TipiFidelity.IDAzienda = "+_main._company_id+" ORDER BY Descrizione")));
{
final int step = 1;
final int limit = (int) (_ccursor.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_ccursor.setPosition(_i);
_spn_creafidelity.Add(_ccursor.GetString("Descrizione"));
 }
};
_ccursor.Close();
// Index 0 is preselected, so a type is chosen even if the user never opens the spinner; with no
// rows this targets an empty spinner.
_spn_creafidelity.setSelectedIndex((int) (0));
 };
return "";
}
/**
 * Filters the grid by category (0 meaning all) and then redraws the border of every category tile
 * so only the tapped one is highlighted.
 */
public String  _myobjbtn_tap(long _cat) throws Exception{
String _strquery = "";
int _iwin = 0;
int _icat = 0;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
long _idcat = 0L;
int _coloresfondo = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccolori = null;
// The ".." tile passes 0. Even this "all" query joins Tab_Categorie, so products whose category is
// obsolete or missing are left out.
if (_cat==0) { 
_strquery = "SELECT (CASE WHEN Listino_Descrizioni.Descrizione IS NULL THEN Listino.Prodotto  ELSE Listino_Descrizioni.Descrizione END ) AS Descrizione ,Listino.Prezzo , Listino.ID_Prodotto as ID, Listino.Colore as Colore, Listino_Descrizioni.Descrizione AS DescLing  FROM Listino INNER JOIN Tab_Categorie ON Listino.ID_Categoria = Tab_Categorie.ID LEFT JOIN Listino_Descrizioni ON Listino.ID_Prodotto = Listino_Descrizioni.IDTab  AND (Listino_Descrizioni.IDLingua = "+BA.NumberToString(_main._linguamate)+" OR Listino_Descrizioni.IDLingua IS NULL) WHERE Listino.Obsoleto = 0 AND Tab_Categorie.Obsoleto = 0 AND Listino.IDAzienda = "+_main._company_id+" ORDER BY  Descrizione ";
 }else {
_strquery = "SELECT (CASE WHEN Listino_Descrizioni.Descrizione IS NULL THEN Listino.Prodotto  ELSE Listino_Descrizioni.Descrizione END ) AS Descrizione ,Listino.Prezzo , Listino.ID_Prodotto as ID, Listino.Colore as Colore, Listino_Descrizioni.Descrizione AS DescLing FROM Listino INNER JOIN Tab_Categorie ON Listino.ID_Categoria = Tab_Categorie.ID LEFT JOIN Listino_Descrizioni ON Listino.ID_Prodotto = Listino_Descrizioni.IDTab  AND (Listino_Descrizioni.IDLingua = "+BA.NumberToString(_main._linguamate)+" OR Listino_Descrizioni.IDLingua IS NULL) WHERE Listino.Obsoleto = 0 AND Tab_Categorie.Obsoleto = 0 AND  Listino.ID_Categoria = "+BA.NumberToString(_cat)+" AND Listino.IDAzienda = "+_main._company_id+" ORDER BY  Descrizione ";
 };
_createclvprodotti(_strquery);
_iwin = _hscrollcategorie.getPanel().getWidth();
{
final int step = 1;
// Every child of the strip panel is a category tile added by _disponicategorie, so each can be
// read as a panel with an ID tag.
final int limit = (int) (_hscrollcategorie.getPanel().getNumberOfViews()-1);
_icat = (int) (0) ;
for (;_icat <= limit ;_icat = _icat + step ) {
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_hscrollcategorie.getPanel().GetView(_icat).getObject()));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_idcat = BA.ObjectToLongNumber(_p.getTag());
_ccolori = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Re-reads each tile's background color from the database on every tap. A category with no
// management row, such as the ".." tile with ID 0, falls back to white.
_ccolori = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_main._ssql.ExecQuery("SELECT Colore_Sfondo AS Colore FROM Tab_Categorie_Gestione WHERE IDTab = "+BA.NumberToString(_idcat))));
if (_ccolori.getRowCount()!=0) { 
_ccolori.setPosition((int) (0));
_coloresfondo = _utils._convertistringaacolore(ba,_ccolori.GetString("Colore"));
 }else {
_coloresfondo = anywheresoftware.b4a.keywords.Common.Colors.White;
 };
_ccolori.Close();
// the selected category gets the primary theme border
if (_idcat==_cat) { 
// The corner radius and border width are the same for every tile; only the border color changes,
// primary theme for the selected tile and category theme for the rest.
_cd.Initialize2(_coloresfondo,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_main._pri_theme_color);
 }else {
_cd.Initialize2(_coloresfondo,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_main._cat_theme_color);
 };
_p.setBackground(_cd.getObject());
 }
};
return "";
}
/**
 * Shared exit path for every action. It empties and detaches the overlay from the activity, then
 * calls "<eventname>_completed" on the callback.
 */
public String  _pnl_shadow_click() throws Exception{
_pnl_shadow.RemoveAllViews();
_pnl_shadow.RemoveView();
// CallSubNew2 passes a single argument, a zero-length Object array, so the callback's completed
// sub must accept one parameter.
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_callback,_eventname+"_completed",(Object)(new Object[0]));
return "";
}
/**
 * Writes a product received from the cloud into the local database, replacing any existing rows.
 * The map must contain DatiArticolo, DescrizioniArticolo, ImmaginiArticolo, IngredientiArticolo,
 * DatiArcProdotti, BarcodeArcProdotti and DescrizioniArcProdotti; a missing section fails the
 * conversion at the point it is read.
 */
public long  _ricercatabacco_inseriscidajson(anywheresoftware.b4a.objects.collections.Map _mapprod) throws Exception{
anywheresoftware.b4a.objects.collections.Map _datiarticolo = null;
long _idprod = 0L;
String _strinsert = "";
anywheresoftware.b4a.objects.collections.List _list_idscambio = null;
anywheresoftware.b4a.objects.collections.List _descrizionearticolo = null;
anywheresoftware.b4a.objects.collections.Map _mapdescrizionearticolo = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _scursor = null;
anywheresoftware.b4a.objects.collections.List _immaginiarticolo = null;
anywheresoftware.b4a.objects.collections.Map _mapimmaginiarticolo = null;
anywheresoftware.b4a.objects.collections.List _listingredienti = null;
anywheresoftware.b4a.objects.collections.Map _mapingredienti = null;
anywheresoftware.b4a.objects.collections.Map _dataarcprodotti = null;
anywheresoftware.b4a.objects.collections.List _barcode = null;
anywheresoftware.b4a.objects.collections.Map _barcode2 = null;
anywheresoftware.b4a.objects.collections.List _listbc = null;
anywheresoftware.b4a.objects.collections.Map _data2 = null;
int _i = 0;
_datiarticolo = new anywheresoftware.b4a.objects.collections.Map();
_datiarticolo = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mapprod.Get((Object)("DatiArticolo"))));
_idprod = BA.ObjectToLongNumber(_datiarticolo.Get((Object)("ID_Prodotto")));
// Deleting the row by ID first makes the following INSERT behave as a replace when the product
// already exists locally.
_main._ssql.ExecNonQuery2("DELETE FROM Listino WHERE ID_Prodotto = ?",sqlArgs(_datiarticolo.Get((Object)("ID_Prodotto"))));
_strinsert = "INSERT INTO Listino (ID_Prodotto,Prodotto,IDAzienda,ID_Categoria,Alias,Categoria,OrdinaCategoria,Prezzo,DifferenzaAsporto,BarCode,ID_Stampante,Ritiro_a_Parte,Blocco,OpzStampaSingola,PercorsoImg,IDIva,VenditaLibera,Colore,Obsoleto,Preferiti,Note,AccettaVariazioni,AccettaPersonalizzazioni,IDSottoCategoria,Asporto,PresenteSuWeb,UsaComeCoperto,IDMultiGusto,EscludiDaStampe,EscludiDaContoPrz0,IDUnMisura,EanTipo2,Flag_Menu,DifferenzaDomicilio,EsclusiSuDesktop,PrezzoMax,Menu_AYCE,IDIntFiscale, PresenteSuKIOSK, IDCentroDiCosto, RichiedePersonalizzazione, PesoNetto, PesoLordo ) VALUES ( ";
// Columns are filled by a mix of inline literals (strings via _field_getstring, flags via
// _field_getboolean) and 16 question-mark placeholders. The placeholders bind in order to the 16
// values in the sqlArgs call below, so adding a column means editing both lists in step.
_strinsert = _strinsert+"?,"+_field_getstring(_datiarticolo.Get((Object)("Prodotto")))+",?,?,"+_field_getstring(_datiarticolo.Get((Object)("Alia")))+","+_field_getstring(_datiarticolo.Get((Object)("Categoria")))+","+_field_getstring(_datiarticolo.Get((Object)("OrdinaCategoria")))+",?,?,"+_field_getstring(_datiarticolo.Get((Object)("BarCode")))+",?,"+_field_getstring(_datiarticolo.Get((Object)("Ritiro_a_Parte")))+","+_field_getstring(_datiarticolo.Get((Object)("Blocco")))+","+_field_getstring(_datiarticolo.Get((Object)("OpzStampaSingola")))+","+_field_getstring(_datiarticolo.Get((Object)("PercorsoImg")))+",?,"+_field_getboolean(_datiarticolo.Get((Object)("VenditaLibera")))+","+_field_getstring(_datiarticolo.Get((Object)("Colore")))+","+_field_getboolean(_datiarticolo.Get((Object)("Obsoleto")))+","+_field_getboolean(_datiarticolo.Get((Object)("Preferiti")))+","+_field_getstring(_datiarticolo.Get((Object)("Note")))+","+_field_getboolean(_datiarticolo.Get((Object)("AccettaVariazioni")))+","+_field_getboolean(_datiarticolo.Get((Object)("AccettaPersonalizzazioni")))+",?,"+_field_getboolean(_datiarticolo.Get((Object)("Asporto")))+","+_field_getboolean(_datiarticolo.Get((Object)("PresenteSuWeb")))+","+_field_getboolean(_datiarticolo.Get((Object)("UsaComeCoperto")))+",?,"+_field_getboolean(_datiarticolo.Get((Object)("EscludiDaStampe")))+","+_field_getboolean(_datiarticolo.Get((Object)("EscludiDaContoPrz0")))+",?,"+_field_getstring(_datiarticolo.Get((Object)("EanTipo2")))+","+_field_getboolean(_datiarticolo.Get((Object)("Flag_Menu")))+",?,"+_field_getboolean(_datiarticolo.Get((Object)("EsclusiSuDesktop")))+",?,"+_field_getboolean(_datiarticolo.Get((Object)("Menu_AYCE")))+",?, "+_field_getboolean(_datiarticolo.Get((Object)("PresenteSuKIOSK")))+", ?, "+_field_getboolean(_datiarticolo.Get((Object)("RichiedePersonalizzazione")))+", ?, ? ) ";
_main._ssql.ExecNonQuery2(_strinsert,sqlArgs(_datiarticolo.Get((Object)("ID_Prodotto")),_datiarticolo.Get((Object)("IDAzienda")),_datiarticolo.Get((Object)("ID_Categoria")),_datiarticolo.Get((Object)("Prezzo")),_datiarticolo.Get((Object)("DifferenzaAsporto")),_datiarticolo.Get((Object)("ID_Stampante")),_datiarticolo.Get((Object)("IDIva")),_datiarticolo.Get((Object)("IDSottoCategoria")),_datiarticolo.Get((Object)("IDMultiGusto")),_datiarticolo.Get((Object)("IDUnMisura")),_datiarticolo.Get((Object)("DifferenzaDomicilio")),_datiarticolo.Get((Object)("PrezzoMax")),_datiarticolo.Get((Object)("IDIntFiscale")),_datiarticolo.Get((Object)("IDCentroDiCosto")),_datiarticolo.Get((Object)("PesoNetto")),_datiarticolo.Get((Object)("PesoLordo"))));
// keys already cleared in the current section, so existing rows are deleted only once
_list_idscambio = new anywheresoftware.b4a.objects.collections.List();
_list_idscambio.Initialize();
_descrizionearticolo = new anywheresoftware.b4a.objects.collections.List();
_descrizionearticolo = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mapprod.Get((Object)("DescrizioniArticolo"))));
{
final int step = 1;
final int limit = (int) (_descrizionearticolo.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_mapdescrizionearticolo = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_descrizionearticolo.Get(_i)));
// IndexOf compares the key objects, so only the first row per IDTab deletes existing descriptions.
// Three descriptions for IDTab 42, for example, give one DELETE and three INSERTs.
if (_list_idscambio.IndexOf(_mapdescrizionearticolo.Get((Object)("IDTab")))==-1) { 
_main._ssql.ExecNonQuery2("DELETE FROM Listino_Descrizioni WHERE IDTab = ?",sqlArgs(_mapdescrizionearticolo.Get((Object)("IDTab"))));
_list_idscambio.Add(_mapdescrizionearticolo.Get((Object)("IDTab")));
 };
_scursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Checks whether the description ID from the cloud is already used locally; a taken ID is replaced
// in the map before the insert below reads it.
_scursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_main._ssql.ExecQuery2("SELECT * FROM Listino_Descrizioni WHERE ID = ?",new String[]{BA.ObjectToString(_mapdescrizionearticolo.Get((Object)("ID")))})));
// the ID is already taken locally: assign a new one
if (_scursor.getRowCount()>0) { 
_mapdescrizionearticolo.Put((Object)("ID"),(Object)(_utils._ottieninuovoid(ba,"Listino_Descrizioni","ID")));
 };
_scursor.Close();
_strinsert = "INSERT INTO Listino_Descrizioni (ID, IDTab, IDLingua, Descrizione, Note) VALUES (?,?,?,"+_field_getstring(_mapdescrizionearticolo.Get((Object)("Descrizione")))+","+_field_getstring(_mapdescrizionearticolo.Get((Object)("Note")))+")";
_main._ssql.ExecNonQuery2(_strinsert,sqlArgs(_mapdescrizionearticolo.Get((Object)("ID")),_mapdescrizionearticolo.Get((Object)("IDTab")),_mapdescrizionearticolo.Get((Object)("IDLingua"))));
 }
};
_immaginiarticolo = new anywheresoftware.b4a.objects.collections.List();
_immaginiarticolo = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mapprod.Get((Object)("ImmaginiArticolo"))));
// Each section reuses the key list and clears it first, so a key cleared in one table is still
// cleared again in the next.
_list_idscambio.Clear();
{
final int step = 1;
final int limit = (int) (_immaginiarticolo.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_mapimmaginiarticolo = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_immaginiarticolo.Get(_i)));
if (_list_idscambio.IndexOf(_mapimmaginiarticolo.Get((Object)("IDTab")))==-1) { 
_main._ssql.ExecNonQuery2("DELETE FROM Listino_Immagini WHERE IDTab = ?",sqlArgs(_mapimmaginiarticolo.Get((Object)("IDTab"))));
_list_idscambio.Add(_mapimmaginiarticolo.Get((Object)("IDTab")));
 };
// Unlike descriptions, image rows are inserted with the cloud's ID as given, without a local
// collision check.
_strinsert = "INSERT INTO Listino_Immagini (ID, IDTab, Riga, Descrizione, Percorso) VALUES (?,?,?,"+_field_getstring(_mapimmaginiarticolo.Get((Object)("Descrizione")))+","+_field_getstring(_mapimmaginiarticolo.Get((Object)("Percorso")))+")";
_main._ssql.ExecNonQuery2(_strinsert,sqlArgs(_mapimmaginiarticolo.Get((Object)("ID")),_mapimmaginiarticolo.Get((Object)("IDTab")),_mapimmaginiarticolo.Get((Object)("Riga"))));
 }
};
_listingredienti = new anywheresoftware.b4a.objects.collections.List();
_listingredienti = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mapprod.Get((Object)("IngredientiArticolo"))));
_list_idscambio.Clear();
{
final int step = 1;
final int limit = (int) (_listingredienti.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_mapingredienti = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_listingredienti.Get(_i)));
// Ingredient rows are keyed by product ID, so all existing ingredients of the product are removed
// before the first new row is inserted.
if (_list_idscambio.IndexOf(_mapingredienti.Get((Object)("ID_Prodotto")))==-1) { 
_main._ssql.ExecNonQuery2("DELETE FROM Listino_Ingredienti WHERE ID_Prodotto = ?",sqlArgs(_mapingredienti.Get((Object)("ID_Prodotto"))));
_list_idscambio.Add(_mapingredienti.Get((Object)("ID_Prodotto")));
 };
_strinsert = "INSERT INTO Listino_Ingredienti (ID_Prodotto, Riga, ID_Ingrediente, Consumo) VALUES (?,?,?,?)";
_main._ssql.ExecNonQuery2(_strinsert,sqlArgs(_mapingredienti.Get((Object)("ID_Prodotto")),_mapingredienti.Get((Object)("Riga")),_mapingredienti.Get((Object)("ID_Ingrediente")),_mapingredienti.Get((Object)("Consumo"))));
 }
};
_dataarcprodotti = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mapprod.Get((Object)("DatiArcProdotti"))));
// The product archive row is replaced by ID. An insert failure is only logged, so the method still
// goes on to the barcode rows and returns the product ID.
_main._ssql.ExecNonQuery2("DELETE FROM Archivio_Prodotti WHERE ID = ?",sqlArgs(_dataarcprodotti.Get((Object)("ID"))));
_strinsert = "INSERT INTO Archivio_Prodotti (ID,IDAzienda,TipoProd,IDTab,Codice,CodiceComposto,Alias,Obsoleto ) VALUES ( ";
_strinsert = _strinsert+"?,?,"+_field_getstring(_dataarcprodotti.Get((Object)("TipoProd")))+",?,"+_field_getstring(_dataarcprodotti.Get((Object)("Codice")))+","+_field_getstring(_dataarcprodotti.Get((Object)("CodiceComposto")))+","+_field_getstring(_dataarcprodotti.Get((Object)("Alias")))+","+_field_getboolean(_dataarcprodotti.Get((Object)("Obsoleto")))+" ) ";
try {
_main._ssql.ExecNonQuery2(_strinsert,sqlArgs(_dataarcprodotti.Get((Object)("ID")),_dataarcprodotti.Get((Object)("IDAzienda")),_dataarcprodotti.Get((Object)("IDTab"))));
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("4181469403",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),anywheresoftware.b4a.keywords.Common.Colors.Red);
 };
_barcode = new anywheresoftware.b4a.objects.collections.List();
_barcode = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mapprod.Get((Object)("BarcodeArcProdotti"))));
_list_idscambio.Clear();
{
final int step = 1;
final int limit = (int) (_barcode.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_barcode2 = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_barcode.Get(_i)));
if (_list_idscambio.IndexOf(_barcode2.Get((Object)("IDUniversale")))==-1) { 
_main._ssql.ExecNonQuery2("DELETE FROM Archivio_Prodotti_Barcode WHERE IDUniversale = ?",sqlArgs(_barcode2.Get((Object)("IDUniversale"))));
_list_idscambio.Add(_barcode2.Get((Object)("IDUniversale")));
 };
// Every barcode row is stored with type 'B' and quantity 1, whatever the cloud sent for those
// fields.
_strinsert = "INSERT INTO Archivio_Prodotti_Barcode (ID, IDUniversale, IDDettaglio, Barcode, TipoCodice, QtaProdotto) VALUES (?,?,?,"+_field_getstring(_barcode2.Get((Object)("Barcode")))+",'B',1)";
try {
// The statement text, with its placeholders and inline barcode literal, is logged before each
// execution.
anywheresoftware.b4a.keywords.Common.LogImpl("4181469431",_strinsert,anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_main._ssql.ExecNonQuery2(_strinsert,sqlArgs(_barcode2.Get((Object)("ID")),_barcode2.Get((Object)("IDUniversale")),_barcode2.Get((Object)("IDDettaglio"))));
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("4181469434",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),anywheresoftware.b4a.keywords.Common.Colors.Red);
 };
 }
};
_listbc = new anywheresoftware.b4a.objects.collections.List();
_listbc = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mapprod.Get((Object)("DescrizioniArcProdotti"))));
_list_idscambio.Clear();
{
final int step = 1;
final int limit = (int) (_listbc.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_data2 = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_listbc.Get(_i)));
if (_list_idscambio.IndexOf(_data2.Get((Object)("IDUniversale")))==-1) { 
_main._ssql.ExecNonQuery2("DELETE FROM Archivio_Prodotti_Descrizioni WHERE IDUniversale = ?",sqlArgs(_data2.Get((Object)("IDUniversale"))));
_list_idscambio.Add(_data2.Get((Object)("IDUniversale")));
 };
// Archive descriptions follow the same pattern: delete once per IDUniversale, then insert each
// row, logging failures instead of throwing them.
_strinsert = "INSERT INTO Archivio_Prodotti_Descrizioni (ID, IDUniversale, IDLingua, Descrizione, Note) VALUES (?,?,?,"+_field_getstring(_data2.Get((Object)("Descrizione")))+","+_field_getstring(_data2.Get((Object)("Note")))+")";
try {
_main._ssql.ExecNonQuery2(_strinsert,sqlArgs(_data2.Get((Object)("ID")),_data2.Get((Object)("IDUniversale")),_data2.Get((Object)("IDLingua"))));
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("4181469466",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),anywheresoftware.b4a.keywords.Common.Colors.Red);
 };
 }
};
// Returns DatiArticolo's ID_Prodotto, read before any write, so the value is the same even if
// later inserts fail.
return _idprod;
}
/**
 * Packs the arguments into a B4A List in call order for ExecNonQuery2; null values are kept as
 * list entries.
 */
private anywheresoftware.b4a.objects.collections.List sqlArgs(Object... _values) {
anywheresoftware.b4a.objects.collections.List _l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
for (Object _v : _values) {
_l.Add(_v);
}
return _l;
}
/**
 * Receives the tobacco chosen in the picker as a map with ID and AAMS keys, and runs the
 * confirmation and cloud fetch as a resumable sub.
 */
public void  _ricercatabacco_selected(anywheresoftware.b4a.objects.collections.Map _data) throws Exception{
ResumableSub_RicercaTabacco_Selected rsub = new ResumableSub_RicercaTabacco_Selected(this,_data);
rsub.resume(ba, null);
}
public static class ResumableSub_RicercaTabacco_Selected extends BA.ResumableSub {
public ResumableSub_RicercaTabacco_Selected(com.ZenvoNor.Mate.newbarcodeprod_read parent,anywheresoftware.b4a.objects.collections.Map _data) {
this.parent = parent;
this._data = _data;
}
com.ZenvoNor.Mate.newbarcodeprod_read parent;
anywheresoftware.b4a.objects.collections.Map _data;
long _idtabacco = 0L;
String _aams = "";
Object _msgobj = null;
int _result = 0;
String _payload = "";
com.ZenvoNor.Mate.httpjob _job = null;
String _sjson = "";
anywheresoftware.b4a.objects.collections.JSONParser _json_p = null;
anywheresoftware.b4a.objects.collections.Map _mapnew = null;
long _idprod = 0L;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_idtabacco = BA.ObjectToLongNumber(_data.Get((Object)("ID")));
_aams = BA.ObjectToString(_data.Get((Object)("AAMS")));
if (true) break;

case 1:
this.state = 16;
// An ID of 0 or less means no tobacco was picked; in that case the flow opens new-product creation
// instead and closes the overlay.
if (_idtabacco>0) { 
this.state = 3;
}else {
this.state = 15;
}if (true) break;

case 3:
this.state = 4;
// Asks for confirmation with SI and NO buttons; the final True makes the dialog cancelable.
_msgobj = anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Associare il barcode \""+parent._strbarcode+"\" a questo tabacco?"),BA.ObjectToCharSequence(parent._main._applicationname),"SI","","NO",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),ba,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, _msgobj);
this.state = 17;
return;
case 17:
this.state = 4;
_result = (Integer) result[0];
if (true) break;

case 4:
this.state = 7;
// Any answer other than positive, including a cancel, ends the sub here. The state-7 code and the
// closing steps in states 13 and 16 are then skipped.
if (_result!=anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
return;

case 7:
this.state = 8;
_payload = "";
_job = new com.ZenvoNor.Mate.httpjob();
// AAMS is written without quotes, so it appears in the JSON exactly as its text stands.
_payload = "{ \"Barcode\": \""+parent._strbarcode+"\", \"IDAzienda\": "+parent._main._company_id+", \"AAMS\": "+_aams+" } ";
_job._initialize(ba,"",parent);
_job._poststring(parent._syncservice._webpath+"/Tabacchi/",_payload);
_job._getrequest().SetContentType("application/json");
// This request allows 25 seconds, ten more than the first lookup in Btn_CercaTabacco.
_job._getrequest().setTimeout((int) (25000));
_job._getrequest().SetHeader("Company",parent._main._company_id);
_job._getrequest().SetHeader("User",BA.NumberToString(parent._main._accesso_id));
_job._getrequest().SetHeader("PIN",parent._main._accesso_pin);
_job._getrequest().SetHeader("SerialID",BA.NumberToString(parent._main._disp_seriale_id));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_job));
this.state = 18;
return;
case 18:
this.state = 8;
_job = (com.ZenvoNor.Mate.httpjob) result[0];
if (true) break;

case 8:
this.state = 13;
if (_job._success) { 
this.state = 10;
}else {
this.state = 12;
}if (true) break;

case 10:
this.state = 13;
_sjson = _job._getstring();
_json_p = new anywheresoftware.b4a.objects.collections.JSONParser();
_mapnew = new anywheresoftware.b4a.objects.collections.Map();
_json_p.Initialize(_sjson);
_mapnew = _json_p.NextObject();
_idprod = 0L;
// Same handling as a successful first lookup: store the reply locally, then notify main with the
// barcode and the new product ID.
_idprod = parent._ricercatabacco_inseriscidajson(_mapnew);
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._main.getObject()),"BarCode_InserisciProdotto",(Object)(parent._strbarcode),(Object)(_idprod));
 if (true) break;

case 12:
this.state = 13;
// The error text appends the job's own error message and httputils2service's last error after the
// translated message.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Impossibile trovare il tabacco. Controllare la connessione a Internet e di aver letto correttamente il barcode.",parent._main._linguamate)+" "+_job._errormessage+" "+parent._httputils2service._lasterrormessage),BA.ObjectToCharSequence(parent._main._applicationname),ba);
 if (true) break;

case 13:
this.state = 16;
_job._release();
// Closes the overlay after both the success and the failure branch.
parent._pnl_shadow_click();
 if (true) break;

case 15:
this.state = 16;
// Opens the back office for a new product with the barcode, then closes the overlay;
// _btn_prodnonpresente_click also closes it, so _pnl_shadow_click runs twice on this path.
parent._btn_prodnonpresente_click();
parent._pnl_shadow_click();
 if (true) break;

case 16:
this.state = -1;
// Reached from the fetch path and from the no-tobacco path, so the picker is closed in both.
parent._ricercatabacco._close();
if (true) break;

            }
        }
    }
}
/**
 * Handles a tap on a product tile and asks whether to assign the barcode to that product before
 * posting the association to the cloud.
 */
public void  _rowpanel_click() throws Exception{
ResumableSub_RowPanel_click rsub = new ResumableSub_RowPanel_click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_RowPanel_click extends BA.ResumableSub {
public ResumableSub_RowPanel_click(com.ZenvoNor.Mate.newbarcodeprod_read parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.newbarcodeprod_read parent;
anywheresoftware.b4a.objects.PanelWrapper _this = null;
long _mytag = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccursor = null;
int _risp = 0;
String _payload = "";
com.ZenvoNor.Mate.httpjob _jobbc = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_this = new anywheresoftware.b4a.objects.PanelWrapper();
// The Sender is the tile panel created in the grid; its tag is the product ID stored when the grid
// was built.
_this = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_mytag = BA.ObjectToLongNumber(_this.getTag());
_ccursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The LEFT JOIN is not limited to one language, so a product with several descriptions returns
// several rows; only the first is shown in the prompt.
_ccursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT Listino.BarCode as barcode,(CASE WHEN Listino_Descrizioni.Descrizione IS NULL THEN Listino.Prodotto  ELSE Listino_Descrizioni.Descrizione END ) as DESC FROM Listino LEFT JOIN Listino_Descrizioni on Listino.ID_Prodotto = Listino_Descrizioni.IDTab WHERE Listino.ID_Prodotto = "+BA.NumberToString(_mytag)+" AND Listino.IDAzienda = "+parent._main._company_id)));
if (true) break;

case 1:
this.state = 14;
if (_ccursor.getRowCount()!=0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_ccursor.setPosition((int) (0));
_risp = (int) (0);
// Msgbox2 is modal and returns the pressed button directly, unlike the async dialogs elsewhere in
// this class.
_risp = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Associare questo Barcode al seguente prodotto : ",parent._main._linguamate)+_ccursor.GetString("DESC")),BA.ObjectToCharSequence(parent._main._applicationname),parent._utils._traduciparole(ba,"ASSEGNA",parent._main._linguamate),"",parent._utils._traduciparole(ba,"Annulla",parent._main._linguamate),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),ba);
if (true) break;

case 4:
this.state = 13;
if (_risp==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_payload = "";
// The body carries the barcode, the tapped product ID and the company ID, built by concatenation
// like the other payloads.
_payload = "{ \"Barcode\" : \""+parent._strbarcode+"\", \"ID_Prodotto\" : "+BA.NumberToString(_mytag)+", \"IDAzienda\" : "+parent._main._company_id+", } ";
_jobbc = new com.ZenvoNor.Mate.httpjob();
_jobbc._initialize(ba,"",parent);
// Posts to "/Listino/BarcodeProdotto/" under the sync service path, with the same headers as the
// other requests.
_jobbc._poststring(parent._syncservice._webpath+"/Listino/BarcodeProdotto/",_payload);
_jobbc._getrequest().SetContentType("application/json");
_jobbc._getrequest().setTimeout((int) (25000));
_jobbc._getrequest().SetHeader("Company",parent._main._company_id);
_jobbc._getrequest().SetHeader("User",BA.NumberToString(parent._main._accesso_id));
_jobbc._getrequest().SetHeader("PIN",parent._main._accesso_pin);
_jobbc._getrequest().SetHeader("SerialID",BA.NumberToString(parent._main._disp_seriale_id));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_jobbc));
this.state = 15;
return;
case 15:
this.state = 7;
_jobbc = (com.ZenvoNor.Mate.httpjob) result[0];
if (true) break;

case 7:
this.state = 12;
if (_jobbc._success) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
// The outcome is only reported to the user; both branches continue to state 12.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Salvataggio effettuato correttamente",parent._main._linguamate)),BA.ObjectToCharSequence(parent._main._applicationname),ba);
 if (true) break;

case 11:
this.state = 12;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Impossibile effettuare il salvataggio",parent._main._linguamate)),BA.ObjectToCharSequence(parent._main._applicationname),ba);
 if (true) break;

case 12:
this.state = 13;
// The overlay is closed and FromCall_Inserisci_Prodotto is called with the product ID whether the
// cloud save succeeded or failed.
parent._pnl_shadow_click();
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,parent._callback,"FromCall_Inserisci_Prodotto",(Object)(_mytag));
 if (true) break;

case 13:
this.state = 14;
if (true) break;

case 14:
this.state = -1;
// Every path ends here, including an empty result or a cancelled dialog, so the cursor is always
// closed.
_ccursor.Close();
if (true) break;

            }
        }
    }
}
/**
 * Each keystroke rebuilds the grid. The new text passes through utils._controllastringaquery, goes
 * into a LIKE '%…%' on the description, and the result is capped at 20 rows.
 */
public String  _txtcercaprod_textchanged(String _old,String _new) throws Exception{
String _new2 = "";
_new2 = _utils._controllastringaquery(ba,_new);
_createclvprodotti("SELECT (CASE WHEN Listino_Descrizioni.Descrizione IS NULL THEN Listino.Prodotto  ELSE Listino_Descrizioni.Descrizione END ) AS Descrizione ,Listino.Prezzo , Listino.ID_Prodotto as ID, Listino.Colore as Colore, Listino_Descrizioni.Descrizione AS DescLing  FROM Listino INNER JOIN Tab_Categorie ON Listino.ID_Categoria = Tab_Categorie.ID LEFT JOIN Listino_Descrizioni ON Listino.ID_Prodotto = Listino_Descrizioni.IDTab  AND (Listino_Descrizioni.IDLingua = "+BA.NumberToString(_main._linguamate)+" OR Listino_Descrizioni.IDLingua IS NULL) WHERE Listino.Obsoleto = 0 AND Listino.IDAzienda = "+_main._company_id+" AND Descrizione LIKE '%"+_new2+"%' ORDER BY Descrizione LIMIT 20 ");
return "";
}
/**
 * Name dispatch for the four subs listed; any other name returns SubNotFound.
 */
@Override
public Object callSub(String _sub,Object _sender,Object[] _args) throws Exception{
// Stores the sender so Sender(ba) returns it inside the dispatched sub.
BA.senderHolder.set(_sender);
if (BA.fastSubCompare(_sub, "CREATECLVPRODOTTI"))
	return _createclvprodotti((String) _args[0]);
if (BA.fastSubCompare(_sub, "FIELD_GETBOOLEAN"))
	return _field_getboolean(_args[0]);
if (BA.fastSubCompare(_sub, "FIELD_GETDATE"))
	return _field_getdate((String) _args[0], (String) _args[1]);
if (BA.fastSubCompare(_sub, "FIELD_GETSTRING"))
	return _field_getstring(_args[0]);
return BA.SubDelegator.SubNotFound;
}
// event targets for Wait For; the resumable subs receive the values
public void  _inviafidelityacloud_completed(boolean _inviosuccess) throws Exception{
}
public void  _jobdone(com.ZenvoNor.Mate.httpjob _job) throws Exception{
}
public void  _msgbox_result(int _result) throws Exception{
}
/**
 * A handler exists for the container's click event, so taps inside the dialog are handled here and
 * do nothing, while taps on the shadow around it close the overlay.
 */
public String  _pnl_container_click() throws Exception{
return "";
}
}
