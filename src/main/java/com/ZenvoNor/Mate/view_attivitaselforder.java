/*
 * Shows a modal overlay for setting how many minutes online orders wait, with one row each for
 * takeaway, delivery and table orders. Its first three methods restyle a row as active or paused,
 * and the toggle buttons flip a row and restore the stored minutes. Btn_Salva_Click reads each row
 * as minutes, -1 or -2 and posts the three values as JSON. On success it copies them into shared
 * fields on main_2 and into the local Flag_Azienda table. Each close path removes the overlay and
 * raises `<eventname>_completed` on the caller's callback object.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class view_attivitaselforder extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by every instance; it is filled once by the first instance, and
     * later instances pass the existing map into their BA.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    /**
     * Activity that hosts the overlay; set in _initialize only after innerInitialize, because
     * _class_globals replaces it with a fresh wrapper.
     */
    public ActivityWrapper _mactivity = null;
    /**
     * Object whose `<_meventname>_completed` sub is called after _close.
     */
    public Object _mcallback = null;
    public String _meventname = "";
    /**
     * Full-screen translucent panel behind the dialog; a tap on it closes the dialog, and removing
     * it takes the whole overlay off the activity.
     */
    public PanelWrapper _pnl_shadow = null;
    public PanelWrapper _pnl_container = null;
    public LabelWrapper _lbl_titolo = null;
    public ButtonWrapper _btn_chiudi = null;
    public ButtonWrapper _btn_salva = null;
    public LabelWrapper _lbl_legenda = null;
    public LabelWrapper _lbl_asporto = null;
    public LabelWrapper _lbl_domicilio = null;
    public LabelWrapper _lbl_tavolo = null;
    public EditTextWrapper _txt_asporto = null;
    public EditTextWrapper _txt_domicilio = null;
    public EditTextWrapper _txt_tavolo = null;
    /**
     * Unit labels placed to the right of each minutes field.
     */
    public LabelWrapper _ums_asporto = null;
    public LabelWrapper _ums_domicilio = null;
    public LabelWrapper _ums_tavolo = null;
    /**
     * Status labels under each row that show the translated "Ora attivo" or "Ora in pausa" text.
     */
    public LabelWrapper _sto_asporto = null;
    public LabelWrapper _sto_domicilio = null;
    public LabelWrapper _sto_tavolo = null;
    /**
     * Icon buttons that switch a row between active and paused.
     */
    public ButtonWrapper _btn_asporto = null;
    public ButtonWrapper _btn_domicilio = null;
    public ButtonWrapper _btn_tavolo = null;
    public dateutils _dateutils = null;
    /**
     * Holds the shared waiting times, language, company and login fields that this dialog reads
     * and, after a successful save, writes.
     */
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

    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            // A BA is created only once per instance; on the very first instance htSubs is still
            // null, so the table is loaded from this class and kept in the static field.
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "com.ZenvoNor.Mate.view_attivitaselforder");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is invoked by reflection; otherwise the same sub is raised
        // as the "class_globals" event, and either way all view wrappers are recreated.
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", view_attivitaselforder.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 @Override
 public Object callSub(String sub, Object sender, Object[] args) throws Exception {
 		// Stores the sender so code reached by name can read it as Sender; only "CLOSE" is routed
 		// to a method, and any other name returns SubNotFound.
 		BA.senderHolder.set(sender);
 		if (BA.fastSubCompare(sub, "CLOSE"))
 			return _close();
 		return BA.SubDelegator.SubNotFound;
 }

/**
 * Puts the takeaway row in the active or paused look: enables the field, sets the toggle glyph,
 * darkens or greys the row label, field and unit label, and sets a status text translated into
 * main's language. It changes only the view, never main's stored values.
 */
public String  _aggiornastatoasporto(boolean _minattesaasporto) throws Exception{
// A disabled field cannot be edited, and Btn_Salva_Click reads the enabled flag to send -2 instead
// of the text.
_txt_asporto.setEnabled(_minattesaasporto);
if (_minattesaasporto) { 
_btn_asporto.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe034))));
_lbl_asporto.setTextColor(Colors.Black);
_txt_asporto.setTextColor(Colors.Black);
_ums_asporto.setTextColor(Colors.Black);
_sto_asporto.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"Ora attivo",_main._linguamate)));
 }else {
_btn_asporto.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe037))));
_lbl_asporto.setTextColor(Colors.LightGray);
_txt_asporto.setTextColor(Colors.LightGray);
_ums_asporto.setTextColor(Colors.LightGray);
_sto_asporto.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"Ora in pausa",_main._linguamate)));
 };
return "";
}
/**
 * Same restyling as _aggiornastatoasporto, for the delivery row.
 */
public String  _aggiornastatodomicilio(boolean _minattesadomicilio) throws Exception{
_txt_domicilio.setEnabled(_minattesadomicilio);
if (_minattesadomicilio) { 
_btn_domicilio.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe034))));
_lbl_domicilio.setTextColor(Colors.Black);
_txt_domicilio.setTextColor(Colors.Black);
_ums_domicilio.setTextColor(Colors.Black);
_sto_domicilio.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"Ora attivo",_main._linguamate)));
 }else {
_btn_domicilio.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe037))));
_lbl_domicilio.setTextColor(Colors.LightGray);
_txt_domicilio.setTextColor(Colors.LightGray);
_ums_domicilio.setTextColor(Colors.LightGray);
_sto_domicilio.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"Ora in pausa",_main._linguamate)));
 };
return "";
}
/**
 * Same restyling as _aggiornastatoasporto, for the table row.
 */
public String  _aggiornastatotavolo(boolean _minattesatavolo) throws Exception{
_txt_tavolo.setEnabled(_minattesatavolo);
if (_minattesatavolo) { 
_btn_tavolo.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe034))));
_lbl_tavolo.setTextColor(Colors.Black);
_txt_tavolo.setTextColor(Colors.Black);
_ums_tavolo.setTextColor(Colors.Black);
_sto_tavolo.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"Ora attivo",_main._linguamate)));
 }else {
_btn_tavolo.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe037))));
_lbl_tavolo.setTextColor(Colors.LightGray);
_txt_tavolo.setTextColor(Colors.LightGray);
_ums_tavolo.setTextColor(Colors.LightGray);
_sto_tavolo.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"Ora in pausa",_main._linguamate)));
 };
return "";
}
/**
 * Shows the soft keyboard for the given view through a new IME object; it is called from the focus
 * handlers only when the field is enabled.
 */
public String  _apritastiera(ConcreteViewWrapper _txt) throws Exception{
IME _ime = null;
_ime = new IME();
_ime.Initialize("tIME");
_ime.ShowKeyboard((android.view.View)(_txt.getObject()));
_ime.ShowKeyboard((android.view.View)(_txt.getObject()));
return "";
}
/**
 * Flips the takeaway row. When it becomes active, main's stored minutes are put back unless they
 * are -2, in which case the "0" left by the pause stays. When it becomes paused, the text is reset
 * to 0. Nothing is sent until Btn_Salva is pressed.
 */
public String  _btn_asporto_click() throws Exception{
// The new state is decided by reading the field's enabled flag back right after flipping it.
_txt_asporto.setEnabled(anywheresoftware.b4a.keywords.Common.Not(_txt_asporto.getEnabled()));
if (_txt_asporto.getEnabled()) { 
if (_main._tempoattesaasp!=-2) { 
_txt_asporto.setText(BA.ObjectToCharSequence(_main._tempoattesaasp));};
_aggiornastatoasporto(anywheresoftware.b4a.keywords.Common.True);
 }else {
_txt_asporto.setText(BA.ObjectToCharSequence(0));
_aggiornastatoasporto(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public String  _btn_chiudi_click() throws Exception{
_close();
return "";
}
/**
 * Same toggle as _btn_asporto_click, for the delivery row and main's delivery minutes.
 */
public String  _btn_domicilio_click() throws Exception{
_txt_domicilio.setEnabled(anywheresoftware.b4a.keywords.Common.Not(_txt_domicilio.getEnabled()));
if (_txt_domicilio.getEnabled()) { 
if (_main._tempoattesadom!=-2) { 
_txt_domicilio.setText(BA.ObjectToCharSequence(_main._tempoattesadom));};
_aggiornastatodomicilio(anywheresoftware.b4a.keywords.Common.True);
 }else {
_txt_domicilio.setText(BA.ObjectToCharSequence(0));
_aggiornastatodomicilio(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Starts the save as a resumable sub; its first run goes as far as the WaitFor, and control then
 * returns to the click event.
 */
public void  _btn_salva_click() throws Exception{
ResumableSub_Btn_Salva_Click rsub = new ResumableSub_Btn_Salva_Click(this);
rsub.resume(ba, null);
}
/**
 * Coroutine state machine for the save: each case sets the next state and breaks back into the
 * loop, and it leaves the loop only by returning at WaitFor or at state -1.
 */
public static class ResumableSub_Btn_Salva_Click extends BA.ResumableSub {
public ResumableSub_Btn_Salva_Click(com.ZenvoNor.Mate.view_attivitaselforder parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.view_attivitaselforder parent;
/**
 * Values sent for the three services; state 0 sets them to 0, and every branch that follows
 * overwrites each one before the payload is built.
 */
int _tasp = 0;
int _tdom = 0;
int _ttav = 0;
String _payload = "";
/**
 * HTTP job for the post; after WaitFor it is replaced by the job that raised jobdone.
 */
com.ZenvoNor.Mate.httpjob _jattord = null;
com.ZenvoNor.Mate.messagedialog _mmessage = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // The loop keeps dispatching on state until a case returns, so one call runs every step up to
    // the next wait.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_tasp = 0;
_tdom = 0;
_ttav = 0;
if (true) break;

case 1:
// -1 marks a service that is not offered, -2 a paused one
this.state = 12;
// States 1–11 work out the takeaway value: -1 when main marks it as not offered, otherwise the
// field's minutes when it is enabled, else -2 for paused.
if (parent._main._tempoattesaasp!=-1) { 
this.state = 3;
}else {
this.state = 11;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 9;
if (parent._txt_asporto.getEnabled()) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
// The text is parsed as a double and truncated, so "12" gives 12.
_tasp = (int)(Double.parseDouble(parent._txt_asporto.getText()));
 if (true) break;

case 8:
this.state = 9;
_tasp = (int)(-2);
 if (true) break;

case 9:
this.state = 12;
;
 if (true) break;

case 11:
this.state = 12;
_tasp = (int)(-1);
 if (true) break;

case 12:
this.state = 23;
// States 12–22 repeat the same choice for delivery, using main's delivery minutes and the delivery
// field.
if (parent._main._tempoattesadom!=-1) { 
this.state = 14;
}else {
this.state = 22;
}if (true) break;

case 14:
this.state = 15;
if (true) break;

case 15:
this.state = 20;
if (parent._txt_domicilio.getEnabled()) { 
this.state = 17;
}else {
this.state = 19;
}if (true) break;

case 17:
this.state = 20;
_tdom = (int)(Double.parseDouble(parent._txt_domicilio.getText()));
 if (true) break;

case 19:
this.state = 20;
_tdom = (int)(-2);
 if (true) break;

case 20:
this.state = 23;
;
 if (true) break;

case 22:
this.state = 23;
_tdom = (int)(-1);
 if (true) break;

case 23:
this.state = 34;
// States 23–33 repeat the same choice for tables.
if (parent._main._tempoattesatav!=-1) { 
this.state = 25;
}else {
this.state = 33;
}if (true) break;

case 25:
this.state = 26;
if (true) break;

case 26:
this.state = 31;
if (parent._txt_tavolo.getEnabled()) { 
this.state = 28;
}else {
this.state = 30;
}if (true) break;

case 28:
this.state = 31;
_ttav = (int)(Double.parseDouble(parent._txt_tavolo.getText()));
 if (true) break;

case 30:
this.state = 31;
_ttav = (int)(-2);
 if (true) break;

case 31:
this.state = 34;
;
 if (true) break;

case 33:
this.state = 34;
_ttav = (int)(-1);
 if (true) break;

case 34:
this.state = 35;
;
// The progress dialog is not cancelable, so it stays up until state 40 hides it after the request
// ends.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(ba,BA.ObjectToCharSequence("Invio..."),anywheresoftware.b4a.keywords.Common.False);
// Example: with 15 minutes for takeaway, delivery paused and tables not offered, the payload is {
// "Asporto" : 15, "Domicilio" : -2, "Tavolo" : -1}.
_payload = "{ \"Asporto\" : "+BA.NumberToString(_tasp)+", \"Domicilio\" : "+BA.NumberToString(_tdom)+", \"Tavolo\" : "+BA.NumberToString(_ttav)+"}";
_jattord = new com.ZenvoNor.Mate.httpjob();
_jattord._initialize(ba,"JAttOrd",parent);
// All three values go to one endpoint under syncservice's web path.
_jattord._poststring(parent._syncservice._webpath+"/Parametri/AttesaAsporto/",_payload);
_jattord._getrequest().SetContentType("application/json");
// The request times out after 25000 ms, that is 25 seconds.
_jattord._getrequest().setTimeout((int)(25000));
// The Company, User, PIN and SerialID headers carry main's company, login and device identifiers
// with the request.
_jattord._getrequest().SetHeader("Company",parent._main._company_id);
_jattord._getrequest().SetHeader("User",BA.NumberToString(parent._main._accesso_id));
_jattord._getrequest().SetHeader("PIN",parent._main._accesso_pin);
_jattord._getrequest().SetHeader("SerialID",BA.NumberToString(parent._main._disp_seriale_id));
// Suspends until this job raises jobdone; the return below leaves resume, and the next call enters
// at state 41 with the job in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_jattord));
this.state = 41;
return;
case 41:
this.state = 35;
_jattord = (com.ZenvoNor.Mate.httpjob) result[0];
;
if (true) break;

case 35:
this.state = 40;
// On success the new values are stored; on failure only a message is shown, and main keeps its old
// values.
if (_jattord._success) { 
this.state = 37;
}else {
this.state = 39;
}if (true) break;

case 37:
this.state = 40;
// Main's fields are set before the UPDATE is built because the statement reads them back, so
// memory and the local table end up equal.
parent._main._tempoattesaasp = _tasp;
parent._main._tempoattesadom = _tdom;
parent._main._tempoattesatav = _ttav;
// The local Flag_Azienda row for main's company gets the same three values that the server
// accepted.
parent._main._ssql.ExecNonQuery("UPDATE Flag_Azienda SET SO_MinAttesaAsporto = "+BA.NumberToString(parent._main._tempoattesaasp)+", SO_MinAttesaDomicilio = "+BA.NumberToString(parent._main._tempoattesadom)+", SO_MinAttesaTavolo = "+BA.NumberToString(parent._main._tempoattesatav)+"  WHERE IdAzienda = "+parent._main._company_id);
_mmessage = new com.ZenvoNor.Mate.messagedialog();
_mmessage._initialize(ba,parent._mactivity,parent);
_mmessage._showtoastmessage("Attesa impostata.");
 if (true) break;

case 39:
this.state = 40;
// The failure message asks the user to check the connection.
_mmessage = new com.ZenvoNor.Mate.messagedialog();
_mmessage._initialize(ba,parent._mactivity,parent);
_mmessage._showtoastmessage("Impossibile impostare. Controllare la connessione.");
 if (true) break;

case 40:
this.state = -1;
;
// Runs after either outcome: hides the progress dialog, releases the job and closes the overlay,
// so the dialog also closes after a failed save.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_jattord._release();
parent._close();
if (true) break;

            }
        }
    }
}
/**
 * Same toggle as _btn_asporto_click, for the table row and main's table minutes.
 */
public String  _btn_tavolo_click() throws Exception{
_txt_tavolo.setEnabled(anywheresoftware.b4a.keywords.Common.Not(_txt_tavolo.getEnabled()));
if (_txt_tavolo.getEnabled()) { 
if (_main._tempoattesatav!=-2) { 
_txt_tavolo.setText(BA.ObjectToCharSequence(_main._tempoattesatav));};
_aggiornastatotavolo(anywheresoftware.b4a.keywords.Common.True);
 }else {
_txt_tavolo.setText(BA.ObjectToCharSequence(0));
_aggiornastatotavolo(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Gives every view field a fresh, uninitialized wrapper; innerInitialize runs it before
 * _initialize creates the views.
 */
public String  _class_globals() throws Exception{
_mactivity = new ActivityWrapper();
_mcallback = new Object();
_meventname = "";
_pnl_shadow = new PanelWrapper();
_pnl_container = new PanelWrapper();
_lbl_titolo = new LabelWrapper();
_btn_chiudi = new ButtonWrapper();
_btn_salva = new ButtonWrapper();
_lbl_legenda = new LabelWrapper();
_lbl_asporto = new LabelWrapper();
_lbl_domicilio = new LabelWrapper();
_lbl_tavolo = new LabelWrapper();
_txt_asporto = new EditTextWrapper();
_txt_domicilio = new EditTextWrapper();
_txt_tavolo = new EditTextWrapper();
_ums_asporto = new LabelWrapper();
_ums_domicilio = new LabelWrapper();
_ums_tavolo = new LabelWrapper();
_sto_asporto = new LabelWrapper();
_sto_domicilio = new LabelWrapper();
_sto_tavolo = new LabelWrapper();
_btn_asporto = new ButtonWrapper();
_btn_domicilio = new ButtonWrapper();
_btn_tavolo = new ButtonWrapper();
return "";
}
/**
 * Hides both panels, removes all views from the shadow panel and detaches the shadow from the
 * activity, so _isopen returns false afterwards.
 */
public String  _close() throws Exception{
_pnl_container.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pnl_shadow.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pnl_shadow.RemoveAllViews();
_pnl_shadow.RemoveView();
// Example: an event name of "Attesa" calls Attesa_completed on the callback object after the
// current event has finished running.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,_mcallback,_meventname+"_completed");
return "";
}
/**
 * Builds and shows the overlay over the parent activity, which must already have its size because
 * the layout is computed from it. Rows whose stored minutes are -1 are left out, and the remaining
 * rows are packed upward.
 */
public String  _initialize(BA _ba,ActivityWrapper _parent,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
_mactivity = _parent;
_mcallback = _callback;
_meventname = _eventname;
// Each event name sets which handlers a view raises, for example "Btn_Salva" leads to
// _btn_salva_click.
_pnl_shadow.Initialize(ba,"Pnl_Shadow");
_pnl_container.Initialize(ba,"Pnl_Container");
_btn_chiudi.Initialize(ba,"Btn_Chiudi");
_lbl_titolo.Initialize(ba,"Lbl_Titolo");
_btn_salva.Initialize(ba,"Btn_Salva");
_lbl_legenda.Initialize(ba,"Lbl_Legenda");
_lbl_asporto.Initialize(ba,"Lbl_Asporto");
_lbl_domicilio.Initialize(ba,"Lbl_Domicilio");
_lbl_tavolo.Initialize(ba,"Lbl_Tavolo");
_txt_asporto.Initialize(ba,"Txt_Asporto");
_txt_domicilio.Initialize(ba,"Txt_Domicilio");
_txt_tavolo.Initialize(ba,"Txt_Tavolo");
// the unit labels share the event names of the row labels, so a click on them focuses the field too
_ums_asporto.Initialize(ba,"Lbl_Asporto");
_ums_domicilio.Initialize(ba,"Lbl_Domicilio");
_ums_tavolo.Initialize(ba,"Lbl_Tavolo");
_sto_asporto.Initialize(ba,"Sto_Asporto");
_sto_domicilio.Initialize(ba,"Sto_Domicilio");
_sto_tavolo.Initialize(ba,"Sto_Tavolo");
_btn_asporto.Initialize(ba,"Btn_Asporto");
_btn_domicilio.Initialize(ba,"Btn_Domicilio");
_btn_tavolo.Initialize(ba,"Btn_Tavolo");
// The shadow covers the whole activity, from 0,0 at its full width and height.
_mactivity.AddView((android.view.View)(_pnl_shadow.getObject()),(int) (0),(int) (0),_mactivity.getWidth(),_mactivity.getHeight());
// The 600x500 dip container is centered; at density 1 on a 1280x800 activity it lands at x 340, y
// 150.
_pnl_shadow.AddView((android.view.View)(_pnl_container.getObject()),(int) (_pnl_shadow.getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (600))/(double)2),(int) (_pnl_shadow.getHeight()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (500))/(double)2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (600)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (500)));
// The close button is a 50 dip square in the container's top-right corner; getWidth already
// returns the size set by the AddView above.
_pnl_container.AddView((android.view.View)(_btn_chiudi.getObject()),(int) (_pnl_container.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// The title spans the width between two 50 dip margins, which leaves room for the close button.
_pnl_container.AddView((android.view.View)(_lbl_titolo.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),(int) (0),(int) (_pnl_container.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))*2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_btn_chiudi.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_btn_chiudi.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf00d))));
_btn_chiudi.setTextSize((float) (50));
_btn_chiudi.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_btn_chiudi.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btn_chiudi.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lbl_titolo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_titolo.setTextSize((float) (25));
_lbl_titolo.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl_titolo.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_titolo.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"ATTESA ORDINI E-COMMERCE",_main._linguamate)));
_lbl_legenda.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_legenda.setTextSize((float) (18));
_lbl_legenda.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl_legenda.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_legenda.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"Premi sul pulsante “play” o “pausa” per abilitare o disabilitare la presa degli ordini da e-commerce.",_main._linguamate)));
// The area below the title is split into 9 units; at density 1 this gives (500 − 50) / 9 = 50 px
// per unit, and the first row starts at 50 + 50 = 100.
int _unit_size = (int) ((_pnl_container.getHeight()-_lbl_titolo.getHeight())/(double)9);
int _btn_row = (int) (_lbl_titolo.getHeight()+_unit_size);
// a waiting time of -1 hides the row of that service
if (_main._tempoattesaasp!=-1) { 
// In a row, the label spans 0–400 dip and lies under the minutes field at 200–400 dip; then come
// the unit label at 400 dip and the toggle at unit + 410 dip, which is 460 at density 1.
_pnl_container.AddView((android.view.View)(_lbl_asporto.getObject()),(int) (0),_btn_row,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (400)),_unit_size);
_pnl_container.AddView((android.view.View)(_txt_asporto.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)),_btn_row,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)),_unit_size);
_pnl_container.AddView((android.view.View)(_ums_asporto.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (400)),_btn_row,_unit_size,_unit_size);
_pnl_container.AddView((android.view.View)(_btn_asporto.getObject()),(int) (_unit_size+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (410))),_btn_row,_unit_size,_unit_size);
// The status label starts 10 dip above the row's lower edge and is unit/3 + 10 dip high; with a 50
// px unit this is y 140 and height 26 after truncation.
_pnl_container.AddView((android.view.View)(_sto_asporto.getObject()),(int) (0),(int) (_btn_row+_unit_size-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)),(int) (_unit_size/(double)3+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
// Each row shown moves the next one down by two units, so with all three rows shown they sit at
// 100, 200 and 300 at density 1.
_btn_row = (int) (_btn_row+2*_unit_size);
 };
if (_main._tempoattesadom!=-1) { 
_pnl_container.AddView((android.view.View)(_lbl_domicilio.getObject()),(int) (0),_btn_row,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (400)),_unit_size);
_pnl_container.AddView((android.view.View)(_txt_domicilio.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)),_btn_row,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)),_unit_size);
_pnl_container.AddView((android.view.View)(_ums_domicilio.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (400)),_btn_row,_unit_size,_unit_size);
_pnl_container.AddView((android.view.View)(_btn_domicilio.getObject()),(int) (_unit_size+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (410))),_btn_row,_unit_size,_unit_size);
_pnl_container.AddView((android.view.View)(_sto_domicilio.getObject()),(int) (0),(int) (_btn_row+_unit_size-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)),(int) (_unit_size/(double)3+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_btn_row = (int) (_btn_row+2*_unit_size);
 };
if (_main._tempoattesatav!=-1) { 
_pnl_container.AddView((android.view.View)(_lbl_tavolo.getObject()),(int) (0),_btn_row,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (400)),_unit_size);
_pnl_container.AddView((android.view.View)(_txt_tavolo.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)),_btn_row,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)),_unit_size);
_pnl_container.AddView((android.view.View)(_ums_tavolo.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (400)),_btn_row,_unit_size,_unit_size);
_pnl_container.AddView((android.view.View)(_btn_tavolo.getObject()),(int) (_unit_size+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (410))),_btn_row,_unit_size,_unit_size);
_pnl_container.AddView((android.view.View)(_sto_tavolo.getObject()),(int) (0),(int) (_btn_row+_unit_size-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)),(int) (_unit_size/(double)3+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
 };
// Confirm sits bottom-right, 190 dip wide, 10 dip above the bottom edge and 10 dip from the right
// edge.
_pnl_container.AddView((android.view.View)(_btn_salva.getObject()),(int) (_pnl_container.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200))),(int) (_pnl_container.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (190)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_btn_salva.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"CONFERMA",_main._linguamate)));
_btn_salva.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_btn_salva.setTextSize((float) (22));
_btn_salva.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
ColorDrawable _c = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// The background uses the category theme color with 10 dip rounded corners and a 1 dip border in
// the primary theme color.
_c.Initialize2(_main._cat_theme_color,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_main._pri_theme_color);
_btn_salva.setBackground((android.graphics.drawable.Drawable)(_c.getObject()));
// The legend fills the bottom strip to the left of the confirm button, 400 dip wide inside the 600
// dip container.
_pnl_container.AddView((android.view.View)(_lbl_legenda.getObject()),(int) (0),(int) (_pnl_container.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_pnl_container.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_lbl_asporto.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"ASPORTO",_main._linguamate)));
_lbl_asporto.setTextSize((float) (22));
_lbl_asporto.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_asporto.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),(int) (0),(int) (0),(int) (0)});
_lbl_asporto.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_domicilio.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"DOMICILIO",_main._linguamate)));
_lbl_domicilio.setTextSize((float) (22));
_lbl_domicilio.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_domicilio.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),(int) (0),(int) (0),(int) (0)});
_lbl_domicilio.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_tavolo.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"TAVOLI",_main._linguamate)));
_lbl_tavolo.setTextSize((float) (22));
_lbl_tavolo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_tavolo.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),(int) (0),(int) (0),(int) (0)});
_lbl_tavolo.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_ums_asporto.setText(BA.ObjectToCharSequence("min"));
_ums_asporto.setTextSize((float) (22));
_ums_asporto.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_ums_asporto.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_ums_asporto.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_ums_domicilio.setText(BA.ObjectToCharSequence("min"));
_ums_domicilio.setTextSize((float) (22));
_ums_domicilio.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_ums_domicilio.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_ums_domicilio.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_ums_tavolo.setText(BA.ObjectToCharSequence("min"));
_ums_tavolo.setTextSize((float) (22));
_ums_tavolo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_ums_tavolo.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_ums_tavolo.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_sto_asporto.setTextSize((float) (14));
_sto_asporto.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_sto_asporto.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_sto_asporto.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_sto_domicilio.setText(BA.ObjectToCharSequence("min"));
_sto_domicilio.setTextSize((float) (14));
_sto_domicilio.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_sto_domicilio.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_sto_domicilio.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_sto_tavolo.setText(BA.ObjectToCharSequence("min"));
_sto_tavolo.setTextSize((float) (14));
_sto_tavolo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_sto_tavolo.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_sto_tavolo.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_txt_asporto.setTextSize((float) (22));
_txt_asporto.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_txt_asporto.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
// The fields take only numeric input, which keeps the text that Btn_Salva_Click parses to digits.
_txt_asporto.setInputType(_txt_asporto.INPUT_TYPE_NUMBERS);
_txt_asporto.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_txt_domicilio.setTextSize((float) (22));
_txt_domicilio.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_txt_domicilio.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_txt_domicilio.setInputType(_txt_asporto.INPUT_TYPE_NUMBERS);
_txt_domicilio.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_txt_tavolo.setTextSize((float) (22));
_txt_tavolo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_txt_tavolo.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_txt_tavolo.setInputType(_txt_asporto.INPUT_TYPE_NUMBERS);
_txt_tavolo.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// Only the table field gets a forced Done key on the keyboard.
_txt_tavolo.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
// Styleview wrappers around the three fields set their underline to the primary theme color.
com.ZenvoNor.Mate.styleview _aasporto = new com.ZenvoNor.Mate.styleview();
com.ZenvoNor.Mate.styleview _adomicilio = new com.ZenvoNor.Mate.styleview();
com.ZenvoNor.Mate.styleview _atavolo = new com.ZenvoNor.Mate.styleview();
_aasporto._initialize(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_txt_asporto.getObject()))));
_adomicilio._initialize(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_txt_domicilio.getObject()))));
_atavolo._initialize(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_txt_tavolo.getObject()))));
_aasporto._edit_changeunderlinecolor(_main._pri_theme_color);
_adomicilio._edit_changeunderlinecolor(_main._pri_theme_color);
_atavolo._edit_changeunderlinecolor(_main._pri_theme_color);
// The toggle glyphs set in the _aggiornastato methods are drawn with this icon font.
_btn_asporto.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_btn_domicilio.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_btn_tavolo.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_btn_asporto.setTextSize((float) (40));
_btn_domicilio.setTextSize((float) (40));
_btn_tavolo.setTextSize((float) (40));
_btn_asporto.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_btn_domicilio.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_btn_tavolo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_btn_asporto.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_btn_domicilio.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_btn_tavolo.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_btn_asporto.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btn_domicilio.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btn_tavolo.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe037)));
BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe034)));
// a waiting time of -2 marks a paused service
if (_main._tempoattesaasp!=-2) { 
// A stored value other than -2 is shown, and the row starts active; this also happens for -1 rows,
// which were not added to the container.
_txt_asporto.setText(BA.ObjectToCharSequence(_main._tempoattesaasp));
_aggiornastatoasporto(anywheresoftware.b4a.keywords.Common.True);
 }else {
_txt_asporto.setText(BA.ObjectToCharSequence(0));
_aggiornastatoasporto(anywheresoftware.b4a.keywords.Common.False);
 };
if (_main._tempoattesadom!=-2) { 
_txt_domicilio.setText(BA.ObjectToCharSequence(_main._tempoattesadom));
_aggiornastatodomicilio(anywheresoftware.b4a.keywords.Common.True);
 }else {
_txt_domicilio.setText(BA.ObjectToCharSequence(0));
_aggiornastatodomicilio(anywheresoftware.b4a.keywords.Common.False);
 };
if (_main._tempoattesatav!=-2) { 
_txt_tavolo.setText(BA.ObjectToCharSequence(_main._tempoattesatav));
_aggiornastatotavolo(anywheresoftware.b4a.keywords.Common.True);
 }else {
_txt_tavolo.setText(BA.ObjectToCharSequence(0));
_aggiornastatotavolo(anywheresoftware.b4a.keywords.Common.False);
 };
// The labels and toggle buttons are raised above the minutes fields they overlap, so taps on the
// overlap go to the labels, and their click handlers focus the field.
_lbl_asporto.BringToFront();
_lbl_domicilio.BringToFront();
_lbl_tavolo.BringToFront();
_btn_asporto.BringToFront();
_btn_domicilio.BringToFront();
_btn_tavolo.BringToFront();
// Black with alpha 100 out of 255 dims the activity behind the dialog.
_pnl_shadow.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (0),(int) (0),(int) (0)));
// Brings the overlay above any views the activity already shows.
_pnl_shadow.BringToFront();
_c = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// The container gets a white background with 15 dip rounded corners.
_c.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
_pnl_container.setBackground((android.graphics.drawable.Drawable)(_c.getObject()));
return "";
}
public boolean  _isopen() throws Exception{
// True only while the shadow exists, is still attached to a parent and is visible, so it turns
// false after _close detaches it.
return (_pnl_shadow.IsInitialized() && _pnl_shadow.getParent()!= null && _pnl_shadow.getVisible());
}
/**
 * Empty handler for the jobdone event; Btn_Salva_Click gets the finished job through its WaitFor
 * instead.
 */
public void  _jobdone(com.ZenvoNor.Mate.httpjob _job) throws Exception{
}
/**
 * Raised by both the row label and the unit label, which share this event name; it moves focus to
 * the field, and the focus handler then decides on the keyboard.
 */
public String  _lbl_asporto_click() throws Exception{
_txt_asporto.RequestFocus();
return "";
}
public String  _lbl_domicilio_click() throws Exception{
_txt_domicilio.RequestFocus();
return "";
}
public String  _lbl_tavolo_click() throws Exception{
_txt_tavolo.RequestFocus();
return "";
}
/**
 * With a click handler the container takes taps inside the dialog, so they do not reach the shadow
 * panel, whose click closes the dialog.
 */
public String  _pnl_container_click() throws Exception{
return "";
}
/**
 * A tap on the dimmed area outside the container closes the dialog without saving.
 */
public String  _pnl_shadow_click() throws Exception{
_close();
return "";
}
/**
 * On gaining focus, an enabled field selects its whole text so typing replaces it and opens the
 * keyboard; a paused field hides the keyboard instead. Losing focus does nothing.
 */
public String  _txt_asporto_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
if (_txt_asporto.getEnabled()) { 
_txt_asporto.SelectAll();
_apritastiera((anywheresoftware.b4a.objects.ConcreteViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_txt_asporto.getObject()))));
 }else {
_utils._chiuditastiera(ba);
 };
 };
return "";
}
/**
 * Same focus handling as _txt_asporto_focuschanged, for the delivery field.
 */
public String  _txt_domicilio_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
if (_txt_domicilio.getEnabled()) { 
_txt_domicilio.SelectAll();
_apritastiera((anywheresoftware.b4a.objects.ConcreteViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_txt_domicilio.getObject()))));
 }else {
_utils._chiuditastiera(ba);
 };
 };
return "";
}
/**
 * Same focus handling as _txt_asporto_focuschanged, for the table field.
 */
public String  _txt_tavolo_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
if (_txt_tavolo.getEnabled()) { 
_txt_tavolo.SelectAll();
_apritastiera((anywheresoftware.b4a.objects.ConcreteViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_txt_tavolo.getObject()))));
 }else {
_utils._chiuditastiera(ba);
 };
 };
return "";
}
}
