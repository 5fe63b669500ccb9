// Stand-in for the B4A runtime (anywheresoftware.b4a.objects): Label, a TextView (left/top aligned, no padding).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class LabelWrapper extends TextViewWrapper<TextView> {
	@Override
	protected TextView createView(Context context) {
		TextView t = new TextView(context);
		t.setGravity(Gravity.LEFT | Gravity.TOP);
		t.setTextSize(15);
		return t;
	}
}
