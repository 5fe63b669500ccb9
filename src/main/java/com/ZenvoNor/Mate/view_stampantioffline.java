/*
 * Builds a modal overlay on a host activity that lists the company's non-obsolete printers from
 * the local SQL database. Each printer gets one row with its alias, description and address, a
 * live status cell, a spinner for choosing a substitute printer and a cell for the substitute's
 * status. _initialize must be called first: it resets the globals, lays out a dimmed backdrop and
 * a centred container, fills the substitute choice lists and the rows, then starts a 750 ms timer
 * whose ticks call _refresh to repaint the status cells from the spooler's retry lists. Rows are
 * found again by position: each row panel carries its printer ID as its tag and its children sit
 * in a fixed order, and both _refresh and the close-button routine rely on this. The close button
 * asks whether to apply the choices, and on yes writes each row's selected substitute ID to
 * Tab_Stampanti_Gestione before tearing the overlay down through _close; tapping the backdrop
 * closes without saving.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Implements SubDelegator so that callSub can route the framework's by-name calls; the ba field
 * used throughout is inherited from the B4AClass base and is filled by innerInitialize.
 */
public class view_stampantioffline extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub-name-to-method table shared by every instance; it is built by reflection on the first
     * initialization only and then handed to each later instance's BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	/**
	 * Creates this instance's BA only once, so a repeated _initialize reuses it. class_globals
	 * runs on every call, though, which replaces each view wrapper, list and timer field with a
	 * fresh object and sets _closed to true.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.view_stampantioffline");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is invoked through reflection; otherwise the event system
        // raises class_globals directly.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", view_stampantioffline.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
	/**
	 * Click handler for the close button, which _initialize registers under the event name
	 * Btn_Chiudi. The work runs as a resumable sub because it waits on an async dialog, so this
	 * method returns as soon as the dialog is shown.
	 */
	public void _btn_chiudi_click() throws Exception{
ResumableSub_Btn_Chiudi_Click rsub = new ResumableSub_Btn_Chiudi_Click(this);
rsub.resume(ba, null);
	}
/**
 * State machine for the click handler. Each resume call runs cases from the saved state until it
 * reaches a return, and the fields keep loop bounds, counters, row views and the dialog result
 * alive across the suspension at the dialog.
 */
public static class ResumableSub_Btn_Chiudi_Click extends BA.ResumableSub {
public ResumableSub_Btn_Chiudi_Click(com.ZenvoNor.Mate.view_stampantioffline parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.view_stampantioffline parent;
/**
 * Outer row loop bounds: the step is fixed at 1 and the limit is the last row index, so with no
 * rows the limit is -1 and the body never runs.
 */
int limit6;
int step6;
int limit18;
int step18;
Object _msgobj = null;
int _result = 0;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _rowpanel = null;
anywheresoftware.b4a.objects.LabelWrapper _lblstato = null;
anywheresoftware.b4a.objects.SpinnerWrapper _spnsost = null;
String _aliasstp = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccursor = null;
boolean _trovato = false;
int _t = 0;
printspooler._statostampante _statos = null;
/**
 * Substitute ID written for the current row; it is reset to 0 before each row, so a spinner with
 * no selection writes 0.
 */
long _newid = 0L;

@Override
public void resume(BA ba, Object[] result) throws Exception{



    // Each pass dispatches on state. Each `if (true) break` leaves the switch and loops back to
    // the dispatch, so assigning state acts like a jump; state -1 ends the routine.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_msgobj = new Object();
// Async dialog titled with the application name, with SI as the positive button and NO as the
// negative; the returned object identifies this dialog to the WaitFor below.
_msgobj = anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Desideri applicare le modifiche di reindirizzamento effettuate?"),BA.ObjectToCharSequence(main_2._applicationname),"SI","","NO",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),ba,true);
// WaitFor subscribes this sub to the msgbox_result event and the following return suspends it.
// When the user answers, the framework calls resume again with the response in result[0], which
// enters state 29.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, _msgobj);
this.state = 29;
return;
case 29:
this.state = 1;
_result = (int) result[0];
if (true) break;

case 1:
this.state = 28;
// Only the positive SI answer saves. Any other response goes straight to state 28, which closes
// the overlay without writing anything.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
// Loop over the printer rows
this.state = 27;
step6 = 1;
// Covers every row panel in the scroll view; for example, 3 printers give limit6 = 2 and rows 0, 1
// and 2.
limit6 = (int) (parent._scr_stampanti.getPanel().getNumberOfViews()-1);
_i = (int) (0) ;
this.state = 30;
if (true) break;

case 30:
this.state = 27;
// Loop test: with a step of 1 only the first clause can hold. When it fails, the next state is 27,
// the confirmation message.
if ((step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6)) this.state = 6;
if (true) break;

case 31:
this.state = 30;
// State 31 advances the row counter, then returns to the test in state 30.
_i = ((int)(0 + _i + step6)) ;
if (true) break;

case 6:
this.state = 7;
_rowpanel = new anywheresoftware.b4a.objects.PanelWrapper();
// Children 3 and 4 of the row panel are the status label and the spinner, following the child
// order set in _initialize.
_rowpanel = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(parent._scr_stampanti.getPanel().GetView(_i).getObject()));
_lblstato = new anywheresoftware.b4a.objects.LabelWrapper();
_lblstato = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_rowpanel.GetView((int) (3)).getObject()));
_spnsost = new anywheresoftware.b4a.objects.SpinnerWrapper();
_spnsost = (anywheresoftware.b4a.objects.SpinnerWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.SpinnerWrapper(), (anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner)(_rowpanel.GetView((int) (4)).getObject()));
_aliasstp = "";
_ccursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Reads the row's alias from Tab_Stampanti using the printer ID stored in the row's tag; if no
// record matches, _aliasstp stays empty.
_ccursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_ccursor, main_2._ssql.ExecQuery("SELECT Alias FROM Tab_Stampanti WHERE ID = "+anywheresoftware.b4a.BA.ObjectToString(_rowpanel.getTag())));
if (true) break;

case 7:
this.state = 10;
if (_ccursor.getRowCount()!=0) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_ccursor.setPosition((int) (0));
_aliasstp = _ccursor.GetString("Alias");
 if (true) break;

case 10:
this.state = 11;
_ccursor.Close();
_trovato = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 11:
this.state = 22;
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(ba,printspooler.getObject()))) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
if (true) break;

case 14:
this.state = 21;
step18 = 1;
limit18 = (int) (printspooler._tentativioffline.getSize()-1);
_t = (int) (0) ;
this.state = 32;
if (true) break;

case 32:
this.state = 21;
if ((step18 > 0 && _t <= limit18) || (step18 < 0 && _t >= limit18)) this.state = 16;
if (true) break;

case 33:
this.state = 32;
_t = ((int)(0 + _t + step18)) ;
if (true) break;

case 16:
this.state = 17;
_statos = new printspooler._statostampante();
_statos = (printspooler._statostampante) (printspooler._tentativioffline.Get(_t));
 if (true) break;

case 17:
this.state = 20;
if (_statos.Alias.equals(_aliasstp)) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
_trovato = anywheresoftware.b4a.keywords.Common.True;
this.state = 21;
if (true) break;

case 20:
this.state = 33;
 if (true) break;

case 21:
this.state = 22;
 if (true) break;

case 22:
this.state = 23;
_newid = (long) (0);
if (true) break;

case 23:
this.state = 26;
// A spinner with no selection reports -1, which keeps 0. Otherwise the index maps through the
// parallel ID list, so index 0, the keep-current entry, also yields 0; selecting index 2 writes
// the ID of the second printer read by the first query in _initialize.
if (_spnsost.getSelectedIndex()>-1) { 
this.state = 25;
}if (true) break;

case 25:
this.state = 26;
_newid = anywheresoftware.b4a.BA.ObjectToLongNumber(parent._liststampantisostitid.Get(_spnsost.getSelectedIndex()));
 if (true) break;

case 26:
this.state = 31;
// Stores the chosen substitute in the management record whose IDTab is this row's printer ID;
// state 31 then moves on to the next row.
main_2._ssql.ExecNonQuery("UPDATE Tab_Stampanti_Gestione SET IDStpSostituta = "+BA.NumberToString(_newid)+" WHERE IDTab = "+BA.ObjectToString(_rowpanel.getTag()));
 if (true) break;

case 27:
this.state = 28;
// This message does not wait for the user, so state 28 closes the overlay as soon as the message
// is shown.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Modifiche applicate"),BA.ObjectToCharSequence(main_2._applicationname),ba);
 if (true) break;

case 28:
this.state = -1;
// Reached on both the yes and the no paths, after any updates have been written.
parent._close();
if (true) break;

            }
        }
    }
}
// Target of WaitFor("msgbox_result")
public void _msgbox_result(int _result) throws Exception{
}
public String  _class_globals() throws Exception{
// Resets every field to a new, uninitialized wrapper. _closed starts true, so _isopen reports the
// overlay as closed until _initialize sets it to false.
_pnl_shadow = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_container = new anywheresoftware.b4a.objects.PanelWrapper();
_btn_chiudi = new anywheresoftware.b4a.objects.ButtonWrapper();
_scr_stampanti = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_lbl_titolo = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_istruzioni = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_alias = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_desc = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_indirizzo = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_stato1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_sostituta = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_stato2 = new anywheresoftware.b4a.objects.LabelWrapper();
_callback = new Object();
_eventname = "";
_baseactivity = new anywheresoftware.b4a.objects.ActivityWrapper();
_closed = anywheresoftware.b4a.keywords.Common.True;
_liststampantisostit = new anywheresoftware.b4a.objects.collections.List();
_liststampantisostitid = new anywheresoftware.b4a.objects.collections.List();
_tmr_aggiorna = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Disables the refresh timer, empties the row list, the container and the backdrop, then detaches
 * the backdrop from the activity. The choice lists and the instance's BA are left in place.
 */
public String  _close() throws Exception{
_closed = anywheresoftware.b4a.keywords.Common.True;
_tmr_aggiorna.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_scr_stampanti.getPanel().RemoveAllViews();
_pnl_container.RemoveAllViews();
_pnl_shadow.RemoveAllViews();
_pnl_shadow.RemoveView();
return "";
}
/**
 * Takes the caller's BA, a callback object and event name, and the activity that will host the
 * overlay. It starts with innerInitialize, which resets all fields, so every view is created fresh
 * on each call; the timer stays disabled until the rows exist and is enabled as the last step.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _ev,String _ev_name,anywheresoftware.b4a.objects.ActivityWrapper _activity1) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.sql.SQL.CursorWrapper _xcursor = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
int _mypanel = 0;
anywheresoftware.b4a.objects.PanelWrapper _rowpanel = null;
anywheresoftware.b4a.objects.LabelWrapper _lblalias = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldesc = null;
anywheresoftware.b4a.objects.LabelWrapper _lblindirizzo = null;
anywheresoftware.b4a.objects.LabelWrapper _lblstato = null;
anywheresoftware.b4a.objects.SpinnerWrapper _spnsost = null;
anywheresoftware.b4a.objects.LabelWrapper _lblsostituta = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
printspooler._statostampante _statos = null;
String _query = "";
int _totalw1 = 0;
_callback = _ev;
_eventname = _ev_name;
_baseactivity = _activity1;
// Only the backdrop and the close button get event names, which wires their clicks to
// _pnl_shadow_click and _btn_chiudi_click.
_pnl_shadow.Initialize(ba,"Pnl_Shadow");
_pnl_container.Initialize(ba,"");
_btn_chiudi.Initialize(ba,"Btn_Chiudi");
_scr_stampanti.Initialize(ba,(int) (0));
_lbl_titolo.Initialize(ba,"");
_lbl_istruzioni.Initialize(ba,"");
_lbl_alias.Initialize(ba,"");
_lbl_desc.Initialize(ba,"");
_lbl_indirizzo.Initialize(ba,"");
_lbl_stato1.Initialize(ba,"");
_lbl_sostituta.Initialize(ba,"");
_lbl_stato2.Initialize(ba,"");
// Each 750 ms tick calls _refresh through _tmr_aggiorna_tick. The timer is disabled here and
// enabled only once the rows are built at the end of this method.
_tmr_aggiorna.Initialize(ba,"Tmr_Aggiorna",(long) (750));
_tmr_aggiorna.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_closed = anywheresoftware.b4a.keywords.Common.False;
// Height unit of 50 dip shared by the title, the header, every row and the close button.
_mypanel = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_baseactivity.AddView((android.view.View)(_pnl_shadow.getObject()),(int) (0),(int) (0),_baseactivity.getWidth(),_baseactivity.getHeight());
// The container is inset 200 dip from each side and 50 dip from the top and bottom: left = w/2 -
// (w - 400dip)/2 = 200dip. For example, at density 1 with a 1280×800 backdrop, the container is
// 880×700 placed at (200, 50).
_pnl_shadow.AddView((android.view.View)(_pnl_container.getObject()),(int) ((_pnl_shadow.getWidth()/(double)2)-(_pnl_shadow.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (400)))/(double)2),(int) ((_pnl_shadow.getHeight()/(double)2)-(_pnl_shadow.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)))/(double)2),_pnl_shadow.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (400)),_pnl_shadow.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
// The close button is a 50 dip square in the container's top-right corner; the title at 295 stops
// 50 dip short so it does not overlap the button.
_pnl_container.AddView((android.view.View)(_btn_chiudi.getObject()),(int) (0+(_pnl_container.getWidth()-_mypanel)),(int) (0),_mypanel,_mypanel);
// The scroll view starts 100 dip down, below the title and header rows, and ends 15 dip above the
// 100 dip instruction strip, with 15 dip side margins. In the 880×700 example it is 850 wide and
// 485 tall.
_pnl_container.AddView((android.view.View)(_scr_stampanti.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),_mypanel*2,_pnl_container.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),_pnl_container.getHeight()-(_mypanel*4)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
_pnl_container.AddView((android.view.View)(_lbl_titolo.getObject()),(int) (0),(int) (0),_pnl_container.getWidth()-_mypanel,_mypanel);
_pnl_container.AddView((android.view.View)(_lbl_istruzioni.getObject()),(int) (0),(int) (_pnl_container.getHeight()-(_mypanel*2)),_pnl_container.getWidth(),_mypanel*2);
// Column unit: the list width is split in nine parts
_totalw1 = (int) (_scr_stampanti.getWidth()/(double)9);
// Header labels sit in the 50 dip band above the list and are shifted 15 dip to line up with the
// scroll view. In units, alias spans 0–3, address 3–5, status 5–6, substitute 6–8 and the second
// status 8–9. For an 850 px list the unit truncates 94.4 to 94, so nine units cover 846 px.
_pnl_container.AddView((android.view.View)(_lbl_alias.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))+0),_mypanel,_totalw1*3,_mypanel);
_pnl_container.AddView((android.view.View)(_lbl_desc.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))+_totalw1),_mypanel,_totalw1*2,_mypanel);
_pnl_container.AddView((android.view.View)(_lbl_indirizzo.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))+_totalw1*3),_mypanel,_totalw1*2,_mypanel);
_pnl_container.AddView((android.view.View)(_lbl_stato1.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))+_totalw1*5),_mypanel,_totalw1*1,_mypanel);
_pnl_container.AddView((android.view.View)(_lbl_sostituta.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))+_totalw1*6),_mypanel,_totalw1*2,_mypanel);
_pnl_container.AddView((android.view.View)(_lbl_stato2.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))+_totalw1*8),_mypanel,_totalw1*1,_mypanel);
_btn_chiudi.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// The close button shows a FontAwesome glyph selected by code point, centred with no padding on a
// transparent background.
_btn_chiudi.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf00d))));
_btn_chiudi.setTypeface(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getFONTAWESOME());
_btn_chiudi.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (100),(int) (100),(int) (100)));
_btn_chiudi.setTextSize((float) (45));
_btn_chiudi.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.constants.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.constants.Gravity.CENTER_VERTICAL));
_btn_chiudi.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl_titolo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// The title and instructions are translated by utils._traduciparole into the language held in
// main_2._linguamate.
_lbl_titolo.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"STATO STAMPANTI",main_2._linguamate)));
_lbl_titolo.setTypeface(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.DEFAULT_BOLD);
_lbl_titolo.setTextSize((float) (27));
_lbl_titolo.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.constants.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.constants.Gravity.CENTER_VERTICAL));
_lbl_titolo.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl_istruzioni.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_istruzioni.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"Visualizza le stampanti offline con documenti in coda, vicino allo stato i tentativi di stampa. Seleziona una stampante sostitutiva per reindirizzare temporaneamente le stampe.",main_2._linguamate)));
_lbl_istruzioni.setTextSize((float) (16));
_lbl_istruzioni.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.constants.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.constants.Gravity.CENTER_VERTICAL));
_lbl_istruzioni.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),(int) (0)});
_lbl_alias.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"STAMPANTE",main_2._linguamate)));
_lbl_indirizzo.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"INDIRIZZO",main_2._linguamate)));
_lbl_stato1.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"STATO",main_2._linguamate)));
_lbl_sostituta.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"SOSTITUISCI CON",main_2._linguamate)));
_lbl_stato2.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"STATO",main_2._linguamate)));
_lbl_alias.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_alias.setTypeface(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.DEFAULT_BOLD);
_lbl_alias.setTextSize((float) (18));
_lbl_alias.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.constants.Gravity.LEFT,anywheresoftware.b4a.keywords.constants.Gravity.CENTER_VERTICAL));
_lbl_indirizzo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_indirizzo.setTypeface(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.DEFAULT_BOLD);
_lbl_indirizzo.setTextSize((float) (18));
_lbl_indirizzo.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.constants.Gravity.LEFT,anywheresoftware.b4a.keywords.constants.Gravity.CENTER_VERTICAL));
_lbl_stato1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_stato1.setTypeface(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.DEFAULT_BOLD);
_lbl_stato1.setTextSize((float) (18));
_lbl_stato1.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.constants.Gravity.LEFT,anywheresoftware.b4a.keywords.constants.Gravity.CENTER_VERTICAL));
_lbl_sostituta.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_sostituta.setTypeface(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.DEFAULT_BOLD);
_lbl_sostituta.setTextSize((float) (18));
_lbl_sostituta.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.constants.Gravity.LEFT,anywheresoftware.b4a.keywords.constants.Gravity.CENTER_VERTICAL));
_lbl_stato2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_stato2.setTypeface(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.DEFAULT_BOLD);
_lbl_stato2.setTextSize((float) (18));
_lbl_stato2.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.constants.Gravity.LEFT,anywheresoftware.b4a.keywords.constants.Gravity.CENTER_VERTICAL));
// The backdrop is black at alpha 100 of 255, which dims the activity behind it; the container gets
// a white background with 5 dip rounded corners.
_pnl_shadow.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (0),(int) (0),(int) (0)));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_pnl_container.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
// Raises the overlay above the activity's other views and animates the container's elevation to 50
// over 500 ms.
_pnl_shadow.BringToFront();
_pnl_container.SetElevationAnimated((int) (500),(float) (50));
_xcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Substitute choices: index 0 keeps the current routing
_liststampantisostit.Initialize();
_liststampantisostit.Add((Object)("*Non cambiare*"));
// The two lists stay parallel: the spinner shows the text list, and a selected index reads the
// same position in the ID list, so index 0 pairs with ID 0.
_liststampantisostitid.Initialize();
_liststampantisostitid.Add((Object)(0));
// Selects the company's printers not marked obsolete. Each one is joined to its description in the
// current language, or one with no language, and to its management record holding the IP address
// and the substitute ID. A printer with several matching description records appears once per
// match.
_query = "SELECT  Tab_Stampanti.ID AS ID,Tab_Stampanti.Alias AS Alias, Tab_Stampanti_Descrizioni.Descrizione AS Descrizione, Tab_Stampanti_Gestione.IndirizzoIp AS IndirizzoIp, Tab_Stampanti_Gestione.IDStpSostituta AS IDStpSostituta FROM Tab_Stampanti INNER JOIN Tab_Stampanti_Descrizioni ON Tab_Stampanti.ID = Tab_Stampanti_Descrizioni.IDTab AND (Tab_Stampanti_Descrizioni.IDLingua = "+BA.NumberToString(main_2._linguamate)+" OR Tab_Stampanti_Descrizioni.IDLingua IS NULL) INNER JOIN Tab_Stampanti_Gestione ON Tab_Stampanti.ID = Tab_Stampanti_Gestione.IDTab WHERE Tab_Stampanti.IDAzienda = "+main_2._company_id+" AND Tab_Stampanti.Obsoleto = '0' ";
_xcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery(_query)));
{
final int step34 = 1;
final int limit34 = (int) (_xcursor.getRowCount()-1);
// The first pass adds one choice per printer, its description after an arrow, with its ID at the
// same position. Every listed printer, including a row's own printer, can therefore be picked as a
// substitute.
for (int _i = (int) (0) ; (step34 > 0 && _i <= limit34) || (step34 < 0 && _i >= limit34); _i = ((int)(0 + _i + step34)) ) {
_xcursor.setPosition(_i);
_liststampantisostit.Add((Object)("\u2192 "+_xcursor.GetString("Descrizione")));
_liststampantisostitid.Add((Object)(_xcursor.GetLong("ID")));
 }
};
_xcursor.Close();
// The second pass builds one row per printer from a fresh run of the same query.
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery(_query)));
{
final int step37 = 1;
final int limit37 = (int) (_cursor.getRowCount()-1);
for (int _i = (int) (0) ; (step37 > 0 && _i <= limit37) || (step37 < 0 && _i >= limit37); _i = ((int)(0 + _i + step37)) ) {
_cursor.setPosition(_i);
_rowpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_lblalias = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldesc = new anywheresoftware.b4a.objects.LabelWrapper();
_lblindirizzo = new anywheresoftware.b4a.objects.LabelWrapper();
_lblstato = new anywheresoftware.b4a.objects.LabelWrapper();
_spnsost = new anywheresoftware.b4a.objects.SpinnerWrapper();
_lblsostituta = new anywheresoftware.b4a.objects.LabelWrapper();
_rowpanel.Initialize(ba,"");
_lblalias.Initialize(ba,"");
_lbldesc.Initialize(ba,"");
_lblindirizzo.Initialize(ba,"");
_lblstato.Initialize(ba,"");
_spnsost.Initialize(ba,"");
_lblsostituta.Initialize(ba,"");
_stilelabel(_lblalias,anywheresoftware.b4a.keywords.Common.True);
_stilelabel(_lbldesc,anywheresoftware.b4a.keywords.Common.False);
_stilelabel(_lblindirizzo,anywheresoftware.b4a.keywords.Common.False);
_stilelabel(_lblstato,anywheresoftware.b4a.keywords.Common.False);
_stilelabel(_lblsostituta,anywheresoftware.b4a.keywords.Common.False);
// The printer ID in the tag is how _refresh and the close routine find each row's alias and
// management record.
_rowpanel.setTag((Object)(_cursor.GetLong("ID")));
// Row child order: alias, description, address, status, substitute spinner, substitute status
_scr_stampanti.getPanel().AddView((android.view.View)(_rowpanel.getObject()),(int) (0),(int) (_i*_mypanel),(int) (_scr_stampanti.getWidth()),_mypanel);
// Row i sits at i×50 dip, so the third row (i = 2) starts 100 dip down. Cells use the same
// nine-unit columns as the header, without the 15 dip shift, because the rows are already inside
// the scroll view.
_rowpanel.AddView((android.view.View)(_lblalias.getObject()),(int) (0),(int) (0),_totalw1,_mypanel);
_rowpanel.AddView((android.view.View)(_lbldesc.getObject()),_totalw1,(int) (0),_totalw1*2,_mypanel);
_rowpanel.AddView((android.view.View)(_lblindirizzo.getObject()),(int) (_totalw1*3),(int) (0),(int) (_totalw1*2),_mypanel);
_rowpanel.AddView((android.view.View)(_lblstato.getObject()),(int) (_totalw1*5),(int) (0),(int) (_totalw1*1),_mypanel);
_rowpanel.AddView((android.view.View)(_spnsost.getObject()),(int) (_totalw1*6),(int) (0),(int) (_totalw1*2),_mypanel);
_rowpanel.AddView((android.view.View)(_lblsostituta.getObject()),(int) (_totalw1*8),(int) (0),(int) (_totalw1*1),_mypanel);
// Every spinner gets the full choice list and starts on index 0. If the stored substitute ID is
// found in the ID list, that entry is preselected instead.
_spnsost.AddAll(_liststampantisostit);
_spnsost.setSelectedIndex((int) (0));
if (_liststampantisostitid.IndexOf((Object)(_cursor.GetLong("IDStpSostituta")))>-1) {
_spnsost.setSelectedIndex(_liststampantisostitid.IndexOf((Object)(_cursor.GetLong("IDStpSostituta"))));
 };
// Status defaults to Online in the primary theme colour and the substitute cell to a dash. A null
// alias, description or address leaves that label blank.
_lblstato.setText(BA.ObjectToCharSequence("Online"));
_lblstato.setTextColor(main_2._pri_theme_color);
_lblsostituta.setText(BA.ObjectToCharSequence("-"));
_lblsostituta.setTextColor(main_2._pri_theme_color);
if (_cursor.GetString("Alias")!= null) { 
_lblalias.setText(BA.ObjectToCharSequence(_cursor.GetString("Alias")));};
if (_cursor.GetString("Descrizione")!= null) { 
_lbldesc.setText(BA.ObjectToCharSequence(_cursor.GetString("Descrizione")));};
if (_cursor.GetString("IndirizzoIp")!= null) { 
_lblindirizzo.setText(BA.ObjectToCharSequence(_cursor.GetString("IndirizzoIp")));};
// The spooler's retry list is read only while the printspooler service is not paused. The first
// entry whose alias equals this row's alias sets the status to Offline with its attempt count,
// shown in main_2._con_theme_color; for example, 3 attempts show Offline (3).
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(ba,printspooler.getObject()))) { 
{
final int step63 = 1;
final int limit63 = (int) (printspooler._tentativioffline.getSize()-1);
for (int _t = (int) (0) ; (step63 > 0 && _t <= limit63) || (step63 < 0 && _t >= limit63); _t = ((int)(0 + _t + step63)) ) {
_statos = new printspooler._statostampante();
_statos = (printspooler._statostampante) (printspooler._tentativioffline.Get(_t));
if (_statos.Alias.equals(_cursor.GetString("Alias"))) { 
_lblstato.setText(BA.ObjectToCharSequence("Offline ("+BA.NumberToString(_statos.Tentativi)+")"));
_lblstato.setTextColor(main_2._con_theme_color);
if (true) break;
 };
 }
};
 };
 }
};
// The inner panel is one 50 dip row per printer plus one spare row, so 4 printers give 250 dip;
// with no printers it is still 50 dip.
_scr_stampanti.getPanel().setHeight((int) (_cursor.getRowCount()*_mypanel+_mypanel));
_cursor.Close();
// Ticks start only now that every row and its child views exist for _refresh to read.
_tmr_aggiorna.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Returns the negation of _closed as the string true or false, not as a boolean.
 */
public String  _isopen() throws Exception{
if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Not(_closed));
return "";
}
/**
 * Tapping the dimmed backdrop closes the overlay directly, with no prompt and no database write.
 */
public String  _pnl_shadow_click() throws Exception{
_close();
return "";
}
/**
 * Repaints every row's status cells from the current spooler state. Each row is reset to Online
 * first, so a printer that has left the retry list shows Online again on the next tick; after
 * _close there are no rows and the loop does nothing.
 */
public String  _refresh() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _rowpanel = null;
anywheresoftware.b4a.objects.LabelWrapper _lblstato = null;
anywheresoftware.b4a.objects.SpinnerWrapper _spnsost = null;
anywheresoftware.b4a.objects.LabelWrapper _lblsostituta = null;
String _aliasstp = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccursor = null;
String _aliassost = "";
long _idstp = 0L;
printspooler._statostampante _statos = null;
// Returns at once when the scroll view has not been initialized, which is the case before
// _initialize builds the overlay.
if (anywheresoftware.b4a.keywords.Common.Not(_scr_stampanti.IsInitialized())) { 
if (true) return "";};
{
final int step2 = 1;
final int limit2 = (int) (_scr_stampanti.getPanel().getNumberOfViews()-1);
for (int _i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
_rowpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_rowpanel = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_scr_stampanti.getPanel().GetView(_i).getObject()));
_lblstato = new anywheresoftware.b4a.objects.LabelWrapper();
_lblstato = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_rowpanel.GetView((int) (3)).getObject()));
_spnsost = new anywheresoftware.b4a.objects.SpinnerWrapper();
_spnsost = (anywheresoftware.b4a.objects.SpinnerWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.SpinnerWrapper(), (anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner)(_rowpanel.GetView((int) (4)).getObject()));
_lblsostituta = new anywheresoftware.b4a.objects.LabelWrapper();
_lblsostituta = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_rowpanel.GetView((int) (5)).getObject()));
_lblstato.setText(BA.ObjectToCharSequence("Online"));
_lblstato.setTextColor(main_2._pri_theme_color);
// The substitute cell also starts as Online here, unlike the dash used when the rows are built. It
// changes to a dash only while the spooler is running and no substitute is selected.
_lblsostituta.setText(BA.ObjectToCharSequence("Online"));
_lblsostituta.setTextColor(main_2._pri_theme_color);
_aliasstp = "";
_ccursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Same alias lookup by the row's tagged printer ID as in the close routine; no match leaves the
// alias empty.
_ccursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_ccursor, main_2._ssql.ExecQuery("SELECT Alias FROM Tab_Stampanti WHERE ID = "+anywheresoftware.b4a.BA.ObjectToString(_rowpanel.getTag())));
if (_ccursor.getRowCount()!=0) { 
_ccursor.setPosition((int) (0));
_aliasstp = _ccursor.GetString("Alias");
 };
_ccursor.Close();
// Everything below, including the substitute check, runs only while the printspooler service is
// not paused; otherwise both cells keep Online.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(ba,printspooler.getObject()))) { 
{
final int step18 = 1;
final int limit18 = (int) (printspooler._tentativioffline.getSize()-1);
for (int _t = (int) (0) ; (step18 > 0 && _t <= limit18) || (step18 < 0 && _t >= limit18); _t = ((int)(0 + _t + step18)) ) {
_statos = new printspooler._statostampante();
_statos = (printspooler._statostampante) (printspooler._tentativioffline.Get(_t));
if (_statos.Alias.equals(_aliasstp)) { 
_lblstato.setText(BA.ObjectToCharSequence("Offline ("+BA.NumberToString(_statos.Tentativi)+")"));
_lblstato.setTextColor(main_2._con_theme_color);
if (true) break;
 };
 }
};
_aliassost = "";
_idstp = (long) (0);
// The selected index maps through the parallel ID list, so index 0 and no selection both give an
// ID of 0.
if (_spnsost.getSelectedIndex()>-1) { 
_idstp = anywheresoftware.b4a.BA.ObjectToLongNumber(_liststampantisostitid.Get(_spnsost.getSelectedIndex()));
 };
// A positive ID looks up the substitute's alias, while 0 shows a dash. For example, choosing the
// printer with ID 7 reads its alias; if that alias is in the substitute retry list with 2
// attempts, the cell shows Offline (2), and if it is not listed the cell stays Online.
if (_idstp>0) { 
_ccursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ccursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_ccursor, main_2._ssql.ExecQuery("SELECT Alias FROM Tab_Stampanti WHERE ID = "+BA.NumberToString(_idstp)));
if (_ccursor.getRowCount()!=0) { 
_ccursor.setPosition((int) (0));
_aliassost = _ccursor.GetString("Alias");
 };
_ccursor.Close();
 }else {
_lblsostituta.setText(BA.ObjectToCharSequence("-"));
_lblsostituta.setTextColor(main_2._pri_theme_color);
 };
{
final int step47 = 1;
// Substitute failures come from a separate spooler list, _tentativiofflinesost, which is scanned
// the same way as the main list and stops at the first alias match.
final int limit47 = (int) (printspooler._tentativiofflinesost.getSize()-1);
for (int _t = (int) (0) ; (step47 > 0 && _t <= limit47) || (step47 < 0 && _t >= limit47); _t = ((int)(0 + _t + step47)) ) {
_statos = new printspooler._statostampante();
_statos = (printspooler._statostampante) (printspooler._tentativiofflinesost.Get(_t));
if (_statos.Alias.equals(_aliassost)) { 
_lblsostituta.setText(BA.ObjectToCharSequence("Offline ("+BA.NumberToString(_statos.Tentativi)+")"));
_lblsostituta.setTextColor(main_2._con_theme_color);
if (true) break;
 };
 }
};
 };
 }
};
return "";
}
/**
 * Shared cell style: size 16 black text, left-aligned and vertically centred. Bold is applied only
 * when requested; otherwise the label keeps its default typeface.
 */
public String  _stilelabel(anywheresoftware.b4a.objects.LabelWrapper _lbl,boolean _bold) throws Exception{
_lbl.setTextSize((float) (16));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.constants.Gravity.LEFT,anywheresoftware.b4a.keywords.constants.Gravity.CENTER_VERTICAL));
if (_bold) { 
_lbl.setTypeface(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.DEFAULT_BOLD);};
return "";
}
/**
 * Timer event that fires every 750 ms while the timer is enabled; _close disables it.
 */
public String  _tmr_aggiorna_tick() throws Exception{
_refresh();
return "";
}
/**
 * Entry point for by-name calls from other modules. Only CLOSE and REFRESH are matched, and any
 * other name returns SubNotFound; the sender is stored first so the called sub can read it.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "CLOSE"))
	return _close();
if (BA.fastSubCompare(sub, "REFRESH"))
	return _refresh();
return BA.SubDelegator.SubNotFound;
}
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_shadow = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_container = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_chiudi = null;
/**
 * The inner panel of this scroll view holds only row panels, so child i is row i, and _refresh and
 * the close routine index it that way.
 */
public anywheresoftware.b4a.objects.ScrollViewWrapper _scr_stampanti = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_titolo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_istruzioni = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_alias = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_desc = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_indirizzo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_stato1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_sostituta = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_stato2 = null;
public Object _callback = null;
public String _eventname = "";
public anywheresoftware.b4a.objects.ActivityWrapper _baseactivity = null;
/**
 * True after class_globals and after _close, false from the start of _initialize's setup; _isopen
 * reports its negation.
 */
public boolean _closed = false;
/**
 * Spinner entry texts; index 0 is the keep-current entry and each later entry names one printer.
 */
public anywheresoftware.b4a.objects.collections.List _liststampantisostit = null;
/**
 * Printer IDs at the same positions as _liststampantisostit, with 0 at index 0; the close routine
 * and _refresh turn spinner indices into IDs through this list.
 */
public anywheresoftware.b4a.objects.collections.List _liststampantisostitid = null;
/**
 * Refresh timer: it is initialized disabled, enabled at the end of _initialize and disabled again
 * by _close.
 */
public anywheresoftware.b4a.objects.Timer _tmr_aggiorna = null;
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
}
