/*
 * Shows a modal overlay on a host activity: a grid of the current weekday's time slots for one
 * product category, each cell listing the orders due in that slot, with the user's choice reported
 * back to a caller. _initialize builds the overlay, the category strip and a one-second clock
 * timer, then queues _testcalldisponi, which sleeps and then starts the resumable grid builder.
 * The grid builder adds one empty cell per slot and queues _caricacellaorario for each cell
 * through CallSubDelayed2, so the cells are filled only after the loop has ended. All queries go
 * through the shared handle _main._ssql. The category, time-filter and long-click handlers rebuild
 * the grid from _idcategoriasel and _oraini, while closing, picking a slot or opening an order
 * takes the overlay down.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Extends B4A's class base and implements SubDelegator, so delayed calls made by name can reach
 * the subs that callSub below matches.
 */
public class fasceorariedet extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Cache of sub name to Method, kept once per class and shared by every instance. The first
     * instance fills it from its own BA, and later instances pass it to their new BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Binds this instance to a BA the first time only, since this.ba stays set afterwards. The
     * globals step below is outside that check, so it runs again on every call.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "com.ZenvoNor.Mate.fasceorariedet");
            if (htSubs == null) {
                this.ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // Both branches run _class_globals: by reflection in shell mode, or as the class_globals
        // event otherwise. Each _initialize therefore recreates the views and the timer and resets
        // every field, including a timer that _close set to Null.
        if (BA.isShellModeRuntimeCheck(this.ba)) 
			this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.fasceorariedet.class).invoke(this, new Object[] {null});
        else
            this.ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelshadow = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelcontainer = null;
public anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _sv_categorie = null;
public anywheresoftware.b4a.objects.PanelWrapper _sep_fasce = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv_fasceorariev = null;
public anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _sv_fasceorarieh = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_chiudi = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_oraatt = null;
public anywheresoftware.b4a.objects.Timer _tmr_oraatt = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_change = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_filtroora = null;
/**
 * Object that receives the _change and _done callbacks, raised through CallSubNew with _eventname
 * as the prefix.
 */
public Object _aobject = null;
/**
 * Activity that hosts the overlay. _panelshadow is added to it at the activity's full width and
 * height.
 */
public anywheresoftware.b4a.objects.ActivityWrapper _amodule = null;
/**
 * Order ID to highlight in the order lists. It stays 0 unless _initialize got a numeric string.
 */
public long _midordine = 0L;
/**
 * Prefix for the callbacks. With "Fasce", for example, the caller gets Fasce_change and
 * Fasce_done.
 */
public String _eventname = "";
/**
 * When true, order rows get no open-order button, and the reference label takes the freed width.
 */
public boolean _solosel = false;
/**
 * Set true at the end of _initialize and false when the overlay closes. No shown code reads it.
 */
public boolean _active = false;
/**
 * Picks the vertical scroll view for the grid. The grid builder lays out cells only when this is
 * true.
 */
public boolean _vertical = false;
/**
 * Category whose slots and orders are shown. It is set to the first category in _initialize and to
 * the tapped button's tag in _btncat_click.
 */
public long _idcategoriasel = 0L;
/**
 * Lower time bound for the slots, as a number in HHmmss form. 93000 means 09:30:00. The grid
 * builder applies it only when it is above 0.
 */
public int _oraini = 0;
public b4a.example.dateutils _dateutils = null;
/**
 * Gives access to the shared SQL handle _ssql, _company_id, the theme colors, the regular font and
 * the language used for category names.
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
 * Click handler for the round button on an order row. The sender's parent is that row's panel,
 * whose tag holds ID_Ordine from _caricacellaorario.
 */
public String  _btn_apriord_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _btn = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
long _id = 0L;
_btn = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_btn = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_btn, (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_pnl, (android.view.ViewGroup)(_btn.getParent()));
// The order ID is narrowed to int for the call below, so it has to fit in 32 bits.
_id = (long)(BA.ObjectToLongNumber(_pnl.getTag()));
// Queues main_2's CaricaOrdine with the ID, so it runs after this handler returns.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(com.ZenvoNor.Mate.main_2.getObject()),"CaricaOrdine",(Object)((int) _id));
// Like _close, this clears _active and stops the clock timer.
_active = anywheresoftware.b4a.keywords.Common.False;
if (_tmr_oraatt!= null) { 
_tmr_oraatt.setEnabled(anywheresoftware.b4a.keywords.Common.False);};
// Starts a 300 ms fade of the overlay. The two calls after it remove the views and then detach the
// overlay from the activity at once. Unlike _close, this leaves the timer field set.
_panelshadow.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.False);
_panelshadow.RemoveAllViews();
_panelshadow.RemoveView();
return "";
}
/**
 * Closes first, then raises <eventname>_change on the caller with no arguments.
 */
public String  _btn_change_click() throws Exception{
_close();
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_aobject,_eventname+"_change");
return "";
}
/**
 * Closes the overlay and tells the caller nothing.
 */
public String  _btn_chiudi_click() throws Exception{
_close();
return "";
}
/**
 * Category buttons share the btnCat event name. The button's tag carries the category ID that
 * becomes the new selection.
 */
public String  _btncat_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
int _i = 0;
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_b = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_b, (android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_idcategoriasel = (long)(BA.ObjectToLongNumber(_b.getTag()));
{
final int step5 = 1;
// Every view in the strip's panel is cast to a button, so the strip must hold only category
// buttons. The loop resets all of them, the tapped one included, to the unselected colors.
final int limit5 = (int) (_sv_categorie.getPanel().getNumberOfViews()-1);
_i = (int) (0) ;
for (;(step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5) ;_i = ((int)(0 + _i + step5))  ) {
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_btn, (android.widget.Button)(_sv_categorie.getPanel().GetView(_i).getObject()));
_btn.setColor(_main._cat_theme_color);
_btn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 }
};
// Only after the reset is the tapped button given the selected colors, so exactly one button shows
// as selected.
_b.setColor(_main._pri_theme_color);
_b.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// Rebuilds the whole grid for the new category.
_disponigrigliafasceorarie();
return "";
}
/**
 * Fills one empty slot cell built by the grid builder. It adds a 30 dip top strip with up to three
 * order-type icons and quantities plus a total, a 33 dip bottom bar with the start time and the
 * remaining pieces, and a scrolling list of the slot's orders between them. The cell's tag must
 * hold the slot's ID.
 */
public String  _caricacellaorario(anywheresoftware.b4a.objects.PanelWrapper _pnlorario) throws Exception{
long _id = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
String _daora = "";
String _daoratrunk = "";
int _nrprodotti = 0;
long _dadatainttp = 0L;
int _daoraintp = 0;
String _sql = "";
anywheresoftware.b4a.objects.PanelWrapper _pnl0 = null;
int _i = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbl1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl2 = null;
int _landscapeiconheight = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbltot = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlbot = null;
anywheresoftware.b4a.objects.LabelWrapper _lblora = null;
anywheresoftware.b4a.objects.LabelWrapper _lblrifmax = null;
int _rold = 0;
int _wktotprod = 0;
int _v = 0;
anywheresoftware.b4a.objects.ScrollViewWrapper _sv_orders = null;
int _rowheightd = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnlord = null;
anywheresoftware.b4a.objects.ImageViewWrapper _icon = null;
anywheresoftware.b4a.objects.LabelWrapper _lblora2 = null;
anywheresoftware.b4a.objects.LabelWrapper _lblrif = null;
anywheresoftware.b4a.objects.LabelWrapper _lblrifmax2 = null;
anywheresoftware.b4a.objects.PanelWrapper _separ = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnord = null;
anywheresoftware.b4a.keywords.constants.TypefaceWrapper _tf = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
String _sqlord = "";
// The slot ID comes from the tag the grid builder set on the cell.
_id = (long)(BA.ObjectToLongNumber(_pnlorario.getTag()));
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT * FROM Tab_FasceOrarieAsporto WHERE ID = "+BA.NumberToString(_id))));
_daora = "";
_daoratrunk = "";
_nrprodotti = 0;
// When the slot row exists, it supplies the capacity NrProdotti and the start time DaOra.
// Otherwise they keep 0 and the empty string.
if (_cur.getRowCount()!=0) { 
_cur.setPosition((int) (0));
_nrprodotti = _cur.GetInt("NrProdotti");
_daora = _cur.GetString("DaOra");
_daoratrunk = _cur.GetString("DaOra");
// Keeps the first five characters, so "12:30:00" becomes "12:30" for the bottom label and the
// bottom bar's tag.
if (_daoratrunk.length()>=5) { 
_daoratrunk = _daoratrunk.substring((int) (0),(int) (5));
 };
 };
_cur.Close();
// The slot is matched against today's date and weekday, whatever day the slot table row is for.
_dadatainttp = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
// Removing the colons turns the start time into a number. "12:30:00" gives 123000, the same HHmmss
// scale the queries below build from OraConsegna plus "00".
_daoraintp = (int) (Double.parseDouble(_daora.replace(":","")));
_pnl0 = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl0.Initialize(ba,"");
// The top strip spans the cell's width less 2 dip, leaving room for the 2 dip right border line
// the grid builder added.
_pnlorario.AddView((android.view.View)(_pnl0.getObject()),(int) (0),(int) (0),(int) (_pnlorario.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_pnl0.setColor(_main._pri_theme_color);
// top 3 order types of the slot, by quantity
_sql = "SELECT CASE WHEN Ordine_Testa.ID_Tavolo > 0 THEN 1 ELSE Ordine_Testa.ID_Tavolo END AS ID_Tavolo, Ordine_Testa.Domicilio AS Domicilio, CASE WHEN Ordine_Testa.IDConto > 0 THEN 1 ELSE Ordine_Testa.IDConto END AS IDConto, SUM(Ordine_Det.Qta) AS QtaTot ";
_sql = _sql+"FROM (Ordine_Testa  INNER JOIN Ordine_Det ON Ordine_Testa.ID_Ordine = Ordine_Det.ID_Ordine) INNER JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto ";
// DataConsegna is compared as text with DateTime.Date of now, so its stored form must match the
// date format current when this runs. That format is process-wide and is set further down in this
// method.
_sql = _sql+"WHERE \t Ordine_Testa.DataConsegna = '"+anywheresoftware.b4a.keywords.Common.DateTime.Date(_dadatainttp)+"' ";
// OraConsegna "12:45" becomes "1245" plus "00", which is 124500, and passes a slot start of
// 123000.
_sql = _sql+"AND CAST(REPLACE(Ordine_Testa.OraConsegna,':','') || '00' AS Numeric) >= "+BA.NumberToString(_daoraintp)+" ";
// The slot ends where the next later start of the same weekday and company begins, taken over all
// categories. When no later start exists, MIN is NULL and the slot has no upper bound, so the
// day's last slot takes every later order.
_sql = _sql+"AND CAST(REPLACE(Ordine_Testa.OraConsegna,':','') || '00' AS Numeric) < IFNULL((SELECT MIN(CAST(REPLACE(Tab_FasceOrarieAsporto.DaOra,':','') AS Numeric)) FROM Tab_FasceOrarieAsporto WHERE Tab_FasceOrarieAsporto.Giorno = "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(_dadatainttp))+" AND Tab_FasceOrarieAsporto.IDAzienda = "+_main._company_id+" AND CAST(REPLACE(Tab_FasceOrarieAsporto.DaOra,':','') AS Numeric) > CAST(REPLACE("+BA.NumberToString(_daoraintp)+",':','') AS Numeric) ), CAST(REPLACE(Ordine_Testa.OraConsegna,':','') || '00' AS Numeric) + 1) ";
// Only order lines whose product is in the selected category count. An order mixing categories
// contributes just its lines from this category.
_sql = _sql+"AND Listino.ID_Categoria = "+BA.NumberToString(_idcategoriasel)+" ";
// ID_Tavolo and IDConto values above 0 collapse to 1, so all table orders group together. Groups
// whose quantity sums to 0 are dropped.
_sql = _sql+"GROUP BY CASE WHEN Ordine_Testa.ID_Tavolo > 0 THEN 1 ELSE Ordine_Testa.ID_Tavolo END, Ordine_Testa.Domicilio, CASE WHEN Ordine_Testa.IDConto > 0 THEN 1 ELSE Ordine_Testa.IDConto END HAVING QtaTot <> 0 ";
// Largest quantities first, and at most three groups, so the icon pairs fit in the strip.
_sql = _sql+"ORDER BY QtaTot DESC LIMIT 3";
_cur.setObject((android.database.Cursor)(_main._ssql.ExecQuery(_sql)));
// Each icon or quantity label is a 25 dip square.
_wktotprod = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25));
{
final int step46 = 1;
final int limit46 = (int) (_cur.getRowCount()-1);
_i = (int) (0) ;
for (;(step46 > 0 && _i <= limit46) || (step46 < 0 && _i >= limit46) ;_i = ((int)(0 + _i + step46))  ) {
_cur.setPosition(_i);
_lbl1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl1.Initialize(ba,"");
_lbl2.Initialize(ba,"");
// each row adds an icon/quantity pair of labels
_v = (int) (_pnl0.getNumberOfViews()/(double)2);
_landscapeiconheight = 0;
_landscapeiconheight = _wktotprod;
// The icon of pair k sits at k times 50 dip and its quantity 25 dip further right. The third pair
// (k = 2) takes 100 dip and 125 dip.
_pnl0.AddView((android.view.View)(_lbl1.getObject()),(int) (_v*2*_landscapeiconheight),(int) (0),_landscapeiconheight,_landscapeiconheight);
_pnl0.AddView((android.view.View)(_lbl2.getObject()),(int) (_v*2*_landscapeiconheight+_landscapeiconheight),(int) (0),_landscapeiconheight,_landscapeiconheight);
_lbl2.setText(BA.ObjectToCharSequence(_cur.GetInt("QtaTot")));
_lbl2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl2.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
_lbl2.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl2.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
// Icons are picked in order: no table and Domicilio 1, then no table and Domicilio 0, then a
// table, then ID_Tavolo -1. Any other combination leaves the icon blank. Each bitmap is loaded 10
// dip larger than the label.
if (_cur.GetLong("ID_Tavolo")==0 && _cur.GetInt("Domicilio")==1) { 
_lbl1.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"delivery.png",(int) (_lbl1.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_lbl1.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.True).getObject()));
 }else 
{ if (_cur.GetLong("ID_Tavolo")==0 && _cur.GetInt("Domicilio")==0) { 
_lbl1.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"take-away.png",(int) (_lbl1.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_lbl1.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.True).getObject()));
 }else 
{ if (_cur.GetLong("ID_Tavolo")>0) { 
_lbl1.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tavolo.png",(int) (_lbl1.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_lbl1.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.True).getObject()));
 }else 
{ if (_cur.GetLong("ID_Tavolo")==-1) { 
_lbl1.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"receipt.png",(int) (_lbl1.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_lbl1.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.True).getObject()));
 }}}}
;
 }
};
_cur.Close();
_lbltot = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltot.Initialize(ba,"");
_lbltot.setTextSize((float) (18));
// The total label is two squares wide and right-aligned in the strip, so with three pairs at 0 to
// 150 dip it needs a strip at least 200 dip wide to stay clear of them.
_pnl0.AddView((android.view.View)(_lbltot.getObject()),(int) (_pnl0.getWidth()-(_wktotprod*2)),(int) (0),_wktotprod*2,_wktotprod);
_lbltot.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbltot.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lbltot.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbltot.setPadding(new int[]{(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (0)});
_pnlbot = new anywheresoftware.b4a.objects.PanelWrapper();
// The bottom bar is the tappable part of the cell, handled by PnlCoda_Click and PnlCoda_LongClick.
// It carries the short start time that those handlers pass to the caller.
_pnlbot.Initialize(ba,"PnlCoda");
_pnlbot.setTag((Object)(_daoratrunk));
// It sits 35 dip from the cell's bottom, so it ends 2 dip above the bottom border line.
_pnlorario.AddView((android.view.View)(_pnlbot.getObject()),(int) (0),(int) (_pnlorario.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35))),(int) (_pnlorario.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (33)));
_lblora = new anywheresoftware.b4a.objects.LabelWrapper();
_lblrifmax = new anywheresoftware.b4a.objects.LabelWrapper();
_lblora.Initialize(ba,"");
_lblrifmax.Initialize(ba,"");
_pnlbot.AddView((android.view.View)(_lblora.getObject()),(int) (0),(int) (0),(int) (_pnlbot.getWidth()/(double)2),_pnlbot.getHeight());
_pnlbot.AddView((android.view.View)(_lblrifmax.getObject()),(int) (_pnlbot.getWidth()/(double)2),(int) (0),(int) (_pnlbot.getWidth()/(double)2),_pnlbot.getHeight());
_lblora.setText(BA.ObjectToCharSequence(_daoratrunk));
_lblora.setTextSize((float) (25));
_lblrifmax.setTextSize((float) (18));
_lblora.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lblrifmax.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lblora.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lblrifmax.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
// Sets the process-wide date format. It shapes DateTime.Date in the next two queries and in any
// later call.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
// total quantity already ordered in the slot
_sql = "SELECT SUM(Ordine_Det.Qta) AS QtaTot ";
_sql = _sql+"FROM (Ordine_Testa  INNER JOIN Ordine_Det ON Ordine_Testa.ID_Ordine = Ordine_Det.ID_Ordine) INNER JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto ";
_sql = _sql+"WHERE \t Ordine_Testa.DataConsegna = '"+anywheresoftware.b4a.keywords.Common.DateTime.Date(_dadatainttp)+"' ";
_sql = _sql+"AND CAST(REPLACE(Ordine_Testa.OraConsegna,':','') || '00' AS Numeric) >= "+BA.NumberToString(_daoraintp)+" ";
_sql = _sql+"AND CAST(REPLACE(Ordine_Testa.OraConsegna,':','') || '00' AS Numeric) < IFNULL((SELECT MIN(CAST(REPLACE(Tab_FasceOrarieAsporto.DaOra,':','') AS Numeric)) FROM Tab_FasceOrarieAsporto WHERE Tab_FasceOrarieAsporto.Giorno = "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(_dadatainttp))+" AND Tab_FasceOrarieAsporto.IDAzienda = "+_main._company_id+" AND CAST(REPLACE(Tab_FasceOrarieAsporto.DaOra,':','') AS Numeric) > CAST(REPLACE("+BA.NumberToString(_daoraintp)+",':','') AS Numeric) ), CAST(REPLACE(Ordine_Testa.OraConsegna,':','') || '00' AS Numeric) + 1) ";
_sql = _sql+"AND Listino.ID_Categoria = "+BA.NumberToString(_idcategoriasel)+" ";
_cur.setObject((android.database.Cursor)(_main._ssql.ExecQuery(_sql)));
// An aggregate with no GROUP BY returns a single row, so this branch runs even when the slot has
// no orders.
if (_cur.getRowCount()!=0) { 
_cur.setPosition((int) (0));
// Remaining pieces are capacity minus ordered quantity. Capacity 20 with 17 ordered gives 3.
_rold = (int) (_nrprodotti-_cur.GetInt("QtaTot"));
_lblrifmax.setText(BA.ObjectToCharSequence("Pz. "+BA.NumberToString(_rold)));
_lbltot.setText(BA.ObjectToCharSequence(_cur.GetInt("QtaTot")));
// Three color bands: more than 5 pieces left, none or fewer (negative when over capacity), and 1
// to 5. The 3 from the example lands in the last band.
if (_rold>5) { 
_pnlbot.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (255),(int) (145)));
_lblora.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblrifmax.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 }else if(_rold<=0) { 
_pnlbot.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (225),(int) (66),(int) (0)));
_lblora.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lblrifmax.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
_pnlbot.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (245),(int) (245)));
_lblora.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblrifmax.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
 };
_cur.Close();
_sv_orders = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_sv_orders.Initialize(ba,(int) (0));
// The order list fills the height between the top strip and the bottom bar.
_pnlorario.AddView((android.view.View)(_sv_orders.getObject()),(int) (0),(int) (_pnl0.getHeight()),(int) (_pnl0.getWidth()),(int) (_pnlorario.getHeight()-_pnl0.getHeight()-_pnlbot.getHeight()));
// single orders of the slot
_sqlord = "SELECT Ordine_Testa.ID_Ordine, Ordine_Testa.Pagato, Ordine_Testa.ID_Tavolo, Ordine_Testa.Domicilio, Ordine_Testa.IDConto, Ordine_Testa.PersonaRif, Ordine_Testa.OraConsegna, SUM(Ordine_Det.Qta) AS QtaTot ";
_sqlord = _sqlord+"FROM (Ordine_Testa  INNER JOIN Ordine_Det ON Ordine_Testa.ID_Ordine = Ordine_Det.ID_Ordine) INNER JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto ";
_sqlord = _sqlord+"WHERE \t Ordine_Testa.DataConsegna = '"+anywheresoftware.b4a.keywords.Common.DateTime.Date(_dadatainttp)+"' ";
_sqlord = _sqlord+"AND CAST(REPLACE(Ordine_Testa.OraConsegna,':','') || '00' AS Numeric) >= "+BA.NumberToString(_daoraintp)+" ";
_sqlord = _sqlord+"AND CAST(REPLACE(Ordine_Testa.OraConsegna,':','') || '00' AS Numeric) < IFNULL((SELECT MIN(CAST(REPLACE(Tab_FasceOrarieAsporto.DaOra,':','') AS Numeric)) FROM Tab_FasceOrarieAsporto WHERE Tab_FasceOrarieAsporto.Giorno = "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(_dadatainttp))+" AND Tab_FasceOrarieAsporto.IDAzienda = "+_main._company_id+" AND CAST(REPLACE(Tab_FasceOrarieAsporto.DaOra,':','') AS Numeric) > CAST(REPLACE("+BA.NumberToString(_daoraintp)+",':','') AS Numeric) ), CAST(REPLACE(Ordine_Testa.OraConsegna,':','') || '00' AS Numeric) + 1) ";
_sqlord = _sqlord+"AND Listino.ID_Categoria = "+BA.NumberToString(_idcategoriasel)+" ";
// One row per order. The row's quantity counts only this category's lines, and orders netting to 0
// are left out.
_sqlord = _sqlord+"GROUP BY Ordine_Testa.ID_Ordine, Ordine_Testa.Pagato, Ordine_Testa.ID_Tavolo, Ordine_Testa.Domicilio, Ordine_Testa.IDConto, Ordine_Testa.PersonaRif, Ordine_Testa.OraConsegna HAVING QtaTot <> 0 ";
_rowheightd = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
_cur.setObject((android.database.Cursor)(_main._ssql.ExecQuery(_sqlord)));
// Each row is 40 dip, so 6 orders need a 240 dip inner panel.
_sv_orders.getPanel().setHeight((int) (_cur.getRowCount()*_rowheightd));
// If the content is shorter than the space, the scroll view shrinks to fit it.
if (_sv_orders.getPanel().getHeight()<_sv_orders.getHeight()) { 
_sv_orders.setHeight(_sv_orders.getPanel().getHeight());
 };
// Sent behind the strip and the bar, so those stay drawn on top of the list.
_sv_orders.SendToBack();
{
final int step107 = 1;
final int limit107 = (int) (_cur.getRowCount()-1);
_i = (int) (0) ;
for (;(step107 > 0 && _i <= limit107) || (step107 < 0 && _i >= limit107) ;_i = ((int)(0 + _i + step107))  ) {
_cur.setPosition(_i);
_pnlord = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlord.Initialize(ba,"PnlDetOrdine");
// Rows stack at 40 dip times the index, across the list's full width.
_sv_orders.getPanel().AddView((android.view.View)(_pnlord.getObject()),(int) (0),(int) (_rowheightd*_i),(int) (_sv_orders.getWidth()),_rowheightd);
// The order ID in the tag is what _btn_apriord_click reads through the button's parent.
_pnlord.setTag((Object)(_cur.GetLong("ID_Ordine")));
// The order passed to _initialize is highlighted. The button's text takes the same color below.
if (_midordine==_cur.GetLong("ID_Ordine")) { 
_pnlord.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (121),(int) (171),(int) (210)));
 }else {
_pnlord.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
_icon = new anywheresoftware.b4a.objects.ImageViewWrapper();
_lblora2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lblrif = new anywheresoftware.b4a.objects.LabelWrapper();
_lblrifmax2 = new anywheresoftware.b4a.objects.LabelWrapper();
_separ = new anywheresoftware.b4a.objects.PanelWrapper();
_btnord = new anywheresoftware.b4a.objects.ButtonWrapper();
_icon.Initialize(ba,"");
_lblora2.Initialize(ba,"");
_lblrif.Initialize(ba,"");
_lblrifmax2.Initialize(ba,"");
_separ.Initialize(ba,"");
// This button raises Btn_ApriOrd_Click. It is added to the row only when _solosel is false.
_btnord.Initialize(ba,"Btn_ApriOrd");
_pnlord.AddView((android.view.View)(_icon.getObject()),(int) (0),(int) (0),(int) (_pnlord.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),(int) (_pnlord.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))));
_pnlord.AddView((android.view.View)(_lblora2.getObject()),(int) (0),(int) (_pnlord.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),(int) (_pnlord.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
// The icon is a square of row height less 15 dip at top left, with the 15 dip time label under it.
if (_solosel==anywheresoftware.b4a.keywords.Common.True) { 
_pnlord.AddView((android.view.View)(_lblrif.getObject()),_icon.getWidth(),(int) (0),(int) (_pnlord.getWidth()-_icon.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35))),_pnlord.getHeight());
_pnlord.AddView((android.view.View)(_lblrifmax2.getObject()),(int) (_lblrif.getLeft()+_lblrif.getWidth()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)),_pnlord.getHeight());
 }else {
// Without _solosel, the reference label gives up the row height plus 30 dip. With a 200 dip row
// and 40 dip height, the reference runs from 25 to 130, the quantity from 130 to 165 and the
// button from 165 to 197.
_pnlord.AddView((android.view.View)(_lblrif.getObject()),_icon.getWidth(),(int) (0),(int) (_pnlord.getWidth()-_icon.getWidth()-_pnlord.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),_pnlord.getHeight());
_pnlord.AddView((android.view.View)(_lblrifmax2.getObject()),(int) (_lblrif.getLeft()+_lblrif.getWidth()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)),_pnlord.getHeight());
_pnlord.AddView((android.view.View)(_btnord.getObject()),(int) (_lblrifmax2.getLeft()+_lblrifmax2.getWidth()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),(int) (_pnlord.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))),(int) (_pnlord.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))));
 };
_pnlord.AddView((android.view.View)(_separ.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),(int) (_pnlord.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(int) (_pnlord.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_lblora2.setText(BA.ObjectToCharSequence(_cur.GetString("OraConsegna")));
_lblrif.setText(BA.ObjectToCharSequence(_cur.GetString("PersonaRif")));
_lblrifmax2.setText(BA.ObjectToCharSequence(_cur.GetInt("QtaTot")));
// The glyph comes from the Material Icons typeface set just below.
_btnord.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr(0xe5cc)));
_tf = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_tf.setObject(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_btnord.setTypeface((android.graphics.Typeface)(_tf.getObject()));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// The corner radius of 100 dip exceeds half the 32 dip button, so its background is rounded at
// each corner.
_cd.Initialize(_main._cat_theme_color,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
_btnord.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_btnord.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btnord.setTextSize((float) (24));
if (_midordine==_cur.GetLong("ID_Ordine")) { 
_btnord.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (121),(int) (171),(int) (210)));
 }else {
_btnord.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
// Paid orders, with Pagato equal to "S", hide the button. Any other value shows it.
if ((_cur.GetString("Pagato")).equals("S")) { 
_btnord.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
_btnord.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
// Unlike the top strip, this reads the raw ID_Tavolo and tests -1 first. A table order therefore
// gets its icon from its own positive ID.
if (_cur.GetInt("ID_Tavolo")==-1) { 
_icon.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"receipt.png",(int) (_icon.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_icon.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.True).getObject()));
 }else 
{ if (_cur.GetLong("ID_Tavolo")==0 && _cur.GetInt("Domicilio")==1) { 
_icon.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"delivery.png",(int) (_icon.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_icon.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.True).getObject()));
 }else 
{ if (_cur.GetLong("ID_Tavolo")==0 && _cur.GetInt("Domicilio")==0) { 
_icon.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"take-away.png",(int) (_icon.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_icon.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.True).getObject()));
 }else 
{ if (_cur.GetLong("ID_Tavolo")>0) { 
_icon.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tavolo.png",(int) (_icon.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_icon.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.True).getObject()));
 }}}}
;
_icon.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_lblora2.setTextSize((float) (12));
_lblora2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblora2.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lblora2.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lblrif.setTextSize((float) (16));
_lblrif.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblrif.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),(int) (0),(int) (0)});
_lblrif.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lblrifmax2.setTextSize((float) (16));
_lblrifmax2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblrifmax2.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),(int) (0)});
_lblrifmax2.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lblrifmax2.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_separ.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 }
};
_cur.Close();
// Applied to each cell's order list, which sits inside the outer grid scroll view.
_enablescrollinscrollview(_sv_orders);
return "";
}
/**
 * Creates fresh wrappers for every view and the timer and resets each setting. It runs from
 * innerInitialize before _initialize sets the views up.
 */
public String  _class_globals() throws Exception{
_panelshadow = new anywheresoftware.b4a.objects.PanelWrapper();
_panelcontainer = new anywheresoftware.b4a.objects.PanelWrapper();
_sv_categorie = new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper();
_sep_fasce = new anywheresoftware.b4a.objects.PanelWrapper();
_sv_fasceorariev = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_sv_fasceorarieh = new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper();
_btn_chiudi = new anywheresoftware.b4a.objects.ButtonWrapper();
_lbl_oraatt = new anywheresoftware.b4a.objects.LabelWrapper();
_tmr_oraatt = new anywheresoftware.b4a.objects.Timer();
_btn_change = new anywheresoftware.b4a.objects.ButtonWrapper();
_lbl_filtroora = new anywheresoftware.b4a.objects.LabelWrapper();
_aobject = new Object();
_amodule = new anywheresoftware.b4a.objects.ActivityWrapper();
_midordine = 0L;
_eventname = "";
_solosel = false;
_active = false;
// The grid builder lays out cells only with this true.
_vertical = anywheresoftware.b4a.keywords.Common.True;
_idcategoriasel = (long) (0);
// Default lower bound. _initialize replaces it with one hour before now.
_oraini = (int) (93000);
return "";
}
/**
 * Detaches the overlay with no animation and tells the caller nothing. Handlers that report to the
 * caller call this first.
 */
public String  _close() throws Exception{
_active = anywheresoftware.b4a.keywords.Common.False;
_panelshadow.RemoveAllViews();
_panelshadow.RemoveView();
if (_tmr_oraatt!= null) { 
_tmr_oraatt.setEnabled(anywheresoftware.b4a.keywords.Common.False);};
// The timer field is left Null, so the null check above makes a second close harmless. A new
// _initialize recreates it through _class_globals.
_tmr_oraatt = (anywheresoftware.b4a.objects.Timer) (anywheresoftware.b4a.keywords.Common.Null);
return "";
}
/**
 * Each call starts a new resumable run of the grid builder. Runs started close together are not
 * merged.
 */
public void  _disponigrigliafasceorarie() throws Exception{
ResumableSub_DisponiGrigliaFasceOrarie rsub = new ResumableSub_DisponiGrigliaFasceOrarie(this);
rsub.resume(ba, null);
}
/**
 * State machine for the grid build. The cases run in order through the for loop (states 8, 21, 10
 * to 18, 22), end with state 19's Sleep, and resume at 23 to scroll.
 */
public static class ResumableSub_DisponiGrigliaFasceOrarie extends BA.ResumableSub {
public ResumableSub_DisponiGrigliaFasceOrarie(com.ZenvoNor.Mate.fasceorariedet parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.fasceorariedet parent;
int limit15;
int step15;
int _larghideal = 0;
int _numviewriga = 0;
int _pnlwid = 0;
int _pnlhei = 0;
int _nriga = 0;
int _ncol = 0;
String _strfiltroora = "";
int _lasttopts = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _fcur = null;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnlorario = null;
int _daoraintp = 0;
int _nworaintp = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnlliner = null;
anywheresoftware.b4a.objects.PanelWrapper _pnllineb = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each break jumps to the case held in state. Returning from Sleep suspends the run until
    // resume is called again.
    while (true) {
        switch (state) {
            case -1:
                return;

case 0:
//C
this.state = 1;
// Clears the previous cells before the layout choice, so with _vertical false the grid just
// empties.
parent._sv_fasceorariev.getPanel().RemoveAllViews();
if (true) break;

case 1:
//if
this.state = 20;
if (parent._vertical==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
_larghideal = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200));
// Cells per row are the width divided by 200 dip, rounded. A 1000 px view at density 1 gives 5
// cells, each 200 px wide.
_numviewriga = (int) (anywheresoftware.b4a.keywords.Common.Round(parent._sv_fasceorariev.getWidth()/(double)_larghideal));
_pnlwid = (int) (anywheresoftware.b4a.keywords.Common.Round(parent._sv_fasceorariev.getWidth()/(double)_numviewriga));
// Two rows of cells fill the visible height.
_pnlhei = (int) (parent._sv_fasceorariev.getHeight()/(double)2);
_nriga = 0;
_ncol = 0;
_strfiltroora = "";
if (true) break;

case 4:
//if
this.state = 7;
// A bound of 0 or less turns the time filter off.
if (parent._oraini>0) { 
this.state = 6;
;}
if (true) break;

case 6:
//C
this.state = 7;
// Slots are kept if their colon-free start is at least the bound. A bound of 130700 keeps
// "13:30:00", which is 133000.
_strfiltroora = "AND CAST(REPLACE(Tab_FasceOrarieAsporto.DaOra,':','') AS Numeric) >= "+BA.NumberToString(parent._oraini)+" ";
 if (true) break;

case 7:
//C
this.state = 8;
_lasttopts = (int) (0);
_fcur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Loads today's slots for this company and category, ordered by the hour and then the minute
// characters of DaOra.
_fcur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT *, SUBSTR(DaOra,1,2) AS GetOra, SUBSTR(DaOra,4,2) AS GetMin FROM Tab_FasceOrarieAsporto WHERE IDAzienda = "+parent._main._company_id+" AND Giorno = "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+" AND IDCategoria = "+BA.NumberToString(parent._idcategoriasel)+" "+_strfiltroora+"ORDER BY SUBSTR(DaOra,1,2), SUBSTR(DaOra,4,2)"));
if (true) break;

case 8:
//for
this.state = 19;
step15 = 1;
// With no rows the limit is -1, so the loop body never runs.
limit15 = (int) (_fcur.getRowCount()-1);
_i = (int) (0) ;
this.state = 21;
if (true) break;

case 10:
//C
this.state = 11;
_fcur.setPosition(_i);
_pnlorario = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlorario.Initialize(ba,"");
// Cells fill left to right, then wrap, using the row and column counters from earlier steps.
parent._sv_fasceorariev.getPanel().AddView((android.view.View)(_pnlorario.getObject()),(int) (_ncol*_pnlwid),(int) (_nriga*_pnlhei),_pnlwid,_pnlhei);
// The slot ID in the tag is how _caricacellaorario finds the slot row.
_pnlorario.setTag((Object)(_fcur.GetLong("ID")));
// A DaOra of "09:30:00" becomes 93000 for the check against now.
_daoraintp = (int) (Double.parseDouble(_fcur.GetString("DaOra").replace(":","")));
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HHmmss");
// The time format is set to HHmmss here, and the clock tick resets it to HH:mm:ss. At 14:30:00,
// for example, now reads as 143000.
_nworaintp = (int) (Double.parseDouble(anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
if (true) break;

case 11:
//if
this.state = 14;
// Slots already started store their top. Since rows come sorted, the last one stored is the latest
// slot to have started.
if (_daoraintp<_nworaintp) { 
this.state = 13;
;}
if (true) break;

case 13:
//C
this.state = 14;
// remember the last slot already started, to scroll to it at the end
_lasttopts = _pnlorario.getTop();
 if (true) break;

case 14:
//C
this.state = 15;
_pnlliner = new anywheresoftware.b4a.objects.PanelWrapper();
_pnllineb = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlliner.Initialize(ba,"");
_pnllineb.Initialize(ba,"");
// Draws a 2 dip black line on the cell's right edge and another along its bottom.
_pnlorario.AddView((android.view.View)(_pnlliner.getObject()),(int) (_pnlorario.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_pnlorario.getHeight());
_pnlorario.AddView((android.view.View)(_pnllineb.getObject()),(int) (0),(int) (_pnlorario.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),_pnlorario.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_pnlliner.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_pnllineb.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_ncol = (int) (_ncol+1);
if (true) break;

case 15:
//if
this.state = 18;
// When the column count reaches the cells per row, the next cell starts a new row. With 5 per row,
// the sixth slot goes to row 1, column 0.
if (_ncol>=_numviewriga) { 
this.state = 17;
;}
if (true) break;

case 17:
//C
this.state = 18;
_ncol = (int) (0);
_nriga = (int) (_nriga+1);
 if (true) break;

case 18:
//C
this.state = 22;
// Queued rather than called, so each cell is filled after the loop and this state machine have
// given way. callSub routes the name to _caricacellaorario.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent,"CaricaCellaOrario",(Object)(_pnlorario));
 if (true) break;

case 19:
//C
this.state = 20;
_fcur.Close();
// The height is one row more than the last row index. Seven slots at 5 per row end on row 1,
// giving 2 rows. Exactly 5 slots also ends with the counter at row 1, so one empty row is added.
parent._sv_fasceorariev.getPanel().setHeight((int) ((_nriga*_pnlhei)+_pnlhei));
// Waits 100 ms before scrolling. This run then continues at state 23.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 23;
return;

case 20:
//C
this.state = -1;
if (true) break;

case 21:
//C
this.state = 19;
if ((step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15)) {
this.state = 10;
}
if (true) break;

case 22:
//C
this.state = 21;
_i = ((int)(0 + _i + step15)) ;
if (true) break;

case 23:
//C
this.state = 20;
// Scrolls the grid so the latest started slot is on top. If none has started, it stays at 0.
parent._sv_fasceorariev.setScrollPosition(_lasttopts);
parent._sv_fasceorariev.setScrollPosition(_lasttopts);
 if (true) break;

            }
        }
    }
}
/**
 * Creates a JavaObject bound to the BA's context and calls makeMyScrollSmart on it. That method
 * has to exist on the context object.
 */
public String  _enablescrollinscrollview(anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
// runs the context's makeMyScrollSmart method on the given scroll view
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeContext(ba);
_jo.RunMethod("makeMyScrollSmart",new Object[]{(Object)(_scrollview.getObject())});
return "";
}
/**
 * Sets up the overlay on _amodule1, builds the category strip and queues the first grid build.
 * _eventname1 names the callbacks, a numeric _idordine picks the order to highlight, and _solosel1
 * hides the open-order buttons.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _aobj,anywheresoftware.b4a.objects.ActivityWrapper _amodule1,String _eventname1,String _idordine,boolean _solosel1) throws Exception{
innerInitialize(_ba);
int _hdes = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _mizcanvas = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _mbmp = null;
int _l = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _i = 0;
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
int _b = 0;
_aobject = _aobj;
_amodule = _amodule1;
// Non-numeric input, such as an empty string, leaves _midordine at the 0 that _class_globals set.
if (anywheresoftware.b4a.keywords.Common.IsNumber(_idordine)==anywheresoftware.b4a.keywords.Common.True) { 
_midordine = (long) (Double.parseDouble(_idordine));
 };
_eventname = _eventname1;
_solosel = _solosel1;
// the time filter starts one hour before now
_hdes = (int) (anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.getNow())-1);
// The hour less one, then the minute, each passed through utils._riempistringasx with 2 and "0",
// then joined with "00". If the parts come back as two digits, 14:07 gives 130700. The minutes are
// not shifted.
_oraini = (int) (Double.parseDouble(com.ZenvoNor.Mate.utils._riempistringasx(ba,BA.NumberToString(_hdes),(int) (2),"0")+com.ZenvoNor.Mate.utils._riempistringasx(ba,BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(anywheresoftware.b4a.keywords.Common.DateTime.getNow())),(int) (2),"0")+"00"));
_panelshadow.Initialize(ba,"PanelShadow");
_panelcontainer.Initialize(ba,"PanelContainer");
_sv_categorie.Initialize(ba,(int) (50),"");
_sep_fasce.Initialize(ba,"");
_btn_chiudi.Initialize(ba,"Btn_Chiudi");
_btn_change.Initialize(ba,"Btn_Change");
_lbl_oraatt.Initialize(ba,"Lbl_OraAtt");
_lbl_filtroora.Initialize(ba,"Lbl_FiltroOra");
_sv_fasceorariev.Initialize(ba,(int) (0));
_sv_fasceorarieh.Initialize(ba,(int) (0),"");
_btn_chiudi.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_btn_chiudi.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr(0xf00d)));
_btn_chiudi.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_btn_chiudi.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (100),(int) (100),(int) (100)));
_btn_chiudi.setTextSize((float) (40));
_btn_chiudi.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_btn_chiudi.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btn_change.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_btn_change.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr(0xf0ec)));
_btn_change.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_btn_change.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (100),(int) (100),(int) (100)));
_btn_change.setTextSize((float) (40));
_btn_change.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_btn_change.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl_oraatt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (100),(int) (100),(int) (100)));
_lbl_oraatt.setTypeface((android.graphics.Typeface)(_main._font_regular.getObject()));
_lbl_oraatt.setTextSize((float) (30));
_lbl_oraatt.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// The label is built from the same parts as the bound above, with a line break and a colon.
_lbl_filtroora.setText(BA.ObjectToCharSequence("Mostra"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10))+"dalle "+com.ZenvoNor.Mate.utils._riempistringasx(ba,BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.getNow())-1),(int) (2),"0")+":"+com.ZenvoNor.Mate.utils._riempistringasx(ba,BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(anywheresoftware.b4a.keywords.Common.DateTime.getNow())),(int) (2),"0")));
_lbl_filtroora.setTextColor(_main._pri_theme_color);
_lbl_filtroora.setTextSize((float) (18));
_lbl_filtroora.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_lbl_filtroora.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (0),(int) (0),(int) (0)});
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize(_main._cat_theme_color,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_lbl_filtroora.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
// Ticks every 1000 ms into _tmr_oraatt_tick.
_tmr_oraatt.Initialize(ba,"Tmr_OraAtt",(long) (1000));
_tmr_oraatt.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// The overlay covers the whole activity and is hidden until the animated reveal further down.
_amodule.AddView((android.view.View)(_panelshadow.getObject()),(int) (0),(int) (0),_amodule.getWidth(),_amodule.getHeight());
_panelshadow.setVisible(anywheresoftware.b4a.keywords.Common.False);
_panelcontainer.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The container is 50 dip smaller in each direction and centered, leaving a 25 dip margin. A 1000
// px wide activity at density 1 gives a 950 px container at left 25.
_panelshadow.AddView((android.view.View)(_panelcontainer.getObject()),(int)(_panelshadow.getWidth()/(double)2-(_panelshadow.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)))/(double)2),(int)(_panelshadow.getHeight()/(double)2-(_panelshadow.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)))/(double)2),_panelshadow.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),_panelshadow.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_panelcontainer.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_panelshadow.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (150),(int) (0),(int) (0),(int) (0)));
// Right to left, the 75 dip top bar holds close at W-75, change at W-150, the clock from W-300 to
// W-150, the time filter from W-370 to W-305, and the category strip from 0 to W-375, all in dip.
_panelcontainer.AddView((android.view.View)(_lbl_filtroora.getObject()),(int) (_panelcontainer.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (375))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_panelcontainer.AddView((android.view.View)(_lbl_oraatt.getObject()),(int) (_panelcontainer.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300))),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75)));
_panelcontainer.AddView((android.view.View)(_btn_chiudi.getObject()),(int) (_panelcontainer.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75))),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75)));
_panelcontainer.AddView((android.view.View)(_btn_change.getObject()),(int) (_panelcontainer.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75)));
// The category strip keeps the rest of the bar's width. Its inner panel grows with its buttons
// below.
_panelcontainer.AddView((android.view.View)(_sv_categorie.getObject()),(int) (0),(int) (0),_panelcontainer.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (375)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75)));
_panelcontainer.AddView((android.view.View)(_sep_fasce.getObject()),(int) (0),(int) (_sv_categorie.getTop()+_sv_categorie.getHeight()),_panelcontainer.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_sep_fasce.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// Only one grid view is added to the container. The other is initialized but left out.
if (_vertical==anywheresoftware.b4a.keywords.Common.True) { 
_panelcontainer.AddView((android.view.View)(_sv_fasceorariev.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75)),_panelcontainer.getWidth(),(int) (_panelcontainer.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75))));
 }else {
_panelcontainer.AddView((android.view.View)(_sv_fasceorarieh.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75)),_panelcontainer.getWidth(),(int) (_panelcontainer.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75))));
 };
// Inner panels start at their view's size. The category panel's width and the grid panel's height
// are changed later.
_sv_categorie.getPanel().setHeight(_sv_categorie.getHeight());
_sv_fasceorariev.getPanel().setHeight(_sv_fasceorariev.getHeight());
_sv_fasceorarieh.getPanel().setWidth(_sv_fasceorarieh.getWidth());
// Brought to the front before the fade-in, so it covers views the activity added earlier.
_panelshadow.BringToFront();
_panelshadow.SetVisibleAnimated((int) (200),anywheresoftware.b4a.keywords.Common.True);
_panelcontainer.SetVisibleAnimated((int) (200),anywheresoftware.b4a.keywords.Common.True);
_panelcontainer.SetElevationAnimated((int) (400),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
// canvas used only to measure the category button texts
_mizcanvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_mbmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_mbmp.InitializeMutable((int) (5),(int) (5));
_mizcanvas.Initialize2((android.graphics.Bitmap)(_mbmp.getObject()));
// The left edge of the next category button, starting after a 10 dip gap.
_l = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Each distinct category found among this company's slots gets a button, in the cursor's row
// order.
_cur.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT DISTINCT IDCategoria FROM Tab_FasceOrarieAsporto WHERE IdAzienda = "+_main._company_id)));
{
final int step32 = 1;
final int limit32 = (int) (_cur.getRowCount()-1);
_i = (int) (0) ;
for (;(step32 > 0 && _i <= limit32) || (step32 < 0 && _i >= limit32) ;_i = ((int)(0 + _i + step32))  ) {
_cur.setPosition(_i);
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.Initialize(ba,"btnCat");
_btn.setText(BA.ObjectToCharSequence(com.ZenvoNor.Mate.utils._getdescelemento(ba,_cur.GetLong("IDCategoria"),"Tab_Categorie",_main._linguamate)));
_btn.setTag((Object)(_cur.GetLong("IDCategoria")));
_btn.setTextSize((float) (22));
_btn.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// Each button is its measured text width plus 30 dip. An 80 px label gives a 110 px button.
_b = (int) (_mizcanvas.MeasureStringWidth(_btn.getText(),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,_btn.getTextSize())+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_sv_categorie.getPanel().AddView((android.view.View)(_btn.getObject()),_l,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_b,_sv_categorie.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
// The next button starts 10 dip after this one. Buttons 110 and 150 px wide sit at 10 and 130,
// leaving _l at 290.
_l = (int) (_btn.getLeft()+_btn.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// The radius is half the button height, so the ends are round.
_cd.Initialize(_main._cat_theme_color,(int) (_btn.getHeight()/(double)2));
_btn.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
// The first category becomes the selection and gets the selected colors. If there are no
// categories, _idcategoriasel stays 0.
if (_i==0) { 
_idcategoriasel = _cur.GetLong("IDCategoria");
_btn.setColor(_main._pri_theme_color);
_btn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
 }
};
_cur.Close();
// The strip scrolls up to the right edge of the last button plus its gap.
_sv_categorie.getPanel().setWidth(_l);
// The grid is not built here. It is queued to run after _initialize returns, and its run sleeps
// 500 ms before building.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,this,"testCallDisponi");
_active = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Opens a time picker preset to now. Its events arrive at the TimePicker_ subs below.
 */
public String  _lbl_filtroora_click() throws Exception{
de.donmanfred.TimePickerDialogWrapper _timepicker = null;
_timepicker = new de.donmanfred.TimePickerDialogWrapper();
_timepicker.Initialize(ba,"TimePicker",anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),anywheresoftware.b4a.keywords.Common.True);
_timepicker.show("");
return "";
}
/**
 * Tapping a slot's bottom bar closes the overlay and raises <eventname>_done with that bar's short
 * start time, for example "12:30".
 */
public String  _pnlcoda_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_pnl, (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_close();
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_aobject,_eventname+"_done",_pnl.getTag());
return "";
}
/**
 * A long click reports the same start time but keeps the overlay open, then rebuilds the grid, so
 * quantities and colors are drawn again.
 */
public String  _pnlcoda_longclick() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_pnl, (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_aobject,_eventname+"_done",_pnl.getTag());
_disponigrigliafasceorarie();
return "";
}
/**
 * Entry point that the delayed call in _initialize reaches. It starts the run below.
 */
public void  _testcalldisponi() throws Exception{
ResumableSub_testCallDisponi rsub = new ResumableSub_testCallDisponi(this);
rsub.resume(ba, null);
}
public static class ResumableSub_testCallDisponi extends BA.ResumableSub {
public ResumableSub_testCallDisponi(com.ZenvoNor.Mate.fasceorariedet parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.fasceorariedet parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

case 0:
//C
this.state = 1;
// Suspends for 500 ms, then continues at state 3 to build the grid.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (500));
this.state = 3;
return;
case 3:
//C
this.state = 1;
;
parent._disponigrigliafasceorarie();
 if (true) break;

case 1:
//C
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Only logs the cancel event. The filter and grid are unchanged.
 */
public String  _timepicker_oncancel() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("4159383553","Date_onCancel",0);
return "";
}
/**
 * Only logs the dismiss event.
 */
public String  _timepicker_ondismiss() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("4159449089","Date_onDismiss",0);
return "";
}
/**
 * A chosen time replaces the filter label and the lower bound, then the grid is rebuilt. The
 * seconds argument is not part of either.
 */
public String  _timepicker_ontimeset(int _hour,int _minute,int _secondofminute) throws Exception{
_lbl_filtroora.setText(BA.ObjectToCharSequence("Mostra"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10))+"dalle "+com.ZenvoNor.Mate.utils._riempistringasx(ba,BA.NumberToString(_hour),(int) (2),"0")+":"+com.ZenvoNor.Mate.utils._riempistringasx(ba,BA.NumberToString(_minute),(int) (2),"0")));
// Uses the same parts as _initialize with the chosen hour and minute and no one-hour shift. A
// choice of 08:05 gives 80500 if both parts come back as two digits.
_oraini = (int) (Double.parseDouble(com.ZenvoNor.Mate.utils._riempistringasx(ba,BA.NumberToString(_hour),(int) (2),"0")+com.ZenvoNor.Mate.utils._riempistringasx(ba,BA.NumberToString(_minute),(int) (2),"0")+"00"));
_disponigrigliafasceorarie();
return "";
}
/**
 * Resets the process-wide time format on every tick, since the grid builder switches it to HHmmss,
 * and then shows the current time.
 */
public String  _tmr_oraatt_tick() throws Exception{
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm:ss");
_lbl_oraatt.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
return "";
}
/**
 * Dispatch for subs called by name. The sender is stored first, so Sender inside the called sub
 * sees the caller's object.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// The only match besides CLOSE. The single argument must be the cell PanelWrapper that the grid
// builder queued.
if (BA.fastSubCompare(sub, "CARICACELLAORARIO")) {
return _caricacellaorario((anywheresoftware.b4a.objects.PanelWrapper) args[(int) (0)]);
}
if (BA.fastSubCompare(sub, "CLOSE")) {
return _close();
}
// Any other name falls through to SubNotFound.
return BA.SubDelegator.SubNotFound;
}
/**
 * Handles the overlay's PanelShadow click event and returns without acting.
 */
public String  _panelshadow_click() throws Exception{
return "";
}
}
