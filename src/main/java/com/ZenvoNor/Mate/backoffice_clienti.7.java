/*
 * Validates the customer form and saves it to Anagrafica_EntitaContabili and
 * AnEntCont_DatiContabili. It inserts a new record when no element is selected and updates the
 * selected one otherwise. The save runs as a resumable state machine: resume loops on the state
 * field, each case sets the next state and breaks, and a bare return ends the run early after a
 * validation toast. The widgets and the record key (_id_elementoselezionato plus
 * _device_elementoselezionato) are shared with the parent, and an insert fills in that key. After
 * writing, the list is reloaded and the run waits for aggiornalista_completed before confirming.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

/**
 * Holds the form widgets and the key of the record being edited; the nested resumable sub reads
 * and writes them through its parent reference.
 */
public class backoffice_clienti extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Every local of the save routine is a field here so its value survives the suspension at WaitFor,
 * when resume returns and is later called again.
 */
public static class ResumableSub_Btn_Conferma_Click extends BA.ResumableSub {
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
// The name is required only when the company name is also blank, so a form with ragione sociale
// "ABC Srl" and an empty name passes.
if ((parent._txt_nome.getText().trim().equals("")) && (parent._txt_ragionesociale.getText().trim().equals(""))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
Common.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Il nome è obbligatorio",parent._backoffice._linguabackoffice)),false);
return;

case 4:
this.state = 7;
if ((parent._txt_cognome.getText().trim().equals("")) && (parent._txt_ragionesociale.getText().trim().equals(""))) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
Common.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Il cognome è obbligatorio",parent._backoffice._linguabackoffice)),false);
return;

case 7:
this.state = 8;
// All values are reset before being read, so anything left empty below (such as _nazione when the
// selected index falls outside the cursor) stays as an empty string.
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
// IBAN and alert notes go through utils._controllastringaquery instead of the inline quote
// doubling used for the other fields.
_iban = parent._utils._controllastringaquery(ba,parent._txt_iban.getText().trim());
_alert = parent._utils._controllastringaquery(ba,parent._txt_notealert.getText().trim());
// Sex is stored as the spinner's selected text, not its index.
_sesso = parent._txt_sesso.getSelectedItem();
if (true) break;

case 8:
this.state = 13;
// The EmettitoreBP column receives "1" when the toggle is checked and "0" otherwise.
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
// Each format check below runs only when its field is non-empty after trimming, so blank optional
// fields are saved as empty strings.
if ((parent._txt_partitaiva.getText().trim().equals("") == false)) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
this.state = 19;
// The 11-character rule applies only when no nation is chosen (index below 1) or the nation is
// "Italy". The length counts the untrimmed text, so "1234567890" (10 chars) with Italy is
// rejected.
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
if ((parent._txt_codicefiscale.getText().trim().equals("") == false)) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
if (true) break;

case 23:
this.state = 26;
// Codice fiscale must be 16 or 11 characters whatever nation is selected; for example, 15
// characters triggers the toast.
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
if ((parent._txt_cap.getText().trim().equals("") == false)) { 
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
if (true) break;

case 30:
this.state = 33;
// CAP must be 5 characters, but only when the nation is unset or "Italy", mirroring the partita
// IVA rule.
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
// Provincia must be exactly 2 characters for every nation.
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
// Nation rows are filtered on IDAzienda = 0, while the VAT query below uses the current company
// id. Spinner item i maps to cursor row i-1, so index 3 reads row 2's ID.
_spncursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Tab_Nazioni_Descrizioni.Descrizione AS DESC, Tab_Nazioni.ID AS ID FROM Tab_Nazioni INNER JOIN Tab_Nazioni_Descrizioni ON Tab_Nazioni.ID = Tab_Nazioni_Descrizioni.IDTab WHERE Tab_Nazioni.Obsoleto = '0' AND Tab_Nazioni.IDAzienda = 0 ORDER BY Tab_Nazioni.ID "));
_selindex = (int) (parent._txt_nazione.getSelectedIndex()-1);
if (true) break;

case 42:
this.state = 51;
// A spinner index of 0 or -1 makes _selindex negative, and the nation is saved as "0".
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
// An index past the last row leaves _nazione empty.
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
// The cursor is closed before being reused for the VAT query, which follows the same
// index-minus-one mapping.
_spncursor.Close();
_spncursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Tab_IVA_Gestione.Aliquota AS DESC, Tab_IVA.ID AS ID FROM Tab_IVA INNER JOIN Tab_IVA_Gestione ON Tab_IVA.ID = Tab_IVA_Gestione.IDTab WHERE Tab_IVA.Obsoleto = '0' AND Tab_IVA.IDAzienda = "+main_2._company_id+" ORDER BY Tab_IVA.ID "));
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
// Company type defaults to 0, and that value is kept if nothing is selected or the lookup below
// throws.
_idtiposoc = (long) (0);
if (true) break;

case 62:
this.state = 71;
// Setting catchState to 70 sends any exception raised in cases 64–67 to case 70 instead of ending
// the routine.
this.catchState = 70;
this.state = 64;
if (true) break;

case 64:
this.state = 65;
this.catchState = 70;
if (true) break;

case 65:
this.state = 68;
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
// The selected spinner index picks the Map at the same position, and its "ID" entry becomes the
// company-type id.
_idtiposoc = BA.ObjectToLongNumber(_tsmap[parent._txt_tiposocieta.getSelectedIndex()].Get("ID"));
if (true) break;

case 68:
this.state = 71;
if (true) break;

case 70:
this.state = 71;
// After logging, execution continues with _idtiposoc still 0, and catchState returns to 0 so later
// exceptions propagate.
this.catchState = 0;
Common.LogImpl("450331829","Non posso caricare il tipo società",0);
if (true) break;

case 71:
this.state = 94;
this.catchState = 0;
// An id of 0 means no record is selected, so a new one is inserted; any other value updates the
// record with that id and device.
if (parent._id_elementoselezionato==0) { 
this.state = 73;
}else {
this.state = 87;
}if (true) break;

case 73:
this.state = 74;
_codice = "";
_mcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// A single-row query returns the highest numeric Codice and the highest ID, both limited to this
// company and to this terminal's device string "TB" plus its progressive number.
_mcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT  \t (SELECT max(cast(Codice as integer)) As maxCod FROM Anagrafica_EntitaContabili WHERE IDAzienda = "+main_2._company_id+" AND Device = 'TB"+BA.NumberToString(main_2._progressivoterminale)+"' ) AS maxCod,"+" (Select Max(ID) As maxID FROM Anagrafica_EntitaContabili WHERE IDAzienda = "+main_2._company_id+" AND Device = 'TB"+BA.NumberToString(main_2._progressivoterminale)+"') AS maxID"));
_mcursor.setPosition((int) (0));
if (true) break;

case 74:
this.state = 79;
// When the largest code reads as 0, numbering starts at 000001.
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
// The code is the largest numeric code plus one: for example, 41 yields 42, which is handed to
// utils._riempistringasx with width 6 and fill character "0".
_codice = parent._utils._riempistringasx(ba,BA.NumberToString(Double.parseDouble(_mcursor.GetString("maxCod"))+1.0),(int) (6),"0");
if (true) break;

case 79:
this.state = 80;
// The new ID is one above this device's largest ID. ID and device together form the key that the
// UPDATE and the accounting queries later match on.
parent._id_elementoselezionato = _mcursor.GetInt("maxID")+1;
parent._device_elementoselezionato = "TB"+BA.NumberToString(main_2._progressivoterminale);
_mcursor.Close();
_modificato = "";
if (true) break;

case 80:
this.state = 85;
// With _servizio2 false the Modificato flag is "A"; otherwise a new record gets "N" and an edited
// one gets "M".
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
// Columns not on the form are written with fixed values: zero ids, empty strings and Obsoleto 0.
// The nation is quoted as text, while the VAT id and the EmettitoreBP value are placed unquoted.
main_2._ssql.ExecNonQuery("INSERT INTO Anagrafica_EntitaContabili(ID, IDAzienda, Codice, RagioneSociale, Cognome, Nome, Cap, Provincia, Email, Telefono, PartitaIva, CodiceFiscale, Indirizzo, Citta, Device, Modificato,Alias, IDTipoSocietà, IDNazione, IDZona, IDSottozona, IDLingua, Cellulare, Fax, IscrizioneREA, Note, DataNascita, Sesso, PercorsoImg, PIN, PUK, Obsoleto,Layout_OrdiniMobile, InterfacciaWeb, DataModifica, IdIva, IntestatarioFiscale, Destinazione, PuntoVendita, IntFiscDefault,PEC,CUU,GYBLocationId,GYBUserCode,GYBUserId,EmettitoreBP, Iban,NoteAlert) VALUES ("+
BA.NumberToString(parent._id_elementoselezionato)+","+main_2._company_id+",'"+_codice+"' , '"+_ragionesociale+"' , '"+_cognome+"' , '"+_nome+"' , '"+_cap+"' , '"+_provincia+"' , '"+_email+"' , '"+_telefono+"' , '"+_partitaiva+"' , '"+_codicefiscale+"' , '"+_indirizzo+"' , '"+_citta+"','"+
parent._device_elementoselezionato+"', '"+_modificato+"','"+_alias+"',"+BA.NumberToString(_idtiposoc)+",'"+_nazione+"',0,0,0,'"+_cellulare+"','"+_fax+"','"+_rea+"','"+_note+"','"+_datanascita+"','"+_sesso+"','','','',0,'','','',"+_iva+",0,0,0,0,'"+_pec+"','"+_cuu+"',0,'',0,"+_emebp+",'"+_iban+"','"+_alert+"')");
// The new id is shown on screen once the row exists, and it stays selected for later saves.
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
// The update matches on ID, device and company, and it also clears PercorsoImg, the GYB columns
// and CoordinateIndirizzo on every save.
main_2._ssql.ExecNonQuery("UPDATE [Anagrafica_EntitaContabili] SET RagioneSociale = '"+_ragionesociale+"' , Cognome = '"+_cognome+"' , Nome = '"+_nome+"' , Alias = '"+_alias+"' , Cap = '"+_cap+"' , Provincia = '"+_provincia+"' , Email = '"+_email+"' , Telefono = '"+_telefono+"' , Fax = '"+_fax+"' , Cellulare = '"+_cellulare+"' , PartitaIva = '"+_partitaiva+"' , CodiceFiscale = '"+_codicefiscale+"' , Indirizzo = '"+_indirizzo+"' , Citta = '"+_citta+"' , DataNascita = '"+_datanascita+"' , Note = '"+_note+"' , IscrizioneREA = '"+_rea+"' , IDNazione = '"+_nazione+"' , IdIva = '"+_iva+"' , Sesso = '"+_sesso+"' , PercorsoImg = '' , IDTipoSocietà = '"+BA.NumberToString(_idtiposoc)+"' , Modificato = '"+_modificato+"' ,PEC = '"+_pec+"' ,CUU = '"+_cuu+"', GYBLocationId = '0', GYBUserCode = '', GYBUserId = '0', EmettitoreBP = '"+_emebp+"', Iban = '"+_iban+"', NoteAlert = '"+_alert+"', CoordinateIndirizzo = ''  WHERE ID = "+BA.NumberToString(parent._id_elementoselezionato)+"  AND DEVICE = '"+parent._device_elementoselezionato+"'  AND IDAzienda = "+main_2._company_id);
if (true) break;

case 94:
this.state = 95;
 //split payment
_esigiva = "I";
if (true) break;

case 95:
this.state = 100;
// The "I" set just above is always overwritten here: "S" when the toggle is checked, otherwise "I"
// again.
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
_scntcli = "";
_fattfinmes = "";
if (true) break;

case 101:
this.state = 106;
// The discount is copied only when IsNumber accepts the text, otherwise it becomes "0". It goes
// unquoted into the Sconto1 column.
if (Common.IsNumber(parent._txt_scontopred.getText())) { 
this.state = 103;
}else {
this.state = 105;
}if (true) break;

case 103:
this.state = 106;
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
// The first element of the payment selector's id array is parsed as a double and truncated to a
// long. catchState is 0 here, so a parse failure propagates out of resume.
_idpagdef = (long) Double.parseDouble(parent._txt_pagdefault._getid()[0]);
_dccursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Whether an accounting row exists for this entity and device decides between updating that row
// and inserting a new one.
_dccursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT * FROM AnEntCont_DatiContabili WHERE IDEntita = "+BA.NumberToString(parent._id_elementoselezionato)+" AND DeviceEntita = '"+parent._device_elementoselezionato+"' "));
if (true) break;

case 112:
this.state = 117;
if (_dccursor.getRowCount()!=0) { 
this.state = 114;
}else {
this.state = 116;
}if (true) break;

case 114:
this.state = 117;
main_2._ssql.ExecNonQuery("UPDATE AnEntCont_DatiContabili SET IDIva = "+_iva+", EsigibilitaIva = '"+_esigiva+"', FattureFineMese = '"+_fattfinmes+"', Sconto1 = "+_scntcli+", IDPagamento = "+BA.NumberToString(_idpagdef)+" WHERE IDEntita = "+BA.NumberToString(parent._id_elementoselezionato)+" AND DeviceEntita = '"+parent._device_elementoselezionato+"' ");
if (true) break;

case 116:
this.state = 117;
// A new accounting row takes its ID from utils._getmaxid on that table and is written with Tipo
// 'C', zero for the second and third discounts, and empty invoice texts.
main_2._ssql.ExecNonQuery("INSERT INTO AnEntCont_DatiContabili (ID,IDAzienda,IDEntita,DeviceEntita,Tipo,Sconto1,Sconto2,Sconto3,IDIva,NoteFattura,CIG,CUP,EsigibilitaIva,IDListino,FattureFineMese,IDPagamento) VALUES ("+BA.NumberToString(parent._utils._getmaxid(ba,"AnEntCont_DatiContabili","ID"))+","+main_2._company_id+","+BA.NumberToString(parent._id_elementoselezionato)+",'"+parent._device_elementoselezionato+"','C',"+_scntcli+",0,0,"+_iva+",'','','','"+_esigiva+"',0,'"+_fattfinmes+"',"+BA.NumberToString(_idpagdef)+")");
if (true) break;

case 117:
this.state = -1;
_dccursor.Close();
// The list reload filters RagioneSociale, Nome or Cognome by the search box text, with quotes
// doubled, and is capped at 500 rows.
parent._modmodificadoposalvataggio();
parent._aggiornalista("SELECT ID, Device, RagioneSociale, Nome, Cognome,Obsoleto FROM Anagrafica_EntitaContabili WHERE IDAzienda = "+main_2._company_id+" AND (RagioneSociale LIKE '%"+parent._txt_ricerca.getText().trim().replace("'", "''")+"%' OR Nome LIKE '%"+parent._txt_ricerca.getText().trim().replace("'", "''")+"%' OR Cognome LIKE '%"+parent._txt_ricerca.getText().trim().replace("'", "''")+"%')  LIMIT 500");
// WaitFor registers this sub for the aggiornalista_completed event; the return that follows
// suspends it, and the event resumes it at state 118.
Common.WaitFor("aggiornalista_completed", ba, this, null);
this.state = 118;
return;
case 118:
this.state = -1;
// The success toast and keyboard close happen only after the list has finished reloading.
Common.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Salvataggio Effettuato correttamente",parent._backoffice._linguabackoffice)),false);
parent._utils._chiuditastiera(ba);
if (true) break;

            }
      } catch (Exception e) {
          // With catchState 0 the exception leaves resume. Otherwise the loop continues at the
          // catch state, with the exception stored on ba.
          if (catchState == 0)
              throw e;
          this.state = catchState;
          ba.setLastException(e);
      }
    }
}
}
public Common __c = null;
/**
 * Zero means no record is selected; the insert path sets it to the new ID.
 */
public long _id_elementoselezionato = 0L;
/**
 * Terminal string paired with the id to identify a record, such as "TB" plus the progressive
 * number for records created here.
 */
public String _device_elementoselezionato = "";
public anywheresoftware.b4a.objects.EditTextWrapper _txt_ricerca = null;
public anywheresoftware.b4a.objects.LabelWrapper _txt_id = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_ragionesociale = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_nome = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_cognome = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_note = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_alias = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _txt_sesso = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_indirizzo = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_cap = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_citta = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_provincia = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _txt_nazione = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_partitaiva = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_codicefiscale = null;
/**
 * Date of birth is read from a label, and its text is saved without doubling quotes.
 */
public anywheresoftware.b4a.objects.LabelWrapper _txt_datanascita = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_rea = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _txt_iva = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _txt_splitpay = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_telefono = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_cellulare = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_email = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_fax = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _txt_tiposocieta = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_pec = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_codicedestinatario = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_iban = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_scontopred = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _txt_fatturefinemese = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _txt_emettitorebp = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_notealert = null;
/**
 * Payment selector whose _getid() first element gives the default payment id.
 */
public com.ZenvoNor.Mate.spinnermod _txt_pagdefault = null;
public com.ZenvoNor.Mate.main_2 _main = null;
public com.ZenvoNor.Mate.utils _utils = null;
public com.ZenvoNor.Mate.backoffice _backoffice = null;
}
