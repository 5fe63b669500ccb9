// Stand-in for the B4A runtime (anywheresoftware.b4a.objects): EditText, with the events textchanged(old, new),
// enterpressed and focuschanged(hasFocus).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import anywheresoftware.b4a.BA;

public class EditTextWrapper extends TextViewWrapper<EditText> {
	public static final int INPUT_TYPE_NONE = 0;
	public static final int INPUT_TYPE_TEXT = InputType.TYPE_CLASS_TEXT;
	public static final int INPUT_TYPE_NUMBERS = InputType.TYPE_CLASS_NUMBER;
	public static final int INPUT_TYPE_DECIMAL_NUMBERS = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
			| InputType.TYPE_NUMBER_FLAG_SIGNED;
	public static final int INPUT_TYPE_PHONE = InputType.TYPE_CLASS_PHONE;

	@Override
	protected EditText createView(Context context) {
		EditText e = new EditText(context);
		e.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		return e;
	}

	@Override
	public void innerInitialize(final BA ba, final String eventName, boolean keepOld) {
		super.innerInitialize(ba, eventName, keepOld);
		final EditText e = getObject();
		if (subExists(ba, eventName + "_textchanged"))
			e.addTextChangedListener(new TextWatcher() {
				String old = "";

				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					old = s.toString();
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					ba.raiseEventFromUI(e, eventName + "_textchanged", old, s.toString());
				}
			});
		if (subExists(ba, eventName + "_enterpressed"))
			e.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					if (event != null && event.getAction() != KeyEvent.ACTION_DOWN)
						return true;
					ba.raiseEventFromUI(e, eventName + "_enterpressed");
					return false;
				}
			});
	}

	public void setInputType(int type) {
		getObject().setInputType(type);
	}

	public int getInputType() {
		return getObject().getInputType();
	}

	public void setSelectionStart(int position) {
		getObject().setSelection(Math.min(position, getObject().length()));
	}

	public void SelectAll() {
		getObject().selectAll();
	}

	/** The keyboard shows "Done" (and enter raises enterpressed) even on a multi-line field. */
	public void setForceDoneButton(boolean value) {
		getObject().setImeOptions(value ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_UNSPECIFIED);
	}

	public void setHint(String hint) {
		getObject().setHint(hint);
	}

	public void setHintColor(int color) {
		getObject().setHintTextColor(color);
	}

	public void setPasswordMode(boolean value) {
		getObject().setTransformationMethod(value ? PasswordTransformationMethod.getInstance() : null);
	}
}
