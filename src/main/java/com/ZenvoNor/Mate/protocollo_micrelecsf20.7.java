/*
 * Prints an order summary on a networked device over a socket, as a resumable state machine that
 * returns at each wait and resumes at the state it stored. It connects, opens an async stream,
 * then sends slash-delimited commands: "a/" first, each text line as "7/1/1/…/", and "m/" last.
 * Each command goes through _printstring and is awaited on "complete" before the next step.
 * Header, customer block, item lines, covers, discount, totals and payments come from SQL queries
 * on the order and from arrays and settings held by _main. At the end the shared socket and stream
 * are closed and _mcallback's MicrelecSF20_StampaMatrice_completed sub is given the success flag.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;
import anywheresoftware.b4a.sql.SQL;
import java.util.Arrays;

public class protocollo_micrelecsf20 extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public Common __c = null;
/**
 * Host of the device, used together with the port in the connect step.
 */
public String _ipmisuratore = "";
/**
 * Port kept as text; the connect step parses it as a double and truncates it to int, so "9100"
 * gives 9100 and a non-numeric value throws NumberFormatException.
 */
public String _portamisuratore = "";
/**
 * Object whose MicrelecSF20_StampaMatrice_completed sub receives the outcome, true or false.
 */
public Object _mcallback = null;
/**
 * Stream and socket are shared by every run on this object; the socket is initialized only when
 * needed, and both are closed at the end, so each print reconnects.
 */
public AsyncStreams _xonxoffstream = null;
public SocketWrapper _xonxoffsocket = null;
/**
 * Source of the settings and order data read while printing: the SQL connection, the pay-row
 * arrays, cover and discount settings, payments, operator and language.
 */
public main_2 _main = null;
/**
 * Helper used for padding, wrapping, rounding, price formatting and translation of messages.
 */
public utils _utils = null;

/**
 * Holds one print run; every local is a field so that it survives the returns made at each wait.
 */
public static class ResumableSub_MicrelecSF20_StampaMatrice extends BA.ResumableSub {
    /**
     * _regut supplies the order id; _idintfiscale selects the fiscal unit whose rows are printed
     * when multi-fiscality is on, and a value of 0 lets the cover check pass.
     */
    public ResumableSub_MicrelecSF20_StampaMatrice(protocollo_micrelecsf20 parent,regutils _regut,long _idintfiscale) {
        this.parent = parent;
        this._regut = _regut;
        this._idintfiscale = _idintfiscale;
    }
    /**
     * Bounds and steps of the eight for-loops; each limit is array length minus one, so an empty
     * array gives -1 and that loop body never runs.
     */
    int limit101;
    int limit106;
    int limit111;
    int limit116;
    int limit134;
    int limit149;
    int limit198;
    int limit96;
    int step101;
    int step106;
    int step111;
    int step116;
    int step134;
    int step149;
    int step198;
    int step96;
    Map _receiptkey = null;
    /**
     * Collects one tab-indented printNormal element per customer line, carrying the operator
     * number from _main; it is built here alongside the device commands.
     */
    String _scontrino = "";
    /**
     * Line width in characters; every padding width below is derived from it, e.g. the item
     * description gets 45 - 12 = 33 columns.
     */
    int _numcol = 0;
    String _id_ordine = "";
    /**
     * Reply string returned by the most recent awaited command.
     */
    String _mfr = "";
    SQL.CursorWrapper _clicursor = null;
    SQL.CursorWrapper _tescursor = null;
    /**
     * Running amount: item totals minus line discounts, plus covers, minus the order discount; it
     * feeds TOT. EURO, CONTANTI and RESTO.
     */
    double _totale = 0;
    String _datacons = "";
    String _oracons = "";
    String _numtavolo = "";
    String _googlemapstr = "";
    /**
     * Set from the connect event; this is the value passed to the callback on the normal exit.
     */
    boolean _successful = false;
    String _sendbytes = "";
    /**
     * Device type read from the reply to the first command; "TN" selects a longer description
     * length.
     */
    String _tipomis = "";
    int _lungdescamm = 0;
    String[] _arrmis = null;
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
    int _i = 0;
    SQL.CursorWrapper _detcursor = null;
    String _descitem = "";
    int _decprod = 0;
    String _qtaitem = "";
    String _prztotitem = "";
    /**
     * Wrapped item description; its first element is rewritten with quantity and price, and later
     * ones are indented.
     */
    String[] _arrayprod = null;
    int _p = 0;
    String _strscontop = "";
    double _scontopdet = 0;
    String _strsxcop = "";
    String _strdxcop = "";
    double _totalepag = 0;
    String _rowpag = "";
    main_2._pagamento _mpagam = null;
    String _rowrest = "";
    protocollo_micrelecsf20 parent;
    regutils _regut;
    long _idintfiscale;

    /**
     * Runs states from the current one until a wait returns; on resumption after a WaitFor,
     * result[0] holds the event value, either the connect flag or a command reply.
     */
    @Override
    public void resume(BA ba, Object[] result) throws Exception{

            // Each pass runs one state and sets the next; a return leaves the loop until the
            // awaited event calls resume again.
            while (true) {
                try {
                switch (state) {
                    case -1:
return;

case 0:
this.state = 1;
// Resets locals; the order id is copied from _regut once and used in every query.
_receiptkey = new Map();
_scontrino = "";
_numcol = 45;
_id_ordine = _regut._idordine;
_mfr = "";
_clicursor = new SQL.CursorWrapper();
_tescursor = new SQL.CursorWrapper();
_totale = 0;
_datacons = "";
_oracons = "";
_numtavolo = "";
_googlemapstr = "";
break;

case 1:
this.state = 4;
// The socket is initialized only once per object; a later run reuses the instance and just
// connects again.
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
// Connects with a 750 ms timeout; execution resumes in state 135, which stores the success flag,
// then state 5.
parent._xonxoffsocket.Connect(ba,parent._ipmisuratore,(int) Double.parseDouble(parent._portamisuratore),750);
Common.WaitFor("xonxoffsocket_connected", ba, this, null);
this.state = 135;
return;

case 5:
this.state = 134;
// A failed connection skips all printing and goes straight to the close-and-notify state with
// false.
if (_successful) { 
this.state = 7;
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
// catchState 15 makes an exception while opening the stream go to the error state instead of
// leaving the sub.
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
// Error path: shows a translated toast, closes both objects, notifies false through
// CallSubDelayed2 and ends without passing through state 134.
Common.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Impossibile stampare lo scontrino",parent._main._linguamate)),true);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
Common.CallSubDelayed2(ba,parent._mcallback,"MicrelecSF20_StampaMatrice_completed",false);
return;

case 16:
this.state = 17;
this.catchState = 0;
break;

case 17:
this.state = 18;
_sendbytes = "";
break;

case 18:
this.state = 133;
// Nothing is printed when the stream is not open or the order id is empty; both cases go to the
// final state, which reports _successful (true once connected).
if (parent._xonxoffstream.IsInitialized() && _regut._idordine.equals("") == false) { 
this.state = 20;
}
break;

case 20:
this.state = 21;
// First command; its reply is split in state 136 to learn the device type.
_sendbytes = "a/";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 136;
return;

case 21:
this.state = 26;
// A "TN" device gets a description length of 30, any other 20.
if ((_tipomis).equals("TN")) { 
this.state = 23;
}else {
this.state = 25;
}
break;

case 23:
this.state = 26;
_lungdescamm = 30;
break;

case 25:
this.state = 26;
_lungdescamm = 20;
break;

case 26:
this.state = 29;
if (parent._main._titolostampamatrice.trim().equals("") == false) { 
this.state = 28;
}
break;

case 28:
this.state = 29;
// title centred on the line
_sendbytes = "7/1/1/"+parent._utils._riempistringasx(ba,parent._utils._controllastringascontrino(ba,parent._main._titolostampamatrice),(int) (_numcol/2.0+parent._main._titolostampamatrice.length()/2.0)," ")+"/";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 137;
return;

case 29:
this.state = 30;
// Blank line printed with or without a title; its reply state 138 chains the ORDINE and OPERATORE
// lines and the header query before state 30 is reached.
_sendbytes = "7/1/1/ /";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 138;
return;

case 30:
this.state = 43;
// With no header row the table, account and delivery lines are skipped, but the cursor is still
// closed in state 43.
if (_tescursor.getRowCount()!=0) { 
this.state = 32;
}
break;

case 32:
this.state = 33;
_tescursor.setPosition(0);
_datacons = _tescursor.GetString("DataConsegna");
_oracons = _tescursor.GetString("OraConsegna");
break;

case 33:
this.state = 36;
// Table and account lines print only when the LEFT JOINs matched, since unmatched joined columns
// read as null.
if (_tescursor.GetString("Numero_Tavolo")!= null) { 
this.state = 35;
}
break;

case 35:
this.state = 36;
_numtavolo = _tescursor.GetString("Numero_Tavolo");
_sendbytes = "7/1/1/TAVOLO:    "+_numtavolo+"/";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 141;
return;

case 36:
this.state = 39;
if (_tescursor.GetString("NomeConto")!= null) { 
this.state = 38;
}
break;

case 38:
this.state = 39;
_sendbytes = "7/1/1/CONTO:     "+_tescursor.GetString("NomeConto")+"/";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 142;
return;

case 39:
this.state = 42;
// ID_Tavolo 0 marks an order not tied to a table; then delivery date and, via state 143, delivery
// time are printed.
if (_tescursor.GetLong("ID_Tavolo").longValue()==0L) { 
this.state = 41;
}
break;

case 41:
this.state = 42;
_sendbytes = "7/1/1/DATA CONSEGNA: "+_datacons+"/";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 143;
return;

case 42:
this.state = 43;
break;

case 43:
this.state = 44;
_tescursor.Close();
// Customer query matches on both ID and Device; with no row the whole recipient block is skipped.
_clicursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery2("SELECT Anagrafica_EntitaContabili.*, Ordine_Testa.Domicilio, Ordine_Testa.ID_Tavolo FROM Anagrafica_EntitaContabili INNER JOIN Ordine_Testa ON Anagrafica_EntitaContabili.ID = Ordine_Testa.IDCliente AND Anagrafica_EntitaContabili.Device = Ordine_Testa.DeviceCliente WHERE Ordine_Testa.ID_Ordine = ?", new String[] {_id_ordine}));
break;

case 44:
this.state = 72;
if (_clicursor.getRowCount()!=0) { 
this.state = 46;
}
break;

case 46:
this.state = 47;
_clicursor.setPosition(0);
_sendbytes = "7/1/1/ /";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 145;
return;

case 47:
this.state = 52;
// The VAT number takes precedence; the tax code is used only when PartitaIva is empty.
if ((_clicursor.GetString("PartitaIva")).equals("") == false) { 
this.state = 49;
}else {
this.state = 51;
}
break;

case 49:
this.state = 52;
_codiceintestatario = parent._utils._controllastringascontrino(ba,"P.IVA "+_clicursor.GetString("PartitaIva"));
break;

case 51:
this.state = 52;
_codiceintestatario = parent._utils._controllastringascontrino(ba,"COD.F "+_clicursor.GetString("CodiceFiscale"));
break;

case 52:
this.state = 53;
// Each field is checked with _controllastringascontrino and then wrapped to 45 columns; the empty
// arrays made first are replaced by the wrapped results.
_ragionesociale = parent._utils._controllastringascontrino(ba,_clicursor.GetString("RagioneSociale").trim().toUpperCase());
_nomecognome = parent._utils._controllastringascontrino(ba,_clicursor.GetString("Nome").trim().toUpperCase()+" "+_clicursor.GetString("Cognome").trim().toUpperCase());
_indirizzo = parent._utils._controllastringascontrino(ba,_clicursor.GetString("Indirizzo").trim());
_citta = parent._utils._controllastringascontrino(ba,_clicursor.GetString("Citta").trim()+" "+_clicursor.GetString("Provincia").trim().toUpperCase());
_arr_codiceintestatario = new String[0];
Arrays.fill(_arr_codiceintestatario,"");
_arr_ragionesociale = new String[0];
Arrays.fill(_arr_ragionesociale,"");
_arr_nomecognome = new String[0];
Arrays.fill(_arr_nomecognome,"");
_arr_indirizzo = new String[0];
Arrays.fill(_arr_indirizzo,"");
_arr_citta = new String[0];
Arrays.fill(_arr_citta,"");
_arr_codiceintestatario = parent._utils._ottienimultirigasmart(ba,_codiceintestatario,_numcol);
_arr_ragionesociale = parent._utils._ottienimultirigasmart(ba,_ragionesociale,_numcol);
_arr_nomecognome = parent._utils._ottienimultirigasmart(ba,_nomecognome.trim(),_numcol);
_arr_indirizzo = parent._utils._ottienimultirigasmart(ba,_indirizzo,_numcol);
_arr_citta = parent._utils._ottienimultirigasmart(ba,_citta,_numcol);
break;

case 53:
this.state = 56;
// Recipient lines print in this order: company name, VAT or tax code, name and surname, address,
// city, one awaited command per wrapped line.
this.step96 = 1;
this.limit96 = _arr_ragionesociale.length-1;
_r = 0;
this.state = 147;
break;

case 55:
this.state = 148;
// The same text is added to _scontrino as markup and sent to the device.
_scontrino = _scontrino+BA.ObjectToString(Common.Chr(9))+"<printNormal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" font=\"1\" data= \""+_arr_ragionesociale[_r]+"\"  />"+BA.ObjectToString(Common.Chr(10));
_sendbytes = "7/1/1/"+_arr_ragionesociale[_r]+"/";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 149;
return;

case 56:
this.state = 59;
this.step101 = 1;
this.limit101 = _arr_codiceintestatario.length-1;
_r = 0;
this.state = 150;
break;

case 58:
this.state = 151;
_scontrino = _scontrino+BA.ObjectToString(Common.Chr(9))+"<printNormal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" font=\"1\" data= \""+_arr_codiceintestatario[_r]+"\"  />"+BA.ObjectToString(Common.Chr(10));
_sendbytes = "7/1/1/"+_arr_codiceintestatario[_r]+"/";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 152;
return;

case 59:
this.state = 62;
this.step106 = 1;
this.limit106 = _arr_nomecognome.length-1;
_r = 0;
this.state = 153;
break;

case 61:
this.state = 154;
_scontrino = _scontrino+BA.ObjectToString(Common.Chr(9))+"<printNormal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" font=\"1\" data= \""+_arr_nomecognome[_r]+"\"  />"+BA.ObjectToString(Common.Chr(10));
_sendbytes = "7/1/1/"+_arr_nomecognome[_r]+"/";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 155;
return;

case 62:
this.state = 65;
this.step111 = 1;
this.limit111 = _arr_indirizzo.length-1;
_r = 0;
this.state = 156;
break;

case 64:
this.state = 157;
_scontrino = _scontrino+BA.ObjectToString(Common.Chr(9))+"<printNormal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" font=\"1\" data= \""+_arr_indirizzo[_r]+"\"  />"+BA.ObjectToString(Common.Chr(10));
_sendbytes = "7/1/1/"+_arr_indirizzo[_r]+"/";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 158;
return;

case 65:
this.state = 68;
this.step116 = 1;
this.limit116 = _arr_citta.length-1;
_r = 0;
this.state = 159;
break;

case 67:
this.state = 160;
_scontrino = _scontrino+BA.ObjectToString(Common.Chr(9))+"<printNormal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" font=\"1\" data= \""+_arr_citta[_r]+"\"  />"+BA.ObjectToString(Common.Chr(10));
_sendbytes = "7/1/1/"+_arr_citta[_r]+"/";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 161;
return;

case 68:
this.state = 71;
// A map link is built only for home delivery with no table, from address, city, postcode and
// province with spaces turned into "+".
if (_clicursor.GetInt("Domicilio")==1 && _clicursor.GetInt("ID_Tavolo")==0) { 
this.state = 70;
}
break;

case 70:
this.state = 71;
_googlemapstr = "http://maps.google.com/maps?q=";
_googlemapstr = _googlemapstr+_clicursor.GetString("Indirizzo").replace(" ","+");
_googlemapstr = _googlemapstr+",+"+_clicursor.GetString("Citta").replace(" ","+");
_googlemapstr = _googlemapstr+",+"+_clicursor.GetString("Cap").replace(" ","+");
_googlemapstr = _googlemapstr+",+"+_clicursor.GetString("Provincia").replace(" ","+");
break;

case 71:
this.state = 72;
break;

case 72:
this.state = 73;
_clicursor.Close();
// Blank line after the recipient block; reply state 162 then prints "EURO" padded to the full 45
// columns.
_sendbytes = "7/1/1/ /";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 162;
return;

case 73:
this.state = 113;
this.step134 = 1;
// Index _i walks the parallel arrays _a_paga_riga, _a_paga_qnta and _a_paga_idfs held by _main.
this.limit134 = parent._main._a_paga_riga.length-1;
_i = 0;
this.state = 164;
break;

case 75:
this.state = 76;
break;

case 76:
this.state = 81;
// with multi-fiscality, rows of another fiscal unit are skipped
if (parent._main._a_paga_idfs[_i]!=_idintfiscale && parent._main._multifiscalita_attiva) { 
this.state = 78;
}
break;

case 78:
this.state = 81;
// A skipped row jumps straight to the increment state 165, so no query runs for it.
this.state = 165;
break;

case 81:
this.state = 82;
_detcursor = new SQL.CursorWrapper();
// The row number is concatenated into the SQL text while the order id is bound; the LEFT JOIN
// keeps items that have no Listino entry.
_detcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery2("SELECT  Ordine_Det.Qta, Ordine_Det.Descrizione, Ordine_Det.Prezzo, Ordine_Det.ScontoV, Ordine_Det.ScontoP, Listino.IDUnMisura FROM Ordine_Det LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto WHERE Ordine_Det.ID_Ordine = ? AND Ordine_Det.Riga = "+BA.NumberToString(parent._main._a_paga_riga[_i])+" ", new String[] {_id_ordine}));
break;

case 82:
this.state = 112;
if (_detcursor.getRowCount()!=0) { 
this.state = 84;
}
break;

case 84:
this.state = 85;
_detcursor.setPosition(0);
_descitem = parent._utils._controllastringascontrino(ba,_detcursor.GetString("Descrizione"));
_decprod = 0;
_qtaitem = "";
_prztotitem = "";
break;

case 85:
this.state = 88;
// Quantity decimals come from the unit of measure when one is set, otherwise 0.
if (_detcursor.GetLong("IDUnMisura")>0L) { 
this.state = 87;
}
break;

case 87:
this.state = 88;
_decprod = parent._utils._calcoladecimaliprezzounitamisura(ba,_detcursor.GetLong("IDUnMisura"));
break;

case 88:
this.state = 89;
_qtaitem = BA.NumberToString(parent._utils._round5up(ba,parent._main._a_paga_qnta[_i],_decprod));
// Line amount is the order row total from _calcolatotalerigaordine multiplied by the paid
// quantity; the order id is parsed as a double, then truncated to int.
_prztotitem = BA.NumberToString(parent._utils._calcolatotalerigaordine(ba,(int) Double.parseDouble(_id_ordine),parent._main._a_paga_riga[_i])*parent._main._a_paga_qnta[_i]);
// The description gets 33 columns, leaving 12 for quantity and price.
_arrayprod = parent._utils._ottienimultirigasmart(ba,_descitem,_numcol-12);
break;

case 89:
this.state = 98;
this.step149 = 1;
this.limit149 = _arrayprod.length-1;
_p = 0;
this.state = 166;
break;

case 91:
this.state = 92;
break;

case 92:
this.state = 97;
if (_p==0) { 
this.state = 94;
}else {
this.state = 96;
}
break;

case 94:
this.state = 97;
// First line: quantity padded to 5, description to 33, price to 7, filling exactly 45 columns.
_arrayprod[_p] = parent._utils._riempistringasx(ba,_qtaitem+" ",5," ")+parent._utils._riempistringa(ba,_arrayprod[_p],_numcol-12," ")+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,Double.parseDouble(_prztotitem),2))),7," ");
break;

case 96:
this.state = 97;
// Continuation lines are indented 5 spaces so they align under the description column.
_arrayprod[_p] = "     "+_arrayprod[_p];
break;

case 97:
this.state = 167;
_sendbytes = "7/1/1/"+_arrayprod[_p]+"/";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 168;
return;

case 98:
this.state = 111;
// A discount line appears only when the value discount is non-zero; a percentage alone does not
// trigger it.
if (_detcursor.GetDouble("ScontoV").doubleValue()!=0.0) { 
this.state = 100;
}
break;

case 100:
this.state = 101;
_strscontop = "";
_scontopdet = parent._utils._round5up(ba,_detcursor.GetDouble("ScontoP"),2);
break;

case 101:
this.state = 110;
if (_scontopdet!=0.0) { 
this.state = 103;
}
break;

case 103:
this.state = 104;
break;

case 104:
this.state = 109;
// A whole percentage such as 10.0 prints as " 10%", while a fractional one such as 12.5 goes
// through price formatting.
if (_scontopdet%1.0==0.0) { 
this.state = 106;
}else {
this.state = 108;
}
break;

case 106:
this.state = 109;
_strscontop = " "+BA.NumberToString(Common.Round(_scontopdet))+"%";
break;

case 108:
this.state = 109;
_strscontop = " "+parent._utils._formattaprezzo(ba,BA.NumberToString(_scontopdet))+"%";
break;

case 109:
this.state = 110;
break;

case 110:
this.state = 111;
// "     SCONTO : " is 14 characters, so with " 10%" the amount is padded to 45 - 18 = 27; the
// amount printed is the negated value discount.
_sendbytes = "7/1/1/     SCONTO : "+_strscontop+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,0.0-_detcursor.GetDouble("ScontoV").doubleValue(),2))),_numcol-(_strscontop.length()+14)," ")+"/";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 169;
return;

case 111:
this.state = 112;
// Runs for every row that has detail, discounted or not; with no discount it subtracts 0.
_totale = _totale+Double.parseDouble(_prztotitem)-_detcursor.GetDouble("ScontoV");
break;

case 112:
this.state = 165;
// Closed whether or not a detail row was found, before moving on to the next pay row.
_detcursor.Close();
break;

case 113:
// Covers print only when the count is positive and the mode is "F"; with a unit id of 0 the unit
// test passes.
this.state = 116;
// cover charge is skipped when it belongs to another fiscal unit
if (parent._main._ncoperti_in_conto>0 && (parent._main._gestionecoperti).equals("F")
        && !(parent._main._ditta_intfiscrepartocoperto!=_idintfiscale && _idintfiscale!=0L && parent._main._multifiscalita_attiva)) { 
this.state = 115;
}
break;

case 115:
this.state = 116;
_strsxcop = "";
_strdxcop = "";
// The left part is the count padded to 4 plus the description; the amount fills the rest, e.g. 3
// covers at 2.00 show 6.00.
_strsxcop = parent._utils._riempistringasx(ba,BA.NumberToString(parent._main._ncoperti_in_conto),4," ")+" "+parent._main._descrizionecoperti;
_strdxcop = parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,parent._main._ncoperti_in_conto*parent._main._prezzocoperto,2))),_numcol-_strsxcop.length()," ");
_sendbytes = "7/1/1/"+_strsxcop+_strdxcop+"/";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 170;
return;

case 116:
this.state = 119;
// Gross total and discount lines appear only with a positive euro discount; state 173 subtracts it
// from the total.
if (parent._main._sconto_e>0.0) { 
this.state = 118;
}
break;

case 118:
this.state = 119;
_sendbytes = "7/1/1/ /";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 171;
return;

case 119:
this.state = 120;
_sendbytes = "7/1/1/ /";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 174;
return;

case 120:
this.state = 132;
// With recorded payments, each one is printed and summed; without any, the whole total is printed
// as CONTANTI.
if (parent._main._ordine_pagamenti.length>0) { 
this.state = 122;
}else {
this.state = 131;
}
break;

case 122:
this.state = 123;
_totalepag = 0;
break;

case 123:
this.state = 126;
this.step198 = 1;
this.limit198 = parent._main._ordine_pagamenti.length-1;
_i = 0;
this.state = 176;
break;

case 125:
this.state = 177;
_rowpag = "";
_mpagam = parent._main._ordine_pagamenti[_i];
// The sum is rounded to 2 decimals after each payment is added.
_totalepag = parent._utils._round5up(ba,_totalepag+_mpagam.ValorePagamento,2);
_rowpag = _mpagam.Descrizione;
// The description length reduces the padding, so the amount ends at column 45.
_rowpag = _rowpag+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_mpagam.ValorePagamento,2))),_numcol-_rowpag.length()," ");
_sendbytes = "7/1/1/"+_rowpag+"/";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 178;
return;

case 126:
this.state = 129;
// Change prints only when payments exceed the total, e.g. 50.00 paid on 43.50 prints RESTO 6.50.
if (_totalepag>_totale) { 
this.state = 128;
}
break;

case 128:
this.state = 129;
_rowrest = "RESTO";
_rowrest = _rowrest+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totalepag-_totale,2))),_numcol-_rowrest.length()," ");
_sendbytes = "7/1/1/"+_rowrest+"/";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 179;
return;

case 129:
this.state = 132;
break;

case 131:
this.state = 132;
_rowpag = "CONTANTI";
_rowpag = _rowpag+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totale,2))),_numcol-_rowpag.length()," ");
_sendbytes = "7/1/1/"+_rowpag+"/";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 180;
return;

case 132:
this.state = 133;
// Closing command, sent after all lines.
_sendbytes = "m/";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 181;
return;

case 133:
this.state = 134;
break;

case 134:
this.state = -1;
// Normal exit, also reached after a failed connection or when nothing was printed; the callback
// gets _successful through CallSubNew2.
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
Common.CallSubNew2(ba,parent._mcallback,"MicrelecSF20_StampaMatrice_completed",_successful);
break;

case 135:
this.state = 5;
// The connected event delivers a Boolean success flag.
_successful = (Boolean) result[0];
break;

case 136:
this.state = 21;
_mfr = (String) result[0];
_tipomis = "";
_lungdescamm = 0;
// the sixth field of the device reply is the device type
_arrmis = Regex.Split("/",_mfr);
// A reply with fewer than six fields throws here; catchState is 0 at this point, so the exception
// leaves the sub.
_tipomis = _arrmis[5];
break;

case 137:
this.state = 29;
_mfr = (String) result[0];
break;

case 138:
this.state = 30;
_mfr = (String) result[0];
_sendbytes = "7/1/1/ORDINE:    "+_id_ordine+"/";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 139;
return;

case 139:
this.state = 30;
_mfr = (String) result[0];
_sendbytes = "7/1/1/OPERATORE: "+parent._main._accesso_user+"/";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 140;
return;

case 140:
this.state = 30;
_mfr = (String) result[0];
_tescursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery2("SELECT Ordine_Testa.*, Tab_Tavoli.Numero_Tavolo, Tab_Conti.NomeConto FROM Ordine_Testa LEFT JOIN Tab_Tavoli ON Ordine_Testa.ID_Tavolo = Tab_Tavoli.ID_Tavolo LEFT JOIN Tab_Conti ON Ordine_Testa.IDConto = Tab_Conti.ID WHERE Ordine_Testa.ID_Ordine = ?", new String[] {_id_ordine}));
break;

case 141:
this.state = 36;
_mfr = (String) result[0];
break;

case 142:
this.state = 39;
_mfr = (String) result[0];
break;

case 143:
this.state = 42;
_mfr = (String) result[0];
_sendbytes = "7/1/1/ORA CONSEGNA:  "+_oracons+"/";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 144;
return;

case 144:
this.state = 42;
_mfr = (String) result[0];
break;

case 145:
this.state = 47;
_mfr = (String) result[0];
_sendbytes = "7/1/1/DESTINATARIO:/";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 146;
return;

case 146:
this.state = 47;
_mfr = (String) result[0];
_codiceintestatario = "";
_ragionesociale = "";
_nomecognome = "";
_indirizzo = "";
_citta = "";
break;

case 147:
this.state = 56;
// Common loop test: with step 1 it runs while the index is at most the limit; state 148 increments
// the index and state 149 stores the reply before that.
if ((step96 > 0 && _r <= limit96) || (step96 < 0 && _r >= limit96)) this.state = 55;
break;

case 148:
this.state = 147;
_r = _r + 0 + this.step96;
break;

case 149:
this.state = 148;
_mfr = (String) result[0];
break;

case 150:
this.state = 59;
if ((step101 > 0 && _r <= limit101) || (step101 < 0 && _r >= limit101)) this.state = 58;
break;

case 151:
this.state = 150;
_r = _r + 0 + this.step101;
break;

case 152:
this.state = 151;
_mfr = (String) result[0];
break;

case 153:
this.state = 62;
if ((step106 > 0 && _r <= limit106) || (step106 < 0 && _r >= limit106)) this.state = 61;
break;

case 154:
this.state = 153;
_r = _r + 0 + this.step106;
break;

case 155:
this.state = 154;
_mfr = (String) result[0];
break;

case 156:
this.state = 65;
if ((step111 > 0 && _r <= limit111) || (step111 < 0 && _r >= limit111)) this.state = 64;
break;

case 157:
this.state = 156;
_r = _r + 0 + this.step111;
break;

case 158:
this.state = 157;
_mfr = (String) result[0];
break;

case 159:
this.state = 68;
if ((step116 > 0 && _r <= limit116) || (step116 < 0 && _r >= limit116)) this.state = 67;
break;

case 160:
this.state = 159;
_r = _r + 0 + this.step116;
break;

case 161:
this.state = 160;
_mfr = (String) result[0];
break;

case 162:
this.state = 73;
_mfr = (String) result[0];
// "EURO" is padded to the full line width of 45 columns.
_sendbytes = "7/1/1/"+parent._utils._riempistringasx(ba,"EURO",_numcol," ")+"/";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 163;
return;

case 163:
this.state = 73;
_mfr = (String) result[0];
break;

case 164:
this.state = 113;
// The pay-row loop ends at state 113, the cover check.
if ((step134 > 0 && _i <= limit134) || (step134 < 0 && _i >= limit134)) this.state = 75;
break;

case 165:
this.state = 164;
_i = _i + 0 + this.step134;
break;

case 166:
this.state = 98;
if ((step149 > 0 && _p <= limit149) || (step149 < 0 && _p >= limit149)) this.state = 91;
break;

case 167:
this.state = 166;
_p = _p + 0 + this.step149;
break;

case 168:
this.state = 167;
_mfr = (String) result[0];
break;

case 169:
this.state = 111;
_mfr = (String) result[0];
break;

case 170:
this.state = 116;
_mfr = (String) result[0];
// The cover amount is added to the total only after its line has been printed.
_totale = _totale+(parent._main._ncoperti_in_conto*parent._main._prezzocoperto);
break;

case 171:
this.state = 119;
_mfr = (String) result[0];
// "TOT. LORDO" is 10 characters, so the amount is padded to 35; "SCONTO EURO" is 11 characters and
// uses 34.
_sendbytes = "7/1/1/TOT. LORDO"+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totale,2))),_numcol-10," ")+"/";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 172;
return;

case 172:
this.state = 119;
_mfr = (String) result[0];
_sendbytes = "7/1/1/SCONTO EURO"+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,parent._main._sconto_e,2))),_numcol-11," ")+"/";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 173;
return;

case 173:
this.state = 119;
_mfr = (String) result[0];
_totale = _totale-parent._main._sconto_e;
break;

case 174:
this.state = 120;
_mfr = (String) result[0];
// "TOT. EURO" is 9 characters, so the amount is padded to 36 to end at column 45.
_sendbytes = "7/1/1/TOT. EURO"+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totale,2))),_numcol-9," ")+"/";
Common.WaitFor("complete", ba, this, parent._printstring(parent,_sendbytes));
this.state = 175;
return;

case 175:
this.state = 120;
_mfr = (String) result[0];
break;

case 176:
this.state = 126;
if ((step198 > 0 && _i <= limit198) || (step198 < 0 && _i >= limit198)) this.state = 125;
break;

case 177:
this.state = 176;
_i = _i + 0 + this.step198;
break;

case 178:
this.state = 177;
_mfr = (String) result[0];
break;

case 179:
this.state = 129;
_mfr = (String) result[0];
break;

case 180:
this.state = 132;
_mfr = (String) result[0];
break;

case 181:
this.state = 133;
_mfr = (String) result[0];
break;
                }
                }
                catch (Exception e) {
                    // catchState 0 means no try block is active, so the exception propagates;
                    // otherwise control moves to the handler state and the exception is recorded
                    // for LastException.
                    if (catchState == 0)
                        throw e;
                    else {
                        state = catchState;
                        ba.setLastException(e);
                    }
                }
            }
        }
    }
}
