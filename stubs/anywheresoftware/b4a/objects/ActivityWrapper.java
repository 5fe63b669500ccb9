// Stand-in for the B4A runtime (anywheresoftware.b4a.objects): Activity, the wrapper of the activity's BALayout.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.view.View;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ActivityWrapper extends ViewWrapper<BALayout> {
	/** The options menu items added by AddMenuItem: {title, event name}; the activity's onCreateOptionsMenu shows them. */
	public final java.util.ArrayList<Object[]> menuItems = new java.util.ArrayList<Object[]>();

	/** Adds an item to the options menu; a tap raises "<eventName>_click". */
	public void AddMenuItem(CharSequence title, String eventName) {
		menuItems.add(new Object[] { title, eventName.toLowerCase() });
		((Activity) getObject().getContext()).invalidateOptionsMenu();
	}

	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
	}

	/** The drawn width of the activity (the screen's before the first layout). */
	@Override
	public int getWidth() {
		int w = getObject().getWidth();
		return w > 0 ? w : getObject().getResources().getDisplayMetrics().widthPixels;
	}

	@Override
	public int getHeight() {
		int h = getObject().getHeight();
		return h > 0 ? h : getObject().getResources().getDisplayMetrics().heightPixels;
	}

	public void LoadLayout(String layout, BA ba) throws Exception {
		LayoutLoader.load(getObject(), layout, ba);
	}

	public void setTitle(CharSequence title) {
		((Activity) getObject().getContext()).setTitle(title);
	}

	public void Finish() {
		((Activity) getObject().getContext()).finish();
	}
}
