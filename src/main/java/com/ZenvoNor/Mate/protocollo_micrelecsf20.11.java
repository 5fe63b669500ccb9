/*
 * Cancels a fiscal receipt on a networked receipt printer, then records the cancellation in the
 * local sales database. The single resumable routine connects a socket to the configured address
 * and port and opens an async stream on it. It sends the cancellation command and loads the sale's
 * header, item rows and payment rows from SQL. If the printer's reply code is "00", it asks the
 * printer for its counters and hands everything to printreceipt. Every step runs inside one state
 * machine that suspends at each WaitFor, and outcomes reach the caller through a delayed
 * "MicrelecSF20_AnnullaScontrino_completed" call carrying a boolean.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;

public class protocollo_micrelecsf20 extends B4AClass.ImplB4AClass implements BA.SubDelegator{
 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Printer host; Connect uses it together with _portamisuratore.
 */
public String _ipmisuratore = "";
/**
 * Port kept as text; Connect parses it with Double.parseDouble and truncates to int, so "9100"
 * becomes 9100 and non-numeric text throws.
 */
public String _portamisuratore = "";
/**
 * Target of every CallSubDelayed2 completion report and the callback handed to printreceipt.
 */
public Object _mcallback = null;
/**
 * Async stream bound to the socket's streams under the event prefix "XonXoffStream"; each exit
 * path shown closes it together with the socket.
 */
public AsyncStreams _xonxoffstream = null;
public SocketWrapper _xonxoffsocket = null;
public com.ZenvoNor.Mate.main_2 _main = null;
public com.ZenvoNor.Mate.utils _utils = null;
/**
 * Carries the cancellation across its asynchronous waits: locals live as fields so their values
 * survive between calls to resume, and the inherited state field picks the step to run next.
 */
public static class ResumableSub_MicrelecSF20_AnnullaScontrino extends BA.ResumableSub {
/**
 * Bounds and step of the payment-row loop driven by states 109 and 110.
 */
int limit139;
/**
 * Bound of the item-row loop, the item row count minus one, checked in state 107.
 */
int limit83;
int step139;
int step83;
com.ZenvoNor.Mate.protocollo_micrelecsf20 parent;
long _numdoc;
anywheresoftware.b4a.objects.collections.Map _receiptkey = null;
Object[] _tags = null;
String _prog = "";
String _chiusu = "";
String _datadoc = "";
String _datadoc2 = "";
Object[] _chiave = null;
anywheresoftware.b4a.objects.collections.List _listprod = null;
anywheresoftware.b4a.objects.collections.List _listpag = null;
anywheresoftware.b4a.objects.collections.Map _mapvenddet = null;
anywheresoftware.b4a.objects.collections.Map _mapvendpag = null;
String[] _datatemp = null;
String _anno = "";
String _strannullo = "";
boolean _annsuccess = false;
boolean _successful = false;
String _mfr = "";
String[] _splitmfr = null;
String _qry = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _ventestacursor = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _vendetcursor = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _venpagcursor = null;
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
String _sendbytes = "";
int _progultimoscontrino = 0;
int _progultimachiusura = 0;
String[] _aesito = null;
com.ZenvoNor.Mate.printreceipt _prtrec = null;
/**
 * Caller-supplied array read in state 0: index 0 is the receipt progressive, index 1 the closure
 * number, index 2 the document date.
 */
Object _tag;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each pass runs one state and breaks back here; a WaitFor returns out of resume, and the next
    // call re-enters with the awaited values in result.
    while (true) {
try {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
this._receiptkey = new anywheresoftware.b4a.objects.collections.Map();
_tags = (Object[])(_tag);
_prog = BA.ObjectToString(_tags[(int) (0)]);
_chiusu = BA.ObjectToString(_tags[(int) (1)]);
_datadoc = BA.ObjectToString(_tags[(int) (2)]);
// Keeps the date as received, because _datadoc is rewritten below and the saved key needs the
// original form.
_datadoc2 = BA.ObjectToString(_tags[(int) (2)]);
// Five-slot key for the local save; slots are filled only when the sale header is found in state
// 22.
_chiave = new Object[(int) (5)];
{
int d0 = _chiave.length;
for (int i0 = 0;i0 < d0;i0++) {
_chiave[i0] = new Object();
}
}
;
_listprod = new anywheresoftware.b4a.objects.collections.List();
_listprod.Initialize();
_listpag = new anywheresoftware.b4a.objects.collections.List();
_listpag.Initialize();
_mapvenddet = new anywheresoftware.b4a.objects.collections.Map();
_mapvendpag = new anywheresoftware.b4a.objects.collections.Map();
// the document date is rebuilt in reverse field order for the printer command
_datatemp = parent.__c.Regex.Split("/",_datadoc);
// With an input shaped YYYY/MM/DD the command gets DDMMYYYY; fewer than three parts throws out of
// resume.
_datadoc = _datatemp[(int) (2)]+_datatemp[(int) (1)]+_datatemp[(int) (0)];
// Two-digit year taken from characters 2 and 3 of the first part, e.g. "YYYY" gives "YY"; a first
// part shorter than four characters throws.
_anno = _datatemp[(int) (0)].substring((int) (2),(int) (4));
_strannullo = "";
_annsuccess = parent.__c.False;
if (true) break;

case 1:
//if
this.state = 4;
// The socket is initialized only once, so later cancellations reuse the same object and only
// reconnect.
if (parent._xonxoffsocket.IsInitialized()==parent.__c.False) { 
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
// Connect times out after 5000 milliseconds; its outcome arrives through the
// xonxoffsocket_connected event awaited next.
parent._xonxoffsocket.Connect(ba,parent._ipmisuratore,(int) (Double.parseDouble(parent._portamisuratore)),(int) (5000));
parent.__c.WaitFor("xonxoffsocket_connected", ba, this, null);
this.state = 105;
return;
case 105:
//C
this.state = 5;
// The Connected event's boolean decides between the full flow (state 7) and reporting failure
// (state 103).
_successful = (Boolean) result[0];
;
if (true) break;

case 5:
//if
this.state = 104;
if (_successful) { 
this.state = 7;
}else {
this.state = 103;
}if (true) break;

case 7:
//C
this.state = 8;
if (true) break;

case 8:
//if
this.state = 17;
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
// Arms catchState 15 so an exception while opening the stream is caught by the loop's handler and
// routed to the failure path.
this.catchState = 15;
this.state = 13;
if (true) break;

case 13:
//C
this.state = 16;
this.catchState = 15;
parent._xonxoffstream.Initialize(ba,(java.io.InputStream)(parent._xonxoffsocket.getInputStream()),(java.io.OutputStream)(parent._xonxoffsocket.getOutputStream()),"XonXoffStream");
 if (true) break;

case 15:
//C
this.state = 16;
this.catchState = 0;
// Stream setup failed: report False and stop without sending anything to the printer.
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Impossibile stampare l'annullo dello scontrino",parent._main._linguamate)),parent.__c.True);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
parent.__c.CallSubDelayed2(ba,parent._mcallback,"MicrelecSF20_AnnullaScontrino_completed",(Object)(parent.__c.False));
if (true) return ;
 if (true) break;

case 16:
//C
this.state = 17;
this.catchState = 0;
;
if (true) break;

case 17:
//C
this.state = 18;
// send the receipt annulment command to the printer
_strannullo = ("+/1/"+_datadoc+"/"+_chiusu+"/"+_prog+"////");
// _printstring's reply comes back through the "complete" event and is read from result[0] in state
// 106.
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_strannullo));
this.state = 106;
return;
case 106:
//C
this.state = 18;
_mfr = (String) result[0];
;
// Splits the printer reply on "/"; its first field is tested against "00" in state 88 to decide
// whether the cancellation is saved.
_splitmfr = parent.__c.Regex.Split("/",_mfr);
_qry = "";
_qry = "SELECT * FROM Vendite_Testa WHERE NumDoc = "+BA.NumberToString(_numdoc);
_ventestacursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ventestacursor.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
if (true) break;

case 18:
//if
this.state = 23;
// A missing header ends the flow with False even though the cancellation command has already been
// sent.
if (_ventestacursor.getRowCount()==0) { 
this.state = 20;
}else {
this.state = 22;
}if (true) break;

case 20:
//C
this.state = 23;
_ventestacursor.Close();
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Vendita non trovata"),parent.__c.False);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
parent.__c.CallSubDelayed2(ba,parent._mcallback,"MicrelecSF20_AnnullaScontrino_completed",(Object)(parent.__c.False));
if (true) return ;
 if (true) break;

case 22:
//C
this.state = 23;
// Only the first header row is read; its Logotipo and the inputs make up the save key.
_ventestacursor.setPosition((int) (0));
_chiave[(int) (0)] = (Object)(_ventestacursor.GetString("Logotipo"));
_chiave[(int) (1)] = (Object)(_prog);
_chiave[(int) (2)] = (Object)(_datadoc2);
_chiave[(int) (3)] = (Object)(_anno);
_chiave[(int) (4)] = (Object)(_numdoc);
 if (true) break;

case 23:
//C
this.state = 24;
;
_vendetcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Fixed-menu detail rows are tried first, with the department description joined for language 0.
_qry = "SELECT Vendite_Det_MenuFissi.IDProdotto, Vendite_Det_MenuFissi.Variazioni, Vendite_Det_MenuFissi.Prezzo, Vendite_Det_MenuFissi.Descrizione, Vendite_Det_MenuFissi.Qta, Vendite_Det_MenuFissi.IDReparto, Tab_RepartiReg_Descrizioni.Descrizione AS Cat,Vendite_Det_MenuFissi.IDIva, Vendite_Det_MenuFissi.TipoRiga, Vendite_Det_MenuFissi.DetVarIng, Vendite_Det_MenuFissi.DetPers, Vendite_Det_MenuFissi.ScontoV, Vendite_Det_MenuFissi.ScontoP FROM Vendite_Det_MenuFissi  LEFT JOIN Tab_RepartiReg_Descrizioni ON Vendite_Det_MenuFissi.IDReparto = Tab_RepartiReg_Descrizioni.IDTab AND Tab_RepartiReg_Descrizioni.IDLingua = 0 WHERE Vendite_Det_MenuFissi.NumDoc = "+BA.NumberToString(_numdoc);
_vendetcursor.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
if (true) break;

case 24:
//if
this.state = 27;
if (_vendetcursor.getRowCount()==0) { 
this.state = 26;
}if (true) break;

case 26:
//C
this.state = 27;
// no fixed-menu rows: read the ordinary sale rows
_vendetcursor.Close();
_qry = "SELECT Vendite_Det.IDProdotto, Vendite_Det.Variazioni, Vendite_Det.Prezzo, Vendite_Det.Descrizione, Vendite_Det.Qta, Vendite_Det.IDReparto, Tab_Categorie_Descrizioni.Descrizione AS Cat, Vendite_Det.IDIva, Vendite_Det.TipoRiga, Vendite_Det.DetVarIng, Vendite_Det.DetPers, Vendite_Det.ScontoV, Vendite_Det.ScontoP FROM Vendite_Det  LEFT JOIN Listino ON Vendite_Det.IDProdotto = Listino.ID_Prodotto LEFT JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab AND Tab_Categorie_Descrizioni.IDLingua = 0 WHERE Vendite_Det.NumDoc = "+BA.NumberToString(_numdoc);
_vendetcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_vendetcursor.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
 if (true) break;

case 27:
//if
this.state = 30;
// Reached after either query; zero rows here means neither table has lines for this document.
if (_vendetcursor.getRowCount()==0) { 
this.state = 29;
}if (true) break;

case 29:
//C
this.state = 30;
_vendetcursor.Close();
_ventestacursor.Close();
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Vendita senza righe"),parent.__c.False);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
parent.__c.CallSubDelayed2(ba,parent._mcallback,"MicrelecSF20_AnnullaScontrino_completed",(Object)(parent.__c.False));
if (true) return ;
 if (true) break;

case 30:
//C
this.state = 31;
;
_qry = "SELECT Vendite_Pagamenti.TipoPagamento AS TipoPagamento, Vendite_Pagamenti.Valore AS Valore, Tab_TipiPagamento_Gestione.ParametroECR, Vendite_Pagamenti.Descrizione AS Descrizione, Vendite_Pagamenti.IDPagamento AS IDPagamento FROM Vendite_Pagamenti LEFT JOIN Tab_TipiPagamento_Gestione ON Vendite_Pagamenti.IDPagamento = Tab_TipiPagamento_Gestione.IDTab WHERE Vendite_Pagamenti.NumDoc = "+BA.NumberToString(_numdoc);
_venpagcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_venpagcursor.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
 if (true) break;

case 31:
//if
this.state = 34;
// No payment rows also ends the flow, closing all three cursors first.
if (_venpagcursor.getRowCount()==0) { 
this.state = 33;
}if (true) break;

case 33:
//C
this.state = 34;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Vendita senza pagamento"),parent.__c.False);
_venpagcursor.Close();
_vendetcursor.Close();
_ventestacursor.Close();
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
parent.__c.CallSubDelayed2(ba,parent._mcallback,"MicrelecSF20_AnnullaScontrino_completed",(Object)(parent.__c.False));
if (true) return ;
 if (true) break;

case 34:
//for
this.state = 61;
this.step83 = 1;
// Inclusive upper bound, so for 3 rows _i runs 0, 1, 2; with step 1 only the first half of the
// state 107 test can be true.
this.limit83 = (int) (_vendetcursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 107;
if (true) break;

case 107:
//C
this.state = 61;
if ((step83 > 0 && _i <= limit83) || (step83 < 0 && _i >= limit83)) this.state = 36;
if (true) break;

case 108:
//C
this.state = 107;
_i = ((int)(0 + _i + step83)) ;
if (true) break;

case 36:
//C
this.state = 37;
_vendetcursor.setPosition(_i);
_prodottofiscale = parent.__c.True;
if (true) break;

case 37:
//if
this.state = 40;
// Rows with product ID 0 stay fiscal by default; other rows ask utils whether the product's
// category is fiscal.
if (_vendetcursor.GetInt("IDProdotto")!=0) { 
this.state = 39;
}if (true) break;

case 39:
//C
this.state = 40;
_prodottofiscale = parent._utils._controllafiscalitacategoria(ba,_vendetcursor.GetInt("IDProdotto"));
 if (true) break;

case 40:
//if
this.state = 45;
if (_prodottofiscale==parent.__c.False) { 
this.state = 42;
}if (true) break;

case 42:
//C
// non-fiscal product: skip the row
this.state = 45;
this.state = 108;
if (true) break;

case 45:
//C
this.state = 46;
_qtaris = "";
if (true) break;

case 46:
//if
this.state = 51;
// Whole quantities are rendered without decimals: 2.0 gives "2", while 1.5 keeps "1.5".
if (_vendetcursor.GetDouble("Qta")%1==0) { 
this.state = 48;
}else {
this.state = 50;
}if (true) break;

case 48:
//C
this.state = 51;
_qtaris = BA.NumberToString(_vendetcursor.GetInt("Qta"));
 if (true) break;

case 50:
//C
this.state = 51;
_qtaris = BA.NumberToString(_vendetcursor.GetDouble("Qta"));
 if (true) break;

case 51:
//C
this.state = 52;
// Price is parsed from text and rounded to two decimals by utils._round5up before storing.
_prz = parent._utils._round5up(ba,Double.parseDouble(_vendetcursor.GetString("Prezzo")),(int) (2));
_descpro = "";
_descpro = parent._utils._controllastringascontrino(ba,_vendetcursor.GetString("Descrizione"));
if (true) break;

case 52:
//if
this.state = 55;
// Descriptions are cut to their first 30 characters after utils cleans them for receipt printing.
if (_descpro.length()>30) { 
this.state = 54;
}if (true) break;

case 54:
//C
this.state = 55;
_descpro = _descpro.substring((int) (0),(int) (30));
 if (true) break;

case 55:
//if
this.state = 60;
if (_vendetcursor.GetDouble("Qta")==0) { 
this.state = 57;
}if (true) break;

case 57:
//C
// zero quantity: skip the row
this.state = 60;
this.state = 108;
if (true) break;

case 60:
//C
this.state = 108;
// The text department ID is mapped to a department value by utils.
_reparto = parent._utils._calcolarepartovalore(ba,_vendetcursor.GetString("IDReparto"));
// Re-initializing the same Map before each row produces a fresh underlying map, so each list entry
// holds its own values.
_mapvenddet.Initialize();
_mapvenddet.Put((Object)("IDProdotto"),(Object)(_vendetcursor.GetLong("IDProdotto")));
_mapvenddet.Put((Object)("Descrizione"),(Object)(_descpro));
_mapvenddet.Put((Object)("Qta"),(Object)(_qtaris));
_mapvenddet.Put((Object)("Prezzo"),(Object)(_prz));
_mapvenddet.Put((Object)("Reparto"),(Object)(_reparto));
_mapvenddet.Put((Object)("IDIva"),(Object)(_vendetcursor.GetString("IDIva")));
_mapvenddet.Put((Object)("TipoRiga"),(Object)(_vendetcursor.GetString("TipoRiga")));
_mapvenddet.Put((Object)("DetVarIng"),(Object)(_vendetcursor.GetString("DetVarIng")));
_mapvenddet.Put((Object)("DetPers"),(Object)(_vendetcursor.GetString("DetPers")));
_mapvenddet.Put((Object)("ScontoV"),(Object)(_vendetcursor.GetString("ScontoV")));
_mapvenddet.Put((Object)("ScontoP"),(Object)(_vendetcursor.GetString("ScontoP")));
_listprod.Add(_mapvenddet.getObject());
 if (true) break;

case 61:
//C
this.state = 62;
;
_vendetcursor.Close();
_ventestacursor.setPosition((int) (0));
_sconto = 0;
if (true) break;

case 62:
//if
this.state = 65;
// Only a positive header discount is taken; zero or negative leaves _sconto at 0.
if (_ventestacursor.GetDouble("ValoreSconto")>0) { 
this.state = 64;
}if (true) break;

case 64:
//C
this.state = 65;
_sconto = parent._utils._round5up(ba,_ventestacursor.GetDouble("ValoreSconto"),(int) (2));
 if (true) break;

case 65:
//C
this.state = 66;
;
_ventestacursor.Close();
if (true) break;

case 66:
//if
this.state = 71;
if (_venpagcursor.getRowCount()!=0) { 
this.state = 68;
}else {
this.state = 70;
}if (true) break;

case 68:
//C
this.state = 71;
// Arrays get one slot per payment row, or a single slot in state 70; this protects the fixed index
// 0 writes in state 83 and 85.
_siglapag = new String[_venpagcursor.getRowCount()];
java.util.Arrays.fill(_siglapag,"");
_pagamento = new String[_venpagcursor.getRowCount()];
java.util.Arrays.fill(_pagamento,"");
_valorepag = new String[_venpagcursor.getRowCount()];
java.util.Arrays.fill(_valorepag,"");
_indicepag = new int[_venpagcursor.getRowCount()];
 if (true) break;

case 70:
//C
this.state = 71;
_siglapag = new String[(int) (1)];
java.util.Arrays.fill(_siglapag,"");
_pagamento = new String[(int) (1)];
java.util.Arrays.fill(_pagamento,"");
_valorepag = new String[(int) (1)];
java.util.Arrays.fill(_valorepag,"");
_indicepag = new int[(int) (1)];
 if (true) break;

case 71:
//C
this.state = 72;
;
// Cash tender index from utils; used only when the sale has no payment rows.
_tndrcnt = parent._utils._ottienitendercontanti(ba);
_totalepag = 0;
if (true) break;

case 72:
//if
this.state = 87;
if (_venpagcursor.getRowCount()!=0) { 
this.state = 74;
}else {
this.state = 80;
}
if (true) break;

case 74:
//C
this.state = 75;
if (true) break;

case 75:
//for
this.state = 78;
this.step139 = 1;
this.limit139 = (int) (_venpagcursor.getRowCount()-1);
_p = (int) (0) ;
this.state = 109;
if (true) break;

case 109:
//C
this.state = 78;
if ((step139 > 0 && _p <= limit139) || (step139 < 0 && _p >= limit139)) this.state = 77;
if (true) break;

case 110:
//C
this.state = 109;
_p = ((int)(0 + _p + step139)) ;
if (true) break;

case 77:
//C
this.state = 110;
_venpagcursor.setPosition(_p);
// Total paid is the sum of all Valore fields, e.g. 10.00 and 5.50 give 15.50, later rounded to two
// decimals for the save.
_totalepag = _totalepag+_venpagcursor.GetDouble("Valore");
_valoreriga = _venpagcursor.GetDouble("Valore");
_mapvendpag.Initialize();
_mapvendpag.Put((Object)("Descrizione"),(Object)(_venpagcursor.GetString("Descrizione")));
_mapvendpag.Put((Object)("Tipo"),(Object)(_venpagcursor.GetString("TipoPagamento")));
_mapvendpag.Put((Object)("ID"),(Object)(_venpagcursor.GetString("IDPagamento")));
_mapvendpag.Put((Object)("Valore"),(Object)(_valoreriga));
_listpag.Add(_mapvendpag.getObject());
_pagval = parent._utils._round5up(ba,_venpagcursor.GetDouble("Valore"),(int) (2));
 if (true) break;

case 78:
//for
this.state = 87;
;
 if (true) break;

case 80:
//C
this.state = 81;
if (true) break;

case 81:
//if
this.state = 86;
if (_tndrcnt>0) { 
this.state = 83;
}else {
this.state = 85;
}if (true) break;

case 83:
//C
this.state = 86;
_siglapag[(int) (0)] = "0";
_indicepag[(int) (0)] = _tndrcnt;
 if (true) break;

case 85:
//C
this.state = 86;
_siglapag[(int) (0)] = "0";
_indicepag[(int) (0)] = (int) (0);
 if (true) break;

case 86:
//C
this.state = 87;
// no payment rows: record a zero cash payment
_pagamento[(int) (0)] = "CONTANTI";
_mapvendpag.Initialize();
_mapvendpag.Put((Object)("Descrizione"),(Object)("CONTANTI"));
_mapvendpag.Put((Object)("Tipo"),(Object)("C"));
_mapvendpag.Put((Object)("ID"),(Object)("0"));
_mapvendpag.Put((Object)("Valore"),(Object)(0));
_listpag.Add(_mapvendpag.getObject());
 if (true) break;

case 87:
//C
this.state = 88;
;
_venpagcursor.Close();
if (true) break;

case 88:
//if
this.state = 101;
// Only reply code "00" leads to querying counters and saving locally; any other code reports
// False.
if ((_splitmfr[(int) (0)]).equals("00")) { 
this.state = 90;
}else {
this.state = 100;
}if (true) break;

case 90:
//C
this.state = 91;
// "9/" requests data whose ninth slash-separated field is read as the last receipt progressive.
_sendbytes = "9/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 111;
return;
case 111:
//C
this.state = 91;
_mfr = (String) result[0];
;
_progultimoscontrino = (int) (0);
_progultimachiusura = (int) (0);
if (true) break;

case 91:
//if
this.state = 94;
if (_mfr.length()>0) { 
this.state = 93;
}if (true) break;

case 93:
//C
this.state = 94;
// last receipt progressive from the printer reply
_aesito = new String[(int) (0)];
java.util.Arrays.fill(_aesito,"");
_aesito = parent.__c.Regex.Split("/",_mfr);
// A reply with fewer than nine fields throws here; an empty reply leaves the progressive at 0.
_progultimoscontrino = (int) (Double.parseDouble(_aesito[(int) (8)]));
 if (true) break;

case 94:
//C
this.state = 95;
;
_sendbytes = "i/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 112;
return;
case 112:
//C
this.state = 95;
_mfr = (String) result[0];
;
if (true) break;

case 95:
//if
this.state = 98;
if (_mfr.length()>0) { 
this.state = 97;
}if (true) break;

case 97:
//C
this.state = 98;
// next closure number from the printer reply
_aesito = new String[(int) (0)];
java.util.Arrays.fill(_aesito,"");
_aesito = parent.__c.Regex.Split("/",_mfr);
// Field index 5 plus one, so a reply value of 41 yields closure 42; an empty reply leaves 0.
_progultimachiusura = (int) (Double.parseDouble(_aesito[(int) (5)]))+1;
 if (true) break;

case 98:
//C
this.state = 101;
;
// Printer-side counters go into the receipt key, separate from the caller's progressive stored in
// _chiave.
_receiptkey.Initialize();
_receiptkey.Put((Object)("Progressivo"),(Object)(_progultimoscontrino));
_receiptkey.Put((Object)("nChiusura"),(Object)(_progultimachiusura));
_prtrec = new com.ZenvoNor.Mate.printreceipt();
// printreceipt reports back to _mcallback under "SalvaAnnulloScontrino"; the numeric arguments are
// passed as zeros.
_prtrec._initialize(ba,parent._mcallback,"SalvaAnnulloScontrino",(long) (0),(int) (0),(long) (0),"",(long) (0),(double) (0));
// Saves the sale under type "ADC" with the key, item list, rounded payment total, payment list and
// header discount.
_prtrec._salvavenditadavenditainlocale("ADC",_chiave,_receiptkey,_listprod,parent._utils._round5up(ba,_totalepag,(int) (2)),_listpag,_sconto);
_annsuccess = parent.__c.True;
 if (true) break;

case 100:
//C
this.state = 101;
_annsuccess = parent.__c.False;
 if (true) break;

case 101:
//C
this.state = 104;
;
 if (true) break;

case 103:
//C
this.state = 104;
_annsuccess = parent.__c.False;
 if (true) break;

case 104:
//C
this.state = -1;
;
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
// Common exit for connection failure, a non-"00" reply and success; _annsuccess is True only after
// the local save call.
parent.__c.CallSubDelayed2(ba,parent._mcallback,"MicrelecSF20_AnnullaScontrino_completed",(Object)(_annsuccess));
if (true) break;

            }
} catch (Exception e) {
// errors inside a Try block resume at its catch state
if (this.catchState == 0)
    throw e;
// Execution resumes at the catch state on the next loop pass, with the exception stored on ba for
// later inspection.
this.state = this.catchState;
ba.setLastException(e);
}
        }
    }
}
}
