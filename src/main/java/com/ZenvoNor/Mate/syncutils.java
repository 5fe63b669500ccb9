/*
 * Runs three background server exchanges for the app: two that send invoice numbering requests for
 * a fiscal ID, and one that uploads a loyalty card record read from the local database. Each
 * public sub builds a resumable state machine and runs it until it waits for an httpjob, which
 * POSTs JSON under _syncservice._webpath with Company, User, PIN and SerialID headers taken from
 * _main. When the job completes, the machine resumes, parses the JSON reply, releases the job and
 * reports the outcome to the caller's "<Name>_completed" sub via CallSubDelayed. _initialize must
 * run first, because every sub passes the instance's ba to the job and to the callbacks.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.JSONParser;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Every operation is a public sub whose body only constructs its ResumableSub and calls resume
 * once with a null result. All later progress comes from the framework resuming that object after
 * the awaited job finishes.
 */
public class syncutils
        extends B4AClass.ImplB4AClass
        implements BA.SubDelegator {
    /**
     * Sub lookup table cached across every instance of this class: the first instance to
     * initialize fills it and later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;

    /**
     * Module references read through parent by the resumable subs, including _main for the company
     * ID, access ID, PIN, serial ID, the SQL handle and _servizio2, _syncservice for the base
     * path, _httputils2service for the last error text and _apiutils for the card retry path. This
     * class never assigns any of them, so they must be set before a sub runs or the first
     * dereference throws.
     */
    public Common __c = null;
    public dateutils _dateutils = null;
    public main_2 _main = null;
    public utils _utils = null;
    public backoffice _backoffice = null;
    public utility _utility = null;
    public syncservice _syncservice = null;
    public s_skt _s_skt = null;
    public activitysumup _activitysumup = null;
    public apiutils _apiutils = null;
    public arubaservice _arubaservice = null;
    public asaservice _asaservice = null;
    public autostart _autostart = null;
    public charts _charts = null;
    public customerdisplay _customerdisplay = null;
    public dbutils _dbutils = null;
    public ecrutils _ecrutils = null;
    public gybservice _gybservice = null;
    public httppost _httppost = null;
    public httputils2service _httputils2service = null;
    public idaservice _idaservice = null;
    public incomingcall _incomingcall = null;
    public inizializzadb _inizializzadb = null;
    public models _models = null;
    public printspooler _printspooler = null;
    public s_smb _s_smb = null;
    public seacservice _seacservice = null;
    public settings _settings = null;
    public sp_skt _sp_skt = null;
    public starter _starter = null;
    public xuiviewsutils _xuiviewsutils = null;

    /**
     * Creates the BA only on the first call, so calling _initialize again keeps the existing BA
     * but runs class_globals again.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.syncutils");
            // Loads the sub table by reflection only once per process, then stores it in the
            // static field for later instances.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        // In shell mode _class_globals is invoked by reflection with a single null argument;
        // otherwise it is raised as the class_globals event.
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.syncutils.class).invoke(this, new Object[]{null});
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * The caller passes itself as _mcallback and later receives one boolean in
     * AggiornaProgressivoFatture_completed. The boolean is true only when the server answered with
     * esito "OK".
     */
    public void _aggiornaprogressivofatture(Object _mcallback, String _logotipo, String _segno, long _idintfiscale) throws Exception {
        new ResumableSub_AggiornaProgressivoFatture(this, _mcallback, _logotipo, _segno, _idintfiscale).resume(ba, null);
    }

    /**
     * Every call gets a new instance, so its fields hold the local variables of one run and
     * survive across the suspension while the HTTP job is pending.
     */
    public static class ResumableSub_AggiornaProgressivoFatture extends BA.ResumableSub {
        public ResumableSub_AggiornaProgressivoFatture(com.ZenvoNor.Mate.syncutils parent, Object _mcallback, String _logotipo, String _segno, long _idintfiscale) {
            this.parent = parent;
            this._mcallback = _mcallback;
            this._logotipo = _logotipo;
            this._segno = _segno;
            this._idintfiscale = _idintfiscale;
        }
        com.ZenvoNor.Mate.syncutils parent;
        Object _mcallback;
        String _logotipo;
        String _segno;
        long _idintfiscale;
        long _progressivo = 0L;
        boolean _progrsuccess = false;
        anywheresoftware.b4a.objects.collections.Map _mappayload = null;
        String _payload = "";
        JSONParser.JSONGenerator _jsongen = null;
        com.ZenvoNor.Mate.httpjob _job = null;
        boolean _inviosucc = false;
        anywheresoftware.b4a.objects.collections.JSONParser _resparse = null;
        anywheresoftware.b4a.objects.collections.Map _resmap = null;
        String _esito = "";
        String _descrizione = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            // Each case is one step of the sub; waiting for the HTTP job suspends it.
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            // Payload fields: idAzienda from _main, Logotipo, tipoAgg carrying
                            // _segno, and idIntFiscale. The request goes to "/Parametri/AggProg/".
                            this.state = 1;
                            _progressivo = 0L;
                            _progrsuccess = parent.__c.False;
                            _mappayload = new anywheresoftware.b4a.objects.collections.Map();
                            _mappayload.Initialize();
                            _mappayload.Put("idAzienda", parent._main._company_id);
                            _mappayload.Put("Logotipo", _logotipo);
                            _mappayload.Put("tipoAgg", _segno);
                            _mappayload.Put("idIntFiscale", _idintfiscale);
                            _payload = "";
                            _jsongen = new JSONParser.JSONGenerator();
                            _jsongen.Initialize(_mappayload);
                            // Builds the JSON body with an indent of 1 and logs it in light gray
                            // before sending.
                            _payload = _jsongen.ToPrettyString(1);
                            parent.__c.LogImpl("4220790800",_payload,parent.__c.Colors.LightGray);
                            _job = new com.ZenvoNor.Mate.httpjob();
                            _job._initialize(ba,"",parent);
                            _job._poststring(parent._syncservice._webpath+"/Parametri/AggProg/",_payload);
                            // Content type and the four authentication headers are set on the
                            // job's request after _poststring. Every sub in this class sends the
                            // same four headers.
                            _job._getrequest().SetContentType("application/json");
                            _job._getrequest().SetHeader("Company",parent._main._company_id);
                            _job._getrequest().SetHeader("User",BA.NumberToString(parent._main._accesso_id));
                            _job._getrequest().SetHeader("PIN",parent._main._accesso_pin);
                            _job._getrequest().SetHeader("SerialID",BA.NumberToString(parent._main._disp_seriale_id));
                            // Registers this object to wait for the jobdone event of this specific
                            // job. State 17 is set before the return, so the resume that follows
                            // continues with the reply.
                            parent.__c.WaitFor("jobdone", ba, this, _job);
                            this.state = 17;
                            return;
                        case 17:
                            this.state = 1;
                            // The completed job arrives as the first element of the result array
                            // and replaces the local reference.
                            _job = (com.ZenvoNor.Mate.httpjob) result[0];
                            _inviosucc = parent.__c.False;
                            if (true) break;

                        case 1:
                            this.state = 16;
                            // A failed HTTP job skips parsing and goes to step 15 to log the
                            // error. A successful one goes to the protected parsing block.
                            if (_job._success==parent.__c.True) { 
                                this.state = 3;
                            }
                            else {
                                this.state = 15;
                            }
                            if (true) break;

                        case 3:
                            this.state = 4;
                            if (true) break;

                        case 4:
                            // Start of the block whose errors go to step 12.
                            this.state = 13;
                            // While catchState is 12, any exception from parsing or field access
                            // is caught below and sends control to step 12 instead of leaving the
                            // sub.
                            this.catchState = 12;
                            this.state = 6;
                            if (true) break;

                        case 6:
                            this.state = 7;
                            this.catchState = 12;
                            _resparse = new anywheresoftware.b4a.objects.collections.JSONParser();
                            _resmap = new anywheresoftware.b4a.objects.collections.Map();
                            _resparse.Initialize(_job._getstring());
                            // NextObject expects the reply to be a JSON object. An array or
                            // malformed text throws and goes to step 12, leaving _progrsuccess
                            // false.
                            _resmap = _resparse.NextObject();
                            _esito = "";
                            _descrizione = "";
                            _esito = BA.ObjectToString(_resmap.Get("esito"));
                            _descrizione = BA.ObjectToString(_resmap.Get("descrizione"));
                            if (true) break;

                        case 7:
                            this.state = 10;
                            // The comparison is exact and case-sensitive: {"esito":"OK"} sets
                            // success, while "ok", "KO" or any other value falls through to step
                            // 10 with _progrsuccess still false.
                            if (_esito.equals("OK")) { 
                                this.state = 9;
                            }
                            if (true) break;

                        case 9:
                            this.state = 10;
                            _progrsuccess = parent.__c.True;
                            if (true) break;

                        case 10:
                            this.state = 13;
                            if (true) break;

                        case 12:
                            this.state = 13;
                            this.catchState = 0;
                            // Handler for parse failures: logs the raw reply text in red. The
                            // callback still runs with false.
                            parent.__c.LogImpl("4220790832","Impossibile elaborare la risposta dal server: "+_job._getstring(),parent.__c.Colors.Red);
                            if (true) break;

                        case 13:
                            this.state = 16;
                            // Resetting catchState to 0 ends the protected region, so an exception
                            // in the final steps is rethrown to the caller of resume instead of
                            // looping back to a handler.
                            this.catchState = 0;
                            if (true) break;

                        case 15:
                            this.state = 16;
                            // The job's own error message and the service's last error message are
                            // joined with no separator.
                            parent.__c.LogImpl("4220790835",_job._errormessage+parent._httputils2service._lasterrormessage,parent.__c.Colors.Red);
                            if (true) break;

                        case 16:
                            // State becomes -1 before the job is released, so any later resume
                            // returns immediately. The job is released on every path, before the
                            // callback is scheduled.
                            this.state = -1;
                            _job._release();
                            // Delivered later through the message queue, so the caller's sub runs
                            // after this resume call returns.
                            parent.__c.CallSubDelayed2(ba,_mcallback,"AggiornaProgressivoFatture_completed",_progrsuccess);
                            if (true) break;
                    }
                } catch (Exception e) {
                    // Without an active handler the exception propagates. With one, the loop
                    // continues at the handler state and the exception is recorded on ba.
                    if (catchState == 0)
                        throw e;
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }
    /**
     * Uploads the card whose ID is _idfidelity together with the _stato flag. The result goes to
     * InviaFidelityACloud_completed as one boolean.
     */
    public void _inviafidelityacloud(Object _mcallback,long _idfidelity,String _stato) throws Exception{
        new ResumableSub_InviaFidelityACloud(this,_mcallback,_idfidelity,_stato).resume(ba, null);
    }
    /**
     * A single run may rewrite the card's local ID, and may call _apiutils when the upload does
     * not succeed.
     */
    public static class ResumableSub_InviaFidelityACloud extends BA.ResumableSub {
        public ResumableSub_InviaFidelityACloud(com.ZenvoNor.Mate.syncutils parent,Object _mcallback,long _idfidelity,String _stato) {
            this.parent = parent;
            this._mcallback = _mcallback;
            this._idfidelity = _idfidelity;
            this._stato = _stato;
        }
        com.ZenvoNor.Mate.syncutils parent;
        Object _mcallback;
        long _idfidelity;
        String _stato;
        anywheresoftware.b4a.objects.collections.Map _mapglob = null;
        anywheresoftware.b4a.sql.SQL.CursorWrapper _ccursor = null;
        anywheresoftware.b4a.objects.collections.Map _mapdati = null;
        String _payload = "";
        JSONParser.JSONGenerator _jsongen = null;
        com.ZenvoNor.Mate.httpjob _job = null;
        boolean _inviosucc = false;
        anywheresoftware.b4a.objects.collections.JSONParser _resparse = null;
        anywheresoftware.b4a.objects.collections.Map _resmap = null;
        long _newid = 0L;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            // Each case is one step of the sub; waiting for the HTTP job suspends it.
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            this.state = 1;
                            if (true) break;

                        case 1:
                            this.state = 4;
                            // When _servizio2 is false the sub reports false straight away. No
                            // query or request is made.
                            if (parent._main._servizio2==parent.__c.False) { 
                                this.state = 3;
                            }
                            if (true) break;

                        case 3:
                            this.state = 4;
                            // Returns without registering a WaitFor, so nothing resumes this
                            // instance and the remaining steps do not run for this call.
                            parent.__c.CallSubDelayed2(ba,_mcallback,"InviaFidelityACloud_completed",parent.__c.False);
                            return;

                        case 4:
                            this.state = 5;
                            _mapglob = new anywheresoftware.b4a.objects.collections.Map();
                            _mapglob.Initialize();
                            _mapglob.Put("Stato", _stato);
                            _ccursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
                            // Reads the card by ID and company. The ID is formatted with
                            // BA.NumberToString and both values are concatenated into the SQL
                            // text.
                            _ccursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT * FROM Archivio_Fidelity WHERE ID = "+BA.NumberToString(_idfidelity)+" AND IDAzienda = "+parent._main._company_id)));
                            if (true) break;

                        case 5:
                            this.state = 10;
                            // A row count of 0 means the card is not in Archivio_Fidelity for this
                            // company, which leads to the clean-up at step 9. Otherwise only the
                            // first row is read.
                            if (_ccursor.getRowCount()!=0) { 
                                this.state = 7;
                            }
                            else {
                                this.state = 9;
                            }
                            if (true) break;

                        case 7:
                            this.state = 10;
                            _ccursor.setPosition(0);
                            _mapdati = new anywheresoftware.b4a.objects.collections.Map();
                            _mapdati.Initialize();
                            _mapdati.Put("ID", _ccursor.GetLong("ID"));
                            _mapdati.Put("IDAzienda", _ccursor.GetLong("IDAzienda"));
                            _mapdati.Put("Codice", _ccursor.GetString("Codice"));
                            _mapdati.Put("Alia", _ccursor.GetString("Alias"));
                            _mapdati.Put("Descrizione", _ccursor.GetString("Descrizione"));
                            _mapdati.Put("Tipo", _ccursor.GetString("Tipo"));
                            _mapdati.Put("IDCliente", _ccursor.GetLong("IDCliente"));
                            _mapdati.Put("DataAttivazione", _ccursor.GetString("DataAttivazione"));
                            _mapdati.Put("DataScadenza", _ccursor.GetString("DataScadenza"));
                            _mapdati.Put("Valore", _ccursor.GetDouble("Valore"));
                            _mapdati.Put("Note", _ccursor.GetString("Note"));
                            _mapdati.Put("Modificato", _ccursor.GetString("Modificato"));
                            _mapdati.Put("Obsoleto", _ccursor.GetInt("Obsoleto"));
                            _mapdati.Put("SogliaRifiutata", _ccursor.GetDouble("SogliaRifiutata"));
                            _mapdati.Put("DeviceCliente", _ccursor.GetString("DeviceCliente"));
                            _mapdati.Put("Attiva", _ccursor.GetInt("Attiva"));
                            _mapdati.Put("QRCode", _ccursor.GetString("QRCode"));
                            // Nests the row map under "DatiFidelity", so the body becomes an
                            // object holding "Stato" and "DatiFidelity".
                            _mapglob.Put("DatiFidelity", _mapdati.getObject());
                            if (true) break;

                        case 9:
                            // The card no longer exists locally: drop its pending sync entry and stop.
                            this.state = -1;
                            _ccursor.Close();
                            parent._main._ssql.ExecNonQuery("DELETE FROM Sinc_Fidelity WHERE IDFidelity = "+BA.NumberToString(_idfidelity)+" AND IDDisp = "+BA.NumberToString(parent._main._disp_seriale_id)+" AND IDAzienda = "+parent._main._company_id+" ");
                            // This path ends the sub without raising InviaFidelityACloud_completed
                            // and without calling _apiutils.
                            if (true) break;

                        case 10:
                            this.state = 11;
                            // The cursor is closed before the request is built. The row data has
                            // already been copied into _mapdati.
                            _ccursor.Close();
                            _payload = "";
                            _jsongen = new JSONParser.JSONGenerator();
                            _jsongen.Initialize(_mapglob);
                            _payload = _jsongen.ToPrettyString(1);
                            parent.__c.LogImpl("4220659786",_payload,parent.__c.Colors.LightGray);
                            _job = new com.ZenvoNor.Mate.httpjob();
                            _job._initialize(ba,"",parent);
                            // Unlike the invoice requests, this one sets an explicit 25000 ms
                            // timeout. A timeout makes the job fail and leads to step 25.
                            _job._poststring(parent._syncservice._webpath+"/Fidelity/",_payload);
                            _job._getrequest().SetContentType("application/json");
                            _job._getrequest().setTimeout(25000);
                            _job._getrequest().SetHeader("Company",parent._main._company_id);
                            _job._getrequest().SetHeader("User",BA.NumberToString(parent._main._accesso_id));
                            _job._getrequest().SetHeader("PIN",parent._main._accesso_pin);
                            _job._getrequest().SetHeader("SerialID",BA.NumberToString(parent._main._disp_seriale_id));
                            // Suspends until this job's jobdone. Resumption continues at step 31
                            // with the completed job.
                            parent.__c.WaitFor("jobdone", ba, this, _job);
                            this.state = 31;
                            return;
                        case 31:
                            this.state = 11;
                            _job = (com.ZenvoNor.Mate.httpjob) result[0];
                            _inviosucc = parent.__c.False;
                            if (true) break;

                        case 11:
                            this.state = 26;
                            // A failed job goes to step 25. Its log is followed by the retry path
                            // at step 29, because _inviosucc was reset to false in step 31.
                            if (_job._success==parent.__c.True) { 
                                this.state = 13;
                            }
                            else {
                                this.state = 25;
                            }
                            if (true) break;

                        case 13:
                            this.state = 14;
                            if (true) break;

                        case 14:
                            // Start of the block whose errors go to step 22.
                            this.state = 23;
                            // Errors in parsing the reply, in reading webID or in the ID updates
                            // below all go to step 22 while this catchState is set.
                            this.catchState = 22;
                            this.state = 16;
                            if (true) break;

                        case 16:
                            this.state = 17;
                            this.catchState = 22;
                            _resparse = new anywheresoftware.b4a.objects.collections.JSONParser();
                            _resmap = new anywheresoftware.b4a.objects.collections.Map();
                            _resparse.Initialize(_job._getstring());
                            _resmap = _resparse.NextObject();
                            _newid = 0L;
                            // A missing or non-numeric webID throws, goes to step 22, and leaves
                            // _inviosucc false.
                            _newid = BA.ObjectToLongNumber(_resmap.Get("webID"));
                            if (true) break;

                        case 17:
                            this.state = 20;
                            // Worked example: local ID 5 with reply webID 812 takes the update
                            // branch; local ID 5 with webID 5 and state "M" succeeds without any
                            // database change; state "N" always takes the update branch, even when
                            // both IDs are equal.
                            if (_stato.equals("N") || (_idfidelity != _newid)) { 
                                this.state = 19;
                            }
                            else {
                                _inviosucc = parent.__c.True;
                            }
                            if (true) break;

                        case 19:
                            // Adopt the ID returned by the server.
                            this.state = 20;
                            // The card row is renumbered first and its movements second, both from
                            // _idfidelity to _newid. For example, ID 5 becomes 812 in
                            // Archivio_Fidelity, and Mov_Fidelity rows with IDFidelity 5 become
                            // 812. An exception in the second statement leaves the first one
                            // applied.
                            parent._main._ssql.ExecNonQuery("UPDATE Archivio_Fidelity SET ID = "+BA.NumberToString(_newid)+" WHERE ID = "+BA.NumberToString(_idfidelity));
                            parent._main._ssql.ExecNonQuery("UPDATE Mov_Fidelity SET IDFidelity = "+BA.NumberToString(_newid)+" WHERE IDFidelity = "+BA.NumberToString(_idfidelity));
                            // _inviosucc becomes true on this branch or when the reply's webID
                            // equals the local ID with a state other than "N". Any other outcome
                            // leaves it false and sends the card to step 29.
                            _inviosucc = parent.__c.True;
                            if (true) break;

                        case 20:
                            this.state = 23;
                            if (true) break;

                        case 22:
                            this.state = 23;
                            this.catchState = 0;
                            // Logs the unparsable reply. _inviosucc stays false unless it was
                            // already set in step 17 or 19 before the failure.
                            parent.__c.LogImpl("4220659825","Impossibile elaborare la risposta dal server: "+_job._getstring(),parent.__c.Colors.Red);
                            if (true) break;

                        case 23:
                            this.state = 26;
                            // Ends the protected region, so later exceptions, including any thrown
                            // by the _apiutils call, propagate out of resume.
                            this.catchState = 0;
                            if (true) break;

                        case 25:
                            this.state = 26;
                            parent.__c.LogImpl("4220659828",_job._errormessage+parent._httputils2service._lasterrormessage,parent.__c.Colors.Red);
                            if (true) break;

                        case 26:
                            this.state = 27;
                            // The job is released on each path that reaches step 26, whether the
                            // request succeeded, failed or had an unparsable reply.
                            _job._release();
                            if (true) break;

                        case 27:
                            this.state = 30;
                            // Every unsuccessful outcome that reaches this point, whether HTTP
                            // failure, parse failure or a state/ID combination that was not
                            // accepted, goes to step 29.
                            if (_inviosucc==parent.__c.False) { 
                                this.state = 29;
                            }
                            if (true) break;

                        case 29:
                            this.state = 30;
                            // Called with the original local ID and state, not with any ID
                            // returned by the server, and with the activity BA instead of this
                            // class's ba.
                            parent._apiutils._prepataagg_fidelity(parent.getActivityBA(),_idfidelity,_stato);
                            if (true) break;

                        case 30:
                            this.state = -1;
                            // Reports the final _inviosucc value to the caller, after the
                            // _apiutils call when that runs.
                            parent.__c.CallSubDelayed2(ba,_mcallback,"InviaFidelityACloud_completed",_inviosucc);
                            if (true) break;
                    }
                } catch (Exception e) {
                    if (catchState == 0)
                        throw e;
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }
    /**
     * Holds no class-level variables and always returns an empty string. innerInitialize runs it
     * on every initialization.
     */
    public String  _class_globals() throws Exception{
return "";
}
    /**
     * Must be called before any operation, because it supplies the BA that the resumable subs pass
     * to httpjob and CallSubDelayed.
     */
    public String  _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        return "";
    }
    /**
     * Records the sender and then reports SubNotFound for every method name, so no sub is
     * dispatched through this override.
     */
    @Override
    public Object callSub(String method, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
    /**
     * Empty body. The completed job reaches each waiting resumable sub through WaitFor as
     * result[0].
     */
    public void  _jobdone(com.ZenvoNor.Mate.httpjob _job) throws Exception{
}
    /**
     * The caller receives two values in OttieniProgressivoFatture_completed: a success flag and
     * the number read from the reply, which stays 0 on any failure.
     */
    public void  _ottieniprogressivofatture(Object _mcallback,String _logotipo,String _ultimodoc,long _idintfiscale) throws Exception{
        new ResumableSub_OttieniProgressivoFatture(this,_mcallback,_logotipo,_ultimodoc,_idintfiscale).resume(ba, null);
    }
    /**
     * Follows the same step layout as AggiornaProgressivoFatture, but it sends ultimoDoc instead
     * of tipoAgg and also reads a number out of descrizione.
     */
    public static class ResumableSub_OttieniProgressivoFatture extends BA.ResumableSub {
        public ResumableSub_OttieniProgressivoFatture(com.ZenvoNor.Mate.syncutils parent,Object _mcallback,String _logotipo,String _ultimodoc,long _idintfiscale) {
            this.parent = parent;
            this._mcallback = _mcallback;
            this._logotipo = _logotipo;
            this._ultimodoc = _ultimodoc;
            this._idintfiscale = _idintfiscale;
        }
        com.ZenvoNor.Mate.syncutils parent;
        Object _mcallback;
        String _logotipo;
        String _ultimodoc;
        long _idintfiscale;
        long _progressivo = 0L;
        boolean _progrsuccess = false;
        anywheresoftware.b4a.objects.collections.Map _mappayload = null;
        String _payload = "";
        JSONParser.JSONGenerator _jsongen = null;
        com.ZenvoNor.Mate.httpjob _job = null;
        boolean _inviosucc = false;
        anywheresoftware.b4a.objects.collections.JSONParser _resparse = null;
        anywheresoftware.b4a.objects.collections.Map _resmap = null;
        String _esito = "";
        String _descrizione = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            // Each case is one step of the sub; waiting for the HTTP job suspends it.
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            this.state = 1;
                            _progressivo = 0L;
                            _progrsuccess = parent.__c.False;
                            _mappayload = new anywheresoftware.b4a.objects.collections.Map();
                            _mappayload.Initialize();
                            _mappayload.Put("idAzienda", parent._main._company_id);
                            _mappayload.Put("Logotipo", _logotipo);
                            _mappayload.Put("ultimoDoc", _ultimodoc);
                            _mappayload.Put("idIntFiscale", _idintfiscale);
                            _payload = "";
                            _jsongen = new JSONParser.JSONGenerator();
                            _jsongen.Initialize(_mappayload);
                            _payload = _jsongen.ToPrettyString(1);
                            parent.__c.LogImpl("4220725264",_payload,parent.__c.Colors.LightGray);
                            _job = new com.ZenvoNor.Mate.httpjob();
                            _job._initialize(ba,"",parent);
                            // Same headers and flow as the update request, but the endpoint is
                            // "/Parametri/Prog/" with no explicit timeout.
                            _job._poststring(parent._syncservice._webpath+"/Parametri/Prog/",_payload);
                            _job._getrequest().SetContentType("application/json");
                            _job._getrequest().SetHeader("Company",parent._main._company_id);
                            _job._getrequest().SetHeader("User",BA.NumberToString(parent._main._accesso_id));
                            _job._getrequest().SetHeader("PIN",parent._main._accesso_pin);
                            _job._getrequest().SetHeader("SerialID",BA.NumberToString(parent._main._disp_seriale_id));
                            parent.__c.WaitFor("jobdone", ba, this, _job);
                            this.state = 17;
                            return;
                        case 17:
                            this.state = 1;
                            _job = (com.ZenvoNor.Mate.httpjob) result[0];
                            _inviosucc = parent.__c.False;
                            if (true) break;

                        case 1:
                            this.state = 16;
                            if (_job._success==parent.__c.True) { 
                                this.state = 3;
                            }
                            else {
                                this.state = 15;
                            }
                            if (true) break;

                        case 3:
                            this.state = 4;
                            if (true) break;

                        case 4:
                            // Start of the block whose errors go to step 12.
                            this.state = 13;
                            this.catchState = 12;
                            this.state = 6;
                            if (true) break;

                        case 6:
                            this.state = 7;
                            this.catchState = 12;
                            _resparse = new anywheresoftware.b4a.objects.collections.JSONParser();
                            _resmap = new anywheresoftware.b4a.objects.collections.Map();
                            _resparse.Initialize(_job._getstring());
                            _resmap = _resparse.NextObject();
                            _esito = "";
                            _descrizione = "";
                            // On success the server is expected to put the number as text in
                            // descrizione.
                            _esito = BA.ObjectToString(_resmap.Get("esito"));
                            _descrizione = BA.ObjectToString(_resmap.Get("descrizione"));
                            if (true) break;

                        case 7:
                            this.state = 10;
                            // Any esito other than exactly "OK" leaves _progressivo at 0 and
                            // _progrsuccess false.
                            if (_esito.equals("OK")) { 
                                this.state = 9;
                            }
                            if (true) break;

                        case 9:
                            this.state = 10;
                            // The text is parsed as a double and then truncated toward zero: "125"
                            // gives 125 and "12.7" gives 12. catchState is still 12 here, so
                            // non-numeric text throws into step 12 before success is set, and the
                            // caller gets false and 0.
                            _progressivo = (long) (Double.parseDouble(_descrizione));
                            _progrsuccess = parent.__c.True;
                            if (true) break;

                        case 10:
                            this.state = 13;
                            if (true) break;

                        case 12:
                            this.state = 13;
                            this.catchState = 0;
                            // Logs the raw reply in red. _progressivo and _progrsuccess keep their
                            // values from step 0.
                            parent.__c.LogImpl("4220725297","Impossibile elaborare la risposta dal server: "+_job._getstring(),parent.__c.Colors.Red);
                            if (true) break;

                        case 13:
                            this.state = 16;
                            this.catchState = 0;
                            if (true) break;

                        case 15:
                            this.state = 16;
                            parent.__c.LogImpl("4220725300",_job._errormessage+parent._httputils2service._lasterrormessage,parent.__c.Colors.Red);
                            if (true) break;

                        case 16:
                            this.state = -1;
                            _job._release();
                            // CallSubDelayed3 passes two arguments, so the caller's
                            // OttieniProgressivoFatture_completed sub must accept a boolean
                            // followed by a long.
                            parent.__c.CallSubDelayed3(ba,_mcallback,"OttieniProgressivoFatture_completed",_progrsuccess,_progressivo);
                            if (true) break;
                    }
                } catch (Exception e) {
                    if (catchState == 0)
                        throw e;
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }
}
