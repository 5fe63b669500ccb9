/*
 * Builds and runs a collapsible Android section that lists every deposit of the current company
 * for one product id (_idingrdep). For each deposit it shows the computed stock balance and an
 * editable minimum stock value, all read from and written to the SQL database reached through
 * _main._ssql. _initialize creates the header and an empty rows panel, _refresh queries deposits
 * and balances and builds one row per deposit, a header click expands or collapses the rows and
 * notifies the owning module, and _salva writes the edited minimums back. The rows panel is the
 * shared state: _refresh fills it, and _attivamodifica and _salva walk it, so _refresh must run,
 * after the container has its width, before editing or saving makes sense.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class backoffice_tab_ingredienti_depositi extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub-name-to-method map loaded once and shared by every instance through the static field, so
     * later instances skip the reflection scan.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA context only on the first call, but always reruns class_globals, so calling
     * _initialize again on the same instance replaces every view field with a fresh, uninitialized
     * wrapper.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.backoffice_tab_ingredienti_depositi");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals routine is invoked by reflection; otherwise it is raised as an
        // event through the BA.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", backoffice_tab_ingredienti_depositi.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelcontainer = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelelementi = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelintestazione = null;
/**
 * Product id used by _refresh for both the deposit settings and the stock movements; it is
 * narrowed from the long given to _initialize, so values outside the int range wrap.
 */
public int _idingrdep = 0;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_deposito = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_esistenza = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_scortamin = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_arrow = null;
/**
 * Owner object that receives the Redim_obj and setScrollTabBase calls when the header is clicked.
 */
public Object _module = null;
public b4a.example.dateutils _dateutils = null;
/**
 * Of these module references, the code here reads _main (database, theme color, company id),
 * _utils (translation and rounding) and _backoffice (language).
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
 * Enables or disables every view nested in the rows panel, header excluded; it only has an effect
 * after _refresh has added rows, so the call with false from _initialize touches an empty panel.
 */
public String  _attivamodifica(boolean _stato) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final anywheresoftware.b4a.BA.IterableList group1 = _panelelementi.GetAllViewsRecursive();
final int groupLen1 = group1.getSize()
;int index1 = 0;
;
for (; index1 < groupLen1;index1++){
_v = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(group1.Get(index1))));
_v.setEnabled(_stato);
 }
};
return "";
}
/**
 * Runs from innerInitialize, which is why _initialize must call innerInitialize before it calls
 * Initialize on these wrappers.
 */
public String  _class_globals() throws Exception{
_panelcontainer = new anywheresoftware.b4a.objects.PanelWrapper();
_panelelementi = new anywheresoftware.b4a.objects.PanelWrapper();
_panelintestazione = new anywheresoftware.b4a.objects.PanelWrapper();
_idingrdep = 0;
_lbl_deposito = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_esistenza = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_scortamin = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_arrow = new anywheresoftware.b4a.objects.LabelWrapper();
_module = new Object();
return "";
}
/**
 * Style for the minimum stock fields: black text at size 18, 1dip padding on every side, centered
 * both ways.
 */
public String  _disegnaview_edittext(anywheresoftware.b4a.objects.EditTextWrapper _txt) throws Exception{
_txt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_txt.setTextSize((float) (18));
_txt.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_txt.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
return "";
}
/**
 * Shared label style with 10dip left padding, 1dip elsewhere, size 16 and centered text; callers
 * change the size afterwards where needed, 40 for the arrow and 18 for row labels.
 */
public String  _disegnaview_label(anywheresoftware.b4a.objects.LabelWrapper _lbl,int _colorefont,int _colorefondo) throws Exception{
_lbl.setColor(_colorefondo);
_lbl.setTextColor(_colorefont);
_lbl.setTextSize((float) (16));
_lbl.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
return "";
}
/**
 * Deletes every Tab_Ingredienti_Depositi row whose IDTab equals the argument, i.e. all deposit
 * settings of that product at once, not a single deposit; it always returns true, and an SQL error
 * leaves as an exception.
 */
public boolean  _elimina(long _iddeposito) throws Exception{
_main._ssql.ExecNonQuery("DELETE FROM Tab_Ingredienti_Depositi WHERE IDTab = " + BA.NumberToString(_iddeposito));
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * The caller places this container in its layout, and its width must be set before _refresh
 * because every column width is derived from it.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getview() throws Exception{
return _panelcontainer;
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _m,long _iddeposito) throws Exception{
innerInitialize(_ba);
_module = _m;
_panelcontainer.Initialize(ba,"PanelContainer");
_panelelementi.Initialize(ba,"PanelElementi");
_panelintestazione.Initialize(ba,"PanelIntestazione");
_idingrdep = (int) (_iddeposito);
_lbl_deposito.Initialize(ba,"");
_lbl_esistenza.Initialize(ba,"");
_lbl_scortamin.Initialize(ba,"");
_lbl_arrow.Initialize(ba,"");
// Header labels get white text on the theme color, matching the header background set later in
// _refresh.
_disegnaview_label(_lbl_deposito,anywheresoftware.b4a.keywords.Common.Colors.White,_main._pri_theme_color);
_disegnaview_label(_lbl_esistenza,anywheresoftware.b4a.keywords.Common.Colors.White,_main._pri_theme_color);
_disegnaview_label(_lbl_scortamin,anywheresoftware.b4a.keywords.Common.Colors.White,_main._pri_theme_color);
_disegnaview_label(_lbl_arrow,anywheresoftware.b4a.keywords.Common.Colors.White,_main._pri_theme_color);
_lbl_arrow.setTextSize((float) (40));
_lbl_arrow.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_arrow.BringToFront();
// Both panels start at zero size and are laid out by _refresh; the rows panel is added before the
// header, so the header draws above it where both sit at top 0.
_panelcontainer.AddView((android.view.View)(_panelelementi.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_panelintestazione.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelintestazione.AddView((android.view.View)(_lbl_deposito.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelintestazione.AddView((android.view.View)(_lbl_esistenza.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelintestazione.AddView((android.view.View)(_lbl_scortamin.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelintestazione.AddView((android.view.View)(_lbl_arrow.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_lbl_arrow.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
// FontAwesome caret down: section starts collapsed
_lbl_arrow.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf0d7))));
// Header captions are translated into the back-office language through _utils._traduciparole.
_lbl_deposito.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"MAGAZZINO",_backoffice._linguabackoffice)));
_lbl_esistenza.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"ESISTENZA",_backoffice._linguabackoffice)));
_lbl_scortamin.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"SCORTA MINIMA",_backoffice._linguabackoffice)));
_attivamodifica(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * The collapsed state is recognised only by height: container height equal to header bottom plus
 * 50dip. At density 1 with a 50px header at top 0, collapsed is 100; with three rows the rows
 * panel is 200 high, so expanding sets 250. Any other height, including one set elsewhere, is
 * taken as expanded and collapses.
 */
public String  _panelintestazione_click() throws Exception{
// collapsed: expand the rows, otherwise collapse them
if (_panelcontainer.getHeight()==(_panelintestazione.getTop()+_panelintestazione.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)))) { 
_panelcontainer.setHeight((int) (_panelelementi.getTop()+_panelelementi.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
_panelelementi.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Switches the arrow to a second FontAwesome glyph that marks the open state.
_lbl_arrow.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf0d8))));
// A failure of Redim_obj on the owner is only recorded as the last exception, so the toggle still
// finishes; setScrollTabBase has no such guard and receives the container top only when expanding.
try {
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_module,"Redim_obj");
 } 
       catch (Exception e12) {
			ba.setLastException(e12);
 };
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_module,"setScrollTabBase",(Object)(_panelcontainer.getTop()));
 }else {
// Rows are hidden before the container shrinks back to the collapsed height that the test above
// expects.
_panelelementi.setVisible(anywheresoftware.b4a.keywords.Common.False);
_panelcontainer.setHeight((int) (_panelintestazione.getTop()+_panelintestazione.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
_lbl_arrow.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf0d7))));
try {
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_module,"Redim_obj");
 } 
       catch (Exception e23) {
			ba.setLastException(e23);
 };
 };
return "";
}
/**
 * Rebuilds the whole section from the database: lays out the header, drops old rows, adds one row
 * per deposit and leaves the section collapsed.
 */
public String  _refresh() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cstag = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _sc = null;
int _y = 0;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _pelement = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldesc = null;
anywheresoftware.b4a.objects.LabelWrapper _lblqta_min = null;
anywheresoftware.b4a.objects.EditTextWrapper _txtqta_min = null;
int _colorecolonna = 0;
String _sql_esistenza = "";
double _esistenza = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas1 = null;
// The header has the same height as a row and shares top 0 with the rows panel, so starting _y at
// one row height puts the first row just below the header.
double _rowh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_cstag = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// rows start below the header
_y = (int) (_rowh);
_panelelementi.SetLayout((int) (0),(int) (0),_panelcontainer.getWidth(),(int) (_rowh));
_panelelementi.RemoveAllViews();
_panelintestazione.SetLayout((int) (0),(int) (0),_panelcontainer.getWidth(),(int) (_rowh));
_panelintestazione.setColor(_main._pri_theme_color);
// With container width W = 900 at density 1, the deposit label is at 0, the balance label at 285,
// the minimum label at 570, each 285 wide, and the arrow starts at 855, the minimum label's right
// edge, 50 wide.
_lbl_deposito.SetLayout((int) (0),(int) (0),(int) (_panelcontainer.getWidth()/(double)3-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),(int) (_rowh));
_lbl_esistenza.SetLayout((int) (_panelcontainer.getWidth()/(double)3-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),(int) (0),(int) (_panelcontainer.getWidth()/(double)3-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),(int) (_rowh));
_lbl_scortamin.SetLayout((int) (_panelcontainer.getWidth()/(double)3*2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),(int) (0),(int) (_panelcontainer.getWidth()/(double)3-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),(int) (_rowh));
_lbl_arrow.SetLayout((int) (_lbl_scortamin.getLeft()+_lbl_scortamin.getWidth()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_sc = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Lists each deposit of the company with its description; the left join keeps deposits with no
// setting for this product, whose scorta column then holds no value.
_sc = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._ssql.ExecQuery("SELECT Tab_Ingredienti_Depositi.ScortaMinima as scorta,Tab_Depositi_Descrizioni.Descrizione as descr,Tab_Depositi.ID As ID FROM (Tab_Depositi INNER JOIN Tab_Depositi_Descrizioni ON Tab_Depositi.ID = Tab_Depositi_Descrizioni.IDTab) LEFT JOIN Tab_Ingredienti_Depositi ON Tab_Ingredienti_Depositi.IDDeposito = Tab_Depositi_Descrizioni.IDTab AND Tab_Ingredienti_Depositi.IDTab = "+BA.NumberToString(_idingrdep)+" WHERE Tab_Depositi.IDAzienda = ("+_main._company_id+")")));
if (_sc.getRowCount()>0) { 
{
final int step14 = 1;
final int limit14 = (int) (_sc.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit14 ;_i = _i + step14 ) {
_sc.setPosition(_i);
_pelement = new anywheresoftware.b4a.objects.PanelWrapper();
_lbldesc = new anywheresoftware.b4a.objects.LabelWrapper();
_lblqta_min = new anywheresoftware.b4a.objects.LabelWrapper();
_txtqta_min = new anywheresoftware.b4a.objects.EditTextWrapper();
_colorecolonna = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (240),(int) (235));
_pelement.Initialize(ba,"PanelElement");
_lbldesc.Initialize(ba,"");
_lblqta_min.Initialize(ba,"");
// The event prefix routes text changes of every field to _txt_scortamin_textchanged.
_txtqta_min.Initialize(ba,"Txt_ScortaMin");
// The deposit ID is stored in the row tag so _salva can write IDDeposito without reading any
// label.
_pelement.setTag((Object)(_sc.GetLong("ID")));
// Even rows (0, 2, 4 …) are white, odd rows use RGB 245/240/235.
if (_i%2==0) { 
_disegnaview_label(_lbldesc,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.White);
_disegnaview_label(_lblqta_min,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.White);
_pelement.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
_disegnaview_label(_lbldesc,anywheresoftware.b4a.keywords.Common.Colors.Black,_colorecolonna);
_disegnaview_label(_lblqta_min,anywheresoftware.b4a.keywords.Common.Colors.Black,_colorecolonna);
_pelement.setColor(_colorecolonna);
 };
_disegnaview_edittext(_txtqta_min);
// The child order description, balance, field is relied on by _salva, which reads child index 2 as
// the EditText; the heights stop 2dip short of the row so the separator line stays visible.
_pelement.AddView((android.view.View)(_lbldesc.getObject()),(int) (0),(int) (0),(int) (_panelcontainer.getWidth()/(double)3-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),(int) (_rowh-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_pelement.AddView((android.view.View)(_lblqta_min.getObject()),(int) (_panelcontainer.getWidth()/(double)3-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),(int) (0),(int) (_panelcontainer.getWidth()/(double)3-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),(int) (_rowh-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
// The field is W/3 wide, 15dip wider than the labels.
_pelement.AddView((android.view.View)(_txtqta_min.getObject()),(int) (_panelcontainer.getWidth()/(double)3*2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),(int) (0),(int) (_panelcontainer.getWidth()/(double)3),(int) (_rowh-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_lbldesc.setTextSize((float) (18));
_lblqta_min.setTextSize((float) (18));
_txtqta_min.setTextSize((float) (18));
_cstag = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The balance sums this product's movements in this deposit and company with type 'I', counting
// Qta as positive when Segno is '+' and as negative otherwise; for example +10, then 3 out, then
// +1.5 gives 8.5.
_sql_esistenza = "SELECT     SUM(CASE WHEN Mag_movimento.Segno = '+' THEN Mag_movimento.Qta ELSE Mag_movimento.Qta * - 1 END) AS Esistenza FROM    Mag_movimento WHERE     (Mag_movimento.TipoProdotto = 'I') AND (Mag_movimento.IDAzienda = "+_main._company_id+") AND (Mag_movimento.IDProdotto = "+BA.NumberToString(_idingrdep)+") AND (Mag_movimento.IDDeposito = "+BA.NumberToString(_sc.GetLong("ID"))+") ";
_cstag = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._ssql.ExecQuery(_sql_esistenza)));
// An aggregate without GROUP BY returns one row, so the "0" branch is taken only when the result
// is empty; otherwise the value goes through _round5up with 3.
if (_cstag.getRowCount()!=0) { 
_cstag.setPosition((int) (0));
_esistenza = _cstag.GetDouble("Esistenza");
_lblqta_min.setText(BA.ObjectToCharSequence(_utils._round5up(ba,_esistenza,(int) (3))));
 }else {
_lblqta_min.setText(BA.ObjectToCharSequence("0"));
 };
// A new cursor is opened for each deposit, so each one is closed inside the loop.
_cstag.Close();
_lbldesc.setText(BA.ObjectToCharSequence(_sc.GetString("descr")));
_txtqta_min.setText(BA.ObjectToCharSequence(_sc.GetDouble("scorta")));
// Fields start disabled until the owner calls _attivamodifica with true.
_txtqta_min.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// numeric input with decimal point and sign
_txtqta_min.setInputType((int) (12290));
// Each row sits at _y across the full width; _y then grows by one row height, so after n rows it
// equals (n+1) row heights.
_panelelementi.AddView((android.view.View)(_pelement.getObject()),(int) (0),_y,_panelcontainer.getWidth(),(int) (_rowh));
_canvas1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_canvas1.Initialize((android.view.View)(_pelement.getObject()));
// light gray separator at the bottom of the row
_canvas1.DrawLine((float) (0),(float) (_pelement.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(float) (_pelement.getWidth()),(float) (_pelement.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),anywheresoftware.b4a.keywords.Common.Colors.LightGray,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
_y = (int) (_y+_rowh);
 }
};
 };
_sc.Close();
// For example, three deposits at density 1 give a 200px rows panel.
_panelelementi.setHeight(_y);
// Ends collapsed, with the container at the exact height the click handler tests for.
_panelelementi.setVisible(anywheresoftware.b4a.keywords.Common.False);
_panelcontainer.setHeight((int) (_panelintestazione.getHeight()+_panelintestazione.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
return "";
}
/**
 * Replaces all deposit settings for the given IDTab: deletes them, then inserts one record per row
 * in the rows panel with Esistenza fixed at 0 and returns true; with no rows built, only the
 * delete happens.
 */
public boolean  _salva(long _iddeposito) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _riga = null;
anywheresoftware.b4a.objects.EditTextWrapper _qtaeditmin = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _celencoid = null;
long _contaid = 0L;
int _i = 0;
_riga = new anywheresoftware.b4a.objects.PanelWrapper();
_qtaeditmin = new anywheresoftware.b4a.objects.EditTextWrapper();
// The delete must come first, or saving again would add a second record for each deposit.
_main._ssql.ExecNonQuery("DELETE FROM Tab_Ingredienti_Depositi WHERE IDTab = "+BA.NumberToString(_iddeposito));
{
final int step4 = 1;
final int limit4 = (int) (_panelelementi.getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_celencoid = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The next ID is re-read as MAX(ID)+1 on every pass so each insert sees the previous one; with MAX
// 41 the first row gets 42, the next reads 42 and gets 43.
_celencoid = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._ssql.ExecQuery("SELECT MAX(ID) AS ID FROM Tab_Ingredienti_Depositi")));
_celencoid.setPosition((int) (0));
_contaid = (long) (_celencoid.GetLong("ID")+1);
_celencoid.Close();
_riga = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_panelelementi.GetView(_i).getObject())));
// the third child of each row is the minimum stock field
_qtaeditmin = (anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_riga.GetView((int) (2)).getObject())));
// An empty field or a lone "." is turned into "0" before Double.parseDouble, which throws on both;
// any other non-numeric text still makes the parse throw out of this method.
if (_qtaeditmin.getText().length()==0) { 
_qtaeditmin.setText(BA.ObjectToCharSequence(0));
 };
if (_qtaeditmin.getText().length()==1) { 
if ((_qtaeditmin.getText()).equals(".")) { 
_qtaeditmin.setText(BA.ObjectToCharSequence(0));};
 };
// The row tag holds the deposit ID stored by _refresh.
_main._ssql.ExecNonQuery2("INSERT INTO Tab_Ingredienti_Depositi(ID,IDTab,IDDeposito,ScortaMinima,Esistenza) VALUES(?,?,?,?,0)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_contaid),(Object)(_iddeposito),_riga.getTag(),(Object)(Double.parseDouble(_qtaeditmin.getText()))}));
 }
};
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Zeroes the product id, so the next _refresh filters both queries on id 0.
 */
public String  _svuotaid() throws Exception{
_idingrdep = (int) (0);
return "";
}
/**
 * Handles every minimum stock field, found through the event sender. It removes '-' and '+'
 * characters. Text longer than 6 characters, such as "1234.56", is cleared with a translated
 * toast. Any error is stored as the last exception and otherwise ignored.
 */
public String  _txt_scortamin_textchanged(String _old,String _new) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _txt = null;
try {
_txt = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt = (anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
if (_new.contains("-")) { 
_txt.setText(BA.ObjectToCharSequence(_new.replace("-","")));
 };
if (_new.contains("+")) { 
_txt.setText(BA.ObjectToCharSequence(_new.replace("+","")));
 };
if (_txt.getText().length()>6) { 
_txt.setText(BA.ObjectToCharSequence(""));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_utils._traduciparole(ba,"Valore oltre il limite consentito",_backoffice._linguabackoffice)),anywheresoftware.b4a.keywords.Common.False);
 };
 } 
       catch (Exception e16) {
			ba.setLastException(e16); }
return "";
}
/**
 * Dispatches the five subs callable by name from other modules; the sender is stored first so
 * Sender works inside them, numeric arguments accept any Number and are widened to long, and
 * unknown names return SubNotFound.
 */
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
BA.senderHolder.set(_sender);
if (BA.fastSubCompare(_sub, "ATTIVAMODIFICA"))
	return _attivamodifica((Boolean) _args[0]);
if (BA.fastSubCompare(_sub, "ELIMINA"))
	return _elimina(((Number) _args[0]).longValue());
if (BA.fastSubCompare(_sub, "GETVIEW"))
	return _getview();
if (BA.fastSubCompare(_sub, "REFRESH"))
	return _refresh();
if (BA.fastSubCompare(_sub, "SALVA"))
	return _salva(((Number) _args[0]).longValue());
return BA.SubDelegator.SubNotFound;
}
}
