/*
 * Records a sale locally after a printout and notifies whoever started it, through two resumable
 * flows: a matrix printout and an invoice. Both flows read company settings from the shared
 * database in main_2 and call the class's SalvaVenditeInLocale routine with a document logo code
 * and the fiscal unit id. Each waits for salvavenditeinlocale_completed, then removes the current
 * order id from the list held by s_skt. Each finally raises its own completion event via
 * CallSubDelayed. The invoice flow, when main_2._hasgyb is set, first obtains a recovery code from
 * gybservice.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

/**
 * Class whose instance state (_id_ordine, _gyb_recovercode) is read and written by the resumable
 * flows through their parent reference.
 */
public class printreceipt extends B4AClass.ImplB4AClass implements BA.SubDelegator {
public Common __c = null;
/**
 * Order id looked up in s_skt._listaorddabloccare after saving; if found, that entry is removed.
 */
public long _id_ordine = 0L;
/**
 * Overwritten by the invoice flow with the string returned on gyb_richiedirecovercode_completed;
 * it is only set when main_2._hasgyb is true.
 */
public String _gyb_recovercode = "";
public main_2 _main = null;
public s_skt _s_skt = null;
public gybservice _gybservice = null;
/**
 * Dispatches no subs by name: it records the sender and reports SubNotFound for every method name.
 */
public Object callSub(String method, Object target, Object[] args) throws Exception {
BA.senderHolder.set(target);
return BA.SubDelegator.SubNotFound;
}

/**
 * Matrix flow: optional matrix generation for the selected printer, then a local save with the
 * receipt logo prefixed by "M".
 */
public static class ResumableSub_StampaMatrice extends BA.ResumableSub {
public ResumableSub_StampaMatrice(com.ZenvoNor.Mate.printreceipt parent,long _idintfiscale) {
this.parent = parent;
this._idintfiscale = _idintfiscale;
}
com.ZenvoNor.Mate.printreceipt parent;
long _idintfiscale;
SQL.CursorWrapper _acursor = null;
String _lt = "";
SQL.CursorWrapper _ltcursor = null;
boolean _success = false;
long _indexidord = 0L;

/**
 * Each pass runs states until one returns; a break only leaves the switch, so the loop moves on to
 * the newly set state. It exits at state -1, or it returns after registering a WaitFor and is
 * called again with the event's result.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
				return;

			case 0:
				state = 1;
// alias of the selected printer for the current company
_acursor = new SQL.CursorWrapper();
// Printer id and company id are concatenated into the SQL text; the company id is not quoted.
_acursor = (SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (main_2._ssql.ExecQuery("SELECT     Alias FROM       Tab_Stampanti WHERE      ID = '"+BA.NumberToString(main_2._idstampante)+"' AND IDAzienda = "+main_2._company_id))));
if (true) break;

case 1:
				state = 4;
// With no matching printer row, state stays 4 and matrix generation is skipped, but saving still
// happens.
if (_acursor.getRowCount()!=0) { 
this.state = 3;
;}
if (true) break;

case 3:
				state = 4;
_acursor.setPosition((int) (0));
parent._generamatrice(_acursor.GetString("Alias"),_idintfiscale);
if (true) break;

case 4:
				state = 5;
// Reached on both branches, so the alias cursor is closed whether or not a row was read.
_acursor.Close();
_lt = "";
_ltcursor = new SQL.CursorWrapper();
_ltcursor = (SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (main_2._ssql.ExecQuery("SELECT Logotipo_Scontrino FROM Flag_Azienda WHERE IDAzienda = "+main_2._company_id))));
// Reads row 0 without a row count check, so it expects Flag_Azienda to have a row for the company.
_ltcursor.setPosition((int) (0));
_lt = _ltcursor.GetString("Logotipo_Scontrino");
// The "M" prefix sets this save apart from the invoice flow, which passes the invoice logo
// unchanged; a null map is passed as the receipt key.
parent._salvavenditeinlocale("M"+_lt,(int) (_idintfiscale),(Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) parent.__c.Null));
_ltcursor.Close();
// SalvaVenditeInLocale has already been started above; WaitFor then suspends this flow until its
// completed event, resuming in state 9 with the event arguments in result.
parent.__c.WaitFor("salvavenditeinlocale_completed", ba, this, null);
this.state = 9;
return;
case 9:
this.state = 5;
_success = (Boolean) result[0];
// IndexOf gives -1 when the order is not in the list, which leads state 5 to skip the removal.
_indexidord = parent._s_skt._listaorddabloccare.IndexOf(parent._id_ordine);
if (true) break;

case 5:
this.state = 8;
if (_indexidord!=-1) { 
this.state = 7;
;}
if (true) break;

case 7:
this.state = 8;
parent.__c.LogImpl("4189530135","ELIMINO ORDINE DALLA LISTA : "+BA.NumberToString(parent._id_ordine),parent.__c.Colors.Yellow);
parent._s_skt._listaorddabloccare.RemoveAt((int) (_indexidord));
if (true) break;

case 8:
this.state = -1;
// CallSubDelayed queues the completion event instead of calling it directly, so a caller waiting
// on StampaMatrice_completed resumes after this flow has finished.
parent.__c.CallSubDelayed(ba,parent,"StampaMatrice_completed");
if (true) break;

default:
if (true) break;
}
}
}
}

/**
 * Invoice flow: with gyb enabled, computes the next invoice number and requests a recovery code,
 * then saves locally with the invoice logo.
 */
public static class ResumableSub_StampaFattura extends BA.ResumableSub {
public ResumableSub_StampaFattura(com.ZenvoNor.Mate.printreceipt parent,long _idintfiscale) {
this.parent = parent;
this._idintfiscale = _idintfiscale;
}
com.ZenvoNor.Mate.printreceipt parent;
long _idintfiscale;
int _progressivo = 0;
SQL.CursorWrapper _prcursor = null;
String _recovercode_compelted = "";
String _lt = "";
SQL.CursorWrapper _ltcursor = null;
boolean _success = false;
long _indexidord = 0L;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
				return;

			case 0:
				state = 1;
if (true) break;

case 1:
				state = 10;
// Without gyb, state 10 is reached directly, skipping numbering and the recovery code request.
if (main_2._hasgyb) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// next invoice number for this fiscal unit
_progressivo = (int) (0);
_prcursor = new SQL.CursorWrapper();
// Takes the highest numeric Progressivo for the company's invoice document type and this fiscal
// unit; the company id is bound as a parameter while the fiscal unit id is concatenated.
_prcursor = (SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (main_2._ssql.ExecQuery2("SELECT MAX(CAST(Progressivo  as decimal)) As 'Pro'  FROM Tab_progressivi WHERE TipoDoc = (SELECT  Logotipo_Fat FROM Flag_Azienda WHERE IDAzienda = ?) AND IDIntFiscale = "+BA.NumberToString(_idintfiscale)+" ",new String[]{main_2._company_id}))));
_prcursor.setPosition((int) (0));
if (true) break;

case 4:
this.state = 9;
// MAX over no matching rows yields NULL, so numbering starts at 1.
if (_prcursor.GetString("Pro")== null) { 
this.state = 6;
;}
else { 
this.state = 8;
;}if (true) break;

case 6:
this.state = 9;
_progressivo = (int) (1);
 if (true) break;

case 8:
this.state = 9;
// Adds one to the stored maximum, e.g. "41" parses to 41.0 and gives 42.
_progressivo = (int) (Double.parseDouble(_prcursor.GetString("Pro"))+1);
 if (true) break;

case 9:
this.state = 10;
_prcursor.Close();
// Starts GYB_RichiediRecoverCode on the gybservice component, passing this instance and the
// computed number.
parent.__c.CallSubNew3(ba,parent._gybservice.getObject(),"GYB_RichiediRecoverCode",parent,(Object)(_progressivo));
parent.__c.WaitFor("gyb_richiedirecovercode_completed", ba, this, null);
this.state = 15;
return;
case 15:
this.state = 10;
// The completed event's first argument is the recovery code string.
_recovercode_compelted = (String) result[0];
parent._gyb_recovercode = _recovercode_compelted;
if (true) break;

case 10:
this.state = 11;
_lt = "";
_ltcursor = new SQL.CursorWrapper();
_ltcursor = (SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (main_2._ssql.ExecQuery("SELECT Logotipo_Fat FROM Flag_Azienda WHERE IDAzienda = "+main_2._company_id))));
_ltcursor.setPosition((int) (0));
_lt = _ltcursor.GetString("Logotipo_Fat");
parent._salvavenditeinlocale(_lt,(int) (_idintfiscale),(Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) parent.__c.Null));
_ltcursor.Close();
parent.__c.WaitFor("salvavenditeinlocale_completed", ba, this, null);
this.state = 16;
return;
case 16:
this.state = 11;
_success = (Boolean) result[0];
// Same order-list cleanup as the matrix flow, run after the invoice has been saved.
_indexidord = parent._s_skt._listaorddabloccare.IndexOf(parent._id_ordine);
if (true) break;

case 11:
this.state = 14;
if (_indexidord!=-1) { 
this.state = 13;
;}
if (true) break;

case 13:
this.state = 14;
parent.__c.LogImpl("4189333533","ELIMINO ORDINE DALLA LISTA : "+BA.NumberToString(parent._id_ordine),parent.__c.Colors.Yellow);
parent._s_skt._listaorddabloccare.RemoveAt((int) (_indexidord));
if (true) break;

case 14:
this.state = -1;
parent.__c.CallSubDelayed(ba,parent,"StampaFattura_completed");
if (true) break;

default:
if (true) break;
}
}
}
}

/**
 * Holds the arguments and every local of the sale-saving routine as fields, so their values
 * survive each suspension of the resumable flow.
 */
public static class ResumableSub_SalvaVenditeInLocale extends BA.ResumableSub {
public ResumableSub_SalvaVenditeInLocale(com.ZenvoNor.Mate.printreceipt parent,String _logotipo,int _idintfiscale,Map _recepitkey) {
this.parent = parent;
this._logotipo = _logotipo;
this._idintfiscale = _idintfiscale;
this._recepitkey = _recepitkey;
}
/**
 * Each limit/step pair stores the end value and increment of one For loop, so the loop can
 * continue after a wait inside it.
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
com.ZenvoNor.Mate.printreceipt parent;
String _logotipo;
int _idintfiscale;
/**
 * Receipt key map; both flows above pass a null map here.
 */
Map _recepitkey;
SQL.CursorWrapper _vt_cursor = null;
long _v_data = 0L;
String _datadoc = "";
String _oradoca = "";
String _qry = "";
boolean _venditafisc = false;
boolean _prodottofiscale = false;
long _idfattorino = 0L;
String _anno = "";
SQL.CursorWrapper _ndcursor = null;
SQL.CursorWrapper _prcursor = null;
int _numdoc = 0;
int _progressivo = 0;
int _nchiusura = 0;
String _logotipofatt = "";
String _logotipofattconti = "";
SQL.CursorWrapper _fcursor = null;
syncutils _mapi = null;
boolean _getprogrsucc = false;
long _newcloudprogr = 0L;
int _id_cassa = 0;
String _logotiposco = "";
String _serv = "";
String _buon = "";
double _tot = 0.0;
double _totfiscale = 0.0;
double _totnonfiscale = 0.0;
boolean _contoconpiuvendite = false;
long _idtavolo = 0L;
String _unitavendita = "";
SQL.CursorWrapper _uvcursor = null;
boolean _isromana = false;
int _ndivromana = 0;
double _scartoromana = 0;
double _mathromana = 0;
SQL.CursorWrapper _rcursor = null;
double _rigaarro = 0;
long _idop = 0L;
String _inviato = "";
long _idivafissa = 0L;
SQL.CursorWrapper _iccursor = null;
int _i = 0;
String _qrydettagli = "";
SQL.CursorWrapper _vd_cursor = null;
long _id_prodotto = 0L;
int _decprezzo = 0;
SQL.CursorWrapper _dcursor = null;
String _svar = "";
String _sper = "";
int _id = 0;
int _id_iva = 0;
long _idrepartodet = 0L;
String _tiporiga = "";
String _formamg = "";
SQL.CursorWrapper _tpgcursor = null;
String _strtabvenditedet = "";
double _prezzodet = 0.0;
double _qtadet = 0.0;
double _totaledet = 0.0;
double _totalenettodet = 0.0;
double _scov = 0.0;
double _scop = 0.0;
double _scontovalore = 0.0;
String _descrriccliente = "";
String _filtroordvar = "";
SQL.CursorWrapper _varcursor = null;
int _k = 0;
double _valvar = 0.0;
String _descvar = "";
SQL.CursorWrapper _perscursor = null;
double _valper = 0.0;
SQL.CursorWrapper _utcursor = null;
double _qtaut = 0.0;
long _idut = 0L;
long _idprodut = 0L;
SQL.CursorWrapper _zcursor = null;
int _z = 0;
String _svarsr = "";
long _idz = 0L;
double _qtaromana = 0.0;
long _idrepcop = 0L;
SQL.CursorWrapper _crcursor = null;
SQL.CursorWrapper _copcursor = null;
main_2._pagamento[] _venditapag = null;
double _totpag = 0.0;
double _totpagcont = 0.0;
int _p = 0;
double _diffpag = 0.0;
double _okpag = 0.0;
int _riscosso = 0;
boolean _setprogrsucc = false;
SQL.CursorWrapper _havmagcursor = null;
int _hav_mag = 0;
boolean _prosegui = false;
long _gybtransactionid = 0L;
boolean _completed = false;
String _gybmessage = "";
Phone _thisphone = null;
print _printt = null;
long _idstp = 0L;
makepdf _mpdf = null;
boolean _xmlsucc = false;
String _xmlfilename = "";
SQL.CursorWrapper _ccursor = null;
anywheresoftware.b4a.objects.collections.Map _respmap = null;
}
}
