// Stand-in for the B4A runtime (anywheresoftware.b4a.phone): PhoneEvents, raises <event>_ConnectivityChanged
// (network type, state, intent) from the connectivity broadcasts.
package anywheresoftware.b4a.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class PhoneEvents {
	private BroadcastReceiver receiver;

	@SuppressWarnings("deprecation")
	public void Initialize(final BA ba, String eventName) {
		final String ev = eventName.toLowerCase() + "_connectivitychanged";
		receiver = new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				NetworkInfo ni = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
				IntentWrapper iw = new IntentWrapper();
				iw.setObject(intent);
				ba.raiseEvent(PhoneEvents.this, ev, ni == null ? "" : ni.getTypeName(), ni == null ? "UNKNOWN" : ni.getState().toString(), iw);
			}
		};
		BA.applicationContext.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}
}
