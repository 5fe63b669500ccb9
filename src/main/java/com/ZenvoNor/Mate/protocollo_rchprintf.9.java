/*
 * Builds an XML request with three commands (=C2, =C10, =C1), posts it over HTTP to the device
 * whose address is in _ipmisuratore, and waits for the job to finish. It then parses the reply
 * into nested maps and reads Service, Request and errorCode. At the end it releases the job and
 * hands a success flag to the _mcallback object's "Flusso_completed". The _logrt flag decides
 * whether the request and reply are also written through utils._scrivilogrt. The timeout comes
 * from the shared main_2._ritardocassa.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class protocollo_rchprintf extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	
	// Sends the C2 / C10 / C1 command sequence to the fiscal printer and reports the outcome
	// to the callback through "Flusso_completed".
	public static class ResumableSub_Flusso extends BA.ResumableSub {
		public ResumableSub_Flusso(com.ZenvoNor.Mate.protocollo_rchprintf parent) {
			this.parent = parent;
		}
		com.ZenvoNor.Mate.protocollo_rchprintf parent;
		/**
		 * Outcome passed to the callback. It becomes true only on HTTP success, and is reset to
		 * false by a transport failure or an errorCode other than "0".
		 */
		boolean _printsucc = false;
		String _scontrino = "";
		httpjob _jprintf = null;
		String _xml = "";
		anywheresoftware.b4a.objects.collections.Map _mymap = null;
		anywheresoftware.b4a.objects.collections.Map _items = null;
		anywheresoftware.b4a.objects.collections.Map _mapreq = null;
		String _errorcode = "";
		String _str = "";
		xml2map _xmlp = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{
    // A state machine: each call to resume continues from the saved state, so control survives the
    // WaitFor suspension. Returning from case -1 ends the sub.
    while (true) {
try {

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
_printsucc = parent.__c.False;
_scontrino = "";
// Chr(10) adds newlines and Chr(9) adds tabs, so each command sits on its own indented <cmd> line
// inside <Service>.
_scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+"<Service>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"=C2";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"=C10";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"=C1";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+"</Service>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_jprintf = new httpjob();
_jprintf._initialize(ba,"SendPrintF",parent);
parent.__c.LogImpl("4199819283",_scontrino,0);
if (true) break;

case 1:
this.state = 6;
if (parent._logrt) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
utils._scrivilogrt(ba,"PRINTF",parent._ipmisuratore,parent.__c.True,_scontrino);
if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 12;
// Timeouts under 5000 ms are raised to 10000. The value is written back into the shared main_2
// field, so later calls also see it. For example, 3000 becomes 10000, while 6000 is kept.
if (main_2._ritardocassa < 5000) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
main_2._ritardocassa = 10000;
if (true) break;

case 12:
this.state = 13;
_jprintf._getrequest().setTimeout(main_2._ritardocassa);
_jprintf._poststring("http://"+parent._ipmisuratore+"/service.cgi",_scontrino);
_jprintf._getrequest().SetContentType("application/xml");
// Suspends the sub until the "jobdone" event for this job. Resume then re-enters at state 41, with
// the finished job in result[0].
parent.__c.WaitFor("jobdone", ba, this, (Object)(_jprintf));
this.state = 41;
return;
case 41:
this.state = 13;
_jprintf = (httpjob) result[0];
if (true) break;

case 13:
this.state = 40;
// _success reports only the HTTP exchange. A printer-side failure still arrives here and is
// detected through errorCode.
if (_jprintf._success==parent.__c.True) { 
this.state = 15;
}else {
this.state = 33;
}if (true) break;

case 15:
this.state = 16;
_printsucc = parent.__c.True;
_xml = "";
_xmlp = new xml2map();
_xml = _jprintf._getstring();
parent.__c.LogImpl("4199819297",_xml,0);
if (true) break;

case 16:
this.state = 21;
if (parent._logrt) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 21;
utils._scrivilogrt(ba,"PRINTF",parent._ipmisuratore,parent.__c.False,_xml);
if (true) break;

case 21:
this.state = 22;
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_mymap.Initialize();
_xmlp._initialize(ba);
if (true) break;

case 22:
this.state = 27;
// While the parse runs, catchState 26 routes any exception to the logging case. Execution then
// continues with the empty map created in case 21.
this.catchState = 26;
this.state = 24;
if (true) break;

case 24:
this.state = 27;
this.catchState = 26;
_mymap = _xmlp._parse(_xml);
 if (true) break;

case 26:
this.state = 27;
// Clearing catchState means later exceptions are rethrown instead of re-entering the parse
// handler.
this.catchState = 0;
parent.__c.LogImpl("4199819308",BA.ObjectToString(parent.__c.LastException(ba)),0);
 if (true) break;

case 27:
this.state = 28;
this.catchState = 0;
_items = new anywheresoftware.b4a.objects.collections.Map();
_items = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) (_mymap.Get((Object)("Service"))));
_mapreq = new anywheresoftware.b4a.objects.collections.Map();
_errorcode = "";
// The IsInitialized checks let a reply missing Service or Request fall through, leaving _errorcode
// as "".
if (_items.IsInitialized()) {
_mapreq = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) (_items.Get((Object)("Request"))));
}
if (_mapreq.IsInitialized()) {
_errorcode = BA.ObjectToString(_mapreq.Get((Object)("errorCode")));
}
if (true) break;

case 28:
this.state = 31;
// Any value other than "0" counts as an error, including the empty string left by an unparsable
// reply. That path shows a modal message with the translated code and clears _printsucc.
if (_errorcode.equals("0") == false) { 
this.state = 30;
}if (true) break;

case 30:
this.state = 31;
_str = parent._printf_codiceerrore(_errorcode);
parent.__c.Msgbox(BA.ObjectToCharSequence(_str),BA.ObjectToCharSequence("GenialMate"),ba);
_printsucc = parent.__c.False;
 if (true) break;

case 31:
this.state = 40;
parent.__c.LogImpl("4199819321",BA.ObjectToString(_mapreq),0);
 if (true) break;

case 33:
this.state = 34;
parent.__c.LogImpl("4199819325",BA.ObjectToString(_jprintf._success),0);
_printsucc = parent.__c.False;
if (true) break;

case 34:
this.state = 39;
if (parent._logrt) { 
this.state = 36;
}if (true) break;

case 36:
this.state = 39;
// Records the success flag, the job's own error message and httputils2service's last error, one
// per line.
utils._scrivilogrt(ba,"PRINTF",parent._ipmisuratore,parent.__c.False,BA.ObjectToString(_jprintf._success)+"\n"+_jprintf._errormessage+"\n"+httputils2service._lasterrormessage);
if (true) break;

case 39:
this.state = 40;
 if (true) break;

case 40:
// Setting state -1 makes the loop return on its next pass. The job is released before the callback
// is queued with the final flag.
this.state = -1;
_jprintf._release();
parent.__c.CallSubDelayed2(ba,parent._mcallback,"Flusso_completed",(Object)(_printsucc));
if (true) break;

            }
        }
    } 
       catch (Exception e) {
			// With no catch region active the exception propagates. Otherwise the machine jumps to
			// catchState, and LastException can read the stored error.
			if (this.catchState == 0) 
				throw e;
			else {
				this.state = catchState;
				ba.setLastException(e);
			}
		}
    }
}
	}
	public Common __c = null;
	public String _ipmisuratore = "";
	public Object _mcallback = null;
	public boolean _logrt = false;
	public main_2 _main = null;
	public utils _utils = null;
	public httputils2service _httputils2service = null;
	/**
	 * Records the sender and always reports SubNotFound, so no sub is dispatched by name here.
	 */
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
