/*
 * Prints an order's non-fiscal receipt on a network printer and reports the outcome to
 * printreceipt through the sub CustomWebService_StampaScontrinoNonFiscale_completed. It loops over
 * the order rows in parent._o_riga and skips rows of another fiscal interface and fiscal products.
 * For each remaining row it reads the row's details and decimal settings from SQL and appends a
 * printNormal XML line. It then adds the totals, POSTs the XML to the printer, and waits for the
 * job. The printer's XML reply decides the success flag passed to the callback.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

/**
 * B4A class whose shown member is the resumable sub below; the sub reads the order arrays, order
 * ID, discount, printer address and timeout from this object through its parent field.
 */
public class printreceipt extends B4AClass.ImplB4AClass implements BA.SubDelegator {

   /**
    * Each case of resume is one step, and state names the next step. WaitFor saves the object and
    * resume is later called again from the stored state. The fields are the sub's locals, so they
    * keep their values across that pause.
    */
   public static class ResumableSub_CustomWebService_StampaScontrinoNonFiscale extends BA.ResumableSub {
       com.ZenvoNor.Mate.printreceipt parent;
       long _idintfisc;
       Map _receiptkey = null;
       int _index = 0;
       String _scontrino = "";
       int _justification = 0;
       double _totalesco = 0;
       SQL.CursorWrapper _ocursor = null;
       String _qry = "";
       int _i = 0;
       boolean _prodottofiscale = false;
       double _vv = 0;
       SQL.CursorWrapper _ducursor = null;
       int _decqta = 0;
       int _decprodlst = 0;
       double _prezzodet = 0;
       String _strprz = "";
       String _strqta = "";
       String _descart = "";
       String _sendbytes = "";
       String _valscontostr = "";
       boolean _success = false;
       httpjob _jcustom = null;
       SQL.CursorWrapper _ifcursor = null;
       String _matricolart = "";
       String _xml = "";
       com.ZenvoNor.Mate.xml2map _xmlp = null;
       Map _mymap = null;
       Map _mapresponse = null;
       Map _attributes = null;
       String _successchiu = "";
       String _status = "";
       Map _mapaddinfo = null;
       /**
        * limit12 and step12 hold the row loop's last index and increment; states 77 and 78 test
        * and advance against them.
        */
       int limit12;
       int step12;
      @Override
        public void resume(BA ba, Object[] result) throws Exception{

            // break only leaves the switch, so the while loop runs the next state at once until a
            // case returns.
            while (true) {
              try {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
_receiptkey = new Map();
_index = (int) (1);
_scontrino = "";
// Chr(10) and Chr(9) add a newline and a tab, so each XML element sits on its own indented line.
_scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<printerNotFiscal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_justification = (int) (1);
_totalesco = 0;
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<displayText data=\"STAMPA NON FISCALE\" ></displayText>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<beginNotFiscal></beginNotFiscal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_ocursor = new SQL.CursorWrapper();
_qry = "";
 if (true) break;

case 1:
this.state = 42;
this.step12 = 1;
// An empty _o_riga array gives a limit of -1, so the loop test in state 77 fails at once and the
// receipt goes straight to the totals.
this.limit12 = (int) (parent._o_riga.length-1);
_i = (int) (0);
this.state = 77;
 if (true) break;

case 3:
this.state = 4;
 if (true) break;

case 4:
this.state = 9;
// rows of another fiscal interface are skipped
if (parent._o_idfs[_i] != _idintfisc) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
// Setting state to 78 acts as a continue: it advances _i and skips the row's query.
this.state = 78;
if (true) break;

case 9:
this.state = 10;
// The row number is read from _o_riga[_i], while _o_idfs and _o_qnta are read at the same _i, so
// the three arrays are indexed together. Rows with TipoRiga 'T' get no Listino match.
_qry = "Select "+"Listino.ID_Prodotto as ID, "+"Ordine_Det.Descrizione as Prod, "+"Ordine_Det.Qta As Quant, "+"Ordine_Det.Prezzo As Pre, "+"Ordine_Det.Riga As Rig, "+"Tab_Categorie_Descrizioni.Descrizione AS Cat "+"FROM Ordine_Det "+"LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' "+"LEFT JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab AND Tab_Categorie_Descrizioni.IDLingua = 0 "+"WHERE Ordine_Det.ID_Ordine = "+BA.NumberToString(parent._id_ordine)+" AND Ordine_det.Riga = "+BA.NumberToString(parent._o_riga[_i]);
_ocursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
 if (true) break;

case 10:
this.state = 41;
if (_ocursor.getRowCount()!=0) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_ocursor.setPosition((int) (0));
// A row is treated as fiscal unless proven otherwise. A row whose ID is 0 never reaches the
// category check below and is skipped.
_prodottofiscale = parent.__c.True;
 if (true) break;

case 13:
this.state = 16;
if ((_ocursor.GetLong("ID")).longValue()!=0) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
_prodottofiscale = parent._utils._controllafiscalitacategoria(ba,_ocursor.GetLong("ID"));
 if (true) break;

case 16:
this.state = 21;
// fiscal products are not printed on the non-fiscal receipt
if (_prodottofiscale) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 21;
// The cursor is closed here because this path jumps past state 41, which closes it for printed
// rows.
_ocursor.Close();
this.state = 78;
if (true) break;

case 21:
this.state = 22;
_vv = parent._utils._calcolavalorevariazioni(ba,BA.NumberToString(parent._id_ordine),_ocursor.GetString("Rig"),(int) (0),parent.__c.True);
_ducursor = new SQL.CursorWrapper();
// Without a matching unit-of-measure row, quantities use 0 decimals and prices use 2.
_decqta = (int) (0);
_decprodlst = (int) (2);
_ducursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Tab_UnitaMisura_Gestione.Decimali As Decimali, "+"Tab_UnitaMisura_Gestione.DecimaliPrzProdotti As DecimaliPrzProdotti "+"FROM Listino "+"INNER JOIN Tab_UnitaMisura_Gestione ON Listino.IDUnMisura = Tab_UnitaMisura_Gestione.IDTab "+"WHERE Listino.ID_Prodotto = "+BA.NumberToString(_ocursor.GetLong("ID"))));
 if (true) break;

case 22:
this.state = 25;
if (_ducursor.getRowCount()>0) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 25;
_ducursor.setPosition((int) (0));
_decqta = _ducursor.GetInt("Decimali");
_decprodlst = _ducursor.GetInt("DecimaliPrzProdotti");
 if (true) break;

case 25:
this.state = 26;
_ducursor.Close();
_prezzodet = 0;
_prezzodet = parent._utils._calcolatotalerigaordine(ba,(int) (parent._id_ordine),_ocursor.GetInt("Rig"));
_strprz = parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_prezzodet,_decprodlst)));
// The running total multiplies the unrounded _prezzodet by the row quantity, while the printed
// price is the rounded one. For example, 3.50 times 2 adds 7.00.
_totalesco = _totalesco+(_prezzodet*parent._o_qnta[_i]);
_strqta = "";
if (true) break;

case 26:
this.state = 31;
if (parent._o_qnta[_i]%1 ==0) { 
this.state = 28;
}else {
this.state = 30;
}if (true) break;

case 28:
this.state = 31;
_strqta = BA.NumberToString(parent.__c.Round(parent._o_qnta[_i]));
 if (true) break;

case 30:
this.state = 31;
_strqta = BA.NumberToString(parent._utils._round5up(ba,parent._o_qnta[_i],_decqta));
 if (true) break;

case 31:
this.state = 32;
_descart = "";
 if (true) break;

case 32:
this.state = 37;
// With _stmpcatnoart set, the row prints its category name when the row has one; otherwise it
// prints the product description.
if (parent._main._stmpcatnoart && _ocursor.GetString("Cat")!= null ) { 
this.state = 34;
}else {
this.state = 36;
}if (true) break;

case 34:
this.state = 37;
_descart = _ocursor.GetString("Cat");
 if (true) break;

case 36:
this.state = 37;
_descart = _ocursor.GetString("Prod");
 if (true) break;

case 37:
this.state = 40;
if (_descart.length()>20) { 
this.state = 39;
}if (true) break;

case 39:
this.state = 40;
// The description is cut to 20 characters before it is padded to 23, which keeps the column widths
// fixed.
_descart = _descart.substring((int) (0),(int) (20));
 if (true) break;

case 40:
this.state = 41;
_sendbytes = "";
// The line is the quantity padded to 3, then "x ", the description padded to 23, and the price
// padded to 7. The string goes straight into the data attribute.
_sendbytes = parent._utils._riempistringasx(ba,_strqta,(int) (3)," ")+"x "+parent._utils._riempistringa(ba,parent._utils._controllastringascontrino(ba,_descart),(int) (23)," ")+parent._utils._riempistringasx(ba,_strprz,(int) (7)," ");
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<printNormal  font=\"1\" data= \""+_sendbytes+"\" ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 if (true) break;

case 41:
this.state = 78;
_ocursor.Close();
 if (true) break;

case 42:
this.state = 45;
// The gross and discount lines print only when the discount is positive. For example, a 7.00 total
// with a 1.00 discount prints TOT. LORDO 7.00 and VALORE SCONTO 1.00, then TOT. EURO 6.00.
if (parent._sconto_e>0) { 
this.state = 44;
}if (true) break;

case 44:
this.state = 45;
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<printNormal font=\"1\" data= \" \"  ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_sendbytes = parent._utils._riempistringasx(ba,"",(int) (3)," ")+"TOT. LORDO "+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totalesco,(int) (2)))),(int) (24)," ");
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<printNormal font=\"1\" data= \""+_sendbytes+"\"  ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_valscontostr = parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,parent._sconto_e,(int) (2))));
_sendbytes = parent._utils._riempistringasx(ba,"",(int) (3)," ")+"VALORE SCONTO "+parent._utils._riempistringasx(ba,_valscontostr,(int) (21)," ");
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<printNormal font=\"1\" data= \""+_sendbytes+"\"  ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_totalesco = _totalesco-parent._sconto_e;
 if (true) break;

case 45:
this.state = 46;
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<printNormal font=\"1\" data= \" \"  ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_sendbytes = parent._utils._riempistringasx(ba,"",(int) (3)," ")+"TOT. EURO "+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totalesco,(int) (2)))),(int) (25)," ");
// The grand total uses font 2, while every other printed line uses font 1.
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<printNormal font=\"2\"  data= \""+_sendbytes+"\"  ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<printNormal font=\"1\" data= \" \"  ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<endNotFiscal></endNotFiscal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"</printerNotFiscal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_success = false;
_jcustom = new httpjob();
_jcustom._initialize(ba,"",parent);
anywheresoftware.b4a.keywords.Common.LogImpl("4189071500",_scontrino,0);
_ifcursor = new SQL.CursorWrapper();
// The credentials are looked up by the current serial device ID and this receipt's fiscal
// interface ID.
_ifcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT  Tab_Retail_Param.Matricola FROM    Tab_Retail_Param  WHERE Tab_Retail_Param.IDDispSeriale = "+BA.NumberToString(parent._main._disp_seriale_id)+" AND Tab_Retail_Param.IDIntFiscale = "+BA.NumberToString(_idintfisc)));
_matricolart = "";
 if (true) break;

case 46:
this.state = 49;
// If no Matricola row exists for the serial device and fiscal interface, the credentials keep
// their initial value.
if (_ifcursor.getRowCount()>0) { 
this.state = 48;
}if (true) break;

case 48:
this.state = 49;
_ifcursor.setPosition((int) (0));
_matricolart = _ifcursor.GetString("Matricola");
 if (true) break;

case 49:
this.state = 50;
_ifcursor.Close();
// the printer's serial number is used as both user name and password
_jcustom._username = _matricolart;
_jcustom._password = _matricolart;
// The address comes from parent._ipmisuratore. The content type and timeout are set on the request
// before WaitFor yields.
_jcustom._poststring("http://"+parent._ipmisuratore+"/xml/printer.htm",_scontrino);
_jcustom._getrequest().SetContentType("text/plain");
 if (true) break;

case 50:
this.state = 55;
// The timeout is at least 15000 ms. Because the raised value is written back to
// parent._ritardocassa, later calls keep it too.
if (parent._ritardocassa<15000) { 
this.state = 52;
}if (true) break;

case 52:
this.state = 55;
parent._ritardocassa = (int) (15000);
 if (true) break;

case 55:
this.state = 56;
_jcustom._getrequest().setTimeout(parent._ritardocassa);
// resumes in state 79 once the job has completed
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _jcustom);
this.state = 79;
return;

case 56:
this.state = 76;
// A failed job skips parsing; state 75 logs the job's error and the service's last error, and the
// callback then gets false.
if (_jcustom._success) { 
this.state = 58;
}else {
this.state = 75;
}if (true) break;

case 58:
this.state = 59;
// _success is set to true before the reply is read, so an empty reply or a parse exception leaves
// it true.
_success = anywheresoftware.b4a.keywords.Common.True;
_xml = "";
_xmlp = new com.ZenvoNor.Mate.xml2map();
_xml = _jcustom._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("4189071530",_xml,0);
_mymap = new Map();
_mymap.Initialize();
_xmlp._initialize(ba);
 if (true) break;

case 59:
this.state = 62;
// For an empty reply the job is released and the callback is made here. The return ends the sub
// without reaching state 76.
if ((_xml).equals("")) { 
this.state = 61;
}if (true) break;

case 61:
this.state = 62;
_jcustom._release();
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent,"CustomWebService_StampaScontrinoNonFiscale_completed",(Object)(_success),(Object)(_receiptkey));
return;

case 62:
this.state = 73;
// catchState 72 routes any exception thrown while parsing to state 72 rather than out of resume.
this.catchState = 72;
this.state = 64;
 if (true) break;

case 64:
this.state = 65;
this.catchState = 72;
_mymap = _xmlp._parse(_xml);
_mapresponse = new Map();
_mapresponse = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mymap.Get((Object)("response"))));
_attributes = new Map();
_attributes = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mapresponse.Get((Object)("Attributes"))));
// xml2map's map holds the reply's response element, whose Attributes map carries success and
// status as values turned into strings.
_successchiu = BA.ObjectToString(_attributes.Get((Object)("success")));
_status = BA.ObjectToString(_attributes.Get((Object)("status")));
 if (true) break;

case 65:
this.state = 70;
// Only the exact string "true" counts as success; a missing attribute or any other value sets
// _success to false.
if ((_successchiu).equals("true")) { 
this.state = 67;
}else {
this.state = 69;
}if (true) break;

case 67:
this.state = 70;
_mapaddinfo = new Map();
_mapaddinfo = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mapresponse.Get((Object)("addInfo"))));
_success = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 69:
this.state = 70;
_success = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 70:
this.state = 73;
 if (true) break;

case 72:
this.state = 73;
this.catchState = 0;
// A parse failure is only logged, and the flow rejoins state 73.
anywheresoftware.b4a.keywords.Common.LogImpl("4189071557",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 73:
this.state = 76;
// Clearing catchState means later exceptions are thrown out of resume again.
this.catchState = 0;
 if (true) break;

case 75:
this.state = 76;
_success = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("4189071561",BA.ObjectToString(_jcustom._success),0);
anywheresoftware.b4a.keywords.Common.LogImpl("4189071562",_jcustom._errormessage,0);
anywheresoftware.b4a.keywords.Common.LogImpl("4189071563",parent._httputils2service._lasterrormessage,0);
 if (true) break;

case 76:
this.state = -1;
// Every path that reaches this state releases the job and posts the completed sub with the success
// flag and the receipt key map.
_jcustom._release();
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent,"CustomWebService_StampaScontrinoNonFiscale_completed",(Object)(_success),(Object)(_receiptkey));
 if (true) break;

case 77:
// loop over the order rows
this.state = 42;
// With step12 at 1, the loop runs while _i is at most the last index of _o_riga.
if (this.step12 > 0 && _i <= this.limit12 || this.step12 < 0 && _i >= this.limit12) {
this.state = 3;
}if (true) break;

case 78:
this.state = 77;
_i = (int) (_i + 0 +this.step12);
 if (true) break;

case 79:
this.state = 56;
// result[0] holds the job that raised jobdone, which replaces _jcustom before its success flag is
// checked.
_jcustom = (httpjob) result[0];
 if (true) break;
            }
              }
       catch (Exception e) {
			// With no catch state set the exception propagates. Otherwise resume jumps to the
			// catch state and stores the exception so LastException can return it.
			if (this.catchState == 0) {
				throw e;
			}
			this.state = this.catchState;
			ba.setLastException(e);}
        }
    }
   }
}
