/*
 * Prints a receipt on the fiscal printer set up for this device and reports the result as an event
 * on the owning class. A resumable routine reads the Tab_Retail_Param row for the current serial
 * device and the given fiscal interface, and copies its port, IP, printer type and delay into the
 * parent's fields. It then picks a path by the printer type. PRINTF, CUSTOMWEBSERV and EPSONFPMATE
 * each call a parent method and wait for its completion event. Any other type opens a fresh socket
 * and stream, calls a brand-specific method and waits for stampascontrino_completed. Every outcome
 * ends with StampaScontrinoNonRisc_completed carrying a Boolean and a Map, or Null on early
 * failures, so callers must wait for that event.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;
import anywheresoftware.b4a.sql.SQL;

public class printreceipt extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public long _id_ordine = 0L;
    public int[] _o_riga = null;
    public double[] _o_qnta = null;
    /**
     * Parsed from the Seriale column with Double.parseDouble and then truncated, so both "9100"
     * and "9100.0" give port 9100.
     */
    public int _portamisuratore = 0;
    public String _ipmisuratore = "";
    public String _tipomisuratore = "";
    /**
     * Parsed the same way as the port from ritardo_cassa; this routine stores it but does not read
     * it.
     */
    public int _ritardocassa = 0;
    /**
     * Both connection fields are closed and replaced by new objects at the start of each
     * socket-path print, so a stream from an earlier print is never reused.
     */
    public anywheresoftware.b4a.randomaccessfile.AsyncStreams _pntrcptstream = null;
    public anywheresoftware.b4a.objects.SocketWrapper _pntrcptsocket = null;
    /**
     * Set to true as soon as a settings row is found; nothing here sets it back to false.
     */
    public boolean _stampacorrnonriscosso = false;
    public main_2 _main = null;
    public utils _utils = null;
// Reads the fiscal printer settings, prints the receipt on the configured device and reports the outcome.
public static class ResumableSub_StampaScontrinoNonRisc extends BA.ResumableSub {
    public ResumableSub_StampaScontrinoNonRisc(com.ZenvoNor.Mate.printreceipt parent,long _idintfiscale) {
        this.parent = parent;
        this._idintfiscale = _idintfiscale;
    }
    com.ZenvoNor.Mate.printreceipt parent;
    long _idintfiscale;
    anywheresoftware.b4a.objects.collections.Map _recepitkey = null;
    anywheresoftware.b4a.sql.SQL.CursorWrapper _mfcursor = null;
    boolean _printsucc = false;
    boolean _successful = false;
    boolean _customsuccess = false;
    anywheresoftware.b4a.objects.collections.Map _reckey = null;
    boolean _epsonsuccess = false;
    boolean _completed = false;

    @Override
    public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

        // Each case sets the next state and breaks back into this loop. A case that calls WaitFor
        // stores a resume state and returns, and the framework calls resume again with the event's
        // parameters in result.
        while (true) {
            try {

                switch (state) {
                    case -1:
                        return;

                    case 0:
this.state = 1;
_recepitkey = new Map();
_mfcursor = new SQL.CursorWrapper();
// Both ids are numbers formatted with NumberToString before being joined into the WHERE clause.
_mfcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT IndirizzoIP, Seriale, Registratore, ritardo_cassa, ChiusuraConRiep FROM Tab_Retail_Param WHERE IDDispSeriale = "+BA.NumberToString(main_2._disp_seriale_id)+" AND IDIntFiscale = "+BA.NumberToString(_idintfiscale)));
if (true) break;

case 1:
this.state = 4;
// No matching settings row sends control to case 3, which closes the cursor and reports false with
// Null before any printer is contacted.
if (_mfcursor.getRowCount()==0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_mfcursor.Close();
Common.CallSubDelayed3(ba,parent,"StampaScontrinoNonRisc_completed",false,Common.Null);
if (true) return;

case 4:
this.state = 5;
// Only the first row is read if several rows match.
_mfcursor.setPosition(0);
parent._stampacorrnonriscosso  = true;
parent._portamisuratore  = (int) Double.parseDouble(_mfcursor.GetString("Seriale"));
parent._ipmisuratore  = _mfcursor.GetString("IndirizzoIP");
parent._tipomisuratore  = _mfcursor.GetString("Registratore");
parent._ritardocassa  = (int) Double.parseDouble(_mfcursor.GetString("ritardo_cassa"));
_mfcursor.Close();
_printsucc = false;
if (true) break;

case 5:
this.state = 62;
// The comparisons are case-sensitive, so a value such as "printf" does not match PRINTF and falls
// through to the socket branch.
if (parent._tipomisuratore .equals("PRINTF")) {
this.state = 7;
}else if(parent._tipomisuratore .equals("CUSTOMWEBSERV")) {
this.state = 13;
}else if(parent._tipomisuratore .equals("EPSONFPMATE")) {
this.state = 19;
}else {
this.state = 25;
}if (true) break;

case 7:
this.state = 8;
parent._stampartprintf(_idintfiscale);
Common.WaitFor("stampartprintf_completed", ba, this, null);
this.state = 63;
return;
case 63:
this.state = 8;
_successful = (Boolean) result[0];
if (true) break;

case 8:
this.state = 11;
if (_successful) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
_printsucc = true;
if (true) break;

case 11:
this.state = 62;
if (true) break;

case 13:
this.state = 14;
parent._customwebservice_stampascontrino(_idintfiscale);
Common.WaitFor("customwebservice_stampascontrino_completed", ba, this, null);
this.state = 64;
return;
case 64:
this.state = 14;
_customsuccess = (Boolean) result[0];
_reckey = (Map) result[1];
_recepitkey = _reckey;
if (true) break;

case 14:
this.state = 17;
// On failure the receipt map from the event is dropped and Null is reported in its place, after a
// translated toast.
if (!_customsuccess) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,"Impossibile stampare lo scontrino",main_2._linguamate)),false);
Common.CallSubDelayed3(ba,parent,"StampaScontrinoNonRisc_completed",false,Common.Null);
if (true) return;

case 17:
this.state = 62;
_printsucc = _customsuccess;
if (true) break;

case 19:
this.state = 20;
parent._epsonfpmate_stampascontrino(_idintfiscale);
Common.WaitFor("epsonfpmate_stampascontrino_completed", ba, this, null);
this.state = 65;
return;
case 65:
this.state = 20;
_epsonsuccess = (Boolean) result[0];
_reckey = (Map) result[1];
_recepitkey = _reckey;
if (true) break;

case 20:
this.state = 23;
if (!_epsonsuccess) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,"Impossibile stampare lo scontrino",main_2._linguamate)),false);
Common.CallSubDelayed3(ba,parent,"StampaScontrinoNonRisc_completed",false,Common.Null);
if (true) return;

case 23:
this.state = 62;
_printsucc = _epsonsuccess;
if (true) break;

case 25:
this.state = 26;
// The old objects are closed before new ones are created, so they must already exist when this
// branch runs.
parent._pntrcptstream .Close();
parent._pntrcptsocket .Close();
parent._pntrcptstream  = (AsyncStreams) Common.Null;
parent._pntrcptsocket  = (SocketWrapper) Common.Null;
parent._pntrcptstream  = new AsyncStreams();
parent._pntrcptsocket  = new SocketWrapper();
if (true) break;

case 26:
this.state = 29;
// The socket was just constructed, so this check is true here and Initialize sets the event prefix
// PntRcptSocket.
if (Common.Not(parent._pntrcptsocket .IsInitialized())) {
this.state = 28;
}if (true) break;

case 28:
this.state = 29;
parent._pntrcptsocket .Initialize("PntRcptSocket");
if (true) break;

case 29:
this.state = 30;
// The timeout is 15000 ms. Initializing with PntRcptSocket is what makes the
// pntrcptsocket_connected event, awaited next, reach this routine.
parent._pntrcptsocket .Connect(ba,parent._ipmisuratore ,parent._portamisuratore ,15000);
Common.WaitFor("pntrcptsocket_connected", ba, this, null);
this.state = 66;
return;
case 66:
this.state = 30;
_successful = (Boolean) result[0];
Common.LogImpl("4188809289","PASSATO PER PntRcptSocket_Connected StampaScontrino",Colors.Red);
if (true) break;

case 30:
this.state = 61;
// A failed connection skips to case 61 and then to case 62, which reports _printsucc as false with
// the empty Map.
if (_successful) { 
this.state = 32;
}if (true) break;

case 32:
this.state = 33;
if (true) break;

case 33:
this.state = 42;
if (parent._pntrcptsocket .IsInitialized()) {
this.state = 35;
}if (true) break;

case 35:
this.state = 36;
if (true) break;

case 36:
this.state = 41;
// While catchState is 40, an exception thrown by the stream Initialize below is routed to case 40,
// which reports false with Null.
this.catchState = 40;
this.state = 38;
if (true) break;

case 38:
this.state = 41;
this.catchState = 40;
parent._pntrcptstream .Initialize(ba,parent._pntrcptsocket .getInputStream(),parent._pntrcptsocket .getOutputStream(),"PntRcptStream");
if (true) break;

case 40:
this.state = 41;
this.catchState = 0;
Common.CallSubDelayed3(ba,parent,"StampaScontrinoNonRisc_completed",false,Common.Null);
if (true) return;

case 41:
this.state = 42;
this.catchState = 0;
if (true) break;

case 42:
this.state = 43;
Common.LogImpl("4188809302","Riga : "+BA.NumberToString(parent._id_ordine ),0);
// Both order arrays are read for their length, so they must be set before a socket-path print
// reaches this step.
Common.LogImpl("4188809303","Riga : "+BA.NumberToString(parent._o_riga .length),0);
Common.LogImpl("4188809304","Qtna : "+BA.NumberToString(parent._o_qnta .length),0);
if (true) break;

case 43:
this.state = 60;
// A type matching none of these branches skips straight to case 60 and still waits for
// stampascontrino_completed.
if (parent._tipomisuratore .equals("EPSON")) {
this.state = 45;
}else if(parent._tipomisuratore .equals("DITRON") || parent._tipomisuratore .equals("EDIT") || parent._tipomisuratore .equals("CUSTOM")) {
this.state = 47;
}else if(parent._tipomisuratore .equals("MICRE")) {
this.state = 49;
}else if(parent._tipomisuratore .equals("3I")) {
this.state = 51;
}else if(parent._tipomisuratore .equals("OLI")) {
this.state = 53;
}else if(parent._tipomisuratore .equals("DTR")) {
this.state = 59;
}if (true) break;

case 45:
this.state = 60;
parent._epson_stampascontrino(_idintfiscale);
if (true) break;

case 47:
this.state = 60;
parent._ditron_stampascontrino(_idintfiscale);
if (true) break;

case 49:
this.state = 60;
parent._micrelec_stampascontrino(_idintfiscale);
if (true) break;

case 51:
this.state = 60;
parent._trei_stampascontrino(_idintfiscale);
if (true) break;

case 53:
this.state = 54;
// The Olivetti path waits for its own completion event first. If that succeeds, it continues to
// case 60 and also waits for stampascontrino_completed.
parent._olivetti_stampascontrinogestionale(_idintfiscale);
Common.WaitFor("olivetti_stampacompletata", ba, this, null);
this.state = 67;
return;
case 67:
this.state = 54;
_completed = (Boolean) result[0];
_reckey = (Map) result[1];
_recepitkey = _reckey;
if (true) break;

case 54:
this.state = 57;
if (!_completed) { 
this.state = 56;
}if (true) break;

case 56:
this.state = 57;
Common.LogImpl("4188809320","\tWait For Olivetti_StampaCompletata(completed As Boolean)",Colors.Green);
Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,"Impossibile stampare lo scontrino",main_2._linguamate)),false);
parent._pntrcptstream .Close();
parent._pntrcptsocket .Close();
Common.CallSubDelayed3(ba,parent,"StampaScontrinoNonRisc_completed",false,Common.Null);
if (true) return;

case 57:
this.state = 60;
if (true) break;

case 59:
this.state = 60;
parent._dtr_stampascontrino(_idintfiscale);
if (true) break;

case 60:
this.state = 61;
// The brand methods above are called without waiting. This routine stays suspended until a
// stampascontrino_completed event arrives, and the event's first parameter is the receipt map.
Common.WaitFor("stampascontrino_completed", ba, this, null);
this.state = 68;
return;
case 68:
this.state = 61;
_reckey = (Map) result[0];
_recepitkey = _reckey;
// The arrival of the event alone counts as success, and then the socket and stream for this print
// are closed.
_printsucc = true;
parent._pntrcptstream .Close();
parent._pntrcptsocket .Close();
if (true) break;

case 61:
this.state = 62;
if (true) break;

case 62:
this.state = -1;
Common.LogImpl("4188809343","StampaScontrinoNonRisc_completed",Colors.Red);
// Every path that does not return early ends here, so the event reports _printsucc together with
// whatever receipt map the chosen branch produced, or the empty Map created at the start if none
// did.
Common.CallSubDelayed3(ba,parent,"StampaScontrinoNonRisc_completed",_printsucc,_recepitkey);
if (true) break;

default:
if (true) break;

            }
            } catch (Exception e) {
                // A catchState of 0 means no handler is active, so the exception propagates.
                // Otherwise control jumps to the handler state and the exception is recorded on
                // ba.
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
