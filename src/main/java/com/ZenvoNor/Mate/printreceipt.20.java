/*
 * Saves a paid order as a local sale by copying its order tables into the sale tables, then runs
 * follow-up steps. A document number and a progressive number are assigned first, taken from the
 * receipt key map, the local maximum, or the cloud through syncutils. Next come one Vendite_Testa
 * row, a detail row for each index of the parallel arrays _o_riga and _o_qnta (with its variation,
 * personalization and per-user rows), an optional cover-charge row, and the payment rows. Stock
 * unloading, sending through gybservice, printing, building the XML and sending through
 * arubaservice or seacservice follow, depending on flags in main_2. The outcome is reported by
 * raising SalvaVenditeInLocale_completed on this object, with False when there is no order.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Carries the context of the order being saved in public fields, which must be filled before the
 * resumable save below runs; the save reads them through its parent reference, and in the
 * split-bill case it also overwrites _sconto_e.
 */
public class printreceipt extends B4AClass.ImplB4AClass implements BA.SubDelegator
{
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Order whose rows are copied; a value of 0 makes the save report False and stop before touching
 * the database.
 */
public long _id_ordine = 0L;
/**
 * Cover count; when it is above 0 and main_2._prezzocoperto is nonzero, an extra detail row of
 * type 'C' is written for the covers.
 */
public int _numcoperti = 0;
/**
 * Client ID; together with _cdevice_cliente it selects the client's fixed VAT row for invoices and
 * is passed to the invoice, XML and sending calls.
 */
public long _cid_cliente = 0L;
public String _cdevice_cliente = "";
/**
 * Value written to ValoreSconto of the sale header; in split-bill orders the save recomputes it
 * from the per-person share before the header insert.
 */
public double _sconto_e = 0;
/**
 * Order line numbers to be sold; index i pairs with _o_qnta[i], so both arrays must have the same
 * length or the detail loop reads past the end of _o_qnta.
 */
public int[] _o_riga = null;
/**
 * Quantity sold for the line at the same index of _o_riga; it may be a fraction of the ordered
 * quantity.
 */
public double[] _o_qnta = null;
/**
 * Written into the RecoverCode column of the header and, for invoices when gybservice is enabled,
 * stored again on the header and sent with the invoice.
 */
public String _gyb_recovercode = "";
/**
 * Payments entered for this sale; when empty, a single cash row for the whole total is written
 * instead.
 */
public main_2._pagamento[] _ordine_pagamenti = null;
/**
 * Operator recorded on the sale; 0 means the ID_Operatore of the order header is used.
 */
public long _utenteesec_id = 0L;
public com.ZenvoNor.Mate.main_2 _main = null;
public com.ZenvoNor.Mate.utils _utils = null;
public com.ZenvoNor.Mate.arubaservice _arubaservice = null;
public com.ZenvoNor.Mate.dbutils _dbutils = null;
public com.ZenvoNor.Mate.gybservice _gybservice = null;
public com.ZenvoNor.Mate.seacservice _seacservice = null;

/**
 * Keeps every local of SalvaVenditeInLocale as a field, because the sub pauses at several waits
 * (cloud progressive, gybservice, XML creation, arubaservice or seacservice) and must find its
 * values again when resume is called back.
 */
public static class ResumableSub_SalvaVenditeInLocale extends BA.ResumableSub {
/**
 * _logotipo picks the document type and counter row, _idintfiscale the fiscal interface, and
 * _recepitkey may carry nChiusura and Progressivo already assigned for this receipt.
 */
public ResumableSub_SalvaVenditeInLocale(com.ZenvoNor.Mate.printreceipt parent,String _logotipo,int _idintfiscale,anywheresoftware.b4a.objects.collections.Map _recepitkey) {
this.parent = parent;
this._logotipo = _logotipo;
this._idintfiscale = _idintfiscale;
this._recepitkey = _recepitkey;
}
com.ZenvoNor.Mate.printreceipt parent;
String _logotipo;
int _idintfiscale;
anywheresoftware.b4a.objects.collections.Map _recepitkey;
/**
 * Upper bounds of the for-loops, kept as fields so a loop can continue after the state machine
 * leaves and re-enters resume.
 */
int limit198;
int limit289;
int limit298;
int limit306;
int limit329;
int limit342;
int limit362;
int limit393;
int limit402;
int limit410;
int limit444;
int limit453;
int limit463;
/**
 * Increments of those loops; each is set to 1, so every loop runs upward from 0 to its limit, and
 * a limit of -1 (empty array or cursor) runs no pass.
 */
int step198;
int step289;
int step298;
int step306;
int step329;
int step342;
int step362;
int step393;
int step402;
int step410;
int step444;
int step453;
int step463;
anywheresoftware.b4a.sql.SQL.CursorWrapper _vt_cursor = null;
long _v_data = 0L;
String _datadoc = "";
String _oradoca = "";
String _qry = "";
boolean _venditafisc = false;
boolean _prodottofiscale = false;
long _idfattorino = 0L;
String _anno = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _ndcursor = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _prcursor = null;
int _numdoc = 0;
int _progressivo = 0;
int _nchiusura = 0;
String _logotipofatt = "";
String _logotipofattconti = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _fcursor = null;
com.ZenvoNor.Mate.syncutils _mapi = null;
boolean _getprogrsucc = false;
long _newcloudprogr = 0L;
int _id_cassa = 0;
String _logotiposco = "";
String _serv = "";
String _buon = "";
double _tot = 0;
double _totfiscale = 0;
double _totnonfiscale = 0;
boolean _contoconpiuvendite = false;
long _idtavolo = 0L;
String _unitavendita = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _uvcursor = null;
boolean _isromana = false;
int _ndivromana = 0;
double _scartoromana = 0;
double _mathromana = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rcursor = null;
double _rigaarro = 0;
long _idop = 0L;
String _inviato = "";
long _idivafissa = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _iccursor = null;
int _i = 0;
String _qrydettagli = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _vd_cursor = null;
long _id_prodotto = 0L;
int _decprezzo = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _dcursor = null;
String _svar = "";
String _sper = "";
int _id = 0;
int _id_iva = 0;
long _idrepartodet = 0L;
String _tiporiga = "";
String _formamg = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _tpgcursor = null;
String _strtabvenditedet = "";
double _prezzodet = 0;
double _qtadet = 0;
double _totaledet = 0;
double _totalenettodet = 0;
double _scov = 0;
double _scop = 0;
double _scontovalore = 0;
String _descrriccliente = "";
String _filtroordvar = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _varcursor = null;
int _k = 0;
double _valvar = 0;
String _descvar = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _perscursor = null;
double _valper = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _utcursor = null;
double _qtaut = 0;
long _idut = 0L;
long _idprodut = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _zcursor = null;
int _z = 0;
String _svarsr = "";
long _idz = 0L;
double _qtaromana = 0;
long _idrepcop = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _crcursor = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _copcursor = null;
main_2._pagamento[] _venditapag = null;
double _totpag = 0;
double _totpagcont = 0;
int _p = 0;
double _diffpag = 0;
double _okpag = 0;
int _riscosso = 0;
boolean _setprogrsucc = false;
anywheresoftware.b4a.sql.SQL.CursorWrapper _havmagcursor = null;
int _hav_mag = 0;
boolean _prosegui = false;
long _gybtransactionid = 0L;
boolean _completed = false;
String _gybmessage = "";
anywheresoftware.b4a.phone.Phone _thisphone = null;
com.ZenvoNor.Mate.print _printt = null;
long _idstp = 0L;
com.ZenvoNor.Mate.makepdf _mpdf = null;
boolean _xmlsucc = false;
String _xmlfilename = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccursor = null;
anywheresoftware.b4a.objects.collections.Map _respmap = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each pass runs one case, sets the next state and breaks out of the switch to loop again; a
    // case that waits stores the state to resume at and returns, and resume is called again with
    // the awaited values in result.
    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// Without an order there is nothing to copy: the completion event is raised with False and the sub
// returns.
if (parent._id_ordine==0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.__c.CallSubDelayed2(ba,parent,"SalvaVenditeInLocale_completed",(Object)(parent.__c.False));
if (true) return;

case 4:
this.state = 5;
_vt_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Order header cursor; it stays open until state 286 because ID_Operatore and IDFattorino are read
// from it later, and an empty result skips the whole header and detail section.
_vt_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT * FROM Ordine_Testa WHERE ID_Ordine = "+BA.NumberToString(parent._id_ordine))));
_v_data = 0L;
_datadoc = "";
_oradoca = "";
_qry = "";
// A sale counts as fiscal unless the document type is "CNF"; this flag decides which total is used
// and which product lines are copied.
_venditafisc = parent.__c.True;
_prodottofiscale = parent.__c.False;
if (true) break;

case 5:
this.state = 8;
if (_logotipo.equals("CNF")) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
_venditafisc = parent.__c.False;
if (true) break;

case 8:
this.state = 9;
_idfattorino = (long) (0);
_v_data = parent.__c.DateTime.getNow();
_anno = "";
// DateTime formats are shared settings, so the two-digit year is read right after setting "yy",
// and the format is switched to "yyyy/MM/dd" later, before DataDoc is built from the same instant.
parent.__c.DateTime.setDateFormat("yy");
_anno = parent.__c.DateTime.Date(_v_data);
_ndcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// NumDoc is one more than the highest NumDoc in Vendite_Testa across all document types; a NULL
// maximum (empty table) gives 1, and a maximum of 41 gives 42.
_ndcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT MAX(CAST(NumDoc  as decimal)) As 'NDoc' FROM Vendite_Testa ")));
_ndcursor.setPosition((int) (0));
_prcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Highest progressive already stored for this document type and fiscal interface, used only when
// the receipt key gives no progressive; for example a maximum of 17 gives 18.
_prcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT MAX(CAST(Progressivo  as decimal)) As 'Pro'  FROM Tab_progressivi WHERE TipoDoc = '"+_logotipo+"' AND IDIntFiscale = "+BA.NumberToString(_idintfiscale)+" ")));
_prcursor.setPosition((int) (0));
_numdoc = (int) (0);
_progressivo = (int) (0);
_nchiusura = (int) (0);
if (true) break;

case 9:
this.state = 14;
if (_ndcursor.GetString("NDoc")== null) { 
this.state = 11;
}else {
this.state = 13;
}if (true) break;

case 11:
this.state = 14;
_numdoc = (int) (1);
if (true) break;

case 13:
this.state = 14;
_numdoc = (int) (Double.parseDouble(_ndcursor.GetString("NDoc"))+1);
if (true) break;

case 14:
this.state = 29;
// From here to state 29 an exception jumps to state 28, which resets nChiusura and Progressivo to
// 0 so the fallback numbering below applies.
this.catchState = 28;
this.state = 16;
if (true) break;

case 16:
this.state = 17;
this.catchState = 28;
if (true) break;

case 17:
this.state = 26;
// An uninitialized receipt key leaves both numbers at 0; the inner try at state 24 also resets
// both to 0 if reading either key fails.
if (_recepitkey.IsInitialized()) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
if (true) break;

case 20:
this.state = 25;
this.catchState = 24;
this.state = 22;
if (true) break;

case 22:
this.state = 25;
this.catchState = 24;
_nchiusura = (int) (BA.ObjectToNumber(_recepitkey.Get((Object)("nChiusura"))));
_progressivo = (int) (BA.ObjectToNumber(_recepitkey.Get((Object)("Progressivo"))));
if (true) break;

case 24:
this.state = 25;
this.catchState = 28;
_nchiusura = (int) (0);
_progressivo = (int) (0);
if (true) break;

case 25:
this.state = 26;
this.catchState = 28;
if (true) break;

case 26:
this.state = 29;
if (true) break;

case 28:
this.state = 29;
this.catchState = 0;
_nchiusura = (int) (0);
_progressivo = (int) (0);
if (true) break;

case 29:
this.state = 40;
this.catchState = 0;
// Numbering rules: both zero means nChiusura 1 and the next local progressive; nChiusura 0 with a
// progressive above 0 keeps that progressive and sets nChiusura 1; any nChiusura above 0 keeps
// both values as read.
if (_nchiusura==0 && _progressivo==0) { 
this.state = 31;
}else if(_nchiusura==0 && _progressivo>0) { 
this.state = 39;
}if (true) break;

case 31:
this.state = 32;
_nchiusura = (int) (1);
if (true) break;

case 32:
this.state = 37;
if (_prcursor.GetString("Pro")== null) { 
this.state = 34;
}else {
this.state = 36;
}if (true) break;

case 34:
this.state = 37;
_progressivo = (int) (1);
if (true) break;

case 36:
this.state = 37;
// The stored value is parsed as a double and 1 is added before truncating to int, so "17" becomes
// 18.
_progressivo = (int) (Double.parseDouble(_prcursor.GetString("Pro"))+1);
if (true) break;

case 37:
this.state = 40;
if (true) break;

case 39:
this.state = 40;
_nchiusura = (int) (1);
if (true) break;

case 40:
this.state = 41;
_ndcursor.Close();
_prcursor.Close();
_logotipofatt = "";
_logotipofattconti = "";
_fcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Reads the invoice document type of the company; it is compared with _logotipo to decide cloud
// numbering, and the same table is read again at state 64 to refresh it together with the receipt
// type.
_fcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT Logotipo_Fat, Logotipo_Fat_Conti FROM Flag_Azienda WHERE IDAzienda = "+parent._main._company_id)));
if (true) break;

case 41:
this.state = 44;
if (_fcursor.getRowCount()!=0) { 
this.state = 43;
}if (true) break;

case 43:
this.state = 44;
_fcursor.setPosition((int) (0));
_logotipofatt = _fcursor.GetString("Logotipo_Fat");
_logotipofattconti = _fcursor.GetString("Logotipo_Fat_Conti");
if (true) break;

case 44:
this.state = 45;
_fcursor.Close();
if (true) break;

case 45:
this.state = 58;
if (parent._main._progrdacloud) { 
this.state = 47;
}if (true) break;

case 47:
this.state = 48;
if (true) break;

case 48:
this.state = 57;
// Cloud numbering applies to the company invoice type, and to "FAT_D" when _stpnonriscossi is
// "TERM" or "A4"; the same condition guards the cloud update after the rows are written.
if (_logotipo.equals(_logotipofatt) || (_logotipo.equals("FAT_D") && (parent._main._stpnonriscossi.equals("TERM") || parent._main._stpnonriscossi.equals("A4")))) { 
this.state = 50;
}if (true) break;

case 50:
this.state = 51;
_mapi = new com.ZenvoNor.Mate.syncutils();
_mapi._initialize(ba);
// The progressive minus one is passed, and the sub waits for ottieniprogressivofatture_completed,
// whose result holds a success flag and the new number.
_mapi._ottieniprogressivofatture(parent,_logotipo,BA.NumberToString((_progressivo-1)),_idintfiscale);
parent.__c.WaitFor("ottieniprogressivofatture_completed", ba, this, (Object)(_mapi));
this.state = 397;
return;

case 397:
this.state = 51;
_getprogrsucc = (Boolean) result[0];
_newcloudprogr = (Long) result[1];
if (true) break;

case 51:
this.state = 56;
// On success the cloud number replaces the local one; on failure only a log line is written and
// the locally computed progressive is kept.
if (_getprogrsucc) { 
this.state = 53;
}else {
this.state = 55;
}if (true) break;

case 53:
this.state = 56;
_progressivo = (int) (_newcloudprogr);
if (true) break;

case 55:
this.state = 56;
parent.__c.LogImpl("4189595745","PROGRESSIVO NON OTTENUTO",parent.__c.Colors.Red);
if (true) break;

case 56:
this.state = 57;
if (true) break;

case 57:
this.state = 58;
if (true) break;

case 58:
this.state = 59;
parent.__c.DateTime.setDateFormat("yyyy/MM/dd");
_datadoc = parent.__c.DateTime.Date(_v_data);
parent.__c.DateTime.setTimeFormat("HH:mm:ss");
_oradoca = parent.__c.DateTime.Time(_v_data);
// Register number defaults to 1; it becomes the first entry of _a_mis_fiscali parsed as a number,
// and if that fails the catch at state 63 logs it and 1 stays.
_id_cassa = (int) (1);
if (true) break;

case 59:
this.state = 64;
this.catchState = 63;
this.state = 61;
if (true) break;

case 61:
this.state = 64;
this.catchState = 63;
_id_cassa = (int) (Double.parseDouble(parent._main._a_mis_fiscali[(int) (0)]));
if (true) break;

case 63:
this.state = 64;
this.catchState = 0;
parent.__c.LogImpl("4189595766","SalvaVenditeInLocale manca ID cassa",parent.__c.Colors.Red);
if (true) break;

case 64:
this.state = 65;
this.catchState = 0;
_fcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_fcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT Logotipo_Fat, Logotipo_Scontrino FROM Flag_Azienda WHERE IDAzienda = "+parent._main._company_id)));
_fcursor.setPosition((int) (0));
_logotipofatt = "";
_logotiposco = "";
_logotipofatt = _fcursor.GetString("Logotipo_Fat");
_logotiposco = _fcursor.GetString("Logotipo_Scontrino");
_fcursor.Close();
if (true) break;

case 65:
this.state = 286;
// Header, detail and cover rows are written only when the order header exists; otherwise flow goes
// to the payment rows at state 286.
if (_vt_cursor.getRowCount()>0) { 
this.state = 67;
}if (true) break;

case 67:
this.state = 68;
_vt_cursor.setPosition((int) (0));
_serv = "N";
_buon = "N";
if (true) break;

case 68:
this.state = 77;
// In _modsagraiol mode, _serviziosagraiol "S" marks the sale as with service and "B" as paid by
// meal voucher; otherwise both columns stay "N".
if (parent._main._modsagraiol) { 
this.state = 70;
}if (true) break;

case 70:
this.state = 71;
if (true) break;

case 71:
this.state = 76;
if ((parent._main._serviziosagraiol.equals("S"))) { 
this.state = 73;
}else if((parent._main._serviziosagraiol.equals("B"))) { 
this.state = 75;
}if (true) break;

case 73:
this.state = 76;
_serv = "S";
if (true) break;

case 75:
this.state = 76;
_buon = "S";
if (true) break;

case 76:
this.state = 77;
if (true) break;

case 77:
this.state = 78;
_tot = 0;
_totfiscale = 0;
_totnonfiscale = 0;
_contoconpiuvendite = false;
// Fiscal and non-fiscal totals of the order are both computed; the fiscal one comes back as text
// and is parsed.
_totfiscale = (double)(Double.parseDouble(parent._calcolatotaleordinefiscale(_idintfiscale)));
_totnonfiscale = parent._calcolatotalenonfiscaleordine(_idintfiscale);
if (true) break;

case 78:
this.state = 89;
// Invoices, "FAT_D" and receipts in "FISC" mode use the total of the selected lines; every other
// document takes the fiscal total when the sale is fiscal and the non-fiscal total otherwise.
if (_logotipo.equals(_logotipofatt) || _logotipo.equals("FAT_D") || (_logotipo.equals(_logotiposco) && parent._main._stpprodmonop.equals("FISC"))) { 
this.state = 80;
}else {
this.state = 82;
}if (true) break;

case 80:
this.state = 89;
_tot = (double)(Double.parseDouble(parent._calcolatotaleordineselezionato()));
if (true) break;

case 82:
this.state = 83;
if (true) break;

case 83:
this.state = 88;
if ((_venditafisc==parent.__c.True)) { 
this.state = 85;
}else {
this.state = 87;
}if (true) break;

case 85:
this.state = 88;
_tot = _totfiscale;
if (true) break;

case 87:
this.state = 88;
_tot = _totnonfiscale;
if (true) break;

case 88:
this.state = 89;
if (true) break;

case 89:
this.state = 90;
_contoconpiuvendite = parent.__c.False;
if (true) break;

case 90:
this.state = 93;
if (_totfiscale!=0 && _totnonfiscale!=0) { 
this.state = 92;
}if (true) break;

case 92:
this.state = 93;
_contoconpiuvendite = parent.__c.True;
if (true) break;

case 93:
this.state = 94;
// Delivery rider of the order header, copied into IDFattorino of the sale header.
_idfattorino = _vt_cursor.GetLong("IDFattorino");
_idtavolo = (long) (0);
_unitavendita = "";
_uvcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_uvcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT ID_Tavolo, IDConto, Domicilio, Tipo_Operatore FROM Ordine_Testa WHERE ID_Ordine = "+BA.NumberToString(parent._id_ordine))));
if (true) break;

case 94:
this.state = 121;
if (_uvcursor.getRowCount()!=0) { 
this.state = 96;
}if (true) break;

case 96:
this.state = 97;
_uvcursor.setPosition((int) (0));
if (true) break;

case 97:
this.state = 114;
// Sale unit code: ID_Tavolo -1 gives "B", a positive ID_Tavolo gives "T" with that table,
// ID_Tavolo 0 with a positive IDConto gives "C" with the account stored in IDTavolo, both zero
// gives "D" or "A", and any other combination gives "T" with IDTavolo 0.
if (_uvcursor.GetLong("ID_Tavolo")==-1) { 
this.state = 99;
}else if(_uvcursor.GetLong("ID_Tavolo")>0) { 
this.state = 101;
}else if(_uvcursor.GetLong("ID_Tavolo")==0 && _uvcursor.GetLong("IDConto")>0) { 
this.state = 103;
}else if(_uvcursor.GetLong("ID_Tavolo")==0 && _uvcursor.GetLong("IDConto")==0) { 
this.state = 105;
}else {
this.state = 113;
}if (true) break;

case 99:
this.state = 114;
_unitavendita = "B";
if (true) break;

case 101:
this.state = 114;
_unitavendita = "T";
_idtavolo = _uvcursor.GetLong("ID_Tavolo");
if (true) break;

case 103:
this.state = 114;
_unitavendita = "C";
_idtavolo = _uvcursor.GetLong("IDConto");
if (true) break;

case 105:
this.state = 106;
if (true) break;

case 106:
this.state = 111;
if (_uvcursor.GetInt("Domicilio")==1) { 
this.state = 108;
}else {
this.state = 110;
}if (true) break;

case 108:
this.state = 111;
//Domicilio
_unitavendita = "D";
if (true) break;

case 110:
this.state = 111;
//Asporto
_unitavendita = "A";
if (true) break;

case 111:
this.state = 114;
if (true) break;

case 113:
this.state = 114;
_unitavendita = "T";
if (true) break;

case 114:
this.state = 117;
// The operator type adds a suffix, so a delivery order taken with Tipo_Operatore "C" is saved as
// "DO", and a table order from "K" as "TK".
if (_uvcursor.GetString("Tipo_Operatore").equals("C")) { 
this.state = 116;
}if (true) break;

case 116:
this.state = 117;
//Comande
_unitavendita = _unitavendita+"O";
if (true) break;

case 117:
this.state = 120;
if (_uvcursor.GetString("Tipo_Operatore").equals("K")) { 
this.state = 119;
}if (true) break;

case 119:
this.state = 120;
//Cucina
_unitavendita = _unitavendita+"K";
if (true) break;

case 120:
this.state = 121;
if (true) break;

case 121:
this.state = 122;
_uvcursor.Close();
_isromana = parent.__c.False;
_ndivromana = (int) (0);
_scartoromana = 0;
_mathromana = 0;
_rcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Counts the split-bill rows (TipoRiga 'RO') of the order; any such row switches the sale to the
// split-bill path, with the count as the number of shares.
_rcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT COUNT(*) AS nRomana FROM Ordine_Det WHERE TipoRiga = 'RO' AND ID_Ordine = "+BA.NumberToString(parent._id_ordine)+" ")));
if (true) break;

case 122:
this.state = 129;
if (_rcursor.getRowCount()!=0) { 
this.state = 124;
}if (true) break;

case 124:
this.state = 125;
_rcursor.setPosition((int) (0));
if (true) break;

case 125:
this.state = 128;
if (_rcursor.GetInt("nRomana")!=0) { 
this.state = 127;
}if (true) break;

case 127:
this.state = 128;
_isromana = parent.__c.True;
_ndivromana = _rcursor.GetInt("nRomana");
//quota per persona e scarto rispetto al totale di ogni riga, riportato come sconto
_mathromana = Double.parseDouble(parent._utils._calcolatotaleordineid(ba,BA.NumberToString(parent._id_ordine),parent.__c.False,parent.__c.True,parent.__c.False,parent.__c.True))/(double)_ndivromana;
// Example: an order total of 90 over 3 shares gives 30 per share; with _tot 36 over 2 selected
// lines each line averages 18, the difference is 12, and _sconto_e becomes 24 before the header is
// written.
_rigaarro = _tot/(double)parent._o_riga.length;
_scartoromana = _mathromana-_rigaarro;
parent._sconto_e = _scartoromana*parent._o_riga.length;
if (true) break;

case 128:
this.state = 129;
if (true) break;

case 129:
this.state = 130;
_rcursor.Close();
_idop = (long) (0);
// The operator passed in wins; when it is 0 the operator stored on the order header is used.
_idop = parent._utenteesec_id;
if (true) break;

case 130:
this.state = 135;
if (_idop==0) { 
this.state = 132;
}if (true) break;

case 132:
this.state = 135;
_idop = _vt_cursor.GetLong("ID_Operatore");
if (true) break;

case 135:
this.state = 136;
parent.__c.LogImpl("4189595882","Riga : "+BA.NumberToString(parent._id_ordine),0);
parent.__c.LogImpl("4189595883","Riga : "+BA.NumberToString(parent._o_riga.length),0);
parent.__c.LogImpl("4189595884","Qtna : "+BA.NumberToString(parent._o_qnta.length),0);
// The counter row is set to the final progressive before the sale is written, so the next MAX read
// on Tab_progressivi sees it; an UPDATE changes nothing when no row exists for this TipoDoc and
// IDIntFiscale.
parent._main._ssql.ExecNonQuery("UPDATE Tab_progressivi SET Progressivo = "+BA.NumberToString(_progressivo)+" WHERE TipoDoc = '"+_logotipo+"' AND IDIntFiscale = "+BA.NumberToString(_idintfiscale)+" ");
_inviato = "0";
if (true) break;

case 136:
this.state = 141;
// Inviata is "1" when _servizio2 is off and "0" when it is on.
if (parent._main._servizio2==parent.__c.False) { 
this.state = 138;
}else {
this.state = 140;
}if (true) break;

case 138:
this.state = 141;
_inviato = "1";
if (true) break;

case 140:
this.state = 141;
_inviato = "0";
if (true) break;

case 141:
this.state = 142;
// Single header row of the sale; TotaleV is _tot rounded to 2 decimals by utils._round5up, and
// NumDoc, Logotipo, Progressivo, Anno, DataDoc, nCassa and nChiusura are the keys repeated on
// every row written below.
_qry = "INSERT INTO Vendite_Testa (NumDoc, ID_Azienda, Logotipo, Progressivo, Anno, DataDoc, OraDoc, TotaleV, RestoC, DeviceCliente, IDCliente, Evaso, IDOrdine, Asporto, EvasoData, EvasoOra, InPreparazione, nCassa, NumCoperti, Servizio, BuonoPasto, NoteExtra, EvasoBar, EvasoBarData, EvasoBarOra, IDUtente, TipoPagamento, Domicilio, IDIva, IDIntFiscale, ValoreSconto, RecoverCode, InviatoGYB, InviatoSDI, InviatoAruba, IDTavolo, UnitaVendita, nChiusura, Inviata, InviatoAmm, IDFattorino, Causale ) VALUES ("+BA.NumberToString(_numdoc)+", "+parent._main._company_id+", '"+_logotipo+"', "+BA.NumberToString(_progressivo)+", '"+_anno+"', '"+_datadoc+"', '"+_oradoca+"', '"+BA.NumberToString(parent._utils._round5up(ba,_tot,(int) (2)))+"', 0,'"+parent._utils._controllastringaquery(ba,parent._cdevice_cliente)+"',"+BA.NumberToString(parent._cid_cliente)+", 0, '"+BA.NumberToString(parent._id_ordine)+"', 0, '', '', 0, "+BA.NumberToString(_id_cassa)+", '"+BA.NumberToString(parent._numcoperti)+"', '"+_serv+"', '"+_buon+"', '', '', '', '', "+BA.NumberToString(_idop)+", 'C', 0, 0, "+BA.NumberToString(_idintfiscale)+", "+BA.NumberToString(parent._sconto_e)+",  '"+parent._utils._controllastringaquery(ba,parent._gyb_recovercode)+"', '0', '0', '0', "+BA.NumberToString(_idtavolo)+",'"+_unitavendita+"',"+BA.NumberToString(_nchiusura)+", '"+_inviato+"', '0', "+BA.NumberToString(_idfattorino)+", '' )";
parent._main._ssql.ExecNonQuery(_qry);
_idivafissa = (long) (0);
if (true) break;

case 142:
this.state = 149;
// For invoices, a VAT code stored on the client record in Anagrafica_EntitaContabili is applied to
// every detail row; 0 means each row's own VAT is computed.
if (_logotipo.equals(_logotipofatt)) { 
this.state = 144;
}if (true) break;

case 144:
this.state = 145;
_iccursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_iccursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT IdIva FROM Anagrafica_EntitaContabili WHERE IDAzienda = "+parent._main._company_id+" AND ID = "+BA.NumberToString(parent._cid_cliente)+" AND Device = '"+parent._utils._controllastringaquery(ba,parent._cdevice_cliente)+"'")));
if (true) break;

case 145:
this.state = 148;
if (_iccursor.getRowCount()!=0) { 
this.state = 147;
}if (true) break;

case 147:
this.state = 148;
_iccursor.setPosition((int) (0));
_idivafissa = _iccursor.GetLong("IdIva");
if (true) break;

case 148:
this.state = 149;
_iccursor.Close();
if (true) break;

case 149:
this.state = 152;
// An empty line list is only logged; the header is still written and the detail loop below runs no
// pass.
if (parent._o_riga.length==0) { 
this.state = 151;
}if (true) break;

case 151:
this.state = 152;
parent.__c.LogImpl("4189595920","***** Non ho trovatto dettagli su o_Riga",parent.__c.Colors.Red);
if (true) break;

case 152:
this.state = 248;
// Main detail loop: one pass per index of _o_riga, reading the order line with that number and
// writing its sale rows.
this.step198 = 1;
this.limit198 = (int) (parent._o_riga.length-1);
_i = (int) (0) ;
this.state = 398;
if (true) break;

case 398:
this.state = 248;
if ((this.step198 > 0 && _i <= this.limit198) || (this.step198 < 0 && _i >= this.limit198)) this.state = 154;
if (true) break;

case 399:
this.state = 398;
_i = ((int)(0 + _i + this.step198)) ;
if (true) break;

case 154:
this.state = 155;
// The line is looked up among catalogue products (not type 'T'), free-text lines, and transport
// rows of type 'T'; only the first row returned is used for the sale row.
_qrydettagli = "SELECT Ordine_Det.* FROM Ordine_Det INNER JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' WHERE Ordine_Det.ID_Ordine = "+BA.NumberToString(parent._id_ordine)+" AND Ordine_Det.Riga = "+BA.NumberToString(parent._o_riga[_i])+" UNION SELECT Ordine_Det.* FROM Ordine_Det INNER JOIN Ordine_RigheLibere ON Ordine_Det.ID_Ordine = Ordine_RigheLibere.ID_Ordine AND Ordine_Det.Riga = Ordine_RigheLibere.Riga_Ordine WHERE Ordine_Det.ID_Ordine = "+BA.NumberToString(parent._id_ordine)+" AND Ordine_Det.Riga = "+BA.NumberToString(parent._o_riga[_i])+" UNION SELECT Ordine_Det.* FROM Ordine_Det INNER JOIN Tab_SpeseTrasporto_Gestione ON Ordine_Det.ID_Prodotto = Tab_SpeseTrasporto_Gestione.IDTab AND Ordine_Det.TipoRiga = 'T' WHERE Ordine_Det.ID_Ordine = "+BA.NumberToString(parent._id_ordine)+" AND Ordine_Det.Riga = "+BA.NumberToString(parent._o_riga[_i])+" ORDER BY Ordine_Det.Riga";
_vd_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_vd_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery(_qrydettagli)));
if (true) break;

case 155:
this.state = 247;
// When no source matches, the line number and the full query are logged and the line is skipped.
if (_vd_cursor.getRowCount()!=0) { 
this.state = 157;
}else {
this.state = 246;
}if (true) break;

case 157:
this.state = 158;
_vd_cursor.setPosition((int) (0));
_id_prodotto = _vd_cursor.GetLong("ID_Prodotto");
_prodottofiscale = parent.__c.True;
if (true) break;

case 158:
this.state = 161;
// Lines without a product count as fiscal; product lines take the fiscal flag of their category
// from utils.
if (_id_prodotto!=0) { 
this.state = 160;
}if (true) break;

case 160:
this.state = 161;
_prodottofiscale = parent._utils._controllafiscalitacategoria(ba,_id_prodotto);
if (true) break;

case 161:
this.state = 244;
// A line is copied when its fiscal flag matches the sale, for any invoice or "FAT_D", or when a
// non-fiscal product is sold on a fiscal document in "FISC" mode; other lines are left out of this
// document.
if ((_prodottofiscale==parent.__c.True && _venditafisc==parent.__c.True) || (_prodottofiscale==parent.__c.False && _venditafisc==parent.__c.False) || _logotipo.equals(_logotipofatt) || _logotipo.equals("FAT_D") || (_prodottofiscale==parent.__c.False && _venditafisc==parent.__c.True && parent._main._stpprodmonop.equals("FISC"))) { 
this.state = 163;
}if (true) break;

case 163:
this.state = 164;
_decprezzo = (int) (2);
if (true) break;

case 164:
this.state = 171;
// Price decimals default to 2; catalogue lines (TipoRiga "L") take DecimaliPrzProdotti of the
// product's unit of measure.
if (_id_prodotto>0 && _vd_cursor.GetString("TipoRiga").equals("L")) { 
this.state = 166;
}if (true) break;

case 166:
this.state = 167;
_dcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_dcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT Tab_UnitaMisura_Gestione.DecimaliPrzProdotti AS DecPrz, Listino.IDUnMisura AS IDUnMis FROM Listino INNER JOIN Tab_UnitaMisura_Gestione ON Listino.IDUnMisura = Tab_UnitaMisura_Gestione.IDTab WHERE Listino.ID_Prodotto = "+BA.NumberToString(_id_prodotto))));
if (true) break;

case 167:
this.state = 170;
if (_dcursor.getRowCount()!=0) { 
this.state = 169;
}if (true) break;

case 169:
this.state = 170;
_dcursor.setPosition((int) (0));
_decprezzo = _dcursor.GetInt("DecPrz");
if (true) break;

case 170:
this.state = 171;
_dcursor.Close();
if (true) break;

case 171:
this.state = 172;
_svar = "";
_sper = "";
// Variation and personalization summaries for the whole line; sub-row 0 selects the main line.
_svar = parent._utils._preparastringavar(ba,BA.NumberToString(parent._id_ordine),BA.NumberToString(parent._o_riga[_i]),(int) (0));
_sper = parent._utils._preparastringaper(ba,BA.NumberToString(parent._id_ordine),BA.NumberToString(parent._o_riga[_i]));
_id = (int) (0);
_id_iva = (int) (0);
_idrepartodet = (long) (0);
_tiporiga = "";
if (true) break;

case 172:
this.state = 177;
// Rows with a product are stored as "L", rows without one as "M"; the same code is used to compute
// the row VAT.
if (_id_prodotto!=0) { 
this.state = 174;
}else {
this.state = 176;
}if (true) break;

case 174:
this.state = 177;
_tiporiga = "L";
if (true) break;

case 176:
this.state = 177;
_tiporiga = "M";
if (true) break;

case 177:
this.state = 182;
if (_idivafissa==0) { 
this.state = 179;
}else {
this.state = 181;
}if (true) break;

case 179:
this.state = 182;
_id_iva = parent._utils._calcola_idiva_rigaordine(ba,(int) (_id_prodotto),_tiporiga,(int) (parent._id_ordine),_vd_cursor.GetInt("Riga"));
if (true) break;

case 181:
this.state = 182;
_id_iva = (int) (_idivafissa);
if (true) break;

case 182:
this.state = 183;
// Department of the line, written to IDReparto and also used for the component rows of multi-part
// products.
_idrepartodet = parent._utils._calcolaidrepartoprodotto(ba,_vd_cursor.GetInt("Riga"),BA.NumberToString(parent._id_ordine));
_formamg = "";
_tpgcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Multi-taste form of the product: "A" sends the main row to Vendite_Det_MenuFissi, and both "A"
// and "M" add one component row per part after the main row.
_tpgcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT Tab_TipiMultiGusto_Gestione.Forma FROM Listino INNER JOIN Tab_TipiMultiGusto_Gestione ON Listino.IDMultiGusto = Tab_TipiMultiGusto_Gestione.IDTab WHERE Listino.ID_Prodotto = "+BA.NumberToString(_id_prodotto))));
if (true) break;

case 183:
this.state = 186;
if (_tpgcursor.getRowCount()!=0) { 
this.state = 185;
}if (true) break;

case 185:
this.state = 186;
_tpgcursor.setPosition((int) (0));
_formamg = _tpgcursor.GetString("Forma");
if (true) break;

case 186:
this.state = 187;
_tpgcursor.Close();
if (true) break;

case 187:
this.state = 232;
// Outside split-bill mode each line is written with its own price and discount; in split-bill mode
// (state 231) the line is written to the set-menu table at its order price.
if (parent.__c.Not(_isromana)) { 
this.state = 189;
}else {
this.state = 231;
}if (true) break;

case 189:
this.state = 190;
_strtabvenditedet = "Vendite_Det";
if (true) break;

case 190:
this.state = 193;
if (_formamg.equals("A")) { 
this.state = 192;
}if (true) break;

case 192:
this.state = 193;
_strtabvenditedet = "Vendite_Det_MenuFissi";
if (true) break;

case 193:
this.state = 194;
// ID of the new detail row in the chosen table; the same _id is written as IDDet on the variation
// and personalization rows below, which links them to this row.
_id = (int) (parent._utils._ottieninuovoid(ba,_strtabvenditedet,"ID"));
_prezzodet = 0;
// Line price from utils for this order line, before quantity and discount.
_prezzodet = parent._utils._calcolatotalerigaordine(ba,(int) (parent._id_ordine),parent._o_riga[_i]);
_qtadet = 0;
_totaledet = 0;
_totalenettodet = 0;
if (true) break;

case 194:
this.state = 201;
// Quantity and net: category "C" with more than 2 decimals keeps the quantity and rounds the net
// to the product decimals; other products with more than 2 decimals store quantity 1 and fold the
// quantity into the price (20 × 0.5 gives price 10, net 10); otherwise the quantity is kept and
// the net is rounded to 2 decimals (4 × 3 gives 12).
if ((parent._utils._ottienitipocategoria(ba,_id_prodotto).equals("C")) && _decprezzo>2) { 
this.state = 196;
}else if(_decprezzo>2) { 
this.state = 198;
}else {
this.state = 200;
}if (true) break;

case 196:
this.state = 201;
_qtadet = parent._o_qnta[_i];
_totalenettodet = parent._utils._round5up(ba,(_prezzodet*parent._o_qnta[_i]),_decprezzo);
if (true) break;

case 198:
this.state = 201;
_qtadet = 1;
_prezzodet = parent._utils._round5up(ba,(_prezzodet*parent._o_qnta[_i]),(int) (2));
_totalenettodet = _prezzodet;
if (true) break;

case 200:
this.state = 201;
_qtadet = parent._o_qnta[_i];
_totalenettodet = parent._utils._round5up(ba,(_prezzodet*parent._o_qnta[_i]),(int) (2));
if (true) break;

case 201:
this.state = 202;
_scov = 0;
_scop = 0;
_scov = _vd_cursor.GetDouble("ScontoV");
_scop = _vd_cursor.GetDouble("ScontoP");
// The order's value discount is spread over the quantity sold: ScontoV 6 on Qta 3 with 2 sold
// gives 4.
_scontovalore = parent._utils._round5up(ba,(_scov/(double)_vd_cursor.GetDouble("Qta")*_qtadet),(int) (2));
if (true) break;

case 202:
this.state = 209;
// A percentage discount wins: 10% on a net of 20 takes off 2, for a total of 18; otherwise a value
// discount of 4 on 20 gives 16, and with neither the total equals the net.
if (_scop>0) { 
this.state = 204;
}else if(_scov>0) { 
this.state = 206;
}else {
this.state = 208;
}if (true) break;

case 204:
this.state = 209;
_scov = _scop*_totalenettodet/(double)100;
_totaledet = _totalenettodet-_scov;
if (true) break;

case 206:
this.state = 209;
_totaledet = _totalenettodet-_scontovalore;
if (true) break;

case 208:
this.state = 209;
_totaledet = _totalenettodet;
if (true) break;

case 209:
this.state = 210;
_descrriccliente = "";
if (true) break;

case 210:
this.state = 213;
// A NULL client description is stored as an empty string.
if (_vd_cursor.GetString("DescrizioneRicCliente")!= null) { 
this.state = 212;
}if (true) break;

case 212:
this.state = 213;
_descrriccliente = parent._utils._controllastringaquery(ba,_vd_cursor.GetString("DescrizioneRicCliente"));
if (true) break;

case 213:
this.state = 214;
// The ScontoV column receives the proportional value discount and ScontoP the percentage, while
// Totale holds the discounted amount and TotaleNetto the amount before discount.
_qry = "INSERT INTO "+_strtabvenditedet+" (ID, NumDoc, IDProdotto, Qta, Prezzo, Totale, Variazioni, TotaleVar, TipoRiga, Rif_FatDiff, Descrizione, DetVarIng, DetPers, Id_Azienda, Logotipo, Progressivo, anno, IDIntFiscale, nCassa, IDIva, nChiusura, DataDoc, DescrizioneRicCliente, IDReparto, ScontoV, ScontoP, TotaleNetto) VALUES ("+BA.NumberToString(_id)+", "+BA.NumberToString(_numdoc)+", '"+BA.NumberToString(_id_prodotto)+"', "+BA.NumberToString(_qtadet)+", '"+BA.NumberToString(_prezzodet)+"' , '"+BA.NumberToString(_totaledet)+"', '', '0', '"+_tiporiga+"',0, '"+parent._utils._controllastringaquery(ba,_vd_cursor.GetString("Descrizione"))+"', '"+_svar+"', '"+_sper+"', "+parent._main._company_id+", '"+_logotipo+"', "+BA.NumberToString(_progressivo)+", "+_anno+", "+BA.NumberToString(_idintfiscale)+" , "+BA.NumberToString(_id_cassa)+","+BA.NumberToString(_id_iva)+", "+BA.NumberToString(_nchiusura)+", '"+_datadoc+"', '"+_descrriccliente+"', "+BA.NumberToString(_idrepartodet)+" ,"+BA.NumberToString(_scontovalore)+","+BA.NumberToString(_scop)+","+BA.NumberToString(_totalenettodet)+" )";
parent._main._ssql.ExecNonQuery(_qry);
_filtroordvar = "";
if (true) break;

case 214:
this.state = 217;
// For multi-part products only the variations of the main row (sub-row 0) are copied here; those
// of each part are copied with the part's row in the loop at state 237.
if ((_formamg.equals("A")) || (_formamg.equals("M"))) { 
this.state = 216;
}if (true) break;

case 216:
this.state = 217;
_filtroordvar = " AND SottoRiga_Ordine = 0";
if (true) break;

case 217:
this.state = 218;
_varcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The cursor is re-created here on each line pass and closed once its rows are copied.
_varcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT * FROM Ordine_Variazioni WHERE ID_Ordine = "+BA.NumberToString(parent._id_ordine)+" AND Riga_Ordine = "+BA.NumberToString(_vd_cursor.GetInt("Riga"))+_filtroordvar)));
if (true) break;

case 218:
this.state = 221;
this.step289 = 1;
// One Vendite_Variazioni row per variation of the line, each with a fresh ID, its value from utils
// and its description in the language _linguamate.
this.limit289 = (int) (_varcursor.getRowCount()-1);
_k = (int) (0) ;
this.state = 400;
if (true) break;

case 400:
this.state = 221;
if ((this.step289 > 0 && _k <= this.limit289) || (this.step289 < 0 && _k >= this.limit289)) this.state = 220;
if (true) break;

case 401:
this.state = 400;
_k = ((int)(0 + _k + this.step289)) ;
if (true) break;

case 220:
this.state = 401;
_varcursor.setPosition(_k);
_valvar = parent._utils._calcolavalorevariazione(ba,(int) (parent._id_ordine),_vd_cursor.GetInt("Riga"),_varcursor.GetInt("SottoRiga_Ordine"),_varcursor.GetInt("Riga_Variazione"));
_descvar = parent._utils._ottienidescrizionevariazione(ba,_varcursor.GetInt("ID_Tipo_Variazione"),_varcursor.GetInt("ID_Ingrediente"),parent._main._linguamate);
_qry = "INSERT INTO Vendite_Variazioni ( ID, NumDoc, Id_Azienda, Logotipo, Progressivo, Anno, nCassa, IDDet, Riga_Variazione, ID_Tipo_Variazione, ID_Ingrediente, SottoRiga_Ordine, DataDoc, nChiusura, IDIntFiscale, Valore, Descrizione) VALUES ( "+BA.NumberToString(parent._utils._ottieninuovoid(ba,"Vendite_Variazioni","ID"))+", '"+BA.NumberToString(_numdoc)+"', "+parent._main._company_id+", '"+_logotipo+"', '"+BA.NumberToString(_progressivo)+"', '"+_anno+"', "+BA.NumberToString(_id_cassa)+", "+BA.NumberToString(_id)+", "+BA.NumberToString(_varcursor.GetLong("Riga_Variazione"))+", "+BA.NumberToString(_varcursor.GetLong("ID_Tipo_Variazione"))+", "+BA.NumberToString(_varcursor.GetLong("ID_Ingrediente"))+", "+BA.NumberToString(_varcursor.GetLong("SottoRiga_Ordine"))+", '"+_datadoc+"', "+BA.NumberToString(_nchiusura)+", "+BA.NumberToString(_idintfiscale)+", "+BA.NumberToString(_valvar)+", '"+parent._utils._controllastringaquery(ba,_descvar)+"') ";
parent._main._ssql.ExecNonQuery(_qry);
if (true) break;

case 221:
this.state = 222;
_varcursor.Close();
_perscursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Personalizations of the line are copied one by one, with the price difference computed by utils
// for each.
_perscursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT * FROM Ordine_Personalizzazioni WHERE ID_Ordine = "+BA.NumberToString(parent._id_ordine)+" AND Riga_Ordine = "+BA.NumberToString(_vd_cursor.GetInt("Riga")))));
if (true) break;

case 222:
this.state = 225;
this.step298 = 1;
this.limit298 = (int) (_perscursor.getRowCount()-1);
_k = (int) (0) ;
this.state = 402;
if (true) break;

case 402:
this.state = 225;
if ((this.step298 > 0 && _k <= this.limit298) || (this.step298 < 0 && _k >= this.limit298)) this.state = 224;
if (true) break;

case 403:
this.state = 402;
_k = ((int)(0 + _k + this.step298)) ;
if (true) break;

case 224:
this.state = 403;
_perscursor.setPosition(_k);
// The value is computed from the order line stored on the personalization row, which equals the
// line being copied.
_valper = parent._utils._calcoladeltapersonalizzazione(ba,parent._id_ordine,_perscursor.GetInt("Riga_Ordine"),_perscursor.GetLong("ID_Pers"));
_qry = "INSERT INTO Vendite_Personalizzazioni ( ID, NumDoc, Id_Azienda, Logotipo, Progressivo, Anno, nCassa, IDDet, ID_Pers, DataDoc, nChiusura, IDIntFiscale, Valore) VALUES ( "+BA.NumberToString(parent._utils._ottieninuovoid(ba,"Vendite_Personalizzazioni","ID"))+", '"+BA.NumberToString(_numdoc)+"', "+parent._main._company_id+", '"+_logotipo+"', '"+BA.NumberToString(_progressivo)+"', '"+_anno+"', "+BA.NumberToString(_id_cassa)+", "+BA.NumberToString(_id)+", "+BA.NumberToString(_perscursor.GetLong("ID_Pers"))+", '"+_datadoc+"', "+BA.NumberToString(_nchiusura)+", "+BA.NumberToString(_idintfiscale)+", "+BA.NumberToString(_valper)+") ";
parent._main._ssql.ExecNonQuery(_qry);
if (true) break;

case 225:
this.state = 226;
_perscursor.Close();
_utcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Quantities the line assigns to each user, summed per product and user, are copied so each user's
// share of the sale is kept.
_utcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT Ordine_Det.ID_Prodotto as IDProdotto, Ordine_Utenti.IDUtente as IDUtente, SUM(Ordine_Utenti.Qta) as QtaUt FROM Ordine_Utenti INNER JOIN Ordine_Det ON Ordine_Utenti.ID_Ordine = Ordine_Det.ID_Ordine AND Ordine_Utenti.Riga_Ordine = Ordine_Det.Riga  WHERE Ordine_Utenti.ID_Ordine = "+BA.NumberToString(parent._id_ordine)+" AND Ordine_Utenti.Riga_Ordine = "+BA.NumberToString(_vd_cursor.GetInt("Riga"))+" GROUP BY Ordine_Det.ID_Prodotto, Ordine_Utenti.IDUtente")));
if (true) break;

case 226:
this.state = 229;
this.step306 = 1;
this.limit306 = (int) (_utcursor.getRowCount()-1);
_k = (int) (0) ;
this.state = 404;
if (true) break;

case 404:
this.state = 229;
if ((this.step306 > 0 && _k <= this.limit306) || (this.step306 < 0 && _k >= this.limit306)) this.state = 228;
if (true) break;

case 405:
this.state = 404;
_k = ((int)(0 + _k + this.step306)) ;
if (true) break;

case 228:
this.state = 405;
_utcursor.setPosition(_k);
_qtaut = _utcursor.GetDouble("QtaUt");
_idut = _utcursor.GetLong("IDUtente");
_idprodut = _utcursor.GetLong("IDProdotto");
parent.__c.LogImpl("4189596174","ID UTENTE"+BA.NumberToString(_idut),0);
// Each user row repeats the line's price and description with the user's summed quantity.
_qry = "INSERT INTO Vendite_Utenti ( ID, NumDoc, Id_Azienda, Logotipo, Progressivo, Anno, DataDoc, nCassa, nChiusura, Qta, IDProdotto, Descrizione, Prezzo, IDUtente) VALUES ( "+BA.NumberToString(parent._utils._ottieninuovoid(ba,"Vendite_Utenti","ID"))+", '"+BA.NumberToString(_numdoc)+"', "+parent._main._company_id+", '"+_logotipo+"', '"+BA.NumberToString(_progressivo)+"', '"+_anno+"', '"+_datadoc+"', "+BA.NumberToString(_id_cassa)+", "+BA.NumberToString(_nchiusura)+", "+BA.NumberToString(_qtaut)+", "+BA.NumberToString(_idprodut)+", '"+parent._utils._controllastringaquery(ba,_vd_cursor.GetString("Descrizione"))+"', "+BA.NumberToString(_prezzodet)+", "+BA.NumberToString(_idut)+") ";
parent._main._ssql.ExecNonQuery(_qry);
if (true) break;

case 229:
this.state = 232;
_utcursor.Close();
if (true) break;

case 231:
this.state = 232;
_id = (int) (parent._utils._ottieninuovoid(ba,"Vendite_det_MenuFissi","ID"));
_totalenettodet = 0;
_scov = 0;
_scop = 0;
// The net is the order price times the sold quantity, with no discount applied (ScontoV and
// ScontoP are written as 0).
_totalenettodet = _vd_cursor.GetDouble("Prezzo")*parent._o_qnta[_i];
_qry = "INSERT INTO Vendite_det_MenuFissi (ID, NumDoc, IDProdotto, Qta, Prezzo, Totale, Variazioni, TotaleVar, TipoRiga, Rif_FatDiff, Descrizione, DetVarIng, DetPers, Id_Azienda, Logotipo, Progressivo, anno, IDIntFiscale, nCassa, IDIva, nChiusura, DataDoc, DescrizioneRicCliente, IDReparto, ScontoV, ScontoP, TotaleNetto) VALUES ("+BA.NumberToString(_id)+", "+BA.NumberToString(_numdoc)+", '"+BA.NumberToString(_id_prodotto)+"', "+BA.NumberToString(parent._o_qnta[_i])+", '"+BA.NumberToString(_vd_cursor.GetDouble("Prezzo"))+"' , '"+BA.NumberToString(_vd_cursor.GetDouble("Prezzo")*parent._o_qnta[_i])+"', '', '0', '"+_tiporiga+"',0, '"+parent._utils._controllastringaquery(ba,_vd_cursor.GetString("Descrizione"))+"', '"+_svar+"', '"+_sper+"', "+parent._main._company_id+", '"+_logotipo+"', "+BA.NumberToString(_progressivo)+", "+_anno+", "+BA.NumberToString(_idintfiscale)+" , "+BA.NumberToString(_id_cassa)+","+BA.NumberToString(_id_iva)+", "+BA.NumberToString(_nchiusura)+", '"+_datadoc+"', '', "+BA.NumberToString(_idrepartodet)+" ,"+BA.NumberToString(_scov)+","+BA.NumberToString(_scop)+","+BA.NumberToString(_totalenettodet)+" )";
parent._main._ssql.ExecNonQuery(_qry);
if (true) break;

case 232:
this.state = 243;
// For forms "M" and "A" every part of the product is written as its own row, after either branch
// above.
if ((_formamg.equals("M")) || (_formamg.equals("A"))) { 
this.state = 234;
}if (true) break;

case 234:
this.state = 235;
// Parts of the line from Ordine_RigheMultiple with their catalogue data; DescProd is the product
// description for language 0 and may be NULL through the LEFT JOIN.
_qry = "SELECT Listino.*, Ordine_RigheMultiple.Riga_Prodotto, Listino_Descrizioni.Descrizione AS DescProd FROM Ordine_RigheMultiple INNER JOIN Listino ON Ordine_RigheMultiple.ID_Prodotto = Listino.ID_Prodotto LEFT JOIN Listino_Descrizioni ON Listino.ID_Prodotto = Listino_Descrizioni.IDTab AND Listino_Descrizioni.IDLingua = 0 WHERE Ordine_RigheMultiple.ID_Ordine = "+BA.NumberToString(parent._id_ordine)+" AND Ordine_RigheMultiple.Riga_Ordine = "+BA.NumberToString(parent._o_riga[_i])+" ";
_zcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_zcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
if (true) break;

case 235:
this.state = 242;
this.step329 = 1;
this.limit329 = (int) (_zcursor.getRowCount()-1);
_z = (int) (0) ;
this.state = 406;
if (true) break;

case 406:
this.state = 242;
if ((this.step329 > 0 && _z <= this.limit329) || (this.step329 < 0 && _z >= this.limit329)) this.state = 237;
if (true) break;

case 407:
this.state = 406;
_z = ((int)(0 + _z + this.step329)) ;
if (true) break;

case 237:
this.state = 238;
_zcursor.setPosition(_z);
_svarsr = "";
_svarsr = parent._utils._preparastringavar(ba,BA.NumberToString(parent._id_ordine),BA.NumberToString(parent._o_riga[_i]),_zcursor.GetInt("Riga_Prodotto"));
_idz = (long) (0);
// Each part gets its own ID in Vendite_det; variations of that part are linked to it through
// IDDet.
_idz = parent._utils._ottieninuovoid(ba,"Vendite_det","ID");
_scov = 0;
_scop = 0;
_totalenettodet = 0;
// Parts are written as TipoRiga 'Z' with quantity 1 and price, total and net 0, so they add
// nothing to the sale total; they reuse the VAT and department of the main line.
_qry = "INSERT INTO Vendite_det (ID, NumDoc, IDProdotto, Qta, Prezzo, Totale, Variazioni, TotaleVar, TipoRiga, Rif_FatDiff, Descrizione, DetVarIng, DetPers, Id_Azienda, Logotipo, Progressivo, anno, IDIntFiscale, nCassa, IDIva, nChiusura, DataDoc, DescrizioneRicCliente, IDReparto, ScontoV, ScontoP, TotaleNetto) VALUES ("+BA.NumberToString(_idz)+", "+BA.NumberToString(_numdoc)+", '"+BA.NumberToString(_zcursor.GetLong("ID_Prodotto"))+"', "+BA.NumberToString(1)+", '"+BA.NumberToString(0)+"' , '"+BA.NumberToString(0)+"', '', '0', 'Z',0, '"+parent._utils._controllastringaquery(ba,_zcursor.GetString("DescProd"))+"', '"+_svarsr+"', '', "+parent._main._company_id+", '"+_logotipo+"', "+BA.NumberToString(_progressivo)+", "+_anno+", "+BA.NumberToString(_idintfiscale)+" , "+BA.NumberToString(_id_cassa)+","+BA.NumberToString(_id_iva)+",  "+BA.NumberToString(_nchiusura)+", '"+_datadoc+"', '', "+BA.NumberToString(_idrepartodet)+" ,"+BA.NumberToString(_scov)+","+BA.NumberToString(_scop)+","+BA.NumberToString(_totalenettodet)+" )";
parent._main._ssql.ExecNonQuery(_qry);
_varcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Only variations on this part's sub-row are copied, which complements the sub-row 0 filter used
// for the main row.
_varcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT * FROM Ordine_Variazioni WHERE ID_Ordine = "+BA.NumberToString(parent._id_ordine)+" AND Riga_Ordine = "+BA.NumberToString(_vd_cursor.GetInt("Riga"))+" AND SottoRiga_Ordine = "+BA.NumberToString(_zcursor.GetInt("Riga_Prodotto")))));
if (true) break;

case 238:
this.state = 241;
this.step342 = 1;
this.limit342 = (int) (_varcursor.getRowCount()-1);
_k = (int) (0) ;
this.state = 408;
if (true) break;

case 408:
this.state = 241;
if ((this.step342 > 0 && _k <= this.limit342) || (this.step342 < 0 && _k >= this.limit342)) this.state = 240;
if (true) break;

case 409:
this.state = 408;
_k = ((int)(0 + _k + this.step342)) ;
if (true) break;

case 240:
this.state = 409;
_varcursor.setPosition(_k);
_valvar = parent._utils._calcolavalorevariazione(ba,(int) (parent._id_ordine),_vd_cursor.GetInt("Riga"),_varcursor.GetInt("SottoRiga_Ordine"),_varcursor.GetInt("Riga_Variazione"));
_descvar = parent._utils._ottienidescrizionevariazione(ba,_varcursor.GetInt("ID_Tipo_Variazione"),_varcursor.GetInt("ID_Ingrediente"),parent._main._linguamate);
_qry = "INSERT INTO Vendite_Variazioni ( ID, NumDoc, Id_Azienda, Logotipo, Progressivo, Anno, nCassa, IDDet, Riga_Variazione, ID_Tipo_Variazione, ID_Ingrediente, SottoRiga_Ordine, DataDoc, nChiusura, IDIntFiscale, Valore, Descrizione) VALUES ( "+BA.NumberToString(parent._utils._ottieninuovoid(ba,"Vendite_Variazioni","ID"))+", '"+BA.NumberToString(_numdoc)+"', "+parent._main._company_id+", '"+_logotipo+"', '"+BA.NumberToString(_progressivo)+"', '"+_anno+"', "+BA.NumberToString(_id_cassa)+", "+BA.NumberToString(_idz)+", "+BA.NumberToString(_varcursor.GetLong("Riga_Variazione"))+", "+BA.NumberToString(_varcursor.GetLong("ID_Tipo_Variazione"))+", "+BA.NumberToString(_varcursor.GetLong("ID_Ingrediente"))+", "+BA.NumberToString(_varcursor.GetLong("SottoRiga_Ordine"))+", '"+_datadoc+"', "+BA.NumberToString(_nchiusura)+", "+BA.NumberToString(_idintfiscale)+", "+BA.NumberToString(_valvar)+", '"+parent._utils._controllastringaquery(ba,_descvar)+"') ";
parent._main._ssql.ExecNonQuery(_qry);
if (true) break;

case 241:
this.state = 407;
_varcursor.Close();
if (true) break;

case 242:
this.state = 243;
_zcursor.Close();
if (true) break;

case 243:
this.state = 244;
if (true) break;

case 244:
this.state = 247;
if (true) break;

case 246:
this.state = 247;
parent.__c.LogImpl("4189596315","***** Non ho trovatto dettagli Riga su Ordine "+BA.NumberToString(parent._id_ordine)+" RIGA : "+BA.NumberToString(parent._o_riga[_i]),parent.__c.Colors.Red);
parent.__c.LogImpl("4189596316",_qrydettagli,parent.__c.Colors.Cyan);
if (true) break;

case 247:
this.state = 399;
_vd_cursor.Close();
if (true) break;

case 248:
this.state = 278;
// In split-bill mode each order line not of type 'RO' and not marked paid is also sold, in the
// share matching the selected lines.
if (_isromana) { 
this.state = 250;
}if (true) break;

case 250:
this.state = 251;
//righe non alla romana ancora da pagare
_rcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT * FROM Ordine_Det WHERE TipoRiga <> 'RO' AND ID_Ordine = "+BA.NumberToString(parent._id_ordine)+" AND Pagato <> 'S' ")));
if (true) break;

case 251:
this.state = 277;
this.step362 = 1;
// This loop reuses _i, which the main detail loop no longer needs.
this.limit362 = (int) (_rcursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 410;
if (true) break;

case 410:
this.state = 277;
if ((this.step362 > 0 && _i <= this.limit362) || (this.step362 < 0 && _i >= this.limit362)) this.state = 253;
if (true) break;

case 411:
this.state = 410;
_i = ((int)(0 + _i + this.step362)) ;
if (true) break;

case 253:
this.state = 254;
_rcursor.setPosition(_i);
_svar = "";
_sper = "";
_svar = parent._utils._preparastringavar(ba,BA.NumberToString(parent._id_ordine),BA.NumberToString(_rcursor.GetInt("Riga")),(int) (0));
_sper = parent._utils._preparastringaper(ba,BA.NumberToString(parent._id_ordine),BA.NumberToString(_rcursor.GetInt("Riga")));
_id = (int) (parent._utils._ottieninuovoid(ba,"Vendite_det","ID"));
_id_prodotto = _rcursor.GetLong("ID_Prodotto");
_id_iva = (int) (0);
_idrepartodet = (long) (0);
_tiporiga = "";
if (true) break;

case 254:
this.state = 259;
if (_id_prodotto!=0) { 
this.state = 256;
}else {
this.state = 258;
}if (true) break;

case 256:
this.state = 259;
_tiporiga = "L";
if (true) break;

case 258:
this.state = 259;
_tiporiga = "M";
if (true) break;

case 259:
this.state = 264;
if (_idivafissa==0) { 
this.state = 261;
}else {
this.state = 263;
}if (true) break;

case 261:
this.state = 264;
_id_iva = parent._utils._calcola_idiva_rigaordine(ba,(int) (_id_prodotto),_tiporiga,(int) (parent._id_ordine),_rcursor.GetInt("Riga"));
if (true) break;

case 263:
this.state = 264;
_id_iva = (int) (_idivafissa);
if (true) break;

case 264:
this.state = 265;
_idrepartodet = parent._utils._calcolaidrepartoprodotto(ba,_rcursor.GetInt("Riga"),BA.NumberToString(parent._id_ordine));
// Share of the line: its quantity divided by the number of shares, times the number of selected
// lines; 4 pieces over 2 shares with 1 line selected gives 2.
_qtaromana = _rcursor.GetDouble("Qta")/(double)_ndivromana*parent._o_riga.length;
_prezzodet = 0;
_prezzodet = parent._utils._calcolatotalerigaordine(ba,(int) (parent._id_ordine),_rcursor.GetInt("Riga"));
_scov = 0;
_scop = 0;
// Price is the line total from utils and the net is that price times the share; no discount
// columns are filled.
_totalenettodet = _prezzodet*_qtaromana;
_qry = "INSERT INTO Vendite_det (ID, NumDoc, IDProdotto, Qta, Prezzo, Totale, Variazioni, TotaleVar, TipoRiga, Rif_FatDiff, Descrizione, DetVarIng, DetPers, Id_Azienda, Logotipo, Progressivo, anno, IDIntFiscale, nCassa, IDIva, nChiusura, DataDoc, DescrizioneRicCliente, IDReparto, ScontoV, ScontoP, TotaleNetto) VALUES ("+BA.NumberToString(_id)+", "+BA.NumberToString(_numdoc)+", '"+BA.NumberToString(_id_prodotto)+"', "+BA.NumberToString(_qtaromana)+", '"+BA.NumberToString(_prezzodet)+"' , '"+BA.NumberToString(_prezzodet*_qtaromana)+"', '', '0', '"+_tiporiga+"',0, '"+parent._utils._controllastringaquery(ba,_rcursor.GetString("Descrizione"))+"', '"+_svar+"', '"+_sper+"', "+parent._main._company_id+", '"+_logotipo+"', "+BA.NumberToString(_progressivo)+", "+_anno+", "+BA.NumberToString(_idintfiscale)+" , "+BA.NumberToString(_id_cassa)+","+BA.NumberToString(_id_iva)+", "+BA.NumberToString(_nchiusura)+", '"+_datadoc+"', '', "+BA.NumberToString(_idrepartodet)+" ,"+BA.NumberToString(_scov)+","+BA.NumberToString(_scop)+","+BA.NumberToString(_totalenettodet)+" )";
parent._main._ssql.ExecNonQuery(_qry);
_varcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_varcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT * FROM Ordine_Variazioni WHERE ID_Ordine = "+BA.NumberToString(parent._id_ordine)+" AND Riga_Ordine = "+BA.NumberToString(_rcursor.GetInt("Riga")))));
if (true) break;

case 265:
this.state = 268;
this.step393 = 1;
this.limit393 = (int) (_varcursor.getRowCount()-1);
_k = (int) (0) ;
this.state = 412;
if (true) break;

case 412:
this.state = 268;
if ((this.step393 > 0 && _k <= this.limit393) || (this.step393 < 0 && _k >= this.limit393)) this.state = 267;
if (true) break;

case 413:
this.state = 412;
_k = ((int)(0 + _k + this.step393)) ;
if (true) break;

case 267:
this.state = 413;
_varcursor.setPosition(_k);
_valvar = parent._utils._calcolavalorevariazione(ba,(int) (parent._id_ordine),_rcursor.GetInt("Riga"),_varcursor.GetInt("SottoRiga_Ordine"),_varcursor.GetInt("Riga_Variazione"));
_descvar = parent._utils._ottienidescrizionevariazione(ba,_varcursor.GetInt("ID_Tipo_Variazione"),_varcursor.GetInt("ID_Ingrediente"),parent._main._linguamate);
_qry = "INSERT INTO Vendite_Variazioni ( ID, NumDoc, Id_Azienda, Logotipo, Progressivo, Anno, nCassa, IDDet, Riga_Variazione, ID_Tipo_Variazione, ID_Ingrediente, SottoRiga_Ordine, DataDoc, nChiusura, IDIntFiscale, Valore, Descrizione) VALUES ( "+BA.NumberToString(parent._utils._ottieninuovoid(ba,"Vendite_Variazioni","ID"))+", '"+BA.NumberToString(_numdoc)+"', "+parent._main._company_id+", '"+_logotipo+"', '"+BA.NumberToString(_progressivo)+"', '"+_anno+"', "+BA.NumberToString(_id_cassa)+", "+BA.NumberToString(_id)+", "+BA.NumberToString(_varcursor.GetLong("Riga_Variazione"))+", "+BA.NumberToString(_varcursor.GetLong("ID_Tipo_Variazione"))+", "+BA.NumberToString(_varcursor.GetLong("ID_Ingrediente"))+", "+BA.NumberToString(_varcursor.GetLong("SottoRiga_Ordine"))+", '"+_datadoc+"', "+BA.NumberToString(_nchiusura)+", "+BA.NumberToString(_idintfiscale)+", "+BA.NumberToString(_valvar)+", '"+parent._utils._controllastringaquery(ba,_descvar)+"') ";
parent._main._ssql.ExecNonQuery(_qry);
if (true) break;

case 268:
this.state = 269;
_varcursor.Close();
_perscursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_perscursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT * FROM Ordine_Personalizzazioni WHERE ID_Ordine = "+BA.NumberToString(parent._id_ordine)+" AND Riga_Ordine = "+BA.NumberToString(_rcursor.GetInt("Riga")))));
if (true) break;

case 269:
this.state = 272;
this.step402 = 1;
this.limit402 = (int) (_perscursor.getRowCount()-1);
_k = (int) (0) ;
this.state = 414;
if (true) break;

case 414:
this.state = 272;
if ((this.step402 > 0 && _k <= this.limit402) || (this.step402 < 0 && _k >= this.limit402)) this.state = 271;
if (true) break;

case 415:
this.state = 414;
_k = ((int)(0 + _k + this.step402)) ;
if (true) break;

case 271:
this.state = 415;
_perscursor.setPosition(_k);
_valper = parent._utils._calcoladeltapersonalizzazione(ba,parent._id_ordine,_perscursor.GetInt("Riga_Ordine"),_perscursor.GetLong("ID_Pers"));
_qry = "INSERT INTO Vendite_Personalizzazioni ( ID, NumDoc, Id_Azienda, Logotipo, Progressivo, Anno, nCassa, IDDet, ID_Pers, DataDoc, nChiusura, IDIntFiscale, Valore) VALUES ( "+BA.NumberToString(parent._utils._ottieninuovoid(ba,"Vendite_Personalizzazioni","ID"))+", '"+BA.NumberToString(_numdoc)+"', "+parent._main._company_id+", '"+_logotipo+"', '"+BA.NumberToString(_progressivo)+"', '"+_anno+"', "+BA.NumberToString(_id_cassa)+", "+BA.NumberToString(_id)+", "+BA.NumberToString(_perscursor.GetLong("ID_Pers"))+", '"+_datadoc+"', "+BA.NumberToString(_nchiusura)+", "+BA.NumberToString(_idintfiscale)+", "+BA.NumberToString(_valper)+") ";
parent._main._ssql.ExecNonQuery(_qry);
if (true) break;

case 272:
this.state = 273;
_perscursor.Close();
_utcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_utcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT Ordine_Det.ID_Prodotto as IDProdotto, Ordine_Utenti.IDUtente as IDUtente, SUM(Ordine_Utenti.Qta) as QtaUt FROM Ordine_Utenti INNER JOIN Ordine_Det ON Ordine_Utenti.ID_Ordine = Ordine_Det.ID_Ordine AND Ordine_Utenti.Riga_Ordine = Ordine_Det.Riga  WHERE Ordine_Utenti.ID_Ordine = "+BA.NumberToString(parent._id_ordine)+" AND Ordine_Utenti.Riga_Ordine = "+BA.NumberToString(_rcursor.GetInt("Riga"))+" GROUP BY Ordine_Det.ID_Prodotto, Ordine_Utenti.IDUtente")));
if (true) break;

case 273:
this.state = 276;
this.step410 = 1;
this.limit410 = (int) (_utcursor.getRowCount()-1);
_k = (int) (0) ;
this.state = 416;
if (true) break;

case 416:
this.state = 276;
if ((this.step410 > 0 && _k <= this.limit410) || (this.step410 < 0 && _k >= this.limit410)) this.state = 275;
if (true) break;

case 417:
this.state = 416;
_k = ((int)(0 + _k + this.step410)) ;
if (true) break;

case 275:
this.state = 417;
_utcursor.setPosition(_k);
// User quantities are scaled by the same share as the line quantity.
_qtaut = _utcursor.GetDouble("QtaUt")/(double)_ndivromana*parent._o_riga.length;
_idut = _utcursor.GetLong("IDUtente");
_idprodut = _utcursor.GetLong("IDProdotto");
_qry = "INSERT INTO Vendite_Utenti ( ID, NumDoc, Id_Azienda, Logotipo, Progressivo, Anno, DataDoc, nCassa, nChiusura, Qta, IDProdotto, Descrizione, Prezzo, IDUtente) VALUES ( "+BA.NumberToString(parent._utils._ottieninuovoid(ba,"Vendite_Utenti","ID"))+", '"+BA.NumberToString(_numdoc)+"', "+parent._main._company_id+", '"+_logotipo+"', '"+BA.NumberToString(_progressivo)+"', '"+_anno+"', '"+_datadoc+"', "+BA.NumberToString(_id_cassa)+", "+BA.NumberToString(_nchiusura)+", "+BA.NumberToString(_qtaut)+", "+BA.NumberToString(_idprodut)+", '"+parent._utils._controllastringaquery(ba,_rcursor.GetString("Descrizione"))+"', "+BA.NumberToString(_prezzodet)+", "+BA.NumberToString(_idut)+") ";
parent._main._ssql.ExecNonQuery(_qry);
if (true) break;

case 276:
this.state = 411;
_utcursor.Close();
if (true) break;

case 277:
this.state = 278;
_rcursor.Close();
if (true) break;

case 278:
this.state = 285;
// Covers are charged only when both the count and the configured cover price are nonzero.
if ((parent._numcoperti>0) && (parent._main._prezzocoperto!=0)) { 
this.state = 280;
}if (true) break;

case 280:
this.state = 281;
_idrepcop = (long) (0);
_crcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Department whose NrReparto equals the configured cover department; 0 is written when none
// matches.
_crcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT IDTab as IDRep FROM Tab_RepartiReg_Gestione WHERE NrReparto = '"+BA.NumberToString(parent._main._ditta_valorerepartocoperto)+"' ")));
if (true) break;

case 281:
this.state = 284;
if (_crcursor.getRowCount()!=0) { 
this.state = 283;
}if (true) break;

case 283:
this.state = 284;
_crcursor.setPosition((int) (0));
_idrepcop = _crcursor.GetLong("IDRep");
if (true) break;

case 284:
this.state = 285;
_crcursor.Close();
_copcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_copcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT MAX(ID) As 'IDDet' FROM Vendite_det")));
_copcursor.setPosition((int) (0));
// The cover row ID is one more than the highest ID already in Vendite_det, read after all detail
// rows above are written.
_id = (int) (_copcursor.GetInt("IDDet")+1);
// Cover row: product 0, type 'C', quantity equal to the cover count and total equal to the price
// times the count, so 4 covers at 2.5 give 10; its VAT is the configured cover VAT.
_qry = "INSERT INTO Vendite_det (ID, NumDoc, IDProdotto, Qta, Prezzo, Totale, Variazioni, TotaleVar, TipoRiga, Rif_FatDiff, Descrizione, DetVarIng, DetPers, Id_Azienda, Logotipo, Progressivo, anno, IDIntFiscale, nCassa, IDIva, nChiusura, DataDoc, DescrizioneRicCliente, IDReparto, ScontoV, ScontoP, TotaleNetto) VALUES ("+BA.NumberToString(_id)+", "+BA.NumberToString(_numdoc)+", '0', "+BA.NumberToString(parent._numcoperti)+", '"+BA.NumberToString(parent._main._prezzocoperto)+"' , '"+BA.NumberToString(parent._main._prezzocoperto*parent._numcoperti)+"', '', '0', 'C',0, '"+parent._utils._controllastringaquery(ba,parent._main._descrizionecoperti)+"', '', '', "+parent._main._company_id+", '"+_logotipo+"', "+BA.NumberToString(_progressivo)+", "+_anno+", "+BA.NumberToString(_idintfiscale)+" , "+BA.NumberToString(_id_cassa)+","+BA.NumberToString(parent._main._ditta_ivacoperto)+", "+BA.NumberToString(_nchiusura)+", '"+_datadoc+"', '', "+BA.NumberToString(_idrepcop)+" ,0,0,"+BA.NumberToString(parent._main._prezzocoperto*parent._numcoperti)+" )";
parent._main._ssql.ExecNonQuery(_qry);
_copcursor.Close();
if (true) break;

case 285:
this.state = 286;
if (true) break;

case 286:
this.state = 323;
_vt_cursor.Close();
// The order header cursor is closed here on both paths, since no later step reads it.
if (parent._ordine_pagamenti.length!=0) { 
this.state = 288;
}else {
this.state = 322;
}if (true) break;

case 288:
this.state = 289;
// Payments are copied with utils._copiapagamentipervalue so their values can be changed for this
// sale without writing to _ordine_pagamenti.
_venditapag = parent._utils._copiapagamentipervalue(ba,parent._ordine_pagamenti);
if (true) break;

case 289:
this.state = 313;
// With a single payment its value is set to the sale total; with several, any excess over the
// total is taken off a cash entry below.
if (_venditapag.length>1) { 
this.state = 291;
}else {
this.state = 312;
}if (true) break;

case 291:
this.state = 292;
_totpag = 0;
_totpagcont = 0;
if (true) break;

case 292:
this.state = 299;
this.step444 = 1;
this.limit444 = (int) (parent._ordine_pagamenti.length-1);
_p = (int) (0) ;
this.state = 418;
if (true) break;

case 418:
this.state = 299;
if ((this.step444 > 0 && _p <= this.limit444) || (this.step444 < 0 && _p >= this.limit444)) this.state = 294;
if (true) break;

case 419:
this.state = 418;
_p = ((int)(0 + _p + this.step444)) ;
if (true) break;

case 294:
this.state = 295;
// Sums of all payments and of the cash ones are taken from the payment array passed in, before any
// adjustment.
_totpag = _totpag+parent._ordine_pagamenti[_p].ValorePagamento;
if (true) break;

case 295:
this.state = 298;
if ((parent._ordine_pagamenti[_p].CodicePagamento.equals("C")) || (parent._ordine_pagamenti[_p].CodicePagamento.equals("AC"))) { 
this.state = 297;
}if (true) break;

case 297:
this.state = 298;
_totpagcont = _totpagcont+parent._ordine_pagamenti[_p].ValorePagamento;
if (true) break;

case 298:
this.state = 419;
if (true) break;

case 299:
this.state = 310;
// Any excess over the total is taken off cash payments ("C" or "AC"). Example: a total of 45 paid
// with card 20 plus cash 30 gives an excess of 5, and the cash becomes 25. The first cash entry at
// least as large as the excess is reduced, and the reduction is logged.
if (_totpag>_tot && _totpagcont>0) { 
this.state = 301;
}if (true) break;

case 301:
this.state = 302;
_diffpag = _totpag-_tot;
_okpag = 0;
if (true) break;

case 302:
this.state = 309;
this.step453 = 1;
this.limit453 = (int) (_venditapag.length-1);
_p = (int) (0) ;
this.state = 420;
if (true) break;

case 420:
this.state = 309;
if ((this.step453 > 0 && _p <= this.limit453) || (this.step453 < 0 && _p >= this.limit453)) this.state = 304;
if (true) break;

case 421:
this.state = 420;
_p = ((int)(0 + _p + this.step453)) ;
if (true) break;

case 304:
this.state = 305;
if (true) break;

case 305:
this.state = 308;
// _okpag set to 1 stops further entries from being reduced, so at most one cash payment is
// changed; if no single cash entry covers the excess, the payments are written unchanged.
if (_okpag==0 && (_venditapag[_p].CodicePagamento.equals("C") || _venditapag[_p].CodicePagamento.equals("AC")) && (_venditapag[_p].ValorePagamento>=_diffpag)) { 
this.state = 307;
}if (true) break;

case 307:
this.state = 308;
_venditapag[_p].ValorePagamento = _venditapag[_p].ValorePagamento-_diffpag;
_okpag = 1;
parent._dbutils._scrivilog(ba,parent._main._targetdir,"PrintReceipt - Ricalcolato valore pagamento (numdoc "+BA.NumberToString(_numdoc)+") per importo maggiore del totale (euro diff "+BA.NumberToString(_diffpag)+")");
if (true) break;

case 308:
this.state = 421;
if (true) break;

case 309:
this.state = 310;
if (true) break;

case 310:
this.state = 313;
if (true) break;

case 312:
this.state = 313;
// Example: a single card payment of 50 on a sale of 42 is stored as 42.
_venditapag[(int) (0)].ValorePagamento = _tot;
if (true) break;

case 313:
this.state = 320;
this.step463 = 1;
this.limit463 = (int) (_venditapag.length-1);
_p = (int) (0) ;
this.state = 422;
if (true) break;

case 422:
this.state = 320;
if ((this.step463 > 0 && _p <= this.limit463) || (this.step463 < 0 && _p >= this.limit463)) this.state = 315;
if (true) break;

case 423:
this.state = 422;
_p = ((int)(0 + _p + this.step463)) ;
if (true) break;

case 315:
this.state = 316;
// Each payment is stored as collected unless its code is "T", "B" or "R".
_riscosso = (int) (1);
if (true) break;

case 316:
this.state = 319;
if ((_venditapag[_p].CodicePagamento.equals("T") || _venditapag[_p].CodicePagamento.equals("B") || _venditapag[_p].CodicePagamento.equals("R"))) { 
this.state = 318;
}if (true) break;

case 318:
this.state = 319;
_riscosso = (int) (0);
if (true) break;

case 319:
this.state = 423;
// One Vendite_Pagamenti row per payment, with its adjusted value, payment ID, code and
// description.
_qry = "INSERT INTO Vendite_Pagamenti ( ID, NumDoc, Id_Azienda, Logotipo, Progressivo, Anno, nCassa, Valore, IDPagamento, TipoPagamento, Descrizione, Riscosso, DataDoc, nChiusura, IDIntFiscale) VALUES ( "+BA.NumberToString(parent._utils._ottieninuovoid(ba,"Vendite_Pagamenti","ID"))+", '"+BA.NumberToString(_numdoc)+"', "+parent._main._company_id+", '"+_logotipo+"', '"+BA.NumberToString(_progressivo)+"', '"+_anno+"', "+BA.NumberToString(_id_cassa)+", "+BA.NumberToString(_venditapag[_p].ValorePagamento)+", "+BA.NumberToString(_venditapag[_p].IDPagamento)+", '"+parent._utils._controllastringaquery(ba,_venditapag[_p].CodicePagamento)+"', '"+parent._utils._controllastringaquery(ba,_venditapag[_p].Descrizione)+"', '"+BA.NumberToString(_riscosso)+"', '"+_datadoc+"', "+BA.NumberToString(_nchiusura)+", "+BA.NumberToString(_idintfiscale)+") ";
parent._main._ssql.ExecNonQuery(_qry);
if (true) break;

case 320:
this.state = 323;
if (true) break;

case 322:
this.state = 323;
// With no payments entered, the whole total is stored as one collected cash payment 'C', whose
// IDPagamento is looked up from the payment types by the code 'C'.
_qry = "INSERT INTO Vendite_Pagamenti ( ID, NumDoc, Id_Azienda, Logotipo, Progressivo, Anno, nCassa, Valore, IDPagamento, TipoPagamento, Descrizione, Riscosso, DataDoc, nChiusura, IDIntFiscale) VALUES ( "+BA.NumberToString(parent._utils._ottieninuovoid(ba,"Vendite_Pagamenti","ID"))+", '"+BA.NumberToString(_numdoc)+"', "+parent._main._company_id+", '"+_logotipo+"', '"+BA.NumberToString(_progressivo)+"', '"+_anno+"', "+BA.NumberToString(_id_cassa)+", "+BA.NumberToString(_tot)+", (SELECT IDTab FROM tab_TipiPagamento_Gestione WHERE TipoPagamento = 'C'), 'C', 'CONTANTI', '1', '"+_datadoc+"', "+BA.NumberToString(_nchiusura)+", "+BA.NumberToString(_idintfiscale)+") ";
parent._main._ssql.ExecNonQuery(_qry);
if (true) break;

case 323:
this.state = 330;
// After the rows are saved, the cloud progressive is advanced with "+" for the same document types
// that read it at the start, and the result is only logged.
if (parent._main._progrdacloud) { 
this.state = 325;
}if (true) break;

case 325:
this.state = 326;
if (true) break;

case 326:
this.state = 329;
if (_logotipo.equals(_logotipofatt) || (_logotipo.equals("FAT_D") && (parent._main._stpnonriscossi.equals("TERM") || parent._main._stpnonriscossi.equals("A4")))) { 
this.state = 328;
}if (true) break;

case 328:
this.state = 329;
_mapi = new com.ZenvoNor.Mate.syncutils();
_mapi._initialize(ba);
_mapi._aggiornaprogressivofatture(parent,_logotipo,"+",_idintfiscale);
parent.__c.WaitFor("aggiornaprogressivofatture_completed", ba, this, (Object)(_mapi));
this.state = 424;
return;

case 424:
this.state = 329;
_setprogrsucc = (Boolean) result[0];
parent.__c.LogImpl("4189596667","AggiornaProgressivoFatture "+BA.ObjectToString(_setprogrsucc),parent.__c.Colors.Blue);
if (true) break;

case 329:
this.state = 330;
if (true) break;

case 330:
this.state = 333;
// When order evasion is off and the availability mode is on, the sold lines and all their sub-rows
// are marked through utils.
if (parent._main._evasioneordini==parent.__c.False && parent._main._moddisponibilita==parent.__c.True) { 
this.state = 332;
}if (true) break;

case 332:
this.state = 333;
parent._utils._evadidettagliordineselezionato(ba,parent._id_ordine,parent._utils._caricatuttelesottorighe(ba,(int) (parent._id_ordine),parent._o_riga),parent.__c.False,_logotipo,_progressivo,_id_cassa,_nchiusura);
if (true) break;

case 333:
this.state = 334;
_havmagcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_hav_mag = (int) (0);
// Stock is unloaded for this NumDoc only when the company's Magazzino flag is 1; a missing company
// row leaves it at 0.
_havmagcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT Magazzino FROM Flag_Azienda WHERE IDAzienda = "+parent._main._company_id)));
if (true) break;

case 334:
this.state = 337;
if (_havmagcursor.getRowCount()!=0) { 
this.state = 336;
}if (true) break;

case 336:
this.state = 337;
_havmagcursor.setPosition((int) (0));
_hav_mag = _havmagcursor.GetInt("Magazzino");
if (true) break;

case 337:
this.state = 338;
_havmagcursor.Close();
if (true) break;

case 338:
this.state = 341;
if (_hav_mag==1) { 
this.state = 340;
}if (true) break;

case 340:
this.state = 341;
parent._utils._scaricavendita(ba,_numdoc,parent.__c.True);
if (true) break;

case 341:
this.state = 342;
_prosegui = parent.__c.True;
if (true) break;

case 342:
this.state = 357;
// _prosegui starts true and only the gybservice invoice send can turn it false; it is both the
// final result and the gate for printing and the XML.
if (parent._main._hasgyb) { 
this.state = 344;
}if (true) break;

case 344:
this.state = 345;
if (true) break;

case 345:
this.state = 356;
if ((_logotipo.equals(_logotipofatt))) { 
this.state = 347;
}if (true) break;

case 347:
this.state = 348;
// The recover code is stored on the invoice header found by type, progressive, year and date.
parent._main._ssql.ExecNonQuery("UPDATE Vendite_Testa SET RecoverCode = '"+parent._utils._controllastringaquery(ba,parent._gyb_recovercode)+"'  WHERE Logotipo = '"+_logotipo+"' AND Progressivo = "+BA.NumberToString(_progressivo)+" AND Anno = "+_anno+" AND DataDoc = '"+_datadoc+"' ");
if (true) break;

case 348:
this.state = 355;
if (parent._main._hasinoltroautofatture) { 
this.state = 350;
}if (true) break;

case 350:
this.state = 351;
_gybtransactionid = (long) (0);
// The new transaction ID is the stored one plus 1; it is saved back after the wait whether or not
// the send completed.
_gybtransactionid = (long) (Double.parseDouble(parent._utils._gyb_gettransactionid(ba)))+1;
parent.__c.CallSubNew3(ba,parent._gybservice.getObject(),"GYB_InviaFattura",parent,new Object[]{_gybtransactionid,parent._gyb_recovercode,_logotipo,_progressivo,_datadoc,_anno,_id_cassa,_nchiusura,_idintfiscale,parent._main._company_id,parent._sconto_e,parent._cid_cliente,parent._cdevice_cliente});
parent.__c.WaitFor("gyb_inviafattura_completed", ba, this, null);
this.state = 425;
return;

case 425:
this.state = 351;
_completed = (Boolean) result[0];
_gybmessage = (String) result[1];
// A failed send stops printing and electronic-invoice steps for this sale, and makes the
// completion event report False.
_prosegui = _completed;
if (true) break;

case 351:
this.state = 354;
if (parent.__c.Not(_completed)) { 
this.state = 353;
}if (true) break;

case 353:
this.state = 354;
if (true) break;

case 354:
this.state = 355;
parent._utils._gyb_settransactionid(ba,BA.NumberToString(_gybtransactionid));
if (true) break;

case 355:
this.state = 356;
if (true) break;

case 356:
this.state = 357;
if (true) break;

case 357:
this.state = 360;
// The _inviovendite_sagraiol flag adds a record for this NumDoc and order through utils.
if (parent._main._inviovendite_sagraiol) { 
this.state = 359;
}if (true) break;

case 359:
this.state = 360;
parent._utils._creatracciato_sagraiol(ba,_numdoc,parent._id_ordine);
if (true) break;

case 360:
this.state = 396;
// Invoice printing and the electronic XML run only for the company invoice type, and only if the
// earlier send did not fail.
if ((_logotipo.equals(_logotipofatt)) && _prosegui) { 
this.state = 362;
}if (true) break;

case 362:
this.state = 363;
if (true) break;

case 363:
this.state = 376;
// An empty printer address skips printing but not the XML step.
if (!parent._main._ipstampante.equals("")) { 
this.state = 365;
}if (true) break;

case 365:
this.state = 366;
_thisphone = new anywheresoftware.b4a.phone.Phone();
if (true) break;

case 366:
this.state = 375;
// Android 5.0 (SDK 21) or later without the ESC/POS option produces the invoice through makepdf;
// older devices or that option use the print class with the configured printer.
if (_thisphone.getSdkVersion()>=21 && parent._main._stampafattescpos==parent.__c.False) { 
this.state = 374;
}else {
this.state = 368;
}if (true) break;

case 368:
this.state = 369;
_printt = new com.ZenvoNor.Mate.print();
_idstp = parent._main._idstampante;
_printt._initialize(ba,_idstp);
if (true) break;

case 369:
this.state = 372;
// With _numcopiefattura set the invoice is generated here and again in state 372, giving two
// copies; otherwise only the second call runs.
if (parent._main._numcopiefattura==parent.__c.True) { 
this.state = 371;
}if (true) break;

case 371:
this.state = 372;
_printt._generafattura(parent.__c.True,_logotipo,_progressivo,_datadoc,(int) (Double.parseDouble(_anno)),_id_cassa,_nchiusura,_idintfiscale,(int) (Double.parseDouble(parent._main._company_id)),(int) (parent._cid_cliente),parent._cdevice_cliente);
if (true) break;

case 372:
this.state = 375;
_printt._generafattura(parent.__c.True,_logotipo,_progressivo,_datadoc,(int) (Double.parseDouble(_anno)),_id_cassa,_nchiusura,_idintfiscale,(int) (Double.parseDouble(parent._main._company_id)),(int) (parent._cid_cliente),parent._cdevice_cliente);
if (true) break;

case 374:
this.state = 375;
_mpdf = new com.ZenvoNor.Mate.makepdf();
_mpdf._initialize(ba);
_mpdf._generafattura(parent.__c.True,_logotipo,_progressivo,_datadoc,(int) (Double.parseDouble(_anno)),_id_cassa,_nchiusura,_idintfiscale,(int) (Double.parseDouble(parent._main._company_id)),(int) (parent._cid_cliente),parent._cdevice_cliente);
if (true) break;

case 375:
this.state = 376;
if (true) break;

case 376:
this.state = 381;
// XML creation runs under its own catch: a failure logs the exception message stored by the
// handler and flow goes on to state 381.
this.catchState = 380;
this.state = 378;
if (true) break;

case 378:
this.state = 381;
this.catchState = 380;
// The sub waits for creaxmlfatturaelettronica_completed; its first result is kept as the XML
// success flag.
parent._utils._creaxmlfatturaelettronica(ba,parent,_logotipo,_progressivo,(int) (Double.parseDouble(_anno)),(int) (Double.parseDouble(parent._main._company_id)),_id_cassa,(int) (parent._cid_cliente),parent._cdevice_cliente,_datadoc,_nchiusura,_idintfiscale);
parent.__c.WaitFor("creaxmlfatturaelettronica_completed", ba, this, null);
this.state = 426;
return;

case 426:
this.state = 381;
_xmlsucc = (Boolean) result[0];
if (true) break;

case 380:
this.state = 381;
this.catchState = 0;
parent.__c.LogImpl("4189596822",parent.__c.LastException(ba).getMessage(),0);
if (true) break;

case 381:
this.state = 395;
this.catchState = 0;
// Sending the XML needs the forwarding flag plus either service; arubaservice is chosen when both
// are enabled.
if ((parent._main._hasaruba || parent._main._hasseac) && parent._main._hasinoltroautofatture) { 
this.state = 383;
}if (true) break;

case 383:
this.state = 384;
_xmlfilename = "";
// The XML file name is read back from the header saved above, matched on all its document keys; no
// row gives an empty name.
_qry = "SELECT NomeFileXML FROM Vendite_Testa WHERE ID_Azienda = "+parent._main._company_id+" AND Progressivo = '"+BA.NumberToString(_progressivo)+"' AND Logotipo = '"+_logotipo+"' AND DataDoc = '"+_datadoc+"' AND Anno = '"+_anno+"' AND nCassa = "+BA.NumberToString(_id_cassa)+" AND nChiusura = "+BA.NumberToString(_nchiusura)+" AND IDIntFiscale = "+BA.NumberToString(_idintfiscale)+" ";
_ccursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ccursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
if (true) break;

case 384:
this.state = 389;
if (_ccursor.getRowCount()>0) { 
this.state = 386;
}else {
this.state = 388;
}if (true) break;

case 386:
this.state = 389;
_ccursor.setPosition((int) (0));
_xmlfilename = _ccursor.GetString("NomeFileXML");
if (true) break;

case 388:
this.state = 389;
_xmlfilename = "";
if (true) break;

case 389:
this.state = 394;
_ccursor.Close();
if (parent._main._hasaruba) { 
this.state = 391;
}else if(parent._main._hasseac) { 
this.state = 393;
}if (true) break;

case 391:
this.state = 394;
// The sub waits for aruba_inviafattura_completed and keeps the returned map.
parent.__c.CallSubNew3(ba,parent._arubaservice.getObject(),"Aruba_InviaFattura",parent,new Object[]{_logotipo,_progressivo,_anno,parent._main._company_id,parent._cid_cliente,parent._cdevice_cliente,_xmlfilename,_datadoc,_nchiusura,_idintfiscale});
parent.__c.WaitFor("aruba_inviafattura_completed", ba, this, null);
this.state = 427;
return;

case 427:
this.state = 394;
_respmap = (anywheresoftware.b4a.objects.collections.Map) result[0];
if (true) break;

case 393:
this.state = 394;
// The seacservice call waits for inviafattura_completed with the same arguments as the
// arubaservice one.
parent.__c.CallSubNew3(ba,parent._seacservice.getObject(),"InviaFattura",parent,new Object[]{_logotipo,_progressivo,_anno,parent._main._company_id,parent._cid_cliente,parent._cdevice_cliente,_xmlfilename,_datadoc,_nchiusura,_idintfiscale});
parent.__c.WaitFor("inviafattura_completed", ba, this, null);
this.state = 428;
return;

case 428:
this.state = 394;
_respmap = (anywheresoftware.b4a.objects.collections.Map) result[0];
parent.__c.LogImpl("4189596854","PrintReceipt InviaFattura_completed",0);
if (true) break;

case 394:
this.state = 395;
if (true) break;

case 395:
this.state = 396;
if (true) break;

case 396:
this.state = -1;
// Final state: the completion event carries _prosegui, which is true unless the gybservice send
// reported failure.
parent.__c.CallSubDelayed2(ba,parent,"SalvaVenditeInLocale_completed",(Object)(_prosegui));
if (true) break;
}
        } catch (Exception e0) {
            // catchState 0 means no local handler, so the exception leaves resume; otherwise flow
            // moves to the handler state and the exception is stored so the handler can read its
            // message.
            if (this.catchState == 0)
                throw e0;
            else {
                this.state = this.catchState;
                ba.setLastException(e0);
            }
        }
    }
}
}
}
