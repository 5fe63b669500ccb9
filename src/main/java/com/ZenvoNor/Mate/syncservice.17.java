/*
 * Pushes locally stored records to a web API from an Android service through two resumable
 * routines, each run as a state machine: resume switches on state, does one step, sets the next
 * state and loops, and returns only to wait for an HTTP job or to finish. InviaMagazzinoMov reads
 * one Mov_Magazzino row, posts it as JSON to _webpath plus /MovMagazzino/, and after a success
 * stores the server's idMovIns in that row. InviaLogEventi batches Log_Eventi rows to
 * /Log/LogEventi/ and flags them sent. Both reach the database, session headers and date helpers
 * through the static mostCurrent instance and its _main and _apiutils, so those must be set before
 * either routine runs.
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
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

public class syncservice extends Service {
    /**
     * Base address put in front of both endpoint paths, /MovMagazzino/ and /Log/LogEventi/.
     */
    public static String _webpath = "";
    /**
     * Static handle to the running service; every step below reaches the SQL connection, the
     * session fields and apiutils through it rather than through parent.
     */
    static syncservice mostCurrent;
    /**
     * Process-wide BA given to WaitFor, CallSubDelayed, the date helpers and each httpjob, and
     * used to store and read the last caught exception.
     */
    public static BA processBA;
    /**
     * Holds _ssql and the session values (_company_id, _accesso_id, _accesso_pin,
     * _disp_seriale_id) that both routines read through mostCurrent.
     */
    public main_2 _main = null;
    public apiutils _apiutils = null;

    // Sends one local warehouse movement to the server and marks it as transferred.
    public static class ResumableSub_InviaMagazzinoMov extends BA.ResumableSub {
        /**
         * Result handed to the callback; it is set true as soon as the HTTP job succeeds, before
         * the response is parsed, so a parse or UPDATE failure caught in state 11 still reports
         * true.
         */
        boolean _esitopositivo = false;
        String _payload = "";
        SQL.CursorWrapper _tcursor = null;
        /**
         * Outer JSON object; its only key is Mov_mag, which holds _maptesta.
         */
        Map _mapvendita = null;
        Map _maptesta = null;
        JSONParser.JSONGenerator _jsongen = null;
        httpjob _job = null;
        JSONParser _jsonp = null;
        Map _mapresp = null;
        syncservice parent;
        Object _callback;
        /**
         * Local key (IDLocale) of the row to send, used both in the SELECT and in the final
         * UPDATE.
         */
        long _idmovlocale;

        public ResumableSub_InviaMagazzinoMov(syncservice parent, Object _callback, long _idmovlocale) {
            this.parent = parent;
            this._callback = _callback;
            this._idmovlocale = _idmovlocale;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Each pass runs one state: break moves on to the state just set, while return either
            // suspends after WaitFor or ends when the state is -1.
            while (true) {
                try {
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
                            // Selects by IDLocale; if no row matches, state 1 jumps straight to
                            // 16, which closes the cursor and reports false without any HTTP call.
                            _tcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    syncservice.mostCurrent._main._ssql.ExecQuery("SELECT * FROM Mov_Magazzino WHERE IDLocale = "
                                    + BA.NumberToString(_idmovlocale)));
                            break;
                        case 1:
                            this.state = 16;
                            if (_tcursor.getRowCount() != 0) {
                                this.state = 3;
                            }
                            break;
                        case 3:
                            this.state = 4;
                            // Only the first row is read, so if several rows share the IDLocale
                            // the rest are ignored.
                            _tcursor.setPosition(0);
                            _maptesta = new Map();
                            _maptesta.Initialize();
                            _maptesta.Put("ID", _tcursor.GetLong("ID"));
                            _maptesta.Put("IDAzienda", _tcursor.GetLong("IDAzienda"));
                            // Data and DataDocumento are passed to apiutils with different
                            // patterns, dd/MM/yyyy and yyyy/MM/dd, and Ora with HH:mm:ss, so each
                            // field keeps its own pattern.
                            _maptesta.Put("Data", syncservice.mostCurrent._apiutils._post_getdate(syncservice.processBA,
                                    _tcursor.GetString("Data"), "dd/MM/yyyy"));
                            _maptesta.Put("Ora", syncservice.mostCurrent._apiutils._post_gettime(syncservice.processBA,
                                    _tcursor.GetString("Ora"), "HH:mm:ss"));
                            _maptesta.Put("IDDocumento", _tcursor.GetLong("IDDocumento"));
                            _maptesta.Put("TipoDoc", _tcursor.GetString("TipoDoc"));
                            _maptesta.Put("ProgressivoDoc", _tcursor.GetLong("ProgressivoDoc"));
                            _maptesta.Put("DataDocumento", syncservice.mostCurrent._apiutils._post_getdate(syncservice.processBA,
                                    _tcursor.GetString("DataDocumento"), "yyyy/MM/dd"));
                            _maptesta.Put("nCassaDoc", _tcursor.GetInt("nCassaDoc"));
                            _maptesta.Put("nChiusuraDoc", _tcursor.GetInt("nChiusuraDoc"));
                            _maptesta.Put("IDCausale", _tcursor.GetLong("IDCausale"));
                            _maptesta.Put("IDEntita", _tcursor.GetLong("IDEntita"));
                            _maptesta.Put("DeviceEntita", _tcursor.GetString("DeviceEntita"));
                            _maptesta.Put("RigaDocumento", _tcursor.GetInt("RigaDocumento"));
                            _maptesta.Put("Operazione", _tcursor.GetString("Operazione"));
                            _maptesta.Put("IDProdottoUniv", _tcursor.GetLong("IDProdottoUniv"));
                            _maptesta.Put("TipoProdotto", _tcursor.GetString("TipoProdotto"));
                            _maptesta.Put("IDProdotto", _tcursor.GetLong("IDProdotto"));
                            _maptesta.Put("CodProdotto", _tcursor.GetString("CodProdotto"));
                            _maptesta.Put("Descrizione", _tcursor.GetString("Descrizione"));
                            _maptesta.Put("Segno", _tcursor.GetString("Segno"));
                            _maptesta.Put("Qta", _tcursor.GetDouble("Qta"));
                            _maptesta.Put("QtaMov", _tcursor.GetDouble("QtaMov"));
                            _maptesta.Put("IDUm", _tcursor.GetLong("IDUm"));
                            _maptesta.Put("Annullato", _tcursor.GetInt("Annullato"));
                            // Sent as 1 whatever the stored Trasferito value is; the local row
                            // itself is marked only after a successful response.
                            _maptesta.Put("Trasferito", 1);
                            _mapvendita.Put("Mov_mag", _maptesta.getObject());
                            _jsongen = new JSONParser.JSONGenerator();
                            _jsongen.Initialize(_mapvendita);
                            // The request body is the object with the single Mov_mag key,
                            // pretty-printed with indentation 1.
                            _payload = _jsongen.ToPrettyString(1);
                            _job = new httpjob();
                            // Job completion is raised on the service object, which the WaitFor
                            // below listens on with _job as the sender.
                            _job._initialize(syncservice.processBA, "", syncservice.getObject());
                            _job._poststring(syncservice._webpath + "/MovMagazzino/", _payload);
                            _job._getrequest().SetContentType("application/json");
                            // 30000 ms, a 30 second request timeout.
                            _job._getrequest().setTimeout(30000);
                            // These session headers identify company, user, PIN and device serial;
                            // both routines send the same four.
                            _job._getrequest().SetHeader("Company", syncservice.mostCurrent._main._company_id);
                            _job._getrequest().SetHeader("User", BA.NumberToString(syncservice.mostCurrent._main._accesso_id));
                            _job._getrequest().SetHeader("PIN", syncservice.mostCurrent._main._accesso_pin);
                            _job._getrequest().SetHeader("SerialID", BA.NumberToString(syncservice.mostCurrent._main._disp_seriale_id));
                            // Suspends here; state 17 is set before returning so that the resume
                            // after jobdone first stores the finished job from result[0] and then
                            // moves to state 4.
                            Common.WaitFor("jobdone", syncservice.processBA, this, _job);
                            this.state = 17;
                            return;
                        case 4:
                            this.state = 15;
                            // Success branches to parsing (6) and failure to the red log in 14;
                            // both then reach 15 to release the job.
                            if (_job._success) {
                                this.state = 6;
                            } else {
                                this.state = 14;
                            }
                            break;
                        case 6:
                            this.state = 7;
                            _esitopositivo = true;
                            // Logs the raw response body before it is parsed.
                            Common.LogImpl("429556817", _job._getstring(), 0);
                            break;
                        case 7:
                            // the response parsing runs inside a try block handled by state 11
                            this.state = 12;
                            this.catchState = 11;
                            this.state = 9;
                            break;
                        // Any exception thrown in this state is caught below and, because
                        // catchState is 11, redirects to the logging state instead of leaving
                        // resume.
                        case 9:
                            this.state = 12;
                            this.catchState = 11;
                            _jsonp = new JSONParser();
                            _mapresp = new Map();
                            _jsonp.Initialize(_job._getstring());
                            // Expects a JSON object; its idMovIns value becomes the row's server
                            // ID.
                            _mapresp = _jsonp.NextObject();
                            // Marks the row sent and replaces ID with idMovIns, bound as the
                            // single ? parameter. Example: IDLocale 42 and a response with
                            // idMovIns 900 set ID = 900 and Trasferito = '1' on row 42.
                            syncservice.mostCurrent._main._ssql.ExecNonQuery2("UPDATE Mov_Magazzino SET Trasferito = '1', ID = ?"
                                    + " WHERE IDLocale = " + BA.NumberToString(_idmovlocale),
                                    Common.ArrayToList(new Object[]{_mapresp.Get("idMovIns")}));
                            break;
                        case 11:
                            this.state = 12;
                            this.catchState = 0;
                            // Logs the exception recorded by the catch handler; catchState goes
                            // back to 0 so that later errors propagate.
                            Common.LogImpl("429556831", BA.ObjectToString(Common.LastException(syncservice.processBA)), Colors.Red);
                            break;
                        case 12:
                            this.state = 15;
                            // Leaves the try region, so from here on an exception is rethrown to
                            // the caller.
                            this.catchState = 0;
                            break;
                        case 14:
                            this.state = 15;
                            Common.LogImpl("429556834", "Errore Invio", Colors.Red);
                            break;
                        case 15:
                            this.state = 16;
                            // Releases the job whether the request succeeded or failed.
                            _job._release();
                            break;
                        case 16:
                            this.state = -1;
                            _tcursor.Close();
                            // Reports the outcome to the caller's object through
                            // InviaMagazzinoMov_completed, with _esitopositivo as its one
                            // argument; being delayed, it runs after this routine returns.
                            Common.CallSubDelayed2(syncservice.processBA, _callback, "InviaMagazzinoMov_completed", _esitopositivo);
                            break;
                        case 17:
                            this.state = 4;
                            _job = (httpjob) result[0];
                            break;
                        default:
                            break;
                    }
                } catch (Exception e0) {
                    // A catchState of 0 means no active try region, so the exception leaves
                    // resume; otherwise control jumps to the handler state and the exception is
                    // saved for LastException.
                    if (this.catchState == 0) {
                        throw e0;
                    }
                    this.state = this.catchState;
                    syncservice.processBA.setLastException(e0);
                }
            }
        }
    }

    // Sends up to 250 unsent event log rows to the server and flags them as sent.
    public static class ResumableSub_InviaLogEventi extends BA.ResumableSub {
        /**
         * Bounds and steps of the two counting loops: the 9 pair walks the cursor rows and the 47
         * pair walks the collected IDs.
         */
        int limit47;
        int limit9;
        int step47;
        int step9;
        String _payload = "";
        SQL.CursorWrapper _lcur = null;
        /**
         * IDs of the rows placed in the payload; after a success they form the IN list of the
         * UPDATE, so only rows that were actually sent are flagged.
         */
        List _idslist = null;
        /**
         * One map per row, serialized as a JSON array.
         */
        List _updtlist = null;
        int _i = 0;
        Map _mmap = null;
        JSONParser.JSONGenerator _jsongen = null;
        httpjob _job = null;
        String _strids = "";
        syncservice parent;
        /**
         * Stored by the constructor; the completion in state 22 is raised on the service object.
         */
        Object _callback;

        public ResumableSub_InviaLogEventi(syncservice parent, Object _callback) {
            this.parent = parent;
            this._callback = _callback;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                // There is no try region here, so any exception thrown by a state leaves resume
                // directly.
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        _payload = "";
                        _lcur = new SQL.CursorWrapper();
                        // Picks unsent rows (Inviato '0') of the current company; LIMIT 250 caps
                        // one batch and any further rows keep Inviato '0'.
                        _lcur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                syncservice.mostCurrent._main._ssql.ExecQuery("SELECT * FROM Log_Eventi WHERE IDAzienda = "
                                + syncservice.mostCurrent._main._company_id + " AND Inviato = '0' LIMIT 250 "));
                        break;
                    case 1:
                        this.state = 22;
                        // With no rows it jumps to 22, which closes the cursor and signals
                        // completion without posting.
                        if (_lcur.getRowCount() != 0) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        _idslist = new List();
                        _updtlist = new List();
                        _idslist.Initialize();
                        _updtlist.Initialize();
                        break;
                    case 4:
                        this.state = 7;
                        this.step9 = 1;
                        // Row loop bounds: with 3 rows limit9 is 2, so _i takes 0, 1 and 2 through
                        // states 23, 6 and 24, and 3 exits to state 7.
                        this.limit9 = _lcur.getRowCount() - 1;
                        _i = 0;
                        this.state = 23;
                        break;
                    case 6:
                        this.state = 24;
                        _lcur.setPosition(_i);
                        _idslist.Add(_lcur.GetLong("ID"));
                        _mmap = new Map();
                        _mmap.Initialize();
                        _mmap.Put("ID", _lcur.GetLong("ID"));
                        _mmap.Put("IDAzienda", _lcur.GetLong("IDAzienda"));
                        _mmap.Put("Programma", _lcur.GetString("Programma"));
                        _mmap.Put("Chiave", _lcur.GetString("Chiave"));
                        _mmap.Put("ValoreChiave", _lcur.GetString("ValoreChiave"));
                        _mmap.Put("TipoOperazione", _lcur.GetString("TipoOperazione"));
                        _mmap.Put("Data", _lcur.GetString("Data"));
                        _mmap.Put("Ora", _lcur.GetString("Ora"));
                        // Utente is sent as a string, unlike the other numeric columns.
                        _mmap.Put("Utente", BA.NumberToString(_lcur.GetLong("Utente")));
                        _mmap.Put("Descrizione", _lcur.GetString("Descrizione"));
                        _mmap.Put("Area", _lcur.GetString("Area"));
                        _mmap.Put("Delta", _lcur.GetDouble("Delta"));
                        _mmap.Put("Inviato", _lcur.GetInt("Inviato"));
                        _mmap.Put("IDDispSeriale", _lcur.GetLong("IDDispSeriale"));
                        _updtlist.Add(_mmap.getObject());
                        break;
                    case 7:
                        this.state = 8;
                        // Every row is already copied into a map, so the cursor is closed before
                        // the request is built.
                        _lcur.Close();
                        _jsongen = new JSONParser.JSONGenerator();
                        // Initialize2 takes a list, so the body is a top-level JSON array of row
                        // objects.
                        _jsongen.Initialize2(_updtlist);
                        _payload = _jsongen.ToPrettyString(1);
                        // Logs the full payload in light gray before sending.
                        Common.LogImpl("429360171", _payload, Colors.LightGray);
                        _job = new httpjob();
                        _job._initialize(syncservice.processBA, "", syncservice.getObject());
                        _job._poststring(syncservice._webpath + "/Log/LogEventi/", _payload);
                        _job._getrequest().SetContentType("application/json");
                        _job._getrequest().setTimeout(30000);
                        _job._getrequest().SetHeader("Company", syncservice.mostCurrent._main._company_id);
                        _job._getrequest().SetHeader("User", BA.NumberToString(syncservice.mostCurrent._main._accesso_id));
                        _job._getrequest().SetHeader("PIN", syncservice.mostCurrent._main._accesso_pin);
                        _job._getrequest().SetHeader("SerialID", BA.NumberToString(syncservice.mostCurrent._main._disp_seriale_id));
                        // Suspends until jobdone for this job; state 25 takes the finished job
                        // from result[0] and goes on to 8.
                        Common.WaitFor("jobdone", syncservice.processBA, this, _job);
                        this.state = 25;
                        return;
                    case 8:
                        this.state = 21;
                        // Success builds the ID list and flags the rows (states 10 to 18), failure
                        // saves the payload to a file (20), and both release the job in 21.
                        if (_job._success) {
                            this.state = 10;
                        } else {
                            this.state = 20;
                        }
                        break;
                    case 10:
                        this.state = 11;
                        _strids = "";
                        break;
                    case 11:
                        this.state = 18;
                        this.step47 = 1;
                        // ID loop bounds; _idslist holds one entry per row read, and this point is
                        // reached only with at least one row, so the list is never empty here.
                        this.limit47 = _idslist.getSize() - 1;
                        _i = 0;
                        this.state = 26;
                        break;
                    case 13:
                        this.state = 14;
                        break;
                    case 14:
                        this.state = 17;
                        // A comma separator goes before every ID except the first: IDs 5, 8 and 9
                        // give the string 5, 8, 9.
                        if (_i != 0) {
                            this.state = 16;
                        }
                        break;
                    case 16:
                        this.state = 17;
                        _strids = _strids + ", ";
                        break;
                    case 17:
                        this.state = 27;
                        _strids = _strids + BA.ObjectToString(_idslist.Get(_i));
                        break;
                    case 18:
                        this.state = 21;
                        // Flags only the rows just sent, by their ID; a failed post leaves them at
                        // '0', so the next query selects them again.
                        syncservice.mostCurrent._main._ssql.ExecNonQuery("UPDATE Log_Eventi SET Inviato = '1' WHERE ID IN ("
                                + _strids + ") ");
                        break;
                    case 20:
                        // keep the rejected payload for inspection
                        this.state = 21;
                        // WriteString replaces the file, so only the latest rejected payload is
                        // kept.
                        File.WriteString(File.getDirDefaultExternal(), "PayloadJSONLogEventi.txt", _payload);
                        break;
                    case 21:
                        this.state = 22;
                        // Reached from both outcomes, so the job is released once.
                        _job._release();
                        break;
                    case 22:
                        this.state = -1;
                        _lcur.Close();
                        // Signals InviaLogEventi_completed on the service with no arguments, after
                        // every run including one with no rows.
                        Common.CallSubDelayed(syncservice.processBA, syncservice.getObject(), "InviaLogEventi_completed");
                        break;
                    case 23:
                        this.state = 7;
                        // The loop test covers either step sign; with step9 at 1 it reduces to _i
                        // <= limit9.
                        if (this.step9 > 0 && _i <= this.limit9 || this.step9 < 0 && _i >= this.limit9) {
                            this.state = 6;
                        }
                        break;
                    case 24:
                        this.state = 23;
                        // Advances to the next row and returns to the test in state 23.
                        _i = _i + 0 + this.step9;
                        break;
                    case 25:
                        this.state = 8;
                        _job = (httpjob) result[0];
                        break;
                    case 26:
                        this.state = 18;
                        // Same test for the ID loop; with step47 at 1 it reduces to _i <= limit47,
                        // and leaving it goes to the UPDATE in state 18.
                        if (this.step47 > 0 && _i <= this.limit47 || this.step47 < 0 && _i >= this.limit47) {
                            this.state = 13;
                        }
                        break;
                    case 27:
                        this.state = 26;
                        _i = _i + 0 + this.step47;
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
