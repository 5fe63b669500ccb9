// Stand-in for the B4A runtime (anywheresoftware.b4a.objects): B4XView, the cross-platform wrapper of any view
// (text members act on text views, panel members on view groups), with XUI and B4XBitmap.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class B4XViewWrapper extends ViewWrapper<View> {
	private TextView text() {
		return (TextView) getObject();
	}

	public String getText() {
		return text().getText().toString();
	}

	public void setText(CharSequence value) {
		text().setText(value);
	}

	public void setTextColor(int color) {
		text().setTextColor(color);
	}

	public void setTextSize(float size) {
		text().setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}

	private ViewGroup group() {
		return (ViewGroup) getObject();
	}

	public void AddView(View view, int left, int top, int width, int height) {
		group().addView(view, new BALayout.LayoutParams(left, top, width, height));
	}

	public void RemoveAllViews() {
		group().removeAllViews();
	}

	/** The panel inside a (horizontal) scroll view. */
	public B4XViewWrapper getScrollViewInnerPanel() {
		return ConvertToWrapper(new B4XViewWrapper(), ((ViewGroup) getObject()).getChildAt(0));
	}

	/** XUI: the cross-platform constants (colours, dialog results). */
	public static class XUI {
		public static final int Color_Gray = Color.GRAY;
		public static final int DialogResponse_Positive = DialogResponse.POSITIVE, DialogResponse_Cancel = DialogResponse.CANCEL,
				DialogResponse_Negative = DialogResponse.NEGATIVE;
	}

	/** B4XBitmap: a bitmap (also usable where a Bitmap wrapper is expected). */
	public static class B4XBitmapWrapper extends CanvasWrapper.BitmapWrapper {
		public B4XBitmapWrapper() {
		}

		public B4XBitmapWrapper(Bitmap bitmap) {
			setObject(bitmap);
		}
	}
}
