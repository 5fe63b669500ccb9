package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;

/**
 * Holds resumable subs that build an XML print document for a sale and post it over HTTP to
 * "/xml/printer.htm" on the host in `parent._ipmisuratore`.
 */
public class protocollo_customwebservice extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Resumable sub that prints document `_numdoc` as an invoice copy. `resume` is re-entered with
 * `state`. It suspends at the HTTP wait and ends at -1 after calling
 * `CustomWebService_StampaFattura_NF_completed` with `_succreq`.
 */
public static class ResumableSub_CustomWebService_StampaFattura_NF extends BA.ResumableSub {
int limit125;
int limit151;
int limit188;
int limit68;
int limit71;
int limit74;
int limit77;
int limit80;
int limit89;
int step125;
int step151;
int step188;
int step68;
int step71;
int step74;
int step77;
int step80;
int step89;
com.ZenvoNor.Mate.protocollo_customwebservice parent;
long _numdoc;
anywheresoftware.b4a.objects.collections.Map _receiptkey = null;
String _scontrino = "";
int _justification = 0;
int _numcol = 0;
String _qry = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _clicursor = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _tescursor = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _detcursor = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ivacursor = null;
double _totalesel = 0;
double _percsconto = 0;
double _valoresconto = 0;
double _totaledettagli = 0;
String _annofattura = "";
String _logotipofattura = "";
String _progressivofattura = "";
String _datafattura = "";
String _strsezionale = "";
String _codiceintestatario = "";
String _ragionesociale = "";
String _nomecognome = "";
String _indirizzo = "";
String _citta = "";
String[] _arr_codiceintestatario = null;
String[] _arr_ragionesociale = null;
String[] _arr_nomecognome = null;
String[] _arr_indirizzo = null;
String[] _arr_citta = null;
int _r = 0;
long _rif_fatdiff = 0;
boolean _includidettagli = false;
int _i = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rifcursor = null;
String _datarifsf = "";
String _strdetrif = "";
String _strdetrif1 = "";
String _strdetrif2 = "";
int _decprod = 0;
String _qtaitem = "";
String _prztotitem = "";
String _descitem = "";
String[] _arrayprod = null;
int _p = 0;
String _strscontop = "";
double _scontopdet = 0;
double _sumnet = 0;
double _sumvat = 0;
double _vat_amount = 0;
double _net_amount = 0;
double _gross_amount = 0;
double _iva_per = 0;
String _strsplitpay = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _spcursor = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _pcursor = null;
String _rowpag = "";
httpjob _jcustom = null;
boolean _succreq = false;
String _xml = "";
xml2map _xmlp = null;
anywheresoftware.b4a.objects.collections.Map _mymap = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and breaks back here. The loop leaves only by `return`, at
    // state -1 or while suspended in `WaitFor`.
    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_receiptkey = new anywheresoftware.b4a.objects.collections.Map();
_scontrino = "";
_justification = 0;
_justification = (int) (1);
_numcol = 0;
// Every column width below comes from this value. The description gets 44-12 = 32 columns, each
// VAT column gets (int)(44/3) = 14, and the payment and total amounts fill what is left of 44.
_numcol = (int) (44);
_qry = "";
_clicursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_tescursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_detcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ivacursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_totalesel = 0;
_percsconto = 0;
_valoresconto = 0;
_totaledettagli = 0;
_annofattura = "";
_logotipofattura = "";
_progressivofattura = "";
_datafattura = "";
_strsezionale = "";
if (true) break;

case 1:
//if
this.state = 4;
// The section suffix is added only when the setting is not blank after trimming. The appended text
// itself is not trimmed.
if ((parent._main._sezionalefatture.trim().equals("") == false)) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
_strsezionale = "/"+parent._main._sezionalefatture;
 if (true) break;

case 4:
//C
this.state = 5;
// There is one row per distinct Logotipo, Progressivo and VAT rate, and Totale sums the line
// totals at that rate. The VAT summary at state 97 reads these rows.
_qry = "SELECT\t\tVendite_det.Logotipo AS Logotipo, Vendite_det.Progressivo AS Progressivo, Tab_IVA_Gestione.Aliquota AS ValoreIva, SUM(Vendite_det.Totale) As Totale FROM     \tVendite_det INNER JOIN Tab_IVA_Gestione ON \tVendite_det.IDIva = Tab_IVA_Gestione.IDTab WHERE     \tVendite_det.NumDoc = "+BA.NumberToString(_numdoc)+" GROUP BY \tVendite_det.Logotipo, Vendite_det.Progressivo,Tab_IVA_Gestione.Aliquota ";
_ivacursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
// Fixed-menu detail rows are tried first. The plain Vendite_det rows are queried only when this
// returns no rows. The LEFT JOINs keep lines that have no VAT or price-list match.
_qry = "SELECT     Tab_IVA_Gestione.Aliquota AS ValoreIva, Vendite_det_MenuFissi.IDProdotto AS IDProd, Vendite_det_MenuFissi.Descrizione AS Desc, Vendite_det_MenuFissi.Qta AS Qta, Vendite_det_MenuFissi.Totale AS Totale, Vendite_det_MenuFissi.Rif_FatDiff AS Rif_FatDiff, Vendite_det_MenuFissi.Prezzo AS Prezzo, Vendite_det_MenuFissi.ScontoV AS ScontoV, Vendite_det_MenuFissi.ScontoP AS ScontoP, Vendite_det_MenuFissi.TotaleNetto AS TotaleNetto, Listino.IDUnMisura AS IDUnMisura, Vendite_det_MenuFissi.Variazioni AS Variazioni FROM         Vendite_det_MenuFissi LEFT JOIN Tab_IVA_Gestione ON Vendite_det_MenuFissi.IDIva = Tab_IVA_Gestione.IDTab LEFT JOIN Listino ON Vendite_det_MenuFissi.IDProdotto = Listino.ID_Prodotto WHERE     \tVendite_det_MenuFissi.NumDoc = "+BA.NumberToString(_numdoc)+" ";
_detcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
 if (true) break;

case 5:
//if
this.state = 8;
if (_detcursor.getRowCount()==0) { 
this.state = 7;
}if (true) break;

case 7:
//C
this.state = 8;
_qry = "SELECT     Tab_IVA_Gestione.Aliquota AS ValoreIva, Vendite_det.IDProdotto AS IDProd, Vendite_det.Descrizione AS Desc, Vendite_det.Qta AS Qta, Vendite_det.Totale AS Totale, Vendite_det.Rif_FatDiff AS Rif_FatDiff, Vendite_det.Prezzo AS Prezzo, Vendite_det.ScontoV AS ScontoV, Vendite_det.ScontoP AS ScontoP, Vendite_det.TotaleNetto AS TotaleNetto, Listino.IDUnMisura AS IDUnMisura, Vendite_det.Variazioni AS Variazioni FROM         Vendite_det LEFT JOIN Tab_IVA_Gestione ON Vendite_det.IDIva = Tab_IVA_Gestione.IDTab LEFT JOIN Listino ON Vendite_det.IDProdotto = Listino.ID_Prodotto WHERE     \tVendite_det.NumDoc = "+BA.NumberToString(_numdoc)+" ";
_detcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
 if (true) break;

case 8:
//C
this.state = 9;
// When the header row is missing, totals stay 0 and number and date stay empty, but the document
// is still built and sent.
_tescursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT * FROM Vendite_Testa WHERE NumDoc = "+BA.NumberToString(_numdoc)));
if (true) break;

case 9:
//if
this.state = 12;
if (_tescursor.getRowCount()!=0) { 
this.state = 11;
}if (true) break;

case 11:
//C
this.state = 12;
_tescursor.setPosition((int) (0));
// The printed total is rounded to 2 decimals here, and again wherever it is compared or printed.
_totalesel = parent._utils._round5up(ba,_tescursor.GetDouble("TotaleV"),(int) (2));
_valoresconto = _tescursor.GetDouble("ValoreSconto");
// This is the header discount as a percentage of the pre-discount total. For example, TotaleV 90
// and ValoreSconto 10 give 10*100/(90+10) = 10%.
_percsconto = (_tescursor.GetDouble("ValoreSconto")*100)/(_tescursor.GetDouble("TotaleV")+_tescursor.GetDouble("ValoreSconto"));
_annofattura = _tescursor.GetString("Anno");
_datafattura = _tescursor.GetString("DataDoc");
_logotipofattura = _tescursor.GetString("Logotipo");
_progressivofattura = _tescursor.GetString("Progressivo");
 if (true) break;

case 12:
//C
this.state = 13;
// The header cursor is closed here whether or not a row was found.
_tescursor.Close();
_scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrino = _scontrino+"<printerNotFiscal>"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<beginNotFiscal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" />"+BA.ObjectToString(Common.Chr((int) (10)));
// The progressive number is padded to 8 characters with "0", and the section suffix follows it.
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font=\"4\" data= \""+"FATTURA N. "+_logotipofattura+parent._utils._riempistringasx(ba,_progressivofattura,(int) (8),"0")+_strsezionale+""+"\"  />"+BA.ObjectToString(Common.Chr((int) (10)));
// The stored date is read as yyyy/MM/dd and printed as dd MMM yyyy.
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font=\"2\" data= \""+"del "+parent._utils._cambiaformatodata(ba,_datafattura,"yyyy/MM/dd","dd MMM yyyy")+""+"\"  />"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font=\"1\" data= \""+""+"\"  />"+BA.ObjectToString(Common.Chr((int) (10)));
// The customer must match on both ID and Device. With no match the whole recipient block is
// skipped (state 38).
_clicursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Anagrafica_EntitaContabili.* FROM Anagrafica_EntitaContabili INNER JOIN Vendite_Testa ON Anagrafica_EntitaContabili.ID = Vendite_Testa.IDCliente AND Anagrafica_EntitaContabili.Device = Vendite_Testa.DeviceCliente WHERE Vendite_Testa.NumDoc = "+BA.NumberToString(_numdoc)));
if (true) break;

case 13:
//if
this.state = 38;
if (_clicursor.getRowCount()!=0) { 
this.state = 15;
}if (true) break;

case 15:
//C
this.state = 16;
_clicursor.setPosition((int) (0));
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font=\"2\" data= \""+"DESTINATARIO:"+"\"  />"+BA.ObjectToString(Common.Chr((int) (10)));
_codiceintestatario = "";
_ragionesociale = "";
_nomecognome = "";
_indirizzo = "";
_citta = "";
if (true) break;

case 16:
//if
this.state = 21;
// The VAT number is preferred. The fiscal code is printed only when PartitaIva is an empty string.
if ((_clicursor.GetString("PartitaIva").equals("") == false)) { 
this.state = 18;
}else {
this.state = 20;
}if (true) break;

case 18:
//C
this.state = 21;
_codiceintestatario = parent._utils._controllastringascontrino(ba,"P.IVA "+_clicursor.GetString("PartitaIva"));
 if (true) break;

case 20:
//C
this.state = 21;
_codiceintestatario = parent._utils._controllastringascontrino(ba,"COD.F "+_clicursor.GetString("CodiceFiscale"));
 if (true) break;

case 21:
//C
this.state = 22;
_ragionesociale = parent._utils._controllastringascontrino(ba,_clicursor.GetString("RagioneSociale").trim().toUpperCase());
_nomecognome = parent._utils._controllastringascontrino(ba,_clicursor.GetString("Nome").trim().toUpperCase()+" "+_clicursor.GetString("Cognome").trim().toUpperCase());
_indirizzo = parent._utils._controllastringascontrino(ba,_clicursor.GetString("Indirizzo").trim());
_citta = parent._utils._controllastringascontrino(ba,_clicursor.GetString("Citta").trim()+" "+_clicursor.GetString("Provincia").trim().toUpperCase());
// These empty arrays are replaced by the wrapped lines assigned just below.
_arr_codiceintestatario = new String[(int) (0)];
java.util.Arrays.fill(_arr_codiceintestatario,"");
_arr_ragionesociale = new String[(int) (0)];
java.util.Arrays.fill(_arr_ragionesociale,"");
_arr_nomecognome = new String[(int) (0)];
java.util.Arrays.fill(_arr_nomecognome,"");
_arr_indirizzo = new String[(int) (0)];
java.util.Arrays.fill(_arr_indirizzo,"");
_arr_citta = new String[(int) (0)];
java.util.Arrays.fill(_arr_citta,"");
// Each field is wrapped to at most `_numcol` columns. They are printed in a different order from
// this one: business name, then code, name, address, city.
_arr_codiceintestatario = parent._utils._ottienimultirigasmart(ba,_codiceintestatario,_numcol);
_arr_ragionesociale = parent._utils._ottienimultirigasmart(ba,_ragionesociale,_numcol);
_arr_nomecognome = parent._utils._ottienimultirigasmart(ba,_nomecognome.trim(),_numcol);
_arr_indirizzo = parent._utils._ottienimultirigasmart(ba,_indirizzo,_numcol);
_arr_citta = parent._utils._ottienimultirigasmart(ba,_citta,_numcol);
if (true) break;

// This is the shape used by every loop here. The limit is taken once at entry, the check is at 141
// and the increment at 142. An empty array gives limit -1, so the body never runs.
case 22:
//for
this.state = 25;
this.step68 = 1;
this.limit68 = (int) (_arr_ragionesociale.length-1);
_r = (int) (0) ;
this.state = 141;
if (true) break;

case 141:
//C
this.state = 25;
if ((step68 > 0 && _r <= limit68) || (step68 < 0 && _r >= limit68)) this.state = 24;
if (true) break;

case 142:
//C
this.state = 141;
_r = ((int)(0 + _r + step68)) ;
if (true) break;

case 24:
//C
this.state = 142;
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font=\"1\" data= \""+_arr_ragionesociale[_r]+"\"  />"+BA.ObjectToString(Common.Chr((int) (10)));
 if (true) break;

case 25:
//for
this.state = 28;
this.step71 = 1;
this.limit71 = (int) (_arr_codiceintestatario.length-1);
_r = (int) (0) ;
this.state = 143;
if (true) break;

case 143:
//C
this.state = 28;
if ((step71 > 0 && _r <= limit71) || (step71 < 0 && _r >= limit71)) this.state = 27;
if (true) break;

case 144:
//C
this.state = 143;
_r = ((int)(0 + _r + step71)) ;
if (true) break;

case 27:
//C
this.state = 144;
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font=\"1\" data= \""+_arr_codiceintestatario[_r]+"\"  />"+BA.ObjectToString(Common.Chr((int) (10)));
 if (true) break;

case 28:
//for
this.state = 31;
this.step74 = 1;
this.limit74 = (int) (_arr_nomecognome.length-1);
_r = (int) (0) ;
this.state = 145;
if (true) break;

case 145:
//C
this.state = 31;
if ((step74 > 0 && _r <= limit74) || (step74 < 0 && _r >= limit74)) this.state = 30;
if (true) break;

case 146:
//C
this.state = 145;
_r = ((int)(0 + _r + step74)) ;
if (true) break;

case 30:
//C
this.state = 146;
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font=\"1\" data= \""+_arr_nomecognome[_r]+"\"  />"+BA.ObjectToString(Common.Chr((int) (10)));
 if (true) break;

case 31:
//for
this.state = 34;
this.step77 = 1;
this.limit77 = (int) (_arr_indirizzo.length-1);
_r = (int) (0) ;
this.state = 147;
if (true) break;

case 147:
//C
this.state = 34;
if ((step77 > 0 && _r <= limit77) || (step77 < 0 && _r >= limit77)) this.state = 33;
if (true) break;

case 148:
//C
this.state = 147;
_r = ((int)(0 + _r + step77)) ;
if (true) break;

case 33:
//C
this.state = 148;
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font=\"1\" data= \""+_arr_indirizzo[_r]+"\"  />"+BA.ObjectToString(Common.Chr((int) (10)));
 if (true) break;

case 34:
//for
this.state = 37;
this.step80 = 1;
this.limit80 = (int) (_arr_citta.length-1);
_r = (int) (0) ;
this.state = 149;
if (true) break;

case 149:
//C
this.state = 37;
if ((step80 > 0 && _r <= limit80) || (step80 < 0 && _r >= limit80)) this.state = 36;
if (true) break;

case 150:
//C
this.state = 149;
_r = ((int)(0 + _r + step80)) ;
if (true) break;

case 36:
//C
this.state = 150;
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font=\"1\" data= \""+_arr_citta[_r]+"\"  />"+BA.ObjectToString(Common.Chr((int) (10)));
 if (true) break;

case 37:
//C
this.state = 38;
 if (true) break;

case 38:
//C
this.state = 39;
_clicursor.Close();
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font=\"1\" data= \""+""+"\"  />"+BA.ObjectToString(Common.Chr((int) (10)));
// "EURO" is padded with spaces to the full 44 columns, which puts it over the amount column.
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font=\"2\" data= \""+parent._utils._riempistringasx(ba,"EURO",_numcol," ")+""+"\"  />"+BA.ObjectToString(Common.Chr((int) (10)));
// A value of 0 means no reference has been printed yet. Once `_includidettagli` turns false it
// stays false for the rest of the loop.
_rif_fatdiff = (long) (0);
_includidettagli = Common.True;
if (true) break;

case 39:
//for
this.state = 94;
this.step89 = 1;
// With no detail rows the limit is -1 and no item lines are printed.
this.limit89 = (int) (_detcursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 151;
if (true) break;

case 151:
//C
this.state = 94;
if ((step89 > 0 && _i <= limit89) || (step89 < 0 && _i >= limit89)) this.state = 41;
if (true) break;

case 152:
//C
this.state = 151;
_i = ((int)(0 + _i + step89)) ;
if (true) break;

case 41:
//C
this.state = 42;
_detcursor.setPosition(_i);
if (true) break;

case 42:
//if
this.state = 47;
// Zero-priced rows are skipped only when the setting is "1". A skipped row also adds nothing to
// `_totaledettagli`.
if (_detcursor.GetDouble("Prezzo")==0 && parent._main._escludiprezzozeroscontrino.equals("1")) { 
this.state = 44;
}if (true) break;

case 44:
//C
this.state = 47;
// zero-priced row is skipped: go straight to the next loop step
this.state = 152;
if (true) break;

case 47:
//C
this.state = 48;
;
if (true) break;

case 48:
//if
this.state = 59;
// A reference heading is printed each time Rif_FatDiff changes from the previous row. The query
// has no ORDER BY, so rows sharing a reference get one heading only when they come back adjacent.
if (_rif_fatdiff!=_detcursor.GetLong("Rif_FatDiff")) { 
this.state = 50;
}if (true) break;

case 50:
//C
this.state = 51;
_rifcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_qry = "SELECT Progressivo, DataDoc, TotaleV FROM Vendite_Testa WHERE NumDoc = "+BA.NumberToString(_detcursor.GetLong("Rif_FatDiff"));
_rifcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
if (true) break;

case 51:
//if
this.state = 58;
if (_rifcursor.getRowCount()!=0) { 
this.state = 53;
}if (true) break;

case 53:
//C
this.state = 54;
_rifcursor.setPosition((int) (0));
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font=\"1\" data= \""+""+"\"  />"+BA.ObjectToString(Common.Chr((int) (10)));
_datarifsf = "";
_datarifsf = parent._utils._cambiaformatodata(ba,_rifcursor.GetString("DataDoc"),"yyyy/MM/dd","dd-MM-yyyy");
_strdetrif = "";
_strdetrif1 = "";
_strdetrif2 = "";
_strdetrif1 = "Rif. s.f. "+BA.NumberToString(_rifcursor.GetLong("Progressivo"))+" del "+_datarifsf;
_strdetrif2 = parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,(double) ((Double)_rifcursor.GetDouble("TotaleV")),(int) (2))));
// The amount fills the columns left after the label. A 26-character label leaves 44-26 = 18
// columns for it.
_strdetrif = _strdetrif1+parent._utils._riempistringasx(ba,_strdetrif2,(int) (_numcol-_strdetrif1.length())," ");
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font=\"1\" data= \""+_strdetrif+"\"  />"+BA.ObjectToString(Common.Chr((int) (10)));
if (true) break;

case 54:
//if
this.state = 57;
// In the compact mode, item lines stop after the first referenced document that is found. That
// includes the current row and all later ones.
if (parent._main._fatriep_estesa==Common.False) { 
this.state = 56;
}if (true) break;

case 56:
//C
this.state = 57;
_includidettagli = Common.False;
 if (true) break;

case 57:
//C
this.state = 58;
;
 if (true) break;

case 58:
//C
this.state = 59;
// The current reference is remembered even when its header row was missing, so the same reference
// is not looked up again on the next row.
_rifcursor.Close();
_rif_fatdiff = _detcursor.GetLong("Rif_FatDiff");
 if (true) break;

case 59:
//if
this.state = 93;
if (_includidettagli) { 
this.state = 61;
}if (true) break;

case 61:
//C
this.state = 62;
_decprod = (int) (0);
_qtaitem = "";
_prztotitem = "";
if (true) break;

case 62:
//if
this.state = 65;
// Only items with a unit of measure above 0 get that unit's decimals. The rest round the quantity
// to 0 decimals.
if (_detcursor.GetLong("IDUnMisura")>0) { 
this.state = 64;
}if (true) break;

case 64:
//C
this.state = 65;
_decprod = parent._utils._calcoladecimaliprezzounitamisura(ba,_detcursor.GetLong("IDUnMisura"));
 if (true) break;

case 65:
//C
this.state = 66;
_qtaitem = BA.NumberToString(parent._utils._round5up(ba,(double) ((Double)_detcursor.GetDouble("Qta")),_decprod));
_descitem = parent._utils._controllastringascontrino(ba,_detcursor.GetString("Desc"));
if (true) break;

case 66:
//if
this.state = 69;
// Negative "ACCONTO" rows get the translated deduction label in front of their description.
if ((_detcursor.GetString("Variazioni").equals("ACCONTO") && _detcursor.GetDouble("Totale")<0)) { 
this.state = 68;
}if (true) break;

case 68:
//C
this.state = 69;
_descitem = parent._utils._controllastringascontrino(ba,parent._utils._traduciparole(ba,"DETRAZIONE ACCONTO",parent._main._linguamate))+" "+_descitem;
 if (true) break;

case 69:
//C
this.state = 70;
// The description is wrapped to 32 columns so that 5 (quantity) + 32 + 7 (amount) = 44.
_arrayprod = parent._utils._ottienimultirigasmart(ba,_descitem,_numcol-12);
if (true) break;

case 70:
//for
this.state = 79;
this.step125 = 1;
this.limit125 = (int) (_arrayprod.length-1);
_p = (int) (0) ;
this.state = 153;
if (true) break;

case 153:
//C
this.state = 79;
if ((step125 > 0 && _p <= limit125) || (step125 < 0 && _p >= limit125)) this.state = 72;
if (true) break;

case 154:
//C
this.state = 153;
_p = ((int)(0 + _p + step125)) ;
if (true) break;

case 72:
//C
this.state = 73;
if (true) break;

case 73:
//if
this.state = 78;
// Only the first wrapped line carries quantity and amount. The later lines are indented 5 spaces
// to sit under the description.
if (_p==0) { 
this.state = 75;
}else {
this.state = 77;
}if (true) break;

case 75:
//C
this.state = 78;
_arrayprod[_p] = parent._utils._riempistringasx(ba,_qtaitem+" ",(int) (5)," ")+parent._utils._riempistringa(ba,_arrayprod[_p],_numcol-12," ")+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,(double) ((Double)_detcursor.GetDouble("Totale")),(int) (2)))),(int) (7)," ");
 if (true) break;

case 77:
//C
this.state = 78;
_arrayprod[_p] = "     "+_arrayprod[_p];
 if (true) break;

case 78:
//C
this.state = 154;
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font=\"1\" data= \""+_arrayprod[_p]+"\"  />"+BA.ObjectToString(Common.Chr((int) (10)));
 if (true) break;

case 79:
//if
this.state = 92;
// The discount line appears only when ScontoV is nonzero. The percentage text is added only when
// ScontoP also rounds to nonzero.
if (_detcursor.GetDouble("ScontoV")!=0) { 
this.state = 81;
}if (true) break;

case 81:
//C
this.state = 82;
_strscontop = "";
_scontopdet = parent._utils._round5up(ba,_detcursor.GetDouble("ScontoP"),(int) (2));
 if (true) break;

case 82:
//if
this.state = 91;
if (_scontopdet!=0) { 
this.state = 84;
}if (true) break;

case 84:
//C
this.state = 85;
 if (true) break;

case 85:
//if
this.state = 90;
// A whole percentage prints without decimals, so 10.00 shows as " 10%". Any other value goes
// through the price formatter.
if (_scontopdet % 1==0) { 
this.state = 87;
}else {
this.state = 89;
}if (true) break;

case 87:
//C
this.state = 90;
_strscontop = " "+BA.NumberToString(Common.Round(_scontopdet))+"%";
 if (true) break;

case 89:
//C
this.state = 90;
_strscontop = " "+parent._utils._formattaprezzo(ba,BA.NumberToString(_scontopdet))+"%";
 if (true) break;

case 90:
//C
this.state = 91;
;
 if (true) break;

case 91:
//C
this.state = 92;
// The amount is shown negated. The 12 subtracted is the length of "   SCONTO : ", so the amount
// ends at column 44.
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font=\"1\" data= \""+"   SCONTO : "+_strscontop+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,(double) (0-_detcursor.GetDouble("ScontoV")),(int) (2)))),(int) (_numcol-(_strscontop.length()+12))," ")+""+"\"  />"+BA.ObjectToString(Common.Chr((int) (10)));
 if (true) break;

case 92:
//C
this.state = 93;
;
 if (true) break;

case 93:
//C
this.state = 152;
;
// This runs for every row not skipped at 446, including rows whose lines were suppressed. The sum
// is Totale minus ScontoV.
_totaledettagli = _totaledettagli+_detcursor.GetDouble("Totale")-_detcursor.GetDouble("ScontoV");
 if (true) break;

case 94:
//C
this.state = 95;
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font=\"1\" data= \""+""+"\"  />"+BA.ObjectToString(Common.Chr((int) (10)));
// There are three 14-column headings, 42 characters in all.
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font="+"\""+"2"+"\""+" data= "+"\""+parent._utils._riempistringasx(ba,"ALIQ.",(int) (_numcol/(double)3)," ")+parent._utils._riempistringasx(ba,"IMPONIBILE.",(int) (_numcol/(double)3)," ")+parent._utils._riempistringasx(ba,"IVA",(int) (_numcol/(double)3)," ")+"\""+"  />"+BA.ObjectToString(Common.Chr((int) (10)));
_sumnet = 0;
_sumvat = 0;
if (true) break;

case 95:
//for
this.state = 98;
this.step151 = 1;
this.limit151 = (int) (_ivacursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 155;
if (true) break;

case 155:
//C
this.state = 98;
if ((step151 > 0 && _i <= limit151) || (step151 < 0 && _i >= limit151)) this.state = 97;
if (true) break;

case 156:
//C
this.state = 155;
_i = ((int)(0 + _i + step151)) ;
if (true) break;

case 97:
//C
this.state = 156;
_ivacursor.setPosition(_i);
_vat_amount = 0;
_net_amount = 0;
_gross_amount = 0;
_iva_per = 0;
_iva_per = _ivacursor.GetDouble("ValoreIva");
// The header discount is spread across each VAT group. Totale 110 at 10% with a 10% discount gives
// gross 99, net 100*99/110 = 90 and VAT 9.
_gross_amount = _ivacursor.GetDouble("Totale")-_ivacursor.GetDouble("Totale")*_percsconto/(double)100;
_net_amount = 100*_gross_amount/(_iva_per+100);
_net_amount = parent._utils._round5up(ba,_net_amount,(int) (2));
// VAT is taken from the already rounded net, so net + VAT equals the gross to the cent.
_vat_amount = parent._utils._round5up(ba,_gross_amount-_net_amount,(int) (2));
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font="+"\""+"1"+"\""+" data= "+"\""+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_iva_per,(int) (2)))),(int) (_numcol/(double)3)," ")+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(_net_amount)),(int) (_numcol/(double)3)," ")+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(_vat_amount)),(int) (_numcol/(double)3)," ")+"\""+"  />"+BA.ObjectToString(Common.Chr((int) (10)));
_sumnet = _sumnet+_net_amount;
_sumvat = _sumvat+_vat_amount;
 if (true) break;

case 98:
//C
this.state = 99;
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font="+"\""+"1"+"\""+" data= "+"\""+parent._utils._riempistringasx(ba,"TOT.",(int) (_numcol/(double)3)," ")+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(_sumnet)),(int) (_numcol/(double)3)," ")+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(_sumvat)),(int) (_numcol/(double)3)," ")+"\""+"  />"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font=\"1\" data= \""+parent._utils._riempistringa(ba,"",_numcol,"_")+"\"  />"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font=\"1\" data= \""+""+"\"  />"+BA.ObjectToString(Common.Chr((int) (10)));
if (true) break;

case 99:
//if
this.state = 102;
// The gross and discount lines are printed only when there is a header discount and the detail sum
// differs from the header total at 2 decimals.
if (_valoresconto!=0 && parent._utils._round5up(ba,_totaledettagli,(int) (2))!=parent._utils._round5up(ba,_totalesel,(int) (2))) { 
this.state = 101;
}if (true) break;

case 101:
//C
this.state = 102;
// "TOTALE LORDO" is 12 characters, hence width 32. "SCONTO EURO" and "TOTALE EURO" are 11
// characters, hence width 33.
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font=\"1\" data= \""+"TOTALE LORDO"+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totalesel+_valoresconto,(int) (2)))),(int) (_numcol-12)," ")+""+"\"  />"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font=\"1\" data= \""+"SCONTO EURO"+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_valoresconto,(int) (2)))),(int) (_numcol-11)," ")+""+"\"  />"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font=\"1\" data= \""+parent._utils._riempistringa(ba,"",_numcol,"_")+"\"  />"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font=\"1\" data= \""+""+"\"  />"+BA.ObjectToString(Common.Chr((int) (10)));
 if (true) break;

case 102:
//C
this.state = 103;
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font=\"3\" data= \""+"TOTALE EURO"+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totalesel,(int) (2)))),(int) (_numcol-11)," ")+""+"\"  />"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font=\"1\" data= \""+""+"\"  />"+BA.ObjectToString(Common.Chr((int) (10)));
_strsplitpay = "";
_spcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// An EsigibilitaIva of "S" adds " (split)" to every payment line. A null value or a missing
// customer row leaves it empty.
_spcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT AnEntCont_DatiContabili.EsigibilitaIva FROM AnEntCont_DatiContabili INNER JOIN Vendite_Testa ON AnEntCont_DatiContabili.IDEntita = Vendite_Testa.IDCliente AND AnEntCont_DatiContabili.DeviceEntita = Vendite_Testa.DeviceCliente WHERE Vendite_Testa.NumDoc = "+BA.NumberToString(_numdoc)+" "));
if (true) break;

case 103:
//if
this.state = 114;
if (_spcursor.getRowCount()!=0) { 
this.state = 105;
}if (true) break;

case 105:
//C
this.state = 106;
_spcursor.setPosition((int) (0));
if (true) break;

case 106:
//if
this.state = 113;
if (_spcursor.GetString("EsigibilitaIva") != null) { 
this.state = 108;
}if (true) break;

case 108:
//C
this.state = 109;
if (true) break;

case 109:
//if
this.state = 112;
if (_spcursor.GetString("EsigibilitaIva").equals("S")) { 
this.state = 111;
}if (true) break;

case 111:
//C
this.state = 112;
_strsplitpay = " (split)";
 if (true) break;

case 112:
//C
this.state = 113;
;
 if (true) break;

case 113:
//C
this.state = 114;
;
 if (true) break;

case 114:
//C
this.state = 115;
_spcursor.Close();
_pcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_qry = "SELECT    Vendite_pagamenti.Valore AS Valore, Tab_TipiPagamento_Descrizioni.Descrizione AS DescPag FROM         Vendite_pagamenti LEFT JOIN Tab_TipiPagamento_Descrizioni ON Vendite_pagamenti.IDPagamento = Tab_TipiPagamento_Descrizioni.IDTab WHERE     \tVendite_pagamenti.NumDoc = "+BA.NumberToString(_numdoc)+" ";
_pcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
if (true) break;

case 115:
//for
this.state = 118;
this.step188 = 1;
this.limit188 = (int) (_pcursor.getRowCount()-1);
_p = (int) (0) ;
this.state = 157;
if (true) break;

case 157:
//C
this.state = 118;
if ((step188 > 0 && _p <= limit188) || (step188 < 0 && _p >= limit188)) this.state = 117;
if (true) break;

case 158:
//C
this.state = 157;
_p = ((int)(0 + _p + step188)) ;
if (true) break;

case 117:
//C
this.state = 158;
_pcursor.setPosition(_p);
_rowpag = "";
_rowpag = _pcursor.GetString("DescPag")+_strsplitpay;
// The amount is right-aligned into the columns left after the description and the split marker.
_rowpag = _rowpag+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,(double) ((Double)_pcursor.GetDouble("Valore")),(int) (2)))),(int) (_numcol-_rowpag.length())," ");
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font=\"1\" data= \""+_rowpag+"\"  />"+BA.ObjectToString(Common.Chr((int) (10)));
 if (true) break;

case 118:
//C
this.state = 119;
_pcursor.Close();
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font=\"1\" data= \""+""+"\"  />"+BA.ObjectToString(Common.Chr((int) (10)));
// The width is (int)(10 + 44/2.0) = 32, which pads the 21-character label so it sits near the
// centre.
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<printNormal font="+"\""+"1"+"\""+" data= "+"\""+parent._utils._riempistringasx(ba,"- COPIA DI CORTESIA -",(int) (10+_numcol/(double)2)," ")+"\""+"  />"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<displayText data=\""+"FATT. "+_logotipofattura+parent._utils._riempistringasx(ba,_progressivofattura,(int) (8),"0")+_strsezionale+""+"\"  />"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(Common.Chr((int) (9)))+"<endNotFiscal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" />"+BA.ObjectToString(Common.Chr((int) (10)));
_scontrino = _scontrino+"</printerNotFiscal>"+BA.ObjectToString(Common.Chr((int) (10)));
_jcustom = new httpjob();
_jcustom._initialize(ba,"",parent);
Common.LogImpl("4194970006",_scontrino,0);
// The file is overwritten on every call, so it holds only the last document built.
File.WriteString(File.getDirDefaultExternal(),"ULTIMO_SCONTRINO.txt",_scontrino);
_jcustom._username = parent._matricolart;
_jcustom._password = parent._matricolart;
_jcustom._poststring("http://"+parent._ipmisuratore+"/xml/printer.htm",_scontrino);
// The content type is set on the request built by the post call above, before it is sent.
_jcustom._getrequest().SetContentType("text/plain");
if (true) break;

case 119:
//if
this.state = 124;
// The timeout is raised to at least 15000 ms. This writes back to the shared setting, so later
// callers see the raised value too.
if (parent._main._ritardocassa<15000) { 
this.state = 121;
}if (true) break;

case 121:
//C
this.state = 124;
parent._main._ritardocassa = (int) (15000);
 if (true) break;

case 124:
//C
this.state = 125;
;
_jcustom._getrequest().setTimeout(parent._main._ritardocassa);
// Execution suspends here and resumes at state 159 when "jobdone" fires, with the finished job in
// `result[0]`.
Common.WaitFor("jobdone", ba, this, _jcustom);
this.state = 159;
return;
case 159:
//C
this.state = 125;
_jcustom = (httpjob) result[0];
;
_succreq = Common.False;
if (true) break;

case 125:
//if
this.state = 140;
// HTTP success alone sets the result to true. Only the parsed response can turn it back to false.
if (_jcustom._success) { 
this.state = 127;
}else {
this.state = 139;
}if (true) break;

case 127:
//C
this.state = 128;
_succreq = Common.True;
_xml = "";
_xmlp = new xml2map();
_xml = _jcustom._getstring();
Common.LogImpl("4194970024",_xml,0);
_xmlp._initialize(ba);
if (true) break;

case 128:
//try
this.state = 137;
// An exception while navigating or reading the response goes to 136. There it is logged, and
// `_succreq` stays as set at 938.
this.catchState = 136;
this.state = 130;
if (true) break;

case 130:
//C
this.state = 131;
this.catchState = 136;
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_mymap = _xmlp._parse(_xml);
// The success flag is read from the first value under "response", which sits inside the root
// element's first value.
_mymap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mymap.GetValueAt((int) (0))));
_mymap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mymap.Get((Object)("response"))));
_mymap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mymap.GetValueAt((int) (0))));
 if (true) break;

case 131:
//if
this.state = 134;
// Only the exact string "False" counts as failure. A missing key makes `Get` return null, and the
// `equals` call then throws into 136.
if (_mymap.Get((Object)("success")).equals((Object)("False"))) { 
this.state = 133;
}if (true) break;

case 133:
//C
this.state = 134;
_succreq = Common.False;
 if (true) break;

case 134:
//C
this.state = 137;
;
 if (true) break;

case 136:
//C
this.state = 137;
this.catchState = 0;
Common.LogImpl("4194970045",BA.ObjectToString(Common.LastException(ba)),0);
 if (true) break;

case 137:
//C
this.state = 140;
this.catchState = 0;
 if (true) break;

case 139:
//C
this.state = 140;
Common.LogImpl("4194970049",BA.ObjectToString(_jcustom._success),0);
Common.LogImpl("4194970050",_jcustom._errormessage,0);
Common.LogImpl("4194970051",parent._httputils2service._lasterrormessage,0);
_succreq = Common.False;
 if (true) break;

case 140:
//C
this.state = -1;
;
// The job is released on both paths before the callback receives `_succreq`.
_jcustom._release();
Common.CallSubNew2(ba,parent._mcallback,"CustomWebService_StampaFattura_NF_completed",_succreq);
if (true) break;

            }
        } catch (Exception e0) {
            // A catchState of 0 means no try block is active, so the exception propagates out of
            // `resume`.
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
/**
 * Resumable sub for printing document `_numdoc` as a non-collected receipt. Only its state fields
 * and constructor are defined here.
 */
public static class ResumableSub_CustomWebService_StampaCorrispettivoNonRiscosso extends BA.ResumableSub {
int limit103;
int limit137;
int limit57;
int limit62;
int limit67;
int limit72;
int limit77;
int limit88;
int step103;
int step137;
int step57;
int step62;
int step67;
int step72;
int step77;
int step88;
public ResumableSub_CustomWebService_StampaCorrispettivoNonRiscosso(com.ZenvoNor.Mate.protocollo_customwebservice parent,long _numdoc) {
this.parent = parent;
this._numdoc = _numdoc;
}
com.ZenvoNor.Mate.protocollo_customwebservice parent;
long _numdoc;
anywheresoftware.b4a.objects.collections.Map _receiptkey = null;
String _scontrino = "";
int _justification = 0;
int _numcol = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _clicursor = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _tescursor = null;
double _totale = 0;
String _datacons = "";
String _aliasutente = "";
double _valoresconto = 0;
int _opermf = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _opecursor = null;
String _intestaz = "";
String _codiceintestatario = "";
String _ragionesociale = "";
String _nomecognome = "";
String _indirizzo = "";
String _citta = "";
String[] _arr_codiceintestatario = null;
String[] _arr_ragionesociale = null;
String[] _arr_nomecognome = null;
String[] _arr_indirizzo = null;
String[] _arr_citta = null;
int _r = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _detcursor = null;
int _i = 0;
String _descitem = "";
int _decprod = 0;
String _qtaitem = "";
String _prztotitem = "";
String[] _arrayprod = null;
int _p = 0;
String _strscontop = "";
double _scontopdet = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _pagcursor = null;
String _rowpag = "";
httpjob _jcustom = null;
boolean _succreq = false;
String _xml = "";
xml2map _xmlp = null;
anywheresoftware.b4a.objects.collections.Map _mymap = null;
}
}
