/*
 * Builds an editable table of adjustment thresholds tied to one variation id. The table is a panel
 * with a title bar, an info text, four column headers and one row per threshold. _initialize
 * creates every view with zero size. _refresh then lays them out against the container width and
 * rebuilds the rows from the Tab_SoglieVariazioni_Gestione records whose IDTab equals the stored
 * id. The add button appends empty rows through the same row builder, and _refresh reads a row's
 * fields back by their position inside it. Other code gets the panel through _getview and calls
 * the public subs through callSub.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class backoffice_tab_tipivariazioni_soglie extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static cache of this class's sub methods, shared by all instances, so the reflection lookup
     * in loadHtSubs runs once per class rather than once per object.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        // The BA is created only on the first call, so calling again on the same object reuses it.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.backoffice_tab_tipivariazioni_soglie");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is called directly by reflection; otherwise it is raised as
        // an event. Either way _class_globals creates the view wrappers that _initialize then
        // initializes, so this must run before any view is touched.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", backoffice_tab_tipivariazioni_soglie.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Object passed as objM to _initialize; after rows are added it receives a CallSubNew for its
 * Redim_obj sub.
 */
public Object _module = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelcontainer = null;
/**
 * Key used as the IDTab filter when _refresh loads rows; 0 after _svuotaid.
 */
public long _idvariazione = 0L;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_separatore = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_info = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_agg = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_intsoglia = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_intnvariaz = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_intsegno = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_intvalore = null;
/**
 * Holds one panel per threshold row, each h tall, stacked top to bottom, so its height is always
 * set to h times its view count.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnl_rows = null;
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
 * Creates one blank row, appends it below the existing rows and returns it. The row's children are
 * added in a fixed order (threshold, count, sign spinner, value, delete button), and _refresh
 * depends on the first four being at indexes 0 to 3.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _aggiungiriga() throws Exception{
int _h = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl_riga = null;
anywheresoftware.b4a.objects.EditTextWrapper _edt_soglia = null;
anywheresoftware.b4a.objects.EditTextWrapper _edt_numvariaz = null;
anywheresoftware.b4a.objects.EditTextWrapper _edt_valore = null;
int _w = 0;
int[] _padding = null;
anywheresoftware.b4a.objects.SpinnerWrapper _spn_segno = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn_elimina = null;
com.ZenvoNor.Mate.styleview _sty = null;
com.ZenvoNor.Mate.styleview _styn = null;
com.ZenvoNor.Mate.styleview _styv = null;
// Row height of 50 dip, the same h that _btn_agg_click and _refresh use, so heights computed there
// match the row positions here.
_h = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_pnl_riga = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_riga.Initialize(ba,"");
_edt_soglia = new anywheresoftware.b4a.objects.EditTextWrapper();
_edt_soglia.Initialize(ba,"");
_edt_numvariaz = new anywheresoftware.b4a.objects.EditTextWrapper();
_edt_numvariaz.Initialize(ba,"");
_edt_valore = new anywheresoftware.b4a.objects.EditTextWrapper();
_edt_valore.Initialize(ba,"");
_padding = new int[(int) (4)];
_spn_segno = new anywheresoftware.b4a.objects.SpinnerWrapper();
_btn_elimina = new anywheresoftware.b4a.objects.ButtonWrapper();
_spn_segno.Initialize(ba,"");
// The delete button gets the event name BtnEliminaRiga, so its click is raised to a sub of that
// name.
_btn_elimina.Initialize(ba,"BtnEliminaRiga");
_btn_elimina.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_btn_elimina.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf014))));
_btn_elimina.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_btn_elimina.setTextSize((float) (30));
_btn_elimina.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_btn_elimina.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
// 12290: numeri decimali con segno, 2: solo numeri interi
_edt_soglia.setInputType((int) (12290));
_edt_numvariaz.setInputType((int) (2));
_edt_valore.setInputType((int) (12290));
_spn_segno.Clear();
// Spinner index 0 is "+" and index 1 is "-"; _refresh selects by these indexes.
_spn_segno.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"+","-"}));
_spn_segno.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_spn_segno.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// The y position is h times the number of rows already present, so the new row lands directly
// under the last one: the first row sits at 0 and the third at 2h.
_pnl_rows.AddView((android.view.View)(_pnl_riga.getObject()),(int) (0),(int) (_h*_pnl_rows.getNumberOfViews()),_pnl_rows.getWidth(),_h);
_pnl_riga.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// Each of the four columns is a quarter of the container width minus one h for the add button.
// With a 1050 px container and h = 50 px, w = 250.
_w = (int) ((_panelcontainer.getWidth()-_h)/(double)4);
// Each field starts 15 dip into its column and is 30 dip narrower than it, leaving 15 dip of
// margin on both sides. With w = 250 at density 1, the fields start at 15, 265, 515 and 765 and
// are 220 wide.
_pnl_riga.AddView((android.view.View)(_edt_soglia.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),(int) (0),(int) (_w-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),_h);
_pnl_riga.AddView((android.view.View)(_edt_numvariaz.getObject()),(int) (_w+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),(int) (0),(int) (_w-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),_h);
_pnl_riga.AddView((android.view.View)(_spn_segno.getObject()),(int) (_w*2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),(int) (0),(int) (_w-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),_h);
_pnl_riga.AddView((android.view.View)(_edt_valore.getObject()),(int) (_w*3+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),(int) (0),(int) (_w-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),_h);
// The delete button is a square of side h, placed after the fourth column at w*4 + 15 dip.
_pnl_riga.AddView((android.view.View)(_btn_elimina.getObject()),(int) (_w*4+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),(int) (0),_h,_h);
_sty = new com.ZenvoNor.Mate.styleview();
_styn = new com.ZenvoNor.Mate.styleview();
_styv = new com.ZenvoNor.Mate.styleview();
_sty._initialize(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_edt_soglia.getObject()))));
_styn._initialize(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_edt_numvariaz.getObject()))));
_styv._initialize(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_edt_valore.getObject()))));
_sty._edit_changeunderlinecolor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_styn._edit_changeunderlinecolor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_styv._edit_changeunderlinecolor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// Left padding is one third of the spinner's width. With the 220 px spinner of the example above
// that is 73 px; the other three sides are 0.
_padding[(int) (0)] = (int) (_spn_segno.getWidth()/(double)3);
_padding[(int) (1)] = (int) (0);
_padding[(int) (2)] = (int) (0);
_padding[(int) (3)] = (int) (0);
_spn_segno.setPadding(_padding);
return _pnl_riga;
}
/**
 * Turns editing on or off. The flag goes to dbutils._abilitapanel for the container and for the
 * rows panel, and directly to the add button, so no new rows can be added while editing is off.
 */
public String  _attivamodifica(boolean _attiva) throws Exception{
dbutils._abilitapanel(ba,_panelcontainer,_attiva);
_btn_agg.setEnabled(_attiva);
dbutils._abilitapanel(ba,_pnl_rows,_attiva);
return "";
}
/**
 * Runs on a click of the button initialized with the event name Btn_Agg. It appends one empty row,
 * then grows the rows panel and the container to fit it before notifying _module.
 */
public String  _btn_agg_click() throws Exception{
int _h = 0;
_h = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_aggiungiriga();
// Heights are recomputed from the view count rather than incremented. With h = 50 and three rows,
// the rows panel becomes 150 and the container becomes its top (4h = 200) plus 150, which is 350.
_pnl_rows.setHeight((int) (_h*_pnl_rows.getNumberOfViews()));
_panelcontainer.setHeight((int) (_pnl_rows.getTop()+_pnl_rows.getHeight()));
// Redim_obj is called on the object passed as objM, after both heights have changed.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_module,"Redim_obj");
return "";
}
/**
 * Called from innerInitialize. It only creates the wrappers; they are initialized in _initialize.
 */
public String  _class_globals() throws Exception{
_panelcontainer = new anywheresoftware.b4a.objects.PanelWrapper();
_module = new Object();
_idvariazione = 0L;
_lbl_separatore = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_info = new anywheresoftware.b4a.objects.LabelWrapper();
_btn_agg = new anywheresoftware.b4a.objects.ButtonWrapper();
_lbl_intsoglia = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_intnvariaz = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_intsegno = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_intvalore = new anywheresoftware.b4a.objects.LabelWrapper();
_pnl_rows = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * Deletes every threshold row whose IDTab equals tipoid and returns True. A failing SQL statement
 * throws instead of returning.
 */
public boolean  _elimina(long _tipoid) throws Exception{
main_2._ssql.ExecNonQuery("DELETE FROM Tab_SoglieVariazioni_Gestione WHERE IDTab = "+BA.NumberToString(_tipoid));
return anywheresoftware.b4a.keywords.Common.True;
}
public anywheresoftware.b4a.objects.PanelWrapper  _getview() throws Exception{
return _panelcontainer;
}
/**
 * Order matters: innerInitialize must run first because it creates ba and the wrappers that the
 * following Initialize calls use.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _objm,long _idvar) throws Exception{
innerInitialize(_ba);
_module = _objm;
_idvariazione = _idvar;
_panelcontainer.Initialize(ba,"PanelContainer");
_lbl_separatore.Initialize(ba,"");
_lbl_info.Initialize(ba,"");
_btn_agg.Initialize(ba,"Btn_Agg");
_lbl_intsoglia.Initialize(ba,"");
_lbl_intnvariaz.Initialize(ba,"");
_lbl_intsegno.Initialize(ba,"");
_lbl_intvalore.Initialize(ba,"");
_pnl_rows.Initialize(ba,"");
// All child views are added with zero position and size; _refresh gives them their real layout
// once the container has a width.
_panelcontainer.AddView((android.view.View)(_lbl_separatore.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_info.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_btn_agg.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_intsoglia.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_intnvariaz.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_intsegno.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_intvalore.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_pnl_rows.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
// The panel starts read-only, and the caller must call attivamodifica(true) to allow edits.
_attivamodifica(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Lays out the fixed part of the panel from the container's current width, so the width must be
 * set before calling this. It then clears and rebuilds the rows from the database. The vertical
 * bands are title 0 to h, info h to 3h, headers 3h to 4h, and rows from 4h.
 */
public String  _refresh() throws Exception{
int _h = 0;
int _dim1 = 0;
int _larghezza = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl_riga = null;
anywheresoftware.b4a.objects.EditTextWrapper _edt_soglia = null;
anywheresoftware.b4a.objects.EditTextWrapper _edt_numvariaz = null;
anywheresoftware.b4a.objects.EditTextWrapper _edt_valore = null;
anywheresoftware.b4a.objects.SpinnerWrapper _spn_segno = null;
_h = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_dim1 = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_larghezza = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25));
anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (240),(int) (235));
_lbl_separatore.SetLayout((int) (0),(int) (0),_panelcontainer.getWidth(),_h);
_btn_agg.SetLayout((int) (_panelcontainer.getWidth()-_h),(int) (0),_h,_h);
_lbl_info.SetLayout((int) (0),_h,_panelcontainer.getWidth(),(int) (2*_h));
// The column width uses the same formula as w in _aggiungiriga, so the headers line up with the
// row fields.
_larghezza = (int) ((_panelcontainer.getWidth()-_h)/(double)4);
_lbl_intsoglia.SetLayout((int) (0),(int) (3*_h),_larghezza,_h);
_lbl_intnvariaz.SetLayout(_larghezza,(int) (3*_h),_larghezza,_h);
_lbl_intsegno.SetLayout((int) (_larghezza*2),(int) (3*_h),_larghezza,_h);
_lbl_intvalore.SetLayout((int) (_larghezza*3),(int) (3*_h),_larghezza,_h);
_pnl_rows.SetLayout((int) (0),(int) (_h*4),_panelcontainer.getWidth(),(int) (0));
// Existing rows are removed first, so each refresh shows exactly the stored rows and never doubles
// them.
_pnl_rows.RemoveAllViews();
_pnl_rows.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lbl_separatore.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl_separatore.setColor(main_2._pri_theme_color);
_lbl_separatore.setTextSize((float) (18));
_lbl_separatore.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_separatore.setText(BA.ObjectToCharSequence("SOGLIE AGGIUSTAMENTI"));
_lbl_info.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_lbl_info.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lbl_info.setTextSize((float) (18));
_lbl_info.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_info.setText(BA.ObjectToCharSequence("Permette di aggiustare il prezzo oltre certe soglie di differenza nelle varizioni"));
_lbl_info.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),(int) (0)});
_btn_agg.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_btn_agg.setTextSize((float) (40));
_btn_agg.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe146))));
_btn_agg.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_btn_agg.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btn_agg.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_styleviewint(_lbl_intsoglia);
_styleviewint(_lbl_intnvariaz);
_styleviewint(_lbl_intsegno);
_styleviewint(_lbl_intvalore);
_lbl_intsoglia.setText(BA.ObjectToCharSequence("Soglia euro"));
_lbl_intnvariaz.setText(BA.ObjectToCharSequence("N° min. variazioni"));
_lbl_intsegno.setText(BA.ObjectToCharSequence("Segno"));
_lbl_intvalore.setText(BA.ObjectToCharSequence("Valore"));
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Loads the rows for the current _idvariazione. With no matching rows the loop below does not run
// and only the header remains.
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery("SELECT * FROM Tab_SoglieVariazioni_Gestione WHERE IDTab = "+BA.NumberToString(_idvariazione)))));
{
final int step95 = 1;
final int limit95 = (int) (_cur.getRowCount()-1);
for (_i = (int) (0) ; (step95 > 0 && _i <= limit95) || (step95 < 0 && _i >= limit95); _i = ((int)(0 + _i + step95)) ) {
_cur.setPosition(_i);
_pnl_riga = new anywheresoftware.b4a.objects.PanelWrapper();
// Each stored record gets a fresh row from _aggiungiriga, which also places it below the previous
// one.
_pnl_riga = _aggiungiriga();
_edt_soglia = new anywheresoftware.b4a.objects.EditTextWrapper();
_edt_numvariaz = new anywheresoftware.b4a.objects.EditTextWrapper();
_edt_valore = new anywheresoftware.b4a.objects.EditTextWrapper();
_spn_segno = new anywheresoftware.b4a.objects.SpinnerWrapper();
// le viste della riga sono nell'ordine in cui AggiungiRiga le aggiunge
_edt_soglia.setObject((android.widget.EditText)(_pnl_riga.GetView((int) (0)).getObject()));
_edt_numvariaz.setObject((android.widget.EditText)(_pnl_riga.GetView((int) (1)).getObject()));
_spn_segno.setObject((anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner)(_pnl_riga.GetView((int) (2)).getObject()));
_edt_valore.setObject((android.widget.EditText)(_pnl_riga.GetView((int) (3)).getObject()));
// Soglia and Valore are shown through utils._round5up with 2 as the digit argument, while
// nMinimoVariaz is shown as a plain integer.
_edt_soglia.setText(BA.ObjectToCharSequence(utils._round5up(ba,_cur.GetDouble("Soglia").doubleValue(),(int) (2))));
_edt_numvariaz.setText(BA.ObjectToCharSequence(_cur.GetInt("nMinimoVariaz")));
// Only the exact string "+" selects index 0; any other stored sign, including an empty one, shows
// "-".
if ((_cur.GetString("Segno")).equals("+")) { 
_spn_segno.setSelectedIndex((int) (0));}
else {
_spn_segno.setSelectedIndex((int) (1));}
_edt_valore.setText(BA.ObjectToCharSequence(utils._round5up(ba,_cur.GetDouble("Valore").doubleValue(),(int) (2))));
 }
}
_cur.Close();
// This is the same height rule as in _btn_agg_click, using the number of rows just rebuilt.
_pnl_rows.setHeight((int) (_h*_pnl_rows.getNumberOfViews()));
_panelcontainer.setHeight((int) (_pnl_rows.getTop()+_pnl_rows.getHeight()));
return "";
}
/**
 * Stores tipoid as the current variation id and returns true without writing anything to the
 * database.
 */
public boolean  _salva(long _tipoid) throws Exception{
_idvariazione = _tipoid;
return true;
}
/**
 * Shared style for the four column headers: centered, 16 point, bold, theme colored and with no
 * padding.
 */
public String  _styleviewint(anywheresoftware.b4a.objects.LabelWrapper _lbl) throws Exception{
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl.setTextSize((float) (16));
_lbl.setTextColor(main_2._pri_theme_color);
_lbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lbl.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
return "";
}
/**
 * Resets the id to 0, so a later _refresh loads only the rows stored with IDTab 0.
 */
public String  _svuotaid() throws Exception{
_idvariazione = (long) (0);
return "";
}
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
/**
 * Handler for the PanelContainer event name given in _initialize; it does nothing.
 */
public String  _panelcontainer_click() throws Exception{
return "";
}
}
