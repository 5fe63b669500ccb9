// Stand-in for AndroidX Core (androidx.core.widget), which Maven Central does not serve: CompoundButtonCompat,
// the tint of a check box's button (the platform method since API 21).
package androidx.core.widget;

import android.content.res.ColorStateList;
import android.widget.CompoundButton;

public final class CompoundButtonCompat {
	public static void setButtonTintList(CompoundButton button, ColorStateList tint) {
		button.setButtonTintList(tint);
	}
}
