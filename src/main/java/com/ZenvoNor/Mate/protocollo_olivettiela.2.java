/*
 * Prints a fiscal receipt for a stored sale. It reads the sale header, detail rows and payments
 * from the shared SQL database by document number, turns them into a list of protocol
 * instructions, sends them one by one over a TCP socket to the measuring device and checks each
 * reply, then asks the device for the last receipt and closure numbers. The work runs as a
 * resumable sub whose resume method is a state machine: each connect, status check and write
 * returns control and continues when the awaited event arrives. Each exit that does not throw
 * closes the shared socket and stream and posts a completion event with a success flag to the
 * callback object.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;
import java.util.Arrays;

/**
 * Holds the device address and port, the callback target and the socket and async stream that the
 * resumable sub opens, uses and closes.
 */
public class protocollo_olivettiela extends B4AClass.ImplB4AClass implements BA.SubDelegator{
 public anywheresoftware.b4a.keywords.Common __c = null;
public String _ipmisuratore = "";
/**
 * Port kept as text; it is parsed with Double.parseDouble and cast to int at connect time, so
 * "9100" gives 9100, and a non-numeric value throws while catchState is 0, so the exception leaves
 * resume.
 */
public String _portamisuratore = "";
/**
 * Object that receives the completion event with the success flag, posted through CallSubDelayed3.
 */
public Object _mcallback = null;
/**
 * Async stream wrapped around the socket's input and output; its new-data event hands each device
 * reply to the waiting sub as a byte array.
 */
public anywheresoftware.b4a.randomaccessfile.AsyncStreams _xonxoffstream = null;
public anywheresoftware.b4a.objects.SocketWrapper _xonxoffsocket = null;
public com.ZenvoNor.Mate.main_2 _main = null;
public com.ZenvoNor.Mate.utils _utils = null;
public com.ZenvoNor.Mate.ecrutils _ecrutils = null;
/**
 * Dispatch for subs called by name: it records the sender and reports every name as not found.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}

/**
 * Resumable job for printing a receipt from a stored sale; its locals are fields so they survive
 * each wait, and resume moves through numbered states.
 */
public static class ResumableSub_OlivettiEla_StampaScontrinoDaVendita extends BA.ResumableSub {
/**
 * Bounds and steps of the three for loops (detail rows, payment rows, queued instructions), kept
 * as fields so a loop can pause on a wait and carry on.
 */
int limit131;
int limit179;
int limit68;
int step131;
int step179;
int step68;
/**
 * Flag posted to the callback; it starts false and becomes true only on the completed print path
 * or the zero document number path.
 */
boolean _successriscontrino = false;
String _stringainviata = "";
boolean _successful = false;
String _sendbytes = "";
String _xml = "";
String _cmd_sales = "";
String _cmd_payment = "";
String _qry = "";
SQL.CursorWrapper _ventestacursor = null;
SQL.CursorWrapper _vendetcursor = null;
SQL.CursorWrapper _venpagcursor = null;
/**
 * Protocol instructions built from the sale, in send order; each one is sent and answered
 * separately.
 */
String[] _ela_array = null;
int _i = 0;
boolean _prodottofiscale = false;
/**
 * Price decimals for the current product: 2 by default, more when its unit of measure asks for it.
 */
int _decprod = 0;
String _vv = "";
String _prz = "";
double _prezzodet = 0.0;
String _qta = "";
String _desc = "";
String _dep = "";
String _descriga = "";
String _detline = "";
String _scontoline = "";
String _scontovdet = "";
double _scontopdet = 0.0;
String _per = "";
String _eur = "";
double _totalepag = 0.0;
long _idpagela = 0L;
int _p = 0;
String _valpag = "";
String _despag = "";
boolean _procedi = false;
String _text = "";
String _sbstrcode = "";
int _e = 0;
byte[] _bufferriga = null;
int _progultimoscontrino = 0;
String _qryupdatedebug = "";
byte[] _bufferchiusura = null;
String _returndatadebug = "";
String _returndata = "";
String _risp = "";
int _progultimachiusura = 0;
Map _receiptkey = null;
com.ZenvoNor.Mate.protocollo_olivettiela parent;
/**
 * Sale number used in all three queries; resume only reads it.
 */
long _numdoc;

/**
 * Each case does one step and sets the next state. A case that starts an asynchronous operation
 * calls WaitFor and returns; the framework calls resume again with the event arguments in result,
 * and the switch lands on the state set just before returning.
 */
@Override
public void resume(anywheresoftware.b4a.BA _ba, Object[] result) throws Exception{

    // An exception thrown inside a try region jumps to catchState and the switch restarts there;
    // with catchState 0 it leaves resume.
    while (true) {
      try {
        while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
// Cleared first so every failure path that reads it reports false.
_successriscontrino = parent.__c.False;
_stringainviata = "";
if (true) break;

case 1:
//if
this.state = 4;
// The socket is a field of the class, so it is initialized on first use and again whenever it is
// not connected.
if (parent.__c.Not(parent._xonxoffsocket.IsInitialized()) || parent._xonxoffsocket.getConnected()==parent.__c.False) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
parent._xonxoffsocket.Initialize("XonXoffSocket");
 if (true) break;

case 4:
//C
this.state = 5;
// Connects with a 5*1000 = 5000 ms timeout, then waits for the socket's connected event, whose
// first argument is the success flag read in state 183.
parent._xonxoffsocket.Connect(_ba,parent._ipmisuratore,(int)(Double.parseDouble(parent._portamisuratore)),(int) (5*1000));
parent.__c.WaitFor("xonxoffsocket_connected", _ba, this, null);
this.state = 183;
return;
case 183:
//C
this.state = 5;
_successful = (Boolean) result[0];
 if (true) break;

case 5:
//if
this.state = 182;
// A failed connect goes to state 181, which shows a toast and reports false through the common
// closing state 182.
if (_successful) { 
this.state = 7;
}else {
this.state = 181;
}if (true) break;

case 7:
//C
this.state = 8;
 if (true) break;

case 8:
//if
this.state = 17;
// The stream is built only over an initialized socket; if building it throws, state 15 shows a
// toast, closes both objects and reports failure.
if (parent._xonxoffsocket.IsInitialized()) { 
this.state = 10;
}if (true) break;

case 10:
//C
this.state = 11;
 if (true) break;

case 11:
//try
this.state = 16;
this.catchState = 15;
this.state = 13;
if (true) break;

case 13:
//C
this.state = 16;
this.catchState = 15;
parent._xonxoffstream.Initialize(_ba,parent._xonxoffsocket.getInputStream(),parent._xonxoffsocket.getOutputStream(),"XonXoffStream");
 if (true) break;

case 15:
//C
this.state = 16;
this.catchState = 0;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(parent.getActivityBA(),"Impossibile stampare la ristampa dello scontrino",parent._main._linguamate)),parent.__c.True);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
_successriscontrino = parent.__c.False;
parent.__c.CallSubDelayed3(_ba,parent._mcallback,"OlivettiEla_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),(Object)(parent.__c.Null));
if (true) return;
 if (true) break;

case 16:
//C
this.state = 17;
this.catchState = 0;
 if (true) break;

case 17:
//C
this.state = 18;
_sendbytes = "";
_xml = "";
_cmd_sales = "";
_cmd_payment = "";
_qry = "";
// Header row of the sale; it is read later only for the whole-sale discount.
_qry = "SELECT * FROM Vendite_Testa WHERE NumDoc = "+BA.NumberToString(_numdoc);
_ventestacursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ventestacursor.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
 if (true) break;

case 18:
//if
this.state = 21;
// Each of the three queries must return rows; an empty header, detail or payment set closes what
// is open, reports failure and stops before anything is sent.
if (_ventestacursor.getRowCount()==0) { 
this.state = 20;
}if (true) break;

case 20:
//C
this.state = 21;
_ventestacursor.Close();
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Vendita non trovata"),parent.__c.False);
_successriscontrino = parent.__c.False;
parent.__c.CallSubDelayed3(_ba,parent._mcallback,"OlivettiEla_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),(Object)(parent.__c.Null));
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
if (true) return;
 if (true) break;

case 21:
//C
this.state = 22;
// Detail rows joined to the price list for the unit of measure and to category descriptions in
// language 0; the LEFT JOINs keep rows whose product has no list entry, leaving IDUnMisura and Cat
// null.
_qry = "SELECT Vendite_Det.IDProdotto, Vendite_Det.Variazioni, Vendite_Det.Prezzo, Vendite_Det.Descrizione, Vendite_Det.Qta, Vendite_Det.IDReparto, Tab_Categorie_Descrizioni.Descrizione AS Cat, Vendite_Det.ScontoV, Vendite_Det.ScontoP, Listino.IDUnMisura AS IDUnMisura FROM Vendite_Det  LEFT JOIN Listino ON Vendite_Det.IDProdotto = Listino.ID_Prodotto LEFT JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab AND Tab_Categorie_Descrizioni.IDLingua = 0 WHERE Vendite_Det.NumDoc = "+BA.NumberToString(_numdoc);
_vendetcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_vendetcursor.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
 if (true) break;

case 22:
//if
this.state = 25;
if (_vendetcursor.getRowCount()==0) { 
this.state = 24;
}if (true) break;

case 24:
//C
this.state = 25;
_vendetcursor.Close();
_ventestacursor.Close();
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Vendita senza righe"),parent.__c.False);
_successriscontrino = parent.__c.False;
parent.__c.CallSubDelayed3(_ba,parent._mcallback,"OlivettiEla_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),(Object)(parent.__c.Null));
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
if (true) return;
 if (true) break;

case 25:
//C
this.state = 26;
// Payment rows with the device parameter and a description that falls back from the translated
// text to the alias, then to the literal CONTANTI.
_qry = "SELECT Vendite_Pagamenti.TipoPagamento AS TipoPagamento, Vendite_Pagamenti.Valore AS Valore, Tab_TipiPagamento_Gestione.ParametroECR, (CASE WHEN Tab_TipiPagamento_Descrizioni.Descrizione IS NOT NULL THEN Tab_TipiPagamento_Descrizioni.Descrizione  WHEN Tab_TipiPagamento.Alias IS NOT NULL Then Tab_TipiPagamento.Alias ELSE 'CONTANTI' END) AS Descrizione FROM Vendite_Pagamenti LEFT JOIN Tab_TipiPagamento_Gestione ON Vendite_Pagamenti.IDPagamento = Tab_TipiPagamento_Gestione.IDTab LEFT JOIN Tab_TipiPagamento_Descrizioni ON Vendite_Pagamenti.IDPagamento = Tab_TipiPagamento_Descrizioni.IDTab AND Tab_TipiPagamento_Descrizioni.IDLingua = 0 LEFT JOIN Tab_TipiPagamento ON Vendite_Pagamenti.IDPagamento = Tab_TipiPagamento.ID WHERE Vendite_Pagamenti.NumDoc = "+BA.NumberToString(_numdoc);
_venpagcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_venpagcursor.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
 if (true) break;

case 26:
//if
this.state = 29;
if (_venpagcursor.getRowCount()==0) { 
this.state = 28;
}if (true) break;

case 28:
//C
this.state = 29;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Vendita senza pagamento"),parent.__c.False);
_venpagcursor.Close();
_ventestacursor.Close();
_vendetcursor.Close();
_successriscontrino = parent.__c.False;
parent.__c.CallSubDelayed3(_ba,parent._mcallback,"OlivettiEla_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),(Object)(parent.__c.Null));
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
if (true) return;
 if (true) break;

case 29:
//if
this.state = 179;
// A zero document number skips building and sending and goes to state 179, which closes the
// cursors and reports success; state 182 then closes the connection.
if (_numdoc!=0) { 
this.state = 31;
}if (true) break;

case 31:
//C
this.state = 32;
 if (true) break;

case 32:
//try
this.state = 178;
// From here, any exception not handled by an inner try lands in state 177, which logs it, closes
// everything and reports failure.
this.catchState = 177;
this.state = 34;
if (true) break;

case 34:
//C
this.state = 35;
this.catchState = 177;
// The list is reassigned after every _ela_aggiungiistruzione call, because that call returns the
// list to use from then on.
_ela_array = new String[(int) (0)];
Arrays.fill(_ela_array,"");
_ela_array = new String[(int) (0)];
// receipt opening instruction
_ela_array = parent._ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,parent._ecrutils._ela_value(parent.getActivityBA(),"1020")+parent._ecrutils._ela_value(parent.getActivityBA(),"1"));
 if (true) break;

case 35:
//if
this.state = 38;
// When the license code contains NFR, a blank text line and a notice line are queued right after
// the opening instruction.
if (parent._main._codicecanone.contains("NFR")) { 
this.state = 37;
}if (true) break;

case 37:
//C
this.state = 38;
_ela_array = parent._ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,"#112"+parent._ecrutils._ela_value(parent.getActivityBA()," ")+"!0!2!1");
_ela_array = parent._ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,"#112"+parent._ecrutils._ela_value(parent.getActivityBA(),"           ----- LICENZA SOFTWARE NON DESTINATA ALLA VENDITA -----")+"!0!2!1");
 if (true) break;

case 38:
//for
this.state = 84;
this.step68 = 1;
// Loop over every detail row: the limit is rowCount-1, at least 0 because empty detail sets were
// rejected earlier; states 184 and 185 do the test and the increment.
this.limit68 = (int) (_vendetcursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 184;
if (true) break;

case 40:
//C
this.state = 41;
_vendetcursor.setPosition(_i);
_prodottofiscale = parent.__c.True;
 if (true) break;

case 41:
//if
this.state = 44;
// Rows with a product id are checked for fiscal category; rows with id 0 are always treated as
// fiscal.
if (_vendetcursor.GetInt("IDProdotto")!=0) { 
this.state = 43;
}if (true) break;

case 43:
//C
this.state = 44;
_prodottofiscale = parent._utils._controllafiscalitacategoria(parent.getActivityBA(),_vendetcursor.GetInt("IDProdotto"));
 if (true) break;

case 44:
//if
this.state = 49;
if (_prodottofiscale==parent.__c.False) { 
this.state = 46;
}if (true) break;

case 46:
//C
this.state = 49;
// non-fiscal product: skip to the next row
this.state = 185;
 if (true) break;

case 49:
//C
this.state = 50;
_decprod = (int) (2);
if (true) break;

case 50:
//if
this.state = 53;
// A unit of measure id above 0 may raise the decimals; the total-as-one-unit branch below only
// triggers above 2.
if (_vendetcursor.GetLong("IDUnMisura")>0) { 
this.state = 52;
}if (true) break;

case 52:
//C
this.state = 53;
_decprod = parent._utils._calcoladecimaliprezzounitamisura(parent.getActivityBA(),_vendetcursor.GetLong("IDUnMisura"));
 if (true) break;

case 53:
//C
this.state = 54;
_vv = "";
_prz = "";
_vv = _vendetcursor.GetString("Variazioni");
_prezzodet = (double) (0);
_prezzodet = _vendetcursor.GetDouble("Prezzo");
_qta = _vendetcursor.GetString("Qta");
 if (true) break;

case 54:
//if
this.state = 57;
if (_decprod>2) { 
this.state = 56;
}if (true) break;

case 56:
//C
this.state = 57;
// price by unit of measure: print the total as a single unit
_prezzodet = parent._utils._round5up(parent.getActivityBA(),(double)(Double.parseDouble(_qta))*_prezzodet,(int) (2));
_qta = "1";
 if (true) break;

case 57:
//C
this.state = 58;
// The rounded price is formatted and its decimal point replaced by a comma, as every amount in
// this sub is sent.
_prz = parent._utils._formattaprezzo(parent.getActivityBA(),BA.NumberToString(parent._utils._round5up(parent.getActivityBA(),_prezzodet,(int) (2)))).replace(".",",");
if (true) break;

case 58:
//if
this.state = 61;
// The skip test compares the formatted text, so it catches only a price that formats exactly as
// 0,00.
if ((_prz).equals("0,00")) { 
this.state = 60;
}if (true) break;

case 60:
//C
this.state = 61;
// zero-priced row: skip to the next row
this.state = 185;
 if (true) break;

case 61:
//C
this.state = 62;
// Quantity gets a comma decimal too, only after any parse of it above.
_qta = _qta.replace(".",",");
_desc = "";
if (true) break;

case 62:
//if
this.state = 67;
// With the category print flag on and a non-null category, the category name replaces the item
// description.
if (parent._main._stmpcatnoart==parent.__c.True && _vendetcursor.GetString("Cat")!= null) { 
this.state = 64;
}else {
this.state = 66;
}if (true) break;

case 64:
//C
this.state = 67;
_desc = parent._utils._controllastringascontrino(parent.getActivityBA(),_vendetcursor.GetString("Cat"));
 if (true) break;

case 66:
//C
this.state = 67;
_desc = parent._utils._controllastringascontrino(parent.getActivityBA(),_vendetcursor.GetString("Descrizione"));
 if (true) break;

case 67:
//C
this.state = 68;
_dep = BA.NumberToString(parent._utils._calcolarepartovalore(parent.getActivityBA(),_vendetcursor.GetString("IDReparto")));
_descriga = _qta+" X "+_desc;
 if (true) break;

case 68:
//if
this.state = 73;
// Keeps at most 22 characters of quantity plus description: "2 X PIZZA MARGHERITA GRANDE" (27
// characters) becomes its first 22.
if (_descriga.length()>22) { 
this.state = 70;
}if (true) break;

case 70:
//C
this.state = 73;
_descriga = _descriga.substring((int) (0),(int) (22));
 if (true) break;

case 73:
//C
this.state = 74;
_detline = "";
// Sale line: command code, two fixed 1 values, department, two empty fields, description, price
// and quantity, each wrapped by _ela_value in this order.
_detline = parent._ecrutils._ela_value(parent.getActivityBA(),"1021")+parent._ecrutils._ela_value(parent.getActivityBA(),"1")+parent._ecrutils._ela_value(parent.getActivityBA(),"1")+parent._ecrutils._ela_value(parent.getActivityBA(),_dep)+parent._ecrutils._ela_value(parent.getActivityBA(),"")+parent._ecrutils._ela_value(parent.getActivityBA(),"")+parent._ecrutils._ela_value(parent.getActivityBA(),_desc)+parent._ecrutils._ela_value(parent.getActivityBA(),_prz)+parent._ecrutils._ela_value(parent.getActivityBA(),_qta);
_ela_array = parent._ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,_detline);
if (true) break;

case 74:
//if
this.state = 83;
// A row discount is queued only when ScontoV is non-zero; ScontoP then picks the kind. With
// ScontoV 1.5 and ScontoP 10 the percentage line carries 10; with ScontoP 0 the value line carries
// 1.5, provided the rounded ScontoV does not print as "0".
if (_vendetcursor.GetDouble("ScontoV")!=0) { 
this.state = 76;
}if (true) break;

case 76:
//C
this.state = 77;
_scontoline = "";
_scontovdet = BA.NumberToString(parent._utils._round5up(parent.getActivityBA(),_vendetcursor.GetDouble("ScontoV"),(int) (2)));
_scontopdet = parent._utils._round5up(parent.getActivityBA(),_vendetcursor.GetDouble("ScontoP"),(int) (2));
 if (true) break;

case 77:
//if
this.state = 82;
if (_scontopdet!=0.0) { 
this.state = 79;
}else if(_scontopdet==0.0 && _scontovdet.equals(BA.NumberToString(0))==parent.__c.False) { 
this.state = 81;
}if (true) break;

case 79:
//C
this.state = 82;
// percentage discount
_scontoline = parent._ecrutils._ela_value(parent.getActivityBA(),"1025")+parent._ecrutils._ela_value(parent.getActivityBA(),"1")+parent._ecrutils._ela_value(parent.getActivityBA(),"1")+parent._ecrutils._ela_value(parent.getActivityBA(),"")+parent._ecrutils._ela_value(parent.getActivityBA(),parent._utils._formattaprezzo(parent.getActivityBA(),BA.NumberToString(_scontopdet)).replace(".",","));
 if (true) break;

case 81:
//C
this.state = 82;
// value discount
_scontoline = parent._ecrutils._ela_value(parent.getActivityBA(),"1025")+parent._ecrutils._ela_value(parent.getActivityBA(),"2")+parent._ecrutils._ela_value(parent.getActivityBA(),"1")+parent._ecrutils._ela_value(parent.getActivityBA(),"")+parent._ecrutils._ela_value(parent.getActivityBA(),parent._utils._formattaprezzo(parent.getActivityBA(),_scontovdet).replace(".",","));
 if (true) break;

case 82:
//C
this.state = 83;
_ela_array = parent._ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,_scontoline);
 if (true) break;

case 83:
//C
this.state = 185;
 if (true) break;

case 84:
//C
this.state = 85;
_per = "";
_eur = "";
_ventestacursor.setPosition((int) (0));
// The whole-sale discount is formatted from its absolute value, but it is queued only when
// ValoreSconto itself is above 0, so a negative stored value is formatted and never sent.
_eur = parent._utils._formattaprezzo(parent.getActivityBA(),BA.NumberToString(parent._utils._round5up(parent.getActivityBA(),parent.__c.Abs(_ventestacursor.GetDouble("ValoreSconto")),(int) (2))));
 if (true) break;

case 85:
//if
this.state = 88;
if (_eur.contains(".")) { 
this.state = 87;
}if (true) break;

case 87:
//C
this.state = 88;
_eur = _eur.replace(".",",");
 if (true) break;

case 88:
//if
this.state = 91;
if ((double)(BA.ObjectToNumber(_ventestacursor.GetDouble("ValoreSconto")))>0) { 
this.state = 90;
}if (true) break;

case 90:
//C
this.state = 91;
// subtotal followed by the discount on the whole sale
_ela_array = parent._ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,parent._ecrutils._ela_value(parent.getActivityBA(),"1028"));
_ela_array = parent._ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,parent._ecrutils._ela_value(parent.getActivityBA(),"1025")+parent._ecrutils._ela_value(parent.getActivityBA(),"2")+parent._ecrutils._ela_value(parent.getActivityBA(),"1")+parent._ecrutils._ela_value(parent.getActivityBA(),"Sconto ")+parent._ecrutils._ela_value(parent.getActivityBA(),_eur));
 if (true) break;

case 91:
//C
this.state = 92;
// _totalepag sums the payment values as they are read; _idpagela holds the payment code for the
// current line.
_totalepag = (double) (0);
_idpagela = (long) (0);
if (true) break;

case 92:
//if
this.state = 127;
if (_venpagcursor.getRowCount()!=0) { 
this.state = 94;
}else {
this.state = 126;
}if (true) break;

case 94:
//C
this.state = 95;
 if (true) break;

case 95:
//for
this.state = 124;
this.step131 = 1;
// Loop over payment rows, driven by states 186 and 187.
this.limit131 = (int) (_venpagcursor.getRowCount()-1);
_p = (int) (0) ;
this.state = 186;
if (true) break;

case 97:
//C
this.state = 98;
_venpagcursor.setPosition(_p);
_totalepag = _totalepag+_venpagcursor.GetDouble("Valore");
_valpag = parent._utils._formattaprezzo(parent.getActivityBA(),BA.NumberToString(parent._utils._round5up(parent.getActivityBA(),_venpagcursor.GetDouble("Valore"),(int) (2)))).replace(".",",");
_despag = _venpagcursor.GetString("Descrizione");
 if (true) break;

case 98:
//if
this.state = 123;
// Payment codes: for types other than T and AT, a positive ParametroECR is sent as is, else C and
// AC map to 1, CA and P to 4 and any other type to 1; for T and AT a positive ParametroECR is
// used, else 6. A CA row with ParametroECR 0 is sent with code 4.
if (!_venpagcursor.GetString("TipoPagamento").equals("T") && !_venpagcursor.GetString("TipoPagamento").equals("AT")) { 
this.state = 100;
}else {
this.state = 116;
}if (true) break;

case 100:
//C
this.state = 101;
 if (true) break;

case 101:
//if
this.state = 114;
if (_venpagcursor.GetInt("ParametroECR")>0) { 
this.state = 103;
}else {
this.state = 105;
}if (true) break;

case 103:
//C
this.state = 114;
_idpagela = _venpagcursor.GetLong("ParametroECR");
 if (true) break;

case 105:
//C
this.state = 106;
 if (true) break;

case 106:
//if
this.state = 113;
if (!_venpagcursor.GetString("TipoPagamento").equals("C") && !_venpagcursor.GetString("TipoPagamento").equals("AC")) { 
if (!_venpagcursor.GetString("TipoPagamento").equals("CA") && !_venpagcursor.GetString("TipoPagamento").equals("P")) { 
this.state = 112;
}else {
this.state = 110;
}}else {
this.state = 108;
}if (true) break;

case 108:
//C
this.state = 113;
_idpagela = (long) (1);
 if (true) break;

case 110:
//C
this.state = 113;
_idpagela = (long) (4);
 if (true) break;

case 112:
//C
this.state = 113;
_idpagela = (long) (1);
 if (true) break;

case 113:
//C
this.state = 114;
 if (true) break;

case 114:
//C
this.state = 123;
// Payment line: code, a fixed 1, the cleaned description and the amount with comma decimals; both
// type branches queue the same layout.
_ela_array = parent._ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,parent._ecrutils._ela_value(parent.getActivityBA(),"1030")+parent._ecrutils._ela_value(parent.getActivityBA(),BA.NumberToString(_idpagela))+parent._ecrutils._ela_value(parent.getActivityBA(),"1")+parent._ecrutils._ela_value(parent.getActivityBA(),parent._utils._controllastringascontrino(parent.getActivityBA(),_despag))+parent._ecrutils._ela_value(parent.getActivityBA(),_valpag));
 if (true) break;

case 116:
//C
this.state = 117;
 if (true) break;

case 117:
//if
this.state = 122;
if (_venpagcursor.GetInt("ParametroECR")>0) { 
this.state = 119;
}else {
this.state = 121;
}if (true) break;

case 119:
//C
this.state = 122;
_idpagela = _venpagcursor.GetLong("ParametroECR");
 if (true) break;

case 121:
//C
this.state = 122;
_idpagela = (long) (6);
 if (true) break;

case 122:
//C
this.state = 123;
_ela_array = parent._ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,parent._ecrutils._ela_value(parent.getActivityBA(),"1030")+parent._ecrutils._ela_value(parent.getActivityBA(),BA.NumberToString(_idpagela))+parent._ecrutils._ela_value(parent.getActivityBA(),"1")+parent._ecrutils._ela_value(parent.getActivityBA(),parent._utils._controllastringascontrino(parent.getActivityBA(),_despag))+parent._ecrutils._ela_value(parent.getActivityBA(),_valpag));
 if (true) break;

case 123:
//C
this.state = 187;
 if (true) break;

case 124:
//C
this.state = 127;
 if (true) break;

case 126:
//C
this.state = 127;
 if (true) break;

case 127:
//C
this.state = 128;
// receipt closing instruction, then check the printer state
_ela_array = parent._ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,parent._ecrutils._ela_value(parent.getActivityBA(),"1029")+parent._ecrutils._ela_value(parent.getActivityBA(),"1"));
parent._olivetti_controllostato(parent._xonxoffstream);
parent.__c.WaitFor("olivetti_statocontrollato", _ba, this, null);
this.state = 188;
return;
case 188:
//C
this.state = 128;
// The status-check event's first argument decides whether printing goes on; false closes the
// cursors and connection and reports failure.
_procedi = (Boolean) result[0];
 if (true) break;

case 128:
//if
this.state = 131;
if (_procedi==parent.__c.False) { 
this.state = 130;
}if (true) break;

case 130:
//C
this.state = 131;
_ventestacursor.Close();
_vendetcursor.Close();
_venpagcursor.Close();
_successriscontrino = parent.__c.False;
parent.__c.CallSubDelayed3(_ba,parent._mcallback,"OlivettiEla_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),(Object)(parent.__c.Null));
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
if (true) return;
 if (true) break;

case 131:
//if
this.state = 134;
// The socket may have dropped during the status check; if so nothing is sent.
if (parent._xonxoffsocket.getConnected()==parent.__c.False) { 
this.state = 133;
}if (true) break;

case 133:
//C
this.state = 134;
_successriscontrino = parent.__c.False;
parent.__c.CallSubDelayed3(_ba,parent._mcallback,"OlivettiEla_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),(Object)(parent.__c.Null));
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
if (true) return;
 if (true) break;

case 134:
//C
this.state = 135;
_text = "";
_sbstrcode = "";
if (true) break;

case 135:
//for
this.state = 147;
this.step179 = 1;
// Sends each queued instruction in order and waits for its reply before the next, so the device
// handles one instruction at a time.
this.limit179 = (int) (_ela_array.length-1);
_e = (int) (0) ;
this.state = 189;
if (true) break;

case 137:
//C
this.state = 138;
parent.__c.LogImpl("4199426406",_ela_array[_e],0);
parent._xonxoffstream.Write(parent._ecrutils._ela_bytes(parent.getActivityBA(),_ela_array[_e]));
parent.__c.WaitFor("xonxoffstream_newdata", _ba, this, null);
this.state = 191;
return;
case 191:
//C
this.state = 138;
_bufferriga = (byte[]) result[0];
// Reply bytes decoded as UTF-8 for the check below.
_text = parent.__c.BytesToString(_bufferriga,(int) (0),_bufferriga.length,"UTF8");
if (true) break;

case 138:
//if
this.state = 143;
// The code compared with the reply is the instruction's first 4 characters when it starts with #,
// as with #112, otherwise its first 5.
if ((_ela_array[_e].substring((int) (0),(int) (1))).equals("#")) { 
this.state = 140;
}else {
this.state = 142;
}if (true) break;

case 140:
//C
this.state = 143;
_sbstrcode = _ela_array[_e].substring((int) (0),(int) (4));
 if (true) break;

case 142:
//C
this.state = 143;
_sbstrcode = _ela_array[_e].substring((int) (0),(int) (5));
 if (true) break;

case 143:
//if
this.state = 146;
// A reply the code check rejects stops the loop, leaving later instructions unsent, and reports
// failure after closing everything.
if (parent._ecrutils._olivetti_elaboracodice(parent.getActivityBA(),_text,_sbstrcode)==parent.__c.False) { 
this.state = 145;
}if (true) break;

case 145:
//C
this.state = 146;
parent.__c.LogImpl("4199426424","Errore risposta misuratore "+_text,parent.__c.Colors.Yellow);
_ventestacursor.Close();
_vendetcursor.Close();
_venpagcursor.Close();
_successriscontrino = parent.__c.False;
parent.__c.CallSubDelayed3(_ba,parent._mcallback,"OlivettiEla_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),(Object)(parent.__c.Null));
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
if (true) return;
 if (true) break;

case 146:
//C
this.state = 190;
 if (true) break;

case 147:
//C
this.state = 148;
_progultimoscontrino = (int) (0);
_qryupdatedebug = "";
_text = "";
// request the last receipt number
_text = parent._ecrutils._ela_value(parent.getActivityBA(),"1302")+parent._ecrutils._ela_value(parent.getActivityBA(),"10")+parent._ecrutils._ela_value(parent.getActivityBA(),"31");
parent._xonxoffstream.Write(parent._ecrutils._ela_bytes(parent.getActivityBA(),_text));
parent.__c.WaitFor("xonxoffstream_newdata", _ba, this, null);
this.state = 192;
return;
case 192:
//C
this.state = 148;
_bufferchiusura = (byte[]) result[0];
// An empty reply jumps straight to state 156, the failure exit, skipping the parse.
if (_bufferchiusura.length==0) this.state = 156;
_returndatadebug = "";
if (true) break;

case 148:
//try
this.state = 161;
this.catchState = 160;
this.state = 150;
if (true) break;

case 150:
//C
this.state = 151;
this.catchState = 160;
// Parsing runs under its own catch, state 160, which shows a message box with the exception text
// instead of going to the generic handler.
_returndatadebug = _returndata = parent.__c.BytesToString(_bufferchiusura,(int) (0),_bufferchiusura.length,"UTF8");
 if (true) break;

case 151:
//if
this.state = 158;
// A reply that is only whitespace skips the parse and leaves the receipt number at 0.
if ((_returndata.trim()).equals("") == false) { 
this.state = 153;
}if (true) break;

case 153:
//C
this.state = 154;
_risp = "";
// The reply is expected to echo the request: STX, $1302 "10"31, a space, then the number. Removing
// the echo and the first character turns STX$1302 "10"31 123 into 123; if nothing follows the
// echo, substring(1) throws and state 160 handles it.
_risp = _returndata.replace(BA.ObjectToString(parent.__c.Chr((int) (2)))+"$1302"+" "+"\""+"10"+"\""+"31","");
// drop the leading space
_risp = _risp.substring((int) (1));
 if (true) break;

case 154:
//if
this.state = 157;
// Anything left that is not numeric goes to the failure exit in state 156.
if (parent.__c.Not(parent.__c.IsNumber(_risp))) { 
this.state = 156;
}if (true) break;

case 156:
//C
this.state = 157;
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
_successriscontrino = parent.__c.False;
parent.__c.CallSubDelayed3(_ba,parent._mcallback,"OlivettiEla_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),(Object)(parent.__c.Null));
if (true) return;
 if (true) break;

case 157:
//C
this.state = 158;
// Parsed as a double, then truncated to int.
_progultimoscontrino = (int) (Double.parseDouble(_risp));
 if (true) break;

case 158:
//C
this.state = 161;
 if (true) break;

case 160:
//C
this.state = 161;
this.catchState = 177;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Impossibile recuperare il nr scontrino! Controllare misuratore "+parent.__c.LastException(parent.getActivityBA()).getMessage()),BA.ObjectToCharSequence(parent._main._applicationname),_ba);
_successriscontrino = parent.__c.False;
parent.__c.CallSubDelayed3(_ba,parent._mcallback,"OlivettiEla_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),(Object)(parent.__c.Null));
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
if (true) return;
 if (true) break;

case 161:
//C
this.state = 162;
// Back in the outer try region, so later errors land in state 177 again.
this.catchState = 177;
_progultimachiusura = (int) (0);
_text = "";
// request the last closure number
_text = parent._ecrutils._ela_value(parent.getActivityBA(),"1302")+parent._ecrutils._ela_value(parent.getActivityBA(),"10")+parent._ecrutils._ela_value(parent.getActivityBA(),"40");
parent._xonxoffstream.Write(parent._ecrutils._ela_bytes(parent.getActivityBA(),_text));
parent.__c.WaitFor("xonxoffstream_newdata", _ba, this, null);
this.state = 193;
return;
case 193:
//C
this.state = 162;
_bufferchiusura = (byte[]) result[0];
// Same flow as the receipt number: an empty reply fails at state 170, the echo ending in 40 is
// stripped, a non-numeric rest fails, and a parse exception goes to state 174.
if (_bufferchiusura.length==0) this.state = 170;
_returndatadebug = "";
if (true) break;

case 162:
//try
this.state = 175;
this.catchState = 174;
this.state = 164;
if (true) break;

case 164:
//C
this.state = 165;
this.catchState = 174;
_returndatadebug = _returndata = parent.__c.BytesToString(_bufferchiusura,(int) (0),_bufferchiusura.length,"UTF8");
 if (true) break;

case 165:
//if
this.state = 172;
if ((_returndata.trim()).equals("") == false) { 
this.state = 167;
}if (true) break;

case 167:
//C
this.state = 168;
_risp = "";
_risp = _returndata.replace(BA.ObjectToString(parent.__c.Chr((int) (2)))+"$1302"+" "+"\""+"10"+"\""+"40","");
// drop the leading space
_risp = _risp.substring((int) (1));
 if (true) break;

case 168:
//if
this.state = 171;
if (parent.__c.Not(parent.__c.IsNumber(_risp))) { 
this.state = 170;
}if (true) break;

case 170:
//C
this.state = 171;
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
_successriscontrino = parent.__c.False;
parent.__c.CallSubDelayed3(_ba,parent._mcallback,"OlivettiEla_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),(Object)(parent.__c.Null));
if (true) return;
 if (true) break;

case 171:
//C
this.state = 172;
_progultimachiusura = (int) (Double.parseDouble(_risp));
 if (true) break;

case 172:
//C
this.state = 175;
 if (true) break;

case 174:
//C
this.state = 175;
this.catchState = 177;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Impossibile recuperare il nr chiusura! Controllare misuratore "+parent.__c.LastException(parent.getActivityBA()).getMessage()),BA.ObjectToCharSequence(parent._main._applicationname),_ba);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
_successriscontrino = parent.__c.False;
parent.__c.CallSubDelayed3(_ba,parent._mcallback,"OlivettiEla_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),(Object)(parent.__c.Null));
if (true) return;
 if (true) break;

case 175:
//C
this.state = 178;
this.catchState = 177;
// Both numbers go into a map under Progressivo and nChiusura; the completion event is posted with
// null as its second argument.
_receiptkey = new Map();
_receiptkey.Initialize();
_receiptkey.Put((Object)("Progressivo"),(Object)(_progultimoscontrino));
_receiptkey.Put((Object)("nChiusura"),(Object)(_progultimachiusura));
parent.__c.LogImpl("4199426550","FINE FOR ",parent.__c.Colors.Green);
_ventestacursor.Close();
_vendetcursor.Close();
_venpagcursor.Close();
// Success path: cursors closed, true reported, stream and socket closed, then return without
// passing state 182.
_successriscontrino = parent.__c.True;
parent.__c.CallSubDelayed3(_ba,parent._mcallback,"OlivettiEla_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),(Object)(parent.__c.Null));
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
if (true) return;
 if (true) break;

case 177:
//C
this.state = 178;
this.catchState = 0;
// Generic handler for the outer try: logs the exception message in red and reports failure.
parent.__c.LogImpl("4199426561","CATCH "+parent.__c.LastException(parent.getActivityBA()).getMessage(),parent.__c.Colors.Red);
_ventestacursor.Close();
_vendetcursor.Close();
_venpagcursor.Close();
_successriscontrino = parent.__c.False;
parent.__c.CallSubDelayed3(_ba,parent._mcallback,"OlivettiEla_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),(Object)(parent.__c.Null));
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
if (true) return;
 if (true) break;

case 178:
//C
this.state = 179;
this.catchState = 0;
 if (true) break;

case 179:
//C
this.state = 182;
// Reached when the document number is 0; state 182 then closes the connection and posts the
// result.
parent.__c.LogImpl("4199426572","FINE SUB ",0);
_ventestacursor.Close();
_vendetcursor.Close();
_venpagcursor.Close();
_successriscontrino = parent.__c.True;
 if (true) break;

case 181:
//C
this.state = 182;
// _successful is false on this path, so the callback gets false.
_successriscontrino = _successful;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(parent.getActivityBA(),"Impossibile stampare la ristampa dello scontrino",parent._main._linguamate)),parent.__c.False);
 if (true) break;

case 182:
//C
this.state = -1;
// Common exit for the connect-failure and zero-number paths; state -1 makes the next switch pass
// return.
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
parent.__c.CallSubDelayed3(_ba,parent._mcallback,"OlivettiEla_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),(Object)(parent.__c.Null));
if (true) break;

case 184:
//C
this.state = 84;
// For-loop test for detail rows; with step 1 only the first half applies, looping while _i <=
// rowCount-1.
if ((this.step68 > 0 && _i <= this.limit68) || (this.step68 < 0 && _i >= this.limit68)) this.state = 40;
if (true) break;

case 185:
//C
this.state = 184;
// Also the target of the skip states, so a non-fiscal or zero-priced row just advances _i.
_i = ((int)(0 + _i + this.step68)) ;
if (true) break;

case 186:
//C
this.state = 124;
// For-loop test for payment rows, looping while _p <= rowCount-1.
if ((this.step131 > 0 && _p <= this.limit131) || (this.step131 < 0 && _p >= this.limit131)) this.state = 97;
if (true) break;

case 187:
//C
this.state = 186;
_p = ((int)(0 + _p + this.step131)) ;
if (true) break;

case 189:
//C
this.state = 147;
// For-loop test for the instruction list; after the last one, control goes to state 147 to ask for
// the receipt number.
if ((this.step179 > 0 && _e <= this.limit179) || (this.step179 < 0 && _e >= this.limit179)) this.state = 137;
if (true) break;

case 190:
//C
this.state = 189;
_e = ((int)(0 + _e + this.step179)) ;
if (true) break;

default:
if (true) break;
}
        }
      } catch (Exception e) {
        // Outside any try region the exception propagates; inside one it is stored for
        // LastException and the switch resumes at the catch state.
        if (this.catchState == 0) {
            throw e;
        }
        this.state = this.catchState;
        _ba.setLastException(e);
      }
    }
}
}
}
