// Stand-in for the class B4XFloatTextField of the XUI Views library that B4A compiles into the app's package: a text
// field on a panel (_mbase) with a hint, a clear label (_lblclear) and an accept label (_lblv). Raises
// <event>_TextChanged (Old, New) and <event>_EnterPressed on the callback.
package com.ZenvoNor.Mate;

import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class b4xfloattextfield extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	private static HashMap<String, Method> htSubs;

	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.b4xfloattextfield");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		ba.raiseEvent2(null, true, "class_globals", false);
	}

	public B4XViewWrapper _mbase = null;
	public B4XViewWrapper _lblv = null;
	public B4XViewWrapper _lblclear = null;
	public EditTextWrapper _tf = null;
	public String _hinttext = "";
	public int _hintcolor = 0;
	public Object _callback = null;
	public String _eventname = "";

	public String _class_globals() throws Exception {
		_mbase = new B4XViewWrapper();
		_lblv = new B4XViewWrapper();
		_lblclear = new B4XViewWrapper();
		_tf = new EditTextWrapper();
		_hinttext = "";
		_hintcolor = Common.Colors.Gray;
		_callback = new Object();
		_eventname = "";
		return "";
	}

	public String _initialize(BA _ba, Object _vcallback, String _veventname) throws Exception {
		innerInitialize(_ba);
		_callback = _vcallback;
		_eventname = _veventname;
		PanelWrapper base = new PanelWrapper();
		base.Initialize(ba, "");
		_mbase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), base.getObject());
		int h = Common.DipToCurrent(50), b = Common.DipToCurrent(40);
		base.SetLayout(0, 0, Common.DipToCurrent(300), h);
		_tf.Initialize(ba, "tf");
		_tf.setSingleLine(true);
		base.AddView(_tf.getObject(), 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, h);
		LabelWrapper lv = new LabelWrapper(), lc = new LabelWrapper();
		lv.Initialize(ba, "lblv");
		lv.setText("\u2713");
		lc.Initialize(ba, "lblclear");
		lc.setText("\u2715");
		for (LabelWrapper l : new LabelWrapper[] { lv, lc }) {
			l.setTextSize(20);
			l.setGravity(Common.Gravity.CENTER);
		}
		base.AddView(lc.getObject(), Common.DipToCurrent(300) - 2 * b, 0, b, h);
		base.AddView(lv.getObject(), Common.DipToCurrent(300) - b, 0, b, h);
		_lblv = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), lv.getObject());
		_lblclear = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), lc.getObject());
		return "";
	}

	public B4XViewWrapper _gettextfield() throws Exception {
		return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _tf.getObject());
	}

	public String _gettext() throws Exception {
		return _tf.getText();
	}

	public String _settext(String _value) throws Exception {
		_tf.setText(_value);
		return "";
	}

	/** Applies the hint text and colour. */
	public String _update() throws Exception {
		_tf.setHint(_hinttext);
		_tf.setHintColor(_hintcolor);
		return "";
	}

	public String _tf_textchanged(String _old, String _new) throws Exception {
		Common.CallSubNew3(ba, _callback, _eventname + "_TextChanged", _old, _new);
		return "";
	}

	public String _tf_enterpressed() throws Exception {
		Common.CallSubNew(ba, _callback, _eventname + "_EnterPressed");
		return "";
	}

	public String _lblclear_click() throws Exception {
		_tf.setText("");
		return "";
	}

	public String _lblv_click() throws Exception {
		return _tf_enterpressed();
	}

	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
