/*
 * Downloads reference data from a web endpoint and replaces rows in local SQLite tables with it,
 * using resumable subs that run as state machines. Each sub builds an httpjob with credential and
 * licence headers, suspends until the job raises jobdone, then on success parses the JSON body,
 * deletes the table's rows and inserts one row per element of the returned list. Credentials, the
 * database handle (_ssql) and the base path come from shared static state: _webpath and the _main
 * reached through mostCurrent. Whatever the outcome, the sub ends by calling the caller's
 * "<name>_completed" sub through CallSubDelayed2 with a success flag.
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

public class syncservice extends Service {
    /**
     * Prefix for every request path; each sub appends its own route to it, so it must hold the
     * server base before any import starts.
     */
    public static String _webpath = "";
    static syncservice mostCurrent;
    public static BA processBA;
    public main_2 _main = null;
    public httputils2service _httputils2service = null;

/**
 * State flow: 0 sends the request and suspends, 17 resumes with the job, 1 branches on success, 3
 * through 10 parse and insert, 12 and 15 log failures, and 16 reports back.
 */
public static class ResumableSub_Importa_TabacchiFiltri extends BA.ResumableSub {
public ResumableSub_Importa_TabacchiFiltri(syncservice parent,Object _callback) {
this.parent = parent;
this._callback = _callback;
}
syncservice parent;
Object _callback;
httpjob _get = null;
licenceform _getlm = null;
boolean _reqsucc = false;
List _listt = null;
String _sjson = "";
JSONParser _json_p = null;
Map _mapnew = null;
String _nonqry = "";
int _i = 0;
Map _mmap = null;
long _id = 0L;
long _idcategoria = 0L;
long _livello = 0L;
String _testo = "";
/**
 * step26 and limit26 hold the step and last index of the counted loop over _listt, driven by
 * states 7, 18, 9 and 19.
 */
int step26;
int limit26;

@Override
public void resume(BA ba, Object[] result) throws Exception{
        // The outer loop re-enters the switch after the catch block moves state to catchState, so
        // an exception continues at the logging state instead of leaving resume.
        while (true) {
        try {
        while (true) {
            switch (state) {
                case -1:
return;

case 0:
//C
this.state = 1;
_get = new httpjob();
_get._initialize(syncservice.processBA, "", syncservice.getObject());
_get._download(syncservice._webpath + "/Tabacchi/Filtri");
// 15000 ms, so a request that takes more than 15 seconds ends the job as failed and leads to state
// 15.
_get._getrequest().setTimeout(15000);
_get._getrequest().SetHeader("User", BA.NumberToString(syncservice.mostCurrent._main._accesso_id));
_get._getrequest().SetHeader("PIN", syncservice.mostCurrent._main._accesso_pin);
_get._getrequest().SetHeader("Company", syncservice.mostCurrent._main._company_id);
_getlm = new licenceform();
_getlm._initialize(syncservice.processBA, syncservice.getObject(), (ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) Common.Null), "GetLM");
// Spaces are removed from the stored licence before it is sent as a header.
_get._getrequest().SetHeader("LicenseCode", _getlm._readlocallicence().replace(" ", ""));
_get._getrequest().SetHeader("SerialNr", _getlm._leggiserialnumber());
// Resumes in state 17 once the download job has finished
Common.WaitFor("jobdone", syncservice.processBA, this, _get);
this.state = 17;
return;

case 1:
//if
this.state = 16;
if (_get._success) {
this.state = 3;
continue;
}
this.state = 15;
continue;

case 3:
//C
this.state = 4;
_sjson = _get._getstring();
_json_p = new JSONParser();
_mapnew = new Map();
_nonqry = "";
continue;

case 4:
//try
this.state = 13;
// From here until state 12 or 13 resets it, any exception jumps to state 12.
this.catchState = 12;
this.state = 6;
continue;

case 6:
//C
this.state = 7;
this.catchState = 12;
// The transaction opens before parsing, so a JSON error also ends in EndTransaction without
// TransactionSuccessful.
syncservice.mostCurrent._main._ssql.BeginTransaction();
_json_p.Initialize(_sjson);
_mapnew = _json_p.NextObject();
// The body must be a JSON object whose "Filtri" entry is a list of objects.
_listt = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _mapnew.Get("Filtri"));
// The delete and the inserts share one transaction, so after an error the table keeps its
// previous rows.
syncservice.mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Tabacchi_Filtri");
continue;

case 7:
//for
this.state = 10;
step26 = 1;
// With an empty list, limit26 is -1, so state 18 goes straight to 10 and commits an empty table;
// with 3 items, _i takes the values 0, 1 and 2.
limit26 = _listt.getSize() - 1;
_i = 0;
this.state = 18;
continue;

case 9:
//C
this.state = 19;
_mmap = new Map();
_mmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _listt.Get(_i));
_id = 0L;
_idcategoria = 0L;
_livello = 0L;
_testo = "";
_id = BA.ObjectToLongNumber(_mmap.Get("ID"));
_idcategoria = BA.ObjectToLongNumber(_mmap.Get("IDCategoria"));
_livello = BA.ObjectToLongNumber(_mmap.Get("Livello"));
_testo = BA.ObjectToString(_mmap.Get("Testo"));
_nonqry = "";
// The statement is built as literal SQL: numbers go through NumberToString, and the text column
// goes through _field_getstring.
_nonqry = "INSERT INTO Tabacchi_Filtri (ID,IDCategoria,Livello,Testo) VALUES (" + BA.NumberToString(_id) + "," + BA.NumberToString(_idcategoria) + "," + BA.NumberToString(_livello) + "," + syncservice._field_getstring(_testo) + ") ";
syncservice.mostCurrent._main._ssql.ExecNonQuery(_nonqry);
continue;

case 10:
//C
this.state = 13;
// This is the only commit point, and _reqsucc becomes true only after every insert has succeeded.
syncservice.mostCurrent._main._ssql.TransactionSuccessful();
_reqsucc = true;
continue;

case 12:
//C
this.state = 13;
this.catchState = 0;
Common.LogImpl("432047153", BA.ObjectToString(Common.LastException(syncservice.processBA)), 0);
continue;

case 13:
//C
this.state = 16;
this.catchState = 0;
// States 10 and 12 both lead here, so EndTransaction runs on success and on error; without the
// earlier TransactionSuccessful, the changes are discarded.
syncservice.mostCurrent._main._ssql.EndTransaction();
continue;

case 15:
//C
this.state = 16;
// On HTTP failure, the sub logs the job's error message, the response body and the service's last
// error message.
Common.LogImpl("432047156", _get._errormessage, 0);
Common.LogImpl("432047157", _get._getstring(), 0);
Common.LogImpl("432047158", syncservice.mostCurrent._httputils2service._lasterrormessage, 0);
continue;

case 16:
//C
this.state = -1;
// The callback receives false if the download failed or any parse or insert step threw.
Common.CallSubDelayed2(syncservice.processBA, _callback, "Importa_TabacchiFiltri_completed", _reqsucc);
continue;

case 17:
//C
this.state = 1;
// result[0] is the finished job passed by WaitFor; the flag and list are reset before state 1
// checks _success.
_get = (httpjob) result[0];
_reqsucc = false;
_listt = new List();
_listt.Initialize();
continue;

case 18:
//C
this.state = 10;
// The test handles either step sign, but step26 is always 1 here, so the loop runs while _i <=
// limit26.
if (step26 > 0 && _i <= limit26 || step26 < 0 && _i >= limit26) {
this.state = 9;
}
continue;

case 19:
//C
this.state = 18;
_i = 0 + _i + step26;
continue;

default:
continue;
            }
        }
    }
    catch (Exception e) {
        // A catchState of 0 means the exception came from outside the try block, so it propagates
        // to the caller of resume.
        if (catchState == 0) {
            throw e;
        }
        state = catchState;
        // The exception is stored so that LastException in state 12 can log it.
        syncservice.processBA.setLastException(e);
    }
        }
}
}
/**
 * Same sequence as the filter import, but for the Categorie route and table, and with no
 * transaction around the delete and inserts.
 */
public static class ResumableSub_Importa_TabacchiCategorie extends BA.ResumableSub {
public ResumableSub_Importa_TabacchiCategorie(syncservice parent,Object _callback) {
this.parent = parent;
this._callback = _callback;
}
syncservice parent;
Object _callback;
httpjob _get = null;
licenceform _getlm = null;
boolean _reqsucc = false;
List _listt = null;
String _sjson = "";
JSONParser _json_p = null;
Map _mapnew = null;
String _nonqry = "";
int _i = 0;
Map _mmap = null;
long _id = 0L;
long _nrconf1unitaordine = 0L;
String _descrizione = "";
String _obsoleto = "";
double _corr1kg = 0.0;
int step26;
int limit26;

@Override
public void resume(BA ba, Object[] result) throws Exception{
        while (true) {
        try {
        while (true) {
            switch (state) {
                case -1:
return;

case 0:
//C
this.state = 1;
_get = new httpjob();
_get._initialize(syncservice.processBA, "", syncservice.getObject());
_get._download(syncservice._webpath + "/Tabacchi/Categorie");
_get._getrequest().setTimeout(15000);
_get._getrequest().SetHeader("User", BA.NumberToString(syncservice.mostCurrent._main._accesso_id));
_get._getrequest().SetHeader("PIN", syncservice.mostCurrent._main._accesso_pin);
_get._getrequest().SetHeader("Company", syncservice.mostCurrent._main._company_id);
_getlm = new licenceform();
_getlm._initialize(syncservice.processBA, syncservice.getObject(), (ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) Common.Null), "GetLM");
_get._getrequest().SetHeader("LicenseCode", _getlm._readlocallicence().replace(" ", ""));
_get._getrequest().SetHeader("SerialNr", _getlm._leggiserialnumber());
// Resumes in state 17 once the download job has finished
Common.WaitFor("jobdone", syncservice.processBA, this, _get);
this.state = 17;
return;

case 1:
//if
this.state = 16;
if (_get._success) {
this.state = 3;
continue;
}
this.state = 15;
continue;

case 3:
//C
this.state = 4;
_sjson = _get._getstring();
_json_p = new JSONParser();
_mapnew = new Map();
_nonqry = "";
continue;

case 4:
//try
this.state = 13;
this.catchState = 12;
this.state = 6;
continue;

case 6:
//C
this.state = 7;
this.catchState = 12;
_json_p.Initialize(_sjson);
_mapnew = _json_p.NextObject();
_listt = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _mapnew.Get("Categorie"));
// The delete and each insert run on their own, so rows deleted or inserted before a later
// exception stay as they are.
syncservice.mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Tabacchi_Categorie");
continue;

case 7:
//for
this.state = 10;
step26 = 1;
limit26 = _listt.getSize() - 1;
_i = 0;
this.state = 18;
continue;

case 9:
//C
this.state = 19;
_mmap = new Map();
_mmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _listt.Get(_i));
_id = 0L;
_nrconf1unitaordine = 0L;
_descrizione = "";
_obsoleto = "";
_corr1kg = 0.0;
_id = BA.ObjectToLongNumber(_mmap.Get("ID"));
_descrizione = BA.ObjectToString(_mmap.Get("Descrizione"));
_obsoleto = BA.ObjectToString(_mmap.Get("Obsoleto"));
// Corr1kg is read as a double, and BA.NumberToString writes it into the SQL text.
_corr1kg = BA.ObjectToNumber(_mmap.Get("Corr1kg"));
_nrconf1unitaordine = BA.ObjectToLongNumber(_mmap.Get("NrConf1UnitaOrdine"));
_nonqry = "";
// Obsoleto is read as a string and passed through _field_getboolean before being placed in the
// statement.
_nonqry = "INSERT INTO Tabacchi_Categorie (ID,Descrizione,Obsoleto,Corr1kg,NrConf1UnitaOrdine) VALUES (" + BA.NumberToString(_id) + "," + syncservice._field_getstring(_descrizione) + "," + syncservice._field_getboolean(_obsoleto) + "," + BA.NumberToString(_corr1kg) + "," + BA.NumberToString(_nrconf1unitaordine) + ") ";
syncservice.mostCurrent._main._ssql.ExecNonQuery(_nonqry);
continue;

case 10:
//C
this.state = 13;
// There is no commit here; reaching this state after the loop is enough for success.
_reqsucc = true;
continue;

case 12:
//C
this.state = 13;
this.catchState = 0;
Common.LogImpl("431981619", BA.ObjectToString(Common.LastException(syncservice.processBA)), 0);
continue;

case 13:
//C
this.state = 16;
this.catchState = 0;
// This state only leaves the try region by clearing catchState.
continue;

case 15:
//C
this.state = 16;
Common.LogImpl("431981622", _get._errormessage, 0);
Common.LogImpl("431981623", _get._getstring(), 0);
Common.LogImpl("431981624", syncservice.mostCurrent._httputils2service._lasterrormessage, 0);
continue;

case 16:
//C
this.state = -1;
Common.CallSubDelayed2(syncservice.processBA, _callback, "Importa_TabacchiCategorie_completed", _reqsucc);
continue;

case 17:
//C
this.state = 1;
_get = (httpjob) result[0];
_reqsucc = false;
_listt = new List();
_listt.Initialize();
continue;

case 18:
//C
this.state = 10;
if (step26 > 0 && _i <= limit26 || step26 < 0 && _i >= limit26) {
this.state = 9;
}
continue;

case 19:
//C
this.state = 18;
_i = 0 + _i + step26;
continue;

default:
continue;
            }
        }
    }
    catch (Exception e) {
        if (catchState == 0) {
            throw e;
        }
        state = catchState;
        syncservice.processBA.setLastException(e);
    }
        }
}
}
/**
 * Keeps the state of the Listino import across suspensions; _importatutto is given by the caller
 * along with the callback object _mcallback.
 */
public static class ResumableSub_Importa_Listino extends BA.ResumableSub {
public ResumableSub_Importa_Listino(syncservice parent,Object _mcallback,boolean _importatutto) {
this.parent = parent;
this._mcallback = _mcallback;
this._importatutto = _importatutto;
}
/**
 * Each limitN and stepN pair holds the last index and step of one counted loop, following the same
 * pattern as limit26 and step26 above.
 */
int limit102;
int limit117;
int limit131;
int limit145;
int limit160;
int limit172;
int limit191;
int limit31;
int limit52;
int limit70;
int limit88;
int step102;
int step117;
int step131;
int step145;
int step160;
int step172;
int step191;
int step31;
int step52;
int step70;
int step88;
List _listok = null;
httpjob _get = null;
licenceform _getlm = null;
String _sjson = "";
JSONParser _json_p = null;
Map _mapnew = null;
String _nonqry = "";
List _dlstdati = null;
int _i = 0;
Map _mapele = null;
List _dlstdesc = null;
/**
 * A cursor over query results that lives across loop states.
 */
SQL.CursorWrapper _checkcursor = null;
List _dlstimmg = null;
List _dlstingr = null;
List _dlstprzz = null;
List _dlststmp = null;
List _dlstdep = null;
List _dlstprcode = null;
List _dlstprdesc = null;
String _extsrg = "";
syncservice parent;
Object _mcallback;
boolean _importatutto;
}
}
