/*
 * Shows a phone button that animates while a recent incoming call has no later IDLE record, and
 * shows a status dot for the incoming-call service. Initialize stores the callback, creates both
 * panels and both timers, and adds the panels to the container with zero size. SetLayout must run
 * next: it sizes the panels, loads the first frame, queries the call archive to turn animation on
 * or off, and starts the one-second status check. Tmr_Animate cycles the telephone frames,
 * Tmr_Check colours the dot, and clicks are forwarded to the caller. Until SetLayout has run,
 * SetAnimate and the animation ticks do nothing.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class view_phonebutton extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: the first instance loads the sub lookup table and every later BA
     * reuses it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only on the first call, but runs class_globals on every call, so each
     * Initialize resets all fields.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.view_phonebutton");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.view_phonebutton.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ActivityWrapper _mactivity = null;
public Object _mcallback = null;
public String _meventname = "";
public anywheresoftware.b4a.objects.PanelWrapper _pnl_container = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_view = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_status = null;
public anywheresoftware.b4a.objects.Timer _tmr_animate = null;
public anywheresoftware.b4a.objects.Timer _tmr_check = null;
/**
 * Current frame index (0 to 2) used to build the image name telephoneN.png.
 */
public int _statanimat = 0;
/**
 * Direction of the frame bounce: true counts up, false counts down.
 */
public boolean _statinc = false;
/**
 * Set by SetLayout; until then SetAnimate and Tmr_Animate_Tick do nothing, because the panel has
 * no size to scale images to.
 */
public boolean _layoutinit = false;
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
/**
 * statinc starts true, so the first tick moves the frame from 0 to 1.
 */
public String  _class_globals() throws Exception{
_mactivity = new anywheresoftware.b4a.objects.ActivityWrapper();
_mcallback = new Object();
_meventname = "";
_pnl_container = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_view = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_status = new anywheresoftware.b4a.objects.PanelWrapper();
_tmr_animate = new anywheresoftware.b4a.objects.Timer();
_tmr_check = new anywheresoftware.b4a.objects.Timer();
_statanimat = 0;
_statinc = anywheresoftware.b4a.keywords.Common.True;
_layoutinit = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Reports only whether the animation timer is enabled, not whether the layout exists.
 */
public boolean  _getanimate() throws Exception{
return _tmr_animate.getEnabled();
}
public int  _gettop() throws Exception{
return _pnl_view.getTop();
}
/**
 * Both panels are added with size 0, so nothing is visible until SetLayout. The timers are set up
 * here but are not enabled here.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _activity,Object _callback,String _eventname,anywheresoftware.b4a.objects.PanelWrapper _container) throws Exception{
innerInitialize(_ba);
_mactivity = _activity;
_mcallback = _callback;
_meventname = _eventname;
_pnl_container = _container;
// The "Pnl_View" prefix routes clicks to _pnl_view_click; the status panel gets an empty prefix,
// so it raises no events.
_pnl_view.Initialize(ba,"Pnl_View");
_pnl_status.Initialize(ba,"");
// Animation ticks every 100 ms; the service check ticks every 1000 ms.
_tmr_animate.Initialize(ba,"Tmr_Animate",(long) (100));
_tmr_check.Initialize(ba,"Tmr_Check",(long) (1000));
_pnl_container.AddView((android.view.View)(_pnl_view.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_pnl_container.AddView((android.view.View)(_pnl_status.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
return "";
}
public String  _pnl_view_click() throws Exception{
// Builds the target sub name from the event name: with event name "PhoneBtn", this calls
// PhoneBtn_Click on the callback object.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_mcallback,_meventname+"_Click");
return "";
}
/**
 * Stopping restores the frame-0 image but keeps statanimat, so a restart continues from the frame
 * where it stopped.
 */
public String  _setanimate(boolean _animate) throws Exception{
if ((_layoutinit)) { 
_tmr_animate.setEnabled(_animate);
if ((anywheresoftware.b4a.keywords.Common.Not(_animate))) { 
_pnl_view.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"telephone0.png",(int) (_pnl_view.getWidth()),(int) (_pnl_view.getHeight()),anywheresoftware.b4a.keywords.Common.True).getObject()));
 };
 };
return "";
}
public String  _setlayout(int _left,int _top,int _width,int _height) throws Exception{
// Insets the button 3dip on each side: SetLayout(0, 0, 100, 60) at scale 1 puts the panel at (3,
// 3) with size 94x54.
_pnl_view.SetLayout((int) (_left+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),(int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),(int) (_width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))),(int) (_height-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))));
_pnl_view.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"telephone0.png",(int) (_width),(int) (_height),anywheresoftware.b4a.keywords.Common.True).getObject()));
_layoutinit = anywheresoftware.b4a.keywords.Common.True;
// DateTime.DateFormat is shared, so later Date calls anywhere else in the app also use yyyyMMdd.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyyMMdd");
String _wheredate = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// Yesterday's date is the current time minus 86,400,000 ms (24 h).
String _wheredateoneday = anywheresoftware.b4a.keywords.Common.DateTime.Date((long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-24*60*60*1000));
// Incoming calls of today or yesterday that were not followed by a later IDLE state
anywheresoftware.b4a.sql.SQL.CursorWrapper _phoneslistcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Runs on the database held in main_2._ssql. A RINGING number is dropped if any IDLE row for that
// number has a later date, or the same date and an equal or later time. Dates and times are
// compared as text.
_phoneslistcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery("SELECT \t ACAp.Numero, ACAp.Ora_Chiamata, ACAp.Data_Chiamata, Anagrafica_EntitaContabili.Nome, Anagrafica_EntitaContabili.Cognome, Anagrafica_EntitaContabili.Citta, "+"Anagrafica_EntitaContabili.Indirizzo, ACAp.IDCliente AS ID, ACAp.DeviceCliente AS Device FROM Archivio_Chiamate AS ACAp LEFT JOIN Anagrafica_EntitaContabili ON "+" (ACAp.IDCliente = Anagrafica_EntitaContabili.ID AND ACAp.DeviceCliente = Anagrafica_EntitaContabili.Device) OR ACAp.Numero = Anagrafica_EntitaContabili.Cellulare "+"OR ACAp.Numero = Anagrafica_EntitaContabili.Telefono WHERE "+"\tACAp.Stato = 'RINGING' AND (ACAp.Data_Chiamata = '"+_wheredate+"' OR Data_Chiamata = '"+_wheredateoneday+"') AND ACAp.Numero "+"NOT IN ( SELECT ACCh.Numero FROM Archivio_Chiamate AS ACCh WHERE \t"+"ACCh.Stato = 'IDLE' AND (ACCh.Data_Chiamata > ACAp.Data_Chiamata OR (ACCh.Data_Chiamata = ACAp.Data_Chiamata "+"AND ACCh.Ora_Chiamata >= ACAp.Ora_Chiamata)) ) ORDER BY ACAp.Data_Chiamata, ACAp.Ora_Chiamata ")));
// Only whether any row exists matters, so extra rows from the join's OR conditions do not change
// the result.
if ((_phoneslistcursor.getRowCount()!=0)) { 
_tmr_animate.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
_tmr_animate.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
_phoneslistcursor.Close();
// The status dot is only laid out and the check timer only started when main_2._callerid_attivo is
// set.
if ((main_2._callerid_attivo)) { 
// Small round status dot in the bottom-right corner of the button
_pnl_status.SetLayout((int) (_pnl_view.getLeft()+_pnl_view.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),(int) (_pnl_view.getTop()+_pnl_view.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
anywheresoftware.b4a.objects.drawable.ColorDrawable _bpnl = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// A corner radius equal to the box size gives the dot its round shape.
_bpnl.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_pnl_status.setBackground(_bpnl.getObject());
_pnl_status.BringToFront();
_pnl_status.setVisible(anywheresoftware.b4a.keywords.Common.True);
_tmr_check.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
_pnl_status.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Moves only the button panel; the status dot keeps its old position.
 */
public String  _settop(int _top) throws Exception{
_pnl_view.setTop(_top);
return "";
}
/**
 * The frame sequence runs 0, 1, 2, 1, 0, 1, and so on. A new bitmap is loaded from assets on every
 * 100 ms tick, scaled to the panel's current size.
 */
public String  _tmr_animate_tick() throws Exception{
if ((_layoutinit)) { 
// Frame index bounces between 0 and 2
if ((_statinc)) { 
_statanimat = (int) (_statanimat+1);
 }else {
_statanimat = (int) (_statanimat-1);
 };
if ((_statanimat>=2)) { 
_statinc = anywheresoftware.b4a.keywords.Common.False;
 };
if ((_statanimat<=0)) { 
_statinc = anywheresoftware.b4a.keywords.Common.True;
 };
_pnl_view.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"telephone"+BA.NumberToString(_statanimat)+".png",(int) (_pnl_view.getWidth()),(int) (_pnl_view.getHeight()),anywheresoftware.b4a.keywords.Common.True).getObject()));
 };
return "";
}
public String  _tmr_check_tick() throws Exception{
// Red unless the incoming call service is running and connected
_pnl_status.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
// IsPaused returning False means the incomingcall service is running; only then is its _connesso
// flag checked.
if ((anywheresoftware.b4a.keywords.Common.IsPaused(ba,(Object)(incomingcall.getObject()))==anywheresoftware.b4a.keywords.Common.False)) { 
if ((incomingcall._connesso)) { 
_pnl_status.setColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
 };};
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
