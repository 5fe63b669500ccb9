/*
 * Builds and saves an Android back-office panel for one ingredient: the categories and
 * subcategories it is enabled on, and an average consumption value per category. Initialize
 * creates the view tree with zero sizes and turns editing off. Refresh, reached through callSub as
 * REFRESH, reads Main.SSQL and fills PanelElementi with one checkbox row per category and
 * subcategory. It then calls DisponiPanelConsumi, which fills PnlConsMedio with one editable value
 * per linked category. The array chk_animcheckbox stays index-aligned with PanelElementi's
 * children, and AttivaModifica and Salva depend on that. Salva rewrites Tab_Ingredienti_Cat and
 * Tab_Ingredienti_Consumi from the current views, and the two header click handlers expand or
 * collapse the sections and notify the host module.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Each instance owns one container panel for one ingredient ID. The host receives that panel from
 * GetView. The host object stored by Initialize receives the "Redim_obj" and "setScrollTabBase"
 * calls made by the header click handlers.
 */
public class backoffice_tab_ingredienti_cat extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Maps sub names to methods. The first instance fills it through loadHtSubs, and every later
     * instance passes the cached map into the BA constructor, so the class is scanned for subs
     * only once.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Must run before any field is used. A BA is created only while ba is still null, so a second
     * Initialize on the same instance reuses it. class_globals still runs on every call, though,
     * and replaces every view field with a fresh wrapper that has no native view yet.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.backoffice_tab_ingredienti_cat");
            // Only the first instance reaches loadHtSubs; later instances already passed the
            // cached htSubs to the BA constructor on the line above.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is invoked by reflection with a null argument; otherwise it
        // is raised as the "class_globals" event through BA. Either way the fields end up at the
        // defaults set in _class_globals.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.backoffice_tab_ingredienti_cat.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelcontainer = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelelementi = null;
/**
 * The ingredient ID used by every query in Refresh and DisponiPanelConsumi. Initialize sets it and
 * SvuotaID zeroes it. Salva and Elimina ignore it and work on the ID passed to them.
 */
public long _idingrcat = 0L;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_abilitato = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_arrow = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_arrow2 = null;
/**
 * Holds one checkbox per row of PanelElementi, in the order the rows were added, so
 * chk_animcheckbox(i) belongs to PanelElementi.GetView(i). Refresh rebuilds it from an empty array
 * each time.
 */
public animcheckboxwrapper.animCheckBoxWrapper[] _chk_animcheckbox = null;
/**
 * Incremented once per category or subcategory row in Refresh, so after a Refresh it equals
 * chk_animcheckbox.Length.
 */
public int _count = 0;
/**
 * The host object passed to Initialize. The header click handlers send "Redim_obj" and
 * "setScrollTabBase" to it through CallSubNew.
 */
public Object _module = null;
/**
 * The second collapsible section. It holds the two column title labels on top and PnlConsMedio
 * beneath them.
 */
public anywheresoftware.b4a.objects.PanelWrapper _panelconsmedio = null;
/**
 * Holds one row panel per linked category. In each row the label sits at child index 0 and the
 * EditText at index 1, and Salva reads the value back by that index.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlconsmedio = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_consmedio = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_consmediocat = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_consmediocons = null;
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
 * Switches edit mode by enabling or disabling every category and subcategory row panel and its
 * paired checkbox, then the children of PanelConsMedio. Initialize and Refresh both end with
 * AttivaModifica(False), so rows arrive read-only until the host passes True.
 */
public String  _attivamodifica(boolean _bol) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _panel = null;
animcheckboxwrapper.animCheckBoxWrapper _chk = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _consview = null;
 //BA.debugLine="Sub AttivaModifica(bol As Boolean)";
 //BA.debugLine="For i=0 To PanelElementi.NumberOfViews-1";
{
final int step2 = 1;
// The limit is NumberOfViews-1. With no rows, as right after Initialize, it is -1 and the body
// never runs, so the empty checkbox array is never indexed.
final int limit2 = (int) (_panelelementi.getNumberOfViews()-1);
int i = 0 ;
for (;i <=limit2 ;i = i + step2 ) {
 //BA.debugLine="Dim panel As Panel";
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="panel = PanelElementi.GetView(i)";
_panel.setObject((android.view.ViewGroup)(_panelelementi.GetView(i).getObject()));
 //BA.debugLine="panel.Enabled = bol";
_panel.setEnabled(_bol);
 //BA.debugLine="Dim chk As animCheckBox";
_chk = new animcheckboxwrapper.animCheckBoxWrapper();
 //BA.debugLine="chk = chk_animcheckbox(i)";
_chk = _chk_animcheckbox[i];
 //BA.debugLine="chk.Enabled = bol";
_chk.setEnabled(_bol);
 }
};
 //BA.debugLine="For i=0 To PanelConsMedio.NumberOfViews-1";
{
// PanelConsMedio's direct children are the two title labels and PnlConsMedio, three views added in
// Initialize, and setEnabled here touches only those three. The DBUtils.AbilitaPanel call on the
// whole PanelConsMedio runs once per pass, each time with the same arguments.
final int step7 = 1;
final int limit7 = (int) (_panelconsmedio.getNumberOfViews()-1);
int i = 0 ;
for (;i <=limit7 ;i = i + step7 ) {
 //BA.debugLine="Dim consView As ConcreteViewWrapper";
_consview = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
 //BA.debugLine="consView = PanelConsMedio.GetView(i)";
_consview = _panelconsmedio.GetView(i);
 //BA.debugLine="consView.Enabled = bol";
_consview.setEnabled(_bol);
 //BA.debugLine="DBUtils.AbilitaPanel(PanelConsMedio, bol)";
_dbutils._abilitapanel(ba,_panelconsmedio,_bol);
 }
};
 //BA.debugLine="End Sub";
return "";
}
/**
 * Resets every view field to a new wrapper without a native view; the views exist only after
 * Initialize calls their Initialize. The checkbox array starts at length 0, so the fill loop below
 * does nothing.
 */
public String  _class_globals() throws Exception{
 //BA.debugLine="Sub Class_Globals";
 //BA.debugLine="Private PanelContainer As Panel";
_panelcontainer = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="Private PanelElementi As Panel";
_panelelementi = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="Private IDIngrCat As Long";
_idingrcat = 0L;
 //BA.debugLine="Dim Lbl_abilitato, Lbl_arrow, Lbl_arrow2 As Label";
_lbl_abilitato = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_arrow = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_arrow2 = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Dim chk_animcheckbox(0) As animCheckBox";
_chk_animcheckbox = new animcheckboxwrapper.animCheckBoxWrapper[(int) (0)];
{
int d0 = _chk_animcheckbox.length;
for (int i0 = 0;i0 < d0;i0++) {
_chk_animcheckbox[i0] = new animcheckboxwrapper.animCheckBoxWrapper();
}
}
;
 //BA.debugLine="Private count As Int";
_count = 0;
 //BA.debugLine="Private module As Object";
_module = new Object();
 //BA.debugLine="Dim PanelConsMedio As Panel";
_panelconsmedio = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="Private PnlConsMedio As Panel";
_pnlconsmedio = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="Dim Lbl_ConsMedio As Label";
_lbl_consmedio = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Private Lbl_ConsMedioCat, Lbl_ConsMedioCons As Label";
_lbl_consmediocat = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_consmediocons = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="End Sub";
return "";
}
/**
 * Applies the checkbox look. The outer circles and the tick take Main.pri_theme_color at the
 * moment of the call, so a theme change shows only on rows built by a later Refresh.
 */
public String  _disegnaview_chk(animcheckboxwrapper.animCheckBoxWrapper _chk) throws Exception{
 //BA.debugLine="Sub DisegnaView_chk(chk As animCheckBox)";
 //BA.debugLine="chk.StrokeWidth = 2";
_chk.setStrokeWidth((int) (2));
 //BA.debugLine="chk.InnerCircleColor = Colors.White";
_chk.setInnerCircleColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLine="chk.InnerCircleAlpha = 50";
_chk.setInnerCircleAlpha((int) (50));
 //BA.debugLine="chk.CheckedOuterCircleColor=pri_theme_color";
_chk.setCheckedOuterCircleColor(_main._pri_theme_color);
 //BA.debugLine="chk.TickColor=pri_theme_color";
_chk.setTickColor(_main._pri_theme_color);
 //BA.debugLine="chk.OuterCircleAlpha = 50";
_chk.setOuterCircleAlpha((int) (50));
 //BA.debugLine="chk.UncheckedOuterCircleColor=pri_theme_color";
_chk.setUncheckedOuterCircleColor(_main._pri_theme_color);
 //BA.debugLine="End Sub";
return "";
}
/**
 * Styles the consumption input fields: black text of size 18, 1dip padding on each side,
 * left-aligned and vertically centred.
 */
public String  _disegnaview_edittext(anywheresoftware.b4a.objects.EditTextWrapper _et) throws Exception{
 //BA.debugLine="Sub DisegnaView_edittext(et As EditText)";
 //BA.debugLine="et.TextColor = Colors.Black";
_et.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 //BA.debugLine="et.TextSize = 18";
_et.setTextSize((float) (18));
 //BA.debugLine="et.Padding = Array As Int(DipToCurrent(1),DipToCu";
_et.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
 //BA.debugLine="et.Gravity = Bit.Or(Gravity.LEFT, Gravity.CENTER_V";
_et.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 //BA.debugLine="End Sub";
return "";
}
/**
 * col becomes the background, the text gets the fixed RGB(59, 89, 152) at size 16, and gravity is
 * left plus vertical centre. Callers that need another text colour, such as the white header texts
 * or the black row labels, set TextColor after this call so theirs wins.
 */
public String  _disegnaview_label(anywheresoftware.b4a.objects.LabelWrapper _lbl,int _col) throws Exception{
 //BA.debugLine="Private Sub DisegnaView_label(lbl As Label, col As";
 //BA.debugLine="lbl.Color=col";
_lbl.setColor(_col);
 //BA.debugLine="lbl.TextColor=Colors.RGB(59, 89, 152)";
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
 //BA.debugLine="lbl.TextSize=16";
_lbl.setTextSize((float) (16));
 //BA.debugLine="lbl.Gravity = Bit.Or(Gravity.LEFT, Gravity.CENTER_";
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 //BA.debugLine="End Sub";
return "";
}
/**
 * Lays out the consumption section below Lbl_abilitato. It then queries the categories linked to
 * IDIngrCat in Tab_Ingredienti_Cat and builds one row per category, showing the stored Consumo or
 * "0.00". Finally it sizes PanelConsMedio to fit. It reads the saved rows, not the current
 * checkboxes, so a category ticked but not yet saved gets no row until Salva and another Refresh.
 * Refresh calls it after PanelElementi is rebuilt.
 */
public String  _disponipanelconsumi() throws Exception{
int _k = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur1 = null;
String _qry = "";
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.EditTextWrapper _et = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cv = null;
int _alt = 0;
int _col = 0;
// AltLbl, 50dip, is the height of the section header, of the square arrow label and of every
// consumption row. At density 2.0, DipToCurrent(50) gives 100 px.
double _altlbl = 0;
int _altlblont = 0;
int _col_terra = 0;
int _pri_theme_color = 0;
// tp is the y position where the next consumption row goes; after the loop it is the total height
// of all rows.
double _tp = 0;
 //BA.debugLine="Private Sub DisponiPanelConsumi";
 //BA.debugLine="PnlConsMedio.RemoveAllViews";
_pnlconsmedio.RemoveAllViews();
 //BA.debugLine="Dim AltLbl As Double";
_altlbl = 0;
 //BA.debugLine="AltLbl = DipToCurrent(50)";
_altlbl = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 //BA.debugLine="Dim AltLblont As Int";
_altlblont = 0;
 //BA.debugLine="AltLblont = DipToCurrent(30)";
_altlblont = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30));
 //BA.debugLine="Dim col_terra, pri_theme_color As Int";
_col_terra = 0;
// The theme colour is copied locally. The section header gets it as its background and the two
// column titles get it as their text colour over white.
_pri_theme_color = 0;
 //BA.debugLine="col_terra=Colors.RGB(245, 240, 235)";
_col_terra = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (240),(int) (235));
 //BA.debugLine="pri_theme_color = main.pri_theme_color";
_pri_theme_color = _main._pri_theme_color;
 //BA.debugLine="DisegnaView_label(Lbl_ConsMedio, pri_theme_color)";
_disegnaview_label(_lbl_consmedio,_pri_theme_color);
 //BA.debugLine="DisegnaView_label(Lbl_ConsMedioCat, Colors.White)";
_disegnaview_label(_lbl_consmediocat,anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLine="DisegnaView_label(Lbl_ConsMedioCons, Colors.White)";
_disegnaview_label(_lbl_consmediocons,anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLine="Lbl_ConsMedio.TextColor = Colors.White";
_lbl_consmedio.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLine="Lbl_ConsMedioCat.TextColor = pri_theme_color";
_lbl_consmediocat.setTextColor(_pri_theme_color);
 //BA.debugLine="Lbl_ConsMedioCons.TextColor = pri_theme_color";
_lbl_consmediocons.setTextColor(_pri_theme_color);
 //BA.debugLine="Lbl_arrow2.TextColor = Colors.White";
_lbl_arrow2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLine="Lbl_arrow2.TextSize = 40";
_lbl_arrow2.setTextSize((float) (40));
 //BA.debugLine="Lbl_ConsMedioCat.TextSize = 22";
_lbl_consmediocat.setTextSize((float) (22));
 //BA.debugLine="Lbl_ConsMedioCons.TextSize = 22";
_lbl_consmediocons.setTextSize((float) (22));
 //BA.debugLine="Lbl_ConsMedioCat.Typeface = Typeface.DEFAULT_BOLD";
_lbl_consmediocat.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
 //BA.debugLine="Lbl_ConsMedioCons.Typeface = Typeface.DEFAULT_BOLD";
_lbl_consmediocons.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
 //BA.debugLine="Lbl_ConsMedioCat.Gravity = Bit.Or(Gravity.CENTER_HORIZONTAL, G";
_lbl_consmediocat.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 //BA.debugLine="Lbl_ConsMedioCons.Gravity = Bit.Or(Gravity.CENTER_HORIZONTAL,";
_lbl_consmediocons.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 //BA.debugLine="Lbl_ConsMedio.SetLayout(0, Lbl_abilitato.Top + Lb";
_lbl_consmedio.SetLayout((int) (0),(int) (_lbl_abilitato.getTop()+_lbl_abilitato.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),_panelcontainer.getWidth(),(int) (_altlbl));
 //BA.debugLine="Lbl_arrow2.SetLayout(PanelContainer.Width-AltLbl,";
_lbl_arrow2.SetLayout((int) (_panelcontainer.getWidth()-_altlbl),(int) (_lbl_abilitato.getTop()+_lbl_abilitato.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),(int) (_altlbl),(int) (_altlbl));
 //BA.debugLine="Lbl_arrow2.BringToFront";
_lbl_arrow2.BringToFront();
 //BA.debugLine="PanelConsMedio.SetLayout(0,Lbl_ConsMedio.Top+Lbl_";
_panelconsmedio.SetLayout((int) (0),_lbl_consmedio.getTop()+_lbl_consmedio.getHeight(),_panelcontainer.getWidth(),(int) (_altlbl));
 //BA.debugLine="Lbl_ConsMedioCat.SetLayout(0,0,PanelConsMedio.Wid";
_lbl_consmediocat.SetLayout((int) (0),(int) (0),(int) (_panelconsmedio.getWidth()/(double)2),(int) (_altlbl));
 //BA.debugLine="Lbl_ConsMedioCons.SetLayout(PanelConsMedio.Width/";
_lbl_consmediocons.SetLayout((int) (_panelconsmedio.getWidth()/(double)2),(int) (0),(int) (_panelconsmedio.getWidth()/(double)2),(int) (_altlbl));
 //BA.debugLine="PnlConsMedio.SetLayout(0, Lbl_ConsMedioCons.Top+L";
_pnlconsmedio.SetLayout((int) (0),_lbl_consmediocons.getTop()+_lbl_consmediocons.getHeight(),_panelconsmedio.getWidth(),(int) (_altlbl));
 //BA.debugLine="Dim cur As Cursor";
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLine="Dim qry As String";
_qry = "";
 //BA.debugLine="qry = \"SELECT Tab_Categorie_Descrizioni.Descrizio";
_qry = "SELECT Tab_Categorie_Descrizioni.Descrizione as Descrizione,Tab_Ingredienti_Cat.IDCat as IDCat FROM Tab_Ingredienti_Cat INNER JOIN Tab_Categorie_Descrizioni ON Tab_Ingredienti_Cat.IDCat = Tab_Categorie_Descrizioni.IDTab WHERE Tab_Ingredienti_Cat.IDTab = "+anywheresoftware.b4a.BA.NumberToString(_idingrcat)+" GROUP BY Tab_Categorie_Descrizioni.IDTab ORDER BY IDCat ";
 //BA.debugLine="cur = Main.SSQL.ExecQuery(qry)";
_cur.setObject((android.database.Cursor)(_main._ssql.ExecQuery(_qry)));
 //BA.debugLine="Dim tp As Double";
_tp = 0;
 //BA.debugLine="For k=0 To cur.RowCount-1";
{
// The query joins the ingredient's Tab_Ingredienti_Cat rows to the category descriptions and
// groups by category ID. Each category therefore gets one row even when the ingredient has several
// rows for it, one per subcategory. Each row panel's Tag is set to the IDCat string, and Salva
// writes that tag back as IDCat.
final int step30 = 1;
// With no linked category the limit is -1. No row is built, tp stays 0, PnlConsMedio gets height 0
// and PanelConsMedio keeps only its title strip.
final int limit30 = (int) (_cur.getRowCount()-1);
_k = (int) (0) ;
// Row k is placed at y = k*AltLbl. At 100 px per row, three categories land at 0, 100 and 200, and
// tp ends at 300. PnlConsMedio.Height then becomes 300 and PanelConsMedio.Height becomes
// PnlConsMedio.Top (100) + 300 = 400. Each label starts 2 px down and is 2 px shorter, so its
// white background leaves the top strip free where the light-gray separator line is drawn on the
// row panel.
for (;_k <=limit30 ;_k = _k + step30 ) {
 //BA.debugLine="cur.Position = k";
_cur.setPosition(_k);
 //BA.debugLine="Dim cur1 As Cursor";
_cur1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLine="qry = \"SELECT Consumo FROM Tab_Ingredienti_Consu";
_qry = "SELECT Consumo FROM Tab_Ingredienti_Consumi WHERE IDTab = "+anywheresoftware.b4a.BA.NumberToString(_idingrcat)+" AND IDCat = "+_cur.GetString("IDCat");
 //BA.debugLine="Dim p As Panel";
_p = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="Dim lbl As Label";
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Dim et As EditText";
_et = new anywheresoftware.b4a.objects.EditTextWrapper();
 //BA.debugLine="p.Initialize(\"panel\")";
_p.Initialize(ba,"panel");
 //BA.debugLine="lbl.Initialize(\"label\")";
_lbl.Initialize(ba,"label");
 //BA.debugLine="et.Initialize(\"edittext\")";
_et.Initialize(ba,"edittext");
 //BA.debugLine="DisegnaView_label(lbl, Colors.White)";
_disegnaview_label(_lbl,anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLine="DisegnaView_edittext(et)";
_disegnaview_edittext(_et);
 //BA.debugLine="p.Color = Colors.White";
_p.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLine="p.Tag = cur.GetString(\"IDCat\")";
_p.setTag((Object)(_cur.GetString("IDCat")));
 //BA.debugLine="lbl.Text=cur.GetString(\"Descrizione\")";
_lbl.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(_cur.GetString("Descrizione")));
 //BA.debugLine="cur1 = Main.SSQL.ExecQuery(qry)";
_cur1.setObject((android.database.Cursor)(_main._ssql.ExecQuery(_qry)));
 //BA.debugLine="If cur1.RowCount > 0 Then";
if (_cur1.getRowCount()>0) { 
 //BA.debugLine="cur1.Position = 0";
_cur1.setPosition((int) (0));
 //BA.debugLine="et.Text=cur1.GetString(\"Consumo\")";
_et.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(_cur1.GetString("Consumo")));
 }else {
 //BA.debugLine="et.Text=\"0.00\"";
_et.setText(anywheresoftware.b4a.BA.ObjectToCharSequence("0.00"));
 };
 //BA.debugLine="cur1.Close";
_cur1.Close();
 //BA.debugLine="lbl.TextColor = Colors.Black";
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 //BA.debugLine="p.AddView(lbl, 0,0,0,0)";
_p.AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
 //BA.debugLine="p.AddView(et, 0,0,0,0)";
_p.AddView((android.view.View)(_et.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
 //BA.debugLine="lbl.SetLayout(0,2,PnlConsMedio.Width/2,AltLbl-2)";
_lbl.SetLayout((int) (0),(int) (2),(int) (_pnlconsmedio.getWidth()/(double)2),(int) (_altlbl-2));
 //BA.debugLine="et.SetLayout(PnlConsMedio.Width/2,0,PnlConsMedio.";
_et.SetLayout((int) (_pnlconsmedio.getWidth()/(double)2),(int) (0),(int) (_pnlconsmedio.getWidth()/(double)2),(int) (_altlbl));
 //BA.debugLine="lbl.Padding = Array As Int(10, 0, 0, 0)";
_lbl.setPadding(new int[]{(int) (10),(int) (0),(int) (0),(int) (0)});
 //BA.debugLine="PnlConsMedio.AddView(p, 0,tp,PnlConsMedio.Width,";
_pnlconsmedio.AddView((android.view.View)(_p.getObject()),(int) (0),(int) (_tp),_pnlconsmedio.getWidth(),(int) (_altlbl));
 //BA.debugLine="tp = tp + AltLbl";
_tp = _tp+_altlbl;
 //BA.debugLine="Dim cv As Canvas";
_cv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
 //BA.debugLine="cv.Initialize(p)";
_cv.Initialize((android.view.View)(_p.getObject()));
 //BA.debugLine="Dim alt = p.Width As Int";
_alt = _p.getWidth();
 //BA.debugLine="Dim col = Colors.LightGray As Int";
_col = anywheresoftware.b4a.keywords.Common.Colors.LightGray;
 //BA.debugLine="cv.DrawLine(0,0, alt,0,col, DipToCurrent(2))";
_cv.DrawLine((float) (0),(float) (0),(float) (_alt),(float) (0),_col,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
 }
};
 //BA.debugLine="cur.Close";
_cur.Close();
 //BA.debugLine="PanelConsMedio.Visible=False";
_panelconsmedio.setVisible(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="PnlConsMedio.Height=tp";
_pnlconsmedio.setHeight((int) (_tp));
 //BA.debugLine="PanelConsMedio.Height = PnlConsMedio.Top + PnlCon";
_panelconsmedio.setHeight(_pnlconsmedio.getTop()+_pnlconsmedio.getHeight());
 //BA.debugLine="End Sub";
return "";
}
/**
 * Deletes every Tab_Ingredienti_Cat row for IDTab; Tab_Ingredienti_Consumi rows are left as they
 * are. It returns True whenever the statement does not throw, and the trailing return false is
 * never reached.
 */
public boolean  _elimina(long _idtab) throws Exception{
 //BA.debugLine="Sub Elimina(IDTab As Long) As Boolean";
 //BA.debugLine="Main.SSQL.ExecNonQuery(\"DELETE FROM Tab_Ingredien";
_main._ssql.ExecNonQuery("DELETE FROM Tab_Ingredienti_Cat WHERE IDTab = "+anywheresoftware.b4a.BA.NumberToString(_idtab));
 //BA.debugLine="Return True";
if (true) return anywheresoftware.b4a.keywords.Common.True;
 //BA.debugLine="End Sub";
return false;
}
/**
 * Hands the container to the host so it can be placed and given a width. Refresh and
 * DisponiPanelConsumi size everything from PanelContainer.Width, so that width must be set before
 * Refresh runs.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getview() throws Exception{
 //BA.debugLine="Sub GetView() As Panel";
 //BA.debugLine="Return PanelContainer";
if (true) return _panelcontainer;
 //BA.debugLine="End Sub";
return null;
}
/**
 * Must be the first call on an instance. It stores the host and the ingredient ID, creates the
 * native views and builds the view tree with zero-sized placeholders. The header texts are
 * translated into the back-office language through utils.TraduciParole, then editing is switched
 * off. There is no database access here; rows appear only after Refresh. Lbl_arrow2 is added
 * before Lbl_ConsMedio, which later spans the full width, so DisponiPanelConsumi brings the arrow
 * to the front.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _mod,long _idingr) throws Exception{
// Runs first because it executes class_globals, which replaces every view field; any view
// initialized before it would be discarded.
innerInitialize(_ba);
 //BA.debugLine="Public Sub Initialize(mod As Object, IDIngr As Lon";
 //BA.debugLine="module = mod";
_module = _mod;
 //BA.debugLine="IDIngrCat = IDIngr";
_idingrcat = _idingr;
 //BA.debugLine="PanelContainer.Initialize(\"PanelContainer\")";
_panelcontainer.Initialize(ba,"PanelContainer");
 //BA.debugLine="PanelElementi.Initialize(\"PanelElementi\")";
_panelelementi.Initialize(ba,"PanelElementi");
 //BA.debugLine="PanelConsMedio.Initialize(\"PanelConsMedio\")";
_panelconsmedio.Initialize(ba,"PanelConsMedio");
 //BA.debugLine="PnlConsMedio.Initialize(\"PanelConsMedio\")";
_pnlconsmedio.Initialize(ba,"PanelConsMedio");
 //BA.debugLine="Lbl_abilitato.Initialize(\"Lbl_abilitato\")";
_lbl_abilitato.Initialize(ba,"Lbl_abilitato");
 //BA.debugLine="Lbl_arrow.Initialize(\"Lbl_arrow\")";
_lbl_arrow.Initialize(ba,"Lbl_arrow");
 //BA.debugLine="Lbl_arrow2.Initialize(\"Lbl_arrow2\")";
_lbl_arrow2.Initialize(ba,"Lbl_arrow2");
 //BA.debugLine="Lbl_abilitato.Text = utils.TraduciParole(\"L’INGRE";
_lbl_abilitato.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(_utils._traduciparole(ba,"L’INGREDIENTE È ABILITATO SU:",_backoffice._linguabackoffice)));
 //BA.debugLine="Lbl_arrow.Typeface = Typeface.FONTAWESOME";
_lbl_arrow.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
 //BA.debugLine="Lbl_arrow2.Typeface = Typeface.FONTAWESOME";
_lbl_arrow2.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
 //BA.debugLine="Lbl_arrow.Text = Chr(0xF0D7)";
_lbl_arrow.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf0d7))));
 //BA.debugLine="Lbl_arrow2.Text = Chr(0xF0D7)";
_lbl_arrow2.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf0d7))));
 //BA.debugLine="Lbl_ConsMedio.Initialize(\"Lbl_ConsMedio\")";
_lbl_consmedio.Initialize(ba,"Lbl_ConsMedio");
 //BA.debugLine="Lbl_ConsMedio.Text = utils.TraduciParole(\"CONSUMO";
_lbl_consmedio.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(_utils._traduciparole(ba,"CONSUMO MEDIO PER CATEGORIA:",_backoffice._linguabackoffice)));
 //BA.debugLine="Lbl_ConsMedioCat.Initialize(\"\")";
_lbl_consmediocat.Initialize(ba,"");
 //BA.debugLine="Lbl_ConsMedioCons.Initialize(\"\")";
_lbl_consmediocons.Initialize(ba,"");
 //BA.debugLine="Lbl_ConsMedioCat.Text = \"CATEGORIA  \"";
_lbl_consmediocat.setText(anywheresoftware.b4a.BA.ObjectToCharSequence("CATEGORIA  "));
 //BA.debugLine="Lbl_ConsMedioCons.Text = \"CONSUMO  \"";
_lbl_consmediocons.setText(anywheresoftware.b4a.BA.ObjectToCharSequence("CONSUMO  "));
 //BA.debugLine="PanelConsMedio.AddView(Lbl_ConsMedioCat, 0,0,0,0)";
_panelconsmedio.AddView((android.view.View)(_lbl_consmediocat.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
 //BA.debugLine="PanelConsMedio.AddView(Lbl_ConsMedioCons, 0,0,0,0";
_panelconsmedio.AddView((android.view.View)(_lbl_consmediocons.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
 //BA.debugLine="PanelConsMedio.AddView(PnlConsMedio, 0,0,0,0)";
_panelconsmedio.AddView((android.view.View)(_pnlconsmedio.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
 //BA.debugLine="PanelContainer.AddView(Lbl_abilitato, 0,0,0,0)";
_panelcontainer.AddView((android.view.View)(_lbl_abilitato.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
 //BA.debugLine="PanelContainer.AddView(Lbl_arrow, 0,0,0,0)";
_panelcontainer.AddView((android.view.View)(_lbl_arrow.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
 //BA.debugLine="PanelContainer.AddView(Lbl_arrow2, 0,0,0,0)";
_panelcontainer.AddView((android.view.View)(_lbl_arrow2.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
 //BA.debugLine="PanelContainer.AddView(PanelElementi, 0,0,0,0)";
_panelcontainer.AddView((android.view.View)(_panelelementi.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
 //BA.debugLine="PanelContainer.AddView(Lbl_ConsMedio, 0,0,0,0)";
_panelcontainer.AddView((android.view.View)(_lbl_consmedio.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
 //BA.debugLine="PanelContainer.AddView(PanelConsMedio, 0,0,0,0)";
_panelcontainer.AddView((android.view.View)(_panelconsmedio.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
 //BA.debugLine="Lbl_abilitato.Padding = Array As Int(10,0,0,0)";
_lbl_abilitato.setPadding(new int[]{(int) (10),(int) (0),(int) (0),(int) (0)});
 //BA.debugLine="Lbl_ConsMedio.Padding = Array As Int(10,0,0,0)";
_lbl_consmedio.setPadding(new int[]{(int) (10),(int) (0),(int) (0),(int) (0)});
 //BA.debugLine="AttivaModifica(False)";
_attivamodifica(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="End Sub";
return "";
}
/**
 * Toggles the category list. Expanding places Lbl_ConsMedio 50dip below PanelElementi's bottom;
 * collapsing places it 50dip below Lbl_abilitato. PanelConsMedio and Lbl_arrow2 follow it, and the
 * container ends 50dip below the lowest visible section. At 100 px per 50dip, with Lbl_abilitato
 * at 0..100 and PanelElementi at 100..700, the expanded Lbl_ConsMedio.Top is 800 and the collapsed
 * one is 200.
 */
public String  _lbl_abilitato_click() throws Exception{
 //BA.debugLine="Sub Lbl_abilitato_Click";
 //BA.debugLine="If PanelElementi.Visible = False Then";
if (_panelelementi.getVisible()==anywheresoftware.b4a.keywords.Common.False) { 
 //BA.debugLine="Lbl_ConsMedio.Top = PanelElementi.Top + PanelEle";
_lbl_consmedio.setTop(_panelelementi.getTop()+_panelelementi.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 //BA.debugLine="PanelConsMedio.Top = Lbl_ConsMedio.Top + Lbl_Con";
_panelconsmedio.setTop(_lbl_consmedio.getTop()+_lbl_consmedio.getHeight());
 //BA.debugLine="If PanelConsMedio.Visible Then";
if (_panelconsmedio.getVisible()) { 
 //BA.debugLine="PanelContainer.Height = PanelConsMedio.Top + Pan";
_panelcontainer.setHeight(_panelconsmedio.getTop()+_panelconsmedio.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 }else {
 //BA.debugLine="PanelContainer.Height = Lbl_ConsMedio.Top + Lbl_";
_panelcontainer.setHeight(_lbl_consmedio.getTop()+_lbl_consmedio.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 };
 //BA.debugLine="Lbl_arrow.Text = Chr(0xF0D8)";
_lbl_arrow.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf0d8))));
 //BA.debugLine="Lbl_arrow2.Top = Lbl_ConsMedio.Top";
_lbl_arrow2.setTop(_lbl_consmedio.getTop());
 //BA.debugLine="PanelElementi.Visible = True";
_panelelementi.setVisible(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="CallSubNew(module,\"Redim_obj\")";
try {
// Redim_obj tells the host after the heights have changed. If it throws, the exception is only
// recorded through setLastException, so the handler continues. On expanding, the host next
// receives PanelContainer.Top through setScrollTabBase.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_module,"Redim_obj");
} catch (Exception e) {
ba.setLastException(e);
}
 //BA.debugLine="CallSubNew2(module,\"setScrollTabBase\",PanelConta";
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_module,"setScrollTabBase",(Object)(_panelcontainer.getTop()));
 }else {
 //BA.debugLine="Lbl_ConsMedio.Top = Lbl_abilitato.Top + Lbl_abil";
_lbl_consmedio.setTop(_lbl_abilitato.getTop()+_lbl_abilitato.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 //BA.debugLine="PanelConsMedio.Top = Lbl_ConsMedio.Top + Lbl_Con";
_panelconsmedio.setTop(_lbl_consmedio.getTop()+_lbl_consmedio.getHeight());
 //BA.debugLine="If PanelConsMedio.Visible Then";
if (_panelconsmedio.getVisible()) { 
 //BA.debugLine="PanelContainer.Height = PanelConsMedio.Top + Pan";
_panelcontainer.setHeight(_panelconsmedio.getTop()+_panelconsmedio.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 }else {
 //BA.debugLine="PanelContainer.Height =Lbl_ConsMedio.Top + Lbl_C";
_panelcontainer.setHeight(_lbl_consmedio.getTop()+_lbl_consmedio.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 };
 //BA.debugLine="PanelElementi.Visible = False";
_panelelementi.setVisible(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="Lbl_arrow.Text = Chr(0xF0D7)";
_lbl_arrow.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf0d7))));
 //BA.debugLine="Lbl_arrow2.Top = Lbl_ConsMedio.Top";
_lbl_arrow2.setTop(_lbl_consmedio.getTop());
 //BA.debugLine="CallSubNew(module,\"Redim_obj\")";
try {
// The collapse path sends only Redim_obj, with no scroll request.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_module,"Redim_obj");
} catch (Exception e) {
ba.setLastException(e);
}
 };
 //BA.debugLine="End Sub";
return "";
}
/**
 * Toggles the consumption section. Expanding relies on PanelConsMedio.Top and Height already set
 * by DisponiPanelConsumi or Lbl_abilitato_Click, and grows the container to 50dip below
 * PanelConsMedio's bottom. Collapsing recomputes Lbl_ConsMedio.Top by the same rule as
 * Lbl_abilitato_Click, below PanelElementi if it is visible and below Lbl_abilitato otherwise. It
 * then shrinks the container to 50dip below Lbl_ConsMedio.
 */
public String  _lbl_consmedio_click() throws Exception{
 //BA.debugLine="Sub Lbl_ConsMedio_Click";
 //BA.debugLine="If PanelConsMedio.Visible = False Then";
if (_panelconsmedio.getVisible()==anywheresoftware.b4a.keywords.Common.False) { 
 //BA.debugLine="PanelContainer.Height = PanelConsMedio.Top + Pan";
_panelcontainer.setHeight(_panelconsmedio.getTop()+_panelconsmedio.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 //BA.debugLine="Lbl_arrow2.Text = Chr(0xF0D8)";
_lbl_arrow2.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf0d8))));
 //BA.debugLine="PanelConsMedio.Visible = True";
_panelconsmedio.setVisible(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="Lbl_arrow2.Top = Lbl_ConsMedio.Top";
_lbl_arrow2.setTop(_lbl_consmedio.getTop());
 //BA.debugLine="CallSubNew(module,\"Redim_obj\")";
try {
// On expanding, the host first gets Redim_obj, whose exceptions are recorded and not rethrown, and
// then setScrollTabBase with PanelConsMedio.Top.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_module,"Redim_obj");
} catch (Exception e) {
ba.setLastException(e);
}
 //BA.debugLine="CallSubNew2(module,\"setScrollTabBase\",PanelConsM";
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_module,"setScrollTabBase",(Object)(_panelconsmedio.getTop()));
 }else {
 //BA.debugLine="If PanelElementi.Visible Then";
if (_panelelementi.getVisible()) { 
 //BA.debugLine="Lbl_ConsMedio.Top = PanelElementi.Top + PanelEle";
_lbl_consmedio.setTop(_panelelementi.getTop()+_panelelementi.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 }else {
 //BA.debugLine="Lbl_ConsMedio.Top = Lbl_abilitato.Top + Lbl_abil";
_lbl_consmedio.setTop(_lbl_abilitato.getTop()+_lbl_abilitato.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 };
 //BA.debugLine="PanelContainer.Height = Lbl_ConsMedio.Top + Lbl_";
_panelcontainer.setHeight(_lbl_consmedio.getTop()+_lbl_consmedio.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 //BA.debugLine="PanelConsMedio.Visible=False";
_panelconsmedio.setVisible(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="Lbl_arrow2.Text = Chr(0xF0D7)";
_lbl_arrow2.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf0d7))));
 //BA.debugLine="Lbl_arrow2.Top = Lbl_ConsMedio.Top";
_lbl_arrow2.setTop(_lbl_consmedio.getTop());
 //BA.debugLine="CallSubNew(module,\"Redim_obj\")";
try {
// The collapse path sends only Redim_obj.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_module,"Redim_obj");
} catch (Exception e) {
ba.setLastException(e);
}
 };
 //BA.debugLine="End Sub";
return "";
}
/**
 * Raised by the row panels, which Refresh initializes with the event prefix "PanelElement". It
 * toggles the checkbox whose Tag equals the tapped row's Tag and stops at the first match. The "C"
 * and "S" prefixes keep a category and a subcategory with the same numeric ID apart. Android
 * delivers no clicks to disabled views, so toggling happens only after AttivaModifica(True).
 */
public String  _panelelement_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
animcheckboxwrapper.animCheckBoxWrapper _chk = null;
int _i = 0;
 //BA.debugLine="Sub PanelElement_Click";
 //BA.debugLine="Dim p As Panel = Sender";
_p = new anywheresoftware.b4a.objects.PanelWrapper();
// Sender returns the view that raised the event; row views are panels, so it is cast to ViewGroup.
_p.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
 //BA.debugLine="Log(p.Tag)";
anywheresoftware.b4a.keywords.Common.LogImpl("4104398851",BA.ObjectToString(_p.getTag()),0);
 //BA.debugLine="Dim chk As animCheckBox";
_chk = new animcheckboxwrapper.animCheckBoxWrapper();
 //BA.debugLine="For i = 0 To chk_animcheckbox.Length - 1";
{
final int step2 = 1;
final int limit2 = (int) (_chk_animcheckbox.length-1);
_i = (int) (0) ;
for (;_i <=limit2 ;_i = _i + step2 ) {
 //BA.debugLine="If p.Tag = chk_animcheckbox(i).Tag Then";
if (_p.getTag().equals(_chk_animcheckbox[_i].getTag())) { 
 //BA.debugLine="chk_animcheckbox(i).Checked = Not(chk_animcheckb";
_chk_animcheckbox[_i].setChecked(anywheresoftware.b4a.keywords.Common.Not(_chk_animcheckbox[_i].isCheckBoxChecked()));
 //BA.debugLine="Exit";
if (true) break;
 };
 }
};
 //BA.debugLine="End Sub";
return "";
}
/**
 * Rebuilds PanelElementi from the database. It lists each non-obsolete category of
 * Main.company_id, with its description in the back-office language or else the IDLingua 0 one,
 * sorted by description. Under each category it lists that category's non-obsolete subcategories,
 * those whose FK is the category ID. A checkbox is ticked when Tab_Ingredienti_Cat holds the
 * matching pair for IDIngrCat, the same pairs that Salva writes. It ends with both sections
 * collapsed and editing off.
 */
public String  _refresh() throws Exception{
double _alt = 0;
double _altont = 0;
int _col_terra = 0;
int _pri_theme_color = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur1 = null;
String _qry = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _k = 0;
int _tot = 0;
animcheckboxwrapper.animCheckBoxWrapper _chk = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _curchk = null;
double _z = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursot = null;
anywheresoftware.b4a.objects.PanelWrapper _psot = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
 //BA.debugLine="Private Sub Refresh";
 //BA.debugLine="Log(\"HEY \"&IDIngrCat)";
anywheresoftware.b4a.keywords.Common.LogImpl("4104267777","HEY "+anywheresoftware.b4a.BA.NumberToString(_idingrcat),0);
 //BA.debugLine="Dim alt, altont As Double";
_alt = 0;
// alt, 50dip, is the row and header height and altont, 30dip, is the checkbox side. A checkbox top
// of (alt-altont)/2 centres it: at density 2.0, (100-60)/2 = 20 px.
_altont = 0;
 //BA.debugLine="alt = DipToCurrent(50)";
_alt = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 //BA.debugLine="altont = DipToCurrent(30)";
_altont = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30));
 //BA.debugLine="Dim col_terra, pri_theme_color As Int";
_col_terra = 0;
// Lbl_abilitato spans the full width at the top with height alt. Lbl_arrow is an alt-sized square
// at its right end, and since it was added later in Initialize it draws over the label.
_pri_theme_color = 0;
 //BA.debugLine="col_terra=Colors.RGB(245, 240, 235)";
_col_terra = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (240),(int) (235));
 //BA.debugLine="pri_theme_color = main.pri_theme_color";
_pri_theme_color = _main._pri_theme_color;
 //BA.debugLine="DisegnaView_label(Lbl_abilitato, pri_theme_color)";
_disegnaview_label(_lbl_abilitato,_pri_theme_color);
 //BA.debugLine="DisegnaView_label(Lbl_arrow, pri_theme_color)";
_disegnaview_label(_lbl_arrow,_pri_theme_color);
 //BA.debugLine="DisegnaView_label(Lbl_arrow2, pri_theme_color)";
_disegnaview_label(_lbl_arrow2,_pri_theme_color);
 //BA.debugLine="Lbl_abilitato.TextColor = Colors.White";
_lbl_abilitato.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLine="Lbl_arrow.TextColor = Colors.White";
_lbl_arrow.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLine="Lbl_arrow.TextSize = 40";
_lbl_arrow.setTextSize((float) (40));
 //BA.debugLine="Lbl_abilitato.SetLayout(0,0, PanelContainer.Width";
_lbl_abilitato.SetLayout((int) (0),(int) (0),_panelcontainer.getWidth(),(int) (_alt));
 //BA.debugLine="Lbl_arrow.SetLayout(PanelContainer.Width-alt,0,al";
_lbl_arrow.SetLayout((int) (_panelcontainer.getWidth()-_alt),(int) (0),(int) (_alt),(int) (_alt));
 //BA.debugLine="Dim cur1 As Cursor";
_cur1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLine="Dim qry As String";
_qry = "";
 //BA.debugLine="qry = \"SELECT COUNT(*) as Nr FROM Tab_Categorie W";
_qry = "SELECT COUNT(*) as Nr FROM Tab_Categorie WHERE IDAzienda = "+_main._company_id;
 //BA.debugLine="qry = qry & \" UNION SELECT COUNT(*) as Nr FROM Ta";
_qry = _qry+" UNION SELECT COUNT(*) as Nr FROM Tab_SottoCategorie WHERE IDAzienda = "+_main._company_id;
 //BA.debugLine="cur1 = Main.SSQL.ExecQuery(qry)";
_cur1.setObject((android.database.Cursor)(_main._ssql.ExecQuery(_qry)));
 //BA.debugLine="Dim tot As Int";
_tot = 0;
 //BA.debugLine="For k = 0 To cur1.RowCount-1";
{
final int step17 = 1;
final int limit17 = (int) (_cur1.getRowCount()-1);
_k = (int) (0) ;
for (;_k <=limit17 ;_k = _k + step17 ) {
 //BA.debugLine="cur1.Position = k";
_cur1.setPosition(_k);
 //BA.debugLine="tot = tot + cur1.GetInt(\"Nr\")";
_tot = (int) (_tot+_cur1.GetInt("Nr"));
 }
};
 //BA.debugLine="cur1.Close";
_cur1.Close();
 //BA.debugLine="qry = \"\"";
_qry = "";
 //BA.debugLine="qry = \"SELECT Tab_Categorie_Descrizioni.IDTab AS";
_qry = "SELECT Tab_Categorie_Descrizioni.IDTab AS IDTab, (CASE WHEN Tab_Categorie_Descrizioni.Descrizione IS NOT NULL THEN Tab_Categorie_Descrizioni.Descrizione ELSE (SELECT It.Descrizione FROM Tab_Categorie_Descrizioni AS It WHERE It.IDLingua = 0 AND It.IDTab = Tab_Categorie.ID) END) AS Descrizione FROM Tab_Categorie LEFT JOIN Tab_Categorie_Descrizioni ON Tab_Categorie.ID = Tab_Categorie_Descrizioni.IDTab AND Tab_Categorie_Descrizioni.IDLingua = "+BA.NumberToString(_backoffice._linguabackoffice)+" WHERE Tab_Categorie.Obsoleto = '0' AND Tab_Categorie.IDAzienda = "+_main._company_id+" ORDER BY Descrizione";
 //BA.debugLine="Log(qry)";
anywheresoftware.b4a.keywords.Common.LogImpl("4104267827",_qry,0);
 //BA.debugLine="Dim cur As Cursor";
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLine="cur = Main.SSQL.ExecQuery(qry)";
_cur.setObject((android.database.Cursor)(_main._ssql.ExecQuery(_qry)));
 //BA.debugLine="chk_animcheckbox = Array As animCheckBox()";
_panelelementi.RemoveAllViews();
// PanelElementi is emptied and the checkbox array reset to length 0 together. If either kept old
// entries, child i and checkbox i would stop matching, and AttivaModifica and Salva would pair the
// wrong views.
_chk_animcheckbox = new animcheckboxwrapper.animCheckBoxWrapper[(int) (0)];
{
int d0 = _chk_animcheckbox.length;
for (int i0 = 0;i0 < d0;i0++) {
_chk_animcheckbox[i0] = new animcheckboxwrapper.animCheckBoxWrapper();
}
}
// PanelElementi first gets a placeholder height of category count times alt times 2. The real
// height z is known only after the subcategories are built, and it is set after the loop.
;
 //BA.debugLine="Dim curchk As Cursor";
_curchk = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLine="PanelElementi.SetLayout(0,alt,PanelContainer.Widt";
_panelelementi.SetLayout((int) (0),(int) (_alt),_panelcontainer.getWidth(),(int) (_cur.getRowCount()*_alt*2));
 //BA.debugLine="count = 0";
_count = (int) (0);
 //BA.debugLine="Dim z As Double";
_z = 0;
 //BA.debugLine="For k=0 To cur.RowCount-1";
{
// Each category row panel is added to PanelElementi and its checkbox appended to the array in the
// same pass, which keeps the two aligned. z is the y of the next row, so category and subcategory
// rows stack together at 0, alt, 2*alt and so on. A category row puts its checkbox at x=10 with 50
// px of label padding, and its panel and checkbox share the Tag "C"+IDTab.
final int step45 = 1;
final int limit45 = (int) (_cur.getRowCount()-1);
_k = (int) (0) ;
// A category's box is ticked when Tab_Ingredienti_Cat holds a row with this IDCat and IDSottoCat =
// 0, which is how Salva records a whole-category link.
for (;_k <=limit45 ;_k = _k + step45 ) {
 //BA.debugLine="cur.Position = k";
_cur.setPosition(_k);
 //BA.debugLine="Dim p As Panel";
_p = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="Dim chk As animCheckBox";
_chk = new animcheckboxwrapper.animCheckBoxWrapper();
 //BA.debugLine="Dim lbl As Label";
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="p.Initialize(\"PanelElement\")";
_p.Initialize(ba,"PanelElement");
 //BA.debugLine="chk.Initialize(\"Chk_SelectElement\")";
_chk.Initialize(ba,"Chk_SelectElement");
 //BA.debugLine="lbl.Initialize(\"\")";
_lbl.Initialize(ba,"");
 //BA.debugLine="PanelElementi.AddView(p, 0,0,0,0)";
_panelelementi.AddView((android.view.View)(_p.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
 //BA.debugLine="DisegnaView_chk(chk)";
_disegnaview_chk(_chk);
 //BA.debugLine="p.Tag=\"C\"&cur.GetLong(\"IDTab\")";
_p.setTag((Object)("C"+anywheresoftware.b4a.BA.NumberToString(_cur.GetLong("IDTab"))));
 //BA.debugLine="chk.Tag=\"C\"&cur.GetLong(\"IDTab\")";
_chk.setTag((Object)("C"+anywheresoftware.b4a.BA.NumberToString(_cur.GetLong("IDTab"))));
 //BA.debugLine="Dim qry As String";
_qry = "";
 //BA.debugLine="qry = \"SELECT * FROM Tab_Ingredienti_Cat WHERE I";
_qry = "SELECT * FROM Tab_Ingredienti_Cat WHERE IDTab = "+anywheresoftware.b4a.BA.NumberToString(_idingrcat)+" AND IDCat = "+anywheresoftware.b4a.BA.NumberToString(_cur.GetLong("IDTab"))+" AND IDSottoCat = 0 ORDER BY IDCat";
 //BA.debugLine="curchk = Main.SSQL.ExecQuery(qry)";
_curchk.setObject((android.database.Cursor)(_main._ssql.ExecQuery(_qry)));
 //BA.debugLine="If curchk.RowCount >0 Then";
if (_curchk.getRowCount()>0) { 
 //BA.debugLine="chk.Checked=True";
_chk.setChecked(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
 }else {
 //BA.debugLine="chk.Checked=False";
_chk.setChecked(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 };
 //BA.debugLine="curchk.Close";
_curchk.Close();
 //BA.debugLine="p.Enabled = False";
_p.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="chk.Enabled=False";
_chk.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="chk_animcheckbox = utils.Redimarray_animCheckBox";
_chk_animcheckbox = _utils._redimarray_animcheckbox(ba,(int) (_chk_animcheckbox.length+1),_chk_animcheckbox);
 //BA.debugLine="chk_animcheckbox(chk_animcheckbox.Length-1) = chk";
_chk_animcheckbox[_chk_animcheckbox.length-1] = _chk;
 //BA.debugLine="count = count+1";
_count = (int) (_count+1);
 //BA.debugLine="p.SetLayout(0,z,PanelContainer.Width,alt)";
_p.SetLayout((int) (0),(int) (_z),_panelcontainer.getWidth(),(int) (_alt));
 //BA.debugLine="z = z + alt";
_z = _z+_alt;
 //BA.debugLine="p.AddView(lbl, 0,0,p.Width,alt)";
_p.AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (0),_p.getWidth(),(int) (_alt));
 //BA.debugLine="p.AddView(chk,10,(alt-altont)/2,altont,altont);";
_p.AddView((android.view.View)(_chk.getObject()),(int) (10),(int) ((_alt-_altont)/(double)2),(int) (_altont),(int) (_altont));
 //BA.debugLine="DisegnaView_label(lbl, Colors.White)";
_disegnaview_label(_lbl,anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLine="lbl.Text=cur.GetString(\"Descrizione\")";
_lbl.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(_cur.GetString("Descrizione")));
 //BA.debugLine="lbl.Padding=Array As Int(50,0,0,0)";
_lbl.setPadding(new int[]{(int) (50),(int) (0),(int) (0),(int) (0)});
 //BA.debugLine="lbl.Background = refBackground_item";
_lbl.setBackground((android.graphics.drawable.Drawable)(_backoffice._referencebackground_item));
 //BA.debugLine="qry = \"SELECT Tab_SottoCategorie_Descrizioni.IDT";
_qry = "SELECT Tab_SottoCategorie_Descrizioni.IDTab AS IDTab, (CASE WHEN Tab_SottoCategorie_Descrizioni.Descrizione IS NOT NULL THEN Tab_SottoCategorie_Descrizioni.Descrizione ELSE (SELECT It.Descrizione FROM Tab_SottoCategorie_Descrizioni AS It WHERE It.IDLingua = 0 AND It.IDTab = Tab_SottoCategorie.ID) END) AS Descrizione FROM Tab_SottoCategorie LEFT JOIN Tab_SottoCategorie_Descrizioni ON Tab_SottoCategorie.ID = Tab_SottoCategorie_Descrizioni.IDTab AND Tab_SottoCategorie_Descrizioni.IDLingua = "+BA.NumberToString(_backoffice._linguabackoffice)+" WHERE Tab_SottoCategorie.Obsoleto = '0' AND Tab_SottoCategorie.IDAzienda = "+_main._company_id+" AND Tab_SottoCategorie.FK = "+BA.NumberToString(_cur.GetLong("IDTab"))+" ORDER BY Descrizione";
 //BA.debugLine="Dim cursot As Cursor";
_cursot = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLine="cursot = Main.SSQL.ExecQuery(qry)";
_cursot.setObject((android.database.Cursor)(_main._ssql.ExecQuery(_qry)));
 //BA.debugLine="If cursot.RowCount>0 Then";
if (_cursot.getRowCount()>0) { 
 //BA.debugLine="For i = 0 To cursot.RowCount-1";
{
// Subcategory rows are indented: the checkbox sits at psot.Width/6 and the label padding is
// Width/6+50, so a 600 px row gives x=100 and padding 150. The Tag is "S"+subcategory ID. The box
// is ticked when a row exists with IDCat set to the parent category and IDSottoCat set to this
// subcategory. cursot is closed after the if, once per category.
final int step75 = 1;
final int limit75 = (int) (_cursot.getRowCount()-1);
int _i = (int) (0) ;
for (;_i <=limit75 ;_i = _i + step75 ) {
 //BA.debugLine="cursot.Position = i";
_cursot.setPosition(_i);
 //BA.debugLine="Dim psot As Panel";
_psot = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="Dim chk As animCheckBox";
_chk = new animcheckboxwrapper.animCheckBoxWrapper();
 //BA.debugLine="Dim lbl As Label";
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="psot.Initialize(\"PanelElement\")";
_psot.Initialize(ba,"PanelElement");
 //BA.debugLine="chk.Initialize(\"Chk_SelectElement\")";
_chk.Initialize(ba,"Chk_SelectElement");
 //BA.debugLine="lbl.Initialize(\"\")";
_lbl.Initialize(ba,"");
 //BA.debugLine="PanelElementi.AddView(psot, 0,0,0,0)";
_panelelementi.AddView((android.view.View)(_psot.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
 //BA.debugLine="DisegnaView_chk(chk)";
_disegnaview_chk(_chk);
 //BA.debugLine="psot.Enabled = False";
_psot.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="chk.Enabled=False";
_chk.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="psot.Tag=\"S\"&cursot.GetLong(\"IDTab\")";
_psot.setTag((Object)("S"+anywheresoftware.b4a.BA.NumberToString(_cursot.GetLong("IDTab"))));
 //BA.debugLine="chk.Tag=\"S\"&cursot.GetLong(\"IDTab\")";
_chk.setTag((Object)("S"+anywheresoftware.b4a.BA.NumberToString(_cursot.GetLong("IDTab"))));
 //BA.debugLine="qry = \"SELECT * FROM Tab_Ingredienti_Cat WHERE I";
_qry = "SELECT * FROM Tab_Ingredienti_Cat WHERE IDTab = "+anywheresoftware.b4a.BA.NumberToString(_idingrcat)+" AND IDCat = "+anywheresoftware.b4a.BA.NumberToString(_cur.GetLong("IDTab"))+" AND IDSottoCat = "+anywheresoftware.b4a.BA.NumberToString(_cursot.GetLong("IDTab"))+" ORDER BY IDCat";
 //BA.debugLine="curchk = Main.SSQL.ExecQuery(qry)";
_curchk.setObject((android.database.Cursor)(_main._ssql.ExecQuery(_qry)));
 //BA.debugLine="If curchk.RowCount>0 Then";
if (_curchk.getRowCount()>0) { 
 //BA.debugLine="chk.Checked=True";
_chk.setChecked(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
 }else {
 //BA.debugLine="chk.Checked=False";
_chk.setChecked(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 };
 //BA.debugLine="curchk.Close";
_curchk.Close();
 //BA.debugLine="chk_animcheckbox = utils.Redimarray_animCheckBo";
_chk_animcheckbox = _utils._redimarray_animcheckbox(ba,(int) (_chk_animcheckbox.length+1),_chk_animcheckbox);
 //BA.debugLine="chk_animcheckbox(chk_animcheckbox.Length-1) = c";
_chk_animcheckbox[_chk_animcheckbox.length-1] = _chk;
 //BA.debugLine="count = count+1";
_count = (int) (_count+1);
 //BA.debugLine="psot.SetLayout(0,z,PanelContainer.Width,alt)";
_psot.SetLayout((int) (0),(int) (_z),_panelcontainer.getWidth(),(int) (_alt));
 //BA.debugLine="z = z + alt";
_z = _z+_alt;
 //BA.debugLine="psot.AddView(lbl, 0,0,psot.Width,alt);";
_psot.AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (0),_psot.getWidth(),(int) (_alt));
 //BA.debugLine="psot.AddView(chk,psot.Width/6,(alt-altont)/2,al";
_psot.AddView((android.view.View)(_chk.getObject()),(int) (_psot.getWidth()/(double)6),(int) ((_alt-_altont)/(double)2),(int) (_altont),(int) (_altont));
 //BA.debugLine="DisegnaView_label(lbl, Colors.White)";
_disegnaview_label(_lbl,anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLine="lbl.Text=cursot.GetString(\"Descrizione\")";
_lbl.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(_cursot.GetString("Descrizione")));
 //BA.debugLine="lbl.Padding=Array As Int(psot.Width/6+50,0,0,0)";
_lbl.setPadding(new int[]{(int) (_psot.getWidth()/(double)6+50),(int) (0),(int) (0),(int) (0)});
 //BA.debugLine="lbl.Background = refBackground_item";
_lbl.setBackground((android.graphics.drawable.Drawable)(_backoffice._referencebackground_item));
 }
};
 };
 //BA.debugLine="cursot.Close";
_cursot.Close();
 }
};
 //BA.debugLine="PanelElementi.Height = z";
_panelelementi.setHeight((int) (_z));
 //BA.debugLine="PanelElementi.Visible=False";
_panelelementi.setVisible(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="DisponiPanelConsumi";
_disponipanelconsumi();
 //BA.debugLine="PanelContainer.Height = Lbl_ConsMedio.Top + Lbl_C";
_panelcontainer.setHeight(_lbl_consmedio.getTop()+_lbl_consmedio.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 //BA.debugLine="AttivaModifica(False)";
_attivamodifica(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="cur.Close";
_cur.Close();
 //BA.debugLine="End Sub";
return "";
}
/**
 * Replaces the saved links and consumption values for IDTab with what the views show. It deletes
 * all Tab_Ingredienti_Cat rows for IDTab and inserts one per ticked checkbox. It then deletes the
 * Tab_Ingredienti_Consumi rows for IDTab and inserts one per consumption row. Everything is
 * written under the IDTab argument, not IDIngrCat. It returns True unless a statement throws.
 */
public boolean  _salva(long _idtab) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _curmax = null;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
animcheckboxwrapper.animCheckBoxWrapper _chk = null;
long _max = 0L;
String _chr = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _fkcursot = null;
long _fkidtab = 0L;
String _qry = "";
anywheresoftware.b4a.objects.ConcreteViewWrapper _consview = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlcons = null;
anywheresoftware.b4a.objects.EditTextWrapper _et = null;
String _valore = "";
anywheresoftware.b4a.objects.collections.List _args = null;
 //BA.debugLine="Sub Salva(IDTab As Long) As Boolean";
 //BA.debugLine="Main.SSQL.ExecNonQuery(\"DELETE FROM Tab_Ingredien";
_main._ssql.ExecNonQuery("DELETE FROM Tab_Ingredienti_Cat WHERE IDTab = "+anywheresoftware.b4a.BA.NumberToString(_idtab));
 //BA.debugLine="Dim curmax As Cursor";
_curmax = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLine="For i=0 To PanelElementi.NumberOfViews-1";
{
// Reads checkbox i as the partner of row i, which holds because Refresh keeps the two aligned.
// Each pass sets the new ID to MAX(ID)+1; an aggregate query without GROUP BY returns one row, so
// that branch runs on every pass. With MAX = 41 the first ticked box is inserted as 42 and the
// next query gives 43, while an unticked box inserts nothing and leaves MAX unchanged.
final int step3 = 1;
final int limit3 = (int) (_panelelementi.getNumberOfViews()-1);
_i = (int) (0) ;
// The Tag is split into its first character and the rest. "C7" gives the prefix C and a number 7
// parsed as a double and cast to long, which inserts IDCat 7 with IDSottoCat 0. "S12" first looks
// up the FK of subcategory 12 in Tab_SottoCategorie for the company; FK 7 inserts IDCat 7 with
// IDSottoCat 12. If the lookup finds no row, fkidtab stays 0.
for (;_i <=limit3 ;_i = _i + step3 ) {
 //BA.debugLine="Dim p As Panel";
_p = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="p = PanelElementi.GetView(i)";
_p.setObject((android.view.ViewGroup)(_panelelementi.GetView(_i).getObject()));
 //BA.debugLine="Dim chk As animCheckBox";
_chk = new animcheckboxwrapper.animCheckBoxWrapper();
 //BA.debugLine="chk = chk_animcheckbox(i)";
_chk = _chk_animcheckbox[_i];
 //BA.debugLine="Dim max As Long";
_max = 0L;
 //BA.debugLine="curmax = Main.SSQL.ExecQuery(\"SELECT MAX(ID) AS";
_curmax.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT MAX(ID) AS maxID FROM Tab_Ingredienti_Cat")));
 //BA.debugLine="If curmax.RowCount>0 Then";
if (_curmax.getRowCount()>0) { 
 //BA.debugLine="curmax.Position = 0";
_curmax.setPosition((int) (0));
 //BA.debugLine="max = curmax.GetLong(\"maxID\")+1";
_max = (long) (_curmax.GetLong("maxID")+1);
 };
 //BA.debugLine="curmax.Close";
_curmax.Close();
 //BA.debugLine="Dim chr As String";
_chr = "";
 //BA.debugLine="chr = chk.Tag.SubString2(0,1)";
_chr = BA.ObjectToString(_chk.getTag()).substring((int) (0),(int) (1));
 //BA.debugLine="If chr.Equals(\"C\") Then";
if (_chr.equals("C")) { 
 //BA.debugLine="If chk.Checked Then";
if (_chk.isCheckBoxChecked()) { 
 //BA.debugLine="Main.SSQL.ExecNonQuery(\"INSERT INTO Tab_Ingredi";
_main._ssql.ExecNonQuery("INSERT INTO Tab_Ingredienti_Cat (ID, IDTab, IDCat, IDSottoCat) VALUES ("+anywheresoftware.b4a.BA.NumberToString(_max)+","+anywheresoftware.b4a.BA.NumberToString(_idtab)+", "+anywheresoftware.b4a.BA.NumberToString((long) (Double.parseDouble(BA.ObjectToString(_chk.getTag()).substring((int) (1)))))+", 0)");
 };
 }else if(_chr.equals("S")) { 
 //BA.debugLine="Dim fkcursot As Cursor";
_fkcursot = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLine="Dim fkidtab As Long";
_fkidtab = 0L;
 //BA.debugLine="Dim qry As String";
_qry = "";
 //BA.debugLine="qry = \"SELECT FK FROM Tab_SottoCategorie WHERE";
_qry = "SELECT FK FROM Tab_SottoCategorie WHERE IDAzienda = "+_main._company_id+" AND ID = "+anywheresoftware.b4a.BA.NumberToString((long) (Double.parseDouble(BA.ObjectToString(_chk.getTag()).substring((int) (1)))));
 //BA.debugLine="fkcursot = Main.SSQL.ExecQuery(qry)";
_fkcursot.setObject((android.database.Cursor)(_main._ssql.ExecQuery(_qry)));
 //BA.debugLine="If fkcursot.RowCount > 0 Then";
if (_fkcursot.getRowCount()>0) { 
 //BA.debugLine="fkcursot.Position = 0";
_fkcursot.setPosition((int) (0));
 //BA.debugLine="fkidtab = fkcursot.GetLong(\"FK\")";
_fkidtab = _fkcursot.GetLong("FK");
 };
 //BA.debugLine="fkcursot.Close";
_fkcursot.Close();
 //BA.debugLine="If chk.Checked Then";
if (_chk.isCheckBoxChecked()) { 
 //BA.debugLine="Main.SSQL.ExecNonQuery(\"INSERT INTO Tab_Ingredi";
_main._ssql.ExecNonQuery("INSERT INTO Tab_Ingredienti_Cat (ID, IDTab, IDCat, IDSottoCat) VALUES ("+anywheresoftware.b4a.BA.NumberToString(_max)+","+anywheresoftware.b4a.BA.NumberToString(_idtab)+", "+anywheresoftware.b4a.BA.NumberToString(_fkidtab)+", "+anywheresoftware.b4a.BA.NumberToString((long) (Double.parseDouble(BA.ObjectToString(_chk.getTag()).substring((int) (1)))))+")");
 };
 };
 }
};
 //BA.debugLine="Main.SSQL.ExecNonQuery(\"DELETE FROM Tab_Ingredien";
_main._ssql.ExecNonQuery("DELETE FROM Tab_Ingredienti_Consumi WHERE IDTab = "+anywheresoftware.b4a.BA.NumberToString(_idtab));
 //BA.debugLine="For i = 0 To PnlConsMedio.NumberOfViews-1";
{
// Every ViewGroup child of PnlConsMedio is a row panel from DisponiPanelConsumi. Its Tag is the
// IDCat string and its child at index 1 is the EditText, because the label was added first. The ID
// is again MAX(ID)+1, taken from Tab_Ingredienti_Consumi once per row. The rows reflect the last
// Refresh, so they follow the categories saved before this Salva, not the boxes ticked now.
final int step25 = 1;
final int limit25 = (int) (_pnlconsmedio.getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <=limit25 ;_i = _i + step25 ) {
 //BA.debugLine="Dim consView As ConcreteViewWrapper";
_consview = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
 //BA.debugLine="consView = PnlConsMedio.GetView(i)";
_consview = _pnlconsmedio.GetView(_i);
 //BA.debugLine="If consView.GetObjectOrNull Is Panel Then";
if (_consview.getObjectOrNull() instanceof android.view.ViewGroup) { 
 //BA.debugLine="curmax = Main.SSQL.ExecQuery(\"SELECT MAX(ID) A";
_curmax.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT MAX(ID) AS maxID FROM Tab_Ingredienti_Consumi")));
 //BA.debugLine="If curmax.RowCount>0 Then";
if (_curmax.getRowCount()>0) { 
 //BA.debugLine="curmax.Position = 0";
_curmax.setPosition((int) (0));
 //BA.debugLine="max = curmax.GetLong(\"maxID\")+1";
_max = (long) (_curmax.GetLong("maxID")+1);
 };
 //BA.debugLine="curmax.Close";
_curmax.Close();
 //BA.debugLine="Dim p As Panel";
_p = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="p = consView.GetObject";
_p.setObject((android.view.ViewGroup)(_consview.getObject()));
 //BA.debugLine="Dim pnlcons As Panel";
_pnlcons = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="pnlcons = p";
_pnlcons = _p;
 //BA.debugLine="Dim et As EditText";
_et = new anywheresoftware.b4a.objects.EditTextWrapper();
 //BA.debugLine="et = pnlcons.GetView(1)";
_et.setObject((android.widget.EditText)(_pnlcons.GetView((int) (1)).getObject()));
 //BA.debugLine="Dim valore As String";
_valore = "";
 //BA.debugLine="If et.Text.Trim.Equals(\"\") <>True Then";
if (_et.getText().trim().equals("")!=anywheresoftware.b4a.keywords.Common.True) { 
 //BA.debugLine="valore = et.Text";
_valore = _et.getText();
 }else {
 //BA.debugLine="valore = \"0.00\"";
_valore = "0.00";
 };
 // the typed value is passed as a bound parameter
_args = new anywheresoftware.b4a.objects.collections.List();
// Text that is blank after trimming is stored as "0.00"; any other text is stored as typed,
// untrimmed. Only the value goes in as a bound ? parameter, while ID, IDTab and the row's Tag are
// concatenated into the SQL text.
_args.Initialize();
_args.Add((Object)(_valore));
_main._ssql.ExecNonQuery2("INSERT INTO Tab_Ingredienti_Consumi (ID, IDTab, IDCat, Consumo) VALUES ("+anywheresoftware.b4a.BA.NumberToString(_max)+","+anywheresoftware.b4a.BA.NumberToString(_idtab)+", "+BA.ObjectToString(_p.getTag())+", ?)",_args);
 };
 }
};
 //BA.debugLine="Return True";
if (true) return anywheresoftware.b4a.keywords.Common.True;
 //BA.debugLine="End Sub";
return false;
}
/**
 * Sets IDIngrCat to 0 without touching any view, so a later Refresh queries for ingredient 0.
 * callSub does not dispatch it, so it is reached only by a direct call.
 */
public String  _svuotaid() throws Exception{
 //BA.debugLine="Sub SvuotaID";
 //BA.debugLine="IDIngrCat = 0";
_idingrcat = (long) (0);
 //BA.debugLine="End Sub";
return "";
}
/**
 * Dispatches subs called by name. It stores the sender so that Sender works, matches the
 * upper-case name through fastSubCompare and unboxes the arguments: a Boolean for ATTIVAMODIFICA,
 * and Number.longValue for ELIMINA and SALVA, so any boxed numeric type is accepted. Only these
 * five names are handled; any other returns SubNotFound.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "ATTIVAMODIFICA"))
	return _attivamodifica(((Boolean) args[0]).booleanValue());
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
