// Stand-in for the B4A runtime (anywheresoftware.b4a.objects): RuntimePermissions.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
	/** The app's own folder `subFolder` on the external storage (no permission needed), created if missing. */
	public String GetSafeDirDefaultExternal(String subFolder) {
		java.io.File f = BA.applicationContext.getExternalFilesDir(subFolder);
		if (f == null)
			f = new java.io.File(BA.applicationContext.getFilesDir(), subFolder);
		f.mkdirs();
		return f.getPath();
	}
}
