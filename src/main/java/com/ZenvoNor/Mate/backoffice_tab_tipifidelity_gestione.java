/*
 * Builds and drives an editor panel for the settings of one fidelity type, keyed by _idfidelity.
 * The panel holds a criterion spinner (index 0 for discount, index 1 for points), a discount
 * percentage, a top-up department and a usage type, and in points mode it adds a point value and a
 * growable table of threshold/prize rows. The owner calls _initialize, places the panel from
 * _getview, then calls _refresh, which lays the views out and loads Tab_TipiFidelity_Gestione and
 * Tab_TipiFidelity_SogliePremi through the shared main_2._ssql connection. Click handlers add and
 * remove rows, restack and renumber them, and notify the owner through its Redim_obj sub. _salva
 * writes the form back, _elimina deletes both tables' records, and other modules reach these subs
 * through callSub.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class backoffice_tab_tipifidelity_gestione extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares one name-to-method map; the first instance fills it from
     * its own class and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Runs once per instance, because ba is created only while it is still null. After that it
     * always runs class_globals: by reflection in shell mode, otherwise as a raised event. That
     * call rebuilds every field below before _initialize continues.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.backoffice_tab_tipifidelity_gestione");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", backoffice_tab_tipifidelity_gestione.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelcontainer = null;
/**
 * IDTab value shared by both tables; _refresh, _salva and _elimina all filter on it.
 */
public long _idfidelity = 0L;
/**
 * The object that created this panel; the row handlers call its Redim_obj sub after the row table
 * changes height.
 */
public Object _module = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_criterio = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_scontosuvendita = null;
public anywheresoftware.b4a.objects.LabelWrapper _unm_scontosuvendita = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_gestionepunti = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_euro = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_valoredi1punto = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_valoredi1punto = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _txt_criterio = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_scontosuvendita = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_repartoricarica = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _txt_repartoricarica = null;
/**
 * Department IDs kept in the same order as the items of _txt_repartoricarica, so a spinner index
 * maps directly to the ID stored in RepartoRicarica.
 */
public anywheresoftware.b4a.objects.collections.List _lst_repartoricarica = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_tipouso = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _txt_tipouso = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_gestionepunti = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_infotabella = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_containerpunti = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_aggiungisoglia = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_inforiga = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_infosoglia = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_infopremio = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _ccanvas = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_label_gestionepunti = null;
/**
 * Counter used to tag newly added rows; _refresh resets it to the number of loaded rows, so the
 * next added row is tagged count+1.
 */
public int _numeroelementitabella = 0;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_cestino = null;
public anywheresoftware.b4a.objects.LabelWrapper[] _lbl = null;
/**
 * Set by _aggiornariga to the row count plus one.
 */
public int _ultimariga = 0;
public int _top = 0;
/**
 * Running vertical offset in raw units inside _pnl_gestionepunti; _refresh resets it to 50 and
 * steps it by one row height per header line.
 */
public double _top1 = 0;
/**
 * Top inset of the "add threshold" button inside its strip; the button height is reduced by the
 * same amount.
 */
public double _marginesoglia = 0;
/**
 * Colors are kept as number strings and turned back into ints through Double.parseDouble; negative
 * ARGB values such as opaque white survive the round trip because the double holds them exactly.
 */
public String _colore1 = "";
public String _colore2 = "";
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
 * Writes 1, 2, 3… into the row-number label of each row in order, so the numbers stay consecutive
 * after a removal. For example, after deleting the second of three rows, the remaining two show 1
 * and 2. The rows come from _pnl_containerpunti, and the loop does nothing when it has no rows.
 */
public String  _aggiornariga() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.PanelWrapper _ppnl = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _view = null;
int _i = 0;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_ppnl = new anywheresoftware.b4a.objects.PanelWrapper();
_view = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// renumber the row label (second view) of every threshold row
{
final int step3 = 1;
final int limit3 = (int) (_pnl_containerpunti.getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_view = _pnl_gestionepunti.GetView(_i);
_ppnl.setObject((android.view.ViewGroup)(_pnl_containerpunti.GetView(_i).getObject()));
// View index 1 of a row panel is its row-number label (index 0 is the bin icon).
_lbl.setObject((android.widget.TextView)(_ppnl.GetView((int) (1)).getObject()));
_lbl.setText(BA.ObjectToCharSequence(_i+1));
 }
};
_ultimariga = (int) (_pnl_containerpunti.getNumberOfViews()+1);
return "";
}
/**
 * Delegates to dbutils to enable or disable input on the whole outer panel, including every row's
 * fields.
 */
public String  _attivamodifica(boolean _attiva) throws Exception{
dbutils._abilitapanel(ba,_panelcontainer,_attiva);
return "";
}
/**
 * Recreates every view wrapper and resets the layout state; it runs from innerInitialize before
 * any view is initialized or added.
 */
public String  _class_globals() throws Exception{
_panelcontainer = new anywheresoftware.b4a.objects.PanelWrapper();
_idfidelity = 0L;
_module = new Object();
_lbl_criterio = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_scontosuvendita = new anywheresoftware.b4a.objects.LabelWrapper();
_unm_scontosuvendita = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_gestionepunti = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_euro = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_valoredi1punto = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_valoredi1punto = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt_criterio = new anywheresoftware.b4a.objects.SpinnerWrapper();
_txt_scontosuvendita = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_repartoricarica = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_repartoricarica = new anywheresoftware.b4a.objects.SpinnerWrapper();
_lst_repartoricarica = new anywheresoftware.b4a.objects.collections.List();
_lbl_tipouso = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_tipouso = new anywheresoftware.b4a.objects.SpinnerWrapper();
_pnl_gestionepunti = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_infotabella = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_containerpunti = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl_aggiungisoglia = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_inforiga = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_infosoglia = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_infopremio = new anywheresoftware.b4a.objects.LabelWrapper();
_ccanvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_pnl_label_gestionepunti = new anywheresoftware.b4a.objects.PanelWrapper();
_numeroelementitabella = 0;
_lbl_cestino = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper[(int) (0)];
{
int d0 = _lbl.length;
for (int i0 = 0;i0 < d0;i0++) {
_lbl[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
_ultimariga = 0;
_top = 0;
// Starting offset for the points section, the same value _refresh resets it to.
_top1 = 50;
_marginesoglia = 8;
_colore1 = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.White);
_colore2 = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (240),(int) (235)));
return "";
}
public String  _disegnaview_edittext(anywheresoftware.b4a.objects.EditTextWrapper _vw) throws Exception{
_vw.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_vw.setTextSize((float) (18));
// One dip of padding on each side keeps the text close to the edges of the 50-dip-high rows.
_vw.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_vw.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// signed decimal numbers
_vw.setInputType((int) (12290));
return "";
}
/**
 * Shared look for every label: the given background, blue text at size 16, 10 dip of left padding
 * only, and the given text, left-aligned and vertically centred.
 */
public String  _disegnaview_label(anywheresoftware.b4a.objects.LabelWrapper _vw,int _colore,String _testo) throws Exception{
_vw.setColor(_colore);
_vw.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_vw.setTextSize((float) (16));
_vw.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),(int) (0),(int) (0)});
_vw.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_vw.setText(BA.ObjectToCharSequence(_testo));
return "";
}
/**
 * Unit label style (used for the "%" sign): no background and 1 dip of padding, so it sits right
 * next to its input box.
 */
public String  _disegnaview_labelunm(anywheresoftware.b4a.objects.LabelWrapper _vw) throws Exception{
_vw.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_vw.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_vw.setTextSize((float) (16));
_vw.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_vw.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
return "";
}
/**
 * Styles both the closed spinner and its drop-down list as black text on a white background.
 */
public String  _disegnaview_spinner(anywheresoftware.b4a.objects.SpinnerWrapper _vw) throws Exception{
_vw.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_vw.setTextSize((float) (18));
_vw.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_vw.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
return "";
}
/**
 * Removes the settings record and all threshold rows for the given IDTab, then reports true
 * unconditionally. The id is concatenated into both statements.
 */
public boolean  _elimina(long _id) throws Exception{
main_2._ssql.ExecNonQuery("DELETE FROM Tab_TipiFidelity_Gestione WHERE IDTab = "+BA.NumberToString(_id));
main_2._ssql.ExecNonQuery("DELETE FROM Tab_TipiFidelity_SogliePremi WHERE IDTab = "+BA.NumberToString(_id));
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * The owner adds this panel to its own layout; its height is recomputed by _refresh and by the row
 * handlers.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getview() throws Exception{
return _panelcontainer;
}
/**
 * innerInitialize must come first, because every Initialize call below needs ba. Views initialized
 * with an event name (for example "Lbl_AggiungiSoglia" or "Txt_Criterio") route their events to
 * the matching _click or _itemclick sub. Every view is added at zero size and only gets its real
 * position in _refresh. The panel ends up read-only until the owner enables editing.
 */
public String  _initialize(BA _ba,Object _modulecaller,long _id) throws Exception{
innerInitialize(_ba);
_idfidelity = _id;
_panelcontainer.Initialize(ba,"");
_module = _modulecaller;
_lbl_criterio.Initialize(ba,"Lbl_Criterio");
_lbl_scontosuvendita.Initialize(ba,"");
_unm_scontosuvendita.Initialize(ba,"");
_lbl_repartoricarica.Initialize(ba,"");
_txt_repartoricarica.Initialize(ba,"");
_lst_repartoricarica.Initialize();
_lbl_tipouso.Initialize(ba,"");
_txt_tipouso.Initialize(ba,"");
_lbl_gestionepunti.Initialize(ba,"");
_lbl_euro.Initialize(ba,"");
_pnl_gestionepunti.Initialize(ba,"");
_pnl_containerpunti.Initialize(ba,"");
_txt_criterio.Initialize(ba,"Txt_Criterio");
_txt_scontosuvendita.Initialize(ba,"");
_lbl_inforiga.Initialize(ba,"Lbl_InfoRiga");
_lbl_infosoglia.Initialize(ba,"Lbl_InfoSoglia");
_lbl_infopremio.Initialize(ba,"Lbl_InfoPremio");
_lbl_valoredi1punto.Initialize(ba,"Lbl_ValoreDi1Punto");
_txt_valoredi1punto.Initialize(ba,"Txt_ValoreDi1Punto");
_pnl_infotabella.Initialize(ba,"Pnl_InfoTabella");
_pnl_label_gestionepunti.Initialize(ba,"Pnl_Label_GestionePunti");
// The strip holding the "add threshold" button is a direct child of the outer panel, so it can be
// moved below the row table whenever the table grows or shrinks.
_panelcontainer.AddView((android.view.View)(_pnl_label_gestionepunti.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_lbl_aggiungisoglia.Initialize(ba,"Lbl_AggiungiSoglia");
_pnl_label_gestionepunti.AddView((android.view.View)(_lbl_aggiungisoglia.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_criterio.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_scontosuvendita.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_unm_scontosuvendita.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_repartoricarica.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_repartoricarica.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_tipouso.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_tipouso.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_pnl_gestionepunti.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
// The row table is also a direct child of the outer panel, not of _pnl_gestionepunti; each row is
// a panel added here.
_panelcontainer.AddView((android.view.View)(_pnl_containerpunti.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_criterio.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_txt_scontosuvendita.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_pnl_gestionepunti.AddView((android.view.View)(_lbl_valoredi1punto.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_pnl_gestionepunti.AddView((android.view.View)(_txt_valoredi1punto.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_pnl_gestionepunti.AddView((android.view.View)(_lbl_gestionepunti.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_pnl_gestionepunti.AddView((android.view.View)(_lbl_euro.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_pnl_gestionepunti.AddView((android.view.View)(_pnl_infotabella.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_pnl_infotabella.AddView((android.view.View)(_lbl_inforiga.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_pnl_infotabella.AddView((android.view.View)(_lbl_infosoglia.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_pnl_infotabella.AddView((android.view.View)(_lbl_infopremio.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_attivamodifica(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Appends one empty threshold row under the last row, grows the table, the add strip and the outer
 * panel, renumbers the rows and notifies the owner. The new row has a bin icon, a number label and
 * two fields preset to 0, each a quarter of the panel wide. For example, with an outer width of
 * 800 they start at x = 200, 400 and 600.
 */
public String  _lbl_aggiungisoglia_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _ppnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
anywheresoftware.b4a.objects.EditTextWrapper _eb1 = null;
anywheresoftware.b4a.objects.EditTextWrapper _eb2 = null;
double _tp = 0;
double _margin = 0;
anywheresoftware.b4a.objects.ConcreteViewWrapper _cv = null;
_ppnl = new anywheresoftware.b4a.objects.PanelWrapper();
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_eb1 = new anywheresoftware.b4a.objects.EditTextWrapper();
_eb2 = new anywheresoftware.b4a.objects.EditTextWrapper();
// The field is replaced on every add, so it always refers to the most recently created bin icon;
// each row keeps its own icon as a child view.
_lbl_cestino = new anywheresoftware.b4a.objects.LabelWrapper();
_margin = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_numeroelementitabella = (int) (_numeroelementitabella+1);
_cv = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// the new row goes below the last existing one
if (_pnl_containerpunti.getNumberOfViews()==0) { 
_tp = 0;
 }else {
_cv = _pnl_containerpunti.GetView((int) (_pnl_containerpunti.getNumberOfViews()-1));
// For example, with two 50-dip rows at tops 0 and 50, the new row starts at 100.
_tp = _cv.getTop()+_cv.getHeight();
 };
_ppnl.Initialize(ba,"PanelElement");
_pnl_containerpunti.AddView((android.view.View)(_ppnl.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_ppnl.SetLayout((int) (0),(int) (_tp),_panelcontainer.getWidth(),(int) (_margin));
// The row panel and its bin share the counter value as a tag.
_ppnl.setTag((Object)(_numeroelementitabella));
_lbl_cestino.Initialize(ba,"Lbl_Cestino");
_ppnl.AddView((android.view.View)(_lbl_cestino.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_lbl_cestino.SetLayout((int) (0),(int) (0),(int) (_margin),(int) (_margin));
_lbl_cestino.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"elimina_medium.png").getObject()));
_lbl_cestino.setTag((Object)(_numeroelementitabella));
_lb.Initialize(ba,"");
_ppnl.AddView((android.view.View)(_lb.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_disegnaview_label(_lb,(int)(Double.parseDouble(_colore2)),BA.NumberToString(_numeroelementitabella));
_lb.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_lb.SetLayout((int) (_panelcontainer.getWidth()/(double)4),(int) (0),(int) (_panelcontainer.getWidth()/(double)4),(int) (_margin));
// Each canvas draws a 2-dip light-gray underline along the bottom edge of its view. This only
// works after SetLayout, because the line uses the view's current width and height.
_ccanvas.Initialize((android.view.View)(_lb.getObject()));
_ccanvas.DrawLine((float) (0),(float) (_lb.getHeight()),(float) (_lb.getWidth()),(float) (_lb.getHeight()),anywheresoftware.b4a.keywords.Common.Colors.LightGray,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_eb1.Initialize(ba,"");
_ppnl.AddView((android.view.View)(_eb1.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_disegnaview_edittext(_eb1);
_eb1.setText(BA.ObjectToCharSequence(0));
_eb1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_eb1.SetLayout((int) ((_panelcontainer.getWidth()/(double)4)*2),(int) (0),(int) (_panelcontainer.getWidth()/(double)4),(int) (_margin));
_eb1.setTextSize((float) (18));
_ccanvas.Initialize((android.view.View)(_eb1.getObject()));
_ccanvas.DrawLine((float) (0),(float) (_eb1.getHeight()),(float) (_eb1.getWidth()),(float) (_eb1.getHeight()),anywheresoftware.b4a.keywords.Common.Colors.LightGray,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_eb2.Initialize(ba,"");
_ppnl.AddView((android.view.View)(_eb2.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_disegnaview_edittext(_eb2);
_eb2.setText(BA.ObjectToCharSequence(0));
_eb2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_eb2.setTextSize((float) (18));
_eb2.SetLayout((int) ((_panelcontainer.getWidth()/(double)4)*3),(int) (0),(int) (_panelcontainer.getWidth()/(double)4),(int) (_margin));
_ccanvas.Initialize((android.view.View)(_eb2.getObject()));
_ccanvas.DrawLine((float) (0),(float) (_eb2.getHeight()),(float) (_eb2.getWidth()),(float) (_eb2.getHeight()),anywheresoftware.b4a.keywords.Common.Colors.LightGray,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_ppnl.setColor((int)(Double.parseDouble(_colore2)));
_ccanvas.Initialize((android.view.View)(_ppnl.getObject()));
_ccanvas.DrawLine((float) (0),(float) (_ppnl.getHeight()),(float) (_ppnl.getWidth()),(float) (_ppnl.getHeight()),anywheresoftware.b4a.keywords.Common.Colors.LightGray,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_top1 = _top1+50;
// The table height becomes the bottom of the new row, and the add strip is placed right under it.
_pnl_containerpunti.setHeight((int) (_ppnl.getTop()+_ppnl.getHeight()));
_pnl_label_gestionepunti.setTop((int) (_pnl_containerpunti.getTop()+_pnl_containerpunti.getHeight()));
// The outer panel gets 300 units of extra space below the strip.
_panelcontainer.setHeight((int) (_pnl_label_gestionepunti.getTop()+_pnl_label_gestionepunti.getHeight()+300));
// Renumbering uses row order, so the label shows the position even if the counter has run ahead
// after removals.
_aggiornariga();
try {
// Any exception from the owner's Redim_obj is caught and recorded with setLastException, so it
// does not abort the handler.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_module,"Redim_obj");
} catch (Exception e) {
ba.setLastException(e);
}
return "";
}
/**
 * Removes the row holding the clicked bin, then restacks and renumbers the remaining rows. The
 * outer panel and the add strip move up by 50 dip.
 */
public String  _lbl_cestino_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
anywheresoftware.b4a.objects.PanelWrapper _ppnl = null;
anywheresoftware.b4a.objects.LabelWrapper _view = null;
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
// Sender is the bin label that was clicked; its parent is the row panel to remove.
_lb.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_ppnl = new anywheresoftware.b4a.objects.PanelWrapper();
_view = new anywheresoftware.b4a.objects.LabelWrapper();
_panelcontainer.setHeight((int) (_panelcontainer.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
// remove the whole row that holds the clicked bin icon
_ppnl.setObject((android.view.ViewGroup)(_lb.getParent()));
_ppnl.RemoveView();
_view.setObject((android.widget.TextView)(_ppnl.GetView((int) (1)).getObject()));
_pnl_label_gestionepunti.setTop((int) (_pnl_label_gestionepunti.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
// Restacking closes the gap left by the removed row and also shrinks the table to the new row
// count.
_riposiziona();
_aggiornariga();
try {
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_module,"Redim_obj");
} catch (Exception e) {
ba.setLastException(e);
}
return "";
}
/**
 * Switches between the two criteria. Points mode shows the point value, table header, rows and add
 * strip, and hides the usage type. Discount mode does the reverse, which matches _salva, which
 * writes a usage type only in discount mode.
 */
public String  _mostragestionepunti(boolean _mostra) throws Exception{
if (_mostra) { 
_lbl_tipouso.setVisible(anywheresoftware.b4a.keywords.Common.False);
_txt_tipouso.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pnl_label_gestionepunti.setVisible(anywheresoftware.b4a.keywords.Common.True);
_pnl_containerpunti.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lbl_gestionepunti.setVisible(anywheresoftware.b4a.keywords.Common.True);
_pnl_infotabella.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lbl_valoredi1punto.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lbl_euro.setVisible(anywheresoftware.b4a.keywords.Common.True);
_txt_valoredi1punto.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
_lbl_tipouso.setVisible(anywheresoftware.b4a.keywords.Common.True);
_txt_tipouso.setVisible(anywheresoftware.b4a.keywords.Common.True);
_pnl_label_gestionepunti.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pnl_containerpunti.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lbl_gestionepunti.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pnl_infotabella.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lbl_valoredi1punto.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lbl_euro.setVisible(anywheresoftware.b4a.keywords.Common.False);
_txt_valoredi1punto.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Lays out every view on a 50-dip row grid, fills the spinners, loads the saved settings and, in
 * points mode, rebuilds one row per stored threshold. It ends read-only. All captions go through
 * utils._traduciparole with the back-office language, so calling it again also refreshes the
 * texts. _top tracks rows in the outer panel, and _top1 tracks rows inside _pnl_gestionepunti.
 */
public String  _refresh() throws Exception{
double _margin = 0;
double _rowheight = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _curr = null;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _ppnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
anywheresoftware.b4a.objects.EditTextWrapper _eb1 = null;
anywheresoftware.b4a.objects.EditTextWrapper _eb2 = null;
_top = 0;
_top1 = 50;
_disegnaview_label(_lbl_criterio,(int)(Double.parseDouble(_colore1)),utils._traduciparole(ba,"CRITERIO",backoffice._linguabackoffice));
_disegnaview_label(_lbl_scontosuvendita,(int)(Double.parseDouble(_colore2)),utils._traduciparole(ba,"SCONTO APPLICATO",backoffice._linguabackoffice));
_disegnaview_labelunm(_unm_scontosuvendita);
_unm_scontosuvendita.setText(BA.ObjectToCharSequence("%"));
_disegnaview_label(_lbl_repartoricarica,(int)(Double.parseDouble(_colore1)),utils._traduciparole(ba,"REPARTO PER RICARICA",backoffice._linguabackoffice));
_disegnaview_spinner(_txt_repartoricarica);
_disegnaview_label(_lbl_tipouso,(int)(Double.parseDouble(_colore2)),utils._traduciparole(ba,"TIPO USO",backoffice._linguabackoffice));
_disegnaview_spinner(_txt_tipouso);
_disegnaview_label(_lbl_gestionepunti,main_2._pri_theme_color,utils._traduciparole(ba,"GESTIONI PUNTI",backoffice._linguabackoffice));
_disegnaview_label(_lbl_valoredi1punto,(int)(Double.parseDouble(_colore1)),utils._traduciparole(ba,"VALORE DI 1 PUNTO",backoffice._linguabackoffice));
_disegnaview_edittext(_txt_valoredi1punto);
_disegnaview_label(_lbl_inforiga,anywheresoftware.b4a.keywords.Common.Colors.White,utils._traduciparole(ba,"Riga",backoffice._linguabackoffice));
_disegnaview_label(_lbl_infosoglia,anywheresoftware.b4a.keywords.Common.Colors.White,utils._traduciparole(ba,"Soglia punti",backoffice._linguabackoffice));
_disegnaview_label(_lbl_infopremio,anywheresoftware.b4a.keywords.Common.Colors.White,utils._traduciparole(ba,"Premio",backoffice._linguabackoffice)+" \u20ac");
_lbl_euro.setText(BA.ObjectToCharSequence("\u20ac"));
_lbl_euro.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_lbl_euro.setTextSize((float) (18));
_lbl_euro.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_disegnaview_edittext(_txt_scontosuvendita);
_disegnaview_spinner(_txt_criterio);
// The criterion items are cleared before they are added, so repeated refreshes do not duplicate
// them.
_txt_criterio.Clear();
_txt_criterio.Add(utils._traduciparole(ba,"A SCALARE",backoffice._linguabackoffice));
_txt_criterio.Add(utils._traduciparole(ba,"PUNTI",backoffice._linguabackoffice));
_margin = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_rowheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30));
_lbl_criterio.SetLayout((int) (0),_top,_panelcontainer.getWidth(),(int) (_rowheight));
// The criterion spinner fills the right two thirds of the first row minus one row height. For
// example, with a width of 900 and a 50-unit row, it starts at 350 and is 550 wide.
_txt_criterio.SetLayout((int) (_panelcontainer.getWidth()/(double)3+_rowheight),(int) (0),(int) (_panelcontainer.getWidth()/(double)3*2-_rowheight),(int) (_rowheight));
_top = (int) (_top+_rowheight);
_lbl_scontosuvendita.SetLayout((int) (0),_top,_panelcontainer.getWidth(),(int) (_rowheight));
// For example, with a width of 900 and a 50-unit margin, the percentage box starts at 350 and is
// 175 wide, and the "%" label follows at 525.
_txt_scontosuvendita.SetLayout((int) (_panelcontainer.getWidth()/(double)3+_margin),_top,(int) (_panelcontainer.getWidth()/(double)4-_margin),(int) (_rowheight));
_unm_scontosuvendita.SetLayout((int) (_txt_scontosuvendita.getLeft()+_txt_scontosuvendita.getWidth()),_top,(int) (_panelcontainer.getWidth()/(double)4-_margin),(int) (_rowheight));
_top = (int) (_top+_rowheight);
_lbl_repartoricarica.SetLayout((int) (0),_top,_panelcontainer.getWidth(),(int) (_rowheight));
_txt_repartoricarica.SetLayout((int) (_panelcontainer.getWidth()/(double)3+_margin),_top,(int) (_panelcontainer.getWidth()/(double)4-_margin),(int) (_rowheight));
_top = (int) (_top+_rowheight);
_lbl_tipouso.SetLayout((int) (0),_top,_panelcontainer.getWidth(),(int) (_rowheight));
_txt_tipouso.SetLayout((int) (_panelcontainer.getWidth()/(double)3+_margin),_top,(int) (_panelcontainer.getWidth()/(double)3*2-_margin),(int) (_rowheight));
// The points block starts two rows down and is four rows tall; the row table begins right under
// it.
_pnl_gestionepunti.SetLayout((int) (0),(int) (_rowheight*2),_panelcontainer.getWidth(),(int) (_rowheight*4));
_pnl_containerpunti.SetLayout((int) (0),(int) (_pnl_gestionepunti.getTop()+_pnl_gestionepunti.getHeight()),_panelcontainer.getWidth(),(int) (0));
// Removes rows left over from an earlier refresh before they are rebuilt from the database.
_pnl_containerpunti.RemoveAllViews();
_top = (int) (_top+_rowheight);
_lbl_gestionepunti.SetLayout((int) (0),(int) (_top1),_panelcontainer.getWidth(),(int) (_rowheight));
_lbl_gestionepunti.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl_gestionepunti.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_top1 = _top1+_rowheight;
_lbl_valoredi1punto.SetLayout((int) (0),(int) (_top1),_panelcontainer.getWidth(),(int) (_rowheight));
// The point-value box runs from one third of the width plus the margin up to seven eighths, and
// the euro sign sits in the last eighth.
_txt_valoredi1punto.SetLayout((int) (_panelcontainer.getWidth()/(double)3+_margin),(int) (_top1),(int) (_panelcontainer.getWidth()/(double)8*7-_panelcontainer.getWidth()/(double)3),(int) (_rowheight));
_lbl_euro.SetLayout((int) (_panelcontainer.getWidth()/(double)8*7+_margin),(int) (_top1),(int) (_panelcontainer.getWidth()/(double)8*1),(int) (_rowheight));
_top1 = _top1+_rowheight;
_pnl_infotabella.SetLayout((int) (0),(int) (_top1),_panelcontainer.getWidth(),(int) (_rowheight));
_lbl_inforiga.SetLayout((int) (_panelcontainer.getWidth()/(double)4-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (0),(int) (_panelcontainer.getWidth()/(double)4*1),(int) (_rowheight));
_lbl_inforiga.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_ccanvas.Initialize((android.view.View)(_lbl_inforiga.getObject()));
_ccanvas.DrawLine((float) (0),(float) (_lbl_inforiga.getHeight()),(float) (_lbl_inforiga.getWidth()),(float) (_lbl_inforiga.getHeight()),anywheresoftware.b4a.keywords.Common.Colors.LightGray,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_lbl_infosoglia.SetLayout((int) (_panelcontainer.getWidth()/(double)4*2-_rowheight),(int) (0),(int) (_panelcontainer.getWidth()/(double)4*1),(int) (_rowheight));
_lbl_infosoglia.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_ccanvas.Initialize((android.view.View)(_lbl_infosoglia.getObject()));
_ccanvas.DrawLine((float) (0),(float) (_lbl_infosoglia.getHeight()),(float) (_lbl_infosoglia.getWidth()),(float) (_lbl_infosoglia.getHeight()),anywheresoftware.b4a.keywords.Common.Colors.LightGray,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_lbl_infopremio.SetLayout((int) (_panelcontainer.getWidth()/(double)4*3-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),(int) (0),(int) (_panelcontainer.getWidth()/(double)4*1),(int) (_rowheight));
_lbl_infopremio.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_ccanvas.Initialize((android.view.View)(_lbl_infopremio.getObject()));
_ccanvas.DrawLine((float) (0),(float) (_lbl_infopremio.getHeight()),(float) (_lbl_infopremio.getWidth()),(float) (_lbl_infopremio.getHeight()),anywheresoftware.b4a.keywords.Common.Colors.LightGray,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_txt_repartoricarica.Clear();
_lst_repartoricarica.Clear();
_curr = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Fills the spinner with descriptions and _lst_repartoricarica with IDs from the same cursor rows,
// so both stay index-aligned. Only non-obsolete departments of main_2._company_id are included,
// ordered by ID.
_curr.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Tab_RepartiReg_Descrizioni.Descrizione as Descrizione, Tab_RepartiReg.ID AS ID FROM Tab_RepartiReg INNER JOIN Tab_RepartiReg_Descrizioni ON Tab_RepartiReg.ID = Tab_RepartiReg_Descrizioni.IDTab WHERE Tab_RepartiReg.Obsoleto = '0' AND Tab_RepartiReg.IDAzienda = "+main_2._company_id+" ORDER BY Tab_RepartiReg.ID ")));
{
final int step80 = 1;
final int limit80 = (int) (_curr.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit80 ;_i = _i + step80 ) {
_curr.setPosition(_i);
_txt_repartoricarica.Add(_curr.GetString("Descrizione"));
_lst_repartoricarica.Add((Object)(_curr.GetLong("ID")));
 }
};
_curr.Close();
_txt_tipouso.Clear();
// The spinner shows MONOUSO/MULTIUSO, while the database stores MONO/MULTI; only "MULTI" selects
// index 1 when loading.
_txt_tipouso.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"MONOUSO","MULTIUSO"}));
_txt_tipouso.setSelectedIndex((int) (0));
_curr = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_curr.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT * FROM Tab_TipiFidelity_Gestione WHERE IDTab = "+BA.NumberToString(_idfidelity))));
// With no saved record, the first department and the first usage type are preselected.
if (_curr.getRowCount()==0) { 
_txt_repartoricarica.setSelectedIndex((int) (0));
_txt_tipouso.setSelectedIndex((int) (0));
 }else { //record esistente
_curr.setPosition((int) (0));
// A saved department that no longer appears in the list falls back to index 0 instead of failing.
if (_lst_repartoricarica.IndexOf((Object)(_curr.GetLong("RepartoRicarica")))!=-1) { 
_txt_repartoricarica.setSelectedIndex(_lst_repartoricarica.IndexOf((Object)(_curr.GetLong("RepartoRicarica"))));
 }else {
_txt_repartoricarica.setSelectedIndex((int) (0));
 };
if ((_curr.GetString("TipoUso")).equals("MULTI")) { 
_txt_tipouso.setSelectedIndex((int) (1));
 }else {
_txt_tipouso.setSelectedIndex((int) (0));
 };
// "S" or "D" selects criterion index 0 and "P" index 1. Any other Modalita leaves the criterion
// spinner, discount and point value as they were.
if ((_curr.GetString("Modalita")).equals("S") || (_curr.GetString("Modalita")).equals("D")) { 
_txt_criterio.setSelectedIndex((int) (0));
double _val = _curr.GetDouble("PercSconto");
// whole numbers are shown without decimals
if (_val%1==0) { 
_txt_scontosuvendita.setText(BA.ObjectToCharSequence((int) (anywheresoftware.b4a.keywords.Common.Round(_val))));
 }else { //se decimale
// Non-whole percentages are passed to utils._round5up with 2 as the digit count.
_txt_scontosuvendita.setText(BA.ObjectToCharSequence(utils._round5up(ba,_val,(int) (2))));
 };
 }else if((_curr.GetString("Modalita")).equals("P")) { 
_txt_criterio.setSelectedIndex((int) (1));
// The point value is loaded only in points mode; discount mode leaves that field as it was.
_txt_valoredi1punto.setText(BA.ObjectToCharSequence(_curr.GetDouble("ValPunto")));
double _val = _curr.GetDouble("PercSconto");
if (_val%1==0) { 
_txt_scontosuvendita.setText(BA.ObjectToCharSequence((int) (anywheresoftware.b4a.keywords.Common.Round(_val))));
 }else { //se decimale
_txt_scontosuvendita.setText(BA.ObjectToCharSequence(utils._round5up(ba,_val,(int) (2))));
 };
 };
 };
_curr.Close();
// The criterion index decides the mode, so a new record or a discount record builds no threshold
// rows.
if (_txt_criterio.getSelectedIndex()==1) { 
_mostragestionepunti(anywheresoftware.b4a.keywords.Common.True);
_top1 = _top1+50;
_curr = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_curr.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT * FROM Tab_TipiFidelity_SogliePremi WHERE IDTab = "+BA.NumberToString(_idfidelity))));
_curr.setPosition((int) (0));
{
final int step118 = 1;
final int limit118 = (int) (_curr.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit118 ;_i = _i + step118 ) {
_ppnl = new anywheresoftware.b4a.objects.PanelWrapper();
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_eb1 = new anywheresoftware.b4a.objects.EditTextWrapper();
_eb2 = new anywheresoftware.b4a.objects.EditTextWrapper();
_ppnl.Initialize(ba,"PanelElement");
_ppnl.setTag((Object)(_i+1));
_pnl_containerpunti.AddView((android.view.View)(_ppnl.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
// Each stored row is stacked at i row heights and tagged i+1, while its label shows the stored
// Riga value.
_ppnl.SetLayout((int) (0),(int) (_i*_rowheight),_panelcontainer.getWidth(),(int) (_rowheight));
// Reinitializing the shared field creates a new bin icon for each row; after the loop it refers to
// the last one.
_lbl_cestino.Initialize(ba,"Lbl_Cestino");
_ppnl.AddView((android.view.View)(_lbl_cestino.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_lbl_cestino.SetLayout((int) (0),(int) (0),(int) (_rowheight),(int) (_rowheight));
_lbl_cestino.setTag((Object)(_i+1));
_lbl_cestino.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"elimina_medium.png").getObject()));
_lb.Initialize(ba,"");
_ppnl.AddView((android.view.View)(_lb.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_disegnaview_label(_lb,(int)(Double.parseDouble(_colore1)),BA.NumberToString(_curr.GetLong("Riga")));
_lb.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_lb.SetLayout((int) (_panelcontainer.getWidth()/(double)4),(int) (0),(int) (_panelcontainer.getWidth()/(double)4),(int) (_rowheight));
_ccanvas.Initialize((android.view.View)(_lb.getObject()));
_ccanvas.DrawLine((float) (0),(float) (_lb.getHeight()),(float) (_lb.getWidth()),(float) (_lb.getHeight()),anywheresoftware.b4a.keywords.Common.Colors.LightGray,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_eb1.Initialize(ba,"");
_ppnl.AddView((android.view.View)(_eb1.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_disegnaview_edittext(_eb1);
_eb1.setText(BA.ObjectToCharSequence(BA.NumberToString(_curr.GetDouble("Soglia"))));
_eb1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_eb1.setTextSize((float) (18));
_eb1.SetLayout((int) ((_panelcontainer.getWidth()/(double)4)*2),(int) (0),(int) (_panelcontainer.getWidth()/(double)4),(int) (_rowheight));
_eb2.Initialize(ba,"");
_ppnl.AddView((android.view.View)(_eb2.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_disegnaview_edittext(_eb2);
_eb2.setText(BA.ObjectToCharSequence(BA.NumberToString(_curr.GetDouble("Premio"))));
_eb2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_eb2.SetLayout((int) ((_panelcontainer.getWidth()/(double)4)*3),(int) (0),(int) (_panelcontainer.getWidth()/(double)4),(int) (_rowheight));
_eb2.setTextSize((float) (18));
_top1 = _top1+50;
_curr.setPosition((int) (_curr.getPosition()+1));
_pnl_containerpunti.setHeight((int) (_ppnl.getTop()+_ppnl.getHeight()));
_ppnl.setColor((int)(Double.parseDouble(_colore1)));
_ccanvas.Initialize((android.view.View)(_ppnl.getObject()));
_ccanvas.DrawLine((float) (0),(float) (_ppnl.getHeight()),(float) (_ppnl.getWidth()),(float) (_ppnl.getHeight()),anywheresoftware.b4a.keywords.Common.Colors.LightGray,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
 }
};
// Continues the tag counter after the loaded rows, so a row added next gets count+1.
_numeroelementitabella = _curr.getRowCount();
_curr.Close();
 }else {
_mostragestionepunti(anywheresoftware.b4a.keywords.Common.False);
 };
_pnl_gestionepunti.GetView((int) (_pnl_gestionepunti.getNumberOfViews()-1));
// The add strip goes directly under the row table; when the table is empty it sits at the table's
// top.
_pnl_label_gestionepunti.SetLayout((int) (0),(int) (_pnl_containerpunti.getTop()+_pnl_containerpunti.getHeight()),_panelcontainer.getWidth(),(int) (_rowheight));
_disegnaview_label(_lbl_aggiungisoglia,main_2._pri_theme_color,utils._traduciparole(ba,"Aggiungi soglia",backoffice._linguabackoffice));
_lbl_aggiungisoglia.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// The button fills the rightmost fifth of the strip, inset by _marginesoglia at the top. For
// example, with a width of 900 and a 50-unit row, it starts at x 720, is 180 wide, starts at y 8
// and is 42 tall.
_lbl_aggiungisoglia.SetLayout((int) ((_panelcontainer.getWidth()/(double)5)*4),(int) (_marginesoglia),(int) (_panelcontainer.getWidth()/(double)5),(int) (_rowheight-_marginesoglia));
_top1 = _top1+50;
// The outer panel ends two row heights below the add strip.
_panelcontainer.setHeight((int) (_pnl_label_gestionepunti.getTop()+_pnl_label_gestionepunti.getHeight()+_rowheight*2));
_pnl_infotabella.setColor((int)(Double.parseDouble(_colore1)));
_ccanvas.Initialize((android.view.View)(_pnl_infotabella.getObject()));
// The header underline starts 50 dip in, leaving the bin-icon column without a line.
_ccanvas.DrawLine((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),(float) (_pnl_infotabella.getHeight()),(float) (_pnl_infotabella.getWidth()),(float) (_pnl_infotabella.getHeight()),anywheresoftware.b4a.keywords.Common.Colors.LightGray,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_attivamodifica(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Sets each row's top to its index times its own height, then sizes the table from the count and
 * the last row's height. For example, three 50-unit rows get tops 0, 50 and 100 and a table height
 * of 150. With no rows, the loop is skipped, _cv stays uninitialized and the height becomes 0.
 */
public String  _riposiziona() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _cv = null;
int _i = 0;
_cv = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// stack the remaining rows again from the top
{
final int step2 = 1;
final int limit2 = (int) (_pnl_containerpunti.getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_cv = _pnl_containerpunti.GetView(_i);
_cv.setTop((int) (_i*_cv.getHeight()));
 }
};
if (_cv.IsInitialized()) { 
_pnl_containerpunti.setHeight((int) (_pnl_containerpunti.getNumberOfViews()*_cv.getHeight()));
 }else {
_pnl_containerpunti.setHeight((int) (0));
 };
_aggiornariga();
return "";
}
/**
 * Saves the form under the given IDTab and returns false without writing when any points row has a
 * zero threshold or prize. Otherwise it inserts or updates the settings record, replaces every
 * threshold row and returns true with the panel made read-only.
 */
public boolean  _salva(long _id) throws Exception{
String _tipouso = "";
long _repartoricard = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _curr = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _currmax = null;
long _id_max = 0L;
int _i = 0;
String _soglie = "";
String[] _split = null;
String _query = "";
_idfidelity = _id;
_tipouso = "";
if (_txt_criterio.getSelectedIndex()==1) { 
{
final int step13 = 1;
final int limit13 = (int) (_pnl_containerpunti.getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit13 ;_i = _i + step13 ) {
// Each row is read back as "row/threshold/prize", so index 1 is the threshold and index 2 the
// prize.
_split = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_salvagestionepunti(_i));
if ((double)(Double.parseDouble(_split[(int) (1)]))==0.00 || (double)(Double.parseDouble(_split[(int) (2)]))==0.00) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,"Valore soglia o premio a zero",backoffice._linguabackoffice)),anywheresoftware.b4a.keywords.Common.True);
return anywheresoftware.b4a.keywords.Common.False;
 };
 }
};
 };
// Empty fields become "0" so that the Double.parseDouble calls below can parse them.
if ((_txt_scontosuvendita.getText().trim()).equals("")) { 
_txt_scontosuvendita.setText(BA.ObjectToCharSequence("0"));
 };
if ((_txt_valoredi1punto.getText().trim()).equals("")) { 
_txt_valoredi1punto.setText(BA.ObjectToCharSequence("0"));
 };
if (_txt_criterio.getSelectedIndex()==0) { 
if (_txt_tipouso.getSelectedIndex()==0) { 
_tipouso = "MONO";
 }else if(_txt_tipouso.getSelectedIndex()==1) { 
_tipouso = "MULTI";
 };
 };
_repartoricard = 0L;
// With no departments loaded or nothing selected, 0 is stored as RepartoRicarica.
if (_lst_repartoricarica.getSize()>0 && _txt_repartoricarica.getSelectedIndex()!=-1) { 
_repartoricard = BA.ObjectToLongNumber(_lst_repartoricarica.Get(_txt_repartoricarica.getSelectedIndex()));
 };
_curr = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_curr.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT * FROM Tab_TipiFidelity_Gestione WHERE IDTab = "+BA.NumberToString(_idfidelity))));
if (_curr.getRowCount()==0) { 
_currmax = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_currmax.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT MAX(ID) AS MaxID FROM Tab_TipiFidelity_Gestione")));
_currmax.setPosition((int) (0));
// The new ID is the current maximum plus one; for example, a maximum of 41 gives 42.
_id_max = (long) (_currmax.GetLong("MaxID")+1);
_currmax.Close();
if (_txt_criterio.getSelectedIndex()==0) { 
// Discount mode stores 'S', the typed point value and percentage, and the MONO/MULTI usage type.
main_2._ssql.ExecNonQuery2("INSERT INTO Tab_TipiFidelity_Gestione (ID,IDTab,Modalita,ValPunto,RepartoRicarica,PercSconto, TipoUso) VALUES ("+BA.NumberToString(_id_max)+","+BA.NumberToString(_idfidelity)+",'S',?,'"+BA.NumberToString(_repartoricard)+"',?, '"+_tipouso+"' ) ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(Double.parseDouble(_txt_valoredi1punto.getText())),(Object)(Double.parseDouble(_txt_scontosuvendita.getText()))}));
 }else {
// Points mode stores 'P', the typed point value, a percentage of 0 and an empty usage type.
main_2._ssql.ExecNonQuery2("INSERT INTO Tab_TipiFidelity_Gestione (ID,IDTab,Modalita,ValPunto,RepartoRicarica,PercSconto, TipoUso) VALUES ("+BA.NumberToString(_id_max)+","+BA.NumberToString(_idfidelity)+",'P',?,'"+BA.NumberToString(_repartoricard)+"',0, '' ) ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(Double.parseDouble(_txt_valoredi1punto.getText()))}));
 };
 }else {
if (_txt_criterio.getSelectedIndex()==0) { 
// An update in discount mode fixes ValPunto at 1.
main_2._ssql.ExecNonQuery2("UPDATE Tab_TipiFidelity_Gestione SET Modalita = 'S', ValPunto = 1, PercSconto = ?, RepartoRicarica = '"+BA.NumberToString(_repartoricard)+"', TipoUso = '"+_tipouso+"' WHERE IDTab = "+BA.NumberToString(_idfidelity),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(Double.parseDouble(_txt_scontosuvendita.getText()))}));
 }else {
// An update in points mode stores both the point value and the typed percentage, and clears the
// usage type.
main_2._ssql.ExecNonQuery2("UPDATE Tab_TipiFidelity_Gestione SET Modalita = 'P', ValPunto = ?, PercSconto = ?, RepartoRicarica = '"+BA.NumberToString(_repartoricard)+"', TipoUso = '' WHERE IDTab = "+BA.NumberToString(_idfidelity),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(Double.parseDouble(_txt_valoredi1punto.getText())),(Object)(Double.parseDouble(_txt_scontosuvendita.getText()))}));
 };
 };
_curr.Close();
// The thresholds are replaced rather than merged: every row for this IDTab is deleted, and in
// points mode the rows on screen are inserted again in display order.
main_2._ssql.ExecNonQuery("DELETE FROM Tab_TipiFidelity_SogliePremi WHERE IDTab = "+BA.NumberToString(_idfidelity));
if (_txt_criterio.getSelectedIndex()==1) { 
{
final int step167 = 1;
final int limit167 = (int) (_pnl_containerpunti.getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit167 ;_i = _i + step167 ) {
_currmax = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The maximum is read again for every row, so IDs keep increasing as the rows are inserted one by
// one.
_currmax.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT MAX(ID) AS MaxID FROM Tab_TipiFidelity_SogliePremi")));
_currmax.setPosition((int) (0));
_id_max = (long) (_currmax.GetLong("MaxID")+1);
_currmax.Close();
// "row/threshold/prize"
_soglie = _salvagestionepunti(_i);
_split = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_soglie);
// A zero threshold or prize stops the save and returns false. All rows are also checked before
// any write, so nothing has been written when that happens. Editing is also left enabled,
// because _attivamodifica(false) at the end is skipped.
if ((double)(Double.parseDouble(_split[(int) (1)]))==0.00 || (double)(Double.parseDouble(_split[(int) (2)]))==0.00) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,"Valore soglia o premio a zero",backoffice._linguabackoffice)),anywheresoftware.b4a.keywords.Common.True);
return anywheresoftware.b4a.keywords.Common.False;
 }else {
_query = "INSERT INTO Tab_TipiFidelity_SogliePremi (ID,IDTab,Riga,Soglia,Premio) VALUES (";
// Riga comes from the row-number label, which _aggiornariga keeps at 1..n, and the numbers are
// concatenated directly into the statement.
_query = _query+BA.NumberToString(_id_max)+","+BA.NumberToString(_idfidelity)+","+_split[(int) (0)]+","+_split[(int) (1)]+", "+_split[(int) (2)]+")";
main_2._ssql.ExecNonQuery(_query);
 };
 }
};
 };
_attivamodifica(anywheresoftware.b4a.keywords.Common.False);
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Reads row _riga of the table by child index and returns its number, threshold and prize joined
 * with "/". An empty text counts as 0. The row number is parsed as a double and truncated to an
 * int. For example, the texts "3", "100" and "5.5" give those three numbers in that order.
 */
public String  _salvagestionepunti(int _riga) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl_riga = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_soglia = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_punto = null;
anywheresoftware.b4a.objects.PanelWrapper _ppnl_container = null;
int _n1 = 0;
double _n2 = 0;
double _n3 = 0;
_lbl_riga = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_soglia = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_punto = new anywheresoftware.b4a.objects.LabelWrapper();
_ppnl_container = new anywheresoftware.b4a.objects.PanelWrapper();
_ppnl_container.setObject((android.view.ViewGroup)(_pnl_containerpunti.GetView(_riga).getObject()));
// views of a row: 0 bin icon, 1 row number, 2 threshold, 3 prize
_lbl_riga.setObject((android.widget.TextView)(_ppnl_container.GetView((int) (1)).getObject()));
if ((_lbl_riga.getText()).equals("") == false) { 
_n1 = (int) (Double.parseDouble(_lbl_riga.getText()));
 }else {
_n1 = 0;
 };
_lbl_soglia.setObject((android.widget.TextView)(_ppnl_container.GetView((int) (2)).getObject()));
if ((_lbl_soglia.getText()).equals("") == false) { 
_n2 = (double)(Double.parseDouble(_lbl_soglia.getText()));
 }else {
_n2 = 0;
 };
_lbl_punto.setObject((android.widget.TextView)(_ppnl_container.GetView((int) (3)).getObject()));
if ((_lbl_punto.getText()).equals("") == false) { 
_n3 = (double)(Double.parseDouble(_lbl_punto.getText()));
 }else {
_n3 = 0;
 };
return BA.NumberToString(_n1)+"/"+BA.NumberToString(_n2)+"/"+BA.NumberToString(_n3);
}
/**
 * After this, a later _refresh looks up IDTab 0; _salva does not depend on it, because it takes
 * the id as a parameter.
 */
public String  _svuotaid() throws Exception{
_idfidelity = (long) (0);
return "";
}
/**
 * Bound through the "Txt_Criterio" event name: position 0 shows the discount fields and position 1
 * the points section.
 */
public String  _txt_criterio_itemclick(int _position,Object _value) throws Exception{
if (_position==0) { 
_mostragestionepunti(anywheresoftware.b4a.keywords.Common.False);
 }else if(_position==1) { 
_mostragestionepunti(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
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
