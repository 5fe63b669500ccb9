/*
 * Builds a collapsible management panel for one ingredient. A header label opens and closes a body
 * that holds a base-ingredient checkbox, a printer spinner, a category picker and one row per
 * variation type, each row with a sign spinner, a value field and a print checkbox. _initialize
 * creates and nests the views and must run before _refresh. _refresh lays the views out from the
 * container's width, loads the ingredient's data from the shared main_2._ssql database, and leaves
 * the panel collapsed and read-only. _attivamodifica and _spinner_itemclick decide which value
 * fields can be edited, and _salva writes the on-screen state back to Tab_Ingredienti_Gestione and
 * Gestione_Variazioni.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * The B4A runtime drives each instance through callSub by sub name. The public view fields are the
 * panel's widgets, and they are replaced by fresh wrappers whenever _class_globals runs.
 */
public class backoffice_tab_ingredienti_gestione extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares it. The first instance to run innerInitialize fills it
     * through loadHtSubs, and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Outermost view, returned by _getview. _lbl_gestione_click compares its height with the collapsed
 * height to decide whether the panel is open.
 */
public anywheresoftware.b4a.objects.PanelWrapper _panelcontainer = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelelementi = null;
/**
 * Holds one child panel per variation row. Code here reads each row's children by position: index
 * 1 is the sign spinner and index 2 is the value EditText. The AddView order in _refresh must keep
 * these positions.
 */
public anywheresoftware.b4a.objects.PanelWrapper _panelvariazioni = null;
/**
 * The ingredient IDTab used by _refresh's queries. _initialize and _salva cast a long into it, so
 * values outside the int range do not survive the cast.
 */
public int _idingrgest = 0;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_gestione = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_ingrbase = null;
public animcheckboxwrapper.animCheckBoxWrapper _chk_ingrbase = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_stampante = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spn_stampante = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_categoriaing = null;
/**
 * Category picker bound to Tab_CategorieIngredienti. _salva reads the category id from element 0
 * of its _getid() result.
 */
public spinnermod _txt_categoriaing = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_variazioni = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_descrizione = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_segno = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_valore = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_stp = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_arrow = null;
/**
 * Owner object passed to _initialize. _lbl_gestione_click calls its Redim_obj and setScrollTabBase
 * subs by name.
 */
public Object _module = null;
/**
 * The print checkboxes, in the row order of the last _refresh. _salva finds the checkbox for a row
 * by matching tags, not by index.
 */
public animcheckboxwrapper.animCheckBoxWrapper[] _animchkvar = null;
/**
 * The code below uses static members of main_2, utils, backoffice, dbutils and apiutils directly,
 * not these instance fields.
 */
public b4a.example.dateutils _dateutils = null;
public main_2 _main = null;
public utils _utils = null;
public backoffice _backoffice = null;
public utility _utility = null;
public syncservice _syncservice = null;
public s_skt _s_skt = null;
public activitysumup _activitysumup = null;
public apiutils _apiutils = null;
public arubaservice _arubaservice = null;
public asaservice _asaservice = null;
public autostart _autostart = null;
public charts _charts = null;
public customerdisplay _customerdisplay = null;
public dbutils _dbutils = null;
public ecrutils _ecrutils = null;
public gybservice _gybservice = null;
public httppost _httppost = null;
public httputils2service _httputils2service = null;
public idaservice _idaservice = null;
public incomingcall _incomingcall = null;
public inizializzadb _inizializzadb = null;
public models _models = null;
public printspooler _printspooler = null;
public s_smb _s_smb = null;
public seacservice _seacservice = null;
public settings _settings = null;
public sp_skt _sp_skt = null;
public starter _starter = null;
public xuiviewsutils _xuiviewsutils = null;
    /**
     * Creates the BA only once per instance, because of the null check. It then runs
     * class_globals: by reflection when the shell-mode check is true, otherwise through
     * raiseEvent2. Since this resets every field, _initialize must call it before touching any
     * view.
     */
    private void innerInitialize(anywheresoftware.b4a.BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "com.ZenvoNor.Mate.backoffice_tab_ingredienti_gestione");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.backoffice_tab_ingredienti_gestione.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    /**
    * SE TRUE ATTIVA LA MODIFICA
    */
public String  _attivamodifica(boolean _attiva) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _view = null;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _sp = null;
anywheresoftware.b4a.objects.EditTextWrapper _edt = null;
anywheresoftware.b4a.objects.SpinnerWrapper _spn = null;
_sp = new anywheresoftware.b4a.objects.PanelWrapper();
_edt = new anywheresoftware.b4a.objects.EditTextWrapper();
anywheresoftware.b4a.BA.IterableList _iterablelist = null;
// The recursive list also reaches the widgets inside each variation row, not only the direct
// children of _panelelementi.
_iterablelist = _panelelementi.GetAllViewsRecursive();
{
final int step2 = 1;
final int limit2 = _iterablelist.getSize()-1;
for (_i = (int)(0); (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
_view = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_iterablelist.Get(_i)));
_view.setEnabled(_attiva);
 }
};
dbutils._abilitapanel(ba,_panelelementi,_attiva);
dbutils._abilitapanel(ba,_panelvariazioni,_attiva);
_txt_categoriaing._atmodifica(_attiva);
// Only enabling needs the per-row pass, because disabling has already turned every field off in
// the first loop.
if (_attiva==anywheresoftware.b4a.keywords.Common.True) { 
{
final int step11 = 1;
final int limit11 = (int) (_panelvariazioni.getNumberOfViews()-1);
_i = (int) (0) ;
for (;(step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11) ;_i = ((int)(0 + _i + step11)) ) {
// Each child of _panelvariazioni is a row panel. Index 2 is cast to EditText and index 1 to the
// spinner, matching the order in which _refresh adds them.
_sp.setObject((android.view.ViewGroup)(_panelvariazioni.GetView(_i).getObject()));
_edt.setObject((android.widget.EditText)(_sp.GetView((int) (2)).getObject()));
_spn = new anywheresoftware.b4a.objects.SpinnerWrapper();
_spn.setObject((anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner)(_sp.GetView((int) (1)).getObject()));
// il valore è modificabile solo se è stato scelto un segno
if (_spn.getSelectedIndex()>0) { 
_edt.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
// A row with no sign loses its typed value. _salva later stores an empty value as "0.0".
_edt.setText(BA.ObjectToCharSequence(""));
_edt.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
 }
};
 };
return "";
}
/**
 * Sets the fields to fresh, uninitialized wrappers. _animchkvar starts with length 0, so its fill
 * loop does nothing, and _refresh sizes the real array.
 */
public String  _class_globals() throws Exception{
_panelcontainer = new anywheresoftware.b4a.objects.PanelWrapper();
_panelelementi = new anywheresoftware.b4a.objects.PanelWrapper();
_panelvariazioni = new anywheresoftware.b4a.objects.PanelWrapper();
_idingrgest = 0;
_lbl_gestione = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_ingrbase = new anywheresoftware.b4a.objects.LabelWrapper();
_chk_ingrbase = new animcheckboxwrapper.animCheckBoxWrapper();
_lbl_stampante = new anywheresoftware.b4a.objects.LabelWrapper();
_spn_stampante = new anywheresoftware.b4a.objects.SpinnerWrapper();
_lbl_categoriaing = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_categoriaing = new spinnermod();
_lbl_variazioni = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_descrizione = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_segno = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_valore = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_stp = new anywheresoftware.b4a.objects.LabelWrapper();
_animchkvar = new animcheckboxwrapper.animCheckBoxWrapper[(int) (0)];
{
int d0 = _animchkvar.length;
for (int i0 = 0;i0 < d0;i0++) {
_animchkvar[i0] = new animcheckboxwrapper.animCheckBoxWrapper();
}
}
;
_lbl_arrow = new anywheresoftware.b4a.objects.LabelWrapper();
_module = new Object();
return "";
}
 
/**
 * Shared checkbox styling. Both circles use the app-wide main_2._pri_theme_color with alpha 50, so
 * the checkboxes follow the current theme.
 */
public String  _disegnaview_chk(animcheckboxwrapper.animCheckBoxWrapper _chk) throws Exception{
_chk.setStrokeWidth((int) (2));
_chk.setInnerCircleColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_chk.setInnerCircleAlpha((int) (50));
_chk.setCheckedOuterCircleColor(main_2._pri_theme_color);
_chk.setTickColor(main_2._pri_theme_color);
_chk.setOuterCircleAlpha((int) (50));
_chk.setUncheckedOuterCircleColor(main_2._pri_theme_color);
return "";
}
/**
 * Value fields get the same blue text color the labels use, 18-size text, and centred input.
 */
public String  _disegnaview_edittext(anywheresoftware.b4a.objects.EditTextWrapper _edittext) throws Exception{
_edittext.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_edittext.setTextSize((float) (18));
_edittext.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_edittext.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
return "";
}
/**
 * The caller chooses the text and background colors. The padding is 10dip on the left and 1dip on
 * the other sides, and text sits left and vertically centred.
 */
public String  _disegnaview_label(anywheresoftware.b4a.objects.LabelWrapper _label,int _txtcolore,int _bkcolore) throws Exception{
_label.setColor(_bkcolore);
_label.setTextColor(_txtcolore);
_label.setTextSize((float) (16));
_label.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_label.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
return "";
}
/**
 * Transparent spinner with a white dropdown, so the row's white background shows through.
 */
public String  _disegnaview_spinner(anywheresoftware.b4a.objects.SpinnerWrapper _spinner) throws Exception{
_spinner.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_spinner.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_spinner.setTextSize((float) (18));
_spinner.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_spinner.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_spinner.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
return "";
}
 
/**
 * Deletes the Tab_Ingredienti_Depositi rows whose IDTab equals the given id; the id is
 * concatenated into the SQL text. It returns True whether or not any row matched, and an exception
 * from ExecNonQuery propagates to the caller.
 */
public boolean  _elimina(long _idtab) throws Exception{
main_2._ssql.ExecNonQuery("DELETE FROM Tab_Ingredienti_Depositi WHERE IDTab = "+BA.NumberToString(_idtab)+"");
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * The caller places this container in its own layout. _refresh sizes everything from this
 * container's width, so the width must be set before _refresh runs.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getview() throws Exception{
return _panelcontainer;
}
/**
 * Builds the view tree with every view at zero size, then leaves it read-only. Only the panels,
 * Lbl_Gestione and Lbl_IngrBase get event names, so only the two label click subs below receive
 * events.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _modulo,long _idtab) throws Exception{
innerInitialize(_ba);
_module = _modulo;
_panelcontainer.Initialize(ba,"PanelContainer");
_panelelementi.Initialize(ba,"PanelElementi");
_panelvariazioni.Initialize(ba,"PanelVariazioni");
// The long id is narrowed to int here, as in _salva.
_idingrgest = (int) (_idtab);
_lbl_gestione.Initialize(ba,"Lbl_Gestione");
_lbl_ingrbase.Initialize(ba,"Lbl_IngrBase");
_lbl_stampante.Initialize(ba,"");
_lbl_variazioni.Initialize(ba,"");
_lbl_descrizione.Initialize(ba,"");
_lbl_valore.Initialize(ba,"");
_lbl_segno.Initialize(ba,"");
_lbl_stp.Initialize(ba,"");
_lbl_arrow.Initialize(ba,"");
_lbl_categoriaing.Initialize(ba,"");
_txt_categoriaing._initialize(ba,this,"Tab_CategorieIngredienti",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
_chk_ingrbase.Initialize(ba,"");
_spn_stampante.Initialize(ba,"");
// The AddView order fixes the child indices inside _panelelementi. _panelvariazioni goes in last,
// so it is drawn above its siblings.
_panelelementi.AddView((android.view.View)(_lbl_ingrbase.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelelementi.AddView((android.view.View)(_chk_ingrbase.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelelementi.AddView((android.view.View)(_lbl_stampante.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelelementi.AddView((android.view.View)(_spn_stampante.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelelementi.AddView((android.view.View)(_lbl_categoriaing.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelelementi.AddView((android.view.View)(_txt_categoriaing._getview().getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelelementi.AddView((android.view.View)(_lbl_variazioni.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelelementi.AddView((android.view.View)(_lbl_descrizione.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelelementi.AddView((android.view.View)(_lbl_valore.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelelementi.AddView((android.view.View)(_lbl_segno.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelelementi.AddView((android.view.View)(_lbl_stp.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelelementi.AddView((android.view.View)(_panelvariazioni.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
// The body is added before the header and the arrow, so those two are drawn over it.
_panelcontainer.AddView((android.view.View)(_panelelementi.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_gestione.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_arrow.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_lbl_arrow.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
// Sets one FontAwesome glyph. _lbl_gestione_click swaps it with 0xf0d8 when opening and back to
// 0xf0d7 when closing.
_lbl_arrow.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf0d7))));
_lbl_gestione.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"GESTIONE",backoffice._linguabackoffice)));
// A freshly built panel starts with editing off until the owner calls _attivamodifica(True).
_attivamodifica(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Toggles the body. The panel counts as closed only when the container height exactly equals the
 * header bottom plus 100dip, the value _refresh and the closing branch set. Any other height is
 * treated as open, so the next click closes it.
 */
public String  _lbl_gestione_click() throws Exception{
// pannello chiuso: lo apre, altrimenti lo richiude
if (_panelcontainer.getHeight()==_lbl_gestione.getTop()+_lbl_gestione.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))) { 
// Expanded height is the body bottom plus 100dip. Example with 3 variation rows and h = 50dip: the
// body starts at 50dip, and its variation panel starts at 200dip and is 150dip tall, so the body
// is 350dip tall and the container is 50 + 350 + 100 = 500dip.
_panelcontainer.setHeight(_panelelementi.getTop()+_panelelementi.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
_panelelementi.setVisible(anywheresoftware.b4a.keywords.Common.True);
_panelvariazioni.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lbl_arrow.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf0d8))));
try {
// Lets the owner relayout after the height change. Any exception it throws is stored with
// ba.setLastException, and the toggle still completes.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_module,"Redim_obj");
} catch (Exception e) {
ba.setLastException(e);
}
// Only the opening branch passes the container's top to the owner's setScrollTabBase.
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_module,"setScrollTabBase",(Object)(_panelcontainer.getTop()));
anywheresoftware.b4a.keywords.Common.LogImpl("4105906188","Lbl_Gestione_click FIRST ",anywheresoftware.b4a.keywords.Common.Colors.Blue);
 }else {
_panelelementi.setVisible(anywheresoftware.b4a.keywords.Common.False);
_panelvariazioni.setVisible(anywheresoftware.b4a.keywords.Common.False);
_panelcontainer.setHeight(_lbl_gestione.getTop()+_lbl_gestione.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
_lbl_arrow.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf0d7))));
try {
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_module,"Redim_obj");
} catch (Exception e) {
ba.setLastException(e);
}
anywheresoftware.b4a.keywords.Common.LogImpl("4105906199","Lbl_Gestione_click SECOND ",anywheresoftware.b4a.keywords.Common.Colors.Blue);
 };
return "";
}
/**
 * Tapping the caption flips the checkbox state. It passes True as the second argument, whereas
 * _refresh passes False when it loads stored values.
 */
public String  _lbl_ingrbase_click() throws Exception{
if (_chk_ingrbase.isCheckBoxChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_chk_ingrbase.setChecked(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True);
 }else {
_chk_ingrbase.setChecked(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Restyles and lays out every fixed view from the container width, fills the printer spinner and
 * the checkbox from the ingredient's Tab_Ingredienti_Gestione row, and rebuilds one variation row
 * per variation type. It ends with the panel read-only and collapsed. Calling it again replaces
 * the printer items, the rows and _animchkvar.
 */
public String  _refresh() throws Exception{
double _h = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _curs_ing = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _curs = null;
int _selected = 0;
int _i = 0;
int _i1 = 0;
int _ktop = 0;
anywheresoftware.b4a.objects.PanelWrapper _pv = null;
anywheresoftware.b4a.objects.LabelWrapper _nomestp = null;
anywheresoftware.b4a.objects.SpinnerWrapper _segno = null;
anywheresoftware.b4a.objects.EditTextWrapper _valore = null;
animcheckboxwrapper.animCheckBoxWrapper _stampa = null;
// Every fixed row and every variation row is h tall. h is 50dip converted to pixels.
_h = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_curs_ing = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_curs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_selected = 0;
int _colormain = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (240),(int) (235));
int _themecolor = main_2._pri_theme_color;
_disegnaview_chk(_chk_ingrbase);
_disegnaview_label(_lbl_gestione,anywheresoftware.b4a.keywords.Common.Colors.White,_themecolor);
_disegnaview_label(_lbl_ingrbase,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)),_colormain);
_disegnaview_label(_lbl_stampante,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)),anywheresoftware.b4a.keywords.Common.Colors.White);
_disegnaview_label(_lbl_categoriaing,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)),anywheresoftware.b4a.keywords.Common.Colors.White);
_disegnaview_label(_lbl_variazioni,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)),anywheresoftware.b4a.keywords.Common.Colors.White);
_disegnaview_label(_lbl_descrizione,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)),anywheresoftware.b4a.keywords.Common.Colors.White);
_disegnaview_label(_lbl_valore,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)),anywheresoftware.b4a.keywords.Common.Colors.White);
_disegnaview_label(_lbl_segno,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)),anywheresoftware.b4a.keywords.Common.Colors.White);
_disegnaview_label(_lbl_stp,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)),anywheresoftware.b4a.keywords.Common.Colors.White);
_disegnaview_spinner(_spn_stampante);
_disegnaview_label(_lbl_arrow,anywheresoftware.b4a.keywords.Common.Colors.White,_themecolor);
// _lbl_categoriaing is styled a second time here. This later call wins, so its background is
// _colormain, not the white set a few lines earlier.
_disegnaview_label(_lbl_categoriaing,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)),_colormain);
_lbl_arrow.setTextSize((float) (40));
_lbl_arrow.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_arrow.BringToFront();
_lbl_ingrbase.setText(BA.ObjectToCharSequence("INGREDIENTE DI BASE"));
_lbl_stampante.setText(BA.ObjectToCharSequence("SELEZIONA STAMPANTE"));
_lbl_variazioni.setText(BA.ObjectToCharSequence("VARIAZIONI : "));
_lbl_descrizione.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"VARIAZIONE",backoffice._linguabackoffice)));
_lbl_valore.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"VALORE",backoffice._linguabackoffice)));
_lbl_segno.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"SEGNO",backoffice._linguabackoffice)));
_lbl_stp.setText(BA.ObjectToCharSequence("STP"));
_lbl_categoriaing.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"CATEGORIA",backoffice._linguabackoffice)));
_lbl_descrizione.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lbl_valore.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lbl_segno.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lbl_stp.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lbl_gestione.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_variazioni.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.TOP,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_lbl_descrizione.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_valore.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_segno.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_stp.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// The header spans the full width. The arrow is a 50dip square at the header's right end.
_lbl_gestione.SetLayout((int) (0),(int) (0),_panelcontainer.getWidth(),(int) (_h));
_lbl_arrow.SetLayout((int) (_panelcontainer.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),_lbl_gestione.getTop(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_panelelementi.SetLayout((int) (0),(int) (_lbl_gestione.getTop()+_lbl_gestione.getHeight()),_panelcontainer.getWidth(),(int) (_h));
_lbl_ingrbase.SetLayout((int) (0),(int) (0),_panelcontainer.getWidth(),(int) (_h));
// The checkbox sits inside the base-ingredient row, starting at one third of the width plus 5dip,
// and is sized h - 10dip square.
_chk_ingrbase.SetLayout((int) (_panelcontainer.getWidth()/3.0+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_lbl_stampante.SetLayout((int) (0),(int) (_lbl_ingrbase.getTop()+_lbl_ingrbase.getHeight()),_panelcontainer.getWidth(),(int) (_h));
_spn_stampante.SetLayout((int) (_panelcontainer.getWidth()/3.0),(int) (_lbl_ingrbase.getTop()+_lbl_ingrbase.getHeight()),_panelcontainer.getWidth(),(int) (_h));
_lbl_categoriaing.SetLayout((int) (0),(int) (_lbl_stampante.getTop()+_lbl_stampante.getHeight()),_panelcontainer.getWidth(),(int) (_h));
_txt_categoriaing._getview().SetLayout((int) (_panelcontainer.getWidth()/3.0),(int) (_lbl_stampante.getTop()+_lbl_stampante.getHeight()),_panelcontainer.getWidth(),(int) (_h));
_lbl_variazioni.SetLayout((int) (0),(int) (_txt_categoriaing._getview().getTop()+_txt_categoriaing._getview().getHeight()),(int) (_panelcontainer.getWidth()/6.0),(int) (_h));
// Although hidden, this label's top and height still place _panelvariazioni, and its width enters
// the width of _lbl_stp.
_lbl_variazioni.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Column headers, with W as the container width. Description is W/4 + W/6 wide, sign is 2h, value
// is W/4, and print takes W - (W/2 + 2h + W/6). With W = 900px and h = 100px that gives 375, 200,
// 225 and 100px, ending exactly at 900.
_lbl_descrizione.SetLayout((int) (0),(int) (_txt_categoriaing._getview().getTop()+_txt_categoriaing._getview().getHeight()),(int) (_panelcontainer.getWidth()/4.0+_panelcontainer.getWidth()/6.0),(int) (_h));
_lbl_segno.SetLayout((int) (_lbl_descrizione.getLeft()+_lbl_descrizione.getWidth()),(int) (_txt_categoriaing._getview().getTop()+_txt_categoriaing._getview().getHeight()),(int) (_h*2),(int) (_h));
_lbl_valore.SetLayout((int) (_lbl_segno.getLeft()+_lbl_segno.getWidth()),(int) (_txt_categoriaing._getview().getTop()+_txt_categoriaing._getview().getHeight()),(int) (_panelcontainer.getWidth()/4.0),(int) (_h));
_lbl_stp.SetLayout((int) (_lbl_valore.getLeft()+_lbl_valore.getWidth()),(int) (_txt_categoriaing._getview().getTop()+_txt_categoriaing._getview().getHeight()),(int) (_panelcontainer.getWidth()-(_panelcontainer.getWidth()/2.0+_h*2+_lbl_variazioni.getLeft()+_lbl_variazioni.getWidth())),(int) (_h));
_panelvariazioni.SetLayout((int) (0),(int) (_lbl_variazioni.getTop()+_lbl_variazioni.getHeight()),_panelcontainer.getWidth(),(int) (_h));
// Reads the stored printer id, base flag and category of this ingredient. Zero rows means nothing
// is stored yet.
_curs_ing.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Tab_Ingredienti_Gestione.IDStampante AS ID_Stampante, Tab_Ingredienti_Gestione.IngrBase AS IngrBase, Tab_Ingredienti_Gestione.IDCategoria AS IDCategoria FROM Tab_Ingredienti_Gestione  WHERE  Tab_Ingredienti_Gestione.IDTab = "+BA.NumberToString(_idingrgest)+"  ")));
// The printers of an earlier refresh are dropped, so the list below starts empty.
_spn_stampante.Clear();
if (_curs_ing.getRowCount()>0) { 
_curs_ing.setPosition((int) (0));
// Active printers of the current company in ID order. Spinner item 0 is a blank entry, so printer
// row i becomes item i+1. _salva runs the same query to map the index back.
_curs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Tab_Stampanti_Descrizioni.Descrizione AS DESC, Tab_Stampanti_Descrizioni.IDTab AS ID FROM Tab_Stampanti INNER JOIN Tab_Stampanti_Descrizioni ON Tab_Stampanti.ID = Tab_Stampanti_Descrizioni.IDTab WHERE Tab_Stampanti.Obsoleto = '0' AND Tab_Stampanti.IDAzienda = "+main_2._company_id+" ORDER BY Tab_Stampanti.ID ")));
_spn_stampante.Add("");
{
final int step11 = 1;
final int limit11 = (int) (_curs.getRowCount()-1);
_i = (int) (0) ;
for (;(step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11) ;_i = ((int)(0 + _i + step11)) ) {
_curs.setPosition(_i);
_spn_stampante.Add(_curs.GetString("DESC"));
// Example: printers with IDs 3, 5 and 8 and a stored ID_Stampante of 5 give items "", A, B, C and
// _selected = 2. If no ID matches, _selected stays 0, the blank entry.
if (_curs.GetLong("ID").longValue()==_curs_ing.GetLong("ID_Stampante").longValue()) { 
_selected = (int) (_i+1);
 };
 }
};
_curs.Close();
// Only 0 unchecks the box; any other stored IngrBase value checks it.
if (_curs_ing.GetInt("IngrBase")==0) { 
_chk_ingrbase.setChecked(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 }else {
_chk_ingrbase.setChecked(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
 };
// indice 0 = nessuna stampante
_spn_stampante.setSelectedIndex(_selected);
// The picker is reloaded before _setid, so the stored IDCategoria is selected from the current
// category list.
_txt_categoriaing._refresh((long) (0));
_txt_categoriaing._setid(_curs_ing.GetLong("IDCategoria"),(long) (0));
 }else {
_curs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Tab_Stampanti_Descrizioni.Descrizione AS DESC, Tab_Stampanti_Descrizioni.IDTab AS ID FROM Tab_Stampanti INNER JOIN Tab_Stampanti_Descrizioni ON Tab_Stampanti.ID = Tab_Stampanti_Descrizioni.IDTab WHERE Tab_Stampanti.Obsoleto = '0' AND Tab_Stampanti.IDAzienda = "+main_2._company_id+" ORDER BY Tab_Stampanti.ID ")));
_spn_stampante.Add("");
_spn_stampante.setSelectedIndex((int) (0));
{
final int step25 = 1;
final int limit25 = (int) (_curs.getRowCount()-1);
_i = (int) (0) ;
for (;(step25 > 0 && _i <= limit25) || (step25 < 0 && _i >= limit25) ;_i = ((int)(0 + _i + step25)) ) {
_curs.setPosition(_i);
_spn_stampante.Add(_curs.GetString("DESC"));
 }
};
_curs.Close();
_chk_ingrbase.setChecked(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
_txt_categoriaing._refresh((long) (0));
 };
_curs_ing.Close();
// The LEFT JOINs list every variation type even when the ingredient has no setting for it; then
// Segno, Valore and Stampa come back null. The description uses the backoffice language and falls
// back to the language-0 text when none exists.
_curs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT  Gestione_Variazioni.Segno as Segno , CASE WHEN (Tab_TipiVariazioni_Descrizioni.Descrizione) IS NULL THEN (SELECT TEMP.Descrizione FROM Tab_TipiVariazioni_Descrizioni AS TEMP WHERE TEMP.IDTab = Tab_TipiVariazioni.ID AND TEMP.IDLingua = 0) ELSE Tab_TipiVariazioni_Descrizioni.Descrizione END AS Descrizione,  Tab_TipiVariazioni.ID as IDVar, Gestione_Variazioni.Valore as Valore , Gestione_Variazioni.StampaSuComandaIngredienti as  Stampa FROM Tab_TipiVariazioni LEFT JOIN Tab_TipiVariazioni_Descrizioni ON Tab_TipiVariazioni.ID  = Tab_TipiVariazioni_Descrizioni.IDTab AND (Tab_TipiVariazioni_Descrizioni.IDLingua = "+BA.NumberToString(backoffice._linguabackoffice)+" Or Tab_TipiVariazioni_Descrizioni.Descrizione Is Null) LEFT JOIN Gestione_Variazioni ON Tab_TipiVariazioni.ID  = Gestione_Variazioni.ID_TipoVariazione AND Gestione_Variazioni.ID_Ingrediente = "+BA.NumberToString(_idingrgest)+" ")));
// Rebuilt with one checkbox per result row, so index _i1 matches the row being built. The rows of
// an earlier refresh are dropped first.
_panelvariazioni.RemoveAllViews();
// The array is sized to the result rows and filled with placeholders, and each slot is overwritten
// with that row's print checkbox.
_animchkvar = new animcheckboxwrapper.animCheckBoxWrapper[_curs.getRowCount()];
{
int d0 = _animchkvar.length;
for (int i0 = 0;i0 < d0;i0++) {
_animchkvar[i0] = new animcheckboxwrapper.animCheckBoxWrapper();
}
}
;
// una riga (pannello) per ogni tipo di variazione: descrizione, segno, valore, stampa
{
final int step28 = 1;
final int limit28 = (int) (_curs.getRowCount()-1);
_i1 = (int) (0) ;
for (;(step28 > 0 && _i1 <= limit28) || (step28 < 0 && _i1 >= limit28) ;_i1 = ((int)(0 + _i1 + step28)) ) {
_curs.setPosition(_i1);
_pv = new anywheresoftware.b4a.objects.PanelWrapper();
_nomestp = new anywheresoftware.b4a.objects.LabelWrapper();
_segno = new anywheresoftware.b4a.objects.SpinnerWrapper();
_valore = new anywheresoftware.b4a.objects.EditTextWrapper();
_stampa = new animcheckboxwrapper.animCheckBoxWrapper();
_pv.Initialize(ba,"");
_nomestp.Initialize(ba,"");
// The event prefix "spinner" routes each sign spinner's ItemClick to _spinner_itemclick.
_segno.Initialize(ba,"spinner");
_valore.Initialize(ba,"");
_stampa.Initialize(ba,"");
// Fixed order: index 0 is blank, 1 is "+" and 2 is "-". _salva and _spinner_itemclick treat index
// 0 as no sign.
_segno.Add("");
_segno.Add("+");
_segno.Add("-");
_disegnaview_label(_nomestp,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)),anywheresoftware.b4a.keywords.Common.Colors.White);
_disegnaview_spinner(_segno);
_disegnaview_edittext(_valore);
_disegnaview_chk(_stampa);
_nomestp.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// The row panel, print checkbox and sign spinner all carry the same IDVar string.
// _spinner_itemclick finds a spinner's row by this tag, _salva finds a row's checkbox by it, and
// _salva stores it as ID_TipoVariazione.
_pv.setTag((Object)(_curs.GetString("IDVar")));
_stampa.setTag((Object)(_curs.GetString("IDVar")));
_segno.setTag((Object)(_curs.GetString("IDVar")));
_pv.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
if (_curs.GetString("Descrizione")== null) { 
_nomestp.setText(BA.ObjectToCharSequence(""));
 }else if(_curs.GetString("Descrizione").equals("")) { 
_nomestp.setText(BA.ObjectToCharSequence(""));
 }else {
_nomestp.setText(BA.ObjectToCharSequence(_curs.GetString("Descrizione")));
 };
// A null or empty sign selects the blank item and locks the value field. A stored sign other than
// "+" or "-" leaves the selection as the spinner has it.
if (_curs.GetString("Segno")== null) { 
_segno.setSelectedIndex((int) (0));
_valore.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 }else if(_curs.GetString("Segno").equals("")) { 
_segno.setSelectedIndex((int) (0));
_valore.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 }else if(_curs.GetString("Segno").equals("+")) { 
_segno.setSelectedIndex((int) (1));
 }else if(_curs.GetString("Segno").equals("-")) { 
_segno.setSelectedIndex((int) (2));
 };
if (_curs.GetString("Valore")== null) { 
_valore.setText(BA.ObjectToCharSequence(""));
 }else if(_curs.GetString("Valore").equals("")) { 
_valore.setText(BA.ObjectToCharSequence(""));
 }else {
_valore.setText(BA.ObjectToCharSequence(_curs.GetString("Valore")));
 };
// A null or "0" print flag leaves the box unchecked; any other stored value checks it.
if (_curs.GetString("Stampa")== null) { 
_stampa.setChecked(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 }else if(_curs.GetString("Stampa").equals("0")) { 
_stampa.setChecked(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 }else {
_stampa.setChecked(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
 };
_valore.setInputType(_valore.INPUT_TYPE_DECIMAL_NUMBERS);
_animchkvar[_i1] = _stampa;
// Rows are stacked at _ktop, one h apart. The row panel is added before its children so that
// _pv.getWidth() can size them. The child order must stay label, spinner, value, checkbox, because
// other methods read children 1 and 2 by index.
_panelvariazioni.AddView((android.view.View)(_pv.getObject()),(int) (0),_ktop,_panelvariazioni.getWidth(),(int) (_h));
_pv.AddView((android.view.View)(_nomestp.getObject()),(int) (0),(int) (0),(int) (_pv.getWidth()/2.0-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (_h));
_pv.AddView((android.view.View)(_segno.getObject()),(int) (_nomestp.getLeft()+_nomestp.getWidth()),(int) (0),(int) (_h),(int) (_h));
_pv.AddView((android.view.View)(_valore.getObject()),(int) (_segno.getLeft()+_segno.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (0),(int) (_pv.getWidth()/4.0),(int) (_h));
_pv.AddView((android.view.View)(_stampa.getObject()),(int) (_valore.getLeft()+_valore.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_ktop = (int) (_ktop+_h);
 }
};
_curs.Close();
_lbl_variazioni.BringToFront();
// The panel height equals the number of rows times h, and 0 when no variation types exist.
_panelvariazioni.setHeight(_ktop);
_attivamodifica(anywheresoftware.b4a.keywords.Common.False);
_panelelementi.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The body is sized to end at the bottom of the variation rows. The container gets exactly the
// collapsed height that _lbl_gestione_click tests for.
_panelelementi.setHeight((int) (_panelvariazioni.getHeight()+_panelvariazioni.getTop()));
_panelcontainer.setHeight(_lbl_gestione.getTop()+_lbl_gestione.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
// Diagnostic logs of the header geometry used in the collapsed-height formula.
anywheresoftware.b4a.keywords.Common.LogImpl("4105971975","Lbl_Gestione_click REFRESH ",anywheresoftware.b4a.keywords.Common.Colors.Blue);
anywheresoftware.b4a.keywords.Common.LogImpl("4105971976","Gest TOP "+BA.NumberToString(_lbl_gestione.getTop()),anywheresoftware.b4a.keywords.Common.Colors.Blue);
anywheresoftware.b4a.keywords.Common.LogImpl("4105971977","Gest HEIGHT "+BA.NumberToString(_lbl_gestione.getHeight()),anywheresoftware.b4a.keywords.Common.Colors.Blue);
anywheresoftware.b4a.keywords.Common.LogImpl("4105971978","Gest 50dip  "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),anywheresoftware.b4a.keywords.Common.Colors.Blue);
return "";
}
 
/**
 * Writes the panel to the database in three steps. It inserts or updates the
 * Tab_Ingredienti_Gestione row, deletes every Gestione_Variazioni row of the ingredient, and then
 * inserts one row per variation row on screen. It also writes its defaults back into the widgets
 * and returns True unless a statement throws.
 */
public boolean  _salva(long _idtab) throws Exception{
int _i = 0;
int _j = 0;
anywheresoftware.b4a.objects.PanelWrapper _sp = null;
anywheresoftware.b4a.objects.SpinnerWrapper _spn = null;
anywheresoftware.b4a.objects.EditTextWrapper _edt = null;
animcheckboxwrapper.animCheckBoxWrapper _stp = null;
String _sgn = "";
String _val = "";
int _stmp = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _maxid = null;
long _id = 0L;
int _indbase = 0;
long _categoria = 0L;
String _select_stampante = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cstp = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _curs_ing = null;
_sp = new anywheresoftware.b4a.objects.PanelWrapper();
_edt = new anywheresoftware.b4a.objects.EditTextWrapper();
_spn = new anywheresoftware.b4a.objects.SpinnerWrapper();
_maxid = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// From here on, _refresh queries the id being saved.
_idingrgest = (int) (_idtab);
_maxid.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT MAX(ID) AS MAXID FROM Tab_Ingredienti_Gestione")));
_maxid.setPosition((int) (0));
// The next ID is the table's MAX(ID) plus one; for example, 41 gives 42. It is used only when a
// new row is inserted.
_id = (long) (_maxid.GetLong("MAXID")+1);
_maxid.Close();
if (_chk_ingrbase.isCheckBoxChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_indbase = (int) (1);
 }else {
_indbase = (int) (0);
 };
// The picker's first id is parsed as a double and then cast to long, so "7" becomes 7. A
// non-numeric string throws NumberFormatException.
_categoria = (long) (Double.parseDouble(_txt_categoriaing._getid()[(int) (0)]));
_cstp = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The same printer query and order as in _refresh, so spinner item n maps to result row n-1.
_cstp.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Tab_Stampanti_Descrizioni.Descrizione AS DESC, Tab_Stampanti_Descrizioni.IDTab AS ID FROM Tab_Stampanti INNER JOIN Tab_Stampanti_Descrizioni ON Tab_Stampanti.ID = Tab_Stampanti_Descrizioni.IDTab WHERE Tab_Stampanti.Obsoleto = '0' AND Tab_Stampanti.IDAzienda = "+main_2._company_id+" ORDER BY Tab_Stampanti.ID ")));
// l'indice 0 dello spinner è la voce vuota, quindi la stampante è alla posizione SelectedIndex - 1
if (_spn_stampante.getSelectedIndex()-1>=0) { 
if (_spn_stampante.getSelectedIndex()-1<_cstp.getRowCount()) { 
// Example: selected index 2 takes row 1, and that printer's ID is stored.
_cstp.setPosition((int) (_spn_stampante.getSelectedIndex()-1));
_select_stampante = BA.NumberToString(_cstp.GetLong("ID"));
 }else {
_select_stampante = "";
 };
 }else {
// The blank entry stores printer id 0.
_select_stampante = BA.NumberToString(0);
 };
_cstp.Close();
_curs_ing = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_curs_ing.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT * FROM Tab_Ingredienti_Gestione WHERE IDTab = "+BA.NumberToString(_idtab)+"")));
// With no row for this IDTab a new one is inserted with the computed ID; otherwise the existing
// row is updated in place.
if (_curs_ing.getRowCount()==0) { 
main_2._ssql.ExecNonQuery("INSERT INTO Tab_Ingredienti_Gestione(ID,IDTab,IDStampante,IngrBase,IDCategoria) VALUES ("+BA.NumberToString(_id)+","+BA.NumberToString(_idtab)+","+_select_stampante+","+BA.NumberToString(_indbase)+","+BA.NumberToString(_categoria)+")");
 }else {
main_2._ssql.ExecNonQuery("UPDATE Tab_Ingredienti_Gestione SET IDStampante = "+_select_stampante+",IngrBase = '"+BA.NumberToString(_indbase)+"', IDCategoria = "+BA.NumberToString(_categoria)+" WHERE IDTab = "+BA.NumberToString(_idtab)+"");
 };
_curs_ing.Close();
// All variation settings are replaced: everything stored for the ingredient is removed and rebuilt
// from the rows shown.
main_2._ssql.ExecNonQuery("DELETE FROM Gestione_Variazioni WHERE ID_Ingrediente = "+BA.NumberToString(_idtab)+"");
{
final int step45 = 1;
final int limit45 = (int) (_panelvariazioni.getNumberOfViews()-1);
_i = (int) (0) ;
for (;(step45 > 0 && _i <= limit45) || (step45 < 0 && _i >= limit45) ;_i = ((int)(0 + _i + step45)) ) {
// Reads the row panel's spinner at index 1 and value field at index 2, as laid out by _refresh.
_sp.setObject((android.view.ViewGroup)(_panelvariazioni.GetView(_i).getObject()));
_spn.setObject((anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner)(_sp.GetView((int) (1)).getObject()));
_edt.setObject((android.widget.EditText)(_sp.GetView((int) (2)).getObject()));
_stp = new animcheckboxwrapper.animCheckBoxWrapper();
// cerca la checkbox di stampa con lo stesso tag della riga
{
final int step48 = 1;
final int limit48 = (int) (_animchkvar.length-1);
_j = (int) (0) ;
for (;(step48 > 0 && _j <= limit48) || (step48 < 0 && _j >= limit48) ;_j = ((int)(0 + _j + step48)) ) {
// The tags are the IDVar strings set in _refresh, compared with equals. The first matching
// checkbox is taken.
if (BA.ObjectToBoolean(_animchkvar[_j].getTag().equals(_sp.getTag()))) { 
_stp = _animchkvar[_j];
if (true) break;
 };
 }
};
// Index 1 or 2 takes the item text, "+" or "-". Index 0 leaves the sign empty.
_sgn = "";
if (_spn.getSelectedIndex()==0) { 
_sgn = "";
 }else if(_spn.getSelectedIndex()==1) { 
_sgn = _spn.GetItem(_spn.getSelectedIndex());
 }else if(_spn.getSelectedIndex()==2) { 
_sgn = _spn.GetItem(_spn.getSelectedIndex());
 };
_val = _edt.getText();
// An empty value is saved as "0.0" and also shown as "0.0" in the field.
if ((_val).equals("")) { 
_val = "0.0";
_edt.setText(BA.ObjectToCharSequence("0.0"));
 };
if (_stp.isCheckBoxChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_stmp = (int) (1);
 }else {
_stmp = (int) (0);
 };
// A row without a sign is saved with "+", and its spinner is moved to "+" as well.
if ((_sgn).equals("")) { 
_sgn = "+";
_spn.setSelectedIndex(_spn.IndexOf("+"));
 };
// The step above leaves _sgn non-empty, so this inserts a row for every variation row shown.
if ((_sgn).equals("") == false || _stmp != 0) { 
// Parameterised insert. The row tag becomes ID_TipoVariazione, and the print flag is stored as "1"
// or "0".
main_2._ssql.ExecNonQuery2("INSERT INTO Gestione_Variazioni (ID_TipoVariazione,ID_Ingrediente,Segno,Valore,StampaSuComandaIngredienti) VALUES (?,?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(BA.ObjectToString(_sp.getTag())),(Object)(_idtab),(Object)(_sgn),(Object)(_val),(Object)(BA.NumberToString(_stmp))}));
 };
// Each row, inserted or not, is passed to apiutils._prepataagg_tabella with its variation id, the
// flag "M" and the table name.
apiutils._prepataagg_tabella(ba,BA.ObjectToLongNumber(_sp.getTag()),"M","Gestione_Variazioni");
 }
};
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Handles ItemClick from the sign spinners. Sender gives the clicked spinner, and its tag selects
 * the matching row. Choosing "+" or "-" unlocks that row's value; choosing the blank entry clears
 * it and locks it.
 */
public String  _spinner_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.objects.SpinnerWrapper _spn = null;
anywheresoftware.b4a.objects.PanelWrapper _sp = null;
anywheresoftware.b4a.objects.EditTextWrapper _edt = null;
int _i = 0;
_spn = new anywheresoftware.b4a.objects.SpinnerWrapper();
_spn.setObject((anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
{
final int step2 = 1;
final int limit2 = (int) (_panelvariazioni.getNumberOfViews()-1);
_i = (int) (0) ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2)) ) {
_sp = new anywheresoftware.b4a.objects.PanelWrapper();
_sp.setObject((android.view.ViewGroup)(_panelvariazioni.GetView(_i).getObject()));
_edt = new anywheresoftware.b4a.objects.EditTextWrapper();
_edt.setObject((android.widget.EditText)(_sp.GetView((int) (2)).getObject()));
if (BA.ObjectToBoolean(_sp.getTag().equals(_spn.getTag()))) { 
if (_position>0) { 
_edt.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
_edt.setText(BA.ObjectToCharSequence(""));
_edt.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
 };
 }
};
return "";
}
/**
 * Resets the ingredient id to 0, so a later _refresh queries IDTab = 0 until a new id is set
 * through _salva.
 */
public String  _svuotaid() throws Exception{
_idingrgest = (int) (0);
return "";
}
/**
 * Entry point for calls by sub name from other modules. senderHolder is set first so that Sender
 * works inside the called sub. Numeric arguments are unboxed through Number to long, and an
 * unknown name returns SubNotFound.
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
if (BA.fastSubCompare(_sub, "SPINNERCLICK"))
	return _spinnerclick(((Number) _args[0]).longValue(), (String) _args[1]);
return BA.SubDelegator.SubNotFound;
}
public String  _spinnerclick(long _index,String _item) throws Exception{
return "";
}
}
