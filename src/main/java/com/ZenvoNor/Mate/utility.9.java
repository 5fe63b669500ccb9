/*
 * An Android activity for a utility screen that runs three step-by-step routines: sending the log
 * archive and then retail parameters, showing a QR code that carries the store and device
 * identifiers plus the device IP, and checking whether a printer answers on its network port. Each
 * routine is a BA.ResumableSub whose resume method loops over a state number, returns when it
 * waits for an event, and is called again with the event's values in os. The routines and the
 * helper runnables reach the screen through the static mostCurrent and processBA, so they act on
 * whichever instance is current when they run. The runnables handle resuming, key presses, menu
 * clicks and waiting for the first layout.
 */
package com.ZenvoNor.Mate;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;

public class utility extends Activity implements B4AActivity{
	/**
	 * Points at the live instance; the runnables check it for null or compare it against their own
	 * activity before acting.
	 */
	public static utility mostCurrent;
	/**
	 * Set once by WaitForLayout so that later posts of that runnable return at once.
	 */
	static boolean afterFirstLayout;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Disabled while the log archive is being sent and enabled again in state 6, whatever the
     * result.
     */
    public ButtonWrapper _btninvialog = null;
    public main_2 _main = null;
    public utils _utils = null;
    public syncservice _syncservice = null;

    /**
     * States run 0 → wait → 7 → 1 → 3 or 5 → 6 → wait → 8, so the second request is sent only
     * after the log outcome has been shown.
     */
    public static class ResumableSub_BtnInviaLog_Click extends BA.ResumableSub {
        logutils _loginvio = null;
        boolean _success = false;
        boolean _reqsucc = false;
        utility parent;

        public ResumableSub_BtnInviaLog_Click(utility parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            // Each case sets the next state before continue; a return after WaitFor suspends the
            // loop until the awaited event calls resume again at the stored state.
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // The false argument makes the dialog non-cancelable; it is hidden only in
                        // state 8, so it stays up across both waits.
                        Common.ProgressDialogShow2(utility.mostCurrent.activityBA,
                                BA.ObjectToCharSequence("Invio in corso"), false);
                        utility.mostCurrent._btninvialog.setEnabled(false);
                        _loginvio = new logutils();
                        _loginvio._initialize(utility.processBA, utility.getObject());
                        _loginvio._inviofilelog();
                        // State 7 is stored before returning, so the completion event resumes
                        // there with its boolean result in os[0].
                        Common.WaitFor("inviofilelog_completed", utility.processBA, this, null);
                        state = 7;
                        return;
                    case 1:
                        state = 6;
                        if (_success) {
                            state = 3;
                        } else {
                            state = 5;
                        }
                        continue;
                    case 3:
                        state = 6;
                        Common.MsgboxAsync(
                                BA.ObjectToCharSequence(utils._traduciparole(utility.mostCurrent.activityBA,
                                        "Archivio Log inviato correttamente", main_2._linguamate)),
                                BA.ObjectToCharSequence(main_2._applicationname), utility.processBA);
                        continue;
                    case 5:
                        state = 6;
                        // Records the last exception text in the log before telling the user the
                        // archive ended with errors.
                        Common.LogImpl("422741005",
                                BA.ObjectToString(Common.LastException(utility.mostCurrent.activityBA)), 0);
                        Common.MsgboxAsync(
                                BA.ObjectToCharSequence(utils._traduciparole(utility.mostCurrent.activityBA,
                                        "Archivio Log terminato con errori", main_2._linguamate)),
                                BA.ObjectToCharSequence(main_2._applicationname), utility.processBA);
                        continue;
                    case 6:
                        state = -1;
                        // Re-enabled before the retail request, so the button is usable again even
                        // while the dialog is still showing.
                        utility.mostCurrent._btninvialog.setEnabled(true);
                        // Calls Invia_Retail_Param in syncservice with this activity as its
                        // argument, then waits for that sub's completion event.
                        Common.CallSubNew2(utility.processBA, syncservice.getObject(), "Invia_Retail_Param",
                                utility.getObject());
                        Common.WaitFor("invia_retail_param_completed", utility.processBA, this, null);
                        state = 8;
                        return;
                    case 7:
                        state = 1;
                        // Stores the event's result, and state 1 then picks the success or error
                        // message.
                        _success = (Boolean) os[0];
                        continue;
                    case 8:
                        state = -1;
                        // The request result is stored, but the dialog is hidden the same way
                        // whether it is true or false.
                        _reqsucc = (Boolean) os[0];
                        Common.ProgressDialogHide();
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Reads the device IP, then opens a custom dialog and fills it with a QR image; catchState 9
     * sends any exception from the IP lookup to a logging state, and states 10 and 11 always run
     * afterward.
     */
    public static class ResumableSub_Btn_Disp_Ass_Click extends BA.ResumableSub {
        String _ipstr = "";
        SocketWrapper.ServerSocketWrapper _intercon = null;
        InputDialog.CustomLayoutDialog _dialog = null;
        Object _sf = null;
        PanelWrapper _dialogpanel = null;
        ImageViewWrapper _img_disp_ass = null;
        Map _qrmap = null;
        JSONParser.JSONGenerator _qrjson = null;
        CanvasWrapper.BitmapWrapper _qrbtmp = null;
        qrgenerator2 _qrgen = null;
        utility parent;

        public ResumableSub_Btn_Disp_Ass_Click(utility parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            state = 1;
                            _ipstr = "";
                            continue;
                        case 1:
                            state = 10;
                            // Makes exceptions thrown in states 3 to 7 jump to state 9 instead of
                            // leaving resume.
                            catchState = 9;
                            state = 3;
                            continue;
                        case 3:
                            state = 4;
                            catchState = 9;
                            _intercon = new SocketWrapper.ServerSocketWrapper();
                            // A server socket on port 0 is opened only so that GetMyIP can be
                            // read.
                            _intercon.Initialize(utility.processBA, 0, "");
                            continue;
                        case 4:
                            state = 7;
                            // The loopback address is not used, so _ipstr keeps its initial value
                            // when only that address is found.
                            if (!_intercon.GetMyIP().equals("127.0.0.1")) {
                                state = 6;
                            }
                            continue;
                        case 6:
                            state = 7;
                            _ipstr = _intercon.GetMyIP();
                            continue;
                        case 7:
                            state = 10;
                            continue;
                        case 9:
                            state = 10;
                            // Clears the handler so any exception from state 10 onward propagates
                            // out of resume.
                            catchState = 0;
                            Common.LogImpl("422937610",
                                    BA.ObjectToString(Common.LastException(utility.mostCurrent.activityBA)), 0);
                            continue;
                        case 10:
                            state = -1;
                            catchState = 0;
                            // The socket was only opened to read the IP; it is closed whether or
                            // not the lookup failed.
                            _intercon.Close();
                            _dialog = new InputDialog.CustomLayoutDialog();
                            _sf = _dialog.ShowAsync("Leggi per associare", "Ok", "", "",
                                    utility.mostCurrent.activityBA, (Bitmap) Common.Null, true);
                            _dialog.SetSize(Common.DipToCurrent(400), Common.DipToCurrent(400));
                            // Waits for the dialog passed as _sf to report ready; state 11
                            // receives its content panel as os[0].
                            Common.WaitFor("dialog_ready", utility.processBA, this, _sf);
                            state = 11;
                            return;
                        case 11: {
                            state = -1;
                            _dialogpanel = (PanelWrapper) os[0];
                            _img_disp_ass = new ImageViewWrapper();
                            _img_disp_ass.Initialize(utility.mostCurrent.activityBA, "");
                            // Center a square image view horizontally in the dialog panel
                            int panelWidth = _dialogpanel.getWidth();
                            int panelHeight = _dialogpanel.getHeight();
                            // With a 400x400 panel and DipToCurrent(20) = 20, the square side is
                            // 380 and left = 200 − 190 = 10, matching the 10 top margin.
                            int left = (int) (panelWidth / 2.0 - (panelHeight - Common.DipToCurrent(20)) / 2.0);
                            _dialogpanel.AddView(_img_disp_ass.getObject(), left, Common.DipToCurrent(10),
                                    _dialogpanel.getHeight() - Common.DipToCurrent(20),
                                    _dialogpanel.getHeight() - Common.DipToCurrent(20));
                            _qrmap = new Map();
                            _qrjson = new JSONParser.JSONGenerator();
                            _qrbtmp = new CanvasWrapper.BitmapWrapper();
                            _qrgen = new qrgenerator2();
                            _qrmap.Initialize();
                            // The company id string is parsed as a double and truncated, so "12.0"
                            // becomes 12; a non-numeric value throws, and because catchState is 0
                            // here the exception leaves resume.
                            _qrmap.Put("IDAzienda", (int) Double.parseDouble(main_2._company_id));
                            _qrmap.Put("IDPuntoVendita", main_2._idpuntovendita);
                            _qrmap.Put("IDDispSeriale", main_2._disp_seriale_id);
                            _qrmap.Put("IndirizzoIP", _ipstr);
                            // The four entries become one JSON string, which is the text encoded
                            // into the QR image.
                            _qrjson.Initialize(_qrmap);
                            // The generator is sized to the image view's side, so the bitmap fills
                            // the view without scaling by a different factor.
                            _qrgen._initialize(utility.mostCurrent.activityBA,
                                    _dialogpanel.getHeight() - Common.DipToCurrent(20));
                            _qrbtmp = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                                    new CanvasWrapper.BitmapWrapper(),
                                    (Bitmap) _qrgen._create(_qrjson.ToString()).getObject());
                            _img_disp_ass.SetBackgroundImageNew(_qrbtmp.getObject());
                            // Gravity.FILL
                            _img_disp_ass.setGravity(119);
                            continue;
                        }
                        default:
                            continue;
                    }
                } catch (Exception e) {
                    // With no handler active the exception is rethrown; otherwise the loop
                    // continues at the handler state, and the exception is stored so LastException
                    // can log it there.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    utility.processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Looks up a printer's IP by its table id, tries a TCP connection to it, and colours the given
     * label green if the connection succeeded, red if the IP is invalid or the connection failed.
     */
    public static class ResumableSub_AggiornaStatoStp extends BA.ResumableSub {
        String _qry = "";
        String _ipstp = "";
        SQL.CursorWrapper _ccursor = null;
        boolean _trovata = false;
        SocketWrapper _checksocket = null;
        boolean _sktsucc = false;
        utility parent;
        LabelWrapper _labelstp;
        long _idstp;

        public ResumableSub_AggiornaStatoStp(utility parent, LabelWrapper labelStp, long idStp) {
            this.parent = parent;
            _labelstp = labelStp;
            _idstp = idStp;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _qry = "";
                        _ipstp = "";
                        _ccursor = new SQL.CursorWrapper();
                        // The numeric id is turned into text by NumberToString and appended
                        // directly to the WHERE clause.
                        _qry = "SELECT IndirizzoIp FROM Tab_Stampanti_Gestione WHERE IDTab = "
                                + BA.NumberToString(_idstp);
                        _ccursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                main_2._ssql.ExecQuery(_qry));
                        continue;
                    case 1:
                        state = 4;
                        // With no row, _ipstp keeps its initial value and state 5's validity check
                        // decides what happens.
                        if (_ccursor.getRowCount() != 0) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        // Only the first matching row is read.
                        _ccursor.setPosition(0);
                        _ipstp = _ccursor.GetString("IndirizzoIp");
                        continue;
                    case 4:
                        state = 5;
                        _ccursor.Close();
                        // Starts as not found so an invalid IP skips the connection and ends on
                        // the red branch.
                        _trovata = false;
                        continue;
                    case 5:
                        state = 8;
                        if (utils._isvalidip(utility.mostCurrent.activityBA, _ipstp)) {
                            state = 7;
                        }
                        continue;
                    case 7:
                        state = 8;
                        _checksocket = new SocketWrapper();
                        _checksocket.Initialize("checkSocket");
                        // Connects to port 9100 with a 5000 ms timeout, using the event prefix
                        // "checkSocket".
                        _checksocket.Connect(utility.processBA, _ipstp, 9100, 5000);
                        // The connection result arrives in state 14 as os[0].
                        Common.WaitFor("checksocket_connected", utility.processBA, this, _checksocket);
                        state = 14;
                        return;
                    case 8:
                        state = 13;
                        // Chooses the label colour from the connection result; both branches then
                        // end the sub.
                        if (_trovata) {
                            state = 10;
                            continue;
                        }
                        state = 12;
                        continue;
                    case 10:
                        state = 13;
                        // Colors.Green
                        _labelstp.setTextColor(-16711936);
                        continue;
                    case 12:
                        state = 13;
                        // Colors.Red
                        _labelstp.setTextColor(-65536);
                        continue;
                    case 13:
                        state = -1;
                        continue;
                    case 14:
                        state = 8;
                        // The socket is closed after the check whether or not it connected, then
                        // state 8 picks the colour.
                        _trovata = _sktsucc = (Boolean) os[0];
                        _checksocket.Close();
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Holds the activity weakly so a pending message does not keep a finished activity alive, and
     * raises the resume only when that activity is still mostCurrent.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            utility current = utility.mostCurrent;
            if (current != null && current == activity.get()) {
                utility.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (utility) Resume **");
                // mostCurrent is read again after the paused flag is cleared and the log is
                // written, so a newer instance that took over in between is not sent this resume.
                if (current != utility.mostCurrent) {
                    return;
                }
                utility.processBA.raiseEvent(current._activity, "activity_resume", null);
            }
        }
    }

 private class HandleKeyDelayed implements Runnable {
        /**
         * Key code saved for when the runnable is posted instead of called directly.
         */
        int kc;
        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            // The activity_keypress handler's result decides: null or true counts as handled.
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);	
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
            }
            return false;
        }
    }

    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Raises "<eventName>_click" with the item title as sender; returning true marks the
            // click as consumed.
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

/**
 * Polls every 5 ms until the root layout has a nonzero width, then fixes the layout to its
 * measured size and runs afterFirstLayout once.
 */
static class WaitForLayout implements Runnable {
	public void run()  {
		if (afterFirstLayout)
			return;
		if (mostCurrent == null)
			return;
        
		if (mostCurrent.layout.getWidth() != 0) {
			// Copying the measured size into the layout params keeps later layout passes from
			// changing the root's size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
		else {
            // Width 0 means the first layout has not happened yet, so the check is posted again.
            BA.handler.postDelayed(this, 5);
		}
	}
	
}
}
