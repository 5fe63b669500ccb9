/*
 * Prints a document held in a local SQL database as a "CORR. NON RISCOSSO" receipt on a printer
 * reached over TCP, one slash-terminated command string at a time. The resumable sub first
 * connects the shared socket. It waits for the connected event, then wraps the socket in the
 * shared AsyncStreams. After that it hands each command to _printstring and waits for its
 * "complete" event, storing each reply in _mfr before the next line is built. The steps run in a
 * fixed order: header, operator, document number, customer block, item lines, totals, VAT table,
 * payments. Whatever the outcome, the socket and stream are closed and _mcallback is told whether
 * the run succeeded.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;

/**
 * Socket, stream and printer address are instance fields, so every print call on one instance
 * reuses and finally closes the same connection.
 */
public class protocollo_micrelecsf20 extends B4AClass.ImplB4AClass implements BA.SubDelegator {
public Common __c = null;
/**
 * Printer host and port are kept as strings; the port is parsed with Double.parseDouble and cast
 * to int when connecting, so "9100" and "9100.0" both give 9100, and a non-numeric value throws.
 */
public String _ipmisuratore = "";
public String _portamisuratore = "";
/**
 * Object that receives the MicrelecSF20_StampaCorrispettivoNonRiscosso_completed sub call with the
 * Boolean outcome.
 */
public Object _mcallback = null;
public AsyncStreams _xonxoffstream = null;
public SocketWrapper _xonxoffsocket = null;
/**
 * _main provides the open database (_ssql), the language passed to word translation and the
 * zero-price exclusion setting; _utils provides the padding, wrapping, rounding, price-formatting
 * and translation calls used when building lines.
 */
public main_2 _main = null;
public utils _utils = null;

/**
 * Keeps the locals of the receipt routine as fields, because resume returns at every Wait For and
 * must find them intact when it is called again. The state integer selects the next step. Steps
 * numbered 147 and above mostly read the reply from result[0] and jump back into the flow. The
 * only argument is _numdoc, which every query filters on.
 */
public static class ResumableSub_MicrelecSF20_StampaCorrispettivoNonRiscosso extends BA.ResumableSub {

public ResumableSub_MicrelecSF20_StampaCorrispettivoNonRiscosso(protocollo_micrelecsf20 parent,long _numdoc) {
this.parent = parent;
this._numdoc = _numdoc;
}
protocollo_micrelecsf20 parent;
long _numdoc;
/**
 * Each for loop keeps its bound and step in its own limitN/stepN pair. Every step is set to 1 and
 * every limit is a length or row count minus 1, so an empty array or cursor gives a limit of -1
 * and the loop body is skipped.
 */
int limit101;
int limit108;
int limit115;
int limit130;
int limit146;
int limit201;
int limit221;
int limit87;
int limit94;
int step101;
int step108;
int step115;
int step130;
int step146;
int step201;
int step221;
int step87;
int step94;
/**
 * _scontrino collects a tab-indented, newline-terminated printNormal element for each customer
 * line sent; it is built alongside the commands but is not what is written to the stream here.
 */
Map _receiptkey = null;
String _scontrino = "";
/**
 * _numcol is the printable width, set to 45; every padded line below is sized so that its parts
 * add up to this width.
 */
int _numcol = 0;
/**
 * _mfr always holds the reply of the most recent "complete" event, which is overwritten by the
 * next command.
 */
String _mfr = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _clicursor = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _tescursor = null;
/**
 * _totale is the running document total: the sum over printed items of net line total minus line
 * discount, reduced afterwards by any document discount.
 */
double _totale = 0;
String _datacons = "";
boolean _successful = false;
String _sendbytes = "";
String _tipomis = "";
int _lungdescamm = 0;
String[] _arrmis = null;
String _intestaz = "";
int _opermf = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _opecursor = null;
String _aliasutente = "";
double _valoresconto = 0;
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
String _przunit = "";
String[] _arrayprod = null;
int _p = 0;
String _strscontop = "";
double _scontopdet = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ivacursor = null;
String _qry = "";
double _sumnet = 0;
double _sumvat = 0;
double _percsconto = 0;
double _vat_amount = 0;
double _net_amount = 0;
double _gross_amount = 0;
double _iva_per = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _pagcursor = null;
String _rowpag = "";

/**
 * Runs the state machine until it reaches a Wait For (return) or state -1; an exception is
 * rerouted to catchState only while that is non-zero, which in this routine is only the stream
 * initialisation step.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    // each Wait For returns here and resumes at the state set before returning
    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_receiptkey = new Map();
_scontrino = "";
_numcol = (int) (45);
_mfr = "";
_clicursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_tescursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_totale = 0;
_datacons = "";
if (true) break;

case 1:
//if
this.state = 4;
// The socket is initialised only once per instance; later calls reuse the initialised wrapper and
// just connect it again.
if (parent._xonxoffsocket.IsInitialized()==parent.__c.False) { 
this.state = 3;
}
if (true) break;

case 3:
this.state = 4;
parent._xonxoffsocket.Initialize("XonXoffSocket");
if (true) break;

case 4:
this.state = 5;
// Connect is asynchronous with a 750 ms timeout; the outcome arrives through the
// xonxoffsocket_connected event and is read back in state 147.
parent._xonxoffsocket.Connect(ba,parent._ipmisuratore,(int)(Double.parseDouble(parent._portamisuratore)),(int) (750));
parent.__c.WaitFor("xonxoffsocket_connected", ba, this, null);
this.state = 147;
return;

case 5:
//if
this.state = 146;
// A failed connection jumps straight to state 146, which closes the stream and socket and reports
// false to the callback.
if (_successful) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
if (true) break;

case 8:
//if
this.state = 17;
// If the socket is not initialised, the stream is not set up; state 18 then finds the stream
// uninitialised and goes directly to the closing step.
if (parent._xonxoffsocket.IsInitialized()) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
if (true) break;

case 11:
//try
this.state = 16;
// From here until state 16, an exception lands in state 15 instead of propagating out of resume.
this.catchState = 15;
this.state = 13;
if (true) break;

case 13:
this.state = 16;
this.catchState = 15;
// The stream is opened over the socket's own input and output streams, so the connection must
// already be established in state 5 before this runs.
parent._xonxoffstream.Initialize(ba,parent._xonxoffsocket.getInputStream(),parent._xonxoffsocket.getOutputStream(),"XonXoffStream");
if (true) break;

case 15:
//catch
this.state = 16;
this.catchState = 0;
// On failure, the user sees a translated toast, both objects are closed and false is reported
// through CallSubDelayed2. The return ends the routine here, so state 146 never runs and the
// callback fires only once.
parent.__c.ToastMessageShow((CharSequence)(parent._utils._traduciparole(ba,"Impossibile stampare lo scontrino",parent._main._linguamate)),parent.__c.True);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
parent.__c.CallSubDelayed2(ba,parent._mcallback,"MicrelecSF20_StampaCorrispettivoNonRiscosso_completed",(Object)(parent.__c.False));
return;

case 16:
this.state = 17;
// catchState goes back to 0, so exceptions in any later step, such as a short printer reply,
// propagate out of resume.
this.catchState = 0;
if (true) break;

case 17:
this.state = 18;
_sendbytes = "";
if (true) break;

case 18:
//if
this.state = 145;
if (parent._xonxoffstream.IsInitialized()) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 21;
// initialises the receipt
_sendbytes = "a/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 148;
return;

case 21:
//if
this.state = 26;
// _tipomis comes from the reply to the opening command (see state 148): "TN" selects a
// 30-character width for _lungdescamm, and any other value selects 20.
if (_tipomis.equals("TN")) { 
this.state = 23;
}else {
this.state = 25;
}if (true) break;

case 23:
this.state = 26;
_lungdescamm = (int) (30);
if (true) break;

case 25:
this.state = 26;
_lungdescamm = (int) (20);
if (true) break;

case 26:
this.state = 27;
_intestaz = "CORR. NON RISCOSSO";
// header centred on the line
_sendbytes = "7/1/1/"+parent._utils._riempistringasx(ba,parent._utils._controllastringascontrino(ba,_intestaz),(int) (_numcol/(double)2+_intestaz.length()/(double)2)," ")+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 149;
return;

case 27:
//if
this.state = 30;
// If the sale has no matching user row, the operator line is skipped and _opermf keeps the value 1
// set in state 150.
if (_opecursor.getRowCount()!=0) { 
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
_opecursor.setPosition((int) (0));
_aliasutente = _opecursor.GetString("Alias");
_opermf = _opecursor.GetInt("NrOperatoreMF");
_sendbytes = "7/1/1/OPERATORE: "+_aliasutente+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 151;
return;

case 30:
this.state = 31;
_opecursor.Close();
_valoresconto = 0;
// Document header query; with no row, _valoresconto stays 0 and no document-number line is
// printed.
_tescursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Vendite_Testa.DataDoc AS Data, Vendite_Testa.Progressivo AS Progressivo, Vendite_Testa.ValoreSconto AS ValoreSconto FROM Vendite_Testa WHERE Vendite_Testa.NumDoc = "+BA.NumberToString(_numdoc)));
if (true) break;

case 31:
//if
this.state = 34;
if (_tescursor.getRowCount()!=0) { 
this.state = 33;
}if (true) break;

case 33:
this.state = 34;
_tescursor.setPosition((int) (0));
_valoresconto = _tescursor.GetDouble("ValoreSconto");
// Slashes in the date are replaced with dashes because "/" ends each command field built here and
// would otherwise split the line.
_datacons = _tescursor.GetString("Data").replace("/","-");
_sendbytes = "7/1/1/NUM. DOC.: "+_tescursor.GetString("Progressivo")+" DEL "+_datacons+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 152;
return;

case 34:
this.state = 35;
_tescursor.Close();
// Customer is matched on both ID and device of the sale header; with no row, the whole block from
// "RIF. CLIENTE:" to the city lines is skipped.
_clicursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Anagrafica_EntitaContabili.* FROM Anagrafica_EntitaContabili INNER JOIN Vendite_Testa ON Anagrafica_EntitaContabili.ID = Vendite_Testa.IDCliente AND Anagrafica_EntitaContabili.Device = Vendite_Testa.DeviceCliente WHERE Vendite_Testa.NumDoc = "+BA.NumberToString(_numdoc)));
if (true) break;

case 35:
//if
this.state = 80;
if (_clicursor.getRowCount()!=0) { 
this.state = 37;
}if (true) break;

case 37:
this.state = 38;
_clicursor.setPosition((int) (0));
_sendbytes = "7/1/1/ /";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 153;
return;

case 38:
//if
this.state = 43;
// A VAT number takes priority; the tax code is printed only when PartitaIva is an empty string.
if ((_clicursor.GetString("PartitaIva").equals("")) == false) { 
this.state = 40;
}else {
this.state = 42;
}if (true) break;

case 40:
this.state = 43;
_codiceintestatario = parent._utils._controllastringascontrino(ba,"P.IVA "+_clicursor.GetString("PartitaIva"));
if (true) break;

case 42:
this.state = 43;
_codiceintestatario = parent._utils._controllastringascontrino(ba,"COD.F "+_clicursor.GetString("CodiceFiscale"));
if (true) break;

case 43:
this.state = 44;
_ragionesociale = parent._utils._controllastringascontrino(ba,_clicursor.GetString("RagioneSociale").trim().toUpperCase());
_nomecognome = parent._utils._controllastringascontrino(ba,_clicursor.GetString("Nome").trim().toUpperCase()+" "+_clicursor.GetString("Cognome").trim().toUpperCase());
_indirizzo = parent._utils._controllastringascontrino(ba,_clicursor.GetString("Indirizzo").trim());
_citta = parent._utils._controllastringascontrino(ba,_clicursor.GetString("Citta").trim()+" "+_clicursor.GetString("Provincia").trim().toUpperCase());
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
// Each customer field is wrapped to _numcol-wide lines; the zero-length arrays created just above
// are replaced here.
_arr_codiceintestatario = parent._utils._ottienimultirigasmart(ba,_codiceintestatario,_numcol);
_arr_ragionesociale = parent._utils._ottienimultirigasmart(ba,_ragionesociale,_numcol);
_arr_nomecognome = parent._utils._ottienimultirigasmart(ba,_nomecognome.trim(),_numcol);
_arr_indirizzo = parent._utils._ottienimultirigasmart(ba,_indirizzo,_numcol);
_arr_citta = parent._utils._ottienimultirigasmart(ba,_citta,_numcol);
if (true) break;

case 44:
//for
this.state = 51;
this.step87 = 1;
this.limit87 = (int) (_arr_ragionesociale.length-1);
_r = (int) (0) ;
this.state = 155;
if (true) break;

case 46:
this.state = 47;
if (true) break;

case 47:
//if
this.state = 50;
// Blank wrapped lines are skipped so that an empty field such as RagioneSociale prints nothing.
if (_arr_ragionesociale[_r].trim().length()>0) { 
this.state = 49;
}if (true) break;

case 49:
this.state = 50;
_scontrino = _scontrino+parent.__c.Chr(((int) 9))+"<printNormal operator=\""+BA.NumberToString(_opermf)+"\" font=\"1\" data= \""+_arr_ragionesociale[_r]+"\"  />"+parent.__c.Chr(((int) 10));
_sendbytes = "7/1/1/"+_arr_ragionesociale[_r]+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 157;
return;

case 50:
this.state = 156;
if (true) break;

case 51:
//for
this.state = 58;
this.step94 = 1;
this.limit94 = (int) (_arr_codiceintestatario.length-1);
_r = (int) (0) ;
this.state = 158;
if (true) break;

case 53:
this.state = 54;
if (true) break;

case 54:
//if
this.state = 57;
if (_arr_codiceintestatario[_r].trim().length()>0) { 
this.state = 56;
}if (true) break;

case 56:
this.state = 57;
_scontrino = _scontrino+parent.__c.Chr(((int) 9))+"<printNormal operator=\""+BA.NumberToString(_opermf)+"\" font=\"1\" data= \""+_arr_codiceintestatario[_r]+"\"  />"+parent.__c.Chr(((int) 10));
_sendbytes = "7/1/1/"+_arr_codiceintestatario[_r]+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 160;
return;

case 57:
this.state = 159;
if (true) break;

case 58:
//for
this.state = 65;
this.step101 = 1;
this.limit101 = (int) (_arr_nomecognome.length-1);
_r = (int) (0) ;
this.state = 161;
if (true) break;

case 60:
this.state = 61;
if (true) break;

case 61:
//if
this.state = 64;
if (_arr_nomecognome[_r].trim().length()>0) { 
this.state = 63;
}if (true) break;

case 63:
this.state = 64;
_scontrino = _scontrino+parent.__c.Chr(((int) 9))+"<printNormal operator=\""+BA.NumberToString(_opermf)+"\" font=\"1\" data= \""+_arr_nomecognome[_r]+"\"  />"+parent.__c.Chr(((int) 10));
_sendbytes = "7/1/1/"+_arr_nomecognome[_r]+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 163;
return;

case 64:
this.state = 162;
if (true) break;

case 65:
//for
this.state = 72;
this.step108 = 1;
this.limit108 = (int) (_arr_indirizzo.length-1);
_r = (int) (0) ;
this.state = 164;
if (true) break;

case 67:
this.state = 68;
if (true) break;

case 68:
//if
this.state = 71;
if (_arr_indirizzo[_r].trim().length()>0) { 
this.state = 70;
}if (true) break;

case 70:
this.state = 71;
_scontrino = _scontrino+parent.__c.Chr(((int) 9))+"<printNormal operator=\""+BA.NumberToString(_opermf)+"\" font=\"1\" data= \""+_arr_indirizzo[_r]+"\"  />"+parent.__c.Chr(((int) 10));
_sendbytes = "7/1/1/"+_arr_indirizzo[_r]+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 166;
return;

case 71:
this.state = 165;
if (true) break;

case 72:
//for
this.state = 79;
this.step115 = 1;
this.limit115 = (int) (_arr_citta.length-1);
_r = (int) (0) ;
this.state = 167;
if (true) break;

case 74:
this.state = 75;
if (true) break;

case 75:
//if
this.state = 78;
if (_arr_citta[_r].trim().length()>0) { 
this.state = 77;
}if (true) break;

case 77:
this.state = 78;
_scontrino = _scontrino+parent.__c.Chr(((int) 9))+"<printNormal operator=\""+BA.NumberToString(_opermf)+"\" font=\"1\" data= \""+_arr_citta[_r]+"\"  />"+parent.__c.Chr(((int) 10));
_sendbytes = "7/1/1/"+_arr_citta[_r]+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 169;
return;

case 78:
this.state = 168;
if (true) break;

case 79:
this.state = 80;
if (true) break;

case 80:
this.state = 81;
_clicursor.Close();
_sendbytes = "7/1/1/ /";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 170;
return;

case 81:
//for
this.state = 122;
this.step130 = 1;
// Item rows come from the query run in state 171; the LEFT JOIN keeps rows that have no price-list
// entry.
this.limit130 = (int) (_detcursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 172;
if (true) break;

case 83:
this.state = 84;
_detcursor.setPosition(_i);
if (true) break;

case 84:
//if
this.state = 89;
// A row is skipped only when its price is exactly 0 and the setting equals "1"; state 173 advances
// the index without adding anything to _totale.
if (_detcursor.GetDouble("Prezzo")==0 && (parent._main._escludiprezzozeroscontrino).equals("1")) { 
this.state = 86;
}if (true) break;

case 86:
// skips zero-price rows
this.state = 89;
this.state = 173;
if (true) break;

case 89:
this.state = 90;
_descitem = parent._utils._controllastringascontrino(ba,_detcursor.GetString("Descrizione"));
if (true) break;

case 90:
//if
this.state = 93;
// A down-payment row with a negative total gets the translated "DETRAZIONE ACCONTO" prefix before
// its description.
if ((_detcursor.GetString("Variazioni")).equals("ACCONTO") && _detcursor.GetDouble("Totale")<0) { 
this.state = 92;
}if (true) break;

case 92:
this.state = 93;
_descitem = parent._utils._controllastringascontrino(ba,parent._utils._traduciparole(ba,"DETRAZIONE ACCONTO",parent._main._linguamate))+" "+_descitem;
if (true) break;

case 93:
this.state = 94;
_decprod = (int) (0);
_qtaitem = "";
_prztotitem = "";
_przunit = "";
if (true) break;

case 94:
//if
this.state = 97;
// Quantity decimals default to 0 and are looked up from the unit of measure only when IDUnMisura
// is positive.
if (_detcursor.GetLong("IDUnMisura")>0) { 
this.state = 96;
}if (true) break;

case 96:
this.state = 97;
_decprod = parent._utils._calcoladecimaliprezzounitamisura(ba,_detcursor.GetLong("IDUnMisura"));
if (true) break;

case 97:
this.state = 98;
_qtaitem = BA.NumberToString(parent._utils._round5up(ba,_detcursor.GetDouble("Qta"),_decprod));
_prztotitem = BA.NumberToString(_detcursor.GetDouble("TotaleNetto"));
_przunit = BA.NumberToString(_detcursor.GetDouble("Prezzo"));
// Descriptions are wrapped to _numcol-10 = 35 columns before being laid out.
_arrayprod = parent._utils._ottienimultirigasmart(ba,_descitem,(int) (_numcol-10));
if (true) break;

case 98:
//for
this.state = 107;
this.step146 = 1;
this.limit146 = (int) (_arrayprod.length-1);
_p = (int) (0) ;
this.state = 174;
if (true) break;

case 100:
this.state = 101;
if (true) break;

case 101:
//if
this.state = 106;
// Only the first wrapped line carries quantity and unit price. Later lines are indented by six
// spaces so they sit under the description.
if (_p==0) { 
this.state = 103;
}else {
this.state = 105;
}if (true) break;

case 103:
this.state = 106;
// Column widths 6 + (_numcol-14) + 8 = 6 + 31 + 8 = 45 fill the line: quantity, then description,
// then "x" and the unit price rounded to 2 decimals.
_arrayprod[_p] = parent._utils._riempistringasx(ba,_qtaitem+" ",(int) (6)," ")+parent._utils._riempistringa(ba,_arrayprod[_p],(int) (_numcol-14)," ")+parent._utils._riempistringasx(ba,"x"+parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,Double.parseDouble(_przunit),(int) (2)))),(int) (8)," ");
if (true) break;

case 105:
this.state = 106;
_arrayprod[_p] = "      "+_arrayprod[_p];
if (true) break;

case 106:
this.state = 175;
_sendbytes = "7/1/1/"+_arrayprod[_p]+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 176;
return;

case 107:
this.state = 108;
// The line's net total is right-aligned across the full 45 columns.
_sendbytes = "7/1/1/"+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,Double.parseDouble(_prztotitem),(int) (2)))),_numcol," ")+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 177;
return;

case 108:
//if
this.state = 121;
// A discount line is printed only when the value discount is non-zero; the percentage text is
// added only when ScontoP, rounded to 2 decimals, is also non-zero.
if (_detcursor.GetDouble("ScontoV")!=0) { 
this.state = 110;
}if (true) break;

case 110:
this.state = 111;
_strscontop = "";
_scontopdet = parent._utils._round5up(ba,_detcursor.GetDouble("ScontoP"),(int) (2));
if (true) break;

case 111:
//if
this.state = 120;
if (_scontopdet!=0) { 
this.state = 113;
}if (true) break;

case 113:
this.state = 114;
if (true) break;

case 114:
//if
this.state = 119;
// Whole percentages print without decimals: 10.0 gives " 10%", while 12.5 goes through
// _formattaprezzo.
if (_scontopdet%1==0) { 
this.state = 116;
}else {
this.state = 118;
}if (true) break;

case 116:
this.state = 119;
_strscontop = " "+BA.NumberToString(parent.__c.Round(_scontopdet))+"%";
if (true) break;

case 118:
this.state = 119;
_strscontop = " "+parent._utils._formattaprezzo(ba,BA.NumberToString(_scontopdet))+"%";
if (true) break;

case 119:
this.state = 120;
if (true) break;

case 120:
this.state = 121;
// The fixed label "     SCONTO : " is 14 characters, so the amount is padded to 45 - (percentage
// length + 14): with " 10%" that is 27, and the line totals 45. The amount is negated so it
// appears as a deduction.
_sendbytes = "7/1/1/     SCONTO : "+_strscontop+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,0-_detcursor.GetDouble("ScontoV"),(int) (2)))),(int) (_numcol-(_strscontop.length()+14))," ")+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 178;
return;

case 121:
this.state = 173;
// Example: TotaleNetto 20 and ScontoV 2 add 18 to _totale.
_totale = _totale+(double)(Double.parseDouble(_prztotitem))-_detcursor.GetDouble("ScontoV");
if (true) break;

case 122:
this.state = 123;
_detcursor.Close();
if (true) break;

case 123:
//if
this.state = 126;
// Gross total, document discount and the subtraction from _totale (states 179 to 181) happen only
// when ValoreSconto is positive.
if (_valoresconto>0) { 
this.state = 125;
}if (true) break;

case 125:
this.state = 126;
_sendbytes = "7/1/1/ /";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 179;
return;

case 126:
this.state = 127;
_sendbytes = "7/1/1/ /";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 182;
return;

case 127:
//if
this.state = 130;
// VAT rows are read first from the fixed-menu detail table (state 184); only if that returns no
// rows is the same grouping rerun on the ordinary detail table.
if (_ivacursor.getRowCount()==0) { 
this.state = 129;
}if (true) break;

case 129:
this.state = 130;
_qry = "SELECT\t\tVendite_det.Logotipo AS Logotipo, Vendite_det.Progressivo AS Progressivo, Tab_IVA_Gestione.Aliquota AS ValoreIva, SUM(Vendite_det.Totale) As Totale FROM     \tVendite_det INNER JOIN Tab_IVA_Gestione ON \tVendite_det.IDIva = Tab_IVA_Gestione.IDTab WHERE     \tVendite_det.NumDoc = "+BA.NumberToString(_numdoc)+" GROUP BY \tVendite_det.Logotipo, Vendite_det.Progressivo,Tab_IVA_Gestione.Aliquota ";
_ivacursor.Close();
_ivacursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
if (true) break;

case 130:
this.state = 131;
// The VAT table uses three 15-column fields (45/3) for rate, taxable amount and VAT.
_sendbytes = "7/1/1/"+parent._utils._riempistringasx(ba,"ALIQ.",(int) (_numcol/(double)3)," ")+parent._utils._riempistringasx(ba,"IMPONIBILE",(int) (_numcol/(double)3)," ")+parent._utils._riempistringasx(ba,"IVA",(int) (_numcol/(double)3)," ")+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 185;
return;

case 131:
//for
this.state = 134;
this.step201 = 1;
this.limit201 = (int) (_ivacursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 186;
if (true) break;

case 133:
this.state = 187;
_ivacursor.setPosition(_i);
_vat_amount = 0;
_net_amount = 0;
_gross_amount = 0;
_iva_per = 0;
_iva_per = _ivacursor.GetDouble("ValoreIva");
_gross_amount = _ivacursor.GetDouble("Totale");
// The net amount is taken out of the VAT-inclusive total: a gross of 122 at a rate of 22 gives
// 122*100/122 = 100.00 net and 22.00 VAT, each rounded to 2 decimals.
_net_amount = _gross_amount*100/(double)(_iva_per+100);
_net_amount = parent._utils._round5up(ba,_net_amount,(int) (2));
_vat_amount = parent._utils._round5up(ba,_gross_amount-_net_amount,(int) (2));
_sendbytes = "7/1/1/"+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(_iva_per)),(int) (_numcol/(double)3)," ")+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_net_amount,(int) (2)))),(int) (_numcol/(double)3)," ")+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(_vat_amount)),(int) (_numcol/(double)3)," ")+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 188;
return;

case 134:
this.state = 135;
_ivacursor.Close();
// The totals row prints the net and VAT sums accumulated in state 188, each added only after its
// own row was acknowledged.
_sendbytes = "7/1/1/"+parent._utils._riempistringasx(ba,"TOT.",(int) (_numcol/(double)3)," ")+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_sumnet,(int) (2)))),(int) (_numcol/(double)3)," ")+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(_sumvat)),(int) (_numcol/(double)3)," ")+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 189;
return;

case 135:
//if
this.state = 144;
// With recorded payments, each one prints as its description followed by its amount; with none, a
// single "NON RISCOSSO" line shows _totale.
if (_pagcursor.getRowCount()>0) { 
this.state = 137;
}else {
this.state = 143;
}if (true) break;

case 137:
this.state = 138;
if (true) break;

case 138:
//for
this.state = 141;
this.step221 = 1;
this.limit221 = (int) (_pagcursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 191;
if (true) break;

case 140:
this.state = 192;
_pagcursor.setPosition(_i);
_rowpag = "";
_rowpag = _pagcursor.GetString("Descrizione");
// The amount is padded to whatever width the description leaves, so the row fills 45 columns
// unless the description itself is longer.
_rowpag = _rowpag+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_pagcursor.GetDouble("Valore"),(int) (2)))),(int) (_numcol-_rowpag.length())," ");
_sendbytes = "7/1/1/"+_rowpag+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 193;
return;

case 141:
this.state = 144;
if (true) break;

case 143:
this.state = 144;
_rowpag = "NON RISCOSSO";
// "NON RISCOSSO" is 12 characters, so the total is padded to 33 columns.
_rowpag = _rowpag+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totale,(int) (2)))),(int) (_numcol-_rowpag.length())," ");
_sendbytes = "7/1/1/"+_rowpag+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 194;
return;

case 144:
this.state = 145;
_pagcursor.Close();
// The payment cursor is closed before the final "m/" command is sent; its reply leads through
// state 195 to the closing step.
_sendbytes = "m/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 195;
return;

case 145:
this.state = 146;
if (true) break;

case 146:
this.state = -1;
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
// On the normal path the outcome is the connection result in _successful, delivered through
// CallSubNew2.
parent.__c.CallSubNew2(ba,parent._mcallback,"MicrelecSF20_StampaCorrispettivoNonRiscosso_completed",(Object)(_successful));
if (true) break;

case 147:
this.state = 5;
// result[0] of the connected event is the Boolean outcome of Connect.
_successful = (Boolean) result[0];
if (true) break;

case 148:
this.state = 21;
_mfr = (String) result[0];
_tipomis = "";
_lungdescamm = (int) (0);
// The reply is split on "/" and field index 5 is taken, so a reply with fewer than six fields
// throws here; because catchState is 0, the catch block rethrows it.
_arrmis = parent.__c.Regex.Split("/",_mfr);
_tipomis = _arrmis[(int) (5)];
if (true) break;

case 149:
this.state = 27;
_mfr = (String) result[0];
_sendbytes = "7/1/1/ /";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 150;
return;

case 150:
this.state = 27;
_mfr = (String) result[0];
// _opermf gets a default of 1 before the operator query, so it has a value even when no user row
// matches.
_opermf = (int) (1);
_opecursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_opecursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Archivio_Utenti.Alias, Archivio_Utenti.NrOperatoreMF FROM Archivio_Utenti INNER JOIN Vendite_Testa ON Archivio_Utenti.ID = Vendite_Testa.IDUtente WHERE Vendite_Testa.NumDoc = "+BA.NumberToString(_numdoc)));
if (true) break;

case 151:
this.state = 30;
_mfr = (String) result[0];
if (true) break;

case 152:
this.state = 34;
_mfr = (String) result[0];
if (true) break;

case 153:
this.state = 38;
_mfr = (String) result[0];
_sendbytes = "7/1/1/RIF. CLIENTE:/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 154;
return;

case 154:
this.state = 38;
_mfr = (String) result[0];
_codiceintestatario = "";
_ragionesociale = "";
_nomecognome = "";
_indirizzo = "";
_citta = "";
if (true) break;

case 155:
this.state = 51;
// Loop test shared by the generated for loops: it continues while _r is within limit in the step's
// direction, otherwise it falls through to the state after the loop.
if ((step87 > 0 && _r <= limit87) || (step87 < 0 && _r >= limit87)) this.state = 46;
if (true) break;

case 156:
this.state = 155;
_r = ((int)(0 + _r + step87 )) ;
if (true) break;

case 157:
this.state = 50;
_mfr = (String) result[0];
if (true) break;

case 158:
this.state = 58;
if ((step94 > 0 && _r <= limit94) || (step94 < 0 && _r >= limit94)) this.state = 53;
if (true) break;

case 159:
this.state = 158;
_r = ((int)(0 + _r + step94 )) ;
if (true) break;

case 160:
this.state = 57;
_mfr = (String) result[0];
if (true) break;

case 161:
this.state = 65;
if ((step101 > 0 && _r <= limit101) || (step101 < 0 && _r >= limit101)) this.state = 60;
if (true) break;

case 162:
this.state = 161;
_r = ((int)(0 + _r + step101 )) ;
if (true) break;

case 163:
this.state = 64;
_mfr = (String) result[0];
if (true) break;

case 164:
this.state = 72;
if ((step108 > 0 && _r <= limit108) || (step108 < 0 && _r >= limit108)) this.state = 67;
if (true) break;

case 165:
this.state = 164;
_r = ((int)(0 + _r + step108 )) ;
if (true) break;

case 166:
this.state = 71;
_mfr = (String) result[0];
if (true) break;

case 167:
this.state = 79;
if ((step115 > 0 && _r <= limit115) || (step115 < 0 && _r >= limit115)) this.state = 74;
if (true) break;

case 168:
this.state = 167;
_r = ((int)(0 + _r + step115 )) ;
if (true) break;

case 169:
this.state = 78;
_mfr = (String) result[0];
if (true) break;

case 170:
this.state = 81;
_mfr = (String) result[0];
_sendbytes = "7/1/1/"+parent._utils._riempistringasx(ba,"EURO",_numcol," ")+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 171;
return;

case 171:
this.state = 81;
_mfr = (String) result[0];
_detcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The item cursor is opened only after the "EURO" heading has been acknowledged, and it is closed
// in state 122 after the loop.
_detcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT  Vendite_Det.Qta, Vendite_Det.Descrizione, Vendite_Det.Prezzo, Vendite_Det.Totale, Vendite_Det.TotaleNetto, Vendite_Det.ScontoV, Vendite_Det.ScontoP, Listino.IDUnMisura, Vendite_Det.Variazioni FROM Vendite_Det LEFT JOIN Listino ON Vendite_Det.IDProdotto = Listino.ID_Prodotto WHERE Vendite_Det.NumDoc = "+BA.NumberToString(_numdoc)+" "));
if (true) break;

case 172:
this.state = 122;
if ((step130 > 0 && _i <= limit130) || (step130 < 0 && _i >= limit130)) this.state = 83;
if (true) break;

case 173:
this.state = 172;
_i = ((int)(0 + _i + step130 )) ;
if (true) break;

case 174:
this.state = 107;
if ((step146 > 0 && _p <= limit146) || (step146 < 0 && _p >= limit146)) this.state = 100;
if (true) break;

case 175:
this.state = 174;
_p = ((int)(0 + _p + step146 )) ;
if (true) break;

case 176:
this.state = 175;
_mfr = (String) result[0];
if (true) break;

case 177:
this.state = 108;
_mfr = (String) result[0];
if (true) break;

case 178:
this.state = 121;
_mfr = (String) result[0];
if (true) break;

case 179:
this.state = 126;
_mfr = (String) result[0];
_sendbytes = "7/1/1/TOT. LORDO"+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totale,(int) (2)))),(int) (_numcol-10)," ")+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 180;
return;

case 180:
this.state = 126;
_mfr = (String) result[0];
_sendbytes = "7/1/1/SCONTO EURO"+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_valoresconto,(int) (2)))),(int) (_numcol-11)," ")+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 181;
return;

case 181:
this.state = 126;
_mfr = (String) result[0];
// The document discount is subtracted only after the gross total has been printed, so TOT. LORDO
// shows the pre-discount value.
_totale = _totale-_valoresconto;
if (true) break;

case 182:
this.state = 127;
_mfr = (String) result[0];
// "TOT. EURO" is 9 characters and is padded with _numcol-9 = 36, giving a 45-column line.
_sendbytes = "7/1/1/TOT. EURO"+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totale,(int) (2)))),(int) (_numcol-9)," ")+"/";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 183;
return;

case 183:
this.state = 127;
_mfr = (String) result[0];
_sendbytes = "7/1/1/ /";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 184;
return;

case 184:
this.state = 127;
_mfr = (String) result[0];
_ivacursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_qry = "";
_qry = "SELECT\t\tVendite_det_MenuFissi.Logotipo AS Logotipo, Vendite_det_MenuFissi.Progressivo AS Progressivo, Tab_IVA_Gestione.Aliquota AS ValoreIva, SUM(Vendite_det_MenuFissi.Totale) As Totale FROM     \tVendite_det_MenuFissi INNER JOIN Tab_IVA_Gestione ON \tVendite_det_MenuFissi.IDIva = Tab_IVA_Gestione.IDTab WHERE     \tVendite_det_MenuFissi.NumDoc = "+BA.NumberToString(_numdoc)+" GROUP BY \tVendite_det_MenuFissi.Logotipo, Vendite_det_MenuFissi.Progressivo,Tab_IVA_Gestione.Aliquota ";
_ivacursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
if (true) break;

case 185:
this.state = 131;
_mfr = (String) result[0];
_sumnet = 0;
_sumvat = 0;
// _totale already has the discount removed, so adding it back gives the gross figure: a total of
// 90 after a discount of 10 gives 100*10/100 = 10. A zero sum gives NaN or Infinity under double
// division rather than an exception.
_percsconto = 100*_valoresconto/(double)(_totale+_valoresconto);
if (true) break;

case 186:
this.state = 134;
if ((step201 > 0 && _i <= limit201) || (step201 < 0 && _i >= limit201)) this.state = 133;
if (true) break;

case 187:
this.state = 186;
_i = ((int)(0 + _i + step201 )) ;
if (true) break;

case 188:
this.state = 187;
_mfr = (String) result[0];
_sumnet = _sumnet+_net_amount;
_sumvat = _sumvat+_vat_amount;
if (true) break;

case 189:
this.state = 135;
_mfr = (String) result[0];
_sendbytes = "7/1/1/ /";
parent.__c.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 190;
return;

case 190:
this.state = 135;
_mfr = (String) result[0];
_pagcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_pagcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT * FROM Vendite_Pagamenti WHERE NumDoc = "+BA.NumberToString(_numdoc)));
if (true) break;

case 191:
this.state = 141;
if ((step221 > 0 && _i <= limit221) || (step221 < 0 && _i >= limit221)) this.state = 140;
if (true) break;

case 192:
this.state = 191;
_i = ((int)(0 + _i + step221 )) ;
if (true) break;

case 193:
this.state = 192;
_mfr = (String) result[0];
if (true) break;

case 194:
this.state = 144;
_mfr = (String) result[0];
if (true) break;

case 195:
this.state = 145;
_mfr = (String) result[0];
if (true) break;

            }
        } catch (Exception e0) {
            // With catchState 0 the exception leaves resume; otherwise the state machine continues
            // in the catch step and records the exception on ba.
            if (this.catchState == 0) {
                throw e0;
            }
            this.state = this.catchState;
            ba.setLastException(e0);
        }
    }
}
}
/**
 * Keeps the constructor arguments (_tag, _numdoc, _scroll) and the per-step locals of a second
 * resumable routine as fields. As with the receipt routine above, their values must survive
 * between resumptions. The fields include cursors, UI wrappers for panels, checkboxes, labels and
 * edit texts, lists and maps of sale rows and payments, and reply holders such as _mfr and
 * _splitmfr.
 */
public static class ResumableSub_MicrelecSF20_ResoScontrino extends BA.ResumableSub {

public ResumableSub_MicrelecSF20_ResoScontrino(protocollo_micrelecsf20 parent,Object _tag,long _numdoc,anywheresoftware.b4a.objects.ScrollViewWrapper _scroll) {
this.parent = parent;
this._tag = _tag;
this._numdoc = _numdoc;
this._scroll = _scroll;
}
protocollo_micrelecsf20 parent;
Object _tag;
long _numdoc;
anywheresoftware.b4a.objects.ScrollViewWrapper _scroll;
int limit79;
int step79;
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
String _qry = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _ventestacursor = null;
double _sconto = 0;
double _totalevendita = 0;
String[] _datatemp = null;
String _strreso = "";
boolean _successful = false;
String _mfr = "";
String _tipomis = "";
int _lungdescamm = 0;
String[] _arrmis = null;
String[] _splitmfr = null;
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
String _strsconto = "";
double _totriga = 0;
double _resoscontov = 0;
long _idpag = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _pcursor = null;
String _sendbytes = "";
int _progultimoscontrino = 0;
int _progultimachiusura = 0;
String[] _aesito = null;
printreceipt _prtrec = null;
}
}
