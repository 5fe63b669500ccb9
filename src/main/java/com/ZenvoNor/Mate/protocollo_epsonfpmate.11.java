/*
 * Builds a merchandise-return fiscal receipt as a SOAP XML document, posts it to a fiscal printer
 * over HTTP, and reports the outcome to a callback object. The nested resumable class does all the
 * work as a state machine that resume drives from state 0. It reads the sale header from the local
 * SQL database and adds one printRecItem, plus an optional adjustment, for each checked row of a
 * scroll view. It then spreads the sale discount over those rows and adds one printRecTotal per
 * stored payment. After posting, it suspends in WaitFor until the HTTP job ends, parses the reply,
 * saves the return locally through printreceipt when the printer accepts it, and raises the
 * completion sub on mcallback with a boolean.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class protocollo_epsonfpmate extends B4AClass.ImplB4AClass implements BA.SubDelegator{

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _ipmisuratore = "";
/**
 * Target of the delayed completion call made in state 97, which passes whether the return
 * succeeded.
 */
public Object _mcallback = null;
/**
 * Supplies the SQL connection _ssql, the operator number written into every printer command, and
 * the request timeout _ritardocassa.
 */
public main_2 _main = null;
/**
 * Helpers for padding, price formatting, receipt-safe text and two-decimal rounding (_round5up),
 * used throughout the amount calculations.
 */
public com.ZenvoNor.Mate.utils _utils = null;
/**
 * Only its _lasterrormessage is read, and only to log a failed HTTP job.
 */
public com.ZenvoNor.Mate.httputils2service _httputils2service = null;
/**
 * Every local of the operation is a field so that values survive the suspension at WaitFor. The
 * framework calls resume again with the job result, and state says where to continue.
 */
public static class ResumableSub_EpsonFpMate_ResoScontrino extends BA.ResumableSub {
/**
 * _tag must be an Object[] holding at least the progressive number, the closure number and the
 * date as dd/mm/yyyy, in that order. _numdoc selects the sale, and _scroll holds one panel per
 * sale row.
 */
public ResumableSub_EpsonFpMate_ResoScontrino(com.ZenvoNor.Mate.protocollo_epsonfpmate parent,Object _tag,long _numdoc,ScrollViewWrapper _scroll) {
this.parent = parent;
this._tag = _tag;
this._numdoc = _numdoc;
this._scroll = _scroll;
}
com.ZenvoNor.Mate.protocollo_epsonfpmate parent;
Object _tag;
long _numdoc;
ScrollViewWrapper _scroll;
/**
 * Filled from the printer reply with the new receipt number (Progressivo) and closure number
 * (nChiusura), then passed to the local save.
 */
Map _receiptkey = null;
Object[] _tags = null;
anywheresoftware.b4a.objects.collections.List _listprod = null;
anywheresoftware.b4a.objects.collections.List _listpag = null;
anywheresoftware.b4a.objects.collections.Map _mapvenddet = null;
anywheresoftware.b4a.objects.collections.Map _mapvendpag = null;
String _prog = "";
String _chiusu = "";
String _datadoc = "";
String _datadoc2 = "";
/**
 * Five-slot key of the original sale: Logotipo, progressive, DataDoc, Anno, NumDoc. Slot 1 is set
 * in state 5, before _prog is padded in state 12, so it holds the unpadded value.
 */
Object[] _chiave = null;
/**
 * Running sum of each returned row's share of the sale discount. It is printed as the subtotal
 * adjustment and subtracted from a payment.
 */
double _totsconto = 0;
String _qry = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _ventestacursor = null;
double _sconto = 0;
/**
 * Gross sale total, TotaleV plus ValoreSconto. It is the divisor of the per-row discount share and
 * is only used when _sconto is positive.
 */
double _totalevendita = 0;
double _totalevenditanetta = 0;
String[] _datatemp = null;
String _strreso = "";
String _scontrino = "";
int _justification = 0;
/**
 * Running value of the returned goods after row discounts, rounded to two decimals at each step.
 * It caps the payment amounts.
 */
double _totalereso = 0;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _panel = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _check = null;
anywheresoftware.b4a.objects.LabelWrapper _lblqtatot = null;
anywheresoftware.b4a.objects.EditTextWrapper _qtas = null;
anywheresoftware.b4a.objects.LabelWrapper _descr = null;
anywheresoftware.b4a.objects.LabelWrapper _prezzo = null;
long _qtaselez = 0L;
String _descrprodotto = "";
String _przprodotto = "";
Object[] _tagprezzo = null;
long _id = 0L;
long _idiva = 0L;
String _tiporiga = "";
long _reparto = 0L;
double _scontov = 0;
String _detvaring = "";
String _detpers = "";
double _scontop = 0;
double _qtatot = 0;
double _resoscontov = 0;
String _strscontop = "";
double _scontoriga = 0;
double _totpagato = 0;
double _pagatoriga = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _venpagcursor = null;
int _j = 0;
double _valoreriga = 0;
String _siglapag = "";
String _pagamento = "";
int _indicepag = 0;
httpjob _jfpmate = null;
boolean _succreq = false;
String _xml = "";
xml2map _xmlp = null;
anywheresoftware.b4a.objects.collections.Map _mymap = null;
anywheresoftware.b4a.objects.collections.Map _envelope = null;
anywheresoftware.b4a.objects.collections.Map _body = null;
anywheresoftware.b4a.objects.collections.Map _response = null;
anywheresoftware.b4a.objects.collections.Map _addinfo = null;
String _numscontrino = "";
String _fiscalreceiptamount = "";
String _fiscalreceiptdate = "";
String _fiscalreceipttime = "";
String _zrepnumber = "";
anywheresoftware.b4a.objects.collections.Map _attributes = null;
String _success = "";
String _stato = "";
String _code = "";
String _str = "";
com.ZenvoNor.Mate.printreceipt _prtrec = null;
/**
 * Loop counters for the two for loops: step and upper bound are fixed once when each loop starts.
 */
int step55;
int limit55;
int step118;
int limit118;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_receiptkey = new anywheresoftware.b4a.objects.collections.Map();
_tags = (Object[])(_tag);
_listprod = new anywheresoftware.b4a.objects.collections.List();
_listprod.Initialize();
_listpag = new anywheresoftware.b4a.objects.collections.List();
_listpag.Initialize();
_mapvenddet = new anywheresoftware.b4a.objects.collections.Map();
_mapvendpag = new anywheresoftware.b4a.objects.collections.Map();
_prog = BA.ObjectToString(_tags[(int) (0)]);
_chiusu = BA.ObjectToString(_tags[(int) (1)]);
_datadoc = BA.ObjectToString(_tags[(int) (2)]);
_datadoc2 = BA.ObjectToString(_tags[(int) (2)]);
// Placeholders only; all five slots are overwritten in state 5 when the header row exists.
_chiave = new Object[(int) (5)];
{
int d0 = _chiave.length;
for (int i0 = 0;i0 < d0;i0++) {
_chiave[i0] = new Object();
}
}
;
_totsconto = 0;
_qry = "";
_qry = "SELECT * FROM Vendite_Testa WHERE NumDoc = "+BA.NumberToString(_numdoc);
_ventestacursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ventestacursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
if (true) break;

case 1:
//if
this.state = 6;
// With no header row the user sees a toast and resume returns, so the completion sub is not raised
// in this case.
if (_ventestacursor.getRowCount()==0) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
//C
this.state = 6;
_ventestacursor.Close();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Vendita non trovata"),anywheresoftware.b4a.keywords.Common.False);
if (true) return;
 if (true) break;

case 5:
//C
this.state = 6;
// The header cursor stays positioned on row 0 and open until the payments are read. ValoreSconto
// is read from it again further down.
_ventestacursor.setPosition((int) (0));
_chiave[(int) (0)] = _ventestacursor.GetString("Logotipo");
_chiave[(int) (1)] = (Object)(_prog);
_chiave[(int) (2)] = _ventestacursor.GetString("DataDoc");
_chiave[(int) (3)] = (Object)(_ventestacursor.GetString("Anno"));
_chiave[(int) (4)] = (Object)(_numdoc);
 if (true) break;

case 6:
//C
this.state = 7;
_sconto = 0;
_totalevendita = 0;
_totalevenditanetta = 0;
if (true) break;

case 7:
//if
this.state = 12;
// Example: TotaleV 90 and ValoreSconto 10 give a discount of 10, a gross total of 100 and a net
// total of 90.
if (_ventestacursor.GetDouble("ValoreSconto")>0) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
//C
this.state = 12;
_sconto = _ventestacursor.GetDouble("ValoreSconto");
_totalevendita = _ventestacursor.GetDouble("TotaleV")+_sconto;
_totalevenditanetta = _ventestacursor.GetDouble("TotaleV");
 if (true) break;

case 11:
//C
this.state = 12;
// The net total stays 0 from state 6, so state 53 skips its proportional discount when the sale
// has no discount.
_sconto = 0;
_totalevendita = 0;
 if (true) break;

case 12:
//C
this.state = 13;
// Both numbers are brought to four characters with "0" fill before they go into the return
// message.
_chiusu = parent._utils._riempistringasx(ba,_chiusu,(int) (4),"0");
_prog = parent._utils._riempistringasx(ba,_prog,(int) (4),"0");
// date arrives as dd/mm/yyyy and is rewritten as yyyy-mm-dd
_datatemp = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_datadoc);
_datadoc = _datatemp[(int) (2)]+"-"+_datatemp[(int) (1)]+"-"+_datatemp[(int) (0)];
_strreso = "";
// Produces text such as "RESO MERCE N.<closure>-<progressive> del yyyy-mm-dd", which is printed as
// a message line at the top of the receipt.
_strreso = "RESO MERCE N."+_chiusu+"-"+_prog+" del "+_datadoc;
_scontrino = "";
_scontrino = "<?xml version="+anywheresoftware.b4a.keywords.Common.Chr(34)+"1.0"+anywheresoftware.b4a.keywords.Common.Chr(34)+" encoding="+anywheresoftware.b4a.keywords.Common.Chr(34)+"UTF-8"+anywheresoftware.b4a.keywords.Common.Chr(34)+"?>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10));
_scontrino = _scontrino+"<s:Envelope xmlns:s="+anywheresoftware.b4a.keywords.Common.Chr(34)+"http://schemas.xmlsoap.org/soap/envelope/"+anywheresoftware.b4a.keywords.Common.Chr(34)+">"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10));
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(9)+"<s:Body>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10));
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(9)+"<printerFiscalReceipt>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10));
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(9)+"<printRecMessage operator="+anywheresoftware.b4a.keywords.Common.Chr(34)+BA.NumberToString(parent._main._accesso_opermf)+anywheresoftware.b4a.keywords.Common.Chr(34)+" messageType= "+anywheresoftware.b4a.keywords.Common.Chr(34)+"4"+anywheresoftware.b4a.keywords.Common.Chr(34)+" message="+anywheresoftware.b4a.keywords.Common.Chr(34)+_strreso+anywheresoftware.b4a.keywords.Common.Chr(34)+" /"+">"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10));
// The same justification value is written on every command of this receipt.
_justification = (int) (1);
_totalereso = 0;
if (true) break;

case 13:
//for
this.state = 38;
step55 = 1;
// One pass per child of the scroll panel. With no children the loop body never runs, and the
// receipt gets no items.
limit55 = (int) (_scroll.getPanel().getNumberOfViews()-1);
_i = (int) (0) ;
this.state = 98;
if (true) break;

case 15:
//C
this.state = 16;
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
// Each child panel has a fixed layout: view 0 is the total quantity label, 1 is the quantity
// field, 2 is the description, 3 is the price label and 4 is the checkbox. These indexes must
// match the code that builds the rows.
_panel = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_scroll.getPanel().GetView(_i).getObject()));
_check = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_check = (anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper(), (android.widget.CheckBox)(_panel.GetView((int) (4)).getObject()));
if (true) break;

case 16:
//if
this.state = 37;
// Unchecked rows are skipped entirely: no item, no discount share and no entry in listprod.
if ((_check.getChecked()==anywheresoftware.b4a.keywords.Common.True)) { 
this.state = 18;
}if (true) break;

case 18:
//C
this.state = 19;
_lblqtatot = new anywheresoftware.b4a.objects.LabelWrapper();
_lblqtatot = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_panel.GetView((int) (0)).getObject()));
_qtas = new anywheresoftware.b4a.objects.EditTextWrapper();
_qtas = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_panel.GetView((int) (1)).getObject()));
_descr = new anywheresoftware.b4a.objects.LabelWrapper();
_descr = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_panel.GetView((int) (2)).getObject()));
_prezzo = new anywheresoftware.b4a.objects.LabelWrapper();
_prezzo = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_panel.GetView((int) (3)).getObject()));
// The typed quantity is parsed as a double and truncated, so "2.7" returns 2. Text that does not
// parse throws here, where no catch state is active, so the exception leaves resume.
_qtaselez = (long) (Double.parseDouble(_qtas.getText()));
_descrprodotto = parent._utils._controllastringascontrino(ba,_descr.getText());
_przprodotto = _prezzo.getText();
// the price label's tag carries the product data: id, VAT id, row type, department, discounts and details
_tagprezzo = (Object[])(_prezzo.getTag());
_id = BA.ObjectToLongNumber(_tagprezzo[(int) (0)]);
_idiva = BA.ObjectToLongNumber(_tagprezzo[(int) (1)]);
_tiporiga = BA.ObjectToString(_tagprezzo[(int) (2)]);
_reparto = BA.ObjectToLongNumber(_tagprezzo[(int) (3)]);
_scontov = BA.ObjectToNumber(_tagprezzo[(int) (4)]);
_detvaring = BA.ObjectToString(_tagprezzo[(int) (5)]);
_detpers = BA.ObjectToString(_tagprezzo[(int) (6)]);
_scontop = BA.ObjectToNumber(_tagprezzo[(int) (7)]);
_qtatot = (double)(Double.parseDouble(_lblqtatot.getText()));
// The price label's text is written unchanged as unitPrice, and the truncated quantity is written
// as quantity.
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(9)+"<printRecItem operator="+anywheresoftware.b4a.keywords.Common.Chr(34)+BA.NumberToString(parent._main._accesso_opermf)+anywheresoftware.b4a.keywords.Common.Chr(34)+" description= "+anywheresoftware.b4a.keywords.Common.Chr(34)+_descrprodotto+anywheresoftware.b4a.keywords.Common.Chr(34)+" quantity="+anywheresoftware.b4a.keywords.Common.Chr(34)+BA.NumberToString(_qtaselez)+anywheresoftware.b4a.keywords.Common.Chr(34)+" unitPrice="+anywheresoftware.b4a.keywords.Common.Chr(34)+_przprodotto+anywheresoftware.b4a.keywords.Common.Chr(34)+" department="+anywheresoftware.b4a.keywords.Common.Chr(34)+BA.NumberToString(_reparto)+anywheresoftware.b4a.keywords.Common.Chr(34)+" justification="+anywheresoftware.b4a.keywords.Common.Chr(34)+BA.NumberToString(_justification)+anywheresoftware.b4a.keywords.Common.Chr(34)+" /"+">"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10));
_resoscontov = 0;
if (true) break;

case 19:
//if
this.state = 32;
// _scontov is the row's discount on its full quantity, so only the returned share of it is taken.
// Example: _scontov 6, total quantity 3 and 2 returned give 4.
if (_scontov!=0) { 
this.state = 21;
}if (true) break;

case 21:
//C
this.state = 22;
_resoscontov = (_scontov/(double)_qtatot)*_qtaselez;
_strscontop = "";
if (true) break;

case 22:
//if
this.state = 31;
// The percentage only adds text to the adjustment description. The amount is always the prorated
// value.
if (_scontop!=0) { 
this.state = 24;
}if (true) break;

case 24:
//C
this.state = 25;
if (true) break;

case 25:
//if
this.state = 30;
// Whole percentages print without decimals, so 10.0 gives " 10%". Fractional ones go through the
// price formatter.
if ((_scontop%1==0)) { 
this.state = 27;
}else {
this.state = 29;
}if (true) break;

case 27:
//C
this.state = 30;
_strscontop = " "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(_scontop))+"%";
 if (true) break;

case 29:
//C
this.state = 30;
_strscontop = " "+parent._utils._formattaprezzo(ba,BA.NumberToString(_scontop))+"%";
 if (true) break;

case 30:
//C
this.state = 31;
 if (true) break;

case 31:
//C
this.state = 32;
// Adjustment for the returned share of the row discount, rounded to two decimals. It is only
// emitted when _scontov is non-zero.
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(9)+"<printRecItemAdjustment  operator="+anywheresoftware.b4a.keywords.Common.Chr(34)+BA.NumberToString(parent._main._accesso_opermf)+anywheresoftware.b4a.keywords.Common.Chr(34)+" adjustmentType="+anywheresoftware.b4a.keywords.Common.Chr(34)+BA.NumberToString(0)+anywheresoftware.b4a.keywords.Common.Chr(34)+" description="+anywheresoftware.b4a.keywords.Common.Chr(34)+"SCONTO"+_strscontop+anywheresoftware.b4a.keywords.Common.Chr(34)+" amount="+anywheresoftware.b4a.keywords.Common.Chr(34)+BA.NumberToString(parent._utils._round5up(ba,_resoscontov,(int) (2)))+anywheresoftware.b4a.keywords.Common.Chr(34)+" department="+anywheresoftware.b4a.keywords.Common.Chr(34)+BA.NumberToString(_reparto)+anywheresoftware.b4a.keywords.Common.Chr(34)+" justification="+anywheresoftware.b4a.keywords.Common.Chr(34)+BA.NumberToString(_justification)+anywheresoftware.b4a.keywords.Common.Chr(34)+" /"+"> ";
 if (true) break;

case 32:
//C
this.state = 33;
// Example: price 12.50, 2 returned and a row discount of 4 add 21.00 to the running total.
_totalereso = parent._utils._round5up(ba,_totalereso+Double.parseDouble(_przprodotto)*_qtaselez-_resoscontov,(int) (2));
// Initialize gives the map a new underlying map, so the entries added to listprod for earlier rows
// are not overwritten.
_mapvenddet.Initialize();
_mapvenddet.Put((Object)("IDProdotto"),(Object)(_id));
_mapvenddet.Put((Object)("Descrizione"),(Object)(_descrprodotto));
_mapvenddet.Put((Object)("Qta"),(Object)(_qtaselez));
_mapvenddet.Put((Object)("Prezzo"),(Object)(_przprodotto));
_mapvenddet.Put((Object)("Reparto"),(Object)(_reparto));
_mapvenddet.Put((Object)("IDIva"),(Object)(_idiva));
_mapvenddet.Put((Object)("TipoRiga"),(Object)(_tiporiga));
_mapvenddet.Put((Object)("DetVarIng"),(Object)(_detvaring));
_mapvenddet.Put((Object)("DetPers"),(Object)(_detpers));
_mapvenddet.Put((Object)("ScontoV"),(Object)(_resoscontov));
_mapvenddet.Put((Object)("ScontoP"),(Object)(_scontop));
_listprod.Add(_mapvenddet.getObject());
if (true) break;

case 33:
//if
this.state = 36;
// Example: a row worth 20, a sale discount of 10 and a gross total of 100 add a share of 2.
if ((_sconto>0)) { 
this.state = 35;
}if (true) break;

case 35:
//C
this.state = 36;
// share of the sale discount that falls on this row
_totsconto = _totsconto+((Double.parseDouble(_przprodotto)*_qtaselez)*_sconto/(double)_totalevendita);
 if (true) break;

case 36:
//C
this.state = 37;
 if (true) break;

case 37:
//C
this.state = 99;
 if (true) break;

case 38:
//if
this.state = 41;
// A subtotal adjustment is written only when the sale itself had a discount. Its amount is the
// summed share of the returned rows, not the whole sale discount.
if ((_sconto>0)) { 
this.state = 40;
}if (true) break;

case 40:
//C
this.state = 41;
// Still reads the open header cursor, which is why the cursor is closed only in the next state.
_sconto = parent._utils._round5up(ba,_ventestacursor.GetDouble("ValoreSconto"),(int) (2));
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(9)+"<printRecSubtotalAdjustment operator="+anywheresoftware.b4a.keywords.Common.Chr(34)+BA.NumberToString(parent._main._accesso_opermf)+anywheresoftware.b4a.keywords.Common.Chr(34)+" adjustmentType="+anywheresoftware.b4a.keywords.Common.Chr(34)+BA.NumberToString(2)+anywheresoftware.b4a.keywords.Common.Chr(34)+" description="+anywheresoftware.b4a.keywords.Common.Chr(34)+"SCONTO :"+anywheresoftware.b4a.keywords.Common.Chr(34)+" amount="+anywheresoftware.b4a.keywords.Common.Chr(34)+BA.NumberToString(parent._utils._round5up(ba,_totsconto,(int) (2)))+anywheresoftware.b4a.keywords.Common.Chr(34)+"  justification="+anywheresoftware.b4a.keywords.Common.Chr(34)+BA.NumberToString(_justification)+anywheresoftware.b4a.keywords.Common.Chr(34)+" /"+">"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10));
 if (true) break;

case 41:
//C
this.state = 42;
_ventestacursor.Close();
_scontoriga = 0;
_totpagato = 0;
_pagatoriga = 0;
// Payments of the sale, joined with the payment-type table. Each row becomes one printRecTotal.
_qry = "SELECT Vendite_Pagamenti.TipoPagamento AS TipoPagamento, Vendite_Pagamenti.Valore AS Valore, Tab_TipiPagamento_Gestione.ParametroECR, Vendite_Pagamenti.Descrizione AS Descrizione, Vendite_Pagamenti.IDPagamento AS IDPagamento FROM Vendite_Pagamenti LEFT JOIN Tab_TipiPagamento_Gestione ON Vendite_Pagamenti.IDPagamento = Tab_TipiPagamento_Gestione.IDTab WHERE Vendite_Pagamenti.NumDoc = "+BA.NumberToString(_numdoc);
_venpagcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_venpagcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
if (true) break;

case 42:
//for
this.state = 73;
step118 = 1;
// With no payment rows the loop is skipped and the receipt closes with no totals.
limit118 = (int) (_venpagcursor.getRowCount()-1);
_j = (int) (0) ;
this.state = 100;
if (true) break;

case 44:
//C
this.state = 45;
_venpagcursor.setPosition(_j);
_pagatoriga = _venpagcursor.GetDouble("Valore");
if (true) break;

case 45:
//if
this.state = 48;
// Caps each payment at what is still due. Example: return worth 30 and a first payment of 50 give
// 30, and any later payment gives 0.
if ((_pagatoriga>_totalereso-_totpagato)) { 
this.state = 47;
}if (true) break;

case 47:
//C
this.state = 48;
_pagatoriga = _totalereso-_totpagato;
 if (true) break;

case 48:
//if
this.state = 51;
if ((_pagatoriga>_totalereso)) { 
this.state = 50;
}if (true) break;

case 50:
//C
this.state = 51;
_pagatoriga = parent._utils._round5up(ba,_totalereso,(int) (2));
 if (true) break;

case 51:
//if
this.state = 60;
// When the discounts cover the payment, the payment loses its proportional share of the net total.
// Example: discount 10, payment 9 and net 90 give a share of 1 and a payment of 8. _resoscontov
// still holds the value from the last product row processed.
if ((_sconto+_resoscontov>=_pagatoriga)) { 
this.state = 53;
}else {
this.state = 55;
}if (true) break;

case 53:
//C
this.state = 60;
_scontoriga = 0;
if (_totalevenditanetta!=0) { 
_scontoriga = parent._utils._round5up(ba,_sconto*_pagatoriga/_totalevenditanetta,(int) (2));};
_pagatoriga = parent._utils._round5up(ba,_pagatoriga-_scontoriga,(int) (2));
 if (true) break;

case 55:
//C
this.state = 56;
if (true) break;

case 56:
//if
this.state = 59;
// Otherwise only the first payment absorbs the whole return discount, for example 30 less 2 gives
// 28. Setting _sconto to 0 changes the test above for later payments.
if (_j==0) { 
this.state = 58;
}if (true) break;

case 58:
//C
this.state = 59;
_pagatoriga = parent._utils._round5up(ba,_pagatoriga-_totsconto,(int) (2));
_sconto = 0;
 if (true) break;

case 59:
//C
this.state = 60;
 if (true) break;

case 60:
//C
this.state = 61;
// The adjusted amount, not the stored value, is what is totalled, printed and saved in listpag.
_totpagato = _totpagato+_pagatoriga;
_valoreriga = _venpagcursor.GetDouble("Valore");
_mapvendpag.Initialize();
_mapvendpag.Put((Object)("Descrizione"),(Object)(_venpagcursor.GetString("Descrizione")));
_mapvendpag.Put((Object)("Tipo"),(Object)(_venpagcursor.GetString("TipoPagamento")));
_mapvendpag.Put((Object)("ID"),(Object)(_venpagcursor.GetString("IDPagamento")));
_mapvendpag.Put((Object)("Valore"),(Object)(_pagatoriga));
_listpag.Add(_mapvendpag.getObject());
_siglapag = "";
_pagamento = "";
_indicepag = 0;
if (true) break;

case 61:
//if
this.state = 72;
// Payment type codes map to a printer payment type, description and index. An unlisted code leaves
// both texts empty and the index at 0.
if (((_venpagcursor.GetString("TipoPagamento")).equals("C") || (_venpagcursor.GetString("TipoPagamento")).equals("AC"))) { 
this.state = 63;
}else if ((_venpagcursor.GetString("TipoPagamento")).equals("P")) { 
this.state = 65;
}else if ((_venpagcursor.GetString("TipoPagamento")).equals("CA")) { 
this.state = 67;
}else if ((_venpagcursor.GetString("TipoPagamento")).equals("A")) { 
this.state = 69;
}else if (((_venpagcursor.GetString("TipoPagamento")).equals("T") || (_venpagcursor.GetString("TipoPagamento")).equals("AT"))) { 
this.state = 71;
}if (true) break;

case 63:
//C
this.state = 72;
_siglapag = "0";
_pagamento = "CONTANTI";
_indicepag = (int) (0);
 if (true) break;

case 65:
//C
this.state = 72;
_siglapag = "2";
_pagamento = "BANCOMAT";
_indicepag = (int) (1);
 if (true) break;

case 67:
//C
this.state = 72;
_siglapag = "2";
_pagamento = "CARTE";
_indicepag = (int) (1);
 if (true) break;

case 69:
//C
this.state = 72;
_siglapag = "1";
_pagamento = "ASSEGNI";
_indicepag = (int) (0);
 if (true) break;

case 71:
//C
this.state = 72;
_siglapag = "3";
_pagamento = "TICKET";
_indicepag = (int) (1);
 if (true) break;

case 72:
//C
this.state = 101;
// One total line per payment row, carrying the adjusted amount.
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(9)+"<printRecTotal operator="+anywheresoftware.b4a.keywords.Common.Chr(34)+BA.NumberToString(parent._main._accesso_opermf)+anywheresoftware.b4a.keywords.Common.Chr(34)+" description="+anywheresoftware.b4a.keywords.Common.Chr(34)+_pagamento+anywheresoftware.b4a.keywords.Common.Chr(34)+" payment="+anywheresoftware.b4a.keywords.Common.Chr(34)+BA.NumberToString(_pagatoriga)+anywheresoftware.b4a.keywords.Common.Chr(34)+" paymentType="+anywheresoftware.b4a.keywords.Common.Chr(34)+_siglapag+anywheresoftware.b4a.keywords.Common.Chr(34)+" index="+anywheresoftware.b4a.keywords.Common.Chr(34)+BA.NumberToString(_indicepag)+anywheresoftware.b4a.keywords.Common.Chr(34)+" justification="+anywheresoftware.b4a.keywords.Common.Chr(34)+BA.NumberToString(_justification)+anywheresoftware.b4a.keywords.Common.Chr(34)+" /"+">"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10));
 if (true) break;

case 73:
//C
this.state = 74;
_venpagcursor.Close();
// Closes the receipt and the SOAP envelope. The document is complete only after these four lines.
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(9)+"<endFiscalReceipt operator="+anywheresoftware.b4a.keywords.Common.Chr(34)+BA.NumberToString(parent._main._accesso_opermf)+anywheresoftware.b4a.keywords.Common.Chr(34)+" /"+">"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10));
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(9)+"</printerFiscalReceipt>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10));
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(9)+"</s:Body>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10));
_scontrino = _scontrino+"</s:Envelope>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10));
_jfpmate = new httpjob();
// Empty job name, with this class as the target that receives the jobdone event.
_jfpmate._initialize(ba,"",parent);
anywheresoftware.b4a.keywords.Common.LogImpl("4196935935",_scontrino,0);
// In HttpUtils2 the post is only queued as a delayed submission, so the content type and the
// timeout set below still apply to this request.
_jfpmate._poststring("http://"+parent._ipmisuratore+"/cgi-bin/fpmate.cgi",_scontrino);
_jfpmate._getrequest().SetContentType("text/xml");
if (true) break;

case 74:
//if
this.state = 79;
// Raises the timeout to at least 15000 ms, for example 8000 becomes 15000. The value is written
// back into main, so the raised value persists there.
if ((parent._main._ritardocassa<15000)) { 
this.state = 76;
}if (true) break;

case 76:
//C
this.state = 79;
parent._main._ritardocassa = (int) (15000);
 if (true) break;

case 79:
//C
this.state = 80;
_jfpmate._getrequest().setTimeout(parent._main._ritardocassa);
// resume returns here and is re-entered at state 102 when this job raises jobdone, with the job in
// result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_jfpmate));
this.state = 102;
return;
case 102:
//C
this.state = 80;
_jfpmate = (httpjob) result[0];
// Stays false unless the reply is parsed and its success attribute is not "false".
_succreq = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 80:
//if
this.state = 97;
// Only HTTP-level success. The printer's own verdict is in the reply attributes checked in state
// 89.
if (_jfpmate._success) { 
this.state = 82;
}else {
this.state = 96;
}if (true) break;

case 82:
//C
this.state = 83;
_xml = "";
_xmlp = new xml2map();
_xml = _jfpmate._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("4196935951",_xml,0);
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_mymap.Initialize();
_xmlp._initialize(ba);
if (true) break;

case 83:
//try
this.state = 88;
// Only the XML parse is guarded. A parse exception jumps to state 87, is logged, and the request
// is reported as failed.
this.catchState = 87;
this.state = 85;
if (true) break;

case 85:
//C
this.state = 88;
this.catchState = 87;
_mymap = _xmlp._parse(_xml);
 if (true) break;

case 87:
//C
this.state = 97;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("4196935959",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 88:
//C
this.state = 89;
this.catchState = 0;
_envelope = new anywheresoftware.b4a.objects.collections.Map();
// Walks Envelope, Body, response and addInfo in the parsed reply. This runs outside the guarded
// parse, so an exception here leaves resume.
_envelope = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mymap.Get((Object)("Envelope"))));
_body = new anywheresoftware.b4a.objects.collections.Map();
_body = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_envelope.Get((Object)("Body"))));
_response = new anywheresoftware.b4a.objects.collections.Map();
_response = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_body.Get((Object)("response"))));
_addinfo = new anywheresoftware.b4a.objects.collections.Map();
_addinfo = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_response.Get((Object)("addInfo"))));
_numscontrino = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptNumber")));
_fiscalreceiptamount = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptAmount")));
_fiscalreceiptdate = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptDate")));
_fiscalreceipttime = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptTime")));
_zrepnumber = BA.ObjectToString(_addinfo.Get((Object)("zRepNumber")));
_receiptkey.Initialize();
_receiptkey.Put((Object)("Progressivo"),(Object)(_numscontrino));
_receiptkey.Put((Object)("nChiusura"),(Object)(_zrepnumber));
_attributes = new anywheresoftware.b4a.objects.collections.Map();
_attributes = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_response.Get((Object)("Attributes"))));
_success = BA.ObjectToString(_attributes.Get((Object)("success")));
_stato = BA.ObjectToString(_attributes.Get((Object)("status")));
_code = BA.ObjectToString(_attributes.Get((Object)("code")));
anywheresoftware.b4a.keywords.Common.LogImpl("4196935983",_success,0);
anywheresoftware.b4a.keywords.Common.LogImpl("4196935984",_stato,0);
// Set once the reply has been read. State 91 clears it again when the printer reports failure.
_succreq = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 89:
//if
this.state = 94;
// Only the exact text "false" counts as a printer refusal. Any other value takes the save path.
if ((_success.equals("false"))) { 
this.state = 91;
}else {
this.state = 93;
}if (true) break;

case 91:
//C
this.state = 94;
_succreq = anywheresoftware.b4a.keywords.Common.False;
_str = _code+" - "+_stato;
// Shows the printer's code and status in a modal message box.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_str),BA.ObjectToCharSequence("GenialMate"),ba);
if (true) break;

case 93:
//C
this.state = 94;
_prtrec = new com.ZenvoNor.Mate.printreceipt();
// The return is saved locally only after the printer accepts it. It is saved with type "RDC", the
// original sale key, the printer's receipt key, the rows and payments, and the rounded paid total
// and discount.
_prtrec._initialize(ba,parent,"SalvaAnnulloScontrino",(long) (0),(int) (0),(long) (0),"",(long) (0),0);
_prtrec._salvavenditadavenditainlocale("RDC",_chiave,_receiptkey,_listprod,parent._utils._round5up(ba,_totpagato,(int) (2)),_listpag,parent._utils._round5up(ba,_totsconto,(int) (2)));
 if (true) break;

case 94:
//C
this.state = 97;
 if (true) break;

case 96:
//C
this.state = 97;
_succreq = anywheresoftware.b4a.keywords.Common.False;
// HTTP failure: the job's flag, the job's error and the service's last error are logged, and the
// false result is reported.
anywheresoftware.b4a.keywords.Common.LogImpl("4196936002",BA.ObjectToString(_jfpmate._success),0);
anywheresoftware.b4a.keywords.Common.LogImpl("4196936003",_jfpmate._errormessage,0);
anywheresoftware.b4a.keywords.Common.LogImpl("4196936004",parent._httputils2service._lasterrormessage,0);
 if (true) break;

case 97:
//C
this.state = -1;
// The callback runs after this resume has returned, because it is a delayed call. The job is
// released right after it is scheduled.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent._mcallback,"EpsonFpMate_ResoScontrino_completed",(Object)(_succreq));
_jfpmate._release();
if (true) break;

case 98:
//for
this.state = 38;
// Loop test over the scroll panel children. With step fixed at 1, only the first condition can
// hold.
if ((step55 > 0 && _i <= limit55) || (step55 < 0 && _i >= limit55)) this.state = 15;
if (true) break;

case 99:
//C
this.state = 98;
_i = ((int)(0 + _i + step55));
if (true) break;

case 100:
//for
this.state = 73;
// Loop test over the payment rows. Leaving the loop goes to state 73, which closes the cursor and
// finishes the XML.
if ((step118 > 0 && _j <= limit118) || (step118 < 0 && _j >= limit118)) this.state = 44;
if (true) break;

case 101:
//C
this.state = 100;
_j = ((int)(0 + _j + step118));
if (true) break;
}
        }
        catch (Exception e) {
            // A catch state of 0 means no try block is active, so the exception leaves resume.
            // Otherwise control jumps to the handler state, with the exception stored for
            // LastException.
            if (this.catchState == 0)
                throw e;
            else {
                this.state = this.catchState;
                ba.setLastException(e);
            }
        }
}
}
}
}
