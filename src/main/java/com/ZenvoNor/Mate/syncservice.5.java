/*
 * Keeps the local user tables and the web service in step through one resumable state machine
 * whose fields hold every value that must outlive an HTTP wait. Pending non-delete rows of
 * Sinc_Utenti are each turned into a JSON body built from Archivio_Utenti,
 * Archivio_Utenti_Immagini and Gestione_Abil_Utenti and POSTed; a readable reply supplies a webID
 * that is written over the local ID before the pending row is cleared. Only when _daimportare is
 * true, the server's users are then fetched, written over the local rows, and each imported ID is
 * passed to _confermaelementoutenti. Last, each pending 'D' row becomes a DELETE request, and the
 * row is cleared when the server accepts it or reports stato -1. Each request suspends on
 * WaitFor("jobdone"), and Sincronizza_Utenti_completed is queued through CallSubDelayed when the
 * deletions are done.
 */
package com.ZenvoNor.Mate;

import android.app.Service;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

// This file holds one section of the syncservice class: the resumable subroutine that
// uploads the changed user records with their images and permissions, optionally downloads
// the users from the server, and then sends the pending user deletions. The members below
// are declared in other sections and are only used here:
//   public static Class<?> getObject()
//   public static void _confermaelementoutenti(long l) throws Exception
//   public static String _field_getboolean(Object o) throws Exception
//   public static String _field_getstring(Object o) throws Exception
public class syncservice extends Service {
/**
 * Base URL put in front of every request path built below: "/Utenti/" for the upload and the
 * download, "/Utenti/Service/" for deletions.
 */
public static String _webpath = "";
/**
 * The running service instance; every database call and the company, device, user and PIN values
 * are reached through its _main, _utils and _httputils2service members, so it is dereferenced on
 * almost every step.
 */
static syncservice mostCurrent;
/**
 * Process-level BA passed to each httpjob, to licenceform, to WaitFor and CallSubDelayed, and used
 * by the catch handler to record the last exception.
 */
public static BA processBA;
public main_2 _main = null;
public utils _utils = null;
public httputils2service _httputils2service = null;

/**
 * Carries the routine across its HTTP waits: each pass of the loop in resume runs one case, which
 * either sets the next state and breaks, or calls WaitFor and returns until the job is done.
 */
public static class ResumableSub_Sincronizza_Utenti extends BA.ResumableSub {
/**
 * Each loop keeps its bound and step in fields so the guard cases can re-test them after a resume;
 * the bound is count minus one and every step is 1, so a count of 3 gives indices 0, 1 and 2, and
 * a count of 0 gives bound -1 and skips the body.
 */
int limitUsers;
int limitUserImages;
int limitAbil;
int limitRemoteUsers;
int limitRemoteImages;
int limitRemoteAbil;
int limitOk;
int limitDel;
int stepUsers;
int stepUserImages;
int stepAbil;
int stepRemoteUsers;
int stepRemoteImages;
int stepRemoteAbil;
int stepOk;
int stepDel;
SQL.CursorWrapper _scursor = null;
String _qry = "";
/**
 * Row index of the outer upload loop, kept apart from _i because the image and permission loops
 * nested inside it reuse _i.
 */
int _s = 0;
Map _mapglob = null;
long _idutente = 0L;
String _stato = "";
SQL.CursorWrapper _ccursor = null;
Map _mapdati = null;
List _listimmg = null;
/**
 * Shared index of the six loops over images, permissions, downloaded lists and confirmed IDs; each
 * resets it to 0 before starting, and none runs inside another loop that uses it.
 */
int _i = 0;
Map _mapdesc = null;
List _listingr = null;
String _payload = "";
JSONParser.JSONGenerator _jsongen = null;
httpjob _job = null;
licenceform _lm = null;
JSONParser _resparse = null;
Map _resmap = null;
long _newid = 0L;
List _listok = null;
httpjob _get = null;
licenceform _getlm = null;
String _sjson = "";
JSONParser _json_p = null;
Map _mapnew = null;
String _nonqry = "";
List _dlstdati = null;
Map _mapele = null;
SQL.CursorWrapper _pcursor = null;
List _dlstimmg = null;
SQL.CursorWrapper _checkcursor = null;
List _dlstingr = null;
SQL.CursorWrapper _ecursor = null;
/**
 * Row index of the deletion loop over _ecursor.
 */
int _e = 0;
httpjob _del = null;
String _res = "";
JSONParser _jsonp = null;
Map _myres = null;
/**
 * Read only by the test that decides whether the download phase runs; when false, control goes
 * straight from the uploads to the deletions.
 */
boolean _daimportare;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Repeats until a case returns, either to wait on an HTTP job or after state -1 is set at the
    // end.
    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
// pending local changes (new or modified users) for this device and company
this.state = 1;
_scursor = new SQL.CursorWrapper();
_qry = "";
// Operazione <> 'D' picks additions and changes only; deletion rows are left for the last phase.
_qry = "SELECT Operazione, IDUtente FROM Sinc_Utenti WHERE IDDisp = "+BA.NumberToString(syncservice.mostCurrent._main._disp_seriale_id)+" AND IDAzienda = "+syncservice.mostCurrent._main._company_id+" AND Operazione <> 'D' ";
_scursor = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(syncservice.mostCurrent._main._ssql.ExecQuery(_qry)));
if (true) break;

case 1:
//for
this.state = 34;
this.stepUsers = 1;
// The guard in case 108 checks _s against this inclusive bound; with no pending rows the bound is
// -1 and control moves straight to case 34.
this.limitUsers = (int) (_scursor.getRowCount()-1);
_s = 0;
this.state = 108;
if (true) break;

case 3:
this.state = 4;
_scursor.setPosition(_s);
_mapglob = new Map();
// Kept in fields because both are needed after the upload's WaitFor, to rewrite IDs and to clear
// the pending row.
_idutente = _scursor.GetLong("IDUtente");
_stato = _scursor.GetString("Operazione");
_mapglob.Initialize();
// Stato tells the server which operation is pending, and is tested again on the reply, where "N"
// forces the ID rewrite.
_mapglob.Put((Object)("Stato"),(Object)(_stato));
_ccursor = new SQL.CursorWrapper();
_ccursor = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(syncservice.mostCurrent._main._ssql.ExecQuery("SELECT * FROM Archivio_Utenti WHERE ID = "+BA.NumberToString(_idutente)+" AND IDAzienda = "+syncservice.mostCurrent._main._company_id)));
if (true) break;

case 4:
//if
this.state = 9;
// Only the first matching row is read; a user missing from this company takes the branch that
// discards the pending entry.
if (_ccursor.getRowCount()!=0) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
_ccursor.setPosition((int) (0));
_mapdati = new Map();
_mapdati.Initialize();
// Each key becomes a JSON field name in the upload body, so renaming a key changes what the server
// receives even when the column keeps its name.
_mapdati.Put((Object)("ID"),(Object)(_ccursor.GetLong("ID")));
_mapdati.Put((Object)("IDAzienda"),(Object)(_ccursor.GetLong("IDAzienda")));
_mapdati.Put((Object)("Codice"),(Object)(_ccursor.GetString("Codice")));
_mapdati.Put((Object)("Alia"),(Object)(_ccursor.GetString("Alias")));
_mapdati.Put((Object)("Nome"),(Object)(_ccursor.GetString("Nome")));
_mapdati.Put((Object)("Cognome"),(Object)(_ccursor.GetString("Cognome")));
_mapdati.Put((Object)("Descrizione"),(Object)(_ccursor.GetString("Descrizione")));
_mapdati.Put((Object)("Password"),(Object)(_ccursor.GetString("Password")));
_mapdati.Put((Object)("TipoUtente"),(Object)(_ccursor.GetInt("TipoUtente")));
_mapdati.Put((Object)("IDLinguaDefault"),(Object)(_ccursor.GetLong("IDLinguaDefault")));
_mapdati.Put((Object)("IDMenu"),(Object)(_ccursor.GetLong("IDMenu")));
_mapdati.Put((Object)("Dir_Server"),(Object)(_ccursor.GetString("Dir_Server")));
_mapdati.Put((Object)("Dir_Locale"),(Object)(_ccursor.GetString("Dir_Locale")));
_mapdati.Put((Object)("PIN"),(Object)(_ccursor.GetString("PIN")));
_mapdati.Put((Object)("InterfacciaWeb"),(Object)(_ccursor.GetString("InterfacciaWeb")));
_mapdati.Put((Object)("Layout_OrdiniMobile"),(Object)(_ccursor.GetString("Layout_OrdiniMobile")));
_mapdati.Put((Object)("DimPulsantiWeb"),(Object)(_ccursor.GetString("DimPulsantiWeb")));
_mapdati.Put((Object)("NrOperatoreMF"),(Object)(_ccursor.GetInt("NrOperatoreMF")));
_mapdati.Put((Object)("IDCassa"),(Object)(_ccursor.GetInt("IDCassa")));
_mapdati.Put((Object)("ScontrinoDaWeb"),(Object)(_ccursor.GetInt("ScontrinoDaWeb")));
_mapdati.Put((Object)("TestoProdottiWeb"),(Object)(_ccursor.GetString("TestoProdottiWeb")));
_mapdati.Put((Object)("TestoProdottiCassa"),(Object)(_ccursor.GetString("TestoProdottiCassa")));
_mapdati.Put((Object)("MostraTuttiWeb"),(Object)(_ccursor.GetInt("MostraTuttiWeb")));
_mapdati.Put((Object)("SelezioneObblSottoCat"),(Object)(_ccursor.GetInt("SelezioneObblSottoCat")));
_mapdati.Put((Object)("MostraPreferitiWeb"),(Object)(_ccursor.GetInt("MostraPreferitiWeb")));
_mapdati.Put((Object)("AbilitaModificaRigaInv"),(Object)(_ccursor.GetInt("AbilitaModificaRigaInv")));
_mapdati.Put((Object)("AbilitaModPesoRigaInvWebApp"),(Object)(_ccursor.GetInt("AbilitaModPesoRigaInvWebApp")));
_mapdati.Put((Object)("MostraAlfabetoProdWebApp"),(Object)(_ccursor.GetInt("MostraAlfabetoProdWebApp")));
_mapdati.Put((Object)("RighePulsantiLiberi"),(Object)(_ccursor.GetLong("RighePulsantiLiberi")));
_mapdati.Put((Object)("DimPulsantiLiberi"),(Object)(_ccursor.GetLong("DimPulsantiLiberi")));
_mapdati.Put((Object)("TempoLimiteOperazione"),(Object)(_ccursor.GetInt("TempoLimiteOperazione")));
_mapdati.Put((Object)("FormAvvio"),(Object)(_ccursor.GetString("FormAvvio")));
_mapdati.Put((Object)("DallasKey"),(Object)(_ccursor.GetString("DallasKey")));
_mapdati.Put((Object)("Fattorino"),(Object)(_ccursor.GetInt("Fattorino")));
_mapdati.Put((Object)("IDPagamentoDefault"),(Object)(_ccursor.GetLong("IDPagamentoDefault")));
_mapdati.Put((Object)("StrPersonale"),(Object)(_ccursor.GetString("StrPersonale")));
// The wrapper is unwrapped with getObject so the JSON generator sees a plain nested map; the image
// and permission lists are stored the same way.
_mapglob.Put((Object)("DatiUtente"),(Object)(_mapdati.getObject()));
if (true) break;

case 8:
// the user no longer exists locally: drop the pending entry and go to the next one
this.state = 9;
_ccursor.Close();
// The state is then overwritten with 109, so the image, permission and upload steps are skipped
// and the loop goes on to the next pending row.
syncservice.mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Sinc_Utenti WHERE IDUtente = "+BA.NumberToString(_idutente)+" AND IDDisp = "+BA.NumberToString(syncservice.mostCurrent._main._disp_seriale_id)+" AND IDAzienda = "+syncservice.mostCurrent._main._company_id+" ");
this.state = 109;
if (true) break;

case 9:
this.state = 10;
// Closes the user cursor before the field is reused for the image query.
_ccursor.Close();
_listimmg = new List();
_listimmg.Initialize();
// Images are matched only by IDTab, with no company filter.
_ccursor = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(syncservice.mostCurrent._main._ssql.ExecQuery("SELECT * FROM Archivio_Utenti_Immagini WHERE IDTab = "+BA.NumberToString(_idutente))));
if (true) break;

case 10:
//for
this.state = 13;
this.stepUserImages = 1;
this.limitUserImages = (int) (_ccursor.getRowCount()-1);
_i = 0;
this.state = 110;
if (true) break;

case 12:
this.state = 111;
_ccursor.setPosition(_i);
_mapdesc = new Map();
_mapdesc.Initialize();
_mapdesc.Put((Object)("ID"),(Object)(_ccursor.GetLong("ID")));
_mapdesc.Put((Object)("IDTab"),(Object)(_ccursor.GetLong("IDTab")));
_mapdesc.Put((Object)("Descrizione"),(Object)(_ccursor.GetString("Descrizione")));
_mapdesc.Put((Object)("Percorso"),(Object)(_ccursor.GetString("Percorso")));
// Each image becomes one map of ID, IDTab, Descrizione and Percorso; Riga is not sent.
_listimmg.Add(_mapdesc.getObject());
if (true) break;

case 111:
this.state = 110;
_i = _i + 0 + this.stepUserImages;
if (true) break;

case 13:
this.state = 14;
_ccursor.Close();
_mapglob.Put((Object)("ImmaginiUtente"),(Object)(_listimmg.getObject()));
_listingr = new List();
_listingr.Initialize();
_ccursor = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(syncservice.mostCurrent._main._ssql.ExecQuery("SELECT * FROM Gestione_Abil_Utenti WHERE IDTab = "+BA.NumberToString(_idutente))));
if (true) break;

case 14:
//for
this.state = 17;
this.stepAbil = 1;
this.limitAbil = (int) (_ccursor.getRowCount()-1);
_i = 0;
this.state = 112;
if (true) break;

case 16:
this.state = 113;
_ccursor.setPosition(_i);
_mapdesc = new Map();
_mapdesc.Initialize();
_mapdesc.Put((Object)("ID"),(Object)(_ccursor.GetLong("ID")));
_mapdesc.Put((Object)("IDAzienda"),(Object)(_ccursor.GetLong("IDAzienda")));
_mapdesc.Put((Object)("IDTab"),(Object)(_ccursor.GetLong("IDTab")));
_mapdesc.Put((Object)("Operazione"),(Object)(_ccursor.GetString("Operazione")));
// These five values make up each permission entry of the upload; Abilitato is read as an integer.
_mapdesc.Put((Object)("Abilitato"),(Object)(_ccursor.GetInt("Abilitato")));
_listingr.Add(_mapdesc.getObject());
if (true) break;

case 113:
this.state = 112;
_i = _i + 0 + this.stepAbil;
if (true) break;

case 17:
// send the collected user data to the server
this.state = 18;
_ccursor.Close();
_mapglob.Put((Object)("AbilitazioniUtente"),(Object)(_listingr.getObject()));
_payload = "";
_jsongen = new JSONParser.JSONGenerator();
_jsongen.Initialize(_mapglob);
// ToPrettyString(1) indents each nested level by one space; the body holds Stato, DatiUtente,
// ImmaginiUtente and AbilitazioniUtente.
_payload = _jsongen.ToPrettyString((int) (1));
_job = new httpjob();
_job._initialize(processBA,"",getObject());
// The content type, 15-second timeout and headers below are set on the request object this call
// created.
_job._poststring(_webpath+"/Utenti/",_payload);
_job._getrequest().SetContentType("application/json");
_job._getrequest().setTimeout((int) (15000));
_job._getrequest().SetHeader("Company",syncservice.mostCurrent._main._company_id);
_job._getrequest().SetHeader("User",BA.NumberToString(syncservice.mostCurrent._main._accesso_id));
_job._getrequest().SetHeader("PIN",syncservice.mostCurrent._main._accesso_pin);
_job._getrequest().SetHeader("SerialID",BA.NumberToString(syncservice.mostCurrent._main._disp_seriale_id));
_lm = new licenceform();
// A licenceform built with a null activity only supplies the SerialNr and LicenseCode header
// values; spaces are removed from the code before it is sent.
_lm._initialize(processBA,getObject(),(ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) Common.Null),"LicenseForm");
_job._getrequest().SetHeader("SerialNr",_lm._leggiserialnumber());
_job._getrequest().SetHeader("LicenseCode",_lm._readlocallicence().replace(" ",""));
// Suspends until the job raises jobdone; resume re-enters at case 114 with the finished job.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _job);
this.state = 114;
return;

case 114:
this.state = 18;
_job = (httpjob) result[0];
if (true) break;

case 18:
//if
this.state = 33;
// On failure only the error is logged and the pending row stays in Sinc_Utenti, so the same user
// is sent again on the next run.
if (_job._success) { 
this.state = 20;
}else {
this.state = 32;
}if (true) break;

case 20:
this.state = 21;
if (true) break;

case 21:
//Try
this.state = 30;
// With catchState 29, the handler at the end of resume sends any exception from parsing or from
// the ID rewrite to the logging case instead of ending the routine.
this.catchState = 29;
this.state = 23;
if (true) break;

case 23:
this.state = 24;
this.catchState = 29;
_resparse = new JSONParser();
_resmap = new Map();
_resparse.Initialize(_job._getstring());
_resmap = _resparse.NextObject();
_newid = (long) (0);
// The reply must be a JSON object carrying webID; a body that is not JSON raises an exception here
// and lands in case 29.
_newid = BA.ObjectToLongNumber(_resmap.Get((Object)("webID")));
if (true) break;

case 24:
//if
this.state = 27;
// A new user is rewritten even when the server returns the same ID, which makes each update a
// no-op; any other state is rewritten only when the IDs differ. Example: new local user 5 answered
// with webID 120 becomes user 120 in all seven tables below.
if (_stato.equals("N") || _idutente!=_newid) { 
this.state = 26;
}if (true) break;

case 26:
// the server assigned a different ID: update every local reference to the user
this.state = 27;
// These seven updates move every local reference from the old ID to the new one; a table that
// gains a user reference needs a matching update here, or its rows keep pointing at the old ID.
syncservice.mostCurrent._main._ssql.ExecNonQuery("UPDATE Archivio_Utenti SET ID = "+BA.NumberToString(_newid)+" WHERE ID = "+BA.NumberToString(_idutente));
syncservice.mostCurrent._main._ssql.ExecNonQuery("UPDATE Archivio_Utenti_Immagini SET IDTab = "+BA.NumberToString(_newid)+" WHERE IDTab = "+BA.NumberToString(_idutente));
syncservice.mostCurrent._main._ssql.ExecNonQuery("UPDATE Gestione_Abil_Utenti SET IDTab = "+BA.NumberToString(_newid)+" WHERE IDTab = "+BA.NumberToString(_idutente));
syncservice.mostCurrent._main._ssql.ExecNonQuery("UPDATE Vendite_Testa SET IDUtente = "+BA.NumberToString(_newid)+" WHERE IDUtente = "+BA.NumberToString(_idutente));
syncservice.mostCurrent._main._ssql.ExecNonQuery("UPDATE Ordine_Testa SET ID_Operatore = "+BA.NumberToString(_newid)+" WHERE ID_Operatore = "+BA.NumberToString(_idutente));
syncservice.mostCurrent._main._ssql.ExecNonQuery("UPDATE Log_eventi SET Utente = "+BA.NumberToString(_newid)+" WHERE Utente = "+BA.NumberToString(_idutente));
syncservice.mostCurrent._main._ssql.ExecNonQuery("UPDATE Log_Operatori SET IDUtente = "+BA.NumberToString(_newid)+" WHERE IDUtente = "+BA.NumberToString(_idutente));
if (true) break;

case 27:
this.state = 30;
// Cleared only after the reply was parsed; the pending row still stores the old ID, which is why
// the delete uses _idutente rather than _newid.
syncservice.mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Sinc_Utenti WHERE IDUtente = "+BA.NumberToString(_idutente)+" AND IDDisp = "+BA.NumberToString(syncservice.mostCurrent._main._disp_seriale_id)+" AND IDAzienda = "+syncservice.mostCurrent._main._company_id+" ");
if (true) break;

case 29:
this.state = 30;
this.catchState = 0;
// The pending row is kept on this path, so the user is retried on the next run.
anywheresoftware.b4a.keywords.Common.LogImpl("428836016","Impossibile elaborare la risposta dal server: "+_job._getstring(),anywheresoftware.b4a.keywords.Common.Colors.Red);
if (true) break;

case 30:
this.state = 33;
// Turns the handler off so later exceptions no longer go to case 29.
this.catchState = 0;
if (true) break;

case 32:
this.state = 33;
anywheresoftware.b4a.keywords.Common.LogImpl("428836019",_job._errormessage+syncservice.mostCurrent._httputils2service._lasterrormessage,anywheresoftware.b4a.keywords.Common.Colors.Red);
if (true) break;

case 33:
this.state = 109;
// Released on both the success and the failure path before the loop advances.
_job._release();
if (true) break;

case 109:
this.state = 108;
// Shared advance step of the upload loop, reached after an upload and after a discarded entry
// alike.
_s = _s + 0 + this.stepUsers;
if (true) break;

case 34:
this.state = 35;
_scursor.Close();
if (true) break;

case 35:
//if
this.state = 72;
if (_daimportare==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 37;
}if (true) break;

case 37:
// download the users stored on the server
this.state = 38;
_listok = new List();
_listok.Initialize();
_get = new httpjob();
_get._initialize(processBA,"",getObject());
// _download prepares a GET for the company's users, with the device serial in the IDDisp query
// parameter and a 30-second timeout.
_get._download(_webpath+"/Utenti/"+syncservice.mostCurrent._main._company_id+"?IDDisp="+BA.NumberToString(syncservice.mostCurrent._main._disp_seriale_id));
_get._getrequest().setTimeout((int) (30000));
_get._getrequest().SetHeader("User",BA.NumberToString(syncservice.mostCurrent._main._accesso_id));
_get._getrequest().SetHeader("PIN",syncservice.mostCurrent._main._accesso_pin);
_get._getrequest().SetHeader("SerialID",BA.NumberToString(syncservice.mostCurrent._main._disp_seriale_id));
_get._getrequest().SetHeader("Company",syncservice.mostCurrent._main._company_id);
_getlm = new licenceform();
// Used only to read the LicenseCode and SerialNr header values.
_getlm._initialize(processBA,getObject(),(ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) Common.Null),BA.ObjectToString(_getlm));
_get._getrequest().SetHeader("LicenseCode",_getlm._readlocallicence().replace(" ",""));
_get._getrequest().SetHeader("SerialNr",_getlm._leggiserialnumber());
// Resume re-enters at case 115.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _get);
this.state = 115;
return;

case 115:
this.state = 38;
_get = (httpjob) result[0];
if (true) break;

case 38:
//if
this.state = 67;
// A failed download is not logged; control goes to case 67, which releases the job and runs the
// confirmation loop over the still empty _listok, so nothing is confirmed.
if (_get._success) { 
this.state = 40;
}if (true) break;

case 40:
this.state = 41;
_sjson = _get._getstring();
_json_p = new JSONParser();
_mapnew = new Map();
_nonqry = "";
_json_p.Initialize(_sjson);
_mapnew = _json_p.NextObject();
_dlstdati = new List();
// The reply must be a JSON object holding the arrays Archivio_Utenti, Archivio_Utenti_Immagini and
// Gestione_Abil_Utenti, each made of row objects; they are processed in that order.
_dlstdati = (List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) (_mapnew.Get((Object)("Archivio_Utenti"))));
if (true) break;

case 41:
//for
this.state = 50;
this.stepRemoteUsers = 1;
this.limitRemoteUsers = (int) (_dlstdati.getSize()-1);
_i = 0;
this.state = 116;
if (true) break;

case 43:
// replace the local user record; DallasKey is passed as a parameter
this.state = 44;
_mapele = new Map();
_mapele = (Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) (_dlstdati.Get(_i)));
// Deleting first turns the INSERT below into a replace, so a user already present locally takes
// the server's values.
syncservice.mostCurrent._main._ssql.ExecNonQuery2("DELETE FROM Archivio_Utenti WHERE ID = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_mapele.Get((Object)("ID"))}));
// Numeric columns go through the twelve ? placeholders, text columns are spliced in by
// _field_getstring and flag columns by _field_getboolean; adding a column means editing the column
// list, this VALUES text and, for numeric ones, the array below at the same position.
_nonqry = "INSERT INTO Archivio_Utenti (ID,IDAzienda,Codice,Alias,Nome,Cognome,Descrizione,Password,TipoUtente,IDLinguaDefault,IDMenu,Dir_Server,Dir_Locale,PIN,InterfacciaWeb,Layout_OrdiniMobile,DimPulsantiWeb,NrOperatoreMF,IDCassa,ScontrinoDaWeb,TestoProdottiWeb,TestoProdottiCassa,MostraTuttiWeb,SelezioneObblSottoCat,MostraPreferitiWeb,AbilitaModificaRigaInv,AbilitaModPesoRigaInvWebApp,MostraAlfabetoProdWebApp,RighePulsantiLiberi,DimPulsantiLiberi,TempoLimiteOperazione,FormAvvio, Fattorino, DallasKey, IDPagamentoDefault, StrPersonale) VALUES ";
_nonqry = _nonqry+" (?,?,"+_field_getstring(_mapele.Get((Object)("Codice")))+","+_field_getstring(_mapele.Get((Object)("Alias")))+","+_field_getstring(_mapele.Get((Object)("Nome")))+","+_field_getstring(_mapele.Get((Object)("Cognome")))+","+_field_getstring(_mapele.Get((Object)("Descrizione")))+","+_field_getstring(_mapele.Get((Object)("Password")))+",?";
_nonqry = _nonqry+",?,?,"+_field_getstring(_mapele.Get((Object)("Dir_Server")))+","+_field_getstring(_mapele.Get((Object)("Dir_Locale")))+","+_field_getstring(_mapele.Get((Object)("PIN")));
_nonqry = _nonqry+","+_field_getstring(_mapele.Get((Object)("InterfacciaWeb")))+","+_field_getstring(_mapele.Get((Object)("Layout_OrdiniMobile")))+","+_field_getstring(_mapele.Get((Object)("DimPulsantiWeb")))+",?";
_nonqry = _nonqry+",?,"+_field_getboolean(_mapele.Get((Object)("ScontrinoDaWeb")))+","+_field_getstring(_mapele.Get((Object)("TestoProdottiWeb")))+","+_field_getstring(_mapele.Get((Object)("TestoProdottiCassa")))+","+_field_getboolean(_mapele.Get((Object)("MostraTuttiWeb")))+","+_field_getboolean(_mapele.Get((Object)("SelezioneObblSottoCat")))+","+_field_getboolean(_mapele.Get((Object)("MostraPreferitiWeb")));
_nonqry = _nonqry+","+_field_getboolean(_mapele.Get((Object)("AbilitaModificaRigaInv")))+","+_field_getboolean(_mapele.Get((Object)("AbilitaModPesoRigaInvWebApp")))+","+_field_getboolean(_mapele.Get((Object)("MostraAlfabetoProdWebApp")))+",?,?";
_nonqry = _nonqry+",?,"+_field_getstring(_mapele.Get((Object)("FormAvvio")))+","+_field_getboolean(_mapele.Get((Object)("Fattorino")))+",?,?,"+_field_getstring(_mapele.Get((Object)("StrPersonale")))+")";
// The array must follow the placeholder order: ID, IDAzienda, TipoUtente, IDLinguaDefault, IDMenu,
// NrOperatoreMF, IDCassa, RighePulsantiLiberi, DimPulsantiLiberi, TempoLimiteOperazione,
// DallasKey, IDPagamentoDefault.
syncservice.mostCurrent._main._ssql.ExecNonQuery2(_nonqry,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_mapele.Get((Object)("ID")),_mapele.Get((Object)("IDAzienda")),_mapele.Get((Object)("TipoUtente")),_mapele.Get((Object)("IDLinguaDefault")),_mapele.Get((Object)("IDMenu")),_mapele.Get((Object)("NrOperatoreMF")),_mapele.Get((Object)("IDCassa")),_mapele.Get((Object)("RighePulsantiLiberi")),_mapele.Get((Object)("DimPulsantiLiberi")),_mapele.Get((Object)("TempoLimiteOperazione")),BA.ObjectToString(_mapele.Get((Object)("DallasKey"))),_mapele.Get((Object)("IDPagamentoDefault"))}));
_pcursor = new SQL.CursorWrapper();
// Tab_Parametri holds one row per user with ini 'ASPXPO' and Riga equal to the user ID; the row
// count decides between insert and update.
_pcursor = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(syncservice.mostCurrent._main._ssql.ExecQuery("SELECT * FROM Tab_Parametri WHERE ini = 'ASPXPO' AND Riga = "+BA.NumberToString(BA.ObjectToLongNumber(_mapele.Get((Object)("ID")))))));
if (true) break;

case 44:
//if
this.state = 49;
if (_pcursor.getRowCount()==0) { 
this.state = 46;
}else {
this.state = 48;
}if (true) break;

case 46:
this.state = 49;
// The new row copies the PIN into Descrizione and is stored with Sincronizza '0'.
syncservice.mostCurrent._main._ssql.ExecNonQuery2("INSERT INTO Tab_Parametri (ini, Riga, Descrizione, IDAzienda, Sincronizza) VALUES ('ASPXPO',?,"+_field_getstring(_mapele.Get((Object)("PIN")))+","+syncservice.mostCurrent._main._company_id+", '0') ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_mapele.Get((Object)("ID"))}));
if (true) break;

case 48:
this.state = 49;
syncservice.mostCurrent._main._ssql.ExecNonQuery2("UPDATE Tab_Parametri SET Descrizione = "+_field_getstring(_mapele.Get((Object)("PIN")))+" WHERE ini = 'ASPXPO' AND Riga = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_mapele.Get((Object)("ID"))}));
if (true) break;

case 49:
this.state = 117;
_pcursor.Close();
// The user's local images and permissions are dropped so the loops below insert only the server's
// rows; this depends on those loops running after every user has been handled.
syncservice.mostCurrent._main._ssql.ExecNonQuery2("DELETE FROM Archivio_Utenti_Immagini WHERE IDTab = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_mapele.Get((Object)("ID"))}));
syncservice.mostCurrent._main._ssql.ExecNonQuery2("DELETE FROM Gestione_Abil_Utenti WHERE IDTab = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_mapele.Get((Object)("ID"))}));
// The ID is queued for confirmation, which waits until all three arrays have been written.
_listok.Add(_mapele.Get((Object)("ID")));
if (true) break;

case 117:
this.state = 116;
_i = _i + 0 + this.stepRemoteUsers;
if (true) break;

case 50:
this.state = 51;
_dlstimmg = new List();
_dlstimmg = (List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) (_mapnew.Get((Object)("Archivio_Utenti_Immagini"))));
if (true) break;

case 51:
//for
this.state = 58;
this.stepRemoteImages = 1;
this.limitRemoteImages = (int) (_dlstimmg.getSize()-1);
_i = 0;
this.state = 118;
if (true) break;

case 53:
this.state = 54;
_mapele = new Map();
_mapele = (Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) (_dlstimmg.Get(_i)));
_checkcursor = new SQL.CursorWrapper();
// Checks whether the server's image ID is already in use locally, for any user.
_checkcursor = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(syncservice.mostCurrent._main._ssql.ExecQuery("SELECT * FROM Archivio_Utenti_Immagini WHERE ID = "+BA.NumberToString(BA.ObjectToLongNumber(_mapele.Get((Object)("ID")))))));
if (true) break;

case 54:
//if
this.state = 57;
if (_checkcursor.getRowCount()>0) { 
this.state = 56;
}if (true) break;

case 56:
// the ID is already taken locally: assign a new one
this.state = 57;
// _ottieninuovoid supplies the replacement ID; the row keeps the server's IDTab, so it stays
// linked to its user.
_mapele.Put((Object)("ID"),(Object)(syncservice.mostCurrent._utils._ottieninuovoid(processBA,"Archivio_Utenti_Immagini","ID")));
if (true) break;

case 57:
this.state = 119;
_checkcursor.Close();
// ID, IDTab and Riga are bound as parameters, while Descrizione and Percorso are spliced into the
// SQL text by _field_getstring.
_nonqry = "INSERT INTO Archivio_Utenti_Immagini (ID, IDTab, Riga, Descrizione, Percorso) VALUES (?,?,?,"+_field_getstring(_mapele.Get((Object)("Descrizione")))+","+_field_getstring(_mapele.Get((Object)("Percorso")))+")";
syncservice.mostCurrent._main._ssql.ExecNonQuery2(_nonqry,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_mapele.Get((Object)("ID")),_mapele.Get((Object)("IDTab")),_mapele.Get((Object)("Riga"))}));
if (true) break;

case 119:
this.state = 118;
_i = _i + 0 + this.stepRemoteImages;
if (true) break;

case 58:
this.state = 59;
_dlstingr = new List();
_dlstingr = (List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) (_mapnew.Get((Object)("Gestione_Abil_Utenti"))));
if (true) break;

case 59:
//for
this.state = 66;
this.stepRemoteAbil = 1;
this.limitRemoteAbil = (int) (_dlstingr.getSize()-1);
_i = 0;
this.state = 120;
if (true) break;

case 61:
this.state = 62;
_mapele = new Map();
_mapele = (Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) (_dlstingr.Get(_i)));
_checkcursor = new SQL.CursorWrapper();
// Same collision check as for images, applied to permission IDs.
_checkcursor = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(syncservice.mostCurrent._main._ssql.ExecQuery("SELECT * FROM Gestione_Abil_Utenti WHERE ID = "+BA.NumberToString(BA.ObjectToLongNumber(_mapele.Get((Object)("ID")))))));
if (true) break;

case 62:
//if
this.state = 65;
if (_checkcursor.getRowCount()>0) { 
this.state = 64;
}if (true) break;

case 64:
// the ID is already taken locally: assign a new one
this.state = 65;
_mapele.Put((Object)("ID"),(Object)(syncservice.mostCurrent._utils._ottieninuovoid(processBA,"Gestione_Abil_Utenti","ID")));
if (true) break;

case 65:
this.state = 121;
_checkcursor.Close();
// Operazione is spliced as text and Abilitato as a flag, while ID, IDAzienda and IDTab are bound
// in that order.
_nonqry = "INSERT INTO Gestione_Abil_Utenti (ID, IDAzienda, IDTab, Operazione, Abilitato) VALUES (?,?,?,"+_field_getstring(_mapele.Get((Object)("Operazione")))+","+_field_getboolean(_mapele.Get((Object)("Abilitato")))+")";
syncservice.mostCurrent._main._ssql.ExecNonQuery2(_nonqry,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_mapele.Get((Object)("ID")),_mapele.Get((Object)("IDAzienda")),_mapele.Get((Object)("IDTab"))}));
if (true) break;

case 121:
this.state = 120;
_i = _i + 0 + this.stepRemoteAbil;
if (true) break;

case 66:
this.state = 67;
if (true) break;

case 67:
this.state = 68;
// Released here so the job is freed on both the success and the failure path before the
// confirmations.
_get._release();
if (true) break;

case 68:
//for
this.state = 71;
this.stepOk = 1;
this.limitOk = (int) (_listok.getSize()-1);
_i = 0;
this.state = 122;
if (true) break;

case 70:
this.state = 123;
// A direct call, so each confirmation finishes before the next index; only user IDs are confirmed.
_confermaelementoutenti(BA.ObjectToLongNumber(_listok.Get(_i)));
if (true) break;

case 123:
this.state = 122;
_i = _i + 0 + this.stepOk;
if (true) break;

case 71:
this.state = 72;
if (true) break;

case 72:
// pending deletions for this device and company
this.state = 73;
_ecursor = new SQL.CursorWrapper();
// Only 'D' rows are read; this phase runs whether or not the earlier phases succeeded.
_ecursor = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(syncservice.mostCurrent._main._ssql.ExecQuery("SELECT Operazione, IDUtente FROM Sinc_Utenti WHERE IDDisp = "+BA.NumberToString(syncservice.mostCurrent._main._disp_seriale_id)+" AND IDAzienda = "+syncservice.mostCurrent._main._company_id+" AND Operazione = 'D' ")));
if (true) break;

case 73:
//if
this.state = 107;
// With no pending deletions, control goes straight to case 107, which still closes the cursor and
// raises the completion event.
if (_ecursor.getRowCount()!=0) { 
this.state = 75;
}if (true) break;

case 75:
this.state = 76;
if (true) break;

case 76:
//for
this.state = 106;
this.stepDel = 1;
this.limitDel = (int) (_ecursor.getRowCount()-1);
_e = 0;
this.state = 124;
if (true) break;

case 78:
this.state = 79;
_ecursor.setPosition(_e);
_del = new httpjob();
// Named "Del", unlike the unnamed upload and download jobs.
_del._initialize(processBA,"Del",getObject());
_del._download(_webpath+"/Utenti/"+syncservice.mostCurrent._main._company_id);
// InitializeDelete replaces the GET prepared by _download with a DELETE on
// /Utenti/Service/<company> that carries the device and user IDs in the query string; only the
// User and PIN headers are sent.
_del._getrequest().InitializeDelete(_webpath+"/Utenti/Service/"+syncservice.mostCurrent._main._company_id+"?idDisp="+BA.NumberToString(syncservice.mostCurrent._main._disp_seriale_id)+"&idUser="+BA.NumberToString(_ecursor.GetLong("IDUtente")));
_del._getrequest().setTimeout((int) (30000));
_del._getrequest().SetHeader("User",BA.NumberToString(syncservice.mostCurrent._main._accesso_id));
_del._getrequest().SetHeader("PIN",syncservice.mostCurrent._main._accesso_pin);
// Resume re-enters at case 126.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _del);
this.state = 126;
return;

case 126:
this.state = 79;
_del = (httpjob) result[0];
if (true) break;

case 79:
//if
this.state = 105;
if (_del._success) { 
this.state = 81;
}else {
this.state = 83;
}if (true) break;

case 81:
this.state = 105;
// Cleared once the server accepted the deletion; _ecursor is still on the row set in case 78.
syncservice.mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Sinc_Utenti WHERE IDDisp = "+BA.NumberToString(syncservice.mostCurrent._main._disp_seriale_id)+" AND IDAzienda = "+syncservice.mostCurrent._main._company_id+" AND Operazione = 'D' AND IDUtente = "+BA.NumberToString(_ecursor.GetLong("IDUtente")));
if (true) break;

case 83:
this.state = 84;
// On failure the error body is read, and the pending row is cleared only when that body reports
// stato -1.
_res = "";
_jsonp = new JSONParser();
_myres = new Map();
if (true) break;

case 84:
//Try
this.state = 99;
this.catchState = 98;
this.state = 86;
if (true) break;

case 86:
this.state = 87;
this.catchState = 98;
if (true) break;

case 87:
//Try
this.state = 92;
// Inner handler: if reading the body throws, case 91 uses the service's last error message instead
// and makes the outer handler active again.
this.catchState = 91;
this.state = 89;
if (true) break;

case 89:
this.state = 92;
this.catchState = 91;
_res = _del._getstring();
if (true) break;

case 91:
this.state = 92;
this.catchState = 98;
_res = syncservice.mostCurrent._httputils2service._lasterrormessage;
if (true) break;

case 92:
this.state = 93;
this.catchState = 98;
// Runs under the outer handler 98, so a body that is not a JSON object is logged as a bad request.
_jsonp.Initialize(_res);
_myres = _jsonp.NextObject();
if (true) break;

case 93:
//if
this.state = 96;
// Compared with the boxed Integer -1; a missing stato gives null, the call throws and control
// lands in case 98. Any other value leaves the row for a later run.
if ((_myres.Get((Object)("stato"))).equals((Object)(-1))) { 
this.state = 95;
}if (true) break;

case 95:
// the server reports stato -1: drop the pending deletion
this.state = 96;
syncservice.mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Sinc_Utenti WHERE IDDisp = "+BA.NumberToString(syncservice.mostCurrent._main._disp_seriale_id)+" AND IDAzienda = "+syncservice.mostCurrent._main._company_id+" AND Operazione = 'D' AND IDUtente = "+BA.NumberToString(_ecursor.GetLong("IDUtente")));
if (true) break;

case 96:
this.state = 99;
if (true) break;

case 98:
this.state = 99;
this.catchState = 0;
// Reached on a parse failure or a missing stato; the pending row stays.
anywheresoftware.b4a.keywords.Common.LogImpl("428836250","Bad Request - Bad Connection",0);
if (true) break;

case 99:
//Try
this.state = 104;
this.catchState = 0;
// Its own handler, 103, covers the logging step that follows.
this.catchState = 103;
this.state = 101;
if (true) break;

case 101:
this.state = 104;
this.catchState = 103;
// The body of a failed deletion is always logged; if reading it throws, case 103 logs the last
// error message instead.
anywheresoftware.b4a.keywords.Common.LogImpl("428836255",_del._getstring(),0);
if (true) break;

case 103:
this.state = 104;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("428836257",syncservice.mostCurrent._httputils2service._lasterrormessage,0);
if (true) break;

case 104:
this.state = 105;
this.catchState = 0;
if (true) break;

case 105:
this.state = 125;
// Released on both paths before the next deletion.
_del._release();
if (true) break;

case 125:
this.state = 124;
_e = _e + 0 + this.stepDel;
if (true) break;

case 106:
this.state = 107;
if (true) break;

case 107:
this.state = -1;
_ecursor.Close();
// State -1 is set first, so the next pass returns; CallSubDelayed queues the completion event
// instead of calling it at once, and an exception that escapes resume earlier means it is never
// queued.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,getObject(),"Sincronizza_Utenti_completed");
if (true) break;

case 108:
//for
this.state = 34;
int stepUsers = this.stepUsers;
// Re-enters case 3 while _s is at most the bound, otherwise leaves to case 34. Example: 2 pending
// rows give bound 1, so _s takes 0 and 1 and the loop stops at 2.
if ((stepUsers > 0 && _s <= limitUsers) || (stepUsers < 0 && _s >= limitUsers)) { this.state = 3; }if (true) break;

case 110:
//for
this.state = 13;
int stepUserImages = this.stepUserImages;
// On exit, case 13 stores the image list in _mapglob.
if ((stepUserImages > 0 && _i <= limitUserImages) || (stepUserImages < 0 && _i >= limitUserImages)) { this.state = 12; }
if (true) break;

case 112:
//for
this.state = 17;
int stepAbil = this.stepAbil;
if ((stepAbil > 0 && _i <= limitAbil) || (stepAbil < 0 && _i >= limitAbil)) { this.state = 16; }
if (true) break;

case 116:
//for
this.state = 50;
int stepRemoteUsers = this.stepRemoteUsers;
// On exit, case 50 reads the downloaded image list.
if ((stepRemoteUsers > 0 && _i <= limitRemoteUsers) || (stepRemoteUsers < 0 && _i >= limitRemoteUsers)) { this.state = 43; }if (true) break;

case 118:
//for
this.state = 58;
int stepRemoteImages = this.stepRemoteImages;
if ((stepRemoteImages > 0 && _i <= limitRemoteImages) || (stepRemoteImages < 0 && _i >= limitRemoteImages)) { this.state = 53; }if (true) break;

case 120:
//for
this.state = 66;
int stepRemoteAbil = this.stepRemoteAbil;
if ((stepRemoteAbil > 0 && _i <= limitRemoteAbil) || (stepRemoteAbil < 0 && _i >= limitRemoteAbil)) { this.state = 61; }if (true) break;

case 122:
//for
this.state = 71;
int stepOk = this.stepOk;
if ((stepOk > 0 && _i <= limitOk) || (stepOk < 0 && _i >= limitOk)) { this.state = 70; }if (true) break;

case 124:
//for
this.state = 106;
int stepDel = this.stepDel;
// Guard of the deletion loop, which uses _e so it never touches _i.
if ((stepDel > 0 && _e <= limitDel) || (stepDel < 0 && _e >= limitDel)) { this.state = 78; }if (true) break;
}
}
catch (Exception e) {
            // With no active handler the exception leaves resume and ends the routine; otherwise
            // it is recorded with setLastException and the next pass runs the handler case.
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
