// Stand-in for the B4A runtime (anywheresoftware.b4a.objects): HorizontalScrollView, holding one panel
// (getPanel) of the width given to Initialize.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class HorizontalScrollViewWrapper extends ViewWrapper<HorizontalScrollView> {
	private int innerWidth;

	@Override
	protected HorizontalScrollView createView(Context context) {
		HorizontalScrollView sv = new HorizontalScrollView(context);
		sv.addView(new BALayout(context), new BALayout.LayoutParams(0, 0, innerWidth, ViewGroup.LayoutParams.MATCH_PARENT));
		return sv;
	}

	public void Initialize(BA ba, int innerWidth, String eventName) {
		this.innerWidth = innerWidth;
		Initialize(ba, eventName);
	}

	public PanelWrapper getPanel() {
		return ConvertToWrapper(new PanelWrapper(), getObject().getChildAt(0));
	}

	public int getScrollPosition() {
		return getObject().getScrollX();
	}

	public void setScrollPosition(final int position) {
		getObject().scrollTo(position, 0);
		getObject().post(new Runnable() {
			public void run() {
				getObject().scrollTo(position, 0);
			}
		});
	}
}
