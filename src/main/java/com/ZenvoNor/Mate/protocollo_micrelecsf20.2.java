/*
 * Prints a stored sale, picked by its document number, on a fiscal printer reached over a TCP
 * socket, as a sequence of slash-separated text commands. The resumable sub is a state machine:
 * resume runs cases until a WaitFor, returns, and is re-entered with the awaited value in
 * result[0]. It connects the shared socket and wraps it in the shared stream. It then reads the
 * sale head, rows and payments from the database held in _main, and sends one item command per
 * fiscal row, optional discounts and one tender command per payment. The normal end and each early
 * exit close the stream and socket and pass a boolean result to _mcallback.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;
import anywheresoftware.b4a.sql.SQL;

public class protocollo_micrelecsf20 extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public Common __c=null;
	/**
	 * Host handed to Connect in case 4 of the sale-receipt state machine.
	 */
	public String _ipmisuratore = "";
	/**
	 * Kept as text and parsed with Double.parseDouble, then truncated to int at connect time, so
	 * "9100" connects to port 9100; a non-numeric value throws there.
	 */
	public String _portamisuratore = "";
	/**
	 * Receiver of the delayed call MicrelecSF20_StampaScontrinoDaVendita_completed, which carries
	 * the success flag.
	 */
	public Object _mcallback = null;
	/**
	 * Shared stream built in case 13 on the socket's input and output streams, with event prefix
	 * "XonXoffStream"; every exit of the sale-receipt resume closes it.
	 */
	public AsyncStreams _xonxoffstream = null;
	/**
	 * Shared socket, initialized with event prefix "XonXoffSocket" only when not yet initialized;
	 * its connect result is awaited as the xonxoffsocket_connected event.
	 */
	public SocketWrapper _xonxoffsocket = null;
	/**
	 * Supplies the SQL connection _ssql and the settings read here: _escludiprezzozeroscontrino,
	 * _stmpcatnoart, _xml7attivo, _ritardocassa and _linguamate.
	 */
	public main_2 _main = null;
	/**
	 * Helper object used for rounding (_round5up), text cleaning, fiscal and department lookups,
	 * the cash tender number and a blocking delay.
	 */
	public utils _utils = null;

/**
 * State machine for one sale receipt: state names the case to run next and catchState the case to
 * jump to on an exception, where 0 means rethrow; the fields below keep local values alive across
 * the waits.
 */
public static class ResumableSub_MicrelecSF20_StampaScontrinoDaVendita extends BA.ResumableSub {
	/**
	 * Keeps the owning instance for socket, stream and database access and the document number
	 * that all three queries filter on.
	 */
	public ResumableSub_MicrelecSF20_StampaScontrinoDaVendita(com.ZenvoNor.Mate.protocollo_micrelecsf20 parent,long _numdoc) {
		this.parent = parent;
		this._numdoc = _numdoc;
	}
	com.ZenvoNor.Mate.protocollo_micrelecsf20 parent;
	long _numdoc;
	/**
	 * Bounds and steps of the two counted loops: limit79/step79 drive the row loop and
	 * limit167/step167 drive the payment loop.
	 */
	int limit167;
	int limit79;
	int step167;
	int step79;
	/**
	 * Result handed to the callback; it stays false unless case 184 sets it to true, and case 186
	 * copies the failed connect flag into it.
	 */
	boolean _successriscontrino = false;
	/**
	 * Log of the discount commands written directly in case 99, each one preceded by CRLF.
	 */
	String _stringainviata = "";
	boolean _successful = false;
	/**
	 * Text of the command being built for the current step.
	 */
	String _sendbytes = "";
	/**
	 * Reply string of the most recent _printstring exchange.
	 */
	String _mfr = "";
	String _qry = "";
	SQL.CursorWrapper _ventestacursor = null;
	SQL.CursorWrapper _vendetcursor = null;
	SQL.CursorWrapper _venpagcursor = null;
	String _tipomis = "";
	/**
	 * Maximum description length sent to the printer: 30 when the printer type is "TN", 20
	 * otherwise.
	 */
	int _lungdescamm = 0;
	String[] _arrmis = null;
	int _ri = 0;
	int _i = 0;
	/**
	 * True unless the row has a product id and utils reports its category as non-fiscal.
	 */
	boolean _prodottofiscale = false;
	/**
	 * Decimal places of the unit price; 2 by default, and a value above 2 makes the row be sent as
	 * one priced unit.
	 */
	int _decprod = 0;
	String _vv = "";
	double _prezzodet = 0;
	double _prz = 0;
	String _descpro = "";
	String _comnd = "";
	String _qtaris = "";
	String _scontovdet = "";
	double _scontopdet = 0;
	/**
	 * Tender number read from payment type 'SP', used for an order discount when _xml7attivo is
	 * on.
	 */
	int _valtendersp = 0;
	SQL.CursorWrapper _pcursor = null;
	/**
	 * Running sum of the raw payment values from the payments cursor.
	 */
	double _totalepag = 0;
	/**
	 * Cash tender number from utils, used only when the sale has no payment rows.
	 */
	int _tndrcnt = 0;
	int _p = 0;
	double _pagval = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // The outer loop re-enters the switch after a caught exception has redirected state.
    while (true) {
        try {
        while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_successriscontrino = false;
_stringainviata = "";
// Each case sets the next state and then breaks out of the switch, so the inner loop dispatches
// the next case without leaving resume.
if (true) break;

case 1:
this.state = 4;
// Skipping Initialize on an already initialized socket lets one instance reuse its socket object
// across runs.
if (anywheresoftware.b4a.keywords.Common.Not(parent._xonxoffsocket.IsInitialized())) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._xonxoffsocket.Initialize("XonXoffSocket");
 if (true) break;

case 4:
this.state = 5;
// Connect uses a 5000 ms timeout; WaitFor suspends the run until xonxoffsocket_connected fires,
// and state 188 is stored before returning so the run resumes there with the success flag in
// result[0].
parent._xonxoffsocket.Connect(ba,parent._ipmisuratore,(int)(Double.parseDouble(parent._portamisuratore)),5000);
anywheresoftware.b4a.keywords.Common.WaitFor("xonxoffsocket_connected", ba, this, null);
this.state = 188;
return;
case 188:
this.state = 5;
_successful = (Boolean) result[0];
if (true) break;

case 5:
this.state = 187;
// A failed connect skips every command and goes through case 186, which reports false, to the
// common end in case 187.
if (_successful) { 
this.state = 7;
}else {
this.state = 186;
}if (true) break;

case 7:
this.state = 8;
if (true) break;

case 8:
this.state = 17;
// If the socket is not initialized at this point, stream setup is skipped and the queries still
// run.
if (parent._xonxoffsocket.IsInitialized()) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
if (true) break;

case 11:
this.state = 16;
// catchState 15 covers only the stream Initialize in case 13; case 16 resets it to 0 so later
// exceptions propagate.
this.catchState = 15;
this.state = 13;
if (true) break;

case 13:
this.state = 16;
this.catchState = 15;
parent._xonxoffstream.Initialize(ba,parent._xonxoffsocket.getInputStream(),parent._xonxoffsocket.getOutputStream(),"XonXoffStream");
 if (true) break;

case 15:
// the stream could not be opened
this.state = 16;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Impossibile stampare la ristampa dello scontrino",parent._main._linguamate)),anywheresoftware.b4a.keywords.Common.True);
// This exit returns directly, so case 187 does not run; stream and socket are closed here instead.
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
_successriscontrino = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._mcallback,"MicrelecSF20_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),anywheresoftware.b4a.keywords.Common.Null);
if (true) return ;

case 16:
this.state = 17;
this.catchState = 0;
 if (true) break;

case 17:
this.state = 18;
_sendbytes = "";
_mfr = "";
_qry = "";
// NumDoc comes from a long, so a document number of 42 gives "SELECT * FROM Vendite_Testa WHERE
// NumDoc = 42".
_qry = "SELECT * FROM Vendite_Testa WHERE NumDoc = "+BA.NumberToString(_numdoc);
_ventestacursor = new SQL.CursorWrapper();
_ventestacursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
if (true) break;

case 18:
this.state = 21;
// A sale without a head row ends the run with false before any command is sent.
if (_ventestacursor.getRowCount()==0) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 21;
_ventestacursor.Close();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Vendita non trovata"),anywheresoftware.b4a.keywords.Common.False);
_successriscontrino = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._mcallback,"MicrelecSF20_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),anywheresoftware.b4a.keywords.Common.Null);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
if (true) return ;

case 21:
this.state = 22;
_vendetcursor = new SQL.CursorWrapper();
// rows of a fixed menu are read first
_qry = "SELECT Vendite_Det_MenuFissi.IDProdotto, Vendite_Det_MenuFissi.Variazioni, Vendite_Det_MenuFissi.Prezzo, Vendite_Det_MenuFissi.Descrizione, Vendite_Det_MenuFissi.Qta, Vendite_Det_MenuFissi.IDReparto, Tab_RepartiReg_Descrizioni.Descrizione AS Cat, Vendite_Det_MenuFissi.ScontoV, Vendite_Det_MenuFissi.ScontoP, 0 AS IDUnMisura FROM Vendite_Det_MenuFissi  LEFT JOIN Tab_RepartiReg_Descrizioni ON Vendite_Det_MenuFissi.IDReparto = Tab_RepartiReg_Descrizioni.IDTab AND Tab_RepartiReg_Descrizioni.IDLingua = 0 WHERE Vendite_Det_MenuFissi.NumDoc = "+BA.NumberToString(_numdoc);
// The fixed-menu query returns 0 as IDUnMisura, so menu rows always keep two price decimals, and
// its column aliases match the ordinary query so the row loop reads both the same way.
_vendetcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
if (true) break;

case 22:
this.state = 25;
if (_vendetcursor.getRowCount()==0) { 
this.state = 24;
}if (true) break;

case 24:
// no fixed menu rows: use the ordinary sale rows
this.state = 25;
_vendetcursor.Close();
_qry = "SELECT Vendite_Det.IDProdotto, Vendite_Det.Variazioni, Vendite_Det.Prezzo, Vendite_Det.Descrizione, Vendite_Det.Qta, Vendite_Det.IDReparto, Tab_Categorie_Descrizioni.Descrizione AS Cat, Vendite_Det.ScontoV, Vendite_Det.ScontoP, Listino.IDUnMisura AS IDUnMisura FROM Vendite_Det  LEFT JOIN Listino ON Vendite_Det.IDProdotto = Listino.ID_Prodotto LEFT JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab AND Tab_Categorie_Descrizioni.IDLingua = 0 WHERE Vendite_Det.NumDoc = "+BA.NumberToString(_numdoc);
_vendetcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
if (true) break;

case 25:
this.state = 28;
// A sale with neither fixed-menu rows nor ordinary rows ends with false.
if (_vendetcursor.getRowCount()==0) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 28;
_vendetcursor.Close();
_ventestacursor.Close();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Vendita senza righe"),anywheresoftware.b4a.keywords.Common.False);
_successriscontrino = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._mcallback,"MicrelecSF20_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),anywheresoftware.b4a.keywords.Common.Null);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
if (true) return ;

case 28:
this.state = 29;
// ParametroECR comes from a LEFT JOIN, so a payment without a matching management row still
// appears in the cursor.
_qry = "SELECT Vendite_Pagamenti.TipoPagamento AS TipoPagamento, Vendite_Pagamenti.Valore AS Valore, Tab_TipiPagamento_Gestione.ParametroECR FROM Vendite_Pagamenti LEFT JOIN Tab_TipiPagamento_Gestione ON Vendite_Pagamenti.IDPagamento = Tab_TipiPagamento_Gestione.IDTab WHERE Vendite_Pagamenti.NumDoc = "+BA.NumberToString(_numdoc);
_venpagcursor = new SQL.CursorWrapper();
_venpagcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
if (true) break;

case 29:
this.state = 32;
// A sale without payment rows ends here with false after closing all three cursors.
if (_venpagcursor.getRowCount()==0) { 
this.state = 31;
}if (true) break;

case 31:
this.state = 32;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Vendita senza pagamento"),anywheresoftware.b4a.keywords.Common.False);
_venpagcursor.Close();
_vendetcursor.Close();
_ventestacursor.Close();
_successriscontrino = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._mcallback,"MicrelecSF20_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),anywheresoftware.b4a.keywords.Common.Null);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
if (true) return ;

case 32:
this.state = 33;
_sendbytes = "";
if (true) break;

case 33:
this.state = 184;
// Commands are sent only when the stream is initialized and the document number is not 0;
// otherwise the run goes straight to case 184, which still sets the result to true.
if (parent._xonxoffstream.IsInitialized() && _numdoc!=0L) { 
this.state = 35;
}if (true) break;

case 35:
this.state = 36;
_sendbytes = "a/";
// WaitFor "complete" waits on the object returned by _printstring, and the run resumes at case 189
// with the printer reply as a string in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
this.state = 189;
return;
case 189:
// the reply carries the printer type in its sixth field
this.state = 36;
_mfr = (String) result[0];
_tipomis = "";
_lungdescamm = 0;
_arrmis = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_mfr);
// The reply to "a/" is split on "/" and its sixth field is the printer type. A reply with fewer
// than six fields leaves the type empty, so the non-TN width applies.
if (_arrmis.length>5) {
_tipomis = _arrmis[5];
}
if (true) break;

case 36:
this.state = 41;
// Printer type "TN" allows 30 description characters; any other or empty type allows 20.
if ((_tipomis).equals("TN")) { 
this.state = 38;
}else {
this.state = 40;
}if (true) break;

case 38:
this.state = 41;
_lungdescamm = 30;
 if (true) break;

case 40:
this.state = 41;
_lungdescamm = 20;
 if (true) break;

case 41:
this.state = 42;
// "+/" is sent and its reply awaited before the first item command; _ri is reset to 0.
_sendbytes = "+/";
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
this.state = 190;
return;
case 190:
this.state = 42;
_mfr = (String) result[0];
_ri = 0;
if (true) break;

case 42:
// loop over the sale rows
this.step79 = 1;
// With 3 rows the limit is 2, so _i takes the values 0, 1 and 2; the step is fixed at 1.
this.limit79 = _vendetcursor.getRowCount()-1;
_i = 0;
this.state = 191;
if (true) break;

case 191:
this.state = 101;
// Once _i passes the limit the loop ends at case 101; otherwise case 44 handles row _i.
if (step79 > 0 && _i <= limit79 || step79 < 0 && _i >= limit79) this.state = 44;
if (true) break;

case 192:
this.state = 191;
// Case 192 is the continue point: the skip cases 50 and 60 and the end of each row all come here
// to move to the next row.
_i = 0 + _i + step79;
if (true) break;

case 44:
this.state = 45;
_vendetcursor.setPosition(_i);
_prodottofiscale = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 45:
this.state = 48;
// A row with IDProdotto 0 counts as fiscal without a category lookup.
if (_vendetcursor.GetInt("IDProdotto")!=0) { 
this.state = 47;
}if (true) break;

case 47:
this.state = 48;
_prodottofiscale = parent._utils._controllafiscalitacategoria(ba,_vendetcursor.GetInt("IDProdotto"));
 if (true) break;

case 48:
this.state = 53;
if (!_prodottofiscale) { 
this.state = 50;
}if (true) break;

case 50:
// non-fiscal product: go on with the next row
this.state = 192;
 if (true) break;

case 53:
this.state = 54;
_decprod = 2;
if (true) break;

case 54:
this.state = 57;
// Only rows whose IDUnMisura is above 0 ask utils for the unit's price decimals.
if (_vendetcursor.GetLong("IDUnMisura")>0L) { 
this.state = 56;
}if (true) break;

case 56:
this.state = 57;
_decprod = parent._utils._calcoladecimaliprezzounitamisura(ba,_vendetcursor.GetLong("IDUnMisura"));
 if (true) break;

case 57:
this.state = 58;
_vv = _vendetcursor.GetString("Variazioni");
_prezzodet = 0;
// Prezzo is read as text and parsed; _prz, its copy rounded to two places, is used only for the
// zero-price test, while _prezzodet is what gets sent.
_prezzodet = Double.parseDouble(_vendetcursor.GetString("Prezzo"));
_prz = parent._utils._round5up(ba,_prezzodet,2);
if (true) break;

case 58:
this.state = 61;
// Rows rounding to a zero price are dropped only when the setting is exactly "1".
if (_prz==0 && (parent._main._escludiprezzozeroscontrino).equals("1")) { 
this.state = 60;
}if (true) break;

case 60:
// zero-priced rows are left off the receipt
this.state = 192;
 if (true) break;

case 61:
this.state = 62;
_descpro = "";
if (true) break;

case 62:
this.state = 67;
// With _stmpcatnoart on and a non-null Cat, the category name replaces the article description;
// for fixed-menu rows Cat is the department description.
if (parent._main._stmpcatnoart && _vendetcursor.GetString("Cat")!= null) { 
this.state = 64;
}else {
this.state = 66;
}if (true) break;

case 64:
this.state = 67;
_descpro = parent._utils._controllastringascontrino(ba,_vendetcursor.GetString("Cat"));
 if (true) break;

case 66:
this.state = 67;
_descpro = parent._utils._controllastringascontrino(ba,_vendetcursor.GetString("Descrizione"));
 if (true) break;

case 67:
this.state = 70;
// With a 20-character limit, a 26-character description keeps its first 20 characters.
if (_descpro.length()>_lungdescamm) { 
this.state = 69;
}if (true) break;

case 69:
this.state = 70;
_descpro = _descpro.substring(0,_lungdescamm);
 if (true) break;

case 70:
this.state = 71;
_comnd = "";
if (true) break;

case 71:
this.state = 76;
// A positive price selects the "S" command letter; a zero or negative price selects "V".
if (_prezzodet>0) { 
this.state = 73;
}else {
this.state = 75;
}if (true) break;

case 73:
this.state = 76;
_comnd = "S";
 if (true) break;

case 75:
this.state = 76;
_comnd = "V";
_prezzodet = _prezzodet;
 if (true) break;

case 76:
this.state = 77;
_qtaris = "";
if (true) break;

case 77:
this.state = 82;
// A whole quantity such as 2.0 is sent through GetInt as "2"; a fractional one such as 1.5 is sent
// through GetDouble as "1.5".
if (_vendetcursor.GetDouble("Qta").doubleValue()%1.0==0.0) { 
this.state = 79;
}else {
this.state = 81;
}if (true) break;

case 79:
this.state = 82;
_qtaris = BA.NumberToString(_vendetcursor.GetInt("Qta"));
 if (true) break;

case 81:
this.state = 82;
_qtaris = BA.NumberToString(_vendetcursor.GetDouble("Qta"));
 if (true) break;

case 82:
this.state = 85;
// For example, quantity 0.5 at 12.90 becomes price 6.45 with quantity "1", so the printer receives
// the line total instead of a unit price.
if (_decprod>2) { 
this.state = 84;
}if (true) break;

case 84:
// weighed products are sent as one item with the total price
this.state = 85;
_prezzodet = parent._utils._round5up(ba,Double.parseDouble(_qtaris)*_prezzodet,2);
_qtaris = "1";
 if (true) break;

case 85:
this.state = 90;
if (!(_vv).equals("")) { 
this.state = 87;
}else {
this.state = 89;
}if (true) break;

case 87:
this.state = 90;
// The variation field holds " +Variaz." when Variazioni is not empty; a row "PIZZA", quantity 2,
// price 7.5 and department value 1 gives "3/S/PIZZA/ +Variaz./2/7.5/1//", or
// "3/S/PIZZA//2/7.5/1//" without variations.
_sendbytes = "3/"+_comnd+"/"+_descpro+"/ +Variaz./"+_qtaris+"/"+BA.NumberToString(_prezzodet)+"/"+BA.NumberToString(parent._utils._calcolarepartovalore(ba,_vendetcursor.GetString("IDReparto")))+"//";
 if (true) break;

case 89:
this.state = 90;
_sendbytes = "3/"+_comnd+"/"+_descpro+"//"+_qtaris+"/"+BA.NumberToString(_prezzodet)+"/"+BA.NumberToString(parent._utils._calcolarepartovalore(ba,_vendetcursor.GetString("IDReparto")))+"//";
 if (true) break;

case 90:
this.state = 91;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
this.state = 193;
return;
case 193:
this.state = 91;
_mfr = (String) result[0];
if (true) break;

case 91:
this.state = 100;
// A row discount is sent only when ScontoV is non-zero; a non-zero rounded ScontoP is sent with 0
// in the last flag field, otherwise the ScontoV amount is sent with 1.
if (_vendetcursor.GetDouble("ScontoV").doubleValue()!=0.0) { 
this.state = 93;
}if (true) break;

case 93:
this.state = 94;
_scontovdet = BA.NumberToString(parent._utils._round5up(ba,_vendetcursor.GetDouble("ScontoV").doubleValue(),2));
_scontopdet = parent._utils._round5up(ba,_vendetcursor.GetDouble("ScontoP"),2);
if (true) break;

case 94:
this.state = 99;
if (_scontopdet!=0) { 
this.state = 96;
}else if (_scontopdet==0 && !(_scontovdet).equals(BA.NumberToString(0))) { 
this.state = 98;
}if (true) break;

case 96:
this.state = 99;
_sendbytes = "4/"+BA.NumberToString(_scontopdet)+"///0/0/0/";
 if (true) break;

case 98:
this.state = 99;
_sendbytes = "4/"+_scontovdet+"///0/0/1/";
 if (true) break;

case 99:
this.state = 100;
// Discounts are written straight to the stream as UTF-8 bytes without waiting for a reply, so
// _sleep2 pauses _ritardocassa before the next command.
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
_stringainviata = _stringainviata+anywheresoftware.b4a.keywords.Common.CRLF+_sendbytes;
 if (true) break;

case 100:
this.state = 192;
if (true) break;

case 101:
this.state = 102;
// The head cursor is moved to its first row before ValoreSconto is read; each sale number has one
// head row for this step.
_ventestacursor.setPosition(0);
if (true) break;

case 102:
this.state = 121;
// An order-level discount is sent only when ValoreSconto is positive.
if (_ventestacursor.GetDouble("ValoreSconto")>0.0) { 
this.state = 104;
}if (true) break;

case 104:
this.state = 105;
if (true) break;

case 105:
this.state = 120;
// Without _xml7attivo the discount is a "4/" command with flags 0/1/1; with it, the discount goes
// out as a "5/" tender line flagged SP.
if (!parent._main._xml7attivo) { 
this.state = 107;
}else {
this.state = 109;
}if (true) break;

case 107:
this.state = 120;
_sendbytes = "4/"+BA.NumberToString(parent._utils._round5up(ba,_ventestacursor.GetDouble("ValoreSconto").doubleValue(),2))+"///0/1/1/";
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
this.state = 194;
return;
case 194:
this.state = 120;
_mfr = (String) result[0];
if (true) break;

case 109:
this.state = 110;
_valtendersp = 0;
_pcursor = new SQL.CursorWrapper();
// Only the first row of payment type 'SP' is used; if there is none, or its ParametroECR is 0,
// tender number 11 is sent.
_pcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT * FROM Tab_TipiPagamento INNER JOIN Tab_TipiPagamento_Gestione ON Tab_TipiPagamento.ID = Tab_TipiPagamento_Gestione.IDTab WHERE TipoPagamento = 'SP' "));
if (true) break;

case 110:
this.state = 113;
if (_pcursor.getRowCount()>0) { 
this.state = 112;
}if (true) break;

case 112:
this.state = 113;
_pcursor.setPosition(0);
_valtendersp = _pcursor.GetInt("ParametroECR");
 if (true) break;

case 113:
this.state = 114;
_pcursor.Close();
if (true) break;

case 114:
this.state = 119;
if (_valtendersp==0) { 
this.state = 116;
}else {
this.state = 118;
}if (true) break;

case 116:
this.state = 119;
_sendbytes = "5/11/"+BA.NumberToString(parent._utils._round5up(ba,_ventestacursor.GetDouble("ValoreSconto").doubleValue(),2))+"////SP/SP/";
 if (true) break;

case 118:
this.state = 119;
_sendbytes = "5/"+BA.NumberToString(_valtendersp)+"/"+BA.NumberToString(parent._utils._round5up(ba,_ventestacursor.GetDouble("ValoreSconto").doubleValue(),2))+"////SP/SP/";
 if (true) break;

case 119:
this.state = 120;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
this.state = 195;
return;
case 195:
this.state = 120;
_mfr = (String) result[0];
if (true) break;

case 120:
this.state = 121;
if (true) break;

case 121:
this.state = 122;
_totalepag = 0;
// The cash tender number is fetched before the payments are examined, for the branch with no
// payment rows.
_tndrcnt = parent._utils._ottienitendercontanti(ba);
if (true) break;

case 122:
this.state = 183;
if (_venpagcursor.getRowCount()!=0) { 
this.state = 124;
}else {
this.state = 176;
}if (true) break;

case 124:
this.state = 125;
if (true) break;

case 125:
// loop over the payments
this.step167 = 1;
// The payment loop runs over cursor positions 0 to rowCount - 1 with step 1.
this.limit167 = _venpagcursor.getRowCount()-1;
_p = 0;
this.state = 196;
if (true) break;

case 196:
this.state = 174;
if (step167 > 0 && _p <= limit167 || step167 < 0 && _p >= limit167) this.state = 127;
if (true) break;

case 197:
this.state = 196;
_p = 0 + _p + step167;
if (true) break;

case 127:
this.state = 128;
_venpagcursor.setPosition(_p);
// The running total uses the raw value, while the command uses _pagval rounded to two places.
_totalepag = _totalepag+_venpagcursor.GetDouble("Valore");
_pagval = parent._utils._round5up(ba,_venpagcursor.GetDouble("Valore"),2);
if (true) break;

case 128:
this.state = 173;
// A positive ParametroECR is sent as the tender number; 0 or below falls back to fixed tender
// numbers chosen by TipoPagamento.
if (_venpagcursor.GetInt("ParametroECR")>0) { 
this.state = 130;
}else {
this.state = 146;
}if (true) break;

case 130:
this.state = 131;
if (true) break;

case 131:
this.state = 144;
if (parent._main._xml7attivo) { 
this.state = 133;
}else {
this.state = 143;
}if (true) break;

case 133:
this.state = 134;
if (true) break;

case 134:
this.state = 141;
// With _xml7attivo, T and AT payments get the "NR/TKT/1/" suffix, NR payments are sent at 0.00 with
// the "NR/SF" flags and other types are sent plain.
if (!_venpagcursor.GetString("TipoPagamento").equals("T") && !_venpagcursor.GetString("TipoPagamento").equals("AT") && !_venpagcursor.GetString("TipoPagamento").equals("NR")) { 
this.state = 136;
}else if (_venpagcursor.GetString("TipoPagamento").equals("NR")) { 
this.state = 138;
}else {
this.state = 140;
}if (true) break;

case 136:
this.state = 141;
_sendbytes = "5/"+BA.NumberToString(_venpagcursor.GetInt("ParametroECR"))+"/"+BA.NumberToString(_pagval)+"////";
 if (true) break;

case 138:
this.state = 141;
_sendbytes = "5/"+BA.NumberToString(_venpagcursor.GetInt("ParametroECR"))+"/0.00////NR/SF//";
 if (true) break;

case 140:
this.state = 141;
_sendbytes = "5/"+BA.NumberToString(_venpagcursor.GetInt("ParametroECR"))+"/"+BA.NumberToString(_pagval)+"////NR/TKT/1/";
 if (true) break;

case 141:
this.state = 144;
if (true) break;

case 143:
this.state = 144;
// Without _xml7attivo every payment with an ECR parameter is sent with no trailing flags.
_sendbytes = "5/"+BA.NumberToString(_venpagcursor.GetInt("ParametroECR"))+"/"+BA.NumberToString(_pagval)+"////";
 if (true) break;

case 144:
this.state = 173;
if (true) break;

case 146:
this.state = 147;
if (true) break;

case 147:
// no ECR parameter: the tender follows the payment type
this.state = 172;
// Fixed tender numbers: C and AC send 1, P sends 4, CA sends 5, A sends 6, T and AT send 3, and NR
// sends 2, or 16 at 0.00 with _xml7attivo.
if (_venpagcursor.GetString("TipoPagamento").equals("C") || _venpagcursor.GetString("TipoPagamento").equals("AC")) { 
this.state = 149;
}else if (_venpagcursor.GetString("TipoPagamento").equals("P")) { 
this.state = 151;
}else if (_venpagcursor.GetString("TipoPagamento").equals("CA")) { 
this.state = 153;
}else if (_venpagcursor.GetString("TipoPagamento").equals("A")) { 
this.state = 155;
}else if (_venpagcursor.GetString("TipoPagamento").equals("T") || _venpagcursor.GetString("TipoPagamento").equals("AT")) { 
this.state = 157;
}else if (_venpagcursor.GetString("TipoPagamento").equals("NR")) { 
this.state = 165;
}if (true) break;

case 149:
this.state = 172;
_sendbytes = "5/1/"+BA.NumberToString(_pagval)+"////";
 if (true) break;

case 151:
this.state = 172;
_sendbytes = "5/4/"+BA.NumberToString(_pagval)+"////";
 if (true) break;

case 153:
this.state = 172;
_sendbytes = "5/5/"+BA.NumberToString(_pagval)+"////";
 if (true) break;

case 155:
this.state = 172;
_sendbytes = "5/6/"+BA.NumberToString(_pagval)+"////";
 if (true) break;

case 157:
this.state = 158;
if (true) break;

case 158:
this.state = 163;
if (parent._main._xml7attivo) { 
this.state = 160;
}else {
this.state = 162;
}if (true) break;

case 160:
this.state = 163;
_sendbytes = "5/3/"+BA.NumberToString(_pagval)+"////NR/TKT/1/";
 if (true) break;

case 162:
this.state = 163;
_sendbytes = "5/3/"+BA.NumberToString(_pagval)+"////";
 if (true) break;

case 163:
this.state = 172;
if (true) break;

case 165:
this.state = 166;
if (true) break;

case 166:
this.state = 171;
if (parent._main._xml7attivo) { 
this.state = 168;
}else {
this.state = 170;
}if (true) break;

case 168:
this.state = 171;
_sendbytes = "5/16/0.00////NR/SF//";
 if (true) break;

case 170:
this.state = 171;
_sendbytes = "5/2/"+BA.NumberToString(_pagval)+"////";
 if (true) break;

case 171:
this.state = 172;
if (true) break;

case 172:
this.state = 173;
if (true) break;

case 173:
// One tender command is sent per payment and its reply awaited; the run then resumes at case 198,
// which hands control to the loop increment in case 197.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
this.state = 198;
return;
case 198:
this.state = 197;
_mfr = (String) result[0];
if (true) break;

case 174:
this.state = 183;
if (true) break;

case 176:
this.state = 177;
if (true) break;

case 177:
// no payments stored: close the receipt with the cash tender
this.state = 182;
// With no payment rows, the tender is the cash number from utils when it is above 0, else 1,
// always with amount 0.00.
if (_tndrcnt>0) { 
this.state = 179;
}else {
this.state = 181;
}if (true) break;

case 179:
this.state = 182;
_sendbytes = "5/"+BA.NumberToString(_tndrcnt)+"/0.00////";
 if (true) break;

case 181:
this.state = 182;
_sendbytes = "5/1/0.00////";
 if (true) break;

case 182:
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._printstring(parent, _sendbytes));
this.state = 199;
return;
case 199:
this.state = 183;
_mfr = (String) result[0];
if (true) break;

case 183:
this.state = 184;
if (true) break;

case 184:
this.state = 187;
// The cursors are closed only on this path; success is reported even though the printer replies in
// _mfr are not examined.
_ventestacursor.Close();
_vendetcursor.Close();
_venpagcursor.Close();
_successriscontrino = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 186:
this.state = 187;
// _successful is false on this path, so the result passed to the callback is false.
_successriscontrino = _successful;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Impossibile stampare la ristampa dello scontrino",parent._main._linguamate)),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 187:
this.state = -1;
// The common end closes stream and socket and schedules the completion sub through
// CallSubDelayed3; state -1 makes any later resume return at once.
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._mcallback,"MicrelecSF20_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),anywheresoftware.b4a.keywords.Common.Null);
 if (true) break;

default:
if (true) break;
            }
        }
        } catch (Exception e) {
            // A catchState of 0 means no handler is active, so the exception leaves resume;
            // otherwise the run continues at the handler case.
            if (catchState == 0) {
                throw e;
            }
            state = catchState;
            ba.setLastException(e);
        }
    }
}
}public static class ResumableSub_MicrelecSF20_StampaScontrinoCortesia extends BA.ResumableSub {
/**
 * Holds the owning instance and the document number, with fields named like those of the
 * sale-receipt state machine above.
 */
public ResumableSub_MicrelecSF20_StampaScontrinoCortesia(com.ZenvoNor.Mate.protocollo_micrelecsf20 parent,long _numdoc) {
this.parent = parent;
this._numdoc = _numdoc;
}
com.ZenvoNor.Mate.protocollo_micrelecsf20 parent;
long _numdoc;
/**
 * Six limit and step pairs, each named with a distinct number, for counted loops.
 */
int limit104;
int limit114;
int limit74;
int limit78;
int limit82;
int limit86;
int step104;
int step114;
int step74;
int step78;
int step82;
int step86;
Map _receiptkey = null;
boolean _successstp = false;
String _sendbytes = "";
String _mfr = "";
boolean _successful = false;
int _justification = 0;
int _numcol = 0;
String _progress = "";
String _datadoc = "";
String _oradoc = "";
long _idintfisc = 0L;
SQL.CursorWrapper _tescursor = null;
/**
 * These three fields repeat the printer-type, description-width and split-reply fields of the
 * sale-receipt state machine.
 */
String _tipomis = "";
int _lungdescamm = 0;
String[] _arrmis = null;
SQL.CursorWrapper _emecursor = null;
String _qry = "";
String _codiceintestatario = "";
String _ragionesociale = "";
String _indirizzo = "";
String _citta = "";
String _telefono = "";
/**
 * Parallel text arrays for the holder's code, business name, address and city, alongside the
 * single-string fields declared above.
 */
String[] _arr_codiceintestatario = null;
String[] _arr_ragionesociale = null;
String[] _arr_indirizzo = null;
String[] _arr_citta = null;
int _r = 0;
SQL.CursorWrapper _detcursor = null;
int _i = 0;
String _descitem = "";
int _decprod = 0;
double _qtaitem = 0;
String[] _arrayprod = null;
int _p = 0;
}
}
