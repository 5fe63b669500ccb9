/*
 * Backs a back-office form for creating and editing one user: the save handler validates the
 * fields, writes or updates the user's row and a PIN row in the local database, and stores every
 * permission and payment checkbox state for that user. The handler reads widget wrappers held in
 * fields that must be initialized before it is called. `_id_utenteselezionato` is the shared state
 * that picks insert (0) or update (positive ID). After a successful save it passes the mode to
 * `apiutils`, writes the user's image to external storage if one is loaded, refreshes the user
 * list and shows a confirmation toast.
 */
package com.ZenvoNor.Mate;

import android.graphics.Bitmap;
import android.widget.CheckBox;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4j.object.JavaObject;

/**
 * Holds the widget wrappers of the user form plus the selected user ID, the image path and the
 * bitmap that the save handler reads; none of these are created here.
 */
public class backoffice_utenti extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Zero means the form holds a new user, so saving inserts a row; a positive value is the ID of
     * the user being edited, so saving updates it. After an insert it is set to the new ID, so a
     * second save updates that same row.
     */
    public long _id_utenteselezionato = 0L;
    public LabelWrapper _txt_id = null;
    public EditTextWrapper _txt_alias = null;
    public EditTextWrapper _txt_codice = null;
    public EditTextWrapper _txt_nome = null;
    public EditTextWrapper _txt_cognome = null;
    public EditTextWrapper _txt_descrizione = null;
    public EditTextWrapper _txt_password = null;
    public EditTextWrapper _txt_pin = null;
    public SpinnerWrapper _txt_lingua = null;
    public SpinnerWrapper _txt_tipoutente = null;
    /**
     * Parallel to the `_txt_tipoutente` spinner: the item at the spinner's selected index is the
     * user type value that gets saved.
     */
    public List _lst_tipoutente = null;
    public SpinnerWrapper _txt_cassa = null;
    public EditTextWrapper _txt_nrighepul = null;
    public SpinnerWrapper _txt_dimpuls = null;
    public SpinnerWrapper _txt_cassapred = null;
    public EditTextWrapper _txt_noperatore = null;
    /**
     * Each of these checkboxes is saved as one permission constant from `main_2._abilutente` for
     * the current user.
     */
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_statistiche = null;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_chiusura_cassa = null;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_stp_mat = null;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_apri_cassa = null;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_operazioni_cassa = null;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_dati_azienda = null;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_stp_preconto = null;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_ord_asporto = null;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_vedi_lista_ordini = null;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_fatture = null;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_modi_listino = null;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_dupli_listino = null;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_elimina_vend = null;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_stp_scontrino = null;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_ricevute = null;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_add_camera = null;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_acc_utilita = null;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_modi_art_inviato = null;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_cambio_prz_art = null;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_ripr_tav_chiuso = null;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_archivi_tabelle = null;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_elimina_tab = null;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_elimina_prod = null;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_elimina_ordine = null;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_compatta_vend = null;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_mostra_mat = null;
    /**
     * Every child of this panel is treated as a checkbox whose tag is either a payment ID or -1.
     * Each child view is cast to `CheckBox` during save.
     */
    public PanelWrapper _pnl_pagamenti = null;
    /**
     * During save, the first element of `_getid()` is parsed as the default payment ID.
     */
    public spinnermod _txt_pagamentodefault = null;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_elimina_art_inviato = null;
    /**
     * The file name and directory of the user image are both set during save and then used to open
     * the output file.
     */
    public String _txt_immagine = "";
    public String _txt_percorso = "";
    /**
     * The image is written to disk only when this bitmap is non-null and initialized.
     */
    public CanvasWrapper.BitmapWrapper _img_bitmap = null;
    public EditTextWrapper _txt_dallaskey = null;
    public SpinnerWrapper _txt_tmplimite = null;
    public CompoundButtonWrapper.CheckBoxWrapper _lbl_fattorino = null;
    /**
     * Closed after each successful save. A failure there is logged and does not undo the save.
     */
    public JavaObject _casiodeviceut = null;

/**
 * Returns "" on every path. Each failed check shows a toast, or a message box, and exits before
 * anything is written. The checks run in order: alias, code, password and PIN must be present, the
 * PIN must be four characters long, the PIN must not be reserved, and the password must be strong.
 * Only then is the user row written, followed by the permissions, the payment rights, the sync
 * call and the image.
 */
public String  _btn_conferma_click() throws Exception{
if ((_txt_alias.getText().trim()).equals("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,"Alias obbligatorio",backoffice._linguabackoffice)),anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
if ((_txt_codice.getText().trim()).equals("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,"Codice obbligatorio",backoffice._linguabackoffice)),anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
if ((_txt_password.getText().trim()).equals("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,"Password obbligatoria",backoffice._linguabackoffice)),anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
if ((_txt_pin.getText().trim()).equals("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,"PIN obbligatoria",backoffice._linguabackoffice)),anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
// The trimmed length must be exactly 4. For example "123" and "12345" are rejected, and " 1234 "
// passes as "1234".
if (_txt_pin.getText().trim().length()!=4) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,"Il PIN deve avere 4 cifre",backoffice._linguabackoffice)),anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
// The technician PIN is cut to its first four characters so it can equal a four-character entered
// PIN. For example "987654" becomes "9876", so entering 9876 is refused.
String _pin_tecnico = main_2._pintecnico;
if (_pin_tecnico.length()>4) { 
_pin_tecnico = _pin_tecnico.substring((int) (0),(int) (4));};
// 1234 and the technician PIN are reserved and cannot be assigned to a user
if (_txt_pin.getText().trim().equals("1234") == false && _txt_pin.getText().trim().equals(_pin_tecnico) == false) { 
// All free-text values are trimmed here except DallasKey and the button-row count, which are read
// raw further down.
String _v_alias = _txt_alias.getText().trim();
String _v_codice = _txt_codice.getText().trim();
String _v_nome = _txt_nome.getText().trim();
String _v_cognome = _txt_cognome.getText().trim();
String _v_descrizione = _txt_descrizione.getText().trim();
String _v_password = _txt_password.getText().trim();
String _v_pin = _txt_pin.getText().trim();
// Nothing has been written yet, so rejecting here leaves the database untouched.
if (utils._passwordsicura(ba,_txt_password.getText().trim())==anywheresoftware.b4a.keywords.Common.False) { 
// an existing user still saved with the old password gets a different message
boolean _vecchia_password = anywheresoftware.b4a.keywords.Common.False;
if (_id_utenteselezionato>0) { 
anywheresoftware.b4a.sql.SQL.CursorWrapper _cf = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Password FROM Archivio_Utenti WHERE ID = "+BA.NumberToString(_id_utenteselezionato)))));
// With no stored row the flag stays false and the generic message is shown.
if (_cf.getRowCount()==0) { 
 }else {
_cf.setPosition((int) (0));
if ((_cf.GetString("Password")).equals(_txt_password.getText().trim())) { 
_vecchia_password = anywheresoftware.b4a.keywords.Common.True;};
 };
_cf.Close();
 };
if (_vecchia_password) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Sono stati aggiunti dei controlli di sicurezza e chiediamo di inserire una password più sicura.\n\nSono necessari:\n-Almeno un carattere maiuscolo e uno minuscolo.\n-Un numero.\n-Un carattere speciale."),BA.ObjectToCharSequence(main_2._applicationname),ba);
 }else {
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("La password inserita non è sicura.\n\nSono necessari:\n-Almeno un carattere maiuscolo e uno minuscolo.\n-Un numero.\n-Un carattere speciale."),BA.ObjectToCharSequence(main_2._applicationname),ba);
 };
// MsgboxAsync does not wait for the user, so this return is what stops the save.
if (true) return "";
 };
// The user type comes from the parallel list at the spinner's index. It is placed unquoted in the
// INSERT, so the list items must be SQL-ready values.
String _v_tipoutente = BA.ObjectToString(_lst_tipoutente.Get(_txt_tipoutente.getSelectedIndex()));
// The language ID saved is the spinner position itself. This relies on the spinner order matching
// the language IDs.
String _v_idlingua = BA.NumberToString(_txt_lingua.getSelectedIndex());
String _v_dallaskey = _txt_dallaskey.getText();
// operation time limit in seconds, by spinner position
String _v_tmplimite = "";
if (_txt_tmplimite.getSelectedIndex()==0) { 
_v_tmplimite = BA.NumberToString(0);}
else if(_txt_tmplimite.getSelectedIndex()==1) { 
_v_tmplimite = BA.NumberToString(10);}
else if(_txt_tmplimite.getSelectedIndex()==2) { 
_v_tmplimite = BA.NumberToString(15);}
else if(_txt_tmplimite.getSelectedIndex()==3) { 
_v_tmplimite = BA.NumberToString(30);}
else if(_txt_tmplimite.getSelectedIndex()==4) { 
_v_tmplimite = BA.NumberToString(60);}
else if(_txt_tmplimite.getSelectedIndex()==5) { 
_v_tmplimite = BA.NumberToString(300);}
else {
_v_tmplimite = BA.NumberToString(0);};
// Parsed as a double and then truncated, so "3" and "3.0" both give 3. Text that is not numeric
// throws a NumberFormatException out of the handler.
long _v_idpagamento = (long) (Double.parseDouble(_txt_pagamentodefault._getid()[(int) (0)]));
// An empty spinner is filled with the two choices before its selected item is read below.
if (_txt_cassa.getSize()==0) { 
_txt_cassa.Add(utils._traduciparole(ba,"DESCRIZIONE",backoffice._linguabackoffice));
_txt_cassa.Add(utils._traduciparole(ba,"ALIAS",backoffice._linguabackoffice));
 };
String _v_cassa = "";
// The selected item is compared with the translated labels, so it must be translated by the same
// function. DESCRIZIONE gives "D", ALIAS gives "A", and anything else gives an empty string. The
// same code is saved to both the web and the till text columns.
if ((_txt_cassa.GetItem(_txt_cassa.getSelectedIndex())).equals(utils._traduciparole(ba,"DESCRIZIONE",backoffice._linguabackoffice))) { 
_v_cassa = "D";
 }else if((_txt_cassa.GetItem(_txt_cassa.getSelectedIndex())).equals(utils._traduciparole(ba,"ALIAS",backoffice._linguabackoffice))) { 
_v_cassa = "A";
 }else {
_v_cassa = "";
 };
String _v_nrighepulsantiliberi = _txt_nrighepul.getText();
// Button size and default till are stored as spinner positions, not as item text.
String _v_dimpulsantiliberi = BA.NumberToString(_txt_dimpuls.getSelectedIndex());
String _v_cassapredefinita = BA.NumberToString(_txt_cassapred.getSelectedIndex());
String _v_nrmf = _txt_noperatore.getText().trim();
// The checkbox is stored as the text "1" or "0".
String _v_fattorino = _lbl_fattorino.getChecked() ? "1" : "0";
// "N" for a new user, "M" for a modified one
String _mode = "";
if (_id_utenteselezionato==0) { 
// The new ID is the current highest ID plus one. For example, if MaxID is 12 the new user gets ID
// 13.
anywheresoftware.b4a.sql.SQL.CursorWrapper _mf = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery("SELECT MAX(ID) AS MaxID FROM Archivio_Utenti "))));
_mf.setPosition((int) (0));
long _newid = (long) (_mf.GetLong("MaxID")+1);
_mf.Close();
// The ten placeholders bind in order to code, alias, password, PIN, first name, last name,
// description, operator number, button rows and DallasKey. The value array in the next line must
// keep that exact order.
String _query = "INSERT INTO Archivio_Utenti(ID, IDAzienda, Codice, Alias, Password, PIN, Nome, Cognome, Descrizione, TipoUtente, IDLinguaDefault, IDMenu, Dir_Server, Dir_Locale, InterfacciaWeb, Layout_OrdiniMobile, DimPulsantiWeb, NrOperatoreMF, IDCassa, ScontrinoDaWeb, TestoProdottiWeb, TestoProdottiCassa, MostraTuttiWeb, SelezioneObblSottoCat, MostraPreferitiWeb, AbilitaModificaRigaInv, AbilitaModPesoRigaInvWebApp, MostraAlfabetoProdWebApp, RighePulsantiLiberi, DimPulsantiLiberi, TempoLimiteOperazione, FormAvvio, DallasKey, Fattorino, IDPagamentoDefault) VALUES ("+BA.NumberToString(_newid)+", "+main_2._company_id+",? , ?,?,?,?,?,?,"+_v_tipoutente+","+_v_idlingua+",0,'C:\\OKTAFOOD\\','C:\\OKTAFOOD\\','Pnl','Btn','M',?,'"+_v_cassapredefinita+"','0','"+_v_cassa+"','"+_v_cassa+"','0','0','0','','0','0',?,"+_v_dimpulsantiliberi+","+_v_tmplimite+",'',?,'"+_v_fattorino+"', "+BA.NumberToString(_v_idpagamento)+")";
main_2._ssql.ExecNonQuery2(_query,anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_v_codice,_v_alias,_v_password,_v_pin,_v_nome,_v_cognome,_v_descrizione,_v_nrmf,_v_nrighepulsantiliberi,_v_dallaskey}));
// The new ID is stored before the permission and image steps, which all key on this field.
_id_utenteselezionato = _newid;
// Showing the ID tells the form that the user now exists.
_txt_id.setText(BA.ObjectToCharSequence(_newid));
// The PIN is also copied into Tab_Parametri, using the user ID as Riga and with Sincronizza set to
// '1'.
_query = "INSERT INTO Tab_Parametri (ini, Riga, Descrizione, IDAzienda, Sincronizza) VALUES ('ASPXPO', "+BA.NumberToString(_newid)+", ?, '"+main_2._company_id+"', '1')";
main_2._ssql.ExecNonQuery2(_query,anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_v_pin}));
_mode = "N";
 }else {
// The SET placeholders bind in the same order as the insert array, with DallasKey last, so the
// same value array serves both statements.
String _query = "UPDATE Archivio_Utenti SET Codice= ?, Alias= ?, Password= ?, PIN= ?, Nome= ?, Cognome= ?, Descrizione= ?, TipoUtente= '"+_v_tipoutente+"', IDLinguaDefault= '"+_v_idlingua+"', NrOperatoreMF= ?, IDCassa= '"+_v_cassapredefinita+"', TestoProdottiWeb= '"+_v_cassa+"', TestoProdottiCassa= '"+_v_cassa+"', RighePulsantiLiberi= ?, DimPulsantiLiberi= '"+_v_dimpulsantiliberi+"', TempoLimiteOperazione = "+_v_tmplimite+", Fattorino = '"+_v_fattorino+"', IDPagamentoDefault = "+BA.NumberToString(_v_idpagamento)+", DallasKey = ?  WHERE ID = "+BA.NumberToString(_id_utenteselezionato);
main_2._ssql.ExecNonQuery2(_query,anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_v_codice,_v_alias,_v_password,_v_pin,_v_nome,_v_cognome,_v_descrizione,_v_nrmf,_v_nrighepulsantiliberi,_v_dallaskey}));
// The PIN row in Tab_Parametri is upserted: it is inserted when missing, for example for users
// created before that row existed, and otherwise its Descrizione is updated and it is flagged for
// sync again.
anywheresoftware.b4a.sql.SQL.CursorWrapper _k = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery("SELECT * FROM Tab_Parametri WHERE IDAzienda = "+main_2._company_id+" AND ini = 'ASPXPO' AND Riga = "+BA.NumberToString(_id_utenteselezionato)+" "))));
if (_k.getRowCount()==0) { 
main_2._ssql.ExecNonQuery2("INSERT INTO Tab_Parametri (ini, Riga, Descrizione, IDAzienda, Sincronizza) VALUES ('ASPXPO', "+BA.NumberToString(_id_utenteselezionato)+", ?, '"+main_2._company_id+"', '1')",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_v_pin}));
 }else {
main_2._ssql.ExecNonQuery2("UPDATE Tab_Parametri SET Descrizione = ?, Sincronizza = '1' WHERE IDAzienda = "+main_2._company_id+" AND ini = 'ASPXPO' AND Riga = "+BA.NumberToString(_id_utenteselezionato)+" ",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_v_pin}));
 };
_k.Close();
_mode = "M";
 };
// Permissions are saved for both new and edited users, after the ID is final. Each call passes the
// permission constant as a string, the user ID and the checkbox state.
utils._utentesalvaabilitazione(ba,BA.NumberToString(main_2._abilutente.ELIMINA_ART_INVIATO),_id_utenteselezionato,_lbl_elimina_art_inviato.getChecked());
utils._utentesalvaabilitazione(ba,BA.NumberToString(main_2._abilutente.STATISTICHE),_id_utenteselezionato,_lbl_statistiche.getChecked());
utils._utentesalvaabilitazione(ba,BA.NumberToString(main_2._abilutente.CHIUSURA_CASSA),_id_utenteselezionato,_lbl_chiusura_cassa.getChecked());
utils._utentesalvaabilitazione(ba,BA.NumberToString(main_2._abilutente.STP_MAT),_id_utenteselezionato,_lbl_stp_mat.getChecked());
utils._utentesalvaabilitazione(ba,BA.NumberToString(main_2._abilutente.APRI_CASSA),_id_utenteselezionato,_lbl_apri_cassa.getChecked());
utils._utentesalvaabilitazione(ba,BA.NumberToString(main_2._abilutente.OPERAZIONI_CASSA),_id_utenteselezionato,_lbl_operazioni_cassa.getChecked());
utils._utentesalvaabilitazione(ba,BA.NumberToString(main_2._abilutente.DATI_AZIENDA),_id_utenteselezionato,_lbl_dati_azienda.getChecked());
utils._utentesalvaabilitazione(ba,BA.NumberToString(main_2._abilutente.STP_PRECONTO),_id_utenteselezionato,_lbl_stp_preconto.getChecked());
utils._utentesalvaabilitazione(ba,BA.NumberToString(main_2._abilutente.ORD_ASPORTO),_id_utenteselezionato,_lbl_ord_asporto.getChecked());
utils._utentesalvaabilitazione(ba,BA.NumberToString(main_2._abilutente.VEDI_LISTA_ORDINI),_id_utenteselezionato,_lbl_vedi_lista_ordini.getChecked());
utils._utentesalvaabilitazione(ba,BA.NumberToString(main_2._abilutente.FATTURE),_id_utenteselezionato,_lbl_fatture.getChecked());
utils._utentesalvaabilitazione(ba,BA.NumberToString(main_2._abilutente.MODI_LISTINO),_id_utenteselezionato,_lbl_modi_listino.getChecked());
utils._utentesalvaabilitazione(ba,BA.NumberToString(main_2._abilutente.DUPLI_LISTINO),_id_utenteselezionato,_lbl_dupli_listino.getChecked());
utils._utentesalvaabilitazione(ba,BA.NumberToString(main_2._abilutente.ELIMINA_VEND),_id_utenteselezionato,_lbl_elimina_vend.getChecked());
utils._utentesalvaabilitazione(ba,BA.NumberToString(main_2._abilutente.STP_SCONTRINO),_id_utenteselezionato,_lbl_stp_scontrino.getChecked());
utils._utentesalvaabilitazione(ba,BA.NumberToString(main_2._abilutente.RICEVUTE),_id_utenteselezionato,_lbl_ricevute.getChecked());
utils._utentesalvaabilitazione(ba,BA.NumberToString(main_2._abilutente.ADD_CAMERA),_id_utenteselezionato,_lbl_add_camera.getChecked());
utils._utentesalvaabilitazione(ba,BA.NumberToString(main_2._abilutente.ACC_UTILITA),_id_utenteselezionato,_lbl_acc_utilita.getChecked());
utils._utentesalvaabilitazione(ba,BA.NumberToString(main_2._abilutente.MODI_ART_INVIATO),_id_utenteselezionato,_lbl_modi_art_inviato.getChecked());
utils._utentesalvaabilitazione(ba,BA.NumberToString(main_2._abilutente.CAMBIO_PRZ_ART),_id_utenteselezionato,_lbl_cambio_prz_art.getChecked());
utils._utentesalvaabilitazione(ba,BA.NumberToString(main_2._abilutente.RIPR_TAV_CHIUSO),_id_utenteselezionato,_lbl_ripr_tav_chiuso.getChecked());
utils._utentesalvaabilitazione(ba,BA.NumberToString(main_2._abilutente.ARCHIVI_TABELLE),_id_utenteselezionato,_lbl_archivi_tabelle.getChecked());
utils._utentesalvaabilitazione(ba,BA.NumberToString(main_2._abilutente.ELIMINA_TAB),_id_utenteselezionato,_lbl_elimina_tab.getChecked());
utils._utentesalvaabilitazione(ba,BA.NumberToString(main_2._abilutente.ELIMINA_PROD),_id_utenteselezionato,_lbl_elimina_prod.getChecked());
utils._utentesalvaabilitazione(ba,BA.NumberToString(main_2._abilutente.ELIMINA_ORDINE),_id_utenteselezionato,_lbl_elimina_ordine.getChecked());
utils._utentesalvaabilitazione(ba,BA.NumberToString(main_2._abilutente.COMPATTA_VEND),_id_utenteselezionato,_lbl_compatta_vend.getChecked());
utils._utentesalvaabilitazione(ba,BA.NumberToString(main_2._abilutente.MOSTRA_MAT),_id_utenteselezionato,_lbl_mostra_mat.getChecked());
// payment checkboxes: a positive tag is a payment ID, -1 stands for every payment of type 'T'
{
final int step199 = 1;
// The loop runs over every child view of the payment panel. A child that is not a CheckBox would
// make the cast below throw.
final int limit199 = (int) (_pnl_pagamenti.getNumberOfViews()-1);
for (int _z = (int) (0) ; (step199 > 0 && _z <= limit199) || (step199 < 0 && _z >= limit199); _z = ((int)(0 + _z + step199)) ) {
CompoundButtonWrapper.CheckBoxWrapper _chk = (CompoundButtonWrapper.CheckBoxWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(), (CheckBox) _pnl_pagamenti.GetView(_z).getObject());
long _tag = BA.ObjectToLongNumber(_chk.getTag());
// Payment rights are keyed as "P#" plus the ID. For example tag 5 gives "P#5". Tags that are 0, or
// negative other than -1, are skipped.
if (_tag>0) { 
utils._utentesalvaabilitazione(ba,"P#"+BA.ObjectToString(_chk.getTag()),_id_utenteselezionato,_chk.getChecked());
 }else if(_tag==-1) { 
// A -1 tag copies the single checkbox state to every payment row of type 'T', each keyed by its
// IDTab.
anywheresoftware.b4a.sql.SQL.CursorWrapper _cf = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery("SELECT * FROM Tab_TipiPagamento_Gestione WHERE Tab_TipiPagamento_Gestione.TipoPagamento = 'T' "))));
{
final int step205 = 1;
final int limit205 = (int) (_cf.getRowCount()-1);
for (int _k = (int) (0) ; (step205 > 0 && _k <= limit205) || (step205 < 0 && _k >= limit205); _k = ((int)(0 + _k + step205)) ) {
_cf.setPosition(_k);
utils._utentesalvaabilitazione(ba,"P#"+BA.NumberToString(_cf.GetLong("IDTab")),_id_utenteselezionato,_chk.getChecked());
 }
};
_cf.Close();
 };
 }
};
// This passes "N" after an insert or "M" after an update, with the now-final user ID.
apiutils._prepataagg_utente(ba,_id_utenteselezionato,_mode);
// The BackOffice folder and its image subfolder are created if absent, before any image file is
// opened in them.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"BackOffice")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"BackOffice");};
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/BackOffice","Archivio_Utenti_Immagini")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/BackOffice","Archivio_Utenti_Immagini");};
if (_img_bitmap != null && _img_bitmap.IsInitialized()) { 
anywheresoftware.b4a.sql.SQL.CursorWrapper _uk = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery("SELECT ID FROM Archivio_Utenti_Immagini WHERE IDTab = "+BA.NumberToString(_id_utenteselezionato)))));
// With no image row yet, a new row is inserted with ID MAX+1, and the file is named after that ID.
// For example MaxID 7 gives 8.png.
if (_uk.getRowCount()==0) { 
anywheresoftware.b4a.sql.SQL.CursorWrapper _ump = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery("SELECT MAX(ID) AS MaxID FROM Archivio_Utenti_Immagini "))));
_ump.setPosition((int) (0));
long _jd = (long) (_ump.GetLong("MaxID")+1);
_ump.Close();
_txt_percorso = anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/BackOffice/Archivio_Utenti_Immagini";
_txt_immagine = BA.NumberToString(_jd)+".png";
main_2._ssql.ExecNonQuery("INSERT INTO Archivio_Utenti_Immagini (ID, IDTab, Riga, Descrizione, Percorso) VALUES ("+BA.NumberToString(_jd)+", "+BA.NumberToString(_id_utenteselezionato)+", 1, '"+_txt_immagine+"', '"+_txt_percorso+"')");
 }else {
// An existing image row reuses its ID as the file name, so the file written below replaces the
// previous image.
_uk.setPosition((int) (0));
_txt_percorso = anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/BackOffice/Archivio_Utenti_Immagini";
_txt_immagine = _uk.GetString("ID")+".png";
 };
_uk.Close();
// With append set to false the file is overwritten. The bitmap is written as PNG at quality 100,
// and the stream is closed right after.
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _writer = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_txt_percorso,_txt_immagine,anywheresoftware.b4a.keywords.Common.False);
_img_bitmap.WriteToStream((java.io.OutputStream)(_writer.getObject()),(int) (100),BA.getEnumFromString(Bitmap.CompressFormat.class,"PNG"));
_writer.Close();
 };
// The list is reloaded with every user of the current company, so a new or renamed alias shows up.
_aggiornalista("SELECT ID AS ID, Alias as Descrizione  FROM Archivio_Utenti WHERE IDAzienda = "+main_2._company_id);
utils._chiuditastiera(ba);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,"Salvataggio Effettuato correttamente",backoffice._linguabackoffice)),anywheresoftware.b4a.keywords.Common.False);
// Closing is wrapped so that an error is only logged. The save and its toast have already
// completed by then.
try { 
_casiodeviceut.RunMethod("close",new Object[0]);
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("4132317545",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 }else {
// Reached when the PIN is 1234 or the technician PIN. The untrimmed entered text is shown in the
// message, and nothing is saved.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,"Il PIN non può essere "+_txt_pin.getText(),backoffice._linguabackoffice)),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
}
