/*
 * Builds and manages a backoffice panel that lists every category of the current company, each
 * followed by its subcategories, with an animated checkbox on each row. _initialize creates an
 * empty container with a header label. _refresh queries the database and rebuilds one row panel
 * per category or subcategory, and _attivamodifica switches the rows between read-only and
 * editable. Each row panel and its checkbox share a tag starting with "C" or "S", and
 * _chk_animcheckbox holds the checkboxes in the same order as the row panels inside
 * _panelelementi. _panelelement_click, _attivamodifica and _salva all depend on that shared order,
 * and _salva rewrites the Tab_Ingredienti_Cat rows for an IDTab from the checked boxes.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Runs as a class module of the BA runtime, so callers can reach its subs directly or by name
 * through callSub.
 */
public class backoffice_tab_tipipersonalizzazioni_cat extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Maps sub names to reflected methods; it is static, so the first instance fills it and later
     * instances reuse the same map.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA context only when ba is still null, so a second call keeps the existing
     * context, but it always re-runs _class_globals, which resets every field.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.backoffice_tab_tipipersonalizzazioni_cat");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is invoked reflectively; otherwise it is raised as the
        // class_globals event through the BA.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", backoffice_tab_tipipersonalizzazioni_cat.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelcontainer = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelelementi = null;
public long _idtippers = 0L;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_abilitato = null;
public animcheckboxwrapper.animCheckBoxWrapper[] _chk_animcheckbox = null;
public int _count = 0;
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
 * Resets the view wrappers and counters; the checkbox array starts with length 0, so the fill loop
 * below never runs here.
 */
public String  _class_globals() throws Exception{
_panelcontainer = new anywheresoftware.b4a.objects.PanelWrapper();
_panelelementi = new anywheresoftware.b4a.objects.PanelWrapper();
_idtippers = 0L;
_lbl_abilitato = new anywheresoftware.b4a.objects.LabelWrapper();
_chk_animcheckbox = new animcheckboxwrapper.animCheckBoxWrapper[(int) (0)];
{
int _length = _chk_animcheckbox.length;
for (int _i = 0;_i < _length;_i++) {
_chk_animcheckbox[_i] = new animcheckboxwrapper.animCheckBoxWrapper();
}
}
;
_count = 0;
return "";
}
/**
 * Must run before any other sub so that ba and the view wrappers are initialized; _id is the
 * personalization type whose stored selections _refresh reads.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _parent,long _id) throws Exception{
innerInitialize(_ba);
_idtippers = _id;
// The container and the element panel get their own event prefixes; the header label is given
// none.
_panelcontainer.Initialize(ba,"PanelContainer");
_panelelementi.Initialize(ba,"PanelElementi");
_lbl_abilitato.Initialize(ba,"");
_lbl_abilitato.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"L’INGREDIENTE È ABILITATO SU:",backoffice._linguabackoffice)));
// Both children are added with zero size; _refresh later gives them their real positions and
// sizes.
_panelcontainer.AddView((android.view.View)(_lbl_abilitato.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_panelelementi.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_lbl_abilitato.setPadding(new int[]{(int) (10),(int) (0),(int) (0),(int) (0)});
// At this point _panelelementi has no child views, so the loop in _attivamodifica runs zero times;
// the call only has an effect once rows exist.
_attivamodifica(__c.False);
return "";
}
/**
 * Gives a checkbox the shared look, using the same dark blue for the tick and the unchecked outer
 * circle.
 */
public String  _disegnaview_chk(animcheckboxwrapper.animCheckBoxWrapper _chk) throws Exception{
_chk.setStrokeWidth(2);
_chk.setInnerCircleColor(__c.Colors.White);
_chk.setInnerCircleAlpha((int) (50));
_chk.setCheckedOuterCircleColor(__c.Colors.Blue);
_chk.setTickColor(__c.Colors.RGB((int) (59),(int) (89),(int) (152)));
_chk.setOuterCircleAlpha((int) (50));
_chk.setUncheckedOuterCircleColor(__c.Colors.RGB((int) (59),(int) (89),(int) (152)));
return "";
}
/**
 * Styles a row label: _color sets the background, the text is always the same dark blue at size
 * 16, and LEFT and CENTER_VERTICAL are combined with a bitwise OR.
 */
public String  _disegnaview_label(anywheresoftware.b4a.objects.LabelWrapper _lbl,int _color) throws Exception{
_lbl.setColor(_color);
_lbl.setTextColor(__c.Colors.RGB((int) (59),(int) (89),(int) (152)));
_lbl.setTextSize((float) (16));
_lbl.setGravity(__c.Bit.Or(__c.Gravity.LEFT,__c.Gravity.CENTER_VERTICAL));
return "";
}
/**
 * Handles clicks on every row panel, since each one is initialized with the "PanelElement" event
 * prefix; Sender is the panel that was clicked.
 */
public String  _panelelement_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _tmppnl = null;
int _n = 0;
_tmppnl = new anywheresoftware.b4a.objects.PanelWrapper();
_tmppnl = (anywheresoftware.b4a.objects.PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(__c.Sender(ba)));
__c.LogImpl("4123076611",BA.ObjectToString(_tmppnl.getTag()),0);
// Toggle the checkbox that carries the same tag as the clicked panel
{
final int step4 = 1;
final int limit4 = (int) (_chk_animcheckbox.length-1);
_n = (int) (0) ;
for (;_n <= limit4 ;_n = _n + step4 ) {
// Tags are strings such as "C12" or "S7", and _refresh gives a panel and its checkbox the same
// tag, so this finds the matching box; only the first match toggles because of the break, and no
// match changes nothing.
if ((_tmppnl.getTag()).equals(_chk_animcheckbox[_n].getTag())) { 
_chk_animcheckbox[_n].setChecked(__c.Not(_chk_animcheckbox[_n].isCheckBoxChecked()));
if (true) break;
 };
 }
};
return "";
}
/**
 * Rebuilds the whole list from the database for the current company and _idtippers. Row widths
 * come from _panelcontainer.getWidth(), so the container should already have its final width when
 * this runs; a width of 0 gives zero-width rows.
 */
public String  _refresh() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c1 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c2 = null;
int _b = 0;
String _query = "";
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
animcheckboxwrapper.animCheckBoxWrapper _chk = null;
double _h = 0;
double _chkheight = 0;
double _starttop = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c3 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c4 = null;
anywheresoftware.b4a.objects.PanelWrapper _c1pnl = null;
animcheckboxwrapper.animCheckBoxWrapper _c1chk = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl1 = null;
int _n = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
int _n1 = 0;
__c.LogImpl("4123011073","HEY "+BA.NumberToString(_idtippers),0);
_c1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_b = 0;
_query = "";
_h = 0;
_chkheight = 0;
_starttop = 0;
// Each row is 50 dip tall and each checkbox is 30 dip square, so a checkbox sits (50-30)/2 = 10
// dip below the top of its row.
_h = __c.DipToCurrent((int) (50));
_chkheight = __c.DipToCurrent((int) (30));
_starttop = 0;
_c3 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
__c.Colors.RGB((int) (245),(int) (240),(int) (235));
_disegnaview_label(_lbl_abilitato,__c.Colors.RGB((int) (59),(int) (89),(int) (152)));
_lbl_abilitato.setTextColor(__c.Colors.White);
_lbl_abilitato.SetLayout((int) (0),(int) (0),_panelcontainer.getWidth(),(int) (_h));
// The loop below leaves _query holding the count from the last row of this union.
_c1.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT COUNT(*) as Nr FROM Tab_Categorie WHERE IDAzienda = "+main_2._company_id+" UNION SELECT COUNT(*) as Nr FROM Tab_SottoCategorie WHERE IDAzienda = "+main_2._company_id)));
{
final int step35 = 1;
final int limit35 = (int) (_c1.getRowCount()-1);
_b = (int) (0) ;
for (;_b <= limit35 ;_b = _b + step35 ) {
_c1.setPosition(_b);
_query = BA.NumberToString(_c1.GetInt("Nr"));
 }
};
_c1.Close();
_c2.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT * FROM Tab_Categorie INNER JOIN Tab_Categorie_Descrizioni On Tab_Categorie.ID = Tab_Categorie_Descrizioni.IDTab WHERE Tab_Categorie.IDAzienda = "+main_2._company_id)));
__c.LogImpl("4123011107","SELECT * FROM Tab_Categorie INNER JOIN Tab_Categorie_Descrizioni On Tab_Categorie.ID = Tab_Categorie_Descrizioni.IDTab WHERE Tab_Categorie.IDAzienda = "+main_2._company_id,0);
_c2.setPosition((int) (0));
// Clearing the views and resetting the array together keep index n of _chk_animcheckbox matched to
// child view n of _panelelementi.
_panelelementi.RemoveAllViews();
_chk_animcheckbox = new animcheckboxwrapper.animCheckBoxWrapper[(int) (0)];
{
int _length = _chk_animcheckbox.length;
for (int _i = 0;_i < _length;_i++) {
_chk_animcheckbox[_i] = new animcheckboxwrapper.animCheckBoxWrapper();
}
}
;
// Sets a provisional height of two rows per category; it is replaced by the exact height once all
// rows are built.
_panelelementi.SetLayout((int) (0),(int) (_h),_panelcontainer.getWidth(),(int) (_c2.getRowCount()*_h*2));
_count = (int) (0);
{
final int step54 = 1;
final int limit54 = (int) (_c2.getRowCount()-1);
_n = (int) (0) ;
for (;_n <= limit54 ;_n = _n + step54 ) {
_c2.setPosition(_n);
_c1pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_c1chk = new animcheckboxwrapper.animCheckBoxWrapper();
_lbl1 = new anywheresoftware.b4a.objects.LabelWrapper();
_c1pnl.Initialize(ba,"PanelElement");
_c1chk.Initialize(ba,"Chk_SelectElement");
_lbl1.Initialize(ba,"");
// Rows are added with zero size and then placed by SetLayout below, using _starttop as the running
// top edge.
_panelelementi.AddView((android.view.View)(_c1pnl.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
// "C" marks a category row, "S" a subcategory row
_c1pnl.setTag((Object)("C"+BA.NumberToString(_c2.GetLong("IDTab"))));
_c1chk.setTag((Object)("C"+BA.NumberToString(_c2.GetLong("IDTab"))));
_c3 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// A category row is checked when a Tipo 'P' variation exists for this category and _idtippers with
// IDSottoCat 0.
_c3.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT * FROM Tab_Categorie_variazioni WHERE IDTab = "+BA.NumberToString(_c2.GetLong("IDTab"))+" AND IDVarPers = "+BA.NumberToString(_idtippers)+" AND IDSottoCat = 0 AND Tipo = 'P' ORDER BY IDTab")));
if (_c3.getRowCount()>0) { 
_c1chk.setChecked(__c.True,__c.False);}
else {
_c1chk.setChecked(__c.False,__c.False);};
_c3.Close();
// Rows start disabled, and only _attivamodifica(True) makes them editable.
_c1pnl.setEnabled(__c.False);
_c1chk.setEnabled(__c.False);
// Asks for an array one slot longer and stores the new checkbox in the last slot, so _count ends
// equal to the array length.
_chk_animcheckbox = _utils._redimarray_animcheckbox(ba,(int) (_chk_animcheckbox.length+1),_chk_animcheckbox);
_chk_animcheckbox[_chk_animcheckbox.length-1] = _c1chk;
_count = (int) (_count+1);
_c1pnl.SetLayout((int) (0),(int) (_starttop),_panelcontainer.getWidth(),(int) (_h));
_starttop = _starttop+_h;
_c1pnl.AddView((android.view.View)(_lbl1.getObject()),(int) (0),(int) (0),_c1pnl.getWidth(),(int) (_h));
// Category checkboxes sit 10 px from the left edge, and the label padding of 50 leaves room for
// them.
_c1pnl.AddView((android.view.View)(_c1chk.getObject()),(int) (10),(int) (((_h-_chkheight)/(double)2)),(int) (_chkheight),(int) (_chkheight));
_disegnaview_label(_lbl1,__c.Colors.White);
_lbl1.setText(BA.ObjectToCharSequence(_c2.GetString("Descrizione")));
_lbl1.setPadding(new int[]{(int) (50),(int) (0),(int) (0),(int) (0)});
_lbl1.setBackground((android.graphics.drawable.Drawable)(backoffice._referencebackground_item));
_c4 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Subcategories are matched through their FK to this category's ID column and are listed directly
// under it.
_c4.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT * FROM Tab_SottoCategorie INNER JOIN Tab_SottoCategorie_Descrizioni On Tab_SottoCategorie.ID = Tab_SottoCategorie_Descrizioni.IDTab WHERE Tab_SottoCategorie.IDAzienda = "+main_2._company_id+" AND Tab_SottoCategorie.FK = "+BA.NumberToString(_c2.GetLong("ID"))+" "+" ORDER BY Tab_SottoCategorie.FK")));
if (_c4.getRowCount()>0) { 
{
final int step95 = 1;
final int limit95 = (int) (_c4.getRowCount()-1);
_n1 = (int) (0) ;
for (;_n1 <= limit95 ;_n1 = _n1 + step95 ) {
_c4.setPosition(_n1);
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_chk = new animcheckboxwrapper.animCheckBoxWrapper();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_pnl.Initialize(ba,"PanelElement");
_chk.Initialize(ba,"Chk_SelectElement");
_lbl.Initialize(ba,"");
_panelelementi.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_pnl.setEnabled(__c.False);
_chk.setEnabled(__c.False);
_pnl.setTag((Object)("S"+BA.NumberToString(_c4.GetLong("IDTab"))));
_chk.setTag((Object)("S"+BA.NumberToString(_c4.GetLong("IDTab"))));
_c3 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// A subcategory row is checked when a variation exists for the parent category, _idtippers and
// this subcategory's id as IDSottoCat.
_c3.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT * FROM Tab_Categorie_variazioni WHERE IDTab = "+BA.NumberToString(_c2.GetLong("IDTab"))+" AND IDVarPers = "+BA.NumberToString(_idtippers)+" AND IDSottoCat = "+BA.NumberToString(_c4.GetLong("IDTab"))+" AND Tipo = 'P' ORDER BY IDTab")));
if (_c3.getRowCount()>0) { 
_chk.setChecked(__c.True,__c.False);}
else {
_chk.setChecked(__c.False,__c.False);};
_c3.Close();
_chk_animcheckbox = _utils._redimarray_animcheckbox(ba,(int) (_chk_animcheckbox.length+1),_chk_animcheckbox);
_chk_animcheckbox[_chk_animcheckbox.length-1] = _chk;
_count = (int) (_count+1);
_pnl.SetLayout((int) (0),(int) (_starttop),_panelcontainer.getWidth(),(int) (_h));
_pnl.AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (0),_pnl.getWidth(),(int) (_h));
// Subcategory checkboxes are indented by one sixth of the row width; for example, a width of 600
// px gives x = 100 and a label padding of 50 + 100 = 150.
_pnl.AddView((android.view.View)(_chk.getObject()),(int) ((_pnl.getWidth()/(double)6)),(int) (((_h-_chkheight)/(double)2)),(int) (_chkheight),(int) (_chkheight));
_disegnaview_label(_lbl,__c.Colors.White);
_lbl.setText(BA.ObjectToCharSequence(_c4.GetString("Descrizione")));
_starttop = _starttop+_h;
_lbl.setPadding(new int[]{(int) (50+(_pnl.getWidth()/(double)6)),(int) (0),(int) (0),(int) (0)});
_lbl.setBackground((android.graphics.drawable.Drawable)(backoffice._referencebackground_item));
 }
};
 };
_c4.Close();
 }
};
// _starttop now equals the row count times h, and the container adds the header height plus two
// more rows; for example, 9 rows give h + 9h + 2h = 12h.
_panelelementi.setHeight((int) (_starttop));
_panelcontainer.setHeight((int) (_panelelementi.getTop()+_panelelementi.getHeight()+_h*2));
_c2.Close();
if (_c3.IsInitialized()) { 
_c3.Close();
 };
return "";
}
/**
 * Sets _idtippers to 0, so the next _refresh looks up variations with IDVarPers = 0.
 */
public String  _svuotaid() throws Exception{
_idtippers = (long) (0);
return "";
}
/**
 * Walks the row panels by index and sets each panel and the checkbox at the same index to
 * _modifica; this relies on the array and the child list having the same length and order, as
 * _refresh builds them.
 */
public String  _attivamodifica(boolean _modifica) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _tmppanel = null;
int _n = 0;
_tmppanel = new anywheresoftware.b4a.objects.PanelWrapper();
{
final int step2 = 1;
final int limit2 = (int) (_panelelementi.getNumberOfViews()-1);
_n = (int) (0) ;
for (;_n <= limit2 ;_n = _n + step2 ) {
// Every child of _panelelementi is a row panel, so each one can be wrapped as a PanelWrapper.
_tmppanel = (anywheresoftware.b4a.objects.PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_panelelementi.GetView(_n).getObject()));
_tmppanel.setEnabled(_modifica);
_chk_animcheckbox[_n].setEnabled(_modifica);
 }
};
return "";
}
/**
 * Returns the container so a caller can place it in its own layout.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getview() throws Exception{
if (true) return _panelcontainer;
return null;
}
/**
 * Deletes every Tab_Ingredienti_Cat row for _id_tab and always returns True.
 */
public boolean  _elimina(long _id_tab) throws Exception{
_main._ssql.ExecNonQuery("DELETE FROM Tab_Ingredienti_Cat WHERE IDTab = "+BA.NumberToString(_id_tab));
if (true) return __c.True;
return false;
}
/**
 * Replaces the selections stored for _id_tab: it deletes the existing rows first and then inserts
 * one row per checked checkbox, so repeated saves do not pile up duplicates; it always returns
 * True.
 */
public boolean  _salva(long _id_tab) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _ct = null;
int _n = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
animcheckboxwrapper.animCheckBoxWrapper _chk = null;
long _id = 0L;
String _tag = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
long _idsottocat = 0L;
long _v = 0L;
long _vv = 0L;
_ct = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_main._ssql.ExecNonQuery("DELETE FROM Tab_Ingredienti_Cat WHERE IDTab = "+BA.NumberToString(_id_tab));
{
final int step5 = 1;
final int limit5 = (int) (_panelelementi.getNumberOfViews()-1);
_n = (int) (0) ;
for (;_n <= limit5 ;_n = _n + step5 ) {
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = (anywheresoftware.b4a.objects.PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_panelelementi.GetView(_n).getObject()));
_chk = new animcheckboxwrapper.animCheckBoxWrapper();
_tag = "";
// Takes the checkbox at the same index as the row panel, relying on the order that _refresh keeps.
_chk = _chk_animcheckbox[_n];
_tag = BA.ObjectToString(_chk.getTag());
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The next ID is MAX(ID)+1, read again on each iteration so every insert gets a fresh value; it is
// read even for unchecked rows.
_c.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT MAX(ID) AS maxID FROM Tab_Ingredienti_Cat")));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
_id = (long) (_c.GetLong("maxID")+1);
 };
_c.Close();
// Tag is "C" + category id or "S" + subcategory id
if (_tag.substring((int) (0),(int) (1)).equals("C")) { 
// The id is parsed through Double and cast to long, so "C12" gives 12; a category row stores it as
// IDCat with IDSottoCat 0.
_idsottocat = (long) (Double.parseDouble(_tag.substring((int) (1))));
if (_chk.isCheckBoxChecked()==__c.True) { 
_main._ssql.ExecNonQuery("INSERT INTO Tab_Ingredienti_Cat (ID, IDTab, IDCat, IDSottoCat) VALUES ("+BA.NumberToString(_id)+","+BA.NumberToString(_id_tab)+", "+BA.NumberToString(_idsottocat)+", "+BA.NumberToString(((long) (0)))+")");
 };
 }else if(_tag.substring((int) (0),(int) (1)).equals("S")) { 
_v = (long) (Double.parseDouble(_tag.substring((int) (1))));
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Finds the parent category through the subcategory's FK, and if none is found IDCat is stored as
// 0; for example, "S7" with FK 3 inserts IDCat 3 and IDSottoCat 7.
_c.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT FK FROM Tab_SottoCategorie WHERE IDAzienda = "+_main._company_id+" AND ID = "+BA.NumberToString(_v))));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
_vv = _c.GetLong("FK");
 }else {
_vv = (long) (0);
 };
_c.Close();
if (_chk.isCheckBoxChecked()==__c.True) { 
_main._ssql.ExecNonQuery("INSERT INTO Tab_Ingredienti_Cat (ID, IDTab, IDCat, IDSottoCat) VALUES ("+BA.NumberToString(_id)+","+BA.NumberToString(_id_tab)+", "+BA.NumberToString(_vv)+", "+BA.NumberToString(_v)+")");
 };
 };
 }
};
if (true) return __c.True;
return false;
}
/**
 * Dispatches subs called by name: it stores the sender first so Sender works inside the sub,
 * compares the name with each supported sub, unboxes the boolean or numeric argument, and returns
 * SubNotFound for any other name.
 */
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
BA.senderHolder.set(_sender);
if (BA.fastSubCompare(_sub, "ATTIVAMODIFICA"))
	return _attivamodifica(((Boolean) _args[0]).booleanValue());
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
