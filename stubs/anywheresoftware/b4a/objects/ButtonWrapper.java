// Stand-in for the B4A runtime (anywheresoftware.b4a.objects): Button.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.Button;

public class ButtonWrapper extends TextViewWrapper<Button> {
	@Override
	protected Button createView(Context context) {
		Button b = new Button(context);
		b.setAllCaps(false);
		return b;
	}
}
