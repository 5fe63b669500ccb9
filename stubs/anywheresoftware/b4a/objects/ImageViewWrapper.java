// Stand-in for the B4A runtime (anywheresoftware.b4a.objects): ImageView; its image is the background bitmap.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
	@Override
	protected ImageView createView(Context context) {
		return new ImageView(context);
	}

	/** How the background bitmap is placed (Gravity.FILL stretches it). */
	public void setGravity(int gravity) {
		Drawable d = getObject().getBackground();
		if (d instanceof BitmapDrawable)
			((BitmapDrawable) d).setGravity(gravity);
	}
}
