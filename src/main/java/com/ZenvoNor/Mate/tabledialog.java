/*
 * Shows a dialog where the user picks a room from a horizontal button bar and then a table or
 * account from a grid of cells, reading Tab_Stanze, Tab_Tavoli and Tab_Conti through main_2._ssql.
 * _initialize must run first to set the type code; that code decides which table the cells come
 * from. _showasync then runs a resumable sub that waits for the dialog panel, builds the scroll
 * views and room buttons, loads the first room with _caricapostazioni, and waits for the dialog
 * result. Room clicks rebuild the grid, and seat clicks repaint it; _room_id and _seat_id hold the
 * current choice, which the caller can read once its Dialog_Result sub receives the result code.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class tabledialog extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: the first instance fills it through loadHtSubs, and later instances
     * pass the same map to their BA.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Builds the BA only when this instance has none, then runs _class_globals: directly by
     * reflection in shell mode, otherwise by raising class_globals. Either way every view and id
     * field is reset, so callers must set state only after this returns.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.tabledialog");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", tabledialog.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomLayoutDialog _dialog = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_container = null;
public anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _scr_stanze = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scr_postazioni = null;
/**
 * Tag of the last selected seat cell, converted to long; 0 until a cell is clicked or matched by
 * _scrapp_click.
 */
public long _seat_id = 0L;
/**
 * Room whose cells are shown: first room listed on open, then the tag of each clicked room button.
 */
public long _room_id = 0L;
/**
 * Type code: "T" reads cells from Tab_Tavoli, while "C" and "A" both read from Tab_Conti.
 */
public String _tipotavolo = "";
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
 * Handler for the cell panels that _caricapostazioni creates with the Btn_Postazione prefix;
 * Sender is the clicked panel. Every child of the grid is a panel, so the cast inside the loop
 * holds. Example: a tag of 12.0 is stored in _seat_id as 12.
 */
public String  _btn_postazione_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _ssend = null;
anywheresoftware.b4a.objects.PanelWrapper _dapp = null;
int _i = 0;
_ssend = new anywheresoftware.b4a.objects.PanelWrapper();
_ssend = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
// reset every seat to the base color, then highlight the pressed one
{
final int step2 = 1;
// With no cells the limit is -1, so the loop body never runs and only the sender is painted.
final int limit2 = (int) (_scr_postazioni.getPanel().getNumberOfViews()-1);
_i = (int) (0) ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2)) ) {
_dapp = new anywheresoftware.b4a.objects.PanelWrapper();
_dapp = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_scr_postazioni.getPanel().GetView(_i).getObject()));
_dapp.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }
};
_ssend.setColor(main_2._cat_theme_color);
_seat_id = anywheresoftware.b4a.BA.ObjectToLongNumber(_ssend.getTag());
return "";
}
/**
 * Handler for the room labels built in the resumable sub, whose tags hold ID_Stanza as a long.
 * Loading the room replaces every cell, so no cell stays highlighted after a room change.
 */
public String  _btn_stanza_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lsend = null;
_lsend = new anywheresoftware.b4a.objects.LabelWrapper();
_lsend = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_room_id = anywheresoftware.b4a.BA.ObjectToLongNumber(_lsend.getTag());
_caricapostazioni(anywheresoftware.b4a.BA.ObjectToLongNumber(_lsend.getTag()));
return "";
}
/**
 * Rebuilds the grid for one room. It clears the old cells, queries the rows for the type code, and
 * places one transparent panel per row in row-major order, each holding an inset label. Cell pitch
 * is 60dip vertically.
 */
public String  _caricapostazioni(long _iidstanza) throws Exception{
int _d = 0;
int _dd = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _scursor = null;
int _rown = 0;
int _coln = 0;
String _stringa = "";
int _wid = 0;
int _numolclmn = 0;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _idapp = null;
anywheresoftware.b4a.objects.LabelWrapper _labdyn = null;
int _lcolor = 0;
int _lbgcolor = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bgs = null;
_scr_postazioni.getPanel().RemoveAllViews();
_d = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60));
_scursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rown = 0;
_coln = 0;
_stringa = "";
_wid = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (130));
// as many columns of the minimum width as fit, then widened to fill the row
_numolclmn = (int) (_scr_postazioni.getWidth()/(double)_wid);
_wid = (int) (_scr_postazioni.getWidth()/(double)_numolclmn);
// "C" and "A" build the same query; they differ only in which rooms the resumable sub lists.
if (_tipotavolo.equals("T")) { 
_stringa = "SELECT * FROM Tab_Tavoli WHERE ID_Azienda = "+main_2._company_id+" AND ID_Stanza = "+BA.NumberToString(_iidstanza);
 }else if(_tipotavolo.equals("C")) { 
_stringa = "SELECT * FROM Tab_Conti WHERE IDAzienda = "+main_2._company_id+" AND IDStanza = "+BA.NumberToString(_iidstanza);
 }else if(_tipotavolo.equals("A")) { 
_stringa = "SELECT * FROM Tab_Conti WHERE IDAzienda = "+main_2._company_id+" AND IDStanza = "+BA.NumberToString(_iidstanza);
 };
_scursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery(_stringa));
{
final int step25 = 1;
final int limit25 = (int) (_scursor.getRowCount()-1);
_i = (int) (0) ;
for (;(step25 > 0 && _i <= limit25) || (step25 < 0 && _i >= limit25) ;_i = ((int)(0 + _i + step25)) ) {
_scursor.setPosition(_i);
_idapp = new anywheresoftware.b4a.objects.PanelWrapper();
_idapp.Initialize(ba,"Btn_Postazione");
if (_tipotavolo.equals("T")) { 
// The tag is a Double from GetDouble. Readers convert it with ObjectToLongNumber, but
// _scrapp_click compares with equals, so its argument must be an equal Double to match.
_idapp.setTag((Object)(_scursor.GetDouble("ID_Tavolo")));
 }else {
_idapp.setTag((Object)(_scursor.GetDouble("ID")));
 };
_labdyn = new anywheresoftware.b4a.objects.LabelWrapper();
_labdyn.Initialize(ba,"");
if (_tipotavolo.equals("T")) { 
_labdyn.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(_scursor.GetString("Numero_Tavolo")));
 }else {
_labdyn.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(_scursor.GetString("NomeConto")));
 };
_labdyn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// Names longer than six characters get size 14 so that they fit; shorter ones get size 18.
if (_labdyn.getText().length()>6) { 
_labdyn.setTextSize((float) (14));
 }else {
_labdyn.setTextSize((float) (18));
 };
_labdyn.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_labdyn.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_bgs = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_dd = (int) (0);
// corner radius: tables of type "O" get a very large one, everything else a small one
if (_tipotavolo.equals("T")) { 
if (_scursor.GetString("Tipo_Tavolo").equals("O")) { 
_dd = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3000));
 }else {
_dd = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3));
 };
 }else {
_dd = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3));
 };
// Orange fill and border are the defaults for accounts; tables switch to green. Initialize2 takes
// fill color, corner radius, a 1dip border width and the border color.
_lcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (200),(int) (135));
_lbgcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (135),(int) (0));
if (_tipotavolo.equals("T")) { 
_lcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (200),(int) (255),(int) (200));
_lbgcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (150),(int) (205),(int) (150));
 };
_bgs.Initialize2(_lcolor,_dd,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_lbgcolor);
_labdyn.setBackground(_bgs.getObject());
// Example with 6 columns: row index 6 lands at column 0, row 1, so at x 0 and y 60dip. The height
// is 55dip, which leaves a 5dip gap between rows.
_scr_postazioni.getPanel().AddView((android.view.View)(_idapp.getObject()),(int) (_coln*_wid),(int) (_rown*_d),_wid,(int) (_d-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
_idapp.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// Reads the cell's width and height, which are known only after the AddView above; the label is
// inset 7dip on every side.
_idapp.AddView((android.view.View)(_labdyn.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (7)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (7)),(int) (_idapp.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14))),(int) (_idapp.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14))));
// Moves to the next column, wrapping to a new row once all columns are used.
_coln = (int) (_coln+1);
if (_coln>=_numolclmn) { 
_rown = (int) (_rown+1);
_coln = (int) (0);
 };
 }
};
// Sets the scrollable height to one row past the last row index. Example: 7 cells in 6 columns end
// with _rown 1, giving 120dip; with no rows the height is still 60dip.
_scr_postazioni.getPanel().setHeight((int) (_rown*_d+_d));
_scursor.Close();
return "";
}
/**
 * Creates fresh, uninitialized view wrappers; the resumable sub initializes the scroll views once
 * the dialog panel exists.
 */
public String  _class_globals() throws Exception{
_dialog = new anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomLayoutDialog();
_panel_container = new anywheresoftware.b4a.objects.PanelWrapper();
_scr_stanze = new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper();
_scr_postazioni = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_seat_id = 0L;
_room_id = 0L;
_tipotavolo = "";
return "";
}
/**
 * Returns the type code set in _initialize.
 */
public String  _gettipopostazione() throws Exception{
return _tipotavolo;
}
/**
 * The type is assigned after innerInitialize because _class_globals resets _tipotavolo to "".
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,String _settipotavolo) throws Exception{
innerInitialize(_ba);
_tipotavolo = _settipotavolo;
return "";
}
/**
 * Selects a cell by tag value instead of by click. The matching panel gets the theme color and its
 * id goes into _seat_id, and all others turn white. If nothing matches, _seat_id keeps its old
 * value.
 */
public String  _scrapp_click(Object _db) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _dapp = null;
int _i = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("4275251201","",0);
{
final int step3 = 1;
final int limit3 = (int) (_scr_postazioni.getPanel().getNumberOfViews()-1);
_i = (int) (0) ;
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3) ;_i = ((int)(0 + _i + step3)) ) {
_dapp = new anywheresoftware.b4a.objects.PanelWrapper();
_dapp = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_scr_postazioni.getPanel().GetView(_i).getObject()));
if (_dapp.getTag().equals(_db)) { 
_dapp.setColor(main_2._cat_theme_color);
_seat_id = anywheresoftware.b4a.BA.ObjectToLongNumber(_db);
 }else {
_dapp.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
 }
};
return "";
}
/**
 * Returns at the first WaitFor; the rest of the sub runs as the dialog raises its events.
 */
public void  _showasync(final Object _callback,final String _title) throws Exception{
ResumableSub_ShowAsync rsub = new ResumableSub_ShowAsync(this,_callback,_title);
rsub.resume(ba, null);
}
/**
 * State machine. State 0 shows the dialog and waits for dialog_ready. State 23 lays out the scroll
 * views, and state 1 picks the room filter. State 8 queries the rooms, states 9, 24, 11 to 21 and
 * 25 loop over them, state 22 loads the first room and waits for the result, and state 26 forwards
 * it.
 */
public static class ResumableSub_ShowAsync extends BA.ResumableSub {
public ResumableSub_ShowAsync(com.ZenvoNor.Mate.tabledialog parent,Object _callback,String _title) {
this.parent = parent;
this._callback = _callback;
this._title = _title;
}
com.ZenvoNor.Mate.tabledialog parent;
Object _callback;
String _title;
Object _sf = null;
anywheresoftware.b4a.objects.PanelWrapper _dialogpanel = null;
String _sottoqry = "";
long _idprimastanza = 0L;
int _wid = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _scursor = null;
int _i = 0;
anywheresoftware.b4a.objects.LabelWrapper _btn_stanza = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bgs = null;
int _result = 0;
/**
 * Loop bounds are kept as fields because the loop spans several states and resumes.
 */
int limit;
int step;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each break re-dispatches on the new state; return suspends until a WaitFor resumes with its
    // event arguments in result.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_sf = parent._dialog.ShowAsync(_title,"Ok","Cancel","",ba,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),true);
parent._dialog.SetSize(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (700)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (550)));
// The dialog_ready event resumes in state 23 with the dialog's panel in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_ready", ba, this, _sf);
this.state = 23;
return;

case 1:
//if
this.state = 8;
// "C" keeps rooms that have rows in Tab_Conti, and "A" restricts the list to the single room
// main_2._idstanzaida. Every other code, "T" included, keeps rooms that have rows in Tab_Tavoli.
if (parent._tipotavolo.equals("C")) { 
this.state = 3;
}else 
{if (parent._tipotavolo.equals("A")) { 
this.state = 5;
}else {
this.state = 7;
}}
if (true) break;

case 3:
//C
this.state = 8;
_sottoqry = "SELECT Tab_Conti.IDStanza FROM Tab_Conti WHERE Tab_Conti.IDStanza = Tab_Stanze.ID_Stanza";
 if (true) break;

case 5:
//C
this.state = 8;
_sottoqry = BA.NumberToString(main_2._idstanzaida);
 if (true) break;

case 7:
//C
this.state = 8;
_sottoqry = "SELECT Tab_Tavoli.ID_Stanza FROM Tab_Tavoli WHERE Tab_Tavoli.ID_Stanza = Tab_Stanze.ID_Stanza";
 if (true) break;

case 8:
//C
this.state = 9;
_idprimastanza = (long) (0);
_wid = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75));
_scursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Example for "A" with room 4: the filter ends in "AND ID_Stanza IN (4)". Only rooms with
// Tipo_Stanza 'S' are listed.
_scursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT * FROM Tab_Stanze WHERE ID_Azienda = "+main_2._company_id+" AND Tipo_Stanza = 'S' AND ID_Stanza IN ("+_sottoqry+")"));
if (true) break;

case 9:
//for
this.state = 22;
this.step = 1;
this.limit = (int) (_scursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 24;
if (true) break;

case 11:
//C
this.state = 12;
_scursor.setPosition(_i);
_btn_stanza = new anywheresoftware.b4a.objects.LabelWrapper();
_btn_stanza.Initialize(ba,"Btn_Stanza");
_btn_stanza.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_btn_stanza.setTextSize((float) (16));
_btn_stanza.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_bgs = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bgs.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),main_2._pri_theme_color);
_btn_stanza.setBackground(_bgs.getObject());
if (true) break;

case 12:
//if
this.state = 17;
// The first listed room becomes the one loaded on open; with no rooms _idprimastanza stays 0.
if (_i==0) { 
this.state = 14;
}if (true) break;

case 14:
//C
this.state = 17;
_idprimastanza = _scursor.GetLong("ID_Stanza");
 if (true) break;

case 17:
//C
this.state = 18;
_btn_stanza.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(_scursor.GetString("Desc_Stanza")));
_btn_stanza.setTag((Object)(_scursor.GetLong("ID_Stanza")));
 if (true) break;

case 18:
//if
this.state = 21;
// widen the room buttons when they would not fill the bar
if ((parent._scr_stanze.getWidth()/(double)_scursor.getRowCount())>_wid) { 
this.state = 20;
}if (true) break;

case 20:
//C
this.state = 21;
_wid = (int) (parent._scr_stanze.getWidth()/(double)_scursor.getRowCount());
 if (true) break;

case 21:
//C
this.state = 25;
// Buttons sit side by side at _wid*_i, 6dip from the top. Each is 6dip narrower and 12dip shorter
// than its slot.
parent._scr_stanze.getPanel().AddView((android.view.View)(_btn_stanza.getObject()),(int) (_wid*_i),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)),(int) (_wid-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))),(int) (parent._scr_stanze.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))));
 if (true) break;

case 22:
//C
this.state = -1;
// Makes the bar scrollable over all buttons; for example, 10 rooms at 75px give a 750px panel.
parent._scr_stanze.getPanel().setWidth(_wid*_scursor.getRowCount());
_scursor.Close();
// Fills the grid for the first room before the user acts, so a cell can be chosen without first
// clicking a room.
parent._room_id = _idprimastanza;
parent._caricapostazioni(_idprimastanza);
// The dialog_result event resumes in state 26 with the result code in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_result", ba, this, _sf);
this.state = 26;
return;
case 26:
//C
this.state = -1;
_result = (Integer) result[0];
// The result goes to the caller's Dialog_Result sub through CallSubDelayed2, so that sub runs
// later from the message queue, not inside this one.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_callback,"Dialog_Result",(Object)(_result));
 if (true) break;

case 23:
//C
this.state = 1;
// Runs right after dialog_ready, before state 1, so the scroll views already exist when the room
// loop reads their size. The room bar is 60dip tall, starting 6dip from the left; the cell view
// fills the rest of the panel below it.
_dialogpanel = (anywheresoftware.b4a.objects.PanelWrapper) result[0];
parent._panel_container = _dialogpanel;
parent._scr_stanze.Initialize(ba,(int) (0),"");
parent._scr_postazioni.Initialize(ba,(int) (0));
parent._panel_container.AddView((android.view.View)(parent._scr_stanze.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)),(int) (0),(int) (parent._panel_container.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
parent._panel_container.AddView((android.view.View)(parent._scr_postazioni.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),parent._panel_container.getWidth(),(int) (parent._panel_container.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))));
_sottoqry = "";
 if (true) break;

case 24:
//if
this.state = 22;
// While _i is within the limit, control goes to state 11 to build a button; otherwise it goes to
// state 22.
if ((step>0 && _i <= limit) || (step<0 && _i >= limit)) this.state = 11;
if (true) break;

case 25:
//C
this.state = 24;
// Advances the index and returns to the loop test in state 24.
_i = (int) (0 + _i + step);
if (true) break;

default:
continue;
}
}


}
}
/**
 * Records the sender and answers SubNotFound for every name, so this class handles no sub here.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * The body is empty; the dialog_ready event is received by the WaitFor in state 0 of the resumable
 * sub.
 */
public void  _dialog_ready(anywheresoftware.b4a.objects.PanelWrapper _dialogpanel) throws Exception{
}
/**
 * The body is empty; the dialog_result event is received by the WaitFor in state 22 of the
 * resumable sub.
 */
public void  _dialog_result(int _result) throws Exception{
}
}
