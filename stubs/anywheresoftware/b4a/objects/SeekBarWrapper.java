// Stand-in for the B4A runtime (anywheresoftware.b4a.objects): SeekBar (0-100), with the event
// valuechanged(value, userChanged).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.SeekBar;
import anywheresoftware.b4a.BA;

public class SeekBarWrapper extends ViewWrapper<SeekBar> {
	@Override
	protected SeekBar createView(Context context) {
		SeekBar s = new SeekBar(context);
		s.setMax(100);
		return s;
	}

	@Override
	public void innerInitialize(final BA ba, final String eventName, boolean keepOld) {
		super.innerInitialize(ba, eventName, keepOld);
		if (subExists(ba, eventName + "_valuechanged"))
			getObject().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				public void onProgressChanged(SeekBar s, int value, boolean fromUser) {
					ba.raiseEventFromUI(s, eventName + "_valuechanged", value, fromUser);
				}

				public void onStartTrackingTouch(SeekBar s) {
				}

				public void onStopTrackingTouch(SeekBar s) {
				}
			});
	}

	public int getValue() {
		return getObject().getProgress();
	}

	public void setValue(int value) {
		getObject().setProgress(value);
	}

	public void setMax(int max) {
		getObject().setMax(max);
	}
}
