// Stand-in for the B4A runtime (anywheresoftware.b4a.objects): reads a layout of this stand-in's own plain text
// format from the assets ("<name in lower case>.layout") for Activity/Panel.LoadLayout.
// One view per line, fields separated by tabs (lines starting with # are comments):
//   name  type  parent  left  top  width  height  [text  [text size  [font  [colour  [hidden]]]]]
// text: a SeekBar's value/max, a Panel's or ImageView's background image (assets);
// type: Panel, Label, Button, EditText, ScrollView, HorizontalScrollView, ProgressBar, TabHost, Spinner, CheckBox,
// ToggleButton, ImageView, SeekBar, ListView, WebView; parent: "-" (the loading panel) or an earlier name (a scroll
// view's inner panel takes its children); sizes in dip, or "N%x" / "N%y" of the panel or activity that
// LoadLayout fills, -1 = fill; font:
// FONTAWESOME, MATERIALICONS or BOLD; colour: the background as hex AARRGGBB; "hidden": not visible at first.
// Each view is initialized with its name as event name and set on the field "_<name>" of the events target of the BA.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Locale;

class LayoutLoader {
	static void load(ViewGroup root, String layout, BA ba) throws Exception {
		HashMap<String, ViewWrapper<?>> views = new HashMap<String, ViewWrapper<?>>();
		float density = root.getResources().getDisplayMetrics().density;
		BufferedReader r = new BufferedReader(new InputStreamReader(
				root.getContext().getAssets().open(layout.toLowerCase(Locale.ROOT) + ".layout"), "UTF-8"));
		// percentages of the panel or activity the layout fills; of the screen if it is not laid out yet
		int pw = ViewWrapper.size(root, true), ph = ViewWrapper.size(root, false);
		if (pw <= 0)
			pw = root.getResources().getDisplayMetrics().widthPixels;
		if (ph <= 0)
			ph = root.getResources().getDisplayMetrics().heightPixels;
		try {
			for (String line; (line = r.readLine()) != null;) {
				if (line.trim().length() == 0 || line.startsWith("#"))
					continue;
				String[] f = line.split("\t");
				String name = f[0].trim(), type = f[1].trim();
				String cls = type.equals("CheckBox") || type.equals("ToggleButton")
						? "anywheresoftware.b4a.objects.CompoundButtonWrapper$" + type + "Wrapper"
						: "anywheresoftware.b4a.objects." + type + "Wrapper";
				ViewWrapper<?> w = (ViewWrapper<?>) Class.forName(cls).getDeclaredConstructor().newInstance();
				w.innerInitialize(ba, name.toLowerCase(Locale.ROOT), false);
				ViewGroup parent = root;
				if (!f[2].trim().equals("-")) {
					ViewWrapper<?> p = views.get(f[2].trim().toLowerCase(Locale.ROOT));
					parent = (ViewGroup) (p instanceof ScrollViewWrapper ? ((ScrollViewWrapper) p).getPanel().getObject()
							: p instanceof HorizontalScrollViewWrapper ? ((HorizontalScrollViewWrapper) p).getPanel().getObject()
									: p.getObject());
				}
				parent.addView(w.getObject(), new BALayout.LayoutParams(value(f[3], density, pw, ph), value(f[4], density, pw, ph),
						value(f[5], density, pw, ph), value(f[6], density, pw, ph)));
				if (f.length > 7 && f[7].length() > 0 && w instanceof TextViewWrapper)
					((TextViewWrapper<?>) w).setText(f[7]);
				if (f.length > 7 && f[7].length() > 0 && (w instanceof PanelWrapper || w instanceof ImageViewWrapper))
					w.SetBackgroundImageNew(android.graphics.BitmapFactory.decodeStream(root.getContext().getAssets().open(f[7])));
				if (f.length > 7 && w instanceof SeekBarWrapper) {
					String[] vm = f[7].trim().split("/");
					((SeekBarWrapper) w).setMax(Integer.parseInt(vm[1]));
					((SeekBarWrapper) w).setValue(Integer.parseInt(vm[0]));
				}
				if (f.length > 8 && f[8].trim().length() > 0)
					((TextViewWrapper<?>) w).setTextSize(Float.parseFloat(f[8].trim()));
				if (f.length > 10 && f[10].trim().length() > 0)
					w.setColor((int) Long.parseLong(f[10].trim(), 16));
				if (f.length > 11 && f[11].trim().equals("hidden"))
					w.setVisible(false);
				if (f.length > 9 && f[9].trim().length() > 0)
					((TextViewWrapper<?>) w).setTypeface(f[9].trim().equals("FONTAWESOME") ? TypefaceWrapper.getFONTAWESOME()
							: f[9].trim().equals("MATERIALICONS") ? TypefaceWrapper.getMATERIALICONS() : Typeface.DEFAULT_BOLD);
				views.put(name.toLowerCase(Locale.ROOT), w);
				bind(ba.eventsTarget, name, w);
			}
		} finally {
			r.close();
		}
	}

	private static int value(String s, float density, int pw, int ph) {
		s = s.trim();
		if (s.endsWith("%x") || s.endsWith("%y"))
			return (int) (Float.parseFloat(s.substring(0, s.length() - 2)) * (s.endsWith("x") ? pw : ph) / 100f);
		int v = Integer.parseInt(s);
		return v < 0 ? v : Math.round(v * density);
	}

	/** Sets the field "_<name>" of the target (an instance, or a Class for static fields) to the view. */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static void bind(Object target, String name, ViewWrapper<?> w) throws Exception {
		if (target == null)
			return;
		String fn = "_" + name.toLowerCase(Locale.ROOT);
		for (Class<?> c = target instanceof Class ? (Class<?>) target : target.getClass(); c != null; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (!f.getName().equals(fn))
					continue;
				f.setAccessible(true);
				Object value = w;
				if (!f.getType().isInstance(w)) {
					if (ObjectWrapper.class.isAssignableFrom(f.getType())) {
						ObjectWrapper o = (ObjectWrapper) f.getType().getDeclaredConstructor().newInstance();
						o.setObject(w.getObject());
						value = o;
					} else if (f.getType().isAssignableFrom(View.class) || f.getType().isInstance(w.getObject()))
						value = w.getObject();
				}
				f.set(Modifier.isStatic(f.getModifiers()) ? null : target, value);
				return;
			}
		}
	}
}
