// Stand-in for the B4A runtime (anywheresoftware.b4a.objects): Accessibility, the user's font scale.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Accessibility {
	public static class Accessibility2 {
		/** The font scale chosen in the system settings (1 = normal). */
		public float GetUserFontScale() {
			return BA.applicationContext.getResources().getConfiguration().fontScale;
		}
	}
}
