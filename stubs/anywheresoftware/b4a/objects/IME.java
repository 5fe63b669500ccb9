// Stand-in for the B4A runtime (anywheresoftware.b4a.objects): IME, the soft keyboard helpers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class IME {
	/** The keyboard events (HeightChanged) are not used by the program, so nothing is hooked. */
	public void Initialize(String eventName) {
	}

	public void ShowKeyboard(View view) {
		view.requestFocus();
		((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view,
				InputMethodManager.SHOW_FORCED);
	}

	/** Sets the input type of the edit text and lets only the accepted characters in. */
	public void SetCustomFilter(View view, int inputType, final String acceptedChars) {
		EditText e = (EditText) view;
		e.setInputType(inputType);
		e.setFilters(new InputFilter[] { new InputFilter() {
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				StringBuilder sb = new StringBuilder();
				for (int i = start; i < end; i++)
					if (acceptedChars.indexOf(source.charAt(i)) >= 0)
						sb.append(source.charAt(i));
				return sb.length() == end - start ? null : sb;
			}
		} });
	}
}
