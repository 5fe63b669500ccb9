// Stand-in for the B4X library xCustomListView (b4a.example3.customlistview): a vertical list of panels in a
// scroll view (_sv); text items are labels; a tap calls "<event>_ItemClick"(index, value) on the callback.
package b4a.example3;

import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import java.util.ArrayList;

public class customlistview extends B4AClass.ImplB4AClass {
	public B4XViewWrapper _mbase = null;
	public B4XViewWrapper _sv = null;
	public int _defaulttextcolor = 0xFFFFFFFF;
	public int _defaulttextbackgroundcolor = 0xFF000000;
	public Object _callback = null;
	public String _eventname = "";
	private final ArrayList<Object> values = new ArrayList<Object>();

	public String _initialize(BA ba, Object callback, String eventName) {
		this.ba = ba;
		_callback = callback;
		_eventname = eventName;
		PanelWrapper base = new PanelWrapper();
		base.Initialize(ba, "");
		ScrollViewWrapper sv = new ScrollViewWrapper();
		sv.Initialize(ba, 0);
		base.AddView(sv.getObject(), 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		_mbase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), base.getObject());
		_sv = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), sv.getObject());
		return "";
	}

	public B4XViewWrapper _asview() {
		return _mbase;
	}

	public String _clear() {
		values.clear();
		_sv.getScrollViewInnerPanel().RemoveAllViews();
		_sv.getScrollViewInnerPanel().setHeight(0);
		return "";
	}

	public int _getsize() {
		return values.size();
	}

	/** Adds a row (the panel, of its own height) at the end. */
	public String _add(B4XViewWrapper panel, Object value) {
		B4XViewWrapper inner = _sv.getScrollViewInnerPanel();
		int top = inner.getHeight() < 0 ? 0 : inner.getHeight();
		final int index = values.size();
		values.add(value);
		int h = panel.getHeight();
		inner.AddView(panel.getObject(), 0, top, ViewGroup.LayoutParams.MATCH_PARENT, h);
		inner.setHeight(top + h);
		panel.getObject().setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Common.CallSubNew3(ba, _callback, _eventname + "_ItemClick", index, values.get(index));
			}
		});
		return "";
	}

	/** Adds a label row with the default text colours. */
	public String _addtextitem(Object text, Object value) {
		LabelWrapper l = new LabelWrapper();
		l.Initialize(ba, "");
		l.setText(BA.ObjectToCharSequence(text));
		l.setTextColor(_defaulttextcolor);
		l.setColor(_defaulttextbackgroundcolor);
		l.setGravity(Common.Gravity.CENTER_VERTICAL | Common.Gravity.LEFT);
		l.setPadding(new int[] { Common.DipToCurrent(10), 0, Common.DipToCurrent(10), 0 });
		l.SetLayout(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, Common.DipToCurrent(50));
		return _add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), l.getObject()), value);
	}
}
