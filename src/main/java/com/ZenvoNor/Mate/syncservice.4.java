/*
 * Runs a periodic background synchronization for an Android service built on the B4A runtime. On
 * each timer tick it asks a web API which data groups and tables changed for this company and
 * device. It then works through a fixed, dependency-gated sequence of sync and send calls, and
 * finally refreshes the delivery-driver data of local orders from the API. The tick is a resumable
 * state machine: each asynchronous step starts a call, returns, and continues in a later state
 * when the matching completion event arrives. Credentials, feature flags and the SQLite handle are
 * read from the shared main object. The sync timer is paused while a tick runs and re-enabled when
 * it ends.
 */
package com.ZenvoNor.Mate;

import android.app.Service;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.Timer;

/**
 * The tick reads the instance fields _main and _apiutils through the static mostCurrent reference,
 * so it depends on that reference pointing at a live service instance whenever the timer fires.
 */
public class syncservice extends Service 
{
	static syncservice mostCurrent;
	/**
	 * Shared process context, passed to every WaitFor, httpjob initialization and apiutils check;
	 * it also stores the last exception that the catch states log.
	 */
	public static BA processBA;
public com.ZenvoNor.Mate.main_2 _main = null;
/**
 * The tick disables this timer while it runs and sets its interval to 50 seconds on a normal run
 * or 600 seconds after a failed change poll, so ticks never overlap and a failing server is polled
 * less often.
 */
public static Timer _timersync_lv2 = null;
/**
 * Base URL that request paths are appended to; with company "C1" and device serial 7 the change
 * poll becomes _webpath + "/Tabelle/DaAggiornare/C1?IDDisp=7".
 */
public static String _webpath = "";
public com.ZenvoNor.Mate.apiutils _apiutils = null;

// Timer tick: asks the server which tables changed, then synchronizes them in dependency order
// and finally updates the delivery-driver data of paid home-delivery orders.
public static class ResumableSub_TimerSync_Lv2_Tick extends BA.ResumableSub {
/**
 * Loop bounds kept as fields so the two for-loops survive suspension between resume calls: the 45
 * pair walks the changed-table list and the 258 pair walks the order cursor, and both steps are
 * always 1.
 */
int limit258;
int limit45;
int step258;
int step45;
/**
 * Change flags, reset to false at the start of every run and filled only from a successful change
 * poll, so a skipped or failed poll leaves them all false.
 */
boolean _updtordini = false;
boolean _updtlistino = false;
boolean _updtutenti = false;
boolean _updtfidelity = false;
boolean _updtprenotazioni = false;
boolean _updtmovmagazzino = false;
/**
 * Names of changed tables, lowercased, so each membership test below works regardless of the case
 * the server used.
 */
anywheresoftware.b4a.objects.collections.List _updttabelle = null;
com.ZenvoNor.Mate.httpjob _get = null;
com.ZenvoNor.Mate.licenceform _lm = null;
/**
 * Stays false when the first service flag is off, because the poll block is then skipped entirely.
 */
boolean _getsuccess = false;
String _json = "";
anywheresoftware.b4a.objects.collections.JSONParser _jparser = null;
anywheresoftware.b4a.objects.collections.Map _jmap = null;
anywheresoftware.b4a.objects.collections.List _tmpupstt = null;
int _t = 0;
String _strtab = "";
/**
 * Recomputed before every table call: true only when that table's lowercased name is in
 * _updttabelle.
 */
boolean _dasincronizzare = false;
/**
 * Linked-table maps returned by _ottienitabellecollegate and handed to _sincronizza_tabella for
 * the matching table.
 */
anywheresoftware.b4a.objects.collections.Map[] _map_usc = null;
anywheresoftware.b4a.objects.collections.Map[] _map_iva = null;
anywheresoftware.b4a.objects.collections.Map[] _map_rep = null;
anywheresoftware.b4a.objects.collections.Map[] _map_sup = null;
/**
 * Reused for Tab_TipiSocieta, Tab_TipiVariazioni and Tab_TipiMultiGusto; each call overwrites it
 * before the next table is synced.
 */
anywheresoftware.b4a.objects.collections.Map[] _map_var = null;
anywheresoftware.b4a.objects.collections.Map[] _map_prep = null;
anywheresoftware.b4a.objects.collections.Map[] _map_stp = null;
anywheresoftware.b4a.objects.collections.Map[] _map_unm = null;
anywheresoftware.b4a.objects.collections.Map[] _map_dep = null;
anywheresoftware.b4a.objects.collections.Map[] _map_sov = null;
anywheresoftware.b4a.objects.collections.Map[] _map_cat = null;
anywheresoftware.b4a.objects.collections.Map[] _map_soc = null;
anywheresoftware.b4a.objects.collections.Map[] _map_catin = null;
anywheresoftware.b4a.objects.collections.Map[] _map_ing = null;
/**
 * Key and join descriptors for _inviatabellasingola, rebuilt from scratch before every send so no
 * entries carry over between tables.
 */
anywheresoftware.b4a.objects.collections.Map _mapchiavi = null;
anywheresoftware.b4a.objects.collections.Map _mapjoind = null;
anywheresoftware.b4a.objects.collections.Map[] _map_tpp = null;
anywheresoftware.b4a.objects.collections.Map[] _map_per = null;
anywheresoftware.b4a.objects.collections.Map[] _map_naz = null;
anywheresoftware.b4a.objects.collections.Map[] _map_all = null;
anywheresoftware.b4a.objects.collections.Map[] _map_fid = null;
anywheresoftware.b4a.objects.collections.Map[] _map_pag = null;
anywheresoftware.b4a.objects.collections.Map[] _map_tz = null;
anywheresoftware.b4a.objects.collections.Map[] _map_sed = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ocursor = null;
int _o = 0;
/**
 * Local and web order IDs of the current cursor row; only rows where they differ trigger a
 * request.
 */
long _aggidord = 0L;
long _aggidordweb = 0L;
com.ZenvoNor.Mate.httpjob _getordfa = null;
boolean _succ = false;
String _jsonord = "";
anywheresoftware.b4a.objects.collections.Map _mapord = null;
anywheresoftware.b4a.objects.collections.JSONParser _jsonp = null;
/**
 * Values parsed from the order response; both reset to 0 per order, so a missing driver ID is
 * written as 0.
 */
long _stato = 0L;
long _idfat = 0L;
anywheresoftware.b4a.objects.collections.List _listtesta = null;
anywheresoftware.b4a.objects.collections.Map _maptesta = null;

/**
 * Each call to resume runs cases until it reaches a return; WaitFor registers this object for an
 * event, and when the event fires resume is called again with the event arguments in result,
 * continuing from the state set just before the return.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
// Without a logged-in user the run stops here, before the timer is touched, so its interval and
// enabled state stay as they were.
if (mostCurrent._main._accesso_id==0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
// Disabling first means a long sync cannot be re-entered by the next tick; state 127 turns the
// timer back on at the end.
_timersync_lv2.setInterval((long) (50000));
_timersync_lv2.setEnabled(false);
if (true) break;

case 7:
this.state = 127;
// Without an initialized local database the run goes straight to state 127, which only re-enables
// the timer.
if (mostCurrent._main._ssql.IsInitialized()) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
//try
this.state = 126;
// Start of the outer try: any exception from here until state 126 lands in state 125, which logs
// it and still reaches the timer re-enable.
this.catchState = 125;
this.state = 12;
if (true) break;

case 12:
this.state = 13;
this.catchState = 125;
_updtordini = false;
_updtlistino = false;
_updtutenti = false;
_updtfidelity = false;
_updtprenotazioni = false;
_updtmovmagazzino = false;
// A fresh list each run, so table names from an earlier tick never mark tables as changed now.
_updttabelle = new anywheresoftware.b4a.objects.collections.List();
_updttabelle.Initialize();
if (true) break;

case 13:
this.state = 26;
// The cleanup call and the change poll happen only with the first service flag set; otherwise
// execution jumps to state 26 with every flag false.
if (mostCurrent._main._servizio1) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
// The cleanup must finish before the change poll is sent, hence the wait for its completed event.
_eliminacalcellatidacloud();
Common.WaitFor("eliminacalcellatidacloud_completed", processBA, this, null);
this.state = 128;
return;
case 128:
this.state = 16;
_get = new com.ZenvoNor.Mate.httpjob();
// Job created with an empty name and this state machine as target; the credentials and license
// headers below are set on the request after _download and before the wait.
_get._initialize(processBA,"",getObject());
_get._download(_webpath+"/Tabelle/DaAggiornare/"+mostCurrent._main._company_id+"?IDDisp="+BA.NumberToString(mostCurrent._main._disp_seriale_id));
// 30-second timeout; a timeout ends as an unsuccessful job and follows the failure path in state
// 24.
_get._getrequest().setTimeout((int) (30000));
_get._getrequest().SetHeader("User",BA.NumberToString(mostCurrent._main._accesso_id));
_get._getrequest().SetHeader("PIN",mostCurrent._main._accesso_pin);
_get._getrequest().SetHeader("SerialID",BA.NumberToString(mostCurrent._main._disp_seriale_id));
_get._getrequest().SetHeader("Company",mostCurrent._main._company_id);
// The license form object is created only to read the device serial number and the locally stored
// license code for the headers.
_lm = new com.ZenvoNor.Mate.licenceform();
_lm._initialize(processBA,getObject(),(ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) Common.Null),"LicenseForm");
_get._getrequest().SetHeader("SerialNr",_lm._leggiserialnumber());
// Spaces are stripped from the stored code, so "AB12 CD34" is sent as "AB12CD34".
_get._getrequest().SetHeader("LicenseCode",_lm._readlocallicence().replace(" ",""));
// The job is the event sender, so only this job's jobdone event resumes the wait, and result[0]
// carries the finished job.
Common.WaitFor("jobdone", processBA, this, _get);
this.state = 129;
return;
case 129:
this.state = 16;
_get = (com.ZenvoNor.Mate.httpjob) result[0];
_getsuccess = _get._success;
 if (true) break;

case 16:
this.state = 25;
if (_getsuccess) { 
this.state = 18;
}else {
this.state = 24;
}if (true) break;

case 18:
this.state = 19;
_json = _get._getstring();
_jparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jparser.Initialize(_json);
_jmap = new anywheresoftware.b4a.objects.collections.Map();
// Expected shape: an object such as
// {"Ordini":true,"Listino":false,...,"Tabelle":["Tab_IVA","TAB_Stampanti"]}; the six booleans and
// the Tabelle list are read by key.
_jmap = _jparser.NextObject();
_tmpupstt = new anywheresoftware.b4a.objects.collections.List();
_updtordini = BA.ObjectToBoolean(_jmap.Get((Object)("Ordini")));
_updtlistino = BA.ObjectToBoolean(_jmap.Get((Object)("Listino")));
_updtutenti = BA.ObjectToBoolean(_jmap.Get((Object)("Utenti")));
_updtfidelity = BA.ObjectToBoolean(_jmap.Get((Object)("Fidelity")));
_updtprenotazioni = BA.ObjectToBoolean(_jmap.Get((Object)("Prenotazioni")));
_updtmovmagazzino = BA.ObjectToBoolean(_jmap.Get((Object)("MovMagazzino")));
_tmpupstt = (anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_jmap.Get((Object)("Tabelle"))));
if (true) break;

case 19:
//for
this.state = 22;
this.step45 = 1;
// With an empty Tabelle list the limit is -1, so the test 0 <= -1 fails at once and no names are
// added.
this.limit45 = (int) (_tmpupstt.getSize()-1);
_t = (int) (0) ;
this.state = 130;
if (true) break;

case 130:
this.state = 22;
if ((step45 > 0 && _t <= limit45) || (step45 < 0 && _t >= limit45)) this.state = 21;
if (true) break;

case 131:
this.state = 130;
_t = ((int)(0 + _t + step45)) ;
if (true) break;

case 21:
this.state = 131;
_strtab = "";
_strtab = BA.ObjectToString(_tmpupstt.Get(_t));
// Example: "TAB_Stampanti" is stored as "tab_stampanti", matching the later lookup of
// "Tab_Stampanti".toLowerCase().
_updttabelle.Add((Object)(_strtab.toLowerCase()));
 if (true) break;

case 22:
this.state = 25;
// The job is released only after its body has been read and parsed.
_get._release();
 if (true) break;

case 24:
this.state = 25;
_get._release();
// On a failed poll the run ends here, without any table sync, and the next attempt is scheduled
// ten minutes later; the next run that gets past the login check sets the interval back to 50
// seconds.
_timersync_lv2.setInterval((long) (600000));
_timersync_lv2.setEnabled(true);
return;

case 25:
this.state = 26;
 if (true) break;

case 26:
this.state = 27;
_dasincronizzare = false;
 if (true) break;

case 27:
this.state = 30;
// Orders are synced only when the poll flagged them, and this happens before any table work.
if (_updtordini) { 
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
_sincronizza_ordini(_updtordini);
Common.WaitFor("sincronizzaordini_completed", processBA, this, null);
this.state = 132;
return;
case 132:
this.state = 30;
 if (true) break;

case 30:
this.state = 33;
// The bookings call runs whenever the second service flag is set; the poll flag is passed on
// rather than used as a gate.
if (mostCurrent._main._servizio2) { 
this.state = 32;
}if (true) break;

case 32:
this.state = 33;
_sincronizza_prenotazioni(_updtprenotazioni);
Common.WaitFor("sincronizzaprenotazioni_completed", processBA, this, null);
this.state = 133;
return;
case 133:
this.state = 33;
 if (true) break;

case 33:
this.state = 36;
// Stock movements are downloaded only on a device whose tablet mode is "I" and only when the poll
// flagged them.
if (mostCurrent._main._mod_tablet.equals("I") && _updtmovmagazzino) { 
this.state = 35;
}if (true) break;

case 35:
this.state = 36;
_scaricamovmagazzino(getObject());
Common.WaitFor("scaricamovmagazzino_completed", processBA, this, null);
this.state = 134;
return;
case 134:
this.state = 36;
 if (true) break;

case 36:
this.state = 93;
// All table syncs, single-table sends and the user sync run only with the first service flag; the
// fidelity and driver steps below do not depend on it.
if (mostCurrent._main._servizio1) { 
this.state = 38;
}if (true) break;

case 38:
this.state = 39;
_map_usc = _ottienitabellecollegate("Tab_UscitePortate");
_dasincronizzare = false;
// Example: if the poll listed "tab_usciteportate", IndexOf returns its position rather than -1 and
// the table is synced with the flag true.
if (_updttabelle.IndexOf((Object)("Tab_UscitePortate".toLowerCase()))!=-1) { 
_dasincronizzare = true;};
_sincronizza_tabella("Tab_UscitePortate",_map_usc,false,"","","",_dasincronizzare);
Common.WaitFor("sincronizzatabella_completed", processBA, this, null);
this.state = 135;
return;
case 135:
this.state = 39;
_map_iva = _ottienitabellecollegate("Tab_IVA");
_dasincronizzare = false;
if (_updttabelle.IndexOf((Object)("Tab_IVA".toLowerCase()))!=-1) { 
_dasincronizzare = true;};
_sincronizza_tabella("Tab_IVA",_map_iva,false,"","","",_dasincronizzare);
Common.WaitFor("sincronizzatabella_completed", processBA, this, null);
this.state = 136;
return;
case 136:
this.state = 39;
 if (true) break;

case 39:
this.state = 42;
// Gate: Tab_RepartiReg is synced only when the VAT table is already synchronized. Each gate runs
// after the earlier calls have completed, so it sees whatever state they left in this same run.
if (mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_Iva")) { 
this.state = 41;
}if (true) break;

case 41:
this.state = 42;
_map_rep = _ottienitabellecollegate("Tab_RepartiReg");
_dasincronizzare = false;
if (_updttabelle.IndexOf((Object)("Tab_RepartiReg".toLowerCase()))!=-1) { 
_dasincronizzare = true;};
_sincronizza_tabella("Tab_RepartiReg",_map_rep,false,"","","",_dasincronizzare);
Common.WaitFor("sincronizzatabella_completed", processBA, this, null);
this.state = 137;
return;
case 137:
this.state = 42;
 if (true) break;

case 42:
this.state = 45;
if (mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_RepartiReg")) { 
this.state = 44;
}if (true) break;

case 44:
this.state = 45;
_map_sup = _ottienitabellecollegate("Tab_SupplementiOrdine");
_dasincronizzare = false;
if (_updttabelle.IndexOf((Object)("Tab_SupplementiOrdine".toLowerCase()))!=-1) { 
_dasincronizzare = true;};
// This and Tab_ServiziAgg are the only tables synced with the third argument set to true.
_sincronizza_tabella("Tab_SupplementiOrdine",_map_sup,true,"","","",_dasincronizzare);
Common.WaitFor("sincronizzatabella_completed", processBA, this, null);
this.state = 138;
return;
case 138:
this.state = 45;
 if (true) break;

case 45:
this.state = 46;
// Tab_TipiSocieta, Tab_PuntiPreparazione, Tab_Stampanti and Tab_UnitaMisura run one after another
// with no gate between them.
_map_var = _ottienitabellecollegate("Tab_TipiSocieta");
_dasincronizzare = false;
if (_updttabelle.IndexOf((Object)("Tab_TipiSocieta".toLowerCase()))!=-1) { 
_dasincronizzare = true;};
_sincronizza_tabella("Tab_TipiSocieta",_map_var,false,"","","",_dasincronizzare);
Common.WaitFor("sincronizzatabella_completed", processBA, this, null);
this.state = 139;
return;
case 139:
this.state = 46;
_map_prep = _ottienitabellecollegate("Tab_PuntiPreparazione");
_dasincronizzare = false;
if (_updttabelle.IndexOf((Object)("Tab_PuntiPreparazione".toLowerCase()))!=-1) { 
_dasincronizzare = true;};
_sincronizza_tabella("Tab_PuntiPreparazione",_map_prep,false,"","","",_dasincronizzare);
Common.WaitFor("sincronizzatabella_completed", processBA, this, null);
this.state = 140;
return;
case 140:
this.state = 46;
_map_stp = _ottienitabellecollegate("Tab_Stampanti");
_dasincronizzare = false;
if (_updttabelle.IndexOf((Object)("Tab_Stampanti".toLowerCase()))!=-1) { 
_dasincronizzare = true;};
_sincronizza_tabella("Tab_Stampanti",_map_stp,false,"","","",_dasincronizzare);
Common.WaitFor("sincronizzatabella_completed", processBA, this, null);
this.state = 141;
return;
case 141:
this.state = 46;
_map_unm = _ottienitabellecollegate("Tab_UnitaMisura");
_dasincronizzare = false;
if (_updttabelle.IndexOf((Object)("Tab_UnitaMisura".toLowerCase()))!=-1) { 
_dasincronizzare = true;};
_sincronizza_tabella("Tab_UnitaMisura",_map_unm,false,"","","",_dasincronizzare);
Common.WaitFor("sincronizzatabella_completed", processBA, this, null);
this.state = 142;
return;
case 142:
this.state = 46;
 if (true) break;

case 46:
this.state = 49;
// Tab_Depositi waits until _anagrafichenuoveinviate reports true.
if (mostCurrent._apiutils._anagrafichenuoveinviate(processBA)) { 
this.state = 48;
}if (true) break;

case 48:
this.state = 49;
_map_dep = _ottienitabellecollegate("Tab_Depositi");
_dasincronizzare = false;
if (_updttabelle.IndexOf((Object)("Tab_Depositi".toLowerCase()))!=-1) { 
_dasincronizzare = true;};
_sincronizza_tabella("Tab_Depositi",_map_dep,false,"","","",_dasincronizzare);
Common.WaitFor("sincronizzatabella_completed", processBA, this, null);
this.state = 143;
return;
case 143:
this.state = 49;
 if (true) break;

case 49:
this.state = 50;
_map_var = _ottienitabellecollegate("Tab_TipiVariazioni");
_dasincronizzare = false;
if (_updttabelle.IndexOf((Object)("Tab_TipiVariazioni".toLowerCase()))!=-1) { 
_dasincronizzare = true;};
// Tab_TipiVariazioni is the first table passed a second table name and key field, here
// Gestione_Variazioni and ID_TipoVariazione.
_sincronizza_tabella("Tab_TipiVariazioni",_map_var,false,"Gestione_Variazioni","ID_TipoVariazione","",_dasincronizzare);
Common.WaitFor("sincronizzatabella_completed", processBA, this, null);
this.state = 144;
return;
case 144:
this.state = 50;
 if (true) break;

case 50:
this.state = 53;
if (mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_TipiVariazioni")) { 
this.state = 52;
}if (true) break;

case 52:
this.state = 53;
_map_sov = _ottienitabellecollegate("Tab_SoglieVariazioni");
_dasincronizzare = false;
if (_updttabelle.IndexOf((Object)("Tab_SoglieVariazioni".toLowerCase()))!=-1) { 
_dasincronizzare = true;};
_sincronizza_tabella("Tab_SoglieVariazioni",_map_sov,false,"","","",_dasincronizzare);
Common.WaitFor("sincronizzatabella_completed", processBA, this, null);
this.state = 145;
return;
case 145:
this.state = 53;
 if (true) break;

case 53:
this.state = 56;
if (mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_TipiVariazioni")) { 
this.state = 55;
}if (true) break;

case 55:
this.state = 56;
_map_cat = _ottienitabellecollegate("Tab_Categorie");
_dasincronizzare = false;
if (_updttabelle.IndexOf((Object)("Tab_Categorie".toLowerCase()))!=-1) { 
_dasincronizzare = true;};
_sincronizza_tabella("Tab_Categorie",_map_cat,false,"","","",_dasincronizzare);
Common.WaitFor("sincronizzatabella_completed", processBA, this, null);
this.state = 146;
return;
case 146:
this.state = 56;
 if (true) break;

case 56:
this.state = 59;
if (mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_TipiVariazioni") && mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_Categorie")) { 
this.state = 58;
}if (true) break;

case 58:
this.state = 59;
_map_soc = _ottienitabellecollegate("Tab_SottoCategorie");
_dasincronizzare = false;
if (_updttabelle.IndexOf((Object)("Tab_SottoCategorie".toLowerCase()))!=-1) { 
_dasincronizzare = true;};
// Sub-categories need both variation types and categories synchronized, and they pass "FK" as the
// sixth argument.
_sincronizza_tabella("Tab_SottoCategorie",_map_soc,false,"","","FK",_dasincronizzare);
Common.WaitFor("sincronizzatabella_completed", processBA, this, null);
this.state = 147;
return;
case 147:
this.state = 59;
 if (true) break;

case 59:
this.state = 60;
_map_catin = _ottienitabellecollegate("Tab_CategorieIngredienti");
_dasincronizzare = false;
if (_updttabelle.IndexOf((Object)("Tab_CategorieIngredienti".toLowerCase()))!=-1) { 
_dasincronizzare = true;};
_sincronizza_tabella("Tab_CategorieIngredienti",_map_catin,false,"","","",_dasincronizzare);
Common.WaitFor("sincronizzatabella_completed", processBA, this, null);
this.state = 148;
return;
case 148:
this.state = 60;
 if (true) break;

case 60:
this.state = 63;
// Ingredients are synced only when all eight listed tables report synchronized, so one
// unsynchronized table defers ingredients and everything gated on them.
if (mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_TipiVariazioni") && mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_Categorie") && mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_SottoCategorie") && mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_Depositi") && mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_Stampanti") && mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_IVA") && mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_UnitaMisura") && mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_CategorieIngredienti")) { 
this.state = 62;
}if (true) break;

case 62:
this.state = 63;
_map_ing = _ottienitabellecollegate("Tab_Ingredienti");
_dasincronizzare = false;
if (_updttabelle.IndexOf((Object)("Tab_Ingredienti".toLowerCase()))!=-1) { 
_dasincronizzare = true;};
_sincronizza_tabella("Tab_Ingredienti",_map_ing,false,"","","",_dasincronizzare);
Common.WaitFor("sincronizzatabella_completed", processBA, this, null);
this.state = 149;
return;
case 149:
this.state = 63;
 if (true) break;

case 63:
this.state = 66;
if (mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_Ingredienti") && mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_Categorie") && mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_SottoCategorie")) { 
this.state = 65;
}if (true) break;

case 65:
this.state = 66;
// Sends Gestione_Variazioni keyed on ID_TipoVariazione plus ID_Ingrediente, with a join on
// Tab_TipiVariazioni.ID through ID_TipoVariazione and the company field IDAzienda.
_mapchiavi = new anywheresoftware.b4a.objects.collections.Map();
_mapjoind = new anywheresoftware.b4a.objects.collections.Map();
_mapchiavi.Initialize();
_mapjoind.Initialize();
_mapchiavi.Put((Object)("ID_TipoVariazione"),(Object)(""));
_mapchiavi.Put((Object)("ID_Ingrediente"),(Object)(""));
_mapjoind.Put((Object)("NomeCampoCompany"),(Object)("IDAzienda"));
_mapjoind.Put((Object)("NomeCampoFK"),(Object)("ID_TipoVariazione"));
_mapjoind.Put((Object)("NomeTabJoin"),(Object)("Tab_TipiVariazioni"));
_mapjoind.Put((Object)("NomeCampoJoin"),(Object)("ID"));
_inviatabellasingola("Gestione_Variazioni",_mapchiavi,"ID_TipoVariazione",_mapjoind);
Common.WaitFor("inviatabellasingola_completed", processBA, this, null);
this.state = 150;
return;
case 150:
this.state = 66;
 if (true) break;

case 66:
this.state = 67;
_map_tpp = _ottienitabellecollegate("Tab_TipiPersonalizzazioni");
_dasincronizzare = false;
if (_updttabelle.IndexOf((Object)("Tab_TipiPersonalizzazioni".toLowerCase()))!=-1) { 
_dasincronizzare = true;};
_sincronizza_tabella("Tab_TipiPersonalizzazioni",_map_tpp,false,"","","",_dasincronizzare);
Common.WaitFor("sincronizzatabella_completed", processBA, this, null);
this.state = 151;
return;
case 151:
this.state = 67;
 if (true) break;

case 67:
this.state = 70;
if (mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_Ingredienti") && mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_TipiPersonalizzazioni")) { 
this.state = 69;
}if (true) break;

case 69:
this.state = 70;
_map_per = _ottienitabellecollegate("Tab_PersProdotti");
_dasincronizzare = false;
if (_updttabelle.IndexOf((Object)("Tab_PersProdotti".toLowerCase()))!=-1) { 
_dasincronizzare = true;};
_sincronizza_tabella("Tab_PersProdotti",_map_per,false,"","","IDTipo",_dasincronizzare);
Common.WaitFor("sincronizzatabella_completed", processBA, this, null);
this.state = 152;
return;
case 152:
this.state = 70;
 if (true) break;

case 70:
this.state = 71;
// Tab_Nazioni gets a zero-length map array instead of looked-up linked tables, so the
// initialization loop never runs; Tab_Allergeni and Tab_ZONE are handled the same way.
_map_naz = new anywheresoftware.b4a.objects.collections.Map[(int) (0)];
{
int length = _map_naz.length;
for (int i1 = 0;i1 < length;i1++) {
_map_naz[i1] = new anywheresoftware.b4a.objects.collections.Map();
}
}
_dasincronizzare = false;
if (_updttabelle.IndexOf((Object)("Tab_Nazioni".toLowerCase()))!=-1) { 
_dasincronizzare = true;};
_sincronizza_tabella("Tab_Nazioni",_map_naz,false,"","","",_dasincronizzare);
Common.WaitFor("sincronizzatabella_completed", processBA, this, null);
this.state = 153;
return;
case 153:
this.state = 71;
_map_all = new anywheresoftware.b4a.objects.collections.Map[(int) (0)];
{
int length = _map_all.length;
for (int i1 = 0;i1 < length;i1++) {
_map_all[i1] = new anywheresoftware.b4a.objects.collections.Map();
}
}
_dasincronizzare = false;
if (_updttabelle.IndexOf((Object)("Tab_Allergeni".toLowerCase()))!=-1) { 
_dasincronizzare = true;};
_sincronizza_tabella("Tab_Allergeni",_map_all,false,"","","",_dasincronizzare);
Common.WaitFor("sincronizzatabella_completed", processBA, this, null);
this.state = 154;
return;
case 154:
this.state = 71;
 if (true) break;

case 71:
this.state = 74;
if (mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_RepartiReg")) { 
this.state = 73;
}if (true) break;

case 73:
this.state = 74;
_map_fid = _ottienitabellecollegate("Tab_TipiFidelity");
_dasincronizzare = false;
if (_updttabelle.IndexOf((Object)("Tab_TipiFidelity".toLowerCase()))!=-1) { 
_dasincronizzare = true;};
_sincronizza_tabella("Tab_TipiFidelity",_map_fid,false,"","","",_dasincronizzare);
Common.WaitFor("sincronizzatabella_completed", processBA, this, null);
this.state = 155;
return;
case 155:
this.state = 74;
 if (true) break;

case 74:
this.state = 75;
_map_var = _ottienitabellecollegate("Tab_TipiMultiGusto");
_dasincronizzare = false;
if (_updttabelle.IndexOf((Object)("Tab_TipiMultiGusto".toLowerCase()))!=-1) { 
_dasincronizzare = true;};
_sincronizza_tabella("Tab_TipiMultiGusto",_map_var,false,"Tab_TipiMultiGusto_Prodotti","IDTab","",_dasincronizzare);
Common.WaitFor("sincronizzatabella_completed", processBA, this, null);
this.state = 156;
return;
case 156:
this.state = 75;
 if (true) break;

case 75:
this.state = 78;
if (mostCurrent._apiutils._anagrafichenuoveinviate(processBA)) { 
this.state = 77;
}if (true) break;

case 77:
this.state = 78;
_map_pag = _ottienitabellecollegate("Tab_TipiPagamento");
_dasincronizzare = false;
if (_updttabelle.IndexOf((Object)("Tab_TipiPagamento".toLowerCase()))!=-1) { 
_dasincronizzare = true;};
_sincronizza_tabella("Tab_TipiPagamento",_map_pag,false,"","","",_dasincronizzare);
Common.WaitFor("sincronizzatabella_completed", processBA, this, null);
this.state = 157;
return;
case 157:
this.state = 78;
 if (true) break;

case 78:
this.state = 81;
// The price list is synced only when nine conditions hold, including new master data and stock
// movements both reported as sent.
if (mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_Ingredienti") && mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_Categorie") && mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_SottoCategorie") && mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_Stampanti") && mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_IVA") && mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_TipiMultiGusto") && mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_UnitaMisura") && mostCurrent._apiutils._anagrafichenuoveinviate(processBA) && mostCurrent._apiutils._movimentimagazzinoinviati(processBA)) { 
this.state = 80;
}if (true) break;

case 80:
this.state = 81;
_sincronizza_listino(getObject(),_updtlistino);
Common.WaitFor("sincronizzalistino_completed", processBA, this, null);
this.state = 158;
return;
case 158:
this.state = 81;
 if (true) break;

case 81:
this.state = 82;
_map_tz = new anywheresoftware.b4a.objects.collections.Map[(int) (0)];
{
int length = _map_tz.length;
for (int i1 = 0;i1 < length;i1++) {
_map_tz[i1] = new anywheresoftware.b4a.objects.collections.Map();
}
}
_dasincronizzare = false;
if (_updttabelle.IndexOf((Object)("Tab_ZONE".toLowerCase()))!=-1) { 
_dasincronizzare = true;};
_sincronizza_tabella("Tab_ZONE",_map_tz,false,"","","",_dasincronizzare);
Common.WaitFor("sincronizzatabella_completed", processBA, this, null);
this.state = 159;
return;
case 159:
this.state = 82;
 if (true) break;

case 82:
this.state = 85;
if (mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_RepartiReg")) { 
this.state = 84;
}if (true) break;

case 84:
this.state = 85;
_map_rep = _ottienitabellecollegate("Tab_SpeseTrasporto");
_dasincronizzare = false;
if (_updttabelle.IndexOf((Object)("Tab_SpeseTrasporto".toLowerCase()))!=-1) { 
_dasincronizzare = true;};
_sincronizza_tabella("Tab_SpeseTrasporto",_map_rep,false,"","","",_dasincronizzare);
Common.WaitFor("sincronizzatabella_completed", processBA, this, null);
this.state = 160;
return;
case 160:
this.state = 85;
 if (true) break;

case 85:
this.state = 86;
// Tab_ServiziAgg runs with no gate, after the delivery-cost table.
_map_sed = _ottienitabellecollegate("Tab_ServiziAgg");
_dasincronizzare = false;
if (_updttabelle.IndexOf((Object)("Tab_ServiziAgg".toLowerCase()))!=-1) { 
_dasincronizzare = true;};
_sincronizza_tabella("Tab_ServiziAgg",_map_sed,true,"","","",_dasincronizzare);
Common.WaitFor("sincronizzatabella_completed", processBA, this, null);
this.state = 161;
return;
case 161:
this.state = 86;
 if (true) break;

case 86:
this.state = 89;
// The multi-flavor product rows are sent only after the price list reports synchronized, keyed on
// IDTab, Riga and IDProdotto and joined to Tab_TipiMultiGusto.ID.
if (mostCurrent._apiutils._listinosincronizzato(processBA)) { 
this.state = 88;
}if (true) break;

case 88:
this.state = 89;
_mapchiavi = new anywheresoftware.b4a.objects.collections.Map();
_mapjoind = new anywheresoftware.b4a.objects.collections.Map();
_mapchiavi.Initialize();
_mapjoind.Initialize();
_mapchiavi.Put((Object)("IDTab"),(Object)(""));
_mapchiavi.Put((Object)("Riga"),(Object)(""));
_mapchiavi.Put((Object)("IDProdotto"),(Object)(""));
_mapjoind.Put((Object)("NomeCampoCompany"),(Object)("IDAzienda"));
_mapjoind.Put((Object)("NomeCampoFK"),(Object)("IDTab"));
_mapjoind.Put((Object)("NomeTabJoin"),(Object)("Tab_TipiMultiGusto"));
_mapjoind.Put((Object)("NomeCampoJoin"),(Object)("ID"));
_inviatabellasingola("Tab_TipiMultiGusto_Prodotti",_mapchiavi,"IDTab",_mapjoind);
Common.WaitFor("inviatabellasingola_completed", processBA, this, null);
this.state = 162;
return;
case 162:
this.state = 89;
 if (true) break;

case 89:
this.state = 92;
if (mostCurrent._apiutils._tabellasincronizzata(processBA,"Tab_IVA")) { 
this.state = 91;
}if (true) break;

case 91:
this.state = 92;
// Flag_Azienda is keyed on IDAzienda alone, and every join field is an empty string.
_mapchiavi = new anywheresoftware.b4a.objects.collections.Map();
_mapchiavi.Initialize();
_mapchiavi.Put((Object)("IDAzienda"),(Object)(""));
_mapjoind = new anywheresoftware.b4a.objects.collections.Map();
_mapjoind.Initialize();
_mapjoind.Put((Object)("NomeCampoCompany"),(Object)(""));
_mapjoind.Put((Object)("NomeCampoFK"),(Object)(""));
_mapjoind.Put((Object)("NomeTabJoin"),(Object)(""));
_mapjoind.Put((Object)("NomeCampoJoin"),(Object)(""));
_inviatabellasingola("Flag_Azienda",_mapchiavi,"IDAzienda",_mapjoind);
Common.WaitFor("inviatabellasingola_completed", processBA, this, null);
this.state = 163;
return;
case 163:
this.state = 92;
 if (true) break;

case 92:
this.state = 93;
// Fis_Azienda is sent even when Tab_IVA is not synchronized, on its IDAzienda key.
_mapchiavi = new anywheresoftware.b4a.objects.collections.Map();
_mapchiavi.Initialize();
_mapchiavi.Put((Object)("IDAzienda"),(Object)(""));
_mapjoind = new anywheresoftware.b4a.objects.collections.Map();
_mapjoind.Initialize();
_mapjoind.Put((Object)("NomeCampoCompany"),(Object)(""));
_mapjoind.Put((Object)("NomeCampoFK"),(Object)(""));
_mapjoind.Put((Object)("NomeTabJoin"),(Object)(""));
_mapjoind.Put((Object)("NomeCampoJoin"),(Object)(""));
_inviatabellasingola("Fis_Azienda",_mapchiavi,"IDAzienda",_mapjoind);
Common.WaitFor("inviatabellasingola_completed", processBA, this, null);
this.state = 164;
return;
case 164:
this.state = 93;
// The user sync is the last step of the first-service block and runs after the Fis_Azienda send
// has completed.
_sincronizza_utenti(_updtutenti);
Common.WaitFor("sincronizza_utenti_completed", processBA, this, null);
this.state = 165;
return;
case 165:
this.state = 93;
 if (true) break;

case 93:
this.state = 96;
if (mostCurrent._main._servizio2) { 
this.state = 95;
}if (true) break;

case 95:
this.state = 96;
// The fidelity sync is gated only by the second service flag; the poll flag is passed through.
_sincronizza_fidelity(_updtfidelity);
Common.WaitFor("sincronizza_fidelity_completed", processBA, this, null);
this.state = 166;
return;
case 166:
this.state = 96;
 if (true) break;

case 96:
this.state = 123;
// The driver refresh runs only when the delivery-driver app is enabled.
if (mostCurrent._main._hasappfattorino) { 
this.state = 98;
}if (true) break;

case 98:
this.state = 99;
// Paid home-delivery orders that have no delivery driver assigned yet
_ocursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ocursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._main._ssql.ExecQuery("SELECT ID_Ordine, ID_Ordine_Web FROM Ordine_Testa WHERE ID_Tavolo = 0 AND Domicilio = '1' AND Pagato = 'S' AND IDFattorino = 0 ")));
if (true) break;

case 99:
//for
this.state = 122;
this.step258 = 1;
// The bound is rowCount - 1, so an empty result set skips the loop and goes straight to closing
// the cursor.
this.limit258 = (int) (_ocursor.getRowCount()-1);
_o = (int) (0) ;
this.state = 167;
if (true) break;

case 167:
this.state = 122;
if ((step258 > 0 && _o <= limit258) || (step258 < 0 && _o >= limit258)) this.state = 101;
if (true) break;

case 168:
this.state = 167;
_o = ((int)(0 + _o + step258)) ;
if (true) break;

case 101:
this.state = 102;
_ocursor.setPosition(_o);
_aggidord = (long) (0);
_aggidordweb = (long) (0);
_aggidordweb = _ocursor.GetLong("ID_Ordine_Web");
_aggidord = _ocursor.GetLong("ID_Ordine");
if (true) break;

case 102:
this.state = 121;
// Rows whose web ID equals the local ID are skipped with no request.
if (_aggidordweb!=_aggidord) { 
this.state = 104;
}if (true) break;

case 104:
this.state = 105;
_getordfa = new com.ZenvoNor.Mate.httpjob();
// Named "GetOrdfa" and limited to 10 seconds; it carries the user, PIN, serial and company headers
// but, unlike the change poll, no license headers.
_getordfa._initialize(processBA,"GetOrdfa",getObject());
_getordfa._download(_webpath+"/Ordini/"+mostCurrent._main._company_id+"?ID_Ordine="+BA.NumberToString(_aggidordweb));
_getordfa._getrequest().setTimeout((int) (10000));
_getordfa._getrequest().SetHeader("User",BA.NumberToString(mostCurrent._main._accesso_id));
_getordfa._getrequest().SetHeader("PIN",mostCurrent._main._accesso_pin);
_getordfa._getrequest().SetHeader("SerialID",BA.NumberToString(mostCurrent._main._disp_seriale_id));
_getordfa._getrequest().SetHeader("Company",mostCurrent._main._company_id);
Common.WaitFor("jobdone", processBA, this, _getordfa);
this.state = 169;
return;
case 169:
this.state = 105;
_getordfa = (com.ZenvoNor.Mate.httpjob) result[0];
_succ = false;
// Any progress dialog on screen is hidden once the order response arrives, whether it succeeded or
// not.
Common.ProgressDialogHide();
 if (true) break;

case 105:
this.state = 120;
if (_getordfa._success) { 
this.state = 107;
}else {
this.state = 119;
}if (true) break;

case 107:
this.state = 108;
if (true) break;

case 108:
//try
this.state = 117;
// Inner try: a parse or lookup failure for one order jumps to state 116, which logs it and
// continues with the next row.
this.catchState = 116;
this.state = 110;
if (true) break;

case 110:
this.state = 111;
this.catchState = 116;
_jsonord = _getordfa._getstring();
_mapord = new anywheresoftware.b4a.objects.collections.Map();
_jsonp = new anywheresoftware.b4a.objects.collections.JSONParser();
_jsonp.Initialize(_jsonord);
_mapord = _jsonp.NextObject();
Common.LogImpl("428443253",_jsonord,0);
_stato = 0L;
_idfat = 0L;
_listtesta = new anywheresoftware.b4a.objects.collections.List();
_listtesta = (anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mapord.Get((Object)("Ordine_Testa"))));
_maptesta = new anywheresoftware.b4a.objects.collections.Map();
// Only the first element of the Ordine_Testa list is read; an empty list throws here and is
// handled by state 116, so no update is written.
_maptesta = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_listtesta.Get((int) (0))));
_stato = BA.ObjectToLongNumber(_maptesta.Get((Object)("Accettato")));
if (true) break;

case 111:
this.state = 114;
// A missing or null driver ID leaves _idfat at 0, so the row still matches IDFattorino = 0 and is
// fetched again on the next run.
if (_maptesta.Get((Object)("IdFattorino"))!= null) { 
this.state = 113;
}if (true) break;

case 113:
this.state = 114;
_idfat = BA.ObjectToLongNumber(_maptesta.Get((Object)("IdFattorino")));
 if (true) break;

case 114:
this.state = 117;
// Example: Accettato 2 and IdFattorino 31 for local order 15 give "UPDATE Ordine_Testa SET
// Accettato = 2, IDFattorino = 31 WHERE ID_Ordine = 15".
mostCurrent._main._ssql.ExecNonQuery("UPDATE Ordine_Testa SET Accettato = "+BA.NumberToString(_stato)+", IDFattorino = "+BA.NumberToString(_idfat)+" WHERE ID_Ordine = "+BA.NumberToString(_aggidord));
// Only one sales document gets the driver: the highest NumDoc among this order's rows with
// UnitaVendita 'D'.
mostCurrent._main._ssql.ExecNonQuery("UPDATE Vendite_Testa SET IDFattorino = "+BA.NumberToString(_idfat)+" WHERE NumDoc IN (SELECT NumDoc FROM Vendite_Testa WHERE IDOrdine = "+BA.NumberToString(_aggidord)+" AND UnitaVendita = 'D' ORDER BY NumDoc DESC LIMIT 1 )");
 if (true) break;

case 116:
this.state = 117;
this.catchState = 125;
// Restores the outer handler as the active catch state before logging, so later failures are again
// caught by state 125.
Common.LogImpl("428443273",BA.ObjectToString(Common.LastException(processBA)),0);
 if (true) break;

case 117:
this.state = 120;
this.catchState = 125;
 if (true) break;

case 119:
this.state = 120;
// A failed order download releases the job and jumps to state 122, ending the loop: the remaining
// rows wait for the next run.
_getordfa._release();
this.state = 122;
if (true) break;

case 120:
this.state = 121;
// Reached after both a successful update and a logged parse failure, so each order's job is
// released once before the next row.
_getordfa._release();
 if (true) break;

case 121:
this.state = 168;
 if (true) break;

case 122:
this.state = 123;
// Closed on both the normal loop end and the early exit after a failed download.
_ocursor.Close();
 if (true) break;

case 123:
this.state = 126;
 if (true) break;

case 125:
this.state = 126;
this.catchState = 0;
// Outer handler: logs the exception message in red, then falls through to 126 and 127, so the
// timer is re-enabled even after a failure.
Common.LogImpl("428443286",Common.LastException(processBA).getMessage(),Colors.Red);
 if (true) break;

case 126:
this.state = 127;
this.catchState = 0;
 if (true) break;

case 127:
this.state = -1;
// The timer interval was set at the start of the run, so the next tick comes 50 seconds after this
// point.
_timersync_lv2.setEnabled(true);
 if (true) break;

default:
 if (true) break;
}
        } catch (Exception e) {
            // With catchState 0 no handler is active and the exception propagates out of resume;
            // otherwise execution jumps to the handler state and the exception is stored for
            // LastException.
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
