/*
 * Sends a receipt to a printer reached over HTTP and reports the outcome through a callback. The
 * StampaScontrinoCortesia coroutine reads a sale's header and detail rows from the main module's
 * SQL database. It wraps each item line in tab-delimited cmd elements inside a Service XML
 * document and POSTs it to service.cgi at the host in _ipmisuratore. After waiting for the job's
 * jobdone event, it parses the reply's errorCode and calls
 * RCHPrintF_StampaScontrinoCortesia_completed on _mcallback with a success flag. Each resumable
 * sub keeps its locals as fields and moves through numbered states, so it can pause at the wait
 * and resume afterwards.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

public class protocollo_rchprintf extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    /**
     * Host used to build the request URL; it is also passed to every _scrivilogrt call.
     */
    public String _ipmisuratore = "";
    /**
     * Object on which the completion sub is called with the Boolean result.
     */
    public Object _mcallback = null;
    /**
     * When true, the outgoing XML, the reply text and any HTTP failure details are each written
     * through _scrivilogrt.
     */
    public boolean _logrt = false;
    public main_2 _main = null;
    public utils _utils = null;
    public httputils2service _httputils2service = null;

    /**
     * State machine: each resume call runs cases until state reaches -1 or the sub suspends at
     * WaitFor. An exception jumps to catchState when that is non-zero.
     */
    public static class ResumableSub_RCHPrintF_StampaScontrinoCortesia extends BA.ResumableSub {
        public ResumableSub_RCHPrintF_StampaScontrinoCortesia(com.ZenvoNor.Mate.protocollo_rchprintf parent,long _numdoc) {
            this.parent = parent;
            this._numdoc = _numdoc;
        }
        protocollo_rchprintf parent;
        long _numdoc;
        /**
         * The limit22/step22 pair bounds the loop over detail rows, and limit32/step32 bounds the
         * loop over the wrapped description lines.
         */
        int limit22;
        int limit32;
        int step22;
        int step32;
        Map _receiptkey = null;
        String _scontrino = "";
        int _justification = 0;
        int _numcol = 0;
        String _progress = "";
        String _datadoc = "";
        String _oradoc = "";
        long _idintfisc = 0L;
        SQL.CursorWrapper _tescursor = null;
        SQL.CursorWrapper _detcursor = null;
        int _i = 0;
        String _descitem = "";
        int _decprod = 0;
        double _qtaitem = 0;
        String[] _arrayprod = null;
        int _p = 0;
        String _sendscntr = "";
        httpjob _j = null;
        boolean _succreq = false;
        String _xml = "";
        xml2map _xmlp = null;
        Map _mymap = null;
        Map _items = null;
        Map _mapreq = null;
        String _errorcode = "";
        String _str = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

        // The loop only exits through a return: at state -1, or after registering the wait for the
        // HTTP job.
        while (true) {
            try {

        switch (state) {
            case -1:
return;

            case 0:
            this.state = 1;
_receiptkey = new Map();
_scontrino = "";
_justification = 1;
// Column width of a printed line. Descriptions wrap at 45-6=39 characters, and the first line is
// padded to 45-12=33 after a 5-character quantity field.
_numcol = (int) (45);
_progress = "";
_datadoc = "";
_oradoc = "";
_idintfisc = (long) (0);
_tescursor = new SQL.CursorWrapper();
 // header of the sale document
_tescursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Progressivo, DataDoc, OraDoc, IDIntFiscale FROM Vendite_Testa WHERE NumDoc = "
+BA.NumberToString(_numdoc)));
if (true) break;

            case 1:
            this.state = 4;
            // The first header row is read only when the query returned rows; otherwise the header
            // values keep their empty or zero defaults.
            if (_tescursor.getRowCount() != 0) {
            this.state = 3;
            }
            if (true) break;

            case 3:
            this.state = 4;
_tescursor.setPosition((int) (0));
_progress = _tescursor.GetString("Progressivo");
_datadoc = _tescursor.GetString("DataDoc");
_oradoc = _tescursor.GetString("OraDoc");
_idintfisc = _tescursor.GetLong("IDIntFiscale");
if (true) break;

case 4:
this.state = 5;
_tescursor.Close();
// Each printer command has the form tab, cmd tag, body, tab, closing tag, newline. The same "=o"
// command is emitted again after the item lines.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"=o";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_detcursor = new SQL.CursorWrapper();
 // detail rows of the sale document
_detcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT  Vendite_Det.Qta, Vendite_Det.Descrizione, Listino.IDUnMisura FROM Vendite_Det LEFT JOIN Listino ON Vendite_Det.IDProdotto = Listino.ID_Prodotto WHERE Vendite_Det.NumDoc = "
+BA.NumberToString(_numdoc)+" "));
if (true) break;

case 5:
 // loop over the detail rows
this.state = 22;
this.step22 = 1;
// With zero detail rows the limit is -1, so case 63 jumps straight to state 22 and no item lines
// are added.
this.limit22 = (int) (_detcursor.getRowCount()-1);
_i = 0;
this.state = 63;
if (true) break;

case 7:
this.state = 8;
_detcursor.setPosition((int) (_i));
_descitem = parent._utils._controllastringascontrino(ba,_detcursor.GetString("Descrizione"));
_decprod = (int) (0);
_qtaitem = 0;
 if (true) break;

case 8:
this.state = 11;
// Quantity decimals stay 0 unless the joined unit of measure id is positive; a row without a
// matching Listino entry also keeps 0.
if (_detcursor.GetLong("IDUnMisura")>0L) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
_decprod = parent._utils._calcoladecimaliprezzounitamisura(ba,_detcursor.GetLong("IDUnMisura"));
 if (true) break;

case 11:
this.state = 12;
// The quantity is rounded to _decprod decimals before printing, and the description is split into
// lines of at most 39 characters.
_qtaitem = parent._utils._round5up(ba,_detcursor.GetDouble("Qta"),_decprod);
_arrayprod = parent._utils._ottienimultirigasmart(ba,_descitem,(int) (_numcol-6));
if (true) break;

case 12:
 // loop over the lines of the item description
this.state = 21;
this.step32 = 1;
this.limit32 = (int) (_arrayprod.length-1);
_p = 0;
this.state = 65;
if (true) break;

case 14:
this.state = 15;
if (true) break;

case 15:
this.state = 20;
if (_p==0) { 
this.state = 17;
}else {
this.state = 19;
}if (true) break;

case 17:
 // first line carries the quantity
this.state = 20;
// The quantity text plus a space is padded to 5 characters and the description line to 33. Later
// lines get five spaces of indent, so continuation text lines up under the first line's
// description.
_arrayprod[_p] = parent._utils._riempistringasx(ba,BA.NumberToString(_qtaitem)+" ",(int) (5)," ")+parent._utils._riempistringa(ba,_arrayprod[_p],(int) (_numcol-12)," ");
 if (true) break;

case 19:
this.state = 20;
_arrayprod[_p] = "     "+_arrayprod[_p];
 if (true) break;

case 20:
this.state = 66;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
// Every description line becomes its own command whose body is the line inside "=\"/?A/(" and ")".
_scontrino = _scontrino+"=\"/?A/("+_arrayprod[_p]+")";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 21:
this.state = 64;
 if (true) break;

case 22:
this.state = 23;
_detcursor.Close();
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"=o";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_sendscntr = "";
// The commands are wrapped in an XML declaration and a Service root element, each on its own line.
_sendscntr = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_sendscntr = _sendscntr+"<Service>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_sendscntr = _sendscntr+_scontrino;
_sendscntr = _sendscntr+"</Service>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_j = new httpjob();
_j._initialize(ba,"SendPrintF",parent);
parent.__c.LogImpl("4200278172",_sendscntr,0);
if (true) break;

case 23:
this.state = 28;
if (parent._logrt) { 
this.state = 25;
}if (true) break;

case 25:
this.state = 28;
parent._utils._scrivilogrt(ba,"PRINTF",parent._ipmisuratore,parent.__c.True,_sendscntr);
 if (true) break;

case 28:
this.state = 29;
if (true) break;

case 29:
this.state = 34;
// A delay below 5000 is raised to 10000 on the shared main field, so later sends also use the
// larger value as the request timeout.
if (parent._main._ritardocassa<5000) { 
this.state = 31;
}if (true) break;

case 31:
this.state = 34;
parent._main._ritardocassa = (int) (10000);
 if (true) break;

case 34:
 // send the receipt to the printer and wait for the reply
this.state = 35;
_j._getrequest().setTimeout(parent._main._ritardocassa);
_j._poststring("http://"+parent._ipmisuratore+"/service.cgi",_sendscntr);
_j._getrequest().SetContentType("application/xml");
// WaitFor suspends here; when the job's jobdone event fires, resume re-enters at state 67 with the
// finished job in result[0].
parent.__c.WaitFor("jobdone", ba, this, _j);
this.state = 67;
return;
case 67:
this.state = 35;
_j = (httpjob) result[0];
// Success is assumed at first; the HTTP-failure, missing-Request and non-zero errorCode paths each
// clear it.
_succreq = parent.__c.True;
if (true) break;

case 35:
this.state = 62;
if (_j._success) { 
this.state = 37;
}else {
this.state = 55;
}if (true) break;

case 37:
this.state = 38;
_xml = "";
_xmlp = new xml2map();
_xml = _j._getstring();
parent.__c.LogImpl("4200278186",_xml,0);
if (true) break;

case 38:
this.state = 43;
if (parent._logrt) { 
this.state = 40;
}if (true) break;

case 40:
this.state = 43;
parent._utils._scrivilogrt(ba,"PRINTF",parent._ipmisuratore,parent.__c.False,_xml);
 if (true) break;

case 43:
this.state = 44;
_mymap = new Map();
_mymap.Initialize();
_xmlp._initialize(ba);
if (true) break;

case 44:
this.state = 49;
// A parse exception goes to state 48, which logs it and continues with the empty, initialized
// _mymap.
this.catchState = 48;
this.state = 46;
if (true) break;

case 46:
this.state = 49;
this.catchState = 48;
_mymap = _xmlp._parse(_xml);
 if (true) break;

case 48:
this.state = 49;
this.catchState = 0;
parent.__c.LogImpl("4200278198",BA.ObjectToString(parent.__c.LastException(ba)),0);
 if (true) break;

case 49:
 // read the printer's error code from the reply
this.state = 50;
this.catchState = 0;
_items = new Map();
// Missing Service or Request keys leave the wrappers uninitialized. That path marks failure and
// jumps to state 53, skipping the errorCode comparison.
_items = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mymap.Get((Object)("Service"))));
_mapreq = new Map();
if (_items.IsInitialized()) {
_mapreq = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_items.Get((Object)("Request"))));
}
if (_mapreq.IsInitialized()) {
_errorcode = BA.ObjectToString(_mapreq.Get((Object)("errorCode")));
} else {
_succreq = parent.__c.False;
this.state = 53;
}
if (true) break;

case 50:
this.state = 53;
// Any errorCode other than "0", including a null value turned into text, is translated by
// _printf_codiceerrore, shown in a message box and counted as failure.
if ((_errorcode).equals("0") == false) { 
this.state = 52;
}if (true) break;

case 52:
this.state = 53;
_str = parent._printf_codiceerrore(_errorcode);
parent.__c.Msgbox(BA.ObjectToCharSequence(_str),BA.ObjectToCharSequence("GenialMate"),ba);
_succreq = parent.__c.False;
 if (true) break;

case 53:
this.state = 62;
 if (true) break;

case 55:
this.state = 56;
_succreq = parent.__c.False;
if (true) break;

case 56:
this.state = 61;
if (parent._logrt) { 
this.state = 58;
}if (true) break;

case 58:
this.state = 61;
// The log records the success flag, the job's error message and the service's last error message
// on separate lines.
parent._utils._scrivilogrt(ba,"PRINTF",parent._ipmisuratore,parent.__c.False,BA.ObjectToString(_j._success)+"\n"+_j._errormessage+"\n"+parent._httputils2service._lasterrormessage);
 if (true) break;

case 61:
this.state = 62;
 if (true) break;

case 62:
this.state = -1;
// The job is released before the callback runs, and the flag is passed to the callback boxed as an
// Object.
_j._release();
parent.__c.CallSubNew2(ba,parent._mcallback,"RCHPrintF_StampaScontrinoCortesia_completed",(Object)(_succreq));
 if (true) break;

case 63:
this.state = 22;
// Step is always 1 here, so the condition reduces to _i <= limit22; when it fails the loop exits
// to state 22.
if (this.step22 > 0 && _i <= this.limit22 || this.step22 < 0 && _i >= this.limit22) this.state = 7;
if (true) break;

case 64:
this.state = 63;
_i = _i + this.step22 ;
if (true) break;

case 65:
this.state = 21;
// With an empty description array the limit is -1, and no line is sent for that row.
if (this.step32 > 0 && _p <= this.limit32 || this.step32 < 0 && _p >= this.limit32) this.state = 14;
if (true) break;

case 66:
this.state = 65;
_p = _p + this.step32 ;
if (true) break;
            }
            }
            catch (Exception e) {
                // With catchState 0 no handler is active, so the exception leaves resume.
                // Otherwise execution continues at the handler state with the exception stored on
                // ba.
                if (this.catchState == 0)
                    throw e;
                this.state = this.catchState;
                ba.setLastException(e);
            }
        }
        }
    }

    /**
     * Holds the parent, a regutils instance and _idintfiscale from the constructor. It also holds
     * the StampaScontrino coroutine's locals as fields, so they keep their values between states.
     */
    public static class ResumableSub_RCHPrintF_StampaScontrino extends BA.ResumableSub {
        public ResumableSub_RCHPrintF_StampaScontrino(com.ZenvoNor.Mate.protocollo_rchprintf parent,regutils _regut,long _idintfiscale) {
            this.parent = parent;
            this._regut = _regut;
            this._idintfiscale = _idintfiscale;
        }
        protocollo_rchprintf parent;
        regutils _regut;
        long _idintfiscale;
        int limit101;
        int limit140;
        int limit210;
        int limit219;
        int limit229;
        int limit242;
        int limit315;
        int limit373;
        int limit79;
        int limit84;
        int limit90;
        int limit96;
        int step101;
        int step140;
        int step210;
        int step219;
        int step229;
        int step242;
        int step315;
        int step373;
        int step79;
        int step84;
        int step90;
        int step96;
        Map _receiptkey = null;
        String _scontrino = "";
        SQL.CursorWrapper _tcursor = null;
        SQL.CursorWrapper _tescursor = null;
        String _rifcli = "";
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
        double _totalesel = 0;
        SQL.CursorWrapper _ocursor = null;
        String _qry = "";
        int _i = 0;
        boolean _prodottofiscale = false;
        double _qtadet = 0;
        double _prezzodet = 0;
        int _decprod = 0;
        double _scontopdet = 0;
        double _scontovalore = 0;
        int _prz = 0;
        String _descpro = "";
        SQL.CursorWrapper _vcur = null;
        int _reparto = 0;
        SQL.CursorWrapper _percursor = null;
        int _z = 0;
        SQL.CursorWrapper _varcursor = null;
        SQL.CursorWrapper _ccursormultigusto = null;
        int _j = 0;
        String _rigamg = "";
        double _scontovalorecop = 0;
        double _restoticket = 0;
        /**
         * Parallel arrays describing payments: a label, a description and an amount per entry.
         */
        String[] _siglapag = null;
        String[] _pagamento = null;
        double[] _valorepag = null;
        double _totalepag = 0;
        int _tndrcnt = 0;
        int _p = 0;
        int _epsnpagval = 0;
        int _totdiffpag = 0;
        int _h = 0;
        int _ntendernr = 0;
        httpjob _jprintf = null;
        boolean _succreq = false;
        String _xml = "";
        xml2map _xmlp = null;
        Map _mymap = null;
        Map _items = null;
        Map _mapreq = null;
        String _errorcode = "";
        String _str = "";
    }
}
