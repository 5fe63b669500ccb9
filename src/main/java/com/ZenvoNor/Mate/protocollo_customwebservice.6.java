package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * This class builds printer XML jobs and posts them over HTTP to _ipmisuratore.
 */
public class protocollo_customwebservice extends B4AClass.ImplB4AClass implements BA.SubDelegator{

/*
 * Builds the pre-bill as a non-fiscal XML print job, posts it to the printer
 * and reports the outcome to the callback.
 */
public static class ResumableSub_CustomWebService_StampaPreconto extends BA.ResumableSub {
public ResumableSub_CustomWebService_StampaPreconto(com.ZenvoNor.Mate.protocollo_customwebservice parent,com.ZenvoNor.Mate.regutils _regut,long _idintfiscale) {
this.parent = parent;
this._regut = _regut;
this._idintfiscale = _idintfiscale;
}
/**
 * Locals are kept as fields so their values survive the suspension at WaitFor.
 */
com.ZenvoNor.Mate.protocollo_customwebservice parent;
com.ZenvoNor.Mate.regutils _regut;
long _idintfiscale;
anywheresoftware.b4a.objects.collections.Map _receiptkey = null;
String _scontrino = "";
int _justification = 0;
int _numcol = 0;
String _id_ordine = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _clicursor = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _tescursor = null;
double _totale = 0;
String _datacons = "";
String _oracons = "";
String _numtavolo = "";
int _i = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _detcursor = null;
String _descitem = "";
int _decprod = 0;
String _qtaitem = "";
String _prztotitem = "";
String[] _arrayprod = null;
int _p = 0;
String _strscontop = "";
double _scontopdet = 0;
String _strsxcop = "";
String _strdxcop = "";
com.ZenvoNor.Mate.httpjob _jcustom = null;
boolean _succreq = false;
String _xml = "";
com.ZenvoNor.Mate.xml2map _xmlp = null;
anywheresoftware.b4a.objects.collections.Map _mymap = null;
int limit40;
int limit55;
int step40;
int step55;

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
_scontrino = "";
_justification = (int) (1);
// Every column width below derives from this 44-column line.
_numcol = (int) (44);
_id_ordine = _regut._idordine;
_clicursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_tescursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_totale = 0;
_datacons = "";
_oracons = "";
_numtavolo = "";
_scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+"<printerNotFiscal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<beginNotFiscal ></beginNotFiscal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 1:
//if
this.state = 4;
// A blank or whitespace-only title prints no title line.
if ((parent._main._titolostampapreconto.trim().equals("") == false)) { 
this.state = 3;
}if (true) break;

// The pad width is 44/2 plus half the title length. A 10-character title gives 22 + 5 = 27.
case 3:
//C
this.state = 4;
// centred title line
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal font="+"\""+"4"+"\""+" data= "+"\""+parent._utils._riempistringasx(ba,parent._utils._controllastringascontrino(ba,parent._main._titolostampapreconto),(int) ((_numcol/(double)2)+(parent._main._titolostampapreconto.length()/(double)2))," ")+"\""+" ></printNormal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 4:
//C
this.state = 5;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal  font=\"1\" data= \"\" ></printNormal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal  font=\"2\" data= "+"\"ORDINE:    "+_id_ordine+"\" ></printNormal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal  font=\"2\" data= "+"\"OPERATORE: "+parent._main._accesso_user+"\" ></printNormal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_tescursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Ordine_Testa.*, Tab_Tavoli.Numero_Tavolo, Tab_Conti.NomeConto FROM Ordine_Testa LEFT JOIN Tab_Tavoli ON Ordine_Testa.ID_Tavolo = Tab_Tavoli.ID_Tavolo LEFT JOIN Tab_Conti ON Ordine_Testa.IDConto = Tab_Conti.ID WHERE Ordine_Testa.ID_Ordine = "+_id_ordine));
if (true) break;

case 5:
//if
this.state = 18;
// With no header row, the table, account and delivery lines are skipped, but the cursor is still
// closed in state 18.
if (_tescursor.getRowCount()!=0) { 
this.state = 7;
}if (true) break;

case 7:
//C
this.state = 8;
_tescursor.setPosition((int) (0));
_datacons = _tescursor.GetString("DataConsegna");
_oracons = _tescursor.GetString("OraConsegna");
if (true) break;

case 8:
//if
this.state = 11;
// Numero_Tavolo and NomeConto come from LEFT JOINs and are null when the order has no table or
// account.
if (_tescursor.GetString("Numero_Tavolo")!= null) { 
this.state = 10;
}if (true) break;

case 10:
//C
this.state = 11;
_numtavolo = _tescursor.GetString("Numero_Tavolo");
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal  font=\"2\" data= "+"\"TAVOLO:    "+_numtavolo+"\" ></printNormal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 11:
//if
this.state = 14;
if (_tescursor.GetString("NomeConto")!= null) { 
this.state = 13;
}if (true) break;

case 13:
//C
this.state = 14;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal  font=\"2\" data= "+"\"CONTO:     "+_tescursor.GetString("NomeConto")+"\" ></printNormal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 14:
//if
this.state = 17;
// orders without a table are deliveries
if (_tescursor.GetLong("ID_Tavolo")==(long)(0)) { 
this.state = 16;
}if (true) break;

case 16:
//C
this.state = 17;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal  font=\"3\" data= "+"\"DATA CONSEGNA: "+_datacons+"\" ></printNormal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal  font=\"3\" data= "+"\"ORA CONSEGNA:  "+_oracons+"\" ></printNormal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 17:
//C
this.state = 18;
if (true) break;

case 18:
//C
this.state = 19;
_tescursor.Close();
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal  font=\"1\" data= \"\" ></printNormal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal  font=\"1\" data= \"\" ></printNormal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal  font=\"2\" data= "+"\""+parent._utils._riempistringasx(ba,"EURO",_numcol," ")+"\" ></printNormal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 19:
//for
this.state = 59;
this.step40 = 1;
// An empty _a_paga_riga gives limit40 of -1, so the loop is skipped and the total stays 0.
this.limit40 = (int) (parent._main._a_paga_riga.length-1);
_i = (int) (0) ;
this.state = 85;
if (true) break;

case 21:
//C
this.state = 22;
if (true) break;

case 22:
//if
this.state = 27;
// Rows are filtered by fiscal unit only when multi-fiscal mode is on. Otherwise every row to pay
// is printed.
if (parent._main._a_paga_idfs[_i]!=_idintfiscale && parent._main._multifiscalita_attiva) { 
this.state = 24;
}if (true) break;

case 24:
//C
// row belongs to another fiscal unit: skip it
this.state = 86;
if (true) break;

case 27:
//C
this.state = 28;
_detcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// _a_paga_idfs and _a_paga_qnta are read with the same index as _a_paga_riga, so they need at
// least as many entries.
_detcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT  Ordine_Det.Qta, Ordine_Det.Descrizione, Ordine_Det.Prezzo, Ordine_Det.ScontoV, Ordine_Det.ScontoP, Listino.IDUnMisura FROM Ordine_Det LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto WHERE Ordine_Det.ID_Ordine = "+_id_ordine+" AND Ordine_Det.Riga = "+BA.NumberToString(parent._main._a_paga_riga[_i])+" "));
if (true) break;

case 28:
//if
this.state = 58;
// A row with no matching detail record prints nothing and adds nothing, but its cursor is still
// closed.
if (_detcursor.getRowCount()!=0) { 
this.state = 30;
}if (true) break;

case 30:
//C
this.state = 31;
_detcursor.setPosition((int) (0));
_descitem = parent._utils._controllastringascontrino(ba,_detcursor.GetString("Descrizione"));
_decprod = (int) (0);
_qtaitem = "";
_prztotitem = "";
if (true) break;

case 31:
//if
this.state = 34;
// Without a unit of measure, the quantity is rounded to 0 decimals.
if (_detcursor.GetLong("IDUnMisura")>0) { 
this.state = 33;
}if (true) break;

case 33:
//C
this.state = 34;
_decprod = parent._utils._calcoladecimaliprezzounitamisura(ba,_detcursor.GetLong("IDUnMisura"));
if (true) break;

case 34:
//C
this.state = 35;
_qtaitem = BA.NumberToString(parent._utils._round5up(ba,parent._main._a_paga_qnta[_i],_decprod));
// _id_ordine must be numeric text. It is parsed here and also concatenated unquoted into both SQL
// queries.
_prztotitem = BA.NumberToString(parent._utils._calcolatotalerigaordine(ba,(int)(Double.parseDouble(_id_ordine)),parent._main._a_paga_riga[_i])*parent._main._a_paga_qnta[_i]);
// Descriptions wrap at 32 columns (44 - 12). With the 5-column quantity and the 7-column price on
// the first line, the row is 44 wide.
_arrayprod = parent._utils._ottienimultirigasmart(ba,_descitem,(int) (_numcol-12));
if (true) break;

case 35:
//for
this.state = 44;
this.step55 = 1;
// An empty split leaves limit55 at -1, so no product line prints, yet the row still counts toward
// the total.
this.limit55 = (int) (_arrayprod.length-1);
_p = (int) (0) ;
this.state = 87;
if (true) break;

case 37:
//C
this.state = 38;
if (true) break;

case 38:
//if
this.state = 43;
if (_p==0) { 
this.state = 40;
}else {
this.state = 42;
}if (true) break;

case 40:
//C
this.state = 43;
// first line carries quantity and line total
_arrayprod[_p] = parent._utils._riempistringasx(ba,_qtaitem+" ",(int) (5)," ")+parent._utils._riempistringa(ba,_arrayprod[_p],(int) (_numcol-12)," ")+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,(double)(Double.parseDouble(_prztotitem)),(int) (2)))),(int) (7)," ");
if (true) break;

case 42:
//C
this.state = 43;
// Continuation lines are indented 5 spaces so they sit under the description, past the quantity
// column.
_arrayprod[_p] = "     "+_arrayprod[_p];
if (true) break;

case 43:
//C
this.state = 88;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal  font=\"1\" data= "+"\""+_arrayprod[_p]+"\" ></printNormal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 44:
//if
this.state = 57;
// The discount line appears only for a nonzero ScontoV. The percentage is added only when ScontoP
// is also nonzero.
if (_detcursor.GetDouble("ScontoV")!=0) { 
this.state = 46;
}if (true) break;

case 46:
//C
this.state = 47;
_strscontop = "";
_scontopdet = parent._utils._round5up(ba,_detcursor.GetDouble("ScontoP"),(int) (2));
if (true) break;

case 47:
//if
this.state = 56;
if (_scontopdet!=0) { 
this.state = 49;
}if (true) break;

case 49:
//C
this.state = 50;
if (true) break;

case 50:
//if
this.state = 55;
// Whole percentages print without decimals, e.g. 10.0 gives " 10%". Others, such as 12.5, go
// through _formattaprezzo.
if (_scontopdet%1==0) { 
this.state = 52;
}else {
this.state = 54;
}if (true) break;

case 52:
//C
this.state = 55;
_strscontop = " "+BA.NumberToString(parent.__c.Round(_scontopdet))+"%";
if (true) break;

case 54:
//C
this.state = 55;
_strscontop = " "+parent._utils._formattaprezzo(ba,BA.NumberToString(_scontopdet))+"%";
if (true) break;

case 55:
//C
this.state = 56;
if (true) break;

case 56:
//C
this.state = 57;
// The amount field width is 44 minus the percent text length minus 13. With " 10%" it is 27.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal  font=\"1\" data= "+"\"   SCONTO : "+_strscontop+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,(double) (0-_detcursor.GetDouble("ScontoV")),(int) (2)))),(int) (_numcol-(_strscontop.length()+13))," ")+"\" "+"></printNormal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 57:
//C
this.state = 58;
// The running total keeps unrounded line amounts. Rounding to two decimals happens only when the
// total is printed.
_totale = _totale+(double)(Double.parseDouble(_prztotitem))-_detcursor.GetDouble("ScontoV");
if (true) break;

case 58:
//C
this.state = 86;
_detcursor.Close();
if (true) break;

case 59:
//if
this.state = 62;
// The cover charge prints when there are covers and the mode is "F". Multi-fiscal mode must also
// be off, or this fiscal unit must own the cover department.
if (parent._main._ncoperti_in_conto>0 && parent._main._gestionecoperti.equals("F") && (parent._main._ditta_intfiscrepartocoperto==_idintfiscale || !parent._main._multifiscalita_attiva)) { 
this.state = 61;
}if (true) break;

case 61:
//C
this.state = 62;
_strsxcop = "";
_strdxcop = "";
_strsxcop = parent._utils._riempistringasx(ba,BA.NumberToString(parent._main._ncoperti_in_conto),(int) (4)," ")+" "+parent._main._descrizionecoperti;
// Example: 2 covers at 1.50 give 3.00, padded to fill 44 minus the left part's length so the line
// stays 44 wide.
_strdxcop = parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,parent._main._ncoperti_in_conto*parent._main._prezzocoperto,(int) (2)))),(int) (_numcol-_strsxcop.length())," ");
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal  font=\"1\" data= "+"\""+_strsxcop+_strdxcop+"\" "+"></printNormal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_totale = _totale+(parent._main._ncoperti_in_conto*parent._main._prezzocoperto);
if (true) break;

case 62:
//C
this.state = 63;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal  font=\"1\" data= "+"\"\" ></printNormal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
// "TOT. EURO" is 9 characters, so the amount is padded to 35 to fill 44 columns.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal  font=\"3\" data= "+"\"TOT. EURO"+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totale,(int) (2)))),(int) (_numcol-9)," ")+"\" "+"></printNormal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printNormal  font=\"1\" data= "+"\"\" ></printNormal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<displayText data=\"TOT. EURO "+parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totale,(int) (2))))+"\" "+"></displayText>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<endNotFiscal  ></endNotFiscal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+"</printerNotFiscal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_jcustom = new com.ZenvoNor.Mate.httpjob();
_jcustom._initialize(ba,"",parent);
parent.__c.LogImpl("4194773169",_scontrino,0);
// The same file is overwritten on every print, so it holds only the latest job.
parent.__c.File.WriteString(parent.__c.File.getDirDefaultExternal(),"ULTIMO_SCONTRINO.txt",_scontrino);
// The same value is sent as both user name and password.
_jcustom._username = parent._matricolart;
_jcustom._password = parent._matricolart;
_jcustom._poststring("http://"+parent._ipmisuratore+"/xml/printer.htm",_scontrino);
_jcustom._getrequest().SetContentType("text/plain");
if (true) break;

case 63:
//if
this.state = 68;
if (parent._main._ritardocassa<15000) { 
this.state = 65;
}if (true) break;

case 65:
//C
this.state = 68;
// This raises the shared setting itself, so every later print also waits at least 15000 ms.
parent._main._ritardocassa = (int) (15000);
if (true) break;

case 68:
//C
this.state = 69;
_jcustom._getrequest().setTimeout(parent._main._ritardocassa);
// Execution suspends here, and resume is re-entered in state 89 with the finished job as
// result[0].
parent.__c.WaitFor("jobdone", ba, this, (Object)(_jcustom));
this.state = 89;
return;

case 89:
//C
this.state = 69;
_jcustom = (com.ZenvoNor.Mate.httpjob) result[0];
// The result starts false, and only the success branch below sets it true.
_succreq = false;
if (true) break;

case 69:
//if
this.state = 84;
if (_jcustom._success) { 
this.state = 71;
}else {
this.state = 83;
}if (true) break;

case 71:
//C
this.state = 72;
// A successful HTTP exchange counts as a successful print unless the parsed reply says otherwise
// below.
_succreq = true;
_xml = "";
_xmlp = new com.ZenvoNor.Mate.xml2map();
_xml = _jcustom._getstring();
parent.__c.LogImpl("4194773188",_xml,0);
_xmlp._initialize(ba);
if (true) break;

case 72:
//try
this.state = 81;
// Exceptions raised in states 74 to 78 resume at state 80 instead of leaving resume.
this.catchState = 80;
this.state = 74;
if (true) break;

case 74:
//C
this.state = 75;
this.catchState = 80;
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_mymap = _xmlp._parse(_xml);
// The reply is walked as the root's first value, then its "response" entry, then that entry's
// first value. A reply with another shape throws here and is handled the same way.
_mymap = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) _mymap.GetValueAt((int) (0)));
_mymap = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) _mymap.Get((Object)("response")));
_mymap = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) _mymap.GetValueAt((int) (0)));
if (true) break;

case 75:
//if
this.state = 78;
// Only a literal "False" in the printer's reply marks failure. If "success" is absent, Get yields
// null and the equals call throws. The catch at state 80 then logs it, and the result stays true.
if ((_mymap.Get((Object)("success"))).equals((Object)("False"))) { 
this.state = 77;
}if (true) break;

case 77:
//C
this.state = 78;
_succreq = false;
if (true) break;

case 78:
//C
this.state = 81;
if (true) break;

case 80:
//C
this.state = 81;
this.catchState = 0;
parent.__c.LogImpl("4194773209",BA.ObjectToString(parent.__c.LastException(ba)),0);
if (true) break;

case 81:
//C
this.state = 84;
// The catch state is cleared so exceptions after the parse reach the caller again.
this.catchState = 0;
if (true) break;

case 83:
//C
this.state = 84;
parent.__c.LogImpl("4194773251",BA.ObjectToString(_jcustom._success),0);
parent.__c.LogImpl("4194773252",_jcustom._errormessage,0);
parent.__c.LogImpl("4194773253",parent._httputils2service._lasterrormessage,0);
_succreq = false;
if (true) break;

case 84:
//C
this.state = -1;
// Both outcomes end here. The job is released and the callback fires exactly once with the result.
_jcustom._release();
parent.__c.CallSubNew2(ba,parent._mcallback,"CustomWebService_StampaPreconto_completed",(Object)(_succreq));
if (true) break;

case 85:
//for
this.state = 59;
if ((step40 > 0 && _i <= limit40) || (step40 < 0 && _i >= limit40)) this.state = 21;
if (true) break;

case 86:
//C
this.state = 85;
_i = ((int)(0 + _i + step40));
if (true) break;

case 87:
//for
this.state = 44;
if ((step55 > 0 && _p <= limit55) || (step55 < 0 && _p >= limit55)) this.state = 37;
if (true) break;

case 88:
//C
this.state = 87;
_p = ((int)(0 + _p + step55));
if (true) break;

            }
        }
        catch (Exception e) {
            // With no active catch state, the exception leaves resume.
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

/**
 * Like the pre-bill routine, this keeps its locals as fields so they persist across suspension.
 */
public static class ResumableSub_CustomWebService_StampaMatrice extends BA.ResumableSub {
public ResumableSub_CustomWebService_StampaMatrice(com.ZenvoNor.Mate.protocollo_customwebservice parent,com.ZenvoNor.Mate.regutils _regut,long _idintfiscale) {
this.parent = parent;
this._regut = _regut;
this._idintfiscale = _idintfiscale;
}
com.ZenvoNor.Mate.protocollo_customwebservice parent;
com.ZenvoNor.Mate.regutils _regut;
long _idintfiscale;
anywheresoftware.b4a.objects.collections.Map _receiptkey = null;
String _scontrino = "";
int _justification = 0;
int _numcol = 0;
String _id_ordine = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _clicursor = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _tescursor = null;
String _googlemapstr = "";
double _totale = 0;
String _datacons = "";
String _oracons = "";
String _numtavolo = "";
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
anywheresoftware.b4a.sql.SQL.CursorWrapper _detcursor = null;
String _descitem = "";
int _decprod = 0;
String _qtaitem = "";
String _prztotitem = "";
String[] _arrayprod = null;
int _p = 0;
String _strscontop = "";
double _scontopdet = 0;
String _strsxcop = "";
String _strdxcop = "";
String _rowpag = "";
com.ZenvoNor.Mate.main_2._pagamento _mpagam = null;
com.ZenvoNor.Mate.httpjob _jcustom = null;
boolean _succreq = false;
String _xml = "";
com.ZenvoNor.Mate.xml2map _xmlp = null;
anywheresoftware.b4a.objects.collections.Map _mymap = null;
int limit65;
int limit59;
int limit62;
int limit71;
int limit100;
int limit140;
int limit85;
int limit68;
int step65;
int step59;
int step62;
int step71;
int step100;
int step140;
int step85;
int step68;
}
}
