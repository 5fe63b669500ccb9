// Stand-in for the B4A runtime (anywheresoftware.b4a.objects.drawable): BitmapDrawable, a bitmap as a
// background (stretched unless a gravity is set).
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.view.Gravity;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class BitmapDrawable extends AbsObjectWrapper<android.graphics.drawable.BitmapDrawable> {
	public void Initialize(Bitmap bitmap) {
		android.graphics.drawable.BitmapDrawable d = new android.graphics.drawable.BitmapDrawable(
				BA.applicationContext == null ? null : BA.applicationContext.getResources(), bitmap);
		d.setGravity(Gravity.FILL);
		setObject(d);
	}

	public void setGravity(int gravity) {
		getObject().setGravity(gravity);
	}
}
