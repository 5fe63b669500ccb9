/*
 * Builds a popup menu anchored to a view. _initialize covers the activity with a shadow panel,
 * clears the shadow over the anchor item and places an empty, zero-height white menu under the
 * item, starting from its horizontal centre. Each _addmenuitem call appends a 50 dip button, grows
 * the menu and decides again whether it opens below or above the item, using the item position
 * stored by _initialize. _show raises the overlay and fades it in. Picking an item posts that
 * item's sub with its data to the module and closes the menu; a click on the shadow only closes
 * it, and _isclosed reports that state.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class contextmenu extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Builds the BA once per instance and then always runs the class globals, so every _initialize
     * resets all fields, _closed included, before using them.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.contextmenu");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.contextmenu.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Overlay over the whole activity: it receives clicks outside the menu and is the canvas on which
 * the item's hole is cleared.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnl_shadow = null;
/**
 * White menu panel inside the shadow; its height grows with each item added.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnl_menu = null;
public anywheresoftware.b4a.objects.ActivityWrapper _mactivity = null;
/**
 * Module whose subs the menu items call by name.
 */
public Object _mmodule = null;
/**
 * Anchor view the menu opens from.
 */
public anywheresoftware.b4a.objects.ConcreteViewWrapper _mitem = null;
/**
 * The anchor's screen coordinates from getLocationOnScreen, used both to clear the hole in the
 * shadow and to place the menu.
 */
public int _mabstop = 0;
public int _mabsleft = 0;
/**
 * Set by _close and read by _isclosed; reset to false by every _initialize.
 */
public boolean _closed = false;
public int _mitemradius = 0;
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
public String  _class_globals() throws Exception{
_pnl_shadow = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_menu = new anywheresoftware.b4a.objects.PanelWrapper();
_mactivity = new anywheresoftware.b4a.objects.ActivityWrapper();
_mmodule = new Object();
_mitem = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_mabstop = 0;
_mabsleft = 0;
_closed = false;
_mitemradius = 0;
return "";
}
/**
 * Adds one button whose tag holds the sub name and its data, then resizes the menu and places it
 * again relative to the anchor item.
 */
public String  _addmenuitem(String _text,String _sub,Object _itemdata) throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _menu_button = null;
Object[] _tag = null;
int _menuaddheight = 0;
int _menuheight = 0;
int _i = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cnv = null;
anywheresoftware.b4a.objects.PanelWrapper _separator = null;
_menu_button = new anywheresoftware.b4a.objects.ButtonWrapper();
_tag = new Object[(int) (2)];
{
final int step2 = 1;
final int limit2 = (int) (_tag.length-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_tag[_i] = new Object();
 }
};
// the tag holds the sub to call and the data passed to it
_tag[(int) (0)] = (Object)(_sub);
_tag[(int) (1)] = _itemdata;
// Each button gets a 50 dip slot; its top is the number of buttons already in the menu times that
// slot.
_menuaddheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_menu_button.Initialize(ba,"MenuItem");
_menu_button.setTag((Object)(_tag));
_menuheight = (int) (0);
// count the buttons already in the menu
{
final int step12 = 1;
final int limit12 = (int) (_pnl_menu.getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit12 ;_i = _i + step12 ) {
// Only Buttons are counted, because the separator panels between items are also children of the
// menu. For a third item the menu holds a button, a separator and a button, so the count is 2 and
// the new top is 100 dip.
if (_pnl_menu.GetView(_i).getObjectOrNull() instanceof android.widget.Button) { 
_menuheight = (int) (_menuheight+1);
 };
 }
};
_pnl_menu.AddView((android.view.View)(_menu_button.getObject()),(int) (0),(int) (_menuheight*_menuaddheight),_pnl_menu.getWidth(),_menuaddheight);
_cnv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cnv.Initialize((android.view.View)(_menu_button.getObject()));
// text wider than the menu takes two lines
if (_cnv.MeasureStringWidth(_text,anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,(float) (16))>_pnl_menu.getWidth()) { 
_menu_button.setHeight((int) (_menu_button.getHeight()*2));
 };
// The menu's height ends at the bottom of the newest button, so it grows by 50 dip per item, or
// 100 dip for a two-line item.
_pnl_menu.setHeight((int) (_menu_button.getTop()+_menu_button.getHeight()));
// open the menu above the item when it would not fit below
if (_mabstop+_mitem.getHeight()+_pnl_menu.getHeight()>_mactivity.getHeight()) { 
// Example: an 800 px activity, item top 700 and height 50, menu 150: 700 + 50 + 150 = 900 > 800,
// so the menu's top becomes 550 and its bottom meets the item's top.
_pnl_menu.setTop((int) (_mabstop-_pnl_menu.getHeight()));
 }else {
_pnl_menu.setTop((int) (_mabstop+_mitem.getHeight()));
 };
// A transparent fill lets the menu's white rounded background show behind each button.
_menu_button.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_menu_button.setText(BA.ObjectToCharSequence(_text));
_menu_button.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_menu_button.setTextSize((float) (16));
_menu_button.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_menu_button.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
// No separator goes before the first button. Later buttons get a 1 dip gray line, inset 10 dip on
// each side, drawn 1 dip above the new button's top.
if (_menuheight!=0) { 
_separator = new anywheresoftware.b4a.objects.PanelWrapper();
_separator.Initialize(ba,"");
_separator.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_pnl_menu.AddView((android.view.View)(_separator.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_menu_button.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(int) (_menu_button.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
 };
return "";
}
/**
 * Takes the menu and the shadow off the activity and marks the menu closed; both shadow clicks and
 * item clicks end here.
 */
public String  _close() throws Exception{
_pnl_shadow.RemoveAllViews();
_pnl_shadow.RemoveView();
_closed = true;
return "";
}
/**
 * Stores the activity, module and anchor, builds the overlay and the empty menu, and sets the
 * menu's width and horizontal position; each _addmenuitem call sets the vertical position again.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _activity,Object _module,anywheresoftware.b4a.objects.ConcreteViewWrapper _item,boolean _shadowandtouch,int _corner_radius) throws Exception{
innerInitialize(_ba);
int _width = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
int[] _values = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cnv = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rect = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rect2 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rect3 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rect4 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rect5 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rect6 = null;
_mactivity = _activity;
_mmodule = _module;
_mitem = _item;
_width = 0;
_width = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150));
_mitemradius = _corner_radius;
_pnl_shadow.Initialize(ba,"Pnl_Shadow");
_pnl_menu.Initialize(ba,"Pnl_Menu");
_pnl_shadow.setVisible(anywheresoftware.b4a.keywords.Common.False);
// With shadowandtouch the overlay dims the screen with black at alpha 25 of 255; otherwise it is
// fully transparent but still covers the activity and catches clicks.
if (_shadowandtouch) { 
_pnl_shadow.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (25),(int) (0),(int) (0),(int) (0)));
 }else {
_pnl_shadow.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
 };
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// White menu background with 3 dip rounded corners.
_cd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_pnl_menu.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_activity.AddView((android.view.View)(_pnl_shadow.getObject()),(int) (0),(int) (0),_activity.getWidth(),_activity.getHeight());
// absolute position of the item on screen
_values = new int[(int) (2)];
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_jo, (android.view.View)(_item.getObject()));
_jo.RunMethod("getLocationOnScreen",new Object[]{(Object)(_values)});
_mabsleft = _values[(int) (0)];
_mabstop = _values[(int) (1)];
// The menu starts with zero size; SetLayout at the end gives it its width, and _addmenuitem gives
// it its height.
_pnl_shadow.AddView((android.view.View)(_pnl_menu.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_cnv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cnv.Initialize((android.view.View)(_pnl_shadow.getObject()));
// clear the shadow over the item, with rounded corners when a radius is given
_rect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_rect.Initialize(_mabsleft,_mabstop,(int) (_mabsleft+_item.getWidth()),(int) (_mabstop+_item.getHeight()));
// With a radius r, the hole is built from a centre rectangle, four edge strips r wide and four
// circles of radius r at the corners. Example: an item at (100, 200), 80×40, with r = 8 gives a
// centre of 108–172 × 208–232, a top strip of 108–172 × 200–208, a left strip of 100–108 ×
// 208–232, and circles centred at (108, 208), (172, 208), (108, 232) and (172, 232).
if (_corner_radius>0) { 
_rect2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_rect3 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_rect4 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_rect5 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_rect6 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_rect2.Initialize(_mabsleft,(int) (_mabstop+_corner_radius),(int) (_mabsleft+_corner_radius),(int) ((_mabstop+_item.getHeight())-_corner_radius));
_rect3.Initialize((int) (_mabsleft+_corner_radius),_mabstop,(int) ((_mabsleft+_item.getWidth())-_corner_radius),(int) (_mabstop+_corner_radius));
_rect4.Initialize((int) ((_mabsleft+_item.getWidth())-_corner_radius),(int) (_mabstop+_corner_radius),(int) (_mabsleft+_item.getWidth()),(int) ((_mabstop+_item.getHeight())-_corner_radius));
_rect5.Initialize((int) (_mabsleft+_corner_radius),(int) ((_mabstop+_item.getHeight())-_corner_radius),(int) ((_mabsleft+_item.getWidth())-_corner_radius),(int) (_mabstop+_item.getHeight()));
_rect6.Initialize((int) (_mabsleft+_corner_radius),(int) (_mabstop+_corner_radius),(int) ((_mabsleft+_item.getWidth())-_corner_radius),(int) ((_mabstop+_item.getHeight())-_corner_radius));
_cnv.DrawRect(_rect2.getObject(),anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.True,(float) (0));
_cnv.DrawRect(_rect3.getObject(),anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.True,(float) (0));
_cnv.DrawRect(_rect4.getObject(),anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.True,(float) (0));
_cnv.DrawRect(_rect5.getObject(),anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.True,(float) (0));
_cnv.DrawRect(_rect6.getObject(),anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.True,(float) (0));
_cnv.DrawCircle((float) (_mabsleft+_corner_radius),(float) (_mabstop+_corner_radius),_corner_radius,anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.True,(float) (0));
_cnv.DrawCircle((float) ((_mabsleft+_item.getWidth())-_corner_radius),(float) (_mabstop+_corner_radius),_corner_radius,anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.True,(float) (0));
_cnv.DrawCircle((float) (_mabsleft+_corner_radius),(float) ((_mabstop+_item.getHeight())-_corner_radius),_corner_radius,anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.True,(float) (0));
_cnv.DrawCircle((float) ((_mabsleft+_item.getWidth())-_corner_radius),(float) ((_mabstop+_item.getHeight())-_corner_radius),_corner_radius,anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.True,(float) (0));
 }else {
// Filling with Transparent clears those shadow pixels, so the item shows through without dimming.
_cnv.DrawRect(_rect.getObject(),anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.True,(float) (0));
 };
// open to the left of the item's centre when there is no room on the right
if (((_mabsleft+_item.getWidth()/(double)2)+_width)<_activity.getWidth()) { 
_pnl_menu.SetLayout((int) (_mabsleft+_item.getWidth()/(double)2),(int) (_mabstop+_item.getHeight()),_width,(int) (0));
 }else {
// Example: a 1080 px activity, item left 900 and width 100, menu width 300: 950 + 300 = 1250 is
// not below 1080, so the menu's left becomes 650 and its right edge sits at the item's centre.
_pnl_menu.SetLayout((int) (_mabsleft+_item.getWidth()/(double)2-_width),(int) (_mabstop+_item.getHeight()),_width,(int) (0));
 };
return "";
}
/**
 * Tells the owner whether the menu has been dismissed, through a shadow click, an item click or a
 * direct _close.
 */
public boolean  _isclosed() throws Exception{
return _closed;
}
/**
 * The clicked button is the sender, and its tag is the two-element array built in _addmenuitem.
 * CallSubDelayed2 posts the call with the item's data as its only argument, so the menu is already
 * closed when the module's sub runs.
 */
public String  _menuitem_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _swc = null;
Object[] _container = null;
_swc = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_swc = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_swc, (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_container = (Object[])(_swc.getTag());
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_mmodule,BA.ObjectToString(_container[(int) (0)]),_container[(int) (1)]);
_close();
return "";
}
/**
 * A click on the shadow closes the menu without calling any item's sub.
 */
public String  _pnl_shadow_click() throws Exception{
_close();
return "";
}
/**
 * Lifts the menu by 10 dip, raises the shadow above the activity's other views and fades it in
 * over 200 ms.
 */
public String  _show() throws Exception{
_pnl_menu.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_pnl_shadow.BringToFront();
_pnl_shadow.SetVisibleAnimated((int) (200),anywheresoftware.b4a.keywords.Common.True);
return "";
}
@Override
public Object callSub(String _sub,Object _sender,Object[] _args) throws Exception{
BA.senderHolder.set(_sender);
if (BA.fastSubCompare(_sub, "CLOSE"))
	return _close();
if (BA.fastSubCompare(_sub, "SHOW"))
	return _show();
return BA.SubDelegator.SubNotFound;
}
}
