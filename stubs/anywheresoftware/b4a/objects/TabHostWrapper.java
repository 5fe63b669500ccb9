// Stand-in for the B4A runtime (anywheresoftware.b4a.objects): TabHost, a row of tabs over the page of the current
// tab; the event tabchanged is raised when the user or the code changes the current tab. (Built from plain views:
// a LinearLayout of tab labels over a FrameLayout of pages.)
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import java.util.ArrayList;

public class TabHostWrapper extends ViewWrapper<TabHostWrapper.B4ATabHost> {
	public static class B4ATabHost extends LinearLayout {
		final LinearLayout tabs;
		final FrameLayout content;
		final ArrayList<View> pages = new ArrayList<View>();
		int current = -1;
		Runnable onTabChanged;

		public B4ATabHost(Context context) {
			super(context);
			setOrientation(VERTICAL);
			tabs = new LinearLayout(context);
			tabs.setBackground(new ColorDrawable(0xFF303030));
			content = new FrameLayout(context);
			addView(tabs, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
		}

		void addTab(String title, View page) {
			final int index = pages.size();
			TextView t = new TextView(getContext());
			t.setText(title);
			t.setGravity(Gravity.CENTER);
			t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			int pad = (int) (12 * getResources().getDisplayMetrics().density);
			t.setPadding(pad, pad, pad, pad);
			t.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					setCurrentTab(index);
				}
			});
			tabs.addView(t, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
			pages.add(page);
			if (page.getParent() == null)
				content.addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			if (current == -1)
				select(0);
			else if (page.getParent() == content)
				page.setVisibility(GONE);
		}

		private void select(int index) {
			current = index;
			for (int i = 0; i < pages.size(); i++) {
				tabs.getChildAt(i).setBackground(i == index ? new ColorDrawable(0xFF5A5A5A) : null);
				if (pages.get(i).getParent() == content)
					pages.get(i).setVisibility(i == index ? VISIBLE : GONE);
			}
		}

		void setCurrentTab(int index) {
			if (index < 0 || index >= pages.size() || index == current || !isEnabled())
				return;
			select(index);
			if (onTabChanged != null)
				onTabChanged.run();
		}
	}

	@Override
	protected B4ATabHost createView(Context context) {
		return new B4ATabHost(context);
	}

	@Override
	public void innerInitialize(final BA ba, final String eventName, boolean keepOld) {
		super.innerInitialize(ba, eventName, keepOld);
		if (subExists(ba, eventName + "_tabchanged"))
			getObject().onTabChanged = new Runnable() {
				public void run() {
					ba.raiseEventFromUI(getObject(), eventName + "_tabchanged");
				}
			};
	}

	/** Adds a tab with the title; the view is its page. A view already placed in a layout stays where it is
	 *  (the tabchanged handler shows it). */
	public void AddTab2(String title, View view) {
		getObject().addTab(title, view);
	}

	public int getCurrentTab() {
		return getObject().current;
	}

	public void setCurrentTab(int index) {
		getObject().setCurrentTab(index);
	}

	@Override
	public void setEnabled(boolean enabled) {
		B4ATabHost t = getObject();
		t.setEnabled(enabled);
		for (int i = 0; i < t.tabs.getChildCount(); i++)
			t.tabs.getChildAt(i).setEnabled(enabled);
	}
}
