// Stand-in for the B4A runtime (anywheresoftware.b4a.keywords.constants): Gravity, the android.view.Gravity values.
package anywheresoftware.b4a.keywords.constants;

public class Gravity {
	public static final int NO_GRAVITY = android.view.Gravity.NO_GRAVITY, LEFT = android.view.Gravity.LEFT,
			RIGHT = android.view.Gravity.RIGHT, TOP = android.view.Gravity.TOP, BOTTOM = android.view.Gravity.BOTTOM,
			CENTER = android.view.Gravity.CENTER, CENTER_HORIZONTAL = android.view.Gravity.CENTER_HORIZONTAL,
			CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL, FILL = android.view.Gravity.FILL;
}
