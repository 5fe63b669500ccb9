// Stand-in for the B4A library ExternalDisplays (uk.co.martinpearman.b4a.externaldisplays): BasicPresentation, an
// Android Presentation (a dialog shown on a second display).
package uk.co.martinpearman.b4a.externaldisplays;

import android.app.Presentation;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.DialogHelper;

public class BasicPresentation extends AbsObjectWrapper<Presentation> {
	public void Initialize(BA ba, android.view.Display display) {
		setObject(new Presentation(DialogHelper.activity(ba), display));
	}

	public void Show() {
		getObject().show();
	}

	public void Dismiss() {
		getObject().dismiss();
	}
}
