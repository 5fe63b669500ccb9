// Stand-in for the B4A runtime (anywheresoftware.b4a.objects): the base of all view wrappers (position and size
// through BALayout.LayoutParams, colour, visibility, tag) and of their common events click, longclick, touch,
// focuschanged, raised as "<eventname>_<event>" through the BA given to Initialize.
package anywheresoftware.b4a.objects;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import java.util.Locale;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	protected BA ba;
	protected String eventName;

	/** Whether the module behind `ba` holds the sub (lower-case name). */
	public static boolean subExists(BA ba, String sub) {
		if (ba == null || sub == null)
			return false;
		sub = sub.toLowerCase(Locale.ROOT);
		if (ba.htSubs != null && ba.htSubs.containsKey(sub))
			return true;
		Class<?> c = ba.eventsTarget instanceof Class ? (Class<?>) ba.eventsTarget
				: ba.eventsTarget != null ? ba.eventsTarget.getClass() : null;
		try {
			if (c == null)
				c = Class.forName(ba.className);
		} catch (ClassNotFoundException e) {
			return false;
		}
		return BA.subsOf(c).containsKey(sub);
	}

	/** Creates the view; each concrete wrapper gives its own. */
	protected T createView(Context context) {
		throw new UnsupportedOperationException(getClass().getSimpleName() + " cannot be initialized");
	}

	public void Initialize(BA ba, String eventName) {
		innerInitialize(ba, eventName.toLowerCase(Locale.ROOT), false);
	}

	/** Creates the view (unless keepOld and a view is held) and hooks the events the module handles. */
	public void innerInitialize(final BA ba, final String eventName, boolean keepOld) {
		this.ba = ba;
		this.eventName = eventName;
		if (!keepOld || !IsInitialized())
			setObject(createView(anywheresoftware.b4a.keywords.Common.context(ba)));
		final View v = getObject();
		if (eventName.length() == 0)
			return;
		if (subExists(ba, eventName + "_click"))
			v.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					ba.raiseEventFromUI(view, eventName + "_click");
				}
			});
		if (subExists(ba, eventName + "_longclick"))
			v.setOnLongClickListener(new View.OnLongClickListener() {
				public boolean onLongClick(View view) {
					ba.raiseEventFromUI(view, eventName + "_longclick");
					return true;
				}
			});
		if (subExists(ba, eventName + "_touch"))
			v.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View view, MotionEvent e) {
					Object r = ba.raiseEventFromUI(view, eventName + "_touch", e.getAction(), e.getX(), e.getY());
					return r instanceof Boolean ? (Boolean) r : true;
				}
			});
		if (subExists(ba, eventName + "_focuschanged"))
			v.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				public void onFocusChange(View view, boolean hasFocus) {
					ba.raiseEventFromUI(view, eventName + "_focuschanged", hasFocus);
				}
			});
	}

	// ---- position and size ----
	private static ViewGroup.LayoutParams lp(View v) {
		return v.getLayoutParams();
	}

	/** The view's BALayout params, put in place when its parent can take them (none, BALayout or a frame). */
	static BALayout.LayoutParams balp(View v) {
		ViewGroup.LayoutParams p = v.getLayoutParams();
		if (p instanceof BALayout.LayoutParams)
			return (BALayout.LayoutParams) p;
		ViewParent parent = v.getParent();
		if (parent != null && !(parent instanceof BALayout) && !(parent instanceof FrameLayout))
			return null;
		BALayout.LayoutParams n = new BALayout.LayoutParams(v.getLeft(), v.getTop(),
				p == null ? ViewGroup.LayoutParams.WRAP_CONTENT : p.width, p == null ? ViewGroup.LayoutParams.WRAP_CONTENT : p.height);
		if (p instanceof FrameLayout.LayoutParams && ((FrameLayout.LayoutParams) p).gravity == Gravity.NO_GRAVITY)
			n.setPos(((FrameLayout.LayoutParams) p).leftMargin, ((FrameLayout.LayoutParams) p).topMargin);
		v.setLayoutParams(n);
		return n;
	}

	/** Width or height in pixels: the layout value, else the drawn size, else that of the parent. */
	static int size(View v, boolean width) {
		ViewGroup.LayoutParams p = lp(v);
		int s = p == null ? ViewGroup.LayoutParams.WRAP_CONTENT : width ? p.width : p.height;
		if (s >= 0)
			return s;
		int actual = width ? v.getWidth() : v.getHeight();
		if (actual > 0 || !(v.getParent() instanceof View))
			return actual;
		if (s == ViewGroup.LayoutParams.MATCH_PARENT) {
			int ps = size((View) v.getParent(), width);
			if (p instanceof BALayout.LayoutParams)
				ps -= width ? ((BALayout.LayoutParams) p).left : ((BALayout.LayoutParams) p).top;
			return Math.max(ps, 0);
		}
		return actual;
	}

	public int getLeft() {
		ViewGroup.LayoutParams p = lp(getObject());
		return p instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) p).left : getObject().getLeft();
	}

	public int getTop() {
		ViewGroup.LayoutParams p = lp(getObject());
		return p instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) p).top : getObject().getTop();
	}

	public int getWidth() {
		return size(getObject(), true);
	}

	public int getHeight() {
		return size(getObject(), false);
	}

	public void SetLayout(int left, int top, int width, int height) {
		View v = getObject();
		BALayout.LayoutParams p = balp(v);
		if (p != null)
			p.setPos(left, top);
		ViewGroup.LayoutParams q = p != null ? p : v.getLayoutParams();
		if (q == null)
			q = new BALayout.LayoutParams(left, top, width, height);
		q.width = width;
		q.height = height;
		v.setLayoutParams(q);
	}

	public void setLeft(int left) {
		SetLayout(left, getTop(), layoutSize(true), layoutSize(false));
	}

	public void setTop(int top) {
		SetLayout(getLeft(), top, layoutSize(true), layoutSize(false));
	}

	public void setWidth(int width) {
		SetLayout(getLeft(), getTop(), width, layoutSize(false));
	}

	public void setHeight(int height) {
		SetLayout(getLeft(), getTop(), layoutSize(true), height);
	}

	private int layoutSize(boolean width) {
		ViewGroup.LayoutParams p = lp(getObject());
		return p == null ? ViewGroup.LayoutParams.WRAP_CONTENT : width ? p.width : p.height;
	}

	public void SetLayoutAnimated(int duration, final int left, final int top, final int width, final int height) {
		if (duration <= 0) {
			SetLayout(left, top, width, height);
			return;
		}
		final int l0 = getLeft(), t0 = getTop(), w0 = getWidth(), h0 = getHeight();
		ValueAnimator a = ValueAnimator.ofFloat(0f, 1f);
		a.setDuration(duration);
		a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			public void onAnimationUpdate(ValueAnimator an) {
				float f = (Float) an.getAnimatedValue();
				SetLayout((int) (l0 + (left - l0) * f), (int) (t0 + (top - t0) * f), (int) (w0 + (width - w0) * f),
						(int) (h0 + (height - h0) * f));
			}
		});
		a.start();
	}

	// ---- look and state ----
	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public boolean getVisible() {
		return getObject().getVisibility() == View.VISIBLE;
	}

	public void SetVisibleAnimated(int duration, final boolean visible) {
		final View v = getObject();
		v.animate().cancel();
		if (visible && v.getVisibility() != View.VISIBLE) {
			v.setAlpha(0f);
			v.setVisibility(View.VISIBLE);
		}
		v.animate().alpha(visible ? 1f : 0f).setDuration(Math.max(duration, 0)).withEndAction(new Runnable() {
			public void run() {
				if (!visible)
					v.setVisibility(View.GONE);
				v.setAlpha(1f);
			}
		});
	}

	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}

	public boolean getEnabled() {
		return getObject().isEnabled();
	}

	/** Solid background colour; a rounded (gradient) background keeps its corners. */
	public void setColor(int color) {
		Drawable d = getObject().getBackground();
		if (d instanceof GradientDrawable)
			((GradientDrawable) d.mutate()).setColor(color);
		else
			getObject().setBackground(new android.graphics.drawable.ColorDrawable(color));
	}

	public void setBackground(Drawable drawable) {
		getObject().setBackground(drawable);
	}

	public Drawable getBackground() {
		return getObject().getBackground();
	}

	/** The bitmap stretched over the view as its background. */
	public anywheresoftware.b4a.objects.drawable.BitmapDrawable SetBackgroundImageNew(Bitmap bitmap) {
		anywheresoftware.b4a.objects.drawable.BitmapDrawable bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
		bd.Initialize(bitmap);
		getObject().setBackground(bd.getObject());
		return bd;
	}

	public void setElevation(float elevation) {
		getObject().setElevation(elevation);
	}

	public void SetElevationAnimated(int duration, float elevation) {
		ObjectAnimator.ofFloat(getObject(), "elevation", elevation).setDuration(Math.max(duration, 0)).start();
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}

	public Object getTag() {
		return getObject().getTag();
	}

	public ViewGroup getParent() {
		ViewParent p = getObject().getParent();
		return p instanceof ViewGroup ? (ViewGroup) p : null;
	}

	public void BringToFront() {
		View v = getObject();
		v.bringToFront();
		if (v.getParent() instanceof View)
			((View) v.getParent()).invalidate();
	}

	public void SendToBack() {
		View v = getObject();
		ViewGroup p = getParent();
		if (p != null) {
			ViewGroup.LayoutParams q = v.getLayoutParams();
			p.removeView(v);
			p.addView(v, 0, q);
		}
	}

	public void RemoveView() {
		ViewGroup p = getParent();
		if (p != null)
			p.removeView(getObject());
	}

	public void Invalidate() {
		getObject().invalidate();
	}

	public boolean RequestFocus() {
		return getObject().requestFocus();
	}
}
