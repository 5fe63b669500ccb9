/*
 * Builds and sends a receipt return to a fiscal printer over a socket, then records it locally.
 * The routine reads the printer serial and the original sale header from the database, connects,
 * opens a byte stream, and writes a header, one line per checked row, an optional discount per
 * line, and a closing command plus a query. It then waits for the printer's reply, takes a closure
 * number and a receipt number from it, and saves the return through printreceipt. The socket and
 * stream belong to the parent object, and every exit from the sale lookup onward closes both.
 * Every outcome reaches the caller through a delayed call to the parent's callback target with a
 * Boolean.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

// Resumable subs that send a receipt return to the fiscal printer over the XonXoff socket
// and cancel a receipt.
public class protocollo_dtrxonxoff extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    /**
     * Holds state for the receipt-cancel routine: the owning object, the tag and document number
     * given to the constructor, and every local it must keep across suspensions, since the routine
     * returns at each wait and resumes later.
     */
    public static class ResumableSub_DTRXonXoff_AnnullaScontrino extends BA.ResumableSub {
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
        Map _receiptkey = null;
        Object[] _tags = null;
        String _prog = "";
        String _chiusu = "";
        String _datadoc = "";
        String _datadoc2 = "";
        Object[] _chiave = null;
        List _listprod = null;
        List _listpag = null;
        Map _mapvenddet = null;
        Map _mapvendpag = null;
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
    }

/**
 * Prints a return for chosen lines of an earlier sale. Its locals live in fields because resume
 * returns at each WaitFor and the framework calls it again with the event's result.
 */
public static class ResumableSub_DTRXonXoff_ResoScontrino extends BA.ResumableSub {
    protocollo_dtrxonxoff parent;
    Object _tag;
    long _numdoc;
    int step85;
    int limit85;
    Map _receiptkey = null;
    Object[] _tags = null;
    List _listprod = null;
    List _listpag = null;
    Map _mapvenddet = null;
    Map _mapvendpag = null;
    boolean _successreso = false;
    String _prog = "";
    String _chiusu = "";
    String _datadoc = "";
    String _datadoc2 = "";
    Object[] _chiave = null;
    double _totsconto = 0;
    String _matricolart = "";
    SQL.CursorWrapper _ifcursor = null;
    String _qry = "";
    SQL.CursorWrapper _ventestacursor = null;
    double _sconto = 0;
    double _totalevendita = 0;
    String[] _datatemp = null;
    String _strreso = "";
    boolean _successful = false;
    double _totalereso = 0;
    int _i = 0;
    PanelWrapper _panel = null;
    CompoundButtonWrapper.CheckBoxWrapper _check = null;
    LabelWrapper _lblqtatot = null;
    EditTextWrapper _qtas = null;
    LabelWrapper _descr = null;
    LabelWrapper _prezzo = null;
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
    long _idpag = 0L;
    SQL.CursorWrapper _pcursor = null;
    byte[] _buffer = null;
    String _mfr = "";
    String[] _splitmfr = null;
    int _progultimoscontrino = 0;
    int _progultimachiusura = 0;
    printreceipt _prtrec = null;
/**
 * The scroll view whose inner panel has one child panel per sale line. In each child, view 0 is
 * the total quantity label, 1 the quantity field, 2 the description, 3 the price label whose tag
 * carries the line data, and 4 the checkbox.
 */
ScrollViewWrapper _scroll;

    /**
     * A state machine. Each case sets the next state and breaks back into the loop, and a return
     * suspends the routine until an awaited event resumes it. Any non-zero catchState is the step
     * that takes over when an exception is thrown.
     */
    @Override
    public void resume(BA ba, Object[] result) throws Exception{

while (true) {
try {
switch (state) {
    case -1:
return;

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
// The tag is an array: element 0 is the receipt number, 1 the closure number, 2 the date text.
_prog = BA.ObjectToString(_tags[(int) (0)]);
_chiusu = BA.ObjectToString(_tags[(int) (1)]);
_datadoc = BA.ObjectToString(_tags[(int) (2)]);
_datadoc2 = BA.ObjectToString(_tags[(int) (2)]);
// Five placeholder slots. Case 15 fills them with the logo, receipt number, date, year and
// document number used as the sale key when saving.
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
// Looks up the printer serial for the configured serial device. With no row, case 9 reports False
// before any connection is made.
_ifcursor = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT  Tab_Retail_Param.Matricola FROM    Tab_Retail_Param  WHERE Tab_Retail_Param.IDDispSeriale = "+BA.NumberToString(parent._main._disp_seriale_id)));
if (true) break;

case 1:
this.state = 10;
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
// An empty serial also ends here and reports False.
_ifcursor.Close();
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
_qry = "SELECT * FROM Vendite_Testa WHERE NumDoc = "+BA.NumberToString(_numdoc);
_ventestacursor = new SQL.CursorWrapper();
// The original sale header is needed for its key fields and its discount. With no row, case 13
// reports False.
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
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Vendita non trovata"),anywheresoftware.b4a.keywords.Common.False);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent._mcallback,"DTRXonXoff_ResoScontrino_completed",(Object)(anywheresoftware.b4a.keywords.Common.False));
return;

case 15:
this.state = 16;
_ventestacursor.setPosition((int) (0));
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
// The cursor is still on row 0 from case 15, because the empty case returned earlier.
if (_ventestacursor.GetDouble("ValoreSconto")>0) { 
this.state = 19;
}else {
this.state = 21;
}if (true) break;

case 19:
this.state = 22;
_sconto = _ventestacursor.GetDouble("ValoreSconto");
// The sale total before the discount. For example, TotaleV 95 and ValoreSconto 5 give 100. When
// there is no discount both stay 0, and case 62 is skipped, so it never divides by this 0.
_totalevendita = _ventestacursor.GetDouble("TotaleV")+_sconto;
if (true) break;

case 21:
this.state = 22;
_sconto = 0;
_totalevendita = 0;
if (true) break;

case 22:
this.state = 23;
_ventestacursor.Close();
// Closure and receipt numbers go through _riempistringasx with width 4 and fill character "0"
// before they go into the header.
_chiusu = parent._utils._riempistringasx(ba,_chiusu,(int) (4),"0");
_prog = parent._utils._riempistringasx(ba,_prog,(int) (4),"0");
_datatemp = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_datadoc);
// Reorders the three slash-separated parts in reverse, so text in the form dd/mm/yyyy becomes
// yyyymmdd.
_datadoc = _datatemp[(int) (2)]+_datatemp[(int) (1)]+_datatemp[(int) (0)];
_strreso = "";
if (true) break;

case 23:
this.state = 26;
if (anywheresoftware.b4a.keywords.Common.Not(parent._xonxoffsocket.IsInitialized())) { 
this.state = 25;
}if (true) break;

case 25:
this.state = 26;
parent._xonxoffsocket.Initialize("XonXoffSocket");
if (true) break;

case 26:
this.state = 27;
// The port is stored as text, so it is parsed as a double and truncated. The connect uses a 5000
// ms timeout, and the routine then suspends until the connected event returns the success flag in
// result[0].
parent._xonxoffsocket.Connect(ba, parent._ipmisuratore, (int)(Double.parseDouble(parent._portamisuratore)), 5000);
anywheresoftware.b4a.keywords.Common.WaitFor("xonxoffsocket_connected", ba, this, null);
this.state = 97;
return;

case 97:
this.state = 27;
_successful = (Boolean) result[0];
if (true) break;

case 27:
this.state = 96;
// A failed connect skips to case 96, which closes and reports _successreso, still False.
if (_successful) { 
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
if (true) break;

case 30:
this.state = 39;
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
// Wraps the socket's input and output so later Writes and the newdata event both go through
// _xonxoffstream.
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
// The header quotes the closure number, receipt number, reordered date and serial joined by
// dashes, followed by a literal command suffix.
_strreso = "\""+_chiusu+"-"+_prog+"-"+_datadoc+"-"+_matricolart+"\""+"104M";
parent._xonxoffstream.Write(_strreso.getBytes("UTF8"));
_totalereso = 0;
if (true) break;

case 40:
this.state = 65;
this.step85 = 1;
// Visits every child panel from index 0 up to the count minus 1. With no children the limit is -1
// and the loop is skipped.
this.limit85 = (int) (_scroll.getPanel().getNumberOfViews()-1);
_i = (int) (0) ;
this.state = 98;
if (true) break;

case 98:
this.state = 65;
// Loop test: case 42 handles row _i, and case 99 advances _i and comes back here.
if ((step85 > 0 && _i <= limit85) || (step85 < 0 && _i >= limit85)) this.state = 42;
if (true) break;

case 99:
this.state = 98;
_i = ((int)(0 + _i + step85)) ;
if (true) break;

case 42:
this.state = 43;
_panel = new PanelWrapper();
_panel = (PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (android.view.ViewGroup)(_scroll.getPanel().GetView(_i).getObject()));
_check = new CompoundButtonWrapper.CheckBoxWrapper();
_check = (CompoundButtonWrapper.CheckBoxWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(), (android.widget.CheckBox)(_panel.GetView((int) (4)).getObject()));
if (true) break;

case 43:
this.state = 64;
// Only checked rows are returned; unchecked rows go straight to the increment.
if (_check.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 45;
}if (true) break;

case 45:
this.state = 46;
_lblqtatot = new LabelWrapper();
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
_descrprodotto = parent._utils._controllastringascontrino(ba,_descr.getText());
// The price label text becomes whole cents. For example, "12.50" gives 1250.
_przprodotto = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(Double.parseDouble(_prezzo.getText())*100));
// The price label's tag holds eight values in order: product id, VAT id, row type, department,
// value discount, two detail strings and percentage discount.
_tagprezzo = (Object[])(_prezzo.getTag());
_id = BA.ObjectToLongNumber(_tagprezzo[(int) (0)]);
_idiva = BA.ObjectToLongNumber(_tagprezzo[(int) (1)]);
_tiporiga = BA.ObjectToString(_tagprezzo[(int) (2)]);
_reparto = BA.ObjectToLongNumber(_tagprezzo[(int) (3)]);
_scontov = BA.ObjectToNumber(_tagprezzo[(int) (4)]);
_detvaring = BA.ObjectToString(_tagprezzo[(int) (5)]);
_detpers = BA.ObjectToString(_tagprezzo[(int) (6)]);
_scontop = BA.ObjectToNumber(_tagprezzo[(int) (7)]);
_qtatot = Double.parseDouble(_lblqtatot.getText());
if (true) break;

case 46:
this.state = 49;
if (_descrprodotto.length()>30) { 
this.state = 48;
}if (true) break;

case 48:
this.state = 49;
// Descriptions are limited to 30 characters, so a 35-character description keeps only its first
// 30.
_descrprodotto = _descrprodotto.substring((int) (0),(int) (30));
if (true) break;

case 49:
this.state = 50;
// A sale line carries the quoted description, the returned quantity, the price in cents and the
// department, joined by literal markers.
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
// The line's value discount is split across its total quantity and charged only for the returned
// units. For example, discount 3.00 on 3 units with 2 returned gives 2.00, sent as "200".
_resoscontov = (_scontov/(double)_qtatot)*_qtaselez;
_sendbytes = "";
_scontovdet = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(_resoscontov*100));
_scontopdet = parent._utils._round5up(ba,_scontop,(int) (2));
_scontopdetstr = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(_scontop*100));
if (true) break;

case 53:
// a percentage discount is sent in place of a value discount
this.state = 58;
// A non-zero percentage wins. A value discount is sent only when there is no percentage and its
// cent string is not "0". If neither applies, _sendbytes stays empty.
if (_scontopdet!=0) { 
this.state = 55;
}else if (_scontopdet==0 && !_scontovdet.equals(BA.NumberToString(0))) { 
this.state = 57;
}if (true) break;

case 55:
this.state = 58;
_sendbytes = _scontopdetstr+"*1M";
if (true) break;

case 57:
this.state = 58;
_sendbytes = _scontovdet+"H3M";
if (true) break;

case 58:
this.state = 59;
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
// The pause after _sleep2 happens only after a discount write, not after plain sale lines.
parent._utils._sleep2(ba,parent._main._ritardocassa);
if (true) break;

case 59:
this.state = 60;
// The running return total adds price times quantity minus the line's discount share, then goes
// through _round5up to 2 places. For example, 0 + 1000/100*2 - 2.00 gives 18.00 before rounding.
_totalereso = parent._utils._round5up(ba,_totalereso+(Double.parseDouble(_przprodotto)/100*_qtaselez)-_resoscontov,(int) (2));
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
// Each returned line becomes a map in _listprod, which is later passed to the local save.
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
// Takes the id of the first payment type marked 'C'. If there is none, _idpag stays 0.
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
_mapvendpag.Initialize();
_mapvendpag.Put((Object)("Descrizione"),(Object)("CONTANTI"));
_mapvendpag.Put((Object)("Tipo"),(Object)("C"));
_mapvendpag.Put((Object)("ID"),(Object)(_idpag));
_mapvendpag.Put((Object)("Valore"),(Object)(_totalereso));
// The whole return total is recorded as a single cash payment.
_listpag.Add((Object)(_mapvendpag.getObject()));
_strreso = "1T";
// After the closing command, the "?" query is sent so the printer replies with its counters. The
// routine then suspends until data arrives.
parent._xonxoffstream.Write(_strreso.getBytes("UTF8"));
parent._xonxoffstream.Write("?".getBytes("UTF8"));
// wait for the RT reply with the closure and receipt numbers
anywheresoftware.b4a.keywords.Common.WaitFor("xonxoffstream_newdata", ba, this, null);
this.state = 100;
return;

case 100:
this.state = 70;
_buffer = (byte[])(result[0]);
// The reply bytes are decoded as UTF-8. An empty reply goes to case 94.
_mfr = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
if (true) break;

case 70:
this.state = 95;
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
// A reply without "H" is treated as sent but unconfirmed (case 91): success is reported but
// nothing is saved locally.
if (_mfr.contains("H")) { 
this.state = 75;
}else {
this.state = 91;
}if (true) break;

case 75:
this.state = 76;
// The part before "H" is read as the closure number and the part after it as the receipt number.
// For example, "12H345" gives closure 12 and receipt 345.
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
// A part that is not numeric leaves its counter at 0 instead of throwing on parse.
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
// With fewer than two parts, both counters are stored as 0 so the save still gets a complete key
// map.
_progultimoscontrino = (int) (0);
_progultimachiusura = (int) (0);
_receiptkey.Initialize();
_receiptkey.Put((Object)("Progressivo"),(Object)(_progultimoscontrino));
_receiptkey.Put((Object)("nChiusura"),(Object)(_progultimachiusura));
if (true) break;

case 89:
this.state = 92;
_prtrec = new printreceipt();
// Only this branch saves the return locally. It uses document type "RDC", the original sale key,
// the printer counters, the returned lines, the rounded total, the cash payment and the rounded
// discount share.
_prtrec._initialize(ba,parent,"SalvaAnnulloScontrino",(long) (0),(int) (0),(long) (0),"",(long) (0),0);
_prtrec._salvavenditadavenditainlocale("RDC",_chiave,_receiptkey,_listprod,parent._utils._round5up(ba,_totalereso,(int) (2)),_listpag,parent._utils._round5up(ba,_totsconto,(int) (2)));
_successreso = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 91:
this.state = 92;
_successreso = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Documento inviato ma stato non ritornato dall'RT "),anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 92:
this.state = 95;
if (true) break;

case 94:
this.state = 95;
_successreso = anywheresoftware.b4a.keywords.Common.True;
// Same result as case 91: reported as successful, with no local save.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Documento inviato ma stato non ritornato dall'RT "),anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 95:
this.state = 96;
if (true) break;

case 96:
// Both the connect-failure route and all reply routes end here. State -1 makes any further resume
// return at once.
this.state = -1;
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
// The caller learns the outcome only through this delayed call, not through a return value.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent._mcallback,"DTRXonXoff_ResoScontrino_completed",(Object)(_successreso));
if (true) break;

default:
if (true) break;
}
} catch (Exception e) {
// With no catch step active, the exception is thrown to the caller. Otherwise the loop continues
// at the catch step, with the exception stored on ba.
if (catchState == 0) {
    throw e;
}
this.state = catchState;
ba.setLastException(e);
}
}
}
}
}
