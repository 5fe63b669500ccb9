/*
 * Builds a collapsible panel that lists the company's categories, each followed by its
 * subcategories, with one animated checkbox per row showing whether the variation `_idtipvar` is
 * linked to it in Tab_Categorie_variazioni with Tipo 'V'. Call `initialize` first to create the
 * header, arrow and row container, then `refresh` to query the database and build the rows.
 * `refresh` keeps `_chk_animcheckbox` in the same index order as the child views of
 * `_panelelementi`, and `attivamodifica` and `salva` depend on that order. Tapping the header
 * toggles between collapsed and expanded heights and calls back into `_module`. `salva` rewrites
 * the link rows from the checkbox states, and `elimina` only deletes them.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class backoffice_tab_tipivariazione_cat extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares it. It is filled once from this class by the first
     * `innerInitialize` call and reused afterwards.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates this instance's BA only once, then runs class_globals, which resets every field.
     * `initialize` must call it before touching any view field.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.backoffice_tab_tipivariazione_cat");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", backoffice_tab_tipivariazione_cat.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelcontainer = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelelementi = null;
/**
 * Variation id that `refresh` uses to decide which checkboxes start checked. `initialize` sets it
 * and `svuotaid` sets it back to 0.
 */
public long _idtipvar = 0L;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_abilitato = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_arrow = null;
/**
 * One checkbox per row built by `refresh`, at the same index as its row panel inside
 * `_panelelementi`.
 */
public animcheckboxwrapper.animCheckBoxWrapper[] _chk_animcheckbox = null;
/**
 * Number of rows built by the last `refresh`. It is reset to 0 before rows are added.
 */
public int _count = 0;
/**
 * Host object that receives the Redim_obj and setScrollTabBase calls from the header click
 * handler.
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
 * Enables or disables each row panel and the checkbox at the same index. This works only while the
 * view count of `_panelelementi` does not exceed the length of `_chk_animcheckbox`, as `refresh`
 * leaves it.
 */
public String  _attivamodifica(boolean _valore) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _pn = null;
animcheckboxwrapper.animCheckBoxWrapper _chk = null;
{
final int step2 = 1;
// With no rows the limit is -1 and the loop body never runs. That is the case when `initialize`
// calls this before any `refresh`.
final int limit2 = (int) (_panelelementi.getNumberOfViews()-1);
_i = (int) (0) ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2))  ) {
_pn = new anywheresoftware.b4a.objects.PanelWrapper();
_pn.setObject((android.view.ViewGroup)(_panelelementi.GetView(_i).getObject()));
_pn.setEnabled(_valore);
_chk = new animcheckboxwrapper.animCheckBoxWrapper();
_chk = _chk_animcheckbox[_i];
_chk.setEnabled(_valore);
 }
};
return "";
}
/**
 * Gives every field a fresh, not yet initialized wrapper. The checkbox array has length 0, so the
 * fill loop below does nothing.
 */
public String  _class_globals() throws Exception{
_panelcontainer = new anywheresoftware.b4a.objects.PanelWrapper();
_panelelementi = new anywheresoftware.b4a.objects.PanelWrapper();
_idtipvar = 0L;
_lbl_abilitato = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_arrow = new anywheresoftware.b4a.objects.LabelWrapper();
_chk_animcheckbox = new animcheckboxwrapper.animCheckBoxWrapper[(int) (0)];
{
int d0 = _chk_animcheckbox.length;
for (int i0 = 0;i0 < d0;i0++) {
_chk_animcheckbox[i0] = new animcheckboxwrapper.animCheckBoxWrapper();
}
}
;
_count = 0;
_module = new Object();
return "";
}
/**
 * Applies the shared checkbox style: outer circle and tick take the theme colour from main, and
 * the inner circle is white at alpha 50.
 */
public String  _disegnaview_chk(animcheckboxwrapper.animCheckBoxWrapper _chk) throws Exception{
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
 * Sets the given background colour, a fixed blue text colour, size 16 and left, vertically centred
 * gravity. Callers in `refresh` override the text colour afterwards when they need white.
 */
public String  _disegnaview_label(anywheresoftware.b4a.objects.LabelWrapper _lbl,int _colore) throws Exception{
_lbl.setColor(_colore);
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_lbl.setTextSize((float) (16));
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
return "";
}
/**
 * Removes every 'V' link row for the given variation id. The id is passed as a bound parameter.
 * The method returns true whenever the statement does not throw.
 */
public boolean  _elimina(long _idtab) throws Exception{
_main._ssql.ExecNonQuery2("DELETE FROM Tab_Categorie_variazioni WHERE IDVarPers = ? AND Tipo = 'V'",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_idtab)}));
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * The host adds this container to its own layout. Its height changes with `refresh` and with each
 * header click.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getview() throws Exception{
return _panelcontainer;
}
/**
 * Order matters here: `innerInitialize` resets all fields, so the module, the id and the views
 * must be set after it. The event prefixes route the header tap to `_lbl_abilitato_click`.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _vmodule,long _vidtipvar) throws Exception{
innerInitialize(_ba);
_module = _vmodule;
_idtipvar = _vidtipvar;
_panelcontainer.Initialize(ba,"PanelContainer");
_panelelementi.Initialize(ba,"PanelElementi");
_lbl_arrow.Initialize(ba,"Lbl_arrow");
_lbl_arrow.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
// Starts with the collapsed glyph. The click handler switches between this code point and 0xf0d8.
_lbl_arrow.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf0d7))));
_lbl_abilitato.Initialize(ba,"Lbl_abilitato");
// The header text is translated into the back-office language by the utils helper.
_lbl_abilitato.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"LA VARIAZIONE È ABILITATA SU : ",_backoffice._linguabackoffice)));
// Views are added with zero size here. `refresh` gives them their real layout.
_panelcontainer.AddView((android.view.View)(_lbl_abilitato.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_arrow.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_panelelementi.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_lbl_abilitato.setPadding(new int[]{(int) (10),(int) (0),(int) (0),(int) (0)});
// Starts read-only. No rows exist yet, so this has no visible effect until `refresh` builds some.
_attivamodifica(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Collapsed is recognised by exact equality with header bottom + 100dip, the same formula
 * `refresh` and the else branch use to set the height. Example: header at top 0 with height 50dip
 * gives 150dip collapsed. With the rows panel at 50dip and 4 rows, the expanded height is 50 + 200
 * + 100 = 350dip.
 */
public String  _lbl_abilitato_click() throws Exception{
// collapsed: expand the list, otherwise collapse it
if ((_panelcontainer.getHeight()==_lbl_abilitato.getTop()+_lbl_abilitato.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)))) { 
_panelcontainer.setHeight((int) (_panelelementi.getTop()+_panelelementi.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))));
_lbl_arrow.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf0d8))));
_panelelementi.setVisible(anywheresoftware.b4a.keywords.Common.True);
try {
// A failing Redim_obj call is stored with setLastException instead of stopping the handler, so the
// height and the glyph are still updated.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_module,"Redim_obj");
} catch (Exception e) {
ba.setLastException(e);
}
// Only when expanding, the container's top is passed to the module's setScrollTabBase. Collapsing
// calls only Redim_obj.
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_module,"setScrollTabBase",(Object)(_panelcontainer.getTop()));
 }else {
_panelcontainer.setHeight((int) (_lbl_abilitato.getTop()+_lbl_abilitato.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))));
_lbl_arrow.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf0d7))));
_panelelementi.setVisible(anywheresoftware.b4a.keywords.Common.False);
try {
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_module,"Redim_obj");
} catch (Exception e) {
ba.setLastException(e);
}
 };
return "";
}
/**
 * Both category and subcategory row panels use the PanelElement prefix, so every row tap lands
 * here. The sender's tag is matched to a checkbox tag, and the first match is toggled.
 */
public String  _panelelement_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _btn = null;
animcheckboxwrapper.animCheckBoxWrapper _chk = null;
int _i = 0;
_btn = new anywheresoftware.b4a.objects.PanelWrapper();
_btn.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
// Logs the tapped row's tag, for example "C12" or "S7".
anywheresoftware.b4a.keywords.Common.LogImpl("4125304835",BA.ObjectToString(_btn.getTag()),0);
_chk = new animcheckboxwrapper.animCheckBoxWrapper();
{
final int step3 = 1;
final int limit3 = (int) (_chk_animcheckbox.length-1);
_i = (int) (0) ;
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3) ;_i = ((int)(0 + _i + step3))  ) {
// the panel and its checkbox share the same tag
if ((_btn.getTag()).equals(_chk_animcheckbox[_i].getTag())) { 
_chk = _chk_animcheckbox[_i];
// Flips the current state. The loop then stops, so only one checkbox changes per tap.
_chk.setChecked(anywheresoftware.b4a.keywords.Common.Not(_chk.isCheckBoxChecked()));
break;
 };
 }
};
return "";
}
/**
 * Rebuilds the whole list from the database. At the end the list is hidden and the container is
 * collapsed, so each refresh loses the expanded state.
 */
public String  _refresh() throws Exception{
double _alt = 0;
double _altelement = 0;
int _y = 0;
int _colorelement = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c2 = null;
int _k = 0;
int _a = 0;
anywheresoftware.b4a.objects.PanelWrapper _item_panel = null;
anywheresoftware.b4a.objects.PanelWrapper _item_panel_sub = null;
animcheckboxwrapper.animCheckBoxWrapper _chk = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_descrizione = null;
String _query = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _csub = null;
int _b = 0;
_alt = 0;
_altelement = 0;
// Rows are 50dip high and checkboxes are 30dip square. A checkbox is centred vertically at (50 -
// 30) / 2 = 10dip.
_alt = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_altelement = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30));
_y = 0;
_colorelement = 0;
anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (240),(int) (235));
// Header and arrow use the theme colour as background with white text.
_colorelement = _main._pri_theme_color;
_disegnaview_label(_lbl_abilitato,_colorelement);
_lbl_abilitato.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_disegnaview_label(_lbl_arrow,_colorelement);
_lbl_arrow.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl_arrow.setTextSize((float) (40));
_lbl_abilitato.SetLayout((int) (0),(int) (0),_panelcontainer.getWidth(),(int) (_alt));
// The arrow sits in a square as tall as the header, at the right edge of the container.
_lbl_arrow.SetLayout((int) (_panelcontainer.getWidth()-_alt),(int) (0),(int) (_alt),(int) (_alt));
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_k = 0;
_a = 0;
_c.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT COUNT(*) as Nr FROM Tab_Categorie WHERE IDAzienda = "+_main._company_id+" UNION SELECT COUNT(*) as Nr FROM Tab_SottoCategorie WHERE IDAzienda = "+_main._company_id)));
{
final int step11 = 1;
final int limit11 = (int) (_c.getRowCount()-1);
_k = (int) (0) ;
for (;(step11 > 0 && _k <= limit11) || (step11 < 0 && _k >= limit11) ;_k = ((int)(0 + _k + step11))  ) {
_c.setPosition(_k);
_a = _c.GetInt("Nr");
 }
};
_c.Close();
_query = "SELECT Tab_Categorie.ID AS ID, Tab_Categorie_Descrizioni.IDTab as IDTab, (CASE WHEN Tab_Categorie_Descrizioni.Descrizione IS NULL THEN (SELECT It.Descrizione FROM Tab_Categorie_Descrizioni AS It WHERE It.IDLingua = 0 AND It.IDTab = Tab_Categorie.ID) ELSE Tab_Categorie_Descrizioni.Descrizione END ) AS DescTrad FROM Tab_Categorie LEFT JOIN Tab_Categorie_Descrizioni On Tab_Categorie.ID = Tab_Categorie_Descrizioni.IDTab AND Tab_Categorie_Descrizioni.IDLingua = "+BA.NumberToString(_backoffice._linguabackoffice)+" WHERE Tab_Categorie.IDAzienda = "+_main._company_id;
anywheresoftware.b4a.keywords.Common.LogImpl("4125239341",_query,0);
_c.setObject((android.database.Cursor)(_main._ssql.ExecQuery(_query)));
_c.setPosition((int) (0));
// Empties the checkbox array before the rebuild. Each row below appends exactly one checkbox.
_chk_animcheckbox = new animcheckboxwrapper.animCheckBoxWrapper[(int) (0)];
{
int d0 = _chk_animcheckbox.length;
for (int i0 = 0;i0 < d0;i0++) {
_chk_animcheckbox[i0] = new animcheckboxwrapper.animCheckBoxWrapper();
}
}
;
_c2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Provisional height of two rows per category. Example: 3 categories at 50dip give 300dip. It is
// replaced by the real total after the loop.
_panelelementi.SetLayout((int) (0),(int) (_alt),_panelcontainer.getWidth(),(int) ((_c.getRowCount()*_alt)*2));
_count = (int) (0);
// one row per category ("C" + id), followed by its subcategories ("S" + id)
{
final int step35 = 1;
final int limit35 = (int) (_c.getRowCount()-1);
_k = (int) (0) ;
for (;(step35 > 0 && _k <= limit35) || (step35 < 0 && _k >= limit35) ;_k = ((int)(0 + _k + step35))  ) {
_c.setPosition(_k);
_item_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_item_panel_sub = new anywheresoftware.b4a.objects.PanelWrapper();
_chk = new animcheckboxwrapper.animCheckBoxWrapper();
_lbl_descrizione = new anywheresoftware.b4a.objects.LabelWrapper();
// Each checkbox gets the Chk_SelectElement event prefix. The description label has an empty
// prefix, so it raises no named events.
_item_panel.Initialize(ba,"PanelElement");
_chk.Initialize(ba,"Chk_SelectElement");
_lbl_descrizione.Initialize(ba,"");
// The panel is added to `_panelelementi` in the same iteration that appends its checkbox to the
// array, which keeps the two indexes aligned.
_panelelementi.AddView((android.view.View)(_item_panel.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
// Panel and checkbox get the same tag, the "C" prefix plus the category id. `panelelement_click`
// matches on it and `salva` parses it.
_item_panel.setTag((Object)("C"+BA.NumberToString(_c.GetLong("IDTab"))));
_chk.setTag((Object)("C"+BA.NumberToString(_c.GetLong("IDTab"))));
_disegnaview_chk(_chk);
// A category counts as linked when a row exists with this IDTab, this variation and IDSottoCat 0.
_c2.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT * FROM Tab_Categorie_variazioni WHERE IDTab = "+BA.NumberToString(_c.GetLong("IDTab"))+" AND IDVarPers = "+BA.NumberToString(_idtipvar)+" AND IDSottoCat = 0 AND Tipo = 'V' ORDER BY IDTab")));
if (_c2.getRowCount()>0) { 
_chk.setChecked(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
 }else {
_chk.setChecked(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 };
_c2.Close();
// Rows start disabled. Only `attivamodifica(true)` enables them.
_item_panel.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_chk.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// The utils helper returns an array one slot longer, and the new checkbox goes into the last slot.
_chk_animcheckbox = _utils._redimarray_animcheckbox(ba,(int) (_chk_animcheckbox.length+1),_chk_animcheckbox);
_chk_animcheckbox[_chk_animcheckbox.length-1] = _chk;
_count = (int) (_count+1);
// Rows stack at `_y`. Example: a category at 0 with two subcategories puts them at 50 and 100dip,
// and the next category at 150dip.
_item_panel.SetLayout((int) (0),(int) (_y),_panelcontainer.getWidth(),(int) (_alt));
_y = (int) (_y+_alt);
_item_panel.AddView((android.view.View)(_lbl_descrizione.getObject()),(int) (0),(int) (0),_item_panel.getWidth(),(int) (_alt));
_item_panel.AddView((android.view.View)(_chk.getObject()),(int) (10),(int) ((_alt-_altelement)/(double)2),(int) (_altelement),(int) (_altelement));
_disegnaview_label(_lbl_descrizione,anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl_descrizione.setText(BA.ObjectToCharSequence(_c.GetString("DescTrad")));
_lbl_descrizione.setPadding(new int[]{(int) (50),(int) (0),(int) (0),(int) (0)});
_lbl_descrizione.setBackground((android.graphics.drawable.Drawable)(_backoffice._referencebackground_item));
_query = "";
// Loads the subcategories whose FK is this category's ID. If there is no description in the
// back-office language, the one with IDLingua 0 is used instead.
_query = "SELECT Tab_SottoCategorie_Descrizioni.IDTab AS IDTab, (CASE WHEN Tab_SottoCategorie_Descrizioni.Descrizione IS NULL THEN (SELECT It.Descrizione FROM Tab_SottoCategorie_Descrizioni AS It WHERE It.IDLingua = 0 AND It.IDTab = Tab_SottoCategorie.ID) ELSE Tab_SottoCategorie_Descrizioni.Descrizione END ) AS DescTrad FROM Tab_SottoCategorie LEFT JOIN Tab_SottoCategorie_Descrizioni On Tab_SottoCategorie.ID = Tab_SottoCategorie_Descrizioni.IDTab AND Tab_SottoCategorie_Descrizioni.IDLingua = "+BA.NumberToString(_backoffice._linguabackoffice)+" WHERE Tab_SottoCategorie.IDAzienda = "+_main._company_id+" AND Tab_SottoCategorie.FK = "+BA.NumberToString(_c.GetLong("ID"))+"  ORDER BY Tab_SottoCategorie.FK";
_csub = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_csub.setObject((android.database.Cursor)(_main._ssql.ExecQuery(_query)));
if (_csub.getRowCount()>0) { 
{
final int step72 = 1;
final int limit72 = (int) (_csub.getRowCount()-1);
_b = (int) (0) ;
for (;(step72 > 0 && _b <= limit72) || (step72 < 0 && _b >= limit72) ;_b = ((int)(0 + _b + step72))  ) {
_csub.setPosition(_b);
_item_panel_sub = new anywheresoftware.b4a.objects.PanelWrapper();
_chk = new animcheckboxwrapper.animCheckBoxWrapper();
_lbl_descrizione = new anywheresoftware.b4a.objects.LabelWrapper();
_item_panel_sub.Initialize(ba,"PanelElement");
_chk.Initialize(ba,"Chk_SelectElement");
_lbl_descrizione.Initialize(ba,"");
_panelelementi.AddView((android.view.View)(_item_panel_sub.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_item_panel_sub.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_chk.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_item_panel_sub.setTag((Object)("S"+BA.NumberToString(_csub.GetLong("IDTab"))));
_chk.setTag((Object)("S"+BA.NumberToString(_csub.GetLong("IDTab"))));
_disegnaview_chk(_chk);
// A subcategory is linked when a row has the parent category's IDTab and this subcategory's id in
// IDSottoCat. `salva` writes rows in the same shape.
_c2.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT * FROM Tab_Categorie_variazioni WHERE IDTab = "+BA.NumberToString(_c.GetLong("IDTab"))+" AND IDVarPers = "+BA.NumberToString(_idtipvar)+" AND IDSottoCat = "+BA.NumberToString(_csub.GetLong("IDTab"))+" AND Tipo = 'V' ORDER BY IDTab")));
if (_c2.getRowCount()>0) { 
_chk.setChecked(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
 }else {
_chk.setChecked(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 };
_c2.Close();
_chk_animcheckbox = _utils._redimarray_animcheckbox(ba,(int) (_chk_animcheckbox.length+1),_chk_animcheckbox);
_chk_animcheckbox[_chk_animcheckbox.length-1] = _chk;
_count = (int) (_count+1);
_item_panel_sub.SetLayout((int) (0),(int) (_y),_panelcontainer.getWidth(),(int) (_alt));
_item_panel_sub.AddView((android.view.View)(_lbl_descrizione.getObject()),(int) (0),(int) (0),_item_panel_sub.getWidth(),(int) (_alt));
// subcategories are indented by a sixth of the row width
_item_panel_sub.AddView((android.view.View)(_chk.getObject()),(int) (_item_panel_sub.getWidth()/(double)6),(int) ((_alt-_altelement)/(double)2),(int) (_altelement),(int) (_altelement));
_disegnaview_label(_lbl_descrizione,anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl_descrizione.setText(BA.ObjectToCharSequence(_csub.GetString("DescTrad")));
// The label text starts 50 past the indented checkbox. Example: a width of 600 puts the checkbox
// at 100 and the text padding at 150.
_lbl_descrizione.setPadding(new int[]{(int) (50+(_item_panel_sub.getWidth()/(double)6)),(int) (0),(int) (0),(int) (0)});
_lbl_descrizione.setBackground((android.graphics.drawable.Drawable)(_backoffice._referencebackground_item));
_y = (int) (_y+_alt);
 }
};
 };
// Each category's subcategory cursor is closed before the outer loop moves on.
_csub.Close();
 }
};
// Final height is rows × 50dip. Example: 2 categories with 3 subcategories in total give 5 × 50 =
// 250dip.
_panelelementi.setHeight((int) (_y));
_panelelementi.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Uses the same collapsed formula that `_lbl_abilitato_click` tests for, so the first tap expands
// the list.
_panelcontainer.setHeight((int) (_lbl_abilitato.getTop()+_lbl_abilitato.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))));
_c.Close();
if (_c2.IsInitialized()) {
_c2.Close();
}
return "";
}
/**
 * Deletes every 'V' link for the variation id, then inserts one row per checked checkbox.
 * Unchecked rows simply stay deleted. The checkbox is read at the same index as the row panel, so
 * `refresh` must have built both.
 */
public boolean  _salva(long _idvarpers) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pn = null;
animcheckboxwrapper.animCheckBoxWrapper _chk = null;
int _i = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c2 = null;
String _tag = "";
long _id = 0L;
long _idtab = 0L;
long _idfk = 0L;
_c2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_main._ssql.ExecNonQuery("DELETE FROM Tab_Categorie_variazioni WHERE IDVarPers = "+BA.NumberToString(_idvarpers)+" AND Tipo = 'V'");
{
final int step2 = 1;
final int limit2 = (int) (_panelelementi.getNumberOfViews()-1);
_i = (int) (0) ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2))  ) {
_pn = new anywheresoftware.b4a.objects.PanelWrapper();
_pn.setObject((android.view.ViewGroup)(_panelelementi.GetView(_i).getObject()));
_chk = new animcheckboxwrapper.animCheckBoxWrapper();
_chk = _chk_animcheckbox[_i];
_tag = BA.ObjectToString(_chk.getTag());
// The next ID is read as MAX(ID) + 1 on every iteration. An insert in one pass raises the max seen
// by the next pass.
_c2.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT MAX(ID) AS maxID FROM Tab_Categorie_variazioni")));
if (_c2.getRowCount()>0) { 
_c2.setPosition((int) (0));
_id = (long) (_c2.GetLong("maxID")+1);
 };
_c2.Close();
// tag is "C" + category id or "S" + subcategory id
if (_tag.substring((int) (0),(int) (1)).equals("C")) { 
// The tag is parsed without its first character, so "C12" gives 12. The value passes through a
// double before becoming a long.
_idtab = (long)(Double.parseDouble(_tag.substring((int) (1))));
if (_chk.isCheckBoxChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_main._ssql.ExecNonQuery("INSERT INTO Tab_Categorie_variazioni (ID, IDTab, Tipo,IDVarPers, IDSottoCat) VALUES ("+BA.NumberToString(_id)+","+BA.NumberToString(_idtab)+",'V', "+BA.NumberToString(_idvarpers)+", 0)");
 };
 }else if(_tag.substring((int) (0),(int) (1)).equals("S")) { 
_idtab = (long)(Double.parseDouble(_tag.substring((int) (1))));
// Looks up the subcategory's parent within the company. If no row is found, the parent stays 0 and
// is stored in IDTab, with the subcategory id in IDSottoCat.
_c2.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT FK FROM Tab_SottoCategorie WHERE IDAzienda = "+_main._company_id+" AND ID = "+BA.NumberToString(_idtab))));
_idfk = 0L;
if (_c2.getRowCount()>0) { 
_c2.setPosition((int) (0));
_idfk = _c2.GetLong("FK");
 };
_c2.Close();
if (_chk.isCheckBoxChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_main._ssql.ExecNonQuery("INSERT INTO Tab_Categorie_variazioni (ID, IDTab, Tipo,IDVarPers, IDSottoCat) VALUES ("+BA.NumberToString(_id)+","+BA.NumberToString(_idfk)+",'V',"+BA.NumberToString(_idvarpers)+", "+BA.NumberToString(_idtab)+")");
 };
 };
 }
};
// Returns true whenever no statement throws. A database error propagates to the caller.
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * After this, `refresh` would match link rows with IDVarPers 0.
 */
public String  _svuotaid() throws Exception{
_idtipvar = (long) (0);
return "";
}
/**
 * Name-based dispatch for dynamic calls. The sender is stored first, and numeric arguments are
 * unboxed through Number. Only these five routines are reachable this way; any other name returns
 * SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "ATTIVAMODIFICA"))
	return _attivamodifica((Boolean) args[0]);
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
}
