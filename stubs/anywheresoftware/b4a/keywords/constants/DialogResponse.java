// Stand-in for the B4A runtime (anywheresoftware.b4a.keywords.constants): DialogResponse, the dialog button results.
package anywheresoftware.b4a.keywords.constants;

public class DialogResponse {
	public static final int POSITIVE = android.content.DialogInterface.BUTTON_POSITIVE,
			CANCEL = android.content.DialogInterface.BUTTON_NEUTRAL,
			NEGATIVE = android.content.DialogInterface.BUTTON_NEGATIVE;
}
