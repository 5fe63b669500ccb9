package com.ZenvoNor.Mate;

import android.graphics.Bitmap;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Back-office tab that shows allergens as a tile grid with animated checkboxes, linked to the
 * record IDIngrAll through Tab_Ingredienti_Allergeni. A header toggles the grid, and a summary
 * label lists the ticked names.
 */
public class backoffice_tab_ingredienti_allergeni extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * ba is built once per instance. htSubs is static, so the reflection lookup of subs runs only
     * for the first instance and is shared afterwards.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.backoffice_tab_ingredienti_allergeni");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", backoffice_tab_ingredienti_allergeni.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelcontainer = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelallergeni = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_intestazione = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_elencoall = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_arrow = null;
public int _idingrall = 0;
public Object _module = null;
public animcheckboxwrapper.animCheckBoxWrapper[] _animchkarray = null;
public String[][] _lblarray = null;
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
   * Dispatches subs called by name from other modules. Numeric arguments arrive as Number and are
   * narrowed with longValue.
   */
  @Override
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
/**
 * Enables or disables the allergen panel through dbutils, and each checkbox with it. Refresh
 * always ends by calling this with False, so tiles start read-only.
 */
public String  _attivamodifica(boolean _statoabilitato) throws Exception{
animcheckboxwrapper.animCheckBoxWrapper _chk = null;
com.ZenvoNor.Mate.dbutils._abilitapanel(ba,_panelallergeni,_statoabilitato);
 //BA.debugLineNum = 91;BA.debugLine="For i = 0 To  AnimChkArray.Length - 1";
{
final int step2 = 1;
final int limit2 = (int) (_animchkarray.length-1);
for (int i = (int) (0) ; (step2 > 0 && i <= limit2) || (step2 < 0 && i >= limit2); i = ((int)(0 + i + step2)) ) {
 //BA.debugLineNum = 93;BA.debugLine="Dim chk As animCheckBox";
_chk = new animcheckboxwrapper.animCheckBoxWrapper();
 //BA.debugLineNum = 94;BA.debugLine="chk = AnimChkArray(i)";
_chk = _animchkarray[i];
 //BA.debugLineNum = 95;BA.debugLine="chk.Enabled = StatoAbilitato";
_chk.setEnabled(_statoabilitato);
 }
};
 //BA.debugLineNum = 100;BA.debugLine="End Sub";
return "";
}
/**
 * Handles a tile click. It flips every checkbox whose Tag equals the tile's Tag (both hold the
 * allergen ID string) and rebuilds the summary after each flip. The loop does not stop at the
 * first match, so duplicate tiles of one allergen are all flipped.
 */
public String  _bottallergene_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _sender = null;
int _i = 0;
 //BA.debugLineNum = 124;BA.debugLine="Sub BottAllergene_Click";
 //BA.debugLineNum = 125;BA.debugLine="Dim sender As Panel = Sender";
_sender = new anywheresoftware.b4a.objects.PanelWrapper();
// Sender must be the tile panel; Refresh registers only panels under the "BottAllergene" event
// prefix.
_sender = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
 //BA.debugLineNum = 126;BA.debugLine="For i = 0 To  AnimChkArray.Length - 1";
{
final int step2 = 1;
final int limit2 = (int) (_animchkarray.length-1);
_i = (int) (0) ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2))  ) {
 //BA.debugLineNum = 128;BA.debugLine="If AnimChkArray(i).Tag =  sender.Tag Then";
if ((_animchkarray[_i].getTag()).equals(_sender.getTag())) { 
 //BA.debugLineNum = 129;BA.debugLine="If AnimChkArray(i).IsCheckBoxChecked= False Then";
if (_animchkarray[_i].isCheckBoxChecked()==anywheresoftware.b4a.keywords.Common.False) { 
 //BA.debugLineNum = 131;BA.debugLine="AnimChkArray(i).Checked = True";
_animchkarray[_i].setChecked(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 132;BA.debugLine="chk_check_changed";
_chk_check_changed();
 }else { 
 //BA.debugLineNum = 135;BA.debugLine="AnimChkArray(i).Checked = False";
_animchkarray[_i].setChecked(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 136;BA.debugLine="chk_check_changed";
_chk_check_changed();
 };
 }
}
};
 //BA.debugLineNum = 140;BA.debugLine="End Sub";
return "";
}
/**
 * Rebuilds the summary from scratch in array order. Each ticked entry appends " - " plus its
 * uppercase description, so a non-empty text always starts with " - ". Worked: with the first and
 * third of three ticked, described A and C, the text is " - A - C". Because the text is cleared
 * first, the Contains/Replace branch for unticked entries only sees text added earlier in the same
 * pass. Height: up to 5 ticked gives 50dip, 6 to 10 gives 70dip, more gives 90dip. The panel is
 * then moved to the label bottom, for example top 50 + 70 = 120dip for 7 ticked.
 */
public String  _chk_check_changed() throws Exception{
int _i = 0;
int _cont = 0;
 //BA.debugLineNum = 105;BA.debugLine="Sub chk_check_changed";
 //BA.debugLineNum = 106;BA.debugLine="Lbl_ElencoAll.Text = \"\"";
_lbl_elencoall.setText(BA.ObjectToCharSequence(""));
 //BA.debugLineNum = 108;BA.debugLine="For i = 0 To  AnimChkArray.Length - 1";
{
final int step2 = 1;
final int limit2 = (int) (_animchkarray.length-1);
_i = (int) (0) ;
// i indexes AnimChkArray and LblArray together; Refresh sizes both to the same row count.
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2))  ) {
 //BA.debugLineNum = 111;BA.debugLine="If AnimChkArray(i).IsCheckBoxChecked = False Th";
if (_animchkarray[_i].isCheckBoxChecked()==anywheresoftware.b4a.keywords.Common.False) { 
 //BA.debugLineNum = 112;BA.debugLine="If Lbl_ElencoAll.Text.Contains(LblArray(i)(1))";
if (_lbl_elencoall.getText().contains(_lblarray[_i][(int) (1)])) { 
 //BA.debugLineNum = 113;BA.debugLine="Lbl_ElencoAll.Text = Lbl_ElencoAll.Text.Replac";
_lbl_elencoall.setText(BA.ObjectToCharSequence(_lbl_elencoall.getText().replace(" - "+_lblarray[_i][(int) (1)],"")));
 };
 }else {
 //BA.debugLineNum = 117;BA.debugLine="cont  = cont + 1";
_cont = (int) (_cont+1);
 //BA.debugLineNum = 118;BA.debugLine="Lbl_ElencoAll.Text = Lbl_ElencoAll.Text & \" - \"";
_lbl_elencoall.setText(BA.ObjectToCharSequence(_lbl_elencoall.getText()+" - "+_lblarray[_i][(int) (1)]));
 };
 }
};
 //BA.debugLineNum = 120;BA.debugLine="If cont > 5 Then";
if (_cont>5) { 
 //BA.debugLineNum = 121;BA.debugLine="Lbl_ElencoAll.Height= IIf(cont<=10,DipToCurrent";
_lbl_elencoall.setHeight((_cont<=10 ? anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)) : anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90))));
 //BA.debugLineNum = 122;BA.debugLine="PanelAllergeni.Top = Lbl_ElencoAll.Top + Lbl_El";
_panelallergeni.setTop((int) (_lbl_elencoall.getTop()+_lbl_elencoall.getHeight()));
 }else {
 //BA.debugLineNum = 123;BA.debugLine="Else Lbl_ElencoAll.Height= DipToCurrent(50): Pan";
_lbl_elencoall.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 //BA.debugLineNum = 123;BA.debugLine="Else Lbl_ElencoAll.Height= DipToCurrent(50): Pan";
_panelallergeni.setTop((int) (_lbl_elencoall.getTop()+_lbl_elencoall.getHeight()));
 };
 //BA.debugLineNum = 141;BA.debugLine="End Sub";
return "";
}
/**
 * Both arrays start with length 0. Until Refresh runs, the click, summary and Salva loops do
 * nothing, and Salva only deletes.
 */
public String  _class_globals() throws Exception{
 //BA.debugLineNum = 9;BA.debugLine="Sub Class_Globals";
 //BA.debugLineNum = 10;BA.debugLine="Private PanelContainer As Panel";
_panelcontainer = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 11;BA.debugLine="Private PanelAllergeni As Panel";
_panelallergeni = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 12;BA.debugLine="Private Lbl_Intestazione As Label";
_lbl_intestazione = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 13;BA.debugLine="Private Lbl_ElencoAll As Label";
_lbl_elencoall = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 14;BA.debugLine="Private Lbl_arrow As Label";
_lbl_arrow = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 15;BA.debugLine="Private IDIngrAll As Int";
_idingrall = 0;
 //BA.debugLineNum = 16;BA.debugLine="Private Module As Object";
_module = new Object();
 //BA.debugLineNum = 17;BA.debugLine="Private AnimChkArray(0) As animCheckBox";
_animchkarray = new animcheckboxwrapper.animCheckBoxWrapper[(int) (0)];
{
int d0 = _animchkarray.length;
for (int i0 = 0;i0 < d0;i0++) {
_animchkarray[i0] = new animcheckboxwrapper.animCheckBoxWrapper();
}
}
;
 //BA.debugLineNum = 18;BA.debugLine="Private LblArray(0,0) As String";
_lblarray = new String[(int) (0)][];
{
int d0 = _lblarray.length;
for (int i0 = 0;i0 < d0;i0++) {
_lblarray[i0] = new String[(int) (0)];
java.util.Arrays.fill(_lblarray[i0],"");
}
}
;
 //BA.debugLineNum = 19;BA.debugLine="End Sub";
return "";
}
/**
 * Ticked shows a green outline and tick, unticked a red outline. An alpha of 255 makes both
 * circles opaque.
 */
public String  _disegnaview_chk(animcheckboxwrapper.animCheckBoxWrapper _chk) throws Exception{
 //BA.debugLineNum = 154;BA.debugLine="Sub DisegnaView_chk(chk As animCheckBox)";
 //BA.debugLineNum = 155;BA.debugLine="chk.StrokeWidth = 2";
_chk.setStrokeWidth((int) (2));
 //BA.debugLineNum = 156;BA.debugLine="chk.InnerCircleColor = Colors.White";
_chk.setInnerCircleColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLineNum = 157;BA.debugLine="chk.InnerCircleAlpha = 255";
_chk.setInnerCircleAlpha((int) (255));
 //BA.debugLineNum = 158;BA.debugLine="chk.CheckedOuterCircleColor = Colors.Green";
_chk.setCheckedOuterCircleColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
 //BA.debugLineNum = 159;BA.debugLine="chk.TickColor = Colors.Green";
_chk.setTickColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
 //BA.debugLineNum = 160;BA.debugLine="chk.OuterCircleAlpha = 255";
_chk.setOuterCircleAlpha((int) (255));
 //BA.debugLineNum = 161;BA.debugLine="chk.UncheckedOuterCircleColor = Colors.Red";
_chk.setUncheckedOuterCircleColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 //BA.debugLineNum = 162;BA.debugLine="End Sub";
return "";
}
public String  _disegnaview_edittext(anywheresoftware.b4a.objects.EditTextWrapper _edt) throws Exception{
 //BA.debugLineNum = 184;BA.debugLine="Sub DisegnaView_EditText(Edt As EditText)";
 //BA.debugLineNum = 185;BA.debugLine="Edt.TextColor = Colors.Black";
_edt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 //BA.debugLineNum = 186;BA.debugLine="Edt.TextSize = 18";
_edt.setTextSize((float) (18));
 //BA.debugLineNum = 187;BA.debugLine="Edt.Padding = Array As Int(DipToCurrent(1),Dip";
_edt.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
 //BA.debugLineNum = 189;BA.debugLine="Edt.Gravity = Bit.Or(Gravity.CENTER_HORIZONTAL,Gr";
_edt.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 //BA.debugLineNum = 190;BA.debugLine="End Sub";
return "";
}
/**
 * Padding is 10dip on the left and 1dip on the other sides, so text clears the left edge while
 * staying centred.
 */
public String  _disegnaview_label(anywheresoftware.b4a.objects.LabelWrapper _lbl,int _coloretesto,int _coloresfondo) throws Exception{
 //BA.debugLineNum = 164;BA.debugLine="Sub DisegnaView_Label(lbl As Label,ColoreTesto As";
 //BA.debugLineNum = 166;BA.debugLine="lbl.Color = ColoreSfondo";
_lbl.setColor(_coloresfondo);
 //BA.debugLineNum = 167;BA.debugLine="lbl.TextColor = ColoreTesto";
_lbl.setTextColor(_coloretesto);
 //BA.debugLineNum = 168;BA.debugLine="lbl.TextSize=16";
_lbl.setTextSize((float) (16));
 //BA.debugLineNum = 169;BA.debugLine="lbl.Padding =  Array As Int(DipToCurrent(10),Dip";
_lbl.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
 //BA.debugLineNum = 171;BA.debugLine="lbl.Gravity = Bit.Or(Gravity.CENTER_HORIZONTAL,Gr";
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 //BA.debugLineNum = 172;BA.debugLine="End Sub";
return "";
}
/**
 * Removes every allergen link of idTab and always returns True, whether or not any rows existed.
 */
public boolean  _elimina(long _idtab) throws Exception{
 //BA.debugLineNum = 35;BA.debugLine="Sub Elimina(idTab As Long) As Boolean";
 //BA.debugLineNum = 36;BA.debugLine="ssql.ExecNonQuery(\"DELETE FROM Tab_Ingredienti_A";
com.ZenvoNor.Mate.main_2._ssql.ExecNonQuery("DELETE FROM Tab_Ingredienti_Allergeni WHERE IDTab = "+BA.NumberToString(_idtab));
 //BA.debugLineNum = 37;BA.debugLine="Return True";
return anywheresoftware.b4a.keywords.Common.True;
}
public anywheresoftware.b4a.objects.PanelWrapper  _getview() throws Exception{
 //BA.debugLineNum = 57;BA.debugLine="Sub GetView() As Panel";
 //BA.debugLineNum = 58;BA.debugLine="Return PanelContainer";
return _panelcontainer;
}
/**
 * Stores refModule as the target of the CallSubNew calls Redim_obj and setScrollTabBase. IDIngr is
 * narrowed from long to int, so values above Integer.MAX_VALUE wrap. Views are created at zero
 * size, and only Refresh lays them out and fills them.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _refmodule,long _idingr) throws Exception{
innerInitialize(_ba);
 //BA.debugLineNum = 21;BA.debugLine="Public Sub Initialize( refModule As Object,IDIngr";
 //BA.debugLineNum = 22;BA.debugLine="Module = refModule";
_module = _refmodule;
 //BA.debugLineNum = 23;BA.debugLine="IDIngrAll = IDIngr";
_idingrall = (int) (_idingr);
 //BA.debugLineNum = 25;BA.debugLine="PanelContainer.Initialize(\"PanelContainer\")";
_panelcontainer.Initialize(ba,"PanelContainer");
 //BA.debugLineNum = 26;BA.debugLine="PanelAllergeni.Initialize(\"panelAllergeni\")";
_panelallergeni.Initialize(ba,"panelAllergeni");
 //BA.debugLineNum = 27;BA.debugLine="Lbl_Intestazione.Initialize(\"Lbl_Intestazione\")";
_lbl_intestazione.Initialize(ba,"Lbl_Intestazione");
 //BA.debugLineNum = 28;BA.debugLine="Lbl_ElencoAll.Initialize(\"Lbl_ElencoAll\")";
_lbl_elencoall.Initialize(ba,"Lbl_ElencoAll");
 //BA.debugLineNum = 29;BA.debugLine="Lbl_Intestazione.Text = utils.TraduciParole(\"ALLER";
_lbl_intestazione.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"ALLERGENI",_backoffice._linguabackoffice)));
 //BA.debugLineNum = 30;BA.debugLine="Lbl_arrow.Initialize(\"Lbl_arrow\")";
_lbl_arrow.Initialize(ba,"Lbl_arrow");
 //BA.debugLineNum = 31;BA.debugLine="Lbl_arrow.Typeface =Typeface.FONTAWESOME";
_lbl_arrow.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
 //BA.debugLineNum = 32;BA.debugLine="Lbl_arrow.Text = Chr(0xF0D7)";
_lbl_arrow.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf0d7))));
 //BA.debugLineNum = 33;BA.debugLine="DisegnaView_Label(Lbl_Intestazione,Colors.White,";
_disegnaview_label(_lbl_intestazione,anywheresoftware.b4a.keywords.Common.Colors.White,_main._pri_theme_color);
// Add order sets the drawing order: later views draw above earlier ones. The header covers the
// arrow until Refresh calls Lbl_arrow.BringToFront.
_panelcontainer.AddView((android.view.View)(_lbl_arrow.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_elencoall.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_intestazione.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_panelallergeni.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
return "";
}
/**
 * The header click toggles the section. It runs as a resumable sub because the expand path uses
 * Sleep.
 */
public void  _lbl_intestazione_click() throws Exception{
ResumableSub_Lbl_Intestazione_click rsub = new ResumableSub_Lbl_Intestazione_click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_Lbl_Intestazione_click extends BA.ResumableSub {
public ResumableSub_Lbl_Intestazione_click(com.ZenvoNor.Mate.backoffice_tab_ingredienti_allergeni parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.backoffice_tab_ingredienti_allergeni parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {

        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
 //BA.debugLineNum = 72;BA.debugLine="If PanelContainer.Height = Lbl_Intestazione.Top +";
if (true) break;

case 1:
//if
this.state = 18;
// The expanded/collapsed state is read from geometry alone. The container counts as collapsed only
// when its height is exactly the header bottom plus 100dip, which is the height Refresh and the
// collapse branch both set. Any other height is treated as expanded, and the click collapses it,
// so a change to either of those heights must be mirrored here.
if (parent._panelcontainer.getHeight()==parent._lbl_intestazione.getTop()+parent._lbl_intestazione.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))) { 
this.state = 3;
}else {
this.state = 11;
}if (true) break;

// Expand: the container grows to the panel bottom + 100dip. Worked: panel top 100dip and height
// 365dip give 565dip.
case 3:
//C
this.state = 4;
 //BA.debugLineNum = 77;BA.debugLine="PanelContainer.Height = PanelAllergeni.Top + Pane";
parent._panelcontainer.setHeight((int) (parent._panelallergeni.getTop()+parent._panelallergeni.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))));
 //BA.debugLineNum = 78;BA.debugLine="PanelAllergeni.Visible = True";
parent._panelallergeni.setVisible(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 79;BA.debugLine="Lbl_ElencoAll.Visible = True";
parent._lbl_elencoall.setVisible(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 80;BA.debugLine="Lbl_arrow.Text = Chr(0xF0D8)";
parent._lbl_arrow.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf0d8))));
 //BA.debugLineNum = 82;BA.debugLine="Try";
if (true) break;

case 4:
//try
this.state = 9;
this.catchState = 8;
this.state = 6;
if (true) break;

// Errors from Redim_obj go to the catch state and are dropped. Sleep(0) returns to the message
// loop and resumes afterwards, so the parent handles the resize before the scroll base is set.
case 6:
//C
this.state = 9;
this.catchState = 8;
 //BA.debugLineNum = 83;BA.debugLine="CallSubNew(Module,\"Redim_obj\")";
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,parent._module,"Redim_obj");
 //BA.debugLineNum = 84;BA.debugLine="Sleep(0)";
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 19;
return;
case 19:
//C
this.state = 9;
;
 if (true) break;

case 8:
//C
this.state = 9;
this.catchState = 0;
 if (true) break;

// Passes the container top in pixels. This call is outside the Try, so its exception propagates
// out of resume.
case 9:
//C
this.state = 18;
this.catchState = 0;
;
 //BA.debugLineNum = 85;BA.debugLine="CallSubNew2(Module,\"setScrollTabBase\",PanelContain";
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,parent._module,"setScrollTabBase",(Object)(parent._panelcontainer.getTop()));
 //BA.debugLineNum = 86;BA.debugLine="Sleep(0)";
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 20;
return;
case 20:
//C
this.state = 18;
;
 if (true) break;

// Collapse: restores the glyph set in Initialize, hides the panel and summary, and returns the
// container to the collapsed height this toggle tests for. Only Redim_obj is called here; there is
// no scroll call and no Sleep.
case 11:
//C
this.state = 12;
 //BA.debugLineNum = 74;BA.debugLine="Lbl_arrow.Text = Chr(0xF0D7)";
parent._lbl_arrow.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf0d7))));
 //BA.debugLineNum = 75;BA.debugLine="PanelAllergeni.Visible = False";
parent._panelallergeni.setVisible(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 76;BA.debugLine="Lbl_ElencoAll.Visible = False";
parent._lbl_elencoall.setVisible(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 77;BA.debugLine="PanelContainer.Height = Lbl_Intestazione.Top + Lb";
parent._panelcontainer.setHeight((int) (parent._lbl_intestazione.getTop()+parent._lbl_intestazione.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))));
 //BA.debugLineNum = 82;BA.debugLine="Try";
if (true) break;

case 12:
//try
this.state = 17;
this.catchState = 16;
this.state = 14;
if (true) break;

case 14:
//C
this.state = 17;
this.catchState = 16;
 //BA.debugLineNum = 83;BA.debugLine="CallSubNew(Module,\"Redim_obj\")";
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,parent._module,"Redim_obj");
 if (true) break;

case 16:
//C
this.state = 17;
this.catchState = 0;
 if (true) break;

case 17:
//C
this.state = 18;
this.catchState = 0;
;
 if (true) break;

case 18:
//C
this.state = -1;
;
 //BA.debugLineNum = 97;BA.debugLine="End Sub";
if (true) break;
}
}
catch (Exception e) {
// Outside a Try (catchState 0) the exception propagates. Inside one, resume jumps to the catch
// state and records the exception.
if (this.catchState == 0)
    throw e;
this.state = this.catchState;
ba.setLastException(e);
}
        }
    }
}
/**
 * Rebuilds the whole grid from the database for IDIngrAll. RemoveAllViews runs first so repeated
 * calls do not stack tiles. A checkbox starts ticked when Tab_Ingredienti_Allergeni links
 * IDIngrAll to that allergen; each ticked row also adds " - DESCRIPTION" to the summary and counts
 * toward cont. Afterwards the summary height follows the same rule as chk_check_changed. Panel
 * height is y + 115dip; with 12 rows the last row has y = 250dip, so the height is 365dip. The
 * method ends collapsed: panel and summary hidden, container at header bottom + 100dip, and panel
 * height 0 when there are no allergens. It also disables all checkboxes, so editing must be
 * switched on afterwards.
 */
public String  _refresh() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cws = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cr = null;
anywheresoftware.b4a.objects.PanelWrapper _bott = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bd = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bd2 = null;
animcheckboxwrapper.animCheckBoxWrapper _chk = null;
int _x = 0;
int _y = 0;
int _tempo = 0;
double _larghezzabottone = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _mybmp = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bd3 = null;
int _pos = 0;
String _itmp = "";
String _qry = "";
int _cont = 0;
 //BA.debugLineNum = 174;BA.debugLine="Sub Refresh";
 //BA.debugLineNum = 175;BA.debugLine="Dim cws, cr As Cursor";
_cws = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Layout before filling: header 50dip at the top, summary label at 50dip and 50dip tall, arrow
// 50dip square at the right edge brought above the header, allergen panel 10dip below the summary
// and 115dip tall for now. The query returns one row per allergen with its description in the
// back-office language, falling back to language 0. In SQLite, rows using that fallback have NULL
// in the ORDER BY column and sort first. An allergen with several rows in Tab_Allergeni_Immagini
// appears once per image row, so it gets duplicate tiles with the same ID.
_cr = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLineNum = 177;BA.debugLine="PanelAllergeni.RemoveAllViews";
_panelallergeni.RemoveAllViews();
 //BA.debugLineNum = 178;BA.debugLine="Dim tempo As Int";
 //BA.debugLineNum = 179;BA.debugLine="Dim larghezzabottone As Double";
_larghezzabottone = 0;
 //BA.debugLineNum = 181;BA.debugLine="tempo = DipToCurrent(115)";
_tempo = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (115));
 //BA.debugLineNum = 182;BA.debugLine="Lbl_Intestazione.SetLayout(0,0,PanelContainer.Wi";
_lbl_intestazione.SetLayout((int) (0),(int) (0),_panelcontainer.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 //BA.debugLineNum = 183;BA.debugLine="Lbl_ElencoAll.SetLayout(0,DipToCurrent(50),Panel";
_lbl_elencoall.SetLayout((int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),_panelcontainer.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 //BA.debugLineNum = 188;BA.debugLine="DisegnaView_Label(Lbl_arrow,Colors.White,pri_the";
_disegnaview_label(_lbl_arrow,anywheresoftware.b4a.keywords.Common.Colors.White,_main._pri_theme_color);
 //BA.debugLineNum = 189;BA.debugLine="DisegnaView_Label(Lbl_ElencoAll,Colors.Black,Col";
_disegnaview_label(_lbl_elencoall,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLineNum = 190;BA.debugLine="Lbl_ElencoAll.TextSize=22";
_lbl_elencoall.setTextSize((float) (22));
 //BA.debugLineNum = 191;BA.debugLine="Lbl_ElencoAll.SingleLine =False";
_lbl_elencoall.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 192;BA.debugLine="Lbl_arrow.TextColor = Colors.White";
_lbl_arrow.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLineNum = 193;BA.debugLine="Lbl_arrow.TextSize = 40";
_lbl_arrow.setTextSize((float) (40));
 //BA.debugLineNum = 194;BA.debugLine="Lbl_arrow.Gravity = Bit.Or(Gravity.LEFT,Gravity.";
_lbl_arrow.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 //BA.debugLineNum = 195;BA.debugLine="Lbl_arrow.SetLayout(PanelContainer.Width - DipToC";
_lbl_arrow.SetLayout((int) (_panelcontainer.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 //BA.debugLineNum = 196;BA.debugLine="Lbl_arrow.BringToFront";
_lbl_arrow.BringToFront();
 //BA.debugLineNum = 199;BA.debugLine="PanelAllergeni.SetLayout(0,Lbl_ElencoAll.Top + Lb";
_panelallergeni.SetLayout((int) (0),(int) (_lbl_elencoall.getTop()+_lbl_elencoall.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_panelcontainer.getWidth(),(int) (_tempo));
 //BA.debugLineNum = 201;BA.debugLine="cws = ssql.ExecQuery(\"SELECT     Tab_Allergeni.I";
_cws.setObject((android.database.Cursor)(com.ZenvoNor.Mate.main_2._ssql.ExecQuery("SELECT     Tab_Allergeni.ID AS ID, (CASE WHEN Tab_Allergeni_Descrizioni.Descrizione IS NULL THEN (SELECT tmp.Descrizione FROM Tab_Allergeni_Descrizioni AS tmp WHERE tmp.IDTab = Tab_Allergeni.ID AND tmp.IDLingua = 0)  ELSE Tab_Allergeni_Descrizioni.Descrizione END ) AS Descrizione, Tab_Allergeni_Immagini.Percorso AS Percorso FROM         Tab_Allergeni LEFT JOIN Tab_Allergeni_Descrizioni ON Tab_Allergeni.ID = Tab_Allergeni_Descrizioni.IDTab AND (Tab_Allergeni_Descrizioni.IDLingua = "+BA.NumberToString(_backoffice._linguabackoffice)+" OR Tab_Allergeni_Descrizioni.IDLingua IS NULL) LEFT JOIN Tab_Allergeni_Immagini ON Tab_Allergeni.ID = Tab_Allergeni_Immagini.IDTab ORDER BY Tab_Allergeni_Descrizioni.Descrizione ")));
 //BA.debugLineNum = 212;BA.debugLine="Dim x As Int : x = 0";
_x = 0;
 //BA.debugLineNum = 212;BA.debugLine="Dim x As Int : x = 0";
_x = (int) (0);
 //BA.debugLineNum = 213;BA.debugLine="Dim y As Int : y = 0";
_y = 0;
 //BA.debugLineNum = 213;BA.debugLine="Dim y As Int : y = 0";
_y = (int) (0);
 //BA.debugLineNum = 215;BA.debugLine="larghezzabottone = tempo";
_larghezzabottone = _tempo;
// one checkbox and one (ID, description) pair per allergen row
_animchkarray = new animcheckboxwrapper.animCheckBoxWrapper[_cws.getRowCount()];
{
// Each slot is replaced by the checkbox built for the same row. With zero rows both arrays stay
// empty.
int d0 = _animchkarray.length;
for (int i0 = 0;i0 < d0;i0++) {
_animchkarray[i0] = new animcheckboxwrapper.animCheckBoxWrapper();
}
}
;
// LblArray(i) holds the uppercase ID at 0 and the uppercase description at 1, filled for every row
// whether ticked or not. The summary matches on index 1.
_lblarray = new String[_cws.getRowCount()][];
{
int d0 = _lblarray.length;
for (int i0 = 0;i0 < d0;i0++) {
_lblarray[i0] = new String[(int) (2)];
java.util.Arrays.fill(_lblarray[i0],"");
}
}
;
 //BA.debugLineNum = 223;BA.debugLine="Dim cont As Int";
_cont = 0;
 //BA.debugLineNum = 224;BA.debugLine="For i = 0 To cws.RowCount - 1";
{
// Inside each tile: the image sits at (25,15)dip and is 115 − 50 = 65dip square. The checkbox sits
// 115 − 40 = 75dip from the left and is 35dip square. The label starts at the image's set height +
// 20dip = 85dip, is 25dip tall, and is the tile width minus 10px wide. The tile is added to
// PanelAllergeni before bott.Width is read, so the label width follows the tile size. The tile,
// label, image and checkbox all carry the allergen ID string as Tag, which the tile click and
// Salva rely on.
final int step60 = 1;
final int limit60 = (int) (_cws.getRowCount()-1);
_pos = (int) (0) ;
// Grid rule: five tiles per row, each tile larghezzabottone (115dip) square with a 10dip gap.
// Worked: at i = 7, y = 115 + 10 = 125dip and x = 2 × 125 = 250dip, provided rows 5 and 6 placed
// tiles. The row break follows the cursor index, not the tiles placed. A row whose ID is not "0"
// and whose Percorso is NULL gets no tile and does not advance x, but it still counts toward the
// next break. Index i is also the index into AnimChkArray and LblArray.
for (;(step60 > 0 && _pos <= limit60) || (step60 < 0 && _pos >= limit60) ;_pos = ((int)(0 + _pos + step60))  ) {
 //BA.debugLineNum = 226;BA.debugLine="cws.Position = i";
_cws.setPosition(_pos);
 //BA.debugLineNum = 228;BA.debugLine="Dim bott As Panel : bott.Initialize(\"BottAllerge";
_bott = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 228;BA.debugLine="Dim bott As Panel : bott.Initialize(\"BottAllerge";
_bott.Initialize(ba,"BottAllergene");
 //BA.debugLineNum = 230;BA.debugLine="Dim lbl As Label : lbl.Initialize(\"\")";
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 230;BA.debugLine="Dim lbl As Label : lbl.Initialize(\"\")";
_lbl.Initialize(ba,"");
 //BA.debugLineNum = 231;BA.debugLine="Dim img As ImageView : img.Initialize(\"\")";
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
 //BA.debugLineNum = 231;BA.debugLine="Dim img As ImageView : img.Initialize(\"\")";
_img.Initialize(ba,"");
 //BA.debugLineNum = 232;BA.debugLine="Dim bd As ColorDrawable ' Set the change between";
_bd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
 //BA.debugLineNum = 236;BA.debugLine="Dim bd2 As ColorDrawable ' Set the change between";
_bd2 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
 //BA.debugLineNum = 237;BA.debugLine="Dim chk As animCheckBox";
_chk = new animcheckboxwrapper.animCheckBoxWrapper();
 //BA.debugLineNum = 239;BA.debugLine="chk.Initialize(\"chk\")";
_chk.Initialize(ba,"chk");
 //BA.debugLineNum = 241;BA.debugLine="If i Mod 5 = 0 And i > 0  Then ' Se ha riempito";
if (_pos%5==0 && _pos>0) { 
 //BA.debugLineNum = 243;BA.debugLine="y = y + tempo + DipToCurrent(10)";
_y = (int) (_y+_tempo+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
 //BA.debugLineNum = 244;BA.debugLine="x = 0";
_x = (int) (0);
 };
 //BA.debugLineNum = 247;BA.debugLine="bd.Initialize2(Colors.White,DipToCurrent(15),Dip";
_bd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (70),(int) (60),(int) (60),(int) (60)));
 //BA.debugLineNum = 248;BA.debugLine="bott.Background = bd";
_bott.setBackground(_bd.getObject());
 //BA.debugLineNum = 249;BA.debugLine="bott.Tag = cws.GetString(\"ID\")";
_bott.setTag(_cws.GetString("ID"));
 //BA.debugLineNum = 250;BA.debugLine="lbl.Tag = cws.GetString(\"ID\")";
_lbl.setTag(_cws.GetString("ID"));
 //BA.debugLineNum = 251;BA.debugLine="img.Tag = cws.GetString(\"ID\")";
_img.setTag(_cws.GetString("ID"));
 //BA.debugLineNum = 252;BA.debugLine="chk.Tag = cws.GetString(\"ID\")";
_chk.setTag(_cws.GetString("ID"));
 //BA.debugLineNum = 254;BA.debugLine="DisegnaView_chk(chk)";
_disegnaview_chk(_chk);
 //BA.debugLineNum = 255;BA.debugLine="lbl.Gravity = Bit.Or(Gravity.CENTER_HORIZONTAL,Gr";
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.TOP));
 //BA.debugLineNum = 256;BA.debugLine="lbl.TextSize=16";
_lbl.setTextSize((float) (16));
 //BA.debugLineNum = 257;BA.debugLine="lbl.Typeface = Typeface.DEFAULT";
_lbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
 //BA.debugLineNum = 258;BA.debugLine="lbl.Text = cws.GetString(\"Descrizione\").Trim";
_lbl.setText(BA.ObjectToCharSequence(_cws.GetString("Descrizione").trim()));
 //BA.debugLineNum = 259;BA.debugLine="lbl.TextColor = Colors.White";
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLineNum = 260;BA.debugLine="bott.BringToFront";
_bott.BringToFront();
 //BA.debugLineNum = 261;BA.debugLine="cr = ssql.ExecQuery(\"SELECT    * FROM      Tab_";
_cr.setObject((android.database.Cursor)(com.ZenvoNor.Mate.main_2._ssql.ExecQuery("SELECT    * FROM      Tab_Ingredienti_Allergeni "+" WHERE     Tab_Ingredienti_Allergeni.IDTab = "+BA.NumberToString(_idingrall)+" AND Tab_Ingredienti_Allergeni.IDAllergene = "+_cws.GetString("ID")+" ")));
 //BA.debugLineNum = 264;BA.debugLine="If cr.RowCount > 0 Then";
if (_cr.getRowCount()>0) { 
 //BA.debugLineNum = 265;BA.debugLine="cr.Position = 0";
_cr.setPosition((int) (0));
 //BA.debugLineNum = 266;BA.debugLine="LblArray(i)(0) = cws.GetString(\"ID\").ToUpperCa";
_lblarray[_pos][(int) (0)] = _cws.GetString("ID").toUpperCase();
 //BA.debugLineNum = 267;BA.debugLine="LblArray(i)(1) = cws.GetString(\"Descrizione\").To";
_lblarray[_pos][(int) (1)] = _cws.GetString("Descrizione").toUpperCase();
 //BA.debugLineNum = 268;BA.debugLine="Dim itmp As String";
_itmp = "";
 //BA.debugLineNum = 269;BA.debugLine="itmp = Lbl_ElencoAll.Text";
_itmp = _lbl_elencoall.getText();
 //BA.debugLineNum = 270;BA.debugLine="Lbl_ElencoAll.Text = \"\"";
_lbl_elencoall.setText(BA.ObjectToCharSequence(""));
 //BA.debugLineNum = 271;BA.debugLine="Lbl_ElencoAll.Text = itmp & \" - \" & cws.GetStrin";
_lbl_elencoall.setText(BA.ObjectToCharSequence(_itmp+" - "+_cws.GetString("Descrizione").toUpperCase()));
 //BA.debugLineNum = 274;BA.debugLine="cont  = cont + 1";
_cont = (int) (_cont+1);
 //BA.debugLineNum = 275;BA.debugLine="chk.Checked = True : AnimChkArray(i) = chk";
_chk.setChecked(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 275;BA.debugLine="chk.Checked = True : AnimChkArray(i) = chk";
_animchkarray[_pos] = _chk;
 }else {
 //BA.debugLineNum = 277;BA.debugLine="LblArray(i)(0) = cws.GetString(\"ID\").ToUpperCa";
_lblarray[_pos][(int) (0)] = _cws.GetString("ID").toUpperCase();
 //BA.debugLineNum = 278;BA.debugLine="LblArray(i)(1) = cws.GetString(\"Descrizione\").To";
_lblarray[_pos][(int) (1)] = _cws.GetString("Descrizione").toUpperCase();
 //BA.debugLineNum = 280;BA.debugLine="chk.Checked = False : AnimChkArray(i) = chk";
_chk.setChecked(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 280;BA.debugLine="chk.Checked = False : AnimChkArray(i) = chk";
_animchkarray[_pos] = _chk;
 };
 //BA.debugLineNum = 283;BA.debugLine="cr.Close";
_cr.Close();
 //BA.debugLineNum = 287;BA.debugLine="If bott.Tag <> \"0\" Then '' bott.Tag = ID Allerg";
if ((_bott.getTag()).equals((Object)("0")) == false) { 
 //BA.debugLineNum = 289;BA.debugLine="If cws.GetString(\"Percorso\") <> Null Then 'SET";
if (_cws.GetString("Percorso")!= null) { 
 //BA.debugLineNum = 290;BA.debugLine="Dim itmp As String";
_itmp = "";
 //BA.debugLineNum = 291;BA.debugLine="Dim qry As String";
_qry = "";
 //BA.debugLineNum = 292;BA.debugLine="itmp =cws.GetString(\"Percorso\")";
_itmp = _cws.GetString("Percorso");
 //BA.debugLineNum = 293;BA.debugLine="qry = itmp.SubString(itmp.LastIndexOf(\"\\\") +1)";
_qry = _itmp.substring((int) (_itmp.lastIndexOf("\\")+1));
 //BA.debugLineNum = 295;BA.debugLine="PanelAllergeni.AddView(bott,x,y,larghezzabotton";
_panelallergeni.AddView((android.view.View)(_bott.getObject()),_x,_y,(int) (_larghezzabottone),(int) (_larghezzabottone));
 //BA.debugLineNum = 297;BA.debugLine="Dim mybmp As Bitmap";
_mybmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
 //BA.debugLineNum = 299;BA.debugLine="If qry <> \"\" Then 'CONTROLLO SE IL FILE E' BLANC";
if ((_qry).equals("") == false) { 
 //BA.debugLineNum = 300;BA.debugLine="If File.Exists(File.DirDefaultExternal & \"/Ba";
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/BackOffice/Tab_Allergeni_Immagini",_qry)) { 
 //BA.debugLineNum = 301;BA.debugLine="mybmp.Initialize3(LoadBitmapResize(File.DirD";
_mybmp.Initialize3((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/BackOffice/Tab_Allergeni_Immagini",_qry,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.True).getObject()));
 //BA.debugLineNum = 302;BA.debugLine="img.SetBackgroundImageNew(mybmp)";
_img.SetBackgroundImageNew((android.graphics.Bitmap)(_mybmp.getObject()));
 }else {
 //BA.debugLineNum = 305;BA.debugLine="scaricaImmagine(cws.GetString(\"ID\"),img)";
_scaricaimmagine((long)(Double.parseDouble(_cws.GetString("ID"))),_img);
 };
 };
 //BA.debugLineNum = 313;BA.debugLine="img.Gravity = Gravity.FILL";
_img.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
 //BA.debugLineNum = 315;BA.debugLine="bd2.Initialize2(Colors.ARGB(250,50, 50, 50),Dip";
_bd2.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (250),(int) (50),(int) (50),(int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (50),(int) (50),(int) (50)));
 //BA.debugLineNum = 316;BA.debugLine="lbl.Background = bd2";
_lbl.setBackground(_bd2.getObject());
 //BA.debugLineNum = 319;BA.debugLine="bott.AddView(img,DipToCurrent(25),DipToCurrent(1";
_bott.AddView((android.view.View)(_img.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),(int) (_larghezzabottone-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),(int) (_larghezzabottone-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
 //BA.debugLineNum = 320;BA.debugLine="bott.AddView(chk,larghezzabottone-DipToCurrent(";
_bott.AddView((android.view.View)(_chk.getObject()),(int) (_larghezzabottone-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
 //BA.debugLineNum = 321;BA.debugLine="bott.AddView(lbl,5,img.Height+DipToCurrent(20),b";
_bott.AddView((android.view.View)(_lbl.getObject()),(int) (5),(int) (_img.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (_bott.getWidth()-10),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
 //BA.debugLineNum = 322;BA.debugLine="bott.BringToFront: img.BringToFront : lbl.Bring";
_bott.BringToFront();
 //BA.debugLineNum = 322;BA.debugLine="bott.BringToFront: img.BringToFront : lbl.Bring";
_img.BringToFront();
 //BA.debugLineNum = 322;BA.debugLine="bott.BringToFront: img.BringToFront : lbl.Bring";
_lbl.BringToFront();
 //BA.debugLineNum = 322;BA.debugLine="bott.BringToFront: img.BringToFront : lbl.Bring";
_img.BringToFront();
 //BA.debugLineNum = 322;BA.debugLine="bott.BringToFront: img.BringToFront : lbl.Bring";
_chk.BringToFront();
 //BA.debugLineNum = 324;BA.debugLine="x = x + larghezzabottone + DipToCurrent(10)";
_x = (int) (_x+_larghezzabottone+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
 }else {
// Reached only when the tile's ID is "0". The tile is always placed, gets a flat background and no
// image lookup, and advances x like the other tiles.
_bd3 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
 //BA.debugLineNum = 327;BA.debugLine="bd3.Initialize2(Colors.ARGB(250,50, 50, 50),0,D";
_bd3.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (250),(int) (50),(int) (50),(int) (50)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (50),(int) (50),(int) (50)));
 //BA.debugLineNum = 328;BA.debugLine="img.Background = bd3";
_img.setBackground(_bd3.getObject());
 //BA.debugLineNum = 330;BA.debugLine="PanelAllergeni.AddView(bott,x,y,larghezzabotton";
_panelallergeni.AddView((android.view.View)(_bott.getObject()),_x,_y,(int) (_larghezzabottone),(int) (_larghezzabottone));
 //BA.debugLineNum = 332;BA.debugLine="bd2.Initialize2(Colors.ARGB(250,50, 50, 50),Dip";
_bd2.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (250),(int) (50),(int) (50),(int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (50),(int) (50),(int) (50)));
 //BA.debugLineNum = 333;BA.debugLine="lbl.Background = bd2";
_lbl.setBackground(_bd2.getObject());
 //BA.debugLineNum = 335;BA.debugLine="bott.AddView(img,DipToCurrent(25),DipToCurrent(1";
_bott.AddView((android.view.View)(_img.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),(int) (_larghezzabottone-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),(int) (_larghezzabottone-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
 //BA.debugLineNum = 336;BA.debugLine="bott.AddView(chk,larghezzabottone-DipToCurrent(";
_bott.AddView((android.view.View)(_chk.getObject()),(int) (_larghezzabottone-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
 //BA.debugLineNum = 337;BA.debugLine="bott.AddView(lbl,5,img.Height+DipToCurrent(20),b";
_bott.AddView((android.view.View)(_lbl.getObject()),(int) (5),(int) (_img.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (_bott.getWidth()-10),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
 //BA.debugLineNum = 338;BA.debugLine="bott.BringToFront: img.BringToFront : lbl.Bring";
_bott.BringToFront();
 //BA.debugLineNum = 338;BA.debugLine="bott.BringToFront: img.BringToFront : lbl.Bring";
_img.BringToFront();
 //BA.debugLineNum = 338;BA.debugLine="bott.BringToFront: img.BringToFront : lbl.Bring";
_lbl.BringToFront();
 //BA.debugLineNum = 338;BA.debugLine="bott.BringToFront: img.BringToFront : lbl.Bring";
_img.BringToFront();
 //BA.debugLineNum = 338;BA.debugLine="bott.BringToFront: img.BringToFront : lbl.Bring";
_chk.BringToFront();
 //BA.debugLineNum = 340;BA.debugLine="x = x + larghezzabottone + DipToCurrent(10)";
_x = (int) (_x+_larghezzabottone+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
 };
 };
 //BA.debugLineNum = 343;BA.debugLine="DoEvents";
anywheresoftware.b4a.keywords.Common.DoEvents();
 }
};
 //BA.debugLineNum = 348;BA.debugLine="If cont > 5 Then";
if (_cont>5) { 
 //BA.debugLineNum = 349;BA.debugLine="Lbl_ElencoAll.Height= IIf(cont<=10,DipToCurrent(";
_lbl_elencoall.setHeight((_cont<=10 ? anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)) : anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90))));
 //BA.debugLineNum = 350;BA.debugLine="PanelAllergeni.Top = Lbl_ElencoAll.Top + Lbl_El";
_panelallergeni.setTop((int) (_lbl_elencoall.getTop()+_lbl_elencoall.getHeight()));
 }else {
 //BA.debugLineNum = 351;BA.debugLine="Else Lbl_ElencoAll.Height= DipToCurrent(50): Pan";
_lbl_elencoall.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 //BA.debugLineNum = 351;BA.debugLine="Else Lbl_ElencoAll.Height= DipToCurrent(50): Pan";
_panelallergeni.setTop((int) (_lbl_elencoall.getTop()+_lbl_elencoall.getHeight()));
 };
 //BA.debugLineNum = 352;BA.debugLine="PanelAllergeni.Height = y +  larghezzabottone";
_panelallergeni.setHeight((int) (_y+_larghezzabottone));
 //BA.debugLineNum = 354;BA.debugLine="PanelAllergeni.Visible = False";
_panelallergeni.setVisible(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 355;BA.debugLine="Lbl_ElencoAll.Visible = False";
_lbl_elencoall.setVisible(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 356;BA.debugLine="If cws.RowCount > 0 Then";
if (_cws.getRowCount()>0) { 
 //BA.debugLineNum = 357;BA.debugLine="PanelContainer.Height = Lbl_Intestazione.Top  + L";
_panelcontainer.setHeight((int) (_lbl_intestazione.getTop()+_lbl_intestazione.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))));
 }else {
 //BA.debugLineNum = 359;BA.debugLine="PanelContainer.Height = Lbl_Intestazione.Top  +";
_panelcontainer.setHeight((int) (_lbl_intestazione.getTop()+_lbl_intestazione.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))));
 //BA.debugLineNum = 360;BA.debugLine="PanelAllergeni.Height=0";
_panelallergeni.setHeight((int) (0));
 };
 //BA.debugLineNum = 368;BA.debugLine="cws.Close";
_cws.Close();
 //BA.debugLineNum = 371;BA.debugLine="attivamodifica(False)";
_attivamodifica(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 373;BA.debugLine="End Sub";
return "";
}
/**
 * Replace-all save. It deletes every link of idTab, then inserts one row per ticked checkbox,
 * taking IDAllergene from the checkbox Tag. ID is one past the table-wide MAX(ID), and Riga is one
 * past MAX(Riga) for idTab. Both are re-queried before each insert, so successive inserts get
 * consecutive values; for example, with MAX(ID) = 40 and three ticked boxes the new IDs are 41, 42
 * and 43. Ticks come from the last Refresh, which loaded them for IDIngrAll, not for idTab. Before
 * any Refresh the array is empty, so the call only deletes. It always returns True.
 */
public boolean  _salva(long _idtab) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cw = null;
long _id = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cws = null;
long _riga = 0L;
int _i = 0;
 //BA.debugLineNum = 41;BA.debugLine="Sub Salva(idTab As Long) As Boolean";
 //BA.debugLineNum = 43;BA.debugLine="ssql.ExecNonQuery(\"DELETE FROM Tab_Ingredienti_A";
com.ZenvoNor.Mate.main_2._ssql.ExecNonQuery("DELETE FROM Tab_Ingredienti_Allergeni WHERE IDTab = "+BA.NumberToString(_idtab));
 //BA.debugLineNum = 45;BA.debugLine="For i = 0 To  AnimChkArray.Length - 1";
{
final int step4 = 1;
final int limit4 = (int) (_animchkarray.length-1);
_i = (int) (0) ;
// Loops over every checkbox built by Refresh, including duplicates of the same allergen, each of
// which inserts its own row when ticked.
for (;(step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4) ;_i = ((int)(0 + _i + step4))  ) {
 //BA.debugLineNum = 46;BA.debugLine="If AnimChkArray(i).IsCheckBoxChecked=True  Then";
if (_animchkarray[_i].isCheckBoxChecked()==anywheresoftware.b4a.keywords.Common.True) { 
 //BA.debugLineNum = 47;BA.debugLine="Dim cw As Cursor";
_cw = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLineNum = 48;BA.debugLine="Dim id As Long";
_id = 0L;
 //BA.debugLineNum = 49;BA.debugLine="Dim cws As Cursor";
_cws = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLineNum = 50;BA.debugLine="cws = ssql.ExecQuery(\"SELECT MAX(ID) AS ID FROM";
_cws.setObject((android.database.Cursor)(com.ZenvoNor.Mate.main_2._ssql.ExecQuery("SELECT MAX(ID) AS ID FROM Tab_Ingredienti_Allergeni")));
 //BA.debugLineNum = 51;BA.debugLine="cws.Position = 0";
_cws.setPosition((int) (0));
 //BA.debugLineNum = 52;BA.debugLine="id =cws.GetLong(\"ID\") + 1";
_id = (long) (_cws.GetLong("ID")+1);
 //BA.debugLineNum = 53;BA.debugLine="cws.Close";
_cws.Close();
 //BA.debugLineNum = 54;BA.debugLine="Dim riga As Long";
_riga = 0L;
 //BA.debugLineNum = 55;BA.debugLine="cws = ssql.ExecQuery(\"SELECT MAX(Riga) AS ID FR";
_cws.setObject((android.database.Cursor)(com.ZenvoNor.Mate.main_2._ssql.ExecQuery("SELECT MAX(Riga) AS ID FROM Tab_Ingredienti_Allergeni WHERE IDTab = "+BA.NumberToString(_idtab))));
 //BA.debugLineNum = 56;BA.debugLine="cws.Position = 0";
_cws.setPosition((int) (0));
 //BA.debugLineNum = 57;BA.debugLine="riga =cws.GetLong(\"ID\") + 1";
_riga = (long) (_cws.GetLong("ID")+1);
 //BA.debugLineNum = 58;BA.debugLine="cws.Close";
_cws.Close();
 //BA.debugLineNum = 59;BA.debugLine="ssql.ExecNonQuery(\"INSERT INTO Tab_Ingredienti_";
com.ZenvoNor.Mate.main_2._ssql.ExecNonQuery("INSERT INTO Tab_Ingredienti_Allergeni(ID,IDTab,Riga,IDAllergene) "+"VALUES("+BA.NumberToString(_id)+","+BA.NumberToString(_idtab)+","+BA.NumberToString(_riga)+","+BA.ObjectToString(_animchkarray[_i].getTag())+")");
 };
 }
};
 //BA.debugLineNum = 63;BA.debugLine="Return True";
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Starts a download for every image row of the allergen, one after another. This method returns at
 * the first Wait For, so Refresh carries on and img is filled in later.
 */
public void  _scaricaimmagine(long _idallergene,anywheresoftware.b4a.objects.ImageViewWrapper _img) throws Exception{
ResumableSub_scaricaImmagine rsub = new ResumableSub_scaricaImmagine(this,_idallergene,_img);
rsub.resume(ba, null);
}
public static class ResumableSub_scaricaImmagine extends BA.ResumableSub {
public ResumableSub_scaricaImmagine(com.ZenvoNor.Mate.backoffice_tab_ingredienti_allergeni parent,long _idallergene,anywheresoftware.b4a.objects.ImageViewWrapper _img) {
this.parent = parent;
this._idallergene = _idallergene;
this._img = _img;
}
com.ZenvoNor.Mate.backoffice_tab_ingredienti_allergeni parent;
long _idallergene;
anywheresoftware.b4a.objects.ImageViewWrapper _img;
String _qry = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _icursor = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _apgbitmap = null;
int _i = 0;
anywheresoftware.b4a.objects.ImageViewWrapper _tempimg = null;
String _image = "";
String _path = "";
com.ZenvoNor.Mate.httpjob _ji = null;
com.ZenvoNor.Mate.httpjob _job = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _mybmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _n_btmp = null;
int _larghezza = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _imgcursor = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
int step7;
int limit7;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {

        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
 //BA.debugLineNum = 394;BA.debugLine="Dim qry As String : qry = \"\"";
_qry = "";
 //BA.debugLineNum = 394;BA.debugLine="Dim qry As String : qry = \"\"";
_qry = "";
 //BA.debugLineNum = 395;BA.debugLine="Dim icursor As Cursor";
_icursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLineNum = 396;BA.debugLine="Dim apgbitmap As Bitmap";
_apgbitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
 //BA.debugLineNum = 398;BA.debugLine="qry = \"SELECT Percorso,IDTab FROM Tab_Allergeni_I";
_qry = "SELECT Percorso,IDTab FROM Tab_Allergeni_Immagini"+" WHERE IDTab = "+BA.NumberToString(_idallergene);
 //BA.debugLineNum = 399;BA.debugLine="icursor = ssql.ExecQuery(qry)";
_icursor.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
 //BA.debugLineNum = 403;BA.debugLine="For i = 0 To icursor.RowCount - 1";
if (true) break;

case 1:
//for
this.state = 25;
this.step7 = 1;
this.limit7 = (int) (_icursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 26;
if (true) break;
case 26:
//C
this.state = 25;
if ((step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7)) this.state = 3;
if (true) break;
case 27:
//C
this.state = 26;
_i = ((int)(0 + _i + step7)) ;
if (true) break;

// The file name is the part of Percorso after the last backslash, and the URL is
// imagepath_webuniversale + "Allergeni/" + that name. The job name carries the full Percorso after
// "IMG_P#". The timeout of 45000 ms is 45 s.
case 3:
//C
this.state = 4;
 //BA.debugLineNum = 404;BA.debugLine="icursor.Position = i";
_icursor.setPosition(_i);
 //BA.debugLineNum = 406;BA.debugLine="Dim tempImg As ImageView : tempImg.Initialize(\"\")";
_tempimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
 //BA.debugLineNum = 406;BA.debugLine="Dim tempImg As ImageView : tempImg.Initialize(\"\")";
_tempimg.Initialize(ba,"");
 //BA.debugLineNum = 407;BA.debugLine="tempImg.Tag = icursor.GetString(\"Percorso\")";
_tempimg.setTag(_icursor.GetString("Percorso"));
 //BA.debugLineNum = 409;BA.debugLine="Dim image As String : image = \"\"";
_image = "";
 //BA.debugLineNum = 409;BA.debugLine="Dim image As String : image = \"\"";
_image = "";
 //BA.debugLineNum = 410;BA.debugLine="Dim path As String";
_path = "";
 //BA.debugLineNum = 411;BA.debugLine="path =tempImg.Tag";
_path = BA.ObjectToString(_tempimg.getTag());
 //BA.debugLineNum = 412;BA.debugLine="image = path.SubString(path.LastIndexOf(\"\\\") +1)";
_image = _path.substring((int) (_path.lastIndexOf("\\")+1));
 //BA.debugLineNum = 415;BA.debugLine="Dim Ji As httpjob";
_ji = new com.ZenvoNor.Mate.httpjob();
 //BA.debugLineNum = 416;BA.debugLine="Ji.Initialize(\"IMG_P#\" & tempImg.Tag, Me)";
_ji._initialize(ba,"IMG_P#"+BA.ObjectToString(_tempimg.getTag()),parent);
 //BA.debugLineNum = 417;BA.debugLine="Ji.Download( imagepath_webuniversale & \"Allergeni/\" & image";
_ji._download(parent._main._imagepath_webuniversale+"Allergeni/"+_image);
 //BA.debugLineNum = 418;BA.debugLine="Ji.GetRequest.Timeout = 45000";
_ji._getrequest().setTimeout((int) (45000));
 //BA.debugLineNum = 419;BA.debugLine="Log(\"LANCIO DOWNLOAD \" & tempImg.Tag & \" - \" & image)";
anywheresoftware.b4a.keywords.Common.LogImpl("4103481370","LANCIO DOWNLOAD "+BA.ObjectToString(_tempimg.getTag())+" - "+_image,0);
 //BA.debugLineNum = 420;BA.debugLine="Wait For (Ji) JobDone(Job As HttpJob)";
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _ji);
// Resumes only on JobDone from this Ji, so downloads run strictly in sequence: the next row starts
// after this one finishes.
this.state = 28;
return;
case 28:
//C
this.state = 4;
_job = (com.ZenvoNor.Mate.httpjob) result[0];
;
 //BA.debugLineNum = 422;BA.debugLine="If Job.Success Then";
if (true) break;

case 4:
//if
this.state = 24;
// A failed job moves on to the next row without logging and without touching img.
if (_job._success) { 
this.state = 6;
}if (true) break;

// The file name is re-read from Tab_Allergeni_Immagini by exact Percorso. If no row matches, image
// stays empty and nothing is saved or shown.
case 6:
//C
this.state = 7;
 //BA.debugLineNum = 423;BA.debugLine="Log(\"PASSATO PER JOB DONE \" & Job.JobName)";
anywheresoftware.b4a.keywords.Common.LogImpl("4103481373","PASSATO PER JOB DONE "+_job._jobname,0);
 //BA.debugLineNum = 424;BA.debugLine="Dim mybmp As Bitmap";
_mybmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
 //BA.debugLineNum = 425;BA.debugLine="Dim n_btmp As Bitmap";
_n_btmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
 //BA.debugLineNum = 430;BA.debugLine="n_btmp = (Job.GetBitmap())";
_n_btmp = _job._getbitmap();
 //BA.debugLineNum = 431;BA.debugLine="Dim larghezza As Int";
_larghezza = 0;
 //BA.debugLineNum = 432;BA.debugLine="larghezza = DipToCurrent(500)";
_larghezza = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (500));
 //BA.debugLineNum = 435;BA.debugLine="mybmp = n_btmp";
_mybmp = _n_btmp;
 //BA.debugLineNum = 440;BA.debugLine="Dim image As String : image = \"\"";
_image = "";
 //BA.debugLineNum = 440;BA.debugLine="Dim image As String : image = \"\"";
_image = "";
 //BA.debugLineNum = 441;BA.debugLine="Dim imgcursor As Cursor";
_imgcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLineNum = 442;BA.debugLine="imgcursor = ssql.ExecQuery2(\"SELECT Percorso FR";
_imgcursor.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery2("SELECT Percorso FROM Tab_Allergeni_Immagini WHERE Percorso = ? ",new String[]{BA.ObjectToString(_tempimg.getTag())})));
 //BA.debugLineNum = 445;BA.debugLine="If imgcursor.RowCount <> 0 Then";
if (true) break;

case 7:
//if
this.state = 10;
if (_imgcursor.getRowCount()!=0) { 
this.state = 9;
}if (true) break;

case 9:
//C
this.state = 10;
 //BA.debugLineNum = 446;BA.debugLine="imgcursor.Position = 0";
_imgcursor.setPosition((int) (0));
 //BA.debugLineNum = 447;BA.debugLine="path =imgcursor.GetString(\"Percorso\")";
_path = _imgcursor.GetString("Percorso");
 //BA.debugLineNum = 448;BA.debugLine="image = path.SubString(path.LastIndexOf(\"\\\") +1)";
_image = _path.substring((int) (_path.lastIndexOf("\\")+1));
 if (true) break;

case 10:
//C
this.state = 12;
_imgcursor.Close();
;
 //BA.debugLineNum = 453;BA.debugLine="If image <> \"\" Then";
if (true) break;

case 12:
//if
this.state = 23;
if ((_image).equals("") == false) { 
this.state = 13;
}if (true) break;

case 13:
//C
this.state = 14;
 //BA.debugLineNum = 454;BA.debugLine="Dim out As OutputStream";
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
 //BA.debugLineNum = 455;BA.debugLine="If File.Exists(File.DirDefaultExternal & \"/Back";
if (true) break;

case 14:
//if
this.state = 17;
// The target folder is created on first use, before the output stream is opened.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/BackOffice","Tab_Allergeni_Immagini")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 16;
}if (true) break;

case 16:
//C
this.state = 17;
 //BA.debugLineNum = 456;BA.debugLine="File.MakeDir(File.DirDefaultExternal & \"/BackOf";
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/BackOffice","Tab_Allergeni_Immagini");
 if (true) break;

// Saves under the same folder and name that Refresh checks, so the next Refresh loads the file
// locally instead of downloading. An existing file is overwritten. PNG output is lossless, so
// Android ignores the quality value 30.
case 17:
//C
this.state = 18;
 //BA.debugLineNum = 458;BA.debugLine="out = File.OpenOutput(File.DirDefaultExternal &";
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/BackOffice/Tab_Allergeni_Immagini",_image,anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 459;BA.debugLine="mybmp.WriteToStream(out,30,\"PNG\")";
_mybmp.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (30),BA.getEnumFromString(Bitmap.CompressFormat.class,"PNG"));
 //BA.debugLineNum = 460;BA.debugLine="out.Close";
_out.Close();
 //BA.debugLineNum = 463;BA.debugLine="Try";
if (true) break;

case 18:
//try
this.state = 22;
this.catchState = 21;
this.state = 19;
if (true) break;

// Reloads the saved file scaled to fit a 100dip box with its aspect ratio kept. Any failure is
// logged and swallowed, and the loop continues.
case 19:
//C
this.state = 22;
this.catchState = 21;
 //BA.debugLineNum = 464;BA.debugLine="APGBitmap.Initialize3(LoadBitmapResize(File.DirD";
_apgbitmap.Initialize3((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/BackOffice/Tab_Allergeni_Immagini",_image,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.True).getObject()));
 //BA.debugLineNum = 465;BA.debugLine="img.SetBackgroundImageNew(APGBitmap)";
_img.SetBackgroundImageNew((android.graphics.Bitmap)(_apgbitmap.getObject()));
 if (true) break;

case 21:
//C
this.state = 22;
this.catchState = 0;
 //BA.debugLineNum = 468;BA.debugLine="Log(\"NON SONO RIUSCITO A AGGIUNGERE L' IMMAGINE\"";
anywheresoftware.b4a.keywords.Common.LogImpl("4103481406","NON SONO RIUSCITO A AGGIUNGERE L' IMMAGINE",0);
 if (true) break;

case 22:
//C
this.state = 23;
this.catchState = 0;
;
 if (true) break;

case 23:
//C
this.state = 24;
;
 if (true) break;

case 24:
//C
this.state = 27;
_job._release();
;
 if (true) break;

case 25:
//C
this.state = -1;
_icursor.Close();
;
 //BA.debugLineNum = 474;BA.debugLine="End Sub";
if (true) break;
}
}
catch (Exception e) {
if (this.catchState == 0)
    throw e;
this.state = this.catchState;
ba.setLastException(e);
}
        }
    }
}
/**
 * After this, the next Refresh ticks only allergens linked to IDTab 0.
 */
public String  _svuotaid() throws Exception{
 //BA.debugLineNum = 62;BA.debugLine="Public Sub SvuotaID";
 //BA.debugLineNum = 63;BA.debugLine="IDIngrAll = 0";
_idingrall = (int) (0);
 //BA.debugLineNum = 64;BA.debugLine="End Sub";
return "";
}
public void  _jobdone(com.ZenvoNor.Mate.httpjob _job) throws Exception{
}
}
