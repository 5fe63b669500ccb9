package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Card payment of the module store: the amount (cents), the card and the description go as JSON to
 * <syncservice._webpath>/Store/Pagamento/; the reply {"paid": true|false, "id": "...", "message": "..."}
 * ends it with MakePayment_completed(success, transaction id or error message) on the callback.
 */
public class stripe extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.stripe");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", stripe.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
public Object _mcallback = null;
public String  _class_globals() throws Exception{
_mcallback = new Object();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback) throws Exception{
innerInitialize(_ba);
_mcallback = _callback;
return "";
}
public void  _makepayment(int _amount,anywheresoftware.b4a.objects.collections.Map _card,String _description) throws Exception{
ResumableSub_MakePayment rsub = new ResumableSub_MakePayment(this,_amount,_card,_description);
rsub.resume(ba, null);
}
public static class ResumableSub_MakePayment extends BA.ResumableSub {
public ResumableSub_MakePayment(com.ZenvoNor.Mate.stripe parent,int _amount,anywheresoftware.b4a.objects.collections.Map _card,String _description) {
this.parent = parent;
this._amount = _amount;
this._card = _card;
this._description = _description;
}
com.ZenvoNor.Mate.stripe parent;
int _amount;
anywheresoftware.b4a.objects.collections.Map _card;
String _description;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _gen = null;
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
httpjob _j = null;
boolean _paid = false;
String _msg = "";
@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("amount"),(Object)(_amount));
_m.Put((Object)("currency"),(Object)("eur"));
_m.Put((Object)("description"),(Object)(_description));
_m.Put((Object)("card"),(Object)(_card.getObject()));
_gen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_gen.Initialize(_m);
_j = new httpjob();
_j._initialize(ba,"Stripe",parent);
_j._poststring(syncservice._webpath+"/Store/Pagamento/",_gen.ToString());
_j._getrequest().SetContentType("application/json");
_j._getrequest().setTimeout(30000);
_j._getrequest().SetHeader("Company",main_2._company_id);
_j._getrequest().SetHeader("SerialID",BA.NumberToString(main_2._disp_seriale_id));
Common.WaitFor("jobdone", ba, this, _j);
return;
case 1:
this.state = -1;
_j = (httpjob) result[0];
_paid = false;
_msg = _j._errormessage;
if (_j._success) {
try {
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_jp.Initialize(_j._getstring());
_m = _jp.NextObject();
_paid = _m.ContainsKey((Object)("paid")) && BA.ObjectToString(_m.Get((Object)("paid"))).equals("true");
_msg = _m.ContainsKey((Object)(_paid ? "id" : "message")) ? BA.ObjectToString(_m.Get((Object)(_paid ? "id" : "message"))) : "";
} catch (Exception e) {
ba.setLastException(e);
_paid = false;
_msg = Common.LastException(ba).getMessage();
}
}
_j._release();
Common.CallSubDelayed3(ba,parent._mcallback,"MakePayment_completed",(Object)(_paid),(Object)(_msg));
break;
}
}
}
}
public String  _jobdone(httpjob _job) throws Exception{
return "";
}
@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
