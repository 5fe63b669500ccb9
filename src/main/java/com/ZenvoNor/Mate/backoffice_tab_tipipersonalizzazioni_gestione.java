/*
 * Builds a back-office panel of three rows, each pairing a translated label with an animated
 * checkbox, and keeps the three flags of one row of Tab_TipiPersonalizzazioni_Gestione in step
 * with them. Initialize creates the views disabled and unchecked, stacked at zero size inside
 * PanelContainer. Refresh then lays the rows out from the container's current width and loads the
 * flags for IdTipoPers. AttivaModifica unlocks or locks editing, and Salva and Elimina write to or
 * delete from the table through the shared database handle on main. Tapping a label flips its
 * checkbox, and callSub lets other modules reach the public subs by name.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * One instance drives one settings panel; Initialize must run before any other sub, because it
 * creates the BA context and all the view wrappers the other subs use.
 */
public class backoffice_tab_tipipersonalizzazioni_gestione extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Map of sub name to reflected method, shared by every instance of this class. It is filled
     * once, on the first instance's initialization, and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates this instance's BA context only on the first call and then runs Class_Globals, which
     * replaces every view field with a new wrapper and resets IdTipoPers to 0. Callers must
     * therefore assign their own state only after this returns, as Initialize does.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.backoffice_tab_tipipersonalizzazioni_gestione");
            // Only the first instance ever made loads the sub table by reflection. Later instances
            // find it already cached and pass it to their BA constructor.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode Class_Globals is called directly by reflection, and otherwise it is raised
        // as an event. Either way it runs before Initialize's own statements.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", backoffice_tab_tipipersonalizzazioni_gestione.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

	public anywheresoftware.b4a.keywords.Common __c = null;
	/**
	 * Root view returned by GetView. Its width is read both while labels are padded during
	 * Initialize and while rows are placed in Refresh, so the caller should size it before calling
	 * Refresh.
	 */
	public anywheresoftware.b4a.objects.PanelWrapper _panelcontainer = null;
/**
 * Key that Refresh uses to read flags (WHERE IDTab = this value). Initialize sets it and SvuotaID
 * clears it to 0, but Salva and Elimina ignore it and use their own IdTab argument.
 */
public long _idtipopers = 0L;
/**
 * Each label spans a full row and acts as the tap target. Its click handler flips the checkbox in
 * the same row.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lbl_escludidalimiteprezzo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_generamovimento = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_abilitaselforder = null;
/**
 * Checkboxes that show the three stored flags. Refresh maps each to a column: this one to
 * EscludiDaTettoMax, GeneraMovimento to MovMag, AbilitaSelfOrder to ValidoPerECommerce.
 */
public animcheckboxwrapper.animCheckBoxWrapper _chk_escludidalimiteprezzo = null;
public animcheckboxwrapper.animCheckBoxWrapper _chk_generamovimento = null;
public animcheckboxwrapper.animCheckBoxWrapper _chk_abilitaselforder = null;
/**
 * Text colors. The first styles labels in InizializzaObj, and the second styles the "txt" and
 * "spinner" branches and the spinner dropdown text.
 */
public int _coloretestolbl = 0;
public int _coloretestotxt = 0;
/**
 * Row backgrounds applied in Refresh, alternating second, first, second across the three rows, so
 * only the middle row gets the first color.
 */
public int _coloresfondolbl1 = 0;
public int _coloresfondolbl2 = 0;
/**
 * Text sizes handed to setTextSize: 16 for labels, 18 for edit texts and spinners.
 */
public int _dimfontlbl = 0;
public int _dimfonttxt = 0;
/**
 * References to other modules. In this class only main (database handle and theme color) and
 * backoffice (language for translation) are read, while the translation helper is called
 * statically on utils.
 */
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
 * Sets the same enabled state on all six views, so a label tap and a direct checkbox tap are
 * allowed or blocked together. Initialize leaves them disabled, so the caller must pass True here
 * before the user can edit.
 */
public String  _attivamodifica(boolean _dacambiare) throws Exception{
 //BA.debugLine="Public Sub AttivaModifica(DaCambiare As Boolean)";
 //BA.debugLine="Lbl_EscludiDaLimitePrezzo.Enabled = DaCambiare";
_lbl_escludidalimiteprezzo.setEnabled(_dacambiare);
 //BA.debugLine="Chk_EscludiDaLimitePrezzo.Enabled = DaCambiare";
_chk_escludidalimiteprezzo.setEnabled(_dacambiare);
 //BA.debugLine="Lbl_GeneraMovimento.Enabled = DaCambiare";
_lbl_generamovimento.setEnabled(_dacambiare);
 //BA.debugLine="Chk_GeneraMovimento.Enabled = DaCambiare";
_chk_generamovimento.setEnabled(_dacambiare);
 //BA.debugLine="Lbl_AbilitaSelfOrder.Enabled = DaCambiare";
_lbl_abilitaselforder.setEnabled(_dacambiare);
 //BA.debugLine="Chk_AbilitaSelfOrder.Enabled = DaCambiare";
_chk_abilitaselforder.setEnabled(_dacambiare);
 //BA.debugLine="End Sub";
return "";
}
/**
 * Runs from innerInitialize before Initialize's body. It gives each view field a new, not yet
 * initialized wrapper, sets IdTipoPers to 0 and fixes the color and font constants used later by
 * InizializzaObj and Refresh.
 */
public String  _class_globals() throws Exception{
 //BA.debugLine="Sub Class_Globals";
 //BA.debugLine="Private PanelContainer As Panel";
_panelcontainer = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="Private IdTipoPers As Long";
_idtipopers = 0L;
 //BA.debugLine="Private Lbl_EscludiDaLimitePrezzo As Label";
_lbl_escludidalimiteprezzo = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Private Lbl_GeneraMovimento As Label";
_lbl_generamovimento = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Private Lbl_AbilitaSelfOrder As Label";
_lbl_abilitaselforder = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Private Chk_EscludiDaLimitePrezzo As animCheckBox";
_chk_escludidalimiteprezzo = new animcheckboxwrapper.animCheckBoxWrapper();
 //BA.debugLine="Private Chk_GeneraMovimento As animCheckBox";
_chk_generamovimento = new animcheckboxwrapper.animCheckBoxWrapper();
 //BA.debugLine="Private Chk_AbilitaSelfOrder As animCheckBox";
_chk_abilitaselforder = new animcheckboxwrapper.animCheckBoxWrapper();
 //BA.debugLine="Private ColoreTestoLbl As Int   : ColoreTestoLbl";
_coloretestolbl = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152));
 //BA.debugLine="Private ColoreTestoLbl As Int   : ColoreTestoLbl";
_coloretestotxt = anywheresoftware.b4a.keywords.Common.Colors.Black;
 //BA.debugLine="Private ColoreSfondoLbl1 As Int : ColoreSfondoLbl";
_coloresfondolbl1 = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (240),(int) (235));
 //BA.debugLine="Private ColoreSfondoLbl1 As Int : ColoreSfondoLbl";
_coloresfondolbl2 = anywheresoftware.b4a.keywords.Common.Colors.White;
 //BA.debugLine="Private DimFontLbl As Int : DimFontLbl = 16";
_dimfontlbl = (int) (16);
 //BA.debugLine="Private DimFontLbl As Int : DimFontLbl = 16";
_dimfonttxt = (int) (18);
 //BA.debugLine="End Sub";
return "";
}
/**
 * Applies the shared look to one checkbox: both outer circles and the tick take the theme color
 * from main, and the inner and outer circle alphas are set to 50. It is called once per checkbox
 * in Initialize, right after that checkbox is initialized.
 */
public String  _disegnaview_chk(animcheckboxwrapper.animCheckBoxWrapper _chkview) throws Exception{
 //BA.debugLine="Private Sub DisegnaView_chk(ChkView As animCheckBo";
 //BA.debugLine="ChkView.StrokeWidth = 2";
_chkview.setStrokeWidth((int) (2));
 //BA.debugLine="ChkView.InnerCircleColor = Colors.White";
_chkview.setInnerCircleColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLine="ChkView.InnerCircleAlpha = 50";
_chkview.setInnerCircleAlpha((int) (50));
 //BA.debugLine="ChkView.CheckedOuterCircleColor = pri_theme_color";
_chkview.setCheckedOuterCircleColor(_main._pri_theme_color);
 //BA.debugLine="ChkView.TickColor = pri_theme_color";
_chkview.setTickColor(_main._pri_theme_color);
 //BA.debugLine="ChkView.OuterCircleAlpha = 50";
_chkview.setOuterCircleAlpha((int) (50));
 //BA.debugLine="ChkView.UncheckedOuterCircleColor = pri_theme_col";
_chkview.setUncheckedOuterCircleColor(_main._pri_theme_color);
 //BA.debugLine="End Sub";
return "";
}
/**
 * Removes every row whose IDTab equals the argument; zero matching rows is not an error. It
 * returns True whenever the statement does not throw, so the result never reports whether anything
 * was deleted.
 */
public boolean  _elimina(long _idtab) throws Exception{
 //BA.debugLine="Public Sub Elimina(IdTab As Long) As Boolean";
 //BA.debugLine="ssql.ExecNonQuery(\"DELETE FROM Tab_TipiPersonaliz";
_main._ssql.ExecNonQuery("DELETE FROM Tab_TipiPersonalizzazioni_Gestione WHERE IDTab = "+BA.NumberToString(_idtab));
 //BA.debugLine="Return True";
if (true) return anywheresoftware.b4a.keywords.Common.True;
 //BA.debugLine="End Sub";
return false;
}
/**
 * Hands out the container so the caller can add it to its own layout; without that the panel is
 * never shown.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getview() throws Exception{
 //BA.debugLine="Public Sub GetView As Panel";
 //BA.debugLine="Return PanelContainer";
if (true) return _panelcontainer;
 //BA.debugLine="End Sub";
return null;
}
/**
 * Stores the key, then builds the three rows in a fixed order: initialize the label and checkbox,
 * style the checkbox, disable both, and only then add the label (through InizializzaObj) and the
 * checkbox to the container. Every view is added at zero size, so nothing is visible until Refresh
 * assigns real layouts. The CallingFrm argument is not used here.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callingfrm,long _idtabsu) throws Exception{
// Must come first, since it runs Class_Globals, which would otherwise overwrite the key assigned
// just below with 0 and replace the views configured here.
innerInitialize(_ba);
 //BA.debugLine="Public Sub Initialize(CallingFrm As Object ,IdTabS";
 //BA.debugLine="IdTipoPers = IdTabSu";
_idtipopers = _idtabsu;
 //BA.debugLine="PanelContainer.Initialize(\"PanelContainer\")'ignor";
_panelcontainer.Initialize(ba,"PanelContainer");
 //BA.debugLine="Lbl_EscludiDaLimitePrezzo.Initialize(\"Lbl_Escludi";
_lbl_escludidalimiteprezzo.Initialize(ba,"Lbl_EscludiDaLimitePrezzo");
 //BA.debugLine="Chk_EscludiDaLimitePrezzo.Initialize(\"Txt_Valore1\"";
_chk_escludidalimiteprezzo.Initialize(ba,"Txt_Valore1");
 //BA.debugLine="DisegnaView_chk(Chk_EscludiDaLimitePrezzo)";
_disegnaview_chk(_chk_escludidalimiteprezzo);
 //BA.debugLine="Lbl_GeneraMovimento.Initialize(\"Lbl_GeneraMovimen";
_lbl_generamovimento.Initialize(ba,"Lbl_GeneraMovimento");
 //BA.debugLine="Chk_GeneraMovimento.Initialize(\"Txt_Valore2\")'ign";
_chk_generamovimento.Initialize(ba,"Txt_Valore2");
 //BA.debugLine="DisegnaView_chk(Chk_GeneraMovimento)";
_disegnaview_chk(_chk_generamovimento);
 //BA.debugLine="Lbl_AbilitaSelfOrder.Initialize(\"Lbl_AbilitaSelf";
_lbl_abilitaselforder.Initialize(ba,"Lbl_AbilitaSelfOrder");
 //BA.debugLine="Chk_AbilitaSelfOrder.Initialize(\"Txt_Valore3\")'ig";
_chk_abilitaselforder.Initialize(ba,"Txt_Valore3");
 //BA.debugLine="DisegnaView_chk(Chk_AbilitaSelfOrder)";
_disegnaview_chk(_chk_abilitaselforder);
 //BA.debugLine="Lbl_EscludiDaLimitePrezzo.Enabled = False";
_lbl_escludidalimiteprezzo.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="Chk_EscludiDaLimitePrezzo.Enabled = False";
_chk_escludidalimiteprezzo.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="Lbl_GeneraMovimento.Enabled = False";
_lbl_generamovimento.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="Chk_GeneraMovimento.Enabled = False";
_chk_generamovimento.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="Lbl_AbilitaSelfOrder.Enabled = False";
_lbl_abilitaselforder.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="Chk_AbilitaSelfOrder.Enabled = False";
_chk_abilitaselforder.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="InizializzaObj(PanelContainer, Lbl_EscludiDaLimit";
_inizializzaobj(_panelcontainer,(_lbl_escludidalimiteprezzo.getObject()),"label",new String[]{"Lbl_EscludiDaLimitePrezzo"},utils._traduciparole(ba,"ESCLUDI DA LIMITE PRZ",_backoffice._linguabackoffice));
 //BA.debugLine="PanelContainer.AddView(Chk_EscludiDaLimitePrezzo,";
_panelcontainer.AddView((android.view.View)(_chk_escludidalimiteprezzo.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
 //BA.debugLine="Chk_EscludiDaLimitePrezzo.Checked = False";
_chk_escludidalimiteprezzo.setChecked(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="Chk_EscludiDaLimitePrezzo.BringToFront";
_chk_escludidalimiteprezzo.BringToFront();
 //BA.debugLine="InizializzaObj(PanelContainer, Lbl_GeneraMovimento";
_inizializzaobj(_panelcontainer,(_lbl_generamovimento.getObject()),"label",new String[]{"Lbl_GeneraMovimento"},utils._traduciparole(ba,"MOVIMENTA MAGAZZINO",_backoffice._linguabackoffice));
 //BA.debugLine="PanelContainer.AddView(Chk_GeneraMovimento, 0, 0,";
_panelcontainer.AddView((android.view.View)(_chk_generamovimento.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
 //BA.debugLine="Chk_GeneraMovimento.Checked = False";
_chk_generamovimento.setChecked(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="Chk_GeneraMovimento.BringToFront";
_chk_generamovimento.BringToFront();
 //BA.debugLine="InizializzaObj(PanelContainer, Lbl_AbilitaSelfOrd";
_inizializzaobj(_panelcontainer,(_lbl_abilitaselforder.getObject()),"label",new String[]{"Lbl_AbilitaSelfOrder"},utils._traduciparole(ba,"VALIDO PER E-COMMERCE",_backoffice._linguabackoffice));
 //BA.debugLine="PanelContainer.AddView(Chk_AbilitaSelfOrder, 0, 0";
_panelcontainer.AddView((android.view.View)(_chk_abilitaselforder.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
 //BA.debugLine="Chk_AbilitaSelfOrder.Checked = False";
_chk_abilitaselforder.setChecked(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="Chk_AbilitaSelfOrder.BringToFront";
_chk_abilitaselforder.BringToFront();
 //BA.debugLine="End Sub";
return "";
}
/**
 * Styles and adds one view to the given panel according to TipoObj, which must be "label", "txt"
 * or "spinner". Any other value leaves the view untouched and unadded. Obj must really be the
 * matching widget, or the cast in that branch fails. This class only calls it with "label".
 */
public String  _inizializzaobj(anywheresoftware.b4a.objects.PanelWrapper _pannellocredenziali,Object _obj,String _tipoobj,String[] _tag,String _testo) throws Exception{
// Only one of these three wrappers is assigned, depending on the branch taken.
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.EditTextWrapper _txt = null;
anywheresoftware.b4a.objects.SpinnerWrapper _spn = null;
 //BA.debugLine="Private Sub InizializzaObj(PannelloCredenziali As";
 //BA.debugLine="If TipoObj = \"label\" Then";
if ((_tipoobj).equals("label")) { 
 //BA.debugLine="Dim Lbl As Label";
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Lbl = Obj";
_lbl = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_obj));
 //BA.debugLine="PannelloCredenziali.AddView(Lbl, 0,0,0,0)";
_pannellocredenziali.AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
 //BA.debugLine="Lbl.Gravity = Bit.Or(Gravity.LEFT,Gravity.CENTE";
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 //BA.debugLine="Lbl.Padding = Array As Int(DipToCurrent(10) , D";
_lbl.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (_panelcontainer.getWidth()/(double)3*2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
 //BA.debugLine="Lbl.Text= Testo";
_lbl.setText(BA.ObjectToCharSequence(_testo));
 //BA.debugLine="Lbl.TextColor=ColoreTestoLbl";
_lbl.setTextColor(_coloretestolbl);
 //BA.debugLine="Lbl.TextSize=DimFontLbl";
_lbl.setTextSize((float) (_dimfontlbl));
 //BA.debugLine="Else If TipoObj = \"txt\" Then";
}else if((_tipoobj).equals("txt")) { 
 //BA.debugLine="Dim Txt As EditText";
_txt = new anywheresoftware.b4a.objects.EditTextWrapper();
 //BA.debugLine="Txt = Obj";
_txt = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_obj));
 //BA.debugLine="PannelloCredenziali.AddView(Txt,0,0,0,0)";
_pannellocredenziali.AddView((android.view.View)(_txt.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
 //BA.debugLine="Txt.TextColor=ColoreTestoTxt";
_txt.setTextColor(_coloretestotxt);
 //BA.debugLine="Txt.TextSize=DimFontTxt";
_txt.setTextSize((float) (_dimfonttxt));
 //BA.debugLine="Else If TipoObj = \"spinner\" Then";
}else if((_tipoobj).equals("spinner")) { 
 //BA.debugLine="Dim Spn As Spinner";
_spn = new anywheresoftware.b4a.objects.SpinnerWrapper();
 //BA.debugLine="Spn = Obj";
_spn = (anywheresoftware.b4a.objects.SpinnerWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.SpinnerWrapper(), (anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner)(_obj));
 //BA.debugLine="Spn.TextColor = Colors.Black";
_spn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 //BA.debugLine="Spn.Color = Colors.Transparent";
_spn.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 //BA.debugLine="Spn.TextSize= DimFontTxt";
_spn.setTextSize((float) (_dimfonttxt));
 //BA.debugLine="PannelloCredenziali.AddView(Spn,0,0,0,0)";
_pannellocredenziali.AddView((android.view.View)(_spn.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
 //BA.debugLine="Spn.DropdownBackgroundColor = Colors.White";
_spn.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLine="Spn.DropdownTextColor = ColoreTestoTxt";
_spn.setDropdownTextColor(_coloretestotxt);
 };
 //BA.debugLine="End Sub";
return "";
}
/**
 * Tap handler for the label: it reads the checkbox state and sets the opposite. Here the second
 * argument of setChecked is True, whereas Initialize and Refresh pass False for both arguments.
 */
public String  _lbl_abilitaselforder_click() throws Exception{
 //BA.debugLine="Private Sub Lbl_AbilitaSelfOrder_Click";
 //BA.debugLine="If Chk_AbilitaSelfOrder.IsCheckBoxChecked = True";
if (_chk_abilitaselforder.isCheckBoxChecked()==anywheresoftware.b4a.keywords.Common.True) { 
 //BA.debugLine="Chk_AbilitaSelfOrder.Checked = False";
_chk_abilitaselforder.setChecked(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 }else {
 //BA.debugLine="Chk_AbilitaSelfOrder.Checked = True";
_chk_abilitaselforder.setChecked(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 };
 //BA.debugLine="End Sub";
return "";
}
/**
 * Same toggle for the price-limit row. It only fires while the label is enabled through
 * AttivaModifica.
 */
public String  _lbl_escludidalimiteprezzo_click() throws Exception{
 //BA.debugLine="Private Sub Lbl_EscludiDaLimitePrezzo_Click";
 //BA.debugLine="If Chk_EscludiDaLimitePrezzo.IsCheckBoxChecked =";
if (_chk_escludidalimiteprezzo.isCheckBoxChecked()==anywheresoftware.b4a.keywords.Common.True) { 
 //BA.debugLine="Chk_EscludiDaLimitePrezzo.Checked = False";
_chk_escludidalimiteprezzo.setChecked(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 }else {
 //BA.debugLine="Chk_EscludiDaLimitePrezzo.Checked = True";
_chk_escludidalimiteprezzo.setChecked(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 };
 //BA.debugLine="End Sub";
return "";
}
/**
 * Same toggle for the stock-movement row. Nothing is written to the database until Salva runs.
 */
public String  _lbl_generamovimento_click() throws Exception{
 //BA.debugLine="Private Sub Lbl_GeneraMovimento_Click";
 //BA.debugLine="If Chk_GeneraMovimento.IsCheckBoxChecked = True T";
if (_chk_generamovimento.isCheckBoxChecked()==anywheresoftware.b4a.keywords.Common.True) { 
 //BA.debugLine="Chk_GeneraMovimento.Checked = False";
_chk_generamovimento.setChecked(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 }else {
 //BA.debugLine="Chk_GeneraMovimento.Checked = True";
_chk_generamovimento.setChecked(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 };
 //BA.debugLine="End Sub";
return "";
}
/**
 * Lays out the three rows, then loads the flags for IdTipoPers. Rows are 50dip tall; each checkbox
 * is a 35dip square placed at x = width/3 + 50dip and centered vertically at y = rowTop + (50dip -
 * 35dip)/2. For example, with a width of 900px and one pixel per dip, the checkboxes land at x
 * 350, at y 7, 57 and 107 (7.5 truncated), and the panel height becomes 150.
 */
public String  _refresh() throws Exception{
// Positions are kept as doubles so the divisions by 2 and 3 keep their fractions until each
// SetLayout truncates them to int.
double _altezzaobj = 0;
double _altezzaliv = 0;
double _coordy = 0;
double _spazioview = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ecr = null;
 //BA.debugLine="Public Sub Refresh";
 //BA.debugLine="Dim AltezzaObj, AltezzaLiv, coordY,S";
_altezzaobj = 0;
// Only the first of these four resets has any effect, since all four variables are assigned again
// immediately below.
_altezzaliv = 0;
_coordy = 0;
_spazioview = 0;
 //BA.debugLine="AltezzaObj = DipToCurrent(50)";
_altezzaobj = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 //BA.debugLine="AltezzaLiv = DipToCurrent(50)";
_altezzaliv = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 //BA.debugLine="SpazioView = DipToCurrent(35)";
_spazioview = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35));
 //BA.debugLine="coordY = 0";
_coordy = 0;
 //BA.debugLine="Lbl_EscludiDaLimitePrezzo.SetLayout(0, coordY, P";
_lbl_escludidalimiteprezzo.SetLayout((int) (0),(int) (_coordy),_panelcontainer.getWidth(),(int) (_altezzaliv));
 //BA.debugLine="Chk_EscludiDaLimitePrezzo.SetLayout(PanelContain";
_chk_escludidalimiteprezzo.SetLayout((int) (_panelcontainer.getWidth()/(double)3+_altezzaobj),(int) (_coordy+(_altezzaliv-_spazioview)/(double)2),(int) (_spazioview),(int) (_spazioview));
 //BA.debugLine="Lbl_EscludiDaLimitePrezzo.Color = ColoreSfondoLb";
_lbl_escludidalimiteprezzo.setColor(_coloresfondolbl2);
 //BA.debugLine="coordY = coordY + AltezzaLiv";
_coordy = _coordy+_altezzaliv;
 //BA.debugLine="Lbl_GeneraMovimento.SetLayout(0, coordY, PanelCon";
_lbl_generamovimento.SetLayout((int) (0),(int) (_coordy),_panelcontainer.getWidth(),(int) (_altezzaliv));
 //BA.debugLine="Chk_GeneraMovimento.SetLayout(PanelContainer.Widt";
_chk_generamovimento.SetLayout((int) (_panelcontainer.getWidth()/(double)3+_altezzaobj),(int) (_coordy+(_altezzaliv-_spazioview)/(double)2),(int) (_spazioview),(int) (_spazioview));
 //BA.debugLine="Lbl_GeneraMovimento.Color = ColoreSfondoLbl1";
_lbl_generamovimento.setColor(_coloresfondolbl1);
 //BA.debugLine="coordY = coordY + AltezzaLiv";
_coordy = _coordy+_altezzaliv;
 //BA.debugLine="Lbl_AbilitaSelfOrder.SetLayout(0, coordY, PanelCo";
_lbl_abilitaselforder.SetLayout((int) (0),(int) (_coordy),_panelcontainer.getWidth(),(int) (_altezzaliv));
 //BA.debugLine="Chk_AbilitaSelfOrder.SetLayout(PanelContainer.Wid";
_chk_abilitaselforder.SetLayout((int) (_panelcontainer.getWidth()/(double)3+_altezzaobj),(int) (_coordy+(_altezzaliv-_spazioview)/(double)2),(int) (_spazioview),(int) (_spazioview));
 //BA.debugLine="Lbl_AbilitaSelfOrder.Color = ColoreSfondoLbl2";
_lbl_abilitaselforder.setColor(_coloresfondolbl2);
 //BA.debugLine="coordY = coordY + AltezzaLiv";
_coordy = _coordy+_altezzaliv;
 //BA.debugLine="PanelContainer.Height = coordY";
_panelcontainer.setHeight((int) (_coordy));
 //BA.debugLine="Dim EcR As Cursor = ssql.ExecQuery(\"SELECT MovMa";
_ecr = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Loads the three flag columns for the current key; IdTipoPers = 0 after SvuotaID simply queries
// IDTab = 0.
_ecr = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._ssql.ExecQuery("SELECT MovMag, EscludiDaTettoMax, ValidoPerECommerce FROM Tab_TipiPersonalizzazioni_Gestione WHERE IDTab = "+BA.NumberToString(_idtipopers)));
 //BA.debugLine="If EcR.RowCount <> 0 Then";
if (_ecr.getRowCount()!=0) { 
 //BA.debugLine="EcR.Position = 0";
_ecr.setPosition((int) (0));
 //BA.debugLine="If EcR.GetInt(\"MovMag\") = 1 Then";
if (_ecr.GetInt("MovMag")==1) { 
 //BA.debugLine="Chk_GeneraMovimento.Checked = True";
_chk_generamovimento.setChecked(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
 }else {
 //BA.debugLine="Chk_GeneraMovimento.Checked = False";
_chk_generamovimento.setChecked(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 };
 //BA.debugLine="If EcR.GetInt(\"EscludiDaTettoMax\") = 1 Then";
if (_ecr.GetInt("EscludiDaTettoMax")==1) { 
 //BA.debugLine="Chk_EscludiDaLimitePrezzo.Checked = True";
_chk_escludidalimiteprezzo.setChecked(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
 }else {
 //BA.debugLine="Chk_EscludiDaLimitePrezzo.Checked = False";
_chk_escludidalimiteprezzo.setChecked(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 };
 //BA.debugLine="If EcR.GetInt(\"ValidoPerECommerce\") = 1 Then";
if (_ecr.GetInt("ValidoPerECommerce")==1) { 
 //BA.debugLine="Chk_AbilitaSelfOrder.Checked = True";
_chk_abilitaselforder.setChecked(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
 }else {
 //BA.debugLine="Chk_AbilitaSelfOrder.Checked = False";
_chk_abilitaselforder.setChecked(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 };
 };
 //BA.debugLine="EcR.Close";
_ecr.Close();
 //BA.debugLine="End Sub";
return "";
}
/**
 * Writes the three checkbox states for IdTab as "1"/"0" strings, inserting a row when none exists
 * and updating every matching row otherwise. It returns True whenever no statement throws.
 */
public boolean  _salva(long _idtab) throws Exception{
// The cursor for the existence check stays open across the insert or update and is closed at the
// end.
anywheresoftware.b4a.sql.SQL.CursorWrapper _ecr = null;
String _strmovmag = "";
String _strtettomax = "";
String _strselforder = "";
long _idnew = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _maxid = null;
 //BA.debugLine="Public Sub Salva(IdTab As Long) As Boolean";
 //BA.debugLine="Dim EcR As Cursor = ssql.ExecQuery(\"SELECT * FROM";
_ecr = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Selects only to count matching rows; no column values are read from it.
_ecr = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._ssql.ExecQuery("SELECT * FROM Tab_TipiPersonalizzazioni_Gestione WHERE IDTab = "+BA.NumberToString(_idtab)));
 //BA.debugLine="Dim StrMovMag As String = IIf(Chk_GeneraMovimento";
_strmovmag = (String) ((_chk_generamovimento.isCheckBoxChecked()== anywheresoftware.b4a.keywords.Common.True)?("1"):("0"));
 //BA.debugLine="Dim StrTettoMax As String = IIf(Chk_EscludiDaLimi";
_strtettomax = (String) ((_chk_escludidalimiteprezzo.isCheckBoxChecked()== anywheresoftware.b4a.keywords.Common.True)?("1"):("0"));
 //BA.debugLine="Dim StrSelfOrder As String = IIf(Chk_AbilitaSelfO";
_strselforder = (String) ((_chk_abilitaselforder.isCheckBoxChecked()== anywheresoftware.b4a.keywords.Common.True)?("1"):("0"));
 //BA.debugLine="If EcR.RowCount = 0 Then 'Se la mappatura è già p";
if (_ecr.getRowCount()==0) { 
 //BA.debugLine="Dim IdNew As Long : IdNew = 1";
_idnew = 0L;
// The starting value 1 is always replaced by MAX(ID) + 1 two statements later.
_idnew = (long) (1);
 //BA.debugLine="Dim MaxID As Cursor = ssql.ExecQuery(\"SELECT MAX";
_maxid = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The new ID is one more than the largest ID in the whole table, not just among rows with this
// IdTab. For example, a largest ID of 41 gives 42.
_maxid = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._ssql.ExecQuery("SELECT MAX(ID) AS MaxID FROM Tab_TipiPersonalizzazioni_Gestione "));
 //BA.debugLine="MaxID.Position = 0";
_maxid.setPosition((int) (0));
 //BA.debugLine="IdNew = MaxID.GetLong(\"MaxID\") + 1";
_idnew = (long) (_maxid.GetLong("MaxID")+1);
 //BA.debugLine="MaxID.Close";
_maxid.Close();
 //BA.debugLine="ssql.ExecNonQuery(\"INSERT INTO Tab_TipiPersonali";
_main._ssql.ExecNonQuery("INSERT INTO Tab_TipiPersonalizzazioni_Gestione (ID, IDTab, MostraConProdotti, MovMag, EscludiDaTettoMax, ValidoPerECommerce) VALUES ("+BA.NumberToString(_idnew)+","+BA.NumberToString(_idtab)+",'0','"+_strmovmag+"','"+_strtettomax+"','"+_strselforder+"')");
 }else {
 //BA.debugLine="ssql.ExecNonQuery(\"UPDATE Tab_TipiPersonalizzazio";
_main._ssql.ExecNonQuery("UPDATE Tab_TipiPersonalizzazioni_Gestione SET MovMag = '"+_strmovmag+"', EscludiDaTettoMax = '"+_strtettomax+"', ValidoPerECommerce = '"+_strselforder+"' WHERE IDTab = "+BA.NumberToString(_idtab));
 };
 //BA.debugLine="EcR.Close";
_ecr.Close();
 //BA.debugLine="Return True";
if (true) return anywheresoftware.b4a.keywords.Common.True;
 //BA.debugLine="End Sub";
return false;
}
/**
 * Clears the key so that a later Refresh queries IDTab = 0. The views and stored rows are left
 * unchanged.
 */
public String  _svuotaid() throws Exception{
 //BA.debugLine="Public Sub SvuotaID";
 //BA.debugLine="IdTipoPers = 0";
_idtipopers = (long) (0);
 //BA.debugLine="End Sub";
return "";
}
/**
 * Dispatches a sub name to its method, unboxing the arguments: the Boolean for AttivaModifica and
 * the Number converted to long for Elimina and Salva.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender before dispatch, so the called sub can tell which object invoked it.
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
// Initialize, SvuotaID and the label click handlers are not reachable through this dispatcher;
// their names fall through to SubNotFound.
return BA.SubDelegator.SubNotFound;
}
}
