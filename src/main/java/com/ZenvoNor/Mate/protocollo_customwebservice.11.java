/*
 * Runs a refund on a printer reached over HTTP that accepts printerFiscalReceipt XML. A resumable
 * sub first posts a short document that only names the original receipt. If the printer answers
 * success="true", the sub reads the sale header and payments from the local database, builds the
 * full refund XML from the checked rows of a scroll view, and posts it again. The class fields
 * supply the printer host, the serial sent as fiscalSerial and as HTTP credentials, and the
 * callback target. Results go back through CallSubDelayed2 to
 * CustomWebService_ResoScontrino_completed as a boolean, and a second success hands the lines,
 * payments and discount to printreceipt for local storage.
 */
package com.ZenvoNor.Mate;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

/**
 * Holds the printer connection settings and callback target that the nested resumable subs read
 * through their parent reference.
 */
public class protocollo_customwebservice extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    public Common __c = null;
	public String _ipmisuratore = "";
	/**
	 * Object that receives CustomWebService_ResoScontrino_completed through CallSubDelayed2.
	 */
	public Object _mcallback = null;
	/**
	 * Sent as the fiscalSerial attribute of beginRtDocRefund and used as both HTTP user name and
	 * password for every request.
	 */
	public String _matricolart = "";
	public main_2 _main = null;
	public utils _utils = null;
	public httputils2service _httputils2service = null;

/**
 * Resumable state machine for the refund. The constructor stores a tag that must be an Object[]
 * holding progressive number, closure number and document date at indexes 0 to 2. It also stores
 * the document number used in both SQL queries and the scroll view whose row panels describe the
 * returned items. The fields keep their values across WaitFor suspensions, because resume is
 * re-entered once per completed HTTP job.
 */
public static class ResumableSub_CustomWebService_ResoScontrino extends BA.ResumableSub {
public ResumableSub_CustomWebService_ResoScontrino(protocollo_customwebservice parent,Object _tag,long _numdoc,ScrollViewWrapper _scroll) {
this.parent = parent;
this._tag = _tag;
this._numdoc = _numdoc;
this._scroll = _scroll;
}
protocollo_customwebservice parent;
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
String _strcodlott = "";
String _scontrino = "";
boolean _success = false;
httpjob _jcustom = null;
String _xml = "";
xml2map _xmlp = null;
Map _mymap = null;
Map _mapresponse = null;
Map _attributes = null;
String _successscontr = "";
String _status = "";
double _totsconto = 0;
String _qry = "";
SQL.CursorWrapper _ventestacursor = null;
double _sconto = 0;
double _totalevendita = 0;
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
int _codiceivart = 0;
double _scontov = 0;
String _detvaring = "";
String _detpers = "";
double _scontop = 0;
double _qtatot = 0;
int _prz = 0;
int _qta = 0;
double _resoscontov = 0;
String _strscontop = "";
double _scontopdet = 0;
double _totpagato = 0;
double _pagatoriga = 0;
SQL.CursorWrapper _venpagcursor = null;
int _j = 0;
double _valoreriga = 0;
httpjob _jresocustom = null;
String _xml2 = "";
xml2map _xmlp2 = null;
Map _mymap2 = null;
Map _mapresponse2 = null;
Map _attributes2 = null;
String _successscontr2 = "";
String _status2 = "";
printreceipt _prtrec = null;
Object _tag;
long _numdoc;
ScrollViewWrapper _scroll;
int limit104;
int limit171;
int step104;
int step171;

	@Override
	public void resume(BA ba, Object[] result) throws Exception{

        // Each pass runs one case and jumps to this.state. A case that calls WaitFor sets the
        // state to continue from and returns, and the framework later calls resume again with the
        // finished job in result[0].
        while (true) {
		try {

		switch (state) {
			case -1:
return;

case 0:
//C
this.state = 1;
_receiptkey = new Map();
_chiave = new Object[(int) (5)];
{
int d0 = _chiave.length;
for (int i0 = 0;i0 < d0;i0++) {
_chiave[i0] = new Object();
}
}
;
_listprod = new List();
_listprod.Initialize();
_listpag = new List();
_listpag.Initialize();
_mapvenddet = new Map();
_mapvendpag = new Map();
// A tag that is not an Object[] throws a ClassCastException here. At this point catchState is
// still 0, so the catch block rethrows it to the caller.
_tags = (Object[])(_tag);
_prog = BA.ObjectToString(_tags[(int) (0)]);
_chiusu = BA.ObjectToString(_tags[(int) (1)]);
_datadoc = BA.ObjectToString(_tags[(int) (2)]);
_datadoc2 = BA.ObjectToString(_tags[(int) (2)]);
// The closure and progressive numbers go through the utils helper with width 4 and fill "0" before
// being written into docRefZ and docRefNumber. The padded progressive also becomes the second
// element of the sale key later.
_chiusu = parent._utils._riempistringasx(ba,_chiusu,(int) (4),"0");
_prog = parent._utils._riempistringasx(ba,_prog,(int) (4),"0");
// document date rebuilt from its "/"-separated parts for the printer
_datatemp = parent.__c.Regex.Split("/",_datadoc);
// The order of the parts is reversed. The first part needs at least four characters, because only
// its third and fourth characters are kept, at the end of the result.
_datadoc = _datatemp[(int) (2)]+_datatemp[(int) (1)]+_datatemp[(int) (0)].substring((int) (2),(int) (4));
_strcodlott = "";
if (true) break;

case 1:
//if
this.state = 6;
// When no lottery code is selected, the fixed placeholder string is sent instead, so codLottery
// always carries a value.
if ((parent._main._codice_lotteriasco_selez).equals("")) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
//C
this.state = 6;
_strcodlott = "xxxxxxxx";
 if (true) break;

case 5:
//C
this.state = 6;
_strcodlott = parent._main._codice_lotteriasco_selez;
 if (true) break;

case 6:
//C
this.state = 7;
;
_scontrino = "";
// This first document contains only beginRtDocRefund with checkOnly="0" and no items. Its reply
// decides whether the sale is read and the full refund is sent at all.
_scontrino = "<?xml version="+parent.__c.Chr((int) (34))+"1.0"+parent.__c.Chr((int) (34))+" encoding="+parent.__c.Chr((int) (34))+"UTF-8"+parent.__c.Chr((int) (34))+"?>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printerFiscalReceipt>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<beginRtDocRefund docRefZ="+parent.__c.Chr((int) (34))+_chiusu+parent.__c.Chr((int) (34))+" docRefNumber="+parent.__c.Chr((int) (34))+_prog+parent.__c.Chr((int) (34))+" docDate="+parent.__c.Chr((int) (34))+_datadoc+parent.__c.Chr((int) (34))+" printPreview="+parent.__c.Chr((int) (34))+"0"+parent.__c.Chr((int) (34))+"  checkOnly ="+parent.__c.Chr((int) (34))+"0"+parent.__c.Chr((int) (34))+" fiscalSerial="+parent.__c.Chr((int) (34))+parent._matricolart+parent.__c.Chr((int) (34))+" codLottery="+parent.__c.Chr((int) (34))+_strcodlott+parent.__c.Chr((int) (34))+" ></beginRtDocRefund>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</printerFiscalReceipt>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_success = parent.__c.False;
_jcustom = new httpjob();
_jcustom._initialize(ba,"",parent);
parent.__c.LogImpl("4194510895",_scontrino,(int) (0));
_jcustom._username = parent._matricolart;
_jcustom._password = parent._matricolart;
// The job is initialised with the parent as its target, and its request is built by poststring.
// The content type and timeout must therefore be set on _getrequest() after this call.
_jcustom._poststring("http://"+parent._ipmisuratore+"/xml/printer.htm",_scontrino);
_jcustom._getrequest().SetContentType("text/plain");
 if (true) break;

case 7:
//if
this.state = 12;
// Timeout floor of 15000 ms. The raised value is written back into the shared main field, so it
// also applies to later callers. For example, 8000 becomes 15000, while 20000 is left as it is.
if (parent._main._ritardocassa<15000) { 
this.state = 9;
} if (true) break;

case 9:
//C
this.state = 12;
parent._main._ritardocassa = (int) (15000);
 if (true) break;

case 12:
//C
this.state = 13;
;
_jcustom._getrequest().setTimeout(parent._main._ritardocassa);
// Suspends until this job raises jobdone; execution continues in case 111 with the completed job.
parent.__c.WaitFor("jobdone", ba, this, (Object)(_jcustom));
this.state = 111;
return;
case 111:
//C
this.state = 13;
_jcustom = (httpjob) result[0];
;
if (true) break;

case 13:
//if
this.state = 33;
// A transport failure skips parsing and goes to case 32, which logs the job error and the last
// error stored by the HTTP service.
if (_jcustom._success) { 
this.state = 15;
}else {
this.state = 32;
}if (true) break;

case 15:
//C
this.state = 16;
_success = parent.__c.True;
_xml = "";
_xmlp = new xml2map();
_xml = _jcustom._getstring();
parent.__c.LogImpl("4194510913",_xml,(int) (0));
_mymap = new Map();
_mymap.Initialize();
_xmlp._initialize(ba);
 if (true) break;

case 16:
//if
this.state = 19;
// An empty reply body ends the sub at once with a false callback. It returns before case 33, so
// the job is released here instead.
if ((_xml).equals("")) { 
this.state = 18;
}if (true) break;

case 18:
//C
this.state = 19;
_jcustom._release();
parent.__c.CallSubDelayed2(ba,parent._mcallback,"CustomWebService_ResoScontrino_completed",(Object)(parent.__c.False));
if (true) return ;
 if (true) break;

case 19:
//C
this.state = 30;
// From here on, an exception thrown while parsing is routed by the resume loop to state 29, where
// it is logged and the refund counts as failed.
this.catchState = 29;
this.state = 21;
;
if (true) break;

case 21:
//C
this.state = 22;
this.catchState = 29;
_mymap = _xmlp._parse(_xml);
_mapresponse = new Map();
_mapresponse = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (_mymap.Get((Object)("response")))));
_attributes = new Map();
_attributes = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (_mapresponse.Get((Object)("Attributes")))));
// The reply is read as response, then its Attributes map, then the success and status attributes.
// Only the exact string "true" for success counts as accepted.
_successscontr = BA.ObjectToString(_attributes.Get((Object)("success")));
_status = BA.ObjectToString(_attributes.Get((Object)("status")));
 if (true) break;

case 22:
//if
this.state = 27;
if ((_successscontr).equals("true")) { 
this.state = 24;
}else {
this.state = 26;
}if (true) break;

case 24:
//C
this.state = 27;
_success = parent.__c.True;
 if (true) break;

case 26:
//C
this.state = 27;
_success = parent.__c.False;
 if (true) break;

case 27:
//C
this.state = 30;
;
 if (true) break;

case 29:
//C
this.state = 30;
this.catchState = 0;
parent.__c.LogImpl("4194510939",BA.ObjectToString(parent.__c.LastException(ba)),(int) (0));
_success = parent.__c.False;
 if (true) break;

case 30:
//C
this.state = 33;
this.catchState = 0;
;
 if (true) break;

case 32:
//C
this.state = 33;
_success = parent.__c.False;
parent.__c.LogImpl("4194510943",BA.ObjectToString(_jcustom._success),(int) (0));
parent.__c.LogImpl("4194510944",_jcustom._errormessage,(int) (0));
parent.__c.LogImpl("4194510945",parent._httputils2service._lasterrormessage,(int) (0));
 if (true) break;

case 33:
//C
this.state = 34;
;
// Every path that reaches this point after the first request releases the job exactly once.
_jcustom._release();
if (true) break;

case 34:
//if
this.state = 110;
// A failed first request goes through case 109 to case 110, whose callback reports false.
if (_success) { 
this.state = 36;
}else {
this.state = 109;
}if (true) break;

case 36:
//C
this.state = 37;
_totsconto = 0;
_qry = "";
// The document number is a long, so it is concatenated into the query as a number.
_qry = "SELECT * FROM Vendite_Testa WHERE NumDoc = "+BA.NumberToString(_numdoc);
_ventestacursor = new SQL.CursorWrapper();
_ventestacursor = (SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery(_qry))));
if (true) break;

case 37:
//if
this.state = 42;
if (_ventestacursor.getRowCount()==0) { 
this.state = 39;
}else {
this.state = 41;
}if (true) break;

case 39:
//C
this.state = 42;
_ventestacursor.Close();
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Vendita non trovata"),parent.__c.False);
if (true) return ;
 if (true) break;

case 41:
//C
this.state = 42;
_ventestacursor.setPosition((int) (0));
// Builds the sale key from the header row: Logotipo, the padded progressive, DataDoc, Anno and the
// document number. It is passed to the local save after a successful refund.
_chiave[(int) (0)] = (Object)(_ventestacursor.GetString("Logotipo"));
_chiave[(int) (1)] = (Object)(_prog);
_chiave[(int) (2)] = (Object)(_ventestacursor.GetString("DataDoc"));
_chiave[(int) (3)] = (Object)(_ventestacursor.GetString("Anno"));
_chiave[(int) (4)] = (Object)(_numdoc);
 if (true) break;

case 42:
//C
this.state = 43;
;
_sconto = 0;
_totalevendita = 0;
 if (true) break;

case 43:
//if
this.state = 48;
// A header discount is kept together with the gross total before discount. For example, TotaleV 90
// with ValoreSconto 10 gives sconto 10 and totalevendita 100, the base for each line's share in
// case 71.
if (_ventestacursor.GetDouble("ValoreSconto")>0) { 
this.state = 45;
}else {
this.state = 47;
}if (true) break;

case 45:
//C
this.state = 48;
_sconto = _ventestacursor.GetDouble("ValoreSconto");
_totalevendita = _ventestacursor.GetDouble("TotaleV")+_sconto;
 if (true) break;

case 47:
//C
this.state = 48;
_sconto = 0;
_totalevendita = 0;
 if (true) break;

case 48:
//C
this.state = 49;
;
// The XML is rebuilt from the start for the real refund, with the same begin element as the first
// request. The item and adjustment lines are then appended inside the loop.
_scontrino = "<?xml version="+parent.__c.Chr((int) (34))+"1.0"+parent.__c.Chr((int) (34))+" encoding="+parent.__c.Chr((int) (34))+"UTF-8"+parent.__c.Chr((int) (34))+"?>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printerFiscalReceipt>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<beginRtDocRefund docRefZ="+parent.__c.Chr((int) (34))+_chiusu+parent.__c.Chr((int) (34))+" docRefNumber="+parent.__c.Chr((int) (34))+_prog+parent.__c.Chr((int) (34))+" docDate="+parent.__c.Chr((int) (34))+_datadoc+parent.__c.Chr((int) (34))+" printPreview="+parent.__c.Chr((int) (34))+"0"+parent.__c.Chr((int) (34))+"  checkOnly ="+parent.__c.Chr((int) (34))+"0"+parent.__c.Chr((int) (34))+" fiscalSerial="+parent.__c.Chr((int) (34))+parent._matricolart+parent.__c.Chr((int) (34))+" codLottery="+parent.__c.Chr((int) (34))+_strcodlott+parent.__c.Chr((int) (34))+" ></beginRtDocRefund>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_totalereso = 0;
if (true) break;

case 49:
//for
// one row panel per product shown in the scroll view
this.state = 74;
step104 = 1;
// With no row panels the limit is -1, so the loop body never runs and no item lines are written.
limit104 = (int) (_scroll.getPanel().getNumberOfViews()-1);
_i = (int) (0) ;
this.state = 112;
if (true) break;

case 112:
//for
this.state = 74;
if ((step104 > 0 && _i <= limit104) || (step104 < 0 && _i >= limit104)) {
this.state = 51;
}
if (true) break;

case 113:
//C
this.state = 112;
_i = ((int)(0 + _i + step104));
 if (true) break;

case 51:
//C
this.state = 52;
_panel = new PanelWrapper();
_panel = (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_scroll.getPanel().GetView(_i).getObject())));
_check = new CompoundButtonWrapper.CheckBoxWrapper();
// Each row panel is expected to hold the checkbox at child index 4. Only checked rows add item
// lines, totals and list entries.
_check = (CompoundButtonWrapper.CheckBoxWrapper)(AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(), (CheckBox)(_panel.GetView((int) (4)).getObject())));
 if (true) break;

case 52:
//if
this.state = 73;
if (_check.getChecked()==parent.__c.True) { 
this.state = 54;
}if (true) break;

case 54:
//C
this.state = 55;
_lblqtatot = new LabelWrapper();
// Child 0 is the total quantity label, child 1 the edit field with the quantity to return, child 2
// the description and child 3 the price label, whose tag carries the line data.
_lblqtatot = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_panel.GetView((int) (0)).getObject())));
_qtas = new EditTextWrapper();
_qtas = (EditTextWrapper)(AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText)(_panel.GetView((int) (1)).getObject())));
_descr = new LabelWrapper();
_descr = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_panel.GetView((int) (2)).getObject())));
_prezzo = new LabelWrapper();
_prezzo = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_panel.GetView((int) (3)).getObject())));
// The typed quantity is parsed as a double and truncated, so "2.7" becomes 2. Text that is not a
// number throws here while catchState is 0, which propagates out of resume.
_qtaselez = (long) (Double.parseDouble(_qtas.getText()));
_descrprodotto = parent._utils._controllastringascontrino(ba,_descr.getText());
_przprodotto = _prezzo.getText();
_tagprezzo = (Object[])(_prezzo.getTag());
// The price tag is an Object[] of eight entries: id, VAT id, row type, department, line discount
// amount, DetVarIng, DetPers and discount percentage.
_id = BA.ObjectToLongNumber(_tagprezzo[(int) (0)]);
_idiva = BA.ObjectToLongNumber(_tagprezzo[(int) (1)]);
_tiporiga = BA.ObjectToString(_tagprezzo[(int) (2)]);
_reparto = BA.ObjectToLongNumber(_tagprezzo[(int) (3)]);
_codiceivart = (int) (0);
_codiceivart = parent._utils._calcolacodiceivartdaid(ba,_idiva);
_scontov = BA.ObjectToNumber(_tagprezzo[(int) (4)]);
_detvaring = BA.ObjectToString(_tagprezzo[(int) (5)]);
_detpers = BA.ObjectToString(_tagprezzo[(int) (6)]);
_scontop = BA.ObjectToNumber(_tagprezzo[(int) (7)]);
_qtatot = (double)(Double.parseDouble(_lblqtatot.getText()));
_prz = (int) (0);
// The unit price is sent in hundredths, so "12.50" becomes 1250.
_prz = (int) (parent.__c.Round(Double.parseDouble(_przprodotto)*100));
// The quantity is sent in thousandths, so 2 pieces become 2000.
_qta = (int) (_qtaselez*1000);
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printRecItem description= "+parent.__c.Chr((int) (34))+_descrprodotto+parent.__c.Chr((int) (34))+"  unitPrice="+parent.__c.Chr((int) (34))+BA.NumberToString(_prz)+parent.__c.Chr((int) (34))+" department="+parent.__c.Chr((int) (34))+BA.NumberToString(_reparto)+parent.__c.Chr((int) (34))+"  quantity="+parent.__c.Chr((int) (34))+BA.NumberToString(_qta)+parent.__c.Chr((int) (34))+" idVat = "+parent.__c.Chr((int) (34))+BA.NumberToString(_codiceivart)+parent.__c.Chr((int) (34))+"></printRecItem>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_resoscontov = 0;
 if (true) break;

case 55:
//if
this.state = 68;
// scontov is the discount of the whole sold line. For example, 3.00 on a line of 3 pieces with 2
// returned gives a refund discount of 2.00.
if (_scontov!=0) { 
this.state = 57;
}if (true) break;

case 57:
//C
this.state = 58;
// line discount proportional to the returned quantity
_resoscontov = (_scontov/_qtatot)*_qtaselez;
_strscontop = "";
// The percentage is rounded to two decimals and only labels the adjustment; the amount sent comes
// from resoscontov.
_scontopdet = parent._utils._round5up(ba,_scontop,(int) (2));
 if (true) break;

case 58:
//if
this.state = 67;
if (_scontopdet!=0) { 
this.state = 60;
}if (true) break;

case 60:
//C
this.state = 61;
 if (true) break;

case 61:
//if
this.state = 66;
// A whole percentage is printed without decimals, so 10.0 gives " 10%". Any other value goes
// through formattaprezzo.
if (_scontopdet % 1==0) { 
this.state = 63;
}else {
this.state = 65;
}if (true) break;

case 63:
//C
this.state = 66;
_strscontop = " "+BA.NumberToString(parent.__c.Round(_scontopdet))+"%";
 if (true) break;

case 65:
//C
this.state = 66;
_strscontop = " "+parent._utils._formattaprezzo(ba,BA.NumberToString(_scontopdet))+"%";
 if (true) break;

case 66:
//C
this.state = 67;
;
 if (true) break;

case 67:
//C
this.state = 68;
;
// The adjustment line is written whenever the line discount is nonzero, with type 3 and the amount
// in hundredths, so 2.00 is sent as 200. The description is "SCONTO" followed by the percentage
// text, which may be empty.
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printRecItemAdjustment adjustmentType="+parent.__c.Chr((int) (34))+BA.NumberToString(3)+parent.__c.Chr((int) (34))+" description="+parent.__c.Chr((int) (34))+"SCONTO"+_strscontop+parent.__c.Chr((int) (34))+" amount="+parent.__c.Chr((int) (34))+BA.NumberToString(parent.__c.Round(_resoscontov*100))+parent.__c.Chr((int) (34))+" department="+parent.__c.Chr((int) (34))+BA.NumberToString(_reparto)+parent.__c.Chr((int) (34))+" idVat="+parent.__c.Chr((int) (34))+BA.NumberToString(_codiceivart)+parent.__c.Chr((int) (34))+" /> ";
 if (true) break;

case 68:
//C
this.state = 69;
;
// The refund total adds price times returned quantity, less the line discount share. For example,
// 12.50 × 2 − 2.00 adds 23.00. The header discount is tracked separately in totsconto.
_totalereso = _totalereso+(Double.parseDouble(_przprodotto)*_qtaselez)-_resoscontov;
// Initialize gives a fresh empty map for each row, so the maps already added to listprod are not
// overwritten by later rows.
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

case 69:
//if
this.state = 72;
if (_sconto>0) { 
this.state = 71;
}if (true) break;

case 71:
//C
this.state = 72;
// Each returned line takes its share of the header discount in proportion to its gross value. For
// example, 25.00 × 10 / 100 adds 2.50.
_totsconto = _totsconto+((Double.parseDouble(_przprodotto)*_qtaselez)*_sconto/_totalevendita);
 if (true) break;

case 72:
//C
this.state = 73;
;
 if (true) break;

case 73:
//C
this.state = 113;
;
 if (true) break;

case 74:
//if
this.state = 77;
if (_sconto>0) { 
this.state = 76;
}if (true) break;

case 76:
//C
this.state = 77;
_sconto = parent._utils._round5up(ba,_ventestacursor.GetDouble("ValoreSconto"),(int) (2));
 if (true) break;

case 77:
//C
this.state = 78;
;
// The header cursor stays open through the item loop and is closed only here, before the payment
// rows are read.
_ventestacursor.Close();
_totpagato = 0;
_pagatoriga = 0;
_qry = "SELECT Vendite_Pagamenti.TipoPagamento AS TipoPagamento, Vendite_Pagamenti.Valore AS Valore, Tab_TipiPagamento_Gestione.ParametroECR, Vendite_Pagamenti.Descrizione AS Descrizione, Vendite_Pagamenti.IDPagamento AS IDPagamento FROM Vendite_Pagamenti LEFT JOIN Tab_TipiPagamento_Gestione ON Vendite_Pagamenti.IDPagamento = Tab_TipiPagamento_Gestione.IDTab WHERE Vendite_Pagamenti.NumDoc = "+BA.NumberToString(_numdoc);
_venpagcursor = new SQL.CursorWrapper();
_venpagcursor = (SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery(_qry))));
if (true) break;

case 78:
//for
this.state = 88;
step171 = 1;
// With no payment rows the limit is -1, listpag stays empty and totpagato stays 0.
limit171 = (int) (_venpagcursor.getRowCount()-1);
_j = (int) (0) ;
this.state = 114;
if (true) break;

case 114:
//for
this.state = 88;
if ((step171 > 0 && _j <= limit171) || (step171 < 0 && _j >= limit171)) {
this.state = 80;
}
if (true) break;

case 115:
//C
this.state = 114;
_j = ((int)(0 + _j + step171));
 if (true) break;

case 80:
//C
this.state = 81;
_venpagcursor.setPosition(_j);
// Each payment row's stored value is the starting amount refunded for that payment type.
_pagatoriga = _venpagcursor.GetDouble("Valore");
 if (true) break;

case 81:
//if
// each payment row is capped to what is still left of the refund total
this.state = 84;
if (_pagatoriga>_totalereso-_totpagato) { 
this.state = 83;
}if (true) break;

case 83:
//C
this.state = 84;
// For example, with a refund total of 23 and payments of 15 and 20, the first keeps 15 and the
// second is cut to 8, so totpagato ends at 23. Any further rows get 0.
_pagatoriga = _totalereso-_totpagato;
 if (true) break;

case 84:
//if
this.state = 87;
// Second bound: a row that still exceeds the whole refund total is replaced by that total rounded
// to two decimals.
if (_pagatoriga>_totalereso) { 
this.state = 86;
}if (true) break;

case 86:
//C
this.state = 87;
_pagatoriga = parent._utils._round5up(ba,_totalereso,(int) (2));
 if (true) break;

case 87:
//C
this.state = 115;
;
// totpagato is the sum of the capped values, and it is this sum that is saved locally as the
// amount paid.
_totpagato = _totpagato+_pagatoriga;
_valoreriga = _venpagcursor.GetDouble("Valore");
_mapvendpag.Initialize();
_mapvendpag.Put((Object)("Descrizione"),(Object)(_venpagcursor.GetString("Descrizione")));
_mapvendpag.Put((Object)("Tipo"),(Object)(_venpagcursor.GetString("TipoPagamento")));
_mapvendpag.Put((Object)("ID"),(Object)(_venpagcursor.GetString("IDPagamento")));
_mapvendpag.Put((Object)("Valore"),(Object)(_pagatoriga));
_listpag.Add(_mapvendpag.getObject());
 if (true) break;

case 88:
//C
this.state = 89;
_venpagcursor.Close();
// The success flag is cleared so that a failed second request ends with a false callback.
_success = parent.__c.False;

;
// Closing the document with endFiscalReceiptCut makes this second post the complete refund, unlike
// the first post.
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<endFiscalReceiptCut></endFiscalReceiptCut>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</printerFiscalReceipt>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_jresocustom = new httpjob();
_jresocustom._initialize(ba,"",parent);
parent.__c.LogImpl("4194511123",_scontrino,(int) (0));
_jresocustom._username = parent._matricolart;
_jresocustom._password = parent._matricolart;
_jresocustom._poststring("http://"+parent._ipmisuratore+"/xml/printer.htm",_scontrino);
_jresocustom._getrequest().SetContentType("text/plain");
// This request uses a fixed 12000 ms timeout rather than the shared delay used for the first one.
_jresocustom._getrequest().setTimeout((int) (12000));
parent.__c.WaitFor("jobdone", ba, this, (Object)(_jresocustom));
this.state = 116;
return;
case 116:
//C
this.state = 89;
_jresocustom = (httpjob) result[0];
;
if (true) break;

case 89:
//if
this.state = 107;
// A failed job skips parsing and leaves the flag false, going straight to release and callback in
// case 107.
if (_jresocustom._success) { 
this.state = 91;
}if (true) break;

case 91:
//C
this.state = 92;
_success = parent.__c.True;
_xml2 = "";
_xmlp2 = new xml2map();
_xml2 = _jresocustom._getstring();
parent.__c.LogImpl("4194511138",_xml2,(int) (0));
_mymap2 = new Map();
_mymap2.Initialize();
_xmlp2._initialize(ba);
 if (true) break;

case 92:
//if
this.state = 95;
if ((_xml2).equals("")) { 
this.state = 94;
}if (true) break;

case 94:
//C
this.state = 95;
_jresocustom._release();
parent.__c.CallSubDelayed2(ba,parent._mcallback,"CustomWebService_ResoScontrino_completed",(Object)(parent.__c.False));
if (true) return ;
 if (true) break;

case 95:
//C
this.state = 106;
this.catchState = 105;
this.state = 97;
;
if (true) break;

case 97:
//C
this.state = 98;
this.catchState = 105;
// Same response / Attributes / success parsing as the first reply. Exceptions go to case 105,
// which logs them and reports false.
_mymap2 = _xmlp2._parse(_xml2);
_mapresponse2 = new Map();
_mapresponse2 = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (_mymap2.Get((Object)("response")))));
_attributes2 = new Map();
_attributes2 = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (_mapresponse2.Get((Object)("Attributes")))));
_successscontr2 = BA.ObjectToString(_attributes2.Get((Object)("success")));
_status2 = BA.ObjectToString(_attributes2.Get((Object)("status")));
 if (true) break;

case 98:
//if
this.state = 103;
if ((_successscontr2).equals("true")) { 
this.state = 100;
}else {
this.state = 102;
}if (true) break;

case 100:
//C
this.state = 103;
_success = parent.__c.True;
_prtrec = new printreceipt();
// The printreceipt helper is created with the name SalvaAnnulloScontrino and zero values. Only the
// save call below uses it.
_prtrec._initialize(ba,parent,"SalvaAnnulloScontrino",(long) (0),(int) (0),(long) (0),"",(long) (0),(double) (0));
// Saves the refund locally as type "RDC" with the sale key, an empty receipt key map, the returned
// lines, the paid total and the discount share. The two amounts are rounded to two decimals. This
// happens only when the printer accepted the full refund.
_prtrec._salvavenditadavenditainlocale("RDC",_chiave,_receiptkey,_listprod,parent._utils._round5up(ba,_totpagato,(int) (2)),_listpag,parent._utils._round5up(ba,_totsconto,(int) (2)));
 if (true) break;

case 102:
//C
this.state = 103;
_success = parent.__c.False;
 if (true) break;

case 103:
//C
this.state = 106;
;
 if (true) break;

case 105:
//C
this.state = 106;
this.catchState = 0;
parent.__c.LogImpl("4194511168",BA.ObjectToString(parent.__c.LastException(ba)),(int) (0));
_success = parent.__c.False;
 if (true) break;

case 106:
//C
this.state = 107;
this.catchState = 0;
;
 if (true) break;

case 107:
//C
this.state = 110;
;
_jresocustom._release();
// Reports the outcome of the second request and returns, so the callback in case 110 is not
// reached on this path.
parent.__c.CallSubDelayed2(ba,parent._mcallback,"CustomWebService_ResoScontrino_completed",(Object)(_success));
if (true) return ;
 if (true) break;

case 109:
//C
this.state = 110;
_success = parent.__c.False;
 if (true) break;

case 110:
//C
this.state = -1;
;
// Reached only after the first request did not succeed, so the callback here always carries false.
parent.__c.CallSubDelayed2(ba,parent._mcallback,"CustomWebService_ResoScontrino_completed",(Object)(_success));
if (true) break;
            }
        }
    catch (Exception e) {
		            // While catchState is 0 any exception leaves resume. Otherwise the sub jumps
		            // to the catch case and records the exception, so LastException can log it
		            // there.
		            if (this.catchState == 0)
		                throw e;
		            this.state = this.catchState;
		            ba.setLastException(e);
		        }
        }
}
}
/**
 * Holds the parent, tag and document number passed to its constructor, together with working
 * fields that mirror the refund sub. These include an int status and an extra map.
 */
public static class ResumableSub_CustomWebService_AnnullaScontrino extends BA.ResumableSub {
public ResumableSub_CustomWebService_AnnullaScontrino(protocollo_customwebservice parent,Object _tag,long _numdoc) {
this.parent = parent;
this._tag = _tag;
this._numdoc = _numdoc;
}
protocollo_customwebservice parent;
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
String _strcodlott = "";
String _scontrino = "";
boolean _success = false;
int _statusannullamento = 0;
httpjob _jcustom = null;
String _xml = "";
xml2map _xmlp = null;
Map _mymap = null;
Map _mapresponse = null;
Map _attributes = null;
String _successscontr = "";
String _status = "";
Map _mapaddinfo = null;
double _totsconto = 0;
String _qry = "";
SQL.CursorWrapper _ventestacursor = null;
double _sconto = 0;
double _totalevendita = 0;
SQL.CursorWrapper _vendetcursor = null;
int _i = 0;
String _qtaris = "";
int _qta = 0;
double _prz = 0;
String _descpro = "";
int _reparto = 0;
long _idiva = 0L;
int _codiceivart = 0;
double _totpagato = 0;
double _pagatoriga = 0;
SQL.CursorWrapper _venpagcursor = null;
int _j = 0;
double _valoreriga = 0;
printreceipt _prtrec = null;
Object _tag;
long _numdoc;
int limit115;
int limit159;
int step115;
int step159;
}
}
