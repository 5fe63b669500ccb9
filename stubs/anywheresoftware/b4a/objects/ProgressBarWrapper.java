// Stand-in for the B4A runtime (anywheresoftware.b4a.objects): ProgressBar, horizontal, progress 0-100.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.ProgressBar;

public class ProgressBarWrapper extends ViewWrapper<ProgressBar> {
	@Override
	protected ProgressBar createView(Context context) {
		ProgressBar p = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		p.setMax(100);
		return p;
	}

	public void setProgress(int value) {
		getObject().setProgress(value);
	}

	public void setIndeterminate(boolean value) {
		getObject().setIndeterminate(value);
	}
}
