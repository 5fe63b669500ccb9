package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Screen class with a search box, a record list on the left and a detail scroll view on the right,
 * all laid out inside _panelmain.
 */
public class backoffice_clienti extends B4AClass.ImplB4AClass implements BA.SubDelegator{

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelmain = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrolllista = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollelemento = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img_ricerca = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_ricerca = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_aggiungi = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_modifica = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_duplica = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_elimina = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_conferma = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_annulla = null;
public com.ZenvoNor.Mate.main_2 _main = null;
public com.ZenvoNor.Mate.syncservice _syncservice = null;
public com.ZenvoNor.Mate.httputils2service _httputils2service = null;
/**
 * Lays out every view relative to the current size of _panelmain, then reloads the list and
 * finishes only once aggiornalista_completed is raised.
 */
public static class ResumableSub_Refresh extends BA.ResumableSub {
public ResumableSub_Refresh(com.ZenvoNor.Mate.backoffice_clienti parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.backoffice_clienti parent;
double _btnsheiht = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _txtdrw = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = -1;
// The 50dip button size drives the whole layout. At density 1 the toolbar buttons sit at y=8
// (50/6), the search box at y=65 and the list at y=120.
_btnsheiht = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
// search icon and search box above the list
parent._img_ricerca.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),(int) (_btnsheiht+(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
parent._txt_ricerca.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_btnsheiht+(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)))),(int) (parent._panelmain.getWidth()*2/(double)5-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
parent._img_ricerca.BringToFront();
parent._img_ricerca.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
parent._txt_ricerca.setTextSize((float) (18));
parent._txt_ricerca.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
parent._txt_ricerca.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_txtdrw = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_txtdrw.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.LightGray);
parent._txt_ricerca.setBackground((android.graphics.drawable.Drawable)(_txtdrw.getObject()));
// leaves room on the left for the search icon
parent._txt_ricerca.setPadding(new int[]{(int) (60),(int) (0),(int) (0),(int) (0)});
// confirm/cancel share the positions of delete/edit
parent._btn_aggiungi.SetLayout((int) (parent._panelmain.getWidth()*2/(double)5-_btnsheiht*1),(int) (_btnsheiht/(double)6),(int) (_btnsheiht),(int) (_btnsheiht));
// Edit, duplicate and delete line up right to left, one button width apart, 15dip from the right
// edge.
parent._btn_modifica.SetLayout((int) (parent._panelmain.getWidth()-_btnsheiht*1-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),(int) (_btnsheiht/(double)6),(int) (_btnsheiht),(int) (_btnsheiht));
parent._btn_duplica.SetLayout((int) (parent._panelmain.getWidth()-_btnsheiht*2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),(int) (_btnsheiht/(double)6),(int) (_btnsheiht),(int) (_btnsheiht));
parent._btn_elimina.SetLayout((int) (parent._panelmain.getWidth()-_btnsheiht*3-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),(int) (_btnsheiht/(double)6),(int) (_btnsheiht),(int) (_btnsheiht));
parent._btn_conferma.SetLayout((int) (parent._panelmain.getWidth()-_btnsheiht*3-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),(int) (_btnsheiht/(double)6),(int) (_btnsheiht),(int) (_btnsheiht));
parent._btn_annulla.SetLayout((int) (parent._panelmain.getWidth()-_btnsheiht*1-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),(int) (_btnsheiht/(double)6),(int) (_btnsheiht),(int) (_btnsheiht));
// list on the left 2/5, detail on the right 3/5
parent._scrolllista.SetLayout((int) (0),(int) (_btnsheiht+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70))),(int) (parent._panelmain.getWidth()*2/(double)5),(int) (parent._panelmain.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70))));
// With a 1000px panel at density 1 the detail view starts at x=415 and is 570px wide.
parent._scrollelemento.SetLayout((int) (parent._panelmain.getWidth()*2/(double)5+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),(int) (_btnsheiht+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),(int) (parent._panelmain.getWidth()*3/(double)5-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),parent._panelmain.getHeight());
// Only records of the current company are loaded, at most 500 rows.
parent._aggiornalista("SELECT ID, Device, RagioneSociale, Nome, Cognome,Obsoleto FROM Anagrafica_EntitaContabili WHERE IDAzienda = "+parent._main._company_id+" LIMIT 500");
anywheresoftware.b4a.keywords.Common.WaitFor("aggiornalista_completed", ba, this, null);
this.state = 1;
return;

case 1:
// resumed after aggiornalista has completed
this.state = -1;
break;

default:
break;
}
}
}
}
/**
 * Sends a DELETE for one record and always ends by raising Elimina_Anagrafica_Sincrono_completed
 * with a result map, on success and on failure alike.
 */
public static class ResumableSub_Elimina_Anagrafica_Sincrono extends BA.ResumableSub {
public ResumableSub_Elimina_Anagrafica_Sincrono(com.ZenvoNor.Mate.backoffice_clienti parent,long _id_anagr,String _device_anagr) {
this.parent = parent;
this._id_anagr = _id_anagr;
this._device_anagr = _device_anagr;
}
com.ZenvoNor.Mate.backoffice_clienti parent;
long _id_anagr;
String _device_anagr;
int _scode = 0;
boolean _succ = false;
String _res = "";
anywheresoftware.b4a.objects.collections.Map _myres = null;
anywheresoftware.b4a.objects.collections.JSONParser _jsonp = null;
String _payload = "";
com.ZenvoNor.Mate.httpjob _del = null;
String _errmsg = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
try {
while (true) {
switch (state) {
case -1:
return;

case 0:
state = 1;
_scode = (int) (0);
_succ = false;
_res = "";
_myres = new anywheresoftware.b4a.objects.collections.Map();
_jsonp = new anywheresoftware.b4a.objects.collections.JSONParser();
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(ba,BA.ObjectToCharSequence("Attendere"));
_payload = "";
// Example body for company 5, record 12, device "A": {"idAzienda": 5, "idAnag": 12, "devAnag":
// "A"}, one field per line, each indented by a tab.
_payload = "{ "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))))+"\t\"idAzienda\": "+parent._main._company_id+", "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))))+"\t\"idAnag\": "+BA.NumberToString(_id_anagr)+", "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))))+"\t\"devAnag\": \""+_device_anagr+"\" "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))))+"}";
_del = new com.ZenvoNor.Mate.httpjob();
_del._initialize(ba,"Del",parent);
_del._download(parent._syncservice._webpath+"/Anagrafiche");
// the request is replaced by a DELETE carrying the JSON payload
_del._getrequest().InitializeDelete2(parent._syncservice._webpath+"/Anagrafiche/",_payload.getBytes("UTF8"));
// A request that exceeds this 10 second limit fails with a SocketTimeoutException, which is
// handled below.
_del._getrequest().setTimeout((int) (10000));
_del._getrequest().SetHeader("User",BA.NumberToString(parent._main._accesso_id));
_del._getrequest().SetHeader("PIN",parent._main._accesso_pin);
_del._getrequest().SetContentType("application/json");
// Only the jobdone raised by this job resumes here, at state 29, with the job in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_del));
this.state = 29;
return;

case 29:
this.state = 1;
_del = (com.ZenvoNor.Mate.httpjob) result[0];
if (true) break;

case 1:
this.state = 28;
if (_del._success) { 
this.state = 3;
}else {
this.state = 9;
}if (true) break;

case 3:
this.state = 4;
_res = _del._getstring();
_jsonp.Initialize(_res);
_myres = _jsonp.NextObject();
if (true) break;

case 4:
this.state = 7;
// The server reports success as a non-negative "stato". The parsed map is forwarded either way.
if ((double)(BA.ObjectToNumber(_myres.Get((Object)("stato")))) >= 0) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_succ = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 7:
this.state = 28;
if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 27;
this.catchState = 26;
this.state = 12;
if (true) break;

case 12:
this.state = 13;
this.catchState = 26;
_errmsg = _del._errormessage;
if (true) break;

case 13:
this.state = 24;
// Timeouts are recognised only by this text in the error message. They get a local -400 map with
// the same keys a server reply carries.
if (_errmsg.contains("java.net.SocketTimeoutException")) { 
this.state = 15;
}else {
this.state = 17;
}if (true) break;

case 15:
this.state = 24;
_myres.Initialize();
_myres.Put((Object)("stato"),(Object)(-400));
_myres.Put((Object)("messaggioErrore"),(Object)(""));
_myres.Put((Object)("dipendenze"),anywheresoftware.b4a.keywords.Common.Null);
if (true) break;

case 17:
this.state = 18;
if (true) break;

case 18:
this.state = 23;
this.catchState = 22;
this.state = 20;
if (true) break;

case 20:
this.state = 23;
this.catchState = 22;
// For other failures the response body is expected to hold the server's JSON error. If it cannot
// be read, the last error message is parsed instead.
_res = _del._getstring();
if (true) break;

case 22:
this.state = 23;
this.catchState = 26;
_res = parent._httputils2service._lasterrormessage;
 if (true) break;

case 23:
this.state = 24;
this.catchState = 26;
_jsonp.Initialize(_res);
_myres = _jsonp.NextObject();
if (true) break;

case 24:
this.state = 27;
 if (true) break;

// Any exception during error handling lands here and yields the same -400 map. A fresh map is used
// because _myres may be half-filled.
case 26:
this.state = 27;
this.catchState = 0;
_myres = new anywheresoftware.b4a.objects.collections.Map();
_myres.Initialize();
_myres.Put((Object)("stato"),(Object)(-400));
_myres.Put((Object)("messaggioErrore"),(Object)(""));
_myres.Put((Object)("dipendenze"),anywheresoftware.b4a.keywords.Common.Null);
 if (true) break;

case 27:
this.state = 28;
this.catchState = 0;
if (true) break;

// Every path ends here, so the job is always released and the progress dialog always hidden before
// the result is delivered.
case 28:
this.state = -1;
_del._release();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent,"Elimina_Anagrafica_Sincrono_completed",(Object)(_myres));
if (true) break;

default:
break;
}
}
} catch (Exception e) {
// A catchState of 0 means no handler is active, so the exception propagates to the caller.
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
