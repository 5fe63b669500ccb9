// Stand-in for the B4A library TimePickerDialog (de.donmanfred): a time picker raising
// "<event>_ontimeset"(hour, minute, second), "<event>_oncancel" and "<event>_ondismiss".
package de.donmanfred;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.TimePicker;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.DialogHelper;

public class TimePickerDialogWrapper {
	private BA ba;
	private String eventName;
	private int hour, minute;
	private boolean is24Hour;

	public void Initialize(BA ba, String eventName, int hour, int minute, boolean is24Hour) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase();
		this.hour = hour;
		this.minute = minute;
		this.is24Hour = is24Hour;
	}

	public void show(String tag) {
		TimePickerDialog d = new TimePickerDialog(DialogHelper.activity(ba), new TimePickerDialog.OnTimeSetListener() {
			public void onTimeSet(TimePicker view, int h, int m) {
				ba.raiseEventFromUI(TimePickerDialogWrapper.this, eventName + "_ontimeset", h, m, 0);
			}
		}, hour, minute, is24Hour);
		d.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface di) {
				ba.raiseEventFromUI(TimePickerDialogWrapper.this, eventName + "_oncancel");
			}
		});
		d.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface di) {
				ba.raiseEventFromUI(TimePickerDialogWrapper.this, eventName + "_ondismiss");
			}
		});
		d.show();
	}
}
