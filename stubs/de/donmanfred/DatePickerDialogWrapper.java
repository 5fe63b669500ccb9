// Stand-in for the B4A library DatePickerDialog (de.donmanfred): a date picker raising
// "<event>_ondateset"(year, month 0-11, day), "<event>_oncancel" and "<event>_ondismiss".
package de.donmanfred;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.DialogHelper;

public class DatePickerDialogWrapper {
	private BA ba;
	private String eventName;
	private int year, month, day;

	public void Initialize(BA ba, String eventName, int year, int month, int day) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase();
		this.year = year;
		this.month = month;
		this.day = day;
	}

	public void show(String tag) {
		DatePickerDialog d = new DatePickerDialog(DialogHelper.activity(ba), new DatePickerDialog.OnDateSetListener() {
			public void onDateSet(DatePicker view, int y, int m, int dd) {
				ba.raiseEventFromUI(DatePickerDialogWrapper.this, eventName + "_ondateset", y, m, dd);
			}
		}, year, month, day);
		d.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface di) {
				ba.raiseEventFromUI(DatePickerDialogWrapper.this, eventName + "_oncancel");
			}
		});
		d.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface di) {
				ba.raiseEventFromUI(DatePickerDialogWrapper.this, eventName + "_ondismiss");
			}
		});
		d.show();
	}
}
