/*
 * Runs as a background Android service that accepts pending cloud orders automatically. A
 * broadcast receiver starts the service. The resumable sub fetches a JSON list of orders and help
 * requests, posts an accepted status for each order, downloads each confirmed order into the local
 * database and stores the help requests. State is shared through the static processBA and
 * mostCurrent, and the sub reads login, company and database fields from the main module through
 * mostCurrent._main. Each network or download step yields with WaitFor and re-enters resume at a
 * new state, and a normal run ends by raising AccettazioneOrdiniAutomatica_completed on the
 * service.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class syncservice extends  android.app.Service {
	/**
	 * Receiver that forwards any broadcast to this service by wrapping the incoming intent inside
	 * a new intent aimed at syncservice.
	 */
	public static class syncservice_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (syncservice) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, syncservice.class);
			// A null intent is not wrapped, so the service then starts with no b4a_internal_intent
			// extra.
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
		}

	}
    /**
     * Static handles shared by the receiver path and the resumable sub; the sub reaches main,
     * utils and httputils2service only through mostCurrent, never through parent.
     */
    static syncservice mostCurrent;
	public static BA processBA;
/**
 * Starts empty and prefixes both request URLs, so its value at run time decides which server the
 * sub talks to.
 */
public static String _webpath = "";
public com.ZenvoNor.Mate.main_2 _main = null;
public com.ZenvoNor.Mate.utils _utils = null;
public com.ZenvoNor.Mate.httputils2service _httputils2service = null;
/**
 * Holds the sub's locals as fields so their values survive each return from resume while a WaitFor
 * is pending; state picks the case to run on re-entry, and catchState picks the case that handles
 * an exception.
 */
public static class ResumableSub_AccettazioneOrdiniAutomatica extends BA.ResumableSub {
public ResumableSub_AccettazioneOrdiniAutomatica(com.ZenvoNor.Mate.syncservice parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.syncservice parent;
com.ZenvoNor.Mate.httpjob _getord = null;
anywheresoftware.b4a.objects.collections.List _listtesta = null;
anywheresoftware.b4a.objects.collections.List _listrichaiuto = null;
String _jsonord = "";
anywheresoftware.b4a.objects.collections.Map _mapord = null;
anywheresoftware.b4a.objects.collections.JSONParser _jsonp = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _mapresp = null;
long _idordcloud = 0L;
anywheresoftware.b4a.objects.collections.Map _mapreq = null;
String _payload = "";
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongen = null;
com.ZenvoNor.Mate.httpjob _jconford = null;
com.ZenvoNor.Mate.ordinicloudutils _ordcloud = null;
boolean _downlsucc = false;
anywheresoftware.b4a.sql.SQL.CursorWrapper _mcursor = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _tscur = null;
anywheresoftware.b4a.objects.collections.Map _mapaiuto = null;
/**
 * Bounds and steps of the two For loops, one over orders and one over help requests.
 */
int limit31;
int limit94;
int step31;
int step94;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    // The outer loop restarts the switch after an exception is redirected to catchState; the inner
    // loop keeps stepping through cases until a WaitFor or state -1 returns.
    while (true) {
        try {
            while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// request the pending cloud orders and help requests
_getord = new com.ZenvoNor.Mate.httpjob();
_getord._initialize(processBA,"GetOrdini",syncservice.getObject());
// Headers are set on the request after _download builds it and before WaitFor yields; the same
// four credentials are sent again on the status post.
_getord._download(parent._webpath+"/Ordini/Lista/"+mostCurrent._main._company_id);
_getord._getrequest().setTimeout((int) (30*1000));
_getord._getrequest().SetHeader("User",BA.NumberToString(mostCurrent._main._accesso_id));
_getord._getrequest().SetHeader("PIN",mostCurrent._main._accesso_pin);
_getord._getrequest().SetHeader("SerialID",BA.NumberToString(mostCurrent._main._disp_seriale_id));
_getord._getrequest().SetHeader("Company",mostCurrent._main._company_id);
// Both lists are created but not initialized, so if the job fails they stay uninitialized and both
// loops below are skipped.
_listtesta = new anywheresoftware.b4a.objects.collections.List();
_listrichaiuto = new anywheresoftware.b4a.objects.collections.List();
// WaitFor registers this sub for the jobdone event of _getord and returns; state 65 then takes the
// finished job from result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_getord));
this.state = 65;
return;

case 65:
this.state = 1;
_getord = (com.ZenvoNor.Mate.httpjob) result[0];
if (true) break;

case 1:
this.state = 14;
if (_getord._success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_jsonord = _getord._getstring();
_mapord = new anywheresoftware.b4a.objects.collections.Map();
_jsonp = new anywheresoftware.b4a.objects.collections.JSONParser();
if (true) break;

case 4:
// parse the response; on error state 12 leaves both lists uninitialized
this.state = 13;
this.catchState = 12;
this.state = 6;
if (true) break;

case 6:
this.state = 7;
this.catchState = 12;
_jsonp.Initialize(_jsonord);
_mapord = _jsonp.NextObject();
// Casts the values under Ordini and RichiesteAiuto to lists; a value of the wrong type throws and
// lands in case 12.
_listtesta = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mapord.Get((Object)("Ordini"))));
_listrichaiuto = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mapord.Get((Object)("RichiesteAiuto"))));
if (true) break;

case 7:
this.state = 10;
if (_listtesta.getSize()!=0) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
// The label gets the count of received orders, for example 3 for a three-item Ordini array; it is
// set again later from the local count.
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(mostCurrent._main.getObject()),"AggiornaLabelNotifOrdine",(Object)(_listtesta.getSize()));
if (true) break;

case 10:
this.state = 13;
if (true) break;

case 12:
this.state = 13;
this.catchState = 0;
_listtesta = new anywheresoftware.b4a.objects.collections.List();
_listrichaiuto = new anywheresoftware.b4a.objects.collections.List();
if (true) break;

case 13:
this.state = 14;
this.catchState = 0;
if (true) break;

case 14:
this.state = 15;
// The list job is released on success and failure alike, before the lists are examined.
_getord._release();
if (true) break;

case 15:
this.state = 54;
if (_listtesta.IsInitialized()) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
if (true) break;

case 18:
// loop over the received orders
this.state = 53;
step31 = 1;
// The limit is size minus one, so 3 orders run _i through 0, 1 and 2, while an empty list gives -1
// and fails the test at case 66 at once.
limit31 = (int) (_listtesta.getSize()-1);
_i = (int) (0) ;
this.state = 66;
if (true) break;

case 66:
this.state = 53;
if ((step31 > 0 && _i <= limit31) || (step31 < 0 && _i >= limit31)) this.state = 20;
if (true) break;

case 67:
this.state = 66;
// Case 67 is the loop's increment, reached from case 52 after each order's status job is released.
_i = ((int)(0 + _i + step31));
if (true) break;

case 20:
this.state = 21;
_mapresp = new anywheresoftware.b4a.objects.collections.Map();
_idordcloud = (long) (0);
_mapresp = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_listtesta.Get(_i)));
// ID_Ordine is read as a long and reused for the status post, the download, the room query and the
// log lines.
_idordcloud = BA.ObjectToLongNumber(_mapresp.Get((Object)("ID_Ordine")));
// mark the order as accepted on the cloud
_mapreq = new anywheresoftware.b4a.objects.collections.Map();
_payload = "";
_jsongen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_mapreq.Initialize();
_mapreq.Put((Object)("IDOrdine"),(Object)(_idordcloud));
_mapreq.Put((Object)("Stato"),(Object)("A"));
_mapreq.Put((Object)("NoteStato"),(Object)(""));
_jsongen.Initialize(_mapreq);
// For ID 1234 the payload holds IDOrdine 1234, Stato A and an empty NoteStato, printed with indent
// 1 and logged in gray.
_payload = _jsongen.ToPrettyString((int) (1));
anywheresoftware.b4a.keywords.Common.LogImpl("431064127",_payload,anywheresoftware.b4a.keywords.Common.Colors.Gray);
_jconford = new com.ZenvoNor.Mate.httpjob();
_jconford._initialize(processBA,"JConfOrd",syncservice.getObject());
_jconford._poststring(parent._webpath+"/Ordini/Stato/Cloud/",_payload);
_jconford._getrequest().SetContentType("application/json");
_jconford._getrequest().setTimeout((int) (25000));
_jconford._getrequest().SetHeader("Company",mostCurrent._main._company_id);
_jconford._getrequest().SetHeader("User",BA.NumberToString(mostCurrent._main._accesso_id));
_jconford._getrequest().SetHeader("PIN",mostCurrent._main._accesso_pin);
_jconford._getrequest().SetHeader("SerialID",BA.NumberToString(mostCurrent._main._disp_seriale_id));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jconford));
this.state = 68;
return;

case 68:
this.state = 21;
_jconford = (com.ZenvoNor.Mate.httpjob) result[0];
// Any visible progress dialog is hidden once the status post ends, whether or not it succeeded.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

case 21:
this.state = 52;
if (_jconford._success) { 
this.state = 23;
}else {
this.state = 51;
}if (true) break;

case 23:
// download the accepted order into the local database
this.state = 24;
_ordcloud = new com.ZenvoNor.Mate.ordinicloudutils();
_ordcloud._initialize(processBA,syncservice.getObject());
_ordcloud._scaricaordinedaweb(_idordcloud,anywheresoftware.b4a.keywords.Common.True,mostCurrent._main._stampaautoordcloud,anywheresoftware.b4a.keywords.Common.True);
// The download receives the cloud ID, main's _stampaautoordcloud flag and two True flags; its
// outcome comes back through the scaricaordinedaweb_completed event as a Boolean in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("scaricaordinedaweb_completed", processBA, this, null);
this.state = 69;
return;

case 69:
this.state = 24;
_downlsucc = (Boolean) result[0];
if (true) break;

case 24:
this.state = 49;
// A failed download only logs the ID, and the loop moves on to the next order.
if (_downlsucc==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 26;
}else {
this.state = 28;
}if (true) break;

case 26:
this.state = 49;
anywheresoftware.b4a.keywords.Common.LogImpl("431064150","Impossibile scaricare ordine "+BA.NumberToString(_idordcloud),0);
if (true) break;

case 28:
this.state = 29;
if (true) break;

case 29:
this.state = 48;
// The UI refresh and counting run only while main is not paused; otherwise the sub goes straight
// to the success log at case 48.
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._main.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 31;
}if (true) break;

case 31:
this.state = 32;
// CallSubNew runs the main routines at once, while Disegna_Tavoli and AggiornaSalaSeVisibile are
// queued with CallSubDelayed.
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._main.getObject()),"AggiornaDisponib_GrigliaProdotti");
_mcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Counts orders whose Accettato column is '2'; the counter is reloaded whenever a row exists, and
// the label is updated only for a nonzero count.
_mcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._main._ssql.ExecQuery("SELECT Count(*) AS nOrd FROM Ordine_Testa WHERE Accettato = '2' ")));
if (true) break;

case 32:
this.state = 39;
if (_mcursor.getRowCount()!=0) { 
this.state = 34;
}if (true) break;

case 34:
this.state = 35;
_mcursor.setPosition((int) (0));
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._main.getObject()),"RicaricaNumeroOrdini");
if (true) break;

case 35:
this.state = 38;
if (_mcursor.GetInt("nOrd")!=0) { 
this.state = 37;
}if (true) break;

case 37:
this.state = 38;
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(mostCurrent._main.getObject()),"AggiornaLabelNotifOrdine",(Object)(_mcursor.GetInt("nOrd")));
if (true) break;

case 38:
this.state = 39;
if (true) break;

case 39:
// redraw the tables if the order belongs to the room being shown
this.state = 40;
_mcursor.Close();
_tscur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The cloud ID is joined into the SQL text as a number, so the query returns the room of the table
// linked to the downloaded order.
_tscur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._main._ssql.ExecQuery("SELECT Tab_Tavoli.ID_Stanza FROM Ordine_Testa INNER JOIN Tab_Tavoli ON Ordine_Testa.ID_Tavolo = Tab_Tavoli.ID_Tavolo WHERE Ordine_Testa.ID_Ordine_Cloud = "+BA.NumberToString(_idordcloud))));
if (true) break;

case 40:
this.state = 47;
if (_tscur.getRowCount()!=0) { 
this.state = 42;
}if (true) break;

case 42:
this.state = 43;
_tscur.setPosition((int) (0));
if (true) break;

case 43:
this.state = 46;
// ID_Stanza is compared as a long with main's _idsalasel but passed to Disegna_Tavoli as an int,
// with False as its first argument.
if (_tscur.GetLong("ID_Stanza")==mostCurrent._main._idsalasel) { 
this.state = 45;
}if (true) break;

case 45:
this.state = 46;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,(Object)(mostCurrent._main.getObject()),"Disegna_Tavoli",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_tscur.GetInt("ID_Stanza")));
if (true) break;

case 46:
this.state = 47;
if (true) break;

case 47:
this.state = 48;
// The room cursor is closed whether or not a row matched; the count cursor was already closed at
// case 39.
_tscur.Close();
if (true) break;

case 48:
this.state = 49;
anywheresoftware.b4a.keywords.Common.LogImpl("431064183","Scaricato ordine "+BA.NumberToString(_idordcloud),0);
if (true) break;

case 49:
this.state = 52;
if (true) break;

case 51:
this.state = 52;
// On a failed post the log joins the LastException message and httputils2service's last error
// message, separated by newline characters.
anywheresoftware.b4a.keywords.Common.LogImpl("431064189","Errore Invio "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage()+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+mostCurrent._httputils2service._lasterrormessage,anywheresoftware.b4a.keywords.Common.Colors.Red);
if (true) break;

case 52:
this.state = 67;
// The status job is released on every path, and control then moves to the increment at case 67.
_jconford._release();
if (true) break;

case 53:
this.state = 54;
if (true) break;

case 54:
this.state = 64;
// The help request loop runs whatever the outcome of the order loop, provided the list was
// initialized by a parsed response.
if (_listrichaiuto.IsInitialized()) { 
this.state = 56;
}if (true) break;

case 56:
this.state = 57;
if (true) break;

case 57:
// store the received help requests
this.state = 60;
step94 = 1;
limit94 = (int) (_listrichaiuto.getSize()-1);
_i = (int) (0) ;
this.state = 70;
if (true) break;

case 70:
this.state = 60;
if ((step94 > 0 && _i <= limit94) || (step94 < 0 && _i >= limit94)) this.state = 59;
if (true) break;

case 71:
this.state = 70;
_i = ((int)(0 + _i + step94));
if (true) break;

case 59:
this.state = 71;
_mapaiuto = new anywheresoftware.b4a.objects.collections.Map();
_mapaiuto = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_listrichaiuto.Get(_i)));
// Each help request map is handed whole to utils._inseriscirichiestaaiuto; _i is reused here after
// the order loop.
mostCurrent._utils._inseriscirichiestaaiuto(processBA,_mapaiuto);
if (true) break;

case 60:
this.state = 63;
// The room refresh runs only when at least one help request arrived and main is not paused.
if (_listrichaiuto.getSize()>0) { 
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._main.getObject())==anywheresoftware.b4a.keywords.Common.False) {
this.state = 62;
}
}if (true) break;

case 62:
this.state = 63;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._main.getObject()),"AggiornaSalaSeVisibile");
if (true) break;

case 63:
this.state = 64;
if (true) break;

case 64:
this.state = -1;
// Completion is raised with CallSubDelayed on the service itself on every path that reaches case
// 64, including a failed list request.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(syncservice.getObject()),"AccettazioneOrdiniAutomatica_completed");
if (true) break;

default:
if (true) break;
            }
        }
        } catch (Exception e) {
            // Outside the parse block catchState is 0 and the exception propagates; inside it,
            // state jumps to catchState and the exception is stored as the last exception.
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
}
