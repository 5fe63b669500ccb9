package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

public class protocollo_epsonfpmate extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
    /**
     * Holds the local state of the StampaMatrice coroutine between resumes; each stepNN/limitNN
     * pair holds the bounds of one of its for loops.
     */
    public static class ResumableSub_EpsonFPMate_StampaMatrice extends BA.ResumableSub {
        public ResumableSub_EpsonFPMate_StampaMatrice(com.ZenvoNor.Mate.protocollo_epsonfpmate parent,com.ZenvoNor.Mate.regutils _regut,long _idintfiscale) {
            this.parent = parent;
            this._regut = _regut;
            this._idintfiscale = _idintfiscale;
        }
        com.ZenvoNor.Mate.protocollo_epsonfpmate parent;
        com.ZenvoNor.Mate.regutils _regut;
        long _idintfiscale;
        Map _receiptkey = null;
        String _scontrino = "";
        String _id_ordine = "";
        int _justification = 0;
        int _numcol = 0;
        SQL.CursorWrapper _clicursor = null;
        SQL.CursorWrapper _tescursor = null;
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
        SQL.CursorWrapper _detcursor = null;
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
        main_2._pagamento _mpagam = null;
        httpjob _jfpmate = null;
        boolean _succreq = false;
        String _xml = "";
        xml2map _xmlp = null;
        Map _mymap = null;
        Map _envelope = null;
        Map _body = null;
        Map _response = null;
        Map _addinfo = null;
        String _numscontrino = "";
        String _fiscalreceiptamount = "";
        String _fiscalreceiptdate = "";
        String _fiscalreceipttime = "";
        String _zrepnumber = "";
        Map _attributes = null;
        String _success = "";
        String _stato = "";
        String _code = "";
        String _str = "";
        int step62;
        int limit62;
        int step65;
        int limit65;
        int step68;
        int limit68;
        int step71;
        int limit71;
        int step74;
        int limit74;
        int step88;
        int limit88;
        int step103;
        int limit103;
        int step143;
        int limit143;
    }
/**
 * Coroutine that builds the pre-bill as a SOAP non-fiscal document, posts it to the printer, waits
 * for the HTTP job and raises EpsonFPMate_StampaPreconto_completed on parent._mcallback with true
 * or false. Local variables are fields so they survive each return to the message loop.
 */
public static class ResumableSub_EpsonFPMate_StampaPreconto extends BA.ResumableSub {
public ResumableSub_EpsonFPMate_StampaPreconto(com.ZenvoNor.Mate.protocollo_epsonfpmate parent,com.ZenvoNor.Mate.regutils _regut,long _idintfiscale) {
this.parent = parent;
this._regut = _regut;
this._idintfiscale = _idintfiscale;
}
com.ZenvoNor.Mate.protocollo_epsonfpmate parent;
com.ZenvoNor.Mate.regutils _regut;
long _idintfiscale;
Map _receiptkey = null;
String _scontrino = "";
int _justification = 0;
int _numcol = 0;
String _id_ordine = "";
SQL.CursorWrapper _clicursor = null;
SQL.CursorWrapper _tescursor = null;
double _totale = 0;
String _datacons = "";
String _oracons = "";
String _numtavolo = "";
int _i = 0;
SQL.CursorWrapper _detcursor = null;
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
httpjob _jfpmate = null;
boolean _succreq = false;
String _xml = "";
xml2map _xmlp = null;
Map _mymap = null;
Map _envelope = null;
Map _body = null;
Map _response = null;
Map _addinfo = null;
String _numscontrino = "";
String _fiscalreceiptamount = "";
String _fiscalreceiptdate = "";
String _fiscalreceipttime = "";
String _zrepnumber = "";
Map _attributes = null;
String _success = "";
String _stato = "";
String _code = "";
String _str = "";
int step43;
int limit43;
int step58;
int limit58;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and breaks back into this loop. The method returns only at
    // state -1 or after WaitFor, which resumes it at case 97.
    while (true) {
        try {
        switch (state) {
            case -1:
                return;

            case 0:
//C
this.state = 1;
_receiptkey = new Map();
_id_ordine = _regut._idordine;
_clicursor = new SQL.CursorWrapper();
_tescursor = new SQL.CursorWrapper();
_totale = 0;
_datacons = "";
_oracons = "";
_numtavolo = "";
_scontrino = "";
_justification = (int) (1);
// Line width in characters. The item row is 5 (quantity) + 33 (description, _numcol-12) + 7
// (price) = 45.
_numcol = (int) (45);
// SOAP envelope for the non-fiscal print request
_scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+BA.ObjectToString(parent.__c.Chr(((int)10)));
_scontrino = _scontrino+"<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">"+BA.ObjectToString(parent.__c.Chr(((int)10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(((int)9)))+"<s:Body>"+BA.ObjectToString(parent.__c.Chr(((int)10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(((int)9)))+"<printerNonFiscal>"+BA.ObjectToString(parent.__c.Chr(((int)10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(((int)9)))+"<displayText operator="+"\""+BA.NumberToString(parent._main._accesso_opermf)+"\""+" data="+"\""+"\""+"  />"+BA.ObjectToString(parent.__c.Chr(((int)10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(((int)9)))+"<beginNonFiscal operator="+"\""+BA.NumberToString(parent._main._accesso_opermf)+"\""+" />"+BA.ObjectToString(parent.__c.Chr(((int)10)));
if (true) break;

case 1:
//if
this.state = 4;
// The title line is added only when the trimmed title is not empty.
if ((parent._main._titolostampapreconto.trim().equals("") == false)) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
// title centered on the line width
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(((int)9)))+"<printNormal operator="+"\""+BA.NumberToString(parent._main._accesso_opermf)+"\""+" font="+"\""+"4"+"\""+" data= "+"\""+parent._utils._riempistringasx(ba,parent._utils._controllastringascontrino(ba,parent._main._titolostampapreconto),(int)((_numcol/(double)2)+(parent._main._titolostampapreconto.length()/(double)2)),BA.ObjectToString(parent.__c.Chr(((int)32))))+"\""+"  />"+BA.ObjectToString(parent.__c.Chr(((int)10)));
 if (true) break;

case 4:
//C
this.state = 5;
;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(((int)9)))+"<printNormal operator="+"\""+BA.NumberToString(parent._main._accesso_opermf)+"\""+" font="+"\""+"1"+"\""+" data= "+"\""+"\""+"  />"+BA.ObjectToString(parent.__c.Chr(((int)10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(((int)9)))+"<printNormal operator="+"\""+BA.NumberToString(parent._main._accesso_opermf)+"\""+" font="+"\""+"2"+"\""+" data= "+"\""+"ORDINE:    "+_id_ordine+"\""+"  />"+BA.ObjectToString(parent.__c.Chr(((int)10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(((int)9)))+"<printNormal operator="+"\""+BA.NumberToString(parent._main._accesso_opermf)+"\""+" font="+"\""+"2"+"\""+" data= "+"\""+"OPERATORE: "+parent._main._accesso_user+"\""+"  />"+BA.ObjectToString(parent.__c.Chr(((int)10)));
_tescursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor) (parent._main._ssql.ExecQuery2("SELECT Ordine_Testa.*, Tab_Tavoli.Numero_Tavolo, Tab_Conti.NomeConto FROM Ordine_Testa LEFT JOIN Tab_Tavoli ON Ordine_Testa.ID_Tavolo = Tab_Tavoli.ID_Tavolo LEFT JOIN Tab_Conti ON Ordine_Testa.IDConto = Tab_Conti.ID WHERE Ordine_Testa.ID_Ordine = ?",new String[]{_id_ordine})));
if (true) break;

case 5:
//if
this.state = 18;
// With no matching order header, the table, account and delivery lines are all skipped. The cursor
// is still closed at case 18.
if ((_tescursor.getRowCount()!=0)) { 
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
// The LEFT JOINs can leave Numero_Tavolo and NomeConto null, so each line is printed only when its
// value is present.
if ((_tescursor.GetString("Numero_Tavolo")!= null)) { 
this.state = 10;
}if (true) break;

case 10:
//C
this.state = 11;
_numtavolo = _tescursor.GetString("Numero_Tavolo");
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(((int)9)))+"<printNormal operator="+"\""+BA.NumberToString(parent._main._accesso_opermf)+"\""+" font="+"\""+"2"+"\""+" data= "+"\""+"TAVOLO:    "+_numtavolo+"\""+"  />"+BA.ObjectToString(parent.__c.Chr(((int)10)));
 if (true) break;

case 11:
//if
this.state = 14;
if ((_tescursor.GetString("NomeConto")!= null)) { 
this.state = 13;
}if (true) break;

case 13:
//C
this.state = 14;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(((int)9)))+"<printNormal operator="+"\""+BA.NumberToString(parent._main._accesso_opermf)+"\""+" font="+"\""+"2"+"\""+" data= "+"\""+"CONTO:     "+_tescursor.GetString("NomeConto")+"\""+"  />"+BA.ObjectToString(parent.__c.Chr(((int)10)));
 if (true) break;

case 14:
//if
this.state = 17;
// An order with ID_Tavolo 0 gets the delivery date and time instead of a table.
if ((_tescursor.GetLong("ID_Tavolo")==0)) { 
this.state = 16;
}if (true) break;

case 16:
//C
this.state = 17;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(((int)9)))+"<printNormal operator="+"\""+BA.NumberToString(parent._main._accesso_opermf)+"\""+" font="+"\""+"3"+"\""+" data= "+"\""+"DATA CONSEGNA: "+_datacons+"\""+"  />"+BA.ObjectToString(parent.__c.Chr(((int)10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(((int)9)))+"<printNormal operator="+"\""+BA.NumberToString(parent._main._accesso_opermf)+"\""+" font="+"\""+"3"+"\""+" data= "+"\""+"ORA CONSEGNA:  "+_oracons+"\""+"  />"+BA.ObjectToString(parent.__c.Chr(((int)10)));
 if (true) break;

case 17:
//C
this.state = 18;
;
 if (true) break;

case 18:
//C
this.state = 19;
;
_tescursor.Close();
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(((int)9)))+"<printNormal operator="+"\""+BA.NumberToString(parent._main._accesso_opermf)+"\""+" font="+"\""+"1"+"\""+" data= "+"\""+"\""+"  />"+BA.ObjectToString(parent.__c.Chr(((int)10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(((int)9)))+"<printNormal operator="+"\""+BA.NumberToString(parent._main._accesso_opermf)+"\""+" font="+"\""+"1"+"\""+" data= "+"\""+"\""+"  />"+BA.ObjectToString(parent.__c.Chr(((int)10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(((int)9)))+"<printNormal operator="+"\""+BA.NumberToString(parent._main._accesso_opermf)+"\""+" font="+"\""+"2"+"\""+" data= "+"\""+parent._utils._riempistringasx(ba,"EURO",_numcol,BA.ObjectToString(parent.__c.Chr(((int)32))))+"\""+"  />"+BA.ObjectToString(parent.__c.Chr(((int)10)));
if (true) break;

case 19:
//for
this.state = 59;
step43 = 1;
// _a_paga_riga, _a_paga_idfs and _a_paga_qnta are read with the same index, so the other two must
// be at least as long. An empty _a_paga_riga gives limit -1 and no rows.
limit43 = (int) ((parent._main._a_paga_riga.length-1));
_i = (int) (0) ;
this.state = 93;
if (true) break;

case 21:
//C
this.state = 22;
if (true) break;

case 22:
//if
this.state = 27;
// With multi-fiscal mode on, rows assigned to another fiscal interface are skipped by jumping
// straight to the loop increment.
if ((parent._main._a_paga_idfs[_i]!=_idintfiscale && parent._main._multifiscalita_attiva)) { 
this.state = 24;
}if (true) break;

case 24:
//C
this.state = 27;
this.state = 94;
 if (true) break;

case 27:
//C
this.state = 28;
_detcursor = new SQL.CursorWrapper();
_detcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor) (parent._main._ssql.ExecQuery2("SELECT  Ordine_Det.Qta, Ordine_Det.Descrizione, Ordine_Det.Prezzo, Ordine_Det.ScontoV, Ordine_Det.ScontoP, Listino.IDUnMisura FROM Ordine_Det LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto WHERE Ordine_Det.ID_Ordine = ? AND Ordine_Det.Riga = ? ",new String[]{_id_ordine,BA.NumberToString(parent._main._a_paga_riga[_i])})));
if (true) break;

case 28:
//if
this.state = 58;
// A row number not found in Ordine_Det prints nothing and adds nothing to the total.
if ((_detcursor.getRowCount()!=0)) { 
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
// The quantity is rounded to the unit of measure's decimals, or to 0 decimals when the product has
// no unit.
if ((_detcursor.GetLong("IDUnMisura")>0)) { 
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
;
_qtaitem = BA.NumberToString(parent._utils._round5up(ba,parent._main._a_paga_qnta[_i],_decprod));
// _id_ordine must parse as a number here. An exception at this point is outside the try block, so
// it is rethrown and the completion callback is not raised.
double _totrigaordine = parent._utils._calcolatotalerigaordine(ba,(int) (Double.parseDouble(_id_ordine)),parent._main._a_paga_riga[_i]);
// The printed amount is the row value times the quantity being paid, e.g. 4.50 × 2 = 9.00.
_prztotitem = BA.NumberToString(_totrigaordine*parent._main._a_paga_qnta[_i]);
// The description is split into chunks of _numcol-12 = 33 characters. Only the first chunk carries
// the quantity and price columns.
_arrayprod = parent._utils._ottienimultirigasmart(ba,_descitem,(int) (_numcol-12));
if (true) break;

case 35:
//for
this.state = 44;
step58 = 1;
limit58 = (int) (_arrayprod.length-1);
_p = (int) (0) ;
this.state = 95;
if (true) break;

case 37:
//C
this.state = 38;
if (true) break;

case 38:
//if
this.state = 43;
if ((_p==0)) { 
this.state = 40;
}else {
this.state = 42;
}if (true) break;

case 40:
//C
this.state = 43;
// first row: quantity, description and line total
_arrayprod[_p] = parent._utils._riempistringasx(ba,_qtaitem+" ",(int) (5),BA.ObjectToString(parent.__c.Chr(((int)32))))+parent._utils._riempistringa(ba,_arrayprod[_p],(int) (_numcol-12),BA.ObjectToString(parent.__c.Chr(((int)32))))+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,Double.parseDouble(_prztotitem),(int) (2)))),(int) (7),BA.ObjectToString(parent.__c.Chr(((int)32))));
 if (true) break;

case 42:
//C
this.state = 43;
// Continuation chunks get 5 spaces so they line up under the description column.
_arrayprod[_p] = "     "+_arrayprod[_p];
 if (true) break;

case 43:
//C
this.state = 96;
;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(((int)9)))+"<printNormal operator="+"\""+BA.NumberToString(parent._main._accesso_opermf)+"\""+" font="+"\""+"1"+"\""+" data= "+"\""+_arrayprod[_p]+"\""+"  />"+BA.ObjectToString(parent.__c.Chr(((int)10)));
 if (true) break;

case 44:
//if
this.state = 57;
// A discount line is printed only when the value discount ScontoV is nonzero. ScontoP only adds a
// percentage label to it.
if ((_detcursor.GetDouble("ScontoV")!=0)) { 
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
if ((_scontopdet!=0)) { 
this.state = 49;
}if (true) break;

case 49:
//C
this.state = 50;
if (true) break;

case 50:
//if
this.state = 55;
// After rounding to 2 decimals, a whole percentage prints without decimals, e.g. 10.00 → " 10%". A
// value such as 12.5 goes through _formattaprezzo.
if ((_scontopdet%1==0)) { 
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
;
 if (true) break;

case 56:
//C
this.state = 57;
;
// "   SCONTO : " is 12 characters, so the amount is padded to _numcol-12 minus the label length to
// keep the row at 45. The discount prints as a negative value.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(((int)9)))+"<printNormal operator="+"\""+BA.NumberToString(parent._main._accesso_opermf)+"\""+" font="+"\""+"1"+"\""+" data= "+"\""+"   SCONTO : "+_strscontop+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,(0-_detcursor.GetDouble("ScontoV")),(int) (2)))),(int) (_numcol-(12+_strscontop.length())),BA.ObjectToString(parent.__c.Chr(((int)32))))+"\""+"  />"+BA.ObjectToString(parent.__c.Chr(((int)10)));
 if (true) break;

case 57:
//C
this.state = 58;
;
// Runs for every found row; with ScontoV 0 it simply adds the row amount.
_totale = _totale+(Double.parseDouble(_prztotitem))-_detcursor.GetDouble("ScontoV");
 if (true) break;

case 58:
//C
this.state = 94;
;
_detcursor.Close();
 if (true) break;

case 59:
//if
this.state = 62;
// Cover charges print only with covers > 0 and mode "F", and only for the cover department's
// interface, for interface 0, or when multi-fiscal mode is off. This keeps them from being billed
// once per interface.
if ((parent._main._ncoperti_in_conto>0 && parent._main._gestionecoperti.equals("F") && (parent._main._ditta_intfiscrepartocoperto==_idintfiscale || _idintfiscale==0 || parent._main._multifiscalita_attiva==parent.__c.False))) { 
this.state = 61;
}if (true) break;

case 61:
//C
this.state = 62;
_strsxcop = "";
_strdxcop = "";
_strsxcop = parent._utils._riempistringasx(ba,BA.NumberToString(parent._main._ncoperti_in_conto),(int) (4),BA.ObjectToString(parent.__c.Chr(((int)32))))+" "+parent._main._descrizionecoperti;
// The amount fills the width left after the cover text, e.g. 2 covers at 1.50 print 3.00.
_strdxcop = parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,parent._main._ncoperti_in_conto*parent._main._prezzocoperto,(int) (2)))),(int) (_numcol-_strsxcop.length()),BA.ObjectToString(parent.__c.Chr(((int)32))));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(((int)9)))+"<printNormal operator="+"\""+BA.NumberToString(parent._main._accesso_opermf)+"\""+" font="+"\""+"1"+"\""+" data= "+"\""+_strsxcop+_strdxcop+"\""+"  />"+BA.ObjectToString(parent.__c.Chr(((int)10)));
_totale = _totale+(parent._main._ncoperti_in_conto*parent._main._prezzocoperto);
 if (true) break;

case 62:
//C
this.state = 63;
;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(((int)9)))+"<printNormal operator="+"\""+BA.NumberToString(parent._main._accesso_opermf)+"\""+" font="+"\""+"1"+"\""+" data= "+"\""+"\""+"  />"+BA.ObjectToString(parent.__c.Chr(((int)10)));
// "TOTALE EURO" is 11 characters, hence the _numcol-11 pad width.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(((int)9)))+"<printNormal operator="+"\""+BA.NumberToString(parent._main._accesso_opermf)+"\""+" font="+"\""+"3"+"\""+" data= "+"\""+"TOTALE EURO"+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totale,(int) (2)))),(int) (_numcol-11),BA.ObjectToString(parent.__c.Chr(((int)32))))+"\""+"  />"+BA.ObjectToString(parent.__c.Chr(((int)10)));
// Logs the document before the closing tags are added. The full document is logged again just
// before posting.
parent.__c.LogImpl("4197394620",_scontrino,(int) (0));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(((int)9)))+"<endNonFiscal operator="+"\""+BA.NumberToString(parent._main._accesso_opermf)+"\""+" />"+BA.ObjectToString(parent.__c.Chr(((int)10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(((int)9)))+BA.ObjectToString(parent.__c.Chr(((int)9)))+"</printerNonFiscal>"+BA.ObjectToString(parent.__c.Chr(((int)10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(((int)9)))+"</s:Body>"+BA.ObjectToString(parent.__c.Chr(((int)10)));
_scontrino = _scontrino+"</s:Envelope>"+BA.ObjectToString(parent.__c.Chr(((int)10)));
// send the document to the printer's fpmate service
_jfpmate = new httpjob();
_jfpmate._initialize(ba,"",parent);
parent.__c.LogImpl("4197394629",_scontrino,(int) (0));
_jfpmate._poststring("http://"+parent._main._ipmisuratore+"/cgi-bin/fpmate.cgi",_scontrino);
// Content type and timeout are set on the request after _poststring and before WaitFor yields.
_jfpmate._getrequest().SetContentType("text/xml");
if (true) break;

case 63:
//if
this.state = 68;
if ((parent._main._ritardocassa<15000)) { 
this.state = 65;
}if (true) break;

case 65:
//C
this.state = 68;
parent._main._ritardocassa = (int) (15000);
 if (true) break;

case 68:
//C
this.state = 69;
;
_jfpmate._getrequest().setTimeout(parent._main._ritardocassa);
Common.WaitFor("jobdone", ba, this, _jfpmate);
this.state = 97;
return;
case 97:
//C
this.state = 69;
_jfpmate = (httpjob) result[0];
;
// The result starts false; only the success branch sets it true.
_succreq = parent.__c.False;
if (true) break;

case 69:
//if
this.state = 92;
if (_jfpmate._success) { 
this.state = 71;
}else {
this.state = 91;
}if (true) break;

case 71:
//C
this.state = 72;
_succreq = parent.__c.True;
_xml = "";
_xmlp = new xml2map();
_xml = _jfpmate._getstring();
parent.__c.LogImpl("4197394647",_xml,(int) (0));
_mymap = new Map();
_mymap.Initialize();
_xmlp._initialize(ba);
if (true) break;

case 72:
//try
this.state = 77;
// A parse failure is only logged, and _mymap then stays the empty map initialized at case 71.
this.catchState = 76;
this.state = 74;
if (true) break;

case 74:
//C
this.state = 77;
this.catchState = 76;
_mymap = _xmlp._parse(_xml);
 if (true) break;

case 76:
//C
this.state = 77;
this.catchState = 0;
parent.__c.LogImpl("4197394655",BA.ObjectToString(parent.__c.LastException(ba)),(int) (0));
 if (true) break;

case 77:
//C
this.state = 78;
this.catchState = 0;
;
_envelope = new Map();
_envelope = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) (_mymap.Get((Object)("Envelope"))));
_body = new Map();
_body = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) (_envelope.Get((Object)("Body"))));
_response = new Map();
_response = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) (_body.Get((Object)("response"))));
_addinfo = new Map();
_addinfo = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) (_response.Get((Object)("addInfo"))));
if (true) break;

case 78:
//if
this.state = 89;
// A response without addInfo counts as a failed print.
if (_addinfo.IsInitialized()) { 
this.state = 80;
}else {
this.state = 88;
}if (true) break;

case 80:
//C
this.state = 81;
_numscontrino = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptNumber")));
_fiscalreceiptamount = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptAmount")));
_fiscalreceiptdate = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptDate")));
_fiscalreceipttime = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptTime")));
_zrepnumber = BA.ObjectToString(_addinfo.Get((Object)("zRepNumber")));
_attributes = new Map();
_attributes = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) (_response.Get((Object)("Attributes"))));
_success = BA.ObjectToString(_attributes.Get((Object)("success")));
_stato = BA.ObjectToString(_attributes.Get((Object)("status")));
_code = BA.ObjectToString(_attributes.Get((Object)("code")));
parent.__c.LogImpl("4197394679",_success,(int) (0));
parent.__c.LogImpl("4197394680",_stato,(int) (0));
if (true) break;

case 81:
//if
this.state = 86;
// Only the literal "false" counts as a printer failure. A missing attribute becomes "null" and
// takes the success branch.
if ((_success.equals("false"))) { 
this.state = 83;
}else {
this.state = 85;
}if (true) break;

case 83:
//C
this.state = 86;
_str = _code+" - "+_stato;
// Shows the printer's code and status to the user; the callback still receives false.
parent.__c.MsgboxAsync(BA.ObjectToCharSequence(_str),BA.ObjectToCharSequence("GenialMate"),ba);
_succreq = parent.__c.False;
 if (true) break;

case 85:
//C
this.state = 86;
_receiptkey.Initialize();
_receiptkey.Put((Object)("Progressivo"),(Object)(_numscontrino));
_receiptkey.Put((Object)("nChiusura"),(Object)(_zrepnumber));
 if (true) break;

case 86:
//C
this.state = 89;
;
 if (true) break;

case 88:
//C
this.state = 89;
_succreq = parent.__c.False;
 if (true) break;

case 89:
//C
this.state = 92;
;
 if (true) break;

case 91:
//C
this.state = 92;
parent.__c.LogImpl("4197394697",BA.ObjectToString(_jfpmate._success),(int) (0));
parent.__c.LogImpl("4197394698",_jfpmate._errormessage,(int) (0));
parent.__c.LogImpl("4197394699",parent._httputils2service._lasterrormessage,(int) (0));
_succreq = parent.__c.False;
 if (true) break;

case 92:
//C
this.state = -1;
;
// The job is released before the callback on every path that reaches here, and the callback always
// gets _succreq.
_jfpmate._release();
parent.__c.CallSubNew2(ba,parent._mcallback,"EpsonFPMate_StampaPreconto_completed",(Object)(_succreq));
if (true) break;

case 93:
//for
this.state = 59;
if ((step43 > 0 && _i <= limit43) || (step43 < 0 && _i >= limit43)) {
this.state = 21;
}
if (true) break;

case 94:
//C
this.state = 93;
_i = _i + 0 + step43 ;
 if (true) break;

case 95:
//for
this.state = 44;
if ((step58 > 0 && _p <= limit58) || (step58 < 0 && _p >= limit58)) {
this.state = 37;
}
if (true) break;

case 96:
//C
this.state = 95;
_p = _p + 0 + step58 ;
 if (true) break;
        }
        } catch (Exception e0) {
// With catchState 0 there is no active try block, so the exception leaves resume. Otherwise
// execution continues at the catch state.
if (this.catchState == 0) throw e0;
this.state = this.catchState;
ba.setLastException(e0);
        }
    }
}
}
}
