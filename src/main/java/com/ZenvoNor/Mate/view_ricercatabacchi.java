package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Overlay placed over an Activity for searching tabacchi by text, category and two filter levels.
 * The chosen item is reported to the caller through "<eventName>_Selected".
 */
public class view_ricercatabacchi extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub table is loaded once for the class and shared by every instance.
     */
    private static HashMap<String, Method> htSubs;

    /**
     * ba is created only on the first call. class_globals runs on every call.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.view_ricercatabacchi");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        // In shell mode class_globals is called through reflection; otherwise it is raised as an
        // event.
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", view_ricercatabacchi.class).invoke(this, new Object[] {null});
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_shadow = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_container = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_esci = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_titolo = null;
public anywheresoftware.b4a.objects.LabelWrapper _icn_ricerca = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_ricerca = null;
public anywheresoftware.b4a.objects.Timer _tmr_ricerca = null;
public anywheresoftware.b4a.objects.LabelWrapper _btn_ricerca_pulisci = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scr_tabacchi = null;
public anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _scr_categoria = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scr_filtro1 = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scr_filtro2 = null;
public anywheresoftware.b4a.objects.ActivityWrapper _mactivity = null;
public Object _mcallback = null;
public Object _meventname = null;
/**
 * Random id of the most recently started search; only the run holding this id may draw results.
 */
public long _processid = 0L;
/**
 * For idCategoriaSel, idFiltro1Sel and idFiltro2Sel, 0 means nothing selected and no restriction
 * in queries or in the request.
 */
public long _idcategoriasel = 0L;
public long _idfiltro1sel = 0L;
public long _idfiltro2sel = 0L;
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
public String  _btn_esci_click() throws Exception{
 //BA.debugLineNum = 212;BA.debugLine="Private Sub Btn_Esci_Click";
 //BA.debugLineNum = 214;BA.debugLine="close";
_close();
 //BA.debugLineNum = 215;BA.debugLine="End Sub";
return "";
}
public String  _btn_ricerca_pulisci_click() throws Exception{
 //BA.debugLineNum = 259;BA.debugLine="Private Sub Btn_Ricerca_Pulisci_Click";
 //BA.debugLineNum = 260;BA.debugLine="txt_Ricerca.text=\"\"";
_txt_ricerca.setText(BA.ObjectToCharSequence(""));
 //BA.debugLineNum = 261;BA.debugLine="RicercaTabacchi";
_ricercatabacchi();
 //BA.debugLineNum = 262;BA.debugLine="End Sub";
return "";
}
/**
 * Tapping the selected category again deselects it, setting the id to 0, which means all
 * categories. Both filter selections are reset and the filter columns are rebuilt because their
 * rows depend on the category (DisponiFiltri adds IDCategoria to its queries); the search then
 * reruns.
 */
public String  _btncategoria_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnlcategoria = null;
int _index = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcaption = null;
 //BA.debugLineNum = 538;BA.debugLine="Private Sub BtnCategoria_Click";
 //BA.debugLineNum = 540;BA.debugLine="Dim pnlCategoria As Panel";
_pnlcategoria = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 541;BA.debugLine="pnlCategoria = Sender";
_pnlcategoria.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
 //BA.debugLineNum = 542;BA.debugLine="If idCategoriaSel = pnlCategoria.Tag Then";
if (_idcategoriasel==BA.ObjectToNumber(_pnlcategoria.getTag())) { 
 //BA.debugLineNum = 543;BA.debugLine="idCategoriaSel = 0";
_idcategoriasel = (long) (0);
 }else {
 //BA.debugLineNum = 545;BA.debugLine="idCategoriaSel = pnlCategoria.tag";
_idcategoriasel = BA.ObjectToLongNumber(_pnlcategoria.getTag());
 };
 //BA.debugLineNum = 548;BA.debugLine="For index = 0 To scr_Categoria.Panel.NumberOfViews-1";
{
final int step12 = 1;
final int limit12 = (int) (_scr_categoria.getPanel().getNumberOfViews()-1);
// Runs over every category panel; with none, the limit is -1 and nothing is recoloured. The
// selected panel is found by comparing its Tag with idCategoriaSel, so 0 matches no panel.
for (_index = (int) (0) ; (step12 > 0 && _index <= limit12) || (step12 < 0 && _index >= limit12); _index = ((int)(0 + _index + step12)) ) {
 //BA.debugLineNum = 550;BA.debugLine="Dim pnl As Panel = scr_Categoria.Panel.GetView(in";
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_scr_categoria.getPanel().GetView(_index).getObject()));
 //BA.debugLineNum = 551;BA.debugLine="If idCategoriaSel = pnl.Tag Then";
if (_idcategoriasel==BA.ObjectToNumber(_pnl.getTag())) { 
 //BA.debugLineNum = 552;BA.debugLine="pnl.Color = pri_theme_color";
_pnl.setColor(_main._pri_theme_color);
 //BA.debugLineNum = 553;BA.debugLine="Dim lblCaption As Label = pnl.GetView(0)";
_lblcaption = new anywheresoftware.b4a.objects.LabelWrapper();
// Child 0 of each category panel is taken to be its caption label, because DisponiCatTabacchi adds
// the label as the panel's only child.
_lblcaption = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (0)).getObject()));
 //BA.debugLineNum = 554;BA.debugLine="lblCaption.TextColor = Colors.White";
_lblcaption.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
 //BA.debugLineNum = 556;BA.debugLine="pnl.Color = cat_theme_color";
_pnl.setColor(_main._cat_theme_color);
 //BA.debugLineNum = 557;BA.debugLine="Dim lblCaption As Label = pnl.GetView(0)";
_lblcaption = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcaption = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (0)).getObject()));
 //BA.debugLineNum = 558;BA.debugLine="lblCaption.TextColor = Colors.Black";
_lblcaption.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
 }
};
 //BA.debugLineNum = 563;BA.debugLine="idFiltro1Sel = 0";
_idfiltro1sel = (long) (0);
 //BA.debugLineNum = 564;BA.debugLine="idFiltro2Sel = 0";
_idfiltro2sel = (long) (0);
 //BA.debugLineNum = 565;BA.debugLine="Disponifiltri";
_disponifiltri();
 //BA.debugLineNum = 567;BA.debugLine="RicercaTabacchi";
_ricercatabacchi();
 //BA.debugLineNum = 569;BA.debugLine="End Sub";
return "";
}
/**
 * Toggles the level 2 filter only. idFiltro1Sel and the filter columns stay as they are before the
 * search reruns.
 */
public String  _btnlivello_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnlfiltro = null;
int _index = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcaption = null;
 //BA.debugLineNum = 593;BA.debugLine="Private Sub BtnLivello_Click";
 //BA.debugLineNum = 595;BA.debugLine="Dim pnlFiltro As Panel";
_pnlfiltro = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 596;BA.debugLine="pnlFiltro = Sender";
_pnlfiltro.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
 //BA.debugLineNum = 597;BA.debugLine="If idFiltro2Sel = pnlFiltro.Tag Then";
if (_idfiltro2sel==BA.ObjectToNumber(_pnlfiltro.getTag())) { 
 //BA.debugLineNum = 598;BA.debugLine="idFiltro2Sel = 0";
_idfiltro2sel = (long) (0);
 }else {
 //BA.debugLineNum = 600;BA.debugLine="idFiltro2Sel = pnlFiltro.tag";
_idfiltro2sel = BA.ObjectToLongNumber(_pnlfiltro.getTag());
 };
 //BA.debugLineNum = 604;BA.debugLine="For index = 0 To scr_filtro2.Panel.NumberOfViews-";
{
final int step7 = 1;
final int limit7 = (int) (_scr_filtro2.getPanel().getNumberOfViews()-1);
// Same Tag comparison as for categories; child 0 must be the caption label added by DisponiFiltri.
for (_index = (int) (0) ; (step7 > 0 && _index <= limit7) || (step7 < 0 && _index >= limit7); _index = ((int)(0 + _index + step7)) ) {
 //BA.debugLineNum = 606;BA.debugLine="Dim pnl As Panel = scr_filtro2.Panel.GetView(ind";
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_scr_filtro2.getPanel().GetView(_index).getObject()));
 //BA.debugLineNum = 607;BA.debugLine="If idFiltro2Sel = pnl.Tag Then";
if (_idfiltro2sel==BA.ObjectToNumber(_pnl.getTag())) { 
 //BA.debugLineNum = 608;BA.debugLine="pnl.Color = pri_theme_color";
_pnl.setColor(_main._pri_theme_color);
 //BA.debugLineNum = 609;BA.debugLine="Dim lblCaption As Label = pnl.GetView(0)";
_lblcaption = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcaption = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (0)).getObject()));
 //BA.debugLineNum = 610;BA.debugLine="lblCaption.TextColor = Colors.White";
_lblcaption.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
 //BA.debugLineNum = 612;BA.debugLine="pnl.Color = cat_theme_color";
_pnl.setColor(_main._cat_theme_color);
 //BA.debugLineNum = 613;BA.debugLine="Dim lblCaption As Label = pnl.GetView(0)";
_lblcaption = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcaption = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (0)).getObject()));
 //BA.debugLineNum = 614;BA.debugLine="lblCaption.TextColor = Colors.Black";
_lblcaption.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
 }
};
 //BA.debugLineNum = 620;BA.debugLine="RicercaTabacchi";
_ricercatabacchi();
 //BA.debugLineNum = 622;BA.debugLine="End Sub";
return "";
}
/**
 * Toggles the level 1 filter only. idFiltro2Sel and the filter columns stay as they are before the
 * search reruns.
 */
public String  _btnmarca_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnlfiltro = null;
int _index = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcaption = null;
 //BA.debugLineNum = 568;BA.debugLine="Private Sub BtnMarca_Click";
 //BA.debugLineNum = 570;BA.debugLine="Dim pnlFiltro As Panel";
_pnlfiltro = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 571;BA.debugLine="pnlFiltro = Sender";
_pnlfiltro.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
 //BA.debugLineNum = 572;BA.debugLine="If idFiltro1Sel = pnlFiltro.Tag Then";
if (_idfiltro1sel==BA.ObjectToNumber(_pnlfiltro.getTag())) { 
 //BA.debugLineNum = 573;BA.debugLine="idFiltro1Sel = 0";
_idfiltro1sel = (long) (0);
 }else {
 //BA.debugLineNum = 575;BA.debugLine="idFiltro1Sel = pnlFiltro.tag";
_idfiltro1sel = BA.ObjectToLongNumber(_pnlfiltro.getTag());
 };
 //BA.debugLineNum = 580;BA.debugLine="For index = 0 To scr_filtro1.Panel.NumberOfViews-";
{
final int step7 = 1;
final int limit7 = (int) (_scr_filtro1.getPanel().getNumberOfViews()-1);
// Same Tag comparison as for categories; child 0 must be the caption label added by DisponiFiltri.
for (_index = (int) (0) ; (step7 > 0 && _index <= limit7) || (step7 < 0 && _index >= limit7); _index = ((int)(0 + _index + step7)) ) {
 //BA.debugLineNum = 582;BA.debugLine="Dim pnl As Panel = scr_filtro1.Panel.GetView(ind";
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_scr_filtro1.getPanel().GetView(_index).getObject()));
 //BA.debugLineNum = 583;BA.debugLine="If idFiltro1Sel = pnl.Tag Then";
if (_idfiltro1sel==BA.ObjectToNumber(_pnl.getTag())) { 
 //BA.debugLineNum = 584;BA.debugLine="pnl.Color = pri_theme_color";
_pnl.setColor(_main._pri_theme_color);
 //BA.debugLineNum = 585;BA.debugLine="Dim lblCaption As Label = pnl.GetView(0)";
_lblcaption = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcaption = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (0)).getObject()));
 //BA.debugLineNum = 586;BA.debugLine="lblCaption.TextColor = Colors.White";
_lblcaption.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
 //BA.debugLineNum = 588;BA.debugLine="pnl.Color = cat_theme_color";
_pnl.setColor(_main._cat_theme_color);
 //BA.debugLineNum = 589;BA.debugLine="Dim lblCaption As Label = pnl.GetView(0)";
_lblcaption = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcaption = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (0)).getObject()));
 //BA.debugLineNum = 590;BA.debugLine="lblCaption.TextColor = Colors.Black";
_lblcaption.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
 }
};
 //BA.debugLineNum = 593;BA.debugLine="RicercaTabacchi";
_ricercatabacchi();
 //BA.debugLineNum = 595;BA.debugLine="End Sub";
return "";
}
/**
 * Reports the tapped tile to the caller. The Tag holds the item map, and CallSubDelayed2 runs
 * "<eventName>_Selected" on mCallback after the current event finishes, with that map as its
 * argument. The overlay stays open; the placeholder arrives with ID -1.
 */
public String  _btntabacco_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnltab = null;
anywheresoftware.b4a.objects.collections.Map _mmap = null;
 //BA.debugLineNum = 797;BA.debugLine="Private Sub BtnTabacco_Click";
 //BA.debugLineNum = 799;BA.debugLine="Dim pnlTab As Panel = Sender";
_pnltab = new anywheresoftware.b4a.objects.PanelWrapper();
_pnltab.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
 //BA.debugLineNum = 800;BA.debugLine="Dim mmap As Map = pnlTab.Tag";
_mmap = new anywheresoftware.b4a.objects.collections.Map();
_mmap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_pnltab.getTag()));
 //BA.debugLineNum = 802;BA.debugLine="utils.chiuditastiera";
_utils._chiuditastiera(ba);
 //BA.debugLineNum = 803;BA.debugLine="CallSubDelayed2(mCallBack, meventname &\"_Selected";
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_mcallback,BA.ObjectToString(_meventname)+"_Selected",(Object)(_mmap));
 //BA.debugLineNum = 805;BA.debugLine="End Sub";
return "";
}
/**
 * Runs on every Initialize through innerInitialize. It recreates the view wrappers and resets
 * processID and all selection ids to 0, so a second Initialize starts with no category or filter
 * selected.
 */
public String  _class_globals() throws Exception{
 //BA.debugLineNum = 3;BA.debugLine="Sub Class_Globals";
 //BA.debugLineNum = 4;BA.debugLine="Private pnl_shadow As Panel";
_pnl_shadow = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 5;BA.debugLine="Private pnl_container As Panel";
_pnl_container = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 6;BA.debugLine="Private btn_esci As Button";
_btn_esci = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLineNum = 7;BA.debugLine="Private lbl_titolo As Label";
_lbl_titolo = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 9;BA.debugLine="Private icn_ricerca As Label";
_icn_ricerca = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 10;BA.debugLine="Private txt_Ricerca As EditText";
_txt_ricerca = new anywheresoftware.b4a.objects.EditTextWrapper();
 //BA.debugLineNum = 11;BA.debugLine="Private tmr_ricerca As Timer";
_tmr_ricerca = new anywheresoftware.b4a.objects.Timer();
 //BA.debugLineNum = 12;BA.debugLine="Private btn_ricerca_pulisci As Label";
_btn_ricerca_pulisci = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 13;BA.debugLine="Private scr_tabacchi As ScrollView";
_scr_tabacchi = new anywheresoftware.b4a.objects.ScrollViewWrapper();
 //BA.debugLineNum = 14;BA.debugLine="Private scr_categoria As HorizontalScrollView";
_scr_categoria = new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper();
 //BA.debugLineNum = 15;BA.debugLine="Private scr_filtro1 As ScrollView";
_scr_filtro1 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
 //BA.debugLineNum = 16;BA.debugLine="Private scr_filtro2 As ScrollView";
_scr_filtro2 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
 //BA.debugLineNum = 18;BA.debugLine="Private mActivity As Activity";
_mactivity = new anywheresoftware.b4a.objects.ActivityWrapper();
 //BA.debugLineNum = 19;BA.debugLine="Private mCallback As Object";
_mcallback = new Object();
 //BA.debugLineNum = 20;BA.debugLine="Private mEventName As Object";
_meventname = new Object();
 //BA.debugLineNum = 21;BA.debugLine="Private processID As Long";
_processid = 0L;
 //BA.debugLineNum = 22;BA.debugLine="Private idCategoriaSel As Long";
_idcategoriasel = 0L;
 //BA.debugLineNum = 23;BA.debugLine="Private idFiltro1Sel As Long";
_idfiltro1sel = 0L;
 //BA.debugLineNum = 24;BA.debugLine="Private idFiltro2Sel As Long";
_idfiltro2sel = 0L;
 //BA.debugLineNum = 28;BA.debugLine="End Sub";
return "";
}
/**
 * Removes the overlay's children and then pnl_shadow itself from the activity. Btn_Esci,
 * Pnl_Shadow and callSub("CLOSE") all end here. The fields keep their wrappers after this.
 */
public String  _close() throws Exception{
 //BA.debugLineNum = 259;BA.debugLine="public Sub close";
 //BA.debugLineNum = 260;BA.debugLine="pnl_shadow.RemoveAllViews";
_pnl_shadow.RemoveAllViews();
 //BA.debugLineNum = 261;BA.debugLine="pnl_shadow.RemoveView";
_pnl_shadow.RemoveView();
 //BA.debugLineNum = 262;BA.debugLine="End Sub";
return "";
}
/**
 * Builds one button per category whose Obsoleto is '0', left to right in scr_Categoria, and makes
 * the first row the selected category. Initialize calls this before RicercaTabacchi, so the first
 * search is already limited to that category. With no rows, idCategoriaSel keeps its value and the
 * strip width becomes 5dip.
 */
public String  _disponicattabacchi() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cnv = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _mybmp = null;
int _leftbutton = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccur = null;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _btn = null;
int _btnwid = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbltitolo = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
 //BA.debugLineNum = 450;BA.debugLine="Private Sub DisponiCatTabacchi";
 //BA.debugLineNum = 452;BA.debugLine="Dim cnv As Canvas, myBmp As Bitmap";
_cnv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
// The 5dip bitmap exists only to give the canvas a target; the canvas is used only to measure
// caption widths.
_mybmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
 //BA.debugLineNum = 453;BA.debugLine="myBmp.InitializeMutable(5dip, 5dip)";
_mybmp.InitializeMutable(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
 //BA.debugLineNum = 454;BA.debugLine="cnv.Initialize2(myBmp)";
_cnv.Initialize2((android.graphics.Bitmap)(_mybmp.getObject()));
 //BA.debugLineNum = 459;BA.debugLine="scr_Categoria.Panel.RemoveAllViews";
_scr_categoria.getPanel().RemoveAllViews();
 //BA.debugLineNum = 460;BA.debugLine="Dim leftbutton As Int =  5dip";
_leftbutton = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
 //BA.debugLineNum = 462;BA.debugLine="Dim ccur As Cursor";
_ccur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLineNum = 463;BA.debugLine="ccur = main.ssql.ExecQuery(\"SELECT * FROM Tabacch";
_ccur.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT * FROM Tabacchi_Categorie WHERE Obsoleto = '0'")));
 //BA.debugLineNum = 469;BA.debugLine="For i = 0 To ccur.RowCount-1";
{
final int step7 = 1;
final int limit7 = (int) (_ccur.getRowCount()-1);
// Each button is as wide as its caption measured at size 18 plus 30dip. It is placed at
// leftbutton, 5dip from the top and 10dip shorter than the strip, and leftbutton then moves past
// it plus a 5dip gap. At density 1 with widths 100 and 80, buttons start at 5 and 110 and the
// strip panel ends up 195 wide, so it scrolls horizontally over all buttons. A corner radius of
// half the height gives rounded ends.
for (_i = (int) (0) ; (step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7); _i = ((int)(0 + _i + step7)) ) {
 //BA.debugLineNum = 470;BA.debugLine="ccur.Position = i";
_ccur.setPosition(_i);
 //BA.debugLineNum = 471;BA.debugLine="Dim btn As Panel";
_btn = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 472;BA.debugLine="btn.Initialize(\"BtnCategoria\")";
_btn.Initialize(ba,"BtnCategoria");
 //BA.debugLineNum = 473;BA.debugLine="btn.Tag = ccur.GetLong(\"ID\")";
_btn.setTag((Object)(_ccur.GetLong("ID")));
 //BA.debugLineNum = 475;BA.debugLine="Dim btnWid As Int = cnv.MeasureStringWidth(ccur.G";
_btnwid = (int) (_cnv.MeasureStringWidth(_ccur.GetString("Descrizione"),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,(float) (18))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
 //BA.debugLineNum = 479;BA.debugLine="Dim lblTitolo As Label";
_lbltitolo = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 481;BA.debugLine="lblTitolo.Initialize(\"\")";
_lbltitolo.Initialize(ba,"");
 //BA.debugLineNum = 482;BA.debugLine="lblTitolo.Typeface = Typeface.DEFAULT";
_lbltitolo.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
 //BA.debugLineNum = 483;BA.debugLine="lblTitolo.TextSize = 18";
_lbltitolo.setTextSize((float) (18));
 //BA.debugLineNum = 484;BA.debugLine="lblTitolo.Text = ccur.GetString(\"Descrizione\")";
_lbltitolo.setText(BA.ObjectToCharSequence(_ccur.GetString("Descrizione")));
 //BA.debugLineNum = 485;BA.debugLine="lblTitolo.Gravity=Bit.Or(Gravity.CENTER_HORIZONT";
_lbltitolo.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 //BA.debugLineNum = 487;BA.debugLine="lblTitolo.Padding = Array As Int(0dip, 0dip, 0dip";
_lbltitolo.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
 //BA.debugLineNum = 489;BA.debugLine="scr_Categoria.Panel.AddView(btn, leftbutton , 5di";
_scr_categoria.getPanel().AddView((android.view.View)(_btn.getObject()),_leftbutton,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_btnwid,(int) (_scr_categoria.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
 //BA.debugLineNum = 490;BA.debugLine="btn.AddView(lblTitolo, 0, 0, btn.Width, btn.Height)";
_btn.AddView((android.view.View)(_lbltitolo.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_btn.getWidth(),_btn.getHeight());
 //BA.debugLineNum = 492;BA.debugLine="leftbutton = btn.Left + btn.Width + 5dip";
_leftbutton = (int) (_btn.getLeft()+_btn.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
 //BA.debugLineNum = 494;BA.debugLine="Dim cd As ColorDrawable";
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
 //BA.debugLineNum = 495;BA.debugLine="If i = 0 Then";
if (_i==0) { 
 //BA.debugLineNum = 496;BA.debugLine="idCategoriaSel = ccur.GetLong(\"ID\")";
_idcategoriasel = _ccur.GetLong("ID");
 //BA.debugLineNum = 497;BA.debugLine="cd.Initialize(pri_theme_color, btn.Height / 2)";
_cd.Initialize(_main._pri_theme_color,(int) (_btn.getHeight()/(double)2));
 //BA.debugLineNum = 498;BA.debugLine="lblTitolo.TextColor = Colors.White";
_lbltitolo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
 //BA.debugLineNum = 500;BA.debugLine="cd.Initialize(cat_theme_color, btn.Height / 2)";
_cd.Initialize(_main._cat_theme_color,(int) (_btn.getHeight()/(double)2));
 //BA.debugLineNum = 501;BA.debugLine="lblTitolo.TextColor = Colors.Black";
_lbltitolo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
 //BA.debugLineNum = 504;BA.debugLine="btn.background = cd";
_btn.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
 //BA.debugLineNum = 505;BA.debugLine="btn.Elevation = 3dip";
_btn.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))));
 }
};
 //BA.debugLineNum = 508;BA.debugLine="ccur.Close";
_ccur.Close();
 //BA.debugLineNum = 509;BA.debugLine="scr_Categoria.Panel.Width = leftbutton";
_scr_categoria.getPanel().setWidth(_leftbutton);
 //BA.debugLineNum = 516;BA.debugLine="End Sub";
return "";
}
/**
 * Rebuilds both filter columns from Tabacchi_Filtri. Livello 1 rows go to scr_filtro1 with
 * BtnMarca clicks, Livello 2 rows go to scr_filtro2 with BtnLivello clicks, and both are limited
 * to the selected category when one is set. Every button starts in cat_theme_color; callers have
 * the filter ids at 0 at this point.
 */
public String  _disponifiltri() throws Exception{
// The base queries end with a space, so this fragment can be appended directly. It stays empty
// when no category is selected.
String _partecategoria = "";
// Row pitch for both columns. Buttons are 40dip tall and start 5dip into their row, leaving 10dip
// between them. Three rows sit at 5, 55 and 105dip, and the panel is 150dip tall.
int _altezza = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccur = null;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _btn = null;
anywheresoftware.b4a.objects.LabelWrapper _lblCaption = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
 //BA.debugLineNum = 520;BA.debugLine="Private Sub DisponiFiltri";
 //BA.debugLineNum = 521;BA.debugLine="Dim partecategoria As String = \"\"";
_partecategoria = "";
 //BA.debugLineNum = 522;BA.debugLine="If idCategoriaSel > 0 Then";
if (_idcategoriasel>0) { 
 //BA.debugLineNum = 523;BA.debugLine="partecategoria = \"AND IDCategoria = \" & idCatego";
_partecategoria = "AND IDCategoria = "+BA.NumberToString(_idcategoriasel);
 };
 //BA.debugLineNum = 525;BA.debugLine="Dim altezza As Int";
_altezza = 0;
 //BA.debugLineNum = 526;BA.debugLine="altezza = 50dip";
_altezza = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 //BA.debugLineNum = 528;BA.debugLine="scr_filtro1.Panel.RemoveAllViews";
_scr_filtro1.getPanel().RemoveAllViews();
 //BA.debugLineNum = 529;BA.debugLine="scr_filtro2.Panel.RemoveAllViews";
_scr_filtro2.getPanel().RemoveAllViews();
 //BA.debugLineNum = 530;BA.debugLine="Dim ccur As Cursor";
_ccur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLineNum = 531;BA.debugLine="ccur = main.ssql.ExecQuery(\"SELECT * FROM Tabacch";
_ccur.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT * FROM Tabacchi_Filtri WHERE Livello = 1 "+_partecategoria)));
 //BA.debugLineNum = 534;BA.debugLine="For i = 0 To ccur.RowCount-1";
{
final int step8 = 1;
final int limit8 = (int) (_ccur.getRowCount()-1);
// limit8 is RowCount - 1, so an empty result adds no buttons and sets the panel height to 0.
for (_i = (int) (0) ; (step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8); _i = ((int)(0 + _i + step8)) ) {
 //BA.debugLineNum = 535;BA.debugLine="ccur.Position = i";
_ccur.setPosition(_i);
 //BA.debugLineNum = 536;BA.debugLine="Dim btn As Panel";
_btn = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 537;BA.debugLine="btn.Initialize(\"BtnMarca\")";
_btn.Initialize(ba,"BtnMarca");
 //BA.debugLineNum = 538;BA.debugLine="btn.Elevation = 3dip";
_btn.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))));
 //BA.debugLineNum = 539;BA.debugLine="btn.Tag = ccur.GetLong(\"ID\")";
_btn.setTag((Object)(_ccur.GetLong("ID")));
 //BA.debugLineNum = 540;BA.debugLine="Dim lblCaption As Label";
_lblCaption = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 541;BA.debugLine="lblCaption.Initialize(\"\")";
_lblCaption.Initialize(ba,"");
 //BA.debugLineNum = 542;BA.debugLine="lblCaption.Text = ccur.GetString(\"Testo\")";
_lblCaption.setText(BA.ObjectToCharSequence(_ccur.GetString("Testo")));
 //BA.debugLineNum = 543;BA.debugLine="lblCaption.TextColor = Colors.Black";
_lblCaption.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 //BA.debugLineNum = 544;BA.debugLine="lblCaption.TextSize = 16";
_lblCaption.setTextSize((float) (16));
 //BA.debugLineNum = 547;BA.debugLine="lblCaption.Gravity=Bit.Or(Gravity.CENTER_HORIZON";
_lblCaption.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 //BA.debugLineNum = 548;BA.debugLine="lblCaption.Padding = Array As Int(0dip, 0dip, 0d";
_lblCaption.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
 //BA.debugLineNum = 550;BA.debugLine="scr_filtro1.Panel.AddView(btn, 5dip , 5dip + i*a";
_scr_filtro1.getPanel().AddView((android.view.View)(_btn.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))+_i*_altezza),(int) (_scr_filtro1.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_altezza-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
 //BA.debugLineNum = 551;BA.debugLine="btn.AddView(lblCaption, 0dip , 0dip, btn.width,";
_btn.AddView((android.view.View)(_lblCaption.getObject()),(int) (0),(int) (0),_btn.getWidth(),_btn.getHeight());
 //BA.debugLineNum = 553;BA.debugLine="Dim cd As ColorDrawable";
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
 //BA.debugLineNum = 554;BA.debugLine="cd.Initialize(cat_theme_color, 25dip)";
_cd.Initialize(_main._cat_theme_color,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
 //BA.debugLineNum = 555;BA.debugLine="btn.background = cd";
_btn.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
 }
};
 //BA.debugLineNum = 558;BA.debugLine="scr_filtro1.Panel.Height = ccur.RowCount * altezz";
_scr_filtro1.getPanel().setHeight((int) (_ccur.getRowCount()*_altezza));
 //BA.debugLineNum = 559;BA.debugLine="ccur.Close";
_ccur.Close();
 //BA.debugLineNum = 564;BA.debugLine="ccur = main.ssql.ExecQuery(\"SELECT * FROM Tabacch";
_ccur.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT * FROM Tabacchi_Filtri WHERE Livello = 2 "+_partecategoria)));
 //BA.debugLineNum = 566;BA.debugLine="For i = 0 To ccur.RowCount-1";
{
final int step28 = 1;
final int limit28 = (int) (_ccur.getRowCount()-1);
for (_i = (int) (0) ; (step28 > 0 && _i <= limit28) || (step28 < 0 && _i >= limit28); _i = ((int)(0 + _i + step28)) ) {
 //BA.debugLineNum = 567;BA.debugLine="ccur.Position = i";
_ccur.setPosition(_i);
 //BA.debugLineNum = 568;BA.debugLine="Dim btn As Panel";
_btn = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 569;BA.debugLine="btn.Initialize(\"BtnLivello\")";
_btn.Initialize(ba,"BtnLivello");
 //BA.debugLineNum = 570;BA.debugLine="btn.Elevation = 3dip";
_btn.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))));
 //BA.debugLineNum = 571;BA.debugLine="btn.Tag = ccur.GetLong(\"ID\")";
_btn.setTag((Object)(_ccur.GetLong("ID")));
 //BA.debugLineNum = 572;BA.debugLine="Dim lblCaption As Label";
_lblCaption = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 573;BA.debugLine="lblCaption.Initialize(\"\")";
_lblCaption.Initialize(ba,"");
 //BA.debugLineNum = 574;BA.debugLine="lblCaption.Text = ccur.GetString(\"Testo\")";
_lblCaption.setText(BA.ObjectToCharSequence(_ccur.GetString("Testo")));
 //BA.debugLineNum = 575;BA.debugLine="lblCaption.TextColor = Colors.Black";
_lblCaption.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 //BA.debugLineNum = 576;BA.debugLine="lblCaption.TextSize = 16";
_lblCaption.setTextSize((float) (16));
 //BA.debugLineNum = 579;BA.debugLine="lblCaption.Gravity=Bit.Or(Gravity.CENTER_HORIZON";
_lblCaption.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 //BA.debugLineNum = 580;BA.debugLine="lblCaption.Padding = Array As Int(0dip, 0dip, 0d";
_lblCaption.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
 //BA.debugLineNum = 582;BA.debugLine="scr_filtro2.Panel.AddView(btn, 5dip , i*altezza +";
_scr_filtro2.getPanel().AddView((android.view.View)(_btn.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_i*_altezza+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (_scr_filtro1.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_altezza-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
 //BA.debugLineNum = 583;BA.debugLine="btn.AddView(lblCaption, 0dip , 0dip, btn.width,";
_btn.AddView((android.view.View)(_lblCaption.getObject()),(int) (0),(int) (0),_btn.getWidth(),_btn.getHeight());
 //BA.debugLineNum = 585;BA.debugLine="Dim cd As ColorDrawable";
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
 //BA.debugLineNum = 586;BA.debugLine="cd.Initialize(cat_theme_color, 25dip)";
_cd.Initialize(_main._cat_theme_color,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
 //BA.debugLineNum = 587;BA.debugLine="btn.background = cd";
_btn.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
 }
};
 //BA.debugLineNum = 590;BA.debugLine="scr_filtro2.Panel.Height = altezza * ccur.RowCoun";
_scr_filtro2.getPanel().setHeight((int) (_altezza*_ccur.getRowCount()));
 //BA.debugLineNum = 591;BA.debugLine="ccur.Close";
_ccur.Close();
 //BA.debugLineNum = 622;BA.debugLine="End Sub";
return "";
}
/**
 * Shows the overlay on mActivity. pnl_shadow covers the whole activity with black at alpha 100 of
 * 255, and pnl_container is centred at 90% of its width and height: a 1000 × 600 activity gives a
 * 900 × 540 container at (50, 30). Views are added in order because each position reads the Left,
 * Top, Width or Height of a view added before it. Categories are built before the search so the
 * search and the filters see the first category already selected.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _mactivity1,Object _callback,String _eventname) throws Exception{
// Must come first: it creates ba on the first call and resets every field through class_globals on
// every call.
innerInitialize(_ba);
// Height of the title row, the search row and the category strip, and the side of the square
// buttons in the top rows.
int _originalheightdip = 0;
// Left margin of scr_filtro1. The two 120dip filter columns and the results area below the strip
// each keep 30dip free at the bottom, and the results area also starts 15dip lower.
int _margine = 0;
// White background with 10dip corner radius for pnl_container.
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
// Used only to set the underline colour of txt_Ricerca.
styleview _styleview = null;
 //BA.debugLineNum = 49;BA.debugLine="Public Sub Initialize (mActivity1 As Activity, cal";
 //BA.debugLineNum = 51;BA.debugLine="mActivity = mActivity1";
_mactivity = _mactivity1;
 //BA.debugLineNum = 52;BA.debugLine="mCallback = callback";
_mcallback = _callback;
 //BA.debugLineNum = 53;BA.debugLine="mEventname = eventName";
_meventname = _eventname;
 //BA.debugLineNum = 57;BA.debugLine="pnl_shadow.Initialize (\"Pnl_Shadow\")";
_pnl_shadow.Initialize(ba,"Pnl_Shadow");
 //BA.debugLineNum = 58;BA.debugLine="pnl_container.Initialize (\"Pnl_Container\")";
_pnl_container.Initialize(ba,"Pnl_Container");
 //BA.debugLineNum = 59;BA.debugLine="btn_esci.Initialize(\"Btn_Esci\")";
_btn_esci.Initialize(ba,"Btn_Esci");
 //BA.debugLineNum = 60;BA.debugLine="lbl_titolo.Initialize(\"\")";
_lbl_titolo.Initialize(ba,"");
 //BA.debugLineNum = 61;BA.debugLine="icn_ricerca.initialize(\"\")";
_icn_ricerca.Initialize(ba,"");
 //BA.debugLineNum = 62;BA.debugLine="txt_Ricerca.Initialize(\"Txt_Ricerca\")";
_txt_ricerca.Initialize(ba,"Txt_Ricerca");
 //BA.debugLineNum = 63;BA.debugLine="btn_ricerca_pulisci.Initialize(\"Btn_Ricerca_Pulis";
_btn_ricerca_pulisci.Initialize(ba,"Btn_Ricerca_Pulisci");
 //BA.debugLineNum = 64;BA.debugLine="scr_tabacchi.Initialize(0)";
_scr_tabacchi.Initialize(ba,(int) (0));
 //BA.debugLineNum = 65;BA.debugLine="scr_categoria.Initialize(0, \"\")";
_scr_categoria.Initialize(ba,(int) (0),"");
 //BA.debugLineNum = 66;BA.debugLine="scr_filtro1.Initialize(0)";
_scr_filtro1.Initialize(ba,(int) (0));
 //BA.debugLineNum = 67;BA.debugLine="scr_filtro2.Initialize(0)";
_scr_filtro2.Initialize(ba,(int) (0));
 //BA.debugLineNum = 69;BA.debugLine="Dim originalheightdip As Int";
_originalheightdip = 0;
 //BA.debugLineNum = 70;BA.debugLine="originalheightdip = 50dip";
_originalheightdip = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 //BA.debugLineNum = 73;BA.debugLine="mActivity.AddView(pnl_shadow, 0, 0, mActivity.wid";
_mactivity.AddView((android.view.View)(_pnl_shadow.getObject()),(int) (0),(int) (0),_mactivity.getWidth(),_mactivity.getHeight());
 //BA.debugLineNum = 74;BA.debugLine="pnl_shadow.BringToFront";
_pnl_shadow.BringToFront();
 //BA.debugLineNum = 75;BA.debugLine="pnl_shadow.AddView(pnl_container,  pnl_shadow.Wid";
_pnl_shadow.AddView((android.view.View)(_pnl_container.getObject()),(int) ((_pnl_shadow.getWidth()/(double)2)-_pnl_shadow.getWidth()/(double)10*9/(double)2),(int) ((_pnl_shadow.getHeight()/(double)2)-_pnl_shadow.getHeight()/(double)10*9/(double)2),(int) (_pnl_shadow.getWidth()/(double)10*9),(int) (_pnl_shadow.getHeight()/(double)10*9));
 //BA.debugLineNum = 80;BA.debugLine="pnl_container.AddView(btn_esci, pnl_container.wid";
_pnl_container.AddView((android.view.View)(_btn_esci.getObject()),(int) (_pnl_container.getWidth()-_originalheightdip),(int) (0),_originalheightdip,_originalheightdip);
 //BA.debugLineNum = 82;BA.debugLine="pnl_container.AddView(lbl_titolo, 0,0 , pnl_conta";
_pnl_container.AddView((android.view.View)(_lbl_titolo.getObject()),(int) (0),(int) (0),_pnl_container.getWidth(),_originalheightdip);
 //BA.debugLineNum = 84;BA.debugLine="pnl_container.AddView(icn_ricerca, 20dip, lbl_tito";
_pnl_container.AddView((android.view.View)(_icn_ricerca.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),_lbl_titolo.getHeight(),_originalheightdip,_originalheightdip);
 //BA.debugLineNum = 85;BA.debugLine="pnl_container.AddView(txt_Ricerca, icn_ricerca.Le";
_pnl_container.AddView((android.view.View)(_txt_ricerca.getObject()),(int) (_icn_ricerca.getLeft()+_icn_ricerca.getWidth()),_lbl_titolo.getHeight(),(int) (_pnl_container.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))-_originalheightdip),_originalheightdip);
 //BA.debugLineNum = 86;BA.debugLine="pnl_container.AddView(btn_ricerca_pulisci, txt_Ric";
_pnl_container.AddView((android.view.View)(_btn_ricerca_pulisci.getObject()),(int) (_txt_ricerca.getLeft()+_txt_ricerca.getWidth()-_originalheightdip),_lbl_titolo.getHeight(),_originalheightdip,_originalheightdip);
 //BA.debugLineNum = 88;BA.debugLine="pnl_container.AddView(scr_categoria, 20dip, icn_r";
_pnl_container.AddView((android.view.View)(_scr_categoria.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),(int) (_icn_ricerca.getTop()+_icn_ricerca.getHeight()),(int) (_pnl_container.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),_originalheightdip);
 //BA.debugLineNum = 90;BA.debugLine="Dim margine As Int";
_margine = 0;
 //BA.debugLineNum = 91;BA.debugLine="margine = 20dip";
_margine = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20));
 //BA.debugLineNum = 93;BA.debugLine="pnl_container.AddView(scr_filtro1, margine, scr_c";
_pnl_container.AddView((android.view.View)(_scr_filtro1.getObject()),_margine,(int) (_scr_categoria.getTop()+_scr_categoria.getHeight()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120))),(int) (_pnl_container.getHeight()-(_scr_categoria.getTop()+_scr_categoria.getHeight())-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))));
 //BA.debugLineNum = 94;BA.debugLine="pnl_container.AddView(scr_filtro2, scr_filtro1.Le";
_pnl_container.AddView((android.view.View)(_scr_filtro2.getObject()),(int) (_scr_filtro1.getLeft()+_scr_filtro1.getWidth()),(int) (_scr_categoria.getTop()+_scr_categoria.getHeight()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120))),(int) (_pnl_container.getHeight()-(_scr_categoria.getTop()+_scr_categoria.getHeight())-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))));
 //BA.debugLineNum = 96;BA.debugLine="pnl_container.AddView(scr_tabacchi, scr_filtro2.L";
_pnl_container.AddView((android.view.View)(_scr_tabacchi.getObject()),(int) (_scr_filtro2.getLeft()+_scr_filtro2.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_scr_categoria.getTop()+_scr_categoria.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),(int) (_pnl_container.getWidth()-(_scr_filtro2.getLeft()+_scr_filtro2.getWidth())-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),(int) (_pnl_container.getHeight()-(_scr_categoria.getTop()+_scr_categoria.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))));
 //BA.debugLineNum = 98;BA.debugLine="pnl_shadow.Color = Colors.ARGB(100,0,0,0)";
_pnl_shadow.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (0),(int) (0),(int) (0)));
 //BA.debugLineNum = 99;BA.debugLine="Dim cd As ColorDrawable";
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
 //BA.debugLineNum = 100;BA.debugLine="cd.Initialize(Colors.White, 10dip)";
_cd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
 //BA.debugLineNum = 101;BA.debugLine="pnl_container.Background = cd";
_pnl_container.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
 //BA.debugLineNum = 104;BA.debugLine="icn_ricerca.Typeface = Typeface.MATERIALICONS";
_icn_ricerca.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
 //BA.debugLineNum = 105;BA.debugLine="icn_ricerca.Text = Chr(0xE8B6)";
_icn_ricerca.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe8b6))));
 //BA.debugLineNum = 106;BA.debugLine="icn_ricerca.TextSize = 40";
_icn_ricerca.setTextSize((float) (40));
 //BA.debugLineNum = 107;BA.debugLine="icn_ricerca.TextColor = Colors.Black";
_icn_ricerca.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 //BA.debugLineNum = 108;BA.debugLine="icn_ricerca.Padding = Array As Int(0, 0, 0, 0)";
_icn_ricerca.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
 //BA.debugLineNum = 109;BA.debugLine="icn_ricerca.Gravity = Bit.Or(Gravity.CENTER_HORIZ";
_icn_ricerca.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 //BA.debugLineNum = 110;BA.debugLine="icn_ricerca.Color = Colors.Transparent";
_icn_ricerca.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 //BA.debugLineNum = 113;BA.debugLine="btn_ricerca_pulisci.Typeface = Typeface.MATERIALI";
_btn_ricerca_pulisci.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
 //BA.debugLineNum = 114;BA.debugLine="btn_ricerca_pulisci.Text = Chr(0xE15C)";
_btn_ricerca_pulisci.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe15c))));
 //BA.debugLineNum = 115;BA.debugLine="btn_ricerca_pulisci.TextSize = 40";
_btn_ricerca_pulisci.setTextSize((float) (40));
 //BA.debugLineNum = 116;BA.debugLine="btn_ricerca_pulisci.TextColor = Colors.Black";
_btn_ricerca_pulisci.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 //BA.debugLineNum = 117;BA.debugLine="btn_ricerca_pulisci.Padding = Array As Int(0, 0, 0";
_btn_ricerca_pulisci.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
 //BA.debugLineNum = 118;BA.debugLine="btn_ricerca_pulisci.Gravity = Bit.Or(Gravity.CENT";
_btn_ricerca_pulisci.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 //BA.debugLineNum = 119;BA.debugLine="btn_ricerca_pulisci.Color = Colors.Transparent";
_btn_ricerca_pulisci.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 //BA.debugLineNum = 121;BA.debugLine="txt_Ricerca.TextSize = 20";
_txt_ricerca.setTextSize((float) (20));
 //BA.debugLineNum = 122;BA.debugLine="txt_Ricerca.TextColor = Colors.Black";
_txt_ricerca.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 //BA.debugLineNum = 123;BA.debugLine="txt_Ricerca.SingleLine = True";
_txt_ricerca.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 124;BA.debugLine="txt_Ricerca.ForceDoneButton = True";
_txt_ricerca.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 125;BA.debugLine="Dim styleview As styleview";
_styleview = new styleview();
 //BA.debugLineNum = 126;BA.debugLine="styleview.initialize(ba,txt_Ricerca)";
_styleview._initialize(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_txt_ricerca.getObject()))));
 //BA.debugLineNum = 127;BA.debugLine="styleview.edit_changeunderlinecolor(Colors.Black)";
_styleview._edit_changeunderlinecolor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 //BA.debugLineNum = 130;BA.debugLine="btn_esci.Typeface = Typeface.FONTAWESOME";
_btn_esci.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
 //BA.debugLineNum = 131;BA.debugLine="btn_esci.Text = Chr(0xF00D)";
_btn_esci.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf00d))));
 //BA.debugLineNum = 132;BA.debugLine="btn_esci.TextSize = 50";
_btn_esci.setTextSize((float) (50));
 //BA.debugLineNum = 133;BA.debugLine="btn_esci.TextColor = Colors.Gray";
_btn_esci.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
 //BA.debugLineNum = 134;BA.debugLine="btn_esci.Padding = Array As Int(0, 0, 0, 0)";
_btn_esci.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
 //BA.debugLineNum = 135;BA.debugLine="btn_esci.Color = Colors.Transparent";
_btn_esci.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 //BA.debugLineNum = 138;BA.debugLine="lbl_titolo.Text = utils.traduciparole(\"RICERCA TA";
_lbl_titolo.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"RICERCA TABACCO",_main._linguamate).toUpperCase()));
 //BA.debugLineNum = 139;BA.debugLine="lbl_titolo.TextSize = 28";
_lbl_titolo.setTextSize((float) (28));
 //BA.debugLineNum = 140;BA.debugLine="lbl_titolo.Gravity=Bit.Or(Gravity.CENTER_HORIZONT";
_lbl_titolo.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 //BA.debugLineNum = 142;BA.debugLine="lbl_titolo.TextColor = pri_theme_color";
_lbl_titolo.setTextColor(_main._pri_theme_color);
 //BA.debugLineNum = 143;BA.debugLine="lbl_titolo.Padding = Array As Int(0dip, 0dip, 0di";
_lbl_titolo.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
 //BA.debugLineNum = 144;BA.debugLine="lbl_titolo.Color = Colors.Transparent";
_lbl_titolo.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 //BA.debugLineNum = 146;BA.debugLine="tmr_ricerca.Initialize(\"Tmr_Ricerca\", 700)";
_tmr_ricerca.Initialize(ba,"Tmr_Ricerca",(long) (700));
 //BA.debugLineNum = 147;BA.debugLine="tmr_ricerca.Enabled =False";
_tmr_ricerca.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 149;BA.debugLine="utils.view_RemoveScrollBar_Horizontal(scr_categori";
_utils._view_removescrollbar_horizontal(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_scr_categoria.getObject()))));
 //BA.debugLineNum = 150;BA.debugLine="utils.view_RemoveScrollBar(scr_filtro1)";
_utils._view_removescrollbar(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_scr_filtro1.getObject()))));
 //BA.debugLineNum = 151;BA.debugLine="utils.view_RemoveScrollBar(scr_filtro2)";
_utils._view_removescrollbar(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_scr_filtro2.getObject()))));
 //BA.debugLineNum = 153;BA.debugLine="pnl_container.BringToFront";
_pnl_container.BringToFront();
 //BA.debugLineNum = 156;BA.debugLine="DisponiCatTabacchi";
_disponicattabacchi();
 //BA.debugLineNum = 158;BA.debugLine="RicercaTabacchi";
_ricercatabacchi();
 //BA.debugLineNum = 160;BA.debugLine="DisponiFiltri";
_disponifiltri();
 //BA.debugLineNum = 162;BA.debugLine="End Sub";
return "";
}
/**
 * Does nothing. The Wait For in RicercaTabacchi receives JobDone for its own job.
 */
public void  _jobdone(httpjob _j) throws Exception{
 //BA.debugLineNum = 673;BA.debugLine="Private Sub jobDone(j As HttpJob)";
 //BA.debugLineNum = 675;BA.debugLine="End Sub";
}
/**
 * An empty handler still makes pnl_container take its own taps, so taps inside the dialog do not
 * reach pnl_shadow, whose click closes the overlay.
 */
public String  _pnl_container_click() throws Exception{
 //BA.debugLineNum = 267;BA.debugLine="Private Sub Pnl_Container_Click";
 //BA.debugLineNum = 269;BA.debugLine="End Sub";
return "";
}
/**
 * A tap on the dimmed area outside the container closes the overlay.
 */
public String  _pnl_shadow_click() throws Exception{
 //BA.debugLineNum = 263;BA.debugLine="Private Sub Pnl_Shadow_Click";
_close();
 //BA.debugLineNum = 265;BA.debugLine="End Sub";
return "";
}
public void  _ricercatabacchi() throws Exception{
// Each call starts an independent resumable run. Several runs can be waiting for replies at the
// same time, and processID decides which one may draw.
ResumableSub_RicercaTabacchi rsub = new ResumableSub_RicercaTabacchi(this);
rsub.resume(ba, null);
}
/**
 * Keeps the locals of RicercaTabacchi as fields so they survive each suspension; state holds the
 * point to resume from.
 */
public static class ResumableSub_RicercaTabacchi extends BA.ResumableSub {
public ResumableSub_RicercaTabacchi(view_ricercatabacchi parent) {
this.parent = parent;
}
view_ricercatabacchi parent;
String _strric = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccur = null;
String _strcat = "";
httpjob _get = null;
anywheresoftware.b4a.objects.collections.List _listt = null;
String _sjson = "";
anywheresoftware.b4a.objects.collections.JSONParser _json_p = null;
anywheresoftware.b4a.objects.collections.Map _mapnew = null;
int _standwid = 0;
int _height = 0;
int _width = 0;
int _ncol = 0;
int _colidx = 0;
int _rowidx = 0;
anywheresoftware.b4a.objects.collections.Map _mapntrov = null;
int step29;
int limit29;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _mmap = null;
long _id = 0L;
String _aams = "";
String _desccategoria = "";
String _descrizione = "";
double _prezzo = 0;
String _confezione = "";
anywheresoftware.b4a.objects.PanelWrapper _pnltab = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldesc = null;
anywheresoftware.b4a.objects.LabelWrapper _lblinfo = null;
anywheresoftware.b4a.objects.LabelWrapper _lblprezzo = null;
anywheresoftware.b4a.objects.LabelWrapper _lblconf = null;
long _newprocid = 0L;
licenceform _getlm = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each pass runs one state. A break moves on to the state just set, while a return suspends
    // the run until Wait For or Sleep calls resume again.
    while (true) {
try {

        switch (state) {
            case -1:
return;

// Old results are removed at once, before the request is sent, so the result area is empty while
// the reply is pending.
case 0:
//C
this.state = 1;
 //BA.debugLineNum = 287;BA.debugLine="scr_tabacchi.Panel.RemoveAllViews";
parent._scr_tabacchi.getPanel().RemoveAllViews();
 //BA.debugLineNum = 290;BA.debugLine="Dim strric As String = \"\"";
_strric = "";
 //BA.debugLineNum = 291;BA.debugLine="strric = txt_ricerca.Text.Trim";
_strric = parent._txt_ricerca.getText().trim();
 //BA.debugLineNum = 294;BA.debugLine="If idFiltro1Sel > 0 Then";
if (true) break;

case 1:
//if
this.state = 14;
if (parent._idfiltro1sel>0) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
 //BA.debugLineNum = 295;BA.debugLine="Dim ccur As Cursor = main.ssql.ExecQuery(\"SELECT";
_ccur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ccur.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT Testo FROM Tabacchi_Filtri WHERE ID = "+BA.NumberToString(parent._idfiltro1sel)+"")));
 //BA.debugLineNum = 296;BA.debugLine="If ccur.RowCount <> 0 Then";
if (true) break;

case 4:
//if
this.state = 13;
// A filter id with no row in Tabacchi_Filtri leaves strric unchanged; the cursor is still closed
// in state 13.
if (_ccur.getRowCount()!=0) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
 //BA.debugLineNum = 298;BA.debugLine="ccur.Position = 0";
_ccur.setPosition((int) (0));
 //BA.debugLineNum = 299;BA.debugLine="If strric <> \"\" Then";
if (true) break;

case 7:
//if
this.state = 12;
if (_strric.equals("") == false) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
//C
this.state = 12;
 //BA.debugLineNum = 300;BA.debugLine="strric = ccur.GetString(\"Testo\") & \" \" & strric";
_strric = _ccur.GetString("Testo")+" "+_strric;
 if (true) break;

case 11:
//C
this.state = 12;
 //BA.debugLineNum = 302;BA.debugLine="strric = ccur.GetString(\"Testo\")";
_strric = _ccur.GetString("Testo");
 if (true) break;

case 12:
//C
this.state = 13;
;
 if (true) break;

case 13:
//C
this.state = 14;
 //BA.debugLineNum = 305;BA.debugLine="ccur.Close";
_ccur.Close();
 if (true) break;
;
 //BA.debugLineNum = 308;BA.debugLine="If idFiltro2Sel > 0 Then";

case 14:
//if
this.state = 27;
// Filter texts are put in front of what was typed, filter 2 ending up first because it is handled
// last. With filter 1 text "A", filter 2 text "B" and typed "x", the search text becomes "B A x".
// With nothing typed and only filter 1 it is just "A", with no extra space.
if (parent._idfiltro2sel>0) { 
this.state = 16;
}if (true) break;

case 16:
//C
this.state = 17;
 //BA.debugLineNum = 309;BA.debugLine="Dim ccur As Cursor = main.ssql.ExecQuery(\"SELECT";
_ccur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ccur.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT Testo FROM Tabacchi_Filtri WHERE ID = "+BA.NumberToString(parent._idfiltro2sel)+"")));
 //BA.debugLineNum = 310;BA.debugLine="If ccur.RowCount <> 0 Then";
if (true) break;

case 17:
//if
this.state = 26;
if (_ccur.getRowCount()!=0) { 
this.state = 19;
}if (true) break;

case 19:
//C
this.state = 20;
 //BA.debugLineNum = 312;BA.debugLine="ccur.Position = 0";
_ccur.setPosition((int) (0));
 //BA.debugLineNum = 313;BA.debugLine="If strric <> \"\" Then";
if (true) break;

case 20:
//if
this.state = 25;
if (_strric.equals("") == false) { 
this.state = 22;
}else {
this.state = 24;
}if (true) break;

case 22:
//C
this.state = 25;
 //BA.debugLineNum = 314;BA.debugLine="strric = ccur.GetString(\"Testo\") & \" \" & strric";
_strric = _ccur.GetString("Testo")+" "+_strric;
 if (true) break;

case 24:
//C
this.state = 25;
 //BA.debugLineNum = 316;BA.debugLine="strric = ccur.GetString(\"Testo\")";
_strric = _ccur.GetString("Testo");
 if (true) break;

case 25:
//C
this.state = 26;
;
 if (true) break;

case 26:
//C
this.state = 27;
 //BA.debugLineNum = 319;BA.debugLine="ccur.Close";
_ccur.Close();
 if (true) break;
;
 //BA.debugLineNum = 324;BA.debugLine="If strric.Trim = \"\" Then strric = \"%\"";

case 27:
//if
this.state = 30;
// When nothing was typed and no filter applies, "%" is sent, so testoRicerca is never empty.
// strric was already trimmed in state 0; filter texts are not trimmed.
if (_strric.trim().equals("")) { 
this.state = 29;
}if (true) break;

case 29:
//C
this.state = 30;
_strric = "%";
 if (true) break;

case 30:
//C
this.state = 31;
;
 //BA.debugLineNum = 326;BA.debugLine="Dim strcat As String=\"\"";
_strcat = "";
 //BA.debugLineNum = 327;BA.debugLine="If idCategoriaSel > 0 Then";
if (true) break;

case 31:
//if
this.state = 34;
// idCategoriaSel 0 means no category, and the idCategoria parameter is then left out of the URL
// entirely.
if (parent._idcategoriasel>0) { 
this.state = 33;
}if (true) break;

case 33:
//C
this.state = 34;
 //BA.debugLineNum = 328;BA.debugLine="strcat = \"&idCategoria=\" & idCategoriaSel";
_strcat = "&idCategoria="+BA.NumberToString(parent._idcategoriasel);
 if (true) break;

case 34:
//C
this.state = 35;
;
 //BA.debugLineNum = 332;BA.debugLine="Dim httpJob1 As HttpJob";
_get = new httpjob();
 //BA.debugLineNum = 333;BA.debugLine="httpJob1.Initialize(\"\",Me)";
_get._initialize(ba,"",parent);
 //BA.debugLineNum = 336;BA.debugLine="HttpJob1.Download(syncservice.webpath&\"/Tabacchi/";
// the search text is URL-encoded so that characters like '&' stay inside the query value
_get._download(parent._syncservice._webpath+"/Tabacchi/RicercaPerNome?testoRicerca="+java.net.URLEncoder.encode(_strric,"UTF-8").replace("+","%20")+_strcat);
 //BA.debugLineNum = 338;BA.debugLine="HttpJob1.request.Timeout=15000";
_get._getrequest().setTimeout((int) (15000));
 //BA.debugLineNum = 339;BA.debugLine="HttpJob1.request.SetHeader(\"User\",Main.accesso_id";
_get._getrequest().SetHeader("User",BA.NumberToString(parent._main._accesso_id));
 //BA.debugLineNum = 340;BA.debugLine="HttpJob1.request.SetHeader(\"PIN\",Main.accesso_pin)";
_get._getrequest().SetHeader("PIN",parent._main._accesso_pin);
 //BA.debugLineNum = 341;BA.debugLine="HttpJob1.request.SetHeader(\"Company\",Main.company_";
_get._getrequest().SetHeader("Company",parent._main._company_id);
 //BA.debugLineNum = 345;BA.debugLine="Dim getlm As licenceform";
_getlm = new licenceform();
 //BA.debugLineNum = 346;BA.debugLine="getlm.Initialize(Me,Null,\"GetLM\")";
_getlm._initialize(ba,parent,(anywheresoftware.b4a.objects.ActivityWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ActivityWrapper(), (anywheresoftware.b4a.BALayout)(anywheresoftware.b4a.keywords.Common.Null)),"GetLM");
 //BA.debugLineNum = 347;BA.debugLine="HttpJob1.request.SetHeader(\"LicenseCode\",getlm.re";
_get._getrequest().SetHeader("LicenseCode",_getlm._readlocallicence().replace(" ",""));
 //BA.debugLineNum = 348;BA.debugLine="HttpJob1.request.SetHeader(\"SerialNr\",getlm.leggis";
_get._getrequest().SetHeader("SerialNr",_getlm._leggiserialnumber());
 //BA.debugLineNum = 352;BA.debugLine="Dim newprocid As Long = Rnd(1,100000)";
_newprocid = anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (100000));
 //BA.debugLineNum = 353;BA.debugLine="processID = newprocid";
parent._processid = _newprocid;
 //BA.debugLineNum = 354;BA.debugLine="Wait For (HttpJob1) JobDone(Job As HttpJob)";
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _get);
// The run suspends here until JobDone arrives for this job, then resumes at state 71. processID
// was set just before the wait, so any search started after this point takes over processID and
// wins the check at state 35.
this.state = 71;
return;
case 71:
//C
this.state = 35;
// The finished job delivered by JobDone.
_get = (httpjob) result[0];
;
 //BA.debugLineNum = 357;BA.debugLine="If newprocid <> processID Then";
if (true) break;

case 35:
//if
this.state = 40;
// Another RicercaTabacchi started while this one waited for the reply has already replaced
// processID with its own random id. This older run then ends here without drawing, so only the
// most recent search fills scr_tabacchi.
if (_newprocid!=parent._processid) { 
this.state = 37;
}if (true) break;

case 37:
//C
this.state = 40;
 //BA.debugLineNum = 358;BA.debugLine="Return";
_get._release();
if (true) return ;

case 40:
//C
this.state = 41;
;
 //BA.debugLineNum = 361;BA.debugLine="Dim listt As List";
_listt = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 362;BA.debugLine="listt.Initialize";
_listt.Initialize();
 //BA.debugLineNum = 363;BA.debugLine="If HttpJob1.Success Then";
if (true) break;

case 41:
//if
this.state = 52;
// On failure, or when parsing throws, listt stays the empty list initialised above, so only the
// placeholder tile is shown.
if (_get._success) { 
this.state = 43;
}else {
this.state = 51;
}if (true) break;

case 43:
//C
this.state = 44;
 //BA.debugLineNum = 364;BA.debugLine="Dim sjson As String = HttpJob1.GetString";
_sjson = _get._getstring();
 //BA.debugLineNum = 365;BA.debugLine="Dim json_p As JSONParser, mapnew As Map";
_json_p = new anywheresoftware.b4a.objects.collections.JSONParser();
_mapnew = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLineNum = 366;BA.debugLine="Log(sjson)";
anywheresoftware.b4a.keywords.Common.LogImpl("4298319945",_sjson,anywheresoftware.b4a.keywords.Common.Colors.Blue);
 //BA.debugLineNum = 367;BA.debugLine="Try";
if (true) break;

case 44:
//try
this.state = 49;
// Setting catchState to 48 makes an exception thrown in state 46 land in the catch block at the
// bottom, which resumes at state 48. Without it the exception would leave resume.
this.catchState = 48;
this.state = 46;
if (true) break;

case 46:
//C
this.state = 49;
this.catchState = 48;
 //BA.debugLineNum = 368;BA.debugLine="json_p.Initialize(sjson)";
_json_p.Initialize(_sjson);
 //BA.debugLineNum = 369;BA.debugLine="mapnew = json_p.NextObject";
_mapnew = _json_p.NextObject();
 //BA.debugLineNum = 370;BA.debugLine="listt = mapnew.get(\"Tabacchi\")";
_listt = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mapnew.Get((Object)("Tabacchi"))));
 if (true) break;

case 48:
//C
this.state = 49;
// Reset to 0 so exceptions in later states propagate instead of jumping back to state 48.
this.catchState = 0;
 //BA.debugLineNum = 372;BA.debugLine="Log(LastException)";
anywheresoftware.b4a.keywords.Common.LogImpl("4298319957",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 49:
//C
this.state = 52;
this.catchState = 0;
;
 if (true) break;

case 51:
//C
this.state = 52;
 //BA.debugLineNum = 374;BA.debugLine="Log(HttpJob1.ErrorMessage)";
anywheresoftware.b4a.keywords.Common.LogImpl("4298319960",_get._errormessage,0);
 //BA.debugLineNum = 375;BA.debugLine="Log(HttpJob1.GetString)";
anywheresoftware.b4a.keywords.Common.LogImpl("4298319961",_get._getstring(),0);
 //BA.debugLineNum = 376;BA.debugLine="Log(httputils2service.LastErrorMessage)";
anywheresoftware.b4a.keywords.Common.LogImpl("4298319962",parent._httputils2service._lasterrormessage,0);
 if (true) break;

case 52:
//C
this.state = 53;
_get._release();
;
 //BA.debugLineNum = 378;BA.debugLine="Dim standwid As Int = 150dip, height As Int = 220";
_standwid = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150));
_height = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (220));
// Column count comes from a nominal 150dip tile and is rounded, so tiles stretch or shrink to fill
// the width. A 600dip wide scr_tabacchi gives 4 columns of 150dip. A 700dip one gives Round(4.67)
// = 5 columns of 140dip, each tile 130dip × 210dip after the 10dip gaps.
_width = 0;
 //BA.debugLineNum = 379;BA.debugLine="Dim ncol As Int = Round(scr_tabacchi.Width / stand";
_ncol = (int) (anywheresoftware.b4a.keywords.Common.Round(parent._scr_tabacchi.getWidth()/(double)_standwid));
 //BA.debugLineNum = 380;BA.debugLine="width = scr_tabacchi.Width / ncol";
_width = (int) (parent._scr_tabacchi.getWidth()/(double)_ncol);
 //BA.debugLineNum = 381;BA.debugLine="Dim colidx As Int = 0, rowidx As Int = 0";
_colidx = (int) (0);
_rowidx = (int) (0);
 //BA.debugLineNum = 383;BA.debugLine="Dim mapntrov As Map";
_mapntrov = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLineNum = 384;BA.debugLine="mapntrov.Initialize";
_mapntrov.Initialize();
 //BA.debugLineNum = 385;BA.debugLine="mapntrov.Put(\"ID\", -1)";
_mapntrov.Put((Object)("ID"),(Object)(-1));
 //BA.debugLineNum = 386;BA.debugLine="mapntrov.Put(\"AAMS\", 0)";
_mapntrov.Put((Object)("AAMS"),(Object)(0));
 //BA.debugLineNum = 387;BA.debugLine="mapntrov.Put(\"DescCategoria\", \"\")";
_mapntrov.Put((Object)("DescCategoria"),(Object)(""));
 //BA.debugLineNum = 388;BA.debugLine="mapntrov.Put(\"Descrizione\", \"* AGG. NUOVO *\")";
_mapntrov.Put((Object)("Descrizione"),(Object)("* AGG. NUOVO *"));
 //BA.debugLineNum = 389;BA.debugLine="mapntrov.Put(\"Prezzo\", 0)";
_mapntrov.Put((Object)("Prezzo"),(Object)(0));
 //BA.debugLineNum = 390;BA.debugLine="mapntrov.Put(\"Confezione\", \"Crea manualmente se i";
_mapntrov.Put((Object)("Confezione"),(Object)("Crea manualmente se il tabacco non è nell'elenco"));
 //BA.debugLineNum = 391;BA.debugLine="listt.InsertAt(0, mapntrov.Object)";
_listt.InsertAt((int) (0),(Object)(_mapntrov.getObject()));
 //BA.debugLineNum = 392;BA.debugLine="For i = 0 To listt.Size - 1";
if (true) break;

// listt always holds at least the placeholder map inserted at index 0 (ID -1, text "* AGG. NUOVO
// *"), so this loop runs at least once even when the request failed, parsing failed or no items
// came back. Selecting the placeholder passes its map to the callback like any real item.
case 53:
//for
this.state = 70;
step29 = 1;
limit29 = (int) (_listt.getSize()-1);
_i = (int) (0) ;
this.state = 72;
if (true) break;

case 72:
//C
this.state = 70;
// limit29 is fixed from listt.Size - 1 when the loop starts. The condition is re-tested here after
// every Sleep, by way of state 73.
if ((step29 > 0 && _i <= limit29) || (step29 < 0 && _i >= limit29)) this.state = 55;
if (true) break;

case 73:
//C
this.state = 72;
_i = ((int)(0 + _i + step29)) ;
if (true) break;

case 55:
//C
this.state = 56;
 //BA.debugLineNum = 395;BA.debugLine="If processID <> newprocid Then";
if (true) break;

case 56:
//if
this.state = 61;
// Checked again before every tile because the Sleep(0) below lets other events run between tiles.
// If a newer search started in the meantime, it has already cleared scr_tabacchi, and this run
// stops adding tiles to it.
if (parent._processid!=_newprocid) { 
this.state = 58;
}if (true) break;

case 58:
//C
this.state = 61;
 //BA.debugLineNum = 396;BA.debugLine="Return";
if (true) return ;

case 61:
//C
this.state = 62;
;
 //BA.debugLineNum = 398;BA.debugLine="Dim mmap As Map = listt.Get(i)";
_mmap = new anywheresoftware.b4a.objects.collections.Map();
// Each element of listt is read as a map. The same map becomes the tile's Tag and is exactly what
// BtnTabacco_Click passes to the callback.
_mmap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_listt.Get(_i)));
 //BA.debugLineNum = 399;BA.debugLine="Dim id As Long : id = mmap.Get(\"ID\")";
_id = 0L;
// Read as Long; the placeholder map carries -1 here.
_id = BA.ObjectToLongNumber(_mmap.Get((Object)("ID")));
 //BA.debugLineNum = 400;BA.debugLine="Dim AAMS As String : AAMS = mmap.Get(\"AAMS\")";
_aams = "";
_aams = BA.ObjectToString(_mmap.Get((Object)("AAMS")));
 //BA.debugLineNum = 401;BA.debugLine="Dim DescCategoria As String : DescCategoria = mma";
_desccategoria = "";
_desccategoria = BA.ObjectToString(_mmap.Get((Object)("DescCategoria")));
 //BA.debugLineNum = 402;BA.debugLine="Dim Descrizione As String : Descrizione = mmap.Ge";
_descrizione = "";
_descrizione = BA.ObjectToString(_mmap.Get((Object)("Descrizione")));
 //BA.debugLineNum = 403;BA.debugLine="Dim Prezzo As Double : Prezzo = mmap.Get(\"Prezzo\"";
_prezzo = 0;
// Converted with ObjectToNumber and later formatted by utils.formattaprezzo; the placeholder
// carries 0.
_prezzo = BA.ObjectToNumber(_mmap.Get((Object)("Prezzo")));
 //BA.debugLineNum = 404;BA.debugLine="Dim Confezione As String : Confezione = mmap.Get(";
_confezione = "";
_confezione = BA.ObjectToString(_mmap.Get((Object)("Confezione")));
 //BA.debugLineNum = 405;BA.debugLine="Dim pnlTab As Panel";
_pnltab = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 406;BA.debugLine="pnlTab.Initialize(\"BtnTabacco\")";
_pnltab.Initialize(ba,"BtnTabacco");
 //BA.debugLineNum = 407;BA.debugLine="pnlTab.Tag = mmap.Object";
_pnltab.setTag(_mmap.getObject());
 //BA.debugLineNum = 408;BA.debugLine="pnlTab.Elevation = 3dip";
_pnltab.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))));
 //BA.debugLineNum = 409;BA.debugLine="scr_tabacchi.Panel.AddView(pnlTab, colidx * width";
parent._scr_tabacchi.getPanel().AddView((android.view.View)(_pnltab.getObject()),(int) (_colidx*_width+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),_rowidx*_height,(int) (_width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_height-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
 //BA.debugLineNum = 410;BA.debugLine="Dim cd As ColorDrawable : cd.Initialize(cat_theme";
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Tile background in cat_theme_color with 5dip corner radius. Tiles sit at colidx × width + 5dip
// and rowidx × height, so there is a 10dip gap to the right and below each tile.
_cd.Initialize(parent._main._cat_theme_color,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
 //BA.debugLineNum = 411;BA.debugLine="pnlTab.Background = cd";
_pnltab.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
 //BA.debugLineNum = 413;BA.debugLine="Dim lblDesc As Label, lblInfo As Label, lblPrezzo";
_lbldesc = new anywheresoftware.b4a.objects.LabelWrapper();
_lblinfo = new anywheresoftware.b4a.objects.LabelWrapper();
_lblprezzo = new anywheresoftware.b4a.objects.LabelWrapper();
// The four labels split the tile vertically: description in the upper half, then price, info and
// Confezione at one sixth each. For a 210dip tile: description 0–105dip, price 105–140dip, info
// 140–175dip, Confezione 175–210dip.
_lblconf = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 414;BA.debugLine="lblDesc.Initialize(\"\")";
_lbldesc.Initialize(ba,"");
 //BA.debugLineNum = 415;BA.debugLine="lblInfo.Initialize(\"\")";
_lblinfo.Initialize(ba,"");
 //BA.debugLineNum = 416;BA.debugLine="lblPrezzo.Initialize(\"\")";
_lblprezzo.Initialize(ba,"");
 //BA.debugLineNum = 417;BA.debugLine="lblConf.Initialize(\"\")";
_lblconf.Initialize(ba,"");
 //BA.debugLineNum = 418;BA.debugLine="pnlTab.AddView(lblDesc, 0, 0, pnlTab.Width, pnlTa";
_pnltab.AddView((android.view.View)(_lbldesc.getObject()),(int) (0),(int) (0),_pnltab.getWidth(),(int) (_pnltab.getHeight()/(double)2));
 //BA.debugLineNum = 419;BA.debugLine="pnlTab.AddView(lblPrezzo, 0, lblDesc.Top + lblDes";
_pnltab.AddView((android.view.View)(_lblprezzo.getObject()),(int) (0),(int) (_lbldesc.getTop()+_lbldesc.getHeight()),_pnltab.getWidth(),(int) (_pnltab.getHeight()/(double)2/(double)3));
 //BA.debugLineNum = 420;BA.debugLine="pnlTab.AddView(lblInfo, 0, lblPrezzo.Top + lblPre";
_pnltab.AddView((android.view.View)(_lblinfo.getObject()),(int) (0),(int) (_lblprezzo.getTop()+_lblprezzo.getHeight()),_pnltab.getWidth(),(int) (_pnltab.getHeight()/(double)2/(double)3));
 //BA.debugLineNum = 421;BA.debugLine="pnlTab.AddView(lblConf, 0, lblInfo.Top + lblInfo.";
_pnltab.AddView((android.view.View)(_lblconf.getObject()),(int) (0),(int) (_lblinfo.getTop()+_lblinfo.getHeight()),_pnltab.getWidth(),(int) (_pnltab.getHeight()/(double)2/(double)3));
 //BA.debugLineNum = 423;BA.debugLine="lblDesc.Text = Descrizione";
_lbldesc.setText(BA.ObjectToCharSequence(_descrizione));
 //BA.debugLineNum = 424;BA.debugLine="lblInfo.Text = \"AAMS: \" & AAMS & Chr(10) & \"TIPO:";
_lblinfo.setText(BA.ObjectToCharSequence("AAMS: "+_aams+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+"TIPO: "+_desccategoria));
 //BA.debugLineNum = 425;BA.debugLine="lblPrezzo.Text = \"€ \" & utils.formattaprezzo(Str(";
_lblprezzo.setText(BA.ObjectToCharSequence("€ "+parent._utils._formattaprezzo(ba,BA.NumberToString(_prezzo))));
 //BA.debugLineNum = 426;BA.debugLine="lblConf.Text = Confezione";
_lblconf.setText(BA.ObjectToCharSequence(_confezione));
 //BA.debugLineNum = 429;BA.debugLine="lblDesc.TextColor = Colors.Black";
_lbldesc.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 //BA.debugLineNum = 430;BA.debugLine="lblDesc.TextSize = 24";
_lbldesc.setTextSize((float) (24));
 //BA.debugLineNum = 431;BA.debugLine="lblDesc.Gravity=Bit.Or(Gravity.CENTER_HORIZONTAL,";
_lbldesc.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 //BA.debugLineNum = 432;BA.debugLine="lblDesc.Padding = Array As Int(3dip, 3dip, 3dip, 3";
_lbldesc.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))});
 //BA.debugLineNum = 434;BA.debugLine="lblPrezzo.TextColor = Colors.Blue";
_lblprezzo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
 //BA.debugLineNum = 435;BA.debugLine="lblPrezzo.TextSize = 20";
_lblprezzo.setTextSize((float) (20));
 //BA.debugLineNum = 436;BA.debugLine="lblPrezzo.Gravity=Bit.Or(Gravity.RIGHT,";
_lblprezzo.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 //BA.debugLineNum = 437;BA.debugLine="lblPrezzo.Padding = Array As Int(0dip, 0dip, 5dip,";
_lblprezzo.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
 //BA.debugLineNum = 439;BA.debugLine="lblInfo.TextColor = Colors.Black";
_lblinfo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 //BA.debugLineNum = 440;BA.debugLine="lblInfo.TextSize = 14";
_lblinfo.setTextSize((float) (14));
 //BA.debugLineNum = 441;BA.debugLine="lblInfo.Gravity=Bit.Or(Gravity.LEFT, G";
_lblinfo.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 //BA.debugLineNum = 442;BA.debugLine="lblInfo.Padding = Array As Int(5dip, 0, 0, 0)";
_lblinfo.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (0),(int) (0),(int) (0)});
 //BA.debugLineNum = 444;BA.debugLine="lblConf.TextColor = Colors.Gray";
_lblconf.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
 //BA.debugLineNum = 445;BA.debugLine="lblConf.TextSize = 14";
_lblconf.setTextSize((float) (14));
 //BA.debugLineNum = 446;BA.debugLine="lblConf.Gravity=Bit.Or(Gravity.CENTER_HORIZONTAL,";
_lblconf.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 //BA.debugLineNum = 447;BA.debugLine="lblConf.Padding = Array As Int(3dip, 3dip, 3dip, 3";
_lblconf.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))});
 //BA.debugLineNum = 449;BA.debugLine="If id = -1 Then 'aggiungi nuovo tabacco, nascondo";
if (true) break;

case 62:
//if
this.state = 65;
// ID -1 marks the placeholder entry. Its price and info labels are hidden, since it carries only a
// description and the Confezione hint.
if (_id==-1) { 
this.state = 64;
}if (true) break;

case 64:
//C
this.state = 65;
 //BA.debugLineNum = 450;BA.debugLine="lblPrezzo.Visible = False";
_lblprezzo.setVisible(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 451;BA.debugLine="lblInfo.Visible = False";
_lblinfo.setVisible(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 65:
//C
this.state = 66;
;
 //BA.debugLineNum = 454;BA.debugLine="colidx = colidx + 1";
_colidx = (int) (_colidx+1);
 //BA.debugLineNum = 455;BA.debugLine="If colidx >= ncol Then colidx = 0 : rowidx = rowi";
if (true) break;

case 66:
//if
this.state = 69;
if (_colidx>=_ncol) { 
this.state = 68;
}if (true) break;

case 68:
//C
this.state = 69;
_colidx = (int) (0);
_rowidx = (int) (_rowidx+1);
// The scroll panel grows as soon as a row wraps, so tiles already added can be scrolled to while
// the loop is still yielding. With ncol = 3, the third tile wraps colidx to 0 and rowidx to 1, and
// the panel becomes 2 × 220dip = 440dip, ready for the fourth tile. The final height is set again
// after the loop.
parent._scr_tabacchi.getPanel().setHeight((int) ((_rowidx+1)*_height));
 if (true) break;

case 69:
//C
this.state = 73;
;
 //BA.debugLineNum = 457;BA.debugLine="Sleep(0)";
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 74;
return;
case 74:
//C
this.state = 73;
;
 if (true) break;

case 70:
//C
this.state = -1;
;
 //BA.debugLineNum = 459;BA.debugLine="scr_tabacchi.Panel.Height = (rowidx+1) * height";
parent._scr_tabacchi.getPanel().setHeight((int) ((_rowidx+1)*_height));
 //BA.debugLineNum = 461;BA.debugLine="End Sub";
if (true) break;
}
}
catch (Exception e0) {

// With catchState 0 the exception leaves resume. Otherwise the run continues at catchState, with
// the exception stored so LastException can log it.
if (this.catchState == 0)
    throw e0;
else {
    this.state = this.catchState;
ba.setLastException(e0);}
            }
        }
}

}
/**
 * Replaces the translated title set in Initialize, so it has effect only when called after
 * Initialize.
 */
public String  _settitolo(String _titolo) throws Exception{
 //BA.debugLineNum = 164;BA.debugLine="public Sub SetTitolo(titolo As String)";
 //BA.debugLineNum = 165;BA.debugLine="lbl_titolo.Text = titolo";
_lbl_titolo.setText(BA.ObjectToCharSequence(_titolo));
 //BA.debugLineNum = 166;BA.debugLine="End Sub";
return "";
}
/**
 * The timer is switched off first so it fires once per pause in typing, not every 700 ms.
 */
public String  _tmr_ricerca_tick() throws Exception{
 //BA.debugLineNum = 280;BA.debugLine="Private Sub Tmr_Ricerca_Tick";
 //BA.debugLineNum = 282;BA.debugLine="tmr_ricerca.Enabled=False";
_tmr_ricerca.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 283;BA.debugLine="RicercaTabacchi";
_ricercatabacchi();
 //BA.debugLineNum = 284;BA.debugLine="End Sub";
return "";
}
/**
 * Debounce. Each text change disables tmr_ricerca and enables it again, restarting the 700 ms
 * interval, so the search runs once, 700 ms after typing stops.
 */
public void  _txt_ricerca_textchanged(String _oldtext,String _newtext) throws Exception{
ResumableSub_Txt_Ricerca_TextChanged rsub = new ResumableSub_Txt_Ricerca_TextChanged(this,_oldtext,_newtext);
rsub.resume(ba, null);
}
/**
 * Keeps the event arguments as fields so they survive the Sleep inside the handler.
 */
public static class ResumableSub_Txt_Ricerca_TextChanged extends BA.ResumableSub {
public ResumableSub_Txt_Ricerca_TextChanged(view_ricercatabacchi parent,String _oldtext,String _newtext) {
this.parent = parent;
this.__oldtext = _oldtext;
this.__newtext = _newtext;
}
view_ricercatabacchi parent;
String __oldtext;
String __newtext;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
 //BA.debugLineNum = 273;BA.debugLine="Private Sub Txt_Ricerca_TextChanged(OldText As Str";
 //BA.debugLineNum = 274;BA.debugLine="tmr_ricerca.Enabled=False";
parent._tmr_ricerca.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 275;BA.debugLine="Sleep(5)";
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (5));
// Short pause before re-arming; the run resumes at state 5 and goes on to the check in state 1.
this.state = 5;
return;
case 5:
//C
this.state = 1;
;
 //BA.debugLineNum = 276;BA.debugLine="If NewText <> \"\" Then tmr_ricerca.Enabled=True";
if (true) break;

case 1:
//if
this.state = 4;
// An empty new text does not re-arm the timer, so clearing the field by hand starts no search.
// Btn_Ricerca_Pulisci_Click calls RicercaTabacchi itself for that case.
if (__newtext.equals("") == false) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
// Enabling a timer that was just disabled starts a fresh 700 ms interval.
parent._tmr_ricerca.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 4:
//C
this.state = -1;
;
 //BA.debugLineNum = 277;BA.debugLine="End Sub";
if (true) break;

            }
        }
    }
}
/**
 * Only "CLOSE" can be reached by name through this delegator; any other name returns SubNotFound.
 * The sender is stored first so the called sub can read it through Sender.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "CLOSE"))
	return _close();
return BA.SubDelegator.SubNotFound;
}
}
