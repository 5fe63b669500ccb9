package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

// Back-office screen for browsing and editing customer records.
public class backoffice_clienti extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance; filled from the first instance's class by loadHtSubs and reused
     * afterwards.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Builds the BA only once, so calling innerInitialize again on the same instance keeps the
        // existing BA and only reruns class_globals.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.backoffice_clienti");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Shell mode calls _class_globals by reflection; otherwise it is raised as the
        // class_globals event.
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", backoffice_clienti.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

	public anywheresoftware.b4a.keywords.Common __c = null;
	public anywheresoftware.b4a.objects.PanelWrapper _panelmain = null;
	public anywheresoftware.b4a.objects.ScrollViewWrapper _scrolllista = null;
	public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollelemento = null;
	/**
	 * Zero together with an empty _device_elementoselezionato means no stored record is selected,
	 * so a save creates a new record.
	 */
	public long _id_elementoselezionato = 0L;
	public String _device_elementoselezionato = "";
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
	public com.ZenvoNor.Mate.spinnermod _txt_pagdefault = null;
	public boolean _isvisibleelemento = false;
	/**
	 * Holds {ID, Device} of the row whose detail is shown; _cambiocheck compares it against a
	 * checkbox tag.
	 */
	public String[] _lastpanelclick = null;
	/**
	 * Each entry's tag is a String[] of {ID, Device}, the key used in the Obsoleto update.
	 */
	public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper[] _chbarray = null;
	public int _proc_id_aggiornalista = 0;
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
 * Runs as a resumable sub, so this returns before the list has finished loading.
 */
public void _aggiornalista(String _query) throws Exception{
ResumableSub_AggiornaLista rsub = new ResumableSub_AggiornaLista(this,_query);
rsub.resume(ba, null);
}
// Enables or disables editing of every view in the detail panel.
public String  _attivamodifica(boolean _stato) throws Exception{
dbutils._abilitapanel(ba,_scrollelemento.getPanel(),_stato);
return "";
}
public String  _btn_aggiungi_click() throws Exception{
// Clears the selection before loading so the blank form ("0", "") is not tied to the previous
// record.
_id_elementoselezionato = (long) (0);
_device_elementoselezionato = "";
_caricaelemento(BA.NumberToString(0),"");
_txt_id.setText(BA.ObjectToCharSequence(""));
// Enters edit mode straight away, so a new record opens already editable.
_btn_modifica_click();
return "";
}
public String  _btn_annulla_click() throws Exception{
_btn_conferma.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_annulla.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_modifica.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_duplica.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btn_elimina.setVisible(anywheresoftware.b4a.keywords.Common.False);
_id_elementoselezionato = (long) (0);
_device_elementoselezionato = "";
// Empties the detail panel and resets the selection, so a later confirm cannot target the
// cancelled record.
_scrollelemento.getPanel().RemoveAllViews();
return "";
}
/**
 * Returns before the save completes; the resumable sub finishes the work.
 */
public void  _btn_conferma_click() throws Exception{
ResumableSub_Btn_Conferma_Click rsub = new ResumableSub_Btn_Conferma_Click(this);
rsub.resume(ba, null);
}
/**
 * Keeps the loaded field values but clears the ID and device, so saving stores them as a new
 * record.
 */
public String  _btn_duplica_click() throws Exception{
_btn_modifica_click();
_txt_id.setText(BA.ObjectToCharSequence(""));
_id_elementoselezionato = (long) (0);
_device_elementoselezionato = "";
return "";
}
public void  _btn_elimina_click() throws Exception{
ResumableSub_Btn_Elimina_click rsub = new ResumableSub_Btn_Elimina_click(this);
rsub.resume(ba, null);
}
public String  _btn_modifica_click() throws Exception{
// Fiscal holders on an NFR licence cannot be saved.
if (_intestatariofiscale && main_2._codicecanone.contains("NFR")) { 
// Annulla stays visible, so editing can still be left without saving.
_btn_conferma.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
_btn_conferma.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
_btn_annulla.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btn_modifica.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Duplica stays available while editing, so a copy can be taken of the values being edited.
_btn_duplica.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btn_elimina.setVisible(anywheresoftware.b4a.keywords.Common.False);
_attivamodifica(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public String  _cambiochbpaneldescr(boolean _stato) throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chb = null;
// The fourth view of the detail panel is its checkbox.
_chb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
// Throws if the panel has fewer than four views, or if view 3 is not a CheckBox; any change to the
// detail layout order must keep it there.
_chb.setObject((android.widget.CheckBox)(_scrollelemento.getPanel().GetView((int) (3)).getObject()));
_chb.setChecked(_stato);
return "";
}
// Writes the Obsoleto flag for the record whose list checkbox changed state.
public String  _cambiocheck(anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chb) throws Exception{
Object _obj = _chb.getObject();
// Anything that is not a CheckBox is ignored and no row is updated.
if (_obj instanceof android.widget.CheckBox) {
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _wtc = null;
_wtc = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_wtc.setObject((android.widget.CheckBox)(_obj));
// With an empty array the limit is -1, so the loop does not run; a null _chbarray throws here.
final int limit37 = (int) (_chbarray.length-1);
for (int _i = 0;_i <= limit37 ;_i++ ) {
// Entries that were never initialized or carry no tag are skipped, because they map to no record.
if (_chbarray[_i].IsInitialized() && _chbarray[_i].getTag()!= null) { 
String[] _sarr = (String[])(_chbarray[_i].getTag());
// The changed checkbox must carry a String[] tag with at least two entries; a null tag fails on
// the index below.
String[] _sarrwtc = (String[])(_wtc.getTag());
// ID alone is not unique; a record is identified only by ID and Device together.
if ((_sarr[(int) (0)]).equals(_sarrwtc[(int) (0)]) && (_sarr[(int) (1)]).equals(_sarrwtc[(int) (1)])) { 
// Acts only when the changed checkbox and the matching array entry disagree on their checked
// state.
if (_wtc.getChecked() && _chbarray[_i].getChecked()==anywheresoftware.b4a.keywords.Common.False) { 
// Values are passed as bound parameters, so ID and Device text is never spliced into the SQL.
main_2._ssql.ExecNonQuery2("UPDATE Anagrafica_EntitaContabili SET Obsoleto = 0 WHERE ID = ? AND Device = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_sarr[(int) (0)]),(Object)(_sarr[(int) (1)])}));
// Touches the detail panel only when it is visible and shows the same record whose checkbox
// changed.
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
}
