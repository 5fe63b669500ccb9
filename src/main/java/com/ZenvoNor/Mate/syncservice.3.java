/*
 * Pushes locally changed rooms, each with its tables and accounts, to a web API as JSON, then
 * sends deletes for rooms queued for removal, on each tick of a static timer. The tick runs as a
 * resumable state machine: each numbered case is one step, WaitFor suspends on an HTTP job, and
 * resume continues at the saved state when "jobdone" delivers the job. The database, login ids,
 * PIN, device serial and mode flags are read from main_2 through mostCurrent. The timer is
 * switched off before the first request and switched back on only in state 70, so a new pass
 * cannot start while requests are pending.
 */
package com.ZenvoNor.Mate;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

public class syncservice extends Service {
//Imposto la sincronizzazione sul server
public static Timer _timersync_lv4 = null;
//Imposto l'indirizzo per le chiamate API ai web services
public static String _webpath = "";
/**
 * The tick reads every login and database field through mostCurrent._main, so this must be set
 * before the timer fires.
 */
static syncservice mostCurrent;
/**
 * Used to initialize the jobs, to wait for "jobdone" and to record the exception read back in the
 * error states.
 */
public static BA processBA;
public main_2 _main = null;
public httputils2service _httputils2service = null;

@Override
public IBinder onBind(Intent intent) {
	// Returning null means clients cannot bind; the service is only started.
	return null;
}

/**
 * Passed as the target module when each httpjob is initialized.
 */
private static Class<?> getObject() {
	return syncservice.class;
}

/**
 * Locals live in fields because resume returns at every WaitFor and must find them intact when
 * called again. Every for loop is split into a test state and an increment state.
 */
public static class ResumableSub_TimerSync_Lv4_Tick extends BA.ResumableSub {
	/**
	 * Each limit/step pair belongs to one loop: 9 rooms, 27 tables, 53 accounts, 104 returned
	 * table ids, 110 returned account ids, 125 deletions. The limit is count minus one, so an
	 * empty result gives -1 and the body is skipped.
	 */
	int limit104;
	int limit110;
	int limit125;
	int limit27;
	int limit53;
	int limit9;
	int step104;
	int step110;
	int step125;
	int step27;
	int step53;
	int step9;
	/**
	 * Holds the rooms to upload first, then the rows queued for deletion.
	 */
	SQL.CursorWrapper _ecursor = null;
	int _i = 0;
	Map _mapstn = null;
	List _lsttav = null;
	/**
	 * Reused for the tables and then the accounts of the current room, with _t as the row index of
	 * both.
	 */
	SQL.CursorWrapper _tcursor = null;
	int _t = 0;
	Map _maptav = null;
	List _lstcnt = null;
	Map _mapcnt = null;
	String _payload = "";
	JSONParser.JSONGenerator _jsongen = null;
	httpjob _job = null;
	String _response = "";
	JSONParser _jsonpar = null;
	Map _mapids = null;
	List _lstidstav = null;
	List _lstidscnt = null;
	long _res_idlocale = 0L;
	long _res_idcloud = 0L;
	/**
	 * Index shared by the returned table list and the returned account list.
	 */
	int _r = 0;
	Map _mapidstav = null;
	Map _mapidscnt = null;
	httpjob _del = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each pass through the switch runs one case, which sets the next state and breaks; a return
    // leaves until the next resume.
    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
if (true) break;

case 1:
state = 6;
// With an access id of 0 the tick returns in state 3, before the timer is touched, so it keeps
// firing.
if (mostCurrent._main._accesso_id==0L) { 
state = 3;
}if (true) break;

case 3:
state = 6;
if (true) return;
if (true) break;

case 6:
state = 7;
 if (true) break;

case 7:
state = 12;
// Only mode "I" syncs; any other value returns in state 9, also leaving the timer enabled.
if (mostCurrent._main._mod_tablet.equals("I") == false) { 
state = 9;
}if (true) break;

case 9:
state = 12;
if (true) return;
if (true) break;

case 12:
state = 13;
// Disabled before the first request so overlapping passes cannot start during the waits.
_timersync_lv4.setEnabled(false);
_timersync_lv4.setInterval((long) (150000));
if (true) break;

case 13:
state = 70;
// Needs an initialized database and _servizio2 true; otherwise state 70 only re-enables the timer.
if (mostCurrent._main._ssql.IsInitialized()==anywheresoftware.b4a.keywords.Common.True && mostCurrent._main._servizio2==anywheresoftware.b4a.keywords.Common.True) { 
state = 15;
}if (true) break;

case 15:
state = 16;
if (true) break;

case 16:
// errors in the whole sync are handled by state 68
state = 69;
this.catchState = 68;
state = 18;
if (true) break;

case 18:
state = 19;
this.catchState = 68;
_ecursor = new SQL.CursorWrapper();
// Rooms of type 'S' with a pending sync row whose operation is not a delete.
_ecursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery("SELECT Tab_Stanze.* FROM Tab_Stanze INNER JOIN Sinc_Stanze ON Tab_Stanze.ID_Stanza = Sinc_Stanze.IDStanza WHERE Tab_Stanze.Tipo_Stanza = 'S' AND Sinc_Stanze.Operazione <> 'D' "));
if (true) break;

case 19:
state = 58;
this.step9 = 1;
// For example, 3 rows give limit9 = 2, so _i runs 0, 1, 2.
limit9 = (int) (_ecursor.getRowCount()-1);
_i = (int) (0) ;
state = 71;
 if (true) break;

case 21:
state = 22;
// The room cursor stays on row _i across the wait, so later states read ID_Stanza from it again.
_ecursor.setPosition(_i);
_mapstn = new Map();
_mapstn.Initialize();
_mapstn.Put((Object)("ID_Stanza"),(Object)(_ecursor.GetLong("ID_Stanza")));
_mapstn.Put((Object)("ID_Azienda"),(Object)(_ecursor.GetLong("ID_Azienda")));
_mapstn.Put((Object)("Desc_Stanza"),(Object)(_ecursor.GetString("Desc_Stanza")));
_mapstn.Put((Object)("Immagine_Stanza"),(Object)(_ecursor.GetString("Immagine_Stanza")));
_mapstn.Put((Object)("Ordina_Stanza"),(Object)(_ecursor.GetInt("Ordina_Stanza")));
_mapstn.Put((Object)("ID_Stanza_Locale"),(Object)(_ecursor.GetLong("ID_Stanza_Locale")));
_mapstn.Put((Object)("Tipo_Stanza"),(Object)(_ecursor.GetString("Tipo_Stanza")));
_mapstn.Put((Object)("Indirizzo_URL"),(Object)(_ecursor.GetString("Indirizzo_URL")));
_mapstn.Put((Object)("IDPuntoVendita"),(Object)(_ecursor.GetLong("IDPuntoVendita")));
_mapstn.Put((Object)("IDDispSeriale"),(Object)(_ecursor.GetLong("IDDispSeriale")));
_lsttav = new List();
_lsttav.Initialize();
_tcursor = new SQL.CursorWrapper();
_tcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery("SELECT * FROM Tab_Tavoli WHERE ID_Stanza = "+BA.NumberToString(_ecursor.GetLong("ID_Stanza"))));
if (true) break;

case 22:
state = 25;
this.step27 = 1;
limit27 = (int) (_tcursor.getRowCount()-1);
_t = (int) (0) ;
state = 73;
 if (true) break;

case 24:
state = 74;
_tcursor.setPosition(_t);
_maptav = new Map();
_maptav.Initialize();
_maptav.Put((Object)("ID_Tavolo"),(Object)(_tcursor.GetLong("ID_Tavolo")));
_maptav.Put((Object)("ID_Stanza"),(Object)(_tcursor.GetLong("ID_Stanza")));
_maptav.Put((Object)("Numero_Tavolo"),(Object)(_tcursor.GetString("Numero_Tavolo")));
_maptav.Put((Object)("ID_Azienda"),(Object)(_tcursor.GetLong("ID_Azienda")));
_maptav.Put((Object)("Tipo_Tavolo"),(Object)(_tcursor.GetString("Tipo_Tavolo")));
_maptav.Put((Object)("Pos_Tavolo_X"),(Object)(_tcursor.GetDouble("Pos_Tavolo_X")));
_maptav.Put((Object)("Pos_Tavolo_Y"),(Object)(_tcursor.GetDouble("Pos_Tavolo_Y")));
_maptav.Put((Object)("Dim_Tavolo_X"),(Object)(_tcursor.GetDouble("Dim_Tavolo_X")));
_maptav.Put((Object)("Dim_Tavolo_Y"),(Object)(_tcursor.GetDouble("Dim_Tavolo_Y")));
_maptav.Put((Object)("PostiSedere"),(Object)(_tcursor.GetInt("PostiSedere")));
_maptav.Put((Object)("ID_Tavolo_Locale"),(Object)(_tcursor.GetLong("ID_Tavolo_Locale")));
_maptav.Put((Object)("InParcheggio"),(Object)(_tcursor.GetInt("InParcheggio")));
_maptav.Put((Object)("PresenteSuWeb"),(Object)(_tcursor.GetInt("PresenteSuWeb")));
_maptav.Put((Object)("Prenotabile"),(Object)(_tcursor.GetInt("Prenotabile")));
// The underlying map is added so the JSON generator nests plain maps.
_lsttav.Add((Object)(_maptav.getObject()));
 if (true) break;

case 25:
state = 26;
_tcursor.Close();
_mapstn.Put((Object)("Tavoli_Associati"),(Object)(_lsttav.getObject()));
_lstcnt = new List();
_lstcnt.Initialize();
_tcursor = new SQL.CursorWrapper();
// Accounts are linked through the IDStanza column, not ID_Stanza as tables are.
_tcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery("SELECT * FROM Tab_Conti WHERE IDStanza = "+BA.NumberToString(_ecursor.GetLong("ID_Stanza"))));
if (true) break;

case 26:
state = 29;
this.step53 = 1;
limit53 = (int) (_tcursor.getRowCount()-1);
_t = (int) (0) ;
state = 75;
 if (true) break;

case 28:
state = 76;
_tcursor.setPosition(_t);
_mapcnt = new Map();
_mapcnt.Initialize();
_mapcnt.Put((Object)("ID"),(Object)(_tcursor.GetLong("ID")));
_mapcnt.Put((Object)("IDAzienda"),(Object)(_tcursor.GetLong("IDAzienda")));
_mapcnt.Put((Object)("IDStanza"),(Object)(_tcursor.GetLong("IDStanza")));
_mapcnt.Put((Object)("NomeConto"),(Object)(_tcursor.GetString("NomeConto")));
_mapcnt.Put((Object)("ColoreObj"),(Object)(_tcursor.GetString("ColoreObj")));
_mapcnt.Put((Object)("IDCliente"),(Object)(_tcursor.GetLong("IDCliente")));
_mapcnt.Put((Object)("PosObj_X"),(Object)(_tcursor.GetDouble("PosObj_X")));
_mapcnt.Put((Object)("PosObj_Y"),(Object)(_tcursor.GetDouble("PosObj_Y")));
_mapcnt.Put((Object)("DimObj_X"),(Object)(_tcursor.GetDouble("DimObj_X")));
_mapcnt.Put((Object)("DimObj_Y"),(Object)(_tcursor.GetDouble("DimObj_Y")));
_mapcnt.Put((Object)("DeviceCliente"),(Object)(_tcursor.GetString("DeviceCliente")));
_mapcnt.Put((Object)("IDCamera"),(Object)(_tcursor.GetLong("IDCamera")));
_mapcnt.Put((Object)("ID_Tavolo_Collegato"),(Object)(_tcursor.GetLong("ID_Tavolo_Collegato")));
_lstcnt.Add((Object)(_mapcnt.getObject()));
 if (true) break;

case 29:
// send the room with its tables and accounts to the server
state = 30;
_tcursor.Close();
_mapstn.Put((Object)("Conti_Associati"),(Object)(_lstcnt.getObject()));
_payload = "";
_jsongen = new JSONParser.JSONGenerator();
_jsongen.Initialize(_mapstn);
// The pretty form with indent 1 is both logged and sent as the body.
_payload = _jsongen.ToPrettyString((int) (1));
anywheresoftware.b4a.keywords.Common.LogImpl("428639347",_payload,-3355444);
_job = new httpjob();
_job._initialize(processBA,"",syncservice.getObject());
_job._poststring(_webpath+"/Stanze/",_payload);
_job._getrequest().SetContentType("application/json");
_job._getrequest().setTimeout(30000);
// Company, user, PIN and device serial go as headers on every upload.
_job._getrequest().SetHeader("Company",mostCurrent._main._company_id);
_job._getrequest().SetHeader("User",BA.NumberToString(mostCurrent._main._accesso_id));
_job._getrequest().SetHeader("PIN",mostCurrent._main._accesso_pin);
_job._getrequest().SetHeader("SerialID",BA.NumberToString(mostCurrent._main._disp_seriale_id));
// WaitFor suspends; state 77 is set before returning so the resume picks up the finished job from
// result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _job);
this.state = 77;
return;
case 77:
this.state = 30;
_job = (httpjob) result[0];
if (true) break;

case 30:
state = 57;
// Success goes to 32; failure logs the job error plus the service's last error in 56. Both end in
// 57, which releases the job.
if (_job._success) { 
state = 32;
}else {
state = 56;
}if (true) break;

case 32:
state = 33;
parent_delete:
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Sinc_Stanze WHERE IDStanza = "+BA.NumberToString(_ecursor.GetLong("ID_Stanza"))+" AND IDAzienda = "+mostCurrent._main._company_id+" ");
if (true) break;

case 33:
// errors while reading the server's answer are handled by state 53
state = 54;
// Narrows error handling to parsing; state 53 logs in red and restores 68 as the handler.
this.catchState = 53;
state = 35;
if (true) break;

case 35:
state = 36;
this.catchState = 53;
_response = _job._getstring();
_jsonpar = new JSONParser();
_mapids = new Map();
_lstidstav = new List();
_lstidscnt = new List();
_jsonpar.Initialize(_response);
_mapids = _jsonpar.NextObject();
// The answer's keys start with lowercase "iD_", and Map lookups must match that exactly.
_res_idlocale = BA.ObjectToLongNumber(_mapids.Get((Object)("iD_Stanza_Locale")));
_res_idcloud = BA.ObjectToLongNumber(_mapids.Get((Object)("iD_Stanza_Cloud")));
if (true) break;

case 36:
state = 39;
// Only if the server echoes this room's id. For example, local 12 and cloud 340 set
// ID_Stanza_Locale to 340 on row 12.
if (_ecursor.GetLong("ID_Stanza")==_res_idlocale) { 
state = 38;
}if (true) break;

case 38:
state = 39;
mostCurrent._main._ssql.ExecNonQuery("UPDATE Tab_Stanze SET ID_Stanza_Locale = "+BA.NumberToString(_res_idcloud)+" WHERE ID_Stanza = "+BA.NumberToString(_res_idlocale));
 if (true) break;

case 39:
state = 40;
// Each element is a map holding iD_Tavolo_Cloud and iD_Tavolo_Locale.
_lstidstav = (List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_mapids.Get((Object)("lista_Tavoli"))));
if (true) break;

case 40:
state = 43;
this.step104 = 1;
this.limit104 = (int) (_lstidstav.getSize()-1);
_r = (int) (0) ;
state = 78;
if (true) break;

case 42:
state = 79;
_mapidstav = new Map();
_mapidstav = (Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_lstidstav.Get(_r)));
// The first parameter, the cloud id, is written to ID_Tavolo_Locale; the second is matched against
// ID_Tavolo.
mostCurrent._main._ssql.ExecNonQuery2("UPDATE Tab_Tavoli SET ID_Tavolo_Locale = ? WHERE ID_Tavolo = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_mapidstav.Get((Object)("iD_Tavolo_Cloud")),_mapidstav.Get((Object)("iD_Tavolo_Locale"))}));
 if (true) break;

case 43:
state = 44;
_lstidscnt = (List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_mapids.Get((Object)("lista_Conti"))));
if (true) break;

case 44:
state = 51;
// A missing account list leaves the wrapper uninitialized and skips to 51.
if (_lstidscnt.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
state = 46;
}if (true) break;

case 46:
state = 47;
if (true) break;

case 47:
state = 50;
this.step110 = 1;
this.limit110 = (int) (_lstidscnt.getSize()-1);
_r = (int) (0) ;
state = 80;
if (true) break;

case 49:
state = 81;
_mapidscnt = new Map();
_mapidscnt = (Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_lstidscnt.Get(_r)));
// Same mapping for accounts: the cloud id into IDConto_Locale, matched by local ID.
mostCurrent._main._ssql.ExecNonQuery2("UPDATE Tab_Conti SET IDConto_Locale = ? WHERE ID = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_mapidscnt.Get((Object)("iD_Conto_Cloud")),_mapidscnt.Get((Object)("iD_Conto_Locale"))}));
 if (true) break;

case 50:
state = 51;
 if (true) break;

case 51:
state = 54;
 if (true) break;

case 53:
state = 54;
this.catchState = 68;
anywheresoftware.b4a.keywords.Common.LogImpl("428639396",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),anywheresoftware.b4a.keywords.Common.Colors.Red);
 if (true) break;

case 54:
state = 57;
this.catchState = 68;
 if (true) break;

case 56:
state = 57;
anywheresoftware.b4a.keywords.Common.LogImpl("428639399",_job._errormessage+mostCurrent._httputils2service._lasterrormessage,anywheresoftware.b4a.keywords.Common.Colors.Red);
 if (true) break;

case 57:
state = 72;
// Released after success or failure, then state 72 advances to the next room.
_job._release();
 if (true) break;

case 58:
// rooms marked for deletion are removed on the server
state = 59;
_ecursor.Close();
// Second phase, run after all uploads: rows queued with operation 'D'.
_ecursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery("SELECT * FROM Sinc_Stanze WHERE Operazione = 'D' "));
if (true) break;

case 59:
state = 66;
this.step125 = 1;
this.limit125 = (int) (_ecursor.getRowCount()-1);
_i = (int) (0) ;
state = 82;
if (true) break;

case 61:
state = 62;
_ecursor.setPosition(_i);
_del = new httpjob();
_del._initialize(processBA,"Del",syncservice.getObject());
// The request set up here is replaced by a DELETE. For example, company "7", serial 3 and room 12
// give webpath/Stanze/7?idDisp=3&idStanza=12.
_del._download(_webpath+"/Stanze/");
_del._getrequest().InitializeDelete(_webpath+"/Stanze/"+mostCurrent._main._company_id+"?idDisp="+BA.NumberToString(mostCurrent._main._disp_seriale_id)+"&idStanza="+BA.NumberToString(_ecursor.GetLong("IDStanza")));
_del._getrequest().setTimeout(30000);
// No Company or SerialID header here; the company is in the path and the serial in the query.
_del._getrequest().SetHeader("User",BA.NumberToString(mostCurrent._main._accesso_id));
_del._getrequest().SetHeader("PIN",mostCurrent._main._accesso_pin);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _del);
this.state = 84;
return;
case 84:
this.state = 62;
_del = (httpjob) result[0];
if (true) break;

case 62:
state = 65;
// On failure the queued row stays and is tried again on the next pass.
if (_del._success) { 
state = 64;
}if (true) break;

case 64:
state = 65;
mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Sinc_Stanze WHERE IDStanza = "+BA.NumberToString(_ecursor.GetLong("IDStanza"))+" AND IDAzienda = "+mostCurrent._main._company_id+" ");
 if (true) break;

case 65:
state = 83;
 if (true) break;

case 66:
state = 69;
_ecursor.Close();
 if (true) break;

case 68:
state = 69;
// Reset to 0 first so an exception while logging is rethrown instead of looping back here.
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("428639447",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 if (true) break;

case 69:
state = 70;
this.catchState = 0;
 if (true) break;

case 70:
state = -1;
// Reached after a normal end, after the error state 68, or when the sync was skipped in 119.
_timersync_lv4.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 71:
state = 58;
// With step +1 the body, state 21, runs while _i <= limit9; otherwise the pass moves on to the
// deletes in 58.
if (step9 > 0 && _i <= limit9 || step9 < 0 && _i >= limit9) {
state = 21;
}
if (true) break;

case 72:
state = 71;
_i = ((int)(0 + _i + step9));
 if (true) break;

case 73:
state = 25;
if (step27 > 0 && _t <= limit27 || step27 < 0 && _t >= limit27) {
state = 24;
}
if (true) break;

case 74:
state = 73;
_t = ((int)(0 + _t + step27));
 if (true) break;

case 75:
state = 29;
if (step53 > 0 && _t <= limit53 || step53 < 0 && _t >= limit53) {
state = 28;
}
if (true) break;

case 76:
state = 75;
_t = ((int)(0 + _t + step53));
 if (true) break;

case 78:
state = 43;
if (step104 > 0 && _r <= limit104 || step104 < 0 && _r >= limit104) {
state = 42;
}
if (true) break;

case 79:
state = 78;
_r = ((int)(0 + _r + step104));
 if (true) break;

case 80:
state = 50;
if (step110 > 0 && _r <= limit110 || step110 < 0 && _r >= limit110) {
state = 49;
}
if (true) break;

case 81:
state = 80;
_r = ((int)(0 + _r + step110));
 if (true) break;

case 82:
state = 66;
if (step125 > 0 && _i <= limit125 || step125 < 0 && _i >= limit125) {
state = 61;
}
if (true) break;

case 83:
state = 82;
_i = ((int)(0 + _i + step125));
 if (true) break;
            }
        }
        catch (Exception e) {
            // With no handler set, the exception leaves resume. Otherwise control jumps to the
            // handler state and the exception is stored for LastException.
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
