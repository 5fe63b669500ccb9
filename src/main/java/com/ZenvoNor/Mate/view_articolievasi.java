/*
 * Shows a modal overlay for one order that lists every dispatch sigla found in the order's detail,
 * free and multiple rows, with an Evadi button on rows not yet evaded, plus buttons that evade the
 * whole order, push the result to the cloud and hand control back to the caller. _initialize
 * stores the caller's activity, callback object, event name, order id and two mode flags, builds a
 * dimmed shadow panel holding a 500-dip container, and fills the list through _caricagriglia. The
 * button handlers and the three resumable subs share _id_ordine, _lstsiglenonevase and the mode
 * flags. They report back by calling <eventname>_GoPrint or a named click sub on the callback
 * object. _close hides and detaches the overlay, after which _isopen returns false.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class view_articolievasi extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance: the first innerInitialize fills it by reflection
     * and later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public PanelWrapper _pnl_shadow = null;
    public PanelWrapper _pnl_container = null;
    public ButtonWrapper _btn_chiudi = null;
    public ScrollViewWrapper _scr_evasioni = null;
    public LabelWrapper _lbl_titolo = null;
    public ButtonWrapper _btn_scontrino = null;
    public ButtonWrapper _btn_preconto = null;
    public LabelWrapper _lbl_preconto = null;
    public LabelWrapper _lbl_pagato = null;
    /**
     * When true, closing through the X button or a tap on the shadow tells the caller
     * <eventname>_GoPrint with False.
     */
    public boolean _modstampaconto = false;
    /**
     * When true, the preconto button and label are created and placed, and the resumable subs end
     * by calling a click sub on the callback object.
     */
    public boolean _modpagamento = false;
    /**
     * Siglas whose rows had Evaso = 0 at the last _caricagriglia; the long-click and scontrino
     * subs loop over it to create remote viewer files.
     */
    public List _lstsiglenonevase = null;
    public ActivityWrapper _mactivity = null;
    /**
     * Callback target for CallSubNew; _meventname is the prefix joined to "_GoPrint" when building
     * the sub name.
     */
    public Object _mcallback = null;
    public String _meventname = "";
    /**
     * Order whose rows are listed and evaded; it is concatenated into the SQL text and passed to
     * every utils call.
     */
    public long _id_ordine = 0L;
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
	 * Creates the BA only once per instance; the handler table is loaded only when the static
	 * htSubs is still null. It then runs _class_globals, which resets every field, so it must run
	 * before _initialize assigns anything.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.view_articolievasi");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is invoked by reflection; otherwise it is raised as the
        // class_globals event.
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", view_articolievasi.class).invoke(this, new Object[] {null});
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

 
    /**
     * Empty body: the three resumable subs get this event's success flag through WaitFor, in their
     * result array, not here.
     */
    public void _aggiornaevasosucloud_completed(boolean _success) throws Exception{
}
/**
 * Closes the overlay first, then, only in stampa-conto mode, asks the caller for _GoPrint with
 * False; nothing is evaded.
 */
public String  _btn_chiudi_click() throws Exception{
_close();
if (_modstampaconto==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_mcallback,_meventname+"_GoPrint",anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Always asks the caller for _GoPrint with True, and in payment mode also calls its
 * BtnPreConto_Click; unlike the other buttons it neither closes the overlay nor evades rows.
 */
public String  _btn_preconto_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_mcallback,_meventname+"_GoPrint",anywheresoftware.b4a.keywords.Common.True);
if (_modpagamento==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_mcallback,"BtnPreConto_Click");
 };
return "";
}
/**
 * The first resume call runs until the WaitFor on the cloud update and returns there; the rest of
 * the flow runs when aggiornaevasosucloud_completed arrives.
 */
public void  _btn_preconto_longclick() throws Exception{
ResumableSub_Btn_Preconto_LongClick rsub = new ResumableSub_Btn_Preconto_LongClick(this);
rsub.resume(ba, null);
}
// State machine: evades the order, notifies remote viewers, then waits for the cloud update
public static class ResumableSub_Btn_Preconto_LongClick extends BA.ResumableSub {
public ResumableSub_Btn_Preconto_LongClick(com.ZenvoNor.Mate.view_articolievasi parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.view_articolievasi parent;
String _statoevaso = "";
int _i = 0;
com.ZenvoNor.Mate.webutils _pgrwu = null;
String _statoord = "";
com.ZenvoNor.Mate.ordinicloudutils _ocutils = null;
boolean _ocsucc = false;
int step5;
int limit5;

@Override
public void resume(BA ba, Object[] result) throws Exception{


        // Each case sets the next state and breaks back into the loop; case -1 ends the sub, and a
        // return inside a case suspends it until the awaited event resumes it.
        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
// With _mod_contisep set, only the sub-rows returned by _caricatuttelesottorighe for _a_paga_riga
// are evaded; otherwise the whole order is evaded through _evadidettagliordine.
if (parent._main._mod_contisep) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
parent._utils._evadidettagliordineselezionato(ba,parent._id_ordine,parent._utils._caricatuttelesottorighe(ba,(int) (parent._id_ordine),parent._main._a_paga_riga),anywheresoftware.b4a.keywords.Common.True,"",(long) (0L),(long) (0L),(long) (0L));
 if (true) break;

case 5:
this.state = 6;
parent._utils._evadidettagliordine(ba,parent._id_ordine,anywheresoftware.b4a.keywords.Common.True,"",(long) (0L),(long) (0L),(long) (0L));
 if (true) break;

case 6:
this.state = 7;
_statoevaso = "";
// The string returned here decides _statoord later: "S" gives "U", anything else leaves it empty.
_statoevaso = parent._utils._aggiornaevasosuordine(ba,parent._id_ordine);
 if (true) break;

case 7:
this.state = 18;
// Only when _mod_tablet equals "I" does the loop over _lstsiglenonevase run. That list was built
// by the last _caricagriglia, so it holds the siglas that were still open before this evasion.
if ((parent._main._mod_tablet).equals("I")) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 17;
step5 = 1;
// The loop bound is size - 1, so an empty list gives -1 and state 29 jumps straight to 17; with
// three siglas _i takes 0, 1 and 2.
limit5 = (int) (parent._lstsiglenonevase.getSize()-1);
_i = (int) (0) ;
this.state = 29;
if (true) break;

case 12:
this.state = 13;
// One remote viewer file per still-open sigla, keyed by the order id cast to int.
parent._utils._creafileremoteviewer(ba,(int) (parent._id_ordine),BA.ObjectToString(parent._lstsiglenonevase.Get(_i)));
 if (true) break;

case 13:
this.state = 16;
// Checked inside the loop, so the cercapersone state "R" is sent once per sigla, each time with
// the same order id.
if (parent._main._hascercapersone) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
_pgrwu = new com.ZenvoNor.Mate.webutils();
_pgrwu._initialize(ba);
_pgrwu._cercapersone_inviastato(parent,"",BA.ObjectToString("R"),parent._id_ordine);
 if (true) break;

case 16:
this.state = 30;
;
 if (true) break;

case 17:
this.state = 18;
;
 if (true) break;

case 18:
this.state = 19;
_statoord = "";
 if (true) break;

case 19:
this.state = 24;
// Only an exact "S" from _aggiornaevasosuordine sets the order state to "U"; an empty result keeps
// it empty.
if ((_statoevaso).equals("S")) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 24;
_statoord = "U";
 if (true) break;

case 24:
this.state = 25;
_ocutils = new com.ZenvoNor.Mate.ordinicloudutils();
_ocutils._initialize(ba,parent);
// The cloud update gets the order id and both states; WaitFor registers this sub for the
// completion event, state 31 is stored, and the return suspends the machine.
_ocutils._aggiornaevasosucloud(parent._id_ordine,_statoevaso,_statoord);
anywheresoftware.b4a.keywords.Common.WaitFor("aggiornaevasosucloud_completed", ba, this, null);
this.state = 31;
return;
case 31:
this.state = 25;
// result[0] carries the completion event's success flag; the steps that follow close the overlay
// and send _GoPrint with True whatever its value.
_ocsucc = (Boolean) result[0];
;
parent._close();
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,parent._mcallback,parent._meventname+"_GoPrint",anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 25:
this.state = 28;
// In payment mode the flow ends by calling the callback's BtnPreConto_LongClick.
if (parent._modpagamento) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 28;
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,parent._mcallback,"BtnPreConto_LongClick");
 if (true) break;

case 28:
this.state = -1;
;
if (true) break;

case 29:
this.state = 17;
// Loop test for the for-each over siglas: continue to state 12 while _i is still within limit5,
// otherwise leave through state 17.
if ((step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5)) this.state = 12;
if (true) break;

case 30:
this.state = 29;
// Advances the index by step5, always 1 here, and returns to the loop test.
_i = ((int)(0 + _i + step5)) ;
if (true) break;
            }
        }
    }
}
public void  _btn_scontrino_click() throws Exception{
// Same flow as the preconto long click, including the evasion, remote viewer loop and cloud wait;
// only the final callback sub differs.
ResumableSub_Btn_Scontrino_Click rsub = new ResumableSub_Btn_Scontrino_Click(this);
rsub.resume(ba, null);
}
// State machine: evades the order, notifies remote viewers, then waits for the cloud update
public static class ResumableSub_Btn_Scontrino_Click extends BA.ResumableSub {
public ResumableSub_Btn_Scontrino_Click(com.ZenvoNor.Mate.view_articolievasi parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.view_articolievasi parent;
String _statoevaso = "";
int _i = 0;
com.ZenvoNor.Mate.webutils _pgrwu = null;
String _statoord = "";
com.ZenvoNor.Mate.ordinicloudutils _ocutils = null;
boolean _ocsucc = false;
int step5;
int limit5;

@Override
public void resume(BA ba, Object[] result) throws Exception{


        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
// Same mode switch as in the long-click sub: selected sub-rows under _mod_contisep, the whole
// order otherwise.
if (parent._main._mod_contisep) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
parent._utils._evadidettagliordineselezionato(ba,parent._id_ordine,parent._utils._caricatuttelesottorighe(ba,(int) (parent._id_ordine),parent._main._a_paga_riga),anywheresoftware.b4a.keywords.Common.True,"",(long) (0L),(long) (0L),(long) (0L));
 if (true) break;

case 5:
this.state = 6;
parent._utils._evadidettagliordine(ba,parent._id_ordine,anywheresoftware.b4a.keywords.Common.True,"",(long) (0L),(long) (0L),(long) (0L));
 if (true) break;

case 6:
this.state = 7;
_statoevaso = "";
_statoevaso = parent._utils._aggiornaevasosuordine(ba,parent._id_ordine);
 if (true) break;

case 7:
this.state = 18;
if ((parent._main._mod_tablet).equals("I")) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 17;
step5 = 1;
// An empty _lstsiglenonevase skips the remote viewer loop entirely, as in the long-click sub.
limit5 = (int) (parent._lstsiglenonevase.getSize()-1);
_i = (int) (0) ;
this.state = 29;
if (true) break;

case 12:
this.state = 13;
parent._utils._creafileremoteviewer(ba,(int) (parent._id_ordine),BA.ObjectToString(parent._lstsiglenonevase.Get(_i)));
 if (true) break;

case 13:
this.state = 16;
if (parent._main._hascercapersone) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
_pgrwu = new com.ZenvoNor.Mate.webutils();
_pgrwu._initialize(ba);
_pgrwu._cercapersone_inviastato(parent,"",BA.ObjectToString("R"),parent._id_ordine);
 if (true) break;

case 16:
this.state = 30;
;
 if (true) break;

case 17:
this.state = 18;
;
 if (true) break;

case 18:
this.state = 19;
_statoord = "";
 if (true) break;

case 19:
this.state = 24;
if ((_statoevaso).equals("S")) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 24;
_statoord = "U";
 if (true) break;

case 24:
this.state = 25;
_ocutils = new com.ZenvoNor.Mate.ordinicloudutils();
_ocutils._initialize(ba,parent);
_ocutils._aggiornaevasosucloud(parent._id_ordine,_statoevaso,_statoord);
// Suspends here; resume is called again with the completion event's arguments and continues at
// state 31.
anywheresoftware.b4a.keywords.Common.WaitFor("aggiornaevasosucloud_completed", ba, this, null);
this.state = 31;
return;
case 31:
this.state = 25;
_ocsucc = (Boolean) result[0];
;
parent._close();
// The overlay is closed before the caller is told to print, so the caller's handler runs with the
// overlay already detached.
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,parent._mcallback,parent._meventname+"_GoPrint",anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 25:
this.state = 28;
if (parent._modpagamento) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 28;
// In payment mode the callback's BtnScontrino_Click runs after _GoPrint.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,parent._mcallback,"BtnScontrino_Click");
 if (true) break;

case 28:
this.state = -1;
;
if (true) break;

case 29:
this.state = 17;
if ((step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5)) this.state = 12;
if (true) break;

case 30:
this.state = 29;
_i = ((int)(0 + _i + step5)) ;
if (true) break;
            }
        }
    }
}
public void  _btnevadi_click() throws Exception{
// Raised by the per-row buttons created in _caricagriglia with the BtnEvadi event name.
ResumableSub_BtnEvadi_Click rsub = new ResumableSub_BtnEvadi_Click(this);
rsub.resume(ba, null);
}
// State machine: evades the sigla of the pressed button, then reloads the grid after the cloud update
public static class ResumableSub_BtnEvadi_Click extends BA.ResumableSub {
public ResumableSub_BtnEvadi_Click(com.ZenvoNor.Mate.view_articolievasi parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.view_articolievasi parent;
anywheresoftware.b4a.objects.ButtonWrapper _button = null;
String _sigla = "";
String _datoraevasione = "";
String _statoevaso = "";
com.ZenvoNor.Mate.webutils _pgrwu = null;
String _statoord = "";
com.ZenvoNor.Mate.ordinicloudutils _ocutils = null;
boolean _ocsucc = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{


        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
_button = new anywheresoftware.b4a.objects.ButtonWrapper();
// Sender must be a Button: only rows whose Evaso was 0 get the BtnEvadi event, and their tag holds
// the sigla.
_button.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_sigla = BA.ObjectToString(_button.getTag());
_datoraevasione = "";
// These set the global DateTime formats, so later DateTime parsing and formatting anywhere in the
// app uses yyyy-MM-dd and HH:mm:ss; _datoraevasione stays empty.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm:ss");
// Evades only the rows of this sigla, then reads back the order-level state string.
parent._utils._evadisiglaordine(ba,parent._id_ordine,_sigla);
_statoevaso = "";
_statoevaso = parent._utils._aggiornaevasosuordine(ba,parent._id_ordine);
if (true) break;

case 1:
this.state = 8;
// On the "I" tablet path a remote viewer file is created for this one sigla, not for the whole
// list.
if ((parent._main._mod_tablet).equals("I")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._utils._creafileremoteviewer(ba,(int) (parent._id_ordine),_sigla);
if (true) break;

case 4:
this.state = 7;
if (parent._main._hascercapersone) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_pgrwu = new com.ZenvoNor.Mate.webutils();
_pgrwu._initialize(ba);
_pgrwu._cercapersone_inviastato(parent,"",BA.ObjectToString("R"),parent._id_ordine);
 if (true) break;

case 7:
this.state = 8;
;
 if (true) break;

case 8:
this.state = 9;
_statoord = "";
 if (true) break;

case 9:
this.state = 14;
if ((_statoevaso).equals("S")) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 14;
_statoord = "U";
 if (true) break;

case 14:
this.state = -1;
// Builds the order JSON before the cloud update, with an uninitialized Map wrapper and the tag
// "btn evadi".
parent._utils._creajson_ordine(ba,(int) (parent._id_ordine),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,(anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(anywheresoftware.b4a.keywords.Common.Null))),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,"btn evadi");
_ocutils = new com.ZenvoNor.Mate.ordinicloudutils();
_ocutils._initialize(ba,parent);
_ocutils._aggiornaevasosucloud(parent._id_ordine,_statoevaso,_statoord);
// The machine is suspended here; state 15 runs when aggiornaevasosucloud_completed is raised.
anywheresoftware.b4a.keywords.Common.WaitFor("aggiornaevasosucloud_completed", ba, this, null);
this.state = 15;
return;
case 15:
this.state = -1;
_ocsucc = (Boolean) result[0];
;
// Rebuilding the grid turns the pressed row into "Evaso ✔" and rebuilds _lstsiglenonevase.
parent._caricagriglia();
 if (true) break;
            }
        }
    }
}
// Builds one row per dispatch sigla of the order, with its evaded state
public String  _caricagriglia() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _r = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _evadi = null;
int _i = 0;
String _tqry = "";
// Three SELECTs joined by UNION collect (sigla, Evaso) pairs from order rows via the product's
// printer, from free rows via their own printer, and from multiple rows via the product's printer.
// UNION drops duplicate pairs, so a sigla with both open and evaded rows appears twice, once per
// Evaso value. Empty or null siglas are excluded in each branch, and the final GROUP BY belongs to
// the last SELECT only.
_tqry = "SELECT Tab_Stampanti_Gestione.SiglaEvasione AS SiglaEvasione, Ordine_Det.Evaso AS Evaso FROM Tab_Stampanti_Gestione INNER JOIN Listino ON Tab_Stampanti_Gestione.IDTab = Listino.ID_Stampante INNER JOIN Ordine_Det ON Listino.ID_Prodotto = Ordine_Det.ID_Prodotto WHERE Ordine_Det.ID_Ordine = "+BA.NumberToString(_id_ordine)+" AND Tab_Stampanti_Gestione.SiglaEvasione <> '' AND Tab_Stampanti_Gestione.SiglaEvasione IS NOT NULL UNION SELECT Tab_Stampanti_Gestione.SiglaEvasione AS SiglaEvasione, Ordine_Det.Evaso AS Evaso FROM Tab_Stampanti_Gestione INNER JOIN Ordine_RigheLibere ON Tab_Stampanti_Gestione.IDTab = Ordine_RigheLibere.IDStampante INNER JOIN Ordine_Det ON Ordine_RigheLibere.ID_Ordine = Ordine_Det.ID_Ordine AND Ordine_RigheLibere.Riga_Ordine = Ordine_Det.Riga WHERE Ordine_Det.ID_Ordine = "+BA.NumberToString(_id_ordine)+" AND Tab_Stampanti_Gestione.SiglaEvasione <> '' AND Tab_Stampanti_Gestione.SiglaEvasione IS NOT NULL UNION SELECT Tab_Stampanti_Gestione.SiglaEvasione AS SiglaEvasione, Ordine_RigheMultiple.Evaso AS Evaso FROM Tab_Stampanti_Gestione INNER JOIN Listino ON Tab_Stampanti_Gestione.IDTab = Listino.ID_Stampante INNER JOIN Ordine_RigheMultiple ON Listino.ID_Prodotto = Ordine_RigheMultiple.ID_Prodotto WHERE Ordine_RigheMultiple.ID_Ordine = "+BA.NumberToString(_id_ordine)+" AND Tab_Stampanti_Gestione.SiglaEvasione <> '' AND Tab_Stampanti_Gestione.SiglaEvasione IS NOT NULL GROUP BY SiglaEvasione, Evaso ";
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery(_tqry)));
// Old rows and the old sigla list are cleared first so a reload does not stack duplicates.
_scr_evasioni.getPanel().RemoveAllViews();
_lstsiglenonevase.Clear();
// Each row takes 100 dip, so four rows give a 400-dip scroll panel at density 1.
_scr_evasioni.getPanel().setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))*_rs.getRowCount());
{
final int step6 = 1;
final int limit6 = (int) (_rs.getRowCount()-1);
_i = (int) (0) ;
for (;(step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6) ;_i = ((int)(0 + _i + step6))  ) {
_rs.setPosition(_i);
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(ba,"RowPanel");
// Row i sits at top i * 100 dip with height 90 dip, leaving a 10-dip gap; its width follows the
// scroll view, so the scroll view must already be laid out.
_scr_evasioni.getPanel().AddView((android.view.View)(_pnl.getObject()),(int) (0),_i*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),_scr_evasioni.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.Gray);
_pnl.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setTextSize((float) (27));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),(int) (0),(int) (0),(int) (0)});
_r = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Looks up the preparation point description in the back-office language, falling back to the
// IDLingua 0 text when that translation is missing; the sigla is bound as a parameter, and the
// company id is concatenated.
_r.setObject((android.database.Cursor)(main_2._ssql.ExecQuery2(("SELECT Tab_PuntiPreparazione.ID AS ID, Tab_PuntiPreparazione_Gestione.Sigla AS Sigla, (CASE WHEN Tab_PuntiPreparazione_Descrizioni.Descrizione IS NULL THEN (SELECT ppd.Descrizione FROM Tab_PuntiPreparazione_Descrizioni AS ppd WHERE ppd.IDLingua = 0 AND ppd.IDTab = Tab_PuntiPreparazione.ID ) ELSE Tab_PuntiPreparazione_Descrizioni.Descrizione END) AS Descrizione FROM Tab_PuntiPreparazione "+"INNER JOIN Tab_PuntiPreparazione_Gestione ON Tab_PuntiPreparazione.ID = Tab_PuntiPreparazione_Gestione.IDTab "+"LEFT JOIN Tab_PuntiPreparazione_Descrizioni ON Tab_PuntiPreparazione.ID = Tab_PuntiPreparazione_Descrizioni.IDTab AND (Tab_PuntiPreparazione_Descrizioni.IDLingua = "+BA.NumberToString(backoffice._linguabackoffice)+" ) "+"WHERE Tab_PuntiPreparazione.Obsoleto = '0' AND Tab_PuntiPreparazione.IDAzienda = "+main_2._company_id+" AND Tab_PuntiPreparazione_Gestione.Sigla = ? "),new String[]{_rs.GetString("SiglaEvasione")})));
// Without a matching preparation point, six fixed letters get fixed names; any other sigla leaves
// the label blank.
if (_r.getRowCount()!=0) { 
_r.setPosition((int) (0));
_lbl.setText(BA.ObjectToCharSequence(_r.GetString("Descrizione")));
 }else { 
if ((_rs.GetString("SiglaEvasione")).equals("C")) { 
_lbl.setText(BA.ObjectToCharSequence("CUCINA"));
 }else if((_rs.GetString("SiglaEvasione")).equals("Z")) { 
_lbl.setText(BA.ObjectToCharSequence("PIZZERIA"));
 }else if((_rs.GetString("SiglaEvasione")).equals("B")) { 
_lbl.setText(BA.ObjectToCharSequence("BAR"));
 }else if((_rs.GetString("SiglaEvasione")).equals("F")) { 
_lbl.setText(BA.ObjectToCharSequence("FRITTI"));
 }else if((_rs.GetString("SiglaEvasione")).equals("P")) { 
_lbl.setText(BA.ObjectToCharSequence("PANINI"));
 }else if((_rs.GetString("SiglaEvasione")).equals("R")) { 
_lbl.setText(BA.ObjectToCharSequence("ROSTICCERIA"));
 }}
;
_r.Close();
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_evadi = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// An Evaso of 0 gives a clickable Evadi button and adds the sigla to _lstsiglenonevase; any other
// value gives a button with no event name and the palette colour.
if (_rs.GetInt("Evaso")==0) { 
_btn.Initialize(ba,"BtnEvadi");
_btn.setText(BA.ObjectToCharSequence("Evadi"));
_evadi.Initialize(anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
_lstsiglenonevase.Add((Object)(_rs.GetString("SiglaEvasione")));
 }else {
_btn.Initialize(ba,"");
_btn.setText(BA.ObjectToCharSequence("Evaso ✔"));
_evadi.Initialize(main_2._palette_color3,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
 };
_btn.setTextSize((float) (20));
_btn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_btn.setBackground((android.graphics.drawable.Drawable)(_evadi.getObject()));
// The tag is the only link between a row button and its sigla, read back in the BtnEvadi sub.
_btn.setTag((Object)(_rs.GetString("SiglaEvasione")));
_pnl.AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (0),_pnl.getWidth(),_pnl.getHeight());
// The label covers the whole row, and the button sits on its right half: for a 400-dip row it
// starts at 210 dip, is 180 wide, 10 down and 70 tall.
_pnl.AddView((android.view.View)(_btn.getObject()),(int) (_pnl.getWidth()/(double)2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_pnl.getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),_pnl.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
 }
};
_rs.Close();
return "";
}
/**
 * Runs from innerInitialize before _initialize, giving every view a fresh wrapper and resetting
 * the flags, list and order id.
 */
public String  _class_globals() throws Exception{
_pnl_shadow = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_container = new anywheresoftware.b4a.objects.PanelWrapper();
_btn_chiudi = new anywheresoftware.b4a.objects.ButtonWrapper();
_scr_evasioni = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_lbl_titolo = new anywheresoftware.b4a.objects.LabelWrapper();
_btn_scontrino = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_preconto = new anywheresoftware.b4a.objects.ButtonWrapper();
_lbl_preconto = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_pagato = new anywheresoftware.b4a.objects.LabelWrapper();
_modstampaconto = false;
_modpagamento = false;
_lstsiglenonevase = new anywheresoftware.b4a.objects.collections.List();
_mactivity = new anywheresoftware.b4a.objects.ActivityWrapper();
_mcallback = new Object();
_meventname = "";
_id_ordine = 0L;
return "";
}
/**
 * Hides both panels, empties the shadow and detaches it from the activity, so _isopen returns
 * false afterwards.
 */
public String  _close() throws Exception{
_pnl_container.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pnl_shadow.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pnl_shadow.RemoveAllViews();
_pnl_shadow.RemoveView();
return "";
}
/**
 * innerInitialize runs first because it resets all fields, which would otherwise wipe the values
 * assigned below.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _mact,Object _callback,String _eventname,long _ordine,boolean _modstampaperconto,boolean _modsoloprec) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.sql.SQL.CursorWrapper _rsordine = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd2 = null;
_mactivity = _mact;
_mcallback = _callback;
_meventname = _eventname;
_id_ordine = _ordine;
_modstampaconto = _modstampaperconto;
_modpagamento = _modsoloprec;
_lstsiglenonevase.Initialize();
_pnl_shadow.Initialize(ba,"Pnl_Shadow");
_pnl_container.Initialize(ba,"Pnl_Container");
_btn_chiudi.Initialize(ba,"Btn_Chiudi");
_lbl_titolo.Initialize(ba,"Lbl_Titolo");
_scr_evasioni.Initialize(ba,(int) (0));
_btn_scontrino.Initialize(ba,"Btn_Scontrino");
// The preconto button and label exist only in payment mode, and every later use of them checks the
// same flag.
if (_modpagamento==anywheresoftware.b4a.keywords.Common.True) { 
_btn_preconto.Initialize(ba,"Btn_Preconto");
_lbl_preconto.Initialize(ba,"Btn_Preconto");
 };
_lbl_pagato.Initialize(ba,"Lbl_Pagato");
// The shadow covers the whole activity, so taps outside the container reach _pnl_shadow_click.
_mactivity.AddView((android.view.View)(_pnl_shadow.getObject()),(int) (0),(int) (0),_mactivity.getWidth(),_mactivity.getHeight());
// Centres a 500x500-dip container: on an 1280x800 screen at density 1 it lands at left 390, top
// 150.
_pnl_shadow.AddView((android.view.View)(_pnl_container.getObject()),(int) (_pnl_shadow.getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (500))/(double)2),(int) (_pnl_shadow.getHeight()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (500))/(double)2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (500)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (500)));
_pnl_container.AddView((android.view.View)(_btn_chiudi.getObject()),(int) (_pnl_container.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_pnl_container.AddView((android.view.View)(_lbl_titolo.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),(int) (0),(int) (_pnl_container.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))*2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// The scroll view starts 15 dip below the 50-dip close button and is 500 - 50 - 100 - 30 = 320 dip
// tall at density 1, leaving room for the bottom buttons.
_pnl_container.AddView((android.view.View)(_scr_evasioni.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),_btn_chiudi.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),(int) (_pnl_container.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),(int) (_pnl_container.getHeight()-_btn_chiudi.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))));
// Half the container width, centred: left 125 and width 250 for a 500-dip container.
_pnl_container.AddView((android.view.View)(_btn_scontrino.getObject()),(int) (_pnl_container.getWidth()/(double)4),_scr_evasioni.getTop()+_scr_evasioni.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_pnl_container.getWidth()/(double)2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85)));
if (_modpagamento==anywheresoftware.b4a.keywords.Common.True) { 
// Left of the scontrino button: 125 / 2 - 25 = 37 dip at density 1.
_pnl_container.AddView((android.view.View)(_btn_preconto.getObject()),(int) (_btn_scontrino.getLeft()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))),_scr_evasioni.getTop()+_scr_evasioni.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_pnl_container.AddView((android.view.View)(_lbl_preconto.getObject()),(int) (_btn_preconto.getLeft()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (_btn_preconto.getTop()+_btn_preconto.getHeight()),(int) (_btn_preconto.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
 };
// Same rectangle as the scontrino button; the Pagato check below shows only one of the two.
_pnl_container.AddView((android.view.View)(_lbl_pagato.getObject()),(int) (_pnl_container.getWidth()/(double)4),_scr_evasioni.getTop()+_scr_evasioni.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_pnl_container.getWidth()/(double)2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85)));
_btn_chiudi.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_btn_chiudi.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf00d))));
_btn_chiudi.setTextSize((float) (50));
_btn_chiudi.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_btn_chiudi.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btn_chiudi.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_rsordine = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// A Pagato value of "S" shows the paid label and hides the action buttons; otherwise the scontrino
// button shows when either mode flag is set. With no header row these visibilities are left as
// they are.
_rsordine.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT * FROM Ordine_Testa WHERE ID_Ordine = "+BA.NumberToString(_ordine))));
if (_rsordine.getRowCount()!=0) { 
_rsordine.setPosition((int) (0));
if ((_rsordine.GetString("Pagato")).equals("S")) { 
_lbl_pagato.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btn_scontrino.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (_modpagamento==anywheresoftware.b4a.keywords.Common.True) { 
_btn_preconto.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lbl_preconto.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
 }else {
_lbl_pagato.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_scontrino.setVisible(_modstampaperconto || _modsoloprec);
if (_modpagamento==anywheresoftware.b4a.keywords.Common.True) { 
_btn_preconto.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lbl_preconto.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
 };
 };
_rsordine.Close();
_lbl_titolo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_titolo.setTextSize((float) (25));
_lbl_titolo.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl_titolo.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_titolo.setText(BA.ObjectToCharSequence("Ordine "+BA.NumberToString(_ordine)));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize(main_2._con_theme_color,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
_btn_scontrino.setTextSize((float) (20));
_btn_scontrino.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_btn_scontrino.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
// The button text depends on the mode: printing the receipt in payment mode, evading and paying
// otherwise.
if (_modpagamento==anywheresoftware.b4a.keywords.Common.True) { 
_btn_scontrino.setText(BA.ObjectToCharSequence("Stampa scontrino"));
 }else {
_btn_scontrino.setText(BA.ObjectToCharSequence("Evadi e paga"));
 };
_btn_scontrino.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btn_scontrino.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
if (_modpagamento==anywheresoftware.b4a.keywords.Common.True) { 
_btn_preconto.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"preconto.png",(int) (75),(int) (75),anywheresoftware.b4a.keywords.Common.True).getObject()));
_lbl_preconto.setTextSize((float) (10));
_lbl_preconto.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_preconto.setText(BA.ObjectToCharSequence("STAMPA"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+"PRECONTO"));
_lbl_preconto.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl_preconto.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 };
_lbl_pagato.setTextSize((float) (20));
_lbl_pagato.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_pagato.setText(BA.ObjectToCharSequence("Ordine già pagato"));
_lbl_pagato.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl_pagato.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// Semi-transparent black (alpha 100) dims the activity behind the container.
_pnl_shadow.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (0),(int) (0),(int) (0)));
_pnl_shadow.BringToFront();
_cd2 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd2.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
_pnl_container.setBackground((android.graphics.drawable.Drawable)(_cd2.getObject()));
// The grid is filled last because its rows size themselves from the scroll view laid out above.
_caricagriglia();
return "";
}
public boolean  _isopen() throws Exception{
// Open means the shadow exists, is still attached to a parent and is visible; _close breaks the
// second and third conditions.
if (true) return _pnl_shadow.IsInitialized() && _pnl_shadow.getParent()!=null && _pnl_shadow.getVisible();
return false;
}
public String  _pnl_shadow_click() throws Exception{
// A tap on the dimmed area acts like the X button, including the _GoPrint False call in
// stampa-conto mode.
_close();
if (_modstampaconto==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_mcallback,_meventname+"_GoPrint",anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Empty completion sub for the cercapersone call, reachable through callSub.
 */
public String  _cercapersone_inviastato_completed(boolean _success) throws Exception{
return "";
}
  public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender before dispatch so Sender(ba) works inside the called sub; any name other than
// the two listed returns SubNotFound.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "CERCAPERSONE_INVIASTATO_COMPLETED"))
	return _cercapersone_inviastato_completed((Boolean) args[0]);
if (BA.fastSubCompare(sub, "CLOSE"))
	return _close();
return BA.SubDelegator.SubNotFound;
}
}
