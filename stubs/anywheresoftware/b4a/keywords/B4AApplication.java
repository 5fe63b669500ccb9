// Stand-in for the B4A runtime (anywheresoftware.b4a.keywords): Application, facts about the app.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.BA;

public class B4AApplication {
	public static String getPackageName() {
		return BA.applicationContext.getPackageName();
	}
}
