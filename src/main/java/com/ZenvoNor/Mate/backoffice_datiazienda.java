/*
 * Shows and saves a back-office form for one company's master data: name, address, country,
 * contacts, tax identifiers, tax system, default VAT rate, business area, invoice notes and a logo
 * picture. _initialize creates the views and binds their event prefixes. _refresh then attaches
 * the views to a scroll view, sizes them through _disponi, fills the spinners from the local SQL
 * database and loads the Fis_Azienda row of the current company, so _initialize must run before
 * _refresh. On confirm, the fields are checked and written back to Fis_Azienda and to the
 * point-of-sale row of Anagrafica_EntitaContabili, and a newly picked logo is saved as logo.png in
 * internal storage. Spinner positions are turned back into IDs by rerunning the same ordered
 * queries that filled them, so both sides must stay in step.
 */
package com.ZenvoNor.Mate;

import android.graphics.Bitmap;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Each instance owns one form. Other modules can reach AttivaModifica, GetView and Refresh by name
 * through callSub, while view events arrive through the method table loaded in innerInitialize.
 */
public class backoffice_datiazienda
    extends anywheresoftware.b4a.B4AClass.ImplB4AClass
    implements BA.SubDelegator {

  public anywheresoftware.b4a.keywords.Common __c = null;
  /**
   * Root panel returned by _getview; it holds the scroll view, placed 15dip below its top, and the
   * confirm button.
   */
  public anywheresoftware.b4a.objects.PanelWrapper _panelmain = null;
  /**
   * Holds every form field; its width is the base of the 12-column grid in _disponi, which also
   * sets its inner panel height.
   */
  public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollmain = null;
  /**
   * Key of the edited Fis_Azienda row. It stays 0 unless _refresh finds a row for the current
   * company, and it is the WHERE key of the updates in _btn_conferma_click.
   */
  public long _idazienda = 0L;
  public anywheresoftware.b4a.objects.LabelWrapper _lbl_ragsociale = null;
  /**
   * Company name: required on save and written both to Fis_Azienda.Nome1 and to the point-of-sale
   * RagioneSociale.
   */
  public anywheresoftware.b4a.objects.EditTextWrapper _txt_ragsociale = null;
  public anywheresoftware.b4a.objects.LabelWrapper _lbl_nome2 = null;
  public anywheresoftware.b4a.objects.EditTextWrapper _txt_nome2 = null;
  public anywheresoftware.b4a.objects.LabelWrapper _lbl_indirizzo = null;
  public anywheresoftware.b4a.objects.EditTextWrapper _txt_indirizzo = null;
  public anywheresoftware.b4a.objects.LabelWrapper _lbl_cap = null;
  public anywheresoftware.b4a.objects.EditTextWrapper _txt_cap = null;
  public anywheresoftware.b4a.objects.LabelWrapper _lbl_citta = null;
  public anywheresoftware.b4a.objects.EditTextWrapper _txt_citta = null;
  public anywheresoftware.b4a.objects.LabelWrapper _lbl_provincia = null;
  public anywheresoftware.b4a.objects.EditTextWrapper _txt_provincia = null;
  public anywheresoftware.b4a.objects.LabelWrapper _lbl_stato = null;
  /**
   * Countries, filled in _refresh in description order; the selected index is mapped back to a
   * Tab_Nazioni ID by row position on save.
   */
  public anywheresoftware.b4a.objects.SpinnerWrapper _spn_stato = null;
  public anywheresoftware.b4a.objects.LabelWrapper _lbl_email = null;
  public anywheresoftware.b4a.objects.EditTextWrapper _txt_email = null;
  public anywheresoftware.b4a.objects.LabelWrapper _lbl_emailamm = null;
  public anywheresoftware.b4a.objects.EditTextWrapper _txt_emailamm = null;
  public anywheresoftware.b4a.objects.LabelWrapper _lbl_sito = null;
  public anywheresoftware.b4a.objects.EditTextWrapper _txt_sito = null;
  public anywheresoftware.b4a.objects.LabelWrapper _lbl_telefono = null;
  public anywheresoftware.b4a.objects.EditTextWrapper _txt_telefono = null;
  public anywheresoftware.b4a.objects.LabelWrapper _lbl_piva = null;
  /**
   * VAT number: numeric keyboard, at most 11 characters, and checked with _controllapartitaiva
   * when it reaches 11; either this or the fiscal code must be filled to save.
   */
  public anywheresoftware.b4a.objects.EditTextWrapper _txt_piva = null;
  public anywheresoftware.b4a.objects.LabelWrapper _lbl_codfisc = null;
  /**
   * Fiscal code: letters and digits only, upper-cased while typing, at most 16 characters, with
   * the keyboard switched between text and digits by length.
   */
  public anywheresoftware.b4a.objects.EditTextWrapper _txt_codfisc = null;
  public anywheresoftware.b4a.objects.LabelWrapper _lbl_regimefiscale = null;
  /**
   * Tax-system meanings from GYB_TabParametri; on save the displayed Significato is turned back
   * into its stored Valore.
   */
  public anywheresoftware.b4a.objects.SpinnerWrapper _spn_regimefiscale = null;
  public anywheresoftware.b4a.objects.LabelWrapper _lbl_rea = null;
  public anywheresoftware.b4a.objects.EditTextWrapper _txt_rea = null;
  public anywheresoftware.b4a.objects.LabelWrapper _lbl_capsociale = null;
  public anywheresoftware.b4a.objects.EditTextWrapper _txt_capsociale = null;
  public anywheresoftware.b4a.objects.LabelWrapper _lbl_intermediario = null;
  /**
   * Holds one fixed entry. It is only positioned on screen when _main._hasgyb is set, and its
   * selection is not read on save.
   */
  public anywheresoftware.b4a.objects.SpinnerWrapper _spn_intermediario = null;
  public anywheresoftware.b4a.objects.LabelWrapper _lbl_areainteresse = null;
  /**
   * Two fixed entries: index 0 saves business area 001 and index 1 saves 002.
   */
  public anywheresoftware.b4a.objects.SpinnerWrapper _spn_areainteresse = null;
  public anywheresoftware.b4a.objects.LabelWrapper _lbl_ivastandard = null;
  /**
   * VAT rates with an extra empty first entry, so spinner entry i+1 matches cursor row i when
   * saving.
   */
  public anywheresoftware.b4a.objects.SpinnerWrapper _spn_ivastandard = null;
  public anywheresoftware.b4a.objects.LabelWrapper _lbl_notefatture = null;
  /**
   * Invoice notes, capped at 250 characters and trimmed on save.
   */
  public anywheresoftware.b4a.objects.EditTextWrapper _txt_notefatture = null;
  public anywheresoftware.b4a.objects.LabelWrapper _lbl_pivatrasmittente = null;
  public anywheresoftware.b4a.objects.EditTextWrapper _txt_pivatrasmittente = null;
  public anywheresoftware.b4a.objects.LabelWrapper _lbl_immagine = null;
  /**
   * Shows a 150x150 dip preview of the logo; tapping it starts the picker flow in
   * ResumableSub_Img_Immagine_Click.
   */
  public anywheresoftware.b4a.objects.ImageViewWrapper _img_immagine = null;
  public anywheresoftware.b4a.objects.ButtonWrapper _btn_eliminaimg = null;
  /**
   * Save button, drawn as a material icon in the last grid column and hidden for NFR licence
   * codes.
   */
  public anywheresoftware.b4a.objects.ButtonWrapper _btn_conferma = null;
  /**
   * Full-size picture chosen through the picker. It wraps null after class globals and after
   * _refresh, so logo.png is only rewritten on save when a picture was picked since the last
   * refresh.
   */
  public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _img_bitmap = null;
  public b4a.example.dateutils _dateutils = null;
  /**
   * Supplies the shared SQL handle _ssql, the company ID as a string, the point-of-sale ID, theme
   * colours, and the _hasgyb and _codicecanone flags read here.
   */
  public main_2 _main = null;
  /**
   * Provides _controllastringaquery for every text read or written, _traduciparole for every
   * message and label, and _controllapartitaiva.
   */
  public utils _utils = null;
  /**
   * Supplies the backoffice language used for translations and, through its GetActivity sub, the
   * activity the file picker attaches to.
   */
  public backoffice _backoffice = null;
  public utility _utility = null;
  public syncservice _syncservice = null;
  public s_skt _s_skt = null;
  public activitysumup _activitysumup = null;
  /**
   * Receives a change record for Fis_Azienda after each successful update.
   */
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
/**
 * Method table shared by every instance: the first instance to initialise fills it, and later
 * instances reuse it instead of reloading it.
 */
private static HashMap<String, Method> htSubs;
/**
 * Builds this instance's BA only on the first call; a later call keeps that BA but still reruns
 * class globals, which recreates every view wrapper.
 */
private void innerInitialize(BA _ba) throws Exception {
    if (ba == null) {
        ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.backoffice_datiazienda");
        if (htSubs == null) {
            ba.loadHtSubs(this.getClass());
            htSubs = ba.htSubs;
        }
        
    }
    // Class globals run through reflection in shell mode and through BA event dispatch otherwise.
    if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", backoffice_datiazienda.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
}

/**
 * State machine behind a tap on the logo image; each resume call runs cases until one returns to
 * wait for the picker or state -1 is reached. State 0 opens the picker, 13 unpacks its result, 1
 * branches on success, 6 loads the picture under handler state 8, 8 reports a load failure, 11
 * reports that nothing was picked, and 12 finishes.
 */
public static class ResumableSub_Img_Immagine_Click extends BA.ResumableSub {
public ResumableSub_Img_Immagine_Click(com.ZenvoNor.Mate.backoffice_datiazienda parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.backoffice_datiazienda parent;
/**
 * Picker object; it is also the sender that WaitFor matches when the completion event arrives.
 */
fileexplorer _fileexp = null;
/**
 * Filled from result[0] and result[1] when the picker completes.
 */
boolean _fileexpsuccess = false;
String _fileexpfile = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Loops over states inside one call; the break after each case returns here with the new
    // state, and only a return ends the call.
    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_fileexp = new fileexplorer();
// The picker is attached to the activity returned by the backoffice module's GetActivity sub, and
// reports back to this instance under the fileExp event name.
_fileexp._initialize(ba,(ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(),(BALayout) Common.CallSubNew(ba,backoffice.getObject(),"GetActivity")),parent,"fileExp","1969",(int) (1));
// Registers for fileexp_completed coming from _fileexp; resume is called again with the event
// arguments in result and continues at state 13.
Common.WaitFor("fileexp_completed", ba, this, (Object)(_fileexp));
this.state = 13;
return;
case 13:
this.state = 1;
// result[0] is the success flag and result[1] the full path, in the order of the parameters of
// _fileexp_completed.
_fileexpsuccess = (boolean) result[0];
_fileexpfile = (String) result[1];
if (true) break;

case 1:
this.state = 12;
if (_fileexpsuccess) { 
this.state = 3;
}
else {
this.state = 11;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 6;
// Opens the guarded region: from here an exception in state 6 moves control to state 8 instead of
// leaving resume.
this.catchState = 8;
if (true) break;

case 6:
this.state = 9;
this.catchState = 8;
// The preview is loaded resized to 150x150 dip with its aspect ratio kept, and the full picture is
// loaded separately for saving; if either load throws, state 8 runs.
parent._img_immagine.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(_fileexpfile,"",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),parent.__c.True).getObject()));
parent._img_bitmap = parent.__c.LoadBitmap(_fileexpfile,"");
if (true) break;

case 8:
this.state = 9;
// Handler state is cleared first, so a failure inside this handler leaves resume.
this.catchState = 0;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Impossibile caricare l’immagine specificata",parent._backoffice._linguabackoffice)),parent.__c.True);
// Resetting the bitmap to null keeps a failed pick from being written as logo.png on save, even if
// the preview was already set.
parent._img_bitmap = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (Bitmap)(parent.__c.Null));
if (true) break;

case 9:
// Closes the guarded region so later exceptions propagate normally.
this.state = 12;
this.catchState = 0;
if (true) break;

case 11:
this.state = 12;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Nessuna Immagine Selezionata",parent._backoffice._linguabackoffice)),parent.__c.True);
if (true) break;

case 12:
this.state = -1;
if (true) break;
            }
        } catch (Exception e) {
            // With no handler state active the exception leaves resume; otherwise it is stored on
            // ba and the loop continues at the handler state.
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
public String  _attivamodifica(boolean _richiesta) throws Exception{
return "";
}
/**
 * Saves the form. Every value is read and the spinner lookups run first; only then do the
 * required-field checks run, so a failed check returns without writing anything. It then updates
 * Fis_Azienda, queues the change through _apiutils, updates the point-of-sale fiscal entity and
 * writes a newly picked logo.
 */
public String  _btn_conferma_click() throws Exception{
// Each text goes through _controllastringaquery before being bound; only the notes and the
// transmitting VAT number are also trimmed.
String _nome1 = _utils._controllastringaquery(ba,_txt_ragsociale.getText());
String _nome2 = _utils._controllastringaquery(ba,_txt_nome2.getText());
String _indirizzo = _utils._controllastringaquery(ba,_txt_indirizzo.getText());
String _cap = _utils._controllastringaquery(ba,_txt_cap.getText());
String _citta = _utils._controllastringaquery(ba,_txt_citta.getText());
String _provincia = _utils._controllastringaquery(ba,_txt_provincia.getText());
String _email = _utils._controllastringaquery(ba,_txt_email.getText());
String _emailamm = _utils._controllastringaquery(ba,_txt_emailamm.getText());
String _sito = _utils._controllastringaquery(ba,_txt_sito.getText());
String _telefono = _utils._controllastringaquery(ba,_txt_telefono.getText());
String _piva = _utils._controllastringaquery(ba,_txt_piva.getText());
String _codfisc = _utils._controllastringaquery(ba,_txt_codfisc.getText());
// Starts as the displayed tax-system meaning and is replaced by its stored code when a matching
// parameter row exists; with no match the displayed text itself is saved.
String _regimefiscale = _utils._controllastringaquery(ba,_spn_regimefiscale.getSelectedItem());
String _rea = _utils._controllastringaquery(ba,_txt_rea.getText());
String _capsociale = _utils._controllastringaquery(ba,_txt_capsociale.getText());
String _notefatture = _utils._controllastringaquery(ba,_txt_notefatture.getText()).trim();
String _pivatrasmittente = _utils._controllastringaquery(ba,_txt_pivatrasmittente.getText()).trim();
String _businessarea = "";
// Business area code: 001 restaurants, 002 general retail
if (_spn_areainteresse.getSelectedIndex()<=0) { 
_businessarea = "001";
 }else if(_spn_areainteresse.getSelectedIndex()==1) { 
_businessarea = "002";
 }else {
_businessarea = "";
 };
// One cursor wrapper serves four queries in turn, and each query is closed before the next
// setObject.
SQL.CursorWrapper _rs = new SQL.CursorWrapper();
// Stored value of the selected tax system
_rs.setObject((android.database.Cursor)(_main._ssql.ExecQuery2("SELECT Valore FROM GYB_TabParametri WHERE Tabella = 'TaxSystem' AND Significato = ? ORDER BY Valore ",new String[]{_spn_regimefiscale.getSelectedItem()})));
if (_rs.getRowCount()>0) { 
_rs.setPosition((int) (0));
_regimefiscale = _rs.GetString("Valore");
 };
_rs.Close();
// Country ID, read in the same order used to fill the spinner
_rs.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT Tab_Nazioni_Descrizioni.Descrizione AS DESC, Tab_Nazioni.ID AS ID FROM Tab_Nazioni INNER JOIN Tab_Nazioni_Descrizioni ON Tab_Nazioni.ID = Tab_Nazioni_Descrizioni.IDTab WHERE Tab_Nazioni.Obsoleto = '0' AND Tab_Nazioni.IDAzienda = 0 ORDER BY Tab_Nazioni_Descrizioni.Descrizione ")));
int _indicestato = _spn_stato.getSelectedIndex();
// Stays 0 when the empty first VAT entry is chosen or nothing is selected, because both give a
// negative index below.
String _idiva = "0";
String _idnazione = "";
// Three outcomes: a valid index gives that row's ID, an index past the last row gives an empty
// string, and no selection (-1) gives 0.
if (_indicestato>=0) { 
 if (_indicestato<_rs.getRowCount()) { 
_rs.setPosition(_indicestato);
_idnazione = BA.NumberToString(_rs.GetLong("ID"));
 }else {
_idnazione = "";
 };
 }else {
_idnazione = "0";
 };
_rs.Close();
// Default VAT ID; the first spinner entry is empty
_rs.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT Tab_IVA_Gestione.Aliquota AS DESC, Tab_IVA.ID AS ID FROM Tab_IVA INNER JOIN Tab_IVA_Gestione ON Tab_IVA.ID = Tab_IVA_Gestione.IDTab WHERE Tab_IVA.Obsoleto = '0' AND Tab_IVA.IDAzienda = "+_main._company_id+" ORDER BY Tab_IVA.ID ")));
// Subtracting one skips the empty entry added first in _refresh: selected index 2 reads row 1, and
// index 0 gives -1 and leaves _idiva at 0.
int _indiceiva = _spn_ivastandard.getSelectedIndex()-1;
if (_indiceiva>=0) { 
 if (_indiceiva<_rs.getRowCount()) { 
_rs.setPosition(_indiceiva);
_idiva = BA.NumberToString(_rs.GetLong("ID"));
 }else {
_idiva = "";
 };
 };
_rs.Close();
// Name, address, postal code and city are each required; the first empty one shows a translated
// toast and stops the save.
if (_nome1.equals("")) { 
Common.ToastMessageShow(BA.ObjectToCharSequence(_utils._traduciparole(ba,"Obbligatorio il parametro nome",_backoffice._linguabackoffice)),Common.False);
if (true) return "";
 };
if (_indirizzo.equals("")) { 
Common.ToastMessageShow(BA.ObjectToCharSequence(_utils._traduciparole(ba,"Obbligatorio il parametro indirizzo",_backoffice._linguabackoffice)),Common.False);
if (true) return "";
 };
if (_cap.equals("")) { 
Common.ToastMessageShow(BA.ObjectToCharSequence(_utils._traduciparole(ba,"Obbligatorio il parametro cap",_backoffice._linguabackoffice)),Common.False);
if (true) return "";
 };
if (_citta.equals("")) { 
Common.ToastMessageShow(BA.ObjectToCharSequence(_utils._traduciparole(ba,"Obbligatorio il parametro città",_backoffice._linguabackoffice)),Common.False);
if (true) return "";
 };
// Either tax identifier is enough; the save is rejected only when both are empty.
if (_piva.equals("") && _codfisc.equals("")) { 
Common.ToastMessageShow(BA.ObjectToCharSequence(_utils._traduciparole(ba,"Obbligatorio il parametro partita iva o codice fiscale",_backoffice._linguabackoffice)),Common.False);
if (true) return "";
 };
// The intermediary type comes from _main._hasgyb, not from its spinner: 5 when set, 0 otherwise.
// The fragment ends in a comma and space because it is spliced in just before Nazione.
String _intermediario = _main._hasgyb ? "TipoIntermediario = '5', " : "TipoIntermediario = '0', ";
// Values bind to the placeholders in order, while IdIvaDefault, the intermediary fragment and the
// company key are concatenated into the SQL text; adding or moving a column without changing the
// array shifts every later field.
_main._ssql.ExecNonQuery2("UPDATE Fis_Azienda SET Nome1 = ?, Nome2 = ?, Indirizzo = ?, CAP = ?, Citta = ?, Provincia = ?, EMail = ?, EMailAmministrazione = ?, Sito = ?, Telefono = ?, Partita_iva = ?, Cod_fiscale = ?, NumeroREA = ?, CapitaleSociale = ?, RegimeFiscale = ?, IdIvaDefault = "+_idiva+", Note_Fatture = ?, Piva_Trasmittente = ?, BusinessArea = ?, "+_intermediario+"Nazione = ? WHERE IDAzienda = "+BA.NumberToString(_idazienda),Common.ArrayToList(new Object[]{_nome1,_nome2,_indirizzo,_cap,_citta,_provincia,_email,_emailamm,_sito,_telefono,_piva,_codfisc,_rea,_capsociale,_regimefiscale,_notefatture,_pivatrasmittente,_businessarea,_idnazione}));
// The company ID string is parsed as a double and truncated to a long, so "12" gives 12; a
// non-numeric ID throws here after Fis_Azienda has already been updated.
_apiutils._prepataagg_tabella(ba,(long) (Double.parseDouble(_main._company_id)),"M","Fis_Azienda");
// Make the point of sale the default fiscal entity when none is set
_rs.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT * FROM Anagrafica_EntitaContabili WHERE IDAzienda = "+BA.NumberToString(_idazienda)+" AND IntFiscDefault = '1'")));
// The current point of sale is flagged as default only when no row of this company already is; an
// existing default is left unchanged.
if (_rs.getRowCount()==0) { 
_main._ssql.ExecNonQuery("UPDATE Anagrafica_EntitaContabili SET IntFiscDefault = '1', Modificato = 'M' WHERE IDAzienda = "+BA.NumberToString(_idazienda)+" AND PuntoVendita = '1' AND ID = "+BA.NumberToString(_main._idpuntovendita));
 };
_rs.Close();
// The point-of-sale entity copies the company name, address, contacts, tax identifiers and
// country, clears CoordinateIndirizzo and is marked Modificato = 'M'; without a row matching
// _main._idpuntovendita nothing changes.
_main._ssql.ExecNonQuery2("UPDATE Anagrafica_EntitaContabili SET RagioneSociale = ?, Indirizzo = ?, CAP = ?, Citta = ?, Provincia = ?, Email = ?, Telefono = ?, PartitaIva = ?, CodiceFiscale = ?, IDNazione = ?, CoordinateIndirizzo = '', Modificato = 'M' WHERE IDAzienda = "+BA.NumberToString(_idazienda)+" AND PuntoVendita = '1' AND ID = "+BA.NumberToString(_main._idpuntovendita),Common.ArrayToList(new Object[]{_nome1,_indirizzo,_cap,_citta,_provincia,_email,_telefono,_piva,_codfisc,_idnazione}));
// Only a picture picked since the last refresh is written, as PNG at quality 100 over any existing
// logo.png; otherwise the stored logo is kept.
if (_img_bitmap != null && _img_bitmap.IsInitialized()) { 
File.OutputStreamWrapper _os = File.OpenOutput(File.getDirInternal(),"logo.png",Common.False);
_img_bitmap.WriteToStream(_os.getObject(),(int) (100),BA.getEnumFromString(Bitmap.CompressFormat.class,"PNG"));
_os.Close();
 };
// Reached only after every statement above has run without throwing.
Common.ToastMessageShow(BA.ObjectToCharSequence(_utils._traduciparole(ba,"Salvataggio effettuato correttamente",_backoffice._linguabackoffice)),Common.False);
return "";
}
/**
 * Deletes the stored logo and turns the preview back into a light grey box; when no logo.png
 * exists nothing happens, not even a toast.
 */
public String  _btn_eliminaimg_click() throws Exception{
if (File.Exists(File.getDirInternal(),"logo.png")) { 
File.Delete(File.getDirInternal(),"logo.png");
Common.ToastMessageShow(BA.ObjectToCharSequence(_utils._traduciparole(ba,"Immagine eliminata correttamente",_backoffice._linguabackoffice)),Common.False);
_img_immagine.SetBackgroundImageNew((Bitmap)(Common.Null));
_img_immagine.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
 };
return "";
}
/**
 * Creates fresh, uninitialised wrappers for every view; they become real views only in
 * _initialize.
 */
public String  _class_globals() throws Exception{
_panelmain = new PanelWrapper();
_scrollmain = new ScrollViewWrapper();
_idazienda = 0L;
_lbl_ragsociale = new LabelWrapper();
_txt_ragsociale = new EditTextWrapper();
_lbl_nome2 = new LabelWrapper();
_txt_nome2 = new EditTextWrapper();
_lbl_indirizzo = new LabelWrapper();
_txt_indirizzo = new EditTextWrapper();
_lbl_cap = new LabelWrapper();
_txt_cap = new EditTextWrapper();
_lbl_citta = new LabelWrapper();
_txt_citta = new EditTextWrapper();
_lbl_provincia = new LabelWrapper();
_txt_provincia = new EditTextWrapper();
_lbl_stato = new LabelWrapper();
_spn_stato = new SpinnerWrapper();
_lbl_email = new LabelWrapper();
_txt_email = new EditTextWrapper();
_lbl_emailamm = new LabelWrapper();
_txt_emailamm = new EditTextWrapper();
_lbl_sito = new LabelWrapper();
_txt_sito = new EditTextWrapper();
_lbl_telefono = new LabelWrapper();
_txt_telefono = new EditTextWrapper();
_lbl_piva = new LabelWrapper();
_txt_piva = new EditTextWrapper();
_lbl_codfisc = new LabelWrapper();
_txt_codfisc = new EditTextWrapper();
_lbl_regimefiscale = new LabelWrapper();
_spn_regimefiscale = new SpinnerWrapper();
_lbl_rea = new LabelWrapper();
_txt_rea = new EditTextWrapper();
_lbl_capsociale = new LabelWrapper();
_txt_capsociale = new EditTextWrapper();
_lbl_intermediario = new LabelWrapper();
_spn_intermediario = new SpinnerWrapper();
_lbl_areainteresse = new LabelWrapper();
_spn_areainteresse = new SpinnerWrapper();
_lbl_ivastandard = new LabelWrapper();
_spn_ivastandard = new SpinnerWrapper();
_lbl_notefatture = new LabelWrapper();
_txt_notefatture = new EditTextWrapper();
_lbl_pivatrasmittente = new LabelWrapper();
_txt_pivatrasmittente = new EditTextWrapper();
_lbl_immagine = new LabelWrapper();
_img_immagine = new ImageViewWrapper();
_btn_eliminaimg = new ButtonWrapper();
_btn_conferma = new ButtonWrapper();
_img_bitmap = new CanvasWrapper.BitmapWrapper();
// Ends as a wrapper around null, so IsInitialized is false until a picture is picked.
_img_bitmap = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null));
return "";
}
// Sets (true) or clears (false) the no-suggestions input flag (524288)
public String  _spellcheck(anywheresoftware.b4a.objects.EditTextWrapper _editviewwrapper,boolean _onoffcorrettore) throws Exception{
// true ORs the flag into the current input type and false ANDs with its complement, so the other
// input bits are kept either way.
if (_onoffcorrettore) { 
_editviewwrapper.setInputType(anywheresoftware.b4a.keywords.Common.Bit.Or(_editviewwrapper.getInputType(),524288));
 }else {
_editviewwrapper.setInputType(anywheresoftware.b4a.keywords.Common.Bit.And(_editviewwrapper.getInputType(),anywheresoftware.b4a.keywords.Common.Bit.Not((int) (524288))));
 };
return "";
}
/**
 * Its parameter order matches result[0] and result[1] as read in the resumable sub.
 */
public void  _fileexp_completed(boolean _success,String _fullpath) throws Exception{
}
/**
 * Colours an animated checkbox from the theme: the unchecked ring gets the category colour, and
 * the checked ring and tick get the primary colour.
 */
public String  _disegnaview_animcheckbox(animcheckboxwrapper.animCheckBoxWrapper _viewwrapper) throws Exception{
_viewwrapper.setUncheckedOuterCircleColor(_main._cat_theme_color);
_viewwrapper.setCheckedOuterCircleColor(_main._pri_theme_color);
_viewwrapper.setTickColor(_main._pri_theme_color);
return "";
}
/**
 * Shared look for every text field: black single-line text at size 20, left-aligned and vertically
 * centred, 10dip left padding, a forced Done key, and an underline tinted with the primary theme
 * colour through styleview.
 */
public String  _disegnaview_edittext(anywheresoftware.b4a.objects.EditTextWrapper _viewwrapper) throws Exception{
_viewwrapper.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_viewwrapper.setTextSize(20f);
_viewwrapper.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_viewwrapper.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_viewwrapper.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_viewwrapper.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
styleview _style = new styleview();
_style._initialize(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _viewwrapper.getObject()));
_style._edit_changeunderlinecolor(_main._pri_theme_color);
return "";
}
/**
 * The given gravity is combined with vertical centring, and the given text is translated through
 * _traduciparole in the backoffice language before display.
 */
public String  _disegnaview_label(anywheresoftware.b4a.objects.LabelWrapper _viewwrapper,int _colorbackone,int _colortext,String _textlabel,int _textsize,int _gravitytext) throws Exception{
_viewwrapper.setColor(_colorbackone);
_viewwrapper.setTextColor(_colortext);
_viewwrapper.setTextSize(_textsize);
_viewwrapper.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_viewwrapper.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(_gravitytext,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_viewwrapper.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,_textlabel,_backoffice._linguabackoffice)));
return "";
}
/**
 * Spinner look: black text at size 18 on a white dropdown with 5dip left padding, and an underline
 * tinted like the text fields.
 */
public String  _disegnaview_spinner(anywheresoftware.b4a.objects.SpinnerWrapper _viewwrapper) throws Exception{
_viewwrapper.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_viewwrapper.setTextSize(18f);
_viewwrapper.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_viewwrapper.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_viewwrapper.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
styleview _style = new styleview();
_style._initialize(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _viewwrapper.getObject()));
_style._edit_changeunderlinecolor(_main._pri_theme_color);
return "";
}
// Lays out the form on a 12-column grid of the scroll view width
public String  _disponi() throws Exception{
// Rows alternate a 25dip label line and a 40dip field line, and one grid column is a twelfth of
// the scroll width. At 1200px wide and density 1 a column is 100px: the address field runs from x
// 100 to 900 and the postal code from 900 to 1100, both at top 2*25+40 = 90.
double _height = 0;
double _heightlabel = 0;
_height = 0;
_heightlabel = 0;
_height = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
_heightlabel = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25));
_btn_conferma.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_btn_conferma.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (57697))));
_btn_conferma.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)));
_btn_conferma.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_btn_conferma.setTextSize((float) (40));
_btn_conferma.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
// When _main._codicecanone contains NFR the confirm button is hidden and keeps the zero size it
// was added with in _refresh.
if (_main._codicecanone.contains("NFR")) { 
_btn_conferma.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
_btn_conferma.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Placed in the last grid column of the root panel, with its height taken from the root panel's
// own top offset.
_btn_conferma.SetLayout((int) (_scrollmain.getWidth()/12d*11),(int) (0),(int) (_scrollmain.getWidth()/12d),_panelmain.getTop());
 };
_lbl_ragsociale.SetLayout((int) (_scrollmain.getWidth()/12d),(int) (0d),(int) (_scrollmain.getWidth()/12d*5),(int) (_heightlabel));
_lbl_nome2.SetLayout((int) (_scrollmain.getWidth()/12d*6),(int) (0d),(int) (_scrollmain.getWidth()/12d*5),(int) (_heightlabel));
_txt_ragsociale.SetLayout((int) (_scrollmain.getWidth()/12d),(int) (_heightlabel+0d),(int) (_scrollmain.getWidth()/12d*5),(int) (_height));
_txt_nome2.SetLayout((int) (_scrollmain.getWidth()/12d*6),(int) (_heightlabel+0d),(int) (_scrollmain.getWidth()/12d*5),(int) (_height));
// Each row's top is the sum of the label and field heights above it; for example the city labels
// sit at 2*25+2*40 = 130 at density 1.
_lbl_indirizzo.SetLayout((int) (_scrollmain.getWidth()/12d),(int) (_heightlabel+_height),(int) (_scrollmain.getWidth()/12d*7),(int) (_heightlabel));
_lbl_cap.SetLayout((int) (_scrollmain.getWidth()/12d*9),(int) (_heightlabel+_height),(int) (_scrollmain.getWidth()/12d*2),(int) (_heightlabel));
_txt_indirizzo.SetLayout((int) (_scrollmain.getWidth()/12d),(int) (_heightlabel*2+_height),(int) (_scrollmain.getWidth()/12d*8),(int) (_height));
_txt_cap.SetLayout((int) (_scrollmain.getWidth()/12d*9),(int) (_heightlabel*2+_height),(int) (_scrollmain.getWidth()/12d*2),(int) (_height));
_lbl_citta.SetLayout((int) (_scrollmain.getWidth()/12d),(int) (_heightlabel*2+_height*2),(int) (_scrollmain.getWidth()/12d*5),(int) (_heightlabel));
_lbl_provincia.SetLayout((int) (_scrollmain.getWidth()/12d*6),(int) (_heightlabel*2+_height*2),(int) (_scrollmain.getWidth()/12d*2),(int) (_heightlabel));
_lbl_stato.SetLayout((int) (_scrollmain.getWidth()/12d*8),(int) (_heightlabel*2+_height*2),(int) (_scrollmain.getWidth()/12d*3),(int) (_heightlabel));
_txt_citta.SetLayout((int) (_scrollmain.getWidth()/12d),(int) (_heightlabel*3+_height*2),(int) (_scrollmain.getWidth()/12d*5),(int) (_height));
_txt_provincia.SetLayout((int) (_scrollmain.getWidth()/12d*6),(int) (_heightlabel*3+_height*2),(int) (_scrollmain.getWidth()/12d*2),(int) (_height));
_spn_stato.SetLayout((int) (_scrollmain.getWidth()/12d*8),(int) (_heightlabel*3+_height*2),(int) (_scrollmain.getWidth()/12d*3),(int) (_height));
_lbl_email.SetLayout((int) (_scrollmain.getWidth()/12d),(int) (_heightlabel*3+_height*3),(int) (_scrollmain.getWidth()/12d*5),(int) (_heightlabel));
_lbl_emailamm.SetLayout((int) (_scrollmain.getWidth()/12d*6),(int) (_heightlabel*3+_height*3),(int) (_scrollmain.getWidth()/12d*5),(int) (_heightlabel));
_txt_email.SetLayout((int) (_scrollmain.getWidth()/12d),(int) (_heightlabel*4+_height*3),(int) (_scrollmain.getWidth()/12d*5),(int) (_height));
_txt_emailamm.SetLayout((int) (_scrollmain.getWidth()/12d*6),(int) (_heightlabel*4+_height*3),(int) (_scrollmain.getWidth()/12d*5),(int) (_height));
_lbl_sito.SetLayout((int) (_scrollmain.getWidth()/12d),(int) (_heightlabel*4+_height*4),(int) (_scrollmain.getWidth()/12d*5),(int) (_heightlabel));
_lbl_telefono.SetLayout((int) (_scrollmain.getWidth()/12d*6),(int) (_heightlabel*4+_height*4),(int) (_scrollmain.getWidth()/12d*5),(int) (_heightlabel));
_txt_sito.SetLayout((int) (_scrollmain.getWidth()/12d),(int) (_heightlabel*5+_height*4),(int) (_scrollmain.getWidth()/12d*5),(int) (_height));
_txt_telefono.SetLayout((int) (_scrollmain.getWidth()/12d*6),(int) (_heightlabel*5+_height*4),(int) (_scrollmain.getWidth()/12d*5),(int) (_height));
_lbl_piva.SetLayout((int) (_scrollmain.getWidth()/12d),(int) (_heightlabel*5+_height*5),(int) (_scrollmain.getWidth()/12d*3),(int) (_heightlabel));
_lbl_codfisc.SetLayout((int) (_scrollmain.getWidth()/12d*4),(int) (_heightlabel*5+_height*5),(int) (_scrollmain.getWidth()/12d*3),(int) (_heightlabel));
_lbl_regimefiscale.SetLayout((int) (_scrollmain.getWidth()/12d*7),(int) (_heightlabel*5+_height*5),(int) (_scrollmain.getWidth()/12d*3),(int) (_heightlabel));
_txt_piva.SetLayout((int) (_scrollmain.getWidth()/12d),(int) (_heightlabel*6+_height*5),(int) (_scrollmain.getWidth()/12d*3),(int) (_height));
_txt_codfisc.SetLayout((int) (_scrollmain.getWidth()/12d*4),(int) (_heightlabel*6+_height*5),(int) (_scrollmain.getWidth()/12d*3),(int) (_height));
// The tax-system spinner is one column wider than the fields beside it and reaches column 11.
_spn_regimefiscale.SetLayout((int) (_scrollmain.getWidth()/12d*7),(int) (_heightlabel*6+_height*5),(int) (_scrollmain.getWidth()/12d*4),(int) (_height));
_lbl_rea.SetLayout((int) (_scrollmain.getWidth()/12d),(int) (_heightlabel*6+_height*6),(int) (_scrollmain.getWidth()/12d*3),(int) (_heightlabel));
_lbl_capsociale.SetLayout((int) (_scrollmain.getWidth()/12d*4),(int) (_heightlabel*6+_height*6),(int) (_scrollmain.getWidth()/12d*3),(int) (_heightlabel));
_lbl_ivastandard.SetLayout((int) (_scrollmain.getWidth()/12d*7),(int) (_heightlabel*6+_height*6),(int) (_scrollmain.getWidth()/12d*4),(int) (_heightlabel));
_txt_rea.SetLayout((int) (_scrollmain.getWidth()/12d),(int) (_heightlabel*7+_height*6),(int) (_scrollmain.getWidth()/12d*3),(int) (_height));
_txt_capsociale.SetLayout((int) (_scrollmain.getWidth()/12d*4),(int) (_heightlabel*7+_height*6),(int) (_scrollmain.getWidth()/12d*3),(int) (_height));
_spn_ivastandard.SetLayout((int) (_scrollmain.getWidth()/12d*7),(int) (_heightlabel*7+_height*6),(int) (_scrollmain.getWidth()/12d*4),(int) (_height));
// From the notes row on, a 10dip gap is added per extra section: one here, two for the
// business-area row and three for the image row.
_lbl_notefatture.SetLayout((int) (_scrollmain.getWidth()/12d),(int) (_heightlabel*7+_height*7+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_scrollmain.getWidth()/12d*5),(int) (_heightlabel));
_lbl_pivatrasmittente.SetLayout((int) (_scrollmain.getWidth()/12d*6),(int) (_heightlabel*7+_height*7+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_scrollmain.getWidth()/12d*5),(int) (_heightlabel));
_txt_notefatture.SetLayout((int) (_scrollmain.getWidth()/12d),(int) (_heightlabel*8+_height*7+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_scrollmain.getWidth()/12d*5),(int) (_height));
_txt_pivatrasmittente.SetLayout((int) (_scrollmain.getWidth()/12d*6),(int) (_heightlabel*8+_height*7+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_scrollmain.getWidth()/12d*5),(int) (_height));
_lbl_areainteresse.SetLayout((int) (_scrollmain.getWidth()/12d),(int) (_heightlabel*8+_height*8+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*2),(int) (_scrollmain.getWidth()/12d*5),(int) (_heightlabel));
// The intermediary label and spinner are positioned only when _main._hasgyb is set; otherwise they
// keep their zero size.
if (_main._hasgyb) { 
_lbl_intermediario.SetLayout((int) (_scrollmain.getWidth()/12d*6),(int) (_heightlabel*8+_height*8+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*2),(int) (_scrollmain.getWidth()/12d*5),(int) (_heightlabel));};
_spn_areainteresse.SetLayout((int) (_scrollmain.getWidth()/12d),(int) (_heightlabel*9+_height*8+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*2),(int) (_scrollmain.getWidth()/12d*5),(int) (_height));
if (_main._hasgyb) { 
_spn_intermediario.SetLayout((int) (_scrollmain.getWidth()/12d*6),(int) (_heightlabel*9+_height*8+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*2),(int) (_scrollmain.getWidth()/12d*5),(int) (_height));};
// The image label spans the full scroll width from column 1, so it runs past the right edge of the
// grid.
_lbl_immagine.SetLayout((int) (_scrollmain.getWidth()/12d),(int) (_heightlabel*9+_height*9+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*3),_scrollmain.getWidth(),(int) (_heightlabel));
_img_immagine.SetLayout((int) (_scrollmain.getWidth()/12d),(int) (_heightlabel*9+_height*10+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*3),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)));
// The delete button sits right of the 150dip preview and is raised by 25dip, so it overlaps the
// top edge of the image row.
_btn_eliminaimg.SetLayout((int) (_scrollmain.getWidth()/12d+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))),(int) (_heightlabel*9+_height*10+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*3-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// The inner panel height reaches the top of the preview plus 160dip for the 150dip image; at
// density 1 that is 9*25 + 10*40 + 30 + 160 = 815.
_scrollmain.getPanel().setHeight((int) (_heightlabel*9+_height*10+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*3+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (160))));
// These label texts are already translated and end in a colon, and _disegnaview_label passes them
// through _traduciparole once more.
_disegnaview_label(_lbl_ragsociale,(int) (0),_main._pri_theme_color,_utils._traduciparole(ba,"NOME",_backoffice._linguabackoffice)+":",(int) (16),anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_disegnaview_label(_lbl_nome2,(int) (0),_main._pri_theme_color," ",(int) (16),anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_disegnaview_label(_lbl_indirizzo,(int) (0),_main._pri_theme_color,_utils._traduciparole(ba,"INDRIZZO",_backoffice._linguabackoffice)+":",(int) (16),anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_disegnaview_label(_lbl_cap,(int) (0),_main._pri_theme_color,_utils._traduciparole(ba,"CAP",_backoffice._linguabackoffice)+":",(int) (16),anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_disegnaview_label(_lbl_citta,(int) (0),_main._pri_theme_color,_utils._traduciparole(ba,"CITTÀ",_backoffice._linguabackoffice)+":",(int) (16),anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_disegnaview_label(_lbl_provincia,(int) (0),_main._pri_theme_color,_utils._traduciparole(ba,"PROVINCIA",_backoffice._linguabackoffice)+":",(int) (16),anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_disegnaview_label(_lbl_stato,(int) (0),_main._pri_theme_color,_utils._traduciparole(ba,"STATO",_backoffice._linguabackoffice)+":",(int) (16),anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_disegnaview_label(_lbl_email,(int) (0),_main._pri_theme_color,_utils._traduciparole(ba,"EMAIL",_backoffice._linguabackoffice)+":",(int) (16),anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_disegnaview_label(_lbl_emailamm,(int) (0),_main._pri_theme_color,_utils._traduciparole(ba,"EMAIL AMM.",_backoffice._linguabackoffice)+":",(int) (16),anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_disegnaview_label(_lbl_sito,(int) (0),_main._pri_theme_color,_utils._traduciparole(ba,"SITO",_backoffice._linguabackoffice)+":",(int) (16),anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_disegnaview_label(_lbl_telefono,(int) (0),_main._pri_theme_color,_utils._traduciparole(ba,"TELEFONO",_backoffice._linguabackoffice)+":",(int) (16),anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_disegnaview_label(_lbl_piva,(int) (0),_main._pri_theme_color,_utils._traduciparole(ba,"P.IVA",_backoffice._linguabackoffice)+":",(int) (16),anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_disegnaview_label(_lbl_codfisc,(int) (0),_main._pri_theme_color,_utils._traduciparole(ba,"COD. FISCALE",_backoffice._linguabackoffice)+":",(int) (16),anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_disegnaview_label(_lbl_regimefiscale,(int) (0),_main._pri_theme_color,_utils._traduciparole(ba,"REGIME FISCALE",_backoffice._linguabackoffice)+":",(int) (16),anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
// The REA label text is passed without a first translation.
_disegnaview_label(_lbl_rea,(int) (0),_main._pri_theme_color,"REA:",(int) (16),anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_disegnaview_label(_lbl_capsociale,(int) (0),_main._pri_theme_color,_utils._traduciparole(ba,"CAP. SOC.",_backoffice._linguabackoffice)+":",(int) (16),anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_disegnaview_label(_lbl_intermediario,(int) (0),_main._pri_theme_color,_utils._traduciparole(ba,"TIPO INTERMEDIARIO",_backoffice._linguabackoffice)+":",(int) (16),anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_disegnaview_label(_lbl_areainteresse,(int) (0),_main._pri_theme_color,_utils._traduciparole(ba,"AREA DI INTERESSE",_backoffice._linguabackoffice)+":",(int) (16),anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_disegnaview_label(_lbl_ivastandard,(int) (0),_main._pri_theme_color,_utils._traduciparole(ba,"IVA STANDARD",_backoffice._linguabackoffice)+":",(int) (16),anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_disegnaview_label(_lbl_immagine,(int) (0),_main._pri_theme_color,_utils._traduciparole(ba,"IMMAGINE FRONTALINO",_backoffice._linguabackoffice)+":",(int) (16),anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_disegnaview_label(_lbl_notefatture,(int) (0),_main._pri_theme_color,_utils._traduciparole(ba,"NOTE SU FATTURE",_backoffice._linguabackoffice)+":",(int) (16),anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_disegnaview_label(_lbl_pivatrasmittente,(int) (0),_main._pri_theme_color,_utils._traduciparole(ba,"P. IVA TRASMITTENTE",_backoffice._linguabackoffice)+":",(int) (16),anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_disegnaview_edittext(_txt_ragsociale);
_disegnaview_edittext(_txt_nome2);
_disegnaview_edittext(_txt_indirizzo);
_disegnaview_edittext(_txt_cap);
_disegnaview_edittext(_txt_citta);
_disegnaview_edittext(_txt_provincia);
_disegnaview_edittext(_txt_email);
_disegnaview_edittext(_txt_emailamm);
_disegnaview_edittext(_txt_sito);
_disegnaview_edittext(_txt_telefono);
_disegnaview_edittext(_txt_piva);
_disegnaview_edittext(_txt_codfisc);
_disegnaview_edittext(_txt_rea);
_disegnaview_edittext(_txt_capsociale);
_disegnaview_edittext(_txt_notefatture);
_disegnaview_edittext(_txt_pivatrasmittente);
// The no-suggestions flag goes on every text field except the notes and the transmitting VAT
// number.
_spellcheck(_txt_ragsociale,anywheresoftware.b4a.keywords.Common.True);
_spellcheck(_txt_nome2,anywheresoftware.b4a.keywords.Common.True);
_spellcheck(_txt_indirizzo,anywheresoftware.b4a.keywords.Common.True);
_spellcheck(_txt_cap,anywheresoftware.b4a.keywords.Common.True);
_spellcheck(_txt_citta,anywheresoftware.b4a.keywords.Common.True);
_spellcheck(_txt_provincia,anywheresoftware.b4a.keywords.Common.True);
_spellcheck(_txt_email,anywheresoftware.b4a.keywords.Common.True);
_spellcheck(_txt_emailamm,anywheresoftware.b4a.keywords.Common.True);
_spellcheck(_txt_sito,anywheresoftware.b4a.keywords.Common.True);
_spellcheck(_txt_telefono,anywheresoftware.b4a.keywords.Common.True);
_spellcheck(_txt_piva,anywheresoftware.b4a.keywords.Common.True);
_spellcheck(_txt_codfisc,anywheresoftware.b4a.keywords.Common.True);
_spellcheck(_txt_rea,anywheresoftware.b4a.keywords.Common.True);
_spellcheck(_txt_capsociale,anywheresoftware.b4a.keywords.Common.True);
_disegnaview_spinner(_spn_stato);
_disegnaview_spinner(_spn_regimefiscale);
_disegnaview_spinner(_spn_intermediario);
_disegnaview_spinner(_spn_areainteresse);
_disegnaview_spinner(_spn_ivastandard);
_img_immagine.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_btn_eliminaimg.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_btn_eliminaimg.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (58829))));
_btn_eliminaimg.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_btn_eliminaimg.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_btn_eliminaimg.setTextSize((float) (40));
_btn_eliminaimg.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
// These calls replace the whole input type, so they override the flag set by _spellcheck on these
// three fields; the numeric constant is read from _txt_cap for all three.
_txt_cap.setInputType(_txt_cap.INPUT_TYPE_NUMBERS);
_txt_piva.setInputType(_txt_cap.INPUT_TYPE_NUMBERS);
_txt_telefono.setInputType(_txt_cap.INPUT_TYPE_NUMBERS);
return "";
}
/**
 * Bound through the EdtTxt_CodFisc event prefix set in _initialize. Clearing the field returns at
 * once and keeps the current keyboard. When text grows, more than 16 characters or any
 * non-alphanumeric character restores the old text; otherwise the text is upper-cased, and in
 * every case the cursor moves to the end.
 */
public String  _edttxt_codfisc_textchanged(String _old,String _new) throws Exception{
if (_new.trim().equals("")) { 
if (true) return "";};
if (_new.length()>_old.length()) { 
if (_new.length()>16) { 
_txt_codfisc.setText(BA.ObjectToCharSequence(_old));
_txt_codfisc.setSelectionStart(_txt_codfisc.getText().length());
if (true) return "";
 };
// IsMatch tests the whole text, so one invalid character anywhere rejects the change.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.Regex.IsMatch("[a-zA-Z0-9]+",_new))) { 
_txt_codfisc.setText(BA.ObjectToCharSequence(_old));
_txt_codfisc.setSelectionStart(_txt_codfisc.getText().length());
 }else {
_txt_codfisc.setText(BA.ObjectToCharSequence(_new.toUpperCase()));
_txt_codfisc.setSelectionStart(_txt_codfisc.getText().length());
 };
 };
// Switch the keyboard between letters and digits following the fiscal code pattern
if ((_new.length()>=0 && _new.length()<=5) || (_new.length()==8) || (_new.length()==11) || (_new.length()>=15)) { 
_txt_codfisc.setInputType(_txt_codfisc.INPUT_TYPE_TEXT);
 }else {
// Lengths 6-7, 9-10 and 12-14 get the numeric keyboard; for example, after six characters the
// numeric keyboard opens for the seventh, and at eight it returns to letters.
_txt_codfisc.setInputType(_txt_codfisc.INPUT_TYPE_NUMBERS);
 };
return "";
}
/**
 * The panel only has content after _refresh has run.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getview() throws Exception{
return _panelmain;
}
/**
 * Each tap starts a new picker flow from state 0; this first resume runs until the WaitFor and
 * then returns.
 */
public void  _img_immagine_click() throws Exception{
ResumableSub_Img_Immagine_Click rsub = new ResumableSub_Img_Immagine_Click(this);
rsub.resume(ba, null);
}
/**
 * Must run before _refresh: it creates the BA and the views and binds each input to its event
 * prefix, while labels get an empty prefix. The fiscal-code field uses EdtTxt_CodFisc, so its
 * handler is _edttxt_codfisc_textchanged.
 */
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
_panelmain.Initialize(ba,"panelMain");
// The scroll view starts with an inner height of 0; _disponi later sets the real height.
_scrollmain.Initialize(ba,(int) (0));
_lbl_ragsociale.Initialize(ba,"");
_txt_ragsociale.Initialize(ba,"Txt_RagSociale");
_lbl_nome2.Initialize(ba,"");
_txt_nome2.Initialize(ba,"Txt_Nome2");
_lbl_indirizzo.Initialize(ba,"");
_txt_indirizzo.Initialize(ba,"Txt_Indirizzo");
_lbl_cap.Initialize(ba,"");
_txt_cap.Initialize(ba,"Txt_Cap");
_lbl_citta.Initialize(ba,"");
_txt_citta.Initialize(ba,"Txt_Citta");
_lbl_provincia.Initialize(ba,"");
_txt_provincia.Initialize(ba,"Txt_Provincia");
_lbl_stato.Initialize(ba,"");
_spn_stato.Initialize(ba,"Spn_Stato");
_lbl_email.Initialize(ba,"");
_txt_email.Initialize(ba,"Txt_Email");
_lbl_emailamm.Initialize(ba,"");
_txt_emailamm.Initialize(ba,"Txt_EmailAmm");
_lbl_sito.Initialize(ba,"");
_txt_sito.Initialize(ba,"Txt_Sito");
_lbl_telefono.Initialize(ba,"");
_txt_telefono.Initialize(ba,"Txt_Telefono");
_lbl_piva.Initialize(ba,"");
_txt_piva.Initialize(ba,"Txt_PIva");
_lbl_codfisc.Initialize(ba,"");
_txt_codfisc.Initialize(ba,"EdtTxt_CodFisc");
_lbl_regimefiscale.Initialize(ba,"");
_spn_regimefiscale.Initialize(ba,"Spn_RegimeFiscale");
_lbl_rea.Initialize(ba,"");
_txt_rea.Initialize(ba,"Txt_REA");
_lbl_capsociale.Initialize(ba,"");
_txt_capsociale.Initialize(ba,"Txt_CapSociale");
_lbl_intermediario.Initialize(ba,"");
_spn_intermediario.Initialize(ba,"Spn_Intermediario");
_lbl_areainteresse.Initialize(ba,"");
_spn_areainteresse.Initialize(ba,"Spn_AreaInteresse");
_lbl_ivastandard.Initialize(ba,"");
_spn_ivastandard.Initialize(ba,"Spn_IvaStandard");
_lbl_notefatture.Initialize(ba,"");
_txt_notefatture.Initialize(ba,"Txt_NoteFatture");
_lbl_pivatrasmittente.Initialize(ba,"");
_txt_pivatrasmittente.Initialize(ba,"Txt_PIvaTrasmittente");
_lbl_immagine.Initialize(ba,"");
_img_immagine.Initialize(ba,"Img_Immagine");
_btn_eliminaimg.Initialize(ba,"Btn_EliminaImg");
_btn_conferma.Initialize(ba,"Btn_Conferma");
return "";
}
/**
 * Returns one column of GYB_TabParametri rows for the given table as a list of strings ordered by
 * Valore: Significato when the flag is true, Valore otherwise. An empty table gives an empty list,
 * because the loop limit becomes -1.
 */
public anywheresoftware.b4a.objects.collections.List  _leggilista_gybparametri(String _tabella,boolean _significato) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursorparam = null;
String _nomecolonna = "";
anywheresoftware.b4a.objects.collections.List _lista = null;
int _i = 0;
_cursorparam = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_nomecolonna = "";
_lista = new anywheresoftware.b4a.objects.collections.List();
if (_significato) { 
_nomecolonna = "Significato";}
else {
_nomecolonna = "Valore";};
_lista.Initialize();
_cursorparam.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT "+_nomecolonna+" FROM GYB_TabParametri WHERE Tabella = '"+_tabella+"' ORDER BY Valore ")));
{
final int step8 = 1;
final int limit8 = (int) (_cursorparam.getRowCount()-1);
for (_i = (int) (0) ; (step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8); _i = ((int)(0 + _i + step8)) ) {
_cursorparam.setPosition(_i);
_lista.Add((Object)(_cursorparam.GetString(_nomecolonna)));
 }
};
_cursorparam.Close();
return _lista;
}
/**
 * Builds the form and loads the data. Views are added with zero size so that _disponi can size
 * them; spinners are filled before the saved values are selected, because selection finds entries
 * by text with IndexOf.
 */
public String  _refresh() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
int _i = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs2 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs4 = null;
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_i = 0;
_rs2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs4 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The scroll view is added at the full panel width; _disponi reads that width, so this call must
// come first.
_panelmain.AddView((android.view.View)(_scrollmain.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),_panelmain.getWidth(),(int) (_panelmain.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))));
_panelmain.AddView((android.view.View)(_btn_conferma.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollmain.getPanel().AddView((android.view.View)(_lbl_ragsociale.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollmain.getPanel().AddView((android.view.View)(_txt_ragsociale.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollmain.getPanel().AddView((android.view.View)(_lbl_nome2.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollmain.getPanel().AddView((android.view.View)(_txt_nome2.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollmain.getPanel().AddView((android.view.View)(_lbl_indirizzo.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollmain.getPanel().AddView((android.view.View)(_txt_indirizzo.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollmain.getPanel().AddView((android.view.View)(_lbl_cap.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollmain.getPanel().AddView((android.view.View)(_txt_cap.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollmain.getPanel().AddView((android.view.View)(_lbl_citta.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollmain.getPanel().AddView((android.view.View)(_txt_citta.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollmain.getPanel().AddView((android.view.View)(_lbl_provincia.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollmain.getPanel().AddView((android.view.View)(_txt_provincia.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollmain.getPanel().AddView((android.view.View)(_lbl_stato.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollmain.getPanel().AddView((android.view.View)(_spn_stato.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollmain.getPanel().AddView((android.view.View)(_lbl_email.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollmain.getPanel().AddView((android.view.View)(_txt_email.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollmain.getPanel().AddView((android.view.View)(_lbl_emailamm.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollmain.getPanel().AddView((android.view.View)(_txt_emailamm.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollmain.getPanel().AddView((android.view.View)(_lbl_sito.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollmain.getPanel().AddView((android.view.View)(_txt_sito.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollmain.getPanel().AddView((android.view.View)(_lbl_telefono.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollmain.getPanel().AddView((android.view.View)(_txt_telefono.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollmain.getPanel().AddView((android.view.View)(_lbl_piva.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollmain.getPanel().AddView((android.view.View)(_txt_piva.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollmain.getPanel().AddView((android.view.View)(_lbl_codfisc.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollmain.getPanel().AddView((android.view.View)(_txt_codfisc.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollmain.getPanel().AddView((android.view.View)(_lbl_regimefiscale.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollmain.getPanel().AddView((android.view.View)(_spn_regimefiscale.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollmain.getPanel().AddView((android.view.View)(_lbl_rea.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollmain.getPanel().AddView((android.view.View)(_txt_rea.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollmain.getPanel().AddView((android.view.View)(_lbl_capsociale.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollmain.getPanel().AddView((android.view.View)(_txt_capsociale.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollmain.getPanel().AddView((android.view.View)(_lbl_intermediario.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollmain.getPanel().AddView((android.view.View)(_spn_intermediario.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollmain.getPanel().AddView((android.view.View)(_lbl_areainteresse.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollmain.getPanel().AddView((android.view.View)(_spn_areainteresse.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollmain.getPanel().AddView((android.view.View)(_lbl_ivastandard.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollmain.getPanel().AddView((android.view.View)(_spn_ivastandard.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollmain.getPanel().AddView((android.view.View)(_lbl_notefatture.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollmain.getPanel().AddView((android.view.View)(_txt_notefatture.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollmain.getPanel().AddView((android.view.View)(_lbl_pivatrasmittente.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollmain.getPanel().AddView((android.view.View)(_txt_pivatrasmittente.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollmain.getPanel().AddView((android.view.View)(_lbl_immagine.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollmain.getPanel().AddView((android.view.View)(_img_immagine.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollmain.getPanel().AddView((android.view.View)(_btn_eliminaimg.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
// Layout runs before any data loads and depends only on widths and flags.
_disponi();
_spn_stato.Clear();
// The order of this query defines the row indexes that _btn_conferma_click maps back to country
// IDs.
_rs4.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT Tab_Nazioni_Descrizioni.Descrizione AS DESC, Tab_Nazioni.ID AS ID FROM Tab_Nazioni INNER JOIN Tab_Nazioni_Descrizioni ON Tab_Nazioni.ID = Tab_Nazioni_Descrizioni.IDTab WHERE Tab_Nazioni.Obsoleto = '0' AND Tab_Nazioni.IDAzienda = 0 ORDER BY Tab_Nazioni_Descrizioni.Descrizione ")));
{
final int step68 = 1;
final int limit68 = (int) (_rs4.getRowCount()-1);
for (_i = (int) (0) ; (step68 > 0 && _i <= limit68) || (step68 < 0 && _i >= limit68); _i = ((int)(0 + _i + step68)) ) {
_rs4.setPosition(_i);
_spn_stato.Add(_rs4.GetString("DESC"));
 }
};
_rs4.Close();
_spn_intermediario.Clear();
// The saved intermediary type comes from _main._hasgyb, not from this entry.
_spn_intermediario.Add("INFOCERT");
_spn_regimefiscale.Clear();
// Meanings come in Valore order, the same order the save lookup uses.
_spn_regimefiscale.AddAll(_leggilista_gybparametri("TaxSystem",anywheresoftware.b4a.keywords.Common.True));
_spn_ivastandard.Clear();
// With this empty first entry, no default VAT can be chosen; _btn_conferma_click subtracts one
// from the index to skip it.
_spn_ivastandard.Add("");
_rs4.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT Tab_IVA_Gestione.Aliquota AS DESC, Tab_IVA.ID AS ID FROM Tab_IVA INNER JOIN Tab_IVA_Gestione ON Tab_IVA.ID = Tab_IVA_Gestione.IDTab WHERE Tab_IVA.Obsoleto = '0' AND Tab_IVA.IDAzienda = "+_main._company_id+" ORDER BY Tab_IVA.ID ")));
{
final int step76 = 1;
final int limit76 = (int) (_rs4.getRowCount()-1);
for (_i = (int) (0) ; (step76 > 0 && _i <= limit76) || (step76 < 0 && _i >= limit76); _i = ((int)(0 + _i + step76)) ) {
_rs4.setPosition(_i);
// Rates that are null are added as empty entries, so positions stay aligned with cursor rows.
if (_rs4.GetString("DESC")!= null) { 
_spn_ivastandard.Add(_rs4.GetString("DESC"));
 }else {
_spn_ivastandard.Add("");
 };
 }
};
_rs4.Close();
_spn_areainteresse.Clear();
_spn_areainteresse.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"RISTORANTI","GENERAL RETAIL"}));
// With no row for the company the fields keep their current text and _idazienda keeps its value.
_rs.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT * FROM Fis_Azienda WHERE IDAzienda = "+_main._company_id)));
if (_rs.getRowCount()>0) { 
_rs.setPosition((int) (0));
_idazienda = _rs.GetLong("IDAzienda");
// A null column leaves its field unchanged; non-null values pass through _controllastringaquery
// before display.
if (_rs.GetString("Nome1")!= null) { 
_txt_ragsociale.setText(BA.ObjectToCharSequence(_utils._controllastringaquery(ba,_rs.GetString("Nome1"))));};
if (_rs.GetString("Nome2")!= null) { 
_txt_nome2.setText(BA.ObjectToCharSequence(_utils._controllastringaquery(ba,_rs.GetString("Nome2"))));};
if (_rs.GetString("Indirizzo")!= null) { 
_txt_indirizzo.setText(BA.ObjectToCharSequence(_utils._controllastringaquery(ba,_rs.GetString("Indirizzo"))));};
if (_rs.GetString("CAP")!= null) { 
_txt_cap.setText(BA.ObjectToCharSequence(_utils._controllastringaquery(ba,_rs.GetString("CAP"))));};
if (_rs.GetString("Citta")!= null) { 
_txt_citta.setText(BA.ObjectToCharSequence(_utils._controllastringaquery(ba,_rs.GetString("Citta"))));};
if (_rs.GetString("Provincia")!= null) { 
_txt_provincia.setText(BA.ObjectToCharSequence(_utils._controllastringaquery(ba,_rs.GetString("Provincia"))));};
if (_rs.GetString("EMail")!= null) { 
_txt_email.setText(BA.ObjectToCharSequence(_utils._controllastringaquery(ba,_rs.GetString("EMail"))));};
if (_rs.GetString("EMailAmministrazione")!= null) { 
_txt_emailamm.setText(BA.ObjectToCharSequence(_utils._controllastringaquery(ba,_rs.GetString("EMailAmministrazione"))));};
if (_rs.GetString("Sito")!= null) { 
_txt_sito.setText(BA.ObjectToCharSequence(_utils._controllastringaquery(ba,_rs.GetString("Sito"))));};
if (_rs.GetString("Telefono")!= null) { 
_txt_telefono.setText(BA.ObjectToCharSequence(_utils._controllastringaquery(ba,_rs.GetString("Telefono"))));};
if (_rs.GetString("Partita_iva")!= null) { 
_txt_piva.setText(BA.ObjectToCharSequence(_utils._controllastringaquery(ba,_rs.GetString("Partita_iva"))));};
if (_rs.GetString("Cod_fiscale")!= null) { 
_txt_codfisc.setText(BA.ObjectToCharSequence(_utils._controllastringaquery(ba,_rs.GetString("Cod_fiscale"))));};
if (_rs.GetString("NumeroREA")!= null) { 
_txt_rea.setText(BA.ObjectToCharSequence(_utils._controllastringaquery(ba,_rs.GetString("NumeroREA"))));};
if (_rs.GetString("CapitaleSociale")!= null) { 
_txt_capsociale.setText(BA.ObjectToCharSequence(_utils._controllastringaquery(ba,_rs.GetString("CapitaleSociale"))));};
if (_rs.GetString("Note_Fatture")!= null) { 
_txt_notefatture.setText(BA.ObjectToCharSequence(_utils._controllastringaquery(ba,_rs.GetString("Note_Fatture"))));};
if (_rs.GetString("Piva_Trasmittente")!= null) { 
_txt_pivatrasmittente.setText(BA.ObjectToCharSequence(_utils._controllastringaquery(ba,_rs.GetString("Piva_Trasmittente"))));};
// The stored tax-system code is turned back into its meaning and selected by text; with no
// matching parameter the first entry is selected.
_rs2.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT Significato FROM GYB_TabParametri WHERE Valore = '"+_rs.GetString("RegimeFiscale")+"' ")));
if (_rs2.getRowCount()==0) { 
_spn_regimefiscale.setSelectedIndex((int) (0));
 }else {
_rs2.setPosition((int) (0));
_spn_regimefiscale.setSelectedIndex(_spn_regimefiscale.IndexOf(_rs2.GetString("Significato")));
 };
_rs2.Close();
// 001 selects restaurants and 002 general retail; null, empty or any other code falls back to
// index 0, the entry saved as 001.
if (_rs.GetString("BusinessArea")!= null) { 
if ((_rs.GetString("BusinessArea")).equals("")==false) { 
if ((_rs.GetString("BusinessArea")).equals("001")) { 
_spn_areainteresse.setSelectedIndex((int) (0));
 }else if((_rs.GetString("BusinessArea")).equals("002")) { 
_spn_areainteresse.setSelectedIndex((int) (1));
 }else {
_spn_areainteresse.setSelectedIndex((int) (0));
 };
 }else {
_spn_areainteresse.setSelectedIndex((int) (0));
 };
 }else {
_spn_areainteresse.setSelectedIndex((int) (0));
 };
// A stored country ID is resolved to its description and selected by text; a missing or unknown
// country selects the entry named Italy.
if (_rs.GetString("Nazione")!= null && (_rs.GetString("Nazione")).equals("")==false) { 
_rs2.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT Descrizione FROM Tab_Nazioni_Descrizioni WHERE IDTab = "+BA.NumberToString(_rs.GetLong("Nazione")))));
if (_rs2.getRowCount()==0) { 
_spn_stato.setSelectedIndex(_spn_stato.IndexOf("Italy"));
 }else {
_rs2.setPosition((int) (0));
_spn_stato.setSelectedIndex(_spn_stato.IndexOf(_rs2.GetString("Descrizione")));
 };
_rs2.Close();
 }else {
_spn_stato.setSelectedIndex(_spn_stato.IndexOf("Italy"));
 };
// The default VAT ID is resolved to its rate and selected by text, so with repeated rates the
// first match wins; with no match the empty first entry is selected.
_rs2.setObject((android.database.Cursor)(_main._ssql.ExecQuery("SELECT Aliquota FROM Tab_IVA_Gestione WHERE IDTab = "+BA.NumberToString(_rs.GetLong("IdIvaDefault")))));
if (_rs2.getRowCount()==0) { 
_spn_ivastandard.setSelectedIndex((int) (0));
 }else {
_rs2.setPosition((int) (0));
_spn_ivastandard.setSelectedIndex(_spn_ivastandard.IndexOf(_rs2.GetString("Aliquota")));
 };
_rs2.Close();
 };
_rs.Close();
// Cleared so that only a picture picked after this refresh is written on save.
_img_bitmap = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null));
// The stored logo is shown resized to the 150dip preview; without one, the light grey box from
// _disponi stays.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"logo.png")) { 
_img_immagine.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"logo"+".png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),anywheresoftware.b4a.keywords.Common.True).getObject()));
 };
return "";
}
public String  _txt_cap_textchanged(String _old,String _new) throws Exception{
String _clean = "";
// Replace the apostrophe with a typographic one
if (_new.contains("'")) { 
_txt_cap.setText(BA.ObjectToCharSequence(_txt_cap.getText().replace("'","’")));
_txt_cap.setSelectionStart(_txt_cap.getText().length());
if (true) return "";
 };
_clean = _new.replace(_old,"").toUpperCase();
// More than 5 characters restores the previous text; for example, a sixth digit typed after 12345
// leaves 12345 with the cursor at the end.
if (_new.length()>5) { 
_txt_cap.setText(BA.ObjectToCharSequence(_old));
if (_new.length()>5) { 
_txt_cap.setSelectionStart(_txt_cap.getText().length());};
 };
return "";
}
public String  _txt_notefatture_textchanged(String _old,String _new) throws Exception{
String _clean = "";
// Replace the apostrophe with a typographic one
if (_new.contains("'")) { 
_txt_notefatture.setText(BA.ObjectToCharSequence(_txt_notefatture.getText().replace("'","’")));
_txt_notefatture.setSelectionStart(_txt_notefatture.getText().length());
if (true) return "";
 };
_clean = _new.replace(_old,"").toUpperCase();
// Notes are capped at 250 characters by restoring the previous text.
if (_new.length()>250) { 
_txt_notefatture.setText(BA.ObjectToCharSequence(_old));
if (_new.length()>250) { 
_txt_notefatture.setSelectionStart(_txt_notefatture.getText().length());};
 };
return "";
}
/**
 * Checks run only when the text grows. A twelfth character is undone; at exactly 11,
 * _controllapartitaiva runs and a failure shows a toast but keeps the text, so it can still be
 * saved.
 */
public String  _txt_piva_textchanged(String _old,String _new) throws Exception{
if (_new.trim().equals("")) { 
if (true) return "";};
if (_new.length()>_old.length()) { 
if (_new.length()>11) { 
_txt_piva.setText(BA.ObjectToCharSequence(_old));
if (_new.length()>11) { 
_txt_piva.setSelectionStart(_txt_piva.getText().length());};
 }else if(_new.length()==11) { 
if (anywheresoftware.b4a.keywords.Common.Not(_utils._controllapartitaiva(ba,_new))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_utils._traduciparole(ba,"Partita iva non valida",_backoffice._linguabackoffice)),anywheresoftware.b4a.keywords.Common.True);
 };
 };
 };
return "";
}
public String  _txt_pivatrasmittente_textchanged(String _old,String _new) throws Exception{
// Caps the transmitting VAT number at 16 characters, with the cursor moved to the end; apostrophes
// are not rewritten here.
if (_new.length()>16) { 
_txt_pivatrasmittente.setText(BA.ObjectToCharSequence(_old));
if (_new.length()>16) { 
_txt_pivatrasmittente.setSelectionStart(_txt_pivatrasmittente.getText().length());};
 };
return "";
}
public String  _txt_provincia_textchanged(String _old,String _new) throws Exception{
String _clean = "";
// Replace the apostrophe with a typographic one
if (_new.contains("'")) { 
_txt_provincia.setText(BA.ObjectToCharSequence(_txt_provincia.getText().replace("'","’")));
_txt_provincia.setSelectionStart(_txt_provincia.getText().length());
if (true) return "";
 };
_clean = _new.replace(_old,"").toUpperCase();
// Province codes are capped at 2 characters; for example, a third letter after MI is undone.
if (_new.length()>2) { 
_txt_provincia.setText(BA.ObjectToCharSequence(_old));
if (_new.length()>2) { 
_txt_provincia.setSelectionStart(_txt_provincia.getText().length());};
 };
return "";
}
/**
 * Dispatches by name only to AttivaModifica, GetView and Refresh; any other name returns
 * SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored before dispatch so that the called sub can read it.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "ATTIVAMODIFICA"))
	return _attivamodifica((Boolean) args[0]);
if (BA.fastSubCompare(sub, "GETVIEW"))
	return _getview();
if (BA.fastSubCompare(sub, "REFRESH"))
	return _refresh();
return BA.SubDelegator.SubNotFound;
}
}
