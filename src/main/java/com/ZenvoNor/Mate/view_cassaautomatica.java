/*
 * Builds and drives a modal payment overlay: a dimmed full-screen panel holding a rounded white
 * box with rows for amount due, amount inserted and change, plus an outcome label and cancel/OK
 * buttons. The caller runs _initialize first, which resets every field through class_globals and
 * then stores the parent activity, callback object, event prefix and two mode flags. _disegna then
 * builds the views from those flags. _impostavalori, _impostamessaggio, _impostacompletato and
 * _nascondiannulla update the built views, and _rimuovi takes the overlay down. Button taps reach
 * the caller through CallSubDelayed as the prefix plus "_Annulla" or "_Conferma".
 */
package com.ZenvoNor.Mate;

import android.view.View;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class view_cassaautomatica extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table, loaded by reflection on the first innerInitialize of any instance and then
     * shared by every later instance's BA.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public ActivityWrapper _mactivity = null;
    /**
     * Object whose subs receive the button events; _eventname is the name prefix, e.g. "Pay" makes
     * the buttons call Pay_Annulla and Pay_Conferma.
     */
    public Object _mcallback = null;
    public PanelWrapper _pnlshadow = null;
    public PanelWrapper _pnlcontainer = null;
    public LabelWrapper _lbldapagare = null;
    public LabelWrapper _lblinserito = null;
    public LabelWrapper _lblresto = null;
    public ButtonWrapper _btnannulla = null;
    public LabelWrapper _lblesito = null;
    public ButtonWrapper _btnconferma = null;
    public String _eventname = "";
    /**
     * When true, _disegna shows only the amount-due row, centred vertically, and hides the
     * inserted and change rows.
     */
    public boolean _modtotale = false;
    /**
     * Decides whether the cancel button is shown and enabled; class_globals defaults it to true,
     * but _initialize always overwrites it.
     */
    public boolean _accettannull = false;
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

    private void innerInitialize(BA _ba) throws Exception {
        // The BA is created only on the first call, so a repeated initialization keeps the same
        // event context.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.view_cassaautomatica");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Runs _class_globals, which replaces each view wrapper with a fresh one and resets the
        // flags; in shell mode it is invoked by reflection, otherwise through raiseEvent2.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.view_cassaautomatica.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public String  _btnannulla_click() throws Exception{
// Queues the caller's prefix_Annulla sub instead of calling it inline, so it runs after this click
// event has returned.
Common.CallSubDelayed(ba,_mcallback,_eventname+"_Annulla");
return "";
}
public String  _btnconferma_click() throws Exception{
// Same pattern for OK; this button is visible only after _impostacompletato.
Common.CallSubDelayed(ba,_mcallback,_eventname+"_Conferma");
return "";
}
public String  _class_globals() throws Exception{
_mactivity = new ActivityWrapper();
_mcallback = new Object();
_pnlshadow = new PanelWrapper();
_pnlcontainer = new PanelWrapper();
_lbldapagare = new LabelWrapper();
_lblinserito = new LabelWrapper();
_lblresto = new LabelWrapper();
_btnannulla = new ButtonWrapper();
_lblesito = new LabelWrapper();
_btnconferma = new ButtonWrapper();
_eventname = "";
_modtotale = false;
_accettannull = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Needs _initialize to have run, since it reads _mactivity, _modtotale and _accettannull; the box
 * is 500x300 dip, and each row is a fifth of its height.
 */
public String  _disegna() throws Exception{
int _w = 0;
int _letmarginx = 0;
int _letmarginx2 = 0;
int _h = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _c = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _c2 = null;
// The event names pnlShadow, btnAnnulla and btnConferma route clicks to the matching _click subs
// in this class.
_pnlshadow.Initialize(ba,"pnlShadow");
_pnlcontainer.Initialize(ba,"");
_lbldapagare.Initialize(ba,"");
_lblinserito.Initialize(ba,"");
_lblresto.Initialize(ba,"");
_btnannulla.Initialize(ba,"btnAnnulla");
_lblesito.Initialize(ba,"lblEsito");
_btnconferma.Initialize(ba,"btnConferma");
// At density scale 1, w is 500 px and h is 300 px, so each row is 60 px high.
_w = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (500));
_h = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300));
// each row of the panel is a fifth of its height
_letmarginx = (int) (_h/(double)5);
// The shadow covers the whole activity and the box is centred on it, e.g. a 1280x800 activity puts
// the box at left 390, top 250.
_mactivity.AddView((android.view.View)(_pnlshadow.getObject()),(int) (0),(int) (0),_mactivity.getWidth(),_mactivity.getHeight());
_pnlshadow.AddView((android.view.View)(_pnlcontainer.getObject()),(int) ((_mactivity.getWidth()-_w)/(double)2),(int) ((_mactivity.getHeight()-_h)/(double)2),_w,_h);
_c = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// White fill with corners rounded by 25 dip.
_c.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
_pnlcontainer.setBackground((android.graphics.drawable.Drawable)(_c.getObject()));
// Black at alpha 100 of 255 dims whatever lies behind the overlay.
_pnlshadow.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (0),(int) (0),(int) (0)));
if (_modtotale==anywheresoftware.b4a.keywords.Common.True) { 
// only the total is shown, centred vertically
_pnlcontainer.AddView((android.view.View)(_lbldapagare.getObject()),(int) (0),(int) ((_pnlcontainer.getHeight()/(double)2)-(_letmarginx/(double)2)),_w,_letmarginx);
// The other two rows are still laid out at rows 1 and 2 but hidden, because the outcome label's
// top is measured from the change row. With h=300, the total label sits at 150-30=120, on top of
// the hidden change row.
_pnlcontainer.AddView((android.view.View)(_lblinserito.getObject()),(int) (0),(int) (_letmarginx),_w,_letmarginx);
_pnlcontainer.AddView((android.view.View)(_lblresto.getObject()),(int) (0),(int) (_letmarginx*2),_w,_letmarginx);
_lblinserito.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lblresto.setVisible(anywheresoftware.b4a.keywords.Common.False);
_letmarginx2 = (int) ((_letmarginx*2));
// Cancel takes the same spot as OK: height 2*60-60=60, top 300-60-10=230, left 100 and width
// 500-200=300.
_pnlcontainer.AddView((android.view.View)(_btnannulla.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),(int) (_pnlcontainer.getHeight()-(_letmarginx2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_w-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)),(int) (_letmarginx2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))));
 }else {
_pnlcontainer.AddView((android.view.View)(_lbldapagare.getObject()),(int) (0),(int) (0),_w,_letmarginx);
_pnlcontainer.AddView((android.view.View)(_lblinserito.getObject()),(int) (0),(int) (_letmarginx),_w,_letmarginx);
_pnlcontainer.AddView((android.view.View)(_lblresto.getObject()),(int) (0),(int) (_letmarginx*2),_w,_letmarginx);
_letmarginx2 = (int) ((_letmarginx*2));
// In full mode, cancel sits below the three rows at top 3*60+30=210. With h=300 it spans 210 to
// 270 and overlaps OK's 230 to 290; _impostacompletato hides cancel as it shows OK.
_pnlcontainer.AddView((android.view.View)(_btnannulla.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),(int) ((_letmarginx*3)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),_w-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)),(int) (_letmarginx2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))));
 };
_lblesito.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lblesito.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),(int) (0)});
_letmarginx2 = (int) ((_letmarginx*2));
// OK is pinned 10 dip above the box bottom: top = 300-(120-60)-10 = 230, height 60.
_pnlcontainer.AddView((android.view.View)(_btnconferma.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),(int) (_pnlcontainer.getHeight()-(_letmarginx2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_w-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)),(int) (_letmarginx2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))));
// the outcome label fills the space between the change row and the confirm button
_pnlcontainer.AddView((android.view.View)(_lblesito.getObject()),(int) (0),(int) (_lblresto.getTop()+_lblresto.getHeight()),_pnlcontainer.getWidth(),(int) (_btnconferma.getTop()-(_lblresto.getTop()+_lblresto.getHeight())));
// With h=300, the outcome label runs from 180 (the change row's bottom) to 230 (the top of OK). It
// stays hidden, along with OK, until _impostamessaggio or _impostacompletato shows it.
_lblesito.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btnconferma.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Plain captions; _impostavalori later replaces them with captions followed by amounts.
_lbldapagare.setText(BA.ObjectToCharSequence("DA PAGARE"));
_lblinserito.setText(BA.ObjectToCharSequence("INSERITO"));
_lblresto.setText(BA.ObjectToCharSequence("RESTO"));
_btnannulla.setText(BA.ObjectToCharSequence("Annulla"));
_btnconferma.setText(BA.ObjectToCharSequence("OK"));
_lbldapagare.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblinserito.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblresto.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_btnannulla.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lblesito.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_btnconferma.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbldapagare.setTextSize((float) (22));
_lblinserito.setTextSize((float) (22));
_lblresto.setTextSize((float) (22));
_btnannulla.setTextSize((float) (22));
_lblesito.setTextSize((float) (18));
_btnconferma.setTextSize((float) (22));
_lbldapagare.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)),(int) (0),(int) (0),(int) (0)});
_lblinserito.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)),(int) (0),(int) (0),(int) (0)});
_lblresto.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)),(int) (0),(int) (0),(int) (0)});
_btnannulla.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_c = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_c2 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Each button gets its own drawable, both gray with 15 dip corners.
_c.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
_c2.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
_btnannulla.setBackground((android.graphics.drawable.Drawable)(_c.getObject()));
_btnconferma.setBackground((android.graphics.drawable.Drawable)(_c2.getObject()));
// Cancel is shown and clickable only when _accettannull is set; otherwise, only OK remains, and it
// is hidden until _impostacompletato.
_btnannulla.setVisible(_accettannull);
_btnannulla.setEnabled(_accettannull);
return "";
}
/**
 * Switches the overlay to its finished state: cancel is hidden, and the outcome label and OK are
 * shown with the message. Each step is guarded by IsInitialized, so before _disegna these views
 * are left alone.
 */
public String  _impostacompletato(String _messaggio) throws Exception{
if (_btnannulla.IsInitialized()) { 
_btnannulla.setVisible(anywheresoftware.b4a.keywords.Common.False);};
if (_lblesito.IsInitialized()) { 
_lblesito.setVisible(anywheresoftware.b4a.keywords.Common.True);};
if (_btnconferma.IsInitialized()) { 
_btnconferma.setVisible(anywheresoftware.b4a.keywords.Common.True);};
if (_lblesito.IsInitialized()) { 
_lblesito.setText(BA.ObjectToCharSequence(_messaggio));};
return "";
}
/**
 * Unlike _impostacompletato, it has no IsInitialized check, so _disegna must have run. Cancel and
 * OK are left as they are.
 */
public String  _impostamessaggio(String _str) throws Exception{
_lblesito.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lblesito.setText(BA.ObjectToCharSequence(_str));
return "";
}
/**
 * Each amount passes through utils._round5up with 2 as its second argument, then BA.NumberToString
 * and utils._formattaprezzo, and gets Chr(8364) appended. In total mode the inserted and change
 * texts still change but stay hidden.
 */
public String  _impostavalori(double _dapagare,double _inserito,double _resto) throws Exception{
_lbldapagare.setText(BA.ObjectToCharSequence("DA PAGARE "+utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_dapagare,(int) (2))))+anywheresoftware.b4a.keywords.Common.Chr((int) (8364))));
_lblinserito.setText(BA.ObjectToCharSequence("INSERITO "+utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_inserito,(int) (2))))+anywheresoftware.b4a.keywords.Common.Chr((int) (8364))));
_lblresto.setText(BA.ObjectToCharSequence("RESTO "+utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_resto,(int) (2))))+anywheresoftware.b4a.keywords.Common.Chr((int) (8364))));
return "";
}
/**
 * The two flags are read only by _disegna, so values passed here take effect when _disegna is
 * called afterwards.
 */
public String  _initialize(BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _parent,Object _caller,String _event,boolean _modotale,boolean _accettacanc) throws Exception{
// Must come first: class_globals inside it resets these fields, so any assignment made before it
// would be lost.
innerInitialize(_ba);
_mactivity = _parent;
_mcallback = _caller;
_eventname = _event;
_modtotale = _modotale;
_accettannull = _accettacanc;
return "";
}
/**
 * Only true fades cancel out over 300 ms; false leaves it unchanged, and nothing here shows it
 * again.
 */
public String  _nascondiannulla(boolean _dura) throws Exception{
if (_dura==anywheresoftware.b4a.keywords.Common.True) { 
_btnannulla.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.False);};
return "";
}
/**
 * The shadow panel was given the event name pnlShadow, so taps on the dimmed area arrive here and
 * do nothing.
 */
public String  _pnlshadow_click() throws Exception{
return "";
}
/**
 * Empties the shadow panel, then detaches it from the activity; showing the overlay again means
 * building it anew with _disegna.
 */
public String  _rimuovi() throws Exception{
_pnlshadow.RemoveAllViews();
_pnlshadow.RemoveView();
return "";
}
/**
 * Records the sender and returns SubNotFound for every sub name, so this delegate never handles a
 * call itself.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
