package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Cloud calls of the pager (cercapersone) and of the barcode list of a product, on syncservice._webpath
 * with the same headers as the other cloud requests.
 */
public class webutils extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.webutils");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", webutils.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
public String  _class_globals() throws Exception{
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public httpjob  _postjson(String _name,String _path,anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _gen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
httpjob _j = new httpjob();
_gen.Initialize(_m);
_j._initialize(ba,_name,this);
_j._poststring(syncservice._webpath+_path,_gen.ToString());
_j._getrequest().SetContentType("application/json");
_j._getrequest().setTimeout(25000);
_j._getrequest().SetHeader("Company",main_2._company_id);
_j._getrequest().SetHeader("User",BA.NumberToString(main_2._accesso_id));
_j._getrequest().SetHeader("PIN",main_2._accesso_pin);
_j._getrequest().SetHeader("SerialID",BA.NumberToString(main_2._disp_seriale_id));
return _j;
}
/** Sends the pager state of the order; raises CercaPersone_InviaStato_completed(success) on the callback. */
public void  _cercapersone_inviastato(Object _callback,String _codice,String _stato,long _idordine) throws Exception{
ResumableSub_CercaPersone_InviaStato rsub = new ResumableSub_CercaPersone_InviaStato(this,_callback,_codice,_stato,_idordine);
rsub.resume(ba, null);
}
public static class ResumableSub_CercaPersone_InviaStato extends BA.ResumableSub {
public ResumableSub_CercaPersone_InviaStato(com.ZenvoNor.Mate.webutils parent,Object _callback,String _codice,String _stato,long _idordine) {
this.parent = parent;
this._callback = _callback;
this._codice = _codice;
this._stato = _stato;
this._idordine = _idordine;
}
com.ZenvoNor.Mate.webutils parent;
Object _callback;
String _codice;
String _stato;
long _idordine;
anywheresoftware.b4a.objects.collections.Map _m = null;
httpjob _j = null;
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
_m.Put((Object)("ID_Ordine"),(Object)(_idordine));
_m.Put((Object)("Codice"),(Object)(_codice));
_m.Put((Object)("Stato"),(Object)(_stato));
_j = parent._postjson("CercaPersone","/Ordini/CercaPersone/",_m);
Common.WaitFor("jobdone", ba, this, _j);
return;
case 1:
this.state = -1;
_j = (httpjob) result[0];
if (_j._success==false) Common.LogImpl("0","CercaPersone_InviaStato: "+_j._errormessage,0);
Common.CallSubDelayed2(ba,_callback,"CercaPersone_InviaStato_completed",(Object)(_j._success));
_j._release();
break;
}
}
}
}
/** Uploads the barcode list of a product; the result is the request's success. */
public Common.ResumableSubWrapper  _inseriscilistabarcodeprodotto(long _idprodotto,String _tipo,anywheresoftware.b4a.objects.collections.List _barcode) throws Exception{
ResumableSub_InserisciListaBarcodeProdotto rsub = new ResumableSub_InserisciListaBarcodeProdotto(this,_idprodotto,_tipo,_barcode);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_InserisciListaBarcodeProdotto extends BA.ResumableSub {
public ResumableSub_InserisciListaBarcodeProdotto(com.ZenvoNor.Mate.webutils parent,long _idprodotto,String _tipo,anywheresoftware.b4a.objects.collections.List _barcode) {
this.parent = parent;
this._idprodotto = _idprodotto;
this._tipo = _tipo;
this._barcode = _barcode;
}
com.ZenvoNor.Mate.webutils parent;
long _idprodotto;
String _tipo;
anywheresoftware.b4a.objects.collections.List _barcode;
anywheresoftware.b4a.objects.collections.Map _m = null;
httpjob _j = null;
boolean _ok = false;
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
_m.Put((Object)("IDListino"),(Object)(_idprodotto));
_m.Put((Object)("TipoProd"),(Object)(_tipo));
_m.Put((Object)("Barcode"),(Object)(_barcode.getObject()));
_j = parent._postjson("InsListaBarcode","/Listino/BarcodeMultipli/",_m);
Common.WaitFor("jobdone", ba, this, _j);
return;
case 1:
this.state = -1;
_j = (httpjob) result[0];
_ok = _j._success;
if (_ok==false) Common.LogImpl("0","InserisciListaBarcodeProdotto: "+_j._errormessage,0);
_j._release();
Common.ReturnFromResumableSub(this,(Object)(_ok));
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
