/*
 * Synchronizes fidelity-card records between the local SQL database and a web service, as a
 * resumable routine run as a state machine. The resume method reads the pending rows for the
 * current device and company, posts each still-existing record as JSON and, when the server
 * answers with a webID, moves the local archive row and its movements to that ID. When importing
 * is requested it then downloads the company's archive, replaces each local row by ID, gathers the
 * imported IDs and confirms each one to the server. Database, company, device and credential
 * values come from fields of the main module reached through mostCurrent, and completion is
 * signalled by a delayed call to Sincronizza_Fidelity_completed.
 */
package com.ZenvoNor.Mate;

import android.app.Service;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

public class syncservice extends Service {
    /**
     * Prefix joined with "/Fidelity/" for both the upload and the download request.
     */
    public static String _webpath = "";
    static syncservice mostCurrent;
    /**
     * Passed to every httpjob, to WaitFor and to CallSubDelayed, and records exceptions caught
     * inside the state machine.
     */
    public static BA processBA;
    public main_2 _main = null;
    public httputils2service _httputils2service = null;

/**
 * Keeps every local as a field so values survive each suspension while an HTTP job runs; state and
 * catchState come from BA.ResumableSub.
 */
public static class ResumableSub_Sincronizza_Fidelity extends BA.ResumableSub {
public ResumableSub_Sincronizza_Fidelity(syncservice parent, boolean daImportare) {
this.parent = parent;
// When false the download phase is skipped, but completion is still signalled.
this._daimportare = daImportare;
}
syncservice parent;
boolean _daimportare;

/**
 * Bounds of the three loops: step is always 1 and limit is count minus 1, so an empty set gives -1
 * and the body never runs.
 */
int limit108;
int limit5;
int limit98;
int step108;
int step5;
int step98;
SQL.CursorWrapper _scursor = null;
String _qry = "";
int _s = 0;
/**
 * Request body: "Stato" carries the pending operation and "DatiFidelity" the copied row.
 */
Map _mapglob = null;
long _idfidelity = 0L;
String _stato = "";
SQL.CursorWrapper _ccursor = null;
Map _mapdati = null;
String _payload = "";
JSONParser.JSONGenerator _jsongen = null;
httpjob _job = null;
JSONParser _resparse = null;
Map _resmap = null;
long _newid = 0L;
/**
 * IDs inserted during the download, confirmed only after the whole list has been stored.
 */
List _listok = null;
httpjob _get = null;
String _sjson = "";
JSONParser _json_p = null;
Map _mapnew = null;
String _nonqry = "";
List _dlstdati = null;
int _i = 0;
Map _mapele = null;

// Sends the pending fidelity changes to the server one by one, then (if requested)
// downloads the server's fidelity archive and confirms each imported record.
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        // If an exception is thrown while catchState is set, the catch below jumps to that state
        // and the loop carries on.
        try {
        while (true) {
        // Each case sets the next state and breaks; returning after WaitFor suspends the routine
        // until the job finishes and resume is called again with it in result[0].
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_scursor = new SQL.CursorWrapper();
_qry = "";
// Pending fidelity records of this device and company whose customer is not a new one
_qry = "SELECT Sinc_Fidelity.Operazione, Sinc_Fidelity.IDFidelity FROM Sinc_Fidelity  INNER JOIN Archivio_Fidelity ON Sinc_Fidelity.IDFidelity = Archivio_Fidelity.ID LEFT  JOIN Anagrafica_EntitaContabili ON Archivio_Fidelity.IDCliente = Anagrafica_EntitaContabili.ID AND Archivio_Fidelity.DeviceCliente = Anagrafica_EntitaContabili.Device WHERE Sinc_Fidelity.IDDisp = "+BA.NumberToString(mostCurrent._main._disp_seriale_id)+" AND Sinc_Fidelity.IDAzienda = "+mostCurrent._main._company_id+" AND (Anagrafica_EntitaContabili.Modificato IS NULL OR Anagrafica_EntitaContabili.Modificato <> 'N') ";
// Because of the LEFT JOIN a card with no matching customer has a NULL Modificato and is still
// selected.
_scursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery(_qry));
if (true) break;

case 1:
// loop over the pending records
this.state = 26;
step5 = 1;
// With 3 rows s takes 0, 1, 2; with no rows state 43 goes straight to 26.
limit5 = _scursor.getRowCount()-1;
_s = 0;
this.state = 43;
if (true) break;

case 3:
this.state = 4;
_scursor.setPosition(_s);
_mapglob = new Map();
_idfidelity = _scursor.GetLong("IDFidelity");
_stato = _scursor.GetString("Operazione");
_mapglob.Initialize();
_mapglob.Put((Object)("Stato"),(Object)(_stato));
// Check whether the record still exists
_ccursor = new SQL.CursorWrapper();
// The pending cursor carries only operation and ID, so the full row is read again here.
_ccursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery("SELECT * FROM Archivio_Fidelity WHERE ID = "+BA.NumberToString(_idfidelity)+" AND IDAzienda = "+mostCurrent._main._company_id));
if (true) break;

case 4:
this.state = 9;
// No row for this ID and company means there is nothing to send.
if (_ccursor.getRowCount()!=0) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
_ccursor.setPosition(0);
_mapdati = new Map();
_mapdati.Initialize();
_mapdati.Put((Object)("ID"),(Object)(_ccursor.GetLong("ID")));
_mapdati.Put((Object)("IDAzienda"),(Object)(_ccursor.GetLong("IDAzienda")));
_mapdati.Put((Object)("Codice"),(Object)(_ccursor.GetString("Codice")));
_mapdati.Put((Object)("Alia"),(Object)(_ccursor.GetString("Alias")));
_mapdati.Put((Object)("Descrizione"),(Object)(_ccursor.GetString("Descrizione")));
_mapdati.Put((Object)("Tipo"),(Object)(_ccursor.GetString("Tipo")));
_mapdati.Put((Object)("IDCliente"),(Object)(_ccursor.GetLong("IDCliente")));
_mapdati.Put((Object)("DataAttivazione"),(Object)(_ccursor.GetString("DataAttivazione")));
_mapdati.Put((Object)("DataScadenza"),(Object)(_ccursor.GetString("DataScadenza")));
_mapdati.Put((Object)("Valore"),(Object)(_ccursor.GetDouble("Valore")));
_mapdati.Put((Object)("Note"),(Object)(_ccursor.GetString("Note")));
_mapdati.Put((Object)("Modificato"),(Object)(_ccursor.GetString("Modificato")));
_mapdati.Put((Object)("Obsoleto"),(Object)(_ccursor.GetInt("Obsoleto")));
_mapdati.Put((Object)("SogliaRifiutata"),(Object)(_ccursor.GetDouble("SogliaRifiutata")));
_mapdati.Put((Object)("DeviceCliente"),(Object)(_ccursor.GetString("DeviceCliente")));
_mapdati.Put((Object)("Attiva"),(Object)(_ccursor.GetInt("Attiva")));
_mapdati.Put((Object)("QRCode"),(Object)(_ccursor.GetString("QRCode")));
// getObject stores the underlying map so the JSON generator nests it as a plain object.
_mapglob.Put((Object)("DatiFidelity"),(Object)(_mapdati.getObject()));
if (true) break;

case 8:
this.state = 9;
// Case 9 is not reached on this path, so the cursor must be closed here.
_ccursor.Close();
_mainDeletePending();
// The record can't be sent: skip to the next one
this.state = 44;
if (true) break;

case 9:
this.state = 10;
_ccursor.Close();
_payload = "";
_jsongen = new JSONParser.JSONGenerator();
_jsongen.Initialize(_mapglob);
_payload = _jsongen.ToPrettyString(1);
Common.LogImpl("429098055",_payload,Colors.LightGray);
_job = new httpjob();
_job._initialize(processBA,"",syncservice.getObject());
_job._poststring(_webpath+"/Fidelity/",_payload);
_job._getrequest().SetContentType("application/json");
// 30000 ms, that is 30 seconds.
_job._getrequest().setTimeout(30000);
// Company, user, PIN and device serial identify the caller to the endpoint.
_job._getrequest().SetHeader("Company",mostCurrent._main._company_id);
_job._getrequest().SetHeader("User",BA.NumberToString(mostCurrent._main._accesso_id));
_job._getrequest().SetHeader("PIN",mostCurrent._main._accesso_pin);
_job._getrequest().SetHeader("SerialID",BA.NumberToString(mostCurrent._main._disp_seriale_id));
// Resumes in state 45 with the finished job.
Common.WaitFor("jobdone", processBA, this, _job);
this.state = 45;
return;
case 45:
this.state = 10;
_job = (httpjob) result[0];
if (true) break;

case 10:
this.state = 25;
// A failed post goes to state 24, which logs the job's error together with the service's last
// error message.
if (_job._success) { 
this.state = 12;
}else {
this.state = 24;
}if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
// try
this.state = 22;
// From here a parsing exception lands in state 21 instead of leaving resume; states 21 and 22
// reset catchState to 0.
this.catchState = 21;
this.state = 15;
if (true) break;

case 15:
this.state = 16;
this.catchState = 21;
_resparse = new JSONParser();
_resmap = new Map();
_resparse.Initialize(_job._getstring());
_resmap = _resparse.NextObject();
_newid = 0L;
_newid = BA.ObjectToLongNumber(_resmap.Get((Object)("webID")));
if (true) break;

case 16:
this.state = 19;
// New record or ID changed by the server: align the local IDs
if ((_stato.equals("N") || _idfidelity!=_newid)) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
mostCurrent._main._ssql.ExecNonQuery("UPDATE Archivio_Fidelity SET ID = "+BA.NumberToString(_newid)+" WHERE ID = "+BA.NumberToString(_idfidelity));
// Movements are moved too so they keep pointing at their card after the ID change.
mostCurrent._main._ssql.ExecNonQuery("UPDATE Mov_Fidelity SET IDFidelity = "+BA.NumberToString(_newid)+" WHERE IDFidelity = "+BA.NumberToString(_idfidelity));
if (true) break;

case 19:
this.state = 22;
_mainDeletePending();
if (true) break;

case 21:
// catch
this.state = 22;
this.catchState = 0;
// Logs the raw body so an unreadable answer can be inspected.
Common.LogImpl("429098093","Impossibile elaborare la risposta dal server: "+_job._getstring(),Colors.Red);
if (true) break;

case 22:
this.state = 25;
this.catchState = 0;
if (true) break;

case 24:
this.state = 25;
Common.LogImpl("429098096",_job._errormessage+mostCurrent._httputils2service._lasterrormessage,Colors.Red);
if (true) break;

case 25:
this.state = 44;
// Reached after success, parse failure or send failure, so every posted job is released before
// moving to the next row.
_job._release();
if (true) break;

case 26:
this.state = 27;
// The upload loop is finished, so the pending cursor is no longer needed.
_scursor.Close();
if (true) break;

case 27:
this.state = 42;
if (_daimportare) { 
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
_listok = new List();
_listok.Initialize();
_get = new httpjob();
_get._initialize(processBA,"",syncservice.getObject());
// GET on the company path with the device serial as the IDDisp query value; only User and PIN
// headers are sent.
_get._download(_webpath+"/Fidelity/"+mostCurrent._main._company_id+"?IDDisp="+BA.NumberToString(mostCurrent._main._disp_seriale_id));
_get._getrequest().setTimeout(30000);
_get._getrequest().SetHeader("User",BA.NumberToString(mostCurrent._main._accesso_id));
_get._getrequest().SetHeader("PIN",mostCurrent._main._accesso_pin);
Common.WaitFor("jobdone", processBA, this, _get);
this.state = 46;
return;
case 46:
this.state = 30;
_get = (httpjob) result[0];
if (true) break;

case 30:
this.state = 37;
// On failure states 37 to 41 still run, but with an empty list nothing is confirmed.
if (_get._success) { 
this.state = 32;
}if (true) break;

case 32:
this.state = 33;
_sjson = _get._getstring();
_json_p = new JSONParser();
_mapnew = new Map();
_nonqry = "";
_json_p.Initialize(_sjson);
_mapnew = _json_p.NextObject();
_dlstdati = new List();
// The answer must be an object whose "Archivio_Fidelity" key holds an array of row maps.
_dlstdati = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_mapnew.Get((Object)("Archivio_Fidelity"))));
if (true) break;

case 33:
// loop over the downloaded records
this.state = 36;
step98 = 1;
limit98 = _dlstdati.getSize()-1;
_i = 0;
this.state = 47;
if (true) break;

case 35:
this.state = 48;
_mapele = new Map();
_mapele = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_dlstdati.Get(_i)));
// Deleting first makes the insert replace any local row with this ID; if the list repeats an ID
// the last entry wins.
mostCurrent._main._ssql.ExecNonQuery2("DELETE FROM Archivio_Fidelity WHERE ID = ?", Common.ArrayToList(new Object[]{_mapele.Get((Object)("ID"))}));
// The five placeholders are ID, IDAzienda, IDCliente, Valore and SogliaRifiutata, bound by the
// next call in that order.
_nonqry = "INSERT INTO Archivio_Fidelity (ID,IDAzienda,Codice,Alias,Descrizione,Tipo,IDCliente,DataAttivazione,DataScadenza,Valore,Note,Modificato,Obsoleto,SogliaRifiutata,DeviceCliente,Attiva,QRCode) VALUES (?, ?, "+syncservice._field_getstring(_mapele.Get((Object)("Codice")))+", "+syncservice._field_getstring(_mapele.Get((Object)("Alias")))+", "+syncservice._field_getstring(_mapele.Get((Object)("Descrizione")))+", "+syncservice._field_getstring(_mapele.Get((Object)("Tipo")))+", ?, "+syncservice._field_getstring(_mapele.Get((Object)("DataAttivazione")))+", "+syncservice._field_getstring(_mapele.Get((Object)("DataScadenza")))+", ?, "+syncservice._field_getstring(_mapele.Get((Object)("Note")))+", "+syncservice._field_getstring(_mapele.Get((Object)("Modificato")))+", "+syncservice._field_getboolean(_mapele.Get((Object)("Obsoleto")))+", ?, "+syncservice._field_getstring(_mapele.Get((Object)("DeviceCliente")))+", "+syncservice._field_getboolean(_mapele.Get((Object)("Attiva")))+", "+syncservice._field_getstring(_mapele.Get((Object)("QRCode")))+")";
mostCurrent._main._ssql.ExecNonQuery2(_nonqry, Common.ArrayToList(new Object[]{_mapele.Get((Object)("ID")), _mapele.Get((Object)("IDAzienda")), _mapele.Get((Object)("IDCliente")), _mapele.Get((Object)("Valore")), _mapele.Get((Object)("SogliaRifiutata"))}));
// The ID is added only after the insert succeeds; an exception here has catchState 0 and leaves
// resume.
_listok.Add(_mapele.Get((Object)("ID")));
if (true) break;

case 36:
this.state = 37;
if (true) break;

case 37:
this.state = 38;
// Released on both the success and the failure path.
_get._release();
if (true) break;

case 38:
// confirm every imported record to the server
this.state = 41;
step108 = 1;
// _i is reused because the download loop has finished.
limit108 = _listok.getSize()-1;
_i = 0;
this.state = 49;
if (true) break;

case 40:
this.state = 50;
// One call per imported ID; no job is awaited here.
syncservice._confermaelementofidelity(BA.ObjectToLongNumber(_listok.Get(_i)));
if (true) break;

case 41:
this.state = 42;
if (true) break;

case 42:
this.state = -1;
// Runs for both values of daImportare once every phase has ended.
Common.CallSubDelayed(processBA,syncservice.getObject(),"Sincronizza_Fidelity_completed");
if (true) break;

case 43:
this.state = 26;
// Enters the body while s is within the limit, otherwise goes to closing the cursor.
if (step5 > 0 && _s <= limit5 || step5 < 0 && _s >= limit5) this.state = 3;
if (true) break;

case 44:
this.state = 43;
_s = _s + 0 + step5;
if (true) break;

case 47:
this.state = 36;
// Same test for the downloaded list; past the end it goes on to release the job.
if (step98 > 0 && _i <= limit98 || step98 < 0 && _i >= limit98) this.state = 35;
if (true) break;

case 48:
this.state = 47;
_i = _i + 0 + step98;
if (true) break;

case 49:
this.state = 41;
// Past the last imported ID the routine moves to completion.
if (step108 > 0 && _i <= limit108 || step108 < 0 && _i >= limit108) this.state = 40;
if (true) break;

case 50:
this.state = 49;
_i = _i + 0 + step108;
if (true) break;
}
}
        } catch (Exception e) {
            // catchState 0 means no try block is active, so the exception leaves resume.
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            // Stores the exception so the catch state can read it as the last exception.
            processBA.setLastException(e);
        }
    }
}
}
}
