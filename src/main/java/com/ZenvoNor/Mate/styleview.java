package com.ZenvoNor.Mate;

import android.graphics.PorterDuff;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Tints one view: the underline of an EditText or Spinner (its background drawable) and the box of a
 * CheckBox (checked / not checked colours).
 */
public class styleview extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.styleview");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", styleview.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
public anywheresoftware.b4a.objects.ConcreteViewWrapper _mview = null;
public String  _class_globals() throws Exception{
_mview = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _v) throws Exception{
innerInitialize(_ba);
_mview = _v;
return "";
}
public String  _edit_changeunderlinecolor(int _color) throws Exception{
android.view.View _v = (android.view.View) _mview.getObject();
// SRC_ATOP tints the background drawable, which is where the underline is drawn.
if (_v.getBackground() != null) _v.getBackground().setColorFilter(_color, PorterDuff.Mode.SRC_ATOP);
return "";
}
public String  _check_changecolor(int _colorchecked,int _colornotchecked) throws Exception{
// The empty state set matches every state, so it stays last.
int[][] _states = new int[][]{new int[]{android.R.attr.state_checked},new int[]{}};
((android.widget.CompoundButton) _mview.getObject()).setButtonTintList(new android.content.res.ColorStateList(_states,new int[]{_colorchecked,_colornotchecked}));
return "";
}
@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
