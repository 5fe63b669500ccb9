// Stand-in for the B4A runtime (anywheresoftware.b4a.phone): Phone, facts about the device.
package anywheresoftware.b4a.phone;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import anywheresoftware.b4a.BA;

public class Phone {
	public static String getModel() {
		return Build.MODEL;
	}

	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	/** A value of the device settings (secure settings first, e.g. "android_id"). */
	public String GetSettings(String name) {
		String v = Settings.Secure.getString(BA.applicationContext.getContentResolver(), name);
		if (v == null)
			v = Settings.System.getString(BA.applicationContext.getContentResolver(), name);
		return v == null ? "" : v;
	}

	public static class PhoneId {
	}

	public static class PhoneIntents {
		public static Intent OpenBrowser(String uri) {
			return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
		}
	}
}
