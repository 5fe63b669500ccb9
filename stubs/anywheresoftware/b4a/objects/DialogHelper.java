// Stand-in for the B4A runtime (anywheresoftware.b4a.objects): what the dialogs share: the activity that shows
// them, the modal wait of the blocking dialogs (Msgbox, Msgbox2, InputDialog.Show ...) and the raising of
// "<event>_result" with the dialog as sender for the async ones.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.DialogResponse;

public class DialogHelper {
	/** The activity the dialogs of this BA appear on (that of its module, else of its process). */
	public static Activity activity(BA ba) {
		if (ba.activity != null)
			return ba.activity;
		if (ba.processBA != null && ba.processBA.activity != null)
			return ba.processBA.activity;
		throw new RuntimeException("No activity to show the dialog on (" + ba.className + ").");
	}

	/** Shows the dialog and handles the messages of this thread (the user's input too) until it is dismissed. */
	public static void showModal(Dialog d) {
		final boolean[] done = new boolean[1];
		d.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface di) {
				done[0] = true;
			}
		});
		d.show();
		if (Looper.myLooper() == null)
			return;
		try {
			java.lang.reflect.Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			MessageQueue queue = Looper.myQueue();
			while (!done[0]) {
				Message m = (Message) next.invoke(queue);
				if (m == null)
					return;
				if (m.getTarget() != null)
					m.getTarget().dispatchMessage(m);
			}
		} catch (java.lang.reflect.InvocationTargetException e) {
			throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** An alert with up to three buttons (empty text = no button); `result[0]` gets the button pressed. */
	public static AlertDialog.Builder alert(BA ba, CharSequence message, CharSequence title, String positive, String cancel,
			String negative, Bitmap icon, final int[] result) {
		Activity a = activity(ba);
		AlertDialog.Builder b = new AlertDialog.Builder(a).setTitle(title);
		if (message != null)
			b.setMessage(message);
		if (icon != null)
			b.setIcon(new BitmapDrawable(a.getResources(), icon));
		DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				result[0] = which;
			}
		};
		if (positive != null && positive.length() > 0)
			b.setPositiveButton(positive, l);
		if (cancel != null && cancel.length() > 0)
			b.setNeutralButton(cancel, l);
		if (negative != null && negative.length() > 0)
			b.setNegativeButton(negative, l);
		result[0] = DialogResponse.CANCEL;
		return b;
	}

	/** Shows the dialog; when it closes, raises "<event>" (result) with the dialog as sender. */
	public static Object showAsync(final BA ba, final Dialog d, final String event, final int[] result) {
		d.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface di) {
				ba.raiseEventFromUI(d, event, result[0]);
			}
		});
		d.show();
		return d;
	}
}
