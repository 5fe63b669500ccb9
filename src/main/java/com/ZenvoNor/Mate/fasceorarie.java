/*
 * Shows a modal overlay on the caller's activity with today's pickup time slots for each category,
 * laid out on a grid that scrolls both ways, plus a clock that ticks every second. _initialize
 * stores the caller, event prefix and order id, builds the views and schedules testCallDisponi,
 * which waits 500 ms and then runs the DisponiGrigliaFasceOrarie grid builder. The builder reads
 * the slot tables through _main's SQL connection, draws one column per hour, then one row of slot
 * panels per category, each showing booked quantity, capacity and what remains. Tapping a slot
 * tears the overlay down and raises the caller's <event>_done with the slot's HH:mm tag. The
 * change button raises <event>_change, and the close button, a tap on the dim area or _close only
 * tear down.
 */
package com.ZenvoNor.Mate;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.HorizontalScrollViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class fasceorarie
	extends B4AClass.ImplB4AClass
	implements BA.SubDelegator
{

	/**
	 * Maps sub names to reflected methods and is shared by all instances; it is filled once, the
	 * first time any instance creates its BA.
	 */
	private static HashMap<String, Method> htSubs;
	/**
	 * Creates this instance's BA only once, then resets globals on every call, so each later
	 * _initialize rebuilds every view wrapper from scratch.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.fasceorarie");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
			
		}
		// Depending on the shell-mode check, class_globals runs either by reflection or as a
		// raised event; either way the fields return to their defaults.
		if (BA.isShellModeRuntimeCheck(ba)) 
			this.getClass().getMethod("_class_globals", fasceorarie.class).invoke(this, new Object[] {null});
		else
			ba.raiseEvent2(null, true, "class_globals", false);
	}

public Common __c = null;
/**
 * Full-screen dim layer added to the caller's activity; it is the root of the whole overlay, so
 * removing it removes everything.
 */
public PanelWrapper _panelshadow = null;
public PanelWrapper _panelcontainer = null;
/**
 * The vertical scroll view holds the horizontal one, and the grid is drawn into _sv_fasceorarie's
 * inner panel.
 */
public ScrollViewWrapper _sv_categorie = null;
public HorizontalScrollViewWrapper _sv_fasceorarie = null;
public ButtonWrapper _btn_chiudi = null;
public ButtonWrapper _btn_change = null;
public LabelWrapper _lbl_oraatt = null;
public Timer _tmr_oraatt = null;
/**
 * _aobject receives the _change and _done callbacks, and _amodule is the activity the overlay is
 * attached to.
 */
public Object _aobject = null;
public ActivityWrapper _amodule = null;
/**
 * When this order id is numeric, its own quantities are left out of the booked totals.
 */
public String _midordine = "";
public String _eventname = "";
/**
 * Set true at the end of _initialize and false by _panelshadow_click.
 */
public boolean _active = false;
public dateutils _dateutils = null;
/**
 * _main provides the database connection, company id, fonts and theme colors, and _utils provides
 * translation, padding, array growth and images; the builder reads both throughout.
 */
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
 * Tears the overlay down before notifying the caller, so the caller's _change handler runs with
 * the overlay already removed. No arguments are passed.
 */
public String  _btn_change_click() throws Exception{
_panelshadow_click();
__c.CallSubNew(ba,_aobject,_eventname+"_change");
return "";
}
/**
 * Closes without notifying the caller.
 */
public String  _btn_chiudi_click() throws Exception{
_panelshadow_click();
return "";
}
/**
 * Every wrapper is recreated here without being initialized; _initialize must call Initialize on
 * them. A fresh Timer also replaces the one _panelshadow_click set to Null.
 */
public String  _class_globals() throws Exception{
_panelshadow = new PanelWrapper();
_panelcontainer = new PanelWrapper();
_sv_categorie = new ScrollViewWrapper();
_sv_fasceorarie = new HorizontalScrollViewWrapper();
_btn_chiudi = new ButtonWrapper();
_btn_change = new ButtonWrapper();
_lbl_oraatt = new LabelWrapper();
_tmr_oraatt = new Timer();
_aobject = new Object();
_amodule = new ActivityWrapper();
_midordine = "";
_eventname = "";
_active = false;
return "";
}
/**
 * Handles "CLOSE" in callSub and is what the builder calls when no slot exists today.
 */
public String  _close() throws Exception{
_panelshadow_click();
return "";
}
/**
 * Starts the grid builder. Its only Sleep comes at the very end, so the grid is built in one pass
 * before control returns.
 */
public void  _disponigrigliafasceorarie() throws Exception{
new ResumableSub_DisponiGrigliaFasceOrarie(this).resume(ba, null);
}
/**
 * Must be the first call, because innerInitialize replaces every field; the caller's values are
 * stored only after that reset. With event "X", taps raise X_change and X_done on _objectcaller.
 */
public String  _initialize(BA _ba,Object _objectcaller,ActivityWrapper _modulecaller,String _event,String _idordine) throws Exception{
innerInitialize(_ba);
_aobject = _objectcaller;
_amodule = _modulecaller;
_midordine = _idordine;
_eventname = _event;
// The PanelShadow prefix sends taps on the dim area to _panelshadow_click. The card's prefix
// routes its taps to the empty _panelcontainer_click, so taps on the card do not close the
// overlay.
_panelshadow.Initialize(ba,"PanelShadow");
_panelcontainer.Initialize(ba,"PanelContainer");
// The inner sizes start at 50 and are later set to the viewport size, or larger by the builder.
_sv_categorie.Initialize(ba,(int) (50));
// The empty event name means scrolling raises no event.
_sv_fasceorarie.Initialize(ba,(int) (50),"");
_btn_chiudi.Initialize(ba,"Btn_Chiudi");
_btn_change.Initialize(ba,"Btn_Change");
_lbl_oraatt.Initialize(ba,"Lbl_OraAtt");
_btn_chiudi.setColor(__c.Colors.Transparent);
// The character code is drawn as an icon by the FontAwesome typeface set next.
_btn_chiudi.setText(BA.ObjectToCharSequence(__c.Chr((int) (61453))));
_btn_chiudi.setTypeface(__c.Typeface.getFONTAWESOME());
_btn_chiudi.setTextColor(__c.Colors.RGB((int) (100),(int) (100),(int) (100)));
_btn_chiudi.setTextSize((float) (40));
// Bit.Or merges the two gravity flags, centering the icon on both axes.
_btn_chiudi.setGravity(__c.Bit.Or(__c.Gravity.CENTER_HORIZONTAL,__c.Gravity.CENTER_VERTICAL));
_btn_chiudi.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btn_change.setColor(__c.Colors.Transparent);
_btn_change.setText(BA.ObjectToCharSequence(__c.Chr((int) (61676))));
_btn_change.setTypeface(__c.Typeface.getFONTAWESOME());
_btn_change.setTextColor(__c.Colors.RGB((int) (100),(int) (100),(int) (100)));
_btn_change.setTextSize((float) (40));
_btn_change.setGravity(__c.Bit.Or(__c.Gravity.CENTER_HORIZONTAL,__c.Gravity.CENTER_VERTICAL));
_btn_change.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl_oraatt.setTextColor(__c.Colors.RGB((int) (100),(int) (100),(int) (100)));
// The clock text uses _main's regular font.
_lbl_oraatt.setTypeface(_main._font_regular.getObject());
_lbl_oraatt.setTextSize((float) (30));
_lbl_oraatt.setGravity(__c.Bit.Or(__c.Gravity.CENTER_HORIZONTAL,__c.Gravity.CENTER_VERTICAL));
// clock label refreshed every second
_tmr_oraatt.Initialize(ba,"Tmr_OraAtt",(long) (1000));
// Started here and stopped only by a teardown path.
_tmr_oraatt.setEnabled(true);
// The dim layer covers the whole activity and stays hidden until the animated reveal at the end of
// this method.
_amodule.AddView((View)(_panelshadow.getObject()),(int) (0),(int) (0),_amodule.getWidth(),_amodule.getHeight());
_panelshadow.setVisible(false);
_panelcontainer.setVisible(false);
// container centered in the shadow panel with a 50dip margin on each side
_panelshadow.AddView((View)(_panelcontainer.getObject()),(int) (_panelshadow.getWidth()/(double)2-(_panelshadow.getWidth()-__c.DipToCurrent((int) (100)))/(double)2),(int) (_panelshadow.getHeight()/(double)2-(_panelshadow.getHeight()-__c.DipToCurrent((int) (100)))/(double)2),(int) (_panelshadow.getWidth()-__c.DipToCurrent((int) (100))),(int) (_panelshadow.getHeight()-__c.DipToCurrent((int) (100))));
_panelcontainer.setColor(__c.Colors.White);
// Alpha 150 of 255 over black gives a partly transparent dimming.
_panelshadow.setColor(__c.Colors.ARGB((int) (150),(int) (0),(int) (0),(int) (0)));
// The header row is 75 dip tall: the clock takes the width minus 150 dip, then the change and
// close buttons take 75 dip each. On a 900-dip card that is 0 to 750, 750 to 825 and 825 to 900.
_panelcontainer.AddView((View)(_lbl_oraatt.getObject()),(int) (0),(int) (0),(int) (_panelcontainer.getWidth()-__c.DipToCurrent((int) (150))),__c.DipToCurrent((int) (75)));
_panelcontainer.AddView((View)(_btn_change.getObject()),(int) (_panelcontainer.getWidth()-__c.DipToCurrent((int) (150))),(int) (0),__c.DipToCurrent((int) (75)),__c.DipToCurrent((int) (75)));
_panelcontainer.AddView((View)(_btn_chiudi.getObject()),(int) (_panelcontainer.getWidth()-__c.DipToCurrent((int) (75))),(int) (0),__c.DipToCurrent((int) (75)),__c.DipToCurrent((int) (75)));
// The category scroll view fills the card below the header.
_panelcontainer.AddView((View)(_sv_categorie.getObject()),(int) (0),__c.DipToCurrent((int) (75)),_panelcontainer.getWidth(),(int) (_panelcontainer.getHeight()-__c.DipToCurrent((int) (75))));
// Nesting the horizontal view inside the vertical view's panel lets the grid scroll both ways.
// Both start at viewport size, and the builder enlarges them when the content is bigger.
_sv_categorie.getPanel().AddView((View)(_sv_fasceorarie.getObject()),(int) (0),(int) (0),_sv_categorie.getWidth(),_sv_categorie.getHeight());
_sv_categorie.getPanel().setHeight(_sv_categorie.getHeight());
_sv_fasceorarie.getPanel().setWidth(_sv_fasceorarie.getWidth());
// Keeps the overlay above the activity's other views.
_panelshadow.BringToFront();
_panelshadow.SetVisibleAnimated((int) (200),true);
_panelcontainer.SetVisibleAnimated((int) (200),true);
// Animates the card's elevation to 20 dip over 400 ms, after the 200 ms fade-ins start.
_panelcontainer.SetElevationAnimated((int) (400),(float) (__c.DipToCurrent((int) (20))));
// CallSubDelayed runs testCallDisponi only after this event finishes, so _active is already true
// and the views are in place when the grid is built.
__c.CallSubDelayed(ba,this,"testCallDisponi");
_active = true;
return "";
}
/**
 * Stops the clock and detaches the overlay from the activity. The null check lets repeated calls
 * skip the timer once it has been cleared.
 */
public String  _panelshadow_click() throws Exception{
_active = false;
_panelshadow.RemoveAllViews();
_panelshadow.RemoveView();
if (_tmr_oraatt != null) {
_tmr_oraatt.setEnabled(false);
}
// From here on only a new _initialize, through class_globals, provides a working timer again.
_tmr_oraatt = (Timer)(__c.Null);
return "";
}
/**
 * Sender is the slot panel that was tapped, one of the panels the builder created with the
 * RowPanel prefix. Unlike _panelshadow_click, this path leaves _active and the timer field as they
 * are.
 */
public String  _rowpanel_click() throws Exception{
ConcreteViewWrapper _senderview = null;
_senderview = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(__c.Sender(ba)));
_panelshadow.RemoveAllViews();
_panelshadow.RemoveView();
if (_tmr_oraatt != null) {
_tmr_oraatt.setEnabled(false);
}
// the tag of the clicked slot holds its start time (HH:mm)
__c.CallSubNew2(ba,_aobject,_eventname+"_done",_senderview.getTag());
return "";
}
public void  _testcalldisponi() throws Exception{
new ResumableSub_testCallDisponi(this).resume(ba, null);
}
/**
 * DateTime's time format is shared, so it is set on each tick before formatting. Output looks like
 * 14:05:09.
 */
public String  _tmr_oraatt_tick() throws Exception{
__c.DateTime.setTimeFormat("HH:mm:ss");
_lbl_oraatt.setText(BA.ObjectToCharSequence(__c.DateTime.Time(__c.DateTime.getNow())));
return "";
}
/**
 * Empty on purpose: it only consumes taps on the card.
 */
public String  _panelcontainer_click() throws Exception{
return "";
}
/**
 * Name-based dispatch: only "CLOSE" is handled, and any other name returns SubNotFound.
 */
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(method, "CLOSE"))
	return _close();
return BA.SubDelegator.SubNotFound;
}
 
 	// waits 500 ms, then builds the time slot grid
 	public static class ResumableSub_testCallDisponi extends BA.ResumableSub {

public ResumableSub_testCallDisponi(com.ZenvoNor.Mate.fasceorarie parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.fasceorarie parent;

/**
 * State 0 sleeps 500 ms and returns. The Sleep resumes in state 5, which builds the grid, then
 * state 1 moves to -1, which ends the sub.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
//C
this.state = 1;
parent.__c.Sleep(ba,this,500);
this.state = 5;
return;
case 5:
//C
this.state = 1;
parent._disponigrigliafasceorarie();
if (true) break;

case 1:
//C
this.state = -1;
if (true) break;


            }
        }
    }
}
/**
 * Every local lives in a field so it would survive a Sleep. Each case sets the next state and
 * breaks back into the switch. The four step/limit pairs drive the loops over hours, categories,
 * slots and the child views of the previous slot.
 */
public static class ResumableSub_DisponiGrigliaFasceOrarie extends BA.ResumableSub {

public ResumableSub_DisponiGrigliaFasceOrarie(com.ZenvoNor.Mate.fasceorarie parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.fasceorarie parent;
int step8;
int limit8;
int step31;
int limit31;
int step42;
int limit42;
int step52;
int limit52;
long _now = 0L;
/**
 * The 100-dip width is the base unit: each hour column is six of them, and a slot panel is one.
 */
double _viewwid = 0;
/**
 * The height of one category row on the grid.
 */
double _viewhei = 0;
/**
 * The first hour, the last hour, and the counter that walks between them.
 */
int _caricada = 0;
int _caricaa = 0;
int _caricah = 0;
String[] _fasceorarie = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _tcursor = null;
int _intparse = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccursor = null;
int _orewid = 0;
int _h = 0;
anywheresoftware.b4a.objects.LabelWrapper _lblora = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _lblorabg = null;
int _c = 0;
anywheresoftware.b4a.objects.ImageViewWrapper _img_fasce = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_fasce = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl_fasce = null;
int _scrolllength = 0;
anywheresoftware.b4a.objects.PanelWrapper _oldrowpanel = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _fcursor = null;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _rowpanel = null;
anywheresoftware.b4a.objects.LabelWrapper _lblorapanel = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltotcarico = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltotdisp = null;
String _rowora = "";
String _rowmin = "";
int _passato = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bgr = null;
int _rowleft = 0;
int _oldv = 0;
anywheresoftware.b4a.objects.ConcreteViewWrapper _tempviewold = null;
String _strord = "";
int _totalecarico = 0;
int _qryintparse = 0;
String _qryp = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _pcursor = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bgd = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
//C
this.state = 1;
// Clears the previous grid so a rebuild does not stack views.
parent._sv_fasceorarie.getPanel().RemoveAllViews();
// Taken once and used for the weekday, the past-slot checks and the delivery date.
_now = parent.__c.DateTime.getNow();
_viewwid = parent.__c.DipToCurrent((int) (100));
_viewhei = parent.__c.DipToCurrent((int) (250));
_caricada = 0;
_caricaa = 0;
_caricah = 0;
_tcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_fasceorarie = new String[(int) (0)];
// first and last start time of today's time slots
_tcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT MIN(CAST(REPLACE(DaOra,':','') AS Numeric)) AS CaricaDa, MAX(CAST(REPLACE(DaOra,':','') AS Numeric)) CaricaA FROM Tab_FasceOrarieAsporto WHERE Giorno = "+BA.NumberToString(parent.__c.DateTime.GetDayOfWeek(_now))+" AND IDAzienda = "+parent._main._company_id));
if (true) break;

// MIN and MAX without GROUP BY always yield exactly one row, so the row-count test passes even
// when the day has no slots.
case 1:
//if
this.state = 8;
if (_tcursor.getRowCount()!=0) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
_tcursor.setPosition((int) (0));
if (true) break;

case 4:
//if
this.state = 7;
// Both aggregates are NULL when no slot matches today, which is how an empty day is detected.
if (_tcursor.GetString("CaricaDa")==null || _tcursor.GetString("CaricaA")==null) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
// MsgboxAsync does not wait: the cursor is closed, the overlay is torn down and the builder stops
// here.
parent.__c.MsgboxAsync(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Nessuna fascia oraria inserita",parent._main._linguamate)),BA.ObjectToCharSequence(parent._main._applicationname),ba);
_tcursor.Close();
parent._close();
if (true) return ;

case 7:
//C
this.state = 8;
// The value is padded to six digits and its first two characters are read as the hour. For
// example, 93000 becomes 093000, which gives hour 9.
_caricada = (int)(Double.parseDouble(parent._utils._riempistringasx(ba,_tcursor.GetString("CaricaDa"),(int) (6),"0").substring((int) (0),(int) (2))));
_caricaa = (int)(Double.parseDouble(parent._utils._riempistringasx(ba,_tcursor.GetString("CaricaA"),(int) (6),"0").substring((int) (0),(int) (2))));
_caricah = _caricada;
// The array grows by one, and its first entry is the first hour.
_fasceorarie = parent._utils._redimarray_string(ba,_fasceorarie.length+1,_fasceorarie);
_fasceorarie[_fasceorarie.length-1] = BA.NumberToString(_caricah);
if (true) break;

case 8:
//C
this.state = 9;
_tcursor.Close();
parent.__c.DateTime.Add(_now,(int) (0),(int) (0),(int) (1));
if (true) break;

case 9:
//do while
this.state = 12;
// Adds one column per hour until the last hour is reached. From 9 to 12 the array becomes 9, 10,
// 11, 12.
while (_caricah!=_caricaa) {
this.state = 11;
if (true) break;
}
if (true) break;

case 11:
//C
this.state = 9;
// one column per hour up to the last slot
_intparse = (int) (_caricah+1);
// Padding to two digits and parsing back returns the same number, so 9+1 gives "10" and then 10.
_caricah = (int)(Double.parseDouble(parent._utils._riempistringasx(ba,BA.NumberToString(_intparse),(int) (2),"0")));
_fasceorarie = parent._utils._redimarray_string(ba,_fasceorarie.length+1,_fasceorarie);
// Entries are stored without leading zeros, so the header reads 9:00, not 09:00.
_fasceorarie[_fasceorarie.length-1] = BA.NumberToString(_caricah);
 if (true) break;

case 12:
//C
this.state = 13;
// The category cursor stays open until every category row has been drawn.
_ccursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// categories that have time slots
_ccursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Tab_Categorie_Descrizioni.Descrizione, Tab_FasceOrarieAsporto.IDCategoria FROM Tab_Categorie_Descrizioni INNER JOIN Tab_FasceOrarieAsporto ON Tab_Categorie_Descrizioni.IDTab = Tab_FasceOrarieAsporto.IDCategoria WHERE Tab_FasceOrarieAsporto.IDAzienda = "+parent._main._company_id+" GROUP BY Tab_FasceOrarieAsporto.IDCategoria "));
if (true) break;

case 13:
//if
this.state = 16;
// Each category needs 250 dip plus a 50-dip header band. Three categories need 800 dip. The panel
// is only enlarged, never shrunk below the viewport.
if (_viewhei*_ccursor.getRowCount()+parent.__c.DipToCurrent((int) (50))>parent._sv_categorie.getHeight()) { 
this.state = 15;
}if (true) break;

case 15:
//C
this.state = 16;
parent._sv_categorie.getPanel().setHeight((int) (_viewhei*_ccursor.getRowCount()+parent.__c.DipToCurrent((int) (50))));
parent._sv_fasceorarie.setHeight((int) (_viewhei*_ccursor.getRowCount()+parent.__c.DipToCurrent((int) (50))));
if (true) break;

case 16:
//C
this.state = 17;
// With a 600-dip hour column, one minute is 10 dip wide, and a 100-dip slot covers ten minutes.
_orewid = (int) (6*_viewwid);
// The grid is as wide as the hour columns: four hours give 2400 dip.
parent._sv_fasceorarie.getPanel().setWidth((int) (_orewid*_fasceorarie.length));
if (true) break;

case 17:
//for
this.state = 26;
this.step8 = 1;
// The hour loop runs _h from 0 to length-1; state 71 tests the bound and state 72 steps forward.
this.limit8 = (int) (_fasceorarie.length-1);
_h = (int) (0) ;
this.state = 71;
if (true) break;

case 19:
//C
this.state = 20;
_lblora = new anywheresoftware.b4a.objects.LabelWrapper();
_lblora.Initialize(ba,"");
_lblora.setTextColor(parent.__c.Colors.Black);
_lblora.setTextSize((float) (32));
_lblora.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.CENTER_HORIZONTAL,parent.__c.Gravity.TOP));
_lblora.setPadding(new int[]{(int) (0),(int) (10),(int) (0),(int) (0)});
// The header shows the hour as stored, followed by ":00".
_lblora.setText(BA.ObjectToCharSequence(_fasceorarie[_h]+":00"));
_lblora.setTypeface((android.graphics.Typeface)(parent._main._font_bold.getObject()));
_lblorabg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
if (true) break;

case 20:
//if
this.state = 25;
// Columns alternate between two theme colors by index, with a 2-dip light gray border.
if (_h%2==0) { 
this.state = 22;
}else {
this.state = 24;
}if (true) break;

case 22:
//C
this.state = 25;
_lblorabg.Initialize2(parent._main._sup_theme_color,parent.__c.DipToCurrent((int) (0)),parent.__c.DipToCurrent((int) (2)),parent.__c.Colors.LightGray);
 if (true) break;

case 24:
//C
this.state = 25;
_lblorabg.Initialize2(parent._main._cat_theme_color,parent.__c.DipToCurrent((int) (0)),parent.__c.DipToCurrent((int) (2)),parent.__c.Colors.LightGray);
 if (true) break;

case 25:
//C
this.state = 72;
_lblora.setBackground(_lblorabg.getObject());
// Each header label spans the full grid height, so it also forms the column band behind the slot
// rows.
parent._sv_fasceorarie.getPanel().AddView((android.view.View)(_lblora.getObject()),(int) (_h*_orewid),(int) (0),_orewid,(int) (_viewhei*_ccursor.getRowCount()+parent.__c.DipToCurrent((int) (50))));
if (true) break;

case 26:
//for
this.state = 70;
this.step31 = 1;
// The category loop covers every row of the category cursor; state 73 tests the bound and state 74
// steps forward.
this.limit31 = (int) (_ccursor.getRowCount()-1);
_c = (int) (0) ;
this.state = 73;
if (true) break;

case 28:
//C
this.state = 29;
_ccursor.setPosition(_c);
_img_fasce = new anywheresoftware.b4a.objects.ImageViewWrapper();
_lbl_fasce = new anywheresoftware.b4a.objects.LabelWrapper();
_pnl_fasce = new anywheresoftware.b4a.objects.PanelWrapper();
_img_fasce.Initialize(ba,"");
_lbl_fasce.Initialize(ba,"");
_pnl_fasce.Initialize(ba,"");
// The image comes from the category description, at a 45-dip size.
parent._utils._settaimmagineprodotto(ba,_img_fasce,_ccursor.GetString("Descrizione"),(int) (0),parent.__c.DipToCurrent((int) (45)));
_lbl_fasce.setText(BA.ObjectToCharSequence(_ccursor.GetString("Descrizione")));
_lbl_fasce.setTextSize((float) (20));
_lbl_fasce.setTextColor(parent.__c.Colors.Black);
_lbl_fasce.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.LEFT,parent.__c.Gravity.CENTER_VERTICAL));
_lbl_fasce.setPadding(new int[]{parent.__c.DipToCurrent((int) (30)),(int) (0),(int) (0),(int) (0)});
// Row c starts at c*250 dip plus the 50-dip header band. The icon sits 5 dip into it and the name
// 15 dip into it.
parent._sv_fasceorarie.getPanel().AddView((android.view.View)(_img_fasce.getObject()),parent.__c.DipToCurrent((int) (5)),(int) (_c*_viewhei+parent.__c.DipToCurrent((int) (5))+parent.__c.DipToCurrent((int) (50))),parent.__c.DipToCurrent((int) (45)),parent.__c.DipToCurrent((int) (45)));
parent._sv_fasceorarie.getPanel().AddView((android.view.View)(_lbl_fasce.getObject()),parent.__c.DipToCurrent((int) (30)),(int) (_c*_viewhei+parent.__c.DipToCurrent((int) (15))+parent.__c.DipToCurrent((int) (50))),parent.__c.DipToCurrent((int) (300)),parent.__c.DipToCurrent((int) (30)));
// The slot strip starts 95 dip into the grid for row 0 and is 250-30-30 = 190 dip tall; its width
// is widened to the full grid below.
parent._sv_fasceorarie.getPanel().AddView((android.view.View)(_pnl_fasce.getObject()),(int) (0),(int) (_c*_viewhei+parent.__c.DipToCurrent((int) (15))+parent.__c.DipToCurrent((int) (30))+parent.__c.DipToCurrent((int) (50))),parent._panelcontainer.getWidth(),(int) (_viewhei-parent.__c.DipToCurrent((int) (30))-parent.__c.DipToCurrent((int) (30))));
_pnl_fasce.RemoveAllViews();
// Reset for each category, so the final scroll position comes from the last category drawn.
_scrolllength = (int) (0);
_oldrowpanel = new anywheresoftware.b4a.objects.PanelWrapper();
// Starts empty, so the first slot of a category has no predecessor to stretch.
_oldrowpanel = (anywheresoftware.b4a.objects.PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (ViewGroup)(parent.__c.Null));
_fcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// today's time slots of this category
_fcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT *, SUBSTR(DaOra,1,2) AS GetOra, SUBSTR(DaOra,4,2) AS GetMin FROM Tab_FasceOrarieAsporto WHERE IDAzienda = "+parent._main._company_id+" AND Giorno = "+BA.NumberToString(parent.__c.DateTime.GetDayOfWeek(parent.__c.DateTime.getNow()))+" AND IDCategoria = "+BA.NumberToString(_ccursor.GetLong("IDCategoria"))+" ORDER BY SUBSTR(DaOra,1,2), SUBSTR(DaOra,4,2)"));
_pnl_fasce.setWidth(parent._sv_fasceorarie.getPanel().getWidth());
if (true) break;

// The slot query orders by hour and then minute, so each slot's successor in the cursor is the
// next one in time. The stretching step relies on this.
case 29:
//for
this.state = 69;
this.step42 = 1;
// The slot loop runs over every slot of this category; state 75 tests the bound and state 76 steps
// forward.
this.limit42 = (int) (_fcursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 75;
if (true) break;

case 31:
//C
this.state = 32;
_fcursor.setPosition(_i);
_rowpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_lblorapanel = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltotcarico = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltotdisp = new anywheresoftware.b4a.objects.LabelWrapper();
_rowpanel.Initialize(ba,"RowPanel");
_lblorapanel.Initialize(ba,"");
_lbltotcarico.Initialize(ba,"");
_lbltotdisp.Initialize(ba,"");
// The first five characters of DaOra give the HH:mm shown.
_lblorapanel.setText(BA.ObjectToCharSequence(_fcursor.GetString("DaOra").substring((int) (0),(int) (5))));
_lblorapanel.setTextColor(parent.__c.Colors.Black);
_lblorapanel.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.CENTER_HORIZONTAL,parent.__c.Gravity.CENTER_VERTICAL));
_lblorapanel.setTextSize((float) (parent.__c.DipToCurrent((int) (22))));
_lbltotcarico.setTextColor(parent.__c.Colors.DarkGray);
_lbltotcarico.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.CENTER_HORIZONTAL,parent.__c.Gravity.CENTER_VERTICAL));
_lbltotcarico.setTextSize((float) (parent.__c.DipToCurrent((int) (24))));
_lbltotdisp.setTextColor(parent.__c.Colors.White);
_lbltotdisp.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.CENTER_HORIZONTAL,parent.__c.Gravity.CENTER_VERTICAL));
_lbltotdisp.setTextSize((float) (parent.__c.DipToCurrent((int) (28))));
_lbltotdisp.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_rowora = "";
_rowmin = "00";
// Hour and minute come from fixed positions: characters 0-1 and 3-4 of DaOra.
_rowora = _fcursor.GetString("DaOra").substring((int) (0),(int) (2));
_rowmin = _fcursor.GetString("DaOra").substring((int) (3),(int) (5));
// The tag is what _rowpanel_click hands to the caller.
_rowpanel.setTag(_fcursor.GetString("DaOra").substring((int) (0),(int) (5)));
// The default border color, replaced with dark gray for slots already started.
_passato = parent._main._pri_theme_color;
if (true) break;

case 32:
//if
this.state = 35;
// slots already started get a dark gray border
if ((Double.parseDouble(_rowora)<parent.__c.DateTime.GetHour(_now)) || (Double.parseDouble(_rowora)==parent.__c.DateTime.GetHour(_now) && Double.parseDouble(_rowmin)<parent.__c.DateTime.GetMinute(_now))) { 
this.state = 34;
}if (true) break;

case 34:
//C
this.state = 35;
_passato = parent.__c.Colors.DarkGray;
 if (true) break;

case 35:
//C
this.state = 36;
_bgr = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
if (true) break;

case 36:
//if
this.state = 41;
// The offset from the first hour matches the header column index, so a slot takes its column's
// color.
if ((Double.parseDouble(_rowora)-_caricada)%2==0) { 
this.state = 38;
}else {
this.state = 40;
}if (true) break;

case 38:
//C
this.state = 41;
_bgr.Initialize2(parent._main._sup_theme_color,parent.__c.DipToCurrent((int) (10)),parent.__c.DipToCurrent((int) (2)),_passato);
 if (true) break;

case 40:
//C
this.state = 41;
_bgr.Initialize2(parent._main._cat_theme_color,parent.__c.DipToCurrent((int) (10)),parent.__c.DipToCurrent((int) (2)),_passato);
 if (true) break;

case 41:
//C
this.state = 42;
_rowpanel.setBackground(_bgr.getObject());
_rowleft = (int) (0);
// horizontal position from the hour column plus the minute fraction
_rowleft = (int) ((Double.parseDouble(_rowora)-_caricada)*_orewid+(Double.parseDouble(_rowmin)*_orewid/(double)60));
// At hour 10 and minute 30, with a first hour of 9, the left edge is 600+300 = 900 dip, plus a
// 2-dip inset. The panel is 96 dip wide with 10 dip above and below.
_pnl_fasce.AddView((android.view.View)(_rowpanel.getObject()),(int) (_rowleft+parent.__c.DipToCurrent((int) (2))),parent.__c.DipToCurrent((int) (10)),(int)(_viewwid-parent.__c.DipToCurrent((int) (4))),(int) (_pnl_fasce.getHeight()-parent.__c.DipToCurrent((int) (20))));
if (true) break;

case 42:
//if
this.state = 49;
// From the second slot on, the previous slot grows up to this one's left edge minus 4 dip. A slot
// at 2 dip followed by one at 902 dip becomes 896 dip wide.
if (_oldrowpanel!= null && _i!=0) { 
this.state = 44;
}if (true) break;

case 44:
//C
this.state = 45;
// the previous slot stretches up to the start of this one
_oldrowpanel.setWidth((int) (_rowpanel.getLeft()-_oldrowpanel.getLeft()-parent.__c.DipToCurrent((int) (4))));
if (true) break;

case 45:
//for
this.state = 48;
this.step52 = 1;
// The previous slot's labels are widened to its new width so their text stays centered; state 77
// tests the bound and state 78 steps forward.
this.limit52 = (int) (_oldrowpanel.getNumberOfViews()-1);
_oldv = (int) (0) ;
this.state = 77;
if (true) break;

case 47:
//C
this.state = 78;
_tempviewold = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_tempviewold = _oldrowpanel.GetView(_oldv);
_tempviewold.setWidth(_oldrowpanel.getWidth());
 if (true) break;

case 48:
//C
this.state = 49;
 if (true) break;

case 49:
//if
this.state = 52;
// The check uses <=, unlike the past test above. Because slots are ordered, the last slot started
// by now decides where the view scrolls.
if ((_fcursor.GetInt("GetOra")<parent.__c.DateTime.GetHour(_now)) || (_fcursor.GetInt("GetOra")==parent.__c.DateTime.GetHour(_now) && _fcursor.GetInt("GetMin")<=parent.__c.DateTime.GetMinute(_now))) { 
this.state = 51;
}if (true) break;

case 51:
//C
this.state = 52;
_scrolllength = _rowpanel.getLeft();
 if (true) break;

case 52:
//C
this.state = 53;
// The panel is split into fifths: the time takes the top fifth, the booked total the next two, and
// the remaining count the last one and a half. At 170 dip these are 34, 68 and 51 dip tall.
_rowpanel.AddView((android.view.View)(_lblorapanel.getObject()),(int) (0),(int) (0),_rowpanel.getWidth(),(int) (_rowpanel.getHeight()/(double)5));
_rowpanel.AddView((android.view.View)(_lbltotcarico.getObject()),(int) (0),(int) (_rowpanel.getHeight()/(double)5),_rowpanel.getWidth(),(int) (_rowpanel.getHeight()/(double)5*2));
_rowpanel.AddView((android.view.View)(_lbltotdisp.getObject()),(int) (0),(int) (_rowpanel.getHeight()/(double)5*3.5),_rowpanel.getWidth(),(int) (_rowpanel.getHeight()/(double)5*1.5));
// Kept so the next slot can stretch this one.
_oldrowpanel = _rowpanel;
_strord = "";
if (true) break;

case 53:
//if
this.state = 56;
// A non-numeric order id, such as an empty one, counts all orders.
if (parent.__c.IsNumber(parent._midordine)) { 
this.state = 55;
}if (true) break;

case 55:
//C
this.state = 56;
// the order being edited is not counted
_strord = "AND Ordine_Testa.ID_Ordine <> "+parent._midordine;
if (true) break;

case 56:
//C
this.state = 57;
// The shared date format decides the text of today's date in the query, so only DataConsegna
// values written the same way match.
parent.__c.DateTime.setDateFormat("dd/MM/yyyy");
_totalecarico = (int)  (0);
_qryintparse = 0;
// Hour, minute and "00" concatenated: "10", "30", "00" gives 103000.
_qryintparse = (int)(Double.parseDouble(_rowora+_rowmin+"00"));
_qryp = "";
// quantity still to deliver between this slot and the next one
_qryp = "SELECT (SUM(Ordine_Det.Qta) - SUM(Ordine_Det.QtaPagate)) AS QtaTot FROM (Ordine_Testa  INNER JOIN Ordine_Det ON Ordine_Testa.ID_Ordine = Ordine_Det.ID_Ordine) INNER JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto WHERE \t Ordine_Testa.DataConsegna = '"+parent.__c.DateTime.Date(_now)+"' AND CAST(REPLACE(Ordine_Testa.OraConsegna,':','') || '00' AS Numeric) >= "+BA.NumberToString(_qryintparse)+" AND CAST(REPLACE(Ordine_Testa.OraConsegna,':','') || '00' AS Numeric) < IFNULL((SELECT MIN(CAST(REPLACE(Tab_FasceOrarieAsporto.DaOra,':','') AS Numeric)) FROM Tab_FasceOrarieAsporto WHERE Tab_FasceOrarieAsporto.Giorno = "+BA.NumberToString(parent.__c.DateTime.GetDayOfWeek(_now))+" AND Tab_FasceOrarieAsporto.IDAzienda = "+parent._main._company_id+" AND CAST(REPLACE(Tab_FasceOrarieAsporto.DaOra,':','') AS Numeric) > CAST(REPLACE("+BA.NumberToString(_qryintparse)+",':','') AS Numeric) ), CAST(REPLACE(Ordine_Testa.OraConsegna,':','') || '00' AS Numeric) + 1) AND Listino.ID_Categoria = "+BA.NumberToString(_ccursor.GetLong("IDCategoria"))+" "+_strord+"";
// The query sums quantity minus paid quantity for this category's products. It counts today's
// orders due from this slot's start up to the next slot's start. When no later slot exists, IFNULL
// makes the upper bound the order's own time + 1, so every order from this slot onward is counted.
_pcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_pcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qryp));
if (true) break;

case 57:
//if
this.state = 60;
if (_pcursor.getRowCount()!=0) { 
this.state = 59;
}if (true) break;

case 59:
//C
this.state = 60;
_pcursor.setPosition((int) (0));
_totalecarico = _pcursor.GetInt("QtaTot");
 if (true) break;

case 60:
//C
this.state = 61;
_pcursor.Close();
// Shows booked over capacity, for example 7/20, and the difference, 13, in the bottom label.
_lbltotcarico.setText(BA.ObjectToCharSequence(BA.NumberToString(_totalecarico)+"/"+BA.NumberToString(_fcursor.GetInt("NrProdotti"))));
_lbltotdisp.setText(BA.ObjectToCharSequence(parent.__c.Round(_fcursor.GetInt("NrProdotti")-_totalecarico)));
_bgd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
if (true) break;

case 61:
//if
this.state = 68;
// Zero remaining gives a transparent fill and elevation 1, a positive number green and elevation
// 5, and a negative one the con theme color and elevation 0. With capacity 20 and 25 booked, -5
// takes the last branch.
if (_lbltotdisp.getText().equals(BA.NumberToString(0))) { 
this.state = 63;
}else if(Double.parseDouble(_lbltotdisp.getText())>0) { 
this.state = 65;
}else {
this.state = 67;
}if (true) break;

case 63:
//C
this.state = 68;
_bgd.Initialize2(parent.__c.Colors.Transparent,parent.__c.DipToCurrent((int) (10)),parent.__c.DipToCurrent((int) (2)),_passato);
_rowpanel.setElevation(1);
 if (true) break;

case 65:
//C
this.state = 68;
_bgd.Initialize2(parent.__c.Colors.RGB((int) (0),(int) (225),(int) (145)),parent.__c.DipToCurrent((int) (10)),parent.__c.DipToCurrent((int) (2)),_passato);
_rowpanel.setElevation(5);
 if (true) break;

case 67:
//C
this.state = 68;
_bgd.Initialize2(parent._main._con_theme_color,parent.__c.DipToCurrent((int) (10)),parent.__c.DipToCurrent((int) (2)),_passato);
_rowpanel.setElevation(0);
 if (true) break;

case 68:
//C
this.state = 76;
_lbltotdisp.setBackground(_bgd.getObject());
if (true) break;

case 69:
//C
this.state = 74;
// Each category's slot cursor is closed before moving on to the next category.
_fcursor.Close();
if (true) break;

case 70:
//C
this.state = -1;
_ccursor.Close();
// Sleep hands control back to the message loop, so the second scroll call at state 79 runs after
// the new views have been laid out.
parent._sv_fasceorarie.setScrollPosition(_scrolllength);
// the scroll position is set again after a short pause
parent.__c.Sleep(ba,this,5);
this.state = 79;
return;
case 79:
//C
this.state = -1;
parent._sv_fasceorarie.setScrollPosition(_scrolllength);
if (true) break;
case 71:
//for
this.state = 26;

// With step 1 the body runs while _h <= limit; an empty array gives limit -1 and skips it.
if ((this.step8 > 0 && _h <= this.limit8) || (this.step8 <0 && _h >= this.limit8)) this.state = 19;
if (true) break;
case 72:
//C
this.state = 71;
_h = _h + this.step8 ;
if (true) break;
case 73:
//for
this.state = 70;
// The same bound test for categories; no categories means no rows are drawn.
if ((this.step31 > 0 && _c <= this.limit31) || (this.step31 <0 && _c >= this.limit31)) this.state = 28;
if (true) break;
case 74:
//C
this.state = 73;
_c = _c + this.step31 ;
if (true) break;
case 75:
//for
this.state = 69;
// No slots in a category leaves its strip empty.
if ((this.step42 > 0 && _i <= this.limit42) || (this.step42 <0 && _i >= this.limit42)) this.state = 31;
if (true) break;
case 76:
//C
this.state = 75;
_i = _i + this.step42 ;
if (true) break;
case 77:
//for
this.state = 48;
// A previous slot with no child views skips the resize loop.
if ((this.step52 > 0 && _oldv <= this.limit52) || (this.step52 <0 && _oldv >= this.limit52)) this.state = 47;
if (true) break;
case 78:
//C
this.state = 77;
_oldv = _oldv + this.step52 ;
if (true) break;

            }
        }
    }
}
}
