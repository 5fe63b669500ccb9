/*
 * Shows a modal dialog over an activity that lets the user link work to a bill. The user can pick
 * an existing open account, or switch to a second mode that creates a new account, either from a
 * typed reference or from a chosen customer record. `_initialize` must run first, to store the
 * activity and the callback target; then `_disponi` builds and lays out every view and fills the
 * account list. The two lists are filled by resumable state machines that read a SQL cursor row by
 * row, yielding between rows. A random run id in `_conti_procid` or `_clienti_procid` lets a newer
 * run (for example from a keystroke in a search box) stop an older one. Every user choice goes
 * back to the caller through `CallSubDelayed` on the stored callback object.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * One instance owns one dialog; its views are created again on each `_disponi` call and detached
 * again in `_close`.
 */
public class view_associaconto extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Name-to-method table of this class, loaded by reflection on the first `innerInitialize` and
     * then reused by every later instance, because the field is static.
     */
    private static HashMap<String, Method> htSubs;
	/**
	 * Creates the `BA` for this instance only once, since later calls find it set, then runs the
	 * class globals so every view field gets a fresh, uninitialised wrapper.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.view_associaconto");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
			
		}
		// In shell mode `_class_globals` is called by reflection; otherwise it is raised as the
		// event `class_globals`.
		if (BA.isShellModeRuntimeCheck(ba)) 
			this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.view_associaconto.class).invoke(this, new Object[] {null});
		else
			ba.raiseEvent2(null, true, "class_globals", false);
	}
 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_shadow = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_container = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_chiudi = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_titolo = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scr_conti = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_nuovoconto = null;
public anywheresoftware.b4a.objects.LabelWrapper _icn_contiric = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_contiric = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_clienti = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scr_clienti = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_creaconto = null;
public anywheresoftware.b4a.objects.LabelWrapper _icn_clientiric = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_clientiric = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_rifcliente = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_rifcliente = null;
public anywheresoftware.b4a.objects.ActivityWrapper _mactivity = null;
/**
 * Object whose subs receive `AssociaConto_Nuovo`, `AssociaConto_Cliente`, `AssociaConto_Esistente`
 * and `AssociaConto_Chiuso`; it is set by `_initialize` after the globals reset it.
 */
public Object _mcallback = null;
/**
 * Text copied into the reference box each time the dialog switches to new-account mode; only
 * `_class_globals` assigns it here, so a caller must set it before the switch.
 */
public String _riferimento_cliente = "";
/**
 * Set to true by `_disponi` and back to false by `_close`.
 */
public boolean _visibile = false;
/**
 * Id of the newest account-list run; a running list job compares its own id with this field after
 * every yield and stops when they differ.
 */
public long _conti_procid = 0L;
public long _clienti_procid = 0L;
/**
 * References to the app's other modules; in this class only `_main` (SQL connection, company id,
 * theme colours, `_linguamate`) and `_utils` (text, elevation and price helpers) are read.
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
 * Close button handler; it goes through `_close`, so the caller always gets `AssociaConto_Chiuso`.
 */
public String  _btn_chiudi_click() throws Exception{
_close();
return "";
}
/**
 * New-account confirm: a reference made only of spaces counts as empty and stops with a message
 * box; otherwise the trimmed text is sent to the caller.
 */
public String  _btn_creaconto_click() throws Exception{
if (_txt_rifcliente.getText().trim().equals("")) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Inserire un riferimento per identificare il conto."),BA.ObjectToCharSequence(_main._linguamate),ba);
// Early return keeps the empty reference from reaching the callback.
if (true) return "";
 }else {
// Delayed call, so the caller's sub runs after this click handler has returned; the dialog stays
// open until someone calls `_close`.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_mcallback,"AssociaConto_Nuovo",(Object)(_txt_rifcliente.getText().trim()));
 };
return "";
}
/**
 * Click on a customer row built by the customer list; `Sender` is the row panel, whose tag carries
 * the two values forwarded to the caller.
 */
public String  _btn_detanagrafica_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _localvw = null;
Object[] _riferimentiana = null;
_localvw = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// `Sender` is only meaningful inside an event, so this handler must be reached as the
// `Btn_DetAnagrafica` click and not called directly.
_localvw = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_localvw, (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_riferimentiana = new Object[(int) (0)];
;
// the row tag holds { customer ID, customer device }
_riferimentiana = (Object[])(_localvw.getTag());
// Both tag entries are passed as two separate arguments of `AssociaConto_Cliente`, index 0 first.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_mcallback,"AssociaConto_Cliente",_riferimentiana[(int) (0)],_riferimentiana[(int) (1)]);
return "";
}
/**
 * Click on an account row; its tag holds the `Tab_Conti` ID stored when the row was built.
 */
public String  _btn_detconto_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _localvw = null;
long _idconto = 0L;
_localvw = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_localvw = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_localvw, (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_idconto = 0L;
// The tag was stored as a boxed long from `GetLong("ID")`, so the conversion returns that same ID.
_idconto = BA.ObjectToLongNumber(_localvw.getTag());
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_mcallback,"AssociaConto_Esistente",(Object)(_idconto));
return "";
}
/**
 * Switches the dialog from account mode to new-account mode: every account-mode view fades out and
 * every customer-mode view fades in over 100 ms, and both sets share the same container area.
 */
public String  _btn_nuovoconto_click() throws Exception{
_scr_conti.SetVisibleAnimated((int) (100),anywheresoftware.b4a.keywords.Common.False);
_btn_nuovoconto.SetVisibleAnimated((int) (100),anywheresoftware.b4a.keywords.Common.False);
_icn_contiric.SetVisibleAnimated((int) (100),anywheresoftware.b4a.keywords.Common.False);
_txt_contiric.SetVisibleAnimated((int) (100),anywheresoftware.b4a.keywords.Common.False);
_scr_clienti.SetVisibleAnimated((int) (100),anywheresoftware.b4a.keywords.Common.True);
_btn_creaconto.SetVisibleAnimated((int) (100),anywheresoftware.b4a.keywords.Common.True);
_icn_clientiric.SetVisibleAnimated((int) (100),anywheresoftware.b4a.keywords.Common.True);
_txt_clientiric.SetVisibleAnimated((int) (100),anywheresoftware.b4a.keywords.Common.True);
_lbl_rifcliente.SetVisibleAnimated((int) (100),anywheresoftware.b4a.keywords.Common.True);
_txt_rifcliente.SetVisibleAnimated((int) (100),anywheresoftware.b4a.keywords.Common.True);
_lbl_clienti.SetVisibleAnimated((int) (100),anywheresoftware.b4a.keywords.Common.True);
// Prefills the reference with `_riferimento_cliente`, which the user can edit before confirming.
_txt_rifcliente.setText(BA.ObjectToCharSequence(_riferimento_cliente));
_lbl_titolo.setText(BA.ObjectToCharSequence("CREA NUOVO CONTO"));
// Loads the customer list at once, even with an empty search box, so all matching customers are
// shown.
_caricalistaclienti();
return "";
}
/**
 * Starts a new customer-list run; it runs at once up to the first yield and then goes on in later
 * message-loop turns.
 */
public void  _caricalistaclienti() throws Exception{
ResumableSub_CaricaListaClienti rsub = new ResumableSub_CaricaListaClienti(this);
rsub.resume(ba, null);
}
/**
 * State machine for the customer list: each `case` is one step, `state` picks the next one, and
 * returning from `resume` suspends the run until `Sleep` calls `resume` again.
 */
public static class ResumableSub_CaricaListaClienti extends BA.ResumableSub {
public ResumableSub_CaricaListaClienti(com.ZenvoNor.Mate.view_associaconto parent) {
this.parent = parent;
}
/**
 * Dialog that owns the views and the shared `_clienti_procid` checked by this run.
 */
com.ZenvoNor.Mate.view_associaconto parent;
long _loc_procid = 0L;
int _lasttop = 0;
int _viewh = 0;
String _qry = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccur = null;
int _i = 0;
/**
 * Loop step and last index, kept as fields so the loop survives suspension between rows.
 */
int step12;
int limit12;
String _descconto = "";
anywheresoftware.b4a.objects.PanelWrapper _pnlriga = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcli = null;
anywheresoftware.b4a.objects.LabelWrapper _lblicn = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bgr = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each `break` leaves the `switch` and goes round again with the new state; only `return`
    // gives up control.
    while (true) {
        switch (state) {
            case -1:
return;

// Setup: clears rows left by any earlier run, claims the run id, then opens the cursor.
case 0:
this.state = 1;
// Height is reset to 0 and grown again as rows are added, so the scroll range always matches the
// rows shown so far.
parent._scr_clienti.getPanel().RemoveAllViews();
parent._scr_clienti.getPanel().setHeight((int) (0));
// id of this run: a newer run changes clienti_procid and stops this one
_loc_procid = 0L;
// Example: an earlier run holding id 123 sees the field change to 456 when this run starts, and
// closes its cursor at its next check.
_loc_procid = anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (1000000000));
parent._clienti_procid = _loc_procid;
_lasttop = (int) (0);
// Each row is 50 dip high; rows are placed 60 dip apart (50 dip plus a 10 dip gap).
_viewh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_qry = "";
_ccur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Customers of the current company only, leaving out rows whose three name fields are all empty
// and rows whose `PuntoVendita` or `IntestatarioFiscale` is not '0'; no `ORDER BY`, so the order
// is the database's.
_qry = "SELECT Anagrafica_EntitaContabili.ID, Anagrafica_EntitaContabili.Device, Anagrafica_EntitaContabili.RagioneSociale, Anagrafica_EntitaContabili.Nome, Anagrafica_EntitaContabili.Cognome FROM Anagrafica_EntitaContabili WHERE Anagrafica_EntitaContabili.IDAzienda = "+parent._main._company_id+" AND NOT(RagioneSociale = '' and Nome = '' and Cognome = '') AND PuntoVendita = '0' AND IntestatarioFiscale = '0' ";
anywheresoftware.b4a.keywords.Common.LogImpl("4280625170",_qry,(int) (0));
// The cursor stays open across yields and is closed on both exits: the stale-run exit and the
// normal end.
_ccur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
if (true) break;

// Loop from 0 to rowCount-1; with 0 rows the limit is -1, the first test fails and control goes
// straight to the closing state 24.
case 1:
this.state = 24;
step12 = 1;
limit12 = (int) (_ccur.getRowCount()-1);
_i = (int) (0) ;
this.state = 25;
if (true) break;

// Moves to row `_i`, then `Sleep(0)` yields to the message loop so the UI and key events stay
// responsive; the run resumes in state 27.
case 3:
this.state = 4;
_ccur.setPosition(_i);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 27;
return;
case 27:
this.state = 4;
;

// After every yield the run checks whether a newer run has taken over; the check has to follow the
// yield, because that is when text-changed events can start one.
case 4:
this.state = 7;
if (parent._clienti_procid!=_loc_procid) { 
this.state = 6;
;}
if (true) break;

// A superseded run closes its cursor and ends without touching the views, which the newer run has
// already cleared.
case 6:
this.state = 7;
_ccur.Close();
if (true) return ;

// Label text: `RagioneSociale` when it is non-null and not blank after trimming, else "Nome
// Cognome".
case 7:
this.state = 8;
_descconto = "";
if (true) break;

case 8:
this.state = 11;
if (_ccur.GetString("RagioneSociale")!= null && _descconto.equals("")) { 
this.state = 10;
;}
if (true) break;

case 10:
this.state = 11;
_descconto = _ccur.GetString("RagioneSociale").trim();
 if (true) break;

case 11:
this.state = 14;
// Example: `RagioneSociale` "  " trims to "", so with `Nome` "A" and `Cognome` "B" the label
// becomes "A B"; if either name is null the label stays empty.
if (_ccur.GetString("Nome")!= null && _ccur.GetString("Cognome")!= null && _descconto.equals("")) { 
this.state = 13;
;}
if (true) break;

case 13:
this.state = 14;
_descconto = _ccur.GetString("Nome").trim()+" "+_ccur.GetString("Cognome").trim();
 if (true) break;

case 14:
this.state = 23;
// The search is case-insensitive and uses the trimmed box text; an empty box skips filtering, so
// every row is drawn.
if (parent._txt_clientiric.getText().trim().equals("") == false) { 
this.state = 16;
;}
if (true) break;

case 16:
this.state = 17;
if (true) break;

case 17:
this.state = 22;
// Substring match: the search "b" matches the label "A B"; a row that does not match goes to state
// 19.
if (_descconto.toLowerCase().contains(parent._txt_clientiric.getText().trim().toLowerCase())==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 19;
;}
 if (true) break;

case 19:
// no match with the search text: skip to the next row
this.state = 22;
this.state = 26;
if (true) break;

case 22:
this.state = 23;
;
 if (true) break;

// Builds one customer row: a rounded panel that takes clicks, holding the name label and a
// trailing icon label.
case 23:
this.state = 26;
;
_pnlriga = new anywheresoftware.b4a.objects.PanelWrapper();
// The `Btn_DetAnagrafica` prefix routes taps on this row to `_btn_detanagrafica_click`.
_pnlriga.Initialize(ba,"Btn_DetAnagrafica");
_lblcli = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcli.Initialize(ba,"");
_lblicn = new anywheresoftware.b4a.objects.LabelWrapper();
_lblicn.Initialize(ba,"");
// The tag is read back by index in `_btn_detanagrafica_click`, so the order ID first, `Device`
// second must be kept.
_pnlriga.setTag(new Object[]{(Object)(_ccur.GetLong("ID")),(Object)(_ccur.GetString("Device"))});
parent._scr_clienti.getPanel().AddView((android.view.View)(_pnlriga.getObject()),(int) (0),_lasttop,parent._scr_clienti.getWidth(),_viewh);
// The name takes 3/4 of the row width and the icon a square at the right edge; for a 600 px row 50
// px high, the name is 450 wide and the icon sits at x=550, 50 by 50.
_pnlriga.AddView((android.view.View)(_lblcli.getObject()),(int) (0),(int) (0),(int) (_pnlriga.getWidth()/(double)4*3),_pnlriga.getHeight());
_pnlriga.AddView((android.view.View)(_lblicn.getObject()),(int) (_pnlriga.getWidth()-_pnlriga.getHeight()),(int) (0),_pnlriga.getHeight(),_pnlriga.getHeight());
_pnlriga.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))));
// Next row top: with 50 px rows and a 10 px gap the tops run 0, 60, 120 and so on.
_lasttop = (int) (_lasttop+_viewh+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_lblcli.setText(BA.ObjectToCharSequence(_descconto));
_lblicn.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5cc))));
_lblicn.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_lblcli.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_lblicn.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lblcli.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),(int) (0),(int) (0),(int) (0)});
_lblicn.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lblcli.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblicn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblcli.setTextSize((float) (24));
_lblicn.setTextSize((float) (42));
_bgr = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bgr.Initialize(parent._main._cat_theme_color,(int) (_viewh/(double)2));
_pnlriga.setBackground(_bgr.getObject());
// Set after every row so the list can scroll while later rows are still loading; the value
// includes the gap after the last row.
parent._scr_clienti.getPanel().setHeight(_lasttop);
 if (true) break;

// Normal end: the cursor is closed and state -1 stops all further resumes.
case 24:
this.state = -1;
;
_ccur.Close();
if (true) break;

// Loop test, true while `_i` has not passed the limit; on true the next row is processed in state
// 3.
case 25:
this.state = 24;
int step12 = this.step12;
int limit12 = this.limit12;
if ((step12 > 0 && _i <= limit12) || (step12 < 0 && _i >= limit12)) this.state = 3;
if (true) break;

// Reached after a row is drawn or skipped, so skipped rows still advance the index.
case 26:
this.state = 25;
_i = ((int)(0 + _i + this.step12)) ;
if (true) break;

            }
        }
    }
}
/**
 * Resets every field to a new, uninitialised wrapper or default; it runs inside `innerInitialize`,
 * before `_initialize` stores the activity and callback.
 */
public String  _class_globals() throws Exception{
_panel_shadow = new anywheresoftware.b4a.objects.PanelWrapper();
_panel_container = new anywheresoftware.b4a.objects.PanelWrapper();
_btn_chiudi = new anywheresoftware.b4a.objects.ButtonWrapper();
_lbl_titolo = new anywheresoftware.b4a.objects.LabelWrapper();
_scr_conti = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_btn_nuovoconto = new anywheresoftware.b4a.objects.ButtonWrapper();
_icn_contiric = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_contiric = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_clienti = new anywheresoftware.b4a.objects.LabelWrapper();
_scr_clienti = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_btn_creaconto = new anywheresoftware.b4a.objects.ButtonWrapper();
_icn_clientiric = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_clientiric = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_rifcliente = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_rifcliente = new anywheresoftware.b4a.objects.EditTextWrapper();
_mactivity = new anywheresoftware.b4a.objects.ActivityWrapper();
// Placeholder object; `_initialize` replaces it with the real callback target.
_mcallback = new Object();
_riferimento_cliente = "";
_visibile = anywheresoftware.b4a.keywords.Common.False;
_conti_procid = 0L;
_clienti_procid = 0L;
return "";
}
/**
 * Hides the dialog: the shadow panel's children are removed and the shadow itself is detached from
 * the activity, so only another `_disponi` can show the dialog again.
 */
public String  _close() throws Exception{
_visibile = anywheresoftware.b4a.keywords.Common.False;
_panel_shadow.RemoveAllViews();
// Removing the shadow panel takes the whole dialog off the activity, because the container hangs
// under it.
_panel_shadow.RemoveView();
// Tells the caller after this handler returns; the caller is notified on every close, whatever
// triggered it.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,_mcallback,"AssociaConto_Chiuso");
return "";
}
/**
 * Builds the dialog from scratch and needs `_initialize` to have run first. Views are created,
 * attached with size 0, styled, laid out against the activity size, and then the account list is
 * loaded.
 */
public String  _disponi() throws Exception{
int _btnsize = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bgr = null;
com.ZenvoNor.Mate.styleview _sv = null;
_visibile = anywheresoftware.b4a.keywords.Common.True;
_panel_shadow.Initialize(ba,"Panel_Shadow");
_panel_container.Initialize(ba,"Panel_Container");
_lbl_titolo.Initialize(ba,"");
_btn_chiudi.Initialize(ba,"Btn_Chiudi");
// Initial inner height of 1000 dip; each list run resets it to the height of its rows.
_scr_conti.Initialize(ba,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000)));
_btn_nuovoconto.Initialize(ba,"Btn_NuovoConto");
_icn_contiric.Initialize(ba,"");
_txt_contiric.Initialize(ba,"Txt_ContiRic");
_scr_clienti.Initialize(ba,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000)));
_btn_creaconto.Initialize(ba,"Btn_CreaConto");
_icn_clientiric.Initialize(ba,"");
_txt_clientiric.Initialize(ba,"Txt_ClientiRic");
_lbl_clienti.Initialize(ba,"");
_lbl_rifcliente.Initialize(ba,"");
_txt_rifcliente.Initialize(ba,"");
// Views are first added with zero size; the `SetLayout` calls below give the real bounds once the
// shadow has taken the activity's size.
_mactivity.AddView((android.view.View)(_panel_shadow.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panel_shadow.AddView((android.view.View)(_panel_container.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panel_container.AddView((android.view.View)(_btn_chiudi.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panel_container.AddView((android.view.View)(_lbl_titolo.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panel_container.AddView((android.view.View)(_icn_contiric.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panel_container.AddView((android.view.View)(_txt_contiric.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panel_container.AddView((android.view.View)(_scr_conti.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panel_container.AddView((android.view.View)(_btn_nuovoconto.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panel_container.AddView((android.view.View)(_icn_clientiric.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panel_container.AddView((android.view.View)(_txt_clientiric.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panel_container.AddView((android.view.View)(_scr_clienti.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panel_container.AddView((android.view.View)(_btn_creaconto.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panel_container.AddView((android.view.View)(_lbl_clienti.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panel_container.AddView((android.view.View)(_lbl_rifcliente.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panel_container.AddView((android.view.View)(_txt_rifcliente.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_btn_chiudi.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_btn_chiudi.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf00d))));
_btn_chiudi.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_btn_chiudi.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (100),(int) (100),(int) (100)));
_btn_chiudi.setTextSize((float) (45));
_btn_chiudi.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_btn_chiudi.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl_titolo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_titolo.setTextSize((float) (25));
_lbl_titolo.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl_titolo.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lbl_titolo.setText(BA.ObjectToCharSequence("ASSOCIA A CONTO"));
_btnsize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
// The shadow covers the whole activity, so it dims the screen and receives every tap outside the
// container.
_panel_shadow.SetLayout((int) (0),(int) (0),_mactivity.getWidth(),_mactivity.getHeight());
// container: half the screen width, centered, 100dip shorter than the screen
_panel_container.SetLayout((int) (_panel_shadow.getWidth()/(double)2-_panel_shadow.getWidth()/(double)2/(double)2),(int) (_panel_shadow.getHeight()/(double)2-(_panel_shadow.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)))/(double)2),(int) (_panel_shadow.getWidth()/(double)2),_panel_shadow.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
_btn_chiudi.SetLayout((int) (_panel_container.getWidth()-_btnsize),(int) (0),_btnsize,_btnsize);
// The title fills the top strip between two button-sized areas; only the right one holds the close
// button. With width 600 and a button size of 50, it spans x 50 to 550.
_lbl_titolo.SetLayout(_btnsize,(int) (0),(int) (_panel_container.getWidth()-_btnsize*2),_btnsize);
_icn_contiric.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_btnsize,_btnsize,_btnsize);
_txt_contiric.SetLayout((int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))+_btnsize),_btnsize,(int) (_panel_container.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))-_btnsize),_btnsize);
// The account list starts two button heights down; with a container 700 high and a button size of
// 50 its height is 700-175-20=505, so it ends at y=605.
_scr_conti.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_btnsize*2,(int) (_panel_container.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (_panel_container.getHeight()-_btnsize*3.5-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
// The button sits 10 dip under the list: top 615, height 75, so it ends 10 px above the
// container's bottom in the example.
_btn_nuovoconto.SetLayout((int) (_panel_container.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (160))),_scr_conti.getTop()+_scr_conti.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),(int) (_btnsize*1.5));
// The new-account confirm button shares the top row with the reference box; the two modes reuse
// the same area, and visibility decides which set shows.
_btn_creaconto.SetLayout((int) (_panel_container.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (160))),_btnsize,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),(int) (_btnsize*1.5));
// The caption and the reference box share a top edge; the box puts its text at the bottom with 10
// dip bottom padding, leaving the caption visible above it.
_lbl_rifcliente.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_btnsize,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)),(int) (_btnsize/(double)2));
_txt_rifcliente.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_btnsize,(int) (_panel_container.getWidth()/(double)2),(int) (_btnsize*1.5));
// Customer-mode stack below the reference box: caption at 2.5 button heights + 10 dip, search at 3
// + 10 dip, list at 4 + 10 dip; with the example sizes the list spans y 210 to 690.
_lbl_clienti.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_btnsize*2.5+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_panel_container.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (_btnsize/(double)2));
_icn_clientiric.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_btnsize*3+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_btnsize,_btnsize);
_txt_clientiric.SetLayout((int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))+_btnsize),(int) (_btnsize*3+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_panel_container.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))-_btnsize),_btnsize);
_scr_clienti.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_btnsize*4+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_panel_container.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (_panel_container.getHeight()-_btnsize*4-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
_bgr = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Rounded 15 dip background in the primary theme colour; a new drawable is made for each view
// instead of sharing one.
_bgr.Initialize(_main._pri_theme_color,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
_btn_nuovoconto.setBackground(_bgr.getObject());
_btn_nuovoconto.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_btn_nuovoconto.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
// Button captions go through `_traduciparole` with `_linguamate`, while title and caption labels
// are set as fixed text.
_btn_nuovoconto.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"NUOVO CONTO",_main._linguamate)));
_btn_nuovoconto.setTextSize((float) (26));
_utils._setelevation(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_btn_nuovoconto.getObject()))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_icn_contiric.setTextSize((float) (30));
_icn_contiric.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf002))));
_icn_contiric.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_icn_contiric.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_icn_contiric.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_icn_contiric.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_txt_contiric.setTextSize((float) (22));
_txt_contiric.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// A fresh `_sv` wraps each edit text in turn, each time only to set its underline colour to black.
_sv = new com.ZenvoNor.Mate.styleview();
_sv._initialize(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_txt_contiric.getObject()))));
_sv._edit_changeunderlinecolor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// Single line with a forced Done button, so the search box never grows in height; each change of
// its text fires `Txt_ContiRic_TextChanged`.
_txt_contiric.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_txt_contiric.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
_bgr = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bgr.Initialize(_main._pri_theme_color,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
_btn_creaconto.setBackground(_bgr.getObject());
_btn_creaconto.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_btn_creaconto.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btn_creaconto.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"CREA CONTO",_main._linguamate)));
_btn_creaconto.setTextSize((float) (26));
_utils._setelevation(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_btn_creaconto.getObject()))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_icn_clientiric.setTextSize((float) (30));
_icn_clientiric.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf002))));
_icn_clientiric.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_icn_clientiric.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_icn_clientiric.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_icn_clientiric.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_txt_clientiric.setTextSize((float) (22));
_txt_clientiric.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_sv = new com.ZenvoNor.Mate.styleview();
_sv._initialize(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_txt_clientiric.getObject()))));
_sv._edit_changeunderlinecolor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_txt_clientiric.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_txt_clientiric.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
_lbl_rifcliente.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_rifcliente.setTextSize((float) (16));
_lbl_rifcliente.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl_rifcliente.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_rifcliente.setText(BA.ObjectToCharSequence("INSERISCI RIFERIMENTO CLIENTE"));
_lbl_clienti.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_clienti.setTextSize((float) (16));
_lbl_clienti.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl_clienti.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_clienti.setText(BA.ObjectToCharSequence("SELEZIONA CLIENTE ESISTENTE"));
_txt_rifcliente.setTextSize((float) (30));
_txt_rifcliente.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_sv = new com.ZenvoNor.Mate.styleview();
_sv._initialize(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_txt_rifcliente.getObject()))));
_sv._edit_changeunderlinecolor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_txt_rifcliente.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_txt_rifcliente.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
// Left and bottom padding of 10 dip pair with the bottom gravity below to keep the typed text
// clear of the caption above it.
_txt_rifcliente.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))});
_txt_rifcliente.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM));
_bgr = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bgr.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
_panel_container.setBackground(_bgr.getObject());
// Fills the account list; it runs synchronously up to the first row's yield, so the shadow colour
// below is set before the rows appear.
_disponiassocconti();
// Semi-transparent black (alpha 100 of 255) dims the activity behind the dialog.
_panel_shadow.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (0),(int) (0),(int) (0)));
_panel_shadow.BringToFront();
return "";
}
/**
 * Starts a new account-list run; calling it again, as each search keystroke does, supersedes any
 * run still loading.
 */
public void  _disponiassocconti() throws Exception{
ResumableSub_DisponiAssocConti rsub = new ResumableSub_DisponiAssocConti(this);
rsub.resume(ba, null);
}
/**
 * State machine for the account list, following the same step, yield and stale-check pattern as
 * the customer list, with an extra total column and a text-width check.
 */
public static class ResumableSub_DisponiAssocConti extends BA.ResumableSub {
public ResumableSub_DisponiAssocConti(com.ZenvoNor.Mate.view_associaconto parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.view_associaconto parent;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _btmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cnvs = null;
long _loc_procid = 0L;
int _lasttop = 0;
int _viewh = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccur = null;
int _i = 0;
int step24;
int limit24;
String _descconto = "";
anywheresoftware.b4a.objects.PanelWrapper _pnlriga = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcli = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltot = null;
anywheresoftware.b4a.objects.LabelWrapper _lblicn = null;
int _tottextwid = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bgr = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Puts the dialog back in account mode at once, with no animation, unlike the animated switch into
// new-account mode.
parent._scr_conti.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent._btn_nuovoconto.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent._icn_contiric.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent._txt_contiric.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent._scr_clienti.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._btn_creaconto.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._icn_clientiric.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._txt_clientiric.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._lbl_rifcliente.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._txt_rifcliente.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._lbl_clienti.setVisible(anywheresoftware.b4a.keywords.Common.False);
// canvas on a 1x1 bitmap, used only to measure text widths
_btmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_btmp.InitializeMutable((int) (1),(int) (1));
_cnvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cnvs.Initialize2((android.graphics.Bitmap)(_btmp.getObject()));
// Rows from any earlier run are removed before this run claims its id, so two runs never share the
// panel.
parent._scr_conti.getPanel().RemoveAllViews();
parent._scr_conti.getPanel().setHeight((int) (0));
// id of this run: a newer run changes conti_procid and stops this one
_loc_procid = 0L;
_loc_procid = anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (1000000000));
parent._conti_procid = _loc_procid;
_lasttop = (int) (0);
_viewh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_ccur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// One row per unpaid order (`Pagato` not 'S' or 'D') joined to its account; the customer join is a
// LEFT JOIN, so its name columns can be null. Sorted by `PersonaRif`, or when that is empty by
// company name, or when that is also empty by name plus surname.
_ccur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT Tab_Conti.ID, Tab_Conti.NomeConto, Ordine_Testa.ID_Ordine, Ordine_Testa.PersonaRif, Anagrafica_EntitaContabili.RagioneSociale, Anagrafica_EntitaContabili.Nome, Anagrafica_EntitaContabili.Cognome, (Ordine_Testa.Coperti-Ordine_Testa.CopertiPagati) AS Coperti, Ordine_Testa.DataOrdine, Ordine_Testa.OraOrdine, Ordine_Testa.TotaleO FROM Tab_Conti INNER JOIN Ordine_Testa ON Tab_Conti.ID = Ordine_Testa.IDConto AND Ordine_Testa.Pagato NOT IN ('S', 'D') LEFT JOIN Anagrafica_EntitaContabili ON  Ordine_Testa.IDCliente = Anagrafica_EntitaContabili.ID AND Ordine_Testa.DeviceCliente = Anagrafica_EntitaContabili.Device ORDER BY CASE Ordine_Testa.PersonaRif WHEN '' THEN (CASE Anagrafica_EntitaContabili.RagioneSociale WHEN '' THEN Anagrafica_EntitaContabili.Nome || Anagrafica_EntitaContabili.Cognome ELSE Anagrafica_EntitaContabili.RagioneSociale END) ELSE Ordine_Testa.PersonaRif END ")));
if (true) break;

// Same loop set-up as the customer list; no rows means the cursor is closed at once in state 31.
case 1:
this.state = 31;
step24 = 1;
limit24 = (int) (_ccur.getRowCount()-1);
_i = (int) (0) ;
this.state = 32;
if (true) break;

// Row step: position the cursor, yield once, resume in state 34.
case 3:
this.state = 4;
_ccur.setPosition(_i);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 34;
return;
case 34:
this.state = 4;
;

// Stale-run check after every yield, against `_conti_procid`.
case 4:
this.state = 7;
if (parent._conti_procid!=_loc_procid) { 
this.state = 6;
;}
if (true) break;

case 6:
this.state = 7;
_ccur.Close();
if (true) return ;

case 7:
this.state = 8;
_descconto = "";
if (true) break;

// Label order: `PersonaRif` if non-null, else `RagioneSociale` if the label is still empty, else
// "Nome Cognome"; a `PersonaRif` of spaces trims to "" and falls through.
case 8:
this.state = 11;
if (_ccur.GetString("PersonaRif")!= null) { 
this.state = 10;
;}
if (true) break;

case 10:
this.state = 11;
_descconto = _ccur.GetString("PersonaRif").trim();
 if (true) break;

case 11:
this.state = 14;
// The `_descconto.equals("")` guard lets a later source fill in only when every earlier one gave
// nothing.
if (_ccur.GetString("RagioneSociale")!= null && _descconto.equals("")) { 
this.state = 13;
;}
if (true) break;

case 13:
this.state = 14;
_descconto = _ccur.GetString("RagioneSociale").trim();
 if (true) break;

case 14:
this.state = 17;
if (_ccur.GetString("Nome")!= null && _ccur.GetString("Cognome")!= null && _descconto.equals("")) { 
this.state = 16;
;}
if (true) break;

case 16:
this.state = 17;
_descconto = _ccur.GetString("Nome").trim()+" "+_ccur.GetString("Cognome").trim();
 if (true) break;

// Same case-insensitive substring filter as the customer list, driven by the account search box;
// non-matching rows jump to state 33.
case 17:
this.state = 26;
if (parent._txt_contiric.getText().trim().equals("") == false) { 
this.state = 19;
;}
if (true) break;

case 19:
this.state = 20;
if (true) break;

case 20:
this.state = 25;
if (_descconto.toLowerCase().contains(parent._txt_contiric.getText().trim().toLowerCase())==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 22;
;}
 if (true) break;

case 22:
// no match with the search text: skip to the next row
this.state = 25;
this.state = 33;
if (true) break;

case 25:
this.state = 26;
;
 if (true) break;

// Builds one account row: name at 3/4 width, total in the next quarter minus one row height, and a
// square icon at the right edge.
case 26:
this.state = 27;
_pnlriga = new anywheresoftware.b4a.objects.PanelWrapper();
_lblcli = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcli.Initialize(ba,"");
_lbltot = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltot.Initialize(ba,"");
_lblicn = new anywheresoftware.b4a.objects.LabelWrapper();
_lblicn.Initialize(ba,"");
// Taps on this row go to `_btn_detconto_click`.
_pnlriga.Initialize(ba,"Btn_DetConto");
// Only the account ID is stored, as a boxed long, for `_btn_detconto_click` to read.
_pnlriga.setTag((Object)(_ccur.GetLong("ID")));
parent._scr_conti.getPanel().AddView((android.view.View)(_pnlriga.getObject()),(int) (0),_lasttop,parent._scr_conti.getWidth(),_viewh);
// Example: for an 800 px row 50 px high, the name is 600 wide, the total starts at x=600 and is
// 150 wide, and the icon sits at x=750.
_pnlriga.AddView((android.view.View)(_lblcli.getObject()),(int) (0),(int) (0),(int) (_pnlriga.getWidth()/(double)4*3),_pnlriga.getHeight());
_pnlriga.AddView((android.view.View)(_lbltot.getObject()),(int) (_pnlriga.getWidth()/(double)4*3),(int) (0),(int) (_pnlriga.getWidth()/(double)4*1-_pnlriga.getHeight()),_pnlriga.getHeight());
_pnlriga.AddView((android.view.View)(_lblicn.getObject()),(int) (_pnlriga.getWidth()-_pnlriga.getHeight()),(int) (0),_pnlriga.getHeight(),_pnlriga.getHeight());
_pnlriga.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))));
// Rows are spaced one row height plus 10 dip apart, as in the customer list.
_lasttop = (int) (_lasttop+_viewh+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_lblcli.setText(BA.ObjectToCharSequence(_descconto));
// `TotaleO` goes through `_round5up` with 2, then `NumberToString`, then `_formattaprezzo`, and is
// prefixed with the euro sign.
_lbltot.setText(BA.ObjectToCharSequence("€ "+parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_ccur.GetDouble("TotaleO").doubleValue(),(int) (2))))));
_lblicn.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5cc))));
_lblicn.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_lblcli.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_lbltot.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_lblicn.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lblcli.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),(int) (0),(int) (0),(int) (0)});
_lbltot.setPadding(new int[]{(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),(int) (0)});
_lblicn.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lblcli.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbltot.setTextColor(parent._main._con_theme_color);
_lblicn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblcli.setTextSize((float) (24));
_lbltot.setTextSize((float) (26));
_lblicn.setTextSize((float) (42));
// Width measured at size 26, the size just set, using the label's own typeface on the scratch
// canvas.
_tottextwid = (int) (_cnvs.MeasureStringWidth(_lbltot.getText(),_lbltot.getTypeface(),(float) (26)));
 if (true) break;

case 27:
// shrink the total if it does not fit its label
this.state = 30;
// Example: a 150 px total label gives a limit of 130; text measuring 140 is shrunk to size 20,
// text measuring 120 keeps size 26.
if (_tottextwid > _lbltot.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))) { 
this.state = 29;
;}
if (true) break;

case 29:
this.state = 30;
_lbltot.setTextSize((float) (20));
 if (true) break;

case 30:
this.state = 33;
;
_bgr = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Corner radius is half the row height, so each row has fully rounded ends.
_bgr.Initialize(parent._main._cat_theme_color,(int) (_viewh/(double)2));
_pnlriga.setBackground(_bgr.getObject());
parent._scr_conti.getPanel().setHeight(_lasttop);
 if (true) break;

// Normal end of the run: cursor closed, state -1.
case 31:
this.state = -1;
;
_ccur.Close();
if (true) break;

// Loop test; while it holds, the next row goes to state 3.
case 32:
this.state = 31;
int step24 = this.step24;
int limit24 = this.limit24;
if ((step24 > 0 && _i <= limit24) || (step24 < 0 && _i >= limit24)) this.state = 3;
if (true) break;

case 33:
this.state = 32;
_i = ((int)(0 + _i + this.step24)) ;
if (true) break;

            }
        }
    }
}
/**
 * Must run before `_disponi`: it sets up the instance, then stores the host activity and the
 * callback target.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _mcb,anywheresoftware.b4a.objects.ActivityWrapper _act) throws Exception{
innerInitialize(_ba);
// These assignments come after `innerInitialize`, because the class globals it runs overwrite both
// fields with empty placeholders.
_mactivity = _act;
_mcallback = _mcb;
return "";
}
/**
 * Each edit restarts the customer list; the earlier run stops at its next stale check.
 */
public String  _txt_clientiric_textchanged(String _old,String _new) throws Exception{
_caricalistaclienti();
return "";
}
/**
 * Each edit restarts the account list, which also switches the views back to account mode.
 */
public String  _txt_contiric_textchanged(String _old,String _new) throws Exception{
_disponiassocconti();
return "";
}
/**
 * Name-based dispatch for calls from outside: only "CLOSE" is handled here, and any other name
 * returns `SubNotFound`.
 */
@Override
 public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored first so that `Sender` works inside the called sub.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "CLOSE"))
	return _close();
return BA.SubDelegator.SubNotFound;
}
/**
 * Click handler for the dimmed backdrop, registered under the `Panel_Shadow` prefix; it takes no
 * action, so tapping outside the container does not close the dialog.
 */
public String  _panel_shadow_click() throws Exception{
return "";
}
}
