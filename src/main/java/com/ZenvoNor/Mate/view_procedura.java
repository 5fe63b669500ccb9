/*
 * Shows a modal "please wait" overlay: a translucent dark panel covers the activity and holds a
 * centered white rounded box with a message and an indeterminate spinner. Initialize builds the
 * views and fades the overlay in over 200 ms. SetTesto then sets the message, centers it
 * vertically and moves the spinner under it. Chiudi fades the overlay out and detaches it from the
 * activity after a short pause. The overlay's click handler is empty, so taps are consumed and do
 * not reach views underneath.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class view_procedura extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by all instances; it is loaded once by the first instance's
     * innerInitialize.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Builds the BA only once per instance, then runs class_globals, which replaces all view
     * wrappers with fresh ones.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.view_procedura");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.view_procedura.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_shadow = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_container = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_testo = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _spinner = null;
public b4a.example.dateutils _dateutils = null;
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
public String  _class_globals() throws Exception{
_pnl_shadow = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_container = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl_testo = new anywheresoftware.b4a.objects.LabelWrapper();
_spinner = new anywheresoftware.b4a.objects.ProgressBarWrapper();
return "";
}
/**
 * The activity is used only to attach the overlay. The order matters: the box is positioned from
 * the overlay's size, which is known only after the overlay is added at full activity size.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _activity) throws Exception{
innerInitialize(_ba);
_pnl_shadow.Initialize(ba,"Pnl_Shadow");
_pnl_container.Initialize(ba,"Pnl_Container");
_lbl_testo.Initialize(ba,"");
_spinner.Initialize(ba,"");
// Hidden first so the SetVisibleAnimated call at the end produces a fade-in rather than a sudden
// appearance.
_pnl_shadow.setVisible(anywheresoftware.b4a.keywords.Common.False);
_activity.AddView((android.view.View)(_pnl_shadow.getObject()),(int) (0),(int) (0),_activity.getWidth(),_activity.getHeight());
// Centered 500dip box on top of the dimmed overlay
_pnl_shadow.AddView((android.view.View)(_pnl_container.getObject()),(int) ((_pnl_shadow.getWidth()/(double)2)-(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (500))/(double)2)),(int) ((_pnl_shadow.getHeight()/(double)2)-(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (500))/(double)2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (500)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (500)));
// The label first fills the whole box; SetTesto later shrinks it to the measured text height.
_pnl_container.AddView((android.view.View)(_lbl_testo.getObject()),(int) (0),(int) (0),_pnl_container.getWidth(),_pnl_container.getHeight());
// For a 500-pixel box at scale 1, the spinner goes at left 250 - 25 = 225 and top 450, size 50x50,
// centered at the bottom edge.
_pnl_container.AddView((android.view.View)(_spinner.getObject()),(int) ((_pnl_container.getWidth()/(double)2)-(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)))),(int) (_pnl_container.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_lbl_testo.setTextSize((float) (24));
_lbl_testo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// Adds 30dip padding on the left and right only, which narrows the width available for wrapping
// the message text.
_lbl_testo.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),(int) (0)});
_lbl_testo.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_spinner.setIndeterminate(anywheresoftware.b4a.keywords.Common.True);
// Black at alpha 100 of 255 dims what lies beneath without hiding it.
_pnl_shadow.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (0),(int) (0),(int) (0)));
_pnl_shadow.BringToFront();
anywheresoftware.b4a.objects.drawable.ColorDrawable _bpnl = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bpnl.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
_pnl_container.setBackground(_bpnl.getObject());
_pnl_shadow.SetVisibleAnimated((int) (200),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Returns as soon as the fade-out starts; the views are removed about 250 ms later, when the
 * resumable sub continues.
 */
public void  _chiudi() throws Exception{
ResumableSub_Chiudi rsub = new ResumableSub_Chiudi(this);
rsub.resume(ba, null);
}
public static class ResumableSub_Chiudi extends BA.ResumableSub {
public ResumableSub_Chiudi(view_procedura parent) {
this.parent = parent;
}
view_procedura parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = -1;
parent._pnl_shadow.SetVisibleAnimated((int) (200),parent.__c.False);
// Let the fade-out finish before removing the views
parent.__c.Sleep(ba,this,(int) (250));
this.state = 1;
return;
case 1:
this.state = -1;
// Clears the box and label first, then detaches the overlay itself. Showing the overlay again
// needs a new Initialize, which builds fresh views.
parent._pnl_shadow.RemoveAllViews();
parent._pnl_shadow.RemoveView();
break;

            }
        }
    }
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Registered through the "Pnl_Shadow" prefix so the overlay takes clicks; it does nothing with
 * them.
 */
public String  _pnl_shadow_click() throws Exception{
return "";
}
/**
 * Call after Initialize, because it relies on the box's size. For a 500-pixel box and a measured
 * text height of 100, the label top is 250 - 50 = 200 and the spinner top is 200 + 100 + 10 = 310
 * at scale 1.
 */
public String  _settesto(String _testo) throws Exception{
_lbl_testo.setText(BA.ObjectToCharSequence(_testo));
anywheresoftware.b4a.objects.StringUtils _s = new anywheresoftware.b4a.objects.StringUtils();
int _h = 0;
// The height is measured using the label's current width and padding, so the text wraps just as it
// will on screen.
_h = _s.MeasureMultilineTextHeight((android.widget.TextView)(_lbl_testo.getObject()),BA.ObjectToCharSequence(_testo));
_lbl_testo.setTop((int) ((_pnl_container.getHeight()/(double)2)-(_h/(double)2)));
_lbl_testo.setHeight(_h);
_spinner.setTop((int) (_lbl_testo.getTop()+_lbl_testo.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
return "";
}
}
