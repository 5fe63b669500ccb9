/*
 * Sends locally stored warehouse movements and flagged parameter rows to a remote HTTP service as
 * JSON, then updates the local tables to match what the server accepted. Each routine is a
 * resumable sub that reads rows through main's shared _ssql connection and builds a nested map. It
 * serializes that map and posts it with Company, User, PIN and SerialID headers taken from main.
 * It then suspends on WaitFor until the job's jobdone event resumes it. On success the sent data
 * is deleted or unflagged locally, on failure it is left in place, and each routine ends by
 * calling back its caller with a boolean result.
 */
package com.ZenvoNor.Mate;

import android.app.Service;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

// Background sync routines that post parameter tables and stock movements to the remote service.
public class syncservice extends Service {
    /**
     * Static handle the resumable subs use to reach main's SQL connection and login values, plus
     * the apiutils and httputils2service members.
     */
    static syncservice mostCurrent;
    public static BA processBA;

    /**
     * Base address prefix: the movement post appends /MovimentiMag/ and the parameter post appends
     * /Parametri/TabParametri.
     */
    public static String _webpath = "";
    public main_2 _main = null;
    public apiutils _apiutils = null;
    public httputils2service _httputils2service = null;

    // Resumable state machine: each case is one step; WaitFor suspends it until "jobdone" resumes it.
    public static class ResumableSub_InviaMovimentoMag extends BA.ResumableSub {
        /**
         * Keeps the object to notify when done and the ID of the Mag_Movimento_Apg row to send.
         */
        public ResumableSub_InviaMovimentoMag(com.ZenvoNor.Mate.syncservice parent,Object callback,long _idmov) {
            this.parent = parent;
            this._callback = callback;
            this._idmov = _idmov;
        }
        com.ZenvoNor.Mate.syncservice parent;
        Object _callback;
        long _idmov;
        /**
         * Result handed to the callback; it becomes true only in the success branch after the
         * server accepted the post.
         */
        boolean _esitopositivo = false;
        String _payload = "";
        SQL.CursorWrapper _tcursor = null;
        Map _mapvendita = null;
        Map _maptesta = null;
        JSONParser.JSONGenerator _jsongen = null;
        httpjob _job = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;

                        _esitopositivo = false;
                        _payload = "";
                        _tcursor = new SQL.CursorWrapper();
                        _mapvendita = new Map();
                        _mapvendita.Initialize();
                        // The ID is a long turned into text, so the query is a plain numeric
                        // comparison; only row 0 is read later, while the success delete removes
                        // every row with this ID.
                        _tcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery("SELECT * FROM Mag_Movimento_Apg WHERE ID = "+BA.NumberToString(_idmov)));
                         if (true) break;

                    case 1:
                        this.state = 10;
                        // With no matching row the sub jumps straight to state 10, which closes
                        // the cursor and reports false; state 9 is skipped, which matters because
                        // _job is still null on this path.
                        if (_tcursor.getRowCount()!=0) { 
                            this.state = 3;
                        }if (true) break;

                    case 3:
                        this.state = 4;
                        // The cursor must be positioned before any Get call; only this first row
                        // is sent.
                        _tcursor.setPosition((int) (0));
                        _maptesta = new Map();
                        _maptesta.Initialize();
                        _maptesta.Put((Object)("IDAzienda"),(Object)(_tcursor.GetLong("IDAzienda")));
                        // Date and time columns go through apiutils helpers with a pattern instead
                        // of being copied as raw strings.
                        _maptesta.Put((Object)("Data"),(Object)(mostCurrent._apiutils._post_getdate(processBA,_tcursor.GetString("Data"),"dd/MM/yyyy")));
                        _maptesta.Put((Object)("Ora"),(Object)(mostCurrent._apiutils._post_gettime(processBA,_tcursor.GetString("Ora"),"HH:mm:ss")));
                        _maptesta.Put((Object)("Operazione"),(Object)(_tcursor.GetString("Operazione")));
                        _maptesta.Put((Object)("TipoProdotto"),(Object)(_tcursor.GetString("TipoProdotto")));
                        _maptesta.Put((Object)("IDProdotto"),(Object)(_tcursor.GetLong("IDProdotto")));
                        _maptesta.Put((Object)("Segno"),(Object)(_tcursor.GetString("Segno")));
                        _maptesta.Put((Object)("Qta"),(Object)(_tcursor.GetDouble("Qta")));
                        _maptesta.Put((Object)("Annullato"),(Object)(_tcursor.GetInt("Annullato")));
                        _maptesta.Put((Object)("IDDocumento"),(Object)(_tcursor.GetLong("IDDocumento")));
                        _maptesta.Put((Object)("RigaDocumento"),(Object)(_tcursor.GetInt("RigaDocumento")));
                        _maptesta.Put((Object)("DataDocumento"),(Object)(mostCurrent._apiutils._post_getdate(processBA,_tcursor.GetString("DataDocumento"),"dd/MM/yyyy")));
                        _maptesta.Put((Object)("IDCausale"),(Object)(_tcursor.GetLong("IDCausale")));
                        _maptesta.Put((Object)("IDMittente"),(Object)(_tcursor.GetLong("IDMittente")));
                        _maptesta.Put((Object)("IDDestinatario"),(Object)(_tcursor.GetLong("IDDestinatario")));
                        _maptesta.Put((Object)("IDDeposito"),(Object)(_tcursor.GetLong("IDDeposito")));
                        _maptesta.Put((Object)("IDUm"),(Object)(_tcursor.GetLong("IDUm")));
                        _maptesta.Put((Object)("Trasferito"),(Object)(_tcursor.GetString("Trasferito")));
                        _maptesta.Put((Object)("LogotipoDoc"),(Object)(_tcursor.GetString("LogotipoDoc")));
                        _maptesta.Put((Object)("ProgressivoDoc"),(Object)(_tcursor.GetLong("ProgressivoDoc")));
                        _maptesta.Put((Object)("nCassaDoc"),(Object)(_tcursor.GetInt("nCassaDoc")));
                        // getObject stores the underlying map, so the generated JSON nests the row
                        // as an object under the Mag_movimento key.
                        _mapvendita.Put((Object)("Mag_movimento"),(Object)(_maptesta.getObject()));
                        _jsongen = new JSONParser.JSONGenerator();
                        _jsongen.Initialize(_mapvendita);
                        // An indent of 1 gives readable JSON, which is also what the next line
                        // logs.
                        _payload = _jsongen.ToPrettyString((int) (1));
                        anywheresoftware.b4a.keywords.Common.LogImpl("429491260",_payload,anywheresoftware.b4a.keywords.Common.Colors.LightGray);
                        _job = new httpjob();
                        // The service is the event target, so jobdone is raised where the WaitFor
                        // below can catch it.
                        _job._initialize(processBA,"",syncservice.getObject());
                        // The request object is built by this post call, so the content type,
                        // timeout and headers can only be set after it.
                        _job._poststring(_webpath+"/MovimentiMag/",_payload);
                        _job._getrequest().SetContentType("application/json");
                        _job._getrequest().setTimeout((int) (30000));
                        _job._getrequest().SetHeader("Company",mostCurrent._main._company_id);
                        _job._getrequest().SetHeader("User",BA.NumberToString(mostCurrent._main._accesso_id));
                        _job._getrequest().SetHeader("PIN",mostCurrent._main._accesso_pin);
                        _job._getrequest().SetHeader("SerialID",BA.NumberToString(mostCurrent._main._disp_seriale_id));
                        // WaitFor only registers interest; state 11 is set before returning so the
                        // next resume starts by reading the finished job.
                        anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_job));
                        this.state = 11;
                        return;
                    case 4:
                        this.state = 9;
                        // Both outcomes go on to state 9, so the job is released whether the post
                        // worked or not.
                        if (_job._success) { 
                            this.state = 6;
                        }
                        else {
                            this.state = 8;
                        }if (true) break;

                    case 6:
                        this.state = 9;
                        _esitopositivo = true;
                        // The local row is deleted only after a successful post; on failure it
                        // stays in the table and can be sent again by a later call.
                        mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Mag_Movimento_Apg WHERE ID = "+BA.NumberToString(_idmov));
                        if (true) break;

                    case 8:
                        this.state = 9;
                        anywheresoftware.b4a.keywords.Common.LogImpl("429491279","Errore Invio",anywheresoftware.b4a.keywords.Common.Colors.Red);
                        if (true) break;

                    case 9:
                        this.state = 10;
                        // Releases the job's resources once its result has been read.
                        _job._release();
                        if (true) break;

                    case 10:
                        this.state = -1;
                        // The cursor stays open across the network wait and is closed here on both
                        // the empty path and the sent path.
                        _tcursor.Close();
                        // CallSubDelayed2 queues InviaMovimentoMag_completed on the caller with
                        // the result instead of calling it at once.
                        anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,_callback,"InviaMovimentoMag_completed",(Object)(_esitopositivo));
                        if (true) break;

                    case 11:
                        this.state = 4;
                        // The event's first argument is the finished job, which carries _success.
                        _job = (httpjob) result[0];
                        ;
                        if (true) break;
                }
            }
        }
    }
    // Resumable state machine: each case is one step; WaitFor suspends it until "jobdone" resumes it.
    public static class ResumableSub_InviaParametri extends BA.ResumableSub {
        /**
         * Keeps only the object to notify; which rows to send comes from their Sincronizza flag.
         */
        public ResumableSub_InviaParametri(com.ZenvoNor.Mate.syncservice parent,Object callback) {
            this.parent = parent;
            this._callback = callback;
        }
        com.ZenvoNor.Mate.syncservice parent;
        Object _callback;
        List _listdet = null;
        Map _mapparametri = null;
        SQL.CursorWrapper _paramcursor = null;
        /**
         * Loop index over the cursor rows, reused to walk the sent list after success.
         */
        int _d = 0;
        Map _mapparam = null;
        String _payload = "";
        JSONParser.JSONGenerator _jsongen = null;
        boolean _esitopositivo = false;
        httpjob _job = null;
        /**
         * The loop bounds are fields because the loop runs across states 11, 3 and 12 rather than
         * as one Java loop.
         */
        int step1;
        int limit1;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;

                        _listdet = new List();
                        _listdet.Initialize();
                        _mapparametri = new Map();
                        _mapparametri.Initialize();
                        _paramcursor = new SQL.CursorWrapper();
                        // Only this company's rows still flagged '1' are picked up; the company ID
                        // is joined into the SQL as text.
                        _paramcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery("SELECT * FROM Tab_Parametri WHERE IDAzienda = "+mostCurrent._main._company_id+" AND Sincronizza = '1'"));
                         if (true) break;

                    case 1:
                        // loop over all cursor rows
                        this.state = 4;
                        // Example: with 3 rows, limit1 is 2 and _d takes 0, 1, 2; with 0 rows,
                        // limit1 is -1 and state 11 sends control directly to state 4.
                        step1 = 1;
                        limit1 = (int) (_paramcursor.getRowCount()-1);
                        _d = (int) (0) ;
                        this.state = 11;
                        if (true) break;

                    case 3:
                        this.state = 12;
                        // Each pass moves the cursor to row _d before reading it.
                        _paramcursor.setPosition(_d);
                        _mapparam = new Map();
                        _mapparam.Initialize();
                        _mapparam.Put((Object)("Ini"),(Object)(_paramcursor.GetString("ini")));
                        _mapparam.Put((Object)("Riga"),(Object)(_paramcursor.GetLong("Riga")));
                        _mapparam.Put((Object)("Descrizione"),(Object)(_paramcursor.GetString("Descrizione")));
                        _mapparam.Put((Object)("IDAzienda"),(Object)(_paramcursor.GetLong("IDAzienda")));
                        // The raw map is stored so the values can be read back for the update
                        // after a successful post.
                        _listdet.Add(_mapparam.getObject());
                         if (true) break;

                    case 4:
                        this.state = 5;
                        _paramcursor.Close();
                        // The list is always posted, even when it is empty because no row was
                        // flagged.
                        _mapparametri.Put((Object)("Tab_Parametri"),(Object)(_listdet.getObject()));
                        _payload = "";
                        _jsongen = new JSONParser.JSONGenerator();
                        _jsongen.Initialize(_mapparametri);
                        _payload = _jsongen.ToPrettyString((int) (1));
                        // Starts false and becomes true only in state 7.
                        _esitopositivo = false;
                        _job = new httpjob();
                        _job._initialize(processBA,"",syncservice.getObject());
                        _job._poststring(_webpath+"/Parametri/TabParametri",_payload);
                        _job._getrequest().SetContentType("application/json");
                        // This post uses a 15 second timeout, half of the 30 seconds used for
                        // movements.
                        _job._getrequest().setTimeout((int) (15000));
                        _job._getrequest().SetHeader("Company",mostCurrent._main._company_id);
                        _job._getrequest().SetHeader("User",BA.NumberToString(mostCurrent._main._accesso_id));
                        _job._getrequest().SetHeader("PIN",mostCurrent._main._accesso_pin);
                        _job._getrequest().SetHeader("SerialID",BA.NumberToString(mostCurrent._main._disp_seriale_id));
                        // Same suspend pattern as above: state 13 picks up the job when jobdone
                        // arrives.
                        anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_job));
                        this.state = 13;
                        return;
                    case 5:
                        this.state = 10;
                        // Success goes to the unflagging loop in state 7 and failure to logging in
                        // state 9; both then reach state 10.
                        if (_job._success) { 
                            this.state = 7;
                        }
                        else {
                            this.state = 9;
                        }if (true) break;

                    case 7:
                        this.state = 10;
                        _esitopositivo = true;
                        // The flag is cleared only after a successful post. On failure the rows
                        // keep Sincronizza = '1' and are sent again on the next call.
                        // Only the rows exactly as they were sent are cleared, so a row changed
                        // while the post was in flight keeps its flag.
                        for (_d = 0; _d <= (int) (_listdet.getSize()-1); _d = _d + 1) {
                            // Wraps each stored raw map again so its sent values can be read.
                            _mapparam = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_listdet.Get(_d)));
                            // SQLite's IS also matches NULL with NULL, so a row sent with a null
                            // Ini, Riga or Descrizione is still unflagged, where = would leave it
                            // flagged.
                            mostCurrent._main._ssql.ExecNonQuery2("UPDATE Tab_Parametri SET Sincronizza = '0' WHERE IDAzienda = ? AND Sincronizza = '1' AND ini IS ? AND Riga IS ? AND Descrizione IS ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._main._company_id),_mapparam.Get((Object)("Ini")),_mapparam.Get((Object)("Riga")),_mapparam.Get((Object)("Descrizione"))}));
                        }
                        if (true) break;

                    case 9:
                        this.state = 10;
                        anywheresoftware.b4a.keywords.Common.LogImpl("431326263","Errore Invio",anywheresoftware.b4a.keywords.Common.Colors.Red);
                        // Logs the job's own error text together with the last error recorded by
                        // httputils2service.
                        anywheresoftware.b4a.keywords.Common.LogImpl("431326264",_job._errormessage+mostCurrent._httputils2service._lasterrormessage,anywheresoftware.b4a.keywords.Common.Colors.Red);
                        if (true) break;

                    case 10:
                        this.state = -1;
                        _job._release();
                        // The job is released on both paths before InviaParametri_completed is
                        // queued on the caller with the result.
                        anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,_callback,"InviaParametri_completed",(Object)(_esitopositivo));
                        if (true) break;
                    case 11:
                        this.state = 4;
                        // The test covers both step directions, though step1 is always 1 here;
                        // when it fails, control leaves the loop for state 4.
                        if ((step1 > 0 && _d <= limit1) || (step1 < 0 && _d >= limit1)) this.state = 3;
                        if (true) break;
                    case 12:
                        this.state = 11;
                        // Moves to the next row and goes back to the bound check in state 11.
                        _d = _d + step1 ;
                        if (true) break;
                    case 13:
                        this.state = 5;
                        // The finished job arrives as the event's first argument and replaces the
                        // local reference before its result is checked.
                        _job = (httpjob) result[0];
                        ;
                        if (true) break;
                }
            }
        }
    }
}
