// Stand-in for the B4A runtime (anywheresoftware.b4a.keywords.constants): Typeface, the fonts (the built-in ones
// and the icon fonts FONTAWESOME and MATERIALICONS, loaded once from the assets fontawesome.ttf and
// materialicons.ttf).
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class TypefaceWrapper extends AbsObjectWrapper<Typeface> {
	public static final Typeface DEFAULT = Typeface.DEFAULT;
	public static final Typeface DEFAULT_BOLD = Typeface.DEFAULT_BOLD;
	public static final Typeface MONOSPACE = Typeface.MONOSPACE;
	private static Typeface fontAwesome, materialIcons;

	private static Typeface LoadFromAssets(String fileName) {
		return Typeface.createFromAsset(BA.applicationContext.getAssets(), fileName);
	}

	public static Typeface getFONTAWESOME() {
		if (fontAwesome == null)
			fontAwesome = LoadFromAssets("fontawesome.ttf");
		return fontAwesome;
	}

	public static Typeface getMATERIALICONS() {
		if (materialIcons == null)
			materialIcons = LoadFromAssets("materialicons.ttf");
		return materialIcons;
	}
}
