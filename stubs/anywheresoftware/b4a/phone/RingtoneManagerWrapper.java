// Stand-in for the B4A runtime (anywheresoftware.b4a.phone): RingtoneManager.
package anywheresoftware.b4a.phone;

import android.media.RingtoneManager;
import android.net.Uri;

public class RingtoneManagerWrapper {
	public final int TYPE_RINGTONE = RingtoneManager.TYPE_RINGTONE;

	/** The uri of the default sound of this type ("" if none). */
	public String GetDefault(int type) {
		Uri u = RingtoneManager.getDefaultUri(type);
		return u == null ? "" : u.toString();
	}
}
