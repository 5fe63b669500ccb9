/*
 * Builds a panel with two horizontally scrolling grids of animated checkboxes. One grid lists the
 * non-obsolete variation types of the current company and the other lists its product
 * personalizations; ticked items are stored as rows in Tab_Categorie_variazioni for one category
 * or subcategory. The order of calls is: initialize creates and attaches the views;
 * setsottocategoria optionally switches to subcategory mode; refresh queries the database,
 * rebuilds both grids, restores the saved ticks and disables everything; attivamodifica toggles
 * editing; salva rewrites the stored rows. The two checkbox arrays are filled by refresh and then
 * read by the click handlers, attivamodifica and salva. All SQL runs through main_2._ssql.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class backoffice_tab_categorie_variazioni extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares one name-to-method table. It is filled by the first
     * innerInitialize call and reused by later instances.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates this instance's BA only once and then runs class_globals, which resets every field.
     * The initialize method calls it first, so the views exist before they are configured.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.backoffice_tab_categorie_variazioni");
            // The reflective scan of this class's subs runs only while the shared table is still
            // empty.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is called through reflection; otherwise it is raised as an
        // event through BA.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.backoffice_tab_categorie_variazioni.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelcontainer = null;
/**
 * Category id used as IDTab in every query. It is set by initialize and salva and reset to 0 by
 * svuotaid.
 */
public long _idcategoria = 0L;
/**
 * Used as IDSottoCat in every query. It stays 0 after class_globals until setsottocategoria or
 * salva in subcategory mode assigns it.
 */
public long _idsottocategoria = 0L;
/**
 * Selects the parent-category lookup in salva and the extra height added at the end of refresh.
 */
public boolean _issottocategoria = false;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_variazioni = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_personalizzazioni = null;
public anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _scr_variazioni = null;
public anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _scr_personalizzazioni = null;
/**
 * Holds the same checkbox objects that refresh adds to the variations panel, in cursor-row order.
 * Each tag is the type ID as a string.
 */
public animcheckboxwrapper.animCheckBoxWrapper[] _chk_animcheckboxvar = null;
/**
 * Personalization counterpart of the variations array. Index i matches row i of the
 * personalization query as it ran in the last refresh.
 */
public animcheckboxwrapper.animCheckBoxWrapper[] _chk_animcheckboxper = null;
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
 * Sets the enabled state of every child view of both scroll panels (labels and checkboxes) and
 * then of each checkbox in both arrays. The arrays reference the checkboxes already reached
 * through the panels. Each loop runs zero times when its panel or array is empty.
 */
public String  _attivamodifica(boolean _stato) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.ConcreteViewWrapper _c = null;
int _j = 0;
anywheresoftware.b4a.objects.ConcreteViewWrapper _d = null;
animcheckboxwrapper.animCheckBoxWrapper _k = null;
animcheckboxwrapper.animCheckBoxWrapper _w = null;
{
final int step1 = 1;
// The upper bound is the view count minus one, so an empty panel gives -1 and the loop body is
// skipped.
final int limit1 = (int) (_scr_variazioni.getPanel().getNumberOfViews()-1);
_i = (int) (0) ;
for (;(step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1) ;_i = ((int)(0 + _i + step1))  ) {
_c = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_c = _scr_variazioni.getPanel().GetView(_i);
_c.setEnabled(_stato);
 }
};
{
final int step5 = 1;
final int limit5 = (int) (_scr_personalizzazioni.getPanel().getNumberOfViews()-1);
_j = (int) (0) ;
for (;(step5 > 0 && _j <= limit5) || (step5 < 0 && _j >= limit5) ;_j = ((int)(0 + _j + step5))  ) {
_d = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_d = _scr_personalizzazioni.getPanel().GetView(_j);
_d.setEnabled(_stato);
 }
};
{
// This covers the personalization checkboxes by array rather than by panel child.
final animcheckboxwrapper.animCheckBoxWrapper[]group7 = _chk_animcheckboxper;
final int groupLen7 = group7.length
;int index7 = 0;
;
for (; index7 < groupLen7;index7++){
_k = group7[index7];
_k.setEnabled(_stato);
 }
};
{
final animcheckboxwrapper.animCheckBoxWrapper[]group11 = _chk_animcheckboxvar;
final int groupLen11 = group11.length
;int index11 = 0;
;
for (; index11 < groupLen11;index11++){
_w = group11[index11];
_w.setEnabled(_stato);
 }
};
return "";
}
/**
 * Returns one more than the largest ID in Tab_Categorie_variazioni; for example, a MAX(ID) of 41
 * gives 42. Salva calls it before each insert, so each new row sees the rows inserted just before
 * it. The long result is narrowed to int.
 */
public int  _calcolamaxid_categvar() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
long _maxid = 0L;
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery("SELECT MAX(ID) AS MaxID FROM Tab_Categorie_variazioni ")));
_rs.setPosition((int) (0));
_maxid = _rs.GetLong("MaxID");
_rs.Close();
// The sum is computed as a long and then cast, so values beyond the int range would wrap.
return (int) (_maxid+1L);
}
/**
 * Resets ids and flags and allocates zero-length checkbox arrays. Before the first refresh, the
 * loops in attivamodifica, salva and the click handlers therefore run zero times instead of
 * failing on null.
 */
public String  _class_globals() throws Exception{
_panelcontainer = new anywheresoftware.b4a.objects.PanelWrapper();
_idcategoria = 0L;
_idsottocategoria = 0L;
_issottocategoria = false;
_lbl_variazioni = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_personalizzazioni = new anywheresoftware.b4a.objects.LabelWrapper();
_scr_variazioni = new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper();
_scr_personalizzazioni = new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper();
_chk_animcheckboxvar = new animcheckboxwrapper.animCheckBoxWrapper[(int) (0)];
{
int d0 = _chk_animcheckboxvar.length;
for (int i0 = 0;i0 < d0;i0++) {
_chk_animcheckboxvar[i0] = new animcheckboxwrapper.animCheckBoxWrapper();
}
}
;
_chk_animcheckboxper = new animcheckboxwrapper.animCheckBoxWrapper[(int) (0)];
{
int d0 = _chk_animcheckboxper.length;
for (int i0 = 0;i0 < d0;i0++) {
_chk_animcheckboxper[i0] = new animcheckboxwrapper.animCheckBoxWrapper();
}
}
;
return "";
}
/**
 * Applies the same stroke, alpha and colours to each checkbox built in refresh. The checked, tick
 * and unchecked colours all come from main_2._pri_theme_color.
 */
public String  _disegnaview_chk(animcheckboxwrapper.animCheckBoxWrapper _ch) throws Exception{
_ch.setStrokeWidth((int) (2));
_ch.setInnerCircleColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_ch.setInnerCircleAlpha((int) (50));
_ch.setCheckedOuterCircleColor(main_2._pri_theme_color);
_ch.setTickColor(main_2._pri_theme_color);
_ch.setOuterCircleAlpha((int) (50));
_ch.setUncheckedOuterCircleColor(main_2._pri_theme_color);
return "";
}
/**
 * Deletes every link row for the given category id and the current _idsottocategoria, for both
 * types. Gestione_Variazioni is left untouched, and the method returns true whenever the statement
 * does not throw.
 */
public boolean  _elimina(long _id) throws Exception{
main_2._ssql.ExecNonQuery("DELETE FROM Tab_Categorie_variazioni WHERE IDTab = "+BA.NumberToString(_id)+" AND IDSottoCat = "+BA.NumberToString(_idsottocategoria));
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * The caller places this container in its own layout. Its height is set by refresh.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getview() throws Exception{
return _panelcontainer;
}
/**
 * Stores the category id and attaches both labels and both scroll views at zero size. The real
 * positions are set later by refresh, so refresh must run before anything is visible. The event
 * name "PanelContainer" routes container clicks to panelcontainer_click.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _mmodulo,long _id) throws Exception{
innerInitialize(_ba);
_idcategoria = _id;
_panelcontainer.Initialize(ba,"PanelContainer");
_lbl_variazioni.Initialize(ba,"");
_lbl_personalizzazioni.Initialize(ba,"");
_scr_variazioni.Initialize(ba,(int) (100),"");
_scr_personalizzazioni.Initialize(ba,(int) (100),"");
_panelcontainer.AddView((android.view.View)(_lbl_variazioni.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_personalizzazioni.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_scr_variazioni.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_scr_personalizzazioni.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_lbl_variazioni.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_personalizzazioni.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// Right padding is two thirds of the container width at this moment. For example, a width of 900
// gives 600, and a container not yet sized gives 0.
_lbl_variazioni.setPadding(new int[]{(int) (10),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (((double)(_panelcontainer.getWidth())/3*2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_lbl_personalizzazioni.setPadding(new int[]{(int) (10),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (((double)(_panelcontainer.getWidth())/3*2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_lbl_variazioni.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_lbl_personalizzazioni.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_lbl_variazioni.setTextSize((float) (16));
_lbl_personalizzazioni.setTextSize((float) (16));
// Header text is translated with the backoffice language through utils._traduciparole.
_lbl_variazioni.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"VARIAZIONI",backoffice._linguabackoffice)));
_lbl_personalizzazioni.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"PERSONALIZZAZIONI",backoffice._linguabackoffice)));
_lbl_personalizzazioni.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (240),(int) (235)));
_lbl_variazioni.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (240),(int) (235)));
return "";
}
/**
 * Handles taps on personalization labels. Sender gives the tapped label, and every checkbox whose
 * tag equals the label's tag is toggled: it is checked with true as the second argument and
 * unchecked with false. Both tags are set from the same cursor ID string in refresh, so equals
 * matches them. If the joined query returned the same ID on several rows, all of those checkboxes
 * toggle together.
 */
public String  _lbl_mycheckper_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _mylabel = null;
int _i = 0;
_mylabel = new anywheresoftware.b4a.objects.LabelWrapper();
_mylabel.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
{
final int step2 = 1;
final int limit2 = (int) (_chk_animcheckboxper.length-1);
_i = (int) (0) ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2))  ) {
if ((_mylabel.getTag()).equals(_chk_animcheckboxper[_i].getTag())) { 
if (_chk_animcheckboxper[_i].isCheckBoxChecked()) { 
_chk_animcheckboxper[_i].setChecked(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 }else {
_chk_animcheckboxper[_i].setChecked(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 };
 };
 }
};
return "";
}
/**
 * Same toggle logic as the personalization handler, applied to the variations array. It is reached
 * through the "lbl_myCheckVar" event name given to variation labels.
 */
public String  _lbl_mycheckvar_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _mylabel = null;
int _i = 0;
_mylabel = new anywheresoftware.b4a.objects.LabelWrapper();
_mylabel.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
{
final int step2 = 1;
final int limit2 = (int) (_chk_animcheckboxvar.length-1);
_i = (int) (0) ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2))  ) {
if ((_mylabel.getTag()).equals(_chk_animcheckboxvar[_i].getTag())) { 
if (_chk_animcheckboxvar[_i].isCheckBoxChecked()) { 
_chk_animcheckboxvar[_i].setChecked(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 }else {
_chk_animcheckboxvar[_i].setChecked(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 };
 };
 }
};
return "";
}
/**
 * Lays out the two headers and scroll views vertically and rebuilds both grids from the database.
 * Rows are 50dip high, each scroll shows three rows (150dip), checkboxes are 35dip square, and a
 * column is 40% of the scroll width. Traced at density 1 with a width of 1000, the column width is
 * 400. Item index 4 falls in column 1, row 1, so its checkbox sits at left 400, top 57, and its
 * label at left 440, top 50.
 */
public String  _refresh() throws Exception{
double _altezzaview = 0;
double _altezzascroll = 0;
double _latocheck = 0;
double _lefttt = 0;
int _colonna = 0;
int _riga = 0;
int _i = 0;
String _query = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
anywheresoftware.b4a.objects.LabelWrapper _mycheck = null;
animcheckboxwrapper.animCheckBoxWrapper _mycheckbox = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c2 = null;
_altezzaview = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_altezzascroll = 3*_altezzaview;
_latocheck = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35));
_lbl_variazioni.SetLayout((int) (0),(int) (0),_panelcontainer.getWidth(),(int) (_altezzaview));
_scr_variazioni.SetLayout((int) (0),(int) (_altezzaview),_panelcontainer.getWidth(),(int) (_altezzascroll));
_scr_variazioni.getPanel().setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_scr_personalizzazioni.getPanel().setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// The personalization header starts where the variations scroll ends, so the four views stack
// without gaps.
_lbl_personalizzazioni.SetLayout((int) (0),(int) (_scr_variazioni.getTop()+_scr_variazioni.getHeight()),_panelcontainer.getWidth(),(int) (_altezzaview));
_scr_personalizzazioni.SetLayout((int) (0),(int) (_lbl_personalizzazioni.getTop()+_lbl_personalizzazioni.getHeight()),_panelcontainer.getWidth(),(int) (_altezzascroll));
// Uses the scroll width just set by SetLayout, so it follows the current container width.
_lefttt = (_scr_variazioni.getWidth())*0.4;
// Clearing before rebuilding keeps a repeated refresh from stacking duplicate views.
_scr_variazioni.getPanel().RemoveAllViews();
_query = "SELECT Tab_TipiVariazioni.ID AS ID FROM Tab_TipiVariazioni WHERE Tab_TipiVariazioni.Obsoleto = '0' AND Tab_TipiVariazioni.IDAzienda = "+main_2._company_id+" ";
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c.setObject((android.database.Cursor)(main_2._ssql.ExecQuery(_query)));
// The array is reallocated to the row count, and each slot is replaced at the end of its loop
// pass. An empty result gives a zero-length array.
_chk_animcheckboxvar = new animcheckboxwrapper.animCheckBoxWrapper[_c.getRowCount()];
{
int d0 = _chk_animcheckboxvar.length;
for (int i0 = 0;i0 < d0;i0++) {
_chk_animcheckboxvar[i0] = new animcheckboxwrapper.animCheckBoxWrapper();
}
}
;
_colonna = 0;
_riga = 0;
{
final int step77 = 1;
final int limit77 = (int) (_c.getRowCount()-1);
_i = (int) (0) ;
for (;(step77 > 0 && _i <= limit77) || (step77 < 0 && _i >= limit77) ;_i = ((int)(0 + _i + step77))  ) {
_c.setPosition(_i);
_mycheckbox = new animcheckboxwrapper.animCheckBoxWrapper();
_mycheck = new anywheresoftware.b4a.objects.LabelWrapper();
_mycheckbox.Initialize(ba,"");
// This event name connects the label's clicks to _lbl_mycheckvar_click.
_mycheck.Initialize(ba,"lbl_myCheckVar");
_disegnaview_chk(_mycheckbox);
// Both the checkbox and its label carry the same ID string, which is how the click handlers pair
// them.
_mycheckbox.setTag((Object)(_c.GetString("ID")));
_mycheck.setTag((Object)(_c.GetString("ID")));
_mycheck.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_mycheck.setTextSize((float) (16));
// The label text is the description looked up for this ID in Tab_TipiVariazioni, in the backoffice
// language.
_mycheck.setText(BA.ObjectToCharSequence(utils._getdescelemento(ba,_c.GetLong("ID").longValue(),"Tab_TipiVariazioni",backoffice._linguabackoffice)));
_mycheckbox.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_c2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// One extra query per row checks whether a link of type 'V' already exists for this category,
// subcategory and type ID. The tag is concatenated into the SQL without quotes.
_c2.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT * FROM Tab_Categorie_variazioni WHERE Tipo = 'V' AND IDTab = "+BA.NumberToString(_idcategoria)+" AND IDVarPers = "+BA.ObjectToString(_mycheckbox.getTag())+" AND IDSottoCat = "+BA.NumberToString(_idsottocategoria))));
if (_c2.getRowCount()>0) { 
// Restores the saved state with false as the second argument, which differs from the true used
// when a tap checks the box.
_mycheckbox.setChecked(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
 }else {
_mycheckbox.setChecked(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 };
_chk_animcheckboxvar[_i] = _mycheckbox;
_c2.Close();
_mycheck.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// The label starts 35dip plus 5px to the right of its checkbox and has the full column width.
_scr_variazioni.getPanel().AddView((android.view.View)(_mycheck.getObject()),(int) (_colonna*_lefttt+_latocheck+5),(int) (_altezzaview*_riga),(int) (_lefttt),(int) (_altezzaview));
// Centres the checkbox in its row: (50 − 35) / 2 = 7.5dip below the row top, truncated by the int
// cast.
_scr_variazioni.getPanel().AddView((android.view.View)(_mycheckbox.getObject()),(int) (_colonna*_lefttt),(int) (_altezzaview*_riga+(_altezzaview-_latocheck)/2),(int) (_latocheck),(int) (_latocheck));
_mycheckbox.BringToFront();
// Widens the inner panel to the right edge of the newest label once that edge passes the container
// width, so horizontal scrolling can reach it. With a width of 1000 and a column width of 400, a
// column-2 label ends at 800 + 35 + 5 + 400 = 1240, and the panel becomes 1240.
if ((_mycheck.getLeft()+_mycheck.getWidth())<_panelcontainer.getWidth()) { 
_scr_variazioni.getPanel().setWidth(_panelcontainer.getWidth());
 }else {
_scr_variazioni.getPanel().setWidth(_mycheck.getLeft()+_mycheck.getWidth());
 };
// each column holds three rows, then the next column starts
_riga = _riga+1;
if (_riga%3==0) { 
_colonna = _colonna+1;
_riga = 0;
 };
 }
};
// The first cursor is closed before the variable is reused for the personalization query.
_c.Close();
_scr_personalizzazioni.getPanel().RemoveAllViews();
// Joins personalizations to their descriptions and orders them by IDTipo, so items of the same
// type fill adjacent columns. The label text comes straight from Descrizione without translation.
_query = "SELECT Tab_PersProdotti_Descrizioni.IDTab AS ID, Tab_PersProdotti_Descrizioni.Descrizione AS Descrizione, Tab_PersProdotti.IDTipo AS IDTipo FROM Tab_PersProdotti_Descrizioni INNER JOIN Tab_PersProdotti ON Tab_PersProdotti_Descrizioni.IDTab = Tab_PersProdotti.ID WHERE Tab_PersProdotti.IDAzienda = "+main_2._company_id+" ORDER BY Tab_PersProdotti.IDTipo ";
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c.setObject((android.database.Cursor)(main_2._ssql.ExecQuery(_query)));
_chk_animcheckboxper = new animcheckboxwrapper.animCheckBoxWrapper[_c.getRowCount()];
{
int d0 = _chk_animcheckboxper.length;
for (int i0 = 0;i0 < d0;i0++) {
_chk_animcheckboxper[i0] = new animcheckboxwrapper.animCheckBoxWrapper();
}
}
;
_colonna = 0;
_riga = 0;
{
final int step158 = 1;
final int limit158 = (int) (_c.getRowCount()-1);
_i = (int) (0) ;
for (;(step158 > 0 && _i <= limit158) || (step158 < 0 && _i >= limit158) ;_i = ((int)(0 + _i + step158))  ) {
_c.setPosition(_i);
_mycheckbox = new animcheckboxwrapper.animCheckBoxWrapper();
_mycheck = new anywheresoftware.b4a.objects.LabelWrapper();
_mycheckbox.Initialize(ba,"");
// This event name connects the label's clicks to _lbl_mycheckper_click.
_mycheck.Initialize(ba,"lbl_myCheckPer");
_disegnaview_chk(_mycheckbox);
_mycheckbox.setTag((Object)(_c.GetString("ID")));
_mycheck.setTag((Object)(_c.GetString("ID")));
_mycheck.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_mycheck.setTextSize((float) (16));
_mycheck.setText(BA.ObjectToCharSequence(_c.GetString("Descrizione")));
_mycheckbox.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// Logs each personalization description while the grid is built.
anywheresoftware.b4a.keywords.Common.LogImpl("4101056639",_c.GetString("Descrizione"),0);
_c2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Same existence check as for variations, but for rows of type 'P'.
_c2.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT * FROM Tab_Categorie_variazioni WHERE Tipo = 'P' AND IDTab = "+BA.NumberToString(_idcategoria)+" AND IDVarPers = "+BA.ObjectToString(_mycheckbox.getTag())+" AND IDSottoCat = "+BA.NumberToString(_idsottocategoria))));
if (_c2.getRowCount()>0) { 
_mycheckbox.setChecked(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
 }else {
_mycheckbox.setChecked(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 };
_chk_animcheckboxper[_i] = _mycheckbox;
_c2.Close();
_mycheck.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_scr_personalizzazioni.getPanel().AddView((android.view.View)(_mycheck.getObject()),(int) (_colonna*_lefttt+_latocheck+5),(int) (_riga*_altezzaview),(int) (_lefttt),(int) (_altezzaview));
_scr_personalizzazioni.getPanel().AddView((android.view.View)(_mycheckbox.getObject()),(int) (_colonna*_lefttt),(int) (_riga*_altezzaview+(_altezzaview-_latocheck)/2),(int) (_latocheck),(int) (_latocheck));
// Same width rule as the variations panel, applied to the personalization panel.
if ((_mycheck.getLeft()+_mycheck.getWidth())<_panelcontainer.getWidth()) { 
_scr_personalizzazioni.getPanel().setWidth(_panelcontainer.getWidth());
 }else {
_scr_personalizzazioni.getPanel().setWidth(_mycheck.getLeft()+_mycheck.getWidth());
 };
_mycheckbox.BringToFront();
_riga = _riga+1;
if (_riga%3==0) { 
_colonna = _colonna+1;
_riga = 0;
 };
 }
};
_c.Close();
// In subcategory mode the container gets half a scroll height (75dip) of extra space below the
// personalization grid.
if (_issottocategoria) { 
_panelcontainer.setHeight((int) (_scr_personalizzazioni.getTop()+_scr_personalizzazioni.getHeight()+_altezzascroll/2));
 }else {
_panelcontainer.setHeight((int) (_scr_personalizzazioni.getTop()+_scr_personalizzazioni.getHeight()));
 };
// Refresh always ends with every checkbox and label disabled, so the caller must call
// attivamodifica(true) before any edit.
_attivamodifica(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Persists the ticks from the last refresh. It deletes all link rows for the category/subcategory
 * pair and then inserts one row for each ticked personalization ('P') and each ticked variation
 * ('V'). For each variation it also updates Gestione_Variazioni for every ingredient of the pair.
 * The method returns true whenever no statement throws.
 */
public boolean  _salva(long _id) throws Exception{
int _i = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
animcheckboxwrapper.animCheckBoxWrapper _mycheckbox = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
int _j = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rv = null;
_idcategoria = _id;
if (_issottocategoria==anywheresoftware.b4a.keywords.Common.False) { 
_idcategoria = _id;
 }else {
// In subcategory mode the passed id is the subcategory, and the category is resolved from
// Tab_SottoCategorie.FK. If no row is found, _idcategoria keeps the passed id.
_idsottocategoria = _id;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT FK FROM Tab_SottoCategorie WHERE ID = "+BA.NumberToString(_idsottocategoria))));
// the parent category is taken from the subcategory
if (_c.getRowCount()!=0) { 
_c.setPosition((int) (0));
_idcategoria = _c.GetLong("FK");
 };
_c.Close();
 };
// Deleting first makes the stored set equal to the set of ticked boxes, including when no box is
// ticked.
main_2._ssql.ExecNonQuery("DELETE FROM Tab_Categorie_variazioni WHERE IDTab = "+BA.NumberToString(_idcategoria)+" AND IDSottoCat = "+BA.NumberToString(_idsottocategoria));
{
final int step15 = 1;
final int limit15 = (int) (_chk_animcheckboxper.length-1);
_i = (int) (0) ;
for (;(step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15) ;_i = ((int)(0 + _i + step15))  ) {
_mycheckbox = new animcheckboxwrapper.animCheckBoxWrapper();
_mycheckbox = _chk_animcheckboxper[_i];
if (_mycheckbox.isCheckBoxChecked()) { 
// Each insert computes a fresh ID through calcolamaxid_categvar, one query per row.
main_2._ssql.ExecNonQuery("INSERT INTO Tab_Categorie_variazioni (ID, IDTab, Tipo, IDVarPers, IDSottoCat) VALUES ("+BA.NumberToString(_calcolamaxid_categvar())+","+BA.NumberToString(_idcategoria)+",'P',"+BA.ObjectToString(_mycheckbox.getTag())+","+BA.NumberToString(_idsottocategoria)+") ");
 };
 }
};
{
final int step32 = 1;
final int limit32 = (int) (_chk_animcheckboxvar.length-1);
_i = (int) (0) ;
for (;(step32 > 0 && _i <= limit32) || (step32 < 0 && _i >= limit32) ;_i = ((int)(0 + _i + step32))  ) {
_mycheckbox = new animcheckboxwrapper.animCheckBoxWrapper();
_mycheckbox = _chk_animcheckboxvar[_i];
if (_mycheckbox.isCheckBoxChecked()) { 
main_2._ssql.ExecNonQuery("INSERT INTO Tab_Categorie_variazioni (ID, IDTab, Tipo, IDVarPers, IDSottoCat) VALUES ("+BA.NumberToString(_calcolamaxid_categvar())+","+BA.NumberToString(_idcategoria)+",'V',"+BA.ObjectToString(_mycheckbox.getTag())+","+BA.NumberToString(_idsottocategoria)+") ");
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Loads the ingredients linked to this category and subcategory, which receive the variation
// below.
_rs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery("SELECT * FROM Tab_Ingredienti_Cat WHERE Tab_Ingredienti_Cat.IDCat = "+BA.NumberToString(_idcategoria)+" And Tab_Ingredienti_Cat.IDSottoCat = "+BA.NumberToString(_idsottocategoria))));
{
final int step51 = 1;
final int limit51 = (int) (_rs.getRowCount()-1);
_j = (int) (0) ;
for (;(step51 > 0 && _j <= limit51) || (step51 < 0 && _j >= limit51) ;_j = ((int)(0 + _j + step51))  ) {
_rs.setPosition(_j);
_rv = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Looks up an existing entry for this ingredient (IDTab) and this variation type (the checkbox
// tag).
_rv.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT * FROM Gestione_Variazioni WHERE Gestione_Variazioni.ID_Ingrediente = "+BA.NumberToString(_rs.GetLong("IDTab"))+" And Gestione_Variazioni.ID_TipoVariazione = "+BA.ObjectToString(_mycheckbox.getTag()))));
// each ingredient of the category gets the variation once, with a neutral value
if (_rv.getRowCount()==0) { 
main_2._ssql.ExecNonQuery("INSERT INTO Gestione_Variazioni (ID_TipoVariazione,ID_Ingrediente,Segno,Valore) VALUES ("+BA.ObjectToString(_mycheckbox.getTag())+","+BA.NumberToString(_rs.GetLong("IDTab"))+",'+',0)");
 };
_rv.Close();
 }
};
_rs.Close();
 }else {
// An unticked variation removes its Gestione_Variazioni rows for every ingredient of the pair,
// including any sign or value stored there. This runs on every save, even when the variation was
// never ticked.
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery("SELECT * FROM Tab_Ingredienti_Cat WHERE Tab_Ingredienti_Cat.IDCat = "+BA.NumberToString(_idcategoria)+" And Tab_Ingredienti_Cat.IDSottoCat = "+BA.NumberToString(_idsottocategoria))));
{
final int step78 = 1;
final int limit78 = (int) (_rs.getRowCount()-1);
_j = (int) (0) ;
for (;(step78 > 0 && _j <= limit78) || (step78 < 0 && _j >= limit78) ;_j = ((int)(0 + _j + step78))  ) {
_rs.setPosition(_j);
main_2._ssql.ExecNonQuery("DELETE FROM Gestione_Variazioni WHERE ID_Ingrediente = "+BA.NumberToString(_rs.GetLong("IDTab"))+" AND ID_TipoVariazione = "+BA.ObjectToString(_mycheckbox.getTag()));
 }
};
_rs.Close();
};
 }
};
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Stores the subcategory id and switches to subcategory mode. Call it before refresh so the
 * queries use this IDSottoCat, and before salva so the passed id is treated as a subcategory.
 */
public String  _setsottocategoria(long _id) throws Exception{
_idsottocategoria = _id;
_issottocategoria = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Clears only the category id; the subcategory id and mode flag keep their values.
 */
public String  _svuotaid() throws Exception{
_idcategoria = (long) (0);
return "";
}
/**
 * Target of the "PanelContainer" event name set in initialize; it returns without doing anything.
 */
public String  _panelcontainer_click() throws Exception{
return "";
}
/**
 * Dispatches calls made by sub name to five methods and unboxes their arguments: the boolean for
 * ATTIVAMODIFICA and numeric ids as long. Any other name returns SubNotFound. The sender is stored
 * first so that Sender works inside the called code.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "ATTIVAMODIFICA"))
	return _attivamodifica((Boolean) args[0]);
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
