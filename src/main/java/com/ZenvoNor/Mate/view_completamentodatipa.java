package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Class module instance implementing BA.SubDelegator, so the BA runtime can call the public Close
 * sub by name through callSub. Click and DateSet events reach the subs below through the event
 * names given to each view in Initialize and CaricaDettagli.
 */
public class view_completamentodatipa extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: it is filled from the first instance's ba.loadHtSubs and then
     * passed into each later BA constructor, so the method table is built once per class.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Prepares the per-instance BA context and then resets every field by running _class_globals.
     * It is called first in _initialize, so calling Initialize a second time on the same object
     * discards all previously created views and stored values.
     */
    private void innerInitialize(BA _ba) throws Exception {
        // ba is created only once per instance; a later call keeps the existing context but still
        // reruns the field reset below.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.view_completamentodatipa");
            // Only the first instance of the class finds htSubs null and loads it; later instances
            // reuse the table passed to their BA constructor above.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is invoked through reflection; otherwise it is raised as
        // the class_globals event. Either way the field initializers run before _initialize
        // assigns its parameters, which is why that assignment order must not be reversed.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", view_completamentodatipa.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * References to other modules. In the code shown, _main supplies the SQL handle _ssql, the
 * application name, the language, the theme colours and the company id, and _utils supplies word
 * translation and the next id for an insert.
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
 * Full-screen backdrop added to the caller's activity with a semi-transparent black colour (alpha
 * 100 of 255). It holds every other view of the overlay, so removing it in _close takes the whole
 * form down.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnl_shadow = null;
/**
 * White card with 10dip corners, three quarters of the backdrop's width and seven eighths of its
 * height, centred. For an 800x600 backdrop: width 600 at left 400-300 = 100, height 525 at top
 * (int)(300-262.5) = 37. All header controls, column titles, the row list and the confirm button
 * are placed using its measured width and height.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnl_container = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_esci = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_intro = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_ragionesociale = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_tipodoc = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_numdoc = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_datadoc = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_cig = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_cup = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_codcommessa = null;
/**
 * Document type shared by all rows. Its items are added in the order Ordine, Contratto,
 * Convenzione, Dati Ricezione, Fatture Collegate, and index 0 to 4 maps to the codes ORD, CONT,
 * CONV, DATIR, FATCOL both when preselecting in _initialize and when saving in
 * _btn_conferma_click, so the two mappings must change together.
 */
public anywheresoftware.b4a.objects.SpinnerWrapper _spn_tipodoc = null;
/**
 * Header inputs Txt_NumDoc through Txt_CodCommessa hold the values that Btn_ApplicaA copies into
 * checked rows. Txt_CIG and Txt_CUP are also prefilled from, and saved to, the customer's
 * AnEntCont_DatiContabili row.
 */
public anywheresoftware.b4a.objects.EditTextWrapper _txt_numdoc = null;
/**
 * Custom date widget rather than an EditText: it is placed through _getbase, read through _gettext
 * and written through _setdate, and it starts at the current date.
 */
public com.ZenvoNor.Mate.dateview _txt_datadoc = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_cig = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_cup = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_codcommessa = null;
/**
 * Copies the header values into the checked rows; on its own it saves nothing.
 */
public anywheresoftware.b4a.objects.ButtonWrapper _btn_applicaa = null;
/**
 * A Label used as a button. It is initialized with the event name Btn_SelTutte so its clicks reach
 * _btn_seltutte_click, and its width also sets the width of each row's checkbox.
 */
public anywheresoftware.b4a.objects.LabelWrapper _btn_seltutte = null;
/**
 * Column titles Lbl_T_*: besides showing headings, their Left and Width are copied in
 * _caricadettagli to position the matching control of every row, so moving a title moves its whole
 * column.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lbl_t_riga = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_t_descrizione = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_t_tipodoc = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_t_numdoc = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_t_datadoc = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_t_cig = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_t_cup = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_t_codcommessa = null;
/**
 * Scrolling list of row panels. Each child of its inner panel is one row built in _caricadettagli,
 * and all three button handlers walk these children by index.
 */
public anywheresoftware.b4a.objects.ScrollViewWrapper _scr_dettagli = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_conferma = null;
public anywheresoftware.b4a.objects.ActivityWrapper _mactivity = null;
/**
 * Object that receives the completion event through CallSubDelayed3. Together with _meventname it
 * forms the sub name <EventName>_completed.
 */
public Object _mcallback = null;
/**
 * Prefix of the completion sub name; for example, the event name "Dati" makes the callback target
 * Dati_completed.
 */
public String _meventname = "";
/**
 * Detail rows supplied by the caller. Each element is a Map read for the keys Riga and
 * Descrizione, and its size decides how many row panels exist.
 */
public anywheresoftware.b4a.objects.collections.List _listdet = null;
/**
 * ID_Cliente together with Device_Cliente identifies the customer in both
 * Anagrafica_EntitaContabili (ID, Device) and AnEntCont_DatiContabili (IDEntita, DeviceEntita).
 */
public long _id_cliente = 0L;
public String _device_cliente = "";
/**
 * IdIva value read from the customer record in _initialize and written into a newly inserted
 * accounting row; it stays 0 if the customer is not found.
 */
public long _idiva_cliente = 0L;
/**
 * When True, rows are numbered 1, 2, 3 on screen instead of showing their Riga value, each row is
 * prefilled from Vendite_det_RifDoc, and the document type is preselected from the first row.
 */
public boolean _isfromvendita = false;
public anywheresoftware.b4a.objects.IME _mime = null;
/**
 * For every row panel whose checkbox is checked, overwrites the row's document number, job code,
 * CUP and CIG fields with the header values and sets the row's date widget to the header date.
 * Unchecked rows are left as they are. The document type is not copied because rows have no type
 * control; the header spinner is used for every row at save time. With no rows the loop body never
 * runs.
 */
public String  _btn_applicaa_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_desc = null;
anywheresoftware.b4a.objects.EditTextWrapper _txt1 = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _stxt = null;
anywheresoftware.b4a.objects.EditTextWrapper _txt2 = null;
anywheresoftware.b4a.objects.EditTextWrapper _txt3 = null;
anywheresoftware.b4a.objects.EditTextWrapper _txt4 = null;
com.ZenvoNor.Mate.dateview _tmpdate = null;
String[] _pieces = null;
 //BA.debugLine="Private Sub Btn_ApplicaA_Click";
 //BA.debugLine="For i = 0 To Scr_Dettagli.Panel.NumberOfViews-1";
{
final int step2 = 1;
// NumberOfViews-1 is the inclusive upper bound; with zero rows it is -1 and, since the step is +1,
// the loop condition is false at once.
final int limit2 = (int) (_scr_dettagli.getPanel().getNumberOfViews()-1);
for (int i = (int) (0); (step2 > 0 && i <= limit2) || (step2 < 0 && i >= limit2); i = ((int)(0 + i + step2)) ) {
 //BA.debugLine="Dim pnl As Panel = Scr_Dettagli.Panel.GetView(i)";
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
// Each child of the scroll panel must be a row panel built by _caricadettagli; the cast to
// ViewGroup fails for any other kind of view.
_pnl = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_scr_dettagli.getPanel().GetView(i).getObject()));
 //BA.debugLine="Dim chk As CheckBox = pnl.GetView(0)";
_chk = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
// Child indexes follow the AddView order in _caricadettagli: 0 checkbox, 1 row-number label whose
// Tag holds Riga, 2 description, 3 document number, 4 date widget base, 5 job code, 6 CUP, 7 CIG.
// Reordering those AddView calls would swap fields here and in _btn_conferma_click without any
// error.
_chk = (anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper(), (android.widget.CheckBox)(_pnl.GetView((int) (0)).getObject()));
 //BA.debugLine="Dim lbl As Label = pnl.GetView(1)";
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (1)).getObject()));
 //BA.debugLine="Dim lbl_desc As Label = pnl.GetView(2)";
_lbl_desc = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_desc = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (2)).getObject()));
 //BA.debugLine="Dim txt1 As EditText = pnl.GetView(3)";
_txt1 = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt1 = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_pnl.GetView((int) (3)).getObject()));
 //BA.debugLine="Dim stxt As View = pnl.GetView(4)";
_stxt = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// Index 4 is the base view of a dateview, kept as a plain view because only its Tag is needed:
// _caricadettagli stores the dateview object itself in that Tag, so the widget can be recovered
// from the view tree.
_stxt = _pnl.GetView((int) (4));
 //BA.debugLine="Dim txt2 As EditText = pnl.GetView(5)";
_txt2 = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt2 = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_pnl.GetView((int) (5)).getObject()));
 //BA.debugLine="Dim txt3 As EditText = pnl.GetView(6)";
_txt3 = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt3 = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_pnl.GetView((int) (6)).getObject()));
 //BA.debugLine="Dim txt4 As EditText = pnl.GetView(7)";
_txt4 = new anywheresoftware.b4a.objects.EditTextWrapper();
// The header date text is split on '/', and each of the first three pieces is parsed as a double
// and truncated to int, so a part "07" becomes 7. The text must have at least three numeric parts,
// or the array access or parse throws, leaving rows processed earlier in the loop already changed.
_txt4 = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_pnl.GetView((int) (7)).getObject()));
 //BA.debugLine="Dim tmpDate As dateview = stxt.Tag";
_tmpdate = (com.ZenvoNor.Mate.dateview)(_stxt.getTag());
 //BA.debugLine="If chk.Checked Then";
if (_chk.getChecked()) { 
 //BA.debugLine="txt1.Text = Txt_NumDoc.Text";
_txt1.setText(BA.ObjectToCharSequence(_txt_numdoc.getText()));
 //BA.debugLine="txt2.Text = Txt_CodCommessa.Text";
_txt2.setText(BA.ObjectToCharSequence(_txt_codcommessa.getText()));
 //BA.debugLine="txt3.Text = Txt_CUP.Text";
_txt3.setText(BA.ObjectToCharSequence(_txt_cup.getText()));
 //BA.debugLine="txt4.Text = Txt_CIG.Text";
_txt4.setText(BA.ObjectToCharSequence(_txt_cig.getText()));
 //BA.debugLine="Dim pieces() As String = Regex.Split(\"/\",Txt_DataDoc";
_pieces = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_txt_datadoc._gettext());
 //BA.debugLine="tmpDate.SetDate(pieces(0), pieces(1), pieces(2))";
_tmpdate._setdate((int) (Double.parseDouble(_pieces[(int) (0)])),(int) (Double.parseDouble(_pieces[(int) (1)])),(int) (Double.parseDouble(_pieces[(int) (2)])));
 };
 }
};
 //BA.debugLine="End Sub";
return "";
}
/**
 * Builds one Map per row in screen order, then saves CIG and CUP for the customer, closes the
 * overlay and reports. Each row is checked before its map is built: a blank document number, a
 * blank CIG or no spinner selection shows a message and returns without saving or closing, and the
 * maps built so far are dropped with the local list. The checkbox state is ignored here, so every
 * row is returned, not only selected ones.
 */
public String  _btn_conferma_click() throws Exception{
// Collects one Map per row with the keys Riga, Descrizione, TipoDoc, NumDoc, DataDoc, CodComm, CUP
// and CIG; it is passed to the callback as the second argument.
anywheresoftware.b4a.objects.collections.List _record_list = null;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_desc = null;
anywheresoftware.b4a.objects.EditTextWrapper _txt1 = null;
anywheresoftware.b4a.objects.EditTextWrapper _txt3 = null;
anywheresoftware.b4a.objects.EditTextWrapper _txt4 = null;
anywheresoftware.b4a.objects.EditTextWrapper _txt2 = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _stxt = null;
com.ZenvoNor.Mate.dateview _tmpdate = null;
String _tipodoc = "";
// Riga is taken from the row label's Tag through BA.ObjectToLongNumber, so it is the caller's
// original Riga value even when the label shows i+1.
long _riga = 0L;
anywheresoftware.b4a.objects.collections.Map _rec = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
 //BA.debugLine="Private Sub Btn_Conferma_Click";
 //BA.debugLine="Dim Record_List As List, i As Int, tipodoc As Stri";
_record_list = new anywheresoftware.b4a.objects.collections.List();
_i = 0;
_tipodoc = "";
 //BA.debugLine="Record_List.Initialize";
_record_list.Initialize();
 //BA.debugLine="For i = 0 To Scr_Dettagli.Panel.NumberOfViews-1";
{
final int step6 = 1;
// Same inclusive bound as in _btn_applicaa_click. With zero rows the loop is skipped, the database
// write below still runs, and an empty list is reported with True.
final int limit6 = (int) (_scr_dettagli.getPanel().getNumberOfViews()-1);
for (_i = (int) (0); (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6)) ) {
 //BA.debugLine="Dim pnl As Panel = Scr_Dettagli.Panel.GetView(i)";
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_scr_dettagli.getPanel().GetView(_i).getObject()));
 //BA.debugLine="Dim chk As CheckBox = pnl.GetView(0)";
_chk = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_chk = (anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper(), (android.widget.CheckBox)(_pnl.GetView((int) (0)).getObject()));
 //BA.debugLine="Dim lbl As Label = pnl.GetView(1)";
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (1)).getObject()));
 //BA.debugLine="Dim lbl_desc As Label = pnl.GetView(2)";
_lbl_desc = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_desc = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (2)).getObject()));
 //BA.debugLine="Dim txt1 As EditText = pnl.GetView(3)";
_txt1 = new anywheresoftware.b4a.objects.EditTextWrapper();
// Indexes match the AddView order in _caricadettagli; txt3 is CUP (6), txt4 is CIG (7) and txt2 is
// the job code (5), fetched here out of numeric order.
_txt1 = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_pnl.GetView((int) (3)).getObject()));
 //BA.debugLine="Dim txt3 As EditText = pnl.GetView(6)";
_txt3 = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt3 = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_pnl.GetView((int) (6)).getObject()));
 //BA.debugLine="Dim txt4 As EditText = pnl.GetView(7)";
_txt4 = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt4 = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_pnl.GetView((int) (7)).getObject()));
 //BA.debugLine="Dim txt2 As EditText = pnl.GetView(5)";
_txt2 = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt2 = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_pnl.GetView((int) (5)).getObject()));
 //BA.debugLine="Dim stxt As View = pnl.GetView(4)";
_stxt = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// The dateview is recovered from the Tag of the view at index 4, so its formatted text can be
// stored as DataDoc.
_stxt = _pnl.GetView((int) (4));
 //BA.debugLine="Dim tmpDate As dateview = stxt.Tag";
_tmpdate = (com.ZenvoNor.Mate.dateview)(_stxt.getTag());
 //BA.debugLine="Dim riga As Long = lbl.Tag";
_riga = BA.ObjectToLongNumber(_lbl.getTag());
 //BA.debugLine="If txt1.Text.Trim.Equals(\"\") Or Spn_TipoDoc.SelecteI";
if (_txt1.getText().trim().equals("") || _spn_tipodoc.getSelectedIndex()==-1 || _txt4.getText().trim().equals("")) { 
 //BA.debugLine="Msgbox(\"Completare tutti i campi obbligatori (*)\"";
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Completare tutti i campi obbligatori (*)"),BA.ObjectToCharSequence(_main._applicationname),ba);
 //BA.debugLine="Return";
if (true) return "";
 };
 //BA.debugLine="tipodoc = \"\"";
_tipodoc = "";
 //BA.debugLine="If Spn_TipoDoc.SelectedIndex = 0 Then";
if (_spn_tipodoc.getSelectedIndex()==0) { 
 //BA.debugLine="tipodoc = \"ORD\"";
_tipodoc = "ORD";
 }else if(_spn_tipodoc.getSelectedIndex()==1) { 
 //BA.debugLine="tipodoc = \"CONT\"";
_tipodoc = "CONT";
 }else if(_spn_tipodoc.getSelectedIndex()==2) { 
 //BA.debugLine="tipodoc = \"CONV\"";
_tipodoc = "CONV";
 }else if(_spn_tipodoc.getSelectedIndex()==3) { 
 //BA.debugLine="tipodoc = \"DATIR\"";
_tipodoc = "DATIR";
 }else if(_spn_tipodoc.getSelectedIndex()==4) { 
 //BA.debugLine="tipodoc = \"FATCOL\"";
_tipodoc = "FATCOL";
 };
 //BA.debugLine="Dim rec As Map";
_rec = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLine="rec.Initialize";
_rec.Initialize();
 //BA.debugLine="rec.Put(\"Riga\",riga)";
_rec.Put((Object)("Riga"),(Object)(_riga));
 //BA.debugLine="rec.Put(\"Descrizione\",lbl_desc.Text)";
_rec.Put((Object)("Descrizione"),(Object)(_lbl_desc.getText()));
 //BA.debugLine="rec.Put(\"TipoDoc\",tipodoc)";
_rec.Put((Object)("TipoDoc"),(Object)(_tipodoc));
 //BA.debugLine="rec.Put(\"NumDoc\",txt1.Text)";
_rec.Put((Object)("NumDoc"),(Object)(_txt1.getText()));
 //BA.debugLine="rec.Put(\"DataDoc\",tmpDate.Text)";
_rec.Put((Object)("DataDoc"),(Object)(_tmpdate._gettext()));
 //BA.debugLine="rec.Put(\"CodComm\",txt2.Text)";
_rec.Put((Object)("CodComm"),(Object)(_txt2.getText()));
 //BA.debugLine="rec.Put(\"CUP\",txt3.Text)";
_rec.Put((Object)("CUP"),(Object)(_txt3.getText()));
 //BA.debugLine="rec.Put(\"CIG\",txt4.Text)";
_rec.Put((Object)("CIG"),(Object)(_txt4.getText()));
 //BA.debugLine="Record_List.Add(rec)";
_record_list.Add((Object)(_rec.getObject()));
 }
};
 //BA.debugLine="Dim rs As Cursor = Main.ssql.ExecQuery(\"SELECT * F";
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Runs only after every row has passed the check. If the customer already has an accounting row,
// only CIG and CUP are updated; otherwise a row is inserted with fixed defaults (Tipo 'C', three
// discounts 0, payment 0, empty note, EsigibilitaIva 'I', price list 0), the loaded IdIva value
// and an ID from Utils._getmaxid. Both paths take CIG and CUP from the header fields, not from the
// rows.
_rs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._ssql.ExecQuery2("SELECT * FROM AnEntCont_DatiContabili WHERE IDEntita = "+BA.NumberToString(_id_cliente)+" AND DeviceEntita = ? ",new String[]{_device_cliente}));
 //BA.debugLine="If rs.RowCount <> 0 Then";
if (_rs.getRowCount()!=0) { 
 //BA.debugLine="Main.ssql.ExecNonQuery2 (\"UPDATE AnEntCont_DatiCon";
_main._ssql.ExecNonQuery2("UPDATE AnEntCont_DatiContabili SET CIG = ?, CUP = ? WHERE IDEntita = "+BA.NumberToString(_id_cliente)+" AND DeviceEntita = ? ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_txt_cig.getText(),_txt_cup.getText(),_device_cliente}));
 }else {
 //BA.debugLine="Main.ssql.ExecNonQuery2 (\"INSERT INTO AnEntCont_Da";
_main._ssql.ExecNonQuery2("INSERT INTO AnEntCont_DatiContabili (ID,IDAzienda,IDEntita,DeviceEntita,Tipo,Sconto1,Sconto2,Sconto3,IDIva,IDPagamento,NoteFattura,CIG,CUP,EsigibilitaIva,IDListino) VALUES ("+BA.NumberToString(_utils._getmaxid(ba,"AnEntCont_DatiContabili","ID"))+","+_main._company_id+","+BA.NumberToString(_id_cliente)+",?,'C',0,0,0,"+BA.NumberToString(_idiva_cliente)+",0,'',?,?,'I',0)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_device_cliente,_txt_cig.getText(),_txt_cup.getText()}));
 };
 //BA.debugLine="rs.Close";
_rs.Close();
 //BA.debugLine="Close";
_close();
 //BA.debugLine="CallSubDelayed3(mCallBack,mEventName & \"_completed";
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_mcallback,_meventname+"_completed",(Object)(anywheresoftware.b4a.keywords.Common.True),(Object)(_record_list));
 //BA.debugLine="End Sub";
return "";
}
/**
 * Cancels: removes the overlay and raises <EventName>_completed with False and Null, so the caller
 * must accept a Null list on that path. Nothing is written to the database.
 */
public String  _btn_esci_click() throws Exception{
 //BA.debugLine="Private Sub Btn_Esci_Click";
 //BA.debugLine="Close";
_close();
 //BA.debugLine="CallSubDelayed3(mCallBack,mEventName & \"_completed";
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_mcallback,_meventname+"_completed",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(anywheresoftware.b4a.keywords.Common.Null));
 //BA.debugLine="End Sub";
return "";
}
/**
 * Sets every row's checkbox to checked. There is no way to clear them all at once, and because
 * rows start checked in _caricadettagli this only matters after the user unticks some.
 */
public String  _btn_seltutte_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk1 = null;
int _i = 0;
 //BA.debugLine="Private Sub Btn_SelTutte_Click";
 //BA.debugLine="Dim pnl As Panel, chk1 As CheckBox";
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_chk1 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
 //BA.debugLine="For i = 0 To Scr_Dettagli.Panel.NumberOfViews-1";
{
final int step2 = 1;
final int limit2 = (int) (_scr_dettagli.getPanel().getNumberOfViews()-1);
// Only child 0 of each row panel is touched, which relies on the checkbox being the first view
// added to every row.
for (_i = (int) (0); (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
 //BA.debugLine="pnl = Scr_Dettagli.Panel.GetView(i)";
_pnl = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_scr_dettagli.getPanel().GetView(_i).getObject()));
 //BA.debugLine="chk1 = pnl.GetView(0)";
_chk1 = (anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper(), (android.widget.CheckBox)(_pnl.GetView((int) (0)).getObject()));
 //BA.debugLine="chk1.Checked = True";
_chk1.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }
};
 //BA.debugLine="End Sub";
return "";
}
/**
 * Rebuilds the row list from _listdet. It clears the scroll panel, then for each Map creates a
 * 40dip-high row panel at y = i*40dip holding, in this fixed child order, a checked checkbox, row
 * label, description label, number field, date widget, job code, CUP and CIG. Each column takes
 * its Left and Width from its Lbl_T_* title, so _initialize must lay out those titles before
 * calling this. At the end the inner panel height becomes 40dip times the row count, so the list
 * scrolls.
 */
public String  _caricadettagli() throws Exception{
// Recomputed locally as 40dip, the same value as AltURiga in _initialize; the row tops i*AltURiga
// and the final panel height both depend on it.
int _alturariga = 0;
anywheresoftware.b4a.objects.collections.Map _item = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl_det = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_riga = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_desc = null;
anywheresoftware.b4a.objects.EditTextWrapper _txt_numdoc = null;
com.ZenvoNor.Mate.dateview _txt_datadoc = null;
anywheresoftware.b4a.objects.EditTextWrapper _txt_codcommessa = null;
anywheresoftware.b4a.objects.EditTextWrapper _txt_cup = null;
anywheresoftware.b4a.objects.EditTextWrapper _txt_cig = null;
com.ZenvoNor.Mate.styleview _style = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
String[] _pieces = null;
 //BA.debugLine="Private Sub CaricaDettagli";
 //BA.debugLine="Dim AltURiga As Int = 40dip";
_alturariga = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
 //BA.debugLine="Scr_Dettagli.Panel.RemoveAllViews";
_scr_dettagli.getPanel().RemoveAllViews();
 //BA.debugLine="For i = 0 To ListDet.Size-1";
{
final int step3 = 1;
// With an empty list the bound is -1, no rows are built, and the panel height set at the end
// becomes 0.
final int limit3 = (int) (_listdet.getSize()-1);
for (int i = (int) (0); (step3 > 0 && i <= limit3) || (step3 < 0 && i >= limit3); i = ((int)(0 + i + step3)) ) {
 //BA.debugLine="Dim item As Map = ListDet.Get(i)";
_item = new anywheresoftware.b4a.objects.collections.Map();
// Each element must be a java.util.Map, or the cast throws.
_item = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_listdet.Get(i)));
 //BA.debugLine="Dim pnl_det As Panel, chk As CheckBox, lbl_riga As";
_pnl_det = new anywheresoftware.b4a.objects.PanelWrapper();
// Each iteration creates new wrappers, so every row owns distinct views that the handlers can
// later find by index.
_chk = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_lbl_riga = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_desc = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_numdoc = new anywheresoftware.b4a.objects.EditTextWrapper();
// Each row gets its own dateview, raised under the event name sTxt_DataDoc rather than the
// header's Txt_DataDoc, so row date events reach _stxt_datadoc_dateset.
_txt_datadoc = new com.ZenvoNor.Mate.dateview();
_txt_codcommessa = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt_cup = new anywheresoftware.b4a.objects.EditTextWrapper();
_txt_cig = new anywheresoftware.b4a.objects.EditTextWrapper();
 //BA.debugLine="pnl_det.Initialize(\"\")";
_pnl_det.Initialize(ba,"");
 //BA.debugLine="chk.Initialize(\"\")";
_chk.Initialize(ba,"");
 //BA.debugLine="lbl_riga.Initialize(\"\")";
_lbl_riga.Initialize(ba,"");
 //BA.debugLine="lbl_desc.Initialize(\"\")";
_lbl_desc.Initialize(ba,"");
 //BA.debugLine="txt_numdoc.Initialize(\"\")";
_txt_numdoc.Initialize(ba,"");
 //BA.debugLine="txt_datadoc.Initialize(Me,\"sTxt_DataDoc\")";
_txt_datadoc._initialize(ba,this,"sTxt_DataDoc");
 //BA.debugLine="txt_codcommessa.Initialize(\"\")";
_txt_codcommessa.Initialize(ba,"");
 //BA.debugLine="txt_cup.Initialize(\"\")";
_txt_cup.Initialize(ba,"");
 //BA.debugLine="txt_cig.Initialize(\"\")";
_txt_cig.Initialize(ba,"");
 //BA.debugLine="lbl_riga.Gravity = Bit.Or(Gravity.CENTER_HORIZONT";
_lbl_riga.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 //BA.debugLine="lbl_desc.Gravity = Bit.Or(Gravity.CENTER_HORIZONT";
_lbl_desc.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 //BA.debugLine="txt_numdoc.Gravity = Bit.Or(Gravity.CENTER_HORIZO";
_txt_numdoc.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 //BA.debugLine="txt_codcommessa.Gravity = Bit.Or(Gravity.CENTER_H";
_txt_codcommessa.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 //BA.debugLine="txt_cup.Gravity = Bit.Or(Gravity.CENTER_HORIZONTA";
_txt_cup.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 //BA.debugLine="txt_cig.Gravity = Bit.Or(Gravity.CENTER_HORIZONTA";
_txt_cig.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 //BA.debugLine="Dim style As styleview : style.Initialize(chk)";
_style = new com.ZenvoNor.Mate.styleview();
// The checkbox is styled through styleview with dark gray for both colour arguments and then
// checked, so every row starts selected.
_style._initialize(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_chk.getObject())));
 //BA.debugLine="style.Check_changecolor(Colors.DarkGray,Colors.DarkGray)";
_style._check_changecolor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray,anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
 //BA.debugLine="chk.Checked = True";
_chk.setChecked(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="lbl_riga.Tag = item.Get(\"Riga\")";
_lbl_riga.setTag(_item.Get((Object)("Riga")));
 //BA.debugLine="If IsFromVendita Then";
if (_isfromvendita) { 
 //BA.debugLine="lbl_riga.Text = (i+1)";
_lbl_riga.setText(BA.ObjectToCharSequence((i+1)));
 }else {
 //BA.debugLine="lbl_riga.Text = item.Get(\"Riga\")";
_lbl_riga.setText(BA.ObjectToCharSequence(_item.Get((Object)("Riga"))));
 };
 //BA.debugLine="lbl_desc.Text = item.Get(\"Descrizione\")";
_lbl_desc.setText(BA.ObjectToCharSequence(_item.Get((Object)("Descrizione"))));
 //BA.debugLine="Scr_Dettagli.Panel.AddView(pnl_det,0,i*AltURiga,S";
_scr_dettagli.getPanel().AddView((android.view.View)(_pnl_det.getObject()),(int) (0),(int) (i*_alturariga),_scr_dettagli.getWidth(),_alturariga);
 //BA.debugLine="pnl_det.AddView(chk,0,0,btn_seltutte.Width,AltURi";
_pnl_det.AddView((android.view.View)(_chk.getObject()),(int) (0),(int) (0),_btn_seltutte.getWidth(),_alturariga);
 //BA.debugLine="pnl_det.AddView(lbl_riga,lbl_t_riga.Left,0,lbl_t_";
_pnl_det.AddView((android.view.View)(_lbl_riga.getObject()),_lbl_t_riga.getLeft(),(int) (0),_lbl_t_riga.getWidth(),_alturariga);
 //BA.debugLine="pnl_det.AddView(lbl_desc,lbl_t_descrizione.Left,0";
_pnl_det.AddView((android.view.View)(_lbl_desc.getObject()),_lbl_t_descrizione.getLeft(),(int) (0),_lbl_t_descrizione.getWidth(),_alturariga);
 //BA.debugLine="pnl_det.AddView(txt_numdoc,lbl_t_numdoc.Left,0,lb";
_pnl_det.AddView((android.view.View)(_txt_numdoc.getObject()),_lbl_t_numdoc.getLeft(),(int) (0),_lbl_t_numdoc.getWidth(),_alturariga);
 //BA.debugLine="pnl_det.AddView(txt_datadoc.Getbase,lbl_t_datadoc";
_pnl_det.AddView((android.view.View)(_txt_datadoc._getbase().getObject()),_lbl_t_datadoc.getLeft(),(int) (0),_lbl_t_datadoc.getWidth(),_alturariga);
 //BA.debugLine="pnl_det.AddView(txt_codcommessa,lbl_t_codcommessa";
_pnl_det.AddView((android.view.View)(_txt_codcommessa.getObject()),_lbl_t_codcommessa.getLeft(),(int) (0),_lbl_t_codcommessa.getWidth(),_alturariga);
 //BA.debugLine="pnl_det.AddView(txt_cup,lbl_t_cup.Left,0,lbl_t_cu";
_pnl_det.AddView((android.view.View)(_txt_cup.getObject()),_lbl_t_cup.getLeft(),(int) (0),_lbl_t_cup.getWidth(),_alturariga);
 //BA.debugLine="pnl_det.AddView(txt_cig,lbl_t_cig.Left,0,lbl_t_ci";
_pnl_det.AddView((android.view.View)(_txt_cig.getObject()),_lbl_t_cig.getLeft(),(int) (0),_lbl_t_cig.getWidth(),_alturariga);
 //BA.debugLine="txt_datadoc.RefreshLayout";
_txt_datadoc._refreshlayout();
 //BA.debugLine="txt_datadoc.SetCurrentDate";
_txt_datadoc._setcurrentdate();
 //BA.debugLine="txt_datadoc.Getbase.Tag = txt_datadoc";
_txt_datadoc._getbase().setTag((Object)(_txt_datadoc));
 //BA.debugLine="Disp_Label_List(lbl_riga)";
_disp_label_list(_lbl_riga);
 //BA.debugLine="Disp_Label_List(lbl_desc)";
_disp_label_list(_lbl_desc);
 //BA.debugLine="Disp_EditTxt_List(txt_numdoc)";
_disp_edittxt_list(_txt_numdoc);
 //BA.debugLine="Disp_EditTxt_List(txt_codcommessa)";
_disp_edittxt_list(_txt_codcommessa);
 //BA.debugLine="Disp_EditTxt_List(txt_cup)";
_disp_edittxt_list(_txt_cup);
 //BA.debugLine="Disp_EditTxt_List(txt_cig)";
_disp_edittxt_list(_txt_cig);
 //BA.debugLine="If IsFromVendita Then";
if (_isfromvendita) { 
 //BA.debugLine="Dim rs As Cursor = Main.ssql.ExecQuery(\"SELECT N";
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Prefill for sales rows: looks up the reference document whose IDDet equals the row's Riga, with
// Riga concatenated into the SQL as text. If found, the first record fills number, job code, CUP,
// CIG and date, overwriting the current-date default set just above. The DataDocRif column must
// hold three '/'-separated numeric parts for the split and parse to succeed.
_rs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._ssql.ExecQuery("SELECT NrDocRif, DataDocRif, NumItem, CodCommessa, CUP, CIG FROM Vendite_det_RifDoc WHERE IDDet = "+BA.ObjectToString(_item.Get((Object)("Riga")))));
 //BA.debugLine="If rs.RowCount <> 0 Then";
if (_rs.getRowCount()!=0) { 
 //BA.debugLine="rs.Position = 0";
_rs.setPosition((int) (0));
 //BA.debugLine="txt_numdoc.Text = rs.GetString(\"NrDocRif\")";
_txt_numdoc.setText(BA.ObjectToCharSequence(_rs.GetString("NrDocRif")));
 //BA.debugLine="txt_codcommessa.Text = rs.GetString(\"CodCommessa";
_txt_codcommessa.setText(BA.ObjectToCharSequence(_rs.GetString("CodCommessa")));
 //BA.debugLine="txt_cup.Text = rs.GetString(\"CUP\")";
_txt_cup.setText(BA.ObjectToCharSequence(_rs.GetString("CUP")));
 //BA.debugLine="txt_cig.Text = rs.GetString(\"CIG\")";
_txt_cig.setText(BA.ObjectToCharSequence(_rs.GetString("CIG")));
 //BA.debugLine="Dim pieces() As String = Regex.Split(\"/\",rs.GetS";
_pieces = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_rs.GetString("DataDocRif"));
 //BA.debugLine="txt_datadoc.SetDate(pieces(0), pieces(1), pieces(2))";
_txt_datadoc._setdate((int) (Double.parseDouble(_pieces[(int) (0)])),(int) (Double.parseDouble(_pieces[(int) (1)])),(int) (Double.parseDouble(_pieces[(int) (2)])));
 };
 //BA.debugLine="rs.Close";
_rs.Close();
 };
 }
};
 //BA.debugLine="Scr_Dettagli.Panel.Height = (AltURiga*ListDet.Size";
_scr_dettagli.getPanel().setHeight((int) ((_alturariga)*(_listdet.getSize())));
 //BA.debugLine="End Sub";
return "";
}
/**
 * Resets every field to a fresh, uninitialized wrapper or default value; the views still have to
 * be initialized in _initialize before use. It runs from innerInitialize on every Initialize call.
 */
public String  _class_globals() throws Exception{
 //BA.debugLine="Private Pnl_Shadow As Panel";
_pnl_shadow = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="Private Pnl_Container As Panel";
_pnl_container = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="Private Btn_Esci As Button";
_btn_esci = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLine="Private Lbl_Intro As Label";
_lbl_intro = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Private Lbl_RagioneSociale As Label";
_lbl_ragionesociale = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Private Lbl_TipoDoc As Label";
_lbl_tipodoc = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Private Lbl_NumDoc As Label";
_lbl_numdoc = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Private Lbl_DataDoc As Label";
_lbl_datadoc = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Private Lbl_CIG As Label";
_lbl_cig = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Private Lbl_CUP As Label";
_lbl_cup = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Private Lbl_CodCommessa As Label";
_lbl_codcommessa = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Private Spn_TipoDoc As Spinner";
_spn_tipodoc = new anywheresoftware.b4a.objects.SpinnerWrapper();
 //BA.debugLine="Private Txt_NumDoc As EditText";
_txt_numdoc = new anywheresoftware.b4a.objects.EditTextWrapper();
 //BA.debugLine="Private Txt_DataDoc As dateview";
_txt_datadoc = new com.ZenvoNor.Mate.dateview();
 //BA.debugLine="Private Txt_CIG As EditText";
_txt_cig = new anywheresoftware.b4a.objects.EditTextWrapper();
 //BA.debugLine="Private Txt_CUP As EditText";
_txt_cup = new anywheresoftware.b4a.objects.EditTextWrapper();
 //BA.debugLine="Private Txt_CodCommessa As EditText";
_txt_codcommessa = new anywheresoftware.b4a.objects.EditTextWrapper();
 //BA.debugLine="Private Btn_ApplicaA As Button";
_btn_applicaa = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLine="Private Btn_SelTutte As Label";
_btn_seltutte = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Private Lbl_T_Riga As Label";
_lbl_t_riga = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Private Lbl_T_Descrizione As Label";
_lbl_t_descrizione = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Private Lbl_T_TipoDoc As Label";
_lbl_t_tipodoc = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Private Lbl_T_NumDoc As Label";
_lbl_t_numdoc = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Private Lbl_T_DataDoc As Label";
_lbl_t_datadoc = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Private Lbl_T_CIG As Label";
_lbl_t_cig = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Private Lbl_T_CUP As Label";
_lbl_t_cup = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Private Lbl_T_CodCommessa As Label";
_lbl_t_codcommessa = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="Private Scr_Dettagli As ScrollView";
_scr_dettagli = new anywheresoftware.b4a.objects.ScrollViewWrapper();
 //BA.debugLine="Private Btn_Conferma As Button";
_btn_conferma = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLine="Private mActivity As Activity";
_mactivity = new anywheresoftware.b4a.objects.ActivityWrapper();
 //BA.debugLine="Private mCallBack As Object";
_mcallback = new Object();
 //BA.debugLine="Private mEventName As String";
_meventname = "";
 //BA.debugLine="Private ListDet As List";
_listdet = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLine="Private ID_Cliente As Long";
_id_cliente = 0L;
 //BA.debugLine="Private Device_Cliente As String";
_device_cliente = "";
 //BA.debugLine="Private IDIva_Cliente As Long";
_idiva_cliente = 0L;
 //BA.debugLine="Private IsFromVendita As Boolean";
_isfromvendita = false;
 //BA.debugLine="Private mIME As IME";
_mime = new anywheresoftware.b4a.objects.IME();
 //BA.debugLine="End Sub";
return "";
}
/**
 * Removes all child views from the backdrop and then removes the backdrop itself from the
 * activity, dismissing the overlay. It is also reachable by name through callSub; closing that way
 * raises no completed event.
 */
public String  _close() throws Exception{
 //BA.debugLine="Public Sub Close";
 //BA.debugLine="Pnl_Shadow.RemoveAllViews";
_pnl_shadow.RemoveAllViews();
 //BA.debugLine="Pnl_Shadow.RemoveView";
_pnl_shadow.RemoveView();
 //BA.debugLine="End Sub";
return "";
}
/**
 * Header edit-field style: text size 18, black, vertically centred and left aligned, no padding,
 * gray underline through styleview, single line with a forced Done key.
 */
public String  _disp_edittext(anywheresoftware.b4a.objects.EditTextWrapper _t) throws Exception{
com.ZenvoNor.Mate.styleview _style = null;
 //BA.debugLine="Sub Disp_EditText(t As EditText)";
 //BA.debugLine="t.TextSize = 18";
_t.setTextSize((float) (18));
 //BA.debugLine="t.TextColor = Colors.Black";
_t.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 //BA.debugLine="t.Gravity = Bit.Or(Gravity.CENTER_VERTICAL,Gravit";
_t.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
 //BA.debugLine="t.Padding = Array As Int(0,0,0,0)";
_t.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
 //BA.debugLine="Dim style As styleview : style.Initialize(t)";
_style = new com.ZenvoNor.Mate.styleview();
_style._initialize(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_t.getObject())));
 //BA.debugLine="style.Edit_changeunderlinecolor(Colors.Gray)";
_style._edit_changeunderlinecolor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
 //BA.debugLine="t.SingleLine = True";
_t.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="t.ForceDoneButton = True";
_t.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="End Sub";
return "";
}
/**
 * Row edit-field style, the same as _disp_edittext except for text size 14 and horizontal
 * centring. It is called after the row field is created, so it overrides the gravity set earlier
 * in _caricadettagli with the same centred value.
 */
public String  _disp_edittxt_list(anywheresoftware.b4a.objects.EditTextWrapper _t) throws Exception{
com.ZenvoNor.Mate.styleview _style = null;
 //BA.debugLine="Sub Disp_EditTxt_List(t As EditText)";
 //BA.debugLine="t.TextSize = 14";
_t.setTextSize((float) (14));
 //BA.debugLine="t.TextColor = Colors.Black";
_t.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 //BA.debugLine="t.Gravity = Bit.Or(Gravity.CENTER_VERTICAL,Gravit";
_t.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
 //BA.debugLine="t.Padding = Array As Int(0,0,0,0)";
_t.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
 //BA.debugLine="Dim style As styleview : style.Initialize(t)";
_style = new com.ZenvoNor.Mate.styleview();
_style._initialize(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_t.getObject())));
 //BA.debugLine="style.Edit_changeunderlinecolor(Colors.Gray)";
_style._edit_changeunderlinecolor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
 //BA.debugLine="t.SingleLine = True";
_t.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="t.ForceDoneButton = True";
_t.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="End Sub";
return "";
}
/**
 * Header caption style: bold black text at size 18, left aligned, with 15dip of left padding that
 * DipToCurrent scales to the screen density.
 */
public String  _disp_label(anywheresoftware.b4a.objects.LabelWrapper _l) throws Exception{
 //BA.debugLine="Sub Disp_Label(l As Label)";
 //BA.debugLine="l.TextSize = 18";
_l.setTextSize((float) (18));
 //BA.debugLine="l.TextColor = Colors.Black";
_l.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 //BA.debugLine="l.Typeface = Typeface.DEFAULT_BOLD";
_l.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
 //BA.debugLine="l.Gravity = Bit.Or(Gravity.CENTER_VERTICAL,Gravit";
_l.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
 //BA.debugLine="l.Padding = Array As Int(15dip,0,0,0)";
_l.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),(int) (0),(int) (0),(int) (0)});
 //BA.debugLine="End Sub";
return "";
}
/**
 * Style for each row's number and description labels: gray text at size 14, centred, with no
 * padding.
 */
public String  _disp_label_list(anywheresoftware.b4a.objects.LabelWrapper _l) throws Exception{
 //BA.debugLine="Sub Disp_Label_List(l As Label)";
 //BA.debugLine="l.TextSize = 14";
_l.setTextSize((float) (14));
 //BA.debugLine="l.TextColor = Colors.Gray";
_l.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
 //BA.debugLine="l.Gravity = Bit.Or(Gravity.CENTER_VERTICAL,Gravit";
_l.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
 //BA.debugLine="l.Padding = Array As Int(0,0,0,0)";
_l.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
 //BA.debugLine="End Sub";
return "";
}
/**
 * Column title style: black text at size 14, centred, with no padding; unlike _disp_label it keeps
 * the default typeface.
 */
public String  _disp_label_t(anywheresoftware.b4a.objects.LabelWrapper _l) throws Exception{
 //BA.debugLine="Sub Disp_Label_t(l As Label)";
 //BA.debugLine="l.TextSize = 14";
_l.setTextSize((float) (14));
 //BA.debugLine="l.TextColor = Colors.Black";
_l.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 //BA.debugLine="l.Gravity = Bit.Or(Gravity.CENTER_VERTICAL,Gravit";
_l.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
 //BA.debugLine="l.Padding = Array As Int(0,0,0,0)";
_l.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
 //BA.debugLine="End Sub";
return "";
}
/**
 * The caller must use this entry point before anything else. It stores the activity, callback,
 * event name, customer key and rows, creates every view, and adds the overlay to the activity and
 * brings it to the front. It then reads the customer's name, IdIva and existing CIG/CUP, lays out
 * the header on a grid of sixths of the card width and the column titles in 15 units, styles
 * everything, optionally preselects the document type, and finally calls _caricadettagli. The
 * layout reads getWidth and getHeight of views just added with explicit sizes.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _activity,Object _callback,String _eventname,long _id_cli,String _device_cli,anywheresoftware.b4a.objects.collections.List _listdet1,boolean _isfromvendita1) throws Exception{
// This call must come first: it rebuilds the BA context and runs _class_globals, which would
// otherwise overwrite the assignments that follow.
innerInitialize(_ba);
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
// DimRiga (50dip) sizes the close button, the side margins of the intro and name labels, and the
// title strip height; AltURiga (40dip) is the height of each header row, whose tops are multiples
// of it.
int _dimriga = 0;
// Vertical plan: intro at 0, name at DimRiga, type at 2×AltURiga, number/date at 3×, CIG/CUP at
// 4×, job code at 5×, titles at 6×, list at 7×. At density 1 with a 525 px card, the list gets
// 525-240-50-100 = 135 px (card height minus the select-all button's top and height minus
// 2×DimRiga), and the confirm button sits 15dip below it at 430 with height 100-30 = 70.
int _alturariga = 0;
// One ColorDrawable variable serves three backgrounds (white card, confirm button, apply button);
// a new object is created before each use, so the views do not share a drawable.
anywheresoftware.b4a.objects.drawable.ColorDrawable _c = null;
// BtnsWidth splits the card width minus the checkbox column into 15 units: Riga 1, Descrizione 3,
// Num. Doc. 2, Data Doc. 2, Cod. Commessa 3, CUP 2, CIG 2. For a 600 px card and DimRiga 50,
// (600-50)/15 = 36.67 truncates to 36, so the titles start at 50, 86, 194, 266, 338, 446 and 518
// and the last one ends at 590.
int _btnswidth = 0;
anywheresoftware.b4a.objects.collections.Map _item = null;
 //BA.debugLine="Public Sub Initialize (Activity As Activity,CallBa";
 //BA.debugLine="mActivity = Activity";
_mactivity = _activity;
 //BA.debugLine="mCallBack = CallBack";
_mcallback = _callback;
 //BA.debugLine="mEventName = EventName";
_meventname = _eventname;
 //BA.debugLine="ID_Cliente = ID_Cli";
_id_cliente = _id_cli;
 //BA.debugLine="Device_Cliente = Device_Cli";
_device_cliente = _device_cli;
 //BA.debugLine="ListDet = ListDet1";
_listdet = _listdet1;
 //BA.debugLine="IsFromVendita = IsFromVendita1";
_isfromvendita = _isfromvendita1;
 //BA.debugLine="mIME.Initialize(\"mIME\")";
_mime.Initialize("mIME");
 //BA.debugLine="Pnl_Shadow.Initialize(\"Pnl_Shadow\")";
_pnl_shadow.Initialize(ba,"Pnl_Shadow");
 //BA.debugLine="Pnl_Container.Initialize(\"Pnl_Container\")";
_pnl_container.Initialize(ba,"Pnl_Container");
 //BA.debugLine="Btn_Esci.Initialize(\"Btn_Esci\")";
_btn_esci.Initialize(ba,"Btn_Esci");
 //BA.debugLine="Lbl_Intro.Initialize(\"\")";
_lbl_intro.Initialize(ba,"");
 //BA.debugLine="Lbl_RagioneSociale.Initialize(\"\")";
_lbl_ragionesociale.Initialize(ba,"");
 //BA.debugLine="Lbl_TipoDoc.Initialize(\"\")";
_lbl_tipodoc.Initialize(ba,"");
 //BA.debugLine="Lbl_NumDoc.Initialize(\"\")";
_lbl_numdoc.Initialize(ba,"");
 //BA.debugLine="Lbl_DataDoc.Initialize(\"\")";
_lbl_datadoc.Initialize(ba,"");
 //BA.debugLine="Lbl_CIG.Initialize(\"\")";
_lbl_cig.Initialize(ba,"");
 //BA.debugLine="Lbl_CUP.Initialize(\"\")";
_lbl_cup.Initialize(ba,"");
 //BA.debugLine="Lbl_CodCommessa.Initialize(\"\")";
_lbl_codcommessa.Initialize(ba,"");
 //BA.debugLine="Spn_TipoDoc.Initialize(\"\")";
_spn_tipodoc.Initialize(ba,"");
 //BA.debugLine="Txt_NumDoc.Initialize(\"\")";
_txt_numdoc.Initialize(ba,"");
 //BA.debugLine="Txt_DataDoc.Initialize(Me,\"Txt_DataDoc\")";
_txt_datadoc._initialize(ba,this,"Txt_DataDoc");
 //BA.debugLine="Txt_CIG.Initialize(\"\")";
_txt_cig.Initialize(ba,"");
 //BA.debugLine="Txt_CUP.Initialize(\"\")";
_txt_cup.Initialize(ba,"");
 //BA.debugLine="Txt_CodCommessa.Initialize(\"\")";
_txt_codcommessa.Initialize(ba,"");
 //BA.debugLine="Btn_ApplicaA.Initialize(\"Btn_ApplicaA\")";
_btn_applicaa.Initialize(ba,"Btn_ApplicaA");
 //BA.debugLine="Btn_SelTutte.Initialize(\"Btn_SelTutte\")";
_btn_seltutte.Initialize(ba,"Btn_SelTutte");
 //BA.debugLine="Lbl_T_Riga.Initialize(\"\")";
_lbl_t_riga.Initialize(ba,"");
 //BA.debugLine="Lbl_T_Descrizione.Initialize(\"\")";
_lbl_t_descrizione.Initialize(ba,"");
 //BA.debugLine="Lbl_T_TipoDoc.Initialize(\"\")";
_lbl_t_tipodoc.Initialize(ba,"");
 //BA.debugLine="Lbl_T_NumDoc.Initialize(\"\")";
_lbl_t_numdoc.Initialize(ba,"");
 //BA.debugLine="Lbl_T_DataDoc.Initialize(\"\")";
_lbl_t_datadoc.Initialize(ba,"");
 //BA.debugLine="Lbl_T_CIG.Initialize(\"\")";
_lbl_t_cig.Initialize(ba,"");
 //BA.debugLine="Lbl_T_CUP.Initialize(\"\")";
_lbl_t_cup.Initialize(ba,"");
 //BA.debugLine="Lbl_T_CodCommessa.Initialize(\"\")";
_lbl_t_codcommessa.Initialize(ba,"");
 //BA.debugLine="Scr_Dettagli.Initialize(50dip)";
_scr_dettagli.Initialize(ba,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 //BA.debugLine="Btn_Conferma.Initialize(\"Btn_Conferma\")";
_btn_conferma.Initialize(ba,"Btn_Conferma");
 //BA.debugLine="Dim DimRiga As Int";
_dimriga = 0;
 //BA.debugLine="Dim AltURiga As Int";
_alturariga = 0;
 //BA.debugLine="DimRiga = 50dip";
_dimriga = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 //BA.debugLine="AltURiga = 40dip";
_alturariga = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
 //BA.debugLine="mActivity.AddView(pnl_shadow,0,0,mActivity.Width,";
_activity.AddView((android.view.View)(_pnl_shadow.getObject()),(int) (0),(int) (0),_activity.getWidth(),_activity.getHeight());
 //BA.debugLine="pnl_shadow.BringToFront";
_pnl_shadow.BringToFront();
 //BA.debugLine="pnl_shadow.AddView(Pnl_Container, pnl_Shadow.Widt";
_pnl_shadow.AddView((android.view.View)(_pnl_container.getObject()),(int) ((_pnl_shadow.getWidth()/(double)2)-((_pnl_shadow.getWidth()/(double)4*3)/(double)2)),(int) ((_pnl_shadow.getHeight()/(double)2)-((_pnl_shadow.getHeight()/(double)8*7)/(double)2)),(int) ((_pnl_shadow.getWidth()/(double)4*3)),(int) ((_pnl_shadow.getHeight()/(double)8*7)));
 //BA.debugLine="Pnl_Container.AddView(btn_esci,Pnl_Container.Widt";
_pnl_container.AddView((android.view.View)(_btn_esci.getObject()),(int) (_pnl_container.getWidth()-_dimriga),(int) (0),_dimriga,_dimriga);
 //BA.debugLine="pnl_shadow.Color = Colors.ARGB(100,0,0,0)";
_pnl_shadow.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (0),(int) (0),(int) (0)));
 //BA.debugLine="btn_esci.Typeface = Typeface.FONTAWESOME";
_btn_esci.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
 //BA.debugLine="btn_esci.Text = Chr(0xF00D)";
_btn_esci.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf00d))));
 //BA.debugLine="btn_esci.TextSize = 50";
_btn_esci.setTextSize((float) (50));
 //BA.debugLine="btn_esci.TextColor = Colors.Gray";
_btn_esci.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
 //BA.debugLine="btn_esci.Padding = Array As Int(0,0,0,0)";
_btn_esci.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
 //BA.debugLine="btn_esci.Color = Colors.Transparent";
_btn_esci.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 //BA.debugLine="Dim c As ColorDrawable";
_c = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
 //BA.debugLine="c.Initialize(Colors.White,10dip)";
_c.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
 //BA.debugLine="Pnl_Container.Background = c";
_pnl_container.setBackground(_c.getObject());
 //BA.debugLine="Pnl_Container.AddView(Lbl_Intro,dimriga,0,Pnl_Con";
_pnl_container.AddView((android.view.View)(_lbl_intro.getObject()),_dimriga,(int) (0),(int) (_pnl_container.getWidth()-(_dimriga*2)),_dimriga);
 //BA.debugLine="Lbl_Intro.Text = Utils.TraduciParole(\"Completa i";
_lbl_intro.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"Completa i dati per la fattura PA",_main._linguamate)));
 //BA.debugLine="Lbl_Intro.TextColor = Colors.Black";
_lbl_intro.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 //BA.debugLine="Lbl_Intro.Gravity = Bit.Or(Gravity.CENTER_VERTICA";
_lbl_intro.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
 //BA.debugLine="Lbl_Intro.TextSize = 16";
_lbl_intro.setTextSize((float) (16));
 //BA.debugLine="Pnl_Container.AddView(Lbl_RagioneSociale,dimriga,";
_pnl_container.AddView((android.view.View)(_lbl_ragionesociale.getObject()),_dimriga,_dimriga,(int) (_pnl_container.getWidth()-(_dimriga*2)),_alturariga);
 //BA.debugLine="Dim rs As Cursor = Main.ssql.ExecQuery(\"SELECT Ra";
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Loads the customer by ID and Device. IdIva goes into _idiva_cliente, and the title shows
// RagioneSociale; when that is null or blank the label text is empty or only spaces, so it falls
// back to Cognome, a space and Nome. If no row matches, the label stays empty and IdIva stays 0.
_rs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._ssql.ExecQuery2("SELECT RagioneSociale, Cognome, Nome, IdIva FROM Anagrafica_EntitaContabili WHERE ID = "+BA.NumberToString(_id_cli)+" AND Device = ?",new String[]{_device_cli}));
 //BA.debugLine="If rs.RowCount <> 0 Then";
if (_rs.getRowCount()!=0) { 
 //BA.debugLine="rs.Position = 0";
_rs.setPosition((int) (0));
 //BA.debugLine="IDIva_Cliente = rs.GetLong(\"IdIva\")";
_idiva_cliente = _rs.GetLong("IdIva");
 //BA.debugLine="If rs.GetString(\"RagioneSociale\") <> Null Then";
if (_rs.GetString("RagioneSociale")!= null) { 
 //BA.debugLine="Lbl_RagioneSociale.Text = rs.GetString(\"Ragione";
_lbl_ragionesociale.setText(BA.ObjectToCharSequence(_rs.GetString("RagioneSociale")));
 };
 //BA.debugLine="If Lbl_RagioneSociale.Text.Trim.Equals(\"\") Then";
if (_lbl_ragionesociale.getText().trim().equals("")) { 
 //BA.debugLine="Lbl_RagioneSociale.Text = rs.GetString(\"Cognome\"";
_lbl_ragionesociale.setText(BA.ObjectToCharSequence(_rs.GetString("Cognome")+" "+_rs.GetString("Nome")));
 };
 };
 //BA.debugLine="rs.Close";
_rs.Close();
 //BA.debugLine="rs = Main.ssql.ExecQuery(\"SELECT * FROM AnEntCont";
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Prefills the header CIG and CUP from the customer's existing accounting row, if there is one;
// these are the same two fields that _btn_conferma_click writes back.
_rs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._ssql.ExecQuery2("SELECT * FROM AnEntCont_DatiContabili WHERE IDEntita = "+BA.NumberToString(_id_cliente)+" AND DeviceEntita = ? ",new String[]{_device_cliente}));
 //BA.debugLine="If rs.RowCount <> 0 Then";
if (_rs.getRowCount()!=0) { 
 //BA.debugLine="rs.Position = 0";
_rs.setPosition((int) (0));
 //BA.debugLine="Txt_CIG.Text = rs.GetString(\"CIG\")";
_txt_cig.setText(BA.ObjectToCharSequence(_rs.GetString("CIG")));
 //BA.debugLine="Txt_CUP.Text = rs.GetString(\"CUP\")";
_txt_cup.setText(BA.ObjectToCharSequence(_rs.GetString("CUP")));
 };
 //BA.debugLine="rs.Close";
_rs.Close();
 //BA.debugLine="Lbl_RagioneSociale.TextColor = Main.PRI_THEME_COL";
_lbl_ragionesociale.setTextColor(_main._pri_theme_color);
 //BA.debugLine="Lbl_RagioneSociale.Gravity = Bit.Or(Gravity.CENTE";
_lbl_ragionesociale.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
 //BA.debugLine="Lbl_RagioneSociale.TextSize = 22";
_lbl_ragionesociale.setTextSize((float) (22));
 //BA.debugLine="Lbl_RagioneSociale.Typeface = Typeface.DEFAULT_BOL";
_lbl_ragionesociale.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
 //BA.debugLine="Spn_TipoDoc.TextColor = Colors.Black";
_spn_tipodoc.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 //BA.debugLine="Spn_TipoDoc.DropdownBackgroundColor = Colors.White";
_spn_tipodoc.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLine="Spn_TipoDoc.DropdownTextColor = Colors.Black";
_spn_tipodoc.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 //BA.debugLine="Pnl_Container.AddView(Lbl_TipoDoc,0,AltURiga*2,Pnl";
_pnl_container.AddView((android.view.View)(_lbl_tipodoc.getObject()),(int) (0),_alturariga*2,(int) (_pnl_container.getWidth()/(double)6),_alturariga);
 //BA.debugLine="Pnl_Container.AddView(Spn_TipoDoc,Pnl_Container.W";
_pnl_container.AddView((android.view.View)(_spn_tipodoc.getObject()),(int) (_pnl_container.getWidth()/(double)6),_alturariga*2,(int) (_pnl_container.getWidth()/(double)6),_alturariga);
 //BA.debugLine="Pnl_Container.AddView(Lbl_NumDoc,0,AltURiga*3,Pnl_";
_pnl_container.AddView((android.view.View)(_lbl_numdoc.getObject()),(int) (0),_alturariga*3,(int) (_pnl_container.getWidth()/(double)6),_alturariga);
 //BA.debugLine="Pnl_Container.AddView(Txt_NumDoc,Pnl_Container.Wi";
_pnl_container.AddView((android.view.View)(_txt_numdoc.getObject()),(int) (_pnl_container.getWidth()/(double)6),_alturariga*3,(int) (_pnl_container.getWidth()/(double)6),_alturariga);
 //BA.debugLine="Pnl_Container.AddView(Lbl_DataDoc,Pnl_Container.W";
_pnl_container.AddView((android.view.View)(_lbl_datadoc.getObject()),((int) (_pnl_container.getWidth()/(double)6))*2,_alturariga*3,(int) (_pnl_container.getWidth()/(double)6),_alturariga);
 //BA.debugLine="Pnl_Container.AddView(Txt_DataDoc.Getbase,Pnl_Con";
_pnl_container.AddView((android.view.View)(_txt_datadoc._getbase().getObject()),((int) (_pnl_container.getWidth()/(double)6))*3,_alturariga*3,(int) (_pnl_container.getWidth()/(double)6),_alturariga);
 //BA.debugLine="Pnl_Container.AddView(Lbl_CIG,0,AltURiga*4,Pnl_Con";
_pnl_container.AddView((android.view.View)(_lbl_cig.getObject()),(int) (0),_alturariga*4,(int) (_pnl_container.getWidth()/(double)6),_alturariga);
 //BA.debugLine="Pnl_Container.AddView(Txt_CIG,Pnl_Container.Width";
_pnl_container.AddView((android.view.View)(_txt_cig.getObject()),(int) (_pnl_container.getWidth()/(double)6),_alturariga*4,(int) (_pnl_container.getWidth()/(double)6),_alturariga);
 //BA.debugLine="Pnl_Container.AddView(Lbl_CUP,Pnl_Container.Width";
_pnl_container.AddView((android.view.View)(_lbl_cup.getObject()),((int) (_pnl_container.getWidth()/(double)6))*2,_alturariga*4,(int) (_pnl_container.getWidth()/(double)6),_alturariga);
 //BA.debugLine="Pnl_Container.AddView(Txt_CUP,Pnl_Container.Width";
_pnl_container.AddView((android.view.View)(_txt_cup.getObject()),((int) (_pnl_container.getWidth()/(double)6))*3,_alturariga*4,(int) (_pnl_container.getWidth()/(double)6),_alturariga);
 //BA.debugLine="Pnl_Container.AddView(Lbl_CodCommessa,0,AltURiga*5";
_pnl_container.AddView((android.view.View)(_lbl_codcommessa.getObject()),(int) (0),_alturariga*5,(int) (_pnl_container.getWidth()/(double)6),_alturariga);
 //BA.debugLine="Pnl_Container.AddView(Txt_CodCommessa,Pnl_Contain";
_pnl_container.AddView((android.view.View)(_txt_codcommessa.getObject()),(int) (_pnl_container.getWidth()/(double)6),_alturariga*5,((int) (_pnl_container.getWidth()/(double)6))*3,_alturariga);
 //BA.debugLine="Pnl_Container.AddView(btn_applicaa,Pnl_Container.";
_pnl_container.AddView((android.view.View)(_btn_applicaa.getObject()),((int) (_pnl_container.getWidth()/(double)6))*4+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),(_alturariga*3)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),((int) (_pnl_container.getWidth()/(double)6))*2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),(_alturariga*2)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
 //BA.debugLine="Pnl_Container.AddView(btn_seltutte,0,AltURiga*6,Di";
_pnl_container.AddView((android.view.View)(_btn_seltutte.getObject()),(int) (0),_alturariga*6,_dimriga,_dimriga);
 //BA.debugLine="Dim BtnsWidth As Int = (Pnl_Container.Width-dimRi";
_btnswidth = (int) ((_pnl_container.getWidth()-_dimriga)/(double)15);
 //BA.debugLine="Pnl_Container.AddView(Lbl_T_Riga,dimriga,AltURiga*";
_pnl_container.AddView((android.view.View)(_lbl_t_riga.getObject()),_dimriga,_alturariga*6,_btnswidth,_dimriga);
 //BA.debugLine="Pnl_Container.AddView(Lbl_T_Descrizione,dimriga+Bt";
_pnl_container.AddView((android.view.View)(_lbl_t_descrizione.getObject()),_dimriga+_btnswidth,_alturariga*6,_btnswidth*3,_dimriga);
 //BA.debugLine="Pnl_Container.AddView(Lbl_T_NumDoc,dimriga+BtnsWi";
_pnl_container.AddView((android.view.View)(_lbl_t_numdoc.getObject()),_dimriga+(_btnswidth*4),_alturariga*6,_btnswidth*2,_dimriga);
 //BA.debugLine="Pnl_Container.AddView(Lbl_T_DataDoc,dimriga+BtnsW";
_pnl_container.AddView((android.view.View)(_lbl_t_datadoc.getObject()),_dimriga+(_btnswidth*6),_alturariga*6,_btnswidth*2,_dimriga);
 //BA.debugLine="Pnl_Container.AddView(Lbl_T_CodCommessa,dimriga+Bt";
_pnl_container.AddView((android.view.View)(_lbl_t_codcommessa.getObject()),_dimriga+(_btnswidth*8),_alturariga*6,_btnswidth*3,_dimriga);
 //BA.debugLine="Pnl_Container.AddView(Lbl_T_CUP,dimriga+BtnsWidth";
_pnl_container.AddView((android.view.View)(_lbl_t_cup.getObject()),_dimriga+(_btnswidth*11),_alturariga*6,_btnswidth*2,_dimriga);
 //BA.debugLine="Pnl_Container.AddView(Lbl_T_CIG,dimriga+BtnsWidth";
_pnl_container.AddView((android.view.View)(_lbl_t_cig.getObject()),_dimriga+(_btnswidth*13),_alturariga*6,_btnswidth*2,_dimriga);
 //BA.debugLine="Pnl_Container.AddView(Scr_Dettagli,0,AltURiga*7,Pn";
_pnl_container.AddView((android.view.View)(_scr_dettagli.getObject()),(int) (0),_alturariga*7,_pnl_container.getWidth(),(int) (_pnl_container.getHeight()-_btn_seltutte.getTop()-_btn_seltutte.getHeight()-(_dimriga*2)));
 //BA.debugLine="Pnl_Container.AddView(btn_conferma,Pnl_Container.";
_pnl_container.AddView((android.view.View)(_btn_conferma.getObject()),(int) (_pnl_container.getWidth()-((int) (_pnl_container.getWidth()/(double)6))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),(int) (_scr_dettagli.getTop()+_scr_dettagli.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),(int) ((_pnl_container.getWidth()/(double)6)),(int) ((_dimriga*2)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))));
 //BA.debugLine="btn_conferma.Text = \"CONFERMA\"";
_btn_conferma.setText(BA.ObjectToCharSequence("CONFERMA"));
 //BA.debugLine="btn_conferma.TextSize = 24";
_btn_conferma.setTextSize((float) (24));
 //BA.debugLine="btn_conferma.TextColor = Main.PRI_THEME_COLOR";
_btn_conferma.setTextColor(_main._pri_theme_color);
 //BA.debugLine="btn_conferma.Typeface = Typeface.DEFAULT_BOLD";
_btn_conferma.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
 //BA.debugLine="btn_conferma.Padding = Array As Int(0,0,0,0)";
_btn_conferma.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
 //BA.debugLine="Dim c As ColorDrawable";
_c = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
 //BA.debugLine="c.Initialize2(Main.CAT_THEME_COLOR,15dip,1dip,Col";
_c.Initialize2(_main._cat_theme_color,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.Black);
 //BA.debugLine="btn_conferma.Background = c";
_btn_conferma.setBackground(_c.getObject());
 //BA.debugLine="Btn_SelTutte.Typeface = Typeface.MATERIALICONS";
_btn_seltutte.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
 //BA.debugLine="Btn_SelTutte.Text = Chr(0xE065)";
_btn_seltutte.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe065))));
 //BA.debugLine="Btn_SelTutte.TextSize = 30";
_btn_seltutte.setTextSize((float) (30));
 //BA.debugLine="Btn_SelTutte.TextColor = Colors.Black";
_btn_seltutte.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 //BA.debugLine="Btn_SelTutte.Gravity = Bit.Or(Gravity.CENTER_HORI";
_btn_seltutte.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 //BA.debugLine="Lbl_T_Riga.Text = \"Riga\"";
_lbl_t_riga.setText(BA.ObjectToCharSequence("Riga"));
 //BA.debugLine="Lbl_T_Descrizione.Text = \"Descrizione\"";
_lbl_t_descrizione.setText(BA.ObjectToCharSequence("Descrizione"));
 //BA.debugLine="Lbl_T_NumDoc.Text = \"Num. Doc.\"";
_lbl_t_numdoc.setText(BA.ObjectToCharSequence("Num. Doc."));
 //BA.debugLine="Lbl_T_DataDoc.Text = \"Data Doc.\"";
_lbl_t_datadoc.setText(BA.ObjectToCharSequence("Data Doc."));
 //BA.debugLine="Lbl_T_CodCommessa.Text = \"Cod. Commessa\"";
_lbl_t_codcommessa.setText(BA.ObjectToCharSequence("Cod. Commessa"));
 //BA.debugLine="Lbl_T_CUP.Text = \"CUP\"";
_lbl_t_cup.setText(BA.ObjectToCharSequence("CUP"));
 //BA.debugLine="Lbl_T_CIG.Text = \"CIG\"";
_lbl_t_cig.setText(BA.ObjectToCharSequence("CIG"));
 //BA.debugLine="Disp_Label_t(Lbl_T_Riga)";
_disp_label_t(_lbl_t_riga);
 //BA.debugLine="Disp_Label_t(Lbl_T_Descrizione)";
_disp_label_t(_lbl_t_descrizione);
 //BA.debugLine="Disp_Label_t(Lbl_T_NumDoc)";
_disp_label_t(_lbl_t_numdoc);
 //BA.debugLine="Disp_Label_t(Lbl_T_DataDoc)";
_disp_label_t(_lbl_t_datadoc);
 //BA.debugLine="Disp_Label_t(Lbl_T_CodCommessa)";
_disp_label_t(_lbl_t_codcommessa);
 //BA.debugLine="Disp_Label_t(Lbl_T_CUP)";
_disp_label_t(_lbl_t_cup);
 //BA.debugLine="Disp_Label_t(Lbl_T_CIG)";
_disp_label_t(_lbl_t_cig);
 //BA.debugLine="Lbl_TipoDoc.Text = \"Tipo documento*\"";
_lbl_tipodoc.setText(BA.ObjectToCharSequence("Tipo documento*"));
 //BA.debugLine="Spn_TipoDoc.AddAll(Array As String(\"Ordine\",\"Contr";
_spn_tipodoc.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Ordine","Contratto","Convenzione","Dati Ricezione","Fatture Collegate"}));
 //BA.debugLine="Lbl_NumDoc.Text = \"Num. documento*\"";
_lbl_numdoc.setText(BA.ObjectToCharSequence("Num. documento*"));
 //BA.debugLine="Lbl_DataDoc.Text = \"data documento*\"";
_lbl_datadoc.setText(BA.ObjectToCharSequence("data documento*"));
 //BA.debugLine="Lbl_CIG.Text = \"CIG*\"";
_lbl_cig.setText(BA.ObjectToCharSequence("CIG*"));
 //BA.debugLine="Lbl_CUP.Text = \"CUP\"";
_lbl_cup.setText(BA.ObjectToCharSequence("CUP"));
 //BA.debugLine="Lbl_CodCommessa.Text = \"Cod. commessa\"";
_lbl_codcommessa.setText(BA.ObjectToCharSequence("Cod. commessa"));
 //BA.debugLine="Disp_Label(Lbl_TipoDoc)";
_disp_label(_lbl_tipodoc);
 //BA.debugLine="Disp_Label(Lbl_NumDoc)";
_disp_label(_lbl_numdoc);
 //BA.debugLine="Disp_Label(Lbl_DataDoc)";
_disp_label(_lbl_datadoc);
 //BA.debugLine="Disp_Label(Lbl_CIG)";
_disp_label(_lbl_cig);
 //BA.debugLine="Disp_Label(Lbl_CUP)";
_disp_label(_lbl_cup);
 //BA.debugLine="Disp_Label(Lbl_CodCommessa)";
_disp_label(_lbl_codcommessa);
 //BA.debugLine="Txt_DataDoc.SetTextSize(18)";
_txt_datadoc._settextsize(18);
 //BA.debugLine="Disp_EditText(Txt_NumDoc)";
_disp_edittext(_txt_numdoc);
 //BA.debugLine="Disp_EditText(Txt_CIG)";
_disp_edittext(_txt_cig);
 //BA.debugLine="Disp_EditText(Txt_CUP)";
_disp_edittext(_txt_cup);
 //BA.debugLine="Disp_EditText(Txt_CodCommessa)";
_disp_edittext(_txt_codcommessa);
 //BA.debugLine="Dim c As ColorDrawable";
_c = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
 //BA.debugLine="c.Initialize2(Main.CAT_THEME_COLOR,10dip,1dip,Col";
_c.Initialize2(_main._cat_theme_color,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.Gray);
 //BA.debugLine="btn_applicaa.Background = c";
_btn_applicaa.setBackground(_c.getObject());
 //BA.debugLine="btn_applicaa.Padding = Array As Int(0,0,0,0)";
_btn_applicaa.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
 //BA.debugLine="btn_applicaa.Text = \"Applica alle righe selezionat";
_btn_applicaa.setText(BA.ObjectToCharSequence("Applica alle righe selezionate"));
 //BA.debugLine="btn_applicaa.TextSize = 16";
_btn_applicaa.setTextSize((float) (16));
 //BA.debugLine="btn_applicaa.TextColor = Colors.DarkGray";
_btn_applicaa.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
 //BA.debugLine="Txt_DataDoc.RefreshLayout";
_txt_datadoc._refreshlayout();
 //BA.debugLine="Txt_DataDoc.SetCurrentDate";
_txt_datadoc._setcurrentdate();
 //BA.debugLine="If IsFromVendita AND ListDet.Size > 0 Then";
if (_isfromvendita && _listdet.getSize()>0) { 
 //BA.debugLine="Dim item As Map = ListDet.Get(0)";
_item = new anywheresoftware.b4a.objects.collections.Map();
// Only the first row decides the preselected type, because a single spinner serves all rows.
_item = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_listdet.Get((int) (0))));
 //BA.debugLine="Dim rs As Cursor = Main.ssql.ExecQuery(\"SELECT T";
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Reads that row's stored reference type by IDDet = Riga. A code other than ORD, CONT, CONV, DATIR
// or FATCOL matches no case and leaves the spinner at its default selection.
_rs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._ssql.ExecQuery("SELECT TipoDocRif FROM Vendite_det_RifDoc WHERE IDDet = "+BA.ObjectToString(_item.Get((Object)("Riga")))));
 //BA.debugLine="If rs.RowCount <> 0 Then";
if (_rs.getRowCount()!=0) { 
 //BA.debugLine="rs.Position = 0";
_rs.setPosition((int) (0));
 //BA.debugLine="Select rs.GetString(\"TipoDocRif\")";
switch (BA.switchObjectToInt(_rs.GetString("TipoDocRif"),"ORD","CONT","CONV","DATIR","FATCOL")) {
// Cases 0 to 4 follow the order of the codes passed to switchObjectToInt, which is also the
// spinner's item order, so case n selects index n.
case 0: {
 //BA.debugLine="Spn_TipoDoc.SelectedIndex = 0";
_spn_tipodoc.setSelectedIndex((int) (0));
 break; }
case 1: {
 //BA.debugLine="Spn_TipoDoc.SelectedIndex = 1";
_spn_tipodoc.setSelectedIndex((int) (1));
 break; }
case 2: {
 //BA.debugLine="Spn_TipoDoc.SelectedIndex = 2";
_spn_tipodoc.setSelectedIndex((int) (2));
 break; }
case 3: {
 //BA.debugLine="Spn_TipoDoc.SelectedIndex = 3";
_spn_tipodoc.setSelectedIndex((int) (3));
 break; }
case 4: {
 //BA.debugLine="Spn_TipoDoc.SelectedIndex = 4";
_spn_tipodoc.setSelectedIndex((int) (4));
 break; }
}
;
 };
 //BA.debugLine="rs.Close";
_rs.Close();
 };
 //BA.debugLine="CaricaDettagli";
_caricadettagli();
 //BA.debugLine="End Sub";
return "";
}
/**
 * Pnl_Container was initialized with an event name, so its clicks arrive here and do nothing; a
 * tap on the card outside any control neither closes the overlay nor changes data.
 */
public String  _pnl_container_click() throws Exception{
 //BA.debugLine="Private Sub Pnl_Container_Click";
 //BA.debugLine="End Sub";
return "";
}
/**
 * Taps on the dimmed backdrop arrive here and do nothing, so tapping outside the card does not
 * dismiss the overlay; only Btn_Esci, Btn_Conferma or a direct Close do.
 */
public String  _pnl_shadow_click() throws Exception{
 //BA.debugLine="Sub Pnl_Shadow_Click";
 //BA.debugLine="End Sub";
return "";
}
/**
 * Receives the DateSet event of each row's date widget (event name sTxt_DataDoc). Nothing reacts
 * to it here; the chosen date is read later from the widget's text in _btn_conferma_click.
 */
public String  _stxt_datadoc_dateset() throws Exception{
 //BA.debugLine="Sub sTxt_DataDoc_DateSet";
 //BA.debugLine="End Sub";
return "";
}
/**
 * Receives the DateSet event of the header date widget. Nothing reacts to it; _btn_applicaa_click
 * reads the header date text only when it copies values into rows.
 */
public String  _txt_datadoc_dateset() throws Exception{
 //BA.debugLine="Private Sub Txt_DataDoc_DateSet";
 //BA.debugLine="End Sub";
return "";
}
/**
 * Name-based dispatch for the BA runtime: it records the sender, then handles only CLOSE, and any
 * other name returns SubNotFound, leaving that lookup to the BA runtime.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored before dispatch, so code running inside the called sub can ask the runtime
// which object raised it.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "CLOSE"))
	return _close();
return BA.SubDelegator.SubNotFound;
}
}
