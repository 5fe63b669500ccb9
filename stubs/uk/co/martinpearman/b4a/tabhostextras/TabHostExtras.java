// Stand-in for the B4A library TabHostExtras (uk.co.martinpearman.b4a.tabhostextras): the colour of the tab titles.
package uk.co.martinpearman.b4a.tabhostextras;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import anywheresoftware.b4a.objects.TabHostWrapper;

public class TabHostExtras {
	public static void setTabTextColor(TabHostWrapper.B4ATabHost tabHost, int color) {
		setColor(tabHost.getChildAt(0), color);
	}

	private static void setColor(View v, int color) {
		if (v instanceof TextView)
			((TextView) v).setTextColor(color);
		else if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				setColor(((ViewGroup) v).getChildAt(i), color);
	}
}
