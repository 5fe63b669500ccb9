// Stand-in for the B4A runtime (anywheresoftware.b4a): the ViewGroup of activities and panels; it places each
// child at the absolute position of its LayoutParams(left, top, width, height) (-1 = fill, -2 = wrap).
package anywheresoftware.b4a;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BALayout extends ViewGroup {
	public BALayout(Context context) {
		super(context);
	}

	/** Also a FrameLayout.LayoutParams (position kept in the margins), so scroll views and frames place it too. */
	public static class LayoutParams extends FrameLayout.LayoutParams {
		public int left, top;

		public LayoutParams(int left, int top, int width, int height) {
			super(width, height, Gravity.LEFT | Gravity.TOP);
			setPos(left, top);
		}

		public void setPos(int left, int top) {
			this.left = leftMargin = left;
			this.top = topMargin = top;
		}
	}

	private static int spec(int lpSize, int avail) {
		if (lpSize >= 0)
			return MeasureSpec.makeMeasureSpec(lpSize, MeasureSpec.EXACTLY);
		if (lpSize == ViewGroup.LayoutParams.MATCH_PARENT && avail > 0)
			return MeasureSpec.makeMeasureSpec(avail, MeasureSpec.EXACTLY);
		return MeasureSpec.makeMeasureSpec(Math.max(avail, 0), avail > 0 ? MeasureSpec.AT_MOST : MeasureSpec.UNSPECIFIED);
	}

	private int own(int measureSpec, int lpSize, boolean width) {
		if (MeasureSpec.getMode(measureSpec) == MeasureSpec.EXACTLY)
			return MeasureSpec.getSize(measureSpec);
		if (lpSize >= 0)
			return lpSize;
		if (lpSize == ViewGroup.LayoutParams.MATCH_PARENT && MeasureSpec.getMode(measureSpec) == MeasureSpec.AT_MOST)
			return MeasureSpec.getSize(measureSpec);
		int max = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View c = getChildAt(i);
			LayoutParams lp = (LayoutParams) c.getLayoutParams();
			max = Math.max(max, width ? lp.left + c.getMeasuredWidth() : lp.top + c.getMeasuredHeight());
		}
		return max;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		ViewGroup.LayoutParams self = getLayoutParams();
		int w = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? -1 : MeasureSpec.getSize(widthMeasureSpec);
		int h = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? -1 : MeasureSpec.getSize(heightMeasureSpec);
		if (self != null && self.height >= 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY)
			h = self.height;
		for (int i = 0; i < getChildCount(); i++) {
			View c = getChildAt(i);
			if (c.getVisibility() == GONE)
				continue;
			LayoutParams lp = (LayoutParams) c.getLayoutParams();
			c.measure(spec(lp.width, w < 0 ? 0 : w - lp.left), spec(lp.height, h < 0 ? 0 : h - lp.top));
		}
		setMeasuredDimension(own(widthMeasureSpec, self == null ? ViewGroup.LayoutParams.MATCH_PARENT : self.width, true),
				own(heightMeasureSpec, self == null ? ViewGroup.LayoutParams.MATCH_PARENT : self.height, false));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View c = getChildAt(i);
			if (c.getVisibility() == GONE)
				continue;
			LayoutParams lp = (LayoutParams) c.getLayoutParams();
			c.layout(lp.left, lp.top, lp.left + c.getMeasuredWidth(), lp.top + c.getMeasuredHeight());
		}
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new LayoutParams(0, 0, p.width, p.height);
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(android.util.AttributeSet attrs) {
		return generateDefaultLayoutParams();
	}
}
