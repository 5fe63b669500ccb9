// Stand-in for the B4A runtime (anywheresoftware.b4a.objects): StringUtils.
package anywheresoftware.b4a.objects;

import android.text.StaticLayout;
import android.util.Base64;
import android.widget.TextView;

public class StringUtils {
	public String EncodeBase64(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	/** Height of `text` laid out in the label's width, font and size. */
	public int MeasureMultilineTextHeight(TextView label, CharSequence text) {
		int w = label.getLayoutParams() != null && label.getLayoutParams().width > 0 ? label.getLayoutParams().width : label.getWidth();
		w = Math.max(1, w - label.getPaddingLeft() - label.getPaddingRight());
		return StaticLayout.Builder.obtain(text, 0, text.length(), label.getPaint(), w)
				.setLineSpacing(label.getLineSpacingExtra(), label.getLineSpacingMultiplier()).build().getHeight();
	}
}
