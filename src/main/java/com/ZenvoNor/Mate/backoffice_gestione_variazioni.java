/*
 * Builds a collapsible back-office panel that lists the ingredients linked to one variation type
 * (_idgestvar). Each ingredient shows a checkbox, a sign and a value. The user can set a sign and
 * value on every checked row at once, and the rows can then be saved to the SQLite database in
 * _main._ssql. _initialize creates the views and nests them, _refresh runs the query, lays
 * everything out and rebuilds one row panel per result, _attivamodifica switches between read-only
 * and edit mode, _btnapplica_click writes the chosen sign and value into the checked rows' labels,
 * and _salva stores every row. The child indexes inside a row panel (0 checkbox, 2 sign, 3 value)
 * and the rule that _chk_animcheckbox[i] belongs to the i-th row panel are relied on by several
 * methods. The caller object stored in _module receives Redim_obj and setScrollTabBase calls when
 * the panel opens or closes.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Implements BA.SubDelegator so other modules can reach the public subs by name through callSub
 * below.
 */
public class backoffice_gestione_variazioni extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static map of sub methods. The first instance fills it, and later instances pass the same
     * map to their BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only once per instance and then resets every field through _class_globals,
     * either directly in shell mode or through the class_globals event. _initialize calls it first
     * because each view Initialize below needs ba.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.backoffice_gestione_variazioni");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", backoffice_gestione_variazioni.class).invoke(this, new Object[] {null});
            return;
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelcontainer = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelmodifica = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelelementi = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelintestazione = null;
/**
 * Variation type whose ingredients are listed. It filters the query in _refresh and is the
 * ID_TipoVariazione key written by _salva.
 */
public long _idgestvar = 0L;
public int _top = 0;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_separatore = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_arrow = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_nuovovalore = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_descrizione = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_segno = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_valore = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_selectall = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnapplica = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _txt_segno = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_nuovovalore = null;
public animcheckboxwrapper.animCheckBoxWrapper _chk_selectall = null;
/**
 * One checkbox per row of _panelelementi, at the same index as its row panel. _refresh resizes it
 * to the query's row count.
 */
public animcheckboxwrapper.animCheckBoxWrapper[] _chk_animcheckbox = null;
/**
 * Caller object that receives the Redim_obj and setScrollTabBase callbacks from
 * _lbl_separatore_click.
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
 * Shows the edit strip in both modes. _b only decides whether the sign, value and select-all
 * inputs and each row checkbox accept input, and whether the "new value" label is visible. In edit
 * mode the title is set untranslated, and in list mode it goes through _utils._traduciparole.
 */
public String  _attivamodifica(boolean _b) throws Exception{
_panelmodifica.setVisible(anywheresoftware.b4a.keywords.Common.True);
_txt_segno.setEnabled(_b);
_txt_nuovovalore.setEnabled(_b);
_chk_selectall.setEnabled(_b);
if (_b) { 
_lbl_separatore.setText(BA.ObjectToCharSequence("GESTIONE VARIAZIONI"));
 }else {
_lbl_separatore.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"LISTA VARIAZIONI",_backoffice._linguabackoffice)));
 };
_lbl_nuovovalore.setVisible(_b);
{
final int step6 = 1;
// The bound comes from the row panel count, and the loop indexes _chk_animcheckbox. _refresh sizes
// both from the same cursor. Before any refresh there are no rows, the limit is -1, and the body
// never runs.
final int limit6 = (int) (_panelelementi.getNumberOfViews()-1);
for (int i = (int) (0); (step6 > 0 && i <= limit6) || (step6 < 0 && i >= limit6); i = ((int)(0 + i + step6))) {
_chk_animcheckbox[i].setEnabled(_b);
 }
};
return "";
}
/**
 * Only checked rows change. Each one gets the spinner's sign and the typed value, then it is
 * unchecked. Example: spinner index 1 with text "5" gives sign "-" and value "5.0". The spinner
 * choice is read per row but is the same for all rows. Nothing reaches the database until _salva.
 */
public String  _btnapplica_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _temp = null;
animcheckboxwrapper.animCheckBoxWrapper _chk = null;
anywheresoftware.b4a.objects.LabelWrapper _lblsegno = null;
anywheresoftware.b4a.objects.LabelWrapper _lblvalore = null;
String _applicasegno = "";
{
final int step1 = 1;
final int limit1 = (int) (_panelelementi.getNumberOfViews()-1);
for (int i = (int) (0); (step1 > 0 && i <= limit1) || (step1 < 0 && i >= limit1); i = ((int)(0 + i + step1))) {
// The row panel's children follow the order set in _refresh: 0 checkbox, 1 name, 2 sign, 3 value.
_temp = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_panelelementi.GetView(i).getObject()));
_chk = _chk_animcheckbox[i];
_lblsegno = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView) _temp.GetView((int) (2)).getObject());
_lblvalore = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView) _temp.GetView((int) (3)).getObject());
if (_chk.isCheckBoxChecked()) { 
// Any spinner index other than 0, 1 or 2 leaves the sign at "+".
_applicasegno = "+";
if (_txt_segno.getSelectedIndex()==0) { 
_applicasegno = "+";
 }else if(_txt_segno.getSelectedIndex()==1) { 
_applicasegno = "-";
 }else if(_txt_segno.getSelectedIndex()==2) { 
_applicasegno = "!";
 };
// The tag keeps the raw code "+", "-" or "!", which _salva stores. The text is only what is
// displayed.
_lblsegno.setTag((Object)(_applicasegno));
// "!" hides the variation and is shown as "NS"
if (_applicasegno.equals("!") == false) { 
_lblsegno.setText(BA.ObjectToCharSequence(_applicasegno));
 }else {
_lblsegno.setText(BA.ObjectToCharSequence("NS"));
 };
// Input without a decimal point gets ".0" appended in the label, so "5" becomes "5.0".
if (anywheresoftware.b4a.keywords.Common.Not(_txt_nuovovalore.getText().contains("."))) { 
if ((_txt_nuovovalore.getText().trim()).equals("")) { 
// A blank field ends the whole loop at this row. The row keeps its new sign but not a value and
// stays checked, and later rows are left as they are. The select-all reset after the loop still
// runs.
break;};
_lblvalore.setText(BA.ObjectToCharSequence(_txt_nuovovalore.getText()));
_lblvalore.setText(BA.ObjectToCharSequence(_lblvalore.getText()+".0"));
 }else {
// This length check applies only to input containing a point, and the point is counted. "123.45"
// (6 characters) passes, while "1234.56" (7) clears the field, shows a toast and ends the loop.
// Rows handled earlier keep the values already applied.
if (_txt_nuovovalore.getText().length()>6) { 
_txt_nuovovalore.setText(BA.ObjectToCharSequence(""));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_utils._traduciparole(ba,"Valore oltre il limite consentito",_backoffice._linguabackoffice)),anywheresoftware.b4a.keywords.Common.False);
break;
 };
// A leading point gets a "0" in front, in both the field and the label: ".5" becomes "0.5".
if (_txt_nuovovalore.getText().indexOf(".")==0) { 
_txt_nuovovalore.setText(BA.ObjectToCharSequence("0"+_txt_nuovovalore.getText()));
_lblvalore.setText(BA.ObjectToCharSequence(_txt_nuovovalore.getText()));
 }else {
_lblvalore.setText(BA.ObjectToCharSequence(_txt_nuovovalore.getText()));
 };
// This runs after the leading-zero step, so a trailing point gets a "0": "3." becomes "3.0", and
// "." alone becomes "0." and then "0.0".
if (_txt_nuovovalore.getText().indexOf(".")==_txt_nuovovalore.getText().length()-1) { 
_txt_nuovovalore.setText(BA.ObjectToCharSequence(_txt_nuovovalore.getText()+"0"));
_lblvalore.setText(BA.ObjectToCharSequence(_txt_nuovovalore.getText()));
 };
 };
// Unchecking the row lets the next Applica affect only rows the user checks again.
_chk.setChecked(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 };
 }
};
// Reached after a normal finish and after either break.
_chk_selectall.setChecked(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Copies the select-all state to each row checkbox. The count comes from the row panels, which
 * matches the array after _refresh.
 */
public String  _chk_selectall_check_changed() throws Exception{
if (_chk_selectall.isCheckBoxChecked()) { 
{
final int step1 = 1;
final int limit1 = (int) (_panelelementi.getNumberOfViews()-1);
for (int i = (int) (0); (step1 > 0 && i <= limit1) || (step1 < 0 && i >= limit1); i = ((int)(0 + i + step1))) {
_chk_animcheckbox[i].setChecked(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
 }
};
 }else {
{
final int step2 = 1;
final int limit2 = (int) (_panelelementi.getNumberOfViews()-1);
for (int i = (int) (0); (step2 > 0 && i <= limit2) || (step2 < 0 && i >= limit2); i = ((int)(0 + i + step2))) {
_chk_animcheckbox[i].setChecked(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 }
};
 };
return "";
}
/**
 * Resets every field to a new, uninitialized wrapper. The checkbox array starts with length 0, so
 * the fill loop does nothing until _refresh resizes it.
 */
public String  _class_globals() throws Exception{
_panelcontainer = new anywheresoftware.b4a.objects.PanelWrapper();
_panelmodifica = new anywheresoftware.b4a.objects.PanelWrapper();
_panelelementi = new anywheresoftware.b4a.objects.PanelWrapper();
_panelintestazione = new anywheresoftware.b4a.objects.PanelWrapper();
_idgestvar = 0L;
_top = 0;
_lbl_separatore = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_arrow = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_nuovovalore = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_descrizione = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_segno = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_valore = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_selectall = new anywheresoftware.b4a.objects.LabelWrapper();
_btnapplica = new anywheresoftware.b4a.objects.ButtonWrapper();
_txt_segno = new anywheresoftware.b4a.objects.SpinnerWrapper();
_txt_nuovovalore = new anywheresoftware.b4a.objects.EditTextWrapper();
_chk_selectall = new animcheckboxwrapper.animCheckBoxWrapper();
_chk_animcheckbox = new animcheckboxwrapper.animCheckBoxWrapper[(int) (0)];
{
int d0 = _chk_animcheckbox.length;
for (int i0 = 0;i0 < d0;i0++) {
_chk_animcheckbox[i0] = new animcheckboxwrapper.animCheckBoxWrapper();
}
}
;
_module = new Object();
return "";
}
/**
 * Deletes only the variation type's own record, matched by IDTab. Gestione_Variazioni rows and
 * this instance's views are not touched. Returns true when ExecNonQuery returns, and any database
 * exception propagates to the caller.
 */
public boolean  _elimina(long _idgestvar) throws Exception{
_main._ssql.ExecNonQuery("DELETE FROM Tab_TipiVariazioni_Gestione WHERE IDTab = "+BA.NumberToString(_idgestvar));
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Root view for the caller to add to its own layout. Its size and position come from the caller
 * and from _refresh.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getview() throws Exception{
return _panelcontainer;
}
/**
 * Must be called before any other sub. The string given to each Initialize is the event prefix
 * that routes user actions to the handlers here, such as Lbl_Separatore to _lbl_separatore_click
 * and TxtNuovoValore to _txtnuovovalore_textchanged. Views are added with zero size because
 * _refresh sets their real layout.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _module_,long _idgestvar_) throws Exception{
innerInitialize(_ba);
_module = _module_;
_idgestvar = _idgestvar_;
_panelcontainer.Initialize(ba,"PanelContainer");
_panelmodifica.Initialize(ba,"PanelModifica");
_panelintestazione.Initialize(ba,"PanelIntestazione");
_panelelementi.Initialize(ba,"PanelElementi");
// An empty event name means these labels raise no events.
_lbl_nuovovalore.Initialize(ba,"");
_lbl_descrizione.Initialize(ba,"");
_lbl_segno.Initialize(ba,"");
_lbl_valore.Initialize(ba,"");
_lbl_separatore.Initialize(ba,"Lbl_Separatore");
_lbl_arrow.Initialize(ba,"Lbl_arrow");
_lbl_selectall.Initialize(ba,"Lbl_SelectAll");
_btnapplica.Initialize(ba,"BtnApplica");
_txt_segno.Initialize(ba,"Txt_Segno");
_txt_nuovovalore.Initialize(ba,"TxtNuovoValore");
_chk_selectall.Initialize(ba,"Chk_SelectAll");
_lbl_nuovovalore.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_lbl_descrizione.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_segno.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_valore.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_selectall.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_lbl_descrizione.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl_segno.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl_valore.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl_selectall.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (240),(int) (235)));
_lbl_separatore.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl_separatore.setColor(_main._pri_theme_color);
_txt_nuovovalore.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_txt_segno.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_txt_segno.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl_nuovovalore.setTextSize((float) (16));
_lbl_descrizione.setTextSize((float) (18));
_lbl_segno.setTextSize((float) (18));
_lbl_valore.setTextSize((float) (18));
_lbl_selectall.setTextSize((float) (18));
_lbl_separatore.setTextSize((float) (18));
_txt_nuovovalore.setTextSize((float) (18));
_txt_segno.setTextSize((float) (18));
_lbl_nuovovalore.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"NUOVO VALORE",_backoffice._linguabackoffice)+": "));
_lbl_selectall.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"Selez. tutto",_backoffice._linguabackoffice)));
_lbl_descrizione.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"Descrizione",_backoffice._linguabackoffice)));
_lbl_segno.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"Segno",_backoffice._linguabackoffice)));
_lbl_valore.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"Valore",_backoffice._linguabackoffice)));
_btnapplica.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"Applica",_backoffice._linguabackoffice)));
_btnapplica.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_arrow.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_lbl_arrow.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf0d7))));
// The order of the AddView calls fixes each view's child index in its parent. Each view goes into
// exactly one parent.
_panelintestazione.AddView((android.view.View)(_lbl_descrizione.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelintestazione.AddView((android.view.View)(_lbl_segno.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelintestazione.AddView((android.view.View)(_lbl_valore.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmodifica.AddView((android.view.View)(_lbl_nuovovalore.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmodifica.AddView((android.view.View)(_txt_segno.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmodifica.AddView((android.view.View)(_txt_nuovovalore.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmodifica.AddView((android.view.View)(_chk_selectall.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmodifica.AddView((android.view.View)(_lbl_selectall.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmodifica.AddView((android.view.View)(_btnapplica.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
// Container children in order: title bar, edit strip, column header, arrow, element rows. The
// arrow is added after the title bar so it is drawn on top of it.
_panelcontainer.AddView((android.view.View)(_lbl_separatore.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_panelmodifica.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_panelintestazione.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_arrow.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_panelelementi.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelelementi.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// signed decimal number input
_txt_nuovovalore.setInputType((int) (12290));
// The entry order defines the spinner indexes: 0 is "+", 1 is "-", 2 is hide. _btnapplica_click
// and _txtnuovovalore_textchanged depend on these indexes.
_txt_segno.Add("+");
_txt_segno.Add("-");
_txt_segno.Add(_utils._traduciparole(ba,"NASCONDI",_backoffice._linguabackoffice));
// The panel starts read-only. No rows exist yet, so only the shared controls are disabled.
_attivamodifica(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Toggles the select-all checkbox when its label is tapped. It then calls the change handler
 * directly so the new state reaches every row.
 */
public String  _lbl_selectall_click() throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(_chk_selectall.isCheckBoxChecked())) { 
_chk_selectall.setChecked(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
_chk_selectall_check_changed();
 }else { 
_chk_selectall.setChecked(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
_chk_selectall_check_changed();};
return "";
}
public String  _lbl_separatore_click() throws Exception{
// collapsed when only the title bar is shown: expand, otherwise collapse
if (_panelcontainer.getHeight()==_lbl_separatore.getTop()+_lbl_separatore.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))) { 
// Expanded height is the bottom of the element rows plus 50dip. Example: rows at top 150dip with 4
// rows of 50dip gives 150 + 200 + 50 = 400dip.
_panelcontainer.setHeight((int) (_panelelementi.getTop()+_panelelementi.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
_panelelementi.setVisible(anywheresoftware.b4a.keywords.Common.True);
_panelmodifica.setVisible(anywheresoftware.b4a.keywords.Common.True);
// A different FontAwesome glyph marks the expanded state. The collapse branch restores the glyph
// set in _initialize.
_lbl_arrow.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf0d8))));
// An exception from the caller's Redim_obj is stored with setLastException and does not stop the
// toggle.
try {
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_module,"Redim_obj");
} catch (Exception e) {
ba.setLastException(e);
}
// Only the expand branch reports the container's top to the caller.
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_module,"setScrollTabBase",(int) (_panelcontainer.getTop()));
 }else {
// Collapsed height is title bar top (0) + 50dip + 50dip = 100dip. This is exactly the value the
// test above compares against, so the next tap expands again.
_panelcontainer.setHeight((int) (_lbl_separatore.getTop()+_lbl_separatore.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
_lbl_arrow.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf0d7))));
_panelelementi.setVisible(anywheresoftware.b4a.keywords.Common.False);
_panelmodifica.setVisible(anywheresoftware.b4a.keywords.Common.False);
try {
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_module,"Redim_obj");
} catch (Exception e) {
ba.setLastException(e);
}
 };
return "";
}
/**
 * Lets a tap anywhere on a row toggle its checkbox. The tap is ignored while select-all is
 * disabled, which is read-only mode.
 */
public String  _panelelement_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _temp = null;
if (anywheresoftware.b4a.keywords.Common.Not(_chk_selectall.getEnabled())) { 
return "";};
// Sender is the tapped row panel. Its child 0 is the row's checkbox, which carries the ingredient
// ID as its tag.
_temp = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
{
final int step3 = 1;
final int limit3 = (int) (_chk_animcheckbox.length-1);
for (int i = (int) (0); (step3 > 0 && i <= limit3) || (step3 < 0 && i >= limit3); i = ((int)(0 + i + step3))) {
// Compares the boxed ingredient IDs. The first checkbox with the same ID is toggled and the search
// stops.
if ((_temp.GetView((int) (0)).getTag()).equals(_chk_animcheckbox[i].getTag())) { 
_chk_animcheckbox[i].setChecked(anywheresoftware.b4a.keywords.Common.Not(_chk_animcheckbox[i].isCheckBoxChecked()));
break;
 };
 }
};
return "";
}
/**
 * Lays out all fixed views, reloads the rows for _idgestvar, and leaves the panel collapsed. The
 * edit strip is hidden, the field is reset to "0", select-all is disabled and unchecked, and every
 * row checkbox is disabled. The container must already have its width, because every layout
 * derives from _panelcontainer.getWidth().
 */
public String  _refresh() throws Exception{
double _altezzastringa = 0;
double _altezza_font = 0;
int _t = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _erog = null;
anywheresoftware.b4a.objects.PanelWrapper _ln = null;
animcheckboxwrapper.animCheckBoxWrapper _chk = null;
anywheresoftware.b4a.objects.LabelWrapper _nomeingre = null;
anywheresoftware.b4a.objects.LabelWrapper _qta = null;
anywheresoftware.b4a.objects.LabelWrapper _prezzo = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cx = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _drw = null;
String _segno = "";
// Every row, the title bar and the edit strip are 50dip high, and the checkboxes are 30dip square.
_altezzastringa = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_altezza_font = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30));
_panelintestazione.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl_separatore.SetLayout((int) (0),(int) (0),_panelcontainer.getWidth(),(int) (_altezzastringa));
_lbl_separatore.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_arrow.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lbl_arrow.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl_arrow.setTextSize((float) (40));
_lbl_arrow.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// The arrow is a square as tall as the title bar, at its right end.
_lbl_arrow.SetLayout((int) (_panelcontainer.getWidth()-_altezzastringa),(int) (0),(int) (_altezzastringa),(int) (_altezzastringa));
_panelmodifica.setVisible(anywheresoftware.b4a.keywords.Common.False);
_txt_nuovovalore.setText(BA.ObjectToCharSequence("0"));
_panelmodifica.SetLayout((int) (0),(int) (_altezzastringa),_panelcontainer.getWidth(),(int) (_altezzastringa));
// The edit strip is split into eighths. Example with width 800: label 0–200, spinner 200–300,
// value field 300–400, select-all checkbox at 400, its label from 430 with width 170, and button
// from 605 with width 190.
_lbl_nuovovalore.SetLayout((int) (0),(int) (0),(int) (_panelmodifica.getWidth()/8d*2),(int) (_altezzastringa));
_txt_segno.SetLayout((int) (_panelmodifica.getWidth()/8d*2),(int) (0),(int) (_panelmodifica.getWidth()/8d),(int) (_altezzastringa));
_txt_nuovovalore.SetLayout((int) (_panelmodifica.getWidth()/8d*3),(int) (0),(int) (_panelmodifica.getWidth()/8d),(int) (_altezzastringa));
// Vertical offset (50/2 − 30)/2 + 50/4 = −2.5 + 12.5 = 10dip, which centers a 30dip box in a 50dip
// row. The row checkboxes use the same formula.
_chk_selectall.SetLayout((int) (_panelmodifica.getWidth()/8d*4),(int) ((_altezzastringa/2d-_altezza_font)/2d+_altezzastringa/4d),(int) (_altezza_font),(int) (_altezza_font));
_lbl_selectall.SetLayout((int) (_panelmodifica.getWidth()/8d*4+_altezza_font),(int) (0),(int) (_panelmodifica.getWidth()/8d*2-_altezza_font),(int) (_altezzastringa));
_lbl_selectall.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_chk_selectall.setStrokeWidth((int) (2));
_chk_selectall.setInnerCircleColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (240),(int) (235)));
_chk_selectall.setInnerCircleAlpha((int) (50));
_chk_selectall.setTickColor(_main._pri_theme_color);
_chk_selectall.setOuterCircleAlpha((int) (50));
_chk_selectall.setUncheckedOuterCircleColor(_main._pri_theme_color);
_chk_selectall.setChecked(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
_chk_selectall.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_btnapplica.SetLayout((int) (_panelmodifica.getWidth()/8d*6+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_panelmodifica.getWidth()/8d*2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_altezzastringa-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_drw = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_drw.Initialize(_main._pri_theme_color,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_btnapplica.setBackground((android.graphics.drawable.Drawable)(_drw.getObject()));
_btnapplica.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl_nuovovalore.setPadding(new int[]{10,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),10,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_txt_segno.setPadding(new int[]{10,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),10,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_txt_nuovovalore.setPadding(new int[]{10,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),10,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_panelmodifica.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (240),(int) (235)));
_lbl_nuovovalore.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (240),(int) (235)));
_lbl_nuovovalore.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_txt_nuovovalore.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// Lists each ingredient of _main._company_id whose category and subcategory are linked to a 'V'
// entry with IDVarPers equal to _idgestvar, using its language 0 description and sorted by it. The
// LEFT JOIN adds any saved Segno and Valore for this type, which are null when none is saved.
// DISTINCT keeps an ingredient once when several links match.
_erog = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_main._ssql.ExecQuery("SELECT DISTINCT Tab_Ingredienti_Descrizioni.IDTab AS ID_Ingrediente, Tab_Ingredienti_Descrizioni.Descrizione AS Ingrediente, Gestione_Variazioni.Segno, Gestione_Variazioni.Valore"+" FROM Tab_Ingredienti INNER JOIN Tab_Ingredienti_Descrizioni ON Tab_Ingredienti.ID = Tab_Ingredienti_Descrizioni.IDTab"+" INNER JOIN Tab_Ingredienti_Cat ON Tab_Ingredienti_Cat.IDTab = Tab_Ingredienti_Descrizioni.IDTab"+" INNER JOIN Tab_Categorie_variazioni ON Tab_Ingredienti_Cat.IDCat = Tab_Categorie_variazioni.IDTab And Tab_Ingredienti_Cat.IDSottoCat = Tab_Categorie_variazioni.IDSottoCat And Tab_Categorie_variazioni.Tipo = 'V' And Tab_Categorie_variazioni.IDVarPers = "+BA.NumberToString(_idgestvar)+""+" LEFT JOIN Gestione_Variazioni ON Tab_Ingredienti.ID = Gestione_Variazioni.ID_Ingrediente And Tab_Categorie_variazioni.IDVarPers = Gestione_Variazioni.ID_TipoVariazione"+" WHERE Tab_Ingredienti.IDAzienda = "+_main._company_id+" AND Tab_Ingredienti_Descrizioni.IDLingua = 0 ORDER BY Tab_Ingredienti_Descrizioni.Descrizione ")));
// The rows of an earlier refresh are dropped, and the checkbox array is sized to the cursor, so
// its index matches the row index _t.
_panelelementi.RemoveAllViews();
_chk_animcheckbox = new animcheckboxwrapper.animCheckBoxWrapper[_erog.getRowCount()];
{
int d0 = _chk_animcheckbox.length;
for (int i0 = 0;i0 < d0;i0++) {
_chk_animcheckbox[i0] = new animcheckboxwrapper.animCheckBoxWrapper();
}
}
;
_panelelementi.SetLayout((int) (0),(int) (4*_altezzastringa),_panelcontainer.getWidth(),(int) (_erog.getRowCount()*_altezzastringa));
_panelintestazione.SetLayout((int) (0),(int) (3*_altezzastringa),_panelcontainer.getWidth(),(int) (_altezzastringa));
_panelelementi.SetLayout((int) (0),(int) (3*_altezzastringa),_panelcontainer.getWidth(),(int) (_erog.getRowCount()*_altezzastringa));
_panelintestazione.SetLayout((int) (0),(int) (2*_altezzastringa),_panelcontainer.getWidth(),(int) (_altezzastringa));
// Header columns start at one quarter of the width, leaving the first quarter above the checkbox
// column empty.
_lbl_descrizione.SetLayout((int) (_panelelementi.getWidth()/4d),(int) (0),(int) (_panelelementi.getWidth()/4d),(int) (_altezzastringa));
_lbl_segno.SetLayout((int) (_panelelementi.getWidth()/4d*2),(int) (0),(int) (_panelelementi.getWidth()/4d),(int) (_altezzastringa));
_lbl_valore.SetLayout((int) (_panelelementi.getWidth()/4d*3),(int) (0),(int) (_panelelementi.getWidth()/4d),(int) (_altezzastringa));
_lbl_descrizione.BringToFront();
_lbl_segno.BringToFront();
_lbl_valore.BringToFront();
_lbl_descrizione.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_segno.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_valore.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
{
final int step72 = 1;
final int limit72 = (int) (_erog.getRowCount()-1);
// The row index is the field _t. It is also the array index and sets the row's vertical offset (_t
// × 50dip).
for (_t = (int) (0); (step72 > 0 && _t <= limit72) || (step72 < 0 && _t >= limit72); _t = ((int)(0 + _t + step72))) {
_erog.setPosition(_t);
_ln = new anywheresoftware.b4a.objects.PanelWrapper();
_ln.Initialize(ba,"PanelElement");
// The row panel and its checkbox both carry the ingredient ID. _salva reads the panel's tag and
// _panelelement_click reads the checkbox's tag.
_ln.setTag((Object)(_erog.GetLong("ID_Ingrediente")));
_panelelementi.AddView((android.view.View)(_ln.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_ln.SetLayout((int) (0),(int) (_t*_altezzastringa),_panelcontainer.getWidth(),(int) (_altezzastringa));
_ln.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_chk = new animcheckboxwrapper.animCheckBoxWrapper();
_nomeingre = new anywheresoftware.b4a.objects.LabelWrapper();
_qta = new anywheresoftware.b4a.objects.LabelWrapper();
_prezzo = new anywheresoftware.b4a.objects.LabelWrapper();
_chk.Initialize(ba,"Chk_SelectElement");
_chk.setChecked(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
_chk.setStrokeWidth((int) (2));
_chk.setTag((Object)(_erog.GetLong("ID_Ingrediente")));
_chk.setInnerCircleColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_chk.setInnerCircleAlpha((int) (50));
_chk.setCheckedOuterCircleColor(_main._pri_theme_color);
_chk.setTickColor(_main._pri_theme_color);
_chk.setOuterCircleAlpha((int) (50));
_chk.setUncheckedOuterCircleColor(_main._pri_theme_color);
_nomeingre.Initialize(ba,"");
_qta.Initialize(ba,"");
_prezzo.Initialize(ba,"");
_nomeingre.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_qta.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_prezzo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_nomeingre.setTextSize((float) (16));
_qta.setTextSize((float) (16));
_prezzo.setTextSize((float) (16));
// The add order fixes the row children at 0 checkbox, 1 name, 2 sign, 3 value. _btnapplica_click
// and _salva read the sign and value labels at these positions. The row width was set just above,
// so each column is a quarter of it.
_ln.AddView((android.view.View)(_chk.getObject()),(int) (0),(int) (0),(int) (_ln.getWidth()/4d),(int) (_altezzastringa));
_ln.AddView((android.view.View)(_nomeingre.getObject()),(int) (_ln.getWidth()/4d),(int) (0),(int) (_ln.getWidth()/4d),(int) (_altezzastringa));
_ln.AddView((android.view.View)(_qta.getObject()),(int) (_ln.getWidth()/4d*2),(int) (0),(int) (_ln.getWidth()/4d),(int) (_altezzastringa));
_ln.AddView((android.view.View)(_prezzo.getObject()),(int) (_ln.getWidth()/4d*3),(int) (0),(int) (_ln.getWidth()/4d),(int) (_altezzastringa));
// The checkbox is placed a sixteenth of the row width in from the left and centered vertically.
_chk.SetLayout((int) (_ln.getWidth()/4d/4d),(int) ((_altezzastringa/2d-_altezza_font)/2d+_altezzastringa/4d),(int) (_altezza_font),(int) (_altezza_font));
_nomeingre.setText(BA.ObjectToCharSequence(_erog.GetString("Ingrediente")));
_segno = "";
// A null Segno (no saved row) is shown as an empty sign, and _salva would then store ''.
if (_erog.GetString("Segno")!= null) {
_segno = _erog.GetString("Segno");
}
// The tag keeps the stored code for _salva, and "!" is displayed as "NS", the same as in
// _btnapplica_click.
_qta.setTag((Object)(_segno));
if ((_qta.getTag()).equals((Object)("!"))) { 
_qta.setText(BA.ObjectToCharSequence("NS"));
 }else {
_qta.setText(BA.ObjectToCharSequence(_qta.getTag()));
 };
// The value is shown as a double's text, so a stored 5 appears as "5.0". _salva puts this text
// back into its SQL unchanged.
_prezzo.setText(BA.ObjectToCharSequence(_erog.GetDouble("Valore")));
_cx = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cx.Initialize((android.view.View)(_ln.getObject()));
// Each row gets a light gray line along its bottom, and only the first row also gets one along its
// top, so lines between rows are not doubled.
_cx.DrawLine((float) (0),(float) (_ln.getHeight()),(float) (_ln.getWidth()),(float) (_ln.getHeight()),anywheresoftware.b4a.keywords.Common.Colors.LightGray,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
if (_t==0) { 
_cx.DrawLine((float) (0),(float) (0),(float) (_ln.getWidth()),(float) (0),anywheresoftware.b4a.keywords.Common.Colors.LightGray,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));};
_chk_animcheckbox[_t] = _chk;
// Row checkboxes start disabled and are enabled by _attivamodifica(true).
_chk.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_nomeingre.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_qta.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_prezzo.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 }
};
// The element area is exactly one row height per result. Zero results give height 0.
_panelelementi.setHeight((int) (_altezzastringa*_erog.getRowCount()));
// Collapses to 100dip, the height that _lbl_separatore_click treats as collapsed.
_panelcontainer.setHeight((int) (_lbl_separatore.getTop()+_lbl_separatore.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
_erog.Close();
return "";
}
/**
 * Saves every row, checked or not. For each ingredient it deletes the saved entry for this type
 * and inserts the row's sign tag and value label text. The value text is placed in the SQL as a
 * number literal, such as "5.0". Returns true once every row has been written.
 */
public boolean  _salva(long _idgestvar_) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _temp = null;
anywheresoftware.b4a.objects.LabelWrapper _segno = null;
anywheresoftware.b4a.objects.LabelWrapper _valore = null;
String _applicasegno = "";
// Keeps the saved variation type, so a later _refresh reads the rows just written.
_idgestvar = _idgestvar_;
{
final int step1 = 1;
final int limit1 = (int) (_panelelementi.getNumberOfViews()-1);
for (int i = (int) (0); (step1 > 0 && i <= limit1) || (step1 < 0 && i >= limit1); i = ((int)(0 + i + step1))) {
_temp = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_panelelementi.GetView(i).getObject()));
_segno = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView) _temp.GetView((int) (2)).getObject());
_valore = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView) _temp.GetView((int) (3)).getObject());
_applicasegno = BA.ObjectToString(_segno.getTag());
// Deleting before inserting leaves at most one row per ingredient and type, assuming each pair had
// at most one row before.
_main._ssql.ExecNonQuery("DELETE FROM Gestione_Variazioni WHERE ID_Ingrediente = "+BA.ObjectToString(_temp.getTag())+" AND ID_TipoVariazione = "+BA.NumberToString(_idgestvar));
_main._ssql.ExecNonQuery("INSERT INTO Gestione_Variazioni (ID_TipoVariazione,ID_Ingrediente,Segno,Valore) VALUES ("+BA.NumberToString(_idgestvar)+","+BA.ObjectToString(_temp.getTag())+",'"+_applicasegno+"',"+_valore.getText()+")");
 }
};
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Clears the current variation type. A _refresh afterwards runs the query with IDVarPers = 0.
 */
public String  _svuotaid() throws Exception{
_idgestvar = (long) (0);
return "";
}
/**
 * Typed sign characters go to the spinner instead of the field. "-5" selects index 1 and leaves
 * "5", and "+5" selects index 0 and leaves "5". Setting the stripped text raises this handler
 * again, but that text contains no sign, so nothing more changes.
 */
public String  _txtnuovovalore_textchanged(String _old,String _new) throws Exception{
if (_new.contains("-")) { 
_txt_segno.setSelectedIndex((int) (1));
_txt_nuovovalore.setText(BA.ObjectToCharSequence(_new.replace("-","")));
 };
if (_new.contains("+")) { 
_txt_segno.setSelectedIndex((int) (0));
_txt_nuovovalore.setText(BA.ObjectToCharSequence(_new.replace("+","")));
 };
return "";
}
/**
 * Dispatches the subs other modules call by name. The sender is stored first so Sender(ba) works
 * inside them. Arguments are unboxed as a Boolean, or as any Number converted to long. A name not
 * listed returns SubNotFound.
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
