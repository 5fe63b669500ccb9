/*
 * Implements a pick-one widget: a container panel that shows a background image and, on top of it,
 * a hidden button that later displays the chosen number. A tap opens a column of round numbered
 * buttons beside the container, laid over a panel covering the whole activity. Picking a button
 * either records and shows that choice in its palette colour, or, in the "Vai con" variant reached
 * by long tap, hands the tag to the owner's callback. `_initialize` must run first and
 * `_setlayout` after it to give the container a size. The popup views are built once and shared by
 * both variants, and `_vaiconattivo` tells the click handler which variant is open.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Only GETVIEW and REFRESH are dispatched directly in `callSub`. Every other sub is reached by
 * name through the reflection map in `htSubs`.
 */
public class selezioneportata extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance. The first instance fills it by scanning this
     * class, and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only on the first call, but runs class_globals on every call. Calling
     * `_initialize` a second time therefore resets every field to its default.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "com.ZenvoNor.Mate.selezioneportata");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
              this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.selezioneportata.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _view = null;
public anywheresoftware.b4a.objects.PanelWrapper _shadow = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _panelviews = null;
public anywheresoftware.b4a.objects.ButtonWrapper _portataselezionata = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_titolovaicon = null;
/**
 * Set from `_initialize`; when true, a long tap opens the "Vai con" popup instead of acting like a
 * tap.
 */
public boolean _vaicon = false;
/**
 * True while the popup was opened by `_popup_vaicon`. It switches `_btnoc_click` to the callback
 * path and gives new buttons a white border.
 */
public boolean _vaiconattivo = false;
/**
 * True while a choice is shown on the overlay button; the next tap clears it unless `_obbins` is
 * set.
 */
public boolean _portatabloccata = false;
/**
 * Tag of the last picked button: 0..9, or -1 for the "!" button.
 */
public int _uscitaselezionata = 0;
public String _eventname = "";
public Object _context = null;
public anywheresoftware.b4a.objects.ActivityWrapper _tactivity = null;
/**
 * When true the popup column opens above the container, otherwise below it.
 */
public boolean _up = false;
/**
 * When true a tap never clears a shown choice and always reopens the popup.
 */
public boolean _obbins = false;
/**
 * Set by the timer tick so the following release does not raise a second event.
 */
public boolean _longtaptoomuch = false;
public anywheresoftware.b4a.objects.Timer _toomuchtimer = null;
public long _time0 = 0L;
public float _x0 = 0f;
public float _y0 = 0f;
public float _lx = 0f;
public float _ly = 0f;
/**
 * Milliseconds; used both as the timer interval and as the press-length threshold in the touch
 * handler.
 */
public long _longclicktime = 0L;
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
 * Appends one button below those already in the scroll panel, placing it by the current view
 * count. The caller must clear the panel before refilling it, or new buttons stack below the old
 * ones. Example: with panel width W and two buttons already present, the new one has top 2W+5dip
 * and side W-10dip.
 */
public String  _aggiungiuscita(String _btnlabel,int _btntag,int _coloreint) throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bd = null;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
// The "BtnOC" prefix routes clicks from every popup button to `_btnoc_click`.
_btn.Initialize(ba,"BtnOC");
// Buttons are stacked vertically as squares as wide as the panel
_panelviews.getPanel().AddView((android.view.View)(_btn.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_panelviews.getPanel().getNumberOfViews()*_panelviews.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (_panelviews.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_panelviews.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
// The tag is the button's identity, read back in `_btnoc_click`: -1 for "!", otherwise the shown
// number.
_btn.setTag((Object)(_btntag));
_btn.setText(BA.ObjectToCharSequence(_btnlabel));
_bd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// The corner radius equals the panel width, which makes each square round. In the "Vai con" popup
// the drawable also gets a 3dip white border.
if (anywheresoftware.b4a.keywords.Common.Not(_vaiconattivo)) { 
_bd.Initialize(_coloreint,_panelviews.getWidth());
 }else {
_bd.Initialize2(_coloreint,_panelviews.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.Colors.White);
 };
_btn.setBackground((android.graphics.drawable.Drawable)(_bd.getObject()));
// Grows the inner panel to end at the bottom of the last button so the scroll view can scroll
// through all of them.
_panelviews.getPanel().setHeight((int) (_btn.getTop()+_btn.getHeight()));
return "";
}
/**
 * `Sender` yields the clicked popup button. The popup is hidden first, then the tag is either
 * passed to the owner or stored as the new selection.
 */
public String  _btnoc_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
int _radice = 0;
int _valcol = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bd = null;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_shadow_click();
if (_vaiconattivo) { 
// Calls the sub named eventname + "_VaiConEseguito" on the owner object, passing the tag. This
// path leaves the stored selection and the overlay button unchanged.
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_context,_eventname+"_VaiConEseguito",(Object)(_btn.getTag()));
 }else {
_radice = 0;
_valcol = 0;
// The "!" button (tag -1) uses the color at index 10
if ((_btn.getTag()).equals((Object)(-1))) { 
_radice = (int) (10);
 }else {
// Tags 0..9 are used directly as colour indexes.
_radice = (int) (BA.ObjectToNumber(_btn.getTag()));
 };
// Stores the raw tag, so "!" is kept as -1 while only the colour lookup maps it to 10.
_uscitaselezionata = (int) (BA.ObjectToNumber(_btn.getTag()));
_portataselezionata.setText(BA.ObjectToCharSequence(_btn.getText()));
_portataselezionata.setVisible(anywheresoftware.b4a.keywords.Common.True);
_bd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// The colour table holds numbers as strings. Each entry is parsed as a double and cast to an int
// colour, so the index (0..10 here) must exist and be numeric.
_valcol = (int)(Double.parseDouble(main_2._a_colori_ordcons[_radice]));
_bd.Initialize2(_valcol,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.White);
_portataselezionata.setBackground((android.graphics.drawable.Drawable)(_bd.getObject()));
// Locks the choice, so a later tap clears it (see `_tap_event`).
_portatabloccata = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
/**
 * Gives every field its starting value; runs from `innerInitialize` before `_initialize` copies in
 * its arguments.
 */
public String  _class_globals() throws Exception{
_view = new anywheresoftware.b4a.objects.PanelWrapper();
_shadow = new anywheresoftware.b4a.objects.PanelWrapper();
_panelviews = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_portataselezionata = new anywheresoftware.b4a.objects.ButtonWrapper();
_lbl_titolovaicon = new anywheresoftware.b4a.objects.LabelWrapper();
_vaicon = false;
_vaiconattivo = false;
_portatabloccata = false;
_uscitaselezionata = 0;
_eventname = "";
// Placeholder owner until `_initialize` stores the real events context.
_context = new Object();
_tactivity = new anywheresoftware.b4a.objects.ActivityWrapper();
_up = false;
_obbins = false;
_longtaptoomuch = false;
_toomuchtimer = new anywheresoftware.b4a.objects.Timer();
_time0 = 0L;
_x0 = 0f;
_y0 = 0f;
_lx = 0f;
_ly = 0f;
_longclicktime = 0L;
// Overrides the 0 above, so the long-press threshold and timer interval are 500 ms.
_longclicktime = (long) (500);
return "";
}
/**
 * "Container" is the event prefix given to `_view`, so a click on the container acts as a tap.
 */
public String  _container_click() throws Exception{
_tap_event();
return "";
}
/**
 * A long click on the container goes through `_longtap_event`, which only differs from a tap when
 * `_vaicon` is set.
 */
public String  _container_longclick() throws Exception{
_longtap_event();
return "";
}
/**
 * Manual press tracking. Action 0 records the time and position and arms the timer. Action 1
 * stores the position the timer tick later checks. Action 2 disarms the timer and chooses between
 * a long tap and a tap.
 */
public String  _container_touch_old(int _action,float _x,float _y) throws Exception{
anywheresoftware.b4a.objects.ActivityWrapper _activity1 = null;
_activity1 = new anywheresoftware.b4a.objects.ActivityWrapper();
anywheresoftware.b4a.keywords.Common.LogImpl("4209780738","",0);
// Action 0 = down, 2 = move, 1 = up
switch (BA.switchObjectToInt(_action,(int) (0),(int) (2),(int) (1))) {
case 0: 
_time0 = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_x0 = _x;
_y0 = _y;
// The timer is created once, on the first press, with the `_longclicktime` interval, and is only
// re-enabled afterwards.
if (anywheresoftware.b4a.keywords.Common.Not(_toomuchtimer.IsInitialized())) { 
_toomuchtimer.Initialize(ba,"TooMuchTimer",_longclicktime);
 };
_toomuchtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 break;
case 1: 
_lx = _x;
_ly = _y;
 break;
case 2: 
_toomuchtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (anywheresoftware.b4a.keywords.Common.Not(_longtaptoomuch)) { 
// Example: press at time 1000 at (10,10), then action 2 at time 1600 at (12,11). 600 > 500 and
// both offsets are under 10dip, so a long tap fires. The same action at time 1300 fires a tap.
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_time0>_longclicktime && _x-_x0<anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)) && _y-_y0<anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))) { 
_longtap_event();
 }else {
_tap_event();
 };
 }else {
// The timer already handled this press, so the flag is consumed and no further event fires.
_longtaptoomuch = anywheresoftware.b4a.keywords.Common.False;
 };
 break;
}
;
return "";
}
public int  _gettop() throws Exception{
if (true) return _view.getTop();
return 0;
}
/**
 * Reports whether a choice is currently shown and locked.
 */
public boolean  _getuscitabloccata() throws Exception{
if (true) return _portatabloccata;
return false;
}
/**
 * Returns -1 when "!" was picked, not the colour index 10.
 */
public int  _getuscitaselezionata() throws Exception{
if (true) return _uscitaselezionata;
return 0;
}
/**
 * Calls `_refresh`, which does nothing and returns "", then returns the container panel.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getview() throws Exception{
_refresh();
if (true) return _view;
return null;
}
/**
 * Must be called before any other method. It stores the owner, the callback prefix and the three
 * behaviour flags, then builds the container and its overlay button at zero size. `_setlayout` is
 * needed afterwards to make them visible.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _activity,Object _eventscontext,String _viewname,anywheresoftware.b4a.objects.PanelWrapper _pnlparent,boolean _isup,boolean _isreserved,boolean _isvaicon) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _bd = null;
innerInitialize(_ba);
_context = _eventscontext;
_eventname = _viewname;
_tactivity = _activity;
_up = _isup;
_obbins = _isreserved;
_vaicon = _isvaicon;
_view.Initialize(ba,"Container");
// Added with zero size; `_setlayout` gives the real bounds.
_pnlparent.AddView((android.view.View)(_view.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
// The "PortataSelezionata" prefix routes overlay button clicks to `_portataselezionata_click`.
_portataselezionata.Initialize(ba,"PortataSelezionata");
_view.AddView((android.view.View)(_portataselezionata.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_bd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Starts transparent, empty and hidden, so nothing is drawn over the container until a choice is
// made.
_bd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
_portataselezionata.setBackground((android.graphics.drawable.Drawable)(_bd.getObject()));
_portataselezionata.setText(BA.ObjectToCharSequence(""));
_portataselezionata.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
_portataselezionata.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_portataselezionata.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_portataselezionata.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Without `_vaicon`, a long tap behaves exactly like a tap.
 */
public String  _longtap_event() throws Exception{
if (_vaicon) { 
_popup_vaicon();
 }else {
_tap_event();
 };
return "";
}
/**
 * Opens the normal chooser. The first caller of either popup builds the full-screen shadow panel
 * and the scroll column inside it. Later calls reuse them, refill the column and reposition it
 * beside the container. The column holds 11 buttons: "!" first, then 0 to 9.
 */
public String  _popup() throws Exception{
int _x = 0;
int _y = 0;
anywheresoftware.b4a.objects.ConcreteViewWrapper _parent = null;
int _bsize = 0;
int _i = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bd = null;
_vaiconattivo = anywheresoftware.b4a.keywords.Common.False;
if (_shadow.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_shadow.Initialize(ba,"Shadow");
_tactivity.AddView((android.view.View)(_shadow.getObject()),(int) (0),(int) (0),_tactivity.getWidth(),_tactivity.getHeight());
// Makes the activity background fully transparent (alpha 0).
_tactivity.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_panelviews.Initialize(ba,(int) (0));
_shadow.AddView((android.view.View)(_panelviews.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
 };
_bd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// White background with a corner radius of half the container width.
_bd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,(int) (_view.getWidth()/(double)2));
_panelviews.setBackground((android.graphics.drawable.Drawable)(_bd.getObject()));
_utils._view_removescrollbar(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_panelviews.getObject()))));
// The label exists only if a "Vai con" popup ran earlier; it is hidden because the shadow panel is
// shared.
if (_lbl_titolovaicon.IsInitialized()) { 
_lbl_titolovaicon.setVisible(anywheresoftware.b4a.keywords.Common.False);};
_x = 0;
_y = 0;
_parent = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_parent = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_view.getObject())));
// Sum the offsets up to the activity to get the view's absolute position
while ((_parent).equals((Object)((android.view.View)(_tactivity.getObject())))==false) {
_x = (int) (_x+_parent.getLeft());
_y = (int) (_y+_parent.getTop());
_parent.setObject((android.view.ViewGroup)(_parent.getParent()));
 }
;
// Fades the shadow in over 200 ms; `_shadow_click` fades it out over the same time.
_shadow.SetVisibleAnimated((int) (200),anywheresoftware.b4a.keywords.Common.True);
_bsize = 0;
// The column is 60dip wide, so each button is 50dip square after the 5dip margins.
_bsize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60));
// Example with density 1: container at absolute (200,500), width 120 and height 80. The column's
// left is 200+120-60=260, aligning it with the container's right edge. Opening up, its top is
// 500-350=150; opening down, it is 500+80=580, with a height of 350 either way.
if (_up) { 
_panelviews.SetLayout((int) (_x+_view.getWidth()-_bsize),(int) (_y-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (350))),_bsize,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (350)));
 }else {
_panelviews.SetLayout((int) (_x+_view.getWidth()-_bsize),(int) (_y+_view.getHeight()),_bsize,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (350)));
 };
_panelviews.getPanel().RemoveAllViews();
// The "!" button gets tag -1 and colour index 10 and is added first, so it sits at the top.
_aggiungiuscita("!",(int) (-1),(int)(Double.parseDouble(main_2._a_colori_ordcons[(int) (10)])));
{
final int step18 = 1;
final int limit18 = (int) (9);
_i = (int) (0) ;
// Inclusive bounds: ten buttons, tags 0 through 9.
for (;_i <= limit18 ;_i = _i + step18 ) {
_aggiungiuscita(BA.NumberToString(_i),_i,(int)(Double.parseDouble(main_2._a_colori_ordcons[_i])));
 }
};
// The shadow is raised above its siblings, then the column above the shadow. The 30dip elevations
// keep both drawn over views that have their own elevation.
_shadow.BringToFront();
_panelviews.BringToFront();
_shadow.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))));
_setelevation((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_panelviews.getObject()))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))));
return "";
}
/**
 * Same framing as `_popup`, with these differences: it sets `_vaiconattivo`, uses a palette
 * background and has no "!" button. It also shows a "Vai con" title label behind the column.
 */
public String  _popup_vaicon() throws Exception{
int _x = 0;
int _y = 0;
anywheresoftware.b4a.objects.ConcreteViewWrapper _parent = null;
int _bsize = 0;
int _i = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bd = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bd2 = null;
_vaiconattivo = anywheresoftware.b4a.keywords.Common.True;
if (_shadow.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_shadow.Initialize(ba,"Shadow");
_tactivity.AddView((android.view.View)(_shadow.getObject()),(int) (0),(int) (0),_tactivity.getWidth(),_tactivity.getHeight());
_tactivity.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_panelviews.Initialize(ba,(int) (0));
_shadow.AddView((android.view.View)(_panelviews.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
 };
_bd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bd.Initialize(main_2._palette_color3,(int) (_view.getWidth()/(double)2));
_panelviews.setBackground((android.graphics.drawable.Drawable)(_bd.getObject()));
_utils._view_removescrollbar(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_panelviews.getObject()))));
_x = 0;
_y = 0;
_parent = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_parent = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_view.getObject())));
// Sum the offsets up to the activity to get the view's absolute position
while ((_parent).equals((Object)((android.view.View)(_tactivity.getObject())))==false) {
_x = (int) (_x+_parent.getLeft());
_y = (int) (_y+_parent.getTop());
_parent.setObject((android.view.ViewGroup)(_parent.getParent()));
 }
;
_shadow.SetVisibleAnimated((int) (200),anywheresoftware.b4a.keywords.Common.True);
_bsize = 0;
_bsize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60));
if (_up) { 
_panelviews.SetLayout((int) (_x+_view.getWidth()-_bsize),(int) (_y-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (350))),_bsize,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (350)));
 }else {
_panelviews.SetLayout((int) (_x+_view.getWidth()-_bsize),(int) (_y+_view.getHeight()),_bsize,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (350)));
 };
_panelviews.getPanel().RemoveAllViews();
// Numbering starts at 2 when `main_2._uscita1immediata` is set, otherwise at 1; it always ends at
// 9.
if (main_2._uscita1immediata) { 
_i = (int) (2);
 }else {
_i = (int) (1);
 };
{
final int step23 = 1;
final int limit23 = (int) (9);
for (;_i <= limit23 ;_i = _i + step23 ) {
_aggiungiuscita(BA.NumberToString(_i),_i,(int)(Double.parseDouble(main_2._a_colori_ordcons[_i])));
 }
};
// The label is created once. Its bounds come from the column's position at that moment and are not
// updated by later popups.
if (_lbl_titolovaicon.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_lbl_titolovaicon.Initialize(ba,"");
// Frames the column with 30dip on each side and 50dip above. Because the height is the column's
// plus 55dip, the label ends 5dip below the column.
_shadow.AddView((android.view.View)(_lbl_titolovaicon.getObject()),(int) (_panelviews.getLeft()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),(int) (_panelviews.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),(int) (_panelviews.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),(int) (_panelviews.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55))));
_lbl_titolovaicon.setText(BA.ObjectToCharSequence("Vai con"));
_bd2 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bd2.Initialize(main_2._palette_color2,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_lbl_titolovaicon.setBackground((android.graphics.drawable.Drawable)(_bd2.getObject()));
_lbl_titolovaicon.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl_titolovaicon.setTextSize((float) (20));
_lbl_titolovaicon.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.TOP));
// The 15dip top padding places the text in the 50dip strip above the column.
_lbl_titolovaicon.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
_lbl_titolovaicon.setTypeface((android.graphics.Typeface)(main_2._font_bold.getObject()));
_setelevation((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lbl_titolovaicon.getObject()))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))));
 };
// The label is shown on every call because `_popup` hides it.
_lbl_titolovaicon.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lbl_titolovaicon.BringToFront();
_shadow.BringToFront();
_panelviews.BringToFront();
_shadow.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))));
_setelevation((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_panelviews.getObject()))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))));
return "";
}
/**
 * A tap on the overlay button acts as a tap on the container.
 */
public String  _portataselezionata_click() throws Exception{
_tap_event();
return "";
}
/**
 * Uses JavaObject to call the view methods directly. It also clears the state list animator, so
 * the view's default press animation cannot change the elevation set here.
 */
public String  _setelevation(anywheresoftware.b4a.objects.ConcreteViewWrapper _viewx,float _elevation) throws Exception{
anywheresoftware.b4a.phone.Phone _phone = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
_phone = new anywheresoftware.b4a.phone.Phone();
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeLightweight((Object)(_viewx.getObject()));
// Elevation is only available from API 21
if (_phone.getSdkVersion()>20) { 
_jo.RunMethod("setElevation",new Object[]{(Object)(_elevation)});
_jo.RunMethod("setStateListAnimator",new Object[]{anywheresoftware.b4a.keywords.Common.Null});
 };
return "";
}
/**
 * Sizes the container and loads "uscita.png" from the assets, resized to fit while keeping its
 * aspect ratio. The overlay button takes the lower-right part: for 90x90, it starts at (30,30)
 * with size 60x60.
 */
public String  _setlayout(int _left,int _top,int _width,int _height) throws Exception{
_view.SetLayout(_left,_top,_width,_height);
_view.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"uscita.png",_width,_height,anywheresoftware.b4a.keywords.Common.True).getObject()));
_portataselezionata.SetLayout((int) (_width/(double)3),(int) (_height/(double)3),(int) (_width/(double)3*2),(int) (_height/(double)3*2));
return "";
}
/**
 * Moves only the top edge; the other bounds stay as set by `_setlayout`.
 */
public String  _settop(int _newtop) throws Exception{
_view.setTop(_newtop);
return "";
}
/**
 * Restores a locked choice from `_uscitaselezionata`, so `_setuscitaselezionata` must run first
 * when passing true. False clears the text and background instead.
 */
public String  _setuscitabloccata(boolean _bloccata) throws Exception{
int _valcol = 0;
int _radice = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bd2 = null;
_portatabloccata = _bloccata;
if (_bloccata) { 
_valcol = 0;
_radice = 0;
// Same mapping as in `_btnoc_click`: -1 shows "!" and uses colour index 10.
if (_uscitaselezionata==-1) { 
_radice = (int) (10);
_portataselezionata.setText(BA.ObjectToCharSequence("!"));
 }else {
_radice = _uscitaselezionata;
// The int is converted to text, for example 3 shows "3".
_portataselezionata.setText(BA.ObjectToCharSequence(_uscitaselezionata));
 };
_bd2 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_valcol = (int)(Double.parseDouble(main_2._a_colori_ordcons[_radice]));
_bd2.Initialize2(_valcol,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.White);
_portataselezionata.setBackground((android.graphics.drawable.Drawable)(_bd2.getObject()));
_portatabloccata = anywheresoftware.b4a.keywords.Common.True;
 }else {
// Unlocking clears the overlay button to transparent with no text.
_bd2 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bd2.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
_portataselezionata.setBackground((android.graphics.drawable.Drawable)(_bd2.getObject()));
_portataselezionata.setText(BA.ObjectToCharSequence(""));
_portatabloccata = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
/**
 * Only stores the value; nothing is repainted until `_setuscitabloccata(true)` or a new pick.
 */
public String  _setuscitaselezionata(int _uscita) throws Exception{
_uscitaselezionata = _uscita;
return "";
}
/**
 * The "Shadow" prefix routes taps on the dimmed area here, closing the popup. It runs as a
 * resumable sub so it can wait for the fade to finish.
 */
public void  _shadow_click() throws Exception{
ResumableSub_Shadow_Click rsub = new ResumableSub_Shadow_Click(this);
rsub.resume(ba, null);
}
/**
 * State machine for the sleep. State 0 starts the fade-out, sleeps and returns. The framework
 * resumes it in state 1, which drops the column's elevation to 0. State -1 ends it.
 */
public static class ResumableSub_Shadow_Click extends BA.ResumableSub {
public ResumableSub_Shadow_Click(com.ZenvoNor.Mate.selezioneportata parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.selezioneportata parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
parent._shadow.SetVisibleAnimated((int) (200),parent.__c.False);
// Resumes in state 1 once the hide animation has finished
parent.__c.Sleep(ba,this,(int) (200));
this.state = 1;
return;
case 1:
this.state = -1;
parent._setelevation((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(parent._panelviews.getObject()))),(float) (parent.__c.DipToCurrent((int) (0))));
 break;

            }
        }
    }
}
/**
 * Toggles the widget. A locked choice is cleared and hidden, unless `_obbins` is set. In every
 * other case the normal popup opens.
 */
public String  _tap_event() throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _bd = null;
if (_portatabloccata && anywheresoftware.b4a.keywords.Common.Not(_obbins)) { 
_bd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
_portataselezionata.setBackground((android.graphics.drawable.Drawable)(_bd.getObject()));
_portataselezionata.setText(BA.ObjectToCharSequence(""));
_portataselezionata.setVisible(anywheresoftware.b4a.keywords.Common.False);
_portatabloccata = anywheresoftware.b4a.keywords.Common.False;
 }else {
_popup();
 };
return "";
}
/**
 * Fires `_longclicktime` ms after a press. A long tap is raised only if the last stored release
 * point lies inside the container; either way the flag is set so the following release is ignored.
 */
public String  _toomuchtimer_tick() throws Exception{
_toomuchtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (_lx>=0 && _lx<=_view.getWidth() && _ly>=0 && _ly<=_view.getHeight()) { 
_longtap_event();
 };
_longtaptoomuch = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Stores the sender so `Sender` works inside the called sub; other names return `SubNotFound`.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "GETVIEW"))
	return _getview();
if (BA.fastSubCompare(sub, "REFRESH"))
	return _refresh();
return BA.SubDelegator.SubNotFound;
}
/**
 * Does nothing and returns ""; `_getview` calls it before returning the container.
 */
public String  _refresh() throws Exception{
return "";
}
}
