/*
 * Provides an on-screen numeric keypad view that builds a decimal amount as text in a display
 * label and reports each change to a listener. Digit, comma and clear handlers edit `_btn_text`,
 * recompute the change-due labels against the current order total, and then call the listener's
 * sub named by the event prefix plus "_new". The function keys (discount, PLU, RV, operation) only
 * forward to subs on `main_2`. The static `main_2._virgolainclusa` flag switches between typing an
 * explicit decimal point and a mode where the point is implied two places from the right.
 * `_initialize` creates the views at zero size, so layout happens only when `_setlayout` or
 * `_initialize2` runs `_invalidate`.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

public class numerickeyboard extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Sub lookup table shared by all instances; it is filled on the first instance's initialization
 * and reused afterwards.
 */
private static HashMap<String, Method> htSubs;
/**
 * Creates the BA context once per instance and then runs `_class_globals`, so every wrapper field
 * exists before `_initialize` starts using it.
 */
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.numerickeyboard");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
// In shell mode the globals sub is called by reflection; otherwise it is raised as an event
// through the BA context.
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.numerickeyboard.class).invoke(this, new Object[] {null});
} else {
ba.raiseEvent2(null, true, "class_globals", false);
}
}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Panel that holds every keypad view and is the view returned by `_getview`.
 */
public anywheresoftware.b4a.objects.PanelWrapper _container = null;
/**
 * Main display whose text is the typed amount; each input handler reads and rewrites it, and
 * `_getvalore` parses it.
 */
public anywheresoftware.b4a.objects.LabelWrapper _btn_text = null;
/**
 * Small overlay label showing the pending operation factor as "<value> x", which
 * `_getvaloreoperazione` parses back.
 */
public anywheresoftware.b4a.objects.LabelWrapper _btn_textoperazioni = null;
/**
 * Caption and amount labels for the change due; `_key_scrdiretto_new` fills both, and `_clear` and
 * `_setvaloreresto` overwrite both.
 */
public anywheresoftware.b4a.objects.LabelWrapper _btn_textresto = null;
public anywheresoftware.b4a.objects.LabelWrapper _txt_textresto = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_c = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_3 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_4 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_5 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_6 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_7 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_8 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_9 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_00 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_0 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_v = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnmissconto = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnmisscontoe = null;
/**
 * Pressed flags for the discount and operation keys; the shown code reads `_btnoperazioni_pressed`
 * only in `_clear`, and `_clear` resets the two discount flags.
 */
public boolean _btnmissconto_pressed = false;
public boolean _btnmisscontoe_pressed = false;
public boolean _btnoperazioni_pressed = false;
public anywheresoftware.b4a.objects.ButtonWrapper _btnmisplu = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnmisrv = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnoperazioni = null;
/**
 * Event prefix of the listener; callbacks go to the sub named this prefix plus "_new", with the
 * display text as the argument.
 */
public String _eventname = "";
/**
 * Listener object that receives the "_new" callbacks, set from the first argument of
 * `_initialize`.
 */
public Object _context = null;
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
 * Each digit handler appends one character through `_keypadaggiungicifra`, which also refreshes
 * the change labels and notifies the listener.
 */
public String  _btn_0_click() throws Exception{
_keypadaggiungicifra("0");
return "";
}
/**
 * Appends "0" twice, so the listener is notified twice; in implied-point mode the point also
 * shifts twice, for example "1.2" becomes "12.00".
 */
public String  _btn_00_click() throws Exception{
_keypadaggiungicifra("0");
_keypadaggiungicifra("0");
return "";
}
public String  _btn_1_click() throws Exception{
_keypadaggiungicifra("1");
return "";
}
public String  _btn_2_click() throws Exception{
_keypadaggiungicifra("2");
return "";
}
public String  _btn_3_click() throws Exception{
_keypadaggiungicifra("3");
return "";
}
public String  _btn_4_click() throws Exception{
_keypadaggiungicifra("4");
return "";
}
public String  _btn_5_click() throws Exception{
_keypadaggiungicifra("5");
return "";
}
public String  _btn_6_click() throws Exception{
_keypadaggiungicifra("6");
return "";
}
public String  _btn_7_click() throws Exception{
_keypadaggiungicifra("7");
return "";
}
public String  _btn_8_click() throws Exception{
_keypadaggiungicifra("8");
return "";
}
public String  _btn_9_click() throws Exception{
_keypadaggiungicifra("9");
return "";
}
public String  _btn_c_click() throws Exception{
// remove the last typed character
if ((_btn_text.getText().length()>0)) { 
_btn_text.setText(BA.ObjectToCharSequence(_btn_text.getText().substring((int) (0),(int) (_btn_text.getText().length()-1))));
 };
// If the order total cannot be fetched or parsed, the exception is logged and swallowed, so the
// listener below is still notified of the shortened text.
try {
_key_scrdiretto_new(BA.ObjectToString(Common.CallSubNew(ba,(Object)(com.ZenvoNor.Mate.main_2.getObject()),"get_IDOrdine")),_btn_text.getText());
 } 
       catch (Exception e9) {
			ba.setLastException(e9);
Common.LogImpl("4184221706",BA.ObjectToString(Common.LastException(ba)),0);
 };
Common.CallSubNew2(ba,_context,_eventname+"_new",(Object)(_btn_text.getText()));
return "";
}
/**
 * Long press clears the whole keypad state and notifies the listener with an empty string.
 */
public String  _btn_c_longclick() throws Exception{
_clear();
try {
_key_scrdiretto_new(BA.ObjectToString(Common.CallSubNew(ba,(Object)(com.ZenvoNor.Mate.main_2.getObject()),"get_IDOrdine")),_btn_text.getText());
 } 
       catch (Exception e6) {
			ba.setLastException(e6);
Common.LogImpl("4184287240",BA.ObjectToString(Common.LastException(ba)),0);
 };
Common.CallSubNew2(ba,_context,_eventname+"_new",(Object)(""));
return "";
}
public String  _btn_v_click() throws Exception{
// only one decimal point allowed
if ((_btn_text.getText().contains("."))) { 
if (true) return "";};
// An empty display gets a leading zero, so pressing the comma first yields "0.", which still
// parses as 0.
if ((_btn_text.getText().equalsIgnoreCase(""))) { 
_btn_text.setText(BA.ObjectToCharSequence(_btn_text.getText()+"0"));};
_btn_text.setText(BA.ObjectToCharSequence(_btn_text.getText()+"."));
return "";
}
/**
 * The function keys do nothing locally; each one calls a sub on `main_2`, which owns the discount,
 * PLU and RV logic.
 */
public String  _btnmisplu_click() throws Exception{
Common.CallSubNew(ba,(Object)(com.ZenvoNor.Mate.main_2.getObject()),"InserisciMisPLU");
return "";
}
public String  _btnmisrv_click() throws Exception{
Common.CallSubNew(ba,(Object)(com.ZenvoNor.Mate.main_2.getObject()),"BtnMisRVClick");
return "";
}
public String  _btnmisrv_longclick() throws Exception{
Common.CallSubNew(ba,(Object)(com.ZenvoNor.Mate.main_2.getObject()),"BtnMisRVLongClick");
return "";
}
public String  _btnmissconto_click() throws Exception{
Common.CallSubNew(ba,(Object)(com.ZenvoNor.Mate.main_2.getObject()),"InserisciScontoDaTastierino");
return "";
}
public String  _btnmisscontoe_click() throws Exception{
Common.CallSubNew(ba,(Object)(com.ZenvoNor.Mate.main_2.getObject()),"InserisciScontoEDaTastierino");
return "";
}
public String  _btnoperazioni_click() throws Exception{
Common.CallSubNew(ba,(Object)(com.ZenvoNor.Mate.main_2.getObject()),"OperazioneInCorso");
return "";
}
/**
 * Gives every field a fresh wrapper and default value; this runs through `innerInitialize` before
 * any Initialize call on the wrappers.
 */
public String  _class_globals() throws Exception{
_container = new anywheresoftware.b4a.objects.PanelWrapper();
_btn_text = new anywheresoftware.b4a.objects.LabelWrapper();
_btn_textoperazioni = new anywheresoftware.b4a.objects.LabelWrapper();
_btn_textresto = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_textresto = new anywheresoftware.b4a.objects.LabelWrapper();
_btn_c = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_1 = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_2 = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_3 = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_4 = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_5 = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_6 = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_7 = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_8 = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_9 = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_00 = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_0 = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_v = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnmissconto = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnmisscontoe = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnmissconto_pressed = false;
_btnmisscontoe_pressed = false;
_btnoperazioni_pressed = false;
_btnmisplu = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnmisrv = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnoperazioni = new anywheresoftware.b4a.objects.ButtonWrapper();
_eventname = "";
_context = new Object();
return "";
}
/**
 * Empties all four labels, resets the discount buttons to white and unpressed, and, if the
 * operation key is flagged as pressed, replays its click so `main_2` is told as well.
 */
public String  _clear() throws Exception{
_btn_text.setText(BA.ObjectToCharSequence(""));
_btn_textoperazioni.setText(BA.ObjectToCharSequence(""));
_btn_textresto.setText(BA.ObjectToCharSequence(""));
_txt_textresto.setText(BA.ObjectToCharSequence(""));
_settacolorbtnmisscontoe(anywheresoftware.b4a.keywords.Common.Colors.White);
_btnmisscontoe_pressed = anywheresoftware.b4a.keywords.Common.False;
_settacolorbtnmissconto(anywheresoftware.b4a.keywords.Common.Colors.White);
_btnmissconto_pressed = anywheresoftware.b4a.keywords.Common.False;
// `_btnoperazioni_pressed` is not changed here, so the flag's value stays as it was.
if (_btnoperazioni_pressed) { 
_btnoperazioni_click();};
return "";
}
/**
 * Returns the typed amount as a double, or 0 when the display is blank; text that
 * `Double.parseDouble` rejects throws `NumberFormatException`.
 */
public double  _getvalore() throws Exception{
double _valore = 0;
if ((_btn_text.getText().trim().equals("") == false)) { 
_valore = (double)(Double.parseDouble(_btn_text.getText()));
 };
if (true) return _valore;
return 0;
}
/**
 * Returns the operation factor, or 0 when its label is blank.
 */
public double  _getvaloreoperazione() throws Exception{
double _valore = 0;
if ((_btn_textoperazioni.getText().trim().equals("") == false)) { 
// Removes the " x" suffix written by `_setvaloreoperazione`, for example "3 x" becomes "3 ", which
// `parseDouble` accepts because it trims surrounding whitespace.
_valore = (double)(Double.parseDouble(_btn_textoperazioni.getText().trim().replace("x","")));
 };
if (true) return _valore;
return 0;
}
/**
 * Also reachable by name through `callSub` as "GETVIEW".
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getview() throws Exception{
if (true) return _container;
return null;
}
/**
 * Must be called before any other method; it stores the listener, adds the container to
 * `_parentpanel`, and creates and adds every child view at zero size.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba0,Object _passednew,String _passedeventname,anywheresoftware.b4a.objects.PanelWrapper _parentpanel) throws Exception{
innerInitialize(_ba0);
_context = _passednew;
_eventname = _passedeventname;
// The string passed to each Initialize is that view's event prefix, which routes its clicks to the
// matching `_xxx_click` or `_xxx_longclick` method here.
_container.Initialize(ba,"Container");
_parentpanel.AddView((android.view.View)(_container.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_btn_text.Initialize(ba,"Btn_Text");
_btn_textoperazioni.Initialize(ba,"Btn_TextOperazioni");
_btn_textresto.Initialize(ba,"Btn_TextResto");
_txt_textresto.Initialize(ba,"Txt_TextResto");
_btn_c.Initialize(ba,"Btn_C");
_btn_1.Initialize(ba,"Btn_1");
_btn_2.Initialize(ba,"Btn_2");
_btn_3.Initialize(ba,"Btn_3");
_btn_4.Initialize(ba,"Btn_4");
_btn_5.Initialize(ba,"Btn_5");
_btn_6.Initialize(ba,"Btn_6");
_btn_7.Initialize(ba,"Btn_7");
_btn_8.Initialize(ba,"Btn_8");
_btn_9.Initialize(ba,"Btn_9");
_btn_00.Initialize(ba,"Btn_00");
_btn_0.Initialize(ba,"Btn_0");
_btn_v.Initialize(ba,"Btn_V");
_btnmissconto.Initialize(ba,"BtnMisSconto");
_btnmisscontoe.Initialize(ba,"BtnMisScontoE");
_btnmisplu.Initialize(ba,"BtnMisPLU");
_btnmisrv.Initialize(ba,"BtnMisRV");
_btnoperazioni.Initialize(ba,"BtnOperazioni");
// Child views are added with zero bounds; real positions are set only by `_invalidate`, which this
// method does not call, so the caller must call `_setlayout` afterwards.
_container.AddView((android.view.View)(_btn_text.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_container.AddView((android.view.View)(_btn_textoperazioni.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_container.AddView((android.view.View)(_btn_textresto.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_container.AddView((android.view.View)(_txt_textresto.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_container.AddView((android.view.View)(_btn_c.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_container.AddView((android.view.View)(_btn_1.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_container.AddView((android.view.View)(_btn_2.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_container.AddView((android.view.View)(_btn_3.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_container.AddView((android.view.View)(_btn_4.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_container.AddView((android.view.View)(_btn_5.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_container.AddView((android.view.View)(_btn_6.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_container.AddView((android.view.View)(_btn_7.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_container.AddView((android.view.View)(_btn_8.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_container.AddView((android.view.View)(_btn_9.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_container.AddView((android.view.View)(_btn_00.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_container.AddView((android.view.View)(_btn_0.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_container.AddView((android.view.View)(_btn_v.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_container.AddView((android.view.View)(_btnmissconto.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_container.AddView((android.view.View)(_btnmisscontoe.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_container.AddView((android.view.View)(_btnmisplu.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_container.AddView((android.view.View)(_btnmisrv.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_container.AddView((android.view.View)(_btnoperazioni.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
return "";
}
/**
 * Variant that places the container at the given bounds and lays out immediately. It initializes
 * the views again itself but does not call `innerInitialize`, so the BA context must already
 * exist.
 */
public String  _initialize2(anywheresoftware.b4a.objects.PanelWrapper _parentpanel,int _l,int _t,int _w,int _h) throws Exception{
_container.Initialize(ba,"Container");
_parentpanel.AddView((android.view.View)(_container.getObject()),_l,_t,_w,_h);
_btn_text.Initialize(ba,"Btn_Text");
_btn_textoperazioni.Initialize(ba,"Btn_TextOperazioni");
_btn_textresto.Initialize(ba,"Btn_TextResto");
_txt_textresto.Initialize(ba,"Txt_TextResto");
_btn_c.Initialize(ba,"Btn_C");
_btn_1.Initialize(ba,"Btn_1");
_btn_2.Initialize(ba,"Btn_2");
_btn_3.Initialize(ba,"Btn_3");
_btn_4.Initialize(ba,"Btn_4");
_btn_5.Initialize(ba,"Btn_5");
_btn_6.Initialize(ba,"Btn_6");
_btn_7.Initialize(ba,"Btn_7");
_btn_8.Initialize(ba,"Btn_8");
_btn_9.Initialize(ba,"Btn_9");
_btn_00.Initialize(ba,"Btn_00");
_btn_0.Initialize(ba,"Btn_0");
_btn_v.Initialize(ba,"Btn_V");
_btnmissconto.Initialize(ba,"BtnMisSconto");
_btnmisscontoe.Initialize(ba,"BtnMisScontoE");
_btnmisplu.Initialize(ba,"BtnMisPLU");
_btnmisrv.Initialize(ba,"BtnMisRV");
_btnoperazioni.Initialize(ba,"BtnOperazioni");
_container.AddView((android.view.View)(_btn_text.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_container.AddView((android.view.View)(_btn_textoperazioni.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_container.AddView((android.view.View)(_btn_textresto.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_container.AddView((android.view.View)(_txt_textresto.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_container.AddView((android.view.View)(_btn_c.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_container.AddView((android.view.View)(_btn_1.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_container.AddView((android.view.View)(_btn_2.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_container.AddView((android.view.View)(_btn_3.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_container.AddView((android.view.View)(_btn_4.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_container.AddView((android.view.View)(_btn_5.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_container.AddView((android.view.View)(_btn_6.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_container.AddView((android.view.View)(_btn_7.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_container.AddView((android.view.View)(_btn_8.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_container.AddView((android.view.View)(_btn_9.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_container.AddView((android.view.View)(_btn_00.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_container.AddView((android.view.View)(_btn_0.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_container.AddView((android.view.View)(_btn_v.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_container.AddView((android.view.View)(_btnmissconto.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_container.AddView((android.view.View)(_btnmisscontoe.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_container.AddView((android.view.View)(_btnmisplu.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_container.AddView((android.view.View)(_btnmisrv.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_container.AddView((android.view.View)(_btnoperazioni.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
// The container now has a real size, so the grid arithmetic in `_invalidate` gives usable values.
_invalidate();
return "";
}
/**
 * Recomputes every child's bounds and style from the container's current size; `_setlayout` and
 * `_initialize2` call it after the container has been sized.
 */
public String  _invalidate() throws Exception{
int _mrgn = 0;
int _itemh = 0;
int _itemw = 0;
int _w = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _m = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _mty = null;
// the comma key is hidden when the decimal point is implied
if ((com.ZenvoNor.Mate.main_2._virgolainclusa)) { 
_btn_v.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
_btn_v.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
_container.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// The grid is 5 rows by 4 columns. The first three columns (the digits) share two thirds of the
// width, and the fourth column gets one third. For example, a 600x500 container gives mrgn = 15,
// itemw = (600-200)/3 = 133, w = 200 and itemh = 100 minus 3dip.
_mrgn = (int) (_container.getWidth()/(double)40);
_itemh = (int) ((_container.getHeight()/(double)5)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_itemw = (int) ((_container.getWidth()-(_container.getWidth()/(double)3))/(double)3);
_w = (int) (_container.getWidth()/(double)3);
anywheresoftware.b4a.keywords.Common.LogImpl("4183173135","Mrgn"+BA.NumberToString(_mrgn),0);
// The display spans row 0 up to the start of the right column minus the margin, and its text is
// right-aligned by the styling below.
_btn_text.SetLayout((int) (0),(int) (0),(int) (_container.getWidth()-_w-_mrgn),(int) (_itemh));
// Operation and change labels sit over the left third of the display in row 0: the operation label
// takes the top third of the row height and the change labels the remaining two thirds.
_btn_textoperazioni.SetLayout((int) (0),(int) (0),(int) (_container.getWidth()/(double)3),(int) (_itemh/(double)3));
_btn_textresto.SetLayout((int) (0),(int) (_itemh/(double)3),(int) (_container.getWidth()/(double)3),(int) (_itemh/(double)3*2));
_txt_textresto.SetLayout((int) (0),(int) (_itemh/(double)3),(int) (_container.getWidth()/(double)3),(int) (_itemh/(double)3*2));
// The clear key sits in row 0 of the right column, inset by 10dip from the top and narrowed by
// three margins.
_btn_c.SetLayout((int) (_itemw*3),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_itemw-(_mrgn*3)),(int) (_itemh-_mrgn));
// Rows 1 to 4 start at itemh*k+mrgn, and each key is one margin smaller than its cell in both
// directions to leave a gap.
_btn_1.SetLayout((int) (0),(int) (_itemh+_mrgn),(int) (_itemw-_mrgn),(int) (_itemh-_mrgn));
_btn_2.SetLayout((int) (_itemw),(int) (_itemh+_mrgn),(int) (_itemw-_mrgn),(int) (_itemh-_mrgn));
_btn_3.SetLayout((int) (_itemw*2),(int) (_itemh+_mrgn),(int) (_itemw-_mrgn),(int) (_itemh-_mrgn));
_btn_4.SetLayout((int) (0),(int) (_itemh*2+_mrgn),(int) (_itemw-_mrgn),(int) (_itemh-_mrgn));
_btn_5.SetLayout((int) (_itemw),(int) (_itemh*2+_mrgn),(int) (_itemw-_mrgn),(int) (_itemh-_mrgn));
_btn_6.SetLayout((int) (_itemw*2),(int) (_itemh*2+_mrgn),(int) (_itemw-_mrgn),(int) (_itemh-_mrgn));
_btn_7.SetLayout((int) (0),(int) (_itemh*3+_mrgn),(int) (_itemw-_mrgn),(int) (_itemh-_mrgn));
_btn_8.SetLayout((int) (_itemw),(int) (_itemh*3+_mrgn),(int) (_itemw-_mrgn),(int) (_itemh-_mrgn));
_btn_9.SetLayout((int) (_itemw*2),(int) (_itemh*3+_mrgn),(int) (_itemw-_mrgn),(int) (_itemh-_mrgn));
_btn_00.SetLayout((int) (0),(int) (_itemh*4+_mrgn),(int) (_itemw-_mrgn),(int) (_itemh-_mrgn));
_btn_0.SetLayout((int) (_itemw),(int) (_itemh*4+_mrgn),(int) (_itemw-_mrgn),(int) (_itemh-_mrgn));
_btn_v.SetLayout((int) (_itemw*2),(int) (_itemh*4+_mrgn),(int) (_itemw-_mrgn),(int) (_itemh-_mrgn));
// The right column holds the discount, PLU and RV keys in rows 1 to 4, each one third of the
// container wide.
_btnmissconto.SetLayout((int) (_itemw*3),(int) (_itemh+_mrgn),(int) (_w),(int) (_itemh-_mrgn));
_btnmisscontoe.SetLayout((int) (_itemw*3),(int) (_itemh*2+_mrgn),(int) (_w),(int) (_itemh-_mrgn));
_btnmisplu.SetLayout((int) (_itemw*3),(int) (_itemh*3+_mrgn),(int) (_w),(int) (_itemh-_mrgn));
_btnmisrv.SetLayout((int) (_itemw*3),(int) (_itemh*4+_mrgn),(int) (_w),(int) (_itemh-_mrgn));
// Positioned from the clear key's computed bounds, so this call must stay after
// `_btn_c.SetLayout`.
_btnoperazioni.SetLayout((int) (_btn_c.getLeft()+_btn_c.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_itemw-(_mrgn*3)),(int) (_itemh-_mrgn));
_stylebutton(_btn_c,"CL");
_stylebutton(_btn_1,"1");
_stylebutton(_btn_2,"2");
_stylebutton(_btn_3,"3");
_stylebutton(_btn_4,"4");
_stylebutton(_btn_5,"5");
_stylebutton(_btn_6,"6");
_stylebutton(_btn_7,"7");
_stylebutton(_btn_8,"8");
_stylebutton(_btn_9,"9");
_stylebutton(_btn_00,"00");
_stylebutton(_btn_0,"0");
// The key is labelled with a comma, but `_btn_v_click` inserts ".", because the display text must
// stay parseable by `Double.parseDouble`.
_stylebutton(_btn_v,",");
_stylebutton(_btnmissconto,"SC. %");
_stylebutton(_btnmisscontoe,"SC. \u20ac");
_stylebutton(_btnmisplu,"PLU");
_stylebutton(_btnmisrv,"RV");
_stylebutton(_btnoperazioni,"X");
// `_m` is a rounded white box with a gray border, used for the display. `_mty` is a transparent
// drawable, used for the overlay labels so the display shows through.
_m = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_mty = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_m.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),(int) (1),anywheresoftware.b4a.keywords.Common.Colors.Gray);
_mty.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Transparent,(int) (0));
_btn_text.setTypeface(com.ZenvoNor.Mate.main_2._font_regular.getObject());
_btn_text.setPadding(new int[]{(int) (0),(int) (0),(int) (15),(int) (0)});
_btn_text.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_btn_text.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_btn_text.setTextSize((float) (28));
_btn_text.setBackground((android.graphics.drawable.Drawable)(_m.getObject()));
_btn_textoperazioni.setTypeface(com.ZenvoNor.Mate.main_2._font_regular.getObject());
_btn_textoperazioni.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (0),(int) (0),(int) (0)});
_btn_textoperazioni.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_btn_textoperazioni.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_btn_textoperazioni.setTextSize((float) (14));
_btn_textoperazioni.setBackground((android.graphics.drawable.Drawable)(_mty.getObject()));
// The overlay labels occupy the same region as the display, so they are brought to the front to
// stay visible above it.
_btn_textoperazioni.BringToFront();
_btn_textresto.setTypeface(com.ZenvoNor.Mate.main_2._font_regular.getObject());
_btn_textresto.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (0),(int) (0),(int) (0)});
_btn_textresto.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.TOP,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_btn_textresto.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_btn_textresto.setTextSize((float) (10));
_btn_textresto.setBackground((android.graphics.drawable.Drawable)(_mty.getObject()));
_btn_textresto.BringToFront();
_txt_textresto.setTypeface(com.ZenvoNor.Mate.main_2._font_bold.getObject());
_txt_textresto.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))});
_txt_textresto.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_txt_textresto.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_txt_textresto.setTextSize((float) (15));
_txt_textresto.setBackground((android.graphics.drawable.Drawable)(_mty.getObject()));
_txt_textresto.BringToFront();
return "";
}
/**
 * Shows the change due when `_nuovovalore` is a number larger than the order total. For example,
 * typing 50 against a total of 37.40 gives 12.6, which is rounded by `utils._round5up` to two
 * places, formatted and shown after "RESTO €". Otherwise both change labels are emptied.
 */
public String  _key_scrdiretto_new(String _ordine,String _nuovovalore) throws Exception{
String _nuovototale = "";
double _importoresto = 0;
double _nuovoimporto = 0;
// shows the change due when the typed amount exceeds the order total
if ((anywheresoftware.b4a.keywords.Common.IsNumber(_nuovovalore))) { 
// The order total comes back as a string and is parsed below; a non-numeric result throws, which
// the clear-key handlers catch and log.
_nuovototale = com.ZenvoNor.Mate.utils._calcolatotaleordineid(ba,_ordine,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True);
double _totale = Double.parseDouble(_nuovototale);
_importoresto = (double)(Double.parseDouble(_nuovovalore)-_totale);
if ((_importoresto>0)) { 
_nuovoimporto = com.ZenvoNor.Mate.utils._round5up(ba,_importoresto,(int) (2));
_btn_textresto.setText(BA.ObjectToCharSequence("RESTO \u20ac "));
_txt_textresto.setText(BA.ObjectToCharSequence(com.ZenvoNor.Mate.utils._formattaprezzo(ba,BA.NumberToString(_nuovoimporto))));
 }else {
_btn_textresto.setText(BA.ObjectToCharSequence(""));
_txt_textresto.setText(BA.ObjectToCharSequence(""));
 };
 }else {
_btn_textresto.setText(BA.ObjectToCharSequence(""));
_txt_textresto.setText(BA.ObjectToCharSequence(""));
 };
return "";
}
/**
 * Appends one digit to the display and then notifies the listener. In explicit-point mode the
 * point and up to two following digits are kept, so a third decimal is silently dropped.
 */
public String  _keypadaggiungicifra(String _cifra) throws Exception{
if ((anywheresoftware.b4a.keywords.Common.Not(com.ZenvoNor.Mate.main_2._virgolainclusa))) { 
// at most two decimals after the point
if ((_btn_text.getText().indexOf(".")!=-1)) { 
// The substring starting at "." has length 1 or 2 when zero or one decimal digits follow, so only
// then is the digit accepted; for example, "4.5" accepts one more digit but "4.55" does not.
if ((_btn_text.getText().substring(_btn_text.getText().indexOf("."),_btn_text.getText().length()).length()<3)) { 
_btn_text.setText(BA.ObjectToCharSequence(_btn_text.getText()+_cifra));
 };
 }else {
_btn_text.setText(BA.ObjectToCharSequence(_btn_text.getText()+_cifra));
 };
 }else {
// implied decimal point: shift it one digit to the right before appending
if ((_btn_text.getText().length()==0)) { 
_btn_text.setText(BA.ObjectToCharSequence("0.0"));
 }else if((_btn_text.getText().length()>=2)) { 
_btn_text.setText(BA.ObjectToCharSequence(_btn_text.getText().replace(".","")));
_btn_text.setText(BA.ObjectToCharSequence(_btn_text.getText().substring((int) (0),(int) (_btn_text.getText().length()-1))+"."+_btn_text.getText().substring(_btn_text.getText().length()-1)));
// Only one leading zero is removed per keystroke, which is enough because each shift moves the
// point by a single digit.
if ((_btn_text.getText().substring((int) (0),(int) (1)).equals("0"))) { 
_btn_text.setText(BA.ObjectToCharSequence(_btn_text.getText().substring((int) (1))));
 };
 };
// With exactly one character in the display, neither branch above applies and the digit is simply
// appended.
_btn_text.setText(BA.ObjectToCharSequence(_btn_text.getText()+_cifra));
 };
// The change labels are refreshed for the currently open order, using the order id that `main_2`
// returns from `get_IDOrdine`.
_key_scrdiretto_new(BA.ObjectToString(Common.CallSubNew(ba,(Object)(com.ZenvoNor.Mate.main_2.getObject()),"get_IDOrdine")),_btn_text.getText());
// The listener always receives the full display text after the change.
Common.CallSubNew2(ba,_context,_eventname+"_new",(Object)(_btn_text.getText()));
return "";
}
/**
 * Sizes the container and then re-runs the grid layout, which reads the new size.
 */
public String  _setlayout(int _l,int _t,int _w,int _h) throws Exception{
_container.SetLayout(_l,_t,_w,_h);
_invalidate();
return "";
}
/**
 * The colour setters skip uninitialized buttons, so they can be called before `_initialize`
 * without effect.
 */
public String  _settacolorbtnmissconto(int _c) throws Exception{
if (_btnmissconto.IsInitialized()) { 
_btnmissconto.setColor(_c);};
return "";
}
public String  _settacolorbtnmisscontoe(int _c) throws Exception{
if (_btnmisscontoe.IsInitialized()) { 
_btnmisscontoe.setColor(_c);};
return "";
}
public String  _settacolorbtnoperazioni(int _c) throws Exception{
if (_btnoperazioni.IsInitialized()) { 
_btnoperazioni.setColor(_c);};
return "";
}
/**
 * Writes a value into the display. In explicit-point mode, 0 shows as empty, whole numbers show
 * without decimals (12.0 shows "12"), and fractions are rounded to two places and formatted as a
 * price.
 */
public String  _setvalore(double _valore) throws Exception{
if ((anywheresoftware.b4a.keywords.Common.Not(com.ZenvoNor.Mate.main_2._virgolainclusa))) { 
if ((_valore==0)) { 
_btn_text.setText(BA.ObjectToCharSequence(""));
 }else {
if ((_valore%1==0)) { 
_btn_text.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round(_valore)));
 }else {
_btn_text.setText(BA.ObjectToCharSequence(com.ZenvoNor.Mate.utils._formattaprezzo(ba,BA.NumberToString(com.ZenvoNor.Mate.utils._round5up(ba,_valore,(int) (2))))));
 };
 };
 }else {
// In implied-point mode every value, zero included, is shown as a formatted two-decimal price.
_btn_text.setText(BA.ObjectToCharSequence(com.ZenvoNor.Mate.utils._formattaprezzo(ba,BA.NumberToString(com.ZenvoNor.Mate.utils._round5up(ba,_valore,(int) (2))))));
 };
return "";
}
/**
 * Moves the typed amount into the operation label as a factor when both the display and `_valore`
 * are non-zero, then empties the display for the next entry. Otherwise it clears the factor and
 * recomputes the change labels for an amount of 0 with an empty order id.
 */
public String  _setvaloreoperazione(double _valore) throws Exception{
if (((_btn_text.getText().trim().equals("") == false) && _valore!=0)) { 
_btn_textoperazioni.setText(BA.ObjectToCharSequence(BA.NumberToString(_valore)+" x"));
// azzero il textbox
_btn_text.setText(BA.ObjectToCharSequence(""));
 }else {
_btn_textoperazioni.setText(BA.ObjectToCharSequence(""));
_key_scrdiretto_new("",BA.NumberToString(0));
 };
return "";
}
/**
 * Puts the same text into both the change caption and the change amount label.
 */
public String  _setvaloreresto(String _importo) throws Exception{
_btn_textresto.setText(BA.ObjectToCharSequence(_importo));
_txt_textresto.setText(BA.ObjectToCharSequence(_importo));
return "";
}
/**
 * Gives a key a 20-size black label in the regular font and a white rounded background with a 1dip
 * black border; `_invalidate` calls it for every key on each layout.
 */
public String  _stylebutton(anywheresoftware.b4a.objects.ButtonWrapper _btn,String _text) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _m = null;
_btn.setTextSize((float) (20));
_btn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_btn.setTypeface(com.ZenvoNor.Mate.main_2._font_regular.getObject());
_btn.setText(BA.ObjectToCharSequence(_text));
_btn.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_m = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_m.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.Black);
_btn.setBackground((android.graphics.drawable.Drawable)(_m.getObject()));
return "";
}
/**
 * Dispatch by name from other modules; only "GETVIEW" is handled, and every other name returns
 * `SubNotFound`.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "GETVIEW"))
	return _getview();
return BA.SubDelegator.SubNotFound;
}
/**
 * Click handler for the container panel's "Container" event prefix; it does nothing.
 */
public String  _container_click() throws Exception{
return "";
}
}
