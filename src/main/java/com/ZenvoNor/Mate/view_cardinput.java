/*
 * Shows a modal card-details dialog on top of a given activity and hands the entered data back to
 * a caller through a named callback. Initialize must run first: it stores the host activity,
 * callback object and event prefix, builds a dimmed full-screen panel with a centred white
 * container, lays out the fields on a grid derived from the container's size, and fades the panel
 * in. The text-changed handlers move focus between the four number groups and cap their lengths,
 * and the first group also refreshes the brand image from its leading digit. Confirm validates the
 * fields, packs them into a Map and reports success; the close button reports failure. Both paths
 * end in Close, which fades the overlay out, waits, then detaches it from the activity.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Implements SubDelegator so the runtime can ask this instance to run an event sub by name;
 * callSub below answers SubNotFound for every name, so dispatch relies on the method table that
 * innerInitialize caches.
 */
public class view_cardinput extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by all instances: the first instance to initialize fills it by
     * reflection and later instances pass the cached map straight into their BA context.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Sets up the per-instance runtime context, then runs class_globals so each view field holds a
     * fresh, unattached wrapper before Initialize configures it; Initialize calls this first
     * because every view Initialize there passes the ba created here.
     */
    private void innerInitialize(BA _ba) throws Exception {
        // The null check means a second Initialize on the same instance keeps its existing context
        // but still recreates the view wrappers below.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.view_cardinput");
            // On the first instance htSubs is still null when passed to the BA constructor above,
            // so the method table is loaded here and stored for later instances.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches run the same class_globals sub: in shell mode it is invoked reflectively,
        // otherwise through the event mechanism with the name in lower case.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.view_cardinput.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Full-activity overlay with a translucent black fill; it is the only view added to the activity,
 * so removing it in Close removes the whole dialog.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnl_shadow = null;
/**
 * Centred inside the shadow at half its width and three fifths of its height; every field position
 * in Initialize is computed from this panel's size.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnl_container = null;
/**
 * Square close button in the container's top-right corner; its tap runs _btn_esci_click.
 */
public anywheresoftware.b4a.objects.ButtonWrapper _btn_esci = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_titolo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_codice = null;
/**
 * The four number groups are concatenated in order 1 to 4 into the "codice" value on confirm; each
 * must hold exactly four characters or confirm refuses.
 */
public anywheresoftware.b4a.objects.EditTextWrapper _txt_codice1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_codice2 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_codice3 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_codice4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_titolare = null;
/**
 * Cardholder name; confirm rejects it when blank after trimming but returns the untrimmed text.
 */
public anywheresoftware.b4a.objects.EditTextWrapper _txt_titolare = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_cvc = null;
/**
 * Security code; typing past three characters is undone by its text-changed handler, and confirm
 * requires exactly three characters after trimming.
 */
public anywheresoftware.b4a.objects.EditTextWrapper _txt_cvc = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_anno = null;
/**
 * A spinner, not a text box, holding the years from the current one to a hundred years ahead as
 * strings; its selected item is returned unchanged as "anno".
 */
public anywheresoftware.b4a.objects.SpinnerWrapper _txt_anno = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_mese = null;
/**
 * A spinner of twelve month abbreviations in calendar order; confirm returns the selected index
 * plus one, not the label.
 */
public anywheresoftware.b4a.objects.SpinnerWrapper _txt_mese = null;
/**
 * Shows the brand picture chosen by _checkcardtype; it is sized as a numh square so the picture is
 * resized to fit it.
 */
public anywheresoftware.b4a.objects.ImageViewWrapper _img_cardtype = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_conferma = null;
/**
 * Host activity that receives the shadow panel in Initialize; its width and height at that moment
 * fix the dialog's size.
 */
public anywheresoftware.b4a.objects.ActivityWrapper _mactivity = null;
/**
 * Target object whose completion sub is called by _ritornavalore; class_globals sets a placeholder
 * that Initialize replaces.
 */
public Object _mcallback = null;
/**
 * Prefix of the callback sub name: with "Card" the sub called is "Card_completed".
 */
public String _meventname = "";
/**
 * References to other modules; among the ones declared here, only _utils is used in this class,
 * for its keyboard-closing routine when the last number group fills.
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
 * Validation runs in a fixed order and stops at the first failure with a toast, leaving the dialog
 * open: each number group must be exactly four characters, the holder must not be blank, the CVC
 * must be three characters after trimming. On success it reports true with the data map before
 * calling Close, so the callback runs while the dialog is still on screen. Example: groups
 * "4000","1234","5678","9010", month "Mar" and year Y give codice "4000123456789010", mese "3",
 * anno "Y".
 */
public String  _btn_conferma_click() throws Exception{
String _codice = "";
String _titolare = "";
String _cvc = "";
String _mese = "";
String _anno = "";
// A new map is built on each successful confirm and handed to the callback, which receives the
// keys codice, titolare, cvc, mese and anno, all as strings.
anywheresoftware.b4a.objects.collections.Map _dati = null;
 //BA.debugLine="Private Sub Btn_Conferma_Click";
 //BA.debugLine="If Txt_Codice1.Text.Length<>4 Or Txt_Codice2.Tex";
if (_txt_codice1.getText().length()!=4 || _txt_codice2.getText().length()!=4 || _txt_codice3.getText().length()!=4 || _txt_codice4.getText().length()!=4) { 
 //BA.debugLine="ToastMessageShow(\"CODICE CARTA NON VALIDO\", Tru";
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("CODICE CARTA NON VALIDO"),anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="Return";
if (true) return "";
 };
 //BA.debugLine="If Txt_Titolare.Text.Trim=\"\" Then";
if ((_txt_titolare.getText().trim()).equals("")) { 
 //BA.debugLine="ToastMessageShow(\"TITOLARE NON VALIDO\", True)";
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("TITOLARE NON VALIDO"),anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="Return";
if (true) return "";
 };
 //BA.debugLine="If Txt_CVC.Text.Trim.Length <> 3 Then";
if (_txt_cvc.getText().trim().length()!=3) { 
 //BA.debugLine="ToastMessageShow(\"CODICE DI SICUREZZA CVC NON V";
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("CODICE DI SICUREZZA CVC NON VALIDO"),anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="Return";
if (true) return "";
 };
 //BA.debugLine="Dim Codice As String=Txt_Codice1.Text & Txt_Codic";
_codice = _txt_codice1.getText()+_txt_codice2.getText()+_txt_codice3.getText()+_txt_codice4.getText();
 //BA.debugLine="Dim Titolare As String=Txt_Titolare.Text";
_titolare = _txt_titolare.getText();
 //BA.debugLine="Dim CVC As String=Txt_CVC.Text";
_cvc = _txt_cvc.getText();
 //BA.debugLine="Dim Mese As String=Txt_Mese.SelectedIndex + 1";
_mese = BA.NumberToString(_txt_mese.getSelectedIndex()+1);
 //BA.debugLine="Dim Anno As String=Txt_Anno.SelectedItem";
_anno = _txt_anno.getSelectedItem();
 //BA.debugLine="Dim Dati As Map : Dati.Initialize";
_dati = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLine="Dim Dati As Map : Dati.Initialize";
_dati.Initialize();
 //BA.debugLine="Dati.Put(\"codice\", Codice)";
_dati.Put((Object)("codice"),(Object)(_codice));
 //BA.debugLine="Dati.Put(\"titolare\", Titolare)";
_dati.Put((Object)("titolare"),(Object)(_titolare));
 //BA.debugLine="Dati.Put(\"cvc\", CVC)";
_dati.Put((Object)("cvc"),(Object)(_cvc));
 //BA.debugLine="Dati.Put(\"mese\", Mese)";
_dati.Put((Object)("mese"),(Object)(_mese));
 //BA.debugLine="Dati.Put(\"anno\", Anno)";
_dati.Put((Object)("anno"),(Object)(_anno));
 //BA.debugLine="Ritornavalore(True, Dati)";
_ritornavalore(anywheresoftware.b4a.keywords.Common.True,_dati);
 //BA.debugLine="Close";
_close();
 //BA.debugLine="End Sub";
return "";
}
/**
 * Starts Close first and then reports failure; Close returns as soon as its Sleep yields, so the
 * callback runs during the fade-out. The map passed is a wrapper around Null, which IsInitialized
 * reports as not initialized, so a callback must check the Success flag before reading it.
 */
public String  _btn_esci_click() throws Exception{
 //BA.debugLine="Private Sub Btn_Esci_Click";
 //BA.debugLine="Close";
_close();
 //BA.debugLine="Ritornavalore(False, Null)";
_ritornavalore(anywheresoftware.b4a.keywords.Common.False,(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(anywheresoftware.b4a.keywords.Common.Null)));
 //BA.debugLine="End Sub";
return "";
}
/**
 * Picks a picture from the first character of group 1 and shows it centred in _img_cardtype,
 * resized to that view's current width and height. The character is parsed through Double and
 * cast, so "4" becomes 4.0 and then 4. An empty field leaves the value at 0, which falls to the
 * generic picture.
 */
public String  _checkcardtype() throws Exception{
// Starts at 0 so an empty first group selects the default branch.
int _cc = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmw = null;
 //BA.debugLine="Private Sub CheckCardType";
 //BA.debugLine="Dim bmW As BitmapWrapper";
_bmw = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
 //BA.debugLine="Dim CC As Int";
_cc = 0;
 //BA.debugLine="If Txt_Codice1.Text.Length>0 Then";
if (_txt_codice1.getText().length()>0) { 
 //BA.debugLine="CC=Txt_Codice1.Text.SubString2(0,1)";
_cc = (int)(Double.parseDouble(_txt_codice1.getText().substring((int) (0),(int) (1))));
 };
 //BA.debugLine="Select CC";
switch (_cc) {
// Leading digit 3 selects its own brand-specific asset; digits 4, 5 and 6 below each select
// another.
case 3: {
 //BA.debugLine="bmW=LoadBitmapResize(File.DirAssets, \"card_amer";
_bmw = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"card_american_express.png",_img_cardtype.getWidth(),_img_cardtype.getHeight(),anywheresoftware.b4a.keywords.Common.False);
 break; }
case 4: {
 //BA.debugLine="bmW=LoadBitmapResize(File.DirAssets, \"card_visa";
_bmw = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"card_visa.png",_img_cardtype.getWidth(),_img_cardtype.getHeight(),anywheresoftware.b4a.keywords.Common.False);
 break; }
case 5: {
 //BA.debugLine="bmW=LoadBitmapResize(File.DirAssets, \"card_maste";
_bmw = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"card_mastercard.png",_img_cardtype.getWidth(),_img_cardtype.getHeight(),anywheresoftware.b4a.keywords.Common.False);
 break; }
case 6: {
 //BA.debugLine="bmW=LoadBitmapResize(File.DirAssets, \"card_disco";
_bmw = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"card_discover.png",_img_cardtype.getWidth(),_img_cardtype.getHeight(),anywheresoftware.b4a.keywords.Common.False);
 break; }
// Reached for 0 (empty field) and for the leading digits 1, 2, 7, 8 and 9, all of which show the
// generic picture.
default: {
 //BA.debugLine="bmW=LoadBitmapResize(File.DirAssets, \"card_unkno";
_bmw = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"card_unknow.png",_img_cardtype.getWidth(),_img_cardtype.getHeight(),anywheresoftware.b4a.keywords.Common.False);
 break; }
}
;
 //BA.debugLine="Img_CardType.Gravity=Gravity.CENTER";
_img_cardtype.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
 //BA.debugLine="Img_CardType.SetBackgroundImageNew(bmW.Object)";
_img_cardtype.SetBackgroundImageNew((android.graphics.Bitmap)(_bmw.getObject()));
 //BA.debugLine="End Sub";
return "";
}
/**
 * Replaces every view field with a new wrapper, which Initialize then initializes and attaches;
 * the callback and event name are reset here and filled in by Initialize right after.
 */
public String  _class_globals() throws Exception{
 //BA.debugLine="Sub Class_Globals";
 //BA.debugLine="Private Pnl_Shadow As Panel";
_pnl_shadow = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="Private Pnl_Container As Panel";
_pnl_container = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="Private Btn_Esci As Button";
_btn_esci = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLine="Private Lbl_Titolo As Label";
_lbl_titolo = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Private Lbl_Codice As Label";
_lbl_codice = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Private Txt_Codice1 As EditText";
_txt_codice1 = new anywheresoftware.b4a.objects.EditTextWrapper();
 //BA.debugLine="Private Txt_Codice2 As EditText";
_txt_codice2 = new anywheresoftware.b4a.objects.EditTextWrapper();
 //BA.debugLine="Private Txt_Codice3 As EditText";
_txt_codice3 = new anywheresoftware.b4a.objects.EditTextWrapper();
 //BA.debugLine="Private Txt_Codice4 As EditText";
_txt_codice4 = new anywheresoftware.b4a.objects.EditTextWrapper();
 //BA.debugLine="Private Lbl_Titolare As Label";
_lbl_titolare = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Private Txt_Titolare As EditText";
_txt_titolare = new anywheresoftware.b4a.objects.EditTextWrapper();
 //BA.debugLine="Private Lbl_CVC As Label";
_lbl_cvc = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Private Txt_CVC As EditText";
_txt_cvc = new anywheresoftware.b4a.objects.EditTextWrapper();
 //BA.debugLine="Private Lbl_Anno As Label";
_lbl_anno = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Private Txt_Anno As Spinner";
_txt_anno = new anywheresoftware.b4a.objects.SpinnerWrapper();
 //BA.debugLine="Private Lbl_Mese As Label";
_lbl_mese = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Private Txt_Mese As Spinner";
_txt_mese = new anywheresoftware.b4a.objects.SpinnerWrapper();
 //BA.debugLine="Private Img_CardType As ImageView";
_img_cardtype = new anywheresoftware.b4a.objects.ImageViewWrapper();
 //BA.debugLine="Private Btn_Conferma As Button";
_btn_conferma = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLine="Private mActivity As Activity";
_mactivity = new anywheresoftware.b4a.objects.ActivityWrapper();
 //BA.debugLine="Private mCallback As Object";
_mcallback = new Object();
 //BA.debugLine="Private mEventName As String";
_meventname = "";
 //BA.debugLine="End Sub";
return "";
}
/**
 * Runs the fade-out as a resumable sub: this method returns to its caller when the sub first
 * yields at Sleep, before the views are removed, so code after a Close call runs while the fade is
 * still in progress.
 */
public void  _close() throws Exception{
// Each call builds a new state machine; calling Close twice starts two fades and two removals of
// the same panel.
ResumableSub_Close rsub = new ResumableSub_Close(this);
rsub.resume(ba, null);
}
/**
 * State machine for Close: state 0 starts the fade and sleeps, state 2 runs after the sleep and
 * detaches the views, state 1 finishes, and -1 means done.
 */
public static class ResumableSub_Close extends BA.ResumableSub {
/**
 * Keeps a link to the dialog so the resumed code can reach its panel fields.
 */
public ResumableSub_Close(view_cardinput parent) {
this.parent = parent;
}
view_cardinput parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Runs one state per pass until a case returns, either to yield at Sleep or because the state
    // is -1.
    while (true) {
        switch (state) {
            // Finished; any further resume call does nothing.
            case -1:
return;

// First entry: begins a 300 ms fade and then sleeps 400 ms, so the views are removed only after
// the animation has had time to end.
case 0:
this.state = 1;
 //BA.debugLine="Pnl_Shadow.SetVisibleAnimated(300, False)";
parent._pnl_shadow.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="Sleep(400)";
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (400));
// Set so the resume triggered by Sleep lands in the removal step.
this.state = 2;
// Yields control back to the message loop; Sleep later calls resume on this object.
return;
// Clears the container and its children from the shadow, then removes the shadow from the
// activity; calling Initialize again builds a new set of views.
case 2:
this.state = 1;
 //BA.debugLine="Pnl_Shadow.RemoveAllViews";
parent._pnl_shadow.RemoveAllViews();
 //BA.debugLine="Pnl_Shadow.RemoveView";
parent._pnl_shadow.RemoveView();
 // Leaves the switch; the loop then runs state 1.
 if (true) break;

// Marks completion, so the next pass of the loop returns through case -1.
case 1:
this.state = -1;
;
 //BA.debugLine="End Sub";
if (true) break;

            }
        }
    }
}
/**
 * Must run before anything else in this class. It resets the view wrappers, stores the host,
 * callback and event prefix, initializes each view with its event prefix (the labels get an empty
 * prefix and raise no events), attaches the shadow to the activity at full size, places the
 * container and its children on a grid computed from the container's size, styles them, fills the
 * spinners, and fades the overlay in over 300 ms.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _enteringactivity,Object _callback,String _eventname) throws Exception{
// 50 dip: side of the square close button and height of the title row, whose width leaves room for
// one such square on each side.
int _numr = 0;
// One tenth of the container height; rows are stacked in multiples of it. Number label at row 1,
// number groups at row 2, holder label row 3, holder and brand image row 4, month, year and CVC
// labels row 5, their inputs row 6. Example: a 1000×800 shadow gives a 500×480 container at
// (250,160), so numh is 48 and the number groups sit at y 96.
int _numh = 0;
// Width of one number group: container width less 20 dip margins on both sides and three 10 dip
// gaps, split in four. At one pixel per dip and width 500, (500-30-40)/4 = 107.5, truncated to
// 107, putting the groups at x 20, 137, 254 and 371.
int _numw = 0;
// Width of one of the three bottom columns (month, year, CVC): width less two margins and two
// gaps, split in three. With width 500 at one pixel per dip, (500-20-40)/3 truncates to 146,
// putting the columns at x 20, 176 and 332.
int _numwm = 0;
// Confirm button background: light gray with 5 dip rounded corners.
anywheresoftware.b4a.objects.drawable.ColorDrawable _bd = null;
// Loop counter for the year list; its upper bound is read once before the loop starts.
int _i = 0;
// White container background with 10 dip rounded corners, drawn over the dimmed shadow.
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
// Fill colour shared by all input backgrounds, slightly lighter than the border colour below.
int _bkg = 0;
int _bdr = 0;
// One dip in pixels, used as the border width of the input backgrounds.
int _dp = 0;
// Eight separate drawables, configured identically, so that each of the eight input views has its
// own background object.
anywheresoftware.b4a.objects.drawable.ColorDrawable _b1 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _b2 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _b3 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _b4 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _b5 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _b6 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _b7 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _b8 = null;
// Must come first: it creates ba, which the view Initialize calls below pass on, and it recreates
// the wrappers those calls initialize.
innerInitialize(_ba);
 //BA.debugLine="Public Sub Initialize(EnteringActivity As Activity";
 //BA.debugLine="mActivity=EnteringActivity";
_mactivity = _enteringactivity;
 //BA.debugLine="mCallback=Callback";
_mcallback = _callback;
 //BA.debugLine="mEventName=EventName";
_meventname = _eventname;
 //BA.debugLine="Pnl_Shadow.Initialize(\"Pnl_Shadow\")";
_pnl_shadow.Initialize(ba,"Pnl_Shadow");
 //BA.debugLine="Pnl_Container.Initialize(\"Pnl_Container\")";
_pnl_container.Initialize(ba,"Pnl_Container");
 //BA.debugLine="Btn_Esci.Initialize(\"Btn_Esci\")";
_btn_esci.Initialize(ba,"Btn_Esci");
 //BA.debugLine="Lbl_Titolo.Initialize(\"\")";
_lbl_titolo.Initialize(ba,"");
 //BA.debugLine="Lbl_Codice.Initialize(\"\")";
_lbl_codice.Initialize(ba,"");
 //BA.debugLine="Txt_Codice1.Initialize(\"Txt_Codice1\")";
_txt_codice1.Initialize(ba,"Txt_Codice1");
 //BA.debugLine="Txt_Codice2.Initialize(\"Txt_Codice2\")";
_txt_codice2.Initialize(ba,"Txt_Codice2");
 //BA.debugLine="Txt_Codice3.Initialize(\"Txt_Codice3\")";
_txt_codice3.Initialize(ba,"Txt_Codice3");
 //BA.debugLine="Txt_Codice4.Initialize(\"Txt_Codice4\")";
_txt_codice4.Initialize(ba,"Txt_Codice4");
 //BA.debugLine="Lbl_Titolare.Initialize(\"\")";
_lbl_titolare.Initialize(ba,"");
 //BA.debugLine="Txt_Titolare.Initialize(\"Txt_Titolare\")";
_txt_titolare.Initialize(ba,"Txt_Titolare");
 //BA.debugLine="Img_CardType.Initialize(\"Img_CardType\")";
_img_cardtype.Initialize(ba,"Img_CardType");
 //BA.debugLine="Lbl_CVC.Initialize(\"\")";
_lbl_cvc.Initialize(ba,"");
 //BA.debugLine="Txt_CVC.Initialize(\"Txt_CVC\")";
_txt_cvc.Initialize(ba,"Txt_CVC");
 //BA.debugLine="Lbl_Anno.Initialize(\"\")";
_lbl_anno.Initialize(ba,"");
 //BA.debugLine="Txt_Anno.Initialize(\"Txt_Anno\")";
_txt_anno.Initialize(ba,"Txt_Anno");
 //BA.debugLine="Lbl_Mese.Initialize(\"\")";
_lbl_mese.Initialize(ba,"");
 //BA.debugLine="Txt_Mese.Initialize(\"Txt_Mese\")";
_txt_mese.Initialize(ba,"Txt_Mese");
 //BA.debugLine="Btn_Conferma.Initialize(\"Btn_Conferma\")";
_btn_conferma.Initialize(ba,"Btn_Conferma");
 //BA.debugLine="Dim NumR As Int : NumR=50dip";
_numr = 0;
 //BA.debugLine="Dim NumR As Int : NumR=50dip";
_numr = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 //BA.debugLine="mActivity.AddView(Pnl_Shadow, 0, 0, mActivity.Wi";
_mactivity.AddView((android.view.View)(_pnl_shadow.getObject()),(int) (0),(int) (0),_mactivity.getWidth(),_mactivity.getHeight());
 //BA.debugLine="Pnl_Shadow.BringToFront";
_pnl_shadow.BringToFront();
 //BA.debugLine="Pnl_Shadow.AddView(Pnl_Container, (Pnl_Shadow.Wid";
_pnl_shadow.AddView((android.view.View)(_pnl_container.getObject()),(int) ((_pnl_shadow.getWidth()/(double)2)-(_pnl_shadow.getWidth()/(double)2)/(double)2),(int) ((_pnl_shadow.getHeight()/(double)2)-(_pnl_shadow.getHeight()/(double)5*(double)3)/(double)2),(int) ((_pnl_shadow.getWidth()/(double)2)),(int) ((_pnl_shadow.getHeight()/(double)5*(double)3)));
 //BA.debugLine="Pnl_Container.AddView(Btn_Esci , Pnl_Container.W";
_pnl_container.AddView((android.view.View)(_btn_esci.getObject()),(int) (_pnl_container.getWidth()-_numr),(int) (0),_numr,_numr);
 //BA.debugLine="Pnl_Container.AddView(Lbl_Titolo, NumR, 0, Pnl_C";
_pnl_container.AddView((android.view.View)(_lbl_titolo.getObject()),_numr,(int) (0),_pnl_container.getWidth()-_numr*2,_numr);
 //BA.debugLine="Dim NumH As Int : NumH=Pnl_Container.Height/10";
_numh = 0;
 //BA.debugLine="Dim NumH As Int : NumH=Pnl_Container.Height/10";
_numh = (int) (_pnl_container.getHeight()/(double)10);
 //BA.debugLine="Dim NumW As Int : NumW = ((Pnl_Container.Width-Co";
_numw = 0;
 //BA.debugLine="Dim NumW As Int : NumW = ((Pnl_Container.Width-Co";
_numw = (int) (((_pnl_container.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*3-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))*2)/(double)4));
 //BA.debugLine="Dim NumWM As Int : NumWM = ((Pnl_Container.Width-";
_numwm = 0;
 //BA.debugLine="Dim NumWM As Int : NumWM = ((Pnl_Container.Width-";
_numwm = (int) (((_pnl_container.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))*2)/(double)3));
 //BA.debugLine="Pnl_Container.AddView(Lbl_Codice, DipToCurrent(20";
_pnl_container.AddView((android.view.View)(_lbl_codice.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),(int) (_numh*1),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),_numh);
 //BA.debugLine="Pnl_Container.AddView(Txt_Codice1, DipToCurrent(2";
_pnl_container.AddView((android.view.View)(_txt_codice1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),(int) (_numh*2),_numw,_numh);
 //BA.debugLine="Pnl_Container.AddView(Txt_Codice2, DipToCurrent(2";
_pnl_container.AddView((android.view.View)(_txt_codice2.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))+_numw+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_numh*2),_numw,_numh);
 //BA.debugLine="Pnl_Container.AddView(Txt_Codice3, DipToCurrent(2";
_pnl_container.AddView((android.view.View)(_txt_codice3.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))+_numw*2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*2),(int) (_numh*2),_numw,_numh);
 //BA.debugLine="Pnl_Container.AddView(Txt_Codice4, DipToCurrent(2";
_pnl_container.AddView((android.view.View)(_txt_codice4.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))+_numw*3+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*3),(int) (_numh*2),_numw,_numh);
 //BA.debugLine="Pnl_Container.AddView(Lbl_Titolare, DipToCurrent(";
_pnl_container.AddView((android.view.View)(_lbl_titolare.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),(int) (_numh*3),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),_numh);
 //BA.debugLine="Pnl_Container.AddView(Txt_Titolare, DipToCurrent(";
_pnl_container.AddView((android.view.View)(_txt_titolare.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),(int) (_numh*4),(int) (_pnl_container.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))-_numh*1.5),_numh);
 //BA.debugLine="Pnl_Container.AddView(Img_CardType, Pnl_Container";
_pnl_container.AddView((android.view.View)(_img_cardtype.getObject()),(int) (_pnl_container.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))-_numh),(int) (_numh*4),_numh,_numh);
 //BA.debugLine="Pnl_Container.AddView(Lbl_Mese, DipToCurrent(20),";
_pnl_container.AddView((android.view.View)(_lbl_mese.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),(int) (_numh*5),_numwm,_numh);
 //BA.debugLine="Pnl_Container.AddView(Txt_Mese, DipToCurrent(20),";
_pnl_container.AddView((android.view.View)(_txt_mese.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),(int) (_numh*6),_numwm,_numh);
 //BA.debugLine="Pnl_Container.AddView(Lbl_Anno, DipToCurrent(20)+";
_pnl_container.AddView((android.view.View)(_lbl_anno.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))+_numwm+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_numh*5),_numwm,_numh);
 //BA.debugLine="Pnl_Container.AddView(Txt_Anno, DipToCurrent(20)+";
_pnl_container.AddView((android.view.View)(_txt_anno.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))+_numwm+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_numh*6),_numwm,_numh);
 //BA.debugLine="Pnl_Container.AddView(Lbl_CVC, DipToCurrent(20)+(";
_pnl_container.AddView((android.view.View)(_lbl_cvc.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))+(_numwm*2)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*2),(int) (_numh*5),_numwm,_numh);
 //BA.debugLine="Pnl_Container.AddView(Txt_CVC, DipToCurrent(20)+(";
_pnl_container.AddView((android.view.View)(_txt_cvc.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))+(_numwm*2)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*2),(int) (_numh*6),_numwm,_numh);
 //BA.debugLine="Pnl_Container.AddView(Btn_Conferma, Pnl_Container";
_pnl_container.AddView((android.view.View)(_btn_conferma.getObject()),(int) (_pnl_container.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))-_numh*3),(int) (_pnl_container.getHeight()-_numh-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (_numh*3),_numh);
 //BA.debugLine="Dim bd As ColorDrawable";
_bd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
 //BA.debugLine="bd.Initialize(Colors.LightGray, DipToCurrent(5))";
_bd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
 //BA.debugLine="Btn_Conferma.Background = bd";
_btn_conferma.setBackground((android.graphics.drawable.Drawable)(_bd.getObject()));
 //BA.debugLine="Btn_Conferma.Text=\"CONFERMA\"";
_btn_conferma.setText(BA.ObjectToCharSequence("CONFERMA"));
 //BA.debugLine="Btn_Conferma.TextColor=Colors.Black";
_btn_conferma.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 //BA.debugLine="Btn_Conferma.TextSize=18";
_btn_conferma.setTextSize((float) (18));
 //BA.debugLine="Btn_Conferma.Padding=Array As Int(0,0,0,0)";
_btn_conferma.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
 //BA.debugLine="Txt_Codice1.Hint=\"0000\"";
_txt_codice1.setHint("0000");
 //BA.debugLine="Txt_Codice2.Hint=\"0000\"";
_txt_codice2.setHint("0000");
 //BA.debugLine="Txt_Codice3.Hint=\"0000\"";
_txt_codice3.setHint("0000");
 //BA.debugLine="Txt_Codice4.Hint=\"0000\"";
_txt_codice4.setHint("0000");
 //BA.debugLine="Txt_Titolare.Hint=\"Nome Cognome\"";
_txt_titolare.setHint("Nome Cognome");
 //BA.debugLine="Txt_CVC.Hint=\"XXX\"";
_txt_cvc.setHint("XXX");
 //BA.debugLine="Txt_Codice1.InputType=Txt_Codice1.INPUT_TYPE_NUMBERS";
_txt_codice1.setInputType(_txt_codice1.INPUT_TYPE_NUMBERS);
 //BA.debugLine="Txt_Codice2.InputType=Txt_Codice2.INPUT_TYPE_NUMBERS";
_txt_codice2.setInputType(_txt_codice2.INPUT_TYPE_NUMBERS);
 //BA.debugLine="Txt_Codice3.InputType=Txt_Codice3.INPUT_TYPE_NUMBERS";
_txt_codice3.setInputType(_txt_codice3.INPUT_TYPE_NUMBERS);
 //BA.debugLine="Txt_Codice4.InputType=Txt_Codice4.INPUT_TYPE_NUMBERS";
_txt_codice4.setInputType(_txt_codice4.INPUT_TYPE_NUMBERS);
 //BA.debugLine="Txt_CVC.InputType=Txt_CVC.INPUT_TYPE_NUMBERS";
_txt_cvc.setInputType(_txt_cvc.INPUT_TYPE_NUMBERS);
 //BA.debugLine="Txt_Codice1.SingleLine=True";
_txt_codice1.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="Txt_Codice2.SingleLine=True";
_txt_codice2.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="Txt_Codice3.SingleLine=True";
_txt_codice3.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="Txt_Codice4.SingleLine=True";
_txt_codice4.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="Txt_Titolare.SingleLine=True";
_txt_titolare.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="Txt_CVC.SingleLine=True";
_txt_cvc.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="Txt_Titolare.ForceDoneButton=True";
_txt_titolare.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="Txt_CVC.ForceDoneButton=True";
_txt_cvc.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="Lbl_Codice.Text=\"Codice\"";
_lbl_codice.setText(BA.ObjectToCharSequence("Codice"));
 //BA.debugLine="Lbl_Titolare.Text=\"Titolare\"";
_lbl_titolare.setText(BA.ObjectToCharSequence("Titolare"));
 //BA.debugLine="Lbl_CVC.Text=\"CVC\"";
_lbl_cvc.setText(BA.ObjectToCharSequence("CVC"));
 //BA.debugLine="Lbl_Anno.Text=\"Anno\"";
_lbl_anno.setText(BA.ObjectToCharSequence("Anno"));
 //BA.debugLine="Lbl_Mese.Text=\"Mese\"";
_lbl_mese.setText(BA.ObjectToCharSequence("Mese"));
 //BA.debugLine="Lbl_Codice.TextColor=Colors.Black";
_lbl_codice.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 //BA.debugLine="Lbl_Titolare.TextColor=Colors.Black";
_lbl_titolare.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 //BA.debugLine="Lbl_CVC.TextColor=Colors.Black";
_lbl_cvc.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 //BA.debugLine="Lbl_Anno.TextColor=Colors.Black";
_lbl_anno.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 //BA.debugLine="Lbl_Mese.TextColor=Colors.Black";
_lbl_mese.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 //BA.debugLine="Lbl_Codice.Gravity=Bit.Or(Gravity.LEFT, Gravity.";
_lbl_codice.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM));
 //BA.debugLine="Lbl_Titolare.Gravity=Bit.Or(Gravity.LEFT, Gravity";
_lbl_titolare.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM));
 //BA.debugLine="Lbl_CVC.Gravity=Bit.Or(Gravity.LEFT, Gravity.BO";
_lbl_cvc.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM));
 //BA.debugLine="Lbl_Anno.Gravity=Bit.Or(Gravity.LEFT, Gravity.BO";
_lbl_anno.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM));
 //BA.debugLine="Lbl_Mese.Gravity=Bit.Or(Gravity.LEFT, Gravity.BO";
_lbl_mese.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM));
 //BA.debugLine="Lbl_Codice.Padding=Array As Int(0, DipToCurrent(5)";
_lbl_codice.setPadding(new int[]{(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))});
 //BA.debugLine="Lbl_Titolare.Padding=Array As Int(0, DipToCurrent";
_lbl_titolare.setPadding(new int[]{(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))});
 //BA.debugLine="Lbl_CVC.Padding=Array As Int(0, DipToCurrent(5), 0";
_lbl_cvc.setPadding(new int[]{(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))});
 //BA.debugLine="Lbl_Anno.Padding=Array As Int(0, DipToCurrent(5),";
_lbl_anno.setPadding(new int[]{(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))});
 //BA.debugLine="Lbl_Mese.Padding=Array As Int(0, DipToCurrent(5),";
_lbl_mese.setPadding(new int[]{(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))});
 //BA.debugLine="For I=DateTime.GetYear(DateTime.Now) To DateTime.";
{
// Years are listed one apart.
final int step145 = 1;
// Inclusive upper bound: the current year plus 100, so the spinner gets 101 entries; with current
// year Y the list runs Y, Y+1, …, Y+100.
final int limit145 = (int) (anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+100);
// The current year is read again here, separately from the limit above.
_i = anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()) ;
// Each year is added as its string form, which is exactly what confirm returns as "anno".
for (;_i <= limit145 ;_i = _i + step145 ) {
 //BA.debugLine="Txt_Anno.Add(I)";
_txt_anno.Add(BA.NumberToString(_i));
 }
};
 //BA.debugLine="Txt_Mese.AddAll(Array As String(\"Gen\",\"Feb\",\"Mar\"";
_txt_mese.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Gen","Feb","Mar","Apr","Mag","Giu","Lug","Ago","Set","Ott","Nov","Dic"}));
 //BA.debugLine="Txt_Anno.SelectedIndex=0";
_txt_anno.setSelectedIndex((int) (0));
 //BA.debugLine="Txt_Mese.SelectedIndex=0";
_txt_mese.setSelectedIndex((int) (0));
 //BA.debugLine="Pnl_Shadow.Visible=False";
_pnl_shadow.setVisible(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="Pnl_Shadow.Color=Colors.ARGB(100, 0, 0, 0)";
_pnl_shadow.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (0),(int) (0),(int) (0)));
 //BA.debugLine="Dim cd As ColorDrawable";
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
 //BA.debugLine="cd.Initialize(Colors.White, DipToCurrent(10))";
_cd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
 //BA.debugLine="Pnl_Container.Background = cd";
_pnl_container.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
 //BA.debugLine="Btn_Esci.Typeface=Typeface.FONTAWESOME";
_btn_esci.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
 //BA.debugLine="Btn_Esci.Text=Chr(0xF00D)";
_btn_esci.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf00d))));
 //BA.debugLine="Btn_Esci.TextSize=50";
_btn_esci.setTextSize((float) (50));
 //BA.debugLine="Btn_Esci.TextColor=Colors.Gray";
_btn_esci.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
 //BA.debugLine="Btn_Esci.Padding=Array As Int(0, 0, 0, 0)";
_btn_esci.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
 //BA.debugLine="Btn_Esci.Color=Colors.Transparent";
_btn_esci.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 //BA.debugLine="Lbl_Titolo.Text=\"DETTAGLI CARTA\"";
_lbl_titolo.setText(BA.ObjectToCharSequence("DETTAGLI CARTA"));
 //BA.debugLine="Lbl_Titolo.TextSize=22";
_lbl_titolo.setTextSize((float) (22));
 //BA.debugLine="Lbl_Titolo.TextColor=Colors.Black";
_lbl_titolo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 //BA.debugLine="Lbl_Titolo.Padding=Array As Int(0, 0, 0, 0)";
_lbl_titolo.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
 //BA.debugLine="Lbl_Titolo.Color=Colors.Transparent";
_lbl_titolo.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 //BA.debugLine="Lbl_Titolo.Gravity=Bit.Or(Gravity.CENTER_HORIZON";
_lbl_titolo.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 //BA.debugLine="Dim Bkg As Int=Colors.RGB(235, 235, 235)";
_bkg = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (235),(int) (235),(int) (235));
 //BA.debugLine="Dim Bdr As Int=Colors.RGB(215, 215, 215)";
_bdr = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (215),(int) (215),(int) (215));
 //BA.debugLine="Dim DP As Int=DipToCurrent(1)";
_dp = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1));
 //BA.debugLine="Dim b1, b2, b3, b4 As ColorDrawable";
_b1 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_b2 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_b3 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_b4 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
 //BA.debugLine="b1.Initialize2(Bkg, DipToCurrent(5), DP, Bdr)";
_b1.Initialize2(_bkg,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_dp,_bdr);
 //BA.debugLine="b2.Initialize2(Bkg, DipToCurrent(5), DP, Bdr)";
_b2.Initialize2(_bkg,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_dp,_bdr);
 //BA.debugLine="b3.Initialize2(Bkg, DipToCurrent(5), DP, Bdr)";
_b3.Initialize2(_bkg,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_dp,_bdr);
 //BA.debugLine="b4.Initialize2(Bkg, DipToCurrent(5), DP, Bdr)";
_b4.Initialize2(_bkg,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_dp,_bdr);
 //BA.debugLine="Txt_Codice1.Background=b1";
_txt_codice1.setBackground((android.graphics.drawable.Drawable)(_b1.getObject()));
 //BA.debugLine="Txt_Codice2.Background=b2";
_txt_codice2.setBackground((android.graphics.drawable.Drawable)(_b2.getObject()));
 //BA.debugLine="Txt_Codice3.Background=b3";
_txt_codice3.setBackground((android.graphics.drawable.Drawable)(_b3.getObject()));
 //BA.debugLine="Txt_Codice4.Background=b4";
_txt_codice4.setBackground((android.graphics.drawable.Drawable)(_b4.getObject()));
 //BA.debugLine="Dim b5, b6, b7, b8 As ColorDrawable";
_b5 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_b6 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_b7 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_b8 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
 //BA.debugLine="b5.Initialize2(Bkg, DipToCurrent(5), DP, Bdr)";
_b5.Initialize2(_bkg,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_dp,_bdr);
 //BA.debugLine="b6.Initialize2(Bkg, DipToCurrent(5), DP, Bdr)";
_b6.Initialize2(_bkg,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_dp,_bdr);
 //BA.debugLine="b7.Initialize2(Bkg, DipToCurrent(5), DP, Bdr)";
_b7.Initialize2(_bkg,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_dp,_bdr);
 //BA.debugLine="b8.Initialize2(Bkg, DipToCurrent(5), DP, Bdr)";
_b8.Initialize2(_bkg,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_dp,_bdr);
 //BA.debugLine="Txt_Titolare.Background=b5";
_txt_titolare.setBackground((android.graphics.drawable.Drawable)(_b5.getObject()));
 //BA.debugLine="Txt_CVC.Background=b6";
_txt_cvc.setBackground((android.graphics.drawable.Drawable)(_b6.getObject()));
 //BA.debugLine="Txt_Anno.Background=b7";
_txt_anno.setBackground((android.graphics.drawable.Drawable)(_b7.getObject()));
 //BA.debugLine="Txt_Mese.Background=b8";
_txt_mese.setBackground((android.graphics.drawable.Drawable)(_b8.getObject()));
 //BA.debugLine="Pnl_Shadow.SetVisibleAnimated(300, True)";
_pnl_shadow.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="End Sub";
return "";
}
/**
 * Calls the sub named prefix + "_completed" on the stored callback object with two arguments: the
 * success flag and the data map (the real map on confirm, a Null-backed wrapper on close).
 */
public String  _ritornavalore(boolean _success,anywheresoftware.b4a.objects.collections.Map _dati) throws Exception{
 //BA.debugLine="Private Sub Ritornavalore(Success As Boolean, Dati";
 //BA.debugLine="CallSub3(mCallback, mEventName & \"_completed\"";
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_mcallback,_meventname+"_completed",(Object)(_success),(Object)(_dati));
 //BA.debugLine="End Sub";
return "";
}
/**
 * Handles edits to the first number group. Clearing it only refreshes the brand image. When the
 * text grows to four or more characters focus moves to group 2 with its cursor at the end. If it
 * grows past four, as with a paste, the old text is restored and the added characters go to group
 * 2: old "123" and new "12345" keep "123" here and append "45" there. Restoring the text raises
 * this event again with a shorter value, which skips the growth branch and just refreshes the
 * image. Appending to group 2 raises that group's handler, which can move the overflow on.
 */
public String  _txt_codice1_textchanged(String _old,String _new) throws Exception{
 //BA.debugLine="Private Sub Txt_Codice1_TextChanged (Old As String";
 //BA.debugLine="If New = \"\" Then";
if ((_new).equals("")) { 
 //BA.debugLine="CheckCardType";
_checkcardtype();
 //BA.debugLine="Return";
if (true) return "";
 };
 //BA.debugLine="If New.Length > Old.Length Then";
if (_new.length()>_old.length()) { 
 //BA.debugLine="If New.Length >= 4 Then";
if (_new.length()>=4) { 
 //BA.debugLine="Txt_Codice2.RequestFocus";
_txt_codice2.RequestFocus();
 //BA.debugLine="Txt_Codice2.SelectionStart = Txt_Codice2.Text.L";
_txt_codice2.setSelectionStart(_txt_codice2.getText().length());
 };
 //BA.debugLine="If New.Length > 4 Then";
if (_new.length()>4) { 
 //BA.debugLine="Txt_Codice1.Text=Old";
_txt_codice1.setText(BA.ObjectToCharSequence(_old));
 //BA.debugLine="Txt_Codice1.SelectionStart=Txt_Codice1.Text.Len";
_txt_codice1.setSelectionStart(_txt_codice1.getText().length());
 //BA.debugLine="Txt_Codice2.Text=Txt_Codice2.Text & New.Replace(Ol";
_txt_codice2.setText(BA.ObjectToCharSequence(_txt_codice2.getText()+_new.replace(_old,"")));
 };
 };
 //BA.debugLine="CheckCardType";
_checkcardtype();
 //BA.debugLine="End Sub";
return "";
}
/**
 * Handles edits to the second number group, with the same pattern as group 1 but no image refresh.
 * When a deletion empties a non-empty field, focus goes back to group 1 with the cursor at its
 * end. Growth to four or more moves focus to group 3, and text beyond four characters is moved
 * into group 3 while this field keeps its previous value.
 */
public String  _txt_codice2_textchanged(String _old,String _new) throws Exception{
 //BA.debugLine="Private Sub Txt_Codice2_TextChanged (Old As String";
 //BA.debugLine="If New = \"\" Then 'SE LA CASELLA E VUOTA (CANCELL";
if ((_new).equals("")) { 
 //BA.debugLine="If Old.Length > 0 Then";
if (_old.length()>0) { 
 //BA.debugLine="Txt_Codice1.RequestFocus";
_txt_codice1.RequestFocus();
 //BA.debugLine="Txt_Codice1.SelectionStart = Txt_Codice1.Text.L";
_txt_codice1.setSelectionStart(_txt_codice1.getText().length());
 };
 //BA.debugLine="Return";
if (true) return "";
 };
 //BA.debugLine="If New.Length > Old.Length Then";
if (_new.length()>_old.length()) { 
 //BA.debugLine="If New.Length >= 4 Then";
if (_new.length()>=4) { 
 //BA.debugLine="Txt_Codice3.RequestFocus";
_txt_codice3.RequestFocus();
 //BA.debugLine="Txt_Codice3.SelectionStart = Txt_Codice3.Text.L";
_txt_codice3.setSelectionStart(_txt_codice3.getText().length());
 };
 //BA.debugLine="If New.Length > 4 Then";
if (_new.length()>4) { 
 //BA.debugLine="Txt_Codice2.Text=Old";
_txt_codice2.setText(BA.ObjectToCharSequence(_old));
 //BA.debugLine="Txt_Codice2.SelectionStart=Txt_Codice2.Text.Len";
_txt_codice2.setSelectionStart(_txt_codice2.getText().length());
 //BA.debugLine="Txt_Codice3.Text=Txt_Codice3.Text & New.Replace(Ol";
_txt_codice3.setText(BA.ObjectToCharSequence(_txt_codice3.getText()+_new.replace(_old,"")));
 };
 };
 //BA.debugLine="End Sub";
return "";
}
/**
 * Third group: same rules as group 2, stepping back to group 2 when emptied and forward to group 4
 * when full. Overflow is appended to group 4, whose own handler then enforces its limit.
 */
public String  _txt_codice3_textchanged(String _old,String _new) throws Exception{
 //BA.debugLine="Private Sub Txt_Codice3_TextChanged (Old As String";
 //BA.debugLine="If New = \"\" Then";
if ((_new).equals("")) { 
 //BA.debugLine="If Old.Length > 0 Then";
if (_old.length()>0) { 
 //BA.debugLine="Txt_Codice2.RequestFocus";
_txt_codice2.RequestFocus();
 //BA.debugLine="Txt_Codice2.SelectionStart = Txt_Codice2.Text.L";
_txt_codice2.setSelectionStart(_txt_codice2.getText().length());
 };
 //BA.debugLine="Return";
if (true) return "";
 };
 //BA.debugLine="If New.Length > Old.Length Then";
if (_new.length()>_old.length()) { 
 //BA.debugLine="If New.Length >= 4 Then";
if (_new.length()>=4) { 
 //BA.debugLine="Txt_Codice4.RequestFocus";
_txt_codice4.RequestFocus();
 //BA.debugLine="Txt_Codice4.SelectionStart = Txt_Codice4.Text.L";
_txt_codice4.setSelectionStart(_txt_codice4.getText().length());
 };
 //BA.debugLine="If New.Length > 4 Then";
if (_new.length()>4) { 
 //BA.debugLine="Txt_Codice3.Text=Old";
_txt_codice3.setText(BA.ObjectToCharSequence(_old));
 //BA.debugLine="Txt_Codice3.SelectionStart=Txt_Codice3.Text.Len";
_txt_codice3.setSelectionStart(_txt_codice3.getText().length());
 //BA.debugLine="Txt_Codice4.Text=Txt_Codice4.Text & New.Replace(Ol";
_txt_codice4.setText(BA.ObjectToCharSequence(_txt_codice4.getText()+_new.replace(_old,"")));
 };
 };
 //BA.debugLine="End Sub";
return "";
}
/**
 * Last group: when it reaches exactly four characters the keyboard is closed instead of moving
 * focus. Longer text is reverted to the old value and not carried anywhere, so a paste that jumps
 * straight past four leaves the keyboard open and the field unchanged. Emptying a non-empty field
 * moves focus back to group 3.
 */
public String  _txt_codice4_textchanged(String _old,String _new) throws Exception{
 //BA.debugLine="Private Sub Txt_Codice4_TextChanged (Old As String";
 //BA.debugLine="If New = \"\" Then";
if ((_new).equals("")) { 
 //BA.debugLine="If Old.Length > 0 Then";
if (_old.length()>0) { 
 //BA.debugLine="Txt_Codice3.RequestFocus";
_txt_codice3.RequestFocus();
 //BA.debugLine="Txt_Codice3.SelectionStart = Txt_Codice3.Text.L";
_txt_codice3.setSelectionStart(_txt_codice3.getText().length());
 };
 //BA.debugLine="Return";
if (true) return "";
 };
 //BA.debugLine="If New.Length > Old.Length Then";
if (_new.length()>_old.length()) { 
 //BA.debugLine="If New.Length = 4 Then";
if (_new.length()==4) { 
 //BA.debugLine="utils.ChiudiTastiera";
_utils._chiuditastiera(ba);
 };
 //BA.debugLine="If New.Length > 4 Then";
if (_new.length()>4) { 
 //BA.debugLine="Txt_Codice4.Text=Old";
_txt_codice4.setText(BA.ObjectToCharSequence(_old));
 //BA.debugLine="Txt_Codice4.SelectionStart=Txt_Codice4.Text.Len";
_txt_codice4.setSelectionStart(_txt_codice4.getText().length());
 };
 };
 //BA.debugLine="End Sub";
return "";
}
/**
 * Caps the security code at three characters by restoring the previous text when an edit makes it
 * longer, with the cursor put back at the end. Shrinking edits and clearing are accepted as they
 * are; confirm then enforces the exact length.
 */
public String  _txt_cvc_textchanged(String _old,String _new) throws Exception{
 //BA.debugLine="Private Sub Txt_CVC_TextChanged (Old As String, Ne";
 //BA.debugLine="If New = \"\" Then Return";
if ((_new).equals("")) { 
// Clearing the field needs no handling, so the handler stops here.
if (true) return "";};
 //BA.debugLine="If New.Length > Old.Length Then";
if (_new.length()>_old.length()) { 
 //BA.debugLine="If New.Length > 3 Then";
if (_new.length()>3) { 
 //BA.debugLine="Txt_CVC.Text=Old";
_txt_cvc.setText(BA.ObjectToCharSequence(_old));
 //BA.debugLine="Txt_CVC.SelectionStart=Txt_CVC.Text.Length";
_txt_cvc.setSelectionStart(_txt_cvc.getText().length());
 };
 };
 //BA.debugLine="End Sub";
return "";
}
/**
 * Records the sender and then answers SubNotFound for every method name, so this override never
 * runs a sub itself.
 */
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
// Empty click handlers: they consume taps so they don't reach the views underneath
public String  _pnl_container_click() throws Exception{
return "";
}
public String  _pnl_shadow_click() throws Exception{
return "";
}
}
