// Stand-in for the B4A runtime (anywheresoftware.b4a.objects.drawable): Canvas (drawing on a view's background
// or on a mutable bitmap), with Bitmap and Rect.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.io.InputStream;
import java.io.OutputStream;

public class CanvasWrapper extends AbsObjectWrapper<Canvas> {
	private Bitmap bitmap;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/** Draws on the view: a bitmap of the view's size (holding its current background) becomes its background. */
	public void Initialize(View view) {
		int w = Math.max(1, view.getLayoutParams() != null && view.getLayoutParams().width > 0 ? view.getLayoutParams().width : view.getWidth());
		int h = Math.max(1, view.getLayoutParams() != null && view.getLayoutParams().height > 0 ? view.getLayoutParams().height : view.getHeight());
		bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bitmap);
		Drawable old = view.getBackground();
		if (old != null) {
			old.setBounds(0, 0, w, h);
			old.draw(c);
		}
		view.setBackground(new android.graphics.drawable.BitmapDrawable(view.getResources(), bitmap));
		setObject(c);
	}

	/** Draws on the (mutable) bitmap. */
	public void Initialize2(Bitmap bitmap) {
		this.bitmap = bitmap;
		setObject(new Canvas(bitmap));
	}

	public BitmapWrapper getBitmap() {
		return ConvertToWrapper(new BitmapWrapper(), bitmap);
	}

	private Paint paint(int color, boolean filled, float strokeWidth) {
		paint.reset();
		paint.setAntiAlias(true);
		paint.setColor(color);
		paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		if (color == 0 && filled)
			paint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.CLEAR));
		return paint;
	}

	public void DrawColor(int color) {
		getObject().drawColor(color, color == 0 ? android.graphics.PorterDuff.Mode.CLEAR : android.graphics.PorterDuff.Mode.SRC_OVER);
	}

	public void DrawLine(float x1, float y1, float x2, float y2, int color, float strokeWidth) {
		getObject().drawLine(x1, y1, x2, y2, paint(color, false, strokeWidth));
	}

	public void DrawRect(Rect rect, int color, boolean filled, float strokeWidth) {
		getObject().drawRect(rect, paint(color, filled, strokeWidth));
	}

	public void DrawCircle(float x, float y, float radius, int color, boolean filled, float strokeWidth) {
		getObject().drawCircle(x, y, radius, paint(color, filled, strokeWidth));
	}

	public void DrawBitmap(Bitmap bmp, Rect src, Rect dest) {
		getObject().drawBitmap(bmp, src, dest, null);
	}

	/** Text at (x, y = baseline), size in points like a label's. */
	public void DrawText(BA ba, String text, float x, float y, Typeface typeface, float textSize, int color, Paint.Align align) {
		Paint p = paint(color, true, 0);
		p.setXfermode(null);
		p.setTypeface(typeface);
		p.setTextAlign(align);
		p.setTextSize(textSize * scaledDensity());
		getObject().drawText(text, x, y, p);
	}

	public float MeasureStringWidth(String text, Typeface typeface, float textSize) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setTypeface(typeface);
		p.setTextSize(textSize * scaledDensity());
		return p.measureText(text);
	}

	private static float scaledDensity() {
		return BA.applicationContext == null ? 1f
				: TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, BA.applicationContext.getResources().getDisplayMetrics());
	}

	/** A bitmap. */
	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		public void Initialize(String dir, String fileName) throws java.io.IOException {
			InputStream in = anywheresoftware.b4a.objects.streams.File.OpenInput(dir, fileName).getObject();
			try {
				setObject(BitmapFactory.decodeStream(in));
			} finally {
				in.close();
			}
			if (getObjectOrNull() == null)
				throw new java.io.IOException("Error loading bitmap: " + fileName);
		}

		public void Initialize3(Bitmap bitmap) {
			setObject(bitmap);
		}

		public void InitializeMutable(int width, int height) {
			setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
		}

		public int getWidth() {
			return getObject().getWidth();
		}

		public int getHeight() {
			return getObject().getHeight();
		}

		public int GetPixel(int x, int y) {
			return getObject().getPixel(x, y);
		}

		/** A resized copy; with keepAspectRatio it fits inside width x height. */
		public BitmapWrapper Resize(float width, float height, boolean keepAspectRatio) {
			Bitmap b = getObject();
			if (keepAspectRatio) {
				float r = Math.min(width / b.getWidth(), height / b.getHeight());
				width = b.getWidth() * r;
				height = b.getHeight() * r;
			}
			return ConvertToWrapper(new BitmapWrapper(),
					Bitmap.createScaledBitmap(b, Math.max(1, Math.round(width)), Math.max(1, Math.round(height)), true));
		}

		public void WriteToStream(OutputStream out, int quality, Bitmap.CompressFormat format) {
			getObject().compress(format, quality, out);
		}
	}

	/** A rectangle (left, top, right, bottom). */
	public static class RectWrapper extends AbsObjectWrapper<Rect> {
		public void Initialize(int left, int top, int right, int bottom) {
			setObject(new Rect(left, top, right, bottom));
		}

		public void setRight(int right) {
			getObject().right = right;
		}

		public void setBottom(int bottom) {
			getObject().bottom = bottom;
		}
	}
}
