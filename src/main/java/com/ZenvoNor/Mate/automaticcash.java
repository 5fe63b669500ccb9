/*
 * Runs a payment dialog for a cash machine reached over HTTP. The dialog is drawn as a full-screen
 * overlay on the caller's activity, and it exchanges JSON requests with the machine at _cashurl.
 * The id of the pending payment is kept in SELFCASH/ongoingPayment.txt under the default external
 * directory. This file is shared state: PaymentRequest writes it, connectiontimer_tick and
 * CancelPayment read it, and it is cleared when a payment ends or the machine rejects the id. The
 * outcome goes back to main_2's PaymentRequest_completed as the inserted amount, or 0. _initialize
 * must run before _paymentrequest, because it creates the views and the polling timer.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class automaticcash extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub lookup table built by the first instance is reused by every later
     * instance of this class.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Builds the BA context only on the first call. It then always runs class_globals, which
     * resets every field below to a fresh object, so anything assigned before this call would be
     * overwritten.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.automaticcash");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode, class_globals is called by reflection. Otherwise it is raised as an
        // event. Either way the globals are created before _initialize stores the activity.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.automaticcash.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Poll timer. It is enabled only through _run_connection_timer, and each tick sends one status
 * query.
 */
public anywheresoftware.b4a.objects.Timer _connectiontimer = null;
/**
 * Built once in class_globals from main_2's IP field, so a later change to that field is not seen
 * by an existing instance.
 */
public String _cashurl = "";
/**
 * Amount inserted so far, in currency units (cents divided by 100). _updatepaymentdetails sets it,
 * and PrelievoPerRimborso reads it.
 */
public double _pagato = 0;
public anywheresoftware.b4a.objects.ActivityWrapper _mactivity = null;
public Object _mcallback = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlshadow = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcontainer = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldapagare = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblinserito = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblresto = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnannulla = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblesito = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnconferma = null;
public b4a.example.dateutils _dateutils = null;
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
 * Starts the cancel flow and, inside the resumable sub, suspends until CancelPayment_completed is
 * raised.
 */
public void  _btnannulla_click() throws Exception{
ResumableSub_btnAnnulla_Click rsub = new ResumableSub_btnAnnulla_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btnAnnulla_Click extends BA.ResumableSub {
public ResumableSub_btnAnnulla_Click(com.ZenvoNor.Mate.automaticcash parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.automaticcash parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // The resumable sub is a state machine. Each return after WaitFor or Sleep suspends it, and
    // the framework calls resume again with the awaited result. State -1 ends it.
    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = -1;
// CancelPayment raises its completion with CallSubDelayed, so the event is queued and cannot fire
// before the WaitFor below has registered.
parent._cancelpayment();
// waits until CancelPayment has signalled its completion
parent.__c.WaitFor("cancelpayment_completed", ba, this, null);
this.state = 1;
return;

case 1:
this.state = -1;
break;

            }
        }
    }
}
/**
 * Closes the overlay and reports 0.0, but only while main_2 is not paused. A paused main_2 leaves
 * the overlay in place.
 */
public String  _btnconferma_click() throws Exception{
if (__c.Not(__c.IsPaused(ba, main_2.getObject()))) { 
_pnlshadow.RemoveView();
__c.CallSubNew2(ba, main_2.getObject(),"PaymentRequest_completed",(Object)(0.0));
 };
return "";
}
/**
 * Sends a cancel request (tipo 3) for the id stored in the file. On success nothing more is done
 * here, because the next status poll is expected to show the cancelled outcome.
 */
public void  _cancelpayment() throws Exception{
ResumableSub_CancelPayment rsub = new ResumableSub_CancelPayment(this);
rsub.resume(ba, null);
}
public static class ResumableSub_CancelPayment extends BA.ResumableSub {
public ResumableSub_CancelPayment(com.ZenvoNor.Mate.automaticcash parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.automaticcash parent;
String _id = "";
boolean _rimborsabile = false;
String _codrimborsabile = "";
String _richiestajson = "";
httpjob _j3 = null;
double _res = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
_id = "";
// The id comes from the file, so an empty file sends an empty id.
_id = parent.__c.File.ReadString(parent.__c.File.getDirDefaultExternal(),"SELFCASH/ongoingPayment.txt");
_rimborsabile = false;
_rimborsabile = false;
_codrimborsabile = "";
// The cancel type sent is the string "2", built from the number 2.
_codrimborsabile = BA.NumberToString(2);
_richiestajson = "";
_richiestajson = "{ \"tipo\" : \"3\", \"id\" : \"" +_id +"\", \"tipo_annullamento\": \"" +_codrimborsabile +"\",  \"opName\": \"op1\" }";
parent.__c.LogImpl("446989334","Cancel request: "+_richiestajson,0);
_j3 = new httpjob();
_j3._initialize(ba,"j3",parent);
// Each HTTP job waits at most 10000 ms before it counts as failed.
_j3._getrequest().setTimeout(10000);
_j3._poststring(parent._cashurl,_richiestajson);
_j3._getrequest().SetContentType("application/json;charset=UTF-8");
// Suspends until this job's jobdone event. The job itself comes back in result[0].
parent.__c.WaitFor("jobdone", ba, this, _j3);
this.state = 7;
return;

case 7:
this.state = 1;
_j3 = (httpjob) result[0];
break;

case 1:
this.state = 6;
if (_j3._success) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
break;

// On a failed connection the dialog is torn down: polling stops, the overlay is removed and main_2
// is told 0.0 was paid.
case 5:
this.state = 6;
parent.__c.LogImpl("446989353","Il server non ha risposto",0);
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Impossibile connettersi alla Automatic Cash. Verificare se l'indirizzo ip è corretto"),parent.__c.True);
parent._run_connection_timer(parent.__c.False);
parent._pnlshadow.RemoveView();
_res = 0.00;
parent.__c.CallSubNew2(ba, main_2.getObject(),"PaymentRequest_completed",(Object)(_res));
break;

// Reached on both success and failure. The job is released, and the completion event is always
// raised, so btnAnnulla_Click never stays suspended.
case 6:
this.state = -1;
_j3._release();
parent.__c.CallSubDelayed(ba,parent,"CancelPayment_completed");
break;

            }
        }
    }
}
/**
 * Returns True only when the file exists and is empty. A missing file is first created empty, so
 * the first call ever reports no pending payment.
 */
public boolean  _checkorder() throws Exception{
if (__c.File.Exists(__c.File.getDirDefaultExternal(),"SELFCASH/ongoingPayment.txt")==__c.False) { 
__c.File.WriteString(__c.File.getDirDefaultExternal(),"SELFCASH/ongoingPayment.txt","");
 };
// an empty file means that no payment is in progress
if (__c.File.ReadString(__c.File.getDirDefaultExternal(),"SELFCASH/ongoingPayment.txt").equals("")) { 
__c.LogImpl("446268424","Il file ongoingPayment e' vuoto, quindi non ci sono pagamenti in corso",0);
return __c.True;
 }else {
__c.LogImpl("446268429","Contenuto del file in checkOrder : \""+__c.File.ReadString(__c.File.getDirDefaultExternal(),"SELFCASH/ongoingPayment.txt")+BA.ObjectToString(__c.Chr((int) (34)))+"",0);
 };
return __c.False;
}
/**
 * Sends the same status query (tipo 2) as the timer tick, but through _jsonrequest, so any reply
 * is handled by _response.
 */
public String  _checkpaymentstatus() throws Exception{
_jsonrequest("{ "+BA.ObjectToString(__c.Chr((int) (34)))+"tipo"+BA.ObjectToString(__c.Chr((int) (34)))+": "+BA.ObjectToString(__c.Chr((int) (34)))+"2"+BA.ObjectToString(__c.Chr((int) (34)))+", "+BA.ObjectToString(__c.Chr((int) (34)))+"id"+BA.ObjectToString(__c.Chr((int) (34)))+": "+BA.ObjectToString(__c.Chr((int) (34)))+""+__c.File.ReadString(__c.File.getDirDefaultExternal(),"SELFCASH/ongoingPayment.txt")+""+BA.ObjectToString(__c.Chr((int) (34)))+", "+BA.ObjectToString(__c.Chr((int) (34)))+"opName"+BA.ObjectToString(__c.Chr((int) (34)))+": "+BA.ObjectToString(__c.Chr((int) (34)))+"op1"+BA.ObjectToString(__c.Chr((int) (34)))+" }");
return "";
}
/**
 * Called from innerInitialize. It creates a new, not yet initialized wrapper for every view and
 * for the timer. _draw and _initialize then initialize them.
 */
public String  _class_globals() throws Exception{
_connectiontimer = new anywheresoftware.b4a.objects.Timer();
_cashurl = "";
_cashurl = "https://"+main_2._automaticcash_ip +"/selfcashapi/";
_pagato = 0;
_mactivity = new anywheresoftware.b4a.objects.ActivityWrapper();
_mcallback = new Object();
_pnlshadow = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlcontainer = new anywheresoftware.b4a.objects.PanelWrapper();
_lbldapagare = new anywheresoftware.b4a.objects.LabelWrapper();
_lblinserito = new anywheresoftware.b4a.objects.LabelWrapper();
_lblresto = new anywheresoftware.b4a.objects.LabelWrapper();
_btnannulla = new anywheresoftware.b4a.objects.ButtonWrapper();
_lblesito = new anywheresoftware.b4a.objects.LabelWrapper();
_btnconferma = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * Fired every 1000 ms while polling is on. Each tick starts its own resumable sub, so with a reply
 * slower than one second several status jobs can be in flight at once.
 */
public void  _connectiontimer_tick() throws Exception{
ResumableSub_connectiontimer_tick rsub = new ResumableSub_connectiontimer_tick(this);
rsub.resume(ba, null);
}
public static class ResumableSub_connectiontimer_tick extends BA.ResumableSub {
public ResumableSub_connectiontimer_tick(com.ZenvoNor.Mate.automaticcash parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.automaticcash parent;
String _checkpayment = "";
String _paymentid = "";
httpjob _j2 = null;
anywheresoftware.b4a.objects.collections.JSONParser _json = null;

anywheresoftware.b4a.objects.collections.Map _map1 = null;
String _id = "";
String _text = "";
String _tipo = "";
double _res = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
_checkpayment = "";
_paymentid = "";
// The id is captured before the request so the reply can be matched against the file later.
_paymentid = parent.__c.File.ReadString(parent.__c.File.getDirDefaultExternal(),"SELFCASH/ongoingPayment.txt");
// Builds a status query of the form { "tipo": "2", "id": "<id>", "opName": "op1" }. Chr(34)
// supplies each double quote.
_checkpayment = "{ "+BA.ObjectToString(parent.__c.Chr((int) (34)))+"tipo"+BA.ObjectToString(parent.__c.Chr((int) (34)))+": "+BA.ObjectToString(parent.__c.Chr((int) (34)))+"2"+BA.ObjectToString(parent.__c.Chr((int) (34)))+", "+BA.ObjectToString(parent.__c.Chr((int) (34)))+"id"+BA.ObjectToString(parent.__c.Chr((int) (34)))+": "+BA.ObjectToString(parent.__c.Chr((int) (34)))+""+_paymentid+""+BA.ObjectToString(parent.__c.Chr((int) (34)))+", "+BA.ObjectToString(parent.__c.Chr((int) (34)))+"opName"+BA.ObjectToString(parent.__c.Chr((int) (34)))+": "+BA.ObjectToString(parent.__c.Chr((int) (34)))+"op1"+BA.ObjectToString(parent.__c.Chr((int) (34)))+" }";
_j2 = new httpjob();
_j2._initialize(ba,"j2",parent);
_j2._getrequest().setTimeout(10000);
_j2._poststring(parent._cashurl,_checkpayment);
_j2._getrequest().SetContentType("application/json;charset=UTF-8");
parent.__c.WaitFor("jobdone", ba, this, _j2);
this.state = 13;
return;

case 13:
this.state = 1;
_j2 = (httpjob) result[0];
break;

case 1:
this.state = 12;
if (_j2._success) { 
this.state = 3;
}else {
this.state = 11;
}
break;

case 3:
this.state = 4;
parent.__c.LogImpl("446923799",_j2._getstring(),0);
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_id = "";
_text = "";
_tipo = "";
_json.Initialize(_j2._getstring());
_map1 = _json.NextObject();
_id = BA.ObjectToString(_map1.Get((Object)("id")));
_tipo = BA.ObjectToString(_map1.Get((Object)("tipo")));
break;

case 4:
this.state = 9;
// message 104: the id stored in the file is not known to the cash machine
if (_tipo.equals(BA.NumberToString(2)) && _paymentid.equals(parent.__c.File.ReadString(parent.__c.File.getDirDefaultExternal(),"SELFCASH/ongoingPayment.txt"))) { 
this.state = 6;
}else if(_tipo.equals("null") && _map1.Get((Object)("mess")).equals((Object)(104))) { 
this.state = 8;
}
break;

case 6:
this.state = 9;
parent._updatepaymentdetails(_j2._getstring());
break;

case 8:
this.state = 9;
parent.__c.LogImpl("446923817","ID nel file errato",0);
// Clearing the file lets the next PaymentRequest pass _checkorder.
parent.__c.File.WriteString(parent.__c.File.getDirDefaultExternal(),"SELFCASH/ongoingPayment.txt","");
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Pagamento pendente. Rieffettuare la richiesta."),parent.__c.True);
parent._run_connection_timer(parent.__c.False);
parent._pnlshadow.RemoveView();
_res = 0.00;
parent.__c.CallSubNew2(ba, main_2.getObject(),"PaymentRequest_completed",(Object)(_res));
break;

case 9:
this.state = 12;
break;

// Same teardown as any failed connection: stop polling, remove the overlay, report 0.0.
case 11:
this.state = 12;
parent.__c.LogImpl("446923826","Il server non ha risposto",0);
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Impossibile connettersi alla Automatic Cash. Verificare se l'indirizzo ip è corretto"),parent.__c.True);
parent._run_connection_timer(parent.__c.False);
parent._pnlshadow.RemoveView();
_res = 0.00;
parent.__c.CallSubNew2(ba, main_2.getObject(),"PaymentRequest_completed",(Object)(_res));
break;

// Reached on every path after the job returns, including replies that match neither branch.
case 12:
this.state = -1;
_j2._release();
break;

            }
        }
    }
}
/**
 * Builds the overlay and adds it to _mactivity, which must already be set by _initialize. Calling
 * it twice adds the views again.
 */
public String  _draw() throws Exception{
int _widthpanel = 0;
int _heightpanel = 0;
int _esitoheight = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bgcontainer = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bgcontrols = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bgcontrols2 = null;
_pnlshadow.Initialize(ba,"pnlShadow");
_pnlcontainer.Initialize(ba,"");
_lbldapagare.Initialize(ba,"");
_lblinserito.Initialize(ba,"");
_lblresto.Initialize(ba,"");
_btnannulla.Initialize(ba,"btnAnnulla");
_lblesito.Initialize(ba,"lblEsito");
_btnconferma.Initialize(ba,"btnConferma");
_widthpanel = __c.DipToCurrent((int) (500));
_heightpanel = __c.DipToCurrent((int) (300));
// each row takes a fifth of the panel height
_esitoheight = (int) (_heightpanel/(double)5);
// A translucent full-screen panel covers the activity behind the dialog.
_mactivity.AddView((android.view.View)(_pnlshadow.getObject()),(int) (0),(int) (0),_mactivity.getWidth(),_mactivity.getHeight());
// The 500x300 dip container is centered. For example, on a 1280 px wide activity at density 1 its
// left edge is (1280-500)/2 = 390.
_pnlshadow.AddView((android.view.View)(_pnlcontainer.getObject()),(int) ((_mactivity.getWidth()-_widthpanel)/(double)2),(int) ((_mactivity.getHeight()-_heightpanel)/(double)2),_widthpanel,_heightpanel);
_bgcontainer = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bgcontainer.Initialize(__c.Colors.White,__c.DipToCurrent((int) (25)));
_pnlcontainer.setBackground((android.graphics.drawable.Drawable)(_bgcontainer.getObject()));
_pnlshadow.setColor(__c.Colors.ARGB((int) (100),(int) (0),(int) (0),(int) (0)));
// The three labels fill rows 0, 1 and 2. At density 1 these rows start at 0, 60 and 120 px.
_pnlcontainer.AddView((android.view.View)(_lbldapagare.getObject()),(int) (0),(int) (0),_widthpanel,_esitoheight);
_pnlcontainer.AddView((android.view.View)(_lblinserito.getObject()),(int) (0),_esitoheight,_widthpanel,_esitoheight);
_pnlcontainer.AddView((android.view.View)(_lblresto.getObject()),(int) (0),_esitoheight*2,_widthpanel,_esitoheight);
// The Annulla button, at density 1: left 100, top 3*60+30 = 210, width 500-200 = 300, height
// 2*60-60 = 60.
_pnlcontainer.AddView((android.view.View)(_btnannulla.getObject()),__c.DipToCurrent((int) (100)),(int) (_esitoheight*3+__c.DipToCurrent((int) (30))),_widthpanel-__c.DipToCurrent((int) (200)),(int) (_esitoheight*2-__c.DipToCurrent((int) (60))));
_lblesito.setGravity(__c.Bit.Or(__c.Gravity.CENTER_HORIZONTAL,__c.Gravity.CENTER_VERTICAL));
_lblesito.setPadding(new int[]{__c.DipToCurrent((int) (20)),(int) (0),__c.DipToCurrent((int) (20)),(int) (0)});
// The OK button has the same size and sits 10 dip above the container's bottom. At density 1 its
// top is 300-60-10 = 230, read from the container's layout height.
_pnlcontainer.AddView((android.view.View)(_btnconferma.getObject()),__c.DipToCurrent((int) (100)),(int) (_pnlcontainer.getHeight()-(_esitoheight*2-__c.DipToCurrent((int) (60)))-__c.DipToCurrent((int) (10))),_widthpanel-__c.DipToCurrent((int) (200)),(int) (_esitoheight*2-__c.DipToCurrent((int) (60))));
// The outcome label fills the gap between the RESTO row and the OK button. At density 1 that is
// from 180 to 230, so 50 px high.
_pnlcontainer.AddView((android.view.View)(_lblesito.getObject()),(int) (0),(int) (_lblresto.getTop()+_lblresto.getHeight()),_pnlcontainer.getWidth(),(int) (_btnconferma.getTop()-(_lblresto.getTop()+_lblresto.getHeight())));
// The outcome label and OK button stay hidden until _updatepaymentdetails sees a finished payment.
_lblesito.setVisible(__c.False);
_btnconferma.setVisible(__c.False);
_lbldapagare.setText(BA.ObjectToCharSequence("DA PAGARE"));
_lblinserito.setText(BA.ObjectToCharSequence("INSERITO"));
_lblresto.setText(BA.ObjectToCharSequence("RESTO"));
_btnannulla.setText(BA.ObjectToCharSequence("Annulla"));
_btnconferma.setText(BA.ObjectToCharSequence("OK"));
_lbldapagare.setTextColor(__c.Colors.Black);
_lblinserito.setTextColor(__c.Colors.Black);
_lblresto.setTextColor(__c.Colors.Black);
_btnannulla.setTextColor(__c.Colors.White);
_lblesito.setTextColor(__c.Colors.Red);
_btnconferma.setTextColor(__c.Colors.White);
_lbldapagare.setTextSize((float) (22));
_lblinserito.setTextSize((float) (22));
_lblresto.setTextSize((float) (22));
_btnannulla.setTextSize((float) (22));
_lblesito.setTextSize((float) (18));
_btnconferma.setTextSize((float) (22));
_lbldapagare.setPadding(new int[]{__c.DipToCurrent((int) (25)),(int) (0),(int) (0),(int) (0)});
_lblinserito.setPadding(new int[]{__c.DipToCurrent((int) (25)),(int) (0),(int) (0),(int) (0)});
_lblresto.setPadding(new int[]{__c.DipToCurrent((int) (25)),(int) (0),(int) (0),(int) (0)});
_btnannulla.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_bgcontrols = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bgcontrols2 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bgcontrols.Initialize(__c.Colors.Gray,__c.DipToCurrent((int) (15)));
_bgcontrols2.Initialize(__c.Colors.Gray,__c.DipToCurrent((int) (15)));
_btnannulla.setBackground((android.graphics.drawable.Drawable)(_bgcontrols.getObject()));
_btnconferma.setBackground((android.graphics.drawable.Drawable)(_bgcontrols2.getObject()));
return "";
}
/**
 * Must be called before any other method. It stores the activity that hosts the overlay and makes
 * sure the SELFCASH directory exists, since the payment-id file lives there.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _activity,Object _payment) throws Exception{
innerInitialize(_ba);
_mactivity = _activity;
_mcallback = _payment;
if (__c.Not(__c.File.Exists(__c.File.getDirDefaultExternal(),"SELFCASH"))) { 
__c.File.MakeDir(__c.File.getDirDefaultExternal(),"SELFCASH");
 };
// The timer is created disabled. Polling begins only when a payment request has been sent or found
// pending.
_connectiontimer.Initialize(ba,"connectiontimer",(long) (1000));
_connectiontimer.setEnabled(__c.False);
return "";
}
public void  _jobdone(httpjob _j) throws Exception{
}
/**
 * Posts any JSON body to _cashurl. A successful reply goes to _response, and a failure tears down
 * the dialog and reports 0.0. The call returns to the caller as soon as the job is sent.
 */
public void  _jsonrequest(String _richiestajson) throws Exception{
ResumableSub_JsonRequest rsub = new ResumableSub_JsonRequest(this,_richiestajson);
rsub.resume(ba, null);
}
public static class ResumableSub_JsonRequest extends BA.ResumableSub {
public ResumableSub_JsonRequest(com.ZenvoNor.Mate.automaticcash parent,String _richiestajson) {
this.parent = parent;
this._richiestajson = _richiestajson;
}
com.ZenvoNor.Mate.automaticcash parent;
String _richiestajson;
httpjob _j = null;
double _res = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
_j = new httpjob();
// The empty event name is used because the reply is collected with WaitFor on this job, not
// through a named handler.
_j._initialize(ba,"",parent);
_j._getrequest().setTimeout(10000);
_j._poststring(parent._cashurl,_richiestajson);
_j._getrequest().SetContentType("application/json;charset=UTF-8");
parent.__c.WaitFor("jobdone", ba, this, _j);
this.state = 7;
return;

case 7:
this.state = 1;
_j = (httpjob) result[0];
break;

case 1:
this.state = 6;
if (_j._success) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
parent.__c.LogImpl("446137359",_j._getstring(),0);
parent._response(_j._getstring());
break;

case 5:
this.state = 6;
parent.__c.LogImpl("446137362","Il server non ha risposto",0);
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Impossibile connettersi alla Automatic Cash. Verificare se l'indirizzo ip è corretto"),parent.__c.True);
parent._run_connection_timer(parent.__c.False);
parent._pnlshadow.RemoveView();
_res = 0.00;
parent.__c.CallSubNew2(ba, main_2.getObject(),"PaymentRequest_completed",(Object)(_res));
break;

case 6:
this.state = -1;
_j._release();
break;

            }
        }
    }
}
/**
 * Converts the amount to cents, shows the dialog, and then either starts a new payment or, if an
 * id is still stored, resumes polling the old one.
 */
public void  _paymentrequest(double _impo) throws Exception{
ResumableSub_PaymentRequest rsub = new ResumableSub_PaymentRequest(this,_impo);
rsub.resume(ba, null);
}
public static class ResumableSub_PaymentRequest extends BA.ResumableSub {
public ResumableSub_PaymentRequest(com.ZenvoNor.Mate.automaticcash parent,double _impo) {
this.parent = parent;
this._impo = _impo;
}
com.ZenvoNor.Mate.automaticcash parent;
double _impo;
int _importo = 0;
String _request = "";
httpjob _j1 = null;
anywheresoftware.b4a.objects.collections.JSONParser _json = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
String _id = "";
String _text = "";
String _tipo = "";
double _res = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            // For example, _impo 12.5 becomes Round(1250.0) = 1250 cents.
            case 0:
this.state = 1;
// amount in cents
_importo = (int) (parent.__c.Round(_impo*100));
break;

case 1:
this.state = 22;
if (parent.__c.IsNumber(BA.NumberToString(_importo))) { 
this.state = 3;
}else {
this.state = 21;
}
break;

case 3:
this.state = 4;
parent._draw();
// The label shows the amount converted back from cents, so 1250 is displayed from 12.5.
parent._lbldapagare.setText(BA.ObjectToCharSequence("DA PAGARE "+parent._utils._formattaprezzo /*String*/ (ba,BA.NumberToString(parent._utils._round5up /*double*/ (ba,_importo/(double)100,(int) (2))))+"€"));
_request = "";
// The payment request has tipo "1", the amount in cents as a string, and refundable "1".
_request = "{ "+BA.ObjectToString(parent.__c.Chr((int) (34)))+"tipo"+BA.ObjectToString(parent.__c.Chr((int) (34)))+": "+BA.ObjectToString(parent.__c.Chr((int) (34)))+"1"+BA.ObjectToString(parent.__c.Chr((int) (34)))+", "+BA.ObjectToString(parent.__c.Chr((int) (34)))+"importo"+BA.ObjectToString(parent.__c.Chr((int) (34)))+": "+BA.ObjectToString(parent.__c.Chr((int) (34)))+""+BA.NumberToString(_importo)+""+BA.ObjectToString(parent.__c.Chr((int) (34)))+", "+BA.ObjectToString(parent.__c.Chr((int) (34)))+"opName"+BA.ObjectToString(parent.__c.Chr((int) (34)))+": "+BA.ObjectToString(parent.__c.Chr((int) (34)))+"admin"+BA.ObjectToString(parent.__c.Chr((int) (34)))+", "+BA.ObjectToString(parent.__c.Chr((int) (34)))+"operatore"+BA.ObjectToString(parent.__c.Chr((int) (34)))+": "+BA.ObjectToString(parent.__c.Chr((int) (34)))+"op1"+BA.ObjectToString(parent.__c.Chr((int) (34)))+" ,"+BA.ObjectToString(parent.__c.Chr((int) (34)))+"refundable"+BA.ObjectToString(parent.__c.Chr((int) (34)))+": "+BA.ObjectToString(parent.__c.Chr((int) (34)))+"1"+BA.ObjectToString(parent.__c.Chr((int) (34)))+" }";
break;

case 4:
this.state = 19;
// A new payment is posted only when no id is stored in the file.
if (parent._checkorder()) { 
this.state = 6;
}else {
this.state = 18;
}
break;

case 6:
this.state = 7;
_j1 = new httpjob();
_j1._initialize(ba,"",parent);
_j1._getrequest().setTimeout(10000);
_j1._poststring(parent._cashurl,_request);
_j1._getrequest().SetContentType("application/json;charset=UTF-8");
parent.__c.WaitFor("jobdone", ba, this, _j1);
this.state = 23;
return;

case 23:
this.state = 7;
_j1 = (httpjob) result[0];
break;

case 7:
this.state = 16;
if (_j1._success) { 
this.state = 9;
}else {
this.state = 15;
}
break;

case 9:
this.state = 10;
parent.__c.LogImpl("446333983",_j1._getstring(),0);
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_id = "";
_text = "";
_tipo = "";
_json.Initialize(_j1._getstring());
_map1 = _json.NextObject();
_id = BA.ObjectToString(_map1.Get((Object)("id")));
_tipo = BA.ObjectToString(_map1.Get((Object)("tipo")));
break;

case 10:
this.state = 13;
if (_tipo.equals(BA.NumberToString(1))) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
// Only a reply with tipo "1" records the new id, which later ticks and cancels rely on.
parent.__c.File.WriteString(parent.__c.File.getDirDefaultExternal(),"SELFCASH/ongoingPayment.txt",_id);
break;

case 13:
this.state = 16;
parent.__c.LogImpl("446333999","Response: "+_j1._getstring(),0);
// Polling starts after any successful reply, even one that stored no id. Ticks will then query
// with whatever the file holds.
parent._run_connection_timer(parent.__c.True);
break;

case 15:
this.state = 16;
parent.__c.LogImpl("446334003","Il server non ha risposto",0);
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Impossibile connettersi alla Automatic Cash. Verificare se l'indirizzo ip è corretto"),parent.__c.True);
parent._run_connection_timer(parent.__c.False);
parent._pnlshadow.RemoveView();
_res = 0.00;
parent.__c.CallSubNew2(ba, main_2.getObject(),"PaymentRequest_completed",(Object)(_res));
break;

case 16:
this.state = 19;
_j1._release();
break;

// A payment is still pending, so no new request is sent. The stored payment is polled instead, and
// the dialog says one is in progress.
case 18:
this.state = 19;
parent.__c.LogImpl("446334015","Nuovo pagamento non inoltrato, esiste ancora un pagamento in corso",0);
parent._lblesito.setVisible(parent.__c.True);
parent._lblesito.setText(BA.ObjectToCharSequence("È ancora in corso un pagamento"));
parent._run_connection_timer(parent.__c.True);
break;

case 19:
this.state = 22;
break;

case 21:
this.state = 22;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Importo non valido, inserire una stringa numerica"),parent.__c.True);
break;

case 22:
this.state = -1;
break;

            }
        }
    }
}
/**
 * After a 2 s pause, asks the machine to dispense the last inserted amount (_pagato) in every
 * denomination (tipo 10, taglio "all").
 */
public void  _prelievoperrimborso() throws Exception{
ResumableSub_PrelievoPerRimborso rsub = new ResumableSub_PrelievoPerRimborso(this);
rsub.resume(ba, null);
}
public static class ResumableSub_PrelievoPerRimborso extends BA.ResumableSub {
public ResumableSub_PrelievoPerRimborso(com.ZenvoNor.Mate.automaticcash parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.automaticcash parent;
int _intpagato = 0;
String _richiestajson = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = -1;
_richiestajson = "";
// Suspends for 2000 ms, then resumes in state 1.
parent.__c.Sleep(ba,this,(int) (2000));
this.state = 1;
return;

case 1:
this.state = -1;
_intpagato = (int) (0);
// amount in cents
_intpagato = (int) (parent.__c.Round(parent._pagato*100));
_richiestajson = "{ "+BA.ObjectToString(parent.__c.Chr((int) (34)))+"tipo"+BA.ObjectToString(parent.__c.Chr((int) (34)))+": "+BA.ObjectToString(parent.__c.Chr((int) (34)))+"10"+BA.ObjectToString(parent.__c.Chr((int) (34)))+",  "+BA.ObjectToString(parent.__c.Chr((int) (34)))+"importo"+BA.ObjectToString(parent.__c.Chr((int) (34)))+": "+BA.ObjectToString(parent.__c.Chr((int) (34)))+""+BA.NumberToString(_intpagato)+""+BA.ObjectToString(parent.__c.Chr((int) (34)))+","+BA.ObjectToString(parent.__c.Chr((int) (34)))+"opName"+BA.ObjectToString(parent.__c.Chr((int) (34)))+": "+BA.ObjectToString(parent.__c.Chr((int) (34)))+""+BA.ObjectToString(parent.__c.Chr((int) (34)))+","+BA.ObjectToString(parent.__c.Chr((int) (34)))+"taglio"+BA.ObjectToString(parent.__c.Chr((int) (34)))+": "+BA.ObjectToString(parent.__c.Chr((int) (34)))+"all"+BA.ObjectToString(parent.__c.Chr((int) (34)))+" }";
parent.__c.LogImpl("446727183","Richiesta di prelievo : "+_richiestajson,0);
// _jsonrequest suspends at its first WaitFor and returns here, so the completion below is queued
// before the machine's reply has arrived.
parent._jsonrequest(_richiestajson);
parent.__c.CallSubDelayed(ba,parent,"PrelievoPerRimborso_completed");
break;

            }
        }
    }
}
/**
 * Sends a refund request (tipo 65) for the given id. The reply goes through _response.
 */
public String  _refundrequest(String _id) throws Exception{
_jsonrequest("{ "+BA.ObjectToString(__c.Chr((int) (34)))+"tipo"+BA.ObjectToString(__c.Chr((int) (34)))+": "+BA.ObjectToString(__c.Chr((int) (34)))+"65"+BA.ObjectToString(__c.Chr((int) (34)))+", "+BA.ObjectToString(__c.Chr((int) (34)))+"id"+BA.ObjectToString(__c.Chr((int) (34)))+": "+BA.ObjectToString(__c.Chr((int) (34)))+""+_id+""+BA.ObjectToString(__c.Chr((int) (34)))+" }");
return "";
}
/**
 * Handles replies sent through _jsonrequest. tipo "2" refreshes the dialog, and tipo "1" stores
 * the new payment id.
 */
public String  _response(String _risposta) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jsonrispost = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
String _id = "";
String _tipo = "";
_jsonrispost = new anywheresoftware.b4a.objects.collections.JSONParser();
_m = new anywheresoftware.b4a.objects.collections.Map();
_id = "";
_tipo = "";
_jsonrispost.Initialize(_risposta);
_m = _jsonrispost.NextObject();
_id = BA.ObjectToString(_m.Get((Object)("id")));
_tipo = BA.ObjectToString(_m.Get((Object)("tipo")));
__c.LogImpl("446202893",_id,0);
if (_tipo.equals(BA.NumberToString(2))) { 
_updatepaymentdetails(_risposta);
 };
if (_tipo.equals(BA.NumberToString(1))) { 
__c.File.WriteString(__c.File.getDirDefaultExternal(),"SELFCASH/ongoingPayment.txt",_id);
 };
if (__c.Not(_tipo.equals(BA.NumberToString(1))) && __c.Not(_tipo.equals(BA.NumberToString(2)))) { 
__c.LogImpl("446202905","",0);
 };
__c.LogImpl("446202910","Response: "+_risposta,0);
return "";
}
/**
 * Both branches reset the interval to 1000 ms, so a tick always comes one second after polling is
 * switched on.
 */
public String  _run_connection_timer(boolean _status) throws Exception{
if (_status) { 
_connectiontimer.setInterval((long) (1000));
_connectiontimer.setEnabled(__c.True);
 }else {
_connectiontimer.setInterval((long) (1000));
_connectiontimer.setEnabled(__c.False);
 };
return "";
}
/**
 * Parses a status reply, updates the INSERITO and RESTO rows, and, when payment_status is "1",
 * ends polling and shows the outcome.
 */
public String  _updatepaymentdetails(String _risposta) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map1 = null;
anywheresoftware.b4a.objects.collections.JSONParser _jsonparser = null;
String _paymentstatus = "";
anywheresoftware.b4a.objects.collections.Map _paymentdetails = null;
String _status = "";
String _importo = "";
String _resto = "";
String _stampa = "";
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_jsonparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jsonparser.Initialize(_risposta);
_map1 = _jsonparser.NextObject();
_paymentstatus = BA.ObjectToString(_map1.Get((Object)("payment_status")));
_paymentdetails = new anywheresoftware.b4a.objects.collections.Map();
// payment_details is a nested JSON object. It is wrapped as a Map so its fields can be read with
// Get.
_paymentdetails = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_map1.Get((Object)("payment_details")))));
_status = BA.ObjectToString(_paymentdetails.Get((Object)("status")));
_importo = BA.ObjectToString(_paymentdetails.Get((Object)("amount")));
_pagato = BA.ObjectToNumber(_paymentdetails.Get((Object)("inserted")));
// Change is computed in cents before scaling. For example, inserted 2000 and amount 1500 give 500,
// so _pagato becomes 20.0 and the change 5.0.
_resto = BA.NumberToString(_pagato-Double.parseDouble(_importo));
// amounts arrive in cents
_pagato = _pagato/(double)100;
_resto = BA.NumberToString(Double.parseDouble(_resto)/(double)100);
_lblinserito.setText(BA.ObjectToCharSequence("INSERITO "+_utils._formattaprezzo /*String*/ (ba,BA.NumberToString(_utils._round5up /*double*/ (ba,_pagato,(int) (2))))+"€"));
_lblresto.setText(BA.ObjectToCharSequence("RESTO "+_utils._formattaprezzo /*String*/ (ba,BA.NumberToString(_utils._round5up /*double*/ (ba,(double)(Double.parseDouble(_resto)),(int) (2))))+"€"));
__c.LogImpl("446661733","Da pagare "+_importo,0);
_stampa = "Pagato "+BA.NumberToString(_pagato);
__c.LogImpl("446661734",_stampa,__c.Colors.Green);
__c.LogImpl("446661735","Resto "+_resto,0);
// payment_status 1: the payment has ended, show its outcome
if (_paymentstatus.equals(BA.NumberToString(1))) { 
// Clearing the file marks that no payment is pending, so the next request is allowed.
__c.File.WriteString(__c.File.getDirDefaultExternal(),"SELFCASH/ongoingPayment.txt","");
_run_connection_timer(__c.False);
_btnannulla.setVisible(__c.False);
_lblesito.setVisible(__c.True);
_btnconferma.setVisible(__c.True);
if (_status.equals("completed")) { 
// A completed payment closes the dialog at once and reports the inserted amount, but only while
// main_2 is not paused. Any other final status leaves the dialog open with its message until OK is
// pressed.
if (__c.Not(__c.IsPaused(ba, main_2.getObject()))) { 
_pnlshadow.RemoveView();
__c.CallSubNew2(ba, main_2.getObject(),"PaymentRequest_completed",(Object)(_pagato));
 };
}else if(_status.equals("notCompleted")) { 
_lblesito.setText(BA.ObjectToCharSequence("Il pagamento non è ancora completato in quanto la Automatic Cash non è riuscita a completare il pagamento del resto."));
 }else if(_status.equals("returned")) { 
_lblesito.setText(BA.ObjectToCharSequence("Il pagamento è stato annullato, l’eventuale importo inserito è stato restituito al cliente"));
 }else if(_status.equals("partial")) { 
_lblesito.setText(BA.ObjectToCharSequence("Il pagamento è stato annullato con accettazione del pagamento parziale"));
 }else if(_status.equals("deleted")) { 
_lblesito.setText(BA.ObjectToCharSequence("Il pagamento è stato annullato prima che il cliente inserisse denaro"));
 };
}else if(_paymentstatus.equals(BA.NumberToString(2))) { 
__c.LogImpl("446661768","stato "+_status,0);
 };
return "";
}
/**
 * No sub is dispatched by name through this delegator. Every call reports SubNotFound after
 * recording the sender.
 */
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Target of the CallSubDelayed in CancelPayment. btnAnnulla_Click's WaitFor resumes on this event
 * name.
 */
public void  _cancelpayment_completed() throws Exception{
}
public String  _pnlshadow_click() throws Exception{
return "";
}
}
