/*
 * Builds and runs the rows section of a back-office editor for the record whose id is held in
 * _idmultiprod. The section has a header bar with add and edit buttons, a column header, and a
 * stack of rows; each row has a row-number spinner, a type spinner (product, category,
 * subcategory) and a search button that opens a searchable picker. _initialize stores the owner
 * module and id, caches Forma and NrGusti from Tab_TipiMultiGusto_Gestione in _mapvalori, and
 * prepares the dialog. _refresh then attaches the views and calls _disponi, which rebuilds the
 * rows from Tab_TipiMultiGusto_Prodotti. _salva writes the on-screen rows back by matching each
 * search button's text against the list loaded for its type. The owner receives "Redim_obj" calls
 * when the row count changes and reaches the exposed subs through callSub.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Instances are driven through callSub by upper-case sub name, and view events reach the
 * underscore methods through the event prefixes set in _initialize and _aggiungiriga.
 */
public class backoffice_tab_tipimultigusto_prodotti extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub table shared by every instance of the class; the first instance loads it through
     * loadHtSubs and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	/**
	 * Creates this instance's BA once, fills the shared sub table on first use, then runs
	 * class_globals. In shell mode it calls class_globals through reflection; otherwise it raises
	 * it as an event.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.backoffice_tab_tipimultigusto_prodotti");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // class_globals must run before _initialize touches any field, because it is what creates
        // the wrapper objects; without it every Initialize call there would hit null.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.backoffice_tab_tipimultigusto_prodotti.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Id of the record being edited. 0 means not yet saved: _btn_edt_click refuses to continue on 0,
 * _svuotaid resets it to 0, and _salva sets it to the id it saves under.
 */
public long _idmultiprod = 0L;
/**
 * Owner object; "Redim_obj" is called on it after rows are added or removed.
 */
public Object _module = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelmain = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_intestazione = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_agg = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_edt = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelintestazione = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_descrizione = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_tipo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_riga = null;
/**
 * Holds one child panel per row, stacked 50 dip apart. Inside each row, view index 0 is the
 * row-number spinner, 1 the type spinner, 2 the search button and 3 the delete button, and other
 * methods reach them by these indexes.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnl_rows = null;
public com.ZenvoNor.Mate.b4xdialog _dialog = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public com.ZenvoNor.Mate.b4xsearchtemplate _searchtemplate = null;
/**
 * Descriptions shown by the search template, filled and sorted by _caricaitemsbtnsearch.
 */
public anywheresoftware.b4a.objects.collections.List _items = null;
/**
 * Maps ID (as string) to description for the list loaded last. _salva finds the ID to store by
 * matching a button's text against these values.
 */
public anywheresoftware.b4a.objects.collections.Map _prodotti = null;
/**
 * Holds "FORMA" and "NR". It stays uninitialized until _initialize finds a stored record or
 * _daticambiati receives an initialized map, and methods test IsInitialized before falling back on
 * it.
 */
public anywheresoftware.b4a.objects.collections.Map _mapvalori = null;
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
 * Entry point; must run before _refresh. It stores the owner and id, initializes the views, caches
 * the stored form and count, and prepares the dialog and search template with the product list.
 */
public String  _initialize(BA _ba,Object _moduleobj,long _idtab) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.sql.SQL.CursorWrapper Multi = null;
anywheresoftware.b4a.objects.ActivityWrapper Act = null;
b4a.example3.customlistview cv = null;
_module = _moduleobj;
_idmultiprod = _idtab;
// The event prefixes tie clicks to _btn_agg_click and _btn_edt_click. An empty prefix raises no
// events.
_panelmain.Initialize(ba,"PanelMain");
_panelintestazione.Initialize(ba,"PanelIntestazione");
_lbl_intestazione.Initialize(ba,"");
_btn_agg.Initialize(ba,"Btn_Agg");
_btn_edt.Initialize(ba,"Btn_Edt");
_pnl_rows.Initialize(ba,"");
_lbl_descrizione.Initialize(ba,"");
_lbl_tipo.Initialize(ba,"");
_lbl_riga.Initialize(ba,"");
Multi = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The id is concatenated into the SQL. When no row matches, _mapvalori is left uninitialized, so
// the fallbacks elsewhere treat it as absent.
Multi.setObject((android.database.Cursor)(_main._ssql.ExecQuery("Select NrGusti, Forma FROM Tab_TipiMultiGusto_Gestione WHERE idTab = "+BA.NumberToString(_idmultiprod))));
if (Multi.getRowCount()>0) { 
Multi.setPosition((int) (0));
// Put order matters: FORMA goes in first and NR second, because _aggiungiriga, _attivamodifica,
// _btn_agg_click and _salva read the values by position (0 and 1).
_mapvalori.Initialize();
_mapvalori.Put((Object)("FORMA"),(Object)(Multi.GetString("Forma")));
_mapvalori.Put((Object)("NR"),(Object)(Multi.GetInt("NrGusti")));
};
Multi.Close();
Act = new anywheresoftware.b4a.objects.ActivityWrapper();
// The dialog is hosted on the activity returned by the back-office module's GetActivity sub.
Act.setObject((anywheresoftware.b4a.BALayout)(anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_backoffice.getObject(),"GetActivity")));
_dialog._initialize(ba,(anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (Object)(Act.getObject())));
_searchtemplate._initialize(ba);
_prodotti.Initialize();
_items.Initialize();
// Loads the product list so the template already holds items before the first search button is
// pressed.
_caricaitemsbtnsearch("P");
_searchtemplate._customlistview1._defaulttextcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
_searchtemplate._customlistview1._sv.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)));
// cv is the same list view as _searchtemplate._customlistview1, so these settings change the
// template's list directly.
cv = _searchtemplate._customlistview1;
cv._sv.getScrollViewInnerPanel().setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
cv._sv.setColor(_dialog._backgroundcolor);
cv._defaulttextbackgroundcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
cv._defaulttextcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
return "";
}
/**
 * Creates one row, appends it at the bottom of _pnl_rows and returns it. It does not resize
 * _pnl_rows; _btn_agg_click and _disponi do that.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _aggiungiriga() throws Exception{
double ALTEZZA_SINGOLA_RIGA = 0;
int AltezzaRiga = 0;
int Dimensione = 0;
double MetaDimensione = 0;
anywheresoftware.b4a.objects.PanelWrapper rtnpanel = null;
anywheresoftware.b4a.objects.SpinnerWrapper txtriga = null;
anywheresoftware.b4a.objects.SpinnerWrapper txttipo = null;
anywheresoftware.b4a.objects.ButtonWrapper btnsearch = null;
anywheresoftware.b4a.objects.ButtonWrapper btneliminariga = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper multi = null;
com.ZenvoNor.Mate.styleview s = null;
String FORMA = "";
int NRGUSTI = 0;
int Counter = 0;
// Every row and header bar is 50 dip tall; _btn_agg_click and _disponi use the same value to size
// _pnl_rows.
ALTEZZA_SINGOLA_RIGA = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
rtnpanel = new anywheresoftware.b4a.objects.PanelWrapper();
txtriga = new anywheresoftware.b4a.objects.SpinnerWrapper();
txttipo = new anywheresoftware.b4a.objects.SpinnerWrapper();
btnsearch = new anywheresoftware.b4a.objects.ButtonWrapper();
btneliminariga = new anywheresoftware.b4a.objects.ButtonWrapper();
rtnpanel.Initialize(ba,"");
txtriga.Initialize(ba,"");
// "TxtTipo" routes item clicks to _txttipo_itemclick, "btnSearch" routes clicks to
// _btnsearch_click and "BtnEliminaRiga" routes clicks to _btneliminariga_click. The row-number
// spinner and the panel raise no events.
txttipo.Initialize(ba,"TxtTipo");
btnsearch.Initialize(ba,"btnSearch");
btneliminariga.Initialize(ba,"BtnEliminaRiga");
btneliminariga.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
btneliminariga.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf014))));
btneliminariga.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
btneliminariga.setTextSize((float) (30));
btneliminariga.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
btneliminariga.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
btnsearch.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// A new row starts as product type, matching index 0 ("PRODOTTO") of the type spinner.
btnsearch.setTag((Object)("P"));
txtriga.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
txttipo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
txtriga.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
txttipo.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
txtriga.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
txttipo.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
txtriga.Clear();
multi = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Fills the row-number spinner from the stored count. For example, NrGusti 3 with Forma "M" gives
// the options "1", "2", "3". Other forms leave the spinner empty, and _salva skips rows whose
// spinner is empty.
multi.setObject((android.database.Cursor)(_main._ssql.ExecQuery("Select NrGusti, Forma FROM Tab_TipiMultiGusto_Gestione WHERE idTab = "+BA.NumberToString(_idmultiprod))));
if (multi.getRowCount()>0) { 
multi.setPosition((int) (0));
// NrGusti is read as text, parsed as a double and truncated, so "3" gives 3. With a count of 0 the
// loop limit is -1 and no option is added.
NRGUSTI = (int) (Double.parseDouble(multi.GetString("NrGusti")));
FORMA = multi.GetString("Forma");
if ((FORMA).equals("M") || (FORMA).equals("A")) { 
{
final int step29 = 1;
final int limit29 = (int) (NRGUSTI-1);
for (Counter = (int) (0) ; (step29 > 0 && Counter <= limit29) || (step29 < 0 && Counter >= limit29); Counter = ((int)(0 + Counter + step29)) ) {
txtriga.Add(BA.NumberToString((Counter+1)));
 }
};
 };
 }else if(_mapvalori.IsInitialized()) { 
// Positional read: index 0 is taken as the form and index 1 as the count.
FORMA = BA.ObjectToString(_mapvalori.GetValueAt((int) (0)));
NRGUSTI = (int) (BA.ObjectToNumber(_mapvalori.GetValueAt((int) (1))));
if ((FORMA).equals("M") || (FORMA).equals("A")) { 
{
final int step37 = 1;
final int limit37 = (int) (NRGUSTI-1);
for (Counter = (int) (0) ; (step37 > 0 && Counter <= limit37) || (step37 < 0 && Counter >= limit37); Counter = ((int)(0 + Counter + step37)) ) {
txtriga.Add(BA.NumberToString((Counter+1)));
 }
};
 };
 };
multi.Close();
txtriga.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
txttipo.Clear();
txttipo.Add("PRODOTTO");
txttipo.Add("CATEGORIA");
txttipo.Add("SOTTOCATEGORIA");
// the tag holds the row index inside Pnl_Rows
txttipo.setTag((Object)(_pnl_rows.getNumberOfViews()));
btneliminariga.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
AltezzaRiga = (int) (ALTEZZA_SINGOLA_RIGA);
// The top is computed from the child count before the add. For example, with two rows already
// present, the third lands at 2 × 50 = 100 dip.
_pnl_rows.AddView((android.view.View)(rtnpanel.getObject()),(int) (0),(int) (_pnl_rows.getNumberOfViews()*ALTEZZA_SINGOLA_RIGA),_pnl_rows.getWidth(),AltezzaRiga);
rtnpanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// The width left after one square slot for the delete button is split into thirds. For example, a
// width of 950 with a row height of 50 gives Dimensione 300 and MetaDimensione 150. That places
// the row spinner at 0 (width 135), the type spinner at 165 (width 270), the search button at 465
// (width 570) and the delete button at 915.
Dimensione = (int) ((_panelmain.getWidth()-ALTEZZA_SINGOLA_RIGA)/(double)3);
MetaDimensione = Dimensione/(double)2;
rtnpanel.AddView((android.view.View)(txtriga.getObject()),(int) (0),(int) (0),(int) (MetaDimensione-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),AltezzaRiga);
rtnpanel.AddView((android.view.View)(txttipo.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))+MetaDimensione),(int) (0),Dimensione-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),AltezzaRiga);
rtnpanel.AddView((android.view.View)(btnsearch.getObject()),(int) (Dimensione+MetaDimensione+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),(int) (0),Dimensione*2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),AltezzaRiga);
rtnpanel.AddView((android.view.View)(btneliminariga.getObject()),(int) (Dimensione*3+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),(int) (0),AltezzaRiga,AltezzaRiga);
// The search button shows the translated "Seleziona" until an item is picked. _salva matches no
// description against this text, so such a row stores nothing.
btnsearch.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"Seleziona",_backoffice._linguabackoffice)));
s = new com.ZenvoNor.Mate.styleview();
// Only the row-number spinner gets the black underline through styleview.
s._initialize(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(txtriga.getObject())));
s._edit_changeunderlinecolor(anywheresoftware.b4a.keywords.Common.Colors.Black);
return rtnpanel;
}
/**
 * Enables or disables the main panel, both header buttons and every row. It acts only when a
 * stored record exists or _mapvalori is initialized; otherwise the enabled state is left as it
 * was.
 */
public String  _attivamodifica(boolean Abilita) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper Multi = null;
String FORMA = "";
Multi = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
FORMA = "";
Multi.setObject((android.database.Cursor)(_main._ssql.ExecQuery("Select NrGusti, Forma FROM Tab_TipiMultiGusto_Gestione WHERE idTab = "+BA.NumberToString(_idmultiprod))));
if (Multi.getRowCount()>0) { 
Multi.setPosition((int) (0));
FORMA = Multi.GetString("Forma");
_dbutils._abilitapanel(ba,_panelmain,Abilita);
_btn_agg.setEnabled(Abilita);
_btn_edt.setEnabled(Abilita);
_dbutils._abilitapanel(ba,_pnl_rows,Abilita);
 }else if(_mapvalori.IsInitialized()) { 
FORMA = BA.ObjectToString(_mapvalori.GetValueAt((int) (0)));
_dbutils._abilitapanel(ba,_panelmain,Abilita);
_btn_agg.setEnabled(Abilita);
_btn_edt.setEnabled(Abilita);
_dbutils._abilitapanel(ba,_pnl_rows,Abilita);
 };
Multi.Close();
return "";
}
/**
 * Adds a row unless the form is "M" or "A" with a count of 0, in which case it shows a toast and
 * returns without adding. After adding it resizes the row stack and the main panel and asks the
 * owner to redraw.
 */
public String  _btn_agg_click() throws Exception{
double ALTEZZA_SINGOLA_RIGA = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper Cursor = null;
int NrGusti = 0;
String Forma = "";
ALTEZZA_SINGOLA_RIGA = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
Cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
NrGusti = 0;
Forma = "";
Cursor.setObject((android.database.Cursor)(_main._ssql.ExecQuery("Select NrGusti, Forma FROM Tab_TipiMultiGusto_Gestione WHERE idTab = "+BA.NumberToString(_idmultiprod))));
if (Cursor.getRowCount()>0) { 
Cursor.setPosition((int) (0));
// A stored record takes precedence; the cached map is consulted only when the query returns no
// row.
NrGusti = (int) (Cursor.GetInt("NrGusti"));
Forma = Cursor.GetString("Forma");
if (((Forma).equals("M") || (Forma).equals("A")) && NrGusti==0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Inserire il numero di prodotti presenti nel multigusto"),anywheresoftware.b4a.keywords.Common.True);
Cursor.Close();
if (true) return "";
 };
 }else if(_mapvalori.IsInitialized()) { 
Forma = BA.ObjectToString(_mapvalori.GetValueAt((int) (0)));
NrGusti = (int) (BA.ObjectToNumber(_mapvalori.GetValueAt((int) (1))));
// The count is turned back into text and checked with IsNumber; on failure it falls back to 0,
// which then blocks the add for "M" and "A".
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(NrGusti)))) { 
NrGusti = (int) (0);
 };
if (((Forma).equals("M") || (Forma).equals("A")) && NrGusti==0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Inserire il numero di prodotti presenti nel multigusto"),anywheresoftware.b4a.keywords.Common.True);
Cursor.Close();
if (true) return "";
 };
 };
Cursor.Close();
_aggiungiriga();
// The stack height is recomputed from the child count, so 4 rows give 200 dip.
_pnl_rows.setHeight((int) (ALTEZZA_SINGOLA_RIGA*_pnl_rows.getNumberOfViews()));
// The main panel ends 100 below the bottom of the row stack.
_panelmain.setHeight((int) (_pnl_rows.getTop()+_pnl_rows.getHeight()+100));
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_module,"Redim_obj");
return "";
}
/**
 * Opens the fixed-menu configuration view for this record, passing this instance and the id. An
 * unsaved record (id 0) only gets a translated message box. _configuramenufisso_completed,
 * reachable through callSub, rebuilds the rows afterwards.
 */
public String  _btn_edt_click() throws Exception{
com.ZenvoNor.Mate.view_configuramenufisso vMenufisso = null;
anywheresoftware.b4a.objects.ActivityWrapper activity = null;
if (_idmultiprod==0) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync((java.lang.CharSequence)(BA.ObjectToCharSequence(_utils._traduciparole(ba,BA.ObjectToString("\u00c8 necessario salvare il multiprodotto prima di procedere"),_backoffice._linguabackoffice))),(java.lang.CharSequence)(BA.ObjectToCharSequence(_main._applicationname)),ba);
if (true) return "";
 };
vMenufisso = new com.ZenvoNor.Mate.view_configuramenufisso();
activity = new anywheresoftware.b4a.objects.ActivityWrapper();
activity.setObject((anywheresoftware.b4a.BALayout)(anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_backoffice.getObject(),"GetActivity")));
vMenufisso._initialize(ba,activity,this,_idmultiprod);
return "";
}
/**
 * Sender is the delete button; its parent is the row panel, which is removed from _pnl_rows.
 * _riposiziona then closes the gap and renumbers the type spinners' tags before the owner is asked
 * to redraw.
 */
public String  _btneliminariga_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper btn = null;
anywheresoftware.b4a.objects.PanelWrapper p = null;
anywheresoftware.b4a.objects.LabelWrapper c = null;
btn = new anywheresoftware.b4a.objects.LabelWrapper();
btn.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
p = new anywheresoftware.b4a.objects.PanelWrapper();
c = new anywheresoftware.b4a.objects.LabelWrapper();
// The main panel shrinks by 5 on every deletion, independently of the row height.
_panelmain.setHeight((int) (_panelmain.getHeight()-5));
p = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(btn.getParent()));
p.RemoveView();
c.setObject((android.widget.TextView)(p.GetView((int) (2)).getObject()));
_riposiziona();
try {
// An exception from the owner's Redim_obj is caught and recorded with setLastException, so the row
// stays deleted and the click handler returns normally.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_module,"Redim_obj");
 } 
       catch (Exception e122) {
			ba.setLastException(e122);
 };
return "";
}
/**
 * Starts the resumable sub. This call returns as soon as the sub reaches its wait for the dialog
 * result.
 */
public void  _btnsearch_click() throws Exception{
ResumableSub_btnSearch_Click rsub = new ResumableSub_btnSearch_Click(this);
rsub.resume(ba, null);
}
// state machine that shows the search dialog and waits for its result
public static class ResumableSub_btnSearch_Click extends BA.ResumableSub {
public ResumableSub_btnSearch_Click(com.ZenvoNor.Mate.backoffice_tab_tipimultigusto_prodotti parent) {
this.parent = parent;
}
/**
 * The owning instance, whose dialog, search template and lists each step uses.
 */
com.ZenvoNor.Mate.backoffice_tab_tipimultigusto_prodotti parent;
/**
 * Button that raised the click. It is kept across the wait so the chosen text can be written back
 * onto it after the dialog closes.
 */
anywheresoftware.b4a.objects.ButtonWrapper _search = null;
String _tipo = "";
/**
 * Dialog response read from the resume arguments.
 */
int _result = 0;

/**
 * Each call runs states in a loop until it returns. State 0 is the first run; state 29 is reached
 * after WaitFor, when the dialog result arrives in result[0]; state -1 ends the sub.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_search = new anywheresoftware.b4a.objects.ButtonWrapper();
// Sender is read in the first step and kept in _search, so the later steps still know which row's
// button to update.
_search = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
parent._dialog._backgroundcolor = anywheresoftware.b4a.keywords.Common.Colors.Gray;
// The tag ("P", "C" or "S") chooses the list. Loading it replaces _items and _prodotti, whatever
// type was loaded before.
_tipo = BA.ObjectToString(_search.getTag());
parent._caricaitemsbtnsearch(_tipo);
if (true) break;

case 1:
this.state = 4;
// An empty list shows a translated toast and ends the sub without opening the dialog.
if (parent._items.getSize()==0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Non ci sono elementi ",parent._backoffice._linguabackoffice)),anywheresoftware.b4a.keywords.Common.False);
if (true) return ;
 if (true) break;

case 4:
this.state = 5;
parent._dialog._putattop = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 5:
this.state = 12;
// "P", "C" and "S" map to 0, 1 and 2, each setting its own hint text. Any other tag goes straight
// to state 12 and leaves the previous hint in place.
switch (BA.switchObjectToInt(_tipo,"P","C","S")) {
case 0:
    this.state = 7;
    break;
case 1:
    this.state = 9;
    break;
case 2:
    this.state = 11;
    break;
}
if (true) break;

case 7:
this.state = 12;
parent._searchtemplate._searchfield._hinttext = parent._utils._traduciparole(ba,"Inserisci prodotto ...",parent._backoffice._linguabackoffice);
 if (true) break;

case 9:
this.state = 12;
parent._searchtemplate._searchfield._hinttext = parent._utils._traduciparole(ba,"Inserisci categoria ...",parent._backoffice._linguabackoffice);
 if (true) break;

case 11:
this.state = 12;
parent._searchtemplate._searchfield._hinttext = parent._utils._traduciparole(ba,"Inserisci sottocategoria ...",parent._backoffice._linguabackoffice);
 if (true) break;

case 12:
this.state = 13;
parent._searchtemplate._searchfield._hintcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
 if (true) break;

case 13:
this.state = 18;
// The magnifier label's colour is set only if that label has been initialized.
if (parent._searchtemplate._searchfield._lblv.IsInitialized()) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 18;
parent._searchtemplate._searchfield._lblv.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 if (true) break;

case 18:
this.state = 19;
if (true) break;

case 19:
this.state = 24;
// Same guard for the clear label.
if (parent._searchtemplate._searchfield._lblclear.IsInitialized()) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 24;
parent._searchtemplate._searchfield._lblclear.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 if (true) break;

case 24:
this.state = 25;
parent._searchtemplate._searchfield._gettextfield().setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (500)));
parent._searchtemplate._searchfield._mbase.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (500)));
parent._searchtemplate._searchfield._lblv.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._searchtemplate._searchfield._lblclear.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The scroll view is sized to fit every item at 50 dip each, so 12 items give 600 dip.
parent._searchtemplate._customlistview1._sv.setHeight(parent._items.getSize()*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
parent._searchtemplate._customlistview1._sv.getScrollViewInnerPanel().setHeight(parent._items.getSize()*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
parent._searchtemplate._customlistview1._defaulttextcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
parent._searchtemplate._customlistview1._asview().setWidth(parent._searchtemplate._mbase.getWidth());
// The list takes the template's height minus the search field and 20 dip of margin.
parent._searchtemplate._customlistview1._asview().setHeight(parent._searchtemplate._mbase.getHeight()-parent._searchtemplate._searchfield._mbase.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
parent._searchtemplate._customlistview1._sv.getScrollViewInnerPanel().setWidth(parent._searchtemplate._mbase.getWidth());
parent._searchtemplate._customlistview1._sv.setWidth(parent._searchtemplate._mbase.getWidth());
parent._searchtemplate._texthighlightcolor = anywheresoftware.b4a.keywords.Common.Colors.Red;
// _update re-applies the field settings changed above before the dialog is shown.
parent._searchtemplate._searchfield._update();
// Shows the template with only a CANCEL button and suspends until the "complete" event delivers
// the response; execution resumes in state 29.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(parent._dialog._showtemplate(parent._searchtemplate,"","","CANCEL")));
this.state = 29;
return;
case 29:
this.state = 25;
_result = (Integer) result[0];
;
if (true) break;

case 25:
this.state = 28;
// Only a positive response writes the chosen item onto the button. Cancel leaves the old text,
// which _salva uses later to look up the ID.
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 28;
_search.setText(BA.ObjectToCharSequence(parent._searchtemplate._selecteditem));
 if (true) break;

case 28:
this.state = -1;
;
if (true) break;
}
}
}
}
/**
 * Clears _items and _prodotti, then runs the query for the given type. It collects descriptions
 * into br and puts ID-to-description pairs into _prodotti. The template is updated only when at
 * least one row came back; an unknown type or an empty result leaves both collections empty and
 * the template's previous items in place.
 */
public String  _caricaitemsbtnsearch(String stipo) throws Exception{
String[] br = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper c = null;
String strquery = "";
int i = 0;
// br starts with length 0, so a type that matches no branch skips the update at the end.
br = new String[(int) (0)];
java.util.Arrays.fill(br,"");
strquery = "";
_items.Clear();
_prodotti.Clear();
if ((stipo).equals("P")) { 
// When the back-office language is the app language, the inner join lists only products that have
// a description in that language. Otherwise products without one are kept under their base name,
// Listino.Prodotto, and sorted by it. Both forms skip obsolete products and those with
// IDMultiGusto other than 0, and cap the list at _main._limitprodotti.
if (_backoffice._linguabackoffice==_backoffice._linguaapp) { 
strquery = "SELECT ID_Prodotto AS ID, Listino_Descrizioni.Descrizione as Descrizione"+",Listino.Obsoleto as Obsoleto"+",Listino.ID_Categoria as ID_Categoria"+",Listino.Prezzo as Prezzo"+",Listino.ID_Stampante as ID_Stampante"+",Listino.IDIva as IDIva"+",Listino.Categoria as Categoria"+",Tab_IVA_Descrizioni.Descrizione as Aliquota"+",Tab_Stampanti.Alias as Stampante "+""+" FROM Listino INNER JOIN Listino_Descrizioni ON "+"Listino.ID_Prodotto = Listino_Descrizioni.IDTab"+" LEFT JOIN Tab_IVA_Descrizioni ON Listino.IDIva = Tab_IVA_Descrizioni.IDTab"+" LEFT JOIN Tab_Stampanti ON Listino.ID_Stampante = Tab_Stampanti.ID"+" WHERE "+"Listino.IDAzienda = "+_main._company_id+" AND Listino.Obsoleto = 0 AND Listino.IDMultiGusto = 0"+" AND "+"Listino_Descrizioni.IDLingua = "+BA.NumberToString(_backoffice._linguabackoffice)+" "+"ORDER BY "+"CASE WHEN Listino_Descrizioni.Descrizione IS NULL THEN Listino.Prodotto "+" ELSE Listino_Descrizioni.Descrizione "+"END"+" LIMIT "+BA.NumberToString(_main._limitprodotti);
 }else {
// The join condition also accepts description rows whose IDLingua is NULL. A product with more
// than one matching description row appears once for each of them.
strquery = "SELECT ID_Prodotto AS ID, CASE WHEN Listino_Descrizioni.Descrizione IS NULL THEN Listino.Prodotto ELSE Listino_Descrizioni.Descrizione END as Descrizione"+",Listino.Obsoleto as Obsoleto"+",Listino.ID_Categoria as ID_Categoria"+",Listino.Prezzo as Prezzo"+",Listino.ID_Stampante as ID_Stampante"+",Listino.IDIva as IDIva"+",Listino.Categoria as Categoria"+",Tab_IVA_Descrizioni.Descrizione as Aliquota"+",Tab_Stampanti.Alias as Stampante"+" FROM Listino"+" LEFT JOIN Listino_Descrizioni ON Listino.ID_Prodotto = Listino_Descrizioni.IDTab "+" AND (Listino_Descrizioni.IDLingua = "+BA.NumberToString(_backoffice._linguabackoffice)+" OR Listino_Descrizioni.IDLingua IS NULL)"+" LEFT JOIN Tab_IVA_Descrizioni ON Listino.IDIva = Tab_IVA_Descrizioni.IDTab"+" LEFT JOIN Tab_Stampanti ON Listino.ID_Stampante = Tab_Stampanti.ID"+" WHERE "+"Listino.IDAzienda = "+_main._company_id+" AND Listino.Obsoleto = 0 AND Listino.IDMultiGusto = 0"+" ORDER BY "+"CASE WHEN Listino_Descrizioni.Descrizione IS NULL THEN Listino.Prodotto "+" ELSE Listino_Descrizioni.Descrizione "+"END"+" LIMIT "+BA.NumberToString(_main._limitprodotti);
 };
c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
c.setObject((android.database.Cursor)(_main._ssql.ExecQuery(strquery)));
// br is sized to the row count and filled by position, so each row's description ends up at the
// index of that row.
br = new String[c.getRowCount()];
java.util.Arrays.fill(br,"");
{
final int step244 = 1;
final int limit244 = (int) (c.getRowCount()-1);
i = (int) (0) ;
for (;i <= limit244 ;i = i + step244 ) {
c.setPosition(i);
br[i] = c.GetString("Descrizione");
// IDs are read as strings and used as map keys; _salva writes the key into its INSERT without
// quotes.
_prodotti.Put((Object)(c.GetString("ID")),(Object)(c.GetString("Descrizione")));
 }
};
c.Close();
 }else if ((stipo).equals("C")) { 
// Categories use the description in the back-office language and fall back to the language-0
// description through a subquery. Only rows with Obsoleto '0' for the current company are listed,
// sorted by description and with no row limit.
strquery = "SELECT Tab_Categorie.ID AS ID, (CASE WHEN Tab_Categorie_Descrizioni.Descrizione IS NOT NULL THEN Tab_Categorie_Descrizioni.Descrizione ELSE "+"(SELECT It.Descrizione FROM Tab_Categorie_Descrizioni AS It WHERE It.IDLingua = 0 AND It.IDTab = Tab_Categorie.ID) END) AS Descrizione FROM Tab_Categorie "+"LEFT JOIN Tab_Categorie_Descrizioni ON Tab_Categorie.ID = Tab_Categorie_Descrizioni.IDTab AND Tab_Categorie_Descrizioni.IDLingua = "+BA.NumberToString(_backoffice._linguabackoffice)+" "+"WHERE Tab_Categorie.Obsoleto = '0' AND Tab_Categorie.IDAzienda = "+_main._company_id+" ORDER BY Descrizione";
c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
c.setObject((android.database.Cursor)(_main._ssql.ExecQuery(strquery)));
br = new String[c.getRowCount()];
java.util.Arrays.fill(br,"");
{
final int step270 = 1;
final int limit270 = (int) (c.getRowCount()-1);
i = (int) (0) ;
for (;i <= limit270 ;i = i + step270 ) {
c.setPosition(i);
br[i] = c.GetString("Descrizione");
_prodotti.Put((Object)(c.GetString("ID")),(Object)(c.GetString("Descrizione")));
 }
};
c.Close();
 }else if ((stipo).equals("S")) { 
// Same rules as for categories, applied to subcategories and their description table.
strquery = "SELECT Tab_SottoCategorie.ID AS ID, (CASE WHEN Tab_SottoCategorie_Descrizioni.Descrizione IS NOT NULL THEN Tab_SottoCategorie_Descrizioni.Descrizione ELSE "+"(SELECT It.Descrizione FROM Tab_SottoCategorie_Descrizioni AS It WHERE It.IDLingua = 0 AND It.IDTab = Tab_SottoCategorie.ID) END) AS Descrizione FROM Tab_SottoCategorie "+"LEFT JOIN Tab_SottoCategorie_Descrizioni ON Tab_SottoCategorie.ID = Tab_SottoCategorie_Descrizioni.IDTab AND Tab_SottoCategorie_Descrizioni.IDLingua = "+BA.NumberToString(_backoffice._linguabackoffice)+" "+"WHERE Tab_SottoCategorie.Obsoleto = '0' AND Tab_SottoCategorie.IDAzienda = "+_main._company_id+" ORDER BY Descrizione";
c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
c.setObject((android.database.Cursor)(_main._ssql.ExecQuery(strquery)));
br = new String[c.getRowCount()];
java.util.Arrays.fill(br,"");
{
final int step295 = 1;
final int limit295 = (int) (c.getRowCount()-1);
i = (int) (0) ;
for (;i <= limit295 ;i = i + step295 ) {
c.setPosition(i);
br[i] = c.GetString("Descrizione");
_prodotti.Put((Object)(c.GetString("ID")),(Object)(c.GetString("Descrizione")));
 }
};
c.Close();
 };
// _items is re-sorted ascending after AddAll, so the query's ORDER BY does not decide the order
// shown in the picker.
if (br.length!=0) { 
_items.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(br));
_items.Sort(anywheresoftware.b4a.keywords.Common.True);
_searchtemplate._setitems(_items);
 };
return "";
}
/**
 * Creates fresh wrapper objects for every view and collection field, reached through
 * innerInitialize before _initialize's body runs. _mapvalori is created but not initialized, which
 * the IsInitialized checks elsewhere rely on.
 */
public String  _class_globals() throws Exception{
_idmultiprod = 0L;
_module = new Object();
_panelmain = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl_intestazione = new anywheresoftware.b4a.objects.LabelWrapper();
_btn_agg = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_edt = new anywheresoftware.b4a.objects.ButtonWrapper();
_panelintestazione = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl_descrizione = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_tipo = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_riga = new anywheresoftware.b4a.objects.LabelWrapper();
_pnl_rows = new anywheresoftware.b4a.objects.PanelWrapper();
_dialog = new com.ZenvoNor.Mate.b4xdialog();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_searchtemplate = new com.ZenvoNor.Mate.b4xsearchtemplate();
_items = new anywheresoftware.b4a.objects.collections.List();
_prodotti = new anywheresoftware.b4a.objects.collections.Map();
_mapvalori = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
/**
 * Rebuilds the rows, re-applies the panel's current enabled state to the new rows, and recomputes
 * header-button visibility from the cached values.
 */
public String  _configuramenufisso_completed() throws Exception{
_disponi();
_attivamodifica(_panelmain.getEnabled());
_daticambiati(_mapvalori);
return "";
}
/**
 * Receives the owner's values (FORMA, NR). A null or uninitialized map is ignored, keeping the
 * previous cache. NR that is not a number counts as 0. The add and edit buttons are shown only for
 * Forma "M" or "A" with a nonzero count, so "M" with NR "abc" hides them.
 */
public String  _daticambiati(anywheresoftware.b4a.objects.collections.Map MapValori) throws Exception{
String Forma = "";
int NrGusti = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("4121307137",BA.ObjectToString(MapValori),0);
if (MapValori== null || MapValori.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";
 };
// The caller's map object itself becomes the cache, so the positional reads in other methods then
// follow that map's key order.
_mapvalori = MapValori;
Forma = BA.ObjectToString(MapValori.Get((Object)("FORMA")));
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.ObjectToString(MapValori.Get((Object)("NR"))))) { 
NrGusti = (int) (BA.ObjectToNumber(MapValori.Get((Object)("NR"))));
 }else {
NrGusti = (int) (0);
 };
// The buttons are touched only after _initialize has initialized them; an earlier call just stores
// the map.
if (_btn_agg.IsInitialized()) { 
if ((Forma).equals("M") || (Forma).equals("A")) { 
if (NrGusti!=0) { 
_btn_agg.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btn_edt.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
_btn_agg.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_edt.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
 }else {
_btn_agg.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_edt.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
anywheresoftware.b4a.keywords.Common.LogImpl("4121307160","Btn_Agg.Visible = "+BA.ObjectToString(_btn_agg.getVisible()),0);
 };
return "";
}
/**
 * Styles an EditText: black 18-point text, 10 dip left padding, left and vertically centred.
 */
public String  _disegnaview_edittext(anywheresoftware.b4a.objects.EditTextWrapper txt) throws Exception{
txt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
txt.setTextSize((float) (18));
txt.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
txt.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
return "";
}
/**
 * Styles a label with the given background, a fixed blue text colour, 16-point text and 10 dip
 * left padding.
 */
public String  _disegnaview_label(anywheresoftware.b4a.objects.LabelWrapper lbl,int Coloresfondo) throws Exception{
lbl.setColor(Coloresfondo);
lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
lbl.setTextSize((float) (16));
lbl.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
return "";
}
/**
 * Styles a spinner with black text, a white drop-down and the theme colour as underline through
 * styleview.
 */
public String  _disegnaview_spinner(anywheresoftware.b4a.objects.SpinnerWrapper sp) throws Exception{
com.ZenvoNor.Mate.styleview s = null;
sp.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
sp.setTextSize((float) (18));
sp.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
sp.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
sp.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
s = new com.ZenvoNor.Mate.styleview();
s._initialize(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(sp.getObject())));
s._edit_changeunderlinecolor(_main._pri_theme_color);
return "";
}
/**
 * Lays out the header and column labels, empties and restyles the row stack, then reloads the
 * rows. If the stored form is not "M" or "A", both header buttons are hidden and no rows are
 * loaded; if no record exists, their visibility is left unchanged. The main panel height is set
 * last from the final row stack.
 */
public String  _disponi() throws Exception{
double ALTEZZA_SINGOLA_RIGA = 0;
int AltezzaRiga = 0;
int BackColor = 0;
int Dimensione = 0;
double MetaDimensione = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper cursor = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper cursorrighe = null;
anywheresoftware.b4a.objects.PanelWrapper p = null;
anywheresoftware.b4a.objects.SpinnerWrapper txtriga = null;
anywheresoftware.b4a.objects.SpinnerWrapper txttipo = null;
anywheresoftware.b4a.objects.ButtonWrapper btnsearch = null;
String Forma = "";
int Counter = 0;
ALTEZZA_SINGOLA_RIGA = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
BackColor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (240),(int) (235));
AltezzaRiga = (int) (ALTEZZA_SINGOLA_RIGA);
_lbl_intestazione.SetLayout((int) (0),(int) (0),_panelmain.getWidth(),AltezzaRiga);
// The add button sits in the right-most 50 dip square. The edit button sits one square further
// left with a 10 dip gap.
_btn_agg.SetLayout((int) (_panelmain.getWidth()-ALTEZZA_SINGOLA_RIGA),(int) (0),AltezzaRiga,AltezzaRiga);
_btn_edt.SetLayout((int) (_panelmain.getWidth()-ALTEZZA_SINGOLA_RIGA*2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (0),AltezzaRiga,AltezzaRiga);
_panelintestazione.SetLayout((int) (0),AltezzaRiga,_panelmain.getWidth(),AltezzaRiga);
_panelintestazione.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// Same column split as in _aggiungiriga, so the header labels line up with the row controls.
Dimensione = (int) ((_panelmain.getWidth()-ALTEZZA_SINGOLA_RIGA)/(double)3);
MetaDimensione = Dimensione/(double)2;
_lbl_riga.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),(int) (0),(int) (MetaDimensione-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),AltezzaRiga);
_lbl_tipo.SetLayout((int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))+MetaDimensione),(int) (0),(int) (MetaDimensione-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),AltezzaRiga);
_lbl_descrizione.SetLayout((int) ((Dimensione*2)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),(int) (0),(int) (Dimensione*2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),AltezzaRiga);
// Clearing first lets this method run repeatedly, for example after the configuration view
// completes, without duplicating rows.
_pnl_rows.RemoveAllViews();
// The rows start below the header bar and the column header (2 × 50 dip) with height 0 until they
// are filled.
_pnl_rows.SetLayout((int) (0),(int) (2*ALTEZZA_SINGOLA_RIGA),_panelmain.getWidth(),(int) (0));
_pnl_rows.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_disegnaview_label(_lbl_intestazione,_main._pri_theme_color);
_disegnaview_label(_lbl_descrizione,anywheresoftware.b4a.keywords.Common.Colors.White);
_disegnaview_label(_lbl_tipo,anywheresoftware.b4a.keywords.Common.Colors.White);
_disegnaview_label(_lbl_riga,anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl_intestazione.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl_descrizione.setTextColor(_main._pri_theme_color);
_lbl_tipo.setTextColor(_main._pri_theme_color);
_lbl_riga.setTextColor(_main._pri_theme_color);
_lbl_intestazione.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"MENU COMPOSTI",_backoffice._linguabackoffice)));
_lbl_descrizione.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"PRODOTTO",_backoffice._linguabackoffice)));
_lbl_tipo.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"TIPO",_backoffice._linguabackoffice)));
_lbl_riga.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"RIGA",_backoffice._linguabackoffice)));
_btn_agg.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_btn_agg.setTextSize((float) (40));
_btn_agg.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe146))));
_btn_agg.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_btn_agg.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btn_agg.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// The search template is fixed at 500 × 500 dip here, before any dialog is shown.
_searchtemplate._resize(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (500)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (500)));
_btn_edt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_btn_edt.setTextSize((float) (40));
_btn_edt.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf0d0))));
_btn_edt.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_btn_edt.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btn_edt.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
cursor.setObject((android.database.Cursor)(_main._ssql.ExecQuery("Select NrGusti, Forma FROM Tab_TipiMultiGusto_Gestione WHERE idTab = "+BA.NumberToString(_idmultiprod))));
if (cursor.getRowCount()>0) { 
cursor.setPosition((int) (0));
Forma = cursor.GetString("Forma");
if (anywheresoftware.b4a.keywords.Common.Not(((Forma).equals("M") || (Forma).equals("A")))) { 
_btn_agg.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_edt.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
cursorrighe = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Each UNION branch keeps only rows of its own type (products P, or no type; categories C;
// subcategories S) that have a description in the back-office language in that table. The result
// is ordered by Riga, so rows are rebuilt in row-number order.
cursorrighe.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT Tab_TipiMultiGusto_Prodotti.TipoProdotto as TipoProdotto,Tab_TipiMultiGusto_Prodotti.Riga "+"as Riga,Listino_Descrizioni.Descrizione as "+" Descrizione FROM Tab_TipiMultiGusto_Prodotti left"+" JOIN Listino_Descrizioni ON Tab_TipiMultiGusto_Prodotti.IDProdotto = Listino_Descrizioni.IDTab WHERE Listino_Descrizioni.IDLingua = "+BA.NumberToString(_backoffice._linguabackoffice)+" "+"And Tab_TipiMultiGusto_Prodotti.idTab = "+BA.NumberToString(_idmultiprod)+" And (Tab_TipiMultiGusto_Prodotti.TipoProdotto = 'P' Or Tab_TipiMultiGusto_Prodotti.TipoProdotto Is Null) UNION SELECT Tab_TipiMultiGusto_Prodotti.TipoProdotto As TipoProdotto,"+"Tab_TipiMultiGusto_Prodotti.Riga As Riga,"+"Tab_Categorie_Descrizioni.Descrizione as "+" Descrizione FROM Tab_TipiMultiGusto_Prodotti left JOIN Tab_Categorie_Descrizioni ON Tab_TipiMultiGusto_Prodotti.IDProdotto = Tab_Categorie_Descrizioni.IDTab WHERE Tab_Categorie_Descrizioni.IDLingua = "+BA.NumberToString(_backoffice._linguabackoffice)+" "+"And Tab_TipiMultiGusto_Prodotti.idTab = "+BA.NumberToString(_idmultiprod)+" And Tab_TipiMultiGusto_Prodotti.TipoProdotto = 'C' UNION SELECT Tab_TipiMultiGusto_Prodotti.TipoProdotto As TipoProdotto,Tab_TipiMultiGusto_Prodotti.Riga As Riga,"+"Tab_SottoCategorie_Descrizioni.Descrizione as "+" Descrizione FROM Tab_TipiMultiGusto_Prodotti left JOIN Tab_SottoCategorie_Descrizioni ON Tab_TipiMultiGusto_Prodotti.IDProdotto = Tab_SottoCategorie_Descrizioni.IDTab WHERE Tab_SottoCategorie_Descrizioni.IDLingua = "+BA.NumberToString(_backoffice._linguabackoffice)+" "+"And Tab_TipiMultiGusto_Prodotti.idTab = "+BA.NumberToString(_idmultiprod)+" And Tab_TipiMultiGusto_Prodotti.TipoProdotto = 'S' ORDER BY Riga "+"")));
// The stack is sized for all rows up front; _aggiungiriga places each new row by the current child
// count.
_pnl_rows.setHeight((int) (ALTEZZA_SINGOLA_RIGA*cursorrighe.getRowCount()));
{
final int step101 = 1;
final int limit101 = (int) (cursorrighe.getRowCount()-1);
for (Counter = (int) (0) ; (step101 > 0 && Counter <= limit101) || (step101 < 0 && Counter >= limit101); Counter = ((int)(0 + Counter + step101)) ) {
cursorrighe.setPosition(Counter);
// Each row is built through _aggiungiriga, so its row-number options come from the stored count;
// its views are then wrapped by index to set their values.
p = _aggiungiriga();
txtriga = new anywheresoftware.b4a.objects.SpinnerWrapper();
txttipo = new anywheresoftware.b4a.objects.SpinnerWrapper();
btnsearch = new anywheresoftware.b4a.objects.ButtonWrapper();
txtriga.setObject((anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner)(p.GetView((int) (0)).getObject()));
txttipo.setObject((anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner)(p.GetView((int) (1)).getObject()));
btnsearch.setObject((android.widget.Button)(p.GetView((int) (2)).getObject()));
// The tag is the loop counter, which equals the row's position because _pnl_rows was emptied
// before the loop.
txttipo.setTag((Object)(Counter));
// IndexOf gives -1 when the stored Riga is not among the options (for example Riga "5" with a
// count of 3). _salva skips rows whose selection is -1.
txtriga.setSelectedIndex(txtriga.IndexOf(cursorrighe.GetString("Riga")));
// A NULL TipoProdotto is treated as a product row: the tag is "P" and the type spinner keeps its
// default index 0.
if (cursorrighe.GetString("TipoProdotto")!= null) {
if ((cursorrighe.GetString("TipoProdotto")).equals("P")) {
txttipo.setSelectedIndex((int) (0));
btnsearch.setTag((Object)("P"));
 }else if((cursorrighe.GetString("TipoProdotto")).equals("C")) {
txttipo.setSelectedIndex((int) (1));
btnsearch.setTag((Object)("C"));
 }else if((cursorrighe.GetString("TipoProdotto")).equals("S")) {
txttipo.setSelectedIndex((int) (2));
btnsearch.setTag((Object)("S"));
 }}
else {
btnsearch.setTag((Object)("P"));
 };
// The button shows the stored description; _salva maps it back to an ID by matching this text.
btnsearch.setText(BA.ObjectToCharSequence(cursorrighe.GetString("Descrizione")));
anywheresoftware.b4a.keywords.Common.LogImpl("4120389761",btnsearch.getText(),0);
 }
};
cursorrighe.Close();
_btn_agg.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btn_edt.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
 };
cursor.Close();
anywheresoftware.b4a.keywords.Common.LogImpl("4120389783",BA.NumberToString(_pnl_rows.getTop()+_pnl_rows.getHeight()),anywheresoftware.b4a.keywords.Common.Colors.Green);
// The final height is the bottom of the rows plus 100 dip. For example, top 100 dip plus 3 rows of
// 50 gives 250 + 100 = 350 dip.
_panelmain.setHeight((int) (_pnl_rows.getTop()+_pnl_rows.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))));
return "";
}
/**
 * Deletes every stored row for the given id; the return value is false whether or not anything was
 * deleted.
 */
public boolean  _elimina(long IDTab) throws Exception{
_main._ssql.ExecNonQuery("DELETE FROM Tab_TipiMultiGusto_Prodotti WHERE IDTab = "+BA.NumberToString(IDTab));
return false;
}
/**
 * Returns the root panel for the owner to place in its layout.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getview() throws Exception{
if (true) return _panelmain;
return null;
}
/**
 * Forwards the new size to the dialog only while it is visible.
 */
public String  _mainform_resize(double Width,double Height) throws Exception{
if (_dialog._getvisible()==anywheresoftware.b4a.keywords.Common.True) { 
_dialog._resize((int) (Width),(int) (Height));
 };
return "";
}
/**
 * Adds the views with zero size, lets _disponi give them their real layout, starts with editing
 * disabled and applies button visibility. It should run once per instance after _initialize,
 * because Android refuses to add a view that already has a parent.
 */
public String  _refresh() throws Exception{
_panelintestazione.AddView((android.view.View)(_lbl_descrizione.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelintestazione.AddView((android.view.View)(_lbl_tipo.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelintestazione.AddView((android.view.View)(_lbl_riga.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmain.AddView((android.view.View)(_lbl_intestazione.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmain.AddView((android.view.View)(_panelintestazione.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmain.AddView((android.view.View)(_btn_agg.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmain.AddView((android.view.View)(_btn_edt.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmain.AddView((android.view.View)(_pnl_rows.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_disponi();
_attivamodifica(anywheresoftware.b4a.keywords.Common.False);
_daticambiati(_mapvalori);
return "";
}
/**
 * Restacks the remaining rows from the top by position × row height and retags each type spinner
 * with its new index, then sizes _pnl_rows to fit. For example, deleting the first of three rows
 * moves the old second row from 50 to 0 dip and changes its tag from 1 to 0.
 */
public String  _riposiziona() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper ObjectView = null;
anywheresoftware.b4a.objects.PanelWrapper Riga = null;
int Counter = 0;
ObjectView = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
Riga = new anywheresoftware.b4a.objects.PanelWrapper();
Counter = 0;
{
final int step350 = 1;
final int limit350 = (int) (_pnl_rows.getNumberOfViews()-1);
Counter = (int) (0) ;
for (;Counter <= limit350 ;Counter = Counter + step350 ) {
ObjectView = _pnl_rows.GetView(Counter);
ObjectView.setTop((int) (ObjectView.getHeight()*Counter));
// The type spinner's tag follows the row's new position, since _txttipo_itemclick finds its row by
// that index.
Riga.setObject((anywheresoftware.b4a.BALayout)(ObjectView.getObject()));
Riga.GetView((int) (1)).setTag((Object)(Counter));
 }
};
// ObjectView is initialized only if the loop ran; with no rows left the stack height becomes 0.
if (ObjectView.IsInitialized()) { 
_pnl_rows.setHeight((int) (_pnl_rows.getNumberOfViews()*ObjectView.getHeight()));
 }else {
_pnl_rows.setHeight((int) (0));
 };
return "";
}
/**
 * Replaces the stored rows for IDTab with what is on screen and adopts IDTab as the current id.
 * For each row with a selected number, it reloads the row's list type and inserts the first entry
 * whose description equals the button text. Rows with no match, such as "Seleziona", insert
 * nothing. For "M" or "A", or with no cached map, it returns whether a row was inserted or no rows
 * exist; otherwise it returns true.
 */
public boolean  _salva(long IDTab) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper p = null;
anywheresoftware.b4a.objects.SpinnerWrapper NumRow = null;
anywheresoftware.b4a.objects.SpinnerWrapper txttipo = null;
anywheresoftware.b4a.objects.ButtonWrapper btnsearch = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper MaxCursor = null;
String tipo = "";
long ID = 0L;
boolean Returnvalue = false;
boolean Inserito = false;
int Counter = 0;
int i = 0;
_idmultiprod = IDTab;
// Deleting first makes the save a full replacement, so rows removed on screen disappear from the
// table.
_main._ssql.ExecNonQuery("DELETE FROM Tab_TipiMultiGusto_Prodotti WHERE IDTab = "+BA.NumberToString(_idmultiprod));
Returnvalue = anywheresoftware.b4a.keywords.Common.True;
Inserito = anywheresoftware.b4a.keywords.Common.False;
{
final int step225 = 1;
final int limit225 = (int) (_pnl_rows.getNumberOfViews()-1);
Counter = (int) (0) ;
for (;(step225 > 0 && Counter <= limit225) || (step225 < 0 && Counter >= limit225) ;Counter = ((int)(0 + Counter + step225)) ) {
p = new anywheresoftware.b4a.objects.PanelWrapper();
p.setObject((anywheresoftware.b4a.BALayout)(_pnl_rows.GetView(Counter).getObject()));
NumRow = new anywheresoftware.b4a.objects.SpinnerWrapper();
txttipo = new anywheresoftware.b4a.objects.SpinnerWrapper();
btnsearch = new anywheresoftware.b4a.objects.ButtonWrapper();
txttipo.setObject((anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner)(p.GetView((int) (1)).getObject()));
btnsearch.setObject((android.widget.Button)(p.GetView((int) (2)).getObject()));
NumRow.setObject((anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner)(p.GetView((int) (0)).getObject()));
// Rows with no selection or an empty spinner are skipped, which covers forms other than "M" and
// "A", whose spinners have no options.
if (NumRow.getSelectedIndex() != -1 && NumRow.getSize() != 0) {
tipo = BA.ObjectToString(btnsearch.getTag());
// Reloading here also replaces the template's items, so after saving the picker holds the list of
// the last row processed.
_caricaitemsbtnsearch(tipo);
{
final int step238 = 1;
final int limit238 = (int) (_prodotti.getSize()-1);
i = (int) (0) ;
for (;(step238 > 0 && i <= limit238) || (step238 < 0 && i >= limit238) ;i = ((int)(0 + i + step238)) ) {
if ((BA.ObjectToString(_prodotti.GetValueAt(i))).equals(btnsearch.getText())) { 
MaxCursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// MAX(ID) + 1 is read again before each insert because every insert raises the maximum; a maximum
// of 41 gives the next row ID 42.
MaxCursor.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT MAX(ID) AS MaxID FROM Tab_TipiMultiGusto_Prodotti ")));
MaxCursor.setPosition((int) (0));
ID = MaxCursor.GetLong("MaxID")+1L;
MaxCursor.Close();
// Riga is stored as the quoted text of the selected option, and IDProdotto is the matched
// _prodotti key.
_main._ssql.ExecNonQuery("INSERT INTO Tab_TipiMultiGusto_Prodotti (ID,IDTab,Riga,IDProdotto,"+"TipoProdotto) VALUES ("+BA.NumberToString(ID)+","+BA.NumberToString(_idmultiprod)+",'"+NumRow.getSelectedItem()+"',"+BA.ObjectToString(_prodotti.GetKeyAt(i))+",'"+tipo+"')");
Inserito = anywheresoftware.b4a.keywords.Common.True;
if (true) break;
 };
 }
};
 };
 }
};
// An empty row stack counts as a successful save.
if (_pnl_rows.getNumberOfViews()==0) { 
Inserito = anywheresoftware.b4a.keywords.Common.True;};
// rows are only required for the "M" and "A" forms
if (!_mapvalori.IsInitialized() || _mapvalori.GetValueAt((int) (0)).equals((Object)("M")) || _mapvalori.GetValueAt((int) (0)).equals((Object)("A"))) { 
if (true) return Inserito;
 };
// Reached only when the cached form is neither "M" nor "A"; Returnvalue is true from the start and
// never changed.
return Returnvalue;
}
/**
 * Resets the id to 0, so _btn_edt_click asks for a save again before continuing.
 */
public String  _svuotaid() throws Exception{
_idmultiprod = (long) (0);
return "";
}
/**
 * Handles a change in a row's type spinner. It finds the sender's row by its tag, resets that
 * row's search button to "Seleziona" with the new type tag, and reloads the matching list.
 * Positions 0, 1 and 2 map to "P", "C" and "S".
 */
public String  _txttipo_itemclick(int Position,Object Value) throws Exception{
long i = 0L;
anywheresoftware.b4a.objects.SpinnerWrapper btn = null;
anywheresoftware.b4a.objects.PanelWrapper p = null;
int c = 0;
anywheresoftware.b4a.objects.ButtonWrapper sr = null;
i = 0L;
btn = new anywheresoftware.b4a.objects.SpinnerWrapper();
btn.setObject((anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
// The tag is read as a number and compared with each row index below.
i = (long) (BA.ObjectToLongNumber(btn.getTag()));
p = new anywheresoftware.b4a.objects.PanelWrapper();
c = 0;
{
final int step425 = 1;
final int limit425 = (int) (_pnl_rows.getNumberOfViews()-1);
c = (int) (0) ;
for (;(step425 > 0 && c <= limit425) || (step425 < 0 && c >= limit425) ;c = ((int)(0 + c + step425)) ) {
p.setObject((anywheresoftware.b4a.BALayout)(_pnl_rows.GetView(c).getObject()));
// The sender's tag holds its row's position in _pnl_rows, set when the row is added and again by
// _riposiziona after a deletion. Only that row's search button is reset.
if (c==i) { 
sr = new anywheresoftware.b4a.objects.ButtonWrapper();
sr.setObject((android.widget.Button)(p.GetView((int) (2)).getObject()));
// Resetting the text drops any earlier choice, so _salva will not store the old item under the new
// type.
sr.setText(BA.ObjectToCharSequence(("Seleziona")));
if (Position==0) { 
_caricaitemsbtnsearch("P");
sr.setTag((Object)("P"));
 }else if(Position==1) { 
_caricaitemsbtnsearch("C");
sr.setTag((Object)("C"));
 }else if(Position==2) { 
_caricaitemsbtnsearch("S");
sr.setTag((Object)("S"));
 };
 };
 }
};
return "";
}
/**
 * Dispatches the seven subs callable by name (ATTIVAMODIFICA, CONFIGURAMENUFISSO_COMPLETED,
 * DATICAMBIATI, ELIMINA, GETVIEW, REFRESH, SALVA). It stores the sender first so Sender works
 * inside them; any other name returns SubNotFound.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "ATTIVAMODIFICA"))
	return _attivamodifica(((Boolean) args[0]));
if (BA.fastSubCompare(sub, "CONFIGURAMENUFISSO_COMPLETED"))
	return _configuramenufisso_completed();
if (BA.fastSubCompare(sub, "DATICAMBIATI"))
	return _daticambiati((anywheresoftware.b4a.objects.collections.Map) args[0]);
if (BA.fastSubCompare(sub, "ELIMINA"))
	return _elimina(((Number)args[0]).longValue());
if (BA.fastSubCompare(sub, "GETVIEW"))
	return _getview();
if (BA.fastSubCompare(sub, "REFRESH"))
	return _refresh();
if (BA.fastSubCompare(sub, "SALVA"))
	return _salva(((Number)args[0]).longValue());
return BA.SubDelegator.SubNotFound;
}
/**
 * Target of the "complete" event name; its body is empty.
 */
public void  _complete(int result) throws Exception{
}
}
