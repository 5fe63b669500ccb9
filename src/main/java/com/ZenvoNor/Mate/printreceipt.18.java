/*
 * Prints a fidelity-card top-up receipt on the fiscal printer set up for this device, then records
 * the top-up as a sale in the local SQL tables. The resumable sub first reads the department,
 * printer and payment rows. It then drives the printer along one of several routes: plain text
 * commands over a socket, MICRE request/reply over the same socket, or XML posted over HTTP for
 * EPSONFPMATE, CUSTOMWEBSERV and PRINTF. Each route leaves a success flag that decides whether
 * header, detail and payment rows are inserted. The printer settings, socket and stream sit on the
 * parent object and are refilled or replaced on each run. Normal paths end by queueing _eventname
 * + "_completed" on _context.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;

/**
 * Holds the settings and connection objects that the nested resumable sub reads and writes through
 * its parent reference, so one instance carries state from one run to the next.
 */
public class printreceipt extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    /**
     * Together with _context, names the callback: every finishing path queues the sub _eventname +
     * "_completed" on the _context object.
     */
    public String _eventname = "";
    public long _id_ordine = 0L;
    public double _sconto_e = 0.0;
    public String _gyb_recovercode = "";
    public Object _context = null;
    /**
     * These four printer fields are overwritten from Tab_Retail_Param in step 11 of each run, so
     * values set by a caller before the run do not survive it.
     */
    public int _portamisuratore = 0;
    public String _ipmisuratore = "";
    public String _tipomisuratore = "";
    /**
     * Used both as the pause between socket commands and as the HTTP timeout in milliseconds. The
     * web-service branches may raise it, and it stays raised until the next run reloads it.
     */
    public int _ritardocassa = 0;
    /**
     * The socket and stream are shared across runs. Step 18 closes the previous pair and swaps in
     * new objects before each socket print.
     */
    public AsyncStreams _pntrcptstream = null;
    public SocketWrapper _pntrcptsocket = null;
    /**
     * When this is 0, the sale header is saved with main._accesso_id as the operator instead.
     */
    public long _utenteesec_id = 0L;
    public main_2 _main = null;
    public utils _utils = null;
    public dbutils _dbutils = null;
    public httputils2service _httputils2service = null;

	/*
	 * Prints a fidelity top-up receipt on the configured fiscal printer
	 * and then records the sale in the local database.
	 */
	public static class ResumableSub_StampaRicaricaFidelity extends BA.ResumableSub {
		/**
		 * Copies the call arguments, which stay fixed for the whole run. Only _devcliente and
		 * parent._gyb_recovercode have their apostrophes doubled before they reach SQL; the
		 * numbers are concatenated directly.
		 */
		public ResumableSub_StampaRicaricaFidelity(com.ZenvoNor.Mate.printreceipt parent,double _valore,int _idrepricarica,boolean _solovendita,String _numfidelity,long _idpag,long _idcliente,String _devcliente) {
			this.parent = parent;
			this._valore = _valore;
			this._idrepricarica = _idrepricarica;
			this._solovendita = _solovendita;
			this._numfidelity = _numfidelity;
			this._idpag = _idpag;
			this._idcliente = _idcliente;
			this._devcliente = _devcliente;
		}
		com.ZenvoNor.Mate.printreceipt parent;
		double _valore;
		int _idrepricarica;
		boolean _solovendita;
		String _numfidelity;
		long _idpag;
		long _idcliente;
		String _devcliente;
		/**
		 * Bounds and step of the loop in states 71 to 283, which walks the MICRE description rows.
		 */
		int limit130;
		int step130;
		/**
		 * Set only by the print branches or by step 226, and read in step 227 to decide whether
		 * the sale rows are written.
		 */
		boolean _okstampa = false;
		/**
		 * These defaults apply when no department row matches _idrepricarica: department 1 and
		 * fiscal interface 0, so the printer lookup then searches interface 0.
		 */
		int _repricarica = 0;
		long _idintfisric = 0L;
		anywheresoftware.b4a.sql.SQL.CursorWrapper _rcursor = null;
		anywheresoftware.b4a.sql.SQL.CursorWrapper _mfcursor = null;
		int _tndr = 0;
		String _tipopag = "";
		anywheresoftware.b4a.sql.SQL.CursorWrapper _pcursor = null;
		boolean _successful = false;
		int _tndrcnt = 0;
		String _strinviato = "";
		String _sendbytes = "";
		String _mfr = "";
		byte[] _buffer = null;
		anywheresoftware.b4a.objects.collections.List _righedesctorec = null;
		int _r = 0;
		String _scontrino = "";
		httpjob _jfpmate = null;
		boolean _succreq = false;
		String _xml = "";
		xml2map _xmlp = null;
		anywheresoftware.b4a.objects.collections.Map _mymap = null;
		anywheresoftware.b4a.objects.collections.Map _envelope = null;
		anywheresoftware.b4a.objects.collections.Map _body = null;
		anywheresoftware.b4a.objects.collections.Map _response = null;
		anywheresoftware.b4a.objects.collections.Map _attributes = null;
		String _success = "";
		String _stato = "";
		String _code = "";
		String _str = "";
		long _codiceivart = 0L;
		String _matricolart = "";
		anywheresoftware.b4a.sql.SQL.CursorWrapper _ifcursor = null;
		httpjob _jcustom = null;
		anywheresoftware.b4a.objects.collections.Map _mapresponse = null;
		String _successscontr = "";
		String _status = "";
		int _numdoc = 0;
		int _numchiusura = 0;
		httpjob _j = null;
		anywheresoftware.b4a.objects.collections.Map _items = null;
		anywheresoftware.b4a.objects.collections.Map _mapreq = null;
		String _errorcode = "";
		int _id_cassa = 0;
		String _anno = "";
		long _now = 0L;
		int _progressivo = 0;
		String _datadoc = "";
		String _oradoc = "";
		String _lt = "";
		anywheresoftware.b4a.sql.SQL.CursorWrapper _ltcursor = null;
		anywheresoftware.b4a.sql.SQL.CursorWrapper _ndcursor = null;
		anywheresoftware.b4a.sql.SQL.CursorWrapper _prcursor = null;
		long _idop = 0L;
		String _inviato = "";
		String _qry = "";
		long _idiva = 0L;
		anywheresoftware.b4a.sql.SQL.CursorWrapper _icursor = null;

		/**
		 * Works as a state machine. Each case does one step, names the next state and breaks. A
		 * step that calls WaitFor or Sleep returns at once, and the framework calls resume again
		 * with the event values in result, continuing from the stored state.
		 */
		@Override
		public void resume(BA ba, Object[] result) throws Exception{

        // The loop runs steps back to back until one returns, either to wait for an event or to
        // end the run.
        while (true) {
        try {
            switch (state) {
                case -1:
                    return;

                case 0:
this.state = 1;
_okstampa = parent.__c.False;
_repricarica = (int) (1);
_idintfisric = (long) (0);
break;

case 1:
//when only the sale is recorded, nothing is printed
this.state = 227;
if (_solovendita) { 
this.state = 226;
}else {
this.state = 3;
}
break;

case 3:
this.state = 4;
_rcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Reads the register department number and its fiscal interface for the department row chosen by
// the caller.
_rcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT IDIntFiscale, NrReparto FROM Tab_RepartiReg_Gestione WHERE IDTab = "+BA.NumberToString(_idrepricarica)))));
break;

case 4:
this.state = 7;
if (_rcursor.getRowCount()!=0) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
_rcursor.setPosition((int) (0));
_repricarica = _rcursor.GetInt("NrReparto");
_idintfisric = _rcursor.GetLong("IDIntFiscale");
break;

case 7:
this.state = 8;
_rcursor.Close();
_mfcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Reads the printer address, port, model and delay for this device and the fiscal interface found
// above.
_mfcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT IndirizzoIP, Seriale, Registratore, ritardo_cassa, ChiusuraConRiep FROM Tab_Retail_Param WHERE IDDispSeriale = "+BA.NumberToString(parent._main._disp_seriale_id)+" AND IDIntFiscale = "+BA.NumberToString(_idintfisric)))));
break;

case 8:
this.state = 11;
if (_mfcursor.getRowCount()==0) { 
this.state = 10;
}
break;

case 10:
//no fiscal printer configured
this.state = 11;
_mfcursor.Close();
// The return registers no wait, so the run stops here without printing or recording anything.
parent.__c.CallSubDelayed(ba,parent._context,parent._eventname+"_completed");
return;

case 11:
this.state = 12;
_mfcursor.setPosition((int) (0));
// The port and the delay are stored as text and converted through Double, so a value such as
// "9100.0" becomes 9100. Text that is not a number throws here, and because catchState is 0 the
// exception leaves resume.
parent._portamisuratore = (int) (Double.parseDouble(_mfcursor.GetString("Seriale")));
parent._ipmisuratore = _mfcursor.GetString("IndirizzoIP");
parent._tipomisuratore = _mfcursor.GetString("Registratore");
parent._ritardocassa = (int) (Double.parseDouble(_mfcursor.GetString("ritardo_cassa")));
_mfcursor.Close();
_tndr = (int) (0);
_tipopag = "";
_pcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Looks up the payment type by _idpag. ParametroECR becomes the tender number sent to the printer,
// and TipoPagamento the code that the later branches test.
_pcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT     Tab_TipiPagamento.ID, Tab_TipiPagamento_Gestione.TipoPagamento, Tab_TipiPagamento_Gestione.ParametroECR FROM       Tab_TipiPagamento \t INNER JOIN Tab_TipiPagamento_Gestione ON Tab_TipiPagamento.ID = Tab_TipiPagamento_Gestione.IDTab WHERE     \tTab_TipiPagamento.ID = "+BA.NumberToString(_idpag)))));
break;

case 12:
this.state = 15;
if (_pcursor.getRowCount()!=0) { 
this.state = 14;
}
break;

case 14:
this.state = 15;
_pcursor.setPosition((int) (0));
// If no row matches, _tndr stays 0 and _tipopag stays empty, and the branches then fall back to
// the tests on the payment code.
_tndr = _pcursor.GetInt("ParametroECR");
_tipopag = _pcursor.GetString("TipoPagamento");
break;

case 15:
this.state = 16;
_pcursor.Close();
break;

case 16:
//socket printers, EPSON FPMATE, CUSTOM web service or PRINTF
this.state = 224;
// Any model other than the three web-service names takes the socket route at step 18, where step
// 36 picks the command dialect.
if (!parent._tipomisuratore.equals("PRINTF") && !parent._tipomisuratore.equals("EPSONFPMATE") && !parent._tipomisuratore.equals("CUSTOMWEBSERV")) { 
this.state = 18;
}else if (parent._tipomisuratore.equals("EPSONFPMATE")) { 
this.state = 90;
}else if (parent._tipomisuratore.equals("CUSTOMWEBSERV")) { 
this.state = 138;
}else {
this.state = 189;
}
break;

case 18:
this.state = 19;
parent._pntrcptstream.Close();
parent._pntrcptsocket.Close();
parent._pntrcptstream = (anywheresoftware.b4a.randomaccessfile.AsyncStreams) (parent.__c.Null);
parent._pntrcptsocket = (anywheresoftware.b4a.objects.SocketWrapper) (parent.__c.Null);
// New wrapper objects are created on every socket run, so the IsInitialized test at 239 always
// leads to the Initialize call.
parent._pntrcptstream = new AsyncStreams();
parent._pntrcptsocket = new SocketWrapper();
break;

case 19:
this.state = 22;
if (parent.__c.Not(parent._pntrcptsocket.IsInitialized())) { 
this.state = 21;
}
break;

case 21:
this.state = 22;
// The "PntRcptSocket" event prefix is what makes the pntrcptsocket_connected wait in step 22
// receive this socket's event.
parent._pntrcptsocket.Initialize("PntRcptSocket");
break;

case 22:
this.state = 23;
// The connection attempt is given 5000 ms. The connected event then returns its success flag as
// result[0].
parent._pntrcptsocket.Connect(ba,parent._ipmisuratore,parent._portamisuratore,(int) (5000));
parent.__c.WaitFor("pntrcptsocket_connected", ba, this, null);
this.state = 279;
return;

case 279:
this.state = 23;
_successful = (Boolean) result[0];
parent.__c.LogImpl("4188678208","PASSATO PER PntRcptSocket_Connected StampaRicaricaFidelity",parent.__c.Colors.Red);
break;

case 23:
this.state = 88;
// When the connection fails, the run skips to state 88 with _okstampa false. Step 227 then writes
// no sale and step 278 still raises the completion callback.
if (_successful) { 
this.state = 25;
}
break;

case 25:
this.state = 26;
break;

case 26:
this.state = 35;
if (parent._pntrcptsocket.IsInitialized()) { 
this.state = 28;
}
break;

case 28:
this.state = 29;
break;

case 29:
//try
this.state = 34;
// Sets up a try region: if an exception is thrown while catchState is 33, the handler at the
// bottom of resume jumps to state 33.
this.catchState = 33;
this.state = 31;
break;

case 31:
this.state = 34;
this.catchState = 33;
// The "PntRcptStream" prefix routes incoming bytes to the pntrcptstream_newdata waits used by the
// MICRE steps.
parent._pntrcptstream.Initialize(ba,(java.io.InputStream)(parent._pntrcptsocket.getInputStream()),(java.io.OutputStream)(parent._pntrcptsocket.getOutputStream()),"PntRcptStream");
break;

case 33:
this.state = 34;
this.catchState = 0;
// If the stream cannot be opened, the socket is closed and the run ends without a sale.
parent._pntrcptsocket.Close();
parent.__c.CallSubDelayed(ba,parent._context,parent._eventname+"_completed");
return;

case 34:
this.state = 35;
this.catchState = 0;
break;

case 35:
this.state = 36;
_tndrcnt = parent._utils._ottienitendercontanti(ba);
break;

case 36:
this.state = 87;
// EPSON, DITRON, EDIT, 3I, CUSTOM and DTR share one text dialect, and MICRE uses another. Any
// other model sends nothing and goes straight to the pause in step 87.
if (parent._tipomisuratore.equals("EPSON") || parent._tipomisuratore.equals("DITRON") || parent._tipomisuratore.equals("EDIT") || parent._tipomisuratore.equals("3I") || parent._tipomisuratore.equals("CUSTOM") || parent._tipomisuratore.equals("DTR")) { 
this.state = 38;
}else if (parent._tipomisuratore.equals("MICRE")) { 
this.state = 67;
}
break;

case 38:
this.state = 39;
_strinviato = "";
// Each command is written without a line break. _strinviato gathers the same commands, each
// followed by a newline, only for the log call in step 65.
_sendbytes = "K";
_strinviato = _strinviato+_sendbytes+BA.ObjectToString(parent.__c.Chr((int) (10)));
parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
// The price is sent in cents. For example, a value of 12.5 in department 3 gives "Ricarica
// fidelity" in quotes followed by 1*1250H3R.
_sendbytes = "\"Ricarica fidelity\""+BA.NumberToString(1)+"*"+BA.NumberToString(parent.__c.Round(_valore*100))+"H"+BA.NumberToString(_repricarica)+"R";
_strinviato = _strinviato+_sendbytes+BA.ObjectToString(parent.__c.Chr((int) (10)));
parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
// _utils._sleep2 pauses for _ritardocassa milliseconds after each command.
parent._utils._sleep2(ba,parent._ritardocassa);
break;

case 39:
this.state = 48;
// The three extra text rows are printed only when a card number was passed in.
if ((_numfidelity).equals("") == false) { 
this.state = 41;
}
break;

case 41:
this.state = 42;
break;

case 42:
this.state = 47;
if (parent._tipomisuratore.equals("DTR") || parent._tipomisuratore.equals("DITRON") || parent._tipomisuratore.equals("EDIT") || parent._tipomisuratore.equals("3I") || parent._tipomisuratore.equals("EPSON")) { 
this.state = 44;
}else if (parent._tipomisuratore.equals("CUSTOM")) { 
this.state = 46;
}
break;

case 44:
this.state = 47;
// Sends a blank row, the card number and the current balance, each a quoted string ending in "@".
// The balance comes from main._val_fidelity_selez, rounded to two decimals and formatted.
_sendbytes = BA.ObjectToString(parent.__c.Chr((int) (34)))+""+BA.ObjectToString(parent.__c.Chr((int) (34)))+"@";
_strinviato = _strinviato+_sendbytes+BA.ObjectToString(parent.__c.Chr((int) (10)));
parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._ritardocassa);
_sendbytes = BA.ObjectToString(parent.__c.Chr((int) (34)))+"FIDELITY: "+_numfidelity+BA.ObjectToString(parent.__c.Chr((int) (34)))+"@";
_strinviato = _strinviato+_sendbytes+BA.ObjectToString(parent.__c.Chr((int) (10)));
parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._ritardocassa);
_sendbytes = BA.ObjectToString(parent.__c.Chr((int) (34)))+"VALORE ATTUALE E. "+parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,parent._main._val_fidelity_selez,(int) (2))))+BA.ObjectToString(parent.__c.Chr((int) (34)))+"@";
_strinviato = _strinviato+_sendbytes+BA.ObjectToString(parent.__c.Chr((int) (10)));
parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._ritardocassa);
break;

case 46:
this.state = 47;
// CUSTOM gets the same three rows, but each ends in "@40F" instead of "@".
_sendbytes = BA.ObjectToString(parent.__c.Chr((int) (34)))+""+BA.ObjectToString(parent.__c.Chr((int) (34)))+"@40F";
_strinviato = _strinviato+_sendbytes+BA.ObjectToString(parent.__c.Chr((int) (10)));
parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._ritardocassa);
_sendbytes = BA.ObjectToString(parent.__c.Chr((int) (34)))+"FIDELITY: "+_numfidelity+BA.ObjectToString(parent.__c.Chr((int) (34)))+"@40F";
_strinviato = _strinviato+_sendbytes+BA.ObjectToString(parent.__c.Chr((int) (10)));
parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._ritardocassa);
_sendbytes = BA.ObjectToString(parent.__c.Chr((int) (34)))+"VALORE ATTUALE E. "+parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,parent._main._val_fidelity_selez,(int) (2))))+BA.ObjectToString(parent.__c.Chr((int) (34)))+"@40F";
_strinviato = _strinviato+_sendbytes+BA.ObjectToString(parent.__c.Chr((int) (10)));
parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._ritardocassa);
break;

case 47:
this.state = 48;
break;

case 48:
this.state = 65;
// A configured tender number takes precedence. Without one, the command depends on the payment
// code.
if (_tndr>0) { 
this.state = 50;
}else {
this.state = 52;
}
break;

case 50:
this.state = 65;
// With tender 2 the command is "2T".
_sendbytes = BA.NumberToString(_tndr)+"T";
break;

case 52:
this.state = 53;
break;

case 53:
this.state = 64;
// Codes C and AC close as cash with "1T", and codes CA and P close as an electronic payment.
if (_tipopag.equals("C") || _tipopag.equals("AC")) { 
this.state = 55;
}else if(_tipopag.equals("CA") || _tipopag.equals("P")) { 
this.state = 57;
}
break;

case 55:
this.state = 64;
_sendbytes = "1T";
break;

case 57:
this.state = 58;
break;

case 58:
this.state = 63;
if (parent._tipomisuratore.equals("DTR") || parent._tipomisuratore.equals("EPSON") || parent._tipomisuratore.equals("CUSTOM") || parent._tipomisuratore.equals("EDIT") || parent._tipomisuratore.equals("3I")) { 
this.state = 60;
}else if(parent._tipomisuratore.equals("DITRON")) { 
this.state = 62;
}
break;

case 60:
this.state = 63;
// DITRON uses "H5T" here, while the other five models in this group use "H3T".
_sendbytes = "H3T";
break;

case 62:
this.state = 63;
_sendbytes = "H5T";
break;

case 63:
this.state = 64;
break;

case 64:
this.state = 65;
break;

case 65:
this.state = 87;
// Sends the closing tender command and logs the full command sequence.
_strinviato = _strinviato+_sendbytes+BA.ObjectToString(parent.__c.Chr((int) (10)));
parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._ritardocassa);
parent.__c.LogImpl("4188678293",_strinviato,parent.__c.Colors.Cyan);
break;

case 67:
//MICRE protocol: each command waits for the printer's answer
this.state = 68;
_mfr = "";
// Each MICRE command waits for the printer's reply before the next is sent. _mfr holds only the
// latest reply.
_sendbytes = "+/";
parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
parent.__c.WaitFor("pntrcptstream_newdata", ba, this, null);
this.state = 280;
return;

case 280:
this.state = 68;
_buffer = (byte[]) result[0];
_mfr = parent.__c.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
// The price goes in euros, not cents. If _round5up returns 12.5 for department 3, the command is
// 3/S/Ricarica fidelity//1/12.5/3//.
_sendbytes = "3/S/Ricarica fidelity//1/"+BA.NumberToString(parent._utils._round5up(ba,_valore,(int) (2)))+"/"+BA.NumberToString(_repricarica)+"//";
parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
parent.__c.WaitFor("pntrcptstream_newdata", ba, this, null);
this.state = 281;
return;

case 281:
this.state = 68;
_buffer = (byte[]) result[0];
_mfr = parent.__c.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
// Unlike the text dialect, MICRE always builds these three rows, including when the card number is
// empty, so the test at 495 is always true here.
_righedesctorec = new anywheresoftware.b4a.objects.collections.List();
_righedesctorec.Initialize();
_righedesctorec.Add((Object)(""));
_righedesctorec.Add((Object)("FIDELITY: "+_numfidelity));
_righedesctorec.Add((Object)("VALORE ATTUALE "+parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,parent._main._val_fidelity_selez,(int) (2))))));
break;

case 68:
this.state = 75;
if (_righedesctorec.getSize()>0) { 
this.state = 70;
}
break;

case 70:
this.state = 71;
_sendbytes = "j/";
break;

case 71:
//for
this.state = 74;
this.step130 = 1;
// With three rows, the loop runs _r from 0 to 2.
this.limit130 = (int) (_righedesctorec.getSize()-1);
_r = (int) (0) ;
this.state = 282;
break;

case 282:
this.state = 74;
if ((step130 > 0 && _r <= limit130) || (step130 < 0 && _r >= limit130)) this.state = 73;
break;

case 283:
this.state = 282;
_r = ((int)(0 + _r + step130)) ;
break;

case 73:
this.state = 283;
// Adds each row followed by "/", so the command grows as "j/" + "/" + "FIDELITY: n/" + the balance
// row + "/".
_sendbytes = _sendbytes+BA.ObjectToString(_righedesctorec.Get(_r))+"/";
break;

case 74:
this.state = 75;
// The padding count passed to _riempistringa is 9 minus the row count, 6 here, and the command
// ends with "0/".
_sendbytes = _sendbytes+parent._utils._riempistringa(ba,"",(int) (9-_righedesctorec.getSize()),"/")+"0/";
parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
parent.__c.WaitFor("pntrcptstream_newdata", ba, this, null);
this.state = 284;
return;

case 284:
this.state = 75;
_buffer = (byte[]) result[0];
_mfr = parent.__c.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
break;

case 75:
this.state = 86;
if (_tndr>0) { 
this.state = 77;
}else {
this.state = 79;
}
break;

case 77:
this.state = 86;
// With tender 2 the payment command is 5/2/0.00////. Without a tender, cash uses 5/1 and
// electronic uses 5/5.
_sendbytes = "5/"+BA.NumberToString(_tndr)+"/0.00////";
break;

case 79:
this.state = 80;
break;

case 80:
this.state = 85;
if (_tipopag.equals("C") || _tipopag.equals("AC")) { 
this.state = 82;
}else if(_tipopag.equals("CA") || _tipopag.equals("P")) { 
this.state = 84;
}
break;

case 82:
this.state = 85;
_sendbytes = "5/1/0.00////";
break;

case 84:
this.state = 85;
_sendbytes = "5/5/0.00////";
break;

case 85:
this.state = 86;
break;

case 86:
this.state = 87;
parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
parent.__c.WaitFor("pntrcptstream_newdata", ba, this, null);
this.state = 285;
return;

case 285:
this.state = 87;
_buffer = (byte[]) result[0];
_mfr = parent.__c.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
break;

case 87:
this.state = 88;
// Both socket dialects count the print as done once this 300 ms pause ends. The connection is then
// closed so the next run starts from new objects.
parent.__c.Sleep(ba,this,(int) (300));
this.state = 286;
return;

case 286:
this.state = 88;
_okstampa = parent.__c.True;
parent._pntrcptstream.Close();
parent._pntrcptsocket.Close();
break;

case 88:
this.state = 224;
break;

case 90:
//EPSON FPMATE: SOAP request to the printer's web service
this.state = 91;
_scontrino = "";
// The two message rows are placed before beginFiscalReceipt. Every element carries
// main._accesso_opermf as the operator. Unlike the socket text dialect, the item price is in euros
// rounded to two decimals.
_scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+BA.ObjectToString(parent.__c.Chr((int) (10)))+"<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">"+BA.ObjectToString(parent.__c.Chr((int) (10)))+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<s:Body>"+BA.ObjectToString(parent.__c.Chr((int) (10)))+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printerFiscalReceipt>"+BA.ObjectToString(parent.__c.Chr((int) (10)))+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecMessage operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" messageType= \"1\" index=\""+BA.NumberToString(1)+"\" message=\"FIDELITY "+_numfidelity+"\" />"+BA.ObjectToString(parent.__c.Chr((int) (10)))+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecMessage operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" messageType= \"1\" index=\""+BA.NumberToString(2)+"\" message=\"VALORE ATTUALE "+parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,parent._main._val_fidelity_selez,(int) (2))))+" EURO \" />"+BA.ObjectToString(parent.__c.Chr((int) (10)))+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<beginFiscalReceipt operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" />"+BA.ObjectToString(parent.__c.Chr((int) (10)))+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecItem operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" description= \"Ricarica fidelity\" quantity=\""+BA.NumberToString(1)+"\" unitPrice=\""+BA.NumberToString(parent._utils._round5up(ba,_valore,(int) (2)))+"\" department=\""+BA.NumberToString(_repricarica)+"\" justification=\""+BA.NumberToString(1)+"\" />"+BA.ObjectToString(parent.__c.Chr((int) (10)))+"";
break;

case 91:
this.state = 108;
// paymentType is 0 for cash and 2 for electronic payments. The index is the tender number when one
// is configured.
if (_tndr>0) { 
this.state = 93;
}else {
this.state = 101;
}
break;

case 93:
this.state = 94;
break;

case 94:
this.state = 99;
if (_tipopag.equals("C") || _tipopag.equals("AC")) { 
this.state = 96;
}else if(_tipopag.equals("CA") || _tipopag.equals("P")) { 
this.state = 98;
}
break;

case 96:
this.state = 99;
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printRecTotal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" description=\"CONTANTI\" payment=\""+BA.NumberToString(parent._utils._round5up(ba,_valore,(int) (2)))+"\" paymentType=\"0\" index=\""+BA.NumberToString(_tndr)+"\" justification=\"1\" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
break;

case 98:
this.state = 99;
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printRecTotal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" description=\"PAG. ELETTRONICO\" payment=\""+BA.NumberToString(parent._utils._round5up(ba,_valore,(int) (2)))+"\" paymentType=\"2\" index=\""+BA.NumberToString(_tndr)+"\" justification=\"1\" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
break;

case 99:
this.state = 108;
break;

case 101:
this.state = 102;
break;

case 102:
this.state = 107;
if (_tipopag.equals("C") || _tipopag.equals("AC")) { 
this.state = 104;
}else if(_tipopag.equals("CA") || _tipopag.equals("P")) { 
this.state = 106;
}
break;

case 104:
this.state = 107;
// Without a tender number, the index is fixed at 0 for cash and 1 for electronic payments. A
// payment code outside C, AC, CA and P adds no total element.
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printRecTotal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" description=\"CONTANTI\" payment=\""+BA.NumberToString(parent._utils._round5up(ba,_valore,(int) (2)))+"\" paymentType=\"0\" index=\"0\" justification=\"1\" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
break;

case 106:
this.state = 107;
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printRecTotal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" description=\"PAG. ELETTRONICO\" payment=\""+BA.NumberToString(parent._utils._round5up(ba,_valore,(int) (2)))+"\" paymentType=\"2\" index=\"1\" justification=\"1\" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
break;

case 107:
this.state = 108;
break;

case 108:
this.state = 109;
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<endFiscalReceipt operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" />"+BA.ObjectToString(parent.__c.Chr((int) (10)))+parent.__c.Chr((int) (9))+parent.__c.Chr((int) (9))+"</printerFiscalReceipt>"+BA.ObjectToString(parent.__c.Chr((int) (10)))+parent.__c.Chr((int) (9))+"</s:Body>"+BA.ObjectToString(parent.__c.Chr((int) (10)))+"</s:Envelope>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_jfpmate = new httpjob();
_jfpmate._initialize(ba,"",parent);
parent.__c.LogImpl("4188678383",_scontrino,(int) (0));
// A copy of the request is written to ULTIMO_SCONTRINO.txt in the default external folder,
// replacing the previous one. The CUSTOM branch writes the same file.
parent.__c.File.WriteString(parent.__c.File.getDirDefaultExternal(),"ULTIMO_SCONTRINO.txt",_scontrino);
_jfpmate._poststring("http://"+parent._ipmisuratore+"/cgi-bin/fpmate.cgi",_scontrino);
_jfpmate._getrequest().SetContentType("text/xml");
break;

case 109:
this.state = 114;
// The HTTP timeout is never below 15000 ms. For example, a stored delay of 3000 becomes 15000 and
// stays so in the parent field until step 11 of the next run.
if (parent._ritardocassa<15000) { 
this.state = 111;
}
break;

case 111:
this.state = 114;
parent._ritardocassa = (int) (15000);
break;

case 114:
this.state = 115;
_jfpmate._getrequest().setTimeout(parent._ritardocassa);
// The wait is bound to this job, so a jobdone event from another job does not resume this run.
parent.__c.WaitFor("jobdone", ba, this, (Object)(_jfpmate));
this.state = 287;
return;

case 287:
this.state = 115;
_jfpmate = (httpjob) result[0];
// The outcome starts as failed, and only step 117 sets it to true.
_succreq = parent.__c.False;
break;

case 115:
this.state = 136;
if (_jfpmate._success) { 
this.state = 117;
}else {
this.state = 135;
}
break;

case 117:
this.state = 118;
_succreq = parent.__c.True;
_xml = "";
_xmlp = new xml2map();
_xml = _jfpmate._getstring();
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_mymap.Initialize();
_xmlp._initialize(ba);
break;

case 118:
//try
this.state = 123;
this.catchState = 122;
this.state = 120;
break;

case 120:
this.state = 123;
this.catchState = 122;
_mymap = _xmlp._parse(_xml);
break;

case 122:
this.state = 123;
this.catchState = 0;
parent.__c.LogImpl("4188678407",BA.ObjectToString(parent.__c.LastException(ba)),(int) (0));
// An unreadable reply is logged to the log file and shown in a dialog. The job is released and the
// run ends without recording the sale.
parent._dbutils._scrivilog(ba,parent._main._targetdir,"RISPOSTA EPSON XML : "+_xml+BA.ObjectToString(parent.__c.Chr((int) (10)))+BA.ObjectToString(parent.__c.LastException(ba)));
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Risposta RT non leggibile"),BA.ObjectToCharSequence(parent._main._applicationname),ba);
_jfpmate._release();
parent.__c.CallSubDelayed(ba,parent._context,parent._eventname+"_completed");
return;

case 123:
this.state = 124;
this.catchState = 0;
_envelope = new anywheresoftware.b4a.objects.collections.Map();
// Walks Envelope, then Body, then response. Each level is read only when the level above exists,
// and a missing level leaves response uninitialized, which step 132 treats as a failure.
_envelope = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mymap.Get((Object)("Envelope")))));
_body = new anywheresoftware.b4a.objects.collections.Map();
if (_envelope.IsInitialized()) {
_body = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_envelope.Get((Object)("Body")))));
}
_response = new anywheresoftware.b4a.objects.collections.Map();
if (_body.IsInitialized()) {
_response = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_body.Get((Object)("response")))));
}
break;

case 124:
this.state = 133;
if (_response.IsInitialized()) { 
this.state = 126;
}else {
this.state = 132;
}
break;

case 126:
this.state = 127;
_attributes = new anywheresoftware.b4a.objects.collections.Map();
_attributes = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_response.Get((Object)("Attributes")))));
// The success, status and code attributes of the response element decide the outcome and the error
// text.
_success = BA.ObjectToString(_attributes.Get((Object)("success")));
_stato = BA.ObjectToString(_attributes.Get((Object)("status")));
_code = BA.ObjectToString(_attributes.Get((Object)("code")));
parent.__c.LogImpl("4188678428",_success,(int) (0));
parent.__c.LogImpl("4188678429",_stato,(int) (0));
break;

case 127:
this.state = 130;
// Only the exact text "false" marks a failure, so any other success value keeps the request
// counted as successful.
if ((_success).equals("false")) { 
this.state = 129;
}
break;

case 129:
this.state = 130;
_str = _code+" - "+_stato;
// Shows the printer code and status as "code - status".
parent.__c.MsgboxAsync(BA.ObjectToCharSequence(_str),BA.ObjectToCharSequence("GenialMate"),ba);
_succreq = parent.__c.False;
break;

case 130:
this.state = 133;
break;

case 132:
this.state = 133;
_succreq = parent.__c.False;
break;

case 133:
this.state = 136;
break;

case 135:
this.state = 136;
parent.__c.LogImpl("4188678442",BA.ObjectToString(_jfpmate._success),(int) (0));
parent.__c.LogImpl("4188678443",_jfpmate._errormessage,(int) (0));
parent.__c.LogImpl("4188678444",parent._httputils2service._lasterrormessage,(int) (0));
_succreq = parent.__c.False;
break;

case 136:
this.state = 224;
_jfpmate._release();
// The job is released on both the success and the failure path before its outcome becomes
// _okstampa.
_okstampa = _succreq;
break;

case 138:
//CUSTOM web service: XML request authenticated with the printer serial number
this.state = 139;
// The VAT code is derived from the department number in two steps: department to VAT id, then VAT
// id to the printer's code.
_codiceivart = parent._utils._calcolacodiceivartdaid(ba,parent._utils._calcolaidivadaidreparto(ba,_repricarica));
_scontrino = "";
// Here beginFiscalReceipt comes before the messages. The item price is in cents, for example 1250
// for 12.5, and the item carries the printer VAT code with a quantity of 1000.
_scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+BA.ObjectToString(parent.__c.Chr((int) (10)))+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printerFiscalReceipt>"+BA.ObjectToString(parent.__c.Chr((int) (10)))+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<beginFiscalReceipt></beginFiscalReceipt>"+BA.ObjectToString(parent.__c.Chr((int) (10)))+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecMessage messageType= \"1\" font= \"1\"  message=\"FIDELITY "+_numfidelity+"\" ></printRecMessage>"+BA.ObjectToString(parent.__c.Chr((int) (10)))+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecMessage messageType= \"1\" font= \"1\"  message=\"VALORE ATTUALE "+parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,parent._main._val_fidelity_selez,(int) (2))))+" EURO \" ></printRecMessage>"+BA.ObjectToString(parent.__c.Chr((int) (10)))+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecItem description= \"Ricarica fidelity\"  unitPrice=\""+BA.NumberToString(parent.__c.Round(_valore*100))+"\" department=\""+BA.NumberToString(_repricarica)+"\"  quantity=\""+BA.NumberToString(1000)+"\" idVat = \""+BA.NumberToString(_codiceivart)+"\" ></printRecItem>"+BA.ObjectToString(parent.__c.Chr((int) (10)))+"";
break;

case 139:
this.state = 156;
// paymentType is the tender number when one is set. Otherwise it is 1 for cash and 3 for
// electronic payments, with the payment in cents.
if (_tndr>0) { 
this.state = 141;
}else {
this.state = 149;
}
break;

case 141:
this.state = 142;
break;

case 142:
this.state = 147;
if (_tipopag.equals("C") || _tipopag.equals("AC")) { 
this.state = 144;
}else if(_tipopag.equals("CA") || _tipopag.equals("P")) { 
this.state = 146;
}
break;

case 144:
this.state = 147;
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printRecTotal description=\"CONTANTI\" payment=\""+BA.NumberToString(parent.__c.Round(_valore*100))+"\" paymentType=\""+BA.NumberToString(_tndr)+"\" ></printRecTotal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
break;

case 146:
this.state = 147;
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printRecTotal description=\"PAG. ELETTRONICO\" payment=\""+BA.NumberToString(parent.__c.Round(_valore*100))+"\" paymentType=\""+BA.NumberToString(_tndr)+"\" ></printRecTotal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
break;

case 147:
this.state = 156;
break;

case 149:
this.state = 150;
break;

case 150:
this.state = 155;
if (_tipopag.equals("C") || _tipopag.equals("AC")) { 
this.state = 152;
}else if(_tipopag.equals("CA") || _tipopag.equals("P")) { 
this.state = 154;
}
break;

case 152:
this.state = 155;
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printRecTotal description=\"CONTANTI\" payment=\""+BA.NumberToString(parent.__c.Round(_valore*100))+"\" paymentType=\"1\" ></printRecTotal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
break;

case 154:
this.state = 155;
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printRecTotal description=\"PAG. ELETTRONICO\" payment=\""+BA.NumberToString(parent.__c.Round(_valore*100))+"\" paymentType=\"3\" ></printRecTotal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
break;

case 155:
this.state = 156;
break;

case 156:
this.state = 157;
// This route closes with endFiscalReceiptCut instead of endFiscalReceipt.
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<endFiscalReceiptCut></endFiscalReceiptCut>"+BA.ObjectToString(parent.__c.Chr((int) (10)))+parent.__c.Chr((int) (9))+parent.__c.Chr((int) (9))+"</printerFiscalReceipt>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_matricolart = "";
_ifcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The printer serial number is read for this device and fiscal interface. It stays empty when there
// is no row.
_ifcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT  Tab_Retail_Param.Matricola FROM    Tab_Retail_Param  WHERE Tab_Retail_Param.IDDispSeriale = "+BA.NumberToString(parent._main._disp_seriale_id)+" AND Tab_Retail_Param.IDIntFiscale = "+BA.NumberToString(_idintfisric)))));
break;

case 157:
this.state = 160;
if (_ifcursor.getRowCount()>0) { 
this.state = 159;
}
break;

case 159:
this.state = 160;
_ifcursor.setPosition((int) (0));
_matricolart = _ifcursor.GetString("Matricola");
break;

case 160:
this.state = 161;
_ifcursor.Close();
_jcustom = new httpjob();
_jcustom._initialize(ba,"",parent);
parent.__c.LogImpl("4188678490",_scontrino,(int) (0));
parent.__c.File.WriteString(parent.__c.File.getDirDefaultExternal(),"ULTIMO_SCONTRINO.txt",_scontrino);
// The printer serial number serves as both user name and password for the request. It is empty if
// no parameter row was found.
_jcustom._username = _matricolart;
_jcustom._password = _matricolart;
// Posted to /xml/printer.htm as text/plain, unlike the text/xml used by the FPMATE route.
_jcustom._poststring("http://"+parent._ipmisuratore+"/xml/printer.htm",_scontrino);
_jcustom._getrequest().SetContentType("text/plain");
break;

case 161:
this.state = 166;
// The same 15000 ms floor as the FPMATE route applies here.
if (parent._ritardocassa<15000) { 
this.state = 163;
}
break;

case 163:
this.state = 166;
parent._ritardocassa = (int) (15000);
break;

case 166:
this.state = 167;
_jcustom._getrequest().setTimeout(parent._ritardocassa);
parent.__c.WaitFor("jobdone", ba, this, (Object)(_jcustom));
this.state = 288;
return;

case 288:
this.state = 167;
_jcustom = (httpjob) result[0];
break;

case 167:
this.state = 187;
if (_jcustom._success) { 
this.state = 169;
}else {
this.state = 186;
}
break;

case 169:
this.state = 170;
// _success holds text, not a boolean. It starts as "true", and only steps 180 and 186 change it to
// "false".
_success = BA.ObjectToString(parent.__c.True);
_xml = "";
_xmlp = new xml2map();
_xml = _jcustom._getstring();
parent.__c.LogImpl("4188678508",_xml,(int) (0));
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_mymap.Initialize();
_xmlp._initialize(ba);
break;

case 170:
this.state = 173;
// An empty reply body ends the run without recording the sale and without a message.
if (_xml.equals("")) { 
this.state = 172;
}
break;

case 172:
this.state = 173;
_jcustom._release();
parent.__c.CallSubDelayed(ba,parent._context,parent._eventname+"_completed");
return;

case 173:
//try
this.state = 184;
this.catchState = 183;
this.state = 175;
break;

case 175:
this.state = 176;
this.catchState = 183;
_mymap = _xmlp._parse(_xml);
_mapresponse = new anywheresoftware.b4a.objects.collections.Map();
// This reply has no SOAP envelope, so response is read at the top level and its success attribute
// is compared with the text "true".
_mapresponse = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mymap.Get((Object)("response")))));
_attributes = new anywheresoftware.b4a.objects.collections.Map();
_attributes = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mapresponse.Get((Object)("Attributes")))));
_successscontr = BA.ObjectToString(_attributes.Get((Object)("success")));
_status = BA.ObjectToString(_attributes.Get((Object)("status")));
// Both counters are reset here, but step 229 assigns _numdoc again before it is used.
_numdoc = (int) (0);
_numchiusura = (int) (0);
break;

case 176:
this.state = 181;
if ((_successscontr).equals(BA.ObjectToString(parent.__c.True))) { 
this.state = 178;
}else {
this.state = 180;
}
break;

case 178:
this.state = 181;
break;

case 180:
this.state = 181;
_success = BA.ObjectToString(parent.__c.False);
break;

case 181:
this.state = 184;
break;

case 183:
this.state = 184;
this.catchState = 0;
parent.__c.LogImpl("4188678542",BA.ObjectToString(parent.__c.LastException(ba)),(int) (0));
break;

case 184:
this.state = 187;
this.catchState = 0;
break;

case 186:
this.state = 187;
_success = BA.ObjectToString(parent.__c.False);
parent.__c.LogImpl("4188678546",BA.ObjectToString(_jcustom._success),(int) (0));
parent.__c.LogImpl("4188678547",_jcustom._errormessage,(int) (0));
parent.__c.LogImpl("4188678548",parent._httputils2service._lasterrormessage,(int) (0));
break;

case 187:
this.state = 224;
_jcustom._release();
// The print counts as done only when _success still reads "true".
_okstampa = (_success).equals(BA.ObjectToString(parent.__c.True));
break;

case 189:
//PRINTF: XML commands posted to service.cgi
this.state = 190;
// Reads the cash tender number that step 192 uses.
_tndrcnt = parent._utils._ottienitendercontanti(ba);
_scontrino = "";
_scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+BA.ObjectToString(parent.__c.Chr((int) (10)))+"<Service>"+BA.ObjectToString(parent.__c.Chr((int) (10)))+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>"+"=R"+BA.NumberToString(_repricarica)+"/$"+BA.NumberToString(parent.__c.Round(_valore*100))+"/*"+BA.NumberToString(1)+"/(Ricarica fidelity)"+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)))+"";
break;

case 190:
this.state = 201;
if (_tndr>0) { 
this.state = 192;
}else {
this.state = 194;
}
break;

case 192:
this.state = 201;
// When a tender number is configured, the total uses the cash tender from step 189 and the
// CONTANTI label, whatever the payment code.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>"+"=T"+BA.NumberToString(_tndrcnt)+"/$"+BA.NumberToString(parent.__c.Round(_valore*100))+"(CONTANTI)"+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
break;

case 194:
this.state = 195;
break;

case 195:
this.state = 200;
if (_tipopag.equals("C") || _tipopag.equals("AC")) { 
this.state = 197;
}else if(_tipopag.equals("CA") || _tipopag.equals("P")) { 
this.state = 199;
}
break;

case 197:
this.state = 200;
// Without a tender number, cash closes with T1 and codes CA or P close with T4.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>"+"=T1/$"+BA.NumberToString(parent.__c.Round(_valore*100))+"(CONTANTI)"+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
break;

case 199:
this.state = 200;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>"+"=T4/$"+BA.NumberToString(parent.__c.Round(_valore*100))+"(PAG. ELETTRONICO)"+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
break;

case 200:
this.state = 201;
break;

case 201:
this.state = 202;
// The =c command closes the receipt, then the Service element is closed.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>=c</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+"</Service>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_j = new httpjob();
_j._initialize(ba,"SendPrintF",parent);
parent.__c.LogImpl("4188678595",_scontrino,(int) (0));
break;

case 202:
this.state = 207;
// A delay under 5000 ms is raised to 10000, so 3000 becomes 10000 while 6000 is kept.
if (parent._ritardocassa<5000) { 
this.state = 204;
}
break;

case 204:
this.state = 207;
parent._ritardocassa = (int) (10000);
break;

case 207:
this.state = 208;
_j._getrequest().setTimeout(parent._ritardocassa);
_j._poststring("http://"+parent._ipmisuratore+"/service.cgi",_scontrino);
_j._getrequest().SetContentType("application/xml");
parent.__c.WaitFor("jobdone", ba, this, (Object)(_j));
this.state = 289;
return;

case 289:
this.state = 208;
_j = (httpjob) result[0];
// The outcome starts as successful. A failed job in step 222, a parse error in step 215 or a
// non-zero error code in step 219 clears it.
_succreq = parent.__c.True;
break;

case 208:
this.state = 223;
if (_j._success) { 
this.state = 210;
}else {
this.state = 222;
}
break;

case 210:
this.state = 211;
_xml = "";
_xmlp = new xml2map();
_xml = _j._getstring();
parent.__c.LogImpl("4188678606",_xml,(int) (0));
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_mymap.Initialize();
_xmlp._initialize(ba);
break;

case 211:
//try
this.state = 216;
this.catchState = 215;
this.state = 213;
break;

case 213:
this.state = 216;
this.catchState = 215;
_mymap = _xmlp._parse(_xml);
break;

case 215:
this.state = 223;
this.catchState = 0;
// A parse failure is logged and the print counts as failed.
_succreq = parent.__c.False;
parent.__c.LogImpl("4188678615",BA.ObjectToString(parent.__c.LastException(ba)),(int) (0));
break;

case 216:
this.state = 217;
this.catchState = 0;
_items = new anywheresoftware.b4a.objects.collections.Map();
// Reads Service, then Request, then errorCode. Only the text "0" means success.
_items = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mymap.Get((Object)("Service")))));
_mapreq = new anywheresoftware.b4a.objects.collections.Map();
_mapreq = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_items.Get((Object)("Request")))));
_errorcode = BA.ObjectToString(_mapreq.Get((Object)("errorCode")));
break;

case 217:
this.state = 220;
if ((_errorcode).equals("0")==false) { 
this.state = 219;
}
break;

case 219:
this.state = 220;
// The error text comes from parent._printf_codiceerrore and is shown in a modal Msgbox, unlike the
// MsgboxAsync used on the other routes.
_str = parent._printf_codiceerrore(_errorcode);
parent.__c.Msgbox(BA.ObjectToCharSequence(_str),BA.ObjectToCharSequence("GenialMate"),ba);
_succreq = parent.__c.False;
break;

case 220:
this.state = 223;
break;

case 222:
this.state = 223;
_succreq = parent.__c.False;
break;

case 223:
this.state = 224;
// The PRINTF branch copies its request outcome into _okstampa here, the other web-service branches
// in steps 136 and 187. The socket branch sets it in step 286, and the sale is recorded only when it is true.
_okstampa = _succreq;
break;

case 224:
this.state = 227;
break;

case 226:
this.state = 227;
_okstampa = parent.__c.True;
break;

case 227:
//record the sale once the receipt has been printed
this.state = 278;
if (_okstampa) { 
this.state = 229;
}
break;

case 229:
this.state = 230;
// The till number defaults to 1 and is replaced in step 260 when main._a_mis_fiscali has entries.
_id_cassa = (int) (1);
_anno = "";
_now = parent.__c.DateTime.getNow();
_numdoc = (int) (0);
_progressivo = (int) (0);
_datadoc = "";
_oradoc = "";
_lt = "";
_ltcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Reads the receipt logotype for the current company. The company id is concatenated as text.
_ltcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT Logotipo_Scontrino FROM Flag_Azienda WHERE IDAzienda = "+parent._main._company_id))));
break;

case 230:
this.state = 237;
if (_ltcursor.getRowCount()!=0) { 
this.state = 232;
}
break;

case 232:
this.state = 233;
_ltcursor.setPosition((int) (0));
_lt = _ltcursor.GetString("Logotipo_Scontrino");
break;

case 233:
this.state = 236;
if (_solovendita) { 
this.state = 235;
}
break;

case 235:
this.state = 236;
// A sale recorded without printing gets "M" in front of the logotype, so a logotype X becomes MX
// and its progressive numbers are counted separately.
_lt = "M"+_lt;
break;

case 236:
this.state = 237;
break;

case 237:
this.state = 238;
_ltcursor.Close();
_ndcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The document number is the highest NumDoc across all of Vendite_Testa plus one, for example 41
// becomes 42. An empty table returns NULL, which gives 1.
_ndcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT MAX(CAST(NumDoc  as decimal)) As 'NDoc' FROM Vendite_Testa "))));
break;

case 238:
this.state = 247;
if (_ndcursor.getRowCount()!=0) { 
this.state = 240;
}
break;

case 240:
this.state = 241;
_ndcursor.setPosition((int) (0));
break;

case 241:
this.state = 246;
if (_ndcursor.GetString("NDoc")== null) { 
this.state = 243;
}else {
this.state = 245;
}
break;

case 243:
this.state = 246;
_numdoc = (int) (1);
break;

case 245:
this.state = 246;
_numdoc = (int) (Double.parseDouble(_ndcursor.GetString("NDoc"))+1);
break;

case 246:
this.state = 247;
break;

case 247:
this.state = 248;
_ndcursor.Close();
_prcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The progressive number counts only within the chosen logotype in Tab_progressivi, with the same
// NULL-to-1 rule.
_prcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT MAX(CAST(Progressivo  as decimal)) As 'Pro'  FROM Tab_progressivi WHERE TipoDoc = '"+_lt+"' "))));
break;

case 248:
this.state = 257;
if (_prcursor.getRowCount()!=0) { 
this.state = 250;
}
break;

case 250:
this.state = 251;
_prcursor.setPosition((int) (0));
break;

case 251:
this.state = 256;
if (_prcursor.GetString("Pro")== null) { 
this.state = 253;
}else {
this.state = 255;
}
break;

case 253:
this.state = 256;
_progressivo = (int) (1);
break;

case 255:
this.state = 256;
_progressivo = (int) (Double.parseDouble(_prcursor.GetString("Pro"))+1);
break;

case 256:
this.state = 257;
break;

case 257:
this.state = 258;
_prcursor.Close();
break;

case 258:
this.state = 261;
if (parent._main._a_mis_fiscali.length>0) { 
this.state = 260;
}
break;

case 260:
this.state = 261;
// The first entry of main._a_mis_fiscali is text converted through Double to the till number.
_id_cassa = (int) (Double.parseDouble(parent._main._a_mis_fiscali[(int) (0)]));
break;

case 261:
this.state = 262;
// These format setters change DateTime's shared formats, so "yyyy/MM/dd" and "HH:mm:ss" stay in
// effect after this step. The year is stored with two digits.
parent.__c.DateTime.setDateFormat("yy");
_anno = parent.__c.DateTime.Date(_now);
parent.__c.DateTime.setDateFormat("yyyy/MM/dd");
_datadoc = parent.__c.DateTime.Date(_now);
parent.__c.DateTime.setTimeFormat("HH:mm:ss");
_oradoc = parent.__c.DateTime.Time(_now);
_idop = parent._utenteesec_id;
break;

case 262:
this.state = 267;
// When no executing user id was set on the parent, the logged-in user's id is saved as the
// operator.
if (_idop==0) { 
this.state = 264;
}
break;

case 264:
this.state = 267;
_idop = parent._main._accesso_id;
break;

case 267:
this.state = 268;
_inviato = "0";
break;

case 268:
this.state = 273;
// Inviato is "0" when main._servizio2 is set and "1" otherwise.
if (parent._main._servizio2) { 
this.state = 272;
}else {
this.state = 270;
}
break;

case 270:
this.state = 273;
_inviato = "1";
break;

case 272:
this.state = 273;
_inviato = "0";
break;

case 273:
this.state = 274;
_qry = "";
// Writes the header with the rounded value as the total, the parent's order id and discount, and
// TipoPagamento fixed to 'C'.
_qry = "INSERT INTO Vendite_Testa (NumDoc, ID_Azienda, Logotipo, Progressivo, Anno, DataDoc, OraDoc, TotaleV, RestoC, "+"DeviceCliente, IDCliente, Evaso, IDOrdine, Asporto, EvasoData, EvasoOra, InPreparazione, nCassa, "+"NumCoperti, Servizio, BuonoPasto, NoteExtra, EvasoBar, EvasoBarData, EvasoBarOra, IDUtente, TipoPagamento, "+"Domicilio, IDIva, IDIntFiscale, ValoreSconto, NoteExtra, RecoverCode, InviatoGYB, InviatoSDI, InviatoAruba, "+"IDTavolo, UnitaVendita, nChiusura, Inviata, InviatoAmm, IDFattorino, Causale ) VALUES ("+""+BA.NumberToString(_numdoc)+", "+parent._main._company_id+", '"+_lt+"', "+BA.NumberToString(_progressivo)+", '"+_anno+"', '"+_datadoc+"', '"+_oradoc+"', '"+BA.NumberToString(parent._utils._round5up(ba,_valore,(int) (2)))+"', 0,'"+(_devcliente == null ? "null" : _devcliente.replace("'", "''"))+"',"+BA.NumberToString(_idcliente)+", "+"0, '"+BA.NumberToString(parent._id_ordine)+"', 0, '', '', 0, "+""+BA.NumberToString(_id_cassa)+", '0', '"+"N', 'N', '', '', '', '', "+BA.NumberToString(_idop)+", '"+"C', 0, 0, "+"0, "+BA.NumberToString(parent._sconto_e)+", '', '"+(parent._gyb_recovercode == null ? "null" : parent._gyb_recovercode.replace("'", "''"))+"', "+"'0', '0', '0', 0,"+"'B', 1, "+"'"+_inviato+"', '0',0 , '')";
parent._main._ssql.ExecNonQuery(_qry);
_idiva = (long) (0);
_icursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The VAT id is looked up by department number, not by the department row id used in step 3, and
// stays 0 when nothing matches.
_icursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT Tab_RepartiReg_Gestione.IDIvaAssociata AS IDIva FROM Tab_RepartiReg_Gestione WHERE Tab_RepartiReg_Gestione.NrReparto = '"+BA.NumberToString(_repricarica)+"' "))));
break;

case 274:
this.state = 277;
if (_icursor.getRowCount()!=0) { 
this.state = 276;
}
break;

case 276:
this.state = 277;
_icursor.setPosition((int) (0));
_idiva = _icursor.GetLong("IDIva");
break;

case 277:
this.state = 278;
_icursor.Close();
// A single detail row of type 'M' repeats the rounded value as price, total and net total, with a
// new ID from _ottieninuovoid.
_qry = "INSERT INTO Vendite_det (ID, NumDoc, IDProdotto, Qta, Prezzo, "+"Totale, Variazioni, TotaleVar, TipoRiga, Rif_FatDiff, "+"Descrizione, DetVarIng, DetPers, Id_Azienda, Logotipo, "+"Progressivo, anno, IDIntFiscale, nCassa, IDIva, nChiusura, "+"DataDoc, DescrizioneRicCliente, IDReparto, ScontoV, ScontoP, TotaleNetto) VALUES ("+""+BA.NumberToString(parent._utils._ottieninuovoid(ba,"Vendite_det","ID"))+", "+BA.NumberToString(_numdoc)+", '0', 1, '"+BA.NumberToString(parent._utils._round5up(ba,_valore,(int) (2)))+"' , '"+""+BA.NumberToString(parent._utils._round5up(ba,_valore,(int) (2)))+"', '', '0', 'M',0, "+""+"'Ricarica fidelity', '', '', "+parent._main._company_id+", '"+_lt+"', "+BA.NumberToString(_progressivo)+", "+_anno+", 0 , "+BA.NumberToString(_id_cassa)+","+BA.NumberToString(_idiva)+", 1, '"+_datadoc+"', '', "+""+BA.NumberToString(_repricarica)+",0,0,"+BA.NumberToString(parent._utils._round5up(ba,_valore,(int) (2)))+")";
parent._main._ssql.ExecNonQuery(_qry);
// The payment row is always saved as cash, with IDPagamento taken from the payment type whose code
// is 'C', whatever _idpag was.
_qry = "INSERT INTO Vendite_Pagamenti ( ID, NumDoc, Id_Azienda, Logotipo, "+"Progressivo, Anno, nCassa, Valore, IDPagamento, TipoPagamento, "+"Descrizione, Riscosso, DataDoc, nChiusura) VALUES ( "+BA.NumberToString(parent._utils._ottieninuovoid(ba,"Vendite_Pagamenti","ID"))+", "+"'"+BA.NumberToString(_numdoc)+"', "+parent._main._company_id+", '"+_lt+"', "+""+"'"+BA.NumberToString(_progressivo)+"', '"+_anno+"', "+BA.NumberToString(_id_cassa)+", "+""+BA.NumberToString(parent._utils._round5up(ba,_valore,(int) (2)))+", "+"(SELECT IDTab FROM tab_TipiPagamento_Gestione "+"WHERE TipoPagamento = 'C'), "+"'C', 'CONTANTI', '1', '"+_datadoc+"', 1) "+"";
parent._main._ssql.ExecNonQuery(_qry);
break;

case 278:
this.state = -1;
// State -1 makes any further resume call return at once.
parent.__c.CallSubDelayed(ba,parent._context,parent._eventname+"_completed");
break;

default:
break;
}
} catch (Exception e) {
// With catchState 0 no try region is active, so the exception propagates. Otherwise the run jumps
// to that catch state and the exception is kept for LastException.
if (this.catchState == 0) {
throw e;
}
this.state = this.catchState;
ba.setLastException(e);
}
}

}
}
}
