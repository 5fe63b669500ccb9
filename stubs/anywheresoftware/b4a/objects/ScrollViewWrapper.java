// Stand-in for the B4A runtime (anywheresoftware.b4a.objects): ScrollView, a vertical scroll view holding one
// panel (getPanel) of the height given to Initialize.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
	private int innerHeight;

	@Override
	protected ScrollView createView(Context context) {
		ScrollView sv = new ScrollView(context);
		sv.addView(new BALayout(context), new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, innerHeight));
		return sv;
	}

	public void Initialize(BA ba, int innerHeight) {
		Initialize2(ba, innerHeight, "");
	}

	public void Initialize2(BA ba, int innerHeight, String eventName) {
		this.innerHeight = innerHeight;
		Initialize(ba, eventName);
	}

	public PanelWrapper getPanel() {
		return ConvertToWrapper(new PanelWrapper(), getObject().getChildAt(0));
	}

	public int getScrollPosition() {
		return getObject().getScrollY();
	}

	public void setScrollPosition(final int position) {
		getObject().scrollTo(0, position);
		getObject().post(new Runnable() {
			public void run() {
				getObject().scrollTo(0, position);
			}
		});
	}

	public void FullScroll(boolean bottom) {
		getObject().fullScroll(bottom ? View.FOCUS_DOWN : View.FOCUS_UP);
	}
}
