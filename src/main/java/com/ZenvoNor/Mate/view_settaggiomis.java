/*
 * Shows a modal overlay over an activity that guides the user through three stages: pick a model
 * from a spinner, scan the local network and pick a found address, then review and apply.
 * _initialize creates, places and styles every view at once, with only the first stage visible;
 * the stages share screen positions, so each handler changes which views are visible. Btn_Prosegui
 * sets _misport, _misritard and _mistipo from the chosen model and hands the first and last to a
 * netscandevice scan. Lst_SelIP sets _misip from the chosen address. Btn_Conferma sends all four
 * values to the callback and removes the overlay. _initialize must run before any other call,
 * because it creates the BA and the views.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class view_settaggiomis extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so all instances share it: the first instance fills it from its own methods and
     * later BA objects reuse that table.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates this instance's BA only on the first call. It then runs _class_globals on every
     * call, which replaces every view wrapper and resets the four _mis values, so calling
     * _initialize again starts from a clean state.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.view_settaggiomis");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is invoked by reflection; otherwise it is raised as an
        // event. Both paths end in _class_globals.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", view_settaggiomis.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    /**
     * Shared keyword helper, used here for the colour, visibility and gravity constants.
     */
    public anywheresoftware.b4a.keywords.Common __c = null;
    /**
     * The views below belong to the three stages. The first stage uses _lbl_selmis, _spn_tipomis
     * and _btn_prosegui; the scan uses _lbl_ricrete and _pgr_netscan; the address list uses
     * _lbl_selip and _lst_selip; the review uses _lbl_mosconf, _lbl_config, _btn_tornasel and
     * _btn_conferma.
     */
    public anywheresoftware.b4a.objects.PanelWrapper _pnl_shadow = null;
    public anywheresoftware.b4a.objects.PanelWrapper _pnl_container = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _btn_chiudi = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_titolo = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_selmis = null;
    public anywheresoftware.b4a.objects.SpinnerWrapper _spn_tipomis = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _btn_prosegui = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_ricrete = null;
    public anywheresoftware.b4a.objects.ProgressBarWrapper _pgr_netscan = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_selip = null;
    public anywheresoftware.b4a.objects.ListViewWrapper _lst_selip = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_mosconf = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_config = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _btn_tornasel = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _btn_conferma = null;
    /**
     * Target of the CallSubDelayed2 in _btn_conferma_click. It is assigned in _initialize after
     * innerInitialize has reset it.
     */
    public Object _callback = null;
    public String _eventname = "";
    public anywheresoftware.b4a.objects.ActivityWrapper _baseactivity = null;
    /**
     * Set only in _lst_selip_itemclick, from the value stored with the tapped list item.
     */
    public String _misip = "";
    /**
     * Set by the model switch in the resumable Btn_Prosegui sub, and passed to netscandevice
     * before the scan starts.
     */
    public int _misport = 0;
    public int _misritard = 0;
    public String _mistipo = "";
    public b4a.example.dateutils _dateutils = null;
    public com.ZenvoNor.Mate.main_2 _main = null;
    public com.ZenvoNor.Mate.utils _utils = null;
    public com.ZenvoNor.Mate.backoffice _backoffice = null;
    public com.ZenvoNor.Mate.utility _utility = null;
    public com.ZenvoNor.Mate.syncservice _syncservice = null;
    public com.ZenvoNor.Mate.s_skt _s_skt = null;
    public com.ZenvoNor.Mate.activitysumup _activitysumup = null;
    public com.ZenvoNor.Mate.apiutils _apiutils = null;
    public com.ZenvoNor.Mate.arubaservice _arubaservice = null;
    public com.ZenvoNor.Mate.asaservice _asaservice = null;
    public com.ZenvoNor.Mate.autostart _autostart = null;
    public com.ZenvoNor.Mate.charts _charts = null;
    public com.ZenvoNor.Mate.customerdisplay _customerdisplay = null;
    public com.ZenvoNor.Mate.dbutils _dbutils = null;
    public com.ZenvoNor.Mate.ecrutils _ecrutils = null;
    public com.ZenvoNor.Mate.gybservice _gybservice = null;
    public com.ZenvoNor.Mate.httppost _httppost = null;
    public com.ZenvoNor.Mate.httputils2service _httputils2service = null;
    public com.ZenvoNor.Mate.idaservice _idaservice = null;
    public com.ZenvoNor.Mate.incomingcall _incomingcall = null;
    public com.ZenvoNor.Mate.inizializzadb _inizializzadb = null;
    public com.ZenvoNor.Mate.models _models = null;
    public com.ZenvoNor.Mate.printspooler _printspooler = null;
    public com.ZenvoNor.Mate.s_smb _s_smb = null;
    public com.ZenvoNor.Mate.seacservice _seacservice = null;
    public com.ZenvoNor.Mate.settings _settings = null;
    public com.ZenvoNor.Mate.sp_skt _sp_skt = null;
    public com.ZenvoNor.Mate.starter _starter = null;
    public com.ZenvoNor.Mate.xuiviewsutils _xuiviewsutils = null;
/**
 * State machine for Btn_Prosegui_Click. Each resume call runs cases until one returns. The state
 * is held on this object, so execution continues in state 25 when the scan result arrives.
 */
public static class ResumableSub_Btn_Prosegui_Click extends BA.ResumableSub {
public ResumableSub_Btn_Prosegui_Click(com.ZenvoNor.Mate.view_settaggiomis parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.view_settaggiomis parent;
/**
 * Kept as a field because it must survive across the suspension at WaitFor; the same holds for the
 * list and the loop variables.
 */
com.ZenvoNor.Mate.netscandevice _netscan = null;
anywheresoftware.b4a.objects.collections.List _iplist = null;
int _i = 0;
int limit21;
int step21;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and then breaks out of the switch, which loops back here.
    // State -1 ends the sub.
    while (true) {
        switch (state) {
            case -1:
return;

// Hides the model picker and shows the progress label and progress bar, before any network work
// begins.
case 0:
this.state = 1;
parent._lbl_selmis.setVisible(parent.__c.False);
parent._spn_tipomis.setVisible(parent.__c.False);
parent._btn_prosegui.setVisible(parent.__c.False);
parent._lbl_ricrete.setTextColor(parent.__c.Colors.Black);
parent._lbl_ricrete.setText(BA.ObjectToCharSequence("RICERCA NELLA RETE LOCALE..."));
parent._lbl_ricrete.setTextSize((float) (18.0));
parent._lbl_ricrete.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.CENTER_HORIZONTAL,parent.__c.Gravity.CENTER_VERTICAL));
parent._lbl_ricrete.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
parent._lbl_ricrete.setVisible(parent.__c.True);
parent._pgr_netscan.setVisible(parent.__c.True);
if (true) break;

// BA.switchObjectToInt returns the position of the selected item among the listed descriptions, so
// matching depends on the value, not on the spinner order. For example, the spinner adds the
// _descmis_epson_epos entry first, yet it matches position 1 here. A selection that matches no
// position leaves the state at 20, so the _mis values keep whatever they held before.
case 1:
//select
this.state = 20;
switch (BA.switchObjectToInt(parent._spn_tipomis.getSelectedItem(),parent._main._descmis_micrelec,parent._main._descmis_epson_epos,parent._main._descmis_ditron_xonxoff,parent._main._descmis_olivetti,parent._main._descmis_rch,parent._main._descmis_3i,parent._main._descmis_edit,parent._main._descmis_custom_webserv,parent._main._descmis_dtr_xonxoff)) {
case 0: {
this.state = 3;
if (true) break;
}
case 1: {
this.state = 5;
if (true) break;
}
case 2: {
this.state = 7;
if (true) break;
}
case 3: {
this.state = 9;
if (true) break;
}
case 4: {
this.state = 11;
if (true) break;
}
case 5: {
this.state = 13;
if (true) break;
}
case 6: {
this.state = 15;
if (true) break;
}
case 7: {
this.state = 17;
if (true) break;
}
case 8: {
this.state = 19;
if (true) break;
}
}
if (true) break;

// Cases 3 to 19 each set _misport, _misritard and _mistipo for one model, then go to state 20 to
// start the scan.
case 3:
this.state = 20;
parent._misport = (int) (9101);
parent._misritard = (int) (200);
parent._mistipo = "MICRE";
 if (true) break;

case 5:
this.state = 20;
parent._misport = (int) (80);
parent._misritard = (int) (200);
parent._mistipo = "EPSONFPMATE";
 if (true) break;

case 7:
this.state = 20;
parent._misport = (int) (1470);
parent._misritard = (int) (200);
parent._mistipo = "DITRON";
 if (true) break;

case 9:
this.state = 20;
parent._misport = (int) (9100);
parent._misritard = (int) (200);
parent._mistipo = "OLI";
 if (true) break;

// For example, if the selected item equals _descmis_rch, the switch returns 4 and lands here,
// giving _misport 23, _misritard 10000 and _mistipo "PRINTF".
case 11:
this.state = 20;
parent._misport = (int) (23);
parent._misritard = (int) (10000);
parent._mistipo = "PRINTF";
 if (true) break;

case 13:
this.state = 20;
parent._misport = (int) (1723);
parent._misritard = (int) (200);
parent._mistipo = "3I";
 if (true) break;

case 15:
this.state = 20;
parent._misport = (int) (8000);
parent._misritard = (int) (200);
parent._mistipo = "EDIT";
 if (true) break;

case 17:
this.state = 20;
parent._misport = (int) (9100);
parent._misritard = (int) (200);
parent._mistipo = "CUSTOMWEBSERV";
 if (true) break;

case 19:
this.state = 20;
parent._misport = (int) (1126);
parent._misritard = (int) (200);
parent._mistipo = "DTR";
 if (true) break;

case 20:
this.state = 21;
// A new scanner is made on every click. It receives this view as its parent, together with the
// port and type just chosen.
_netscan = new com.ZenvoNor.Mate.netscandevice();
_netscan._initialize(ba,parent,parent._misport,parent._mistipo);
_netscan._startscannetwork();
// resumes in state 25 with the list of found addresses
parent.__c.WaitFor("scannetwork_completed", ba, this, _netscan);
this.state = 25;
return;
case 25:
this.state = 21;
// result holds the event's arguments; the first is the list of addresses found by the scan.
_iplist = (anywheresoftware.b4a.objects.collections.List) result[0];
parent._lbl_ricrete.setVisible(parent.__c.False);
parent._pgr_netscan.setVisible(parent.__c.False);
parent._lbl_selip.setVisible(parent.__c.True);
parent._lst_selip.setVisible(parent.__c.True);
// Sets the text colour of the single-line list items so they stay readable on the white container.
parent._lst_selip.getSingleLineLayout().Label.setTextColor(parent.__c.Colors.Black);
if (true) break;

// The loop runs from 0 to size minus 1. With an empty result, limit21 is -1, so the test in state
// 26 fails at once and the sub ends with an empty, visible list.
case 21:
//for
this.state = 24;
step21 = 1;
limit21 = (int) (_iplist.getSize()-1);
_i = (int) (0) ;
this.state = 26;
if (true) break;

case 23:
this.state = 27;
// The address string serves both as the displayed line and as the item value, which arrives later
// as _value in _lst_selip_itemclick.
parent._lst_selip.AddSingleLine2(BA.ObjectToCharSequence(_iplist.Get(_i)),_iplist.Get(_i));
 if (true) break;

case 24:
this.state = -1;
 if (true) break;

case 26:
this.state = 24;
// The loop condition. For example, with 3 addresses limit21 is 2: _i takes 0, 1 and 2 through
// state 23, and _i = 3 sends the machine to state 24.
if ((step21 > 0 && _i <= limit21) || (step21 < 0 && _i >= limit21)) this.state = 23;
if (true) break;

case 27:
this.state = 26;
_i = _i + 0 + step21 ;
if (true) break;
        }
    }
}
}

/**
 * Starts a new resumable instance at state 0 with no result. The call returns once the sub
 * suspends at WaitFor.
 */
public void  _btn_prosegui_click() throws Exception{
ResumableSub_Btn_Prosegui_Click rsub = new ResumableSub_Btn_Prosegui_Click(this);
rsub.resume(ba, null);
}
public String _btn_chiudi_click() throws Exception{
_close();
return "";
}
/**
 * CallSubDelayed2 queues the call, so SettaggioMis_completed runs after this handler returns. By
 * that time _close has already removed the overlay.
 */
public String _btn_conferma_click() throws Exception{
// the configuration goes to the callback as a single array: type, ip, port, delay
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_callback,"SettaggioMis_completed",(Object)(new Object[]{(Object)(_mistipo),(Object)(_misip),(Object)(_misport),(Object)(_misritard)}));
_close();
return "";
}
/**
 * The reverse of _lst_selip_itemclick: it returns to the address list. _misip keeps the last
 * address until another item is tapped.
 */
public String _btn_tornasel_click() throws Exception{
_lbl_selip.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lst_selip.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lbl_mosconf.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lbl_config.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_tornasel.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_conferma.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Runs through innerInitialize on every _initialize call. The wrappers it creates are not yet
 * initialized; _initialize initializes them right after.
 */
public String _class_globals() throws Exception{
_pnl_shadow = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_container = new anywheresoftware.b4a.objects.PanelWrapper();
_btn_chiudi = new anywheresoftware.b4a.objects.ButtonWrapper();
_lbl_titolo = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_selmis = new anywheresoftware.b4a.objects.LabelWrapper();
_spn_tipomis = new anywheresoftware.b4a.objects.SpinnerWrapper();
_btn_prosegui = new anywheresoftware.b4a.objects.ButtonWrapper();
_lbl_ricrete = new anywheresoftware.b4a.objects.LabelWrapper();
_pgr_netscan = new anywheresoftware.b4a.objects.ProgressBarWrapper();
_lbl_selip = new anywheresoftware.b4a.objects.LabelWrapper();
_lst_selip = new anywheresoftware.b4a.objects.ListViewWrapper();
_lbl_mosconf = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_config = new anywheresoftware.b4a.objects.LabelWrapper();
_btn_tornasel = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_conferma = new anywheresoftware.b4a.objects.ButtonWrapper();
_callback = new Object();
_eventname = "";
_baseactivity = new anywheresoftware.b4a.objects.ActivityWrapper();
_misip = "";
_misport = 0;
_misritard = 0;
_mistipo = "";
return "";
}
/**
 * Empties both panels, then detaches the shadow panel from the root it was added to. The wrappers
 * are not recreated here; showing the overlay again needs another _initialize.
 */
public String _close() throws Exception{
_pnl_container.RemoveAllViews();
_pnl_shadow.RemoveAllViews();
_pnl_shadow.RemoveView();
return "";
}
/**
 * The event prefixes given to Initialize match this class's handlers; for example, "Btn_Prosegui"
 * leads to _btn_prosegui_click. Views given an empty prefix have no handlers here.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback1,String _eventname1,anywheresoftware.b4a.objects.ActivityWrapper _root) throws Exception{
innerInitialize(_ba);
_callback = _callback1;
_eventname = _eventname1;
_baseactivity = _root;
_pnl_shadow.Initialize(ba,"Pnl_Shadow");
_pnl_container.Initialize(ba,"Pnl_Container");
_btn_chiudi.Initialize(ba,"Btn_Chiudi");
_lbl_titolo.Initialize(ba,"");
_lbl_selmis.Initialize(ba,"Lbl_SelMis");
_spn_tipomis.Initialize(ba,"Spn_TipoMis");
_btn_prosegui.Initialize(ba,"Btn_Prosegui");
_lbl_ricrete.Initialize(ba,"");
_pgr_netscan.Initialize(ba,"");
_lbl_selip.Initialize(ba,"");
_lst_selip.Initialize(ba,"Lst_SelIP");
_lbl_mosconf.Initialize(ba,"Lbl_MosConf");
_lbl_config.Initialize(ba,"");
_btn_tornasel.Initialize(ba,"Btn_TornaSel");
_btn_conferma.Initialize(ba,"Btn_Conferma");
// Hides the scan, address-list and review views, so only the title, close button and first stage
// show at start.
_lbl_ricrete.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pgr_netscan.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lbl_selip.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lst_selip.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lbl_mosconf.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lbl_config.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_tornasel.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_conferma.setVisible(anywheresoftware.b4a.keywords.Common.False);
// 50 dip converted to pixels. It sets the size of the close button, the row height and the height
// of the bottom buttons.
int _buttonheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
// dimmed full-screen panel with a centred container half as wide and a third as tall as the screen width
_root.AddView((android.view.View)(_pnl_shadow.getObject()),(int) (0),(int) (0),_root.getWidth(),_root.getHeight());
// Traced with a root of 1280 by 800 px: the container is 640 wide and 426 tall (1280/3 is 426.67,
// truncated). Its left edge is 640 - 320 = 320, and its top is 400 - 213.33, truncated to 186.
_pnl_shadow.AddView((android.view.View)(_pnl_container.getObject()),(int) (_pnl_shadow.getWidth()/(double)2-_pnl_shadow.getWidth()/(double)2/(double)2),(int) (_pnl_shadow.getHeight()/(double)2-_pnl_shadow.getWidth()/(double)3/(double)2),(int) (_pnl_shadow.getWidth()/(double)2),(int) (_pnl_shadow.getWidth()/(double)3));
// Square button in the top-right corner, drawn on top of the full-width title row that follows.
_pnl_container.AddView((android.view.View)(_btn_chiudi.getObject()),(int) (_pnl_container.getWidth()-_buttonheight),(int) (0),_buttonheight,_buttonheight);
_pnl_container.AddView((android.view.View)(_lbl_titolo.getObject()),(int) (0),(int) (0),_pnl_container.getWidth(),_buttonheight);
// Each stage places its heading two rows down, with a 100 dip inset on each side, and its main
// control at row three, a quarter of the width in.
_pnl_container.AddView((android.view.View)(_lbl_selmis.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),(int) (2*_buttonheight),(int) (_pnl_container.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200))),_buttonheight);
_pnl_container.AddView((android.view.View)(_spn_tipomis.getObject()),(int) (_pnl_container.getWidth()/(double)4),(int) (3*_buttonheight),(int) (_pnl_container.getWidth()/(double)2),_buttonheight);
// Centred: the left edge is half the width minus 75 dip, and the button is 150 dip wide. It sits
// 10 dip above the bottom.
_pnl_container.AddView((android.view.View)(_btn_prosegui.getObject()),(int) (_pnl_container.getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75))),(int) (_pnl_container.getHeight()-_buttonheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),_buttonheight);
_pnl_container.AddView((android.view.View)(_lbl_ricrete.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),(int) (2*_buttonheight),(int) (_pnl_container.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200))),_buttonheight);
_pnl_container.AddView((android.view.View)(_pgr_netscan.getObject()),(int) (_pnl_container.getWidth()/(double)4),(int) (3*_buttonheight),(int) (_pnl_container.getWidth()/(double)2),_buttonheight);
_pnl_container.AddView((android.view.View)(_lbl_selip.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),(int) (2*_buttonheight),(int) (_pnl_container.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200))),_buttonheight);
_pnl_container.AddView((android.view.View)(_lst_selip.getObject()),(int) (_pnl_container.getWidth()/(double)4),(int) (3*_buttonheight),(int) (_pnl_container.getWidth()/(double)2),(int) (_pnl_container.getHeight()-4*_buttonheight));
_pnl_container.AddView((android.view.View)(_lbl_mosconf.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),(int) (2*_buttonheight),(int) (_pnl_container.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200))),_buttonheight);
_pnl_container.AddView((android.view.View)(_lbl_config.getObject()),(int) (_pnl_container.getWidth()/(double)4),(int) (3*_buttonheight),(int) (_pnl_container.getWidth()/(double)2),(int) (_pnl_container.getHeight()-4*_buttonheight));
// The back button ends 10 dip left of centre (-160 + 150), and Applica starts 10 dip right of it,
// which leaves a 20 dip gap.
_pnl_container.AddView((android.view.View)(_btn_tornasel.getObject()),(int) (_pnl_container.getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (160))),(int) (_pnl_container.getHeight()-_buttonheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),_buttonheight);
_pnl_container.AddView((android.view.View)(_btn_conferma.getObject()),(int) (_pnl_container.getWidth()/(double)2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_pnl_container.getHeight()-_buttonheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)),_buttonheight);
// Alpha 100 of 255 over black gives the translucent backdrop that covers the whole activity.
_pnl_shadow.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (0),(int) (0),(int) (0)));
anywheresoftware.b4a.objects.drawable.ColorDrawable _themebackground = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// White fill with 5 dip rounded corners for the dialog body.
_themebackground.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_pnl_container.setBackground(_themebackground.getObject());
_pnl_shadow.BringToFront();
// Animates the container's elevation to 50 over 500 ms.
_pnl_container.SetElevationAnimated((int) (500),(float) (50));
_btn_chiudi.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// A single FontAwesome glyph serves as the close icon, which is why the typeface is set on the
// next lines.
_btn_chiudi.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf00d))));
_btn_chiudi.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_btn_chiudi.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (100),(int) (100),(int) (100)));
_btn_chiudi.setTextSize((float) (45));
_btn_chiudi.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_btn_chiudi.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl_titolo.setTextColor(_main._pri_theme_color);
_lbl_titolo.setText(BA.ObjectToCharSequence("CONFIGURAZIONE AUTOMATICA RT"));
_lbl_titolo.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lbl_titolo.setTextSize((float) (24));
_lbl_titolo.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_titolo.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl_selmis.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_selmis.setText(BA.ObjectToCharSequence("SELEZIONA IL MODELLO ED IL PROTOCOLLO:"));
_lbl_selmis.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lbl_selmis.setTextSize((float) (18));
_lbl_selmis.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_selmis.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl_selip.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_selip.setText(BA.ObjectToCharSequence("SELEZIONA L'INDIRIZZO DEL MISURATORE:"));
_lbl_selip.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lbl_selip.setTextSize((float) (18));
_lbl_selip.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_selip.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl_mosconf.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_mosconf.setText(BA.ObjectToCharSequence("CONFIGURAZIONE REGISTRATORE:"));
_lbl_mosconf.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lbl_mosconf.setTextSize((float) (18));
_lbl_mosconf.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_mosconf.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl_config.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_config.setTextSize((float) (18));
_lbl_config.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_config.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_spn_tipomis.setTextSize((float) (18));
_spn_tipomis.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_spn_tipomis.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_spn_tipomis.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// only the enabled fiscal printer models are offered
if (_main._mod_mis_epson==anywheresoftware.b4a.keywords.Common.True) { 
_spn_tipomis.Add(_main._descmis_epson_epos);};
if (_main._mod_mis_micrelec==anywheresoftware.b4a.keywords.Common.True) { 
_spn_tipomis.Add(_main._descmis_micrelec);};
if (_main._mod_mis_ditron==anywheresoftware.b4a.keywords.Common.True) { 
_spn_tipomis.Add(_main._descmis_ditron_xonxoff);};
if (_main._mod_mis_olivetti==anywheresoftware.b4a.keywords.Common.True) { 
_spn_tipomis.Add(_main._descmis_olivetti);};
if (_main._mod_mis_rch==anywheresoftware.b4a.keywords.Common.True) { 
_spn_tipomis.Add(_main._descmis_rch);};
if (_main._mod_mis_3i==anywheresoftware.b4a.keywords.Common.True) { 
_spn_tipomis.Add(_main._descmis_3i);};
if (_main._mod_mis_edit==anywheresoftware.b4a.keywords.Common.True) { 
_spn_tipomis.Add(_main._descmis_edit);};
if (_main._mod_mis_custom==anywheresoftware.b4a.keywords.Common.True) { 
_spn_tipomis.Add(_main._descmis_custom_webserv);};
if (_main._mod_mis_dtr_xonxoff==anywheresoftware.b4a.keywords.Common.True) { 
_spn_tipomis.Add(_main._descmis_dtr_xonxoff);};
_btn_prosegui.setTextSize((float) (22));
_btn_prosegui.setText(BA.ObjectToCharSequence("CERCA"));
_btn_prosegui.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_btn_prosegui.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btn_prosegui.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_btn_conferma.setTextSize((float) (22));
_btn_conferma.setText(BA.ObjectToCharSequence("APPLICA"));
_btn_conferma.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_btn_conferma.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btn_conferma.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_btn_tornasel.setTextSize((float) (22));
_btn_tornasel.setText(BA.ObjectToCharSequence("INDIETRO"));
_btn_tornasel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_btn_tornasel.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btn_tornasel.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
anywheresoftware.b4a.objects.drawable.ColorDrawable _coloreprosegui = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
anywheresoftware.b4a.objects.drawable.ColorDrawable _coloreconferma = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
anywheresoftware.b4a.objects.drawable.ColorDrawable _coloretornasel = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Each of the three buttons gets its own drawable with the same settings: a rounded fill with a 1
// dip border in the primary theme colour.
_coloreprosegui.Initialize2(_main._sup_theme_color,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_main._pri_theme_color);
_coloreconferma.Initialize2(_main._sup_theme_color,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_main._pri_theme_color);
_coloretornasel.Initialize2(_main._sup_theme_color,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_main._pri_theme_color);
_btn_prosegui.setBackground(_coloreprosegui.getObject());
_btn_conferma.setBackground(_coloreconferma.getObject());
_btn_tornasel.setBackground(_coloretornasel.getObject());
return "";
}
/**
 * Shows the review stage and records the tapped address. The summary joins the model, address,
 * port and _misritard, each followed by Chr(10), so every value sits on its own line.
 */
public String _lst_selip_itemclick(int _position,Object _value) throws Exception{
_lbl_selip.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lst_selip.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lbl_mosconf.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lbl_config.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btn_tornasel.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btn_conferma.setVisible(anywheresoftware.b4a.keywords.Common.True);
_misip = BA.ObjectToString(_value);
_lbl_config.setText(BA.ObjectToCharSequence("MODELLO: "+_spn_tipomis.getSelectedItem()+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+"INDIRIZZO IP: "+_misip+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+"PORTA TCP: "+BA.NumberToString(_misport)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+"RITARDO: "+BA.NumberToString(_misritard)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))));
return "";
}
/**
 * Does nothing. Taps on the container are handled here, and only _pnl_shadow_click closes the
 * overlay.
 */
public String _pnl_container_click() throws Exception{
return "";
}
public String _pnl_shadow_click() throws Exception{
_close();
return "";
}
/**
 * Integer multiplication comes first, then division as a double, and the cast truncates. For
 * example, attempt 127 gives 12700 / 254 = 50, and attempt 1 gives 0.39, which becomes 0.
 */
public String _scannetwork_attemps(int _currentattempt) throws Exception{
// progress as a percentage of 254 attempts
_pgr_netscan.setProgress((int) ((_currentattempt*100)/(double)254));
return "";
}
/**
 * The body is empty; the address list reaches the waiting resumable sub as result[0] in state 25.
 */
public void  _scannetwork_completed(anywheresoftware.b4a.objects.collections.List _iplist) throws Exception{
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "CLOSE"))
	return _close();
if (BA.fastSubCompare(sub, "SCANNETWORK_ATTEMPS"))
	return _scannetwork_attemps(((Number)args[0]).intValue());
return BA.SubDelegator.SubNotFound;
}
}
