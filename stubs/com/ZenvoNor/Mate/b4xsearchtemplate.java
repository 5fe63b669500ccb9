// Stand-in for the class B4XSearchTemplate of the XUI Views library that B4A compiles into the app's package: a
// search field over a list; the list shows the items that contain the typed text (highlighted), and a tap closes the
// dialog with DialogResponse_Positive and the item in _selecteditem.
package com.ZenvoNor.Mate;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;

public class b4xsearchtemplate extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	private static HashMap<String, Method> htSubs;

	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.b4xsearchtemplate");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		ba.raiseEvent2(null, true, "class_globals", false);
	}

	public B4XViewWrapper _mbase = null;
	public b4a.example3.customlistview _customlistview1 = null;
	public b4xfloattextfield _searchfield = null;
	public String _selecteditem = "";
	public int _texthighlightcolor = 0;
	public int _maxnumberofitemstoshow = 0;
	public List _items = null;
	public b4xdialog _xdialog = null;

	public String _class_globals() throws Exception {
		_mbase = new B4XViewWrapper();
		_customlistview1 = new b4a.example3.customlistview();
		_searchfield = new b4xfloattextfield();
		_selecteditem = "";
		_texthighlightcolor = 0xFF007EA9;
		_maxnumberofitemstoshow = 100;
		_items = new List();
		_xdialog = null;
		return "";
	}

	public String _initialize(BA _ba) throws Exception {
		innerInitialize(_ba);
		PanelWrapper base = new PanelWrapper();
		base.Initialize(ba, "");
		_mbase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), base.getObject());
		_items.Initialize();
		_customlistview1._initialize(ba, this, "CustomListView1");
		_searchfield._initialize(ba, this, "SearchField");
		base.AddView(_searchfield._mbase.getObject(), 0, 0, Common.DipToCurrent(300), Common.DipToCurrent(50));
		base.AddView(_customlistview1._asview().getObject(), 0, Common.DipToCurrent(60), Common.DipToCurrent(300), Common.DipToCurrent(240));
		_resize(Common.DipToCurrent(300), Common.DipToCurrent(300));
		return "";
	}

	public String _resize(int _width, int _height) throws Exception {
		_mbase.setWidth(_width);
		_mbase.setHeight(_height);
		_searchfield._mbase.setWidth(_width);
		_customlistview1._asview().setWidth(_width);
		_customlistview1._asview().setHeight(_height - Common.DipToCurrent(60));
		_customlistview1._sv.setWidth(_width);
		_customlistview1._sv.setHeight(_height - Common.DipToCurrent(60));
		return "";
	}

	public String _setitems(List _list) throws Exception {
		_items = _list;
		_filter(_searchfield._gettext());
		return "";
	}

	/** Lists the items that contain the text (ignoring case), at most _maxnumberofitemstoshow. */
	public String _filter(String _text) throws Exception {
		_customlistview1._clear();
		String t = _text.toLowerCase(Locale.ROOT);
		for (int i = 0; i < _items.getSize() && _customlistview1._getsize() < _maxnumberofitemstoshow; i++) {
			String item = BA.ObjectToString(_items.Get(i));
			int p = item.toLowerCase(Locale.ROOT).indexOf(t);
			if (p < 0)
				continue;
			SpannableString s = new SpannableString(item);
			if (t.length() > 0)
				s.setSpan(new ForegroundColorSpan(_texthighlightcolor), p, p + t.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			_customlistview1._addtextitem(s, item);
		}
		return "";
	}

	public String _searchfield_textchanged(String _old, String _new) throws Exception {
		return _filter(_new);
	}

	public String _customlistview1_itemclick(int _index, Object _value) throws Exception {
		_selecteditem = BA.ObjectToString(_value);
		_xdialog._close(B4XViewWrapper.XUI.DialogResponse_Positive);
		return "";
	}

	// ---- the template protocol of b4xdialog ----
	public B4XViewWrapper _getpanel(b4xdialog _dialog) throws Exception {
		return _mbase;
	}

	public String _show(b4xdialog _dialog) throws Exception {
		_xdialog = _dialog;
		_selecteditem = "";
		_searchfield._settext("");
		_filter("");
		return "";
	}

	public String _dialogclosed(int _result) throws Exception {
		return "";
	}

	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
