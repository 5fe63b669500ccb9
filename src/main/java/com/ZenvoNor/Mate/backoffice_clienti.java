/*
 * Runs a two-pane back-office screen over the Anagrafica_EntitaContabili table. The left pane is a
 * list of customer rows, built by AggiornaLista from a SQL query. The right pane is an editable
 * detail form, rebuilt by _caricaelemento and positioned by _disponi. A record is identified
 * everywhere by its ID and Device pair, held in _id_elementoselezionato and
 * _device_elementoselezionato and stored as a two-string tag on list rows and checkboxes; ID 0
 * means a form for a record not yet saved. The action buttons switch the form between read-only
 * and edit mode: Btn_Conferma validates, inserts or updates the local rows and reloads the list,
 * while Btn_Elimina confirms, sends a DELETE to the web service and removes the local rows.
 * _initialize must run before _refresh, and the longer steps are resumable subs that report back
 * through WaitFor events such as aggiornalista_completed, while _isvisibleelemento and
 * _lastpanelclick keep the list and form Obsoleto checkboxes in step.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.CheckBox;
import androidx.core.widget.CompoundButtonCompat;
import anywheresoftware.b4a.objects.collections.Map;
import de.donmanfred.DatePickerDialogWrapper;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.sql.SQL;

// Back-office screen for browsing and editing customer records.
public class backoffice_clienti extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Table of sub names to reflected methods, shared by every instance: the first instance loads
     * it and later instances reuse it when they build their BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Builds this instance's BA only once, even if called again, then runs _class_globals so every
     * field gets its default value before _initialize touches any view.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.backoffice_clienti");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is called directly through reflection; otherwise it is
        // raised as the class_globals event through the BA, which reaches the same method.
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", backoffice_clienti.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
	/**
	 * Handle on the Common keywords; the static resumable classes reach Colors, Gravity and the
	 * like through parent.__c.
	 */
	public anywheresoftware.b4a.keywords.Common __c = null;
	public anywheresoftware.b4a.objects.PanelWrapper _panelmain = null;
	public anywheresoftware.b4a.objects.ScrollViewWrapper _scrolllista = null;
	public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollelemento = null;
	/**
	 * First half of the key of the record shown in the form; 0 means the form holds a new record,
	 * which makes Btn_Conferma take the INSERT path and hides Btn_Elimina after a load.
	 */
	public long _id_elementoselezionato = 0L;
	/**
	 * Second half of the record key, matched against the Device column in every query; it is ""
	 * while the form holds a new record.
	 */
	public String _device_elementoselezionato = "";
	/**
	 * True when the loaded row has IntestatarioFiscale = "1"; _caricaelemento resets it to false
	 * before reading, and _btn_modifica_click reads it to decide whether Conferma may appear.
	 */
	public boolean _intestatariofiscale = false;
	public anywheresoftware.b4a.objects.ImageViewWrapper _img_ricerca = null;
	public anywheresoftware.b4a.objects.EditTextWrapper _txt_ricerca = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _btn_aggiungi = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _btn_modifica = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _btn_duplica = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _btn_elimina = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _btn_conferma = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _btn_annulla = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbl_id = null;
	public anywheresoftware.b4a.objects.LabelWrapper _txt_id = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbl_obsoleto = null;
	/**
	 * The Obsoleto checkbox of the form; its tag is the {ID, Device} string pair set in
	 * _caricaelemento, and its CheckedChange event goes to _chb_obsoleto_checkedchange.
	 */
	public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chb_obsoleto = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbl_ragionesociale = null;
	public anywheresoftware.b4a.objects.EditTextWrapper _txt_ragionesociale = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbl_nome = null;
	public anywheresoftware.b4a.objects.EditTextWrapper _txt_nome = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbl_cognome = null;
	public anywheresoftware.b4a.objects.EditTextWrapper _txt_cognome = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbl_note = null;
	public anywheresoftware.b4a.objects.EditTextWrapper _txt_note = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbl_alias = null;
	public anywheresoftware.b4a.objects.EditTextWrapper _txt_alias = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbl_sesso = null;
	public anywheresoftware.b4a.objects.SpinnerWrapper _txt_sesso = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbl_indirizzo = null;
	public anywheresoftware.b4a.objects.EditTextWrapper _txt_indirizzo = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbl_cap = null;
	public anywheresoftware.b4a.objects.EditTextWrapper _txt_cap = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbl_citta = null;
	public anywheresoftware.b4a.objects.EditTextWrapper _txt_citta = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbl_provincia = null;
	public anywheresoftware.b4a.objects.EditTextWrapper _txt_provincia = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbl_nazione = null;
	public anywheresoftware.b4a.objects.SpinnerWrapper _txt_nazione = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbl_partitaiva = null;
	public anywheresoftware.b4a.objects.EditTextWrapper _txt_partitaiva = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbl_codicefiscale = null;
	public anywheresoftware.b4a.objects.EditTextWrapper _txt_codicefiscale = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbl_datanascita = null;
	public anywheresoftware.b4a.objects.LabelWrapper _txt_datanascita = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbl_rea = null;
	public anywheresoftware.b4a.objects.EditTextWrapper _txt_rea = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbl_iva = null;
	public anywheresoftware.b4a.objects.SpinnerWrapper _txt_iva = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbl_splitpay = null;
	/**
	 * The three toggle buttons (split payment, month-end invoices, meal-voucher issuer) get their
	 * on and off texts from the translated "SI" and "NO" in _disegnaview_toggle, and Btn_Conferma
	 * reads only their checked state.
	 */
	public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _txt_splitpay = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbl_telefono = null;
	public anywheresoftware.b4a.objects.EditTextWrapper _txt_telefono = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbl_cellulare = null;
	public anywheresoftware.b4a.objects.EditTextWrapper _txt_cellulare = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbl_email = null;
	public anywheresoftware.b4a.objects.EditTextWrapper _txt_email = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbl_fax = null;
	public anywheresoftware.b4a.objects.EditTextWrapper _txt_fax = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbl_fidelity = null;
	public anywheresoftware.b4a.objects.LabelWrapper _txt_fidelity = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbl_tiposocieta = null;
	public anywheresoftware.b4a.objects.SpinnerWrapper _txt_tiposocieta = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbl_pec = null;
	public anywheresoftware.b4a.objects.EditTextWrapper _txt_pec = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbl_codicedestinatario = null;
	public anywheresoftware.b4a.objects.EditTextWrapper _txt_codicedestinatario = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbl_iban = null;
	public anywheresoftware.b4a.objects.EditTextWrapper _txt_iban = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbl_scontopred = null;
	public anywheresoftware.b4a.objects.EditTextWrapper _txt_scontopred = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbl_fatturefinemese = null;
	public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _txt_fatturefinemese = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbl_emettitorebp = null;
	public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _txt_emettitorebp = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbl_notealert = null;
	public anywheresoftware.b4a.objects.EditTextWrapper _txt_notealert = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbl_pagdefault = null;
	/**
	 * Payment spinner of a separate class: its _getview is what goes into the form, _setid selects
	 * a row by ID, and _getid()[0] is read back as the default payment ID when saving.
	 */
	public com.ZenvoNor.Mate.spinnermod _txt_pagdefault = null;
	/**
	 * Becomes true once a record has been opened in the form and false again on Annulla; both
	 * Obsoleto handlers sync the other checkbox only while it is true.
	 */
	public boolean _isvisibleelemento = false;
	/**
	 * {ID, Device} of the record last opened in the form, compared with checkbox tags to decide
	 * whether the list row and the form show the same record; it starts as {"", ""}, which matches
	 * no real tag.
	 */
	public String[] _lastpanelclick = null;
	/**
	 * One wrapper per list row, built by AggiornaLista in row order; _cambiocheck scans it to find
	 * the row whose tag matches a checkbox.
	 */
	public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper[] _chbarray = null;
	/**
	 * ID of the newest AggiornaLista run; an older run that wakes from Sleep and finds a different
	 * value stops building rows.
	 */
	public int _proc_id_aggiornalista = 0;
	/**
	 * Handles on the program's other modules. The shown code calls their members either through
	 * the class name, as in main_2._ssql, or through these fields, as in parent._main._company_id.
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
 * Starts the list rebuild and returns at its first Sleep, so the list may still be filling when
 * this returns; callers that need the finished list wait for the aggiornalista_completed event,
 * which the run raises at its end.
 */
public void _aggiornalista(String _query) throws Exception{
ResumableSub_AggiornaLista rsub = new ResumableSub_AggiornaLista(this,_query);
rsub.resume(ba, null);
}
// Enables or disables editing of every view in the detail panel.
public String  _attivamodifica(boolean _stato) throws Exception{
// Acts on the inner panel of the form scroll view, which holds every label and field added by
// _caricaelemento, so one call covers the whole form.
dbutils._abilitapanel(ba,_scrollelemento.getPanel(),_stato);
return "";
}
/**
 * Opens an empty form for a new record: key 0 and "" are set, _caricaelemento finds no row for ID
 * "0" and leaves every field blank, and the form is then put in edit mode.
 */
public String  _btn_aggiungi_click() throws Exception{
_id_elementoselezionato = (long) (0);
_device_elementoselezionato = "";
_caricaelemento(BA.NumberToString(0),"");
// Clears the ID label so no number is shown until Btn_Conferma assigns the new ID.
_txt_id.setText(BA.ObjectToCharSequence(""));
// _caricaelemento has just reset _intestatariofiscale to false, so edit mode here always shows
// Conferma.
_btn_modifica_click();
return "";
}
/**
 * Leaves the form: all five action buttons are hidden, the key and visibility flag are cleared,
 * and every form view is detached, so nothing is shown until _caricaelemento runs again.
 */
public String  _btn_annulla_click() throws Exception{
_btn_conferma.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_annulla.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_modifica.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_duplica.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_elimina.setVisible(anywheresoftware.b4a.keywords.Common.False);
_id_elementoselezionato = (long) (0);
_device_elementoselezionato = "";
_isvisibleelemento = anywheresoftware.b4a.keywords.Common.False;
// The form wrappers keep their objects but are no longer children of the panel; _caricaelemento
// initializes them again and adds them back.
_scrollelemento.getPanel().RemoveAllViews();
return "";
}
/**
 * The save runs as a resumable sub because it waits for the list to reload before showing its
 * confirmation toast.
 */
public void  _btn_conferma_click() throws Exception{
ResumableSub_Btn_Conferma_Click rsub = new ResumableSub_Btn_Conferma_Click(this);
rsub.resume(ba, null);
}
/**
 * Turns the shown record into a template for a new one: edit mode is switched on first, then the
 * ID label and the key are cleared, so Conferma takes the INSERT path with the field values left
 * on screen.
 */
public String  _btn_duplica_click() throws Exception{
_btn_modifica_click();
// Only the key is reset; the accounting fields (VAT, discount, payment) also stay on screen and
// are saved with the new record.
_txt_id.setText(BA.ObjectToCharSequence(""));
_id_elementoselezionato = (long) (0);
_device_elementoselezionato = "";
return "";
}
/**
 * The delete runs as a resumable sub because it waits first for the confirmation dialog and then
 * for the server reply.
 */
public void  _btn_elimina_click() throws Exception{
ResumableSub_Btn_Elimina_click rsub = new ResumableSub_Btn_Elimina_click(this);
rsub.resume(ba, null);
}
/**
 * Puts the form into edit mode: Conferma (unless blocked by the condition below), Annulla and
 * Duplica are shown, Modifica and Elimina are hidden, and every form view is enabled.
 */
public String  _btn_modifica_click() throws Exception{
// Fiscal holders on an NFR licence cannot be saved.
if (_intestatariofiscale && main_2._codicecanone.contains("NFR")) { 
_btn_conferma.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
_btn_conferma.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
_btn_annulla.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btn_modifica.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Duplica stays available while editing, so an edit can be turned into a copy before saving.
_btn_duplica.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btn_elimina.setVisible(anywheresoftware.b4a.keywords.Common.False);
_attivamodifica(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Sets the form's Obsoleto checkbox to the given state; called by the list-row handler when the
 * form shows the same record.
 */
public String  _cambiochbpaneldescr(boolean _stato) throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chb = null;
// The fourth view of the detail panel is its checkbox.
_chb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_chb.setObject((android.widget.CheckBox)(_scrollelemento.getPanel().GetView((int) (3)).getObject()));
// If this changes the state, Android raises the form checkbox's own CheckedChange handler, which
// writes the flag again and queues _cambiocheck; that call then finds the row already in the same
// state and changes nothing.
_chb.setChecked(_stato);
return "";
}
// Writes the Obsoleto flag for the record whose list checkbox changed state.
public String  _cambiocheck(anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chb) throws Exception{
// Only a real CheckBox is handled; any other object passed in makes this a no-op.
Object _obj = _chb.getObject();
if (_obj instanceof android.widget.CheckBox) {
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _wtc = null;
_wtc = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_wtc.setObject((android.widget.CheckBox)(_obj));
// Every row wrapper is visited; with an empty array (before any list is built) the limit is -1 and
// the loop does not run.
final int limit37 = (int) (_chbarray.length-1);
for (int _i = 0;_i <= limit37 ;_i++ ) {
// Slots that hold no view yet, or a view without a tag, are skipped, because AggiornaLista fills
// the array one row at a time.
if (_chbarray[_i].IsInitialized() && _chbarray[_i].getTag()!= null) { 
String[] _sarr = (String[])(_chbarray[_i].getTag());
String[] _sarrwtc = (String[])(_wtc.getTag());
// Rows are matched on both ID and Device, the same pair that keys the record in every query here.
if ((_sarr[(int) (0)]).equals(_sarrwtc[(int) (0)]) && (_sarr[(int) (1)]).equals(_sarrwtc[(int) (1)])) { 
// Acts only when the two checkboxes disagree: the sender is ticked and the row is not, so the
// row's record is set obsolete. Example: form ticked for {"12","TB3"}, row {"12","TB3"} unticked
// gives UPDATE ... Obsoleto = 1 WHERE ID = '12' AND Device = 'TB3'.
if (_wtc.getChecked() && _chbarray[_i].getChecked()==anywheresoftware.b4a.keywords.Common.False) { 
main_2._ssql.ExecNonQuery2("UPDATE Anagrafica_EntitaContabili SET Obsoleto = 1 WHERE ID = ? AND Device = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_sarr[(int) (0)]),(Object)(_sarr[(int) (1)])}));
// The row is updated only while the form is open on this same record.
if (_isvisibleelemento && (_lastpanelclick[(int) (0)]).equals(_sarrwtc[(int) (0)]) && (_lastpanelclick[(int) (1)]).equals(_sarrwtc[(int) (1)])) { 
_scorriscroll((_wtc.getObject()),anywheresoftware.b4a.keywords.Common.True);
 };
 }else if (_wtc.getChecked()==anywheresoftware.b4a.keywords.Common.False && _chbarray[_i].getChecked()) { 
main_2._ssql.ExecNonQuery2("UPDATE Anagrafica_EntitaContabili SET Obsoleto = 0 WHERE ID = ? AND Device = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_sarr[(int) (0)]),(Object)(_sarr[(int) (1)])}));
if (_isvisibleelemento && (_lastpanelclick[(int) (0)]).equals(_sarrwtc[(int) (0)]) && (_lastpanelclick[(int) (1)]).equals(_sarrwtc[(int) (1)])) { 
_scorriscroll((_wtc.getObject()),anywheresoftware.b4a.keywords.Common.False);
 };
 }
 };
 };
 }
}
return "";
}
/**
 * Highlights one list row: every row is first repainted white with its bottom separator, then the
 * given row gets the highlight colour; used by the long-click and menu-click handlers.
 */
public String  _caricamenucontestualeriga(anywheresoftware.b4a.objects.PanelWrapper _pp) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _pa = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cv = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
// reset every row to white with a separator line at its bottom
{
final int step2 = 1;
// Rows are the direct children of the list's inner panel; an empty list gives a limit of -1 and no
// iterations.
final int limit2 = (int) (_scrolllista.getPanel().getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_pa = new anywheresoftware.b4a.objects.PanelWrapper();
_pa.setObject((android.view.ViewGroup)(_scrolllista.getPanel().GetView(_i).getObject()));
_pa.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_cv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cv.Initialize((android.view.View)(_pa.getObject()));
// The separator is drawn along the bottom edge, 2 dip thick. Example: a 50 px row 400 px wide gets
// a line from (0,50) to (400,50).
_cv.DrawLine((float) (0),(float) (_pa.getHeight()),(float) (_pa.getWidth()),(float) (_pa.getHeight()),anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
 }
 };
// highlight the given row
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// The same highlight colour ItemLista_Click uses, so rows look alike however they were selected.
_cd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (235),(int) (230),(int) (225)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_pp.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
return "";
}
/**
 * Handler for the form's Obsoleto checkbox: it writes the new flag for the form's record and then
 * queues _cambiocheck so the matching list row follows.
 */
public String  _chb_obsoleto_checkedchange(boolean checked) throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chb = null;
String[] _idid = null;
if (anywheresoftware.b4a.keywords.Common.Sender(ba) instanceof android.widget.CheckBox) { 
_chb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_chb.setObject((android.widget.CheckBox)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_idid = new String[(int) (2)];
java.util.Arrays.fill(_idid,"");
// The tag holds the strings passed to _caricaelemento, so a new record carries {"0", ""}.
_idid = (String[])(_chb.getTag());
// tag holds {ID, Device}; an unsaved element cannot be marked
if ((_idid[(int) (0)]).equals(BA.NumberToString(0)) || (_idid[(int) (1)]).equals("")) { 
// Unticking here raises this handler once more; that second pass calls setChecked(false) on a box
// already unticked, which changes nothing, so the chain stops.
_chb.setChecked(anywheresoftware.b4a.keywords.Common.False);
 }else {
if (_chb.getChecked()) { 
// After the write the form is marked as showing this record, so _cambiocheck will find
// _lastpanelclick equal to the tag.
main_2._ssql.ExecNonQuery("UPDATE Anagrafica_EntitaContabili SET Obsoleto = 1 WHERE ID = "+_idid[(int) (0)]+" AND Device = '"+_idid[(int) (1)]+"'");
_isvisibleelemento = anywheresoftware.b4a.keywords.Common.True;
_lastpanelclick = (String[])(_chb.getTag());
// The row update is queued rather than run now, so it happens after this event handler returns; it
// reaches _cambiocheck through the CAMBIOCHECK branch of callSub.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"cambioCheck",(Object)(_chb));
 }else {
main_2._ssql.ExecNonQuery("UPDATE Anagrafica_EntitaContabili SET Obsoleto = 0 WHERE ID = "+_idid[(int) (0)]+" AND Device = '"+_idid[(int) (1)]+"'");
_isvisibleelemento = anywheresoftware.b4a.keywords.Common.True;
_lastpanelclick = (String[])(_chb.getTag());
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"cambioCheck",(Object)(_chb));
 };
 };
 };
return "";
}
/**
 * Handler for the Obsoleto checkbox of a list row (event name chbObsoleto, set in AggiornaLista):
 * it writes the flag, mirrors it on the form when the form shows the same record, and queues the
 * change for the API with "M".
 */
public String  _chbobsoleto_checkedchange(boolean checked) throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chb = null;
String[] _idid = null;
if (anywheresoftware.b4a.keywords.Common.Sender(ba) instanceof android.widget.CheckBox) { 
_chb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_chb.setObject((android.widget.CheckBox)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
// The tag is the {ID, Device} pair read from the list query for this row.
_idid = (String[])(_chb.getTag());
if (_chb.getChecked()) { 
main_2._ssql.ExecNonQuery("UPDATE Anagrafica_EntitaContabili SET Obsoleto = 1 WHERE ID = "+_idid[(int) (0)]+" AND Device = '"+_idid[(int) (1)]+"'");
// keep the detail panel in sync when it shows the same element
if (_isvisibleelemento==anywheresoftware.b4a.keywords.Common.True) { 
if ((_lastpanelclick[(int) (0)]).equals(_idid[(int) (0)]) && (_lastpanelclick[(int) (1)]).equals(_idid[(int) (1)])) { 
// The form checkbox follows the row only if the form is open and shows the record in this row's
// tag.
_cambiochbpaneldescr(_chb.getChecked());
 };
 };
// The ID string goes through Double then long. Example: "42" gives 42.0 and then 42.
apiutils._prepataagg_anagrafica(ba,(long)(Double.parseDouble(_idid[(int) (0)])),_idid[(int) (1)],"M");
 }else {
// Same write with Obsoleto = 0; the rest of the branch mirrors the ticked case.
main_2._ssql.ExecNonQuery("UPDATE Anagrafica_EntitaContabili SET Obsoleto = 0 WHERE ID = "+_idid[(int) (0)]+" AND "+" Device = '"+_idid[(int) (1)]+"'");
if (_isvisibleelemento==anywheresoftware.b4a.keywords.Common.True) { 
if ((_lastpanelclick[(int) (0)]).equals(_idid[(int) (0)]) && (_lastpanelclick[(int) (1)]).equals(_idid[(int) (1)])) { 
_cambiochbpaneldescr(_chb.getChecked());
 };
 };
apiutils._prepataagg_anagrafica(ba,(long)(Double.parseDouble(_idid[(int) (0)])),_idid[(int) (1)],"M");
 };
 };
return "";
}
/**
 * Tints a checkbox through the inline Java method, called by name through JavaObject; the same
 * colour is passed for the checked and unchecked states, so the box keeps the theme colour in
 * both.
 */
public String  _checkbox_changecolor(anywheresoftware.b4a.objects.ConcreteViewWrapper _checkbox1, int _chkcolor) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), this);
// The three arguments match inline_CheckBox_ChangeColor's parameters: the view, then the checked
// colour, then the unchecked colour.
_jo.RunMethod("inline_CheckBox_ChangeColor",new Object[]{(Object)(_checkbox1.getObject()),(Object)(_chkcolor),(Object)(_chkcolor)});
return "";
}
/**
 * Gives every field its starting value; runs from innerInitialize before _initialize, so the
 * wrappers exist but none of their views are created yet.
 */
public String _class_globals() throws Exception{
_panelmain = new anywheresoftware.b4a.objects.PanelWrapper();
_scrolllista = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_scrollelemento = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_id_elementoselezionato = (long) (0);
_device_elementoselezionato = "";
_intestatariofiscale = anywheresoftware.b4a.keywords.Common.False;
_img_ricerca = new anywheresoftware.b4a.objects.ImageViewWrapper();
_txt_ricerca = new anywheresoftware.b4a.objects.EditTextWrapper();
_btn_aggiungi = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_modifica = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_duplica = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_elimina = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_conferma = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_annulla = new anywheresoftware.b4a.objects.ButtonWrapper();
_lbl_id = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_id = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_obsoleto = new anywheresoftware.b4a.objects.LabelWrapper();
_chb_obsoleto = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_lbl_ragionesociale = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_ragionesociale = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_nome = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_nome = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_cognome = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_cognome = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_note = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_note = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_alias = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_alias = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_sesso = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_sesso = new anywheresoftware.b4a.objects.SpinnerWrapper();
_lbl_indirizzo = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_indirizzo = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_cap = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_cap = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_citta = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_citta = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_provincia = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_provincia = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_nazione = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_nazione = new anywheresoftware.b4a.objects.SpinnerWrapper();
_lbl_partitaiva = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_partitaiva = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_codicefiscale = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_codicefiscale = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_datanascita = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_datanascita = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_rea = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_rea = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_iva = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_iva = new anywheresoftware.b4a.objects.SpinnerWrapper();
_lbl_splitpay = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_splitpay = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
_lbl_telefono = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_telefono = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_cellulare = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_cellulare = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_email = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_email = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_fax = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_fax = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_fidelity = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_fidelity = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_tiposocieta = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_tiposocieta = new anywheresoftware.b4a.objects.SpinnerWrapper();
_lbl_pec = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_pec = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_codicedestinatario = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_codicedestinatario = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_iban = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_iban = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_scontopred = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_scontopred = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_fatturefinemese = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_fatturefinemese = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
_lbl_emettitorebp = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_emettitorebp = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
_lbl_notealert = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_notealert = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_pagdefault = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_pagdefault = new com.ZenvoNor.Mate.spinnermod();
_isvisibleelemento = anywheresoftware.b4a.keywords.Common.False;
// {"", ""} matches no row tag, so no checkbox sync happens until a record has been opened.
_lastpanelclick = new String[(int) (2)];
java.util.Arrays.fill(_lastpanelclick,"");
// Starts as an empty array; AggiornaLista replaces it with one slot per row, so the fill loop
// below does nothing here.
_chbarray = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper[(int) (0)];
{
int d0 = _chbarray.length;
for (int i0 = 0;i0 < d0;i0++) {
_chbarray[i0] = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
}
}
;
// 0 marks that no list run has started; each run stores its own random ID here.
_proc_id_aggiornalista = (int) (0);
return "";
}
/**
 * Cancel only writes a log line; the birth date field keeps its previous text.
 */
public String  _dat_datanascita_oncancel() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("450528257","Date_onCancel",0);
return "";
}
/**
 * Receives the picker's date and writes it as yyyy/MM/dd. Example: year 1985, month 2, day 7 gives
 * "1985/03/07".
 */
public String  _dat_datanascita_ondateset(int _year,int _month,int _day) throws Exception{
String _anno = "";
String _mese = "";
String _giorno = "";
_anno = BA.NumberToString(_year);
// the picker's month is zero-based
_mese = utils._riempistringasx(ba,BA.NumberToString((_month+1)),(int) (2),"0");
// Day and month are padded with "0" to two characters, so the text keeps the 10-character layout
// that _txt_datanascita_click reads back by position.
_giorno = utils._riempistringasx(ba,BA.NumberToString(_day),(int) (2),"0");
// Slashes sit at positions 4 and 7, which _txt_datanascita_click relies on when it takes
// substrings 0-4, 5-7 and 8-10.
_txt_datanascita.setText(BA.ObjectToCharSequence(_anno+"/"+_mese+"/"+_giorno));
return "";
}
public String  _dat_datanascita_ondismiss() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("450593793","Date_onDismiss",0);
return "";
}
/**
 * Common look of an editable form field: black 18-size text, 1 dip padding on every side, left and
 * vertically centred, single line; _disponi later switches the notes field to multi-line.
 */
public String  _disegnaview_edittext(anywheresoftware.b4a.objects.EditTextWrapper _et) throws Exception{
_et.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_et.setTextSize((float) (18));
_et.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_et.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_et.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Same look as _disegnaview_edittext but without the single-line setting; used for labels that sit
 * in the value column (ID, birth date, fidelity card).
 */
public String  _disegnaview_edittext_id(anywheresoftware.b4a.objects.LabelWrapper _et) throws Exception{
_et.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_et.setTextSize((float) (18));
_et.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_et.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
return "";
}
/**
 * Common look of a caption label, drawn across the full form width by _disponi.
 */
public String  _disegnaview_label(anywheresoftware.b4a.objects.LabelWrapper _l) throws Exception{
// Copies the background of _lbl_id, on which _disponi has just drawn the grey separator line, so
// every caption row shows that background.
_l.setBackground(_lbl_id.getBackground());
_l.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_l.setTextSize((float) (16));
// Right padding keeps caption text off the value column. Example: form 900 px wide at density 1
// gives 900/3 - 25 = 275 px right padding and 10 px left padding.
_l.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (_scrollelemento.getWidth()/(double)3-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_l.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
return "";
}
/**
 * Caption look without a background: transparent, 16-size blue text, 1 dip padding, left and
 * vertically centred.
 */
public String  _disegnaview_labelunm(anywheresoftware.b4a.objects.LabelWrapper _l) throws Exception{
_l.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_l.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_l.setTextSize((float) (16));
_l.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_l.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
return "";
}
/**
 * Spinner look: transparent background, black 18-size text, and a white drop-down list with black
 * text.
 */
public String  _disegnaview_spinner(anywheresoftware.b4a.objects.SpinnerWrapper _sp) throws Exception{
_sp.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_sp.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_sp.setTextSize((float) (18));
_sp.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_sp.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_sp.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
return "";
}
/**
 * Toggle look: the off and on texts are the translated "NO" and "SI" for the back-office language,
 * with the same text style as the edit fields.
 */
public String  _disegnaview_toggle(anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _tb) throws Exception{
_tb.setTextOff(BA.ObjectToCharSequence(utils._traduciparole(ba,"NO",backoffice._linguabackoffice)));
_tb.setTextOn(BA.ObjectToCharSequence(utils._traduciparole(ba,"SI",backoffice._linguabackoffice)));
_tb.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_tb.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_tb.setTextSize((float) (18));
_tb.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_tb.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
return "";
}
/**
 * Styles and positions every form view on the rows of one grid and sets the captions;
 * _caricaelemento calls it after adding the views, so every wrapper already holds a view.
 */
public String  _disponi() throws Exception{
double _yrow = 0;
double _s = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cq = null;
float _temph = 0f;
anywheresoftware.b4a.objects.IME _ime = null;
// row height
_yrow = Common.DipToCurrent((int) (50));
// spacing between the label column and the field column
_s = Common.DipToCurrent((int) (50));
Common.DipToCurrent((int) (25));
anywheresoftware.b4a.keywords.Common.LogImpl("449283078","DISPONGO LAYOUT",0);
// The ID row is placed before the canvas is created, so the height read for the separator line is
// the row height.
_lbl_id.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (0),_scrollelemento.getWidth(),(int) (_yrow));
_txt_id.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (0),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
// The form's inner panel holds 35 rows, 0 to 34, the last one for the default payment. Example: 50
// dip rows give 1750 dip.
_scrollelemento.getPanel().setHeight((int) (_yrow*35));
anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (245),(int) (240),(int) (235));
// separator line under the ID row
_cq = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
// Drawing through a canvas on the ID label puts the line on that label's background, which
// _disegnaview_label then copies to every caption.
_cq.Initialize((android.view.View)(_lbl_id.getObject()));
_temph = _lbl_id.getHeight();
// A 2 dip line in a light grey at the bottom edge of the ID row.
_cq.DrawLine((float) (0),_temph,_lbl_id.getWidth(),_lbl_id.getHeight(),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (230),(int) (230),(int) (230)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_disegnaview_label(_lbl_id);
_disegnaview_edittext_id(_txt_id);
_disegnaview_label(_lbl_obsoleto);
_disegnaview_label(_lbl_alias);
_disegnaview_edittext(_txt_alias);
_disegnaview_label(_lbl_ragionesociale);
_disegnaview_edittext(_txt_ragionesociale);
_disegnaview_label(_lbl_nome);
_disegnaview_edittext(_txt_nome);
_disegnaview_label(_lbl_cognome);
_disegnaview_edittext(_txt_cognome);
_disegnaview_label(_lbl_note);
_disegnaview_edittext(_txt_note);
// The notes caption and field are top-aligned, and the field is multi-line, because _disponi gives
// this row four row heights.
_lbl_note.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.TOP));
_lbl_note.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_txt_note.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.TOP));
// Single-line is turned off after _disegnaview_edittext has set it, so the order of these calls
// matters.
_txt_note.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
_disegnaview_label(_lbl_sesso);
_disegnaview_spinner(_txt_sesso);
_disegnaview_label(_lbl_indirizzo);
_disegnaview_edittext(_txt_indirizzo);
_disegnaview_label(_lbl_cap);
_disegnaview_edittext(_txt_cap);
_disegnaview_label(_lbl_citta);
_disegnaview_edittext(_txt_citta);
_disegnaview_label(_lbl_provincia);
_disegnaview_edittext(_txt_provincia);
_disegnaview_label(_lbl_nazione);
_disegnaview_spinner(_txt_nazione);
_disegnaview_label(_lbl_partitaiva);
_disegnaview_edittext(_txt_partitaiva);
_disegnaview_label(_lbl_codicefiscale);
_disegnaview_edittext(_txt_codicefiscale);
_disegnaview_label(_lbl_datanascita);
_disegnaview_edittext_id(_txt_datanascita);
_disegnaview_label(_lbl_rea);
_disegnaview_edittext(_txt_rea);
_disegnaview_label(_lbl_iva);
_disegnaview_spinner(_txt_iva);
_disegnaview_label(_lbl_splitpay);
_disegnaview_toggle(_txt_splitpay);
_disegnaview_label(_lbl_telefono);
_disegnaview_edittext(_txt_telefono);
_disegnaview_label(_lbl_cellulare);
_disegnaview_edittext(_txt_cellulare);
_disegnaview_label(_lbl_email);
_disegnaview_edittext(_txt_email);
_disegnaview_label(_lbl_fax);
_disegnaview_edittext(_txt_fax);
_disegnaview_label(_lbl_fidelity);
_disegnaview_edittext_id(_txt_fidelity);
_disegnaview_label(_lbl_tiposocieta);
_disegnaview_spinner(_txt_tiposocieta);
_disegnaview_label(_lbl_pec);
_disegnaview_edittext(_txt_pec);
_disegnaview_label(_lbl_codicedestinatario);
_disegnaview_label(_lbl_emettitorebp);
_disegnaview_label(_lbl_pagdefault);
_disegnaview_label(_lbl_iban);
_disegnaview_edittext(_txt_iban);
// the IBAN field only accepts letters and digits
_ime = new anywheresoftware.b4a.objects.IME();
_ime.Initialize("inptIme");
// Filter type 1 with the listed characters restricts what the IBAN field accepts to those
// characters.
_ime.SetCustomFilter((android.view.View)(_txt_iban.getObject()),(int) (1),"0123456789QWERTYUIOPASDFGHJKLZXCVBNMqwertyuiopasdfghjklzxcvbnm");
_disegnaview_label(_lbl_notealert);
_disegnaview_edittext(_txt_notealert);
_disegnaview_label(_lbl_scontopred);
_disegnaview_label(_lbl_fatturefinemese);
_disegnaview_edittext(_txt_scontopred);
_txt_scontopred.setInputType((int) (12290));
_disegnaview_toggle(_txt_fatturefinemese);
_disegnaview_edittext(_txt_codicedestinatario);
_disegnaview_toggle(_txt_emettitorebp);
// Each row i sits at y = _yrow * i: the caption spans the full width and the field starts at
// width/3 + _s with width 2*width/3 - _s. Example: 900 px wide, _s 50 gives a field from x 350,
// 550 wide, ending at 900.
_lbl_id.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (0),_scrollelemento.getWidth(),(int) (_yrow));
_txt_id.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (0),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
// The Obsoleto caption and checkbox share row 0 with the ID, at the right end of the form.
_lbl_obsoleto.SetLayout((int) (_scrollelemento.getWidth()-(_s*2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)))),(int) (0),(int) (_yrow*2),(int) (_yrow));
// The checkbox is a square of one row height at width - _s. Example: 900 px wide with _s 50 puts
// it from x 850 to 900.
_chb_obsoleto.SetLayout((int) (_scrollelemento.getWidth()-_s),(int) (0),(int) (_yrow),(int) (_yrow));
_lbl_alias.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow),_scrollelemento.getWidth(),(int) (_yrow));
_txt_alias.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
_lbl_ragionesociale.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*2),_scrollelemento.getWidth(),(int) (_yrow));
_txt_ragionesociale.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*2),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
_lbl_nome.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*3),_scrollelemento.getWidth(),(int) (_yrow));
_txt_nome.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*3),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
_lbl_cognome.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*4),_scrollelemento.getWidth(),(int) (_yrow));
_txt_cognome.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*4),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
// the notes field spans four rows
_lbl_note.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*5),_scrollelemento.getWidth(),(int) (_yrow*4));
_txt_note.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*5),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow*4));
_lbl_sesso.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*9),_scrollelemento.getWidth(),(int) (_yrow));
_txt_sesso.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*9),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
_lbl_indirizzo.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*10),_scrollelemento.getWidth(),(int) (_yrow));
_txt_indirizzo.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*10),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
_lbl_cap.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*11),_scrollelemento.getWidth(),(int) (_yrow));
_txt_cap.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*11),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
_lbl_citta.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*12),_scrollelemento.getWidth(),(int) (_yrow));
_txt_citta.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*12),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
_lbl_provincia.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*13),_scrollelemento.getWidth(),(int) (_yrow));
_txt_provincia.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*13),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
_lbl_nazione.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*14),_scrollelemento.getWidth(),(int) (_yrow));
_txt_nazione.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*14),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
_lbl_partitaiva.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*15),_scrollelemento.getWidth(),(int) (_yrow));
_txt_partitaiva.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*15),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
_lbl_codicefiscale.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*16),_scrollelemento.getWidth(),(int) (_yrow));
_txt_codicefiscale.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*16),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
_lbl_datanascita.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*17),_scrollelemento.getWidth(),(int) (_yrow));
_txt_datanascita.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*17),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
_lbl_rea.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*18),_scrollelemento.getWidth(),(int) (_yrow));
_txt_rea.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*18),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
_lbl_iva.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*19),_scrollelemento.getWidth(),(int) (_yrow));
_txt_iva.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*19),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
_lbl_splitpay.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*20),_scrollelemento.getWidth(),(int) (_yrow));
// The split-payment toggle is narrower than the other fields: width/3 - _s. Example: 900 px gives
// 250 px.
_txt_splitpay.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*20),(int) (_scrollelemento.getWidth()/(double)3-_s),(int) (_yrow));
_lbl_telefono.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*21),_scrollelemento.getWidth(),(int) (_yrow));
_txt_telefono.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*21),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
_lbl_cellulare.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*22),_scrollelemento.getWidth(),(int) (_yrow));
_txt_cellulare.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*22),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
_lbl_email.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*23),_scrollelemento.getWidth(),(int) (_yrow));
_txt_email.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*23),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
_lbl_fax.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*24),_scrollelemento.getWidth(),(int) (_yrow));
_txt_fax.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*24),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
_lbl_fidelity.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*25),_scrollelemento.getWidth(),(int) (_yrow));
_txt_fidelity.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*25),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
_lbl_tiposocieta.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*26),_scrollelemento.getWidth(),(int) (_yrow));
_txt_tiposocieta.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*26),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
_lbl_pec.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*27),_scrollelemento.getWidth(),(int) (_yrow));
_txt_pec.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*27),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
_lbl_codicedestinatario.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*28),_scrollelemento.getWidth(),(int) (_yrow));
_txt_codicedestinatario.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*28),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
_lbl_iban.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*29),_scrollelemento.getWidth(),(int) (_yrow));
_txt_iban.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*29),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
_lbl_scontopred.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*30),_scrollelemento.getWidth(),(int) (_yrow));
_txt_scontopred.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*30),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
_lbl_notealert.SetLayout((int) (0),(int) (_yrow*31),_scrollelemento.getWidth(),(int) (_yrow));
_txt_notealert.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*31),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
_lbl_fatturefinemese.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*32),_scrollelemento.getWidth(),(int) (_yrow));
_txt_fatturefinemese.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*32),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
_lbl_emettitorebp.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*33),_scrollelemento.getWidth(),(int) (_yrow));
_txt_emettitorebp.SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*33),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
_lbl_pagdefault.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_yrow*34),_scrollelemento.getWidth(),(int) (_yrow));
// The payment spinner is placed through its own view at row 34, the last row of the grid.
_txt_pagdefault._getview().SetLayout((int) (_scrollelemento.getWidth()/(double)3+_s),(int) (_yrow*34),(int) (_scrollelemento.getWidth()/(double)3*2-_s),(int) (_yrow));
// Refreshed with 0 after placement; _caricaelemento then selects the stored payment with _setid.
_txt_pagdefault._refresh((long) (0));
// These captions are set again here after _caricaelemento set them from its own list, so the texts
// set here are the ones left on screen; REA, PEC, destination code, IBAN and ALERT are fixed
// texts, not translated.
_lbl_id.setText(BA.ObjectToCharSequence("ID"));
_lbl_obsoleto.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"Non in uso",backoffice._linguabackoffice)));
_lbl_alias.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"ALIAS",backoffice._linguabackoffice)));
_lbl_ragionesociale.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"RAGIONE SOCIALE",backoffice._linguabackoffice)));
_lbl_nome.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"NOME",backoffice._linguabackoffice)));
_lbl_cognome.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"COGNOME",backoffice._linguabackoffice)));
_lbl_sesso.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"SESSO",backoffice._linguabackoffice)));
_lbl_indirizzo.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"INDIRIZZO",backoffice._linguabackoffice)));
_lbl_cap.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"CAP",backoffice._linguabackoffice)));
_lbl_citta.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"CITTÁ",backoffice._linguabackoffice)));
_lbl_provincia.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"PROVINCIA",backoffice._linguabackoffice)));
_lbl_nazione.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"NAZIONE",backoffice._linguabackoffice)));
_lbl_partitaiva.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"PARTITA IVA",backoffice._linguabackoffice)));
_lbl_codicefiscale.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"CODICE FISCALE",backoffice._linguabackoffice)));
_lbl_datanascita.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"DATA DI NASCITA",backoffice._linguabackoffice)));
_lbl_rea.setText(BA.ObjectToCharSequence("CODICE REA"));
_lbl_iva.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"IVA",backoffice._linguabackoffice)));
_lbl_splitpay.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"SPLIT PAYMENT",backoffice._linguabackoffice)));
_lbl_telefono.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"TELEFONO",backoffice._linguabackoffice)));
_lbl_cellulare.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"CELLULARE",backoffice._linguabackoffice)));
_lbl_email.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"EMAIL",backoffice._linguabackoffice)));
_lbl_fax.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"FAX",backoffice._linguabackoffice)));
_lbl_note.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"NOTE",backoffice._linguabackoffice)));
_lbl_fidelity.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"FIDELITY ASSOCIATA",backoffice._linguabackoffice)));
_lbl_tiposocieta.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"TIPO SOCIETÁ",backoffice._linguabackoffice)));
_lbl_pec.setText(BA.ObjectToCharSequence("INDIRIZZO PEC"));
_lbl_codicedestinatario.setText(BA.ObjectToCharSequence("COD. DESTINATARIO (CUU)"));
_lbl_iban.setText(BA.ObjectToCharSequence("IBAN"));
_lbl_notealert.setText(BA.ObjectToCharSequence("ALERT"));
_lbl_scontopred.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"SCONTO PREDEFINITO (%)",backoffice._linguabackoffice)));
_lbl_fatturefinemese.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"CORR. NON RISCOSSO DI DEFAULT",backoffice._linguabackoffice)));
_lbl_emettitorebp.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"EMETTITORE BUONI PASTO",backoffice._linguabackoffice)));
_lbl_pagdefault.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"PAGAMENTO PREDEFINITO",backoffice._linguabackoffice)));
// The form checkbox gets the same theme tint as the list-row checkboxes.
_checkbox_changecolor((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_chb_obsoleto.getObject()))),main_2._pri_theme_color);
// The Obsoleto caption overrides _disegnaview_label: transparent, smaller 12-size text,
// top-aligned, so it fits beside the checkbox in row 0.
_lbl_obsoleto.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_lbl_obsoleto.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lbl_obsoleto.setTextSize((float) (12));
_lbl_obsoleto.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.TOP));
_lbl_obsoleto.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
return "";
}
    /**
     * Starts the server delete; the result Map arrives later through the
     * Elimina_Anagrafica_Sincrono_completed event, which Btn_Elimina waits for.
     */
    public void  _elimina_anagrafica_sincrono(long _id,String _spec) throws Exception{
new ResumableSub_Elimina_Anagrafica_Sincrono(this, _id, _spec).resume(ba, null);
}
/**
 * Root panel of the screen; the host adds it to its layout and then calls _refresh to size the
 * children.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getview() throws Exception{
return _panelmain;
}
/**
 * Sets up the fixed views and adds them to the root panel at zero size; _refresh must run after
 * the root panel has its real size to position them.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
// Must come first, because every Initialize below needs the BA created there.
innerInitialize(_ba);
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_panelmain.Initialize(ba,"PanelMain");
// Both scroll views start with an inner height of 100; AggiornaLista and _disponi later set the
// real heights.
_scrolllista.Initialize(ba,(int) (100));
_scrollelemento.Initialize(ba,(int) (100));
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_scrolllista.getPanel().getObject());
// Click listener on the list's inner panel itself, set through reflection, for taps outside any
// row.
_r.SetOnClickListener(ba,"scrolllista_click");
_btn_aggiungi.Initialize(ba,"Btn_Aggiungi");
_btn_modifica.Initialize(ba,"Btn_Modifica");
_btn_duplica.Initialize(ba,"Btn_Duplica");
_btn_elimina.Initialize(ba,"Btn_Elimina");
_btn_conferma.Initialize(ba,"Btn_Conferma");
_btn_annulla.Initialize(ba,"Btn_Annulla");
_img_ricerca.Initialize(ba,"");
_txt_ricerca.Initialize(ba,"Txt_Ricerca");
_txt_ricerca.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
// Each button's event name links it to the matching Btn_..._Click handler of this class.
_panelmain.AddView((android.view.View)(_btn_aggiungi.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmain.AddView((android.view.View)(_btn_modifica.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmain.AddView((android.view.View)(_btn_duplica.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmain.AddView((android.view.View)(_btn_elimina.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmain.AddView((android.view.View)(_btn_conferma.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmain.AddView((android.view.View)(_btn_annulla.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_btn_aggiungi.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
// Each action button shows one glyph of the Material Icons typeface, chosen by code point, in the
// theme blue on white.
_btn_aggiungi.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe145))));
_btn_aggiungi.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_btn_aggiungi.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_btn_aggiungi.setTextSize((float) (50));
_btn_aggiungi.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btn_modifica.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_btn_modifica.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe254))));
_btn_modifica.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_btn_modifica.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_btn_modifica.setTextSize((float) (40));
_btn_modifica.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btn_duplica.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_btn_duplica.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe03c))));
_btn_duplica.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_btn_duplica.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_btn_duplica.setTextSize((float) (40));
_btn_duplica.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btn_elimina.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_btn_elimina.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe872))));
_btn_elimina.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_btn_elimina.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_btn_elimina.setTextSize((float) (40));
_btn_elimina.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btn_conferma.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_btn_conferma.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe161))));
_btn_conferma.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_btn_conferma.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_btn_conferma.setTextSize((float) (40));
_btn_conferma.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btn_annulla.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_btn_annulla.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe14c))));
_btn_annulla.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_btn_annulla.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_btn_annulla.setTextSize((float) (40));
_btn_annulla.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
// Only Aggiungi is visible at start; the other buttons appear once a record is loaded or edited.
_btn_modifica.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_duplica.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_elimina.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_conferma.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_annulla.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Search icon and box come after the buttons in child order; _refresh later brings the icon to the
// front, because it lies over the search box.
_panelmain.AddView((android.view.View)(_img_ricerca.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmain.AddView((android.view.View)(_txt_ricerca.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmain.AddView((android.view.View)(_scrolllista.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelmain.AddView((android.view.View)(_scrollelemento.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));

return "";
}
/**
 * Opens the tapped list row: all rows are repainted, the tapped one is highlighted, its record is
 * loaded into the form, and the form is marked as showing it.
 */
public String  _itemlista_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pannello = null;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _panel = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _c = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cl = null;
String[] _tags = null;
// The sender is the row panel, whose event name ItemLista was given in AggiornaLista.
_pannello = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
// Reset every row to white with a separator line
{
final int step6 = 1;
final int limit6 = (int) (_scrolllista.getPanel().getNumberOfViews()-1);
_i = (int) (0) ;
for (;(step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6) ;_i = ((int)(0 + _i + step6))  ) {
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
// Every row in the list is visited, so a highlight left by any earlier selection is removed.
_panel = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_scrolllista.getPanel().GetView(_i).getObject())));
_panel.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_c = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_c.Initialize((android.view.View)(_panel.getObject()));
_c.DrawLine((float) (0),(float) (_panel.getHeight()),(float) (_panel.getWidth()),(float) (_panel.getHeight()),anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
}
};
// Highlight the clicked row
_cl = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cl.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (235),(int) (230),(int) (225)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_pannello.setBackground((android.graphics.drawable.Drawable)(_cl.getObject()));
_tags = new String[(int) (2)];
java.util.Arrays.fill(_tags,"");
// The row tag is the {ID, Device} pair from the list query.
_tags = (String[])(_pannello.getTag());
// _caricaelemento parses the ID string as a number and resets the form to read-only mode.
_caricaelemento(_tags[(int) (0)],_tags[(int) (1)]);
_isvisibleelemento = anywheresoftware.b4a.keywords.Common.True;
// _lastpanelclick now refers to the same array object as the row tag, which the row's labels and
// checkbox share too.
_lastpanelclick = (String[])(_pannello.getTag());

return "";
}
/**
 * A long press only highlights the row; the form is not reloaded.
 */
public String  _itemlista_longclick() throws Exception{
_caricamenucontestualeriga((anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)))));

return "";
}
/**
 * Selects a record given by ID and Device: row backgrounds are reset, the given panel is
 * highlighted, and the record is loaded into the form.
 */
public String  _itemlistaclick(long _id,String _spec,anywheresoftware.b4a.objects.PanelWrapper _panel) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pannello = null;
int _i = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cl = null;
_pannello = new anywheresoftware.b4a.objects.PanelWrapper();
{
final int step3 = 1;
final int limit3 = (int) (_scrolllista.getPanel().getNumberOfViews()-1);
_i = (int) (0) ;
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3) ;_i = ((int)(0 + _i + step3))  ) {
_pannello = new anywheresoftware.b4a.objects.PanelWrapper();
_pannello = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_scrolllista.getPanel().GetView(_i).getObject())));
// Rows get the shared item background from the back-office module instead of plain white.
_pannello.setBackground((android.graphics.drawable.Drawable)(backoffice._referencebackground_item));
if (BA.ObjectToString(_pannello.getTag()).equals(BA.NumberToString(_id))) {
_cl = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cl.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (235),(int) (230),(int) (225)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_pannello.setBackground((android.graphics.drawable.Drawable)(_cl.getObject()));
};
}
};
_cl = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cl.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (235),(int) (230),(int) (225)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
// The panel passed in gets the highlight whatever the loop above found.
_panel.setBackground((android.graphics.drawable.Drawable)(_cl.getObject()));
_caricaelemento(BA.NumberToString(_id),_spec);
_isvisibleelemento = anywheresoftware.b4a.keywords.Common.True;
// Stores a new {ID, Device} array, so no row tag is changed.
_lastpanelclick = new String[]{BA.NumberToString(_id),_spec};
// Lets the UI process pending work so the new highlight and form are drawn.
anywheresoftware.b4a.keywords.Common.DoEvents();

return "";
}
/**
 * The sender is a label inside a row; its parent is the row panel that gets highlighted.
 */
public String  _itemlistamenu_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
_lb = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
_caricamenucontestualeriga((anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_lb.getParent()))));

return "";
}
/**
 * Read-only mode after a save: Modifica, Duplica and Elimina are shown, Conferma and Annulla
 * hidden, and every form view disabled.
 */
public String  _modmodificadoposalvataggio() throws Exception{
_btn_conferma.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_annulla.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_modifica.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btn_duplica.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btn_elimina.setVisible(anywheresoftware.b4a.keywords.Common.True);
Common.LogImpl("452494342","DISPONGO BOTTON",0);
Common.LogImpl("452494344","ATTIVO MODIFICA TABELLA BASE",0);
_attivamodifica(anywheresoftware.b4a.keywords.Common.False);

return "";
}
/**
 * Lays out the screen and loads the first list; it resumes after the list is finished.
 */
public void  _refresh() throws Exception{
new ResumableSub_Refresh(this).resume(ba, null);
}
/**
 * Sets the list-row checkbox whose tag matches the sender's tag to the given state; a sender that
 * is not a CheckBox does nothing.
 */
public String  _scorriscroll(Object _sender,boolean _value) throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _cb = null;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _pa = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _cba = null;
String[] _tagcba = null;
String[] _tagcb = null;
// With no rows the loop limit is -1 and nothing changes.
if (_sender instanceof android.widget.CheckBox) { 
_cb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_cb.setObject((android.widget.CheckBox)(_sender));
{
final int step4 = 1;
final int limit4 = (int) (_scrolllista.getPanel().getNumberOfViews()-1);
_i = (int) (0) ;
for (;(step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4) ;_i = ((int)(0 + _i + step4))  ) {
_pa = new anywheresoftware.b4a.objects.PanelWrapper();
_pa = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_scrolllista.getPanel().GetView(_i).getObject())));
_cba = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
// Child index 2 of a row is its checkbox, because AggiornaLista adds the code label, then the
// description, then the checkbox.
_cba = (anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper(), (android.widget.CheckBox)(_pa.GetView((int) (2)).getObject())));
_tagcba = (String[])(_cba.getTag());
_tagcb = (String[])(_cb.getTag());
// Sync the row whose tag matches the sender's tag
if (_tagcba[(int) (0)].equals(_tagcb[(int) (0)]) && _tagcba[(int) (1)].equals(_tagcb[(int) (1)])) {
// If this changes the state, Android raises the row's chbObsoleto handler, which writes the flag,
// mirrors it on the form and queues the API update.
_cba.setChecked(_value);
};
}
};
};

return "";
}
/**
 * Setting new text raises Txt_Ricerca_TextChanged when the text changes, which reloads the list
 * with the new filter.
 */
public String  _settxt_ricerca(String _v) throws Exception{
_txt_ricerca.setText(BA.ObjectToCharSequence(_v));

return "";
}
/**
 * Pattern shared by most text handlers below: an apostrophe is replaced with a typographic one and
 * the cursor moved to the end, otherwise text longer than the limit (10 here) is reverted to the
 * old value.
 */
public String  _txt_alias_textchanged(String _old,String _new) throws Exception{
// setText inside this handler raises TextChanged again, so the replaced text passes through the
// length check on that second call.
if (_new.contains("'")) { 
_txt_alias.setText(BA.ObjectToCharSequence(_txt_alias.getText().replace("'","’")));
_txt_alias.setSelectionStart(_txt_alias.getText().length());
}else if(_new.length()>10) { 
// Reverting to _old rejects the whole edit, not just the characters past the limit.
_txt_alias.setText(BA.ObjectToCharSequence(_old));
};

return "";
}
/**
 * Limits the postal code to 5 characters when Italy is the selected country and to 10 otherwise.
 */
public String  _txt_cap_textchanged(String _old,String _new) throws Exception{
int _maxcharcap = 0;
// A blank field is left alone, so the whole code can be deleted.
if (_new.trim().equals("")) { 
if (true) return "";};
_maxcharcap = 0;
// Compared with the displayed country name, so the limit depends on that exact spinner text.
if (_txt_nazione.getSelectedItem().equals((Object)("Italy"))) { 
_maxcharcap = (int) (5);}
else {
_maxcharcap = (int) (10);};
// Only a growing text is checked, so deleting from a value already too long is still allowed.
// Example: Italy, old "0012", new "00123" is kept; new "001234" is reverted.
if (_new.length()>_old.length() && _new.length()>_maxcharcap) { 
_txt_cap.setText(BA.ObjectToCharSequence(_old));
_txt_cap.setSelectionStart(_txt_cap.getText().length());
};

return "";
}
/**
 * Limits the mobile number to 15 characters by restoring the old text.
 */
public String  _txt_cellulare_textchanged(String _old,String _new) throws Exception{
_new.replace(_old,"").toUpperCase();
if (_new.length()>15) { 
_txt_cellulare.setText(BA.ObjectToCharSequence(_old));
};

return "";
}
public String  _txt_cig_textchanged(String _old,String _new) throws Exception{
if (_new.length()>15) { 
_txt_fax.setText(BA.ObjectToCharSequence(_old));
};

return "";
}
/**
 * City: apostrophes replaced with typographic ones, limit 100 characters.
 */
public String  _txt_citta_textchanged(String _old,String _new) throws Exception{
if (_new.contains("'")) { 
_txt_citta.setText(BA.ObjectToCharSequence(_txt_citta.getText().replace("'","’")));
_txt_citta.setSelectionStart(_txt_citta.getText().length());
}else if(_new.length()>100) { 
_txt_citta.setText(BA.ObjectToCharSequence(_old));
};

return "";
}
/**
 * Keeps the tax code to at most 16 characters and lets only letters and digits be added.
 */
public String  _txt_codicefiscale_textchanged(String _old,String _new) throws Exception{
String _stringa = "";
try {
// Tag "B" marks a text change made by this handler itself, which is ignored
if ((_txt_codicefiscale.getTag()).equals((Object)("B"))) { 
if (true) return "";};
// A blank field is left alone, so clearing it is allowed.
if (_new.trim().equals("")) { 
if (true) return "";};
_stringa = "";
// Only growth is checked, so deletions never go through the tests below.
if (_new.length()>_old.length()) { 
// The added part is the new text with the old text taken out, upper-cased for the test. Example:
// old "RSS", new "RSSa" gives "A".
_stringa = _new.replace(_old,"").toUpperCase();
// Over 16 characters reverts; the tag is set to "B" around setText so the TextChanged call it
// raises returns at once, then cleared.
if (_new.length()>16) { 
_txt_codicefiscale.setTag((Object)("B"));
_txt_codicefiscale.setText(BA.ObjectToCharSequence(_old));
_txt_codicefiscale.setSelectionStart(_txt_codicefiscale.getText().length());
_txt_codicefiscale.setTag((Object)(""));
if (true) return "";
};
// IsMatch needs the whole added part to be letters or digits. Example: "A" passes, "-" reverts.
// Lower-case input passes because the test runs on the upper-cased copy, and the field keeps what
// was typed.
if (anywheresoftware.b4a.keywords.Common.Regex.IsMatch("[A-Z0-9]+",_stringa)==anywheresoftware.b4a.keywords.Common.False) { 
_txt_codicefiscale.setTag((Object)("B"));
_txt_codicefiscale.setText(BA.ObjectToCharSequence(_old));
_txt_codicefiscale.setSelectionStart(_txt_codicefiscale.getText().length());
_txt_codicefiscale.setTag((Object)(""));
};
};
 } 
       catch (Exception e) {
			// Any exception is recorded on the BA and the handler returns normally.
			ba.setLastException(e);
}

return "";
}
/**
 * Surname: apostrophes replaced with typographic ones, limit 30 characters.
 */
public String  _txt_cognome_textchanged(String _old,String _new) throws Exception{
if (_new.contains("'")) { 
_txt_cognome.setText(BA.ObjectToCharSequence(_txt_cognome.getText().replace("'","’")));
_txt_cognome.setSelectionStart(_txt_cognome.getText().length());
}else if(_new.length()>30) { 
_txt_cognome.setText(BA.ObjectToCharSequence(_old));
};

return "";
}
public String  _txt_cup_textchanged(String _old,String _new) throws Exception{
if (_new.length()>15) { 
_txt_fax.setText(BA.ObjectToCharSequence(_old));
};

return "";
}
/**
 * Opens a date picker preset to the stored birth date, or to today when the field does not hold
 * exactly 10 characters.
 */
public String _txt_datanascita_click() throws Exception{
DatePickerDialogWrapper _mc = null;
String _y = "";
String _m = "";
String _g = "";
_mc = new DatePickerDialogWrapper();
_y = "";
_m = "";
_g = "";
// The stored text is read by position as yyyy/MM/dd, the layout _dat_datanascita_ondateset writes.
if (_txt_datanascita.getText().length()==10) { 
_y = _txt_datanascita.getText().substring((int) (0),(int) (4));
_m = _txt_datanascita.getText().substring((int) (5),(int) (7));
_g = _txt_datanascita.getText().substring((int) (8),(int) (10));
 }else {
// DateTime.GetMonth is 1-based like the stored text, so both paths go through the same -1 below.
_y = BA.NumberToString(Common.DateTime.GetYear(Common.DateTime.getNow()));
_m = BA.NumberToString(Common.DateTime.GetMonth(Common.DateTime.getNow()));
_g = BA.NumberToString(Common.DateTime.GetDayOfMonth(Common.DateTime.getNow()));
 };
// the date picker expects a zero-based month
_m = BA.NumberToString((double)(Double.parseDouble(_m)-1));
// Event name Dat_DataNascita routes the picker's results to the three Dat_DataNascita_on...
// handlers. Example: "1985/03/07" gives year 1985, month index 2, day 7.
_mc.Initialize(ba,"Dat_DataNascita",(int)(Double.parseDouble(_y)),(int)(Double.parseDouble(_m)),(int)(Double.parseDouble(_g)));
_mc.show("");
return "";
}
/**
 * Switches the VAT number and postal code fields between numeric and text input, depending on the
 * country chosen.
 */
public String  _txt_nazione_itemclick(int _position,Object _value) throws Exception{
// Text input only for a real country other than Italy; position 0 is the empty entry and -1 means
// no selection, and both keep numeric input.
if (_value.equals((Object)("Italy")) == false && _position!=-1 && _position!=0) { 
_txt_partitaiva.setInputType(_txt_partitaiva.INPUT_TYPE_TEXT);
_txt_cap.setInputType(_txt_cap.INPUT_TYPE_TEXT);
 }else {
_txt_partitaiva.setInputType(_txt_partitaiva.INPUT_TYPE_NUMBERS);
_txt_cap.setInputType(_txt_cap.INPUT_TYPE_NUMBERS);
 };
return "";
}
/**
 * Email: apostrophes replaced with typographic ones, limit 100 characters.
 */
public String  _txt_email_textchanged(String _old,String _new) throws Exception{
if (_new.contains("'")) { 
_txt_email.setText(BA.ObjectToCharSequence(_txt_email.getText().replace("'","’")));
_txt_email.setSelectionStart(_txt_email.getText().length());
 }else if(_new.length()>100) { 
_txt_email.setText(BA.ObjectToCharSequence(_old));
 };
return "";
}
/**
 * Fax: limit 10 characters, no character replacement.
 */
public String  _txt_fax_textchanged(String _old,String _new) throws Exception{
if (_new.length()>10) { 
_txt_fax.setText(BA.ObjectToCharSequence(_old));
 };
return "";
}
/**
 * IBAN: apostrophes replaced with typographic ones, limit 50 characters; the IME filter set in
 * _disponi also limits which characters are accepted.
 */
public String  _txt_iban_textchanged(String _old,String _new) throws Exception{
if (_new.contains("'")) { 
_txt_iban.setText(BA.ObjectToCharSequence(_txt_iban.getText().replace("'","’")));
_txt_iban.setSelectionStart(_txt_iban.getText().length());
 }else if(_new.length()>50) { 
_txt_iban.setText(BA.ObjectToCharSequence(_old));
 };
return "";
}
/**
 * Address: apostrophes replaced with typographic ones, limit 150 characters.
 */
public String  _txt_indirizzo_textchanged(String _old,String _new) throws Exception{
if (_new.contains("'")) { 
_txt_indirizzo.setText(BA.ObjectToCharSequence(_txt_indirizzo.getText().replace("'","’")));
_txt_indirizzo.setSelectionStart(_txt_indirizzo.getText().length());
 }else if(_new.length()>150) { 
_txt_indirizzo.setText(BA.ObjectToCharSequence(_old));
 };
return "";
}
/**
 * First name: apostrophes replaced with typographic ones, limit 30 characters.
 */
public String  _txt_nome_textchanged(String _old,String _new) throws Exception{
if (_new.contains("'")) { 
_txt_nome.setText(BA.ObjectToCharSequence(_txt_nome.getText().replace("'","’")));
_txt_nome.setSelectionStart(_txt_nome.getText().length());
 }else if(_new.length()>30) { 
_txt_nome.setText(BA.ObjectToCharSequence(_old));
 };
return "";
}
/**
 * Notes: apostrophes replaced with typographic ones, limit 1000 characters.
 */
public String  _txt_note_textchanged(String _old,String _new) throws Exception{
if (_new.contains("'")) { 
_txt_note.setText(BA.ObjectToCharSequence(_txt_note.getText().replace("'","’")));
_txt_note.setSelectionStart(_txt_note.getText().length());
 }else if(_new.length()>1000) { 
_txt_note.setText(BA.ObjectToCharSequence(_old));
 };
return "";
}
/**
 * Alert note: apostrophes replaced with typographic ones, limit 200 characters.
 */
public String  _txt_notealert_textchanged(String _old,String _new) throws Exception{
if (_new.contains("'")) { 
_txt_notealert.setText(BA.ObjectToCharSequence(_txt_notealert.getText().replace("'","’")));
_txt_notealert.setSelectionStart(_txt_notealert.getText().length());
 }else if(_new.length()>200) { 
_txt_notealert.setText(BA.ObjectToCharSequence(_old));
 };
return "";
}
/**
 * Limits the VAT number length by country: 11 characters for Italy, 28 otherwise.
 */
public String  _txt_partitaiva_textchanged(String _old,String _new) throws Exception{
int _maximum = 0;
_maximum = 0;
// Same check against the displayed country name as the postal code handler.
if (_txt_nazione.getSelectedItem().equals((Object)("Italy"))) { 
_maximum = (int) (11);}
else {
_maximum = (int) (25+3);};
_new.replace(_old,"").toUpperCase();
// Unlike the postal code handler, any text over the limit is reverted, shrinking edits included.
if (_new.length()>_maximum) { 
_txt_partitaiva.setText(BA.ObjectToCharSequence(_old));
 };
return "";
}
/**
 * Province: apostrophes replaced with typographic ones, limit 2 characters, matching the exact-2
 * check in Btn_Conferma.
 */
public String  _txt_provincia_textchanged(String _old,String _new) throws Exception{
if (_new.contains("'")) { 
_txt_provincia.setText(BA.ObjectToCharSequence(_txt_provincia.getText().replace("'","’")));
_txt_provincia.setSelectionStart(_txt_provincia.getText().length());
 }else if(_new.length()>2) { 
_txt_provincia.setText(BA.ObjectToCharSequence(_old));
 };
return "";
}
/**
 * Company name: apostrophes replaced with typographic ones, limit 100 characters.
 */
public String  _txt_ragionesociale_textchanged(String _old,String _new) throws Exception{
if (_new.contains("'")) { 
_txt_ragionesociale.setText(BA.ObjectToCharSequence(_txt_ragionesociale.getText().replace("'","’")));
_txt_ragionesociale.setSelectionStart(_txt_ragionesociale.getText().length());
 }else if(_new.length()>100) { 
_txt_ragionesociale.setText(BA.ObjectToCharSequence(_old));
 };
return "";
}
/**
 * REA code: apostrophes replaced with typographic ones, limit 20 characters.
 */
public String  _txt_rea_textchanged(String _old,String _new) throws Exception{
if (_new.contains("'")) { 
_txt_rea.setText(BA.ObjectToCharSequence(_txt_rea.getText().replace("'","’")));
_txt_rea.setSelectionStart(_txt_rea.getText().length());
 }else if(_new.length()>20) { 
_txt_rea.setText(BA.ObjectToCharSequence(_old));
 };
return "";
}
/**
 * Each keystroke starts its own resumable list reload; a newer reload makes an older one stop at
 * its next check of _proc_id_aggiornalista.
 */
public void  _txt_ricerca_textchanged(String _old,String _new) throws Exception{
ResumableSub_Txt_Ricerca_TextChanged rsub = new ResumableSub_Txt_Ricerca_TextChanged(this,_old,_new);
rsub.resume(ba, null);
}
/**
 * Phone: limit 15 characters by restoring the old text.
 */
public String  _txt_telefono_textchanged(String _old,String _new) throws Exception{
_new.replace(_old,"").toUpperCase();
if (_new.length()>15) { 
_txt_telefono.setText(BA.ObjectToCharSequence(_old));
 };
return "";
}
/**
 * Direct dispatch for subs called by name, for example through CallSubDelayed; names are compared
 * in upper case and any other name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored first, so Sender(ba) inside the called sub returns it.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "ATTIVAMODIFICA"))
	return _attivamodifica((Boolean) args[0]);
if (BA.fastSubCompare(sub, "BTN_MODIFICA_CLICK"))
	return _btn_modifica_click();
if (BA.fastSubCompare(sub, "CAMBIOCHECK"))
	return _cambiocheck((CompoundButtonWrapper.CheckBoxWrapper) args[0]);
if (BA.fastSubCompare(sub, "CARICAELEMENTO"))
	return _caricaelemento((String) args[0], (String) args[1]);
if (BA.fastSubCompare(sub, "GETVIEW"))
	return _getview();
if (BA.fastSubCompare(sub, "SPINNERCLICK"))
	return _spinnerclick(((Number) args[0]).longValue(), (String) args[1]);
return BA.SubDelegator.SubNotFound;
}
/**
 * Tints a view's background drawable with the colour using SRC_ATOP, which colours the drawn parts
 * and leaves the transparent ones.
 */
public void inline_View_ChangeUnderlineColor(View view, Integer color) {
view.getBackground().setColorFilter(color.intValue(), PorterDuff.Mode.SRC_ATOP);
}
// tints the check box: first color when checked, second otherwise
public void inline_CheckBox_ChangeColor(CheckBox box, Integer checkedColor, Integer uncheckedColor) {
// ColorStateList uses the first state set that matches: the checked set first, then the empty set,
// which matches every other state.
int[][] states = {{android.R.attr.state_checked}, new int[0]};
int[] colors = {checkedColor, uncheckedColor};
// Sets the tint through the compat helper rather than on the view.
CompoundButtonCompat.setButtonTintList(box, new ColorStateList(states, colors));
}
/**
 * Target of the delayed AggiornaLista_completed call; the resumables that WaitFor this name are
 * resumed by that event.
 */
public void _aggiornalista_completed() throws Exception{
}
/**
 * Target of the delayed completed call that carries the delete result Map to Btn_Elimina's
 * WaitFor.
 */
public void _elimina_anagrafica_sincrono_completed(Map _result) throws Exception{
}
/**
 * Target name for the httpjob result that the delete resumable waits for.
 */
public void _jobdone(httpjob _job) throws Exception{
}
public String  _mc_rigatabella_cancel() throws Exception{
return "";
}
public String  _mc_rigatabella_closed() throws Exception{
return "";
}
/**
 * Target name for the confirmation dialog's answer, waited on by Btn_Elimina.
 */
public void _msgbox_result(int _result) throws Exception{
}
/**
 * Reached through the SPINNERCLICK branch of callSub; it does nothing and returns "".
 */
public String  _spinnerclick(long _id,String _value) throws Exception{
return "";
}
/**
 * Handler with an empty body: it accepts the change and does nothing.
 */
public String  _txt_limitenonriscosso_textchanged(String _old,String _new) throws Exception{
return "";
}
// Refreshes the list with the search text and waits for the refresh to complete.
public static class ResumableSub_Txt_Ricerca_TextChanged extends BA.ResumableSub {
public ResumableSub_Txt_Ricerca_TextChanged(backoffice_clienti parent,String _old,String _new) {
this.parent = parent;
this._old = _old;
this._new = _new;
}
backoffice_clienti parent;
String _old;
String _new;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Step machine: 0 and 1 arm the error handler with catchState 5, 3 starts the reload and
    // waits, 7 logs, 5 is the error path and 6 ends.
    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
// From here on an exception jumps to step 5 instead of propagating.
this.catchState = 5;
this.state = 3;
break;

case 3:
this.state = 6;
this.catchState = 5;
// The search text is trimmed and each single quote doubled to fit inside the SQL LIKE literals.
// Example: "D'Est" gives "D''Est".
String _search = _new.trim().replace("'","''");
// Matches the text anywhere in the company name, first name or surname, for the current company
// only, with at most 500 rows.
parent._aggiornalista(("SELECT ID, Device, RagioneSociale, Nome, Cognome,Obsoleto FROM Anagrafica_EntitaContabili WHERE IDAzienda = "+main_2._company_id+" AND (RagioneSociale LIKE '%"+_search+"%' OR Nome LIKE '%"+_search+"%' OR Cognome LIKE '%"+_search+"%')  LIMIT 500"));
// Execution pauses here and continues at step 7 when the list run raises aggiornalista_completed.
Common.WaitFor("aggiornalista_completed", ba, this, null);
this.state = 7;
return;
case 7:
this.state = 6;
// Logs the searched text and its untrimmed length.
Common.LogImpl("448758788",_new.trim()+"    -------    "+BA.NumberToString(_new.length()),0);
break;

case 5:
this.state = 6;
// The error path clears catchState so a second failure propagates, then lets pending events run.
this.catchState = 0;
Common.DoEvents();
break;

case 6:
this.state = -1;
this.catchState = 0;
break;
            }
        } catch (Exception e) {
            // With no handler armed the exception goes to the caller; otherwise it is recorded and
            // the step machine continues at catchState.
            if (catchState == 0)
                throw e;
            this.state = catchState;
            ba.setLastException(e);
        }
        }
    }
}
/**
 * Lays out the search bar, the six action buttons and the two panes from the root panel's current
 * size, then loads the unfiltered list.
 */
public static class ResumableSub_Refresh extends BA.ResumableSub {
public ResumableSub_Refresh(com.ZenvoNor.Mate.backoffice_clienti parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.backoffice_clienti parent;
double _btnsheiht = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _txtdrw = null;
@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = -1;
// Base unit of the layout: 50 dip, the button size and the height of the top bar.
_btnsheiht = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
// search icon and search box above the list
parent._img_ricerca.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),(int) (_btnsheiht+(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
// The search box spans the list pane less 15 dip. Example: root 1000 px wide gives 400 - 15 = 385
// px.
parent._txt_ricerca.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_btnsheiht+(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)))),(int) (parent._panelmain.getWidth()*2/(double)5-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// The icon overlaps the left of the search box, so it is brought to the front to stay visible.
parent._img_ricerca.BringToFront();
parent._img_ricerca.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
parent._txt_ricerca.setTextSize((float) (18));
parent._txt_ricerca.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
parent._txt_ricerca.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_txtdrw = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// White rounded background with a 1 dip light grey border for the search box.
_txtdrw.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.LightGray);
parent._txt_ricerca.setBackground((android.graphics.drawable.Drawable)(_txtdrw.getObject()));
// leaves room on the left for the search icon
parent._txt_ricerca.setPadding(new int[]{(int) (60),(int) (0),(int) (0),(int) (0)});
// confirm/cancel share the positions of delete/edit
parent._btn_aggiungi.SetLayout((int) (parent._panelmain.getWidth()*2/(double)5-_btnsheiht*1),(int) (_btnsheiht/(double)6),(int) (_btnsheiht),(int) (_btnsheiht));
// Buttons line up from the right edge, 15 dip in, one button width apart. Example: root 1000 px,
// buttons 50 px gives Modifica at 935, Duplica at 885, Elimina at 835.
parent._btn_modifica.SetLayout((int) (parent._panelmain.getWidth()-_btnsheiht*1-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),(int) (_btnsheiht/(double)6),(int) (_btnsheiht),(int) (_btnsheiht));
parent._btn_duplica.SetLayout((int) (parent._panelmain.getWidth()-_btnsheiht*2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),(int) (_btnsheiht/(double)6),(int) (_btnsheiht),(int) (_btnsheiht));
parent._btn_elimina.SetLayout((int) (parent._panelmain.getWidth()-_btnsheiht*3-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),(int) (_btnsheiht/(double)6),(int) (_btnsheiht),(int) (_btnsheiht));
parent._btn_conferma.SetLayout((int) (parent._panelmain.getWidth()-_btnsheiht*3-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),(int) (_btnsheiht/(double)6),(int) (_btnsheiht),(int) (_btnsheiht));
parent._btn_annulla.SetLayout((int) (parent._panelmain.getWidth()-_btnsheiht*1-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),(int) (_btnsheiht/(double)6),(int) (_btnsheiht),(int) (_btnsheiht));
// list on the left 2/5, detail on the right 3/5
parent._scrolllista.SetLayout((int) (0),(int) (_btnsheiht+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70))),(int) (parent._panelmain.getWidth()*2/(double)5),(int) (parent._panelmain.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70))));
// The form pane starts 15 dip right of the list and is 3/5 of the width less 30 dip. Example: 1000
// px gives x 415 and width 570.
parent._scrollelemento.SetLayout((int) (parent._panelmain.getWidth()*2/(double)5+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),(int) (_btnsheiht+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),(int) (parent._panelmain.getWidth()*3/(double)5-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),parent._panelmain.getHeight());
// Initial list: the current company's records, at most 500, with no text filter.
parent._aggiornalista("SELECT ID, Device, RagioneSociale, Nome, Cognome,Obsoleto FROM Anagrafica_EntitaContabili WHERE IDAzienda = "+parent._main._company_id+" LIMIT 500");
// Resumes at step 1 once the list run raises aggiornalista_completed.
anywheresoftware.b4a.keywords.Common.WaitFor("aggiornalista_completed", ba, this, null);
this.state = 1;
return;

case 1:
// resumed after aggiornalista has completed
this.state = -1;
break;

default:
break;
}
}
}
}
/**
 * Sends a DELETE for one record to the web service and always delivers a result Map through
 * Elimina_Anagrafica_Sincrono_completed; failures become a Map with stato -400.
 */
public static class ResumableSub_Elimina_Anagrafica_Sincrono extends BA.ResumableSub {
public ResumableSub_Elimina_Anagrafica_Sincrono(com.ZenvoNor.Mate.backoffice_clienti parent,long _id_anagr,String _device_anagr) {
this.parent = parent;
this._id_anagr = _id_anagr;
this._device_anagr = _device_anagr;
}
com.ZenvoNor.Mate.backoffice_clienti parent;
long _id_anagr;
String _device_anagr;
int _scode = 0;
boolean _succ = false;
String _res = "";
anywheresoftware.b4a.objects.collections.Map _myres = null;
anywheresoftware.b4a.objects.collections.JSONParser _jsonp = null;
String _payload = "";
com.ZenvoNor.Mate.httpjob _del = null;
String _errmsg = "";
@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
try {
while (true) {
switch (state) {
case -1:
return;

case 0:
state = 1;
_scode = (int) (0);
_succ = false;
_res = "";
_myres = new anywheresoftware.b4a.objects.collections.Map();
_jsonp = new anywheresoftware.b4a.objects.collections.JSONParser();
// The "Attendere" progress dialog stays up until step 28, which every path reaches.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(ba,BA.ObjectToCharSequence("Attendere"));
_payload = "";
// JSON body written by hand, with newlines and tabs. Example: company 5, ID 12, device "TB3" gives
// { "idAzienda": 5, "idAnag": 12, "devAnag": "TB3" }.
_payload = "{ "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))))+"\t\"idAzienda\": "+parent._main._company_id+", "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))))+"\t\"idAnag\": "+BA.NumberToString(_id_anagr)+", "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))))+"\t\"devAnag\": \""+_device_anagr+"\" "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))))+"}";
_del = new com.ZenvoNor.Mate.httpjob();
// Job named "Del" with this class as its target, so its completion comes back as jobdone.
_del._initialize(ba,"Del",parent);
// The download call prepares the job; the next line replaces its request with the DELETE carrying
// the body.
_del._download(parent._syncservice._webpath+"/Anagrafiche");
// the request is replaced by a DELETE carrying the JSON payload
_del._getrequest().InitializeDelete2(parent._syncservice._webpath+"/Anagrafiche/",_payload.getBytes("UTF8"));
// 10 second timeout; a timeout shows up below as a SocketTimeoutException in the error message.
_del._getrequest().setTimeout((int) (10000));
// Credentials from the current login travel as the User and PIN headers.
_del._getrequest().SetHeader("User",BA.NumberToString(parent._main._accesso_id));
_del._getrequest().SetHeader("PIN",parent._main._accesso_pin);
_del._getrequest().SetContentType("application/json");
// Waits for jobdone from this job only, then continues at step 29 with the job in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_del));
this.state = 29;
return;

case 29:
this.state = 1;
// The finished job replaces the local reference before its success flag is read.
_del = (com.ZenvoNor.Mate.httpjob) result[0];
if (true) break;

case 1:
this.state = 28;
// Step 3 parses the reply body; a failed job goes to the error path at step 9.
if (_del._success) { 
this.state = 3;
}else {
this.state = 9;
}if (true) break;

case 3:
this.state = 4;
// On success the server's JSON reply becomes the result Map as it is, including its stato and
// messaggioErrore.
_res = _del._getstring();
_jsonp.Initialize(_res);
_myres = _jsonp.NextObject();
if (true) break;

case 4:
this.state = 7;
// A stato of 0 or more counts as success here; the Map is delivered the same way in both cases.
if ((double)(BA.ObjectToNumber(_myres.Get((Object)("stato")))) >= 0) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_succ = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 7:
this.state = 28;
if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 27;
// catchState 26 covers the whole error path: any exception there turns the result into the stato
// -400 Map.
this.catchState = 26;
this.state = 12;
if (true) break;

case 12:
this.state = 13;
this.catchState = 26;
// The job's error message is checked as text for the timeout exception class name.
_errmsg = _del._errormessage;
if (true) break;

case 13:
this.state = 24;
// A timeout is reported as stato -400 with an empty message and no dependencies; Btn_Elimina then
// queues the deletion for sync.
if (_errmsg.contains("java.net.SocketTimeoutException")) { 
this.state = 15;
}else {
this.state = 17;
}if (true) break;

case 15:
this.state = 24;
_myres.Initialize();
_myres.Put((Object)("stato"),(Object)(-400));
_myres.Put((Object)("messaggioErrore"),(Object)(""));
_myres.Put((Object)("dipendenze"),anywheresoftware.b4a.keywords.Common.Null);
if (true) break;

case 17:
this.state = 18;
if (true) break;

case 18:
this.state = 23;
// Reading the error body may throw; step 22 then falls back to the last error message of the HTTP
// service.
this.catchState = 22;
this.state = 20;
if (true) break;

case 20:
this.state = 23;
this.catchState = 22;
_res = _del._getstring();
if (true) break;

case 22:
this.state = 23;
this.catchState = 26;
// The fallback text is also parsed as JSON in step 23; if that parse throws, step 26 produces the
// -400 Map.
_res = parent._httputils2service._lasterrormessage;
 if (true) break;

case 23:
this.state = 24;
this.catchState = 26;
// The error body is expected to be JSON with the same keys as a success reply, for example a
// negative stato with a message.
_jsonp.Initialize(_res);
_myres = _jsonp.NextObject();
if (true) break;

case 24:
this.state = 27;
 if (true) break;

case 26:
this.state = 27;
this.catchState = 0;
// A new Map replaces whatever partial result was there, so the caller gets stato -400 with an
// empty message.
_myres = new anywheresoftware.b4a.objects.collections.Map();
_myres.Initialize();
_myres.Put((Object)("stato"),(Object)(-400));
_myres.Put((Object)("messaggioErrore"),(Object)(""));
_myres.Put((Object)("dipendenze"),anywheresoftware.b4a.keywords.Common.Null);
 if (true) break;

case 27:
this.state = 28;
this.catchState = 0;
if (true) break;

case 28:
this.state = -1;
// The job is released and the dialog hidden on every path, success or failure, before the result
// is handed over.
_del._release();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// Delivered after this step returns; Btn_Elimina's WaitFor receives the Map as result[0].
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent,"Elimina_Anagrafica_Sincrono_completed",(Object)(_myres));
if (true) break;

default:
break;
}
}
} catch (Exception e) {
// catchState 0 means no handler is armed, so the exception goes to the caller.
if (this.catchState == 0) {
throw e;
}
this.state = this.catchState;
ba.setLastException(e);
}
}
}
}
/**
 * Validates the form, writes the record and its accounting data to the local tables, returns the
 * form to read-only mode, reloads the list and confirms with a toast; the first failed check shows
 * a toast and ends the save.
 */
public static class ResumableSub_Btn_Conferma_Click extends BA.ResumableSub {
public ResumableSub_Btn_Conferma_Click(com.ZenvoNor.Mate.backoffice_clienti parent) {
this.parent = parent;
}
SQL.CursorWrapper _spncursor = null;
int _selindex = 0;
String _ragionesociale = "";
String _nome = "";
String _cognome = "";
String _alias = "";
String _sesso = "";
String _indirizzo = "";
String _cap = "";
String _citta = "";
String _provincia = "";
String _nazione = "";
String _partitaiva = "";
String _codicefiscale = "";
String _datanascita = "";
String _rea = "";
String _iva = "";
String _telefono = "";
String _cellulare = "";
String _email = "";
String _fax = "";
String _note = "";
String _listino = "";
String _fidelity = "";
String _pec = "";
String _cuu = "";
String _nrcivico = "";
String _emebp = "";
String _iban = "";
String _alert = "";
long _idtiposoc = 0L;
Map[] _tsmap = null;
String _codice = "";
SQL.CursorWrapper _mcursor = null;
String _modificato = "";
String _esigiva = "";
String _scntcli = "";
String _fattfinmes = "";
long _idpagdef = 0L;
SQL.CursorWrapper _dccursor = null;
com.ZenvoNor.Mate.backoffice_clienti parent;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
      try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
case 1:
this.state = 4;
// A first name is needed unless a company name is given. Example: Nome "", Cognome "", company
// "ACME" passes both checks.
if ((parent._txt_nome.getText().trim().equals("")) && (parent._txt_ragionesociale.getText().trim().equals(""))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
Common.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Il nome è obbligatorio",parent._backoffice._linguabackoffice)),false);
// Returning here ends the resumable with nothing written; the form stays in edit mode.
return;

case 4:
this.state = 7;
// Same rule for the surname: required only when the company name is blank.
if ((parent._txt_cognome.getText().trim().equals("")) && (parent._txt_ragionesociale.getText().trim().equals(""))) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
Common.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Il cognome è obbligatorio",parent._backoffice._linguabackoffice)),false);
return;

case 7:
this.state = 8;
// Every value starts empty, so fields not read below go into the SQL as "".
_spncursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_selindex = 0;
_ragionesociale = "";
_nome = "";
_cognome = "";
_alias = "";
_sesso = "";
_indirizzo = "";
_cap = "";
_citta = "";
_provincia = "";
_nazione = "";
_partitaiva = "";
_codicefiscale = "";
_datanascita = "";
_rea = "";
_iva = "";
_telefono = "";
_cellulare = "";
_email = "";
_fax = "";
_note = "";
_listino = "";
_fidelity = "";
_pec = "";
_cuu = "";
_nrcivico = "";
_emebp = "";
_iban = "";
_alert = "";
// quotes are doubled so the values fit inside SQL string literals
_alias = parent._txt_alias.getText().trim().replace("'", "''");
_ragionesociale = parent._txt_ragionesociale.getText().trim().replace("'", "''");
_nome = parent._txt_nome.getText().trim().replace("'", "''");
_cognome = parent._txt_cognome.getText().trim().replace("'", "''");
_indirizzo = parent._txt_indirizzo.getText().trim().replace("'", "''");
_cap = parent._txt_cap.getText().trim().replace("'", "''");
_citta = parent._txt_citta.getText().trim().replace("'", "''");
_provincia = parent._txt_provincia.getText().trim().replace("'", "''");
_partitaiva = parent._txt_partitaiva.getText().trim().replace("'", "''");
_codicefiscale = parent._txt_codicefiscale.getText().trim().replace("'", "''");
_datanascita = parent._txt_datanascita.getText().trim();
_rea = parent._txt_rea.getText().trim().replace("'", "''");
_telefono = parent._txt_telefono.getText().trim().replace("'", "''");
_cellulare = parent._txt_cellulare.getText().trim().replace("'", "''");
_email = parent._txt_email.getText().trim().replace("'", "''");
_fax = parent._txt_fax.getText().trim().replace("'", "''");
_note = parent._txt_note.getText().trim().replace("'", "''");
_pec = parent._txt_pec.getText().trim().replace("'", "''");
_cuu = parent._txt_codicedestinatario.getText().trim().replace("'", "''");
// IBAN and alert go through the utils helper instead of quote doubling before being placed in the
// SQL text.
_iban = parent._utils._controllastringaquery(ba,parent._txt_iban.getText().trim());
_alert = parent._utils._controllastringaquery(ba,parent._txt_notealert.getText().trim());
// Selected item of the sex spinner: "", "M" or "F".
_sesso = parent._txt_sesso.getSelectedItem();
if (true) break;

case 8:
this.state = 13;
// Stored as "1" or "0" in EmettitoreBP, the value _caricaelemento compares with "1".
if (parent._txt_emettitorebp.getChecked()==parent.__c.True) { 
this.state = 10;
}else {
this.state = 12;
}if (true) break;

case 10:
this.state = 13;
_emebp = "1";
if (true) break;

case 12:
this.state = 13;
_emebp = "0";
if (true) break;

case 13:
this.state = 20;
// Blank VAT numbers skip the check.
if ((parent._txt_partitaiva.getText().trim().equals("") == false)) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
this.state = 19;
// Exactly 11 characters are required when no country is chosen (index below 1) or Italy is chosen;
// other countries accept any length. The length is taken from the untrimmed text.
if ((parent._txt_partitaiva.getText().length()!=11) && (parent._txt_nazione.getSelectedIndex()<1 || parent._txt_nazione.getSelectedItem().equals((Object)("Italy")))) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
Common.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Campo partita IVA incompleto",parent._backoffice._linguabackoffice)),false);
return;

case 19:
this.state = 20;
if (true) break;

case 20:
this.state = 27;
// A blank tax code skips the check.
if ((parent._txt_codicefiscale.getText().trim().equals("") == false)) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
if (true) break;

case 23:
this.state = 26;
// A tax code must be 16 or 11 characters, whatever the country.
if ((parent._txt_codicefiscale.getText().length()!=16 && parent._txt_codicefiscale.getText().length()!=11)) { 
this.state = 25;
}if (true) break;

case 25:
this.state = 26;
Common.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Campo codice fiscale incompleto",parent._backoffice._linguabackoffice)),false);
return;

case 26:
this.state = 27;
if (true) break;

case 27:
this.state = 34;
// A blank postal code skips the check.
if ((parent._txt_cap.getText().trim().equals("") == false)) { 
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
if (true) break;

case 30:
this.state = 33;
// Same country rule as the VAT number, with 5 characters required.
if ((parent._txt_cap.getText().length()!=5) && (parent._txt_nazione.getSelectedIndex()<1 || parent._txt_nazione.getSelectedItem().equals((Object)("Italy")))) { 
this.state = 32;
}if (true) break;

case 32:
this.state = 33;
Common.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Campo CAP incompleto",parent._backoffice._linguabackoffice)),false);
return;

case 33:
this.state = 34;
if (true) break;

case 34:
this.state = 41;
if ((parent._txt_provincia.getText().trim().equals("") == false)) { 
this.state = 36;
}if (true) break;

case 36:
this.state = 37;
if (true) break;

case 37:
this.state = 40;
// A non-blank province must be exactly 2 characters, for every country.
if ((parent._txt_provincia.getText().length()!=2)) { 
this.state = 39;
}if (true) break;

case 39:
this.state = 40;
Common.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Campo provincia incompleto",parent._backoffice._linguabackoffice)),false);
return;

case 40:
this.state = 41;
if (true) break;

case 41:
this.state = 42;
// Same query and order that filled the country spinner in _caricaelemento, so cursor row n matches
// spinner item n + 1.
_spncursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Tab_Nazioni_Descrizioni.Descrizione AS DESC, Tab_Nazioni.ID AS ID FROM Tab_Nazioni INNER JOIN Tab_Nazioni_Descrizioni ON Tab_Nazioni.ID = Tab_Nazioni_Descrizioni.IDTab WHERE Tab_Nazioni.Obsoleto = '0' AND Tab_Nazioni.IDAzienda = 0 ORDER BY Tab_Nazioni.ID "));
// Spinner index minus 1 for the empty first entry. Example: index 3 reads cursor row 2; index 0
// gives -1 and a stored country of "0".
_selindex = (int) (parent._txt_nazione.getSelectedIndex()-1);
if (true) break;

case 42:
this.state = 51;
// With no country chosen the stored value is "0"; an index past the cursor rows leaves it "".
if (_selindex>=0) { 
this.state = 44;
}else {
this.state = 50;
}if (true) break;

case 44:
this.state = 45;
if (true) break;

case 45:
this.state = 48;
// Guards against a spinner index beyond the cursor, which would leave _nazione empty.
if (_selindex<_spncursor.getRowCount()) { 
this.state = 47;
}if (true) break;

case 47:
this.state = 48;
_spncursor.setPosition(_selindex);
_nazione = BA.NumberToString(_spncursor.GetLong("ID"));
if (true) break;

case 48:
this.state = 51;
if (true) break;

case 50:
this.state = 51;
_nazione = "0";
if (true) break;

case 51:
this.state = 52;
_spncursor.Close();
// VAT rates for the current company, in the same order as the VAT spinner; the same index minus 1
// mapping gives the rate ID, or "0" with nothing chosen.
_spncursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Tab_IVA_Gestione.Aliquota AS DESC, Tab_IVA.ID AS ID FROM Tab_IVA INNER JOIN Tab_IVA_Gestione ON Tab_IVA.ID = Tab_IVA_Gestione.IDTab WHERE Tab_IVA.Obsoleto = '0' AND Tab_IVA.IDAzienda = "+main_2._company_id+" ORDER BY Tab_IVA.ID "));
// Example: VAT spinner index 2 reads cursor row 1.
_selindex = (int) (parent._txt_iva.getSelectedIndex()-1);
if (true) break;

case 52:
this.state = 61;
if (_selindex>=0) { 
this.state = 54;
}else {
this.state = 60;
}if (true) break;

case 54:
this.state = 55;
if (true) break;

case 55:
this.state = 58;
if (_selindex<_spncursor.getRowCount()) { 
this.state = 57;
}if (true) break;

case 57:
this.state = 58;
_spncursor.setPosition(_selindex);
_iva = BA.NumberToString(_spncursor.GetLong("ID"));
if (true) break;

case 58:
this.state = 61;
if (true) break;

case 60:
this.state = 61;
_iva = "0";
if (true) break;

case 61:
this.state = 62;
_spncursor.Close();
_idtiposoc = (long) (0);
if (true) break;

case 62:
this.state = 71;
// A failure reading the company type goes to step 70, which logs it and keeps the ID at 0.
this.catchState = 70;
this.state = 64;
if (true) break;

case 64:
this.state = 65;
this.catchState = 70;
if (true) break;

case 65:
this.state = 68;
// -1 means no company type is selected and the ID stays 0.
if (parent._txt_tiposocieta.getSelectedIndex()!=-1) { 
this.state = 67;
}if (true) break;

case 67:
this.state = 68;
_tsmap = new Map[0];
{
int length = _tsmap.length;
for (int i = 0;i < length;i++) {
_tsmap[i] = new Map();
}
}
// the spinner's Tag holds one Map per item
_tsmap = (Map[])(parent._txt_tiposocieta.getTag());
// The spinner tag holds one Map per item in item order, so the selected index reads its ID
// directly (no empty entry in this list).
_idtiposoc = BA.ObjectToLongNumber(_tsmap[parent._txt_tiposocieta.getSelectedIndex()].Get("ID"));
if (true) break;

case 68:
this.state = 71;
if (true) break;

case 70:
this.state = 71;
this.catchState = 0;
// The log text is the only trace of this failure; saving continues with company type 0.
Common.LogImpl("450331829","Non posso caricare il tipo società",0);
if (true) break;

case 71:
this.state = 94;
this.catchState = 0;
// Key 0 means a new record, saved with INSERT; any other key updates the existing row.
if (parent._id_elementoselezionato==0) { 
this.state = 73;
}else {
this.state = 87;
}if (true) break;

case 73:
this.state = 74;
_codice = "";
_mcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// One query returns the highest numeric Codice and the highest ID among this company's records for
// this terminal's device, "TB" followed by its number.
_mcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT  \t (SELECT max(cast(Codice as integer)) As maxCod FROM Anagrafica_EntitaContabili WHERE IDAzienda = "+main_2._company_id+" AND Device = 'TB"+BA.NumberToString(main_2._progressivoterminale)+"' ) AS maxCod,"+" (Select Max(ID) As maxID FROM Anagrafica_EntitaContabili WHERE IDAzienda = "+main_2._company_id+" AND Device = 'TB"+BA.NumberToString(main_2._progressivoterminale)+"') AS maxID"));
_mcursor.setPosition((int) (0));
if (true) break;

case 74:
this.state = 79;
// getInt on a NULL column gives 0, so a terminal without records starts from "000001".
if (_mcursor.GetInt("maxCod")==0) { 
this.state = 76;
}else {
this.state = 78;
}if (true) break;

case 76:
this.state = 79;
_codice = "000001";
if (true) break;

case 78:
this.state = 79;
// Next code is max + 1 padded with "0" to six characters. Example: max 41 gives 42.0, printed
// "42", padded "000042".
_codice = parent._utils._riempistringasx(ba,BA.NumberToString(Double.parseDouble(_mcursor.GetString("maxCod"))+1.0),(int) (6),"0");
if (true) break;

case 79:
this.state = 80;
// The new ID is the highest ID on this device + 1, and the key now points at the new record, so
// the accounting data below is keyed to it. Example: max ID 117 gives 118.
parent._id_elementoselezionato = _mcursor.GetInt("maxID")+1;
// New records always get this terminal's device, whatever device the form was opened with.
parent._device_elementoselezionato = "TB"+BA.NumberToString(main_2._progressivoterminale);
_mcursor.Close();
_modificato = "";
if (true) break;

case 80:
this.state = 85;
// Modificato is "A" when _servizio2 is false; otherwise "N" on insert and "M" on update.
if (main_2._servizio2==parent.__c.False) { 
this.state = 82;
}else {
this.state = 84;
}if (true) break;

case 82:
this.state = 85;
_modificato = "A";
if (true) break;

case 84:
this.state = 85;
_modificato = "N";
if (true) break;

case 85:
this.state = 94;
// Columns without a form field get fixed values: zone, sub-zone and language 0, empty image path,
// PIN and PUK, Obsoleto 0, empty GYB fields; VAT is written as a number and country as text.
main_2._ssql.ExecNonQuery("INSERT INTO Anagrafica_EntitaContabili(ID, IDAzienda, Codice, RagioneSociale, Cognome, Nome, Cap, Provincia, Email, Telefono, PartitaIva, CodiceFiscale, Indirizzo, Citta, Device, Modificato,Alias, IDTipoSocietà, IDNazione, IDZona, IDSottozona, IDLingua, Cellulare, Fax, IscrizioneREA, Note, DataNascita, Sesso, PercorsoImg, PIN, PUK, Obsoleto,Layout_OrdiniMobile, InterfacciaWeb, DataModifica, IdIva, IntestatarioFiscale, Destinazione, PuntoVendita, IntFiscDefault,PEC,CUU,GYBLocationId,GYBUserCode,GYBUserId,EmettitoreBP, Iban,NoteAlert) VALUES ("+
BA.NumberToString(parent._id_elementoselezionato)+","+main_2._company_id+",'"+_codice+"' , '"+_ragionesociale+"' , '"+_cognome+"' , '"+_nome+"' , '"+_cap+"' , '"+_provincia+"' , '"+_email+"' , '"+_telefono+"' , '"+_partitaiva+"' , '"+_codicefiscale+"' , '"+_indirizzo+"' , '"+_citta+"','"+
parent._device_elementoselezionato+"', '"+_modificato+"','"+_alias+"',"+BA.NumberToString(_idtiposoc)+",'"+_nazione+"',0,0,0,'"+_cellulare+"','"+_fax+"','"+_rea+"','"+_note+"','"+_datanascita+"','"+_sesso+"','','','',0,'','','',"+_iva+",0,0,0,0,'"+_pec+"','"+_cuu+"',0,'',0,"+_emebp+",'"+_iban+"','"+_alert+"')");
// Shows the assigned ID in the form.
parent._txt_id.setText(BA.ObjectToCharSequence(parent._id_elementoselezionato));
if (true) break;

case 87:
this.state = 88;
_modificato = "";
if (true) break;

case 88:
this.state = 93;
if (main_2._servizio2==parent.__c.False) { 
this.state = 90;
}else {
this.state = 92;
}if (true) break;

case 90:
this.state = 93;
_modificato = "A";
if (true) break;

case 92:
this.state = 93;
_modificato = "M";
if (true) break;

case 93:
this.state = 94;
// Update keyed by ID, Device and company; it also resets PercorsoImg, the GYB fields and
// CoordinateIndirizzo.
main_2._ssql.ExecNonQuery("UPDATE [Anagrafica_EntitaContabili] SET RagioneSociale = '"+_ragionesociale+"' , Cognome = '"+_cognome+"' , Nome = '"+_nome+"' , Alias = '"+_alias+"' , Cap = '"+_cap+"' , Provincia = '"+_provincia+"' , Email = '"+_email+"' , Telefono = '"+_telefono+"' , Fax = '"+_fax+"' , Cellulare = '"+_cellulare+"' , PartitaIva = '"+_partitaiva+"' , CodiceFiscale = '"+_codicefiscale+"' , Indirizzo = '"+_indirizzo+"' , Citta = '"+_citta+"' , DataNascita = '"+_datanascita+"' , Note = '"+_note+"' , IscrizioneREA = '"+_rea+"' , IDNazione = '"+_nazione+"' , IdIva = '"+_iva+"' , Sesso = '"+_sesso+"' , PercorsoImg = '' , IDTipoSocietà = '"+BA.NumberToString(_idtiposoc)+"' , Modificato = '"+_modificato+"' ,PEC = '"+_pec+"' ,CUU = '"+_cuu+"', GYBLocationId = '0', GYBUserCode = '', GYBUserId = '0', EmettitoreBP = '"+_emebp+"', Iban = '"+_iban+"', NoteAlert = '"+_alert+"', CoordinateIndirizzo = ''  WHERE ID = "+BA.NumberToString(parent._id_elementoselezionato)+"  AND DEVICE = '"+parent._device_elementoselezionato+"'  AND IDAzienda = "+main_2._company_id);
if (true) break;

case 94:
this.state = 95;
 //split payment
_esigiva = "I";
if (true) break;

case 95:
this.state = 100;
// Split payment toggled gives "S", otherwise "I"; _caricaelemento maps "S" back to the toggle.
if (parent._txt_splitpay.getChecked()==parent.__c.True) { 
this.state = 97;
}else {
this.state = 99;
}if (true) break;

case 97:
this.state = 100;
_esigiva = "S";
if (true) break;

case 99:
this.state = 100;
_esigiva = "I";
if (true) break;

case 100:
this.state = 101;
// Both values are filled below, and both are always set before use.
_scntcli = "";
_fattfinmes = "";
if (true) break;

case 101:
this.state = 106;
// A non-numeric discount is stored as 0. Example: "10.5" is stored as 10.5; "abc" and "" give 0.
if (Common.IsNumber(parent._txt_scontopred.getText())) { 
this.state = 103;
}else {
this.state = 105;
}if (true) break;

case 103:
this.state = 106;
// The discount text goes into the SQL unquoted, as a number.
_scntcli = parent._txt_scontopred.getText();
if (true) break;

case 105:
this.state = 106;
_scntcli = "0";
if (true) break;

case 106:
this.state = 111;
if (parent._txt_fatturefinemese.getChecked()==parent.__c.True) { 
this.state = 108;
}else {
this.state = 110;
}if (true) break;

case 108:
this.state = 111;
_fattfinmes = "1";
if (true) break;

case 110:
this.state = 111;
_fattfinmes = "0";
if (true) break;

case 111:
this.state = 112;
_idpagdef = (long) (0);
// The spinner's first ID string, parsed through Double. Example: "3" gives 3.
_idpagdef = (long) Double.parseDouble(parent._txt_pagdefault._getid()[0]);
_dccursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Looks for an existing accounting row for this record, to choose between UPDATE and INSERT.
_dccursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT * FROM AnEntCont_DatiContabili WHERE IDEntita = "+BA.NumberToString(parent._id_elementoselezionato)+" AND DeviceEntita = '"+parent._device_elementoselezionato+"' "));
if (true) break;

case 112:
this.state = 117;
// Any existing row is updated; with none, a new one is inserted.
if (_dccursor.getRowCount()!=0) { 
this.state = 114;
}else {
this.state = 116;
}if (true) break;

case 114:
this.state = 117;
// Updates VAT rate, split payment, month-end invoices, discount and default payment on the
// existing accounting row.
main_2._ssql.ExecNonQuery("UPDATE AnEntCont_DatiContabili SET IDIva = "+_iva+", EsigibilitaIva = '"+_esigiva+"', FattureFineMese = '"+_fattfinmes+"', Sconto1 = "+_scntcli+", IDPagamento = "+BA.NumberToString(_idpagdef)+" WHERE IDEntita = "+BA.NumberToString(parent._id_elementoselezionato)+" AND DeviceEntita = '"+parent._device_elementoselezionato+"' ");
if (true) break;

case 116:
this.state = 117;
// A new accounting row takes its ID from utils._getmaxid, type 'C', the discount in Sconto1 and
// zeros or empty strings for the other discounts, notes, CIG, CUP and price list.
main_2._ssql.ExecNonQuery("INSERT INTO AnEntCont_DatiContabili (ID,IDAzienda,IDEntita,DeviceEntita,Tipo,Sconto1,Sconto2,Sconto3,IDIva,NoteFattura,CIG,CUP,EsigibilitaIva,IDListino,FattureFineMese,IDPagamento) VALUES ("+BA.NumberToString(parent._utils._getmaxid(ba,"AnEntCont_DatiContabili","ID"))+","+main_2._company_id+","+BA.NumberToString(parent._id_elementoselezionato)+",'"+parent._device_elementoselezionato+"','C',"+_scntcli+",0,0,"+_iva+",'','','','"+_esigiva+"',0,'"+_fattfinmes+"',"+BA.NumberToString(_idpagdef)+")");
if (true) break;

case 117:
this.state = -1;
_dccursor.Close();
// Returns to read-only mode before the reload, so the buttons are right while the list rebuilds.
parent._modmodificadoposalvataggio();
// Reloads the list with the current search text, quotes doubled as in the search handler.
parent._aggiornalista("SELECT ID, Device, RagioneSociale, Nome, Cognome,Obsoleto FROM Anagrafica_EntitaContabili WHERE IDAzienda = "+main_2._company_id+" AND (RagioneSociale LIKE '%"+parent._txt_ricerca.getText().trim().replace("'", "''")+"%' OR Nome LIKE '%"+parent._txt_ricerca.getText().trim().replace("'", "''")+"%' OR Cognome LIKE '%"+parent._txt_ricerca.getText().trim().replace("'", "''")+"%')  LIMIT 500");
Common.WaitFor("aggiornalista_completed", ba, this, null);
this.state = 118;
return;
case 118:
this.state = -1;
// The toast and keyboard close wait until the list run reports completion.
Common.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Salvataggio Effettuato correttamente",parent._backoffice._linguabackoffice)),false);
parent._utils._chiuditastiera(ba);
if (true) break;

            }
      } catch (Exception e) {
          // With no handler armed the exception goes to the caller; otherwise the machine
          // continues at catchState.
          if (catchState == 0)
              throw e;
          this.state = catchState;
          ba.setLastException(e);
      }
    }
}
}
/**
 * Rebuilds the list pane from a query that must return ID, Device, RagioneSociale, Nome, Cognome
 * and Obsoleto: one 50 dip row per record, yielding every 10 rows and stopping early when
 * superseded or when the host screen is paused.
 */
public static class ResumableSub_AggiornaLista extends BA.ResumableSub {
public ResumableSub_AggiornaLista(com.ZenvoNor.Mate.backoffice_clienti parent,String _qry) {
this.parent = parent;
this._qry = _qry;
}
com.ZenvoNor.Mate.backoffice_clienti parent;
String _qry;
/**
 * Loop bounds kept as fields, because the row loop spans several resumes.
 */
int limit9;
int step9;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccursor = null;
double _viewh = 0;
int _procid = 0;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _mypnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcodice = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldescrizione = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chbobsoleto = null;
String[] _tag = null;
String _descrizione = "";
anywheresoftware.b4a.objects.drawable.CanvasWrapper _ccanvas = null;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
// Old rows are removed at once, so a superseded run still building rows adds them to a list this
// run has cleared.
parent._scrolllista.getPanel().RemoveAllViews();
_ccursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ccursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), com.ZenvoNor.Mate.main_2._ssql.ExecQuery(_qry));
// Row height: 50 dip.
_viewh = parent.__c.DipToCurrent((int) (50));
// A new id for each run, so an older run still sleeping can tell it has been superseded
_procid = (int) (parent.__c.Rnd((int) (1),(int) (100000000)));
parent._proc_id_aggiornalista = _procid;
// Inner panel height is one row more than the data. Example: 12 rows of 50 px give 650 px.
parent._scrolllista.getPanel().setHeight((int) (_viewh*_ccursor.getRowCount()+_viewh));
// A fresh array sized to the rows; slots hold empty wrappers until their row is built, which
// _cambiocheck skips.
parent._chbarray = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper[_ccursor.getRowCount()];
{
final anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper[] group6 = parent._chbarray;
final int group6len = group6.length;
for (int index6 = 0;index6 < group6len;index6++)
{
group6[index6] = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
}
}
;
if (true) break;

case 1:
//for
this.state = 41;
this.step9 = 1;
// An empty cursor gives a limit of -1, so the loop ends at once and step 41 closes the cursor and
// raises completion.
this.limit9 = (int) (_ccursor.getRowCount()-1);
_i = 0;
// Step 46 tests the loop condition, step 3 starts a row, step 47 advances _i.
this.state = 46;
if (true) break;

case 3:
//C
this.state = 4;
_ccursor.setPosition(_i);
if (true) break;

case 4:
//if
this.state = 7;
// The array can be shorter than this run's rows if a newer run replaced it; the run then closes
// its cursor and stops without raising AggiornaLista_completed.
if (_i>=parent._chbarray.length) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
_ccursor.Close();
 // This return leaves the machine at step 7, so nothing resumes it.
 if (true) return;
if (true) break;

case 7:
//C
this.state = 8;
_mypnl = new anywheresoftware.b4a.objects.PanelWrapper();
_lblcodice = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldescrizione = new anywheresoftware.b4a.objects.LabelWrapper();
_chbobsoleto = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
// Event names link the row panel to ItemLista_Click and ItemLista_LongClick, and the checkbox to
// chbObsoleto_CheckedChange.
_mypnl.Initialize(ba,"ItemLista");
_lblcodice.Initialize(ba,"");
_lbldescrizione.Initialize(ba,"");
// The checkbox's event name is set here, before its checked state is set below.
_chbobsoleto.Initialize(ba,"chbObsoleto");
_lblcodice.setTextColor(parent.__c.Colors.RGB((int) (59),(int) (89),(int) (152)));
_lbldescrizione.setTextColor(parent.__c.Colors.Black);
_lblcodice.setTextSize((float) (16));
_lbldescrizione.setTextSize((float) (16));
_lblcodice.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.CENTER_HORIZONTAL,parent.__c.Gravity.CENTER_VERTICAL));
_lbldescrizione.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.LEFT,parent.__c.Gravity.CENTER_VERTICAL));
_lblcodice.setPadding(new int[]{(int) (parent.__c.DipToCurrent((int) (2))),parent.__c.DipToCurrent((int) (0)),parent.__c.DipToCurrent((int) (2)),parent.__c.DipToCurrent((int) (0))});
_lbldescrizione.setPadding(new int[]{(int) (parent.__c.DipToCurrent((int) (2))),parent.__c.DipToCurrent((int) (5)),parent.__c.DipToCurrent((int) (2)),parent.__c.DipToCurrent((int) (0))});
// One String[] shared by the panel, both labels and the checkbox, so all views of a row carry the
// same {ID, Device} object.
_tag = new String[(int) (2)];
java.util.Arrays.fill(_tag,"");
_tag[(int) (0)] = _ccursor.GetString("ID");
_tag[(int) (1)] = _ccursor.GetString("Device");
// ItemLista_Click reads this tag to load the record.
_mypnl.setTag(_tag);
_lblcodice.setTag(_tag);
_lbldescrizione.setTag(_tag);
_chbobsoleto.setTag(_tag);
parent._chbarray[_i] = _chbobsoleto;
// Code column text is Device-ID. Example: "TB3-12".
_lblcodice.setText(BA.ObjectToCharSequence(_ccursor.GetString("Device")+"-"+_ccursor.GetString("ID")));
_descrizione = "";
if (true) break;

case 8:
//if
this.state = 23;
// Description: the company name when it is not blank; otherwise first name and surname.
if (_ccursor.GetString("RagioneSociale")!= null) { 
this.state = 10;
}else {
this.state = 18;
}if (true) break;

case 10:
//C
this.state = 11;
if (true) break;

case 11:
//if
this.state = 16;
// A blank company name falls back to first name and surname. Example: company "", Nome "A",
// Cognome "B" gives "A B".
if ((_ccursor.GetString("RagioneSociale").trim()).equals("")) { 
this.state = 13;
}else {
this.state = 15;
}if (true) break;

case 13:
//C
this.state = 16;
_descrizione = _ccursor.GetString("Nome")+" "+_ccursor.GetString("Cognome");
if (true) break;

case 15:
//C
this.state = 16;
_descrizione = _ccursor.GetString("RagioneSociale");
if (true) break;

case 16:
//C
this.state = 23;
;
 if (true) break;

case 18:
//C
this.state = 19;
if (true) break;

case 19:
//if
this.state = 22;
// With a NULL company name the names are used only when both are non-NULL; otherwise the
// description stays "".
if (_ccursor.GetString("Nome")!= null && _ccursor.GetString("Cognome")!= null) { 
this.state = 21;
}if (true) break;

case 21:
//C
this.state = 22;
_descrizione = _ccursor.GetString("Nome")+" "+_ccursor.GetString("Cognome");
if (true) break;

case 22:
//C
this.state = 23;
;
 if (true) break;

case 23:
//C
this.state = 24;
;
_lbldescrizione.setText(BA.ObjectToCharSequence(_descrizione));
if (true) break;

case 24:
//if
this.state = 29;
// Obsoleto is read as an integer; only 1 ticks the box.
if (_ccursor.GetInt("Obsoleto")==1) { 
this.state = 26;
}else {
this.state = 28;
}if (true) break;

case 26:
//C
this.state = 29;
_chbobsoleto.setChecked(parent.__c.True);
 if (true) break;

case 28:
//C
this.state = 29;
_chbobsoleto.setChecked(parent.__c.False);
// Unticked boxes are also made visible; ticked ones keep their default visibility.
_chbobsoleto.setVisible(parent.__c.True);
 if (true) break;

case 29:
//C
this.state = 30;
;
// Row i sits at y = i * 50 dip, indented 10 dip, width the list width less 15 dip.
parent._scrolllista.getPanel().AddView((android.view.View)(_mypnl.getObject()),parent.__c.DipToCurrent((int) (10)),(int) (_i*(_viewh)),parent._scrolllista.getWidth()-parent.__c.DipToCurrent((int) (15)),(int) (_viewh));
_mypnl.setColor(parent.__c.Colors.White);
// Column widths derive from the row width w and height h: code h + w/7, description 4w/7, checkbox
// h + w/7 after it. Example: w 700, h 50 gives code 0-150, description 150-550.
_mypnl.AddView((android.view.View)(_lblcodice.getObject()),(int) (0),(int) (0),(int) (_viewh+_mypnl.getWidth()/(double)7),(int) (_viewh));
_mypnl.AddView((android.view.View)(_lbldescrizione.getObject()),(int) (_viewh+_mypnl.getWidth()/(double)7),(int) (0),(int) (_mypnl.getWidth()/(double)7*4),(int) (_viewh));
// The checkbox starts where the description ends. Example: 150 + 400 = 550.
_mypnl.AddView((android.view.View)(_chbobsoleto.getObject()),(int) (_lbldescrizione.getLeft()+_lbldescrizione.getWidth()),(int) (0),(int) (_viewh+_mypnl.getWidth()/(double)7),(int) (_viewh));
_ccanvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_ccanvas.Initialize((android.view.View)(_mypnl.getObject()));
// Separator line along the bottom edge of the row
_ccanvas.DrawLine((float) (0),_mypnl.getHeight(),_mypnl.getWidth(),_mypnl.getHeight(),parent.__c.Colors.LightGray,parent.__c.DipToCurrent((int) (2)));
// The row checkbox gets the theme tint like the form checkbox.
parent._checkbox_changecolor((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_chbobsoleto.getObject())),com.ZenvoNor.Mate.main_2._pri_theme_color);
if (true) break;

case 30:
//if
this.state = 40;
// Every 10 rows, yield to keep the UI responsive
if (_i%10==0 && _i!=0) { 
this.state = 32;
}if (true) break;

case 32:
//C
this.state = 33;
// Sleep(0) lets the UI handle pending events, then resumes at step 48. Example: it pauses after
// rows 10, 20, 30 and so on, never after row 0.
parent.__c.Sleep(ba,this,(int) (0));
this.state = 48;
return;
case 48:
//C
this.state = 33;
;
if (true) break;

case 33:
//if
this.state = 36;
// A newer run has started; this run closes its cursor, raises completion so its waiter resumes,
// and stops.
if (parent._proc_id_aggiornalista!=_procid) { 
this.state = 35;
}if (true) break;

case 35:
//C
this.state = 36;
_ccursor.Close();
// Raised after this step returns, like the normal completion at step 45.
parent.__c.CallSubDelayed(ba,parent,"AggiornaLista_completed");
 if (true) return;
if (true) break;

case 36:
//if
this.state = 39;
// The run also stops, with completion raised, when the back-office host is paused.
if (parent.__c.IsPaused(ba, com.ZenvoNor.Mate.backoffice.getObject())) { 
this.state = 38;
}if (true) break;

case 38:
//C
this.state = 39;
_ccursor.Close();
parent.__c.CallSubDelayed(ba,parent,"AggiornaLista_completed");
 if (true) return;
if (true) break;

case 39:
//C
this.state = 40;
;
 if (true) break;

case 40:
//C
this.state = 47;
;
 if (true) break;

case 41:
//C
this.state = 42;
;
// Normal end of the loop: the cursor is closed before the height check.
_ccursor.Close();
if (true) break;

case 42:
//if
this.state = 45;
// The inner panel is made at least as tall as the scroll view, so a short list still fills the
// pane and taps below the last row reach the panel's click listener.
if (parent._scrolllista.getPanel().getHeight()<parent._scrolllista.getHeight()) { 
this.state = 44;
}if (true) break;

case 44:
//C
this.state = 45;
parent._scrolllista.getPanel().setHeight(parent._scrolllista.getHeight());
 if (true) break;

case 45:
//C
this.state = -1;
// Completion is raised only after every row is built and the height adjusted.
parent.__c.CallSubDelayed(ba,parent,"AggiornaLista_completed");
 if (true) break;

case 46:
//for
this.state = 41;
// Loop test with a positive step: continue while _i <= limit.
if ((this.step9 > 0 && _i <= this.limit9) || (this.step9 < 0 && _i >= this.limit9)) {
this.state = 3;
}
if (true) break;

case 47:
//C
this.state = 46;
// _i advances by the step after each row, including rows that paused at Sleep.
_i = ((int)(0 + _i + this.step9));
if (true) break;
}
}

}
}
/**
 * Builds the detail form of customer _id/_device in the order _disponi lays it out (the obsolete
 * checkbox is the fourth view), fills the lists and shows the stored values; "0" gives an empty
 * form for a new customer. The form opens read-only.
 */
public String  _caricaelemento(String _id,String _device) throws Exception{
SQL.CursorWrapper _crs = null;
Map[] _tsmap = null;
long _idnaz = 0L;
long _idiva = 0L;
long _idtiposoc = 0L;
long _idpag = 0L;
int _i = 0;
// The ID string is parsed through Double, so "12" gives 12; a non-numeric string throws before the
// form is touched.
_id_elementoselezionato = (long)(Double.parseDouble(_id));
_device_elementoselezionato = _device;
// Reset before reading, so a record without the flag, or a new one, leaves Conferma available in
// edit mode.
_intestatariofiscale = false;
// The previous form is detached; each Initialize below creates a new view for its wrapper, so the
// old views are not reused.
_scrollelemento.getPanel().RemoveAllViews();
_lbl_id.Initialize(ba,"");
_txt_id.Initialize(ba,"");
_lbl_obsoleto.Initialize(ba,"");
// Fields given an event name get their handlers (CheckedChange, TextChanged, ItemClick, Click);
// fields with "" raise no events.
_chb_obsoleto.Initialize(ba,"Chb_Obsoleto");
_lbl_alias.Initialize(ba,"");
_txt_alias.Initialize(ba,"Txt_Alias");
_lbl_ragionesociale.Initialize(ba,"");
_txt_ragionesociale.Initialize(ba,"Txt_RagioneSociale");
_lbl_nome.Initialize(ba,"");
_txt_nome.Initialize(ba,"Txt_Nome");
_lbl_cognome.Initialize(ba,"");
_txt_cognome.Initialize(ba,"Txt_Cognome");
_lbl_note.Initialize(ba,"");
_txt_note.Initialize(ba,"Txt_Note");
_lbl_sesso.Initialize(ba,"");
// Sex, VAT, split payment and the other views with empty event names have no handlers in this
// class.
_txt_sesso.Initialize(ba,"");
_lbl_indirizzo.Initialize(ba,"");
_txt_indirizzo.Initialize(ba,"Txt_Indirizzo");
_lbl_cap.Initialize(ba,"");
_txt_cap.Initialize(ba,"Txt_Cap");
_lbl_citta.Initialize(ba,"");
_txt_citta.Initialize(ba,"Txt_Citta");
_lbl_provincia.Initialize(ba,"");
_txt_provincia.Initialize(ba,"Txt_Provincia");
_lbl_nazione.Initialize(ba,"");
_txt_nazione.Initialize(ba,"Txt_Nazione");
_lbl_partitaiva.Initialize(ba,"");
_txt_partitaiva.Initialize(ba,"Txt_PartitaIva");
_lbl_codicefiscale.Initialize(ba,"");
_txt_codicefiscale.Initialize(ba,"Txt_CodiceFiscale");
_lbl_datanascita.Initialize(ba,"");
_txt_datanascita.Initialize(ba,"Txt_DataNascita");
_lbl_rea.Initialize(ba,"");
_txt_rea.Initialize(ba,"Txt_Rea");
_lbl_iva.Initialize(ba,"");
_txt_iva.Initialize(ba,"");
_lbl_splitpay.Initialize(ba,"");
_txt_splitpay.Initialize(ba,"");
_lbl_telefono.Initialize(ba,"");
_txt_telefono.Initialize(ba,"Txt_Telefono");
_lbl_cellulare.Initialize(ba,"");
_txt_cellulare.Initialize(ba,"Txt_Cellulare");
_lbl_email.Initialize(ba,"");
_txt_email.Initialize(ba,"Txt_Email");
_lbl_fax.Initialize(ba,"");
_txt_fax.Initialize(ba,"Txt_Fax");
_lbl_fidelity.Initialize(ba,"");
_txt_fidelity.Initialize(ba,"");
_lbl_tiposocieta.Initialize(ba,"");
_txt_tiposocieta.Initialize(ba,"");
_lbl_pec.Initialize(ba,"");
_txt_pec.Initialize(ba,"");
_lbl_codicedestinatario.Initialize(ba,"");
_txt_codicedestinatario.Initialize(ba,"");
_lbl_iban.Initialize(ba,"");
_txt_iban.Initialize(ba,"Txt_Iban");
_lbl_scontopred.Initialize(ba,"");
_txt_scontopred.Initialize(ba,"");
_lbl_notealert.Initialize(ba,"");
_txt_notealert.Initialize(ba,"Txt_NoteAlert");
_lbl_fatturefinemese.Initialize(ba,"");
_txt_fatturefinemese.Initialize(ba,"");
_lbl_emettitorebp.Initialize(ba,"");
_txt_emettitorebp.Initialize(ba,"");
_lbl_pagdefault.Initialize(ba,"");
// The payment spinner is built over the payment-types table.
_txt_pagdefault._initialize(ba,this,"Tab_TipiPagamento",true,false);
// Order here is the child index in the form panel: caption at even index, field at odd index.
// _cambiochbpaneldescr reads index 3 as the checkbox.
Object[] _vv = new Object[]{_lbl_id,_txt_id,_lbl_obsoleto,_chb_obsoleto,_lbl_alias,_txt_alias,_lbl_ragionesociale,_txt_ragionesociale,_lbl_nome,_txt_nome,_lbl_cognome,_txt_cognome,_lbl_note,_txt_note,_lbl_sesso,_txt_sesso,_lbl_indirizzo,_txt_indirizzo,_lbl_cap,_txt_cap,_lbl_citta,_txt_citta,_lbl_provincia,_txt_provincia,_lbl_nazione,_txt_nazione,_lbl_partitaiva,_txt_partitaiva,_lbl_codicefiscale,_txt_codicefiscale,_lbl_datanascita,_txt_datanascita,_lbl_rea,_txt_rea,_lbl_iva,_txt_iva,_lbl_splitpay,_txt_splitpay,_lbl_telefono,_txt_telefono,_lbl_cellulare,_txt_cellulare,_lbl_email,_txt_email,_lbl_fax,_txt_fax,_lbl_fidelity,_txt_fidelity,_lbl_tiposocieta,_txt_tiposocieta,_lbl_pec,_txt_pec,_lbl_codicedestinatario,_txt_codicedestinatario,_lbl_iban,_txt_iban,_lbl_scontopred,_txt_scontopred,_lbl_notealert,_txt_notealert,_lbl_fatturefinemese,_txt_fatturefinemese,_lbl_emettitorebp,_txt_emettitorebp,_lbl_pagdefault,_txt_pagdefault._getview()};
for (_i = 0; _i <= _vv.length-1; _i++) {
// Views are added at zero size; _disponi below gives them their places.
_scrollelemento.getPanel().AddView((android.view.View)(((anywheresoftware.b4a.ObjectWrapper<?>) _vv[_i]).getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
}
// captions in the back-office language
String[] _cap = new String[]{"ID","Obsoleto","Alias","Ragione sociale","Nome","Cognome","Note","Sesso","Indirizzo","CAP","Citta'","Provincia","Nazione","Partita IVA","Codice fiscale","Data di nascita","REA","IVA","Split payment","Telefono","Cellulare","Email","Fax","Fidelity","Tipo societa'","PEC","Codice destinatario","IBAN","Sconto predefinito","Note alert","Fatture fine mese","Emettitore buoni pasto","Pagamento predefinito"};
// Caption i goes to view 2*i: 33 captions for the 66 views, so every caption lands on a label.
// _disponi, called further down, sets all these captions again.
for (_i = 0; _i <= _cap.length-1; _i++) {
((LabelWrapper) _vv[_i*2]).setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,_cap[_i],_backoffice._linguabackoffice)));
}
// The empty first item stands for no value; the saved value is the selected text itself.
_txt_sesso.Add("");
_txt_sesso.Add("M");
_txt_sesso.Add("F");
// the first entry of the country and VAT lists means "none" (Btn_Conferma reads index - 1)
_txt_nazione.Add("");
// Countries are shared across companies (IDAzienda 0) and ordered by ID, the same order
// Btn_Conferma reads back.
_crs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Tab_Nazioni_Descrizioni.Descrizione AS DESC, Tab_Nazioni.ID AS ID FROM Tab_Nazioni INNER JOIN Tab_Nazioni_Descrizioni ON Tab_Nazioni.ID = Tab_Nazioni_Descrizioni.IDTab WHERE Tab_Nazioni.Obsoleto = '0' AND Tab_Nazioni.IDAzienda = 0 ORDER BY Tab_Nazioni.ID "));
for (_i = 0; _i <= _crs.getRowCount()-1; _i++) {
_crs.setPosition(_i);
_txt_nazione.Add(_crs.GetString("DESC"));
}
_crs.Close();
// Empty first item for the VAT list, matching the index - 1 mapping in Btn_Conferma.
_txt_iva.Add("");
_crs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Tab_IVA_Gestione.Aliquota AS DESC, Tab_IVA.ID AS ID FROM Tab_IVA INNER JOIN Tab_IVA_Gestione ON Tab_IVA.ID = Tab_IVA_Gestione.IDTab WHERE Tab_IVA.Obsoleto = '0' AND Tab_IVA.IDAzienda = "+main_2._company_id+" ORDER BY Tab_IVA.ID "));
for (_i = 0; _i <= _crs.getRowCount()-1; _i++) {
_crs.setPosition(_i);
_txt_iva.Add(_crs.GetString("DESC"));
}
_crs.Close();
// the company types: one Map (ID, Descrizione) per entry, kept in the spinner's Tag
_crs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Tab_TipiSocieta.ID AS ID, Tab_TipiSocieta_Descrizioni.Descrizione AS DESC FROM Tab_TipiSocieta LEFT JOIN Tab_TipiSocieta_Descrizioni ON Tab_TipiSocieta.ID = Tab_TipiSocieta_Descrizioni.IDTab AND Tab_TipiSocieta_Descrizioni.IDLingua = "+BA.NumberToString(_backoffice._linguabackoffice)+" WHERE Tab_TipiSocieta.Obsoleto = '0' AND (Tab_TipiSocieta.IDAzienda = "+main_2._company_id+" OR Tab_TipiSocieta.IDAzienda = 0) ORDER BY Tab_TipiSocieta.ID"));
// Company types come from this company or from company 0; no empty item is added, so spinner index
// and Map index are equal.
_tsmap = new Map[_crs.getRowCount()];
for (_i = 0; _i <= _crs.getRowCount()-1; _i++) {
_crs.setPosition(_i);
_tsmap[_i] = new Map();
_tsmap[_i].Initialize();
_tsmap[_i].Put((Object)("ID"),(Object)(_crs.GetLong("ID")));
_tsmap[_i].Put((Object)("Descrizione"),(Object)(_crs.GetString("DESC")));
_txt_tiposocieta.Add(_crs.GetString("DESC"));
}
_crs.Close();
// The Map array is kept on the spinner, where Btn_Conferma reads the ID of the selected item.
_txt_tiposocieta.setTag((Object)(_tsmap));
// Layout runs only after every view has been added to the form panel.
_disponi();
// The checkbox tag is the pair passed in, not the parsed number, so it matches the string tags of
// list rows.
_chb_obsoleto.setTag((Object)(new String[]{_id,_device}));
_btn_modifica.setVisible(true);
_btn_duplica.setVisible(true);
// Elimina appears only for a saved record.
_btn_elimina.setVisible(_id_elementoselezionato!=0);
_btn_conferma.setVisible(false);
_btn_annulla.setVisible(false);
// The form opens read-only; Modifica, Aggiungi or Duplica switch it to edit mode.
_attivamodifica(false);
// Parameterized lookup of the main row; with ID 0 no row is found and the fields stay empty.
_crs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery2("SELECT * FROM Anagrafica_EntitaContabili WHERE ID = ? AND Device = ?",new String[]{BA.NumberToString(_id_elementoselezionato),_device}));
if (_crs.getRowCount()!=0) { 
_crs.setPosition((int) (0));
_txt_id.setText(BA.ObjectToCharSequence(_crs.GetString("ID")));
// Obsoleto is compared as the string "1".
_chb_obsoleto.setChecked(BA.ObjectToString(_crs.GetString("Obsoleto")).equals("1"));
_txt_alias.setText(BA.ObjectToCharSequence(_controllanull(_crs.GetString("Alias"))));
_txt_ragionesociale.setText(BA.ObjectToCharSequence(_controllanull(_crs.GetString("RagioneSociale"))));
_txt_nome.setText(BA.ObjectToCharSequence(_controllanull(_crs.GetString("Nome"))));
_txt_cognome.setText(BA.ObjectToCharSequence(_controllanull(_crs.GetString("Cognome"))));
_txt_note.setText(BA.ObjectToCharSequence(_controllanull(_crs.GetString("Note"))));
_txt_indirizzo.setText(BA.ObjectToCharSequence(_controllanull(_crs.GetString("Indirizzo"))));
_txt_cap.setText(BA.ObjectToCharSequence(_controllanull(_crs.GetString("Cap"))));
_txt_citta.setText(BA.ObjectToCharSequence(_controllanull(_crs.GetString("Citta"))));
_txt_provincia.setText(BA.ObjectToCharSequence(_controllanull(_crs.GetString("Provincia"))));
_txt_partitaiva.setText(BA.ObjectToCharSequence(_controllanull(_crs.GetString("PartitaIva"))));
_txt_codicefiscale.setText(BA.ObjectToCharSequence(_controllanull(_crs.GetString("CodiceFiscale"))));
_txt_datanascita.setText(BA.ObjectToCharSequence(_controllanull(_crs.GetString("DataNascita"))));
_txt_rea.setText(BA.ObjectToCharSequence(_controllanull(_crs.GetString("IscrizioneREA"))));
_txt_telefono.setText(BA.ObjectToCharSequence(_controllanull(_crs.GetString("Telefono"))));
_txt_cellulare.setText(BA.ObjectToCharSequence(_controllanull(_crs.GetString("Cellulare"))));
_txt_email.setText(BA.ObjectToCharSequence(_controllanull(_crs.GetString("Email"))));
_txt_fax.setText(BA.ObjectToCharSequence(_controllanull(_crs.GetString("Fax"))));
_txt_pec.setText(BA.ObjectToCharSequence(_controllanull(_crs.GetString("PEC"))));
_txt_codicedestinatario.setText(BA.ObjectToCharSequence(_controllanull(_crs.GetString("CUU"))));
_txt_iban.setText(BA.ObjectToCharSequence(_controllanull(_crs.GetString("Iban"))));
_txt_notealert.setText(BA.ObjectToCharSequence(_controllanull(_crs.GetString("NoteAlert"))));
_txt_emettitorebp.setChecked(_controllanull(_crs.GetString("EmettitoreBP")).equals("1"));
// The flag that can block Conferma in _btn_modifica_click.
_intestatariofiscale = _controllanull(_crs.GetString("IntestatarioFiscale")).equals("1");
// A stored value not in the list gives -1 from IndexOf.
_txt_sesso.setSelectedIndex((int) (_txt_sesso.IndexOf(_controllanull(_crs.GetString("Sesso")))));
// These IDs stay 0 when no row was found, and the lists then keep their default selection.
_idnaz = _crs.GetLong("IDNazione");
_idiva = _crs.GetLong("IdIva");
_idtiposoc = _crs.GetLong("IDTipoSocietà");
};
_crs.Close();
// country and VAT: position in the list + 1, because of the empty first entry
_crs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Tab_Nazioni.ID AS ID FROM Tab_Nazioni INNER JOIN Tab_Nazioni_Descrizioni ON Tab_Nazioni.ID = Tab_Nazioni_Descrizioni.IDTab WHERE Tab_Nazioni.Obsoleto = '0' AND Tab_Nazioni.IDAzienda = 0 ORDER BY Tab_Nazioni.ID "));
// Country position is found by ID in the same order used to fill the spinner, then shifted by 1
// for the empty first item. Example: a match at cursor row 4 selects item 5.
for (_i = 0; _i <= _crs.getRowCount()-1; _i++) {
_crs.setPosition(_i);
// With no match the spinner keeps its default selection.
if (_crs.GetLong("ID")==_idnaz) { 
_txt_nazione.setSelectedIndex((int) (_i+1));};
}
_crs.Close();
// Company type is selected by comparing each Map's ID; with no match the default selection stays.
for (_i = 0; _i <= _tsmap.length-1; _i++) {
if (BA.ObjectToLongNumber(_tsmap[_i].Get((Object)("ID")))==_idtiposoc) { 
_txt_tiposocieta.setSelectedIndex(_i);};
}
// accounting data: VAT, split payment, invoices at month end, discount, default payment
_crs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery2("SELECT IDIva, EsigibilitaIva, FattureFineMese, Sconto1, IDPagamento FROM AnEntCont_DatiContabili WHERE IDEntita = ? AND DeviceEntita = ?",new String[]{BA.NumberToString(_id_elementoselezionato),_device}));
if (_crs.getRowCount()!=0) { 
_crs.setPosition((int) (0));
// A non-zero VAT ID on the accounting row takes precedence over the one on the main row.
if (_crs.GetLong("IDIva")!=0) { 
_idiva = _crs.GetLong("IDIva");};
// "S" means split payment, the value Btn_Conferma writes for a ticked toggle.
_txt_splitpay.setChecked(_controllanull(_crs.GetString("EsigibilitaIva")).equals("S"));
_txt_fatturefinemese.setChecked(_controllanull(_crs.GetString("FattureFineMese")).equals("1"));
// The discount is shown through NumberToString. Example: 10.0 shows "10", 10.5 shows "10.5".
_txt_scontopred.setText(BA.ObjectToCharSequence(BA.NumberToString(_crs.GetDouble("Sconto1"))));
// Default payment; stays 0 when no accounting row exists.
_idpag = _crs.GetLong("IDPagamento");
};
_crs.Close();
// Same ordered VAT query as the spinner fill, so a match at row i selects item i + 1.
_crs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Tab_IVA.ID AS ID FROM Tab_IVA INNER JOIN Tab_IVA_Gestione ON Tab_IVA.ID = Tab_IVA_Gestione.IDTab WHERE Tab_IVA.Obsoleto = '0' AND Tab_IVA.IDAzienda = "+main_2._company_id+" ORDER BY Tab_IVA.ID "));
for (_i = 0; _i <= _crs.getRowCount()-1; _i++) {
_crs.setPosition(_i);
if (_crs.GetLong("ID")==_idiva) { 
_txt_iva.setSelectedIndex((int) (_i+1));};
}
_crs.Close();
// Passes the stored payment ID, or 0, to the payment spinner.
_txt_pagdefault._setid(_idpag,(long) (0));
// the customer's fidelity card, if any
_crs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery2("SELECT Codice FROM Archivio_Fidelity WHERE IDCliente = ? AND DeviceCliente = ?",new String[]{BA.NumberToString(_id_elementoselezionato),_device}));
if (_crs.getRowCount()!=0) { 
_crs.setPosition((int) (0));
// Only the first fidelity card found for the customer is shown.
_txt_fidelity.setText(BA.ObjectToCharSequence(_crs.GetString("Codice")));
};
_crs.Close();
return "";
}
/**
 * Turns a NULL column or the literal text "null" into "", so the fields never show the word null.
 */
private String _controllanull(String _s) {
return _s == null || _s.equals("null") ? "" : _s;
}
/**
 * Asks for confirmation, deletes the customer on the server (Elimina_Anagrafica_Sincrono) and,
 * unless the server refuses because of dependencies, removes it locally with its accounting data,
 * contacts and addresses, logs it and reloads the list.
 */
public static class ResumableSub_Btn_Elimina_click extends BA.ResumableSub {
public ResumableSub_Btn_Elimina_click(com.ZenvoNor.Mate.backoffice_clienti parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.backoffice_clienti parent;
int _risposta = 0;
Map _myres = null;
String _desclog = "";
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The dialog can be cancelled; its answer comes back as the msgbox_result event.
Common.Msgbox2Async(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Sei sicuro di voler eliminare questa anagrafica in modo definitivo?",parent._backoffice._linguabackoffice)),BA.ObjectToCharSequence(main_2._applicationname),parent._utils._traduciparole(ba,"Elimina",parent._backoffice._linguabackoffice),"",parent._utils._traduciparole(ba,"Annulla",parent._backoffice._linguabackoffice),(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap) Common.Null),ba,true);
Common.WaitFor("msgbox_result", ba, this, null);
return;

case 1:
this.state = -1;
// The answer is one of the DialogResponse constants.
_risposta = (Integer) result[0];
// Any answer other than POSITIVE ends the sub with nothing deleted.
if (_risposta!=Common.DialogResponse.POSITIVE) { 
break;};
this.state = 2;
// The key of the record shown in the form is sent; Elimina is hidden for key 0.
parent._elimina_anagrafica_sincrono(parent._id_elementoselezionato,parent._device_elementoselezionato);
Common.WaitFor("elimina_anagrafica_sincrono_completed", ba, this, null);
return;

case 2:
this.state = -1;
// The result may arrive as a Map wrapper or as a plain java.util.Map; both are wrapped the same
// way.
_myres = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) ((result[0] instanceof Map) ? ((Map) result[0]).getObject() : result[0]));
// A reply without stato is shown as a request error and nothing is deleted locally.
if (_myres.Get((Object)("stato")) == null) { 
Common.MsgboxAsync(BA.ObjectToCharSequence("Errore nella richiesta"),BA.ObjectToCharSequence(main_2._applicationname),ba);
break;
};
// Stato -1 or the dependency message shows the server's message and leaves the local rows in
// place.
if (_myres.Get((Object)("stato")).equals((Object)(-1)) || "Impossibile eliminare l'elemento, sono presenti delle dipendenze".equals(_myres.Get((Object)("messaggioErrore")))) { 
Common.MsgboxAsync(BA.ObjectToCharSequence(BA.ObjectToString(_myres.Get((Object)("messaggioErrore")))),BA.ObjectToCharSequence(main_2._applicationname),ba);
break;
};
// not on the server (yet): the deletion is queued for the sync
if (_myres.Get((Object)("stato")).equals((Object)(-400))) { 
parent._apiutils._prepataagg_anagrafica(ba,parent._id_elementoselezionato,parent._device_elementoselezionato,"D");};
// The log description is taken from the form before the rows go and the form is cleared.
_desclog = parent._txt_ragionesociale.getText()+" "+parent._txt_cognome.getText()+" "+parent._txt_nome.getText();
// The key is bound as parameters in all four DELETEs.
Object[] _chiave = new Object[]{(Object)(parent._id_elementoselezionato),(Object)(parent._device_elementoselezionato)};
// Dependent rows (accounting data, contacts, addresses) are deleted before the main record.
main_2._ssql.ExecNonQuery2("DELETE FROM AnEntCont_DatiContabili WHERE IDEntita = ? AND DeviceEntita = ?",Common.ArrayToList(_chiave));
main_2._ssql.ExecNonQuery2("DELETE FROM AnEntCont_Contatti WHERE IDEntita = ? AND DeviceEntita = ?",Common.ArrayToList(_chiave));
main_2._ssql.ExecNonQuery2("DELETE FROM AnEntCont_Indirizzi WHERE IDEntita = ? AND DeviceEntita = ?",Common.ArrayToList(_chiave));
main_2._ssql.ExecNonQuery2("DELETE FROM Anagrafica_EntitaContabili WHERE ID = ? AND Device = ?",Common.ArrayToList(_chiave));
// The log entry records the ID, cast to int, with action "D" and the current login's user ID.
parent._utils._scrivi_log(ba,"ANAGRAFICHE","ID",(int) (parent._id_elementoselezionato),"D","ELIMINATA ANAGRAFICA "+_desclog.trim()+" "+BA.NumberToString(parent._id_elementoselezionato),BA.NumberToString(main_2._accesso_id),(int) (1),(double) (0));
// Annulla clears the form and key only after the log has used them; calling it earlier would log
// key 0.
parent._btn_annulla_click();
// The list is reloaded without the search filter, and nothing waits for this reload to finish.
parent._aggiornalista("SELECT ID, Device, RagioneSociale, Nome, Cognome,Obsoleto FROM Anagrafica_EntitaContabili WHERE IDAzienda = "+main_2._company_id+" LIMIT 500");
break;
}
    }
}
}
}
