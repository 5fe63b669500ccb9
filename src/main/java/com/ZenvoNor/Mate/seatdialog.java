/*
 * Shows a modal picker where the user chooses a room and then a table for the day held in
 * _viewdate. _showasync opens a custom-layout dialog and waits for its panel. It then builds a
 * horizontal strip with one label per room of type 'S', loads the first room's tables through
 * _caricapostazioni, and waits for the dialog result, which it forwards to the caller's
 * Dialog_Result sub. Tapping a room label rebuilds the table list, and tapping a table row or its
 * bookings strip highlights that row and stores its id in _seat_id. _initialize must run first,
 * since it creates ba and, through class_globals, the view wrappers the other methods use.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class seatdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub-method lookup table shared by every instance; it is filled from this class by the first
     * instance that initializes and then reused.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Builds the BA context only once per instance, then runs _class_globals so every view wrapper
     * exists before any other method touches it.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.seatdialog");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is called by reflection; otherwise it is raised as the
        // class_globals event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", seatdialog.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomLayoutDialog _dialog = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_container = null;
public anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _scr_stanze = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scr_postazioni = null;
/**
 * Tick value of the day whose bookings are listed; 0 means unset, and _caricapostazioni replaces
 * it with the current time on first use.
 */
public long _viewdate = 0L;
/**
 * Id of the highlighted table, written by both click handlers; it stays 0 until a table is tapped.
 */
public long _seat_id = 0L;
public long _room_id = 0L;
public String _tipolista = "";
/**
 * When true, tables not marked bookable are listed too; it defaults to true in _class_globals and
 * is overwritten by the _showasync argument.
 */
public boolean _mmostranonprenotabili = false;
public b4a.example.dateutils _dateutils = null;
/**
 * Source of the shared SQL connection, the company id and the three theme colours used here.
 */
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
 * Uses Sender, the table row panel that was tapped, and repaints every row white before colouring
 * the sender, so only one row is highlighted at a time.
 */
public String  _btn_postazione_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _btn = null;
anywheresoftware.b4a.objects.PanelWrapper _btn_x = null;
int _i = 0;
_btn = new anywheresoftware.b4a.objects.PanelWrapper();
_btn = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_btn_x = new anywheresoftware.b4a.objects.PanelWrapper();
{
final int step4 = 1;
// With no rows the limit is -1 and the loop is skipped.
final int limit4 = (int) (_scr_postazioni.getPanel().getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
// Every child of the list panel is treated as a panel, which holds because _caricapostazioni adds
// only row panels there.
_btn_x = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_scr_postazioni.getPanel().GetView(_i).getObject()));
_btn_x.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }
};
_btn.setColor(_main._cat_theme_color);
// The tag was stored as a double from ID_Tavolo and is converted to a long here.
_seat_id = BA.ObjectToLongNumber(_btn.getTag());
return "";
}
/**
 * The sender's tag is the room's ID_Stanza; the room id is stored first and the table list is then
 * rebuilt for that room.
 */
public String  _btn_stanza_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _btn = null;
_btn = new anywheresoftware.b4a.objects.LabelWrapper();
_btn = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_room_id = BA.ObjectToLongNumber(_btn.getTag());
_caricapostazioni(BA.ObjectToLongNumber(_btn.getTag()));
return "";
}
/**
 * Rebuilds the table list for room _irid: one row per table, each with a name label in the left
 * fifth and a horizontal strip of that day's bookings in the remaining four fifths.
 */
public String  _caricapostazioni(long _irid) throws Exception{
int _btnwid = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.PanelWrapper _btn = null;
int _btnh = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bgs = null;
int _i = 0;
int _i2 = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _scursor = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _scursor2 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _scursor3 = null;
anywheresoftware.b4a.objects.LabelWrapper _desccli = null;
anywheresoftware.b4a.objects.LabelWrapper _orario = null;
String _nomecliente = "";
String _nm = "";
String _cg = "";
anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _scrapp = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_i = 0;
_i2 = 0;
_btnwid = 0;
_btnh = 0;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_btn = new anywheresoftware.b4a.objects.PanelWrapper();
_bgs = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Clearing first keeps rows from a previously shown room from stacking under the new ones.
_scr_postazioni.getPanel().RemoveAllViews();
// Each row takes 50dip of height; rows sit at i*_btnh and are 5dip shorter, which leaves a gap
// between them.
_btnh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_scursor3 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_scursor2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The Prenotabile = '1' filter is appended only when _mmostranonprenotabili is false.
_scursor2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._ssql.ExecQuery("SELECT * FROM Tab_Tavoli WHERE ID_Azienda = "+_main._company_id+" AND ID_Stanza = "+BA.NumberToString(_irid)+((anywheresoftware.b4a.keywords.Common.Not(_mmostranonprenotabili)==true)?" AND Prenotabile = '1' ":"")));
{
final int step27 = 1;
final int limit27 = (int) (_scursor2.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit27 ;_i = _i + step27 ) {
_scursor2.setPosition(_i);
_btn.Initialize(ba,"Btn_Postazione");
// Stored as a double; _scrapp_click compares tags with equals, so the inner strip panel must carry
// the same double value (set further down).
_btn.setTag((Object)(_scursor2.GetDouble("ID_Tavolo")));
_lbl.Initialize(ba,"");
_lbl.setText(BA.ObjectToCharSequence(_scursor2.GetString("Numero_Tavolo")));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// Names longer than six characters drop to size 14 so they fit the narrow label.
if (_lbl.getText().length()>6) { 
_lbl.setTextSize((float) (14));
 }else {
_lbl.setTextSize((float) (18));
 };
_lbl.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// tables of type "O" get a fully rounded background
if ((_scursor2.GetString("Tipo_Tavolo")).equals("O")) { 
// A 3000dip corner radius is larger than any row, so type "O" labels become fully rounded; all
// other tables get 3dip corners.
_bgs.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (200),(int) (255),(int) (200)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3000)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (150),(int) (205),(int) (150)));
 }else {
_bgs.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (200),(int) (255),(int) (200)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (150),(int) (205),(int) (150)));
 };
_lbl.setBackground(_bgs.getObject());
// The row is inset 6dip on each side. For example, with a 600px-wide list at density 1, the row
// spans x 6 to 594 (width 588) and y i*50 with height 45.
_scr_postazioni.getPanel().AddView((android.view.View)(_btn.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)),(int) (_i*_btnh),(int) (_scr_postazioni.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(int) (_btnh-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
_bgs.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_main._pri_theme_color);
_btn.setBackground(_bgs.getObject());
// getWidth is valid because the row was just added with an explicit size. With width 588 the label
// is 588/5 - 14 = 103px wide at offset 7.
_btn.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (7)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (7)),(int) (_btn.getWidth()/(double)5-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14))),(int) (_btn.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14))));
_scrapp = new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper();
_scrapp.Initialize(ba,(int) (0),"ScrApp");
// The bookings strip starts at one fifth of the row. With width 588 it starts at 117 and is
// 588/5*4 - 7 = 463px wide.
_btn.AddView((android.view.View)(_scrapp.getObject()),(int) (_btn.getWidth()/(double)5),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_btn.getWidth()/(double)5*4-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (7))),_btn.getHeight());
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_scrapp.getPanel().getObject());
// Clicks on the strip's inner panel go to ScrApp_click, which receives the value compared against
// each row tag; the next line sets that tag.
_r.SetOnClickListener(ba,"ScrApp_click");
_scrapp.getPanel().setTag((Object)(_scursor2.GetDouble("ID_Tavolo")));
_utils._view_removescrollbar_horizontal(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_scrapp.getObject()))));
// This sets the global date format so that DateTime.Date yields yyyy/MM/dd, the text compared with
// the Giorno column below. The setting persists for other callers.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy/MM/dd");
if (_viewdate==0) { 
_viewdate = anywheresoftware.b4a.keywords.Common.DateTime.getNow();};
// Each booking cell is a quarter of the row width, so about four show before the strip scrolls.
_btnwid = (int) (_btn.getWidth()/(double)4);
_scursor3 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Times are sorted numerically after the colons are removed. For example, 9:30 becomes 930 and
// 10:00 becomes 1000, so 9:30 sorts first, as it would not if compared as text.
_scursor3 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._ssql.ExecQuery("SELECT * FROM Archivio_Prenotazioni WHERE \t ID_Tavolo = "+BA.NumberToString(_scursor2.GetDouble("ID_Tavolo"))+" AND ID_Azienda = "+_main._company_id+" AND Giorno = '"+anywheresoftware.b4a.keywords.Common.DateTime.Date(_viewdate)+"' ORDER BY CAST(REPLACE(Da_Ora,':','') AS Numeric), CAST(REPLACE(A_Ora,':','') AS Numeric)"));
// one coloured panel per booking of this table on the viewed day
{
final int step65 = 1;
final int limit65 = (int) (_scursor3.getRowCount()-1);
_i2 = (int) (0) ;
for (;_i2 <= limit65 ;_i2 = _i2 + step65 ) {
_scursor3.setPosition(_i2);
_btn = new anywheresoftware.b4a.objects.PanelWrapper();
_btn.Initialize(ba,"ColPanel");
_btn.setTag((Object)(_scursor2.GetDouble("ID_Tavolo")));
_bgs.Initialize(_main._sup_theme_color,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_btn.setBackground(_bgs.getObject());
// Cell i2 starts at i2*_btnwid and is inset 5dip top and bottom. It is 10dip narrower than its
// slot, which leaves a gap between bookings.
_scrapp.getPanel().AddView((android.view.View)(_btn.getObject()),(int) (_i2*_btnwid),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_btnwid-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_scrapp.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_desccli = new anywheresoftware.b4a.objects.LabelWrapper();
_orario = new anywheresoftware.b4a.objects.LabelWrapper();
_desccli.Initialize(ba,"");
_orario.Initialize(ba,"");
_desccli.setTextSize((float) (12));
_orario.setTextSize((float) (12));
_desccli.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_orario.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_desccli.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_orario.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_desccli.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (0),(int) (0),(int) (0)});
_orario.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (0),(int) (0),(int) (0)});
_scursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Looks up the booking's customer by id, device and company; the device value is bound as a
// parameter.
_scursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._ssql.ExecQuery2("SELECT * FROM Anagrafica_EntitaContabili WHERE ID = "+BA.NumberToString(_scursor3.GetLong("IDCliente"))+" AND Device = ? AND IDAzienda = "+_main._company_id, new String[]{String.valueOf(_scursor3.GetString("DeviceCliente"))}));
_nomecliente = "";
// Without a matching customer the name stays empty, and only the booking's own Nome is shown.
if (_scursor.getRowCount()!=0) { 
_scursor.setPosition((int) (0));
_nm = "";
_cg = "";
// Null name parts become empty strings so the concatenations below never include "null".
if (_scursor.GetString("Nome")!= null) { 
_nm = _scursor.GetString("Nome");
 };
if (_scursor.GetString("Cognome")!= null) { 
_cg = _scursor.GetString("Cognome");
 };
// company name if set, otherwise surname and name
if (_scursor.GetString("RagioneSociale")!= null) { 
if ((_scursor.GetString("RagioneSociale")).trim().equals("") == false) { 
_nomecliente = _scursor.GetString("RagioneSociale");
 }else {
_nomecliente = _cg+" "+_nm;
 };
 }else {
_nomecliente = _cg+" "+_nm;
 };
 };
_scursor.Close();
_desccli.setText(BA.ObjectToCharSequence(_nomecliente));
// The separator is added only when both parts are non-empty. For example, "Rossi Mario" and Nome
// "Cena" give "Rossi Mario - Cena", and no customer gives just "Cena".
if ((_desccli.getText()).equals("") == false && (_scursor3.GetString("Nome")).equals("") == false) { 
_desccli.setText(BA.ObjectToCharSequence(_desccli.getText()+" - "));
 };
if ((_scursor3.GetString("Nome")).equals("") == false) { 
_desccli.setText(BA.ObjectToCharSequence(_desccli.getText()+_scursor3.GetString("Nome")));
 };
_orario.setText(BA.ObjectToCharSequence("Dalle: "+_scursor3.GetString("Da_Ora")+" alle: "+_scursor3.GetString("A_Ora")));
// The customer text takes the top half of the cell and the time range the bottom half.
_btn.AddView((android.view.View)(_desccli.getObject()),(int) (0),(int) (0),_btn.getWidth(),(int) (_btn.getHeight()/(double)2));
_btn.AddView((android.view.View)(_orario.getObject()),(int) (0),(int) (_btn.getHeight()/(double)2),_btn.getWidth(),(int) (_btn.getHeight()/(double)2));
 }
};
// The inner panel is at least as wide as the strip, so taps anywhere on it register. With _btnwid
// 147 and a 463px strip, 2 bookings give 463 and 5 bookings give 735.
if (_scursor3.getRowCount()*_btnwid<_scrapp.getWidth()) { 
_scrapp.getPanel().setWidth(_scrapp.getWidth());
 }else {
_scrapp.getPanel().setWidth((int) (_btnwid*_scursor3.getRowCount()));
 };
_scursor3.Close();
 }
};
// The list height is set to rows times 50dip so the vertical scroll covers every row.
_scr_postazioni.getPanel().setHeight((int) ((_scursor2.getRowCount()*_btnh)));
_scursor2.Close();
return "";
}
/**
 * Creates fresh wrappers and resets the selection state; it runs from innerInitialize on every
 * _initialize call.
 */
public String  _class_globals() throws Exception{
_dialog = new anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomLayoutDialog();
_panel_container = new anywheresoftware.b4a.objects.PanelWrapper();
_scr_stanze = new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper();
_scr_postazioni = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_viewdate = 0L;
_seat_id = 0L;
_room_id = 0L;
_tipolista = "";
_mmostranonprenotabili = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public void  _dialog_ready(anywheresoftware.b4a.objects.PanelWrapper _e) throws Exception{
}
public void  _dialog_result(int _res) throws Exception{
}
/**
 * Returns the list type passed to _initialize.
 */
public String  _gettipopostazione() throws Exception{
return _tipolista;
}
/**
 * Must precede _showasync. It prepares ba and the globals and then stores the list type.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,String _tpostazioni) throws Exception{
innerInitialize(_ba);
_tipolista = _tpostazioni;
return "";
}
/**
 * Highlights the row whose tag equals _btn and whites out all the others; _seat_id becomes the
 * matching value converted to a long.
 */
public String  _scrapp_click(Object _btn) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _btn_x = null;
int _i = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("4208928769","",0);
_btn_x = new anywheresoftware.b4a.objects.PanelWrapper();
{
final int step2 = 1;
final int limit2 = (int) (_scr_postazioni.getPanel().getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_btn_x = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_scr_postazioni.getPanel().GetView(_i).getObject()));
// equals on the boxed tags means a match needs the same type and value, such as both being the
// double ID_Tavolo set in _caricapostazioni.
if (_btn_x.getTag().equals(_btn)) { 
_btn_x.setColor(_main._cat_theme_color);
_seat_id = BA.ObjectToLongNumber(_btn);
 }else {
_btn_x.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
 }
};
return "";
}
/**
 * Returns as soon as the dialog starts waiting. The caller later gets the dialog's int result
 * through its Dialog_Result sub, called on _resumablesub.
 */
public void  _showasync(Object _resumablesub,String _title,boolean _mmostranonprenotabili) throws Exception{
ResumableSub_ShowAsync rsub = new ResumableSub_ShowAsync(this,_resumablesub,_title,_mmostranonprenotabili);
rsub.resume(ba, null);
}
/**
 * Records the sender, then reports the sub as not found so the call is dispatched through the
 * method table in htSubs instead.
 */
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception{
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Runs _showasync as a state machine; the fields keep its locals alive across the two waits, one
 * for the dialog panel and one for its result.
 */
public static class ResumableSub_ShowAsync extends BA.ResumableSub {
public ResumableSub_ShowAsync(com.ZenvoNor.Mate.seatdialog parent,Object _resumablesub,String _title,boolean _mmostranonprenotabili) {
this.parent = parent;
this._resumablesub = _resumablesub;
this._title = _title;
this._mmostranonprenotabili = _mmostranonprenotabili;
}
com.ZenvoNor.Mate.seatdialog parent;
Object _resumablesub;
String _title;
boolean _mmostranonprenotabili;
/**
 * Loop bounds are fields so the room loop survives being driven one state at a time.
 */
int limit14;
int step14;
Object _sf = null;
anywheresoftware.b4a.objects.PanelWrapper _dialogpanel = null;
long _idprimastanza = 0L;
int _wid = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _scursor = null;
int _i = 0;
anywheresoftware.b4a.objects.LabelWrapper _btn_stanza = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bgs = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and breaks back into this loop; a return suspends until the
    // awaited event resumes it.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The flag is copied before any table loading so _caricapostazioni applies the caller's choice.
parent._mmostranonprenotabili = _mmostranonprenotabili;
// The returned sender object identifies this dialog's events in both WaitFor calls.
_sf = parent._dialog.ShowAsync(_title,"Ok","Cancel","",ba,(android.graphics.Bitmap)(parent.__c.Null),parent.__c.True);
parent._dialog.SetSize(parent.__c.DipToCurrent((int) (700)),parent.__c.DipToCurrent((int) (550)));
// continues in state 15 once the dialog panel is ready
parent.__c.WaitFor("dialog_ready", ba, this, _sf);
this.state = 15;
return;
case 15:
this.state = 1;
// The ready event delivers the dialog's content panel, which becomes the container for both scroll
// views.
_dialogpanel = (anywheresoftware.b4a.objects.PanelWrapper) result[0];
parent._panel_container = _dialogpanel;
;
parent._scr_stanze.Initialize(ba,(int) (0),"");
parent._scr_postazioni.Initialize(ba,(int) (0));
// The room strip fills the top 60dip and the table list takes the rest of the container's height.
parent._panel_container.AddView((android.view.View)(parent._scr_stanze.getObject()),parent.__c.DipToCurrent((int) (6)),(int) (0),(int) (parent._panel_container.getWidth()-parent.__c.DipToCurrent((int) (6))),parent.__c.DipToCurrent((int) (60)));
parent._panel_container.AddView((android.view.View)(parent._scr_postazioni.getObject()),(int) (0),parent.__c.DipToCurrent((int) (60)),parent._panel_container.getWidth(),(int) (parent._panel_container.getHeight()-parent.__c.DipToCurrent((int) (60))));
_idprimastanza = 0L;
_wid = parent.__c.DipToCurrent((int) (75));
_scursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_scursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT * FROM Tab_Stanze WHERE ID_Azienda = "+parent._main._company_id+" AND Tipo_Stanza = 'S'"));
if (true) break;

case 1:
//for
this.state = 14;
this.step14 = 1;
// With no rooms the limit is -1, so the test in state 16 goes straight to state 14. _idprimastanza
// stays 0, and tables are loaded for room id 0.
this.limit14 = (int) (_scursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 16;
if (true) break;

case 16:
this.state = 14;
// Enters the body (state 3) while _i is within bounds; otherwise it falls to state 14.
if ((this.step14 > 0 && _i <= this.limit14) || (this.step14 < 0 && _i >= this.limit14)) this.state = 3;
if (true) break;

case 17:
this.state = 16;
// Advances the loop index and returns to the bounds test.
_i = ((int)(0 + _i + this.step14)) ;
if (true) break;

case 3:
this.state = 4;
_scursor.setPosition(_i);
_btn_stanza = new anywheresoftware.b4a.objects.LabelWrapper();
_btn_stanza.Initialize(ba,"Btn_Stanza");
_btn_stanza.setTextColor(parent.__c.Colors.Black);
_btn_stanza.setTextSize((float) (16));
_btn_stanza.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.CENTER_HORIZONTAL,parent.__c.Gravity.CENTER_VERTICAL));
_bgs = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bgs.Initialize2(parent.__c.Colors.White,parent.__c.DipToCurrent((int) (10)),parent.__c.DipToCurrent((int) (1)),parent._main._pri_theme_color);
_btn_stanza.setBackground(_bgs.getObject());
 if (true) break;

case 4:
this.state = 9;
// the first room is loaded when the dialog opens
if (_i==0) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
_idprimastanza = _scursor.GetLong("ID_Stanza");
if (true) break;

case 9:
this.state = 10;
;
_btn_stanza.setText(BA.ObjectToCharSequence(_scursor.GetString("Desc_Stanza")));
_btn_stanza.setTag((Object)(_scursor.GetLong("ID_Stanza")));
 if (true) break;

case 10:
this.state = 13;
;
// Room width is at least 75dip and widens when the rooms can share the strip. A 690px strip with 3
// rooms gives 230 each; with 12 rooms 57.5 is under 75, so 75 is kept and the strip scrolls.
if (parent._scr_stanze.getWidth()/(double)_scursor.getRowCount()>_wid) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_wid = (int) (parent._scr_stanze.getWidth()/(double)_scursor.getRowCount());
 if (true) break;

case 13:
this.state = 17;
;
// Room i sits at i*_wid with a 6dip gap and a 6dip inset top and bottom.
parent._scr_stanze.getPanel().AddView((android.view.View)(_btn_stanza.getObject()),(int) (_i*_wid),parent.__c.DipToCurrent((int) (6)),(int) (_wid-parent.__c.DipToCurrent((int) (6))),(int) (parent._scr_stanze.getHeight()-parent.__c.DipToCurrent((int) (12))));
 if (true) break;

case 14:
this.state = -1;
// The inner panel's width covers all rooms so the strip can scroll to the last one.
parent._scr_stanze.getPanel().setWidth((int) (_wid*_scursor.getRowCount()));
_scursor.Close();
// The room id is set to match the first room, whose tables are shown on opening.
parent._room_id = _idprimastanza;
parent._caricapostazioni(_idprimastanza);
// Waits for the OK or Cancel press on this dialog.
parent.__c.WaitFor("dialog_result", ba, this, _sf);
this.state = 18;
return;
case 18:
this.state = -1;
_result = (Integer) result[0];
;
// Passes the dialog's int result to the caller's Dialog_Result sub after this sub ends.
parent.__c.CallSubDelayed2(ba,_resumablesub,"Dialog_Result",(Object)(_result));
if (true) break;

            }
        }
    }
}
}
