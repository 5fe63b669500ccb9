package com.ZenvoNor.Mate;

import animcheckboxwrapper.animCheckBoxWrapper;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import b4a.example.dateutils;

/**
 * Backoffice section that shows and saves one Tab_Ingredienti_Magazzino row for the ingredient
 * whose key is given to Initialize. It has a header row that can be expanded or collapsed, plus
 * rows for consumption unit, IVA and Scarto.
 */
public class backoffice_tab_ingredienti_magazzino extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * The sub lookup table is static, so it is filled on the first instance and then reused by
     * every later instance of this class.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Runs only on the first initialization of an instance. A second Initialize call reuses
        // the existing ba.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.backoffice_tab_ingredienti_magazzino");
            // Reflection over the class methods happens once per process, not once per instance.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode Class_Globals is reached through reflection; otherwise it is raised as an
        // event. Either way, every view field is a fresh, uninitialized wrapper after this line.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.backoffice_tab_ingredienti_magazzino.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.PanelWrapper _panelcontainer = null;
    /**
     * IDTab value that Refresh looks up. Salva does not read it, because it takes the key as a
     * parameter. SvuotaId sets it to 0, so the next Refresh finds no row unless one is stored with
     * IDTab 0.
     */
    public long _idingrmag = 0L;
    public anywheresoftware.b4a.objects.PanelWrapper _panelmagazzino = null;
    public anywheresoftware.b4a.objects.SpinnerWrapper _spn_iva = null;
    public anywheresoftware.b4a.objects.SpinnerWrapper _spn_undmisura = null;
    public anywheresoftware.b4a.objects.EditTextWrapper _txt_scarto = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_magazzino = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_arrow = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_iva = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_undmisura = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_scarto = null;
    /**
     * Set only by Salva. If the IVA spinner index points past the cursor rows, the value from the
     * previous Salva is kept.
     */
    public long _idiva = 0L;
    /**
     * Set only by Salva, with the same rule as IDIva but for the consumption-unit spinner.
     */
    public long _idmisura = 0L;
    /**
     * Object passed as Ref to Initialize. Lbl_Magazzino_Click calls Redim_obj and setScrollTabBase
     * on it by name.
     */
    public Object _module = null;
    public dateutils _dateutils = null;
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
 * Enables or disables every view under PanelMagazzino, at any depth, including the labels.
 * Lbl_arrow is not affected because it is a child of PanelContainer.
 */
public String  _attivamodifica(boolean _abilita) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
BA.IterableList group9;
int index10;
int groupLen10;
 //BA.debugLineNum = 72;BA.debugLine="Private Sub AttivaModifica(Abilita As Boolean)";
 //BA.debugLineNum = 74;BA.debugLine="For Each v As View In PanelMagazzino.GetAllViewsR";
group9 = _panelmagazzino.GetAllViewsRecursive();
// Before Refresh has added the rows, PanelMagazzino has no children, so this loop does nothing.
index10 = 0;
groupLen10 = group9.getSize();
while (index10 < groupLen10) {
_v = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(group9.Get(index10))));
 //BA.debugLineNum = 75;BA.debugLine="v.Enabled = Abilita";
_v.setEnabled(_abilita);
 //BA.debugLineNum = 76;BA.debugLine="Next";
index10++;
}
;
 //BA.debugLineNum = 78;BA.debugLine="End Sub";
return "";
}
/**
 * Creates uninitialized wrappers. Each view must still be initialized in Initialize before it is
 * used.
 */
public String  _class_globals() throws Exception{
 //BA.debugLineNum = 11;BA.debugLine="Private Sub Class_Globals";
 //BA.debugLineNum = 13;BA.debugLine="Private PanelContainer As Panel";
_panelcontainer = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 14;BA.debugLine="Private IDIngrMag As Long";
_idingrmag = 0L;
 //BA.debugLineNum = 16;BA.debugLine="Private PanelMagazzino As Panel";
_panelmagazzino = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 18;BA.debugLine="Private Spn_IVA As Spinner";
_spn_iva = new anywheresoftware.b4a.objects.SpinnerWrapper();
 //BA.debugLineNum = 19;BA.debugLine="Private Spn_UndMisura As Spinner";
_spn_undmisura = new anywheresoftware.b4a.objects.SpinnerWrapper();
 //BA.debugLineNum = 20;BA.debugLine="Private Txt_Scarto As EditText";
_txt_scarto = new anywheresoftware.b4a.objects.EditTextWrapper();
 //BA.debugLineNum = 22;BA.debugLine="Private Lbl_Magazzino As Label";
_lbl_magazzino = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 23;BA.debugLine="Private Lbl_arrow As Label";
_lbl_arrow = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 25;BA.debugLine="Private Lbl_IVA As Label";
_lbl_iva = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 26;BA.debugLine="Private Lbl_UndMisura As Label";
_lbl_undmisura = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 27;BA.debugLine="Private Lbl_Scarto As Label";
_lbl_scarto = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 29;BA.debugLine="Dim IDIva As Long";
_idiva = 0L;
 //BA.debugLineNum = 30;BA.debugLine="Dim IDMisura As Long";
_idmisura = 0L;
 //BA.debugLineNum = 32;BA.debugLine="Private Module As Object";
_module = new Object();
 //BA.debugLineNum = 33;BA.debugLine="End Sub";
return "";
}
/**
 * Styling helper for an AnimCheckBox. It takes its tick and outer-circle colours from
 * Main.PRI_THEME_COLOR.
 */
public String  _disegnaview_chk(animCheckBoxWrapper _chk) throws Exception{
 //BA.debugLineNum = 127;BA.debugLine="Private Sub DisegnaView_Chk(chk As AnimCheckBox)";
 //BA.debugLineNum = 128;BA.debugLine="chk.setStrokeWidth(2)";
_chk.setStrokeWidth(2);
 //BA.debugLineNum = 129;BA.debugLine="chk.setInnerCircleColor(Colors.White)";
_chk.setInnerCircleColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLineNum = 130;BA.debugLine="chk.setInnerCircleAlpha(50)";
_chk.setInnerCircleAlpha(50);
 //BA.debugLineNum = 131;BA.debugLine="chk.setCheckedOuterCircleColor(Main.PRI_THEME_CO";
_chk.setCheckedOuterCircleColor(_main._pri_theme_color);
 //BA.debugLineNum = 132;BA.debugLine="chk.setTickColor(Main.PRI_THEME_COLOR)";
_chk.setTickColor(_main._pri_theme_color);
 //BA.debugLineNum = 133;BA.debugLine="chk.setOuterCircleAlpha(50)";
_chk.setOuterCircleAlpha(50);
 //BA.debugLineNum = 134;BA.debugLine="chk.setUncheckedOuterCircleColor(Main.PRI_THEME_";
_chk.setUncheckedOuterCircleColor(_main._pri_theme_color);
 //BA.debugLineNum = 148;BA.debugLine="End Sub";
return "";
}
/**
 * Shared text-field style: black text at size 18, 1dip padding, left-aligned and vertically
 * centred.
 */
public String  _disegnaview_edittext(anywheresoftware.b4a.objects.EditTextWrapper _txt) throws Exception{
 //BA.debugLineNum = 152;BA.debugLine="Private Sub DisegnaView_EditText(txt As EditText)";
 //BA.debugLineNum = 153;BA.debugLine="txt.TextColor=  Colors.Black";
_txt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 //BA.debugLineNum = 154;BA.debugLine="txt.TextSize = 18";
_txt.setTextSize((float) (18));
 //BA.debugLineNum = 155;BA.debugLine="txt.Padding = Array As Int(1dip,1dip,1dip,1dip)";
_txt.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
 //BA.debugLineNum = 156;BA.debugLine="txt.Gravity = Bit.OR(Gravity.LEFT, Gravity.CENTER";
_txt.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 //BA.debugLineNum = 174;BA.debugLine="End Sub";
return "";
}
/**
 * Shared label style. The background comes from the caller and the text is a fixed blue. Callers
 * that need another text colour or size set it after this call, as Refresh does for Lbl_arrow.
 */
public String  _disegnaview_label(anywheresoftware.b4a.objects.LabelWrapper _lbl,int _color) throws Exception{
 //BA.debugLineNum = 178;BA.debugLine="Private Sub DisegnaView_Label(lbl As Label, color";
 //BA.debugLineNum = 179;BA.debugLine="lbl.Color = color";
_lbl.setColor(_color);
 //BA.debugLineNum = 180;BA.debugLine="lbl.TextColor = Colors.RGB(59,89,152)";
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
 //BA.debugLineNum = 181;BA.debugLine="lbl.TextSize = 16";
_lbl.setTextSize((float) (16));
 //BA.debugLineNum = 183;BA.debugLine="lbl.Gravity = Bit.OR(Gravity.LEFT, Gravity.CENTER";
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 //BA.debugLineNum = 201;BA.debugLine="End Sub";
return "";
}
/**
 * Shared spinner style: transparent background, black text, and a white dropdown with black text.
 */
public String  _disegnaview_spinner(anywheresoftware.b4a.objects.SpinnerWrapper _spn) throws Exception{
 //BA.debugLineNum = 204;BA.debugLine="Private Sub DisegnaView_Spinner(spn As Spinner)";
 //BA.debugLineNum = 205;BA.debugLine="spn.Color =Colors.Transparent";
_spn.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 //BA.debugLineNum = 206;BA.debugLine="spn.TextColor = Colors.Black";
_spn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 //BA.debugLineNum = 207;BA.debugLine="spn.TextSize = 18";
_spn.setTextSize((float) (18));
 //BA.debugLineNum = 209;BA.debugLine="spn.Padding = Array As Int(1dip,1dip,1dip,1dip)";
_spn.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
 //BA.debugLineNum = 210;BA.debugLine="spn.DropdownBackgroundColor = Colors.White";
_spn.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLineNum = 211;BA.debugLine="spn.DropdownTextColor = Colors.Black";
_spn.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 //BA.debugLineNum = 227;BA.debugLine="End Sub";
return "";
}
/**
 * Deletes every Tab_Ingredienti_Magazzino row with this IDTab. It always returns True; a database
 * error is thrown rather than reported through the result.
 */
public boolean  _elimina(long _id) throws Exception{
 //BA.debugLineNum = 335;BA.debugLine="Public Sub Elimina(ID As Long) As Boolean";
 //BA.debugLineNum = 337;BA.debugLine="Main.SSQL.ExecNonQuery(\"DELETE FROM Tab_Ingredie";
_main._ssql.ExecNonQuery("DELETE FROM Tab_Ingredienti_Magazzino WHERE IDTab = "+BA.NumberToString(_id));
 //BA.debugLineNum = 339;BA.debugLine="Return True";
if (true) return anywheresoftware.b4a.keywords.Common.True;
 //BA.debugLineNum = 340;BA.debugLine="End Sub";
return false;
}
/**
 * The caller places this panel. Its width has to be set before Refresh runs, because Refresh sizes
 * every row from it.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getview() throws Exception{
 //BA.debugLineNum = 230;BA.debugLine="Public Sub getView() As Panel";
 //BA.debugLineNum = 231;BA.debugLine="Return PanelContainer";
if (true) return _panelcontainer;
 //BA.debugLineNum = 232;BA.debugLine="End Sub";
return null;
}
/**
 * Only stores the references and initializes the views. Rows are not added or laid out until
 * Refresh. Ref must expose Redim_obj and setScrollTabBase for the header click to work.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _ref,long _id) throws Exception{
// Must come first, because every Initialize call below passes ba.
innerInitialize(_ba);
 //BA.debugLineNum = 35;BA.debugLine="Public Sub Initialize(Ref As Object,ID As Long)";
 //BA.debugLineNum = 37;BA.debugLine="Module = Ref";
_module = _ref;
 //BA.debugLineNum = 38;BA.debugLine="IDIngrMag = ID";
_idingrmag = _id;
 //BA.debugLineNum = 41;BA.debugLine="PanelContainer.Initialize(\"PanelContainer\")";
_panelcontainer.Initialize(ba,"PanelContainer");
 //BA.debugLineNum = 42;BA.debugLine="PanelMagazzino.Initialize(\"PanelMagazzino\")";
_panelmagazzino.Initialize(ba,"PanelMagazzino");
 //BA.debugLineNum = 43;BA.debugLine="Spn_IVA.Initialize(\"Spn_IVA\")";
_spn_iva.Initialize(ba,"Spn_IVA");
 //BA.debugLineNum = 44;BA.debugLine="Spn_UndMisura.Initialize(\"Spn_UndMisura\")";
_spn_undmisura.Initialize(ba,"Spn_UndMisura");
 //BA.debugLineNum = 45;BA.debugLine="Txt_Scarto.Initialize(\"Txt_Scarto\")";
_txt_scarto.Initialize(ba,"Txt_Scarto");
 //BA.debugLineNum = 47;BA.debugLine="Lbl_IVA.Initialize(\"\")";
_lbl_iva.Initialize(ba,"");
 //BA.debugLineNum = 48;BA.debugLine="Lbl_UndMisura.Initialize(\"\")";
_lbl_undmisura.Initialize(ba,"");
 //BA.debugLineNum = 49;BA.debugLine="Lbl_Scarto.Initialize(\"\")";
_lbl_scarto.Initialize(ba,"");
 //BA.debugLineNum = 51;BA.debugLine="Lbl_Magazzino.Initialize(\"Lbl_Magazzino\")";
_lbl_magazzino.Initialize(ba,"Lbl_Magazzino");
 //BA.debugLineNum = 52;BA.debugLine="Lbl_arrow.Initialize(\"Lbl_arrow\")";
_lbl_arrow.Initialize(ba,"Lbl_arrow");
 //BA.debugLineNum = 54;BA.debugLine="PanelContainer.AddView(PanelMagazzino,0,0,0,0)";
_panelcontainer.AddView((android.view.View)(_panelmagazzino.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
 //BA.debugLineNum = 56;BA.debugLine="AttivaModifica(False)";
_attivamodifica(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 61;BA.debugLine="End Sub";
return "";
}
/**
 * Toggles the section by comparing the container height with the collapsed height. With 50dip
 * rows, the collapsed height is 0 + 50 + 50 = 100dip and the expanded height is 150 + 50 + 50 =
 * 250dip. Any other height counts as expanded, so the next click collapses it.
 */
public String  _lbl_magazzino_click() throws Exception{
 //BA.debugLineNum = 518;BA.debugLine="Private Sub Lbl_Magazzino_Click";
 //BA.debugLineNum = 520;BA.debugLine="If PanelContainer.Height = Lbl_Magazzino.Top + Lb";
if (_panelcontainer.getHeight()==_lbl_magazzino.getTop()+_lbl_magazzino.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))) { 
 //BA.debugLineNum = 521;BA.debugLine="PanelContainer.Height = Lbl_Scarto.Top + Lbl_Sca";
_panelcontainer.setHeight(_lbl_scarto.getTop()+_lbl_scarto.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 //BA.debugLineNum = 522;BA.debugLine="Lbl_arrow.Text = Chr(0xF0D8)";
_lbl_arrow.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf0d8))));
 //BA.debugLineNum = 523;BA.debugLine="Lbl_UndMisura.Visible = True";
_lbl_undmisura.setVisible(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 524;BA.debugLine="Spn_UndMisura.Visible = True";
_spn_undmisura.setVisible(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 525;BA.debugLine="CallSub(Module,\"Redim_obj\")";
try {
// Any exception from Redim_obj is recorded on ba and not thrown. The click continues even if Ref
// lacks that sub.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_module,"Redim_obj");
} catch (Exception e) {
// The stored exception is only reported if code elsewhere reads it.
ba.setLastException(e);
}
 //BA.debugLineNum = 526;BA.debugLine="CallSub2(Module,\"setScrollTabBase\",PanelContainer";
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_module,"setScrollTabBase",_panelcontainer.getTop());
 }else {
 //BA.debugLineNum = 529;BA.debugLine="PanelContainer.Height = Lbl_Magazzino.Top + Lbl_M";
_panelcontainer.setHeight(_lbl_magazzino.getTop()+_lbl_magazzino.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 //BA.debugLineNum = 530;BA.debugLine="Lbl_arrow.Text = Chr(0xF0D7)";
_lbl_arrow.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf0d7))));
 //BA.debugLineNum = 531;BA.debugLine="Lbl_UndMisura.Visible = False";
_lbl_undmisura.setVisible(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 532;BA.debugLine="Spn_UndMisura.Visible = False";
_spn_undmisura.setVisible(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 533;BA.debugLine="CallSub(Module,\"Redim_obj\")";
try {
// Same as the expand branch: a failure in Redim_obj is recorded, not thrown. No scroll call
// follows when collapsing.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_module,"Redim_obj");
} catch (Exception e) {
// Same as above: the failure is stored on ba and the click carries on.
ba.setLastException(e);
}
 };
 //BA.debugLineNum = 543;BA.debugLine="End Sub";
return "";
}
/**
 * Adds the rows, styles and lays them out, then loads the spinners and Scarto from the database.
 * Run it once per instance: it calls AddView for views that already have a parent, and Add appends
 * to spinners that already hold entries. Each row is 50dip high, and the inputs start at one third
 * of the width. For a 300px panel, the spinners sit at x=100 with width 200, and PanelMagazzino
 * ends 200dip tall across four rows. The container starts collapsed at header bottom + 50dip.
 * Consumption unit is hidden explicitly because it lies inside that height, while IVA and Scarto
 * fall below the container edge. The inputs are disabled here because AttivaModifica(False) in
 * Initialize ran before they were children.
 */
public String  _refresh() throws Exception{
int _altezzariga = 0;
int _backcol = 0;
int _forecol = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rsciv = null;
// Holds at most the row for IDIngrMag. RowCount 0 means a new record, and the else branch fills
// the defaults.
anywheresoftware.b4a.sql.SQL.CursorWrapper _rsingr = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rsum = null;
int _i = 0;
 //BA.debugLineNum = 63;BA.debugLine="Public Sub Refresh";
 //BA.debugLineNum = 64;BA.debugLine="Dim AltezzaRiga As Int : AltezzaRiga= 50dip";
_altezzariga = 0;
 //BA.debugLineNum = 64;BA.debugLine="Dim AltezzaRiga As Int : AltezzaRiga= 50dip";
_altezzariga = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
// 30dip value computed but never used
anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30));
 //BA.debugLineNum = 67;BA.debugLine="Dim BackCol,ForeCol As Int";
_backcol = 0;
_forecol = 0;
 //BA.debugLineNum = 69;BA.debugLine="BackCol = Colors.RGB(245,240,235)";
_backcol = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (240),(int) (235));
 //BA.debugLineNum = 70;BA.debugLine="ForeCol = Main.PRI_THEME_COLOR";
_forecol = _main._pri_theme_color;
 //BA.debugLineNum = 73;BA.debugLine="Dim rsciv As Cursor";
_rsciv = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLineNum = 74;BA.debugLine="Dim rsingr As Cursor";
_rsingr = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLineNum = 75;BA.debugLine="Dim rsum As Cursor";
_rsum = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLineNum = 77;BA.debugLine="PanelMagazzino.AddView(Lbl_UndMisura,0,0,0,0)";
_panelmagazzino.AddView((android.view.View)(_lbl_undmisura.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
 //BA.debugLineNum = 78;BA.debugLine="PanelMagazzino.AddView(Spn_UndMisura,0,0,0,0)";
_panelmagazzino.AddView((android.view.View)(_spn_undmisura.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
 //BA.debugLineNum = 79;BA.debugLine="PanelMagazzino.AddView(Lbl_IVA,0,0,0,0)";
_panelmagazzino.AddView((android.view.View)(_lbl_iva.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
 //BA.debugLineNum = 81;BA.debugLine="PanelMagazzino.AddView(Lbl_Magazzino,0,0,0,0)";
_panelmagazzino.AddView((android.view.View)(_lbl_magazzino.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
 //BA.debugLineNum = 82;BA.debugLine="PanelContainer.AddView(Lbl_arrow,0,0,0,0)";
_panelcontainer.AddView((android.view.View)(_lbl_arrow.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
 //BA.debugLineNum = 83;BA.debugLine="PanelMagazzino.AddView(Spn_IVA,0,0,0,0)";
_panelmagazzino.AddView((android.view.View)(_spn_iva.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
 //BA.debugLineNum = 84;BA.debugLine="PanelMagazzino.AddView(Lbl_Scarto,0,0,0,0)";
_panelmagazzino.AddView((android.view.View)(_lbl_scarto.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
 //BA.debugLineNum = 85;BA.debugLine="PanelMagazzino.AddView(Txt_Scarto,0,0,0,0)";
_panelmagazzino.AddView((android.view.View)(_txt_scarto.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
 //BA.debugLineNum = 87;BA.debugLine="Lbl_arrow.Typeface = Typeface.FONTAWESOME";
_lbl_arrow.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
 //BA.debugLineNum = 88;BA.debugLine="Lbl_arrow.Text = Chr(0xF0D7)";
_lbl_arrow.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf0d7))));
 //BA.debugLineNum = 90;BA.debugLine="DisegnaView_Label(Lbl_arrow,ForeCol)";
_disegnaview_label(_lbl_arrow,_forecol);
 //BA.debugLineNum = 91;BA.debugLine="Lbl_arrow.TextColor = Colors.White";
_lbl_arrow.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLineNum = 92;BA.debugLine="Lbl_arrow.TextSize = 40";
_lbl_arrow.setTextSize((float) (40));
 //BA.debugLineNum = 94;BA.debugLine="Txt_Scarto.InputType = Txt_Scarto.INPUT_TYPE_DEC";
_txt_scarto.setInputType((int) (12290));
 //BA.debugLineNum = 95;BA.debugLine="DisegnaView_Label(Lbl_Magazzino,ForeCol)";
_disegnaview_label(_lbl_magazzino,_forecol);
 //BA.debugLineNum = 96;BA.debugLine="Lbl_Magazzino.TextColor = Colors.White";
_lbl_magazzino.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLineNum = 97;BA.debugLine="DisegnaView_Label(Lbl_UndMisura,BackCol)";
_disegnaview_label(_lbl_undmisura,_backcol);
 //BA.debugLineNum = 98;BA.debugLine="DisegnaView_Label(Lbl_IVA,Colors.white)";
_disegnaview_label(_lbl_iva,anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLineNum = 99;BA.debugLine="DisegnaView_Label(Lbl_Scarto,BackCol)";
_disegnaview_label(_lbl_scarto,_backcol);
 //BA.debugLineNum = 101;BA.debugLine="Lbl_Magazzino.Text = Utils.TraduciParole(\"MAGAZZI";
_lbl_magazzino.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"MAGAZZINO",_backoffice._linguabackoffice)));
 //BA.debugLineNum = 102;BA.debugLine="Lbl_UndMisura.Text = \"U.M. CONSUMO\"";
_lbl_undmisura.setText(BA.ObjectToCharSequence("U.M. CONSUMO"));
 //BA.debugLineNum = 103;BA.debugLine="Lbl_IVA.Text = Utils.TraduciParole(\"IVA\",Backoffi";
_lbl_iva.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"IVA",_backoffice._linguabackoffice)+" %"));
 //BA.debugLineNum = 104;BA.debugLine="Lbl_Scarto.Text = Utils.TraduciParole(\"SCARTO %\",";
_lbl_scarto.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"SCARTO %",_backoffice._linguabackoffice)));
 //BA.debugLineNum = 105;BA.debugLine="DisegnaView_EditText(Txt_Scarto)";
_disegnaview_edittext(_txt_scarto);
 //BA.debugLineNum = 106;BA.debugLine="DisegnaView_Spinner(Spn_UndMisura)";
_disegnaview_spinner(_spn_undmisura);
 //BA.debugLineNum = 107;BA.debugLine="DisegnaView_Spinner(Spn_IVA)";
_disegnaview_spinner(_spn_iva);
 //BA.debugLineNum = 108;BA.debugLine="Txt_Scarto.Enabled = False";
_txt_scarto.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 109;BA.debugLine="Spn_IVA.Enabled = False";
_spn_iva.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 110;BA.debugLine="Spn_UndMisura.Enabled = False";
_spn_undmisura.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 111;BA.debugLine="Lbl_Magazzino.Gravity = Bit.OR(Gravity.CENTER_HOR";
_lbl_magazzino.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 //BA.debugLineNum = 112;BA.debugLine="Lbl_UndMisura.Padding = Array As Int(10dip,1dip,1";
_lbl_undmisura.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
 //BA.debugLineNum = 113;BA.debugLine="Lbl_IVA.Padding = Array As Int(10dip,1dip,1dip,1d";
_lbl_iva.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
 //BA.debugLineNum = 114;BA.debugLine="Lbl_Scarto.Padding = Array As Int(10dip,1dip,1dip,";
_lbl_scarto.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
 //BA.debugLineNum = 116;BA.debugLine="PanelMagazzino.SetLayout(0,0,PanelContainer.Widt";
_panelmagazzino.SetLayout((int) (0),(int) (0),_panelcontainer.getWidth(),_altezzariga);
 //BA.debugLineNum = 117;BA.debugLine="Lbl_Magazzino.SetLayout(0,0,PanelMagazzino.Width";
_lbl_magazzino.SetLayout((int) (0),(int) (0),_panelmagazzino.getWidth(),_altezzariga);
 //BA.debugLineNum = 118;BA.debugLine="Lbl_arrow.SetLayout(PanelContainer.Width-AltezzaR";
_lbl_arrow.SetLayout((int) (_panelcontainer.getWidth()-_altezzariga),(int) (0),_altezzariga,_altezzariga);
 //BA.debugLineNum = 119;BA.debugLine="Lbl_UndMisura.SetLayout(0,Lbl_Magazzino.Top+Lbl_";
_lbl_undmisura.SetLayout((int) (0),(int) (_lbl_magazzino.getTop()+_lbl_magazzino.getHeight()),_panelmagazzino.getWidth(),_altezzariga);
 //BA.debugLineNum = 120;BA.debugLine="Spn_UndMisura.SetLayout(PanelMagazzino.Width/3,Lb";
_spn_undmisura.SetLayout((int) (_panelmagazzino.getWidth()/(double)3),(int) (_lbl_magazzino.getTop()+_lbl_magazzino.getHeight()),(int) (_panelmagazzino.getWidth()/(double)3*2),_altezzariga);
 //BA.debugLineNum = 121;BA.debugLine="Lbl_IVA.SetLayout(0,Lbl_UndMisura.Top+Lbl_UndMisu";
_lbl_iva.SetLayout((int) (0),(int) (_lbl_undmisura.getTop()+_lbl_undmisura.getHeight()),_panelmagazzino.getWidth(),_altezzariga);
 //BA.debugLineNum = 122;BA.debugLine="Spn_IVA.SetLayout(PanelMagazzino.Width/3,Lbl_UndM";
_spn_iva.SetLayout((int) (_panelmagazzino.getWidth()/(double)3),(int) (_lbl_undmisura.getTop()+_lbl_undmisura.getHeight()),(int) (_panelmagazzino.getWidth()/(double)3*2),_altezzariga);
 //BA.debugLineNum = 123;BA.debugLine="Lbl_Scarto.SetLayout(0,Lbl_IVA.Top+Lbl_IVA.Heigh";
_lbl_scarto.SetLayout((int) (0),(int) (_lbl_iva.getTop()+_lbl_iva.getHeight()),_panelmagazzino.getWidth(),_altezzariga);
 //BA.debugLineNum = 124;BA.debugLine="Txt_Scarto.SetLayout(PanelMagazzino.Width/3,Lbl_I";
_txt_scarto.SetLayout((int) (_panelmagazzino.getWidth()/(double)3),(int) (_lbl_iva.getTop()+_lbl_iva.getHeight()),(int) (_panelmagazzino.getWidth()/(double)3*2),_altezzariga);
 //BA.debugLineNum = 126;BA.debugLine="PanelMagazzino.Height = Lbl_Scarto.Top + Lbl_Scar";
_panelmagazzino.setHeight(_lbl_scarto.getTop()+_lbl_scarto.getHeight());
 //BA.debugLineNum = 127;BA.debugLine="Lbl_UndMisura.Visible = False";
_lbl_undmisura.setVisible(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 128;BA.debugLine="Spn_UndMisura.Visible = False";
_spn_undmisura.setVisible(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 129;BA.debugLine="PanelContainer.Height = Lbl_Magazzino.Top + Lbl_M";
_panelcontainer.setHeight(_lbl_magazzino.getTop()+_lbl_magazzino.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 //BA.debugLineNum = 131;BA.debugLine="rsingr.Initialize(\"SELECT Tab_Ingredienti_Magazzi";
_rsingr = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._ssql.ExecQuery("SELECT Tab_Ingredienti_Magazzino.IDIva as IVA,Tab_Ingredienti_Magazzino.Scarto as Scarto,Tab_Ingredienti_Magazzino.IDUnMConsumo as IDUnMConsumo FROM Tab_Ingredienti_Magazzino WHERE IDTab = "+BA.NumberToString(_idingrmag))));
 //BA.debugLineNum = 133;BA.debugLine="If rsingr.RowCount <> 0 Then";
if (_rsingr.getRowCount()!=0) { 
 //BA.debugLineNum = 134;BA.debugLine="rsingr.Position = 0";
_rsingr.setPosition((int) (0));
 //BA.debugLineNum = 135;BA.debugLine="rsciv.Initialize(\"SELECT Tab_IVA_Gestione.Aliquo";
_rsciv = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._ssql.ExecQuery("SELECT Tab_IVA_Gestione.Aliquota AS DESC, Tab_IVA.ID AS ID FROM Tab_IVA INNER JOIN Tab_IVA_Gestione ON Tab_IVA.ID = Tab_IVA_Gestione.IDTab WHERE Tab_IVA.Obsoleto = '0' AND Tab_IVA.IDAzienda = "+_main._company_id+" ORDER BY Tab_IVA.ID ")));
 //BA.debugLineNum = 136;BA.debugLine="Spn_IVA.Add(\"\")";
_spn_iva.Add("");
 //BA.debugLineNum = 137;BA.debugLine="For i = 0 To rsciv.RowCount -1";
{
// Spinner index 0 is the blank entry, so cursor row i becomes index i+1. If no ID matches, the
// selection is left unchanged.
final int step37 = 1;
final int limit37 = (int) (_rsciv.getRowCount()-1);
for (_i = (int) (0) ; (step37 > 0 && _i <= limit37) || (step37 < 0 && _i >= limit37); _i = ((int)(0 + _i + step37)) ) {
 //BA.debugLineNum = 138;BA.debugLine="rsciv.Position = i";
_rsciv.setPosition(_i);
 //BA.debugLineNum = 139;BA.debugLine="Spn_IVA.Add(rsciv.GetString(\"DESC\"))";
_spn_iva.Add(_rsciv.GetString("DESC"));
 //BA.debugLineNum = 140;BA.debugLine="If rsciv.GetLong(\"ID\") = rsingr.GetLong(\"IVA\") T";
if (_rsciv.GetLong("ID")==_rsingr.GetLong("IVA")) { 
 //BA.debugLineNum = 141;BA.debugLine="Spn_IVA.SelectedIndex = i + 1";
_spn_iva.setSelectedIndex((int) (_i+1));
 };
 }
};
 //BA.debugLineNum = 144;BA.debugLine="rsciv.Close";
_rsciv.Close();
 //BA.debugLineNum = 147;BA.debugLine="rsum.Initialize(\"SELECT Tab_UnitaMisura_Descrizi";
_rsum = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._ssql.ExecQuery("SELECT Tab_UnitaMisura_Descrizioni.Descrizione AS DESC, Tab_UnitaMisura_Descrizioni.IDTab AS ID FROM Tab_UnitaMisura INNER JOIN Tab_UnitaMisura_Descrizioni ON Tab_UnitaMisura.ID = Tab_UnitaMisura_Descrizioni.IDTab WHERE Tab_UnitaMisura.Obsoleto = '0' AND Tab_UnitaMisura.IDAzienda = "+_main._company_id+" ORDER BY Tab_UnitaMisura.ID ")));
 //BA.debugLineNum = 148;BA.debugLine="Spn_UndMisura.Add(\"\")";
_spn_undmisura.Add("");
 //BA.debugLineNum = 149;BA.debugLine="For i = 0 To rsum.RowCount -1";
{
// Same offset as IVA: row i is spinner index i+1. Salva subtracts 1 against this same query and
// order.
final int step49 = 1;
final int limit49 = (int) (_rsum.getRowCount()-1);
for (_i = (int) (0) ; (step49 > 0 && _i <= limit49) || (step49 < 0 && _i >= limit49); _i = ((int)(0 + _i + step49)) ) {
 //BA.debugLineNum = 150;BA.debugLine="rsum.Position = i";
_rsum.setPosition(_i);
 //BA.debugLineNum = 151;BA.debugLine="Spn_UndMisura.Add(rsum.GetString(\"DESC\"))";
_spn_undmisura.Add(_rsum.GetString("DESC"));
 //BA.debugLineNum = 152;BA.debugLine="If rsum.GetLong(\"ID\") = rsingr.GetLong(\"IDUnMCo";
if (_rsum.GetLong("ID")==_rsingr.GetLong("IDUnMConsumo")) { 
 //BA.debugLineNum = 153;BA.debugLine="Spn_UndMisura.SelectedIndex = i + 1";
_spn_undmisura.setSelectedIndex((int) (_i+1));
 };
 }
};
 //BA.debugLineNum = 156;BA.debugLine="rsum.Close";
_rsum.Close();
 //BA.debugLineNum = 158;BA.debugLine="Txt_Scarto.Text = rsingr.GetDouble(\"Scarto\")";
_txt_scarto.setText(BA.ObjectToCharSequence(_rsingr.GetDouble("Scarto")));
 //BA.debugLineNum = 160;BA.debugLine="rsingr.Close";
_rsingr.Close();
 }else {
 //BA.debugLineNum = 163;BA.debugLine="rsciv.Initialize(\"SELECT Tab_IVA_Gestione.Aliquo";
_rsciv = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._ssql.ExecQuery("SELECT Tab_IVA_Gestione.Aliquota AS DESC, Tab_IVA.ID AS ID FROM Tab_IVA INNER JOIN Tab_IVA_Gestione ON Tab_IVA.ID = Tab_IVA_Gestione.IDTab WHERE Tab_IVA.Obsoleto = '0' AND Tab_IVA.IDAzienda = "+_main._company_id+" ORDER BY Tab_IVA.ID ")));
 //BA.debugLineNum = 164;BA.debugLine="Spn_IVA.Add(\"\")";
_spn_iva.Add("");
 //BA.debugLineNum = 165;BA.debugLine="For i = 0 To rsciv.RowCount -1";
{
// No stored row exists, so every pass selects index 0 and the blank entry is the default.
final int step68 = 1;
final int limit68 = (int) (_rsciv.getRowCount()-1);
for (_i = (int) (0) ; (step68 > 0 && _i <= limit68) || (step68 < 0 && _i >= limit68); _i = ((int)(0 + _i + step68)) ) {
 //BA.debugLineNum = 166;BA.debugLine="rsciv.Position = i";
_rsciv.setPosition(_i);
 //BA.debugLineNum = 167;BA.debugLine="Spn_IVA.Add(rsciv.GetString(\"DESC\"))";
_spn_iva.Add(_rsciv.GetString("DESC"));
 //BA.debugLineNum = 168;BA.debugLine="Spn_IVA.SelectedIndex = 0";
_spn_iva.setSelectedIndex((int) (0));
 }
};
 //BA.debugLineNum = 171;BA.debugLine="rsciv.Close";
_rsciv.Close();
 //BA.debugLineNum = 174;BA.debugLine="rsum.Initialize(\"SELECT Tab_UnitaMisura_Descrizi";
_rsum = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._ssql.ExecQuery("SELECT Tab_UnitaMisura_Descrizioni.Descrizione AS DESC, Tab_UnitaMisura_Descrizioni.IDTab AS ID FROM Tab_UnitaMisura INNER JOIN Tab_UnitaMisura_Descrizioni ON Tab_UnitaMisura.ID = Tab_UnitaMisura_Descrizioni.IDTab WHERE Tab_UnitaMisura.Obsoleto = '0' AND Tab_UnitaMisura.IDAzienda = "+_main._company_id+" ORDER BY Tab_UnitaMisura.ID ")));
 //BA.debugLineNum = 175;BA.debugLine="Spn_UndMisura.Add(\"\")";
_spn_undmisura.Add("");
 //BA.debugLineNum = 176;BA.debugLine="For i = 0 To rsum.RowCount -1";
{
// Same as the IVA default: the blank entry at index 0 stays selected.
final int step77 = 1;
final int limit77 = (int) (_rsum.getRowCount()-1);
for (_i = (int) (0) ; (step77 > 0 && _i <= limit77) || (step77 < 0 && _i >= limit77); _i = ((int)(0 + _i + step77)) ) {
 //BA.debugLineNum = 177;BA.debugLine="rsum.Position = i";
_rsum.setPosition(_i);
 //BA.debugLineNum = 178;BA.debugLine="Spn_UndMisura.Add(rsum.GetString(\"DESC\"))";
_spn_undmisura.Add(_rsum.GetString("DESC"));
 //BA.debugLineNum = 179;BA.debugLine="Spn_UndMisura.SelectedIndex = 0";
_spn_undmisura.setSelectedIndex((int) (0));
 }
};
 //BA.debugLineNum = 182;BA.debugLine="rsum.Close";
_rsum.Close();
 //BA.debugLineNum = 186;BA.debugLine="Txt_Scarto.Text = \"0.0\"";
_txt_scarto.setText(BA.ObjectToCharSequence("0.0"));
_rsingr.Close();
 };
 //BA.debugLineNum = 191;BA.debugLine="End Sub";
return "";
}
/**
 * Replaces the row for IDTab = ID by deleting it and inserting a new one. The DELETE runs first,
 * so if anything below throws, the old row is already gone. Scarto is normalized first: empty text
 * becomes "0.0", and so does a lone "." (length 1). Any other text that is not a number makes
 * parseDouble throw. It returns True only when the INSERT completes.
 */
public boolean  _salva(long _id) throws Exception{
// The new primary key is MAX(ID) + 1. For example, if the largest ID is 41, the new row gets 42.
anywheresoftware.b4a.sql.SQL.CursorWrapper _rsidingr = null;
// This local hides the IDIngrMag field. It holds the new primary key, and the field keeps the
// IDTab used by Refresh.
long _idingrmag = 0L;
// Must use the same query and ORDER BY as Refresh. Spinner index - 1 is taken as a row position in
// this cursor, so a different order would store the wrong IVA.
anywheresoftware.b4a.sql.SQL.CursorWrapper _rsciv = null;
// The same rule applies to units of measure: the query has to match the one in Refresh row for
// row.
anywheresoftware.b4a.sql.SQL.CursorWrapper _rsum = null;
 //BA.debugLineNum = 342;BA.debugLine="Public Sub Salva(ID As Long) As Boolean";
 //BA.debugLineNum = 344;BA.debugLine="'INSERISCO IL NUOVO IL RECORD";
 //BA.debugLineNum = 347;BA.debugLine="Main.SSQL.ExecNonQuery(\"DELETE FROM Tab_Ingredie";
_main._ssql.ExecNonQuery("DELETE FROM Tab_Ingredienti_Magazzino WHERE IDTab = "+BA.NumberToString(_id));
 //BA.debugLineNum = 350;BA.debugLine="If Txt_Scarto.Text.Trim = \"\" Then";
if ((_txt_scarto.getText().trim()).equals("")) { 
 //BA.debugLineNum = 351;BA.debugLine="Txt_Scarto.Text = \"0.0\"";
_txt_scarto.setText(BA.ObjectToCharSequence("0.0"));
 };
 //BA.debugLineNum = 353;BA.debugLine="If Txt_Scarto.Text.Length=1 Then";
if (_txt_scarto.getText().length()==1) { 
 //BA.debugLineNum = 354;BA.debugLine="If Txt_Scarto.Text = \".\" Then";
if ((_txt_scarto.getText()).equals(".")) { 
 //BA.debugLineNum = 355;BA.debugLine="Txt_Scarto.Text=\"0.0\"";
_txt_scarto.setText(BA.ObjectToCharSequence("0.0"));
 };
 };
 //BA.debugLineNum = 359;BA.debugLine="Dim rsidingr As Cursor : rsidingr.Initialize(\"SE";
_rsidingr = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLineNum = 359;BA.debugLine="Dim rsidingr As Cursor : rsidingr.Initialize(\"SE";
_rsidingr = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._ssql.ExecQuery("SELECT MAX(ID) AS maxID FROM Tab_Ingredienti_Magazzino")));
 //BA.debugLineNum = 360;BA.debugLine="Dim IDIngrMag As Long : IDIngrMag=0";
_idingrmag = 0L;
 //BA.debugLineNum = 360;BA.debugLine="Dim IDIngrMag As Long : IDIngrMag=0";
_idingrmag = (long) (0);
 //BA.debugLineNum = 362;BA.debugLine="If rsidingr.RowCount>0 Then";
if (_rsidingr.getRowCount()>0) { 
 //BA.debugLineNum = 363;BA.debugLine="rsidingr.Position=0";
_rsidingr.setPosition((int) (0));
 //BA.debugLineNum = 364;BA.debugLine="IDIngrMag=rsidingr.GetLong(\"maxID\") + 1";
_idingrmag = (long) (_rsidingr.GetLong("maxID")+1);
 };
 //BA.debugLineNum = 366;BA.debugLine="rsidingr.Close";
_rsidingr.Close();
 //BA.debugLineNum = 370;BA.debugLine="Dim rsciv As Cursor";
_rsciv = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLineNum = 371;BA.debugLine="rsciv.Initialize(\"SELECT Tab_IVA_Gestione.Aliquot";
_rsciv = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._ssql.ExecQuery("SELECT Tab_IVA_Gestione.Aliquota AS DESC, Tab_IVA.ID AS ID FROM Tab_IVA INNER JOIN Tab_IVA_Gestione ON Tab_IVA.ID = Tab_IVA_Gestione.IDTab WHERE Tab_IVA.Obsoleto = '0' AND Tab_IVA.IDAzienda = "+_main._company_id+" ORDER BY Tab_IVA.ID ")));
 //BA.debugLineNum = 373;BA.debugLine="If Spn_IVA.SelectedIndex - 1 >= 0 Then";
if (_spn_iva.getSelectedIndex()-1>=0) { 
 //BA.debugLineNum = 374;BA.debugLine="If rsciv.RowCount >  (Spn_IVA.SelectedIndex - 1)";
if (_rsciv.getRowCount()>(_spn_iva.getSelectedIndex()-1)) { 
 //BA.debugLineNum = 375;BA.debugLine="rsciv.Position = Spn_IVA.SelectedIndex - 1";
_rsciv.setPosition((int) (_spn_iva.getSelectedIndex()-1));
 //BA.debugLineNum = 376;BA.debugLine="IDIva = rsciv.GetLong(\"ID\")";
_idiva = _rsciv.GetLong("ID");
 };
 }else {
 //BA.debugLineNum = 379;BA.debugLine="IDIva = 0";
_idiva = (long) (Double.parseDouble("0"));
 };
 //BA.debugLineNum = 381;BA.debugLine="rsciv.Close";
_rsciv.Close();
 //BA.debugLineNum = 384;BA.debugLine="Dim rsum As Cursor";
_rsum = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLineNum = 385;BA.debugLine="rsum.Initialize(\"SELECT Tab_UnitaMisura_Descrizio";
_rsum = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._ssql.ExecQuery("SELECT Tab_UnitaMisura_Descrizioni.Descrizione AS DESC, Tab_UnitaMisura_Descrizioni.IDTab AS ID FROM Tab_UnitaMisura INNER JOIN Tab_UnitaMisura_Descrizioni ON Tab_UnitaMisura.ID = Tab_UnitaMisura_Descrizioni.IDTab WHERE Tab_UnitaMisura.Obsoleto = '0' AND Tab_UnitaMisura.IDAzienda = "+_main._company_id+" ORDER BY Tab_UnitaMisura.ID ")));
 //BA.debugLineNum = 387;BA.debugLine="If Spn_UndMisura.SelectedIndex - 1 >= 0 Then";
if (_spn_undmisura.getSelectedIndex()-1>=0) { 
 //BA.debugLineNum = 388;BA.debugLine="If rsum.RowCount >  (Spn_UndMisura.SelectedIndex";
if (_rsum.getRowCount()>(_spn_undmisura.getSelectedIndex()-1)) { 
 //BA.debugLineNum = 389;BA.debugLine="rsum.Position = Spn_UndMisura.SelectedIndex - 1";
_rsum.setPosition((int) (_spn_undmisura.getSelectedIndex()-1));
 //BA.debugLineNum = 390;BA.debugLine="IDMisura = rsum.GetLong(\"ID\")";
_idmisura = _rsum.GetLong("ID");
 };
 }else {
 //BA.debugLineNum = 393;BA.debugLine="IDMisura = 0";
_idmisura = (long) (Double.parseDouble("0"));
 };
 //BA.debugLineNum = 395;BA.debugLine="rsum.Close";
_rsum.Close();
 //BA.debugLineNum = 398;BA.debugLine="Main.SSQL.ExecNonQuery(\"INSERT INTO Tab_Ingredien";
_main._ssql.ExecNonQuery2("INSERT INTO Tab_Ingredienti_Magazzino (ID, IDTab, IDUnMConsumo,IDIva, Scarto, IDUnMCarico) VALUES (?, ?, ?, ?, ?, 0)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_idingrmag),(Object)(_id),(Object)(_idmisura),(Object)(_idiva),(Object)(Double.parseDouble(_txt_scarto.getText().trim()))}));
 //BA.debugLineNum = 403;BA.debugLine="Return True";
if (true) return anywheresoftware.b4a.keywords.Common.True;
 //BA.debugLineNum = 404;BA.debugLine="End Sub";
return false;
}
/**
 * Clears the key Refresh looks up, so the next Refresh treats the record as new. It does not
 * change anything in the database.
 */
public String  _svuotaid() throws Exception{
 //BA.debugLineNum = 484;BA.debugLine="Public Sub SvuotaId";
 //BA.debugLineNum = 485;BA.debugLine="IDIngrMag = 0";
_idingrmag = (long) (0);
 //BA.debugLineNum = 487;BA.debugLine="End Sub";
return "";
}
/**
 * Removes "-" and "+", which the signed decimal input type (12290) still lets through. Setting
 * Text raises this event again with the cleaned value. Text longer than 6 characters, such as
 * "12.3456", is cleared and a translated toast is shown. Salva later turns the empty field into
 * "0.0".
 */
public String  _txt_scarto_textchanged(String _old,String _new) throws Exception{
 //BA.debugLineNum = 491;BA.debugLine="Private Sub Txt_Scarto_TextChanged (Old As String,";
 //BA.debugLineNum = 492;BA.debugLine="If New.Contains(\"-\") Then";
if (_new.contains("-")) { 
 //BA.debugLineNum = 493;BA.debugLine="Txt_Scarto.Text = New.Replace(\"-\",\"\")";
_txt_scarto.setText(BA.ObjectToCharSequence(_new.replace("-","")));
 };
 //BA.debugLineNum = 495;BA.debugLine="If New.Contains(\"+\") Then";
if (_new.contains("+")) { 
 //BA.debugLineNum = 496;BA.debugLine="Txt_Scarto.Text = New.Replace(\"+\",\"\")";
_txt_scarto.setText(BA.ObjectToCharSequence(_new.replace("+","")));
 };
 //BA.debugLineNum = 498;BA.debugLine="If Txt_Scarto.Text.Length > 6 Then";
if (_txt_scarto.getText().length()>6) { 
 //BA.debugLineNum = 499;BA.debugLine="Txt_Scarto.Text = \"\"";
_txt_scarto.setText(BA.ObjectToCharSequence(""));
 //BA.debugLineNum = 500;BA.debugLine="ToastMessageShow(Utils.TraduciParole(\"Valore ol";
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_utils._traduciparole(ba,"Valore oltre il limite consentito",_backoffice._linguabackoffice)),anywheresoftware.b4a.keywords.Common.False);
 };
 //BA.debugLineNum = 507;BA.debugLine="End Sub";
return "";
}

/**
 * Dispatch by name for subs called from other modules. Only these five are reachable through this
 * method. The click and text-change handlers are not listed here.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the caller so the dispatched sub can read its sender.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "ATTIVAMODIFICA"))
	return _attivamodifica(((Boolean) args[0]));
// Any boxed number is accepted for the ID and widened to long.
if (BA.fastSubCompare(sub, "ELIMINA"))
	return _elimina(((Number) args[0]).longValue());
if (BA.fastSubCompare(sub, "GETVIEW"))
	return _getview();
if (BA.fastSubCompare(sub, "REFRESH"))
	return _refresh();
if (BA.fastSubCompare(sub, "SALVA"))
	return _salva(((Number) args[0]).longValue());
// Any other name returns SubNotFound instead of throwing.
return BA.SubDelegator.SubNotFound;
}
}
