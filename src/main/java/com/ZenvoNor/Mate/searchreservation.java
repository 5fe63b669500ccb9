/*
 * Shows a modal reservation search over an activity. It lists the company's reservations in a date
 * range whose reservation name or customer fields contain the typed text, and lets the user change
 * each one's status. _initialize must run first: it builds a dimmed full-screen overlay with a
 * centred box holding filters, a scrolling list and a done button. Each date field keeps its
 * chosen day as ticks in its Tag; picking a date or typing in the name field calls _ricarica,
 * which rebuilds the list from main_2._ssql. _initialize never calls _ricarica itself, so the list
 * stays empty until a filter changes. Tapping a row sends its reservation id to the callback and
 * closes; the row spinner writes the new status to the database. DateTime's date format is global
 * and is reset by each method before it parses or formats.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class searchreservation extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Cache of this class's sub methods, shared by all instances; the first innerInitialize fills
     * it and later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Builds the BA context only on the first call, but runs class_globals on every call, so every
     * view field is replaced with a fresh, uninitialized wrapper each time.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.searchreservation");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is called by reflection; otherwise it is raised as the
        // class_globals event.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.searchreservation.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * White rounded 700x700 dip box, centred in _panelshadow, that holds every other view.
 */
public anywheresoftware.b4a.objects.PanelWrapper _panelcontaiener = null;
/**
 * Root of the overlay: it covers the whole activity, and removing it in _close removes the entire
 * search window.
 */
public anywheresoftware.b4a.objects.PanelWrapper _panelshadow = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_titolo = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_filtri = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_filtrodadata = null;
/**
 * A label, not an edit box: its Tag holds the start day as ticks, its text shows that day, and a
 * tap opens the date picker.
 */
public anywheresoftware.b4a.objects.LabelWrapper _txt_filtrodadata = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_filtroadata = null;
/**
 * Same role as the start field, for the last day of the range.
 */
public anywheresoftware.b4a.objects.LabelWrapper _txt_filtroadata = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_filtronome = null;
/**
 * Free-text filter; _ricarica wraps its text in % for LIKE matching, and every change reloads the
 * list.
 */
public anywheresoftware.b4a.objects.EditTextWrapper _txt_filtronome = null;
/**
 * Its inner panel receives one row panel per result, and _ricarica sets that panel's height to fit
 * them.
 */
public anywheresoftware.b4a.objects.ScrollViewWrapper _scr_prenotaz = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_conferma = null;
/**
 * Target module for the delayed ReservationClick call made when a row is tapped.
 */
public Object _mcallback = null;
public anywheresoftware.b4a.objects.ActivityWrapper _mactivity = null;
/**
 * Module references left null here; the shown methods reach main_2 and utils through their static
 * members instead.
 */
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
 * Closes without sending anything to the callback, unlike a row tap.
 */
public String  _btn_conferma_click() throws Exception{
_close();
return "";
}
/**
 * Only creates unattached wrappers; _initialize must call Initialize on each one before it can be
 * added or used.
 */
public String  _class_globals() throws Exception{
_panelcontaiener = new anywheresoftware.b4a.objects.PanelWrapper();
_panelshadow = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl_titolo = new anywheresoftware.b4a.objects.LabelWrapper();
_pnl_filtri = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl_filtrodadata = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_filtrodadata = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_filtroadata = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_filtroadata = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_filtronome = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_filtronome = new anywheresoftware.b4a.objects.EditTextWrapper();
_scr_prenotaz = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_btn_conferma = new anywheresoftware.b4a.objects.ButtonWrapper();
_mcallback = new Object();
_mactivity = new anywheresoftware.b4a.objects.ActivityWrapper();
return "";
}
/**
 * Every view of the overlay hangs under _panelshadow, so clearing it and detaching it removes the
 * window from the activity. The fields still point to the removed views, and showing the window
 * again needs a new _initialize.
 */
public String  _close() throws Exception{
_panelshadow.RemoveAllViews();
_panelshadow.RemoveView();
return "";
}
/**
 * Cancelling the end-date picker only logs; the filter keeps its previous day.
 */
public String  _filtroadata_oncancel() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("4208076801","Date_onCancel",0);
return "";
}
/**
 * The picker reports a zero-based month, so 1 is added: monthOfYear 2 gives "3". Month and day
 * each pass through utils._riempistringasx with width 2 and fill "0", and are then joined as
 * day/month/year to match the dd/MM/yyyy parse format set below.
 */
public String  _filtroadata_ondateset(int _year,int _monthofyear,int _dayofmonth) throws Exception{
String _ggl = "";
String _mml = "";
String _aal = "";
_ggl = "";
_mml = "";
_aal = "";
_aal = BA.NumberToString(_year);
_mml = BA.NumberToString((_monthofyear+1));
_mml = utils._riempistringasx(ba,_mml,(int) (2),"0");
_ggl = BA.NumberToString(_dayofmonth);
_ggl = utils._riempistringasx(ba,_ggl,(int) (2),"0");
// The format must be dd/MM/yyyy while parsing, to match the joined string, and is switched to the
// display format only after the Tag is stored.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
_txt_filtroadata.setTag((Object)(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_ggl+"/"+_mml+"/"+_aal)));
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("EEE dd MMMM");
// The text is rebuilt from the stored ticks, so label and Tag always show the same day.
_txt_filtroadata.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(BA.ObjectToLongNumber(_txt_filtroadata.getTag()))));
// The new bound takes effect at once. If the start day is after the end day, no row satisfies both
// range conditions and the list comes back empty.
_ricarica();
return "";
}
/**
 * Dismissing the picker only logs; any chosen date has already been handled by the date-set event.
 */
public String  _filtroadata_ondismiss() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("4208142337","Date_onDismiss",0);
return "";
}
public String  _filtrodadata_oncancel() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("4208338945","Date_onCancel",0);
return "";
}
/**
 * Mirrors the end-date handler but writes the start-date field, which becomes the lower bound of
 * the query.
 */
public String  _filtrodadata_ondateset(int _year,int _monthofyear,int _dayofmonth) throws Exception{
String _ggl = "";
String _mml = "";
String _aal = "";
_ggl = "";
_mml = "";
_aal = "";
_aal = BA.NumberToString(_year);
_mml = BA.NumberToString((_monthofyear+1));
_mml = utils._riempistringasx(ba,_mml,(int) (2),"0");
_ggl = BA.NumberToString(_dayofmonth);
_ggl = utils._riempistringasx(ba,_ggl,(int) (2),"0");
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
_txt_filtrodadata.setTag((Object)(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_ggl+"/"+_mml+"/"+_aal)));
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("EEE dd MMMM");
_txt_filtrodadata.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(BA.ObjectToLongNumber(_txt_filtrodadata.getTag()))));
_ricarica();
return "";
}
public String  _filtrodadata_ondismiss() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("4208404481","Date_onDismiss",0);
return "";
}
/**
 * Entry point; it must be called before any other member. _callback receives the ReservationClick
 * call and _datej, in ticks, seeds both date filters. innerInitialize has to run first: it creates
 * ba for every Initialize below and replaces all view fields, so running it later would discard
 * these views.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,anywheresoftware.b4a.objects.ActivityWrapper _activityobj,long _datej) throws Exception{
innerInitialize(_ba);
int _w = 0;
int _h = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_mcallback = _callback;
_mactivity = _activityobj;
_panelcontaiener.Initialize(ba,"PanelContaiener");
_panelshadow.Initialize(ba,"PanelShadow");
_pnl_filtri.Initialize(ba,"");
_lbl_titolo.Initialize(ba,"");
// The caption shares the date field's event prefix, so tapping either the caption or the field
// raises Txt_FiltroDaData_Click and opens the picker.
_lbl_filtrodadata.Initialize(ba,"Txt_FiltroDaData");
_txt_filtrodadata.Initialize(ba,"Txt_FiltroDaData");
// Same shared event prefix for the end-date caption and field.
_lbl_filtroadata.Initialize(ba,"Txt_FiltroAData");
_txt_filtroadata.Initialize(ba,"Txt_FiltroAData");
_lbl_filtronome.Initialize(ba,"");
_txt_filtronome.Initialize(ba,"Txt_FiltroNome");
// The inner panel starts at height 0; _ricarica sets its real height after adding rows.
_scr_prenotaz.Initialize(ba,(int) (0));
_btn_conferma.Initialize(ba,"Btn_Conferma");
// Both bounds start on the same day, so the first search covers a single day.
_txt_filtrodadata.setTag((Object)(_datej));
_txt_filtroadata.setTag((Object)(_datej));
_w = 0;
_h = 0;
// The box has a fixed 700x700 dip size regardless of screen size.
_w = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (700));
_h = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (700));
_activityobj.AddView((android.view.View)(_panelshadow.getObject()),(int) (0),(int) (0),_activityobj.getWidth(),_activityobj.getHeight());
// Centres the box: left = activity width / 2 - 350 dip. On a 1280 px wide activity at density 1
// that gives 290. On a screen narrower than 700 dip the offset goes negative and the box runs past
// both edges.
_panelshadow.AddView((android.view.View)(_panelcontaiener.getObject()),(int) (_activityobj.getWidth()/(double)2-_w/(double)2),(int) (_activityobj.getHeight()/(double)2-_h/(double)2),_w,_h);
// Each child is placed from the box's width and from the top and height of a view added before it,
// so these AddView calls must stay in this order.
_panelcontaiener.AddView((android.view.View)(_lbl_titolo.getObject()),(int) (0),(int) (0),_panelcontaiener.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_panelcontaiener.AddView((android.view.View)(_pnl_filtri.getObject()),(int) (0),(int) (_lbl_titolo.getTop()+_lbl_titolo.getHeight()),_panelcontaiener.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (124)));
// The filter area is split into two equal columns: start date on the left and end date on the
// right, with the name filter below the start date.
_pnl_filtri.AddView((android.view.View)(_lbl_filtrodadata.getObject()),(int) (0),(int) (0),(int) (_panelcontaiener.getWidth()/(double)2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (22)));
_pnl_filtri.AddView((android.view.View)(_lbl_filtroadata.getObject()),(int) (_panelcontaiener.getWidth()/(double)2),(int) (0),(int) (_panelcontaiener.getWidth()/(double)2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (22)));
_pnl_filtri.AddView((android.view.View)(_txt_filtrodadata.getObject()),(int) (0),(int) (_lbl_filtrodadata.getTop()+_lbl_filtrodadata.getHeight()),(int) (_panelcontaiener.getWidth()/(double)2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_pnl_filtri.AddView((android.view.View)(_txt_filtroadata.getObject()),(int) (_panelcontaiener.getWidth()/(double)2),(int) (_lbl_filtroadata.getTop()+_lbl_filtroadata.getHeight()),(int) (_panelcontaiener.getWidth()/(double)2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_pnl_filtri.AddView((android.view.View)(_lbl_filtronome.getObject()),(int) (0),(int) (_txt_filtrodadata.getTop()+_txt_filtrodadata.getHeight()),(int) (_panelcontaiener.getWidth()/(double)2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (22)));
_pnl_filtri.AddView((android.view.View)(_txt_filtronome.getObject()),(int) (0),(int) (_lbl_filtronome.getTop()+_lbl_filtronome.getHeight()),(int) (_panelcontaiener.getWidth()/(double)2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
// The list fills the space between the filters and the button. Title 60 plus filters 124 put its
// top at 184 + 10 = 194 dip, so its height is 700 - 194 - 70 = 436 dip, with 70 dip left for the
// button.
_panelcontaiener.AddView((android.view.View)(_scr_prenotaz.getObject()),(int) (0),(int) (_pnl_filtri.getTop()+_pnl_filtri.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_panelcontaiener.getWidth(),(int) (_panelcontaiener.getHeight()-(_pnl_filtri.getTop()+_pnl_filtri.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70))));
// The 120x50 dip button sits 10 dip from the right and bottom edges (130 - 120 and 60 - 50).
_panelcontaiener.AddView((android.view.View)(_btn_conferma.getObject()),(int) (_panelcontaiener.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (130))),(int) (_panelcontaiener.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_pnl_filtri.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (230),(int) (230),(int) (230)));
// The display format must be set before the two date texts are produced from _datej.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("EEE dd MMMM");
_lbl_titolo.setText(BA.ObjectToCharSequence("RICERCA PRENOTAZIONE"));
_lbl_filtrodadata.setText(BA.ObjectToCharSequence("Dal giorno"));
_txt_filtrodadata.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(_datej)));
_lbl_filtroadata.setText(BA.ObjectToCharSequence("Al giorno"));
_txt_filtroadata.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(_datej)));
_lbl_filtronome.setText(BA.ObjectToCharSequence("Cerca"));
_btn_conferma.setText(BA.ObjectToCharSequence("FATTO"));
_lbl_titolo.setTextSize((float) (24));
_lbl_filtrodadata.setTextSize((float) (14));
_lbl_filtroadata.setTextSize((float) (14));
_lbl_filtronome.setTextSize((float) (14));
_txt_filtrodadata.setTextSize((float) (22));
_txt_filtroadata.setTextSize((float) (22));
_txt_filtronome.setTextSize((float) (22));
_btn_conferma.setTextSize((float) (22));
_lbl_titolo.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_filtrodadata.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_filtroadata.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_filtronome.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_txt_filtrodadata.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_txt_filtroadata.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_txt_filtronome.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_btn_conferma.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_titolo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_filtrodadata.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_lbl_filtroadata.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_lbl_filtronome.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_txt_filtrodadata.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_txt_filtroadata.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_txt_filtronome.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_btn_conferma.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl_titolo.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl_filtrodadata.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),(int) (0),(int) (0)});
_lbl_filtroadata.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),(int) (0),(int) (0)});
_lbl_filtronome.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),(int) (0),(int) (0)});
_txt_filtrodadata.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),(int) (0),(int) (0),(int) (0)});
_txt_filtroadata.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),(int) (0),(int) (0),(int) (0)});
_txt_filtronome.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),(int) (0),(int) (0),(int) (0)});
_btn_conferma.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
// Single line with a forced Done key, so the keyboard does not insert line breaks into the LIKE
// pattern.
_txt_filtronome.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_txt_filtronome.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// The second argument is the corner radius, which gives the button rounded corners.
_cd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
_btn_conferma.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
// Semi-transparent black (alpha 150 of 255) dims the activity behind the box.
_panelshadow.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (150),(int) (0),(int) (0),(int) (0)));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
_panelcontaiener.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
return "";
}
/**
 * Clears the list and rebuilds it from the current filters with one query plus two lookups per
 * row. Both bounds are formatted as yyyyMMdd integers. Stored Giorno values in yyyy/MM/dd form,
 * with slashes removed and cast to INTEGER, compare in calendar order against them. GROUP BY
 * merges reservations that share party, times, seats, table, status, name and customer into one
 * row, keeping their lowest id and their first and last day.
 */
public String  _ricarica() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c1 = null;
String _tg0 = "";
String _tg1 = "";
String _filtronome = "";
int _i = 0;
int _rowh = 0;
anywheresoftware.b4a.objects.PanelWrapper _rp = null;
anywheresoftware.b4a.objects.LabelWrapper _date_lbl = null;
anywheresoftware.b4a.objects.LabelWrapper _date_lbl2 = null;
anywheresoftware.b4a.objects.LabelWrapper _nomi_lbl = null;
anywheresoftware.b4a.objects.LabelWrapper _time_lbl = null;
anywheresoftware.b4a.objects.LabelWrapper _nposti_lbl = null;
anywheresoftware.b4a.objects.LabelWrapper _tavolo_lbl = null;
anywheresoftware.b4a.objects.SpinnerWrapper _stato_spn = null;
anywheresoftware.b4a.objects.LabelWrapper _stato_lbl = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
String _s = "";
String _tgl = "";
String _tgh = "";
String _tipo_tavolo = "";
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_tg1 = "";
_tg0 = "";
_filtronome = "";
// The format is changed globally here; the handlers that display dates set their own format again
// before using it.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyyMMdd");
_tg0 = anywheresoftware.b4a.keywords.Common.DateTime.Date(BA.ObjectToLongNumber(_txt_filtrodadata.getTag()));
_tg1 = anywheresoftware.b4a.keywords.Common.DateTime.Date(BA.ObjectToLongNumber(_txt_filtroadata.getTag()));
// With an empty filter the pattern is %%, which still excludes rows whose reservation name and all
// three customer fields are NULL, because LIKE on NULL is not true.
_filtronome = "%"+_txt_filtronome.getText()+"%";
// Old rows must go before new ones are placed from y = 0, or they would overlap.
_scr_prenotaz.getPanel().RemoveAllViews();
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery2("SELECT "+"\t"+"MIN(Archivio_Prenotazioni.ID_Prenotazione) AS IDPren, MIN(Archivio_Prenotazioni.Giorno) AS DaGiorno, MAX(Archivio_Prenotazioni.Giorno) AS AGiorno, Archivio_Prenotazioni.ID_Festa, Archivio_Prenotazioni.Da_Ora, Archivio_Prenotazioni.A_Ora, Archivio_Prenotazioni.Posti, Archivio_Prenotazioni.ID_Tavolo, Archivio_Prenotazioni.Stato, Archivio_Prenotazioni.Nome, Anagrafica_EntitaContabili.RagioneSociale, Anagrafica_EntitaContabili.Nome AS NomeCliente, Anagrafica_EntitaContabili.Cognome AS CognomeCliente"+" "+"FROM "+"\t"+"Archivio_Prenotazioni LEFT JOIN Anagrafica_EntitaContabili ON Archivio_Prenotazioni.IDCliente = Anagrafica_EntitaContabili.ID AND Archivio_Prenotazioni.DeviceCliente = Anagrafica_EntitaContabili.Device"+" "+"WHERE "+"\t"+"Archivio_Prenotazioni.ID_Azienda = "+main_2._company_id+" "+"AND CAST(REPLACE(Archivio_Prenotazioni.Giorno, '/', '') AS INTEGER) >= "+_tg0+" "+" AND CAST(REPLACE(Archivio_Prenotazioni.Giorno, '/', '') AS INTEGER) <= "+_tg1+" "+" AND (Archivio_Prenotazioni.Nome LIKE ? OR Anagrafica_EntitaContabili.RagioneSociale LIKE ? OR Anagrafica_EntitaContabili.Nome LIKE ? OR Anagrafica_EntitaContabili.Cognome LIKE ? )"+" "+"GROUP BY Archivio_Prenotazioni.ID_Festa, Archivio_Prenotazioni.Da_Ora, Archivio_Prenotazioni.A_Ora, Archivio_Prenotazioni.Posti, Archivio_Prenotazioni.ID_Tavolo, Archivio_Prenotazioni.Stato, Archivio_Prenotazioni.Nome, Anagrafica_EntitaContabili.RagioneSociale, Anagrafica_EntitaContabili.Nome, Anagrafica_EntitaContabili.Cognome"+" "+"ORDER BY DaGiorno, Archivio_Prenotazioni.Da_Ora, Archivio_Prenotazioni.Nome, Anagrafica_EntitaContabili.RagioneSociale",new String[]{_filtronome,_filtronome,_filtronome,_filtronome}));
_i = 0;
_rowh = 0;
// Every row is 80 dip high and row i is placed at i * _rowh.
_rowh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80));
{
final int step57 = 1;
// With zero results the limit is -1, the loop body never runs, and the inner panel gets height 0.
final int limit57 = (int) (_c.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit57 ;_i = _i + step57 ) {
_c.setPosition(_i);
_rp = new anywheresoftware.b4a.objects.PanelWrapper();
_rp.Initialize(ba,"RowPanel");
// The row's Tag is the group's lowest reservation id; _rowpanel_click reads it directly and
// _spnstato_itemclick reads it through the spinner's parent.
_rp.setTag((Object)(_c.GetLong("IDPren")));
_date_lbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
_date_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_nomi_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_time_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_nposti_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_tavolo_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_date_lbl.Initialize(ba,"");
_date_lbl2.Initialize(ba,"");
_time_lbl.Initialize(ba,"");
_nposti_lbl.Initialize(ba,"");
_nomi_lbl.Initialize(ba,"");
_tavolo_lbl.Initialize(ba,"");
_stato_spn = new anywheresoftware.b4a.objects.SpinnerWrapper();
_stato_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
// Every row's spinner raises SpnStato_ItemClick; the handler finds its row through the spinner's
// parent and its icon through the spinner's Tag.
_stato_spn.Initialize(ba,"SpnStato");
_stato_lbl.Initialize(ba,"");
// The spinner keeps a reference to its status icon label
_stato_spn.setTag((Object)(_stato_lbl.getObject()));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
_stato_lbl.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_stato_lbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_stato_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_stato_lbl.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
// The item order fixes the index mapping used here and in _spnstato_itemclick: A=0, I=1, T=2, N=3,
// C=4, D=5.
_stato_spn.Clear();
_stato_spn.Add("PREN. ATTIVA");
_stato_spn.Add("PREN. INIZIATA");
_stato_spn.Add("PREN. TERMINATA");
_stato_spn.Add("NON ARRIVATO");
_stato_spn.Add("PREN. CANCELLATA");
_stato_spn.Add("CANCELLATA ONLINE DAL CLIENTE");
_s = "";
_s = _c.GetString("Stato");
// A NULL or empty status, or an unknown letter, is shown as index 0 in yellow, the same as A.
if (_s!= null && _s.equals("") == false) { 
if ((_s).equals("A")) { 
_stato_spn.setSelectedIndex((int) (0));
_stato_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_stato_lbl.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf133))));
 }else if ((_s).equals("I")) { 
_stato_spn.setSelectedIndex((int) (1));
_stato_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
_stato_lbl.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf144))));
 }else if ((_s).equals("T")) { 
_stato_spn.setSelectedIndex((int) (2));
_stato_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
_stato_lbl.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf274))));
 }else if ((_s).equals("N")) { 
_stato_spn.setSelectedIndex((int) (3));
_stato_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_stato_lbl.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf235))));
 }else if ((_s).equals("C")) { 
_stato_spn.setSelectedIndex((int) (4));
_stato_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_stato_lbl.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf273))));
 }else if ((_s).equals("D")) { 
_stato_spn.setSelectedIndex((int) (5));
_stato_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_stato_lbl.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf273))));
 }else {
_stato_spn.setSelectedIndex((int) (0));
_stato_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_stato_lbl.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf133))));
 };
 }else {
_stato_spn.setSelectedIndex((int) (0));
_stato_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_stato_lbl.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf133))));
 };
_c1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Reservations belonging to a party show the date range of the whole party
if (_c.GetLong("ID_Festa")>0) { 
_tgl = "";
_tgh = "";
// The party query ignores the filters, so the dates shown cover the whole party even when only
// part of it falls inside the searched range.
_c1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT MIN(Giorno) AS MinGio, MAX(Giorno) AS MaxGio, ID_Festa FROM Archivio_Prenotazioni WHERE ID_Festa = "+BA.NumberToString(_c.GetLong("ID_Festa"))));
// With no result the bounds stay empty strings and are formatted as such.
if (_c1.getRowCount()!=0) { 
_c1.setPosition((int) (0));
_tgl = _c1.GetString("MinGio");
_tgh = _c1.GetString("MaxGio");
 };
_c1.Close();
_date_lbl.setText(BA.ObjectToCharSequence(utils._cambiaformatodata(ba,_tgl,"yyyy/MM/dd","EEE d MMM")));
// A second date line, prefixed "a ", appears only when the first and last day differ.
if ((_tgl).equals(_tgh) == false) { 
_date_lbl2.setText(BA.ObjectToCharSequence("a "+utils._cambiaformatodata(ba,_tgh,"yyyy/MM/dd","EEE d MMM")));};
_time_lbl.setText(BA.ObjectToCharSequence(_c.GetString("Da_Ora")+" - "+_c.GetString("A_Ora")));
_nposti_lbl.setText(BA.ObjectToCharSequence(BA.NumberToString(_c.GetInt("Posti"))+" "+"persone"));
 }else {
_date_lbl.setText(BA.ObjectToCharSequence(utils._cambiaformatodata(ba,_c.GetString("DaGiorno"),"yyyy/MM/dd","EEE d MMM")));
if ((_c.GetString("DaGiorno")).equals(_c.GetString("AGiorno")) == false) { 
_date_lbl2.setText(BA.ObjectToCharSequence("a "+utils._cambiaformatodata(ba,_c.GetString("AGiorno"),"yyyy/MM/dd","EEE d MMM")));};
_time_lbl.setText(BA.ObjectToCharSequence(_c.GetString("Da_Ora")+" - "+_c.GetString("A_Ora")));
_nposti_lbl.setText(BA.ObjectToCharSequence(BA.NumberToString(_c.GetInt("Posti"))+" "+"persone"));
 };
// The table lookup runs only for a positive id; if the table or its room is missing, the table
// label stays empty.
if (_c.GetLong("ID_Tavolo")>0) { 
_c1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Tab_Tavoli.Numero_Tavolo, Tab_Stanze.Desc_Stanza, Tab_Tavoli.Tipo_Tavolo FROM Tab_Tavoli INNER JOIN Tab_Stanze ON Tab_Tavoli.ID_Stanza = Tab_Stanze.ID_Stanza WHERE Tab_Tavoli.ID_Tavolo = "+BA.NumberToString(_c.GetLong("ID_Tavolo"))));
if (_c1.getRowCount()!=0) { 
_c1.setPosition((int) (0));
_tipo_tavolo = "Tav. ";
// Type "B" is shown with a different prefix; any other type uses "Tav. ".
if ((_c1.GetString("Tipo_Tavolo")).equals("B")) { 
_tipo_tavolo = "Ombr. ";};
_tavolo_lbl.setText(BA.ObjectToCharSequence(_c1.GetString("Desc_Stanza")+" - "+_tipo_tavolo+_c1.GetString("Numero_Tavolo")));
 };
_c1.Close();
 };
// RagioneSociale is NULL when the customer join found nothing. A blank value falls back to surname
// and name, and with no customer those are shown only if at least one is present.
if (_c.GetString("RagioneSociale")!= null) { 
if ((_c.GetString("RagioneSociale").trim()).equals("")) { 
_nomi_lbl.setText(BA.ObjectToCharSequence(_c.GetString("CognomeCliente")+" "+_c.GetString("NomeCliente")));
 }else {
_nomi_lbl.setText(BA.ObjectToCharSequence(_c.GetString("RagioneSociale")));
 };
 }else {
if (_c.GetString("CognomeCliente")!= null || _c.GetString("NomeCliente")!= null) { 
_nomi_lbl.setText(BA.ObjectToCharSequence(_c.GetString("CognomeCliente")+" "+_c.GetString("NomeCliente")));};
 };
// The reservation's own name is appended, with " - " as separator only when a customer name is
// already shown.
if ((_nomi_lbl.getText()).equals("") == false && (_c.GetString("Nome")).equals("") == false) { 
_nomi_lbl.setText(BA.ObjectToCharSequence(_nomi_lbl.getText()+" - "));};
if ((_c.GetString("Nome")).equals("") == false) { 
_nomi_lbl.setText(BA.ObjectToCharSequence(_nomi_lbl.getText()+_c.GetString("Nome")));};
// The row spans the full scroll width; its children are then laid out in fifths of that width,
// with the top two thirds for date and name and the bottom third for time, table and seats.
_scr_prenotaz.getPanel().AddView((android.view.View)(_rp.getObject()),(int) (0),(int) (_i*_rowh),_scr_prenotaz.getWidth(),_rowh);
_rp.AddView((android.view.View)(_date_lbl.getObject()),(int) (0),(int) (0),(int) (_rp.getWidth()/(double)5),(int) (_rowh/(double)3*2));
_rp.AddView((android.view.View)(_date_lbl2.getObject()),(int) (0),(int) (_rowh/(double)3*2),(int) (_rp.getWidth()/(double)5),(int) (_rowh/(double)3));
// Name column: from 1/5 of the width, with width 3/5 minus 70 dip. On a 1000 px row at density 1
// that is x 200, width 530, leaving room for the status icon.
_rp.AddView((android.view.View)(_nomi_lbl.getObject()),(int) (_rp.getWidth()/(double)5),(int) (0),(int) (_rp.getWidth()/(double)5*3-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70))),(int) (_rowh/(double)3*2));
_rp.AddView((android.view.View)(_time_lbl.getObject()),(int) (_rp.getWidth()/(double)5),(int) (_rowh/(double)3*2),(int) (_rp.getWidth()/(double)5),(int) (_rowh/(double)3));
_rp.AddView((android.view.View)(_tavolo_lbl.getObject()),(int) (_rp.getWidth()/(double)5*2),(int) (_rowh/(double)3*2),(int) (_rp.getWidth()/(double)5*2),(int) (_rowh/(double)3));
_rp.AddView((android.view.View)(_nposti_lbl.getObject()),(int) (_rp.getWidth()/(double)5*4),(int) (_rowh/(double)3*2),(int) (_rp.getWidth()/(double)5),(int) (_rowh/(double)3));
// The spinner starts 40 dip left of the last fifth and is widened by the same 40 dip, so its right
// edge meets the row's right edge.
_rp.AddView((android.view.View)(_stato_spn.getObject()),(int) (_rp.getWidth()/(double)5*4-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),(int) (0),(int) (_rp.getWidth()/(double)5+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),(int) (_rowh/(double)3*2));
// Uses the spinner's left edge, which is known only after the spinner has been added, to put the
// 30 dip icon just to its left, vertically centred on the top two thirds.
_rp.AddView((android.view.View)(_stato_lbl.getObject()),(int) (_stato_spn.getLeft()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),(int) (_rowh/(double)3-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_date_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_time_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_date_lbl2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_nomi_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_nposti_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_tavolo_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_date_lbl.setTextSize((float) (18));
_nomi_lbl.setTextSize((float) (18));
_time_lbl.setTextSize((float) (16));
_date_lbl2.setTextSize((float) (16));
_nposti_lbl.setTextSize((float) (16));
_tavolo_lbl.setTextSize((float) (16));
_date_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_date_lbl2.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_time_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_nomi_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_nposti_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_tavolo_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
// Row separator line
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(ba,"");
_p.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
// One dip line, inset 5 dip on each side, along the bottom of the row.
_rp.AddView((android.view.View)(_p.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_rowh-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(int) (_rp.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
 }
};
// The inner panel height is the row count times the row height, so the scroll range covers every
// row.
_scr_prenotaz.getPanel().setHeight((int) (_c.getRowCount()*_rowh));
_c.Close();
return "";
}
/**
 * Sender is the tapped row panel and its Tag is the reservation id. The id reaches the callback
 * through CallSubDelayed2, so SearchReservazion_ReservationClick, with that exact name, runs only
 * after this handler and _close finish.
 */
public String  _rowpanel_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _panel = null;
long _idb = 0L;
_panel = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_panel = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_panel, (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_idb = BA.ObjectToLongNumber(_panel.getTag());
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_mcallback,"SearchReservazion_ReservationClick",(Object)(_idb));
_close();
return "";
}
/**
 * Maps the chosen position to a status letter and icon, then writes the letter to the database.
 * Position 5 cannot be chosen by hand. If the stored status is not D, the spinner is reset to the
 * stored index and this method calls itself once with that index, which rewrites the stored
 * status. Afterwards a refusal toast is shown and the method returns.
 */
public String  _spnstato_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.objects.SpinnerWrapper _spner = null;
long _idb = 0L;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
String _s = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c1 = null;
boolean _bo = false;
long _idf = 0L;
String _query2 = "";
_spner = new anywheresoftware.b4a.objects.SpinnerWrapper();
_spner = (anywheresoftware.b4a.objects.SpinnerWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_spner, (anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
// The row id comes from the spinner's parent panel, whose Tag was set in _ricarica.
_idb = BA.ObjectToLongNumber(((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_spner.getParent()))).getTag());
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
// The spinner's Tag holds the status icon label, so the icon can be updated without searching the
// row.
_lbl = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_lbl, (android.widget.TextView)(_spner.getTag()));
_s = "";
if (_position==0) { 
_s = "A";
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_lbl.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf133))));
 }else if(_position==1) { 
_s = "I";
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
_lbl.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf144))));
 }else if(_position==2) { 
_s = "T";
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
_lbl.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf274))));
 }else if(_position==3) { 
_s = "N";
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_lbl.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf235))));
 }else if(_position==4) { 
_s = "C";
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_lbl.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf273))));
 }else if(_position==5) { 
// The online cancellation state can't be chosen by hand: unless the stored state already is "D", the stored state is restored
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_bo = anywheresoftware.b4a.keywords.Common.False;
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_idb))) { 
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT * FROM Archivio_Prenotazioni WHERE ID_Prenotazione = "+BA.NumberToString(_idb)));
if (_c.getRowCount()!=0) { 
_c.setPosition((int) (0));
if (_c.GetString("Stato")!= null) { 
if ((_c.GetString("Stato")).equals("D")) { 
_bo = anywheresoftware.b4a.keywords.Common.True;
_s = "D";
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_lbl.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf273))));
 }else {
_s = _c.GetString("Stato");
 };
 }else {
_s = "A";
 };
 }else {
_s = "A";
 };
_c.Close();
 }else {
_s = "A";
 };
// Positions 0 to 4 never reach this branch, so the recursive call goes at most one level deep and
// also shows its own "Stato cambiato" toast.
if (_bo==anywheresoftware.b4a.keywords.Common.False) { 
if ((_s).equals("A")) { 
_spner.setSelectedIndex((int) (0));
_spnstato_itemclick((int) (0),anywheresoftware.b4a.keywords.Common.Null);
 }else if((_s).equals("I")) { 
_spner.setSelectedIndex((int) (1));
_spnstato_itemclick((int) (1),anywheresoftware.b4a.keywords.Common.Null);
 }else if((_s).equals("T")) { 
_spner.setSelectedIndex((int) (2));
_spnstato_itemclick((int) (2),anywheresoftware.b4a.keywords.Common.Null);
 }else if((_s).equals("N")) { 
_spner.setSelectedIndex((int) (3));
_spnstato_itemclick((int) (3),anywheresoftware.b4a.keywords.Common.Null);
 }else if((_s).equals("C")) { 
_spner.setSelectedIndex((int) (4));
_spnstato_itemclick((int) (4),anywheresoftware.b4a.keywords.Common.Null);
 };
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Impossibile selezionare"),anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
 };
_c1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_idf = (long) (0);
// The party id is read fresh from the database rather than from the grouped row.
_c1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT ID_Festa FROM Archivio_Prenotazioni WHERE ID_Prenotazione = "+BA.NumberToString(_idb)));
if (_c1.getRowCount()!=0) { 
_c1.setPosition((int) (0));
_idf = _c1.GetLong("ID_Festa");
 };
_c1.Close();
_query2 = "";
// A party shares its state across all of its reservations
if (_idf>0) { 
_query2 = " OR ID_Festa = "+BA.NumberToString(_idf);
 };
// With a party, every reservation in it gets the same letter. Without one, only the id stored in
// the row Tag, the lowest of the grouped row, is updated. The list is not reloaded; the spinner
// and icon already show the new status.
main_2._ssql.ExecNonQuery("UPDATE Archivio_Prenotazioni SET Stato = '"+_s+"' WHERE ID_Prenotazione = "+BA.NumberToString(_idb)+_query2);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Stato cambiato"),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Opens the picker on the day stored in the end field's Tag. DateTime.GetMonth is one-based, so 1
 * is subtracted for the picker. The FiltroAData event prefix sends the picker's results to the
 * _filtroadata_ handlers.
 */
public String  _txt_filtroadata_click() throws Exception{
de.donmanfred.DatePickerDialogWrapper _date1 = null;
String _aal = "";
String _mml = "";
String _ggl = "";
_date1 = new de.donmanfred.DatePickerDialogWrapper();
_aal = "";
_mml = "";
_ggl = "";
_aal = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(BA.ObjectToLongNumber(_txt_filtroadata.getTag())));
_mml = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(BA.ObjectToLongNumber(_txt_filtroadata.getTag())));
_ggl = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(BA.ObjectToLongNumber(_txt_filtroadata.getTag())));
// The picker takes a zero-based month
_date1.Initialize(ba,"FiltroAData",(int) (Double.parseDouble(_aal)),(int) ((double)(Double.parseDouble(_mml))-1),(int) (Double.parseDouble(_ggl)));
_date1.show("");
return "";
}
/**
 * Same as the end-date click, for the start field; results reach the _filtrodadata_ handlers.
 */
public String  _txt_filtrodadata_click() throws Exception{
de.donmanfred.DatePickerDialogWrapper _date1 = null;
String _aal = "";
String _mml = "";
String _ggl = "";
_date1 = new de.donmanfred.DatePickerDialogWrapper();
_aal = "";
_mml = "";
_ggl = "";
_aal = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(BA.ObjectToLongNumber(_txt_filtrodadata.getTag())));
_mml = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(BA.ObjectToLongNumber(_txt_filtrodadata.getTag())));
_ggl = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(BA.ObjectToLongNumber(_txt_filtrodadata.getTag())));
// The picker takes a zero-based month
_date1.Initialize(ba,"FiltroDaData",(int) (Double.parseDouble(_aal)),(int) ((double)(Double.parseDouble(_mml))-1),(int) (Double.parseDouble(_ggl)));
_date1.show("");
return "";
}
/**
 * Every keystroke reruns the full query and rebuilds every row.
 */
public String  _txt_filtronome_textchanged(String _old,String _new) throws Exception{
_ricarica();
return "";
}
/**
 * The overlay's only ways out are the done button and a row tap; taps on empty areas do nothing.
 */
public String  _panelcontaiener_click() throws Exception{
// Empty handler: the panel consumes the click
return "";
}
/**
 * Tapping the dimmed area outside the box does not close the overlay.
 */
public String  _panelshadow_click() throws Exception{
// Empty handler: the panel consumes the click
return "";
}

/**
 * Routes subs called by name: only CLOSE is handled here, and any other name returns SubNotFound.
 * Setting the sender holder first lets Sender work inside the called sub.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "CLOSE"))
	return _close();
return BA.SubDelegator.SubNotFound;
}
}
