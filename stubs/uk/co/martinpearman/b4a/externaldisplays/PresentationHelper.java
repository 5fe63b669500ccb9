// Stand-in for the B4A library ExternalDisplays (uk.co.martinpearman.b4a.externaldisplays): PresentationHelper
// watches the presentation displays (second screens) while resumed: "<event>_showpresentation"(Display) when one
// is there or is added, "<event>_clearpresentation"(true) when it goes.
package uk.co.martinpearman.b4a.externaldisplays;

import android.content.Context;
import android.hardware.display.DisplayManager;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import uk.co.martinpearman.b4a.view.Display;

public class PresentationHelper implements DisplayManager.DisplayListener {
	private BA ba;
	private String eventName;
	private DisplayManager manager;
	private int shown = -1;

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase();
		manager = (DisplayManager) ba.context.getSystemService(Context.DISPLAY_SERVICE);
	}

	public boolean IsInitialized() {
		return manager != null;
	}

	public void Resume() {
		manager.registerDisplayListener(this, BA.handler);
		update();
	}

	public void Pause() {
		manager.unregisterDisplayListener(this);
	}

	private void update() {
		android.view.Display[] ds = manager.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION);
		if (ds.length > 0 && ds[0].getDisplayId() != shown) {
			shown = ds[0].getDisplayId();
			ba.raiseEventFromUI(this, eventName + "_showpresentation", AbsObjectWrapper.ConvertToWrapper(new Display(), ds[0]));
		} else if (ds.length == 0 && shown != -1) {
			shown = -1;
			ba.raiseEventFromUI(this, eventName + "_clearpresentation", true);
		}
	}

	public void onDisplayAdded(int displayId) {
		update();
	}

	public void onDisplayRemoved(int displayId) {
		update();
	}

	public void onDisplayChanged(int displayId) {
	}
}
