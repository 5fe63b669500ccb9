// Stand-in for the B4A library AnimCheckBox (animcheckboxwrapper): a round check box drawn with an outer circle,
// an inner disc and a tick (animated on change); a user's tap toggles it and raises "<event>_check_changed".
package animcheckboxwrapper;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class animCheckBoxWrapper extends ViewWrapper<View> {
	static class AnimCheckBox extends View {
		boolean checked;
		float progress;
		int checkedOuter = Color.GREEN, uncheckedOuter = Color.GRAY, inner = Color.WHITE, tick = Color.WHITE;
		int innerAlpha = 255, outerAlpha = 255;
		float stroke;
		final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		AnimCheckBox(Context c) {
			super(c);
			stroke = 2 * c.getResources().getDisplayMetrics().density;
		}

		@Override
		protected void onDraw(Canvas c) {
			float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) - stroke;
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(inner);
			paint.setAlpha(innerAlpha);
			c.drawCircle(cx, cy, r, paint);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(stroke);
			paint.setColor(checked ? checkedOuter : uncheckedOuter);
			paint.setAlpha(outerAlpha);
			c.drawCircle(cx, cy, r, paint);
			if (progress > 0) {
				paint.setStyle(Paint.Style.FILL);
				paint.setAlpha(Math.round(outerAlpha * progress));
				c.drawCircle(cx, cy, r * progress, paint);
				paint.setStyle(Paint.Style.STROKE);
				paint.setColor(tick);
				paint.setAlpha(Math.round(255 * progress));
				Path p = new Path();
				p.moveTo(cx - r * 0.45f, cy);
				p.lineTo(cx - r * 0.1f, cy + r * 0.35f);
				p.lineTo(cx + r * 0.45f, cy - r * 0.3f);
				c.drawPath(p, paint);
			}
		}
	}

	private AnimCheckBox box() {
		return (AnimCheckBox) getObject();
	}

	@Override
	protected View createView(Context context) {
		return new AnimCheckBox(context);
	}

	@Override
	public void innerInitialize(final BA ba, final String eventName, boolean keepOld) {
		super.innerInitialize(ba, eventName, keepOld);
		getObject().setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setChecked(!box().checked, true);
				ba.raiseEventFromUI(v, eventName + "_check_changed");
			}
		});
	}

	public boolean isCheckBoxChecked() {
		return box().checked;
	}

	public void setChecked(boolean checked) {
		setChecked(checked, true);
	}

	public void setChecked(boolean checked, boolean animate) {
		final AnimCheckBox b = box();
		b.checked = checked;
		if (!animate) {
			b.progress = checked ? 1 : 0;
			b.invalidate();
			return;
		}
		ValueAnimator a = ValueAnimator.ofFloat(b.progress, checked ? 1 : 0).setDuration(200);
		a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			public void onAnimationUpdate(ValueAnimator an) {
				b.progress = (Float) an.getAnimatedValue();
				b.invalidate();
			}
		});
		a.start();
	}

	public void setCheckedOuterCircleColor(int color) {
		box().checkedOuter = color;
		box().invalidate();
	}

	public void setUncheckedOuterCircleColor(int color) {
		box().uncheckedOuter = color;
		box().invalidate();
	}

	public void setInnerCircleColor(int color) {
		box().inner = color;
		box().invalidate();
	}

	public void setTickColor(int color) {
		box().tick = color;
		box().invalidate();
	}

	public void setInnerCircleAlpha(int alpha) {
		box().innerAlpha = alpha;
		box().invalidate();
	}

	public void setOuterCircleAlpha(int alpha) {
		box().outerAlpha = alpha;
		box().invalidate();
	}

	public void setStrokeWidth(int width) {
		box().stroke = width * getObject().getResources().getDisplayMetrics().density;
		box().invalidate();
	}
}
