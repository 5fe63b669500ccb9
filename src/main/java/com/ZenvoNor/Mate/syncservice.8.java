/*
 * Synchronises local SQLite tables with a web service from an Android service. Each sync is a
 * resumable state machine: its fields keep local values across suspensions, and resume() switches
 * on state. Common.WaitFor suspends the machine until the HTTP job raises jobdone, then resume()
 * runs again with the finished job in result[0]. The parameter sync replaces every Tab_Parametri
 * row inside a transaction and reports success to a callback; the order sync applies downloaded
 * order states to matching Ordine_Testa rows. All syncs reach configuration, credentials and the
 * database through the static mostCurrent and processBA, so both must be set before a sync starts.
 */
package com.ZenvoNor.Mate;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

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
     * Base URL prepended to every request path built below, such as "/Parametri/TabParametri/"
     * followed by the company id.
     */
    public static String _webpath = "";
    /**
     * Running instance that the resumable subs use to reach _main (company id, credentials, device
     * serial, the _ssql database) and _httputils2service.
     */
    static syncservice mostCurrent;
    /**
     * Shared BA context passed to job initialisation, WaitFor, logging and the delayed sub calls;
     * exceptions caught by a sync are also recorded on it.
     */
    public static BA processBA;
    public main_2 _main = null;
    public utils _utils = null;
    public httputils2service _httputils2service = null;

    /**
     * Returns the class object, which serves as this module's identifier when jobs are initialised
     * and when completion subs are queued on this service.
     */
    public static Class<?> getObject() {
        return syncservice.class;
    }

    /**
     * Returning null means clients cannot bind to this service; it can only be started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Downloads the parameter table as JSON and rewrites Tab_Parametri. It always finishes by
     * releasing the job and queuing Sincronizza_Parametri_completed on _callback, passing true
     * only when the transaction was committed.
     */
    public static class ResumableSub_Sincronizza_Parametri extends BA.ResumableSub {
        /**
         * Last index of the insert loop (list size minus one); step21 is always set to 1.
         */
        int limit21;
        int step21;
        /**
         * Stays false unless state 7 commits; this value is passed to the callback.
         */
        boolean _esitopositivo = false;
        httpjob _job = null;
        String _sjson = "";
        JSONParser _json_p = null;
        Map _mapnew = null;
        String _nonqry = "";
        List _dlstdati = null;
        int _i = 0;
        Map _mapele = null;
        syncservice parent;
        Object _callback;

        public ResumableSub_Sincronizza_Parametri(syncservice parent, Object _callback) {
            this.parent = parent;
            this._callback = _callback;
        }

        /**
         * The first call arrives with state 0. Later calls arrive after the download completes,
         * with the job in result[0]. Each continue re-runs the switch; a break leaves it and
         * reaches the return.
         */
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        this.state = 1;
                        _esitopositivo = false;
                        _job = new httpjob();
                        _job._initialize(processBA, "", syncservice.getObject());
                        // Request path is the company id under /Parametri/TabParametri/. The
                        // headers that follow carry the company, user id, PIN and device serial
                        // id, with numbers converted to text.
                        _job._download(_webpath + "/Parametri/TabParametri/" + mostCurrent._main._company_id);
                        // Timeout in milliseconds, so 15 seconds.
                        _job._getrequest().setTimeout(15000);
                        _job._getrequest().SetHeader("Company", mostCurrent._main._company_id);
                        _job._getrequest().SetHeader("User", BA.NumberToString(mostCurrent._main._accesso_id));
                        _job._getrequest().SetHeader("PIN", mostCurrent._main._accesso_pin);
                        _job._getrequest().SetHeader("SerialID", BA.NumberToString(mostCurrent._main._disp_seriale_id));
                        // Wait for the download to finish
                        Common.WaitFor("jobdone", processBA, this, _job);
                        // State 11 is the re-entry point: it takes the finished job from result[0]
                        // and continues to the success check.
                        this.state = 11;
                        break;
                    case 11:
                        this.state = 1;
                        _job = (httpjob) result[0];
                        continue;
                    case 1:
                        this.state = 10;
                        // A failed job goes to state 9, which logs the error, and then to state
                        // 10. The table is not touched in that case.
                        if (_job._success) {
                            this.state = 3;
                        } else {
                            this.state = 9;
                        }
                        continue;
                    case 3:
                        this.state = 4;
                        // catchState is set to 14 only after BeginTransaction, so any exception
                        // from the DELETE, the JSON parsing or an INSERT ends the transaction in
                        // state 14 without TransactionSuccessful. This rolls back the DELETE as
                        // well.
                        mostCurrent._main._ssql.BeginTransaction();
                        this.catchState = 14;
                        mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Tab_Parametri");
                        _sjson = _job._getstring();
                        _json_p = new JSONParser();
                        _mapnew = new Map();
                        _nonqry = "";
                        _json_p.Initialize(_sjson);
                        // The response must be a JSON object whose Tab_Parametri key holds an
                        // array of objects; each object is read as a row below.
                        _mapnew = _json_p.NextObject();
                        _dlstdati = new List();
                        _dlstdati = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) _mapnew.Get("Tab_Parametri"));
                        continue;
                    case 4:
                        this.state = 7;
                        this.step21 = 1;
                        // With 3 rows, limit21 is 2 and _i takes 0, 1 and 2. With an empty array,
                        // limit21 is -1, so state 12 goes straight to state 7 and commits a table
                        // left empty by the DELETE.
                        this.limit21 = _dlstdati.getSize() - 1;
                        _i = 0;
                        this.state = 12;
                        continue;
                    case 6:
                        this.state = 13;
                        _mapele = new Map();
                        _mapele = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) _dlstdati.Get(_i));
                        // Sincronizza is always stored as the literal '0'. The four placeholders
                        // are bound in the order Ini, Riga, Descrizione, IDAzienda.
                        _nonqry = "INSERT INTO Tab_Parametri (Ini,Riga,Descrizione,IDAzienda,Sincronizza) VALUES  (?,?,?,?,'0')";
                        mostCurrent._main._ssql.ExecNonQuery2(_nonqry,
                                Common.ArrayToList(new Object[] {_mapele.Get("Ini"), _mapele.Get("Riga"),
                                        _mapele.Get("Descrizione"), _mapele.Get("IDAzienda")}));
                        continue;
                    case 7:
                        this.state = 10;
                        mostCurrent._main._ssql.TransactionSuccessful();
                        // catchState is reset before EndTransaction, so an exception thrown while
                        // ending the transaction is rethrown instead of being sent to state 14.
                        this.catchState = 0;
                        mostCurrent._main._ssql.EndTransaction();
                        // Set only after the commit, so the callback reports true only when every
                        // row was inserted.
                        _esitopositivo = true;
                        continue;
                    // Reached only through the catch block. It ends the uncommitted transaction
                    // and leaves _esitopositivo false.
                    case 14:
                        this.state = 10;
                        this.catchState = 0;
                        mostCurrent._main._ssql.EndTransaction();
                        continue;
                    case 9:
                        this.state = 10;
                        // -65536 is red
                        Common.LogImpl("431391797", "Errore Invio", -65536);
                        Common.LogImpl("431391798",
                                _job._errormessage + mostCurrent._httputils2service._lasterrormessage, -65536);
                        continue;
                    case 10:
                        // Every path ends here, whether the download failed, the rows were rolled
                        // back or the commit succeeded. The job is released before the callback is
                        // queued.
                        this.state = -1;
                        _job._release();
                        Common.CallSubDelayed2(processBA, _callback, "Sincronizza_Parametri_completed",
                                _esitopositivo);
                        continue;
                    case 12:
                        {
                            this.state = 7;
                            int step21 = this.step21;
                            // General loop test that allows either step sign; since step21 is 1,
                            // only the ascending half ever applies.
                            if (step21 > 0 && _i <= limit21 || step21 < 0 && _i >= limit21) {
                                this.state = 6;
                            }
                            continue;
                        }
                    case 13:
                        this.state = 12;
                        _i = _i + 0 + this.step21;
                        continue;
                    default:
                        continue;
                }
                return;
                } catch (Exception e) {
                    // With catchState 0 the exception propagates to the caller. Otherwise the
                    // machine jumps to the catch state and records the exception on processBA.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * When _daimportare is true, downloads new order states for this device and applies them to
     * local orders. It always ends by queuing SincronizzaOrdini_completed on this service.
     */
    public static class ResumableSub_Sincronizza_Ordini extends BA.ResumableSub {
        int limit23;
        int step23;
        SQL.CursorWrapper _scursor = null;
        String _qry = "";
        httpjob _get = null;
        licenceform _lm = null;
        boolean _ordinimodificati = false;
        String _sjson = "";
        JSONParser _json_p = null;
        List _lststati = null;
        String _nonqry = "";
        int _i = 0;
        Map _mapele = null;
        long _idordinecloud = 0L;
        long _idordinelocale = 0L;
        String _evaso = "";
        String _pagato = "";
        String _dataconsegna = "";
        String _oraconsegna = "";
        SQL.CursorWrapper _ocur = null;
        ordiniutils _ordu = null;
        syncservice parent;
        /**
         * When false, state 1 jumps straight to state 25. No request is made and no job exists to
         * release.
         */
        boolean _daimportare;

        public ResumableSub_Sincronizza_Ordini(syncservice parent, boolean _daimportare) {
            this.parent = parent;
            this._daimportare = _daimportare;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                this.state = 1;
                                _scursor = new SQL.CursorWrapper();
                                _qry = "";
                                continue;
                            case 1:
                                this.state = 25;
                                if (_daimportare) {
                                    this.state = 3;
                                }
                                continue;
                            case 3:
                                this.state = 4;
                                _get = new httpjob();
                                _get._initialize(processBA, "", syncservice.getObject());
                                // The company id goes in the path and the device serial id in the
                                // IDDisp query parameter.
                                _get._download(_webpath + "/Ordini/NuoviStati/" + mostCurrent._main._company_id
                                        + "?IDDisp=" + BA.NumberToString(mostCurrent._main._disp_seriale_id));
                                _get._getrequest().SetHeader("User", BA.NumberToString(mostCurrent._main._accesso_id));
                                _get._getrequest().SetHeader("PIN", mostCurrent._main._accesso_pin);
                                // A licenceform is built with a null activity wrapper, only to
                                // read the device serial number and the locally stored licence.
                                // Spaces are removed from the licence code before it is sent.
                                _lm = new licenceform();
                                _lm._initialize(processBA, syncservice.getObject(),
                                        (ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(),
                                        (BALayout) Common.Null), "LicenseForm");
                                _get._getrequest().SetHeader("SerialNr", _lm._leggiserialnumber());
                                _get._getrequest().SetHeader("LicenseCode", _lm._readlocallicence().replace(" ", ""));
                                // Wait for the download to finish
                                Common.WaitFor("jobdone", processBA, this, _get);
                                // State 26 resumes here with the finished job taken from
                                // result[0].
                                this.state = 26;
                                return;
                            case 26:
                                this.state = 4;
                                _get = (httpjob) result[0];
                                continue;
                            case 4:
                                this.state = 24;
                                // On failure the machine goes straight to state 24, which releases
                                // the job. Nothing is parsed or logged.
                                if (_get._success) {
                                    this.state = 6;
                                }
                                continue;
                            case 6:
                                this.state = 7;
                                continue;
                            case 7:
                                // Start of the Try block
                                this.state = 23;
                                this.catchState = 22;
                                this.state = 9;
                                continue;
                            case 9:
                                this.state = 10;
                                this.catchState = 22;
                                // Tracks whether at least one order was updated; it decides the UI
                                // refresh in state 17.
                                _ordinimodificati = false;
                                _sjson = _get._getstring();
                                _json_p = new JSONParser();
                                _lststati = new List();
                                _nonqry = "";
                                _json_p.Initialize(_sjson);
                                // The response must be a top-level JSON array of objects carrying
                                // ID_Ordine, Evaso, Pagato, DataConsegna and OraConsegna.
                                _lststati = _json_p.NextArray();
                                continue;
                            case 10:
                                this.state = 17;
                                this.step23 = 1;
                                // Same loop pattern as the parameter sync: an array of 2 gives _i
                                // values 0 and 1, and an empty array skips straight to state 17.
                                this.limit23 = _lststati.getSize() - 1;
                                _i = 0;
                                this.state = 27;
                                continue;
                            case 12:
                                this.state = 13;
                                _mapele = new Map();
                                _mapele = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _lststati.Get(_i));
                                _idordinecloud = 0L;
                                _idordinelocale = 0L;
                                _evaso = "";
                                _pagato = "";
                                _dataconsegna = "";
                                _oraconsegna = "";
                                // The ID_Ordine in the response is matched against the local
                                // ID_Ordine_Cloud column, not against the local ID_Ordine.
                                _idordinecloud = BA.ObjectToLongNumber(_mapele.Get("ID_Ordine"));
                                _evaso = BA.ObjectToString(_mapele.Get("Evaso"));
                                _pagato = BA.ObjectToString(_mapele.Get("Pagato"));
                                _dataconsegna = BA.ObjectToString(_mapele.Get("DataConsegna"));
                                _oraconsegna = BA.ObjectToString(_mapele.Get("OraConsegna"));
                                _ocur = new SQL.CursorWrapper();
                                _ocur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                        mostCurrent._main._ssql.ExecQuery("SELECT ID_Ordine, Pagato FROM Ordine_Testa WHERE ID_Ordine_Cloud = "
                                        + BA.NumberToString(_idordinecloud)));
                                continue;
                            case 13:
                                this.state = 16;
                                // If no local order has this cloud id, the cursor is closed and
                                // the order is skipped.
                                if (_ocur.getRowCount() != 0) {
                                    this.state = 15;
                                } else {
                                    _ocur.Close();
                                    this.state = 28;
                                }
                                continue;
                            case 15:
                                this.state = 16;
                                _ocur.setPosition(0);
                                // Only the first matching row supplies the local id that is used
                                // for logging and the follow-up calls.
                                _idordinelocale = _ocur.GetLong("ID_Ordine");
                                continue;
                            case 16:
                                this.state = 28;
                                _ocur.Close();
                                // The UPDATE targets every row with this cloud id. The four bound
                                // values are in the order DataConsegna, OraConsegna, Evaso,
                                // Pagato.
                                _nonqry = "UPDATE Ordine_Testa SET DataConsegna = ?, OraConsegna = ?, Evaso = ?, Pagato = ? WHERE ID_Ordine_Cloud = "
                                        + BA.NumberToString(_idordinecloud) + " ";
                                mostCurrent._main._ssql.ExecNonQuery2(_nonqry,
                                        Common.ArrayToList(new Object[] {_dataconsegna, _oraconsegna, _evaso, _pagato}));
                                // The log entry records the local id cast to int, together with
                                // the current user id.
                                mostCurrent._utils._scrivi_log(processBA, "ORDINE_TESTA", "ID_Ordine", (int) _idordinelocale, "U",
                                        "L’ORDINE " + BA.NumberToString(_idordinelocale)
                                        + " È STATO IMPOSTATO COME PAGATO DA UN SERVIZIO ESTERNO",
                                        BA.NumberToString(mostCurrent._main._accesso_id), 0, 0.0);
                                // After the update, three steps run in order: a confirmation call
                                // with the cloud id, an ordiniutils pass over the local id, and a
                                // JSON rebuild for the local order.
                                syncservice._confermaaggiornamentoordine(_idordinecloud);
                                _ordu = new ordiniutils();
                                _ordu._initialize(processBA, syncservice.getObject());
                                _ordu._evadiprodottialpagamentorichiesti(_idordinelocale);
                                mostCurrent._utils._creajson_ordine(processBA, (int) _idordinelocale, false, false,
                                        (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) Common.Null),
                                        false, false, "Sincronizza_Ordini");
                                _ordinimodificati = true;
                                continue;
                            case 17:
                                this.state = 20;
                                // The two main-module subs are queued only when something changed
                                // and the main module is not paused.
                                if (_ordinimodificati
                                        && !Common.IsPaused(processBA, mostCurrent._main.getObject())) {
                                    this.state = 19;
                                }
                                continue;
                            case 19:
                                this.state = 20;
                                Common.CallSubDelayed(processBA, mostCurrent._main.getObject(), "AggiornaSalaSeVisibile");
                                Common.CallSubDelayed(processBA, mostCurrent._main.getObject(), "RicaricaNumeroOrdini");
                                continue;
                            case 20:
                                this.state = 23;
                                continue;
                            case 22:
                                // Catch block: the error is ignored
                                this.state = 23;
                                // An exception during parsing or the loop stops all remaining
                                // entries. There is no transaction, so orders updated before the
                                // exception stay updated.
                                this.catchState = 0;
                                continue;
                            case 23:
                                this.state = 24;
                                this.catchState = 0;
                                continue;
                            case 24:
                                this.state = 25;
                                // Reached after both a successful and a failed download, so the
                                // job is released on either path.
                                _get._release();
                                continue;
                            case 25:
                                this.state = -1;
                                Common.CallSubDelayed(processBA, syncservice.getObject(),
                                        "SincronizzaOrdini_completed");
                                continue;
                            case 27:
                                {
                                    this.state = 17;
                                    int step23 = this.step23;
                                    if (step23 > 0 && _i <= limit23 || step23 < 0 && _i >= limit23) {
                                        this.state = 12;
                                    }
                                    continue;
                                }
                            case 28:
                                this.state = 27;
                                _i = _i + 0 + this.step23;
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    // Same routing as the parameter sync: with catchState 0 the exception is
                    // rethrown, otherwise the machine jumps to the catch state and records the
                    // exception.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Holds the local values of the price-list sync across suspensions. Each numbered limit and
     * step pair stores the last index and the step of one loop.
     */
    public static class ResumableSub_Sincronizza_Listino extends BA.ResumableSub {
        int limit113;
        int limit130;
        int limit146;
        int limit162;
        int limit245;
        int limit5;
        int limit81;
        int limit97;
        int step113;
        int step130;
        int step146;
        int step162;
        int step245;
        int step5;
        int step81;
        int step97;
        SQL.CursorWrapper _scursor = null;
        String _qry = "";
        int _s = 0;
        Map _mapglob = null;
        long _idprodotto = 0L;
        String _stato = "";
        SQL.CursorWrapper _ccursor = null;
        String _alias = "";
        Map _mapdati = null;
        List _listdesc = null;
        int _i = 0;
        Map _mapdesc = null;
        List _listimmg = null;
        List _listingr = null;
        List _listprz = null;
        Map _mapprez = null;
        List _liststp = null;
        Map _mapstmp = null;
        List _listdep = null;
        Map _mapdep = null;
        String _payload = "";
        JSONParser.JSONGenerator _jsongen = null;
        httpjob _job = null;
        JSONParser _resparse = null;
        Map _resmap = null;
        long _newid = 0L;
        boolean _succlistino = false;
        SQL.CursorWrapper _ecursor = null;
        int _e = 0;
        httpjob _del = null;
        String _res = "";
        JSONParser _jsonp = null;
        Map _myres = null;
        syncservice parent;
        Object _callback;
        boolean _daimportare;

        /**
         * Stores the owning service, the completion callback target and the import flag.
         */
        public ResumableSub_Sincronizza_Listino(syncservice parent, Object _callback, boolean _daimportare) {
            this.parent = parent;
            this._callback = _callback;
            this._daimportare = _daimportare;
        }
    }
}
