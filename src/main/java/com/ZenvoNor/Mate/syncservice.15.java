/*
 * Pushes locally queued changes from the app's SQLite database to a web server from within an
 * Android service. Two resumable subs run as state machines: each call to resume loops over a
 * switch on state, and WaitFor on "jobdone" saves the next state and returns, so the HTTP reply
 * re-enters resume at that state. Table sync reads queued operations from Sinc_Tabella, turns the
 * matching records into JSON field by field according to their types, and posts one request for
 * each queued IDTab that still has records. Reservation sync reads one Archivio_Prenotazioni row,
 * posts it and adopts the id the server returns. Both read the database, company, device and login
 * values through mostCurrent._main, and both delete the queue row once it has been handled.
 */
package com.ZenvoNor.Mate;

import android.app.Service;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class syncservice extends Service {
	/**
	 * The resumable subs reach the main, utils, apiutils and httputils2service references through
	 * this instance, as parent.mostCurrent.
	 */
	static syncservice mostCurrent;
	public static BA processBA;

/**
 * Endpoint paths such as "/Tabelle/TabellaAggiuntiva/" are concatenated directly onto this prefix.
 */
public static String _webpath = "";
public com.ZenvoNor.Mate.main_2 _main = null;
public com.ZenvoNor.Mate.utils _utils = null;
public com.ZenvoNor.Mate.apiutils _apiutils = null;
public com.ZenvoNor.Mate.httputils2service _httputils2service = null;

	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Returning null means clients cannot bind to this service; it can only be started.
		return null;
	}

	public static Class<?> getObject() {
		// The subs pass this class as the event target of each httpjob and as the module for
		// CallSubDelayed, so "jobdone" and "InviaTabellaSingola_completed" are delivered to this
		// service.
		return syncservice.class;
	}

 // Sends every pending change of one table to the server and clears the matching rows of Sinc_Tabella.
 public static class ResumableSub_InviaTabellaSingola extends BA.ResumableSub {
/**
 * _nometabella is concatenated into the SELECT and DELETE statements. _recordmain names the column
 * that is compared with each queued IDTab. _chiavijoindel supplies the four join and company keys
 * that are copied into the payload.
 */
public ResumableSub_InviaTabellaSingola(com.ZenvoNor.Mate.syncservice parent,String _nometabella,anywheresoftware.b4a.objects.collections.Map _mapcambiinchiave,String _recordmain,anywheresoftware.b4a.objects.collections.Map _chiavijoindel) {
this.parent = parent;
this._nometabella = _nometabella;
this._mapcambiinchiave = _mapcambiinchiave;
this._recordmain = _recordmain;
this._chiavijoindel = _chiavijoindel;
}
/**
 * These limit and step pairs hold the bounds of the three nested for loops, over operations, rows
 * and fields. Each step is 1.
 */
int limit15;
int limit19;
int limit9;
int step15;
int step19;
int step9;
com.ZenvoNor.Mate.syncservice parent;
String _nometabella;
anywheresoftware.b4a.objects.collections.Map _mapcambiinchiave;
String _recordmain;
anywheresoftware.b4a.objects.collections.Map _chiavijoindel;
/**
 * This cursor stays open across the HTTP wait, because IDTab is read from it again after the reply
 * arrives, in cases 35 and 40.
 */
anywheresoftware.b4a.sql.SQL.CursorWrapper _scursor = null;
anywheresoftware.b4a.objects.collections.Map _mapglob = null;
anywheresoftware.b4a.objects.collections.List _listglob = null;
boolean _foundsomething = false;
/**
 * Each element is a two-item String array: the column name, then its type name, as read in cases
 * 18 and 19.
 */
anywheresoftware.b4a.objects.collections.List _listacampi = null;
int _s = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _tcursor = null;
int _t = 0;
anywheresoftware.b4a.objects.collections.Map _maprec = null;
int _f = 0;
String[] _cmplist = null;
String _payload = "";
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongen = null;
com.ZenvoNor.Mate.httpjob _jobts = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

// Each pass runs one state. "if (true) break" leaves the switch so the loop can dispatch the new
// state, and return suspends the sub until WaitFor resumes it.
while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_scursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_mapglob = new anywheresoftware.b4a.objects.collections.Map();
_listglob = new anywheresoftware.b4a.objects.collections.List();
_mapglob.Initialize();
_listglob.Initialize();
_foundsomething = anywheresoftware.b4a.keywords.Common.False;
_listacampi = new anywheresoftware.b4a.objects.collections.List();
_listacampi = parent.mostCurrent._apiutils._ottienilistacampi(processBA,_nometabella);
// Selects every queued operation for this table, limited to this device serial and this company.
_scursor.setObject((android.database.Cursor)(parent.mostCurrent._main._ssql.ExecQuery("SELECT Operazione, IDTab FROM Sinc_Tabella WHERE NomeTabella LIKE '"+_nometabella+"' AND IDDisp = "+BA.NumberToString(parent.mostCurrent._main._disp_seriale_id)+" AND IDAzienda = "+parent.mostCurrent._main._company_id+" ")));
if (true) break;

case 1:
this.state = 6;
// With zero rows the flow still passes through states 6 and 7, where limit9 becomes -1, so the
// loop body is skipped and state 42 is reached directly.
if (_scursor.getRowCount()>0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
_foundsomething = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
// loop over the pending operations
this.state = 42;
// Worked example: 3 queued rows give limit9 = 2, so _s takes the values 0, 1 and 2, and state 43
// moves on to 42 once _s reaches 3.
step9 = 1;
limit9 = (int) (_scursor.getRowCount()-1);
_s = (int) (0) ;
this.state = 43;
if (true) break;

case 43:
this.state = 42;
if ((step9 > 0 && _s <= limit9) || (step9 < 0 && _s >= limit9)) this.state = 9;
if (true) break;

case 44:
this.state = 43;
_s = ((int)(0 + _s + step9)) ;
if (true) break;

case 9:
this.state = 10;
_scursor.setPosition(_s);
_tcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Every record whose _recordmain column equals the queued IDTab is fetched. More than one row can
// match, and all of them go into a single request.
_tcursor.setObject((android.database.Cursor)(parent.mostCurrent._main._ssql.ExecQuery("SELECT * FROM "+_nometabella+" WHERE "+_recordmain+" = "+BA.NumberToString(_scursor.GetLong("IDTab")))));
if (true) break;

case 10:
this.state = 41;
if (_tcursor.getRowCount()!=0) { 
this.state = 12;
}else {
this.state = 40;
}if (true) break;

case 12:
this.state = 13;
// _listglob is reused for every operation, so clearing it keeps the records of an earlier IDTab
// out of this request.
_listglob.Clear();
if (true) break;

case 13:
// loop over the table rows
this.state = 32;
step15 = 1;
limit15 = (int) (_tcursor.getRowCount()-1);
_t = (int) (0) ;
this.state = 45;
if (true) break;

case 45:
this.state = 32;
if ((step15 > 0 && _t <= limit15) || (step15 < 0 && _t >= limit15)) this.state = 15;
if (true) break;

case 46:
this.state = 45;
_t = ((int)(0 + _t + step15)) ;
if (true) break;

case 15:
this.state = 16;
_tcursor.setPosition(_t);
// A fresh map for each row, so every list entry is a separate object.
_maprec = new anywheresoftware.b4a.objects.collections.Map();
_maprec.Initialize();
if (true) break;

case 16:
// loop over the fields of the table
this.state = 31;
step19 = 1;
// An empty field list gives limit19 = -1, and the record map then stays empty.
limit19 = (int) (_listacampi.getSize()-1);
_f = (int) (0) ;
this.state = 47;
if (true) break;

case 47:
this.state = 31;
if ((step19 > 0 && _f <= limit19) || (step19 < 0 && _f >= limit19)) this.state = 18;
if (true) break;

case 48:
this.state = 47;
_f = ((int)(0 + _f + step19)) ;
if (true) break;

case 18:
this.state = 19;
_cmplist = new String[(int) (2)];
java.util.Arrays.fill(_cmplist,"");
// Replaces the placeholder array with the stored entry: index 0 is the column and index 1 is the
// type.
_cmplist = (String[])(_listacampi.Get(_f));
if (true) break;

case 19:
this.state = 30;
// A column whose type is neither LONG nor TEXT leaves state at 30 and is left out of the record.
if ((_cmplist[(int) (1)]).equals("LONG")) { 
this.state = 21;
}else if((_cmplist[(int) (1)]).equals("TEXT")) { 
this.state = 29;
}if (true) break;

case 21:
this.state = 22;
if (true) break;

case 22:
// whole numbers are sent as Long, the others as Double
this.state = 27;
// For example, 42.0 % 1.0 is 0, so the value is stored through GetLong as 42, while 4.75 is stored
// as the Double 4.75. A null value also takes the GetLong branch.
if (_tcursor.GetDouble(_cmplist[(int) (0)]) == null || _tcursor.GetDouble(_cmplist[(int) (0)]).doubleValue() % 1.0 == 0.0) { 
this.state = 24;
}else {
this.state = 26;
}if (true) break;

case 24:
this.state = 27;
_maprec.Put((Object)(_cmplist[(int) (0)]),(Object)(_tcursor.GetLong(_cmplist[(int) (0)])));
 if (true) break;

case 26:
this.state = 27;
_maprec.Put((Object)(_cmplist[(int) (0)]),(Object)(_tcursor.GetDouble(_cmplist[(int) (0)])));
 if (true) break;

case 27:
this.state = 30;
 if (true) break;

case 29:
this.state = 30;
_maprec.Put((Object)(_cmplist[(int) (0)]),(Object)(_tcursor.GetString(_cmplist[(int) (0)])));
 if (true) break;

case 30:
this.state = 48;
 if (true) break;

case 31:
this.state = 46;
// The record is added only after its field loop ends; state 46 then advances to the next row.
_listglob.Add((Object)(_maprec.getObject()));
 if (true) break;

case 32:
this.state = 33;
// _mapglob is reused for every operation, so these Put calls overwrite the values from the
// previous request.
_mapglob.Put((Object)("Nome"),(Object)(_nometabella));
_mapglob.Put((Object)("NomeCampoCompany"),_chiavijoindel.Get((Object)("NomeCampoCompany")));
_mapglob.Put((Object)("NomeCampoFK"),_chiavijoindel.Get((Object)("NomeCampoFK")));
_mapglob.Put((Object)("NomeTabJoin"),_chiavijoindel.Get((Object)("NomeTabJoin")));
_mapglob.Put((Object)("NomeCampoJoin"),_chiavijoindel.Get((Object)("NomeCampoJoin")));
_mapglob.Put((Object)("Campi_Chiave"),_mapcambiinchiave.getObject());
_mapglob.Put((Object)("Struttura_Tabella"),_listglob.getObject());
_payload = "";
_jsongen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongen.Initialize(_mapglob);
// Indent of 1; the whole payload is also written to the log.
_payload = _jsongen.ToPrettyString((int) (1));
Common.LogImpl("428770376",_payload,anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_jobts = new com.ZenvoNor.Mate.httpjob();
// The job is named "JobTS", and syncservice is its event target.
_jobts._initialize(processBA,"JobTS",syncservice.getObject());
_jobts._poststring(_webpath+"/Tabelle/TabellaAggiuntiva/",_payload);
_jobts._getrequest().SetContentType("application/json");
// 25 second timeout.
_jobts._getrequest().setTimeout((int) (25000));
_jobts._getrequest().SetHeader("Company",parent.mostCurrent._main._company_id);
_jobts._getrequest().SetHeader("User",BA.NumberToString(parent.mostCurrent._main._accesso_id));
_jobts._getrequest().SetHeader("PIN",parent.mostCurrent._main._accesso_pin);
_jobts._getrequest().SetHeader("SerialID",BA.NumberToString(parent.mostCurrent._main._disp_seriale_id));
// WaitFor registers this sub for the job's "jobdone" event, and the return that follows state 49
// suspends it. The finished job then comes back as result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_jobts));
this.state = 49;
return;
case 49:
this.state = 33;
_jobts = (com.ZenvoNor.Mate.httpjob) result[0];
if (true) break;

case 33:
this.state = 38;
// On failure the queue row is not deleted and remains in Sinc_Tabella.
if (_jobts._success) { 
this.state = 35;
}else {
this.state = 37;
}if (true) break;

case 35:
this.state = 38;
// On success the pending row of this table for this device and company is deleted for the current
// IDTab only.
parent.mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Sinc_Tabella WHERE NomeTabella = '"+_nometabella+"' AND IDDisp = "+BA.NumberToString(parent.mostCurrent._main._disp_seriale_id)+" AND IDAzienda = "+parent.mostCurrent._main._company_id+" AND IDTab = "+BA.NumberToString(_scursor.GetLong("IDTab")));
 if (true) break;

case 37:
this.state = 38;
// The log joins the job's own error message with the last error recorded by httputils2service.
Common.LogImpl("428770398",_jobts._errormessage+parent.mostCurrent._httputils2service._lasterrormessage,anywheresoftware.b4a.keywords.Common.Colors.Red);
 if (true) break;

case 38:
this.state = 41;
// The job is released on both outcomes, before state 41 closes the row cursor.
_jobts._release();
 if (true) break;

case 40:
// the record no longer exists: drop its pending operation
this.state = 44;
// State 40 goes straight to 44, so 41 is skipped and the cursor is closed only once.
_tcursor.Close();
// This delete, like the one after a successful send, is limited to the current IDTab.
parent.mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Sinc_Tabella WHERE NomeTabella = '"+_nometabella+"' AND IDDisp = "+BA.NumberToString(parent.mostCurrent._main._disp_seriale_id)+" AND IDAzienda = "+parent.mostCurrent._main._company_id+" AND IDTab = "+BA.NumberToString(_scursor.GetLong("IDTab")));
 if (true) break;

case 41:
this.state = 44;
_tcursor.Close();
 if (true) break;

case 42:
this.state = -1;
// This cursor is closed only after all operations, since states 35 and 40 still read IDTab from
// it.
_scursor.Close();
// The completion event carries no argument and is queued whether or not anything was sent or
// succeeded.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,syncservice.getObject(),"InviaTabellaSingola_completed");
 if (true) break;

            }
        }
    }
}

// Sends one reservation to the server, stores the id it returns and reports the outcome to the callback.
public static class ResumableSub_InviaPrenotazione extends BA.ResumableSub {
/**
 * _params[0] is the reservation id and _params[1] is the status string. _callback receives
 * InviaPrenotazione_completed.
 */
public ResumableSub_InviaPrenotazione(com.ZenvoNor.Mate.syncservice parent,Object _callback,Object[] _params) {
this.parent = parent;
this._callback = _callback;
this._params = _params;
}
com.ZenvoNor.Mate.syncservice parent;
Object _callback;
Object[] _params;
boolean _reqsucc = false;
long _idpren = 0L;
String _stato = "";
anywheresoftware.b4a.objects.collections.Map _mapglob = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccursor = null;
anywheresoftware.b4a.objects.collections.Map _mapdati = null;
String _payload = "";
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongen = null;
com.ZenvoNor.Mate.httpjob _job = null;
anywheresoftware.b4a.objects.collections.JSONParser _resparse = null;
anywheresoftware.b4a.objects.collections.Map _resmap = null;
long _newid = 0L;

@Override
public void resume(BA ba, Object[] result) throws Exception{

while (true) {
// The try wraps the whole switch, so an exception thrown in a state with catchState set is
// redirected instead of ending the sub.
try {

        switch (state) {
            case -1:
// Finishes the sub and hands null to any caller that is waiting on it.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_idpren = 0L;
_stato = "";
_idpren = BA.ObjectToLongNumber(_params[(int) (0)]);
_stato = BA.ObjectToString(_params[(int) (1)]);
_mapglob = new anywheresoftware.b4a.objects.collections.Map();
_mapglob.Initialize();
// This top-level Stato is the status passed in. It is separate from the record's own Stato column,
// set in state 3.
_mapglob.Put((Object)("Stato"),(Object)(_stato));
_ccursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The LEFT JOIN keeps the reservation even when no table matches. Its ID_Tavolo_Locale is what is
// sent as ID_Tavolo.
_ccursor.setObject((android.database.Cursor)(parent.mostCurrent._main._ssql.ExecQuery("SELECT Archivio_Prenotazioni.*, Tab_Tavoli.ID_Tavolo_Locale  FROM Archivio_Prenotazioni  LEFT JOIN Tab_Tavoli ON Archivio_Prenotazioni.ID_Tavolo = Tab_Tavoli.ID_Tavolo WHERE Archivio_Prenotazioni.ID_Prenotazione = "+BA.NumberToString(_idpren)+" AND Archivio_Prenotazioni.ID_Azienda = "+parent.mostCurrent._main._company_id)));
if (true) break;

case 1:
this.state = 6;
if (_ccursor.getRowCount()!=0) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
// Only the first matching row is used.
_ccursor.setPosition((int) (0));
_mapdati = new anywheresoftware.b4a.objects.collections.Map();
_mapdati.Initialize();
_mapdati.Put((Object)("ID_Prenotazione"),(Object)(_ccursor.GetLong("ID_Prenotazione")));
_mapdati.Put((Object)("ID_Azienda"),(Object)(_ccursor.GetLong("ID_Azienda")));
_mapdati.Put((Object)("ID_Tavolo"),(Object)(_ccursor.GetLong("ID_Tavolo_Locale")));
_mapdati.Put((Object)("ID_Festa"),(Object)(_ccursor.GetLong("ID_Festa")));
_mapdati.Put((Object)("Nome"),(Object)(_ccursor.GetString("Nome")));
_mapdati.Put((Object)("Giorno"),(Object)(_ccursor.GetString("Giorno")));
_mapdati.Put((Object)("Da_Ora"),(Object)(_ccursor.GetString("Da_Ora")));
_mapdati.Put((Object)("A_Ora"),(Object)(_ccursor.GetString("A_Ora")));
_mapdati.Put((Object)("Posti"),(Object)(_ccursor.GetInt("Posti")));
_mapdati.Put((Object)("Note"),(Object)(_ccursor.GetString("Note")));
_mapdati.Put((Object)("Colore"),(Object)(_ccursor.GetString("Colore")));
_mapdati.Put((Object)("NEtichette"),(Object)(_ccursor.GetInt("NEtichette")));
_mapdati.Put((Object)("Pagato"),(Object)(_ccursor.GetInt("Pagato")));
_mapdati.Put((Object)("Acconto"),(Object)(_ccursor.GetDouble("Acconto")));
_mapdati.Put((Object)("IDCliente"),(Object)(_ccursor.GetLong("IDCliente")));
_mapdati.Put((Object)("DeviceCliente"),(Object)(_ccursor.GetString("DeviceCliente")));
_mapdati.Put((Object)("IDOrdineAssociato"),(Object)(_ccursor.GetLong("IDOrdineAssociato")));
_mapdati.Put((Object)("ID_Sala"),(Object)(_ccursor.GetLong("ID_Sala")));
_mapdati.Put((Object)("Stato"),(Object)(_ccursor.GetString("Stato")));
_mapdati.Put((Object)("IDEvento"),(Object)(_ccursor.GetLong("IDEvento")));
_mapglob.Put((Object)("Arc_Prenotazione"),_mapdati.getObject());
 if (true) break;

case 5:
// the reservation no longer exists: drop its pending sync and stop
this.state = 6;
_ccursor.Close();
parent.mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Sinc_Prenotazioni WHERE IDPrenotazione = "+BA.NumberToString(_idpren)+" AND IDDisp = "+BA.NumberToString(parent.mostCurrent._main._disp_seriale_id)+" AND IDAzienda = "+parent.mostCurrent._main._company_id+" ");
// This overrides the 6 set above, so the next pass ends at -1 without sending anything and without
// raising InviaPrenotazione_completed on the callback.
this.state = -1;
 if (true) break;

case 6:
this.state = 7;
_ccursor.Close();
_payload = "";
_jsongen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongen.Initialize(_mapglob);
_payload = _jsongen.ToPrettyString((int) (1));
Common.LogImpl("429032509",_payload,anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_job = new com.ZenvoNor.Mate.httpjob();
_job._initialize(processBA,"",syncservice.getObject());
_job._poststring(_webpath+"/Ordini/Prenotazioni/",_payload);
_job._getrequest().SetContentType("application/json");
// 15 second timeout.
_job._getrequest().setTimeout((int) (15000));
_job._getrequest().SetHeader("Company",parent.mostCurrent._main._company_id);
_job._getrequest().SetHeader("User",BA.NumberToString(parent.mostCurrent._main._accesso_id));
_job._getrequest().SetHeader("PIN",parent.mostCurrent._main._accesso_pin);
_job._getrequest().SetHeader("SerialID",BA.NumberToString(parent.mostCurrent._main._disp_seriale_id));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_job));
this.state = 23;
return;
case 23:
this.state = 7;
_job = (com.ZenvoNor.Mate.httpjob) result[0];
// Reset here so that only the full success path in state 16 sets it to true.
_reqsucc = false;
if (true) break;

case 7:
this.state = 22;
if (_job._success) { 
this.state = 9;
}else {
this.state = 21;
}if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 19;
// catchState 18 routes any exception raised in states 12 to 16, during parsing, the update or the
// delete, to the logging state 18.
this.catchState = 18;
this.state = 12;
if (true) break;

case 12:
this.state = 13;
this.catchState = 18;
_resparse = new anywheresoftware.b4a.objects.collections.JSONParser();
_resmap = new anywheresoftware.b4a.objects.collections.Map();
_resparse.Initialize(_job._getstring());
_resmap = _resparse.NextObject();
_newid = (long) (0);
// Worked example: a body of {"webID": 1234} gives _newid = 1234.
_newid = BA.ObjectToLongNumber(_resmap.Get((Object)("webID")));
if (true) break;

case 13:
// a new reservation, or one whose id changed on the server, gets the server id locally
this.state = 16;
// Worked example: status "M" with _idpren 57 and webID 57 skips the update, while status "N"
// always updates, even when the two ids are equal.
if (_stato.equals("N") || (_idpren!=_newid)) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
// Replaces the local reservation id with the server's id in Archivio_Prenotazioni.
parent.mostCurrent._main._ssql.ExecNonQuery("UPDATE Archivio_Prenotazioni SET ID_Prenotazione = "+BA.NumberToString(_newid)+" WHERE ID_Prenotazione = "+BA.NumberToString(_idpren));
 if (true) break;

case 16:
this.state = 19;
parent.mostCurrent._utils._inviaappuntamento(processBA,_newid,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
// The queue row is matched on the id taken from _params, not on _newid.
parent.mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Sinc_Prenotazioni WHERE IDPrenotazione = "+BA.NumberToString(_idpren)+" AND IDDisp = "+BA.NumberToString(parent.mostCurrent._main._disp_seriale_id)+" AND IDAzienda = "+parent.mostCurrent._main._company_id+" ");
_reqsucc = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 18:
this.state = 19;
this.catchState = 0;
// On a parse failure _reqsucc stays false and the raw response is logged.
Common.LogImpl("429032553","Impossibile elaborare la risposta dal server: "+_job._getstring(),anywheresoftware.b4a.keywords.Common.Colors.Red);
 if (true) break;

case 19:
this.state = 22;
// Leaving the try region resets catchState to 0, so later exceptions are rethrown.
this.catchState = 0;
 if (true) break;

case 21:
this.state = 22;
Common.LogImpl("429032556",_job._errormessage+parent.mostCurrent._httputils2service._lasterrormessage,anywheresoftware.b4a.keywords.Common.Colors.Red);
 if (true) break;

case 22:
this.state = -1;
_job._release();
// The callback gets true only when the request succeeded and the response was fully applied.
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,_callback,"InviaPrenotazione_completed",(Object)(_reqsucc));
 if (true) break;

            }
        }
        catch (Exception e) {
            // catchState 0 means the failing state was outside a try region, so the exception ends
            // the sub. Otherwise execution jumps to the catch state and the exception is stored as
            // the last exception.
            if (catchState == 0)
                throw e;
            else {
                state = catchState;
                processBA.setLastException(e);
            }
        }
    }
}
}
}
