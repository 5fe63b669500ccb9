/*
 * Wraps an SMTP sender and a POP mailbox check behind one asynchronous send routine. _initialize
 * stores the caller's callback and the server credentials, while _class_globals sets the defaults:
 * SSL on, SMTP port 465 and POP port 995. _sendemail starts a resumable routine that waits for a
 * connectivity event, then asks the POP server for mailbox status using the same login, then
 * builds and sends the SMTP message. The routine returns True once Send has been called, but the
 * delivery outcome arrives later in _smtp1_messagesent, which records it and forwards it to the
 * callback's SMTP_MessageSent. _internetconnected is shared by the event handlers and the send
 * routine.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.net.POPWrapper;
import anywheresoftware.b4a.net.SMTPWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.phone.PhoneEvents;

import b4a.example.dateutils;

public class emailclass extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA context only once per instance and caches the sub lookup table in the static
     * htSubs, which all instances share. It then runs class_globals, which resets every field to
     * its default, so any configuration must be assigned after this call.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.emailclass");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.emailclass.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public Common __c = null;
public boolean _internetconnected = false;
public PhoneEvents _ph = null;
public Object _callback = null;
public SMTPWrapper _smtp1 = null;
public POPWrapper _pop = null;
public String _smtpserver = "";
public String _smtplogin = "";
public String _smtppass = "";
public String _senderadr = "";
public String _popserver = "";
public String _smtpto = "";
public boolean _smtpssl = false;
public int _smtpport = 0;
public int _popport = 0;
public boolean _smtpsent = false;
public String _latesterror = "";
public dateutils _dateutils = null;
public com.ZenvoNor.Mate.main_2 _main = null;
public com.ZenvoNor.Mate.utils _utils = null;
public com.ZenvoNor.Mate.backoffice _backoffice = null;
public com.ZenvoNor.Mate.utility _utility = null;
public com.ZenvoNor.Mate.syncservice _syncservice = null;
public com.ZenvoNor.Mate.s_skt _s_skt = null;
public com.ZenvoNor.Mate.activitysumup _activitysumup = null;
public com.ZenvoNor.Mate.apiutils _apiutils = null;
public com.ZenvoNor.Mate.arubaservice _arubaservice = null;
public com.ZenvoNor.Mate.asaservice _asaservice = null;
public com.ZenvoNor.Mate.autostart _autostart = null;
public com.ZenvoNor.Mate.charts _charts = null;
public com.ZenvoNor.Mate.customerdisplay _customerdisplay = null;
public com.ZenvoNor.Mate.dbutils _dbutils = null;
public com.ZenvoNor.Mate.ecrutils _ecrutils = null;
public com.ZenvoNor.Mate.gybservice _gybservice = null;
public com.ZenvoNor.Mate.httppost _httppost = null;
public com.ZenvoNor.Mate.httputils2service _httputils2service = null;
public com.ZenvoNor.Mate.idaservice _idaservice = null;
public com.ZenvoNor.Mate.incomingcall _incomingcall = null;
public com.ZenvoNor.Mate.inizializzadb _inizializzadb = null;
public com.ZenvoNor.Mate.models _models = null;
public com.ZenvoNor.Mate.printspooler _printspooler = null;
public com.ZenvoNor.Mate.s_smb _s_smb = null;
public com.ZenvoNor.Mate.seacservice _seacservice = null;
public com.ZenvoNor.Mate.settings _settings = null;
public com.ZenvoNor.Mate.sp_skt _sp_skt = null;
public com.ZenvoNor.Mate.starter _starter = null;
public com.ZenvoNor.Mate.xuiviewsutils _xuiviewsutils = null;

/**
 * Reads only the cached flag. Connectivity events are the only thing that set it, so it stays
 * False until the first event arrives.
 */
public boolean  _check_internet() throws Exception{
if (_internetconnected==__c.False) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Check Internet-connection..."),__c.True);
return __c.False;
};
return __c.True;
}

public String  _class_globals() throws Exception{
_internetconnected = __c.False;
_ph = new PhoneEvents();
_callback = new Object();
_smtp1 = new SMTPWrapper();
_pop = new POPWrapper();
_smtpserver = "";
_smtplogin = "";
_smtppass = "";
_senderadr = "";
_popserver = "";
_smtpto = "";
_smtpssl = __c.True;
_smtpport = (int) (465);
_popport = (int) (995);
_smtpsent = __c.False;
_latesterror = "";
return "";
}

/**
 * Ports and SSL are not parameters here, so they keep the class_globals defaults unless the public
 * fields are changed after this call. innerInitialize must come first, or its reset would wipe out
 * the assignments below.
 */
public String  _initialize(BA _ba,Object _cb,String _smtpsrv,String _popsrv,String _login,String _pass,String _sender,String _to) throws Exception{
innerInitialize(_ba);
_callback = _cb;
_smtpserver = _smtpsrv;
_smtplogin = _login;
_smtppass = _pass;
_senderadr = _sender;
_popserver = _popsrv;
_smtpto = _to;
return "";
}

/**
 * Any state other than exactly "CONNECTED" is treated as disconnected.
 */
public String  _ph_connectivitychanged(String _networktype,String _state,IntentWrapper _intent) throws Exception{
if ((_state).equals("CONNECTED")) { 
Common.LogImpl("4156237826","ph_ConnectivityChanged: CONNECTED",0);
_internetconnected = __c.True;
}else {
Common.LogImpl("4156237829","ph_ConnectivityChanged: DISCONNECTED",0);
_internetconnected = __c.False;
};
return "";
}

/**
 * The routine runs synchronously up to its first Wait For and then returns a wrapper, which the
 * caller can wait on for the Boolean result.
 */
public Common.ResumableSubWrapper  _sendemail(String _subj,String _body,Map _att) throws Exception{
ResumableSub_SendEmail rsub = new ResumableSub_SendEmail(this,_subj,_body,_att);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}

public String  _smtp1_messagesent(boolean _success) throws Exception{
Common.LogImpl("4156303361","Message Sent: "+BA.ObjectToString(_success),0);
if (_success) { 
_smtpsent = __c.True;
_latesterror = "";
}else {
_smtpsent = __c.False;
// On failure, the error text is taken from the last exception recorded for the activity context.
_latesterror = Common.LastException(getActivityBA()).getMessage();
Common.LogImpl("4156303368","Send Error: "+Common.LastException(getActivityBA()).getMessage(),0);
};
// The callback is optional, and nothing is forwarded if it has no SMTP_MessageSent sub.
if (Common.SubExists(ba,_callback,"SMTP_MessageSent")) { 
Common.CallSubNew2(ba,_callback,"SMTP_MessageSent",(Object)(_success));
};
return "";
}

//the POP status result is consumed by the Wait For in SendEmail
public void  _pop_statuscompleted(boolean _success,int _numberofmessages,int _totalsize) throws Exception{
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender of the event and reports every sub name as not found.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}

 /**
  * State machine. Each case is one step and state holds the next step. resume returns at each Wait
  * For and is re-entered later with the event arguments in result.
  */
 public static class ResumableSub_SendEmail extends BA.ResumableSub {
   public ResumableSub_SendEmail(com.ZenvoNor.Mate.emailclass parent,String _subj,String _body,anywheresoftware.b4a.objects.collections.Map _att) {
this.parent = parent;
this._subj = _subj;
this._body = _body;
this._att = _att;
}
com.ZenvoNor.Mate.emailclass parent;
String _subj;
String _body;
anywheresoftware.b4a.objects.collections.Map _att;
String _networktype = "";
String _state = "";
anywheresoftware.b4a.objects.IntentWrapper _intent = null;
boolean _success = false;
int _numberofmessages = 0;
int _totalsize = 0;
int _i = 0;
int limit30;
int step30;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
parent._ph.Initialize(ba,"ph");
// The send stays suspended until PhoneEvents raises a connectivity change. If no event arrives, no
// mail is sent.
Common.WaitFor("ph_connectivitychanged", ba, this, null);
this.state = 23;
return;
case 23:
this.state = 1;
_networktype = (String) result[0];
_state = (String) result[1];
_intent = (anywheresoftware.b4a.objects.IntentWrapper) result[2];
;
if (true) break;

case 1:
//if
this.state = 6;
if ((_state).equals("CONNECTED")) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
Common.LogImpl("4156172292","ph_ConnectivityChanged: CONNECTED",0);
parent._internetconnected = parent.__c.True;
 if (true) break;

case 5:
this.state = 6;
Common.LogImpl("4156172295","ph_ConnectivityChanged: DISCONNECTED",0);
parent._internetconnected = parent.__c.False;
// The exception message is read only when an exception has been recorded; otherwise the error
// becomes an empty string.
parent._latesterror = parent.__c.LastException(parent.getActivityBA()).IsInitialized() ? parent.__c.LastException(parent.getActivityBA()).getMessage() : "";
parent._check_internet();
Common.ReturnFromResumableSub(this,parent.__c.False);
return;

case 6:
this.state = 7;
;
// The POP check reuses the SMTP login, password and SSL flag. A failed status returns False before
// any SMTP message is built.
parent._pop.Initialize(parent._popserver,parent._popport,parent._smtplogin,parent._smtppass,"pop");
parent._pop.setUseSSL(parent._smtpssl);
parent._pop.Status(ba);
Common.WaitFor("pop_statuscompleted", ba, this, null);
this.state = 24;
return;
case 24:
this.state = 7;
_success = (Boolean) result[0];
_numberofmessages = (Integer) result[1];
_totalsize = (Integer) result[2];
;
if (true) break;

case 7:
//if
this.state = 10;
if (_success==parent.__c.False) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
parent._latesterror = parent.__c.LastException(parent.getActivityBA()).getMessage();
Common.ReturnFromResumableSub(this,parent.__c.False);
return;

case 10:
this.state = 11;
;
parent._smtp1.Initialize(parent._smtpserver,parent._smtpport,parent._smtplogin,parent._smtppass,"SMTP1");
parent._smtp1.setUseSSL(parent._smtpssl);
parent._smtp1.getTo().Add(parent._smtpto);
parent._smtp1.Sender = parent._senderadr;
parent._smtp1.setSubject(_subj);
parent._smtp1.setBody(_body);
// Every "=" in the body is rewritten as "=3D", so "a=b" is sent as "a=3Db".
parent._smtp1.setBody(parent._smtp1.getBody().replace("=","=3D"));
if (true) break;

case 11:
//if
this.state = 22;
// A null map and an uninitialized map both skip the attachment step.
if (_att!= null) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
if (true) break;

case 14:
//if
this.state = 21;
if (_att.IsInitialized()) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
this.state = 20;
this.step30 = 1;
// For a map with 2 entries, limit30 is 1, so indexes 0 and 1 are attached. An empty map gives -1,
// and the loop body never runs.
this.limit30 = (int) (_att.getSize()-1);
_i = 0;
this.state = 25;
if (true) break;

case 25:
//for
this.state = 20;
if ((step30 > 0 && _i <= limit30) || (step30 < 0 && _i >= limit30)) this.state = 19;
if (true) break;

case 26:
this.state = 25;
_i = ((int)(0 + _i + step30)) ;
if (true) break;

case 19:
this.state = 26;
// The map value is passed as the directory and the key as the file name, so the map must be keyed
// by file name.
parent._smtp1.AddAttachment(BA.ObjectToString(_att.GetValueAt(_i)),BA.ObjectToString(_att.GetKeyAt(_i)));
if (true) break;

case 20:
this.state = 21;
;
 if (true) break;

case 21:
this.state = 22;
;
 if (true) break;

case 22:
this.state = -1;
;
parent._smtp1.Send(ba);
// True only means Send was started. Whether delivery succeeded is reported later through
// _smtp1_messagesent.
Common.ReturnFromResumableSub(this,parent.__c.True);
return;
}
}
}
}
}
