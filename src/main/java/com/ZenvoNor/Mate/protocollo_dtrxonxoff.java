/*
 * Drives a fiscal printer reached over TCP by writing plain-text commands. The operations print a
 * receipt for an order, reprint one from a stored sale, send a return or a void, open the drawer,
 * and run two closing sequences. Each public entry point creates a ResumableSub whose resume
 * method is a state machine. It connects the instance's one socket and wraps it in the instance's
 * one AsyncStreams, then writes commands, pausing between most of them. Some operations also write
 * "?" and parse the reply. Handled outcomes report to the stored callback through a sub ending in
 * "_completed", so _initialize must supply address, port and callback first.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import java.util.Arrays;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;

// Resumable subs that drive the fiscal printer over a socket:
// one prints a receipt and one prints a return receipt.
public class protocollo_dtrxonxoff extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Holds one return run. The constructor arguments and every value shared between steps are fields,
 * so they survive each return at a WaitFor. _tag must be an Object[] of at least three items, read
 * as _prog, _chiusu and a date text with two "/" separators. _scroll's panel holds one row panel
 * per product of the original sale.
 */
public static class ResumableSub_DTRXonXoff_ResoScontrino extends BA.ResumableSub {
    public ResumableSub_DTRXonXoff_ResoScontrino(com.ZenvoNor.Mate.protocollo_dtrxonxoff parent,Object _tag,long _numdoc,anywheresoftware.b4a.objects.ScrollViewWrapper _scroll) {
        this.parent = parent;
        this._tag = _tag;
        this._numdoc = _numdoc;
        this._scroll = _scroll;
    }
    com.ZenvoNor.Mate.protocollo_dtrxonxoff parent;
    Object _tag;
    long _numdoc;
    anywheresoftware.b4a.objects.ScrollViewWrapper _scroll;
    /**
     * Gets Progressivo and nChiusura from the printer reply and is passed to the local save. It
     * stays uninitialized when the reply holds no "H".
     */
    anywheresoftware.b4a.objects.collections.Map _receiptkey = null;
    Object[] _tags = null;
    /**
     * Collects one map per returned row. It is handed, together with _listpag, to printreceipt for
     * the local record.
     */
    anywheresoftware.b4a.objects.collections.List _listprod = null;
    anywheresoftware.b4a.objects.collections.List _listpag = null;
    /**
     * Reused for each returned row. Initialize gives it a new backing map before each series of
     * Put calls, so the maps already added to _listprod stay separate.
     */
    anywheresoftware.b4a.objects.collections.Map _mapvenddet = null;
    anywheresoftware.b4a.objects.collections.Map _mapvendpag = null;
    /**
     * Value sent to the callback at the final step. It becomes True only after the printer reply
     * has been read.
     */
    boolean _successreso = false;
    String _prog = "";
    String _chiusu = "";
    String _datadoc = "";
    String _datadoc2 = "";
    /**
     * Five-item key for the local save, in this order: Logotipo, receipt number, DataDoc, Anno and
     * the document number.
     */
    Object[] _chiave = null;
    /**
     * Share of the original receipt-level discount that falls on the returned items. The sum is
     * rounded by _round5up with 2 before it is saved.
     */
    double _totsconto = 0;
    String _matricolart = "";
    anywheresoftware.b4a.sql.SQL.CursorWrapper _ifcursor = null;
    String _qry = "";
    anywheresoftware.b4a.sql.SQL.CursorWrapper _ventestacursor = null;
    double _sconto = 0;
    double _totalevendita = 0;
    String[] _datatemp = null;
    String _strreso = "";
    boolean _successful = false;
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
    String _sendbytes = "";
    String _scontovdet = "";
    double _scontopdet = 0;
    String _scontopdetstr = "";
    /**
     * Loop bound and step are fields because the loop body spans several states, and resume leaves
     * and re-enters between them.
     */
    int limit85;
    int step85;
    long _idpag = 0L;
    anywheresoftware.b4a.sql.SQL.CursorWrapper _pcursor = null;
    byte[] _buffer = null;
    String _mfr = "";
    String[] _splitmfr = null;
    int _progultimoscontrino = 0;
    int _progultimachiusura = 0;
    com.ZenvoNor.Mate.printreceipt _prtrec = null;
// Resumable subs that send a receipt return to the fiscal printer over the XonXoff socket
// and cancel a receipt.
    @Override
    public void resume(BA ba, Object[] result) throws Exception{

while (true) {
try {
// Each case does one step and sets the next state. "break" loops back into the switch and "return"
// suspends the run. After a WaitFor, the framework calls resume again with the event arguments in
// result. The state set just before the return then reads them.
switch (state) {
    case -1:
return;

// _tag is cast to Object[] without a check. With catchState still 0, a wrong type or fewer than
// three items throws out of resume and no callback is made.
case 0:
this.state = 1;
_receiptkey = new Map();
_tags = (Object[]) _tag;
_listprod = new List();
_listprod.Initialize();
_listpag = new List();
_listpag.Initialize();
_mapvenddet = new Map();
_mapvendpag = new Map();
_successreso = false;
_prog = BA.ObjectToString(_tags[(int) (0)]);
_chiusu = BA.ObjectToString(_tags[(int) (1)]);
_datadoc = BA.ObjectToString(_tags[(int) (2)]);
_datadoc2 = BA.ObjectToString(_tags[(int) (2)]);
// The five slots are filled with placeholders, which the sale header later replaces when the sale
// exists.
_chiave = new Object[(int) (5)];
{
int count = _chiave.length;
for (int index = 0;index < count;index++) {
_chiave[index] = new Object();
}
}
;
_totsconto = 0;
_matricolart = "";
_ifcursor = new SQL.CursorWrapper();
// Reads the serial number configured for the current serial device id. The id is concatenated
// straight into the SQL text.
_ifcursor = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT  Tab_Retail_Param.Matricola FROM    Tab_Retail_Param  WHERE Tab_Retail_Param.IDDispSeriale = "+BA.NumberToString(parent._main._disp_seriale_id)));
if (true) break;

case 1:
this.state = 10;
// No configuration row leads to case 9. A row leads to case 3, and case 4 then checks that the
// serial text is not empty.
if (_ifcursor.getRowCount()>0) { 
this.state = 3;
}else {
this.state = 9;
}if (true) break;

case 3:
this.state = 4;
_ifcursor.setPosition((int) (0));
_matricolart = _ifcursor.GetString("Matricola");
if (true) break;

case 4:
// the RT serial number is required for the return document
this.state = 7;
if (_matricolart == null || _matricolart.equals("")) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_ifcursor.Close();
// Reports False before any connection is made, so there is nothing to close except the cursor.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent._mcallback,"DTRXonXoff_ResoScontrino_completed",(Object)(anywheresoftware.b4a.keywords.Common.False));
return;

case 7:
this.state = 10;
if (true) break;

case 9:
this.state = 10;
_ifcursor.Close();
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent._mcallback,"DTRXonXoff_ResoScontrino_completed",(Object)(anywheresoftware.b4a.keywords.Common.False));
return;

case 10:
this.state = 11;
_ifcursor.Close();
_qry = "";
// Looks up the sale header by document number. Case 11 branches on whether any row came back.
_qry = "SELECT * FROM Vendite_Testa WHERE NumDoc = "+BA.NumberToString(_numdoc);
_ventestacursor = new SQL.CursorWrapper();
_ventestacursor = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
if (true) break;

case 11:
this.state = 16;
if (_ventestacursor.getRowCount()==0) { 
this.state = 13;
}else {
this.state = 15;
}if (true) break;

case 13:
this.state = 16;
_ventestacursor.Close();
// Closes the stream and socket before reporting, as the other failure exits do, even though this
// exit is reached before the connect step.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Vendita non trovata"),anywheresoftware.b4a.keywords.Common.False);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent._mcallback,"DTRXonXoff_ResoScontrino_completed",(Object)(anywheresoftware.b4a.keywords.Common.False));
return;

case 15:
this.state = 16;
_ventestacursor.setPosition((int) (0));
// The receipt number stored here is the tag value as received. Padding to four characters happens
// later, in case 22.
_chiave[(int) (0)] = (Object)(_ventestacursor.GetString("Logotipo"));
_chiave[(int) (1)] = (Object)(_prog);
_chiave[(int) (2)] = (Object)(_ventestacursor.GetString("DataDoc"));
_chiave[(int) (3)] = (Object)(_ventestacursor.GetString("Anno"));
_chiave[(int) (4)] = (Object)(_numdoc);
if (true) break;

case 16:
this.state = 17;
_sconto = 0;
_totalevendita = 0;
if (true) break;

case 17:
this.state = 22;
// A positive header discount keeps both the discount and the pre-discount total. For example,
// TotaleV 90 and ValoreSconto 10 give _totalevendita 100, which case 62 later divides by.
if (_ventestacursor.GetDouble("ValoreSconto")>0) { 
this.state = 19;
}else {
this.state = 21;
}if (true) break;

case 19:
this.state = 22;
_sconto = _ventestacursor.GetDouble("ValoreSconto");
_totalevendita = _ventestacursor.GetDouble("TotaleV")+_sconto;
if (true) break;

case 21:
this.state = 22;
// Both values are zeroed, and case 60 then skips the proportional step, so the zero _totalevendita
// is never used as a divisor.
_sconto = 0;
_totalevendita = 0;
if (true) break;

case 22:
this.state = 23;
_ventestacursor.Close();
// _chiusu and _prog go through _riempistringasx with width 4 and fill "0" before being placed in
// the header string.
_chiusu = parent._utils._riempistringasx(ba,_chiusu,(int) (4),"0");
_prog = parent._utils._riempistringasx(ba,_prog,(int) (4),"0");
// The date text is split on "/" and its three parts are joined in reverse order with no separator.
// Fewer than three parts throws an index exception with catchState 0.
_datatemp = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_datadoc);
_datadoc = _datatemp[(int) (2)]+_datatemp[(int) (1)]+_datatemp[(int) (0)];
_strreso = "";
if (true) break;

case 23:
this.state = 26;
// The socket wrapper is initialized only once and then reused by later connects. Every operation
// here shares this same check.
if (anywheresoftware.b4a.keywords.Common.Not(parent._xonxoffsocket.IsInitialized())) { 
this.state = 25;
}if (true) break;

case 25:
this.state = 26;
parent._xonxoffsocket.Initialize("XonXoffSocket");
if (true) break;

case 26:
this.state = 27;
// The port text is parsed as a double and truncated, so "1234" becomes 1234. The connect call
// waits up to 5000 ms. Text that is not a number throws out of resume.
parent._xonxoffsocket.Connect(ba, parent._ipmisuratore, (int)(Double.parseDouble(parent._portamisuratore)), 5000);
anywheresoftware.b4a.keywords.Common.WaitFor("xonxoffsocket_connected", ba, this, null);
this.state = 97;
return;

case 97:
this.state = 27;
// result[0] is the Boolean Successful argument of the XonXoffSocket_Connected event that ends the
// WaitFor.
_successful = (Boolean) result[0];
if (true) break;

case 27:
this.state = 96;
// On a failed connect the run goes straight to case 96 with _successreso still False. It closes
// the stream and socket and reports False.
if (_successful) { 
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
if (true) break;

case 30:
this.state = 39;
// If the socket is not initialized, stream setup is skipped and the run goes on to case 39.
if (parent._xonxoffsocket.IsInitialized()) { 
this.state = 32;
}if (true) break;

case 32:
this.state = 33;
if (true) break;

case 33:
this.state = 38;
// The stream setup is inside the Try. A failure there goes to case 37, which reports False
// and returns without reaching case 96.
this.catchState = 37;
this.state = 35;
if (true) break;

case 35:
this.state = 38;
this.catchState = 37;
parent._xonxoffstream.Initialize(ba,parent._xonxoffsocket.getInputStream(),parent._xonxoffsocket.getOutputStream(),"XonXoffStream");
if (true) break;

case 37:
this.state = 38;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Impossibile stampare il reso dello scontrino",parent._main._linguamate)),anywheresoftware.b4a.keywords.Common.True);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
_successreso = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent._mcallback,"DTRXonXoff_ResoScontrino_completed",(Object)(anywheresoftware.b4a.keywords.Common.False));
return;

case 38:
this.state = 39;
this.catchState = 0;
if (true) break;

case 39:
// header of the return: closure, receipt number, date and RT serial number
this.state = 40;
// With _chiusu "0012", _prog "0034", date text D and serial S, this writes "0012-0034-D-S" in
// double quotes followed by 104M, encoded as UTF-8.
_strreso = "\""+_chiusu+"-"+_prog+"-"+_datadoc+"-"+_matricolart+"\""+"104M";
parent._xonxoffstream.Write(_strreso.getBytes("UTF8"));
_totalereso = 0;
if (true) break;

case 40:
this.state = 65;
this.step85 = 1;
// The loop visits every child of the scroll panel, from 0 to the child count minus one. An empty
// panel gives a limit of -1 and the body never runs.
this.limit85 = (int) (_scroll.getPanel().getNumberOfViews()-1);
_i = (int) (0) ;
this.state = 98;
if (true) break;

case 98:
this.state = 65;
// The test accepts either sign of step, but step85 is fixed at 1 above, so the loop counts up
// until _i passes limit85.
if ((step85 > 0 && _i <= limit85) || (step85 < 0 && _i >= limit85)) this.state = 42;
if (true) break;

case 99:
this.state = 98;
_i = ((int)(0 + _i + step85)) ;
if (true) break;

case 42:
this.state = 43;
_panel = new PanelWrapper();
// Each child must be a panel whose child 4 is a CheckBox. Any other view type throws a
// ClassCastException, and with catchState 0 here it leaves resume.
_panel = (PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (android.view.ViewGroup)(_scroll.getPanel().GetView(_i).getObject()));
_check = new CompoundButtonWrapper.CheckBoxWrapper();
_check = (CompoundButtonWrapper.CheckBoxWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(), (android.widget.CheckBox)(_panel.GetView((int) (4)).getObject()));
if (true) break;

case 43:
this.state = 64;
// Only ticked rows are sent and recorded. Unticked rows go straight to case 64 and the next index.
if (_check.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 45;
}if (true) break;

case 45:
this.state = 46;
_lblqtatot = new LabelWrapper();
// Expected row layout: child 0 is the total quantity label, 1 the quantity edit box, 2 the
// description label and 3 the price label with a tag array.
_lblqtatot = (LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (android.widget.TextView)(_panel.GetView((int) (0)).getObject()));
_qtas = new EditTextWrapper();
_qtas = (EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (android.widget.EditText)(_panel.GetView((int) (1)).getObject()));
_descr = new LabelWrapper();
_descr = (LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (android.widget.TextView)(_panel.GetView((int) (2)).getObject()));
_prezzo = new LabelWrapper();
_prezzo = (LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (android.widget.TextView)(_panel.GetView((int) (3)).getObject()));
// The entered quantity is truncated to a whole number. Text that is not a number throws, and the
// catch step at case 37 closes the connection and reports False.
this.catchState = 37;
_qtaselez = (long) (Double.parseDouble(_qtas.getText()));
this.catchState = 0;
// The description is passed through _controllastringascontrino here, then truncated in case 48,
// and passed through it again when the line is built.
_descrprodotto = parent._utils._controllastringascontrino(ba,_descr.getText());
// The price label text is converted to whole cents. For example, "12.50" gives Round(1250.0) =
// 1250, sent as "1250".
_przprodotto = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(Double.parseDouble(_prezzo.getText())*100));
// The price tag must be an Object[] of eight items: id, VAT id, row type, department, value
// discount, two detail texts and percentage discount.
_tagprezzo = (Object[])(_prezzo.getTag());
_id = BA.ObjectToLongNumber(_tagprezzo[(int) (0)]);
_idiva = BA.ObjectToLongNumber(_tagprezzo[(int) (1)]);
_tiporiga = BA.ObjectToString(_tagprezzo[(int) (2)]);
_reparto = BA.ObjectToLongNumber(_tagprezzo[(int) (3)]);
_scontov = BA.ObjectToNumber(_tagprezzo[(int) (4)]);
_detvaring = BA.ObjectToString(_tagprezzo[(int) (5)]);
_detpers = BA.ObjectToString(_tagprezzo[(int) (6)]);
_scontop = BA.ObjectToNumber(_tagprezzo[(int) (7)]);
// The original total quantity is the divisor in case 52. A label that is not a number throws here,
// with catchState already back at 0.
_qtatot = Double.parseDouble(_lblqtatot.getText());
if (true) break;

case 46:
this.state = 49;
// Descriptions longer than 30 characters are cut to their first 30.
if (_descrprodotto.length()>30) { 
this.state = 48;
}if (true) break;

case 48:
this.state = 49;
_descrprodotto = _descrprodotto.substring((int) (0),(int) (30));
if (true) break;

case 49:
this.state = 50;
// For description PIZZA, quantity 2, price 850 cents and department 1, the command is "PIZZA" in
// double quotes followed by 2*850H1R.
_strreso = "\""+parent._utils._controllastringascontrino(ba,_descrprodotto)+"\""+BA.NumberToString(_qtaselez)+"*"+_przprodotto+"H"+BA.NumberToString(_reparto)+"R";
parent._xonxoffstream.Write(_strreso.getBytes("UTF8"));
_resoscontov = 0;
if (true) break;

case 50:
this.state = 59;
if (_scontov!=0) { 
this.state = 52;
}if (true) break;

case 52:
this.state = 53;
// The row's value discount is shared out by the returned quantity. For example, ScontoV 3 over
// total quantity 3 with 2 returned gives 2.0, so _scontovdet becomes "200".
_resoscontov = (_scontov/(double)_qtatot)*_qtaselez;
_sendbytes = "";
_scontovdet = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(_resoscontov*100));
// _scontopdet only decides between the two branches. The text that is sent comes from
// Round(_scontop*100) on the unrounded value.
_scontopdet = parent._utils._round5up(ba,_scontop,(int) (2));
_scontopdetstr = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(_scontop*100));
if (true) break;

case 53:
// a percentage discount is sent in place of a value discount
this.state = 58;
if (_scontopdet!=0) { 
this.state = 55;
}else if (_scontopdet==0 && !_scontovdet.equals(BA.NumberToString(0))) { 
this.state = 57;
}if (true) break;

case 55:
this.state = 58;
// A 10 percent discount gives Round(1000.0), so the command is "1000*1M".
_sendbytes = _scontopdetstr+"*1M";
if (true) break;

case 57:
this.state = 58;
_sendbytes = _scontovdet+"H3M";
if (true) break;

case 58:
this.state = 59;
// The discount command is written right after its line, followed by the configured delay.
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
if (true) break;

case 59:
this.state = 60;
// Adds price times returned quantity, less this row's share of the value discount. For example,
// 850 cents × 2 with 2.0 off adds 15.00 before _round5up with 2.
_totalereso = parent._utils._round5up(ba,_totalereso+(Double.parseDouble(_przprodotto)/100*_qtaselez)-_resoscontov,(int) (2));
// Initialize gives a fresh map, so the Put calls below do not change the maps already in
// _listprod.
_mapvenddet.Initialize();
_mapvenddet.Put((Object)("IDProdotto"),(Object)(_id));
_mapvenddet.Put((Object)("Descrizione"),(Object)(_descrprodotto));
_mapvenddet.Put((Object)("Qta"),(Object)(_qtaselez));
_mapvenddet.Put((Object)("Prezzo"),(Object)(Double.parseDouble(_przprodotto)/(double)100));
_mapvenddet.Put((Object)("Reparto"),(Object)(_reparto));
_mapvenddet.Put((Object)("IDIva"),(Object)(_idiva));
_mapvenddet.Put((Object)("TipoRiga"),(Object)(_tiporiga));
_mapvenddet.Put((Object)("DetVarIng"),(Object)(_detvaring));
_mapvenddet.Put((Object)("DetPers"),(Object)(_detpers));
_mapvenddet.Put((Object)("ScontoV"),(Object)(_resoscontov));
_mapvenddet.Put((Object)("ScontoP"),(Object)(_scontop));
// The stored Qta is the returned quantity and Prezzo is the cent price divided by 100, so they
// describe the return, not the original sale.
_listprod.Add((Object)(_mapvenddet.getObject()));
if (true) break;

case 60:
this.state = 63;
if (_sconto>0) { 
this.state = 62;
}if (true) break;

case 62:
// share of the original receipt discount for the returned items
this.state = 63;
// Price 10.00 × 2 returned with _sconto 10 and _totalevendita 100 adds 20 × 10 / 100 = 2.00.
_totsconto = _totsconto+((Double.parseDouble(_przprodotto)/100*_qtaselez)*_sconto)/_totalevendita;
if (true) break;

case 63:
this.state = 64;
if (true) break;

case 64:
this.state = 99;
if (true) break;

case 65:
this.state = 66;
_idpag = 0L;
_pcursor = new SQL.CursorWrapper();
// Finds payment types whose TipoPagamento is 'C'. The first row's ID is used for the cash payment
// record, and it stays 0 when there is none.
_pcursor = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Tab_TipiPagamento_Descrizioni.IDTab AS ID, Tab_TipiPagamento_Descrizioni.Descrizione as Pagamento, Tab_TipiPagamento_Gestione.TipoPagamento AS TipoPagamento FROM   Tab_TipiPagamento_Descrizioni INNER JOIN Tab_TipiPagamento_Gestione ON Tab_TipiPagamento_Descrizioni.IDTab = Tab_TipiPagamento_Gestione.IDTab WHERE Tab_TipiPagamento_Gestione.TipoPagamento = 'C' "));
if (true) break;

case 66:
this.state = 69;
if (_pcursor.getRowCount()>0) { 
this.state = 68;
}if (true) break;

case 68:
this.state = 69;
_pcursor.setPosition((int) (0));
_idpag = _pcursor.GetLong("ID");
if (true) break;

case 69:
this.state = 70;
_pcursor.Close();
// The return is always recorded as one cash payment worth the total of the returned rows.
_mapvendpag.Initialize();
_mapvendpag.Put((Object)("Descrizione"),(Object)("CONTANTI"));
_mapvendpag.Put((Object)("Tipo"),(Object)("C"));
_mapvendpag.Put((Object)("ID"),(Object)(_idpag));
_mapvendpag.Put((Object)("Valore"),(Object)(_totalereso));
_listpag.Add((Object)(_mapvendpag.getObject()));
// "1T" is written, then "?", and the run suspends until the stream delivers data.
_strreso = "1T";
parent._xonxoffstream.Write(_strreso.getBytes("UTF8"));
parent._xonxoffstream.Write("?".getBytes("UTF8"));
// wait for the RT reply with the closure and receipt numbers
anywheresoftware.b4a.keywords.Common.WaitFor("xonxoffstream_newdata", ba, this, null);
this.state = 100;
return;

case 100:
this.state = 70;
// Only the first NewData chunk is read. A reply split across several chunks is parsed from that
// first piece alone.
_buffer = (byte[])(result[0]);
_mfr = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
if (true) break;

case 70:
this.state = 95;
// An empty reply goes to case 94, which still sets success but saves nothing locally.
if (!(_mfr).equals("")) { 
this.state = 72;
}else {
this.state = 94;
}if (true) break;

case 72:
this.state = 73;
if (true) break;

case 73:
this.state = 92;
if (_mfr.contains("H")) { 
this.state = 75;
}else {
this.state = 91;
}if (true) break;

case 75:
this.state = 76;
// A reply such as "12H34" splits into "12" and "34". The first part becomes nChiusura and the
// second becomes Progressivo.
_splitmfr = anywheresoftware.b4a.keywords.Common.Regex.Split("H",_mfr);
if (true) break;

case 76:
this.state = 89;
if (_splitmfr.length>=2) { 
this.state = 78;
}else {
this.state = 88;
}if (true) break;

case 78:
this.state = 79;
_progultimoscontrino = (int) (0);
if (true) break;

case 79:
this.state = 82;
// Each part is converted only when IsNumber accepts it, so a part that is not a number leaves that
// value at 0.
if (anywheresoftware.b4a.keywords.Common.IsNumber(_splitmfr[(int) (1)])) { 
this.state = 81;
}if (true) break;

case 81:
this.state = 82;
_progultimoscontrino = (int) (Double.parseDouble(_splitmfr[(int) (1)]));
if (true) break;

case 82:
this.state = 83;
_progultimachiusura = (int) (0);
if (true) break;

case 83:
this.state = 86;
if (anywheresoftware.b4a.keywords.Common.IsNumber(_splitmfr[(int) (0)])) { 
this.state = 85;
}if (true) break;

case 85:
this.state = 86;
_progultimachiusura = (int) (Double.parseDouble(_splitmfr[(int) (0)]));
if (true) break;

case 86:
this.state = 89;
_receiptkey.Initialize();
_receiptkey.Put((Object)("Progressivo"),(Object)(_progultimoscontrino));
_receiptkey.Put((Object)("nChiusura"),(Object)(_progultimachiusura));
if (true) break;

case 88:
this.state = 89;
// Fewer than two parts after the split records both numbers as 0, and the local save still runs.
_progultimoscontrino = (int) (0);
_progultimachiusura = (int) (0);
_receiptkey.Initialize();
_receiptkey.Put((Object)("Progressivo"),(Object)(_progultimoscontrino));
_receiptkey.Put((Object)("nChiusura"),(Object)(_progultimachiusura));
if (true) break;

case 89:
this.state = 92;
_prtrec = new printreceipt();
// The printreceipt helper is set up with this instance and the event name "SalvaAnnulloScontrino",
// then passed zero or empty values for its other arguments.
_prtrec._initialize(ba,parent,"SalvaAnnulloScontrino",(long) (0),(int) (0),(long) (0),"",(long) (0),0);
// Saves the return locally with document type "RDC", the five-part key, the returned rows and the
// cash payment. Both totals go through _round5up with 2.
_prtrec._salvavenditadavenditainlocale("RDC",_chiave,_receiptkey,_listprod,parent._utils._round5up(ba,_totalereso,(int) (2)),_listpag,parent._utils._round5up(ba,_totsconto,(int) (2)));
_successreso = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 91:
this.state = 92;
// A reply with no "H" counts as success, but no local record is written, because _receiptkey never
// gets its numbers.
_successreso = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Documento inviato ma stato non ritornato dall'RT "),anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 92:
this.state = 95;
if (true) break;

case 94:
this.state = 95;
_successreso = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Documento inviato ma stato non ritornato dall'RT "),anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 95:
this.state = 96;
if (true) break;

case 96:
this.state = -1;
// This is the normal end for both a failed and a completed connection. The stream and socket are
// closed before the result is reported.
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent._mcallback,"DTRXonXoff_ResoScontrino_completed",(Object)(_successreso));
if (true) break;

default:
if (true) break;
}
} catch (Exception e) {
// catchState 0 means no Try is active, so the exception leaves resume. Otherwise the run jumps to
// the catch state, and the exception is kept for LastException.
if (catchState == 0) {
    throw e;
}
this.state = catchState;
ba.setLastException(e);
}
}
}
}
/**
 * Holds one run of printing an order as a receipt. _regut supplies the order id and customer data,
 * and _idintfiscale picks which lines belong to this device when multi-fiscal mode is on.
 */
public static class ResumableSub_DTRXonXoff_StampaScontrino extends BA.ResumableSub {
    public ResumableSub_DTRXonXoff_StampaScontrino(com.ZenvoNor.Mate.protocollo_dtrxonxoff parent,com.ZenvoNor.Mate.regutils _regut,long _idintfiscale) {
        this.parent = parent;
        this._regut = _regut;
        this._idintfiscale = _idintfiscale;
    }
    com.ZenvoNor.Mate.protocollo_dtrxonxoff parent;
    com.ZenvoNor.Mate.regutils _regut;
    long _idintfiscale;
    anywheresoftware.b4a.objects.collections.Map _receiptkey = null;
    boolean _successscontrino = false;
    /**
     * A log of every command sent, each preceded by a newline. At the end it is written to
     * ULTIMO_SCONTRINO.txt.
     */
    String _stringainviata = "";
    boolean _successful = false;
    String _sendbytes = "";
    anywheresoftware.b4a.sql.SQL.CursorWrapper _ocursor = null;
    String _qry = "";
    int _i = 0;
    /**
     * Bounds and steps of the several loops are kept as fields so each loop can span states across
     * suspensions.
     */
    int limit29;
    int step29;
    boolean _prodottofiscale = false;
    double _vv = 0;
    double _prezzodet = 0;
    double _qtadet = 0;
    int _decprod = 0;
    int _prz = 0;
    String _descart = "";
    double _scontovalore = 0;
    double _scontopdet = 0;
    String _scontopdetstr = "";
    double _scontovalorecop = 0;
    double _restoticket = 0;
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
    int limit147;
    int _r = 0;
    int step147;
    int limit153;
    int step153;
    int limit159;
    int step159;
    int limit164;
    int step164;
    int limit169;
    int step169;
    double _totalesel = 0;
    anywheresoftware.b4a.sql.SQL.CursorWrapper _tcursor = null;
    String _rifcli = "";
    anywheresoftware.b4a.sql.SQL.CursorWrapper _tescursor = null;
    int _scontoint = 0;
    int _aliqricfid = 0;
    double _totalepag = 0;
    int _tndrcnt = 0;
    int _p = 0;
    int limit304;
    int step304;
    int _epsnpagval = 0;
    int _ntendernr = 0;
    /**
     * Enabled for 20 seconds while the run waits for the reply to "?", and disabled once data
     * arrives.
     */
    anywheresoftware.b4a.objects.Timer _tmrstreamtimeout = null;
    byte[] _buffer = null;
    String _mfr = "";
    String[] _splitmfr = null;
    int _progultimoscontrino = 0;
    int _progultimachiusura = 0;
@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
        try {
            // Same state-machine pattern as the return sub. The first WaitFor resumes in state 340
            // and the reply to "?" resumes in state 355.
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
_receiptkey = new anywheresoftware.b4a.objects.collections.Map();
_successscontrino = anywheresoftware.b4a.keywords.Common.False;
_stringainviata = "";
if (true) break;

case 1:
this.state = 4;
// Initializes the shared socket wrapper only if no earlier operation has done so.
if (anywheresoftware.b4a.keywords.Common.Not(parent._xonxoffsocket.IsInitialized())) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._xonxoffsocket.Initialize("XonXoffSocket");
 if (true) break;

case 4:
this.state = 5;
// The port text is parsed and truncated to an int, and the connect waits up to 5000 ms.
parent._xonxoffsocket.Connect(ba,parent._ipmisuratore,(int)(Double.parseDouble(parent._portamisuratore)),(int) (5000));
anywheresoftware.b4a.keywords.Common.WaitFor("xonxoffsocket_connected", ba, this, null);
this.state = 340;
return;

case 340:
this.state = 5;
_successful = (Boolean) result[0];
if (true) break;

case 5:
this.state = 339;
// A failed connect goes to case 338, which reports the False connect result with a toast.
if (_successful) { 
this.state = 7;
}else {
this.state = 338;
}if (true) break;

case 7:
this.state = 8;
if (true) break;

case 8:
this.state = 17;
if (parent._xonxoffsocket.IsInitialized()) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
if (true) break;

case 11:
// try
this.state = 16;
this.catchState = 15;
this.state = 13;
if (true) break;

case 13:
this.state = 16;
this.catchState = 15;
parent._xonxoffstream.Initialize(ba,parent._xonxoffsocket.getInputStream(),parent._xonxoffsocket.getOutputStream(),"XonXoffStream");
 if (true) break;

case 15:
// catch: the stream could not be opened
this.state = 16;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Impossibile inizializzare la connessione con il misuratore",parent._main._linguamate)),anywheresoftware.b4a.keywords.Common.True);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._mcallback,"DTRXonXoff_StampaScontrino_completed",(Object)(_successscontrino),anywheresoftware.b4a.keywords.Common.Null);
return;

case 16:
this.state = 17;
this.catchState = 0;
if (true) break;

case 17:
this.state = 18;
_sendbytes = "";
if (true) break;

case 18:
this.state = 336;
// Printing needs both an open stream and a non-empty order id. Otherwise the run goes straight to
// the end, and the callback gets False with an uninitialized receipt map.
if (parent._xonxoffstream.IsInitialized() && (_regut._idordine.equals("")==false)) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 21;
// "K" is the first command of every receipt here, followed by the configured delay.
_sendbytes = "K";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
_stringainviata = _stringainviata+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+_sendbytes;
_ocursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_qry = "";
parent._utils._sleep2(ba,parent._main._ritardocassa);
if (true) break;

case 21:
// for each paid order line
this.state = 97;
step29 = 1;
// The loop walks main's paid-row arrays. _a_paga_riga, _a_paga_idfs and _a_paga_qnta are read with
// the same index, so they must have equal lengths.
limit29 = (int) (parent._main._a_paga_riga.length-1);
_i = (int) (0) ;
this.state = 341;
if (true) break;

case 341:
this.state = 97;
if ((step29 > 0 && _i <= limit29) || (step29 < 0 && _i >= limit29)) this.state = 23;
if (true) break;

case 342:
this.state = 341;
_i = ((int)(0 + _i + step29)) ;
if (true) break;

case 23:
this.state = 24;
if (true) break;

case 24:
this.state = 29;
// In multi-fiscal mode, rows assigned to another fiscal device go straight to the next index.
if (parent._main._a_paga_idfs[_i]!=_idintfiscale && parent._main._multifiscalita_attiva) { 
this.state = 26;
}if (true) break;

case 26:
this.state = 29;
this.state = 342;
if (true) break;

case 29:
this.state = 30;
// The order id and row number are concatenated into the SQL. Only the first matching row is read.
_qry = "Select Listino.ID_Prodotto as ID, Ordine_Det.Descrizione as Prod, Ordine_Det.Qta As Quant, Ordine_Det.Prezzo As Pre, Ordine_Det.Riga As Rig, Tab_Categorie_Descrizioni.Descrizione AS Cat, Listino.IDUnMisura, Ordine_Det.ScontoV, Ordine_Det.ScontoP FROM Ordine_Det LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' LEFT JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab AND Tab_Categorie_Descrizioni.IDLingua = 0 WHERE Ordine_Det.ID_Ordine = "+_regut._idordine+" AND Ordine_det.Riga = "+BA.NumberToString(parent._main._a_paga_riga[_i]);
_ocursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
if (true) break;

case 30:
this.state = 86;
// With no matching row, the line and discount steps are skipped and the cursor is closed at case
// 96.
if (_ocursor.getRowCount()!=0) { 
this.state = 32;
}if (true) break;

case 32:
this.state = 33;
_ocursor.setPosition((int) (0));
_prodottofiscale = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 33:
this.state = 36;
// A row with product ID 0 stays fiscal. Other rows take the result of the category check.
if (_ocursor.GetInt("ID")!=0) { 
this.state = 35;
}if (true) break;

case 35:
this.state = 36;
_prodottofiscale = parent._utils._controllafiscalitacategoria(ba,_ocursor.GetInt("ID"));
 if (true) break;

case 36:
this.state = 43;
// A non-fiscal product is dropped only when the document is not CNR and _stpprodmonop is not
// "FISC".
if (_prodottofiscale==anywheresoftware.b4a.keywords.Common.False && parent._main._tipofatturasel.equals("CNR")==false) { 
this.state = 38;
}if (true) break;

case 38:
this.state = 39;
if (true) break;

case 39:
this.state = 42;
if (parent._main._stpprodmonop.equals("FISC")==false) { 
this.state = 41;
}if (true) break;

case 41:
// non-fiscal product: skip the line
this.state = 42;
this.state = 342;
_ocursor.Close();
if (true) break;

case 42:
this.state = 43;
if (true) break;

case 43:
this.state = 44;
// _vv only selects between the two line formats below: when it is nonzero, " +Variaz." is added
// inside the quoted description.
_vv = parent._utils._calcolavalorevariazioni(ba,_regut._idordine,_ocursor.GetString("Rig"),(int) (0),anywheresoftware.b4a.keywords.Common.True);
_qtadet = 0;
_prezzodet = 0;
_decprod = (int) (2);
if (true) break;

case 44:
this.state = 47;
// Rows with a unit of measure take their price decimals from it. Otherwise two decimals are
// assumed.
if (_ocursor.GetLong("IDUnMisura")>0) { 
this.state = 46;
}if (true) break;

case 46:
this.state = 47;
_decprod = parent._utils._calcoladecimaliprezzounitamisura(ba,_ocursor.GetLong("IDUnMisura"));
 if (true) break;

case 47:
this.state = 52;
// With more than two decimals, the whole paid amount is sent as one unit. For example, a row total
// of 4.20 with 2 paid sends quantity 1 at _round5up(8.40, 2).
if (_decprod>2) { 
this.state = 49;
}else {
this.state = 51;
}if (true) break;

case 49:
this.state = 52;
_qtadet = 1;
_prezzodet = parent._utils._round5up(ba,parent._utils._calcolatotalerigaordine(ba,(int) (Double.parseDouble(_regut._idordine)),_ocursor.GetInt("Rig"))*parent._main._a_paga_qnta[_i],(int) (2));
 if (true) break;

case 51:
this.state = 52;
_qtadet = parent._main._a_paga_qnta[_i];
_prezzodet = parent._utils._round5up(ba,parent._utils._calcolatotalerigaordine(ba,(int) (Double.parseDouble(_regut._idordine)),_ocursor.GetInt("Rig")),(int) (2));
 if (true) break;

case 52:
this.state = 53;
// Converts to whole cents. For example, 8.40 gives Round(840.0) = 840.
_prz = (int) (anywheresoftware.b4a.keywords.Common.Round(_prezzodet*100));
if (true) break;

case 53:
this.state = 56;
// With the exclusion flag set to "1", zero-priced rows are not printed.
if (_prz==0 && parent._main._escludiprezzozeroscontrino.equals("1")) { 
this.state = 55;
}if (true) break;

case 55:
this.state = 56;
this.state = 342;
_ocursor.Close();
if (true) break;

case 56:
this.state = 57;
_descart = "";
if (true) break;

case 57:
this.state = 62;
// Prints the category name instead of the product name when that option is on and the row has a
// category.
if (parent._main._stmpcatnoart && _ocursor.GetString("Cat")!= null) { 
this.state = 59;
}else {
this.state = 61;
}if (true) break;

case 59:
this.state = 62;
_descart = _ocursor.GetString("Cat");
 if (true) break;

case 61:
this.state = 62;
_descart = _ocursor.GetString("Prod");
 if (true) break;

case 62:
this.state = 67;
// Every zero price or zero paid quantity is dropped here, so the non-positive branch below is
// reached only with a negative amount.
if (_prz==0 || parent._main._a_paga_qnta[_i]==0) { 
this.state = 64;
}if (true) break;

case 64:
this.state = 67;
this.state = 342;
_ocursor.Close();
if (true) break;

case 67:
this.state = 68;
if (true) break;

case 68:
this.state = 85;
if (_prz>0) { 
this.state = 70;
}else {
this.state = 78;
}if (true) break;

case 70:
this.state = 71;
if (true) break;

case 71:
this.state = 76;
if (_vv!=0) { 
this.state = 73;
}else {
this.state = 75;
}if (true) break;

case 73:
this.state = 76;
// Quote wraps the text in double quotes. For example, "MARGHERITA +Variaz." in quotes, then
// 2*850H3R for quantity 2, price 850 and department 3.
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote(parent._utils._controllastringascontrino(ba,_descart)+" +Variaz.")+BA.NumberToString(_qtadet)+"*"+BA.NumberToString(_prz)+"H"+BA.NumberToString(parent._utils._calcolarepartoprodotto(ba,_ocursor.GetInt("ID"),_ocursor.GetInt("Rig"),_regut._idordine))+"R";
 if (true) break;

case 75:
this.state = 76;
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote(parent._utils._controllastringascontrino(ba,_descart))+BA.NumberToString(_qtadet)+"*"+BA.NumberToString(_prz)+"H"+BA.NumberToString(parent._utils._calcolarepartoprodotto(ba,_ocursor.GetInt("ID"),_ocursor.GetInt("Rig"),_regut._idordine))+"R";
 if (true) break;

case 76:
this.state = 85;
if (true) break;

case 78:
this.state = 79;
if (true) break;

case 79:
this.state = 84;
if (_vv!=0) { 
this.state = 81;
}else {
this.state = 83;
}if (true) break;

case 81:
this.state = 84;
// Negative amounts get the "0M" prefix between the quoted description and the quantity.
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote(parent._utils._controllastringascontrino(ba,_descart)+" +Variaz.")+"0M"+BA.NumberToString(_qtadet)+"*"+BA.NumberToString(_prz)+"H"+BA.NumberToString(parent._utils._calcolarepartoprodotto(ba,_ocursor.GetInt("ID"),_ocursor.GetInt("Rig"),_regut._idordine))+"R";
 if (true) break;

case 83:
this.state = 84;
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote(parent._utils._controllastringascontrino(ba,_descart))+"0M"+BA.NumberToString(_qtadet)+"*"+BA.NumberToString(_prz)+"H"+BA.NumberToString(parent._utils._calcolarepartoprodotto(ba,_ocursor.GetInt("ID"),_ocursor.GetInt("Rig"),_regut._idordine))+"R";
 if (true) break;

case 84:
this.state = 85;
if (true) break;

case 85:
this.state = 86;
// The line is written and appended to the log, and case 86 then applies the delay.
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
_stringainviata = _stringainviata+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+_sendbytes;
 if (true) break;

case 86:
this.state = 87;
parent._utils._sleep2(ba,parent._main._ritardocassa);
if (true) break;

case 87:
this.state = 96;
// A row with a nonzero ScontoV has its discount sent after the line.
if (_ocursor.GetDouble("ScontoV").doubleValue()!=0) { 
this.state = 89;
}if (true) break;

case 89:
this.state = 90;
// The row discount is scaled to the paid quantity and converted to cents. For example, ScontoV 2
// over Quant 4 with 2 paid gives Round(100.0) = 100.
_scontovalore = anywheresoftware.b4a.keywords.Common.Round((_ocursor.GetDouble("ScontoV").doubleValue()/(double)_ocursor.GetDouble("Quant").doubleValue())*parent._main._a_paga_qnta[_i]*100);
_scontopdet = parent._utils._round5up(ba,_ocursor.GetDouble("ScontoP"),(int) (2));
_scontopdetstr = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(_ocursor.GetDouble("ScontoP").doubleValue()*100));
if (true) break;

case 90:
this.state = 96;
// As in the return sub, a nonzero percentage takes precedence, and the value form is sent only
// when the percentage is zero.
if (_scontopdet!=0) { 
this.state = 92;
}else if(_scontopdet==0 && _scontovalore!=0) { 
this.state = 94;
}if (true) break;

case 92:
this.state = 95;
// ScontoP 10 is sent as "1000*1M".
_sendbytes = _scontopdetstr+"*1M";
 if (true) break;

case 94:
this.state = 95;
_sendbytes = BA.NumberToString(_scontovalore)+"H3M";
 if (true) break;

case 95:
this.state = 96;
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
_stringainviata = _stringainviata+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+_sendbytes;
 if (true) break;

case 96:
this.state = 342;
// The cursor is closed for every row that reaches the discount step, and the loop moves on to the
// next index.
_ocursor.Close();
 if (true) break;

case 97:
// cover charge line
this.state = 104;
// Cover charges are sent when there is at least one cover and a nonzero price. The device must
// also match the cover department's device, or the id must be 0, or multi-fiscal mode must be off.
if (parent._main._ncoperti_in_conto>0 && parent._main._prezzocoperto!=0 && (parent._main._ditta_intfiscrepartocoperto==_idintfiscale || _idintfiscale==0 || parent._main._multifiscalita_attiva==anywheresoftware.b4a.keywords.Common.False)) { 
this.state = 99;
}if (true) break;

case 99:
this.state = 100;
// With two covers at 2.00, the price is 200 cents, so the line is the quoted description followed
// by 2*200H, the configured department and R.
_prz = (int) (anywheresoftware.b4a.keywords.Common.Round(parent._main._prezzocoperto*100));
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote(parent._main._descrizionecoperti)+BA.NumberToString(parent._main._ncoperti_in_conto)+"*"+BA.NumberToString(_prz)+"H"+BA.NumberToString(parent._main._ditta_valorerepartocoperto)+"R";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
_stringainviata = _stringainviata+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+_sendbytes;
parent._utils._sleep2(ba,parent._main._ritardocassa);
if (true) break;

case 100:
this.state = 103;
// A cover discount percentage is sent ×100 with "*1M".
if (parent._main._percscontocoperti>0) { 
this.state = 102;
}if (true) break;

case 102:
this.state = 103;
_scontovalorecop = parent._utils._round5up(ba,parent._main._ncoperti_in_conto*parent._main._prezzocoperto*parent._main._percscontocoperti/100.0,(int) (2));
// Like line discounts, the cover percentage is sent multiplied by 100.
_sendbytes = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(parent._main._percscontocoperti*100))+"*1M";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
_stringainviata = _stringainviata+_sendbytes;
 if (true) break;

case 103:
this.state = 104;
if (true) break;

case 104:
this.state = 105;
// CheckRestoTicket on main returns the amount, converted with ObjectToNumber, that is printed as
// an extra "Buono ticket" line.
_restoticket = BA.ObjectToNumber(anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(parent._main.getObject()),"CheckRestoTicket"));
if (true) break;

case 105:
this.state = 108;
if (_restoticket>0) { 
this.state = 107;
}if (true) break;

case 107:
this.state = 108;
// A remainder of 3.50 becomes "Buono ticket" in quotes followed by 1*350H, the department found
// for rate 0, and R.
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote("Buono ticket")+BA.NumberToString(1)+"*"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(_restoticket*100))+"H"+BA.NumberToString(parent._utils._cercarepartodaaliquotaiva(ba,(int) (0)))+"R";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
 if (true) break;

case 108:
this.state = 111;
// Licences whose code contains "NFR" get a blank line and a notice line, each as quoted text
// ending in "@".
if (parent._main._codicecanone.contains("NFR")) { 
this.state = 110;
}if (true) break;

case 110:
this.state = 111;
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote("")+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote("           ----- LICENZA SOFTWARE NON DESTINATA ALLA VENDITA -----")+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
 if (true) break;

case 111:
this.state = 154;
// CNR prints a customer header block, SP prints the tax code with "@39F", and any other type
// prints neither.
if (parent._main._tipofatturasel.equals("CNR")) { 
this.state = 113;
}else if (parent._main._tipofatturasel.equals("SP")) { 
this.state = 147;
}if (true) break;

case 113:
// customer header lines
this.state = 114;
_codiceintestatario = "";
_ragionesociale = "";
_nomecognome = "";
_indirizzo = "";
_citta = "";
if (true) break;

case 114:
this.state = 119;
// The VAT number is used when present, otherwise the tax code, each with its label prefix.
if (_regut._regcliente.PIva.equals("")==false) { 
this.state = 116;
}else {
this.state = 118;
}if (true) break;

case 116:
this.state = 119;
_codiceintestatario = parent._utils._controllastringascontrino(ba,"P.IVA "+_regut._regcliente.PIva);
 if (true) break;

case 118:
this.state = 119;
_codiceintestatario = parent._utils._controllastringascontrino(ba,"COD.F "+_regut._regcliente.CodFiscale);
 if (true) break;

case 119:
this.state = 120;
_ragionesociale = parent._utils._controllastringascontrino(ba,_regut._regcliente.RagSociale);
_nomecognome = parent._utils._controllastringascontrino(ba,_regut._regcliente.Nome+" "+_regut._regcliente.Cognome);
_indirizzo = parent._utils._controllastringascontrino(ba,_regut._regcliente.Indirizzo);
_citta = parent._utils._controllastringascontrino(ba,_regut._regcliente.Citta+" "+_regut._regcliente.Provincia);
Arrays.fill(_arr_codiceintestatario = new String[0], "");
Arrays.fill(_arr_ragionesociale = new String[0], "");
Arrays.fill(_arr_nomecognome = new String[0], "");
Arrays.fill(_arr_indirizzo = new String[0], "");
Arrays.fill(_arr_citta = new String[0], "");
// Each text is broken into lines by _ottienimultirigasmart: 26 characters for the tax code and 36
// for the other fields.
_arr_codiceintestatario = parent._utils._ottienimultirigasmart(ba,_codiceintestatario,(int) (26));
_arr_ragionesociale = parent._utils._ottienimultirigasmart(ba,_ragionesociale,(int) (36));
_arr_nomecognome = parent._utils._ottienimultirigasmart(ba,_nomecognome,(int) (36));
_arr_indirizzo = parent._utils._ottienimultirigasmart(ba,_indirizzo,(int) (36));
_arr_citta = parent._utils._ottienimultirigasmart(ba,_citta,(int) (36));
if (true) break;

case 120:
this.state = 123;
step147 = 1;
// Each part of the customer block is sent line by line, each line quoted, ending with "@" and
// followed by the delay.
limit147 = (int) (_arr_ragionesociale.length-1);
_r = (int) (0) ;
this.state = 343;
if (true) break;

case 343:
this.state = 123;
if ((step147 > 0 && _r <= limit147) || (step147 < 0 && _r >= limit147)) this.state = 122;
if (true) break;

case 344:
this.state = 343;
_r = ((int)(0 + _r + step147)) ;
if (true) break;

case 122:
this.state = 344;
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote(_arr_ragionesociale[_r])+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
 if (true) break;

case 123:
this.state = 130;
// Name and surname are printed only when the company name is blank.
if (_ragionesociale.trim().equals("")) { 
this.state = 125;
}if (true) break;

case 125:
this.state = 126;
if (true) break;

case 126:
this.state = 129;
step153 = 1;
limit153 = (int) (_arr_nomecognome.length-1);
_r = (int) (0) ;
this.state = 345;
if (true) break;

case 345:
this.state = 129;
if ((step153 > 0 && _r <= limit153) || (step153 < 0 && _r >= limit153)) this.state = 128;
if (true) break;

case 346:
this.state = 345;
_r = ((int)(0 + _r + step153)) ;
if (true) break;

case 128:
this.state = 346;
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote(_arr_nomecognome[_r])+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
 if (true) break;

case 129:
this.state = 130;
if (true) break;

case 130:
this.state = 133;
step159 = 1;
// The address lines follow the name block and are always sent.
limit159 = (int) (_arr_indirizzo.length-1);
_r = (int) (0) ;
this.state = 347;
if (true) break;

case 347:
this.state = 133;
if ((step159 > 0 && _r <= limit159) || (step159 < 0 && _r >= limit159)) this.state = 132;
if (true) break;

case 348:
this.state = 347;
_r = ((int)(0 + _r + step159)) ;
if (true) break;

case 132:
this.state = 348;
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote(_arr_indirizzo[_r])+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
 if (true) break;

case 133:
this.state = 136;
step164 = 1;
// Then the city and province lines.
limit164 = (int) (_arr_citta.length-1);
_r = (int) (0) ;
this.state = 349;
if (true) break;

case 349:
this.state = 136;
if ((step164 > 0 && _r <= limit164) || (step164 < 0 && _r >= limit164)) this.state = 135;
if (true) break;

case 350:
this.state = 349;
_r = ((int)(0 + _r + step164)) ;
if (true) break;

case 135:
this.state = 350;
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote(_arr_citta[_r])+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
 if (true) break;

case 136:
this.state = 145;
step169 = 1;
// The tax code lines come last in the CNR header.
limit169 = (int) (_arr_codiceintestatario.length-1);
_r = (int) (0) ;
this.state = 351;
if (true) break;

case 351:
this.state = 145;
if ((step169 > 0 && _r <= limit169) || (step169 < 0 && _r >= limit169)) this.state = 138;
if (true) break;

case 352:
this.state = 351;
_r = ((int)(0 + _r + step169)) ;
if (true) break;

case 138:
this.state = 139;
if (true) break;

case 139:
this.state = 144;
if (_arr_codiceintestatario[_r].length()<12) { 
this.state = 141;
}else {
this.state = 143;
}if (true) break;

case 141:
this.state = 144;
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote(_arr_codiceintestatario[_r])+"@";
 if (true) break;

case 143:
this.state = 144;
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote(_arr_codiceintestatario[_r])+"@";
 if (true) break;

case 144:
this.state = 352;
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
 if (true) break;

case 145:
this.state = 154;
if (true) break;

case 147:
this.state = 148;
if (true) break;

case 148:
this.state = 153;
if (_regut._regcliente.PIva.equals("")==false) { 
this.state = 150;
}else {
this.state = 152;
}if (true) break;

case 150:
this.state = 153;
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote("PARTITA IVA :")+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
// For SP, a label line comes first, then the number, ending with "@39F". Case 153 writes this
// second command.
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote(_regut._regcliente.PIva)+"@39F";
 if (true) break;

case 152:
this.state = 153;
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote("CODICE FISCALE :")+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote(_regut._regcliente.CodFiscale)+"@39F";
 if (true) break;

case 153:
this.state = 154;
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
 if (true) break;

case 154:
this.state = 155;
// Selected-order total from main's CalcolaTotaleOrdineSelezionato. It is used to show the
// remaining fidelity balance.
_totalesel = BA.ObjectToNumber(anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(parent._main.getObject()),"CalcolaTotaleOrdineSelezionato"));
if (true) break;

case 155:
this.state = 160;
// Stored-value cards show a euro balance and points cards show points. Without a selected card,
// nothing is printed here.
if (parent._main._id_fidelity_selez!=0 && parent._main._tipo_fidelity_selez.equals("S")) { 
this.state = 157;
}else if(parent._main._id_fidelity_selez!=0 && parent._main._tipo_fidelity_selez.equals("P")) { 
this.state = 159;
}if (true) break;

case 157:
this.state = 160;
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote("")+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote("FIDELITY "+parent._main._code_fidelity_selez)+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote("VALORE ATTUALE "+parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,parent._main._val_fidelity_selez-_totalesel,(int) (2))))+" EURO ")+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
 if (true) break;

case 159:
this.state = 160;
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote("")+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote("FIDELITY "+parent._main._code_fidelity_selez)+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote("VALORE ATTUALE "+parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,parent._main._val_fidelity_selez,(int) (2))))+" PUNTI ")+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
 if (true) break;

case 160:
this.state = 161;
// A blank line separates the fidelity block from the order references that follow.
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote("")+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
if (true) break;

case 161:
this.state = 164;
// When enabled, the order number is printed as "ORDINE: " followed by the id.
if (parent._main._stmpordsuscontrino) { 
this.state = 163;
}if (true) break;

case 163:
this.state = 164;
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote("ORDINE: "+_regut._idordine)+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
 if (true) break;

case 164:
this.state = 185;
if (parent._main._stmprifsuscontrino) { 
this.state = 166;
}if (true) break;

case 166:
this.state = 167;
_tcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The reference person comes from the order header. Null or blank values print nothing.
_tcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT PersonaRif FROM Ordine_Testa WHERE ID_Ordine = "+_regut._idordine));
if (true) break;

case 167:
this.state = 184;
if (_tcursor.getRowCount()!=0) { 
this.state = 169;
}if (true) break;

case 169:
this.state = 170;
_tcursor.setPosition((int) (0));
if (true) break;

case 170:
this.state = 183;
if (_tcursor.GetString("PersonaRif")!= null) { 
this.state = 172;
}if (true) break;

case 172:
this.state = 173;
_rifcli = _tcursor.GetString("PersonaRif").trim();
if (true) break;

case 173:
this.state = 178;
// The reference is trimmed and cut to 38 characters before "RIF.: " is added.
if (_rifcli.length()>38) { 
this.state = 175;
}if (true) break;

case 175:
this.state = 178;
_rifcli = _rifcli.substring((int) (0),(int) (38));
 if (true) break;

case 178:
this.state = 179;
if (true) break;

case 179:
this.state = 182;
if (_rifcli.equals("")==false) { 
this.state = 181;
}if (true) break;

case 181:
this.state = 182;
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote("RIF.: "+_rifcli)+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
 if (true) break;

case 182:
this.state = 183;
if (true) break;

case 183:
this.state = 184;
if (true) break;

case 184:
this.state = 185;
_tcursor.Close();
 if (true) break;

case 185:
this.state = 186;
_tcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The table number is printed when the order is linked to a table.
_tcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Tab_Tavoli.Numero_Tavolo AS Numero_Tavolo FROM Ordine_Testa INNER JOIN Tab_Tavoli ON Ordine_Testa.ID_Tavolo = Tab_Tavoli.ID_Tavolo WHERE Ordine_Testa.ID_Ordine = "+_regut._idordine));
if (true) break;

case 186:
this.state = 189;
if (_tcursor.getRowCount()!=0) { 
this.state = 188;
}if (true) break;

case 188:
this.state = 189;
_tcursor.setPosition((int) (0));
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote("TAVOLO: "+parent._utils._controllastringascontrino(ba,_tcursor.GetString("Numero_Tavolo")))+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
 if (true) break;

case 189:
this.state = 190;
_tcursor.Close();
// The account name is labelled "CAMERA" when any of the three hotel-related flags is set, and
// "CONTO" otherwise.
_tcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Tab_Conti.NomeConto AS NomeConto FROM Ordine_Testa INNER JOIN Tab_Conti ON Ordine_Testa.IDConto = Tab_Conti.ID WHERE Ordine_Testa.ID_Ordine = "+_regut._idordine));
if (true) break;

case 190:
this.state = 199;
if (_tcursor.getRowCount()!=0) { 
this.state = 192;
}if (true) break;

case 192:
this.state = 193;
_tcursor.setPosition((int) (0));
if (true) break;

case 193:
this.state = 198;
if (parent._main._hasida || parent._main._hasasa || parent._main._deschotelpercnt) { 
this.state = 195;
}else {
this.state = 197;
}if (true) break;

case 195:
this.state = 198;
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote("CAMERA: "+parent._utils._controllastringascontrino(ba,_tcursor.GetString("NomeConto")))+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
 if (true) break;

case 197:
this.state = 198;
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote("CONTO: "+parent._utils._controllastringascontrino(ba,_tcursor.GetString("NomeConto")))+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
 if (true) break;

case 198:
this.state = 199;
if (true) break;

case 199:
this.state = 200;
_tcursor.Close();
if (true) break;

case 200:
this.state = 211;
if (parent._main._stampaopscontrino.equals("1")) { 
this.state = 202;
}if (true) break;

case 202:
this.state = 203;
_tescursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// When _stampaopscontrino is "1", the logged-in operator's alias is printed.
_tescursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Archivio_Utenti.Alias AS Alias FROM Archivio_Utenti WHERE Archivio_Utenti.ID = "+BA.NumberToString(parent._main._accesso_id)));
if (true) break;

case 203:
this.state = 210;
if (_tescursor.getRowCount()!=0) { 
this.state = 205;
}if (true) break;

case 205:
this.state = 206;
_tescursor.setPosition((int) (0));
if (true) break;

case 206:
this.state = 209;
if (_tescursor.GetString("Alias")!= null) { 
this.state = 208;
}if (true) break;

case 208:
this.state = 209;
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote("OPERATORE: "+_tescursor.GetString("Alias"))+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
 if (true) break;

case 209:
this.state = 210;
if (true) break;

case 210:
this.state = 211;
_tescursor.Close();
 if (true) break;

case 211:
this.state = 212;
// A blank line ends the header block before the discount and payment commands.
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote("")+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
if (true) break;

case 212:
this.state = 215;
if (parent._main._sconto_e>0) { 
this.state = 214;
}if (true) break;

case 214:
this.state = 215;
// An order-level discount of 5 becomes 500 and is sent as "500H4M".
_scontoint = (int) (parent._utils._round5up(ba,parent._main._sconto_e*100,(int) (0)));
_sendbytes = BA.NumberToString(_scontoint)+"H4M";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
_stringainviata = _stringainviata+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+_sendbytes;
 if (true) break;

case 215:
this.state = 216;
parent._utils._sleep2(ba,parent._main._ritardocassa);
if (true) break;

case 216:
this.state = 219;
// A lottery code is sent only when it is exactly 8 characters long, quoted and followed by "L".
if (parent._main._codice_lotteriasco_selez.length()==8) { 
this.state = 218;
}if (true) break;

case 218:
this.state = 219;
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote(parent._main._codice_lotteriasco_selez)+"L";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
_stringainviata = _stringainviata+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+_sendbytes;
 if (true) break;

case 219:
// payments: collected unless the invoice is not collected or the fidelity card pays it
this.state = 304;
if (parent._main._tipofatturasel.equals("CNR")==false && anywheresoftware.b4a.keywords.Common.Not(parent._main._id_fidelity_selez!=0 && parent._main._tipo_fidelity_selez.equals("S") && parent._main._gestionefidelity.equals("C"))) { 
this.state = 221;
}else {
this.state = 291;
}if (true) break;

case 221:
this.state = 222;
if (true) break;

case 222:
this.state = 273;
// A stored-value card in MULTI mode skips the per-payment commands and sends a single card payment
// command.
if (parent._main._id_fidelity_selez!=0 && parent._main._tipo_fidelity_selez.equals("S") && parent._main._tuso_fidelity_selez.equals("MULTI")) { 
this.state = 224;
}else {
this.state = 232;
}if (true) break;

case 224:
this.state = 225;
if (true) break;

case 225:
this.state = 230;
if (parent._main._tuso_fidelity_selez.equals("MULTI")) { 
this.state = 227;
}else if(parent._main._tuso_fidelity_selez.equals("MONO") || parent._main._tuso_fidelity_selez.equals("")) { 
this.state = 229;
}if (true) break;

case 227:
this.state = 230;
// MULTI usage sends "10T".
_sendbytes = "10T";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
 if (true) break;

case 229:
this.state = 230;
// The VAT rate of the card's top-up department is sent as its number followed by "9T".
_aliqricfid = parent._utils._calcolaaliquotaivadaid(ba,parent._utils._calcolaidivadaidreparto(ba,parent._utils._calcolarepartoricaricafidelity(ba,parent._main._id_fidelity_selez)));
_sendbytes = BA.NumberToString(_aliqricfid)+"9T";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
 if (true) break;

case 230:
this.state = 273;
if (true) break;

case 232:
this.state = 233;
_totalepag = 0;
// Used when no payments are listed, and for any remainder left after the listed payments.
_tndrcnt = parent._utils._ottienitendercontanti(ba);
if (true) break;

case 233:
this.state = 272;
// With listed payments, each is sent in turn. Otherwise a single tender command pays the whole
// receipt.
if (parent._main._ordine_pagamenti.length!=0) { 
this.state = 235;
}else {
this.state = 265;
}if (true) break;

case 235:
this.state = 236;
if (true) break;

case 236:
this.state = 263;
step304 = 1;
limit304 = (int) (parent._main._ordine_pagamenti.length-1);
_p = (int) (0) ;
this.state = 353;
if (true) break;

case 353:
this.state = 263;
if ((step304 > 0 && _p <= limit304) || (step304 < 0 && _p >= limit304)) this.state = 238;
if (true) break;

case 354:
this.state = 353;
_p = ((int)(0 + _p + step304)) ;
if (true) break;

case 238:
this.state = 239;
// Each payment adds to the paid total and is converted to cents. For example, 20.00 gives 2000.
_totalepag = _totalepag+parent._main._ordine_pagamenti[_p].ValorePagamento;
_epsnpagval = (int) (anywheresoftware.b4a.keywords.Common.Round(parent._main._ordine_pagamenti[_p].ValorePagamento*100));
if (true) break;

case 239:
this.state = 262;
// A payment with its own tender number is sent as cents, then "H", then that number, then "T". The
// code mapping below is used only when there is none.
if (parent._main._ordine_pagamenti[_p].ValoreTender>0) { 
this.state = 241;
}else {
this.state = 243;
}if (true) break;

case 241:
this.state = 262;
_sendbytes = BA.NumberToString(_epsnpagval)+"H"+BA.NumberToString(parent._main._ordine_pagamenti[_p].ValoreTender)+"T";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
 if (true) break;

case 243:
this.state = 244;
if (true) break;

case 244:
this.state = 261;
// C and AC send "H1T", P, B and CA send "H3T", and A sends "H2T". T and AT go to case 254, and
// other codes write nothing.
if (parent._main._ordine_pagamenti[_p].CodicePagamento.equals("C") || parent._main._ordine_pagamenti[_p].CodicePagamento.equals("AC")) { 
this.state = 246;
}else if(parent._main._ordine_pagamenti[_p].CodicePagamento.equals("P") || parent._main._ordine_pagamenti[_p].CodicePagamento.equals("B")) { 
this.state = 248;
}else if(parent._main._ordine_pagamenti[_p].CodicePagamento.equals("CA")) { 
this.state = 250;
}else if(parent._main._ordine_pagamenti[_p].CodicePagamento.equals("A")) { 
this.state = 252;
}else if(parent._main._ordine_pagamenti[_p].CodicePagamento.equals("T") || parent._main._ordine_pagamenti[_p].CodicePagamento.equals("AT")) { 
this.state = 254;
}if (true) break;

case 246:
this.state = 261;
_sendbytes = BA.NumberToString(_epsnpagval)+"H1T";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
 if (true) break;

case 248:
this.state = 261;
_sendbytes = BA.NumberToString(_epsnpagval)+"H3T";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
 if (true) break;

case 250:
this.state = 261;
_sendbytes = BA.NumberToString(_epsnpagval)+"H3T";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
 if (true) break;

case 252:
this.state = 261;
_sendbytes = BA.NumberToString(_epsnpagval)+"H2T";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
 if (true) break;

case 254:
this.state = 255;
if (true) break;

case 255:
this.state = 260;
// For codes T and AT the command starts with "1*", and the suffix depends on _xml7attivo: "H6T"
// when it is off, "H5T" when it is on.
if (parent._main._xml7attivo==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 257;
}else {
this.state = 259;
}if (true) break;

case 257:
this.state = 260;
_sendbytes = "1*"+BA.NumberToString(_epsnpagval)+"H6T";
 if (true) break;

case 259:
this.state = 260;
_sendbytes = "1*"+BA.NumberToString(_epsnpagval)+"H5T";
 if (true) break;

case 260:
this.state = 261;
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
 if (true) break;

case 261:
this.state = 262;
if (true) break;

case 262:
this.state = 354;
// After each payment the current _sendbytes is appended to the log.
_stringainviata = _stringainviata+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+_sendbytes;
 if (true) break;

case 263:
this.state = 272;
if (true) break;

case 265:
this.state = 266;
if (true) break;

case 266:
this.state = 271;
if (_tndrcnt>0) { 
this.state = 268;
}else {
this.state = 270;
}if (true) break;

case 268:
this.state = 271;
// With no payments listed, the cash tender number is used if positive, otherwise "1T".
_sendbytes = BA.NumberToString(_tndrcnt)+"T";
 if (true) break;

case 270:
this.state = 271;
_sendbytes = "1T";
 if (true) break;

case 271:
this.state = 272;
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
_stringainviata = _stringainviata+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+_sendbytes;
 if (true) break;

case 272:
this.state = 273;
if (true) break;

case 273:
this.state = 274;
parent._utils._sleep2(ba,parent._main._ritardocassa);
// The fiscal total for this device is recomputed and passed through _round5up with 2. The
// remainder check compares the paid total with it.
_totalesel = parent._utils._round5up(ba,parent._utils._calcolatotaleordine_fiscale(ba,_regut._idordine,_idintfiscale),(int) (2));
if (true) break;

case 274:
this.state = 279;
// A paid total of 0 is set equal to the total, so no remainder command is sent.
if (_totalepag==0) { 
this.state = 276;
}if (true) break;

case 276:
this.state = 279;
_totalepag = _totalesel;
 if (true) break;

case 279:
this.state = 280;
_totalepag = parent._utils._round5up(ba,_totalepag,(int) (2));
if (true) break;

case 280:
this.state = 289;
if (_totalepag<_totalesel) { 
this.state = 282;
}if (true) break;

case 282:
// pay the remainder
this.state = 283;
// Paid 45.00 against 50.00 leaves Round(500.0) = 500 cents, sent as "500H1T", or with the cash
// tender number when it is positive.
_totalepag = anywheresoftware.b4a.keywords.Common.Round((_totalesel-_totalepag)*100);
if (true) break;

case 283:
this.state = 288;
if (_tndrcnt>0) { 
this.state = 285;
}else {
this.state = 287;
}if (true) break;

case 285:
this.state = 288;
_sendbytes = BA.NumberToString(_totalepag)+"H"+BA.NumberToString(_tndrcnt)+"T";
 if (true) break;

case 287:
this.state = 288;
_sendbytes = BA.NumberToString(_totalepag)+"H1T";
 if (true) break;

case 288:
this.state = 289;
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
_stringainviata = _stringainviata+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+_sendbytes;
 if (true) break;

case 289:
this.state = 304;
if (true) break;

case 291:
this.state = 292;
_ntendernr = (int) (0);
// A receipt that is not collected uses the tender number from _ottienitendernonriscosso when it is
// positive, otherwise "5T", or "7T" when _xml7attivo is on.
_ntendernr = parent._utils._ottienitendernonriscosso(ba);
if (true) break;

case 292:
this.state = 303;
if (_ntendernr>0) { 
this.state = 294;
}else {
this.state = 296;
}if (true) break;

case 294:
this.state = 303;
_sendbytes = BA.NumberToString(_ntendernr)+"T";
 if (true) break;

case 296:
this.state = 297;
if (true) break;

case 297:
this.state = 302;
if (parent._main._xml7attivo==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 299;
}else {
this.state = 301;
}if (true) break;

case 299:
this.state = 302;
_sendbytes = "5T";
 if (true) break;

case 301:
this.state = 302;
_sendbytes = "7T";
 if (true) break;

case 302:
this.state = 303;
if (true) break;

case 303:
this.state = 304;
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
_stringainviata = _stringainviata+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+_sendbytes;
 if (true) break;

case 304:
this.state = 307;
// The drawer is opened only for users who have the APRI_CASSA permission.
if (parent._utils._utenteabilitato(ba,BA.NumberToString(parent._main._abilutente.APRI_CASSA))) { 
this.state = 306;
}if (true) break;

case 306:
// open the cash drawer
this.state = 307;
_sendbytes = "a";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
_stringainviata = _stringainviata+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+_sendbytes;
 if (true) break;

case 307:
this.state = 308;
anywheresoftware.b4a.keywords.Common.LogImpl("4195953239",_stringainviata,0);
// The command log is written to ULTIMO_SCONTRINO.txt in the default external folder, replacing the
// previous one.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"ULTIMO_SCONTRINO.txt",_stringainviata);
_tmrstreamtimeout = new anywheresoftware.b4a.objects.Timer();
// A 20-second timer runs while waiting for the reply to "?". Case 355 disables it when data
// arrives.
_tmrstreamtimeout.Initialize(ba,"TmrStreamTimeout",(long) (20 * 1000));
_tmrstreamtimeout.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// ask the printer for the receipt and closure numbers
parent._xonxoffstream.Write("?".getBytes("UTF8"));
anywheresoftware.b4a.keywords.Common.WaitFor("xonxoffstream_newdata", ba, this, null);
this.state = 355;
return;

case 355:
this.state = 308;
// The first NewData chunk is decoded as UTF-8.
_buffer = (byte[]) result[0];
_mfr = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
_tmrstreamtimeout.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 308:
this.state = 335;
// The text "NO_RESP" counts as failure. Any other non-empty reply is logged and parsed, and an
// empty one falls through to case 334.
if (_mfr.equals("NO_RESP")) { 
this.state = 310;
}else if (_mfr.equals("")==false) { 
this.state = 312;
}else {
this.state = 334;
}if (true) break;

case 310:
this.state = 335;
_successscontrino = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Nessuna risposta dall'RT",parent._main._linguamate)),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 312:
this.state = 313;
anywheresoftware.b4a.keywords.Common.LogImpl("4195953261","RISPOSTA_DTR : "+_mfr,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (160),(int) (0)));
// The raw reply is saved to RISPOSTA_DTR.txt, replacing the previous one.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"RISPOSTA_DTR.txt",_mfr);
if (true) break;

case 313:
this.state = 332;
if (_mfr.contains("H")) { 
this.state = 315;
}else {
this.state = 331;
}if (true) break;

case 315:
this.state = 316;
// A reply such as "12H34" gives nChiusura 12 and Progressivo 34. A part that is not a number stays
// 0.
_splitmfr = anywheresoftware.b4a.keywords.Common.Regex.Split("H",_mfr);
if (true) break;

case 316:
this.state = 329;
if (_splitmfr.length>=2) { 
this.state = 318;
}else {
this.state = 328;
}if (true) break;

case 318:
this.state = 319;
_progultimoscontrino = (int) (0);
if (true) break;

case 319:
this.state = 322;
if (anywheresoftware.b4a.keywords.Common.IsNumber(_splitmfr[(int) (1)])) { 
this.state = 321;
}if (true) break;

case 321:
this.state = 322;
_progultimoscontrino = (int) (Double.parseDouble(_splitmfr[(int) (1)]));
 if (true) break;

case 322:
this.state = 323;
_progultimachiusura = (int) (0);
if (true) break;

case 323:
this.state = 326;
if (anywheresoftware.b4a.keywords.Common.IsNumber(_splitmfr[(int) (0)])) { 
this.state = 325;
}if (true) break;

case 325:
this.state = 326;
_progultimachiusura = (int) (Double.parseDouble(_splitmfr[(int) (0)]));
 if (true) break;

case 326:
this.state = 329;
_receiptkey.Initialize();
_receiptkey.Put((Object)("Progressivo"),(Object)(_progultimoscontrino));
_receiptkey.Put((Object)("nChiusura"),(Object)(_progultimachiusura));
 if (true) break;

case 328:
this.state = 329;
_progultimoscontrino = (int) (0);
_progultimachiusura = (int) (0);
_receiptkey.Initialize();
_receiptkey.Put((Object)("Progressivo"),(Object)(_progultimoscontrino));
_receiptkey.Put((Object)("nChiusura"),(Object)(_progultimachiusura));
// Fewer than two parts records zeros and saves the raw reply to DTR_ErrataRisposta_RT.txt.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"DTR_ErrataRisposta_RT.txt",_mfr);
 if (true) break;

case 329:
this.state = 332;
if (true) break;

case 331:
this.state = 332;
_receiptkey.Initialize();
_receiptkey.Put((Object)("Progressivo"),(Object)(0));
_receiptkey.Put((Object)("nChiusura"),(Object)(0));
// A reply with no "H" also records zeros and saves the reply to the error file.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"DTR_ErrataRisposta_RT.txt",_mfr);
 if (true) break;

case 332:
this.state = 335;
// Every non-empty reply other than "NO_RESP" ends as success, whatever parsing produced.
_successscontrino = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 334:
this.state = 335;
_receiptkey.Initialize();
_receiptkey.Put((Object)("Progressivo"),(Object)(0));
_receiptkey.Put((Object)("nChiusura"),(Object)(0));
// An empty reply still counts as success, with zeros recorded and the error file written.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"DTR_ErrataRisposta_RT.txt",_mfr);
_successscontrino = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 335:
this.state = 336;
if (true) break;

case 336:
this.state = 339;
if (true) break;

case 338:
this.state = 339;
// Reports the connect result, which is False on this path.
_successscontrino = _successful;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Impossibile stampare lo scontrino",parent._main._linguamate)),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 339:
this.state = -1;
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
// The callback gets the success flag and the receipt map, which the paths above initialize with
// Progressivo and nChiusura.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._mcallback,"DTRXonXoff_StampaScontrino_completed",(Object)(_successscontrino),(Object)(_receiptkey));
if (true) break;

            }
        }
        catch (Exception e) {
            // As in the other subs, catchState 0 rethrows, and a nonzero value jumps to the catch
            // step and keeps the exception.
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
    // Resumable sub that voids a receipt on the XonXoff fiscal printer and saves the void locally.
public static class ResumableSub_DTRXonXoff_AnnullaScontrino extends BA.ResumableSub {
        /**
         * The tag must be an Object[] of at least three items, read as receipt number, closure
         * number and a date text split on "/".
         */
        public ResumableSub_DTRXonXoff_AnnullaScontrino(protocollo_dtrxonxoff parent,Object _tag,long _numdoc) {
            this.parent = parent;
            this._tag = _tag;
            this._numdoc = _numdoc;
        }
        protocollo_dtrxonxoff parent;
        Object _tag;
        long _numdoc;
        int limit138;
        int limit84;
        int step138;
        int step84;
        /**
         * Filled from the printer reply and passed to the local save of the void.
         */
        Map _receiptkey = null;
        Object[] _tags = null;
        String _prog = "";
        String _chiusu = "";
        String _datadoc = "";
        String _datadoc2 = "";
        Object[] _chiave = null;
        /**
         * The sale's fiscal rows and its payments, rebuilt from the stored sale for the local void
         * record.
         */
        List _listprod = null;
        List _listpag = null;
        Map _mapvenddet = null;
        Map _mapvendpag = null;
        /**
         * The three parts of the tag date. The first must have at least four characters for the
         * two-character _anno.
         */
        String[] _datatemp = null;
        String _anno = "";
        String _strannullo = "";
        boolean _annsuccess = false;
        boolean _successful = false;
        String _qry = "";
        SQL.CursorWrapper _ventestacursor = null;
        SQL.CursorWrapper _vendetcursor = null;
        SQL.CursorWrapper _venpagcursor = null;
        int _i = 0;
        boolean _prodottofiscale = false;
        String _qtaris = "";
        double _prz = 0;
        String _descpro = "";
        int _reparto = 0;
        double _sconto = 0;
        String[] _siglapag = null;
        String[] _pagamento = null;
        String[] _valorepag = null;
        /**
         * Sized to the payment row count, or to 1 when there are none. Only index 0 is written,
         * and only when there are no payments.
         */
        int[] _indicepag = null;
        int _tndrcnt = 0;
        double _totalepag = 0;
        int _p = 0;
        double _valoreriga = 0;
        double _pagval = 0;
        byte[] _buffer = null;
        String _mfr = "";
        String[] _splitmfr = null;
        int _progultimoscontrino = 0;
        int _progultimachiusura = 0;
        printreceipt _prtrec = null;
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    // Same pattern as the other subs. The connect WaitFor resumes in 116 and the
                    // "?" reply in 121.
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            state = 1;
                            _receiptkey = new Map();
                            _tags = (Object[]) _tag;
                            _prog = BA.ObjectToString(_tags[0]);
                            _chiusu = BA.ObjectToString(_tags[1]);
                            _datadoc = BA.ObjectToString(_tags[2]);
                            _datadoc2 = BA.ObjectToString(_tags[2]);
                            _chiave = new Object[5];
                            for (int index = 0; index < _chiave.length; index++) {
                                _chiave[index] = new Object();
                            }
                            _listprod = new List();
                            _listprod.Initialize();
                            _listpag = new List();
                            _listpag.Initialize();
                            _mapvenddet = new Map();
                            _mapvendpag = new Map();
                            // Padding happens here, before _chiave is filled, so the key stores
                            // the padded receipt number.
                            _chiusu = utils._riempistringasx(ba, _chiusu, 4, "0");
                            _prog = utils._riempistringasx(ba, _prog, 4, "0");
                            _datatemp = Regex.Split("/", _datadoc);
                            _datadoc = _datatemp[2] + _datatemp[1] + _datatemp[0];
                            // Takes characters 2 and 3 of the first date part. A shorter part
                            // throws with catchState 0 and leaves resume.
                            _anno = _datatemp[0].substring(2, 4);
                            _strannullo = "";
                            _annsuccess = false;
                            break;
                        case 1:
                            state = 4;
                            if (Common.Not(parent._xonxoffsocket.IsInitialized())) {
                                state = 3;
                            }
                            break;
                        case 3:
                            state = 4;
                            parent._xonxoffsocket.Initialize("XonXoffSocket");
                            break;
                        case 4:
                            state = 5;
                            // Connects with a 5000 ms timeout. Case 116 then stores the Boolean
                            // result and hands over to case 5.
                            parent._xonxoffsocket.Connect(ba, parent._ipmisuratore,
                                    (int) Double.parseDouble(parent._portamisuratore), 5000);
                            Common.WaitFor("xonxoffsocket_connected", ba, this, null);
                            state = 116;
                            return;
                        case 5:
                            state = 115;
                            // A failed connect goes to case 114, which sets False, and case 115
                            // then closes and reports.
                            if (_successful) {
                                state = 7;
                            } else {
                                state = 114;
                            }
                            break;
                        case 7:
                            state = 8;
                            break;
                        case 8:
                            state = 17;
                            if (parent._xonxoffsocket.IsInitialized()) {
                                state = 10;
                            }
                            break;
                        case 10:
                            state = 11;
                            break;
                        case 11:
                            state = 16;
                            catchState = 15;
                            state = 13;
                            break;
                        case 13:
                            state = 16;
                            catchState = 15;
                            // A failure here goes to case 15, which reports False and returns.
                            parent._xonxoffstream.Initialize(ba, parent._xonxoffsocket.getInputStream(),
                                    parent._xonxoffsocket.getOutputStream(), "XonXoffStream");
                            break;
                        case 15:
                            state = 16;
                            catchState = 0;
                            Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,
                                    "Impossibile stampare l'annullo dello scontrino", main_2._linguamate)), true);
                            parent._xonxoffstream.Close();
                            parent._xonxoffsocket.Close();
                            Common.CallSubDelayed2(ba, parent._mcallback, "DTRXonXoff_AnnullaScontrino_completed",
                                    false);
                            return;
                        case 16:
                            state = 17;
                            catchState = 0;
                            break;
                        case 17:
                            state = 18;
                            // The void header is written before the sale is looked up, so the
                            // failure exits below run after it was sent. With "0012", "0034" and
                            // date text D it reads "0012-0034-D" in quotes followed by 105M.
                            _strannullo = "\"" + _chiusu + "-" + _prog + "-" + _datadoc + "\"105M";
                            parent._xonxoffstream.Write(_strannullo.getBytes("UTF8"));
                            _qry = "";
                            _qry = "SELECT * FROM Vendite_Testa WHERE NumDoc = " + BA.NumberToString(_numdoc);
                            _ventestacursor = new SQL.CursorWrapper();
                            _ventestacursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(
                                    new SQL.CursorWrapper(), main_2._ssql.ExecQuery(_qry));
                            break;
                        case 18:
                            state = 23;
                            if (_ventestacursor.getRowCount() == 0) {
                                state = 20;
                            } else {
                                state = 22;
                            }
                            break;
                        case 20:
                            state = 23;
                            _ventestacursor.Close();
                            Common.ToastMessageShow(BA.ObjectToCharSequence("Vendita non trovata"), false);
                            parent._xonxoffstream.Close();
                            parent._xonxoffsocket.Close();
                            Common.CallSubDelayed2(ba, parent._mcallback, "DTRXonXoff_AnnullaScontrino_completed",
                                    false);
                            return;
                        case 22:
                            state = 23;
                            _ventestacursor.setPosition(0);
                            // The key holds the date text as received and the two-character year,
                            // unlike the return sub, which takes both from the sale header.
                            _chiave[0] = _ventestacursor.GetString("Logotipo");
                            _chiave[1] = _prog;
                            _chiave[2] = _datadoc2;
                            _chiave[3] = _anno;
                            _chiave[4] = _numdoc;
                            break;
                        case 23:
                            state = 24;
                            _vendetcursor = new SQL.CursorWrapper();
                            // Fixed-menu rows are tried first. Case 26 falls back to the ordinary
                            // detail table when none exist.
                            _qry = "SELECT Vendite_Det_MenuFissi.IDProdotto, Vendite_Det_MenuFissi.Variazioni, Vendite_Det_MenuFissi.Prezzo, Vendite_Det_MenuFissi.Descrizione, Vendite_Det_MenuFissi.Qta, Vendite_Det_MenuFissi.IDReparto, Tab_RepartiReg_Descrizioni.Descrizione AS Cat,Vendite_Det_MenuFissi.IDIva, Vendite_Det_MenuFissi.TipoRiga, Vendite_Det_MenuFissi.DetVarIng, Vendite_Det_MenuFissi.DetPers, Vendite_Det_MenuFissi.ScontoV, Vendite_Det_MenuFissi.ScontoP FROM Vendite_Det_MenuFissi  LEFT JOIN Tab_RepartiReg_Descrizioni ON Vendite_Det_MenuFissi.IDReparto = Tab_RepartiReg_Descrizioni.IDTab AND Tab_RepartiReg_Descrizioni.IDLingua = 0 WHERE Vendite_Det_MenuFissi.NumDoc = "
                                    + BA.NumberToString(_numdoc);
                            _vendetcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(
                                    new SQL.CursorWrapper(), main_2._ssql.ExecQuery(_qry));
                            break;
                        case 24:
                            state = 27;
                            if (_vendetcursor.getRowCount() == 0) {
                                state = 26;
                            }
                            break;
                        case 26:
                            state = 27;
                            _vendetcursor.Close();
                            _qry = "SELECT Vendite_Det.IDProdotto, Vendite_Det.Variazioni, Vendite_Det.Prezzo, Vendite_Det.Descrizione, Vendite_Det.Qta, Vendite_Det.IDReparto, Tab_Categorie_Descrizioni.Descrizione AS Cat, Vendite_Det.IDIva, Vendite_Det.TipoRiga, Vendite_Det.DetVarIng, Vendite_Det.DetPers, Vendite_Det.ScontoV, Vendite_Det.ScontoP FROM Vendite_Det  LEFT JOIN Listino ON Vendite_Det.IDProdotto = Listino.ID_Prodotto LEFT JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab AND Tab_Categorie_Descrizioni.IDLingua = 0 WHERE Vendite_Det.NumDoc = "
                                    + BA.NumberToString(_numdoc);
                            _vendetcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(
                                    new SQL.CursorWrapper(), main_2._ssql.ExecQuery(_qry));
                            break;
                        case 27:
                            state = 30;
                            // A sale with no rows in either table is reported as a failure.
                            if (_vendetcursor.getRowCount() == 0) {
                                state = 29;
                            }
                            break;
                        case 29:
                            state = 30;
                            _vendetcursor.Close();
                            _ventestacursor.Close();
                            Common.ToastMessageShow(BA.ObjectToCharSequence("Vendita senza righe"), false);
                            parent._xonxoffstream.Close();
                            parent._xonxoffsocket.Close();
                            Common.CallSubDelayed2(ba, parent._mcallback, "DTRXonXoff_AnnullaScontrino_completed",
                                    false);
                            return;
                        case 30:
                            state = 31;
                            // Payments are read with their description and id for the local
                            // record.
                            _qry = "SELECT Vendite_Pagamenti.TipoPagamento AS TipoPagamento, Vendite_Pagamenti.Valore AS Valore, Tab_TipiPagamento_Gestione.ParametroECR, Vendite_Pagamenti.Descrizione AS Descrizione, Vendite_Pagamenti.IDPagamento AS IDPagamento FROM Vendite_Pagamenti LEFT JOIN Tab_TipiPagamento_Gestione ON Vendite_Pagamenti.IDPagamento = Tab_TipiPagamento_Gestione.IDTab WHERE Vendite_Pagamenti.NumDoc = "
                                    + BA.NumberToString(_numdoc);
                            _venpagcursor = new SQL.CursorWrapper();
                            _venpagcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(
                                    new SQL.CursorWrapper(), main_2._ssql.ExecQuery(_qry));
                            break;
                        case 31:
                            state = 34;
                            // A sale with no payments is reported as a failure, after closing all
                            // three cursors.
                            if (_venpagcursor.getRowCount() == 0) {
                                state = 33;
                            }
                            break;
                        case 33:
                            state = 34;
                            Common.ToastMessageShow(BA.ObjectToCharSequence("Vendita senza pagamento"), false);
                            _venpagcursor.Close();
                            _vendetcursor.Close();
                            _ventestacursor.Close();
                            parent._xonxoffstream.Close();
                            parent._xonxoffsocket.Close();
                            Common.CallSubDelayed2(ba, parent._mcallback, "DTRXonXoff_AnnullaScontrino_completed",
                                    false);
                            return;
                        case 34:
                            // Loop over the sale's detail rows
                            state = 61;
                            step84 = 1;
                            // One pass per detail row. An empty cursor is impossible here, since
                            // case 29 returns first.
                            limit84 = _vendetcursor.getRowCount() - 1;
                            _i = 0;
                            state = 117;
                            break;
                        case 36:
                            state = 37;
                            _vendetcursor.setPosition(_i);
                            _prodottofiscale = true;
                            break;
                        case 37:
                            state = 40;
                            // Product id 0 counts as fiscal. Other rows ask the category check,
                            // and non-fiscal rows are skipped.
                            if (_vendetcursor.GetInt("IDProdotto") != 0) {
                                state = 39;
                            }
                            break;
                        case 39:
                            state = 40;
                            _prodottofiscale = utils._controllafiscalitacategoria(ba,
                                    _vendetcursor.GetInt("IDProdotto"));
                            break;
                        case 40:
                            state = 45;
                            if (!_prodottofiscale) {
                                state = 42;
                            }
                            break;
                        case 42:
                            state = 45;
                            state = 118;
                            break;
                        case 45:
                            state = 46;
                            _qtaris = "";
                            break;
                        case 46:
                            state = 51;
                            // Whole quantities are stored as integer text and others as decimal
                            // text. For example, 2.0 is read with GetInt as "2", and 1.5 stays
                            // "1.5".
                            if (_vendetcursor.GetDouble("Qta").doubleValue() % 1.0 == 0.0) {
                                state = 48;
                            } else {
                                state = 50;
                            }
                            break;
                        case 48:
                            state = 51;
                            _qtaris = BA.NumberToString(_vendetcursor.GetInt("Qta"));
                            break;
                        case 50:
                            state = 51;
                            _qtaris = BA.NumberToString(_vendetcursor.GetDouble("Qta"));
                            break;
                        case 51:
                            state = 52;
                            // Prezzo is read as text and parsed. A value that does not parse
                            // throws with catchState 0.
                            _prz = utils._round5up(ba, Double.parseDouble(_vendetcursor.GetString("Prezzo")), 2);
                            _descpro = "";
                            _descpro = utils._controllastringascontrino(ba, _vendetcursor.GetString("Descrizione"));
                            break;
                        case 52:
                            state = 55;
                            // As in the return sub, descriptions are cut to their first 30
                            // characters.
                            if (_descpro.length() > 30) {
                                state = 54;
                            }
                            break;
                        case 54:
                            state = 55;
                            _descpro = _descpro.substring(0, 30);
                            break;
                        case 55:
                            state = 60;
                            // Zero-quantity rows are left out of the local record.
                            if (_vendetcursor.GetDouble("Qta").doubleValue() == 0.0) {
                                state = 57;
                            }
                            break;
                        case 57:
                            state = 60;
                            state = 118;
                            break;
                        case 60:
                            state = 118;
                            // The department value is derived from the row's IDReparto text by
                            // _calcolarepartovalore.
                            _reparto = utils._calcolarepartovalore(ba, _vendetcursor.GetString("IDReparto"));
                            _mapvenddet.Initialize();
                            _mapvenddet.Put("IDProdotto", _vendetcursor.GetLong("IDProdotto"));
                            _mapvenddet.Put("Descrizione", _descpro);
                            _mapvenddet.Put("Qta", _qtaris);
                            _mapvenddet.Put("Prezzo", _prz);
                            _mapvenddet.Put("Reparto", _reparto);
                            _mapvenddet.Put("IDIva", _vendetcursor.GetString("IDIva"));
                            _mapvenddet.Put("TipoRiga", _vendetcursor.GetString("TipoRiga"));
                            _mapvenddet.Put("DetVarIng", _vendetcursor.GetString("DetVarIng"));
                            _mapvenddet.Put("DetPers", _vendetcursor.GetString("DetPers"));
                            _mapvenddet.Put("ScontoV", _vendetcursor.GetString("ScontoV"));
                            _mapvenddet.Put("ScontoP", _vendetcursor.GetString("ScontoP"));
                            // Each map is added after Initialize gave it a new backing map, so
                            // earlier rows are not overwritten.
                            _listprod.Add(_mapvenddet.getObject());
                            break;
                        case 61:
                            state = 62;
                            _ventestacursor.setPosition(0);
                            // The header discount passed to the save is ValoreSconto through
                            // _round5up with 2, or 0 when there is none.
                            _sconto = 0.0;
                            break;
                        case 62:
                            state = 65;
                            if (_ventestacursor.GetDouble("ValoreSconto") > 0.0) {
                                state = 64;
                            }
                            break;
                        case 64:
                            state = 65;
                            _sconto = utils._round5up(ba, _ventestacursor.GetDouble("ValoreSconto"), 2);
                            break;
                        case 65:
                            state = 70;
                            if (_venpagcursor.getRowCount() != 0) {
                                state = 67;
                            } else {
                                state = 69;
                            }
                            break;
                        case 67:
                            state = 70;
                            _siglapag = new String[_venpagcursor.getRowCount()];
                            Arrays.fill(_siglapag, "");
                            _pagamento = new String[_venpagcursor.getRowCount()];
                            Arrays.fill(_pagamento, "");
                            _valorepag = new String[_venpagcursor.getRowCount()];
                            Arrays.fill(_valorepag, "");
                            _indicepag = new int[_venpagcursor.getRowCount()];
                            break;
                        case 69:
                            state = 70;
                            _siglapag = new String[1];
                            Arrays.fill(_siglapag, "");
                            _pagamento = new String[1];
                            Arrays.fill(_pagamento, "");
                            _valorepag = new String[1];
                            Arrays.fill(_valorepag, "");
                            _indicepag = new int[1];
                            break;
                        case 70:
                            state = 71;
                            // The cash tender number is read here. It is used only in the branch
                            // for a sale with no payments.
                            _tndrcnt = utils._ottienitendercontanti(ba);
                            _totalepag = 0.0;
                            break;
                        case 71:
                            state = 86;
                            if (_venpagcursor.getRowCount() != 0) {
                                state = 73;
                            } else {
                                state = 79;
                            }
                            break;
                        case 73:
                            state = 74;
                            break;
                        case 74:
                            // Loop over the sale's payments
                            state = 77;
                            step138 = 1;
                            limit138 = _venpagcursor.getRowCount() - 1;
                            _p = 0;
                            state = 119;
                            break;
                        case 76:
                            state = 120;
                            _venpagcursor.setPosition(_p);
                            // Sums every payment. For example, 20.00 and 15.50 give a total of
                            // 35.50, which is saved as the void total.
                            _totalepag += _venpagcursor.GetDouble("Valore");
                            _valoreriga = _venpagcursor.GetDouble("Valore");
                            _mapvendpag.Initialize();
                            _mapvendpag.Put("Descrizione", _venpagcursor.GetString("Descrizione"));
                            _mapvendpag.Put("Tipo", _venpagcursor.GetString("TipoPagamento"));
                            _mapvendpag.Put("ID", _venpagcursor.GetString("IDPagamento"));
                            _mapvendpag.Put("Valore", _valoreriga);
                            _listpag.Add(_mapvendpag.getObject());
                            _pagval = utils._round5up(ba, _venpagcursor.GetDouble("Valore"), 2);
                            break;
                        case 77:
                            state = 86;
                            break;
                        case 79:
                            state = 80;
                            break;
                        case 80:
                            state = 85;
                            if (_tndrcnt > 0) {
                                state = 82;
                            } else {
                                state = 84;
                            }
                            break;
                        case 82:
                            state = 85;
                            _siglapag[0] = "0";
                            _indicepag[0] = _tndrcnt;
                            break;
                        case 84:
                            state = 85;
                            _siglapag[0] = "0";
                            _indicepag[0] = 0;
                            break;
                        case 85:
                            state = 86;
                            _pagamento[0] = "CONTANTI";
                            _mapvendpag.Initialize();
                            _mapvendpag.Put("Descrizione", "CONTANTI");
                            _mapvendpag.Put("Tipo", "C");
                            _mapvendpag.Put("ID", "0");
                            _mapvendpag.Put("Valore", 0);
                            _listpag.Add(_mapvendpag.getObject());
                            break;
                        case 86:
                            // Ask the printer for the last closure / receipt numbers
                            state = 87;
                            // Only the header and this query are written to the printer. The rows
                            // and payments above are read only to build the local record.
                            parent._xonxoffstream.Write("?".getBytes("UTF8"));
                            Common.WaitFor("xonxoffstream_newdata", ba, this, null);
                            state = 121;
                            return;
                        case 87:
                            state = 112;
                            // An empty reply counts as success with a toast, and nothing is saved
                            // locally.
                            if (!_mfr.equals("")) {
                                state = 89;
                            } else {
                                state = 111;
                            }
                            break;
                        case 89:
                            state = 90;
                            break;
                        case 90:
                            state = 109;
                            if (_mfr.contains("H")) {
                                state = 92;
                            } else {
                                state = 108;
                            }
                            break;
                        case 92:
                            state = 93;
                            // The reply is split on "H". The first part becomes nChiusura and the
                            // second Progressivo, each only when IsNumber accepts it.
                            _splitmfr = Regex.Split("H", _mfr);
                            break;
                        case 93:
                            state = 106;
                            if (_splitmfr.length >= 2) {
                                state = 95;
                            } else {
                                state = 105;
                            }
                            break;
                        case 95:
                            state = 96;
                            _progultimoscontrino = 0;
                            break;
                        case 96:
                            state = 99;
                            if (Common.IsNumber(_splitmfr[1])) {
                                state = 98;
                            }
                            break;
                        case 98:
                            state = 99;
                            _progultimoscontrino = (int) Double.parseDouble(_splitmfr[1]);
                            break;
                        case 99:
                            state = 100;
                            _progultimachiusura = 0;
                            break;
                        case 100:
                            state = 103;
                            if (Common.IsNumber(_splitmfr[0])) {
                                state = 102;
                            }
                            break;
                        case 102:
                            state = 103;
                            _progultimachiusura = (int) Double.parseDouble(_splitmfr[0]);
                            break;
                        case 103:
                            state = 106;
                            _receiptkey.Initialize();
                            _receiptkey.Put("Progressivo", _progultimoscontrino);
                            _receiptkey.Put("nChiusura", _progultimachiusura);
                            break;
                        case 105:
                            state = 106;
                            _progultimoscontrino = 0;
                            _progultimachiusura = 0;
                            _receiptkey.Initialize();
                            _receiptkey.Put("Progressivo", _progultimoscontrino);
                            _receiptkey.Put("nChiusura", _progultimachiusura);
                            break;
                        case 106:
                            state = 109;
                            _prtrec = new printreceipt();
                            // Unlike the return sub, the helper is given the stored callback
                            // object instead of this instance.
                            _prtrec._initialize(ba, parent._mcallback, "SalvaAnnulloScontrino", 0L, 0, 0L, "", 0L,
                                    0.0);
                            // Saves the void locally as "ADC", with the payments total and the
                            // header discount, both through _round5up with 2.
                            _prtrec._salvavenditadavenditainlocale("ADC", _chiave, _receiptkey, _listprod,
                                    utils._round5up(ba, _totalepag, 2), _listpag, _sconto);
                            _annsuccess = true;
                            break;
                        case 108:
                            state = 109;
                            _annsuccess = true;
                            Common.ToastMessageShow(
                                    BA.ObjectToCharSequence("Documento inviato ma stato non ritornato dall'RT "), false);
                            break;
                        case 109:
                            state = 112;
                            break;
                        case 111:
                            state = 112;
                            _annsuccess = true;
                            Common.ToastMessageShow(
                                    BA.ObjectToCharSequence("Documento inviato ma stato non ritornato dall'RT "), false);
                            break;
                        case 112:
                            state = 115;
                            // The three cursors are closed only on this path. The failure exits
                            // above close them before returning.
                            _ventestacursor.Close();
                            _vendetcursor.Close();
                            _venpagcursor.Close();
                            break;
                        case 114:
                            state = 115;
                            _annsuccess = false;
                            break;
                        case 115:
                            state = -1;
                            // Final step for both connected and failed runs: close, then report
                            // _annsuccess.
                            parent._xonxoffstream.Close();
                            parent._xonxoffsocket.Close();
                            Common.CallSubDelayed2(ba, parent._mcallback, "DTRXonXoff_AnnullaScontrino_completed",
                                    _annsuccess);
                            break;
                        case 116:
                            state = 5;
                            _successful = (Boolean) result[0];
                            break;
                        case 117:
                            state = 61;
                            // Rows are visited from 0 to count minus one, because step84 is fixed
                            // at 1.
                            if (step84 > 0 && _i <= limit84 || step84 < 0 && _i >= limit84) {
                                state = 36;
                            }
                            break;
                        case 118:
                            state = 117;
                            _i = _i + 0 + step84;
                            break;
                        case 119:
                            state = 77;
                            if (step138 > 0 && _p <= limit138 || step138 < 0 && _p >= limit138) {
                                state = 76;
                            }
                            break;
                        case 120:
                            state = 119;
                            _p = _p + 0 + step138;
                            break;
                        case 121:
                            state = 87;
                            _buffer = (byte[]) result[0];
                            // Decodes the first NewData chunk as UTF-8 for case 87.
                            _mfr = Common.BytesToString(_buffer, 0, _buffer.length, "UTF8");
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    // Exceptions outside a Try step leave resume, and inside one they jump to
                    // catchState.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }
 /**
  * Keyword helper used through parent.__c by the drawer and closing subs.
  */
 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Printer address and port text, set by _initialize. The port is parsed as a number at every
 * connect.
 */
public String _ipmisuratore = "";
public String _portamisuratore = "";
/**
 * Target of every _completed callback. CallSubDelayed runs the named sub on it once the current
 * code has finished.
 */
public Object _mcallback = null;
/**
 * The one stream and one socket shared by all operations. Each run closes them at its end, so a
 * second operation must not start before the first reports.
 */
public anywheresoftware.b4a.randomaccessfile.AsyncStreams _xonxoffstream = null;
public anywheresoftware.b4a.objects.SocketWrapper _xonxoffsocket = null;
/**
 * Main module for the database, settings and arrays, and the helper module used for rounding, text
 * checks, delays and translations.
 */
public com.ZenvoNor.Mate.main_2 _main = null;
public com.ZenvoNor.Mate.utils _utils = null;
// Connects to the device, sends the drawer-open command and reports the outcome to the callback.
public static class ResumableSub_ApriCassetto extends BA.ResumableSub {
public ResumableSub_ApriCassetto(com.ZenvoNor.Mate.protocollo_dtrxonxoff parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.protocollo_dtrxonxoff parent;
boolean _successapricassetto = false;
boolean _successful = false;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Starts False, so failures before the write report False.
_successapricassetto = parent.__c.False;
if (true) break;

case 1:
//if
this.state = 4;
if (parent.__c.Not(parent._xonxoffsocket.IsInitialized())) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._xonxoffsocket.Initialize("XonXoffSocket");
 if (true) break;

case 4:
this.state = 5;
// The same connect as in the other subs: the port text is truncated to an int and the timeout is
// 5000 ms.
parent._xonxoffsocket.Connect(ba,parent._ipmisuratore,(int)(Double.parseDouble(parent._portamisuratore)),(int) (5000));
parent.__c.WaitFor("xonxoffsocket_connected", ba, this, null);
this.state = 21;
return;
case 21:
this.state = 5;
_successful = (Boolean) result[0];
;
if (true) break;

case 5:
//if
this.state = 20;
if (_successful) { 
this.state = 7;
}else {
this.state = 19;
}if (true) break;

case 7:
this.state = 8;
if (true) break;

case 8:
//if
this.state = 17;
if (parent._xonxoffsocket.IsInitialized()) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
if (true) break;

case 11:
//try
this.state = 16;
this.catchState = 15;
this.state = 13;
if (true) break;

case 13:
this.state = 16;
this.catchState = 15;
parent._xonxoffstream.Initialize(ba,parent._xonxoffsocket.getInputStream(),parent._xonxoffsocket.getOutputStream(),"XonXoffStream");
 if (true) break;

case 15:
this.state = 16;
this.catchState = 0;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Impossibile aprire il cassetto",parent._main._linguamate)),parent.__c.True);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
// Reports the False set in case 0 and returns, skipping case 20.
parent.__c.CallSubDelayed2(ba,parent._mcallback,"ApriCassetto_completed",_successapricassetto);
if (true) return ;

case 16:
this.state = 17;
this.catchState = 0;
;
 if (true) break;

case 17:
this.state = 20;
// Writes "a", waits the configured delay, then marks success without reading any reply.
parent._xonxoffstream.Write("a".getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
_successapricassetto = parent.__c.True;
 if (true) break;

case 19:
this.state = 20;
// Reports the connect result, which is False on this path.
_successapricassetto = _successful;
 if (true) break;

case 20:
this.state = -1;
;
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
// The callback sub ApriCassetto_completed receives only the success flag.
parent.__c.CallSubDelayed2(ba,parent._mcallback,"ApriCassetto_completed",_successapricassetto);
if (true) break;

            }
        } catch (Exception e) {
            // A failure outside the stream setup leaves resume without a callback.
            if (catchState == 0) {
                throw e;
            }
            state = catchState;
            ba.setLastException(e);
        }
    }
}
}
// Connects to the device, sends the closing sequence and reports the outcome to the callback.
public static class ResumableSub_Chiusura extends BA.ResumableSub {
/**
 * _chiusuraconriep is kept as a field, but the shown steps do not read it.
 */
public ResumableSub_Chiusura(com.ZenvoNor.Mate.protocollo_dtrxonxoff parent,int _chiusuraconriep) {
this.parent = parent;
this._chiusuraconriep = _chiusuraconriep;
}
com.ZenvoNor.Mate.protocollo_dtrxonxoff parent;
int _chiusuraconriep;
boolean _successchiusura = false;
boolean _successful = false;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Starts False, so a failed connect or stream reports False.
_successchiusura = parent.__c.False;
if (true) break;

case 1:
//if
this.state = 4;
if (parent.__c.Not(parent._xonxoffsocket.IsInitialized())) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._xonxoffsocket.Initialize("XonXoffSocket");
 if (true) break;

case 4:
this.state = 5;
parent._xonxoffsocket.Connect(ba,parent._ipmisuratore,(int)(Double.parseDouble(parent._portamisuratore)),(int) (5000));
parent.__c.WaitFor("xonxoffsocket_connected", ba, this, null);
this.state = 21;
return;
case 21:
this.state = 5;
_successful = (Boolean) result[0];
;
if (true) break;

case 5:
//if
this.state = 20;
if (_successful) { 
this.state = 7;
}else {
this.state = 19;
}if (true) break;

case 7:
this.state = 8;
if (true) break;

case 8:
//if
this.state = 17;
if (parent._xonxoffsocket.IsInitialized()) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
if (true) break;

case 11:
//try
this.state = 16;
this.catchState = 15;
this.state = 13;
if (true) break;

case 13:
this.state = 16;
this.catchState = 15;
parent._xonxoffstream.Initialize(ba,parent._xonxoffsocket.getInputStream(),parent._xonxoffsocket.getOutputStream(),"XonXoffStream");
 if (true) break;

case 15:
this.state = 16;
this.catchState = 0;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Impossibile stampare la chiusura",parent._main._linguamate)),parent.__c.True);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
parent.__c.CallSubDelayed3(ba,parent._mcallback,"Chiusura_completed",_successchiusura,"");
if (true) return ;

case 16:
this.state = 17;
this.catchState = 0;
;
 if (true) break;

case 17:
this.state = 20;
// Sends "z", "1F" and "c" in that order, each followed by the configured delay. Success does not
// wait for any printer reply.
parent._xonxoffstream.Write("z".getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
parent._xonxoffstream.Write("1F".getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
parent._xonxoffstream.Write("c".getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
_successchiusura = parent.__c.True;
 if (true) break;

case 19:
this.state = 20;
// The connect failed, so the closing sequence is not sent.
_successchiusura = parent.__c.False;
 if (true) break;

case 20:
this.state = -1;
;
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
// Chiusura_completed receives the flag and an empty string as its second argument.
parent.__c.CallSubDelayed3(ba,parent._mcallback,"Chiusura_completed",_successchiusura,"");
if (true) break;

            }
        } catch (Exception e) {
            if (catchState == 0) {
                throw e;
            }
            state = catchState;
            ba.setLastException(e);
        }
    }
}
}
/**
 * Shared by every instance: the sub table is loaded on the first initialization and reused after
 * that.
 */
private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
/**
 * Creates the BA for this instance only once, then runs class_globals, by reflection in shell mode
 * or as an event otherwise. Each call resets the fields.
 */
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.protocollo_dtrxonxoff");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba))
this.getClass().getMethod("_class_globals", protocollo_dtrxonxoff.class).invoke(this, new Object[] {null});
else
ba.raiseEvent2(null, true, "class_globals", false);
}
/**
 * resume runs until the first WaitFor and returns, and the outcome arrives later through
 * ApriCassetto_completed.
 */
public void _apricassetto() throws Exception{
new ResumableSub_ApriCassetto(this).resume(ba, null);
}
/**
 * The argument is passed on to the resumable sub and the result arrives through
 * Chiusura_completed.
 */
public void _chiusura(int _chiusuraconriep) throws Exception{
new ResumableSub_Chiusura(this,_chiusuraconriep).resume(ba, null);
}
/**
 * Resets address, port and callback and creates new stream and socket wrappers. The socket is not
 * initialized, so the first connect initializes it.
 */
public String  _class_globals() throws Exception{
_ipmisuratore = "";
_portamisuratore = "";
_mcallback = new Object();
_xonxoffstream = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
_xonxoffsocket = new anywheresoftware.b4a.objects.SocketWrapper();
return "";
}
/**
 * The tag follows the three-item layout described above. The result arrives through
 * DTRXonXoff_AnnullaScontrino_completed.
 */
public void  _dtrxonxoff_annullascontrino(Object _tag,long _numdoc) throws Exception{
new ResumableSub_DTRXonXoff_AnnullaScontrino(this,_tag,_numdoc).resume(ba, null);
}
/**
 * _scroll must hold one row panel per product, as read in the return sub.
 */
public void  _dtrxonxoff_resoscontrino(Object _tag,long _numdoc,anywheresoftware.b4a.objects.ScrollViewWrapper _scroll) throws Exception{
new ResumableSub_DTRXonXoff_ResoScontrino(this,_tag,_numdoc,_scroll).resume(ba, null);
}
/**
 * The result arrives through DTRXonXoff_StampaScontrino_completed with a success flag and the
 * receipt numbers map.
 */
public void  _dtrxonxoff_stampascontrino(com.ZenvoNor.Mate.regutils _regut,long _idintfiscale) throws Exception{
new ResumableSub_DTRXonXoff_StampaScontrino(this,_regut,_idintfiscale).resume(ba, null);
}
/**
 * Reprints a stored sale. The result arrives through
 * DTRXonXoff_StampaScontrinoDaVendita_completed, with Null as its second argument.
 */
public void  _dtrxonxoff_stampascontrinodavendita(long _numdoc) throws Exception{
new ResumableSub_DTRXonXoff_StampaScontrinoDaVendita(this,_numdoc).resume(ba, null);
}
/**
 * Holds one run of printing a receipt from a stored sale: header, detail rows and payments read by
 * document number. Unlike the order receipt, it never asks the printer for its numbers.
 */
public static class ResumableSub_DTRXonXoff_StampaScontrinoDaVendita extends BA.ResumableSub {
public ResumableSub_DTRXonXoff_StampaScontrinoDaVendita(com.ZenvoNor.Mate.protocollo_dtrxonxoff parent,long _numdoc) {
this.parent = parent;
this._numdoc = _numdoc;
}
com.ZenvoNor.Mate.protocollo_dtrxonxoff parent;
long _numdoc;
private boolean _successriscontrino = false;
private String _stringainviata = "";
private boolean _successful = false;
private String _sendbytes = "";
private String _qry = "";
private anywheresoftware.b4a.sql.SQL.CursorWrapper _ventestacursor = null;
private anywheresoftware.b4a.sql.SQL.CursorWrapper _vendetcursor = null;
private anywheresoftware.b4a.sql.SQL.CursorWrapper _venpagcursor = null;
private int _i = 0;
private boolean _prodottofiscale = false;
private int _decprod = 0;
/**
 * Here _vv is the Variazioni text of the row. Case 78 compares it with "0" and "".
 */
private String _vv = "";
private double _prezzodet = 0;
private String _qtaris = "";
private String _descart = "";
private int _prz = 0;
private String _scontovdet = "";
private double _scontopdet = 0;
private String _scontopdetstr = "";
private int _scontoint = 0;
private double _totalepag = 0;
private int _tndrcnt = 0;
private int _p = 0;
private int _epsnpagval = 0;
private int step70;
private int limit70;
private int step138;
private int limit138;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        // Same state pattern as above. The connect WaitFor resumes in state 142.
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_successriscontrino = false;
_stringainviata = "";
break;

case 1:
this.state = 4;
if (Common.Not(parent._xonxoffsocket.IsInitialized())) {
this.state = 3;
}
break;

case 3:
this.state = 4;
parent._xonxoffsocket.Initialize("XonXoffSocket");
break;

case 4:
this.state = 5;
parent._xonxoffsocket.Connect(ba,parent._ipmisuratore,(int)(Double.parseDouble(parent._portamisuratore)),5000);
// resumes in state 142 with the connection result
Common.WaitFor("xonxoffsocket_connected", ba, this, null);
this.state = 142;
return;

case 142:
this.state = 5;
_successful = (Boolean) result[0];
break;

case 5:
this.state = 141;
if (_successful) {
this.state = 7;
}else {
this.state = 140;
}
break;

case 7:
this.state = 8;
break;

case 8:
this.state = 17;
if (parent._xonxoffsocket.IsInitialized()) {
this.state = 10;
}
break;

case 10:
this.state = 11;
break;

case 11:
this.state = 16;
this.catchState = 15;
this.state = 13;
break;

case 13:
this.state = 16;
this.catchState = 15;
parent._xonxoffstream.Initialize(ba,parent._xonxoffsocket.getInputStream(),parent._xonxoffsocket.getOutputStream(),"XonXoffStream");
break;

case 15:
this.state = 16;
this.catchState = 0;
// Helper calls in this sub take the activity BA from getActivityBA instead of the resume BA.
Common.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(parent.getActivityBA(),"Impossibile stampare la ristampa dello scontrino",parent._main._linguamate)),true);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
_successriscontrino = false;
Common.CallSubDelayed3(ba,parent._mcallback,"DTRXonXoff_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),Common.Null);
return;

case 16:
this.state = 17;
this.catchState = 0;
break;

case 17:
this.state = 18;
_sendbytes = "";
_qry = "";
// The sale header is needed for the order-level discount in case 97.
_qry = "SELECT * FROM Vendite_Testa WHERE NumDoc = "+BA.NumberToString(_numdoc);
_ventestacursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ventestacursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
break;

case 18:
this.state = 21;
if (_ventestacursor.getRowCount()==0) {
this.state = 20;
}
break;

case 20:
this.state = 21;
_ventestacursor.Close();
Common.ToastMessageShow(BA.ObjectToCharSequence("Vendita non trovata"),false);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
_successriscontrino = false;
Common.CallSubDelayed3(ba,parent._mcallback,"DTRXonXoff_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),Common.Null);
return;

case 21:
this.state = 22;
_vendetcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Fixed-menu rows have no unit of measure, so the query supplies 0 to keep the column readable in
// case 51.
_qry = "SELECT Vendite_Det_MenuFissi.IDProdotto, Vendite_Det_MenuFissi.Variazioni, Vendite_Det_MenuFissi.Prezzo, Vendite_Det_MenuFissi.Descrizione, Vendite_Det_MenuFissi.Qta, Vendite_Det_MenuFissi.IDReparto, Tab_RepartiReg_Descrizioni.Descrizione AS Cat, Vendite_Det_MenuFissi.ScontoV AS ScontoV, Vendite_Det_MenuFissi.ScontoP AS ScontoP, 0 AS IDUnMisura FROM Vendite_Det_MenuFissi  LEFT JOIN Tab_RepartiReg_Descrizioni ON Vendite_Det_MenuFissi.IDReparto = Tab_RepartiReg_Descrizioni.IDTab AND Tab_RepartiReg_Descrizioni.IDLingua = 0 WHERE Vendite_Det_MenuFissi.NumDoc = "+BA.NumberToString(_numdoc);
_vendetcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
break;

case 22:
this.state = 25;
if (_vendetcursor.getRowCount()==0) {
this.state = 24;
}
break;

case 24:
// no fixed-menu rows: read the ordinary sale rows
this.state = 25;
_vendetcursor.Close();
_qry = "SELECT Vendite_Det.IDProdotto, Vendite_Det.Variazioni, Vendite_Det.Prezzo, Vendite_Det.Descrizione, Vendite_Det.Qta, Vendite_Det.IDReparto, Tab_Categorie_Descrizioni.Descrizione AS Cat, Vendite_Det.ScontoV AS ScontoV, Vendite_Det.ScontoP AS ScontoP, Listino.IDUnMisura AS IDUnMisura FROM Vendite_Det  LEFT JOIN Listino ON Vendite_Det.IDProdotto = Listino.ID_Prodotto LEFT JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab AND Tab_Categorie_Descrizioni.IDLingua = 0 WHERE Vendite_Det.NumDoc = "+BA.NumberToString(_numdoc);
_vendetcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
break;

case 25:
this.state = 28;
// A sale with no rows in either table is reported as a failure.
if (_vendetcursor.getRowCount()==0) {
this.state = 27;
}
break;

case 27:
this.state = 28;
_vendetcursor.Close();
_ventestacursor.Close();
Common.ToastMessageShow(BA.ObjectToCharSequence("Vendita senza righe"),false);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
_successriscontrino = false;
Common.CallSubDelayed3(ba,parent._mcallback,"DTRXonXoff_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),Common.Null);
return;

case 28:
this.state = 29;
// Each payment needs its type and value, and its ECR parameter when set.
_qry = "SELECT Vendite_Pagamenti.TipoPagamento AS TipoPagamento, Vendite_Pagamenti.Valore AS Valore, Tab_TipiPagamento_Gestione.ParametroECR FROM Vendite_Pagamenti LEFT JOIN Tab_TipiPagamento_Gestione ON Vendite_Pagamenti.IDPagamento = Tab_TipiPagamento_Gestione.IDTab WHERE Vendite_Pagamenti.NumDoc = "+BA.NumberToString(_numdoc);
_venpagcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_venpagcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
break;

case 29:
this.state = 32;
// A sale with no payments ends here, so the branch for no payments in case 130 is not reached from
// this path.
if (_venpagcursor.getRowCount()==0) {
this.state = 31;
}
break;

case 31:
this.state = 32;
Common.ToastMessageShow(BA.ObjectToCharSequence("Vendita senza pagamento"),false);
_venpagcursor.Close();
_ventestacursor.Close();
_vendetcursor.Close();
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
_successriscontrino = false;
Common.CallSubDelayed3(ba,parent._mcallback,"DTRXonXoff_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),Common.Null);
return;

case 32:
this.state = 33;
_sendbytes = "";
break;

case 33:
this.state = 138;
// Document number 0 or a closed stream skips printing. Case 138 then closes the cursors and still
// marks success.
if (parent._xonxoffstream.IsInitialized() && _numdoc!=0) {
this.state = 35;
}
break;

case 35:
this.state = 36;
// "K" opens the receipt and is logged, followed by the configured delay.
_sendbytes = "K";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
_stringainviata = _stringainviata+BA.ObjectToString(Common.Chr(10))+_sendbytes;
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
break;

case 36:
this.state = 39;
// Licences whose code contains "NFR" get the blank line and the notice before the sale rows.
if (parent._main._codicecanone.contains("NFR")) {
this.state = 38;
}
break;

case 38:
this.state = 39;
_sendbytes = "\""+""+"\""+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_sendbytes = "\""+"           ----- LICENZA SOFTWARE NON DESTINATA ALLA VENDITA -----"+"\""+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
break;

case 39:
// loop over the sale rows
this.state = 97;
this.step70 = 1;
this.limit70 = _vendetcursor.getRowCount()-1;
_i = 0;
this.state = 143;
break;

case 143:
this.state = 97;
// The counter runs from 0 to the row count minus one in steps of 1.
if ((step70 > 0 && _i <= limit70) || (step70 < 0 && _i >= limit70)) this.state = 41;
break;

case 144:
this.state = 143;
_i = _i + step70;
break;

case 41:
this.state = 42;
_vendetcursor.setPosition(_i);
_prodottofiscale = true;
break;

case 42:
this.state = 45;
// Product id 0 counts as fiscal, and non-fiscal rows go to the next index through case 47.
if (_vendetcursor.GetInt("IDProdotto")!=0) {
this.state = 44;
}
break;

case 44:
this.state = 45;
_prodottofiscale = parent._utils._controllafiscalitacategoria(parent.getActivityBA(),_vendetcursor.GetInt("IDProdotto"));
break;

case 45:
this.state = 50;
if (!_prodottofiscale) {
this.state = 47;
}
break;

case 47:
this.state = 144;
break;

case 50:
this.state = 51;
_decprod = 2;
break;

case 51:
this.state = 54;
// Only ordinary rows can have a unit of measure, since the fixed-menu query supplies 0.
if (_vendetcursor.GetLong("IDUnMisura")>0) {
this.state = 53;
}
break;

case 53:
this.state = 54;
_decprod = parent._utils._calcoladecimaliprezzounitamisura(parent.getActivityBA(),_vendetcursor.GetLong("IDUnMisura"));
break;

case 54:
this.state = 55;
_vv = _vendetcursor.GetString("Variazioni");
_prezzodet = 0;
_prezzodet = _vendetcursor.GetDouble("Prezzo");
_qtaris = "";
break;

case 55:
this.state = 60;
// A whole quantity becomes integer text and any other becomes decimal text. For example, 2.0 gives
// "2" and 0.75 gives "0.75".
if (_vendetcursor.GetDouble("Qta").doubleValue()%1==0) {
this.state = 57;
}else {
this.state = 59;
}
break;

case 57:
this.state = 60;
_qtaris = BA.NumberToString(_vendetcursor.GetInt("Qta"));
break;

case 59:
this.state = 60;
_qtaris = BA.NumberToString(_vendetcursor.GetDouble("Qta"));
break;

case 60:
this.state = 63;
// With more than two decimals, the line is sent as quantity "1" at the full amount. For example,
// 0.75 × 12.00 becomes _round5up(9.00, 2).
if (_decprod>2) {
this.state = 62;
}
break;

case 62:
this.state = 63;
_prezzodet = parent._utils._round5up(parent.getActivityBA(),Double.parseDouble(_qtaris)*_prezzodet,2);
_qtaris = "1";
break;

case 63:
this.state = 68;
// Zero price or zero quantity rows are not printed, so the negative branch below handles only
// negative prices.
if (_prezzodet==0 || _vendetcursor.GetDouble("Qta").doubleValue()==0) {
this.state = 65;
}
break;

case 65:
this.state = 144;
break;

case 68:
this.state = 69;
_descart = "";
break;

case 69:
this.state = 74;
// The category name replaces the description when that option is on and the row has a category. No
// length limit is applied here.
if (parent._main._stmpcatnoart && _vendetcursor.GetString("Cat") != null) {
this.state = 71;
}else {
this.state = 73;
}
break;

case 71:
this.state = 74;
_descart = _vendetcursor.GetString("Cat");
break;

case 73:
this.state = 74;
_descart = _vendetcursor.GetString("Descrizione");
break;

case 74:
this.state = 75;
// Converts to whole cents. For example, 9.00 gives Round(900.0) = 900.
_prz = (int) (Common.Round(_prezzodet*100));
break;

case 75:
this.state = 86;
if (_prz>0) {
this.state = 77;
}else {
this.state = 85;
}
break;

case 77:
this.state = 78;
break;

case 78:
this.state = 83;
// Any Variazioni text other than "0" or empty adds " +Variaz." inside the quotes.
if (_vv.equals(BA.NumberToString(0))==false && _vv.equals("")==false) {
this.state = 80;
}else {
this.state = 82;
}
break;

case 80:
this.state = 83;
_descart = parent._utils._controllastringascontrino(parent.getActivityBA(),_descart);
// Description PIZZA, quantity 2, price 850 and department 1 give "PIZZA +Variaz." in quotes,
// followed by 2*850H1R.
_sendbytes = "\""+_descart+" +Variaz.\""+_qtaris+"*"+BA.NumberToString(_prz)+"H"+BA.NumberToString(parent._utils._calcolarepartovalore(parent.getActivityBA(),_vendetcursor.GetString("IDReparto")))+"R";
break;

case 82:
this.state = 83;
_descart = parent._utils._controllastringascontrino(parent.getActivityBA(),_descart);
_sendbytes = "\""+_descart+"\""+_qtaris+"*"+BA.NumberToString(_prz)+"H"+BA.NumberToString(parent._utils._calcolarepartovalore(parent.getActivityBA(),_vendetcursor.GetString("IDReparto")))+"R";
break;

case 83:
this.state = 86;
break;

case 85:
this.state = 86;
_descart = parent._utils._controllastringascontrino(parent.getActivityBA(),_descart);
// Negative prices use the same layout with "0M" placed after the quoted description.
_sendbytes = "\""+_descart+"\""+"0M"+_qtaris+"*"+BA.NumberToString(_prz)+"H"+BA.NumberToString(parent._utils._calcolarepartovalore(parent.getActivityBA(),_vendetcursor.GetString("IDReparto")))+"R";
break;

case 86:
this.state = 87;
// The line goes out without a delay. Only discount lines and the later steps pause.
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
_stringainviata = _stringainviata+BA.ObjectToString(Common.Chr(10))+_sendbytes;
break;

case 87:
this.state = 96;
if (_vendetcursor.GetDouble("ScontoV").doubleValue()!=0) {
this.state = 89;
}
break;

case 89:
this.state = 90;
// The full stored ScontoV is sent in cents, not scaled by quantity. For example, 1.50 gives "150".
_scontovdet = BA.NumberToString(Common.Round(_vendetcursor.GetDouble("ScontoV").doubleValue()*100));
_scontopdet = parent._utils._round5up(parent.getActivityBA(),_vendetcursor.GetDouble("ScontoP"),2);
// Here the percentage text comes from _formattaprezzo, whereas the other subs send
// Round(ScontoP*100).
_scontopdetstr = parent._utils._formattaprezzo(parent.getActivityBA(),BA.NumberToString(parent._utils._round5up(parent.getActivityBA(),_vendetcursor.GetDouble("ScontoP").doubleValue(),2)));
break;

case 90:
this.state = 96;
// A nonzero percentage wins, and the value discount is sent only when the percentage is zero and
// its cents text is not "0".
if (_scontopdet!=0) {
this.state = 92;
}else if(_scontopdet==0 && _scontovdet.equals(BA.NumberToString(0))==false) {
this.state = 94;
}
break;

case 92:
this.state = 95;
_sendbytes = _scontopdetstr+"*1M";
break;

case 94:
this.state = 95;
_sendbytes = _scontovdet+"H3M";
break;

case 95:
this.state = 96;
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_stringainviata = _stringainviata+BA.ObjectToString(Common.Chr(10))+_sendbytes;
break;

case 96:
this.state = 144;
break;

case 97:
this.state = 98;
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_ventestacursor.setPosition(0);
break;

case 98:
this.state = 101;
if (_ventestacursor.GetDouble("ValoreSconto")>0) {
this.state = 100;
}
break;

case 100:
this.state = 101;
// A header discount of 5.00 becomes 500 and is sent as "500H4M".
_scontoint = (int) (parent._utils._round5up(parent.getActivityBA(),_ventestacursor.GetDouble("ValoreSconto")*100,0));
_sendbytes = BA.NumberToString(_scontoint)+"H4M";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
_stringainviata = _stringainviata+BA.ObjectToString(Common.Chr(10))+_sendbytes;
break;

case 101:
this.state = 102;
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_totalepag = 0;
// Cash tender number for the branch with no payments.
_tndrcnt = parent._utils._ottienitendercontanti(parent.getActivityBA());
break;

case 102:
this.state = 137;
if (_venpagcursor.getRowCount()!=0) {
this.state = 104;
}else {
this.state = 130;
}
break;

case 104:
this.state = 105;
break;

case 105:
// loop over the sale payments
this.state = 128;
this.step138 = 1;
this.limit138 = _venpagcursor.getRowCount()-1;
_p = 0;
this.state = 145;
break;

case 145:
this.state = 128;
if ((step138 > 0 && _p <= limit138) || (step138 < 0 && _p >= limit138)) this.state = 107;
break;

case 146:
this.state = 145;
_p = _p + step138;
break;

case 107:
this.state = 108;
_venpagcursor.setPosition(_p);
// Payments are summed, but the sum is not sent. Each payment is written on its own in cents.
_totalepag = _totalepag+_venpagcursor.GetDouble("Valore");
_epsnpagval = (int) (Common.Round(_venpagcursor.GetDouble("Valore")*100));
break;

case 108:
this.state = 127;
// A positive ECR parameter on the payment type is used directly as the tender number, for example
// "2000H4T" for 20.00 with parameter 4.
if (_venpagcursor.GetInt("ParametroECR")>0) {
this.state = 110;
}else {
this.state = 112;
}
break;

case 110:
this.state = 127;
_sendbytes = BA.NumberToString(_epsnpagval)+"H"+BA.NumberToString(_venpagcursor.GetInt("ParametroECR"))+"T";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
break;

case 112:
this.state = 113;
break;

case 113:
this.state = 126;
// C and AC send "H1T", P and CA send "H3T", A sends "H2T", and T, AT and NR send "H5T". Other
// types write nothing.
if (_venpagcursor.GetString("TipoPagamento").equals("C") || _venpagcursor.GetString("TipoPagamento").equals("AC")) {
this.state = 115;
}else if(_venpagcursor.GetString("TipoPagamento").equals("P")) {
this.state = 117;
}else if(_venpagcursor.GetString("TipoPagamento").equals("CA")) {
this.state = 119;
}else if(_venpagcursor.GetString("TipoPagamento").equals("A")) {
this.state = 121;
}else if(_venpagcursor.GetString("TipoPagamento").equals("T") || _venpagcursor.GetString("TipoPagamento").equals("AT")) {
this.state = 123;
}else if(_venpagcursor.GetString("TipoPagamento").equals("NR")) {
this.state = 125;
}
break;

case 115:
this.state = 126;
_sendbytes = BA.NumberToString(_epsnpagval)+"H1T";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
break;

case 117:
this.state = 126;
_sendbytes = BA.NumberToString(_epsnpagval)+"H3T";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
break;

case 119:
this.state = 126;
_sendbytes = BA.NumberToString(_epsnpagval)+"H3T";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
break;

case 121:
this.state = 126;
_sendbytes = BA.NumberToString(_epsnpagval)+"H2T";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
break;

case 123:
this.state = 126;
_sendbytes = BA.NumberToString(_epsnpagval)+"H5T";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
break;

case 125:
this.state = 126;
_sendbytes = BA.NumberToString(_epsnpagval)+"H5T";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
break;

case 126:
this.state = 127;
break;

case 127:
this.state = 146;
break;

case 128:
this.state = 137;
break;

case 130:
this.state = 131;
break;

case 131:
this.state = 136;
if (_tndrcnt>0) {
this.state = 133;
}else {
this.state = 135;
}
break;

case 133:
this.state = 136;
_sendbytes = BA.NumberToString(_tndrcnt)+"T";
break;

case 135:
this.state = 136;
_sendbytes = "1T";
break;

case 136:
this.state = 137;
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
break;

case 137:
this.state = 138;
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
// The log of lines and discounts sent is saved as ULTIMO_SCONTRINO.txt. Payment commands are not
// added to it.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"ULTIMO_SCONTRINO.txt",_stringainviata);
break;

case 138:
this.state = 141;
// The three cursors are closed here, on the path that printed and on the path the guard skipped.
_ventestacursor.Close();
_vendetcursor.Close();
_venpagcursor.Close();
_successriscontrino = true;
break;

case 140:
this.state = 141;
// Reports the connect result, which is False on this path.
_successriscontrino = _successful;
Common.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(parent.getActivityBA(),"Impossibile stampare la ristampa dello scontrino",parent._main._linguamate)),false);
break;

case 141:
this.state = -1;
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
// The second callback argument is always Null for this operation.
Common.CallSubDelayed3(ba,parent._mcallback,"DTRXonXoff_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),Common.Null);
break;

default:
break;
}
        } catch (Exception e) {
            // Exceptions outside the stream setup leave resume without a callback.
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
 * Sends "x", "1F" and "c", each followed by the delay, and reports through Flusso_completed.
 */
public void  _flusso() throws Exception{
// resume returns at the first WaitFor, and the outcome arrives through Flusso_completed.
new ResumableSub_Flusso(this).resume(ba, null);
}
/**
 * Holds one run of the "x", "1F", "c" sequence. It differs from the closing sub only in its first
 * command and in where it closes the connection.
 */
public static class ResumableSub_Flusso extends BA.ResumableSub {
public ResumableSub_Flusso(com.ZenvoNor.Mate.protocollo_dtrxonxoff parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.protocollo_dtrxonxoff parent;
/**
 * Starts False, so a failed stream setup reports False.
 */
private boolean _successflusso = false;
private boolean _successful = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_successflusso = false;
break;

case 1:
this.state = 4;
if (Common.Not(parent._xonxoffsocket.IsInitialized())) {
this.state = 3;
}
break;

case 3:
this.state = 4;
parent._xonxoffsocket.Initialize("XonXoffSocket");
break;

case 4:
this.state = 5;
parent._xonxoffsocket.Connect(ba,parent._ipmisuratore,(int)(Double.parseDouble(parent._portamisuratore)),5000);
// resumes in state 21 with the connection result
Common.WaitFor("xonxoffsocket_connected", ba, this, null);
this.state = 21;
return;

case 21:
this.state = 5;
_successful = (Boolean) result[0];
break;

case 5:
this.state = 20;
if (_successful) {
this.state = 7;
}else {
this.state = 19;
}
break;

case 7:
this.state = 8;
break;

case 8:
this.state = 17;
if (parent._xonxoffsocket.IsInitialized()) {
this.state = 10;
}
break;

case 10:
this.state = 11;
break;

case 11:
this.state = 16;
this.catchState = 15;
this.state = 13;
break;

case 13:
this.state = 16;
this.catchState = 15;
parent._xonxoffstream.Initialize(ba,parent._xonxoffsocket.getInputStream(),parent._xonxoffsocket.getOutputStream(),"XonXoffStream");
break;

case 15:
this.state = 16;
this.catchState = 0;
Common.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(parent.getActivityBA(),"Impossibile stampare la chiusura",parent._main._linguamate)),true);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
Common.CallSubDelayed2(ba,parent._mcallback,"Flusso_completed",(Object)(_successflusso));
return;

case 16:
this.state = 17;
this.catchState = 0;
break;

case 17:
this.state = 20;
// Each of the three commands is followed by the configured delay. Success does not wait for a
// reply.
parent._xonxoffstream.Write("x".getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
parent._xonxoffstream.Write("1F".getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
parent._xonxoffstream.Write("c".getBytes("UTF8"));
parent._utils._sleep2(parent.getActivityBA(),parent._main._ritardocassa);
_successflusso = true;
// On success the stream and socket are closed here. Case 20 only reports, so the failure path from
// case 19 does not close them.
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
break;

case 19:
this.state = 20;
// The connect failed, so the sequence is not sent and the connect result is reported.
_successflusso = _successful;
break;

case 20:
this.state = -1;
Common.CallSubDelayed2(ba,parent._mcallback,"Flusso_completed",(Object)(_successflusso));
break;

default:
break;
}
        } catch (Exception e) {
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
 * Must run before any operation. It stores the printer address, the port text and the callback
 * object that receives every _completed sub.
 */
public String  _initialize(BA _ba,String _ipmisuratore,String _portamisuratore,Object _callback) throws Exception{
// innerInitialize runs class_globals, which resets the address, port and callback, so the
// assignments below must come after it.
innerInitialize(_ba);
this._ipmisuratore = _ipmisuratore;
this._portamisuratore = _portamisuratore;
_mcallback = _callback;
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
