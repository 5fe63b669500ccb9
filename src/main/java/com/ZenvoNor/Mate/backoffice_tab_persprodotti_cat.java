/*
 * Shows a collapsible list of categories, each followed by its subcategories, with one checkbox
 * per row marking whether that category or subcategory is linked to one ID through
 * Tab_Categorie_variazioni rows of Tipo 'P'. _initialize stores the owning module and the ID and
 * creates the header views. _refresh then queries the database, rebuilds every row and leaves the
 * list collapsed. Clicking the header switches between collapsed and expanded heights and asks the
 * owning module to run Redim_obj, and clicking a row flips its checkbox while _attivamodifica has
 * rows enabled. _salva rewrites the link rows from the checkbox states, relying on the row panels
 * and the checkbox array sharing one index order.
 */
package com.ZenvoNor.Mate;

import android.graphics.drawable.Drawable;

import animcheckboxwrapper.animCheckBoxWrapper;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * B4A class instance whose subs and events are dispatched by name through the BA object created in
 * innerInitialize.
 */
public class backoffice_tab_persprodotti_cat extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Maps sub names to methods and is shared by all instances. The first instance to initialize
     * fills it, and later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
	/**
	 * Creates this instance's BA only on the first call, so a repeated initialize keeps the same
	 * BA. It then runs _class_globals to reset every field to its default.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.backoffice_tab_persprodotti_cat");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is invoked reflectively; otherwise it is raised as an
        // event through BA.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.backoffice_tab_persprodotti_cat.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelcontainer = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelelementi = null;
/**
 * ID whose links _refresh displays. _initialize sets it and _svuotaid resets it to 0.
 */
public long _idtippers = 0L;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_abilitato = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_arrow = null;
/**
 * Holds one checkbox per row of _panelelementi, in the same order as the row panels, so index i
 * here belongs to view i of _panelelementi.
 */
public animCheckBoxWrapper[] _chk_animcheckbox = null;
/**
 * Number of rows built by the last _refresh, which equals the checkbox array length afterwards.
 */
public int _count = 0;
/**
 * Owning module that receives Redim_obj calls whenever the list expands or collapses.
 */
public Object _module = null;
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
 * Enables or disables each row panel together with its checkbox, pairing them by index. Disabled
 * views do not fire clicks, so checkboxes only change while editing is on. With no rows, as right
 * after _initialize, the limit is -1 and the loop does nothing.
 */
public String  _attivamodifica(boolean _attiva) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
int _i = 0;
animCheckBoxWrapper _chk = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_i = 0;
_chk = new animCheckBoxWrapper();
{
final int step = 1;
final int limit = (int) (_panelelementi.getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_p = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_panelelementi.GetView(_i).getObject()));
_p.setEnabled(_attiva);
// Assumes the array is at least as long as the view count, which _refresh keeps true by adding one
// checkbox for each panel it adds.
_chk = _chk_animcheckbox[_i];
_chk.setEnabled(_attiva);
 }
};
return "";
}
/**
 * Resets the view fields to fresh wrappers. The checkbox array has length 0, so the fill loop
 * below does not run.
 */
public String  _class_globals() throws Exception{
_panelcontainer = new anywheresoftware.b4a.objects.PanelWrapper();
_panelelementi = new anywheresoftware.b4a.objects.PanelWrapper();
_idtippers = 0L;
_lbl_abilitato = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_arrow = new anywheresoftware.b4a.objects.LabelWrapper();
_chk_animcheckbox = new animCheckBoxWrapper[(int) (0)];
{
int length = _chk_animcheckbox.length;
for (int index = 0;index < length;index++) {
_chk_animcheckbox[index] = new animCheckBoxWrapper();
}
}
;
_count = 0;
_module = new Object();
return "";
}
/**
 * Applies the shared checkbox style: stroke 2, a translucent white inner circle, and the theme
 * color for the tick and for both outer-circle states.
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
 * Gives a label the passed background color, a fixed text color, size 16 text, and left,
 * vertically centered alignment. Callers override the text color or size afterwards where they
 * need to.
 */
public String  _disegnaview_label(anywheresoftware.b4a.objects.LabelWrapper _lbl,int _bckcolor) throws Exception{
_lbl.setColor(_bckcolor);
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_lbl.setTextSize((float) (16));
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
return "";
}
/**
 * Deletes every Tipo 'P' link row for the given ID using a bound parameter and always returns
 * true. Query errors propagate as exceptions.
 */
public boolean  _elimina(long _xidtab) throws Exception{
_main._ssql.ExecNonQuery2("DELETE FROM Tab_Categorie_variazioni WHERE IDVarPers = ? AND Tipo = 'P'",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_xidtab)}));
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Returns the outer panel holding the header and the rows, for the caller to place in its layout.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getview() throws Exception{
return _panelcontainer;
}
/**
 * Stores the module and the ID, initializes the three views with their event prefixes and adds
 * them to the container with zero size. Their real bounds are set only by _refresh.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _xmodule,long _xidtipopers) throws Exception{
innerInitialize(_ba);
_module = _xmodule;
_idtippers = _xidtipopers;
_panelcontainer.Initialize(ba,"PanelContainer");
_panelelementi.Initialize(ba,"PanelElementi");
_lbl_abilitato.Initialize(ba,"Lbl_abilitato");
// The header text is translated into the back-office language before it is shown.
_lbl_abilitato.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"LA PERSONALIZZAZIONE È ABILITATA SU : ",_backoffice._linguabackoffice)));
_lbl_arrow.Initialize(ba,"Lbl_arrow");
_lbl_arrow.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
// The arrow uses a Font Awesome glyph. 0xf0d7 is shown while collapsed and 0xf0d8 while expanded;
// _lbl_abilitato_click swaps between them.
_lbl_arrow.setText(BA.ObjectToCharSequence(Character.valueOf(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf0d7)))));
_panelcontainer.AddView((android.view.View)(_lbl_abilitato.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_arrow.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_panelelementi.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_lbl_abilitato.setPadding(new int[] {10, 0, 0, 0});
_attivamodifica(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Toggles the list. Collapsed height is the header bottom plus 50dip; expanded height is the rows
 * panel bottom plus 100dip. With a 50dip header at top 0 and three rows, collapsed is 100dip and
 * expanded is 50+150+100 = 300dip. Any height other than the collapsed value counts as expanded,
 * so the click collapses the list.
 */
public String  _lbl_abilitato_click() throws Exception{
// Collapsed state: the container only shows the header row
if (_panelcontainer.getHeight()==_lbl_abilitato.getTop()+_lbl_abilitato.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))) { 
_panelcontainer.setHeight((int) (_panelelementi.getTop()+_panelelementi.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))));
_lbl_arrow.setText(BA.ObjectToCharSequence(Character.valueOf(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf0d8)))));
_panelelementi.setVisible(anywheresoftware.b4a.keywords.Common.True);
try {
// Asks the owning module to re-lay out through Redim_obj. Any exception is stored with
// setLastException instead of being thrown, so the toggle still completes.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_module,"Redim_obj");
 } 
       catch (Exception e) {
			ba.setLastException(e);
 };
 }else {
_panelcontainer.setHeight((int) (_lbl_abilitato.getTop()+_lbl_abilitato.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
_lbl_arrow.setText(BA.ObjectToCharSequence(Character.valueOf(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf0d7)))));
_panelelementi.setVisible(anywheresoftware.b4a.keywords.Common.False);
try {
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_module,"Redim_obj");
 } 
       catch (Exception e) {
			ba.setLastException(e);
 };
 };
return "";
}
/**
 * Row click handler. Sender is the clicked row panel, and its tag selects the checkbox to flip.
 * The C or S prefix keeps a category and a subcategory with the same numeric ID from matching each
 * other, and only the first match is flipped.
 */
public String  _panelelement_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
animCheckBoxWrapper _chk = null;
String _xtag = "";
int _i = 0;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_chk = new animCheckBoxWrapper();
_xtag = BA.ObjectToString(_pnl.getTag());
anywheresoftware.b4a.keywords.Common.LogImpl("4108724227",_xtag,0);
{
final int step = 1;
final int limit = (int) (_chk_animcheckbox.length-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
// The checkbox shares its tag with the row panel
if (_pnl.getTag().equals((Object)(_chk_animcheckbox[_i].getTag()))) { 
_chk = _chk_animcheckbox[_i];
_chk.setChecked(anywheresoftware.b4a.keywords.Common.Not(_chk.isCheckBoxChecked()));
break;
 };
 }
};
return "";
}
/**
 * Rebuilds the header layout and all rows from the database. It leaves the list collapsed with
 * every row disabled, so editing must be re-enabled through _attivamodifica after each refresh.
 */
public String  _refresh() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlsub = null;
animCheckBoxWrapper _chk = null;
animCheckBoxWrapper _chksub = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
double _top = 0d;
int _iheight = 0;
int _basiseleheight = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rscat = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs2 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rssubcat = null;
String _sql = "";
int _i = 0;
int _j = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("4108658689","HEY "+BA.NumberToString(_idtippers),0);
_top = 0;
// The header and every row are 50dip tall, and checkboxes are 30dip squares.
_iheight = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_basiseleheight = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_disegnaview_label(_lbl_abilitato,_main._pri_theme_color);
_lbl_abilitato.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_disegnaview_label(_lbl_arrow,_main._pri_theme_color);
_lbl_arrow.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl_arrow.setTextSize((float) (40));
// The header label spans the full width. The arrow is a square of header height at the right edge,
// overlapping the end of the label.
_lbl_abilitato.SetLayout((int) (0),(int) (_top),_panelcontainer.getWidth(),_iheight);
_lbl_arrow.SetLayout((int) (_panelcontainer.getWidth()-_iheight),(int) (_top),_iheight,_iheight);
_rscat = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_sql = "";
_rs2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_sql = "SELECT COUNT(*) as Nr FROM Tab_Categorie WHERE IDAzienda = "+_main._company_id;
_sql = _sql+" UNION SELECT COUNT(*) as Nr FROM Tab_SottoCategorie WHERE IDAzienda = "+_main._company_id;
_rs2.setObject((android.database.Cursor)(_main._ssql.ExecQuery(_sql)));
{
final int step = 1;
final int limit = (int) (_rs2.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_rs2.setPosition(_i);
_rs2.GetInt("Nr");
 }
};
_rs2.Close();
// Each category's description comes from the back-office language. When no such row exists, the
// LEFT JOIN yields NULL and the subquery falls back to the description with IDLingua 0.
_sql = "SELECT (CASE WHEN Tab_Categorie_Descrizioni.Descrizione IS NULL THEN (SELECT tbTmp.Descrizione FROM Tab_Categorie_Descrizioni AS tbTmp WHERE tbTmp.IDTab = Tab_Categorie.ID AND tbTmp.IDLingua = 0)   ELSE Tab_Categorie_Descrizioni.Descrizione END ) AS Descrizione , Tab_Categorie.ID AS IDTab FROM Tab_Categorie LEFT JOIN Tab_Categorie_Descrizioni ON Tab_Categorie.ID = Tab_Categorie_Descrizioni.IDTab  AND (Tab_Categorie_Descrizioni.IDLingua = "+BA.NumberToString(_backoffice._linguabackoffice)+" OR Tab_Categorie_Descrizioni.IDLingua IS NULL) WHERE Tab_Categorie.IDAzienda = "+_main._company_id;
anywheresoftware.b4a.keywords.Common.LogImpl("4108658739",_sql,0);
_rscat.setObject((android.database.Cursor)(_main._ssql.ExecQuery(_sql)));
_rscat.setPosition((int) (0));
// Old rows and checkboxes are dropped together before rebuilding, which keeps the view list and
// the array in step.
_panelelementi.RemoveAllViews();
_chk_animcheckbox = new animCheckBoxWrapper[(int) (0)];
{
int length = _chk_animcheckbox.length;
for (int index = 0;index < length;index++) {
_chk_animcheckbox[index] = new animCheckBoxWrapper();
}
}
;
// The starting height of two rows per category is replaced by the real total once all rows are
// built.
_panelelementi.SetLayout((int) (0),_iheight,_panelcontainer.getWidth(),(int) ((_rscat.getRowCount()*_iheight*2)));
_count = (int) (0);
// Each category row is followed by the rows of its subcategories
{
final int catStep = 1;
final int catLimit = (int) (_rscat.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= catLimit ;_i = _i + catStep ) {
_rscat.setPosition(_i);
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_chk = new animCheckBoxWrapper();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_pnl.Initialize(ba,"PanelElement");
_chk.Initialize(ba,"Chk_SelectElement");
_lbl.Initialize(ba,"");
_panelelementi.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
// Category rows are tagged C followed by the category ID, for example C12. The checkbox gets the
// same tag so clicks and _salva can find it.
_pnl.setTag((Object)("C"+BA.NumberToString(_rscat.GetLong("IDTab"))));
_chk.setTag(_pnl.getTag());
_disegnaview_chk(_chk);
// A category is checked when a link row exists for this ID with IDSottoCat 0, which marks the
// category itself rather than one of its subcategories.
_sql = "SELECT * FROM Tab_Categorie_variazioni WHERE IDTab = "+BA.NumberToString(_rscat.GetLong("IDTab"))+" AND IDVarPers = "+BA.NumberToString(_idtippers)+" AND IDSottoCat = 0 AND Tipo = 'P' ORDER BY IDTab";
_rs2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs2.setObject((android.database.Cursor)(_main._ssql.ExecQuery(_sql)));
if (_rs2.getRowCount()>0) { 
_chk.setChecked(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
 }else {
_chk.setChecked(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 };
_rs2.Close();
_pnl.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_chk.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// The array grows by one for each row added to _panelelementi, so each checkbox index matches its
// panel index.
_chk_animcheckbox = _utils._redimarray_animcheckbox(ba,(int) (_chk_animcheckbox.length+1),_chk_animcheckbox);
_chk_animcheckbox[_chk_animcheckbox.length-1] = _chk;
_count = (int) (_count+1);
_pnl.SetLayout((int) (0),(int) (_top),_panelcontainer.getWidth(),_iheight);
_top = _top+_iheight;
_pnl.AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (0),_pnl.getWidth(),_iheight);
// The checkbox sits 10px from the left and is vertically centered: (50dip - 30dip) / 2 gives 10dip
// from the top.
_pnl.AddView((android.view.View)(_chk.getObject()),(int) (10),(int) ((_iheight-_basiseleheight)/(double)2),_basiseleheight,_basiseleheight);
_disegnaview_label(_lbl,anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl.setText(BA.ObjectToCharSequence(_rscat.GetString("Descrizione")));
_lbl.setPadding(new int[] {50, 0, 0, 0});
_lbl.setBackground((Drawable) _backoffice._referencebackground_item);
_rssubcat = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Uses the same language fallback as the category query, limited to subcategories whose FK is the
// current category.
_sql = "SELECT (CASE WHEN Tab_SottoCategorie_Descrizioni.Descrizione IS NULL THEN (SELECT tbTmp.Descrizione FROM Tab_SottoCategorie_Descrizioni AS tbTmp WHERE tbTmp.IDTab = Tab_SottoCategorie.ID AND tbTmp.IDLingua = 0)   ELSE Tab_SottoCategorie_Descrizioni.Descrizione END ) AS Descrizione , Tab_SottoCategorie.ID AS IDTab FROM Tab_SottoCategorie LEFT JOIN Tab_SottoCategorie_Descrizioni ON Tab_SottoCategorie.ID = Tab_SottoCategorie_Descrizioni.IDTab  AND (Tab_SottoCategorie_Descrizioni.IDLingua = "+BA.NumberToString(_backoffice._linguabackoffice)+" OR Tab_SottoCategorie_Descrizioni.IDLingua IS NULL) WHERE Tab_SottoCategorie.IDAzienda = "+_main._company_id+" AND Tab_SottoCategorie.FK = "+BA.NumberToString(_rscat.GetLong("IDTab"))+" ";
_rssubcat.setObject((android.database.Cursor)(_main._ssql.ExecQuery(_sql)));
if (_rssubcat.getRowCount()>0) { 
{
final int subStep = 1;
final int subLimit = (int) (_rssubcat.getRowCount()-1);
_j = (int) (0) ;
for (;_j <= subLimit ;_j = _j + subStep ) {
_rssubcat.setPosition(_j);
_pnlsub = new anywheresoftware.b4a.objects.PanelWrapper();
_chksub = new animCheckBoxWrapper();
_pnlsub.Initialize(ba,"PanelElement");
_chksub.Initialize(ba,"Chk_SelectElement");
// Re-initializing the wrapper gives each subcategory row a new label view. The label already added
// to the category row stays where it is.
_lbl.Initialize(ba,"");
_panelelementi.AddView((android.view.View)(_pnlsub.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_pnlsub.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_chksub.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// Subcategory rows are tagged S followed by the subcategory ID.
_pnlsub.setTag((Object)("S"+BA.NumberToString(_rssubcat.GetLong("IDTab"))));
_chksub.setTag(_pnlsub.getTag());
_disegnaview_chk(_chksub);
// A subcategory link stores the parent category ID in IDTab and the subcategory ID in IDSottoCat.
_sql = "SELECT * FROM Tab_Categorie_variazioni WHERE IDTab = "+BA.NumberToString(_rscat.GetLong("IDTab"))+" AND IDVarPers = "+BA.NumberToString(_idtippers)+" AND IDSottoCat = "+BA.NumberToString(_rssubcat.GetLong("IDTab"))+" AND Tipo = 'P' ORDER BY IDTab";
_rs2.setObject((android.database.Cursor)(_main._ssql.ExecQuery(_sql)));
if (_rs2.getRowCount()>0) { 
_chksub.setChecked(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
 }else {
_chksub.setChecked(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 };
_rs2.Close();
_chk_animcheckbox = _utils._redimarray_animcheckbox(ba,(int) (_chk_animcheckbox.length+1),_chk_animcheckbox);
_chk_animcheckbox[_chk_animcheckbox.length-1] = _chksub;
_count = (int) (_count+1);
_pnlsub.SetLayout((int) (0),(int) (_top),_panelcontainer.getWidth(),_iheight);
_pnlsub.AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (0),_pnlsub.getWidth(),_iheight);
// Subcategory checkboxes are indented by a sixth of the row width
_pnlsub.AddView((android.view.View)(_chksub.getObject()),(int) ((_pnlsub.getWidth()/(double)6)),(int) ((_iheight-_basiseleheight)/(double)2),_basiseleheight,_basiseleheight);
_disegnaview_label(_lbl,anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl.setText(BA.ObjectToCharSequence(_rssubcat.GetString("Descrizione")));
_top = _top+_iheight;
// The label text starts 50px after the indent. On a 600px-wide row the checkbox is at 100 and the
// text at 150.
_lbl.setPadding(new int[] {(int) (_pnlsub.getWidth()/(double)6+50), 0, 0, 0});
_lbl.setBackground((Drawable) _backoffice._referencebackground_item);
 }
};
 };
_rssubcat.Close();
 }
};
// Example: two categories, the first with two subcategories, give four rows. _top and the rows
// panel height become 200dip, and the array holds four checkboxes.
_panelelementi.setHeight((int) (_top));
_panelelementi.setVisible(anywheresoftware.b4a.keywords.Common.False);
// This collapsed height is exactly the value _lbl_abilitato_click tests for, so the first header
// click expands the list.
_panelcontainer.setHeight((int) (_lbl_abilitato.getTop()+_lbl_abilitato.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
_rscat.Close();
_rs2.Close();
return "";
}
/**
 * Replaces all Tipo 'P' link rows for the given ID with one row per checked checkbox. Unchecked
 * rows add nothing, so after saving the table holds exactly the checked set. Panels and checkboxes
 * are walked by the same index, and the method always returns true.
 */
public boolean  _salva(long _xidmenupers) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rstemp = null;
int _i = 0;
long _id = 0L;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
animCheckBoxWrapper _chk = null;
String _xtag = "";
long _xidtab = 0L;
long _ffk = 0L;
_main._ssql.ExecNonQuery("DELETE FROM Tab_Categorie_variazioni WHERE IDVarPers = "+BA.NumberToString(_xidmenupers)+" AND Tipo = 'P'");
_i = 0;
_id = 0L;
{
final int step = 1;
final int limit = (int) (_panelelementi.getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_panelelementi.GetView(_i).getObject()));
_chk = new animCheckBoxWrapper();
_chk = _chk_animcheckbox[_i];
_xtag = BA.ObjectToString(_chk.getTag());
_rstemp = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Each new row takes MAX(ID) + 1 read just before it, so rows inserted earlier in the loop raise
// the next ID.
_rstemp.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT MAX(ID) AS maxID FROM Tab_Categorie_variazioni")));
if (_rstemp.getRowCount()>0) { 
_rstemp.setPosition((int) (0));
_id = (long) (_rstemp.GetLong("maxID")+1);
 };
_rstemp.Close();
// Tag prefix: "C" for a category, "S" for a subcategory, followed by its ID
if ((_xtag.substring((int) (0),(int) (1))).equals("C")) { 
// The ID follows the one-letter prefix, so C12 gives 12.
_xidtab = (long)(Double.parseDouble(_xtag.substring((int) (1))));
if (_chk.isCheckBoxChecked()) { 
_main._ssql.ExecNonQuery("INSERT INTO Tab_Categorie_variazioni (ID, IDTab, Tipo,IDVarPers, IDSottoCat) VALUES ("+BA.NumberToString(_id)+","+BA.NumberToString(_xidtab)+",'P', "+BA.NumberToString(_xidmenupers)+", 0)");
 };
 }else if((_xtag.substring((int) (0),(int) (1))).equals("S")) { 
_xidtab = (long)(Double.parseDouble(_xtag.substring((int) (1))));
_ffk = (long) (0);
// Looks up the parent category of the subcategory. If none is found for this company, FK stays 0.
_rstemp.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT FK FROM Tab_SottoCategorie WHERE IDAzienda = "+_main._company_id+" AND ID = "+BA.NumberToString(_xidtab))));
if (_rstemp.getRowCount()>0) { 
_rstemp.setPosition((int) (0));
_ffk = _rstemp.GetLong("FK");
 };
_rstemp.Close();
if (_chk.isCheckBoxChecked()) { 
// Stored the way _refresh reads it: the parent category in IDTab and the subcategory in
// IDSottoCat.
_main._ssql.ExecNonQuery("INSERT INTO Tab_Categorie_variazioni (ID, IDTab, Tipo,IDVarPers, IDSottoCat) VALUES ("+BA.NumberToString(_id)+","+BA.NumberToString(_ffk)+",'P',"+BA.NumberToString(_xidmenupers)+", "+BA.NumberToString(_xidtab)+")");
 };
 };
 }
};
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Clears the ID, so a later _refresh shows the links for ID 0.
 */
public String  _svuotaid() throws Exception{
_idtippers = (long) (0);
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "ATTIVAMODIFICA")) {
return _attivamodifica((Boolean) args[0]);
}
if (BA.fastSubCompare(sub, "ELIMINA")) {
return _elimina(((Number) args[0]).longValue());
}
if (BA.fastSubCompare(sub, "GETVIEW")) {
return _getview();
}
if (BA.fastSubCompare(sub, "REFRESH")) {
return _refresh();
}
if (BA.fastSubCompare(sub, "SALVA")) {
return _salva(((Number) args[0]).longValue());
}
return BA.SubDelegator.SubNotFound;
}
}
