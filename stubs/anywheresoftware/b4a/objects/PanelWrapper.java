// Stand-in for the B4A runtime (anywheresoftware.b4a.objects): Panel, a BALayout holding views at absolute
// positions; events click, longclick, touch(action, x, y).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import java.util.ArrayList;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
	@Override
	protected ViewGroup createView(Context context) {
		return new BALayout(context);
	}

	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
	}

	public ConcreteViewWrapper GetView(int index) {
		return ConvertToWrapper(new ConcreteViewWrapper(), getObject().getChildAt(index));
	}

	public int getNumberOfViews() {
		return getObject().getChildCount();
	}

	public void RemoveAllViews() {
		getObject().removeAllViews();
	}

	/** Every view below this panel, depth first. */
	public BA.IterableList GetAllViewsRecursive() {
		final ArrayList<View> all = new ArrayList<View>();
		collect(getObject(), all);
		return new BA.IterableList() {
			public int getSize() {
				return all.size();
			}

			public Object Get(int index) {
				return all.get(index);
			}
		};
	}

	private static void collect(ViewGroup vg, ArrayList<View> all) {
		for (int i = 0; i < vg.getChildCount(); i++) {
			View c = vg.getChildAt(i);
			all.add(c);
			if (c instanceof ViewGroup)
				collect((ViewGroup) c, all);
		}
	}

	/** Loads the named layout file (assets) into this panel, which the module's %x and %y then measure. */
	public void LoadLayout(String layout, BA ba) throws Exception {
		ba.layoutPanel = this;
		LayoutLoader.load(getObject(), layout, ba);
	}
}
