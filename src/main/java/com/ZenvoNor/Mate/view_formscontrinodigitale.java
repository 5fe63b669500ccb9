/*
 * Shows a modal overlay that asks how a digital receipt should be delivered (by e-mail, by
 * customer code or anonymously) and reports the choice back to the caller. _initialize must run
 * first. It binds the BA context, adds a dimmed full-screen panel over the given activity with a
 * centered white container, lays out the selector buttons, input field, checkboxes and the two
 * action panels, and preselects e-mail. The selector handlers keep _tiposel ("M", "C", "A") in
 * step with the button colors and the input field. Each exit removes the overlay and raises the
 * caller's "<eventname>_completed" sub with a success flag and either a
 * main_2._tiposcontrinodigitale or null.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class view_formscontrinodigitale extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub-name to Method table is loaded once, by the first instance's BA, and then
     * reused by every later instance.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * The BA is created only on the first call for this instance, but class_globals runs on every
     * call. So calling _initialize again replaces every view wrapper with a fresh one and resets
     * _tiposel to "M".
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.view_formscontrinodigitale");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        
        // In shell mode _class_globals is invoked by reflection; otherwise it is raised as the
        // "class_globals" event. Either way, the field reset in _class_globals happens before
        // _initialize touches any view.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.view_formscontrinodigitale.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_shadow = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_container = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_esci = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_email = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_codice = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_anonymus = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_idcliente = null;
public anywheresoftware.b4a.objects.PanelWrapper _btn_scontrino = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img_scontrino = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_scontrino = null;
public anywheresoftware.b4a.objects.PanelWrapper _btn_scontrinocarta = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img_scontrinocarta = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk_copiacartacea = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk_richiedidigit = null;
public anywheresoftware.b4a.objects.ActivityWrapper _mactivity = null;
/**
 * Module that receives the "<eventname>_completed" call; set only in _initialize.
 */
public Object _mcallback = null;
public String _meventname = "";
/**
 * Current identifier mode: "M" e-mail, "C" customer code, "A" anonymous. _btn_scontrino_click
 * reads it to choose validation and IDScontrinoDigitale.
 */
public String _tiposel = "";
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
 * Anonymous mode hides the field and also clears it, so a value typed earlier cannot leak into
 * Valore when the receipt is confirmed.
 */
public String  _btn_anonymus_click() throws Exception{
_tiposel = "A";
_btn_email.setTextColor(__c.Colors.Black);
_btn_codice.setTextColor(__c.Colors.Black);
_btn_anonymus.setTextColor(__c.Colors.White);
_btn_email.setColor(main_2._cat_theme_color);
_btn_codice.setColor(main_2._cat_theme_color);
_btn_anonymus.setColor(main_2._pri_theme_color);
_txt_idcliente.setVisible(__c.False);
_txt_idcliente.setText(BA.ObjectToCharSequence(""));
return "";
}
/**
 * Customer-code mode clears the field, shows it with a translated hint and restricts the keyboard
 * to digits. That is why the later check for this mode only tests for an empty string.
 */
public String  _btn_codice_click() throws Exception{
_tiposel = "C";
_btn_email.setTextColor(__c.Colors.Black);
_btn_codice.setTextColor(__c.Colors.White);
_btn_anonymus.setTextColor(__c.Colors.Black);
_btn_email.setColor(main_2._cat_theme_color);
_btn_codice.setColor(main_2._pri_theme_color);
_btn_anonymus.setColor(main_2._cat_theme_color);
_txt_idcliente.setText(BA.ObjectToCharSequence(""));
_txt_idcliente.setHint(utils._traduciparole(ba,"CODICE",main_2._linguamate));
_txt_idcliente.setVisible(__c.True);
_txt_idcliente.setInputType(_txt_idcliente.INPUT_TYPE_NUMBERS);
return "";
}
/**
 * E-mail mode highlights its own button with the primary theme color and resets the other two to
 * the category color. This is the same color swap the other two selector handlers do for their
 * modes.
 */
public String  _btn_email_click() throws Exception{
_tiposel = "M";
_btn_email.setTextColor(__c.Colors.White);
_btn_codice.setTextColor(__c.Colors.Black);
_btn_anonymus.setTextColor(__c.Colors.Black);
_btn_email.setColor(main_2._pri_theme_color);
_btn_codice.setColor(main_2._cat_theme_color);
_btn_anonymus.setColor(main_2._cat_theme_color);
_txt_idcliente.setText(BA.ObjectToCharSequence(""));
_txt_idcliente.setHint(utils._traduciparole(ba,"EMAIL",main_2._linguamate));
_txt_idcliente.setVisible(__c.True);
// text input, e-mail address variation, no suggestions
_txt_idcliente.setInputType(__c.Bit.Or(524288,__c.Bit.Or(1,32)));
return "";
}
/**
 * Cancels. The overlay is removed and the callback gets False with a null payload, so the caller
 * can tell a dismissal from a confirmed choice.
 */
public String  _btn_esci_click() throws Exception{
_close();
// CallSubDelayed3 queues the call instead of running it now. For an event name "Scd" the sub
// called is "Scd_completed" on _mcallback, and it runs after this handler returns.
__c.CallSubDelayed3(ba,_mcallback,_meventname+"_completed",__c.False,__c.Null);
return "";
}
/**
 * Confirms a digital receipt. It validates the typed value for the current mode, builds the result
 * record, stores the auto-request preference, and then notifies the caller and closes the overlay.
 */
public String  _btn_scontrino_click() throws Exception{
main_2._tiposcontrinodigitale _sctdig = null;
_txt_idcliente.setText(BA.ObjectToCharSequence(_txt_idcliente.getText().trim()));
// Only e-mail mode is checked for format. Customer-code mode is only checked for empty input, and
// anonymous mode is not checked at all.
if (_tiposel.equals("M") && utils._isemail(ba,_txt_idcliente.getText())==__c.False) { 
__c.MsgboxAsync(BA.ObjectToCharSequence("Email non valida"),BA.ObjectToCharSequence(main_2._applicationname),ba);
// Early return after the message box. The overlay stays open and no callback is raised, so the
// user can correct the value.
if (true) return "";
 };
if (_tiposel.equals("C") && (_txt_idcliente.getText()).equals("")) { 
__c.MsgboxAsync(BA.ObjectToCharSequence("Codice cliente non valido"),BA.ObjectToCharSequence(main_2._applicationname),ba);
if (true) return "";
 };
_sctdig = new main_2._tiposcontrinodigitale();
_sctdig.Initialize();
_sctdig.Valore /*String*/  = _txt_idcliente.getText();
if (_tiposel.equals("M")) { 
_sctdig.IDScontrinoDigitale /*main_2._idscontrinodigitale*/  = main_2._idscontrinodigitale.EMAIL;
 }else if(_tiposel.equals("C")) { 
_sctdig.IDScontrinoDigitale /*main_2._idscontrinodigitale*/  = main_2._idscontrinodigitale.CUSTOMER_ID;
 }else if(_tiposel.equals("A")) { 
_sctdig.IDScontrinoDigitale /*main_2._idscontrinodigitale*/  = main_2._idscontrinodigitale.ANONYMOUS1;
 };
// The paper-copy checkbox chooses between CARTA_E_DIGITALE and DIGITALE.
if (_chk_copiacartacea.getChecked()) { 
_sctdig.EmissioneScontrinoDigitale /*main_2._emissionescontrinodigitale*/  = main_2._emissionescontrinodigitale.CARTA_E_DIGITALE;
 }else {
_sctdig.EmissioneScontrinoDigitale /*main_2._emissionescontrinodigitale*/  = main_2._emissionescontrinodigitale.DIGITALE;
 };
// The preference is kept in two places. The main_2 global is what the next _initialize reads back
// into this checkbox, and the parameter table row, keyed by the device serial id, stores "1" or
// "0".
if (_chk_richiedidigit.getChecked()) { 
main_2._scontrinodigitaleauto = __c.True;
utils._scriviparametro_tab(ba,"ScontrinoDigitaleAuto",main_2._disp_seriale_id,"1");
 }else {
main_2._scontrinodigitaleauto = __c.False;
utils._scriviparametro_tab(ba,"ScontrinoDigitaleAuto",main_2._disp_seriale_id,"0");
 };
// Here the callback is queued before _close, while the cancel paths close first. Because the call
// is delayed, the overlay has already been removed when the callback runs in both cases.
__c.CallSubDelayed3(ba,_mcallback,_meventname+"_completed",__c.True,(Object)(_sctdig));
_close();
return "";
}
/**
 * Paper-only receipt. It ignores the selector, the typed text and the paper-copy checkbox, and
 * always reports ANONYMOUS1 with an empty Valore and CARTA emission. It still saves the
 * auto-request checkbox, exactly as the digital path does.
 */
public String  _btn_scontrinocarta_click() throws Exception{
main_2._tiposcontrinodigitale _sctdig = null;
_sctdig = new main_2._tiposcontrinodigitale();
_sctdig.Initialize();
_sctdig.Valore /*String*/  = "";
_sctdig.IDScontrinoDigitale /*main_2._idscontrinodigitale*/  = main_2._idscontrinodigitale.ANONYMOUS1;
_sctdig.EmissioneScontrinoDigitale /*main_2._emissionescontrinodigitale*/  = main_2._emissionescontrinodigitale.CARTA;
if (_chk_richiedidigit.getChecked()) { 
main_2._scontrinodigitaleauto = __c.True;
utils._scriviparametro_tab(ba,"ScontrinoDigitaleAuto",main_2._disp_seriale_id,"1");
 }else {
main_2._scontrinodigitaleauto = __c.False;
utils._scriviparametro_tab(ba,"ScontrinoDigitaleAuto",main_2._disp_seriale_id,"0");
 };
__c.CallSubDelayed3(ba,_mcallback,_meventname+"_completed",__c.True,(Object)(_sctdig));
_close();
return "";
}
/**
 * Creates fresh, uninitialized wrappers for every view. The views only become usable after
 * _initialize calls Initialize on them.
 */
public String  _class_globals() throws Exception{
_pnl_shadow = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_container = new anywheresoftware.b4a.objects.PanelWrapper();
_btn_esci = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_email = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_codice = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_anonymus = new anywheresoftware.b4a.objects.ButtonWrapper();
_txt_idcliente = new anywheresoftware.b4a.objects.EditTextWrapper();
_btn_scontrino = new anywheresoftware.b4a.objects.PanelWrapper();
_img_scontrino = new anywheresoftware.b4a.objects.ImageViewWrapper();
_lbl_scontrino = new anywheresoftware.b4a.objects.LabelWrapper();
_btn_scontrinocarta = new anywheresoftware.b4a.objects.PanelWrapper();
_img_scontrinocarta = new anywheresoftware.b4a.objects.ImageViewWrapper();
_chk_copiacartacea = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_chk_richiedidigit = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_mactivity = new anywheresoftware.b4a.objects.ActivityWrapper();
_mcallback = new Object();
_meventname = "";
// Default mode is e-mail, which matches the _btn_email_click call that _initialize makes to set
// the initial highlight.
_tiposel = "M";
return "";
}
/**
 * Detaches the container and its children from the shadow panel, then detaches the shadow panel
 * from the activity. The module fields still hold the now detached views.
 */
public String  _close() throws Exception{
_pnl_shadow.RemoveAllViews();
_pnl_shadow.RemoveView();
return "";
}
/**
 * Must be called before any other sub. It stores the activity, callback and event name,
 * initializes the views, and then places them using sizes read from views already added, so the
 * order of the AddView calls matters.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _activity,Object _callbackmodule,String _eventname) throws Exception{
int _closesize = 0;
int _buttondelta = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cdcontr = null;
com.ZenvoNor.Mate.styleview _ov = null;
innerInitialize(_ba);
_mactivity = _activity;
_mcallback = _callbackmodule;
_meventname = _eventname;
// The event-name prefix routes clicks to the matching _xxx_click subs, for example "Btn_Esci" to
// _btn_esci_click. The image and label get an empty name and raise no events of their own, so taps
// fall through to their parent panels.
_pnl_shadow.Initialize(ba,"Pnl_Shadow");
_pnl_container.Initialize(ba,"Pnl_Container");
_btn_esci.Initialize(ba,"Btn_Esci");
_btn_email.Initialize(ba,"Btn_Email");
_btn_codice.Initialize(ba,"Btn_Codice");
_btn_anonymus.Initialize(ba,"Btn_Anonymus");
_txt_idcliente.Initialize(ba,"Txt_IDCliente");
_btn_scontrino.Initialize(ba,"Btn_Scontrino");
_img_scontrino.Initialize(ba,"");
_lbl_scontrino.Initialize(ba,"");
_btn_scontrinocarta.Initialize(ba,"Btn_ScontrinoCarta");
_img_scontrinocarta.Initialize(ba,"");
_chk_copiacartacea.Initialize(ba,"Chk_CopiaCartacea");
_chk_richiedidigit.Initialize(ba,"Chk_RichiediDigit");
// Both checkboxes start from the main_2 globals. This is how a preference saved by an earlier
// confirmation is shown again.
_chk_richiedidigit.setChecked(main_2._scontrinodigitaleauto);
_chk_copiacartacea.setChecked(main_2._scontrdigitcopiacartaauto);
_closesize = anywheresoftware.b4a.keywords.Common.DipToCurrent(50);
anywheresoftware.b4a.keywords.Common.DipToCurrent(40);
// full-screen shadow with a centered container of 2/3 width and 4/5 height
_mactivity.AddView((android.view.View)(_pnl_shadow.getObject()),(int) (0),(int) (0),_mactivity.getWidth(),_mactivity.getHeight());
_pnl_shadow.BringToFront();
// The container is 2/3 of the shadow's width and 4/5 of its height, centered. With an 1200x800
// shadow it is 800x640 at left 600-400=200 and top 400-320=80.
_pnl_shadow.AddView((android.view.View)(_pnl_container.getObject()),(int) (_pnl_shadow.getWidth()/2.0-_pnl_shadow.getWidth()/3.0*2.0/2.0),(int) (_pnl_shadow.getHeight()/2.0-_pnl_shadow.getHeight()/5.0*4.0/2.0),(int) (_pnl_shadow.getWidth()/3.0*2.0),(int) (_pnl_shadow.getHeight()/5.0*4.0));
// The close button is a closesize square in the container's top-right corner. Its top and height
// then set the row of the selector buttons below it.
_pnl_container.AddView((android.view.View)(_btn_esci.getObject()),(int) (_pnl_container.getWidth()-_closesize),(int) (0),_closesize,_closesize);
// Width of each selector button, one fifth of the container width; for example 800/5 = 160.
_buttondelta = (int) (_pnl_container.getWidth()/5.0);
// The three selector buttons share a row at y = 0 + closesize + closesize/2. Their lefts are
// W/6-d/4, W/2-d/2 and 5W/6-3d/4. With W=800 and d=160 these are 93, 320 and 546, and each button
// is 1.5 closesize tall.
_pnl_container.AddView((android.view.View)(_btn_email.getObject()),(int) (_pnl_container.getWidth()/6.0-_buttondelta/4.0),(int) (_btn_esci.getTop()+_btn_esci.getHeight()+_closesize/2.0),_buttondelta,(int) (_closesize*1.5));
_pnl_container.AddView((android.view.View)(_btn_codice.getObject()),(int) (_pnl_container.getWidth()/2.0-_buttondelta/2.0),(int) (_btn_esci.getTop()+_btn_esci.getHeight()+_closesize/2.0),_buttondelta,(int) (_closesize*1.5));
_pnl_container.AddView((android.view.View)(_btn_anonymus.getObject()),(int) (_pnl_container.getWidth()/6.0*5.0-_buttondelta/4.0*3),(int) (_btn_esci.getTop()+_btn_esci.getHeight()+_closesize/2.0),_buttondelta,(int) (_closesize*1.5));
// The input field spans from W/6 to 5W/6 and its bottom edge sits at the container's vertical
// midpoint.
_pnl_container.AddView((android.view.View)(_txt_idcliente.getObject()),(int) (_pnl_container.getWidth()/6.0),(int) (_pnl_container.getHeight()/2.0-_closesize*1.5),(int) (_pnl_container.getWidth()/6.0*4.0),(int) (_closesize*1.5));
// The digital action panel is W/3.5 wide and 1.5 closesize tall, placed 15dip in from the
// bottom-right corner.
_pnl_container.AddView((android.view.View)(_btn_scontrino.getObject()),(int) (_pnl_container.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent(15)-_pnl_container.getWidth()/3.5),(int) (_pnl_container.getHeight()-_closesize*1.5-anywheresoftware.b4a.keywords.Common.DipToCurrent(15)),(int) (_pnl_container.getWidth()/3.5),(int) (_closesize*1.5));
// The icon is a square as tall as the panel, and the label fills the remaining width to its right.
_btn_scontrino.AddView((android.view.View)(_img_scontrino.getObject()),(int) (0),(int) (0),_btn_scontrino.getHeight(),_btn_scontrino.getHeight());
_btn_scontrino.AddView((android.view.View)(_lbl_scontrino.getObject()),_btn_scontrino.getHeight(),(int) (0),_btn_scontrino.getWidth()-_btn_scontrino.getHeight(),_btn_scontrino.getHeight());
// The paper action panel is a 1.5 closesize square placed 15dip to the left of the digital panel,
// on the same baseline.
_pnl_container.AddView((android.view.View)(_btn_scontrinocarta.getObject()),(int) (_btn_scontrino.getLeft()-anywheresoftware.b4a.keywords.Common.DipToCurrent(15)-_closesize*1.5),(int) (_pnl_container.getHeight()-_closesize*1.5-anywheresoftware.b4a.keywords.Common.DipToCurrent(15)),(int) (_closesize*1.5),(int) (_closesize*1.5));
_btn_scontrinocarta.AddView((android.view.View)(_img_scontrinocarta.getObject()),(int) (0),(int) (0),_btn_scontrinocarta.getHeight(),_btn_scontrinocarta.getHeight());
// The checkboxes are stacked in 40dip rows above a 15dip bottom margin: paper copy on the upper
// row, auto-request on the lower one.
_pnl_container.AddView((android.view.View)(_chk_copiacartacea.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent(15),(int) (_pnl_container.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent(40)*2-anywheresoftware.b4a.keywords.Common.DipToCurrent(15)),(int) (_pnl_container.getWidth()/2.0),anywheresoftware.b4a.keywords.Common.DipToCurrent(40));
_pnl_container.AddView((android.view.View)(_chk_richiedidigit.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent(15),(int) (_pnl_container.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent(40)*1-anywheresoftware.b4a.keywords.Common.DipToCurrent(15)),(int) (_pnl_container.getWidth()/2.0),anywheresoftware.b4a.keywords.Common.DipToCurrent(40));
_style_checkpanl(_chk_copiacartacea,utils._traduciparole(ba,"STAMPA COPIA CARTACEA",main_2._linguamate));
_style_checkpanl(_chk_richiedidigit,utils._traduciparole(ba,"RICHIEDI SEMPRE SCONTRINO DIGITALE",main_2._linguamate));
_cdcontr = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// ColorDrawable with a 15dip corner radius, giving the panel rounded corners.
_cdcontr.Initialize(main_2._con_theme_color,anywheresoftware.b4a.keywords.Common.DipToCurrent(15));
_btn_scontrino.setBackground((android.graphics.drawable.Drawable)(_cdcontr.getObject()));
_lbl_scontrino.setTextColor(__c.Colors.White);
_lbl_scontrino.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"SCONTRINO",main_2._linguamate)));
_lbl_scontrino.setTextSize((float) (25));
_lbl_scontrino.setGravity(__c.Bit.Or(__c.Gravity.CENTER_HORIZONTAL,__c.Gravity.CENTER_VERTICAL));
_lbl_scontrino.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btn_scontrino.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(5)));
// The icon is loaded at the image width minus 20dip per side, keeping its aspect ratio.
_img_scontrino.SetBackgroundImageNew((android.graphics.Bitmap)(__c.LoadBitmapResize(__c.File.getDirAssets(),"digitalreceipt.png",(int) (_img_scontrino.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent(20)),(int) (_img_scontrino.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent(20)),__c.True).getObject()));
_img_scontrino.setGravity(__c.Gravity.CENTER);
_cdcontr = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cdcontr.Initialize(__c.Colors.Gray,anywheresoftware.b4a.keywords.Common.DipToCurrent(15));
_btn_scontrinocarta.setBackground((android.graphics.drawable.Drawable)(_cdcontr.getObject()));
// Sized from _img_scontrino's width. Both images are squares of the same 1.5 closesize panel
// height, so the size is the same.
_img_scontrinocarta.SetBackgroundImageNew((android.graphics.Bitmap)(__c.LoadBitmapResize(__c.File.getDirAssets(),"scontrino.png",(int) (_img_scontrino.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent(20)),(int) (_img_scontrino.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent(20)),__c.True).getObject()));
_img_scontrinocarta.setGravity(__c.Gravity.CENTER);
_btn_scontrinocarta.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(5)));
_style_btnseltipo(_btn_email,utils._traduciparole(ba,"EMAIL",main_2._linguamate));
_style_btnseltipo(_btn_codice,utils._traduciparole(ba,"CODICE CLIENTE",main_2._linguamate));
_style_btnseltipo(_btn_anonymus,utils._traduciparole(ba,"ANONIMO",main_2._linguamate));
// Applies e-mail mode's colors, hint and input type once, so the overlay opens in the state
// _tiposel already holds.
_btn_email_click();
_ov = new com.ZenvoNor.Mate.styleview();
_ov._initialize(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_txt_idcliente.getObject()))));
_ov._edit_changeunderlinecolor(__c.Colors.Black);
_txt_idcliente.setTextSize((float) (26));
_txt_idcliente.setTextColor(__c.Colors.Black);
_txt_idcliente.setGravity(__c.Bit.Or(__c.Gravity.CENTER_HORIZONTAL,__c.Gravity.CENTER_VERTICAL));
_txt_idcliente.setInputType(_txt_idcliente.INPUT_TYPE_TEXT);
_txt_idcliente.setSingleLine(__c.True);
_txt_idcliente.setForceDoneButton(__c.True);
_cdcontr = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cdcontr.Initialize(__c.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent(10));
_pnl_container.setBackground((android.graphics.drawable.Drawable)(_cdcontr.getObject()));
// Alpha 100 out of 255 black, which dims the activity behind the overlay.
_pnl_shadow.setColor(__c.Colors.ARGB(100,(int) (0),(int) (0),(int) (0)));
_btn_esci.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_btn_esci.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xf00d))));
_btn_esci.setTextSize((float) (50));
_btn_esci.setTextColor(__c.Colors.Gray);
_btn_esci.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btn_esci.setColor(__c.Colors.Transparent);
return "";
}
public String  _pnl_container_click() throws Exception{
// swallows clicks so they don't reach the shadow panel
return "";
}
/**
 * A tap on the dimmed area outside the container cancels, the same way as the close button.
 */
public String  _pnl_shadow_click() throws Exception{
_close();
__c.CallSubDelayed3(ba,_mcallback,_meventname+"_completed",__c.False,__c.Null);
return "";
}
/**
 * Shared look for the three selector buttons: 25pt centered text, 10dip side padding, a
 * category-color rounded background and a 5dip elevation. The selector handlers later swap the
 * colors.
 */
public String  _style_btnseltipo(anywheresoftware.b4a.objects.ButtonWrapper _pbtn,String _ptesto) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _colsfondo = null;
_pbtn.setTextSize((float) (25));
_pbtn.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent(10),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent(10),(int) (0)});
_pbtn.setGravity(__c.Bit.Or(__c.Gravity.CENTER_HORIZONTAL,__c.Gravity.CENTER_VERTICAL));
_pbtn.setText(BA.ObjectToCharSequence(_ptesto));
_pbtn.setTextColor(__c.Colors.Black);
_colsfondo = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_colsfondo.Initialize(main_2._cat_theme_color,anywheresoftware.b4a.keywords.Common.DipToCurrent(15));
_pbtn.setBackground((android.graphics.drawable.Drawable)(_colsfondo.getObject()));
// Elevation is set through utils on a generic view wrapper around the button.
utils._setelevation(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_pbtn.getObject()))),anywheresoftware.b4a.keywords.Common.DipToCurrent(5));
return "";
}
/**
 * Sets the checkbox label and text color, then uses styleview to tint the box black in both
 * states.
 */
public String  _style_checkpanl(anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk,String _testo) throws Exception{
com.ZenvoNor.Mate.styleview _svc = null;
_chk.setTextSize((float) (20));
_chk.setText(BA.ObjectToCharSequence(_testo));
_chk.setTextColor(__c.Colors.Black);
_svc = new com.ZenvoNor.Mate.styleview();
_svc._initialize(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_chk.getObject()))));
_svc._check_changecolor(__c.Colors.Black,__c.Colors.Black);
return "";
}
/**
 * Dispatches by name only for CLOSE. Any other name returns SubNotFound, so BA falls back to its
 * htSubs reflection lookup. The sender is stored first so that Sender inside the sub refers to the
 * caller.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "CLOSE"))
	return _close();
return BA.SubDelegator.SubNotFound;
}
}
