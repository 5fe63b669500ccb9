// Stand-in for the B4A runtime (anywheresoftware.b4a.keywords.constants): Colors, ARGB ints.
package anywheresoftware.b4a.keywords.constants;

public class Colors {
	public static final int Black = 0xFF000000, White = 0xFFFFFFFF, Transparent = 0, Red = 0xFFFF0000, Green = 0xFF00FF00,
			Blue = 0xFF0000FF, Gray = 0xFF888888, LightGray = 0xFFCCCCCC, DarkGray = 0xFF444444, Magenta = 0xFFFF00FF,
			Cyan = 0xFF00FFFF, Yellow = 0xFFFFFF00;

	public static int RGB(int r, int g, int b) {
		return ARGB(255, r, g, b);
	}

	public static int ARGB(int a, int r, int g, int b) {
		return (a & 0xFF) << 24 | (r & 0xFF) << 16 | (g & 0xFF) << 8 | (b & 0xFF);
	}
}
