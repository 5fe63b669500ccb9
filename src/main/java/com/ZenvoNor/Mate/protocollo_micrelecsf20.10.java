/*
 * Prints refund receipts for a stored sale on a fiscal printer over a TCP socket. The slow steps
 * run as resumable state machines. The host and port fields give the socket endpoint. The shared
 * socket and AsyncStreams pair in the parent is opened, used and closed by the refund flow itself.
 * The refund reads the sale header from the database held by _main, then connects and sends
 * slash-separated commands through _printstring, each of which resumes with a reply string. It
 * then saves the refund through printreceipt and passes a boolean result to the callback object. A
 * second state holder keeps the fields for a cancel operation, built from a tag and a document
 * number.
 */
package com.ZenvoNor.Mate;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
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
import java.util.Arrays;

/**
 * Instances hold the printer endpoint, the callback target and one socket and stream pair, and the
 * resumable subs below reach all of them through their parent reference.
 */
public class protocollo_micrelecsf20 extends B4AClass.ImplB4AClass implements BA.SubDelegator{

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Host of the fiscal printer; it is passed unchanged to Connect.
 */
public String _ipmisuratore = "";
/**
 * Port as text; Connect gets it through Double.parseDouble cast to int, so it must parse as a
 * number or the sub throws before connecting.
 */
public String _portamisuratore = "";
/**
 * Object whose MicrelecSF20_ResoScontrino_completed sub receives the refund outcome through
 * CallSubDelayed2.
 */
public Object _mcallback = null;
/**
 * Stream over the socket; it is closed on every exit path of the refund, including the early ones.
 */
public anywheresoftware.b4a.randomaccessfile.AsyncStreams _xonxoffstream = null;
public anywheresoftware.b4a.objects.SocketWrapper _xonxoffsocket = null;
/**
 * Supplies the SQL connection _ssql and the language code _linguamate used for the translated
 * error toast.
 */
public com.ZenvoNor.Mate.main_2 _main = null;
public com.ZenvoNor.Mate.utils _utils = null;

// Prints a refund receipt for the rows checked in _scroll on the fiscal printer,
// then saves the refund locally and reports the result to _mcallback.
public static class ResumableSub_MicrelecSF20_ResoScontrino extends BA.ResumableSub {
/**
 * Bounds of the loop over the scroll rows, driven by states 39, 92 and 93: _i runs from 0 to
 * limit79 inclusive in steps of step79.
 */
int limit79;
int step79;
Map _receiptkey = null;
Object[] _tags = null;
List _listprod = null;
List _listpag = null;
Map _mapvenddet = null;
Map _mapvendpag = null;
/**
 * Value sent to the callback; it becomes true only after the printer accepts the refund header and
 * the refund is saved locally.
 */
boolean _successreso = false;
String _prog = "";
String _chiusu = "";
String _datadoc = "";
String _datadoc2 = "";
Object[] _chiave = null;
/**
 * Running share of the original sale discount that falls on the refunded rows, rounded to 2
 * decimals when saved.
 */
double _totsconto = 0.0;
String _qry = "";
SQL.CursorWrapper _ventestacursor = null;
double _sconto = 0.0;
double _totalevendita = 0.0;
String[] _datatemp = null;
String _strreso = "";
boolean _successful = false;
String _mfr = "";
String _tipomis = "";
int _lungdescamm = 0;
String[] _arrmis = null;
String[] _splitmfr = null;
double _totalereso = 0.0;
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
double _scontov = 0.0;
String _detvaring = "";
String _detpers = "";
double _scontop = 0.0;
double _qtatot = 0.0;
String _strsconto = "";
double _totriga = 0.0;
double _resoscontov = 0.0;
long _idpag = 0L;
SQL.CursorWrapper _pcursor = null;
String _sendbytes = "";
int _progultimoscontrino = 0;
int _progultimachiusura = 0;
String[] _aesito = null;
/**
 * Created once per refund and used to save the refund locally under type "RDC".
 */
printreceipt _prtrec = null;
/**
 * Tag is read as Object[]: index 0 is the progressive, 1 the closing number, 2 the date as
 * dd/mm/yyyy.
 */
protocollo_micrelecsf20 parent;
Object _tag;
long _numdoc;
/**
 * Each child view of the scroll panel is a row panel whose views 0 to 4 are the total quantity
 * label, the quantity to refund, the description, the price and the checkbox.
 */
ScrollViewWrapper _scroll;

/**
 * Each case sets the next state before doing its work. A WaitFor sets a resume state and returns,
 * and resume is later called again with the awaited values in result.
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
_tags = (Object[])(_tag);
_listprod = new List();
_listprod.Initialize();
_listpag = new List();
_listpag.Initialize();
_mapvenddet = new Map();
_mapvendpag = new Map();
_successreso = parent.__c.False;
_prog = BA.ObjectToString(_tags[(int) (0)]);
_chiusu = BA.ObjectToString(_tags[(int) (1)]);
_datadoc = BA.ObjectToString(_tags[(int) (2)]);
_datadoc2 = BA.ObjectToString(_tags[(int) (2)]);
_chiave = new Object[(int) (5)];
for (int k = 0; k < _chiave.length; k++) {
_chiave[k] = new Object();
}
_totsconto = 0;
_qry = "";
// The document number is concatenated straight into the SQL text; only the first row found is
// used.
_qry = "SELECT * FROM Vendite_Testa WHERE NumDoc = "+BA.NumberToString(_numdoc);
_ventestacursor = new SQL.CursorWrapper();
_ventestacursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
break;

case 1:
this.state = 6;
// No matching sale ends the sub with a toast and closes the connection.
if (_ventestacursor.getRowCount()==0) {
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
_ventestacursor.Close();
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Vendita non trovata"),parent.__c.False);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
return;

case 5:
this.state = 6;
// Key of the original sale: logo, progressive, date, year, document number
_ventestacursor.setPosition((int) (0));
_chiave[(int) (0)] = (Object)(_ventestacursor.GetString("Logotipo"));
_chiave[(int) (1)] = (Object)(_prog);
_chiave[(int) (2)] = (Object)(_ventestacursor.GetString("DataDoc"));
_chiave[(int) (3)] = (Object)(_ventestacursor.GetString("Anno"));
_chiave[(int) (4)] = (Object)(_numdoc);
break;

case 6:
this.state = 7;
_sconto = 0;
_totalevendita = 0;
break;

// A positive ValoreSconto means TotaleV is net of discount, so the gross total is rebuilt as
// TotaleV plus the discount; otherwise both stay 0 and the per-row share in state 65 is skipped,
// which also avoids dividing by zero.
case 7:
this.state = 12;
if (_ventestacursor.GetDouble("ValoreSconto")>0) {
this.state = 9;
}else {
this.state = 11;
}
break;

case 9:
this.state = 12;
_sconto = _ventestacursor.GetDouble("ValoreSconto");
_totalevendita = _ventestacursor.GetDouble("TotaleV")+_sconto;
break;

case 11:
this.state = 12;
_sconto = 0;
_totalevendita = 0;
break;

case 12:
this.state = 13;
_ventestacursor.Close();
// dd/mm/yyyy -> yyyymmdd
_datatemp = parent.__c.Regex.Split("/",_datadoc);
_datadoc = _datatemp[(int) (2)]+_datatemp[(int) (1)]+_datatemp[(int) (0)];
_strreso = "";
break;

case 13:
this.state = 16;
// The socket is initialized only once and reused; Connect then runs on every refund with a 5000 ms
// timeout and resumes at state 89 with the connected flag.
if (parent.__c.Not(parent._xonxoffsocket.IsInitialized())) {
this.state = 15;
}
break;

case 15:
this.state = 16;
parent._xonxoffsocket.Initialize("XonXoffSocket");
break;

case 16:
this.state = 17;
parent._xonxoffsocket.Connect(ba,parent._ipmisuratore,(int) Double.parseDouble(parent._portamisuratore),(int) (5000));
parent.__c.WaitFor("xonxoffsocket_connected", ba, this, null);
this.state = 89;
return;

case 17:
this.state = 88;
// A failed connection skips all printing and goes to state 88, which closes everything and reports
// false.
if (_successful) {
this.state = 19;
}
break;

case 19:
this.state = 20;
break;

case 20:
this.state = 29;
if (parent._xonxoffsocket.IsInitialized()) {
this.state = 22;
}
break;

case 22:
this.state = 23;
break;

case 23:
this.state = 28;
// A failure while opening the stream reports false through "MicrelecSF20_ResoScontrino_completed",
// the same name used in state 88.
this.catchState = 27;
this.state = 25;
break;

case 25:
this.state = 28;
this.catchState = 27;
parent._xonxoffstream.Initialize(ba,parent._xonxoffsocket.getInputStream(),parent._xonxoffsocket.getOutputStream(),"XonXoffStream");
break;

case 27:
this.state = 28;
this.catchState = 0;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Impossibile stampare il reso dello scontrino",parent._main._linguamate)),parent.__c.True);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
_successreso = parent.__c.False;
parent.__c.CallSubDelayed2(ba,parent._mcallback,"MicrelecSF20_ResoScontrino_completed",_successreso);
return;

case 28:
this.state = 29;
this.catchState = 0;
break;

case 29:
this.state = 30;
_strreso = "a/";
// The reply resumes at state 90, where field 5 selects the description width used for each printed
// row.
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_strreso));
this.state = 90;
return;

case 30:
this.state = 35;
if ((_tipomis).equals("TN")) {
this.state = 32;
}else {
this.state = 34;
}
break;

case 32:
this.state = 35;
// For type "TN" descriptions are cut to 30 characters; for any other type, to 20.
_lungdescamm = (int) (30);
break;

case 34:
this.state = 35;
_lungdescamm = (int) (20);
break;

case 35:
this.state = 36;
// Sends date, closing number and progressive of the original receipt. The reply is split in state
// 91, and state 36 goes on to the rows only when its first field is "00".
_strreso = "-/"+_datadoc+"/"+_chiusu+"/"+_prog+"//";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_strreso));
this.state = 91;
return;

case 36:
this.state = 87;
if ((_splitmfr[(int) (0)]).equals("00")) {
this.state = 38;
}else {
// Any other first field skips the rows and the local save, so the callback gets false.
this.state = 86;
}
break;

case 38:
this.state = 39;
_totalereso = 0;
break;

case 39:
this.state = 68;
step79 = 1;
// With no row panels the limit is -1, the test in state 92 fails at once, and the flow goes
// straight to the payment step with a zero total.
limit79 = (int) (_scroll.getPanel().getNumberOfViews()-1);
_i = (int) (0);
this.state = 92;
break;

case 41:
this.state = 42;
_panel = new PanelWrapper();
_panel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_scroll.getPanel().GetView(_i).getObject()));
_check = new CompoundButtonWrapper.CheckBoxWrapper();
_check = (CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(), (CheckBox)(_panel.GetView((int) (4)).getObject()));
break;

case 42:
this.state = 67;
// Unchecked rows go to state 67, which only advances the index.
if (_check.getChecked()) {
this.state = 44;
}
break;

case 44:
this.state = 45;
_lblqtatot = new LabelWrapper();
_lblqtatot = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_panel.GetView((int) (0)).getObject()));
_qtas = new EditTextWrapper();
_qtas = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText)(_panel.GetView((int) (1)).getObject()));
_descr = new LabelWrapper();
_descr = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_panel.GetView((int) (2)).getObject()));
_prezzo = new LabelWrapper();
_prezzo = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_panel.GetView((int) (3)).getObject()));
// The typed quantity is parsed as a double and truncated to long, so "2.7" refunds 2 units; an
// empty or non-numeric field throws.
_qtaselez = (long) Double.parseDouble(_qtas.getText());
_descrprodotto = parent._utils._controllastringascontrino(ba,_descr.getText());
_przprodotto = _prezzo.getText();
// Price tag: id, idIva, tipoRiga, reparto, scontoV, detVarIng, detPers, scontoP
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
_strsconto = "";
_totriga = 0;
_resoscontov = 0;
// For example, 2 units at "5.50" give 11.00.
_totriga = parent._utils._round5up(ba,_qtaselez*Double.parseDouble(_przprodotto),(int) (2));
break;

case 45:
this.state = 58;
// The percentage is examined only when a value discount exists, so a row with ScontoV 0 prints an
// empty discount text even if ScontoP is set.
if (_scontov!=0) {
this.state = 47;
}
break;

case 47:
this.state = 48;
// Share of the row discount for the refunded quantity
_resoscontov = (_scontov/_qtatot)*_qtaselez;
_strsconto = "SCONTO ";
break;

case 48:
this.state = 57;
if (_scontop!=0) {
this.state = 50;
}
break;

case 50:
this.state = 51;
break;

case 51:
this.state = 56;
// A whole percentage prints as an integer, so 10 becomes " -10%". A fractional one is rounded to 2
// decimals, so 7.5 becomes " -7.5%". Both are negated and appended after "SCONTO ".
if (_scontop%1==0) {
this.state = 53;
}else {
this.state = 55;
}
break;

case 53:
this.state = 56;
_strsconto = _strsconto+" "+BA.NumberToString(parent.__c.Round(_scontop)*-1L)+"%";
break;

case 55:
this.state = 56;
_strsconto = _strsconto+" "+BA.NumberToString(parent._utils._round5up(ba,_scontop,(int) (2))*-1)+"%";
break;

case 56:
this.state = 57;
break;

case 57:
this.state = 58;
// Appends the gross row amount and the negated discount share in brackets, then replaces _totriga
// with the net amount printed in state 62.
_strsconto = _strsconto+" ("+parent._utils._formattaprezzo(ba,BA.NumberToString(_totriga))+" "+parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_resoscontov*-1,(int) (2))))+")";
_totriga = parent._utils._round5up(ba,_totriga-_resoscontov,(int) (2));
break;

case 58:
this.state = 59;
// Added unrounded as price times quantity minus the discount share; the total is rounded only
// once, in state 72.
_totalereso = _totalereso+Double.parseDouble(_przprodotto)*_qtaselez-_resoscontov;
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
break;

case 59:
this.state = 62;
// The map above already holds the full description, so only the printed text is cut to the width
// chosen in states 32 and 34.
if (_descrprodotto.length()>_lungdescamm) {
this.state = 61;
}
break;

case 61:
this.state = 62;
_descrprodotto = _descrprodotto.substring((int) (0),_lungdescamm);
break;

case 62:
this.state = 63;
// Quantity is sent as 1 with the net row amount, while the real quantity appears in the
// description as "(xN)".
_strreso = "3/N/"+_descrprodotto+"(x"+BA.NumberToString(_qtaselez)+")/"+parent._utils._controllastringascontrino(ba,_strsconto)+"/"+BA.NumberToString(1)+"/"+BA.NumberToString(_totriga)+"/"+BA.NumberToString(_reparto)+"///";
// The row map is added to _listprod only after this reply arrives, in state 94.
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_strreso));
this.state = 94;
return;

case 63:
this.state = 66;
if (_sconto>0) {
this.state = 65;
}
break;

case 65:
this.state = 66;
// Share of the sale discount attributable to this row
_totsconto = _totsconto+Double.parseDouble(_przprodotto)*_qtaselez*_sconto/_totalevendita;
break;

case 66:
this.state = 67;
break;

case 67:
this.state = 93;
break;

case 68:
this.state = 69;
_idpag = 0L;
_pcursor = new SQL.CursorWrapper();
// The first payment type of kind 'C' gives the ID for the cash payment; with none, ID stays 0.
_pcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Tab_TipiPagamento_Descrizioni.IDTab AS ID, Tab_TipiPagamento_Descrizioni.Descrizione as Pagamento, Tab_TipiPagamento_Gestione.TipoPagamento AS TipoPagamento FROM   Tab_TipiPagamento_Descrizioni INNER JOIN Tab_TipiPagamento_Gestione ON Tab_TipiPagamento_Descrizioni.IDTab = Tab_TipiPagamento_Gestione.IDTab WHERE Tab_TipiPagamento_Gestione.TipoPagamento = 'C' "));
break;

case 69:
this.state = 72;
if (_pcursor.getRowCount()>0) {
this.state = 71;
}
break;

case 71:
this.state = 72;
_pcursor.setPosition((int) (0));
_idpag = _pcursor.GetLong("ID");
break;

case 72:
this.state = 73;
_pcursor.Close();
_totalereso = parent._utils._round5up(ba,_totalereso,(int) (2));
_mapvendpag.Initialize();
_mapvendpag.Put((Object)("Descrizione"),(Object)("CONTANTI"));
_mapvendpag.Put((Object)("Tipo"),(Object)("C"));
_mapvendpag.Put((Object)("ID"),(Object)(_idpag));
_mapvendpag.Put((Object)("Valore"),(Object)(_totalereso));
_listpag.Add(_mapvendpag.getObject());
_sendbytes = "";
// The whole refund total goes out as one payment; the reply resumes at state 95, which sends "9/"
// before state 73 reads the progressives.
_sendbytes = "5/1/"+BA.NumberToString(_totalereso)+"////";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 95;
return;

case 73:
this.state = 80;
if (_mfr.length()>0) {
this.state = 75;
}
break;

case 75:
this.state = 76;
_aesito = new String[(int) (0)];
Arrays.fill(_aesito,"");
_aesito = parent.__c.Regex.Split("/",_mfr);
break;

case 76:
this.state = 79;
// The receipt progressive comes from field 8 of the "9/" reply, and only when that reply has more
// than 8 fields; otherwise it keeps the 0 set in state 96.
if (_aesito.length>8) {
this.state = 78;
}
break;

case 78:
this.state = 79;
_progultimoscontrino = (int) Double.parseDouble(_aesito[(int) (8)]);
break;

case 79:
this.state = 80;
break;

case 80:
this.state = 81;
_sendbytes = "i/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 97;
return;

case 81:
this.state = 84;
if (_mfr.length()>0) {
this.state = 83;
}
break;

case 83:
this.state = 84;
_aesito = new String[(int) (0)];
Arrays.fill(_aesito,"");
_aesito = parent.__c.Regex.Split("/",_mfr);
// The closing number saved is field 5 of the "i/" reply plus one; an empty reply leaves it at 0.
_progultimachiusura = (int) Double.parseDouble(_aesito[(int) (5)])+1;
break;

case 84:
this.state = 87;
_receiptkey.Initialize();
_receiptkey.Put((Object)("Progressivo"),(Object)(_progultimoscontrino));
_receiptkey.Put((Object)("nChiusura"),(Object)(_progultimachiusura));
_prtrec = new printreceipt();
_prtrec._initialize(ba,parent,"SalvaAnnulloScontrino",(long) (0),(int) (0),(long) (0),"",(long) (0),(double) (0));
// The sale key from state 5, the two progressives, the refunded rows and the single cash payment
// are saved, with the total and the discount share rounded to 2 decimals.
_prtrec._salvavenditadavenditainlocale("RDC",_chiave,_receiptkey,_listprod,parent._utils._round5up(ba,_totalereso,(int) (2)),_listpag,parent._utils._round5up(ba,_totsconto,(int) (2)));
_successreso = parent.__c.True;
break;

case 86:
this.state = 87;
_successreso = parent.__c.False;
break;

case 87:
this.state = 88;
break;

case 88:
// This is the common end for a failed connection, a rejected header and a completed refund; the
// connection is closed before the callback is queued.
this.state = -1;
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
parent.__c.CallSubDelayed2(ba,parent._mcallback,"MicrelecSF20_ResoScontrino_completed",_successreso);
break;

case 89:
this.state = 17;
_successful = (Boolean) result[0];
break;

case 90:
this.state = 30;
_mfr = (String) result[0];
_tipomis = "";
_lungdescamm = (int) (0);
// Field 5 of the printer reply is the printer type
_arrmis = parent.__c.Regex.Split("/",_mfr);
// The reply needs at least six fields, or this read throws; no catch state is set here, so the
// exception leaves resume.
_tipomis = _arrmis[(int) (5)];
break;

case 91:
this.state = 36;
_mfr = (String) result[0];
_splitmfr = parent.__c.Regex.Split("/",_mfr);
break;

case 92:
this.state = 68;
// The loop test allows for a negative step, although step79 is always 1 here.
if ((step79 > 0 && _i <= limit79) || (step79 < 0 && _i >= limit79)) this.state = 41;
break;

case 93:
this.state = 92;
_i = ((int)(0 + _i + step79));
break;

case 94:
this.state = 63;
_mfr = (String) result[0];
_listprod.Add(_mapvenddet.getObject());
break;

case 95:
this.state = 73;
_mfr = (String) result[0];
_sendbytes = "9/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 96;
return;

case 96:
this.state = 73;
_mfr = (String) result[0];
_progultimoscontrino = 0;
_progultimachiusura = 0;
break;

case 97:
this.state = 81;
_mfr = (String) result[0];
break;

default:
break;
        }
        }
        catch (Exception e) {
            // With catchState 0 the exception leaves resume; otherwise the loop goes on at the
            // catch state.
            if (catchState == 0) throw e;
            this.state = catchState;
            ba.setLastException(e);
        }
    }
}
}

/**
 * The constructor stores the parent, tag and document number; the other fields start empty and
 * hold the sale key, the header, row and payment cursors, the payment arrays and the receipt
 * progressives.
 */
public static class ResumableSub_MicrelecSF20_AnnullaScontrino extends BA.ResumableSub {
public ResumableSub_MicrelecSF20_AnnullaScontrino(com.ZenvoNor.Mate.protocollo_micrelecsf20 parent,Object _tag,long _numdoc) {
this.parent = parent;
this._tag = _tag;
this._numdoc = _numdoc;
}
com.ZenvoNor.Mate.protocollo_micrelecsf20 parent;
int limit139;
int limit83;
int step139;
int step83;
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
String _mfr = "";
String[] _splitmfr = null;
String _qry = "";
SQL.CursorWrapper _ventestacursor = null;
SQL.CursorWrapper _vendetcursor = null;
SQL.CursorWrapper _venpagcursor = null;
int _i = 0;
boolean _prodottofiscale = false;
String _qtaris = "";
double _prz = 0.0;
String _descpro = "";
int _reparto = 0;
double _sconto = 0.0;
String[] _siglapag = null;
String[] _pagamento = null;
String[] _valorepag = null;
/**
 * The payment arrays are parallel: code, description, value and index for each payment.
 */
int[] _indicepag = null;
int _tndrcnt = 0;
double _totalepag = 0.0;
int _p = 0;
double _valoreriga = 0.0;
double _pagval = 0.0;
String _sendbytes = "";
int _progultimoscontrino = 0;
int _progultimachiusura = 0;
String[] _aesito = null;
printreceipt _prtrec = null;
Object _tag;
long _numdoc;
}
}
