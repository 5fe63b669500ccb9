/*
 * Shows a modal barcode-scan overlay on the caller's activity and returns the scanned text to the
 * caller. _initialize must run first. It builds a dimmed full-screen panel holding a centred white
 * box with a close button, a barcode picture and a caption. A hidden text field keeps focus so
 * scanner keystrokes land in it. The text is sent to the caller's sub named eventName +
 * "_completed" when Enter is pressed or the field loses focus. Closing with the button or by
 * tapping the dimmed area sends an empty string instead. _resultsent is shared by these paths so
 * that _destroy and focus loss do not send a second result.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class barcodereader extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public PanelWrapper _panelshadow = null;
    public PanelWrapper _panelcontainer = null;
    public ButtonWrapper _btn_chiudi = null;
    public LabelWrapper _lbl_desc = null;
    public ImageViewWrapper _img_barcode = null;
    public EditTextWrapper _txt_barcode = null;
    /**
     * Caller object, caller activity and event prefix, all set by _initialize; _resultsent starts
     * false and becomes true once a result has been sent to the caller.
     */
    public Object _aobject = null;
    public ActivityWrapper _amodule = null;
    public String _aeventname = "";
    public boolean _resultsent = false;
    public dateutils _dateutils = null;
    public main_2 _main = null;
    public utils _utils = null;
    public backoffice _backoffice = null;
    public utility _utility = null;
    public syncservice _syncservice = null;
    public s_skt _s_skt = null;
    public activitysumup _activitysumup = null;
    public apiutils _apiutils = null;
    public arubaservice _arubaservice = null;
    public asaservice _asaservice = null;
    public autostart _autostart = null;
    public charts _charts = null;
    public customerdisplay _customerdisplay = null;
    public dbutils _dbutils = null;
    public ecrutils _ecrutils = null;
    public gybservice _gybservice = null;
    public httppost _httppost = null;
    public httputils2service _httputils2service = null;
    public idaservice _idaservice = null;
    public incomingcall _incomingcall = null;
    public inizializzadb _inizializzadb = null;
    public models _models = null;
    public printspooler _printspooler = null;
    public s_smb _s_smb = null;
    public seacservice _seacservice = null;
    public settings _settings = null;
    public sp_skt _sp_skt = null;
    public starter _starter = null;
    public xuiviewsutils _xuiviewsutils = null;

    /**
     * Creates the BA context once per instance and loads the sub table once per class, since
     * htSubs is static and shared. It then runs _class_globals, either by reflection in shell mode
     * or as an event, which resets every field, including _resultsent.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "com.ZenvoNor.Mate.barcodereader");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", barcodereader.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    public String _btn_chiudi_click() throws Exception {
        _destroy();
        return "";
    }

    public String _class_globals() throws Exception {
        _panelshadow = new PanelWrapper();
        _panelcontainer = new PanelWrapper();
        _btn_chiudi = new ButtonWrapper();
        _lbl_desc = new LabelWrapper();
        _img_barcode = new ImageViewWrapper();
        _txt_barcode = new EditTextWrapper();
        _aobject = new Object();
        _amodule = new ActivityWrapper();
        _aeventname = "";
        _resultsent = false;
        return "";
    }

    // Notifies the caller with an empty result, unless a result was already sent, and removes the overlay.
    public String _destroy() throws Exception {
        // Only the first call on an overlay sends the empty cancel result; any later call just
        // removes the views again.
        if (!_resultsent) {
            _resultsent = true;
            // CallSubDelayed2 delivers the result after the current event has finished, to a sub
            // named from the prefix, for example eventName "Scan" calls "Scan_completed".
            Common.CallSubDelayed2(ba, _aobject, _aeventname + "_completed", "");
        }
        _panelshadow.RemoveAllViews();
        _panelshadow.RemoveView();
        return "";
    }

    public String _initialize(BA ba, Object callerObject, ActivityWrapper callerActivity, String eventName)
            throws Exception {
        // Must come first, because _class_globals creates the wrapper objects that the following
        // lines initialize.
        innerInitialize(ba);
        _aobject = callerObject;
        _amodule = callerActivity;
        _aeventname = eventName;
        _panelshadow.Initialize(this.ba, "PanelShadow");
        _panelcontainer.Initialize(this.ba, "PanelContainer");
        _btn_chiudi.Initialize(this.ba, "Btn_Chiudi");
        _lbl_desc.Initialize(this.ba, "");
        _img_barcode.Initialize(this.ba, "");
        _txt_barcode.Initialize(this.ba, "Txt_Barcode");
        // Starts hidden so that SetVisibleAnimated at the end can fade it in over 750 ms.
        _panelshadow.setVisible(false);
        _amodule.AddView(_panelshadow.getObject(), 0, 0, _amodule.getWidth(), _amodule.getHeight());
        // Alpha 100 out of 255 gives a translucent black dim over the activity.
        _panelshadow.setColor(Colors.ARGB(100, 0, 0, 0));
        // The input field is placed off screen so it can receive scanner input without being visible.
        _panelshadow.AddView(_txt_barcode.getObject(), -50, -50, 50, 50);
        ColorDrawable background = new ColorDrawable();
        double size = Common.DipToCurrent(250);
        // Centres a square of 250dip, for example on a 1080x1920 activity at density 1: left
        // 540-125=415, top 960-125=835.
        _panelshadow.AddView(_panelcontainer.getObject(), (int) (_amodule.getWidth() / 2.0 - size / 2.0),
                (int) (_amodule.getHeight() / 2.0 - size / 2.0), (int) size, (int) size);
        // White background with rounded corners
        background.Initialize(Colors.White, Common.DipToCurrent(15));
        _panelcontainer.setBackground(background.getObject());
        // The close button is a 50dip square in the top-right corner of the container.
        _panelcontainer.AddView(_btn_chiudi.getObject(), _panelcontainer.getWidth() - Common.DipToCurrent(50),
                Common.DipToCurrent(0), Common.DipToCurrent(50), Common.DipToCurrent(50));
        double containerWidth = _panelcontainer.getWidth();
        double containerHeight = _panelcontainer.getHeight();
        // The image is half the container width and centred, for example with a 250 container:
        // left and top 125-62.5 → 62, size 125.
        _panelcontainer.AddView(_img_barcode.getObject(), (int) (containerWidth / 2.0 - containerWidth / 4.0),
                (int) (containerHeight / 2.0 - containerWidth / 4.0), (int) (containerWidth / 2.0),
                (int) (containerWidth / 2.0));
        // The caption sits directly below the image, for example top 62+125=187, and spans the
        // full container width.
        _panelcontainer.AddView(_lbl_desc.getObject(), 0, _img_barcode.getTop() + _img_barcode.getHeight(),
                _panelcontainer.getWidth(), Common.DipToCurrent(50));
        _img_barcode.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(), "barcode.png").getObject());
        _img_barcode.setGravity(Common.Gravity.FILL);
        _lbl_desc.setText(BA.ObjectToCharSequence("Leggere barcode"));
        _lbl_desc.setTypeface(main_2._font_regular.getObject());
        _lbl_desc.setTextSize(25.0F);
        _lbl_desc.setGravity(Bit.Or(Common.Gravity.CENTER_HORIZONTAL, Common.Gravity.CENTER_VERTICAL));
        _lbl_desc.setTextColor(Colors.Gray);
        _lbl_desc.setPadding(new int[]{0, 0, 0, 0});
        _btn_chiudi.setColor(Colors.ARGB(0, 255, 255, 255));
        // FontAwesome close icon
        _btn_chiudi.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(61453))));
        _btn_chiudi.setTypeface(TypefaceWrapper.getFONTAWESOME());
        _btn_chiudi.setTextSize(45.0F);
        _btn_chiudi.setGravity(Bit.Or(Common.Gravity.CENTER_HORIZONTAL, Common.Gravity.CENTER_VERTICAL));
        _btn_chiudi.setTextColor(Colors.Gray);
        _btn_chiudi.setPadding(new int[]{0, 0, 0, 0});
        // Keeps the overlay above views already on the activity.
        _panelshadow.BringToFront();
        _panelshadow.SetVisibleAnimated(750, true);
        // Focus on the hidden field makes scanner input go there as soon as the overlay shows.
        _txt_barcode.RequestFocus();
        return "";
    }

    /**
     * A tap on the dimmed area closes the overlay as a cancel.
     */
    public String _panelshadow_click() throws Exception {
        _destroy();
        return "";
    }

    public String _txt_barcode_enterpressed() throws Exception {
        // The text is trimmed before sending, so " 8001234567890 " arrives as "8001234567890".
        Common.CallSubDelayed2(ba, _aobject, _aeventname + "_completed", _txt_barcode.getText().trim());
        _resultsent = true;
        _txt_barcode.setText(BA.ObjectToCharSequence(""));
        _txt_barcode.RequestFocus();
        // The result has been sent, so _destroy only removes the overlay.
        _destroy();
        return "";
    }

    public String _txt_barcode_focuschanged(boolean hasFocus) throws Exception {
        Common.LogImpl("4134545410", "Txt_Barcode_FocusChanged " + BA.ObjectToString(hasFocus), Colors.Magenta);
        // Losing focus before any result was sent counts as completion, sending whatever was
        // typed, possibly an empty string; after a result, the guard skips it.
        if (!hasFocus && !_resultsent) {
            Common.CallSubDelayed2(ba, _aobject, _aeventname + "_completed", _txt_barcode.getText().trim());
            _resultsent = true;
            _txt_barcode.setText(BA.ObjectToCharSequence(""));
            _txt_barcode.RequestFocus();
            _destroy();
        }
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * Text changes are ignored; the value is read only on Enter or focus loss.
     */
    public String _txt_barcode_textchanged(String oldText, String newText) throws Exception {
        return "";
    }
}
