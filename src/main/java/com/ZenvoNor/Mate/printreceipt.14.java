/*
 * Prints a non-fiscal receipt on whichever receipt device is configured for the current device and
 * fiscal interface. The StampaNonFiscale resumable reads the device row from Tab_Retail_Param and
 * stores its address, port, type and delay in the class fields. It then chooses a path by the type
 * string: socket-based types first connect the shared socket and open the shared AsyncStreams,
 * while the three remaining types call their own print sub. Each print sub is awaited through a
 * Wait For on its completion event, and every path ends by raising StampaNonFiscale_completed on
 * the caller's callback object. The StampaScontrino resumable holds the state for totals,
 * payments, cursors and receipt keys across its waits.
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

public class printreceipt extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	public Common __c = null;
/**
 * The port, address, device type and till delay come from the last parameter row that was read and
 * are shared by every print run on this instance.
 */
public int _portamisuratore = 0;
public String _ipmisuratore = "";
public String _tipomisuratore = "";
public int _ritardocassa = 0;
/**
 * One stream and one socket are shared by all runs; each run closes both before it chooses a
 * device path.
 */
public AsyncStreams _pntrcptstream = null;
public SocketWrapper _pntrcptsocket = null;
public main_2 _main = null;

/**
 * Runs as a state machine: each Wait For stores the next state and returns, and resume is called
 * again with the event arguments in result.
 */
public static class ResumableSub_StampaScontrinoNonFiscale extends BA.ResumableSub {
    SQL.CursorWrapper _mfcursor;
    Map _recepitkey;
boolean _successful;
    boolean _success;
    boolean _epsonsuccess;
     Map _reckey;
    boolean _succprntf;
printreceipt parent;
    Object _callback;
/**
 * _callback is the object that receives StampaNonFiscale_completed; _idintfiscale selects the
 * fiscal interface row and is passed on to the chosen print sub.
 */
public ResumableSub_StampaScontrinoNonFiscale(printreceipt parent,Object _callback,long _idintfiscale) {
    this.parent = parent;
    this._callback = _callback;
    this._idintfiscale = _idintfiscale;
}
long _idintfiscale;

// State machine generated from a sub with Wait For: each state resumes where the previous one stopped
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
    try {
    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
_mfcursor = new SQL.CursorWrapper();
// The query text is built by concatenation, so both IDs end up in the SQL as number literals.
_mfcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT IndirizzoIP, Seriale, Registratore, ritardo_cassa, ChiusuraConRiep FROM Tab_Retail_Param WHERE IDDispSeriale = " + BA.NumberToString(parent._main._disp_seriale_id)+" AND IDIntFiscale = "+BA.NumberToString(_idintfiscale)));
if (true) break;

case 1:
this.state = 4;
// With no parameter row for this device and fiscal interface, the caller is notified straight away
// and the sub ends.
if (_mfcursor.getRowCount()==0) { 
this.state = 3;
}if (true) break;

case 3:
// no fiscal printer configured for this device
this.state = 4;
parent.__c.CallSubDelayed(ba,_callback,"StampaNonFiscale_completed");
if (true) return ;

case 4:
this.state = 5;
_mfcursor.setPosition((int) (0));
// The port is parsed as a double and then truncated, so a value such as "9100.0" gives 9100; text
// that is not a number throws, and catchState is 0 here, so the exception propagates out of
// resume.
parent._portamisuratore = (int)(Double.parseDouble(_mfcursor.GetString("Seriale")));
parent._ipmisuratore = _mfcursor.GetString("IndirizzoIP");
parent._tipomisuratore = _mfcursor.GetString("Registratore");
parent._ritardocassa = (int)(Double.parseDouble(_mfcursor.GetString("ritardo_cassa")));
_mfcursor.Close();
parent._pntrcptstream.Close();
parent._pntrcptsocket.Close();
_recepitkey = new Map();
if (true) break;

case 5:
this.state = 39;
// The first branch catches every type except the three named ones, so unknown types also take the
// socket path; the final else is reached only for "PRINTF".
if (!parent._tipomisuratore.equals("PRINTF") && !parent._tipomisuratore.equals("EPSONFPMATE") && !parent._tipomisuratore.equals("CUSTOMWEBSERV")) { 
this.state = 7;
}else if(parent._tipomisuratore.equals("EPSONFPMATE")) { 
this.state = 34;
}else if(parent._tipomisuratore.equals("CUSTOMWEBSERV")) { 
this.state = 36;
}else {
this.state = 38;
}if (true) break;

case 7:
this.state = 8;
if (true) break;

case 8:
this.state = 11;
if (parent.__c.Not(parent._pntrcptsocket.IsInitialized())) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
parent._pntrcptsocket.Initialize("PntRcptSocket");
if (true) break;

case 11:
this.state = 12;
// Waits up to 15000 ms; the connected event resumes in state 40 with its success flag in
// result[0].
parent._pntrcptsocket.Connect(ba,parent._ipmisuratore,parent._portamisuratore,(int) (15000));
parent.__c.WaitFor("pntrcptsocket_connected", ba, this, null);
this.state = 40;
return;

case 12:
this.state = 32;
// When the connection fails, control falls through states 32 and 39, so the caller is still
// notified.
if (_successful) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
if (true) break;

case 15:
this.state = 24;
if (parent._pntrcptsocket.IsInitialized()) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
if (true) break;

case 18:
// Try
this.state = 23;
// The stream is opened inside a try; on an exception the catch at the end of resume jumps to state
// 22.
this.catchState = 22;
this.state = 20;
if (true) break;

case 20:
this.state = 23;
this.catchState = 22;
parent._pntrcptstream.Initialize(ba,parent._pntrcptsocket.getInputStream(),parent._pntrcptsocket.getOutputStream(),"PntRcptStream");
if (true) break;

case 22:
// Catch: the stream could not be opened
this.state = 23;
this.catchState = 0;
// Once the stream cannot be opened, the caller is notified and the run ends without printing.
parent.__c.CallSubDelayed(ba,_callback,"StampaNonFiscale_completed");
if (true) return ;

case 23:
this.state = 24;
this.catchState = 0;
if (true) break;

case 24:
this.state = 31;
// A socket-path type that matches none of these strings skips printing and goes straight to
// notification.
if (parent._tipomisuratore.equals("DITRON") || parent._tipomisuratore.equals("EDIT") || parent._tipomisuratore.equals("CUSTOM") || parent._tipomisuratore.equals("EPSON") || parent._tipomisuratore.equals("3I")) { 
this.state = 26;
}else if(parent._tipomisuratore.equals("MICRE")) { 
this.state = 28;
}else if(parent._tipomisuratore.equals("OLI")) { 
this.state = 30;
}if (true) break;

case 26:
this.state = 31;
parent._ditron_stampascontrinononfiscale(_idintfiscale);
parent.__c.WaitFor("stampascontrino_completed", ba, this, null);
this.state = 41;
return;

case 28:
this.state = 31;
parent._micrelec_stampascontrinononfiscale(_idintfiscale);
parent.__c.WaitFor("stampascontrino_completed", ba, this, null);
this.state = 42;
return;

case 30:
this.state = 31;
parent._olivettiela_stampascontrinononfiscale(_idintfiscale);
parent.__c.WaitFor("olivetti_stampanonfiscalecompletata", ba, this, null);
this.state = 43;
return;

case 31:
this.state = 32;
if (true) break;

case 32:
this.state = 39;
if (true) break;

case 34:
this.state = 39;
parent._epsonfpmate_stampascontrinononfiscale(_idintfiscale);
parent.__c.WaitFor("epsonfpmate_stampascontrino_completed", ba, this, null);
this.state = 44;
return;

case 36:
this.state = 39;
parent._customwebservice_stampascontrinononfiscale(_idintfiscale);
parent.__c.WaitFor("customwebservice_stampascontrinononfiscale_completed", ba, this, null);
this.state = 45;
return;

case 38:
this.state = 39;
parent._stampartprintfnonfiscale(_idintfiscale);
parent.__c.WaitFor("stampartprintf_completed", ba, this, null);
this.state = 46;
return;

case 39:
this.state = -1;
// Every path that reaches this state ends here, after at most one print sub has completed.
parent.__c.CallSubDelayed(ba,_callback,"StampaNonFiscale_completed");
if (true) break;

case 40:
this.state = 12;
_successful = (Boolean) result[0];
if (true) break;

case 41:
this.state = 31;
if (true) break;

case 42:
this.state = 31;
if (true) break;

case 43:
this.state = 31;
_success = (Boolean) result[0];
if (true) break;

case 44:
this.state = 39;
_epsonsuccess = (Boolean) result[0];
// The completion event passes a success flag and a map of receipt keys; the map is stored in both
// fields.
_recepitkey = _reckey = (Map) result[1];
if (true) break;

case 45:
this.state = 39;
_epsonsuccess = (Boolean) result[0];
_recepitkey = _reckey = (Map) result[1];
if (true) break;

case 46:
this.state = 39;
_succprntf = (Boolean) result[0];
parent.__c.LogImpl("4188874856", "", 0);
if (true) break;

default:
if (true) break;
            }
        }
    }
    catch (Exception e) {
        // A catchState of 0 means no try block is active, so the exception is rethrown; otherwise
        // the catch state runs next and the exception is recorded on ba.
        if (this.catchState == 0) {
            throw e;
        }
        this.state = this.catchState;
        ba.setLastException(e);
    }
    }
}
}
/**
 * Keeps locals for a receipt run as fields, so fiscal and non-fiscal totals, the payment copy and
 * open cursors keep their values across waits.
 */
public static class ResumableSub_StampaScontrino extends BA.ResumableSub {
public ResumableSub_StampaScontrino(printreceipt parent,long _idintfiscale) {
this.parent = parent;
this._idintfiscale = _idintfiscale;
}
printreceipt parent;
long _idintfiscale;
double _totale = 0;
boolean _venditanonfiscale = false;
double _totalefiscale = 0;
boolean _presenzanonfiscale = false;
double _totalenonfiscale = 0;
main_2._pagamento[] _appoggio_pagamenti = null;
Map _recepitkey = null;
int _u = 0;
int _abilitalogrt = 0;
SQL.CursorWrapper _mfcursor = null;
boolean _printsucc = false;
boolean _successful = false;
boolean _customsuccess = false;
 Map _reckey = null;
boolean _epsonsuccess = false;
boolean _completed = false;
String _qrydettagli = "";
SQL.CursorWrapper _vd_cursor = null;
boolean _success = false;
String _lt = "";
SQL.CursorWrapper _ltcursor = null;
long _indexidord = 0L;
SQL.CursorWrapper _acursor = null;
print _printt = null;
int limit18;
int step18;
int limit154;
int step154;
}
}
