/*
 * Builds a printable HTML sales document for one document number by reading a SQLite database
 * through main_2._ssql and returning the page as a single string. _generastampanonriscosso reads
 * the header and customer, then the payment description, then the issuing entity (falling back to
 * the point of sale). It then reads the detail lines, computes net-of-VAT prices, discounts and
 * per-VAT-code totals, and concatenates everything with an embedded stylesheet. _initialize must
 * run first, because innerInitialize creates the BA context and then runs _class_globals.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.sql.SQL;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Also acts as a sub delegator, but callSub below resolves no sub by name.
 */
public class printhtml extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static table of this class's sub methods, shared by all instances; the first instance to
     * initialize fills it by reflection and later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
	
	/**
	 * Creates the BA context only once per instance, so a second call keeps the existing context
	 * and only reruns class_globals.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.printhtml");
            // Only the first instance pays for the reflective scan; the BA constructor above was
            // given the still-null table, and the loaded one is then stored for the next
            // instances.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is invoked reflectively with a null argument; otherwise it
        // is raised as an event through the BA context.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.printhtml.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 /**
  * References to the program's other modules, all initialized to null; the generating method
  * reaches utils and main_2 through their static members instead.
  */
 public anywheresoftware.b4a.keywords.Common __c = null;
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
 * Returns the complete HTML for the document whose NumDoc equals _iddocumento and also logs it. A
 * missing header, payment, issuer or VAT alias leaves the matching text blank rather than failing.
 * The id is concatenated into each query as a number.
 */
public String  _generastampanonriscosso(long _iddocumento) throws Exception{
// Stylesheet embedded in the page head: solidblack draws the boxed tables, t_left styles the
// detail cells, piccolo/medio/grande set three font sizes, c_left/c_right/c_center align label and
// value paragraphs, m_bottom leaves 30px for signatures, and footer pins the totals block to the
// page bottom.
String _style = "table.solidblack, th.solidblack, td.solidblack { \n"+
"\tborder: 1px solid black; \n"+
"} \n"+
"table { \n"+
"\twidth: 100%; \n"+
"\tborder-collapse: collapse; \n"+
"} \n"+
" \n"+
"td.a_bottom { \n"+
"\tvertical-align: bottom; \n"+
"} \n"+
"td.t_left { \n"+
"\ttext-align: left; \n"+
"\tpadding-left: 5px; \n"+
"\tfont-size: 12px; \n"+
"} \n"+
" \n"+
"th.t_left { \n"+
"\ttext-align: left; \n"+
"\tpadding-left: 5px; \n"+
"\tfont-size: 12px; \n"+
"} \n"+
" \n"+
"p.piccolo { \n"+
"\tfont-size:10px; \n"+
"\tmargin-top:0; \n"+
"\tmargin-bottom:0; \n"+
"} \n"+
"p.medio { \n"+
"\tfont-size:12px; \n"+
"\tmargin-top:0; \n"+
"\tmargin-bottom:0; \n"+
"} \n"+
"p.grande { \n"+
"\tfont-size:15px; \n"+
"\tmargin-top:0; \n"+
"\tmargin-bottom:0; \n"+
"} \n"+
" \n"+
" \n"+
"p.c_left { \n"+
"\tfont-size:12px; \n"+
"\tmargin-top:0; \n"+
"\tmargin-bottom:0; \n"+
"\ttext-align: left; \n"+
"} \n"+
"p.c_right { \n"+
"\tfont-size:12px; \n"+
"\tmargin-top:0; \n"+
"\tmargin-bottom:0; \n"+
"\ttext-align: right; \n"+
"} \n"+
"p.c_center { \n"+
"\tfont-size:12px; \n"+
"\tmargin-top:0; \n"+
"\tmargin-bottom:0; \n"+
"\ttext-align: center; \n"+
"} \n"+
"p.c { \n"+
"\tfont-size:12px; \n"+
"\tmargin-top:0; \n"+
"\tmargin-bottom:0; \n"+
"} \n"+
" \n"+
"p.m_bottom { \n"+
"\tfont-size:12px; \n"+
"\tmargin-top:0; \n"+
"\tmargin-bottom:30px; \n"+
"} \n"+
" \n"+
"div.footer { \n"+
"  position: fixed; \n"+
"  left: 0; \n"+
"  bottom: 0; \n"+
"  width: 100%; \n"+
"  text-align: center; \n"+
"} \n";
String _logo = "";
String _idintfiscale = "";
String _progressivo = "";
String _dataora = "";
double _sconto = 0;
String _ragionesociale_cliente = "";
String _cap_cliente = "";
String _citta_cliente = "";
String _indirizzo_cliente = "";
String _piva_cliente = "";
String _cf_cliente = "";
String _telefono_cliente = "";
String _provincia_cliente = "";
String _sql = "";
SQL.CursorWrapper _cdati = new SQL.CursorWrapper();
// LEFT JOIN keeps the header row even when no customer matches, in which case the customer columns
// come back null; the match needs both the customer ID and its device.
_cdati.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT  Vendite_Testa.Logotipo, Vendite_Testa.Progressivo, Vendite_Testa.DataDoc, Vendite_Testa.IDIntFiscale, Vendite_Testa.ValoreSconto, Anagrafica_EntitaContabili.RagioneSociale,  Anagrafica_EntitaContabili.Nome,  Anagrafica_EntitaContabili.Cognome,  Anagrafica_EntitaContabili.Indirizzo,  Anagrafica_EntitaContabili.Cap,  Anagrafica_EntitaContabili.Citta,  Anagrafica_EntitaContabili.Provincia, Anagrafica_EntitaContabili.PartitaIva, Anagrafica_EntitaContabili.CodiceFiscale, Anagrafica_EntitaContabili.Telefono FROM Vendite_Testa LEFT JOIN Anagrafica_EntitaContabili ON Vendite_Testa.IDCliente = Anagrafica_EntitaContabili.ID AND Vendite_Testa.DeviceCliente = Anagrafica_EntitaContabili.Device WHERE NumDoc = "+BA.NumberToString(_iddocumento))));
// Only the first header row is used.
if (_cdati.getRowCount()!=0) { 
_cdati.setPosition((int) (0));
_logo = _cdati.GetString("Logotipo");
// Read as a number and kept as text because it is concatenated into the issuer query below.
_idintfiscale = BA.NumberToString(_cdati.GetLong("IDIntFiscale"));
_progressivo = _cdati.GetString("Progressivo");
_dataora = _cdati.GetString("DataDoc");
_piva_cliente = _cdati.GetString("PartitaIva");
_cf_cliente = _cdati.GetString("CodiceFiscale");
_telefono_cliente = _cdati.GetString("Telefono");
_ragionesociale_cliente = _cdati.GetString("RagioneSociale");
// The document-level discount is rounded to 2 decimals and later subtracted once from the document
// total.
_sconto = utils._round5up(getActivityBA(),_cdati.GetDouble("ValoreSconto"),(int) (2));
// without a company name the customer is shown by surname and name
if (_ragionesociale_cliente== null || _ragionesociale_cliente.trim().equals("")) { 
// Guarantees a non-null string before the surname and name are joined.
if (_ragionesociale_cliente== null) { 
_ragionesociale_cliente = "";
};
if (_cdati.GetString("Cognome")!= null) { 
_ragionesociale_cliente = _cdati.GetString("Cognome");
};
if (_cdati.GetString("Nome")!= null) { 
_ragionesociale_cliente = _ragionesociale_cliente+" "+_cdati.GetString("Nome");
};
// Trimming removes the leading space left when only the name exists; for example, a null Cognome
// with Nome "B" gives " B" and then "B", and both null give "".
_ragionesociale_cliente = _ragionesociale_cliente.trim();
};
_indirizzo_cliente = _cdati.GetString("Indirizzo");
_cap_cliente = _cdati.GetString("Cap");
_citta_cliente = _cdati.GetString("Citta");
_provincia_cliente = _cdati.GetString("Provincia");
}else {
// With no header every field is blank and the discount is 0, so the payment lookup below still
// runs because the logo is not "FAT_D".
_ragionesociale_cliente = "";
_provincia_cliente = "";
_logo = "";
_citta_cliente = "";
_cap_cliente = "";
_telefono_cliente = "";
_idintfiscale = "";
_indirizzo_cliente = "";
_progressivo = "";
_dataora = "";
_piva_cliente = "";
_cf_cliente = "";
_sconto = 0;
};
// Each cursor is closed before the next query reuses the connection.
_cdati.Close();
String _tipopagamento = "";
// Documents with logo "FAT_D" get a fixed payment text; all others take the first
// Vendite_Pagamenti description, or blank when none exists.
if ((_logo).equals("FAT_D")) { 
_tipopagamento = "NON RISCOSSO";
}else {
SQL.CursorWrapper _cpag = new SQL.CursorWrapper();
_cpag.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Descrizione FROM Vendite_Pagamenti WHERE NumDoc = "+BA.NumberToString(_iddocumento))));
if (_cpag.getRowCount()!=0) { 
_cpag.setPosition((int) (0));
_tipopagamento = _cpag.GetString("Descrizione");
}else {
_tipopagamento = "";
};
_cpag.Close();
};
// Document code shown in the header box: the logo followed by what utils._riempistringasx returns
// for the progressive number with width 8 and fill "0".
String _cdoc = _logo+utils._riempistringasx(getActivityBA(),_progressivo,(int) (8),"0");
// The customer tax cell shows the VAT number when present, otherwise the fiscal code.
if (_piva_cliente== null || _piva_cliente.trim().equals("")) { 
_piva_cliente = _cf_cliente;
};
// First issuer lookup: the entity whose ID is the header's IDIntFiscale within the current
// company.
_sql = "SELECT \tAnagrafica_EntitaContabili.* FROM         Anagrafica_EntitaContabili LEFT JOIN Tab_Nazioni ON Anagrafica_EntitaContabili.IDNazione = Tab_Nazioni.ID WHERE       Anagrafica_EntitaContabili.IDAzienda = "+main_2._company_id+" AND Anagrafica_EntitaContabili.ID = "+_idintfiscale+" ";
SQL.CursorWrapper _c = new SQL.CursorWrapper();
_c.setObject((android.database.Cursor)(main_2._ssql.ExecQuery(_sql)));
// issuer not found: fall back to the point of sale
if (_c.getRowCount()==0) { 
_c.Close();
// The fallback also requires the PuntoVendita flag '1' and uses the configured point-of-sale id,
// reusing the same cursor wrapper.
_sql = "SELECT \tAnagrafica_EntitaContabili.* FROM         Anagrafica_EntitaContabili LEFT JOIN Tab_Nazioni ON Anagrafica_EntitaContabili.IDNazione = Tab_Nazioni.ID WHERE       Anagrafica_EntitaContabili.IDAzienda = "+main_2._company_id+" AND Anagrafica_EntitaContabili.PuntoVendita = '1' AND Anagrafica_EntitaContabili.ID = "+BA.NumberToString(main_2._idpuntovendita);
_c.setObject((android.database.Cursor)(main_2._ssql.ExecQuery(_sql)));
};
String _pi = "";
String _cf = "";
String _tel = "";
String _rs = "";
String _ca = "";
String _ci = "";
String _pr = "";
String _ndc = "";
// Mapping to keep in mind when editing the header: _ca holds the address, _ci the postal code, _pr
// the city and _ndc the province, printed in that order on one line.
if (_c.getRowCount()!=0) { 
_c.setPosition((int) (0));
_pi = _c.GetString("PartitaIva");
_cf = _c.GetString("CodiceFiscale");
_tel = _c.GetString("Telefono");
_rs = _c.GetString("RagioneSociale");
_ca = _c.GetString("Indirizzo");
_ci = _c.GetString("Cap");
_pr = _c.GetString("Citta");
_ndc = _c.GetString("Provincia");
}else {
_ndc = "";
_rs = "";
_tel = "";
_pi = "";
_ca = "";
_ci = "";
_pr = "";
_cf = "";
};
_c.Close();
// Becomes a labelled line, for example "P.IVA 123" when a VAT number exists, otherwise "C.F. "
// plus the fiscal code, which may be empty.
_pi = (_pi!= null && !_pi.trim().equals("")) ? "P.IVA "+_pi : "C.F. "+_cf;
// Four parallel lists, where position i in each belongs to the same VAT code: its id, its rate,
// its summed taxable amount and its summed tax.
List _listanetto = new List();
List _listaimposta = new List();
List _listaiva = new List();
List _listaidiva = new List();
_listaidiva.Initialize();
_listanetto.Initialize();
_listaimposta.Initialize();
_listaiva.Initialize();
SQL.CursorWrapper _cdet = new SQL.CursorWrapper();
// Lines are first read from the fixed-menu detail table; Listino is joined only for rows of type
// 'L', so other rows have null barcode and unit.
_cdet.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Listino.BarCode, Vendite_Det_MenuFissi.Descrizione, Tab_UnitaMisura.Alias AS UnitaMisura, Vendite_Det_MenuFissi.Qta, Tab_IVA_Gestione.IDTab AS IDIva, Tab_IVA_Gestione.Aliquota, Vendite_Det_MenuFissi.Prezzo, Vendite_Det_MenuFissi.ScontoV, Vendite_Det_MenuFissi.ScontoP, Vendite_Det_MenuFissi.Variazioni FROM Vendite_Det_MenuFissi LEFT JOIN Tab_IVA_Gestione ON Vendite_Det_MenuFissi.IDIva = Tab_Iva_Gestione.IDTab LEFT JOIN Listino ON Vendite_Det_MenuFissi.IDProdotto = Listino.ID_Prodotto AND Vendite_Det_MenuFissi.TipoRiga = 'L' LEFT JOIN Tab_UnitaMisura ON Listino.IDUnMisura = Tab_UnitaMisura.ID WHERE Vendite_Det_MenuFissi.NumDoc = "+BA.NumberToString(_iddocumento))));
// Only when the fixed-menu table has no lines for this document does the ordinary detail table
// supply them.
if (_cdet.getRowCount()==0) { 
_cdet.Close();
_cdet.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Listino.BarCode, Vendite_Det.Descrizione, Tab_UnitaMisura.Alias AS UnitaMisura, Vendite_Det.Qta, Tab_IVA_Gestione.IDTab AS IDIva, Tab_IVA_Gestione.Aliquota, Vendite_Det.Prezzo, Vendite_Det.ScontoV, Vendite_Det.ScontoP, Vendite_Det.Variazioni FROM Vendite_Det LEFT JOIN Tab_IVA_Gestione ON Vendite_Det.IDIva = Tab_Iva_Gestione.IDTab LEFT JOIN Listino ON Vendite_Det.IDProdotto = Listino.ID_Prodotto AND Vendite_Det.TipoRiga = 'L' LEFT JOIN Tab_UnitaMisura ON Listino.IDUnMisura = Tab_UnitaMisura.ID WHERE Vendite_Det.NumDoc = "+BA.NumberToString(_iddocumento))));
};
// With no lines this is -1, so the loop below does not run and the page shows only headings and
// zero totals.
final int _ultimariga = _cdet.getRowCount()-1;
String _righe = "";
double _totrighe = 0;
double _totnetto = 0;
for (int _i = 0; _i <= _ultimariga; _i++) {
_cdet.setPosition(_i);
// Zero-price lines are skipped only when the setting _escludiprezzozeroscontrino is "1"; otherwise
// every line is printed.
if (_cdet.GetDouble("Prezzo").doubleValue()!=0.0 || !main_2._escludiprezzozeroscontrino.equals("1")) { 
long _idi = _cdet.GetLong("IDIva");
String _barcoderiga;
if (_cdet.GetString("BarCode")!= null) { 
_barcoderiga = utils._controllastringahtml(getActivityBA(),_cdet.GetString("BarCode"));
}else {
_barcoderiga = "";
};
String _die;
if (_cdet.GetString("Descrizione")!= null) { 
_die = utils._controllastringahtml(getActivityBA(),_cdet.GetString("Descrizione"));
}else {
_die = "";
};
// A negative advance line gets the translated deduction label in front of its description.
if ((_cdet.GetString("Variazioni")).equals("ACCONTO") && _cdet.GetDouble("Prezzo")<0.0) { 
_die = utils._controllastringascontrino(getActivityBA(),utils._traduciparole(getActivityBA(),"DETRAZIONE ACCONTO",main_2._linguamate))+" "+_die;
};
String _um = _cdet.GetString("UnitaMisura")!= null ? utils._controllastringahtml(getActivityBA(),_cdet.GetString("UnitaMisura")) : "";
// ScontoV is divided by the quantity to get a per-unit amount; with Qta 0 the double division
// gives Infinity for a positive ScontoV or NaN for zero, and NaN fails the > 0 test below.
double _scontounitario = _cdet.GetDouble("ScontoV")/_cdet.GetDouble("Qta");
double _scontop = _cdet.GetDouble("ScontoP");
double _qta = _cdet.GetDouble("Qta");
int _ivariga = _cdet.GetInt("Aliquota");
double _prezzo = _cdet.GetDouble("Prezzo");
// Divisor for removing VAT from a gross price: rate 22 gives 122, so a price of 12.20 becomes
// 12.20*100/122 = 10.0.
double _divisore = _ivariga+100;
// unit price net of VAT
double _pzo = utils._round5up(getActivityBA(),_prezzo*100.0/_divisore,(int) (5));
// TOTALE RIGHE sums net prices before discounts, while TOTALE NETTO below sums them after.
_totrighe += _pzo*_qta;
double _ppn;
// A discount applies only when ScontoV is positive; the percentage then wins over the amount.
// Example with net price 10: ScontoP 10 gives 1 off and 9 net, while ScontoV 2.44 on Qta 2 gives
// 1.22 per unit, 100*1.22/122 = 1.0 off and 9 net.
if (_scontounitario>0.0) { 
if (_scontop>0.0) { 
double _scontoriga = utils._round5up(getActivityBA(),_pzo*_scontop/100.0,(int) (5));
_ppn = utils._round5up(getActivityBA(),_pzo-_scontoriga,(int) (5));
}else {
double _scontoriga = utils._round5up(getActivityBA(),100.0*_scontounitario/_divisore,(int) (5));
_ppn = utils._round5up(getActivityBA(),_pzo-_scontoriga,(int) (5));
};
}else {
_ppn = utils._round5up(getActivityBA(),_pzo,(int) (5));
};
// The unrounded line total feeds TOTALE NETTO, while the 5-decimal rounded copy feeds the VAT
// summary and the TOTALE cell.
double _totaleriga = _qta*_ppn;
double _iriga = utils._round5up(getActivityBA(),_totaleriga,(int) (5));
_totnetto += _totaleriga;
// Tax for the line is rate times rounded total over 100; for example, 22% of 18.0 gives 3.96.
double _tmr = utils._round5up(getActivityBA(),((double) _ivariga)*_iriga/100.0,(int) (5));
// taxable amount and tax are summed per VAT code
if (_listaidiva.IndexOf(Long.valueOf(_idi))==-1) { 
_listaidiva.Add(_idi);
_listaiva.Add(_ivariga);
_listanetto.Add(_iriga);
_listaimposta.Add(_tmr);
}else {
int _indice = _listaidiva.IndexOf(_idi);
// Adds this line's taxable amount and tax to the totals already stored for its VAT code.
_listanetto.Set(_indice,BA.ObjectToNumber(_listanetto.Get(_indice))+_iriga);
_listaimposta.Set(_indice,BA.ObjectToNumber(_listaimposta.Get(_indice))+_tmr);
};
// Discount cell shows "10.0 %" style text for a percentage, the per-unit amount rounded to 2
// decimals with a euro sign otherwise, and stays empty with no discount.
String _scontostr = _scontounitario>0.0
        ? _scontop>0.0
        ? utils._controllastringahtml(getActivityBA(),BA.NumberToString(_scontop)+" %")
        : utils._controllastringahtml(getActivityBA(),utils._formattaprezzo(getActivityBA(),BA.NumberToString(utils._round5up(getActivityBA(),_scontounitario,(int) (2))))+" \u20ac")
        : "";
// Whole quantities print without decimals, so 2.0 shows as "2" while 1.5 stays "1.5".
String _qtastr = _qta%1.0==0.0 ? BA.NumberToString((int) _qta) : BA.NumberToString(_qta);
// The PREZZO column shows the net-of-VAT unit price at up to 5 decimals without price formatting,
// and the NETTO cell prints _ppn raw.
String _prezzostr = utils._controllastringahtml(getActivityBA(),BA.NumberToString(_pzo)+" \u20ac");
String _totalerigastr = utils._controllastringahtml(getActivityBA(),BA.NumberToString(_iriga)+" \u20ac");
// Each row has nine cells in the same order as the detail header columns.
_righe = _righe+"\t\t\t<tr> \n"+
"\t\t\t\t<td class=\"t_left\">"+_barcoderiga+"</td> \n"+
"\t\t\t\t<td class=\"t_left\">"+_die+"</td> \n"+
"\t\t\t\t<td class=\"t_left\">"+_um+"</td> \n"+
"\t\t\t\t<td class=\"t_left\">"+_qtastr+"</td> \n"+
"\t\t\t\t<td class=\"t_left\">"+_prezzostr+"</td> \n"+
"\t\t\t\t<td class=\"t_left\">"+_scontostr+"</td> \n"+
"\t\t\t\t<td class=\"t_left\">"+BA.NumberToString(_ppn)+"</td> \n"+
"\t\t\t\t<td class=\"t_left\">"+_totalerigastr+"</td> \n"+
"\t\t\t\t<td class=\"t_left\">"+BA.NumberToString(_ivariga)+"</td> \n"+
"\t\t\t</tr> \n";
};
}
_cdet.Close();
// Builds the four VAT summary columns; each code adds one paragraph to every column so the values
// line up across cells.
final int _ultimaiva = _listaidiva.getSize()-1;
double _totimposta = 0;
String _listaima = "";
String _listaimponibili = "";
String _listadescrizioni = "";
String _listaaliquote = "";
for (int _i = 0; _i <= _ultimaiva; _i++) {
SQL.CursorWrapper _civa = new SQL.CursorWrapper();
// The alias comes from Tab_IVA by the stored id; a missing row leaves that description blank.
_civa.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Alias FROM Tab_IVA WHERE ID = "+BA.ObjectToString(_listaidiva.Get(_i)))));
String _alias;
if (_civa.getRowCount()!=0) { 
_civa.setPosition((int) (0));
_alias = utils._controllastringahtml(getActivityBA(),_civa.GetString("Alias"));
}else {
_alias = "";
};
_civa.Close();
_listaimponibili = _listaimponibili+"\t\t\t\t\t\t<p class=\"c_right\">"+utils._controllastringahtml(getActivityBA(),utils._formattaprezzo(getActivityBA(),BA.NumberToString(utils._round5up(getActivityBA(),BA.ObjectToNumber(_listanetto.Get(_i)),(int) (2))))+" \u20ac")+"</p> \n";
_listadescrizioni = _listadescrizioni+"\t\t\t\t\t\t<p class=\"c_center\">"+_alias+"</p> \n";
_listaaliquote = _listaaliquote+"\t\t\t\t\t\t<p class=\"c_center\">"+BA.ObjectToString(_listaiva.Get(_i))+"</p> \n";
_listaima = _listaima+"\t\t\t\t\t\t<p class=\"c_right\">"+utils._controllastringahtml(getActivityBA(),utils._formattaprezzo(getActivityBA(),BA.NumberToString(utils._round5up(getActivityBA(),BA.ObjectToNumber(_listaimposta.Get(_i)),(int) (2))))+" \u20ac")+"</p> \n";
// The tax total adds the unrounded per-code sums, so it can differ from the sum of the 2-decimal
// figures shown above.
_totimposta += BA.ObjectToNumber(_listaimposta.Get(_i));
}
// TOTALE DOCUMENTO is net plus tax minus the header discount rounded to 2 decimals; for example,
// 18.0 + 3.96 - 1.0 gives 20.96. Every dynamic value passes through utils._controllastringahtml
// before insertion.
String _ret = "<!DOCTYPE html> \n"+
"<html> \n"+
"\t<head> \n"+
"\t\t<style> \n"+
_style+"\t\t</style> \n"+
"\t</head> \n"+
"\t<body> \n"+
"\t\t<!-- EMITTENTE --> \n"+
"\t\t<table> \n"+
"\t\t\t<tr> \n"+
"\t\t\t\t<td class=\"a_bottom\"> \n"+
"\t\t\t\t\t<p class=\"grande\"><b>"+utils._controllastringahtml(getActivityBA(),_rs)+"</b></p> \n"+
"\t\t\t\t\t<p class=\"medio\">"+utils._controllastringahtml(getActivityBA(),_ca)+"</p> \n"+
"\t\t\t\t\t<p class=\"medio\">"+utils._controllastringahtml(getActivityBA(),_ci)+" "+utils._controllastringahtml(getActivityBA(),_pr)+" "+utils._controllastringahtml(getActivityBA(),_ndc)+"</p> \n"+
"\t\t\t\t\t<p class=\"medio\">"+utils._controllastringahtml(getActivityBA(),_pi)+"</p> \n"+
"\t\t\t\t\t<p class=\"medio\">"+utils._controllastringahtml(getActivityBA(),"TEL. "+_tel)+"</p> \n"+
"\t\t\t\t</td> \n"+
"\t\t<!-- CLIENTE --> \n"+
"\t\t\t\t<td class=\"a_bottom\"  width=\"34%\"> \n"+
"\t\t\t\t\t<p class=\"piccolo\"><b>SPETT.LE</b></p> \n"+
"\t\t\t\t\t<p class=\"grande\">"+utils._controllastringahtml(getActivityBA(),_ragionesociale_cliente)+"</p> \n"+
"\t\t\t\t\t<p class=\"medio\">"+utils._controllastringahtml(getActivityBA(),_indirizzo_cliente)+"</p> \n"+
"\t\t\t\t\t<p class=\"medio\">"+utils._controllastringahtml(getActivityBA(),_cap_cliente)+" "+utils._controllastringahtml(getActivityBA(),_citta_cliente)+" "+utils._controllastringahtml(getActivityBA(),_provincia_cliente)+"</p> \n"+
"\t\t\t\t</td> \n"+
"\t\t\t<tr> \n"+
"\t\t</table> \n"+
"\t\t<br /> \n"+
"\t\t<!-- DATI FATTURA --> \n"+
"\t\t<table class=\"solidblack\"> \n"+
"\t\t\t<tr class=\"solidblack\"> \n"+
"\t\t\t\t<td class=\"solidblack\"> \n"+
"\t\t\t\t\t<p class=\"c_left\">DDT N.</p> \n"+
"\t\t\t\t\t<p class=\"c_right\">"+utils._controllastringahtml(getActivityBA(),_cdoc)+"</p> \n"+
"\t\t\t\t</td> \n"+
"\t\t\t\t<td class=\"solidblack\"> \n"+
"\t\t\t\t\t<p class=\"c_left\">DATA</p> \n"+
"\t\t\t\t\t<p class=\"c_right\">"+utils._controllastringahtml(getActivityBA(),_dataora)+"</p> \n"+
"\t\t\t\t</td> \n"+
"\t\t\t\t<td class=\"solidblack\"> \n"+
"\t\t\t\t\t<p class=\"c_left\">C.F./P.IVA CLIENTE</p> \n"+
"\t\t\t\t\t<p class=\"c_right\">"+utils._controllastringahtml(getActivityBA(),_piva_cliente)+"</p> \n"+
"\t\t\t\t</td> \n"+
"\t\t\t\t<td class=\"solidblack\"> \n"+
"\t\t\t\t\t<p class=\"c_left\">TELEFONO CLIENTE</p> \n"+
"\t\t\t\t\t<p class=\"c_right\">"+utils._controllastringahtml(getActivityBA(),_telefono_cliente)+"</p> \n"+
"\t\t\t\t</td> \n"+
"\t\t\t</tr> \n"+
"\t\t\t<tr> \n"+
"\t\t\t\t<td class=\"solidblack\" colspan=\"2\"> \n"+
"\t\t\t\t\t<p class=\"c_left\">PAGAMENTO</p> \n"+
"\t\t\t\t\t<p class=\"c_right\">"+utils._controllastringahtml(getActivityBA(),_tipopagamento)+"</p> \n"+
"\t\t\t\t</td> \n"+
"\t\t\t\t<td class=\"solidblack\" colspan=\"2\"> \n"+
"\t\t\t\t\t<p class=\"c_left\">CAUSALE</p> \n"+
"\t\t\t\t\t<p class=\"c_right\">VENDITA</p> \n"+
"\t\t\t\t</td> \n"+
"\t\t\t</tr> \n"+
"\t\t\t \n"+
"\t\t</table> \n"+
"\t\t<!-- DETTAGLI --> \n"+
"\t\t<br /> \n"+
"\t\t<table> \n"+
"\t\t\t<tr> \n"+
"\t\t\t\t<th class=\"t_left\">CODICE</th> \n"+
"\t\t\t\t<th class=\"t_left\">DESCRIZIONE</th> \n"+
"\t\t\t\t<th class=\"t_left\">U.M.</th> \n"+
"\t\t\t\t<th class=\"t_left\">QTA</th> \n"+
"\t\t\t\t<th class=\"t_left\">PREZZO</th> \n"+
"\t\t\t\t<th class=\"t_left\">SCONTO</th> \n"+
"\t\t\t\t<th class=\"t_left\">NETTO</th> \n"+
"\t\t\t\t<th class=\"t_left\">TOTALE</th> \n"+
"\t\t\t\t<th class=\"t_left\">IVA</th> \n"+
"\t\t\t</tr> \n"+
_righe+"\t\t</table> \n"+
"\t\t \n"+
"\t\t \n"+
"\t\t<!-- FOOTER --> \n"+
"\t\t<div class=\"footer\">\t\t\t \n"+
"\t\t\t<!-- TOTALI --> \n"+
"\t\t\t<table class=\"solidblack\"> \n"+
"\t\t\t\t<tr class=\"solidblack\"> \n"+
"\t\t\t\t\t<td class=\"solidblack\" colspan=\"4\"><p class=\"c\">RIEPILOGO IVA</p></td> \n"+
"\t\t\t\t\t<td class=\"solidblack\" rowspan=\"2\"> \n"+
"\t\t\t\t\t\t<p class=\"c_left\">TOTALE RIGHE</p> \n"+
"\t\t\t\t\t\t<p class=\"c_right\">"+utils._controllastringahtml(getActivityBA(),utils._formattaprezzo(getActivityBA(),BA.NumberToString(utils._round5up(getActivityBA(),_totrighe,(int) (2))))+" \u20ac")+"</p> \n"+
"\t\t\t\t\t</td> \n"+
"\t\t\t\t\t<td class=\"solidblack\" rowspan=\"2\"> \n"+
"\t\t\t\t\t\t<p class=\"c_left\">TOTALE NETTO</p> \n"+
"\t\t\t\t\t\t<p class=\"c_right\">"+utils._controllastringahtml(getActivityBA(),utils._formattaprezzo(getActivityBA(),BA.NumberToString(utils._round5up(getActivityBA(),_totnetto,(int) (2))))+" \u20ac")+"</p> \n"+
"\t\t\t\t\t</td> \n"+
"\t\t\t\t</tr> \n"+
"\t\t\t\t<tr class=\"solidblack\" > \n"+
"\t\t\t\t\t<td class=\"solidblack\"><p class=\"c\">IMPONIBILE</p></td> \n"+
"\t\t\t\t\t<td class=\"solidblack\"><p class=\"c\">DESCRIZIONE</p></td> \n"+
"\t\t\t\t\t<td class=\"solidblack\"><p class=\"c\">PERC.</p></td> \n"+
"\t\t\t\t\t<td class=\"solidblack\"><p class=\"c\">IMPOSTA</p></td> \n"+
"\t\t\t\t</tr> \n"+
"\t\t\t\t<tr> \n"+
"\t\t\t\t\t<td class=\"solidblack\" rowspan=\"2\"> \n"+
_listaimponibili+"\t\t\t\t\t</td> \n"+
"\t\t\t\t\t<td class=\"solidblack\" rowspan=\"2\"> \n"+
_listadescrizioni+"\t\t\t\t\t</td> \n"+
"\t\t\t\t\t<td class=\"solidblack\" rowspan=\"2\"> \n"+
_listaaliquote+"\t\t\t\t\t</td> \n"+
"\t\t\t\t\t<td class=\"solidblack\" rowspan=\"2\"> \n"+
_listaima+"\t\t\t\t\t</td> \n"+
"\t\t\t\t\t<td class=\"solidblack\" > \n"+
"\t\t\t\t\t\t<p class=\"c_left\">SCONTO</p> \n"+
"\t\t\t\t\t\t<p class=\"c_right\">"+utils._controllastringahtml(getActivityBA(),utils._formattaprezzo(getActivityBA(),BA.NumberToString(utils._round5up(getActivityBA(),_sconto,(int) (2))))+" \u20ac")+"</p> \n"+
"\t\t\t\t\t</td> \n"+
"\t\t\t\t\t<td class=\"solidblack\" > \n"+
"\t\t\t\t\t\t<p class=\"c_left\">TOTALE IMPOSTA</p> \n"+
"\t\t\t\t\t\t<p class=\"c_right\">"+utils._controllastringahtml(getActivityBA(),utils._formattaprezzo(getActivityBA(),BA.NumberToString(utils._round5up(getActivityBA(),_totimposta,(int) (2))))+" \u20ac")+"</p> \n"+
"\t\t\t\t\t</td> \n"+
"\t\t\t\t</tr> \n"+
"\t\t\t\t<tr> \n"+
"\t\t\t\t\t<td class=\"solidblack\" rowspan=\"2\">.</td> \n"+
"\t\t\t\t\t<td class=\"solidblack\" rowspan=\"2\"> \n"+
"\t\t\t\t\t\t<p class=\"c_left\">TOTALE DOCUMENTO</p> \n"+
"\t\t\t\t\t\t<p class=\"c_right\">"+utils._controllastringahtml(getActivityBA(),utils._formattaprezzo(getActivityBA(),BA.NumberToString(utils._round5up(getActivityBA(),_totnetto+_totimposta-_sconto,(int) (2))))+" \u20ac")+"</p> \n"+
"\t\t\t\t\t</td> \n"+
"\t\t\t\t</tr> \n"+
"\t\t\t</table> \n"+
"\t\t\t<br /> \n"+
"\t\t\t<!-- FIRME --> \n"+
"\t\t\t<table class=\"solidblack\"> \n"+
"\t\t\t\t<td class=\"solidblack\" ><p class=\"m_bottom\">ANNOTAZIONI</p></td> \n"+
"\t\t\t\t<td class=\"solidblack\" width=\"30%\"><p class=\"m_bottom\">FIRMA DEL CONDUCENTE</p></td> \n"+
"\t\t\t\t<td class=\"solidblack\" width=\"30%\"><p class=\"m_bottom\">FIRMA DEL DESTINATARIO</p></td> \n"+
"\t\t\t</table> \n"+
"\t\t\t<br /> \n"+
"\t\t</div> \n"+
"\t</body> \n"+
"</html> ";
// The whole page is written to the log in green before being returned.
Common.LogImpl("4188350938",_ret,Colors.Green);
return _ret;
}
/**
 * Must be called before generating a page, because it sets up the BA context that the generator's
 * utility calls take.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * Runs during initialization; this class declares no globals of its own, so it only returns an
 * empty string.
 */
public String  _class_globals() throws Exception{
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored for the calling thread, yet SubNotFound is returned for every name, so no
// sub runs through this path.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
