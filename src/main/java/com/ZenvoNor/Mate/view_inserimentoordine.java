/*
 * Builds an order-entry screen inside one container panel with three scroll views: category
 * buttons on the left, product buttons in the middle and the order rows on the right. Initialize
 * creates the views at zero size. Refresh then lays them out from the container's size and fills
 * categories and products. A category click stores the chosen ID in _idcatsel and reloads the
 * products. A product click either raises the quantity of a matching order row or adds a new row.
 * Each row's tag is the same Map object held in _listaordine, so +, - and delete edits show
 * through GetOrdine.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Each instance owns its own views and order state. Callers reach GetPanel and Refresh by name
 * through callSub.
 */
public class view_inserimentoordine extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub table loaded by the first instance is reused by every later one.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only on the first call. It then runs _class_globals, directly by reflection
     * when the shell-mode check is true and through raiseEvent2 otherwise, so the fields are reset
     * before _initialize fills them.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.view_inserimentoordine");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", view_inserimentoordine.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_container = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scr_categorie = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scr_prodotti = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scr_ordine = null;
public Object _mcallback = null;
/**
 * Category filter for the product grid; 0 (the ".." button, or the start state) means no category
 * filter.
 */
public long _idcatsel = 0L;
/**
 * Token of the most recent product load. A running load compares it with its own token and quits
 * when they differ.
 */
public long _processid_prod = 0L;
/**
 * Holds the same Map objects that are set as tags on the order rows. Each Map has "Qta" (a double)
 * and "IDProd" (a long).
 */
public anywheresoftware.b4a.objects.collections.List _listaordine = null;
/**
 * Price list set in _initialize. 0 means no price-list filtering for categories or products.
 */
public long _idlistino = 0L;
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
 * The sender is the category button, whose tag holds the category ID from the query. Tag 0 makes
 * _caricaprodotti drop the category filter, because it filters only when _idcatsel is greater than
 * 0.
 */
public String  _bottcategoria_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _bc = null;
_bc = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_bc.setObject((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_idcatsel = BA.ObjectToLongNumber(_bc.getTag());
_caricaprodotti();
return "";
}
/**
 * The product panel's tag was set from a string column, so it is converted to a long here. That
 * makes it comparable with the long stored under "IDProd". One panel, one map and one label
 * wrapper are reused for every row in the scan.
 */
public String  _bottprodotto_click() throws Exception{
int _counter = 0;
anywheresoftware.b4a.objects.ConcreteViewWrapper _bc = null;
anywheresoftware.b4a.objects.PanelWrapper _pan_row = null;
anywheresoftware.b4a.objects.collections.Map _mappa = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
long _idprod = 0L;
double _qta = 0;
_bc = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_bc.setObject((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_idprod = BA.ObjectToLongNumber(_bc.getTag());
_pan_row = new anywheresoftware.b4a.objects.PanelWrapper();
_mappa = new anywheresoftware.b4a.objects.collections.Map();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
{
final int step4 = 1;
final int limit4 = (int) (_scr_ordine.getPanel().getNumberOfViews()-1);
_counter = (int) (0) ;
// Linear scan over every order row. Because a match returns early, each product ID appears in at
// most one row.
for (;_counter <= limit4 ;_counter = _counter + step4 ) {
_pan_row.setObject((android.view.ViewGroup)(_scr_ordine.getPanel().GetView(_counter).getObject()));
_mappa.setObject((java.util.Map)(_pan_row.getTag()));
// Product already in the order: increase its quantity instead of adding a new row
if (_mappa.Get((Object)("IDProd")).equals((Object)(_idprod))) { 
// Qta is stored back into the shared map, so _listaordine sees the new quantity without any
// further step.
_qta = BA.ObjectToNumber(_mappa.Get((Object)("Qta")))+1;
_mappa.Put((Object)("Qta"),(Object)(_qta));
_lbl.setObject((android.widget.TextView)(_pan_row.GetView((int) (0)).getObject()));
_lbl.setText(BA.ObjectToCharSequence(BA.NumberToString(_qta)+" × "+_utils._getdescelemento(ba,_idprod,"Listino",_main._linguamate)));
return "";}
 }
}
// Reached only when no existing row holds this product.
_inserisciprodottoordine(_idprod);
return "";
}
/**
 * The sender is the delete button, and its parent is the order row.
 */
public String  _btnelimina_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _bc = null;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _pan_row = null;
int _newtop = 0;
_bc = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_bc.setObject((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
// The row's tag is the very Map object stored in _listaordine, so IndexOf finds its entry. The
// entry must be removed from the list before the row view is removed, because the row's tag is
// read through the parent.
_listaordine.RemoveAt(_listaordine.IndexOf(((anywheresoftware.b4a.objects.PanelWrapper)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_bc.getParent()))).getTag()));
((anywheresoftware.b4a.objects.PanelWrapper)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_bc.getParent()))).RemoveView();
// The restack starts at the same 30dip top that _inserisciprodottoordine uses for its first row.
// Each row then goes 10dip below the previous one: rows 50dip tall sit at 30, 90, 150 dip.
_newtop = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30));
// Re-stack the remaining order rows
{
final int step4 = 1;
final int limit4 = (int) (_scr_ordine.getPanel().getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_pan_row = new anywheresoftware.b4a.objects.PanelWrapper();
_pan_row.setObject((android.view.ViewGroup)(_scr_ordine.getPanel().GetView(_i).getObject()));
_pan_row.setTop(_newtop);
_newtop = (int) (_pan_row.getTop()+_pan_row.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
 }
}
return "";
}
/**
 * The row is the parent of the pressed button, and child 0 is the description label, because
 * _inserisciprodottoordine adds the label first.
 */
public String  _btnmeno_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
anywheresoftware.b4a.objects.PanelWrapper _pan_row = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.collections.Map _mappa = null;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_pan_row = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_mappa = new anywheresoftware.b4a.objects.collections.Map();
_btn.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_pan_row.setObject((android.view.ViewGroup)(_btn.getParent()));
_lbl.setObject((android.widget.TextView)(_pan_row.GetView((int) (0)).getObject()));
_mappa.setObject((java.util.Map)(_pan_row.getTag()));
// Quantity never goes below 1
if (BA.ObjectToNumber(_mappa.Get((Object)("Qta")))-1<=0) { 
return "";}
// The label is built from the old quantity minus 1, and then the same value is written to the map,
// so text and map stay in step.
_lbl.setText(BA.ObjectToCharSequence(BA.NumberToString(BA.ObjectToNumber(_mappa.Get((Object)("Qta")))-1)+" × "+_utils._getdescelemento(ba,BA.ObjectToLongNumber(_mappa.Get((Object)("IDProd"))),"Listino",_main._linguamate)));
_mappa.Put((Object)("Qta"),(Object)(BA.ObjectToNumber(_mappa.Get((Object)("Qta")))-1));
return "";
}
/**
 * Same row lookup as _btnmeno_click, with no upper limit on the quantity. The label is updated
 * from the old value plus 1 before the map is.
 */
public String  _btnpiu_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
anywheresoftware.b4a.objects.PanelWrapper _pan_row = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.collections.Map _mappa = null;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_pan_row = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_mappa = new anywheresoftware.b4a.objects.collections.Map();
_btn.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_pan_row.setObject((android.view.ViewGroup)(_btn.getParent()));
_lbl.setObject((android.widget.TextView)(_pan_row.GetView((int) (0)).getObject()));
_mappa.setObject((java.util.Map)(_pan_row.getTag()));
_lbl.setText(BA.ObjectToCharSequence(BA.NumberToString(BA.ObjectToNumber(_mappa.Get((Object)("Qta")))+1)+" × "+_utils._getdescelemento(ba,BA.ObjectToLongNumber(_mappa.Get((Object)("IDProd"))),"Listino",_main._linguamate)));
_mappa.Put((Object)("Qta"),(Object)(BA.ObjectToNumber(_mappa.Get((Object)("Qta")))+1));
return "";
}
/**
 * Rebuilds the category column from scratch. Each button raises BottCategoria and carries its
 * category ID as its tag.
 */
public String  _caricacategorie() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccur = null;
int _i = 0;
anywheresoftware.b4a.objects.ButtonWrapper _bc = null;
int _coloresfondobottone = 0;
int _coloretesto = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bc_drawable = null;
int _top = 0;
String _qry = "";
_ccur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_top = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15));
_scr_categorie.getPanel().RemoveAllViews();
// The first row ("..", ID 0) shows all categories
if (_idlistino==0) { 
// The UNION adds a ".." row with ID 0 and Ordinamento -1. Because the query sorts on Ordinamento
// first, that row comes before real categories with non-negative order values. Only top-level
// categories (IDSottoCat = 0) of the current company that are not obsolete are listed.
_qry = "SELECT  '..' AS Descrizione, 0 AS ID, -1 AS Ordinamento, '' AS Colore"+" UNION SELECT Tab_Categorie_Descrizioni.Descrizione, Tab_Categorie.ID, Tab_Categorie_Gestione.Ordinamento, Tab_Categorie_Gestione.Colore_Sfondo AS Colore FROM Tab_Categorie INNER JOIN Tab_Categorie_Gestione ON Tab_Categorie.ID = Tab_Categorie_Gestione.IDTab LEFT OUTER JOIN Tab_Categorie_Descrizioni ON Tab_Categorie.ID = Tab_Categorie_Descrizioni.IDTab AND (Tab_Categorie_Descrizioni.IDLingua = "+BA.NumberToString(_main._linguamate)+" OR Tab_Categorie_Descrizioni.IDLingua IS NULL) WHERE (Tab_Categorie.IDAzienda = "+_main._company_id+") AND Tab_Categorie.Obsoleto = 0 AND (Tab_Categorie_Gestione.IDSottoCat = 0) ORDER BY Ordinamento,Descrizione";
 }else {
// With a price list set, only categories that have at least one product in that list with
// NonGestito '0' are kept. GROUP BY removes the duplicates that the join to products would
// produce.
_qry = "SELECT  '..' AS Descrizione, 0 AS ID, -1 AS Ordinamento, '' AS Colore"+" UNION SELECT Tab_Categorie_Descrizioni.Descrizione, Tab_Categorie.ID, Tab_Categorie_Gestione.Ordinamento, Tab_Categorie_Gestione.Colore_Sfondo AS Colore FROM ListiniPrezzi_Coda INNER JOIN Listino ON ListiniPrezzi_Coda.IDProdotto = Listino.ID_Prodotto "+" INNER JOIN Tab_Categorie ON Listino.IDAzienda = Tab_Categorie.IDAzienda AND Listino.ID_Categoria = Tab_Categorie.ID "+" INNER JOIN Tab_Categorie_Gestione ON Tab_Categorie.ID = Tab_Categorie_Gestione.IDTab"+" LEFT OUTER JOIN Tab_Categorie_Descrizioni ON Tab_Categorie.ID = Tab_Categorie_Descrizioni.IDTab AND (Tab_Categorie_Descrizioni.IDLingua = "+BA.NumberToString(_main._linguamate)+" OR Tab_Categorie_Descrizioni.IDLingua IS NULL)"+" WHERE (Tab_Categorie.IDAzienda = "+_main._company_id+") AND Tab_Categorie.Obsoleto = 0 AND (Tab_Categorie_Gestione.IDSottoCat = 0)"+" AND (ListiniPrezzi_Coda.IDTab = "+BA.NumberToString(_idlistino)+") AND (ListiniPrezzi_Coda.NonGestito = '0')"+" GROUP BY Tab_Categorie.ID, Tab_Categorie.Alias, Tab_Categorie_Descrizioni.Descrizione,"+" Tab_Categorie_Gestione.Colore_Sfondo, Tab_Categorie_Gestione.Ordinamento ORDER BY Ordinamento,Descrizione ";
 }
_ccur.setObject((android.database.Cursor)(_main._ssql.ExecQuery(_qry)));
{
final int step8 = 1;
final int limit8 = (int) (_ccur.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit8 ;_i = _i + step8 ) {
_ccur.setPosition(_i);
_bc = new anywheresoftware.b4a.objects.ButtonWrapper();
// The event name routes clicks to _bottcategoria_click.
_bc.Initialize(ba,"BottCategoria");
_coloresfondobottone = _utils._convertistringaacolore(ba,_ccur.GetString("Colore"));
_coloretesto = _utils._convertistringaacoloretesto(ba,_ccur.GetString("Colore"));
_bc.setTextColor(_coloretesto);
_bc_drawable = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bc_drawable.Initialize2(_coloresfondobottone,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),_coloresfondobottone);
_bc.setBackground((android.graphics.drawable.Drawable)(_bc_drawable.getObject()));
// The ID is read as a long, and _bottcategoria_click converts the tag back to a number.
_bc.setTag((Object)(_ccur.GetLong("ID")));
if (_ccur.GetLong("ID")==0) { 
_bc.setText(BA.ObjectToCharSequence(".."));
 }else {
_bc.setText(BA.ObjectToCharSequence(_utils._getdescelemento(ba,_ccur.GetLong("ID"),"Tab_Categorie",_main._linguamate)));
 }
_bc.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_bc.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_bc.setTextSize((float) (18));
_scr_categorie.getPanel().AddView((android.view.View)(_bc.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_top,(int) (_scr_categorie.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// Buttons are 50dip tall with an 8dip gap, starting at 15dip. Three categories sit at 15, 73 and
// 131 dip, and _top ends at 189dip.
_top = (int) (_bc.getTop()+_bc.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)));
 }
}
_ccur.Close();
// The inner panel height is the running _top, so the scroll view can reach the last button.
_scr_categorie.getPanel().setHeight(_top);
return "";
}
/**
 * Starts the load as a resumable sub. This call returns at the first Sleep, and the rest of the
 * grid is built when the sub resumes.
 */
public void  _caricaprodotti() throws Exception{
ResumableSub_CaricaProdotti rsub = new ResumableSub_CaricaProdotti(this);
rsub.resume(ba, null);
}
/**
 * State machine for the product load. All local variables live in fields so they survive each
 * Sleep. State -1 ends it, 114 and 115 drive the loop over the cursor rows, and 113 is the final
 * cleanup.
 */
public static class ResumableSub_CaricaProdotti extends BA.ResumableSub {
public ResumableSub_CaricaProdotti(com.ZenvoNor.Mate.view_inserimentoordine parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.view_inserimentoordine parent;
int _limit;
int _step;
String _qry = "";
String _lis_cat = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccur = null;
String _strjoin = "";
String _strposizione = "";
long _idusr = 0L;
int _altezzabottone = 0;
int _larghbottindic = 0;
int _bottperriga = 0;
int _larghbott = 0;
int _row = 0;
int _col = 0;
long _localprocid = 0L;
String _qryorder = "";
int _numbottoni = 0;
int _indexrow = 0;
int _indexenter = 0;
double _prezzoprodotto = 0;
int _divbott = 0;
int _i = 0;
String _idprod = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _acursor = null;
anywheresoftware.b4a.objects.PanelWrapper _bc = null;
int _txtcolor = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _mbg = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _colcursor = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _colcatcursor = null;
anywheresoftware.b4a.objects.LabelWrapper _bc_lbl = null;
String _qry1 = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _tradcursor = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and then breaks out of the switch to go round the while loop
    // again. A return happens only at the end, at a Sleep, or when a newer load has taken over.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_qry = "";
_lis_cat = "";
_ccur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
parent._scr_prodotti.getPanel().RemoveAllViews();
if (true) break;

case 1:
this.state = 6;
if (parent._idcatsel>0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
_lis_cat = " AND Listino.ID_Categoria = "+BA.NumberToString(parent._idcatsel)+" ";
if (true) break;

case 6:
this.state = 7;
_strjoin = "";
_strposizione = "";
if (true) break;

case 7:
this.state = 16;
// Order mode 3 is the only one that joins the per-user ordering table. Other modes select a
// constant 0 as Posizione, so the column list stays the same.
if (parent._main._tipoordineprod==3) { 
this.state = 9;
}else {
this.state = 15;
}if (true) break;

case 9:
this.state = 10;
_idusr = 0L;
if (true) break;

case 10:
this.state = 13;
// If the access ID is not numeric, _idusr stays 0 and the join looks up rows for user 0.
if (parent.__c.IsNumber(BA.NumberToString(parent._main._accesso_id))) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_idusr = parent._main._accesso_id;
if (true) break;

case 13:
this.state = 16;
// Custom per-user product ordering
_strjoin = " LEFT JOIN Listino_Ordinamento ON Listino.ID_Prodotto = Listino_Ordinamento.IDProdotto AND Listino_Ordinamento.IdAzienda = "+parent._main._company_id+" AND Listino_Ordinamento.IDUtente = "+BA.NumberToString(_idusr)+" ";
_strposizione = "Listino_Ordinamento.Posizione AS Posizione";
if (true) break;

case 15:
this.state = 16;
_strposizione = "0 AS Posizione";
if (true) break;

case 16:
this.state = 17;
_altezzabottone = parent.__c.DipToCurrent((int) (60));
_larghbottindic = parent.__c.DipToCurrent((int) (120));
// Columns per row are the whole number of 120dip slots that fit, and the width is then shared out
// evenly. Example at density 1: a 650px view gives 5 columns of 130px.
_bottperriga = (int) (parent._scr_prodotti.getWidth()/(double)_larghbottindic);
_larghbott = (int) (parent._scr_prodotti.getWidth()/(double)_bottperriga);
_row = (int) (0);
_col = (int) (0);
// A newer load changes processid_prod and makes this one stop
_localprocid = parent.__c.Rnd((int) (1),(int) (1000000000));
parent._processid_prod = _localprocid;
// The description falls back to the language-0 text when there is no text in the current language.
// Products whose category or subcategory is marked obsolete are excluded. _lis_cat adds the
// category filter only when one is chosen.
_qry = "SELECT 'P' AS Tipo, "+"(CASE WHEN Listino_Descrizioni.Descrizione IS NULL THEN (SELECT ld.Descrizione FROM Listino_Descrizioni AS ld WHERE ld.IDLingua = 0 AND ld.IDTab = Listino.ID_Prodotto LIMIT 1)  ELSE Listino_Descrizioni.Descrizione END) AS DescrizioneProd, "+"Listino.Prezzo , Listino.ID_Prodotto as ID, Listino.Colore as Colore, Listino_Descrizioni.Descrizione AS DescLing, Listino.IDUnMisura, Listino.Alias, Listino.ID_Categoria AS ID_Categoria, "+_strposizione+" "+"FROM Listino "+_strjoin+"LEFT JOIN Listino_Descrizioni ON Listino.ID_Prodotto = Listino_Descrizioni.IDTab  AND (Listino_Descrizioni.IDLingua = "+BA.NumberToString(parent._main._linguamate)+" OR Listino_Descrizioni.IDLingua IS NULL) "+"WHERE  Listino.Obsoleto = 0  AND Listino.IDAzienda = "+parent._main._company_id+" And Listino.ID_Categoria Not IN (Select tc.ID FROM Tab_Categorie As tc WHERE tc.Obsoleto = 1) AND Listino.IDSottoCategoria NOT IN (SELECT tsc.ID FROM Tab_SottoCategorie AS tsc WHERE tsc.Obsoleto = 1) "+_lis_cat;
_qryorder = "";
if (true) break;

case 17:
this.state = 26;
// Modes 0 to 3 pick the sort order. Any other value leaves _qryorder empty, because state 26 is
// already set before the switch, so the rows come unsorted.
switch (BA.switchObjectToInt(parent._main._tipoordineprod,(int) (0),(int) (1),(int) (2),(int) (3))) {
case 0: {
this.state = 19;
break;
}
case 1: {
this.state = 21;
break;
}
case 2: {
this.state = 23;
break;
}
case 3: {
this.state = 25;
break;
}
}
if (true) break;

case 19:
this.state = 26;
_qryorder = " ORDER BY DescrizioneProd ";
if (true) break;

case 21:
this.state = 26;
_qryorder = " ORDER BY Listino.Alias ";
if (true) break;

case 23:
this.state = 26;
_qryorder = " ORDER BY Colore, DescrizioneProd ";
if (true) break;

case 25:
this.state = 26;
_qryorder = " ORDER BY Listino_Ordinamento.Posizione, DescrizioneProd ";
if (true) break;

case 26:
this.state = 27;
_qry = _qry+_qryorder;
_ccur.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
_numbottoni = _ccur.getRowCount();
_indexenter = (int) (0);
_indexrow = (int) (0);
_prezzoprodotto = (double) (0);
// The first height estimate uses _main._bottoniperriga. State 113 replaces it with a height based
// on the rows actually placed.
_divbott = (int) (_numbottoni/(double)parent._main._bottoniperriga);
parent._scr_prodotti.getPanel().setHeight((int) (_divbott*_altezzabottone+_altezzabottone));
if (true) break;

case 27:
this.state = 113;
_step = 1;
_limit = (int) (_numbottoni-1);
_i = (int) (0) ;
this.state = 114;
if (true) break;

case 29:
this.state = 30;
_ccur.setPosition(_i);
if (true) break;

case 30:
this.state = 33;
// Yield to the UI now and then while building the buttons
if (_i%25==0 || (_i>25 && (_i+1)%5==0)) { 
this.state = 32;
}if (true) break;

case 32:
this.state = 33;
// Sleep(0) lets queued UI events run. A category click during this pause can start a new load,
// which the check in state 33 then catches.
parent.__c.Sleep(ba,this,(int) (0));
this.state = 116;
return;
case 116:
this.state = 33;
if (true) break;

case 33:
this.state = 38;
// The check runs on every row, not just after a Sleep. The closed cursor and the early return
// leave the buttons added so far in place, and the new load clears them.
if (parent._processid_prod!=_localprocid) { 
this.state = 35;
}if (true) break;

case 35:
this.state = 38;
_ccur.Close();
return;

case 38:
this.state = 39;
_idprod = _ccur.GetString("ID");
// -1 remains the price when there is no price list, or when the list has no row for this product.
_prezzoprodotto = (double) (-1);
if (true) break;

case 39:
this.state = 52;
// With a price list, products absent from ListiniPrezzi_Coda are still shown. Only rows with
// NonGestito = 1 are skipped.
if (parent._idlistino!=0) { 
this.state = 41;
}if (true) break;

case 41:
this.state = 42;
_acursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_acursor.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT     Prezzo, NonGestito "+"FROM         ListiniPrezzi_Coda "+"WHERE     (IDTab = "+BA.NumberToString(parent._idlistino)+") AND (IDProdotto = "+_idprod+")")));
if (true) break;

case 42:
this.state = 51;
if (_acursor.getRowCount()!=0) { 
this.state = 44;
}if (true) break;

case 44:
this.state = 45;
_acursor.setPosition((int) (0));
if (true) break;

case 45:
this.state = 50;
// The skip jumps straight to state 115, which advances i, so no button is built for this product.
if (_acursor.GetInt("NonGestito")==1) { 
this.state = 47;
}else {
this.state = 49;
}if (true) break;

case 47:
this.state = 50;
// Product not handled by this price list: skip it
_acursor.Close();
this.state = 115;
continue;

case 49:
this.state = 50;
_prezzoprodotto = _acursor.GetDouble("Prezzo");
if (true) break;

case 50:
this.state = 51;
if (true) break;

case 51:
this.state = 52;
_acursor.Close();
if (true) break;

case 52:
this.state = 53;
_bc = new anywheresoftware.b4a.objects.PanelWrapper();
_bc.Initialize(ba,"BottProdotto");
// The tag is the product ID string, which _bottprodotto_click reads back. The BottProdotto event
// name routes clicks there.
_bc.setTag((Object)(_idprod));
_bc.setElevation(parent.__c.DipToCurrent((int) (2)));
_txtcolor = (int) (0);
_mbg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
if (true) break;

case 53:
this.state = 94;
// Colour: product, then category/subcategory, then category, then white
if (_ccur.GetString("Colore").equals("") == false) { 
this.state = 55;
}else {
this.state = 57;
}if (true) break;

case 55:
this.state = 94;
_mbg.Initialize(parent._utils._convertistringaacolore(ba,_ccur.GetString("Colore")),parent.__c.DipToCurrent((int) (3)));
_txtcolor = parent._utils._convertistringaacoloretesto(ba,_ccur.GetString("Colore"));
if (true) break;

case 57:
this.state = 58;
// The second step of the colour cascade matches both category and subcategory in
// Tab_categorie_gestione for this product.
_qry = "SELECT Tab_categorie_gestione.Colore_Sfondo as Colore_Sfondo FROM Listino INNER JOIN Tab_categorie_gestione ON listino.ID_Categoria = Tab_categorie_gestione.IDTab AND  listino.IDSottoCategoria = Tab_categorie_gestione.IDSottoCat WHERE ID_Prodotto = "+_idprod;
_colcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_colcursor.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
if (true) break;

case 58:
this.state = 93;
if (_colcursor.getRowCount()>0) { 
this.state = 60;
}else {
this.state = 80;
}if (true) break;

case 60:
this.state = 61;
_colcursor.setPosition((int) (0));
if (true) break;

case 61:
this.state = 78;
if (_colcursor.GetString("Colore_Sfondo").equals("") == false) { 
this.state = 63;
}else {
this.state = 65;
}if (true) break;

case 63:
this.state = 78;
_mbg.Initialize(parent._utils._convertistringaacolore(ba,_colcursor.GetString("Colore_Sfondo")),parent.__c.DipToCurrent((int) (3)));
_txtcolor = parent._utils._convertistringaacoloretesto(ba,_colcursor.GetString("Colore_Sfondo"));
if (true) break;

case 65:
this.state = 66;
// The third step uses the category's own row (IDSottoCat = 0). It runs only when the subcategory
// row exists but has an empty colour.
_qry = "SELECT Tab_categorie_gestione.Colore_Sfondo as Colore_Sfondo FROM Listino INNER JOIN Tab_categorie_gestione ON listino.ID_Categoria = Tab_categorie_gestione.IDTab WHERE IDSottoCat = 0 AND ID_Prodotto = "+_idprod;
_colcatcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_colcatcursor.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
if (true) break;

case 66:
this.state = 77;
if (_colcatcursor.getRowCount()>0) { 
this.state = 68;
}else {
this.state = 76;
}if (true) break;

case 68:
this.state = 69;
_colcatcursor.setPosition((int) (0));
if (true) break;

case 69:
this.state = 74;
if (_colcatcursor.GetString("Colore_Sfondo").equals("") == false) { 
this.state = 71;
}else {
this.state = 73;
}if (true) break;

case 71:
this.state = 74;
_mbg.Initialize(parent._utils._convertistringaacolore(ba,_colcatcursor.GetString("Colore_Sfondo")),parent.__c.DipToCurrent((int) (3)));
_txtcolor = parent._utils._convertistringaacoloretesto(ba,_colcatcursor.GetString("Colore_Sfondo"));
if (true) break;

case 73:
this.state = 74;
_mbg.Initialize(parent.__c.Colors.White,parent.__c.DipToCurrent((int) (3)));
_txtcolor = parent.__c.Colors.Black;
if (true) break;

case 74:
this.state = 77;
if (true) break;

case 76:
this.state = 77;
_mbg.Initialize(parent.__c.Colors.White,parent.__c.DipToCurrent((int) (3)));
_txtcolor = parent.__c.Colors.Black;
if (true) break;

case 77:
this.state = 78;
_colcatcursor.Close();
if (true) break;

case 78:
this.state = 93;
if (true) break;

case 80:
this.state = 81;
// The same category-level query, reached when no category and subcategory row exists at all. Both
// branches end with colcursor closed in state 93.
_qry = "SELECT Tab_categorie_gestione.Colore_Sfondo as Colore_Sfondo FROM Listino INNER JOIN Tab_categorie_gestione ON listino.ID_Categoria = Tab_categorie_gestione.IDTab WHERE IDSottoCat = 0 AND ID_Prodotto = "+_idprod;
_colcatcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_colcatcursor.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
if (true) break;

case 81:
this.state = 92;
if (_colcatcursor.getRowCount()>0) { 
this.state = 83;
}else {
this.state = 91;
}if (true) break;

case 83:
this.state = 84;
_colcatcursor.setPosition((int) (0));
if (true) break;

case 84:
this.state = 89;
if (_colcatcursor.GetString("Colore_Sfondo").equals("") == false) { 
this.state = 86;
}else {
this.state = 88;
}if (true) break;

case 86:
this.state = 89;
_mbg.Initialize(parent._utils._convertistringaacolore(ba,_colcatcursor.GetString("Colore_Sfondo")),parent.__c.DipToCurrent((int) (3)));
_txtcolor = parent._utils._convertistringaacoloretesto(ba,_colcatcursor.GetString("Colore_Sfondo"));
if (true) break;

case 88:
this.state = 89;
_mbg.Initialize(parent.__c.Colors.White,parent.__c.DipToCurrent((int) (3)));
_txtcolor = parent.__c.Colors.Black;
if (true) break;

case 89:
this.state = 92;
if (true) break;

case 91:
this.state = 92;
_mbg.Initialize(parent.__c.Colors.White,parent.__c.DipToCurrent((int) (3)));
_txtcolor = parent.__c.Colors.Black;
if (true) break;

case 92:
this.state = 93;
_colcatcursor.Close();
if (true) break;

case 93:
this.state = 94;
_colcursor.Close();
if (true) break;

case 94:
this.state = 95;
_bc.setBackground((android.graphics.drawable.Drawable)(_mbg.getObject()));
if (true) break;

case 95:
this.state = 98;
// The _indexenter and _indexrow counters follow _main._bottoniperriga. Placement uses _col and
// _row instead.
if (_indexenter==parent._main._bottoniperriga) { 
this.state = 97;
}if (true) break;

case 97:
this.state = 98;
_indexenter = (int) (0);
_indexrow = (int) (_indexrow+1);
if (true) break;

case 98:
this.state = 99;
_bc_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_bc_lbl.Initialize(ba,"");
_bc_lbl.setTextSize((float) (parent._main._dimensionetestobottoni));
if (true) break;

case 99:
this.state = 108;
// The chosen-language text is used only when that language really has a description (DescLing not
// null) and the resolved text is not blank.
if (_ccur.GetString("DescLing") != null && (_ccur.GetString("DescrizioneProd").trim().equals("") == false)) { 
this.state = 101;
}else {
this.state = 103;
}if (true) break;

case 101:
this.state = 108;
_bc_lbl.setText(BA.ObjectToCharSequence(_ccur.GetString("DescrizioneProd")));
_bc_lbl.setTextColor(_txtcolor);
if (true) break;

case 103:
this.state = 104;
// No description in the current language: use the app language one
_qry1 = "SELECT     Listino_Descrizioni.Descrizione AS Descrizione FROM     Listino INNER JOIN Listino_Descrizioni  ON Listino.ID_Prodotto = Listino_Descrizioni.IDTab WHERE  (Listino_Descrizioni.IDLingua = "+BA.NumberToString(parent._backoffice._linguaapp)+" ) And (Listino.IDAzienda = "+parent._main._company_id+" Or Listino.IDAzienda = 0 ) "+"And Listino.ID_Prodotto = "+_ccur.GetString("ID")+" ORDER BY CASE WHEN Listino_Descrizioni.Descrizione IS NULL THEN Listino.Prodotto  ELSE Listino_Descrizioni.Descrizione END";
_tradcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_tradcursor.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery(_qry1)));
if (true) break;

case 104:
this.state = 107;
if (_tradcursor.getRowCount()>0) { 
this.state = 106;
}if (true) break;

case 106:
this.state = 107;
_tradcursor.setPosition((int) (0));
_bc_lbl.setText(BA.ObjectToCharSequence(_tradcursor.GetString("Descrizione")));
// Fallback text is drawn in light grey whatever the background is. If the app language has no text
// either, the label stays empty.
_bc_lbl.setTextColor(parent.__c.Colors.LightGray);
if (true) break;

case 107:
this.state = 108;
_tradcursor.Close();
if (true) break;

case 108:
this.state = 109;
_bc_lbl.BringToFront();
_bc_lbl.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.CENTER_HORIZONTAL,parent.__c.Gravity.CENTER_VERTICAL));
_bc_lbl.setPadding(new int[]{parent.__c.DipToCurrent((int) (3)),parent.__c.DipToCurrent((int) (3)),parent.__c.DipToCurrent((int) (3)),parent.__c.DipToCurrent((int) (3))});
// Example at density 1 with 130px columns and 60px rows: the button at col 2, row 1 goes to x =
// 263, y = 62, size 124 by 53. This leaves 3px side margins and a 2px top margin.
parent._scr_prodotti.getPanel().AddView((android.view.View)(_bc.getObject()),(int) (_col*_larghbott+parent.__c.DipToCurrent((int) (3))),(int) (_row*_altezzabottone+parent.__c.DipToCurrent((int) (2))),(int) (_larghbott-parent.__c.DipToCurrent((int) (6))),(int) (_altezzabottone-parent.__c.DipToCurrent((int) (7))));
_col = (int) (_col+1);
if (true) break;

case 109:
this.state = 112;
// Wrapping happens after _col is advanced, so the next button starts at column 0 of the next row.
if (_col>=_bottperriga) { 
this.state = 111;
}if (true) break;

case 111:
this.state = 112;
_col = (int) (0);
_row = (int) (_row+1);
if (true) break;

case 112:
this.state = 115;
// The label is sized from _bc's width and height, which AddView set in state 108, so it is
// attached only after _bc is placed.
_bc.AddView((android.view.View)(_bc_lbl.getObject()),(int) (0),(int) (0),_bc.getWidth(),_bc.getHeight());
_indexenter = (int) (_indexenter+1);
if (true) break;

case 113:
this.state = -1;
_ccur.Close();
// The height is one row more than the last _row index. Example with 5 columns: 12 products end at
// row 2 and give 3 rows. 10 products wrap to row 2 after the 10th, so they also give 3 rows, the
// last one empty.
parent._scr_prodotti.getPanel().setHeight((int) ((_row+1)*_altezzabottone));
if (true) break;

case 114:
this.state = 113;
// Loop test: while i <= _limit the next row is processed in state 29. Once i passes _limit, or
// there are no rows, the sub goes to state 113.
if (_step > 0 && _i <= _limit || _step < 0 && _i >= _limit) this.state = 29;
if (true) break;

case 115:
this.state = 114;
_i = _i + _step ;
if (true) break;
}
}
}
}
/**
 * Run by innerInitialize before _initialize sets the real values. A new instance therefore starts
 * with no category, no price list and an empty order list.
 */
public String  _class_globals() throws Exception{
_pnl_container = new anywheresoftware.b4a.objects.PanelWrapper();
_scr_categorie = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_scr_prodotti = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_scr_ordine = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_mcallback = new Object();
_idcatsel = 0L;
_processid_prod = 0L;
_listaordine = new anywheresoftware.b4a.objects.collections.List();
_idlistino = 0L;
return "";
}
/**
 * Returns the live list, so later +, - and delete actions change what the caller holds.
 */
public anywheresoftware.b4a.objects.collections.List  _getordine() throws Exception{
return _listaordine;
}
/**
 * Callers add this panel to their own layout and size it, and only then call Refresh.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getpanel() throws Exception{
return _pnl_container;
}
/**
 * The callback and the price list ID are stored before any view exists. The three scroll views are
 * added at zero size and are sized only by _refresh.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,long _idlistino_parametro) throws Exception{
innerInitialize(_ba);
_mcallback = _callback;
_idlistino = _idlistino_parametro;
_pnl_container.Initialize(ba,"Pnl_Container");
_scr_categorie.Initialize(ba,(int) (0));
_scr_prodotti.Initialize(ba,(int) (0));
_scr_ordine.Initialize(ba,(int) (0));
_pnl_container.AddView((android.view.View)(_scr_categorie.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_pnl_container.AddView((android.view.View)(_scr_prodotti.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_pnl_container.AddView((android.view.View)(_scr_ordine.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
// The list must be initialized here, because _inserisciprodottoordine adds to it on the first
// product click.
_listaordine.Initialize();
return "";
}
/**
 * Creates one order row for a product that is not yet in the order. The row's panel is registered
 * in both the view tree and _listaordine.
 */
public String  _inserisciprodottoordine(long _idprod) throws Exception{
int _counter = 0;
anywheresoftware.b4a.objects.PanelWrapper _pan_row = null;
int _bott_altezza = 0;
int _top = 0;
anywheresoftware.b4a.objects.PanelWrapper _pan_flat = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _mbg = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_desc = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn_elimina = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn_piu = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn_meno = null;
anywheresoftware.b4a.objects.collections.Map _mappa = null;
_pan_row = new anywheresoftware.b4a.objects.PanelWrapper();
_pan_row.Initialize(ba,"");
_bott_altezza = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_top = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30));
// New row goes below the lowest existing one
{
final int step4 = 1;
final int limit4 = (int) (_scr_ordine.getPanel().getNumberOfViews()-1);
_counter = (int) (0) ;
for (;_counter <= limit4 ;_counter = _counter + step4 ) {
_pan_flat = new anywheresoftware.b4a.objects.PanelWrapper();
_pan_flat.setObject((android.view.ViewGroup)(_scr_ordine.getPanel().GetView(_counter).getObject()));
// Starts from 30dip and keeps the lowest bottom plus 10dip among existing rows. Example: rows at
// 30 and 90 dip, 50dip tall, put the new row at 150dip.
if (_pan_flat.getTop()+_pan_flat.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))>_top) { 
_top = (int) (_pan_flat.getTop()+_pan_flat.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));}
 }
}
// The row is 15dip in from each side and 50dip tall. It is added before its children, because
// their positions are worked out from the row's width and height.
_scr_ordine.getPanel().AddView((android.view.View)(_pan_row.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),_top,(int) (_scr_ordine.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),_bott_altezza);
// The inner panel grows to 20dip past the new row so the scroll view can show it.
_scr_ordine.getPanel().setHeight((int) (_pan_row.getTop()+_pan_row.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
_mbg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_mbg.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_pan_row.setBackground((android.graphics.drawable.Drawable)(_mbg.getObject()));
_pan_row.setElevation(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_lbl_desc = new anywheresoftware.b4a.objects.LabelWrapper();
_btn_elimina = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_piu = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_meno = new anywheresoftware.b4a.objects.ButtonWrapper();
_lbl_desc.Initialize(ba,"");
_btn_elimina.Initialize(ba,"BtnElimina");
_btn_piu.Initialize(ba,"BtnPiu");
_btn_meno.Initialize(ba,"BtnMeno");
_lbl_desc.setText(BA.ObjectToCharSequence("1 x "+_utils._getdescelemento(ba,_idprod,"Listino",_main._linguamate)));
// The image is scaled to the row height with its aspect kept, and it fills the button through
// Gravity.FILL.
_btn_elimina.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"elimina_medium.png",_pan_row.getHeight(),_pan_row.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject()));
_btn_elimina.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_utils._setelevation(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_btn_elimina.getObject()))),0);
// Row layout: +/- on the left, description in the middle, delete on the right
_pan_row.AddView((android.view.View)(_lbl_desc.getObject()),_bott_altezza,(int) (0),(int) (_pan_row.getWidth()-_bott_altezza*2),_pan_row.getHeight());
_pan_row.AddView((android.view.View)(_btn_elimina.getObject()),(int) (_pan_row.getWidth()-_pan_row.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_pan_row.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_pan_row.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
// + takes the top half and - the bottom half of a 50dip-wide strip at the left. Example for a
// 370px by 50px row at density 1: the description runs from x = 50 with width 270. The delete
// button is at x = 325, y = 5, 40 by 40.
_pan_row.AddView((android.view.View)(_btn_piu.getObject()),(int) (0),(int) (0),_bott_altezza,(int) (_pan_row.getHeight()/(double)2));
_pan_row.AddView((android.view.View)(_btn_meno.getObject()),(int) (0),(int) (_pan_row.getHeight()/(double)2),_bott_altezza,(int) (_pan_row.getHeight()/(double)2));
_lbl_desc.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_lbl_desc.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
_lbl_desc.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_desc.setTextSize((float) (20));
_btn_piu.setText(BA.ObjectToCharSequence("+"));
_btn_piu.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_btn_piu.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_btn_piu.setTextSize((float) (18));
_btn_piu.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_btn_piu.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btn_piu.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_btn_meno.setText(BA.ObjectToCharSequence("-"));
_btn_meno.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_btn_meno.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_btn_meno.setTextSize((float) (18));
_btn_meno.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_btn_meno.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btn_meno.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_mappa = new anywheresoftware.b4a.objects.collections.Map();
_mappa.Initialize();
// Qta is stored as a double, the same type the +, - and product-click handlers write back.
_mappa.Put((Object)("Qta"),(Object)((double) (1)));
_mappa.Put((Object)("IDProd"),(Object)(_idprod));
// The same Map object becomes the row tag and the list entry. This sharing lets the button
// handlers and _btnelimina_click find the order data from the view.
_pan_row.setTag((Object)(_mappa.getObject()));
_listaordine.Add((Object)(_mappa.getObject()));
// Scrolls the order view to the bottom so the row just added is visible.
_scr_ordine.FullScroll(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public String  _pnl_container_click() throws Exception{
return "";
}
/**
 * Needs _pnl_container to have its final size, because every width here is derived from it.
 */
public String  _refresh() throws Exception{
_scr_categorie.SetLayout((int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (130)),_pnl_container.getHeight());
_scr_ordine.SetLayout((int) (_pnl_container.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (400))),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (400)),_pnl_container.getHeight());
// Example at density 1 with a 1280px-wide container: categories take 0 to 130, the order view
// starts at 880 with width 400, and products get x = 130 with width 750. This line must come after
// the other two, because it reads their widths.
_scr_prodotti.SetLayout(_scr_categorie.getWidth(),(int) (0),(int) (_pnl_container.getWidth()-_scr_categorie.getWidth()-_scr_ordine.getWidth()),_pnl_container.getHeight());
// Loading comes after the layout, because the category button width and the product column count
// come from the scroll view widths.
_caricacategorie();
_caricaprodotti();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "GETPANEL"))
	return _getpanel();
if (BA.fastSubCompare(sub, "REFRESH"))
	return _refresh();
return BA.SubDelegator.SubNotFound;
}
}
