/*
 * Builds a panel with a label and a spinner that choose an order value for one row of
 * Tab_UscitePortate_Gestione, found by its IDTab column. _initialize creates the views and
 * immediately calls _refresh, which fills the spinner with "URGENTE" followed by "0" to "9" and
 * selects the stored value. The spinner is left disabled until _attivamodifica is called. A stored
 * -1 is shown as "URGENTE" and _salva maps that choice back to -1. Reads and writes use the SQL
 * connection in main_2, and callSub exposes the public subs by name.
 */
package com.ZenvoNor.Mate;

import animcheckboxwrapper.animCheckBoxWrapper;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class backoffice_tab_usciteportate_gestione  extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static map of subs shared by all instances; the first instance fills it and later ones reuse
     * it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates ba once per instance, then runs class_globals on every call, which replaces the view
     * fields with fresh wrappers. It must run before any view is initialized.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.backoffice_tab_usciteportate_gestione");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.backoffice_tab_usciteportate_gestione.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelcontainer = null;
/**
 * Row key narrowed from the long passed to _initialize; the (int) cast keeps only the low 32 bits
 * of a larger id.
 */
public int _iduscita = 0;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_ordine = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _txt_ordine = null;
/**
 * Holds the object passed as _mdl to _initialize.
 */
public Object _module = null;
/**
 * Created with length 0 in _class_globals, so the fill loop there creates no wrappers.
 */
public animCheckBoxWrapper[] _animchkvar = null;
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
 * Only the spinner can be toggled. Both _initialize and _refresh end with it disabled, so enabling
 * must follow the latest _refresh.
 */
public String  _attivamodifica(boolean _modificatabilita) throws Exception{
_txt_ordine.setEnabled(_modificatabilita);
return "";
}
public String  _class_globals() throws Exception{
_panelcontainer = new anywheresoftware.b4a.objects.PanelWrapper();
_iduscita = 0;
_lbl_ordine = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_ordine = new anywheresoftware.b4a.objects.SpinnerWrapper();
_module = new Object();
_animchkvar = new animCheckBoxWrapper[(int) (0)];
{
int d0 = _animchkvar.length;
for (int i0 = 0;i0 < d0;i0++) {
_animchkvar[i0] = new animCheckBoxWrapper();
}
}
;
return "";
}
/**
 * Styles an animated check box with a stroke of 2, a translucent white inner circle, and tick and
 * outer-circle colours from main's theme colour.
 */
public String  _disegnaview_chk(animCheckBoxWrapper _chk) throws Exception{
_chk.setStrokeWidth((int) (2));
_chk.setInnerCircleColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_chk.setInnerCircleAlpha((int) (50));
_chk.setCheckedOuterCircleColor(_main._pri_theme_color);
_chk.setTickColor(_main._pri_theme_color);
_chk.setOuterCircleAlpha((int) (50));
_chk.setUncheckedOuterCircleColor(_main._pri_theme_color);
return "";
}
/**
 * Centres single-line, 20-size black text in a field with 1 dip padding on each side.
 */
public String  _disegnaview_edittext(anywheresoftware.b4a.objects.EditTextWrapper _txt) throws Exception{
_txt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_txt.setTextSize((float) (20));
_txt.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_txt.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_txt.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * The right padding is three fifths of the label's current width, so the label must already be
 * laid out. Example: a 1000 px wide label gets 600 px right padding, which keeps the caption in
 * the left part, clear of the spinner.
 */
public String  _disegnaview_label(anywheresoftware.b4a.objects.LabelWrapper _lbl,int _textcolor,int _bgcolor) throws Exception{
_lbl.setColor(_bgcolor);
_lbl.setTextColor(_textcolor);
_lbl.setTextSize((float) (16));
_lbl.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (_lbl.getWidth()/(double)5*3),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
return "";
}
/**
 * Uses a transparent spinner background with black 18-size text and a white dropdown with black
 * text.
 */
public String  _disegnaview_spinner(anywheresoftware.b4a.objects.SpinnerWrapper _spn) throws Exception{
_spn.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_spn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_spn.setTextSize((float) (18));
_spn.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_spn.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_spn.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
return "";
}
/**
 * Deletes every row with this IDTab and always returns true; the spinner selection is not reset.
 */
public boolean  _elimina(long _idtab) throws Exception{
_main._ssql.ExecNonQuery("DELETE FROM Tab_UscitePortate_Gestione WHERE IDTab = "+BA.NumberToString(_idtab));
return anywheresoftware.b4a.keywords.Common.True;
}
public anywheresoftware.b4a.objects.PanelWrapper  _getview() throws Exception{
return _panelcontainer;
}
/**
 * Example: an id of 12 becomes _iduscita 12, and the later queries use IDTab = 12.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _mdl,long _iduscita2) throws Exception{
innerInitialize(_ba);
_module = _mdl;
_panelcontainer.Initialize(ba,"PanelContainer");
_iduscita = (int) (_iduscita2);
_lbl_ordine.Initialize(ba,"");
_txt_ordine.Initialize(ba,"Txt_Ordine");
// Both views start at zero size; _refresh positions them from the panel width at the time it runs,
// so REFRESH can be called again once the panel has its final size.
_panelcontainer.AddView((android.view.View)(_lbl_ordine.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_ordine.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_attivamodifica(anywheresoftware.b4a.keywords.Common.False);
_refresh();
return "";
}
public String  _refresh() throws Exception{
double _h = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
int _lightgreycolor = 0;
_h = 0;
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_lightgreycolor = 0;
_lightgreycolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (240),(int) (235));
_h = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_lbl_ordine.setText(BA.ObjectToCharSequence("ORDINE DI USCITA"));
_lbl_ordine.SetLayout((int) (0),(int) (0),_panelcontainer.getWidth(),(int) (_h));
// Example at density 1 with a 1000 px panel and h of 50: the spinner sits at left 1000/5*2+5 =
// 405, top 5, 150 wide and 40 high, inside the 50 px label row.
_txt_ordine.SetLayout((int) (_panelcontainer.getWidth()/(double)5*2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),(int) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
// The list is cleared before refilling, so repeated refreshes do not duplicate the eleven items.
_txt_ordine.Clear();
_txt_ordine.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"URGENTE","0","1","2","3","4","5","6","7","8","9"}));
_disegnaview_spinner(_txt_ordine);
// Called after the label's SetLayout, because the label's padding is computed from its width.
_disegnaview_label(_lbl_ordine,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)),anywheresoftware.b4a.keywords.Common.Colors.White);
// Reads only the Ordine column of the matching row.
_rs.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT Tab_UscitePortate_Gestione.Ordine AS Ordine FROM Tab_UscitePortate_Gestione  WHERE  Tab_UscitePortate_Gestione.IDTab = "+BA.NumberToString(_iduscita)+"  ")));
if (_rs.getRowCount()>0) { 
_rs.setPosition((int) (0));
// a negative order means "URGENTE", the first item of the list
if (_rs.GetInt("Ordine")>-1) { 
// A non-negative order is matched by its text. Example: Ordine 3 finds "3" at index 4, after
// "URGENTE" and "0" to "2".
_txt_ordine.setSelectedIndex(_txt_ordine.IndexOf(_rs.GetString("Ordine")));
 }else {
_txt_ordine.setSelectedIndex((int) (0));
 };
 }else {
// When no row exists, the spinner defaults to "URGENTE" as well.
_txt_ordine.setSelectedIndex((int) (0));
 };
_rs.Close();
// The panel height becomes the bottom of the single label row, that is h.
_panelcontainer.setHeight((int) (_lbl_ordine.getTop()+_lbl_ordine.getHeight()));
_attivamodifica(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Refuses to save when nothing is selected: it shows a translated toast and returns false without
 * touching the database.
 */
public boolean  _salva(long _id) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
long _newidgenerale = 0L;
String _tempotext = "";
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
if (_txt_ordine.getSelectedIndex()==-1) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_utils._traduciparole(ba,"Selezionare un'ordine di uscita",_backoffice._linguabackoffice)),anywheresoftware.b4a.keywords.Common.True);
return anywheresoftware.b4a.keywords.Common.False;
 };
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_newidgenerale = 0L;
// The chosen item's text is what gets stored, so "7" is written as '7' and "URGENTE" is written as
// '-1'.
_tempotext = _txt_ordine.getSelectedItem();
// "URGENTE" is stored as order -1
if (_tempotext.equals("URGENTE")) { 
_tempotext = "-1";
 };
// The existence check on IDTab decides between UPDATE and INSERT.
_rs.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT * FROM Tab_UscitePortate_Gestione WHERE IDTab = "+BA.NumberToString(_id))));
if (_rs.getRowCount()!=0) { 
_main._ssql.ExecNonQuery("UPDATE Tab_UscitePortate_Gestione SET Ordine = '"+_tempotext+"' WHERE IDTab = "+BA.NumberToString(_id));
 }else {
// The new primary key comes from utils._ottieninuovoid for this table's ID column.
_newidgenerale = _utils._ottieninuovoid(ba,"Tab_UscitePortate_Gestione","ID");
// A new row starts with TempoMedioEvasione set to '0'. The order is written quoted, as text, as in
// the UPDATE branch.
_main._ssql.ExecNonQuery("INSERT INTO Tab_UscitePortate_Gestione (ID, IDTab, Ordine, TempoMedioEvasione) VALUES ("+BA.NumberToString(_newidgenerale)+", "+BA.NumberToString(_id)+", '"+_tempotext+"', '0')");
 };
_rs.Close();
// Returns true once either statement has run; only the empty-selection case returns false.
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * After this, _refresh looks up IDTab = 0.
 */
public String  _svuotaid() throws Exception{
_iduscita = (int) (0);
return "";
}
/**
 * Maps ATTIVAMODIFICA, ELIMINA, GETVIEW, REFRESH and SALVA to their methods and casts each
 * argument. Any other name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "ATTIVAMODIFICA"))
	return _attivamodifica(((Boolean) args[0]).booleanValue());
if (BA.fastSubCompare(sub, "ELIMINA"))
	return _elimina(((Number) args[0]).longValue());
if (BA.fastSubCompare(sub, "GETVIEW"))
	return _getview();
if (BA.fastSubCompare(sub, "REFRESH"))
	return _refresh();
if (BA.fastSubCompare(sub, "SALVA"))
	return _salva(((Number) args[0]).longValue());
return BA.SubDelegator.SubNotFound;
}
}
