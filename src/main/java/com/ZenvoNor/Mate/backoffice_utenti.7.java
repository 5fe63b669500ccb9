/*
 * Deletes the selected back-office user, first on the server and then in the local database.
 * Btn_Elimina_Click asks for confirmation and calls Elimina_Utente_Sincrono, then waits for it.
 * Elimina_Utente_Sincrono sends an HTTP DELETE and always answers through the
 * Elimina_Utente_Sincrono_completed event with a Map holding stato, messaggioErrore and
 * dipendenze. The click handler reads that Map to choose one of three paths: stop with a message,
 * queue the deletion for later sync, or delete locally. Both routines are B4A resumable state
 * machines, and each WaitFor suspends them until the matching event re-enters resume.
 */
package com.ZenvoNor.Mate;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.sql.SQL;

public class backoffice_utenti extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    /**
     * ID of the user both routines act on. It must be set before the delete button is pressed,
     * because nothing here checks it and the default 0 would target ID 0.
     */
    public long _id_utenteselezionato = 0L;
	public com.ZenvoNor.Mate.main_2 _main = null;
	public com.ZenvoNor.Mate.utils _utils = null;
	public com.ZenvoNor.Mate.backoffice _backoffice = null;
	public com.ZenvoNor.Mate.syncservice _syncservice = null;
	public com.ZenvoNor.Mate.apiutils _apiutils = null;
	public com.ZenvoNor.Mate.httputils2service _httputils2service = null;

public static class ResumableSub_Btn_Elimina_Click extends BA.ResumableSub {
public ResumableSub_Btn_Elimina_Click(com.ZenvoNor.Mate.backoffice_utenti parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.backoffice_utenti parent;
int _risposta = 0;
Map _myres = null;
String _desclog = "";
SQL.CursorWrapper _dcursor = null;
String _qry = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
// State 1 is the default next step, so a cancelled dialog still falls through to state 16.
this.state = 1;
// ask for confirmation before deleting the user
parent.__c.Msgbox2Async(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Sei sicuro di voler eliminare questo utente in modo definitivo?",parent._backoffice._linguabackoffice)),BA.ObjectToCharSequence(parent._main._applicationname),parent._utils._traduciparole(ba,"Elimina",parent._backoffice._linguabackoffice),"",parent._utils._traduciparole(ba,"Annulla",parent._backoffice._linguabackoffice),(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) parent.__c.Null),ba,parent.__c.True);
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 17;
return;
case 17:
this.state = 1;
_risposta = (Integer) result[0];
if (true) break;

case 1:
this.state = 16;
// Any answer other than POSITIVE skips the server call and all deletions but still resets the form
// and reloads the list in state 16.
if (_risposta==parent.__c.DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The sub is started first and WaitFor then catches its completed event, whose Map arrives as
// result[0] in state 18.
parent._elimina_utente_sincrono(parent._id_utenteselezionato);
parent.__c.WaitFor("elimina_utente_sincrono_completed", ba, this, null);
this.state = 18;
return;
case 18:
this.state = 4;
_myres = (Map) result[0];
if (true) break;

case 4:
this.state = 11;
// A null stato leads to a generic error and a stop. A stato of -1, or the server's dependency
// message, shows the server's own message and stops. A stato of -400 queues the deletion and then
// deletes locally. Any other stato, for example 0, goes straight to the local delete.
if (_myres.Get((Object)("stato")) == null) {
this.state = 10;
}else if ((_myres.Get((Object)("stato")).equals((Object)(-1))==false) && ("Impossibile eliminare l'elemento, sono presenti delle dipendenze".equals(_myres.Get((Object)("messaggioErrore")))==false)) { 
if (_myres.Get((Object)("stato")).equals((Object)(-400))) {
this.state = 8;
}
}else 
{this.state = 6;
}if (true) break;

case 6:
this.state = 11;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence(_myres.Get((Object)("messaggioErrore"))),BA.ObjectToCharSequence(parent._main._applicationname),ba);
// Returning here ends the routine without touching local data and without resetting the form or
// refreshing the list.
if (true) return ;
 if (true) break;

case 8:
this.state = 11;
// server not reachable: queue the deletion for later synchronisation
parent._apiutils._prepataagg_utente(ba,parent._id_utenteselezionato,"D");
 if (true) break;

case 10:
this.state = 11;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Errore nella richiesta"),BA.ObjectToCharSequence(parent._main._applicationname),ba);
if (true) return ;
 if (true) break;

case 11:
this.state = 12;
_desclog = "";
_dcursor = new SQL.CursorWrapper();
// The user's Codice is read before any DELETE runs so that the log entry can still name the
// removed user.
_dcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Codice FROM Archivio_Utenti WHERE ID = "+BA.NumberToString(parent._id_utenteselezionato)));
if (true) break;

case 12:
this.state = 15;
if (_dcursor.getRowCount()!=0) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
_dcursor.setPosition((int) (0));
_desclog = _dcursor.GetString("Codice");
 if (true) break;

case 15:
this.state = 16;
_dcursor.Close();
_qry = "";
// Dependent tables are cleared before the Archivio_Utenti row itself. The image table is filtered
// by IDTab only, while the others also match the current IDAzienda.
_qry = "DELETE FROM Archivio_Utenti_Immagini WHERE IDTab = "+BA.NumberToString(parent._id_utenteselezionato);
parent._main._ssql.ExecNonQuery(_qry);
_qry = "DELETE FROM Gestione_Abil_Utenti WHERE IDTab = "+BA.NumberToString(parent._id_utenteselezionato)+" And IDAzienda = "+parent._main._company_id;
parent._main._ssql.ExecNonQuery(_qry);
_qry = "DELETE FROM Sinc_Utenti WHERE IDUtente = "+BA.NumberToString(parent._id_utenteselezionato)+" AND IDAzienda = "+parent._main._company_id;
parent._main._ssql.ExecNonQuery(_qry);
_qry = "DELETE FROM Archivio_Utenti WHERE ID = "+BA.NumberToString(parent._id_utenteselezionato)+" And IDAzienda = "+parent._main._company_id;
parent._main._ssql.ExecNonQuery(_qry);
parent._utils._scrivi_log(ba,"UTENTI","ID_UTENTE",(int) (parent._id_utenteselezionato),"D","ELIMINATO UTENTE "+_desclog+" "+BA.NumberToString(parent._id_utenteselezionato),BA.NumberToString(parent._main._accesso_id),(int) (1),(double) (0));
 if (true) break;

case 16:
this.state = -1;
// Runs after a cancel, a queued deletion or a completed one, so the form is always cleared and the
// list reloaded with the company's users.
parent._btn_annulla_click();
parent._aggiornalista("SELECT ID AS ID, Alias as Descrizione  FROM Archivio_Utenti WHERE IDAzienda = "+parent._main._company_id);
 if (true) break;

            }
        }
        
    }
}
public static class ResumableSub_Elimina_Utente_Sincrono extends BA.ResumableSub {
public ResumableSub_Elimina_Utente_Sincrono(com.ZenvoNor.Mate.backoffice_utenti parent,long _id_user) {
this.parent = parent;
this._id_user = _id_user;
}
com.ZenvoNor.Mate.backoffice_utenti parent;
long _id_user;
boolean _succ = false;
String _res = "";
Map _myres = null;
JSONParser _jsonp = null;
com.ZenvoNor.Mate.httpjob _del = null;
com.ZenvoNor.Mate.licenceform _getlm = null;
String _errmsg = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_succ = parent.__c.False;
_res = "";
_myres = new Map();
_jsonp = new JSONParser();
parent.__c.ProgressDialogShow(ba,BA.ObjectToCharSequence("Attendere"));
_del = new com.ZenvoNor.Mate.httpjob();
_del._initialize(ba,"Del",parent);
// The job is first prepared as a download and then its request is rebuilt as a DELETE on the same
// URL, which carries the device and user IDs as query parameters.
_del._download(parent._syncservice._webpath +"/Utenti/"+parent._main._company_id +"?idDisp="+BA.NumberToString(parent._main._disp_seriale_id)+"&idUser="+BA.NumberToString(_id_user));
_del._getrequest().InitializeDelete(parent._syncservice._webpath +"/Utenti/"+parent._main._company_id +"?idDisp="+BA.NumberToString(parent._main._disp_seriale_id)+"&idUser="+BA.NumberToString(_id_user));
// A 10000 ms timeout caps the call, and the SocketTimeoutException check below turns a timeout
// into the -400 "unreachable" result.
_del._getrequest().setTimeout((int) (10000));
_del._getrequest().SetHeader("User",BA.NumberToString(parent._main._accesso_id));
_del._getrequest().SetHeader("PIN",parent._main._accesso_pin);
_getlm = new com.ZenvoNor.Mate.licenceform();
// The licence form is created without an activity and is used only to read the local licence code
// (spaces removed) and the serial number for the headers.
_getlm._initialize(ba,parent,(ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) parent.__c.Null),BA.ObjectToString(_getlm));
_del._getrequest().SetHeader("LicenseCode",_getlm._readlocallicence().replace(" ",""));
_del._getrequest().SetHeader("SerialNr",_getlm._leggiserialnumber());
// The job object is passed as the sender filter, so only this job's jobdone event resumes the
// routine.
parent.__c.WaitFor("jobdone", ba, this, _del);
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
// A stato of 0 or more counts as success. The parsed Map is passed on unchanged either way, and
// the caller interprets the stato.
if (BA.ObjectToNumber(_myres.Get((Object)("stato")))>=0) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_succ = parent.__c.True;
 if (true) break;

case 7:
this.state = 28;
 if (true) break;

case 9:
this.state = 10;
 if (true) break;

case 10:
this.state = 27;
// From here on, any exception jumps to state 26, which replaces the result with a -400 Map so the
// caller treats the failure as the server being unreachable.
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
if (_errmsg.contains("java.net.SocketTimeoutException")) {
this.state = 15;
}else {
this.state = 17;
}if (true) break;

case 15:
this.state = 24;
// timeout: report the server as unreachable
_myres.Initialize();
_myres.Put((Object)("stato"),(Object)(-400));
_myres.Put((Object)("messaggioErrore"),(Object)(""));
_myres.Put((Object)("dipendenze"),parent.__c.Null);
 if (true) break;

case 17:
this.state = 18;
if (true) break;

case 18:
this.state = 23;
// If reading the error body throws, state 22 falls back to the library's last error message before
// parsing.
this.catchState = 22;
this.state = 20;
 if (true) break;

case 20:
this.state = 23;
this.catchState = 22;
// the error body may carry the server's JSON answer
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
// If the text is not valid JSON, for example a plain error page, the parser throws, state 26 takes
// over, and the caller ends up queueing the deletion.
_jsonp.Initialize(_res);
_myres = _jsonp.NextObject();
 if (true) break;

case 24:
this.state = 27;
 if (true) break;

case 26:
this.state = 27;
this.catchState = 0;
(_myres = new Map()).Initialize();
_myres.Put((Object)("stato"),(Object)(-400));
_myres.Put((Object)("messaggioErrore"),(Object)(""));
_myres.Put((Object)("dipendenze"),parent.__c.Null);
 if (true) break;

case 27:
this.state = 28;
this.catchState = 0;
 if (true) break;

case 28:
this.state = -1;
// Every path ends here. The job is released, the progress dialog is hidden, and the Map is
// delivered by a delayed call so that the caller's WaitFor receives it.
_del._release();
parent.__c.ProgressDialogHide();
parent.__c.CallSubDelayed2(ba,parent,"Elimina_Utente_Sincrono_completed",(Object)(_myres));
if (true) return ;
	
            }
        } catch (Exception e) {
            // A catchState of 0 means no handler is active, so the exception propagates. Otherwise
            // the state jumps to the handler state and the exception is recorded for it.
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
