// Stand-in for the B4A runtime (anywheresoftware.b4a.objects): CheckBox and ToggleButton, with the event
// checkedchange(checked).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ToggleButton;
import anywheresoftware.b4a.BA;

public class CompoundButtonWrapper<T extends CompoundButton> extends TextViewWrapper<T> {
	@Override
	public void innerInitialize(final BA ba, final String eventName, boolean keepOld) {
		super.innerInitialize(ba, eventName, keepOld);
		if (subExists(ba, eventName + "_checkedchange"))
			getObject().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton b, boolean checked) {
					ba.raiseEventFromUI(b, eventName + "_checkedchange", checked);
				}
			});
	}

	public boolean getChecked() {
		return getObject().isChecked();
	}

	public void setChecked(boolean checked) {
		getObject().setChecked(checked);
	}

	public static class CheckBoxWrapper extends CompoundButtonWrapper<CheckBox> {
		@Override
		protected CheckBox createView(Context context) {
			return new CheckBox(context);
		}
	}

	public static class ToggleButtonWrapper extends CompoundButtonWrapper<ToggleButton> {
		@Override
		protected ToggleButton createView(Context context) {
			return new ToggleButton(context);
		}

		public void setTextOn(CharSequence text) {
			getObject().setTextOn(text);
			getObject().setChecked(getObject().isChecked());
		}

		public void setTextOff(CharSequence text) {
			getObject().setTextOff(text);
			getObject().setChecked(getObject().isChecked());
		}
	}
}
